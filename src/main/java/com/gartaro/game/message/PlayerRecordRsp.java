/*
 * Carries a player's record as the message "MBRsp1220": a short level, a String title, seven ints
 * from integral through drew, and a raw list of FightRecordMessage. writeFields emits the ten
 * fields in declaration order, and readFields reads them back in that same order, storing scalars
 * through their setters and replacing fightRecords with the readList result. Before each field,
 * phase and label are set, so getHandler and getDomain locate any failure. Errors are wrapped in
 * MessageProcessException and rethrown unchecked. appendFields prints every scalar on its own line
 * and then the list element by element.
 */
package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.AbstractMessage;
import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.io.DataInput;
import java.io.DataOutput;
import java.util.List;

public class PlayerRecordRsp extends AbstractMessage {

    /**
     * A short, so values outside -32768 to 32767 must be cast before setLevel and would wrap.
     */
    public short level = (short) 0;
    /**
     * May be null; appendFields then prints "String title = null", and writeString receives null
     * unchanged.
     */
    public String title = null;
    public int integral = 0;
    public int nextLevelIntegral = 0;
    public int rank = 0;
    public int exploit = 0;
    public int win = 0;
    public int lose = 0;
    public int drew = 0;
    /**
     * Raw List with no setter in this class, filled by readFields or direct assignment.
     * appendFields casts every non-null element to FightRecordMessage.
     */
    public List fightRecords = null;
    public StringBuffer messageId = null;
    public String label = null;
    /**
     * Stays "init" until the first writeFields or readFields call; after that it keeps whichever
     * of "pack" or "unpack" ran last.
     */
    public String phase = "init";

    public PlayerRecordRsp() {
        messageId = new StringBuffer("MBRsp1220");
    }

    public short getLevel() {
        return level;
    }

    public void setLevel(short level) {
        this.level = level;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getIntegral() {
        return integral;
    }

    public void setIntegral(int integral) {
        this.integral = integral;
    }

    public int getNextLevelIntegral() {
        return nextLevelIntegral;
    }

    public void setNextLevelIntegral(int nextLevelIntegral) {
        this.nextLevelIntegral = nextLevelIntegral;
    }

    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public int getExploit() {
        return exploit;
    }

    public void setExploit(int exploit) {
        this.exploit = exploit;
    }

    public int getWin() {
        return win;
    }

    public void setWin(int win) {
        this.win = win;
    }

    public int getLose() {
        return lose;
    }

    public void setLose(int lose) {
        this.lose = lose;
    }

    public int getDrew() {
        return drew;
    }

    public void setDrew(int drew) {
        this.drew = drew;
    }

    public List getFightRecords() {
        return fightRecords;
    }

    @Override
    public StringBuffer getPath() {
        return messageId;
    }

    @Override
    public String getDomain() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    @Override
    public String getHandler() {
        return phase;
    }

    public void setPhase(String phase) {
        this.phase = phase;
    }

    @Override
    public void writeFields(DataOutput output) {
        try {
            // Set once for the whole pack step, while label changes per field, so a failure
            // reports "pack" together with the field where it stopped.
            setPhase("pack");
            try {
                // lets the checked exception be caught below although no call declares it
                if (false) {
                    throw (MessageProcessException) null;
                }
                setLabel("level");
                // The write order below is the wire layout. readFields reads the same order, so a
                // new or moved field must change both methods identically or every later value
                // shifts.
                writeShort(output, this.level);
                setLabel("title");
                // A variable-length string sits between the fixed-size fields, so the position of
                // every later field depends on the title's encoded length.
                writeString(output, this.title);
                setLabel("integral");
                writeInt(output, this.integral);
                setLabel("nextLevelIntegral");
                writeInt(output, this.nextLevelIntegral);
                setLabel("rank");
                writeInt(output, this.rank);
                setLabel("exploit");
                writeInt(output, this.exploit);
                setLabel("win");
                writeInt(output, this.win);
                setLabel("lose");
                writeInt(output, this.lose);
                setLabel("drew");
                writeInt(output, this.drew);
                setLabel("fightRecords");
                // The list goes last, so a reader gets all the scalar fields before any fight
                // record.
                writeList(output, this.fightRecords);
            } catch (MessageProcessException e) {
                throw e;
            } catch (Exception e) {
                // The exception message and cause are kept, and this instance is passed along, so
                // its label and phase travel with the error.
                throw new MessageProcessException(this, e.getMessage(), e);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public void readFields(DataInput input) {
        try {
            setPhase("unpack");
            try {
                // lets the checked exception be caught below although no call declares it
                if (false) {
                    throw (MessageProcessException) null;
                }
                setLabel("level");
                // Each value is stored right after its read returns. A failure midway leaves
                // earlier fields updated, later ones unchanged, and label naming the failing
                // field.
                setLevel(readShort(input));
                setLabel("title");
                setTitle(readString(input));
                setLabel("integral");
                setIntegral(readInt(input));
                setLabel("nextLevelIntegral");
                setNextLevelIntegral(readInt(input));
                setLabel("rank");
                setRank(readInt(input));
                setLabel("exploit");
                setExploit(readInt(input));
                setLabel("win");
                setWin(readInt(input));
                setLabel("lose");
                setLose(readInt(input));
                setLabel("drew");
                setDrew(readInt(input));
                setLabel("fightRecords");
                // Overwrites the list reference only when readList returns normally, passing
                // FightRecordMessage.class, the same type appendFields casts to.
                this.fightRecords = readList(input, FightRecordMessage.class);
            } catch (MessageProcessException e) {
                throw e;
            } catch (Exception e) {
                throw new MessageProcessException(this, e.getMessage(), e);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public void cleanup() {
    }

    @Override
    public void appendFields(StringBuffer sb, int indentLevel) {
        final String indent = indent(indentLevel);
        final String spaces = indent(indentLevel + 1);
        final String l = lineSeparator();
        // The header repeats the id that getPath returns, so dumps can be matched to messages by
        // id.
        sb.append("message MBRsp1220 {").append(l);
        // short and int values print in decimal. For example, level 12 and win 30 give "short
        // level = 12" and "int win = 30".
        sb.append(spaces).append("short level = ").append(getLevel()).append(l);
        sb.append(spaces).append("String title = ").append(getTitle()).append(l);
        sb.append(spaces).append("int integral = ").append(getIntegral()).append(l);
        sb.append(spaces).append("int nextLevelIntegral = ").append(getNextLevelIntegral()).append(l);
        sb.append(spaces).append("int rank = ").append(getRank()).append(l);
        sb.append(spaces).append("int exploit = ").append(getExploit()).append(l);
        sb.append(spaces).append("int win = ").append(getWin()).append(l);
        sb.append(spaces).append("int lose = ").append(getLose()).append(l);
        sb.append(spaces).append("int drew = ").append(getDrew()).append(l);
        List list = getFightRecords();
        sb.append(spaces).append("List<MBFightRecord> fightRecords = ");
        // A null list prints "null" inline. Otherwise each element appears on a line starting "<i>
        // = ", with i counting from 0, and null entries print "null".
        if (list != null) {
            sb.append('{').append(l);
            String curIndent = indent(indentLevel + 2);
            for (int i = 0, size = list.size(); i < size; i++) {
                sb.append(curIndent).append('<').append(i).append("> = ");
                // A non-null element of any other type throws ClassCastException here and stops
                // the dump partway through.
                FightRecordMessage msg = (FightRecordMessage) list.get(i);
                if (msg == null) {
                    sb.append("null").append(l);
                } else {
                    // The element's block is printed at indentLevel + 2, one level deeper than the
                    // spaces indent used for this message's own fields.
                    msg.appendFields(sb, indentLevel + 2);
                }
            }
            // Closes the list block at the field indent and adds a blank line before the message's
            // closing brace.
            sb.append(spaces).append('}').append(l).append(l);
        } else {
            sb.append("null").append(l);
        }
        // The final brace at the caller's indent plus an empty line ends this message's dump.
        sb.append(indent).append('}').append(l).append(l);
    }

    // Rethrows any throwable, checked or not, without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast to T is erased at run time, so the original throwable propagates
        // unchanged from writeFields or readFields.
        throw (T) thrown;
    }
}

/*
 * Holds a battle room record, made of two long ids, a name string and three bytes, and moves it to
 * and from a binary stream. writeFields and readFields walk the same six values in the same order,
 * so changing one without the other breaks decoding. Before each step the instance records an
 * action ("pack", "unpack" or "copy") and a field label, which getHandler and getDomain return. A
 * MessageProcessException built from this instance can therefore be traced to the step in
 * progress.
 */
package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.AbstractMessage;
import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.io.DataInput;
import java.io.DataOutput;

public class BattleRoom extends AbstractMessage {

    public long battleId = 0;
    public long creatorId = 0;
    public String creatorName = null;
    public byte currPlayerNumber = 0;
    public byte maxPlayerNumber = 0;
    public byte state = 0;
    /**
     * Set once in the constructor and returned as-is by getPath, so text appended to the returned
     * buffer changes this instance's path.
     */
    public StringBuffer messageName = null;
    public String currentField = null;
    /**
     * Starts as "init" and is overwritten by each operation but never reset; after a full
     * writeFields it reads "pack" and currentField reads "state".
     */
    public String currentAction = "init";

    public long getBattleId() {
        return battleId;
    }

    public void setBattleId(long value) {
        battleId = value;
    }

    public long getCreatorId() {
        return creatorId;
    }

    public void setCreatorId(long value) {
        creatorId = value;
    }

    public String getCreatorName() {
        return creatorName;
    }

    public void setCreatorName(String value) {
        creatorName = value;
    }

    public byte getCurrPlayerNumber() {
        return currPlayerNumber;
    }

    public void setCurrPlayerNumber(byte value) {
        currPlayerNumber = value;
    }

    public byte getMaxPlayerNumber() {
        return maxPlayerNumber;
    }

    public void setMaxPlayerNumber(byte value) {
        maxPlayerNumber = value;
    }

    public byte getState() {
        return state;
    }

    public void setState(byte value) {
        state = value;
    }

    public BattleRoom() {
        messageName = new StringBuffer("MBBattle");
    }

    @Override
    public StringBuffer getPath() {
        return messageName;
    }

    @Override
    public String getDomain() {
        return currentField;
    }

    public void setCurrentField(String value) {
        currentField = value;
    }

    @Override
    public String getHandler() {
        return currentAction;
    }

    public void setCurrentAction(String value) {
        currentAction = value;
    }

    @Override
    public void writeFields(DataOutput out) {
        try {
            try {
                // Action and field labels are set before each write, so if writing creatorName
                // throws, getHandler gives "pack" and getDomain gives "createrName".
                setCurrentAction("pack");

                // pack field battleId
                setCurrentField("id");
                // This write order is the wire format; readFields reads the same six values back
                // in this sequence.
                writeLong(out, battleId);

                // pack field creatorId
                setCurrentField("creater");
                writeLong(out, creatorId);

                // pack field creatorName
                setCurrentField("createrName");
                writeString(out, creatorName);

                // pack field currPlayerNumber
                setCurrentField("currPlayerNumber");
                writeByte(out, currPlayerNumber);

                // pack field maxPlayerNumber
                setCurrentField("maxPlayerNumber");
                writeByte(out, maxPlayerNumber);

                // pack field state
                setCurrentField("state");
                writeByte(out, state);

            } catch (MessageProcessException langEx) {
                // Rethrown as-is rather than being nested inside a second MessageProcessException.
                throw langEx;
            } catch (Exception ex) {
                throw new MessageProcessException(this, ex.getMessage(), ex);
            }

        } catch (Throwable thrown) {
            // Errors and the exceptions rethrown above all leave through sneakyThrow unchanged,
            // which lets a checked exception escape although the method declares none.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public void readFields(DataInput in) {
        try {
            try {
                setCurrentAction("unpack");

                // unpack field battleId
                setCurrentField("id");
                // Each value is stored through its setter as soon as it is read, so if a later
                // read fails the earlier fields already hold the new values and the rest keep
                // their old ones.
                setBattleId(readLong(in));

                // unpack field creatorId
                setCurrentField("creater");
                setCreatorId(readLong(in));

                // unpack field creatorName
                setCurrentField("createrName");
                setCreatorName(readString(in));

                // unpack field currPlayerNumber
                setCurrentField("currPlayerNumber");
                setCurrPlayerNumber(readByte(in));

                // unpack field maxPlayerNumber
                setCurrentField("maxPlayerNumber");
                setMaxPlayerNumber(readByte(in));

                // unpack field state
                setCurrentField("state");
                setState(readByte(in));

            } catch (MessageProcessException langEx) {
                throw langEx;
            } catch (Exception ex) {
                throw new MessageProcessException(this, ex.getMessage(), ex);
            }

        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public void cleanup() {
    }

    /**
     * Copies the six data fields from that; messageName is not copied, and on success
     * currentAction and currentField end as "copy" and "state".
     */
    public void copyFrom(BattleRoom that) throws MessageProcessException {
        // Set outside the try, so a failure while copying reports "copy" with the label of the
        // field being copied; a null argument fails at the first getter under the label "id".
        setCurrentAction("copy");
        try {
            // copy field battleId
            setCurrentField("id");
            this.setBattleId(that.getBattleId());
            // copy field creatorId
            setCurrentField("creater");
            this.setCreatorId(that.getCreatorId());
            // copy field creatorName
            setCurrentField("createrName");
            this.setCreatorName(that.getCreatorName());
            // copy field currPlayerNumber
            setCurrentField("currPlayerNumber");
            this.setCurrPlayerNumber(that.getCurrPlayerNumber());
            // copy field maxPlayerNumber
            setCurrentField("maxPlayerNumber");
            this.setMaxPlayerNumber(that.getMaxPlayerNumber());
            // copy field state
            setCurrentField("state");
            this.setState(that.getState());
        } catch (Exception ex) {
            throw new MessageProcessException(this, ex.getMessage(), ex);
        }
    }

    @Override
    public void appendFields(StringBuffer buf, int indent) {
        // Field lines use one indent level deeper than the closing brace, and the header line gets
        // no indent prefix.
        String indentStr = indent(indent);
        String fIndentStr = indent(indent + 1);
        String lineEnd = lineSeparator();
        buf.append("message MBBattle").append(" {").append(lineEnd);
        buf.append(fIndentStr).append("long id = ").append(getBattleId()).append(lineEnd);
        buf.append(fIndentStr).append("long creater = ").append(getCreatorId()).append(lineEnd);
        buf.append(fIndentStr).append("String createrName = ").append(getCreatorName()).append(lineEnd);
        // The byte widens to int, so it prints as a signed decimal; a byte with all bits set
        // prints as -1.
        buf.append(fIndentStr).append("byte currPlayerNumber = ").append(getCurrPlayerNumber()).append(lineEnd);
        buf.append(fIndentStr).append("byte maxPlayerNumber = ").append(getMaxPlayerNumber()).append(lineEnd);
        buf.append(fIndentStr).append("byte state = ").append(getState()).append(lineEnd);
        buf.append(indentStr).append('}').append(lineEnd);
        buf.append(lineEnd);
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site and the cast is erased, so the
        // original throwable is rethrown as-is; the return type only lets callers write throw
        // sneakyThrow(...).
        throw (T) thrown;
    }
}

/*
 * Holds a byte profession and two int counters, kill and fail, and converts them to and from a
 * binary stream in one fixed order: profession, kill, fail. While a pass runs, label names the
 * current field and defaultLabel names the phase ("pack", "unpack" or "copy"), so after a failure
 * these fields show where the work stopped. copyFrom fills this instance from another one, and
 * appendFields renders the values as indented text.
 */
package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.AbstractMessage;
import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.io.DataInput;
import java.io.DataOutput;

public class FightRecordMessage extends AbstractMessage {
    // field
    public byte profession = 0;
    public int kill = 0;
    public int fail = 0;

    // system field
    public StringBuffer typeName = null;
    /**
     * Field currently being processed; it is not reset when a pass finishes.
     */
    public String label = null;
    /**
     * Phase of the most recent pass, or "init" before any pass.
     */
    public String defaultLabel = "init";

    // constructor
    public FightRecordMessage() {
        typeName = new StringBuffer("MBFightRecord");
    }

    // getter and setter
    public byte getProfession() {
        return profession;
    }

    public void setProfession(byte profession) {
        this.profession = profession;
    }

    public int getKill() {
        return kill;
    }

    public void setKill(int kill) {
        this.kill = kill;
    }

    public int getFail() {
        return fail;
    }

    public void setFail(int fail) {
        this.fail = fail;
    }

    // system setter and getter
    @Override
    public StringBuffer getPath() {
        return typeName;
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
        return defaultLabel;
    }

    public void setDefaultLabel(String defaultLabel) {
        this.defaultLabel = defaultLabel;
    }

    // internal method
    @Override
    public void writeFields(DataOutput dataOutput) throws MessageProcessException {
        setDefaultLabel("pack");
        try {
            setLabel("profession");
            // Write order is the stream layout; readFields must read profession, then kill, then
            // fail, in the same order.
            writeByte(dataOutput, profession);
            setLabel("kill");
            writeInt(dataOutput, kill);
            setLabel("fail");
            writeInt(dataOutput, fail);
        } catch (MessageProcessException e) {
            throw e;
        } catch (Exception e) {
            // Non-library exceptions are wrapped with this message attached; label is left naming
            // the field being written.
            MessageProcessException mpe2 = new MessageProcessException(this, e.getMessage(), e);
            throw mpe2;
        }
    }

    @Override
    public void readFields(DataInput dataInput) throws MessageProcessException {
        // If a read throws after profession, profession already holds the new value while kill and
        // fail keep their old ones.
        setDefaultLabel("unpack");
        try {
            setLabel("profession");
            setProfession(readByte(dataInput));
            setLabel("kill");
            setKill(readInt(dataInput));
            setLabel("fail");
            setFail(readInt(dataInput));
        } catch (MessageProcessException e) {
            throw e;
        } catch (Exception e) {
            MessageProcessException mpe2 = new MessageProcessException(this, e.getMessage(), e);
            throw mpe2;
        }
    }

    /**
     * Nothing is released; the values remain readable afterwards.
     */
    @Override
    public void cleanup() {
    }

    /**
     * Copies the three values through the getters and setters. A null source throws
     * NullPointerException at its first getter, and that is wrapped in a MessageProcessException
     * with label still "profession" and no field changed.
     */
    public void copyFrom(FightRecordMessage source) throws MessageProcessException {
        setDefaultLabel("copy");
        try {
            setLabel("profession");
            setProfession(source.getProfession());
            setLabel("kill");
            setKill(source.getKill());
            setLabel("fail");
            setFail(source.getFail());
        } catch (Exception e) {
            MessageProcessException mpe2 = new MessageProcessException(this, e.getMessage(), e);
            throw mpe2;
        }
    }

    @Override
    public void appendFields(StringBuffer sb, int indent) {
        String indentation = indent(indent);
        String indentation2 = indent(indent + 1);
        String linebreak = lineSeparator();
        sb.append("message MBFightRecord {").append(linebreak);
        // Appended as numbers, for example profession 3, kill 12, fail 0, each on its own line one
        // indent level deeper than the closing brace.
        sb.append(indentation2).append("byte profession = ").append(getProfession()).append(linebreak);
        sb.append(indentation2).append("int kill = ").append(getKill()).append(linebreak);
        sb.append(indentation2).append("int fail = ").append(getFail()).append(linebreak);
        sb.append(indentation).append('}').append(linebreak);
        sb.append(linebreak);
    }
}

/*
 * Carries an offline-reward result as the message "MBRsp1005": a String msg, a byte canLogout and
 * two ints, totalOfflineTime and totalOfflineExp. writeFields emits them in that order through the
 * AbstractMessage helpers, and readFields reads the same sequence back through the setters. Before
 * each field, phase and label are updated so that getHandler and getDomain name the step and field
 * in progress. Failures are wrapped in MessageProcessException and rethrown unchecked.
 * appendFields prints one line per field.
 */
package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.AbstractMessage;
import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.io.DataInput;
import java.io.DataOutput;

public class OfflineRewardRsp extends AbstractMessage {

    /**
     * May stay null: appendFields prints it as "null", and writeString receives it unchanged.
     */
    public String msg = null;
    /**
     * A byte, printed as a decimal number; this class attaches no meaning to particular values.
     */
    public byte canLogout = (byte) 0;
    /**
     * An int, so it is bounded to the 32-bit signed range both here and in the written form.
     */
    public int totalOfflineTime = 0;
    public int totalOfflineExp = 0;
    public StringBuffer messageId = null;
    public String label = null;
    public String phase = "init";

    public OfflineRewardRsp() {
        messageId = new StringBuffer("MBRsp1005");
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public byte getCanLogout() {
        return canLogout;
    }

    public void setCanLogout(byte canLogout) {
        this.canLogout = canLogout;
    }

    public int getTotalOfflineTime() {
        return totalOfflineTime;
    }

    public void setTotalOfflineTime(int totalOfflineTime) {
        this.totalOfflineTime = totalOfflineTime;
    }

    public int getTotalOfflineExp() {
        return totalOfflineExp;
    }

    public void setTotalOfflineExp(int totalOfflineExp) {
        this.totalOfflineExp = totalOfflineExp;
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
            // Recorded before any field is written, so getHandler reports "pack" even if the first
            // write fails.
            setPhase("pack");
            try {
                // lets the checked exception be caught below although no call declares it
                if (false) {
                    throw (MessageProcessException) null;
                }
                setLabel("msg");
                // The string comes first, so its encoded length decides where the following byte
                // and ints start in the stream. readFields must read it first for the same reason.
                writeString(output, this.msg);
                setLabel("canLogout");
                writeByte(output, this.canLogout);
                setLabel("totalOfflineTime");
                writeInt(output, this.totalOfflineTime);
                setLabel("totalOfflineExp");
                // If this last write fails, the three earlier fields may already be in the output,
                // and label reads "totalOfflineExp".
                writeInt(output, this.totalOfflineExp);
            } catch (MessageProcessException e) {
                throw e;
            } catch (Exception e) {
                // Exceptions that are not already MessageProcessException are wrapped with this
                // message as context, keeping the cause.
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
                setLabel("msg");
                // The fields are set one by one, so a failure partway leaves the earlier fields
                // updated and the later ones unchanged.
                setMsg(readString(input));
                setLabel("canLogout");
                setCanLogout(readByte(input));
                setLabel("totalOfflineTime");
                setTotalOfflineTime(readInt(input));
                setLabel("totalOfflineExp");
                // Read last to mirror writeFields; reordering either method alone would shift
                // every value after the change.
                setTotalOfflineExp(readInt(input));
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
        sb.append("message MBRsp1005 {").append(l);
        // StringBuffer.append(String) writes the text "null" for a null reference, so an unset msg
        // appears as "String msg = null" rather than failing.
        sb.append(spaces).append("String msg = ").append(getMsg()).append(l);
        sb.append(spaces).append("byte canLogout = ").append(getCanLogout()).append(l);
        // The ints print in decimal. For example, totalOfflineTime 3600 and totalOfflineExp 1500
        // give "int totalOfflineTime = 3600" and "int totalOfflineExp = 1500".
        sb.append(spaces).append("int totalOfflineTime = ").append(getTotalOfflineTime()).append(l);
        sb.append(spaces).append("int totalOfflineExp = ").append(getTotalOfflineExp()).append(l);
        sb.append(indent).append('}').append(l).append(l);
    }

    // Rethrows any throwable, checked or not, without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The thrown object is the one that was caught; nothing is wrapped at this point.
        throw (T) thrown;
    }
}

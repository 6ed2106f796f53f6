/*
 * Carries one long targetId as the message MBPush1201. It writes the value to a DataOutput, reads
 * it back from a DataInput through setTargetId, and prints it as indented text. Before the field
 * is processed, mode is set to pack or unpack and tag to targetId, so getHandler and getDomain
 * show the phase and field if an exception escapes.
 */
package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.AbstractMessage;
import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.io.DataInput;
import java.io.DataOutput;

public class TargetIdPush extends AbstractMessage {
    
    public long targetId;

    public StringBuffer messageName;

    public String tag;

    public String mode;

    public TargetIdPush() {
        super();
        // Defaults to zero, which is the value written if setTargetId is never called.
        targetId = 0;
        // getPath returns this very buffer, so an edit made through it changes the name this
        // instance reports.
        messageName = new StringBuffer("MBPush1201");
        tag = null;
        mode = "init";
    }

    public long getTargetId() {
        return targetId;
    }

    public void setTargetId(long targetId) {
        this.targetId = targetId;
    }

    @Override
    public StringBuffer getPath() {
        return messageName;
    }

    @Override
    public String getDomain() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    @Override
    public String getHandler() {
        return mode;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    @Override
    public void writeFields(DataOutput out) throws MessageProcessException {
		setMode("pack");
        try {
            setTag("targetId");
            writeLong(out, targetId);
        } catch (MessageProcessException mpe) {
            // A MessageProcessException is rethrown unchanged, so it is never wrapped twice.
            throw mpe;
        } catch (Exception e) {
            // Other exceptions are wrapped with this message attached, while tag still reads
            // targetId.
            throw new MessageProcessException(this, e.getMessage(), e);
        }
    }

    @Override
    public void readFields(DataInput in) throws MessageProcessException {
        setMode("unpack");
        try {
            setTag("targetId");
            // The setter stores whatever value was read, without any range check.
            setTargetId(readLong(in));
        } catch (MessageProcessException mpe) {
            throw mpe;
        } catch (Exception e) {
            throw new MessageProcessException(this, e.getMessage(), e);
        }
    }

    @Override
    public void cleanup() {}

    @Override
    public void appendFields(StringBuffer sb, int flags) {
        final String li0 = indent(flags);
        final String li1 = indent(flags + 1);
        final String nl = lineSeparator();
        sb.append("message MBPush1201 {").append(nl);
        // The long prints in plain decimal, for example 0 when no target was ever set.
        sb.append(li1).append("long targetId = ").append(getTargetId()).append(nl);
        // Closes at the caller's indent and leaves a blank line after the message.
        sb.append(li0).append('}').append(nl).append(nl);
    }
}

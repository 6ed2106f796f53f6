/*
 * Carries one NpcDialog as the message MBPush1141. It writes the dialog to a DataOutput, reads it
 * back from a DataInput, and renders it as indented text using helpers from AbstractMessage. For
 * each step, mode is first set to pack or unpack and tag to the field name, so getHandler and
 * getDomain report the current phase and field, including when a failure escapes.
 */
package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.AbstractMessage;
import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.io.DataInput;
import java.io.DataOutput;

public class NpcDialogPush2 extends AbstractMessage {
    
    public com.gartaro.game.message.NpcDialog npcDialog;

    public StringBuffer messageName;

    public String tag;

    public String mode;

    public NpcDialogPush2() {
        super();
        npcDialog = null;
        // getPath returns this buffer itself rather than a copy, so any edit to it changes every
        // later getPath result.
        messageName = new StringBuffer("MBPush1141");
        tag = null;
        // These initial values hold only until the first writeFields or readFields call replaces
        // them.
        mode = "init";
    }

    public com.gartaro.game.message.NpcDialog getNpcDialog() {
        return npcDialog;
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
            setTag("npcDialog");
            writeMessage(out, npcDialog);
        } catch (MessageProcessException mpe) {
            // An existing MessageProcessException passes straight through, which avoids nesting
            // one inside another.
            throw mpe;
        } catch (Exception e) {
            // Any other exception is wrapped with this message passed in, while tag and mode still
            // describe the step that failed.
            throw new MessageProcessException(this, e.getMessage(), e);
        }
    }

    @Override
    public void readFields(DataInput in) throws MessageProcessException {
        setMode("unpack");
        try {
            setTag("npcDialog");
            // readMessage is told to build an NpcDialog; the cast matches that class, and the
            // result replaces the current field.
            npcDialog = ((com.gartaro.game.message.NpcDialog) (readMessage(in, com.gartaro.game.message.NpcDialog.class)));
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
        sb.append("message MBPush1141 {").append(nl);
        com.gartaro.game.message.NpcDialog npcDialog_ = getNpcDialog();
        sb.append(li1).append("MBNpcDialog npcDialog = ");
        // A null dialog prints as null. Otherwise the dialog appends its own fields with flags +
        // 1, one indent level below this message.
        if (npcDialog_ == null) {
            sb.append("null").append(nl);
        } else {
            npcDialog_.appendFields(sb, flags + 1);
        }
        // Ends at the caller's indent followed by an empty line.
        sb.append(li0).append('}').append(nl).append(nl);
    }
}

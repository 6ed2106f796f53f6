/*
 * Carries a single NpcDialog as the message named MBPush1143. It packs the dialog to a DataOutput,
 * unpacks it from a DataInput, and renders it as indented text, all through helpers inherited from
 * AbstractMessage. Before the field is processed, mode is set to pack or unpack and tag to the
 * field name. getHandler and getDomain return those two values, so they show the phase and field
 * in progress if an exception escapes.
 */
package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.AbstractMessage;
import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.io.DataInput;
import java.io.DataOutput;

public class NpcDialogAltPush extends AbstractMessage {
    
    public com.gartaro.game.message.NpcDialog npcDialog;

    public StringBuffer messageName;

    public String tag;

    public String mode;

    public NpcDialogAltPush() {
        super();
        npcDialog = null;
        // getPath hands out this same buffer, so editing the returned object changes the name this
        // instance reports afterwards.
        messageName = new StringBuffer("MBPush1143");
        tag = null;
        // mode stays init, and tag stays null, until writeFields or readFields runs for the first
        // time.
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
            // A MessageProcessException is rethrown as is, so it is never wrapped inside a second
            // one.
            throw mpe;
        } catch (Exception e) {
            // Other failures are wrapped together with this message, while tag still reads
            // npcDialog and mode reads pack.
            throw new MessageProcessException(this, e.getMessage(), e);
        }
    }

    @Override
    public void readFields(DataInput in) throws MessageProcessException {
        setMode("unpack");
        try {
            setTag("npcDialog");
            // The NpcDialog class tells readMessage what to build, and the result overwrites
            // whatever dialog this instance held before.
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
        sb.append("message MBPush1143 {").append(nl);
        com.gartaro.game.message.NpcDialog npcDialog_ = getNpcDialog();
        sb.append(li1).append("MBNpcDialog npcDialog = ");
        // A missing dialog prints as the word null. Otherwise the dialog appends its own text,
        // passing flags + 1 so it nests one level deeper than this message.
        if (npcDialog_ == null) {
            sb.append("null").append(nl);
        } else {
            npcDialog_.appendFields(sb, flags + 1);
        }
        // Closes at the caller's own indent and adds a blank line, so consecutive messages stay
        // visually separated.
        sb.append(li0).append('}').append(nl).append(nl);
    }
}

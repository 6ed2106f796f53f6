/*
 * Wraps one nested NpcDialog message as the message "MBRsp1129". writeFields delegates the nested
 * object to writeMessage, readFields rebuilds it with readMessage for NpcDialog.class, and the
 * result is cast back to NpcDialog. Around each step, phase and label record what was being
 * processed, and errors are wrapped in MessageProcessException and rethrown unchecked.
 * appendFields prints the nested dialog through its own appendFields, or "null".
 */
package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.AbstractMessage;
import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.io.DataInput;
import java.io.DataOutput;

public class NpcDialogRsp extends AbstractMessage {

    /**
     * No setter is declared in this class, so the value comes from readFields or from direct
     * assignment to the public field.
     */
    public NpcDialog npcDialog = null;
    public StringBuffer messageId = null;
    public String label = null;
    public String phase = "init";

    public NpcDialogRsp() {
        messageId = new StringBuffer("MBRsp1129");
    }

    public NpcDialog getNpcDialog() {
        return npcDialog;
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
            setPhase("pack");
            try {
                // lets the checked exception be caught below although no call declares it
                if (false) {
                    throw (MessageProcessException) null;
                }
                setLabel("npcDialog");
                // The nested dialog is passed as is, including null; its encoding is left to
                // writeMessage.
                writeMessage(output, this.npcDialog);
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
    public void readFields(DataInput input) {
        try {
            setPhase("unpack");
            try {
                // lets the checked exception be caught below although no call declares it
                if (false) {
                    throw (MessageProcessException) null;
                }
                setLabel("npcDialog");
                // The cast throws ClassCastException if readMessage returns another type; that
                // exception is then wrapped as a MessageProcessException by the catch below.
                this.npcDialog = (NpcDialog) readMessage(input, NpcDialog.class);
            } catch (MessageProcessException e) {
                throw e;
            } catch (Exception e) {
                // The wrapped exception keeps the cause's message and the cause itself, so the
                // original stack trace is not lost.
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
        sb.append("message MBRsp1129 {").append(l);
        NpcDialog dialog = getNpcDialog();
        sb.append(spaces).append("MBNpcDialog npcDialog = ");
        // Without this check, dialog.appendFields would throw a NullPointerException for a message
        // that was never filled.
        if (dialog == null) {
            sb.append("null").append(l);
        } else {
            // Nested here at indentLevel + 1, one level less than list elements get in the sibling
            // responses, because there is no indexed "<i> = " line in between.
            dialog.appendFields(sb, indentLevel + 1);
        }
        // Written after the nested dump, so the dialog's own block appears fully inside this
        // message's braces.
        sb.append(indent).append('}').append(l).append(l);
    }

    // Rethrows any throwable, checked or not, without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Throws the caught throwable unchanged, checked or not.
        throw (T) thrown;
    }
}

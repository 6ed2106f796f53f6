/*
 * Carries a raw list of Folder elements as the message "MBRsp1301", following the same pack and
 * unpack pattern as the other responses. writeFields hands the list to writeList, and readFields
 * replaces it with readList output for Folder.class. Both steps record the phase and the current
 * field name first, so the state reported by getHandler and getDomain points at the failing step.
 * Failures are wrapped in MessageProcessException and rethrown unchecked. appendFields renders the
 * list element by element, two indent levels below the message.
 */
package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.AbstractMessage;
import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.io.DataInput;
import java.io.DataOutput;
import java.util.List;

public class FolderListRsp extends AbstractMessage {

    /**
     * This class declares no setter, so only readFields or direct field assignment fills it. Every
     * non-null element must be a Folder, or the cast in appendFields throws.
     */
    public List folders = null;
    public StringBuffer messageId = null;
    public String label = null;
    /**
     * Reported by getHandler: "init" before any pack or unpack, afterwards whichever of "pack" or
     * "unpack" ran last.
     */
    public String phase = "init";

    public FolderListRsp() {
        messageId = new StringBuffer("MBRsp1301");
    }

    public List getFolders() {
        return folders;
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
                setLabel("folders");
                // Because no other field follows, a failure here always leaves label as "folders".
                writeList(output, this.folders);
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
                setLabel("folders");
                // The element type is passed as Folder.class, the same type appendFields casts to,
                // so the read and print paths must change together.
                this.folders = readList(input, Folder.class);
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
        sb.append("message MBRsp1301 {").append(l);
        List list = getFolders();
        sb.append(spaces).append("List<MBFolder> folders = ");
        // With null folders the dump reads "List<MBFolder> folders = null" on one line, with no
        // brace block.
        if (list != null) {
            sb.append('{').append(l);
            String curIndent = indent(indentLevel + 2);
            for (int i = 0, size = list.size(); i < size; i++) {
                sb.append(curIndent).append('<').append(i).append("> = ");
                // A null entry passes this cast and is handled by the check below, but a
                // non-Folder entry throws ClassCastException here.
                Folder msg = (Folder) list.get(i);
                if (msg == null) {
                    sb.append("null").append(l);
                } else {
                    // Passing indentLevel + 2 nests the folder's own block one level deeper than
                    // the "<i> = " tag, which sits at the spaces level plus one.
                    msg.appendFields(sb, indentLevel + 2);
                }
            }
            // The list block ends with a closing brace and a blank line, before the message's own
            // closing brace.
            sb.append(spaces).append('}').append(l).append(l);
        } else {
            sb.append("null").append(l);
        }
        sb.append(indent).append('}').append(l).append(l);
    }

    // Rethrows any throwable, checked or not, without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Throws the given throwable unchanged; the declared return value is never produced.
        throw (T) thrown;
    }
}

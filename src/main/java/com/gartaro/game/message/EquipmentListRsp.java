/*
 * Carries a raw list of EquipmentMsg elements as the message "MBRsp1142". writeFields passes the
 * list to writeList, and readFields replaces it with the list readList returns for
 * EquipmentMsg.class. Both steps first set phase and label, so getHandler and getDomain name the
 * step and field in progress when an exception is wrapped in MessageProcessException and rethrown
 * unchecked. appendFields prints each element through that element's own appendFields, indexed and
 * nested two levels down.
 */
package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.AbstractMessage;
import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.io.DataInput;
import java.io.DataOutput;
import java.util.List;

public class EquipmentListRsp extends AbstractMessage {

    /**
     * Raw List with no setter in this class, so it is filled only by readFields or by direct
     * assignment to the public field. appendFields casts each element to EquipmentMsg, so anything
     * else stored here fails there with ClassCastException.
     */
    public List equipments = null;
    public StringBuffer messageId = null;
    public String label = null;
    public String phase = "init";

    public EquipmentListRsp() {
        messageId = new StringBuffer("MBRsp1142");
    }

    public List getEquipments() {
        return equipments;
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
                setLabel("equipments");
                // The field is passed as is, null included, and how a null list or null element is
                // encoded is left to writeList.
                writeList(output, this.equipments);
            } catch (MessageProcessException e) {
                throw e;
            } catch (Exception e) {
                throw new MessageProcessException(this, e.getMessage(), e);
            }
        } catch (Throwable thrown) {
            // Lets the MessageProcessException built above leave writeFields even though the
            // method declares no checked exceptions.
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
                setLabel("equipments");
                // Overwrites the field with a new list, so any list the caller held before is no
                // longer referenced by this message.
                this.equipments = readList(input, EquipmentMsg.class);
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
        sb.append("message MBRsp1142 {").append(l);
        List list = getEquipments();
        sb.append(spaces).append("List<MBEquipment> equipments = ");
        // A null list prints "null" right after the "equipments = " prefix. Otherwise an opening
        // brace starts a block of one line per element.
        if (list != null) {
            sb.append('{').append(l);
            String curIndent = indent(indentLevel + 2);
            // size is read once before the loop, so the loop assumes the list does not change
            // while it is being printed.
            for (int i = 0, size = list.size(); i < size; i++) {
                // Each element is tagged with its index. For example, a two-element list prints
                // "<0> = " and "<1> = ", each followed by that element's dump at indentLevel + 2.
                sb.append(curIndent).append('<').append(i).append("> = ");
                EquipmentMsg msg = (EquipmentMsg) list.get(i);
                // A null element prints "null" instead of calling appendFields, which would throw
                // a NullPointerException on null.
                if (msg == null) {
                    sb.append("null").append(l);
                } else {
                    msg.appendFields(sb, indentLevel + 2);
                }
            }
            sb.append(spaces).append('}').append(l).append(l);
        } else {
            sb.append("null").append(l);
        }
        // Closes the message block at the caller's own indent, matching the header line.
        sb.append(indent).append('}').append(l).append(l);
    }

    // Rethrows any throwable, checked or not, without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

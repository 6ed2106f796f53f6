/*
 * Carries a page of guild members as the message "MBRsp1505": a raw list of MBGuildMemberBase, a
 * short page number and a byte flag, hasMorePage. writeFields emits members, page and hasMorePage
 * in that order, and readFields reads them back in the same order. Before each field, label is set
 * to its name, so getDomain reports the field being handled when an error is wrapped into
 * MessageProcessException and rethrown unchecked. appendFields prints the members list element by
 * element, followed by the two scalar fields.
 */
package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.AbstractMessage;
import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.io.DataInput;
import java.io.DataOutput;
import java.util.List;

public class GuildMemberPageRsp extends AbstractMessage {

    /**
     * Raw List with no setter here, so it is filled only by readFields or direct assignment.
     * appendFields requires each non-null element to be an MBGuildMemberBase.
     */
    public List members = null;
    public short page = (short) 0;
    /**
     * Stored as a byte and printed as its decimal value; this class places no restriction on which
     * values are used.
     */
    public byte hasMorePage = (byte) 0;
    public StringBuffer messageId = null;
    public String label = null;
    public String phase = "init";

    public GuildMemberPageRsp() {
        messageId = new StringBuffer("MBRsp1505");
    }

    public List getMembers() {
        return members;
    }

    public short getPage() {
        return page;
    }

    public void setPage(short page) {
        this.page = page;
    }

    public byte getHasMorePage() {
        return hasMorePage;
    }

    public void setHasMorePage(byte hasMorePage) {
        this.hasMorePage = hasMorePage;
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
                setLabel("members");
                // The order members, page, hasMorePage must match readFields exactly: the reader
                // consumes fields positionally, so swapping two writes would misread every field
                // after them.
                writeList(output, this.members);
                setLabel("page");
                writeShort(output, this.page);
                setLabel("hasMorePage");
                // If writing page fails, hasMorePage is never written and label stays "page",
                // which identifies the failing field.
                writeByte(output, this.hasMorePage);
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
                setLabel("members");
                // A failure here leaves page and hasMorePage holding their earlier values, because
                // they are set only by the later reads.
                this.members = readList(input, MBGuildMemberBase.class);
                setLabel("page");
                // The value goes through setPage after readShort returns, so page changes only on
                // a successful read.
                setPage(readShort(input));
                setLabel("hasMorePage");
                setHasMorePage(readByte(input));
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
        sb.append("message MBRsp1505 {").append(l);
        List list = getMembers();
        sb.append(spaces).append("List<MBGuildMemberBase> members = ");
        // A null members list prints "null" inline. Otherwise each element gets an indexed line
        // such as "<0> = " followed by its dump at indentLevel + 2, or "null" for a null entry.
        if (list != null) {
            sb.append('{').append(l);
            String curIndent = indent(indentLevel + 2);
            for (int i = 0, size = list.size(); i < size; i++) {
                sb.append(curIndent).append('<').append(i).append("> = ");
                MBGuildMemberBase msg = (MBGuildMemberBase) list.get(i);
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
        // StringBuffer has no append(short) or append(byte), so both values widen to int and print
        // in decimal. For example, page 3 and hasMorePage 1 give "short page = 3" and "byte
        // hasMorePage = 1".
        sb.append(spaces).append("short page = ").append(getPage()).append(l);
        sb.append(spaces).append("byte hasMorePage = ").append(getHasMorePage()).append(l);
        sb.append(indent).append('}').append(l).append(l);
    }

    // Rethrows any throwable, checked or not, without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Rethrows the throwable as is, which lets checked exceptions pass through methods that
        // declare none.
        throw (T) thrown;
    }
}

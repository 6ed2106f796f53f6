/*
 * Holds a page number and a list of BattleRoom elements, and moves them to and from a binary
 * stream. writeFields and readFields handle the fields in one fixed order, page as a short and
 * then battles, so a change to the order or to a field's width must be made on both sides. Before
 * each step, the method stores the operation and the field name on the message. Any failure is
 * rethrown as a MessageProcessException built from this message, so getHandler and getDomain
 * report where it stopped. appendFields prints a nested text dump.
 */
package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.io.DataInput;
import java.io.DataOutput;
import java.util.Iterator;
import java.util.List;

public class BattlePageRsp extends com.quararex.mobi.foundation.messagebuffer.AbstractMessage {
    public short page = 0;

    /**
     * Untyped list: readFields fills it as BattleRoom elements, and appendFields casts every
     * element to BattleRoom, so any other element type throws ClassCastException when dumped.
     * There is no setter; the field is set directly or by readFields.
     */
    public List battles = null;

    public StringBuffer messageName = null;

    public String fieldName = null;

    public String operation = "init";

    public BattlePageRsp() {
        // Each instance gets its own buffer, and getPath returns that same object, so a caller
        // that edits it changes this message's path.
        messageName = new StringBuffer("MBRsp3001");
    }

    public short getPage() {
        return page;
    }

    public void setPage(short page) {
        this.page = page;
    }

    public List getBattles() {
        return battles;
    }

    @Override
    public StringBuffer getPath() {
        return messageName;
    }

    @Override
    public String getDomain() {
        return fieldName;
    }

    public void setFieldName(String fieldName) {
        this.fieldName = fieldName;
    }

    @Override
    public String getHandler() {
        return operation;
    }

    public void setOperation(String operation) {
        this.operation = operation;
    }

    // Writes the fields in wire order.
    @Override
    public void writeFields(DataOutput out) {
        setOperation("pack");
        try {
            setFieldName("page");
            writeShort(out, page);
            setFieldName("battles");
            writeList(out, battles);
        }
        catch (MessageProcessException e) {
            // An exception that is already a MessageProcessException passes through as is, so it
            // is not wrapped a second time.
            throw e;
        }
        catch (Exception e) {
            throw new MessageProcessException(this, e.getMessage(), e);
        }
    }

    // Reads the fields in wire order.
    @Override
    public void readFields(DataInput in) {
        setOperation("unpack");
        try {
            setFieldName("page");
            setPage(readShort(in));
            setFieldName("battles");
            battles = readList(in, BattleRoom.class);
        }
        catch (MessageProcessException e) {
            throw e;
        }
        catch (Exception e) {
            throw new MessageProcessException(this, e.getMessage(), e);
        }
    }

    @Override
    public void cleanup() {
    }

    // Appends a readable dump of the message.
    @Override
    public void appendFields(StringBuffer sb, int indent) {
        String prefix = indent(indent);
        String fieldPrefix = indent(indent + 1);
        String lineSeparator = lineSeparator();
        sb.append("message MBRsp3001 {").append(lineSeparator);
        sb.append(fieldPrefix).append("short page = ").append(getPage()).append(lineSeparator);
        List list0 = getBattles();
        sb.append(fieldPrefix).append("List<MBBattle> battles = ");
        if (list0 != null) {
            sb.append('{').append(lineSeparator);
            // Element lines sit one level below field lines: with indent 0, labels such as "<0> =
            // " use indent(2), and each element dumps itself with indent 2.
            fieldPrefix = indent(indent + 2);
            int listIndex = 0;
            for (Iterator iter = list0.iterator(); iter.hasNext(); ++listIndex) {
                BattleRoom value = (BattleRoom)iter.next();
                sb.append(fieldPrefix).append('<').append(listIndex).append("> = ");
                if (value == null) {
                    sb.append("null").append(lineSeparator);
                    // A null element prints "null" and skips the nested dump, but listIndex still
                    // advances. For [a, null], the dump shows <0> followed by a's dump, then "<1>
                    // = null".
                    continue;
                }
                value.appendFields(sb, indent + 2);
            }
            fieldPrefix = indent(indent + 1);
            sb.append(fieldPrefix).append('}').append(lineSeparator);
            sb.append(lineSeparator);
        }
        else {
            sb.append("null").append(lineSeparator);
        }
        sb.append(prefix).append('}').append(lineSeparator);
        sb.append(lineSeparator);
    }
}

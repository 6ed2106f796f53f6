/*
 * Serializes a ranking response: a byte flag isLastIndex followed by a list of
 * ArenaHistoryRankingMessage elements. writeFields and readFields visit the two fields in the same
 * order. Each sets the operation, then the field name before each step, so a wrapped
 * MessageProcessException shows where the work stopped. An exception that is already a
 * MessageProcessException is rethrown without being wrapped again. appendFields prints the flag as
 * a number and dumps every list element one level deeper, printing "null" for missing elements or
 * a missing list.
 */
package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.io.DataInput;
import java.io.DataOutput;
import java.util.Iterator;
import java.util.List;

public class HistoryRankingRsp extends com.quararex.mobi.foundation.messagebuffer.AbstractMessage {
    /**
     * Written with writeByte and read with readByte. The dump prints its numeric value, so 1 shows
     * as "byte isLastIndex = 1".
     */
    public byte isLastIndex = 0;

    /**
     * No setter; readFields assigns the list read from the stream, and callers otherwise set the
     * public field directly.
     */
    public List historyRankingList = null;

    public StringBuffer messageName = null;

    public String fieldName = null;

    public String operation = "init";

    public HistoryRankingRsp() {
        // Each message gets a new buffer holding its name. getPath hands out that object, not a
        // copy.
        messageName = new StringBuffer("MBRsp3029");
    }

    public byte getIsLastIndex() {
        return isLastIndex;
    }

    public void setIsLastIndex(byte isLastIndex) {
        this.isLastIndex = isLastIndex;
    }

    public List getHistoryRankingList() {
        return historyRankingList;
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
            setFieldName("isLastIndex");
            writeByte(out, isLastIndex);
            setFieldName("historyRankingList");
            // The list is passed to writeList(out, ...) as is, including when it is null.
            writeList(out, historyRankingList);
        }
        catch (MessageProcessException e) {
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
            setFieldName("isLastIndex");
            setIsLastIndex(readByte(in));
            setFieldName("historyRankingList");
            // ArenaHistoryRankingMessage.class is the element type given to readList, and
            // appendFields casts each element to that same class.
            historyRankingList = readList(in, ArenaHistoryRankingMessage.class);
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
        sb.append("message MBRsp3029 {").append(lineSeparator);
        // The call spans two lines, but it writes a single dump line: label, value, separator.
        sb.append(fieldPrefix).append("byte isLastIndex = ").append(getIsLastIndex())
            .append(lineSeparator);
        List list0 = getHistoryRankingList();
        sb.append(fieldPrefix).append("List<MBArenaHistoryRanking> historyRankingList = ");
        if (list0 != null) {
            sb.append('{').append(lineSeparator);
            fieldPrefix = indent(indent + 2);
            int listIndex = 0;
            for (Iterator iter = list0.iterator(); iter.hasNext(); ++listIndex) {
                // An element of any other class throws ClassCastException here, partway through
                // the dump, with earlier lines already appended to sb.
                ArenaHistoryRankingMessage value = (ArenaHistoryRankingMessage)iter.next();
                sb.append(fieldPrefix).append('<').append(listIndex).append("> = ");
                // Null entries print "<n> = null"; listIndex still advances, so indexes match list
                // positions.
                if (value == null) {
                    sb.append("null").append(lineSeparator);
                    continue;
                }
                value.appendFields(sb, indent + 2);
            }
            // Returns to the field indent so the closing brace of the list sits at the same depth
            // as its label.
            fieldPrefix = indent(indent + 1);
            sb.append(fieldPrefix).append('}').append(lineSeparator);
            sb.append(lineSeparator);
        }
        else {
            // A null list prints "null" right after the label, with no braces and no blank line
            // after it, unlike a non-null list.
            sb.append("null").append(lineSeparator);
        }
        sb.append(prefix).append('}').append(lineSeparator);
        sb.append(lineSeparator);
    }
}

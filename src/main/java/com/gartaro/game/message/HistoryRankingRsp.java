package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.io.DataInput;
import java.io.DataOutput;
import java.util.Iterator;
import java.util.List;

/**
 * Response with a byte flag, isLastIndex, followed by a list of ArenaHistoryRankingMessage. The
 * flag is written and read first.
 */
public class HistoryRankingRsp extends com.quararex.mobi.foundation.messagebuffer.a {
    /**
     * Stored as read, with no range check. The dump prints it as a number.
     */
    public byte isLastIndex = 0;

    /**
     * This is a raw list. Every element must be an ArenaHistoryRankingMessage or null, because the
     * dump casts each one.
     */
    public List historyRankingList = null;

    public StringBuffer messageName = null;

    public String fieldName = null;

    public String operation = "init";

    public HistoryRankingRsp() {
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
    public StringBuffer h() {
        return messageName;
    }

    @Override
    public String i() {
        return fieldName;
    }

    public void setFieldName(String fieldName) {
        this.fieldName = fieldName;
    }

    @Override
    public String j() {
        return operation;
    }

    public void setOperation(String operation) {
        this.operation = operation;
    }

    // Writes the fields in wire order.
    @Override
    public void a(DataOutput out) {
        setOperation("pack");
        try {
            setFieldName("isLastIndex");
            a(out, isLastIndex);
            setFieldName("historyRankingList");
            // The list is passed to a(out, ...) as is, including when it is null.
            a(out, historyRankingList);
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
    public void a(DataInput in) {
        setOperation("unpack");
        try {
            setFieldName("isLastIndex");
            setIsLastIndex(b(in));
            setFieldName("historyRankingList");
            // The field is reassigned, so a list taken earlier from getHistoryRankingList() no
            // longer belongs to this message.
            historyRankingList = b(in, ArenaHistoryRankingMessage.class);
        }
        catch (MessageProcessException e) {
            throw e;
        }
        catch (Exception e) {
            throw new MessageProcessException(this, e.getMessage(), e);
        }
    }

    @Override
    public void k() {
    }

    // Appends a readable dump of the message.
    @Override
    public void a(StringBuffer sb, int indent) {
        String prefix = B(indent);
        String fieldPrefix = B(indent + 1);
        String lineSeparator = Q();
        sb.append("message MBRsp3029 {").append(lineSeparator);
        sb.append(fieldPrefix).append("byte isLastIndex = ").append(getIsLastIndex())
            .append(lineSeparator);
        List list0 = getHistoryRankingList();
        sb.append(fieldPrefix).append("List<MBArenaHistoryRanking> historyRankingList = ");
        if (list0 != null) {
            sb.append('{').append(lineSeparator);
            fieldPrefix = B(indent + 2);
            int listIndex = 0;
            // listIndex is bumped in the for header, so null entries still consume an index.
            for (Iterator iter = list0.iterator(); iter.hasNext(); ++listIndex) {
                ArenaHistoryRankingMessage value = (ArenaHistoryRankingMessage)iter.next();
                sb.append(fieldPrefix).append('<').append(listIndex).append("> = ");
                if (value == null) {
                    sb.append("null").append(lineSeparator);
                    continue;
                }
                value.a(sb, indent + 2);
            }
            // Puts back the field indent widened for the elements, before the closing brace.
            fieldPrefix = B(indent + 1);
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

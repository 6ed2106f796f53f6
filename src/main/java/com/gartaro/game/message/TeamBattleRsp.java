package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.io.DataInput;
import java.io.DataOutput;
import java.util.Iterator;
import java.util.List;

/**
 * Response with two BattleLocation lists, leftTeam then rightTeam. That order is shared by pack,
 * unpack and the dump, and must stay the same in all three.
 */
public class TeamBattleRsp extends com.quararex.mobi.foundation.messagebuffer.a {
    /**
     * These are raw lists. The dump casts each element to BattleLocation, so any other element
     * type throws ClassCastException there. Either list may be null.
     */
    public List leftTeam = null;

    public List rightTeam = null;

    public StringBuffer messageName = null;

    public String fieldName = null;

    public String operation = "init";

    public TeamBattleRsp() {
        messageName = new StringBuffer("MBRsp3003");
    }

    public List getLeftTeam() {
        return leftTeam;
    }

    public List getRightTeam() {
        return rightTeam;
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
            // The field name is set per list, so after a failure i() tells which of the two lists
            // was in progress.
            setFieldName("leftTeam");
            a(out, leftTeam);
            setFieldName("rightTeam");
            a(out, rightTeam);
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
            setFieldName("leftTeam");
            // Each field is reassigned, so a list obtained earlier from getLeftTeam() or
            // getRightTeam() no longer reflects this message.
            leftTeam = b(in, BattleLocation.class);
            setFieldName("rightTeam");
            rightTeam = b(in, BattleLocation.class);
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
        sb.append("message MBRsp3003 {").append(lineSeparator);
        List list0 = getLeftTeam();
        sb.append(fieldPrefix).append("List<MBBattleLocation> leftTeam = ");
        if (list0 != null) {
            sb.append('{').append(lineSeparator);
            // Elements are indented one level past the field lines.
            fieldPrefix = B(indent + 2);
            int listIndex = 0;
            for (Iterator iter = list0.iterator(); iter.hasNext(); ++listIndex) {
                BattleLocation value = (BattleLocation)iter.next();
                sb.append(fieldPrefix).append('<').append(listIndex).append("> = ");
                if (value == null) {
                    sb.append("null").append(lineSeparator);
                    continue;
                }
                value.a(sb, indent + 2);
            }
            // This must run before rightTeam is dumped. Its label below reuses fieldPrefix and
            // would otherwise print at element depth. The null branch never widens fieldPrefix.
            fieldPrefix = B(indent + 1);
            sb.append(fieldPrefix).append('}').append(lineSeparator);
            sb.append(lineSeparator);
        }
        else {
            sb.append("null").append(lineSeparator);
        }
        List list1 = getRightTeam();
        sb.append(fieldPrefix).append("List<MBBattleLocation> rightTeam = ");
        if (list1 != null) {
            sb.append('{').append(lineSeparator);
            fieldPrefix = B(indent + 2);
            int listIndex = 0;
            // As above, a null element still takes its index, because listIndex is bumped in the
            // loop header.
            for (Iterator iter = list1.iterator(); iter.hasNext(); ++listIndex) {
                BattleLocation value = (BattleLocation)iter.next();
                sb.append(fieldPrefix).append('<').append(listIndex).append("> = ");
                if (value == null) {
                    sb.append("null").append(lineSeparator);
                    continue;
                }
                value.a(sb, indent + 2);
            }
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

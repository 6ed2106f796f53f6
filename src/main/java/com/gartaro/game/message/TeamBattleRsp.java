/*
 * Carries two lists of BattleLocation elements, leftTeam and rightTeam, and serializes them one
 * after the other. writeFields writes the left list and then the right list; readFields reads them
 * back into the same fields in that order. If the order is swapped on one side only, the two teams
 * trade places without any error. Each method first records its operation, and the field name is
 * set per list. appendFields dumps both lists with the same nested layout, reusing one fieldPrefix
 * variable across them.
 */
package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.io.DataInput;
import java.io.DataOutput;
import java.util.Iterator;
import java.util.List;

public class TeamBattleRsp extends com.quararex.mobi.foundation.messagebuffer.AbstractMessage {
    /**
     * Filled with BattleLocation elements by readFields. There is no setter, and appendFields
     * casts each element to BattleLocation.
     */
    public List leftTeam = null;

    public List rightTeam = null;

    public StringBuffer messageName = null;

    public String fieldName = null;

    public String operation = "init";

    /**
     * Sets the fixed name reported by getPath. The dump header repeats it as a literal string.
     */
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
            // The field name is set per list, so after a failure getDomain() tells which of the two lists
            // was in progress.
            setFieldName("leftTeam");
            writeList(out, leftTeam);
            setFieldName("rightTeam");
            writeList(out, rightTeam);
        }
        catch (MessageProcessException e) {
            throw e;
        }
        catch (Exception e) {
            // Exceptions that are not already MessageProcessException are wrapped with this
            // message, so the wrapper can report the list in progress through getDomain.
            throw new MessageProcessException(this, e.getMessage(), e);
        }
    }

    // Reads the fields in wire order.
    @Override
    public void readFields(DataInput in) {
        setOperation("unpack");
        try {
            setFieldName("leftTeam");
            // Both lists use BattleLocation.class, so only their position in the stream tells left
            // from right.
            leftTeam = readList(in, BattleLocation.class);
            setFieldName("rightTeam");
            rightTeam = readList(in, BattleLocation.class);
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
        sb.append("message MBRsp3003 {").append(lineSeparator);
        List list0 = getLeftTeam();
        sb.append(fieldPrefix).append("List<MBBattleLocation> leftTeam = ");
        if (list0 != null) {
            sb.append('{').append(lineSeparator);
            // Deepens the prefix for element labels: with indent 0, each "<n> = " line uses
            // indent(2), and elements dump at indent 2.
            fieldPrefix = indent(indent + 2);
            int listIndex = 0;
            for (Iterator iter = list0.iterator(); iter.hasNext(); ++listIndex) {
                BattleLocation value = (BattleLocation)iter.next();
                sb.append(fieldPrefix).append('<').append(listIndex).append("> = ");
                if (value == null) {
                    sb.append("null").append(lineSeparator);
                    // A null element prints "null" and no nested dump; the index still moves on,
                    // so [x, null, y] prints <0>, <1> = null, <2>.
                    continue;
                }
                value.appendFields(sb, indent + 2);
            }
            // The reset is needed because the rightTeam label below reuses fieldPrefix. Without
            // it, that label would print at indent + 2 instead of the field level.
            fieldPrefix = indent(indent + 1);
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
            fieldPrefix = indent(indent + 2);
            // A separate counter in this block restarts numbering, so right-team elements begin
            // again at <0>.
            int listIndex = 0;
            for (Iterator iter = list1.iterator(); iter.hasNext(); ++listIndex) {
                BattleLocation value = (BattleLocation)iter.next();
                sb.append(fieldPrefix).append('<').append(listIndex).append("> = ");
                if (value == null) {
                    sb.append("null").append(lineSeparator);
                    continue;
                }
                value.appendFields(sb, indent + 2);
            }
            fieldPrefix = indent(indent + 1);
            sb.append(fieldPrefix).append('}').append(lineSeparator);
            sb.append(lineSeparator);
        }
        else {
            // A null right list prints "null" after the label, with no braces and no extra blank
            // line.
            sb.append("null").append(lineSeparator);
        }
        sb.append(prefix).append('}').append(lineSeparator);
        sb.append(lineSeparator);
    }
}

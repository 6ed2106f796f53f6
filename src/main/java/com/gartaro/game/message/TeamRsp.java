/*
 * Holds one list of BattleLocation elements named team and serializes it on its own. writeFields
 * records "pack" and the field name, then writes the list. readFields records "unpack" and reads
 * the list back with BattleLocation as the element type. A failure other than a
 * MessageProcessException is wrapped with this message, so its operation and field can be
 * reported. appendFields prints the list with nested element dumps, or "null" when the list is
 * missing.
 */
package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.io.DataInput;
import java.io.DataOutput;
import java.util.Iterator;
import java.util.List;

public class TeamRsp extends com.quararex.mobi.foundation.messagebuffer.AbstractMessage {
    /**
     * No setter exists; readFields assigns the list read from the stream. appendFields casts every
     * element to BattleLocation.
     */
    public List team = null;

    public StringBuffer messageName = null;

    public String fieldName = null;

    public String operation = "init";

    public TeamRsp() {
        messageName = new StringBuffer("MBRsp3051");
    }

    public List getTeam() {
        return team;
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
            setFieldName("team");
            writeList(out, team);
        }
        catch (MessageProcessException e) {
            throw e;
        }
        catch (Exception e) {
            // Exceptions that are not already MessageProcessException are wrapped with this
            // message, whose getDomain still returns "team".
            throw new MessageProcessException(this, e.getMessage(), e);
        }
    }

    // Reads the fields in wire order.
    @Override
    public void readFields(DataInput in) {
        setOperation("unpack");
        try {
            setFieldName("team");
            // BattleLocation.class sets the element type for the read, and the cast in
            // appendFields depends on the same class.
            team = readList(in, BattleLocation.class);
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
        sb.append("message MBRsp3051 {").append(lineSeparator);
        List list0 = getTeam();
        sb.append(fieldPrefix).append("List<MBBattleLocation> team = ");
        if (list0 != null) {
            sb.append('{').append(lineSeparator);
            // Element labels go one level below the field. With indent 0, "<0> = " uses indent(2),
            // and the element dumps with indent 2.
            fieldPrefix = indent(indent + 2);
            int listIndex = 0;
            for (Iterator iter = list0.iterator(); iter.hasNext(); ++listIndex) {
                BattleLocation value = (BattleLocation)iter.next();
                sb.append(fieldPrefix).append('<').append(listIndex).append("> = ");
                if (value == null) {
                    sb.append("null").append(lineSeparator);
                    // A null element prints "null" and skips its dump. The counter still advances,
                    // so labels keep matching list positions.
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
        // The outer closing brace uses the caller's indent, followed by one blank line.
        sb.append(prefix).append('}').append(lineSeparator);
        sb.append(lineSeparator);
    }
}

package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.io.DataInput;
import java.io.DataOutput;
import java.util.Iterator;
import java.util.List;

/**
 * Response with one list of BattleLocation. It uses the same element type as the two lists in
 * TeamBattleRsp and is dumped the same way.
 */
public class TeamRsp extends com.quararex.mobi.foundation.messagebuffer.a {
    /**
     * This is a raw list. Elements must be BattleLocation or null, because the dump casts each
     * one.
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
            setFieldName("team");
            a(out, team);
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
            setFieldName("team");
            // There is no setter. Unpack replaces the public field wholesale, so a list taken
            // earlier from getTeam() is left detached.
            team = b(in, BattleLocation.class);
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
        // The header has no prefix because, when nested, it follows the parent's "<n> = " text on
        // the same line.
        sb.append("message MBRsp3051 {").append(lineSeparator);
        List list0 = getTeam();
        sb.append(fieldPrefix).append("List<MBBattleLocation> team = ");
        if (list0 != null) {
            sb.append('{').append(lineSeparator);
            fieldPrefix = B(indent + 2);
            int listIndex = 0;
            for (Iterator iter = list0.iterator(); iter.hasNext(); ++listIndex) {
                BattleLocation value = (BattleLocation)iter.next();
                sb.append(fieldPrefix).append('<').append(listIndex).append("> = ");
                // A null entry prints "null" and is not dumped, but its index is still consumed.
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

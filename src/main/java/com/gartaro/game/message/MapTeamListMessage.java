/*
 * Sends one list of MapTeam entries through the stream, the list being its only field. writeFields
 * passes members to writeList. readFields assigns the list that readList returns for MapTeam. Both
 * record the operation and "members" first, so errors name that field. appendFields numbers the
 * entries and nests each one's own text two levels deeper.
 */
package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.io.DataInput;
import java.io.DataOutput;
import java.util.Iterator;
import java.util.List;

public class MapTeamListMessage extends com.quararex.mobi.foundation.messagebuffer.AbstractMessage {

    public MapTeamListMessage() {
        nameBuffer = new StringBuffer("MBPush1409");
    }

    /**
     * Returns the stored list itself; with no setter, callers fill the public members field.
     */
    public List getMembers() {
        return this.members;
    }

    // Message name
    @Override
    public StringBuffer getPath() {
        return this.nameBuffer;
    }

    // Field currently being processed
    @Override
    public String getDomain() {
        return this.fieldName;
    }

    public void setFieldName(String str) {
        this.fieldName = str;
    }

    // Current operation ("init", "pack" or "unpack")
    @Override
    public String getHandler() {
        return this.operation;
    }

    public void setOperation(String str) {
        this.operation = str;
    }

    @Override
    public void writeFields(DataOutput datastream) {
        setOperation("pack");
        try {
            setFieldName("members");
            writeList(datastream, members);

        } catch (MessageProcessException processexc) {
            throw processexc;
        } catch (Exception ex) {
            throw new MessageProcessException(this, ex.getMessage(), ex);
        }

    }

    @Override
    public void readFields(DataInput datastream) {
        setOperation("unpack");
        try {
            setFieldName("members");
            // The element class given here must match the cast in appendFields, or printing an
            // unpacked message fails.
            members = readList(datastream, MapTeam.class);

        } catch (MessageProcessException processexc) {
            throw processexc;
        } catch (Exception ex) {
            throw new MessageProcessException(this, ex.getMessage(), ex);
        }

    }

    @Override
    public void cleanup() {
    }

    @Override
    public void appendFields(StringBuffer buff, int deep) {
        String blankStr = indent(deep);
        String blankSubStr = indent(deep + 1);
        String newLine = lineSeparator();
        buff.append("message MBPush1409 {").append(newLine);
        List listMsg0 = getMembers();
        // For example, one team at deep 1 prints "<0> = " at deep 3 followed by that team's own
        // block at deep 3, then a closing "}" at deep 2.
        buff.append(blankSubStr).append("List<MBMapTeam> members = ");
        if (listMsg0 != null) {
            buff.append('{').append(newLine);
            String blankItemStr = indent(deep + 2);
            int index0 = 0;
            for (Iterator it = listMsg0.iterator(); it.hasNext();) {
                // An element that is not a MapTeam throws ClassCastException here; a null element
                // prints "null".
                MapTeam itMsg0 = (MapTeam) it.next();
                buff.append(blankItemStr).append('<').append(index0++).append("> = ");
                if (itMsg0 == null) {
                    buff.append("null").append(newLine);
                } else {
                    itMsg0.appendFields(buff, deep + 2);
                }
            }
            buff.append(blankSubStr).append('}').append(newLine).append(newLine);
        } else {
            // A null list prints "null" instead of a braced block.
            buff.append("null").append(newLine);
        }

        buff.append(blankStr).append('}').append(newLine).append(newLine);
    }

    /**
     * Raw list holding MapTeam entries or nulls.
     */
    public List members = null;
    public StringBuffer nameBuffer = null;
    public String fieldName = null;
    public String operation = "init";

}

/*
 * Holds a role id, a name, a map id and map name, x and y shorts, a list of RequisiteGoods and a
 * fulfill byte, and moves them to a DataOutput, from a DataInput and into indented text.
 * writeFields and readFields visit the same eight fields in the same order, so that order alone
 * defines the byte layout. Before each field the tag and opName fields are updated, so any
 * MessageProcessException built from this object is created while they still name the field and
 * operation that failed.
 */
package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.io.DataInput;
import java.io.DataOutput;
import java.util.List;

public class TaskNpc extends com.quararex.mobi.foundation.messagebuffer.AbstractMessage {

    public long roleId = 0;

    public String name = null;

    public String mapId = null;

    public String mapName = null;

    public short x = 0;

    public short y = 0;

    /**
     * Stays null until readFields assigns it; there is no setter, and getProps hands out this same
     * list object, so edits through it change the message.
     */
    public List<RequisiteGoods> props = null;

    public byte fulfill = 0;

    /**
     * Built once in the constructor; getPath returns this buffer itself, so appending to the
     * returned value alters the path for every later call.
     */
    public StringBuffer typeName = null;

    // Name of the field currently being processed
    public String tag = null;

    // Name of the operation currently being performed
    public String opName = "init";

    public TaskNpc() {
        typeName = new StringBuffer("MBTaskNpc");
    }

    public long getRoleId() {
        return roleId;
    }

    public void setRoleId(long roleId) {
        this.roleId = roleId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMapId() {
        return mapId;
    }

    public void setMapId(String mapId) {
        this.mapId = mapId;
    }

    public String getMapName() {
        return mapName;
    }

    public void setMapName(String mapName) {
        this.mapName = mapName;
    }

    public short getX() {
        return x;
    }

    public void setX(short x) {
        this.x = x;
    }

    public short getY() {
        return y;
    }

    public void setY(short y) {
        this.y = y;
    }

    public List<RequisiteGoods> getProps() {
        return props;
    }

    public byte getFulfill() {
        return fulfill;
    }

    public void setFulfill(byte fulfill) {
        this.fulfill = fulfill;
    }

    @Override
    public StringBuffer getPath() {
        return typeName;
    }

    @Override
    public String getDomain() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    @Override
    public String getHandler() {
        return opName;
    }

    public void setOpName(String opName) {
        this.opName = opName;
    }

    @Override
    public void writeFields(DataOutput output) {
        setOpName("pack");
        try {
            setTag("roleId");
            // This sequence is the wire format: readFields must consume the same eight fields in
            // exactly this order, so adding or moving a field means changing both methods
            // together.
            writeLong(output, roleId);
            setTag("name");
            writeString(output, name);
            setTag("mapid");
            writeString(output, mapId);
            setTag("mapName");
            writeString(output, mapName);
            setTag("x");
            writeShort(output, x);
            setTag("y");
            writeShort(output, y);
            setTag("props");
            writeList(output, props);
            setTag("fulfill");
            writeByte(output, fulfill);
        } catch (Exception e) {
            // A MessageProcessException from a nested step, such as inside writeList, is rethrown
            // as is so its own failure point is kept; any other exception is wrapped with this
            // message while tag names the field being written.
            if (e instanceof MessageProcessException) {
                throw sneakyThrow(e);
            }
            throw sneakyThrow(new MessageProcessException(this, e.getMessage(), e));
        }
    }

    @Override
    public void readFields(DataInput input) {
        setOpName("unpack");
        try {
            setTag("roleId");
            setRoleId(readLong(input));
            setTag("name");
            setName(readString(input));
            setTag("mapid");
            setMapId(readString(input));
            setTag("mapName");
            setMapName(readString(input));
            setTag("x");
            setX(readShort(input));
            setTag("y");
            setY(readShort(input));
            setTag("props");
            props = readList(input, RequisiteGoods.class);
            setTag("fulfill");
            setFulfill(readByte(input));
        } catch (Exception e) {
            if (e instanceof MessageProcessException) {
                throw sneakyThrow(e);
            }
            throw sneakyThrow(new MessageProcessException(this, e.getMessage(), e));
        }
    }

    @Override
    public void cleanup() {
    }

    @Override
    public void appendFields(StringBuffer sb, int indentLevel) {
        final String endentStr = indent(indentLevel);

        final String endentLevel2Str = indent(indentLevel + 1);

        final String newline = lineSeparator();

        // No indent is written before the header because the caller has already put a prefix on
        // the current line, such as "<0> = " in a parent's list; only the closing brace uses
        // endentStr.
        sb.append("message MBTaskNpc {").append(newline);

        sb.append(endentLevel2Str).append("long roleId = ")
        .append(this.getRoleId()).append(newline);
        sb.append(endentLevel2Str).append("String name = ")
        .append(this.getName()).append(newline);
        sb.append(endentLevel2Str).append("String mapid = ")
        .append(this.getMapId()).append(newline);
        sb.append(endentLevel2Str).append("String mapName = ")
        .append(this.getMapName()).append(newline);
        sb.append(endentLevel2Str).append("short x = ").append(this.getX())
        .append(newline);
        sb.append(endentLevel2Str).append("short y = ").append(this.getY())
        .append(newline);

        {
            List<RequisiteGoods> list = this.getProps();
            sb.append(endentLevel2Str).append(
            "List<MBRequisiteGoods> props = ");
            if (list == null) {
                sb.append("null").append(newline);
            } else {
                sb.append('{').append(newline);
                // With indentLevel 0, field lines use indent(1), each "<n> = " prefix uses
                // indent(2), and an element rendered at level 2 puts its own fields at indent(3)
                // and its closing brace at indent(2).
                final String endentLevel4Str = indent(indentLevel + 2);
                int listidx = 0;
                for (RequisiteGoods obj : list) {
                    sb.append(endentLevel4Str).append('<').append(listidx++)
                    .append("> = ");
                    // A null element still takes an index, so the printed positions match list
                    // positions.
                    if (obj == null) {
                        sb.append("null").append(newline);
                    } else {
                        obj.appendFields(sb, indentLevel + 2);
                    }
                }
                sb.append(endentLevel2Str).append('}').append(newline)
                .append(newline);
            }
        }

        sb.append(endentLevel2Str).append("byte fulfill = ")
        .append(this.getFulfill()).append(newline);

        sb.append(endentStr).append('}').append(newline).append(newline);
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked under erasure, so the original throwable leaves unchanged;
        // the RuntimeException return type only lets callers write throw sneakyThrow(...) so the
        // compiler sees the path end.
        throw (T) thrown;
    }

}

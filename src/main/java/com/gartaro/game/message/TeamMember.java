/*
 * Carries twelve values: role id, name, profession, level, current and maximum hp and mp, map id,
 * x and y, and face id. writeFields packs them and readFields unpacks them in one fixed order,
 * copyFrom copies them from another instance, and appendFields prints them one per line. Each
 * operation records its name in opName and each step records the field name in tag, so a wrapped
 * MessageProcessException is created while both still point at the failing step.
 */
package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.io.DataInput;
import java.io.DataOutput;

public class TeamMember extends com.quararex.mobi.foundation.messagebuffer.AbstractMessage {

    public long roleId = 0;

    public String name = null;

    public byte profession = 0;

    public short level = 0;

    public int hp = 0;

    public int mp = 0;

    public int maxhp = 0;

    public int maxmp = 0;

    public String mapId = null;

    public short x = 0;

    public short y = 0;

    public String faceId = null;

    /**
     * Set once in the constructor and returned by getPath as the same buffer object each time.
     */
    public StringBuffer typeName = null;

    // Name of the field currently being processed
    public String tag = null;

    // Name of the operation currently being performed
    public String opName = "init";

    public TeamMember() {
        typeName = new StringBuffer("MBTeamMember");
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

    public byte getProfession() {
        return profession;
    }

    public void setProfession(byte profession) {
        this.profession = profession;
    }

    public short getLevel() {
        return level;
    }

    public void setLevel(short level) {
        this.level = level;
    }

    public int getHp() {
        return hp;
    }

    public void setHp(int hp) {
        this.hp = hp;
    }

    public int getMp() {
        return mp;
    }

    public void setMp(int mp) {
        this.mp = mp;
    }

    public int getMaxhp() {
        return maxhp;
    }

    public void setMaxhp(int maxhp) {
        this.maxhp = maxhp;
    }

    public int getMaxmp() {
        return maxmp;
    }

    public void setMaxmp(int maxmp) {
        this.maxmp = maxmp;
    }

    public String getMapId() {
        return mapId;
    }

    public void setMapId(String mapId) {
        this.mapId = mapId;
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

    public String getFaceId() {
        return faceId;
    }

    public void setFaceId(String faceId) {
        this.faceId = faceId;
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
        // opName is set before the try block and is not reset afterwards, so after the call it
        // reads "pack" and tag names the last field attempted.
        setOpName("pack");
        try {
            setTag("roleId");
            // Field order here must match readFields exactly; for instance, swapping hp and mp in
            // only one method would silently exchange the two ints, since both are written with
            // writeInt.
            writeLong(output, roleId);
            setTag("name");
            writeString(output, name);
            setTag("profession");
            writeByte(output, profession);
            setTag("level");
            writeShort(output, level);
            setTag("hp");
            writeInt(output, hp);
            setTag("mp");
            writeInt(output, mp);
            setTag("maxhp");
            writeInt(output, maxhp);
            setTag("maxmp");
            writeInt(output, maxmp);
            setTag("mapId");
            writeString(output, mapId);
            setTag("x");
            writeShort(output, x);
            setTag("y");
            writeShort(output, y);
            setTag("faceId");
            writeString(output, faceId);
        } catch (Exception e) {
            // A MessageProcessException from a helper is rethrown untouched; every other exception
            // is wrapped with this message so the current tag is kept.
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
            // Values go straight into the setters with no range checks, so, for example, an hp
            // above maxhp is stored as read.
            setRoleId(readLong(input));
            setTag("name");
            setName(readString(input));
            setTag("profession");
            setProfession(readByte(input));
            setTag("level");
            setLevel(readShort(input));
            setTag("hp");
            setHp(readInt(input));
            setTag("mp");
            setMp(readInt(input));
            setTag("maxhp");
            setMaxhp(readInt(input));
            setTag("maxmp");
            setMaxmp(readInt(input));
            setTag("mapId");
            setMapId(readString(input));
            setTag("x");
            setX(readShort(input));
            setTag("y");
            setY(readShort(input));
            setTag("faceId");
            setFaceId(readString(input));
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

    /**
     * Copies every field from fromValue through its getters, recording each step in tag like the
     * pack and unpack methods. Primitives are copied by value and the three Strings by reference;
     * since String is immutable, later assignments on fromValue do not reach this object. If
     * fromValue is null, getRoleId throws NullPointerException while tag is "roleId", and that is
     * wrapped into the declared MessageProcessException.
     */
    public void copyFrom(TeamMember fromValue)
            throws MessageProcessException {
        setOpName("copy");
        try {
            setTag("roleId");
            setRoleId(fromValue.getRoleId());
            setTag("name");
            setName(fromValue.getName());
            setTag("profession");
            setProfession(fromValue.getProfession());
            setTag("level");
            setLevel(fromValue.getLevel());
            setTag("hp");
            setHp(fromValue.getHp());
            setTag("mp");
            setMp(fromValue.getMp());
            setTag("maxhp");
            setMaxhp(fromValue.getMaxhp());
            setTag("maxmp");
            setMaxmp(fromValue.getMaxmp());
            setTag("mapId");
            setMapId(fromValue.getMapId());
            setTag("x");
            setX(fromValue.getX());
            setTag("y");
            setY(fromValue.getY());
            setTag("faceId");
            setFaceId(fromValue.getFaceId());
        } catch (Exception e) {
            // Here every exception, including a MessageProcessException, is wrapped in a new one,
            // with no pass-through branch as in writeFields.
            throw new MessageProcessException(this, e.getMessage(), e);
        }
    }

    @Override
    public void appendFields(StringBuffer sb, int indentLevel) {
        final String endentStr = indent(indentLevel);

        final String endentLevel2Str = indent(indentLevel + 1);

        final String newline = lineSeparator();

        // The header starts without indent so it continues whatever prefix the caller already
        // wrote on this line.
        sb.append("message MBTeamMember {").append(newline);

        sb.append(endentLevel2Str).append("long roleId = ")
        .append(this.getRoleId()).append(newline);
        sb.append(endentLevel2Str).append("String name = ")
        .append(this.getName()).append(newline);
        sb.append(endentLevel2Str).append("byte profession = ")
        .append(this.getProfession()).append(newline);
        sb.append(endentLevel2Str).append("short level = ")
        .append(this.getLevel()).append(newline);
        sb.append(endentLevel2Str).append("int hp = ").append(this.getHp())
        .append(newline);
        sb.append(endentLevel2Str).append("int mp = ").append(this.getMp())
        .append(newline);
        sb.append(endentLevel2Str).append("int maxhp = ")
        .append(this.getMaxhp()).append(newline);
        sb.append(endentLevel2Str).append("int maxmp = ")
        .append(this.getMaxmp()).append(newline);
        sb.append(endentLevel2Str).append("String mapId = ")
        .append(this.getMapId()).append(newline);
        sb.append(endentLevel2Str).append("short x = ").append(this.getX())
        .append(newline);
        sb.append(endentLevel2Str).append("short y = ").append(this.getY())
        .append(newline);
        sb.append(endentLevel2Str).append("String faceId = ")
        .append(this.getFaceId()).append(newline);

        // The closing brace goes at indentLevel, one step left of the field lines, followed by a
        // blank line.
        sb.append(endentStr).append('}').append(newline).append(newline);
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Erasure makes the cast unchecked, so the throwable is rethrown as is while the compiler
        // sees only an unchecked type.
        throw (T) thrown;
    }

}

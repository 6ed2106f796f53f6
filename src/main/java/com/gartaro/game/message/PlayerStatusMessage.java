/*
 * Carries a player's status snapshot: a stat byte, the player id, a map id string, x and y
 * coordinates, and current and maximum hp and mp. writeFields and readFields handle these nine
 * values in one fixed sequence through the base class's typed helpers. Each step first sets the
 * operation and a field label so errors can be traced through getHandler and getDomain.
 * appendFields prints every value on its own indented line.
 */
package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.io.DataInput;
import java.io.DataOutput;

public class PlayerStatusMessage extends com.quararex.mobi.foundation.messagebuffer.AbstractMessage {

    public PlayerStatusMessage() {
        nameBuffer = new StringBuffer("MBPush1404");
    }

    public byte getStat() {
        return this.stat;
    }

    public void setStat(byte b) {
        this.stat = b;
    }

    public long getPlayerId() {
        return this.playerId;
    }

    public void setPlayerId(long l) {
        this.playerId = l;
    }

    public String getMapId() {
        return this.mapId;
    }

    public void setMapId(String str) {
        this.mapId = str;
    }

    public short getX() {
        return this.x;
    }

    public void setX(short s) {
        this.x = s;
    }

    public short getY() {
        return this.y;
    }

    public void setY(short s) {
        this.y = s;
    }

    public int getHp() {
        return this.hp;
    }

    public void setHp(int i) {
        this.hp = i;
    }

    public int getMp() {
        return this.mp;
    }

    public void setMp(int i) {
        this.mp = i;
    }

    public int getMaxHp() {
        return this.maxHp;
    }

    public void setMaxHp(int i) {
        this.maxHp = i;
    }

    public int getMaxMp() {
        return this.maxMp;
    }

    public void setMaxMp(int i) {
        this.maxMp = i;
    }

    // Message name
    @Override
    public StringBuffer getPath() {
        // Returns the buffer built in the constructor, not a copy.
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
        // Recorded before the first write, so any exception raised during packing is tagged
        // "pack".
        setOperation("pack");
        try {
            // Wire layout in order: byte, long, string, short, short, then four ints. readFields
            // mirrors it exactly; changing a type or position on one side only shifts every later
            // value on the other.
            setFieldName("stat");
            writeByte(datastream, stat);

            setFieldName("playerId");
            writeLong(datastream, playerId);

            setFieldName("mapId");
            writeString(datastream, mapId);

            setFieldName("x");
            writeShort(datastream, x);

            setFieldName("y");
            writeShort(datastream, y);

            setFieldName("hp");
            writeInt(datastream, hp);

            setFieldName("mp");
            writeInt(datastream, mp);

            // The label is lowercase "maxhp", not the Java name maxHp, and appendFields uses the
            // same spelling, so error reports and printed text both show "maxhp".
            setFieldName("maxhp");
            writeInt(datastream, maxHp);

            setFieldName("maxmp");
            writeInt(datastream, maxMp);

        } catch (MessageProcessException processexc) {
            throw processexc;
        } catch (Exception ex) {
            // Wraps non-message exceptions, such as stream I/O errors, with this message and the
            // cause; MessageProcessException itself passes through unwrapped above.
            throw new MessageProcessException(this, ex.getMessage(), ex);
        }

    }

    @Override
    public void readFields(DataInput datastream) {
        // Values are stored one by one as they are read, so an exception after, say, "mapId"
        // leaves stat, playerId and mapId new and x through maxMp as they were.
        setOperation("unpack");
        try {
            setFieldName("stat");
            setStat(
                    readByte(datastream));

            setFieldName("playerId");
            setPlayerId(
                    readLong(datastream));

            setFieldName("mapId");
            setMapId(
                    readString(datastream));

            setFieldName("x");
            setX(
                    readShort(datastream));

            setFieldName("y");
            setY(
                    readShort(datastream));

            setFieldName("hp");
            setHp(
                    readInt(datastream));

            setFieldName("mp");
            setMp(
                    readInt(datastream));

            // Same lowercase label as in writeFields, so a failure here reports "maxhp".
            setFieldName("maxhp");
            setMaxHp(
                    readInt(datastream));

            setFieldName("maxmp");
            setMaxMp(
                    readInt(datastream));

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
        // For hp 120 and maxHp 200 at deep 0, the lines read "int hp = 120" and "int maxhp = 200"
        // at one indent level, and the closing brace sits at deep. A null mapId prints "null".
        buff.append("message MBPush1404 {").append(newLine);

        buff.append(blankSubStr).append("byte stat = ").append(getStat()).append(newLine);
        buff.append(blankSubStr).append("long playerId = ").append(getPlayerId()).append(newLine);
        buff.append(blankSubStr).append("String mapId = ").append(getMapId()).append(newLine);
        buff.append(blankSubStr).append("short x = ").append(getX()).append(newLine);
        buff.append(blankSubStr).append("short y = ").append(getY()).append(newLine);
        buff.append(blankSubStr).append("int hp = ").append(getHp()).append(newLine);
        buff.append(blankSubStr).append("int mp = ").append(getMp()).append(newLine);
        buff.append(blankSubStr).append("int maxhp = ").append(getMaxHp()).append(newLine);
        buff.append(blankSubStr).append("int maxmp = ").append(getMaxMp()).append(newLine);

        buff.append(blankStr).append('}').append(newLine).append(newLine);
    }

    /**
     * Zero and null defaults are what a message packs if no setter is called.
     */
    public byte stat = 0;
    public long playerId = 0L;
    public String mapId = null;
    public short x = 0;
    public short y = 0;
    public int hp = 0;
    public int mp = 0;
    public int maxHp = 0;
    public int maxMp = 0;
    public StringBuffer nameBuffer = null;
    public String fieldName = null;
    /**
     * Stays "init" until writeFields or readFields runs.
     */
    public String operation = "init";

}

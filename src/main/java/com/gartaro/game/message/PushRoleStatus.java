/*
 * Carries a role's status, keyed by a long roleId, under the header "MBPush1304". The payload is
 * four ints (hp, mp, maxHp, maxMp), a byte pob, a String avatar and two wing ints. writeFields and
 * readFields process these nine fields in one fixed order and set a tag before each, so a wrapped
 * failure names the field being handled. The layout differs from PushRoleDetail: here pob comes
 * after the four ints, there are no nested messages, and a string sits between pob and the wing
 * values. appendFields prints each field on its own labelled line.
 */
package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.io.DataInput;
import java.io.DataOutput;

public class PushRoleStatus extends com.quararex.mobi.foundation.messagebuffer.AbstractMessage {

    public StringBuffer header;
    public String tag;
    public String stage;
    /**
     * roleId is a 64-bit value and is the first field on the wire.
     */
    public long roleId;
    public int hp;
    public int mp;
    public int maxHp;
    public int maxMp;
    public byte pob;
    /**
     * avatar may be null; appendFields then prints it as the text "null".
     */
    public String avatar;
    public int wingHaloStyle;
    public int wingColor;

    public PushRoleStatus() {
        this.roleId = 0L;
        this.hp = 0;
        this.mp = 0;
        this.maxHp = 0;
        this.maxMp = 0;
        this.pob = 0;
        this.avatar = null;
        this.wingHaloStyle = 0;
        this.wingColor = 0;
        this.header = null;
        this.tag = null;
        this.stage = "init";
        this.header = new StringBuffer("MBPush1304");
    }

    public long getRoleId() {
        return this.roleId;
    }

    public void setRoleId(long l) {
        this.roleId = l;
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

    public byte getPob() {
        return this.pob;
    }

    public void setPob(byte value) {
        this.pob = value;
    }

    public String getAvatar() {
        return this.avatar;
    }

    public void setAvatar(String s) {
        this.avatar = s;
    }

    public int getWingHaloStyle() {
        return this.wingHaloStyle;
    }

    public void setWingHaloStyle(int i) {
        this.wingHaloStyle = i;
    }

    public int getWingColor() {
        return this.wingColor;
    }

    public void setWingColor(int i) {
        this.wingColor = i;
    }

    // Message name
    @Override
    public StringBuffer getPath() {
        return this.header;
    }

    // Name of the field being processed
    @Override
    public String getDomain() {
        return this.tag;
    }

    @Override
    public void cleanup() {
    }

    public void setTag(String s) {
        this.tag = s;
    }

    // Current processing stage
    @Override
    public String getHandler() {
        return this.stage;
    }

    public void setStage(String s) {
        this.stage = s;
    }

    // Writes the fields in wire order
    @Override
    public void writeFields(DataOutput dataoutput) throws MessageProcessException {
        setStage("pack");
        try {
            setTag("roleId");
            // roleId leads the message, so readFields reads a long before anything else.
            writeLong(dataoutput, this.roleId);

            setTag("hp");
            writeInt(dataoutput, this.hp);

            setTag("mp");
            writeInt(dataoutput, this.mp);

            // Tags here use camel case ("maxHp", "maxMp"), matching readFields and the dump labels
            // in this class.
            setTag("maxHp");
            writeInt(dataoutput, this.maxHp);

            setTag("maxMp");
            writeInt(dataoutput, this.maxMp);

            setTag("pob");
            // pob follows the four ints here, whereas PushRoleDetail writes pob first. Each
            // class's wire order stands on its own.
            writeByte(dataoutput, this.pob);

            setTag("avatar");
            // The string sits between pob and the wing ints, so readFields must decode it fully
            // before reading wingHaloStyle.
            writeString(dataoutput, this.avatar);

            setTag("wingHaloStyle");
            writeInt(dataoutput, this.wingHaloStyle);

            setTag("wingColor");
            writeInt(dataoutput, this.wingColor);

        } catch (MessageProcessException messageprocessexception) {
            throw messageprocessexception;

        } catch (Exception exception) {
            // Any other exception is wrapped with this message, so the stage and the last tag set,
            // such as "avatar", show where writing stopped.
            throw new MessageProcessException(this, exception.getMessage(), exception);
        }
    }

    // Reads the fields in wire order
    @Override
    public void readFields(DataInput datainput) throws MessageProcessException {
        setStage("unpack");
        try {
            setTag("roleId");
            this.roleId = readLong(datainput);

            setTag("hp");
            this.hp = readInt(datainput);

            setTag("mp");
            this.mp = readInt(datainput);

            setTag("maxHp");
            this.maxHp = readInt(datainput);

            setTag("maxMp");
            this.maxMp = readInt(datainput);

            setTag("pob");
            this.pob = readByte(datainput);

            setTag("avatar");
            // Read at the same position it was written, after pob and before wingHaloStyle.
            this.avatar = readString(datainput);

            setTag("wingHaloStyle");
            this.wingHaloStyle = readInt(datainput);

            setTag("wingColor");
            this.wingColor = readInt(datainput);

        } catch (MessageProcessException messageprocessexception) {
            throw messageprocessexception;

        } catch (Exception exception) {
            // A failure while decoding avatar reports tag "avatar" and stage "unpack".
            throw new MessageProcessException(this, exception.getMessage(), exception);
        }
    }

    // Appends a readable dump of the message
    @Override
    public void appendFields(StringBuffer stringbuffer, int i) {
        String indent = indent(i);
        String fieldIndent = indent(i + 1);
        String newLine = lineSeparator();
        stringbuffer.append("message MBPush1304").append(" {").append(newLine);
        long l = getRoleId();
        // The long is printed in decimal, so roleId 42 appears as "long roleId = 42".
        stringbuffer.append(fieldIndent).append("long roleId = ").append(l).append(newLine);
        int intValue = getHp();
        stringbuffer.append(fieldIndent).append("int hp = ").append(intValue).append(newLine);
        intValue = getMp();
        stringbuffer.append(fieldIndent).append("int mp = ").append(intValue).append(newLine);
        intValue = getMaxHp();
        stringbuffer.append(fieldIndent).append("int maxHp = ").append(intValue).append(newLine);
        intValue = getMaxMp();
        stringbuffer.append(fieldIndent).append("int maxMp = ").append(intValue).append(newLine);
        byte byteValue = getPob();
        stringbuffer.append(fieldIndent).append("byte pob = ").append(byteValue).append(newLine);
        String avatarText = getAvatar();
        // StringBuffer.append prints a null String as "null", so a null avatar and an avatar whose
        // text is "null" look the same in the dump.
        stringbuffer.append(fieldIndent).append("String avatar = ").append(avatarText).append(newLine);

        intValue = getWingHaloStyle();
        stringbuffer.append(fieldIndent).append("int wingHaloStyle = ").append(intValue).append(newLine);
        intValue = getWingColor();
        stringbuffer.append(fieldIndent).append("int wingColor = ").append(intValue).append(newLine);

        // Closes at indent(i) after the two wing values.
        stringbuffer.append(indent).append('}').append(newLine).append(newLine);
    }
}

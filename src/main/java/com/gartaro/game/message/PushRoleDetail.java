/*
 * Carries a role's detailed state under the header "MBPush1303". It holds a byte pob, two nested
 * messages (EquipmentMsg and Aptitude), and six ints for hp, mp, their maxima and two wing values.
 * writeFields and readFields walk the same nine fields in the same order, setting a tag before
 * each, so a wrapped failure names the field in progress. Because the nested messages sit between
 * pob and the ints, the ints can be read only after both nested messages are fully decoded.
 * appendFields prints every field, delegating to the nested messages for their parts.
 */
package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.io.DataInput;
import java.io.DataOutput;

public class PushRoleDetail extends com.quararex.mobi.foundation.messagebuffer.AbstractMessage {

    public StringBuffer header;
    public String tag;
    public String stage;
    /**
     * pob is a signed byte and comes first on the wire.
     */
    public byte pob;
    public EquipmentMsg equipment;
    /**
     * Both nested fields may be null. appendFields prints "null" for either one, and writeMessage
     * decides how null is encoded.
     */
    public Aptitude aptitude;
    public int hp;
    public int mp;
    /**
     * Nothing here checks that hp stays within maxHp or mp within maxMp. Each setter stores
     * whatever int it receives.
     */
    public int maxHp;
    public int maxMp;
    public int wingHaloStyle;
    public int wingColor;

    public PushRoleDetail() {
        this.pob = 0;
        this.equipment = null;
        this.aptitude = null;
        this.hp = 0;
        this.mp = 0;
        this.maxHp = 0;
        this.maxMp = 0;
        this.wingHaloStyle = 0;
        this.wingColor = 0;
        this.header = null;
        this.tag = null;
        this.stage = "init";
        this.header = new StringBuffer("MBPush1303");
    }

    public byte getPob() {
        return this.pob;
    }

    public void setPob(byte value) {
        this.pob = value;
    }

    public EquipmentMsg getEquipment() {
        return this.equipment;
    }

    public void setEquipment(EquipmentMsg EquipmentMsg) {
        // Stores the reference given; the parameter shares its name with its type but refers to
        // the argument.
        this.equipment = EquipmentMsg;
    }

    public Aptitude getAptitude() {
        return this.aptitude;
    }

    public void setAptitude(Aptitude aptitude) {
        this.aptitude = aptitude;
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
            setTag("pob");
            writeByte(dataoutput, this.pob);

            setTag("equipment");
            // Equipment and aptitude are written between pob and hp. If either nested message
            // changes size, the ints still line up only because readFields decodes both before
            // reading hp.
            writeMessage(dataoutput, this.equipment);

            setTag("aptitude");
            writeMessage(dataoutput, this.aptitude);

            setTag("hp");
            writeInt(dataoutput, this.hp);

            setTag("mp");
            writeInt(dataoutput, this.mp);

            // The tag text here is lowercase ("maxhp", "maxmp"), unlike the field names.
            // readFields and the dump use the same lowercase text.
            setTag("maxhp");
            writeInt(dataoutput, this.maxHp);

            setTag("maxmp");
            writeInt(dataoutput, this.maxMp);

            setTag("wingHaloStyle");
            writeInt(dataoutput, this.wingHaloStyle);

            setTag("wingColor");
            // wingColor is the ninth and last field. readFields ends on the same field.
            writeInt(dataoutput, this.wingColor);

        } catch (MessageProcessException messageprocessexception) {
            throw messageprocessexception;

        } catch (Exception exception) {
            throw new MessageProcessException(this, exception.getMessage(), exception);
        }
    }

    // Reads the fields in wire order
    @Override
    public void readFields(DataInput datainput) throws MessageProcessException {
        setStage("unpack");
        try {
            setTag("pob");
            this.pob = readByte(datainput);

            setTag("equipment");
            // Each cast must match the class passed to readMessage.
            this.equipment = (EquipmentMsg) readMessage(datainput, EquipmentMsg.class);

            setTag("aptitude");
            this.aptitude = (Aptitude) readMessage(datainput, Aptitude.class);

            setTag("hp");
            this.hp = readInt(datainput);

            setTag("mp");
            this.mp = readInt(datainput);

            setTag("maxhp");
            // This read fills maxHp under the lowercase tag, the same tag used when writing.
            this.maxHp = readInt(datainput);

            setTag("maxmp");
            this.maxMp = readInt(datainput);

            setTag("wingHaloStyle");
            this.wingHaloStyle = readInt(datainput);

            setTag("wingColor");
            this.wingColor = readInt(datainput);

        } catch (MessageProcessException messageprocessexception) {
            throw messageprocessexception;

        } catch (Exception exception) {
            // Non-protocol exceptions are wrapped with this message, so a short input reports the
            // last tag set, such as "wingColor" if only the final int is missing.
            throw new MessageProcessException(this, exception.getMessage(), exception);
        }
    }

    // Appends a readable dump of the message
    @Override
    public void appendFields(StringBuffer stringbuffer, int i) {
        String indent = indent(i);
        String fieldIndent = indent(i + 1);
        String newLine = lineSeparator();
        stringbuffer.append("message MBPush1303").append(" {").append(newLine);
        byte byteValue = getPob();
        // pob prints signed, so a stored -1 appears as "byte pob = -1".
        stringbuffer.append(fieldIndent).append("byte pob = ").append(byteValue).append(newLine);
        EquipmentMsg mbequipment = getEquipment();
        stringbuffer.append(fieldIndent).append("MBEquipment equipment = ");
        if (mbequipment == null) {
            stringbuffer.append("null").append(newLine);
        } else {
            // The nested dump gets level i + 1, one step in from this message's own brace.
            mbequipment.appendFields(stringbuffer, i + 1);
        }
        Aptitude mbaptitude = getAptitude();
        stringbuffer.append(fieldIndent).append("MBAptitude aptitude = ");
        if (mbaptitude == null) {
            stringbuffer.append("null").append(newLine);
        } else {
            mbaptitude.appendFields(stringbuffer, i + 1);
        }
        // One local is reused for all six ints. With hp = 120 and maxHp = 300, the lines read "int
        // hp = 120" and "int maxhp = 300".
        int intValue = getHp();
        stringbuffer.append(fieldIndent).append("int hp = ").append(intValue).append(newLine);
        intValue = getMp();
        stringbuffer.append(fieldIndent).append("int mp = ").append(intValue).append(newLine);
        intValue = getMaxHp();
        stringbuffer.append(fieldIndent).append("int maxhp = ").append(intValue).append(newLine);
        intValue = getMaxMp();
        stringbuffer.append(fieldIndent).append("int maxmp = ").append(intValue).append(newLine);
        intValue = getWingHaloStyle();
        stringbuffer.append(fieldIndent).append("int wingHaloStyle = ").append(intValue).append(newLine);
        intValue = getWingColor();
        stringbuffer.append(fieldIndent).append("int wingColor = ").append(intValue).append(newLine);

        // Closes the block at indent(i) after the last int line.
        stringbuffer.append(indent).append('}').append(newLine).append(newLine);
    }
}

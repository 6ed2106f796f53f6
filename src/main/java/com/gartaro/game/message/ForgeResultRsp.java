/*
 * Carries forge details for one grid: the grid byte, an int price, a grade and grade level, and
 * success and broken rates. writeFields and readFields move these through the stream in one fixed
 * order: grid, price, grade, gradeLevel, successRate, brokenRate. Each call leaves operation at
 * "pack" or "unpack" and key at the last field touched, which getHandler and getDomain return.
 * appendFields prints the same six fields as indented text.
 */
package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.AbstractMessage;
import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.io.DataInput;
import java.io.DataOutput;

/**
 *       锻造信息响应
 */
public class ForgeResultRsp extends AbstractMessage {

    public byte forgeGrid = 0;

    /**
     * The only int field here; on the wire it sits between the grid byte and the grade byte, so
     * readFields must call readInt at exactly that position.
     */
    public int price = 0;

    public byte grade = 0;

    public byte gradeLevel = 0;

    public byte successRate = 0;

    public byte brokenRate = 0;

    public StringBuffer messageName = null;

    /**
     * Set just before each field is packed or unpacked and never cleared, so after a failed call
     * it names the field that was in progress; after a clean call it holds "brokenRate".
     */
    public String key = null;

    public String operation = "init";

    public ForgeResultRsp() {
        this.messageName = new StringBuffer("MBRsp1601");
    }

    public byte getForgeGrid() {
        return forgeGrid;
    }

    public void setForgeGrid(byte byte0) {
        forgeGrid = byte0;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int i) {
        price = i;
    }

    public byte getGrade() {
        return grade;
    }

    public void setGrade(byte byte0) {
        grade = byte0;
    }

    public byte getGradeLevel() {
        return gradeLevel;
    }

    public void setGradeLevel(byte byte0) {
        gradeLevel = byte0;
    }

    public byte getSuccessRate() {
        return successRate;
    }

    public void setSuccessRate(byte byte0) {
        successRate = byte0;
    }

    public byte getBrokenRate() {
        return brokenRate;
    }

    public void setBrokenRate(byte byte0) {
        brokenRate = byte0;
    }

    @Override
    public StringBuffer getPath() {
        return messageName;
    }

    @Override
    public String getDomain() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    @Override
    public String getHandler() {
        return operation;
    }

    public void setOperation(String operation) {
        this.operation = operation;
    }

    @Override
    public void writeFields(DataOutput dout) {
        // Because the phase is set first, a failure on the first field is already reported under
        // "pack" rather than the initial "init".
        setOperation("pack");
        try {
            setKey("forgeGrid");
            writeByte(dout,forgeGrid);
            setKey("price");
            writeInt(dout,price);
            setKey("grade");
            writeByte(dout,grade);
            setKey("gradeLevel");
            writeByte(dout,gradeLevel);
            setKey("successRate");
            writeByte(dout,successRate);
            setKey("brokenRate");
            writeByte(dout,brokenRate);
        } catch (MessageProcessException mpe) {
            throw mpe;
        } catch (Exception e) {
            throw new MessageProcessException(this,e.getMessage(),e);
        }
    }

    @Override
    public void readFields(DataInput din) {
        setOperation("unpack");
        try {
            setKey("forgeGrid");
            setForgeGrid(readByte(din));
            setKey("price");
            setPrice(readInt(din));
            setKey("grade");
            setGrade(readByte(din));
            setKey("gradeLevel");
            setGradeLevel(readByte(din));
            setKey("successRate");
            setSuccessRate(readByte(din));
            setKey("brokenRate");
            setBrokenRate(readByte(din));
        } catch (MessageProcessException mpe) {
            throw mpe;
        } catch (Exception e) {
            throw new MessageProcessException(this,e.getMessage(),e);
        }
    }

    /**
     * Nothing to release; all fields keep their values.
     */
    @Override
    public void cleanup() {}

    @Override
    public void appendFields(StringBuffer stringbuffer, int i) {
        String s = indent(i);
        String s1 = indent(i + 1);
        String s2 = lineSeparator();
        // The header repeats the route name from messageName; at i = 0 each field line prints with
        // indent(1) and the closing brace with indent(0).
        stringbuffer.append("message MBRsp1601 {").append(s2);
        stringbuffer.append(s1).append("byte forgeGrid = ").append(getForgeGrid()).append(s2);
        stringbuffer.append(s1).append("int price = ").append(getPrice()).append(s2);
        stringbuffer.append(s1).append("byte grade = ").append(getGrade()).append(s2);
        stringbuffer.append(s1).append("byte gradeLevel = ").append(getGradeLevel()).append(s2);
        stringbuffer.append(s1).append("byte successRate = ").append(getSuccessRate()).append(s2);
        stringbuffer.append(s1).append("byte brokenRate = ").append(getBrokenRate()).append(s2);
        stringbuffer.append(s).append('}').append(s2).append(s2);
    }
}

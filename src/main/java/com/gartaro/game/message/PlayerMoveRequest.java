/*
 * Describes a move as the MBReq1201 message, made of a long targetId, a byte face and three
 * shorts: x, y and number. writeFields emits the five fields in that fixed order, and readFields
 * consumes them in the same order. Before each field, tag is set to the field's name, so a failure
 * leaves the message naming the field that broke, and action shows pack or unpack. appendFields
 * prints all five fields one per line.
 */
package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.AbstractMessage;
import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.io.DataInput;
import java.io.DataOutput;

/**
 * 移动
 * MBReq1201
 * 
 */
public class PlayerMoveRequest extends AbstractMessage {

    public static final String COMMAND_ID = "MBReq1201";
    public static final String TAG_TARGET_ID = "targetId";
    public static final String TAG_FACE = "face";
    public static final String TAG_X = "x";
    public static final String TAG_Y = "y";
    public static final String TAG_NUMBER = "number";

    public PlayerMoveRequest() {
        // Creates the path buffer for this instance. It replaces the null from the messageType
        // initializer, which has run by now.
        messageType = new StringBuffer(COMMAND_ID);
    }

    /**
     * 目标id
     */
    public long targetId = 0;

    /**
     * 目标id
     * 
     * @return the targetId
     */
    public long getTargetId() {
        return targetId;
    }

    /**
     * 目标id
     * 
     * @param targetId the targetId to set
     */
    public void setTargetId(long targetId) {
        this.targetId = targetId;
    }

    /**
     * 方向
     */
    public byte face = 0;

    /**
     * 方向
     * 
     * @return the face
     */
    public byte getFace() {
        return face;
    }

    /**
     * 方向
     * 
     * @param face the face to set
     */
    public void setFace(byte face) {
        this.face = face;
    }

    /**
     * x坐标
     */
    public short x = 0;

    /**
     * x坐标
     * 
     * @return the x
     */
    public short getX() {
        return x;
    }

    /**
     * x坐标
     * 
     * @param x the x to set
     */
    public void setX(short x) {
        this.x = x;
    }

    /**
     * y坐标
     */
    public short y = 0;

    /**
     * y坐标
     * 
     * @return the y
     */
    public short getY() {
        return y;
    }

    /**
     * y坐标
     * 
     * @param y the y to set
     */
    public void setY(short y) {
        this.y = y;
    }

    /**
     * 序号
     */
    public short number = 0;

    /**
     * 序号
     * 
     * @return the number
     */
    public short getNumber() {
        return number;
    }

    /**
     * 序号
     * 
     * @param number the number to set
     */
    public void setNumber(short number) {
        this.number = number;
    }

    public StringBuffer messageType = null;

    @Override
    public StringBuffer getPath() {
        return messageType;
    }

    public String tag = null;

    @Override
    public String getDomain() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    /**
     * Starts as init and afterwards holds pack or unpack from the last serialization call.
     */
    public String action = "init";

    @Override
    public String getHandler() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    @Override
    public void writeFields(DataOutput writer) {
        this.setAction("pack");
        try {
            // The write order is targetId, face, x, y, number. readFields must use the same order.
            // Since x, y and number are all shorts, reordering them would not fail; it would
            // silently exchange the coordinates and the number.
            this.setTag(TAG_TARGET_ID);
            this.writeLong(writer, targetId);
            this.setTag(TAG_FACE);
            this.writeByte(writer, face);
            this.setTag(TAG_X);
            this.writeShort(writer, x);
            this.setTag(TAG_Y);
            this.writeShort(writer, y);
            this.setTag(TAG_NUMBER);
            this.writeShort(writer, number);

        } catch (MessageProcessException e) {
            // Already-wrapped failures are rethrown as they are. Others are wrapped with this
            // message, whose tag shows which of the five fields was being written.
            throw e;
        } catch (Exception e) {
            throw new MessageProcessException(this, e.getMessage(), e);
        }
    }

    @Override
    public void readFields(DataInput reader) {
        // The action is set before the try block, so any failure during reading is reported with
        // unpack.
        this.setAction("unpack");
        try {
            this.setTag(TAG_TARGET_ID);
            // The long comes first, matching writeFields. Reading a different type here would
            // shift every later field.
            this.setTargetId(this.readLong(reader));

            this.setTag(TAG_FACE);
            this.setFace(this.readByte(reader));

            this.setTag(TAG_X);
            this.setX(this.readShort(reader));

            this.setTag(TAG_Y);
            this.setY(this.readShort(reader));

            // If the input ends before this last short, the failure is reported with tag number,
            // because the earlier fields have already been stored by then.
            this.setTag(TAG_NUMBER);
            this.setNumber(this.readShort(reader));

        } catch (MessageProcessException e) {
            throw e;
        } catch (Exception e) {
            throw new MessageProcessException(this, e.getMessage(), e);
        }
    }

    @Override
    public void cleanup() {
        // nothing to clean up
    }

    @Override
    public void appendFields(StringBuffer strBuf, int level) {
        String selfIndent = indent(level);
        String innerIndent = indent(level + 1);
        String lineSeparator = lineSeparator();
        // With targetId 42, face 2, x 10, y 20 and number 3 at level 0, the output is the header
        // line, then "long targetId = 42", "byte face = 2", "short x = 10", "short y = 20" and
        // "short number = 3" at the inner indent, then "}" and an empty line.
        strBuf.append("message ").append(COMMAND_ID).append(" {")
                .append(lineSeparator);
        strBuf.append(innerIndent).append("long ").append(TAG_TARGET_ID)
                .append(" = ").append(getTargetId()).append(lineSeparator);
        strBuf.append(innerIndent).append("byte ").append(TAG_FACE)
                .append(" = ").append(getFace()).append(lineSeparator);
        strBuf.append(innerIndent).append("short ").append(TAG_X)
                .append(" = ").append(getX()).append(lineSeparator);
        strBuf.append(innerIndent).append("short ").append(TAG_Y)
                .append(" = ").append(getY()).append(lineSeparator);
        strBuf.append(innerIndent).append("short ").append(TAG_NUMBER)
                .append(" = ").append(getNumber()).append(lineSeparator);

        strBuf.append(selfIndent).append('}').append(lineSeparator).append(
                lineSeparator);
    }

}

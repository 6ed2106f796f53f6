/*
 * Holds a clump type byte and an array of long player IDs for the MBReq1136 message. writeFields
 * emits clumpType first and playerIds second, and readFields consumes them in that same order.
 * Each field is preceded by setting tag to its name and action to pack or unpack, so a failure
 * leaves the message naming the field that broke. appendFields prints both fields, listing every
 * array element by index or printing null when no array is set.
 */
package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.AbstractMessage;
import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.io.DataInput;
import java.io.DataOutput;

/**
 * 组类型与玩家ID列表请求
 * MBReq1136
 * 
 */
public class ClumpPlayersRequest extends AbstractMessage {

    public static final String COMMAND_ID = "MBReq1136";
    public static final String TAG_CLUMP_TYPE = "clumpType";
    public static final String TAG_PLAYER_IDS = "playerIds";

    public ClumpPlayersRequest() {
        messageType = new StringBuffer(COMMAND_ID);
    }

    /**
     * 组类型
     */
    public byte clumpType = 0;

    /**
     * 组类型
     * 
     * @return the clumpType
     */
    public byte getClumpType() {
        return clumpType;
    }

    /**
     * 组类型
     * 
     * @param clumpType the clumpType to set
     */
    public void setClumpType(byte clumpType) {
        this.clumpType = clumpType;
    }

    /**
     * 玩家ID列表
     */
    public long[] playerIds = null;

    /**
     * 玩家ID列表
     * 
     * @return the playerIds
     */
    public long[] getPlayerIds() {
        // Returns the stored array itself, not a copy, so changes made through it are visible in
        // this message.
        return playerIds;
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
     * Holds init until a read or write runs, then pack or unpack.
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
            this.setTag(TAG_CLUMP_TYPE);
            this.writeByte(writer, clumpType);
            // The array follows the byte. Swapping these two steps would make readFields decode
            // the array from the wrong position.
            this.setTag(TAG_PLAYER_IDS);
            this.writeLongs(writer, playerIds);

        } catch (MessageProcessException e) {
            // Already-wrapped failures are rethrown as they are. Other exceptions are wrapped with
            // this message, whose tag tells whether clumpType or playerIds was being written.
            throw e;
        } catch (Exception e) {
            throw new MessageProcessException(this, e.getMessage(), e);
        }
    }

    @Override
    public void readFields(DataInput reader) {
        this.setAction("unpack");
        try {
            this.setTag(TAG_CLUMP_TYPE);
            this.setClumpType(this.readByte(reader));

            this.setTag(TAG_PLAYER_IDS);
            // The array is stored exactly as readLongs returns it, bypassing any setter.
            this.playerIds = this.readLongs(reader);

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
        strBuf.append("message ").append(COMMAND_ID).append(" {")
                .append(lineSeparator);
        strBuf.append(innerIndent).append("byte ").append(TAG_CLUMP_TYPE)
                .append(" = ").append(getClumpType()).append(lineSeparator);
        // The array is fetched once, so the null check and the loop use the same reference.
        long[] values = getPlayerIds();
        strBuf.append(innerIndent).append("long[] ").append(TAG_PLAYER_IDS)
                .append(" = ");
        // With clumpType 2 and playerIds {7, 9}, the output is "byte clumpType = 2", then "long[]
        // playerIds = {", lines "[0] = 7" and "[1] = 9", and a closing "}" with an extra empty
        // line. All of these lines sit at the inner indent.
        if (values != null) {
            strBuf.append('{').append(lineSeparator);
            for (int index = 0; index < values.length; index++) {
                strBuf.append(innerIndent).append('[').append(index)
                        .append("] = ").append(values[index])
                        .append(lineSeparator);
            }
            strBuf.append(innerIndent).append('}').append(lineSeparator)
                    .append(lineSeparator);
        } else {
            // A null array prints the word null on the same line as the field name, with no
            // braces.
            strBuf.append("null").append(lineSeparator);
        }

        strBuf.append(selfIndent).append('}').append(lineSeparator).append(
                lineSeparator);
    }

}

/*
 * Holds a single long playerId as the MBReq1142 message. Serialization writes the field through
 * the inherited writeLong helper and reads it back with readLong. The tag and action fields are
 * updated before each step, so an exception built from this message identifies the field and
 * direction. appendFields formats the value for display.
 */
package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.AbstractMessage;
import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.io.DataInput;
import java.io.DataOutput;

/**
 * Long类型playerId请求
 * MBReq1142
 * 
 */
public class LongPlayerIdRequest extends AbstractMessage {

    public static final String COMMAND_ID = "MBReq1142";
    public static final String TAG_PLAYER_ID = "playerId";

    public LongPlayerIdRequest() {
        // The path buffer is created here for each instance. It takes over from the null
        // initializer, which runs first.
        messageType = new StringBuffer(COMMAND_ID);
    }

    /**
     * 玩家ID
     */
    public long playerId = 0;

    /**
     * 玩家ID
     * 
     * @return the playerId
     */
    public long getPlayerId() {
        return playerId;
    }

    /**
     * 玩家ID
     * 
     * @param playerId the playerId to set
     */
    public void setPlayerId(long playerId) {
        this.playerId = playerId;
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
     * Holds init before any serialization and pack or unpack after it.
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
            this.setTag(TAG_PLAYER_ID);
            this.writeLong(writer, playerId);

        } catch (MessageProcessException e) {
            // Exceptions already of type MessageProcessException pass through. Others are wrapped
            // with this message and keep the original as the cause.
            throw e;
        } catch (Exception e) {
            throw new MessageProcessException(this, e.getMessage(), e);
        }
    }

    @Override
    public void readFields(DataInput reader) {
        this.setAction("unpack");
        try {
            this.setTag(TAG_PLAYER_ID);
            // Mirrors writeFields: one long and nothing else, so the input must hold exactly that
            // value at this position.
            this.setPlayerId(this.readLong(reader));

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
        // For playerId -1 at level 2, the header is written unindented. It is followed by "long
        // playerId = -1" at indent level 3 and "}" at indent level 2, then a blank line.
        strBuf.append("message ").append(COMMAND_ID).append(" {")
                .append(lineSeparator);
        strBuf.append(innerIndent).append("long ").append(TAG_PLAYER_ID)
                .append(" = ").append(getPlayerId()).append(lineSeparator);

        strBuf.append(selfIndent).append('}').append(lineSeparator).append(
                lineSeparator);
    }

}

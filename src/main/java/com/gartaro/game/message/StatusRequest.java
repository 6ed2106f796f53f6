/*
 * Carries a single status byte as the MBReq1207 message. The byte is written with the inherited
 * writeByte helper and read back with readByte. Before that, tag is set to status and action to
 * pack or unpack, so a failure can be traced to this field and step. appendFields renders the
 * value as text.
 */
package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.AbstractMessage;
import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.io.DataInput;
import java.io.DataOutput;

/**
 * 状态请求
 * MBReq1207
 * 
 */
public class StatusRequest extends AbstractMessage {

    public static final String COMMAND_ID = "MBReq1207";
    public static final String TAG_STATUS = "status";

    public StatusRequest() {
        // Gives the instance its own path buffer. The earlier null initializer on messageType runs
        // before this body, so this value remains.
        messageType = new StringBuffer(COMMAND_ID);
    }

    /**
     * 状态
     */
    public byte status = 0;

    /**
     * 状态
     * 
     * @return the status
     */
    public byte getStatus() {
        return status;
    }

    /**
     * 状态
     * 
     * @param status the status to set
     */
    public void setStatus(byte status) {
        this.status = status;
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
     * Shows init before any serialization, then the direction of the most recent call.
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
            this.setTag(TAG_STATUS);
            this.writeByte(writer, status);

        } catch (MessageProcessException e) {
            // MessageProcessExceptions are rethrown unchanged. Anything else is wrapped together
            // with this message, which still carries tag status.
            throw e;
        } catch (Exception e) {
            throw new MessageProcessException(this, e.getMessage(), e);
        }
    }

    @Override
    public void readFields(DataInput reader) {
        this.setAction("unpack");
        try {
            this.setTag(TAG_STATUS);
            // Mirrors the single write in writeFields; the input must have the status byte at this
            // position.
            this.setStatus(this.readByte(reader));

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
        // With status 0 at level 1, the unindented header "message MBReq1207 {" is followed by
        // "byte status = 0" at indent level 2, then "}" at indent level 1 and a blank line.
        strBuf.append("message ").append(COMMAND_ID).append(" {")
                .append(lineSeparator);
        strBuf.append(innerIndent).append("byte ").append(TAG_STATUS)
                .append(" = ").append(getStatus()).append(lineSeparator);

        strBuf.append(selfIndent).append('}').append(lineSeparator).append(
                lineSeparator);
    }

}

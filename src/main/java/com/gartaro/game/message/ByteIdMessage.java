/*
 * Carries one signed byte, id, as a message whose path is the command string MBReq1140.
 * writeFields and readFields pass that byte through the inherited writeByte and readByte helpers.
 * Before each helper call they set action to pack or unpack and tag to the field name, so the
 * message itself shows which step and field were in progress when a helper fails. appendFields
 * renders the same value as a readable text block.
 */
package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.AbstractMessage;
import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.io.DataInput;
import java.io.DataOutput;

/**
 * 使用BYTE id请求
 * MBReq1140
 * 
 */
public class ByteIdMessage extends AbstractMessage {

    public static final String COMMAND_ID = "MBReq1140";
    public static final String TAG_ID = "id";

    public ByteIdMessage() {
        // Each instance gets its own buffer for the path. The null initializer on messageType runs
        // before this constructor body, so the value set here is the one that stays.
        messageType = new StringBuffer(COMMAND_ID);
    }

    /**
     * id
     */
    public byte id = 0;

    /**
     * id
     * 
     * @return the id
     */
    public byte getId() {
        return id;
    }

    /**
     * id
     * 
     * @param id the id to set
     */
    public void setId(byte id) {
        this.id = id;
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
     * Reads init until the first write or read, then stays at pack or unpack, whichever ran last.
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
        // The action is set before the try block so that it is already in place if any step inside
        // fails.
        this.setAction("pack");
        try {
            this.setTag(TAG_ID);
            this.writeByte(writer, id);

        } catch (MessageProcessException e) {
            // A MessageProcessException is rethrown as it is, so it is never wrapped twice. Any
            // other exception is wrapped in one that carries this message, whose tag and action
            // still name the failing field and step. Because the method declares no checked
            // exceptions, MessageProcessException must be unchecked.
            throw e;
        } catch (Exception e) {
            throw new MessageProcessException(this, e.getMessage(), e);
        }
    }

    @Override
    public void readFields(DataInput reader) {
        this.setAction("unpack");
        try {
            this.setTag(TAG_ID);
            // Reads exactly one field, mirroring writeFields; the bytes must have been written by
            // the same single writeByte call.
            this.setId(this.readByte(reader));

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
        // With level 0 and id 5, the output is "message MBReq1140 {", an indented "byte id = 5"
        // line, then "}" followed by an empty line. The opening line is not indented, and the byte
        // is printed as a signed decimal number, so -1 prints as -1.
        strBuf.append("message ").append(COMMAND_ID).append(" {")
                .append(lineSeparator);
        strBuf.append(innerIndent).append("byte ").append(TAG_ID)
                .append(" = ").append(getId()).append(lineSeparator);

        strBuf.append(selfIndent).append('}').append(lineSeparator).append(
                lineSeparator);
    }

}

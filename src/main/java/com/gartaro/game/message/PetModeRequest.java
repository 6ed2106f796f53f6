/*
 * Carries a single pet mode byte as the MBReq1206 message. writeFields and readFields set action
 * to pack or unpack and tag to petMode, then call the inherited writeByte or readByte helper, so a
 * failure is tied to this field and direction. Other exceptions are wrapped in
 * MessageProcessException with this message attached. appendFields prints the byte as a signed
 * decimal value.
 */
package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.AbstractMessage;
import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.io.DataInput;
import java.io.DataOutput;

/**
 * 宠物模式请求
 * MBReq1206
 * 
 */
public class PetModeRequest extends AbstractMessage {

    public static final String COMMAND_ID = "MBReq1206";
    public static final String TAG_PET_MODE = "petMode";

    public PetModeRequest() {
        // Sets up this instance's path. The null initializer on messageType has already run before
        // this body.
        messageType = new StringBuffer(COMMAND_ID);
    }

    /**
     * 宠物模式
     */
    public byte petMode = 0;

    /**
     * 宠物模式
     * 
     * @return the petMode
     */
    public byte getPetMode() {
        return petMode;
    }

    /**
     * 宠物模式
     * 
     * @param petMode the petMode to set
     */
    public void setPetMode(byte petMode) {
        this.petMode = petMode;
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
     * Reads init until the message is packed or unpacked, then keeps the last direction used.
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
            this.setTag(TAG_PET_MODE);
            this.writeByte(writer, petMode);

        } catch (MessageProcessException e) {
            // A MessageProcessException is not wrapped again. Any other exception, such as an
            // IOException from the stream, is wrapped with this message as context.
            throw e;
        } catch (Exception e) {
            throw new MessageProcessException(this, e.getMessage(), e);
        }
    }

    @Override
    public void readFields(DataInput reader) {
        this.setAction("unpack");
        try {
            this.setTag(TAG_PET_MODE);
            // Reads back the one byte that writeFields wrote, in the same position.
            this.setPetMode(this.readByte(reader));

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
        // With petMode 1 at level 0, the output is "message MBReq1206 {", then "byte petMode = 1"
        // at the inner indent, then "}" and an empty line. Negative bytes print with a minus sign.
        strBuf.append("message ").append(COMMAND_ID).append(" {")
                .append(lineSeparator);
        strBuf.append(innerIndent).append("byte ").append(TAG_PET_MODE)
                .append(" = ").append(getPetMode()).append(lineSeparator);

        strBuf.append(selfIndent).append('}').append(lineSeparator).append(
                lineSeparator);
    }

}

/*
 * Packs two shorts, folderId then amount, into the MBReq1133 message. writeFields writes them in
 * that order through the inherited writeShort helper, and readFields reads them back in the same
 * order with readShort. Before each field, tag is set to the field's name and action to pack or
 * unpack, so the message records where processing stopped if a helper throws. appendFields prints
 * both values, one per line.
 */
package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.AbstractMessage;
import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.io.DataInput;
import java.io.DataOutput;

/**
 * 文件夹数量请求
 * MBReq1133
 * 
 */
public class FolderAmountRequest extends AbstractMessage {

    public static final String COMMAND_ID = "MBReq1133";
    public static final String TAG_FOLDER_ID = "folderId";
    public static final String TAG_AMOUNT = "amount";

    public FolderAmountRequest() {
        // Creates this instance's path buffer. The earlier null field initializer has already run,
        // so this assignment is the one that remains.
        messageType = new StringBuffer(COMMAND_ID);
    }

    /**
     * 文件夹ID
     */
    public short folderId = 0;

    /**
     * 文件夹ID
     * 
     * @return the folderId
     */
    public short getFolderId() {
        return folderId;
    }

    /**
     * 文件夹ID
     * 
     * @param folderId the folderId to set
     */
    public void setFolderId(short folderId) {
        this.folderId = folderId;
    }

    /**
     * 数量
     */
    public short amount = 0;

    /**
     * 数量
     * 
     * @return the amount
     */
    public short getAmount() {
        return amount;
    }

    /**
     * 数量
     * 
     * @param amount the amount to set
     */
    public void setAmount(short amount) {
        this.amount = amount;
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
     * Reports init before any serialization, then pack or unpack after the latest call.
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
            this.setTag(TAG_FOLDER_ID);
            this.writeShort(writer, folderId);
            // The amount must follow folderId. readFields relies on this exact order, and both
            // fields are shorts, so a swap would go unnoticed and silently exchange the values.
            this.setTag(TAG_AMOUNT);
            this.writeShort(writer, amount);

        } catch (MessageProcessException e) {
            // A MessageProcessException passes straight through. Any other exception becomes one
            // tied to this message, with tag showing folderId or amount as the field being
            // written.
            throw e;
        } catch (Exception e) {
            throw new MessageProcessException(this, e.getMessage(), e);
        }
    }

    @Override
    public void readFields(DataInput reader) {
        this.setAction("unpack");
        try {
            this.setTag(TAG_FOLDER_ID);
            this.setFolderId(this.readShort(reader));

            // The tag moves to amount before the second read, so a failure here is reported
            // against amount and not folderId.
            this.setTag(TAG_AMOUNT);
            this.setAmount(this.readShort(reader));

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
        // With folderId 3 and amount 10 at level 0, the output is the header line, then "short
        // folderId = 3" and "short amount = 10" at the inner indent, then "}" and an empty line.
        strBuf.append(innerIndent).append("short ").append(TAG_FOLDER_ID)
                .append(" = ").append(getFolderId()).append(lineSeparator);
        strBuf.append(innerIndent).append("short ").append(TAG_AMOUNT)
                .append(" = ").append(getAmount()).append(lineSeparator);

        strBuf.append(selfIndent).append('}').append(lineSeparator).append(
                lineSeparator);
    }

}

/*
 * Sends a list of short folder values as the MBReq1135 message. The whole array is handed to the
 * inherited writeShorts helper and recovered with readShorts. Before that, tag is set to folders
 * and action to pack or unpack, so a failure reported through this message names the field and
 * direction. appendFields prints the array element by element, or null when no array is set.
 */
package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.AbstractMessage;
import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.io.DataInput;
import java.io.DataOutput;

/**
 * 文件夹列表请求
 * MBReq1135
 * 
 */
public class FolderListRequest extends AbstractMessage {

    public static final String COMMAND_ID = "MBReq1135";
    public static final String TAG_FOLDERS = "folders";

    public FolderListRequest() {
        // A fresh path buffer per instance. It overrides the null from the messageType
        // initializer, which runs before this body.
        messageType = new StringBuffer(COMMAND_ID);
    }

    /**
     * 文件夹列表
     */
    public short[] folders = null;

    /**
     * 文件夹列表
     * 
     * @return the folders
     */
    public short[] getFolders() {
        // Returns the stored array itself, so edits through the returned reference change this
        // message.
        return folders;
    }

    /**
     * 文件夹列表
     * 
     * @param folders the folders to set
     */
    public void setFolders(short[] folders) {
        this.folders = folders;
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
     * Starts as init and afterwards shows whether the last call was writeFields or readFields.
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
            this.setTag(TAG_FOLDERS);
            this.writeShorts(writer, folders);

        } catch (MessageProcessException e) {
            // Existing MessageProcessExceptions are rethrown untouched to avoid double wrapping.
            // Other failures are wrapped together with this message, which still shows tag
            // folders.
            throw e;
        } catch (Exception e) {
            throw new MessageProcessException(this, e.getMessage(), e);
        }
    }

    @Override
    public void readFields(DataInput reader) {
        this.setAction("unpack");
        try {
            this.setTag(TAG_FOLDERS);
            // The array returned by readShorts replaces whatever folders held before.
            this.setFolders(this.readShorts(reader));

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
        // The array is fetched once, so the null test and the loop work on the same array.
        short[] values = getFolders();
        strBuf.append(innerIndent).append("short[] ").append(TAG_FOLDERS)
                .append(" = ");
        // For folders {4, 12}, the output is "short[] folders = {", then "[0] = 4" and "[1] = 12"
        // at the inner indent, then "}" and an extra blank line before the message's own closing
        // brace. An empty array prints just the braces with no index lines.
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
            // A null array is printed as the literal word null right after the equals sign.
            strBuf.append("null").append(lineSeparator);
        }

        strBuf.append(selfIndent).append('}').append(lineSeparator).append(
                lineSeparator);
    }

}

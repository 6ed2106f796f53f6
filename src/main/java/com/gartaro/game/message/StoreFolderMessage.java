/*
 * Wraps one nested MBStoreFolder message and moves it over the stream. writeFields hands the
 * folder to writeMessage. readFields takes whatever readMessage builds for MBStoreFolder and casts
 * it. The operation and "folder" are recorded first, so errors point at that field. appendFields
 * prints the folder's own text nested one level deeper.
 */
package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.io.DataInput;
import java.io.DataOutput;

public class StoreFolderMessage extends com.quararex.mobi.foundation.messagebuffer.AbstractMessage {

    public StoreFolderMessage() {
        nameBuffer = new StringBuffer("MBPush1317");
    }

    /**
     * No setter exists; callers assign the public folder field directly.
     */
    public MBStoreFolder getFolder() {
        return this.folder;
    }

    // Message name
    @Override
    public StringBuffer getPath() {
        return this.nameBuffer;
    }

    // Field currently being processed
    @Override
    public String getDomain() {
        return this.fieldName;
    }

    public void setFieldName(String str) {
        this.fieldName = str;
    }

    // Current operation ("init", "pack" or "unpack")
    @Override
    public String getHandler() {
        return this.operation;
    }

    public void setOperation(String str) {
        this.operation = str;
    }

    @Override
    public void writeFields(DataOutput datastream) {
        setOperation("pack");
        try {
            setFieldName("folder");
            writeMessage(datastream, folder);
        } catch (MessageProcessException processexc) {
            throw processexc;
        } catch (Exception ex) {
            throw new MessageProcessException(this, ex.getMessage(), ex);
        }

    }

    @Override
    public void readFields(DataInput datastream) {
        setOperation("unpack");
        try {
            setFieldName("folder");
            // The cast matches the class passed in; the unpacked folder replaces any assigned
            // earlier.
            folder = (MBStoreFolder) readMessage(datastream, MBStoreFolder.class);
        } catch (MessageProcessException processexc) {
            throw processexc;
        } catch (Exception ex) {
            throw new MessageProcessException(this, ex.getMessage(), ex);
        }

    }

    @Override
    public void cleanup() {

    }

    @Override
    public void appendFields(StringBuffer buff, int deep) {
        String blankStr = indent(deep);
        String blankSubStr = indent(deep + 1);
        String newLine = lineSeparator();
        buff.append("message MBPush1317 {").append(newLine);
        MBStoreFolder subMsg0 = getFolder();
        // A non-null folder prints its header right after "folder = " on the same line, and its
        // fields at deep + 2, because it is given deep + 1; a null folder prints "null".
        buff.append(blankSubStr).append("MBStoreFolder folder = ");
        if (subMsg0 == null) {
            buff.append("null").append(newLine);
        } else {
            subMsg0.appendFields(buff, deep + 1);
        }
        buff.append(blankStr).append('}').append(newLine).append(newLine);
    }

    public MBStoreFolder folder = null;
    public StringBuffer nameBuffer = null;
    public String fieldName = null;
    public String operation = "init";

}

/*
 * Wraps a single Folder as a push message under the header "MBPush1309". The folder is written and
 * read as a nested message through writeMessage and readMessage. Stage and tag are set before the
 * field, so a wrapped failure names it. appendFields prints the nested folder one level deeper
 * than this message's own lines.
 */
package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.io.DataInput;
import java.io.DataOutput;

public class PushFolderMessage extends com.quararex.mobi.foundation.messagebuffer.AbstractMessage {

    public StringBuffer header;
    public String tag;
    public String stage;
    /**
     * Stays null until readFields assigns the decoded Folder or a caller sets the public field
     * directly.
     */
    public Folder folder;

    public PushFolderMessage() {
        this.folder = null;
        this.header = null;
        this.tag = null;
        this.stage = "init";
        this.header = new StringBuffer("MBPush1309");
    }

    public Folder getFolder() {
        return this.folder;
    }

    // Message name
    @Override
    public StringBuffer getPath() {
        return this.header;
    }

    // Name of the field being processed
    @Override
    public String getDomain() {
        return this.tag;
    }

    @Override
    public void cleanup() {
    }

    public void setTag(String s) {
        this.tag = s;
    }

    // Current processing stage
    @Override
    public String getHandler() {
        return this.stage;
    }

    public void setStage(String s) {
        this.stage = s;
    }

    // Writes the fields in wire order
    @Override
    public void writeFields(DataOutput dataoutput) throws MessageProcessException {
        setStage("pack");
        try {
            setTag("folder");
            // This is the only field on the wire, so readFields must read exactly one nested
            // Folder to stay aligned.
            writeMessage(dataoutput, this.folder);

        } catch (MessageProcessException messageprocessexception) {
            throw messageprocessexception;

        } catch (Exception exception) {
            throw new MessageProcessException(this, exception.getMessage(), exception);
        }
    }

    // Reads the fields in wire order
    @Override
    public void readFields(DataInput datainput) throws MessageProcessException {
        setStage("unpack");
        try {
            setTag("folder");
            // The cast matches the class argument given to readMessage, so change both together.
            this.folder = (Folder) readMessage(datainput, Folder.class);

        } catch (MessageProcessException messageprocessexception) {
            throw messageprocessexception;

        } catch (Exception exception) {
            // Non-protocol exceptions are wrapped with this message attached, so tag "folder" and
            // stage "unpack" identify where decoding stopped.
            throw new MessageProcessException(this, exception.getMessage(), exception);
        }
    }

    // Appends a readable dump of the message
    @Override
    public void appendFields(StringBuffer stringbuffer, int i) {
        String indent = indent(i);
        String fieldIndent = indent(i + 1);
        String newLine = lineSeparator();
        stringbuffer.append("message MBPush1309").append(" {").append(newLine);
        Folder mbfolder = getFolder();
        // The label text appears only in the dump and does not affect the wire format.
        stringbuffer.append(fieldIndent).append("MBFolder folder = ");
        if (mbfolder == null) {
            stringbuffer.append("null").append(newLine);
        } else {
            // The nested dump receives level i + 1. A nested message that uses the same layout as
            // this one then closes its brace at this message's field indent.
            mbfolder.appendFields(stringbuffer, i + 1);
        }
        // The closing brace uses indent(i) while the opening line used none, so the caller
        // controls where the opening line starts.
        stringbuffer.append(indent).append('}').append(newLine).append(newLine);
    }
}

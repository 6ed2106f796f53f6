/*
 * Carries a folder together with a byte source, sent under the header "MBPush1305". writeFields
 * sends source first and then the Folder as a nested message. readFields reads them back in that
 * same order, setting a tag before each so a wrapped failure names the field. appendFields prints
 * source as a signed number and delegates the folder's dump to the Folder itself.
 */
package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.io.DataInput;
import java.io.DataOutput;

public class PushSourceFolder extends com.quararex.mobi.foundation.messagebuffer.AbstractMessage {

    public StringBuffer header;
    public String tag;
    public String stage;
    /**
     * source is a signed byte, with a range of -128 to 127.
     */
    public byte source;
    public Folder folder;

    public PushSourceFolder() {
        this.source = 0;
        this.folder = null;
        this.header = null;
        this.tag = null;
        this.stage = "init";
        this.header = new StringBuffer("MBPush1305");
    }

    public byte getSource() {
        return this.source;
    }

    public void setSource(byte value) {
        this.source = value;
    }

    public Folder getFolder() {
        return this.folder;
    }

    public void setFolder(Folder mbfolder) {
        // Stores the given reference; passing null makes appendFields print "null" for the folder.
        this.folder = mbfolder;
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
            setTag("source");
            // source must precede folder. readFields reads one byte before starting on the nested
            // Folder.
            writeByte(dataoutput, this.source);

            setTag("folder");
            writeMessage(dataoutput, this.folder);

        } catch (MessageProcessException messageprocessexception) {
            throw messageprocessexception;

        } catch (Exception exception) {
            // Wraps any other exception with this message, leaving stage "pack" and the current
            // tag, "source" or "folder", for the report.
            throw new MessageProcessException(this, exception.getMessage(), exception);
        }
    }

    // Reads the fields in wire order
    @Override
    public void readFields(DataInput datainput) throws MessageProcessException {
        setStage("unpack");
        try {
            setTag("source");
            this.source = readByte(datainput);

            setTag("folder");
            // The cast and the class argument must stay the same type.
            this.folder = (Folder) readMessage(datainput, Folder.class);

        } catch (MessageProcessException messageprocessexception) {
            throw messageprocessexception;

        } catch (Exception exception) {
            // A failure inside the nested Folder that is not already a MessageProcessException is
            // reported with tag "folder".
            throw new MessageProcessException(this, exception.getMessage(), exception);
        }
    }

    // Appends a readable dump of the message
    @Override
    public void appendFields(StringBuffer stringbuffer, int i) {
        String indent = indent(i);
        String fieldIndent = indent(i + 1);
        String newLine = lineSeparator();
        stringbuffer.append("message MBPush1305").append(" {").append(newLine);
        byte byteValue = getSource();
        // Prints the signed value, so a byte holding 0x80 shows "-128".
        stringbuffer.append(fieldIndent).append("byte source = ").append(byteValue).append(newLine);
        Folder mbfolder = getFolder();
        stringbuffer.append(fieldIndent).append("MBFolder folder = ");
        if (mbfolder == null) {
            stringbuffer.append("null").append(newLine);
        } else {
            // The nested dump starts at level i + 1, one step in from this message's brace.
            mbfolder.appendFields(stringbuffer, i + 1);
        }
        stringbuffer.append(indent).append('}').append(newLine).append(newLine);
    }
}

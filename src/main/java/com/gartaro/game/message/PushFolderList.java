/*
 * Carries a push message whose only payload is a list of MBStoreFolder entries, sent under the
 * header "MBPush1315". writeFields sends the list through the base class's writeList, and
 * readFields rebuilds it through readList with MBStoreFolder as the element class. appendFields
 * turns the list into indented text for logs. Before the field is handled, the code records a
 * stage ("pack" or "unpack") and a tag naming the field. So any failure wrapped in
 * MessageProcessException carries this message with both values still set.
 */
package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.io.DataInput;
import java.io.DataOutput;
import java.util.Iterator;
import java.util.List;

public class PushFolderList extends com.quararex.mobi.foundation.messagebuffer.AbstractMessage {

    public StringBuffer header;
    public String tag;
    public String stage;
    /**
     * This is a raw list. appendFields casts every element to MBStoreFolder, so an element of any
     * other type put here directly fails with ClassCastException when the message is dumped.
     */
    public List folders;

    public PushFolderList() {

        this.folders = null;
        this.header = null;
        this.tag = null;
        this.stage = "init";
        // This replaces the null assigned two lines up. getPath hands out this same buffer object
        // each time.
        this.header = new StringBuffer("MBPush1315");
    }

    public List getFolders() {
        return this.folders;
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
            setTag("folders");
            // readFields must read this one field with the matching element class, or the bytes
            // written here will not decode back into the same list.
            writeList(dataoutput, this.folders);

        } catch (MessageProcessException messageprocessexception) {
            throw messageprocessexception;

        } catch (Exception exception) {
            // Any other exception is wrapped with this message attached, so the stage "pack" and
            // tag "folders" set above still name the field that failed.
            throw new MessageProcessException(this, exception.getMessage(), exception);
        }
    }

    // Reads the fields in wire order
    @Override
    public void readFields(DataInput datainput) throws MessageProcessException {
        setStage("unpack");
        try {
            setTag("folders");
            this.folders = readList(datainput, MBStoreFolder.class);

        } catch (MessageProcessException messageprocessexception) {
            throw messageprocessexception;

        } catch (Exception exception) {
            throw new MessageProcessException(this, exception.getMessage(), exception);
        }
    }

    // Appends a readable dump of the message
    @Override
    public void appendFields(StringBuffer stringbuffer, int i) {
        String indent = indent(i);
        String fieldIndent = indent(i + 1);
        String newLine = lineSeparator();
        // The opening line gets no indent of its own. It continues whatever the caller has already
        // written, such as an item prefix "<0> = " from an enclosing list.
        stringbuffer.append("message MBPush1315").append(" {").append(newLine);
        List list = getFolders();
        stringbuffer.append(fieldIndent).append("List<MBStoreFolder> folders = ");
        if (list == null) {
            stringbuffer.append("null").append(newLine);
        } else {
            stringbuffer.append('{').append(newLine);
            String itemIndent = indent(i + 2);
            int j = 0;
            Iterator iterator = list.iterator();
            while (iterator.hasNext()) {
                MBStoreFolder mbstorefolder = (MBStoreFolder) iterator.next();
                // The counter also advances for null entries, so printed positions match list
                // order. At i = 0, a list holding a folder and then null prints "<0> = " followed
                // by the folder's dump, then "<1> = null", both at indent(2).
                stringbuffer.append(itemIndent).append('<').append(j++).append("> = ");
                if (mbstorefolder == null) {
                    stringbuffer.append("null").append(newLine);
                } else {
                    mbstorefolder.appendFields(stringbuffer, i + 2);
                }
            }
            // An extra blank line follows the list's closing brace. An empty list prints only "{"
            // and this "}".
            stringbuffer.append(fieldIndent).append('}').append(newLine).append(newLine);
        }
        stringbuffer.append(indent).append('}').append(newLine).append(newLine);
    }
}

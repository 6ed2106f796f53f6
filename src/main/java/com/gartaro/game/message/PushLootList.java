/*
 * Carries a push message whose payload is a list of Loot entries, sent under the header
 * "MBPush1310". writeFields passes the list to writeList, and readFields rebuilds it with readList
 * using Loot as the element class. Both record a stage and the tag "loots" first, so a wrapped
 * failure reports which field and direction were in progress. appendFields renders each element
 * with its position for logs, and setLoots lets a sender fill the list before writing.
 */
package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.io.DataInput;
import java.io.DataOutput;
import java.util.Iterator;
import java.util.List;

public class PushLootList extends com.quararex.mobi.foundation.messagebuffer.AbstractMessage {

    public StringBuffer header;
    public String tag;
    public String stage;
    /**
     * This is a raw list. appendFields casts each element to Loot, so a list holding anything else
     * fails when dumped.
     */
    public List loots;

    public PushLootList() {
        this.loots = null;
        this.header = null;
        this.tag = null;
        this.stage = "init";
        this.header = new StringBuffer("MBPush1310");
    }

    public List getLoots() {
        return this.loots;
    }

    public void setLoots(List list) {
        // Stores the caller's list reference itself, so later changes the caller makes to that
        // list show up when the message is written or dumped.
        this.loots = list;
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
            setTag("loots");
            // readFields reads this same single field with Loot as the element class. Both sides
            // must agree for the list to decode.
            writeList(dataoutput, this.loots);

        } catch (MessageProcessException messageprocessexception) {
            throw messageprocessexception;

        } catch (Exception exception) {
            // Wraps any other exception with this message, whose stage "pack" and tag "loots"
            // still show the failing step.
            throw new MessageProcessException(this, exception.getMessage(), exception);
        }
    }

    // Reads the fields in wire order
    @Override
    public void readFields(DataInput datainput) throws MessageProcessException {
        setStage("unpack");
        try {
            setTag("loots");
            // A successful read replaces any list previously set with setLoots.
            this.loots = readList(datainput, Loot.class);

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
        // The header line carries no indent, so when this message is nested it continues the
        // caller's current line.
        stringbuffer.append("message MBPush1310").append(" {").append(newLine);
        List list = getLoots();
        stringbuffer.append(fieldIndent).append("List<MBLoot> loots = ");
        if (list == null) {
            stringbuffer.append("null").append(newLine);
        } else {
            stringbuffer.append('{').append(newLine);
            String itemIndent = indent(i + 2);
            int j = 0;
            Iterator iterator = list.iterator();
            while (iterator.hasNext()) {
                Loot mbloot = (Loot) iterator.next();
                // j counts every element, nulls included. With three loots where the middle one is
                // null, at i = 0 the lines read "<0> = …", "<1> = null", "<2> = …", each at
                // indent(2).
                stringbuffer.append(itemIndent).append('<').append(j++).append("> = ");
                if (mbloot == null) {
                    stringbuffer.append("null").append(newLine);
                } else {
                    // Each element is dumped at level i + 2, one level deeper than the "folders =
                    // {" style field line at i + 1.
                    mbloot.appendFields(stringbuffer, i + 2);
                }
            }
            stringbuffer.append(fieldIndent).append('}').append(newLine).append(newLine);
        }
        // The final brace sits at indent(i), and two line separators end the message block.
        stringbuffer.append(indent).append('}').append(newLine).append(newLine);
    }
}

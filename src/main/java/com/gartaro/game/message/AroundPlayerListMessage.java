/*
 * Carries a single list of AroundPlayerMessage entries over the stream. writeFields hands the
 * whole list to the base class's writeList. readFields replaces members with the list that
 * readList builds for AroundPlayerMessage. Both set the operation and "members" first, so failures
 * are reported against that field. appendFields prints each entry with its position and delegates
 * to that entry's own appendFields.
 */
package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.io.DataInput;
import java.io.DataOutput;
import java.util.Iterator;
import java.util.List;

public class AroundPlayerListMessage extends com.quararex.mobi.foundation.messagebuffer.AbstractMessage {

    public AroundPlayerListMessage() {
        nameBuffer = new StringBuffer("MBPush1411");
    }

    /**
     * Returns the live list rather than a copy; there is no setter, so callers assign the public
     * members field directly.
     */
    public List getMembers() {
        return this.members;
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
            setFieldName("members");
            writeList(datastream, members);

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
            setFieldName("members");
            // Replaces any previously assigned list instead of adding to it.
            members = readList(datastream, AroundPlayerMessage.class);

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
        buff.append("message MBPush1411 {").append(newLine);
        List listMsg0 = getMembers();
        // With two entries at deep 0 the output is "members = {", then "<0> = " and "<1> = ", each
        // followed by that entry's text at deep 2, then "}" at deep 1.
        buff.append(blankSubStr).append("List<MBAroundPlayer> members = ");
        if (listMsg0 != null) {
            buff.append('{').append(newLine);
            String blankItemStr = indent(deep + 2);
            int index0 = 0;
            for (Iterator it = listMsg0.iterator(); it.hasNext();) {
                // Every element is cast, so an entry of any other type throws ClassCastException;
                // null entries print "null".
                AroundPlayerMessage itMsg0 = (AroundPlayerMessage) it.next();
                buff.append(blankItemStr).append('<').append(index0++).append("> = ");
                if (itMsg0 == null) {
                    buff.append("null").append(newLine);
                } else {
                    itMsg0.appendFields(buff, deep + 2);
                }
            }
            buff.append(blankSubStr).append('}').append(newLine).append(newLine);
        } else {
            // A null list prints "null" with no braces.
            buff.append("null").append(newLine);
        }

        buff.append(blankStr).append('}').append(newLine).append(newLine);
    }

    /**
     * Raw list whose elements must be AroundPlayerMessage or null, to match the class given to
     * readList and the cast in appendFields.
     */
    public List members = null;
    public StringBuffer nameBuffer = null;
    public String fieldName = null;
    public String operation = "init";

}

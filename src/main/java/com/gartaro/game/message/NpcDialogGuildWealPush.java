/*
 * Carries an NpcDialog followed by a list of GuildWeal entries as the message MBPush1139. It packs
 * them to a DataOutput, unpacks them from a DataInput, and prints them as indented text. The two
 * fields go on the wire in a fixed order, dialog first, and readFields must consume them in that
 * same order because the input is read sequentially. Before each field, mode records pack or
 * unpack and tag records the field name, so getHandler and getDomain show where processing stood
 * if an exception escapes.
 */
package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.AbstractMessage;
import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.io.DataInput;
import java.io.DataOutput;

public class NpcDialogGuildWealPush extends AbstractMessage {
    
    public com.gartaro.game.message.NpcDialog npcDialog;

    /**
     * This is a raw List. readFields fills it with GuildWeal objects, and appendFields casts every
     * element to GuildWeal, so an element of any other type fails there with a ClassCastException.
     */
    public java.util.List guildWeals;

    public StringBuffer messageName;

    public String tag;

    public String mode;

    public NpcDialogGuildWealPush() {
        super();
        npcDialog = null;
        guildWeals = null;
        // The same name appears as the header line in appendFields, so changing it here alone
        // makes the two disagree.
        messageName = new StringBuffer("MBPush1139");
        tag = null;
        mode = "init";
    }

    public com.gartaro.game.message.NpcDialog getNpcDialog() {
        return npcDialog;
    }

    public java.util.List getGuildWeals() {
        return guildWeals;
    }

    @Override
    public StringBuffer getPath() {
        return messageName;
    }

    @Override
    public String getDomain() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    @Override
    public String getHandler() {
        return mode;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    @Override
    public void writeFields(DataOutput out) throws MessageProcessException {
		setMode("pack");
        try {
            setTag("npcDialog");
            writeMessage(out, npcDialog);
            // Written after the dialog; if these two steps were swapped, readFields would try to
            // decode list data as a dialog.
            setTag("guildWeals");
            writeList(out, guildWeals);
        } catch (MessageProcessException mpe) {
            throw mpe;
        } catch (Exception e) {
            // Non-message exceptions are wrapped with this message attached, while tag still names
            // the field whose step failed.
            throw new MessageProcessException(this, e.getMessage(), e);
        }
    }

    @Override
    public void readFields(DataInput in) throws MessageProcessException {
        setMode("unpack");
        try {
            setTag("npcDialog");
            npcDialog = ((com.gartaro.game.message.NpcDialog) (readMessage(in, com.gartaro.game.message.NpcDialog.class)));
            setTag("guildWeals");
            // GuildWeal.class tells readList which element type to build, and the returned list
            // replaces the field outright.
            guildWeals = readList(in, com.gartaro.game.message.GuildWeal.class);
        } catch (MessageProcessException mpe) {
            throw mpe;
        } catch (Exception e) {
            throw new MessageProcessException(this, e.getMessage(), e);
        }
    }

    @Override
    public void cleanup() {}

    @Override
    public void appendFields(StringBuffer sb, int flags) {
        final String li0 = indent(flags);
        final String li1 = indent(flags + 1);
        final String nl = lineSeparator();
        sb.append("message MBPush1139 {").append(nl);
        com.gartaro.game.message.NpcDialog npcDialog_ = getNpcDialog();
        sb.append(li1).append("MBNpcDialog npcDialog = ");
        if (npcDialog_ == null) {
            sb.append("null").append(nl);
        } else {
            npcDialog_.appendFields(sb, flags + 1);
        }
        java.util.List guildWeals_ = getGuildWeals();
        sb.append(li1).append("List<MBGuildWeal> guildWeals = ");
        // A null list prints as null, which keeps it distinguishable from an empty one, which
        // prints as a pair of braces.
        if (guildWeals_ == null) {
            sb.append("null").append(nl);
        } else {
            sb.append('{').append(nl);
            java.util.Iterator __guildWeals_ = guildWeals_.iterator();
            String li2 = indent(flags + 2);
            // __i only numbers the entries for their labels, starting from 0. For example, a
            // two-entry list prints <0> and <1> at indent level flags + 2.
            for (int __i = 0; __guildWeals_.hasNext(); __i++) {
                com.gartaro.game.message.GuildWeal __guildWeal = ((com.gartaro.game.message.GuildWeal) (__guildWeals_.next()));
                sb.append(li2).append('<').append(__i).append("> = ");
                // A null element is printed as null rather than dereferenced, so a list containing
                // gaps can still be rendered.
                if (__guildWeal == null) {
                    sb.append("null").append(nl);
                } else {
                    __guildWeal.appendFields(sb, flags + 2);
                }
            }
            // This closes the list at field indent; the outer close on the next statement then
            // ends the message itself.
            sb.append(li1).append('}').append(nl).append(nl);
        }
        sb.append(li0).append('}').append(nl).append(nl);
    }
}

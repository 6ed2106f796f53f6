/*
 * Carries a list of TemporaryProp entries as the message MBPush1146. It writes the list to a
 * DataOutput, reads it back from a DataInput, and prints it as indented text with numbered
 * entries. Before the list is processed, mode is set to pack or unpack and tag to temporaryProps,
 * so getHandler and getDomain report the phase and field if an exception escapes.
 */
package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.AbstractMessage;
import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.io.DataInput;
import java.io.DataOutput;

public class TemporaryPropsPush extends AbstractMessage {
    
    /**
     * This is a raw List with no setter; it is either assigned directly or filled by readFields.
     * appendFields casts each element to TemporaryProp, so other element types fail at print time.
     */
    public java.util.List temporaryProps;

    public StringBuffer messageName;

    public String tag;

    public String mode;

    public TemporaryPropsPush() {
        super();
        temporaryProps = null;
        // getPath returns this same buffer, so changes made through it stick to this instance.
        messageName = new StringBuffer("MBPush1146");
        tag = null;
        mode = "init";
    }

    public java.util.List getTemporaryProps() {
        return temporaryProps;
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
            setTag("temporaryProps");
            // The list is the only field, so the whole payload consists of what writeList emits
            // for it.
            writeList(out, temporaryProps);
        } catch (MessageProcessException mpe) {
            throw mpe;
        } catch (Exception e) {
            // Non-message exceptions are wrapped with this message attached, while tag still names
            // temporaryProps.
            throw new MessageProcessException(this, e.getMessage(), e);
        }
    }

    @Override
    public void readFields(DataInput in) throws MessageProcessException {
        setMode("unpack");
        try {
            setTag("temporaryProps");
            // TemporaryProp.class tells readList what element type to build, and the returned list
            // replaces any list set before.
            temporaryProps = readList(in, com.gartaro.game.message.TemporaryProp.class);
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
        sb.append("message MBPush1146 {").append(nl);
        java.util.List temporaryProps_ = getTemporaryProps();
        sb.append(li1).append("List<MBTemporaryProp> temporaryProps = ");
        // A null list prints as null, while an empty list prints as an empty pair of braces.
        if (temporaryProps_ == null) {
            sb.append("null").append(nl);
        } else {
            sb.append('{').append(nl);
            java.util.Iterator __temporaryProps_ = temporaryProps_.iterator();
            String li2 = indent(flags + 2);
            // __i only numbers the labels, starting from 0. For example, two props print <0> and
            // <1> at indent level flags + 2, each followed by that element's own rendering.
            for (int __i = 0; __temporaryProps_.hasNext(); __i++) {
                com.gartaro.game.message.TemporaryProp __temporaryProp = ((com.gartaro.game.message.TemporaryProp) (__temporaryProps_.next()));
                sb.append(li2).append('<').append(__i).append("> = ");
                // A null element prints as null instead of being dereferenced.
                if (__temporaryProp == null) {
                    sb.append("null").append(nl);
                } else {
                    __temporaryProp.appendFields(sb, flags + 2);
                }
            }
            // Closes the list at field indent; the next statement then closes the message at the
            // caller's indent.
            sb.append(li1).append('}').append(nl).append(nl);
        }
        sb.append(li0).append('}').append(nl).append(nl);
    }
}

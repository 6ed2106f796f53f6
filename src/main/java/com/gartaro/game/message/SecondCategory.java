/*
 * Holds a named category with a list of MBAchievement messages. It converts the category to and
 * from a binary stream, deep-copies it from another instance, and renders it as an indented text
 * dump. The name is written before the list, and readFields reads them back in that order with
 * MBAchievement as the element type. Each pass records its phase in state and the current field in
 * label. Failures surface as MessageProcessException built around this object.
 */
package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.io.DataInput;
import java.io.DataOutput;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class SecondCategory extends com.quararex.mobi.foundation.messagebuffer.AbstractMessage {
    public String name = null;
    /**
     * Raw list; copyFrom and appendFields cast each element to MBAchievement.
     */
    public List achievements = null;
    public StringBuffer typeName = null;
    public String label = null;
    public String state = "init";

    public SecondCategory() {
        this.typeName = new StringBuffer("MBSecondCategory");
    }

    public String getName() {
        return this.name;
    }

    public void setName(String pName) {
        this.name = pName;
    }

    public List getAchievements() {
        return this.achievements;
    }

    @Override
    public StringBuffer getPath() {
        return this.typeName;
    }

    @Override
    public String getDomain() {
        return this.label;
    }

    public void setLabel(String pLabel) {
        this.label = pLabel;
    }

    @Override
    public String getHandler() {
        return this.state;
    }

    public void setState(String pState) {
        this.state = pState;
    }

    @Override
    public void writeFields(DataOutput pOutput) {
        setState("pack");
        try {
            setLabel("name");
            writeString(pOutput, this.name);
            setLabel("achievements");
            writeList(pOutput, this.achievements);
        } catch (MessageProcessException e) {
            throw sneakyThrow(e);
        } catch (Exception e2) {
            throw sneakyThrow(new MessageProcessException(this, e2.getMessage(), e2));
        }
    }

    @Override
    public void readFields(DataInput pInput) {
        setState("unpack");
        try {
            setLabel("name");
            setName(readString(pInput));
            setLabel("achievements");
            // The old list is replaced wholesale by the decoded one, built with MBAchievement as
            // the element type.
            this.achievements = readList(pInput, MBAchievement.class);
        } catch (MessageProcessException e) {
            throw sneakyThrow(e);
        } catch (Exception e2) {
            throw sneakyThrow(new MessageProcessException(this, e2.getMessage(), e2));
        }
    }

    @Override
    public void cleanup() {
    }

    public void copyFrom(SecondCategory pMessage) throws MessageProcessException {
        setState("copy");
        try {
            setLabel("name");
            setName(pMessage.getName());
            setLabel("achievements");
            // When the source list is null, this object's list is left as it was, not cleared.
            if (pMessage.getAchievements() != null) {
                // A fresh list with fresh elements means later edits to either object's
                // achievements do not reach the other.
                this.achievements = new ArrayList();
                Iterator pMessageIte = pMessage.getAchievements().iterator();
                while (pMessageIte.hasNext()) {
                    // Each element is built through newInstance and filled by its own copyFrom, so
                    // nested fields are copied as deeply as MBAchievement copies them.
                    MBAchievement t = (MBAchievement) newInstance(MBAchievement.class);
                    t.copyFrom((MBAchievement) pMessageIte.next());
                    this.achievements.add(t);
                }
            }
        } catch (Exception e) {
            throw new MessageProcessException(this, e.getMessage(), e);
        }
    }

    @Override
    public void appendFields(StringBuffer pBuffer, int pIndentLevel) {
        String indent = indent(pIndentLevel);
        String indent2 = indent(pIndentLevel + 1);
        String sep = lineSeparator();
        pBuffer.append("message MBSecondCategory {").append(sep);
        pBuffer.append(indent2).append("String name = ").append(getName()).append(sep);
        List field2 = getAchievements();
        pBuffer.append(indent2).append("List<MBAchievement> achievements = ");
        // A null list prints as null on the header line; an empty list prints an opening and a
        // closing brace with nothing between them.
        if (field2 != null) {
            pBuffer.append('{').append(sep);
            String indentItem = indent(pIndentLevel + 2);
            int i = 0;
            // Entries are numbered from zero in list order, so two achievements appear as <0> =
            // and <1> = , each followed by its nested block or null.
            for (MBAchievement entry : (List<MBAchievement>) field2) {
                pBuffer.append(indentItem).append('<').append(i).append("> = ");
                i++;
                if (entry == null) {
                    pBuffer.append("null").append(sep);
                } else {
                    entry.appendFields(pBuffer, pIndentLevel + 2);
                }
            }
            pBuffer.append(indent2).append('}').append(sep).append(sep);
        } else {
            pBuffer.append("null").append(sep);
        }
        pBuffer.append(indent).append('}').append(sep).append(sep);
    }

    /** Throws the given exception unchanged, even a checked one that this method's caller does not declare. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

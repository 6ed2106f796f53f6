/*
 * Groups a name with a list of SecondCategory messages. writeFields packs the name then the list
 * and readFields unpacks them in that order; copyFrom builds a new list whose elements are
 * separate SecondCategory objects, and appendFields prints each element with its index. tag and
 * opName mark the field and operation in progress so wrapped errors point at them.
 */
package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.io.DataInput;
import java.io.DataOutput;
import java.util.ArrayList;
import java.util.List;

public class TopCategory extends com.quararex.mobi.foundation.messagebuffer.AbstractMessage {

    public String name = null;

    /**
     * Null until readFields or copyFrom assigns it; getSecondCategories returns this list itself,
     * not a copy.
     */
    public List<SecondCategory> secondCategories = null;

    public StringBuffer typeName = null;

    // Name of the field currently being processed
    public String tag = null;

    // Name of the operation currently being performed
    public String opName = "init";

    public TopCategory() {
        typeName = new StringBuffer("MBTopCategory");
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<SecondCategory> getSecondCategories() {
        return secondCategories;
    }

    @Override
    public StringBuffer getPath() {
        return typeName;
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
        return opName;
    }

    public void setOpName(String opName) {
        this.opName = opName;
    }

    @Override
    public void writeFields(DataOutput output) {
        setOpName("pack");
        try {
            setTag("name");
            writeString(output, name);
            setTag("secondCategories");
            // The list follows the name on the wire; readFields reads them in the same order, so
            // the two methods must change together.
            writeList(output, secondCategories);
        } catch (Exception e) {
            // MessageProcessException from a nested element passes through unwrapped; other
            // exceptions are wrapped with this message.
            if (e instanceof MessageProcessException) {
                throw sneakyThrow(e);
            }
            throw sneakyThrow(new MessageProcessException(this, e.getMessage(), e));
        }
    }

    @Override
    public void readFields(DataInput input) {
        setOpName("unpack");
        try {
            setTag("name");
            setName(readString(input));
            setTag("secondCategories");
            // Replaces whatever list was held before with the one just read.
            secondCategories = readList(input, SecondCategory.class);
        } catch (Exception e) {
            if (e instanceof MessageProcessException) {
                throw sneakyThrow(e);
            }
            throw sneakyThrow(new MessageProcessException(this, e.getMessage(), e));
        }
    }

    @Override
    public void cleanup() {
    }

    public void copyFrom(TopCategory fromValue)
            throws MessageProcessException {
        setOpName("copy");
        try {
            setTag("name");
            setName(fromValue.getName());
            setTag("secondCategories");
            // When the source list is null this block is skipped, so this object's list is left as
            // it was rather than set to null.
            if (fromValue.getSecondCategories() != null) {
                // The new list is assigned before the loop fills it, so if an element copy fails
                // this object keeps the partly filled list and the error is wrapped with tag
                // "secondCategories".
                secondCategories = new ArrayList<SecondCategory>();
                for (SecondCategory value : fromValue
                        .getSecondCategories()) {
                    // Each element is copied through SecondCategory.copyFrom into an object
                    // obtained from newInstance(SecondCategory.class), rather than being shared by
                    // reference.
                    SecondCategory toValue = (SecondCategory) newInstance(SecondCategory.class);
                    toValue.copyFrom(value);
                    secondCategories.add(toValue);
                }
            }
        } catch (Exception e) {
            // Every exception is wrapped here, including one raised by an element's copyFrom.
            throw new MessageProcessException(this, e.getMessage(), e);
        }
    }

    @Override
    public void appendFields(StringBuffer sb, int indentLevel) {
        final String endentStr = indent(indentLevel);

        final String endentLevel2Str = indent(indentLevel + 1);

        final String newline = lineSeparator();

        sb.append("message MBTopCategory {").append(newline);

        sb.append(endentLevel2Str).append("String name = ")
        .append(this.getName()).append(newline);

        {
            List<SecondCategory> list = this.getSecondCategories();
            sb.append(endentLevel2Str).append(
            "List<MBSecondCategory> secondCategories = ");
            if (list == null) {
                sb.append("null").append(newline);
            } else {
                sb.append('{').append(newline);
                final String endentLevel4Str = indent(indentLevel + 2);
                int listidx = 0;
                // For two elements the lines start "<0> = " and "<1> = ", each followed on the
                // same line by the element's header, with its fields at indent(indentLevel + 3).
                for (SecondCategory obj : list) {
                    sb.append(endentLevel4Str).append('<').append(listidx++)
                    .append("> = ");
                    if (obj == null) {
                        sb.append("null").append(newline);
                    } else {
                        obj.appendFields(sb, indentLevel + 2);
                    }
                }
                sb.append(endentLevel2Str).append('}').append(newline)
                .append(newline);
            }
        }

        sb.append(endentStr).append('}').append(newline).append(newline);
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast lets the original throwable escape unchanged.
        throw (T) thrown;
    }

}

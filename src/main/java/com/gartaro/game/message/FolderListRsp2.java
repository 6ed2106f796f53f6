/*
 * Carries a long mountId and a list of Folder elements, and serializes them in that order.
 * writeFields writes mountId and then folders, and readFields reads them back in the same
 * sequence. Both methods first set the operation and then the field name before each step. When
 * something fails, the MessageProcessException carries this message and can name the field.
 * appendFields prints the same data as indented text, and each Folder prints itself one level
 * deeper.
 */
package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.io.DataInput;
import java.io.DataOutput;
import java.util.Iterator;
import java.util.List;

public class FolderListRsp2 extends com.quararex.mobi.foundation.messagebuffer.AbstractMessage {
    /**
     * Because this is a long, it is written with writeLong(out, mountId), and unpack pairs it with
     * readLong(in). If the type changes, both sides must change together.
     */
    public long mountId = 0L;

    /**
     * Holds Folder elements once readFields has run; appendFields casts each element to Folder. No
     * setter exists, so the field is assigned directly.
     */
    public List folders = null;

    public StringBuffer messageName = null;

    public String fieldName = null;

    public String operation = "init";

    public FolderListRsp2() {
        // Fixed name returned by getPath; the dump header prints the same text literally, so a
        // rename has to change both.
        messageName = new StringBuffer("MBRsp5004");
    }

    public long getMountId() {
        return mountId;
    }

    public void setMountId(long mountId) {
        this.mountId = mountId;
    }

    public List getFolders() {
        return folders;
    }

    @Override
    public StringBuffer getPath() {
        return messageName;
    }

    @Override
    public String getDomain() {
        return fieldName;
    }

    public void setFieldName(String fieldName) {
        this.fieldName = fieldName;
    }

    @Override
    public String getHandler() {
        return operation;
    }

    public void setOperation(String operation) {
        this.operation = operation;
    }

    // Writes the fields in wire order.
    @Override
    public void writeFields(DataOutput out) {
        setOperation("pack");
        try {
            setFieldName("mountId");
            writeLong(out, mountId);
            setFieldName("folders");
            // The list is written after mountId, and readFields must read it in that same
            // position, or the list read would start inside the long.
            writeList(out, folders);
        }
        catch (MessageProcessException e) {
            throw e;
        }
        catch (Exception e) {
            throw new MessageProcessException(this, e.getMessage(), e);
        }
    }

    // Reads the fields in wire order.
    @Override
    public void readFields(DataInput in) {
        setOperation("unpack");
        try {
            setFieldName("mountId");
            setMountId(readLong(in));
            setFieldName("folders");
            // Folder.class is the element type passed to readList; the cast in appendFields
            // depends on it.
            folders = readList(in, Folder.class);
        }
        catch (MessageProcessException e) {
            throw e;
        }
        catch (Exception e) {
            throw new MessageProcessException(this, e.getMessage(), e);
        }
    }

    @Override
    public void cleanup() {
    }

    // Appends a readable dump of the message.
    @Override
    public void appendFields(StringBuffer sb, int indent) {
        String prefix = indent(indent);
        String fieldPrefix = indent(indent + 1);
        String lineSeparator = lineSeparator();
        sb.append("message MBRsp5004 {").append(lineSeparator);
        sb.append(fieldPrefix).append("long mountId = ").append(getMountId()).append(lineSeparator);
        List list0 = getFolders();
        sb.append(fieldPrefix).append("List<MBFolder> folders = ");
        if (list0 != null) {
            sb.append('{').append(lineSeparator);
            // Switches to the element indent while the list is printed. With indent 1, element
            // labels use indent(3) and each Folder dumps at indent 3.
            fieldPrefix = indent(indent + 2);
            int listIndex = 0;
            for (Iterator iter = list0.iterator(); iter.hasNext(); ++listIndex) {
                Folder value = (Folder)iter.next();
                sb.append(fieldPrefix).append('<').append(listIndex).append("> = ");
                if (value == null) {
                    sb.append("null").append(lineSeparator);
                    // A null element prints "null" and the loop moves on, but the index still
                    // counts it, so later elements keep their list positions.
                    continue;
                }
                value.appendFields(sb, indent + 2);
            }
            // Restores the field indent so the closing brace lines up with the "folders" label.
            fieldPrefix = indent(indent + 1);
            sb.append(fieldPrefix).append('}').append(lineSeparator);
            sb.append(lineSeparator);
        }
        else {
            sb.append("null").append(lineSeparator);
        }
        sb.append(prefix).append('}').append(lineSeparator);
        sb.append(lineSeparator);
    }
}

/*
 * Packs, unpacks and prints a long roleId and a String name, in that order, through the inherited
 * writeLong, writeString, readLong and readString helpers. tag and opName are updated before each
 * step so a wrapped MessageProcessException is created while they name the field and operation
 * that failed.
 */
package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.io.DataInput;
import java.io.DataOutput;

public class TopNpc extends com.quararex.mobi.foundation.messagebuffer.AbstractMessage {

    public long roleId = 0;

    public String name = null;

    /**
     * Created once in the constructor; getPath returns this same buffer each call.
     */
    public StringBuffer typeName = null;

    // Name of the field currently being processed
    public String tag = null;

    // Name of the operation currently being performed
    public String opName = "init";

    public TopNpc() {
        typeName = new StringBuffer("MBTopNpc");
    }

    public long getRoleId() {
        return roleId;
    }

    public void setRoleId(long roleId) {
        this.roleId = roleId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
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
            setTag("roleId");
            // roleId must come first on both sides: readFields reads a long and then a string, so
            // reordering one method alone would misread both fields.
            writeLong(output, roleId);
            setTag("name");
            writeString(output, name);
        } catch (Exception e) {
            // Passes an existing MessageProcessException through; anything else is wrapped with
            // this message.
            if (e instanceof MessageProcessException) {
                throw sneakyThrow(e);
            }
            throw sneakyThrow(new MessageProcessException(this, e.getMessage(), e));
        }
    }

    @Override
    public void readFields(DataInput input) {
        // opName stays "unpack" after this call and tag stays on the last field attempted.
        setOpName("unpack");
        try {
            setTag("roleId");
            setRoleId(readLong(input));
            setTag("name");
            setName(readString(input));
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

    @Override
    public void appendFields(StringBuffer sb, int indentLevel) {
        final String endentStr = indent(indentLevel);

        final String endentLevel2Str = indent(indentLevel + 1);

        final String newline = lineSeparator();

        // No indent before the header, since the caller may already have written a prefix on this
        // line.
        sb.append("message MBTopNpc {").append(newline);

        sb.append(endentLevel2Str).append("long roleId = ")
        .append(this.getRoleId()).append(newline);
        sb.append(endentLevel2Str).append("String name = ")
        .append(this.getName()).append(newline);

        sb.append(endentStr).append('}').append(newline).append(newline);
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast rethrows the throwable as is.
        throw (T) thrown;
    }

}

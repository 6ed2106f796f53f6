/*
 * Wraps a single RoleBase as a push message under the header "MBPush1212". writeFields and
 * readFields move it as a nested message through writeMessage and readMessage. The tag "roleBase"
 * and the current stage are recorded first, so a wrapped failure names the field. appendFields
 * prints the nested RoleBase one level deeper, or "null" if none is held.
 */
package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.io.DataInput;
import java.io.DataOutput;

public class PushRoleBase extends com.quararex.mobi.foundation.messagebuffer.AbstractMessage {

    public StringBuffer header;
    public String tag;
    public String stage;
    /**
     * Remains null until readFields decodes one or a caller sets the public field directly.
     */
    public RoleBase roleBase;

    public PushRoleBase() {
        this.roleBase = null;
        this.header = null;
        this.tag = null;
        this.stage = "init";
        this.header = new StringBuffer("MBPush1212");
    }

    public RoleBase getRoleBase() {
        return this.roleBase;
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
            setTag("roleBase");
            // This is the only field, so the wire form of this message is just the nested RoleBase
            // as written by writeMessage.
            writeMessage(dataoutput, this.roleBase);

        } catch (MessageProcessException messageprocessexception) {
            throw messageprocessexception;

        } catch (Exception exception) {
            throw new MessageProcessException(this, exception.getMessage(), exception);
        }
    }

    // Reads the fields in wire order
    @Override
    public void readFields(DataInput datainput) throws MessageProcessException {
        setStage("unpack");
        try {
            setTag("roleBase");
            // The cast and the class argument must name the same type. readFields depends on
            // readMessage building that type.
            this.roleBase = (RoleBase) readMessage(datainput, RoleBase.class);

        } catch (MessageProcessException messageprocessexception) {
            throw messageprocessexception;

        } catch (Exception exception) {
            // Wraps any other exception with this message, leaving stage "unpack" and tag
            // "roleBase" set for the report.
            throw new MessageProcessException(this, exception.getMessage(), exception);
        }
    }

    // Appends a readable dump of the message
    @Override
    public void appendFields(StringBuffer stringbuffer, int i) {
        String indent = indent(i);
        String fieldIndent = indent(i + 1);
        String newLine = lineSeparator();
        stringbuffer.append("message MBPush1212").append(" {").append(newLine);
        RoleBase mbrolebase = getRoleBase();
        // The label text is used only in the dump and plays no part in encoding.
        stringbuffer.append(fieldIndent).append("MBRoleBase roleBase = ");
        if (mbrolebase == null) {
            stringbuffer.append("null").append(newLine);
        } else {
            // Passes level i + 1 so the nested dump lines up under this message's field lines
            // rather than its outer brace.
            mbrolebase.appendFields(stringbuffer, i + 1);
        }
        stringbuffer.append(indent).append('}').append(newLine).append(newLine);
    }
}

/*
 * Carries one role's status as a long id followed by a single byte, in the same layout as
 * RoleStatusPush1207 but under the path MBPush1208. writeFields and readFields handle the two
 * values in that order through AbstractMessage's helpers. As they go, they store the field name
 * and direction in name and label for getDomain and getHandler, wrap any failure that is not
 * already a MessageProcessException, and rethrow it unchanged through sneakyThrow0. appendFields
 * prints the values as indented text.
 */
package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.AbstractMessage;
import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.io.DataInput;
import java.io.DataOutput;

/**
 * 人物状态
 */
public class RoleStatusPush1208 extends AbstractMessage {
    public long roleId = 0L;

    /**
     * Stored and sent as a byte; the code neither checks nor limits its value.
     */
    public byte status = 0;

    public StringBuffer messageName = null;

    public String name = null;

    /**
     * Stays "init" until the first pack or unpack, then reports whichever direction ran last.
     */
    public String label = "init";

    public RoleStatusPush1208() {
        this.messageName = new StringBuffer("MBPush1208");
    }

    public long getRoleId() {
        return this.roleId;
    }

    public void setRoleId(long roleId) {
        this.roleId = roleId;
    }

    public byte getStatus() {
        return this.status;
    }

    public void setStatus(byte status) {
        this.status = status;
    }

    @Override
    public StringBuffer getPath() {
        return this.messageName;
    }

    @Override
    public String getDomain() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String getHandler() {
        return this.label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    /**
     * The order is roleId, then status, matching readFields; the two must change together.
     */
    @Override
    public void writeFields(DataOutput output) {
        try {
            setLabel("pack");
            try {
                setName("roleId");
                writeLong(output, this.roleId);
            } catch (MessageProcessException me) {
                throw me;
            } catch (Exception e) {
                throw new MessageProcessException(this, e.getMessage(), e);
            }
            try {
                setName("status");
                writeByte(output, this.status);
            } catch (MessageProcessException me) {
                throw me;
            } catch (Exception e) {
                throw new MessageProcessException(this, e.getMessage(), e);
            }
        } catch (Throwable throwable) {
            sneakyThrow0(throwable);
        }
    }

    /**
     * A failure while reading status leaves roleId already updated from the stream.
     */
    @Override
    public void readFields(DataInput input) {
        try {
            setLabel("unpack");
            try {
                setName("roleId");
                setRoleId(readLong(input));
            } catch (MessageProcessException me) {
                throw me;
            } catch (Exception e) {
                throw new MessageProcessException(this, e.getMessage(), e);
            }
            try {
                setName("status");
                setStatus(readByte(input));
            } catch (MessageProcessException me) {
                throw me;
            } catch (Exception e) {
                throw new MessageProcessException(this, e.getMessage(), e);
            }
        } catch (Throwable throwable) {
            sneakyThrow0(throwable);
        }
    }

    @Override
    public void cleanup() {}

    @Override
    public void appendFields(StringBuffer buffer, int indent) {
        String indentSpace = indent(indent);
        indent++;
        String indentSpace1 = indent(indent);
        String newLine = lineSeparator();
        buffer.append("message MBPush1208 {").append(newLine);
        buffer.append(indentSpace1).append("long roleId = ").append(getRoleId()).append(newLine);
        // StringBuffer.append widens the byte to int, so a status of -1 prints as -1.
        buffer.append(indentSpace1).append("byte status = ").append(getStatus()).append(newLine);
        buffer.append(indentSpace).append('}').append(newLine).append(newLine);
    }

    /**
     * t is thrown as it is; because the cast is erased and T is inferred as unchecked, neither
     * pack nor unpack declares a throws clause.
     */
    private static <T extends Throwable> void sneakyThrow0(Throwable t) throws T {
        throw (T)t;
    }
}

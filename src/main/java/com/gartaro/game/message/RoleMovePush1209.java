/*
 * Carries a role's movement update: its id, current HP and MP, an x and y position as shorts, and
 * a status short. writeFields sends these six values in that order through AbstractMessage's typed
 * helpers, and readFields takes them back in the same order into the setters, so the two must
 * change together. Before each value, both methods record the field name in name and the direction
 * in label, which getDomain and getHandler report while a failure is being wrapped in
 * MessageProcessException. appendFields prints the values as indented text.
 */
package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.AbstractMessage;
import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.io.DataInput;
import java.io.DataOutput;

/**
 * 人物移动
 */
public class RoleMovePush1209 extends AbstractMessage {
    public long roleId = 0L;

    public int hp = 0;

    public int mp = 0;

    /**
     * Held as a short, so a position is limited to the range -32768 to 32767; a wider value has to
     * be narrowed before it is passed to setX.
     */
    public short x = 0;

    public short y = 0;

    public short status = 0;

    public StringBuffer messageName = null;

    /**
     * Last field name recorded by setName: "status" after a complete pack or unpack, and null
     * before either has run.
     */
    public String name = null;

    public String label = "init";

    public RoleMovePush1209() {
        this.messageName = new StringBuffer("MBPush1209");
    }

    public long getRoleId() {
        return this.roleId;
    }

    public void setRoleId(long roleId) {
        this.roleId = roleId;
    }

    public int getHp() {
        return this.hp;
    }

    public void setHp(int hp) {
        this.hp = hp;
    }

    public int getMp() {
        return this.mp;
    }

    public void setMp(int mp) {
        this.mp = mp;
    }

    public short getX() {
        return this.x;
    }

    public void setX(short x) {
        this.x = x;
    }

    public short getY() {
        return this.y;
    }

    public void setY(short y) {
        this.y = y;
    }

    public short getStatus() {
        return this.status;
    }

    public void setStatus(short status) {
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
     * Writes roleId, hp, mp, x, y and status in that order; readFields depends on this exact
     * sequence.
     */
    @Override
    public void writeFields(DataOutput output) {
        try {
            setLabel("pack");
            try {
                // Setting the name first means a failing write is reported against this field
                // through getDomain.
                setName("roleId");
                writeLong(output, this.roleId);
            } catch (MessageProcessException me) {
                // A MessageProcessException is passed on as it is; any other exception is wrapped
                // with this message, its text and the original as the cause.
                throw me;
            } catch (Exception e) {
                throw new MessageProcessException(this, e.getMessage(), e);
            }
            try {
                setName("hp");
                writeInt(output, this.hp);
            } catch (MessageProcessException me) {
                throw me;
            } catch (Exception e) {
                throw new MessageProcessException(this, e.getMessage(), e);
            }
            try {
                setName("mp");
                writeInt(output, this.mp);
            } catch (MessageProcessException me) {
                throw me;
            } catch (Exception e) {
                throw new MessageProcessException(this, e.getMessage(), e);
            }
            try {
                setName("x");
                writeShort(output, this.x);
            } catch (MessageProcessException me) {
                throw me;
            } catch (Exception e) {
                throw new MessageProcessException(this, e.getMessage(), e);
            }
            try {
                setName("y");
                writeShort(output, this.y);
            } catch (MessageProcessException me) {
                throw me;
            } catch (Exception e) {
                throw new MessageProcessException(this, e.getMessage(), e);
            }
            try {
                setName("status");
                writeShort(output, this.status);
            } catch (MessageProcessException me) {
                throw me;
            } catch (Exception e) {
                throw new MessageProcessException(this, e.getMessage(), e);
            }
        } catch (Throwable throwable) {
            // Every throwable is rethrown unchanged through sneakyThrow0, so checked exceptions
            // escape without a throws clause.
            sneakyThrow0(throwable);
        }
    }

    /**
     * Reads the six values in write order; a failure partway through leaves the earlier fields
     * updated and the later ones unchanged.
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
                setName("hp");
                setHp(readInt(input));
            } catch (MessageProcessException me) {
                throw me;
            } catch (Exception e) {
                throw new MessageProcessException(this, e.getMessage(), e);
            }
            try {
                setName("mp");
                setMp(readInt(input));
            } catch (MessageProcessException me) {
                throw me;
            } catch (Exception e) {
                throw new MessageProcessException(this, e.getMessage(), e);
            }
            try {
                setName("x");
                setX(readShort(input));
            } catch (MessageProcessException me) {
                throw me;
            } catch (Exception e) {
                throw new MessageProcessException(this, e.getMessage(), e);
            }
            try {
                setName("y");
                setY(readShort(input));
            } catch (MessageProcessException me) {
                throw me;
            } catch (Exception e) {
                throw new MessageProcessException(this, e.getMessage(), e);
            }
            try {
                setName("status");
                setStatus(readShort(input));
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
     * Does nothing; this message holds only primitive fields plus its path buffer and name
     * strings.
     */
    @Override
    public void cleanup() {}

    /**
     * Fields print one indent level deeper than the closing brace, and the header has no prefix,
     * so nested output continues the parent's line.
     */
    @Override
    public void appendFields(StringBuffer buffer, int indent) {
        String indentSpace = indent(indent);
        indent++;
        String indentSpace1 = indent(indent);
        String newLine = lineSeparator();
        buffer.append("message MBPush1209 {").append(newLine);
        buffer.append(indentSpace1).append("long roleId = ").append(getRoleId()).append(newLine);
        buffer.append(indentSpace1).append("int hp = ").append(getHp()).append(newLine);
        buffer.append(indentSpace1).append("int mp = ").append(getMp()).append(newLine);
        // The short widens to int for StringBuffer.append, so an x of -5 prints as -5.
        buffer.append(indentSpace1).append("short x = ").append(getX()).append(newLine);
        buffer.append(indentSpace1).append("short y = ").append(getY()).append(newLine);
        buffer.append(indentSpace1).append("short status = ").append(getStatus()).append(newLine);
        // Ends with the brace and two line separators, which leaves a blank line after the block.
        buffer.append(indentSpace).append('}').append(newLine).append(newLine);
    }

    /**
     * Generic rethrow: the erased cast checks nothing, so t is thrown unchanged and no throws
     * clause is needed.
     */
    private static <T extends Throwable> void sneakyThrow0(Throwable t) throws T {
        throw (T)t;
    }
}

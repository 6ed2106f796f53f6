/*
 * Carries the replacement of one role by another: old and new role ids, a facing byte, an owner
 * id, a nested ActiveRoleMessage, and an x and y position. writeFields and readFields move these
 * seven values through AbstractMessage's typed helpers in one shared order, with activeRole
 * between ownerId and x, so any change must be made to both. Each step records the field name in
 * name and the direction in label for getDomain and getHandler. Failures are wrapped in
 * MessageProcessException unless they are already of that type. appendFields prints the values,
 * including the nested message, as indented text.
 */
package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.AbstractMessage;
import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.io.DataInput;
import java.io.DataOutput;

/**
 * 地图上替换人物
 */
public class RoleSwitchPush1205 extends AbstractMessage {
    public long oldRoleId = 0L;

    public long newRoleId = 0L;

    /**
     * A single byte; the code places no range on it.
     */
    public byte face = 0;

    public long ownerId = 0L;

    /**
     * No setter; it is assigned by readFields or through the public field, and is null otherwise.
     */
    public ActiveRoleMessage activeRole = null;

    public short x = 0;

    public short y = 0;

    public StringBuffer messageName = null;

    /**
     * Field in progress; it is left at "y" after a complete pack or unpack.
     */
    public String name = null;

    public String label = "init";

    public RoleSwitchPush1205() {
        this.messageName = new StringBuffer("MBPush1205");
    }

    public long getOldRoleId() {
        return this.oldRoleId;
    }

    public void setOldRoleId(long oldRoleId) {
        this.oldRoleId = oldRoleId;
    }

    public long getNewRoleId() {
        return this.newRoleId;
    }

    public void setNewRoleId(long newRoleId) {
        this.newRoleId = newRoleId;
    }

    public byte getFace() {
        return this.face;
    }

    public void setFace(byte face) {
        this.face = face;
    }

    public long getOwnerId() {
        return this.ownerId;
    }

    public void setOwnerId(long ownerId) {
        this.ownerId = ownerId;
    }

    public ActiveRoleMessage getActiveRole() {
        return this.activeRole;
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
     * Writes oldRoleId, newRoleId, face, ownerId, activeRole, x and y in that order; readFields
     * must read the same sequence.
     */
    @Override
    public void writeFields(DataOutput output) {
        try {
            setLabel("pack");
            try {
                setName("oldRoleId");
                writeLong(output, this.oldRoleId);
            } catch (MessageProcessException me) {
                throw me;
            } catch (Exception e) {
                throw new MessageProcessException(this, e.getMessage(), e);
            }
            try {
                setName("newRoleId");
                writeLong(output, this.newRoleId);
            } catch (MessageProcessException me) {
                throw me;
            } catch (Exception e) {
                throw new MessageProcessException(this, e.getMessage(), e);
            }
            try {
                setName("face");
                writeByte(output, this.face);
            } catch (MessageProcessException me) {
                throw me;
            } catch (Exception e) {
                throw new MessageProcessException(this, e.getMessage(), e);
            }
            try {
                setName("ownerId");
                writeLong(output, this.ownerId);
            } catch (MessageProcessException me) {
                throw me;
            } catch (Exception e) {
                throw new MessageProcessException(this, e.getMessage(), e);
            }
            try {
                setName("activeRole");
                // Whatever writeMessage emits for the nested role sits between ownerId and x, so
                // the position fields follow it in the stream.
                writeMessage(output, this.activeRole);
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
        } catch (Throwable throwable) {
            // Throwables leave unchanged through sneakyThrow0, which needs no throws clause.
            sneakyThrow0(throwable);
        }
    }

    /**
     * Reads back in write order. If a step fails, the earlier fields are already replaced and the
     * later ones keep their old values.
     */
    @Override
    public void readFields(DataInput input) {
        try {
            setLabel("unpack");
            try {
                setName("oldRoleId");
                setOldRoleId(readLong(input));
            } catch (MessageProcessException me) {
                throw me;
            } catch (Exception e) {
                throw new MessageProcessException(this, e.getMessage(), e);
            }
            try {
                setName("newRoleId");
                setNewRoleId(readLong(input));
            } catch (MessageProcessException me) {
                throw me;
            } catch (Exception e) {
                throw new MessageProcessException(this, e.getMessage(), e);
            }
            try {
                setName("face");
                setFace(readByte(input));
            } catch (MessageProcessException me) {
                throw me;
            } catch (Exception e) {
                throw new MessageProcessException(this, e.getMessage(), e);
            }
            try {
                setName("ownerId");
                setOwnerId(readLong(input));
            } catch (MessageProcessException me) {
                throw me;
            } catch (Exception e) {
                throw new MessageProcessException(this, e.getMessage(), e);
            }
            try {
                setName("activeRole");
                // readMessage is given ActiveRoleMessage.class and its result is cast; any other
                // runtime type raises ClassCastException, which is wrapped below.
                this.activeRole = (ActiveRoleMessage)readMessage(input, ActiveRoleMessage.class);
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
        } catch (Throwable throwable) {
            sneakyThrow0(throwable);
        }
    }

    /**
     * Does nothing; activeRole is not cleaned up from here.
     */
    @Override
    public void cleanup() {}

    /**
     * With indent 0, field lines go at level 1 and the closing brace at level 0; the header gets
     * no prefix.
     */
    @Override
    public void appendFields(StringBuffer buffer, int indent) {
        String indentSpace = indent(indent);
        indent++;
        String indentSpace1 = indent(indent);
        String newLine = lineSeparator();
        buffer.append("message MBPush1205 {").append(newLine);
        buffer.append(indentSpace1).append("long oldRoleId = ").append(getOldRoleId()).append(newLine);
        buffer.append(indentSpace1).append("long newRoleId = ").append(getNewRoleId()).append(newLine);
        buffer.append(indentSpace1).append("byte face = ").append(getFace()).append(newLine);
        buffer.append(indentSpace1).append("long ownerId = ").append(getOwnerId()).append(newLine);
        ActiveRoleMessage message = getActiveRole();
        // If activeRole is present, its own appendFields continues on this line at the incremented
        // indent; if not, the word null ends the line.
        buffer.append(indentSpace1).append("MBActiveRole activeRole = ");
        if (message == null) {
            buffer.append("null").append(newLine);
        } else {
            message.appendFields(buffer, indent);
        }
        buffer.append(indentSpace1).append("short x = ").append(getX()).append(newLine);
        buffer.append(indentSpace1).append("short y = ").append(getY()).append(newLine);
        // The brace plus two line separators leaves a blank line after the block.
        buffer.append(indentSpace).append('}').append(newLine).append(newLine);
    }

    /**
     * Erased generic cast: t is rethrown unchanged and the compiler asks for no throws clause.
     */
    private static <T extends Throwable> void sneakyThrow0(Throwable t) throws T {
        throw (T)t;
    }
}

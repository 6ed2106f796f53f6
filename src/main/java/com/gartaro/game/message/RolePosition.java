/*
 * Holds a long roleId and two shorts, x and y, under the type name MBRolePosition. writeFields and
 * readFields move them in the order roleId, x, y, and copyFrom copies them from another instance.
 * appendFields prints them as an indented text block. handler and domain keep the stage and the
 * field last reached, set before each step.
 */
package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.io.DataInput;
import java.io.DataOutput;

public class RolePosition extends com.quararex.mobi.foundation.messagebuffer.AbstractMessage {
    public long roleId;
    /**
     * x and y range from -32768 to 32767. A caller holding an int such as 40000 must cast it
     * before setX, and the cast yields -25536.
     */
    public short x;
    public short y;
    public StringBuffer typeBuffer;
    public String domain;
    public String handler;
    public RolePosition() {
        this.roleId = 0L;
        this.x = 0;
        this.y = 0;
        this.typeBuffer = null;
        this.domain = null;
        this.handler = "init";
        // This overwrites the null assigned above, so getPath() always returns this buffer.
        this.typeBuffer = new StringBuffer("MBRolePosition");
    }

    public long getRoleId() {
        return this.roleId;
    }

    public void setRoleId(long roleId) {
        this.roleId = roleId;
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
        return this.typeBuffer;
    }

    @Override
    public String getDomain() {
        return this.domain;
    }

    public void setLabel(String label) {
        this.domain = label;
    }

    @Override
    public String getHandler() {
        return this.handler;
    }

    public void setStage(String stage) {
        this.handler = stage;
    }

    @Override
    public void writeFields(DataOutput output) {
        this.setStage("pack");

        try {
            this.setLabel("roleId");
            // readFields reads roleId, x and y in this same order with matching helpers, so the
            // two methods must change together.
            this.writeLong(output, this.roleId);
            this.setLabel("x");
            this.writeShort(output, this.x);
            this.setLabel("y");
            this.writeShort(output, this.y);
        } catch (MessageProcessException e) {
            // A MessageProcessException passes through as it is. sneakyThrow never returns.
            throw sneakyThrow(e);
        } catch (Exception e) {
            // Other exceptions are wrapped with this message and the cause, and domain still names
            // the failed field.
            throw sneakyThrow(new MessageProcessException(this, e.getMessage(), e));
        }
    }

    @Override
    public void readFields(DataInput input) {
        this.setStage("unpack");

        try {
            this.setLabel("roleId");
            this.setRoleId(this.readLong(input));
            this.setLabel("x");
            // If reading y fails, roleId and x already hold new values while y keeps its old one.
            this.setX(this.readShort(input));
            this.setLabel("y");
            this.setY(this.readShort(input));
        } catch (MessageProcessException e) {
            throw sneakyThrow(e);
        } catch (Exception e) {
            throw sneakyThrow(new MessageProcessException(this, e.getMessage(), e));
        }
    }

    @Override
    public void cleanup() {
    }

    /**
     * Copies roleId, x and y from other; typeBuffer is not copied. A null other fails at the first
     * getter with NullPointerException, which is wrapped while domain reads "roleId".
     */
    public void copyFrom(RolePosition other) throws MessageProcessException {
        this.setStage("copy");

        try {
            this.setLabel("roleId");
            this.setRoleId(other.getRoleId());
            this.setLabel("x");
            this.setX(other.getX());
            this.setLabel("y");
            this.setY(other.getY());
        } catch (Exception e) {
            throw new MessageProcessException(this, e.getMessage(), e);
        }
    }

    @Override
    public void appendFields(StringBuffer buffer, int depth) {
        // The header has no indent because a parent writes it first. Fields use depth + 1, and
        // shorts print as signed decimals, such as -5.
        String outerIndent = indent(depth);
        String innerIndent = indent(depth + 1);
        String newline = lineSeparator();
        buffer.append("message MBRolePosition {").append(newline);
        buffer.append(innerIndent).append("long roleId = ").append(this.getRoleId()).append(newline);
        buffer.append(innerIndent).append("short x = ").append(this.getX()).append(newline);
        buffer.append(innerIndent).append("short y = ").append(this.getY()).append(newline);
        buffer.append(outerIndent).append('}').append(newline).append(newline);
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at each call, and the erased cast rethrows the
        // original object.
        throw (T) thrown;
    }
}

/*
 * Holds a short index, an int, two bytes and a name under the type name MBRoleMessage. writeFields
 * and readFields move these five fields through the inherited helpers in one fixed order, and
 * copyFrom copies them from another instance. appendFields prints them as an indented text block.
 * handler records whether the last operation was pack, unpack or copy, and domain records the
 * field it reached.
 */
package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.io.DataInput;
import java.io.DataOutput;

public class RoleMessage extends com.quararex.mobi.foundation.messagebuffer.AbstractMessage {
    /**
     * index is a short, so it ranges from -32768 to 32767. An int such as 40000 must be cast
     * before it is passed to setIndex, and the cast wraps it to -25536.
     */
    public short index;
    public int mount;
    public byte profession;
    public byte gender;
    public String name;
    public StringBuffer typeBuffer;
    public String domain;
    public String handler;

    public RoleMessage() {
        this.index = 0;
        this.mount = 0;
        this.profession = 0;
        this.gender = 0;
        this.name = null;
        this.typeBuffer = null;
        this.domain = null;
        this.handler = "init";
        // This replaces the null set just above, so getPath() never returns null.
        this.typeBuffer = new StringBuffer("MBRoleMessage");
    }

    public short getIndex() {
        return this.index;
    }

    public void setIndex(short index) {
        this.index = index;
    }

    public int getMount() {
        return this.mount;
    }

    public void setMount(int mount) {
        this.mount = mount;
    }

    public byte getProfession() {
        return this.profession;
    }

    public void setProfession(byte profession) {
        this.profession = profession;
    }

    public byte getGender() {
        return this.gender;
    }

    public void setGender(byte gender) {
        this.gender = gender;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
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
        // The stage is stored before the try, so it reads "pack" even if index fails.
        this.setStage("pack");

        try {
            this.setLabel("index");
            // index is a short and goes through writeShort here and through readShort on unpack, the same pairing
            // RolePosition uses for x and y. Both sides must change together.
            this.writeShort(output, this.index);
            this.setLabel("mount");
            // After index come mount, profession, gender and name. readFields reads the same five
            // fields in the same order.
            this.writeInt(output, this.mount);
            this.setLabel("profession");
            this.writeByte(output, this.profession);
            this.setLabel("gender");
            this.writeByte(output, this.gender);
            this.setLabel("name");
            this.writeString(output, this.name);
        } catch (MessageProcessException e) {
            // A MessageProcessException from a helper passes through unchanged. sneakyThrow never
            // returns, so the throw only ends the branch for the compiler.
            throw sneakyThrow(e);
        } catch (Exception e) {
            // Any other exception is wrapped with this message and its cause, while domain keeps
            // the name of the failed field.
            throw sneakyThrow(new MessageProcessException(this, e.getMessage(), e));
        }
    }

    @Override
    public void readFields(DataInput input) {
        this.setStage("unpack");

        try {
            this.setLabel("index");
            // Each value is set as soon as it is read. If reading name fails, index, mount,
            // profession and gender already hold new values, while name keeps its old one.
            this.setIndex(this.readShort(input));
            this.setLabel("mount");
            this.setMount(this.readInt(input));
            this.setLabel("profession");
            this.setProfession(this.readByte(input));
            this.setLabel("gender");
            this.setGender(this.readByte(input));
            this.setLabel("name");
            this.setName(this.readString(input));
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
     * Copies the five data fields from other; typeBuffer is not copied. If other is null, the
     * first getter throws NullPointerException, which is wrapped while domain still reads "index".
     */
    public void copyFrom(RoleMessage other) throws MessageProcessException {
        this.setStage("copy");

        try {
            this.setLabel("index");
            this.setIndex(other.getIndex());
            this.setLabel("mount");
            this.setMount(other.getMount());
            this.setLabel("profession");
            this.setProfession(other.getProfession());
            this.setLabel("gender");
            this.setGender(other.getGender());
            this.setLabel("name");
            this.setName(other.getName());
        } catch (Exception e) {
            // Every exception is wrapped and thrown as the checked MessageProcessException that
            // this method declares.
            throw new MessageProcessException(this, e.getMessage(), e);
        }
    }

    @Override
    public void appendFields(StringBuffer buffer, int depth) {
        // The header line starts without an indent, because a parent message writes the indent and
        // a "name = " prefix first. Fields go at depth + 1 and the closing brace at depth.
        String outerIndent = indent(depth);
        String innerIndent = indent(depth + 1);
        String newline = lineSeparator();
        buffer.append("message MBRoleMessage {").append(newline);
        // The short and byte values are widened to int when appended, so a profession of -2 prints
        // as -2.
        buffer.append(innerIndent).append("short index = ").append(this.getIndex()).append(newline);
        buffer.append(innerIndent).append("int mount = ").append(this.getMount()).append(newline);
        buffer.append(innerIndent).append("byte profession = ").append(this.getProfession()).append(newline);
        buffer.append(innerIndent).append("byte gender = ").append(this.getGender()).append(newline);
        // A null name prints as the word null.
        buffer.append(innerIndent).append("String name = ").append(this.getName()).append(newline);
        buffer.append(outerIndent).append('}').append(newline).append(newline);
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at each call, and the erased cast throws the original
        // object unchanged.
        throw (T) thrown;
    }
}

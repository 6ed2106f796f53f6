package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.io.DataInput;
import java.io.DataOutput;

/**
 * Fields travel in the order index, mount, profession, gender, name. Pack, unpack, copyFrom and
 * the dump repeat that order and must change together.
 */
public class RoleMessage extends com.quararex.mobi.foundation.messagebuffer.a {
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
    public StringBuffer h() {
        return this.typeBuffer;
    }

    @Override
    public String i() {
        return this.domain;
    }

    public void setLabel(String label) {
        this.domain = label;
    }

    @Override
    public String j() {
        return this.handler;
    }

    public void setStage(String stage) {
        this.handler = stage;
    }

    @Override
    public void a(DataOutput output) {
        this.setStage("pack");

        try {
            this.setLabel("index");
            // index is a short and goes through b here and through e on unpack, the same pairing
            // RolePosition uses for x and y. Both sides must change together.
            this.b(output, this.index);
            this.setLabel("mount");
            this.c(output, this.mount);
            this.setLabel("profession");
            // profession and gender are adjacent bytes. Swapping them on one side only still
            // compiles and reads without error, but silently exchanges the two values.
            this.a(output, this.profession);
            this.setLabel("gender");
            this.a(output, this.gender);
            this.setLabel("name");
            this.a(output, this.name);
        } catch (MessageProcessException e) {
            // This is already a MessageProcessException, so it is rethrown unwrapped.
            throw sneakyThrow(e);
        } catch (Exception e) {
            // Other failures are wrapped with this message. sneakyThrow lets the result leave a
            // method that declares no checked exceptions.
            throw sneakyThrow(new MessageProcessException(this, e.getMessage(), e));
        }
    }

    @Override
    public void a(DataInput input) {
        this.setStage("unpack");

        try {
            this.setLabel("index");
            this.setIndex(this.e(input));
            this.setLabel("mount");
            this.setMount(this.g(input));
            this.setLabel("profession");
            this.setProfession(this.b(input));
            this.setLabel("gender");
            this.setGender(this.b(input));
            this.setLabel("name");
            this.setName(this.l(input));
        } catch (MessageProcessException e) {
            throw sneakyThrow(e);
        } catch (Exception e) {
            throw sneakyThrow(new MessageProcessException(this, e.getMessage(), e));
        }
    }

    @Override
    public void k() {
    }

    /**
     * A plain field-by-field copy. A null other throws at the first getter, and the wrapped
     * exception carries the label "index".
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
            throw new MessageProcessException(this, e.getMessage(), e);
        }
    }

    @Override
    public void a(StringBuffer buffer, int depth) {
        String outerIndent = B(depth);
        String innerIndent = B(depth + 1);
        String newline = Q();
        buffer.append("message MBRoleMessage {").append(newline);
        buffer.append(innerIndent).append("short index = ").append(this.getIndex()).append(newline);
        buffer.append(innerIndent).append("int mount = ").append(this.getMount()).append(newline);
        buffer.append(innerIndent).append("byte profession = ").append(this.getProfession()).append(newline);
        buffer.append(innerIndent).append("byte gender = ").append(this.getGender()).append(newline);
        buffer.append(innerIndent).append("String name = ").append(this.getName()).append(newline);
        buffer.append(outerIndent).append('}').append(newline).append(newline);
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

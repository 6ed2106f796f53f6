/*
 * One role entry on the wire, read and written field by field in the same fixed order. The layout
 * is id (8 bytes), name (2-byte length plus bytes), level (4), profession, gender and status (1
 * byte each), then faceId (2-byte length plus bytes). For example, a name of "Ann" and a faceId of
 * "f1" give 8 + 5 + 4 + 3 + 4 = 24 bytes.
 */
package com.quararex.legend.protocol;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class RoleInfo implements Message2 {
    private long id;
    private String name = "";
    private int level;
    private byte profession;
    private byte gender;
    private byte status;
    /**
     * Unlike name, this has no default, so write() throws NullPointerException in writeUTF unless
     * read() has set it first.
     */
    private String faceId;

    public void read(DataInputStream i) throws IOException {
        this.id = i.readLong();
        this.name = i.readUTF();
        this.level = i.readInt();
        // The three byte fields are signed, so wire values above 127 come back negative.
        this.profession = i.readByte();
        this.gender = i.readByte();
        this.status = i.readByte();
        this.faceId = i.readUTF();
    }

    @Override
    public void write(DataOutputStream o) throws IOException {
        o.writeLong(this.id);
        o.writeUTF(this.name);
        o.writeInt(this.level);
        o.writeByte(this.profession);
        o.writeByte(this.gender);
        o.writeByte(this.status);
        o.writeUTF(this.faceId);
    }

    @Override
    public String toString() {
        return "{id:" + this.id + ", name:" + this.name + ", level:" + this.level + ", profession:" + this.profession + ", gender:" + this.gender + ", status:" + this.status + ", faceId:" + this.faceId + "}";
    }

    public long getId() {
        return this.id;
    }

    public String getName() {
        return this.name;
    }

    public int getLevel() {
        return this.level;
    }

    public byte getProfession() {
        return this.profession;
    }

    public byte getGender() {
        return this.gender;
    }

    public byte getStatus() {
        return this.status;
    }

    public String getFaceId() {
        return this.faceId;
    }
}

package com.quararex.legend.protocol;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class ServerInfo implements Message2 {
    int serverId;
    /**
     * name and ip have no default, so write() needs them filled by read() first, because writeUTF
     * throws on null.
     */
    String name;
    byte status;
    byte newOpen;
    String ip;
    int port;
    byte createRoleOnly;

    public void read(DataInputStream i) throws IOException {
        this.serverId = i.readInt();
        this.name = i.readUTF();
        this.status = i.readByte();
        this.newOpen = i.readByte();
        this.ip = i.readUTF();
        // The port is sent as a full four-byte int, not as an unsigned short.
        this.port = i.readInt();
        this.createRoleOnly = i.readByte();
    }

    @Override
    public void write(DataOutputStream o) throws IOException {
        o.writeInt(this.serverId);
        o.writeUTF(this.name);
        o.writeByte(this.status);
        o.writeByte(this.newOpen);
        o.writeUTF(this.ip);
        o.writeInt(this.port);
        o.writeByte(this.createRoleOnly);
    }

    @Override
    public String toString() {
        return "{serverId:" + this.serverId + ", name:" + this.name + ", status:" + this.status + ", newOpen:" + this.newOpen + ", ip:" + this.ip + ", port:" + this.port + ", createRoleOnly:" + this.createRoleOnly + "}";
    }

    public int getServerId() {
        return this.serverId;
    }

    public String getName() {
        return this.name;
    }

    public byte getStatus() {
        return this.status;
    }

    public byte getNewOpen() {
        return this.newOpen;
    }

    public String getIp() {
        return this.ip;
    }

    public int getPort() {
        return this.port;
    }

    public byte getCreateRoleOnly() {
        return this.createRoleOnly;
    }
}

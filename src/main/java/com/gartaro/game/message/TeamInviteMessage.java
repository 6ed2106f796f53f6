/*
 * Moves two byte flags, inviteToTeam then rejectTeam, to and from the stream. writeFields and
 * readFields use the base class's writeByte and readByte, one byte each. The operation and the
 * current field name are recorded before each step so errors can be traced through getHandler and
 * getDomain. appendFields prints both values.
 */
package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.io.DataInput;
import java.io.DataOutput;

public class TeamInviteMessage extends com.quararex.mobi.foundation.messagebuffer.AbstractMessage {

    public TeamInviteMessage() {
        nameBuffer = new StringBuffer("MBPush1407");
    }

    public byte getInviteToTeam() {
        return this.inviteToTeam;
    }

    public void setInviteToTeam(byte b) {
        this.inviteToTeam = b;
    }

    public byte getRejectTeam() {
        return this.rejectTeam;
    }

    public void setRejectTeam(byte b) {
        this.rejectTeam = b;
    }

    // Message name
    @Override
    public StringBuffer getPath() {
        // The same StringBuffer the constructor created, returned without copying.
        return this.nameBuffer;
    }

    // Field currently being processed
    @Override
    public String getDomain() {
        return this.fieldName;
    }

    public void setFieldName(String str) {
        this.fieldName = str;
    }

    // Current operation ("init", "pack" or "unpack")
    @Override
    public String getHandler() {
        return this.operation;
    }

    public void setOperation(String str) {
        this.operation = str;
    }

    @Override
    public void writeFields(DataOutput datastream) {
        // Marks the operation first so a failure on either byte is reported as "pack".
        setOperation("pack");
        try {
            // inviteToTeam precedes rejectTeam on the wire; swapping them in one method only would
            // swap their values on the other side.
            setFieldName("inviteToTeam");
            writeByte(datastream, inviteToTeam);

            setFieldName("rejectTeam");
            writeByte(datastream, rejectTeam);

        } catch (MessageProcessException processexc) {
            throw processexc;
        } catch (Exception ex) {
            // Any other exception, such as a stream I/O error, is wrapped with this message and
            // its cause.
            throw new MessageProcessException(this, ex.getMessage(), ex);
        }

    }

    @Override
    public void readFields(DataInput datastream) {
        setOperation("unpack");
        try {
            setFieldName("inviteToTeam");
            // If the second read fails, inviteToTeam already holds its new value while rejectTeam
            // keeps the old one.
            setInviteToTeam(
                    readByte(datastream));

            setFieldName("rejectTeam");
            setRejectTeam(
                    readByte(datastream));

        } catch (MessageProcessException processexc) {
            throw processexc;
        } catch (Exception ex) {
            throw new MessageProcessException(this, ex.getMessage(), ex);
        }

    }

    @Override
    public void cleanup() {
    }

    @Override
    public void appendFields(StringBuffer buff, int deep) {
        String blankStr = indent(deep);
        String blankSubStr = indent(deep + 1);
        String newLine = lineSeparator();
        buff.append("message MBPush1407 {").append(newLine);

        // Bytes print as signed decimals, so a stored byte of 0xFF shows as -1.
        buff.append(blankSubStr).append("byte inviteToTeam = ").append(getInviteToTeam()).append(newLine);
        buff.append(blankSubStr).append("byte rejectTeam = ").append(getRejectTeam()).append(newLine);

        buff.append(blankStr).append('}').append(newLine).append(newLine);
    }

    /**
     * Both default to 0, which is what packs when no setter is called.
     */
    public byte inviteToTeam = 0;
    public byte rejectTeam = 0;
    public StringBuffer nameBuffer = null;
    public String fieldName = null;
    public String operation = "init";

}

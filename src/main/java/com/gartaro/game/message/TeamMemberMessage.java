/*
 * Carries one nested TeamMember together with a team id. writeFields packs the member with
 * writeMessage and then the id as a long. readFields reads them back in that order and casts the
 * nested result to TeamMember. The operation and field name are recorded before each step for
 * error reporting. appendFields prints the member's own text nested one level deeper, then the id.
 */
package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.io.DataInput;
import java.io.DataOutput;

public class TeamMemberMessage extends com.quararex.mobi.foundation.messagebuffer.AbstractMessage {

    public TeamMemberMessage() {
        nameBuffer = new StringBuffer("MBPush1403");
    }

    /**
     * Returns the stored member; with no setter, callers assign the public member field.
     */
    public TeamMember getMember() {
        return this.member;
    }

    public long getTeamId() {
        return this.teamId;
    }

    public void setTeamId(long tid) {
        this.teamId = tid;
    }

    // Message name
    @Override
    public StringBuffer getPath() {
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
        setOperation("pack");
        try {
            setFieldName("member");
            // The nested message comes before teamId on the wire, so readFields must read it first
            // or the id is taken from the member's bytes.
            writeMessage(datastream, member);

            setFieldName("teamId");
            writeLong(datastream, teamId);

        } catch (MessageProcessException processexc) {
            throw processexc;
        } catch (Exception ex) {
            throw new MessageProcessException(this, ex.getMessage(), ex);
        }

    }

    @Override
    public void readFields(DataInput datastream) {
        setOperation("unpack");
        try {
            setFieldName("member");
            // Replaces any earlier member; a failure on teamId afterwards leaves this new member
            // with the old id.
            member = (TeamMember) readMessage(datastream, TeamMember.class);

            setFieldName("teamId");
            setTeamId(
                    readLong(datastream));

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
        buff.append("message MBPush1403 {").append(newLine);
        TeamMember subMsg0 = getMember();
        // A non-null member starts its own header on this line and is given deep + 1; a null
        // member prints "null".
        buff.append(blankSubStr).append("MBTeamMember member = ");
        if (subMsg0 == null) {
            buff.append("null").append(newLine);
        } else {
            subMsg0.appendFields(buff, deep + 1);
        }

        // Printed after the nested block, matching the order used on the wire.
        buff.append(blankSubStr).append("long teamId = ").append(getTeamId()).append(newLine);

        buff.append(blankStr).append('}').append(newLine).append(newLine);
    }

    public TeamMember member = null;
    public long teamId = 0L;
    public StringBuffer nameBuffer = null;
    public String fieldName = null;
    public String operation = "init";

}

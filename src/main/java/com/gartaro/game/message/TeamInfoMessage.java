/*
 * Carries a team's leader id, its member list, its name and its id over the stream. writeFields
 * and readFields process these in one fixed order, and the list goes through writeList and
 * readList with TeamMember as the element class. Each step first records the operation and the
 * field name for error reporting through getHandler and getDomain. appendFields prints the scalar
 * fields inline and the members as a numbered block between them.
 */
package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.io.DataInput;
import java.io.DataOutput;
import java.util.Iterator;
import java.util.List;

public class TeamInfoMessage extends com.quararex.mobi.foundation.messagebuffer.AbstractMessage {

    public TeamInfoMessage() {
        nameBuffer = new StringBuffer("MBPush1402");
    }

    public long getLeaderId() {
        return this.leaderId;
    }

    public void setLeaderId(long lid) {
        this.leaderId = lid;
    }

    /**
     * Returns the stored list itself; members has no setter, so callers assign the public field.
     */
    public List getMembers() {
        return this.members;
    }

    public String getTeamName() {
        return this.teamName;
    }

    public void setTeamName(String str) {
        this.teamName = str;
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
            setFieldName("leaderId");
            // Layout: long, list, string, long. The list sits between the two longs, so readFields
            // must consume it at the same point or the name and id are read from the wrong bytes.
            writeLong(datastream, leaderId);

            setFieldName("members");
            writeList(datastream, members);

            setFieldName("teamName");
            writeString(datastream, teamName);

            setFieldName("teamId");
            writeLong(datastream, teamId);

        } catch (MessageProcessException processexc) {
            throw processexc;
        } catch (Exception ex) {
            // Non-message errors are wrapped with this message and the cause;
            // MessageProcessException itself is rethrown above unchanged.
            throw new MessageProcessException(this, ex.getMessage(), ex);
        }

    }

    @Override
    public void readFields(DataInput datastream) {
        setOperation("unpack");
        try {
            setFieldName("leaderId");
            setLeaderId(
                    readLong(datastream));

            setFieldName("members");
            // Replaces the list outright; because leaderId is already set by this point, a failure
            // here leaves leaderId new but teamName and teamId old.
            members = readList(datastream, TeamMember.class);

            setFieldName("teamName");
            setTeamName(
                    readString(datastream));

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
        buff.append("message MBPush1402 {").append(newLine);

        buff.append(blankSubStr).append("long leaderId = ").append(getLeaderId()).append(newLine);
        List listMsg1 = getMembers();
        // For two members at deep 0 this prints a "{" block with "<0> = " and "<1> = " at deep 2,
        // each followed by that member's own text, closed by "}" at deep 1 and a blank line,
        // before "teamName" follows.
        buff.append(blankSubStr).append("List<MBTeamMember> members = ");
        if (listMsg1 != null) {
            buff.append('{').append(newLine);
            String blankItemStr = indent(deep + 2);
            int index1 = 0;
            for (Iterator it = listMsg1.iterator(); it.hasNext();) {
                // A non-TeamMember element throws ClassCastException; null elements print "null".
                TeamMember itMsg1 = (TeamMember) it.next();
                buff.append(blankItemStr).append('<').append(index1++).append("> = ");
                if (itMsg1 == null) {
                    buff.append("null").append(newLine);
                } else {
                    itMsg1.appendFields(buff, deep + 2);
                }
            }
            buff.append(blankSubStr).append('}').append(newLine).append(newLine);
        } else {
            // A null list prints "null" instead of a block.
            buff.append("null").append(newLine);
        }

        buff.append(blankSubStr).append("String teamName = ").append(getTeamName()).append(newLine);
        buff.append(blankSubStr).append("long teamId = ").append(getTeamId()).append(newLine);

        buff.append(blankStr).append('}').append(newLine).append(newLine);
    }

    public long leaderId = 0L;
    /**
     * Raw list expected to hold TeamMember entries or nulls.
     */
    public List members = null;
    public String teamName = null;
    public long teamId = 0L;
    public StringBuffer nameBuffer = null;
    public String fieldName = null;
    public String operation = "init";

}

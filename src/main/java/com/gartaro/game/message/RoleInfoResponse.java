/*
 * Carries a role's id, name, type, level and profession, and converts them to and from a binary
 * stream with the base class's typed helpers. writeFields and readFields handle the values in one
 * fixed order: long, string, byte, int, byte. Before each value they set stage and record the
 * field name in sessionId, which getHandler and getDomain return. appendFields renders the same
 * five values as indented text.
 */
package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.io.DataInput;
import java.io.DataOutput;

public class RoleInfoResponse extends com.quararex.mobi.foundation.messagebuffer.AbstractMessage
{

    public long roleId;
    public String name;
    public byte type;
    public int level;
    public byte profession;
    public StringBuffer header;
    // name of the field currently being packed or unpacked
    public String sessionId;
    // current processing stage: "init", "pack" or "unpack"
    public String stage;

    @SuppressWarnings("unchecked")
	public RoleInfoResponse()
    {
        roleId = 0L;
        name = null;
        type = 0;
        level = 0;
        profession = 0;
        header = null;
        sessionId = null;
        stage = "init";
        // getPath returns this buffer itself, and appendFields writes the same label as a literal,
        // so the two must be kept in step.
        header = new StringBuffer("MBRsp1508");
    }

    public long getRoleId()
    {
        return roleId;
    }

    public void setRoleId(long roleId)
    {
        this.roleId = roleId;
    }

    public String getName()
    {
        return name;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public byte getType()
    {
        return type;
    }

    public void setType(byte type)
    {
        this.type = type;
    }

    public int getLevel()
    {
        return level;
    }

    public void setLevel(int level)
    {
        this.level = level;
    }

    public byte getProfession()
    {
        return profession;
    }

    public void setProfession(byte profession)
    {
        this.profession = profession;
    }

    @Override
    public StringBuffer getPath()
    {
        return header;
    }

    @Override
	public String getDomain()
    {
        return sessionId;
    }

    @SuppressWarnings("unchecked")
	public void setSessionId(String sessionId)
    {
        this.sessionId = sessionId;
    }

    @Override
	public String getHandler()
    {
        return stage;
    }

    @SuppressWarnings("unchecked")
	public void setStage(String stage)
    {
        this.stage = stage;
    }

    // Writes the fields in wire order.
    @Override
    public void writeFields(DataOutput output)
    {
        setStage("pack");
        try
        {
            // The field name is stored before each write, so after a failure getDomain shows the
            // field being written at the time.
            setSessionId("roleId");
            writeLong(output, roleId);
            setSessionId("name");
            writeString(output, name);
            setSessionId("type");
            writeByte(output, type);
            setSessionId("level");
            writeInt(output, level);
            setSessionId("profession");
            // profession is written last; readFields must also read it last, or every field after
            // the point of change would be misread.
            writeByte(output, profession);
        }
        catch(MessageProcessException ex)
        {
            // An existing MessageProcessException is rethrown without a new layer of wrapping.
            throw ex;
        }
        catch(Exception ex)
        {
            throw new MessageProcessException(this, ex.getMessage(), ex);
        }
    }

    // Reads the fields in wire order.
    @Override
    public void readFields(DataInput input)
    {
        setStage("unpack");
        try
        {
            // The read order mirrors writeFields exactly. For example, reading type before name
            // would take that byte as the start of the string.
            setSessionId("roleId");
            setRoleId(readLong(input));
            setSessionId("name");
            setName(readString(input));
            setSessionId("type");
            setType(readByte(input));
            setSessionId("level");
            setLevel(readInt(input));
            setSessionId("profession");
            setProfession(readByte(input));
        }
        catch(MessageProcessException ex)
        {
            throw ex;
        }
        catch(Exception ex)
        {
            // Any other exception, for example one from the stream, is wrapped with this message
            // and the original as its cause.
            throw new MessageProcessException(this, ex.getMessage(), ex);
        }
    }

    @Override
    public void cleanup()
    {
    }

    // Appends a readable dump of the message at the given indent level.
    @Override
	public void appendFields(StringBuffer sb, int lvl)
    {
        String indent = indent(lvl);
        String indent2 = indent(lvl + 1);
        String nl = lineSeparator();
        // The opening line has no indent, so the dump can continue a parent's "<n> = " line.
        // Values use lvl + 1 and the closing brace uses lvl.
        sb.append("message MBRsp1508").append(" {").append(nl);
        sb.append(indent2).append("long roleId = ").append(getRoleId()).append(nl);
        sb.append(indent2).append("String name = ").append(getName()).append(nl);
        sb.append(indent2).append("byte type = ").append(getType()).append(nl);
        sb.append(indent2).append("int level = ").append(getLevel()).append(nl);
        sb.append(indent2).append("byte profession = ").append(getProfession()).append(nl);
        // A blank line after the closing brace keeps consecutive dumps apart.
        sb.append(indent).append('}').append(nl).append(nl);
    }
}

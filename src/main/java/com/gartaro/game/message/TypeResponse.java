package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.io.DataInput;
import java.io.DataOutput;

/**
 * Response labelled MBRsp1506 that carries one byte, type. The order of fields in the pack and
 * unpack methods is the wire format.
 */
public class TypeResponse extends com.quararex.mobi.foundation.messagebuffer.AbstractMessage
{

    public byte type;
    public StringBuffer header;
    // name of the field currently being packed or unpacked
    public String sessionId;
    // current processing stage: "init", "pack" or "unpack"
    public String stage;

    @SuppressWarnings("unchecked")
	public TypeResponse()
    {
        type = 0;
        header = null;
        sessionId = null;
        stage = "init";
        // getPath() returns this label, and the dump method writes the same text as a literal, so change
        // both together.
        header = new StringBuffer("MBRsp1506");
    }

    public byte getType()
    {
        return type;
    }

    public void setType(byte type)
    {
        this.type = type;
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
        // Stage is set before the try, so a failure leaves it at "pack". It is not reset after
        // success, and sessionId keeps the last field name.
        setStage("pack");
        try
        {
            setSessionId("type");
            writeByte(output, type);
        }
        catch(MessageProcessException ex)
        {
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
            setSessionId("type");
            setType(readByte(input));
        }
        catch(MessageProcessException ex)
        {
            throw ex;
        }
        catch(Exception ex)
        {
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
        sb.append("message MBRsp1506").append(" {").append(nl);
        sb.append(indent2).append("byte type = ").append(getType()).append(nl);
        sb.append(indent).append('}').append(nl).append(nl);
    }
}

/*
 * Exchanges a byte source and a short index as message MBReq1651: writeFields sends source then
 * index, and readFields reads them back in that sequence. tag is set to each field name just
 * before its stream call, and state is set to pack or unpack at the start. Both therefore expose
 * the progress of the last operation through getDomain and getHandler. appendFields prints the two
 * values as an indented block.
 */
package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.AbstractMessage;
import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.io.DataInput;
import java.io.DataOutput;

public class SourceIndexRequest2
extends AbstractMessage
{

    public byte source;
    public short index;

    /**
     * Both values start at 0 and state at init; tag stays null until a field is processed.
     */
    public SourceIndexRequest2()
    {
        source = 0;
        index = 0;
        header = null;
        tag = null;
        state = "init";
        header = new StringBuffer("MBReq1651");
    }

    public byte getSource()
    {
        return source;
    }

    public void setSource(byte value)
    {
        source = value;
    }

    public short getIndex()
    {
        return index;
    }

    public void setIndex(short value)
    {
        index = value;
    }

    @Override
    public StringBuffer getPath()
    {
        return header;
    }

    @Override
    public String getDomain()
    {
        return tag;
    }

    public void setTag(String value)
    {
        tag = value;
    }

    @Override
    public String getHandler()
    {
        return state;
    }

    public void setState(String value)
    {
        state = value;
    }

    @Override
    public void writeFields(DataOutput output) throws MessageProcessException
    {
      setState("pack");
      try {

        // The field order here defines the layout readFields expects.
        setTag("source");
        writeByte(output, source);

        setTag("index");
        writeShort(output, index);

        }
        catch(MessageProcessException e)
        {
            // Not wrapped again; only other exception types are converted below.
            throw e;
        }
        catch(Exception e)
        {
            throw new MessageProcessException(this, e.getMessage(), e);
        }
    }

    @Override
    public void readFields(DataInput input) throws MessageProcessException
    {
      setState("unpack");
      try {

        setTag("source");
        source = readByte(input);

        setTag("index");
        // Reached only once source has been read; a failure here leaves tag at index and source
        // already updated.
        index = readShort(input);

        }
        catch(MessageProcessException e)
        {
            throw e;
        }
        catch(Exception e)
        {
            throw new MessageProcessException(this, e.getMessage(), e);
        }
    }

    @Override
    public void cleanup() {
    }

    @Override
    public void appendFields(StringBuffer result, int indent)
    {
        String indentString = indent(indent);
        String indentString2 = indent(indent + 1);
        String lineSeparator = lineSeparator();
        result.append("message MBReq1651 {").append(lineSeparator);
        // With indent 0, fields go out at indent(1) and the closing brace at indent(0), followed
        // by a blank line.
        result.append(indentString2).append("byte source = ").append(getSource()).append(lineSeparator);
        result.append(indentString2).append("short index = ").append(getIndex()).append(lineSeparator);
        result.append(indentString).append('}').append(lineSeparator).append(lineSeparator);
    }

    public StringBuffer header;

    // name of the field currently being packed or unpacked
    public String tag;

    // "init", "pack" or "unpack"
    public String state;
}

/*
 * Wraps a single short index as message MBReq1637, writing it to or reading it from a binary
 * stream through the base class's writeShort and readShort. Before the stream call each direction
 * records its phase in state and the field name in tag, which getHandler and getDomain expose.
 * appendFields prints the index inside a message block.
 */
package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.AbstractMessage;
import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.io.DataInput;
import java.io.DataOutput;

public class IndexReportRequest
extends AbstractMessage
{

    public short index;

    /**
     * New instances report state init and index 0 until the index is set or unpacked.
     */
    public IndexReportRequest()
    {
        index = 0;
        header = null;
        tag = null;
        state = "init";
        header = new StringBuffer("MBReq1637");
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

        setTag("index");
        writeShort(output, index);

        }
        catch(MessageProcessException e)
        {
            throw e;
        }
        catch(Exception e)
        {
            // Any non-message exception, such as one from the stream, becomes a
            // MessageProcessException carrying this message and the original cause.
            throw new MessageProcessException(this, e.getMessage(), e);
        }
    }

    @Override
    public void readFields(DataInput input) throws MessageProcessException
    {
      setState("unpack");
      try {

        setTag("index");
        // Overwrites index only if the read succeeds; on failure the previous value stays.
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
        result.append("message MBReq1637 {").append(lineSeparator);
        // A short prints as a signed decimal, so setIndex((short) 40000) shows as -25536.
        result.append(indentString2).append("short index = ").append(getIndex()).append(lineSeparator);
        result.append(indentString).append('}').append(lineSeparator).append(lineSeparator);
    }

    public StringBuffer header;

    // name of the field currently being packed or unpacked
    public String tag;

    // "init", "pack" or "unpack"
    public String state;
}

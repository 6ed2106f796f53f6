/*
 * Serializes three values, a byte source, a byte pob and a short index, as message MBReq1632, and
 * restores them from a stream in the same order. Each direction stamps state with its phase and
 * then sets tag before each field, so if a stream call throws, getDomain tells which of the three
 * was being handled. appendFields renders all three in a message block, one line per field.
 */
package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.AbstractMessage;
import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.io.DataInput;
import java.io.DataOutput;

public class SourcePobIndexRequest
extends AbstractMessage
{

    public byte source;
    public byte pob;
    public short index;

    /**
     * All three fields start at 0, so an unset request packs the value 0 for each.
     */
    public SourcePobIndexRequest()
    {
        source = 0;
        pob = 0;
        index = 0;
        header = null;
        tag = null;
        state = "init";
        header = new StringBuffer("MBReq1632");
    }

    public byte getSource()
    {
        return source;
    }

    public void setSource(byte value)
    {
        source = value;
    }

    public byte getPob()
    {
        return pob;
    }

    public void setPob(byte value)
    {
        pob = value;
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
      // The order source, pob, index is the wire layout; readFields must match it exactly, or
      // later fields are read from the wrong position.
      setState("pack");
      try {

        setTag("source");
        writeByte(output, source);

        setTag("pob");
        writeByte(output, pob);

        setTag("index");
        writeShort(output, index);

        }
        catch(MessageProcessException e)
        {
            // Passed through unchanged so it is not wrapped twice.
            throw e;
        }
        catch(Exception e)
        {
            // Other exceptions become a MessageProcessException with this message and the original
            // cause attached.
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

        setTag("pob");
        // If pob fails to read, source is already updated and index still holds its earlier value.
        pob = readByte(input);

        setTag("index");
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
        result.append("message MBReq1632 {").append(lineSeparator);
        result.append(indentString2).append("byte source = ").append(getSource()).append(lineSeparator);
        result.append(indentString2).append("byte pob = ").append(getPob()).append(lineSeparator);
        // Values print as signed decimals; a source of (byte) 255 shows as -1.
        result.append(indentString2).append("short index = ").append(getIndex()).append(lineSeparator);
        result.append(indentString).append('}').append(lineSeparator).append(lineSeparator);
    }

    public StringBuffer header;

    // name of the field currently being packed or unpacked
    public String tag;

    // "init", "pack" or "unpack"
    public String state;
}

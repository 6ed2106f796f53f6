/*
 * Packs a one-byte repairType followed by a short index as message MBReq1635 and unpacks them in
 * the same order. Each field step first sets tag to the field name, and each direction first sets
 * state. After an exception, getDomain names the field that failed and getHandler tells whether it
 * happened while packing or unpacking. appendFields prints both values, one per line, inside a
 * message block.
 */
package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.AbstractMessage;
import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.io.DataInput;
import java.io.DataOutput;

public class RepairIndexRequest
extends AbstractMessage
{

    public byte repairType;
    public short index;

    public RepairIndexRequest()
    {
        repairType = 0;
        index = 0;
        header = null;
        tag = null;
        state = "init";
        header = new StringBuffer("MBReq1635");
    }

    public byte getRepairType()
    {
        return repairType;
    }

    public void setRepairType(byte value)
    {
        repairType = value;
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

        // repairType must come first: the reader takes the first value as repairType, so swapping
        // the order here without swapping it in readFields would misread the stream.
        setTag("repairType");
        writeByte(output, repairType);

        setTag("index");
        writeShort(output, index);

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
    public void readFields(DataInput input) throws MessageProcessException
    {
      setState("unpack");
      try {

        setTag("repairType");
        repairType = readByte(input);

        setTag("index");
        // If this read fails, repairType already holds its new value while index keeps its old
        // one.
        index = readShort(input);

        }
        catch(MessageProcessException e)
        {
            throw e;
        }
        catch(Exception e)
        {
            // Wraps anything else, such as an IOException from the stream, keeping the cause.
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
        result.append("message MBReq1635 {").append(lineSeparator);
        // Bytes print as signed decimals, so a repairType of (byte) 200 shows as -56.
        result.append(indentString2).append("byte repairType = ").append(getRepairType()).append(lineSeparator);
        result.append(indentString2).append("short index = ").append(getIndex()).append(lineSeparator);
        result.append(indentString).append('}').append(lineSeparator).append(lineSeparator);
    }

    public StringBuffer header;

    // name of the field currently being packed or unpacked
    public String tag;

    // "init", "pack" or "unpack"
    public String state;
}

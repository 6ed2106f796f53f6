/*
 * Packs and unpacks one short index for the message with header text MBReq1634, using the base
 * class's writeShort and readShort. Each direction first sets state to its phase and tag to the
 * field name, so getHandler and getDomain report where processing stands, or where it stopped
 * after an error. appendFields gives a text form of the same field.
 */
package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.AbstractMessage;
import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.io.DataInput;
import java.io.DataOutput;

public class IndexRequest2
extends AbstractMessage
{

    public short index;

    /**
     * After construction getPath returns a buffer holding MBReq1634, and tag stays null until the
     * first pack or unpack.
     */
    public IndexRequest2()
    {
        index = 0;
        header = null;
        tag = null;
        state = "init";
        header = new StringBuffer("MBReq1634");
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
            // Rethrown untouched so callers see the base class's own error rather than a wrapped
            // copy.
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

        setTag("index");
        // The value is assigned only after readShort returns, so a failed read leaves the earlier
        // index in place.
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
        result.append("message MBReq1634 {").append(lineSeparator);
        result.append(indentString2).append("short index = ").append(getIndex()).append(lineSeparator);
        result.append(indentString).append('}').append(lineSeparator).append(lineSeparator);
    }

    public StringBuffer header;

    // name of the field currently being packed or unpacked
    public String tag;

    // "init", "pack" or "unpack"
    public String state;
}

/*
 * Carries a one-byte type followed by a byte array of hole ids, packed as message MBReq1633.
 * Packing writes type then holeIds, and unpacking reads them back in that order, setting tag
 * before each one so a failure leaves the name of that field in tag. state records whether packing
 * or unpacking ran last. appendFields prints type and then each array element with its position.
 */
package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.AbstractMessage;
import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.io.DataInput;
import java.io.DataOutput;

public class HoleIdsRequest
extends AbstractMessage
{

    public byte type;
    /**
     * Starts null and has no setter, so callers assign the public field directly; readFields
     * replaces it with the array read from the stream.
     */
    public byte holeIds[];

    public HoleIdsRequest()
    {
        type = 0;
        holeIds = null;
        header = null;
        tag = null;
        state = "init";
        header = new StringBuffer("MBReq1633");
    }

    public byte getType()
    {
        return type;
    }

    public void setType(byte value)
    {
        type = value;
    }

    public byte[] getHoleIds()
    {
        return holeIds;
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

        setTag("type");
        writeByte(output, type);

        setTag("holeIds");
        // Comes after type, so the reader must consume the type byte before the array.
        writeBytes(output, holeIds);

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

        setTag("type");
        type = readByte(input);

        setTag("holeIds");
        holeIds = readBytes(input);

        }
        catch(MessageProcessException e)
        {
            // Passed on as is; other exceptions below are wrapped with this message as the source.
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
        result.append("message MBReq1633 {").append(lineSeparator);
        result.append(indentString2).append("byte type = ").append(getType()).append(lineSeparator);
        byte _holeIds[] = getHoleIds();
        result.append(indentString2).append("byte[] holeIds = ");
        // A null array prints the word null on the same line instead of a braced block.
        if(_holeIds != null)
        {
            result.append('{').append(lineSeparator);
            int i = 0;
            byte ids[];
            // Each element gets its position from the counter i, e.g. holeIds {3, -1} prints [0] =
            // 3 and [1] = -1; bytes append as signed decimals.
            int j = (ids = _holeIds).length;
            for(int k = 0; k < j; k++)
            {
                byte id = ids[k];
                result.append(indentString2).append('[').append(i).append("] = ").append(id).append(lineSeparator);
                i++;
            }

            result.append(indentString2).append('}').append(lineSeparator).append(lineSeparator);
        } else
        {
            result.append("null").append(lineSeparator);
        }
        result.append(indentString).append('}').append(lineSeparator).append(lineSeparator);
    }

    public StringBuffer header;

    // name of the field currently being packed or unpacked
    public String tag;

    // "init", "pack" or "unpack"
    public String state;
}

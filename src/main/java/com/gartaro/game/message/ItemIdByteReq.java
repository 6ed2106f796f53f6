/*
 * Wraps a single byte id under the tag MBReq1904, and writes it to or reads it from a binary
 * stream. Each direction records its phase in operation and the field name in info, which
 * getHandler() and getDomain() return. Any failure is rethrown as a MessageProcessException that
 * carries this message. appendFields formats the id as text.
 */
package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.io.DataInput;
import java.io.DataOutput;

public class ItemIdByteReq extends com.quararex.mobi.foundation.messagebuffer.AbstractMessage
{

    /**
     * appendFields shows this through the int overload of StringBuffer.append, so the byte appears
     * signed: (byte) 128 prints as -128.
     */
    public byte id;
    /**
     * getPath() returns this same buffer, so changes made through that reference alter this message's
     * tag.
     */
    public StringBuffer header;
    public String info;
    /**
     * Starts as "init". It is not reset after writeFields or readFields, so it reports the last
     * phase that ran.
     */
    public String operation;

    public ItemIdByteReq()
    {
        id = 0;
        header = null;
        info = null;
        operation = "init";
        header = new StringBuffer("MBReq1904");
    }

    public byte getId()
    {
        return id;
    }

    public void setId(byte id)
    {
        this.id = id;
    }

    @Override
    public StringBuffer getPath()
    {
        return header;
    }

    @Override
    public String getDomain()
    {
        return info;
    }

    public void setInfo(String info)
    {
        this.info = info;
    }

    @Override
    public String getHandler()
    {
        return operation;
    }

    public void setOperation(String operation)
    {
        this.operation = operation;
    }

    /**
     * Writes the single byte field. readFields(DataInput) reads it back in the same position.
     */
    @Override
    public void writeFields(DataOutput dataoutput)
    {
        try
        {
            setOperation("pack");
            try
            {
                // lets the checked MessageProcessException be caught below
                if(false)
                {
                    throw (MessageProcessException)null;
                }
                setInfo("id");
                writeByte(dataoutput, id);
            }
            catch(MessageProcessException messageprocessexception)
            {
                throw messageprocessexception;
            }
            catch(Exception exception)
            {
                // Any exception other than MessageProcessException is wrapped, with its message
                // passed along and the exception itself kept as the cause.
                throw new MessageProcessException(this, exception.getMessage(), exception);
            }
        }
        catch(Throwable thrown)
        {
            // sneakyThrow does not return; the throw only marks this path as ending. Errors are
            // carried out unchanged the same way.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public void readFields(DataInput datainput)
    {
        try
        {
            setOperation("unpack");
            try
            {
                // lets the checked MessageProcessException be caught below
                if(false)
                {
                    throw (MessageProcessException)null;
                }
                setInfo("id");
                // If readByte fails, setId is never reached and id keeps its previous value.
                setId(readByte(datainput));
            }
            catch(MessageProcessException messageprocessexception)
            {
                throw messageprocessexception;
            }
            catch(Exception exception)
            {
                throw new MessageProcessException(this, exception.getMessage(), exception);
            }
        }
        catch(Throwable thrown)
        {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Empty, so id keeps its value after cleanup.
     */
    @Override
    public void cleanup()
    {
    }

    @Override
    public void appendFields(StringBuffer stringbuffer, int i)
    {
        String s = indent(i);
        String s1 = indent(i + 1);
        String s2 = lineSeparator();
        // The opening line gets no indent prefix; only the field line and the closing brace are
        // indented.
        stringbuffer.append("message MBReq1904 {").append(s2);
        stringbuffer.append(s1).append("byte id = ").append(getId()).append(s2);
        stringbuffer.append(s).append('}').append(s2).append(s2);
    }

    // rethrows a checked exception that the overridden methods do not declare
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
    {
        throw (T)thrown;
    }
}

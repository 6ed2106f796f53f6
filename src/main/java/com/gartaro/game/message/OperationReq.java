/*
 * Carries an operation type byte and an int id, and converts them to and from a binary stream.
 * writeFields emits opType then id, and readFields reads them back and stores each through its
 * setter. During either call, operation names the phase and info names the field in progress; both
 * can be read through getHandler() and getDomain(). Failures leave as a MessageProcessException
 * that references this message, thrown without being declared.
 */
package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.io.DataInput;
import java.io.DataOutput;

/**
 * Request message tagged MBReq1803, made of one byte followed by one int. This order is the wire
 * contract between writeFields and readFields.
 */
public class OperationReq extends com.quararex.mobi.foundation.messagebuffer.AbstractMessage
{

    public byte opType;
    public int id;
    /**
     * getPath() returns this buffer as is, so changes made through that reference alter this
     * message's tag.
     */
    public StringBuffer header;
    public String info;
    /**
     * Reads "init" until the first writeFields or readFields call, and keeps the last phase
     * afterwards.
     */
    public String operation;

    public OperationReq()
    {
        opType = 0;
        id = 0;
        header = null;
        info = null;
        operation = "init";
        // Replaces the null set above; appendFields prints the same tag from its own literal.
        header = new StringBuffer("MBReq1803");
    }

    public byte getOpType()
    {
        return opType;
    }

    public void setOpType(byte optype)
    {
        opType = optype;
    }

    public int getId()
    {
        return id;
    }

    public void setId(int id)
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
     * Writes opType and then id. readFields(DataInput) reads them in the same order, so any reordering must
     * be done in both methods.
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
                // Before each write, the field's name goes into info, so a failure on id leaves
                // info as "id".
                setInfo("opType");
                writeByte(dataoutput, opType);
                setInfo("id");
                writeInt(dataoutput, id);
            }
            catch(MessageProcessException messageprocessexception)
            {
                throw messageprocessexception;
            }
            catch(Exception exception)
            {
                // Wraps any other exception, passing its message and keeping the exception itself
                // as the cause.
                throw new MessageProcessException(this, exception.getMessage(), exception);
            }
        }
        catch(Throwable thrown)
        {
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
                setInfo("opType");
                setOpType(readByte(datainput));
                setInfo("id");
                // If reading id fails, opType already holds the new byte while id keeps its old
                // value.
                setId(readInt(datainput));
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
        stringbuffer.append("message MBReq1803 {").append(s2);
        // opType prints as a signed decimal, so a stored (byte) 200 shows as -56.
        stringbuffer.append(s1).append("byte opType = ").append(getOpType()).append(s2);
        stringbuffer.append(s1).append("int id = ").append(getId()).append(s2);
        stringbuffer.append(s).append('}').append(s2).append(s2);
    }

    // rethrows a checked exception that the overridden methods do not declare
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
    {
        throw (T)thrown;
    }
}

/*
 * Holds a one-byte successed value and an int hurt under the tag MBReq1906, and moves them between
 * this object and a binary stream. writeFields writes successed then hurt, and readFields reads
 * them in that order and passes each to its setter. Both methods set operation to the phase and
 * info to the current field name, so getHandler() and getDomain() describe where a failure
 * happened. A failure leaves as a MessageProcessException that carries this message. appendFields
 * lists both values as text.
 */
package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.io.DataInput;
import java.io.DataOutput;

public class SuccessHurtReq extends com.quararex.mobi.foundation.messagebuffer.AbstractMessage
{

    /**
     * Only the byte is stored, and appendFields prints it as a signed decimal; for example, (byte)
     * 255 prints as -1.
     */
    public byte successed;
    public int hurt;
    /**
     * getPath() returns this same buffer, so changes made through it alter this message's tag.
     */
    public StringBuffer header;
    public String info;
    /**
     * Stays "init" until writeFields or readFields sets "pack" or "unpack", and is not reset
     * afterwards.
     */
    public String operation;

    public SuccessHurtReq()
    {
        successed = 0;
        hurt = 0;
        header = null;
        info = null;
        operation = "init";
        header = new StringBuffer("MBReq1906");
    }

    public byte getSuccessed()
    {
        return successed;
    }

    public void setSuccessed(byte successed)
    {
        this.successed = successed;
    }

    public int getHurt()
    {
        return hurt;
    }

    public void setHurt(int hurt)
    {
        this.hurt = hurt;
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
     * Writes successed and then hurt. readFields(DataInput) must read them in the same order, or both
     * values are misread.
     */
    @Override
    public void writeFields(DataOutput dataoutput)
    {
        try
        {
            // Set first, so even a failure on successed reports the pack phase.
            setOperation("pack");
            try
            {
                // lets the checked MessageProcessException be caught below
                if(false)
                {
                    throw (MessageProcessException)null;
                }
                setInfo("successed");
                writeByte(dataoutput, successed);
                setInfo("hurt");
                writeInt(dataoutput, hurt);
            }
            catch(MessageProcessException messageprocessexception)
            {
                // Rethrown unchanged, so it is not wrapped a second time.
                throw messageprocessexception;
            }
            catch(Exception exception)
            {
                throw new MessageProcessException(this, exception.getMessage(), exception);
            }
        }
        catch(Throwable thrown)
        {
            // sneakyThrow never returns; the throw exists only for the compiler, and Errors leave
            // the method the same way.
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
                setInfo("successed");
                setSuccessed(readByte(datainput));
                setInfo("hurt");
                // If this read fails, successed already holds the new byte and hurt keeps its old
                // value.
                setHurt(readInt(datainput));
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
     * Empty, so successed and hurt keep their values after cleanup.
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
        // The opening line is appended without an indent prefix. Field lines use indent(i + 1) and
        // the closing brace uses indent(i).
        stringbuffer.append("message MBReq1906 {").append(s2);
        stringbuffer.append(s1).append("byte successed = ").append(getSuccessed()).append(s2);
        stringbuffer.append(s1).append("int hurt = ").append(getHurt()).append(s2);
        stringbuffer.append(s).append('}').append(s2).append(s2);
    }

    // rethrows a checked exception that the overridden methods do not declare
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
    {
        throw (T)thrown;
    }
}

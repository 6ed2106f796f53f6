/*
 * Carries one string, copyId, under the tag MBReq1902; writeFields serializes it with writeString
 * and readFields rebuilds it with readString. Both directions set operation and info first, so
 * getHandler() and getDomain() report the phase and the field if the call fails. Any failure is
 * rethrown as a MessageProcessException. appendFields prints copyId inside a text block.
 */
package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.io.DataInput;
import java.io.DataOutput;

public class CopyIdReq extends com.quararex.mobi.foundation.messagebuffer.AbstractMessage
{

    /**
     * Null after construction, and appendFields then prints it as the text null.
     */
    public String copyId;
    /**
     * getPath() returns this same buffer, so changes made through it change this message's tag.
     */
    public StringBuffer header;
    public String info;
    /**
     * Set to "pack" or "unpack" by the last serialization call and left at that value afterwards.
     */
    public String operation;

    public CopyIdReq()
    {
        copyId = null;
        header = null;
        info = null;
        operation = "init";
        header = new StringBuffer("MBReq1902");
    }

    public String getCopyId()
    {
        return copyId;
    }

    public void setCopyId(String copyid)
    {
        copyId = copyid;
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
     * Writes copyId, which is the only field. readFields(DataInput) must stay symmetric with this method.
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
                setInfo("copyId");
                writeString(dataoutput, copyId);
            }
            catch(MessageProcessException messageprocessexception)
            {
                throw messageprocessexception;
            }
            catch(Exception exception)
            {
                // Wraps any exception that is not a MessageProcessException, using this message
                // and the exception's own text, and keeps the original exception as the cause.
                throw new MessageProcessException(this, exception.getMessage(), exception);
            }
        }
        catch(Throwable thrown)
        {
            // sneakyThrow never returns; the throw is there only so the compiler sees the path
            // end.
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
                setInfo("copyId");
                // The setter runs only after readString returns, so a failing read leaves copyId
                // unchanged.
                setCopyId(readString(datainput));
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
     * Empty, so copyId is not cleared and a reused instance keeps its last value.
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
        stringbuffer.append("message MBReq1902 {").append(s2);
        stringbuffer.append(s1).append("String copyId = ").append(getCopyId()).append(s2);
        // The two trailing separators leave a blank line between this block and whatever is
        // appended next.
        stringbuffer.append(s).append('}').append(s2).append(s2);
    }

    // rethrows a checked exception that the overridden methods do not declare
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
    {
        throw (T)thrown;
    }
}

/*
 * Holds one string id under the tag MBReq1903; writeFields packs it with writeString and
 * readFields unpacks it with readString. Both paths set operation and info before touching the
 * stream, so if a step fails, getHandler() and getDomain() still describe where it failed. The
 * error then leaves as a MessageProcessException that references this message. appendFields writes
 * the id into an indented text block.
 */
package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.io.DataInput;
import java.io.DataOutput;

public class ItemIdStringReq extends com.quararex.mobi.foundation.messagebuffer.AbstractMessage
{

    /**
     * Null until it is set or read, and in that case appendFields prints the four letters null.
     */
    public String id;
    /**
     * getPath() returns this same buffer, not a copy, so appending through it changes this message's
     * tag.
     */
    public StringBuffer header;
    public String info;
    public String operation;

    public ItemIdStringReq()
    {
        id = null;
        header = null;
        info = null;
        operation = "init";
        header = new StringBuffer("MBReq1903");
    }

    public String getId()
    {
        return id;
    }

    public void setId(String id)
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
     * Writes the single id field. Any field added later must go in the same position here and in
     * readFields(DataInput).
     */
    @Override
    public void writeFields(DataOutput dataoutput)
    {
        try
        {
            // Set before the write, so a failure reports the pack phase.
            setOperation("pack");
            try
            {
                // lets the checked MessageProcessException be caught below
                if(false)
                {
                    throw (MessageProcessException)null;
                }
                setInfo("id");
                writeString(dataoutput, id);
            }
            catch(MessageProcessException messageprocessexception)
            {
                throw messageprocessexception;
            }
            catch(Exception exception)
            {
                // Builds the wrapper from this message and the caught exception's text, and keeps
                // that exception as the cause.
                throw new MessageProcessException(this, exception.getMessage(), exception);
            }
        }
        catch(Throwable thrown)
        {
            // sneakyThrow never returns; this throw only tells the compiler that the path stops
            // here.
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
                // setId runs only after readString returns, so a failed read leaves the previous
                // id in place.
                setId(readString(datainput));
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
     * Does not clear id, so the value stays after cleanup.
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
        stringbuffer.append("message MBReq1903 {").append(s2);
        stringbuffer.append(s1).append("String id = ").append(getId()).append(s2);
        // Puts the closing brace at indent i, then two separators, which leaves one blank line
        // after the block.
        stringbuffer.append(s).append('}').append(s2).append(s2);
    }

    // rethrows a checked exception that the overridden methods do not declare
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
    {
        throw (T)thrown;
    }
}

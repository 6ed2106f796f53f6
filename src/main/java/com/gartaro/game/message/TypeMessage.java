/*
 * Carries a single type byte under the path MBPush1503, writing it to a DataOutput, reading it
 * back from a DataInput, and printing it as one labelled line. The stream methods set stage to
 * pack or unpack and tag to type first, so getHandler and getDomain report the phase and field
 * when a failure occurs.
 */
package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.AbstractMessage;
import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.io.DataInput;
import java.io.DataOutput;

public class TypeMessage extends AbstractMessage
{

    /**
     * Defaults to 0 until set or read.
     */
    public byte           type         = (byte) 0; 
    /**
     * Set to MBPush1503 in the constructor; getPath returns this same buffer.
     */
    public StringBuffer header       = null;
    public String         tag          = null;
    /**
     * Reads init before any write or read has run.
     */
    public String         stage        = "init";

    public TypeMessage()
    {
        header = new StringBuffer("MBPush1503");
    }

    public byte getType() {
        return type;
    }

    public void setType(byte type) {
        this.type = type;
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

    public void setTag(String tag)
    {
        this.tag = tag;
    }

    @Override
    public String getHandler()
    {
        return stage;
    }

    public void setStage(String stage)
    {
        this.stage = stage;
    }   

    @Override
    public void writeFields(DataOutput out)
    {
        try
        {
            try
            {
                setStage("pack");
                setTag("type");
                writeByte(out, type);
            }
            catch (MessageProcessException ex)
            {
                // Already the wrapper type, so it is rethrown rather than wrapped twice.
                throw ex;
            }
            catch (Exception e)
            {
                // Other exceptions are wrapped with this message as the source and the cause kept.
                throw new MessageProcessException(this, e.getMessage(), e);
            }
        }
        catch (Throwable t)
        {
            // Errors and other throwables pass through unchanged.
            throw sneakyThrow(t);
        }
    }

    @Override
    public void readFields(DataInput in)
    {
        try
        {
            try
            {
                setStage("unpack");
                setTag("type");
                setType(readByte(in));
            }
            catch (MessageProcessException ex)
            {
                throw ex;
            }
            catch (Exception e)
            {
                throw new MessageProcessException(this, e.getMessage(), e);
            }
        }
        catch (Throwable t)
        {
            throw sneakyThrow(t);
        }
    }

    @Override
    public void cleanup()
    {
    }

    @Override
    public void appendFields(StringBuffer stb, int indent)
    {
        String tab = indent(indent);
        String stab = indent(indent + 1);
        String br = lineSeparator();

        // No indent on the header, so a nested print continues the parent's label line.
        stb.append("message").append(' ').append("MBPush1503").append(' ').append('{').append(br);
        
        // The byte is printed in decimal; a type of 2 prints byte type = 2.
        stb.append(stab).append("byte").append(' ').append("type").append(' ').append('=').append(' ').append(getType()).append(br);
        stb.append(tab).append('}').append(br).append(br);
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
    {
        // With T erased, the cast is unchecked and the original throwable is thrown.
        throw (T) thrown;
    }
}

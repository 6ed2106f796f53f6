/*
 * Carries one guild name string under the path MBPush1522, writing it to a DataOutput, reading it
 * back from a DataInput, and printing it as one labelled line. The stream methods set stage to
 * pack or unpack and tag to guildName first, so getHandler and getDomain report where a failure
 * happened and keep those values afterwards.
 */
package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.AbstractMessage;
import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.io.DataInput;
import java.io.DataOutput;

public class GuildNameMessage extends AbstractMessage
{

    public String       guildName    = null; 
    /**
     * Given MBPush1522 by the constructor; getPath returns this same buffer.
     */
    public StringBuffer header       = null;
    public String         tag           = null;
    /**
     * init until the first write or read.
     */
    public String         stage         = "init";

    public GuildNameMessage()
    {
        header = new StringBuffer("MBPush1522");
    }

    public String getGuildName() {
        return guildName;
    }

    public void setGuildName(String guildName) {
        this.guildName = guildName;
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
                setTag("guildName");
                writeString(out, guildName);
            }
            catch (MessageProcessException ex)
            {
                // Already the wrapper type, so it is rethrown rather than wrapped again.
                throw ex;
            }
            catch (Exception e)
            {
                // Any other exception is wrapped with this message as the source and the cause
                // kept.
                throw new MessageProcessException(this, e.getMessage(), e);
            }
        }
        catch (Throwable t)
        {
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
                setTag("guildName");
                // The single string is the whole body, matching what writeFields writes.
                setGuildName(readString(in));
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

        // No indent on the header, so it continues a parent's label line when nested.
        stb.append("message").append(' ').append("MBPush1522").append(' ').append('{').append(br);
        
        // A null name prints as null, since StringBuffer.append writes the text null for a null
        // String.
        stb.append(stab).append("String").append(' ').append("guildName").append(' ').append('=').append(' ').append(getGuildName()).append(br);
        stb.append(tab).append('}').append(br).append(br);
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
    {
        // The unchecked cast is erased, so the original throwable leaves unchanged.
        throw (T) thrown;
    }
}

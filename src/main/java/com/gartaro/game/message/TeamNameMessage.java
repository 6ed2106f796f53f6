/*
 * Carries one team name string under the path MBPush1412, writing it to a DataOutput, reading it
 * back from a DataInput, and printing it as a single labelled line. The stream methods set stage
 * to pack or unpack and tag to teamName first, so getHandler and getDomain say what was running if
 * something fails, and keep those values afterwards.
 */
package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.AbstractMessage;
import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.io.DataInput;
import java.io.DataOutput;

public class TeamNameMessage extends AbstractMessage
{

    public String       teamName     = null; 
    /**
     * Given MBPush1412 in the constructor; getPath returns this same buffer.
     */
    public StringBuffer header       = null;
    public String       tag           = null;
    /**
     * init until the first write or read.
     */
    public String       stage         = "init";

    public TeamNameMessage()
    {
        header = new StringBuffer("MBPush1412");
    }

    public String getTeamName() {
        return teamName;
    }

    public void setTeamName(String teamName) {
        this.teamName = teamName;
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
                setTag("teamName");
                writeString(out, teamName);
            }
            catch (MessageProcessException ex)
            {
                // Already the wrapper type, so it is passed on unwrapped.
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
            // Errors and other throwables leave unchanged without a throws clause.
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
                setTag("teamName");
                // The single string is the whole body, matching writeFields.
                setTeamName(readString(in));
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
        stb.append("message").append(' ').append("MBPush1412").append(' ').append('{').append(br);
        
        // A null team name prints as null, since StringBuffer.append writes that text for a null
        // String.
        stb.append(stab).append("String").append(' ').append("teamName").append(' ').append('=').append(' ').append(getTeamName()).append(br);
        stb.append(tab).append('}').append(br).append(br);
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
    {
        // The erased cast checks nothing, so the original throwable is thrown as it was.
        throw (T) thrown;
    }
}

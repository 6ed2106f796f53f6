/*
 * Carries a list of guild member entries under the path MBPush1517, writing it to a DataOutput,
 * rebuilding it from a DataInput, and printing it as indented text. Before touching the stream,
 * writeFields and readFields set stage to pack or unpack and tag to members, which getHandler and
 * getDomain then return, also after the call. Exceptions other than MessageProcessException are
 * wrapped in one naming this message.
 */
package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.AbstractMessage;
import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.io.DataInput;
import java.io.DataOutput;
import java.util.Iterator;
import java.util.List;

public class GuildMembersMessage extends AbstractMessage
{

    /**
     * Raw list; readFields fills it with MBGuildMemberBase entries and appendFields casts each
     * element to that type.
     */
    public List           members      = null; 
    /**
     * Set to MBPush1517 in the constructor and returned as is by getPath.
     */
    public StringBuffer   header       = null;
    public String         tag          = null;
    public String         stage        = "init";

    public GuildMembersMessage()
    {
        header = new StringBuffer("MBPush1517");
    }

    public List getMembers() {
        return members;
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
                setTag("members");
                writeList(out, members);
            }
            catch (MessageProcessException ex)
            {
                // Passed on unwrapped so it does not end up nested inside a second
                // MessageProcessException.
                throw ex;
            }
            catch (Exception e)
            {
                throw new MessageProcessException(this, e.getMessage(), e);
            }
        }
        catch (Throwable t)
        {
            // Rethrows whatever escaped, Errors included, without needing a throws clause.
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
                setTag("members");
                // The list is the only field, so this read consumes the whole message body written
                // by writeFields.
                members = readList(in, MBGuildMemberBase.class);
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

        // No leading indent: a parent printing this message has already written the field label on
        // this line.
        stb.append("message").append(' ').append("MBPush1517").append(' ').append('{').append(br);
        
        List _list = getMembers();
        
        stb.append(stab).append("List<MBGuildMemberBase").append('>').append(' ').append("members").append(' ').append('=').append(' ');
        
        if(_list != null)
        {
            stb.append('{').append(br);
            String itab = indent(indent + 2);
            
            int i = 0;
            // Entries are numbered from 0; an element that is not an MBGuildMemberBase throws
            // ClassCastException at the cast. Two entries, the first null, print <0> = null and
            // then <1> = followed by the second entry's dump.
            for(Iterator itr = _list.iterator(); itr.hasNext();)
            {
                MBGuildMemberBase _var = (MBGuildMemberBase)itr.next();
                
                stb.append(itab).append('<').append(i++).append('>').append(' ').append('=').append(' ');

                if (_var == null)
                {
                    stb.append("null").append(br);
                    continue;
                }
                _var.appendFields(stb, indent + 2);
            }
            
            // An empty list still prints the braces with nothing between them.
            stb.append(stab).append('}').append(br).append(br);
        }
        else
            stb.append("null").append(br);

        stb.append(tab).append('}').append(br).append(br);
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
    {
        // With T erased, the cast is unchecked and the original throwable is thrown; the return
        // type lets callers write throw in front.
        throw (T) thrown;
    }
}

/*
 * Carries one page of guild entries under the path MBPush1501, together with the page number, a
 * more-pages flag and the caller's own guild id. writeFields writes the list, page, hasMorePage
 * and selfGuildId in that order to a DataOutput, and readFields reads them back in the same order
 * from a DataInput; appendFields prints them as indented text. Before each field the stream
 * methods set tag to its name and stage to pack or unpack, so getDomain and getHandler name the
 * field and phase when a failure occurs. Non-MessageProcessException exceptions are wrapped in one
 * naming this message.
 */
package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.AbstractMessage;
import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.io.DataInput;
import java.io.DataOutput;
import java.util.Iterator;
import java.util.List;

public class GuildsMessage extends AbstractMessage
{

    /**
     * 公会列表
     */
    public List           guilds       = null; 
    /**
     * Starts at 0 until set or read from the stream.
     */
    public short          page         = (short) 0; 
    /**
     * Kept as a byte, not a boolean; appendFields prints its numeric value.
     */
    public byte           hasMorePage  = (byte) 0; 
    public long           selfGuildId  = (long) 0; 
    /**
     * Set to MBPush1501 by the constructor; getPath returns this buffer itself, so changes to it
     * change the path.
     */
    public StringBuffer   header       = null;
    public String         tag          = null;
    /**
     * Reads init before any write or read has run.
     */
    public String         stage        = "init";

    public GuildsMessage()
    {
        header = new StringBuffer("MBPush1501");
    }

    public List getGuilds() {
        return guilds;
    }

    public short getPage() {
        return page;
    }

    public void setPage(short page) {
        this.page = page;
    }

    public byte getHasMorePage() {
        return hasMorePage;
    }

    public void setHasMorePage(byte hasMorePage) {
        this.hasMorePage = hasMorePage;
    }

    public long getSelfGuildId() {
        return selfGuildId;
    }

    public void setSelfGuildId(long selfGuildId) {
        this.selfGuildId = selfGuildId;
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
                setTag("guilds");
                // The list goes first; readFields reads the list first too, and a change to this
                // order must be made on both sides.
                writeList(out, guilds);
                // Each tag is set just before its write, so after a failure getDomain names the
                // field that failed; after success it stays selfGuildId.
                setTag("page");
                writeShort(out, page);
                setTag("hasMorePage");
                writeByte(out, hasMorePage);
                setTag("selfGuildId");
                writeLong(out, selfGuildId);
            }
            catch (MessageProcessException ex)
            {
                throw ex;
            }
            catch (Exception e)
            {
                // Wraps anything other than MessageProcessException, keeping the cause and its
                // message.
                throw new MessageProcessException(this, e.getMessage(), e);
            }
        }
        catch (Throwable t)
        {
            // Errors and other throwables pass through unchanged without a throws clause.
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
                setTag("guilds");
                // readList is given MBGuildBase as the element class, and appendFields later casts
                // each entry to that type.
                guilds = readList(in, MBGuildBase.class);
                setTag("page");
                setPage(readShort(in));
                setTag("hasMorePage");
                setHasMorePage(readByte(in));
                setTag("selfGuildId");
                setSelfGuildId(readLong(in));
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

        // No leading indent, since a parent printing this message has already written the label on
        // this line.
        stb.append("message").append(' ').append("MBPush1501").append(' ').append('{').append(br);
        
        List _list = getGuilds();
        
        stb.append(stab).append("List<MBGuildBase").append('>').append(' ').append("guilds").append(' ').append('=').append(' ');
        
        if(_list != null)
        {
            stb.append('{').append(br);
            String itab = indent(indent + 2);
            
            int i = 0;
            // Entries are numbered from 0 in iteration order; a null entry prints <i> = null and
            // printing moves on to the next.
            for(Iterator itr = _list.iterator(); itr.hasNext();)
            {
                MBGuildBase _var = (MBGuildBase)itr.next();
                
                stb.append(itab).append('<').append(i++).append('>').append(' ').append('=').append(' ');

                if (_var == null)
                {
                    stb.append("null").append(br);
                    continue;
                }
                _var.appendFields(stb, indent + 2);
            }
            
            // An empty list still prints the opening and closing braces.
            stb.append(stab).append('}').append(br).append(br);
        }
        else
            stb.append("null").append(br);

        // The short is printed in decimal; page 3 prints short page = 3.
        stb.append(stab).append("short").append(' ').append("page").append(' ').append('=').append(' ').append(getPage()).append(br);
        stb.append(stab).append("byte").append(' ').append("hasMorePage").append(' ').append('=').append(' ').append(getHasMorePage()).append(br);
        // These three lines come after the list block, so a null list prints null and then these
        // fields still follow.
        stb.append(stab).append("long").append(' ').append("selfGuildId").append(' ').append('=').append(' ').append(getSelfGuildId()).append(br);
        stb.append(tab).append('}').append(br).append(br);
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
    {
        // T is erased, so the cast checks nothing and the caught throwable is thrown as is.
        throw (T) thrown;
    }
}

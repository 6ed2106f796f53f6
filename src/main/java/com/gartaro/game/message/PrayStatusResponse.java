/*
 * Carries a permission byte and a list of info entries, and converts them to and from a binary
 * stream with the base class's helpers. writeFields writes the byte first and the list second, and
 * readFields reads them in that same order. Both methods set stage and record the current field
 * name in sessionId, which getHandler and getDomain expose. appendFields prints the byte and then
 * the list, with each entry rendered by its own appendFields.
 */
package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.io.DataInput;
import java.io.DataOutput;
import java.util.Iterator;
import java.util.List;

public class PrayStatusResponse extends com.quararex.mobi.foundation.messagebuffer.AbstractMessage
{

    public byte canPray;
    /**
     * A raw list with no setter: it stays null on a new instance until readFields fills it or the
     * public field is assigned.
     */
    public List guildPrayInfos;
    public StringBuffer header;
    // name of the field currently being packed or unpacked
    public String sessionId;
    // current processing stage: "init", "pack" or "unpack"
    public String stage;

    @SuppressWarnings("unchecked")
	public PrayStatusResponse()
    {
        canPray = 0;
        guildPrayInfos = null;
        header = null;
        sessionId = null;
        stage = "init";
        header = new StringBuffer("MBRsp1519");
    }

    public byte getCanPray()
    {
        return canPray;
    }

    public void setCanPray(byte canPray)
    {
        this.canPray = canPray;
    }

    public List getGuildPrayInfos()
    {
        return guildPrayInfos;
    }

    @Override
    public StringBuffer getPath()
    {
        return header;
    }

    @Override
	public String getDomain()
    {
        return sessionId;
    }

    @SuppressWarnings("unchecked")
	public void setSessionId(String sessionId)
    {
        this.sessionId = sessionId;
    }

    @Override
	public String getHandler()
    {
        return stage;
    }

    @SuppressWarnings("unchecked")
	public void setStage(String stage)
    {
        this.stage = stage;
    }

    // Writes the fields in wire order.
    @Override
    public void writeFields(DataOutput output)
    {
        setStage("pack");
        try
        {
            // canPray comes before the list on the wire. Swapping these two writes without also
            // swapping the reads would make readFields take the flag byte as the start of the
            // list.
            setSessionId("canPray");
            writeByte(output, canPray);
            setSessionId("guildPrayInfos");
            writeList(output, guildPrayInfos);
        }
        catch(MessageProcessException ex)
        {
            throw ex;
        }
        catch(Exception ex)
        {
            // Non-message exceptions are wrapped here with this object and the original cause, so
            // callers only deal with one exception type.
            throw new MessageProcessException(this, ex.getMessage(), ex);
        }
    }

    // Reads the fields in wire order.
    @Override
    public void readFields(DataInput input)
    {
        setStage("unpack");
        try
        {
            setSessionId("canPray");
            setCanPray(readByte(input));
            setSessionId("guildPrayInfos");
            // readList is given MBGuildPrayInfo, matching the cast that appendFields applies to
            // every element.
            guildPrayInfos = readList(input, com.gartaro.game.message.MBGuildPrayInfo.class);
        }
        catch(MessageProcessException ex)
        {
            throw ex;
        }
        catch(Exception ex)
        {
            throw new MessageProcessException(this, ex.getMessage(), ex);
        }
    }

    @Override
    public void cleanup()
    {
    }

    // Appends a readable dump of the message at the given indent level.
    @Override
	public void appendFields(StringBuffer sb, int lvl)
    {
        String indent = indent(lvl);
        String indent2 = indent(lvl + 1);
        String nl = lineSeparator();
        sb.append("message MBRsp1519").append(" {").append(nl);
        sb.append(indent2).append("byte canPray = ").append(getCanPray()).append(nl);
        @SuppressWarnings("rawtypes")
        List guildPrayInfos_list = getGuildPrayInfos();
        sb.append(indent2).append("List<MBGuildPrayInfo> guildPrayInfos = ");
        // null prints as the single word null; an empty list prints as an opening and a closing
        // brace.
        if(guildPrayInfos_list != null)
        {
            sb.append('{').append(nl);
            String indent_list_value = indent(lvl + 2);
            int guildPrayInfos_count = 0;
            @SuppressWarnings("rawtypes")
			Iterator iterator = guildPrayInfos_list.iterator();
            do
            {
                if(!iterator.hasNext())
                    break;
                Object item = iterator.next();
                // Entries are numbered from zero in iteration order, for example <0> and <1> for
                // two infos.
                sb.append(indent_list_value).append('<').append(guildPrayInfos_count++).append("> = ");
                // Only MBGuildPrayInfo elements or nulls may appear; any other type throws
                // ClassCastException here.
                com.gartaro.game.message.MBGuildPrayInfo guildPrayInfos_list_value = (com.gartaro.game.message.MBGuildPrayInfo)item;
                if(guildPrayInfos_list_value == null)
                    sb.append("null").append(nl);
                else
                    guildPrayInfos_list_value.appendFields(sb, lvl + 2);
            } while(true);
            // The list's closing brace sits at lvl + 1 and the message's own closing brace at lvl,
            // and a blank line follows each.
            sb.append(indent2).append('}').append(nl).append(nl);
        } else
        {
            sb.append("null").append(nl);
        }
        sb.append(indent).append('}').append(nl).append(nl);
    }
}

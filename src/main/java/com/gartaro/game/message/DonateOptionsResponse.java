/*
 * Carries a single list of option entries and moves it to and from a binary stream through the
 * base class's list helpers. readFields names MBGuildDonateOption as the element class. Both
 * writeFields and readFields set stage first and record a field label in sessionId before touching
 * the stream, so getHandler and getDomain show the phase and the point reached. appendFields
 * prints the list and hands each entry to that entry's own appendFields.
 */
package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.io.DataInput;
import java.io.DataOutput;
import java.util.Iterator;
import java.util.List;

public class DonateOptionsResponse extends com.quararex.mobi.foundation.messagebuffer.AbstractMessage
{

    /**
     * A raw list with no setter: it is null on a new instance and is filled by readFields or by
     * direct assignment to this public field.
     */
    public List guildDonateOptions;
    public StringBuffer header;
    // name of the field currently being packed or unpacked
    public String sessionId;
    // current processing stage: "init", "pack" or "unpack"
    public String stage;

    @SuppressWarnings("unchecked")
	public DonateOptionsResponse()
    {
        guildDonateOptions = null;
        header = null;
        sessionId = null;
        stage = "init";
        header = new StringBuffer("MBRsp1518");
    }

    public List getGuildDonateOptions()
    {
        return guildDonateOptions;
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
            // While the list is written, getDomain reports this label and not the Java field name;
            // appendFields prints the same label.
            setSessionId("guildDonateMBOptions");
            writeList(output, guildDonateOptions);
        }
        catch(MessageProcessException ex)
        {
            // Already-wrapped failures are rethrown as they are to avoid double wrapping. Anything
            // else is wrapped below with this message as context.
            throw ex;
        }
        catch(Exception ex)
        {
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
            setSessionId("guildDonateMBOptions");
            // The element class passed here is the same type appendFields later casts each entry
            // to. The result replaces whatever the field held before.
            guildDonateOptions = readList(input, com.gartaro.game.message.MBGuildDonateOption.class);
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
        sb.append("message MBRsp1518").append(" {").append(nl);
        @SuppressWarnings("rawtypes")
        List guildDonateOptions_list = getGuildDonateOptions();
        sb.append(indent2).append("List<MBGuildDonateOption> guildDonateMBOptions = ");
        // A null list prints as the word null. An empty list prints as an opening brace followed
        // directly by a closing brace.
        if(guildDonateOptions_list != null)
        {
            sb.append('{').append(nl);
            String indent_list_value = indent(lvl + 2);
            int guildDonateOptions_count = 0;
            @SuppressWarnings("rawtypes")
			Iterator iterator = guildDonateOptions_list.iterator();
            // The loop runs until the iterator is exhausted. The counter numbers entries from
            // zero, so two entries appear as <0> and <1>.
            do
            {
                if(!iterator.hasNext())
                    break;
                Object item = iterator.next();
                sb.append(indent_list_value).append('<').append(guildDonateOptions_count++).append("> = ");
                // Every element must be an MBGuildDonateOption or null. Any other type makes this
                // cast throw ClassCastException partway through the dump.
                com.gartaro.game.message.MBGuildDonateOption guildDonateOptions_list_value = (com.gartaro.game.message.MBGuildDonateOption)item;
                if(guildDonateOptions_list_value == null)
                    sb.append("null").append(nl);
                else
                    guildDonateOptions_list_value.appendFields(sb, lvl + 2);
            } while(true);
            sb.append(indent2).append('}').append(nl).append(nl);
        } else
        {
            sb.append("null").append(nl);
        }
        sb.append(indent).append('}').append(nl).append(nl);
    }
}

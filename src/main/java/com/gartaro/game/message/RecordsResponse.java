/*
 * Carries one list of record entries and converts it to and from a binary stream with the base
 * class's list helpers, using MBGuildRecord as the element class when reading. writeFields and
 * readFields set stage and then record the field name in sessionId before the stream operation, so
 * getHandler and getDomain report the phase and field reached. appendFields prints each record
 * through the record's own appendFields, nested inside this message's braces.
 */
package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.io.DataInput;
import java.io.DataOutput;
import java.util.Iterator;
import java.util.List;

public class RecordsResponse extends com.quararex.mobi.foundation.messagebuffer.AbstractMessage
{

    /**
     * A raw list with no setter; it is null until readFields assigns it or the public field is set
     * directly.
     */
    public List records;
    public StringBuffer header;
    // name of the field currently being packed or unpacked
    public String sessionId;
    // current processing stage: "init", "pack" or "unpack"
    public String stage;

    @SuppressWarnings("unchecked")
	public RecordsResponse()
    {
        records = null;
        header = null;
        sessionId = null;
        stage = "init";
        header = new StringBuffer("MBRsp1511");
    }

    public List getRecords()
    {
        return records;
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
            // If writeList throws, sessionId is left at "records" and stage at "pack" on this
            // object, and that object is handed to the wrapping exception.
            setSessionId("records");
            writeList(output, records);
        }
        catch(MessageProcessException ex)
        {
            // Rethrown as is so that a failure from inside the list helper is not wrapped twice.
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
            setSessionId("records");
            // The element class here must match the cast in appendFields, or the dump will fail on
            // every element.
            records = readList(input, com.gartaro.game.message.MBGuildRecord.class);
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
        sb.append("message MBRsp1511").append(" {").append(nl);
        @SuppressWarnings("rawtypes")
		List records_list = getRecords();
        sb.append(indent2).append("List<MBGuildRecord> records = ");
        // A null list prints as the word null; an empty list prints as braces with no entries
        // between them.
        if(records_list != null)
        {
            sb.append('{').append(nl);
            String indent_list_value = indent(lvl + 2);
            int records_list_count = 0;
            @SuppressWarnings("rawtypes")
            Iterator iterator = records_list.iterator();
            do
            {
                if(!iterator.hasNext())
                    break;
                Object item = iterator.next();
                // The counter starts at zero and increases once per element, including null
                // elements, so indexes line up with list positions.
                sb.append(indent_list_value).append('<').append(records_list_count++).append("> = ");
                // A non-MBGuildRecord element would make this cast throw ClassCastException in the
                // middle of the dump.
                com.gartaro.game.message.MBGuildRecord records_list_value = (com.gartaro.game.message.MBGuildRecord)item;
                if(records_list_value == null)
                    sb.append("null").append(nl);
                else
                    records_list_value.appendFields(sb, lvl + 2);
            } while(true);
            sb.append(indent2).append('}').append(nl).append(nl);
        } else
        {
            sb.append("null").append(nl);
        }
        sb.append(indent).append('}').append(nl).append(nl);
    }
}

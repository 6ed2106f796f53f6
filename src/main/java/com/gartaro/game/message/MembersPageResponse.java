/*
 * Carries one page of member entries together with a page number and a more-pages flag, and
 * converts them to and from a binary stream with the base class's helpers. On the wire the list
 * comes first, then the short, then the byte, and readFields must keep that order to stay aligned
 * with writeFields. stage and sessionId are updated before each field, so getHandler and getDomain
 * show where a failure happened. appendFields dumps the list entry by entry and then the two
 * scalars.
 */
package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.io.DataInput;
import java.io.DataOutput;
import java.util.Iterator;
import java.util.List;

public class MembersPageResponse extends com.quararex.mobi.foundation.messagebuffer.AbstractMessage
{

    /**
     * A raw list without a setter: it is null until readFields replaces it or it is assigned
     * directly.
     */
    public List members;
    /**
     * Because it is stored as a short, page numbers can only range from -32768 to 32767.
     */
    public short page;
    public byte hasMorePage;
    public StringBuffer header;
    // name of the field currently being packed or unpacked
    public String sessionId;
    // current processing stage: "init", "pack" or "unpack"
    public String stage;

    @SuppressWarnings("unchecked")
	public MembersPageResponse()
    {
        members = null;
        page = 0;
        hasMorePage = 0;
        header = null;
        sessionId = null;
        stage = "init";
        header = new StringBuffer("MBRsp1512");
    }

    public List getMembers()
    {
        return members;
    }

    public short getPage()
    {
        return page;
    }

    public void setPage(short page)
    {
        this.page = page;
    }

    public byte getHasMorePage()
    {
        return hasMorePage;
    }

    public void setHasMorePage(byte hasMorePage)
    {
        this.hasMorePage = hasMorePage;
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
            // The list is written first, so if it fails, sessionId stays at "members" and page and
            // hasMorePage are never written.
            setSessionId("members");
            writeList(output, members);
            setSessionId("page");
            writeShort(output, page);
            setSessionId("hasMorePage");
            writeByte(output, hasMorePage);
        }
        catch(MessageProcessException ex)
        {
            // Exceptions that are already MessageProcessException pass through unchanged; the next
            // handler wraps all others with this message and the cause.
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
            setSessionId("members");
            // Entries are read as MBGuildMemberBase, the same type that appendFields casts each
            // element to.
            members = readList(input, com.gartaro.game.message.MBGuildMemberBase.class);
            setSessionId("page");
            // page and hasMorePage come after the list, so they are read correctly only if
            // readList consumes exactly the bytes writeList produced.
            setPage(readShort(input));
            setSessionId("hasMorePage");
            setHasMorePage(readByte(input));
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
        sb.append("message MBRsp1512").append(" {").append(nl);
        @SuppressWarnings("rawtypes")
        List members_list = getMembers();
        sb.append(indent2).append("List<MBGuildMemberBase> members = ");
        // A null list prints as the word null; an empty list prints as braces with nothing between
        // them.
        if(members_list != null)
        {
            sb.append('{').append(nl);
            String indent_list_value = indent(lvl + 2);
            int members_count = 0;
            @SuppressWarnings("rawtypes")
			Iterator iterator = members_list.iterator();
            do
            {
                if(!iterator.hasNext())
                    break;
                Object item = iterator.next();
                // The zero-based counter labels entries, so a list of three prints <0>, <1> and
                // <2>.
                sb.append(indent_list_value).append('<').append(members_count++).append("> = ");
                // Elements must be MBGuildMemberBase or null; any other object fails this cast
                // with ClassCastException.
                com.gartaro.game.message.MBGuildMemberBase members_list_value = (com.gartaro.game.message.MBGuildMemberBase)item;
                if(members_list_value == null)
                    sb.append("null").append(nl);
                else
                    members_list_value.appendFields(sb, lvl + 2);
            } while(true);
            sb.append(indent2).append('}').append(nl).append(nl);
        } else
        {
            sb.append("null").append(nl);
        }
        // The two scalars are printed after the list block, at the same indent as the list's
        // header line.
        sb.append(indent2).append("short page = ").append(getPage()).append(nl);
        sb.append(indent2).append("byte hasMorePage = ").append(getHasMorePage()).append(nl);
        sb.append(indent).append('}').append(nl).append(nl);
    }
}

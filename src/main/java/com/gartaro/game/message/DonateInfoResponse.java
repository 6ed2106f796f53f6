/*
 * Holds a response made of six plain values: a flag byte, a text, two longs and two ints. It
 * converts them to and from a binary stream using the base class's typed helpers. writeFields and
 * readFields go through the fields in the same fixed order. Before each field they record the
 * field name in sessionId and the phase in stage, so getDomain and getHandler can report how far
 * processing got. appendFields renders the same values as indented text, and getPath hands out the
 * label kept in header.
 */
package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.io.DataInput;
import java.io.DataOutput;

public class DonateInfoResponse extends com.quararex.mobi.foundation.messagebuffer.AbstractMessage
{

    public byte isTop;
    public String desc;
    public long money;
    public long donate;
    public int exploit;
    public int tokenAmount;
    public StringBuffer header;
    // name of the field currently being packed or unpacked
    public String sessionId;
    // current processing stage: "init", "pack" or "unpack"
    public String stage;

    @SuppressWarnings("unchecked")
	public DonateInfoResponse()
    {
        isTop = 0;
        desc = null;
        money = 0L;
        donate = 0L;
        exploit = 0;
        tokenAmount = 0;
        header = null;
        sessionId = null;
        // A message that is built but never packed or unpacked keeps reporting "init" from
        // getHandler and null from getDomain.
        stage = "init";
        // getPath returns this buffer object itself, and appendFields prints the same label as a
        // separate literal, so a change to one must be made to the other.
        header = new StringBuffer("MBRsp1513");
    }

    public byte getIsTop()
    {
        return isTop;
    }

    public void setIsTop(byte isTop)
    {
        this.isTop = isTop;
    }

    public String getDesc()
    {
        return desc;
    }

    public void setDesc(String desc)
    {
        this.desc = desc;
    }

    public long getMoney()
    {
        return money;
    }

    public void setMoney(long money)
    {
        this.money = money;
    }

    public long getDonate()
    {
        return donate;
    }

    public void setDonate(long donate)
    {
        this.donate = donate;
    }

    public int getExploit()
    {
        return exploit;
    }

    public void setExploit(int exploit)
    {
        this.exploit = exploit;
    }

    public int getTokenAmount()
    {
        return tokenAmount;
    }

    public void setTokenAmount(int tokenAmount)
    {
        this.tokenAmount = tokenAmount;
    }

    @Override
    public StringBuffer getPath()
    {
        return header;
    }

    @Override
	public String getDomain()
    {
        // Returns whatever setSessionId stored last; after a pack or unpack that is the last field
        // handled, here "tokenAmount".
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
            // The name is stored before each write, so if a write throws, sessionId still names
            // the field that failed.
            setSessionId("isTop");
            writeByte(output, isTop);
            setSessionId("desc");
            writeString(output, desc);
            setSessionId("money");
            writeLong(output, money);
            setSessionId("donate");
            writeLong(output, donate);
            setSessionId("exploit");
            writeInt(output, exploit);
            setSessionId("tokenAmount");
            writeInt(output, tokenAmount);
        }
        catch(MessageProcessException ex)
        {
            // A MessageProcessException that has already been wrapped is passed on unchanged, so
            // it is not nested a second time.
            throw ex;
        }
        catch(Exception ex)
        {
            // Any other exception is wrapped with this message object and the original as its
            // cause, so callers see one exception type from packing.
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
            // Reads must follow exactly the order writeFields uses: byte, string, long, long, int,
            // int. Moving one step shifts every later field onto the wrong bytes.
            setSessionId("isTop");
            setIsTop(readByte(input));
            setSessionId("desc");
            setDesc(readString(input));
            setSessionId("money");
            setMoney(readLong(input));
            setSessionId("donate");
            setDonate(readLong(input));
            setSessionId("exploit");
            setExploit(readInt(input));
            setSessionId("tokenAmount");
            setTokenAmount(readInt(input));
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
        // The opening line has no indent, so a nested dump can start on its parent's "<n> = "
        // line. Inner lines use lvl + 1 and the closing brace uses lvl.
        sb.append("message MBRsp1513").append(" {").append(nl);
        sb.append(indent2).append("byte isTop = ").append(getIsTop()).append(nl);
        sb.append(indent2).append("String desc = ").append(getDesc()).append(nl);
        sb.append(indent2).append("long money = ").append(getMoney()).append(nl);
        sb.append(indent2).append("long donate = ").append(getDonate()).append(nl);
        sb.append(indent2).append("int exploit = ").append(getExploit()).append(nl);
        sb.append(indent2).append("int tokenAmount = ").append(getTokenAmount()).append(nl);
        // A blank line follows every closing brace, which separates one dump from the next.
        sb.append(indent).append('}').append(nl).append(nl);
    }
}

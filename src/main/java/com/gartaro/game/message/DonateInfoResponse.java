package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.io.DataInput;
import java.io.DataOutput;

/**
 * Response labelled MBRsp1513. Wire order: isTop (byte), desc, money and donate (long), exploit
 * and tokenAmount (int).
 */
public class DonateInfoResponse extends com.quararex.mobi.foundation.messagebuffer.a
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
        stage = "init";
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
    public StringBuffer h()
    {
        return header;
    }

    @Override
	public String i()
    {
        return sessionId;
    }

    @SuppressWarnings("unchecked")
	public void setSessionId(String sessionId)
    {
        this.sessionId = sessionId;
    }

    @Override
	public String j()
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
    public void a(DataOutput output)
    {
        setStage("pack");
        try
        {
            // Each write pairs with the read at the same position in the unpack method. money and
            // donate use the same call, as do exploit and tokenAmount. Swapping either pair on one
            // side still reads the right types but silently exchanges their values.
            setSessionId("isTop");
            a(output, isTop);
            setSessionId("desc");
            a(output, desc);
            setSessionId("money");
            a(output, money);
            setSessionId("donate");
            a(output, donate);
            setSessionId("exploit");
            c(output, exploit);
            setSessionId("tokenAmount");
            c(output, tokenAmount);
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

    // Reads the fields in wire order.
    @Override
    public void a(DataInput input)
    {
        // Stage is set before the try, so on failure the wrapped exception's message still reports
        // "unpack", and sessionId names the field. Neither is reset after success.
        setStage("unpack");
        try
        {
            setSessionId("isTop");
            setIsTop(b(input));
            setSessionId("desc");
            setDesc(l(input));
            setSessionId("money");
            setMoney(i(input));
            setSessionId("donate");
            setDonate(i(input));
            setSessionId("exploit");
            setExploit(g(input));
            setSessionId("tokenAmount");
            setTokenAmount(g(input));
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
    public void k()
    {
    }

    // Appends a readable dump of the message at the given indent level.
    @Override
	public void a(StringBuffer sb, int lvl)
    {
        String indent = B(lvl);
        String indent2 = B(lvl + 1);
        String nl = Q();
        sb.append("message MBRsp1513").append(" {").append(nl);
        sb.append(indent2).append("byte isTop = ").append(getIsTop()).append(nl);
        // A null desc prints as the text null.
        sb.append(indent2).append("String desc = ").append(getDesc()).append(nl);
        sb.append(indent2).append("long money = ").append(getMoney()).append(nl);
        sb.append(indent2).append("long donate = ").append(getDonate()).append(nl);
        sb.append(indent2).append("int exploit = ").append(getExploit()).append(nl);
        sb.append(indent2).append("int tokenAmount = ").append(getTokenAmount()).append(nl);
        // The closing brace goes at the caller's indent and is followed by a blank line.
        sb.append(indent).append('}').append(nl).append(nl);
    }
}

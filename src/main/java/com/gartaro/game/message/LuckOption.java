/*
 * Holds one option entry of index, title, currency and price, and moves it between an object and a
 * binary stream, with a text dump for inspection. writeFields and readFields handle idx, title,
 * currency and price in the same order and types, so a change to one must be matched in the other.
 * status and label track the running operation and field, and getHandler and getDomain expose
 * them.
 */
package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.io.DataInput;
import java.io.DataOutput;

public class LuckOption extends com.quararex.mobi.foundation.messagebuffer.AbstractMessage
{

    public int idx;

    public String title;

    /**
     * A Java byte, so it holds -128 to 127; a caller with a wider value must cast, which keeps
     * only the low eight bits.
     */
    public byte currency;

    public int price;

    public StringBuffer messageName;

    public String label;

    /**
     * "init" until the first codec call, after which it stays at "pack" or "unpack".
     */
    public String status;

    public LuckOption()
    {
        idx = 0;
        title = null;
        currency = 0;
        price = 0;
        messageName = null;
        label = null;
        status = "init";
        // getPath() returns this buffer, not the null assigned above, and always the same instance.
        messageName = new StringBuffer("MBGameLuckOption");
    }

    public int getIdx()
    {
        return idx;
    }

    public void setIdx(int idx)
    {
        this.idx = idx;
    }

    public String getTitle()
    {
        return title;
    }

    public void setTitle(String title)
    {
        this.title = title;
    }

    public byte getCurrency()
    {
        return currency;
    }

    public void setCurrency(byte currency)
    {
        this.currency = currency;
    }

    public int getPrice()
    {
        return price;
    }

    public void setPrice(int price)
    {
        this.price = price;
    }

    @Override
    public StringBuffer getPath()
    {
        return messageName;
    }

    @Override
    public String getDomain()
    {
        return label;
    }

    public void setLabel(String label)
    {
        this.label = label;
    }

    @Override
    public String getHandler()
    {
        return status;
    }

    public void setStatus(String status)
    {
        this.status = status;
    }

    @Override
    public void writeFields(DataOutput out)
    {
        // Set before the try block, so a failure at any field is reported while status reads
        // "pack".
        setStatus("pack");
        try
        {
            // Each label is set before its field so that a failure leaves getDomain() naming that field.
            setLabel("idx");
            writeInt(out, idx);
            setLabel("title");
            writeString(out, title);
            setLabel("currency");
            writeByte(out, currency);
            setLabel("price");
            writeInt(out, price);
        }
        catch(MessageProcessException me)
        {
            // Passed on as it is, avoiding a second wrapper.
            throw rethrow(me);
        }
        catch(Exception e)
        {
            // Other exceptions are wrapped with this message and their cause. rethrow never
            // returns; the throw keyword is there only for the compiler.
            throw rethrow(new MessageProcessException(this, e.getMessage(), e));
        }
    }

    @Override
    public void readFields(DataInput in)
    {
        setStatus("unpack");
        try
        {
            // Same order and types as writeFields: int, string, byte, int. Each setter runs as its
            // value arrives, so a failure on currency leaves idx and title replaced and price
            // unchanged.
            setLabel("idx");
            setIdx(readInt(in));
            setLabel("title");
            setTitle(readString(in));
            setLabel("currency");
            setCurrency(readByte(in));
            setLabel("price");
            setPrice(readInt(in));
        }
        catch(MessageProcessException me)
        {
            throw rethrow(me);
        }
        catch(Exception e)
        {
            throw rethrow(new MessageProcessException(this, e.getMessage(), e));
        }
    }

    @Override
    public void cleanup()
    {
    }

    @Override
    public void appendFields(StringBuffer sb, int indentation)
    {
        String indent = indent(indentation);
        String indent2 = indent(indentation + 1);
        String lineSep = lineSeparator();
        sb.append("message MBGameLuckOption {").append(lineSep);
        sb.append(indent2).append("int idx = ").append(getIdx()).append(lineSep);
        // A null title is appended by StringBuffer as the text null.
        sb.append(indent2).append("String title = ").append(getTitle()).append(lineSep);
        sb.append(indent2).append("byte currency = ").append(getCurrency()).append(lineSep);
        sb.append(indent2).append("int price = ").append(getPrice()).append(lineSep);
        // The closing brace is indented while the header is not, so the header can follow a
        // caller's prefix on its line.
        sb.append(indent).append('}').append(lineSep).append(lineSep);
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
    {
        throw (T) thrown;
    }
}

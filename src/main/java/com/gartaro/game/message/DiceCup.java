/*
 * Carries four numeric values and converts them to and from a binary stream and an indented text
 * dump. writeFields and readFields visit idx, num, currency and price in one fixed order, so a
 * stream decodes correctly only when both sides keep that order and those field types. While
 * either codec method runs, status holds the operation and label the current field; getHandler and
 * getDomain report these if a step fails.
 */
package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.io.DataInput;
import java.io.DataOutput;

public class DiceCup extends com.quararex.mobi.foundation.messagebuffer.AbstractMessage
{

    public int idx;

    public int num;

    public byte currency;

    public int price;

    public StringBuffer messageName;

    public String label;

    public String status;

    public DiceCup()
    {
        idx = 0;
        num = 0;
        currency = 0;
        price = 0;
        messageName = null;
        label = null;
        status = "init";
        // The null assigned above is overwritten here, so getPath returns this buffer, and the
        // same instance on each call.
        messageName = new StringBuffer("MBGameDiceCup");
    }

    public int getIdx()
    {
        return idx;
    }

    public void setIdx(int idx)
    {
        this.idx = idx;
    }

    public int getNum()
    {
        return num;
    }

    public void setNum(int num)
    {
        this.num = num;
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
        // Status changes before the try block, so a failure at any field is reported while it
        // reads "pack".
        setStatus("pack");
        try
        {
            // Each label is set ahead of its write so that getDomain names the field whose write
            // threw.
            setLabel("idx");
            writeInt(out, idx);
            setLabel("num");
            writeInt(out, num);
            setLabel("currency");
            writeByte(out, currency);
            setLabel("price");
            writeInt(out, price);
        }
        catch(MessageProcessException me)
        {
            // An exception already of the message type passes through without a second wrapper.
            throw rethrow(me);
        }
        catch(Exception e)
        {
            // Any other exception is wrapped with this message as source. rethrow never returns,
            // so the throw keyword is there only to satisfy the compiler.
            throw rethrow(new MessageProcessException(this, e.getMessage(), e));
        }
    }

    @Override
    public void readFields(DataInput in)
    {
        setStatus("unpack");
        try
        {
            // Reads mirror writeFields in order and type; moving one field on either side
            // misaligns every later one. Each value goes through its setter as soon as it is read,
            // so a failure midway leaves earlier fields updated and later ones unchanged.
            setLabel("idx");
            setIdx(readInt(in));
            setLabel("num");
            setNum(readInt(in));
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
        // The header has no leading indent, so it can continue a line a caller has already
        // started; only the closing brace uses indent. With idx=3 and price=50, the lines read
        // "int idx = 3" and "int price = 50", each prefixed by indent(indentation + 1).
        sb.append("message MBGameDiceCup {").append(lineSep);
        sb.append(indent2).append("int idx = ").append(getIdx()).append(lineSep);
        sb.append(indent2).append("int num = ").append(getNum()).append(lineSep);
        sb.append(indent2).append("byte currency = ").append(getCurrency()).append(lineSep);
        sb.append(indent2).append("int price = ").append(getPrice()).append(lineSep);
        sb.append(indent).append('}').append(lineSep).append(lineSep);
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
    {
        throw (T) thrown;
    }
}

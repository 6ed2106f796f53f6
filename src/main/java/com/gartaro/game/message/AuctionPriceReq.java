package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.io.DataInput;
import java.io.DataOutput;

/**
 * Request message tagged MBReq1802, made of three ints followed by one byte. The field order in
 * writeFields and readFields is the contract between them.
 */
public class AuctionPriceReq extends com.quararex.mobi.foundation.messagebuffer.AbstractMessage
{

    public int index;
    public int period;
    public int price;
    public byte currency;
    /**
     * getPath() hands out this same buffer, so a caller that changes it also changes this message's tag.
     */
    public StringBuffer header;
    /**
     * Set to each field name before that field is handled, so after an exception it names the
     * field that was being processed.
     */
    public String info;
    public String operation;

    public AuctionPriceReq()
    {
        index = 0;
        period = 0;
        price = 0;
        currency = 0;
        header = null;
        info = null;
        operation = "init";
        header = new StringBuffer("MBReq1802");
    }

    public int getIndex()
    {
        return index;
    }

    public void setIndex(int index)
    {
        this.index = index;
    }

    public int getPeriod()
    {
        return period;
    }

    public void setPeriod(int period)
    {
        this.period = period;
    }

    public int getPrice()
    {
        return price;
    }

    public void setPrice(int price)
    {
        this.price = price;
    }

    public byte getCurrency()
    {
        return currency;
    }

    public void setCurrency(byte currency)
    {
        this.currency = currency;
    }

    @Override
    public StringBuffer getPath()
    {
        return header;
    }

    @Override
    public String getDomain()
    {
        return info;
    }

    public void setInfo(String info)
    {
        this.info = info;
    }

    @Override
    public String getHandler()
    {
        return operation;
    }

    public void setOperation(String operation)
    {
        this.operation = operation;
    }

    /**
     * Order is index, period, price, currency. readFields(DataInput) must read in exactly this order, or
     * every value after the first mismatch lands in the wrong field.
     */
    @Override
    public void writeFields(DataOutput dataoutput)
    {
        try
        {
            setOperation("pack");
            try
            {
                // lets the checked MessageProcessException be caught below
                if(false)
                {
                    throw (MessageProcessException)null;
                }
                setInfo("index");
                writeInt(dataoutput, index);
                setInfo("period");
                writeInt(dataoutput, period);
                setInfo("price");
                writeInt(dataoutput, price);
                setInfo("currency");
                // currency is the only byte here. Values outside -128..127 have already wrapped
                // when they were set, for example (byte)130 holds -126.
                writeByte(dataoutput, currency);
            }
            catch(MessageProcessException messageprocessexception)
            {
                throw messageprocessexception;
            }
            catch(Exception exception)
            {
                // The catch above keeps an existing MessageProcessException from being wrapped
                // again. Anything else is wrapped here with its cause.
                throw new MessageProcessException(this, exception.getMessage(), exception);
            }
        }
        catch(Throwable thrown)
        {
            // Rethrows unchanged. Errors that the inner catches do not handle also end up here.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Mirror of writeFields(DataOutput). Each value goes through its setter in the same order it was
     * written.
     */
    @Override
    public void readFields(DataInput datainput)
    {
        try
        {
            setOperation("unpack");
            try
            {
                // lets the checked MessageProcessException be caught below
                if(false)
                {
                    throw (MessageProcessException)null;
                }
                setInfo("index");
                setIndex(readInt(datainput));
                setInfo("period");
                setPeriod(readInt(datainput));
                setInfo("price");
                setPrice(readInt(datainput));
                setInfo("currency");
                setCurrency(readByte(datainput));
            }
            catch(MessageProcessException messageprocessexception)
            {
                throw messageprocessexception;
            }
            catch(Exception exception)
            {
                throw new MessageProcessException(this, exception.getMessage(), exception);
            }
        }
        catch(Throwable thrown)
        {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public void cleanup()
    {
    }

    /**
     * Text view of the message. Values print in decimal, and currency prints signed.
     */
    @Override
    public void appendFields(StringBuffer stringbuffer, int i)
    {
        String s = indent(i);
        String s1 = indent(i + 1);
        String s2 = lineSeparator();
        stringbuffer.append("message MBReq1802 {").append(s2);
        stringbuffer.append(s1).append("int index = ").append(getIndex()).append(s2);
        stringbuffer.append(s1).append("int period = ").append(getPeriod()).append(s2);
        stringbuffer.append(s1).append("int price = ").append(getPrice()).append(s2);
        stringbuffer.append(s1).append("byte currency = ").append(getCurrency()).append(s2);
        stringbuffer.append(s).append('}').append(s2).append(s2);
    }

    // rethrows a checked exception that the overridden methods do not declare
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
    {
        throw (T)thrown;
    }
}

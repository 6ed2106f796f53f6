/*
 * Holds an amount, period, price and currency for a request tagged MBReq1806, and converts them to
 * and from a binary stream. writeFields packs the four values in a fixed order, and readFields
 * unpacks them in that same order through the setters, so together the two methods define the wire
 * layout. While either one runs, operation holds "pack" or "unpack" and info holds the name of the
 * field being handled; getHandler() and getDomain() return those two values. Any failure leaves as
 * a MessageProcessException that carries this message, rethrown without a throws clause.
 * appendFields renders the values as an indented text block.
 */
package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.io.DataInput;
import java.io.DataOutput;

public class AmountPriceReq extends com.quararex.mobi.foundation.messagebuffer.AbstractMessage
{

    public int amount;
    public int period;
    public int price;
    /**
     * appendFields prints this through the int overload of StringBuffer.append, so the byte shows
     * as a signed decimal from -128 to 127; a stored (byte) 200 prints as -56.
     */
    public byte currency;
    /**
     * getPath() returns this instance, so mutating it through that reference changes this message's tag.
     */
    public StringBuffer header;
    /**
     * Name of the field most recently being packed or unpacked. It is null until the first
     * writeFields or readFields call, and after a failure it still names the field that failed.
     */
    public String info;
    public String operation;

    public AmountPriceReq()
    {
        amount = 0;
        period = 0;
        price = 0;
        currency = 0;
        header = null;
        info = null;
        operation = "init";
        header = new StringBuffer("MBReq1806");
    }

    public int getAmount()
    {
        return amount;
    }

    public void setAmount(int amount)
    {
        this.amount = amount;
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
     * Order is amount, period, price, currency. readFields(DataInput) relies on exactly this sequence, so
     * changing it in one method only misaligns every field that follows.
     */
    @Override
    public void writeFields(DataOutput dataoutput)
    {
        try
        {
            // Set before any field is written, so a failure at any step reports the pack phase
            // through getHandler().
            setOperation("pack");
            try
            {
                // lets the checked MessageProcessException be caught below
                if(false)
                {
                    throw (MessageProcessException)null;
                }
                setInfo("amount");
                writeInt(dataoutput, amount);
                setInfo("period");
                writeInt(dataoutput, period);
                setInfo("price");
                writeInt(dataoutput, price);
                setInfo("currency");
                writeByte(dataoutput, currency);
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

    /**
     * Reads the fields in the order that writeFields(DataOutput) writes them, and assigns each one through
     * its setter.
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
                setInfo("amount");
                // Each setter runs as soon as its value is read. If the price read fails, amount
                // and period already hold the new values while price and currency keep the old
                // ones.
                setAmount(readInt(datainput));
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

    @Override
    public void appendFields(StringBuffer stringbuffer, int i)
    {
        String s = indent(i);
        String s1 = indent(i + 1);
        String s2 = lineSeparator();
        stringbuffer.append("message MBReq1806 {").append(s2);
        stringbuffer.append(s1).append("int amount = ").append(getAmount()).append(s2);
        stringbuffer.append(s1).append("int period = ").append(getPeriod()).append(s2);
        stringbuffer.append(s1).append("int price = ").append(getPrice()).append(s2);
        stringbuffer.append(s1).append("byte currency = ").append(getCurrency()).append(s2);
        // Closes at the outer indent and adds two separators, which leaves a blank line before the
        // next appended block. With i = 0 and amount 5, the body line is indent(1) followed by
        // "int amount = 5".
        stringbuffer.append(s).append('}').append(s2).append(s2);
    }

    // rethrows a checked exception that the overridden methods do not declare
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
    {
        throw (T)thrown;
    }
}

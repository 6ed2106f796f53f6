/*
 * Stores six one-byte search filters, a name and a page index, and moves them to and from a binary
 * stream. writeFields emits the fields one after another, and readFields consumes them in the same
 * sequence, handing each value to its setter. Both methods first record the phase in operation and
 * then, before each field, record that field's name in info; getHandler() and getDomain() return
 * those two values. Failures end up as a MessageProcessException tied to this message, thrown
 * without being declared. appendFields produces a readable dump of every field.
 */
package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.io.DataInput;
import java.io.DataOutput;

/**
 * Request message tagged MBReq1801 that carries auction search filters and a page index. The order
 * in which writeFields and readFields handle the fields is the only thing that keeps the sender and
 * the reader in step.
 */
public class AuctionSearchReq extends com.quararex.mobi.foundation.messagebuffer.AbstractMessage
{

    public byte auctionType;
    public byte auctionSubType;
    public byte profession;
    public byte level;
    public byte quality;
    /**
     * Like the other five byte filters, this is printed by appendFields as a signed decimal, so a
     * value above 127 stored into the byte appears negative.
     */
    public byte currency;
    /**
     * Null by default. appendFields then prints the text null, because StringBuffer.append with a
     * null String appends those four letters.
     */
    public String name;
    /**
     * Written and read last, after name, so any change to how name is written or read shifts the
     * position this value is read from.
     */
    public int pageindex;
    /**
     * getPath() returns this same buffer, not a copy, so anything appended through that reference
     * changes this message's tag.
     */
    public StringBuffer header;
    /**
     * Holds the field name set just before each step of writeFields or readFields. It is null
     * until one of them runs.
     */
    public String info;
    /**
     * Starts as "init". writeFields sets "pack" and readFields sets "unpack", and the value stays
     * after the call returns.
     */
    public String operation;

    public AuctionSearchReq()
    {
        auctionType = 0;
        auctionSubType = 0;
        profession = 0;
        level = 0;
        quality = 0;
        currency = 0;
        name = null;
        pageindex = 0;
        header = null;
        info = null;
        operation = "init";
        header = new StringBuffer("MBReq1801");
    }

    public byte getAuctionType()
    {
        return auctionType;
    }

    public void setAuctionType(byte auctiontype)
    {
        auctionType = auctiontype;
    }

    public byte getAuctionSubType()
    {
        return auctionSubType;
    }

    public void setAuctionSubType(byte auctionsubtype)
    {
        auctionSubType = auctionsubtype;
    }

    public byte getProfession()
    {
        return profession;
    }

    public void setProfession(byte profession)
    {
        this.profession = profession;
    }

    public byte getLevel()
    {
        return level;
    }

    public void setLevel(byte level)
    {
        this.level = level;
    }

    public byte getQuality()
    {
        return quality;
    }

    public void setQuality(byte quality)
    {
        this.quality = quality;
    }

    public byte getCurrency()
    {
        return currency;
    }

    public void setCurrency(byte currency)
    {
        this.currency = currency;
    }

    public String getName()
    {
        return name;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public int getPageindex()
    {
        return pageindex;
    }

    public void setPageindex(int pageindex)
    {
        this.pageindex = pageindex;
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
     * Writes the eight fields in declared order. This order must match readFields(DataInput) entry for
     * entry. Swapping two fields here without the same swap there shifts every field after them.
     */
    @Override
    public void writeFields(DataOutput dataoutput)
    {
        try
        {
            // Recorded first, so any failure, even on the first field, reports the pack phase.
            setOperation("pack");
            try
            {
                // lets the checked MessageProcessException be caught below
                if(false)
                {
                    throw (MessageProcessException)null;
                }
                // Because info is updated before each write, info names exactly the field that was
                // being written when a step throws; for example it reads "name" if writing the
                // string fails.
                setInfo("auctionType");
                writeByte(dataoutput, auctionType);
                setInfo("auctionSubType");
                writeByte(dataoutput, auctionSubType);
                setInfo("profession");
                writeByte(dataoutput, profession);
                setInfo("level");
                writeByte(dataoutput, level);
                setInfo("quality");
                writeByte(dataoutput, quality);
                setInfo("currency");
                writeByte(dataoutput, currency);
                setInfo("name");
                writeString(dataoutput, name);
                setInfo("pageindex");
                writeInt(dataoutput, pageindex);
            }
            catch(MessageProcessException messageprocessexception)
            {
                // An exception that is already a MessageProcessException passes through untouched,
                // so it is not wrapped twice.
                throw messageprocessexception;
            }
            catch(Exception exception)
            {
                // Any other exception becomes a MessageProcessException that carries this message,
                // with the original exception kept as its cause.
                throw new MessageProcessException(this, exception.getMessage(), exception);
            }
        }
        catch(Throwable thrown)
        {
            // sneakyThrow never returns normally; the throw keyword only lets the compiler treat
            // this path as finished. Errors pass through here unchanged as well.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Reads the fields back in the same order that writeFields(DataOutput) writes them, and stores each
     * value through its setter.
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
                // Values are stored as soon as they are read. A failure at name leaves the six
                // byte filters updated, while name and pageindex keep their previous values.
                setInfo("auctionType");
                setAuctionType(readByte(datainput));
                setInfo("auctionSubType");
                setAuctionSubType(readByte(datainput));
                setInfo("profession");
                setProfession(readByte(datainput));
                setInfo("level");
                setLevel(readByte(datainput));
                setInfo("quality");
                setQuality(readByte(datainput));
                setInfo("currency");
                setCurrency(readByte(datainput));
                setInfo("name");
                setName(readString(datainput));
                setInfo("pageindex");
                setPageindex(readInt(datainput));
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
     * Empty, so fields are not reset and a reused instance keeps its last values until they are
     * overwritten.
     */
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
        stringbuffer.append("message MBReq1801 {").append(s2);
        stringbuffer.append(s1).append("byte auctionType = ").append(getAuctionType()).append(s2);
        stringbuffer.append(s1).append("byte auctionSubType = ").append(getAuctionSubType()).append(s2);
        stringbuffer.append(s1).append("byte profession = ").append(getProfession()).append(s2);
        stringbuffer.append(s1).append("byte level = ").append(getLevel()).append(s2);
        stringbuffer.append(s1).append("byte quality = ").append(getQuality()).append(s2);
        stringbuffer.append(s1).append("byte currency = ").append(getCurrency()).append(s2);
        stringbuffer.append(s1).append("String name = ").append(getName()).append(s2);
        stringbuffer.append(s1).append("int pageindex = ").append(getPageindex()).append(s2);
        // The closing brace sits at the outer indent i while the field lines use i + 1. The two
        // trailing separators leave a blank line after the block.
        stringbuffer.append(s).append('}').append(s2).append(s2);
    }

    // rethrows a checked exception that the overridden methods do not declare
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
    {
        throw (T)thrown;
    }
}

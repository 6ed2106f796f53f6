/*
 * Moves a type byte, an item id and an amount between this object and a binary stream under the
 * tag MBReq1905. writeFields writes type, itemId and amount in turn, and readFields reads the same
 * sequence and assigns each value through its setter. Before each step, info is set to the field's
 * name and operation to the current phase; getDomain() and getHandler() return those values.
 * Failures become a MessageProcessException that references this message, rethrown without a
 * declared checked exception.
 */
package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.io.DataInput;
import java.io.DataOutput;

public class ItemAmountReq extends com.quararex.mobi.foundation.messagebuffer.AbstractMessage
{

    /**
     * appendFields prints this as a signed decimal, so a stored (byte) 255 appears as -1.
     */
    public byte type;
    /**
     * Sits between two fixed-type values on the wire, so amount is read only after itemId has been
     * fully consumed.
     */
    public String itemId;
    public int amount;
    /**
     * getPath() returns this same buffer, so appending through that reference changes this message's
     * tag.
     */
    public StringBuffer header;
    public String info;
    public String operation;

    public ItemAmountReq()
    {
        type = 0;
        itemId = null;
        amount = 0;
        header = null;
        info = null;
        operation = "init";
        // Replaces the null set above. The same tag text appears as a separate literal in
        // appendFields, so changing one does not update the other.
        header = new StringBuffer("MBReq1905");
    }

    public byte getType()
    {
        return type;
    }

    public void setType(byte type)
    {
        this.type = type;
    }

    public String getItemId()
    {
        return itemId;
    }

    public void setItemId(String itemid)
    {
        itemId = itemid;
    }

    public int getAmount()
    {
        return amount;
    }

    public void setAmount(int amount)
    {
        this.amount = amount;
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
     * Order is type, itemId, amount. readFields(DataInput) reads them in the same sequence, so any change
     * has to be made in both methods.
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
                // If writing itemId throws, info stays "itemId" and operation stays "pack" when
                // the exception leaves this method.
                setInfo("type");
                writeByte(dataoutput, type);
                setInfo("itemId");
                writeString(dataoutput, itemId);
                setInfo("amount");
                writeInt(dataoutput, amount);
            }
            catch(MessageProcessException messageprocessexception)
            {
                // Already a MessageProcessException, so it is rethrown as is rather than wrapped
                // again.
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
                setInfo("type");
                setType(readByte(datainput));
                setInfo("itemId");
                // A failure here leaves type already updated, while itemId and amount keep their
                // earlier values.
                setItemId(readString(datainput));
                setInfo("amount");
                setAmount(readInt(datainput));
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
        // The opening line is appended with no indent prefix, so the caller positions it; only the
        // field lines and the closing brace get indent prefixes.
        stringbuffer.append("message MBReq1905 {").append(s2);
        stringbuffer.append(s1).append("byte type = ").append(getType()).append(s2);
        stringbuffer.append(s1).append("String itemId = ").append(getItemId()).append(s2);
        stringbuffer.append(s1).append("int amount = ").append(getAmount()).append(s2);
        stringbuffer.append(s).append('}').append(s2).append(s2);
    }

    // rethrows a checked exception that the overridden methods do not declare
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
    {
        throw (T)thrown;
    }
}

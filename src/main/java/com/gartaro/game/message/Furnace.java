/*
 * Holds the five fields of one furnace entry and moves them between an object and a binary stream,
 * with a text dump for inspection. writeFields and readFields handle idx, state, coolTime,
 * harvestType and harvestAmount in the same order and with the same types, so each side depends on
 * the other's layout. While a codec call runs, status names the operation and label the field in
 * progress, and failures are surfaced through the message's own exception type.
 */
package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.io.DataInput;
import java.io.DataOutput;

public class Furnace extends com.quararex.mobi.foundation.messagebuffer.AbstractMessage
{

    /**
     * idx, state and harvestType are Java bytes, holding -128 to 127; a wider value must be cast
     * by the caller, which keeps only its low eight bits.
     */
    public byte idx;

    public byte state;

    public int coolTime;

    public byte harvestType;

    public int harvestAmount;

    public StringBuffer messageName;

    public String label;

    /**
     * Reads "init" until the first codec call, then keeps "pack" or "unpack" after that call
     * returns.
     */
    public String status;

    public Furnace()
    {
        idx = 0;
        state = 0;
        coolTime = 0;
        harvestType = 0;
        harvestAmount = 0;
        messageName = null;
        label = null;
        status = "init";
        // getPath() returns this buffer rather than the null assigned above. Callers get the same
        // instance, so changing it changes this message's name.
        messageName = new StringBuffer("MBGameFurnace");
    }

    public byte getIdx()
    {
        return idx;
    }

    public void setIdx(byte idx)
    {
        this.idx = idx;
    }

    public byte getState()
    {
        return state;
    }

    public void setState(byte state)
    {
        this.state = state;
    }

    public int getCoolTime()
    {
        return coolTime;
    }

    public void setCoolTime(int coolTime)
    {
        this.coolTime = coolTime;
    }

    public byte getHarvestType()
    {
        return harvestType;
    }

    public void setHarvestType(byte harvestType)
    {
        this.harvestType = harvestType;
    }

    public int getHarvestAmount()
    {
        return harvestAmount;
    }

    public void setHarvestAmount(int harvestAmount)
    {
        this.harvestAmount = harvestAmount;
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
            // Each label is set before its field is handled, so on an exception getDomain() reports the
            // field that failed.
            setLabel("idx");
            writeByte(out, idx);
            setLabel("state");
            writeByte(out, state);
            setLabel("coolTime");
            writeInt(out, coolTime);
            setLabel("harvestType");
            writeByte(out, harvestType);
            setLabel("harvestAmount");
            writeInt(out, harvestAmount);
        }
        catch(MessageProcessException me)
        {
            // Passed through as it is, so an exception already of the message type is not wrapped
            // a second time.
            throw rethrow(me);
        }
        catch(Exception e)
        {
            // Any other exception is wrapped with this message and its cause. rethrow never
            // returns; the throw is written only so the compiler sees the method end here.
            throw rethrow(new MessageProcessException(this, e.getMessage(), e));
        }
    }

    @Override
    public void readFields(DataInput in)
    {
        setStatus("unpack");
        try
        {
            // Must mirror writeFields field for field: byte, byte, int, byte, int. Reordering or
            // retyping one side shifts every later value, so harvestAmount would take bytes meant
            // for another field.
            setLabel("idx");
            setIdx(readByte(in));
            setLabel("state");
            setState(readByte(in));
            setLabel("coolTime");
            setCoolTime(readInt(in));
            setLabel("harvestType");
            setHarvestType(readByte(in));
            // Setters run as each value arrives, so a failure here leaves idx through harvestType
            // already replaced.
            setLabel("harvestAmount");
            setHarvestAmount(readInt(in));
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
        // For idx=1, state=2, coolTime=30, harvestType=0 and harvestAmount=5 at indentation 0,
        // this emits the header, five lines such as "int coolTime = 30" each prefixed by
        // indent(1), then indent(0), the brace and two line separators.
        sb.append("message MBGameFurnace {").append(lineSep);
        sb.append(indent2).append("byte idx = ").append(getIdx()).append(lineSep);
        sb.append(indent2).append("byte state = ").append(getState()).append(lineSep);
        sb.append(indent2).append("int coolTime = ").append(getCoolTime()).append(lineSep);
        sb.append(indent2).append("byte harvestType = ").append(getHarvestType()).append(lineSep);
        sb.append(indent2).append("int harvestAmount = ").append(getHarvestAmount()).append(lineSep);
        sb.append(indent).append('}').append(lineSep).append(lineSep);
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
    {
        throw (T) thrown;
    }
}

/*
 * Holds one seed entry of six fields, three of them strings, and moves it between an object and a
 * binary stream, with a text dump for inspection. writeFields and readFields handle idx, name,
 * icon, desc, harvestType and harvestAmount in one fixed order, so both sides must change
 * together. During either call, status holds the operation and label the field in progress. A
 * failure in any field is reported as the message's own exception type without a checked throws
 * clause.
 */
package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.io.DataInput;
import java.io.DataOutput;

public class FurnaceSeed extends com.quararex.mobi.foundation.messagebuffer.AbstractMessage
{

    /**
     * idx and harvestType are Java bytes, limited to -128 to 127; wider values need a cast that
     * keeps only the low eight bits.
     */
    public byte idx;

    /**
     * name, icon and desc start as null and change only through their setters or readFields.
     */
    public String name;

    public String icon;

    public String desc;

    public byte harvestType;

    public int harvestAmount;

    public StringBuffer messageName;

    public String label;

    /**
     * Reads "init" until a codec call sets "pack" or "unpack"; nothing resets it afterwards.
     */
    public String status;

    public FurnaceSeed()
    {
        idx = 0;
        name = null;
        icon = null;
        desc = null;
        harvestType = 0;
        harvestAmount = 0;
        messageName = null;
        label = null;
        status = "init";
        // getPath() returns this buffer, not the earlier null. The same instance is returned on every
        // call.
        messageName = new StringBuffer("MBGameFurnaceSeed");
    }

    public byte getIdx()
    {
        return idx;
    }

    public void setIdx(byte idx)
    {
        this.idx = idx;
    }

    public String getName()
    {
        return name;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public String getIcon()
    {
        return icon;
    }

    public void setIcon(String icon)
    {
        this.icon = icon;
    }

    public String getDesc()
    {
        return desc;
    }

    public void setDesc(String desc)
    {
        this.desc = desc;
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
            // Labels track the field in progress, so getDomain() names the field whose step threw.
            setLabel("idx");
            writeByte(out, idx);
            setLabel("name");
            writeString(out, name);
            setLabel("icon");
            writeString(out, icon);
            setLabel("desc");
            writeString(out, desc);
            setLabel("harvestType");
            writeByte(out, harvestType);
            setLabel("harvestAmount");
            writeInt(out, harvestAmount);
        }
        catch(MessageProcessException me)
        {
            // Already of the message type, so it is passed on unwrapped.
            throw rethrow(me);
        }
        catch(Exception e)
        {
            // Any other exception is wrapped with this message and its cause. rethrow never
            // returns, so the throw keyword only keeps the compiler satisfied.
            throw rethrow(new MessageProcessException(this, e.getMessage(), e));
        }
    }

    @Override
    public void readFields(DataInput in)
    {
        setStatus("unpack");
        try
        {
            // Reads follow writeFields exactly: a byte, three strings, a byte, an int. Each value
            // is stored at once, so an exception on icon, for example, leaves idx and name
            // replaced while desc and later fields keep their old values.
            setLabel("idx");
            setIdx(readByte(in));
            setLabel("name");
            setName(readString(in));
            setLabel("icon");
            setIcon(readString(in));
            setLabel("desc");
            setDesc(readString(in));
            setLabel("harvestType");
            setHarvestType(readByte(in));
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
        sb.append("message MBGameFurnaceSeed {").append(lineSep);
        sb.append(indent2).append("byte idx = ").append(getIdx()).append(lineSep);
        // StringBuffer.append prints a null String as the text null, so an unset name shows as
        // "String name = null", and icon and desc likewise.
        sb.append(indent2).append("String name = ").append(getName()).append(lineSep);
        sb.append(indent2).append("String icon = ").append(getIcon()).append(lineSep);
        sb.append(indent2).append("String desc = ").append(getDesc()).append(lineSep);
        sb.append(indent2).append("byte harvestType = ").append(getHarvestType()).append(lineSep);
        sb.append(indent2).append("int harvestAmount = ").append(getHarvestAmount()).append(lineSep);
        // The closing brace takes indent while the header line took none, so a caller can place
        // the header after its own prefix.
        sb.append(indent).append('}').append(lineSep).append(lineSep);
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
    {
        throw (T) thrown;
    }
}

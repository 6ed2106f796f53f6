/*
 * Carries a member's post together with a nested guild base record and the guild's announcement,
 * currency, function, donation, flag, exploit and token values under the path MBPush1504.
 * writeFields writes the ten fields to a DataOutput in a fixed order and readFields reads them
 * back from a DataInput in that same order, so adding, removing or moving a field must be done in
 * both methods. Before each field the tag is set to its name and the stage to pack or unpack,
 * which getDomain and getHandler return, so a failure can be traced to one field. appendFields
 * prints the same fields as indented text.
 */
package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.AbstractMessage;
import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.io.DataInput;
import java.io.DataOutput;

public class PostMessage extends AbstractMessage
{

    /**
     * 职位
     */
    public byte           post         = (byte) 0; 
    /**
     * 公会基础信息
     */
    public MBGuildBase    guildBase    = null; 
    public String         announcement = null; 
    public int            goldIngot    = 0; 
    public long           gold         = (long) 0; 
    /**
     * Held as a short and printed in decimal.
     */
    public short          functions    = (short) 0; 
    public long           donate       = (long) 0; 
    /**
     * Exposed through getFlag and setFlag, and tagged and printed under the name flag.
     */
    public byte           flag5        = (byte) 0; 
    public int            exploit      = 0; 
    public int            tokenAmount  = 0; 
    /**
     * The constructor sets it to MBPush1504; getPath returns this same buffer rather than a copy.
     */
    public StringBuffer   header       = null;
    public String         tag          = null;
    /**
     * Stays init until writeFields or readFields first runs.
     */
    public String         stage        = "init";

    public PostMessage()
    {
        header = new StringBuffer("MBPush1504");
    }

    public byte getPost() {
        return post;
    }

    public void setPost(byte post) {
        this.post = post;
    }

    public MBGuildBase getGuildBase() {
        return guildBase;
    }

    public String getAnnouncement() {
        return announcement;
    }

    public void setAnnouncement(String announcement) {
        this.announcement = announcement;
    }

    public int getGoldIngot() {
        return goldIngot;
    }

    public void setGoldIngot(int goldIngot) {
        this.goldIngot = goldIngot;
    }

    public long getGold() {
        return gold;
    }

    public void setGold(long gold) {
        this.gold = gold;
    }

    public short getFunctions() {
        return functions;
    }

    public void setFunctions(short functions) {
        this.functions = functions;
    }

    public long getDonate() {
        return donate;
    }

    public void setDonate(long donate) {
        this.donate = donate;
    }

    /**
     * Returns the flag5 field.
     */
    public byte getFlag() {
        return flag5;
    }

    public void setFlag(byte flag5) {
        this.flag5 = flag5;
    }

    public int getExploit() {
        return exploit;
    }

    public void setExploit(int exploit) {
        this.exploit = exploit;
    }

    public int getTokenAmount() {
        return tokenAmount;
    }

    public void setTokenAmount(int tokenAmount) {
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
        return tag;
    }

    public void setTag(String tag)
    {
        this.tag = tag;
    }

    @Override
    public String getHandler()
    {
        return stage;
    }

    public void setStage(String stage)
    {
        this.stage = stage;
    }   

    @Override
    public void writeFields(DataOutput out)
    {
        try
        {
            try
            {
                // Fields go out as post, guildBase, announcement, goldIngot, gold, functions,
                // donate, flag, exploit and tokenAmount; readFields relies on this exact order.
                setStage("pack");
                setTag("post");
                writeByte(out, post);
                setTag("guildBase");
                // The nested guild base is written in the middle of the sequence, so everything
                // after it depends on it being read back fully first.
                writeMessage(out, guildBase);
                setTag("announcement");
                writeString(out, announcement);
                setTag("goldIngot");
                writeInt(out, goldIngot);
                setTag("gold");
                writeLong(out, gold);
                setTag("functions");
                writeShort(out, functions);
                setTag("donate");
                writeLong(out, donate);
                // The tag names flag, not flag5, so an error on this field reports flag.
                setTag("flag");
                writeByte(out, flag5);
                setTag("exploit");
                writeInt(out, exploit);
                setTag("tokenAmount");
                writeInt(out, tokenAmount);
            }
            catch (MessageProcessException ex)
            {
                // Already the wrapper type, so it is rethrown rather than nested again.
                throw ex;
            }
            catch (Exception e)
            {
                // Any other exception is wrapped with this message as the source, keeping the
                // cause and its message.
                throw new MessageProcessException(this, e.getMessage(), e);
            }
        }
        catch (Throwable t)
        {
            // Errors and other throwables pass through unchanged without a throws clause.
            throw sneakyThrow(t);
        }
    }

    @Override
    public void readFields(DataInput in)
    {
        try
        {
            try
            {
                setStage("unpack");
                setTag("post");
                setPost(readByte(in));
                setTag("guildBase");
                // readMessage is given MBGuildBase as the class to build; its result is cast back
                // to the field type.
                guildBase = (MBGuildBase) readMessage(in, MBGuildBase.class);
                setTag("announcement");
                setAnnouncement(readString(in));
                setTag("goldIngot");
                setGoldIngot(readInt(in));
                setTag("gold");
                setGold(readLong(in));
                setTag("functions");
                setFunctions(readShort(in));
                setTag("donate");
                setDonate(readLong(in));
                setTag("flag");
                // Stores the byte into flag5 through setFlag.
                setFlag(readByte(in));
                setTag("exploit");
                setExploit(readInt(in));
                setTag("tokenAmount");
                setTokenAmount(readInt(in));
            }
            catch (MessageProcessException ex)
            {
                throw ex;
            }
            catch (Exception e)
            {
                throw new MessageProcessException(this, e.getMessage(), e);
            }
        }
        catch (Throwable t)
        {
            throw sneakyThrow(t);
        }
    }

    @Override
    public void cleanup()
    {
    }

    @Override
    public void appendFields(StringBuffer stb, int indent)
    {
        String tab = indent(indent);
        String stab = indent(indent + 1);
        String br = lineSeparator();

        // No indent before the header, because a parent printing this message has already written
        // the label on this line.
        stb.append("message").append(' ').append("MBPush1504").append(' ').append('{').append(br);
        
        stb.append(stab).append("byte").append(' ').append("post").append(' ').append('=').append(' ').append(getPost()).append(br);
        {
            MBGuildBase _var = getGuildBase();
            stb.append(stab).append("MBGuildBase").append(' ').append("guildBase").append(' ').append('=').append(' ');

            // A null guild base prints null on its label line; otherwise the nested record
            // continues that line and indents its fields one level deeper.
            if (_var == null)
                stb.append("null").append(br);
            else
                _var.appendFields(stb, indent + 1);
        }
        // A null announcement prints as the text null through StringBuffer.append.
        stb.append(stab).append("String").append(' ').append("announcement").append(' ').append('=').append(' ').append(getAnnouncement()).append(br);
        stb.append(stab).append("int").append(' ').append("goldIngot").append(' ').append('=').append(' ').append(getGoldIngot()).append(br);
        stb.append(stab).append("long").append(' ').append("gold").append(' ').append('=').append(' ').append(getGold()).append(br);
        stb.append(stab).append("short").append(' ').append("functions").append(' ').append('=').append(' ').append(getFunctions()).append(br);
        stb.append(stab).append("long").append(' ').append("donate").append(' ').append('=').append(' ').append(getDonate()).append(br);
        // Printed under the label flag from getFlag, which returns flag5.
        stb.append(stab).append("byte").append(' ').append("flag").append(' ').append('=').append(' ').append(getFlag()).append(br);
        stb.append(stab).append("int").append(' ').append("exploit").append(' ').append('=').append(' ').append(getExploit()).append(br);
        stb.append(stab).append("int").append(' ').append("tokenAmount").append(' ').append('=').append(' ').append(getTokenAmount()).append(br);
        stb.append(tab).append('}').append(br).append(br);
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
    {
        // The cast to the erased T checks nothing, so the original throwable is thrown unchanged.
        throw (T) thrown;
    }
}

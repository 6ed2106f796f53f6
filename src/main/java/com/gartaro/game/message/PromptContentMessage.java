/*
 * Carries an item prompt as the message MBPromptContent: name, icon, int level, type and
 * icon-source bytes, and description. writeFields and readFields move these in one fixed order,
 * and appendFields prints them in that order under the same names. Each method records its phase
 * in state and each field step records its name in tag, so getHandler and getDomain show where
 * processing stood. Exceptions are wrapped in MessageProcessException unless they already are one.
 */
package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.AbstractMessage;
import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.io.DataInput;
import java.io.DataOutput;

public class PromptContentMessage extends AbstractMessage
{
    //道具名
    public String name;
    //道具图标
    public String icon;
    //道具等级
    public int level;
    //道具类别
    public byte type;
    //icon来源
    public byte iconType;
    //道具描述
    public String description;

    /**
     * Returned by getPath; the constructor leaves it holding MBPromptContent.
     */
    public StringBuffer messageName;
    /**
     * Name of the field last stepped into, returned by getDomain and left in place after a
     * failure.
     */
    public String tag;
    /**
     * Phase marker returned by getHandler: init, then pack or unpack.
     */
    public String state;

    /**
     * Level, type and iconType start at zero and the three strings start at null until they are
     * set or read.
     */
    public PromptContentMessage()
    {
        name = null;
        icon = null;
        level = 0;
        type = 0;
        iconType = 0;
        description = null;
        messageName = null;
        tag = null;
        state =  "init"; 
        messageName = new StringBuffer("MBPromptContent");
    }

    //道具名
    public String getName() { return name; }
    //道具名
    public void setName(String value) { name = value; }
    //道具图标
    public String getIcon() { return icon; }
    //道具图标
    public void setIcon(String value) { icon = value; }
    //道具等级
    public int getLevel() { return level; }
    //道具等级
    public void setLevel(int value) { level = value; }
    //道具类别
    public byte getType() { return type; }
    //道具类别
    public void setType(byte value) { type = value; }
    //icon来源
    public byte getIconType() { return iconType; }
    //icon来源
    public void setIconType(byte value) { iconType = value; }
    //道具描述
    public String getDescription() { return description; }
    //道具描述
    public void setDescription(String value) { description = value; }
    

    @Override
    public StringBuffer getPath()
    {
    	return this.messageName;
    }
    
    @Override
    public String getDomain()
    {
    	return this.tag;
    }
    
    public void setTag(String tag)
    {
    	this.tag = tag;
    }
    
    @Override
    public String getHandler()
    {
    	return this.state;
    }
    
    public void setState(String state)
    {
    	this.state = state;
    }

    /**
     * The write order is name, icon, level as int, type and iconType as bytes, then description.
     * readFields must read the same types in the same order, for example reading level as a byte
     * would shift every later field.
     */
    @Override
    public void writeFields(DataOutput out)
    {
        setState("pack");
        try
        {
            setTag("name");
            writeString(out, name);
            setTag("icon");
            writeString(out, icon);
            setTag("level");
            writeInt(out, level);
            setTag("type");
            writeByte(out, type);
            setTag("iconType");
            writeByte(out, iconType);
            setTag("description");
            writeString(out, description);

        }
        catch(MessageProcessException ex)
        {
            // Already-wrapped errors pass through unchanged so they are not wrapped a second time.
            throw ex;
        }
        catch(Exception ex)
        {
            // Any other exception is wrapped with this message, its text and the cause. tag still
            // names the field being written.
            throw new MessageProcessException(this, ex.getMessage(), ex);
        }
    }

    /**
     * Reads the values back in the write order through the setters. A failure is reported under
     * the tag of the field that could not be read.
     */
    @Override
    public void readFields(DataInput in)
    {
        setState("unpack");
        try
        {
            setTag("name");
            setName(readString(in));
            setTag("icon");
            setIcon(readString(in));
            setTag("level");
            setLevel(readInt(in));
            setTag("type");
            setType(readByte(in));
            setTag("iconType");
            setIconType(readByte(in));
            setTag("description");
            setDescription(readString(in));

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
    public void cleanup()
    {
        
    }

    /**
     * Prints one "type name = value" line per field at ilevel+1 between the header and the closing
     * brace. For example, a level of 3 prints as "int level = 3", and a null name prints as
     * "String name = null".
     */
    @Override
    public void appendFields(StringBuffer buf, int ilevel)
    {
        String indent = indent(ilevel);
        String indent1 = indent(ilevel + 1);
        String S = lineSeparator();
        buf.append("message MBPromptContent {").append(S);
        buf.append(indent1).append("String name = ").append(getName()).append(S);
        buf.append(indent1).append("String icon = ").append(getIcon()).append(S);
        buf.append(indent1).append("int level = ").append(getLevel()).append(S);
        buf.append(indent1).append("byte type = ").append(getType()).append(S);
        buf.append(indent1).append("byte iconType = ").append(getIconType()).append(S);
        buf.append(indent1).append("String description = ").append(getDescription()).append(S);
        // The brace sits at the caller's indent, followed by a blank line, so consecutive dumps
        // stay separated.
        buf.append(indent).append('}').append(S).append(S);
    }
}

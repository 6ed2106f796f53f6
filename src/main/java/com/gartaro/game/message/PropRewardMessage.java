/*
 * Carries an item reward as the message MBPropReward: name, icon, description and an int count.
 * writeFields and readFields stream these in one fixed order, copyFrom copies them from another
 * reward, and appendFields prints them. Each method records its phase in state and each field step
 * records its name in tag, so getHandler and getDomain show where processing stood. Exceptions are
 * wrapped in MessageProcessException so callers see one exception type.
 */
package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.AbstractMessage;
import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.io.DataInput;
import java.io.DataOutput;

public class PropRewardMessage extends AbstractMessage
{
    //道具名
    public String name;
    //道具图标
    public String icon;
    //道具描述
    public String desc;
    //道具数量
    public int num;

    /**
     * Returned by getPath; the constructor leaves it holding MBPropReward.
     */
    public StringBuffer messageName;
    /**
     * Name of the field last stepped into, left in place after a failure so getDomain can report
     * it.
     */
    public String tag;
    /**
     * Phase marker returned by getHandler: init, then pack, unpack or copy.
     */
    public String state;

    public PropRewardMessage()
    {
        name = null;
        icon = null;
        desc = null;
        num = 0;
        messageName = null;
        tag = null;
        state =  "init"; 
        messageName = new StringBuffer("MBPropReward");
    }

    //道具名
    public String getName() { return name; }
    //道具名
    public void setName(String value) { name = value; }
    //道具图标
    public String getIcon() { return icon; }
    //道具图标
    public void setIcon(String value) { icon = value; }
    //道具描述
    public String getDesc() { return desc; }
    //道具描述
    public void setDesc(String value) { desc = value; }
    //道具数量
    public int getNum() { return num; }
    //道具数量
    public void setNum(int value) { num = value; }
    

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
     * The write order is name, icon, desc as strings, then num as an int. readFields must mirror
     * this exactly.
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
            setTag("desc");
            writeString(out, desc);
            setTag("num");
            writeInt(out, num);

        }
        catch(MessageProcessException ex)
        {
            // A MessageProcessException is rethrown unchanged, so it is not wrapped twice.
            throw ex;
        }
        catch(Exception ex)
        {
            // Other exceptions are wrapped with this message, their text and the cause, while tag
            // names the field being written.
            throw new MessageProcessException(this, ex.getMessage(), ex);
        }
    }

    /**
     * Reads the four values in the write order, storing each through its setter.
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
            setTag("desc");
            setDesc(readString(in));
            setTag("num");
            setNum(readInt(in));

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
     * Copies the four fields from other through its getters. Strings are shared by reference and
     * num is copied by value. A null other fails at the first getter and is reported with tag name
     * and state copy.
     */
    public void copyFrom(PropRewardMessage other) throws MessageProcessException
    {
        setState("copy");
        try
        {
            setTag("name");
            setName(other.getName());
            setTag("icon");
            setIcon(other.getIcon());
            setTag("desc");
            setDesc(other.getDesc());
            setTag("num");
            setNum(other.getNum());

        }
        catch(Exception ex)
        {
            // Every exception here, including a MessageProcessException, is wrapped in a new one
            // for this message.
            throw new MessageProcessException(this, ex.getMessage(), ex);
        }
    }

    /**
     * Prints a header, four "type name = value" lines at ilevel+1, and a closing brace at ilevel.
     * For example, a num of 5 prints as "int num = 5".
     */
    @Override
    public void appendFields(StringBuffer buf, int ilevel)
    {
        String indent = indent(ilevel);
        String indent1 = indent(ilevel + 1);
        String S = lineSeparator();
        buf.append("message MBPropReward {").append(S);
        buf.append(indent1).append("String name = ").append(getName()).append(S);
        buf.append(indent1).append("String icon = ").append(getIcon()).append(S);
        buf.append(indent1).append("String desc = ").append(getDesc()).append(S);
        buf.append(indent1).append("int num = ").append(getNum()).append(S);
        // The two separators after the brace leave a blank line after each dump.
        buf.append(indent).append('}').append(S).append(S);
    }
}

/*
 * Carries a profession's id, name, description, figure and gender as the message MBProfessionInfo.
 * These fields are packed and unpacked one by one in a fixed order and printed as a text dump. The
 * id travels and prints under the name id rather than professionId. Before each step the field's
 * name goes into tag and the phase into state, so getDomain and getHandler show where processing
 * stood, and exceptions are wrapped in MessageProcessException unless they already are one.
 */
package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.AbstractMessage;
import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.io.DataInput;
import java.io.DataOutput;

public class ProfessionInfoMessage extends AbstractMessage
{
    //职业编号
    public byte professionId;
    //职业名称
    public String name;
    //职业描述
    public String desc;
    //职业形象
    public String figure;
    //派别性别
    public byte gender;

    /**
     * Returned by getPath; the constructor leaves it holding MBProfessionInfo.
     */
    public StringBuffer messageName;
    /**
     * Name of the field last stepped into, kept after a failure so getDomain can report it.
     */
    public String tag;
    /**
     * Phase marker returned by getHandler: init, then pack or unpack.
     */
    public String state;

    public ProfessionInfoMessage()
    {
        professionId = 0;
        name = null;
        desc = null;
        figure = null;
        gender = 0;
        messageName = null;
        tag = null;
        state =  "init"; 
        messageName = new StringBuffer("MBProfessionInfo");
    }

    //职业编号
    public byte getProfessionId() { return professionId; }
    //职业编号
    public void setProfessionId(byte value) { professionId = value; }
    //职业名称
    public String getName() { return name; }
    //职业名称
    public void setName(String value) { name = value; }
    //职业描述
    public String getDesc() { return desc; }
    //职业描述
    public void setDesc(String value) { desc = value; }
    //职业形象
    public String getFigure() { return figure; }
    //职业形象
    public void setFigure(String value) { figure = value; }
    //派别性别
    public byte getGender() { return gender; }
    //派别性别
    public void setGender(byte value) { gender = value; }
    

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
     * The write order is byte id, strings name, desc and figure, then byte gender. readFields must
     * match both this order and these types, or every later value is misread.
     */
    @Override
    public void writeFields(DataOutput out)
    {
        setState("pack");
        try
        {
            // The tag uses the wire name id, not the field name professionId.
            setTag("id");
            writeByte(out, professionId);
            setTag("name");
            writeString(out, name);
            setTag("desc");
            writeString(out, desc);
            setTag("figure");
            writeString(out, figure);
            setTag("gender");
            writeByte(out, gender);

        }
        catch(MessageProcessException ex)
        {
            // A MessageProcessException is rethrown as is, so it is not wrapped twice.
            throw ex;
        }
        catch(Exception ex)
        {
            // Other exceptions become a MessageProcessException with this message, their text and
            // the cause, while tag still names the field being written.
            throw new MessageProcessException(this, ex.getMessage(), ex);
        }
    }

    /**
     * Reads the five values back in the write order, storing each through its setter.
     */
    @Override
    public void readFields(DataInput in)
    {
        setState("unpack");
        try
        {
            setTag("id");
            setProfessionId(readByte(in));
            setTag("name");
            setName(readString(in));
            setTag("desc");
            setDesc(readString(in));
            setTag("figure");
            setFigure(readString(in));
            setTag("gender");
            setGender(readByte(in));

        }
        catch(MessageProcessException ex)
        {
            throw ex;
        }
        catch(Exception ex)
        {
            // The tag set just before the failing read stays in place, so the wrapped error points
            // at that field.
            throw new MessageProcessException(this, ex.getMessage(), ex);
        }
    }

    @Override
    public void cleanup()
    {
        
    }

    /**
     * A string field left null prints as the four letters null, because
     * StringBuffer.append(String) does that. A dump therefore cannot tell a null name from the
     * text "null".
     */
    @Override
    public void appendFields(StringBuffer buf, int ilevel)
    {
        String indent = indent(ilevel);
        String indent1 = indent(ilevel + 1);
        String S = lineSeparator();
        buf.append("message MBProfessionInfo {").append(S);
        buf.append(indent1).append("byte id = ").append(getProfessionId()).append(S);
        buf.append(indent1).append("String name = ").append(getName()).append(S);
        buf.append(indent1).append("String desc = ").append(getDesc()).append(S);
        buf.append(indent1).append("String figure = ").append(getFigure()).append(S);
        buf.append(indent1).append("byte gender = ").append(getGender()).append(S);
        // The closing brace uses the caller's indent level, and the two separators leave a blank
        // line after the message.
        buf.append(indent).append('}').append(S).append(S);
    }
}

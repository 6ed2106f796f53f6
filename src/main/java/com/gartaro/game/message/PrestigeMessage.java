/*
 * Carries five int counters as the message MBPrestige, packing and unpacking them in one fixed
 * order and printing them as a text dump. Three of them travel under names that differ from their
 * fields: mbPrestige as currMBPrestige, affinity as currAffinity and charm as currCharm, and both
 * tags and dump lines use those names. Before each field the tag field records which one is in
 * progress and state records the phase, so getDomain and getHandler can report them. Exceptions
 * that are not already MessageProcessException are wrapped in one carrying this message.
 */
package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.AbstractMessage;
import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.io.DataInput;
import java.io.DataOutput;

public class PrestigeMessage extends AbstractMessage
{
    //玩家名望
    public int mbPrestige;
    //玩家好感度
    public int affinity;
    //玩家魅力值
    public int charm;
    public int presentAmount;
    public int receiveAmount;

    /**
     * Returned by getPath; once constructed it holds MBPrestige.
     */
    public StringBuffer messageName;
    /**
     * Name of the field last stepped into, using the wire names below; it is returned by
     * getDomain.
     */
    public String tag;
    /**
     * Phase marker returned by getHandler: init, then pack or unpack.
     */
    public String state;

    public PrestigeMessage()
    {
        mbPrestige = 0;
        affinity = 0;
        charm = 0;
        presentAmount = 0;
        receiveAmount = 0;
        messageName = null;
        tag = null;
        state =  "init"; 
        messageName = new StringBuffer("MBPrestige");
    }

    //玩家名望
    public int getMbPrestige() { return mbPrestige; }
    //玩家名望
    public void setMbPrestige(int value) { mbPrestige = value; }
    //玩家好感度
    public int getAffinity() { return affinity; }
    //玩家好感度
    public void setAffinity(int value) { affinity = value; }
    //玩家魅力值
    public int getCharm() { return charm; }
    //玩家魅力值
    public void setCharm(int value) { charm = value; }
    public int getPresentAmount() { return presentAmount; }
    public void setPresentAmount(int value) { presentAmount = value; }
    public int getReceiveAmount() { return receiveAmount; }
    public void setReceiveAmount(int value) { receiveAmount = value; }
    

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
     * Writes five ints in the order mbPrestige, affinity, charm, presentAmount, receiveAmount.
     * readFields relies on this exact order, so adding or moving a field means changing both
     * methods together.
     */
    @Override
    public void writeFields(DataOutput out)
    {
        setState("pack");
        try
        {
            // These tags are the wire names, not the Java field names, so a failure on mbPrestige
            // is reported as currMBPrestige.
            setTag("currMBPrestige");
            writeInt(out, mbPrestige);
            setTag("currAffinity");
            writeInt(out, affinity);
            setTag("currCharm");
            writeInt(out, charm);
            setTag("presentAmount");
            writeInt(out, presentAmount);
            setTag("receiveAmount");
            writeInt(out, receiveAmount);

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

    /**
     * Reads the five ints in writeFields' order through the setters. If the input ends early, the
     * exception is raised under the tag of the field that could not be read.
     */
    @Override
    public void readFields(DataInput in)
    {
        setState("unpack");
        try
        {
            setTag("currMBPrestige");
            setMbPrestige(readInt(in));
            setTag("currAffinity");
            setAffinity(readInt(in));
            setTag("currCharm");
            setCharm(readInt(in));
            setTag("presentAmount");
            setPresentAmount(readInt(in));
            setTag("receiveAmount");
            setReceiveAmount(readInt(in));

        }
        catch(MessageProcessException ex)
        {
            // Already-wrapped errors pass through unchanged; anything else is wrapped below with
            // this message and its cause.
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
     * With ilevel 0, the output is the header, then five lines at indent(1) such as "int currCharm
     * = 12" for a charm of 12, then the closing brace and a blank line.
     */
    @Override
    public void appendFields(StringBuffer buf, int ilevel)
    {
        String indent = indent(ilevel);
        String indent1 = indent(ilevel + 1);
        String S = lineSeparator();
        buf.append("message MBPrestige {").append(S);
        buf.append(indent1).append("int currMBPrestige = ").append(getMbPrestige()).append(S);
        buf.append(indent1).append("int currAffinity = ").append(getAffinity()).append(S);
        buf.append(indent1).append("int currCharm = ").append(getCharm()).append(S);
        buf.append(indent1).append("int presentAmount = ").append(getPresentAmount()).append(S);
        buf.append(indent1).append("int receiveAmount = ").append(getReceiveAmount()).append(S);
        buf.append(indent).append('}').append(S).append(S);
    }
}

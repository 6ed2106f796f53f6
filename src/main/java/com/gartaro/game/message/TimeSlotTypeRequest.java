/*
 * Transfers a single byte, timeSlotType, as message MBReq1703, with writeFields and readFields
 * delegating to the base class's writeByte and readByte. Before the stream call each direction
 * sets state to its phase and tag to the field name. Neither is reset afterwards, so getHandler
 * and getDomain show the last operation. appendFields prints the value inside a message block.
 */
package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.AbstractMessage;
import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.io.DataInput;
import java.io.DataOutput;

public class TimeSlotTypeRequest
extends AbstractMessage
{

    public byte timeSlotType;

    /**
     * Fresh instances report init and a zero timeSlotType.
     */
    public TimeSlotTypeRequest()
    {
        timeSlotType = 0;
        header = null;
        tag = null;
        state = "init";
        header = new StringBuffer("MBReq1703");
    }

    public byte getTimeSlotType()
    {
        return timeSlotType;
    }

    public void setTimeSlotType(byte value)
    {
        timeSlotType = value;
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

    public void setTag(String value)
    {
        tag = value;
    }

    @Override
    public String getHandler()
    {
        return state;
    }

    public void setState(String value)
    {
        state = value;
    }

    @Override
    public void writeFields(DataOutput output) throws MessageProcessException
    {
      setState("pack");
      try {

        setTag("timeSlotType");
        writeByte(output, timeSlotType);

        }
        catch(MessageProcessException e)
        {
            throw e;
        }
        catch(Exception e)
        {
            // Any other exception, e.g. an IOException from the stream, is wrapped with this
            // message and its cause.
            throw new MessageProcessException(this, e.getMessage(), e);
        }
    }

    @Override
    public void readFields(DataInput input) throws MessageProcessException
    {
      setState("unpack");
      try {

        setTag("timeSlotType");
        // Assigned only after a successful read; on failure the old value remains.
        timeSlotType = readByte(input);

        }
        catch(MessageProcessException e)
        {
            throw e;
        }
        catch(Exception e)
        {
            throw new MessageProcessException(this, e.getMessage(), e);
        }
    }

    /**
     * Nothing to release; fields keep their values after cleanup.
     */
    @Override
    public void cleanup() {
    }

    @Override
    public void appendFields(StringBuffer result, int indent)
    {
        String indentString = indent(indent);
        String indentString2 = indent(indent + 1);
        String lineSeparator = lineSeparator();
        result.append("message MBReq1703 {").append(lineSeparator);
        // A byte of (byte) 250 prints as -6.
        result.append(indentString2).append("byte timeSlotType = ").append(getTimeSlotType()).append(lineSeparator);
        result.append(indentString).append('}').append(lineSeparator).append(lineSeparator);
    }

    public StringBuffer header;

    // name of the field currently being packed or unpacked
    public String tag;

    // "init", "pack" or "unpack"
    public String state;
}

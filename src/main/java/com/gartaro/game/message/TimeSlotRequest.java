/*
 * Carries three byte values, type, timeSlotIdx and timeSlotType, as message MBReq1701. writeFields
 * emits them in that order and readFields consumes them in the same order. Each field step sets
 * tag to the field name beforehand, and state holds the current phase, so getDomain and getHandler
 * report which step was running. appendFields produces a readable block listing all three.
 */
package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.AbstractMessage;
import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.io.DataInput;
import java.io.DataOutput;

public class TimeSlotRequest
extends AbstractMessage
{

    public byte type;
    public byte timeSlotIdx;
    public byte timeSlotType;

    /**
     * Starts in the init phase with all three bytes at 0 and a fresh header buffer that getPath
     * returns.
     */
    public TimeSlotRequest()
    {
        type = 0;
        timeSlotIdx = 0;
        timeSlotType = 0;
        header = null;
        tag = null;
        state = "init";
        header = new StringBuffer("MBReq1701");
    }

    public byte getType()
    {
        return type;
    }

    public void setType(byte value)
    {
        type = value;
    }

    public byte getTimeSlotIdx()
    {
        return timeSlotIdx;
    }

    public void setTimeSlotIdx(byte value)
    {
        timeSlotIdx = value;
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
      // state is set once per call, before the try, so it still reads pack when a field write
      // throws.
      setState("pack");
      try {

        setTag("type");
        writeByte(output, type);

        setTag("timeSlotIdx");
        // The sequence type, timeSlotIdx, timeSlotType must match readFields step for step; a swap
        // would exchange values rather than fail, since all three fields have the same byte type.
        writeByte(output, timeSlotIdx);

        setTag("timeSlotType");
        writeByte(output, timeSlotType);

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

    @Override
    public void readFields(DataInput input) throws MessageProcessException
    {
      setState("unpack");
      try {

        setTag("type");
        type = readByte(input);

        setTag("timeSlotIdx");
        timeSlotIdx = readByte(input);

        setTag("timeSlotType");
        // A failure here leaves type and timeSlotIdx already replaced.
        timeSlotType = readByte(input);

        }
        catch(MessageProcessException e)
        {
            // Rethrown as is; only other exception types get wrapped below.
            throw e;
        }
        catch(Exception e)
        {
            throw new MessageProcessException(this, e.getMessage(), e);
        }
    }

    @Override
    public void cleanup() {
    }

    @Override
    public void appendFields(StringBuffer result, int indent)
    {
        String indentString = indent(indent);
        String indentString2 = indent(indent + 1);
        String lineSeparator = lineSeparator();
        result.append("message MBReq1701 {").append(lineSeparator);
        result.append(indentString2).append("byte type = ").append(getType()).append(lineSeparator);
        // Negative bytes print with a sign, e.g. a timeSlotIdx of (byte) 130 shows as -126.
        result.append(indentString2).append("byte timeSlotIdx = ").append(getTimeSlotIdx()).append(lineSeparator);
        result.append(indentString2).append("byte timeSlotType = ").append(getTimeSlotType()).append(lineSeparator);
        result.append(indentString).append('}').append(lineSeparator).append(lineSeparator);
    }

    public StringBuffer header;

    // name of the field currently being packed or unpacked
    public String tag;

    // "init", "pack" or "unpack"
    public String state;
}

/*
 * Carries a byte, type, and two ints, time and freeTime, written and read in that order with
 * writeByte and writeInt, so the stream layout is one byte followed by two ints as the inherited
 * helpers encode them. getHandler and getDomain expose the phase and the current field during
 * either call, and appendFields prints all three values.
 */
package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.io.DataInput;
import java.io.DataOutput;

public class Push2504Message extends com.quararex.mobi.foundation.messagebuffer.AbstractMessage {

    /**
     * Java bytes are signed, so this holds values from -128 to 127.
     */
    public byte type = 0;
    public int time = 0;
    public int freeTime = 0;
    
    public StringBuffer header = null;
    public String fieldName = null;
    public String operation = "init";

    public Push2504Message() {
        header = new StringBuffer("MBPush2504");
    }

    public byte getType() {
        return type;
    }

    public void setType(byte type) {
        this.type = type;
    }


    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public int getFreeTime() {
        return freeTime;
    }

    public void setFreeTime(int freeTime) {
        this.freeTime = freeTime;
    }

    @Override
    public StringBuffer getPath() {
        return header;
    }


	@Override
	public String getDomain() {
		return fieldName;
	}

	public void setFieldName(String fieldName) {
		this.fieldName = fieldName;
	}


	@Override
    public String getHandler() {
	        return operation;
    }

    public void setOperation(String operationValue) {
	        this.operation = operationValue;
    }

    @Override
    public void writeFields(DataOutput out) {
    	try {
        	setOperation("pack");
        	try {
        		// lets the checked MessageProcessException be caught below
        		if (false) {
        			throw (MessageProcessException) null;
        		}
        		
            	setFieldName("type");
            	// type goes first, and readFields must read it first too, or time and freeTime
            	// would be taken from the wrong position.
            	writeByte(out, type);
            	
            	setFieldName("time");
            	writeInt(out, time);
            	
            	setFieldName("freeTime");
            	writeInt(out, freeTime);
            	
        	} catch (MessageProcessException e) {
        		throw e;
        	} catch (Exception e) {
            	throw new MessageProcessException(this, e.getMessage(), e);
        	}
    	} catch (Throwable thrown) {
    		throw sneakyThrow(thrown);
    	}
    }


    @Override
    public void readFields(DataInput in) {
    	try {
        	setOperation("unpack");
        	try {
        		// lets the checked MessageProcessException be caught below
        		if (false) {
        			throw (MessageProcessException) null;
        		}
        		
            	setFieldName("type");
            	// Each setter runs only after its read succeeds, so if time fails to read, type
            	// already holds the new value and freeTime keeps its old one.
            	setType(readByte(in));
            	
            	setFieldName("time");
            	setTime(readInt(in));
            	
            	setFieldName("freeTime");
            	setFreeTime(readInt(in));
            	
        	} catch (MessageProcessException e) {
        		throw e;
        	} catch (Exception e) {
            	// The wrapped exception leaves fieldName at the failing field, for example
            	// freeTime when the third read throws.
            	throw new MessageProcessException(this, e.getMessage(), e);
        	}
    	} catch (Throwable thrown) {
    		throw sneakyThrow(thrown);
    	}
    }

    @Override
    public void cleanup() {
    }


    @Override
    public void appendFields(StringBuffer sb, int level) {
        String indent = indent(level);
        String indent1 = indent(level + 1);
        String newline = lineSeparator();
        sb.append("message MBPush2504 {").append(newline);
        // StringBuffer has no byte overload, so type widens to int and prints in decimal, for
        // example -1 rather than a character.
        sb.append(indent1).append("byte type = ").append(getType()).append(newline);
        sb.append(indent1).append("int time = ").append(getTime()).append(newline);
        sb.append(indent1).append("int freeTime = ").append(getFreeTime()).append(newline);
        // Closes the block at the caller's own indent and adds a blank line after it.
        sb.append(indent).append('}').append(newline).append(newline);
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
	
}

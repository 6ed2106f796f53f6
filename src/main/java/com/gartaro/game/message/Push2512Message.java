/*
 * Carries one int, num, written with writeInt, read with readInt and printed by appendFields as a
 * one-line block. operation and fieldName mark the phase and the field for getHandler and
 * getDomain.
 */
package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.io.DataInput;
import java.io.DataOutput;

public class Push2512Message extends com.quararex.mobi.foundation.messagebuffer.AbstractMessage {

    /**
     * Defaults to 0, which is also what appendFields prints if the object is never read.
     */
    public int num = 0;
    
    public StringBuffer header = null;
    public String fieldName = null;
    public String operation = "init";

    public Push2512Message() {
        header = new StringBuffer("MBPush2512");
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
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
        		
            	// fieldName is set first so getDomain() reports num if the step throws.
            	setFieldName("num");
            	writeInt(out, num);
            	
        	} catch (MessageProcessException e) {
        		throw e;
        	} catch (Exception e) {
            	// Other exceptions are wrapped with this object and the original message, and the
            	// cause is kept as the third argument.
            	throw new MessageProcessException(this, e.getMessage(), e);
        	}
    	} catch (Throwable thrown) {
    		// sneakyThrow lets the checked MessageProcessException out of a method with no throws
    		// clause.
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
        		
            	setFieldName("num");
            	// num is updated only when readInt returns, so a failed read keeps the previous
            	// value.
            	setNum(readInt(in));
            	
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
    public void cleanup() {
    }


    @Override
    public void appendFields(StringBuffer sb, int level) {
        String indent = indent(level);
        String indent1 = indent(level + 1);
        String newline = lineSeparator();
        sb.append("message MBPush2512 {").append(newline);
        // Example at level 0 with num 3: message MBPush2512 {, then indent(1) followed by int num
        // = 3, then } at indent(0) and a blank line.
        sb.append(indent1).append("int num = ").append(getNum()).append(newline);
        sb.append(indent).append('}').append(newline).append(newline);
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Never returns normally. The cast to T is unchecked and does nothing at run time, so
        // thrown leaves as its real type.
        throw (T) thrown;
    }
	
}

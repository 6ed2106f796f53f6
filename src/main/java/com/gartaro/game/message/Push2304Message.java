/*
 * Moves a single string, msg, to and from a binary stream through the inherited writeString and
 * readString, and dumps it as text in appendFields. Both stream methods record their phase in
 * operation and the current field in fieldName, which getHandler and getDomain report. They also
 * wrap any exception other than MessageProcessException in one that carries this object.
 */
package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.io.DataInput;
import java.io.DataOutput;

public class Push2304Message extends com.quararex.mobi.foundation.messagebuffer.AbstractMessage {

    public String msg = null;
    
    /**
     * Set by the constructor and returned by getPath as the same StringBuffer, so appending to the
     * returned buffer changes this object's path.
     */
    public StringBuffer header = null;
    public String fieldName = null;
    public String operation = "init";

    public Push2304Message() {
        header = new StringBuffer("MBPush2304");
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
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
        		
            	// Set before each step so that getDomain() names the field being handled if that step
            	// throws.
            	setFieldName("msg");
            	writeString(out, msg);
            	
        	} catch (MessageProcessException e) {
        		// Passed through unchanged so an error already wrapped lower down is not wrapped a
        		// second time.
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
        		
            	setFieldName("msg");
            	// msg is replaced only after readString returns, so a failed read leaves the
            	// earlier value in place.
            	setMsg(readString(in));
            	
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
        sb.append("message MBPush2304 {").append(newline);
        sb.append(indent1).append("String msg = ").append(getMsg()).append(newline);
        sb.append(indent).append('}').append(newline).append(newline);
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as an unchecked type at the call, so the compiler sees no checked
        // exception. This line never returns, and the RuntimeException return type only lets
        // callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
	
}

/*
 * Serializes one string field, msg, with writeString and reads it back with readString, and
 * appendFields prints it inside a block headed message MBPush2305. The phase and field name set
 * during each call stay readable afterwards through getHandler and getDomain.
 */
package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.io.DataInput;
import java.io.DataOutput;

public class Push2305Message extends com.quararex.mobi.foundation.messagebuffer.AbstractMessage {

    public String msg = null;
    
    public StringBuffer header = null;
    public String fieldName = null;
    /**
     * Stays "init" until the first stream call, and afterwards keeps "pack" or "unpack" until the
     * next one.
     */
    public String operation = "init";

    public Push2305Message() {
        header = new StringBuffer("MBPush2305");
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
        		
            	setFieldName("msg");
            	writeString(out, msg);
            	
        	} catch (MessageProcessException e) {
        		throw e;
        	} catch (Exception e) {
            	// Any other Exception from the write is wrapped with this object and the cause's
            	// message, so callers see one exception type.
            	throw new MessageProcessException(this, e.getMessage(), e);
        	}
    	} catch (Throwable thrown) {
    		// Errors reach here directly, skipping the inner handlers, and leave unchanged.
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
        		
            	// fieldName is updated before the read so that getDomain() reports msg if the read fails.
            	setFieldName("msg");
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
        // At level 0 the field line uses indent(1) and the closing brace indent(0), and a null msg
        // prints as the text null.
        sb.append("message MBPush2305 {").append(newline);
        sb.append(indent1).append("String msg = ").append(getMsg()).append(newline);
        sb.append(indent).append('}').append(newline).append(newline);
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
	
}

/*
 * Carries two ints, totalAmount and globalTotalAmount, written and read in that order with
 * writeInt and readInt, and printed one per line by appendFields. operation and fieldName record
 * the phase and the field in progress, so getHandler and getDomain can report where a wrapped
 * failure came from.
 */
package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.io.DataInput;
import java.io.DataOutput;

public class Push2520Message extends com.quararex.mobi.foundation.messagebuffer.AbstractMessage {

    public int totalAmount = 0;
    public int globalTotalAmount = 0;
    
    public StringBuffer header = null;
    /**
     * Null before any stream call. Afterwards it holds the last field started, which is
     * globalTotalAmount after a complete call.
     */
    public String fieldName = null;
    /**
     * Begins as "init" and is not reset after a call, so it reports the last phase run.
     */
    public String operation = "init";

    public Push2520Message() {
        header = new StringBuffer("MBPush2520");
    }

    public int getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(int totalAmount) {
        this.totalAmount = totalAmount;
    }


    public int getGlobalTotalAmount() {
        return globalTotalAmount;
    }

    public void setGlobalTotalAmount(int globalTotalAmount) {
        this.globalTotalAmount = globalTotalAmount;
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
        		
            	setFieldName("totalAmount");
            	// totalAmount must come before globalTotalAmount on both sides. Because both are
            	// ints, a swapped order would still decode but would exchange the values.
            	writeInt(out, totalAmount);
            	
            	setFieldName("globalTotalAmount");
            	writeInt(out, globalTotalAmount);
            	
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
        		
            	// Set before each read so that getDomain() names the field in progress if it throws;
            	// operation already reads "unpack".
            	setFieldName("totalAmount");
            	setTotalAmount(readInt(in));
            	
            	setFieldName("globalTotalAmount");
            	// If this read throws, totalAmount keeps its new value while globalTotalAmount
            	// keeps its old one.
            	setGlobalTotalAmount(readInt(in));
            	
        	} catch (MessageProcessException e) {
        		throw e;
        	} catch (Exception e) {
            	// The wrapper takes this object, the cause's message as its own message, and the
            	// cause itself.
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
        sb.append("message MBPush2520 {").append(newline);
        // Each value goes on its own line at indent(level + 1), so at level 1 both use indent(2)
        // and the closing brace uses indent(1).
        sb.append(indent1).append("int totalAmount = ").append(getTotalAmount()).append(newline);
        sb.append(indent1).append("int globalTotalAmount = ").append(getGlobalTotalAmount()).append(newline);
        sb.append(indent).append('}').append(newline).append(newline);
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // A checked exception leaves here as itself, not wrapped in a RuntimeException.
        throw (T) thrown;
    }
	
}

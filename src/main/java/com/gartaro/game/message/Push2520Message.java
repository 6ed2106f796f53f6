package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.io.DataInput;
import java.io.DataOutput;

/**
 * Push message with two ints, totalAmount and globalTotalAmount.
 */
public class Push2520Message extends com.quararex.mobi.foundation.messagebuffer.a {

    public int totalAmount = 0;
    public int globalTotalAmount = 0;
    
    public StringBuffer header = null;
    public String fieldName = null;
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
    public StringBuffer h() {
        return header;
    }


	@Override
	public String i() {
		return fieldName;
	}

	public void setFieldName(String fieldName) {
		this.fieldName = fieldName;
	}


	@Override
    public String j() {
	        return operation;
    }

    public void setOperation(String operationValue) {
	        this.operation = operationValue;
    }

    @Override
    public void a(DataOutput out) {
    	try {
        	setOperation("pack");
        	try {
        		// lets the checked MessageProcessException be caught below
        		if (false) {
        			throw (MessageProcessException) null;
        		}
        		
            	// totalAmount goes first and globalTotalAmount second. Unpacking reads them in
            	// that order, so swapping one side would swap the values.
            	setFieldName("totalAmount");
            	c(out, totalAmount);
            	
            	setFieldName("globalTotalAmount");
            	c(out, globalTotalAmount);
            	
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
    public void a(DataInput in) {
    	try {
        	setOperation("unpack");
        	try {
        		// lets the checked MessageProcessException be caught below
        		if (false) {
        			throw (MessageProcessException) null;
        		}
        		
            	// Set before each read so that i() names the field in progress if it throws;
            	// operation already reads "unpack".
            	setFieldName("totalAmount");
            	setTotalAmount(g(in));
            	
            	setFieldName("globalTotalAmount");
            	setGlobalTotalAmount(g(in));
            	
        	} catch (MessageProcessException e) {
        		// Passed through without another layer of wrapping.
        		throw e;
        	} catch (Exception e) {
            	// Any other exception becomes a MessageProcessException carrying this message, the
            	// original text and the cause.
            	throw new MessageProcessException(this, e.getMessage(), e);
        	}
    	} catch (Throwable thrown) {
    		// sneakyThrow always throws; the throw keyword only lets the compiler see that this
    		// path ends.
    		throw sneakyThrow(thrown);
    	}
    }

    @Override
    public void k() {
    }


    @Override
    public void a(StringBuffer sb, int level) {
        String indent = B(level);
        String indent1 = B(level + 1);
        String newline = Q();
        sb.append("message MBPush2520 {").append(newline);
        // Both values print in decimal, e.g. "int totalAmount = 250".
        sb.append(indent1).append("int totalAmount = ").append(getTotalAmount()).append(newline);
        sb.append(indent1).append("int globalTotalAmount = ").append(getGlobalTotalAmount()).append(newline);
        sb.append(indent).append('}').append(newline).append(newline);
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
	
}

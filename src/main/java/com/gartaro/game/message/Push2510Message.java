/*
 * Carries a list of DiceCup items, diceCups, written with writeList and read back with readList
 * against DiceCup.class. appendFields labels the list List<MBGameDiceCup> while casting each
 * element to DiceCup. The phase and field in progress are recorded in operation and fieldName for
 * getHandler and getDomain.
 */
package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.io.DataInput;
import java.io.DataOutput;
import java.util.List;

public class Push2510Message extends com.quararex.mobi.foundation.messagebuffer.AbstractMessage {

    /**
     * Raw List with no setter, filled by readFields or by direct assignment.
     */
    public List diceCups = null;
    
    public StringBuffer header = null;
    public String fieldName = null;
    public String operation = "init";

    public Push2510Message() {
        header = new StringBuffer("MBPush2510");
    }

    /**
     * Hands out the list itself, so a caller editing it changes what the next writeFields sends.
     */
    public List getDiceCups() {
        return diceCups;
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
        		
            	// Set before the step so that getDomain() names diceCups if it throws; this object is also
            	// handed to the wrapping exception.
            	setFieldName("diceCups");
            	writeList(out, diceCups);
            	
        	} catch (MessageProcessException e) {
        		// A MessageProcessException from writeList already describes the failure, so it is
        		// rethrown as is.
        		throw e;
        	} catch (Exception e) {
            	throw new MessageProcessException(this, e.getMessage(), e);
        	}
    	} catch (Throwable thrown) {
    		// Also carries Errors that bypass the inner handlers, unchanged.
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
        		
            	setFieldName("diceCups");
            	// The assignment happens only when readList returns, so the field stays unchanged
            	// if the read throws.
            	diceCups = readList(in, DiceCup.class);
            	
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
        sb.append("message MBPush2510 {").append(newline);
        java.util.List _arrayDiceCups = getDiceCups();
        sb.append(indent1).append("List<MBGameDiceCup> diceCups = ");
        // A null list prints null inline. An empty list prints { and then a closing } at indent1
        // with no entries between them.
        if (_arrayDiceCups != null) {
            sb.append('{').append(newline);
            String indent2 = indent(level + 2);
			int _index = 0;
			for (Object _obj : _arrayDiceCups) {
	            sb.append(indent2).append('<').append(_index++).append("> = ");
				// The cast requires each non-null element to be a DiceCup; anything else throws
				// ClassCastException, which this method does not catch.
				final DiceCup _item = (DiceCup)_obj;
				if (_item == null) {
					sb.append("null").append(newline);
				} else {
					_item.appendFields(sb, level + 2);
				}
			}
            sb.append(indent1).append('}').append(newline).append(newline);
        } else {
            sb.append("null").append(newline);
        }
        sb.append(indent).append('}').append(newline).append(newline);
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
	
}

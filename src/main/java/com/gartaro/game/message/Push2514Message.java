/*
 * Carries an int, experience, an int array, results, and a list of DiceCup items. They are sent in
 * that order by writeInt, writeInts and writeList and read back in the same order by readInt,
 * readInts and readList against DiceCup.class. fieldName moves to each field before it is handled,
 * so getDomain can tie a wrapped failure to that field. appendFields prints the array by index in
 * square brackets and the list by index in angle brackets, nesting each DiceCup's own dump.
 */
package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.io.DataInput;
import java.io.DataOutput;
import java.util.List;

public class Push2514Message extends com.quararex.mobi.foundation.messagebuffer.AbstractMessage {

    public int experience = 0;
    /**
     * Has a getter but no setter; readFields assigns it directly from readInts.
     */
    public int[] results = null;
    public List diceCups = null;
    
    public StringBuffer header = null;
    public String fieldName = null;
    public String operation = "init";

    public Push2514Message() {
        header = new StringBuffer("MBPush2514");
    }

    public int getExperience() {
        return experience;
    }

    public void setExperience(int experience) {
        this.experience = experience;
    }


    /**
     * Returns the array itself, so writes to its elements change what the next writeFields sends.
     */
    public int[] getResults() {
        return results;
    }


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
        		
            	setFieldName("experience");
            	writeInt(out, experience);
            	
            	setFieldName("results");
            	// results goes between experience and diceCups, and readFields must read it at the
            	// same position, or each later value would be decoded at the wrong place.
            	writeInts(out, results);
            	
            	setFieldName("diceCups");
            	writeList(out, diceCups);
            	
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
        		
            	setFieldName("experience");
            	setExperience(readInt(in));
            	
            	setFieldName("results");
            	// Fields read before a failure keep their new values: if readInts throws,
            	// experience is already updated while results and diceCups keep the old ones.
            	results = readInts(in);
            	
            	setFieldName("diceCups");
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
        sb.append("message MBPush2514 {").append(newline);
        sb.append(indent1).append("int experience = ").append(getExperience()).append(newline);
        int[] _arrayResults = getResults();
        sb.append(indent1).append("int[] results = ");
        if (_arrayResults != null) {
            sb.append('{').append(newline);
			int _index = 0;
			// Array entries use indent1, the same indent as the field line, so results {4, 6}
			// prints [0] = 4 and [1] = 6.
			for (int _item : _arrayResults) {
				sb.append(indent1).append('[').append(_index++).append("] = ").append(_item).append(newline);
			}
            sb.append(indent1).append('}').append(newline).append(newline);
        } else {
            sb.append("null").append(newline);
        }
        java.util.List _arrayDiceCups = getDiceCups();
        sb.append(indent1).append("List<MBGameDiceCup> diceCups = ");
        if (_arrayDiceCups != null) {
            sb.append('{').append(newline);
            String indent2 = indent(level + 2);
			// A separate counter in its own block, restarting at 0 for the list.
			int _index = 0;
			for (Object _obj : _arrayDiceCups) {
	            sb.append(indent2).append('<').append(_index++).append("> = ");
				// Non-null elements must be DiceCup, and each is dumped at level + 2 after its <i>
				// = prefix.
				final DiceCup _item = (DiceCup)_obj;
				if (_item == null) {
					sb.append("null").append(newline);
				} else {
					_item.appendFields(sb, level + 2);
				}
			}
            sb.append(indent1).append('}').append(newline).append(newline);
        } else {
            // A null list, like a null array, prints null on the field's own line with no braces.
            sb.append("null").append(newline);
        }
        sb.append(indent).append('}').append(newline).append(newline);
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
	
}

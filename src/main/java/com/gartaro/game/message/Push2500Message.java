/*
 * Carries two ints, a string and a list of MiniGameReward items, written in the fixed order time,
 * maxTime, msg, rewards and read back in that same order, which both sides of the stream must
 * share. Before each step fieldName is set to the field being handled, so getDomain names the one
 * that failed when an exception is wrapped into MessageProcessException. appendFields prints the
 * scalars one per line and expands the list element by element, delegating to each reward's own
 * appendFields.
 */
package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.io.DataInput;
import java.io.DataOutput;
import java.util.List;

public class Push2500Message extends com.quararex.mobi.foundation.messagebuffer.AbstractMessage {

    public int time = 0;
    public int maxTime = 0;
    public String msg = null;
    /**
     * Raw List that readList fills using MiniGameReward.class. appendFields casts every non-null
     * element to MiniGameReward, so anything else in it throws ClassCastException when dumped.
     */
    public List rewards = null;
    
    public StringBuffer header = null;
    public String fieldName = null;
    public String operation = "init";

    public Push2500Message() {
        header = new StringBuffer("MBPush2500");
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public int getMaxTime() {
        return maxTime;
    }

    public void setMaxTime(int maxTime) {
        this.maxTime = maxTime;
    }


    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Returns the stored list itself, with no copy, so changes made through it alter what
     * writeFields sends.
     */
    public List getRewards() {
        return rewards;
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
        		
            	setFieldName("time");
            	writeInt(out, time);
            	
            	setFieldName("maxTime");
            	writeInt(out, maxTime);
            	
            	setFieldName("msg");
            	writeString(out, msg);
            	
            	setFieldName("rewards");
            	writeList(out, rewards);
            	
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
        		
            	// Fields are set one at a time, so a failure partway through leaves the earlier
            	// fields updated and the later ones at their old values.
            	setFieldName("time");
            	setTime(readInt(in));
            	
            	setFieldName("maxTime");
            	setMaxTime(readInt(in));
            	
            	setFieldName("msg");
            	setMsg(readString(in));
            	
            	setFieldName("rewards");
            	// There is no setter for rewards, so the field is assigned here directly, and it
            	// changes only if readList returns.
            	rewards = readList(in, MiniGameReward.class);
            	
        	} catch (MessageProcessException e) {
        		throw e;
        	} catch (Exception e) {
            	throw new MessageProcessException(this, e.getMessage(), e);
        	}
    	} catch (Throwable thrown) {
    		// Rethrows whatever the inner handlers produced, MessageProcessException included,
    		// although readFields declares no exception.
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
        sb.append("message MBPush2500 {").append(newline);
        sb.append(indent1).append("int time = ").append(getTime()).append(newline);
        sb.append(indent1).append("int maxTime = ").append(getMaxTime()).append(newline);
        sb.append(indent1).append("String msg = ").append(getMsg()).append(newline);
        java.util.List _arrayRewards = getRewards();
        sb.append(indent1).append("List<MBMiniGameReward> rewards = ");
        // A null list prints as null on the field's line. Otherwise each element gets a prefix
        // such as <0> = at indent(level + 2), followed by the reward's own block, or by null.
        if (_arrayRewards != null) {
            sb.append('{').append(newline);
            String indent2 = indent(level + 2);
			int _index = 0;
			for (Object _obj : _arrayRewards) {
	            sb.append(indent2).append('<').append(_index++).append("> = ");
				final MiniGameReward _item = (MiniGameReward)_obj;
				if (_item == null) {
					sb.append("null").append(newline);
				} else {
					_item.appendFields(sb, level + 2);
				}
			}
            // The list's closing brace sits at indent1, level with the field line, and is followed
            // by a blank line.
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

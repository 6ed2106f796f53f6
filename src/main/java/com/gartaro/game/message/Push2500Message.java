package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.io.DataInput;
import java.io.DataOutput;
import java.util.List;

/**
 * Push message with time, maxTime, msg and a raw list of MiniGameReward entries, rewards. rewards
 * has no setter; unpacking assigns it directly and getRewards hands out the same list, not a copy.
 */
public class Push2500Message extends com.quararex.mobi.foundation.messagebuffer.a {

    public int time = 0;
    public int maxTime = 0;
    public String msg = null;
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

    public List getRewards() {
        return rewards;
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
        		
            	// Fields are written in the order time, maxTime, msg, rewards. The unpack method
            	// reads them in the same order, so both must change together.
            	setFieldName("time");
            	c(out, time);
            	
            	setFieldName("maxTime");
            	c(out, maxTime);
            	
            	setFieldName("msg");
            	a(out, msg);
            	
            	setFieldName("rewards");
            	a(out, rewards);
            	
        	} catch (MessageProcessException e) {
        		// Passed through unwrapped.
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
        		
            	setFieldName("time");
            	setTime(g(in));
            	
            	setFieldName("maxTime");
            	setMaxTime(g(in));
            	
            	setFieldName("msg");
            	setMsg(l(in));
            	
            	setFieldName("rewards");
            	// The list is raw; entries are expected to be MiniGameReward, as the dump below
            	// casts each one.
            	rewards = b(in, MiniGameReward.class);
            	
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
    public void k() {
    }


    @Override
    public void a(StringBuffer sb, int level) {
        String indent = B(level);
        String indent1 = B(level + 1);
        String newline = Q();
        sb.append("message MBPush2500 {").append(newline);
        sb.append(indent1).append("int time = ").append(getTime()).append(newline);
        sb.append(indent1).append("int maxTime = ").append(getMaxTime()).append(newline);
        sb.append(indent1).append("String msg = ").append(getMsg()).append(newline);
        java.util.List _arrayRewards = getRewards();
        sb.append(indent1).append("List<MBMiniGameReward> rewards = ");
        if (_arrayRewards != null) {
            sb.append('{').append(newline);
            String indent2 = B(level + 2);
			int _index = 0;
			// Entries are numbered from 0, as in "<0> = ". A null entry prints null, and an entry
			// of any other type throws ClassCastException.
			for (Object _obj : _arrayRewards) {
	            sb.append(indent2).append('<').append(_index++).append("> = ");
				final MiniGameReward _item = (MiniGameReward)_obj;
				if (_item == null) {
					sb.append("null").append(newline);
				} else {
					// Given level + 2, the same depth used for the "<n> = " prefix.
					_item.a(sb, level + 2);
				}
			}
            sb.append(indent1).append('}').append(newline).append(newline);
        } else {
            // A null list prints as null instead of braces.
            sb.append("null").append(newline);
        }
        sb.append(indent).append('}').append(newline).append(newline);
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
	
}

/*
 * Carries one list of MiniGame items, miniGames, written with writeList and read back with
 * readList against MiniGame.class. The operation and fieldName fields record the phase and the
 * field in progress for getHandler and getDomain. appendFields expands the list one entry per
 * element and nests each item's own dump two levels deeper.
 */
package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.io.DataInput;
import java.io.DataOutput;
import java.util.List;

public class Push2502Message extends com.quararex.mobi.foundation.messagebuffer.AbstractMessage {

    /**
     * Stays null until readFields fills it or it is assigned directly, since there is no setter.
     * Non-null elements must be MiniGame, because appendFields casts them.
     */
    public List miniGames = null;
    
    public StringBuffer header = null;
    public String fieldName = null;
    public String operation = "init";

    public Push2502Message() {
        header = new StringBuffer("MBPush2502");
    }

    public List getMiniGames() {
        return miniGames;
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
        		
            	setFieldName("miniGames");
            	writeList(out, miniGames);
            	
        	} catch (MessageProcessException e) {
        		throw e;
        	} catch (Exception e) {
            	// Any other Exception thrown by writeList is wrapped together with this object,
            	// whose getDomain still reports miniGames.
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
        		
            	setFieldName("miniGames");
            	// The earlier list is replaced only when readList returns, so a failed read leaves
            	// it as it was.
            	miniGames = readList(in, MiniGame.class);
            	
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
        sb.append("message MBPush2502 {").append(newline);
        java.util.List _arrayMiniGames = getMiniGames();
        sb.append(indent1).append("List<MBMiniGame> miniGames = ");
        // At level 0 the field line is followed by {, then <0> = at indent(2) and the first
        // MiniGame's block from appendFields(sb, 2), then the next index, and finally a closing
        // brace at indent(1).
        if (_arrayMiniGames != null) {
            sb.append('{').append(newline);
            String indent2 = indent(level + 2);
			int _index = 0;
			for (Object _obj : _arrayMiniGames) {
	            sb.append(indent2).append('<').append(_index++).append("> = ");
				final MiniGame _item = (MiniGame)_obj;
				if (_item == null) {
					// A null element still takes its index, so positions in the dump match
					// positions in the list.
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

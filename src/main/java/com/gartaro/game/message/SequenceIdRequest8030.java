/*
 * Carries one request, named MBReq8030, with two long values: a request sequence and an id.
 * writeFields writes reqSequence and then id, and readFields reads them back in that order.
 * appendFields prints both values as text. During each pass, stage and text record the direction
 * and the current field, and getHandler and getDomain expose them, so a failure can be traced to
 * one field.
 */
package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.AbstractMessage;
import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.io.DataInput;
import java.io.DataOutput;

public class SequenceIdRequest8030 extends AbstractMessage {
    
    public long reqSequence = 0L;
    
    public long id = 0L;
    
    /**
     * Built in the constructor. getPath returns this same buffer, so changes to it affect this
     * instance.
     */
    public StringBuffer messageName = null;
	
	/**
	 * Name of the field last handled. It is null before any pack or unpack.
	 */
	public String text = null;
	
	public String stage = "init";
    
    public SequenceIdRequest8030(){
        this.messageName = new StringBuffer("MBReq8030");
    }

    public long getReqSequence() {
        return reqSequence;
    }

    public void setReqSequence(long reqSequence) {
        this.reqSequence = reqSequence;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    @Override
    public StringBuffer getPath() {
        return this.messageName;
    }
	
	@Override
	public String getDomain(){
		return this.text;
	}
	
	public void setText(String s){
		this.text = s;
	}
	
	@Override
	public String getHandler(){
		return this.stage;
	}
	
	public void setStage(String s){
		this.stage = s;
	}
	
    @Override
    public void writeFields(DataOutput out) {
        // Both fields are longs, so swapping their order would not fail. The two values would just
        // arrive exchanged, so this order must match readFields.
        try{
            this.setStage("pack");
            try{
                this.setText("reqSequence");
                writeLong(out,this.reqSequence);
                // If writing id fails, text stays "id", which tells this failure apart from one on
                // reqSequence.
                this.setText("id");
                writeLong(out,this.id);
                
            }catch(MessageProcessException e){
                throw(e);
            }catch(Exception ex){
                // Other exceptions are wrapped with their message and kept as the cause.
                throw new MessageProcessException(this,ex.getMessage(),ex);
            }
        }catch(Throwable thrown){
            throw rethrow(thrown);
        }
    }
    
    @Override
    public void readFields(DataInput in) {
        try{
            this.setStage("unpack");
            try{
                this.setText("reqSequence");
                this.setReqSequence(readLong(in));
                this.setText("id");
                // If this read fails, reqSequence is already updated and id keeps its earlier
                // value.
                this.setId(readLong(in));
            }catch(MessageProcessException e){
                throw(e);
            }catch(Exception ex){
                throw new MessageProcessException(this,ex.getMessage(),ex);
            }
        }catch(Throwable thrown){
            throw rethrow(thrown);
        }
    }

    @Override
    public void cleanup() {
        
    }

    @Override
    public void appendFields(StringBuffer buf, int level) {
        String tab = indent(level);
        String tab1 = indent(level+1);
        String line_separator = lineSeparator();
        buf.append("message MBReq8030 {").append(line_separator);
        buf.append(tab1).append("long reqSequence = ").append(this.getReqSequence()).append(line_separator);
        // For example, with reqSequence 5 and id 9 at level 0, the body lines read "long
        // reqSequence = 5" and "long id = 9".
        buf.append(tab1).append("long id = ").append(this.getId()).append(line_separator);
        buf.append(tab).append('}').append(line_separator)
        .append(line_separator);
        
    }

    // Rethrows any throwable, checked or not, without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The erased cast rethrows the original throwable without any check.
        throw (T) thrown;
    }
    
}

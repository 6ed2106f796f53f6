/*
 * Carries one request, named MBReq8025, whose only value is a request sequence. writeFields packs
 * that long, readFields reads it back, and appendFields prints it as text. stage and text record
 * the direction and the field during each pass. getHandler and getDomain return those two values
 * for use after an error.
 */
package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.AbstractMessage;
import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.io.DataInput;
import java.io.DataOutput;

public class SequenceRequest8025 extends AbstractMessage {
    
    public long reqSequence = 0L;
    
    /**
     * Set in the constructor. getPath returns this same buffer to callers.
     */
    public StringBuffer messageName = null;
	
	/**
	 * Null until the first pack or unpack. After that it holds "reqSequence", the only field.
	 */
	public String text = null;
	
	public String stage = "init";
    
    public SequenceRequest8025(){
        this.messageName = new StringBuffer("MBReq8025");
    }

    public long getReqSequence() {
        return reqSequence;
    }

    public void setReqSequence(long reqSequence) {
        this.reqSequence = reqSequence;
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
        // stage is set to "pack" before the write, so a failure reports the packing direction.
        try{
            this.setStage("pack");
            try{
                this.setText("reqSequence");
                writeLong(out,this.reqSequence);
                
            }catch(MessageProcessException e){
                throw(e);
            }catch(Exception ex){
                // Other exceptions are wrapped with their message and kept as the cause.
                throw new MessageProcessException(this,ex.getMessage(),ex);
            }
        }catch(Throwable thrown){
            // Every throwable, checked or not, is rethrown through rethrow, so no throws clause is
            // needed.
            throw rethrow(thrown);
        }
    }
    
    @Override
    public void readFields(DataInput in) {
        try{
            this.setStage("unpack");
            try{
                this.setText("reqSequence");
                // If this read fails, reqSequence keeps its previous value.
                this.setReqSequence(readLong(in));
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
        // For example, at level 0 with reqSequence 3, this prints the header, then one line "long
        // reqSequence = 3" indented one level, then "}" and a blank line.
        buf.append("message MBReq8025 {").append(line_separator);
        buf.append(tab1).append("long reqSequence = ").append(this.getReqSequence()).append(line_separator);
        buf.append(tab).append('}').append(line_separator)
        .append(line_separator);
        
    }

    // Rethrows any throwable, checked or not, without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast is erased at run time, so the original throwable propagates unchanged.
        throw (T) thrown;
    }
    
}

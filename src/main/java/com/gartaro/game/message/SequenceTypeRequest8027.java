/*
 * Carries one request, named MBReq8027, made of a request sequence and a type byte. writeFields
 * packs the long and then the byte, readFields unpacks them in that order, and appendFields prints
 * them as text. Each pass sets stage to "pack" or "unpack" and text to the field in progress.
 * getHandler and getDomain return those values, which identify the field where a failure happened.
 */
package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.AbstractMessage;
import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.io.DataInput;
import java.io.DataOutput;

public class SequenceTypeRequest8027 extends AbstractMessage {
    
    public long reqSequence = 0L;
    
    public byte type = 0;
    
    /**
     * Set in the constructor. getPath hands out this same mutable buffer.
     */
    public StringBuffer messageName = null;
	
	public String text = null;
	
	/**
	 * Stays "init" until a pack or unpack starts. After that it keeps the last direction.
	 */
	public String stage = "init";
    
    public SequenceTypeRequest8027(){
        this.messageName = new StringBuffer("MBReq8027");
    }

    public long getReqSequence() {
        return reqSequence;
    }

    public void setReqSequence(long reqSequence) {
        this.reqSequence = reqSequence;
    }

    public byte getType() {
        return type;
    }

    public void setType(byte type) {
        this.type = type;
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
        // The write order must match readFields. If only one side changed, the byte would be read
        // as part of the long.
        try{
            this.setStage("pack");
            try{
                this.setText("reqSequence");
                writeLong(out,this.reqSequence);
                // Updated first, so a failure here is reported against "type".
                this.setText("type");
                writeByte(out,this.type);
                
            }catch(MessageProcessException e){
                throw(e);
            }catch(Exception ex){
                // Other exceptions are wrapped with their message and kept as the cause.
                throw new MessageProcessException(this,ex.getMessage(),ex);
            }
        }catch(Throwable thrown){
            // Every throwable, checked or not, leaves through rethrow, so no throws clause is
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
                this.setReqSequence(readLong(in));
                this.setText("type");
                // A failure here leaves reqSequence changed and type unchanged.
                this.setType(readByte(in));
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
        buf.append("message MBReq8027 {").append(line_separator);
        buf.append(tab1).append("long reqSequence = ").append(this.getReqSequence()).append(line_separator);
        // The byte is widened to int when appended, so negative values print with a minus sign.
        buf.append(tab1).append("byte type = ").append(this.getType()).append(line_separator);
        buf.append(tab).append('}').append(line_separator)
        .append(line_separator);
        
    }

    // Rethrows any throwable, checked or not, without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast is erased at run time, so the original throwable propagates unchanged.
        throw (T) thrown;
    }
    
}

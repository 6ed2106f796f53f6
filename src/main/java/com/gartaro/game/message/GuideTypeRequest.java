/*
 * Carries one request, named MBReq8023, with three values: a request sequence, a guide id and a
 * type byte. writeFields packs these values in a fixed order, readFields unpacks them in that same
 * order, and appendFields prints them as text. While packing or unpacking, stage holds "pack" or
 * "unpack" and text holds the field being handled. getHandler and getDomain return those two
 * values, so after a failure they show where it stopped. Failures leave both methods through
 * rethrow, so neither method needs a throws clause.
 */
package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.AbstractMessage;
import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.io.DataInput;
import java.io.DataOutput;

public class GuideTypeRequest extends AbstractMessage {
    
    public long reqSequence = 0L;
    
    public long guideId = 0L;
    
    public byte type = 0;
    
    /**
     * Set once in the constructor. getPath returns this same mutable buffer, so a caller that
     * edits it renames this message.
     */
    public StringBuffer messageName = null;
	
	/**
	 * Null until the first pack or unpack. Afterwards it keeps the last field name set, even when
	 * the call succeeds.
	 */
	public String text = null;
	
	public String stage = "init";
    
    public GuideTypeRequest(){
        this.messageName = new StringBuffer("MBReq8023");
    }

    public long getReqSequence() {
        return reqSequence;
    }

    public void setReqSequence(long reqSequence) {
        this.reqSequence = reqSequence;
    }

    public long getGuideId() {
        return guideId;
    }

    public void setGuideId(long guideId) {
        this.guideId = guideId;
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
        // The field order here must match readFields exactly. If two writes were swapped, the
        // reader would take guideId's bytes as reqSequence.
        try{
            this.setStage("pack");
            try{
                this.setText("reqSequence");
                writeLong(out,this.reqSequence);
                this.setText("guideId");
                writeLong(out,this.guideId);
                // Set before each write, so a failure here leaves text as "type" and stage as
                // "pack".
                this.setText("type");
                writeByte(out,this.type);
                
            }catch(MessageProcessException e){
                throw(e);
            }catch(Exception ex){
                // Any other exception is wrapped with its own message and kept as the cause.
                throw new MessageProcessException(this,ex.getMessage(),ex);
            }
        }catch(Throwable thrown){
            // Checked throwables also pass through rethrow, which lets this override keep a
            // signature with no throws clause.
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
                this.setText("guideId");
                this.setGuideId(readLong(in));
                this.setText("type");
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
        buf.append("message MBReq8023 {").append(line_separator);
        buf.append(tab1).append("long reqSequence = ").append(this.getReqSequence()).append(line_separator);
        buf.append(tab1).append("long guideId = ").append(this.getGuideId()).append(line_separator);
        // type is a signed byte widened to int, so (byte) 255 prints as -1.
        buf.append(tab1).append("byte type = ").append(this.getType()).append(line_separator);
        buf.append(tab).append('}').append(line_separator)
        .append(line_separator);
        
    }

    // Rethrows any throwable, checked or not, without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast is erased at run time, so the throwable is thrown unchanged and no
        // ClassCastException occurs. Callers write throw rethrow(...) so the compiler sees that
        // path end.
        throw (T) thrown;
    }
    
}

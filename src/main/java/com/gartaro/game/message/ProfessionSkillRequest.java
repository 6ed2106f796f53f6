/*
 * Carries one request, named MBReq8028, with three values: a request sequence, a profession byte
 * and a skill id string. writeFields and readFields handle these three values in the same fixed
 * order, which is what keeps the two sides aligned. Before each field, text is set to that field's
 * name, and stage is set to "pack" or "unpack" at the start of each pass. getDomain and getHandler
 * return text and stage, so after an error they show the field and direction that failed.
 * appendFields prints the three values as readable text.
 */
package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.AbstractMessage;
import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.io.DataInput;
import java.io.DataOutput;

public class ProfessionSkillRequest extends AbstractMessage {
    
    public long reqSequence = 0L;
    
    public byte profession = 0;
    
    public String skillId = null;
    
    /**
     * A new buffer for each instance. getPath returns it directly rather than a copy.
     */
    public StringBuffer messageName = null;
	
	public String text = null;
	
	/**
	 * Stays "init" until writeFields or readFields runs. After that it holds the last direction
	 * used.
	 */
	public String stage = "init";
    
    public ProfessionSkillRequest(){
        this.messageName = new StringBuffer("MBReq8028");
    }

    public long getReqSequence() {
        return reqSequence;
    }

    public void setReqSequence(long reqSequence) {
        this.reqSequence = reqSequence;
    }

    public byte getProfession() {
        return profession;
    }

    public void setProfession(byte profession) {
        this.profession = profession;
    }

    public String getSkillId() {
        return skillId;
    }

    public void setSkillId(String skillId) {
        this.skillId = skillId;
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
        // The order is sequence, profession, then skillId. readFields must use the same order, or
        // every field after a change would be misread.
        try{
            this.setStage("pack");
            try{
                this.setText("reqSequence");
                writeLong(out,this.reqSequence);
                this.setText("profession");
                writeByte(out,this.profession);
                // Set before writing, so if writeString fails, text reads "skillId" and stage
                // reads "pack".
                this.setText("skillId");
                writeString(out,this.skillId);
                
            }catch(MessageProcessException e){
                throw(e);
            }catch(Exception ex){
                // Other exceptions are wrapped with their message and kept as the cause.
                throw new MessageProcessException(this,ex.getMessage(),ex);
            }
        }catch(Throwable thrown){
            // Funnels every throwable, checked or not, through rethrow, so no throws clause is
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
                this.setText("profession");
                this.setProfession(readByte(in));
                this.setText("skillId");
                // If this read fails, reqSequence and profession already hold their new values,
                // while skillId keeps its old one.
                this.setSkillId(readString(in));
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
        buf.append("message MBReq8028 {").append(line_separator);
        buf.append(tab1).append("long reqSequence = ").append(this.getReqSequence()).append(line_separator);
        // profession is a signed byte, so values above 127 on the wire print as negative numbers.
        buf.append(tab1).append("byte profession = ").append(this.getProfession()).append(line_separator);
        buf.append(tab1).append("String skillId = ").append(this.getSkillId()).append(line_separator);
        buf.append(tab).append('}').append(line_separator)
        .append(line_separator);
        
    }

    // Rethrows any throwable, checked or not, without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast is erased, so the throwable is rethrown unchanged and is never checked against
        // T.
        throw (T) thrown;
    }
    
}

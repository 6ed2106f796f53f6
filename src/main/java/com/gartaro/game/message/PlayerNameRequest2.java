/*
 * Carries one request, named MBReq8024, with a request sequence and a player name. writeFields
 * packs the sequence and then the name, and readFields reads them back in that order. appendFields
 * prints both values as text. During each pass, stage ("pack" or "unpack") and text (the current
 * field) record progress, and getHandler and getDomain expose them. After an error, these two
 * values show which field failed.
 */
package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.AbstractMessage;
import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.io.DataInput;
import java.io.DataOutput;

public class PlayerNameRequest2 extends AbstractMessage {
    
    public long reqSequence = 0L;
    
    /**
     * Null until set or read. appendFields prints a null name as the text "null".
     */
    public String playerName = null;
    
    public StringBuffer messageName = null;
	
	/**
	 * Holds the name of the last field touched by a pack or unpack. It is null before either runs.
	 */
	public String text = null;
	
	public String stage = "init";
    
    public PlayerNameRequest2(){
        this.messageName = new StringBuffer("MBReq8024");
    }

    public long getReqSequence() {
        return reqSequence;
    }

    public void setReqSequence(long reqSequence) {
        this.reqSequence = reqSequence;
    }

    public String getPlayerName() {
        return playerName;
    }

    public void setPlayerName(String playerName) {
        this.playerName = playerName;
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
        // The sequence must be written before the name, because readFields expects that order.
        try{
            this.setStage("pack");
            try{
                this.setText("reqSequence");
                writeLong(out,this.reqSequence);
                // If writeString fails, text stays "playerName", which points at the string rather
                // than the long.
                this.setText("playerName");
                writeString(out,this.playerName);
                
            }catch(MessageProcessException e){
                throw(e);
            }catch(Exception ex){
                // Any other exception is wrapped with its message and kept as the cause, tied to
                // this message.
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
            // Reads in the same order writeFields wrote. A partial failure leaves reqSequence set
            // while playerName keeps its old value.
            try{
                this.setText("reqSequence");
                this.setReqSequence(readLong(in));
                this.setText("playerName");
                this.setPlayerName(readString(in));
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
        buf.append("message MBReq8024 {").append(line_separator);
        buf.append(tab1).append("long reqSequence = ").append(this.getReqSequence()).append(line_separator);
        // A null playerName is printed as "null" by StringBuffer.append.
        buf.append(tab1).append("String playerName = ").append(this.getPlayerName()).append(line_separator);
        buf.append(tab).append('}').append(line_separator)
        .append(line_separator);
        
    }

    // Rethrows any throwable, checked or not, without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast is erased, so the original throwable propagates as is.
        throw (T) thrown;
    }
    
}

/*
 * Carries one byte, team, as message MBReq3005. writeFields and readFields pass it through the
 * inherited byte helpers after setting handler and tag. Any failure other than a
 * MessageProcessException is wrapped in one. appendFields prints "byte team = " followed by the
 * value.
 */
package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;
import com.quararex.mobi.foundation.messagebuffer.AbstractMessage;

import java.io.DataInput;
import java.io.DataOutput;

public class TeamRequest extends AbstractMessage {
	
	
	public byte team=0;
	
	public TeamRequest(){
		// Each instance gets its own StringBuffer, so a change made through getPath() to one
		// message's path does not reach another.
		path = new StringBuffer("MBReq3005");
	}
	
	
	public byte getTeam() {
		return team;
	}


	public void setTeam(byte team) {
		this.team = team;
	}


	public StringBuffer path = null;
	public String tag = null;
	public String handler = "init";


	@Override
	public StringBuffer getPath() {
		return path;
	}


	@Override
	public String getDomain() {
		return this.tag;
	}


	public void setTag(final String tag) {
		this.tag = tag;
	}


	@Override
	public String getHandler() {
		return handler;
	}


	public void setOperation(final String handler) {
		this.handler = handler;
	}




	@Override
	public void writeFields(DataOutput dout) {

		this.setOperation("pack");
		try{
			this.setTag("team");
			this.writeByte(dout, team);
		}catch(MessageProcessException mpe){
			throw mpe;
		}catch(Exception ex){
			throw new MessageProcessException(this, ex.getMessage(), ex);
		}
			
	}




	@Override
	public void readFields(DataInput din) {


		this.setOperation("unpack");
		try{
			this.setTag("team");
			this.setTeam(this.readByte(din));
		}catch(MessageProcessException mpe){
			throw mpe;
		}catch(Exception ex){
			throw new MessageProcessException(this, ex.getMessage(), ex);
		}
			
	}




	@Override
	public void cleanup() {


		
	}



	/** Dump the property to string */
	@Override
	public void appendFields(final StringBuffer sb, final int indentation)
	{


		final String indent = indent(indentation);
		final String newline = lineSeparator();


		sb.append("message MBReq3005 {").append(newline);
        // The field line is nested one level deeper than the closing brace; with indentation 0 it
        // gets indent(1) and the brace gets indent(0).
        sb.append(indent(indentation+1)).append("byte team = ").append(this.getTeam()).append(newline);

		sb.append(indent).append('}').append(newline).append(newline);


	}



}

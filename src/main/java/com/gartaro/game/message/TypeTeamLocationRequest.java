/*
 * Carries three bytes, type, team and location, as message MBReq3010. writeFields and readFields
 * handle them in that fixed order, which is the whole layout: reordering one side, or adding a
 * field to only one side, shifts every later byte. Before each field the tag changes, so getDomain
 * names the field in progress when an exception escapes. handler tells whether the message was
 * being packed or unpacked.
 */
package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;
import com.quararex.mobi.foundation.messagebuffer.AbstractMessage;

import java.io.DataInput;
import java.io.DataOutput;

public class TypeTeamLocationRequest extends AbstractMessage {
	
	
	public byte type=0;
	public byte team=0;
	/**
	 * All three fields start at 0, so a message written without calls to the setters carries 0 for
	 * each field.
	 */
	public byte location=0;
	
	public TypeTeamLocationRequest(){
		path = new StringBuffer("MBReq3010");
	}
	
	
	public byte getType() {
		return type;
	}


	public void setType(byte type) {
		this.type = type;
	}


	public byte getTeam() {
		return team;
	}


	public void setTeam(byte team) {
		this.team = team;
	}


	public byte getLocation() {
		return location;
	}


	public void setLocation(byte location) {
		this.location = location;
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
		// The tag is updated before each field. After a failure, getDomain() names the field being
		// written, and the earlier fields are already out.
		try{
			this.setTag("type");
			this.writeByte(dout, type);
			this.setTag("team");
			this.writeByte(dout, team);
			this.setTag("location");
			this.writeByte(dout, location);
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
			this.setTag("type");
			this.setType(this.readByte(din));
			this.setTag("team");
			// If this read fails, type already holds its new value while team and location keep
			// their old ones, so the object can be left partly updated.
			this.setTeam(this.readByte(din));
			this.setTag("location");
			this.setLocation(this.readByte(din));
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


		sb.append("message MBReq3010 {").append(newline);
        // Lines follow the wire order type, team, location. Each byte prints as a signed decimal;
        // for example, a location of (byte) 0x80 shows as -128.
        sb.append(indent(indentation+1)).append("byte type = ").append(this.getType()).append(newline);
        sb.append(indent(indentation+1)).append("byte team = ").append(this.getTeam()).append(newline);
        sb.append(indent(indentation+1)).append("byte location = ").append(this.getLocation()).append(newline);

		sb.append(indent).append('}').append(newline).append(newline);


	}



}

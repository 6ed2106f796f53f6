/*
 * Carries four values (source, pob, an index and a forge grid) as message MBReq1601, in the same
 * fixed order in writeFields and readFields. The index is a short among single bytes, so the
 * reader relies on that order to know where each value starts. Moving or retyping any field must
 * be mirrored in both methods and in appendFields. Stage and key are set per field, so getHandler
 * and getDomain point to the exact field that failed.
 */
package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.io.DataInput;
import java.io.DataOutput;

public class SourceIndexRequest extends com.quararex.mobi.foundation.messagebuffer.AbstractMessage {

	public byte source = 0;
	public byte pob = 0;
	/**
	 * Signed short, -32768 to 32767; setIndex((short) 40000) stores -25536.
	 */
	public short index = 0;
	public byte forgeGrid = 0;
     
	public byte getSource() {
		return source;
	}

	public void setSource(byte source) {
        this.source = source;
	}

	public byte getPob() {
		return pob;
	}

	public void setPob(byte pob) {
        this.pob = pob;
	}

	public short getIndex() {
		return index;
	}

	public void setIndex(short index) {
        this.index = index;
	}

/** 
 * function byte getForgeGrid() 
 * 强化栏位 
 */	
	public byte getForgeGrid() {
		return forgeGrid;
	}

	public void setForgeGrid(byte forgeGrid) {
        this.forgeGrid = forgeGrid;
	}
 
	public StringBuffer messageType = null;
	
	// 消息类型
	@Override
    public StringBuffer getPath() {
        return messageType;
    }
	
	// 当前处理的字段名
	@Override
	public String getDomain() {
        return key;
    }

	public String key = null;
	
	public void setKey(String key) {
		this.key = key;
	}

	public String stage = "init";

	// 当前处理阶段
	@Override
	public String getHandler(){
		return stage;
	}
	
	public void setStage(String stage) {
		this.stage = stage;
	}
	
	
	public SourceIndexRequest() {
		messageType = new StringBuffer("MBReq1601");
	}

	@Override
	public void writeFields(DataOutput payload) {
		setStage("pack");
		try {
			setKey("source"); writeByte(payload, this.source);
			setKey("pob"); writeByte(payload, this.pob);
			// The short index is packed with writeShort and unpacked with readShort, while the byte fields around
			// it use writeByte and readByte.
			setKey("index"); writeShort(payload, this.index);
			setKey("forgeGrid"); writeByte(payload, this.forgeGrid);
		}
		catch ( MessageProcessException e ) {
			throw e;
		}
		catch ( Exception e ) {
			throw new MessageProcessException(this, e.getMessage(), e);
		}
		
	}

	@Override
	public void readFields(DataInput payload) {
		setStage("unpack");
		try {
			setKey("source"); setSource(readByte(payload));
			setKey("pob"); setPob(readByte(payload));
			setKey("index"); setIndex(readShort(payload));
			// If reading the index fails, forgeGrid is never read and keeps its previous value,
			// while key is left at "index".
			setKey("forgeGrid"); setForgeGrid(readByte(payload));
		} 
		catch ( MessageProcessException e ) {
			throw e;
		}
		catch ( Exception e ) {
			throw new MessageProcessException(this, e.getMessage(), e);
		}
		
	}

	@Override
	public void cleanup() {
	}

	@Override
	public void appendFields(StringBuffer parent, int indentdepth) {
		String baseindent = indent(indentdepth);
	    String fieldindent = indent(indentdepth+1);
	    String linesep = lineSeparator();

	    // For source 1, pob 0, index 12 and forgeGrid 2, the block lists "byte source = 1", "byte
	    // pob = 0", "short index = 12" and "byte forgeGrid = 2", one per line.
	    parent.append("message MBReq1601 {").append(linesep);
	    
		parent.append(fieldindent).append("byte source = ").append(getSource()).append(linesep);
		
		parent.append(fieldindent).append("byte pob = ").append(getPob()).append(linesep);
		
		parent.append(fieldindent).append("short index = ").append(getIndex()).append(linesep);
		
		parent.append(fieldindent).append("byte forgeGrid = ").append(getForgeGrid()).append(linesep);

	    parent.append(baseindent).append('}').append(linesep).append(linesep);
		
	}

}

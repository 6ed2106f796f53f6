package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.io.DataInput;
import java.io.DataOutput;

/** 
 * 祈祷选择信息请求 
 */  
public class PrayOptionRequest extends com.quararex.mobi.foundation.messagebuffer.a {

	/**
	 * Both fields are single bytes, packed prayClazz first and then option.
	 */
	public byte prayClazz = 0;
	/**
	 * Range is -128 to 127; a value from an int needs a cast, e.g. (byte) 200 stores -56.
	 */
	public byte option = 0;
     
/** 
 * function byte getPrayClazz() 
 * 祈祷类型 
 */	
	public byte getPrayClazz() {
		return prayClazz;
	}

	public void setPrayClazz(byte prayClazz) {
        this.prayClazz = prayClazz;
	}

/** 
 * function byte getOption() 
 * 选项 
 */	
	public byte getOption() {
		return option;
	}

	public void setOption(byte option) {
        this.option = option;
	}
 
	public StringBuffer messageType = null;
	
	// 消息类型
	@Override
    public StringBuffer h() {
        return messageType;
    }
	
	// 当前处理的字段名
	@Override
	public String i() {
        return key;
    }

	public String key = null;
	
	public void setKey(String key) {
		this.key = key;
	}

	public String stage = "init";

	// 当前处理阶段
	@Override
	public String j(){
		return stage;
	}
	
	public void setStage(String stage) {
		this.stage = stage;
	}
	
	
	public PrayOptionRequest() {
		messageType = new StringBuffer("MBReq1520");
	}

	@Override
	public void a(DataOutput payload) {
		setStage("pack");
		try {
			// Each key is set just before its field, so on failure key names the field being
			// written.
			setKey("prayClazz"); a(payload, this.prayClazz);
			setKey("option"); a(payload, this.option);
		}
		catch ( MessageProcessException e ) {
			throw e;
		}
		catch ( Exception e ) {
			// Other exceptions are wrapped and keep the original as cause; their message text may
			// be null.
			throw new MessageProcessException(this, e.getMessage(), e);
		}
		
	}

	@Override
	public void a(DataInput payload) {
		setStage("unpack");
		try {
			setKey("prayClazz"); setPrayClazz(b(payload));
			setKey("option"); setOption(b(payload));
		} 
		catch ( MessageProcessException e ) {
			throw e;
		}
		catch ( Exception e ) {
			throw new MessageProcessException(this, e.getMessage(), e);
		}
		
	}

	@Override
	public void k() {
	}

	@Override
	public void a(StringBuffer parent, int indentdepth) {
		String baseindent = B(indentdepth);
	    String fieldindent = B(indentdepth+1);
	    String linesep = Q();

	    // Tag must match "MBReq1520" from the constructor.
	    parent.append("message MBReq1520 {").append(linesep);
	    
		parent.append(fieldindent).append("byte prayClazz = ").append(getPrayClazz()).append(linesep);
		
		parent.append(fieldindent).append("byte option = ").append(getOption()).append(linesep);

	    parent.append(baseindent).append('}').append(linesep).append(linesep);
		
	}

}

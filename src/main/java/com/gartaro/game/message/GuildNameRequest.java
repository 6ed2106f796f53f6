package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.io.DataInput;
import java.io.DataOutput;

/** 
 * 帮会信息请求 
 */  
public class GuildNameRequest extends com.quararex.mobi.foundation.messagebuffer.a {

	/**
	 * Null by default; unpacking replaces it with whatever the read returns.
	 */
	public String guildName = null;
     
/** 
 * function String getGuildName() 
 * 帮会名称 
 */	
	public String getGuildName() {
		return guildName;
	}

	public void setGuildName(String guildName) {
        this.guildName = guildName;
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
	
	
	public GuildNameRequest() {
		// Same tag as the dump header below; change both together.
		messageType = new StringBuffer("MBReq1521");
	}

	@Override
	public void a(DataOutput payload) {
		setStage("pack");
		try {
			// Key is set first, so a failure while writing the name leaves key as "guildName".
			setKey("guildName"); a(payload, this.guildName);
		}
		catch ( MessageProcessException e ) {
			throw e;
		}
		catch ( Exception e ) {
			// Other exceptions are wrapped with this message; a MessageProcessException passes
			// through unwrapped.
			throw new MessageProcessException(this, e.getMessage(), e);
		}
		
	}

	@Override
	public void a(DataInput payload) {
		setStage("unpack");
		try {
			setKey("guildName"); setGuildName(l(payload));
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

	    parent.append("message MBReq1521 {").append(linesep);
	    
		// A null name prints as the text "null".
		parent.append(fieldindent).append("String guildName = ").append(getGuildName()).append(linesep);

	    parent.append(baseindent).append('}').append(linesep).append(linesep);
		
	}

}

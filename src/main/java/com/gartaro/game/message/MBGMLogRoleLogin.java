/*
 * Carries a role's login and logout record as a message that the inherited AbstractMessage helpers
 * pack and unpack. The record runs from player id, name, profession and level through the two time
 * strings to upload flow, download flow and online time. writeFields and readFields handle the
 * nine values in the same fixed order. Before each step they set status to the phase and source to
 * the current field name, which getHandler and getDomain then report. Failures are rethrown as
 * MessageProcessException.
 */
package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.AbstractMessage;
import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.io.DataInput;
import java.io.DataOutput;

/**
  *此消息用于角色登陆、登出
  */

public class MBGMLogRoleLogin extends AbstractMessage
{
  	
	public long playerId = 0;
	public String playerName = null;
	public String profession = null;
	public int level = 0;
	public String loginTime = null;
	public String logoutTime = null;
	public long upFlow = 0;
	public long downFlow = 0;
	public long onlineTime = 0;
	/**
	 * Path label fixed by the constructor and handed out by getPath as the same mutable buffer.
	 */
	public StringBuffer messageName = null; 
	//当前处理的字段名
	public String source = null; 
	//当前处理阶段：init、pack、unpack
	public String status = "init"; 

	public MBGMLogRoleLogin() 
	{
		super();
		messageName = new StringBuffer("MBGMLogRoleLogin");
	}

	/**
	*角色id
	*/
	public long getPlayerId() {
		return playerId; 
	}

	/**
	*角色id
	*/
	public void setPlayerId( long value ) {
		playerId = value; 
	}


	/**
	*角色名称
	*/
	public String getPlayerName() {
		return playerName; 
	}

	/**
	*角色名称
	*/
	public void setPlayerName( String value ) {
		playerName = value; 
	}


	/**
	*玩家角色职业
	*/
	public String getProfession() {
		return profession; 
	}

	/**
	*玩家角色职业
	*/
	public void setProfession( String value ) {
		profession = value; 
	}


	/**
	*角色等级
	*/
	public int getLevel() {
		return level; 
	}

	/**
	*角色等级
	*/
	public void setLevel( int value ) {
		level = value; 
	}


	/**
	*登陆时间
	*/
	public String getLoginTime() {
		return loginTime; 
	}

	/**
	*登陆时间
	*/
	public void setLoginTime( String value ) {
		loginTime = value; 
	}


	/**
	*登出时间
	*/
	public String getLogoutTime() {
		return logoutTime; 
	}

	/**
	*登出时间
	*/
	public void setLogoutTime( String value ) {
		logoutTime = value; 
	}


	/**
	*发送至服务器流量大小
	*/
	public long getUpFlow() {
		return upFlow; 
	}

	/**
	*发送至服务器流量大小
	*/
	public void setUpFlow( long value ) {
		upFlow = value; 
	}


	/**
	*服务器返回流量大小
	*/
	public long getDownFlow() {
		return downFlow; 
	}

	/**
	*服务器返回流量大小
	*/
	public void setDownFlow( long value ) {
		downFlow = value; 
	}


	/**
	*在线时长
	*/
	public long getOnlineTime() {
		return onlineTime; 
	}

	/**
	*在线时长
	*/
	public void setOnlineTime( long value ) {
		onlineTime = value; 
	}


 	@Override
 	public StringBuffer getPath()
 	{
	 	return messageName;
 	}
 	
 	/**
 	 * Returns the last field name set by writeFields or readFields, or null if neither has run.
 	 */
 	@Override
 	public String getDomain()
 	{
 		return source;
 	}
 	
	public void setSource( String source ) {
		this.source = source;
	}
	
 	/**
 	 * Returns init until writeFields or readFields first runs, then pack or unpack, whichever ran
 	 * last.
 	 */
 	@Override
 	public String getHandler()
 	{
 		return status;
 	}

	public void setStatus( String status ) {
		this.status = status;
	}

  	/**
  	 * Writes four longs, four strings and one int in a fixed order that readFields mirrors. Each
  	 * setSource comes first so a failure is tagged with the field it hit.
  	 */
  	@Override
  	public void writeFields(DataOutput dataOutput)
    {	
    	setStatus( "pack" );
    	try     	
        {
        	setSource( "playerId" );
        	writeLong(dataOutput, playerId);
        	setSource( "playerName" );
        	writeString(dataOutput, playerName);
        	setSource( "profession" );
        	writeString(dataOutput, profession);
        	setSource( "level" );
        	writeInt(dataOutput, level);
        	// The label for loginTime is spelled loginTme here, in readFields and in appendFields,
        	// so anything matching getDomain against field names must use that spelling.
        	setSource( "loginTme" );
        	writeString(dataOutput, loginTime);
        	setSource( "logoutTime" );
        	writeString(dataOutput, logoutTime);
        	setSource( "upFlow" );
        	writeLong(dataOutput, upFlow);
        	setSource( "downFlow" );
        	writeLong(dataOutput, downFlow);
        	setSource( "onlineTime" );
        	writeLong(dataOutput, onlineTime);
        }
        catch ( MessageProcessException e )
        {
            // A MessageProcessException is rethrown as is, avoiding a second wrapper.
            throw e;
        }
        catch ( Exception e )
        {
            // Other exceptions are wrapped in a MessageProcessException built from this instance,
            // whose status and source still hold the failing phase and field.
            throw new MessageProcessException(this, e.getMessage(), e);
        }
    }

    
    @Override
    public void readFields(DataInput dataInput)
    {
    	// Each value is stored as soon as it is read, so a partial read leaves earlier fields
    	// updated and later ones at their previous values.
    	setStatus( "unpack" );
		try {
			setSource( "playerId" );
			setPlayerId( readLong( dataInput ) );
			setSource( "playerName" );
			setPlayerName( readString( dataInput ) );
			setSource( "profession" );
			setProfession( readString( dataInput ) );
			setSource( "level" );
			setLevel( readInt( dataInput ) );
			setSource( "loginTme" );
			setLoginTime( readString( dataInput ) );
			setSource( "logoutTime" );
			setLogoutTime( readString( dataInput ) );
			setSource( "upFlow" );
			setUpFlow( readLong( dataInput ) );
			setSource( "downFlow" );
			setDownFlow( readLong( dataInput ) );
			setSource( "onlineTime" );
			setOnlineTime( readLong( dataInput ) );
		} catch ( MessageProcessException e ) {
			throw e;
		} catch ( Exception e ) {
			throw new MessageProcessException( this, e.getMessage(), e );
		}
    }
    
   /**
    * Does nothing, so values persist until the next readFields or setter call overwrites them.
    */
   @Override
   public void cleanup() {
	}
   


    //以文本形式输出对象内容
    @Override
    public void appendFields(StringBuffer result, int indentLevel)
    {
    	String indent0 = indent(indentLevel);
    	String indent1 = indent(indentLevel + 1);
    	String newline = lineSeparator();
    	// Longs and the int print as decimal numbers, and null strings print as null. For level 30
    	// the line is indent(indentLevel + 1) then int level = 30. The header line carries no
    	// indent.
    	result.append("message MBGMLogRoleLogin {").append(newline)  ;
    	result.append(indent1).append("long playerId").append(" = ").append(getPlayerId()).append(newline);
    	result.append(indent1).append("String playerName").append(" = ").append(getPlayerName()).append(newline);
    	result.append(indent1).append("String profession").append(" = ").append(getProfession()).append(newline);
    	result.append(indent1).append("int level").append(" = ").append(getLevel()).append(newline);
    	result.append(indent1).append("String loginTme").append(" = ").append(getLoginTime()).append(newline);
    	result.append(indent1).append("String logoutTime").append(" = ").append(getLogoutTime()).append(newline);
    	result.append(indent1).append("long upFlow").append(" = ").append(getUpFlow()).append(newline);
    	result.append(indent1).append("long downFlow").append(" = ").append(getDownFlow()).append(newline);
    	result.append(indent1).append("long onlineTime").append(" = ").append(getOnlineTime()).append(newline);
    	result.append(indent0).append('}');               //对象的结束符号
    	result.append(newline).append(newline);            //换行
    }
    
}

/*
 * Carries a map's settings as a message handled by the inherited AbstractMessage helpers. There
 * are thirteen values: id, name, type and layering, one int interval, and eight more strings
 * ending with the PK rule. The yes-or-no style settings are Strings, not booleans, and nothing
 * here checks their contents. writeFields and readFields handle the values in the same fixed
 * order, updating status and source before each step, and getHandler and getDomain report these.
 * Failures come out as MessageProcessException.
 */
package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.AbstractMessage;
import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.io.DataInput;
import java.io.DataOutput;

/**
  *此消息用于记录地图信息的
  */

public class MBGMMap extends AbstractMessage
{
  	
	public String mapId = null;
	public String mapName = null;
	public String mapType = null;
	public String layering = null;
	/**
	 * The only int in the message, and every other payload field is a String.
	 */
	public int monsterRefreshInterval = 0;
	public String recallable = null;
	public String randomTransport = null;
	public String conveneFriend = null;
	public String mark = null;
	public String fixedTransport = null;
	public String conveneGuildMember = null;
	public String diedPunish = null;
	public String validPkRule = null;
	/**
	 * Path label set in the constructor. getPath hands out this buffer itself, so appending to the
	 * result alters later paths.
	 */
	public StringBuffer messageName = null; 
	//当前处理的字段名
	public String source = null; 
	//当前处理阶段：init、pack、unpack
	public String status = "init"; 

	public MBGMMap() 
	{
		super();
		messageName = new StringBuffer("MBGMMap");
	}

	/**
	*地图id
	*/
	public String getMapId() {
		return mapId; 
	}

	/**
	*地图id
	*/
	public void setMapId( String value ) {
		mapId = value; 
	}


	/**
	*地图名称
	*/
	public String getMapName() {
		return mapName; 
	}

	/**
	*地图名称
	*/
	public void setMapName( String value ) {
		mapName = value; 
	}


	/**
	*地图类型
	*/
	public String getMapType() {
		return mapType; 
	}

	/**
	*地图类型
	*/
	public void setMapType( String value ) {
		mapType = value; 
	}


	/**
	*地图分层
	*/
	public String getLayering() {
		return layering; 
	}

	/**
	*地图分层
	*/
	public void setLayering( String value ) {
		layering = value; 
	}


	/**
	*怪物刷新间隔
	*/
	public int getMonsterRefreshInterval() {
		return monsterRefreshInterval; 
	}

	/**
	*怪物刷新间隔
	*/
	public void setMonsterRefreshInterval( int value ) {
		monsterRefreshInterval = value; 
	}


	/**
	*是否可回城
	*/
	public String getRecallable() {
		return recallable; 
	}

	/**
	*是否可回城
	*/
	public void setRecallable( String value ) {
		recallable = value; 
	}


	/**
	*是否可随机传送
	*/
	public String getRandomTransport() {
		return randomTransport; 
	}

	/**
	*是否可随机传送
	*/
	public void setRandomTransport( String value ) {
		randomTransport = value; 
	}


	/**
	*是否可呼唤好友
	*/
	public String getConveneFriend() {
		return conveneFriend; 
	}

	/**
	*是否可呼唤好友
	*/
	public void setConveneFriend( String value ) {
		conveneFriend = value; 
	}


	/**
	*是否可标记点
	*/
	public String getMark() {
		return mark; 
	}

	/**
	*是否可标记点
	*/
	public void setMark( String value ) {
		mark = value; 
	}


	/**
	*是否可点传
	*/
	public String getFixedTransport() {
		return fixedTransport; 
	}

	/**
	*是否可点传
	*/
	public void setFixedTransport( String value ) {
		fixedTransport = value; 
	}


	/**
	*是否可呼唤工会
	*/
	public String getConveneGuildMember() {
		return conveneGuildMember; 
	}

	/**
	*是否可呼唤工会
	*/
	public void setConveneGuildMember( String value ) {
		conveneGuildMember = value; 
	}


	/**
	*被杀死是否惩罚
	*/
	public String getDiedPunish() {
		return diedPunish; 
	}

	/**
	*被杀死是否惩罚
	*/
	public void setDiedPunish( String value ) {
		diedPunish = value; 
	}


	/**
	*有效的pk规则
	*/
	public String getValidPkRule() {
		return validPkRule; 
	}

	/**
	*有效的pk规则
	*/
	public void setValidPkRule( String value ) {
		validPkRule = value; 
	}


 	@Override
 	public StringBuffer getPath()
 	{
	 	return messageName;
 	}
 	
 	/**
 	 * Field name of the step in progress or last attempted, or null before any pack or unpack.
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
 	 * Phase name: init on a new instance, then pack or unpack from the last writeFields or
 	 * readFields call.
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
  	 * Stream order is four strings, the int at position five, then eight strings. readFields
  	 * expects exactly this, so inserting, removing or moving a value must be done on both sides.
  	 */
  	@Override
  	public void writeFields(DataOutput dataOutput)
    {	
    	setStatus( "pack" );
    	try     	
        {
        	setSource( "mapId" );
        	writeString(dataOutput, mapId);
        	setSource( "mapName" );
        	writeString(dataOutput, mapName);
        	setSource( "mapType" );
        	writeString(dataOutput, mapType);
        	setSource( "layering" );
        	writeString(dataOutput, layering);
        	// Position five uses writeInt. readFields must use readInt at the same point, or this
        	// value and all that follow are read wrong.
        	setSource( "monsterRefreshInterval" );
        	writeInt(dataOutput, monsterRefreshInterval);
        	setSource( "recallable" );
        	writeString(dataOutput, recallable);
        	setSource( "randomTransport" );
        	writeString(dataOutput, randomTransport);
        	setSource( "conveneFriend" );
        	writeString(dataOutput, conveneFriend);
        	setSource( "mark" );
        	writeString(dataOutput, mark);
        	setSource( "fixedTransport" );
        	writeString(dataOutput, fixedTransport);
        	setSource( "conveneGuildMember" );
        	writeString(dataOutput, conveneGuildMember);
        	setSource( "diedPunish" );
        	writeString(dataOutput, diedPunish);
        	setSource( "validPkRule" );
        	writeString(dataOutput, validPkRule);
        }
        catch ( MessageProcessException e )
        {
            // Rethrown unchanged so only one MessageProcessException layer reaches the caller.
            throw e;
        }
        catch ( Exception e )
        {
            // Other exceptions are wrapped with this instance. Since writeFields declares no
            // checked exceptions, the wrapper type has to be unchecked.
            throw new MessageProcessException(this, e.getMessage(), e);
        }
    }

    
    @Override
    public void readFields(DataInput dataInput)
    {
    	// Values are assigned through the setters in stream order, so a failure partway leaves the
    	// map half updated: fields before source are new and fields after it are unchanged.
    	setStatus( "unpack" );
		try {
			setSource( "mapId" );
			setMapId( readString( dataInput ) );
			setSource( "mapName" );
			setMapName( readString( dataInput ) );
			setSource( "mapType" );
			setMapType( readString( dataInput ) );
			setSource( "layering" );
			setLayering( readString( dataInput ) );
			setSource( "monsterRefreshInterval" );
			setMonsterRefreshInterval( readInt( dataInput ) );
			setSource( "recallable" );
			setRecallable( readString( dataInput ) );
			setSource( "randomTransport" );
			setRandomTransport( readString( dataInput ) );
			setSource( "conveneFriend" );
			setConveneFriend( readString( dataInput ) );
			setSource( "mark" );
			setMark( readString( dataInput ) );
			setSource( "fixedTransport" );
			setFixedTransport( readString( dataInput ) );
			setSource( "conveneGuildMember" );
			setConveneGuildMember( readString( dataInput ) );
			setSource( "diedPunish" );
			setDiedPunish( readString( dataInput ) );
			setSource( "validPkRule" );
			// validPkRule is the last value read, and nothing checks for leftover data after it.
			setValidPkRule( readString( dataInput ) );
		} catch ( MessageProcessException e ) {
			throw e;
		} catch ( Exception e ) {
			throw new MessageProcessException( this, e.getMessage(), e );
		}
    }
    
   /**
    * Does nothing, so a reused instance keeps its values until the next readFields or setter call.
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
    	// The text dump uses the same field order as the stream, and a null String prints as null.
    	// A monsterRefreshInterval of 30 gives indent(indentLevel + 1) then int
    	// monsterRefreshInterval = 30.
    	result.append("message MBGMMap {").append(newline)  ;
    	result.append(indent1).append("String mapId").append(" = ").append(getMapId()).append(newline);
    	result.append(indent1).append("String mapName").append(" = ").append(getMapName()).append(newline);
    	result.append(indent1).append("String mapType").append(" = ").append(getMapType()).append(newline);
    	result.append(indent1).append("String layering").append(" = ").append(getLayering()).append(newline);
    	result.append(indent1).append("int monsterRefreshInterval").append(" = ").append(getMonsterRefreshInterval()).append(newline);
    	result.append(indent1).append("String recallable").append(" = ").append(getRecallable()).append(newline);
    	result.append(indent1).append("String randomTransport").append(" = ").append(getRandomTransport()).append(newline);
    	result.append(indent1).append("String conveneFriend").append(" = ").append(getConveneFriend()).append(newline);
    	result.append(indent1).append("String mark").append(" = ").append(getMark()).append(newline);
    	result.append(indent1).append("String fixedTransport").append(" = ").append(getFixedTransport()).append(newline);
    	result.append(indent1).append("String conveneGuildMember").append(" = ").append(getConveneGuildMember()).append(newline);
    	result.append(indent1).append("String diedPunish").append(" = ").append(getDiedPunish()).append(newline);
    	result.append(indent1).append("String validPkRule").append(" = ").append(getValidPkRule()).append(newline);
    	result.append(indent0).append('}');               //对象的结束符号
    	result.append(newline).append(newline);            //换行
    }
    
}

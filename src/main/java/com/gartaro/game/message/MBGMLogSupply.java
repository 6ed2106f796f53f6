/*
 * Carries a purchase log entry of ten values for the inherited AbstractMessage pack, unpack and
 * print helpers. The values are the buyer's id, name, profession and level, then clazzName,
 * currency, price, propId, propAmount and time. writeFields and readFields move them in one shared
 * order through writeLong, writeString and writeInt and their read counterparts. Before each step
 * they set status to pack or unpack and source to the field name. getHandler and getDomain expose
 * those two strings, and any failure is rethrown as MessageProcessException.
 */
package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.AbstractMessage;
import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.io.DataInput;
import java.io.DataOutput;

/**
  *此消息用于记录装备、道具购买情况
  */

public class MBGMLogSupply extends AbstractMessage
{
  	
	public long playerId = 0;
	public String playerName = null;
	public String profession = null;
	public int level = 0;
	public String clazzName = null;
	public String currency = null;
	public int price = 0;
	public String propId = null;
	public int propAmount = 0;
	public String time = null;
	/**
	 * Built once in the constructor, and getPath returns this same buffer, not a copy.
	 */
	public StringBuffer messageName = null; 
	//当前处理的字段名
	public String source = null; 
	//当前处理阶段：init、pack、unpack
	public String status = "init"; 

	public MBGMLogSupply() 
	{
		super();
		messageName = new StringBuffer("MBGMLogSupply");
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
	*物品名称
	*/
	public String getClazzName() {
		return clazzName; 
	}

	/**
	*物品名称
	*/
	public void setClazzName( String value ) {
		clazzName = value; 
	}


	/**
	*货币名称
	*/
	public String getCurrency() {
		return currency; 
	}

	/**
	*货币名称
	*/
	public void setCurrency( String value ) {
		currency = value; 
	}


	/**
	*单价
	*/
	public int getPrice() {
		return price; 
	}

	/**
	*单价
	*/
	public void setPrice( int value ) {
		price = value; 
	}


	/**
	*道具编号
	*/
	public String getPropId() {
		return propId; 
	}

	/**
	*道具编号
	*/
	public void setPropId( String value ) {
		propId = value; 
	}


	/**
	*道具数量
	*/
	public int getPropAmount() {
		return propAmount; 
	}

	/**
	*道具数量
	*/
	public void setPropAmount( int value ) {
		propAmount = value; 
	}


	/**
	*购买时间
	*/
	public String getTime() {
		return time; 
	}

	/**
	*购买时间
	*/
	public void setTime( String value ) {
		time = value; 
	}


 	@Override
 	public StringBuffer getPath()
 	{
	 	return messageName;
 	}
 	
 	/**
 	 * Reports the field name most recently set by writeFields or readFields, and is null until one
 	 * of them runs.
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
 	 * Reports init, pack or unpack, the phase of the last writeFields or readFields call, which is
 	 * not reset when the call ends.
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
  	 * Order on the stream is one long, two strings, an int, two strings, an int, a string, an int
  	 * and a string. readFields reads the same sequence, so any change must be made in both.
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
        	setSource( "clazzName" );
        	writeString(dataOutput, clazzName);
        	setSource( "currency" );
        	writeString(dataOutput, currency);
        	// price and propAmount go out as given, with no range check, so negative or zero
        	// values pass through unchanged.
        	setSource( "price" );
        	writeInt(dataOutput, price);
        	setSource( "propId" );
        	writeString(dataOutput, propId);
        	setSource( "propAmount" );
        	writeInt(dataOutput, propAmount);
        	setSource( "time" );
        	writeString(dataOutput, time);
        }
        catch ( MessageProcessException e )
        {
            // Already the right type, so rethrown without another wrapper.
            throw e;
        }
        catch ( Exception e )
        {
            // Other exceptions become a MessageProcessException built from this instance, whose
            // source still names the field that failed.
            throw new MessageProcessException(this, e.getMessage(), e);
        }
    }

    
    @Override
    public void readFields(DataInput dataInput)
    {
    	// Setters run as each value arrives, so on a failure the fields before source hold new
    	// data and the rest hold whatever they held before.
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
			setSource( "clazzName" );
			setClazzName( readString( dataInput ) );
			setSource( "currency" );
			setCurrency( readString( dataInput ) );
			setSource( "price" );
			setPrice( readInt( dataInput ) );
			setSource( "propId" );
			setPropId( readString( dataInput ) );
			setSource( "propAmount" );
			setPropAmount( readInt( dataInput ) );
			setSource( "time" );
			setTime( readString( dataInput ) );
		} catch ( MessageProcessException e ) {
			throw e;
		} catch ( Exception e ) {
			throw new MessageProcessException( this, e.getMessage(), e );
		}
    }
    
   /**
    * Empty, so fields keep their values until readFields or the setters overwrite them.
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
    	// Output is one line per field between a header and a closing brace at indent0, followed
    	// by a blank line. With price 5 the line is indent(indentLevel + 1) then int price = 5,
    	// and a null time prints String time = null.
    	result.append("message MBGMLogSupply {").append(newline)  ;
    	result.append(indent1).append("long playerId").append(" = ").append(getPlayerId()).append(newline);
    	result.append(indent1).append("String playerName").append(" = ").append(getPlayerName()).append(newline);
    	result.append(indent1).append("String profession").append(" = ").append(getProfession()).append(newline);
    	result.append(indent1).append("int level").append(" = ").append(getLevel()).append(newline);
    	result.append(indent1).append("String clazzName").append(" = ").append(getClazzName()).append(newline);
    	result.append(indent1).append("String currency").append(" = ").append(getCurrency()).append(newline);
    	result.append(indent1).append("int price").append(" = ").append(getPrice()).append(newline);
    	result.append(indent1).append("String propId").append(" = ").append(getPropId()).append(newline);
    	result.append(indent1).append("int propAmount").append(" = ").append(getPropAmount()).append(newline);
    	result.append(indent1).append("String time").append(" = ").append(getTime()).append(newline);
    	result.append(indent0).append('}');               //对象的结束符号
    	result.append(newline).append(newline);            //换行
    }
    
}

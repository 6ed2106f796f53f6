/*
 * Carries one achievement record as a message that the inherited AbstractMessage helpers pack,
 * unpack and print. The record has seven values, from two category levels to the time it was got.
 * writeFields and readFields walk the values in one fixed order, so they must stay in step. During
 * writeFields, readFields or copyFrom, the instance records its phase in status and the current
 * field in source, and getHandler and getDomain expose these. Any failure leaves as a
 * MessageProcessException built from this instance.
 */
package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.AbstractMessage;
import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.io.DataInput;
import java.io.DataOutput;

/**
  *此消息用于游戏成就信息收集
  */

public class MBAchievement extends AbstractMessage
{
  	
	public String topCategory = null;
	public String secondCategory = null;
	public String name = null;
	public String desc = null;
	public int points = 0;
	public String icon = null;
	public String gotTime = null;
	/**
	 * getPath returns this same mutable StringBuffer, so appending to the returned object changes
	 * this instance's path.
	 */
	public StringBuffer messageName = null; 
	//当前处理的字段名
	public String source = null; 
	//当前处理阶段：init、pack、unpack、copy
	public String status = "init"; 

	public MBAchievement() 
	{
		super();
		messageName = new StringBuffer("MBAchievement");
	}

	/**
	*一级目录
	*/
	public String getTopCategory() {
		return topCategory; 
	}

	/**
	*一级目录
	*/
	public void setTopCategory( String value ) {
		topCategory = value; 
	}


	/**
	*二级目录
	*/
	public String getSecondCategory() {
		return secondCategory; 
	}

	/**
	*二级目录
	*/
	public void setSecondCategory( String value ) {
		secondCategory = value; 
	}


	/**
	*成就名称
	*/
	public String getName() {
		return name; 
	}

	/**
	*成就名称
	*/
	public void setName( String value ) {
		name = value; 
	}


	/**
	*成就描述
	*/
	public String getDesc() {
		return desc; 
	}

	/**
	*成就描述
	*/
	public void setDesc( String value ) {
		desc = value; 
	}


	/**
	*获得的成就点数
	*/
	public int getPoints() {
		return points; 
	}

	/**
	*获得的成就点数
	*/
	public void setPoints( int value ) {
		points = value; 
	}


	/**
	*成就对应的图标
	*/
	public String getIcon() {
		return icon; 
	}

	/**
	*成就对应的图标
	*/
	public void setIcon( String value ) {
		icon = value; 
	}


	/**
	*获得时间
	*/
	public String getGotTime() {
		return gotTime; 
	}

	/**
	*获得时间
	*/
	public void setGotTime( String value ) {
		gotTime = value; 
	}


 	@Override
 	public StringBuffer getPath()
 	{
	 	return messageName;
 	}
 	
 	/**
 	 * Names the field being packed, unpacked or copied. After a failure it still names the field
 	 * where work stopped, and it is null before the first run.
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
 	 * Gives the phase: init until a pack, unpack or copy starts, then that phase, which stays set
 	 * after the call returns.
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
  	 * Each value is written right after its name goes into source. The order here must match
  	 * readFields exactly, since a change on one side shifts every later value.
  	 */
  	@Override
  	public void writeFields(DataOutput dataOutput)
    {	
    	setStatus( "pack" );
    	try     	
        {
        	setSource( "topCategory" );
        	writeString(dataOutput, topCategory);
        	setSource( "secondCategory" );
        	writeString(dataOutput, secondCategory);
        	setSource( "name" );
        	writeString(dataOutput, name);
        	setSource( "desc" );
        	writeString(dataOutput, desc);
        	setSource( "points" );
        	writeInt(dataOutput, points);
        	setSource( "icon" );
        	writeString(dataOutput, icon);
        	setSource( "gotTime" );
        	writeString(dataOutput, gotTime);
        }
        catch ( MessageProcessException e )
        {
            // Passed on unchanged so it is not wrapped a second time.
            throw e;
        }
        catch ( Exception e )
        {
            // Any other exception is wrapped in MessageProcessException, which this method throws
            // without declaring it, so that type is unchecked.
            throw new MessageProcessException(this, e.getMessage(), e);
        }
    }

    
    @Override
    public void readFields(DataInput dataInput)
    {
    	// Values go through the setters as they are read, so a read that fails partway leaves the
    	// earlier fields new and the later ones unchanged.
    	setStatus( "unpack" );
		try {
			setSource( "topCategory" );
			setTopCategory( readString( dataInput ) );
			setSource( "secondCategory" );
			setSecondCategory( readString( dataInput ) );
			setSource( "name" );
			setName( readString( dataInput ) );
			setSource( "desc" );
			setDesc( readString( dataInput ) );
			setSource( "points" );
			setPoints( readInt( dataInput ) );
			setSource( "icon" );
			setIcon( readString( dataInput ) );
			setSource( "gotTime" );
			setGotTime( readString( dataInput ) );
		} catch ( MessageProcessException e ) {
			throw e;
		} catch ( Exception e ) {
			throw new MessageProcessException( this, e.getMessage(), e );
		}
    }
    
   @Override
   public void cleanup() {
	}
   


    /**
     * Copies the seven values from source1 under status copy, and strings are assigned by
     * reference. A null source1 fails at the first getter and comes out as a
     * MessageProcessException with source topCategory.
     */
    public void copyFrom( MBAchievement source1 ) throws MessageProcessException
    {
    	setStatus( "copy" );
    	try {
			setSource( "topCategory" );
			setTopCategory( source1.getTopCategory() );
			setSource( "secondCategory" );
			setSecondCategory( source1.getSecondCategory() );
			setSource( "name" );
			setName( source1.getName() );
			setSource( "desc" );
			setDesc( source1.getDesc() );
			setSource( "points" );
			setPoints( source1.getPoints() );
			setSource( "icon" );
			setIcon( source1.getIcon() );
			setSource( "gotTime" );
			setGotTime( source1.getGotTime() );
		} catch ( Exception e ) {
			throw new MessageProcessException( this, e.getMessage(), e );
		}    
    }

    //以文本形式输出对象内容
    @Override
    public void appendFields(StringBuffer result, int indentLevel)
    {
    	String indent0 = indent(indentLevel);
    	String indent1 = indent(indentLevel + 1);
    	String newline = lineSeparator();
    	// Only the lines inside the braces use indent1, and only the closing brace uses indent0.
    	// Null strings print as the word null. With indentLevel 0 and points 10, the points line
    	// is indent(1) then int points = 10.
    	result.append("message MBAchievement {").append(newline)  ;
    	result.append(indent1).append("String topCategory").append(" = ").append(getTopCategory()).append(newline);
    	result.append(indent1).append("String secondCategory").append(" = ").append(getSecondCategory()).append(newline);
    	result.append(indent1).append("String name").append(" = ").append(getName()).append(newline);
    	result.append(indent1).append("String desc").append(" = ").append(getDesc()).append(newline);
    	result.append(indent1).append("int points").append(" = ").append(getPoints()).append(newline);
    	result.append(indent1).append("String icon").append(" = ").append(getIcon()).append(newline);
    	result.append(indent1).append("String gotTime").append(" = ").append(getGotTime()).append(newline);
    	result.append(indent0).append('}');               //对象的结束符号
    	result.append(newline).append(newline);            //换行
    }
    
}

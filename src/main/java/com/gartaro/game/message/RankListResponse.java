/*
 * Carries a status byte, a message string, a rank class byte, a nested RankTypeItemMessage and an
 * end marker byte. writeFields emits them in that order and readFields consumes them in the same
 * order, so adding or moving a field means changing both methods together. Before each field, its
 * name goes into key and the phase ("pack" or "unpack") into operation, read back through
 * getDomain and getHandler. appendFields renders every field as indented text and hands the nested
 * message its own rendering when one is present.
 */
package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

public class RankListResponse
    extends com.quararex.mobi.foundation.messagebuffer.AbstractMessage
{

		public byte state = 0;

		/**
		 * May be null: it is passed to writeString as is, and appendFields prints it as "null".
		 */
		public java.lang.String msg = null;

		public byte rankClazz = 0;

		/**
		 * Has no setter, so it is assigned directly or by readFields; it stays null until then.
		 */
		public com.gartaro.game.message.RankTypeItemMessage rankTypeItem = null;

		/**
		 * Travels as a byte, not a boolean, and stays 0 until set or read.
		 */
		public byte isEnd = 0;

		public java.lang.StringBuffer typeName = null;

		public java.lang.String key = null;

		public java.lang.String operation = "init";

		public  RankListResponse() {
	
 			typeName = new StringBuffer("MBRsp5800");

 }

		public  byte getState() {
			return state;
 }

		public void  setState(byte state) {
			this.state = state;
 }

		public  java.lang.String getMsg() {
			return msg;
 }

		public void  setMsg(java.lang.String msg) {
			this.msg = msg;
 }

		public  byte getRankClazz() {
			return rankClazz;
 }

		public void  setRankClazz(byte rankClazz) {
			this.rankClazz = rankClazz;
 }

		public  com.gartaro.game.message.RankTypeItemMessage getRankTypeItem() {
			return rankTypeItem;
 }

		public  byte getIsEnd() {
			return isEnd;
 }

		public void  setIsEnd(byte isEnd) {
			this.isEnd = isEnd;
 }

		@Override
		public java.lang.StringBuffer   getPath() {
			return typeName;
 }

		@Override
		public java.lang.String  getDomain() {
			return key;
 }

		public void   setKey(java.lang.String key) {
			this.key = key;
 }

		@Override
		public java.lang.String  getHandler() {
			return operation;
 }

		public void  setOperation(java.lang.String operation) {
			this.operation = operation;
 }

		@Override
		public void writeFields(java.io.DataOutput dataoutput)
        throws com.quararex.mobi.foundation.messagebuffer.MessageProcessException
    {
        // Set before the try, so a failure on the first byte is already reported under "pack".
        this.setOperation("pack");
        try  {
            setKey("state");
            writeByte(dataoutput, state);
            setKey("msg");
            writeString(dataoutput, msg);
            setKey("rankClazz");
            writeByte(dataoutput, rankClazz);
            setKey("rankTypeItem");
            // The nested message is written between rankClazz and isEnd, so isEnd comes after all
            // of its bytes.
            writeMessage(dataoutput, rankTypeItem);
            setKey("isEnd");
            writeByte(dataoutput, isEnd);
        }  catch (MessageProcessException _ex) {
	            // Rethrown unchanged, so a failure from the nested message is not wrapped twice.
	            throw _ex;
	        } catch (Exception _ex) {
	            // Other exceptions, such as stream errors, are wrapped with this message as their
	            // source.
	            throw new MessageProcessException(this,  _ex.getMessage(), _ex);
	        }
  }

		@Override
		public void readFields(java.io.DataInput datainput)
        throws com.quararex.mobi.foundation.messagebuffer.MessageProcessException
    {
        this.setOperation("unpack");
        try  {
            // The three byte fields all go through readByte. Their values are not range-checked here.
            setKey("state");
            setState(readByte(datainput));
            setKey("msg");
            setMsg(readString(datainput));
            setKey("rankClazz");
            setRankClazz(readByte(datainput));
            setKey("rankTypeItem");
            // readMessage receives the class to construct, and the cast matches that class.
            rankTypeItem = (com.gartaro.game.message.RankTypeItemMessage)readMessage(datainput, com.gartaro.game.message.RankTypeItemMessage.class);
            setKey("isEnd");
            setIsEnd(readByte(datainput));
        }  catch (MessageProcessException _ex) {
	            throw _ex;
	        } catch (Exception _ex) {
	            throw new MessageProcessException(this,  _ex.getMessage(), _ex);
	        }
  }

		@Override
		public void cleanup()
    {
    }

		@Override
		public void appendFields(java.lang.StringBuffer pRst, int pIndent)
    {
    	String indentStr1 = indent(pIndent);
    	String indentStr2 = indent(pIndent + 1);
    	String lp = lineSeparator();

        pRst.append("message MBRsp5800 {").append(lp);
        	
        pRst.append(indentStr2).append("byte state = ").append(getState()).append(lp);
            
        	
        // StringBuffer.append(String) writes "null" for a null msg, so this line needs no null
        // check.
        pRst.append(indentStr2).append("String msg = ").append(getMsg()).append(lp);
            
        	
        pRst.append(indentStr2).append("byte rankClazz = ").append(getRankClazz()).append(lp);
            
        	
        com.gartaro.game.message.RankTypeItemMessage rankTypeItem4append = getRankTypeItem();
        pRst.append(indentStr2).append("MBRankTypeItem rankTypeItem = ");
		if(rankTypeItem4append == null) {
				pRst.append("null").append(lp);
		}else {
			// Nested output continues on the label's line and uses pIndent + 1, so its closing
			// brace aligns with this message's field lines.
			rankTypeItem4append.appendFields(pRst, pIndent + 1);
		}
			
        	
        pRst.append(indentStr2).append("byte isEnd = ").append(getIsEnd()).append(lp);
            

        // Closes at the caller's indent and adds a blank line after the block.
        pRst.append(indentStr1).append('}').append(lp).append(lp);
    }

}

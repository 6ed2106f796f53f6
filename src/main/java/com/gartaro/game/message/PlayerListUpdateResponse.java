/*
 * Carries a request sequence number and a list of PlayerInfo messages. writeFields sends the
 * number and then the list, and readFields takes them back in exactly that order. appendFields
 * prints both as indented text. While packing or unpacking, key holds the current field name and
 * operation the phase, returned by getDomain and getHandler. Because the list is raw, every
 * element is cast to PlayerInfo when printed, and an element of another type throws
 * ClassCastException there.
 */
package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.util.Iterator;

public class PlayerListUpdateResponse
    extends com.quararex.mobi.foundation.messagebuffer.AbstractMessage
{

		public long reqSequence = 0;

		/**
		 * Raw list; null until it is assigned or read, and then printed as "null" rather than as a
		 * block.
		 */
		public java.util.List playerList = null;

		public java.lang.StringBuffer typeName = null;

		public java.lang.String key = null;

		public java.lang.String operation = "init";

		public  PlayerListUpdateResponse() {
	
 			typeName = new StringBuffer("MBRsp8013");

 }

		public  long getReqSequence() {
			return reqSequence;
 }

		public void  setReqSequence(long reqSequence) {
			this.reqSequence = reqSequence;
 }

		public  java.util.List getPlayerList() {
			return playerList;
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
        // Set ahead of the try, so a failure on reqSequence is already reported under "pack".
        this.setOperation("pack");
        try  {
            setKey("reqSequence");
            writeLong(dataoutput, reqSequence);
            setKey("playerList");
            writeList(dataoutput, playerList);
        }  catch (MessageProcessException _ex) {
	            // A MessageProcessException from a nested write is passed through unchanged.
	            throw _ex;
	        } catch (Exception _ex) {
	            // Any other exception is wrapped with this message attached as the source.
	            throw new MessageProcessException(this,  _ex.getMessage(), _ex);
	        }
  }

		@Override
		public void readFields(java.io.DataInput datainput)
        throws com.quararex.mobi.foundation.messagebuffer.MessageProcessException
    {
        this.setOperation("unpack");
        try  {
            setKey("reqSequence");
            setReqSequence(readLong(datainput));
            setKey("playerList");
            // readList is told to build PlayerInfo elements; the returned list replaces the old
            // one.
            playerList = readList(datainput,  com.gartaro.game.message.PlayerInfo.class);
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

        pRst.append("message MBRsp8013 {").append(lp);
        	
        pRst.append(indentStr2).append("long reqSequence = ").append(getReqSequence()).append(lp);
            
        	
        java.util.List listVal = getPlayerList();
		pRst.append(indentStr2).append("List<MBGMPlayerInfo> playerList = ");
		if(listVal == null) {
				pRst.append("null").append(lp);
		}else {
			pRst.append('{').append(lp);
			Iterator _tmpIter = listVal.iterator();
			int i = 0;
			// Moves element lines one level deeper: with pIndent 0, fields are at level 1, "<i> =
			// " markers at level 2, and the list's closing brace returns to level 1.
			indentStr2 = indent(pIndent +2);
			while(_tmpIter.hasNext()){
				com.gartaro.game.message.PlayerInfo tmpVal = (com.gartaro.game.message.PlayerInfo) _tmpIter.next();
				// Zero-based index in iteration order; a null element prints as "null" right after
				// its marker.
				pRst.append(indentStr2).append('<').append(i).append("> = ");
				if( tmpVal == null) {
					pRst.append("null").append(lp);
				}else {
					// pIndent + 2 keeps a nested message's closing brace level with the element
					// markers.
					tmpVal.appendFields(pRst, pIndent +2);
				}
				i ++;
			}
			// Puts the field indent back for the list's closing brace before the message closes at
			// indentStr1.
			pRst.append(indentStr2 = indent(pIndent +1)).append('}').append(lp).append(lp);
		}

        pRst.append(indentStr1).append('}').append(lp).append(lp);
    }

}

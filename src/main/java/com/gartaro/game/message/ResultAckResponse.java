/*
 * Carries a success flag and an error message. It packs the flag with writeBoolean and the text
 * with writeString, unpacks them in the same order, and prints both as indented text. key and
 * operation are updated before each field and phase, and getDomain and getHandler return them, so
 * they identify the step that was under way when an exception leaves writeFields or readFields.
 */
package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

public class ResultAckResponse
    extends com.quararex.mobi.foundation.messagebuffer.AbstractMessage
{

		public boolean succ = false;

		/**
		 * May be null; appendFields then prints the text "null".
		 */
		public java.lang.String errmsg = null;

		public java.lang.StringBuffer typeName = null;

		public java.lang.String key = null;

		public java.lang.String operation = "init";

		public  ResultAckResponse() {
	
 			typeName = new StringBuffer("MBRsp7112");

 }

		public  boolean getSucc() {
			return succ;
 }

		public void  setSucc(boolean succ) {
			this.succ = succ;
 }

		public  java.lang.String getErrmsg() {
			return errmsg;
 }

		public void  setErrmsg(java.lang.String errmsg) {
			this.errmsg = errmsg;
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
        // Set before the try, so a failure on succ is reported under "pack".
        this.setOperation("pack");
        try  {
            setKey("succ");
            writeBoolean(dataoutput, succ);
            setKey("errmsg");
            writeString(dataoutput, errmsg);
        }  catch (MessageProcessException _ex) {
	            // A MessageProcessException passes through without being wrapped again.
	            throw _ex;
	        } catch (Exception _ex) {
	            // Any other exception is wrapped with this message given as its source.
	            throw new MessageProcessException(this,  _ex.getMessage(), _ex);
	        }
  }

		@Override
		public void readFields(java.io.DataInput datainput)
        throws com.quararex.mobi.foundation.messagebuffer.MessageProcessException
    {
        this.setOperation("unpack");
        try  {
            setKey("succ");
            setSucc(readIsNull(datainput));
            setKey("errmsg");
            setErrmsg(readString(datainput));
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

        pRst.append("message MBRsp7112 {").append(lp);
        	
        // append(boolean) prints "true" or "false".
        pRst.append(indentStr2).append("boolean succ = ").append(getSucc()).append(lp);
            
        	
        // StringBuffer prints "null" for a null errmsg, so no check is needed here.
        pRst.append(indentStr2).append("String errmsg = ").append(getErrmsg()).append(lp);
            

        // Closes at the caller's indent and leaves a blank line after the block.
        pRst.append(indentStr1).append('}').append(lp).append(lp);
    }

}

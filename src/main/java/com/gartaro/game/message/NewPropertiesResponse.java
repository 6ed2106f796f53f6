/*
 * Carries one array of strings, packs it with writeStrings, unpacks it with readStrings and prints
 * it as indented text. key and operation record the field and the phase being processed and are
 * returned through getDomain and getHandler, so they still describe the running step when an
 * exception escapes.
 */
package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

public class NewPropertiesResponse
    extends com.quararex.mobi.foundation.messagebuffer.AbstractMessage
{

		/**
		 * Null until it is assigned or read; appendFields prints "null" for it instead of a block.
		 */
		public java.lang.String newProperties[] = null;

		public java.lang.StringBuffer typeName = null;

		public java.lang.String key = null;

		public java.lang.String operation = "init";

		public  NewPropertiesResponse() {
	
 			typeName = new StringBuffer("MBRsp5010");

 }

		public  java.lang.String[] getNewProperties() {
			return newProperties;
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
        // Marked before the try, so a failure inside writeStrings is reported under the "pack"
        // phase.
        this.setOperation("pack");
        try  {
            setKey("newProperties");
            writeStrings(dataoutput, newProperties);
        }  catch (MessageProcessException _ex) {
	            // A MessageProcessException passes through as is; only other exceptions are
	            // wrapped below.
	            throw _ex;
	        } catch (Exception _ex) {
	            throw new MessageProcessException(this,  _ex.getMessage(), _ex);
	        }
  }

		@Override
		public void readFields(java.io.DataInput datainput)
        throws com.quararex.mobi.foundation.messagebuffer.MessageProcessException
    {
        this.setOperation("unpack");
        try  {
            setKey("newProperties");
            // The array returned by readStrings replaces whatever this field held before.
            newProperties = readStrings(datainput);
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

        pRst.append("message MBRsp5010 {").append(lp);
        	
        java.lang.String arr[] = getNewProperties();
	    pRst.append(indentStr2).append("String[] newProperties = ");
	    // A non-null array opens a block, and an empty array yields just the opening and closing
	    // braces.
	    if (arr != null) {
	    	pRst.append('{').append(lp);
	    	int i = 0;
	    	for (java.lang.String tmpVal : arr) {
	    		// Each element is printed with its zero-based index, so {"a", "b"} gives "[0] = a"
	    		// and then "[1] = b"; a null element prints as "null" through
	    		// StringBuffer.append(String).
	    		pRst.append(indentStr2).append('[').append(i).append("] = ").append(tmpVal).append(lp);
	    		i++;
	    	}
	    	// Elements and this closing brace share the field indent, and the blank line comes
	    	// before the message's own closing brace.
	    	pRst.append(indentStr2).append('}').append(lp).append(lp);
	    }else {
	    	pRst.append("null").append(lp);
	    }

        pRst.append(indentStr1).append('}').append(lp).append(lp);
    }

}

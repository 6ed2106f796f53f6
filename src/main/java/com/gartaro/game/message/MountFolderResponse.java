/*
 * Holds a mount id and an optional nested Folder message, writes them to a DataOutput and reads
 * them back from a DataInput in a fixed order, and renders them as indented text. Before each
 * field is packed or unpacked, the code puts the field name in key and the phase in operation,
 * which getDomain and getHandler then return. Nothing resets them afterwards, so after a failure
 * they still name the field and phase that were in progress. readFields must take the fields in
 * the order writeFields writes them: mountId first, then folder.
 */
package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

public class MountFolderResponse
    extends com.quararex.mobi.foundation.messagebuffer.AbstractMessage
{

		public long mountId = 0;

		/**
		 * Null until it is assigned or read; writeMessage receives it even when null, and
		 * appendFields prints "null" for it.
		 */
		public com.gartaro.game.message.Folder folder = null;

		public java.lang.StringBuffer typeName = null;

		public java.lang.String key = null;

		public java.lang.String operation = "init";

		public  MountFolderResponse() {
	
 			// getPath() returns this buffer itself, so a caller who edits it changes the type name of
 			// this instance.
 			typeName = new StringBuffer("MBRsp5005");

 }

		public  long getMountId() {
			return mountId;
 }

		public void  setMountId(long mountId) {
			this.mountId = mountId;
 }

		public  com.gartaro.game.message.Folder getFolder() {
			return folder;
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
        // The phase is set before the try, so it already reads "pack" if the very first write
        // fails.
        this.setOperation("pack");
        try  {
            setKey("mountId");
            writeLong(dataoutput, mountId);
            setKey("folder");
            writeMessage(dataoutput, folder);
        }  catch (MessageProcessException _ex) {
	            // Rethrown unchanged, so a failure already raised by a nested write is not wrapped
	            // a second time.
	            throw _ex;
	        } catch (Exception _ex) {
	            // Any other exception, such as an IOException from the stream, is wrapped with
	            // this message given as its source.
	            throw new MessageProcessException(this,  _ex.getMessage(), _ex);
	        }
  }

		@Override
		public void readFields(java.io.DataInput datainput)
        throws com.quararex.mobi.foundation.messagebuffer.MessageProcessException
    {
        this.setOperation("unpack");
        try  {
            setKey("mountId");
            setMountId(readLong(datainput));
            setKey("folder");
            // readMessage is given Folder.class as the type to build, and its result is cast back
            // to that type.
            folder = (com.gartaro.game.message.Folder)readMessage(datainput, com.gartaro.game.message.Folder.class);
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

        // The header is not indented and repeats the type name as a literal, so it continues the
        // line the caller left open and does not follow edits made to typeName.
        pRst.append("message MBRsp5005 {").append(lp);
        	
        pRst.append(indentStr2).append("long mountId = ").append(getMountId()).append(lp);
            
        	
        com.gartaro.game.message.Folder folder4append = getFolder();
        pRst.append(indentStr2).append("MBFolder folder = ");
		if(folder4append == null) {
				pRst.append("null").append(lp);
		}else {
			// Passing pIndent + 1 lines the nested message's closing brace up with this message's
			// field lines.
			folder4append.appendFields(pRst, pIndent + 1);
		}

        pRst.append(indentStr1).append('}').append(lp).append(lp);
    }

}

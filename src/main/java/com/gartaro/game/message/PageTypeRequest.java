package com.gartaro.game.message;

/**
 * Request named "MBReq2301" that carries two bytes, type then pageId.
 */
public class PageTypeRequest extends com.quararex.mobi.foundation.messagebuffer.AbstractMessage{
	public byte type = 0;
	/**
	 * pageId is a byte, so a page above 127 wraps when cast: (byte)128 is -128, and it is sent and
	 * printed that way.
	 */
	public byte pageId = 0;
	
	
	public java.lang.StringBuffer messageName = null;
	/**
	 * The remark.
	 * 
	 */
	public java.lang.String remark = null;
	/**
	 * The operation.
	 * 
	 */
	public java.lang.String operation = "init";

	/**
	 * Default constructor
	 * 
	 */
	public PageTypeRequest() {
		// The same name is written in the appendFields header; rename both together.
		this.messageName = new java.lang.StringBuffer("MBReq2301");
	}

	/**
	 * Gets the field <b>type</b> on get.
	 * 
	 * @return byte
	 */
	public byte getType(){
		return type;
	}
	
	/**
	 * Sets the field <b>type</b> on set
	 * 
	 * @param type the <b>type</b> field
	 */
	public void setType(byte type) {
		this.type = type;
	}
	
	/**
	 * Gets the field <b>pageId</b> on get.
	 * 
	 * @return byte
	 */
	public byte getPageId(){
		return pageId;
	}
	
	/**
	 * Sets the field <b>pageId</b> on set
	 * 
	 * @param pageId the <b>pageId</b> field
	 */
	public void setPageId(byte pageId) {
		this.pageId = pageId;
	}
	
	
	@Override
	public java.lang.StringBuffer getPath() {
		return this.messageName;
	}

	@Override
	public java.lang.String getDomain() {
		return this.remark;
	}

	/**
	 * Sets the remarkString.
	 * 
	 * @param remark
	 * 		the remarkString
	 */
	public void setRemark(java.lang.String remark) {
		this.remark = remark;
	}

	@Override
	public java.lang.String getHandler() {
		return this.operation;
	}

	/**
	 * Sets the operation.
	 * 
	 * @param operation
	 * 		the operation
	 */
	public void setOperation(java.lang.String operation) {
		this.operation = operation;
	}

	@Override
	public void writeFields(java.io.DataOutput dataOutput) {
		// Phase and field markers are left in place after the method returns, so an error shows
		// which of the two bytes was being written.
		try {
			// set operation as "pack"
			this.setOperation("pack");
			try {
				// set remark
				setRemark("type");
					// according to type: byte
				writeByte(dataOutput, this.getType());
				// set remark
				setRemark("pageId");
					// according to type: byte
				writeByte(dataOutput, this.getPageId());
			}catch (com.quararex.mobi.foundation.messagebuffer.MessageProcessException messageProcessException) {
				throw messageProcessException;
			}catch (java.lang.Exception e) {
				throw new com.quararex.mobi.foundation.messagebuffer.MessageProcessException(this,e.getMessage(),e);
			}
		}catch(Throwable t){
			throw sneakyThrow(t);
		}
	}

	@Override
	public void readFields(java.io.DataInput dataInput) {
		try {
			// set operation as "unpack"
			this.setOperation("unpack");
			// Both bytes are read in write order. Swapping either side alone would exchange type
			// and pageId.
			try {
				// set remark
				setRemark("type");
					// according to type: byte
				setType(readByte(dataInput));
				// set remark
				setRemark("pageId");
					// according to type: byte
				setPageId(readByte(dataInput));
			}catch (com.quararex.mobi.foundation.messagebuffer.MessageProcessException messageProcessException) {
				throw messageProcessException;
			}catch (java.lang.Exception e) {
				throw new com.quararex.mobi.foundation.messagebuffer.MessageProcessException(this,e.getMessage(),e);
			}
		}catch(Throwable t){
			throw sneakyThrow(t);
		}
	}

	@Override
	public void cleanup() {
		
	}

	@Override
	public void appendFields(java.lang.StringBuffer sb, int indentLevel)
	{
		java.lang.String outter = indent(indentLevel);
		java.lang.String inner = indent(indentLevel + 1);
		java.lang.String eol = lineSeparator();

		// MBReq2301 { 
		sb.append("message MBReq2301 {").append(eol);

		// Bytes are appended as signed decimal numbers through append(int), so 0x80 prints as
		// -128.
		sb.append(inner).append("byte type = ").append(this.getType()).append(eol);
		sb.append(inner).append("byte pageId = ").append(this.getPageId()).append(eol);
		// }
		sb.append(outter).append('}').append(eol).append(eol);
	}

	/**
	 * Rethrows the given throwable without declaring it.
	 * 
	 */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// Checked or unchecked, the throwable leaves here as it came. The return type only
		// satisfies the throw at call sites.
		throw (T) thrown;
	}
}

package com.gartaro.game.message;

/**
 * Request named "MBReq2208" that carries a search keyword followed by a page number.
 */
public class KeywordSearchRequest extends com.quararex.mobi.foundation.messagebuffer.AbstractMessage{
	/** 关键字 */
	public java.lang.String keyword = null;
	/** 查询页码 */
	public int pageNum = 0;
	
	
	/**
	 * getPath hands out this buffer itself, so edits to the returned value rename the message.
	 */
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
	public KeywordSearchRequest() {
		// The appendFields header repeats this name and must be changed with it.
		this.messageName = new java.lang.StringBuffer("MBReq2208");
	}

	/**
	 * Gets the field <b>keyword</b> on get.
	 * 
	 * @return java.lang.String
	 */
	public java.lang.String getKeyword(){
		return keyword;
	}
	
	/**
	 * Sets the field <b>keyword</b> on set
	 * 
	 * @param keyword the <b>keyword</b> field
	 */
	public void setKeyword(java.lang.String keyword) {
		this.keyword = keyword;
	}
	
	/**
	 * Gets the field <b>pageNum</b> on get.
	 * 
	 * @return int
	 */
	public int getPageNum(){
		return pageNum;
	}
	
	/**
	 * Sets the field <b>pageNum</b> on set
	 * 
	 * @param pageNum the <b>pageNum</b> field
	 */
	public void setPageNum(int pageNum) {
		this.pageNum = pageNum;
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
		// After any failure, remark still names the field being written and operation reads
		// "pack".
		try {
			// set operation as "pack"
			this.setOperation("pack");
			try {
				// set remark
				setRemark("keyword");
					// according to type: java.lang.String
				writeString(dataOutput, this.getKeyword());
				// set remark
				setRemark("pageNum");
					// according to type: int
				writeInt(dataOutput, this.getPageNum());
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
			// The read order must mirror writeFields: keyword, then pageNum. If readInt fails,
			// keyword has already been replaced and pageNum keeps its old value.
			try {
				// set remark
				setRemark("keyword");
					// according to type: java.lang.String
				setKeyword(readString(dataInput));
				// set remark
				setRemark("pageNum");
					// according to type: int
				setPageNum(readInt(dataInput));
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

		// MBReq2208 { 
		sb.append("message MBReq2208 {").append(eol);

		// StringBuffer.append of a null String adds the text null, so an unset keyword prints as
		// "null" instead of failing.
		sb.append(inner).append("String keyword = ").append(this.getKeyword()).append(eol);
		sb.append(inner).append("int pageNum = ").append(this.getPageNum()).append(eol);
		// }
		sb.append(outter).append('}').append(eol).append(eol);
	}

	/**
	 * Rethrows the given throwable without declaring it.
	 * 
	 */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// The unchecked cast is erased, so checked exceptions pass through undeclared. The return
		// type exists only so callers can write throw.
		throw (T) thrown;
	}
}

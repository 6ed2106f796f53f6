package com.gartaro.game.message;

/**
 * Request named "MBReq2701" that carries three bytes, in order: idx, type, seedType.
 */
public class SeedRequest extends com.quararex.mobi.foundation.messagebuffer.AbstractMessage{
	public byte idx = 0;
	public byte type = 0;
	/**
	 * All three fields are signed bytes limited to -128..127, so (byte)130 is stored and sent as
	 * -126.
	 */
	public byte seedType = 0;
	
	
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
	public SeedRequest() {
		// The appendFields header repeats this name, so both must be renamed together.
		this.messageName = new java.lang.StringBuffer("MBReq2701");
	}

	/**
	 * Gets the field <b>idx</b> on get.
	 * 
	 * @return byte
	 */
	public byte getIdx(){
		return idx;
	}
	
	/**
	 * Sets the field <b>idx</b> on set
	 * 
	 * @param idx the <b>idx</b> field
	 */
	public void setIdx(byte idx) {
		this.idx = idx;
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
	 * Gets the field <b>seedType</b> on get.
	 * 
	 * @return byte
	 */
	public byte getSeedType(){
		return seedType;
	}
	
	/**
	 * Sets the field <b>seedType</b> on set
	 * 
	 * @param seedType the <b>seedType</b> field
	 */
	public void setSeedType(byte seedType) {
		this.seedType = seedType;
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
		// After the call, operation is "pack" and remark names the last field attempted, so an
		// error shows which of the three bytes was being written.
		try {
			// set operation as "pack"
			this.setOperation("pack");
			try {
				// set remark
				setRemark("idx");
					// according to type: byte
				writeByte(dataOutput, this.getIdx());
				// set remark
				setRemark("type");
					// according to type: byte
				writeByte(dataOutput, this.getType());
				// set remark
				setRemark("seedType");
					// according to type: byte
				writeByte(dataOutput, this.getSeedType());
			}catch (com.quararex.mobi.foundation.messagebuffer.MessageProcessException messageProcessException) {
				// A MessageProcessException raised by a write helper is passed on as is. Any other
				// exception is wrapped with this message.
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
			// The three reads must follow the write order exactly, since all are bytes and a swap
			// would go unnoticed. A failure on seedType leaves idx and type already replaced.
			try {
				// set remark
				setRemark("idx");
					// according to type: byte
				setIdx(readByte(dataInput));
				// set remark
				setRemark("type");
					// according to type: byte
				setType(readByte(dataInput));
				// set remark
				setRemark("seedType");
					// according to type: byte
				setSeedType(readByte(dataInput));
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

		// MBReq2701 { 
		sb.append("message MBReq2701 {").append(eol);

		// Each byte is appended as a signed decimal through append(int), so 0xFF shows as -1.
		sb.append(inner).append("byte idx = ").append(this.getIdx()).append(eol);
		sb.append(inner).append("byte type = ").append(this.getType()).append(eol);
		sb.append(inner).append("byte seedType = ").append(this.getSeedType()).append(eol);
		// }
		sb.append(outter).append('}').append(eol).append(eol);
	}

	/**
	 * Rethrows the given throwable without declaring it.
	 * 
	 */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// The erased cast lets any throwable escape undeclared. The method never returns a value.
		throw (T) thrown;
	}
}

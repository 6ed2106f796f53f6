package com.gartaro.game.message;

/**
 * Request named "MBReq2541" whose only payload is a single byte index.
 */
public class ByteIndexRequest extends com.quararex.mobi.foundation.messagebuffer.AbstractMessage{
	/**
	 * idx is a byte, so callers must cast: (byte)200 becomes -56, and that signed value is what
	 * gets written.
	 */
	public byte idx = 0;
	
	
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
	public ByteIndexRequest() {
		// The same name opens the appendFields output, so keep the two in step.
		this.messageName = new java.lang.StringBuffer("MBReq2541");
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
		// The phase and field markers are set before the byte is written and left in place after a
		// failure.
		try {
			// set operation as "pack"
			this.setOperation("pack");
			try {
				// set remark
				setRemark("idx");
					// according to type: byte
				writeByte(dataOutput, this.getIdx());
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
			// idx changes only after readByte returns; a failed read leaves the previous index.
			try {
				// set remark
				setRemark("idx");
					// according to type: byte
				setIdx(readByte(dataInput));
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

		// MBReq2541 { 
		sb.append("message MBReq2541 {").append(eol);

		// The value prints as a signed decimal through append(int), never as a character.
		sb.append(inner).append("byte idx = ").append(this.getIdx()).append(eol);
		// }
		sb.append(outter).append('}').append(eol).append(eol);
	}

	/**
	 * Rethrows the given throwable without declaring it.
	 * 
	 */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// This rethrows the given throwable unchanged. The declared return is there only so
		// callers can write throw.
		throw (T) thrown;
	}
}

package com.gartaro.game.message;

/**
 * Request named "MBReq2503" whose only payload is a single byte type.
 */
public class TypeRequest extends com.quararex.mobi.foundation.messagebuffer.AbstractMessage{
	public byte type = 0;
	
	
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
	public TypeRequest() {
		// This name is repeated in the appendFields header; change both together.
		this.messageName = new java.lang.StringBuffer("MBReq2503");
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
		// Remark and operation keep the last phase and field after the call, so an exception
		// leaves them describing the write of type.
		try {
			// set operation as "pack"
			this.setOperation("pack");
			try {
				// set remark
				setRemark("type");
					// according to type: byte
				writeByte(dataOutput, this.getType());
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
			// type is replaced only after readByte returns; if the read fails, the old value
			// stays.
			try {
				// set remark
				setRemark("type");
					// according to type: byte
				setType(readByte(dataInput));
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

		// MBReq2503 { 
		sb.append("message MBReq2503 {").append(eol);

		// A negative byte prints with its sign, e.g. -1, because append widens it to int.
		sb.append(inner).append("byte type = ").append(this.getType()).append(eol);
		// }
		sb.append(outter).append('}').append(eol).append(eol);
	}

	/**
	 * Rethrows the given throwable without declaring it.
	 * 
	 */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// The throwable leaves here unchanged. The return type only lets the caller write throw.
		throw (T) thrown;
	}
}

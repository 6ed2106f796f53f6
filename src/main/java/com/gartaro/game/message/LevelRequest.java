package com.gartaro.game.message;

/**
 * Request named "MBReq2401" whose only payload is the string levelId.
 */
public class LevelRequest extends com.quararex.mobi.foundation.messagebuffer.AbstractMessage{
	/** 级别Id */
	public java.lang.String levelId = null;
	
	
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
	public LevelRequest() {
		// The name appears again in the appendFields header and must be kept the same.
		this.messageName = new java.lang.StringBuffer("MBReq2401");
	}

	/**
	 * Gets the field <b>levelId</b> on get.
	 * 
	 * @return java.lang.String
	 */
	public java.lang.String getLevelId(){
		return levelId;
	}
	
	/**
	 * Sets the field <b>levelId</b> on set
	 * 
	 * @param levelId the <b>levelId</b> field
	 */
	public void setLevelId(java.lang.String levelId) {
		this.levelId = levelId;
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
		// Operation becomes "pack" and remark becomes "levelId" before writing, and both stay that
		// way afterwards, including after a failure.
		try {
			// set operation as "pack"
			this.setOperation("pack");
			try {
				// set remark
				setRemark("levelId");
					// according to type: java.lang.String
				writeString(dataOutput, this.getLevelId());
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
			// Any earlier levelId is replaced only if readString returns; a thrown read leaves the
			// old value.
			try {
				// set remark
				setRemark("levelId");
					// according to type: java.lang.String
				setLevelId(readString(dataInput));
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

		// MBReq2401 { 
		sb.append("message MBReq2401 {").append(eol);

		// A null levelId is appended as the text null by StringBuffer.append.
		sb.append(inner).append("String levelId = ").append(this.getLevelId()).append(eol);
		// }
		sb.append(outter).append('}').append(eol).append(eol);
	}

	/**
	 * Rethrows the given throwable without declaring it.
	 * 
	 */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// This rethrows the original throwable undeclared. Nothing is returned, despite the
		// signature.
		throw (T) thrown;
	}
}

package com.gartaro.game.message;

/**
 * Request named "MBReq2205" that carries a relation type and a player id. Besides the payload it
 * keeps remark and operation, which writeFields and readFields update as they run to mark the
 * current phase and field.
 */
public class RelationUpdateRequest extends com.quararex.mobi.foundation.messagebuffer.AbstractMessage{
	public byte relationType = 0;
	public long playerId = 0;
	
	
	/**
	 * getPath returns this same buffer rather than a copy, so appending to the result changes the
	 * name this message reports.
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
	public RelationUpdateRequest() {
		// The same name is written again in the appendFields header, so the two must change
		// together.
		this.messageName = new java.lang.StringBuffer("MBReq2205");
	}

	/**
	 * Gets the field <b>relationType</b> on get.
	 * 
	 * @return byte
	 */
	public byte getRelationType(){
		return relationType;
	}
	
	/**
	 * Sets the field <b>relationType</b> on set
	 * 
	 * @param relationType the <b>relationType</b> field
	 */
	public void setRelationType(byte relationType) {
		this.relationType = relationType;
	}
	
	/**
	 * Gets the field <b>playerId</b> on get.
	 * 
	 * @return long
	 */
	public long getPlayerId(){
		return playerId;
	}
	
	/**
	 * Sets the field <b>playerId</b> on set
	 * 
	 * @param playerId the <b>playerId</b> field
	 */
	public void setPlayerId(long playerId) {
		this.playerId = playerId;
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
		// Operation and remark keep the last phase and field after the method returns or fails, so
		// after an error they show where it stopped. The wrapping exception also receives this
		// message.
		try {
			// set operation as "pack"
			this.setOperation("pack");
			try {
				// set remark
				setRemark("relationType");
					// according to type: byte
				writeByte(dataOutput, this.getRelationType());
				// set remark
				setRemark("playerId");
					// according to type: long
				writeLong(dataOutput, this.getPlayerId());
			}catch (com.quararex.mobi.foundation.messagebuffer.MessageProcessException messageProcessException) {
				// A MessageProcessException from a helper passes through unchanged, so it is not
				// wrapped twice. Only other exceptions are wrapped with this message.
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
			// Fields are read in the order writeFields writes them, so the two methods must change
			// together. If playerId fails, relationType has already been replaced.
			try {
				// set remark
				setRemark("relationType");
					// according to type: byte
				setRelationType(readByte(dataInput));
				// set remark
				setRemark("playerId");
					// according to type: long
				setPlayerId(readLong(dataInput));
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

		// MBReq2205 { 
		sb.append("message MBReq2205 {").append(eol);

		// A byte is appended through append(int) as a decimal number, so (byte)0xFF prints -1, not
		// a character.
		sb.append(inner).append("byte relationType = ").append(this.getRelationType()).append(eol);
		sb.append(inner).append("long playerId = ").append(this.getPlayerId()).append(eol);
		// }
		sb.append(outter).append('}').append(eol).append(eol);
	}

	/**
	 * Rethrows the given throwable without declaring it.
	 * 
	 */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// The cast is erased, so any throwable, checked or not, leaves here unchanged. The
		// RuntimeException return type only lets callers write throw sneakyThrow(t). Nothing is
		// ever returned.
		throw (T) thrown;
	}
}

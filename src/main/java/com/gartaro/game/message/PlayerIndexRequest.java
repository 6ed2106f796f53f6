package com.gartaro.game.message;

/**
 * Request named "MBReq2210" that carries an int index followed by a long player id.
 */
public class PlayerIndexRequest extends com.quararex.mobi.foundation.messagebuffer.AbstractMessage{
	/**
	 * Unlike the byte idx of ByteIndexRequest, this index is an int, so values beyond -128..127
	 * fit.
	 */
	public int idx = 0;
	public long playerId = 0;
	
	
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
	public PlayerIndexRequest() {
		// The name appears again in the appendFields header; both must match.
		this.messageName = new java.lang.StringBuffer("MBReq2210");
	}

	/**
	 * Gets the field <b>idx</b> on get.
	 * 
	 * @return int
	 */
	public int getIdx(){
		return idx;
	}
	
	/**
	 * Sets the field <b>idx</b> on set
	 * 
	 * @param idx the <b>idx</b> field
	 */
	public void setIdx(int idx) {
		this.idx = idx;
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
		// Operation and remark are overwritten on every call and stay set afterwards. A failure
		// leaves them pointing at the field in progress.
		try {
			// set operation as "pack"
			this.setOperation("pack");
			try {
				// set remark
				setRemark("idx");
					// according to type: int
				writeInt(dataOutput, this.getIdx());
				// set remark
				setRemark("playerId");
					// according to type: long
				writeLong(dataOutput, this.getPlayerId());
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
			// Reads follow the write order, idx then playerId. A failed playerId read leaves the
			// new idx in place.
			try {
				// set remark
				setRemark("idx");
					// according to type: int
				setIdx(readInt(dataInput));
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

		// MBReq2210 { 
		sb.append("message MBReq2210 {").append(eol);

		sb.append(inner).append("int idx = ").append(this.getIdx()).append(eol);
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
		// This throws the original throwable unchanged. The declared return value is never
		// produced.
		throw (T) thrown;
	}
}

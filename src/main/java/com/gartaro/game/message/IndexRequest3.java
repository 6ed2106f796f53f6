package com.gartaro.game.message;

/**
 * Request named "MBReq2511" whose only payload is an int index.
 */
public class IndexRequest3 extends com.quararex.mobi.foundation.messagebuffer.AbstractMessage{
	/**
	 * The index is a full int here, while ByteIndexRequest limits idx to -128..127.
	 */
	public int idx = 0;
	
	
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
	public IndexRequest3() {
		// The appendFields header repeats this name, so both must change together.
		this.messageName = new java.lang.StringBuffer("MBReq2511");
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
		// After the call, operation stays "pack" and remark stays "idx", so a failure is tagged
		// with this field.
		try {
			// set operation as "pack"
			this.setOperation("pack");
			try {
				// set remark
				setRemark("idx");
					// according to type: int
				writeInt(dataOutput, this.getIdx());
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
			// idx keeps its previous value if readInt throws, because the setter runs only after
			// the read returns.
			try {
				// set remark
				setRemark("idx");
					// according to type: int
				setIdx(readInt(dataInput));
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

		// MBReq2511 { 
		sb.append("message MBReq2511 {").append(eol);

		sb.append(inner).append("int idx = ").append(this.getIdx()).append(eol);
		// }
		sb.append(outter).append('}').append(eol).append(eol);
	}

	/**
	 * Rethrows the given throwable without declaring it.
	 * 
	 */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// Checked exceptions pass through here undeclared. The method never returns normally.
		throw (T) thrown;
	}
}

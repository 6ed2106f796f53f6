/*
 * Writes and reads a request that carries one RelationPlayer applicant, under the message name
 * MBReq2206. writeFields and readFields first set operation to pack or unpack and remark to the
 * field name. The overridden getHandler and getDomain return those two values, so while a call
 * runs they expose the phase and the field in progress. Any exception other than
 * MessageProcessException is wrapped with this message and then rethrown unchecked through
 * sneakyThrow. appendFields writes a readable text dump and nests the applicant's own dump one
 * indent deeper.
 */
package com.gartaro.game.message;

public class ApplicantRequest extends com.quararex.mobi.foundation.messagebuffer.AbstractMessage{
	/** 申请人 */
	public com.gartaro.game.message.RelationPlayer applicant = null;
	
	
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
	public ApplicantRequest() {
		// getPath hands out this same buffer, so a caller that edits it changes the name this
		// message reports.
		this.messageName = new java.lang.StringBuffer("MBReq2206");
	}

	/**
	 * Gets the field <b>applicant</b> on get.
	 * 
	 * @return com.gartaro.game.message.RelationPlayer
	 */
	public com.gartaro.game.message.RelationPlayer getApplicant(){
		return applicant;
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
		try {
			// set operation as "pack"
			this.setOperation("pack");
			try {
				// set remark
				setRemark("applicant");
					// according to type: com.gartaro.game.message.RelationPlayer
				writeMessage(dataOutput,this.getApplicant());
			}catch (com.quararex.mobi.foundation.messagebuffer.MessageProcessException messageProcessException) {
				// Rethrown as it is, so an existing MessageProcessException is not wrapped a
				// second time.
				throw messageProcessException;
			}catch (java.lang.Exception e) {
				throw new com.quararex.mobi.foundation.messagebuffer.MessageProcessException(this,e.getMessage(),e);
			}
		}catch(Throwable t){
			// sneakyThrow lets a checked exception leave this method even though writeFields
			// declares none.
			throw sneakyThrow(t);
		}
	}

	@Override
	public void readFields(java.io.DataInput dataInput) {
		try {
			// set operation as "unpack"
			this.setOperation("unpack");
			try {
				// set remark
				setRemark("applicant");
					// according to type: com.gartaro.game.message.RelationPlayer
				this.applicant = (com.gartaro.game.message.RelationPlayer) readMessage(dataInput, com.gartaro.game.message.RelationPlayer.class);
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

		// MBReq2206 { 
		sb.append("message MBReq2206 {").append(eol);

		com.gartaro.game.message.RelationPlayer applicant = this.getApplicant();
		sb.append(inner).append("MBRelationPlayer applicant = ");
		// A null applicant prints the literal null. Otherwise the applicant's own appendFields
		// continues on the same line at one deeper indent.
		if(applicant == null)
			sb.append("null").append(eol);
		else
			(applicant).appendFields(sb, indentLevel + 1);
		// }
		sb.append(outter).append('}').append(eol).append(eol);
	}

	/**
	 * Rethrows the given throwable without declaring it.
	 * 
	 */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// The cast to T is erased, so the throwable is thrown unchanged. The RuntimeException
		// return type only lets callers write throw sneakyThrow(t).
		throw (T) thrown;
	}
}

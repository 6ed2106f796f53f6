package com.quararex.legend.server.fight.exception;

/**
 * 战斗逻辑异常类
 * 
 */
public class RoleFightException extends Exception {

	private static final long serialVersionUID = 1L;

	/**
	 * 构造函数
	 * 
	 * @param message
	 * @param cause
	 */
	public RoleFightException(String message, Throwable cause) {
		super(message, cause);
	}

	/**
	 * 构造函数
	 * 
	 * @param message
	 */
	public RoleFightException(String message) {
		// Delegates with a null cause, so getCause() returns null for message-only errors.
		this(message, null);
	}

}

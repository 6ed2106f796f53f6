/*
 * Stand-in for GamePlus' model BooleanValue (missing from the tree): a yes/no reply ("1" is yes), bound from the server's JSON
 * by field name.
 */
package com.nornetia.gameplus.model;

public class BooleanValue {
	private String result;

	public String getResult() {
		return result;
	}

	public void setResult(String result) {
		this.result = result;
	}
}

/*
 * Stand-in for GamePlus' AuthProvider (missing from the tree): the seed and signed key that
 * AuthCreator makes.
 */
package com.nornetia.gameplus.network.auth;

public class AuthProvider {
	private String seed;
	private String skey;

	public String getSeed() {
		return seed;
	}

	public void setSeed(String seed) {
		this.seed = seed;
	}

	public String getSkey() {
		return skey;
	}

	public void setSkey(String skey) {
		this.skey = skey;
	}
}

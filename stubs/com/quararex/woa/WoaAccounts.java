/*
 * Stand-in for the WOA sign-in server (the account SDK's back end, not in the tree): the accounts
 * and the sessions it opens. Password accounts: player / 123456, player2 / 123456, tester /
 * test123. A phone number that signs in by SMS becomes an account of its own. The GamePlus server
 * stand-in asks it which account a session token belongs to.
 */
package com.quararex.woa;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class WoaAccounts {

	private static final Map<String, String> passwords = new HashMap<String, String>();
	private static final Map<String, String> sessions = new HashMap<String, String>();

	static {
		passwords.put("player", "123456");
		passwords.put("player2", "123456");
		passwords.put("tester", "test123");
	}

	public static synchronized boolean check(String account, String password) {
		return password != null && password.equals(passwords.get(account));
	}

	/** the password accounts */
	public static synchronized List<String> names() {
		return new ArrayList<String>(passwords.keySet());
	}

	/** opens a session for the account and gives its token */
	public static synchronized String open(String account) {
		String token = "woa" + UUID.randomUUID().toString().replace("-", "");
		sessions.put(token, account);
		return token;
	}

	/** the account of an open session, or null */
	public static synchronized String account(String token) {
		return sessions.get(token);
	}

	public static synchronized void close(String token) {
		sessions.remove(token);
	}
}

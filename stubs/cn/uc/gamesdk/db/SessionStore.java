/*
 * Stand-in for the UC game SDK's store of the last session id of each UC account, with which the
 * SDK signs the account in again without its password.
 */
package cn.uc.gamesdk.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public class SessionStore {
	private final SQLiteDatabase db;

	SessionStore(SQLiteDatabase db) {
		this.db = db;
	}

	public void put(String account, String sid) {
		ContentValues v = new ContentValues();
		v.put("account", account);
		v.put("sid", sid);
		db.insertWithOnConflict("session", null, v, SQLiteDatabase.CONFLICT_REPLACE);
	}

	public String get(String account) {
		Cursor c = db.query("session", new String[] { "sid" }, "account = ?", new String[] { account },
				null, null, null);
		try {
			return c.moveToFirst() ? c.getString(0) : null;
		} finally {
			c.close();
		}
	}

	public void removeByAccount(String account) {
		db.delete("session", "account = ?", new String[] { account });
	}
}

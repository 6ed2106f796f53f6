/*
 * Stand-in for the UC game SDK's table of UC accounts used on this phone.
 */
package cn.uc.gamesdk.db.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import cn.uc.gamesdk.entity.UcAccount;

import java.util.ArrayList;

public class UcAccountDao {
	private final SQLiteDatabase db;

	public UcAccountDao(SQLiteDatabase db) {
		this.db = db;
	}

	/** Adds the account or makes it the newest; a null password forgets the stored one. */
	public void save(UcAccount a) {
		ContentValues v = new ContentValues();
		v.put("account", a.getAccount());
		v.put("password", a.getPassword());
		v.put("time", System.currentTimeMillis());
		db.insertWithOnConflict("uc_account", null, v, SQLiteDatabase.CONFLICT_REPLACE);
	}

	public void remove(UcAccount a) {
		db.delete("uc_account", "account = ?", new String[] { a.getAccount() });
	}

	public ArrayList<UcAccount> getHistory() {
		ArrayList<UcAccount> list = new ArrayList<UcAccount>();
		Cursor c = db.query("uc_account", new String[] { "account", "password" }, null, null, null, null,
				"time DESC");
		try {
			while (c.moveToNext()) {
				UcAccount a = new UcAccount();
				a.setAccount(c.getString(0));
				a.setPassword(c.getString(1));
				list.add(a);
			}
		} finally {
			c.close();
		}
		return list;
	}
}

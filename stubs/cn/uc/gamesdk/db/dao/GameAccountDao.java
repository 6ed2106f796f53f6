/*
 * Stand-in for the UC game SDK's table of game accounts used on this phone.
 */
package cn.uc.gamesdk.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import cn.uc.gamesdk.entity.GameAccount;

import java.util.ArrayList;

public class GameAccountDao {
	private final SQLiteDatabase db;

	public GameAccountDao(SQLiteDatabase db) {
		this.db = db;
	}

	public void remove(GameAccount a) {
		db.delete("game_account", "account = ?", new String[] { a.getAccount() });
	}

	public ArrayList<GameAccount> getHistory() {
		ArrayList<GameAccount> list = new ArrayList<GameAccount>();
		Cursor c = db.query("game_account", new String[] { "account" }, null, null, null, null, "time DESC");
		try {
			while (c.moveToNext()) {
				GameAccount a = new GameAccount();
				a.setAccount(c.getString(0));
				list.add(a);
			}
		} finally {
			c.close();
		}
		return list;
	}
}

/*
 * Stand-in for the UC game SDK's account database: the UC and game accounts used on this phone,
 * newest first, and the session of each UC account.
 */
package cn.uc.gamesdk.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import cn.uc.gamesdk.core.DensityUtil2;
import cn.uc.gamesdk.db.dao.GameAccountDao;
import cn.uc.gamesdk.db.dao.UcAccountDao;

public class AccountDbManager extends SQLiteOpenHelper {
	private static AccountDbManager instance;

	private AccountDbManager(Context ctx) {
		super(ctx, "ucgamesdk.db", null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE uc_account (account TEXT PRIMARY KEY, password TEXT, time INTEGER)");
		db.execSQL("CREATE TABLE game_account (account TEXT PRIMARY KEY, time INTEGER)");
		db.execSQL("CREATE TABLE session (account TEXT PRIMARY KEY, sid TEXT)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	static synchronized SQLiteDatabase db() {
		if (instance == null) {
			instance = new AccountDbManager(DensityUtil2.getContext());
		}
		return instance.getWritableDatabase();
	}

	public static UcAccountDao ucAccountDao() {
		return new UcAccountDao(db());
	}

	public static GameAccountDao gameAccountDao() {
		return new GameAccountDao(db());
	}

	public static SessionStore sessionStore() {
		return new SessionStore(db());
	}
}

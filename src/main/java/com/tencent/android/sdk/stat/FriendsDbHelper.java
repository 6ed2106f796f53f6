/*
 * Keeps a local SQLite table of friends in one database per open id, named "friends_" plus that
 * id. replaceAll syncs the whole list, markInvited and updateIcons patch existing rows matched by
 * open_id, and queryAll reads them sorted by pinyin. Every method works on the SQLiteDatabase
 * passed in by the caller and does nothing when it is closed. The list methods each run in one
 * transaction, so an exception inside them rolls back the whole batch.
 */
package com.tencent.android.sdk.stat;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.Vector;

/**
 * 手Q关系链好友数据库类
 *
 */
public class FriendsDbHelper extends SQLiteOpenHelper {
	
	private static final String tag = FriendsDbHelper.class.getSimpleName();
	/**
	 * Projection used by queryAll; it leaves out pinyin and info_time even though the table has
	 * them.
	 */
	public static final String[] columns = {
		"_id",
		"open_id",
		"nick",
		"icon_url",
		"icon_time",
		"invited"
	};

	public FriendsDbHelper(Context context, SQLiteDatabase.CursorFactory factory, String openId) {
		// Schema version 8; changing it triggers onUpgrade, which discards all stored friends.
		super(context, "friends_"+openId, factory, 8);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE allfriends (_id INTEGER PRIMARY KEY,"
				+ "open_id TEXT,"
				+ "nick TEXT,"
				+ "pinyin TEXT,"
				+ "icon_url TEXT,"
				+ "icon_time INTEGER,"
				+ "info_time INTEGER,"
				+ "invited INTEGER);");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Drops and recreates the table rather than migrating, so after a version change the data
		// must be filled again, e.g. by replaceAll.
		if (oldVersion != newVersion) {
			db.beginTransaction();
			db.execSQL("DROP TABLE IF EXISTS allfriends;");
			db.setTransactionSuccessful();
			db.endTransaction();
			onCreate(db);
		}
	}

	/**
	 * Returns null when the database is closed; the caller owns the returned cursor and must close
	 * it.
	 */
	public synchronized Cursor queryAll(SQLiteDatabase db) {
		if (db.isOpen()) {
			return db.query("allfriends",
					FriendsDbHelper.columns, null, null, null, null,
					"pinyin asc");
		}
		return null;
	}
	
	public synchronized void markInvited(Vector<FriendInfo> friendslist, SQLiteDatabase db) {
    	if(friendslist != null && friendslist.size() != 0)
    	{
	    	if (db.isOpen()) {
	    		db.beginTransaction();
	    		try {
		    		FriendInfo friendInfo = null;
		    		ContentValues values = null;
		    		int length = friendslist.size();
		    		for (int i = 0; i < length; i++) {
		    			friendInfo = friendslist.get(i);
		    			values = new ContentValues();
		    			values.put("invited", friendInfo.invited);
		    			// Only the invited column changes; an open_id with no row matches nothing
		    			// and is not inserted.
		    			db.update("allfriends", values, "open_id = ?", new String[]{friendInfo.openId});
		    		}
		    		db.setTransactionSuccessful();
	    		} catch (Exception e) {
					e.printStackTrace();
				} finally {
					db.endTransaction();
				}
	    	}
    	}
	}
	
	public synchronized void updateIcons(Vector<FriendInfo> friendslist, SQLiteDatabase db) {
    	if(friendslist != null && friendslist.size() != 0)
    	{
	    	if (db.isOpen()) {
	    		db.beginTransaction();
	    		try {
		    		FriendInfo friendInfo = null;
		    		ContentValues values = null;
		    		int length = friendslist.size();
		    		for (int i = 0; i < length; i++) {
		    			friendInfo = friendslist.get(i);
		    			values = new ContentValues();
		    			// Empty URLs and non-positive times are left out so they do not overwrite
		    			// stored values.
		    			if (friendInfo.iconUrl != null && friendInfo.iconUrl.length() > 0)
		    			{
		    				values.put("icon_url", friendInfo.iconUrl);
		    			}
		    			if (friendInfo.iconTime > 0)
		    			{
		    				values.put("icon_time", friendInfo.iconTime);
		    			}
		    			db.update("allfriends", values, "open_id = ?", new String[]{friendInfo.openId});
		    		}
		    		db.setTransactionSuccessful();
	    		} catch (Exception e) {
					e.printStackTrace();
				} finally {
					db.endTransaction();
				}
	    	}
    	}
	}
	
	/**
	 * Neither synchronized nor transactional itself; it relies on replaceAll calling it inside its
	 * transaction. Null or zero fields are omitted, so an existing row keeps its old nick, pinyin,
	 * icon URL or icon time, while invited and info_time are always written.
	 */
	private void upsert(SQLiteDatabase db, FriendInfo friendInfo, long infoTime) {
		if (db.isOpen()) {
			ContentValues values = new ContentValues();
			values.put("open_id", friendInfo.openId);
			if (friendInfo.nick != null)
			{
				values.put("nick", friendInfo.nick);
			}
			if (friendInfo.pinyin != null)
			{
				values.put("pinyin", friendInfo.pinyin);
			}
			if (friendInfo.iconUrl != null)
			{
				values.put("icon_url", friendInfo.iconUrl);
			}
			if (friendInfo.iconTime > 0)
			{
				values.put("icon_time", friendInfo.iconTime);
			}
			values.put("invited", friendInfo.invited);
			values.put("info_time", infoTime);
			Cursor cursor = db.query("allfriends",
					null, 
					"open_id = ? ",
					new String[] { friendInfo.openId }, 
					null, null, null);
			// A matching row is updated in place, otherwise a new one is inserted, so repeated
			// syncs do not add a second row for the same open_id.
			int count = cursor.getCount();
			if (count > 0) {
				db.update("allfriends", values, "open_id = ?",
						new String[] { friendInfo.openId });
			} else {
				db.insert("allfriends", null, values);
			}
			cursor.close();
		}
	}
	
	public synchronized void replaceAll(Vector<FriendInfo> friendslist, SQLiteDatabase db) {
		// A null list is ignored, while an empty one means no friends and clears the table.
		if(friendslist == null) return;
		if (friendslist.size() == 0) {
			clearAll(db);
		} else {
			if (db.isOpen()) {
				db.beginTransaction();
				try {
					int length = friendslist.size();
					FriendInfo friendInfo = null;
					// Every row written in this call gets the same stamp, so the delete below
					// removes rows absent from the list: with A, B and C stored and the list A, C,
					// row B keeps its older info_time and is deleted.
					long infoTime = System.currentTimeMillis();
					for (int i = 0; i < length; i++) {
						friendInfo = friendslist.get(i);
						upsert(db, friendInfo, infoTime);
					}
					db.delete("allfriends", "info_time <> ?", new String[] {infoTime+""});
					db.setTransactionSuccessful();
				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					db.endTransaction();
				}
			}
		}
	}
	
	/**
	 * Not synchronized, unlike the methods above; it removes every row but keeps the table.
	 */
	public void clearAll(SQLiteDatabase db) {
		if (db.isOpen()) {
			db.beginTransaction();
			db.delete("allfriends", null, null);
			db.setTransactionSuccessful();
			db.endTransaction();
		}
	}
}

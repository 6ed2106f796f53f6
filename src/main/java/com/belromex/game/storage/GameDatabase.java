/*
 * Local SQLite store, reached through one lazily created shared instance, that caches leaderboard
 * rows and the date each board was saved. Seven rank tables share the columns number, counts,
 * nickname and profession. A time table keeps dates keyed by a numeric board type. getTableName
 * and getTableType map between table names and those type codes, and the time methods use the code
 * as the key. getTopList reads a board into RankMessage objects and insertTopList writes them back
 * row by row.
 */
package com.belromex.game.storage;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.gartaro.engine.AppConfig;
import com.gartaro.engine.log.Logger;
import com.belromex.game.client.element.RankMessage;

import java.util.Iterator;
import java.util.concurrent.ConcurrentLinkedQueue;

public class GameDatabase
extends SQLiteOpenHelper {
	
	/**
	 * Created on the first getInstance call using the context from AppConfig.
	 */
	private static GameDatabase instance= null;
	
	//分配内存
	public static GameDatabase getInstance() {
		if(instance == null) {
			instance = new GameDatabase(AppConfig.getContext());
		}
		return instance;
	}
	
	
	//构造函数
	GameDatabase(Context context) {
		// Database version 1; onUpgrade is empty, so raising this number would run no migration.
		super(context, "legend2011.db", null, 1);
	}

	//重写onCreate
	@Override
	public void onCreate(SQLiteDatabase db) {
		String sql = "";
		// Every statement uses "if not exists", so existing tables are left untouched; the time
		// columns are type, year, month, day in that order, which getTime reads by position.
		sql = "CREATE table if not exists " + "time" + " ("
				+ "type" + " integer, "
				+ "year" + " integer, "
				+ "month" + " integer, "
				+ "day" + " integer" + ");";
		Logger.info("createDB=", sql);
		db.execSQL(sql);
		
		sql = "CREATE table if not exists " + "horse_dengji" + " ("
				+ "number" + " integer, "	//排行
				+ "counts" + " integer, "	//最大数值
				+ "nickname" + " text, "		//昵称
				+ "profession" + " integer);";	//职业
		Logger.info("createDB=", sql);
		db.execSQL(sql);
		
		sql = "CREATE table if not exists " + "horse_pingfen" + " ("
				+ "number" + " integer, "	//排行
				+ "counts" + " integer, "	//最大数值
				+ "nickname" + " text, "		//昵称
				+ "profession" + " integer);";	//职业
		Logger.info("createDB=", sql);
		db.execSQL(sql);
		
		sql = "CREATE table if not exists " + "money" + " ("
				+ "number" + " integer, "	//排行
				+ "counts" + " integer, "	//最大数值
				+ "nickname" + " text, "		//昵称
				+ "profession" + " integer);";	//职业
		Logger.info("createDB=", sql);
		db.execSQL(sql);

		
		sql = "CREATE table if not exists " + "level_multiple" + " ("
				+ "number" + " integer, "	//排行
				+ "counts" + " integer, "	//最大数值
				+ "nickname" + " text, "		//昵称
				+ "profession" + " integer);";	//职业
		Logger.info("createDB=", sql);
		db.execSQL(sql);
		
		sql = "CREATE table if not exists " + "level_jianshi" + " ("
				+ "number" + " integer, "	//排行
				+ "counts" + " integer, "	//最大数值
				+ "nickname" + " text, "		//昵称
				+ "profession" + " integer);";	//职业
		Logger.info("createDB=", sql);
		db.execSQL(sql);
		
		sql = "CREATE table if not exists " + "level_fashi" + " ("
				+ "number" + " integer, "	//排行
				+ "counts" + " integer, "	//最大数值
				+ "nickname" + " text, "		//昵称
				+ "profession" + " integer);";	//职业
		Logger.info("createDB=", sql);
		db.execSQL(sql);
		
		sql = "CREATE table if not exists " + "level_daoshi" + " ("
				+ "number" + " integer, "	//排行
				+ "counts" + " integer, "	//最大数值
				+ "nickname" + " text, "		//昵称
				+ "profession" + " integer);";	//职业
		Logger.info("createDB=", sql);
		db.execSQL(sql);
		

	}

	//重写更新
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldversion, int newversion) {
		
	}
	
	//清除所有数据
	public void clearTable(String table) {
		try {
			// Deletes every row but keeps the table; a failure is only logged.
			GameDatabase.getInstance().getWritableDatabase().execSQL("DELETE from " + table);
			Logger.info("removeTableData", "删除数据表: " + table + " 所有数据成功！");
		} catch (android.database.SQLException e) {
			Logger.error("removeTableData", "删除数据表: " + table + " 所有数据失败！");
		}
	}
	
	//插入数据
	public void insertRank(String table, int number, int counts, String nickname, int profession) {
		SQLiteDatabase db = GameDatabase.getInstance().getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put("number", number);
		values.put("counts", counts);
		values.put("nickname", nickname);
		values.put("profession", profession);
		// insert returns -1 on failure; the tables have no key, so inserting the same rank twice
		// stores two rows.
		if(db.insert(table, null, values) == -1)
			Logger.error("insertItem", "数据表：" + table + " 插入数据错误!");
		else
			Logger.info("insertItem", "数据表：" + table + " 插入数据成功!");
	}
	
	public void insertTime(String table, int year, int month, int day) {
		byte type = getTableType(table);
		// type <= 0 rejects both unknown names (-1) and the time table itself (0), so time rows
		// are only written for rank boards.
		if(type <= 0) {
			Logger.info("insertTime", "无法添加表: " + table + " 时间数据");
			return;
		}
		SQLiteDatabase db = GameDatabase.getInstance().getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put("type", type);
		values.put("year", year);
		values.put("month", month);
		values.put("day", day);
		// Adds a row even if one for this type already exists; getTime then returns the first
		// match.
		if(db.insert("time", null, values) == -1)
			Logger.error("insertItem", "数据表：time 插入数据错误!");
		else
			Logger.info("insertItem", "数据表：time 插入数据成功!");
	}	

	public void updateTime(String table, int year, int month, int day) {
		try {
			byte type = getTableType(table);
			if(type <= 0) {
				Logger.info("updateTime", "无法更新表: " + table + " 时间数据");
				return;
			}
			// Changes every time row with this type code; if none exists, nothing changes and
			// success is still logged.
			GameDatabase.getInstance().getWritableDatabase().execSQL("UPDATE " + "time" +
					" set " + "year" + "=" + year + ", " + "month" + "=" + month + ", " + "day" + "=" + day +
					" WHERE " + "type" + "=" + type);
			Logger.info("updateTime", "更新时间数据成功!");
		} catch (android.database.SQLException e) {
			Logger.error("updateTime", "更新时间数据错误!");
		}
	}
	
	//获得表的时间数据，表类型错误则返回null
	public int[] getTime(String table) {
		// Filled as {type, year, month, day}; it stays all zeros when no row matches.
		int[] time = new int[4]; 
		try {
			Cursor c = GameDatabase.getInstance().getWritableDatabase().query("time",
					null, null, null, null, null, null);
			byte type = getTableType(table);
			// Only -1 is rejected here; "time" gives type 0 and matches no row, since insertTime
			// never writes type 0, so the result is all zeros.
			if(type == -1) {
				Logger.error("getTime", "获得表：" + table + " 时间数据错误!");
				c.close();
				time = null;
			} else {
				while(c.moveToNext()) {
					// Column 0 is type, per the column order in onCreate.
					int data = c.getInt(0);
					if(type == data) {
						time[0] = data;
						time[1] = c.getInt(1);
						time[2] = c.getInt(2);
						time[3] = c.getInt(3);
						break;
					}
				}
				c.close();
				Logger.info("getTime", "获得表：" + table + " 时间数据成功!");
			}
		} catch (android.database.SQLException e) {
			Logger.error("getTime", "获得时间数据错误!");
			time = null;
		}
		return time;
	}	
	

	
	
	/**
	 * Reads every row of the named table in cursor order; an empty table gives an empty queue, and
	 * a failing query gives null.
	 */
	public ConcurrentLinkedQueue getTopList(String type) {
		ConcurrentLinkedQueue queue = new ConcurrentLinkedQueue();		//队列
		try {
			Cursor c = GameDatabase.getInstance().getWritableDatabase().query(type,
					null, null, null, null, null, null);
			while(c.moveToNext())
			{
				RankMessage data = new RankMessage();							//兑换对象
				// Columns are read by position (number, counts, nickname, profession); number is
				// narrowed to short and profession to byte.
				data.index = (short)c.getInt(0);
				data.mount = c.getInt(1);
				data.name = c.getString(2);
				data.profession = (byte)c.getInt(3);
				queue.add(data);												//添加函数
			}
			c.close();
			Logger.info("getTopList", "获得: " + type + " 数据成功!");
		} catch (android.database.SQLException e) {
			queue = null;
			Logger.error("getTopList", "获得: " + type + " 数据错误!");
		}
		return queue;
	}

	public void insertTopList(String type, ConcurrentLinkedQueue queue) {
		// Appends each entry in queue order without clearing the table, so calling it twice
		// duplicates rows.
		for (Iterator iterator = queue.iterator(); iterator.hasNext();) {
			RankMessage data = (RankMessage) iterator.next();
			insertRank(type, data.index, data.mount, data.name, data.profession);
		}
	}
	
	/**
	 * Inverse of getTableType; for example 0x10 gives horse_dengji, and an unknown code is logged
	 * and yields null.
	 */
	public String getTableName(byte type) {
		String table = null;
		switch(type) {
		case 0x00: table = "time"; break;
		case 0x01: table = "level_multiple"; break;
		case 0x02: table = "level_jianshi"; break;
		case 0x03: table = "level_fashi"; break;
		case 0x04: table = "level_daoshi"; break;
		case 0x05: table = "money"; break;
		case 0x10: table = "horse_dengji";break;
		case 0x11: table = "horse_pingfen"; break;
		default: Logger.info("getTableName", "没有该类型：" + type);break;
		}
		return table;
	}
	
	public byte getTableType(String table) {
		// -1 marks an unknown name; matching is exact and case-sensitive.
		byte type = -1;
		if(table.equals("time"))					type = 0x00;
		else if(table.equals("level_multiple"))		type = 0x01;
		else if(table.equals("level_jianshi"))		type = 0x02;
		else if(table.equals("level_fashi"))		type = 0x03;
		else if(table.equals("level_daoshi"))		type = 0x04;
		else if(table.equals("money"))				type = 0x05;
		else if(table.equals("horse_dengji"))		type = 0x10;
		else if(table.equals("horse_pingfen"))		type = 0x11;
		else Logger.info("getTableType", "没有该表：" + table);
		return type;		
	}
}

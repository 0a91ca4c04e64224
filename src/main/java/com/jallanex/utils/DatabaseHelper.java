/*
 * ORMLite open helper for the local database jbs.db. It creates the UserBean table on first open,
 * hands upgrades to DatabaseUtil, and holds one Dao that callers set and read.
 */
package com.jallanex.utils;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.jallanex.db.bean.UserBean;

import java.sql.SQLException;

/***数据库帮助类***/
public class DatabaseHelper extends OrmLiteSqliteOpenHelper {

	private static final String DB_NAME = "jbs.db";
	// 数据库版本号(升级的时候修改)
	private static final int DB_VERSION = 2;

	private Dao dao;

	public DatabaseHelper(Context context) {
		// Android calls onCreate when the database file does not exist, and onUpgrade when the
		// stored version is below DB_VERSION.
		super(context, DB_NAME, null, DB_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase database, ConnectionSource source) {
		try {
			// createTableIfNotExists makes a repeated create harmless; a SQLException is only
			// printed, leaving the database without the table.
			TableUtils.createTableIfNotExists(connectionSource, UserBean.class);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	@Override
	public synchronized void onUpgrade(SQLiteDatabase database,
			ConnectionSource connectionSource, int oldVersion, int newVersion) {
		LogUtils.logError("TAG","---更新数据库---");
		if(newVersion> oldVersion){
			// Runs only for an actual version increase and passes ADD for UserBean.
			DatabaseUtil.upgradeTable(database, connectionSource,UserBean.class, DatabaseUtil.OPERATION_TYPE.ADD);
		}
	}
	
	@Override
	public void close() {
		super.close();
	}
	
	/***
	 * 获取Dao （使用缓存）
	 */
	public Dao getDao() throws SQLException {
		// Returns only what setDao stored and never creates a Dao, so it is null until setDao has
		// been called.
		if (null != dao) {
			return getCachedDao();
		} else {
			return null;
		}
	}
	
	public Dao getCachedDao() {
		return dao;
	}
	
	public void setDao(Dao dao) {
		this.dao = dao;
	}

}

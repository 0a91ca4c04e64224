package com.jallanex.utils;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.DatabaseTableConfig;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * 数据库升级:按实体类重建表并保留旧数据
 */
public class DatabaseUtil {

    public enum OPERATION_TYPE {
        /**
         * 实体类新增了字段:旧表的全部列拷入新表,新列为空
         */
        ADD
    }

    public static <T> void upgradeTable(SQLiteDatabase db, ConnectionSource connectionSource,
                                        Class<T> clazz, OPERATION_TYPE type) {
        String tableName = DatabaseTableConfig.extractTableName(connectionSource.getDatabaseType(), clazz);
        String tempTableName = tableName + "_temp";
        db.beginTransaction();
        try {
            db.execSQL("ALTER TABLE " + tableName + " RENAME TO " + tempTableName);
            // Must come after the rename so the new table can take the original name.
            TableUtils.createTable(connectionSource, clazz);
            List<String> newColumns = getColumnNames(db, tableName);
            List<String> copyColumns = new ArrayList<>();
            // Example: old columns id,name and new columns id,name,age give copyColumns id,name,
            // so age stays null in the copied rows.
            for (String column : getColumnNames(db, tempTableName)) {
                if (newColumns.contains(column)) {
                    copyColumns.add(column);
                }
            }
            String columns = TextUtils.join(",", copyColumns);
            db.execSQL("INSERT INTO " + tableName + " (" + columns + ") SELECT " + columns + " FROM " + tempTableName);
            // Dropping the temp table last keeps the old data until the copy has run.
            db.execSQL("DROP TABLE " + tempTableName);
            db.setTransactionSuccessful();
        } catch (SQLException e) {
            e.printStackTrace();
        } finally {
            db.endTransaction();
        }
    }

    private static List<String> getColumnNames(SQLiteDatabase db, String tableName) {
        List<String> columns = new ArrayList<>();
        Cursor cursor = db.rawQuery("PRAGMA table_info(" + tableName + ")", null);
        try {
            int nameIndex = cursor.getColumnIndex("name");
            while (cursor.moveToNext()) {
                columns.add(cursor.getString(nameIndex));
            }
        } finally {
            cursor.close();
        }
        return columns;
    }
}

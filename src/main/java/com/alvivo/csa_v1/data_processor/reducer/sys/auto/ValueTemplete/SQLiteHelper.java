/*
 * Opens a SQLite database with one scenario table: an autoincrement id plus two text columns,
 * array and data. getInstance reuses the last helper built with a name. Create and upgrade both
 * drop the table first, so an upgrade discards the stored rows.
 */
package com.alvivo.csa_v1.data_processor.reducer.sys.auto.ValueTemplete;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class SQLiteHelper extends SQLiteOpenHelper {
    public static String TABLE_NAME = "scenario";
    public static final String COLUMN_ID = "id";
    public static final String COLUMN_ARRAY = "array";
    public static final String COLUMN_DATA = "data";

    private static String DATABASE_NAME = "test.db";
    private static final int DATABASE_VERSION = 1;

    // Database creation sql statement
    private static final String DATABASE_CREATE_TEAM = "create table "
            + TABLE_NAME + "(" + COLUMN_ID + " integer primary key autoincrement, " + COLUMN_ARRAY + " TEXT, " + COLUMN_DATA + " TEXT)";

    public static SQLiteHelper sqLiteHelper = null;

    /**
     * When a helper already exists, the name argument is ignored and the cached helper is
     * returned, whatever database it opened.
     */
    public static SQLiteHelper getInstance(Context context, String n) {
        if (sqLiteHelper == null) {
            return new SQLiteHelper(context, n);
        } else {
            return sqLiteHelper;
        }
    }

    public SQLiteHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    public SQLiteHelper(Context context, String n) {
        super(context, n, null, DATABASE_VERSION);
        sqLiteHelper = this;
        // Writes the static name, so a later SQLiteHelper(Context) opens this database instead of
        // test.db.
        this.DATABASE_NAME = n;
    }

    @Override
    public void onCreate(SQLiteDatabase database) {
        database.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
        database.execSQL(DATABASE_CREATE_TEAM);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion,
                          int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
        onCreate(db);
    }

}

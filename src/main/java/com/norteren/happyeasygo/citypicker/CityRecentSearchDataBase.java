/*
 * SQLite helper that creates the recent city search table when the database is first created. The
 * table has an autoincrement id plus iata, city, airport, type and cn text columns, each not null
 * and with an empty default. The shorter constructors default the version to 1 and the cursor
 * factory to null.
 */
package com.norteren.happyeasygo.citypicker;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class CityRecentSearchDataBase extends SQLiteOpenHelper {
    private static final int VERSION = 1;

    @Override // android.database.sqlite.SQLiteOpenHelper
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public CityRecentSearchDataBase(Context context, String name, SQLiteDatabase.CursorFactory cursorFactory, int version) {
        super(context, name, cursorFactory, version);
    }

    public CityRecentSearchDataBase(Context context, String name) {
        this(context, name, 1);
    }

    public CityRecentSearchDataBase(Context context, String name, int version) {
        this(context, name, null, version);
    }

    @Override // android.database.sqlite.SQLiteOpenHelper
    public void onCreate(SQLiteDatabase db) {
        // SQLiteOpenHelper calls onCreate only when the database file does not exist yet, so this
        // schema applies only to new installs of the database.
        db.execSQL("CREATE TABLE city_recent_search" +
                "(id INTEGER PRIMARY KEY AUTOINCREMENT," +
                "city_iata VARCHAR(100) DEFAULT '' NOT NULL," +
                "city_city VARCHAR(100) DEFAULT '' NOT NULL," +
                "city_airport VARCHAR(100) DEFAULT '' NOT NULL," +
                "city_type VARCHAR(10) DEFAULT '' NOT NULL," +
                "city_cn VARCHAR(100) DEFAULT '' NOT NULL)");
    }
}

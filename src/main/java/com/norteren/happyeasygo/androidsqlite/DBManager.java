/*
 * Keeps the user's recent hotel destinations in one SQLite table. insertData removes any row with
 * the same code and flag, inserts the destination with a fresh autoincrement id and deletes all
 * but the MAX_COUNT highest ids. queryData reads every row in descending id order back into
 * CityHotel objects. The id order is the only record of recency.
 */
package com.norteren.happyeasygo.androidsqlite;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.norteren.happyeasygo.data.hotel.CityHotel;

import java.util.ArrayList;
import java.util.List;

/**
 * The hotel destinations the user chose, newest first, in a local table.
 */
public class DBManager {

    private static final String TABLE = "hotel_destination";
    private static final int MAX_COUNT = 10;
    private static DBManager instance;

    private final Context context;
    private final SQLiteOpenHelper helper;

    public DBManager(Context context) {
        // The application context lets the helper outlive the caller's Activity.
        this.context = context.getApplicationContext();
        helper = new SQLiteOpenHelper(this.context, "hotel_destination.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                // AUTOINCREMENT ids are never reused, so a higher id is always a later insert.
                db.execSQL("CREATE TABLE " + TABLE + " (id INTEGER PRIMARY KEY AUTOINCREMENT, code TEXT,"
                        + " name TEXT, flag TEXT, cityId TEXT, cityName TEXT, hotelCount INTEGER)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    public DBManager getInstance(Context context) {
        // Reuses the static instance unless there is none or it was built for another application
        // context.
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new DBManager(context);
        }
        return instance;
    }

    /** Stores the destination as the newest one, once, keeping the latest MAX_COUNT. */
    public void insertData(CityHotel cityHotel) {
        SQLiteDatabase db = helper.getWritableDatabase();
        // Deleting first means that choosing a destination again moves it to the top rather than
        // listing it twice.
        db.delete(TABLE, "code = ? AND flag = ?", new String[]{cityHotel.getCode(), cityHotel.getFlag()});
        ContentValues values = new ContentValues();
        values.put("code", cityHotel.getCode());
        values.put("name", cityHotel.getName());
        values.put("flag", cityHotel.getFlag());
        values.put("cityId", cityHotel.getCityId());
        values.put("cityName", cityHotel.getCityName());
        values.put("hotelCount", cityHotel.getHotelCount());
        db.insert(TABLE, null, values);
        // With MAX_COUNT 10 and ids 1 to 11 present, this drops id 1.
        db.delete(TABLE, "id NOT IN (SELECT id FROM " + TABLE + " ORDER BY id DESC LIMIT ?)",
                new String[]{String.valueOf(MAX_COUNT)});
    }

    public List<CityHotel> queryData() {
        List<CityHotel> list = new ArrayList<>();
        try (Cursor cursor = helper.getReadableDatabase().query(TABLE,
                new String[]{"code", "name", "flag", "cityId", "cityName", "hotelCount"},
                null, null, null, null, "id DESC")) {
            while (cursor.moveToNext()) {
                // Indexes 0 to 5 follow the projection order above.
                list.add(new CityHotel(cursor.getString(0), cursor.getString(1), cursor.getString(2),
                        cursor.getString(3), cursor.getString(4), cursor.getInt(5), true));
            }
        }
        return list;
    }
}

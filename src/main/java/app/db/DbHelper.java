package app.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

import app.model.RequestIdStore;
import app.session.AppConfig2;

/**
 * Holds the event database. LCApplication opens it and creates event_table on every start;
 * EventTracker stores each tracked event in that table until it has been posted.
 */
public final class DbHelper {
    public static DbHelper instance;
    public static SQLiteOpenHelper helper;
    public SQLiteDatabase database;

    public static synchronized DbHelper getInstance(Context context) {
        if (instance == null) {
            helper = new SQLiteOpenHelper(context.getApplicationContext(), "lc_event.db", null, 1) {
                @Override
                public void onCreate(SQLiteDatabase db) {
                    // event_table is created by LCApplication with IF NOT EXISTS on every start.
                }

                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                }
            };
            instance = new DbHelper();
        }
        return instance;
    }

    /**
     * Returns the new row id, or -1 when the row was not stored.
     */
    public final long insert(RequestIdStore record) {
        ContentValues values = new ContentValues();
        values.put("requestId", record.eventRequestId);
        values.put("equipment", record.label);
        values.put("event_id", record.status);
        values.put("extra", record.hint);
        return database.insert("event_table", null, values);
    }

    /**
     * Every stored event, oldest first.
     */
    public final ArrayList<RequestIdStore> queryAll() {
        ArrayList<RequestIdStore> records = new ArrayList<>();
        Cursor cursor = database.query("event_table", null, null, null, null, null, "_id");
        try {
            while (cursor.moveToNext()) {
                RequestIdStore record = new RequestIdStore(AppConfig2.getInstance().activity);
                // The stored id replaces the fresh one, so the row can be deleted by it after
                // posting.
                record.eventRequestId = cursor.getLong(cursor.getColumnIndexOrThrow("requestId"));
                record.label = cursor.getString(cursor.getColumnIndexOrThrow("equipment"));
                record.status = cursor.getInt(cursor.getColumnIndexOrThrow("event_id"));
                record.hint = cursor.getString(cursor.getColumnIndexOrThrow("extra"));
                records.add(record);
            }
        } finally {
            cursor.close();
        }
        return records;
    }
}

package com.ixriza.ctk.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.ixriza.ctk.CTKLibrary;
import com.ixriza.ctk.model.EventModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 还没发出去的 CTK 事件，存在本地数据库里等下次同步；客户端日志（whatName 为 client）与其余事件分开取
 */
public class EventDao {

    private static final String DB_NAME = "ctk_events.db";

    private static final String TABLE = "events";

    private static final String CLIENT = "client";

    private static volatile EventDao instance;

    private final SQLiteOpenHelper helper;

    public static EventDao getInstance() {
        if (instance == null) {
            synchronized (EventDao.class) {
                if (instance == null) {
                    Context context = CTKLibrary.getInstance().getApplication();
                    if (context == null) {
                        throw new IllegalStateException("CTKLibrary.initCTK has not been called");
                    }
                    instance = new EventDao(context);
                }
            }
        }
        return instance;
    }

    private EventDao(Context context) {
        helper = new SQLiteOpenHelper(context, DB_NAME, null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE " + TABLE + " (id INTEGER PRIMARY KEY AUTOINCREMENT,"
                        + " time_millis INTEGER, data TEXT, status INTEGER, what_name TEXT)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    public synchronized void insert(EventModel event) {
        ContentValues values = new ContentValues();
        values.put("time_millis", event.getTimeMillis());
        values.put("data", event.getData());
        values.put("status", event.getStatus());
        values.put("what_name", event.getWhatName());
        event.setId(helper.getWritableDatabase().insert(TABLE, null, values));
    }

    public synchronized void insertAll(List<EventModel> events) {
        for (EventModel event : events) {
            insert(event);
        }
    }

    public synchronized void delete(List<EventModel> events) {
        SQLiteDatabase db = helper.getWritableDatabase();
        for (EventModel event : events) {
            db.delete(TABLE, "id = ?", new String[]{String.valueOf(event.getId())});
        }
    }

    /**
     * 最早的 maxSize 条非客户端日志的事件
     */
    public synchronized ArrayList<EventModel> queryEvents(int maxSize) {
        return query("what_name IS NULL OR what_name != ?", maxSize);
    }

    public synchronized ArrayList<EventModel> queryClientEvents(int maxSize) {
        return query("what_name = ?", maxSize);
    }

    public synchronized long getEventCount() {
        return DatabaseUtils.queryNumEntries(helper.getReadableDatabase(), TABLE,
                "what_name IS NULL OR what_name != ?", new String[]{CLIENT});
    }

    public synchronized long getClientEventCount() {
        return DatabaseUtils.queryNumEntries(helper.getReadableDatabase(), TABLE, "what_name = ?", new String[]{CLIENT});
    }

    private ArrayList<EventModel> query(String selection, int maxSize) {
        ArrayList<EventModel> events = new ArrayList<>();
        try (Cursor cursor = helper.getReadableDatabase().query(TABLE, null, selection, new String[]{CLIENT},
                null, null, "id", String.valueOf(maxSize))) {
            while (cursor.moveToNext()) {
                EventModel event = new EventModel();
                event.setId(cursor.getLong(cursor.getColumnIndexOrThrow("id")));
                event.setTimeMillis(cursor.getLong(cursor.getColumnIndexOrThrow("time_millis")));
                event.setData(cursor.getString(cursor.getColumnIndexOrThrow("data")));
                event.setStatus(cursor.getInt(cursor.getColumnIndexOrThrow("status")));
                event.setWhatName(cursor.getString(cursor.getColumnIndexOrThrow("what_name")));
                events.add(event);
            }
        }
        return events;
    }
}

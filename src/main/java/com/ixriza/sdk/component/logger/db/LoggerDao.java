package com.ixriza.sdk.component.logger.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.ixriza.sdk.component.logger.LogBean;
import com.ixriza.sdk.component.logger.LogEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 待上报日志的本地库。state: 1 等待上报，2 已取出上报中
 */
public class LoggerDao {

    public static final int STATE_WAITING = 1;
    public static final int STATE_PUSHING = 2;

    private static final String DB_NAME = "ixriza_logger.db";
    private static final String TABLE = "log";

    private static volatile LoggerDao instance;

    private final SQLiteOpenHelper helper;

    private LoggerDao(Context context) {
        helper = new SQLiteOpenHelper(context.getApplicationContext(), DB_NAME, null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE " + TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, content TEXT NOT NULL, state INTEGER NOT NULL)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
        // 上次进程退出时正在上报的日志重新等待上报
        ContentValues values = new ContentValues();
        values.put("state", STATE_WAITING);
        helper.getWritableDatabase().update(TABLE, values, "state = ?", new String[]{String.valueOf(STATE_PUSHING)});
    }

    public static LoggerDao getInstance(Context context) {
        if (instance == null) {
            synchronized (LoggerDao.class) {
                if (instance == null) {
                    instance = new LoggerDao(context);
                }
            }
        }
        return instance;
    }

    /**
     * 新日志入库，等待上报；返回行 id
     */
    public synchronized long insert(LogBean bean) {
        ContentValues values = new ContentValues();
        values.put("content", LogBean.getGson().toJson(bean));
        values.put("state", STATE_WAITING);
        bean.id = helper.getWritableDatabase().insert(TABLE, null, values);
        return bean.id;
    }

    /**
     * 上报失败的日志回到等待状态（state 为 -1 时即 STATE_WAITING）；还没入库的新增一行
     */
    public synchronized void updateDBFromLogBean(LogBean bean, int state) {
        int newState = state < 0 ? STATE_WAITING : state;
        ContentValues values = new ContentValues();
        values.put("content", LogBean.getGson().toJson(bean));
        values.put("state", newState);
        SQLiteDatabase db = helper.getWritableDatabase();
        if (bean.id < 0 || db.update(TABLE, values, "_id = ?", new String[]{String.valueOf(bean.id)}) == 0) {
            bean.id = db.insert(TABLE, null, values);
        }
    }

    /**
     * 已上报成功的日志出库
     */
    public synchronized void removeFromLogBean(List<LogBean> beans) {
        SQLiteDatabase db = helper.getWritableDatabase();
        for (LogBean bean : beans) {
            if (bean != null && bean.id >= 0) {
                db.delete(TABLE, "_id = ?", new String[]{String.valueOf(bean.id)});
            }
        }
    }

    public synchronized long getCountByState(int state) {
        return DatabaseUtils.queryNumEntries(helper.getReadableDatabase(), TABLE, "state = ?", new String[]{String.valueOf(state)});
    }

    /**
     * 取出最多 limit 条等待上报的日志，并标为上报中
     */
    public synchronized List<LogEntity> takeWaiting(int limit) {
        List<LogEntity> list = new ArrayList<>();
        SQLiteDatabase db = helper.getWritableDatabase();
        Cursor cursor = db.query(TABLE, new String[]{"_id", "content", "state"}, "state = ?",
                new String[]{String.valueOf(STATE_WAITING)}, null, null, "_id", String.valueOf(limit));
        try {
            while (cursor.moveToNext()) {
                list.add(new LogEntity(cursor.getLong(0), cursor.getString(1), cursor.getInt(2)));
            }
        } finally {
            cursor.close();
        }
        ContentValues values = new ContentValues();
        values.put("state", STATE_PUSHING);
        for (LogEntity entity : list) {
            db.update(TABLE, values, "_id = ?", new String[]{String.valueOf(entity.getId())});
        }
        return list;
    }
}

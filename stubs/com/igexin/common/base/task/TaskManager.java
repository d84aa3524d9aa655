// Stand-in for the Getui SDK's TaskManager: opens the SDK's SQLite database, loads its tables and runs database tasks.
package com.igexin.common.base.task;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.igexin.push.core.db.DatabaseTable;
import com.igexin.push.task.DatabaseTask;

public class TaskManager {

    private static TaskManager instance;

    private Context appContext;
    private SQLiteOpenHelper helper;

    public static synchronized TaskManager getInstance() {
        if (instance == null) {
            instance = new TaskManager();
        }
        return instance;
    }

    public synchronized void init(Context context, final DatabaseTable... tables) {
        if (helper == null || appContext != context.getApplicationContext()) {
            if (helper != null) {
                helper.close();
            }
            appContext = context.getApplicationContext();
            helper = new SQLiteOpenHelper(appContext, "pushsdk.db", null, 1) {
                @Override
                public void onCreate(SQLiteDatabase db) {
                    db.execSQL("create table if not exists config (id integer primary key, value text)");
                    for (DatabaseTable table : tables) {
                        table.onCreate(db);
                    }
                }

                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                }
            };
        }
        SQLiteDatabase db = helper.getWritableDatabase();
        for (DatabaseTable table : tables) {
            table.onUpgrade(db);
        }
    }

    // the flags choose the SDK's queue; here every task runs at once
    public synchronized boolean addTask(DatabaseTask task, boolean flagA, boolean flagB) {
        task.run(helper.getWritableDatabase());
        return true;
    }
}

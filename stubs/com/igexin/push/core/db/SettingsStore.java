// Stand-in for the Getui SDK's SettingsStore: SDK version, config timestamp and client id in the "runtime" table.
package com.igexin.push.core.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.igexin.common.base.task.TaskManager;
import com.igexin.push.core.CoreState;
import com.igexin.push.task.DatabaseTask;

public class SettingsStore implements DatabaseTable {

    private static SettingsStore instance;

    private long timestamp;
    private String clientId;

    public static synchronized SettingsStore getInstance() {
        if (instance == null) {
            instance = new SettingsStore();
        }
        return instance;
    }

    public String getClientId() {
        return clientId;
    }

    public void saveClientId(String clientId) {
        this.clientId = clientId;
        save();
    }

    public void saveSdkVersion(String version) {
        CoreState.sdkVersion = version;
        save();
    }

    public void saveTimestamp(long timestamp) {
        this.timestamp = timestamp;
        save();
    }

    private void save() {
        TaskManager.getInstance().addTask(new DatabaseTask() {
            @Override
            public void execute() {
                persist(database);
            }
        }, false, true);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("create table if not exists runtime (id integer primary key, value text)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db) {
        CoreState.sdkVersion = null;
        timestamp = 0;
        clientId = null;
        Cursor cursor = db.rawQuery("select id, value from runtime", null);
        try {
            while (cursor.moveToNext()) {
                String value = cursor.getString(1);
                switch (cursor.getInt(0)) {
                    case 1:
                        CoreState.sdkVersion = value;
                        break;
                    case 2:
                        timestamp = Long.parseLong(value);
                        break;
                    case 3:
                        clientId = value;
                        break;
                    default:
                        break;
                }
            }
        } finally {
            cursor.close();
        }
    }

    @Override
    public void persist(SQLiteDatabase db) {
        write(db, 1, CoreState.sdkVersion);
        write(db, 2, String.valueOf(timestamp));
        write(db, 3, clientId);
    }

    private void write(SQLiteDatabase db, int id, String value) {
        ContentValues values = new ContentValues();
        values.put("id", id);
        values.put("value", value);
        db.replace("runtime", null, values);
    }
}

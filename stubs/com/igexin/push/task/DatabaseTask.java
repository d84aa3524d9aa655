// Stand-in for the Getui SDK's DatabaseTask: work that the TaskManager runs on the SDK's database.
package com.igexin.push.task;

import android.database.sqlite.SQLiteDatabase;

public abstract class DatabaseTask {

    protected SQLiteDatabase database;

    public abstract void execute();

    public final void run(SQLiteDatabase db) {
        database = db;
        execute();
    }
}

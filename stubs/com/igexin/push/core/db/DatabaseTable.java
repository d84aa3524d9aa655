// Stand-in for the Getui SDK's DatabaseTable: a table of the SDK's database (created, loaded, written).
package com.igexin.push.core.db;

import android.database.sqlite.SQLiteDatabase;

public interface DatabaseTable {

    void onCreate(SQLiteDatabase db);

    void onUpgrade(SQLiteDatabase db);

    void persist(SQLiteDatabase db);
}

/*
 * Opens the greenDAO database mobisode-db once per process and shares one session's DAOs with all
 * callers. The first getInstance call opens the writable database on the calling thread, and every
 * later call returns the same session.
 */
package com.galdeza.mobisode.dao;

import android.content.Context;

/**
 * 数据库操作入口，全局唯一的 DaoSession
 */
public class GreenDaoHelper {

    private static GreenDaoHelper instance;

    private DaoSession daoSession;

    private GreenDaoHelper(Context context) {
        // DevOpenHelper drops and recreates all tables when the schema version rises, so stored
        // rows do not survive an upgrade.
        DaoMaster.OpenHelper helper = new DaoMaster.DevOpenHelper(context, "mobisode-db", null);
        daoSession = new DaoMaster(helper.getWritableDatabase()).newSession();
    }

    public static synchronized GreenDaoHelper getInstance(Context context) {
        if (instance == null) {
            // Keeping the application context means the helper never holds on to an activity.
            instance = new GreenDaoHelper(context.getApplicationContext());
        }
        return instance;
    }

    public DownloadDao getDownloadDao() {
        return daoSession.getDownloadDao();
    }

    public FavoriteDao getFavoriteDao() {
        return daoSession.getFavoriteDao();
    }

    public HistoryDao getHistoryDao() {
        return daoSession.getHistoryDao();
    }

    public SearchHistoryDao getSearchHistoryDao() {
        return daoSession.getSearchHistoryDao();
    }
}

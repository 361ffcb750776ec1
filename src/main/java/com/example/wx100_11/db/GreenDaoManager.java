/*
 * Opens one app-wide SQLite database named wx100_11-db through greenDAO and keeps a single
 * DaoSession built on it. The three insert managers and the list fragments reach their DAOs
 * through getINSTANCE().getDaoSession(), so they all share this one session.
 */
package com.example.wx100_11.db;

import android.database.sqlite.SQLiteDatabase;

import com.example.wx100_11.activity.MyApplication;
import com.example.wx100_11.greendao.db.DaoMaster;
import com.example.wx100_11.greendao.db.DaoSession;

public class GreenDaoManager {

    private static GreenDaoManager INSTANCE;
    private DaoSession daoSession;

    private GreenDaoManager(){
        // DevOpenHelper creates the tables on first open, and on a schema version change it drops
        // and recreates all of them, so stored rows are lost.
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(MyApplication.getContext(),"wx100_11-db",null);
        SQLiteDatabase db = helper.getWritableDatabase();
        DaoMaster daoMaster = new DaoMaster(db);

        daoSession = daoMaster.newSession();
    }

    public static GreenDaoManager getINSTANCE() {
        // Created on first use, and that first call also opens the database file on the calling
        // thread.
        if (INSTANCE==null){
            INSTANCE = new GreenDaoManager();

        }
        return INSTANCE;
    }

    public DaoSession getDaoSession() {

        return daoSession;
    }
}

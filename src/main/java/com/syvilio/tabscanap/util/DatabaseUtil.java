/*
 * getDaoSession opens the app's main database once and keeps that session for the whole process,
 * while openDatabase opens any named file through a new greenDAO OpenHelper on every call.
 */
package com.syvilio.tabscanap.util;

import android.database.sqlite.SQLiteDatabase;

import com.blankj.utilcode.util.Utils;
import com.syvilio.tabscanap.database.DaoMaster;
import com.syvilio.tabscanap.database.DaoSession;

/**
 * The app's database, opened once, and other database files of the app opened by name.
 */
public final class DatabaseUtil {

    public static final String DATABASE_NAME = "syvilio.db";
    public static DaoSession daoSession;

    /**
     * Synchronized so that two threads calling at once can't each open a session.
     */
    public static synchronized DaoSession getDaoSession() {
        if (daoSession == null) {
            daoSession = new DaoMaster(new DaoMaster.OpenHelper(Utils.getApp(), DATABASE_NAME).getWritableDb()).newSession();
        }
        return daoSession;
    }

    /** A database file of the app by name, with the app's tables made when it is new. */
    public static SQLiteDatabase openDatabase(String name) {
        // Each call makes its own helper, so the returned database is the caller's to close.
        return new DaoMaster.OpenHelper(Utils.getApp(), name).getWritableDatabase();
    }
}

package com.evdeno.qqb.ui.Dao;

import android.content.Context;

import org.xutils.DbManager;

/**
 * Configuration of the app's local xUtils database; open it with x.getDb(DbHelper.getConfig(context)).
 */
public class DbHelper {
    private static final String DB_NAME = "qqb.db";
    private static final int DB_VERSION = 1;

    /**
     * xUtils keeps one DbManager per database name, so every call opens the same database in the
     * app's databases folder.
     */
    public static DbManager.DaoConfig getConfig(Context context) {
        return new DbManager.DaoConfig()
                .setDbName(DB_NAME)
                .setDbVersion(DB_VERSION);
    }
}

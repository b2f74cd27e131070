/*
 * Binds PreReport to the PRE_REPORT table, and KeyEntityDao handles binding, reading and keys.
 */
package com.syvilio.tabscanap.database;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

public class PreReportDao extends KeyEntityDao<PreReport> {

    public static final String TABLENAME = "PRE_REPORT";

    public static class Properties {
        /**
         * Must match the lone "_id" column that createTable builds, at ordinal 0.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
    }

    public PreReportDao(DaoConfig config) {
        // Hands KeyEntityDao a fresh PreReport for every row it reads.
        super(config, PreReport::new);
    }

    public PreReportDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession, PreReport::new);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        createTable(db, ifNotExists, TABLENAME);
    }

}

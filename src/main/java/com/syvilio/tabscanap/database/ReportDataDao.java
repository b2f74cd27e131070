/*
 * Binds ReportData to the REPORT_DATA table, leaving binding, row reading and key handling to
 * KeyEntityDao.
 */
package com.syvilio.tabscanap.database;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

public class ReportDataDao extends KeyEntityDao<ReportData> {

    public static final String TABLENAME = "REPORT_DATA";

    public static class Properties {
        /**
         * Ordinal 0 and column "_id" must agree with the one column built by createTable.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
    }

    public ReportDataDao(DaoConfig config) {
        // KeyEntityDao calls this factory to get a blank ReportData for each row it reads.
        super(config, ReportData::new);
    }

    public ReportDataDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession, ReportData::new);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        createTable(db, ifNotExists, TABLENAME);
    }

}

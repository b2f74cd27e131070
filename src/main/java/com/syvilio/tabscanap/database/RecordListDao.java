/*
 * Binds RecordList to the RECORD_LIST table, while binding, row reading and key handling come from
 * KeyEntityDao.
 */
package com.syvilio.tabscanap.database;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

public class RecordListDao extends KeyEntityDao<RecordList> {

    public static final String TABLENAME = "RECORD_LIST";

    public static class Properties {
        /**
         * The ordinal and column name must match the only column that createTable creates.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
    }

    public RecordListDao(DaoConfig config) {
        // KeyEntityDao calls this factory to get a blank RecordList for each row it reads.
        super(config, RecordList::new);
    }

    public RecordListDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession, RecordList::new);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        createTable(db, ifNotExists, TABLENAME);
    }

}

/*
 * Maps the key-only DATA_STREAM_RECORD_BEAN table onto KeyEntityDao: it declares the table name,
 * one Long id property stored in the _id column, and the DataStreamRecordBean::new factory used
 * for loaded rows.
 */
package com.syvilio.tabscanap.database;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

public class DataStreamRecordBeanDao extends KeyEntityDao<DataStreamRecordBean> {

    public static final String TABLENAME = "DATA_STREAM_RECORD_BEAN";

    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
    }

    public DataStreamRecordBeanDao(DaoConfig config) {
        super(config, DataStreamRecordBean::new);
    }

    public DataStreamRecordBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession, DataStreamRecordBean::new);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        // Calls the inherited three-argument createTable with this table's name; ifNotExists
        // decides whether an existing table is tolerated.
        createTable(db, ifNotExists, TABLENAME);
    }

}

/*
 * Binds TroubleHk to the TROUBLE_HK table, while KeyEntityDao provides binding, reading and key
 * handling.
 */
package com.syvilio.tabscanap.database;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

public class TroubleHkDao extends KeyEntityDao<TroubleHk> {

    public static final String TABLENAME = "TROUBLE_HK";

    public static class Properties {
        /**
         * Must agree with the one "_id" column built by createTable, at ordinal 0.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
    }

    public TroubleHkDao(DaoConfig config) {
        // KeyEntityDao calls this factory once for each row it reads.
        super(config, TroubleHk::new);
    }

    public TroubleHkDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession, TroubleHk::new);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        createTable(db, ifNotExists, TABLENAME);
    }

}

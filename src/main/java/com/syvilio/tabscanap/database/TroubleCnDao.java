/*
 * Binds TroubleCn to the TROUBLE_CN table, and KeyEntityDao handles all binding, reading and keys.
 */
package com.syvilio.tabscanap.database;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

public class TroubleCnDao extends KeyEntityDao<TroubleCn> {

    public static final String TABLENAME = "TROUBLE_CN";

    public static class Properties {
        /**
         * Must match the single "_id" column that createTable builds, at position 0.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
    }

    public TroubleCnDao(DaoConfig config) {
        // KeyEntityDao uses this factory to create a TroubleCn for each row read.
        super(config, TroubleCn::new);
    }

    public TroubleCnDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession, TroubleCn::new);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        createTable(db, ifNotExists, TABLENAME);
    }

}

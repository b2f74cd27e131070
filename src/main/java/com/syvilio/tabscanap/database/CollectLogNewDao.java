/*
 * Registers COLLECT_LOG_NEW as a KeyEntityDao table: it declares the name, one Long id property on
 * the _id column, and the CollectLogNew::new factory, with no further columns.
 */
package com.syvilio.tabscanap.database;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

public class CollectLogNewDao extends KeyEntityDao<CollectLogNew> {

    public static final String TABLENAME = "COLLECT_LOG_NEW";

    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
    }

    public CollectLogNewDao(DaoConfig config) {
        super(config, CollectLogNew::new);
    }

    public CollectLogNewDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession, CollectLogNew::new);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        // Hands the COLLECT_LOG_NEW name to the inherited three-argument createTable.
        createTable(db, ifNotExists, TABLENAME);
    }

}

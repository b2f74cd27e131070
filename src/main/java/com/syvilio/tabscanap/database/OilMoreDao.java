/*
 * Binds OilMore to the OIL_MORE table, with KeyEntityDao doing all binding, reading and key
 * handling.
 */
package com.syvilio.tabscanap.database;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

public class OilMoreDao extends KeyEntityDao<OilMore> {

    public static final String TABLENAME = "OIL_MORE";

    public static class Properties {
        /**
         * Position 0 and column "_id" must match the single column that createTable builds.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
    }

    public OilMoreDao(DaoConfig config) {
        // KeyEntityDao uses this factory to create one OilMore for each row read.
        super(config, OilMore::new);
    }

    public OilMoreDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession, OilMore::new);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        createTable(db, ifNotExists, TABLENAME);
    }

}

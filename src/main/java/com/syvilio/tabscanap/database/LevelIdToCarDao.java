/*
 * Binds LevelIdToCar to the LEVEL_ID_TO_CAR table, while KeyEntityDao does all binding, reading
 * and key handling.
 */
package com.syvilio.tabscanap.database;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

public class LevelIdToCarDao extends KeyEntityDao<LevelIdToCar> {

    public static final String TABLENAME = "LEVEL_ID_TO_CAR";

    public static class Properties {
        /**
         * Ordinal 0 and column "_id" must agree with the single column that createTable creates.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
    }

    public LevelIdToCarDao(DaoConfig config) {
        // Supplies KeyEntityDao with a new entity for every row read.
        super(config, LevelIdToCar::new);
    }

    public LevelIdToCarDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession, LevelIdToCar::new);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        createTable(db, ifNotExists, TABLENAME);
    }

}

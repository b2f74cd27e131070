/*
 * Binds LocalCar to the LOCAL_CAR table, and KeyEntityDao supplies the binding, reading and key
 * logic.
 */
package com.syvilio.tabscanap.database;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

public class LocalCarDao extends KeyEntityDao<LocalCar> {

    public static final String TABLENAME = "LOCAL_CAR";

    public static class Properties {
        /**
         * The ordinal and column name must match the one "_id" column built by createTable.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
    }

    public LocalCarDao(DaoConfig config) {
        // KeyEntityDao calls this factory once for each row it reads.
        super(config, LocalCar::new);
    }

    public LocalCarDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession, LocalCar::new);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        createTable(db, ifNotExists, TABLENAME);
    }

}

/*
 * Binds the CAR_BRAND_DAO table to the key-only CarBrandDao entity through KeyEntityDao: only the
 * table name, the id-to-_id property and a CarBrandDao::new factory are declared here.
 */
package com.syvilio.tabscanap.database;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

public class CarBrandDaoDao extends KeyEntityDao<CarBrandDao> {

    public static final String TABLENAME = "CAR_BRAND_DAO";

    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
    }

    public CarBrandDaoDao(DaoConfig config) {
        super(config, CarBrandDao::new);
    }

    public CarBrandDaoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession, CarBrandDao::new);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        // Forwards to the shared three-argument createTable with this class's TABLENAME.
        createTable(db, ifNotExists, TABLENAME);
    }

}

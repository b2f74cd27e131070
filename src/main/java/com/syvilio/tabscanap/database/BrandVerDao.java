/*
 * Gives BRAND_VER a key-only DAO built on KeyEntityDao: the table name, one Long id property
 * mapped to the _id column, and a BrandVer::new factory for rows it loads.
 */
package com.syvilio.tabscanap.database;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

public class BrandVerDao extends KeyEntityDao<BrandVer> {

    public static final String TABLENAME = "BRAND_VER";

    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
    }

    public BrandVerDao(DaoConfig config) {
        super(config, BrandVer::new);
    }

    public BrandVerDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession, BrandVer::new);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        // Uses the inherited three-argument createTable with BRAND_VER as the name.
        createTable(db, ifNotExists, TABLENAME);
    }

}

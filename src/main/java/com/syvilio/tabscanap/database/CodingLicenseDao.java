/*
 * Declares the key-only CODING_LICENSE table for KeyEntityDao: its name, a single Long id property
 * mapped to the _id column, and CodingLicense::new to create entities.
 */
package com.syvilio.tabscanap.database;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

public class CodingLicenseDao extends KeyEntityDao<CodingLicense> {

    public static final String TABLENAME = "CODING_LICENSE";

    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
    }

    public CodingLicenseDao(DaoConfig config) {
        super(config, CodingLicense::new);
    }

    public CodingLicenseDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession, CodingLicense::new);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        // Delegates to the inherited createTable, passing CODING_LICENSE as the table name.
        createTable(db, ifNotExists, TABLENAME);
    }

}

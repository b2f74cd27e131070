/*
 * Data access for the VIN_CODE_LIBRARY table, whose only mapped column is the _id key. Both
 * constructors hand the base DAO a VinCodeLibrary::new factory, and table creation passes this
 * table's name to the shared helper.
 */
package com.syvilio.tabscanap.database;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

public class VinCodeLibraryDao extends KeyEntityDao<VinCodeLibrary> {

    public static final String TABLENAME = "VIN_CODE_LIBRARY";

    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
    }

    public VinCodeLibraryDao(DaoConfig config) {
        super(config, VinCodeLibrary::new);
    }

    public VinCodeLibraryDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession, VinCodeLibrary::new);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        createTable(db, ifNotExists, TABLENAME);
    }

}

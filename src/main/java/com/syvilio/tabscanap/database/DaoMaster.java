/*
 * Ties the app's twenty-five DAO classes into one greenDAO schema at version 1. createAllTables
 * runs each table's CREATE statement in turn, and OpenHelper calls it when a new database file is
 * made. The constructor registers every DAO class with the base class, which builds the
 * daoConfigMap that newSession hands to each DaoSession. A new entity type therefore needs both a
 * createTable call and a registerDaoClass call here.
 */
package com.syvilio.tabscanap.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Entry to the app's greenDAO schema: creates and drops its tables and opens sessions.
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed both to the base class and to OpenHelper, so the schema and the database file carry
     * the same version number.
     */
    public static final int SCHEMA_VERSION = 1;

    public static void createAllTables(Database db, boolean ifNotExists) {
        // With ifNotExists false, each call throws if its table already exists, so that form only
        // suits an empty database; true lets the calls run again without error.
        A1ReportDataDao.createTable(db, ifNotExists);
        BrandVerDao.createTable(db, ifNotExists);
        CarBrandDaoDao.createTable(db, ifNotExists);
        CodingDataDao.createTable(db, ifNotExists);
        CodingLicenseDao.createTable(db, ifNotExists);
        CollectLogNewDao.createTable(db, ifNotExists);
        DataStreamRangeDao.createTable(db, ifNotExists);
        DataStreamRecordBeanDao.createTable(db, ifNotExists);
        GarageDao.createTable(db, ifNotExists);
        HaveRepairTroubleBeanDao.createTable(db, ifNotExists);
        LevelIdToCarDao.createTable(db, ifNotExists);
        LocalCarDao.createTable(db, ifNotExists);
        LoginMoreDao.createTable(db, ifNotExists);
        MarsTextDao.createTable(db, ifNotExists);
        OilMoreDao.createTable(db, ifNotExists);
        PreReportDao.createTable(db, ifNotExists);
        RecordListDao.createTable(db, ifNotExists);
        ReportDataDao.createTable(db, ifNotExists);
        SoftwareProductVersionDao.createTable(db, ifNotExists);
        TroubleCnDao.createTable(db, ifNotExists);
        TroubleEnDao.createTable(db, ifNotExists);
        TroubleHkDao.createTable(db, ifNotExists);
        VehicleModelsCNDao.createTable(db, ifNotExists);
        VehicleModelsENDao.createTable(db, ifNotExists);
        VinCodeLibraryDao.createTable(db, ifNotExists);
    }

    public DaoMaster(SQLiteDatabase db) {
        // Wraps a raw Android SQLiteDatabase in greenDAO's StandardDatabase, then continues in the
        // Database constructor.
        this(new StandardDatabase(db));
    }

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        // The order matches createAllTables; a DAO left out here gets no entry in daoConfigMap,
        // which newSession passes on.
        registerDaoClass(A1ReportDataDao.class);
        registerDaoClass(BrandVerDao.class);
        registerDaoClass(CarBrandDaoDao.class);
        registerDaoClass(CodingDataDao.class);
        registerDaoClass(CodingLicenseDao.class);
        registerDaoClass(CollectLogNewDao.class);
        registerDaoClass(DataStreamRangeDao.class);
        registerDaoClass(DataStreamRecordBeanDao.class);
        registerDaoClass(GarageDao.class);
        registerDaoClass(HaveRepairTroubleBeanDao.class);
        registerDaoClass(LevelIdToCarDao.class);
        registerDaoClass(LocalCarDao.class);
        registerDaoClass(LoginMoreDao.class);
        registerDaoClass(MarsTextDao.class);
        registerDaoClass(OilMoreDao.class);
        registerDaoClass(PreReportDao.class);
        registerDaoClass(RecordListDao.class);
        registerDaoClass(ReportDataDao.class);
        registerDaoClass(SoftwareProductVersionDao.class);
        registerDaoClass(TroubleCnDao.class);
        registerDaoClass(TroubleEnDao.class);
        registerDaoClass(TroubleHkDao.class);
        registerDaoClass(VehicleModelsCNDao.class);
        registerDaoClass(VehicleModelsENDao.class);
        registerDaoClass(VinCodeLibraryDao.class);
    }

    public DaoSession newSession() {
        // Session identity scope: within one session, loading the same key twice returns the same
        // cached object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public DaoSession newSession(IdentityScopeType type) {
        // Lets the caller choose the scope, for example IdentityScopeType.None, which returns a
        // fresh object on every load.
        return new DaoSession(db, type, daoConfigMap);
    }

    /** Creates the tables of a new database. */
    public static class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            // Uses false because a brand-new file cannot hold any tables yet, so a plain CREATE
            // TABLE is enough.
            createAllTables(db, false);
        }
    }
}

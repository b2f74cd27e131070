/*
 * Supplies KeyEntityDao with everything A1_REPORT_DATA needs: the table name, a single Long id
 * property on the _id column, and a constructor reference that makes blank A1ReportData objects;
 * it adds no other columns or mapping.
 */
package com.syvilio.tabscanap.database;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

public class A1ReportDataDao extends KeyEntityDao<A1ReportData> {

    public static final String TABLENAME = "A1_REPORT_DATA";

    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
    }

    public A1ReportDataDao(DaoConfig config) {
        super(config, A1ReportData::new);
    }

    public A1ReportDataDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession, A1ReportData::new);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        // Passes this table's name to the inherited three-argument createTable.
        createTable(db, ifNotExists, TABLENAME);
    }

}

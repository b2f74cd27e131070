/*
 * Binds HaveRepairTroubleBean to the HAVE_REPAIR_TROUBLE_BEAN table and leaves all binding, row
 * reading and key handling to KeyEntityDao.
 */
package com.syvilio.tabscanap.database;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

public class HaveRepairTroubleBeanDao extends KeyEntityDao<HaveRepairTroubleBean> {

    public static final String TABLENAME = "HAVE_REPAIR_TROUBLE_BEAN";

    public static class Properties {
        /**
         * Ordinal 0 and column "_id" must match the only column that createTable builds.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
    }

    public HaveRepairTroubleBeanDao(DaoConfig config) {
        // The constructor reference gives KeyEntityDao a fresh bean for each row it reads.
        super(config, HaveRepairTroubleBean::new);
    }

    public HaveRepairTroubleBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession, HaveRepairTroubleBean::new);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        createTable(db, ifNotExists, TABLENAME);
    }

}

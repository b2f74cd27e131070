/*
 * Binds TroubleEn to the TROUBLE_EN table, leaving binding, reading and key handling to
 * KeyEntityDao.
 */
package com.syvilio.tabscanap.database;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

public class TroubleEnDao extends KeyEntityDao<TroubleEn> {

    public static final String TABLENAME = "TROUBLE_EN";

    public static class Properties {
        /**
         * Ordinal 0 and column "_id" must match the only column that createTable creates.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
    }

    public TroubleEnDao(DaoConfig config) {
        // Gives KeyEntityDao a new TroubleEn for every row it reads.
        super(config, TroubleEn::new);
    }

    public TroubleEnDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession, TroubleEn::new);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        createTable(db, ifNotExists, TABLENAME);
    }

}

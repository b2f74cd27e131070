/*
 * Binds LoginMore to the LOGIN_MORE table, leaving the binding, reading and key handling to
 * KeyEntityDao.
 */
package com.syvilio.tabscanap.database;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

public class LoginMoreDao extends KeyEntityDao<LoginMore> {

    public static final String TABLENAME = "LOGIN_MORE";

    public static class Properties {
        /**
         * Must agree with the single "_id" column that createTable builds, at position 0.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
    }

    public LoginMoreDao(DaoConfig config) {
        // Gives KeyEntityDao an empty LoginMore for each row it reads.
        super(config, LoginMore::new);
    }

    public LoginMoreDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession, LoginMore::new);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        createTable(db, ifNotExists, TABLENAME);
    }

}

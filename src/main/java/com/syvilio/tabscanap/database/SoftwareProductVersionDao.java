/*
 * Converts SoftwareProductVersion objects to and from SOFTWARE_PRODUCT_VERSION rows for greenDAO.
 * The key at position 0 and versionNo at position 1 must line up across Properties, createTable,
 * bindValues and readEntity. An insert with a null id gets its key from SQLite, and
 * updateKeyAfterInsert copies that key back into the entity.
 */
package com.syvilio.tabscanap.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Maps SoftwareProductVersion entities to SOFTWARE_PRODUCT_VERSION.
 */
public class SoftwareProductVersionDao extends AbstractDao<SoftwareProductVersion, Long> {

    public static final String TABLENAME = "SOFTWARE_PRODUCT_VERSION";

    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property VersionNo = new Property(1, String.class, "versionNo", false, "VERSION_NO");
    }

    public SoftwareProductVersionDao(DaoConfig config) {
        super(config);
    }

    public SoftwareProductVersionDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // IF NOT EXISTS lets this call run again on an existing database without an error.
        db.execSQL("CREATE TABLE " + constraint + "\"SOFTWARE_PRODUCT_VERSION\" (\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ,\"VERSION_NO\" TEXT);");
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, SoftwareProductVersion entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SoftwareProductVersion entity) {
        // Old bindings are cleared first because the statement may be reused. A null versionNo is
        // then stored as NULL rather than as the previous entity's value.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String versionNo = entity.getVersionNo();
        if (versionNo != null) {
            stmt.bindString(2, versionNo);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    public SoftwareProductVersion readEntity(Cursor cursor, int offset) {
        SoftwareProductVersion entity = new SoftwareProductVersion();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, SoftwareProductVersion entity, int offset) {
        // Columns are read relative to offset. With offset 0, id is column 0 and versionNo is
        // column 1.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setVersionNo(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
    }

    @Override
    protected final Long updateKeyAfterInsert(SoftwareProductVersion entity, long rowId) {
        // rowId is the new row's SQLite row id, which equals _id because that column is an INTEGER
        // PRIMARY KEY.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(SoftwareProductVersion entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(SoftwareProductVersion entity) {
        // Callers must pass a non-null entity here, whereas getKey returns null when given one.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}

/*
 * Implements the greenDAO mapping once for every entity that stores nothing but its key, so each
 * subclass only names its table and passes a factory. On insert the id is bound or left NULL,
 * SQLite assigns a row id, and updateKeyAfterInsert writes that id back into the entity. On read
 * an entity comes from the factory and gets its id from a single cursor column.
 */
package com.syvilio.tabscanap.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.function.Supplier;

/**
 * Maps an entity that holds only its key to a table with the one column "_id".
 */
public abstract class KeyEntityDao<E extends KeyEntity> extends AbstractDao<E, Long> {

    /**
     * Needed because the generic type E cannot be created with new; it is called once for each row
     * read.
     */
    private final Supplier<E> factory;

    protected KeyEntityDao(DaoConfig config, Supplier<E> factory) {
        super(config);
        this.factory = factory;
    }

    protected KeyEntityDao(DaoConfig config, DaoSession daoSession, Supplier<E> factory) {
        super(config, daoSession);
        this.factory = factory;
    }

    protected static void createTable(Database db, boolean ifNotExists, String table) {
        // Without IF NOT EXISTS the statement fails when the table already exists.
        db.execSQL("CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "") + "\"" + table
                + "\" (\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT);");
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, E entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, E entity) {
        // The statement may be reused, so clearing stops a previous entity's id from staying
        // bound. Example: after binding id 5, an entity with a null id inserts NULL, and SQLite
        // picks the next key instead of 5.
        stmt.clearBindings();
        if (entity.getId() != null) {
            stmt.bindLong(1, entity.getId());
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    public E readEntity(Cursor cursor, int offset) {
        E entity = factory.get();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, E entity, int offset) {
        entity.setId(readKey(cursor, offset));
    }

    @Override
    protected final Long updateKeyAfterInsert(E entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(E entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(E entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}

/*
 * Maps DataStreamRange objects to the DATA_STREAM_RANGE table for greenDAO: a text key plus two
 * float bounds. createTable and dropTable manage the table. The bindValues pair writes an entity
 * into a prepared statement, and readKey and readEntity turn cursor columns back into objects, all
 * following the column order fixed in Properties. The key is the entity's own string id, so the
 * SQLite row id is never used as the key.
 */
package com.syvilio.tabscanap.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import org.greenrobot.greendao.internal.DaoConfig;

public class DataStreamRangeDao extends AbstractDao<DataStreamRange, String> {

    public static final String TABLENAME = "DATA_STREAM_RANGE";

    /**
     * Ordinals match column positions: ordinal n is bound at statement index n+1 and read from
     * cursor offset+n. For example, MaxValue is bound at index 3 and read at offset+2.
     */
    public static class Properties {
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
        public final static Property MinValue = new Property(1, float.class, "minValue", false, "MIN_VALUE");
        public final static Property MaxValue = new Property(2, float.class, "maxValue", false, "MAX_VALUE");
    }


    public DataStreamRangeDao(DaoConfig config) {
        super(config);
    }
    
    public DataStreamRangeDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * With ifNotExists true the SQL begins CREATE TABLE IF NOT EXISTS, so calling it when the
     * table already exists does nothing instead of failing.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"DATA_STREAM_RANGE\" (" +
                "\"ID\" TEXT PRIMARY KEY NOT NULL UNIQUE ," + // 0: id
                "\"MIN_VALUE\" REAL NOT NULL ," + // 1: minValue
                "\"MAX_VALUE\" REAL NOT NULL );"); // 2: maxValue
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") +
                "\"DATA_STREAM_RANGE\"");
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, DataStreamRange entity) {
        stmt.clearBindings();
 
        String id = entity.getId();
        // A null id leaves index 1 unbound, and clearBindings has already reset that index to
        // NULL.
        if (id != null) {
            stmt.bindString(1, id);
        }
        // Floats are widened to double for the REAL columns and narrowed back by getFloat when
        // read.
        stmt.bindDouble(2, entity.getMinValue());
        stmt.bindDouble(3, entity.getMaxValue());
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, DataStreamRange entity) {
        stmt.clearBindings();
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }
        stmt.bindDouble(2, entity.getMinValue());
        stmt.bindDouble(3, entity.getMaxValue());
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    
 
    @Override
    public DataStreamRange readEntity(Cursor cursor, int offset) {
        DataStreamRange entity = new DataStreamRange( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // id
            cursor.getFloat(offset + 1), // minValue
            cursor.getFloat(offset + 2) // maxValue
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, DataStreamRange entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setMinValue(cursor.getFloat(offset + 1));
        entity.setMaxValue(cursor.getFloat(offset + 2));
     }
    
    @Override
    public final String updateKeyAfterInsert(DataStreamRange entity, long rowId) {
        return entity.getId();
    }
    
    @Override
    public String getKey(DataStreamRange entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(DataStreamRange entity) {
        return entity.getId() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }
    
}

/*
 * Converts between CodingData objects and rows of the CODING_DATA table for greenDAO. Writes go
 * through bindValues, which fills statement slots 1 to 10 in Properties order; reads go through
 * readEntity, which takes the same ten columns from a cursor starting at a given offset. After an
 * insert, greenDAO passes the new row id to updateKeyAfterInsert, which stores it in the entity so
 * that getKey and hasKey see it from then on. Column order must stay the same in createTable,
 * Properties, bindValues and readEntity, because positions, not names, link them.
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
 * Maps CodingData entities to CODING_DATA.
 */
public class CodingDataDao extends AbstractDao<CodingData, Long> {

    public static final String TABLENAME = "CODING_DATA";

    /**
     * Ordinals 0 to 9 give each column's position: bindValues writes ordinal n to slot n + 1, and
     * readEntity reads it at offset + n.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property CheckCode = new Property(1, String.class, "checkCode", false, "CHECK_CODE");
        public final static Property GoodsId = new Property(2, String.class, "goodsId", false, "GOODS_ID");
        public final static Property EcuInfo = new Property(3, String.class, "ecuInfo", false, "ECU_INFO");
        public final static Property SetData = new Property(4, String.class, "setData", false, "SET_DATA");
        public final static Property SerialNumber = new Property(5, String.class, "serialNumber", false, "SERIAL_NUMBER");
        public final static Property Type = new Property(6, String.class, "type", false, "TYPE");
        public final static Property VinCode = new Property(7, String.class, "vinCode", false, "VIN_CODE");
        public final static Property Status = new Property(8, String.class, "status", false, "STATUS");
        public final static Property DiagTime = new Property(9, String.class, "diagTime", false, "DIAG_TIME");
    }

    public CodingDataDao(DaoConfig config) {
        super(config);
    }

    public CodingDataDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so running it on
        // a database that already has the table does nothing instead of throwing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // _id is INTEGER PRIMARY KEY AUTOINCREMENT, so an insert that leaves it NULL gets a fresh
        // id that is never reused; every other column is nullable TEXT.
        db.execSQL("CREATE TABLE " + constraint + "\"CODING_DATA\" (\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ,\"CHECK_CODE\" TEXT ,\"GOODS_ID\" TEXT ,\"ECU_INFO\" TEXT ,\"SET_DATA\" TEXT ,\"SERIAL_NUMBER\" TEXT ,\"TYPE\" TEXT ,\"VIN_CODE\" TEXT ,\"STATUS\" TEXT ,\"DIAG_TIME\" TEXT);");
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, CodingData entity) {
        // Wraps the raw Android statement so that both overloads share one binding routine.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CodingData entity) {
        // Clearing comes first because statements can be reused between rows, and a null field
        // below skips its bind, so without this an earlier row's value would stay bound in that
        // slot.
        stmt.clearBindings();
        Long id = entity.getId();
        // A null id leaves slot 1 as NULL so SQLite picks the key, while a set id is written as
        // given and so targets that exact row.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Each string goes to slot ordinal + 1, so checkCode (ordinal 1) lands in slot 2; a null
        // string is skipped and stays NULL.
        String checkCode = entity.getCheckCode();
        if (checkCode != null) {
            stmt.bindString(2, checkCode);
        }
        String goodsId = entity.getGoodsId();
        if (goodsId != null) {
            stmt.bindString(3, goodsId);
        }
        String ecuInfo = entity.getEcuInfo();
        if (ecuInfo != null) {
            stmt.bindString(4, ecuInfo);
        }
        String setData = entity.getSetData();
        if (setData != null) {
            stmt.bindString(5, setData);
        }
        String serialNumber = entity.getSerialNumber();
        if (serialNumber != null) {
            stmt.bindString(6, serialNumber);
        }
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(7, type);
        }
        String vinCode = entity.getVinCode();
        if (vinCode != null) {
            stmt.bindString(8, vinCode);
        }
        String status = entity.getStatus();
        if (status != null) {
            stmt.bindString(9, status);
        }
        String diagTime = entity.getDiagTime();
        if (diagTime != null) {
            stmt.bindString(10, diagTime);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the key at column offset; a NULL there gives a null Long, not 0.
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    public CodingData readEntity(Cursor cursor, int offset) {
        CodingData entity = new CodingData();
        // Delegates to the three-argument form, so creating and refreshing an entity share one
        // column mapping.
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, CodingData entity, int offset) {
        // Each column is read at offset + ordinal, so with offset 3 vinCode comes from cursor
        // column 10; the isNull checks turn a NULL id into null rather than the 0 that getLong
        // would return.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCheckCode(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setGoodsId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setEcuInfo(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setSetData(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setSerialNumber(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setType(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setVinCode(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setStatus(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setDiagTime(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
    }

    @Override
    protected final Long updateKeyAfterInsert(CodingData entity, long rowId) {
        // Writes the new row id into the entity so later updates and deletes find the row by key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(CodingData entity) {
        // Tolerates null: a null entity gives a null key.
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(CodingData entity) {
        // Unlike getKey, this dereferences the entity, so the argument must not be null.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets greenDAO refill an existing CodingData through the three-argument
        // readEntity instead of building a new one.
        return true;
    }
}

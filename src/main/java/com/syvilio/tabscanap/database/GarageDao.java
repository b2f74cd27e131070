/*
 * Moves Garage objects to and from GARAGE rows for greenDAO. bindValues fills statement slots 1 to
 * 5 from id, vin, carbrand, model and year; readEntity reads the same five columns back starting
 * at a cursor offset; updateKeyAfterInsert copies the new row id into the entity. The order in
 * Properties, createTable, bindValues and readEntity has to match, since positions, not names,
 * link them.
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
 * Maps Garage entities to GARAGE.
 */
public class GarageDao extends AbstractDao<Garage, Long> {

    public static final String TABLENAME = "GARAGE";

    /**
     * Ordinal n is column n of the row and is bound at slot n + 1.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Vin = new Property(1, String.class, "vin", false, "VIN");
        public final static Property Carbrand = new Property(2, String.class, "carbrand", false, "CARBRAND");
        public final static Property Model = new Property(3, String.class, "model", false, "MODEL");
        public final static Property Year = new Property(4, String.class, "year", false, "YEAR");
    }

    public GarageDao(DaoConfig config) {
        super(config);
    }

    public GarageDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // YEAR is TEXT, not INTEGER, so sorting on it compares strings; _id autoincrements when
        // left NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"GARAGE\" (\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ,\"VIN\" TEXT ,\"CARBRAND\" TEXT ,\"MODEL\" TEXT ,\"YEAR\" TEXT);");
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Garage entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Garage entity) {
        // Clearing first keeps a null field, which is skipped below, from leaving a value bound
        // from an earlier row.
        stmt.clearBindings();
        Long id = entity.getId();
        // An unset id stays NULL, which lets SQLite assign the key on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String vin = entity.getVin();
        if (vin != null) {
            stmt.bindString(2, vin);
        }
        String carbrand = entity.getCarbrand();
        if (carbrand != null) {
            stmt.bindString(3, carbrand);
        }
        String model = entity.getModel();
        if (model != null) {
            stmt.bindString(4, model);
        }
        String year = entity.getYear();
        if (year != null) {
            stmt.bindString(5, year);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // A NULL key column gives null, not 0.
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    public Garage readEntity(Cursor cursor, int offset) {
        Garage entity = new Garage();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, Garage entity, int offset) {
        // Columns are read at offset + ordinal, so with offset 0, vin comes from column 1 and year
        // from column 4.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setVin(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCarbrand(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setModel(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setYear(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
    }

    @Override
    protected final Long updateKeyAfterInsert(Garage entity, long rowId) {
        // Keeps the entity in step with its row so that later updates or deletes by key work.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Garage entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(Garage entity) {
        // Needs a non-null entity, unlike getKey.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Allows greenDAO to refill an existing Garage through the three-argument readEntity.
        return true;
    }
}

/*
 * Converts VehicleModelsCN objects to and from VEHICLE_MODELS_CN rows for greenDAO. The fixed
 * order id, BRAND_ID, BRAND_CODE, DELETE_FLAG is shared by Properties, createTable, bindValues and
 * readEntity, so a column that is added or moved must change in all four. A null id on insert lets
 * SQLite choose the key, which is then written back into the entity.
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
 * Maps VehicleModelsCN entities to VEHICLE_MODELS_CN.
 */
public class VehicleModelsCNDao extends AbstractDao<VehicleModelsCN, Long> {

    public static final String TABLENAME = "VEHICLE_MODELS_CN";

    public static class Properties {
        /**
         * Ordinals 0 to 3 must equal the column positions in createTable, and only Id is the
         * primary key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property BrandId = new Property(1, String.class, "brandId", false, "BRAND_ID");
        public final static Property BrandCode = new Property(2, String.class, "brandCode", false, "BRAND_CODE");
        public final static Property DeleteFlag = new Property(3, String.class, "deleteFlag", false, "DELETE_FLAG");
    }

    public VehicleModelsCNDao(DaoConfig config) {
        super(config);
    }

    public VehicleModelsCNDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // All three data columns are nullable TEXT. AUTOINCREMENT stops the keys of deleted rows
        // from being reused.
        db.execSQL("CREATE TABLE " + constraint + "\"VEHICLE_MODELS_CN\" (\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ,\"BRAND_ID\" TEXT ,\"BRAND_CODE\" TEXT ,\"DELETE_FLAG\" TEXT);");
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, VehicleModelsCN entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, VehicleModelsCN entity) {
        // Clearing is required because the statement may be reused. Without it, a null brandCode
        // would insert the previous entity's value.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String brandId = entity.getBrandId();
        if (brandId != null) {
            stmt.bindString(2, brandId);
        }
        String brandCode = entity.getBrandCode();
        if (brandCode != null) {
            stmt.bindString(3, brandCode);
        }
        String deleteFlag = entity.getDeleteFlag();
        if (deleteFlag != null) {
            // Bind index 4 is DeleteFlag's ordinal 3 plus one, because statement indexes start at
            // 1.
            stmt.bindString(4, deleteFlag);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    public VehicleModelsCN readEntity(Cursor cursor, int offset) {
        VehicleModelsCN entity = new VehicleModelsCN();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, VehicleModelsCN entity, int offset) {
        // Columns are read relative to offset. With offset 4, id comes from column 4 and
        // deleteFlag from column 7.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setBrandId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setBrandCode(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setDeleteFlag(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
    }

    @Override
    protected final Long updateKeyAfterInsert(VehicleModelsCN entity, long rowId) {
        // Because _id is an INTEGER PRIMARY KEY, rowId is the stored key. For example, the first
        // insert into an empty table yields 1.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(VehicleModelsCN entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(VehicleModelsCN entity) {
        // Unlike getKey, this requires a non-null entity.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}

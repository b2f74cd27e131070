/*
 * Converts MarsText objects to and from MARS_TEXT rows for greenDAO. Each field maps to a fixed
 * position that Properties, createTable, bindValues and readEntity must all agree on: ordinal n is
 * bound at statement index n+1 and read at cursor column offset+n. On insert, a null id lets
 * SQLite pick the key, and updateKeyAfterInsert then stores that key in the entity.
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
 * Maps MarsText entities to MARS_TEXT.
 */
public class MarsTextDao extends AbstractDao<MarsText, Long> {

    public static final String TABLENAME = "MARS_TEXT";

    /**
     * Queries build their conditions from these descriptors. Each ordinal must equal the column's
     * place in createTable, and only Id is flagged as the primary key.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property En = new Property(1, String.class, "en", false, "EN");
        public final static Property No = new Property(2, String.class, "no", false, "NO");
        public final static Property Same = new Property(3, String.class, "same", false, "SAME");
        public final static Property Checked = new Property(4, String.class, "checked", false, "CHECKED");
        public final static Property Unchecked = new Property(5, String.class, "unchecked", false, "UNCHECKED");
        public final static Property Ignore = new Property(6, String.class, "ignore", false, "IGNORE");
        public final static Property SortIndex = new Property(7, Integer.class, "sortIndex", false, "SORT_INDEX");
        public final static Property Text = new Property(8, String.class, "text", false, "TEXT");
    }

    public MarsTextDao(DaoConfig config) {
        super(config);
    }

    public MarsTextDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // AUTOINCREMENT keeps SQLite from reusing the key of a deleted row. Every other column
        // accepts NULL, which matches the null checks in bindValues and readEntity.
        db.execSQL("CREATE TABLE " + constraint + "\"MARS_TEXT\" (\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ,\"EN\" TEXT ,\"NO\" TEXT ,\"SAME\" TEXT ,\"CHECKED\" TEXT ,\"UNCHECKED\" TEXT ,\"IGNORE\" TEXT ,\"SORT_INDEX\" INTEGER ,\"TEXT\" TEXT);");
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, MarsText entity) {
        // Wraps the Android statement so that both overloads share one binding routine.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, MarsText entity) {
        // The statement may be reused for several entities. Clearing it first turns every skipped
        // null field into NULL instead of the value left by the previous entity.
        stmt.clearBindings();
        Long id = entity.getId();
        // With a null id the slot stays NULL and SQLite assigns the next key. An id that is set is
        // written as given, so an id that already exists collides with that row's primary key.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String en = entity.getEn();
        if (en != null) {
            stmt.bindString(2, en);
        }
        String no = entity.getNo();
        if (no != null) {
            stmt.bindString(3, no);
        }
        String same = entity.getSame();
        if (same != null) {
            stmt.bindString(4, same);
        }
        String checked = entity.getChecked();
        if (checked != null) {
            stmt.bindString(5, checked);
        }
        String unchecked = entity.getUnchecked();
        if (unchecked != null) {
            stmt.bindString(6, unchecked);
        }
        String ignore = entity.getIgnore();
        if (ignore != null) {
            stmt.bindString(7, ignore);
        }
        Integer sortIndex = entity.getSortIndex();
        if (sortIndex != null) {
            // The Integer widens to long for binding, and readEntity reads it back with getInt.
            stmt.bindLong(8, sortIndex);
        }
        String text = entity.getText();
        if (text != null) {
            // Index 9 is Text's ordinal 8 plus one, because statement indexes start at 1.
            stmt.bindString(9, text);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    public MarsText readEntity(Cursor cursor, int offset) {
        MarsText entity = new MarsText();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, MarsText entity, int offset) {
        // offset lets the entity start at any column of the cursor. With offset 2, id comes from
        // column 2 and text from column 10.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setEn(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setNo(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setSame(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setChecked(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setUnchecked(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setIgnore(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setSortIndex(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
        entity.setText(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
    }

    @Override
    protected final Long updateKeyAfterInsert(MarsText entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(MarsText entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(MarsText entity) {
        // Unlike getKey, this reads from the entity directly, so callers must pass a non-null
        // entity.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}

/*
 * Maps HuoDongBean objects to and from rows of HUO_DONG_BEAN for greenDAO's AbstractDao. The
 * static methods manage the table. bindValues writes an entity into an insert or update statement,
 * readKey and readEntity rebuild it from a cursor, and updateKeyAfterInsert hands the new row id
 * back. All of them share one column order (_id, NAME, LOCATION, NUM, TIME, SEX), so a schema
 * change must touch each method together.
 */
package com.example.wx100_11.greendao.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.example.wx100_11.db.HuoDongBean;

// DAO for table "HUO_DONG_BEAN" (greenDAO generated form).
public class HuoDongBeanDao extends AbstractDao<HuoDongBean, Long> {

    public static final String TABLENAME = "HUO_DONG_BEAN";

    public static class Properties {
        /**
         * Ordinals 0 to 5 are the positions used both for cursor offsets and, plus one, for
         * statement parameter indexes.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property Location = new Property(2, String.class, "location", false, "LOCATION");
        public final static Property Num = new Property(3, int.class, "num", false, "NUM");
        /**
         * TIME is a long property, so it keeps values beyond int range, such as second counts far
         * from the epoch.
         */
        public final static Property Time = new Property(4, long.class, "time", false, "TIME");
        public final static Property Sex = new Property(5, int.class, "sex", false, "SEX");
    }

    public HuoDongBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, creating a table that already exists does nothing instead of
        // raising an error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // NUM, TIME and SEX are NOT NULL because the entity holds them as primitives, while NAME
        // and LOCATION accept NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"HUO_DONG_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "\"NAME\" TEXT," +
                "\"LOCATION\" TEXT," +
                "\"NUM\" INTEGER NOT NULL," +
                "\"TIME\" INTEGER NOT NULL," +
                "\"SEX\" INTEGER NOT NULL );");
    }

    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"HUO_DONG_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, HuoDongBean entity) {
        // The statement is reused. A null name or location skips its bind, so clearing first makes
        // that slot NULL instead of keeping the previous entity's value.
        stmt.clearBindings();
        Long id = entity.getId();
        // A null id leaves parameter 1 as NULL, so AUTOINCREMENT assigns the key.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
        String location = entity.getLocation();
        if (location != null) {
            stmt.bindString(3, location);
        }
        // Primitives are always bound. For example, num 12, a time in seconds and sex 0 go to
        // parameters 4, 5 and 6.
        stmt.bindLong(4, entity.getNum());
        stmt.bindLong(5, entity.getTime());
        stmt.bindLong(6, entity.getSex());
    }

    /**
     * Same binding for the raw Android statement type; keep it in step with the variant above.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, HuoDongBean entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
        String location = entity.getLocation();
        if (location != null) {
            stmt.bindString(3, location);
        }
        stmt.bindLong(4, entity.getNum());
        stmt.bindLong(5, entity.getTime());
        stmt.bindLong(6, entity.getSex());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Column n of this entity sits at offset + n. A NULL _id becomes a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public HuoDongBean readEntity(Cursor cursor, int offset) {
        // Only columns 0 to 2 are checked for NULL; columns 3 to 5 are NOT NULL in the schema.
        // TIME uses getLong so the full long value survives the read.
        HuoDongBean entity = new HuoDongBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1),
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2),
            cursor.getInt(offset + 3),
            cursor.getLong(offset + 4),
            cursor.getInt(offset + 5)
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, HuoDongBean entity, int offset) {
        // Refills an existing object in place, with the same positions as the constructor-based
        // read.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setLocation(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setNum(cursor.getInt(offset + 3));
        entity.setTime(cursor.getLong(offset + 4));
        entity.setSex(cursor.getInt(offset + 5));
    }

    @Override
    protected final Long updateKeyAfterInsert(HuoDongBean entity, long rowId) {
        // Writes the SQLite row id into the entity so later updates and deletes can find its row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(HuoDongBean entity) {
        // A null entity yields a null key here, whereas hasKey reads the id directly from its
        // argument.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(HuoDongBean entity) {
        // An entity without an id counts as never inserted.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Declares that entities of this type can be changed through their setters, which the
        // in-place read and the post-insert key update rely on.
        return true;
    }
}

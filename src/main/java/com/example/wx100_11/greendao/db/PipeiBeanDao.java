/*
 * Maps PipeiBean profiles to and from rows of PIPEI_BEAN for greenDAO's AbstractDao. The static
 * methods manage the table. bindValues writes an entity's nine fields into a statement, the read
 * methods rebuild them from a cursor, and updateKeyAfterInsert returns the new row id to the
 * entity. Every method relies on one fixed order (_id, NAME, AGE, SEX, HEAD_PHOTO, BG_PHOTO, CITY,
 * CONSTELLATION, PROFILE), so reordering or adding a column must be done in all of them at once.
 */
package com.example.wx100_11.greendao.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.example.wx100_11.db.PipeiBean;

// DAO for table "PIPEI_BEAN" (greenDAO generated form).
public class PipeiBeanDao extends AbstractDao<PipeiBean, Long> {

    public static final String TABLENAME = "PIPEI_BEAN";

    public static class Properties {
        /**
         * Ordinals 0 to 8 are the cursor positions used by the read methods. Statement parameters
         * use ordinal plus one.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        /**
         * Age is the only numeric property held as a boxed Integer. Unlike sex and the photo ids,
         * it may be NULL in the table.
         */
        public final static Property Age = new Property(2, Integer.class, "age", false, "AGE");
        public final static Property Sex = new Property(3, int.class, "sex", false, "SEX");
        /**
         * Both photo properties store drawable resource ids as plain integers.
         */
        public final static Property HeadPhoto = new Property(4, int.class, "headPhoto", false, "HEAD_PHOTO");
        public final static Property BgPhoto = new Property(5, int.class, "bgPhoto", false, "BG_PHOTO");
        public final static Property City = new Property(6, String.class, "city", false, "CITY");
        public final static Property Constellation = new Property(7, String.class, "constellation", false, "CONSTELLATION");
        public final static Property Profile = new Property(8, String.class, "profile", false, "PROFILE");
    }

    public PipeiBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, creating a table that already exists does nothing instead of
        // raising an error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // SEX, HEAD_PHOTO and BG_PHOTO are NOT NULL to match their primitive fields, while AGE and
        // the text columns accept NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"PIPEI_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "\"NAME\" TEXT," +
                "\"AGE\" INTEGER," +
                "\"SEX\" INTEGER NOT NULL," +
                "\"HEAD_PHOTO\" INTEGER NOT NULL," +
                "\"BG_PHOTO\" INTEGER NOT NULL," +
                "\"CITY\" TEXT," +
                "\"CONSTELLATION\" TEXT," +
                "\"PROFILE\" TEXT );");
    }

    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PIPEI_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, PipeiBean entity) {
        // The statement is reused. Any nullable field that is null skips its bind, so clearing
        // first turns that slot into NULL instead of leaving the previous profile's value.
        stmt.clearBindings();
        Long id = entity.getId();
        // A null id leaves parameter 1 as NULL, so AUTOINCREMENT picks the key. Each seeded
        // profile is inserted this way.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
        // A null age leaves parameter 3 as NULL. For example, an age of 22 is bound as the long 22
        // at index 3.
        Integer age = entity.getAge();
        if (age != null) {
            stmt.bindLong(3, age);
        }
        // The three primitive fields are always bound, at indexes 4, 5 and 6.
        stmt.bindLong(4, entity.getSex());
        stmt.bindLong(5, entity.getHeadPhoto());
        stmt.bindLong(6, entity.getBgPhoto());
        // City, constellation and profile text go to indexes 7 to 9, each only when non-null.
        String city = entity.getCity();
        if (city != null) {
            stmt.bindString(7, city);
        }
        String constellation = entity.getConstellation();
        if (constellation != null) {
            stmt.bindString(8, constellation);
        }
        String profile = entity.getProfile();
        if (profile != null) {
            stmt.bindString(9, profile);
        }
    }

    /**
     * Same binding for the raw Android statement type; keep it in step with the DatabaseStatement
     * variant.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, PipeiBean entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
        Integer age = entity.getAge();
        if (age != null) {
            stmt.bindLong(3, age);
        }
        stmt.bindLong(4, entity.getSex());
        stmt.bindLong(5, entity.getHeadPhoto());
        stmt.bindLong(6, entity.getBgPhoto());
        String city = entity.getCity();
        if (city != null) {
            stmt.bindString(7, city);
        }
        String constellation = entity.getConstellation();
        if (constellation != null) {
            stmt.bindString(8, constellation);
        }
        String profile = entity.getProfile();
        if (profile != null) {
            stmt.bindString(9, profile);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Column n of this entity sits at offset + n. A NULL _id becomes a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public PipeiBean readEntity(Cursor cursor, int offset) {
        // The isNull check on column 2 keeps a NULL AGE as a null Integer instead of turning it
        // into a number. Columns 3 to 5 are read directly because the schema forbids NULL there.
        PipeiBean entity = new PipeiBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1),
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2),
            cursor.getInt(offset + 3),
            cursor.getInt(offset + 4),
            cursor.getInt(offset + 5),
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6),
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7),
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8)
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, PipeiBean entity, int offset) {
        // Refills an existing object in place, using the same nine positions as the
        // constructor-based read.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setAge(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setSex(cursor.getInt(offset + 3));
        entity.setHeadPhoto(cursor.getInt(offset + 4));
        entity.setBgPhoto(cursor.getInt(offset + 5));
        entity.setCity(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setConstellation(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setProfile(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
    }

    @Override
    protected final Long updateKeyAfterInsert(PipeiBean entity, long rowId) {
        // Writes the SQLite row id into the profile. For example, the first of five seeded
        // profiles in a new table gets id 1.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(PipeiBean entity) {
        // A null entity yields a null key here, whereas hasKey reads the id directly from its
        // argument.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(PipeiBean entity) {
        // A profile without an id counts as never inserted.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Declares that profiles can be changed through their setters, which the in-place read and
        // the post-insert key update rely on.
        return true;
    }
}

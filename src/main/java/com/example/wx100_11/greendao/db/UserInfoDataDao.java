/*
 * Maps UserInfoData objects to rows of the USER_INFO_DATA SQLite table for greenDAO's AbstractDao,
 * which calls the methods below. The bindValues methods fill insert and update statements, readKey
 * and the two readEntity methods turn cursor rows back into objects, and updateKeyAfterInsert
 * writes the generated row id into the entity. Column order is shared by Properties, createTable,
 * the bind indices and the cursor offsets: bind index n is always cursor offset n-1 and Property
 * ordinal n-1. createTable and dropTable are static, so the schema can be built or removed before
 * any DAO instance exists.
 */
package com.example.wx100_11.greendao.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.example.wx100_11.db.UserInfoData;

// DAO for table "USER_INFO_DATA" (greenDAO generated form).
public class UserInfoDataDao extends AbstractDao<UserInfoData, Long> {

    /**
     * Must match the quoted table name in the SQL of createTable and dropTable; rename all of them
     * together.
     */
    public static final String TABLENAME = "USER_INFO_DATA";

    /**
     * Column metadata used to build queries: the first argument is the cursor offset, the boolean
     * marks the primary key, and the last argument is the SQL column name.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Phone = new Property(1, String.class, "phone", false, "PHONE");
        public final static Property Password = new Property(2, String.class, "password", false, "PASSWORD");
        public final static Property Name = new Property(3, String.class, "name", false, "NAME");
        public final static Property Age = new Property(4, String.class, "age", false, "AGE");
        /**
         * Sex is a primitive int, so it can never be null: its column is NOT NULL, it is always
         * bound, and it is read without an isNull check.
         */
        public final static Property Sex = new Property(5, int.class, "sex", false, "SEX");
        public final static Property City = new Property(6, String.class, "city", false, "CITY");
        public final static Property Bq = new Property(7, String.class, "bq", false, "BQ");
        public final static Property HeadPhoto = new Property(8, String.class, "head_photo", false, "HEAD_PHOTO");
    }

    /**
     * The config carries the table's statements and column data that AbstractDao uses; the session
     * is handed up unchanged.
     */
    public UserInfoDataDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, calling this on a database that already has the table does
        // nothing instead of failing with an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT on _id means an insert with no id bound gets a new key from SQLite that is
        // larger than any key used before.
        db.execSQL("CREATE TABLE " + constraint + "\"USER_INFO_DATA\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "\"PHONE\" TEXT," +
                "\"PASSWORD\" TEXT," +
                "\"NAME\" TEXT," +
                "\"AGE\" TEXT," +
                "\"SEX\" INTEGER NOT NULL," +
                "\"CITY\" TEXT," +
                "\"BQ\" TEXT," +
                "\"HEAD_PHOTO\" TEXT );");
    }

    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true, dropping a table that is not there is not an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER_INFO_DATA\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, UserInfoData entity) {
        // Statements are reused between entities, so old bindings must be cleared: otherwise a
        // null field, which is skipped below, would keep the previous entity's value, e.g. A saved
        // with city "X" and then B with a null city would store "X" for B.
        stmt.clearBindings();
        Long id = entity.getId();
        // A null id stays unbound and becomes SQL NULL, which makes SQLite assign a new key on
        // insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String phone = entity.getPhone();
        if (phone != null) {
            stmt.bindString(2, phone);
        }
        String password = entity.getPassword();
        if (password != null) {
            stmt.bindString(3, password);
        }
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(4, name);
        }
        String age = entity.getAge();
        if (age != null) {
            stmt.bindString(5, age);
        }
        // Always bound, since a primitive has no null case to skip.
        stmt.bindLong(6, entity.getSex());
        String city = entity.getCity();
        if (city != null) {
            stmt.bindString(7, city);
        }
        String bq = entity.getBq();
        if (bq != null) {
            stmt.bindString(8, bq);
        }
        String head_photo = entity.getHead_photo();
        if (head_photo != null) {
            stmt.bindString(9, head_photo);
        }
    }

    /**
     * Same binding as above for the platform SQLiteStatement; when a column changes, both methods
     * must be changed in step.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, UserInfoData entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String phone = entity.getPhone();
        if (phone != null) {
            stmt.bindString(2, phone);
        }
        String password = entity.getPassword();
        if (password != null) {
            stmt.bindString(3, password);
        }
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(4, name);
        }
        String age = entity.getAge();
        if (age != null) {
            stmt.bindString(5, age);
        }
        stmt.bindLong(6, entity.getSex());
        String city = entity.getCity();
        if (city != null) {
            stmt.bindString(7, city);
        }
        String bq = entity.getBq();
        if (bq != null) {
            stmt.bindString(8, bq);
        }
        String head_photo = entity.getHead_photo();
        if (head_photo != null) {
            stmt.bindString(9, head_photo);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key sits at offset + 0; the offset lets a row start after other columns, as in a
        // joined query. A NULL key comes back as null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public UserInfoData readEntity(Cursor cursor, int offset) {
        // Constructor arguments must follow column order, offsets 0 to 8 as in Properties; only
        // sex is read without a null check, because its column is NOT NULL.
        UserInfoData entity = new UserInfoData( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1),
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2),
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3),
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4),
            cursor.getInt(offset + 5),
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6),
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7),
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8)
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, UserInfoData entity, int offset) {
        // Refills an existing object in place, with the same offsets as the constructor form
        // above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPhone(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPassword(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setAge(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setSex(cursor.getInt(offset + 5));
        entity.setCity(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setBq(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setHead_photo(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
    }

    @Override
    protected final Long updateKeyAfterInsert(UserInfoData entity, long rowId) {
        // The row id SQLite assigned becomes the entity's id, so later updates and deletes of this
        // object find its row; e.g. the first insert into an empty table gives rowId 1 and id 1.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(UserInfoData entity) {
        // A null entity, or one that was never inserted and so has a null id, gives a null key.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(UserInfoData entity) {
        // A null id means the entity has no row yet.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Reports to AbstractDao that this entity can be changed after creation, as the setters
        // used by readEntity and updateKeyAfterInsert require.
        return true;
    }
}

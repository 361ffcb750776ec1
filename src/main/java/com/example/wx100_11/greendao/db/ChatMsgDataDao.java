/*
 * Maps ChatMsgData objects to and from rows of the CHAT_MSG_DATA table for greenDAO's AbstractDao.
 * The static schema methods create or drop the table, bindValues writes an entity into a prepared
 * statement, and the read methods rebuild entities from a cursor. All of these share one column
 * order (_id, NAME, MSG, PHOTO), so adding or moving a column means changing each of them
 * together.
 */
package com.example.wx100_11.greendao.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.example.wx100_11.db.ChatMsgData;

// DAO for table "CHAT_MSG_DATA" (greenDAO generated form).
public class ChatMsgDataDao extends AbstractDao<ChatMsgData, Long> {

    public static final String TABLENAME = "CHAT_MSG_DATA";

    public static class Properties {
        /**
         * Ordinals 0 to 3 are the column positions that the cursor offsets below rely on. The id
         * property is the primary key and maps to SQLite's _id column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property Msg = new Property(2, String.class, "msg", false, "MSG");
        public final static Property Photo = new Property(3, int.class, "photo", false, "PHOTO");
    }

    public ChatMsgDataDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, creating a table that already exists does nothing instead of
        // raising an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // PHOTO is NOT NULL because the entity holds it as a primitive int, while NAME and MSG may
        // be NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"CHAT_MSG_DATA\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "\"NAME\" TEXT," +
                "\"MSG\" TEXT," +
                "\"PHOTO\" INTEGER NOT NULL );");
    }

    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CHAT_MSG_DATA\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ChatMsgData entity) {
        // The statement is reused across entities. A null name or msg skips its bind, so clearing
        // first makes that slot read as NULL instead of keeping the previous entity's value. Bind
        // indexes are 1-based: column ordinal n binds at n+1.
        stmt.clearBindings();
        Long id = entity.getId();
        // A null id leaves parameter 1 as NULL, which lets the AUTOINCREMENT key choose the next
        // row id.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
        String msg = entity.getMsg();
        if (msg != null) {
            stmt.bindString(3, msg);
        }
        stmt.bindLong(4, entity.getPhoto());
    }

    /**
     * Same binding as the DatabaseStatement variant above, for the raw Android statement type;
     * keep the two in step.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ChatMsgData entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
        String msg = entity.getMsg();
        if (msg != null) {
            stmt.bindString(3, msg);
        }
        stmt.bindLong(4, entity.getPhoto());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor row, so column n is read at
        // offset + n. A NULL _id becomes a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public ChatMsgData readEntity(Cursor cursor, int offset) {
        // Null checks guard only the nullable columns. PHOTO is read directly because the schema
        // forbids NULL there.
        ChatMsgData entity = new ChatMsgData( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1),
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2),
            cursor.getInt(offset + 3)
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, ChatMsgData entity, int offset) {
        // Refills an existing object in place, using the same column positions as the
        // constructor-based read.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setMsg(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPhoto(cursor.getInt(offset + 3));
    }

    @Override
    protected final Long updateKeyAfterInsert(ChatMsgData entity, long rowId) {
        // Copies the new SQLite row id into the entity so it has a key after insert. For example,
        // the first insert into a new table gets id 1.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(ChatMsgData entity) {
        // A null entity gives a null key here, whereas hasKey reads the id directly from its
        // argument.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ChatMsgData entity) {
        // An entity without an id counts as never inserted.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Declares that entities of this type can be changed through their setters, which
        // updateKeyAfterInsert and the in-place readEntity depend on.
        return true;
    }
}

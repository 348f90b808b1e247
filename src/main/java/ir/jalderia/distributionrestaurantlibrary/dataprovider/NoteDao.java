/*
 * Stores Note objects in the NOTE table through greenDAO's AbstractDao. bindValues fills insert
 * and update statements, the readEntity forms rebuild notes from cursor rows, and
 * updateKeyAfterInsert copies the new row id into the note. The DAO keeps the DaoSession given to
 * its constructor and passes it to every note the base class attaches, which is what lets a note
 * load its task list and run delete, update and refresh itself.
 */
package ir.jalderia.distributionrestaurantlibrary.dataprovider;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "NOTE".
 */
public class NoteDao extends AbstractDao<Note, Long> {

    public static final String TABLENAME = "NOTE";

    /**
     * Properties of entity Note.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Title = new Property(1, String.class, "title", false, "TITLE");
        /**
         * The boolean is stored as an INTEGER column holding 1 or 0.
         */
        public final static Property Pinned = new Property(2, boolean.class, "pinned", false, "PINNED");
        public final static Property ModifyDate = new Property(3, long.class, "modifyDate", false, "MODIFY_DATE");
    }

    /**
     * Stays null when the one-argument constructor is used. Notes attached then get a null
     * session, so their own delete, update, refresh and getTaskList calls throw DaoException.
     */
    private DaoSession daoSession;

    /**
     * Leaves the session field null, with the effect described on that field.
     */
    public NoteDao(DaoConfig config) {
        super(config);
    }

    public NoteDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // PINNED and MODIFY_DATE are NOT NULL to match the primitive boolean and long fields,
        // which bindValues always binds.
        db.execSQL("CREATE TABLE " + constraint + "'NOTE' (" + //
                "'_id' INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "'TITLE' TEXT," + // 1: title
                "'PINNED' INTEGER NOT NULL ," + // 2: pinned
                "'MODIFY_DATE' INTEGER NOT NULL);"); // 3: modifyDate
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'NOTE'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, Note entity) {
        // Clears values left from earlier use of the statement, so a null title is written as NULL
        // and not as the previous note's title.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(2, title);
        }
 
        // true is written as 1 and false as 0. On the way back, readEntity treats any non-zero
        // value as true, so a stored 2 reads as pinned.
        stmt.bindLong(3, entity.getPinned() ? 1L: 0L);
 
        stmt.bindLong(4, entity.getModifyDate());
    }

    @Override
    protected void attachEntity(Note entity) {
        // The base attach runs first and the session is handed over after it; without the second
        // step the note could not resolve its task list.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the index of _id in the cursor; TITLE, PINNED and MODIFY_DATE follow at
        // offset+1 to offset+3.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public Note readEntity(Cursor cursor, int offset) {
        Note entity = new Note( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // title
            cursor.getShort(offset + 2) != 0, // pinned
            cursor.getLong(offset + 3) // modifyDate
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Note entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTitle(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        // Uses the same non-zero-is-true rule as the constructing readEntity, so both forms agree.
        entity.setPinned(cursor.getShort(offset + 2) != 0);
        entity.setModifyDate(cursor.getLong(offset + 3));
     }

    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(Note entity, long rowId) {
        // Puts the SQLite row id into the note so that later update and delete calls address its
        // row.
        entity.setId(rowId);
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long getKey(Note entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }

}

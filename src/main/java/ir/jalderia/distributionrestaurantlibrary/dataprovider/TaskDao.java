/*
 * Maps Task objects to TASK rows for the AbstractDao base class and adds one lookup: every task
 * whose NOTE_ID equals a given note id. bindValues writes rows into a reused statement, and cursor
 * rows are read back by position. The column order in createTable, the Properties ordinals and the
 * bind and cursor indexes must therefore stay in step. The note lookup builds its query once under
 * a lock, then gives each thread its own copy to bind.
 */
package ir.jalderia.distributionrestaurantlibrary.dataprovider;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;
import de.greenrobot.dao.query.Query;
import de.greenrobot.dao.query.QueryBuilder;

import java.util.List;

/**
 * DAO for table "TASK".
 */
public class TaskDao extends AbstractDao<Task, Long> {

    public static final String TABLENAME = "TASK";

    /**
     * Properties of entity Task.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property NoteId = new Property(1, Long.class, "noteId", false, "NOTE_ID");
        public final static Property Text = new Property(2, String.class, "text", false, "TEXT");
        /**
         * Typed as primitive boolean to match the NOT NULL STATE column, which holds an integer.
         */
        public final static Property State = new Property(3, boolean.class, "state", false, "STATE");
        public final static Property TextColor = new Property(4, String.class, "textColor", false, "TEXT_COLOR");
    }

    public TaskDao(DaoConfig config) {
        super(config);
    }

    public TaskDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "'TASK' (" + //
                "'_id' INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "'NOTE_ID' INTEGER," + // 1: noteId
                "'TEXT' TEXT," + // 2: text
                "'STATE' INTEGER NOT NULL ," + // 3: state
                "'TEXT_COLOR' TEXT);"); // 4: textColor
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'TASK'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, Task entity) {
        // Null fields below are left unbound. Without clearing, a task with no text would keep the
        // previous task's text in slot 3 of this reused statement.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long noteId = entity.getNoteId();
        if (noteId != null) {
            stmt.bindLong(2, noteId);
        }
 
        String text = entity.getText();
        if (text != null) {
            stmt.bindString(3, text);
        }
 
        // State is bound on every write because it cannot be null; true becomes 1 and false
        // becomes 0.
        stmt.bindLong(4, entity.getState() ? 1L: 0L);
 
        String textColor = entity.getTextColor();
        if (textColor != null) {
            stmt.bindString(5, textColor);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public Task readEntity(Cursor cursor, int offset) {
        // State is read without an isNull check because its column is NOT NULL. Any non-zero
        // value, such as 2, reads as true.
        Task entity = new Task( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // noteId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // text
            cursor.getShort(offset + 3) != 0, // state
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // textColor
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Task entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setNoteId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setText(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setState(cursor.getShort(offset + 3) != 0);
        entity.setTextColor(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
     }

    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(Task entity, long rowId) {
        // Copies the row id SQLite assigned into the task, so a task inserted with a null id
        // afterwards holds its key.
        entity.setId(rowId);
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long getKey(Task entity) {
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

    /**
     * Built once and shared by all callers of the lookup below, which creates it while holding the
     * lock on this DAO.
     */
    private Query<Task> note_TaskListQuery;

    /** Internal query to resolve the "taskList" to-many relationship of Note. */
    public List<Task> _queryNote_TaskList(Long noteId) {
        synchronized (this) {
            if (note_TaskListQuery == null) {
                QueryBuilder<Task> queryBuilder = queryBuilder();
                // eq(null) only reserves parameter 0 in the WHERE clause; each call sets the real
                // note id below.
                queryBuilder.where(Properties.NoteId.eq(null));
                note_TaskListQuery = queryBuilder.build();
            }
        }
        // forCurrentThread gives this thread its own query instance. Setting the parameter here
        // therefore does not change the query another thread is running.
        Query<Task> query = note_TaskListQuery.forCurrentThread();
        query.setParameter(0, noteId);
        return query.list();
    }

}

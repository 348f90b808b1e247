/*
 * Maps NoticeUrl objects to the NOTICE_URL SQLite table for greenDAO's AbstractDao. createTable
 * and dropTable manage the schema, and bindValues writes an entity into a prepared statement.
 * readEntity and readKey turn a cursor row back into an entity or its key, and
 * updateKeyAfterInsert stores the new row id on the entity. All of them rely on one column order,
 * 0 for _id through 15 for URL_IS_CACHED, which the Properties ordinals, the CREATE TABLE text,
 * the bind positions and the cursor offsets must keep in step.
 */
package ir.jalderia.quickguide.noticeurl.dataprovider;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "NOTICE_URL".
*/
public class NoticeUrlDao extends AbstractDao<NoticeUrl, Long> {

    /**
     * Same name as the quoted literal in createTable and dropTable; renaming one without the
     * others would split them.
     */
    public static final String TABLENAME = "NOTICE_URL";

    /**
     * Properties of entity NoticeUrl.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property holds the column's ordinal, Java type, entity field name, primary-key flag
         * and column name. The ordinals equal the cursor offsets read in readEntity, and only Id
         * is the key, mapped to _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Url = new Property(1, String.class, "url", false, "URL");
        public final static Property UrlTitle = new Property(2, String.class, "urlTitle", false, "URL_TITLE");
        public final static Property Command = new Property(3, Integer.class, "command", false, "COMMAND");
        public final static Property ContentType = new Property(4, Integer.class, "contentType", false, "CONTENT_TYPE");
        public final static Property ShowedCount = new Property(5, Integer.class, "showedCount", false, "SHOWED_COUNT");
        public final static Property StartDate = new Property(6, String.class, "startDate", false, "START_DATE");
        public final static Property EndDate = new Property(7, String.class, "endDate", false, "END_DATE");
        public final static Property StartHour = new Property(8, Long.class, "startHour", false, "START_HOUR");
        public final static Property EndHour = new Property(9, Long.class, "endHour", false, "END_HOUR");
        public final static Property LastShowed = new Property(10, String.class, "lastShowed", false, "LAST_SHOWED");
        public final static Property OnlyOnce = new Property(11, Integer.class, "onlyOnce", false, "ONLY_ONCE");
        public final static Property DontShow = new Property(12, Boolean.class, "dontShow", false, "DONT_SHOW");
        public final static Property CloseStatus = new Property(13, Boolean.class, "closeStatus", false, "CLOSE_STATUS");
        public final static Property MustSave = new Property(14, Boolean.class, "mustSave", false, "MUST_SAVE");
        public final static Property UrlIsCached = new Property(15, Boolean.class, "urlIsCached", false, "URL_IS_CACHED");
    }


    /**
     * The database and column information arrive through config, which is passed on to
     * AbstractDao.
     */
    public NoticeUrlDao(DaoConfig config) {
        super(config);
    }
    

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists set, calling this on an existing table does nothing. Without it, a
        // second call makes execSQL throw.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is INTEGER PRIMARY KEY AUTOINCREMENT, so SQLite assigns ids that are not reused and
        // fills in an id whenever NULL is bound for it. The Boolean flags are declared INTEGER and
        // hold 1 or 0.
        db.execSQL("CREATE TABLE " + constraint + "'NOTICE_URL' (" + //
                "'_id' INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "'URL' TEXT," + // 1: url
                "'URL_TITLE' TEXT," + // 2: urlTitle
                "'COMMAND' INTEGER," + // 3: command
                "'CONTENT_TYPE' INTEGER," + // 4: contentType
                "'SHOWED_COUNT' INTEGER," + // 5: showedCount
                "'START_DATE' TEXT," + // 6: startDate
                "'END_DATE' TEXT," + // 7: endDate
                "'START_HOUR' INTEGER," + // 8: startHour
                "'END_HOUR' INTEGER," + // 9: endHour
                "'LAST_SHOWED' TEXT," + // 10: lastShowed
                "'ONLY_ONCE' INTEGER," + // 11: onlyOnce
                "'DONT_SHOW' INTEGER," + // 12: dontShow
                "'CLOSE_STATUS' INTEGER," + // 13: closeStatus
                "'MUST_SAVE' INTEGER," + // 14: mustSave
                "'URL_IS_CACHED' INTEGER);"); // 15: urlIsCached
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, dropping a missing table makes execSQL throw; either way, all rows
        // are lost.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'NOTICE_URL'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, NoticeUrl entity) {
        // The statement is reused, so without clearing, a field that is null on this entity would
        // keep the value bound for the previous entity. After the clear, every position that is
        // skipped below binds NULL.
        stmt.clearBindings();
 
        // Bind positions are 1-based, one more than the Property ordinal: id goes to 1 and
        // urlIsCached to 16.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(2, url);
        }
 
        String urlTitle = entity.getUrlTitle();
        if (urlTitle != null) {
            stmt.bindString(3, urlTitle);
        }
 
        // Integer and Long fields both go through bindLong, and an Integer widens to long without
        // loss.
        Integer command = entity.getCommand();
        if (command != null) {
            stmt.bindLong(4, command);
        }
 
        Integer contentType = entity.getContentType();
        if (contentType != null) {
            stmt.bindLong(5, contentType);
        }
 
        Integer showedCount = entity.getShowedCount();
        if (showedCount != null) {
            stmt.bindLong(6, showedCount);
        }
 
        String startDate = entity.getStartDate();
        if (startDate != null) {
            stmt.bindString(7, startDate);
        }
 
        String endDate = entity.getEndDate();
        if (endDate != null) {
            stmt.bindString(8, endDate);
        }
 
        Long startHour = entity.getStartHour();
        if (startHour != null) {
            stmt.bindLong(9, startHour);
        }
 
        Long endHour = entity.getEndHour();
        if (endHour != null) {
            stmt.bindLong(10, endHour);
        }
 
        String lastShowed = entity.getLastShowed();
        if (lastShowed != null) {
            stmt.bindString(11, lastShowed);
        }
 
        Integer onlyOnce = entity.getOnlyOnce();
        if (onlyOnce != null) {
            stmt.bindLong(12, onlyOnce);
        }
 
        Boolean dontShow = entity.getDontShow();
        if (dontShow != null) {
            // true is stored as 1L and false as 0L; a null flag stays NULL, which remains distinct
            // from false.
            stmt.bindLong(13, dontShow ? 1L: 0L);
        }
 
        Boolean closeStatus = entity.getCloseStatus();
        if (closeStatus != null) {
            stmt.bindLong(14, closeStatus ? 1L: 0L);
        }
 
        Boolean mustSave = entity.getMustSave();
        if (mustSave != null) {
            stmt.bindLong(15, mustSave ? 1L: 0L);
        }
 
        Boolean urlIsCached = entity.getUrlIsCached();
        if (urlIsCached != null) {
            stmt.bindLong(16, urlIsCached ? 1L: 0L);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this table's columns begin in the cursor row; with offset 3, _id is read
        // from column 3.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public NoticeUrl readEntity(Cursor cursor, int offset) {
        // Each column is checked with isNull first, because getInt, getLong and getShort return
        // primitives and could never give null. The Boolean columns are read as short and compared
        // with 0, so any non-zero value becomes true.
        NoticeUrl entity = new NoticeUrl( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // url
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // urlTitle
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // command
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // contentType
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // showedCount
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // startDate
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // endDate
            cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8), // startHour
            cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9), // endHour
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // lastShowed
            cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11), // onlyOnce
            cursor.isNull(offset + 12) ? null : cursor.getShort(offset + 12) != 0, // dontShow
            cursor.isNull(offset + 13) ? null : cursor.getShort(offset + 13) != 0, // closeStatus
            cursor.isNull(offset + 14) ? null : cursor.getShort(offset + 14) != 0, // mustSave
            cursor.isNull(offset + 15) ? null : cursor.getShort(offset + 15) != 0 // urlIsCached
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, NoticeUrl entity, int offset) {
        // Same mapping as the constructor-based readEntity, but it overwrites every field of an
        // existing entity in place, id included; a NULL column sets the field to null.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUrl(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUrlTitle(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCommand(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setContentType(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setShowedCount(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setStartDate(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setEndDate(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setStartHour(cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8));
        entity.setEndHour(cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9));
        entity.setLastShowed(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setOnlyOnce(cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11));
        entity.setDontShow(cursor.isNull(offset + 12) ? null : cursor.getShort(offset + 12) != 0);
        entity.setCloseStatus(cursor.isNull(offset + 13) ? null : cursor.getShort(offset + 13) != 0);
        entity.setMustSave(cursor.isNull(offset + 14) ? null : cursor.getShort(offset + 14) != 0);
        entity.setUrlIsCached(cursor.isNull(offset + 15) ? null : cursor.getShort(offset + 15) != 0);
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(NoticeUrl entity, long rowId) {
        // Receives SQLite's new row id after an insert and writes it into the entity. getKey then
        // returns it, so later calls that look the row up by key find the same row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(NoticeUrl entity) {
        // A null entity yields a null key instead of throwing; an entity whose id is null also
        // yields null.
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

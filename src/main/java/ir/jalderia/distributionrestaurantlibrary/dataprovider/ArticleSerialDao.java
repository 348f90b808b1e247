/*
 * Maps ArticleSerial objects to the ARTICLE_SERIAL SQLite table for the greenDAO AbstractDao base
 * class. Column ordinals in Properties decide the cursor offsets in readKey and readEntity, the
 * bind indexes in bindValues, and the column order in createTable. GUID is the one column with a
 * constraint, NOT NULL UNIQUE, and it is the only field bound and read without a null check,
 * because ArticleSerial never holds a null guid. buyDate is converted between java.util.Date and a
 * millisecond INTEGER in both directions.
 */
package ir.jalderia.distributionrestaurantlibrary.dataprovider;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "ARTICLE_SERIAL".
 */
public class ArticleSerialDao extends AbstractDao<ArticleSerial, Long> {

    /**
     * This must match the name hard-coded in the createTable and dropTable SQL.
     */
    public static final String TABLENAME = "ARTICLE_SERIAL";

    /**
     * Properties of entity ArticleSerial.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Guid is not the primary key. It is enforced as unique only by the UNIQUE clause in
         * createTable.
         */
        public final static Property Guid = new Property(1, String.class, "guid", false, "GUID");
        public final static Property Serial = new Property(2, String.class, "serial", false, "SERIAL");
        public final static Property ACode = new Property(3, String.class, "aCode", false, "A_CODE");
        public final static Property Guarantor = new Property(4, String.class, "guarantor", false, "GUARANTOR");
        public final static Property Duration = new Property(5, Long.class, "duration", false, "DURATION");
        public final static Property Companyid = new Property(6, Integer.class, "companyid", false, "COMPANYID");
        public final static Property Isrecived = new Property(7, Integer.class, "isrecived", false, "ISRECIVED");
        public final static Property BuyDate = new Property(8, java.util.Date.class, "buyDate", false, "BUY_DATE");
    }

    public ArticleSerialDao(DaoConfig config) {
        super(config);
    }

    public ArticleSerialDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // GUID is declared NOT NULL UNIQUE, so inserting two rows with the same guid fails with a
        // constraint error. BUY_DATE is INTEGER because dates are stored as epoch milliseconds.
        db.execSQL("CREATE TABLE " + constraint + "'ARTICLE_SERIAL' (" + //
                "'_id' INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "'GUID' TEXT NOT NULL UNIQUE ," + // 1: guid
                "'SERIAL' TEXT," + // 2: serial
                "'A_CODE' TEXT," + // 3: aCode
                "'GUARANTOR' TEXT," + // 4: guarantor
                "'DURATION' INTEGER," + // 5: duration
                "'COMPANYID' INTEGER," + // 6: companyid
                "'ISRECIVED' INTEGER," + // 7: isrecived
                "'BUY_DATE' INTEGER);"); // 8: buyDate
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'ARTICLE_SERIAL'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, ArticleSerial entity) {
        // Clearing first resets every parameter to NULL, so null fields skipped below are stored
        // as NULL instead of keeping a value bound earlier on this statement.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        // There is no null check, because ArticleSerial.setGuid and the constructors never leave
        // guid null. The NOT NULL column also relies on this value being present.
        stmt.bindString(2, entity.getGuid());
 
        String serial = entity.getSerial();
        if (serial != null) {
            stmt.bindString(3, serial);
        }
 
        String aCode = entity.getACode();
        if (aCode != null) {
            stmt.bindString(4, aCode);
        }
 
        String guarantor = entity.getGuarantor();
        if (guarantor != null) {
            stmt.bindString(5, guarantor);
        }
 
        Long duration = entity.getDuration();
        if (duration != null) {
            stmt.bindLong(6, duration);
        }
 
        Integer companyid = entity.getCompanyid();
        if (companyid != null) {
            stmt.bindLong(7, companyid);
        }
 
        Integer isrecived = entity.getIsrecived();
        if (isrecived != null) {
            stmt.bindLong(8, isrecived);
        }
 
        java.util.Date buyDate = entity.getBuyDate();
        if (buyDate != null) {
            // The Date is stored as its millisecond value, and readEntity rebuilds it with new
            // Date(long). The round trip therefore keeps millisecond precision.
            stmt.bindLong(9, buyDate.getTime());
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // id has ordinal 0, so the key sits at the offset itself. A SQL NULL gives null rather
        // than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public ArticleSerial readEntity(Cursor cursor, int offset) {
        // Each column is read at offset plus its ordinal. For example, with offset 3 the buyDate
        // value (ordinal 8) is read from cursor column 11.
        ArticleSerial entity = new ArticleSerial( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getString(offset + 1), // guid
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // serial
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // aCode
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // guarantor
            cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5), // duration
            cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6), // companyid
            cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7), // isrecived
            cursor.isNull(offset + 8) ? null : new java.util.Date(cursor.getLong(offset + 8)) // buyDate
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ArticleSerial entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        // This goes through setGuid, which replaces a null value with a fresh UUID instead of
        // storing null.
        entity.setGuid(cursor.getString(offset + 1));
        entity.setSerial(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setACode(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setGuarantor(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setDuration(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
        entity.setCompanyid(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        entity.setIsrecived(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
        // BUY_DATE is checked for NULL first, because getLong returns 0 for a NULL column, and
        // that would otherwise become a Date at epoch zero.
        entity.setBuyDate(cursor.isNull(offset + 8) ? null : new java.util.Date(cursor.getLong(offset + 8)));
     }

    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(ArticleSerial entity, long rowId) {
        // Because _id is INTEGER PRIMARY KEY, the insert rowid equals _id. Writing it back gives
        // the entity its key for later updates and deletes.
        entity.setId(rowId);
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long getKey(ArticleSerial entity) {
        // A null entity, or one that has not been inserted yet, gives a null key instead of
        // throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    protected boolean isEntityUpdateable() {
        // Returning true tells AbstractDao that ArticleSerial objects can be changed, so the
        // in-place readEntity and updateKeyAfterInsert can set their fields.
        return true;
    }

}

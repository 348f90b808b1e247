/*
 * Maps InvoiceDtlSerial entities to rows of the INVOICE_DTL_SERIAL SQLite table through greenDAO's
 * AbstractDao. createTable and dropTable manage the schema, bindValues writes an entity's fields
 * into the insert or update statement by position, and the two readEntity methods rebuild entities
 * from a cursor starting at a given column offset. Two lazily built queries return the serial rows
 * of one invoice detail or one invoice. Deep loading runs a single SELECT that left-joins
 * ARTICLE_SERIAL and ARTICLE and reads their columns after this table's own. Only the constructor
 * taking a DaoSession supports deep loading, because those paths dereference daoSession.
 */
package ir.jalderia.distributionrestaurantlibrary.dataprovider;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;
import de.greenrobot.dao.internal.SqlUtils;
import de.greenrobot.dao.query.Query;
import de.greenrobot.dao.query.QueryBuilder;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/** 
 * DAO for table "INVOICE_DTL_SERIAL".
*/
public class InvoiceDtlSerialDao extends AbstractDao<InvoiceDtlSerial, Long> {

    public static final String TABLENAME = "INVOICE_DTL_SERIAL";

    /**
     * Properties of entity InvoiceDtlSerial.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Each ordinal is both the cursor column (offset + ordinal) and, plus one, the bind index
         * in bindValues, so reordering here means changing createTable, bindValues and both
         * readEntity methods together.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Guid = new Property(1, String.class, "guid", false, "GUID");
        public final static Property Companyid = new Property(2, Integer.class, "companyid", false, "COMPANYID");
        public final static Property Serial = new Property(3, String.class, "serial", false, "SERIAL");
        public final static Property BuyDate = new Property(4, java.util.Date.class, "buyDate", false, "BUY_DATE");
        public final static Property Serverid = new Property(5, Long.class, "serverid", false, "SERVERID");
        public final static Property Duration = new Property(6, Long.class, "duration", false, "DURATION");
        public final static Property Guarantor = new Property(7, String.class, "guarantor", false, "GUARANTOR");
        public final static Property Comment = new Property(8, String.class, "comment", false, "COMMENT");
        public final static Property IsChecked = new Property(9, Boolean.class, "isChecked", false, "IS_CHECKED");
        public final static Property ArticleSerialID = new Property(10, long.class, "articleSerialID", false, "ARTICLE_SERIAL_ID");
        public final static Property ArticleID = new Property(11, long.class, "ArticleID", false, "ARTICLE_ID");
        public final static Property InvoiceDtlId = new Property(12, long.class, "invoiceDtlId", false, "INVOICE_DTL_ID");
        public final static Property InvoiceID = new Property(13, long.class, "InvoiceID", false, "INVOICE_ID");
    }

    /**
     * Set only by the two-argument constructor; with the one-argument constructor it stays null,
     * so attachEntity passes null on and the deep-load methods throw NullPointerException.
     */
    private DaoSession daoSession;

    /**
     * Each query is built once under the DAO lock and reused; callers get a per-thread copy
     * through forCurrentThread.
     */
    private Query<InvoiceDtlSerial> invoiceDtl_InvoiceDtlSerialListQuery;
    private Query<InvoiceDtlSerial> invoice_InvoiceDtlSerialListQuery;

    public InvoiceDtlSerialDao(DaoConfig config) {
        super(config);
    }
    
    public InvoiceDtlSerialDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement can run on every open without failing when the table
        // is already there.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // GUID is NOT NULL UNIQUE, so inserting a second row with an existing guid fails with a
        // constraint error. BUY_DATE holds milliseconds since the epoch, and IS_CHECKED holds 1 or
        // 0.
        db.execSQL("CREATE TABLE " + constraint + "'INVOICE_DTL_SERIAL' (" + //
                "'_id' INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "'GUID' TEXT NOT NULL UNIQUE ," + // 1: guid
                "'COMPANYID' INTEGER," + // 2: companyid
                "'SERIAL' TEXT," + // 3: serial
                "'BUY_DATE' INTEGER," + // 4: buyDate
                "'SERVERID' INTEGER," + // 5: serverid
                "'DURATION' INTEGER," + // 6: duration
                "'GUARANTOR' TEXT," + // 7: guarantor
                "'COMMENT' TEXT," + // 8: comment
                "'IS_CHECKED' INTEGER," + // 9: isChecked
                "'ARTICLE_SERIAL_ID' INTEGER NOT NULL ," + // 10: articleSerialID
                "'ARTICLE_ID' INTEGER NOT NULL ," + // 11: ArticleID
                "'INVOICE_DTL_ID' INTEGER NOT NULL ," + // 12: invoiceDtlId
                "'INVOICE_ID' INTEGER NOT NULL );"); // 13: InvoiceID
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'INVOICE_DTL_SERIAL'";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, InvoiceDtlSerial entity) {
        // The statement is reused, and null fields are skipped rather than bound, so without
        // clearing, a value left by the previous entity would stay at that index.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // A null id leaves the slot NULL so SQLite assigns the autoincrement key, which
            // updateKeyAfterInsert then copies back into the entity.
            stmt.bindLong(1, id);
        }
        // Bound without a null check, so guid must be non-null here; Android's bindString rejects
        // null with IllegalArgumentException.
        stmt.bindString(2, entity.getGuid());
 
        Integer companyid = entity.getCompanyid();
        if (companyid != null) {
            stmt.bindLong(3, companyid);
        }
 
        String serial = entity.getSerial();
        if (serial != null) {
            stmt.bindString(4, serial);
        }
 
        java.util.Date buyDate = entity.getBuyDate();
        if (buyDate != null) {
            // Stored as epoch milliseconds, e.g. a date one second after the epoch is written as
            // 1000.
            stmt.bindLong(5, buyDate.getTime());
        }
 
        Long serverid = entity.getServerid();
        if (serverid != null) {
            stmt.bindLong(6, serverid);
        }
 
        Long duration = entity.getDuration();
        if (duration != null) {
            stmt.bindLong(7, duration);
        }
 
        String guarantor = entity.getGuarantor();
        if (guarantor != null) {
            stmt.bindString(8, guarantor);
        }
 
        String comment = entity.getComment();
        if (comment != null) {
            stmt.bindString(9, comment);
        }
 
        Boolean isChecked = entity.getIsChecked();
        if (isChecked != null) {
            // true is written as 1 and false as 0; readEntity turns any nonzero stored value back
            // into true.
            stmt.bindLong(10, isChecked ? 1L: 0L);
        }
        // The four relation ids are bound unconditionally, matching their NOT NULL columns.
        stmt.bindLong(11, entity.getArticleSerialID());
        stmt.bindLong(12, entity.getArticleID());
        stmt.bindLong(13, entity.getInvoiceDtlId());
        stmt.bindLong(14, entity.getInvoiceID());
    }

    @Override
    protected void attachEntity(InvoiceDtlSerial entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key lives in this table's first column; a NULL there gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public InvoiceDtlSerial readEntity(Cursor cursor, int offset) {
        // The offset lets this run on joined cursors where this table's columns do not start at 0,
        // as in loadCurrentDeep. guid is read without a null check because its column is NOT NULL.
        InvoiceDtlSerial entity = new InvoiceDtlSerial( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getString(offset + 1), // guid
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // companyid
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // serial
            cursor.isNull(offset + 4) ? null : new java.util.Date(cursor.getLong(offset + 4)), // buyDate
            cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5), // serverid
            cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6), // duration
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // guarantor
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // comment
            cursor.isNull(offset + 9) ? null : cursor.getShort(offset + 9) != 0, // isChecked
            cursor.getLong(offset + 10), // articleSerialID
            cursor.getLong(offset + 11), // ArticleID
            cursor.getLong(offset + 12), // invoiceDtlId
            cursor.getLong(offset + 13) // InvoiceID
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, InvoiceDtlSerial entity, int offset) {
        // Fills an existing instance in place with the same column-to-field mapping as the
        // constructor form above; the two must be kept in step.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setGuid(cursor.getString(offset + 1));
        entity.setCompanyid(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setSerial(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setBuyDate(cursor.isNull(offset + 4) ? null : new java.util.Date(cursor.getLong(offset + 4)));
        entity.setServerid(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
        entity.setDuration(cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6));
        entity.setGuarantor(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setComment(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setIsChecked(cursor.isNull(offset + 9) ? null : cursor.getShort(offset + 9) != 0);
        entity.setArticleSerialID(cursor.getLong(offset + 10));
        entity.setArticleID(cursor.getLong(offset + 11));
        entity.setInvoiceDtlId(cursor.getLong(offset + 12));
        entity.setInvoiceID(cursor.getLong(offset + 13));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(InvoiceDtlSerial entity, long rowId) {
        // The row id returned by the insert becomes the entity's key, so the entity carries its id
        // once saved.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(InvoiceDtlSerial entity) {
        // A null entity yields a null key instead of throwing.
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
    
    /** Internal query to resolve the "invoiceDtlSerialList" to-many relationship of InvoiceDtl. */
    public List<InvoiceDtlSerial> _queryInvoiceDtl_InvoiceDtlSerialList(long invoiceDtlId) {
        // The lock covers only the one-time build. eq(null) is a placeholder that setParameter(0,
        // ...) replaces on every call, so, for example, an argument of 42 returns every row whose
        // INVOICE_DTL_ID is 42, or an empty list if there is none.
        synchronized (this) {
            if (invoiceDtl_InvoiceDtlSerialListQuery == null) {
                QueryBuilder<InvoiceDtlSerial> queryBuilder = queryBuilder();
                queryBuilder.where(Properties.InvoiceDtlId.eq(null));
                queryBuilder.orderRaw("INVOICE_DTL_ID ASC");
                invoiceDtl_InvoiceDtlSerialListQuery = queryBuilder.build();
            }
        }
        // The per-thread copy keeps setParameter on this thread from clashing with other threads
        // using the shared query.
        Query<InvoiceDtlSerial> query = invoiceDtl_InvoiceDtlSerialListQuery.forCurrentThread();
        query.setParameter(0, invoiceDtlId);
        return query.list();
    }

    /** Internal query to resolve the "invoiceDtlSerialList" to-many relationship of Invoice. */
    public List<InvoiceDtlSerial> _queryInvoice_InvoiceDtlSerialList(long invoiceId) {
        // Same lazy build and placeholder pattern as above, filtering on INVOICE_ID.
        synchronized (this) {
            if (invoice_InvoiceDtlSerialListQuery == null) {
                QueryBuilder<InvoiceDtlSerial> queryBuilder = queryBuilder();
                queryBuilder.where(Properties.InvoiceID.eq(null));
                queryBuilder.orderRaw("INVOICE_ID ASC");
                invoice_InvoiceDtlSerialListQuery = queryBuilder.build();
            }
        }
        Query<InvoiceDtlSerial> query = invoice_InvoiceDtlSerialListQuery.forCurrentThread();
        query.setParameter(0, invoiceId);
        return query.list();
    }

    /**
     * SQL text for the deep select, built on first use and cached for the life of the DAO.
     */
    private String selectDeep;

    protected String getSelectDeep() {
        if (selectDeep == null) {
            // Column order is this table as T, then ARTICLE_SERIAL as T0, then ARTICLE as T1;
            // loadCurrentDeep computes its offsets from this order. LEFT JOIN keeps serial rows
            // that have no matching article serial or article, and the trailing space lets callers
            // append a clause directly.
            StringBuilder builder = new StringBuilder("SELECT ");
            SqlUtils.appendColumns(builder, "T", getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T0", daoSession.getArticleSerialDao().getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T1", daoSession.getArticleDao().getAllColumns());
            builder.append(" FROM INVOICE_DTL_SERIAL T");
            builder.append(" LEFT JOIN ARTICLE_SERIAL T0 ON T.'ARTICLE_SERIAL_ID'=T0.'_id'");
            builder.append(" LEFT JOIN ARTICLE T1 ON T.'ARTICLE_ID'=T1.'_id'");
            builder.append(' ');
            selectDeep = builder.toString();
        }
        return selectDeep;
    }
    
    protected InvoiceDtlSerial loadCurrentDeep(Cursor cursor, boolean lock) {
        // This table has 14 columns, so the ArticleSerial columns start at offset 14, and the
        // Article columns start at 14 plus ArticleSerialDao's column count.
        InvoiceDtlSerial entity = loadCurrent(cursor, 0, lock);
        int offset = getAllColumns().length;

        ArticleSerial articleSerial = loadCurrentOther(daoSession.getArticleSerialDao(), cursor, offset);
        // Only a non-null result is assigned, so an unmatched join leaves the entity's relation
        // field as it was.
        if (articleSerial != null) {
            entity.setArticleSerial(articleSerial);
        }
        offset += daoSession.getArticleSerialDao().getAllColumns().length;

        Article article = loadCurrentOther(daoSession.getArticleDao(), cursor, offset);
        if (article != null) {
            entity.setArticle(article);
        }

        return entity;    
    }

    public InvoiceDtlSerial loadDeep(Long key) {
        // A null key returns null without touching the database.
        assertSinglePk();
        if (key == null) {
            return null;
        }

        StringBuilder builder = new StringBuilder(getSelectDeep());
        builder.append("WHERE ");
        // Appends T's primary-key column compared to a placeholder, filled by the key's string
        // form.
        SqlUtils.appendColumnsEqValue(builder, "T", getPkColumns());
        String sql = builder.toString();
        
        String[] keyArray = new String[] { key.toString() };
        Cursor cursor = db.rawQuery(sql, keyArray);
        
        try {
            boolean available = cursor.moveToFirst();
            // No row gives null, and more than one row throws IllegalStateException with the
            // count; the finally block closes the cursor in every case.
            if (!available) {
                return null;
            } else if (!cursor.isLast()) {
                throw new IllegalStateException("Expected unique result, but count was " + cursor.getCount());
            }
            // lock is true because this single load does not run under the bulk identity-scope
            // lock taken in loadAllDeepFromCursor.
            return loadCurrentDeep(cursor, true);
        } finally {
            cursor.close();
        }
    }
    
    /** Reads all available rows from the given cursor and returns a list of new InvoiceDtlSerial objects. */
    public List<InvoiceDtlSerial> loadAllDeepFromCursor(Cursor cursor) {
        int count = cursor.getCount();
        List<InvoiceDtlSerial> list = new ArrayList<InvoiceDtlSerial>(count);
        
        if (cursor.moveToFirst()) {
            // The identity scope is locked once for the whole loop, which is why loadCurrentDeep
            // is passed false, and it is unlocked in finally even if reading fails. This method
            // leaves the cursor open; the caller owns it.
            if (identityScope != null) {
                identityScope.lock();
                identityScope.reserveRoom(count);
            }
            try {
                do {
                    list.add(loadCurrentDeep(cursor, false));
                } while (cursor.moveToNext());
            } finally {
                if (identityScope != null) {
                    identityScope.unlock();
                }
            }
        }
        return list;
    }
    
    /**
     * Unlike loadAllDeepFromCursor, this method closes the cursor, even when loading throws.
     */
    protected List<InvoiceDtlSerial> loadDeepAllAndCloseCursor(Cursor cursor) {
        try {
            return loadAllDeepFromCursor(cursor);
        } finally {
            cursor.close();
        }
    }
    

    /** A raw-style query where you can pass any WHERE clause and arguments. */
    public List<InvoiceDtlSerial> queryDeep(String where, String... selectionArg) {
        // where is appended right after the deep select's trailing space, so it must start with
        // its own keyword such as WHERE and refer to columns through the aliases T, T0 and T1.
        // Each selectionArg fills one ? placeholder in order.
        Cursor cursor = db.rawQuery(getSelectDeep() + where, selectionArg);
        return loadDeepAllAndCloseCursor(cursor);
    }
 
}

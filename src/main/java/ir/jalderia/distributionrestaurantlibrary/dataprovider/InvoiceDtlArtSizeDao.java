/*
 * Maps InvoiceDtlArtSize entities to the INVOICE_DTL_ART_SIZE SQLite table on top of AbstractDao.
 * It creates and drops the table, binds entity fields into insert and update statements, rebuilds
 * entities from cursor rows, and copies the new row id back after insert. Column order is fixed by
 * the Properties ordinals and must match createTable, bindValues and both readEntity methods.
 * Besides plain loads, it offers cached parameterized queries that list rows by invoice detail id
 * or invoice id. Its deep loads join ARTICLE_SIZE and ARTICLE in one SELECT, so both to-one
 * relations come back already set.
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
import java.util.List;

/** 
 * DAO for table INVOICE_DTL_ART_SIZE.
*/
public class InvoiceDtlArtSizeDao extends AbstractDao<InvoiceDtlArtSize, Long> {

    public static final String TABLENAME = "INVOICE_DTL_ART_SIZE";

    /**
     * Properties of entity InvoiceDtlArtSize.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Each ordinal is the cursor column offset in readEntity and one less than the statement
         * bind index in bindValues, e.g. Guid is ordinal 1, read at offset + 1 and bound at index
         * 2.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Guid = new Property(1, String.class, "guid", false, "GUID");
        public final static Property Amount = new Property(2, Double.class, "amount", false, "AMOUNT");
        public final static Property Companyid = new Property(3, Integer.class, "companyid", false, "COMPANYID");
        public final static Property Actiondate = new Property(4, java.util.Date.class, "actiondate", false, "ACTIONDATE");
        public final static Property Serverid = new Property(5, Long.class, "serverid", false, "SERVERID");
        public final static Property ArticleSizeID = new Property(6, long.class, "articleSizeID", false, "ARTICLE_SIZE_ID");
        public final static Property ArticleID = new Property(7, long.class, "ArticleID", false, "ARTICLE_ID");
        public final static Property InvoiceDtlId = new Property(8, long.class, "invoiceDtlId", false, "INVOICE_DTL_ID");
        public final static Property InvoiceID = new Property(9, long.class, "InvoiceID", false, "INVOICE_ID");
    };

    /**
     * Null when built with the one-argument constructor; getSelectDeep and loadCurrentDeep
     * dereference it, and attachEntity then hands entities a null session.
     */
    private DaoSession daoSession;

    /**
     * Built lazily on first use and reused; each holds one parameter placeholder.
     */
    private Query<InvoiceDtlArtSize> invoiceDtl_InvoiceDtlArtSizeListQuery;
    private Query<InvoiceDtlArtSize> invoice_InvoiceDtlArtSizeListQuery;

    public InvoiceDtlArtSizeDao(DaoConfig config) {
        super(config);
    }
    
    public InvoiceDtlArtSizeDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement does nothing when the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // GUID is NOT NULL UNIQUE, so inserting two entities with the same guid fails; the four
        // relation key columns are NOT NULL.
        db.execSQL("CREATE TABLE " + constraint + "'INVOICE_DTL_ART_SIZE' (" + //
                "'_id' INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "'GUID' TEXT NOT NULL UNIQUE ," + // 1: guid
                "'AMOUNT' REAL," + // 2: amount
                "'COMPANYID' INTEGER," + // 3: companyid
                "'ACTIONDATE' INTEGER," + // 4: actiondate
                "'SERVERID' INTEGER," + // 5: serverid
                "'ARTICLE_SIZE_ID' INTEGER NOT NULL ," + // 6: articleSizeID
                "'ARTICLE_ID' INTEGER NOT NULL ," + // 7: ArticleID
                "'INVOICE_DTL_ID' INTEGER NOT NULL ," + // 8: invoiceDtlId
                "'INVOICE_ID' INTEGER NOT NULL );"); // 9: InvoiceID
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'INVOICE_DTL_ART_SIZE'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, InvoiceDtlArtSize entity) {
        // The statement is reused, so clearing first makes every skipped null field bind as SQL
        // NULL instead of a value left from the previous entity.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id binds NULL, letting AUTOINCREMENT assign the key on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindString(2, entity.getGuid());
 
        Double amount = entity.getAmount();
        if (amount != null) {
            stmt.bindDouble(3, amount);
        }
 
        Integer companyid = entity.getCompanyid();
        if (companyid != null) {
            stmt.bindLong(4, companyid);
        }
 
        java.util.Date actiondate = entity.getActiondate();
        if (actiondate != null) {
            // Dates are stored as epoch milliseconds.
            stmt.bindLong(5, actiondate.getTime());
        }
 
        Long serverid = entity.getServerid();
        if (serverid != null) {
            stmt.bindLong(6, serverid);
        }
        stmt.bindLong(7, entity.getArticleSizeID());
        stmt.bindLong(8, entity.getArticleID());
        stmt.bindLong(9, entity.getInvoiceDtlId());
        stmt.bindLong(10, entity.getInvoiceID());
    }

    @Override
    protected void attachEntity(InvoiceDtlArtSize entity) {
        super.attachEntity(entity);
        // Gives each entity the base class attaches this session, so its lazy relations and active
        // delete, update and refresh work.
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The offset lets the same reader work when this table's columns do not start at column 0
        // of the cursor, as in the deep join.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public InvoiceDtlArtSize readEntity(Cursor cursor, int offset) {
        // Arguments follow the Properties ordinals; nullable columns are checked with isNull so a
        // NULL becomes a Java null, while the NOT NULL key columns are read directly.
        InvoiceDtlArtSize entity = new InvoiceDtlArtSize( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getString(offset + 1), // guid
            cursor.isNull(offset + 2) ? null : cursor.getDouble(offset + 2), // amount
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // companyid
            cursor.isNull(offset + 4) ? null : new java.util.Date(cursor.getLong(offset + 4)), // actiondate
            cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5), // serverid
            cursor.getLong(offset + 6), // articleSizeID
            cursor.getLong(offset + 7), // ArticleID
            cursor.getLong(offset + 8), // invoiceDtlId
            cursor.getLong(offset + 9) // InvoiceID
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, InvoiceDtlArtSize entity, int offset) {
        // Fills an existing instance in place in the same column order; guid passes through
        // setGuid.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setGuid(cursor.getString(offset + 1));
        entity.setAmount(cursor.isNull(offset + 2) ? null : cursor.getDouble(offset + 2));
        entity.setCompanyid(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setActiondate(cursor.isNull(offset + 4) ? null : new java.util.Date(cursor.getLong(offset + 4)));
        entity.setServerid(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
        entity.setArticleSizeID(cursor.getLong(offset + 6));
        entity.setArticleID(cursor.getLong(offset + 7));
        entity.setInvoiceDtlId(cursor.getLong(offset + 8));
        entity.setInvoiceID(cursor.getLong(offset + 9));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(InvoiceDtlArtSize entity, long rowId) {
        // The insert's rowId becomes the entity's id, so later update, delete and refresh can find
        // the row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(InvoiceDtlArtSize entity) {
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
    
    /** Internal query to resolve the "InvoiceDtlArtSizeList" to-many relationship of InvoiceDtl. */
    public List<InvoiceDtlArtSize> _queryInvoiceDtl_InvoiceDtlArtSizeList(long invoiceDtlId) {
        // Builds the query once under the DAO lock; the eq(null) is only a placeholder that
        // setParameter(0, ...) fills on each call.
        synchronized (this) {
            if (invoiceDtl_InvoiceDtlArtSizeListQuery == null) {
                QueryBuilder<InvoiceDtlArtSize> queryBuilder = queryBuilder();
                queryBuilder.where(Properties.InvoiceDtlId.eq(null));
                queryBuilder.orderRaw("INVOICE_DTL_ID ASC");
                invoiceDtl_InvoiceDtlArtSizeListQuery = queryBuilder.build();
            }
        }
        // forCurrentThread returns a query instance for the calling thread, so setting its
        // parameter does not disturb other threads using the shared query.
        Query<InvoiceDtlArtSize> query = invoiceDtl_InvoiceDtlArtSizeListQuery.forCurrentThread();
        query.setParameter(0, invoiceDtlId);
        return query.list();
    }

    /** Internal query to resolve the "InvoiceDtlArtSizeList" to-many relationship of Invoice. */
    public List<InvoiceDtlArtSize> _queryInvoice_InvoiceDtlArtSizeList(long InvoiceID) {
        synchronized (this) {
            if (invoice_InvoiceDtlArtSizeListQuery == null) {
                QueryBuilder<InvoiceDtlArtSize> queryBuilder = queryBuilder();
                queryBuilder.where(Properties.InvoiceID.eq(null));
                queryBuilder.orderRaw("INVOICE_ID ASC");
                invoice_InvoiceDtlArtSizeListQuery = queryBuilder.build();
            }
        }
        Query<InvoiceDtlArtSize> query = invoice_InvoiceDtlArtSizeListQuery.forCurrentThread();
        query.setParameter(0, InvoiceID);
        return query.list();
    }

    private String selectDeep;

    protected String getSelectDeep() {
        // Built once and cached; the column order T, T0, T1 fixes the offsets loadCurrentDeep
        // reads from.
        if (selectDeep == null) {
            StringBuilder builder = new StringBuilder("SELECT ");
            SqlUtils.appendColumns(builder, "T", getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T0", daoSession.getArticleSizeDao().getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T1", daoSession.getArticleDao().getAllColumns());
            builder.append(" FROM INVOICE_DTL_ART_SIZE T");
            // LEFT JOIN keeps rows whose article size or article is missing, with NULL in the
            // joined columns.
            builder.append(" LEFT JOIN ARTICLE_SIZE T0 ON T.'ARTICLE_SIZE_ID'=T0.'_id'");
            builder.append(" LEFT JOIN ARTICLE T1 ON T.'ARTICLE_ID'=T1.'_id'");
            // The trailing space lets callers append a WHERE clause directly.
            builder.append(' ');
            selectDeep = builder.toString();
        }
        return selectDeep;
    }
    
    protected InvoiceDtlArtSize loadCurrentDeep(Cursor cursor, boolean lock) {
        InvoiceDtlArtSize entity = loadCurrent(cursor, 0, lock);
        // Joined columns start right after this table's ten, so ArticleSize is read from offset 10
        // and Article from 10 plus ARTICLE_SIZE's column count.
        int offset = getAllColumns().length;

        ArticleSize articleSize = loadCurrentOther(daoSession.getArticleSizeDao(), cursor, offset);
         // When the joined part yields no entity the relation is left unset and resolves lazily on
         // the first getArticleSize call.
         if(articleSize != null) {
            entity.setArticleSize(articleSize);
        }
        offset += daoSession.getArticleSizeDao().getAllColumns().length;

        Article article = loadCurrentOther(daoSession.getArticleDao(), cursor, offset);
         if(article != null) {
            entity.setArticle(article);
        }

        return entity;    
    }

    public InvoiceDtlArtSize loadDeep(Long key) {
        assertSinglePk();
        // A null key returns null without querying.
        if (key == null) {
            return null;
        }

        StringBuilder builder = new StringBuilder(getSelectDeep());
        builder.append("WHERE ");
        SqlUtils.appendColumnsEqValue(builder, "T", getPkColumns());
        String sql = builder.toString();
        
        // The key is passed as a string selection argument for the primary-key placeholder
        // appended above.
        String[] keyArray = new String[] { key.toString() };
        Cursor cursor = db.rawQuery(sql, keyArray);
        
        try {
            boolean available = cursor.moveToFirst();
            if (!available) {
                return null;
            } else if (!cursor.isLast()) {
                throw new IllegalStateException("Expected unique result, but count was " + cursor.getCount());
            }
            return loadCurrentDeep(cursor, true);
        } finally {
            cursor.close();
        }
    }
    
    /** Reads all available rows from the given cursor and returns a list of new InvoiceDtlArtSize objects. */
    public List<InvoiceDtlArtSize> loadAllDeepFromCursor(Cursor cursor) {
        int count = cursor.getCount();
        List<InvoiceDtlArtSize> list = new ArrayList<InvoiceDtlArtSize>(count);
        
        // An empty cursor returns the empty list without touching the identity scope.
        if (cursor.moveToFirst()) {
            if (identityScope != null) {
                // The scope is locked once for the whole loop and sized for count rows, which is
                // why loadCurrentDeep is called with lock false.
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
    
    protected List<InvoiceDtlArtSize> loadDeepAllAndCloseCursor(Cursor cursor) {
        try {
            return loadAllDeepFromCursor(cursor);
        } finally {
            cursor.close();
        }
    }
    

    /** A raw-style query where you can pass any WHERE clause and arguments. */
    public List<InvoiceDtlArtSize> queryDeep(String where, String... selectionArg) {
        // where is appended verbatim after the deep SELECT, so it must start with a clause such as
        // WHERE and refer to columns through the aliases T, T0 or T1; selectionArg fills its ?
        // placeholders.
        Cursor cursor = db.rawQuery(getSelectDeep() + where, selectionArg);
        return loadDeepAllAndCloseCursor(cursor);
    }
 
}

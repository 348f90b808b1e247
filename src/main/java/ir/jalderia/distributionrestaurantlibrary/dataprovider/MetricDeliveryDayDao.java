/*
 * Maps MetricDeliveryDay objects to and from rows of the METRIC_DELIVERY_DAY SQLite table for
 * greenDAO's AbstractDao. The base class calls bindValues to fill insert and update statements,
 * readKey and the readEntity forms to build objects from cursor rows, and updateKeyAfterInsert to
 * hand the new row id back to the entity. Properties, createTable, bindValues and readEntity all
 * rely on the same column order, so they must change together. The DAO also builds one query, on
 * first use, that lists the rows for a given article id.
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
 * DAO for table "METRIC_DELIVERY_DAY".
 */
public class MetricDeliveryDayDao extends AbstractDao<MetricDeliveryDay, Long> {

    /**
     * The same name is written out literally in createTable and dropTable, so a rename has to
     * touch all three places.
     */
    public static final String TABLENAME = "METRIC_DELIVERY_DAY";

    /**
     * Properties of entity MetricDeliveryDay.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument of each Property is its column ordinal. It equals the cursor offset
         * used in readEntity and is one less than the 1-based bind index used in bindValues; for
         * example, ordinal 7 (ARTICLE_ID) binds at index 8.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UniqueCode = new Property(1, String.class, "uniqueCode", false, "UNIQUE_CODE");
        public final static Property ArticleCode = new Property(2, String.class, "articleCode", false, "ARTICLE_CODE");
        public final static Property DeliveryTime = new Property(3, String.class, "deliveryTime", false, "DELIVERY_TIME");
        public final static Property DeliveryTimeId = new Property(4, Long.class, "deliveryTimeId", false, "DELIVERY_TIME_ID");
        public final static Property Companyid = new Property(5, Long.class, "companyid", false, "COMPANYID");
        public final static Property Isrecived = new Property(6, Integer.class, "isrecived", false, "ISRECIVED");
        /**
         * This is the only non-key column typed as a primitive, which matches its NOT NULL column;
         * every other column is a nullable wrapper.
         */
        public final static Property ArticleId = new Property(7, long.class, "articleId", false, "ARTICLE_ID");
    }

    public MetricDeliveryDayDao(DaoConfig config) {
        super(config);
    }

    /**
     * Unlike NoteDao, this class keeps no copy of the session and does not override attachEntity.
     */
    public MetricDeliveryDayDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // Passing true makes the call a no-op on an existing table instead of an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "'METRIC_DELIVERY_DAY' (" + //
                "'_id' INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "'UNIQUE_CODE' TEXT," + // 1: uniqueCode
                "'ARTICLE_CODE' TEXT," + // 2: articleCode
                "'DELIVERY_TIME' TEXT," + // 3: deliveryTime
                "'DELIVERY_TIME_ID' INTEGER," + // 4: deliveryTimeId
                "'COMPANYID' INTEGER," + // 5: companyid
                "'ISRECIVED' INTEGER," + // 6: isrecived
                "'ARTICLE_ID' INTEGER NOT NULL);"); // 7: articleId
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'METRIC_DELIVERY_DAY'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, MetricDeliveryDay entity) {
        // A compiled statement can be reused for many entities, and null fields below are skipped
        // rather than bound. Without clearing first, a value left by the previous entity would
        // stay at that index and be written in place of NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves index 1 unbound, so on insert SQLite's AUTOINCREMENT picks the key.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String uniqueCode = entity.getUniqueCode();
        if (uniqueCode != null) {
            stmt.bindString(2, uniqueCode);
        }
 
        String articleCode = entity.getArticleCode();
        if (articleCode != null) {
            stmt.bindString(3, articleCode);
        }
 
        String deliveryTime = entity.getDeliveryTime();
        if (deliveryTime != null) {
            stmt.bindString(4, deliveryTime);
        }
 
        Long deliveryTimeId = entity.getDeliveryTimeId();
        if (deliveryTimeId != null) {
            stmt.bindLong(5, deliveryTimeId);
        }
 
        Long companyid = entity.getCompanyid();
        if (companyid != null) {
            stmt.bindLong(6, companyid);
        }
 
        Integer isrecived = entity.getIsrecived();
        if (isrecived != null) {
            // The Integer is widened to long because SQLiteStatement binds all integers through
            // bindLong.
            stmt.bindLong(7, isrecived);
        }
 
        // Bound unconditionally because the field is primitive and the column is NOT NULL.
        stmt.bindLong(8, entity.getArticleId());
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's first column sits in the cursor. With offset 3, _id is
        // read from column 3 and ARTICLE_ID from column 10.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public MetricDeliveryDay readEntity(Cursor cursor, int offset) {
        // Each nullable column is checked with isNull so that NULL becomes null, not whatever
        // getLong or getInt returns for a NULL cell.
        MetricDeliveryDay entity = new MetricDeliveryDay( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // uniqueCode
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // articleCode
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // deliveryTime
            cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4), // deliveryTimeId
            cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5), // companyid
            cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6), // isrecived
            cursor.getLong(offset + 7) // articleId
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, MetricDeliveryDay entity, int offset) {
        // Refills an existing object in place, with the same column order and null handling as the
        // constructing form above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUniqueCode(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setArticleCode(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setDeliveryTime(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setDeliveryTimeId(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
        entity.setCompanyid(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
        entity.setIsrecived(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        entity.setArticleId(cursor.getLong(offset + 7));
     }

    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(MetricDeliveryDay entity, long rowId) {
        // Stores the row id SQLite assigned, so that later update, delete or refresh calls find
        // the row.
        entity.setId(rowId);
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long getKey(MetricDeliveryDay entity) {
        // Returns null both for a null entity and for one whose id has never been set.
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
     * Built lazily under the DAO's lock in the method below, then shared by all callers; it is
     * null until the first call.
     */
    private Query<MetricDeliveryDay> article_MetricDeliveryDayListQuery;

    /** Internal query to resolve the "metricDeliveryDayList" to-many relationship of Article. */
    public List<MetricDeliveryDay> _queryArticle_MetricDeliveryDayList(Long articleId) {
        // The null check and the assignment sit under the same lock, so concurrent first calls
        // build the query only once.
        synchronized (this) {
            if (article_MetricDeliveryDayListQuery == null) {
                QueryBuilder<MetricDeliveryDay> queryBuilder = queryBuilder();
                // eq(null) only reserves parameter 0; the real article id is supplied on each call
                // through setParameter.
                queryBuilder.where(Properties.ArticleId.eq(null));
                article_MetricDeliveryDayListQuery = queryBuilder.build();
            }
        }
        // forCurrentThread gives each thread its own instance, so setting parameter 0 here does
        // not change a query another thread is running.
        Query<MetricDeliveryDay> query = article_MetricDeliveryDayListQuery.forCurrentThread();
        query.setParameter(0, articleId);
        return query.list();
    }

}

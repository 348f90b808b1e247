/*
 * Maps ArticlePrice objects to the ARTICLE_PRICE SQLite table for the greenDAO AbstractDao base
 * class, which calls the overridden hooks. Properties gives each column a fixed ordinal, and that
 * ordinal is used in three places: as the cursor column offset in readKey and in both readEntity
 * methods, as bind index minus one in bindValues, and as the column position in the createTable
 * SQL. All three places must change together when a column is added or reordered. Writes go from
 * entity getters into a statement, and after an insert the new row id is pushed back into the
 * entity. Reads go from a cursor into a new or existing entity, with a SQL NULL becoming a Java
 * null for every column.
 */
package ir.jalderia.distributionrestaurantlibrary.dataprovider;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "ARTICLE_PRICE".
 */
public class ArticlePriceDao extends AbstractDao<ArticlePrice, Long> {

    /**
     * This must match the table name hard-coded in the createTable and dropTable SQL.
     */
    public static final String TABLENAME = "ARTICLE_PRICE";

    /**
     * Properties of entity ArticlePrice.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The Property arguments are the ordinal, the Java type, the entity field name, whether
         * the column is the primary key, and the SQL column name. Id is the only primary key, and
         * it maps to _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ServerId = new Property(1, Long.class, "serverId", false, "SERVER_ID");
        public final static Property AttrId = new Property(2, Long.class, "attrId", false, "ATTR_ID");
        public final static Property ArticleCode = new Property(3, String.class, "articleCode", false, "ARTICLE_CODE");
        public final static Property PriceIndex = new Property(4, Integer.class, "priceIndex", false, "PRICE_INDEX");
        public final static Property SellPriceTitle = new Property(5, String.class, "sellPriceTitle", false, "SELL_PRICE_TITLE");
        public final static Property SellPrice = new Property(6, Double.class, "sellPrice", false, "SELL_PRICE");
        public final static Property BuyPrice = new Property(7, Double.class, "buyPrice", false, "BUY_PRICE");
        public final static Property MinSellPrice = new Property(8, Double.class, "minSellPrice", false, "MIN_SELL_PRICE");
        public final static Property MaxSellPrice = new Property(9, Double.class, "maxSellPrice", false, "MAX_SELL_PRICE");
        public final static Property DiscountAmount = new Property(10, Double.class, "discountAmount", false, "DISCOUNT_AMOUNT");
        public final static Property DiscountPercent = new Property(11, Double.class, "discountPercent", false, "DISCOUNT_PERCENT");
        public final static Property IsReceived = new Property(12, Integer.class, "isReceived", false, "IS_RECEIVED");
        public final static Property Companyid = new Property(13, Long.class, "companyid", false, "COMPANYID");
    }

    public ArticlePriceDao(DaoConfig config) {
        super(config);
    }

    public ArticlePriceDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists set to true, running this against an existing table does nothing
        // instead of failing. That allows a repeated call when the schema is set up.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is INTEGER PRIMARY KEY AUTOINCREMENT, so SQLite assigns increasing ids that are
        // never reused after a delete. No other column has a constraint, so every other field may
        // be NULL.
        db.execSQL("CREATE TABLE " + constraint + "'ARTICLE_PRICE' (" + //
                "'_id' INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "'SERVER_ID' INTEGER," + // 1: serverId
                "'ATTR_ID' INTEGER," + // 2: attrId
                "'ARTICLE_CODE' TEXT," + // 3: articleCode
                "'PRICE_INDEX' INTEGER," + // 4: priceIndex
                "'SELL_PRICE_TITLE' TEXT," + // 5: sellPriceTitle
                "'SELL_PRICE' REAL," + // 6: sellPrice
                "'BUY_PRICE' REAL," + // 7: buyPrice
                "'MIN_SELL_PRICE' REAL," + // 8: minSellPrice
                "'MAX_SELL_PRICE' REAL," + // 9: maxSellPrice
                "'DISCOUNT_AMOUNT' REAL," + // 10: discountAmount
                "'DISCOUNT_PERCENT' REAL," + // 11: discountPercent
                "'IS_RECEIVED' INTEGER," + // 12: isReceived
                "'COMPANYID' INTEGER);"); // 13: companyid
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists set to false, dropping a table that does not exist throws instead of doing
        // nothing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'ARTICLE_PRICE'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, ArticlePrice entity) {
        // Clearing first resets every parameter to NULL. A field skipped below because it is null
        // is then stored as NULL, not as a value bound earlier on this same statement.
        stmt.clearBindings();
 
        // SQLite parameters are 1-based, so the column with ordinal n binds at index n + 1. A null
        // id leaves _id unbound, and SQLite then picks the next AUTOINCREMENT value.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long serverId = entity.getServerId();
        if (serverId != null) {
            stmt.bindLong(2, serverId);
        }
 
        Long attrId = entity.getAttrId();
        if (attrId != null) {
            stmt.bindLong(3, attrId);
        }
 
        String articleCode = entity.getArticleCode();
        if (articleCode != null) {
            stmt.bindString(4, articleCode);
        }
 
        Integer priceIndex = entity.getPriceIndex();
        if (priceIndex != null) {
            // The Integer is widened to long for bindLong, because SQLiteStatement has no int
            // binder. The INTEGER column stores the value without loss.
            stmt.bindLong(5, priceIndex);
        }
 
        String sellPriceTitle = entity.getSellPriceTitle();
        if (sellPriceTitle != null) {
            stmt.bindString(6, sellPriceTitle);
        }
 
        Double sellPrice = entity.getSellPrice();
        if (sellPrice != null) {
            stmt.bindDouble(7, sellPrice);
        }
 
        Double buyPrice = entity.getBuyPrice();
        if (buyPrice != null) {
            stmt.bindDouble(8, buyPrice);
        }
 
        Double minSellPrice = entity.getMinSellPrice();
        if (minSellPrice != null) {
            stmt.bindDouble(9, minSellPrice);
        }
 
        Double maxSellPrice = entity.getMaxSellPrice();
        if (maxSellPrice != null) {
            stmt.bindDouble(10, maxSellPrice);
        }
 
        Double discountAmount = entity.getDiscountAmount();
        if (discountAmount != null) {
            stmt.bindDouble(11, discountAmount);
        }
 
        Double discountPercent = entity.getDiscountPercent();
        if (discountPercent != null) {
            stmt.bindDouble(12, discountPercent);
        }
 
        Integer isReceived = entity.getIsReceived();
        if (isReceived != null) {
            stmt.bindLong(13, isReceived);
        }
 
        Long companyid = entity.getCompanyid();
        if (companyid != null) {
            // companyid has ordinal 13, the last column, so it binds at index 14. This matches the
            // fourteen columns declared in createTable.
            stmt.bindLong(14, companyid);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the column at the offset itself, because id has ordinal 0. A SQL NULL gives a
        // null key instead of the 0 that Cursor.getLong would return.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public ArticlePrice readEntity(Cursor cursor, int offset) {
        // Each column is read at offset plus its ordinal, which lets the entity start part way
        // along a joined row. For example, with offset 5 the sellPrice value (ordinal 6) comes
        // from cursor column 11. The isNull check comes first because getLong, getInt and
        // getDouble return 0 for a NULL column.
        ArticlePrice entity = new ArticlePrice( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // serverId
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // attrId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // articleCode
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // priceIndex
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // sellPriceTitle
            cursor.isNull(offset + 6) ? null : cursor.getDouble(offset + 6), // sellPrice
            cursor.isNull(offset + 7) ? null : cursor.getDouble(offset + 7), // buyPrice
            cursor.isNull(offset + 8) ? null : cursor.getDouble(offset + 8), // minSellPrice
            cursor.isNull(offset + 9) ? null : cursor.getDouble(offset + 9), // maxSellPrice
            cursor.isNull(offset + 10) ? null : cursor.getDouble(offset + 10), // discountAmount
            cursor.isNull(offset + 11) ? null : cursor.getDouble(offset + 11), // discountPercent
            cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12), // isReceived
            cursor.isNull(offset + 13) ? null : cursor.getLong(offset + 13) // companyid
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ArticlePrice entity, int offset) {
        // This fills an existing instance in place. Every field is overwritten, including with
        // null, so no value survives from before the call.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setServerId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setAttrId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setArticleCode(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setPriceIndex(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setSellPriceTitle(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setSellPrice(cursor.isNull(offset + 6) ? null : cursor.getDouble(offset + 6));
        entity.setBuyPrice(cursor.isNull(offset + 7) ? null : cursor.getDouble(offset + 7));
        entity.setMinSellPrice(cursor.isNull(offset + 8) ? null : cursor.getDouble(offset + 8));
        entity.setMaxSellPrice(cursor.isNull(offset + 9) ? null : cursor.getDouble(offset + 9));
        entity.setDiscountAmount(cursor.isNull(offset + 10) ? null : cursor.getDouble(offset + 10));
        entity.setDiscountPercent(cursor.isNull(offset + 11) ? null : cursor.getDouble(offset + 11));
        entity.setIsReceived(cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12));
        entity.setCompanyid(cursor.isNull(offset + 13) ? null : cursor.getLong(offset + 13));
     }

    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(ArticlePrice entity, long rowId) {
        // Because _id is declared INTEGER PRIMARY KEY, the SQLite rowid returned by an insert is
        // the _id value itself. Storing it gives the entity its key, so later updates and deletes
        // can find the row.
        entity.setId(rowId);
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long getKey(ArticlePrice entity) {
        // A null entity gives a null key instead of throwing. A non-null entity that has never
        // been inserted also gives null, because its id is still unset.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    protected boolean isEntityUpdateable() {
        // Returning true tells AbstractDao that ArticlePrice objects can be changed after they are
        // built. The class has a setter for every column, so the in-place readEntity and
        // updateKeyAfterInsert can write into it.
        return true;
    }

}

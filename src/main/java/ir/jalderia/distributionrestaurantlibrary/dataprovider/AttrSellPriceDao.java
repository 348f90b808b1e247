/*
 * Maps AttrSellPrice objects to the ATTR_SELL_PRICE SQLite table through greenDAO's AbstractDao,
 * with the same thirteen-column layout as the price-type table but stored separately. createTable
 * and dropTable manage the schema. The base class drives the rest: on insert or update it calls
 * bindValues and then, after an insert, updateKeyAfterInsert. When loading it calls readKey and
 * readEntity. Column positions are shared across the DDL, Properties ordinals, bind indexes and
 * cursor offsets, so any new or reordered column must be changed in each of them.
 */
package ir.jalderia.distributionrestaurantlibrary.dataprovider;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "ATTR_SELL_PRICE".
 */
public class AttrSellPriceDao extends AbstractDao<AttrSellPrice, Long> {

    /**
     * Name passed to the base class; the DDL strings below spell it out again as a literal.
     */
    public static final String TABLENAME = "ATTR_SELL_PRICE";

    /**
     * Properties of entity AttrSellPrice.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the primary key on _id. Each later ordinal is the cursor offset of that
         * column, and its bind index is one higher; DiscountPercent at 10 binds at 11.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Primitive long types here match the NOT NULL columns; the boxed types of the later
         * properties allow null.
         */
        public final static Property ServerId = new Property(1, long.class, "serverId", false, "SERVER_ID");
        public final static Property AttrId = new Property(2, long.class, "attrId", false, "ATTR_ID");
        public final static Property ArticleCode = new Property(3, String.class, "articleCode", false, "ARTICLE_CODE");
        public final static Property SellPriceId = new Property(4, Integer.class, "sellPriceId", false, "SELL_PRICE_ID");
        public final static Property SellPriceValue = new Property(5, Double.class, "sellPriceValue", false, "SELL_PRICE_VALUE");
        public final static Property BuyPrice = new Property(6, Double.class, "buyPrice", false, "BUY_PRICE");
        public final static Property MinSellPrice = new Property(7, Double.class, "minSellPrice", false, "MIN_SELL_PRICE");
        public final static Property MaxSellPrice = new Property(8, Double.class, "maxSellPrice", false, "MAX_SELL_PRICE");
        public final static Property DiscountAmount = new Property(9, Double.class, "discountAmount", false, "DISCOUNT_AMOUNT");
        public final static Property DiscountPercent = new Property(10, Double.class, "discountPercent", false, "DISCOUNT_PERCENT");
        public final static Property IsReceived = new Property(11, Integer.class, "isReceived", false, "IS_RECEIVED");
        public final static Property Companyid = new Property(12, Long.class, "companyid", false, "COMPANYID");
    }


    public AttrSellPriceDao(DaoConfig config) {
        super(config);
    }

    /**
     * Also passes the session to AbstractDao, unlike the config-only constructor.
     */
    public AttrSellPriceDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // IF NOT EXISTS makes repeated creation harmless; without it SQLite errors on an existing
        // table.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // AUTOINCREMENT on _id means a NULL id on insert gets a fresh row id greater than any used
        // before. Only the first four columns are NOT NULL.
        db.execSQL("CREATE TABLE " + constraint + "'ATTR_SELL_PRICE' (" +
                "'_id' INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "'SERVER_ID' INTEGER NOT NULL ," + // 1: serverId
                "'ATTR_ID' INTEGER NOT NULL ," + // 2: attrId
                "'ARTICLE_CODE' TEXT NOT NULL ," + // 3: articleCode
                "'SELL_PRICE_ID' INTEGER," + // 4: sellPriceId
                "'SELL_PRICE_VALUE' REAL," + // 5: sellPriceValue
                "'BUY_PRICE' REAL," + // 6: buyPrice
                "'MIN_SELL_PRICE' REAL," + // 7: minSellPrice
                "'MAX_SELL_PRICE' REAL," + // 8: maxSellPrice
                "'DISCOUNT_AMOUNT' REAL," + // 9: discountAmount
                "'DISCOUNT_PERCENT' REAL," + // 10: discountPercent
                "'IS_RECEIVED' INTEGER," + // 11: isReceived
                "'COMPANYID' INTEGER);"); // 12: companyid
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // Removes the table with all its rows; ifExists avoids an error when the table is missing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'ATTR_SELL_PRICE'";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, AttrSellPrice entity) {
        // Statements are reused between entities, so clearing first makes every skipped nullable
        // parameter NULL rather than a value left from the last bind.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // Leaving the id unbound when null lets SQLite generate the key.
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getServerId());
        stmt.bindLong(3, entity.getAttrId());
        // A null article code makes bindString throw IllegalArgumentException, so the insert or
        // update fails before reaching the NOT NULL column.
        stmt.bindString(4, entity.getArticleCode());

        Integer sellPriceId = entity.getSellPriceId();
        if (sellPriceId != null) {
            // Integer fields are widened to long for bindLong.
            stmt.bindLong(5, sellPriceId);
        }

        Double sellPriceValue = entity.getSellPriceValue();
        if (sellPriceValue != null) {
            stmt.bindDouble(6, sellPriceValue);
        }

        Double buyPrice = entity.getBuyPrice();
        if (buyPrice != null) {
            stmt.bindDouble(7, buyPrice);
        }

        Double minSellPrice = entity.getMinSellPrice();
        if (minSellPrice != null) {
            stmt.bindDouble(8, minSellPrice);
        }

        Double maxSellPrice = entity.getMaxSellPrice();
        if (maxSellPrice != null) {
            stmt.bindDouble(9, maxSellPrice);
        }

        Double discountAmount = entity.getDiscountAmount();
        if (discountAmount != null) {
            stmt.bindDouble(10, discountAmount);
        }

        Double discountPercent = entity.getDiscountPercent();
        if (discountPercent != null) {
            stmt.bindDouble(11, discountPercent);
        }

        Integer isReceived = entity.getIsReceived();
        if (isReceived != null) {
            stmt.bindLong(12, isReceived);
        }

        Long companyid = entity.getCompanyid();
        if (companyid != null) {
            stmt.bindLong(13, companyid);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Returns null instead of 0 when the _id column is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * @inheritdoc
     */
    @Override
    public AttrSellPrice readEntity(Cursor cursor, int offset) {
        // Columns are read relative to offset, so with offset 0 companyid is column 12 and with
        // offset 13 it is column 25. The NOT NULL columns serverId, attrId and articleCode are
        // read directly without isNull checks.
        AttrSellPrice entity = new AttrSellPrice(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.getLong(offset + 1), // serverId
                cursor.getLong(offset + 2), // attrId
                cursor.getString(offset + 3), // articleCode
                cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // sellPriceId
                cursor.isNull(offset + 5) ? null : cursor.getDouble(offset + 5), // sellPriceValue
                cursor.isNull(offset + 6) ? null : cursor.getDouble(offset + 6), // buyPrice
                cursor.isNull(offset + 7) ? null : cursor.getDouble(offset + 7), // minSellPrice
                cursor.isNull(offset + 8) ? null : cursor.getDouble(offset + 8), // maxSellPrice
                cursor.isNull(offset + 9) ? null : cursor.getDouble(offset + 9), // discountAmount
                cursor.isNull(offset + 10) ? null : cursor.getDouble(offset + 10), // discountPercent
                cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11), // isReceived
                cursor.isNull(offset + 12) ? null : cursor.getLong(offset + 12) // companyid
        );
        return entity;
    }

    /**
     * @inheritdoc
     */
    @Override
    public void readEntity(Cursor cursor, AttrSellPrice entity, int offset) {
        // Refreshes an existing object in place. Every field is assigned, so a NULL column clears
        // a previously set value.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setServerId(cursor.getLong(offset + 1));
        entity.setAttrId(cursor.getLong(offset + 2));
        entity.setArticleCode(cursor.getString(offset + 3));
        entity.setSellPriceId(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setSellPriceValue(cursor.isNull(offset + 5) ? null : cursor.getDouble(offset + 5));
        entity.setBuyPrice(cursor.isNull(offset + 6) ? null : cursor.getDouble(offset + 6));
        entity.setMinSellPrice(cursor.isNull(offset + 7) ? null : cursor.getDouble(offset + 7));
        entity.setMaxSellPrice(cursor.isNull(offset + 8) ? null : cursor.getDouble(offset + 8));
        entity.setDiscountAmount(cursor.isNull(offset + 9) ? null : cursor.getDouble(offset + 9));
        entity.setDiscountPercent(cursor.isNull(offset + 10) ? null : cursor.getDouble(offset + 10));
        entity.setIsReceived(cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11));
        entity.setCompanyid(cursor.isNull(offset + 12) ? null : cursor.getLong(offset + 12));
    }

    /**
     * @inheritdoc
     */
    @Override
    protected Long updateKeyAfterInsert(AttrSellPrice entity, long rowId) {
        // Stores the row id returned by the insert in the entity and returns it as the entity's
        // key.
        entity.setId(rowId);
        return rowId;
    }

    /**
     * @inheritdoc
     */
    @Override
    public Long getKey(AttrSellPrice entity) {
        // Returns null for a null entity rather than throwing.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * @inheritdoc
     */
    @Override
    protected boolean isEntityUpdateable() {
        // true allows the base class to issue updates for stored entities.
        return true;
    }

}

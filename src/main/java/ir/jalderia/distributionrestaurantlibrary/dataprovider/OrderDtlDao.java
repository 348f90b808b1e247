/*
 * Maps OrderDtl objects to rows of the ORDER_DTL SQLite table for greenDAO's AbstractDao, which
 * drives the methods here. bindValues writes an entity's fields into a prepared statement, the two
 * readEntity overloads and readKey turn a cursor row back into an object, and updateKeyAfterInsert
 * and getKey keep the entity's id equal to the row id. One column order is shared by the
 * Properties ordinals, the CREATE TABLE statement, the bind indexes (ordinal plus one) and the
 * cursor columns (offset plus ordinal), so all four must change together. It also caches a query,
 * built on first use, that lists the detail rows of one invoice by InvoiceID, sorted by
 * ROW_NUMBER.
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
 * DAO for table "ORDER_DTL".
 */
public class OrderDtlDao extends AbstractDao<OrderDtl, Long> {

    /**
     * Same text as the literal in createTable and dropTable, which do not read this constant, so
     * renaming the table means changing all three.
     */
    public static final String TABLENAME = "ORDER_DTL";

    /**
     * Properties of entity OrderDtl.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property takes ordinal, Java type, property name, primary-key flag and column name;
         * the ordinal is the cursor offset and one less than the bind index, so Id (ordinal 0) is
         * bound at 1 and read at offset + 0. Id is the only key and maps to the _id column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property RowNumber = new Property(1, Integer.class, "RowNumber", false, "ROW_NUMBER");
        public final static Property Guid = new Property(2, String.class, "guid", false, "GUID");
        /**
         * A primitive long here, unlike the boxed types around it, pairs with a NOT NULL column:
         * bindValues binds it without a null check and readEntity reads it without isNull.
         */
        public final static Property ArticleID = new Property(3, long.class, "ArticleID", false, "ARTICLE_ID");
        public final static Property InvoiceID = new Property(4, long.class, "InvoiceID", false, "INVOICE_ID");
        public final static Property Amount = new Property(5, Double.class, "amount", false, "AMOUNT");
        public final static Property Price = new Property(6, Double.class, "price", false, "PRICE");
        public final static Property PriceIndex = new Property(7, Integer.class, "priceIndex", false, "PRICE_INDEX");
        public final static Property Companyid = new Property(8, Integer.class, "companyid", false, "COMPANYID");
        public final static Property Articlegroupid = new Property(9, long.class, "articlegroupid", false, "ARTICLEGROUPID");
        /**
         * Stored as an INTEGER of epoch milliseconds rather than as text; bindValues and
         * readEntity do the conversion.
         */
        public final static Property Actiondate = new Property(10, java.util.Date.class, "actiondate", false, "ACTIONDATE");
        public final static Property Serverid = new Property(11, Long.class, "serverid", false, "SERVERID");
        public final static Property Description = new Property(12, String.class, "description", false, "DESCRIPTION");
        public final static Property DescriptionIds = new Property(13, String.class, "descriptionIds", false, "DESCRIPTION_IDS");
        public final static Property Secondamount = new Property(14, Double.class, "secondamount", false, "SECONDAMOUNT");
        public final static Property Extraamount = new Property(15, Double.class, "extraamount", false, "EXTRAAMOUNT");
        public final static Property Thirdamount = new Property(16, Double.class, "thirdamount", false, "THIRDAMOUNT");
        public final static Property UnitID = new Property(17, long.class, "unitID", false, "UNIT_ID");
        public final static Property Coefficient = new Property(18, Double.class, "coefficient", false, "COEFFICIENT");
        public final static Property Takhfifsatrir = new Property(19, Double.class, "takhfifsatrir", false, "TAKHFIFSATRIR");
        public final static Property Darsadtakhfif = new Property(20, Double.class, "darsadtakhfif", false, "DARSADTAKHFIF");
        /**
         * Stored as INTEGER 1 or 0; on read any non-zero value becomes true.
         */
        public final static Property Isgift = new Property(21, Boolean.class, "isgift", false, "ISGIFT");
        public final static Property IsUsingBoxPrice = new Property(22, Boolean.class, "isUsingBoxPrice", false, "IS_USING_BOX_PRICE");
        public final static Property Artcode = new Property(23, String.class, "artcode", false, "ARTCODE");
        public final static Property Artbarcode = new Property(24, String.class, "artbarcode", false, "ARTBARCODE");
        public final static Property Arttitle = new Property(25, String.class, "arttitle", false, "ARTTITLE");
    }

    /**
     * Set only by the two-argument constructor; it stays null when the DAO is built from the
     * config alone, and attachEntity then hands null to each entity.
     */
    private DaoSession daoSession;

    public OrderDtlDao(DaoConfig config) {
        super(config);
    }

    public OrderDtlDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so running it on
        // a database that already has the table does not fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // GUID is NOT NULL UNIQUE, so inserting a second row with the same guid fails with a
        // constraint error; ARTICLE_ID, INVOICE_ID, ARTICLEGROUPID and UNIT_ID are NOT NULL,
        // matching their primitive long fields.
        db.execSQL("CREATE TABLE " + constraint + "'ORDER_DTL' (" + //
                "'_id' INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "'ROW_NUMBER' INTEGER," + // 1: RowNumber
                "'GUID' TEXT NOT NULL UNIQUE ," + // 2: guid
                "'ARTICLE_ID' INTEGER NOT NULL ," + // 3: ArticleID
                "'INVOICE_ID' INTEGER NOT NULL ," + // 4: InvoiceID
                "'AMOUNT' REAL," + // 5: amount
                "'PRICE' REAL," + // 6: price
                "'PRICE_INDEX' INTEGER," + // 7: priceIndex
                "'COMPANYID' INTEGER," + // 8: companyid
                "'ARTICLEGROUPID' INTEGER NOT NULL ," + // 9: articlegroupid
                "'ACTIONDATE' INTEGER," + // 10: actiondate
                "'SERVERID' INTEGER," + // 11: serverid
                "'DESCRIPTION' TEXT," + // 12: description
                "'DESCRIPTION_IDS' TEXT," + // 13: descriptionIds
                "'SECONDAMOUNT' REAL," + // 14: secondamount
                "'EXTRAAMOUNT' REAL," + // 15: extraamount
                "'THIRDAMOUNT' REAL," + // 16: thirdamount
                "'UNIT_ID' INTEGER NOT NULL ," + // 17: unitID
                "'COEFFICIENT' REAL," + // 18: coefficient
                "'TAKHFIFSATRIR' REAL," + // 19: takhfifsatrir
                "'DARSADTAKHFIF' REAL," + // 20: darsadtakhfif
                "'ISGIFT' INTEGER," + // 21: isgift
                "'IS_USING_BOX_PRICE' INTEGER," + // 22: isUsingBoxPrice
                "'ARTCODE' TEXT," + // 23: artcode
                "'ARTBARCODE' TEXT," + // 24: artbarcode
                "'ARTTITLE' TEXT);"); // 25: arttitle
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, dropping a table that is absent throws instead of doing nothing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'ORDER_DTL'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, OrderDtl entity) {
        // Null fields are skipped below rather than bound, so clearing first makes every skipped
        // parameter NULL instead of a value left from an earlier use of the same statement.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves parameter 1 NULL, so the AUTOINCREMENT key picks the next row id on
        // insert; updateKeyAfterInsert then writes it back into the entity.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Integer RowNumber = entity.getRowNumber();
        if (RowNumber != null) {
            // The Integer widens to long for bindLong; an SQLite INTEGER column holds either.
            stmt.bindLong(2, RowNumber);
        }
 
        // No null check: guid must be set before insert or update, because
        // SQLiteStatement.bindString rejects null and the column is NOT NULL UNIQUE.
        stmt.bindString(3, entity.getGuid());
 
        // Primitive getters are bound unconditionally, so an unset value is stored as 0, never as
        // NULL.
        stmt.bindLong(4, entity.getArticleID());
 
        stmt.bindLong(5, entity.getInvoiceID());
 
        Double amount = entity.getAmount();
        if (amount != null) {
            stmt.bindDouble(6, amount);
        }
 
        Double price = entity.getPrice();
        if (price != null) {
            stmt.bindDouble(7, price);
        }
 
        Integer priceIndex = entity.getPriceIndex();
        if (priceIndex != null) {
            stmt.bindLong(8, priceIndex);
        }
 
        Integer companyid = entity.getCompanyid();
        if (companyid != null) {
            stmt.bindLong(9, companyid);
        }
 
        stmt.bindLong(10, entity.getArticlegroupid());
 
        java.util.Date actiondate = entity.getActiondate();
        if (actiondate != null) {
            // Stored as milliseconds from getTime; a Date whose getTime() is 1500 is stored as
            // 1500 and read back as new Date(1500).
            stmt.bindLong(11, actiondate.getTime());
        }
 
        Long serverid = entity.getServerid();
        if (serverid != null) {
            stmt.bindLong(12, serverid);
        }
 
        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(13, description);
        }
 
        String descriptionIds = entity.getDescriptionIds();
        if (descriptionIds != null) {
            stmt.bindString(14, descriptionIds);
        }
 
        Double secondamount = entity.getSecondamount();
        if (secondamount != null) {
            stmt.bindDouble(15, secondamount);
        }
 
        Double extraamount = entity.getExtraamount();
        if (extraamount != null) {
            stmt.bindDouble(16, extraamount);
        }
 
        Double thirdamount = entity.getThirdamount();
        if (thirdamount != null) {
            stmt.bindDouble(17, thirdamount);
        }
 
        stmt.bindLong(18, entity.getUnitID());
 
        Double coefficient = entity.getCoefficient();
        if (coefficient != null) {
            stmt.bindDouble(19, coefficient);
        }
 
        Double takhfifsatrir = entity.getTakhfifsatrir();
        if (takhfifsatrir != null) {
            stmt.bindDouble(20, takhfifsatrir);
        }
 
        Double darsadtakhfif = entity.getDarsadtakhfif();
        if (darsadtakhfif != null) {
            stmt.bindDouble(21, darsadtakhfif);
        }
 
        Boolean isgift = entity.getIsgift();
        if (isgift != null) {
            // true binds 1 and false binds 0, while null leaves the column NULL, so the field
            // keeps three distinct states.
            stmt.bindLong(22, isgift ? 1L: 0L);
        }
 
        Boolean isUsingBoxPrice = entity.getIsUsingBoxPrice();
        if (isUsingBoxPrice != null) {
            stmt.bindLong(23, isUsingBoxPrice ? 1L: 0L);
        }
 
        String artcode = entity.getArtcode();
        if (artcode != null) {
            stmt.bindString(24, artcode);
        }
 
        String artbarcode = entity.getArtbarcode();
        if (artbarcode != null) {
            stmt.bindString(25, artbarcode);
        }
 
        String arttitle = entity.getArttitle();
        if (arttitle != null) {
            // Parameter 26 is the last one and matches ordinal 25, the final column in
            // createTable.
            stmt.bindString(26, arttitle);
        }
    }

    @Override
    protected void attachEntity(OrderDtl entity) {
        super.attachEntity(entity);
        // Runs after the superclass has registered the entity, then passes it the session held in
        // daoSession.
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column; offset lets this entity's columns start later in a wider
        // cursor, e.g. offset 26 reads the key from column 26.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public OrderDtl readEntity(Cursor cursor, int offset) {
        // Columns are read in constructor order; each nullable one is checked with isNull first
        // because the primitive getters cannot report NULL, while the NOT NULL columns (guid and
        // the four long ids) are read directly.
        OrderDtl entity = new OrderDtl( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // RowNumber
            cursor.getString(offset + 2), // guid
            cursor.getLong(offset + 3), // ArticleID
            cursor.getLong(offset + 4), // InvoiceID
            cursor.isNull(offset + 5) ? null : cursor.getDouble(offset + 5), // amount
            cursor.isNull(offset + 6) ? null : cursor.getDouble(offset + 6), // price
            cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7), // priceIndex
            cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8), // companyid
            cursor.getLong(offset + 9), // articlegroupid
            cursor.isNull(offset + 10) ? null : new java.util.Date(cursor.getLong(offset + 10)), // actiondate
            cursor.isNull(offset + 11) ? null : cursor.getLong(offset + 11), // serverid
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // description
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // descriptionIds
            cursor.isNull(offset + 14) ? null : cursor.getDouble(offset + 14), // secondamount
            cursor.isNull(offset + 15) ? null : cursor.getDouble(offset + 15), // extraamount
            cursor.isNull(offset + 16) ? null : cursor.getDouble(offset + 16), // thirdamount
            cursor.getLong(offset + 17), // unitID
            cursor.isNull(offset + 18) ? null : cursor.getDouble(offset + 18), // coefficient
            cursor.isNull(offset + 19) ? null : cursor.getDouble(offset + 19), // takhfifsatrir
            cursor.isNull(offset + 20) ? null : cursor.getDouble(offset + 20), // darsadtakhfif
            cursor.isNull(offset + 21) ? null : cursor.getShort(offset + 21) != 0, // isgift
            cursor.isNull(offset + 22) ? null : cursor.getShort(offset + 22) != 0, // isUsingBoxPrice
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // artcode
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // artbarcode
            cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25) // arttitle
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, OrderDtl entity, int offset) {
        // Overwrites every field of an existing instance using the same column layout as the other
        // readEntity; fields whose columns are NULL are set to null, not left as they were.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setRowNumber(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setGuid(cursor.getString(offset + 2));
        entity.setArticleID(cursor.getLong(offset + 3));
        entity.setInvoiceID(cursor.getLong(offset + 4));
        entity.setAmount(cursor.isNull(offset + 5) ? null : cursor.getDouble(offset + 5));
        entity.setPrice(cursor.isNull(offset + 6) ? null : cursor.getDouble(offset + 6));
        entity.setPriceIndex(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
        entity.setCompanyid(cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8));
        entity.setArticlegroupid(cursor.getLong(offset + 9));
        entity.setActiondate(cursor.isNull(offset + 10) ? null : new java.util.Date(cursor.getLong(offset + 10)));
        entity.setServerid(cursor.isNull(offset + 11) ? null : cursor.getLong(offset + 11));
        entity.setDescription(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setDescriptionIds(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setSecondamount(cursor.isNull(offset + 14) ? null : cursor.getDouble(offset + 14));
        entity.setExtraamount(cursor.isNull(offset + 15) ? null : cursor.getDouble(offset + 15));
        entity.setThirdamount(cursor.isNull(offset + 16) ? null : cursor.getDouble(offset + 16));
        entity.setUnitID(cursor.getLong(offset + 17));
        entity.setCoefficient(cursor.isNull(offset + 18) ? null : cursor.getDouble(offset + 18));
        entity.setTakhfifsatrir(cursor.isNull(offset + 19) ? null : cursor.getDouble(offset + 19));
        entity.setDarsadtakhfif(cursor.isNull(offset + 20) ? null : cursor.getDouble(offset + 20));
        entity.setIsgift(cursor.isNull(offset + 21) ? null : cursor.getShort(offset + 21) != 0);
        entity.setIsUsingBoxPrice(cursor.isNull(offset + 22) ? null : cursor.getShort(offset + 22) != 0);
        entity.setArtcode(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setArtbarcode(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setArttitle(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
     }

    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(OrderDtl entity, long rowId) {
        // Copies the row id SQLite assigned into the entity, so later updates and deletes, which
        // use getKey, address the inserted row.
        entity.setId(rowId);
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long getKey(OrderDtl entity) {
        // A null entity gives a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    protected boolean isEntityUpdateable() {
        // Returning true lets AbstractDao refresh existing instances in place through the
        // three-argument readEntity.
        return true;
    }

    /**
     * Built once on first use and then shared by all callers; its creation is guarded by the
     * synchronized block in _queryOrders_OrderDtlList.
     */
    private Query<OrderDtl> orders_OrderDtlListQuery;

    /** Internal query to resolve the "orderDtlList" to-many relationship of Orders. */
    public List<OrderDtl> _queryOrders_OrderDtlList(Long invoiceID) {
        // Locking on this DAO makes concurrent first calls build the query only once.
        synchronized (this) {
            if (orders_OrderDtlListQuery == null) {
                QueryBuilder<OrderDtl> queryBuilder = queryBuilder();
                // eq(null) only reserves parameter 0; the real invoice id is bound on each call
                // below.
                queryBuilder.where(Properties.InvoiceID.eq(null));
                // Sorted by ROW_NUMBER ascending; SQLite orders NULL before any number, so rows
                // without a row number come first.
                queryBuilder.orderRaw("ROW_NUMBER ASC");
                orders_OrderDtlListQuery = queryBuilder.build();
            }
        }
        // forCurrentThread returns an instance for the calling thread, so setting the parameter
        // here does not change what another thread's call binds.
        Query<OrderDtl> query = orders_OrderDtlListQuery.forCurrentThread();
        query.setParameter(0, invoiceID);
        // Runs the query and returns the matching rows, an empty list when the invoice has none.
        return query.list();
    }

}

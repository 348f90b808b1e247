/*
 * Maps InvoiceDtl objects to and from the INVOICE_DTL SQLite table for greenDAO. createTable and
 * dropTable manage the schema, bindValues writes an entity into an insert or update statement, and
 * the readEntity methods rebuild one from a cursor row. All of them depend on the same 29-column
 * order declared in Properties. The base AbstractDao drives these hooks and, after an insert,
 * calls updateKeyAfterInsert to store the generated _id. The query methods fetch all rows of one
 * invoice with a cached per-thread query, or join six related tables in one SELECT and split each
 * row by column offsets, which needs the DaoSession from the two-argument constructor.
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
 * <b>انتقال داده‌های INVOICE_DTL به صورت شی گونه</b>
 */

public class InvoiceDtlDao extends AbstractDao<InvoiceDtl, Long> {

    /**
     * Same table name that createTable, dropTable and the deep SELECT hard-code as literals, so a
     * rename has to touch all of them.
     */
    public static final String TABLENAME = "INVOICE_DTL";

    /**
     * Properties of entity InvoiceDtl.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * شناسه ردیف سفارش مشتری
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");

        /**
         * شماره ردیف کالاهای سفارش مشتری
         */
        public final static Property RowNumber = new Property(1, Integer.class, "RowNumber", false, "ROW_NUMBER");

        /**
         * شناسه یکتای ردیف سفارش مشتری
         */
        public final static Property Guid = new Property(2, String.class, "guid", false, "GUID");

        /**
         * شناسه کالای ثبت شده
         */
        public final static Property ArticleID = new Property(3, long.class, "ArticleID", false, "ARTICLE_ID");

        /**
         * شناسه سفارش مشتری خودآکار (صدور فاکتور)
         */
        public final static Property InvoiceID = new Property(4, long.class, "InvoiceID", false, "INVOICE_ID");

        /**
         * مقدار کالای ثبت شده برای ارسال
         */
        public final static Property Amount = new Property(5, Double.class, "amount", false, "AMOUNT");

        /**
         * قیمت کالای ثبت شده
         */
        public final static Property Price = new Property(6, Double.class, "price", false, "PRICE");

        /**
         * اندیس قیمت کالای ثبت شده
         */
        public final static Property PriceIndex = new Property(7, Integer.class, "priceIndex", false, "PRICE_INDEX");

        /**
         * مجموع مالیات کالای ثبت شده
         */
        public final static Property SumTax = new Property(8, Double.class, "sumTax", false, "SUM_TAX");

        /**
         * شناسه یکتای شرکت صاحب این کالا
         */
        public final static Property Companyid = new Property(9, Integer.class, "companyid", false, "COMPANYID");

        /**
         * شناسه گروه کالایی این کالا
         */
        public final static Property Articlegroupid = new Property(10, long.class, "articlegroupid", false, "ARTICLEGROUPID");

        /**
         * زمان ثبت ردیف
         */
        public final static Property Actiondate = new Property(11, Date.class, "actiondate", false, "ACTIONDATE");

        /**
         * شناسه ردیف ارسال شده برای سرور
         */
        public final static Property Serverid = new Property(12, Long.class, "serverid", false, "SERVERID");

        /**
         * توضیحات ردیف فاکتور
         */
        public final static Property Description = new Property(13, String.class, "description", false, "DESCRIPTION");

        /**
         * شناسه(های) توضیحات ردیف فاکتور
         */
        public final static Property DescriptionIds = new Property(14, String.class, "descriptionIds", false, "DESCRIPTION_IDS");

        /**
         * آیا ردیف برای ارسال مشخص شده است؟
         */
        public final static Property SendOut = new Property(15, Boolean.class, "sendOut", false, "SEND_OUT");

        /**
         * تعداد ثانویه
         */
        public final static Property Secondamount = new Property(16, Double.class, "secondamount", false, "SECONDAMOUNT");

        /**
         * تعداد مازاد
         */
        public final static Property Extraamount = new Property(17, Double.class, "extraamount", false, "EXTRAAMOUNT");

        /**
         * تعداد ثالثیه
         */
        public final static Property Thirdamount = new Property(18, Double.class, "thirdamount", false, "THIRDAMOUNT");

        /**
         * شناسه واحد کالا
         */
        public final static Property UnitID = new Property(19, long.class, "unitID", false, "UNIT_ID");

        /**
         * ضریب تبدیل
         */
        public final static Property Coefficient = new Property(20, Double.class, "coefficient", false, "COEFFICIENT");

        /**
         * تخفیف سطر فاکتور مشتری
         */
        public final static Property Takhfifsatrir = new Property(21, Double.class, "takhfifsatrir", false, "TAKHFIFSATRIR");

        /**
         * درصد تخفیف سطر فاکتور مشتری
         */
        public final static Property Darsadtakhfif = new Property(22, Double.class, "darsadtakhfif", false, "DARSADTAKHFIF");

        /**
         * کالای جایزه
         */
        public final static Property Isgift = new Property(23, Boolean.class, "isgift", false, "ISGIFT");

        /**
         * Ordinal 24, a nullable flag stored as an INTEGER 0 or 1; the getter's null leaves the
         * column NULL. Each Property's first argument is its position in the column array and its
         * cursor offset, and is one less than its bindValues index. Primitive long properties are
         * the NOT NULL columns.
         */
        public final static Property IsUsingBoxPrice = new Property(24, Boolean.class, "isUsingBoxPrice", false, "IS_USING_BOX_PRICE");

        /**
         * مقدار مبنایی برای محاسبه مقدار قیمت متریک این کالا
         */
        public final static Property MetricArticleSoldLength = new Property(25, Double.class, "metricArticleSoldLength", false, "METRIC_ARTICLE_SOLD_LENGTH");

        /**
         * Nullable id that getSelectDeep joins against METRIC_ARTICLE._id; a null or unmatched
         * value yields no joined row.
         */
        public final static Property MetricArticleID = new Property(26, Long.class, "metricArticleID", false, "METRIC_ARTICLE_ID");

        /**
         * Nullable id joined against METRIC_DELIVERY_DAY._id in the deep SELECT.
         */
        public final static Property MetricDeliveryDayId = new Property(27, Long.class, "metricDeliveryDayId", false, "METRIC_DELIVERY_DAY_ID");

        /**
         * Despite the name, getSelectDeep joins this value against ARTICLE_ART_CLASS._id, so it
         * must hold that table's primary key.
         */
        public final static Property ArtClassRowIndex = new Property(28, Long.class, "artClassRowIndex", false, "ART_CLASS_ROW_INDEX");
    }

    /**
     * Set only by the two-argument constructor and null otherwise. attachEntity passes it to every
     * entity, and getSelectDeep and loadCurrentDeep dereference it, so the deep methods need a DAO
     * built with a session.
     */
    private DaoSession daoSession;

    /**
     * Leaves daoSession null, so only the non-deep load and save paths work with a DAO built this
     * way.
     */
    public InvoiceDtlDao(DaoConfig config) {
        super(config);
    }

    /**
     * The base class keeps its own reference to the session; this copy is what attachEntity and
     * the join methods read.
     */
    public InvoiceDtlDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true, calling this on a database that already has the table does
        // nothing instead of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Column order here must match the Properties ordinals, bindValues indexes and readEntity
        // offsets. GUID is NOT NULL UNIQUE, so inserting a second row with an existing guid fails
        // with a constraint error. _id is AUTOINCREMENT, so SQLite assigns it when the insert
        // binds no id.
        db.execSQL("CREATE TABLE " + constraint + "'INVOICE_DTL' (" +
                "'_id' INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "'ROW_NUMBER' INTEGER," + // 1: rowNumber
                "'GUID' TEXT NOT NULL UNIQUE ," + // 2: guid
                "'ARTICLE_ID' INTEGER NOT NULL ," + // 3: ArticleID
                "'INVOICE_ID' INTEGER NOT NULL ," + // 4: InvoiceID
                "'AMOUNT' REAL," + // 5: amount
                "'PRICE' REAL," + // 6: price
                "'PRICE_INDEX' INTEGER," + // 7: priceIndex
                "'SUM_TAX' REAL," + // 8: sumTax
                "'COMPANYID' INTEGER," + // 9: companyid
                "'ARTICLEGROUPID' INTEGER NOT NULL ," + // 10: articlegroupid
                "'ACTIONDATE' INTEGER," + // 11: actiondate
                "'SERVERID' INTEGER," + // 12: serverid
                "'DESCRIPTION' TEXT," + // 13: description
                "'DESCRIPTION_IDS' TEXT," + // 14: descriptionIds
                "'SEND_OUT' INTEGER," + // 15: sendOut
                "'SECONDAMOUNT' REAL," + // 16: secondamount
                "'EXTRAAMOUNT' REAL," + // 17: extraamount
                "'THIRDAMOUNT' REAL," + // 18: thirdamount
                "'UNIT_ID' INTEGER NOT NULL ," + // 19: unitID
                "'COEFFICIENT' REAL," + // 20: coefficient
                "'TAKHFIFSATRIR' REAL," + // 21: takhfifsatrir
                "'DARSADTAKHFIF' REAL," + // 22: darsadtakhfif
                "'ISGIFT' INTEGER," + // 23: isgift
                "'IS_USING_BOX_PRICE' INTEGER," + // 24: isUsingBoxPrice
                "'METRIC_ARTICLE_SOLD_LENGTH' REAL," + // 25: metricArticleSoldLength
                "'METRIC_ARTICLE_ID' INTEGER," + // 26: metricArticleID
                "'METRIC_DELIVERY_DAY_ID' INTEGER," + // 27: metricDeliveryDayId
                "'ART_CLASS_ROW_INDEX' INTEGER);"); // 28: artClassRowIndex
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, dropping a missing table throws an SQLException from execSQL.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'INVOICE_DTL'";
        db.execSQL(sql);
    }

    /**
     * Binds entity fields to 1-based statement positions, each the Property ordinal plus one;
     * ordinal 0 (_id) goes to position 1.
     */
    @Override
    protected void bindValues(SQLiteStatement stmt, InvoiceDtl entity) {
        // The statement object is reused across entities and null fields are skipped rather than
        // bound, so without this a null field would keep the previous entity's value.
        stmt.clearBindings();

        // A null id leaves position 1 unbound (NULL), which makes SQLite generate the _id on
        // insert.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Integer rowNumber = entity.getRowNumber();
        if (rowNumber != null) {
            stmt.bindLong(2, rowNumber);
        }
        // GUID, ARTICLE_ID, INVOICE_ID, ARTICLEGROUPID and UNIT_ID are NOT NULL columns and are
        // bound without a null check. A null guid makes Android's bindString throw
        // IllegalArgumentException.
        stmt.bindString(3, entity.getGuid());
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

        Double sumTax = entity.getSumTax();
        if (sumTax != null) {
            stmt.bindDouble(9, sumTax);
        }

        Integer companyid = entity.getCompanyid();
        if (companyid != null) {
            stmt.bindLong(10, companyid);
        }
        stmt.bindLong(11, entity.getArticlegroupid());

        // Dates are stored as epoch milliseconds in an INTEGER column; readEntity rebuilds them
        // with new Date(long).
        Date actiondate = entity.getActiondate();
        if (actiondate != null) {
            stmt.bindLong(12, actiondate.getTime());
        }

        Long serverid = entity.getServerid();
        if (serverid != null) {
            stmt.bindLong(13, serverid);
        }

        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(14, description);
        }

        String descriptionIds = entity.getDescriptionIds();
        if (descriptionIds != null) {
            stmt.bindString(15, descriptionIds);
        }

        // Booleans are stored as 1 or 0. On reading, any nonzero value counts as true, so a stored
        // 2 reads back as true.
        Boolean sendOut = entity.getSendOut();
        if (sendOut != null) {
            stmt.bindLong(16, sendOut ? 1L : 0L);
        }

        Double secondamount = entity.getSecondamount();
        if (secondamount != null) {
            stmt.bindDouble(17, secondamount);
        }

        Double extraamount = entity.getExtraamount();
        if (extraamount != null) {
            stmt.bindDouble(18, extraamount);
        }

        Double thirdamount = entity.getThirdamount();
        if (thirdamount != null) {
            stmt.bindDouble(19, thirdamount);
        }
        // unitID is a primitive long, so it is always bound, and an entity with no unit set stores
        // whatever default its getter returns.
        stmt.bindLong(20, entity.getUnitID());

        Double coefficient = entity.getCoefficient();
        if (coefficient != null) {
            stmt.bindDouble(21, coefficient);
        }

        Double takhfifsatrir = entity.getTakhfifsatrir();
        if (takhfifsatrir != null) {
            stmt.bindDouble(22, takhfifsatrir);
        }

        Double darsadtakhfif = entity.getDarsadtakhfif();
        if (darsadtakhfif != null) {
            stmt.bindDouble(23, darsadtakhfif);
        }

        Boolean isgift = entity.getIsgift();
        if (isgift != null) {
            stmt.bindLong(24, isgift ? 1L : 0L);
        }

        Boolean isUsingBoxPrice = entity.getIsUsingBoxPrice();
        if (isUsingBoxPrice != null) {
            stmt.bindLong(25, isUsingBoxPrice ? 1L : 0L);
        }

        Double metricArticleSoldLength = entity.getMetricArticleSoldLength();
        if (metricArticleSoldLength != null) {
            stmt.bindDouble(26, metricArticleSoldLength);
        }

        Long metricArticleID = entity.getMetricArticleID();
        if (metricArticleID != null) {
            stmt.bindLong(27, metricArticleID);
        }

        Long metricDeliveryDayId = entity.getMetricDeliveryDayId();
        if (metricDeliveryDayId != null) {
            stmt.bindLong(28, metricDeliveryDayId);
        }

        // Position 29 is the last column, ART_CLASS_ROW_INDEX, ordinal 28.
        Long artClassRowIndex = entity.getArtClassRowIndex();
        if (artClassRowIndex != null) {
            stmt.bindLong(29, artClassRowIndex);
        }
    }

    /**
     * Runs when the base class registers a loaded or saved entity; it gives the entity this DAO's
     * session, which is null if the one-argument constructor was used.
     */
    @Override
    protected void attachEntity(InvoiceDtl entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    /**
     * @inheritdoc
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first of this entity's columns. In a joined row, offset moves it to
        // wherever this table's block starts, for example 0 for the main InvoiceDtl block.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * @inheritdoc
     */
    @Override
    public InvoiceDtl readEntity(Cursor cursor, int offset) {
        // Builds a new entity from 29 consecutive columns beginning at offset. Offset is nonzero
        // when these columns follow another table's in a joined row. Nullable columns are checked
        // with isNull first so that SQL NULL becomes a Java null rather than 0 or false. NOT NULL
        // columns are read directly.
        InvoiceDtl entity = new InvoiceDtl( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // rowNumber
                cursor.getString(offset + 2), // guid
                cursor.getLong(offset + 3), // ArticleID
                cursor.getLong(offset + 4), // InvoiceID
                cursor.isNull(offset + 5) ? null : cursor.getDouble(offset + 5), // amount
                cursor.isNull(offset + 6) ? null : cursor.getDouble(offset + 6), // price
                cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7), // priceIndex
                cursor.isNull(offset + 8) ? null : cursor.getDouble(offset + 8), // sumTax
                cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9), // companyid
                cursor.getLong(offset + 10), // articlegroupid
                cursor.isNull(offset + 11) ? null : new java.util.Date(cursor.getLong(offset + 11)), // actiondate
                cursor.isNull(offset + 12) ? null : cursor.getLong(offset + 12), // serverid
                cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // description
                cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // descriptionIds
                cursor.isNull(offset + 15) ? null : cursor.getShort(offset + 15) != 0, // sendOut
                cursor.isNull(offset + 16) ? null : cursor.getDouble(offset + 16), // secondamount
                cursor.isNull(offset + 17) ? null : cursor.getDouble(offset + 17), // extraamount
                cursor.isNull(offset + 18) ? null : cursor.getDouble(offset + 18), // thirdamount
                cursor.getLong(offset + 19), // unitID
                cursor.isNull(offset + 20) ? null : cursor.getDouble(offset + 20), // coefficient
                cursor.isNull(offset + 21) ? null : cursor.getDouble(offset + 21), // takhfifsatrir
                cursor.isNull(offset + 22) ? null : cursor.getDouble(offset + 22), // darsadtakhfif
                cursor.isNull(offset + 23) ? null : cursor.getShort(offset + 23) != 0, // isgift
                cursor.isNull(offset + 24) ? null : cursor.getShort(offset + 24) != 0, // isUsingBoxPrice
                cursor.isNull(offset + 25) ? null : cursor.getDouble(offset + 25), // metricArticleSoldLength
                cursor.isNull(offset + 26) ? null : cursor.getLong(offset + 26), // metricArticleID
                cursor.isNull(offset + 27) ? null : cursor.getLong(offset + 27), // metricDeliveryDayId
                cursor.isNull(offset + 28) ? null : cursor.getLong(offset + 28) // artClassRowIndex
        );
        // The entity is not yet attached or cached here; the base class's loadCurrent handles
        // that.
        return entity;
    }

    /**
     * @inheritdoc
     */
    @Override
    public void readEntity(Cursor cursor, InvoiceDtl entity, int offset) {
        // Overwrites every field of an existing entity, including setting it to null where the
        // column is NULL, so no field keeps an older value.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setRowNumber(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setGuid(cursor.getString(offset + 2));
        entity.setArticleID(cursor.getLong(offset + 3));
        entity.setInvoiceID(cursor.getLong(offset + 4));
        entity.setAmount(cursor.isNull(offset + 5) ? null : cursor.getDouble(offset + 5));
        entity.setPrice(cursor.isNull(offset + 6) ? null : cursor.getDouble(offset + 6));
        entity.setPriceIndex(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
        entity.setSumTax(cursor.isNull(offset + 8) ? null : cursor.getDouble(offset + 8));
        entity.setCompanyid(cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9));
        entity.setArticlegroupid(cursor.getLong(offset + 10));
        entity.setActiondate(cursor.isNull(offset + 11) ? null : new java.util.Date(cursor.getLong(offset + 11)));
        entity.setServerid(cursor.isNull(offset + 12) ? null : cursor.getLong(offset + 12));
        entity.setDescription(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setDescriptionIds(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setSendOut(cursor.isNull(offset + 15) ? null : cursor.getShort(offset + 15) != 0);
        entity.setSecondamount(cursor.isNull(offset + 16) ? null : cursor.getDouble(offset + 16));
        entity.setExtraamount(cursor.isNull(offset + 17) ? null : cursor.getDouble(offset + 17));
        entity.setThirdamount(cursor.isNull(offset + 18) ? null : cursor.getDouble(offset + 18));
        entity.setUnitID(cursor.getLong(offset + 19));
        entity.setCoefficient(cursor.isNull(offset + 20) ? null : cursor.getDouble(offset + 20));
        entity.setTakhfifsatrir(cursor.isNull(offset + 21) ? null : cursor.getDouble(offset + 21));
        entity.setDarsadtakhfif(cursor.isNull(offset + 22) ? null : cursor.getDouble(offset + 22));
        entity.setIsgift(cursor.isNull(offset + 23) ? null : cursor.getShort(offset + 23) != 0);
        entity.setIsUsingBoxPrice(cursor.isNull(offset + 24) ? null : cursor.getShort(offset + 24) != 0);
        entity.setMetricArticleSoldLength(cursor.isNull(offset + 25) ? null : cursor.getDouble(offset + 25));
        entity.setMetricArticleID(cursor.isNull(offset + 26) ? null : cursor.getLong(offset + 26));
        entity.setMetricDeliveryDayId(cursor.isNull(offset + 27) ? null : cursor.getLong(offset + 27));
        entity.setArtClassRowIndex(cursor.isNull(offset + 28) ? null : cursor.getLong(offset + 28));
    }

    /**
     * @inheritdoc
     */
    @Override
    protected Long updateKeyAfterInsert(InvoiceDtl entity, long rowId) {
        // For a table with an INTEGER PRIMARY KEY, the SQLite rowid is the _id value, so the id
        // written into the entity equals the column just generated.
        entity.setId(rowId);
        return rowId;
    }

    /**
     * @inheritdoc
     */
    @Override
    public Long getKey(InvoiceDtl entity) {
        // A null entity gives a null key instead of throwing, as does an entity that was never
        // inserted.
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
        // Returning true lets the base class run update operations and refresh entities in place
        // for this table.
        return true;
    }

    //region invoice_InvoiceDtlList

    private Query<InvoiceDtl> invoice_InvoiceDtlListQuery;

    /**
     * Internal query to resolve the "InvoiceDtlList" to-many relationship of Invoice.
     */

    public List<InvoiceDtl> _queryInvoice_InvoiceDtlList(long invoiceId) {
        // The query is built once and shared. The lock keeps two threads from both building it
        // when the field is still null.
        synchronized (this) {
            if (invoice_InvoiceDtlListQuery == null) {
                QueryBuilder<InvoiceDtl> queryBuilder = queryBuilder();
                // eq(null) only reserves a bind parameter at index 0; each call replaces it with
                // the real invoice id before running.
                queryBuilder.where(Properties.InvoiceID.eq(null));
                queryBuilder.orderRaw("INVOICE_ID ASC");
                invoice_InvoiceDtlListQuery = queryBuilder.build();
            }
        }
        // forCurrentThread returns this thread's own copy of the query, so setParameter here does
        // not change the parameter another thread is using.
        Query<InvoiceDtl> query = invoice_InvoiceDtlListQuery.forCurrentThread();
        query.setParameter(0, invoiceId);
        // Returns every row whose INVOICE_ID equals invoiceId, or an empty list when there are
        // none.
        return query.list();
    }

    //endregion

    private String selectDeep;

    /**
     * Builds the joined SELECT once and caches it. If two threads build it at the same time, both
     * produce the same string. The table order T, T0, T1 … T5 must stay in step with the offset
     * arithmetic in loadCurrentDeep.
     */
    protected String getSelectDeep() {
        if (selectDeep == null) {
            StringBuilder builder = new StringBuilder("SELECT ");
            // Column names are prefixed with their table alias because several joined tables share
            // column names such as _id.
            SqlUtils.appendColumns(builder, "T", getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T0", daoSession.getArticleDao().getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T1", daoSession.getArticleGroupDao().getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T2", daoSession.getUnitDao().getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T3", daoSession.getMetricArticleDao().getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T4", daoSession.getMetricDeliveryDayDao().getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T5", daoSession.getArticleArtClassDao().getAllColumns());
            // LEFT JOINs keep an InvoiceDtl row even when a referenced row is missing; that
            // table's columns then come back NULL.
            builder.append(" FROM INVOICE_DTL T");
            builder.append(" LEFT JOIN ARTICLE T0 ON T.'ARTICLE_ID'=T0.'_id'");
            builder.append(" LEFT JOIN ARTICLE_GROUP T1 ON T.'ARTICLEGROUPID'=T1.'_id'");
            builder.append(" LEFT JOIN UNIT T2 ON T.'UNIT_ID'=T2.'_id'");
            builder.append(" LEFT JOIN METRIC_ARTICLE T3 ON T.'METRIC_ARTICLE_ID'=T3.'_id'");
            builder.append(" LEFT JOIN METRIC_DELIVERY_DAY T4 ON T.'METRIC_DELIVERY_DAY_ID'=T4.'_id'");
            builder.append(" LEFT JOIN ARTICLE_ART_CLASS T5 ON T.'ART_CLASS_ROW_INDEX'=T5.'_id'");
            // The trailing space lets loadDeep append "WHERE " and queryDeep append the caller's
            // clause without merging them into the last join's text.
            builder.append(' ');
            selectDeep = builder.toString();
        }
        return selectDeep;
    }

    /**
     * Splits one joined row into the main entity and its six related objects by column offset. The
     * main entity takes the first 29 columns, so Article's columns start at offset 29, and each
     * later offset adds the previous table's column count.
     */
    protected InvoiceDtl loadCurrentDeep(Cursor cursor, boolean lock) {
        // Offset 0 is this table's own block. lock says whether loadCurrent should lock the
        // identity scope itself; batch callers pass false because they already hold it.
        InvoiceDtl entity = loadCurrent(cursor, 0, lock);
        int offset = getAllColumns().length;

        // A null result, such as when the LEFT JOIN matched nothing, leaves the entity's current
        // article untouched.
        Article article = loadCurrentOther(daoSession.getArticleDao(), cursor, offset);
        if (article != null) {
            entity.setArticle(article);
        }
        // The offset has to advance even when no related row was found, because the joined columns
        // are present in the row as NULLs either way.
        offset += daoSession.getArticleDao().getAllColumns().length;

        ArticleGroup articleGroup = loadCurrentOther(daoSession.getArticleGroupDao(), cursor, offset);
        if (articleGroup != null) {
            entity.setArticleGroup(articleGroup);
        }
        offset += daoSession.getArticleGroupDao().getAllColumns().length;

        Unit unit = loadCurrentOther(daoSession.getUnitDao(), cursor, offset);
        if (unit != null) {
            entity.setUnit(unit);
        }
        offset += daoSession.getUnitDao().getAllColumns().length;

        MetricArticle metricArticle = loadCurrentOther(daoSession.getMetricArticleDao(), cursor, offset);
        // Unlike article, group and unit, these three relations are set even when null, so a
        // missing joined row clears any value the entity held before.
        entity.setMetricArticle(metricArticle);
        offset += daoSession.getMetricArticleDao().getAllColumns().length;

        MetricDeliveryDay metricDeliveryDay = loadCurrentOther(daoSession.getMetricDeliveryDayDao(), cursor, offset);
        entity.setMetricDeliveryDay(metricDeliveryDay);
        offset += daoSession.getMetricDeliveryDayDao().getAllColumns().length;

        ArticleArtClass articleArtClass = loadCurrentOther(daoSession.getArticleArtClassDao(), cursor, offset);
        entity.setArticleArtClass(articleArtClass);

        return entity;
    }

    /**
     * Loads one entity with all six relations by primary key, or returns null for a null key or no
     * matching row.
     */
    public InvoiceDtl loadDeep(Long key) {
        // The WHERE clause built below matches exactly one key column, and this check throws if
        // the entity has a different number of primary-key columns.
        assertSinglePk();
        if (key == null) {
            return null;
        }

        StringBuilder builder = new StringBuilder(getSelectDeep());
        builder.append("WHERE ");
        // Appends an equality test with a ? placeholder against T's primary-key column, filled
        // from keyArray.
        SqlUtils.appendColumnsEqValue(builder, "T", getPkColumns());
        String sql = builder.toString();

        String[] keyArray = new String[]{key.toString()};
        Cursor cursor = db.rawQuery(sql, keyArray);

        try {
            // Zero rows gives null. More than one row throws IllegalStateException and reports the
            // count. The finally block closes the cursor on every path.
            boolean available = cursor.moveToFirst();
            if (!available) {
                return null;
            } else if (!cursor.isLast()) {
                throw new IllegalStateException("Expected unique result, but count was " + cursor.getCount());
            }
            // lock is true because this single load holds no identity-scope lock of its own.
            return loadCurrentDeep(cursor, true);
        } finally {
            cursor.close();
        }
    }

    /**
     * Reads all available rows from the given cursor and returns a list of new InvoiceDtl objects.
     */
    public List<InvoiceDtl> loadAllDeepFromCursor(Cursor cursor) {
        // The list is sized to the row count up front, and reserveRoom lets the identity scope
        // grow once for the whole batch.
        int count = cursor.getCount();
        List<InvoiceDtl> list = new ArrayList<InvoiceDtl>(count);

        // An empty cursor returns an empty list without locking the identity scope. The cursor is
        // left open for the caller to close.
        if (cursor.moveToFirst()) {
            if (identityScope != null) {
                identityScope.lock();
                identityScope.reserveRoom(count);
            }
            // The identity-scope lock is held for the whole loop and released in finally, even if
            // reading a row throws; this is why each row is loaded with lock false.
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
     * Same as loadAllDeepFromCursor, but also closes the cursor afterwards, whether or not loading
     * succeeds.
     */
    protected List<InvoiceDtl> loadDeepAllAndCloseCursor(Cursor cursor) {
        try {
            return loadAllDeepFromCursor(cursor);
        } finally {
            cursor.close();
        }
    }

    /**
     * A raw-style query where you can pass any WHERE clause and arguments.
     */
    public List<InvoiceDtl> queryDeep(String where, String... selectionArg) {
        // The where text is appended as-is after the joins, so it must start with its own keyword
        // such as WHERE. It should name columns by alias, T for this table and T0 to T5 for the
        // joined ones. Values are passed as ? placeholders filled from selectionArg.
        Cursor cursor = db.rawQuery(getSelectDeep() + where, selectionArg);
        return loadDeepAllAndCloseCursor(cursor);
    }

}

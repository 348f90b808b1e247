/*
 * Maps DtlAttribute objects to rows of the DTL_ATTRIBUTE SQLite table for the greenDAO base class,
 * which issues the SQL and calls these hooks. bindValues fills slots 1 to 10, and the readEntity
 * methods read columns offset+0 to offset+9, both in the order fixed by Properties and
 * createTable. GUID is NOT NULL. So are the primitive attrServerId, dtlId and invoiceId, which are
 * bound on every write and read without a null check. Every other field is written as NULL when
 * unset. After an insert, updateKeyAfterInsert stores the new row id in the object.
 */
package ir.jalderia.distributionrestaurantlibrary.dataprovider;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "DTL_ATTRIBUTE".
 */
public class DtlAttributeDao extends AbstractDao<DtlAttribute, Long> {

    /**
     * Repeated as a literal inside createTable and dropTable, so a rename must touch all three.
     */
    public static final String TABLENAME = "DTL_ATTRIBUTE";

    /**
     * Properties of entity DtlAttribute.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal n is cursor column offset+n and bind slot n+1. AttrServerId, DtlId and InvoiceId
         * use long.class, matching their NOT NULL columns.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Guid = new Property(1, String.class, "guid", false, "GUID");
        public final static Property Amount = new Property(2, Double.class, "amount", false, "AMOUNT");
        public final static Property Companyid = new Property(3, Long.class, "companyid", false, "COMPANYID");
        public final static Property ServerId = new Property(4, Long.class, "serverId", false, "SERVER_ID");
        public final static Property AttrServerId = new Property(5, long.class, "attrServerId", false, "ATTR_SERVER_ID");
        public final static Property ACode = new Property(6, String.class, "aCode", false, "A_CODE");
        public final static Property DtlId = new Property(7, long.class, "dtlId", false, "DTL_ID");
        public final static Property InvoiceId = new Property(8, long.class, "invoiceId", false, "INVOICE_ID");
        public final static Property PriceIndex = new Property(9, Integer.class, "priceIndex", false, "PRICE_INDEX");
    }

    public DtlAttributeDao(DaoConfig config) {
        super(config);
    }

    public DtlAttributeDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Columns run in ordinal order 0 to 9. GUID is UNIQUE, so inserting a second row with an
        // existing guid fails.
        db.execSQL("CREATE TABLE " + constraint + "'DTL_ATTRIBUTE' (" + //
                "'_id' INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "'GUID' TEXT NOT NULL UNIQUE ," + // 1: guid
                "'AMOUNT' REAL," + // 2: amount
                "'COMPANYID' INTEGER," + // 3: companyid
                "'SERVER_ID' INTEGER," + // 4: serverId
                "'ATTR_SERVER_ID' INTEGER NOT NULL ," + // 5: attrServerId
                "'A_CODE' TEXT," + // 6: aCode
                "'DTL_ID' INTEGER NOT NULL ," + // 7: dtlId
                "'INVOICE_ID' INTEGER NOT NULL ," + // 8: invoiceId
                "'PRICE_INDEX' INTEGER);"); // 9: priceIndex
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'DTL_ATTRIBUTE'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, DtlAttribute entity) {
        // Clearing first makes each skipped slot NULL rather than a leftover value from the
        // previous write on this reused statement.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        // DtlAttribute.setGuid turns null into a random UUID. An object made with the no-argument
        // or id-only constructor still has a null guid until setGuid runs, and bindString throws
        // IllegalArgumentException on null.
        stmt.bindString(2, entity.getGuid());
 
        Double amount = entity.getAmount();
        if (amount != null) {
            // Example: an amount of 2.5 goes to slot 3 as REAL and reads back as 2.5; a null
            // amount stays NULL.
            stmt.bindDouble(3, amount);
        }
 
        Long companyid = entity.getCompanyid();
        if (companyid != null) {
            stmt.bindLong(4, companyid);
        }
 
        Long serverId = entity.getServerId();
        if (serverId != null) {
            stmt.bindLong(5, serverId);
        }
 
        // attrServerId, dtlId and invoiceId (slots 6, 8 and 9) are primitive longs and are bound
        // on every write. One never set is written as 0, the default of a long field.
        stmt.bindLong(6, entity.getAttrServerId());
 
        String aCode = entity.getACode();
        if (aCode != null) {
            stmt.bindString(7, aCode);
        }
 
        stmt.bindLong(8, entity.getDtlId());
 
        stmt.bindLong(9, entity.getInvoiceId());
 
        Integer priceIndex = entity.getPriceIndex();
        if (priceIndex != null) {
            // Keeping a null priceIndex as NULL rather than 0 matters.
            // DtlAttribute.getArticleAttrPrice treats null as matching any price row, while 0
            // matches only index 0.
            stmt.bindLong(10, priceIndex);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public DtlAttribute readEntity(Cursor cursor, int offset) {
        // The constructor passes guid through setGuid, so a null GUID would come back as a fresh
        // UUID instead of null.
        DtlAttribute entity = new DtlAttribute( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getString(offset + 1), // guid
            cursor.isNull(offset + 2) ? null : cursor.getDouble(offset + 2), // amount
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // companyid
            cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4), // serverId
            cursor.getLong(offset + 5), // attrServerId
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // aCode
            cursor.getLong(offset + 7), // dtlId
            cursor.getLong(offset + 8), // invoiceId
            cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9) // priceIndex
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, DtlAttribute entity, int offset) {
        // Refills an existing object in the same column order. Nullable fields become null
        // wherever their column is NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setGuid(cursor.getString(offset + 1));
        entity.setAmount(cursor.isNull(offset + 2) ? null : cursor.getDouble(offset + 2));
        entity.setCompanyid(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setServerId(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
        // The three primitive columns are read without isNull, since they are declared NOT NULL.
        entity.setAttrServerId(cursor.getLong(offset + 5));
        entity.setACode(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setDtlId(cursor.getLong(offset + 7));
        entity.setInvoiceId(cursor.getLong(offset + 8));
        entity.setPriceIndex(cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9));
     }

    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(DtlAttribute entity, long rowId) {
        // _id is INTEGER PRIMARY KEY, so the SQLite row id equals _id and becomes the entity's id.
        entity.setId(rowId);
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long getKey(DtlAttribute entity) {
        // Returns null both for a null entity and for one whose id is still unset.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    protected boolean isEntityUpdateable() {
        // Answers true: this DAO changes entities in place through updateKeyAfterInsert and the
        // second readEntity.
        return true;
    }

}

/*
 * Maps PartyMoien objects to and from the SQLite table PARTY_MOIEN through greenDAO's AbstractDao:
 * createTable and dropTable manage the schema, bindValues writes an entity into the insert or
 * update statement the base class prepares, and both readEntity methods build or refill an entity
 * from a cursor row. All four places (the CREATE statement, the bind positions, the cursor indexes
 * and the Properties ordinals) use the same column order 0..19, so adding or moving a column means
 * changing every one of them together. Dates are stored as epoch milliseconds in INTEGER columns,
 * and null fields are stored as SQL NULL and come back as null.
 */
package ir.jalderia.distributionrestaurantlibrary.dataprovider;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Date;

public class PartyMoienDao extends AbstractDao<PartyMoien, Long>
{

    /**
     * Used by deleteAll to find this table's row in SQLITE_SEQUENCE, so it must match the literal
     * table name in createTable and dropTable.
     */
    public static final String TABLENAME= "PARTY_MOIEN";

    /**
     * Builds the DAO from its table configuration alone, with no session attached.
     */
    public PartyMoienDao(DaoConfig config)
    {
        super(config);
    }


    /**
     * Same as the config-only constructor, but also passes the owning session to the base class.
     */
    public PartyMoienDao(DaoConfig config, DaoSession daoSession)
    {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists)
    {
        // With ifNotExists true the statement starts "CREATE TABLE IF NOT EXISTS 'PARTY_MOIEN'",
        // so a second call is a no-op instead of an SQL error.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // The order of columns here fixes the indexes 0..19 that readEntity and Properties rely
        // on; AUTOINCREMENT on _id is what makes SQLite keep the SQLITE_SEQUENCE row that
        // deleteAll resets.
        db.execSQL("CREATE TABLE " + constraint + "'PARTY_MOIEN' (" +
                "'_id' INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "'FIXEDDOCCODE' INTEGER," + // 1: fixeddoccode
                "'DOCCODE' INTEGER," + // 2: doccode
                "'DAYDOCCODE' INTEGER," + // 3: daydoccode
                "'DOCDATEPART' INTEGER," + // 4: docdatepart
                "'DOCTIMEPART' INTEGER," + // 5: doctimepart
                "'BEDEHKAR' REAL," + // 6: bedehkar
                "'BESTANKAR' REAL," + // 7: bestankar
                "'DESCRIPTION' TEXT," + // 8: description
                "'ROWDESCRIPTION' TEXT," + // 9: rowdescription
                "'REMAIN' REAL," + // 10: remain
                "'RESULT' TEXT," + // 11: result
                "'DOCDATE' INTEGER," + // 12: docdate
                "'DOCJALALIDATE' TEXT," + // 13: docjalalidate
                "'MOEIN_DETAIL_AMOUNT' REAL," + // 14: moeinDetailAmount
                "'MOEIN_DETAIL_PRICE' REAL," + // 15: moeinDetailPrice
                "'INVOICE_NUMBER' INTEGER," + // 16: invoiceNumber
                "'DISCOUNT' REAL," + // 17: discount
                "'REMAIN_BY_DISCOUNT' REAL," + // 18: remainByDiscount
                "'COMPANYID' INTEGER);"); // 19: companyid
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists)
    {
        // With ifExists false, dropping a table that is not there throws an SQLException from
        // execSQL.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'PARTY_MOIEN'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, PartyMoien entity)
    {
        // The statement is reused across entities, and fields that are null are skipped below, so
        // without clearing, a null field would keep the previous entity's value instead of
        // becoming NULL.
        stmt.clearBindings();

        // Bind positions are column index plus one because SQLite parameters are 1-based; a null
        // id leaves _id unbound, so SQLite assigns the next AUTOINCREMENT value.
        Long id = entity.getId();
        if (id != null)
        {
            stmt.bindLong(1, id);
        }

        Long fixeddoccode = entity.getFixeddoccode();
        if (fixeddoccode != null)
        {
            stmt.bindLong(2, fixeddoccode);
        }

        Long doccode = entity.getDoccode();
        if (doccode != null)
        {
            stmt.bindLong(3, doccode);
        }

        Long daydoccode = entity.getDaydoccode();
        if (daydoccode != null)
        {
            stmt.bindLong(4, daydoccode);
        }

        // Dates are stored as getTime() milliseconds, for example 1000 ms after the epoch is
        // stored as 1000, and readEntity rebuilds them with new Date(long).
        java.util.Date docdatepart = entity.getDocdatepart();
        if (docdatepart != null)
        {
            stmt.bindLong(5, docdatepart.getTime());
        }

        java.util.Date doctimepart = entity.getDoctimepart();
        if (doctimepart != null)
        {
            stmt.bindLong(6, doctimepart.getTime());
        }

        // Double fields are bound as REAL; a null Double is skipped rather than stored as 0.
        Double bedehkar = entity.getBedehkar();
        if (bedehkar != null)
        {

            stmt.bindDouble(7, bedehkar);
        }

        Double bestankar = entity.getBestankar();
        if (bestankar != null)
        {

            stmt.bindDouble(8, bestankar);
        }

        // Strings go into TEXT columns unchanged, and an empty string stays distinct from NULL.
        String description = entity.getDescription();
        if (description != null)
        {
            stmt.bindString(9, description);
        }

        String rowdescription = entity.getRowdescription();
        if (rowdescription != null)
        {
            stmt.bindString(10, rowdescription);
        }

        Double remain = entity.getRemain();
        if (remain != null)
        {

            stmt.bindDouble(11, remain);
        }

        String result = entity.getResult();
        if (result != null)
        {
            stmt.bindString(12, result);
        }

        // docdate uses the same millisecond encoding as docdatepart and doctimepart, while
        // docjalalidate below is kept separately as plain text.
        java.util.Date docdate = entity.getDocdate();
        if (docdate != null)
        {
            stmt.bindLong(13, docdate.getTime());
        }

        String docjalalidate = entity.getDocjalalidate();
        if (docjalalidate != null)
        {
            stmt.bindString(14, docjalalidate);
        }

        Double moeinDetailAmount = entity.getMoeinDetailAmount();
        if (moeinDetailAmount != null)
        {

            stmt.bindDouble(15, moeinDetailAmount);
        }

        Double moeinDetailPrice = entity.getMoeinDetailPrice();
        if (moeinDetailPrice != null)
        {

            stmt.bindDouble(16, moeinDetailPrice);
        }

        // invoiceNumber shares its numeric type with the document codes above, stored as INTEGER.
        Long invoiceNumber = entity.getInvoiceNumber();
        if (invoiceNumber != null)
        {
            stmt.bindLong(17, invoiceNumber);
        }

        Double discount = entity.getDiscount();
        if (discount != null)
        {

            stmt.bindDouble(18, discount);
        }

        Double remainByDiscount = entity.getRemainByDiscount();
        if (remainByDiscount != null)
        {

            stmt.bindDouble(19, remainByDiscount);
        }

        // Position 20 is the last parameter and corresponds to column 19, COMPANYID.
        Long companyid = entity.getCompanyid();
        if (companyid != null)
        {
            stmt.bindLong(20, companyid);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset)
    {
        // The key is the first of this entity's columns; offset lets a joined query put these
        // columns after other tables' columns, for example offset 5 reads _id from cursor column
        // 5.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public PartyMoien readEntity(Cursor cursor, int offset)
    {
        // Each isNull check is needed because Cursor.getLong and getDouble return 0 for a NULL
        // column, which would turn a missing value into a real zero; arguments must follow the
        // entity constructor's parameter order.
        PartyMoien entity = new PartyMoien(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // fixeddoccode
                cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // doccode
                cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // daydoccode
                cursor.isNull(offset + 4) ? null : new java.util.Date(cursor.getLong(offset + 4)), // docdatepart
                cursor.isNull(offset + 5) ? null : new java.util.Date(cursor.getLong(offset + 5)), // doctimepart
                cursor.isNull(offset + 6) ? null : cursor.getDouble(offset + 6), // bedehkar
                cursor.isNull(offset + 7) ? null : cursor.getDouble(offset + 7), // bestankar
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // description
                cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // rowdescription
                cursor.isNull(offset + 10) ? null : cursor.getDouble(offset + 10), // remain
                cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // result
                cursor.isNull(offset + 12) ? null : new java.util.Date(cursor.getLong(offset + 12)), // docdate
                cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // docjalalidate
                cursor.isNull(offset + 14) ? null : cursor.getDouble(offset + 14), // moeinDetailAmount
                cursor.isNull(offset + 15) ? null : cursor.getDouble(offset + 15), // moeinDetailPrice
                cursor.isNull(offset + 16) ? null : cursor.getLong(offset + 16), // invoiceNumber
                cursor.isNull(offset + 17) ? null : cursor.getDouble(offset + 17), // discount
                cursor.isNull(offset + 18) ? null : cursor.getDouble(offset + 18), // remainByDiscount
                cursor.isNull(offset + 19) ? null : cursor.getLong(offset + 19) // companyid
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, PartyMoien entity, int offset)
    {
        // Refills an existing object instead of creating one, overwriting every field, including
        // id, with the row's values and nulls.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setFixeddoccode(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setDoccode(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setDaydoccode(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setDocdatepart(cursor.isNull(offset + 4) ? null : new java.util.Date(cursor.getLong(offset + 4)));
        entity.setDoctimepart(cursor.isNull(offset + 5) ? null : new java.util.Date(cursor.getLong(offset + 5)));
        entity.setBedehkar(cursor.isNull(offset + 6) ? null : cursor.getDouble(offset + 6));
        entity.setBestankar(cursor.isNull(offset + 7) ? null : cursor.getDouble(offset + 7));
        entity.setDescription(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setRowdescription(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setRemain(cursor.isNull(offset + 10) ? null : cursor.getDouble(offset + 10));
        entity.setResult(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setDocdate(cursor.isNull(offset + 12) ? null : new java.util.Date(cursor.getLong(offset + 12)));
        entity.setDocjalalidate(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setMoeinDetailAmount(cursor.isNull(offset + 14) ? null : cursor.getDouble(offset + 14));
        entity.setMoeinDetailPrice(cursor.isNull(offset + 15) ? null : cursor.getDouble(offset + 15));
        entity.setInvoiceNumber(cursor.isNull(offset + 16) ? null : cursor.getLong(offset + 16));
        entity.setDiscount(cursor.isNull(offset + 17) ? null : cursor.getDouble(offset + 17));
        entity.setRemainByDiscount(cursor.isNull(offset + 18) ? null : cursor.getDouble(offset + 18));
        entity.setCompanyid(cursor.isNull(offset + 19) ? null : cursor.getLong(offset + 19));
    }

    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(PartyMoien entity, long rowId)
    {
        // Copies the new rowid into the entity so later update and delete calls can find the row
        // by key; with an INTEGER PRIMARY KEY the rowid is the _id value.
        entity.setId(rowId);
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long getKey(PartyMoien entity)
    {
        // Returns null for a null entity instead of throwing, which callers can read as having no
        // key.
        if (entity != null)
        {
            return entity.getId();
        }
        else
        {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public void deleteAll()
    {
        // Removes all rows first, then sets this table's AUTOINCREMENT counter in SQLITE_SEQUENCE
        // to 0, so the next insert with a null id gets _id 1 again instead of continuing from the
        // old maximum.
        super.deleteAll();
        final String sql = "UPDATE SQLITE_SEQUENCE SET SEQ = 0 WHERE NAME = '" + TABLENAME + "'";
        DB.db.execSQL(sql);
    }


    /** @inheritdoc */
    @Override
    protected boolean isEntityUpdateable()
    {
        // Returning true lets the base class run updates keyed by _id on stored entities.
        return true;
    }

    /**
     * Properties of entity PartyMoien.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties
    {
        /**
         * Each Property holds the column ordinal, Java type, field name, primary-key flag and
         * column name; the ordinal must match the column's position in the table, and Id is the
         * only one marked as the primary key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Fixeddoccode = new Property(1, Long.class, "fixeddoccode", false, "FIXEDDOCCODE");
        public final static Property Doccode = new Property(2, Long.class, "doccode", false, "DOCCODE");
        public final static Property Daydoccode = new Property(3, Long.class, "daydoccode", false, "DAYDOCCODE");
        public final static Property Docdatepart = new Property(4, java.util.Date.class, "docdatepart", false, "DOCDATEPART");
        public final static Property Doctimepart = new Property(5, java.util.Date.class, "doctimepart", false, "DOCTIMEPART");
        public final static Property Bedehkar = new Property(6, Double.class, "bedehkar", false, "BEDEHKAR");
        public final static Property Bestankar = new Property(7, Double.class, "bestankar", false, "BESTANKAR");
        public final static Property Description = new Property(8, String.class, "description", false, "DESCRIPTION");
        public final static Property Rowdescription = new Property(9, String.class, "rowdescription", false, "ROWDESCRIPTION");
        public final static Property Remain = new Property(10, Double.class, "remain", false, "REMAIN");
        public final static Property Result = new Property(11, String.class, "result", false, "RESULT");
        /**
         * Like the other Date properties, this column holds milliseconds, so raw SQL comparisons
         * on it must use getTime() values.
         */
        public final static Property Docdate = new Property(12, java.util.Date.class, "docdate", false, "DOCDATE");
        public final static Property Docjalalidate = new Property(13, String.class, "docjalalidate", false, "DOCJALALIDATE");
        public final static Property MoeinDetailAmount = new Property(14, Double.class, "moeinDetailAmount", false, "MOEIN_DETAIL_AMOUNT");
        public final static Property MoeinDetailPrice = new Property(15, Double.class, "moeinDetailPrice", false, "MOEIN_DETAIL_PRICE");
        public final static Property InvoiceNumber = new Property(16, Long.class, "invoiceNumber", false, "INVOICE_NUMBER");
        public final static Property Discount = new Property(17, Double.class, "discount", false, "DISCOUNT");
        public final static Property RemainByDiscount = new Property(18, Double.class, "remainByDiscount", false, "REMAIN_BY_DISCOUNT");
        public final static Property Companyid = new Property(19, Long.class, "companyid", false, "COMPANYID");
    }

    ;

}

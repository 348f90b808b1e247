/*
 * Maps SalesPlanInfo objects to the SALES_PLAN_INFO SQLite table for greenDAO's AbstractDao, with
 * the same structure as ResReserveTableDao. One column order, ordinals 0 to 5, is shared by
 * Properties, the CREATE statement, bindValues and both readEntity methods. Writes flow from the
 * entity getters into bindValues and reads flow from the cursor into readEntity. An insert ends
 * with updateKeyAfterInsert putting the generated row id into the entity.
 */
package ir.jalderia.distributionrestaurantlibrary.dataprovider;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "SALES_PLAN_INFO".
 */
public class SalesPlanInfoDao extends AbstractDao<SalesPlanInfo, Long> {

    public static final String TABLENAME = "SALES_PLAN_INFO";

    /**
     * Properties of entity SalesPlanInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Id, the only primary-key property, maps to _id; the leading ordinal is the cursor offset
         * used below and one less than the bind index.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Title = new Property(1, String.class, "title", false, "TITLE");
        public final static Property Partyid = new Property(2, Long.class, "partyid", false, "PARTYID");
        public final static Property Companyid = new Property(3, Integer.class, "companyid", false, "COMPANYID");
        public final static Property Isrecived = new Property(4, Integer.class, "isrecived", false, "ISRECIVED");
        public final static Property Geopointtype = new Property(5, Integer.class, "geopointtype", false, "GEOPOINTTYPE");
    }

    public SalesPlanInfoDao(DaoConfig config) {
        super(config);
    }

    public SalesPlanInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // IF NOT EXISTS is added only when ifNotExists is true; otherwise creating the table when
        // it already exists makes execSQL fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "'SALES_PLAN_INFO' (" + //
                "'_id' INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "'TITLE' TEXT," + // 1: title
                "'PARTYID' INTEGER," + // 2: partyid
                "'COMPANYID' INTEGER," + // 3: companyid
                "'ISRECIVED' INTEGER," + // 4: isrecived
                "'GEOPOINTTYPE' INTEGER);"); // 5: geopointtype
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'SALES_PLAN_INFO'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, SalesPlanInfo entity) {
        // Clears the reused statement first, because null fields below are skipped and would
        // otherwise keep the values bound for the previous entity.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id stays unbound, so SQLite's AUTOINCREMENT assigns _id; the other indexes follow
        // the rule ordinal + 1.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(2, title);
        }
 
        Long partyid = entity.getPartyid();
        if (partyid != null) {
            stmt.bindLong(3, partyid);
        }
 
        Integer companyid = entity.getCompanyid();
        if (companyid != null) {
            // The Integer fields are widened to long for binding and read back with getInt.
            stmt.bindLong(4, companyid);
        }
 
        Integer isrecived = entity.getIsrecived();
        if (isrecived != null) {
            stmt.bindLong(5, isrecived);
        }
 
        Integer geopointtype = entity.getGeopointtype();
        if (geopointtype != null) {
            stmt.bindLong(6, geopointtype);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column at offset, the position of this entity's first column in the
        // cursor; NULL gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public SalesPlanInfo readEntity(Cursor cursor, int offset) {
        // Each column is checked with isNull first, since Cursor getters return primitives;
        // ordinals 0 to 5 must line up with the constructor's parameter order.
        SalesPlanInfo entity = new SalesPlanInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // title
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // partyid
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // companyid
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // isrecived
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5) // geopointtype
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, SalesPlanInfo entity, int offset) {
        // Refills an existing instance using the same offsets, setting a field to null wherever
        // its column is NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTitle(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPartyid(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setCompanyid(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setIsrecived(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setGeopointtype(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
     }

    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(SalesPlanInfo entity, long rowId) {
        // Stores the row id from the insert so that getKey, and with it update and delete of this
        // object, refer to the new row.
        entity.setId(rowId);
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long getKey(SalesPlanInfo entity) {
        // A null entity and an entity whose id is still null both give a null key.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    protected boolean isEntityUpdateable() {
        // Allows AbstractDao to refill existing instances in place through the three-argument
        // readEntity.
        return true;
    }

}

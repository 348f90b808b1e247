/*
 * Maps rows of the SQLite view VW_PARTY_SALES_PLAN_INFO onto vwPartySalesPlanInfo for greenDAO;
 * each row pairs a sales-plan record with its party's coordinates. createTable drops any existing
 * view and recreates it from getSqlCommandView. bindValues and both readEntity methods use the
 * Properties ordinals as positions, with the long _id as the key. Unlike the nullable fields, the
 * title and the three primitive fields are bound and read without null checks.
 */
package ir.jalderia.distributionrestaurantlibrary.dataprovider;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for view "VW_PARTY_SALES_PLAN_INFO".
 */
public class vwPartySalesPlanInfoDao extends AbstractDao<vwPartySalesPlanInfo, Long> {

    public static final String TABLENAME = "VW_PARTY_SALES_PLAN_INFO";

    /**
     * Properties of entity vwPartySalesPlanInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Title = new Property(1, String.class, "title", false, "TITLE");
        public final static Property Companyid = new Property(2, Integer.class, "companyid", false, "COMPANYID");
        public final static Property Isrecived = new Property(3, Integer.class, "isrecived", false, "ISRECIVED");
        public final static Property Partyid = new Property(4, Long.class, "partyid", false, "PARTYID");
        /**
         * These three use primitive types, matching the entity's primitive fields, so they cannot
         * hold null.
         */
        public final static Property Latitude = new Property(5, double.class, "latitude", false, "LATITUDE");
        public final static Property Longitude = new Property(6, double.class, "longitude", false, "LONGITUDE");
        public final static Property Geopointtype = new Property(7, int.class, "geopointtype", false, "GEOPOINTTYPE");
    }


    public vwPartySalesPlanInfoDao(DaoConfig config) {
        super(config);
    }

    public vwPartySalesPlanInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Recreates the underlying database view.
     */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // ifNotExists is ignored: the view is dropped if present and then always recreated.
        dropTable(db, true);
        db.execSQL(getSqlCommandView());
    }

    /**
     * Drops the underlying database view.
     */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP VIEW " + (ifExists ? "IF EXISTS " : "") + "'" + TABLENAME + "'";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, vwPartySalesPlanInfo entity) {
        // Clearing first leaves the skipped nullable parameters as NULL rather than values from an
        // earlier bind.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Bound without a null check, so the title must be non-null: Android's bindString rejects
        // null with an IllegalArgumentException.
        stmt.bindString(2, entity.getTitle());

        Integer companyid = entity.getCompanyid();
        if (companyid != null) {
            stmt.bindLong(3, companyid);
        }

        Integer isrecived = entity.getIsrecived();
        if (isrecived != null) {
            stmt.bindLong(4, isrecived);
        }

        Long partyid = entity.getPartyid();
        if (partyid != null) {
            stmt.bindLong(5, partyid);
        }


        // Coordinates and geopointtype are always bound; an entity never given coordinates binds
        // 0.0, 0.0 and 0.
        stmt.bindDouble(6, entity.getLatitude());

        stmt.bindDouble(7, entity.getLongitude());
        stmt.bindLong(8, entity.getGeopointtype());

    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public vwPartySalesPlanInfo readEntity(Cursor cursor, int offset) {
        // Columns are taken by position in Properties order, with title at offset+1 and latitude
        // at offset+5. That is not the view's own select order, where PARTYID is third. The title
        // and the primitive columns skip the isNull check.
        vwPartySalesPlanInfo entity = new vwPartySalesPlanInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getString(offset + 1), // title
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // companyid
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // isrecived
            cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4), // partyid
            cursor.getDouble(offset + 5), // latitude
            cursor.getDouble(offset + 6), // longitude
            cursor.getInt(offset + 7) // geopointtype
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, vwPartySalesPlanInfo entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTitle(cursor.getString(offset + 1));
        entity.setCompanyid(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setIsrecived(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setPartyid(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
        entity.setLatitude(cursor.getDouble(offset + 5));
        entity.setLongitude(cursor.getDouble(offset + 6));
        entity.setGeopointtype(cursor.getInt(offset + 7));
    }

    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(vwPartySalesPlanInfo entity, long rowId) {
        // Stores the rowid returned by the insert as the id and returns it as the key.
        entity.setId(rowId);
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long getKey(vwPartySalesPlanInfo entity) {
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


    public static String getSqlCommandView() {
        // The inner join drops plans whose PARTYID has no matching party. The where clause keeps
        // only parties with both coordinates strictly positive. A party at latitude 35.7 and
        // longitude 0 is excluded, as is one with a negative coordinate or NULL in either column.
        return " CREATE VIEW VW_PARTY_SALES_PLAN_INFO AS  "+
                "select spi._id, spi.TITLE,spi.PARTYID,spi.COMPANYID,spi.ISRECIVED,spi.GEOPOINTTYPE,   " +
                "p.LATITUDE,p.LONGITUDE    " +
                "from SALES_PLAN_INFO spi inner join PARTY p on p._id = spi.PARTYID  "+
                "where ( p.LATITUDE > 0) and (p.LONGITUDE > 0) " ;
    }

}

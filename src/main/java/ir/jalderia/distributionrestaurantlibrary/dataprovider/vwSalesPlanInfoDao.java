/*
 * Maps the SQLite view VW_SALES_PLAN_INFO, which holds the distinct company and title pairs of
 * SALES_PLAN_INFO, onto vwSalesPlanInfo for greenDAO. The view has no key column, so the DAO is
 * typed with Void and each key method returns null. createTable drops and recreates the view from
 * getSqlCommandView.
 */
package ir.jalderia.distributionrestaurantlibrary.dataprovider;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for view "VW_SALES_PLAN_INFO".
 */
public class vwSalesPlanInfoDao extends AbstractDao<vwSalesPlanInfo, Void> {

    public static final String TABLENAME = "VW_SALES_PLAN_INFO";


    /**
     * Ordinal 0 is companyid and ordinal 1 is title; readEntity reads those cursor offsets, and
     * bindValues binds at ordinal plus one.
     */
    public static class Properties {
        public final static Property Companyid = new Property(0, Integer.class, "companyid", false, "COMPANYID");
        public final static Property Title = new Property(1, String.class, "title", false, "TITLE");
    }


    public vwSalesPlanInfoDao(DaoConfig config) {
        super(config);
    }

    public vwSalesPlanInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Recreates the underlying database view. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // ifNotExists is ignored: any existing view is dropped and then recreated.
        dropTable(db, true);
        db.execSQL(getSqlCommandView());
    }

    /** Drops the underlying database view. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP VIEW " + (ifExists ? "IF EXISTS " : "") + "'" + TABLENAME + "'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, vwSalesPlanInfo entity) {
        // Clearing first means a null companyid or title is left as NULL rather than keeping an
        // earlier bound value.
        stmt.clearBindings();

        Integer companyid = entity.getCompanyid();
        if (companyid != null) {
            stmt.bindLong(1, companyid);
        }

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(2, title);
        }

    }

    /** @inheritdoc */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        // There is no key column, so every row reads back with a null key.
        return null;
    }

    /** @inheritdoc */
    @Override
    public vwSalesPlanInfo readEntity(Cursor cursor, int offset) {
        vwSalesPlanInfo entity = new vwSalesPlanInfo( //
                cursor.isNull(offset + 0) ? null : cursor.getInt(offset + 0), // companyid
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // title
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, vwSalesPlanInfo entity, int offset) {
        // Overwrites both fields of an existing entity, setting null where the column is NULL.
        entity.setCompanyid(cursor.isNull(offset + 0) ? null : cursor.getInt(offset + 0));
        entity.setTitle(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
    }

    /** @inheritdoc */
    @Override
    protected Void updateKeyAfterInsert(vwSalesPlanInfo entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }

    /** @inheritdoc */
    @Override
    public Void getKey(vwSalesPlanInfo entity) {
        // Returns null for every entity, including a null one, because the view has no key.
        return null;
    }

    public static String getSqlCommandView() {
        // Grouping by both columns yields one row per distinct pair. Rows (1,'A'), (1,'A') and
        // (2,'A') give two rows, (1,'A') and (2,'A'). Rows with NULL in the same column are
        // grouped together.
        return " CREATE VIEW VW_SALES_PLAN_INFO AS  "+
                "select spi.COMPANYID,spi.TITLE   " +
                "from SALES_PLAN_INFO spi group by  spi.COMPANYID,spi.TITLE  " ;
    }

}

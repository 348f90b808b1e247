package ir.jalderia.distributionrestaurantlibrary.dataprovider;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for view "VW_ARTICLE_MAIN_GROUP".
*/
public class vwArticleMainGroupDao extends AbstractDao<vwArticleMainGroup, Long> {

    /**
     * Name of the view. getSqlCommandView creates it under this same name.
     */
    public static final String TABLENAME = "VW_ARTICLE_MAIN_GROUP";

    /**
     * Properties of entity vwArticleMainGroup.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinals follow the SELECT order in getSqlCommandView: _id, then mgroup, then companyid.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Mgroup = new Property(1, String.class, "mgroup", false, "MGROUP");
        public final static Property Companyid = new Property(2, Integer.class, "companyid", false, "COMPANYID");
    }


    public vwArticleMainGroupDao(DaoConfig config) {
        super(config);
    }
    
    public vwArticleMainGroupDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Recreates the underlying database view; the flag is not used. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // Drops first regardless of the flag, so a repeat call rebuilds the view instead of
        // failing on an existing one.
        dropTable(db, true);
        db.execSQL(getSqlCommandView());
    }

    /** Drops the underlying database view. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String dropType = "VIEW ";
        String dropTableString = ifExists ? "IF EXISTS " : "";
        db.execSQL("DROP " + dropType + dropTableString + "'" + TABLENAME + "'");

    }

    @Override
    protected void bindValues(SQLiteStatement stmt, vwArticleMainGroup entity) {
        // Clears old bindings so that a null field here is not filled with the previous entity's
        // value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String mgroup = entity.getMgroup();
        if (mgroup != null) {
            stmt.bindString(2, mgroup);
        }
 
        Integer companyid = entity.getCompanyid();
        if (companyid != null) {
            stmt.bindLong(3, companyid);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public vwArticleMainGroup readEntity(Cursor cursor, int offset) {
        vwArticleMainGroup entity = new vwArticleMainGroup( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // mgroup
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2) // companyid
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, vwArticleMainGroup entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setMgroup(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCompanyid(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
     }
    
    @Override
    protected Long updateKeyAfterInsert(vwArticleMainGroup entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(vwArticleMainGroup entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    public static String getSqlCommandView() {

        StringBuilder str = new StringBuilder();
        str.append("CREATE VIEW VW_ARTICLE_MAIN_GROUP AS ");
        str.append("SELECT g._id, ");
        str.append("g.MGROUPTITLE as mgroup " +
                ",g.COMPANYID as companyid ");

        // Produces one row per distinct MGROUPTITLE and COMPANYID, and all NULL titles of a company
        // share one row. _id is not aggregated, so SQLite takes it from one arbitrary row of each group.
        // Titles that span several companies yield one row per company.
        str.append("FROM ARTICLE_GROUP g GROUP BY g.MGROUPTITLE, g.COMPANYID");

        return str.toString();
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
    
}

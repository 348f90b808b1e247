/*
 * Maps the VW_ARTICLE_UNIT_PRICE view to vwArticleUnitPrice objects for greenDAO. The view
 * unpivots the ten sale-price columns of article_unit_group into ten rows per source row, each
 * tagged with its slot number in priceno, so a price can be looked up by article, unit and slot.
 * Both constructors pass the config through withoutIdentityScope before AbstractDao receives it.
 * The bind and read overrides rely on the column order fixed by the Properties ordinals.
 */
package ir.jalderia.distributionrestaurantlibrary.dataprovider;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "VW_ARTICLE_UNIT_PRICE".
*/
public class vwArticleUnitPriceDao extends AbstractDao<vwArticleUnitPrice, Long> {

    public static final String TABLENAME = "VW_ARTICLE_UNIT_PRICE";

    /**
     * Properties of entity vwArticleUnitPrice.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * _id comes straight from article_unit_group, so it identifies the source row, not a
         * single view row.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Companyid = new Property(1, Integer.class, "companyid", false, "COMPANYID");
        public final static Property Articleid = new Property(2, Integer.class, "articleid", false, "ARTICLEID");
        public final static Property Unitid = new Property(3, Integer.class, "unitid", false, "UNITID");
        public final static Property Priceno = new Property(4, Integer.class, "priceno", false, "PRICENO");
        public final static Property Price = new Property(5, Double.class, "price", false, "PRICE");
    }

    public vwArticleUnitPriceDao(DaoConfig config) {
        // The identity scope is changed before super runs, because AbstractDao takes its entity
        // cache from the config it is given.
        super(withoutIdentityScope(config));
    }
    
    public vwArticleUnitPriceDao(DaoConfig config, DaoSession daoSession) {
        super(withoutIdentityScope(config), daoSession);
    }

    /** Several view rows share one _id, so entities must not be cached by key. */
    private static DaoConfig withoutIdentityScope(DaoConfig config) {
        // The scope is set on a clone, so the config object passed in is not itself reconfigured.
        DaoConfig copy = config.clone();
        // With IdentityScopeType.None every read builds a fresh entity. With a key cache, the ten
        // price rows of one source row would all resolve to whichever object was read first.
        copy.initIdentityScope(IdentityScopeType.None);
        return copy;
    }

    /** Drops any existing view and creates the underlying database view. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
            // The view is dropped first because the CREATE VIEW below has no IF NOT EXISTS clause;
            // the ifNotExists argument is not consulted.
            dropTable(db,true);
            db.execSQL(getSqlCommandView());

    }
    /** One row per article unit and sale price slot (priceno 1 to 10). */
    public static  String getSqlCommandView()
    {
        // Each branch reads the same source rows with a fixed priceno and one price column,
        // shifted by one: SalePrice becomes slot 1, SalePrice1 slot 2, and so on up to SalePrice9
        // as slot 10. A source row with _id 5 therefore yields ten rows, all with _id 5. UNION
        // removes duplicate rows, but rows from different branches differ in priceno, so none are
        // merged across branches. The outer select fixes the column order to match the ordinals,
        // and SQLite's case-insensitive identifiers let the lowercase names match the uppercase
        // Properties columns.
        return "CREATE VIEW "+ TABLENAME + " AS  select _id, companyid, articleid,unitid,priceno ,price from ("+
                 "SELECT  _id,companyid,article_id AS articleid,Unit_Id AS unitid,1 AS priceno , SalePrice AS price FROM  article_unit_group "+
                " union"+
                " SELECT  _id,companyid,article_id AS articleid,Unit_Id AS unitid,2 AS priceno , SalePrice1 AS price FROM  article_unit_group "+
                " union"+
                " SELECT _id,companyid,article_id AS articleid,Unit_Id AS unitid,3 AS priceno , SalePrice2 AS price FROM  article_unit_group "+
                " union"+
                " SELECT  _id,companyid,article_id AS articleid,Unit_Id AS unitid,4 AS priceno , SalePrice3 AS price FROM  article_unit_group "+
                " union"+
                " SELECT  _id,companyid,article_id AS articleid,Unit_Id AS unitid,5 AS priceno , SalePrice4 AS price FROM  article_unit_group"+
                "  union"+
                " SELECT  _id,companyid,article_id AS articleid,Unit_Id AS unitid,6 AS priceno , SalePrice5 AS price FROM  article_unit_group"+
                "  union"+
                " SELECT  _id,companyid,article_id AS articleid,Unit_Id AS unitid,7 AS priceno , SalePrice6 AS price FROM  article_unit_group"+
                "  union"+
                " SELECT  _id,companyid,article_id AS articleid,Unit_Id AS unitid,8 AS priceno , SalePrice7 AS price FROM  article_unit_group"+
                "  union"+
                " SELECT  _id,companyid,article_id AS articleid,Unit_Id AS unitid,9 AS priceno , SalePrice8 AS price FROM  article_unit_group"+
                "  union"+
                " SELECT  _id,companyid,article_id AS articleid,Unit_Id AS unitid,10 AS priceno , SalePrice9 AS price FROM  article_unit_group"+
                " ) ";
    }
    /** Drops the underlying database view. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, execSQL throws an SQLException when the view does not exist.
        String sql = "DROP VIEW " + (ifExists ? "IF EXISTS " : "") + "'VW_ARTICLE_UNIT_PRICE'";

        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, vwArticleUnitPrice entity) {
        // Clearing stops a null field from inheriting the previous entity's binding; a parameter
        // left unbound goes to SQLite as NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // Bind index 1 is ordinal 0; every bind index is the ordinal plus one.
            stmt.bindLong(1, id);
        }
 
        Integer companyid = entity.getCompanyid();
        if (companyid != null) {
            stmt.bindLong(2, companyid);
        }
 
        Integer articleid = entity.getArticleid();
        if (articleid != null) {
            stmt.bindLong(3, articleid);
        }
 
        Integer unitid = entity.getUnitid();
        if (unitid != null) {
            stmt.bindLong(4, unitid);
        }
 
        Integer priceno = entity.getPriceno();
        if (priceno != null) {
            stmt.bindLong(5, priceno);
        }
 
        Double price = entity.getPrice();
        if (price != null) {
            stmt.bindDouble(6, price);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads _id at offset+0; many rows of this view return the same key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    
 
    /** @inheritdoc */
    @Override
    public vwArticleUnitPrice readEntity(Cursor cursor, int offset) {
        // Builds a new object on every call, with arguments in Properties ordinal order, and keeps
        // an SQL NULL as a Java null.
        vwArticleUnitPrice entity = new vwArticleUnitPrice( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // companyid
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // articleid
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // unitid
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // priceno
            cursor.isNull(offset + 5) ? null : cursor.getDouble(offset + 5) // price
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, vwArticleUnitPrice entity, int offset) {
        // Overwrites every field of the given object from the row, so a NULL column clears the
        // previous value.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCompanyid(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setArticleid(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setUnitid(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setPriceno(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setPrice(cursor.isNull(offset + 5) ? null : cursor.getDouble(offset + 5));
    }
     
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(vwArticleUnitPrice entity, long rowId) {
        // The row id produced by the insert is written back as the entity's key.
        entity.setId(rowId);
        return rowId;
    } 
    
    /** @inheritdoc */
    @Override
    public Long getKey(vwArticleUnitPrice entity) {
        // A null entity yields a null key instead of throwing.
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
    
}

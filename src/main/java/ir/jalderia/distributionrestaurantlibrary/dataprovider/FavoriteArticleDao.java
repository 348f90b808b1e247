/*
 * Maps FavoriteArticle objects to the FAVORITE_ARTICLE SQLite table through greenDAO's
 * AbstractDao, keyed by the Long _id column. createTable and dropTable manage the schema.
 * bindValues writes an entity into a prepared statement, and both readEntity methods rebuild one
 * from a cursor row, all in the column order set by Properties. After an insert,
 * updateKeyAfterInsert copies the generated row id back into the entity. Every query started with
 * queryBuilder is limited to rows whose COMPANYID equals GlobalClass.MyUserDef.companyId at the
 * time of the call.
 */
package ir.jalderia.distributionrestaurantlibrary.dataprovider;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;
import de.greenrobot.dao.query.QueryBuilder;

import ir.jalderia.tncFramework.baseclass.GlobalClass;

/** 
 * DAO for table FAVORITE_ARTICLE.
*/
public class FavoriteArticleDao extends AbstractDao<FavoriteArticle, Long> {

    public static final String TABLENAME = "FAVORITE_ARTICLE";

    /**
     * Properties of entity FavoriteArticle.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The ordinals 0 to 2 give each column's position. bindValues uses ordinal plus one as the
         * statement index, and readEntity uses offset plus ordinal as the cursor index, so these
         * must stay in step with the CREATE TABLE column order.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ArticleCode = new Property(1, String.class, "articleCode", false, "ARTICLE_CODE");
        public final static Property Companyid = new Property(2, Long.class, "companyid", false, "COMPANYID");
    }


    public FavoriteArticleDao(DaoConfig config) {
        super(config);
    }
    
    public FavoriteArticleDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so running it
        // against a database that already has the table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "'FAVORITE_ARTICLE' (" + //
                "'_id' INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "'ARTICLE_CODE' TEXT," + // 1: articleCode
                "'COMPANYID' INTEGER);"); // 2: companyid
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'FAVORITE_ARTICLE'";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, FavoriteArticle entity) {
        // Clearing first means every null field is left unbound, which SQLite stores as NULL; a
        // null id therefore lets AUTOINCREMENT pick the next key.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String articleCode = entity.getArticleCode();
        if (articleCode != null) {
            stmt.bindString(2, articleCode);
        }
 
        Long companyid = entity.getCompanyid();
        if (companyid != null) {
            stmt.bindLong(3, companyid);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public FavoriteArticle readEntity(Cursor cursor, int offset) {
        FavoriteArticle entity = new FavoriteArticle( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // articleCode
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2) // companyid
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, FavoriteArticle entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setArticleCode(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCompanyid(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
     }
    
    @Override
    protected Long updateKeyAfterInsert(FavoriteArticle entity, long rowId) {
        // The generated rowId becomes the entity's id, so the same object can later be updated or
        // deleted without being reloaded.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(FavoriteArticle entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override    
    protected boolean isEntityUpdateable() {
        return true;
    }

     @Override
    public QueryBuilder<FavoriteArticle> queryBuilder() {
        // The company filter is the first condition of each builder returned here, and where()
        // calls made by the caller are combined with it by AND, so rows of other companies do not
        // appear in queries built this way.
        return QueryBuilder.internalCreate(this).where(Properties.Companyid.eq(GlobalClass.MyUserDef.companyId));
    }

}

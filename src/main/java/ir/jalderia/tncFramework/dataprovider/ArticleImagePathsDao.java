/*
 * Maps ArticleImagePaths to the ARTICLE_IMAGE_PATHS SQLite table through greenDAO's AbstractDao. A
 * Property's ordinal is both its cursor offset and, plus one, its statement bind index, so
 * Properties, createTable, bindValues and both readEntity methods must keep the same column order.
 * queryBuilder is overridden to add a filter on the current GlobalClass company id. As a result,
 * findByPath and every caller that uses queryBuilder see only that company's rows.
 */
package ir.jalderia.tncFramework.dataprovider;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.DaoException;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;
import de.greenrobot.dao.query.QueryBuilder;

import ir.jalderia.tncFramework.baseclass.GlobalClass;

public class ArticleImagePathsDao extends AbstractDao<ArticleImagePaths, Long> {

    public static final String TABLENAME = "ARTICLE_IMAGE_PATHS";

    /**
     * Properties of entity ArticleImagePaths.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the ordinal. Path, for example, has ordinal 2, is read at cursor
         * offset+2 and is bound at index 3. The true flag marks Id as the primary key, stored in
         * column _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ArticleCode = new Property(1, String.class, "articleCode", false, "ARTICLE_CODE");
        public final static Property Path = new Property(2, String.class, "path", false, "PATH");
        public final static Property Companyid = new Property(3, Long.class, "companyid", false, "COMPANYID");
    }


    public ArticleImagePathsDao(DaoConfig config) {
        super(config);
    }

    public ArticleImagePathsDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement begins CREATE TABLE IF NOT EXISTS
        // 'ARTICLE_IMAGE_PATHS', so repeated calls do not fail on an existing table.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "'" + TABLENAME + "' (" +
                "'_id' INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "'ARTICLE_CODE' TEXT," + // 1: articleCode
                "'PATH' TEXT," + // 2: path
                "'COMPANYID' INTEGER);"); // 3: companyid
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist raises an SQLite error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'" + TABLENAME + "'";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, ArticleImagePaths entity) {
        // Clears bindings first, because a reused statement would otherwise keep the previous
        // entity's values in slots that are skipped for null fields. With a null id, the
        // AUTOINCREMENT key assigns a new one.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String articleCode = entity.getArticleCode();
        if (articleCode != null) {
            stmt.bindString(2, articleCode);
        }

        String path = entity.getPath();
        if (path != null) {
            stmt.bindString(3, path);
        }

        Long companyid = entity.getCompanyid();
        if (companyid != null) {
            stmt.bindLong(4, companyid);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start, so the same code can read from a cursor
        // with extra leading columns.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public ArticleImagePaths readEntity(Cursor cursor, int offset) {
        ArticleImagePaths entity = new ArticleImagePaths( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // articleCode
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // path
                cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3) // companyid
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, ArticleImagePaths entity, int offset) {
        // Refreshes an existing object in place, using the same offsets as the constructing
        // overload.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setArticleCode(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPath(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCompanyid(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
    }

    @Override
    protected Long updateKeyAfterInsert(ArticleImagePaths entity, long rowId) {
        // Copies SQLite's row id into the entity, so later updates and deletes by key reach the
        // inserted row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(ArticleImagePaths entity) {
        // A null entity yields a null key instead of throwing.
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
    public QueryBuilder<ArticleImagePaths> queryBuilder() {
        // The company id is read from GlobalClass each time this is called, so the filter follows
        // the current user. greenDAO ANDs any later where conditions with this one.
        return QueryBuilder.internalCreate(this)
                .where(ArticleImagePathsDao.Properties.Companyid.eq(GlobalClass.MyUserDef.companyId));

    }

    public ArticleImagePaths findByPath(String path) {
        try {
            // unique returns null when nothing matches and throws DaoException when several rows
            // do; the catch turns that case into null as well. A null result therefore means no
            // match or an ambiguous match within the current company.
            return queryBuilder()
                    .where(ArticleImagePathsDao.Properties.Path.eq(path))
                    .unique();

        } catch (DaoException e) {
            return null;
        }
    }
}

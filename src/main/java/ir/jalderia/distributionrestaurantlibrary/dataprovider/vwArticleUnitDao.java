/*
 * Maps rows of the SQLite view VW_ARTICLE_UNIT to vwArticleUnit objects for greenDAO. createTable
 * rebuilds the view from UNIT joined to ARTICLE_UNIT_GROUP. The Properties ordinals fix the column
 * order that bindValues and both readEntity methods rely on: counting from offset, column n of the
 * row is property n. AbstractDao calls these overrides to bind statements, read keys and rows, and
 * write the row id back after an insert.
 */
package ir.jalderia.distributionrestaurantlibrary.dataprovider;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "VW_ARTICLE_UNIT".
*/
public class vwArticleUnitDao extends AbstractDao<vwArticleUnit, Long> {

    public static final String TABLENAME = "VW_ARTICLE_UNIT";

    /**
     * Properties of entity vwArticleUnit.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal 0 is the primary key, held in the _id column, which readKey and getKey both work
         * from.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Title = new Property(1, String.class, "title", false, "TITLE");
        public final static Property Code = new Property(2, String.class, "code", false, "CODE");
        public final static Property Companyid = new Property(3, Integer.class, "companyid", false, "COMPANYID");
        public final static Property Isrecived = new Property(4, Integer.class, "isrecived", false, "ISRECIVED");
        public final static Property Coefficient = new Property(5, Double.class, "coefficient", false, "COEFFICIENT");
        /**
         * ARTICLEID is not a UNIT column; the view takes it from ARTICLE_UNIT_GROUP.ARTICLE_ID and
         * renames it.
         */
        public final static Property Articleid = new Property(6, Integer.class, "articleid", false, "ARTICLEID");
    }

    public vwArticleUnitDao(DaoConfig config) {
        super(config);
    }
    
    public vwArticleUnitDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Drops any existing view and creates the underlying database view. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
       // The view is dropped first so that CREATE VIEW, which has no IF NOT EXISTS clause, still
       // runs when the view already exists, and an older definition is replaced; the ifNotExists
       // argument is not consulted.
       dropTable(db, true);
        db.execSQL(getSqlCommandView());

    }
    public static  String getSqlCommandView()
    {
        // Because this is an inner join, a unit with no ARTICLE_UNIT_GROUP row is left out, and a
        // unit linked to several articles appears once per link. For example, unit 3 grouped with
        // articles 10 and 11 gives two rows, both with _id 3.
        return "CREATE VIEW VW_ARTICLE_UNIT AS SELECT u._id,u.TITLE,u.CODE,u.COMPANYID,u.ISRECIVED,u.COEFFICIENT,ug.ARTICLE_ID as ARTICLEID FROM UNIT u inner join  ARTICLE_UNIT_GROUP ug on u._id=ug.UNIT_ID";
    }
    /** Drops the underlying database view. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false the statement names the view unconditionally, so execSQL throws an
        // SQLException when the view is missing.
        String sql="DROP VIEW "+(ifExists ? "IF EXISTS " : "") + "'VW_ARTICLE_UNIT'";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, vwArticleUnit entity) {
        // The statement is reused, so the clear is needed: a null field is skipped below, and
        // without the clear it would keep the previous entity's value instead of going to SQLite
        // as NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // Bind indexes are 1-based, so each index is the property ordinal plus one.
            stmt.bindLong(1, id);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(2, title);
        }
 
        String code = entity.getCode();
        if (code != null) {
            stmt.bindString(3, code);
        }
 
        Integer companyid = entity.getCompanyid();
        if (companyid != null) {
            stmt.bindLong(4, companyid);
        }
 
        Integer isrecived = entity.getIsrecived();
        if (isrecived != null) {
            stmt.bindLong(5, isrecived);
        }
 
        Double coefficient = entity.getCoefficient();
        if (coefficient != null) {
            stmt.bindDouble(6, coefficient);
        }
 
        Integer articleid = entity.getArticleid();
        if (articleid != null) {
            stmt.bindLong(7, articleid);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor row, so offset+0 is the _id
        // column.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    
 
    /** @inheritdoc */
    @Override
    public vwArticleUnit readEntity(Cursor cursor, int offset) {
        // The arguments follow the constructor order, which matches the Properties ordinals. Each
        // isNull check keeps an SQL NULL as a Java null rather than turning it into 0 or 0.0.
        vwArticleUnit entity = new vwArticleUnit( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // title
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // code
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // companyid
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // isrecived
            cursor.isNull(offset + 5) ? null : cursor.getDouble(offset + 5), // coefficient
            cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6) // articleid
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, vwArticleUnit entity, int offset) {
        // This uses the same mapping as the other readEntity but fills an existing object in
        // place, overwriting every field, so a NULL column clears the old value.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTitle(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCode(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCompanyid(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setIsrecived(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setCoefficient(cursor.isNull(offset + 5) ? null : cursor.getDouble(offset + 5));
        entity.setArticleid(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
    }
     
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(vwArticleUnit entity, long rowId) {
        // rowId is the SQLite row id produced by the insert; writing it back gives the entity its
        // key.
        entity.setId(rowId);
        return rowId;
    } 
    
    /** @inheritdoc */
    @Override
    public Long getKey(vwArticleUnit entity) {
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

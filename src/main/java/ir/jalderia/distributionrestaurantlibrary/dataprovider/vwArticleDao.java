/*
 * Maps rows of the SQLite view VW_ARTICLE, which joins each ARTICLE row with its ARTICLE_GROUP
 * row, to and from vwArticle objects for greenDAO. getSqlCommandView builds the view's CREATE
 * statement, createTable drops any existing view and then runs that statement, and dropTable
 * removes it on its own. The thirty columns keep one fixed order in four places: the SELECT list,
 * the Properties ordinals 0 to 29, the cursor offsets read by both readEntity methods, and the
 * statement indexes 1 to 30 used by bindValues. Adding, removing or moving a column means changing
 * all four together, or values land in the wrong fields.
 */
package ir.jalderia.distributionrestaurantlibrary.dataprovider;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for view "VW_ARTICLE".
*/
public class vwArticleDao extends AbstractDao<vwArticle, Long> {

    /**
     * dropTable uses this constant as the view name, but getSqlCommandView spells the name out
     * again in its CREATE text, so both must be renamed together.
     */
    public static final String TABLENAME = "VW_ARTICLE";

    /**
     * Properties of entity vwArticle.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Each Property takes its ordinal, Java type, entity field name, primary-key flag and
         * database column name. Id is the only key, and it maps to _id, which the view passes
         * through unchanged from ARTICLE.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Guid = new Property(1, String.class, "guid", false, "GUID");
        public final static Property Title = new Property(2, String.class, "title", false, "TITLE");
        public final static Property Code = new Property(3, String.class, "code", false, "CODE");
        public final static Property Articlegroupid = new Property(4, Integer.class, "articlegroupid", false, "ARTICLEGROUPID");
        /**
         * This column is g.TITLE from ARTICLE_GROUP under an AS alias in the view, not an ARTICLE
         * column. Because of the LEFT JOIN it is null for an article with no matching group row.
         */
        public final static Property Articlegroupname = new Property(5, String.class, "articlegroupname", false, "ARTICLEGROUPNAME");
        public final static Property Articlestore = new Property(6, Double.class, "articlestore", false, "ARTICLESTORE");
        public final static Property Articlecustomcode = new Property(7, String.class, "articlecustomcode", false, "ARTICLECUSTOMCODE");
        /**
         * Like Articlegroupname, this comes from the group table, here g.MGROUPTITLE under an
         * alias. It is null when the article has no matching group.
         */
        public final static Property Articlemgrouptitle = new Property(8, String.class, "articlemgrouptitle", false, "ARTICLEMGROUPTITLE");
        public final static Property DefaultCost = new Property(9, Double.class, "defaultCost", false, "DEFAULT_COST");
        public final static Property DefaultCostSale = new Property(10, Double.class, "defaultCostSale", false, "DEFAULT_COST_SALE");
        public final static Property Articlesecondstore = new Property(11, Double.class, "articlesecondstore", false, "ARTICLESECONDSTORE");
        public final static Property Defcomment = new Property(12, String.class, "defcomment", false, "DEFCOMMENT");
        public final static Property Companyid = new Property(13, Integer.class, "companyid", false, "COMPANYID");
        public final static Property Defaultcostsalelevy = new Property(14, Double.class, "defaultcostsalelevy", false, "DEFAULTCOSTSALELEVY");
        /**
         * Declared Boolean but stored as an integer. bindValues writes 1 or 0, and readEntity
         * turns any nonzero stored value back into true.
         */
        public final static Property Isuseshoes = new Property(15, Boolean.class, "isuseshoes", false, "ISUSESHOES");
        public final static Property Articleorderstore = new Property(16, Double.class, "articleorderstore", false, "ARTICLEORDERSTORE");
        public final static Property Atr1 = new Property(17, String.class, "atr1", false, "ATR1");
        public final static Property Atr2 = new Property(18, String.class, "atr2", false, "ATR2");
        public final static Property Atr3 = new Property(19, String.class, "atr3", false, "ATR3");
        public final static Property Atr4 = new Property(20, String.class, "atr4", false, "ATR4");
        public final static Property Atr5 = new Property(21, String.class, "atr5", false, "ATR5");
        public final static Property Atr6 = new Property(22, String.class, "atr6", false, "ATR6");
        public final static Property Atr7 = new Property(23, String.class, "atr7", false, "ATR7");
        public final static Property Atr8 = new Property(24, String.class, "atr8", false, "ATR8");
        public final static Property Atr9 = new Property(25, String.class, "atr9", false, "ATR9");
        public final static Property Atr10 = new Property(26, String.class, "atr10", false, "ATR10");
        public final static Property Maxcount = new Property(27, Double.class, "maxcount", false, "MAXCOUNT");
        public final static Property Mincount = new Property(28, Double.class, "mincount", false, "MINCOUNT");
        public final static Property Isactive = new Property(29, Boolean.class, "isactive", false, "ISACTIVE");
    }


    /**
     * Builds the DAO from its config alone, with no session attached.
     */
    public vwArticleDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Also hands the owning DaoSession to AbstractDao along with the config.
     */
    public vwArticleDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Recreates the underlying database view; the flag is not used. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // The CREATE statement has no IF NOT EXISTS clause, so running it while the view exists
        // would raise an SQL error. Dropping first with IF EXISTS lets createTable run whether or
        // not the view is already there.
        dropTable(db, true);

        // The view only reads ARTICLE and ARTICLE_GROUP, so dropping and recreating it leaves the
        // data in those tables untouched.
        db.execSQL(getSqlCommandView());

    }

    /** Drops the underlying database view. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {

        String dropType = "VIEW ";
        // With ifExists false the DROP fails when the view is absent. With true, as in the call
        // from createTable, a missing view is simply skipped.
        String dropTableString = ifExists ? "IF EXISTS " : "";

        // For ifExists true this builds DROP VIEW IF EXISTS 'VW_ARTICLE'; for false the IF EXISTS
        // part is an empty string.
        db.execSQL("DROP " + dropType + dropTableString + "'" + TABLENAME + "'");
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, vwArticle entity) {
        // The statement object can be reused across entities. A null field below is skipped rather
        // than bound, so without this clear it would keep the previous entity's value instead of
        // becoming NULL.
        stmt.clearBindings();
 
        // Bind indexes are 1-based, so each one is the matching Properties ordinal and cursor
        // offset plus one. For example, id binds at 1 and isactive at 30.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String guid = entity.getGuid();
        if (guid != null) {
            stmt.bindString(2, guid);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(3, title);
        }
 
        String code = entity.getCode();
        if (code != null) {
            stmt.bindString(4, code);
        }
 
        // Integer fields such as articlegroupid and companyid are widened to long. bindLong is the
        // only integer bind that SQLiteStatement offers.
        Integer articlegroupid = entity.getArticlegroupid();
        if (articlegroupid != null) {
            stmt.bindLong(5, articlegroupid);
        }
 
        String articlegroupname = entity.getArticlegroupname();
        if (articlegroupname != null) {
            stmt.bindString(6, articlegroupname);
        }
 
        Double articlestore = entity.getArticlestore();
        if (articlestore != null) {
            stmt.bindDouble(7, articlestore);
        }
 
        String articlecustomcode = entity.getArticlecustomcode();
        if (articlecustomcode != null) {
            stmt.bindString(8, articlecustomcode);
        }
 
        String articlemgrouptitle = entity.getArticlemgrouptitle();
        if (articlemgrouptitle != null) {
            stmt.bindString(9, articlemgrouptitle);
        }
 
        Double defaultCost = entity.getDefaultCost();
        if (defaultCost != null) {
            stmt.bindDouble(10, defaultCost);
        }
 
        Double defaultCostSale = entity.getDefaultCostSale();
        if (defaultCostSale != null) {
            stmt.bindDouble(11, defaultCostSale);
        }
 
        Double articlesecondstore = entity.getArticlesecondstore();
        if (articlesecondstore != null) {
            stmt.bindDouble(12, articlesecondstore);
        }
 
        String defcomment = entity.getDefcomment();
        if (defcomment != null) {
            stmt.bindString(13, defcomment);
        }
 
        Integer companyid = entity.getCompanyid();
        if (companyid != null) {
            stmt.bindLong(14, companyid);
        }
 
        Double defaultcostsalelevy = entity.getDefaultcostsalelevy();
        if (defaultcostsalelevy != null) {
            stmt.bindDouble(15, defaultcostsalelevy);
        }
 
        // Booleans are written as integers, so true binds 1 and false binds 0 at index 16. A null
        // Boolean stays unbound and is therefore stored as NULL.
        Boolean isuseshoes = entity.getIsuseshoes();
        if (isuseshoes != null) {
            stmt.bindLong(16, isuseshoes ? 1L: 0L);
        }
 
        Double articleorderstore = entity.getArticleorderstore();
        if (articleorderstore != null) {
            stmt.bindDouble(17, articleorderstore);
        }
 
        String atr1 = entity.getAtr1();
        if (atr1 != null) {
            stmt.bindString(18, atr1);
        }
 
        String atr2 = entity.getAtr2();
        if (atr2 != null) {
            stmt.bindString(19, atr2);
        }
 
        String atr3 = entity.getAtr3();
        if (atr3 != null) {
            stmt.bindString(20, atr3);
        }
 
        String atr4 = entity.getAtr4();
        if (atr4 != null) {
            stmt.bindString(21, atr4);
        }
 
        String atr5 = entity.getAtr5();
        if (atr5 != null) {
            stmt.bindString(22, atr5);
        }
 
        String atr6 = entity.getAtr6();
        if (atr6 != null) {
            stmt.bindString(23, atr6);
        }
 
        String atr7 = entity.getAtr7();
        if (atr7 != null) {
            stmt.bindString(24, atr7);
        }
 
        String atr8 = entity.getAtr8();
        if (atr8 != null) {
            stmt.bindString(25, atr8);
        }
 
        String atr9 = entity.getAtr9();
        if (atr9 != null) {
            stmt.bindString(26, atr9);
        }
 
        String atr10 = entity.getAtr10();
        if (atr10 != null) {
            stmt.bindString(27, atr10);
        }
 
        Double maxcount = entity.getMaxcount();
        if (maxcount != null) {
            stmt.bindDouble(28, maxcount);
        }
 
        Double mincount = entity.getMincount();
        if (mincount != null) {
            stmt.bindDouble(29, mincount);
        }
 
        Boolean isactive = entity.getIsactive();
        if (isactive != null) {
            // This uses the same 1/0 encoding as isuseshoes, at the last index, 30.
            stmt.bindLong(30, isactive ? 1L: 0L);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor row. The key is the first of
        // them, _id, and a NULL there yields a null key rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public vwArticle readEntity(Cursor cursor, int offset) {
        // Each column is tested with isNull before reading because the primitive getters cannot
        // return null, so a missing value would become a number. With offset 0, for example,
        // column 5 fills articlegroupname and column 15 fills isuseshoes.
        vwArticle entity = new vwArticle( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // guid
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // title
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // code
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // articlegroupid
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // articlegroupname
            cursor.isNull(offset + 6) ? null : cursor.getDouble(offset + 6), // articlestore
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // articlecustomcode
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // articlemgrouptitle
            cursor.isNull(offset + 9) ? null : cursor.getDouble(offset + 9), // defaultCost
            cursor.isNull(offset + 10) ? null : cursor.getDouble(offset + 10), // defaultCostSale
            cursor.isNull(offset + 11) ? null : cursor.getDouble(offset + 11), // articlesecondstore
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // defcomment
            cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13), // companyid
            cursor.isNull(offset + 14) ? null : cursor.getDouble(offset + 14), // defaultcostsalelevy
            cursor.isNull(offset + 15) ? null : cursor.getShort(offset + 15) != 0, // isuseshoes
            cursor.isNull(offset + 16) ? null : cursor.getDouble(offset + 16), // articleorderstore
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // atr1
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // atr2
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // atr3
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // atr4
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // atr5
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // atr6
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // atr7
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // atr8
            cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // atr9
            cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26), // atr10
            cursor.isNull(offset + 27) ? null : cursor.getDouble(offset + 27), // maxcount
            cursor.isNull(offset + 28) ? null : cursor.getDouble(offset + 28), // mincount
            cursor.isNull(offset + 29) ? null : cursor.getShort(offset + 29) != 0 // isactive
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, vwArticle entity, int offset) {
        // Fills an existing object in place from the same offsets as the constructor-based
        // readEntity. Every field is overwritten, and NULL columns set their fields to null. Keep
        // both methods in step when columns change.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setGuid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTitle(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCode(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setArticlegroupid(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setArticlegroupname(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setArticlestore(cursor.isNull(offset + 6) ? null : cursor.getDouble(offset + 6));
        entity.setArticlecustomcode(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setArticlemgrouptitle(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setDefaultCost(cursor.isNull(offset + 9) ? null : cursor.getDouble(offset + 9));
        entity.setDefaultCostSale(cursor.isNull(offset + 10) ? null : cursor.getDouble(offset + 10));
        entity.setArticlesecondstore(cursor.isNull(offset + 11) ? null : cursor.getDouble(offset + 11));
        entity.setDefcomment(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setCompanyid(cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13));
        entity.setDefaultcostsalelevy(cursor.isNull(offset + 14) ? null : cursor.getDouble(offset + 14));
        // getShort(...) != 0 maps a stored 0 to false and any other number, such as 1 or 2, to
        // true.
        entity.setIsuseshoes(cursor.isNull(offset + 15) ? null : cursor.getShort(offset + 15) != 0);
        entity.setArticleorderstore(cursor.isNull(offset + 16) ? null : cursor.getDouble(offset + 16));
        entity.setAtr1(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setAtr2(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setAtr3(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setAtr4(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setAtr5(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setAtr6(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setAtr7(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setAtr8(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setAtr9(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        entity.setAtr10(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        entity.setMaxcount(cursor.isNull(offset + 27) ? null : cursor.getDouble(offset + 27));
        entity.setMincount(cursor.isNull(offset + 28) ? null : cursor.getDouble(offset + 28));
        entity.setIsactive(cursor.isNull(offset + 29) ? null : cursor.getShort(offset + 29) != 0);
     }
    
    @Override
    protected Long updateKeyAfterInsert(vwArticle entity, long rowId) {
        // Writes the rowid that SQLite reports for the insert into the entity's id, so the object
        // carries its key afterwards, and returns that same value boxed as the key.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(vwArticle entity) {
        // A null entity gives a null key instead of throwing. A non-null entity whose id was never
        // set also gives null.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * The SELECT list built here must stay in Properties order, because both readEntity methods
     * read columns by position, not by name.
     */
    public static String getSqlCommandView() {

        StringBuilder str = new StringBuilder();
        // Each fragment ends with a space, or the next one starts with one, so the appended pieces
        // join into separate SQL tokens. Dropping a space would fuse words such as AS and SELECT.
        str.append("CREATE VIEW VW_ARTICLE AS ");
        str.append("SELECT ");
        // ARTICLE and ARTICLE_GROUP both have a TITLE column, so the group's title is aliased to
        // ARTICLEGROUPNAME. That gives every output column a distinct name that matches the
        // Properties column names.
        str.append("art._id,art.GUID,art.TITLE,art.CODE,art.ARTICLEGROUPID,g.TITLE as ARTICLEGROUPNAME,");
        str.append("art.ARTICLESTORE,art.ARTICLECUSTOMCODE,g.MGROUPTITLE as ARTICLEMGROUPTITLE,");
        // Lowercase names such as art.articlesecondstore still match the uppercase Property column
        // names, because SQLite compares identifiers without regard to ASCII case.
        str.append("art.DEFAULT_COST,art.DEFAULT_COST_SALE,art.articlesecondstore,art.defcomment ,art.COMPANYID ,art.defaultcostsalelevy,art.isuseshoes ,art.articleorderstore ,art.atr1,art.atr2,art.atr3,art.atr4,art.atr5,art.atr6,art.atr7,art.atr8,art.atr9,art.atr10 ,art.maxcount, art.mincount, art.isactive ");

        str.append(" FROM ARTICLE art ");
        // A LEFT JOIN keeps every article, including those whose ARTICLEGROUPID is null or matches
        // no group row. For those rows, ARTICLEGROUPNAME and ARTICLEMGROUPTITLE come out as NULL.
        str.append("LEFT JOIN ARTICLE_GROUP g ON art.ARTICLEGROUPID = g._id");
        return str.toString();
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
    
}

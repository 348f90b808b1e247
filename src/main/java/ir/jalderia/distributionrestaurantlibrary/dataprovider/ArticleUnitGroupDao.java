/*
 * Maps ArticleUnitGroup beans to and from the ARTICLE_UNIT_GROUP SQLite table for greenDAO's
 * AbstractDao. createTable and dropTable manage the schema. The base class calls bindValues to
 * copy a bean into a prepared insert or update statement, readEntity to build or refresh a bean
 * from a cursor row, and updateKeyAfterInsert to store the row id SQLite assigned. Properties, the
 * CREATE TABLE column list, the statement parameter indexes and the cursor offsets must all keep
 * one column order, from _id at ordinal 0 through SALEPRICE9 at ordinal 16. Moving a column in one
 * place but not the others would shift every value after it.
 */
package ir.jalderia.distributionrestaurantlibrary.dataprovider;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "ARTICLE_UNIT_GROUP".
 */
public class ArticleUnitGroupDao extends AbstractDao<ArticleUnitGroup, Long> {

    public static final String TABLENAME = "ARTICLE_UNIT_GROUP";

    /**
     * Properties of entity ArticleUnitGroup.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column ordinal: reads use cursor index offset plus ordinal,
         * and binds use parameter index ordinal plus one. The true flag marks _id as the primary
         * key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Guid = new Property(1, String.class, "guid", false, "GUID");
        public final static Property Code = new Property(2, String.class, "code", false, "CODE");
        public final static Property UnitId = new Property(3, long.class, "unitId", false, "UNIT_ID");
        public final static Property ArticleId = new Property(4, long.class, "articleId", false, "ARTICLE_ID");
        public final static Property Companyid = new Property(5, Integer.class, "companyid", false, "COMPANYID");
        public final static Property Isrecived = new Property(6, Integer.class, "isrecived", false, "ISRECIVED");
        /**
         * The ten price columns take ordinals 7 to 16, so price slot n sits at ordinal 7 + n, with
         * the unnumbered saleprice as slot 0; for example, saleprice3 is ordinal 10.
         */
        public final static Property Saleprice = new Property(7, Double.class, "saleprice", false, "SALEPRICE");
        public final static Property Saleprice1 = new Property(8, Double.class, "saleprice1", false, "SALEPRICE1");
        public final static Property Saleprice2 = new Property(9, Double.class, "saleprice2", false, "SALEPRICE2");
        public final static Property Saleprice3 = new Property(10, Double.class, "saleprice3", false, "SALEPRICE3");
        public final static Property Saleprice4 = new Property(11, Double.class, "saleprice4", false, "SALEPRICE4");
        public final static Property Saleprice5 = new Property(12, Double.class, "saleprice5", false, "SALEPRICE5");
        public final static Property Saleprice6 = new Property(13, Double.class, "saleprice6", false, "SALEPRICE6");
        public final static Property Saleprice7 = new Property(14, Double.class, "saleprice7", false, "SALEPRICE7");
        public final static Property Saleprice8 = new Property(15, Double.class, "saleprice8", false, "SALEPRICE8");
        public final static Property Saleprice9 = new Property(16, Double.class, "saleprice9", false, "SALEPRICE9");
    }

    public ArticleUnitGroupDao(DaoConfig config) {
        super(config);
    }

    public ArticleUnitGroupDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS and does nothing
        // on an existing table; with false, SQLite reports an error if the table is already there.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // GUID is NOT NULL UNIQUE, so an insert whose guid already exists in the table fails with
        // a constraint error. AUTOINCREMENT keeps ids from being reused after deletes.
        db.execSQL("CREATE TABLE " + constraint + "'ARTICLE_UNIT_GROUP' (" + //
                "'_id' INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "'GUID' TEXT NOT NULL UNIQUE ," + // 1: guid
                "'CODE' TEXT," + // 2: code
                "'UNIT_ID' INTEGER NOT NULL ," + // 3: unitId
                "'ARTICLE_ID' INTEGER NOT NULL ," + // 4: articleId
                "'COMPANYID' INTEGER," + // 5: companyid
                "'ISRECIVED' INTEGER," + // 6: isrecived
                "'SALEPRICE' REAL," + // 7: saleprice
                "'SALEPRICE1' REAL," + // 8: saleprice1
                "'SALEPRICE2' REAL," + // 9: saleprice2
                "'SALEPRICE3' REAL," + // 10: saleprice3
                "'SALEPRICE4' REAL," + // 11: saleprice4
                "'SALEPRICE5' REAL," + // 12: saleprice5
                "'SALEPRICE6' REAL," + // 13: saleprice6
                "'SALEPRICE7' REAL," + // 14: saleprice7
                "'SALEPRICE8' REAL," + // 15: saleprice8
                "'SALEPRICE9' REAL);"); // 16: saleprice9
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there is an SQLite error rather than a
        // no-op.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'ARTICLE_UNIT_GROUP'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, ArticleUnitGroup entity) {
        // The statement is reused for many rows, so its bindings are cleared first; any parameter
        // left unbound below then goes in as NULL rather than the previous bean's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id is left unbound, so on insert SQLite chooses the next AUTOINCREMENT key.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        // Bound without a null check because the column is NOT NULL and the bean's full
        // constructor and setGuid fill a null guid with a UUID.
        stmt.bindString(2, entity.getGuid());
 
        String code = entity.getCode();
        if (code != null) {
            stmt.bindString(3, code);
        }
 
        // unitId and articleId are primitive longs and are always bound, which matches their NOT
        // NULL columns.
        stmt.bindLong(4, entity.getUnitId());
 
        stmt.bindLong(5, entity.getArticleId());
 
        Integer companyid = entity.getCompanyid();
        if (companyid != null) {
            // Integer values widen to long for bindLong; SQLite stores them as INTEGER either way.
            stmt.bindLong(6, companyid);
        }
 
        Integer isrecived = entity.getIsrecived();
        if (isrecived != null) {
            stmt.bindLong(7, isrecived);
        }
 
        // The parameter index is the ordinal plus one: saleprice, ordinal 7, binds to parameter 8,
        // and saleprice9, ordinal 16, binds to parameter 17 below.
        Double saleprice = entity.getSaleprice();
        if (saleprice != null) {
            stmt.bindDouble(8, saleprice);
        }
 
        Double saleprice1 = entity.getSaleprice1();
        if (saleprice1 != null) {
            stmt.bindDouble(9, saleprice1);
        }
 
        Double saleprice2 = entity.getSaleprice2();
        if (saleprice2 != null) {
            stmt.bindDouble(10, saleprice2);
        }
 
        Double saleprice3 = entity.getSaleprice3();
        if (saleprice3 != null) {
            stmt.bindDouble(11, saleprice3);
        }
 
        Double saleprice4 = entity.getSaleprice4();
        if (saleprice4 != null) {
            stmt.bindDouble(12, saleprice4);
        }
 
        Double saleprice5 = entity.getSaleprice5();
        if (saleprice5 != null) {
            stmt.bindDouble(13, saleprice5);
        }
 
        Double saleprice6 = entity.getSaleprice6();
        if (saleprice6 != null) {
            stmt.bindDouble(14, saleprice6);
        }
 
        Double saleprice7 = entity.getSaleprice7();
        if (saleprice7 != null) {
            stmt.bindDouble(15, saleprice7);
        }
 
        Double saleprice8 = entity.getSaleprice8();
        if (saleprice8 != null) {
            stmt.bindDouble(16, saleprice8);
        }
 
        Double saleprice9 = entity.getSaleprice9();
        if (saleprice9 != null) {
            stmt.bindDouble(17, saleprice9);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the _id column at the given offset; a NULL column yields null so the key
        // stays nullable.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public ArticleUnitGroup readEntity(Cursor cursor, int offset) {
        // Cursor column offset + k holds the property with ordinal k. With offset 0 a plain row
        // maps directly, and a query that puts other columns first passes the index where this
        // table's columns begin.
        ArticleUnitGroup entity = new ArticleUnitGroup( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getString(offset + 1), // guid
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // code
            cursor.getLong(offset + 3), // unitId
            cursor.getLong(offset + 4), // articleId
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // companyid
            cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6), // isrecived
            cursor.isNull(offset + 7) ? null : cursor.getDouble(offset + 7), // saleprice
            cursor.isNull(offset + 8) ? null : cursor.getDouble(offset + 8), // saleprice1
            cursor.isNull(offset + 9) ? null : cursor.getDouble(offset + 9), // saleprice2
            cursor.isNull(offset + 10) ? null : cursor.getDouble(offset + 10), // saleprice3
            cursor.isNull(offset + 11) ? null : cursor.getDouble(offset + 11), // saleprice4
            cursor.isNull(offset + 12) ? null : cursor.getDouble(offset + 12), // saleprice5
            cursor.isNull(offset + 13) ? null : cursor.getDouble(offset + 13), // saleprice6
            cursor.isNull(offset + 14) ? null : cursor.getDouble(offset + 14), // saleprice7
            cursor.isNull(offset + 15) ? null : cursor.getDouble(offset + 15), // saleprice8
            cursor.isNull(offset + 16) ? null : cursor.getDouble(offset + 16) // saleprice9
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ArticleUnitGroup entity, int offset) {
        // Overwrites every field of an existing bean, so a refresh resets each field to the stored
        // value, null included.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        // Goes through setGuid, so the same null-to-UUID rule as the constructor applies here.
        entity.setGuid(cursor.getString(offset + 1));
        entity.setCode(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setUnitId(cursor.getLong(offset + 3));
        entity.setArticleId(cursor.getLong(offset + 4));
        entity.setCompanyid(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setIsrecived(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        entity.setSaleprice(cursor.isNull(offset + 7) ? null : cursor.getDouble(offset + 7));
        entity.setSaleprice1(cursor.isNull(offset + 8) ? null : cursor.getDouble(offset + 8));
        entity.setSaleprice2(cursor.isNull(offset + 9) ? null : cursor.getDouble(offset + 9));
        entity.setSaleprice3(cursor.isNull(offset + 10) ? null : cursor.getDouble(offset + 10));
        entity.setSaleprice4(cursor.isNull(offset + 11) ? null : cursor.getDouble(offset + 11));
        entity.setSaleprice5(cursor.isNull(offset + 12) ? null : cursor.getDouble(offset + 12));
        entity.setSaleprice6(cursor.isNull(offset + 13) ? null : cursor.getDouble(offset + 13));
        entity.setSaleprice7(cursor.isNull(offset + 14) ? null : cursor.getDouble(offset + 14));
        entity.setSaleprice8(cursor.isNull(offset + 15) ? null : cursor.getDouble(offset + 15));
        entity.setSaleprice9(cursor.isNull(offset + 16) ? null : cursor.getDouble(offset + 16));
     }

    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(ArticleUnitGroup entity, long rowId) {
        // rowId is the id SQLite returned from the insert; storing it lets later updates and
        // deletes by key find this row.
        entity.setId(rowId);
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long getKey(ArticleUnitGroup entity) {
        // Null-safe: a null entity gives a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    protected boolean isEntityUpdateable() {
        // Returning true lets the base class update and refresh instances of this entity in place.
        return true;
    }

}

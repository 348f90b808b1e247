/*
 * Maps FactConfig objects to rows of the FACT_CONFIG SQLite table for the greenDAO base class,
 * which runs the SQL and calls the hooks here. bindValues writes fields into slots 1 to 9, and the
 * readEntity methods read columns offset+0 to offset+8 in the same order. The two Boolean fields
 * are stored as INTEGER 1 or 0, and every nullable field is stored as NULL when unset.
 * updateKeyAfterInsert puts the new row id into the object after an insert, and getKey reads it
 * back.
 */
package ir.jalderia.distributionrestaurantlibrary.dataprovider;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "FACT_CONFIG".
 */
public class FactConfigDao extends AbstractDao<FactConfig, Long> {

    /**
     * Also spelled out as a literal in createTable and dropTable, so a rename must change every
     * copy.
     */
    public static final String TABLENAME = "FACT_CONFIG";

    /**
     * Properties of entity FactConfig.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal n is cursor column offset+n and bind slot n+1: Title at 2 uses slot 3 and column
         * offset+2.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Guid = new Property(1, String.class, "guid", false, "GUID");
        public final static Property Title = new Property(2, String.class, "title", false, "TITLE");
        public final static Property Code = new Property(3, String.class, "code", false, "CODE");
        public final static Property StockInfluence = new Property(4, Integer.class, "stockInfluence", false, "STOCK_INFLUENCE");
        /**
         * Allowfinalsave and Allowtmpsave are Booleans held in INTEGER columns, not a separate
         * boolean type.
         */
        public final static Property Allowfinalsave = new Property(5, Boolean.class, "allowfinalsave", false, "ALLOWFINALSAVE");
        public final static Property Allowtmpsave = new Property(6, Boolean.class, "allowtmpsave", false, "ALLOWTMPSAVE");
        public final static Property Companyid = new Property(7, Integer.class, "companyid", false, "COMPANYID");
        public final static Property Isrecived = new Property(8, Integer.class, "isrecived", false, "ISRECIVED");
    }

    public FactConfigDao(DaoConfig config) {
        super(config);
    }

    public FactConfigDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Columns follow ordinal order 0 to 8. A second row with an existing GUID fails on the
        // UNIQUE constraint.
        db.execSQL("CREATE TABLE " + constraint + "'FACT_CONFIG' (" + //
                "'_id' INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "'GUID' TEXT NOT NULL UNIQUE ," + // 1: guid
                "'TITLE' TEXT," + // 2: title
                "'CODE' TEXT," + // 3: code
                "'STOCK_INFLUENCE' INTEGER," + // 4: stockInfluence
                "'ALLOWFINALSAVE' INTEGER," + // 5: allowfinalsave
                "'ALLOWTMPSAVE' INTEGER," + // 6: allowtmpsave
                "'COMPANYID' INTEGER," + // 7: companyid
                "'ISRECIVED' INTEGER);"); // 8: isrecived
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'FACT_CONFIG'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, FactConfig entity) {
        // The statement is reused across writes, so without this step a null field would keep the
        // previous entity's value instead of becoming NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        // Bound without a null check because GUID is NOT NULL; bindString throws
        // IllegalArgumentException if the object still has a null guid.
        stmt.bindString(2, entity.getGuid());
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(3, title);
        }
 
        String code = entity.getCode();
        if (code != null) {
            stmt.bindString(4, code);
        }
 
        Integer stockInfluence = entity.getStockInfluence();
        if (stockInfluence != null) {
            // Integer values are widened to long for bindLong and read back with getInt, so they
            // return unchanged.
            stmt.bindLong(5, stockInfluence);
        }
 
        Boolean allowfinalsave = entity.getAllowfinalsave();
        if (allowfinalsave != null) {
            // Example: true is written as 1 and false as 0; a null flag leaves slot 6 NULL.
            stmt.bindLong(6, allowfinalsave ? 1L: 0L);
        }
 
        Boolean allowtmpsave = entity.getAllowtmpsave();
        if (allowtmpsave != null) {
            stmt.bindLong(7, allowtmpsave ? 1L: 0L);
        }
 
        Integer companyid = entity.getCompanyid();
        if (companyid != null) {
            stmt.bindLong(8, companyid);
        }
 
        Integer isrecived = entity.getIsrecived();
        if (isrecived != null) {
            stmt.bindLong(9, isrecived);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public FactConfig readEntity(Cursor cursor, int offset) {
        // Reading reverses the flag encoding: 0 becomes false, any other number true, and NULL
        // null. Since the constructor calls setGuid, a null guid would become a new UUID.
        FactConfig entity = new FactConfig( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getString(offset + 1), // guid
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // title
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // code
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // stockInfluence
            cursor.isNull(offset + 5) ? null : cursor.getShort(offset + 5) != 0, // allowfinalsave
            cursor.isNull(offset + 6) ? null : cursor.getShort(offset + 6) != 0, // allowtmpsave
            cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7), // companyid
            cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8) // isrecived
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, FactConfig entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setGuid(cursor.getString(offset + 1));
        entity.setTitle(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCode(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setStockInfluence(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        // Same decoding as above, applied to an existing object; a NULL column resets the field to
        // null.
        entity.setAllowfinalsave(cursor.isNull(offset + 5) ? null : cursor.getShort(offset + 5) != 0);
        entity.setAllowtmpsave(cursor.isNull(offset + 6) ? null : cursor.getShort(offset + 6) != 0);
        entity.setCompanyid(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
        entity.setIsrecived(cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8));
     }

    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(FactConfig entity, long rowId) {
        // _id is INTEGER PRIMARY KEY, so the row id SQLite returns is the _id value that goes into
        // the entity.
        entity.setId(rowId);
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long getKey(FactConfig entity) {
        // Returns null for a null entity or for one not yet inserted.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    protected boolean isEntityUpdateable() {
        // Answers true: entities of this type are changed in place by updateKeyAfterInsert and the
        // second readEntity.
        return true;
    }

}

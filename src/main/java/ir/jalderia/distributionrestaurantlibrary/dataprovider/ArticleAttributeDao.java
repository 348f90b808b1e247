/*
 * Maps ArticleAttribute entities to the ARTICLE_ATTRIBUTE table for greenDAO and adds lookups
 * scoped to the current company, read from GlobalClass.MyUserDef.companyId at the moment of each
 * call. Properties, createTable, bindValues and readEntity share one twelve-column order.
 * Primitive-typed fields map to NOT NULL columns and are bound and read without null checks, while
 * the nullable isReceived and companyid are skipped when null. queryAllByACodeWithSelectedAmount
 * builds on queryAllByACode and then reads detail rows through DtlAttributeDao to fill the
 * in-memory selectedAmount.
 */
package ir.jalderia.distributionrestaurantlibrary.dataprovider;

import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

import ir.jalderia.tncFramework.baseclass.GlobalClass;

import java.util.List;

/** 
 * DAO for table "ARTICLE_ATTRIBUTE".
*/
public class ArticleAttributeDao extends AbstractDao<ArticleAttribute, Long> {

    public static final String TABLENAME = "ARTICLE_ATTRIBUTE";

    /**
     * Properties of entity ArticleAttribute.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Properties typed long.class, double.class or int.class are the primitive, NOT NULL
         * columns; the Integer and Long ones may hold NULL.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Guid = new Property(1, String.class, "guid", false, "GUID");
        public final static Property ServerId = new Property(2, long.class, "serverId", false, "SERVER_ID");
        public final static Property ACode = new Property(3, String.class, "aCode", false, "A_CODE");
        public final static Property AttrId = new Property(4, long.class, "attrId", false, "ATTR_ID");
        public final static Property Quantity = new Property(5, double.class, "quantity", false, "QUANTITY");
        public final static Property Min = new Property(6, double.class, "min", false, "MIN");
        public final static Property Max = new Property(7, double.class, "max", false, "MAX");
        public final static Property Idc = new Property(8, String.class, "idc", false, "IDC");
        public final static Property Selected = new Property(9, int.class, "selected", false, "SELECTED");
        public final static Property IsReceived = new Property(10, Integer.class, "isReceived", false, "IS_RECEIVED");
        public final static Property Companyid = new Property(11, Long.class, "companyid", false, "COMPANYID");
    };


    public ArticleAttributeDao(DaoConfig config) {
        super(config);
    }
    
    public ArticleAttributeDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Ten of the twelve columns are NOT NULL, so an insert fails unless aCode and idc are set;
        // the primitive fields always carry a value, 0 if never assigned.
        db.execSQL("CREATE TABLE " + constraint + "'ARTICLE_ATTRIBUTE' (" + //
                "'_id' INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "'GUID' TEXT NOT NULL UNIQUE ," + // 1: guid
                "'SERVER_ID' INTEGER NOT NULL ," + // 2: serverId
                "'A_CODE' TEXT NOT NULL ," + // 3: aCode
                "'ATTR_ID' INTEGER NOT NULL ," + // 4: attrId
                "'QUANTITY' REAL NOT NULL ," + // 5: quantity
                "'MIN' REAL NOT NULL ," + // 6: min
                "'MAX' REAL NOT NULL ," + // 7: max
                "'IDC' TEXT NOT NULL ," + // 8: idc
                "'SELECTED' INTEGER NOT NULL ," + // 9: selected
                "'IS_RECEIVED' INTEGER," + // 10: isReceived
                "'COMPANYID' INTEGER);"); // 11: companyid
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'ARTICLE_ATTRIBUTE'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, ArticleAttribute entity) {
        // Resets slots left from the previous row, so the skipped nullable fields bind as NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // These slots are bound unconditionally; bindString rejects a null GUID, aCode or idc with
        // IllegalArgumentException.
        stmt.bindString(2, entity.getGuid());
        stmt.bindLong(3, entity.getServerId());
        stmt.bindString(4, entity.getACode());
        stmt.bindLong(5, entity.getAttrId());
        stmt.bindDouble(6, entity.getQuantity());
        stmt.bindDouble(7, entity.getMin());
        stmt.bindDouble(8, entity.getMax());
        stmt.bindString(9, entity.getIdc());
        stmt.bindLong(10, entity.getSelected());
 
        Integer isReceived = entity.getIsReceived();
        if (isReceived != null) {
            stmt.bindLong(11, isReceived);
        }
 
        Long companyid = entity.getCompanyid();
        if (companyid != null) {
            stmt.bindLong(12, companyid);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public ArticleAttribute readEntity(Cursor cursor, int offset) {
        // Offset + n holds property n; only columns 0, 10 and 11 may be NULL, so only they get an
        // isNull check before reading.
        ArticleAttribute entity = new ArticleAttribute( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getString(offset + 1), // guid
            cursor.getLong(offset + 2), // serverId
            cursor.getString(offset + 3), // aCode
            cursor.getLong(offset + 4), // attrId
            cursor.getDouble(offset + 5), // quantity
            cursor.getDouble(offset + 6), // min
            cursor.getDouble(offset + 7), // max
            cursor.getString(offset + 8), // idc
            cursor.getInt(offset + 9), // selected
            cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10), // isReceived
            cursor.isNull(offset + 11) ? null : cursor.getLong(offset + 11) // companyid
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ArticleAttribute entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setGuid(cursor.getString(offset + 1));
        entity.setServerId(cursor.getLong(offset + 2));
        entity.setACode(cursor.getString(offset + 3));
        entity.setAttrId(cursor.getLong(offset + 4));
        entity.setQuantity(cursor.getDouble(offset + 5));
        entity.setMin(cursor.getDouble(offset + 6));
        entity.setMax(cursor.getDouble(offset + 7));
        entity.setIdc(cursor.getString(offset + 8));
        entity.setSelected(cursor.getInt(offset + 9));
        entity.setIsReceived(cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10));
        entity.setCompanyid(cursor.isNull(offset + 11) ? null : cursor.getLong(offset + 11));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(ArticleAttribute entity, long rowId) {
        // Writes the SQLite row id back as the entity's id so later updates address the inserted
        // row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(ArticleAttribute entity) {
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

    /**
    * get count by companyID
    *
    * @return number of rows of the current company
    */
    @Override
    public long count() {
        // Unlike the base count over the whole table, this counts only rows whose companyid equals
        // the current company id; with company 3 the filter reads companyid = '3'.
        return DatabaseUtils.queryNumEntries(db, "'" + config.tablename + "'", "companyid = '" + GlobalClass.MyUserDef.companyId + "'");
    }

    public ArticleAttribute getUnique(String aCode, long attId){
        // Returns the one row for the current company, aCode and attId, or null when none matches;
        // unique() fails when several rows match, and any exception from the query is caught here,
        // so the result is then null too.
        ArticleAttribute artAttr = null;
        try{
             artAttr = queryBuilder().where(
                    Properties.Companyid.eq(GlobalClass.MyUserDef.companyId),
                    Properties.ACode.eq(aCode),
                    Properties.AttrId.eq(attId)).build().unique();
        } catch (Exception ex){
        }
        return artAttr;
    }

    public List<ArticleAttribute> queryAllByACode(String aCode){
        // All conditions must hold; greenDAO returns an empty list, not null, when nothing
        // matches.
        return queryBuilder().where(
                Properties.Companyid.eq(GlobalClass.MyUserDef.companyId),
                Properties.ACode.eq(aCode)).build().list();
    }

    public List<ArticleAttribute> queryAllByACodeWithSelectedAmount(String aCode){
        // Each attribute returned costs one further query against DtlAttributeDao.
        List<ArticleAttribute> attributes = this.queryAllByACode(aCode);
        for (ArticleAttribute tmpAttr: attributes) {
        	// A detail row matches on company, aCode and AttrServerId equal to the attribute's
        	// serverId; for an attribute with serverId 42 and a detail row with AttrServerId 42
        	// and amount 2.5, selectedAmount becomes 2.5.
        	List<DtlAttribute> dtlAttributes = DB.dtlAttributeDao.queryBuilder().where(
                    DtlAttributeDao.Properties.Companyid.eq(GlobalClass.MyUserDef.companyId),
                    DtlAttributeDao.Properties.ACode.eq(aCode),
                    DtlAttributeDao.Properties.AttrServerId.eq(tmpAttr.getServerId())).build().list();
            // Only the first matching detail row counts; with none, selectedAmount keeps its
            // current value, 0 on a freshly constructed instance.
            if (!dtlAttributes.isEmpty())
                tmpAttr.setSelectedAmount(dtlAttributes.get(0).getAmount());
        }
        return  attributes;
    }
    
}

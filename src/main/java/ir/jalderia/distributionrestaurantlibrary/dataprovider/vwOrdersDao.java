/*
 * Defines the SQLite view VW_ORDERS over the orders table joined with the party table, and maps
 * its eight columns to vwOrders objects for greenDAO's AbstractDao. It follows the same scheme as
 * vwInvoiceDao: Properties ordinals set the SELECT order, the bind index (ordinal plus one) and
 * the cursor index (offset plus ordinal). createTable drops and rebuilds the view, so it must run
 * before any query and can be rerun after the SQL changes.
 */
package ir.jalderia.distributionrestaurantlibrary.dataprovider;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

import ir.jalderia.tncFramework.dataprovider.PartyDao;

/**
 * DAO for view "VW_ORDERS".
 */
public class vwOrdersDao extends AbstractDao<vwOrders, Long> {

    public static final String TABLENAME = "VW_ORDERS";

    /**
     * Properties of entity vwOrders.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 7 give each column's position; Id is the only primary key property and
         * maps to _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Code = new Property(1, String.class, "code", false, "CODE");
        public final static Property Date = new Property(2, String.class, "date", false, "DATE");
        public final static Property Partyname = new Property(3, String.class, "partyname", false, "PARTYNAME");
        public final static Property Isexported = new Property(4, Boolean.class, "isexported", false, "ISEXPORTED");
        public final static Property Serverid = new Property(5, Long.class, "serverid", false, "SERVERID");
        public final static Property Finalprice = new Property(6, Double.class, "finalprice", false, "FINALPRICE");
        public final static Property Companyid = new Property(7, Integer.class, "companyid", false, "COMPANYID");
    }

    public vwOrdersDao(DaoConfig config) {
        super(config);
    }

    public vwOrdersDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Drops any existing view and creates it again, so ifNotExists has no effect. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // Dropping with IF EXISTS first lets this run whether or not the view exists; CREATE VIEW
        // alone would fail on a second call.
        dropTable(db, true);
        db.execSQL(getSqlCommandView());
    }

    /** Drops the underlying database view. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, a missing view makes execSQL throw SQLException.
        String sql = "DROP VIEW " + (ifExists ? "IF EXISTS " : "") + "'" + TABLENAME + "'";
        db.execSQL(sql);
    }

    /** One row per order, with the party's name and last name. */
    public static String getSqlCommandView() {
        // The LEFT JOIN keeps orders without a matching party, with PARTYNAME NULL. Since ||
        // returns NULL when either side is NULL, name A with a NULL last name also gives NULL,
        // while A and B give "A B". Columns must stay in ordinal order because rows are read by
        // position.
        return "CREATE VIEW " + TABLENAME + " AS SELECT " +
                "o." + OrdersDao.Properties.Id.columnName + ", " +
                "o." + OrdersDao.Properties.Code.columnName + ", " +
                "o." + OrdersDao.Properties.InvoiceStrDate.columnName + " AS " + Properties.Date.columnName + ", " +
                "p." + PartyDao.Properties.Name.columnName + " || ' ' || p." + PartyDao.Properties.Lastname.columnName + " AS " + Properties.Partyname.columnName + ", " +
                "o." + OrdersDao.Properties.Isexported.columnName + ", " +
                "o." + OrdersDao.Properties.Serverid.columnName + ", " +
                "o." + OrdersDao.Properties.Finalprice.columnName + ", " +
                "o." + OrdersDao.Properties.Companyid.columnName +
                " FROM " + OrdersDao.TABLENAME + " o" +
                " LEFT JOIN " + PartyDao.TABLENAME + " p ON o." + OrdersDao.Properties.PartyID.columnName + " = p." + PartyDao.Properties.Id.columnName;
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, vwOrders entity) {
        // Needed because null fields are skipped instead of bound; without clearing, a reused
        // statement would keep the previous order's value at that index.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // Index is ordinal plus one: id, ordinal 0, binds at parameter 1, and companyid,
            // ordinal 7, at parameter 8.
            stmt.bindLong(1, id);
        }
 
        String code = entity.getCode();
        if (code != null) {
            stmt.bindString(2, code);
        }
 
        String date = entity.getDate();
        if (date != null) {
            stmt.bindString(3, date);
        }
 
        String partyname = entity.getPartyname();
        if (partyname != null) {
            stmt.bindString(4, partyname);
        }
 
        Boolean isexported = entity.getIsexported();
        if (isexported != null) {
            // true binds 1 and false binds 0; readEntity turns any nonzero value back into true.
            stmt.bindLong(5, isexported ? 1L: 0L);
        }
 
        Long serverid = entity.getServerid();
        if (serverid != null) {
            stmt.bindLong(6, serverid);
        }
 
        Double finalprice = entity.getFinalprice();
        if (finalprice != null) {
            stmt.bindDouble(7, finalprice);
        }
 
        Integer companyid = entity.getCompanyid();
        if (companyid != null) {
            // Last parameter, 8; a new property would need its own bind at its ordinal plus one.
            stmt.bindLong(8, companyid);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the id at the start of this entity's columns; NULL gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public vwOrders readEntity(Cursor cursor, int offset) {
        // Reads column offset plus ordinal, testing isNull first so a NULL stays null instead of
        // becoming 0 or false.
        vwOrders entity = new vwOrders( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // code
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // date
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // partyname
            cursor.isNull(offset + 4) ? null : cursor.getShort(offset + 4) != 0, // isexported
            cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5), // serverid
            cursor.isNull(offset + 6) ? null : cursor.getDouble(offset + 6), // finalprice
            cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7) // companyid
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, vwOrders entity, int offset) {
        // Refills the given object in place; each field is overwritten, with null where the column
        // is NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCode(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setDate(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPartyname(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setIsexported(cursor.isNull(offset + 4) ? null : cursor.getShort(offset + 4) != 0);
        entity.setServerid(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
        entity.setFinalprice(cursor.isNull(offset + 6) ? null : cursor.getDouble(offset + 6));
        entity.setCompanyid(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
     }

    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(vwOrders entity, long rowId) {
        // The SQLite row id becomes the entity's id and the returned key.
        entity.setId(rowId);
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long getKey(vwOrders entity) {
        // Returns null for a null entity rather than throwing.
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

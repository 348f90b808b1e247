/*
 * Maps Party objects to and from rows of the PARTY SQLite table for greenDAO. The schema, the
 * column bindings and the cursor readers all follow one fixed column order, from _id at position 0
 * to CO_NAME at position 50. Writes go through bindValues and reads through readEntity, and the
 * inherited AbstractDao methods drive both. A deep-load path joins PARTYLEVEL and MIDDLEMAN rows
 * in one query and attaches them to each Party; it needs the DaoSession given to the two-argument
 * constructor. The queryBuilder and loadAll overrides limit results to rows whose COMPANYID equals
 * GlobalClass.MyUserDef.companyId, read at the time of each call, and the code lookups build on
 * that limit.
 */
package ir.jalderia.tncFramework.dataprovider;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;
import de.greenrobot.dao.internal.SqlUtils;
import de.greenrobot.dao.query.QueryBuilder;

import ir.jalderia.tncFramework.baseclass.GlobalClass;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/** 
 * DAO for table "PARTY".
*/
public class PartyDao extends AbstractDao<Party, Long> {

    /**
     * Table name for the generated DAO; the create, drop and deep-select statements below spell
     * PARTY out literally, so changing this constant alone does not change them.
     */
    public static final String TABLENAME = "PARTY";

    /**
     * Properties of entity Party.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Each Property's first argument is its ordinal. It equals the column's position in
         * createTable and its cursor offset in readEntity, and plus one it is the bind index in
         * bindValues. Only Id is flagged as the primary key, and its column is named _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Guid = new Property(1, String.class, "guid", false, "GUID");
        public final static Property Code = new Property(2, String.class, "code", false, "CODE");
        public final static Property Name = new Property(3, String.class, "name", false, "NAME");
        public final static Property Lastname = new Property(4, String.class, "lastname", false, "LASTNAME");
        public final static Property Nationalcode = new Property(5, String.class, "nationalcode", false, "NATIONALCODE");
        public final static Property Postalcode = new Property(6, String.class, "postalcode", false, "POSTALCODE");
        public final static Property Cardeno = new Property(7, String.class, "cardeno", false, "CARDENO");
        public final static Property Tellno = new Property(8, String.class, "tellno", false, "TELLNO");
        public final static Property Mobileno = new Property(9, String.class, "mobileno", false, "MOBILENO");
        public final static Property City = new Property(10, String.class, "city", false, "CITY");
        public final static Property Address = new Property(11, String.class, "address", false, "ADDRESS");
        /**
         * Companyid is the column the queryBuilder and loadAll overrides filter on.
         */
        public final static Property Companyid = new Property(12, Integer.class, "companyid", false, "COMPANYID");
        public final static Property Isrecived = new Property(13, Integer.class, "isrecived", false, "ISRECIVED");
        public final static Property Isexported = new Property(14, Boolean.class, "isexported", false, "ISEXPORTED");
        public final static Property Isinserted = new Property(15, Boolean.class, "isinserted", false, "ISINSERTED");
        public final static Property Isblacklisted = new Property(16, Boolean.class, "isblacklisted", false, "ISBLACKLISTED");
        /**
         * Stored as epoch milliseconds in an INTEGER column; bindValues and readEntity convert in
         * both directions.
         */
        public final static Property Actiondate = new Property(17, Date.class, "actiondate", false, "ACTIONDATE");
        public final static Property UserCode = new Property(18, String.class, "userCode", false, "USER_CODE");
        public final static Property Partycustomcode = new Property(19, String.class, "partycustomcode", false, "PARTYCUSTOMCODE");
        public final static Property Partyaccremainopen = new Property(20, Double.class, "partyaccremainopen", false, "PARTYACCREMAINOPEN");
        public final static Property Partyaccnatureopen = new Property(21, Integer.class, "partyaccnatureopen", false, "PARTYACCNATUREOPEN");
        public final static Property Partyaccnaturestropen = new Property(22, String.class, "partyaccnaturestropen", false, "PARTYACCNATURESTROPEN");
        public final static Property Partyaccremain = new Property(23, Double.class, "partyaccremain", false, "PARTYACCREMAIN");
        public final static Property Partyaccnature = new Property(24, Integer.class, "partyaccnature", false, "PARTYACCNATURE");
        public final static Property Partypriceno = new Property(25, Integer.class, "partypriceno", false, "PARTYPRICENO");
        public final static Property Partyaccnaturestr = new Property(26, String.class, "partyaccnaturestr", false, "PARTYACCNATURESTR");
        public final static Property Isbuyer = new Property(27, Boolean.class, "isbuyer", false, "ISBUYER");
        public final static Property Isseller = new Property(28, Boolean.class, "isseller", false, "ISSELLER");
        public final static Property Ismiddleman = new Property(29, Boolean.class, "ismiddleman", false, "ISMIDDLEMAN");
        /**
         * Declared with primitive long.class, unlike the boxed types around it, matching the NOT
         * NULL LEVELID column; it is the join key to PARTYLEVEL in the deep select, as MIDMANID is
         * to MIDDLEMAN.
         */
        public final static Property Levelid = new Property(30, long.class, "levelid", false, "LEVELID");
        public final static Property Midmanid = new Property(31, Long.class, "midmanid", false, "MIDMANID");
        public final static Property Midmanpoursant = new Property(32, Double.class, "midmanpoursant", false, "MIDMANPOURSANT");
        public final static Property Partychremainopen = new Property(33, Double.class, "partychremainopen", false, "PARTYCHREMAINOPEN");
        public final static Property Partychremain = new Property(34, Double.class, "partychremain", false, "PARTYCHREMAIN");
        public final static Property Partychreturn = new Property(35, Double.class, "partychreturn", false, "PARTYCHRETURN");
        public final static Property Latitude = new Property(36, Double.class, "latitude", false, "LATITUDE");
        public final static Property Longitude = new Property(37, Double.class, "longitude", false, "LONGITUDE");
        public final static Property IsCreditor = new Property(38, Boolean.class, "isCreditor", false, "IS_CREDITOR");
        public final static Property IsDebtor = new Property(39, Boolean.class, "isDebtor", false, "IS_DEBTOR");
        public final static Property IsEdit = new Property(40, Boolean.class, "IsEdit", false, "IS_EDIT");
        public final static Property Etebar = new Property(41, Double.class, "etebar", false, "ETEBAR");
        public final static Property Factoutofetebar = new Property(42, Boolean.class, "factoutofetebar", false, "FACTOUTOFETEBAR");
        public final static Property Sanadoutofetebar = new Property(43, Boolean.class, "sanadoutofetebar", false, "SANADOUTOFETEBAR");
        public final static Property Moiencodebed = new Property(44, String.class, "moiencodebed", false, "MOIENCODEBED");
        public final static Property Moiencodebes = new Property(45, String.class, "moiencodebes", false, "MOIENCODEBES");
        public final static Property DiscountPercent = new Property(46, Double.class, "discountPercent", false, "DISCOUNT_PERCENT");
        public final static Property SettlementDue = new Property(47, Integer.class, "settlementDue", false, "SETTLEMENT_DUE");
        public final static Property Nickname = new Property(48, String.class, "nickname", false, "NICKNAME");
        public final static Property EconomicId = new Property(49, String.class, "economicId", false, "ECONOMIC_ID");
        public final static Property CoName = new Property(50, String.class, "coName", false, "CO_NAME");
    };

    /**
     * Session passed to attached entities and used to reach PartylevelDao and MiddlemanDao for
     * deep loads; it stays null under the one-argument constructor.
     */
    private DaoSession daoSession;

    /**
     * Deep-select SQL, built on the first call to getSelectDeep and reused after that.
     */
    private String selectDeep;

    /**
     * Leaves daoSession null, so attachEntity passes null to each entity and the deep methods
     * cannot reach the related DAOs.
     */
    public PartyDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Keeps its own reference to the session because deep loading and attachEntity need its typed
     * DAO getters.
     */
    public PartyDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    
    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement reads CREATE TABLE IF NOT EXISTS 'PARTY' (...), so
        // running it against an existing table does nothing instead of raising an SQLite error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here must stay in step with Properties, bindValues and readEntity, since
        // all three address columns by position. GUID is NOT NULL UNIQUE, so inserting a second
        // row with the same guid fails in the database. LEVELID is NOT NULL, and every other
        // non-key column accepts NULL.
        db.execSQL("CREATE TABLE " + constraint + "'PARTY' (" + //
                "'_id' INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "'GUID' TEXT NOT NULL UNIQUE ," + // 1: guid
                "'CODE' TEXT," + // 2: code
                "'NAME' TEXT," + // 3: name
                "'LASTNAME' TEXT," + // 4: lastname
                "'NATIONALCODE' TEXT," + // 5: nationalcode
                "'POSTALCODE' TEXT," + // 6: postalcode
                "'CARDENO' TEXT," + // 7: cardeno
                "'TELLNO' TEXT," + // 8: tellno
                "'MOBILENO' TEXT," + // 9: mobileno
                "'CITY' TEXT," + // 10: city
                "'ADDRESS' TEXT," + // 11: address
                "'COMPANYID' INTEGER," + // 12: companyid
                "'ISRECIVED' INTEGER," + // 13: isrecived
                "'ISEXPORTED' INTEGER," + // 14: isexported
                "'ISINSERTED' INTEGER," + // 15: isinserted
                "'ISBLACKLISTED' INTEGER," + // 16: isblacklisted
                "'ACTIONDATE' INTEGER," + // 17: actiondate
                "'USER_CODE' TEXT," + // 18: userCode
                "'PARTYCUSTOMCODE' TEXT," + // 19: partycustomcode
                "'PARTYACCREMAINOPEN' REAL," + // 20: partyaccremainopen
                "'PARTYACCNATUREOPEN' INTEGER," + // 21: partyaccnatureopen
                "'PARTYACCNATURESTROPEN' TEXT," + // 22: partyaccnaturestropen
                "'PARTYACCREMAIN' REAL," + // 23: partyaccremain
                "'PARTYACCNATURE' INTEGER," + // 24: partyaccnature
                "'PARTYPRICENO' INTEGER," + // 25: partypriceno
                "'PARTYACCNATURESTR' TEXT," + // 26: partyaccnaturestr
                "'ISBUYER' INTEGER," + // 27: isbuyer
                "'ISSELLER' INTEGER," + // 28: isseller
                "'ISMIDDLEMAN' INTEGER," + // 29: ismiddleman
                "'LEVELID' INTEGER NOT NULL ," + // 30: levelid
                "'MIDMANID' INTEGER," + // 31: midmanid
                "'MIDMANPOURSANT' REAL," + // 32: midmanpoursant
                "'PARTYCHREMAINOPEN' REAL," + // 33: partychremainopen
                "'PARTYCHREMAIN' REAL," + // 34: partychremain
                "'PARTYCHRETURN' REAL," + // 35: partychreturn
                "'LATITUDE' REAL," + // 36: latitude
                "'LONGITUDE' REAL," + // 37: longitude
                "'IS_CREDITOR' INTEGER," + // 38: isCreditor
                "'IS_DEBTOR' INTEGER," + // 39: isDebtor
                "'IS_EDIT' INTEGER," + // 40: IsEdit
                "'ETEBAR' REAL," + // 41: etebar
                "'FACTOUTOFETEBAR' INTEGER," + // 42: factoutofetebar
                "'SANADOUTOFETEBAR' INTEGER," + // 43: sanadoutofetebar
                "'MOIENCODEBED' TEXT," + // 44: moiencodebed
                "'MOIENCODEBES' TEXT," + // 45: moiencodebes
                "'DISCOUNT_PERCENT' REAL," + // 46: discountPercent
                "'SETTLEMENT_DUE' INTEGER," + // 47: settlementDue
                "'NICKNAME' TEXT," + // 48: nickname
                "'ECONOMIC_ID' TEXT," + // 49: economicId
                "'CO_NAME' TEXT);"); // 50: coName
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist raises an SQLite error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'PARTY'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, Party entity) {
        // Statements are reused across writes, so earlier bindings are cleared first. Any
        // parameter left unbound below is then written as SQL NULL, which is how a null field
        // becomes a NULL column.
        stmt.clearBindings();
 
        // Bind indices are one-based, so each column binds at its Properties ordinal plus one: _id
        // at ordinal 0 binds at 1. A null id stays unbound, which lets the AUTOINCREMENT key be
        // assigned on insert.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Guid is bound without a null check, matching its NOT NULL column. Android's bindString
        // rejects null with an IllegalArgumentException, so a Party needs a guid before it is
        // written.
        stmt.bindString(2, entity.getGuid());
 
        String code = entity.getCode();
        if (code != null) {
            stmt.bindString(3, code);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(4, name);
        }
 
        String lastname = entity.getLastname();
        if (lastname != null) {
            stmt.bindString(5, lastname);
        }
 
        String nationalcode = entity.getNationalcode();
        if (nationalcode != null) {
            stmt.bindString(6, nationalcode);
        }
 
        String postalcode = entity.getPostalcode();
        if (postalcode != null) {
            stmt.bindString(7, postalcode);
        }
 
        String cardeno = entity.getCardeno();
        if (cardeno != null) {
            stmt.bindString(8, cardeno);
        }
 
        String tellno = entity.getTellno();
        if (tellno != null) {
            stmt.bindString(9, tellno);
        }
 
        String mobileno = entity.getMobileno();
        if (mobileno != null) {
            stmt.bindString(10, mobileno);
        }
 
        String city = entity.getCity();
        if (city != null) {
            stmt.bindString(11, city);
        }
 
        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(12, address);
        }
 
        Integer companyid = entity.getCompanyid();
        if (companyid != null) {
            // Integer values are widened to long for bindLong and stored as SQLite INTEGER.
            stmt.bindLong(13, companyid);
        }
 
        Integer isrecived = entity.getIsrecived();
        if (isrecived != null) {
            stmt.bindLong(14, isrecived);
        }
 
        Boolean isexported = entity.getIsexported();
        if (isexported != null) {
            // Booleans are stored as 1 or 0 in INTEGER columns; readEntity turns any non-zero
            // value back into true.
            stmt.bindLong(15, isexported ? 1L: 0L);
        }
 
        Boolean isinserted = entity.getIsinserted();
        if (isinserted != null) {
            stmt.bindLong(16, isinserted ? 1L: 0L);
        }
 
        Boolean isblacklisted = entity.getIsblacklisted();
        if (isblacklisted != null) {
            stmt.bindLong(17, isblacklisted ? 1L: 0L);
        }
 
        Date actiondate = entity.getActiondate();
        if (actiondate != null) {
            // The Date is stored as its getTime value in milliseconds since the epoch, and
            // readEntity rebuilds it from the same number.
            stmt.bindLong(18, actiondate.getTime());
        }
 
        String userCode = entity.getUserCode();
        if (userCode != null) {
            stmt.bindString(19, userCode);
        }
 
        String partycustomcode = entity.getPartycustomcode();
        if (partycustomcode != null) {
            stmt.bindString(20, partycustomcode);
        }
 
        Double partyaccremainopen = entity.getPartyaccremainopen();
        if (partyaccremainopen != null) {
            stmt.bindDouble(21, partyaccremainopen);
        }
 
        Integer partyaccnatureopen = entity.getPartyaccnatureopen();
        if (partyaccnatureopen != null) {
            stmt.bindLong(22, partyaccnatureopen);
        }
 
        String partyaccnaturestropen = entity.getPartyaccnaturestropen();
        if (partyaccnaturestropen != null) {
            stmt.bindString(23, partyaccnaturestropen);
        }
 
        Double partyaccremain = entity.getPartyaccremain();
        if (partyaccremain != null) {
            stmt.bindDouble(24, partyaccremain);
        }
 
        Integer partyaccnature = entity.getPartyaccnature();
        if (partyaccnature != null) {
            stmt.bindLong(25, partyaccnature);
        }
 
        Integer partypriceno = entity.getPartypriceno();
        if (partypriceno != null) {
            stmt.bindLong(26, partypriceno);
        }
 
        String partyaccnaturestr = entity.getPartyaccnaturestr();
        if (partyaccnaturestr != null) {
            stmt.bindString(27, partyaccnaturestr);
        }
 
        Boolean isbuyer = entity.getIsbuyer();
        if (isbuyer != null) {
            stmt.bindLong(28, isbuyer ? 1L: 0L);
        }
 
        Boolean isseller = entity.getIsseller();
        if (isseller != null) {
            stmt.bindLong(29, isseller ? 1L: 0L);
        }
 
        Boolean ismiddleman = entity.getIsmiddleman();
        if (ismiddleman != null) {
            stmt.bindLong(30, ismiddleman ? 1L: 0L);
        }
        // Levelid is a primitive and is always bound, so the NOT NULL LEVELID column always
        // receives a value.
        stmt.bindLong(31, entity.getLevelid());
 
        Long midmanid = entity.getMidmanid();
        if (midmanid != null) {
            stmt.bindLong(32, midmanid);
        }
 
        Double midmanpoursant = entity.getMidmanpoursant();
        if (midmanpoursant != null) {
            stmt.bindDouble(33, midmanpoursant);
        }
 
        Double partychremainopen = entity.getPartychremainopen();
        if (partychremainopen != null) {
            stmt.bindDouble(34, partychremainopen);
        }
 
        Double partychremain = entity.getPartychremain();
        if (partychremain != null) {
            stmt.bindDouble(35, partychremain);
        }
 
        Double partychreturn = entity.getPartychreturn();
        if (partychreturn != null) {
            stmt.bindDouble(36, partychreturn);
        }
 
        Double latitude = entity.getLatitude();
        if (latitude != null) {
            stmt.bindDouble(37, latitude);
        }
 
        Double longitude = entity.getLongitude();
        if (longitude != null) {
            stmt.bindDouble(38, longitude);
        }
 
        Boolean isCreditor = entity.getIsCreditor();
        if (isCreditor != null) {
            stmt.bindLong(39, isCreditor ? 1L: 0L);
        }
 
        Boolean isDebtor = entity.getIsDebtor();
        if (isDebtor != null) {
            stmt.bindLong(40, isDebtor ? 1L: 0L);
        }
 
        Boolean IsEdit = entity.getIsEdit();
        if (IsEdit != null) {
            stmt.bindLong(41, IsEdit ? 1L: 0L);
        }
 
        Double etebar = entity.getEtebar();
        if (etebar != null) {
            stmt.bindDouble(42, etebar);
        }
 
        Boolean factoutofetebar = entity.getFactoutofetebar();
        if (factoutofetebar != null) {
            stmt.bindLong(43, factoutofetebar ? 1L: 0L);
        }
 
        Boolean sanadoutofetebar = entity.getSanadoutofetebar();
        if (sanadoutofetebar != null) {
            stmt.bindLong(44, sanadoutofetebar ? 1L: 0L);
        }
 
        String moiencodebed = entity.getMoiencodebed();
        if (moiencodebed != null) {
            stmt.bindString(45, moiencodebed);
        }
 
        String moiencodebes = entity.getMoiencodebes();
        if (moiencodebes != null) {
            stmt.bindString(46, moiencodebes);
        }
 
        Double discountPercent = entity.getDiscountPercent();
        if (discountPercent != null) {
            stmt.bindDouble(47, discountPercent);
        }
 
        Integer settlementDue = entity.getSettlementDue();
        if (settlementDue != null) {
            stmt.bindLong(48, settlementDue);
        }
 
        String nickname = entity.getNickname();
        if (nickname != null) {
            stmt.bindString(49, nickname);
        }
 
        String economicId = entity.getEconomicId();
        if (economicId != null) {
            stmt.bindString(50, economicId);
        }
 
        String coName = entity.getCoName();
        if (coName != null) {
            // coName, at ordinal 50, takes the last parameter, 51, matching the 51 columns
            // declared in createTable.
            stmt.bindString(51, coName);
        }
    }

    @Override
    protected void attachEntity(Party entity) {
        // Runs the base attach first, then hands this DAO's session to the entity; under the
        // one-argument constructor that session is null.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of the row window that starts at offset. A NULL _id reads as
        // a null key rather than as 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Party readEntity(Cursor cursor, int offset) {
        // Builds a new Party through its all-arguments constructor, passing values in ordinal
        // order. The offset lets the same reader pick the Party columns out of a wider joined row,
        // where they start at 0. Nullable columns are checked with isNull first because getInt,
        // getLong and getDouble return primitives. Guid and levelid are read without that check,
        // following their NOT NULL columns.
        Party entity = new Party( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getString(offset + 1), // guid
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // code
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // name
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // lastname
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // nationalcode
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // postalcode
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // cardeno
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // tellno
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // mobileno
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // city
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // address
            cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12), // companyid
            cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13), // isrecived
            cursor.isNull(offset + 14) ? null : cursor.getShort(offset + 14) != 0, // isexported
            cursor.isNull(offset + 15) ? null : cursor.getShort(offset + 15) != 0, // isinserted
            cursor.isNull(offset + 16) ? null : cursor.getShort(offset + 16) != 0, // isblacklisted
            cursor.isNull(offset + 17) ? null : new java.util.Date(cursor.getLong(offset + 17)), // actiondate
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // userCode
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // partycustomcode
            cursor.isNull(offset + 20) ? null : cursor.getDouble(offset + 20), // partyaccremainopen
            cursor.isNull(offset + 21) ? null : cursor.getInt(offset + 21), // partyaccnatureopen
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // partyaccnaturestropen
            cursor.isNull(offset + 23) ? null : cursor.getDouble(offset + 23), // partyaccremain
            cursor.isNull(offset + 24) ? null : cursor.getInt(offset + 24), // partyaccnature
            cursor.isNull(offset + 25) ? null : cursor.getInt(offset + 25), // partypriceno
            cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26), // partyaccnaturestr
            cursor.isNull(offset + 27) ? null : cursor.getShort(offset + 27) != 0, // isbuyer
            cursor.isNull(offset + 28) ? null : cursor.getShort(offset + 28) != 0, // isseller
            cursor.isNull(offset + 29) ? null : cursor.getShort(offset + 29) != 0, // ismiddleman
            cursor.getLong(offset + 30), // levelid
            cursor.isNull(offset + 31) ? null : cursor.getLong(offset + 31), // midmanid
            cursor.isNull(offset + 32) ? null : cursor.getDouble(offset + 32), // midmanpoursant
            cursor.isNull(offset + 33) ? null : cursor.getDouble(offset + 33), // partychremainopen
            cursor.isNull(offset + 34) ? null : cursor.getDouble(offset + 34), // partychremain
            cursor.isNull(offset + 35) ? null : cursor.getDouble(offset + 35), // partychreturn
            cursor.isNull(offset + 36) ? null : cursor.getDouble(offset + 36), // latitude
            cursor.isNull(offset + 37) ? null : cursor.getDouble(offset + 37), // longitude
            cursor.isNull(offset + 38) ? null : cursor.getShort(offset + 38) != 0, // isCreditor
            cursor.isNull(offset + 39) ? null : cursor.getShort(offset + 39) != 0, // isDebtor
            cursor.isNull(offset + 40) ? null : cursor.getShort(offset + 40) != 0, // IsEdit
            cursor.isNull(offset + 41) ? null : cursor.getDouble(offset + 41), // etebar
            cursor.isNull(offset + 42) ? null : cursor.getShort(offset + 42) != 0, // factoutofetebar
            cursor.isNull(offset + 43) ? null : cursor.getShort(offset + 43) != 0, // sanadoutofetebar
            cursor.isNull(offset + 44) ? null : cursor.getString(offset + 44), // moiencodebed
            cursor.isNull(offset + 45) ? null : cursor.getString(offset + 45), // moiencodebes
            cursor.isNull(offset + 46) ? null : cursor.getDouble(offset + 46), // discountPercent
            cursor.isNull(offset + 47) ? null : cursor.getInt(offset + 47), // settlementDue
            cursor.isNull(offset + 48) ? null : cursor.getString(offset + 48), // nickname
            cursor.isNull(offset + 49) ? null : cursor.getString(offset + 49), // economicId
            cursor.isNull(offset + 50) ? null : cursor.getString(offset + 50) // coName
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Party entity, int offset) {
        // In-place variant: overwrites every field of an existing Party from the row, using the
        // same offsets and conversions as the constructing reader. Fields whose columns are NULL
        // become null instead of keeping their old values.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setGuid(cursor.getString(offset + 1));
        entity.setCode(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setLastname(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setNationalcode(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setPostalcode(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setCardeno(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setTellno(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setMobileno(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setCity(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setAddress(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setCompanyid(cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12));
        entity.setIsrecived(cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13));
        // Any non-zero stored value reads as true, not only 1.
        entity.setIsexported(cursor.isNull(offset + 14) ? null : cursor.getShort(offset + 14) != 0);
        entity.setIsinserted(cursor.isNull(offset + 15) ? null : cursor.getShort(offset + 15) != 0);
        entity.setIsblacklisted(cursor.isNull(offset + 16) ? null : cursor.getShort(offset + 16) != 0);
        entity.setActiondate(cursor.isNull(offset + 17) ? null : new java.util.Date(cursor.getLong(offset + 17)));
        entity.setUserCode(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setPartycustomcode(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setPartyaccremainopen(cursor.isNull(offset + 20) ? null : cursor.getDouble(offset + 20));
        entity.setPartyaccnatureopen(cursor.isNull(offset + 21) ? null : cursor.getInt(offset + 21));
        entity.setPartyaccnaturestropen(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setPartyaccremain(cursor.isNull(offset + 23) ? null : cursor.getDouble(offset + 23));
        entity.setPartyaccnature(cursor.isNull(offset + 24) ? null : cursor.getInt(offset + 24));
        entity.setPartypriceno(cursor.isNull(offset + 25) ? null : cursor.getInt(offset + 25));
        entity.setPartyaccnaturestr(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        entity.setIsbuyer(cursor.isNull(offset + 27) ? null : cursor.getShort(offset + 27) != 0);
        entity.setIsseller(cursor.isNull(offset + 28) ? null : cursor.getShort(offset + 28) != 0);
        entity.setIsmiddleman(cursor.isNull(offset + 29) ? null : cursor.getShort(offset + 29) != 0);
        // Levelid has no isNull check because its column is NOT NULL.
        entity.setLevelid(cursor.getLong(offset + 30));
        entity.setMidmanid(cursor.isNull(offset + 31) ? null : cursor.getLong(offset + 31));
        entity.setMidmanpoursant(cursor.isNull(offset + 32) ? null : cursor.getDouble(offset + 32));
        entity.setPartychremainopen(cursor.isNull(offset + 33) ? null : cursor.getDouble(offset + 33));
        entity.setPartychremain(cursor.isNull(offset + 34) ? null : cursor.getDouble(offset + 34));
        entity.setPartychreturn(cursor.isNull(offset + 35) ? null : cursor.getDouble(offset + 35));
        entity.setLatitude(cursor.isNull(offset + 36) ? null : cursor.getDouble(offset + 36));
        entity.setLongitude(cursor.isNull(offset + 37) ? null : cursor.getDouble(offset + 37));
        entity.setIsCreditor(cursor.isNull(offset + 38) ? null : cursor.getShort(offset + 38) != 0);
        entity.setIsDebtor(cursor.isNull(offset + 39) ? null : cursor.getShort(offset + 39) != 0);
        entity.setIsEdit(cursor.isNull(offset + 40) ? null : cursor.getShort(offset + 40) != 0);
        entity.setEtebar(cursor.isNull(offset + 41) ? null : cursor.getDouble(offset + 41));
        entity.setFactoutofetebar(cursor.isNull(offset + 42) ? null : cursor.getShort(offset + 42) != 0);
        entity.setSanadoutofetebar(cursor.isNull(offset + 43) ? null : cursor.getShort(offset + 43) != 0);
        entity.setMoiencodebed(cursor.isNull(offset + 44) ? null : cursor.getString(offset + 44));
        entity.setMoiencodebes(cursor.isNull(offset + 45) ? null : cursor.getString(offset + 45));
        entity.setDiscountPercent(cursor.isNull(offset + 46) ? null : cursor.getDouble(offset + 46));
        entity.setSettlementDue(cursor.isNull(offset + 47) ? null : cursor.getInt(offset + 47));
        entity.setNickname(cursor.isNull(offset + 48) ? null : cursor.getString(offset + 48));
        entity.setEconomicId(cursor.isNull(offset + 49) ? null : cursor.getString(offset + 49));
        entity.setCoName(cursor.isNull(offset + 50) ? null : cursor.getString(offset + 50));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(Party entity, long rowId) {
        // After an insert, the SQLite row id becomes the entity's id. With an INTEGER PRIMARY KEY
        // column the row id and _id are the same value, so the object and its row stay linked.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Party entity) {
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
        // Returning true allows the inherited update and refresh operations for Party.
        return true;
    }
    
    /**
     * Builds the SQL prefix for deep loads once and caches it in selectDeep. The select list holds
     * Party columns under alias T, then PARTYLEVEL columns under T0, then MIDDLEMAN columns under
     * T1, followed by the two joins. loadCurrentDeep relies on this column order when it splits
     * each row by offset, and callers append their own WHERE clause.
     */
    protected String getSelectDeep() {
        if (selectDeep == null) {
            StringBuilder builder = new StringBuilder("SELECT ");
            SqlUtils.appendColumns(builder, "T", getAllColumns());
            builder.append(',');
            // Needs daoSession, so this path only works with a DAO made by the two-argument
            // constructor.
            SqlUtils.appendColumns(builder, "T0", daoSession.getPartylevelDao().getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T1", daoSession.getMiddlemanDao().getAllColumns());
            builder.append(" FROM PARTY T");
            // LEFT JOINs keep a Party row even when no PARTYLEVEL or MIDDLEMAN row matches; the
            // joined columns then come back NULL.
            builder.append(" LEFT JOIN PARTYLEVEL T0 ON T.'LEVELID'=T0.'_id'");
            builder.append(" LEFT JOIN MIDDLEMAN T1 ON T.'MIDMANID'=T1.'_id'");
            // The trailing space lets loadDeep append "WHERE" directly. queryDeep appends its text
            // as given, so that text must supply its own WHERE keyword.
            builder.append(' ');
            selectDeep = builder.toString();
        }
        return selectDeep;

    }

    /**
     * Splits one joined row into up to three objects by column offset. The Party is read from
     * column 0 by the inherited loadCurrent, and lock tells loadCurrent whether to take the
     * identity-scope lock itself.
     */
    protected Party loadCurrentDeep(Cursor cursor, boolean lock) {
        Party entity = loadCurrent(cursor, 0, lock);
        // Party has 51 columns, so offset becomes 51. The PARTYLEVEL columns start there, and the
        // MIDDLEMAN columns start at 51 plus the PARTYLEVEL column count.
        int offset = getAllColumns().length;

        // Reads the related level from the columns starting at offset, and assigns it to the Party
        // only when a non-null level comes back.
        Partylevel partylevel = loadCurrentOther(daoSession.getPartylevelDao(), cursor, offset);
        if (partylevel != null) {
            entity.setPartylevel(partylevel);
        }
        // Advances past the PARTYLEVEL columns so the next read starts at the first MIDDLEMAN
        // column; this must match the column order built in getSelectDeep.
        offset += daoSession.getPartylevelDao().getAllColumns().length;

        // The middleman result is assigned whether or not one was read.
        Middleman middleman = loadCurrentOther(daoSession.getMiddlemanDao(), cursor, offset);
        entity.setMiddleman(middleman);

        return entity;    
    }

    /**
     * Loads one Party by primary key, together with its level and middleman, in a single joined
     * query. Returns null for a null key or when no row matches.
     */
    public Party loadDeep(Long key) {
        // Throws unless the entity has exactly one primary-key column, since the WHERE built below
        // binds a single value.
        assertSinglePk();
        if (key == null) {
            return null;
        }

        StringBuilder builder = new StringBuilder(getSelectDeep());
        builder.append("WHERE ");
        // Appends an equality test with a ? placeholder on the T-aliased key column, which the
        // single key argument fills.
        SqlUtils.appendColumnsEqValue(builder, "T", getPkColumns());
        String sql = builder.toString();
        
        // rawQuery takes string arguments, so the key goes in as text, for example 42 as "42". The
        // INTEGER affinity of the key column makes SQLite compare it as a number.
        String[] keyArray = new String[] { key.toString() };
        Cursor cursor = db.rawQuery(sql, keyArray);
        
        try {
            // An empty result returns null; more than one row throws instead of picking one.
            boolean available = cursor.moveToFirst();
            if (!available) {
                return null;
            } else if (!cursor.isLast()) {
                throw new IllegalStateException("Expected unique result, but count was " + cursor.getCount());
            }
            // lock is true because no outer code holds the identity scope here, unlike the list
            // loader.
            return loadCurrentDeep(cursor, true);
        } finally {
            // The cursor is closed on every exit, including the null return and the exception.
            cursor.close();
        }
    }
    

    /** Reads all available rows from the given cursor and returns a list of new Party objects. */
    public List<Party> loadAllDeepFromCursor(Cursor cursor) {
        // Reads every row from the first onward, wherever the cursor was positioned before. An
        // empty cursor gives an empty list, and this method does not close the cursor.
        int count = cursor.getCount();
        List<Party> list = new ArrayList<Party>(count);
        
        if (cursor.moveToFirst()) {
            // When an identity scope exists, it is locked once around the whole loop and sized for
            // count entries, so each row is read with lock false instead of locking per row.
            if (identityScope != null) {
                identityScope.lock();
                identityScope.reserveRoom(count);
            }
            try {
                do {
                    list.add(loadCurrentDeep(cursor, false));
                } while (cursor.moveToNext());
            } finally {
                // Unlocked in finally so an exception while reading a row does not leave the scope
                // locked.
                if (identityScope != null) {
                    identityScope.unlock();
                }
            }
        }
        return list;
    }
    
    /**
     * Same as loadAllDeepFromCursor, but closes the cursor afterward, also when reading throws.
     */
    protected List<Party> loadDeepAllAndCloseCursor(Cursor cursor) {
        try {
            return loadAllDeepFromCursor(cursor);
        } finally {
            cursor.close();
        }
    }
    

    /** A raw-style query where you can pass any WHERE clause and arguments. */
    public List<Party> queryDeep(String where, String... selectionArg) {
        // The where text is appended verbatim after the deep select. It must begin with WHERE or
        // another clause, refer to columns through the T, T0 and T1 aliases and pass values
        // through selectionArg placeholders. An empty string returns every joined row, with no
        // company filter.
        Cursor cursor = db.rawQuery(getSelectDeep() + where, selectionArg);
        return loadDeepAllAndCloseCursor(cursor);
    }

 
    /**
     * Every builder from this DAO starts with a condition that COMPANYID equals the current
     * company id, so queries built from it, including loadByCode and partyNotExists, see only that
     * company's rows. Conditions added later are combined with it by AND.
     */
    @Override
    public QueryBuilder<Party> queryBuilder()
    {
        // The company id is read from GlobalClass.MyUserDef each time a builder is made, so a
        // builder made before the id changes keeps the old value.
        return  QueryBuilder.internalCreate(this).where(Properties.Companyid.eq(GlobalClass.MyUserDef.companyId));
    }


    /**
     * Replaces the unfiltered load-all with one limited to the current company. The id is
     * concatenated with an empty string so it can be passed as a string argument: company 3
     * becomes "3".
     */
    @Override
    public List<Party> loadAll() {
        return loadAllAndCloseCursor(db.rawQuery(statements.getSelectAll()+ " WHERE COMPANYID = ?" ,new String[]{GlobalClass.MyUserDef.companyId+""}));
    }




    /**
     * Returns the current company's Party with the given code, or null.
     */
    public Party loadByCode(String code)
    {
        try {
            // unique() throws when more than one row matches. The catch turns that, and any other
            // failure while querying, into null, so null does not prove that the code is absent.
            return queryBuilder().where(PartyDao.Properties.Code.eq(code)).build().unique();
        }
        catch (Exception e){
            return null;
        }
    }


    /**
     * Returns true when no Party of the current company has the given code; limit(1) stops at the
     * first match, since only existence matters.
     */
    public boolean partyNotExists(String code)
    {
        // The company condition from queryBuilder and the one added here are combined by AND,
        // together with the code condition.
        return queryBuilder().where(Properties.Code.eq(code)).where(Properties.Companyid.eq(GlobalClass.MyUserDef.companyId)).limit(1).list().isEmpty();
    }

}

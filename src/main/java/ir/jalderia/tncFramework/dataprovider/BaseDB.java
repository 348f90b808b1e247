/*
 * Holds the app's shared database state as statics: the SQLiteDatabase handle, the DaoSession and
 * the DAOs. Helpers here run raw SQL against that handle, look rows up by guid, key field or
 * free-form condition with an optional company filter, and check login credentials. Other helpers
 * add missing columns to a table and delete one company's data. db and the DAO fields must be
 * assigned before these helpers are used, because they dereference the statics directly. The
 * constructor writes the subsystem into GlobalClass.MyUserDef, where DeleteCurCompanyData reads it
 * back.
 */
package ir.jalderia.tncFramework.dataprovider;

import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.widget.Toast;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.query.QueryBuilder;
import de.greenrobot.dao.query.WhereCondition;

import ir.jalderia.tncFramework.baseclass.GlobalClass;
import ir.jalderia.tncFramework.entitysync.OnLoginResultListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class BaseDB {
    private final GlobalClass.SubSystems mainSubSystem;

    public static UsersDao usersDao;
    public static CompanyDao companyDao;
    public static TNCSettingsDao tncSettingsDao;
    public static PartyImagePathDao partyImagePathsDao;
    public static ArticleImagePathsDao articleImagePathsDao;
    /**
     * Static, so each new BaseDB overwrites it and the last constructed instance decides its
     * value.
     */
    public static int appNo;
    private static DaoSession aDaoSession;

    public static boolean IsInit = false;
    public static PartyGroupDao partyGroupDao;
    public static PartylevelDao partylevelDao;
    public static PartyDao partyDao;
    public static MiddlemanDao middlemanDao;

    /**
     * The single handle used by every raw-query helper here; while it is null those helpers throw
     * NullPointerException.
     */
    public static SQLiteDatabase db;
    /**
     * getGuideEntityList returns this same list, so changes made by callers are shared across the
     * app.
     */
    private static final List<GuideEntityBase> guideEntityList = new ArrayList<>();

    public BaseDB(GlobalClass.SubSystems mainSubSys, int appNo) {
        this.mainSubSystem = mainSubSys;
        GlobalClass.MyUserDef.mainSubSys = mainSubSys;
        BaseDB.appNo = appNo;
    }


    public GlobalClass.SubSystems getMainSubSystem() {
        return mainSubSystem;
    }

    public void initDB(Context context) {

    }

    public static DaoSession getaDaoSession() {
        return aDaoSession;
    }

    public static void setADaoSession(DaoSession aDaoSession) {
        BaseDB.aDaoSession = aDaoSession;

    }

    public static long getRecCount(String tableName) {
        long cntrec = 0;
        // Any error, such as a missing table, is shown as a toast and the count stays 0. A 0
        // result can therefore mean an empty table or a failure.
        String str_sql = "Select count(_id) " + " From \"" + tableName + "\"";
        try (Cursor c = BaseDB.db.rawQuery(str_sql, null)){
            if (c.moveToNext()) {
                if (!c.isNull(0))
                    cntrec = c.getLong(0);
            }
        } catch (Exception e) {
            GlobalClass.showMessage(e.getMessage(), Toast.LENGTH_LONG);
        }
        return cntrec;
    }

    public static long getNextCode(String fldName, String tblName) {
        long rec = 1;
        // Casts the field to bigint before taking the maximum, so text codes compare numerically;
        // stored codes "7" and "12" yield 13. On an empty table MAX is NULL, so rec keeps its
        // default of 1.
        String sqlCmd = "Select (Max(cast(\"" + fldName + "\" as bigint))+1) as \"" + fldName + "\" from \"" + tblName + "\"";
        Cursor c = BaseDB.db.rawQuery(sqlCmd, new String[]{});
        if (c.moveToNext()) {
            if (!c.isNull(0))
                rec = c.getLong(0);
        }
        c.close();
        return rec;

    }

    public static <TModel> TModel getIdByGuid(AbstractDao<TModel, Long> dao, String guid) {
        // Only the first row matching the guid is returned, or null when none matches.
        List<TModel> lst = dao.queryRaw(" where " + "guid" + " = ?", guid);
        if (!lst.isEmpty()) {
            return lst.get(0);
        } else return null;
    }

    public static <TModel> TModel getIdByKeyField(AbstractDao<TModel, Long> dao, String keyField, String value) {
        List<TModel> lst;
        String WhereCompanyID = "";

        try {
            // The company filter is added only when a company is selected (id > 0) and the DAO has
            // a column named companyid, compared case-insensitively.
            if (GlobalClass.MyUserDef.companyId > 0) {
                Property prop = BaseDB.findPropertiesBycolumnName(dao.getProperties(), "companyid");
                if (prop != null)
                    WhereCompanyID = " companyid = \"" + Long.valueOf(GlobalClass.MyUserDef.companyId).toString() + "\"";
            }

        } catch (Exception e) {
            GlobalClass.logException(e);
        }
        // keyField is quoted as an identifier and value is bound as a parameter; as in
        // getIdByGuid, only the first row is returned.
        if (!WhereCompanyID.isEmpty())
            lst = dao.queryRaw(" where \"" + keyField + "\" = ? and " + WhereCompanyID, value);
        else
            lst = dao.queryRaw(" where \"" + keyField + "\" = ?", value);

        if (!lst.isEmpty()) {
            return lst.get(0);
        } else return null;


    }
    public static <TModel> TModel GetResult(AbstractDao<TModel, Long> dao,String Where) {
        {
            String WhereCompanyID = "";
            // A null or empty condition becomes (1=1), so appending " and companyid ..." still
            // forms valid SQL. Where is inserted as raw SQL text, not bound.
            if (Where == null || (Where != null && Where.isEmpty()))
                Where= " (1=1) ";
            try {
                if (GlobalClass.MyUserDef.companyId > 0) {
                    Property prop = BaseDB.findPropertiesBycolumnName(dao.getProperties(), "companyid");
                    if (prop != null)
                        WhereCompanyID = " companyid = \"" + Long.valueOf(GlobalClass.MyUserDef.companyId).toString() + "\"";
                }

            } catch (Exception e) {
                GlobalClass.logException(e);
            }
            List<TModel> lst;
            if (!WhereCompanyID.isEmpty())
                lst = dao.queryRaw(" where " + Where + " and " + WhereCompanyID);
            else
                lst = dao.queryRaw(" where " + Where );
            if (!lst.isEmpty()) {
                return lst.get(0);
            } else return null;


        }
    }

    public static Settings getSoftwareSettings() {
        Settings settings = new Settings();
        settings.loadSettingFromDB();
        return settings;
    }

    /**
     * Matches on the Java property name, ignoring case, and returns the first hit or null;
     * findPropertiesBycolumnName does the same on the SQL column name.
     */
    public static Property findProperties(Property[] lstProperties, String fname) {
        Property rprop = null;
        for (Property prop : lstProperties) {
            if (prop.name.equalsIgnoreCase(fname)) {
                return prop;
            }
        }
        return rprop;
    }

    public static Property findPropertiesBycolumnName(Property[] lstProperties, String cname) {
        Property rprop = null;
        for (Property prop : lstProperties) {
            if (prop.columnName.equalsIgnoreCase(cname)) {
                return prop;
            }
        }
        return rprop;
    }


    /**
     * Returns one of three states for the current user. It returns true, and calls the listener
     * with true, when username, password and company all match. It returns false, after calling
     * the listener with false, when the username exists in that company but the password differs.
     * If the username is not found, it returns false without a callback when the company has other
     * users, and null when the company has no users at all.
     */
    public static Boolean CheckUserValidate(OnLoginResultListener onLoginResultListener) {
        boolean result;
        String UserName = GlobalClass.MyUserDef.UserName;
        String PassWord = GlobalClass.MyUserDef.PassWord;
        long id = GlobalClass.MyUserDef.companyId;

        // The count is narrowed to int and then widened back to long; intresult is only compared
        // with zero.
        long intresult = (int) usersDao.queryBuilder().where(UsersDao.Properties.Username.eq(UserName),
                                UsersDao.Properties.Password.eq(PassWord), UsersDao.Properties.Companyid.eq(id))
                .buildCount().count();
        result = intresult > 0;

        if (!result) {
            intresult = (int) usersDao.queryBuilder().where(UsersDao.Properties.Username.eq(UserName),
                                    UsersDao.Properties.Companyid.eq(id)).
                    buildCount()
                    .count();
            result = intresult > 0;
            if (result) {
                onLoginResultListener.onResult(false);
                return false;
            }
            intresult = (int) usersDao.queryBuilder().where(UsersDao.Properties.Companyid.eq(id))
                    .buildCount()
                    .count();
            if (intresult == 0l)
                return null;
            else {
                return false;
            }

        } else {
            onLoginResultListener.onResult(true);
            return true;
        }


    }

    public static <TModel> void updateSchemaTable(AbstractDao<TModel, Long> dao) {
        String SQL = "";
        String sql = " PRAGMA table_info('" + dao.getTablename() + "')";
        Property prop;
        Cursor cur = db.rawQuery(sql, null);
        List<String> arrColumn = new ArrayList<>();

        if (cur.moveToFirst()) {
            do {
                String col = cur.getString(cur.getColumnIndex("name"));
                prop = findPropertiesBycolumnName(dao.getProperties(), col);
                // Stores the DAO's own spelling of the column, not the spelling from the table, so
                // the case-sensitive contains check below matches even when the two differ in
                // case.
                if (prop != null)
                    arrColumn.add(prop.columnName);


            } while (cur.moveToNext());
        }
        cur.close();

        for (Property property : dao.getProperties()) {
            SQL = "";
            if (!arrColumn.contains(property.columnName)) {

                // String properties become TEXT and every other type becomes INTEGER. A missing
                // Long COMPANYID, for example, produces "ALTER TABLE <table> ADD COLUMN COMPANYID
                // INTEGER".
                String type = property.type == String.class ? " TEXT " : " INTEGER ";
                SQL = " ALTER TABLE " + dao.getTablename() + " ADD COLUMN " + property.columnName + " " + type + " ; ";
                if (!SQL.isEmpty())
                    db.execSQL(SQL);
            }

        }
    }

    public static List<GuideEntityBase> getGuideEntityList() {
        return guideEntityList;
    }

    public static Double getStrToDouble(String str) {
        // A null str throws NullPointerException here, outside the try. Commas are removed before
        // parsing, so "1,234.5" becomes 1234.5, and unparsable text returns 0.0.
        if (str.isEmpty()) return 0.0d;
        try {

            return Double.parseDouble(str.replace(",", ""));
        } catch (Exception e) {
            return 0.0D;
        }
    }

    public static String getCurrentDbName() {
        // A null or empty catalog name both return "".
        if (GlobalClass.MyUserDef.catalogName != null && !GlobalClass.MyUserDef.catalogName.isEmpty())
            return GlobalClass.MyUserDef.catalogName;
        else return "";
    }

    public static File GetDBFile() {
        // Resolves to the file behind the open db, so db must be set.
        return new File(db.getPath());
    }

    public void DeleteCurCompanyData(long companyId) {
        String[] arrdeltable = new String[]{"ARTICLE",
                "ARTICLE_GROUP", "ARTICLE_SIZE", "ARTICLE_UNIT_GROUP", "BANK", "ACCOUNT", "CHEQUE", "DESCRIPTION"
                , "FACT_CONFIG", "INVOICE", "INVOICE_DTL", "INVOICE_DTL_ART_SIZE", "INVOICE_RES_TABLE", "MIDDLEMAN",
                "ORDERS", "ORDER_DTL", "PARTY", "PARTY_GROUP", "PARTYLEVEL", "PARTY_CHEQUE_INFO", "PARTY_MOIEN", "POS"
                , "SALES_PLAN_INFO", "SETTLEMENT", "TARGETLOCATION", "TNCSETTINGS", "UNIT", "USERS"
                , "ARTICLE_CUSTOM_CODES", "LOG_LOCATION", "GPS_REPORT",
                "RES_FOOD_COMMENTS",
                "ARTICLE_IMAGE_PATHS",
                "FAVORITE_ARTICLE",
                "ATTRIBUTE",
                "ARTICLE_ATTRIBUTE",
                "DTL_ATTRIBUTE",
                "METRIC_ARTICLE",
                "METRIC_DELIVERY_DAY",
                "RES_RESERVE_TABLE",
                "PARTY_IMAGE_PATH",
                "ARTICLE_PRICE",
                "VISITOR_COORDINATE"
        };

        // The company's users are deleted under every subsystem; the other tables are cleared only
        // for sysHolooPortable below.
        usersDao.queryBuilder().where(UsersDao.Properties.Companyid.eq(companyId)).buildDelete().executeDeleteWithoutDetachingEntities();

        if (GlobalClass.MyUserDef.mainSubSys == GlobalClass.SubSystems.sysHolooPortable) {
            // 43 is the length of arrdeltable. Adding or removing a table name means changing this
            // bound, or entries are skipped or an ArrayIndexOutOfBoundsException is thrown.
            for (int i = 0; i < 43; i++) {
                deleteTable(arrdeltable[i], companyId);
            }

        }


    }

    private void deleteTable(String tablename, long companyid) {
        // Before the company's settings rows are removed, these four access flags are set to "0".
        if (tablename.equals("TNCSETTINGS")) {
            Settings.setBooleanValue("hasPayAccess", "0");
            Settings.setBooleanValue("hasReceiptAccess", "0");
            Settings.setBooleanValue("allowRecieveArticle", "0");
            Settings.setBooleanValue("allowAddParty", "0");

        }

        String sql = " delete from " + tablename + " where companyid =" + companyid;
        db.execSQL(sql);
        // The AUTOINCREMENT counter restarts only when no rows remain. A table still holding
        // another company's rows keeps its counter.
        if (isTableEmpty(tablename)) {
            sql = " update sqlite_sequence set seq=0 where name='" + tablename + "'";
            db.execSQL(sql);
        }

    }

    private long count(String tblname) {
        // The single quotes keep names that are SQL keywords, such as ORDERS or UNIT, usable as
        // table names.
        return DatabaseUtils.queryNumEntries(db, "'" + tblname + "'");
    }

    private boolean isTableEmpty(String tblname) {
        return count(tblname) == 0;
    }

    public void addConditionToWhereList(List<WhereCondition> whereCondition, WhereCondition w) {
        // Adds a condition only when both arguments are non-null and an equal condition is not
        // already in the list.
        if (whereCondition != null && w != null && !whereCondition.contains(w))
            whereCondition.add(w);

    }

    public static String getBackupDir( ) {
        // The returned path is the chosen folder plus "backup" and ends with a separator, so
        // callers can append a file name directly.
        return GlobalClass.softwareSettings.getSelectFileDialogPath()+ File.separator + "backup" + File.separator;
    }
}

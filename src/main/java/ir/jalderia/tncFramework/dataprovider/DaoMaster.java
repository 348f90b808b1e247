/*
 * Builds the schema for the framework's nine entity tables. The constructor registers each DAO
 * class with the base class, which keeps one DaoConfig per class in daoConfigMap. Each newSession
 * hands that map to a DaoSession, which builds its own DAOs from copies of it. The static helpers
 * create or drop all nine tables on a raw database.
 */
package ir.jalderia.tncFramework.dataprovider;

import android.database.sqlite.SQLiteDatabase;

import de.greenrobot.dao.AbstractDaoMaster;
import de.greenrobot.dao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 135): knows the framework's DAOs. The library's DaoMaster extends
 * it, creates these tables first and opens the database.
 */
public class DaoMaster extends AbstractDaoMaster {
    public static final int SCHEMA_VERSION = 135;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true, tables that already exist are left alone and only missing ones
        // are created.
        UsersDao.createTable(db, ifNotExists);
        CompanyDao.createTable(db, ifNotExists);
        TNCSettingsDao.createTable(db, ifNotExists);
        PartyImagePathDao.createTable(db, ifNotExists);
        PartyGroupDao.createTable(db, ifNotExists);
        PartylevelDao.createTable(db, ifNotExists);
        PartyDao.createTable(db, ifNotExists);
        MiddlemanDao.createTable(db, ifNotExists);
        ArticleImagePathsDao.createTable(db, ifNotExists);
    }

    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(SQLiteDatabase db, boolean ifExists) {
        UsersDao.dropTable(db, ifExists);
        CompanyDao.dropTable(db, ifExists);
        TNCSettingsDao.dropTable(db, ifExists);
        PartyImagePathDao.dropTable(db, ifExists);
        PartyGroupDao.dropTable(db, ifExists);
        PartylevelDao.dropTable(db, ifExists);
        PartyDao.dropTable(db, ifExists);
        MiddlemanDao.dropTable(db, ifExists);
        ArticleImagePathsDao.dropTable(db, ifExists);
    }

    public DaoMaster(SQLiteDatabase db) {
        super(db, SCHEMA_VERSION);
        // Every DAO class that the DaoSession constructor looks up must be registered here, or its
        // map lookup finds nothing.
        registerDaoClass(UsersDao.class);
        registerDaoClass(CompanyDao.class);
        registerDaoClass(TNCSettingsDao.class);
        registerDaoClass(PartyImagePathDao.class);
        registerDaoClass(PartyGroupDao.class);
        registerDaoClass(PartylevelDao.class);
        registerDaoClass(PartyDao.class);
        registerDaoClass(MiddlemanDao.class);
        registerDaoClass(ArticleImagePathsDao.class);
    }

    public DaoSession newSession() {
        // With Session scope, loading the same key of one entity twice within a session gives back
        // the same object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }
}

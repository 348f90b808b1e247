/*
 * Holds one DAO per framework entity for a single session. The constructor copies each DaoConfig
 * from the master's map, gives the copy this session's identity scope, and only then builds the
 * DAO from it. This way, sessions opened from the same DaoMaster keep separate caches of loaded
 * entities. registerDao then links each entity class to its DAO, and clear empties every cache at
 * once.
 */
package ir.jalderia.tncFramework.dataprovider;

import android.database.sqlite.SQLiteDatabase;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Map;

/**
 * Session of the framework's DAOs; the library's DaoSession extends it with its own.
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * Per-session copies, each holding this session's identity scope for its table.
     */
    private final DaoConfig usersDaoConfig;
    private final DaoConfig companyDaoConfig;
    private final DaoConfig tNCSettingsDaoConfig;
    private final DaoConfig partyImagePathDaoConfig;
    private final DaoConfig partyGroupDaoConfig;
    private final DaoConfig partylevelDaoConfig;
    private final DaoConfig partyDaoConfig;
    private final DaoConfig middlemanDaoConfig;
    private final DaoConfig articleImagePathsDaoConfig;

    /**
     * Built once in the constructor and returned to every caller of the matching getter.
     */
    private final UsersDao usersDao;
    private final CompanyDao companyDao;
    private final TNCSettingsDao tNCSettingsDao;
    private final PartyImagePathDao partyImagePathDao;
    private final PartyGroupDao partyGroupDao;
    private final PartylevelDao partylevelDao;
    private final PartyDao partyDao;
    private final MiddlemanDao middlemanDao;
    private final ArticleImagePathsDao articleImagePathsDao;

    public DaoSession(SQLiteDatabase db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // The clone leaves the master's config untouched. Each DAO class must already be in the
        // map, since a missing entry makes get return null and clone throw.
        usersDaoConfig = daoConfigMap.get(UsersDao.class).clone();
        // Runs before the DAO is built because the DAO takes its identity scope from the config
        // when it is constructed.
        usersDaoConfig.initIdentityScope(type);

        companyDaoConfig = daoConfigMap.get(CompanyDao.class).clone();
        companyDaoConfig.initIdentityScope(type);

        tNCSettingsDaoConfig = daoConfigMap.get(TNCSettingsDao.class).clone();
        tNCSettingsDaoConfig.initIdentityScope(type);

        partyImagePathDaoConfig = daoConfigMap.get(PartyImagePathDao.class).clone();
        partyImagePathDaoConfig.initIdentityScope(type);

        partyGroupDaoConfig = daoConfigMap.get(PartyGroupDao.class).clone();
        partyGroupDaoConfig.initIdentityScope(type);

        partylevelDaoConfig = daoConfigMap.get(PartylevelDao.class).clone();
        partylevelDaoConfig.initIdentityScope(type);

        partyDaoConfig = daoConfigMap.get(PartyDao.class).clone();
        partyDaoConfig.initIdentityScope(type);

        middlemanDaoConfig = daoConfigMap.get(MiddlemanDao.class).clone();
        middlemanDaoConfig.initIdentityScope(type);

        articleImagePathsDaoConfig = daoConfigMap.get(ArticleImagePathsDao.class).clone();
        articleImagePathsDaoConfig.initIdentityScope(type);

        // Passing this lets each DAO reach the session it belongs to.
        usersDao = new UsersDao(usersDaoConfig, this);
        companyDao = new CompanyDao(companyDaoConfig, this);
        tNCSettingsDao = new TNCSettingsDao(tNCSettingsDaoConfig, this);
        partyImagePathDao = new PartyImagePathDao(partyImagePathDaoConfig, this);
        partyGroupDao = new PartyGroupDao(partyGroupDaoConfig, this);
        partylevelDao = new PartylevelDao(partylevelDaoConfig, this);
        partyDao = new PartyDao(partyDaoConfig, this);
        middlemanDao = new MiddlemanDao(middlemanDaoConfig, this);
        articleImagePathsDao = new ArticleImagePathsDao(articleImagePathsDaoConfig, this);

        // The base class looks DAOs up by entity class, so session calls made with an entity
        // object, such as insert(entity), reach the right DAO.
        registerDao(Users.class, usersDao);
        registerDao(Company.class, companyDao);
        registerDao(TNCSettings.class, tNCSettingsDao);
        registerDao(PartyImagePath.class, partyImagePathDao);
        registerDao(PartyGroup.class, partyGroupDao);
        registerDao(Partylevel.class, partylevelDao);
        registerDao(Party.class, partyDao);
        registerDao(Middleman.class, middlemanDao);
        registerDao(ArticleImagePaths.class, articleImagePathsDao);
    }

    /**
     * Drops the cached entities of all nine tables. The next load of any key then reads from the
     * database again and gives a new object.
     */
    public void clear() {
        usersDaoConfig.getIdentityScope().clear();
        companyDaoConfig.getIdentityScope().clear();
        tNCSettingsDaoConfig.getIdentityScope().clear();
        partyImagePathDaoConfig.getIdentityScope().clear();
        partyGroupDaoConfig.getIdentityScope().clear();
        partylevelDaoConfig.getIdentityScope().clear();
        partyDaoConfig.getIdentityScope().clear();
        middlemanDaoConfig.getIdentityScope().clear();
        articleImagePathsDaoConfig.getIdentityScope().clear();
    }

    /**
     * Each getter returns the same DAO object on every call.
     */
    public UsersDao getUsersDao() {
        return usersDao;
    }

    public CompanyDao getCompanyDao() {
        return companyDao;
    }

    public TNCSettingsDao getTNCSettingsDao() {
        return tNCSettingsDao;
    }

    public PartyImagePathDao getPartyImagePathDao() {
        return partyImagePathDao;
    }

    public PartyGroupDao getPartyGroupDao() {
        return partyGroupDao;
    }

    public PartylevelDao getPartylevelDao() {
        return partylevelDao;
    }

    public PartyDao getPartyDao() {
        return partyDao;
    }

    public MiddlemanDao getMiddlemanDao() {
        return middlemanDao;
    }

    public ArticleImagePathsDao getArticleImagePathsDao() {
        return articleImagePathsDao;
    }

}

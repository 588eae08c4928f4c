/*
 * Builds one DAO per entity for a single database and hands them out, each with its own cache of
 * loaded entities. The constructor copies every DaoConfig from the map DaoMaster collected, gives
 * each copy a scope of the requested type, builds the DAO around it and registers the DAO under
 * its entity class. Callers fetch a DAO through its getter and read or write through it, and clear
 * drops every cache at once. The entity list here must match DaoMaster's registration, because a
 * config missing from the map stops construction.
 */
package com.calrero.pro.DB;

import com.calrero.pro.DB.PremimLiveBean.B_iptv;
import com.calrero.pro.DB.PremimLiveBean.B_iptvDao;
import com.calrero.pro.DB.PremimLiveBean.C_iptv;
import com.calrero.pro.DB.PremimLiveBean.C_iptvDao;
import com.calrero.pro.DB.PremimLiveBean.Url;
import com.calrero.pro.DB.PremimLiveBean.UrlDao;
import com.calrero.pro.DB.PremimMovBean.B_mov;
import com.calrero.pro.DB.PremimMovBean.B_movDao;
import com.calrero.pro.DB.PremimMovBean.C_movie;
import com.calrero.pro.DB.PremimMovBean.C_movieDao;
import com.calrero.pro.DB.PremimRadBean.B_rad;
import com.calrero.pro.DB.PremimRadBean.B_radDao;
import com.calrero.pro.DB.PremimRadBean.C_rad;
import com.calrero.pro.DB.PremimRadBean.C_radDao;
import com.calrero.pro.DB.PremimSerBean.B_ser;
import com.calrero.pro.DB.PremimSerBean.B_serDao;
import com.calrero.pro.DB.PremimSerBean.C_ser;
import com.calrero.pro.DB.PremimSerBean.C_serDao;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Holds one DAO per entity of the schema, over one database. VodChanSUBDao is not here: it maps
 * VodChanIUD, which VodChanIUDDao already serves, and nothing asks for it.
 *
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * Per-session copies of the master's configs. They are kept as fields so that clear can reset
     * each identity scope, and the DAOs below use the same objects.
     */
    private final DaoConfig appEntryDaoConfig;
    private final DaoConfig b_iptvDaoConfig;
    private final DaoConfig b_movDaoConfig;
    private final DaoConfig b_radDaoConfig;
    private final DaoConfig b_serDaoConfig;
    private final DaoConfig c_iptvDaoConfig;
    private final DaoConfig c_movieDaoConfig;
    private final DaoConfig c_radDaoConfig;
    private final DaoConfig c_serDaoConfig;
    private final DaoConfig catDaoConfig;
    private final DaoConfig catIUDDaoConfig;
    private final DaoConfig chanDaoConfig;
    private final DaoConfig chanSUBDaoConfig;
    private final DaoConfig channelDaoConfig;
    private final DaoConfig epgChannelInfoDaoConfig;
    private final DaoConfig epgProgrammeInfoDaoConfig;
    private final DaoConfig packageDaoConfig;
    private final DaoConfig packageFilmDaoConfig;
    private final DaoConfig packageSeriesDaoConfig;
    private final DaoConfig premimEpgDaoConfig;
    private final DaoConfig urlDaoConfig;
    private final DaoConfig vodChanDaoConfig;
    private final DaoConfig vodChanIUDDaoConfig;
    private final DaoConfig vodChannelDaoConfig;

    /**
     * One DAO per registered entity, created once in the constructor and final for the session's
     * life.
     */
    private final AppEntryDao appEntryDao;
    private final B_iptvDao b_iptvDao;
    private final B_movDao b_movDao;
    private final B_radDao b_radDao;
    private final B_serDao b_serDao;
    private final C_iptvDao c_iptvDao;
    private final C_movieDao c_movieDao;
    private final C_radDao c_radDao;
    private final C_serDao c_serDao;
    private final CatDao catDao;
    private final CatIUDDao catIUDDao;
    private final ChanDao chanDao;
    private final ChanSUBDao chanSUBDao;
    private final ChannelDao channelDao;
    private final EpgChannelInfoDao epgChannelInfoDao;
    private final EpgProgrammeInfoDao epgProgrammeInfoDao;
    private final PackageDao packageDao;
    private final PackageFilmDao packageFilmDao;
    private final PackageSeriesDao packageSeriesDao;
    private final PremimEpgDao premimEpgDao;
    private final UrlDao urlDao;
    private final VodChanDao vodChanDao;
    private final VodChanIUDDao vodChanIUDDao;
    private final VodChannelDao vodChannelDao;

    /**
     * type sets the caching for every DAO at once. daoConfigMap is DaoMaster's map and is only
     * read here, because each entry is cloned before use.
     */
    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        // Every DAO in this session runs on this one Database, so a transaction run through the
        // session covers writes made through any of them.
        super(db);

        // Cloning gives this session its own identity scope, so two sessions from the same
        // DaoMaster do not share cached entities. If AppEntryDao was never registered, get returns
        // null and clone throws a NullPointerException before any DAO exists.
        appEntryDaoConfig = daoConfigMap.get(AppEntryDao.class).clone();
        // With the Session type, this creates a cache keyed by each entity's primary key (for
        // Channel, its name). With None, no cache is kept and every load builds a fresh object.
        appEntryDaoConfig.initIdentityScope(type);

        b_iptvDaoConfig = daoConfigMap.get(B_iptvDao.class).clone();
        b_iptvDaoConfig.initIdentityScope(type);

        b_movDaoConfig = daoConfigMap.get(B_movDao.class).clone();
        b_movDaoConfig.initIdentityScope(type);

        b_radDaoConfig = daoConfigMap.get(B_radDao.class).clone();
        b_radDaoConfig.initIdentityScope(type);

        b_serDaoConfig = daoConfigMap.get(B_serDao.class).clone();
        b_serDaoConfig.initIdentityScope(type);

        c_iptvDaoConfig = daoConfigMap.get(C_iptvDao.class).clone();
        c_iptvDaoConfig.initIdentityScope(type);

        c_movieDaoConfig = daoConfigMap.get(C_movieDao.class).clone();
        c_movieDaoConfig.initIdentityScope(type);

        c_radDaoConfig = daoConfigMap.get(C_radDao.class).clone();
        c_radDaoConfig.initIdentityScope(type);

        c_serDaoConfig = daoConfigMap.get(C_serDao.class).clone();
        c_serDaoConfig.initIdentityScope(type);

        catDaoConfig = daoConfigMap.get(CatDao.class).clone();
        catDaoConfig.initIdentityScope(type);

        catIUDDaoConfig = daoConfigMap.get(CatIUDDao.class).clone();
        catIUDDaoConfig.initIdentityScope(type);

        chanDaoConfig = daoConfigMap.get(ChanDao.class).clone();
        chanDaoConfig.initIdentityScope(type);

        chanSUBDaoConfig = daoConfigMap.get(ChanSUBDao.class).clone();
        chanSUBDaoConfig.initIdentityScope(type);

        channelDaoConfig = daoConfigMap.get(ChannelDao.class).clone();
        channelDaoConfig.initIdentityScope(type);

        epgChannelInfoDaoConfig = daoConfigMap.get(EpgChannelInfoDao.class).clone();
        epgChannelInfoDaoConfig.initIdentityScope(type);

        epgProgrammeInfoDaoConfig = daoConfigMap.get(EpgProgrammeInfoDao.class).clone();
        epgProgrammeInfoDaoConfig.initIdentityScope(type);

        packageDaoConfig = daoConfigMap.get(PackageDao.class).clone();
        packageDaoConfig.initIdentityScope(type);

        packageFilmDaoConfig = daoConfigMap.get(PackageFilmDao.class).clone();
        packageFilmDaoConfig.initIdentityScope(type);

        packageSeriesDaoConfig = daoConfigMap.get(PackageSeriesDao.class).clone();
        packageSeriesDaoConfig.initIdentityScope(type);

        premimEpgDaoConfig = daoConfigMap.get(PremimEpgDao.class).clone();
        premimEpgDaoConfig.initIdentityScope(type);

        urlDaoConfig = daoConfigMap.get(UrlDao.class).clone();
        urlDaoConfig.initIdentityScope(type);

        vodChanDaoConfig = daoConfigMap.get(VodChanDao.class).clone();
        vodChanDaoConfig.initIdentityScope(type);

        vodChanIUDDaoConfig = daoConfigMap.get(VodChanIUDDao.class).clone();
        vodChanIUDDaoConfig.initIdentityScope(type);

        vodChannelDaoConfig = daoConfigMap.get(VodChannelDao.class).clone();
        vodChannelDaoConfig.initIdentityScope(type);

        // DAOs are built only after every config is ready. Each DAO receives its own cloned
        // config, so all loads through one DAO share that config's cache.
        appEntryDao = new AppEntryDao(appEntryDaoConfig, this);
        b_iptvDao = new B_iptvDao(b_iptvDaoConfig, this);
        b_movDao = new B_movDao(b_movDaoConfig, this);
        b_radDao = new B_radDao(b_radDaoConfig, this);
        b_serDao = new B_serDao(b_serDaoConfig, this);
        c_iptvDao = new C_iptvDao(c_iptvDaoConfig, this);
        c_movieDao = new C_movieDao(c_movieDaoConfig, this);
        c_radDao = new C_radDao(c_radDaoConfig, this);
        c_serDao = new C_serDao(c_serDaoConfig, this);
        catDao = new CatDao(catDaoConfig, this);
        catIUDDao = new CatIUDDao(catIUDDaoConfig, this);
        chanDao = new ChanDao(chanDaoConfig, this);
        chanSUBDao = new ChanSUBDao(chanSUBDaoConfig, this);
        channelDao = new ChannelDao(channelDaoConfig, this);
        epgChannelInfoDao = new EpgChannelInfoDao(epgChannelInfoDaoConfig, this);
        epgProgrammeInfoDao = new EpgProgrammeInfoDao(epgProgrammeInfoDaoConfig, this);
        packageDao = new PackageDao(packageDaoConfig, this);
        packageFilmDao = new PackageFilmDao(packageFilmDaoConfig, this);
        packageSeriesDao = new PackageSeriesDao(packageSeriesDaoConfig, this);
        premimEpgDao = new PremimEpgDao(premimEpgDaoConfig, this);
        urlDao = new UrlDao(urlDaoConfig, this);
        vodChanDao = new VodChanDao(vodChanDaoConfig, this);
        vodChanIUDDao = new VodChanIUDDao(vodChanIUDDaoConfig, this);
        vodChannelDao = new VodChannelDao(vodChannelDaoConfig, this);

        // Registration ties each entity class to its DAO, so session-level calls such as
        // insert(entity) or load(Channel.class, name) find the DAO by class. An entity class with
        // no entry here can be reached only through its DAO getter.
        registerDao(AppEntry.class, appEntryDao);
        registerDao(B_iptv.class, b_iptvDao);
        registerDao(B_mov.class, b_movDao);
        registerDao(B_rad.class, b_radDao);
        registerDao(B_ser.class, b_serDao);
        registerDao(C_iptv.class, c_iptvDao);
        registerDao(C_movie.class, c_movieDao);
        registerDao(C_rad.class, c_radDao);
        registerDao(C_ser.class, c_serDao);
        registerDao(Cat.class, catDao);
        registerDao(CatIUD.class, catIUDDao);
        registerDao(Chan.class, chanDao);
        registerDao(ChanSUB.class, chanSUBDao);
        registerDao(Channel.class, channelDao);
        registerDao(EpgChannelInfo.class, epgChannelInfoDao);
        registerDao(EpgProgrammeInfo.class, epgProgrammeInfoDao);
        registerDao(Package.class, packageDao);
        registerDao(PackageFilm.class, packageFilmDao);
        registerDao(PackageSeries.class, packageSeriesDao);
        registerDao(PremimEpg.class, premimEpgDao);
        registerDao(Url.class, urlDao);
        registerDao(VodChan.class, vodChanDao);
        registerDao(VodChanIUD.class, vodChanIUDDao);
        registerDao(VodChannel.class, vodChannelDao);
    }

    /**
     * Empties the caches of every DAO but changes no rows. It is needed after the tables change
     * outside these DAOs, for example through raw SQL or another session. Otherwise a Channel
     * loaded with isLock false stays false in memory after another path has set IS_LOCK to 1.
     */
    public void clear() {
        appEntryDaoConfig.clearIdentityScope();
        b_iptvDaoConfig.clearIdentityScope();
        b_movDaoConfig.clearIdentityScope();
        b_radDaoConfig.clearIdentityScope();
        b_serDaoConfig.clearIdentityScope();
        c_iptvDaoConfig.clearIdentityScope();
        c_movieDaoConfig.clearIdentityScope();
        c_radDaoConfig.clearIdentityScope();
        c_serDaoConfig.clearIdentityScope();
        catDaoConfig.clearIdentityScope();
        catIUDDaoConfig.clearIdentityScope();
        chanDaoConfig.clearIdentityScope();
        chanSUBDaoConfig.clearIdentityScope();
        channelDaoConfig.clearIdentityScope();
        epgChannelInfoDaoConfig.clearIdentityScope();
        epgProgrammeInfoDaoConfig.clearIdentityScope();
        packageDaoConfig.clearIdentityScope();
        packageFilmDaoConfig.clearIdentityScope();
        packageSeriesDaoConfig.clearIdentityScope();
        premimEpgDaoConfig.clearIdentityScope();
        urlDaoConfig.clearIdentityScope();
        vodChanDaoConfig.clearIdentityScope();
        vodChanIUDDaoConfig.clearIdentityScope();
        vodChannelDaoConfig.clearIdentityScope();
    }

    /**
     * Each getter returns the instance built in the constructor, never a new one, so every caller
     * holding this session shares its DAOs and their caches.
     */
    public AppEntryDao getAppEntryDao() {
        return appEntryDao;
    }

    public B_iptvDao getB_iptvDao() {
        return b_iptvDao;
    }

    public B_movDao getB_movDao() {
        return b_movDao;
    }

    public B_radDao getB_radDao() {
        return b_radDao;
    }

    public B_serDao getB_serDao() {
        return b_serDao;
    }

    public C_iptvDao getC_iptvDao() {
        return c_iptvDao;
    }

    public C_movieDao getC_movieDao() {
        return c_movieDao;
    }

    public C_radDao getC_radDao() {
        return c_radDao;
    }

    public C_serDao getC_serDao() {
        return c_serDao;
    }

    public CatDao getCatDao() {
        return catDao;
    }

    public CatIUDDao getCatIUDDao() {
        return catIUDDao;
    }

    public ChanDao getChanDao() {
        return chanDao;
    }

    public ChanSUBDao getChanSUBDao() {
        return chanSUBDao;
    }

    /**
     * With the default Session scope, two loads of the same channel name return one object, so an
     * edit to it is visible to every holder before any update is written.
     */
    public ChannelDao getChannelDao() {
        return channelDao;
    }

    public EpgChannelInfoDao getEpgChannelInfoDao() {
        return epgChannelInfoDao;
    }

    public EpgProgrammeInfoDao getEpgProgrammeInfoDao() {
        return epgProgrammeInfoDao;
    }

    public PackageDao getPackageDao() {
        return packageDao;
    }

    public PackageFilmDao getPackageFilmDao() {
        return packageFilmDao;
    }

    public PackageSeriesDao getPackageSeriesDao() {
        return packageSeriesDao;
    }

    public PremimEpgDao getPremimEpgDao() {
        return premimEpgDao;
    }

    public UrlDao getUrlDao() {
        return urlDao;
    }

    public VodChanDao getVodChanDao() {
        return vodChanDao;
    }

    public VodChanIUDDao getVodChanIUDDao() {
        return vodChanIUDDao;
    }

    public VodChannelDao getVodChannelDao() {
        return vodChannelDao;
    }

}

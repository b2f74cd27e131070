/*
 * Builds one greenDAO session over a database. The constructor takes a shared map of per-DAO
 * configs. It copies each config, gives the copy an identity scope of the requested type, then
 * creates one DAO per copy and registers that DAO under its entity class. The session owns these
 * 25 config copies and DAOs for its whole life. The getters hand out the DAO instances built once
 * here, and clear() empties every identity scope at once.
 */
package com.syvilio.tabscanap.database;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;

import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Extends AbstractDaoSession so that, once registerDao has run, generic calls on the session that
 * take an entity, such as insert or load, can find the matching DAO from the entity's class.
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * These are this session's own copies of the configs from the constructor's map. Each one
     * carries the identity scope this session caches entities in, and clear() works on these
     * copies, not on the map's originals.
     */
    private final DaoConfig a1ReportDataDaoConfig;
    private final DaoConfig brandVerDaoConfig;
    private final DaoConfig carBrandDaoDaoConfig;
    private final DaoConfig codingDataDaoConfig;
    private final DaoConfig codingLicenseDaoConfig;
    private final DaoConfig collectLogNewDaoConfig;
    private final DaoConfig dataStreamRangeDaoConfig;
    private final DaoConfig dataStreamRecordBeanDaoConfig;
    private final DaoConfig garageDaoConfig;
    private final DaoConfig haveRepairTroubleBeanDaoConfig;
    private final DaoConfig levelIdToCarDaoConfig;
    private final DaoConfig localCarDaoConfig;
    private final DaoConfig loginMoreDaoConfig;
    private final DaoConfig marsTextDaoConfig;
    private final DaoConfig oilMoreDaoConfig;
    private final DaoConfig preReportDaoConfig;
    private final DaoConfig recordListDaoConfig;
    private final DaoConfig reportDataDaoConfig;
    private final DaoConfig softwareProductVersionDaoConfig;
    private final DaoConfig troubleCnDaoConfig;
    private final DaoConfig troubleEnDaoConfig;
    private final DaoConfig troubleHkDaoConfig;
    private final DaoConfig vehicleModelsCNDaoConfig;
    private final DaoConfig vehicleModelsENDaoConfig;
    private final DaoConfig vinCodeLibraryDaoConfig;

    /**
     * One DAO per table, each built on the config copy of the same name and bound to this session.
     * The fields are final, so the set of DAOs cannot change after construction.
     */
    private final A1ReportDataDao a1ReportDataDao;
    private final BrandVerDao brandVerDao;
    private final CarBrandDaoDao carBrandDaoDao;
    private final CodingDataDao codingDataDao;
    private final CodingLicenseDao codingLicenseDao;
    private final CollectLogNewDao collectLogNewDao;
    private final DataStreamRangeDao dataStreamRangeDao;
    private final DataStreamRecordBeanDao dataStreamRecordBeanDao;
    private final GarageDao garageDao;
    private final HaveRepairTroubleBeanDao haveRepairTroubleBeanDao;
    private final LevelIdToCarDao levelIdToCarDao;
    private final LocalCarDao localCarDao;
    private final LoginMoreDao loginMoreDao;
    private final MarsTextDao marsTextDao;
    private final OilMoreDao oilMoreDao;
    private final PreReportDao preReportDao;
    private final RecordListDao recordListDao;
    private final ReportDataDao reportDataDao;
    private final SoftwareProductVersionDao softwareProductVersionDao;
    private final TroubleCnDao troubleCnDao;
    private final TroubleEnDao troubleEnDao;
    private final TroubleHkDao troubleHkDao;
    private final VehicleModelsCNDao vehicleModelsCNDao;
    private final VehicleModelsENDao vehicleModelsENDao;
    private final VinCodeLibraryDao vinCodeLibraryDao;

    /**
     * The map must hold an entry for every one of the 25 DAO classes looked up below. A missing
     * entry makes get return null, and the clone on the next line then throws
     * NullPointerException, aborting construction. The type argument picks the identity scope:
     * IdentityScopeType.Session caches loaded entities by key, while None keeps no cache.
     */
    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        // The base class keeps db, and every DAO created below reaches the database through its
        // config and this session.
        super(db);

        // Each block reuses config for one lookup and clones it, so the shared map entry is left
        // untouched, then sets up the scope on the clone. Two sessions made from the same map
        // therefore keep separate caches. The blocks do not depend on each other, but every DAO
        // class needs one.
        DaoConfig config = daoConfigMap.get(A1ReportDataDao.class);
        a1ReportDataDaoConfig = config.clone();
        a1ReportDataDaoConfig.initIdentityScope(type);

        config = daoConfigMap.get(BrandVerDao.class);
        brandVerDaoConfig = config.clone();
        brandVerDaoConfig.initIdentityScope(type);

        config = daoConfigMap.get(CarBrandDaoDao.class);
        carBrandDaoDaoConfig = config.clone();
        carBrandDaoDaoConfig.initIdentityScope(type);

        config = daoConfigMap.get(CodingDataDao.class);
        codingDataDaoConfig = config.clone();
        codingDataDaoConfig.initIdentityScope(type);

        config = daoConfigMap.get(CodingLicenseDao.class);
        codingLicenseDaoConfig = config.clone();
        codingLicenseDaoConfig.initIdentityScope(type);

        config = daoConfigMap.get(CollectLogNewDao.class);
        collectLogNewDaoConfig = config.clone();
        collectLogNewDaoConfig.initIdentityScope(type);

        config = daoConfigMap.get(DataStreamRangeDao.class);
        dataStreamRangeDaoConfig = config.clone();
        dataStreamRangeDaoConfig.initIdentityScope(type);

        config = daoConfigMap.get(DataStreamRecordBeanDao.class);
        dataStreamRecordBeanDaoConfig = config.clone();
        dataStreamRecordBeanDaoConfig.initIdentityScope(type);

        config = daoConfigMap.get(GarageDao.class);
        garageDaoConfig = config.clone();
        garageDaoConfig.initIdentityScope(type);

        config = daoConfigMap.get(HaveRepairTroubleBeanDao.class);
        haveRepairTroubleBeanDaoConfig = config.clone();
        haveRepairTroubleBeanDaoConfig.initIdentityScope(type);

        config = daoConfigMap.get(LevelIdToCarDao.class);
        levelIdToCarDaoConfig = config.clone();
        levelIdToCarDaoConfig.initIdentityScope(type);

        config = daoConfigMap.get(LocalCarDao.class);
        localCarDaoConfig = config.clone();
        localCarDaoConfig.initIdentityScope(type);

        config = daoConfigMap.get(LoginMoreDao.class);
        loginMoreDaoConfig = config.clone();
        loginMoreDaoConfig.initIdentityScope(type);

        config = daoConfigMap.get(MarsTextDao.class);
        marsTextDaoConfig = config.clone();
        marsTextDaoConfig.initIdentityScope(type);

        config = daoConfigMap.get(OilMoreDao.class);
        oilMoreDaoConfig = config.clone();
        oilMoreDaoConfig.initIdentityScope(type);

        config = daoConfigMap.get(PreReportDao.class);
        preReportDaoConfig = config.clone();
        preReportDaoConfig.initIdentityScope(type);

        config = daoConfigMap.get(RecordListDao.class);
        recordListDaoConfig = config.clone();
        recordListDaoConfig.initIdentityScope(type);

        config = daoConfigMap.get(ReportDataDao.class);
        reportDataDaoConfig = config.clone();
        reportDataDaoConfig.initIdentityScope(type);

        config = daoConfigMap.get(SoftwareProductVersionDao.class);
        softwareProductVersionDaoConfig = config.clone();
        softwareProductVersionDaoConfig.initIdentityScope(type);

        config = daoConfigMap.get(TroubleCnDao.class);
        troubleCnDaoConfig = config.clone();
        troubleCnDaoConfig.initIdentityScope(type);

        config = daoConfigMap.get(TroubleEnDao.class);
        troubleEnDaoConfig = config.clone();
        troubleEnDaoConfig.initIdentityScope(type);

        config = daoConfigMap.get(TroubleHkDao.class);
        troubleHkDaoConfig = config.clone();
        troubleHkDaoConfig.initIdentityScope(type);

        config = daoConfigMap.get(VehicleModelsCNDao.class);
        vehicleModelsCNDaoConfig = config.clone();
        vehicleModelsCNDaoConfig.initIdentityScope(type);

        config = daoConfigMap.get(VehicleModelsENDao.class);
        vehicleModelsENDaoConfig = config.clone();
        vehicleModelsENDaoConfig.initIdentityScope(type);

        config = daoConfigMap.get(VinCodeLibraryDao.class);
        vinCodeLibraryDaoConfig = config.clone();
        vinCodeLibraryDaoConfig.initIdentityScope(type);

        // DAOs are created only after every config copy has its identity scope, since each DAO
        // takes its config, scope included, when it is constructed. Each DAO also receives this
        // session as its owner.
        a1ReportDataDao = new A1ReportDataDao(a1ReportDataDaoConfig, this);
        brandVerDao = new BrandVerDao(brandVerDaoConfig, this);
        carBrandDaoDao = new CarBrandDaoDao(carBrandDaoDaoConfig, this);
        codingDataDao = new CodingDataDao(codingDataDaoConfig, this);
        codingLicenseDao = new CodingLicenseDao(codingLicenseDaoConfig, this);
        collectLogNewDao = new CollectLogNewDao(collectLogNewDaoConfig, this);
        dataStreamRangeDao = new DataStreamRangeDao(dataStreamRangeDaoConfig, this);
        dataStreamRecordBeanDao = new DataStreamRecordBeanDao(dataStreamRecordBeanDaoConfig, this);
        garageDao = new GarageDao(garageDaoConfig, this);
        haveRepairTroubleBeanDao = new HaveRepairTroubleBeanDao(haveRepairTroubleBeanDaoConfig, this);
        levelIdToCarDao = new LevelIdToCarDao(levelIdToCarDaoConfig, this);
        localCarDao = new LocalCarDao(localCarDaoConfig, this);
        loginMoreDao = new LoginMoreDao(loginMoreDaoConfig, this);
        marsTextDao = new MarsTextDao(marsTextDaoConfig, this);
        oilMoreDao = new OilMoreDao(oilMoreDaoConfig, this);
        preReportDao = new PreReportDao(preReportDaoConfig, this);
        recordListDao = new RecordListDao(recordListDaoConfig, this);
        reportDataDao = new ReportDataDao(reportDataDaoConfig, this);
        softwareProductVersionDao = new SoftwareProductVersionDao(softwareProductVersionDaoConfig, this);
        troubleCnDao = new TroubleCnDao(troubleCnDaoConfig, this);
        troubleEnDao = new TroubleEnDao(troubleEnDaoConfig, this);
        troubleHkDao = new TroubleHkDao(troubleHkDaoConfig, this);
        vehicleModelsCNDao = new VehicleModelsCNDao(vehicleModelsCNDaoConfig, this);
        vehicleModelsENDao = new VehicleModelsENDao(vehicleModelsENDaoConfig, this);
        vinCodeLibraryDao = new VinCodeLibraryDao(vinCodeLibraryDaoConfig, this);

        // Registration maps each entity class to its DAO in the base session, which is what lets
        // generic session calls find the DAO from an entity alone. It must come after DAO
        // creation, because the DAO fields are still null before then. Here CarBrandDao is an
        // entity class, served by CarBrandDaoDao.
        registerDao(A1ReportData.class, a1ReportDataDao);
        registerDao(BrandVer.class, brandVerDao);
        registerDao(CarBrandDao.class, carBrandDaoDao);
        registerDao(CodingData.class, codingDataDao);
        registerDao(CodingLicense.class, codingLicenseDao);
        registerDao(CollectLogNew.class, collectLogNewDao);
        registerDao(DataStreamRange.class, dataStreamRangeDao);
        registerDao(DataStreamRecordBean.class, dataStreamRecordBeanDao);
        registerDao(Garage.class, garageDao);
        registerDao(HaveRepairTroubleBean.class, haveRepairTroubleBeanDao);
        registerDao(LevelIdToCar.class, levelIdToCarDao);
        registerDao(LocalCar.class, localCarDao);
        registerDao(LoginMore.class, loginMoreDao);
        registerDao(MarsText.class, marsTextDao);
        registerDao(OilMore.class, oilMoreDao);
        registerDao(PreReport.class, preReportDao);
        registerDao(RecordList.class, recordListDao);
        registerDao(ReportData.class, reportDataDao);
        registerDao(SoftwareProductVersion.class, softwareProductVersionDao);
        registerDao(TroubleCn.class, troubleCnDao);
        registerDao(TroubleEn.class, troubleEnDao);
        registerDao(TroubleHk.class, troubleHkDao);
        registerDao(VehicleModelsCN.class, vehicleModelsCNDao);
        registerDao(VehicleModelsEN.class, vehicleModelsENDao);
        registerDao(VinCodeLibrary.class, vinCodeLibraryDao);
    }
    
    /**
     * Empties every identity scope this session owns, so later loads read rows from the database
     * again instead of returning cached objects. Rows in the database are untouched. Entity
     * objects already handed out keep their current field values, but new queries no longer return
     * those same instances. With IdentityScopeType.None there is no cache to empty.
     */
    public void clear() {
        a1ReportDataDaoConfig.clearIdentityScope();
        brandVerDaoConfig.clearIdentityScope();
        carBrandDaoDaoConfig.clearIdentityScope();
        codingDataDaoConfig.clearIdentityScope();
        codingLicenseDaoConfig.clearIdentityScope();
        collectLogNewDaoConfig.clearIdentityScope();
        dataStreamRangeDaoConfig.clearIdentityScope();
        dataStreamRecordBeanDaoConfig.clearIdentityScope();
        garageDaoConfig.clearIdentityScope();
        haveRepairTroubleBeanDaoConfig.clearIdentityScope();
        levelIdToCarDaoConfig.clearIdentityScope();
        localCarDaoConfig.clearIdentityScope();
        loginMoreDaoConfig.clearIdentityScope();
        marsTextDaoConfig.clearIdentityScope();
        oilMoreDaoConfig.clearIdentityScope();
        preReportDaoConfig.clearIdentityScope();
        recordListDaoConfig.clearIdentityScope();
        reportDataDaoConfig.clearIdentityScope();
        softwareProductVersionDaoConfig.clearIdentityScope();
        troubleCnDaoConfig.clearIdentityScope();
        troubleEnDaoConfig.clearIdentityScope();
        troubleHkDaoConfig.clearIdentityScope();
        vehicleModelsCNDaoConfig.clearIdentityScope();
        vehicleModelsENDaoConfig.clearIdentityScope();
        vinCodeLibraryDaoConfig.clearIdentityScope();
    }

    /**
     * Each getter returns the single instance created in the constructor, so repeated calls share
     * one DAO and, through its config, one identity scope.
     */
    public A1ReportDataDao getA1ReportDataDao() {
        return a1ReportDataDao;
    }

    public BrandVerDao getBrandVerDao() {
        return brandVerDao;
    }

    /**
     * CarBrandDaoDao is the DAO for the CarBrandDao entity; the doubled suffix is part of the
     * type's name.
     */
    public CarBrandDaoDao getCarBrandDaoDao() {
        return carBrandDaoDao;
    }

    public CodingDataDao getCodingDataDao() {
        return codingDataDao;
    }

    public CodingLicenseDao getCodingLicenseDao() {
        return codingLicenseDao;
    }

    public CollectLogNewDao getCollectLogNewDao() {
        return collectLogNewDao;
    }

    public DataStreamRangeDao getDataStreamRangeDao() {
        return dataStreamRangeDao;
    }

    public DataStreamRecordBeanDao getDataStreamRecordBeanDao() {
        return dataStreamRecordBeanDao;
    }

    public GarageDao getGarageDao() {
        return garageDao;
    }

    public HaveRepairTroubleBeanDao getHaveRepairTroubleBeanDao() {
        return haveRepairTroubleBeanDao;
    }

    public LevelIdToCarDao getLevelIdToCarDao() {
        return levelIdToCarDao;
    }

    public LocalCarDao getLocalCarDao() {
        return localCarDao;
    }

    public LoginMoreDao getLoginMoreDao() {
        return loginMoreDao;
    }

    public MarsTextDao getMarsTextDao() {
        return marsTextDao;
    }

    public OilMoreDao getOilMoreDao() {
        return oilMoreDao;
    }

    public PreReportDao getPreReportDao() {
        return preReportDao;
    }

    public RecordListDao getRecordListDao() {
        return recordListDao;
    }

    public ReportDataDao getReportDataDao() {
        return reportDataDao;
    }

    public SoftwareProductVersionDao getSoftwareProductVersionDao() {
        return softwareProductVersionDao;
    }

    public TroubleCnDao getTroubleCnDao() {
        return troubleCnDao;
    }

    public TroubleEnDao getTroubleEnDao() {
        return troubleEnDao;
    }

    public TroubleHkDao getTroubleHkDao() {
        return troubleHkDao;
    }

    public VehicleModelsCNDao getVehicleModelsCNDao() {
        return vehicleModelsCNDao;
    }

    public VehicleModelsENDao getVehicleModelsENDao() {
        return vehicleModelsENDao;
    }

    /**
     * Like every getter here, this never returns null once the constructor has finished, because
     * each field is assigned with new.
     */
    public VinCodeLibraryDao getVinCodeLibraryDao() {
        return vinCodeLibraryDao;
    }

}

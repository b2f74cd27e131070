/*
 * Singleton presenter that keeps coding records in step with the server: it loads them page by
 * page into records, deletes one by check code, and uploads one new record. Every request carries
 * an Authorization value made of a serial, a space and the lowercase MD5 hex of a formatted string
 * that ends with a key taken from GetDeviceConfig(1) through DeviceConfigUtil. Load results reach
 * observers as onLoaded, onChanged or onEmpty. The fetching flag lets only one page load run at a
 * time, and reset() clears the list and starts again from page 0.
 */
package app.core;

import com.blankj.utilcode.util.EncryptUtils;
import com.blankj.utilcode.util.Utils;
import com.syvilio.tabscanap.bean.net.Result;
import com.syvilio.tabscanap.database.CodingData;
import com.syvilio.tabscanap.database.CodingDataDao;
import com.syvilio.tabscanap.jni.diagnostic.constant.JNIConstant;
import com.syvilio.tabscanap.util.DatabaseUtil;
import com.syvilio.tabscanap.util.ResUtils;
import com.syvilio.tabscanap.activity.obdgopro.ProHttpClient;

import app.callback.ApiCallback;
import app.datastream.ServerUrls;
import app.http.HttpRequestHelper;
import app.observer.CodingDataObserver;
import app.request.ApiRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

/**
 * Coding data manager.
 * Handles uploading coding records to cloud, deleting them and paginated loading.
 */
public final class CodingDataManager extends BasePresenter<CodingDataObserver> {

    // ---- Singleton object ----
    public static final CodingDataManager INSTANCE = new CodingDataManager();

    /**
     * True from the moment loadPage sends a request until one of its callbacks clears it; while it
     * is true, further loadPage calls return without doing anything.
     */
    public boolean fetching;
    /**
     * Zero-based index of the next page to ask for; it goes up by one after each page that loads
     * successfully.
     */
    public int page;
    public final ArrayList<CodingData> records;
    /**
     * Set to true by reset(). After a page loads it is recomputed from that page's size, and it is
     * set to false on error or finish.
     */
    public boolean loading;

    public CodingDataManager() {
        page = 0;
        records = new ArrayList();
    }

    public final void deleteCodingData(Long checkCode) {
        String securityData = com.syvilio.tabscanap.jni.diagnostic.so.Communication.GetDeviceConfig(1);
        ArrayList keyList = com.syvilio.tabscanap.util.DeviceConfigUtil.parseConfig(
                Utils.getApp(), securityData);
        // With two or more parsed entries the second is used, otherwise the first; an empty list
        // makes get(0) throw IndexOutOfBoundsException.
        String appKey = keyList.size() > 1 ? (String) keyList.get(1) : (String) keyList.get(0);

        // Example: serial "S", checkCode 42 and key "K" format to "Seu42cleiaK", so the header is
        // "S " followed by the lowercase MD5 hex of that string; a null checkCode formats as
        // "null".
        String auth = com.syvilio.tabscanap.util.AppPrefs.getSerial() + " "
                + EncryptUtils.encryptMD5ToString(String.format("%seu%scleia%s",
                        com.syvilio.tabscanap.util.AppPrefs.getSerial(),
                        checkCode, appKey)).toLowerCase();

        String requestUrl = ServerUrls.recordsUrl + "/" + String.valueOf(checkCode);

        // All three outcomes end in notifyChanged, so observers reload the list whatever the
        // server answered.
        ApiCallback callback = new ApiCallback() {
            @Override
            public final void onSuccess(Object o, String json) {
                ResUtils.showToast(com.syvilio.tech.R.string.del_sucess);
                CodingDataManager.this.notifyChanged();
            }

            @Override
            public final void onError(String error) {
                super.onError(error);
                ResUtils.showToast(com.syvilio.tech.R.string.del_error);
                CodingDataManager.this.notifyChanged();
            }

            @Override
            public final void onFinish() {
                ResUtils.showToast(com.syvilio.tech.R.string.del_sucess);
                CodingDataManager.this.notifyChanged();
            }
        };

        HttpRequestHelper serviceHelper = ProHttpClient.helper;
        ApiRequest delRequest = new ApiRequest();
        serviceHelper.send(delRequest, requestUrl,
                new HashMap(), String.class, callback);
        delRequest.errorCode = 3;
        delRequest.httpMethod = 7;
        delRequest.cacheEnabled = true;
        delRequest.requestCode = 200;
        delRequest.setAuthorization(auth);
        delRequest.execute();
    }

    /**
     * Clears the list and page counter before calling loadPage, so the first page requested after
     * this is page 0; loadPage itself still returns at once if fetching is true.
     */
    public final void reset() {
        this.loading = true;
        this.page = 0;
        this.records.clear();
        this.loadPage();
    }

    /**
     * The count is read once, before the loop, and each observer is called by index.
     */
    public final void notifyChanged() {
        ArrayList<CodingDataObserver> list = this.getObservers();
        int n = list.size();
        for (int i = 0; i < n; i++) {
            list.get(i).onChanged();
        }
    }

    public final void notifyLoaded() {
        ArrayList<CodingDataObserver> list = this.getObservers();
        int n = list.size();
        for (int i = 0; i < n; i++) {
            list.get(i).onLoaded();
        }
    }

    /**
     * Only one page request runs at a time; fetching is set before the request is built and is
     * cleared in all three callbacks.
     */
    public final void loadPage() {
        if (fetching) {
            return;
        }
        fetching = true;

        // The page size of 15 here matches the modulus used in onSuccess when it decides the
        // loading flag.
        HashMap params = new HashMap(java.util.Collections.singletonMap("sort", "createdDate,desc"));
        params.put("pageSize", 15);
        params.put("page", this.page);
        params.put("goodsId", JNIConstant.GoodsId);

        String keyData = com.syvilio.tabscanap.jni.diagnostic.so.Communication.GetDeviceConfig(1);
        ArrayList keyList = com.syvilio.tabscanap.util.DeviceConfigUtil.parseConfig(
                Utils.getApp(), keyData);
        String appKey = keyList.size() > 1 ? (String) keyList.get(1) : (String) keyList.get(0);

        // The signature also covers the goods id and the page number, so it differs for every
        // page; for page 2 the formatted string reads serial, "eu", goods id, "cle", "2", "ia",
        // key.
        String auth = com.syvilio.tabscanap.util.AppPrefs.getSerial() + " "
                + EncryptUtils.encryptMD5ToString(String.format("%seu%scle%sia%s",
                        com.syvilio.tabscanap.util.AppPrefs.getSerial(),
                        JNIConstant.GoodsId, this.page, appKey)).toLowerCase();

        String url = ServerUrls.recordsBackupUrl;

        ApiCallback callback =
                new ApiCallback() {
                    @Override
                    public final void onSuccess(Object o, String json) {
                        fetching = false;
                        // CodingDataListType keeps the full Result<List<CodingData>> generic type,
                        // so fastjson2 builds CodingData elements rather than plain maps.
                        Result parsed = (Result) com.alibaba.fastjson2.JSON.parseObject(json,
                                new CodingDataListType());
                        List data = (List) parsed.getData();

                        // Example: a page of 15 or 30 items sets loading to true, a page of 7 sets
                        // it to false, and an empty page sets it to true.
                        loading = data.size() <= 0 || data.size() % 15 <= 0;
                        // Pages are appended, so records grows until reset() clears it, and the next
                        // loadPage asks for the page after this one.
                        records.addAll(data);
                        page++;
                        notifyLoaded();
                    }

                    @Override
                    public final void onError(String error) {
                        super.onError(error);
                        fetching = false;
                        loading = false;
                        if (!records.isEmpty()) {
                            notifyChanged();
                        } else {
                            ArrayList<CodingDataObserver> observers = getObservers();
                            int count = observers.size();
                            for (int i = 0; i < count; i++) {
                                observers.get(i).onEmpty();
                            }
                        }
                    }

                    @Override
                    public final void onFinish() {
                        fetching = false;
                        loading = false;
                        if (!records.isEmpty()) {
                            notifyLoaded();
                        } else {
                            ArrayList<CodingDataObserver> observers = getObservers();
                            int count = observers.size();
                            for (int i = 0; i < count; i++) {
                                observers.get(i).onEmpty();
                            }
                        }
                    }
                };

        HttpRequestHelper serviceHelper = ProHttpClient.helper;
        ApiRequest getRequest = new ApiRequest();
        serviceHelper.send(getRequest, url, params, Result.class, callback);
        getRequest.httpMethod = 2;
        getRequest.setAuthorization(auth);
        getRequest.execute();
    }

    /**
     * Stores the record locally only when no row with the same check code exists yet, then posts
     * it. The local row stays until the server accepts the upload.
     */
    public static void uploadCodingData(CodingData data) {
        QueryBuilder queryBuilder = com.syvilio.tabscanap.util.DatabaseUtil.getDaoSession()
                .getCodingDataDao().queryBuilder();
        queryBuilder.where(CodingDataDao.Properties.CheckCode.eq(
                data.getCheckCode()));
        CodingData existing = (CodingData) queryBuilder.build().unique();

        if (existing == null) {
            com.syvilio.tabscanap.util.DatabaseUtil.getDaoSession()
                    .getCodingDataDao().insert(data);
        }

        // Request body fields come straight from the record; funcType carries getType() and result
        // carries getStatus().
        java.util.HashMap params = new java.util.HashMap();
        params.put("goodsId", data.getGoodsId());
        params.put("ecuInfo", data.getEcuInfo());
        params.put("setData", data.getSetData());
        params.put("serialNumber", data.getSerialNumber());
        params.put("funcType", data.getType());
        params.put("vin", data.getVinCode());
        params.put("result", data.getStatus());
        params.put("diagTime", data.getDiagTime());

        String keyRaw = com.syvilio.tabscanap.jni.diagnostic.so.Communication.GetDeviceConfig(1);
        ArrayList keyList = com.syvilio.tabscanap.util.DeviceConfigUtil.parseConfig(
                Utils.getApp(), keyRaw);
        String appKey = keyList.size() > 1 ? (String) keyList.get(1) : (String) keyList.get(0);

        // Unlike the other two requests, this signature uses the record's own serial number and
        // type rather than the serial from AppPrefs and a page or check code.
        String auth = data.getSerialNumber() + " "
                + EncryptUtils.encryptMD5ToString(String.format("%seu%scle%sia%s",
                        data.getSerialNumber(), JNIConstant.GoodsId,
                        data.getType(), appKey)).toLowerCase();

        ApiRequest request = ProHttpClient.request(ServerUrls.recordsUrl, params,
                Result.class, new ApiCallback() {
                    @Override
                    public final void onSuccess(Object o, String json) {
                        QueryBuilder queryBuilder = DatabaseUtil.getDaoSession()
                                .getCodingDataDao().queryBuilder();
                        queryBuilder.where(
                                CodingDataDao.Properties.CheckCode.eq(
                                        data.getCheckCode()));
                        // On success every local row with this check code is removed with a bulk
                        // delete that leaves entities already cached in the DAO session attached.
                        queryBuilder.buildDelete().executeDeleteWithoutDetachingEntities();
                    }
                });
        request.setAuthorization(auth);
        request.silent = true;
        request.execute();
    }
}

/*
 * Wraps the app's default SPUtils store as static typed getters and setters for user, login,
 * language, date-range, car-brand and device values, kept as plain strings, numbers or fastjson2
 * JSON. Language values are also cached in AppConstants fields. getLanguage, getDefaultLanguage
 * and getSystemLanguage read storage only while their cached field is empty, and isChineseRegion
 * and getLocaleSuffix go through that cache. Most readers fall back to an empty string, an empty
 * list, a fresh object or a zero-based date when a key is absent.
 */
package com.syvilio.tabscanap.util;

import android.text.TextUtils;

import com.blankj.utilcode.util.EncryptUtils;
import com.blankj.utilcode.util.SPUtils;
import com.syvilio.tabscanap.bean.event.ChangeModel;
import com.syvilio.tabscanap.bean.net.HarewareMessage;
import com.syvilio.tabscanap.bean.net.ReportAdditional;
import com.syvilio.tabscanap.bean.net.User;
import com.syvilio.tabscanap.bean.normal.CarBrand;
import com.syvilio.tabscanap.bean.normal.VciUpdateTypeBean;
import com.syvilio.tabscanap.database.SoftwareProductVersion;

import app.datastream.AppConstants;

import com.alibaba.fastjson2.JSON;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 主要管理APP中需要用到的字段
 * 增加一个字段只需要添加get和set
 */
public final class AppPrefs {

    public static boolean isChinese() {
        return "CN".equalsIgnoreCase(AppPrefs.getLanguage());
    }

    public static boolean isEnglish() {
        return "EN".equalsIgnoreCase(AppPrefs.getLanguage());
    }

    public static boolean isHongKong() {
        return "HK".equalsIgnoreCase(AppPrefs.getLanguage());
    }

    /**
     * True for both "CN" and "HK". This choice decides the CN/EN key suffix in getLocaleSuffix and
     * the "cn"/"en" result of getLanguageCode.
     */
    public static boolean isChineseRegion() {
        String language = getLanguage();
        return "CN".equalsIgnoreCase(language) || "HK".equalsIgnoreCase(language);
    }

    /**
     * Stores two things. A map from lowercased swsncode to vehiVer goes under a key suffixed CN or
     * EN by the current region. The whole brand list goes as JSON under the unsuffixed "LocalCar"
     * key. Every element must be a CarBrand or the cast in the loop throws. A code "BMW" is saved
     * as "bmw", and a later duplicate code overwrites the earlier version.
     */
    public static void saveLocalCarBrands(ArrayList brandList) {
        Map<String, Object> versionMap = new HashMap<>();
        for (CarBrand b : (ArrayList<CarBrand>) brandList) {
            versionMap.put(b.getSwsncode().toLowerCase(), b.getVehiVer());
        }
        String json = JSON.toJSONString(versionMap);
        SPUtils.getInstance().put("LocalVer" + getLocaleSuffix(), json);
        SPUtils.getInstance().put("LocalCar", JSON.toJSONString(brandList));
    }

    public static void saveUser(User user) {
        SPUtils.getInstance().put("user", JSON.toJSONString(user));
    }

    /**
     * The value is stored before ChangeModel is posted, so a subscriber reading getDebugModel sees
     * the new value. getDebugModel gives 1 when nothing was saved.
     */
    public static void saveDebugModel(int value) {
        SPUtils.getInstance().put("debig_model", value);
        EventBus.getDefault().post(new ChangeModel());
    }

    /** Keeps a salted SHA-256 of the password ("salt:hash"), never the password itself; "" stays "". */
    public static void saveLoginPassword(String password) {
        // A fresh salt each call means the same password gives a different stored string every
        // time. Checking a typed password takes splitting the stored value at ':' and hashing that
        // salt with it. getLoginPassword returns this salt:hash string, not the password.
        String salt = Long.toHexString(new SecureRandom().nextLong());
        SPUtils.getInstance().put("login_password", TextUtils.isEmpty(password) ? "" : salt + ":" + EncryptUtils.encryptSHA256ToString(salt + password));
    }

    public static void saveLoginState(boolean isLoginState) {
        SPUtils.getInstance().put("login_state", isLoginState);
    }

    public static void saveLoginName(String name) {
        SPUtils.getInstance().put("login_name", name);
    }

    public static void saveSystemLanguage(String systemLanguage) {
        // 系统语言变更时清理缓存
        if (!systemLanguage.equals(getSystemLanguage())) {
            CacheCleaner.clear();
        }
        AppConstants.systemLanguage = systemLanguage;
        SPUtils.getInstance().put("system_lanuage", systemLanguage);
    }

    public static void saveToken(String token) {
        SPUtils.getInstance().put("token", token);
    }

    /**
     * Maps the "s_setting_search" setting, case-insensitively, to a query URL prefix that the
     * caller completes with the search words. A missing or unknown engine name gives the Baidu
     * prefix.
     */
    public static String getSearchEngineUrl() {
        SPUtils sharedPref = SPUtils.getInstance();
        String engine = sharedPref.getString("s_setting_search", "baidu");
        String searchEngine;
        if (engine.equalsIgnoreCase("baidu")) {
            searchEngine = "http://www.baidu.com/s?wd=";
        } else if (engine.equalsIgnoreCase("google")) {
            searchEngine = "http://www.google.com/search?q=";
        } else if (engine.equalsIgnoreCase("yahoo")) {
            searchEngine = "https://sg.search.yahoo.com/search?p=";
        } else if (engine.equalsIgnoreCase("Bing")) {
            searchEngine = "https://www.bing.com/search?q=";
        } else {
            searchEngine = "http://www.baidu.com/s?wd=";
        }
        return searchEngine;
    }

    /**
     * Zero marks an unset date. isDateRangeSet then reports false, and getStartDate and getEndDate
     * return the epoch.
     */
    public static void clearDateRange() {
        SPUtils.getInstance().put("StartDate", 0L);
        SPUtils.getInstance().put("EndDate", 0L);
    }

    public static int getDebugModel() {
        return SPUtils.getInstance().getInt("debig_model", 1);
    }

    public static List<SoftwareProductVersion> getBindProducts() {
        String json = SPUtils.getInstance().getString("BindProduct", "");
        if (!TextUtils.isEmpty(json))
            return JSON.parseArray(json, SoftwareProductVersion.class);
        else
            return new ArrayList<>();
    }

    public static boolean isFlagSet(String key) {
        // A missing key and a stored false both give false. The null check also keeps a null
        // Boolean from being unboxed.
        return AppConstants.flags.get(key) != null && AppConstants.flags.get(key);
    }

    public static String getCheckCode() {
        return SPUtils.getInstance().getString("checkcode", "");
    }

    /**
     * With isOBD the cached language is returned lowercased as is, so "HK" gives "hk". Otherwise
     * only "cn" or "en" is possible, with "HK" mapped to "cn".
     */
    public static String getLanguageCode(boolean isOBD) {
        if (isOBD) {
            return getDefaultLanguage().toLowerCase();
        } else {
            return isChineseRegion() ? "CN".toLowerCase() : "EN".toLowerCase();
        }
    }

    public static Date getEndDate() {
        return new Date(SPUtils.getInstance().getLong("EndDate", 0));
    }

    public static HarewareMessage getHardwareMessage() {
        String data = SPUtils.getInstance().getString("HarewareMessage", "");
        return TextUtils.isEmpty(data) ? new HarewareMessage() : JSON.parseObject(data, HarewareMessage.class);
    }

    public static String getLanguage() {
        // The stored value is read once and kept in AppConstants.language. Later changes to the
        // "lanuage" key are not seen while that field is non-empty.
        if (TextUtils.isEmpty(AppConstants.language)) {
            AppConstants.language = SPUtils.getInstance().getString("lanuage", "CN");
        }
        return AppConstants.language;
    }

    public static String getDefaultLanguage() {
        // Shares the cache with getLanguage and differs only in the fallback. When nothing is
        // stored and the cache is empty, this gives "EN" rather than "CN", and whichever of the
        // two runs first fixes the cached value.
        if (TextUtils.isEmpty(AppConstants.language)) {
            AppConstants.language = SPUtils.getInstance().getString("lanuage", "EN");
        }
        return AppConstants.language;
    }

    public static List<CarBrand> getLocalCarBrands() {
        String json = SPUtils.getInstance().getString("LocalCar", "");
        if (!TextUtils.isEmpty(json))
            return JSON.parseArray(json, CarBrand.class);
        else
            return new ArrayList<>();
    }

    public static HashMap getLocalVersionMap() {
        HashMap map = new HashMap();
        // Reads only the current region's version map, so a map saved while the other region was
        // active is not returned. No stored JSON gives an empty map.
        String json = SPUtils.getInstance().getString("LocalVer" + getLocaleSuffix(), "");
        if (!TextUtils.isEmpty(json)) {
            map.putAll((Map) JSON.parse(json));
        }
        return map;
    }

    public static String getLoginPassword() {
        return SPUtils.getInstance().getString("login_password", "");
    }

    public static boolean isLoggedIn() {
        return SPUtils.getInstance().getBoolean("login_state", false);
    }

    public static String getLoginName() {
        return SPUtils.getInstance().getString("login_name", "");
    }

    public static String getLocaleSuffix() {
        return AppPrefs.isChineseRegion() ? "CN" : "EN";
    }

    public static ReportAdditional getReportAdditional() {
        ReportAdditional additional;
        // Any exception thrown while parsing is logged and replaced with a new ReportAdditional.
        try {
            additional = JSON.parseObject(SPUtils.getInstance().getString("reportadditional", ""), ReportAdditional.class);
        } catch (Exception e) {
            e.printStackTrace();
            additional = new ReportAdditional();
        }
        return additional;
    }

    public static String getSerial() {
        return SPUtils.getInstance().getString("serial", "");
    }

    public static Date getStartDate() {
        return new Date(SPUtils.getInstance().getLong("StartDate", 0));
    }

    public static String getSystemLanguage() {
        if (TextUtils.isEmpty(AppConstants.systemLanguage)) {
            AppConstants.systemLanguage = SPUtils.getInstance().getString("system_lanuage", "CN");
        }
        return AppConstants.systemLanguage;
    }

    /**
     * An empty stored serial is replaced by a fixed fallback serial, so callers always get a
     * non-empty value.
     */
    public static String getSerialOrDefault() {
        String serial = getSerial();
        if (TextUtils.isEmpty(serial)) {
            serial = "T10C181010100001";
        }
        return serial;
    }

    public static String getToken() {
        return SPUtils.getInstance().getString("token", "");
    }

    public static User getCurrentUser() {
        // When logged out, a blank User is returned even if user JSON is still stored.
        if (!AppPrefs.isLoggedIn()) {
            return new User();
        }
        String json = SPUtils.getInstance().getString("user", "");
        return TextUtils.isEmpty(json) ? new User() : JSON.parseObject(json, User.class);
    }

    public static VciUpdateTypeBean getVciUpdateType() {
        String json = SPUtils.getInstance().getString("vcitypever", "");
        // Unlike most readers here, this returns null when nothing is stored, so callers have to
        // check for it.
        if (!TextUtils.isEmpty(json))
            return JSON.parseObject(json, VciUpdateTypeBean.class);
        else
            return null;
    }

    /**
     * Both stored times must be positive; one set and the other zero counts as no range.
     */
    public static boolean isDateRangeSet() {
        long start = SPUtils.getInstance().getLong("StartDate", 0);
        long end = SPUtils.getInstance().getLong("EndDate", 0);
        return (start > 0 && end > 0);
    }
}

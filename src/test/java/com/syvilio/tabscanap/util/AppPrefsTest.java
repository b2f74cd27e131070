/*
 * Checks how AppPrefs turns values stored with SPUtils into language, account, serial, date-range,
 * brand and product settings. AppPrefs also keeps language values in the static
 * AppConstants.language and AppConstants.systemLanguage. So every test clears the stored values
 * and nulls both statics first, and the language helper nulls the app language again each time it
 * stores a new code. Many stored values are written directly under their keys, such as "lanuage",
 * "serial", "StartDate", "BindProduct" and "vcitypever", to check how AppPrefs reads each key.
 */
package com.syvilio.tabscanap.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson2.JSON;
import com.blankj.utilcode.util.SPUtils;
import com.syvilio.tabscanap.bean.net.User;
import com.syvilio.tabscanap.bean.normal.CarBrand;
import com.syvilio.tabscanap.bean.normal.VciUpdateTypeBean;
import com.syvilio.tabscanap.database.SoftwareProductVersion;

import app.datastream.AppConstants;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppPrefsTest {

    @Before
    public void clear() {
        SPUtils.getInstance().clear();
        AppConstants.language = null;
        AppConstants.systemLanguage = null;
    }

    private static void language(String code) {
        // The static is nulled alongside the write so the following AppPrefs calls use the newly
        // stored "lanuage" value.
        AppConstants.language = null;
        SPUtils.getInstance().put("lanuage", code);
    }

    @Test
    public void languageAndRegionRules() {
        // With nothing stored, the app language counts as Chinese with suffix "CN".
        assertTrue(AppPrefs.isChinese());
        assertEquals("CN", AppPrefs.getLocaleSuffix());
        // HK counts as the Chinese region but not as Chinese. Its language code is "cn" by default
        // and "hk" only when true is passed.
        language("HK");
        assertTrue(AppPrefs.isHongKong() && AppPrefs.isChineseRegion() && !AppPrefs.isChinese());
        assertEquals("cn", AppPrefs.getLanguageCode(false));
        assertEquals("hk", AppPrefs.getLanguageCode(true));
        language("EN");
        assertTrue(AppPrefs.isEnglish() && !AppPrefs.isChineseRegion());
        assertEquals("EN", AppPrefs.getLocaleSuffix());
        assertEquals("en", AppPrefs.getLanguageCode(false));

        // The system language is separate from the app language: it reads "CN" even with "EN"
        // stored for the app.
        assertEquals("CN", AppPrefs.getSystemLanguage());
        AppPrefs.saveSystemLanguage("EN");
        // The static is nulled after saving so the next read returns the saved "EN".
        AppConstants.systemLanguage = null;
        assertEquals("EN", AppPrefs.getSystemLanguage());
    }

    @Test
    public void loginTokenSerialAndDateRange() {
        assertFalse(AppPrefs.isLoggedIn());
        // getCurrentUser returns an object even before any user has been saved.
        assertNotNull(AppPrefs.getCurrentUser());
        AppPrefs.saveLoginName("driver");
        AppPrefs.saveLoginPassword("pw");
        AppPrefs.saveToken("Bearer t");
        AppPrefs.saveUser(new User());
        AppPrefs.saveLoginState(true);
        assertTrue(AppPrefs.isLoggedIn());
        assertEquals("driver", AppPrefs.getLoginName());
        // The saved password never comes back as the plain text passed in.
        assertNotEquals("pw", AppPrefs.getLoginPassword());
        assertEquals("Bearer t", AppPrefs.getToken());
        assertNotNull(AppPrefs.getCurrentUser());

        // This is the default returned while no "serial" key is stored.
        assertEquals("T10C181010100001", AppPrefs.getSerialOrDefault());
        SPUtils.getInstance().put("serial", "S1");
        assertEquals("S1", AppPrefs.getSerialOrDefault());

        // A range counts as set only when both StartDate and EndDate are stored; one alone is not
        // enough.
        assertFalse(AppPrefs.isDateRangeSet());
        SPUtils.getInstance().put("StartDate", 1000L);
        assertFalse(AppPrefs.isDateRangeSet());
        SPUtils.getInstance().put("EndDate", 2000L);
        assertTrue(AppPrefs.isDateRangeSet());
        // Stored millisecond values come back as Dates with the same getTime().
        assertEquals(1000L, AppPrefs.getStartDate().getTime());
        assertEquals(2000L, AppPrefs.getEndDate().getTime());
        AppPrefs.clearDateRange();
        assertFalse(AppPrefs.isDateRangeSet());
    }

    @Test
    public void carBrandsProductsAndVciType() {
        assertTrue(AppPrefs.getLocalCarBrands().isEmpty());
        assertTrue(AppPrefs.getLocalVersionMap().isEmpty());
        CarBrand brand = new CarBrand();
        brand.setSwsncode("BMW01");
        brand.setVehiVer("V2.1");
        ArrayList<CarBrand> brands = new ArrayList<>();
        brands.add(brand);
        AppPrefs.saveLocalCarBrands(brands);
        assertEquals("BMW01", AppPrefs.getLocalCarBrands().get(0).getSwsncode());
        // The version map is keyed by the lower-cased swsncode ("BMW01" becomes "bmw01") and holds
        // vehiVer as the value.
        assertEquals("V2.1", AppPrefs.getLocalVersionMap().get("bmw01"));
        // After switching to EN, the version map is empty, although the brands were saved under
        // the default language.
        language("EN");
        assertTrue(AppPrefs.getLocalVersionMap().isEmpty());

        assertTrue(AppPrefs.getBindProducts().isEmpty());
        SoftwareProductVersion product = new SoftwareProductVersion();
        product.setVersionNo("1.2.0");
        // BindProduct holds a JSON array, which is parsed back into SoftwareProductVersion
        // objects.
        SPUtils.getInstance().put("BindProduct", JSON.toJSONString(List.of(product)));
        assertEquals("1.2.0", AppPrefs.getBindProducts().get(0).getVersionNo());

        // While "vcitypever" is absent, getVciUpdateType returns null, not an empty bean.
        assertNull(AppPrefs.getVciUpdateType());
        SPUtils.getInstance().put("vcitypever", JSON.toJSONString(new VciUpdateTypeBean()));
        assertNotNull(AppPrefs.getVciUpdateType());
    }
}

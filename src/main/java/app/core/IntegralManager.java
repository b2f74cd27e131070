package app.core;

import com.blankj.utilcode.util.SPUtils;
import com.syvilio.tabscanap.activity.obdgopro.ProHttpClient;
import com.syvilio.tabscanap.bean.net.IntegralSum;

import java.text.NumberFormat;
import java.util.HashMap;

import app.observer.IntegralObserver;

/**
 * Integral points manager.
 * Singleton pattern: holds a single instance.
 */
public final class IntegralManager extends BasePresenter<IntegralObserver> {

    /**
     * Key shared with IntegralCallback, which writes the value this constructor reads.
     */
    static final String SUM_INTEGRAL_KEY = "SumIntegral";

    // ---- Singleton instance ----
    public static final IntegralManager INSTANCE = new IntegralManager();

    public int sumIntegral;
    public String sumText;

    public final NumberFormat formatter;
    public boolean refreshing;

    public IntegralManager() {
        formatter = NumberFormat.getNumberInstance();
        refreshing = false;
        SPUtils prefs = SPUtils.getInstance();
        // Falls back to 0 when no sum has been stored yet, so sumText starts as "0".
        sumIntegral = prefs.getInt(SUM_INTEGRAL_KEY, 0);
        sumText = formatter.format(sumIntegral);
    }

    /** Asks for the points balance, unless a request is running; IntegralCallback tells the observers. */
    public void refresh() {
        if (refreshing) {
            return;
        }
        refreshing = true;
        ProHttpClient.request("api/obdgo-pro-sum-integrals", new HashMap<>(), IntegralSum.class, new IntegralCallback(this)).execute();
    }
}

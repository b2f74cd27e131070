/*
 * Handles the points-balance response for IntegralManager. On success it saves the balance to
 * SharedPreferences, updates the number and its formatted text, and notifies observers. On error
 * it keeps the old balance. In both cases it clears refreshing, so refresh() can send again.
 */
package app.core;

import com.blankj.utilcode.util.SPUtils;
import com.syvilio.tabscanap.bean.net.IntegralSum;

import app.callback.ApiCallback;
import app.observer.IntegralObserver;

import java.util.ArrayList;

/**
 * Integral balance refresh callback.
 */
public final class IntegralCallback extends ApiCallback {

    public final IntegralManager manager;

    public IntegralCallback(IntegralManager manager) {
        this.manager = manager;
    }

    @Override
    public final void onSuccess(Object o, String json) {
        IntegralSum resp = (IntegralSum) o;
        manager.refreshing = false;
        // Saving the balance under SUM_INTEGRAL_KEY lets the next IntegralManager start from this
        // value instead of 0.
        SPUtils.getInstance().put(IntegralManager.SUM_INTEGRAL_KEY,
                resp.getSumIntegral());
        manager.sumIntegral = resp.getSumIntegral();
        manager.sumText = manager.formatter.format(
                (long) resp.getSumIntegral());
        ArrayList<IntegralObserver> observers = this.manager.getObservers();
        int count = observers.size();
        for (int i = 0; i < count; i++) {
            observers.get(i).onIntegralChanged();
        }
    }

    @Override
    public final void onError(String error) {
        super.onError(error);
        manager.refreshing = false;
        ArrayList<IntegralObserver> observers = manager.getObservers();
        int count = observers.size();
        for (int i = 0; i < count; i++) {
            observers.get(i).onIntegralChanged();
        }
    }
}

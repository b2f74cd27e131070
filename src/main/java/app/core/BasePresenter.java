/*
 * Gives each presenter one listener list and an application Context. The add, addObserver and
 * register names all lead to addListener, and remove and unregister lead to removeListener. The
 * three getter names all return the same fresh copy of the list.
 */
package app.core;

import android.content.Context;

import com.blankj.utilcode.util.Utils;

import java.util.ArrayList;

/**
 * Base of the presenters: one list of listeners, reached under the names the callers use. The
 * getters hand out a copy, so a listener may remove itself while it is being told.
 */
public abstract class BasePresenter<V> {

    public final ArrayList<V> listeners = new ArrayList<>();
    public Context context = Utils.getApp();

    public ArrayList<V> getListeners() {
        return new ArrayList<>(listeners);
    }

    public ArrayList<V> getObservers() {
        return getListeners();
    }

    public ArrayList<V> getViews() {
        return getListeners();
    }

    /**
     * Skips a listener that is already present by equals. The cast to V is unchecked, so the
     * listener's type is not tested here.
     */
    public void addListener(Object listener) {
        if (!listeners.contains(listener)) {
            listeners.add((V) listener);
        }
    }

    public void removeListener(Object listener) {
        listeners.remove(listener);
    }

    public void addObserver(Object observer) {
        addListener(observer);
    }

    public void register(Object listener) {
        addListener(listener);
    }

    public void unregister(Object listener) {
        removeListener(listener);
    }

    /**
     * stop and onStop are empty hooks for subclasses to override.
     */
    public void stop() {
    }

    public void onStop() {
    }
}

/*
 * A Runnable that makes sure the vehicle select dialog exists for the top activity, then passes
 * value to every listener's onInfoTextChanged. showSelectDialog runs first because it may register
 * the dialog callback as a listener.
 */
package app.core;

import java.util.ArrayList;

import listener.VehicleSelectListener;

public final class ListenerNotifier implements Runnable {

    public final VehicleSelectPresenter presenter;
    public final String value;

    public ListenerNotifier(VehicleSelectPresenter presenter, String value) {
        this.presenter = presenter;
        this.value = value;
    }

    @Override
    public void run() {
        presenter.showSelectDialog();
        ArrayList<VehicleSelectListener> list = presenter.getListeners();
        for (int i = 0, size = list.size(); i < size; i++) list.get(i).onInfoTextChanged(value);
    }
}

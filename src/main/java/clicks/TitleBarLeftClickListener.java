package clicks;

import android.view.View;

import app.core.VehicleSelectPresenter;

/** A title bar's left item: on the home header, the car, which opens the car selection. */
public final class TitleBarLeftClickListener implements View.OnClickListener {
    public final int id;
    public final Object target;

    public TitleBarLeftClickListener(int id, Object target) {
        this.id = id;
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        VehicleSelectPresenter.instance.loadBrands();
    }
}

/*
 * Forwards every click to the stored activity's handleBack(), which finishes the screen unless
 * that activity overrides it; the two constructors accept the same arguments in either order.
 */
package click;

import android.view.View;

import com.syvilio.tabscanap.activity.BaseWithLayoutActivity;

/** A header's back button. */
public final class BackClickListener implements View.OnClickListener {
    public final BaseWithLayoutActivity activity;

    public BackClickListener(int id, BaseWithLayoutActivity activity) {
        this.activity = activity;
    }

    public BackClickListener(BaseWithLayoutActivity activity, int id) {
        this(id, activity);
    }

    @Override
    public void onClick(View v) {
        activity.handleBack();
    }
}

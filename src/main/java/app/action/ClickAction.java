package app.action;

import android.app.Activity;
import android.content.DialogInterface;

/** A dialog button that closes the dialog, and the screen when it is given one. */
public final class ClickAction implements DialogInterface.OnClickListener {
    public final int id;
    public final Object target;

    public ClickAction(int id, Object target) {
        this.id = id;
        this.target = target;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        if (target instanceof Activity) {
            ((Activity) target).finish();
        }
    }
}

/*
 * A button listener that only dismisses its dialog; the id passed to the constructor is not kept.
 */
package app.action;

import android.content.DialogInterface;

/** A dialog button that closes the dialog. */
public final class DialogAction implements DialogInterface.OnClickListener {

    public DialogAction(int id) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}

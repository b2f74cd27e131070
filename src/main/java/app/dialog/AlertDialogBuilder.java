/*
 * An AlertDialog.Builder that also remembers the last String message it set, and offers title and
 * message setters that return this type for chaining.
 */
package app.dialog;

import android.app.AlertDialog;
import android.content.Context;

/** The app's message dialog: a message and up to two buttons. */
public class AlertDialogBuilder extends AlertDialog.Builder {

    public AlertDialogBuilder(Context context) {
        super(context);
    }

    private String message;

    public String getMessage() {
        return message;
    }

    /**
     * Overloads the CharSequence setter. A message set through that setter directly is not stored
     * for getMessage.
     */
    public void setMessage(String message) {
        this.message = message;
        super.setMessage(message);
    }

    public AlertDialogBuilder setTitleText(String title) {
        setTitle(title);
        return this;
    }

    public AlertDialogBuilder setMessageText(String message) {
        setMessage(message);
        return this;
    }
}

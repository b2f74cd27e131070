/*
 * A dialog click listener that, whichever button is pressed, parses its url and starts an
 * ACTION_VIEW intent from the given activity, so the system picks the app that opens it.
 */
package link;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/** A dialog button that opens a link in the browser. */
public final class OpenLinkAction implements DialogInterface.OnClickListener {
    public final Activity activity;
    public final String url;

    public OpenLinkAction(int id, Activity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}

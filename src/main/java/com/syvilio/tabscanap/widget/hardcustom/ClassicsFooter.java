/*
 * A text view used as a refresh footer, with a public spinnerStyle that stays Translate until a
 * caller changes it.
 */
package com.syvilio.tabscanap.widget.hardcustom;

import android.content.Context;
import android.widget.TextView;

import refreshstyle.SpinnerMode;

/** The footer of a refresh layout, with the way it moves. */
public class ClassicsFooter extends TextView {
    public SpinnerMode spinnerStyle = SpinnerMode.Translate;

    public ClassicsFooter(Context context) {
        super(context);
    }
}

package com.syvilio.tabscanap.dialog.obdgopro;

import android.app.Dialog;
import android.content.Context;

/** A dialog over the meter menu for the garage's cars. */
public class ProGarageDialog extends Dialog {
    public ProGarageDialog(Context context) {
        super(context);
    }
}

/*
 * Shows the given items in a plain list dialog and hands the tapped row to the caller's listener.
 * A tap records its position, calls the action with this dialog and that position, then dismisses;
 * refresh() redraws the rows after the caller changes the list it passed in.
 */
package com.syvilio.tabscanap.dialog.obdgopro;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.List;

/** A bottom list of coding data to pick one from; the pick goes to the action with its position. */
public class ProCodingDataDialog extends Dialog {
    public int selectedPosition;
    private final ArrayAdapter adapter;

    public ProCodingDataDialog(Context context, List items, DialogInterface.OnClickListener action) {
        super(context);
        ListView list = new ListView(context);
        adapter = new ArrayAdapter(context, android.R.layout.simple_list_item_1, items);
        list.setAdapter(adapter);
        list.setOnItemClickListener((parent, view, position, id) -> {
            // Set before the action runs, so the action can also read it from the dialog.
            selectedPosition = position;
            action.onClick(this, position);
            dismiss();
        });
        setContentView(list);
    }

    public void setGravity(int gravity) {
        Window window = getWindow();
        if (window != null) {
            window.setGravity(gravity);
        }
    }

    public void refresh() {
        adapter.notifyDataSetChanged();
    }
}

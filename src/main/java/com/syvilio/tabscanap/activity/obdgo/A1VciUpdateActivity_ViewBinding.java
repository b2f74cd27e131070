/*
 * Wires the views of A1VciUpdateActivity's layout into its fields during binding. The base binding
 * fills the inherited fields first. Each id is then looked up in the root view and type-checked by
 * Utils, so a missing id or a wrong widget type fails at bind time instead of later.
 */
package com.syvilio.tabscanap.activity.obdgo;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.UiThread;

import com.syvilio.tech.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class A1VciUpdateActivity_ViewBinding extends A1BaseActivity_ViewBinding {

    @UiThread
    public A1VciUpdateActivity_ViewBinding(A1VciUpdateActivity a1VciUpdateActivity, View view) {
        super(a1VciUpdateActivity, view);
        a1VciUpdateActivity.vciPro = Utils.castView(Utils.findRequiredView(view, R.id.vci_pro, "field 'vciPro'"), R.id.vci_pro, "field 'vciPro'", ProgressBar.class);
        a1VciUpdateActivity.currVer = Utils.castView(Utils.findRequiredView(view, R.id.curr_ver, "field 'currVer'"), R.id.curr_ver, "field 'currVer'", TextView.class);
        a1VciUpdateActivity.newVer = Utils.castView(Utils.findRequiredView(view, R.id.new_ver, "field 'newVer'"), R.id.new_ver, "field 'newVer'", TextView.class);
        // The update button is looked up once and used for both the field and the click hook.
        // DebouncingOnClickListener drops clicks that arrive in quick succession, so a burst of
        // taps calls onViewClicked once.
        View updateBtnView = Utils.findRequiredView(view, R.id.update_btn, "field 'updateBtn' and method 'onViewClicked'");
        a1VciUpdateActivity.updateBtn = Utils.castView(updateBtnView, R.id.update_btn, "field 'updateBtn'", TextView.class);
        updateBtnView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                a1VciUpdateActivity.onViewClicked();
            }
        });
        a1VciUpdateActivity.updateImage = Utils.castView(Utils.findRequiredView(view, R.id.image, "field 'updateImage'"), R.id.image, "field 'updateImage'", ImageView.class);
    }
}

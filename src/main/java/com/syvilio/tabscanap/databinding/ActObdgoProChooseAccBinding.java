/*
 * Binds the acceleration mode chooser to an AccChooseViewModel. Taps on both mode radios go to the
 * model's click callback, and the model's speed label is pushed into the label view. setViewModel
 * must run before setLifecycleOwner, because setLifecycleOwner reads the stored model.
 */
package com.syvilio.tabscanap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;
import androidx.lifecycle.LifecycleOwner;
import com.syvilio.tabscanap.model.module.viewmodel.AccChooseViewModel;
import com.syvilio.tech.R;

/** Binding of act_obdgo_pro_choose_acc. */
public final class ActObdgoProChooseAccBinding {
    private final View root;
    public final TextView speedLabel;
    public final RadioButton meterRadio;
    public final RadioButton realRadio;
    public final LayoutHeaderNormalObdgoBinding header;

    private ActObdgoProChooseAccBinding(View root) {
        this.root = root;
        speedLabel = root.findViewById(R.id.speed_label);
        meterRadio = root.findViewById(R.id.meter_radio);
        realRadio = root.findViewById(R.id.real_radio);
        header = LayoutHeaderNormalObdgoBinding.bind(root.findViewById(R.id.header));
    }

    public static ActObdgoProChooseAccBinding inflate(LayoutInflater inflater) {
        return new ActObdgoProChooseAccBinding(inflater.inflate(R.layout.act_obdgo_pro_choose_acc, null, false));
    }

    public View getRoot() {
        return root;
    }

    /**
     * This is null until setViewModel runs, and setLifecycleOwner throws if it is called earlier.
     */
    private AccChooseViewModel viewModel;

    /** From now on the model's speed label shows, while the owner lives. */
    public void setLifecycleOwner(LifecycleOwner owner) {
        // Each call registers another observer, so a second call sets the text twice on every
        // change.
        viewModel.speedLabel.observe(owner, speedLabel::setText);
    }

    /** Hands the two modes' taps to the model's click callback. */
    public void setViewModel(AccChooseViewModel viewModel) {
        this.viewModel = viewModel;
        // Both radios share one callback and pass it the tapped view, which is its only way to
        // tell the two modes apart.
        meterRadio.setOnClickListener(v -> viewModel.clickCallback.onClick(v));
        realRadio.setOnClickListener(v -> viewModel.clickCallback.onClick(v));
    }
}

/*
 * A page whose views come from the ActObdgoProDiagSelectBinding built in createContentView; the
 * binding is kept in a public field so other code can reach its views.
 */
package com.syvilio.tabscanap.activity.obdgopro;

import android.view.View;

import com.syvilio.tabscanap.activity.BaseWithLayoutActivity;
import com.syvilio.tabscanap.databinding.ActObdgoProDiagSelectBinding;

/** A list of the diagnosis library to select from, with a select-all box. */
public class ProDiagSelectActivity extends BaseWithLayoutActivity {
    public ActObdgoProDiagSelectBinding binding;

    @Override
    public View createContentView() {
        binding = ActObdgoProDiagSelectBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }
}

/*
 * Builds its own list UI in code and walks a car choice through ordered steps, with the items list
 * serving as the adapter's rows. switchStep fills items from the shared presenter's lists and
 * refreshes the view. A tap goes to pick, which records the choice and asks the presenter to load
 * the next list or select the car. The step itself advances only through switchStep or onStepShow.
 * The dialog dismisses itself when the given lifecycle is destroyed.
 */
package com.syvilio.tabscanap.dialog.obdgopro;

import android.app.Activity;
import android.app.Dialog;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;

import com.syvilio.tabscanap.bean.net.ProBrand;
import com.syvilio.tabscanap.bean.net.ProBrandFun;
import com.syvilio.tech.R;

import app.core.VehicleSelectPresenter;

import java.util.ArrayList;

/**
 * A bottom dialog that picks a car step by step: brand (INDEX), model, year, or confirms a car
 * found by its VIN. Each pick asks the presenter for the next list.
 */
public class ProBrandSelectDialog extends Dialog {

    public enum Step {
        INDEX, MODEL, YEAR, CONFIRM
    }

    /** How the car being confirmed was found. */
    public class Selection {
        public boolean byVin;
    }

    public Step currentStep = Step.INDEX;
    public final ArrayList<String> items = new ArrayList<>();
    public boolean fromVin;
    public String vinCode;
    public Selection selection;
    public ProBrand brand;

    private final TextView title;
    private final ArrayAdapter<String> adapter;

    public ProBrandSelectDialog(Activity activity, Lifecycle lifecycle) {
        super(activity);
        setOwnerActivity(activity);
        // Dismissing on destroy keeps the dialog from staying attached to a finished activity's
        // window.
        lifecycle.addObserver((LifecycleEventObserver) (owner, event) -> {
            if (event == Lifecycle.Event.ON_DESTROY) {
                dismiss();
            }
        });
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        title = new TextView(activity);
        content.addView(title);
        ListView list = new ListView(activity);
        // The adapter holds items itself, so rows update by changing items and then calling
        // notifyDataSetChanged.
        adapter = new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, items);
        list.setAdapter(adapter);
        list.setOnItemClickListener((parent, view, position, id) -> pick(position));
        content.addView(list);
        setContentView(content);
    }

    public void setGravity(int gravity) {
        Window window = getWindow();
        if (window != null) {
            window.setGravity(gravity);
        }
    }

    /** Shows a step; with reload its items are taken afresh from the presenter's lists. */
    public void switchStep(Step step, boolean reload) {
        currentStep = step;
        // The string array must hold one title per step in enum order. CONFIRM, ordinal 3, reads
        // the fourth entry, and a shorter array throws.
        title.setText(getContext().getResources().getStringArray(R.array.brand_select_steps)[step.ordinal()]);
        VehicleSelectPresenter presenter = VehicleSelectPresenter.instance;
        if (reload) {
            items.clear();
            if (step == Step.INDEX) {
                for (ProBrand b : presenter.brands) items.add(b.getBrandName());
            } else if (step == Step.MODEL) {
                for (ProBrandFun f : presenter.models) items.add(f.getModel());
            } else if (step == Step.YEAR) {
                for (ProBrandFun f : presenter.years) items.add(f.getYear());
            }
        }
        // At CONFIRM the car line is appended after any reload, so each call without reload adds
        // another line.
        if (step == Step.CONFIRM && brand != null) {
            items.add(brand.getBrandName() + " " + brand.getModel() + " " + brand.getYear() + " " + brand.getVinCode());
        }
        adapter.notifyDataSetChanged();
    }

    /** Moves on to the step after the current one. */
    public void onStepShow() {
        // For example, from MODEL (ordinal 1) it shows YEAR with a fresh list. From CONFIRM there
        // is no next value, and values()[4] throws.
        switchStep(Step.values()[currentStep.ordinal() + 1], true);
    }

    /** The user picked the item at this position of the current step. */
    public void pick(int position) {
        VehicleSelectPresenter presenter = VehicleSelectPresenter.instance;
        // Positions index the presenter's lists directly, so they stay valid only while those
        // lists are unchanged since the last reload.
        if (currentStep == Step.INDEX) {
            brand = presenter.brands.get(position);
            presenter.loadModels(brand.getBrandId());
        } else if (currentStep == Step.MODEL) {
            ProBrandFun model = presenter.models.get(position);
            presenter.loadYears(model.getBrandId(), model.getModelId());
        } else if (currentStep == Step.YEAR) {
            // brand is replaced by the chosen year's entry, and CONFIRM then shows and selects
            // that entry.
            brand = presenter.years.get(position);
            presenter.selectBrand(brand, false);
        } else {
            presenter.selectBrand(brand, true);
        }
    }
}

/*
 * Every method defaults to doing nothing except the three list-change callbacks, which forward to
 * a selector: brands go to showIndexSelector, models to showModelSelector and years to
 * showYearSelector. An implementer can override only the show methods and still react to changes.
 */
package listener;

/**
 * Hears the vehicle selection. A list that changes opens its step of the select dialog.
 */
public interface VehicleSelectListener {

    default void onInfoTextChanged(String text) {
    }

    default void showLoading() {
    }

    default void onBrandsChanged() {
        showIndexSelector();
    }

    default void onModelsChanged() {
        showModelSelector();
    }

    default void onYearsChanged() {
        showYearSelector();
    }

    default void onNextStep() {
    }

    default void onCancel() {
    }

    default void showIndexSelector() {
    }

    default void showModelSelector() {
    }

    default void showYearSelector() {
    }
}

/*
 * Calls the fragment's onDataChanged for every stamp it receives and ignores the stamp's value, so
 * posting any long triggers a refresh.
 */
package observers;

import androidx.lifecycle.Observer;

import com.syvilio.tabscanap.fragment.BaseBindingFragment;

/** Refreshes a screen when a signal is stamped. */
public final class RefreshObserver implements Observer<Long> {
    public final BaseBindingFragment fragment;

    public RefreshObserver(int id, BaseBindingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Long stamp) {
        fragment.onDataChanged();
    }
}

/*
 * Completes a text save. On success the returned TextEntry becomes TextEditState's current entry,
 * and a MarsText row is inserted with the fields captured in the constructor plus the returned
 * entry's text. On error current is cleared. Both paths set busy to false, releasing the shared
 * state.
 */
package app.core;

import app.callback.ApiCallback;

import com.syvilio.tabscanap.database.MarsText;
import com.syvilio.tabscanap.util.DatabaseUtil;

/**
 * Stores the returned text entry and saves a {@link MarsText} row for it.
 */
public final class SaveTextCallback extends ApiCallback {

    public final TextEditState state;

    public final String text;
    public final String translation;
    public final String category;
    public final String source;
    public final Integer sortIndex;

    public SaveTextCallback(String text, String translation,
                                   String category, String source,
                                   Integer sortIndex) {
        // Bound to the singleton, so every instance writes the same state.
        this.state = TextEditState.instance;
        this.text = text;
        this.translation = translation;
        this.category = category;
        this.source = source;
        this.sortIndex = sortIndex;
    }

    @Override public void onSuccess(Object result, String tag) {
        // current is set before the insert because the row's last field reads current.text.
        this.state.current = (TextEditState.TextEntry) result;
        DatabaseUtil.getDaoSession().getMarsTextDao().insert(new MarsText(null, this.text,
                                                           this.translation, this.category, this.source,
                                                           null, null, this.sortIndex, this.state.current.text));
        this.state.busy = false;
    }

    @Override public void onError(String msg) {
        this.state.current = null;
        this.state.busy = false;
    }
}

/*
 * Handles a response that yields a TextEditState.TextEntry. On success it makes that entry current
 * in the shared TextEditState and stores a MarsText row built from the six strings given to the
 * constructor plus the entry's text. On error it clears the current entry. In both cases ready is
 * set to false.
 */
package app.core;

import com.syvilio.tabscanap.database.MarsText;

import app.callback.ApiCallback;

/**
 * Mars text callback.
 */
public final class MarsTextCallback extends ApiCallback {

    public final TextEditState state;
    public final String en;
    public final String no;
    public final String same;
    public final String checked;
    public final String unchecked;
    public final String ignore;

    public MarsTextCallback(String en, String no, String same,
                             String checked, String unchecked, String ignore) {
        this.state = TextEditState.instance;
        this.en = en;
        this.no = no;
        this.same = same;
        this.checked = checked;
        this.unchecked = unchecked;
        this.ignore = ignore;
    }

    @Override
    public final void onSuccess(Object o, String json) {
        TextEditState.TextEntry entry = (TextEditState.TextEntry) o;
        this.state.current = entry;
        com.syvilio.tabscanap.util.DatabaseUtil.getDaoSession().getMarsTextDao()
                .insert(new MarsText(null, this.en, this.no, this.same, this.checked,
                        this.unchecked, this.ignore, null,
                        this.state.current.text));
        this.state.ready = false;
    }

    @Override
    public final void onError(String error) {
        this.state.current = null;
        this.state.ready = false;
    }
}

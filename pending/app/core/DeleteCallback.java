package app.core;

import com.syvilio.tabscanap.util.ResUtils;
import com.syvilio.tech.R;

import app.callback.TypedHttpCallback;
import app.view.BackupView;

import java.util.ArrayList;

/**
 * Reports a backup deletion to BackupSearcher's listeners.
 */
public final class DeleteCallback extends TypedHttpCallback {
    public final BackupSearcher owner;

    public DeleteCallback(BackupSearcher owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess() {
        ResUtils.showToast(R.string.del_sucess);

        ArrayList<BackupView> views = owner.getListeners();
        for (int i = 0; i < views.size(); ++i) {
            views.get(i).onDeleteSuccess();
        }
    }

    @Override
    public void onError(String errorHint) {
        // On failure listeners get only onDeleteFailed, without the error text and without a
        // toast.
        ArrayList<BackupView> views = owner.getListeners();
        for (int i = 0; i < views.size(); ++i) {
            views.get(i).onDeleteFailed();
        }
    }
}

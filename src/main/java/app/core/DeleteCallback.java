/*
 * Reports the result of a delete request to every BackupView of the given BackupSearcher. onFinish
 * shows a success toast and calls onDeleteSuccess; onError calls onDeleteFailed, shows no message
 * and ignores the error text.
 */
package app.core;

import com.syvilio.tabscanap.util.ResUtils;
import com.syvilio.tech.R;

import app.callback.ApiCallback;
import app.view.BackupView;

import java.util.ArrayList;

public final class DeleteCallback extends ApiCallback {
    public final BackupSearcher owner;

    public DeleteCallback(BackupSearcher owner) {
        this.owner = owner;
    }

    @Override
    public void onFinish() {
        ResUtils.showToast(R.string.del_sucess);

        ArrayList<BackupView> views = owner.getListeners();
        for (int i = 0; i < views.size(); ++i) {
            views.get(i).onDeleteSuccess();
        }
    }

    @Override
    public void onError(String errorHint) {
        ArrayList<BackupView> views = owner.getListeners();
        for (int i = 0; i < views.size(); ++i) {
            views.get(i).onDeleteFailed();
        }
    }
}

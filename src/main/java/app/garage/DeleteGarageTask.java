/*
 * Completable body that deletes one garage row by key, reloads every row into the presenter's
 * garages, and then completes, on whatever thread subscribes.
 */
package app.garage;

import app.core.GaragePresenter;

import com.syvilio.tabscanap.database.GarageDao;
import com.syvilio.tabscanap.util.DatabaseUtil;

import io.reactivex.rxjava3.core.CompletableEmitter;
import io.reactivex.rxjava3.core.CompletableOnSubscribe;

/** Deletes one garage row, then reloads the presenter's list. */
public final class DeleteGarageTask implements CompletableOnSubscribe {
    public final GaragePresenter presenter;
    public final Long id;

    public DeleteGarageTask(GaragePresenter presenter, Long id) {
        this.presenter = presenter;
        this.id = id;
    }

    @Override
    public void subscribe(CompletableEmitter emitter) {
        GarageDao dao = DatabaseUtil.getDaoSession().getGarageDao();
        dao.deleteByKey(id);
        // Assigned before onComplete, so a subscriber sees the reloaded list.
        presenter.garages = dao.loadAll();
        emitter.onComplete();
    }
}

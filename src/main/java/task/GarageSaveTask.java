/*
 * Runs when subscribed. insertOrReplace writes the row, overwriting any row with the same key,
 * then loadAll reads the whole table into presenter.garages before the emitter completes. Both
 * database calls run on whatever thread subscribes.
 */
package task;

import app.core.GaragePresenter;

import com.syvilio.tabscanap.database.Garage;
import com.syvilio.tabscanap.database.GarageDao;
import com.syvilio.tabscanap.util.DatabaseUtil;

import io.reactivex.rxjava3.core.CompletableEmitter;
import io.reactivex.rxjava3.core.CompletableOnSubscribe;

/** Saves one garage row, then reloads the presenter's list. */
public final class GarageSaveTask implements CompletableOnSubscribe {
    public final GaragePresenter presenter;
    public final Garage garage;

    public GarageSaveTask(int id, GaragePresenter presenter, Garage garage) {
        this.presenter = presenter;
        this.garage = garage;
    }

    @Override
    public void subscribe(CompletableEmitter emitter) {
        GarageDao dao = DatabaseUtil.getDaoSession().getGarageDao();
        dao.insertOrReplace(garage);
        // Reading the table after the write means the list includes the row just saved.
        presenter.garages = dao.loadAll();
        emitter.onComplete();
    }
}

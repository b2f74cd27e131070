/*
 * Checks data saved through DatabaseUtil's shared DAO session and the shared TextEditState
 * instance. MarsTextCallback and SaveTextCallback update that instance. Each reply writes one
 * MarsText row built from the callback's constructor arguments and the reply's text. An error
 * writes no row and clears the state. A second test checks that DataStreamRange rows are keyed by
 * their text name.
 */
package com.syvilio.tabscanap.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import android.database.sqlite.SQLiteConstraintException;

import com.syvilio.tabscanap.util.DatabaseUtil;

import app.core.MarsTextCallback;
import app.core.SaveTextCallback;
import app.core.TextEditState;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DatabaseTest {

    @Before
    public void openAfresh() {
        // Each test starts without a cached session in DatabaseUtil; getDaoSession is then called
        // to get one.
        DatabaseUtil.daoSession = null;
    }

    /**
     * Builds a reply entry with only its text set, as the callbacks' onSuccess expects.
     */
    private static TextEditState.TextEntry entry(String text) {
        TextEditState.TextEntry entry = new TextEditState.TextEntry();
        entry.text = text;
        return entry;
    }

    @Test
    public void aTextReplyIsSavedAndAnErrorClearsTheState() {
        TextEditState state = TextEditState.instance;
        state.ready = true;
        // MarsTextCallback clears ready on success. SaveTextCallback later clears busy and sets
        // current to its reply, so current ends as "second".
        new MarsTextCallback("en", "no", "same", "on", "off", "skip").onSuccess(entry("first"), "{}");
        state.busy = true;
        new SaveTextCallback("hello", "bonjour", "greeting", "user", 3).onSuccess(entry("second"), "{}");
        assertFalse(state.ready);
        assertFalse(state.busy);
        assertEquals("second", state.current.text);

        List<MarsText> rows = DatabaseUtil.getDaoSession().getMarsTextDao().queryBuilder()
                .orderAsc(MarsTextDao.Properties.Id).list();
        // Ordered by Id, the rows follow insertion order. Row 0 takes its fields from the six
        // MarsTextCallback arguments. Row 1 takes "bonjour", its second argument, as no and 3 as
        // sortIndex, and leaves unchecked null.
        assertEquals(2, rows.size());
        assertEquals("en", rows.get(0).getEn());
        assertEquals("skip", rows.get(0).getIgnore());
        assertEquals("first", rows.get(0).getText());
        assertEquals("bonjour", rows.get(1).getNo());
        assertEquals(Integer.valueOf(3), rows.get(1).getSortIndex());
        assertNull(rows.get(1).getUnchecked());
        assertEquals("second", rows.get(1).getText());

        // Each callback's onError clears current along with the flag it uses: busy for
        // SaveTextCallback and ready for MarsTextCallback.
        state.busy = true;
        new SaveTextCallback("a", "b", "c", "d", 1).onError("offline");
        assertNull(state.current);
        assertFalse(state.busy);
        state.current = entry("x");
        state.ready = true;
        new MarsTextCallback("en", "no", "same", "on", "off", "skip").onError("offline");
        assertNull(state.current);
        assertFalse(state.ready);
        // Neither error adds a row, so the two rows written earlier are all that remain.
        assertEquals(2, DatabaseUtil.getDaoSession().getMarsTextDao().count());
    }

    @Test
    public void rangesAreKeptByTheirTextKey() {
        DataStreamRangeDao dao = DatabaseUtil.getDaoSession().getDataStreamRangeDao();
        dao.insert(new DataStreamRange("rpm", 0f, 8000f));
        dao.insert(new DataStreamRange("speed", 0f, 0.1f));
        // A delta of 0f makes this an exact float comparison, so 0.1f must come back unchanged.
        assertEquals(0.1f, dao.load("speed").getMaxValue(), 0f);

        // insertOrReplace on an existing key replaces the row in place, so the count stays 2.
        dao.insertOrReplace(new DataStreamRange("rpm", 500f, 7000f));
        // Clearing the session drops its cached entities, so load reads the stored row back.
        DatabaseUtil.getDaoSession().clear();
        assertEquals(2, dao.count());
        assertEquals(500f, dao.load("rpm").getMinValue(), 0f);

        // A plain insert fails on a duplicate key and on a null key alike.
        assertThrows(SQLiteConstraintException.class, () -> dao.insert(new DataStreamRange("rpm", 1f, 2f)));
        assertThrows(SQLiteConstraintException.class, () -> dao.insert(new DataStreamRange(null, 1f, 2f)));
    }
}

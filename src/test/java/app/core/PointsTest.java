/*
 * Drives the points screens on Robolectric against the test server of AppTest: the personal page
 * with its balance, sign-in and entry rows, the history grouped by day and loaded in pages, and
 * the rules list. Balances and history come from the records that records() stores for the
 * logged-in account. IntegralManager and IntegralsPresenter are shared singletons, so their busy
 * flags are cleared before use. Every asynchronous load is waited on through MainLooper.await.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.fastjson2.JSON;
import com.alibaba.fastjson2.JSONArray;
import com.syvilio.tabscanap.activity.obdgo.A1PersonalActivity;
import com.syvilio.tabscanap.activity.obdgopro.ProLoginActivity;
import com.syvilio.tabscanap.activity.obdgopro.ProPointsRuleActivity;
import com.syvilio.tabscanap.activity.obdgopro.ProPointsScheduleActivity;
import com.syvilio.tabscanap.util.AppPrefs;
import com.syvilio.tech.R;

import app.datastream.AppConstants;
import app.http.HttpRequestHelper;
import app.integral.IntegralsManagerKt;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import testing.AppTest;
import testing.MainLooper;

/** Points balance, tasks and signs; points history; points rules. */
public class PointsTest extends AppTest {

    /**
     * Stores count records for the test account: record 1 is worth 1000 and the rest 1 each, even
     * ids are sign tasks and odd ids report tasks, and record i falls on day i/2+1, so after the
     * first each day holds two records; with 26 records the balance is 1000 + 25 = 1025.
     */
    private JSONArray records(int count) {
        JSONArray list = new JSONArray();
        for (int i = 1; i <= count; i++) {
            list.add(JSON.parseObject(String.format("{\"id\":%d,\"integral\":%d,\"taskId\":\"%s\",\"createdDate\":\"2026-03-%02d 10:%02d:00\"}",
                    i, i == 1 ? 1000 : 1, i % 2 == 0 ? "sign" : "report", i / 2 + 1, i)));
        }
        server.integrals.put("driver@example.com", list);
        return list;
    }

    @Test
    public void thePersonalPageShowsTheBalanceSignsInAndOpensItsPages() {
        // The flag lives on a singleton, so a refresh left marked as running by another test is
        // cleared here.
        IntegralManager.INSTANCE.refreshing = false;
        ActivityController<A1PersonalActivity> controller = Robolectric.buildActivity(A1PersonalActivity.class).setup();
        A1PersonalActivity page = controller.get();
        TextView name = page.findViewById(R.id.name);
        TextView balance = page.findViewById(R.id.balance);
        assertEquals("Log in", name.getText().toString());
        name.performClick();
        assertEquals(ProLoginActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());

        logIn();
        records(26);
        // Pause and resume make the page pick up the new login and reload without being rebuilt.
        controller.pause().resume();
        assertEquals("driver@example.com", name.getText().toString());
        MainLooper.await(() -> "Points: 1,025".equals(balance.getText().toString()));

        page.findViewById(R.id.sign).performClick();
        MainLooper.await(() -> "+5 points".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        // The sign adds the 5 points of the toast, 1025 + 5 = 1030; the refresh counter is awaited
        // too, so the check covers the finished refresh and not just the new text.
        MainLooper.await(() -> "Points: 1,030".equals(balance.getText().toString()) && IntegralsManagerKt.getRefreshLiveData().getValue() > 0);
        assertEquals(2, IntegralsManagerKt.getTasks().size());
        assertEquals(1, IntegralsManagerKt.getSigns().size());
        // Logged out, each refresh is told once the tasks are in, the second too.
        AppPrefs.saveLoginState(false);
        for (int i = 0; i < 2; i++) {
            // Tasks are cleared so the wait below can only pass once this round's refresh has set
            // them again.
            IntegralsManagerKt.setTasks(null);
            IntegralsManagerKt.refreshIntegrals();
            shadowOf(Looper.getMainLooper()).idle();
            MainLooper.await(() -> IntegralsManagerKt.getTasks() != null && IntegralsManagerKt.getRefreshLiveData().getValue() > 0);
        }
        AppPrefs.saveLoginState(true);

        LinearLayout entries = page.findViewById(R.id.entries);
        // Row i must open PAGES[i], so the rows are expected in that array's order.
        assertEquals(7, entries.getChildCount());
        for (int i = 0; i < entries.getChildCount(); i++) {
            entries.getChildAt(i).performClick();
            assertEquals(A1PersonalActivity.PAGES[i].getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        }
        controller.destroy();
        // Destroying the page must remove it from the singleton's listeners.
        assertFalse(IntegralManager.INSTANCE.listeners.contains(page));
    }

    /** On a screen that the first page overfills, load-more waits for the list's end. */
    @Test
    @Config(qualifiers = "h400dp")
    public void theHistoryIsGroupedByDayAndLoadedPageByPage() {
        logIn();
        records(17);
        IntegralsPresenter presenter = IntegralsPresenter.instance;
        // Clears a requesting flag left on the shared presenter so the first page is requested.
        presenter.requesting = false;
        ProPointsScheduleActivity screen = Robolectric.buildActivity(ProPointsScheduleActivity.class).setup().get();
        // The list is newest first and its first page holds 15 of the 17 records, ids 17 down to
        // 3: id 3 is alone on day 2 and ids 16 and 17 share day 9, which gives the 8 day groups.
        MainLooper.await(() -> screen.groupedIntegrals.size() == 8);
        assertTrue(presenter.hasMore);
        assertEquals(1, screen.groupedIntegrals.get("2026年03月02日").size());
        assertEquals(2, screen.groupedIntegrals.get("2026年03月09日").size());
        assertEquals("Points history", screen.headerBinding.tvTitle.getText().toString());

        // Pages are driven by hand since this short screen never scrolls to the list's end. The
        // second page brings ids 2 and 1: id 2 joins day 2, id 1 opens day 1, and the short page
        // clears hasMore.
        presenter.page++;
        presenter.loadIntegrals();
        MainLooper.await(() -> screen.groupedIntegrals.size() == 9);
        assertEquals(2, screen.groupedIntegrals.get("2026年03月02日").size());
        assertFalse(presenter.hasMore);
        presenter.page++;
        presenter.loadIntegrals();
        MainLooper.await(() -> !presenter.requesting);
        assertFalse(presenter.hasMore);

        server.integrals.get("driver@example.com").add(JSON.parseObject("{\"id\":30,\"integral\":5,\"taskId\":\"sign\",\"createdDate\":\"2026-03-20 08:00:00\"}"));
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(screen.binding.refreshLayout, "mListener")).onRefresh();
        // A refresh restarts at page 0 and replaces the list: of 18 records the first 15 are the
        // new one and ids 17 down to 4, so the newest group is the new day and the oldest is day
        // 3.
        MainLooper.await(() -> presenter.items.size() == 15 && screen.groupedIntegrals.containsKey("2026年03月20日"));
        assertEquals(0, presenter.page);
        List<String> days = new ArrayList<>(screen.groupedIntegrals.keySet());
        assertEquals("2026年03月20日", days.get(0));
        assertEquals("2026年03月03日", days.get(days.size() - 1));
    }

    @Test
    public void theRulesAreListedInTheAppsLanguageWithLoadingAndErrorViews() {
        AppConstants.language = "EN";
        String real = System.getProperty(HttpRequestHelper.SERVER_PROPERTY);
        // The real address is kept and the property pointed at a local port that refuses
        // connections, so the first load fails and shows the retry text.
        System.setProperty(HttpRequestHelper.SERVER_PROPERTY, "http://127.0.0.1:1");
        ProPointsRuleActivity screen = Robolectric.buildActivity(ProPointsRuleActivity.class).setup().get();
        TextView state = screen.findViewById(R.id.loading_state);
        MainLooper.await(() -> state.getText().toString().equals("Loading failed, tap to retry"));

        System.setProperty(HttpRequestHelper.SERVER_PROPERTY, real);
        state.performClick();
        MainLooper.await(() -> screen.binding.recyclerView.getChildCount() == 2);
        assertEquals(View.GONE, state.getVisibility());
        assertEquals("Upload a diagnosis report  +10", ((TextView) screen.binding.recyclerView.getChildAt(1)).getText().toString());
    }
}

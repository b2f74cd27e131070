package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson2.JSON;
import com.alibaba.fastjson2.JSONArray;
import com.blankj.utilcode.util.SPUtils;
import com.syvilio.tabscanap.activity.obdgopro.ProHttpClient;
import com.syvilio.tabscanap.activity.obdgopro.ProPointsRuleActivity;
import com.syvilio.tabscanap.activity.obdgopro.ProPointsScheduleActivity;
import com.syvilio.tabscanap.bean.net.IntegralSum;
import com.syvilio.tabscanap.bean.net.IntegralsTask;
import com.syvilio.tech.R;

import app.datastream.AppConstants;
import app.http.HttpRequestHelper;
import app.integral.IntegralTaskCallback;
import app.integral.IntegralsManagerKt;
import app.observer.IntegralObserver;

import java.util.Collections;
import java.util.HashMap;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import testing.AppTest;
import testing.MainLooper;

/** J14 points balance, tasks and signs; J15 points history; J16 points rules. */
public class PointsTest extends AppTest {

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
    public void theBalanceTasksAndSignsAreLoadedAndATaskAddsPoints() {
        logIn();
        records(26);
        IntegralObserver observer = () -> SPUtils.getInstance().put("heard", true);
        IntegralManager.INSTANCE.addObserver(observer);
        ProHttpClient.request("api/obdgo-pro-sum-integrals", new HashMap<>(), IntegralSum.class, new IntegralCallback(IntegralManager.INSTANCE)).execute();
        MainLooper.await(() -> SPUtils.getInstance().getBoolean("heard"));
        IntegralManager.INSTANCE.removeListener(observer);
        assertEquals("1,025", IntegralManager.INSTANCE.sumText);
        assertEquals(1025, SPUtils.getInstance().getInt("SumIntegral"));

        IntegralsManagerKt.refreshIntegrals();
        MainLooper.await(() -> IntegralsManagerKt.getRefreshLiveData().getValue() > 0);
        assertEquals(2, IntegralsManagerKt.getTasks().size());
        assertEquals(13, IntegralsManagerKt.getSigns().size());

        long before = IntegralsManagerKt.getRefreshLiveData().getValue();
        ProHttpClient.request("api/obdgo-pro-integral-tasks-done", new HashMap<>(Collections.singletonMap("taskId", "report")),
                IntegralsTask.class, new IntegralTaskCallback()).execute();
        MainLooper.await(() -> "+10 points".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        MainLooper.await(() -> IntegralsManagerKt.getRefreshLiveData().getValue() > before
                && IntegralsManagerKt.getSumIntegralLiveData().getValue() == 1035);
    }

    @Test
    public void theHistoryIsGroupedByDayAndLoadedPageByPage() {
        logIn();
        records(17);
        IntegralsPresenter presenter = IntegralsPresenter.instance;
        presenter.requesting = false;
        ProPointsScheduleActivity screen = Robolectric.buildActivity(ProPointsScheduleActivity.class).setup().get();
        MainLooper.await(() -> screen.groupedIntegrals.size() == 8);
        assertTrue(presenter.hasMore);
        assertEquals(1, screen.groupedIntegrals.get("2026年03月02日").size());
        assertEquals(2, screen.groupedIntegrals.get("2026年03月09日").size());
        assertEquals("Points history", screen.headerBinding.tvTitle.getText().toString());

        presenter.page++;
        presenter.loadIntegrals();
        MainLooper.await(() -> screen.groupedIntegrals.size() == 9);
        assertEquals(2, screen.groupedIntegrals.get("2026年03月02日").size());
        assertFalse(presenter.hasMore);
        presenter.page++;
        presenter.loadIntegrals();
        MainLooper.await(() -> !presenter.requesting);
        assertFalse(presenter.hasMore);

        presenter.reset();
        assertEquals(0, presenter.page);
        MainLooper.await(() -> presenter.items.size() == 15);
    }

    @Test
    public void theRulesAreListedInTheAppsLanguageWithLoadingAndErrorViews() {
        AppConstants.language = "EN";
        String real = System.getProperty(HttpRequestHelper.SERVER_PROPERTY);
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

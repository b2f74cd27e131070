/*
 * Covers the help pages against the AppTest server. The FAQ activity splits questions into a hot
 * tab and an all tab depending on AppConstants.language, shows an error with a retry when loading
 * fails, and hands one group to its own list screen. The mine fragment offers explanation videos
 * through a dialog or a toast, and ExplainVideoCallback routes server answers to
 * ExplainVideoNotifier listeners. Version strings are compared, the personal page reports whether
 * an update exists, and the VCI update page keeps the fetched version in VersionCache.
 * Asynchronous results are waited for with MainLooper.await.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.syvilio.tabscanap.activity.obdgo.A1PersonalActivity;
import com.syvilio.tabscanap.activity.obdgo.A1VciUpdateActivity;
import com.syvilio.tabscanap.activity.obdgopro.ProHttpClient;
import com.syvilio.tabscanap.activity.obdgopro.ProQuestionActivity;
import com.syvilio.tabscanap.activity.obdgopro.ProQuestionListActivity;
import com.syvilio.tabscanap.bean.net.ExplainVideoBean;
import com.syvilio.tabscanap.fragment.obdgo.MineMainFragment;
import com.syvilio.tabscanap.util.VersionCache;
import com.syvilio.tabscanap.util.VersionUtil;
import com.syvilio.tech.R;

import app.datastream.AppConstants;
import app.http.HttpRequestHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import testing.AppTest;
import testing.MainLooper;

/** FAQ screens, explanation videos, version check. */
public class HelpTest extends AppTest {

    /**
     * Records what the test listener in the video test hears. Its three requests may finish in any
     * order, so the test checks only that all three events are present.
     */
    private final List<String> heard = new ArrayList<>();

    @Test
    public void questionsAreSplitIntoAHotAndAnAllTabAndAGroupOpensOnItsOwn() {
        // AppConstants.language is global. With "EN" the seeded data has one hot question, and
        // with "CN" none, which the end of this test relies on.
        AppConstants.language = "EN";
        ProQuestionActivity screen = Robolectric.buildActivity(ProQuestionActivity.class).setup().get();
        MainLooper.await(() -> screen.binding.viewPager.getAdapter() != null);
        // Two pager pages: hot questions first, then all questions.
        assertEquals(2, screen.binding.viewPager.getAdapter().getItemCount());
        assertEquals(1, screen.hotQuestions.size());
        // groupMap maps a group name to its questions, and the "CODING" group holds two.
        assertEquals(2, ((List) screen.viewModel.groupMap.getValue().get("CODING")).size());
        assertEquals(View.GONE, screen.findViewById(R.id.loading_state).getVisibility());
        // Tapping the All tab must move the pager to page 1.
        screen.binding.tvAllTab.performClick();
        assertEquals(1, screen.binding.viewPager.getCurrentItem());

        // The group is handed over as the "faqlist" extra. The list screen is expected to title it
        // "Coding" and show both questions.
        Intent group = new Intent().putExtra("faqlist", (ArrayList) screen.viewModel.groupMap.getValue().get("CODING"));
        ProQuestionListActivity list = Robolectric.buildActivity(ProQuestionListActivity.class, group).setup().get();
        assertEquals("Coding", list.binding.tvTitle.getText().toString());
        assertEquals(2, list.adapter.getItemCount());

        AppConstants.language = "CN";
        // With no hot questions the hot tab is hidden and the pager keeps a single page.
        ProQuestionActivity noHot = Robolectric.buildActivity(ProQuestionActivity.class).setup().get();
        MainLooper.await(() -> noHot.binding.viewPager.getAdapter() != null);
        assertEquals(1, noHot.binding.viewPager.getAdapter().getItemCount());
        assertEquals(View.GONE, noHot.binding.tvHotTab.getVisibility());
    }

    @Test
    public void aFailedLoadShowsTheErrorAndRetries() {
        // Keeps the configured server so it can be restored. Port 1 on the loopback address has
        // nothing listening, so the first load fails.
        String real = System.getProperty(HttpRequestHelper.SERVER_PROPERTY);
        System.setProperty(HttpRequestHelper.SERVER_PROPERTY, "http://127.0.0.1:1");
        ProQuestionActivity screen = Robolectric.buildActivity(ProQuestionActivity.class).setup().get();
        TextView state = screen.findViewById(R.id.loading_state);
        MainLooper.await(() -> state.getText().toString().startsWith("Loading failed"));
        // Restored before the retry, so the second attempt reaches the real server and the loading
        // state is hidden.
        System.setProperty(HttpRequestHelper.SERVER_PROPERTY, real);
        screen.binding.retry.performClick();
        MainLooper.await(() -> screen.binding.viewPager.getAdapter() != null);
        assertEquals(View.GONE, state.getVisibility());
    }

    @Test
    public void videosReachTheirListenersOrTheirAbsenceDoes() {
        AppConstants.language = "EN";
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        MineMainFragment mine = new MineMainFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, mine).commitNow();
        // The fragment's root view is the RecyclerView. Idling the main looper lays out its rows
        // before row 3, the explanation-videos entry, is clicked.
        RecyclerView rows = (RecyclerView) mine.getView();
        shadowOf(Looper.getMainLooper()).idle();
        rows.getChildAt(3).performClick();
        MainLooper.await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        ListView titles = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        assertEquals(List.of("Connecting the adapter", "Your first coding"), List.of(titles.getAdapter().getItem(0), titles.getAdapter().getItem(1)));
        // Picking the second title must start an ACTION_VIEW intent for that video's URL.
        titles.performItemClick(null, 1, 1);
        Intent video = shadowOf(host).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, video.getAction());
        assertEquals("https://videos.example/first-coding", video.getDataString());
        // With "CN" there are no videos, so the same row shows a toast instead of a dialog.
        AppConstants.language = "CN";
        rows.getChildAt(3).performClick();
        MainLooper.await(() -> "No explanation videos".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        // Removing the fragment must take it out of the ExplainVideoStore listeners.
        host.getSupportFragmentManager().beginTransaction().remove(mine).commitNow();
        assertFalse(ExplainVideoStore.getInstance().listeners.contains(mine));

        // A standalone notifier tests the callback outside any screen. Language "en" yields two
        // videos, "xx" yields an empty answer and an unknown path yields a failure.
        ExplainVideoNotifier notifier = new ExplainVideoNotifier();
        notifier.listeners.add(new ExplainVideoNotifier.ExplainVideoListener() {
            public void onEmpty() { heard.add("empty"); }
            public void onFailure() { heard.add("failure"); }
            public void onVideosLoaded(List<ExplainVideoBean.DataResultBean> videos) { heard.add("notified " + videos.size()); }
        });
        for (String language : new String[] {"en", "xx"}) {
            ProHttpClient.request("api/getStoreWebManage", new HashMap<>(Collections.singletonMap("lanuage", language)),
                    ExplainVideoBean.class, new ExplainVideoCallback(notifier)).execute();
        }
        ProHttpClient.request("api/nowhere", new HashMap<>(), ExplainVideoBean.class, new ExplainVideoCallback(notifier)).execute();
        MainLooper.await(() -> heard.containsAll(List.of("notified 2", "empty", "failure")));
    }

    @Test
    public void theLatestVersionIsComparedWithTheInstalledOneAndKeptPerCode() {
        // Segments compare as numbers, so "1.2.10" is newer than "1.2.9" even though it sorts
        // lower as text. An equal or older version is not newer.
        assertTrue(VersionUtil.isNewerVersion("1.2.10", "1.2.9"));
        assertFalse(VersionUtil.isNewerVersion("1.0.2", "1.0.2"));
        assertFalse(VersionUtil.isNewerVersion("1.0.1", "1.0.2"));

        A1PersonalActivity page = Robolectric.buildActivity(A1PersonalActivity.class).setup().get();
        TextView version = page.findViewById(R.id.version);
        page.findViewById(R.id.check_version).performClick();
        MainLooper.await(() -> "New version 1.1.0".equals(version.getText().toString()));
        // Lowering the seeded latest version to 1.0.2 makes the same button report that the latest
        // version is installed.
        server.seed.getJSONArray("versions").getJSONObject(0).put("versionNo", "1.0.2");
        page.findViewById(R.id.check_version).performClick();
        MainLooper.await(() -> "You have the latest version".equals(version.getText().toString()));

        A1VciUpdateActivity update = Robolectric.buildActivity(A1VciUpdateActivity.class).setup().get();
        // The update page must show the fetched version and cache it under "TabScanOCB".
        MainLooper.await(() -> "1.0.2".equals(update.newVer.getText().toString()) && VersionCache.versions.containsKey("TabScanOCB"));
        // With no versions on the server the fetch fails. The cached entry is removed, and the
        // personal page then shows "versionNotFound".
        server.seed.getJSONArray("versions").clear();
        A1VciUpdateActivity failed = Robolectric.buildActivity(A1VciUpdateActivity.class).setup().get();
        MainLooper.await(() -> "The latest version could not be fetched".equals(failed.newVer.getText().toString()));
        assertFalse(VersionCache.versions.containsKey("TabScanOCB"));
        page.findViewById(R.id.check_version).performClick();
        MainLooper.await(() -> "versionNotFound".equals(version.getText().toString()));
    }
}

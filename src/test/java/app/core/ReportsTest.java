/*
 * Covers reports, backups and downloads on Robolectric against the test server. ReportUploader
 * turns a scan into a report and posts its upload states on EventBus, which the States subscriber
 * collects into heard; the reports page then lists the car's reports in pages. BackupUploader
 * uploads a file and saves it as a backup that the backups page lists and deletes, and
 * DownloadManager fetches files while listeners and the home page show their status. Failures are
 * forced by pointing the server property at a port that refuses connections and restoring it
 * afterwards.
 */
package app.core;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson2.JSON;
import com.alibaba.fastjson2.JSONArray;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.Utils;
import com.syvilio.tabscanap.activity.MainActivity;
import com.syvilio.tabscanap.activity.obdgopro.ProDataBackupsActivity;
import com.syvilio.tabscanap.activity.obdgopro.ProDiagReportsActivity;
import com.syvilio.tabscanap.bean.diag.CDispBackupBeanEvent;
import com.syvilio.tabscanap.bean.diag.CDispOBDReportBeanEvent;
import com.syvilio.tabscanap.bean.net.CarInfo;
import com.syvilio.tabscanap.bean.net.VehicleSystem;
import com.syvilio.tabscanap.bean.normal.DownloadCallback;
import com.syvilio.tabscanap.bean.normal.HomeReportState;
import com.syvilio.tabscanap.database.Garage;
import com.syvilio.tabscanap.jni.diagnostic.constant.JNIConstant;
import com.syvilio.tabscanap.util.DatabaseUtil;
import com.syvilio.tech.R;

import app.http.HttpRequestHelper;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.Robolectric;

import testing.AppTest;
import testing.MainLooper;

/** Diagnosis reports, data backups, file downloads. */
public class ReportsTest extends AppTest {

    private final List<String> heard = new ArrayList<>();

    /**
     * Inner rather than static so its handler can append to heard; it hears nothing until
     * registered with EventBus.
     */
    public class States {
        @Subscribe
        public void on(HomeReportState state) {
            heard.add(state.name());
        }
    }

    /**
     * A scanned system with the given history and current fault counts; zero history gives a null
     * list, which the report's fault total must count as none.
     */
    private static VehicleSystem system(int history, int current) {
        VehicleSystem system = new VehicleSystem();
        system.setFaults_historyBean(history == 0 ? null : new ArrayList<>(java.util.Collections.nCopies(history, "P0100")));
        system.setFaults_current(new ArrayList<>(java.util.Collections.nCopies(current, "P0200")));
        return system;
    }

    @Test
    public void aReportIsBuiltFromTheScanAndUploadedAndTheCarsReportsComeInPages() {
        States states = new States();
        EventBus.getDefault().register(states);
        Garage garage = new Garage();
        garage.setCarbrand("Volkswagen");
        garage.setModel("Golf");
        garage.setYear("2021");
        garage.setVin("WVW1");
        CDispOBDReportBeanEvent scan = new CDispOBDReportBeanEvent();
        scan.diagnosticTime = 1765880000L;
        scan.systems = List.of(system(2, 3), system(0, 1));
        // Not logged in yet, so the upload ends in UPLOADFAIL, while the report is still built and
        // the garage row still saved.
        ReportUploader.INSTANCE.prepareReport(garage, scan);
        MainLooper.await(() -> heard.contains("UPLOADFAIL"));
        // The comment holds the fault total: 2 + 3 from the first system and 0 + 1 from the second
        // make 6.
        assertEquals("6", ReportUploader.INSTANCE.report.getComment());
        assertEquals("WVW1", ReportUploader.INSTANCE.report.getVehicle_vin());
        assertEquals("Golf", ReportUploader.INSTANCE.report.getAdditional().getCarinfo());
        MainLooper.await(() -> DatabaseUtil.getDaoSession().getGarageDao().count() == 1);

        logIn();
        // Sixteen reports for the car's VIN, one per day, each with a comment equal to its day
        // number, which the row shows as its fault count.
        JSONArray mine = server.reports.computeIfAbsent("driver@example.com", user -> new JSONArray());
        for (int day = 1; day <= 16; day++) {
            mine.add(JSON.parseObject(String.format("{\"id\":%d,\"vehicleVin\":\"WVW1\",\"createdDate\":\"2026-02-%02d 09:00:00\",\"content\":\"{\\\"comment\\\":\\\"%d\\\"}\"}", 100 + day, day, day)));
        }
        VehicleSelectPresenter.instance.carInfoManager.currentCarInfo = JSON.parseObject("{\"frameNumber\":\"WVW1\"}", CarInfo.class);
        ProDiagReportsActivity page = Robolectric.buildActivity(ProDiagReportsActivity.class).setup().get();
        // The first page shows 15 rows, newest first, so row 0 is day 16 with 16 faults; upload is
        // offered since the earlier upload did not go through.
        MainLooper.await(() -> page.rows.getChildCount() == 15);
        assertEquals("2026-02-16 09:00:00: 16 faults", ((TextView) page.rows.getChildAt(0)).getText().toString());
        assertEquals(View.VISIBLE, page.upload.getVisibility());
        page.upload.performClick();
        assertEquals(View.GONE, page.upload.getVisibility());
        MainLooper.await(() -> heard.contains("UPLOADED"));
        EventBus.getDefault().unregister(states);
        assertEquals(List.of("UPLOADING", "UPLOADFAIL", "UPLOADING", "UPLOADED"), heard);
        // The uploaded report takes the id the server gave it, the 17th entry after the 16 seeded
        // ones.
        assertEquals(mine.getJSONObject(16).getLong("id"), ReportUploader.INSTANCE.report.getId());

        // The second page brings the last two rows, 17 in all, and more hides as nothing is left.
        page.more.performClick();
        MainLooper.await(() -> page.rows.getChildCount() == 17);
        assertTrue(((TextView) page.rows.getChildAt(16)).getText().toString().endsWith(": 6 faults"));
        assertEquals(View.GONE, page.more.getVisibility());
        // A range stored under StartDate and EndDate narrows a new page to days 3, 4 and 5, so the
        // end bound takes in the report on its own end day; with no report left to upload, upload
        // stays hidden.
        SPUtils.getInstance().put("StartDate", java.sql.Timestamp.valueOf("2026-02-03 00:00:00").getTime());
        SPUtils.getInstance().put("EndDate", java.sql.Timestamp.valueOf("2026-02-05 00:00:00").getTime());
        ProDiagReportsActivity range = Robolectric.buildActivity(ProDiagReportsActivity.class).setup().get();
        MainLooper.await(() -> range.rows.getChildCount() == 3);
        assertEquals(View.GONE, range.upload.getVisibility());
    }

    @Test
    public void aBackupIsUploadedSavedListedAndDeletedOnTheBackupsPage() throws Exception {
        logIn();
        VehicleSelectPresenter.instance.carInfoManager.currentCarInfo = JSON.parseObject("{\"brand\":\"Volkswagen\",\"brandId\":\"B01\","
                + "\"carMode\":\"Golf\",\"carModeId\":\"M11\",\"year\":\"2021\",\"yearId\":\"Y2\",\"frameNumber\":\"WVW1\"}", CarInfo.class);
        JNIConstant.VIN_CODE = "WVW1";
        BackupUploader uploader = BackupUploader.InstanceHolder.instance;
        // The page is built before any upload so it is already showing the uploader's states.
        ProDataBackupsActivity page = Robolectric.buildActivity(ProDataBackupsActivity.class).setup().get();
        File file = new File(Utils.getApp().getCacheDir(), "ecu.bin");
        byte[] data = new byte[3000];
        // A fixed seed gives the same 3000 bytes on every run.
        new java.util.Random(7).nextBytes(data);
        Files.write(file.toPath(), data);

        String real = System.getProperty(HttpRequestHelper.SERVER_PROPERTY);
        System.setProperty(HttpRequestHelper.SERVER_PROPERTY, "http://127.0.0.1:1");
        uploader.uploadFile(file);
        MainLooper.await(() -> "The backup file could not be uploaded".equals(page.state.getText().toString()));
        System.setProperty(HttpRequestHelper.SERVER_PROPERTY, real);

        uploader.uploadFile(file);
        MainLooper.await(() -> "Backup file uploaded".equals(page.state.getText().toString()));
        // The server stores the upload under a name of its own, the only key in its file map, with
        // the bytes unchanged.
        String stored = server.files.keySet().iterator().next();
        assertArrayEquals(data, server.files.get(stored));
        CDispBackupBeanEvent event = new CDispBackupBeanEvent();
        // The backup points at that stored file; its row joins the car's year, brand and model
        // with the name and the 3000-byte size.
        event.setBackUrl(server.url() + "/files/" + stored);
        event.setSize(data.length);
        uploader.saveBackup(event);
        MainLooper.await(() -> page.rows.getChildCount() == 1);
        assertEquals("Backup saved", page.state.getText().toString());
        assertEquals("2021 Volkswagen Golf: " + stored + ", 3000 bytes", ((TextView) page.rows.getChildAt(0).findViewById(R.id.name)).getText().toString());

        page.rows.getChildAt(0).findViewById(R.id.delete).performClick();
        MainLooper.await(() -> page.rows.getChildCount() == 0);
        assertTrue(server.backups.get("driver@example.com").isEmpty());
    }

    @Test
    public void filesAreDownloadedOnceAtATimeAndAMissingOneFails() throws Exception {
        server.files.put("codes.xml", "<codes/>".getBytes());
        server.files.put("flash.bin", new byte[20000]);
        DownloadManager downloads = DownloadManager.instance;
        downloads.addListener((app.view.DownloadView) d -> heard.add(d.getUrl().substring(d.getUrl().lastIndexOf('/') + 1) + " " + d.getStatus()));
        File folder = Utils.getApp().getFilesDir();
        String xml = server.url() + "/files/codes.xml";
        // No wait follows, so this download is expected to finish, writing into the subfolder x,
        // before download returns; the listener heard DOWNLOADING first and COMPLETE last.
        downloads.download(xml, folder + "/x/codes.xml", "codes");
        assertEquals("<codes/>", new String(Files.readAllBytes(new File(folder, "x/codes.xml").toPath())));
        assertEquals("codes.xml DOWNLOADING", heard.get(0));
        assertEquals("codes.xml COMPLETE", heard.get(heard.size() - 1));
        // The total is the byte length of the 8-character XML text.
        assertEquals(8, downloads.callbacks.get(xml).getTotalSize());

        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        TextView line = home.findViewById(R.id.download);
        String flash = server.url() + "/files/flash.bin";
        // With the home page open, its download line shows 0% as soon as the file starts.
        downloads.download(flash, folder + "/flash.bin", "flash");
        assertEquals(View.VISIBLE, line.getVisibility());
        assertEquals("flash 0%", line.getText().toString());
        // Asking again for a URL already downloading must not fetch it twice: the server sees a
        // single request for the file.
        downloads.download(flash, folder + "/flash.bin", "flash");
        MainLooper.await(() -> downloads.statusOf(flash) == DownloadCallback.DownloadStatus.COMPLETE);
        assertEquals(View.GONE, line.getVisibility());
        assertEquals(1, server.requests.stream().filter("files/flash.bin"::equals).count());
        assertEquals(20000, new File(folder, "flash.bin").length());
        assertEquals(20000, downloads.callbacks.get(flash).getTotalSize());
        assertEquals(100, downloads.callbacks.get(flash).getProgress());

        String missing = server.url() + "/files/none.bin";
        downloads.download(missing, folder + "/none.bin", "none");
        // An absent file ends in ERROR with a message beginning with the HTTP 404 status.
        MainLooper.await(() -> downloads.statusOf(missing) == DownloadCallback.DownloadStatus.ERROR);
        assertTrue(downloads.callbacks.get(missing).getMsg().startsWith("HTTP 404"));
        // The manager is a singleton, so its listeners are cleared to keep this one out of later
        // tests.
        downloads.listeners.clear();
    }
}

/*
 * Sends real ProHttpClient requests to an AppServer that is started fresh for each test. It then
 * checks which ApiCallback method each reply reaches. Every callback method appends a line to
 * told, so one assertion checks the whole order of events. A second test checks how
 * HttpRequestHelper.resolve rewrites addresses while the server property is set and after it is
 * cleared.
 */
package app.http;

import static org.junit.Assert.assertEquals;

import com.alibaba.fastjson2.JSONObject;
import com.syvilio.tabscanap.activity.obdgopro.ProHttpClient;
import com.syvilio.tabscanap.bean.net.Token;

import app.callback.ApiCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.AppServer;
import testing.MainLooper;

@RunWith(RobolectricTestRunner.class)
public class HttpRequestHelperTest {

    private AppServer server;
    /**
     * Each callback appends here in the order it was called. A subclass of this test must not
     * share the list across tests.
     */
    private final List<String> told = new ArrayList<>();

    private final ApiCallback callback = new ApiCallback() {
        @Override
        public void onSuccess(Object data, String json) {
            told.add("object " + data.getClass().getSimpleName());
        }

        @Override
        public void onListSuccess(String json, List list) {
            told.add("list " + list.size() + " " + list.get(0).getClass().getSimpleName());
        }

        @Override
        public void onFinish() {
            told.add("finish");
        }

        @Override
        public void onError(String msg) {
            told.add("error " + msg);
            // The default onError still runs. The test expects it to show the message as a toast,
            // checked through ShadowToast at the end.
            super.onError(msg);
        }
    };

    @Before
    public void setUp() throws Exception {
        server = AppServer.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Replies arrive asynchronously on the main looper. send starts one request and waits until
     * told has grown before returning. This keeps the four requests strictly in sequence, so
     * told's order can be asserted.
     */
    private void send(Runnable request) {
        int before = told.size();
        request.run();
        MainLooper.await(() -> told.size() > before);
    }

    @Test
    public void eachKindOfReplyGoesToItsCallback() {
        Map<String, Object> login = new HashMap<>();
        login.put("username", "driver@example.com");
        login.put("password", "secret123");
        send(() -> ProHttpClient.requestLogin(login, callback).execute());
        send(() -> ProHttpClient.postForList("api/obdgo-pro-integration-rules-list",
                new HashMap<>(Map.of("language", "en")), JSONObject.class, callback).execute());
        // A GET that expects a String reply reaches only onFinish, not onSuccess. That is why the
        // expected list has a bare "finish" entry at this position.
        send(() -> ProHttpClient.get("api/code/sms", new HashMap<>(Map.of("mobile", "13800000000")), String.class, callback).execute());
        // The same path sent through request with an empty parameter map ends in onError with
        // "addressMissing". That is the fourth and last entry in told.
        send(() -> ProHttpClient.request("api/code/sms", new HashMap<>(), String.class, callback).execute());

        assertEquals(List.of("object " + Token.class.getSimpleName(), "list 2 JSONObject", "finish", "error addressMissing"), told);
        // The server keeps the code it issued for each mobile number. Here the code must be six
        // characters long.
        assertEquals(6, server.codes.get("13800000000").length());
        assertEquals("addressMissing", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theServerSettingRedirectsEveryAddress() {
        // While the server property is set, relative paths and absolute addresses on the default
        // API host are redirected to the local server. The path and query are kept.
        assertEquals(server.url() + "/api/x", HttpRequestHelper.resolve("api/x"));
        assertEquals(server.url() + "/prod-api/records?a=1", HttpRequestHelper.resolve("https://api.diagtool.example/prod-api/records?a=1"));
        // Once the property is cleared, relative paths resolve against the default API host, and
        // addresses on other hosts come back unchanged.
        System.clearProperty(HttpRequestHelper.SERVER_PROPERTY);
        assertEquals("https://api.diagtool.example/api/x", HttpRequestHelper.resolve("api/x"));
        assertEquals("https://upload-host.example/a", HttpRequestHelper.resolve("https://upload-host.example/a"));
    }
}

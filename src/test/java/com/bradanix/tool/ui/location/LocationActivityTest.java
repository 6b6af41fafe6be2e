/*
 * Robolectric tests for the phone-number lookup screen: each test types into the phone field,
 * clicks query, then polls the main looper with idleUntil until the result fields fill or a
 * failure toast appears. A StubServerRule is active around every test, and one test starts its own
 * local HttpServer and sets the stub.server system property to its URL. setUp builds a fresh
 * activity and tearDown destroys it, so no view state carries between tests.
 */
package com.bradanix.tool.ui.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.bradanix.tool.LoginTestSupport;
import com.bradanix.tool.R;
import com.bradanix.tool.ShellTestSupport;
import com.bradanix.tool.StubServerRule;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;


@RunWith(RobolectricTestRunner.class)
public class LocationActivityTest {

    @Rule
    public StubServerRule stubs = new StubServerRule();

    private ActivityController<LocationActivity> controller;
    private LocationActivity location;

    @Before
    public void setUp() {
        // setup() takes the activity through create, start and resume, so its views exist before
        // any test clicks them.
        controller = Robolectric.buildActivity(LocationActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LocationActivity.class)).setup();
        location = controller.get();
    }

    @After
    public void tearDown() {
        controller.destroy();
    }

    private String field(int id) {
        return LoginTestSupport.text(location.findViewById(id));
    }

    /**
     * The text is set as given, untrimmed, so the blank test can pass whitespace and check the
     * screen's own trimming.
     */
    private void query(String phone) {
        ((EditText) location.findViewById(R.id.et_phone)).setText(phone);
        location.findViewById(R.id.btn_query).performClick();
    }

    @Test
    public void query_showsTheLongestPrefixEntry_clearEmptiesAll() throws Exception {
        query("13800138000");
        ((EditText) location.findViewById(R.id.et_phone)).setText("139");
        // Polls on tv_zip and then reads every field from the same response.
        assertTrue(ShellTestSupport.idleUntil(() -> !field(R.id.tv_zip).isEmpty()));
        assertEquals("13800138000", field(R.id.tv_phone));
        assertEquals("WestmoorHarbor City", field(R.id.tv_location));
        assertEquals("Example Mobile", field(R.id.tv_company));
        assertEquals("020", field(R.id.tv_areaCode));
        assertEquals("510000", field(R.id.tv_zip));

        location.findViewById(R.id.btn_clear).performClick();
        // The concatenation is empty only if all three texts are empty.
        assertEquals("", field(R.id.tv_zip) + field(R.id.tv_location) + LoginTestSupport.text(location.findViewById(R.id.et_phone)));
    }

    @Test
    public void query_unknownNumber_failRequest() throws Exception {
        // A number whose prefix has no entry must raise the failRequest toast and leave the result
        // fields empty.
        query("99912345678");
        String fail = location.getString(R.string.failRequest);
        assertTrue(ShellTestSupport.idleUntil(() -> fail.equals(ShadowToast.getTextOfLatestToast())));
        assertEquals("", field(R.id.tv_location));
    }

    @Test
    public void query_nullResult_failRequest() throws Exception {
        // Port 0 lets the OS choose a free port, read back through getAddress().getPort().
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // resultcode reports 200 but result is null, so the failure toast must come from the
            // null result, not the code.
            byte[] body = "{\"resultcode\":\"200\",\"result\":null}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        System.setProperty("stub.server", "http://127.0.0.1:" + server.getAddress().getPort());
        try {
            query("13800138000");
            String fail = location.getString(R.string.failRequest);
            assertTrue(ShellTestSupport.idleUntil(() -> fail.equals(ShadowToast.getTextOfLatestToast())));
            assertEquals("", field(R.id.tv_phone));
        } finally {
            // stop(0) closes the server at once, even when an assertion above has failed.
            server.stop(0);
        }
    }

    @Test
    public void query_blank_asksForANumber() {
        query("   ");
        // Checked without idling, so the empty-input toast is shown synchronously and no request
        // is made.
        assertEquals(location.getString(R.string.noinputphonenum), ShadowToast.getTextOfLatestToast());
    }
}

/*
 * Base for Robolectric tests of the bridge. Each test gets a fresh GameServer with a fixed app key
 * and a started host activity, and the server is stopped afterwards. Tests drive the bridge, then
 * wait for results by idling the main looper until a condition holds. Answers for the game are
 * read in order from log lines tagged "Unity" through the seen cursor, and traces are read from
 * the tag "FYCLogService".
 */
package com.brivania.bridge;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.brivania.server.GameServer;

import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/**
 * Starts GameServer and the host activity, and reads the answers the Unity stand-in receives.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class BridgeTestBase {
    /**
     * The same key goes to the server and into config(), so the signs that HttpService computes
     * match what the server checks.
     */
    static final String APP_KEY = "0123456789abcdef0123456789abcdef";
    protected GameServer server;
    protected ActivityController<FYSDKActivity> host;
    protected FYSDKActivity activity;
    /**
     * Index of the next unread Unity line; it persists across await calls within a test, so each
     * answer is consumed only once.
     */
    private int seen;

    @Before
    public void startHost() throws Exception {
        server = new GameServer(APP_KEY);
        host = Robolectric.buildActivity(FYSDKActivity.class).setup();
        activity = host.get();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    protected String config() {
        // Points both combine_url and platform_url at the local server, so every request in the
        // test reaches GameServer.
        return "{\"app_id\":\"1001\",\"channel_id\":\"1\",\"app_key\":\"" + APP_KEY + "\",\"debug\":\"0\","
                + "\"combine_url\":\"" + server.url() + "\",\"platform_url\":\"" + server.url() + "\","
                + "\"game_extra\":{\"data_version\":\"1\"},\"combine_extra\":{\"passport_code\":\"fy\",\"payment_code\":\"fy\"},"
                + "\"qq_app_id\":\"q\",\"wx_app_id\":\"w\",\"taptap_client_id\":\"t\",\"taptap_client_token\":\"t\"}";
    }

    protected void initCombine() {
        FYSDKBridge.FYSDKBridgeDoInit("FYCombine", config());
        // Blocks until the bridge reports onInitSuccess, so later calls run against a configured
        // SDK.
        await("onInitSuccess");
    }

    /**
     * Idles the main looper, letting server replies arrive, until done holds.
     */
    protected void idleUntil(BooleanSupplier done) {
        // 1000 rounds with 10 ms sleeps allow roughly 10 s before the test fails.
        for (int i = 0; i < 1000; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            try {
                // The sleep gives background HTTP threads time to post their replies to the main
                // looper before it is idled again.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // The failure lists every Unity line, to show which answers did arrive.
        throw new AssertionError("timed out; Unity received " + unityLines());
    }

    protected void awaitToast(final String text) {
        idleUntil(new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                // Only the latest toast is compared, so a newer toast hides an earlier match.
                return text.equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }

    protected List<ShadowLog.LogItem> unityLines() {
        return ShadowLog.getLogsForTag("Unity");
    }

    /**
     * The message of the next answer named method that the Unity stand-in receives.
     */
    protected String await(final String method) {
        // An array is used because the anonymous class cannot assign a local variable.
        final String[] message = new String[1];
        idleUntil(new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                List<ShadowLog.LogItem> lines = unityLines();
                // Scanning resumes at seen, so lines already consumed or already skipped are not
                // matched again.
                for (; seen < lines.size(); seen++) {
                    String line = lines.get(seen).msg;
                    if (line.contains("." + method + "(")) {
                        // For example, the line "X.onInitFail(params is not a JSON object)" yields
                        // "params is not a JSON object": the text after the first '(' without the
                        // final character.
                        message[0] = line.substring(line.indexOf('(') + 1, line.length() - 1);
                        // return skips the loop's own increment, so the cursor is advanced here
                        // past the matched line.
                        seen++;
                        return true;
                    }
                }
                return false;
            }
        });
        return message[0];
    }

    protected String traces() {
        return ShadowLog.getLogsForTag("FYCLogService").toString();
    }
}

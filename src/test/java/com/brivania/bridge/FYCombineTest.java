/*
 * Runs the FYCombine channel end to end against GameServer: init failure and success, taptap
 * login, order creation with good and bad payloads, and logout. It also covers taptap binding with
 * its trace, and taptap login errors injected through TDSUser.nextError.
 */
package com.brivania.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.brivania.server.GameServer;
import com.tapsdk.bootstrap.account.TDSUser;
import com.tapsdk.bootstrap.exceptions.TapError;

import org.json.JSONObject;
import org.junit.Test;

public class FYCombineTest extends BridgeTestBase {
    /**
     * A complete pay payload; the tests derive failing cases from it by editing single values.
     */
    static final String PAY = "{\"pay_amount\":\"600\",\"game_order_id\":\"g-1\",\"goods_id\":\"gem60\",\"goods_name\":\"gems\","
            + "\"player_id\":\"23\",\"player_name\":\"neo\",\"player_level\":\"5\",\"vip_level\":\"0\",\"server_id\":\"1\","
            + "\"notify_ext\":\"x\",\"notify_url\":\"https://game.invalid/notify\",\"pay_sign_type\":\"md5\",\"channel_ext\":\"c\"}";

    @Test
    public void initLoginPayAndLogout() throws Exception {
        // A non-JSON config must fail with this exact message before the valid init runs.
        FYSDKBridge.FYSDKBridgeDoInit("FYCombine", "not json");
        assertEquals("params is not a JSON object", await("onInitFail"));
        initCombine();
        // An unknown module name returns "", and login itself returns "" too, because its result
        // arrives later as onLoginSuccess.
        assertEquals("", FYSDKBridge.FYSDKBridgeCallFunc("FYOther", "login", "taptap"));
        assertEquals("", FYSDKBridge.FYSDKBridgeCallFunc("FYCombine", "login", "taptap"));
        JSONObject login = new JSONObject(await("onLoginSuccess"));
        assertFalse(login.getString("uuid").isEmpty());
        assertTrue(login.getString("open_id").startsWith("taptap_"));
        // The identity values come from GameServer, so these asserts check that they pass through
        // login unchanged.
        assertEquals("18", login.getString("identity_age"));
        assertEquals(GameServer.BIRTHDAY, login.getString("identity_birthday"));

        FYSDKBridge.FYSDKBridgeCallFunc("FYCombine", "pay", PAY);
        JSONObject order = new JSONObject(await("onCreateOrderSuccess"));
        assertFalse(order.getString("order_id").isEmpty());
        assertEquals("https://game.invalid/notify", order.getString("notify_url"));
        // "600" appears only as pay_amount's value, so this replace blanks just that field and the
        // expected error names it.
        FYSDKBridge.FYSDKBridgeCallFunc("FYCombine", "pay", PAY.replace("\"600\"", "\"\""));
        assertEquals("[combine]:pay_amount is empty", await("onCreateOrderFail"));
        // A JSON array instead of an object must also fail; only the arrival of the failure is
        // checked, not its message.
        FYSDKBridge.FYSDKBridgeCallFunc("FYCombine", "pay", "[]");
        await("onCreateOrderFail");

        FYSDKBridge.FYSDKBridgeCallFunc("FYCombine", "logout", "");
        await("onLogout");
    }

    @Test
    public void bindTaptapAfterLogin() {
        initCombine();
        FYSDKBridge.FYSDKBridgeCallFunc("FYCombine", "login", "taptap");
        await("onLoginSuccess");
        FYSDKBridge.FYSDKBridgeCallFunc("FYCombine", "bind", "taptap");
        await("onBindSuccess");
        // Binding must log event 5017 with result "1" under the properties extra.
        assertTrue(traces().contains("\"event_id\":\"5017\",\"desc\":\"binding_change_result\",\"extra\":{\"properties\":{\"result\":\"1\""));
    }

    @Test
    public void taptapCancelledOrFailedGivesToastAndNoLogin() {
        initCombine();
        // nextError makes the next taptap login fail; this test expects code 36869 to give the
        // first toast and code 500 the second.
        TDSUser.nextError = new TapError(36869, "cancelled");
        FYSDKBridge.FYSDKBridgeCallFunc("FYCombine", "login", "taptap");
        awaitToast("取消授权");
        // The login_start trace, with mode "7", is written even though authorization is then
        // cancelled.
        assertTrue(traces().contains("\"event_id\":\"5004\",\"desc\":\"login_start\",\"extra\":{\"properties\":{\"mode\":\"7\"}}"));

        TDSUser.nextError = new TapError(500, "failed");
        FYSDKBridge.FYSDKBridgeCallFunc("FYCombine", "login", "taptap");
        awaitToast("授权失败");
        // Neither error may produce any onLogin answer for the game.
        assertFalse(unityLines().toString().contains("onLogin"));
    }
}

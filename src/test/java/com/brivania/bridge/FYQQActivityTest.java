/*
 * Tests the qq and wx login pages: qq login started from the bridge through FYQQActivity, a
 * cancelled qq authorization, wx login and cancel through WXEntryActivity, and the undo dialog for
 * an openid that the server treats as deleting.
 */
package com.brivania.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;

import com.brivania.platform.businiss.qq.FYQQActivity;
import com.pelvitix.neonlife.wxapi.WXEntryActivity;

import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

public class FYQQActivityTest extends BridgeTestBase {

    /** Starts QQ login from C# and answers the QQ authorization page with resultCode. */
    private FYQQActivity authorizeQQ(int resultCode, String openId) {
        initCombine();
        FYSDKBridge.FYSDKBridgeCallFunc("FYCombine", "login", "qq");
        // The bridge's qq login opens a page whose "type" extra is "QQLOGIN"; that intent is then
        // used to build FYQQActivity.
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals("QQLOGIN", page.getStringExtra("type"));
        FYQQActivity qq = Robolectric.buildActivity(FYQQActivity.class, page).setup().get();
        // FYQQActivity starts the authorization page for a result, and the test answers that
        // request directly with a key_response JSON.
        Intent request = shadowOf(qq).getNextStartedActivityForResult().intent;
        shadowOf(qq).receiveResult(request, resultCode,
                new Intent().putExtra("key_response", "{\"openid\":\"" + openId + "\",\"access_token\":\"qq-token\"}"));
        return qq;
    }

    @Test
    public void qqLogin() throws Exception {
        FYQQActivity qq = authorizeQQ(Activity.RESULT_OK, "qq1");
        // The expected open_id is the openid prefixed with "qq_", and the page must finish after
        // login.
        assertEquals("qq_qq1", new JSONObject(await("onLoginSuccess")).getString("open_id"));
        assertTrue(qq.isFinishing());
    }

    @Test
    public void qqCancelled() {
        FYQQActivity qq = authorizeQQ(Activity.RESULT_CANCELED, "qq1");
        awaitToast("取消授权");
        assertTrue(qq.isFinishing());
        // A cancelled authorization shows a toast and closes the page without any login answer.
        assertFalse(unityLines().toString().contains("onLogin"));
    }

    @Test
    public void weChatLoginAndCancel() throws Exception {
        initCombine();
        // The extras errCode and code stand in for the wx SDK response; code "wx1" is expected to
        // log in as "wx_wx1".
        Robolectric.buildActivity(WXEntryActivity.class, new Intent().putExtra("errCode", 0).putExtra("code", "wx1")).setup();
        assertEquals("wx_wx1", new JSONObject(await("onLoginSuccess")).getString("open_id"));
        // errCode -2 takes the non-zero branch, which shows the toast and finishes.
        WXEntryActivity cancelled = Robolectric.buildActivity(WXEntryActivity.class, new Intent().putExtra("errCode", -2)).setup().get();
        awaitToast("取消授权");
        assertTrue(cancelled.isFinishing());
    }

    @Test
    public void accountInDeletionIsUndone() throws Exception {
        authorizeQQ(Activity.RESULT_OK, "deleting");
        // The dialog appears only after the server's login reply, so the test idles until it
        // exists.
        idleUntil(new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                return ShadowAlertDialog.getLatestAlertDialog() != null;
            }
        });
        // Clicking the positive button sends the undo request; the login that follows keeps the
        // same open_id.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals("qq_deleting", new JSONObject(await("onLoginSuccess")).getString("open_id"));
    }
}

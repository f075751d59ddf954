/*
 * Unit tests of the combine services, with no network. They cover how the create-order and
 * user-detail parsers map the request outcome and body to status codes, how a user-detail reply
 * merges into login data, and how the pay sign is built. The sign test rebuilds the expected MD5
 * itself from the params map and the test app key.
 */
package com.brivania.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import com.brivania.combine.model.FYCombinePayInfo;
import com.brivania.combine.model.FYCombineResponse;
import com.brivania.combine.service.PayOrderService;
import com.brivania.combine.service.UserDetailService;
import com.brivania.core.manager.FYCoreConfigManager;
import com.brivania.core.utils.FYMD5Utils;
import com.google.gson.Gson;

import java.util.Map;
import java.util.TreeMap;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ServicesTest {
    private final PayOrderService payOrderService = new PayOrderService();
    private final UserDetailService userDetailService = new UserDetailService();

    @Test
    public void createOrderResponseStatuses() {
        // A false first argument gives 8001 even with a body whose status is 0. An empty body and
        // a non-JSON body also give 8001.
        assertEquals(8001, payOrderService.parseCreateOrderResponse(false, "{\"status\":0}").getStatus());
        assertEquals(8001, payOrderService.parseCreateOrderResponse(true, "").getStatus());
        assertEquals(8001, payOrderService.parseCreateOrderResponse(true, "<html>").getStatus());
        // A non-zero server status maps to 11002, and the message gets the prefix "[combine]:"
        // with a colon.
        FYCombineResponse response = payOrderService.parseCreateOrderResponse(true, "{\"status\":7,\"message\":\"closed\"}");
        assertEquals(11002, response.getStatus());
        assertEquals("[combine]:closed", response.getMessage());
        // Status 0 is not enough: data without order_id still yields 11002.
        assertEquals(11002, payOrderService.parseCreateOrderResponse(true, "{\"status\":0,\"data\":{}}").getStatus());
        response = payOrderService.parseCreateOrderResponse(true, "{\"status\":0,\"data\":{\"order_id\":\"o1\"}}");
        assertEquals(0, response.getStatus());
        assertEquals("o1", response.getDataValue("order_id"));
        // A key absent from data reads back as "", not null.
        assertEquals("", response.getDataValue("notify_url"));
    }

    @Test
    public void userDetailResponseStatuses() {
        assertEquals(8001, userDetailService.parseUserDetailResponse(false, "").getStatus());
        // A JSON array body counts as unparseable and gives 8001, like a failed request.
        assertEquals(8001, userDetailService.parseUserDetailResponse(true, "[1]").getStatus());
        FYCombineResponse response = userDetailService.parseUserDetailResponse(true, "{\"status\":3,\"message\":\"banned\"}");
        assertEquals(10001, response.getStatus());
        // Unlike the create-order parser, this prefix "[combine]" has no colon.
        assertEquals("[combine]banned", response.getMessage());
        // Status 0 with no data block maps to 10001.
        assertEquals(10001, userDetailService.parseUserDetailResponse(true, "{\"status\":0}").getStatus());
    }

    @Test
    public void userDetailKeepsLoginValuesWhenUserHasNone() throws Exception {
        // The config manager gets the app key before the detail result is handled.
        FYCoreConfigManager.getInstance().init(new JSONObject("{\"app_key\":\"" + BridgeTestBase.APP_KEY + "\"}"));
        FYCombineResponse login = new FYCombineResponse();
        login.setDataValue("user_id", "u1");
        login.setDataValue("identity_age", "16");
        login.setDataValue("identity_birthday", "2010-01-01");
        // The login response passed in is the base. The detail's empty age and its
        // birthday_encrypted value must not replace login's identity values, so user_id, age and
        // birthday come back unchanged.
        FYCombineResponse merged = userDetailService.handleUserDetailResult(true,
                "{\"status\":0,\"data\":{\"uuid\":\"x\",\"user\":{\"age\":\"\",\"birthday_encrypted\":\"bm90IGFlcw==\"}}}", login);
        assertEquals(0, merged.getStatus());
        assertEquals("u1", merged.getDataValue("user_id"));
        assertEquals("16", merged.getDataValue("identity_age"));
        assertEquals("2010-01-01", merged.getDataValue("identity_birthday"));
    }

    @Test
    public void paySignIsMd5OfSortedFieldsAndKey() throws Exception {
        // The app key must be set before buildPayParams, because md5Of below appends the same key
        // when building the expected sign.
        FYCoreConfigManager.getInstance().init(new JSONObject("{\"app_key\":\"" + BridgeTestBase.APP_KEY + "\"}"));
        FYCombinePayInfo payInfo = new Gson().fromJson(FYCombineTest.PAY, FYCombinePayInfo.class);
        Map params = payOrderService.buildPayParams(payInfo, "c");
        // The sign is removed first, so md5Of hashes only the other fields.
        String sign = (String) params.remove("sign");
        assertEquals(md5Of(params), sign);
        // After goods_id is set to gem61 the old sign must stop matching, which shows that
        // goods_id is part of the signed text.
        params.put("goods_id", "gem61");
        assertNotEquals(md5Of(params), sign);
    }

    /**
     * Rebuilds the expected sign. TreeMap orders the keys by natural order, so {b=2, a=1} becomes
     * "a=1&b=2" followed directly by the app key, with no separator. The raw map's keys must be
     * mutually comparable, as Strings are.
     */
    private static String md5Of(Map params) {
        StringBuilder text = new StringBuilder();
        for (Object entry : new TreeMap(params).entrySet()) {
            Object value = ((Map.Entry) entry).getValue();
            // "&" goes before every pair but the first, and a null value is written as empty,
            // giving "k=".
            text.append(text.length() == 0 ? "" : "&").append(((Map.Entry) entry).getKey()).append('=').append(value == null ? "" : value);
        }
        return FYMD5Utils.md5(text + BridgeTestBase.APP_KEY);
    }
}

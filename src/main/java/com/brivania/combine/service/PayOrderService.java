/*
 * Prepares and interprets the create-order exchange for a payment: buildPayParams gathers order,
 * player, user and device fields into a signed map, getCreateOrderUrl gives the endpoint under the
 * configured base URL, and parseCreateOrderResponse turns the reply into an FYCombineResponse with
 * a status code and the order data. No networking happens here; the caller sends the map and
 * passes the outcome and body back for parsing. Config, user and server-time singletons are read
 * fresh on every call.
 */
package com.brivania.combine.service;

import com.brivania.combine.manager.FYCombineConfigManager;
import com.brivania.combine.manager.FYCombineURLManager;
import com.brivania.combine.manager.FYCombineUser;
import com.brivania.combine.model.FYCombinePayInfo;
import com.brivania.combine.model.FYCombineResponse;
import com.brivania.core.base.FYAPP;
import com.brivania.core.manager.FYCoreConfigManager;
import com.brivania.core.manager.FYServerConfigManager;
import com.brivania.core.utils.FYDeviceInfo;
import com.brivania.core.utils.FYJSONUtils;
import com.brivania.core.utils.FYMD5Utils;
import com.brivania.core.utils.FYNetworkUtils;
import com.brivania.core.utils.FYSignUtils;
import com.brivania.core.utils.FYStringUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class PayOrderService {

    public Map buildPayParams(FYCombinePayInfo combinePayInfo, String channelExt) {
        FYCoreConfigManager coreConfigManager = FYCoreConfigManager.getInstance();
        FYCombineUser combineUser = FYCombineUser.getInstance();
        String serverTime = FYServerConfigManager.getInstance().getServerTime();
        // First eight characters of a fresh random UUID, so every call signs with a new nonce.
        String nonce = FYStringUtils.getRandomUUID().substring(0,8);
        String paymentCode = FYCombineConfigManager.getInstance().getCombineExtra("payment_code");
        String dataVersion= coreConfigManager.getGameExtra("data_version");
        String isDebug = FYCoreConfigManager.getInstance().FY_GAME_DEBUG;
        // Concatenates server id and player id with no separator before hashing, so server "1"
        // with player "23" and server "12" with player "3" produce the same role_id.
        String roleId = FYMD5Utils.md5(combinePayInfo.getServerId()+combinePayInfo.getPlayerId());

        Map params = new HashMap();
        params.put("pay_amount", combinePayInfo.getPayAmount());
        params.put("game_order_id", combinePayInfo.getGameOrderId());
        params.put("goods_id", combinePayInfo.getGoodsId());
        params.put("goods_name", combinePayInfo.getGoodsName());
        params.put("app_id", coreConfigManager.FY_GAME_APPID);
        params.put("device_id", FYDeviceInfo.getDeviceUUID());
        params.put("startup_id", FYServerConfigManager.getInstance().getStartUpId());
        params.put("channel_id", coreConfigManager.FY_GAME_CHANNELID);
        params.put("payment_code", paymentCode);
        params.put("game_version", combineUser.getGameVersion());
        params.put("os", "1");

        params.put("player_id", combinePayInfo.getPlayerId());
        params.put("role_id", roleId);
        params.put("player_name", combinePayInfo.getPlayerName());
        params.put("player_level", combinePayInfo.getPlayerLevel());
        params.put("vip_level", combinePayInfo.getVipLevel());
        params.put("server_id", combinePayInfo.getServerId());
        params.put("user_id", combineUser.getUserId());
        params.put("open_id", combineUser.getOpenId());
        params.put("union_id", combineUser.getUnionId());
        params.put("mac", FYStringUtils.clearNull(FYDeviceInfo.getMacAddress()));
        params.put("channel_ext", FYStringUtils.clearNull(channelExt));
        params.put("aaid", "");
        params.put("imei", FYDeviceInfo.getIMEI());
        params.put("sdk_version", "3.3.50");
        params.put("data_version", dataVersion);
        params.put("network_mode",FYNetworkUtils.networkType(FYAPP.getInstance().getApplication()));
        params.put("device_type",FYDeviceInfo.getDeviceModel());
        params.put("notify_ext", combinePayInfo.getNotifyExt());
        // The timestamp is the server-provided time, not the device clock.
        params.put("timestamp",serverTime);
        params.put("os_version",FYDeviceInfo.getOSVersion());
        params.put("sign_type", "md5");
        params.put("sign_nonce", nonce);
        params.put("sign_version", "1.0");
        params.put("is_debug", isDebug);
        params.put("api_version", "1.1");

        params.put("notify_url", combinePayInfo.getNotifyURL());
        params.put("pay_sign_type", combinePayInfo.getPaySignType());

        // The signature covers every entry put above, keyed with the app key; sign is added only
        // afterwards, so it is not part of its own input, and any field added after this line
        // would go unsigned.
        String sign = FYSignUtils.sign(params,FYCoreConfigManager.getInstance().FY_GAME_APPKEY);
        params.put("sign", sign);
        return params;
    }

    public String getCreateOrderUrl() {
        String baseUrl = FYCombineURLManager.getInstance().getBaseURL();
        return baseUrl + "/pay/order/create";
    }

    /**
     * Maps the reply to a status: 8001 when the request failed, the body is empty, or it is not a
     * non-empty JSON object; 11002 when status is not 0 (a missing status reads as -1) or data is
     * missing or empty; otherwise 0 with the order fields.
     */
    public FYCombineResponse parseCreateOrderResponse(boolean isSuccess, String responseStr) {
        FYCombineResponse combineResponse = new FYCombineResponse();
        if (!isSuccess) {
            combineResponse.setStatus(8001);
            return combineResponse;
        }
        if (FYStringUtils.isEmpty(responseStr)) {
            combineResponse.setStatus(8001);
            return combineResponse;
        }
        JSONObject json = FYJSONUtils.jsonToJSONObject(responseStr);
        if (json == null || json.length() == 0) {
            combineResponse.setStatus(8001);
            return combineResponse;
        }
        int status = json.optInt("status", -1);
        if (status != 0) {
            combineResponse.setStatus(11002);
            // The server message gets a "[combine]:" prefix and is stored both as message and as
            // extra message.
            combineResponse.setExtraMessage("[combine]:" + json.optString("message", ""));
            combineResponse.setMessage("[combine]:" + json.optString("message", ""));
            return combineResponse;
        }
        JSONObject data = json.optJSONObject("data");
        if (data == null || data.length() == 0) {
            combineResponse.setStatus(11002);
            // Here the message is the whole raw body instead of a server message.
            combineResponse.setMessage(responseStr);
            return combineResponse;
        }
        combineResponse.setStatus(0);
        // Missing order_id or notify_url become empty strings; the whole data object is also kept
        // under "data" for any other fields.
        String orderId = data.optString("order_id", "");
        String notifyUrl = data.optString("notify_url", "");
        combineResponse.setDataValue("order_id", orderId);
        combineResponse.setDataValue("notify_url", notifyUrl);
        combineResponse.setDataValue("data", data);
        return combineResponse;
    }
}

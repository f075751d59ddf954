// Stand-in for the game's combine and platform servers (tests and the example): a JDK HttpServer on
// 127.0.0.1, a free port, that checks required fields and the sign and keeps its users in memory.
package com.brivania.server;

import static java.nio.charset.StandardCharsets.UTF_8;

import com.brivania.core.utils.FYSignUtils;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.time.LocalDate;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONObject;

public class GameServer {
    /** Path → fields that must not be empty, beside app_id, timestamp and sign. */
    private static final Map<String, String> REQUIRED = Map.of(
            "/taptap/login", "access_token,mac_key",
            "/taptap/check_bind", "access_token,mac_key,user_token",
            "/taptap/bind", "access_token,mac_key,user_token",
            "/qq/login", "open_id,access_token",
            "/qq/check_bind", "open_id,access_token,user_token",
            "/qq/bind", "open_id,access_token,user_token",
            "/wx/login", "code",
            "/user/undo", "token",
            "/account/user/detail", "user_id,code",
            "/pay/order/create", "pay_amount,game_order_id,goods_id,user_id");
    /** Every user is 18: the birthday is 18 years before today. */
    public static final String BIRTHDAY = LocalDate.now().minusYears(18).toString();

    private final String appKey;
    private final HttpServer server;
    private final Set<String> userTokens = ConcurrentHashMap.newKeySet();
    private final Map<String, String> undoTokens = new ConcurrentHashMap<>();

    public GameServer(String appKey) throws IOException {
        this.appKey = appKey;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                Map<String, String> params = new HashMap<>();
                for (String pair : new String(exchange.getRequestBody().readAllBytes(), UTF_8).split("&")) {
                    String[] kv = pair.split("=", 2);
                    params.put(URLDecoder.decode(kv[0], UTF_8), URLDecoder.decode(kv.length > 1 ? kv[1] : "", UTF_8));
                }
                try {
                    byte[] reply = answer(exchange.getRequestURI().getPath(), params).toString().getBytes(UTF_8);
                    exchange.sendResponseHeaders(200, reply.length);
                    exchange.getResponseBody().write(reply);
                } catch (Exception e) {
                    exchange.sendResponseHeaders(404, -1);
                }
                exchange.close();
            }
        });
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private JSONObject answer(String path, Map<String, String> params) throws Exception {
        for (String field : ("app_id,timestamp,sign," + REQUIRED.get(path).trim()).split(",")) {
            if (params.get(field) == null || params.get(field).isEmpty()) {
                return reply(1, field + " is empty", null);
            }
        }
        if (!params.remove("sign").equals(FYSignUtils.sign(params, appKey))) {
            return reply(1, "sign is wrong", null);
        }
        if (path.endsWith("/login")) {
            String way = path.split("/")[1];
            String id = params.get(way.equals("qq") ? "open_id" : way.equals("wx") ? "code" : "access_token");
            String userId = way + "_" + id;
            if (!id.equals("deleting")) {
                return login(userId);
            }
            String undoToken = UUID.randomUUID().toString();
            undoTokens.put(undoToken, userId);
            return reply(3101611, "账号注销中", new JSONObject().put("user_id", userId).put("token", undoToken)
                    .put("message", "账号注销中，是否撤销注销？"));
        }
        if (path.equals("/user/undo")) {
            String userId = undoTokens.remove(params.get("token"));
            return userId == null ? reply(1, "token is invalid", null) : login(userId);
        }
        if (path.endsWith("bind")) {
            return userTokens.contains(params.get("user_token")) ? reply(0, "", new JSONObject()) : reply(3110617, "登录已失效", null);
        }
        if (path.equals("/account/user/detail")) {
            if (!userTokens.contains(params.get("code"))) {
                return reply(1, "code is invalid", null);
            }
            String userId = params.get("user_id");
            JSONObject user = new JSONObject().put("user_id", userId).put("age", "18").put("birthday_encrypted", encrypt(BIRTHDAY));
            return reply(0, "", new JSONObject().put("uuid", UUID.nameUUIDFromBytes(userId.getBytes()).toString())
                    .put("open_id", userId).put("token", UUID.randomUUID().toString()).put("union_id", "").put("user", user));
        }
        return reply(0, "", new JSONObject().put("order_id", UUID.randomUUID().toString()).put("notify_url", params.get("notify_url")));
    }

    private JSONObject login(String userId) throws Exception {
        String token = UUID.randomUUID().toString();
        userTokens.add(token);
        return reply(0, "", new JSONObject().put("user_id", userId).put("token", token)
                .put("identity_age", "").put("identity_birthday", ""));
    }

    private JSONObject reply(int status, String message, JSONObject data) throws Exception {
        return new JSONObject().put("status", status).put("message", message).put("data", data);
    }

    private String encrypt(String text) throws Exception {
        byte[] key = Arrays.copyOf(appKey.getBytes(UTF_8), 16);
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(key));
        return Base64.getEncoder().encodeToString(cipher.doFinal(text.getBytes(UTF_8)));
    }
}

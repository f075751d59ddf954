/*
 * Sends a form-encoded POST on a new thread for each call and reports the outcome back on the main
 * thread, so callers can touch UI state in the callback. The worker builds the body from the
 * params map, writes it, reads the response only for status 200, and then posts the outcome to a
 * main-looper Handler. Any failure, including a null map or a bad URL, arrives as isSuccess false
 * rather than as an exception.
 */
package com.brivania.core.utils;

import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

public class FYHttpUtils {

    public interface Callback {
        void onResult(boolean isSuccess, String response);
    }

    /**
     * Form-encoded POST off the main thread; the callback runs on the main looper.
     */
    public static void post(final String url, final Map params, final Callback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean isSuccess = false;
                String body = "";
                try {
                    StringBuilder form = new StringBuilder();
                    // Pairs follow the map's iteration order. Keys and values are URL-encoded as
                    // UTF-8 and a null value becomes empty, so {a="x y", b=null} gives a=x+y&b=.
                    for (Object key : params.keySet()) {
                        Object value = params.get(key);
                        form.append(form.length() > 0 ? "&" : "").append(URLEncoder.encode(String.valueOf(key), "UTF-8"))
                                .append('=').append(URLEncoder.encode(value == null ? "" : String.valueOf(value), "UTF-8"));
                    }
                    HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
                    conn.setRequestMethod("POST");
                    conn.setDoOutput(true);
                    conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                    OutputStream out = conn.getOutputStream();
                    out.write(form.toString().getBytes("UTF-8"));
                    out.close();
                    // Only status 200 counts as success; any other status leaves the body as an
                    // empty string even if the server sent one.
                    isSuccess = conn.getResponseCode() == 200;
                    if (isSuccess) {
                        InputStream in = conn.getInputStream();
                        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                        byte[] buffer = new byte[4096];
                        // Copies the stream in 4096-byte chunks until read signals the end.
                        for (int n; (n = in.read(buffer)) > 0; ) {
                            bytes.write(buffer, 0, n);
                        }
                        in.close();
                        body = bytes.toString("UTF-8");
                    }
                    conn.disconnect();
                } catch (Exception e) {
                    // Any exception marks the call as failed; the body is normally still empty,
                    // because it is only assigned after the whole response is read.
                    isSuccess = false;
                }
                // Copied into final locals because the anonymous Runnable can only capture final
                // variables.
                final boolean result = isSuccess;
                final String response = body;
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onResult(result, response);
                    }
                });
            }
        }).start();
    }
}

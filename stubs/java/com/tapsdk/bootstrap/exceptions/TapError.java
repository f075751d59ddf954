// Stand-in for the TapTap sign-in SDK: an error with its code.
package com.tapsdk.bootstrap.exceptions;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class TapError {
    public final int code;
    public final String message;

    public TapError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public String toJSON() {
        Map map = new HashMap();
        map.put("code", code);
        map.put("message", message);
        return new JSONObject(map).toString();
    }
}

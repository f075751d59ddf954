package com.brivania.core.utils;

import org.json.JSONObject;

public class FYJSONUtils {

    /**
     * Returns null when the text is not a JSON object.
     */
    public static JSONObject jsonToJSONObject(String s) {
        try {
            return new JSONObject(s);
        } catch (Exception e) {
            return null;
        }
    }
}

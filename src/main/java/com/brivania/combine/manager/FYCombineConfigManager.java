/*
 * Keeps the combine_extra object from the init config and answers string lookups on it.
 */
package com.brivania.combine.manager;

import org.json.JSONObject;

public class FYCombineConfigManager {
    private static FYCombineConfigManager instance;
    private JSONObject combineExtra = new JSONObject();

    public static FYCombineConfigManager getInstance() {
        if (instance == null) {
            instance = new FYCombineConfigManager();
        }
        return instance;
    }

    public void init(JSONObject config) {
        JSONObject extra = config.optJSONObject("combine_extra");
        // A missing or non-object combine_extra becomes an empty object, so lookups return an
        // empty string instead of throwing.
        combineExtra = extra == null ? new JSONObject() : extra;
    }

    public String getCombineExtra(String key) {
        // optString gives an empty string for an absent key and turns non-string values into text.
        return combineExtra.optString(key);
    }
}

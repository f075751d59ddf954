/*
 * Holds the base URL read from the init config's combine_url key.
 */
package com.brivania.combine.manager;

import org.json.JSONObject;

public class FYCombineURLManager {
    private static FYCombineURLManager instance;
    private String baseURL = "";

    public static FYCombineURLManager getInstance() {
        if (instance == null) {
            instance = new FYCombineURLManager();
        }
        return instance;
    }

    public void init(JSONObject config) {
        // An absent key yields an empty string, and each init call overwrites the earlier value.
        baseURL = config.optString("combine_url");
    }

    public String getBaseURL() {
        return baseURL;
    }
}

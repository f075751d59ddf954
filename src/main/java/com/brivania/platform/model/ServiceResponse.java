/*
 * Result of one platform request as HttpService builds it: a status, a message, and the reply's
 * data field stored in a map under the key "data". Callers read that value with
 * getDataValue("data") and parse its text with Gson.
 */
package com.brivania.platform.model;

import java.util.HashMap;
import java.util.Map;

public class ServiceResponse {
    private int status;
    private String message;
    /**
     * The map is final and never replaced, so getData returns the same live map that setDataValue
     * fills.
     */
    private final Map data = new HashMap();

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Map getData() {
        return data;
    }

    public Object getDataValue(String key) {
        return data.get(key);
    }

    public void setDataValue(String key, Object value) {
        data.put(key, value);
    }
}

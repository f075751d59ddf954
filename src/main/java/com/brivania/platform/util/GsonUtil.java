/*
 * Returns a new Gson on every call; QQController keeps one instead of calling this for each reply.
 */
package com.brivania.platform.util;

import com.brivania.core.gson.Gson;

public class GsonUtil {

    public static Gson getGson() {
        return new Gson();
    }
}

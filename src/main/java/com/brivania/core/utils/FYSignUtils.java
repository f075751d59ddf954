/*
 * Signs a parameter map by hashing its sorted pairs together with a key.
 */
package com.brivania.core.utils;

import java.util.Map;
import java.util.TreeMap;

public class FYSignUtils {

    /**
     * md5 of "k1=v1&k2=v2..." (keys ascending) followed by key.
     */
    public static String sign(Map params, String key) {
        StringBuilder sb = new StringBuilder();
        // TreeMap sorts by the keys' natural order, so the keys must be mutually comparable and
        // non-null. {b=2, a=1} with key K hashes a=1&b=2K, and an empty map hashes just the key.
        for (Object entry : new TreeMap(params).entrySet()) {
            Map.Entry e = (Map.Entry) entry;
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(e.getKey()).append('=').append(e.getValue() == null ? "" : e.getValue());
        }
        return FYMD5Utils.md5(sb.append(key).toString());
    }
}

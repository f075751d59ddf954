/*
 * Small string helpers: random UUID text, null-to-empty conversion, and a null-or-empty check.
 */
package com.brivania.core.utils;

import java.util.UUID;

public class FYStringUtils {

    public static String getRandomUUID() {
        return UUID.randomUUID().toString();
    }

    public static String clearNull(String s) {
        return s == null ? "" : s;
    }

    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }
}

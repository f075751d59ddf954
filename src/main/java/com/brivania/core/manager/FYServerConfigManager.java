/*
 * Supplies the current device time in seconds and an id created once per process.
 */
package com.brivania.core.manager;

import com.brivania.core.utils.FYStringUtils;

public class FYServerConfigManager {
    private static FYServerConfigManager instance;
    // One id per app start.
    private final String startUpId = FYStringUtils.getRandomUUID();

    public static FYServerConfigManager getInstance() {
        if (instance == null) {
            instance = new FYServerConfigManager();
        }
        return instance;
    }

    public String getServerTime() {
        // Integer division drops the milliseconds, so 12345678 ms becomes "12345".
        return String.valueOf(System.currentTimeMillis() / 1000);
    }

    public String getStartUpId() {
        return startUpId;
    }
}

package com.brivania.platform.manager;

public class FYPShanYanManager {
    private static FYPShanYanManager instance;

    public static FYPShanYanManager getInstance() {
        if (instance == null) {
            instance = new FYPShanYanManager();
        }
        return instance;
    }

    /**
     * Finishes the one-click auth page; this build opens none, so there is nothing to finish.
     */
    public void finishAuthActivity() {
    }
}

/*
 * Singleton slot holding one Listener that receives a result map. setListener replaces the
 * previous listener, and getListener returns null until one is set.
 */
package com.brivania.platform.manager;

import java.util.Map;

public class FYPHistoryActivityManager {
    private static FYPHistoryActivityManager instance;
    /**
     * Only one listener is held at a time, so registering a new one drops the old one.
     */
    private Listener listener;

    public interface Listener {
        void result(Map map);
    }

    public static FYPHistoryActivityManager getInstance() {
        if (instance == null) {
            instance = new FYPHistoryActivityManager();
        }
        return instance;
    }

    public Listener getListener() {
        return listener;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }
}

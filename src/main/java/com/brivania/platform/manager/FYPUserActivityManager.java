/*
 * Singleton slot holding one Listener that receives a result map or a logout signal. setListener
 * replaces the previous listener, and getListener returns null until one is set.
 */
package com.brivania.platform.manager;

import java.util.Map;

public class FYPUserActivityManager {
    private static FYPUserActivityManager instance;
    /**
     * A single listener serves both result and logout.
     */
    private Listener listener;

    public interface Listener {
        void result(Map map);

        void logout();
    }

    public static FYPUserActivityManager getInstance() {
        if (instance == null) {
            instance = new FYPUserActivityManager();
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

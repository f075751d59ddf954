/*
 * An application class that publishes itself through a static instance and tracks every activity
 * that has been created but not yet destroyed. Lifecycle callbacks keep that list current, so
 * getTopActivity can give other code, such as FYPlatform.startQQ, the newest activity that is
 * still alive.
 */
package com.brivania.core.base;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public class FYAPP extends Application implements Application.ActivityLifecycleCallbacks {
    private static FYAPP instance;
    /**
     * Kept in creation order: added on create and removed on destroy.
     */
    private final List<Activity> activities = new ArrayList<>();

    public static FYAPP getInstance() {
        // Returns null until onCreate has run.
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // Registering itself lets onActivityCreated and onActivityDestroyed keep the activity list
        // in step.
        registerActivityLifecycleCallbacks(this);
    }

    public Application getApplication() {
        return this;
    }

    /**
     * The newest activity that is not finishing, or null.
     */
    public Activity getTopActivity() {
        // Scans from the newest activity and skips finishing ones, so a list of A, then finishing
        // B, returns A; an empty list returns null.
        for (int i = activities.size() - 1; i >= 0; i--) {
            if (!activities.get(i).isFinishing()) {
                return activities.get(i);
            }
        }
        return null;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        activities.add(activity);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        activities.remove(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}

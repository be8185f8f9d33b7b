package com.zalrivan.sart.appmanager;

import android.app.Activity;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Screens of a multi-step flow (login, class code), by class name, so that they can all be closed
 * once the flow is done.
 */
public class ActivityTaskManager {
    private static final ActivityTaskManager INSTANCE = new ActivityTaskManager();
    /**
     * LinkedHashMap keeps insertion order, so screens finish in the order they were put. Putting
     * an existing key replaces the earlier activity.
     */
    private final Map<String, Activity> activities = new LinkedHashMap<>();

    public static ActivityTaskManager getInstance() {
        return INSTANCE;
    }

    public void putActivity(String key, Activity activity) {
        activities.put(key, activity);
    }

    public void closeAllActivity() {
        for (Activity activity : activities.values()) {
            // Screens already finishing are skipped.
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        // Emptied so the next flow starts with no screens.
        activities.clear();
    }
}

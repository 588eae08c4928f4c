/*
 * One shared instance keeps every registered activity in a stack. finishAllActivity finishes those
 * not already finishing and then empties the stack.
 */
package com.calrero.pro.Utils;

import android.app.Activity;

import java.util.Stack;

/**
 * The activities that registered themselves, so that leaving the app can close them all.
 */
public class AppManager {

    private static final AppManager instance = new AppManager();
    private final Stack<Activity> activities = new Stack<>();

    public static AppManager getAppManager() {
        return instance;
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    /**
     * Activities are never removed one at a time, so finished ones stay referenced until this call
     * clears the stack.
     */
    public void finishAllActivity() {
        for (Activity activity : activities) {
            if (activity != null && !activity.isFinishing()) {
                activity.finish();
            }
        }
        activities.clear();
    }
}

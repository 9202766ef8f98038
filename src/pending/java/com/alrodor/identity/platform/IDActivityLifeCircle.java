/*
 * Tracks activities in a shared singleton, using a list whose last element counts as the top and a
 * map keyed by activity class name. getTopActivity reads the list's tail, and removeActivity drops
 * an activity from both structures.
 */
package com.alrodor.identity.platform;

import android.app.Activity;

import java.util.HashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class IDActivityLifeCircle {

    public static final IDActivityLifeCircle instance;
    public CopyOnWriteArrayList activityStack;
    public HashMap activityClassMap;

    static {
        instance = new IDActivityLifeCircle();
    }

    public IDActivityLifeCircle() {
        activityStack = new CopyOnWriteArrayList();
        activityClassMap = new HashMap();
    }

    public final Activity getTopActivity() {

        if (activityStack == null || activityStack.size() == 0) {
            return null;
        }
        // Returns the most recently appended entry, or null when the list is empty.
        return (Activity) activityStack.get(activityStack.size() - 1);
    }


    public final void removeActivity(IntlFaceBaseActivity activity) {
        HashMap activityHashMap = activityClassMap;
        CopyOnWriteArrayList activityStackCopy = activityStack;
        if (activityStackCopy.contains(activity)) {
            activityStackCopy.remove(activity);
        }

        // The map is keyed by class name alone, so this drops the entry for that class whichever
        // instance stored it.
        if (activityHashMap.containsKey(activity.getClass().getName())) {
            activityHashMap.remove(activity.getClass().getName());
        }
    }


}

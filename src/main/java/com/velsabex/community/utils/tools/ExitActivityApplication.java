/*
 * Keeps a list of added activities so they can all be finished together, optionally ending the
 * process too. The first addActivity registers a lifecycle callback on the activity's Application
 * that drops each activity from the list when it is destroyed.
 */
package com.velsabex.community.utils.tools;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import java.util.LinkedList;
import java.util.List;

/**
 * activity统一管理界面
 */

public class ExitActivityApplication extends Application {

    private static ExitActivityApplication instance;
    private List<AppCompatActivity> activityList = new LinkedList<>();
    private boolean destroyWatchRegistered;
    private final Application.ActivityLifecycleCallbacks destroyWatch = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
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

        @Override
        public void onActivityDestroyed(Activity activity) {
            // remove returns true while a match is found, so the loop clears every copy of an
            // activity added more than once.
            while (activityList.remove(activity)) {
            }
        }
    };

    /**
     * Creates the object with new on first use rather than taking the Application the system
     * creates; instance is set nowhere else.
     */
    public static ExitActivityApplication getInstance() {
        if (instance == null) {
            instance = new ExitActivityApplication();
        }
        return instance;
    }

    /**
     *
     * 方法描述：用于向列表中添加acitivity对象
     * @param activity acitivity对象
     */
    public void addActivity(AppCompatActivity activity) {
        activityList.add(activity);
        // The flag keeps the watcher from being registered twice, which would run it twice per
        // destruction.
        if (!destroyWatchRegistered) {
            activity.getApplication().registerActivityLifecycleCallbacks(destroyWatch);
            destroyWatchRegistered = true;
        }
    }

    /**
     *
     * 方法描述：结束所有添加列表中的Activity
     */
    public void exit() {
        // The list is not cleared here; entries leave it as each destroyed callback arrives.
        for (AppCompatActivity activity : activityList) {
            activity.finish();
        }
    }

    /**
     *
     * 方法描述：结束进程
     */
    public void finish() {
        for (AppCompatActivity activity : activityList) {
            activity.finish();
        }
        // Ends the process with status 0 straight after the finish requests.
        System.exit(0);
    }
}

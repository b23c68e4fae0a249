package com.velsabex.community.utils.tools;

import android.app.Application;
import android.support.v7.app.AppCompatActivity;

import java.util.LinkedList;
import java.util.List;

/**
 * activity统一管理界面
 */

public class ExitActivityApplication extends Application {

    private static ExitActivityApplication instance;
    private List<AppCompatActivity> activityList = new LinkedList<>();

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
        // Adding the same activity twice lists it twice, and it is then finished twice.
        activityList.add(activity);
    }

    /**
     *
     * 方法描述：结束所有添加列表中的Activity
     */
    public void exit() {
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
        // finish() only asks each activity to close; System.exit(0) then ends the process at once.
        System.exit(0);
    }
}

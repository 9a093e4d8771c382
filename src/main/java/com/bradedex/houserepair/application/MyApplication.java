package com.bradedex.houserepair.application;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.bradedex.houserepair.utils.GlideEngine;
import com.luck.picture.lib.config.PictureSelectionConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * Application entry: keeps itself as a static instance (SPUtil reads preferences through it) and
 * keeps every live activity, so exitActivity can close them all.
 */
public class MyApplication extends Application {
    private static MyApplication instance;
    /**
     * Filled by the lifecycle callbacks, so activities that do not extend BaseActivity (such as
     * ImageLookActivity) are included too.
     */
    private final List<Activity> activityList = new ArrayList<>();

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // The photo picker's own screens load their images through this engine.
        PictureSelectionConfig.imageEngine = new GlideEngine();
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                activityList.add(activity);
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
                activityList.remove(activity);
            }
        });
    }

    public static MyApplication getInstance() {
        return instance;
    }

    /**
     * 关闭所有界面
     * Finishes every live activity. An activity started just before this call is not created yet,
     * so it stays open.
     */
    public void exitActivity() {
        // Iterates over a copy: finishing can remove entries from the list.
        for (Activity activity : new ArrayList<>(activityList)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }
}

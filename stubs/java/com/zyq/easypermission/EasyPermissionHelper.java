// Stand-in replacement for the zyq EasyPermission library (not served by any registry):
// knows the application and the current activity, keeps the requests waiting for an answer and
// hands each answer the activity forwards to the request with that request code.
package com.zyq.easypermission;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.util.SparseArray;

import java.lang.ref.WeakReference;

public class EasyPermissionHelper {

    private static final EasyPermissionHelper INSTANCE = new EasyPermissionHelper();

    private Application application;
    private WeakReference<Activity> topActivity = new WeakReference<>(null);
    private final SparseArray<EasyPermission> pending = new SparseArray<>();

    public static EasyPermissionHelper getInstance() {
        return INSTANCE;
    }

    public void init(Application application) {
        this.application = application;
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                topActivity = new WeakReference<>(activity);
            }

            @Override
            public void onActivityResumed(Activity activity) {
                topActivity = new WeakReference<>(activity);
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                if (topActivity.get() == activity) topActivity = new WeakReference<>(null);
            }

            @Override
            public void onActivityStarted(Activity activity) {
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
        });
    }

    Context getContext() {
        return application;
    }

    Activity getTopActivity() {
        return topActivity.get();
    }

    void addPending(int requestCode, EasyPermission request) {
        pending.put(requestCode, request);
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults, Activity activity) {
        EasyPermission request = pending.get(requestCode);
        if (request == null) return;
        pending.remove(requestCode);
        request.onResult(activity, permissions, grantResults);
    }
}

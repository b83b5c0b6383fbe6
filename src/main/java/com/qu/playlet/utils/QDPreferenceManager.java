/*
 * Stores the skin index as one int in a private preferences file, through a single lazily created
 * instance.
 */
package com.qu.playlet.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the chosen skin on the device: 1 is day (the default), 2 is night.
 */
public class QDPreferenceManager {
    private static final String PREFERENCE_NAME = "qd_preference";
    private static final String APP_SKIN_INDEX = "app_skin_index";

    /**
     * volatile together with the double check lets later calls skip the lock; only the first
     * caller's context is used.
     */
    private static volatile QDPreferenceManager sInstance;
    private final SharedPreferences sPreferences;

    private QDPreferenceManager(Context context) {
        // The application context is kept, so an activity passed in is not held.
        sPreferences = context.getApplicationContext()
                .getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
    }

    public static QDPreferenceManager getInstance(Context context) {
        if (sInstance == null) {
            synchronized (QDPreferenceManager.class) {
                if (sInstance == null) {
                    sInstance = new QDPreferenceManager(context);
                }
            }
        }
        return sInstance;
    }

    public int getSkinIndex() {
        // Returns 1 until an index has been saved.
        return sPreferences.getInt(APP_SKIN_INDEX, 1);
    }

    public void setSkinIndex(int index) {
        sPreferences.edit().putInt(APP_SKIN_INDEX, index).apply();
    }
}

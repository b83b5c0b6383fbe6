// Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk); written from the app's callers. No ad service is rebuilt.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/** Ad SDK entry: settings are accepted, start reports success on the main looper. */
public class TTAdSdk {
    public interface Callback {
        void success();
        void fail(int code, String msg);
    }

    public static void updateAdConfig(TTAdConfig config) {
    }

    public static void init(Context context, TTAdConfig config) {
    }

    public static void start(Callback callback) {
        new Handler(Looper.getMainLooper()).post(callback::success);
    }
}

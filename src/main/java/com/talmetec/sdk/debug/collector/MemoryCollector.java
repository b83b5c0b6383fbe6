/*
 * Appends system memory figures for the device when the annotation is a CollectorAnnotation with
 * memory() set; otherwise it returns the "EMTPY" marker. It reads the client context from
 * AdClientContext and asks ActivityManager for a fresh MemoryInfo.
 */
package com.talmetec.sdk.debug.collector;

import android.app.ActivityManager;
import android.content.Context;

import com.talmetec.sdk.client.AdClientContext;
import com.talmetec.sdk.common.util.Params;
import com.talmetec.sdk.debug.DebugLogger;
import com.talmetec.sdk.debug.annotation.CollectorAnnotation;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;

public class MemoryCollector extends Collector {

    public MemoryCollector(Collector nextCollector) {
        super(nextCollector);
    }

    @Override
    protected String collect(DebugLogger debugLogger, Annotation annotation, Method method, Object[] values, Params extras) {
        // The five links of the method chain each check the same CollectorAnnotation, and each
        // one's own flag decides whether it writes anything.
        if (annotation == null || !(annotation instanceof CollectorAnnotation)) {
            return "EMTPY";
        }
        if (!((CollectorAnnotation) annotation).memory()) {
            return "EMTPY";
        }
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("MemoryCollector [");
        try {
            // With no client context or no ActivityManager, the result is just "MemoryCollector
            // []".
            Context context = AdClientContext.getClientContext();
            if (context != null) {
                ActivityManager activityManager = (ActivityManager) context
                        .getSystemService(Context.ACTIVITY_SERVICE);
                if (activityManager != null) {
                    ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
                    activityManager.getMemoryInfo(mi);
                    // availMem and totalMem are in bytes, and lowMemory is the system's own
                    // low-memory verdict.
                    stringBuilder.append("available = ").append(mi.availMem).append(",");
                    stringBuilder.append("total = ").append(mi.totalMem).append(",");
                    stringBuilder.append("isLow = ").append(mi.lowMemory);
                }
            }
        } catch (Exception e) {
            // A failure is reported inside the brackets instead of breaking the chain.
            e.printStackTrace();
            stringBuilder.append("Exception = ").append(e.getMessage());
        }
        stringBuilder.append("]");
        return stringBuilder.toString();
    }
}

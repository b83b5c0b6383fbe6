/*
 * Builds a text snapshot of an Activity passed as the first value, for the object chain that
 * Collector sets up. It runs only when the annotation is an enabled ActivityStateAnnotation;
 * otherwise it returns the "EMTPY" marker for dispatch to log. The snapshot has the class name,
 * destroyed flag, intent, referrer, title, window callback, calling activity and the name of the
 * top activity known to ActivityTaskManager.
 */
package com.talmetec.sdk.debug.collector;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;

import com.talmetec.sdk.common.runtime.activity.ActivityTaskManager;
import com.talmetec.sdk.common.util.ActivityUtil;
import com.talmetec.sdk.common.util.Params;
import com.talmetec.sdk.debug.DebugLogger;
import com.talmetec.sdk.debug.annotation.ActivityStateAnnotation;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;

public class ActivityStateCollector extends Collector {

    public ActivityStateCollector(Collector nextCollector) {
        super(nextCollector);
    }

    @Override
    public String collect(DebugLogger debugLogger, Annotation annotation, Method method, Object[] values, Params extras) {
        // A null annotation, or one of another annotation type, makes this link report "EMTPY",
        // and dispatch still passes the call on to the next link.
        if (annotation == null || !(annotation instanceof ActivityStateAnnotation)) {
            return "EMTPY";
        }
        ActivityStateAnnotation annoViewStateCollector = (ActivityStateAnnotation) annotation;
        if (!annoViewStateCollector.enabled()) {
            return "EMTPY";
        }
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("ActivityStateCollector [");
        stringBuilder.append("desc = ").append(annoViewStateCollector.desc()).append(",");
        // The collectors in this chain read only index 0; the callers shown wrap a single value,
        // so the array has length 1.
        Object value = values[0];
        // A null or non-Activity value writes "no found activity" rather than throwing, so a plain
        // object handed to the object chain still gets a closed bracket.
        if (value != null && value instanceof Activity) {
            try {
                Activity paramActivity = (Activity) value;
                stringBuilder.append("paramActivity = ").append(paramActivity.getClass().getName()).append("\n");
                boolean isDestroyed = ActivityUtil.isDestroyed(paramActivity);
                stringBuilder.append("isActivityDestoryed = ").append(isDestroyed).append("\n");
                Intent intent = paramActivity.getIntent();
                if (intent != null) {
                    stringBuilder.append("getIntent = ").append(intent.toString()).append("\n");
                }
                // A null referrer is appended as the text "null", not skipped like the intent and
                // calling activity.
                Uri uri = paramActivity.getReferrer();
                stringBuilder.append("getReferrer = ").append(uri).append("\n");
                stringBuilder.append("getTitle = ").append(paramActivity.getTitle()).append("\n");
                stringBuilder.append("getCallback = ").append(paramActivity.getWindow().getCallback()).append("\n");

                ComponentName componentName = paramActivity.getCallingActivity();
                if (componentName != null) {
                    stringBuilder.append("getCallingActivity = ").append(componentName).append("\n");
                }
                // The top activity comes from a shared singleton, so it can differ from the
                // activity being described.
                Activity topActivity = ActivityTaskManager.getInstance().getTopActivity();
                if (topActivity != null) {
                    String topActivityName = "";
                    if (topActivity != null) {
                        topActivityName = topActivity.getClass().getSimpleName();
                    }
                    stringBuilder.append("topActivityName = ").append(topActivityName).append("\n");
                }
            } catch (Exception e) {
                // Any exception, for example from getWindow() on a torn-down activity, stops the
                // listing at that point. The message is appended and the bracket is still closed.
                e.printStackTrace();
                stringBuilder.append(e.getMessage()).append(",");
            }
        } else {
            stringBuilder.append("no found activity");
        }
        stringBuilder.append("]");
        return stringBuilder.toString();
    }
}

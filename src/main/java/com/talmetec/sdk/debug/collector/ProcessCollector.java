/*
 * Records process identity when the CollectorAnnotation has process() set: this process's pid and
 * uid, the process name of an available application context, and the pid and uid of the Binder
 * caller. Without the flag, or for any other annotation, it returns the "EMTPY" marker.
 */
package com.talmetec.sdk.debug.collector;

import android.os.Binder;
import android.os.Process;

import com.talmetec.sdk.client.AdClientContext;
import com.talmetec.sdk.common.util.Params;
import com.talmetec.sdk.debug.DebugLogger;
import com.talmetec.sdk.debug.annotation.CollectorAnnotation;
import com.talmetec.sdk.exception.AdSdkException;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;

public class ProcessCollector extends Collector {

    public ProcessCollector(Collector nextCollector) {
        super(nextCollector);
    }

    @Override
    public String collect(DebugLogger debugLogger, Annotation annotation, Method method, Object[] values, Params extras) {
        if (annotation == null || !(annotation instanceof CollectorAnnotation)) {
            return "EMTPY";
        }
        if (!((CollectorAnnotation) annotation).process()) {
            return "EMTPY";
        }
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("ProcessCollector [");
        stringBuilder.append("myPid = ").append(Process.myPid()).append(",");
        stringBuilder.append("myUid = ").append(Process.myUid()).append(",");
        try {
            // If no context can be found, AdSdkException is caught and written as the process
            // name, so the remaining fields still appear.
            stringBuilder.append("processName = ").append(AdClientContext.findAvailableContext().getApplicationInfo().processName).append(",");
        } catch (AdSdkException e) {
            e.printStackTrace();
            stringBuilder.append("processName = ").append("AdSdkException").append(",");
        }
        // Outside an incoming Binder transaction these calls return this process's own pid and
        // uid, so they match myPid and myUid.
        stringBuilder.append("callingPid = ").append(Binder.getCallingPid()).append(",");
        stringBuilder.append("callingUid = ").append(Binder.getCallingUid());
        stringBuilder.append("]");
        return stringBuilder.toString();
    }
}

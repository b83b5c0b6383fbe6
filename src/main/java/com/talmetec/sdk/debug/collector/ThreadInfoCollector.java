/*
 * Describes the thread that is running the collection when the CollectorAnnotation has
 * threadInfo() set. It records the thread's id, name, priority, state, liveness, handler class and
 * daemon flag, plus details of the thread's Looper if it has one. Any exception is written inside
 * the brackets rather than thrown.
 */
package com.talmetec.sdk.debug.collector;

import android.os.Looper;

import com.talmetec.sdk.common.util.Params;
import com.talmetec.sdk.debug.DebugLogger;
import com.talmetec.sdk.debug.annotation.CollectorAnnotation;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;

public class ThreadInfoCollector extends Collector {

    public ThreadInfoCollector(Collector nextCollector) {
        super(nextCollector);
    }

    @Override
    public String collect(DebugLogger debugLogger, Annotation annotation, Method method, Object[] values, Params extras) {
        if (annotation == null || !(annotation instanceof CollectorAnnotation)) {
            return "EMTPY";
        }
        if (!((CollectorAnnotation) annotation).threadInfo()) {
            return "EMTPY";
        }
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("ThreadInfoCollector [");
        try {
            // The collection runs on the thread that made the annotated call, so this describes
            // that caller's thread.
            Thread currentThread = Thread.currentThread();
            long id = currentThread.getId();
            String name = currentThread.getName();
            int priority = currentThread.getPriority();
            Thread.State state = currentThread.getState();
            boolean isAlive = currentThread.isAlive();
            // The handler is read through getUncaughtExceptionHandler, and its class's simple name
            // is what gets written; an exception while reading it ends the listing at that point
            // and lands in the catch below.
            Thread.UncaughtExceptionHandler uncaughtExceptionHandler = currentThread.getUncaughtExceptionHandler();
            boolean isDaemon = currentThread.isDaemon();
            stringBuilder.append("id = ").append(id).append(",");
            stringBuilder.append("name = ").append(name).append(",");
            stringBuilder.append("priority = ").append(priority).append(",");
            stringBuilder.append("state = ").append(state).append(",");
            stringBuilder.append("alive = ").append(isAlive).append(",");
            stringBuilder.append("uncaughtExcpHandler = ").append(uncaughtExceptionHandler.getClass().getSimpleName()).append(",");
            stringBuilder.append("isDaemon = ").append(isDaemon).append(",");
            // myLooper is null on threads that never prepared a Looper, such as plain worker
            // threads.
            Looper looper = Looper.myLooper();
            if (looper != null) {
                stringBuilder.append("looper = ").append(looper.toString()).append(",");
                // isIdle tells whether the queue has no message due now. isCurrentThread is true
                // here, because myLooper returns the calling thread's own looper.
                boolean isIdle = looper.getQueue().isIdle();
                stringBuilder.append("isIdle = ").append(isIdle).append(",");
                stringBuilder.append("isCurrentThread = ").append(looper.isCurrentThread());
            } else {
                stringBuilder.append("looper = null").append(",");
            }
        } catch (Exception e) {
            e.printStackTrace();
            stringBuilder.append("Exception = ").append(e.getMessage()).append(",");
        }
        stringBuilder.append("]");
        return stringBuilder.toString();
    }
}

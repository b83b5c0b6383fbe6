/*
 * Provides the base of a chain of responsibility that writes debug text about an annotated method
 * call. Each link's collect returns a string, dispatch logs it, and the call moves to the next
 * link only while the logger's log call returns true. The static initializer wires two chains. The
 * method chain starts with MethodCollector and runs down to MemoryCollector. The object chain runs
 * ObjectCollector, ActivityStateCollector, ViewStateCollector and ValueCollector. Three entry
 * collectors log a banner and then start a chain, and they recurse: method arguments lead into the
 * object chain, and object fields lead back into it.
 */
package com.talmetec.sdk.debug.collector;

import android.text.TextUtils;

import com.talmetec.sdk.common.util.Params;
import com.talmetec.sdk.debug.DebugLogger;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;

public   abstract class Collector {

    private  Collector nextCollector;
    /**
     * Entry point for a whole method: it logs a start banner, runs the full method chain, and
     * returns the end banner, which its own dispatch then logs after all chain output.
     */
    static Collector methodStartCollector = new Collector() {
        @Override
        public String collect(DebugLogger debugLogger, Annotation annotation, Method method, Object[] values, Params extras) {
            DebugLogger.instance.log("==================== startMethod(" + method.getName() + ") ====================");
            // The collectorChain field is read at call time, so the static block has already
            // assigned it even though this anonymous class is created before it.
            Collector.collectorChain.dispatch(debugLogger, annotation, method, values, extras);
            return "====================== end ======================";
        }
    };
    /**
     * Called once per analyzed parameter by MethodArgsCollector; it logs the parameter banner and
     * runs the object chain with the parameter's annotation.
     */
    static Collector methodParamCollector = new Collector() {
        @Override
        public String collect(DebugLogger debugLogger, Annotation annotation, Method method, Object[] values, Params extras) {
            DebugLogger.instance.log("------- startMethodParameter(" + method.getName() + ") -------");
            objectCollector.dispatch(debugLogger, annotation, method, values, extras);
            return "EMTPY";
        }
    };
    /**
     * Called once per annotated field by ObjectCollector; it labels the banner with the field name
     * from extras, or "null" when the name is empty or absent.
     */
    static Collector objectFieldCollector = new Collector() {
        @Override
        public String collect(DebugLogger debugLogger, Annotation annotation, Method method, Object[] values, Params extras) {
            // The "name" key comes from the Params that ObjectCollector builds for each field.
            String name = getCollectorName(extras);
            DebugLogger.instance.log("------- startObjectField(" + (TextUtils.isEmpty(name) ? "null" : name) + ") -------");
            defaultCollector.dispatch(debugLogger, annotation, method, values, extras);
            return "EMTPY";
        }
    };
    /**
     * Terminal link of both chains; it returns only the marker and has no next link.
     */
    static Collector noOpCollector = new Collector() {
        @Override
        protected String collect(DebugLogger debugLogger, Annotation annotation, Method method, Object[] values, Params extras) {
            return "EMTPY";
        }
    };
    static Collector collectorChain;
    static Collector objectCollector;
    static Collector defaultCollector;

    static {
        // Nesting order is run order: the outermost constructor is the first link, and
        // noOpCollector ends the chain.
        collectorChain = new MethodCollector(
                new MethodArgsCollector(
                        new ThreadInfoCollector(
                                new ProcessCollector(
                                        new MemoryCollector(
                                                noOpCollector
                                        )
                                )
                        )
                )
        );
        // defaultCollector and objectCollector hold the same instance, so field recursion
        // re-enters the very chain that parameters use.
        defaultCollector = objectCollector = new ObjectCollector(
                new ActivityStateCollector(
                        new ViewStateCollector(
                                new ValueCollector(
                                        noOpCollector
                                )
                        )
                )
        );
    }

    public Collector() {
    }

    public Collector(Collector nextCollector) {
        this.nextCollector = nextCollector;
    }

    // Logs this collector's output and moves on down the chain only if the logger accepts it.
    public void dispatch(DebugLogger debugLogger, Annotation annotation, Method method, Object[] values, Params extras) {
        // A link's text is logged before any later link runs, so output appears in chain order.
        String collectValue = collect(debugLogger, annotation, method, values, extras);
        // A false return from the logger cuts the chain short at this link, and no later collector
        // is called.
        boolean result = debugLogger.log(collectValue);
        if (!result) {
            return;
        }
        if (hasNext()) {
            dispatchToNext(debugLogger, annotation, method, values, extras);
        }
    }

    private void dispatchToNext(DebugLogger debugLogger, Annotation annotation, Method method, Object[] values, Params extras) {
        if (nextCollector != null) {
            nextCollector.dispatch(debugLogger, annotation, method, values, extras);
            return;
        }
    }

    protected static String getCollectorName(Params extras) {
        // Yields null when the key is absent; the extras object itself must be non-null.
        return extras.getString("name", null);
    }

    private boolean hasNext() {
        return nextCollector != null;
    }

    protected abstract String collect(DebugLogger debugLogger, Annotation annotation, Method method, Object[] values, Params extras);

    public static Collector getMethodStartCollector() {
        return methodStartCollector;
    }

    public static Collector getMethodParamCollector() {
        return methodParamCollector;
    }

    public static Collector getObjectFieldCollector() {
        return objectFieldCollector;
    }
}

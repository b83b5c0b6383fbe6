/*
 * Lists the called method's name and each argument's toString when the CollectorAnnotation has
 * methodArgs() set. It also hands each parameter that MethodAnalyzer matches to the parameter
 * collector, which starts the object chain for that value. That nested output is logged before
 * this link's own line, because dispatch logs this link's string only after collect returns.
 */
package com.talmetec.sdk.debug.collector;

import com.talmetec.sdk.common.util.Params;
import com.talmetec.sdk.debug.DebugLogger;
import com.talmetec.sdk.debug.annotation.CollectorAnnotation;
import com.talmetec.sdk.debug.annotation.analyzer.MethodAnalyzer;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.lang.reflect.Type;

public class MethodArgsCollector extends Collector {

    public MethodArgsCollector(Collector nextCollector) {
        super(nextCollector);
    }

    @Override
    public String collect(DebugLogger debugLogger, Annotation annotation, Method method, Object[] values, Params extras) {
        if (annotation == null || !(annotation instanceof CollectorAnnotation)) {
            return "EMTPY";
        }
        if (!((CollectorAnnotation) annotation).methodArgs()) {
            return "EMTPY";
        }
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("MethodArgsCollector [");
        stringBuilder.append("method(" + method.getName() + ")").append(",");
        // A null values array gives only the method name, and no parameter is analyzed.
        if (values != null) {
            for (int i = 0; i < values.length; i++) {
                Object value = values[i];
                // Null arguments print as "null", so an index with no value still shows up; for
                // example, two args "a" and null give "arg(0) = a,arg(1) = null,".
                String valueStr = value != null ? value.toString() : "null";
                stringBuilder.append("arg(" + i + ") = ").append(valueStr).append(",");
            }
            // MethodAnalyzer calls back once for each parameter it matches, passing that
            // parameter's matched annotation and value.
            MethodAnalyzer analyser = new MethodAnalyzer(method, values);
            analyser.analyze(new MethodAnalyzer.Callback() {
                @Override
                public void onParameter(Method method, int index, Type type, Annotation[] annotations, Annotation matchedAnnotation, Object value) {
                    // The value is wrapped in a one-element array because the object chain reads
                    // only index 0. Extras are passed as null here.
                    Collector.getMethodParamCollector().dispatch(DebugLogger.instance, matchedAnnotation, method, new Object[]{value}, null);
                }
            });
        }
        stringBuilder.append("]");
        return stringBuilder.toString();
    }
}

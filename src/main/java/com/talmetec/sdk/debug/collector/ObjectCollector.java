/*
 * Dumps every declared field of the first value and recurses into fields that FieldAnalyzer finds
 * annotated, when the annotation is an ObjectAnnotation. A per-thread identity set holds the
 * objects whose collection is in progress on that thread, so cycles between objects stop instead
 * of recursing forever. Each annotated field goes to the field collector, which runs the object
 * chain again on the field value; that nested output is logged before this object's own line.
 */
package com.talmetec.sdk.debug.collector;

import com.talmetec.sdk.common.util.Params;
import com.talmetec.sdk.common.util.ParamsImpl;
import com.talmetec.sdk.debug.DebugLogger;
import com.talmetec.sdk.debug.annotation.ObjectAnnotation;
import com.talmetec.sdk.debug.annotation.analyzer.FieldAnalyzer;

import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Set;

public class ObjectCollector extends Collector {

    /**
     * The set compares by identity, not equals, so two distinct but equal objects are both walked,
     * while the same instance seen again is recognized. Being ThreadLocal, each thread tracks only
     * its own walk.
     */
    private static final ThreadLocal<Set<Object>> VISITING = new ThreadLocal<Set<Object>>() {
        @Override
        protected Set<Object> initialValue() {
            return Collections.newSetFromMap(new IdentityHashMap<Object, Boolean>());
        }
    };

    public ObjectCollector(Collector nextCollector) {
        super(nextCollector);
    }

    @Override
    public String collect(DebugLogger debugLogger, Annotation annotation, Method method, Object[] values, Params extras) {
        if (annotation == null || !(annotation instanceof ObjectAnnotation)) {
            return "EMTPY";
        }
        ObjectAnnotation obj = (ObjectAnnotation) annotation;
        // The header built so far is dropped when the value is null; only the "EMTPY" marker is
        // returned.
        Object object = values[0];
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("ObjectCollector [");
        stringBuilder.append("desc = " + obj.desc()).append(",");
        if (object == null) {
            return "EMTPY";
        }
        final Set<Object> visiting = VISITING.get();
        // The add returns false when an outer frame on this thread is already walking the same
        // object; only the frame that added it may remove it.
        final boolean added = visiting.add(object);
        try {
            if (obj.enabled()) {
                // Only fields declared on the runtime class itself are listed; inherited fields
                // are not included.
                Field[] fields = object.getClass().getDeclaredFields();
                if (fields != null) {
                    stringBuilder.append("class = ").append(object.getClass().getSimpleName()).append(",");
                    stringBuilder.append("field size = ").append(fields.length).append(",");
                    for (int i = 0; i < fields.length; i++) {
                        Field field = fields[i];
                        // Access is forced so that private fields can be read. An
                        // IllegalAccessException leaves the value as null, and the field is still
                        // listed.
                        field.setAccessible(true);
                        final String fieldName = field.getName();
                        Object fieldValue = null;
                        try {
                            fieldValue = field.get(object);
                        } catch (IllegalAccessException e) {
                            e.printStackTrace();
                        }
                        final Object fv = fieldValue;
                        String fieldStr = "field[name = " + fieldName + ",value = " + (fieldValue == null ? "null" : fieldValue) + "]";
                        stringBuilder.append(fieldStr).append("\n");
                        FieldAnalyzer fieldAnalyser = new FieldAnalyzer(object, field);
                        fieldAnalyser.analyze(new FieldAnalyzer.Callback() {
                            @Override
                            public void onAnnotation(Annotation annotation, Object fieldValue) {
                                // Skips a field whose value is already being walked on this
                                // thread. For example, if A.b points to B and B.a points back to
                                // A, the set holds {A, B} when B's field a is reached, so A is not
                                // walked again.
                                if (fv != null && visiting.contains(fv)) {
                                    return;
                                }
                                Params params = new ParamsImpl();
                                params.append("name", fieldName);
                                // The field value captured before analysis is sent, not the
                                // callback's argument. The name in params lets the field collector
                                // label its banner.
                                Collector.getObjectFieldCollector().dispatch(DebugLogger.instance, annotation, method, new Object[]{fv}, params);
                            }
                        });
                    }
                } else {
                    stringBuilder.append("not found fields");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            stringBuilder.append(e.getMessage()).append(",");
            if (object != null) {
                stringBuilder.append(object.toString());
            }
        } finally {
            if (added) {
                // Removing in finally keeps the set accurate even when collection throws, so a
                // later walk of the same object on this thread is not skipped by mistake.
                visiting.remove(object);
            }
        }
        stringBuilder.append("]");
        return stringBuilder.toString();
    }
}

/*
 * Writes layout and visibility facts for a View passed as the first value, when the annotation is
 * an enabled ViewStateAnnotation; otherwise it returns the "EMTPY" marker. It reads all the values
 * first and then appends them one per line, covering the visible rectangle, visibility codes,
 * attachment, layout and measured sizes, alpha and padding.
 */
package com.talmetec.sdk.debug.collector;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import com.talmetec.sdk.common.util.Params;
import com.talmetec.sdk.debug.DebugLogger;
import com.talmetec.sdk.debug.annotation.ViewStateAnnotation;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;

public class ViewStateCollector extends Collector {

    public ViewStateCollector(Collector nextCollector) {
        super(nextCollector);
    }

    @Override
    public String collect(DebugLogger debugLogger, Annotation annotation, Method method, Object[] values, Params extras) {
        if (annotation == null || !(annotation instanceof ViewStateAnnotation)) {
            return "EMTPY";
        }
        ViewStateAnnotation annoViewStateCollector = (ViewStateAnnotation) annotation;
        if (!annoViewStateCollector.enabled()) {
            return "EMTPY";
        }
        Object value = values[0];
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("ViewStateCollector [");
        stringBuilder.append("desc = ").append(annoViewStateCollector.desc()).append(",");
        // Any value that is null or not a View takes the early return below with the text "is
        // null".
        if (value != null && value instanceof View) {
            try {
                View v = (View) value;
                Rect rect = new Rect();
                // The return value is true only if some part of the view is visible on screen;
                // rect then holds that part in screen coordinates, and it stays empty otherwise.
                boolean hasVisible = v.getGlobalVisibleRect(rect);
                int visibility = v.getVisibility();
                int windowVisibility = v.getWindowVisibility();
                boolean isAttachToWindow = v.isAttachedToWindow();
                ViewGroup.LayoutParams params = v.getLayoutParams();
                int width = v.getWidth();
                int height = v.getHeight();
                float alpha = v.getAlpha();
                int paddingLeft = v.getPaddingLeft();
                int paddingTop = v.getPaddingTop();
                int paddingRight = v.getPaddingRight();
                int paddingBottom = v.getPaddingBottom();
                stringBuilder.append("getGlobalVisibleRect = ").append(hasVisible).append(",").append(rect).append("\n");
                // Visibility is the raw int constant: 0 for VISIBLE, 4 for INVISIBLE, 8 for GONE.
                stringBuilder.append("getVisibility = ").append(visibility).append("\n");
                stringBuilder.append("getWindowVisibility = ").append(windowVisibility).append("\n");
                stringBuilder.append("isAttachedToWindow = ").append(isAttachToWindow).append("\n");
                // Layout params are null for a view that was never added to a parent. Negative
                // widths or heights here are the MATCH_PARENT (-1) and WRAP_CONTENT (-2)
                // constants, not sizes.
                if (params != null) {
                    int lpWidth = params.width;
                    int lpHeight = params.height;
                    stringBuilder.append("params.width = ").append(lpWidth).append(",").append("params.height = ").append(lpHeight).append("\n");
                } else {
                    stringBuilder.append("params = null").append("\n");
                }
                stringBuilder.append("getWidth = ").append(width).append("\n");
                stringBuilder.append("getHeight = ").append(height).append("\n");
                stringBuilder.append("getAlpha = ").append(alpha).append("\n");
                stringBuilder.append("getPaddingLeft = ").append(paddingLeft).append("\n");
                stringBuilder.append("getPaddingTop = ").append(paddingTop).append("\n");
                stringBuilder.append("getPaddingRight = ").append(paddingRight).append("\n");
                stringBuilder.append("getPaddingBottom = ").append(paddingBottom);
            } catch (Exception e) {
                e.printStackTrace();
                stringBuilder.append(e.getMessage()).append(",");
            }
        } else {
            // This branch closes the bracket itself and returns, so the closing append at the end
            // is not reached twice.
            stringBuilder.append("is null").append("]");
            return stringBuilder.toString();
        }
        // On an exception this still closes the bracket after the appended message, so the output
        // stays balanced.
        return stringBuilder.append("]").toString();
    }
}

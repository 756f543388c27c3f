/*
 * Converts between chart value ranges and the pixel extent of a drawing rectangle.
 */
package com.alvivo.lib.graph.utils;

import android.graphics.RectF;

public class GraphUtils {
    public static float GetPixelXUnitWithXValue(RectF bounds, final double xMin, final double xMax) {
        return (float) ((bounds.right - bounds.left) / Math.abs(xMax - xMin));
    }

    public static float GetPixelYUnitWithYValue(RectF bounds, final double yMin, final double yMax) {
        // Uses top minus bottom, so the result is negative when top is less than bottom; a
        // 200-pixel-tall rect over 0..10 gives -20.
        return (float) ((bounds.top - bounds.bottom) / Math.abs(yMax - yMin));
    }

    public static float GetPixelXSize(RectF bounds){
        return bounds.right - bounds.left;
    }

    public static float GetPixelYSize(RectF bounds){
        return bounds.top - bounds.bottom;
    }
}

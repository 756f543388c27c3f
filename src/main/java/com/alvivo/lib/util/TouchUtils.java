/*
 * Converts a touch point or a point in a view's own coordinates into screen coordinates, returned
 * as a new PointF.
 */
package com.alvivo.lib.util;

import android.graphics.PointF;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;

public class TouchUtils {

    public static PointF toScreenPoint(MotionEvent event, View eventSourceView, int pointerIndex) {
        // From Android 10 (API 29), the event gives per-pointer screen coordinates directly. Older
        // versions lack that overload, so the view's screen offset is added instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return new PointF(event.getRawX(pointerIndex), event.getRawY(pointerIndex));
        }

        int[] location = new int[2];
        eventSourceView.getLocationOnScreen(location);
        float screenX = event.getX(pointerIndex) + location[0];
        float screenY = event.getY(pointerIndex) + location[1];
        return new PointF(screenX, screenY);
    }

    /**
     * For example, (10,5) in a view whose top-left is at (100,200) on screen gives (110,205).
     */
    public static PointF toScreenPoint(PointF viewPoint, View viewSource) {
        int[] location = new int[2];
        viewSource.getLocationOnScreen(location);
        float screenX = viewPoint.x + location[0];
        float screenY = viewPoint.y + location[1];
        return new PointF(screenX, screenY);
    }

}

/*
 * Combines GestureDetector's gesture and double-tap callbacks with hooks that receive touch
 * events, one of them together with its view.
 */
package com.alvivo.lib.util;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public interface IOnGestureInterface extends GestureDetector.OnGestureListener, GestureDetector.OnDoubleTapListener {
    boolean setTouchEvent(MotionEvent event, View view);

    boolean onMultiTouchEvent(MotionEvent event);
}

/*
 * Lets a camera view set scaling on a finder and read its framing rectangle and size.
 */
package com.alvivo.lib.camerautils;

import android.graphics.Rect;

public interface IViewFinder {
    void setupViewFinder(boolean shouldScaleToFill);
    Rect getFramingRect();
    int getWidth();
    int getHeight();
}

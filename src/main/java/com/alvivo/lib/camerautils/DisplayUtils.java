package com.alvivo.lib.camerautils;

import android.content.res.Resources;

public class DisplayUtils {
    /** dp to pixels on this screen's density, rounded. */
    public static int dpToPx(float dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }
}

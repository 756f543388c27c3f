package com.alvivo.lib.contents.eum

import android.graphics.Bitmap

internal class SetFloorPlanBitmap(
    private val check: EUM_FIELD_CHECK,
    private val newBitmapArray: Bitmap
) {

    suspend operator fun invoke() {
        // This updates a view, so it must run on the main thread.
        check.binding.lyContentMeas.ivFloorPlan.setImageBitmap(newBitmapArray)
    }
}

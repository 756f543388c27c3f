package com.alvivo.lib.contents.private5g

import android.graphics.Bitmap

private fun PRIVATE5G_STATION_TEST.updateBitmap(newBitmapArray: Bitmap) {
    // Replaces the image currently shown in the floor plan view with this bitmap.
    binding.lyContentMeas.ivFloorPlan.setImageBitmap(newBitmapArray)
}

package com.alvivo.lib.contents.private5g

import android.graphics.Bitmap

private suspend fun PRIVATE5G_STATION_TEST.awaitBitmapWithPoints(sourceBitmap: Bitmap): Bitmap {
    var drawBitmap = sourceBitmap
    // Draw on a mutable ARGB_8888 copy so the caller's source bitmap stays unchanged.
    drawBitmap = drawBitmap.copy(Bitmap.Config.ARGB_8888, true)
    for (each in indoorData) {
        drawBitmap = drawPoint(drawBitmap, each)
    }
    return drawBitmap
}

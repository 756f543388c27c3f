package com.alvivo.lib.contents.private5g

import android.graphics.Bitmap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Draws every indoor point onto a mutable copy of the given bitmap
internal suspend fun PRIVATE5G_OUTDOOR_DRONE_TEST.awaitBitmapWithPoints(originalBitmap: Bitmap): Bitmap =
    withContext(Dispatchers.Default) {
        // Drawing needs a mutable bitmap, so the original is left as it is.
        var bitmap = originalBitmap.copy(Bitmap.Config.ARGB_8888, true)
        // drawPoint returns the bitmap to use next, so the result is carried forward each time.
        indoorData.forEach { data -> bitmap = drawPoint(bitmap, data) }

        bitmap
    }

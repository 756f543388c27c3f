package com.alvivo.lib.contents.private5g

import android.graphics.Bitmap

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

private fun PRIVATE5G_SERVICE_AREA_INDOOR_TEST.updateBitmap(newBitmapArray: Bitmap?) {
    CoroutineScope(Dispatchers.Default).launch {
        withContext(Dispatchers.Main) {
            // setImageBitmap touches the view, so it runs on Main; null clears it.
            binding.lyContentMeas.ivFloorPlan.setImageBitmap(newBitmapArray)
        }
    }
}

// Draws every collected point onto a mutable copy of the given bitmap.
private suspend fun PRIVATE5G_SERVICE_AREA_INDOOR_TEST.awaitBitmapWithPoints(bitmap: Bitmap): Bitmap =
    withContext(Dispatchers.Default) {
        // A mutable copy lets points be drawn without changing the caller's bitmap.
        var resultBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true)
        for (point in indoorData) {
            resultBitmap = drawPoint(resultBitmap, point)
        }
        resultBitmap
    }

package com.alvivo.lib.contents.private5g

import android.graphics.Bitmap

import com.alvivo.lib.event_processor.action_based.ActionCreator_F

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

private fun PRIVATE5G_OUTDOOR_FOOT_TEST.updateBitmap(newBitmapArray: Bitmap?) {
    CoroutineScope(Dispatchers.Default).launch {
        // Views may only be touched on the main thread; a null bitmap clears the image.
        withContext(Dispatchers.Main) {
            binding.lyContentMeas.ivFloorPlan.setImageBitmap(newBitmapArray)
        }
    }
}

// Draws every collected point onto a mutable copy of the given bitmap.
private suspend fun PRIVATE5G_OUTDOOR_FOOT_TEST.awaitBitmapWithPoints(bitmap: Bitmap): Bitmap =
    withContext(Dispatchers.Default) {
        var resultBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true)
        for (point in indoorData) {
            // Each drawPoint result is used for the next point; with no points the untouched copy
            // is returned.
            resultBitmap = drawPoint(resultBitmap, point)
        }
        resultBitmap
    }

// Once the map snapshot is taken, publish it together with the outdoor scenario.
private fun PRIVATE5G_OUTDOOR_FOOT_TEST.reloadToTarget() {
    CoroutineScope(Dispatchers.Main).launch {
        // If mapFragment is null, no callback is set and nothing is published.
        mapFragment?.SetSnapshotCallback {
            ActionCreator_F.CreateActionWithDispatchNotDefined(
                "SET:PARM:PRIVATE5G:OUTDOOR:PICTURE:RESULT",
                it
            )
            ActionCreator_F.CreateActionWithDispatchNotDefined(
                "SET:PARM:PRIVATE5G:CREATE:OUTDOOR:SCENARIO",
                outdoorData
            )
        }
    }
}

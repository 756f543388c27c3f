package com.alvivo.lib.contents.private5g

import android.graphics.Bitmap

import com.alvivo.lib.event_processor.action_based.ActionCreator_F

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

// Draws every collected point onto a mutable copy of the given bitmap.
private suspend fun PRIVATE5G_SERVICE_AREA_OUTDOOR_TEST.awaitBitmapWithPoints(bitmap: Bitmap): Bitmap =
    withContext(Dispatchers.Default) {
        var resultBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true)
        for (point in indoorData) {
            resultBitmap = drawPoint(resultBitmap, point)
        }
        resultBitmap
    }

// Once the map is ready and the snapshot is taken, publish it together with the outdoor scenario.
private fun PRIVATE5G_SERVICE_AREA_OUTDOOR_TEST.reloadToTarget() {
    CoroutineScope(Dispatchers.Main).launch {
        // If the map is not ready or mapFragment is null, no callback is set and nothing is
        // published.
        if (  mapFragment?.isReady() == true   ) {
            mapFragment?.SetSnapshotCallback {
                ActionCreator_F.CreateActionWithDispatchNotDefined(
                    "SET:PARM:PRIVATE5G:OUTDOOR:PICTURE:RESULT",
                    it
                )
                // The scenario is dispatched after the picture result, inside the same callback,
                // so it only follows a taken snapshot.
                ActionCreator_F.CreateActionWithDispatchNotDefined(
                    "SET:PARM:PRIVATE5G:CREATE:OUTDOOR:SCENARIO",
                    outdoorData
                )
            }
        }
    }
}

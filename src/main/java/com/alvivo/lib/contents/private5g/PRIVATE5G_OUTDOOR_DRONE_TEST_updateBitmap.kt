package com.alvivo.lib.contents.private5g

import android.graphics.Bitmap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal fun PRIVATE5G_OUTDOOR_DRONE_TEST.updateBitmap(newBitmapArray: Bitmap) {
    // Each call launches in a new scope, so the caller returns before the bitmap is shown.
    CoroutineScope(Dispatchers.IO).launch {
        // The image view must be updated on the main thread
        withContext(Dispatchers.Main) {
            binding.lyContentMeas.ivFloorPlan.setImageBitmap(newBitmapArray)
        }
    }
}

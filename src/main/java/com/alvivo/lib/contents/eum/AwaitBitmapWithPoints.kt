package com.alvivo.lib.contents.eum

import android.graphics.Bitmap

internal class AwaitBitmapWithPoints(
    private val bitmap: Bitmap,
    private val check: EUM_FIELD_CHECK
){
    suspend operator fun invoke():Bitmap {

        // Copies into a mutable ARGB_8888 bitmap, so the points are never drawn on the source
        // bitmap.
        var newbitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true)

        if(check.indoorData.isNotEmpty()){
            for(item in check.indoorData)
                newbitmap = check.drawPoint(newbitmap, item)
        }

        return newbitmap
    }
}

/*
 * Adapts DefineParameterSCPI.bitmapToByteArray into a plain function value that takes a Bitmap.
 */
package com.alvivo.csa_v1.net

import android.graphics.Bitmap

internal object BitmapToByteArray : (Bitmap) -> ByteArray {
    override fun invoke(bmp: Bitmap): ByteArray {
        return DefineParameterSCPI.bitmapToByteArray(bmp)
    }
}

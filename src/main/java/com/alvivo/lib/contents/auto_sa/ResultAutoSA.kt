/*
 * Bundles one measured value with its pass flag, bitmap, network and cable type.
 */
package com.alvivo.lib.contents.auto_sa

import android.graphics.Bitmap

class ResultAutoSA(
    var networkType: Int,
    var cableType: Int,
    var value: Double,
    var isPass: Boolean,
    var bitmap: Bitmap
)

/*
 * Function value that encodes bytes as Base64 with DEFAULT flags, so long output contains line
 * breaks.
 */
package com.alvivo.csa_v1.net

import android.util.Base64

internal object ByteArrayToBase64 : (ByteArray) -> String {
    override fun invoke(bytes: ByteArray): String {
        return Base64.encodeToString(bytes, Base64.DEFAULT)
    }
}

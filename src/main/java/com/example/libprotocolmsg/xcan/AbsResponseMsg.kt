/*
 * Base of the response decoders. The constructor first decodes the common header from the start of
 * the raw bytes. Subclasses then decode the body that follows from headerOffset.
 */
package com.example.libprotocolmsg.xcan

import com.google.gson.annotations.Expose
import java.util.regex.Matcher
import java.util.regex.Pattern

abstract class AbsResponseMsg(rawData: ByteArray) {
    @Expose
    val header = CommonMsgHeader()
    /**
     * Runs during base construction, before any subclass initializer, so headerOffset is already
     * set when a subclass init block calls decode.
     */
    protected val headerOffset = header.decode(rawData)

    // Keeps the leading run of letters, digits, '-', '_' and '.'
    protected fun getValidString(str: String): String {
        val p: Pattern = Pattern.compile("[a-zA-Z0-9]")
        var offset = str.length
        for (i in 0 until str.length) {
            var matched = false
            val c = str[i]
            if (c == '-' || c == '_' || c == '.') {
                continue
            }
            val m: Matcher = p.matcher(c.toString())
            while (m.find()) {
                matched = true
            }
            if (!matched) {
                // The first other character ends the string, so a NUL-padded field such as "v1.2"
                // followed by zeros yields "v1.2".
                offset = i
                break
            }
        }
        return str.substring(0, offset)
    }

    abstract fun decode(rawData: ByteArray, startOffset: Int): Int
}

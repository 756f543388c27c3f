/*
 * A password-style field that shows one '*' per character while the typed text is kept in
 * realBuffer. The watcher copies each focused edit into realBuffer and redraws the masks;
 * setRealText and getRealText write and read the real value.
 */
package com.alvivo.csa_v1.view

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

class MaskedEditText : AppCompatEditText {
    private val realBuffer = StringBuilder()

    constructor(context: Context) : super(context) {
        addTextChangedListener(maskingWatcher)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        addTextChangedListener(maskingWatcher)
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        addTextChangedListener(maskingWatcher)
    }

    fun getRealText() : String {
        return realBuffer.toString()
    }

    fun setRealText(text: String) {
        realBuffer.clear()
        realBuffer.append(text)

        // Detached so the '*' text set here is not read back as user input.
        removeTextChangedListener(maskingWatcher)
        val masked = "*".repeat(text.length)
        setText(masked)
        setSelection(masked.length)
        addTextChangedListener(maskingWatcher)
    }

    private val maskingWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            // Edits made while unfocused, including setText calls from outside, leave realBuffer
            // unchanged.
            if(!isFocused) {
                return
            }

            removeTextChangedListener(this)

            // Because the display is all '*', positions in s match realBuffer: new characters go
            // in at start, pushing the replaced ones right by count, so those are then removed
            // from start + count. E.g. "abc" with "b" replaced by "X" (start 1, before 1, count 1)
            // becomes "aXbc", then "aXc".
            if (count > 0) {
                val newChars = s?.subSequence(start, start + count).toString()
                realBuffer.insert(start, newChars)
            }

            if (before > 0) {
                realBuffer.delete(start + count, start + count + before)
            }

            val masked = "*".repeat(realBuffer.length)
            setText(masked)
            setSelection(masked.length)

            addTextChangedListener(this)
        }

        override fun afterTextChanged(s: Editable?) {}
    }
}

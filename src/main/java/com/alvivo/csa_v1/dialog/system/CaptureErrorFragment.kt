/*
 * Shows a capture error guide dialog with a single exit button, and colours one label inside the
 * guide text. The label is the English or Korean one, whichever appears first in the list of
 * targets. The guide text comes from the inflated layout and is copied into a
 * SpannableStringBuilder so a colour span can be applied. The view's text is replaced only when a
 * target is found, so otherwise the layout text stays as it is. Exit closes the dialog.
 */
package com.alvivo.csa_v1.dialog.system

import android.graphics.Color
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.alvivo.R
import com.alvivo.databinding.DlgCaptureErrorBinding
import com.alvivo.lib.dialog.AbsDialogFragment

class CaptureErrorFragment : AbsDialogFragment() {

    private lateinit var binding: DlgCaptureErrorBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val window = fragmentDialog.window
        window?.setBackgroundDrawableResource(R.color.transparent)
        binding = DataBindingUtil.inflate<DlgCaptureErrorBinding>(inflater, R.layout.dlg_capture_error, container, false)

        val strGuide = binding.tvGuide.text
        val ssb = SpannableStringBuilder(strGuide)
        val strTargets = arrayOf(
            "Start",
            "시작하기"
        )
        // Colour the first target found, together with the character on each side of it
        var strIdx = 0
        for(strTarget in strTargets) {
            if(strGuide.contains(strTarget) == false)
                continue
            // indexOf returns the first occurrence. For example, in `Tap "Start" now` the target
            // starts at 5, and the span runs from 4 to 11 exclusive, which covers both quote
            // marks.
            strIdx = strGuide.indexOf(strTarget)
            ssb.setSpan(
                ForegroundColorSpan(Color.parseColor("#00B0F0")),
                strIdx - 1,
                strIdx + strTarget.length + 1,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            binding.tvGuide.text = ssb
            // Stops after the first match, so at most one target is coloured, even if the text
            // contains both.
            break
        }

        binding.btnExit.setOnClickListener {
            fragmentDialog.dismiss()
        }

        return binding.root
    }

    /**
     * The only click handling is the exit listener set in onCreateView, and this switch has no
     * branches.
     */
    override fun onClick(v: View) {
        when(v.id) {

        }
    }

    override fun onStop() {
        super.onStop()
    }

    override fun onResume() {
        super.onResume()
    }

}

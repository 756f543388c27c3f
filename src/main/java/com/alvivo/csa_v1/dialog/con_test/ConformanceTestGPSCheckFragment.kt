/*
 * Shows a GPS guidance dialog during a conformance test, with the word Unlock in its guide text
 * coloured red. Its single button turns the service's GPS check off and lets the test go on. The
 * layout's OK button is hidden and Cancel is relabelled OK, and taps outside the dialog do not
 * close it.
 */
package com.alvivo.csa_v1.dialog.con_test

import android.graphics.Color
import android.os.Bundle
import android.text.Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.alvivo.csa_v1.service.conformance_test.ConformanceTestService
import com.alvivo.databinding.DlgConformanceTestGpsCheckBinding
import com.alvivo.lib.R
import com.alvivo.lib.dialog.AbsDialogFragment

class ConformanceTestGPSCheckFragment : AbsDialogFragment() {

    private lateinit var binding: DlgConformanceTestGpsCheckBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        var rootView: View? = null

        fragmentDialog.window?.setBackgroundDrawableResource(R.color.transparent)
        fragmentDialog.setCanceledOnTouchOutside(false)

        binding = DataBindingUtil.inflate(inflater, com.alvivo.R.layout.dlg_conformance_test_gps_check, container, false)

        var msg = binding.tvGpsGuide.text
        var color_msg = "Unlock"
        // Only the first occurrence is coloured. For a guide text of "Press Unlock now", indexOf
        // gives 6 and the span covers characters 6 up to 12. The span is exclusive at both ends,
        // so text inserted at either edge would not take the colour.
        if (msg.contains(color_msg)) {
            var start_index = msg.indexOf(color_msg)
            var end_index = start_index + color_msg.length
            var cs: CharSequence = msg

            val str = SpannableStringBuilder(cs)
            str.setSpan(ForegroundColorSpan(Color.RED), start_index, end_index, SPAN_EXCLUSIVE_EXCLUSIVE)
            binding.tvGpsGuide.setText(str)
        }

        binding.lyCommonButton.btnOk.visibility = View.GONE
        binding.lyCommonButton.btnCancel.setText(fragmentActivity.getString(R.string.ok))
        binding.lyCommonButton.btnCancel.setOnClickListener {
            // The flag is cleared whatever the state, but the service is only continued from state
            // 1.
            ConformanceTestService.isGPSCheckEnabled = false

            // Continue the service when it is in state 1.
            if (ConformanceTestService.getState() == 1) ConformanceTestService.serviceContinue()

            fragmentDialog.dismiss()
        }

        rootView = binding.root
        return rootView
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onClick(v: View) {

    }
}

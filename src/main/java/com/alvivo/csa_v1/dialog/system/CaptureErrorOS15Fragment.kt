/*
 * Shows the capture error guide for the OS15 case, with an illustration chosen by the stored
 * language. The language index is read from the shared data store and converted to Int. If it
 * matches the Korean language setting, the Korean image is shown; any other value, including a
 * missing one, shows the English image. The dialog then colours the "Entire screen" label, or its
 * Korean equivalent, inside the guide text taken from the layout. The text is replaced only when
 * one of the labels is present. The exit button closes the dialog.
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
import com.alvivo.csa_v1.AppController_CSA.INSTANCE as AppController_CSA
import com.alvivo.databinding.DlgCaptureErrorOs15Binding
import com.alvivo.features.ParameterDefineSettingCSA
import com.alvivo.lib.dialog.AbsDialogFragment
import com.alvivo.lib.event_processor.action_based.reducer.IDataStore
import com.alvivo.lib.util.NumbersUtil

class CaptureErrorOS15Fragment : AbsDialogFragment() {

    private lateinit var binding: DlgCaptureErrorOs15Binding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val window = fragmentDialog.window
        window?.setBackgroundDrawableResource(R.color.transparent)
        binding = DataBindingUtil.inflate<DlgCaptureErrorOs15Binding>(
            inflater,
            R.layout.dlg_capture_error_os15,
            container,
            false
        )

        val dataStore = AppController_CSA.GetDataStore()
        // Converts the stored language value to Int. A null result is handled by the check below
        // in the same way as a non-Korean language.
        val langIdx = NumbersUtil.convertType(Int::class.javaPrimitiveType, dataStore.GetData("SYS:LANGUAGE_IDX"))
        // For example, if no language index has been stored, langIdx is null and the English image
        // is used.
        if(langIdx == null || langIdx != ParameterDefineSettingCSA.Language.KOREAN.idx)
            binding.imgView.setImageResource(R.drawable.img_system_capture_os15_en)
        else
            binding.imgView.setImageResource(R.drawable.img_system_capture_os15_kr)

        val strGuide = binding.tvGuide.text
        val ssb = SpannableStringBuilder(strGuide)
        val strTargets = arrayOf(
            "Entire screen",
            "전체 화면"
        )
        // Colour the first target found, together with the character on each side of it
        var strIdx = 0
        for(strTarget in strTargets) {
            if(strGuide.contains(strTarget) == false)
                continue
            // Uses the first occurrence. For example, if "Entire screen" (13 characters) starts at
            // 10, the coloured span runs from 9 to 24 exclusive.
            strIdx = strGuide.indexOf(strTarget)
            ssb.setSpan(
                ForegroundColorSpan(Color.parseColor("#00B0F0")),
                strIdx - 1,
                strIdx + strTarget.length + 1,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            binding.tvGuide.text = ssb
            // Only the first target found is coloured, because the loop ends here.
            break
        }

        binding.btnExit.setOnClickListener {
            fragmentDialog.dismiss()
        }

        return binding.root
    }

    /**
     * Clicks are handled by the exit listener, and this switch has no branches.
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

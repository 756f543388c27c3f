/*
 * Shows the max hold guide dialog, which closes only through its Cancel button and not by a touch
 * outside it. The title image is chosen from the stored language setting, and the first quoted
 * Start label in the guide text is tinted cyan. The "do not show again" checkbox writes its state
 * to whichever test services are active when it changes.
 */
package com.alvivo.csa_v1.dialog.con_test

import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil

import com.alvivo.R
import com.alvivo.csa_v1.AppController_CSA.INSTANCE as AppController_CSA
import com.alvivo.csa_v1.service.conformance_test.ConformanceTestService
import com.alvivo.csa_v1.service.eum_station_test.EumService
import com.alvivo.csa_v1.service.private5g_station_test.Private5gService
import com.alvivo.databinding.DlgConformanceTestMaxHoldGuideBinding
import com.alvivo.features.ParameterDefineSettingCSA
import com.alvivo.lib.dialog.AbsDialogFragment
import com.alvivo.lib.util.NumbersUtil

class ConformanceTestMaxHoldGuideFragment: AbsDialogFragment() {

    private lateinit var binding: DlgConformanceTestMaxHoldGuideBinding


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        fragmentDialog.window?.setBackgroundDrawableResource(R.color.transparent)
        fragmentDialog.setCanceledOnTouchOutside(false)

        binding = DataBindingUtil.inflate(inflater, R.layout.dlg_conformance_test_max_hold_guide, container, false)

        // A null index, or any index other than Korean, shows the English title image.
        val languageIdx: Int? = NumbersUtil.convertType(Int::class.java, AppController_CSA.GetDataStore().GetData("SYS:LANGUAGE_IDX"))
        if(languageIdx != ParameterDefineSettingCSA.Language.KOREAN.idx){
            binding.imgViewMenuTitle.setImageResource(com.alvivo.lib.contents.R.drawable.img_menu_action_title_en)
        }else{
            binding.imgViewMenuTitle.setImageResource(com.alvivo.lib.contents.R.drawable.img_menu_action_title)
        }

        val msg = binding.tvGuide.text
        // The Korean label is tried before the English one, and the break stops at the first
        // match, so only one label and only its first occurrence are coloured; e.g. in "Press
        // 'Start'" the span runs from 6 to 13, quotes included.
        val targetStrArray = arrayOf("'시작'", "'Start'")
        for (targetStr in targetStrArray){
            if(msg.contains(targetStr)){
                val startIdx = msg.indexOf(targetStr)
                val endIdx = startIdx + targetStr.length

                // The builder copies the text as it was inflated, so the span is applied to a copy
                // and set back on the view.
                val spannableString = SpannableStringBuilder(msg)
                spannableString.setSpan(
                    ForegroundColorSpan(Color.CYAN),
                    startIdx,
                    endIdx,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                binding.tvGuide.text = spannableString

                break
            }
        }

        // The flag goes to every service that is active at that moment, so more than one can
        // receive it; if none is active, the change is not kept anywhere.
        binding.cbNotShowAgain.setOnCheckedChangeListener { buttonView, isChecked ->
            if(ConformanceTestService.isActive()){
                ConformanceTestService.isMaxHoldGuideDisable = isChecked
            }
            if(EumService.isActive){
                EumService.isMaxHoldGuideDisable = isChecked
            }
            if(Private5gService.isActive()){
                Private5gService.setMaxHoldGuideDisable(isChecked)
            }
        }

        binding.btnCancel.setOnClickListener {
            fragmentDialog.dismiss()
        }


        return binding.root
    }

    /**
     * Left empty because the listeners set above handle the clicks.
     */
    override fun onClick(v: View) {


    }
}

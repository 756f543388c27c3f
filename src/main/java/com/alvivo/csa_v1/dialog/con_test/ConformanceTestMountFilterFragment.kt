/*
 * Asks the user to mount an RF filter before a spurious emission measurement continues. The caller
 * must first store a two-element list under the dialog's parameter key: a Boolean that picks the
 * filter image, rotation and name, and an Action1 callback. Pressing OK applies the SE range
 * filter settings to the current scenario's measurement, turns on automatic reference level, runs
 * the callback and dismisses the dialog. The Cancel button is hidden and touches outside the
 * dialog do not close it.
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
import com.alvivo.csa_v1.service.CTMeasResultVO_SE
import com.alvivo.csa_v1.service.conformance_test.ConformanceTestService
import com.alvivo.databinding.DlgConformanceTestMountFilterBinding
import com.alvivo.lib.dialog.AbsDialogFragment
import com.alvivo.lib.event_processor.action_based.ActionType_F

import rx.functions.Action1

class ConformanceTestMountFilterFragment: AbsDialogFragment() {

    private lateinit var binding: DlgConformanceTestMountFilterBinding

    private var completeAction: Action1<Any>? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        fragmentDialog.window?.setBackgroundDrawableResource(R.color.transparent)
        fragmentDialog.setCanceledOnTouchOutside(false)

        binding = DataBindingUtil.inflate(inflater, R.layout.dlg_conformance_test_mount_filter, container, false)

        // The cast throws if the key holds nothing or holds something that is not a list, and the
        // reads below need at least two elements.
        val parameterObj = AppController_CSA.GetDataStore().GetData<Any?>("DIALOG:CONFORMANCE_TEST_MOUNT_FILTER:PARAMETER")
        @Suppress("UNCHECKED_CAST")
        val parameterList: List<Any?> = parameterObj as List<Any?>

        val typeOf4400MHz = parameterList[0] as Boolean
        val filterName: String
        // True shows the first image unrotated, and false shows the other image turned 90 degrees;
        // the names are used as written.
        if(typeOf4400MHz){
            binding.imgFilter.setImageResource(R.drawable.img_se_filter_r2)
            binding.imgFilter.rotation = 0f
            filterName = "VLF-2850+ LPF"
        }else{
            binding.imgFilter.setImageResource(R.drawable.img_se_filter_r3)
            binding.imgFilter.rotation = 90f
            filterName = "4400MHz HPF"
        }

        @Suppress("UNCHECKED_CAST")
        completeAction = parameterList[1] as (Action1<Any>)


        // The filter name is joined to the localized guide text with a space, so the coloured span
        // covers only the name; e.g. "4400MHz HPF" spans 0 to 11.
        val strGuide = "$filterName " + fragmentActivity.getString(R.string.msg_se_filter_mount_guide)

        val spannableString = SpannableStringBuilder(strGuide)
        spannableString.setSpan(
            ForegroundColorSpan(Color.parseColor("#00B0F0")),
            0, filterName.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        binding.tvFilterMountGuide.text = spannableString


        binding.lyCommonButton.btnCancel.visibility = View.GONE

        binding.lyCommonButton.btnOk.setOnClickListener {
            // With no current scenario the click does nothing: the dialog stays open and the
            // callback is not run.
            val scenario = ConformanceTestService.getCurrentScenario() ?: return@setOnClickListener
            val measVO = scenario.getMeasResultVO((ConformanceTestService.getScenarioMeasIdx()))

            // Only SE results change the filter parameters; other result types go straight on to
            // the reference level step.
            when (measVO) {
                is CTMeasResultVO_SE -> {
                    ConformanceTestService.setSERangeFilterParameter(measVO.techType, measVO.rangeIdx, false, true, false)
                }
            }

            // Reference Level Auto
            AppController_CSA.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "SYS:GRAPH:SP:AUTO:REF_LV", true, true)

            // callback
            completeAction?.call(null)

            // The dialog is dismissed only after the callback has run.
            fragmentDialog.dismiss()
        }

        return binding.root
    }


    override fun onClick(v: View) {
    }

    /**
     * These lifecycle overrides only delegate to the superclass.
     */
    override fun onResume() {
        super.onResume()
    }

    override fun onStop() {
        super.onStop()
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}

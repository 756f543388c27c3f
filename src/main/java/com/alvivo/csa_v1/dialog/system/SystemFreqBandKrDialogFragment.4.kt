package com.alvivo.csa_v1.dialog.system

import com.alvivo.databinding.DlgSystemFrequencyBandSettingRenewalBinding
import com.alvivo.features.ParameterDefineSettingCSA
import com.alvivo.lib.dialog.AbsDialogFragment
import com.alvivo.lib.event_processor.action_based.Store_F

class SystemFreqBandKrDialogFragment : AbsDialogFragment(), Store_F.IView_F {

    private val TAG: String = SystemFreqBandKrDialogFragment::class.java.simpleName

    /**
     * Must be assigned before setManufacturerPresetView runs, or the first access throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: DlgSystemFrequencyBandSettingRenewalBinding

    /**
     * 빠른 설정(QuickSetting)
     * 통신사, 단말기 제조사별 프리셋 버튼에 SSB 주파수(MHz)를 표시함.
     */
    private fun setManufacturerPresetView(){
        // ssbFreq is divided by the Float 1e6f and printed to two decimals, so the label treats it
        // as Hz: 3,500,000,000 shows as "3500.00 MHz". A Float holds about seven significant
        // digits, so a frequency like 3,500,005,000 Hz may not display exactly. The default locale
        // decides the decimal separator.
        binding.btnNR5GSAMSUNGLGU.text = String.format("%.2f MHz", ParameterDefineSettingCSA.E_QuickSetting.LGU_SAMSUNG.ssbFreq / 1e6f)
        binding.btnNR5GSAMSUNGKT.text = String.format("%.2f MHz", ParameterDefineSettingCSA.E_QuickSetting.KT_SAMSUNG.ssbFreq / 1e6f)
        binding.btnNR5GSAMSUNGSKT.text = String.format("%.2f MHz", ParameterDefineSettingCSA.E_QuickSetting.SKT_SAMSUNG.ssbFreq / 1e6f)
        binding.btnNR5GNOKIALGU.text = String.format("%.2f MHz", ParameterDefineSettingCSA.E_QuickSetting.LGU_NOKIA.ssbFreq / 1e6f)
        binding.btnNR5GNOKIAKT.text = String.format("%.2f MHz", ParameterDefineSettingCSA.E_QuickSetting.KT_NOKIA.ssbFreq / 1e6f)
        binding.btnNR5GNOKIASKT.text = String.format("%.2f MHz", ParameterDefineSettingCSA.E_QuickSetting.SKT_NOKIA.ssbFreq / 1e6f)
        binding.btnNR5GHUAWEILGU.text = String.format("%.2f MHz", ParameterDefineSettingCSA.E_QuickSetting.LGU_HUAWEI.ssbFreq / 1e6f)
        binding.btnNR5GERICSSONKT.text = String.format("%.2f MHz", ParameterDefineSettingCSA.E_QuickSetting.KT_ERICSSON.ssbFreq / 1e6f)
        binding.btnNR5GERICSSONSKT.text = String.format("%.2f MHz", ParameterDefineSettingCSA.E_QuickSetting.SKT_ERICSSON.ssbFreq / 1e6f)
        binding.btnNR5GERICSSONLGU.text = String.format("%.2f MHz", ParameterDefineSettingCSA.E_QuickSetting.LGU_ERICSSON.ssbFreq / 1e6f)
    }
}

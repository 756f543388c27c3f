package com.alvivo.csa_v1.dialog.system

import com.alvivo.databinding.DlgSystemFrequencyBandSettingRenewalBinding
import com.alvivo.lib.contents.R
import com.alvivo.lib.dialog.AbsDialogFragment
import com.alvivo.lib.event_processor.action_based.Store_F

/**
 * Every method that reads binding, setButtonSelectorAll included, must run only after binding is
 * assigned. Reading a lateinit property earlier throws UninitializedPropertyAccessException.
 */
class SystemFreqBandKrDialogFragment: AbsDialogFragment(), Store_F.IView_F {
    // * Dialog Widget Variable
    private lateinit var binding : DlgSystemFrequencyBandSettingRenewalBinding

    // Restores the background selector of every preset button and clears the pressed state of the IF and vendor preset buttons
    private fun setButtonSelectorAll(){
        // Main Preset
        binding.btnNR5GKT.setBackgroundResource(R.drawable.band_preset_btn_selector_kt)
        // Each setBackgroundResource call replaces whatever drawable the button shows now with its
        // selector, so the button goes back to its unselected look. Every main, LTE and WCDMA
        // preset below is reset the same way.
        binding.btnNR5GLGU.setBackgroundResource(R.drawable.band_preset_btn_selector_lgu)
        binding.btnNR5GSKT.setBackgroundResource(R.drawable.band_preset_btn_selector_skt)
        // btnNR5G4770 is the only main preset that uses the plain band_preset_btn_selector rather
        // than a carrier or public one.
        binding.btnNR5G4770.setBackgroundResource(R.drawable.band_preset_btn_selector)
        binding.btnLTEDL778.setBackgroundResource(R.drawable.band_preset_btn_selector_public)

        // Each DL button and the UL button next to it get the same selector, so a pair always
        // looks alike after this reset.
        binding.btnLTEUL723.setBackgroundResource(R.drawable.band_preset_btn_selector_public)
        binding.btnLTEDL879.setBackgroundResource(R.drawable.band_preset_btn_selector_skt)
        binding.btnLTEUL834.setBackgroundResource(R.drawable.band_preset_btn_selector_skt)
        binding.btnLTEDL889.setBackgroundResource(R.drawable.band_preset_btn_selector_lgu)
        binding.btnLTEUL844.setBackgroundResource(R.drawable.band_preset_btn_selector_lgu)
        binding.btnLTEDL9543.setBackgroundResource(R.drawable.band_preset_btn_selector_kt)
        binding.btnLTEUL9093.setBackgroundResource(R.drawable.band_preset_btn_selector_kt)

        // LTE Band Preset
        binding.btnLTEDL1820.setBackgroundResource(R.drawable.band_preset_btn_selector_skt)
        binding.btnLTEUL1725.setBackgroundResource(R.drawable.band_preset_btn_selector_skt)
        binding.btnLTEDL1840.setBackgroundResource(R.drawable.band_preset_btn_selector_kt)
        binding.btnLTEUL1745.setBackgroundResource(R.drawable.band_preset_btn_selector_kt)
        binding.btnLTEDL18544.setBackgroundResource(R.drawable.band_preset_btn_selector_kt)
        binding.btnLTEUL17594.setBackgroundResource(R.drawable.band_preset_btn_selector_kt)

        binding.btnLTEDL2120.setBackgroundResource(R.drawable.band_preset_btn_selector_lgu)
        binding.btnLTEUL1930.setBackgroundResource(R.drawable.band_preset_btn_selector_lgu)

        binding.btnLTEDL21375.setBackgroundResource(R.drawable.band_preset_btn_selector_skt)
        binding.btnLTEUL19475.setBackgroundResource(R.drawable.band_preset_btn_selector_skt)

        binding.btnLTEDL21575.setBackgroundResource(R.drawable.band_preset_btn_selector_kt)
        binding.btnLTEUL19675.setBackgroundResource(R.drawable.band_preset_btn_selector_kt)

        binding.btnLTEDL2630.setBackgroundResource(R.drawable.band_preset_btn_selector_skt)
        binding.btnLTEUL2510.setBackgroundResource(R.drawable.band_preset_btn_selector_skt)

        binding.btnLTEDL2650.setBackgroundResource(R.drawable.band_preset_btn_selector_lgu)
        binding.btnLTEUL2530.setBackgroundResource(R.drawable.band_preset_btn_selector_lgu)

        binding.btnLTEDL2665.setBackgroundResource(R.drawable.band_preset_btn_selector_skt)
        binding.btnLTEUL2545.setBackgroundResource(R.drawable.band_preset_btn_selector_skt)

        // WCDMA Band Preset
        binding.btnWCDMA21474.setBackgroundResource(R.drawable.band_preset_btn_selector_skt)
        binding.btnWCDMA19574.setBackgroundResource(R.drawable.band_preset_btn_selector_skt)

        binding.btnWCDMA21675.setBackgroundResource(R.drawable.band_preset_btn_selector_kt)
        binding.btnWCDMA19775.setBackgroundResource(R.drawable.band_preset_btn_selector_kt)

        // Added Preset
        binding.btnNR5GSAMSUNGLGU.setBackgroundResource(R.drawable.band_preset_btn_selector_samsung)
        // All buttons of one vendor share a single selector whatever the carrier, so only the
        // vendor tells them apart visually.
        binding.btnNR5GSAMSUNGKT.setBackgroundResource(R.drawable.band_preset_btn_selector_samsung)
        binding.btnNR5GSAMSUNGSKT.setBackgroundResource(R.drawable.band_preset_btn_selector_samsung)
        binding.btnNR5GNOKIALGU.setBackgroundResource(R.drawable.band_preset_btn_selector_nokia)
        binding.btnNR5GNOKIAKT.setBackgroundResource(R.drawable.band_preset_btn_selector_nokia)
        binding.btnNR5GNOKIASKT.setBackgroundResource(R.drawable.band_preset_btn_selector_nokia)
        binding.btnNR5GHUAWEILGU.setBackgroundResource(R.drawable.band_preset_btn_selector_huawei)
        binding.btnNR5GERICSSONKT.setBackgroundResource(R.drawable.band_preset_btn_selector_ericsson)
        binding.btnNR5GERICSSONSKT.setBackgroundResource(R.drawable.band_preset_btn_selector_ericsson)
        binding.btnNR5GERICSSONLGU.setBackgroundResource(R.drawable.band_preset_btn_selector_ericsson)

        // IF5 입력 값
        binding.btnIF5BandSamsung1275.isPressed = false
        // The IF buttons here and in the later IF groups only have isPressed cleared. Their
        // backgrounds are left as they are, so a drawable set on them elsewhere survives this
        // call.
        binding.btnIF5BandSamsung775.isPressed = false

        binding.btnIF5BandErricsson1275.isPressed = false
        binding.btnIF5BandErricsson775.isPressed = false

        binding.btnIF5BandNokia1275.isPressed = false
        binding.btnIF5BandNokia775.isPressed = false

        // IF3 입력 값
        binding.btnIF3BandSamsung1225.isPressed = false
        binding.btnIF3BandSamsung725.isPressed = false

        binding.btnIF3BandErricsson1225.isPressed = false
        binding.btnIF3BandErricsson725.isPressed = false

        binding.btnIF3BandNokia1236.isPressed = false
        binding.btnIF3BandNokia725.isPressed = false


        // IF1 입력 값

        binding.btnIF1BandSamsung1225.isPressed = false
        binding.btnIF1BandSamsung725.isPressed = false

        binding.btnIF1BandErricsson1225.isPressed = false
        binding.btnIF1BandErricsson725.isPressed = false

        binding.btnIF1BandNokia1236.isPressed = false
        binding.btnIF1BandNokia736.isPressed = false


        // IF7 20M 주파수 입력 값
        binding.btnIF7BandSamsung20M1225.isPressed = false
        binding.btnIF7BandSamsung20M725.isPressed = false

        binding.btnIF7BandErricsson20M1225.isPressed = false
        binding.btnIF7BandErricsson20M725.isPressed = false

        binding.btnIF7BandNokia20M1236.isPressed = false
        binding.btnIF7BandNokia20M736.isPressed = false


        // IF7 10M 주파수 입력 값
        binding.btnIF7BandSamsung10M1275.isPressed = false
        binding.btnIF7BandSamsung10M775.isPressed = false

        binding.btnIF7BandErricsson10M1275.isPressed = false
        binding.btnIF7BandErricsson10M775.isPressed = false

        binding.btnIF7BandNokia10M1275.isPressed = false
        binding.btnIF7BandNokia10M775.isPressed = false


        // The vendor presets are the only buttons reset both ways: background restored above and
        // pressed state cleared here. Main, LTE and WCDMA preset buttons keep their current
        // isPressed value.
        binding.btnNR5GSAMSUNGLGU.isPressed = false
        binding.btnNR5GSAMSUNGKT.isPressed = false
        binding.btnNR5GSAMSUNGSKT.isPressed = false
        binding.btnNR5GNOKIALGU.isPressed = false
        binding.btnNR5GNOKIAKT.isPressed = false
        binding.btnNR5GNOKIASKT.isPressed = false
        binding.btnNR5GHUAWEILGU.isPressed = false
        binding.btnNR5GERICSSONKT.isPressed = false
        binding.btnNR5GERICSSONSKT.isPressed = false
        binding.btnNR5GERICSSONLGU.isPressed = false
    }

}

package com.alvivo.csa_v1.dialog.system

import com.alvivo.databinding.DlgSystemFrequencyBandSettingRenewalBinding
import com.alvivo.features.ParameterDefineSettingCSA.E_QuickSetting
import com.alvivo.lib.contents.R
import com.alvivo.lib.dialog.AbsDialogFragment
import com.alvivo.lib.event_processor.action_based.Store_F
import com.alvivo.lib.util.NumbersUtil

/**
 * Dialog fragment for the frequency band presets. It receives store updates as a Store_F.IView_F.
 * Both lateinit fields below must be assigned before setButtonPreSelected runs, or Kotlin throws
 * UninitializedPropertyAccessException.
 */
class SystemFreqBandKrDialogFragment : AbsDialogFragment(), Store_F.IView_F {

    /**
     * Every branch of setButtonPreSelected except the empty and unmatched ones touches this
     * binding, so it must be inflated before any preload is applied.
     */
    private lateinit var binding: DlgSystemFrequencyBandSettingRenewalBinding
    /**
     * Read only by the SYS:QUICK_SETTING branch of setButtonPreSelected.
     */
    private lateinit var dataStore: Store_F

    // Marks the preset band buttons as pressed, and sets their background,
    // according to the preloaded DL/UL value and section key.
    private fun setButtonPreSelected(preLoadItem: List<*>)
    {
        // preLoadItem must hold at least two items, with an Int first and a String second. A
        // shorter list, a null or another type throws here, before any button changes.
        val dl_ul = preLoadItem[0] as Int
        // The key picks which preset button to mark. An exact, case-sensitive match is needed:
        // "lte1800_kt_20" falls to the empty else branch.
        val sectionKey = preLoadItem[1] as String
        // Only marks the one matching button. It never clears buttons pressed earlier, so calling
        // it twice can leave two presets marked.
        when (sectionKey) {
            //LTE
            "LTE1800_KT_20" -> {
                // Only 0 selects the DL button. Any other value (1, -1, 99) selects the UL button.
                if (0 == dl_ul)
                {
                    binding.btnLTEDL1840.setBackgroundResource(R.drawable.band_preset_btn_pressed_kt)
                    binding.btnLTEDL1840.setPressed(true)
                }
                else
                {
                    binding.btnLTEUL1745.setBackgroundResource(R.drawable.band_preset_btn_pressed_kt)
                    binding.btnLTEUL1745.setPressed(true)
                }
            }
            "LTE1800_KT_10" -> {
                if (0 == dl_ul)
                {
                    binding.btnLTEDL18544.setBackgroundResource(R.drawable.band_preset_btn_pressed_kt)
                    binding.btnLTEDL18544.setPressed(true)
                }
                else
                {
                    binding.btnLTEUL17594.setBackgroundResource(R.drawable.band_preset_btn_pressed_kt)
                    binding.btnLTEUL17594.setPressed(true)
                }
            }
            "LTE1800_SKT_20" -> {
                if (0 == dl_ul)
                {
                    binding.btnLTEDL1820.setBackgroundResource(R.drawable.band_preset_btn_pressed_skt)
                    binding.btnLTEDL1820.setPressed(true)
                }
                else
                {
                    binding.btnLTEUL1725.setBackgroundResource(R.drawable.band_preset_btn_pressed_skt)
                    binding.btnLTEUL1725.setPressed(true)
                }
            }
            "LTE2100_KT_15" -> {
                if (0 == dl_ul)
                {
                    binding.btnLTEDL21575.setBackgroundResource(R.drawable.band_preset_btn_pressed_kt)
                    binding.btnLTEDL21575.setPressed(true)
                }
                else
                {
                    binding.btnLTEUL19675.setBackgroundResource(R.drawable.band_preset_btn_pressed_kt)
                    binding.btnLTEUL19675.setPressed(true)
                }
            }
            "LTE2100_LGU_20" -> {
                if (0 == dl_ul)
                {
                    binding.btnLTEDL2120.setBackgroundResource(R.drawable.band_preset_btn_pressed_lgu)
                    binding.btnLTEDL2120.setPressed(true)
                }
                else
                {
                    binding.btnLTEUL1930.setBackgroundResource(R.drawable.band_preset_btn_pressed_lgu)
                    binding.btnLTEUL1930.setPressed(true)
                }
            }
            "LTE2100_SKT_15" -> {
                if (0 == dl_ul)
                {
                    binding.btnLTEDL21375.setBackgroundResource(R.drawable.band_preset_btn_pressed_skt)
                    binding.btnLTEDL21375.setPressed(true)
                }
                else
                {
                    binding.btnLTEUL19475.setBackgroundResource(R.drawable.band_preset_btn_pressed_skt)
                    binding.btnLTEUL19475.setPressed(true)
                }
            }
            "LTE800_LGU_10" -> {
                if (0 == dl_ul)
                {
                    binding.btnLTEDL889.setBackgroundResource(R.drawable.band_preset_btn_pressed_lgu)
                    binding.btnLTEDL889.setPressed(true)
                }
                else
                {
                    binding.btnLTEUL844.setBackgroundResource(R.drawable.band_preset_btn_pressed_lgu)
                    binding.btnLTEUL844.setPressed(true)
                }
            }
            "LTE800_SKT_10" -> {
                if (0 == dl_ul)
                {
                    binding.btnLTEDL879.setBackgroundResource(R.drawable.band_preset_btn_pressed_skt)
                    binding.btnLTEDL879.setPressed(true)
                }
                else
                {
                    binding.btnLTEUL834.setBackgroundResource(R.drawable.band_preset_btn_pressed_skt)
                    binding.btnLTEUL834.setPressed(true)
                }
            }
            "LTE900_KT_10" -> {
                if (0 == dl_ul)
                {
                    binding.btnLTEDL9543.setBackgroundResource(R.drawable.band_preset_btn_pressed_kt)
                    binding.btnLTEDL9543.setPressed(true)
                }
                else
                {
                    binding.btnLTEUL9093.setBackgroundResource(R.drawable.band_preset_btn_pressed_kt)
                    binding.btnLTEUL9093.setPressed(true)
                }
            }

            //IF
            "IF1800_SAM" ->{
                // The IF buttons only get the pressed flag; their background resource is left as
                // it is, unlike the LTE and WCDMA presets.
                if(0 == dl_ul)
                {
                    // For IF keys the band number in the button name differs from the one in the
                    // key: IF1800 maps to IF3Band, IF800 to IF5Band and IF2100 to IF1Band.
                    binding.btnIF3BandSamsung1225.setPressed(true)
                }
                else
                {
                    binding.btnIF3BandSamsung725.setPressed(true)
                }
            }
            "IF1800_ELG" ->{
                if(0 == dl_ul)
                {
                    binding.btnIF3BandErricsson1225.setPressed(true)
                }
                else
                {
                    binding.btnIF3BandErricsson725.setPressed(true)
                }
            }
            "IF1800_NOK" ->{
                if(0 == dl_ul)
                {
                    binding.btnIF3BandNokia1236.setPressed(true)
                }
                else
                {
                    binding.btnIF3BandNokia725.setPressed(true)
                }
            }

            "IF800_SAM" ->{
                // IF800 keys use the IF5Band buttons.
                if(0 == dl_ul)
                {
                    binding.btnIF5BandSamsung1275.setPressed(true)
                }
                else
                {
                    binding.btnIF5BandSamsung775.setPressed(true)
                }
            }
            "IF800_ELG" ->{
                if(0 == dl_ul)
                {
                    binding.btnIF5BandErricsson1275.setPressed(true)
                }
                else
                {
                    binding.btnIF5BandErricsson775.setPressed(true)
                }
            }
            "IF800_NOK" ->{
                if(0 == dl_ul)
                {
                    binding.btnIF5BandNokia1275.setPressed(true)
                }
                else
                {
                    binding.btnIF5BandNokia775.setPressed(true)
                }
            }

            "IF2100_SAM" ->{
                // IF2100 keys use the IF1Band buttons.
                if(0 == dl_ul)
                {
                    binding.btnIF1BandSamsung1225.setPressed(true)
                }
                else
                {
                    binding.btnIF1BandSamsung725.setPressed(true)
                }
            }
            "IF2100_ELG" ->{
                if(0 == dl_ul)
                {
                    binding.btnIF1BandErricsson1225.setPressed(true)
                }
                else
                {
                    binding.btnIF1BandErricsson725.setPressed(true)
                }
            }
            "IF2100_NOK" ->{
                if(0 == dl_ul)
                {
                    binding.btnIF1BandNokia1236.setPressed(true)
                }
                else
                {
                    binding.btnIF1BandNokia736.setPressed(true)
                }
            }

            "IF2600D_SAM" ->{
                // IF2600D keys use the 20M IF7Band buttons; IF2600E keys below use the 10M ones.
                if(0 == dl_ul)
                {
                    binding.btnIF7BandSamsung20M1225.setPressed(true)
                }
                else
                {
                    binding.btnIF7BandSamsung20M725.setPressed(true)
                }
            }
            "IF2600D_ELG" ->{
                if(0 == dl_ul)
                {
                    binding.btnIF7BandErricsson20M1225.setPressed(true)
                }
                else
                {
                    binding.btnIF7BandErricsson20M725.setPressed(true)
                }
            }
            "IF2600D_NOK" ->{
                if(0 == dl_ul)
                {
                    binding.btnIF7BandNokia20M1236.setPressed(true)
                }
                else
                {
                    binding.btnIF7BandNokia20M736.setPressed(true)
                }
            }

            "IF2600E_SAM" ->{
                // Same DL/UL rule as the other IF keys, on the 10M IF7Band buttons.
                if(0 == dl_ul)
                {
                    binding.btnIF7BandSamsung10M1275.setPressed(true)
                }
                else
                {
                    binding.btnIF7BandSamsung10M775.setPressed(true)
                }
            }
            "IF2600E_ELG" ->{
                if(0 == dl_ul)
                {
                    binding.btnIF7BandErricsson10M1275.setPressed(true)
                }
                else
                {
                    binding.btnIF7BandErricsson10M775.setPressed(true)
                }
            }
            "IF2600E_NOK" ->{
                if(0 == dl_ul)
                {
                    binding.btnIF7BandNokia10M1275.setPressed(true)
                }
                else
                {
                    binding.btnIF7BandNokia10M775.setPressed(true)
                }
            }

            //WCDMA
            "WCDMA_KT" -> {
                // WCDMA keys follow the LTE rule: 0 marks the DL button, anything else the UL one,
                // with the carrier's pressed background.
                if (0 == dl_ul)
                {
                    binding.btnWCDMA21675.setBackgroundResource(R.drawable.band_preset_btn_pressed_kt)
                    binding.btnWCDMA21675.setPressed(true)
                }
                else
                {
                    binding.btnWCDMA19775.setBackgroundResource(R.drawable.band_preset_btn_pressed_kt)
                    binding.btnWCDMA19775.setPressed(true)
                }
            }
            "WCDMA_SKT" -> {
                if (0 == dl_ul)
                {
                    binding.btnWCDMA21474.setBackgroundResource(R.drawable.band_preset_btn_pressed_skt)
                    binding.btnWCDMA21474.setPressed(true)
                }
                else
                {
                    binding.btnWCDMA19574.setBackgroundResource(R.drawable.band_preset_btn_pressed_skt)
                    binding.btnWCDMA19574.setPressed(true)
                }
            }
            "LTE2600_SKT_20" -> {
                // The LTE2600 keys sit after WCDMA but use the same btnLTEDL/btnLTEUL buttons and
                // carrier drawables as the other LTE keys.
                if (0 == dl_ul)
                {
                    binding.btnLTEDL2630.setBackgroundResource(R.drawable.band_preset_btn_pressed_skt)
                    binding.btnLTEDL2630.setPressed(true)
                }
                else
                {
                    binding.btnLTEUL2510.setBackgroundResource(R.drawable.band_preset_btn_pressed_skt)
                    binding.btnLTEUL2510.setPressed(true)
                }
            }
            "LTE2600_LGU_20" -> {
                if (0 == dl_ul)
                {
                    binding.btnLTEDL2650.setBackgroundResource(R.drawable.band_preset_btn_pressed_lgu)
                    binding.btnLTEDL2650.setPressed(true)
                }
                else
                {
                    binding.btnLTEUL2530.setBackgroundResource(R.drawable.band_preset_btn_pressed_lgu)
                    binding.btnLTEUL2530.setPressed(true)
                }
            }
            "LTE2600_SKT_10" -> {
                if (0 == dl_ul)
                {
                    binding.btnLTEDL2665.setBackgroundResource(R.drawable.band_preset_btn_pressed_skt)
                    binding.btnLTEDL2665.setPressed(true)
                }
                else
                {
                    binding.btnLTEUL2545.setBackgroundResource(R.drawable.band_preset_btn_pressed_skt)
                    binding.btnLTEUL2545.setPressed(true)
                }
            }
            "LTE700_public_10" -> {
                if (0 == dl_ul)
                {
                    // The public preset has its own pressed drawable, separate from the carrier
                    // ones.
                    binding.btnLTEDL778.setBackgroundResource(R.drawable.band_preset_btn_pressed_public)
                    binding.btnLTEDL778.setPressed(true)
                }
                else
                {
                    binding.btnLTEUL723.setBackgroundResource(R.drawable.band_preset_btn_pressed_public)
                    binding.btnLTEUL723.setPressed(true)
                }
            }
            //5G NR
            "5GNR_EUM_100" -> {
                // The 5G NR keys ignore dl_ul: each key has a single button, marked whatever the
                // first item is. This one uses the generic pressed drawable, not a carrier one.
                binding.btnNR5G4770.setBackgroundResource(R.drawable.band_preset_btn_pressed)
                binding.btnNR5G4770.setPressed(true)
            }

            "5GNR_KT_100" -> {
                //KT
                binding.btnNR5GKT.setBackgroundResource(R.drawable.band_preset_btn_pressed_kt)
                binding.btnNR5GKT.setPressed(true)
            }

            "5GNR_SKT_100" -> {
                //SKT
                binding.btnNR5GSKT.setBackgroundResource(R.drawable.band_preset_btn_pressed_skt)
                binding.btnNR5GSKT.setPressed(true)
            }

            "5GNR_LGU_100" -> {
                //LGU(LG UPLUS)
                binding.btnNR5GLGU.setBackgroundResource(R.drawable.band_preset_btn_pressed_lgu)
                binding.btnNR5GLGU.setPressed(true)
            }

            "Ref10MHz", "Ref10MHz_10" -> {
            }

            "SYS:QUICK_SETTING" -> {
                // The value comes from the store, not from preLoadItem. -1 is the fallback when
                // the store has no entry. convertType can yield null, and null equals none of the
                // indexes below, so no button is pressed.
                val `val`: Int? = NumbersUtil.convertType(
                    Int::class.javaPrimitiveType,
                    dataStore.GetData("SYS:QUICK_SETTING", -1)
                )
                // This chain also ignores dl_ul and sets no background. The first matching index
                // wins. A value that matches none of the listed E_QuickSetting entries leaves
                // every 5G vendor button unpressed.
                if (`val` == E_QuickSetting.LGU_SAMSUNG.toIndex()) {
                    binding.btnNR5GSAMSUNGLGU.isPressed = true
                }
                else if (`val` == E_QuickSetting.KT_SAMSUNG.toIndex()) {
                    binding.btnNR5GSAMSUNGKT.isPressed = true
                }
                else if (`val` == E_QuickSetting.SKT_SAMSUNG.toIndex()) {
                    binding.btnNR5GSAMSUNGSKT.isPressed = true
                }

                else if (`val` == E_QuickSetting.LGU_NOKIA.toIndex()) {
                    binding.btnNR5GNOKIALGU.isPressed = true
                }

                else if (`val` == E_QuickSetting.KT_NOKIA.toIndex()) {
                    binding.btnNR5GNOKIAKT.isPressed = true
                }
                else if (`val` == E_QuickSetting.SKT_NOKIA.toIndex()) {
                    binding.btnNR5GNOKIASKT.isPressed = true
                }

                else if (`val` == E_QuickSetting.LGU_HUAWEI.toIndex()) {
                    // Huawei has only an LGU button. A Huawei setting for another carrier, if the
                    // enum has one, matches nothing here.
                    binding.btnNR5GHUAWEILGU.isPressed = true
                }
                else if (`val` == E_QuickSetting.KT_ERICSSON.toIndex()) {
                    // Ericsson buttons exist for all three carriers, so each of the three checks
                    // below must stay in step with its E_QuickSetting entry.
                    binding.btnNR5GERICSSONKT.isPressed = true
                }
                else if (`val` == E_QuickSetting.SKT_ERICSSON.toIndex()) {
                    binding.btnNR5GERICSSONSKT.isPressed = true
                }
                else if (`val` == E_QuickSetting.LGU_ERICSSON.toIndex()) {
                    binding.btnNR5GERICSSONLGU.isPressed = true
                }
            }
             else ->
            { }
        }
    }
}

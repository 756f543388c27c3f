/*
 * Shows a dialog for choosing a band preset and the limit settings applied with it, and turns each
 * choice into store actions through AppController_CSA. setDataStore must run before onCreateView,
 * which reads the scenario flag, adds the INI version to the title and wires the scroll hints and
 * all listeners. onResume then checks one technology radio button, whose change listener shows
 * that technology's panel and rebuilds the limit controls. A preset button calls setBandParameter,
 * which flags a preset run, may switch technology, writes the standard and loads an INI section,
 * and a stored callback ends the run.
 */
package com.alvivo.csa_v1.dialog.system

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.HorizontalScrollView
import androidx.databinding.DataBindingUtil
import com.alvivo.R
import com.alvivo.csa_v1.ini.BandPresetManager
import com.alvivo.databinding.DlgSystemFrequencyBandSettingRenewalBinding
import com.alvivo.lib.app.TechType
import com.alvivo.lib.dialog.AbsDialogFragment
import com.alvivo.lib.event_processor.action_based.Store_F
import com.google.common.collect.Lists
import com.alvivo.csa_v1.AppController_CSA.INSTANCE as AppController_CSA
import com.alvivo.csa_v1.kca_app.KCATestService
import com.alvivo.csa_v1.service.conformance_test.ConformanceTestService
import com.alvivo.features.FeatureCSA
import android.graphics.Color
import com.example.libprotocolmsg.publicvo.CustomKeypadInfo
import com.alvivo.csa_v1.ParameterDefineLimit.PowerType
import com.alvivo.csa_v1.ParameterDefineLimit.StandardType
import com.alvivo.csa_v1.ParameterDefineLimit.UnitType
import com.alvivo.features.ParameterDefineSettingCSA
import com.alvivo.lib.event_processor.action_based.ActionType_F
import com.alvivo.lib.util.NumbersUtil
import com.alvivo.lib.util.checkbox.CommonDialogCheckBoxItem
import rx.functions.Action1
import android.widget.Button
import com.alvivo.features.ParameterDefineSettingCSA.E_QuickSetting
import com.alvivo.lib.event_processor.action_based.ActionType_F.E_ProtocolActionType
import com.alvivo.lib.app.MeasurementType
import com.alvivo.lib.event_processor.action_based.reducer.IDataStore
import org.ini4j.Ini
import com.alvivo.csa_v1.ParameterDefineLimit
import com.alvivo.lib.event_processor.action_based.Action_F

/**
 * Implements Store_F.IView_F so changes of the keys registered in init_registerToDataStore arrive
 * in reloadToTarget. currentBandTechType links the last shown technology panel to the keys it
 * writes and listens for.
 */
class SystemFreqBandKrDialogFragment : AbsDialogFragment(), Store_F.IView_F {

    /**
     * Set in onCreateView. Every other method reaches the views through it, so none of them may
     * run before the view is created.
     */
    private lateinit var binding: DlgSystemFrequencyBandSettingRenewalBinding
    /**
     * Injected by setDataStore. onCreateView reads it at once, so the store must be set before the
     * view is created or the lateinit access throws.
     */
    private lateinit var dataStore: Store_F
    /**
     * Read once in onCreateView. In onResume it picks the scenario branch after the KCA and
     * re-test cases, and in onDestroy it decides whether any follow-up dialog is opened at all.
     */
    private var isConformanceScenarioSet: Boolean = false
    /**
     * Technology of the most recently shown standard panel. setBandStandardView sets it,
     * setBandParameter applies presets to it and reloadToTarget builds its key names from it.
     * Until a panel is shown it stays NR5G_SETUP.
     */
    private var currentBandTechType: TechType = TechType.NR5G_SETUP


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated without attaching to the container; the returned root becomes the dialog
        // content.
        binding = DataBindingUtil.inflate(inflater, R.layout.dlg_system_frequency_band_setting_renewal, container, false)

        // The no-title feature has to be requested before the dialog content is installed, which
        // is why it is done here, before the root is returned.
        fragmentDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        fragmentDialog.window?.setBackgroundDrawableResource(R.color.transparent)

        // Touches outside the dialog are ignored; the btnExit listener in setListener dismisses
        // it.
        fragmentDialog.setCanceledOnTouchOutside(false)

        // The store must hold a Boolean under this key; a null or a value of another type makes
        // the cast throw before any view is set up.
        isConformanceScenarioSet = dataStore.GetData("DIALOG:SYS:FREQBAND:SHOW:PARAMETER") as Boolean

        // This INI instance only supplies the version for the title; setListener loads its own
        // instance for the preset buttons.
        val ini = BandPresetManager.loadIniFile()
        var version = ""

        // If there is no INI, no FILE_INFO section or no version key, version stays blank. A
        // version of 1.2 gives v1.2.
        ini?.also {
            version = it["FILE_INFO"]?.takeIf { s -> s.containsKey("version") }?.let { s -> "v${s["version"]}" }.orEmpty()
        }

        // Appends the version in parentheses, so a layout title T becomes T (v1.2). The
        // parentheses are added even when no version was found.
        binding.tvTitle.text = "${binding.tvTitle.text} ($version)"

        // Show each scroll hint only while more content lies in that direction.
        binding.scrlStandardSetup.setOnScrollChangeListener { v, scrollX, _, _, _ ->
            val scrlView = v as HorizontalScrollView
            // The scroll view has one child. The child's width minus the viewport width is the
            // largest scroll offset.
            val child = scrlView.getChildAt(0)
            val canScrollLeft = scrollX > 0
            // Example: a child 1200 px wide in an 800 px viewport gives 400, so the right hint
            // disappears once scrollX reaches 400 and the left hint shows for any scrollX above 0.
            val isScrolledToEnd = scrollX >= (child.width - scrlView.width)

            binding.imgScrollHintLeft.visibility = if (canScrollLeft) View.VISIBLE else View.GONE
            binding.imgScrollHintRight.visibility = if (isScrolledToEnd) View.GONE else View.VISIBLE
        }

        // Tapping the left hint jumps back to the start of the strip, and the scroll listener
        // above then hides it.
        binding.imgScrollHintLeft.setOnClickListener { binding.scrlStandardSetup.scrollX = 0 }
        // HorizontalScrollView clamps scroll positions to its range, so this large value lands on
        // the right end, and the listener then hides the right hint.
        binding.imgScrollHintRight.setOnClickListener { binding.scrlStandardSetup.scrollX = 100000 }


        // Labels the quick-setting buttons before setListener wires them.
        setManufacturerPresetView()
        // Wires every button. During a running KCA test it also builds the standard panel for the
        // test technology and the Next step.
        setListener()

        return binding.root
    }




    //region Life Cycle
    // Sets the band-selection radio buttons and their enabled state from the current test,
    // re-test, conformance scenario or technology.
    override fun onResume() {
        super.onResume()

        // The preloaded item is a two-element list: a DL/UL flag, where 0 means downlink and any
        // other value uplink, followed by an INI section key. When nothing is stored, the default
        // makes the flag 0.
        val list = dataStore.GetData("SYS:BAND_PRESET:PRE_LOAD_ITEM", Lists.newArrayList(0, "")) as List<*>
        // Both casts assume the element types Int and String; other contents throw
        // ClassCastException.
        val dl_ul: Int = list[0] as Int
        val presetKey: String = list[1] as String

        // The four cases are tried in order: running KCA test, conformance re-test, dialog opened
        // for a scenario, then the app's current technology. Only the first match applies.
        if (KCATestService.isProcessing()) {
            // The technology comes from the KCA test parameter stored for the current conformance
            // scenario index.
            val testIdx = ConformanceTestService.getCurrentScenarioIdx()
            val param = KCATestService.getTestParameter(testIdx)
            val targetTechType = param.techType

            // Checking a radio button fires the rgBandPresetTech listener from setListener, which
            // shows that panel and rebuilds the standard controls. A button that is already
            // checked does not fire it again.
            if (targetTechType == TechType.NR5G_SETUP) {
                binding.rbNR5G.isChecked = true
                binding.rbLTEDL.isEnabled = false
                binding.rbWCDMA.isEnabled = false
            } else if (targetTechType == TechType.LTE_SETUP) {
                binding.rbLTEDL.isChecked = true
            } else {
                binding.rbWCDMA.isChecked = true
            }

            // The NR IF, LTE UL and LTE IF choices are disabled for every KCA target. The
            // technology tabs and band info are hidden so that the standard step comes first; the
            // Next button wired in setListener shows them again for NR5G targets.
            binding.rbNR5GIF.isEnabled = false
            binding.rbLTEUL.isEnabled = false
            binding.rbLTEIF.isEnabled = false
            binding.rgBandPresetTech.visibility = View.GONE
            binding.lyBandTabInfo.visibility = View.GONE
            binding.tvStandardSettingMsg.visibility = View.VISIBLE
            binding.btnStandardSetNext.visibility = View.VISIBLE
        } else if (ConformanceTestService.isReTest()) {
            // Without a current scenario the method returns here, so the button reset, the
            // preloaded selection and the store registration below are all skipped for this
            // resume.
            val scenario = ConformanceTestService.getCurrentScenario() ?: return

            // A re-test locks the choice to the scenario's technology: only its own radio buttons
            // stay enabled, with LTE keeping DL, UL and IF. Any other technology falls back to
            // NR5G alone.
            when (scenario.techType) {
                TechType.NR5G_SETUP -> {
                    binding.rbNR5G.isChecked = true
                    binding.rbNR5G.isEnabled = true      // 활성화 - 이 밴드 선택 가능
                    binding.rbLTEDL.isEnabled = false
                    binding.rbLTEUL.isEnabled = false
                    binding.rbWCDMA.isEnabled = false
                    binding.rbLTEIF.isEnabled = false
                }
                TechType.LTE_SETUP -> {
                    binding.rbLTEDL.isChecked = true
                    binding.rbNR5G.isEnabled = false
                    binding.rbLTEDL.isEnabled = true     // 활성화 - 이 밴드 선택 가능
                    binding.rbLTEUL.isEnabled = true     // 활성화
                    binding.rbWCDMA.isEnabled = false
                    binding.rbLTEIF.isEnabled = true     // 활성화 (IF 밴드 선택 가능)
                }
                TechType.WCDMA_SETUP -> {
                    binding.rbWCDMA.isChecked = true
                    binding.rbNR5G.isEnabled = false
                    binding.rbLTEDL.isEnabled = false
                    binding.rbLTEUL.isEnabled = false
                    binding.rbWCDMA.isEnabled = true     // 활성화 - 이 밴드 선택 가능
                    binding.rbLTEIF.isEnabled = false
                }
                else -> {
                    binding.rbNR5G.isChecked = true
                    binding.rbNR5G.isEnabled = true      // 활성화
                    binding.rbLTEDL.isEnabled = false
                    binding.rbLTEUL.isEnabled = false
                    binding.rbWCDMA.isEnabled = false
                    binding.rbLTEIF.isEnabled = false
                }
            }
        } else if (isConformanceScenarioSet) {
            // Checks the scenario's technology but, unlike a re-test, leaves enabled every radio
            // button that the feature flags allow.
            val scenario = ConformanceTestService.getCurrentScenario() ?: return

            when (scenario.techType) {
                TechType.NR5G_SETUP -> binding.rbNR5G.isChecked = true
                TechType.LTE_SETUP -> binding.rbLTEDL.isChecked = true
                TechType.WCDMA_SETUP -> binding.rbWCDMA.isChecked = true
                else -> binding.rbNR5G.isChecked = true
            }

            // rbNR5GIF is not touched in this branch, so it keeps whatever state the layout or an
            // earlier pass left.
            binding.rbNR5G.isEnabled = FeatureCSA.SUPPORT_NR5G
            binding.rbLTEDL.isEnabled = FeatureCSA.SUPPORT_LTE
            binding.rbLTEUL.isEnabled = FeatureCSA.SUPPORT_LTE
            binding.rbWCDMA.isEnabled = FeatureCSA.SUPPORT_WCDMA
            binding.rbLTEIF.isEnabled = FeatureCSA.SUPPORT_LTE
        } else {
            // Outside tests the checked button follows AppController_CSA.currentTech and the
            // preloaded item, and the other technologies are enabled by feature flag. Technologies
            // without a case here change nothing.
            when (AppController_CSA.currentTech) {
                TechType.NR5G_SETUP -> {
                    binding.rbLTEDL.isEnabled = FeatureCSA.SUPPORT_LTE
                    binding.rbLTEUL.isEnabled = FeatureCSA.SUPPORT_LTE
                    binding.rbWCDMA.isEnabled = FeatureCSA.SUPPORT_WCDMA
                    binding.rbLTEIF.isEnabled = FeatureCSA.SUPPORT_LTE

                    binding.rbNR5G.isChecked = true
                    binding.rbNR5GIF.isEnabled = FeatureCSA.SUPPORT_NR5G
                }
                TechType.LTE_SETUP -> {
                    binding.rbNR5G.isEnabled = FeatureCSA.SUPPORT_NR5G
                    binding.rbNR5GIF.isEnabled = FeatureCSA.SUPPORT_NR5G
                    binding.rbWCDMA.isEnabled = FeatureCSA.SUPPORT_WCDMA

                    when {
                        // A key containing IF wins over the flag. Example: flag 1 with a key that
                        // has no IF checks rbLTEUL, and flag 0 checks rbLTEDL.
                        presetKey.contains("IF") -> binding.rbLTEIF.isChecked = true
                        dl_ul == 0 -> binding.rbLTEDL.isChecked = true
                        else -> binding.rbLTEUL.isChecked = true
                    }
                }
                TechType.WCDMA_SETUP -> {
                    binding.rbNR5G.isEnabled = FeatureCSA.SUPPORT_NR5G
                    binding.rbNR5GIF.isEnabled = FeatureCSA.SUPPORT_NR5G
                    binding.rbLTEDL.isEnabled = FeatureCSA.SUPPORT_LTE
                    binding.rbLTEUL.isEnabled = FeatureCSA.SUPPORT_LTE
                    binding.rbLTEIF.isEnabled = FeatureCSA.SUPPORT_LTE

                    binding.rbWCDMA.isChecked = true
                }
                // SA_SETUP has no panel of its own. The key is tested for NR5G, then LTE, then
                // WCDMA, and NR5G is the fallback; LTE then uses the flag to choose DL or UL.
                TechType.SA_SETUP -> {
                    binding.rbNR5G.isEnabled = FeatureCSA.SUPPORT_NR5G
                    binding.rbLTEDL.isEnabled = FeatureCSA.SUPPORT_LTE
                    binding.rbLTEUL.isEnabled = FeatureCSA.SUPPORT_LTE
                    binding.rbWCDMA.isEnabled = FeatureCSA.SUPPORT_WCDMA
                    binding.rbLTEIF.isEnabled = FeatureCSA.SUPPORT_LTE

                    when {
                        presetKey.contains("NR5G") -> binding.rbNR5G.isChecked = true
                        presetKey.contains("LTE") -> when (dl_ul) {
                            0 -> binding.rbLTEDL.isChecked = true
                            else -> binding.rbLTEUL.isChecked = true
                        }
                        presetKey.contains("WCDMA") -> binding.rbWCDMA.isChecked = true
                        else -> binding.rbNR5G.isChecked = true
                    }
                }
                else -> {
                }
            }
        }

        // The reset has to come first: setButtonSelectorAll restores every preset look, then
        // setButtonPreSelected marks only the preloaded one.
        setButtonSelectorAll()
        setButtonPreSelected(list)

        // Runs on every resume that reaches this line, and covers the standard, output power and
        // offset keys of four technologies.
        init_registerToDataStore()
    }

    //endregion




    // Builds the band standard, output power, unit, offset and exclude-option views, and fills them from the data store.
    private fun setBandStandardView(techType: TechType) {
        // Recorded first so the spinner callbacks and any later preset click use this technology.
        currentBandTechType = techType
        // techStr prefixes every per-technology store key below, for example <techStr>:OFFSET.
        val techStr = TechType.GetTechString(techType)

        // Standard spinner: choosing Manual disables the output type. Any other standard enables
        // the output spinner only for NR5G, so LTE and WCDMA never get a selectable power type.
        binding.dSpnStandard.init(
            fragmentActivity, arrayOf(
                StandardType.Manual.nameStr,
                StandardType.RRA.nameStr,
                StandardType._3GPP_A.nameStr,
                StandardType._3GPP_B.nameStr
            ), null
        ) { selIdx: Int? ->
            if (selIdx == StandardType.Manual.idx) {
                binding.dSpnOutput.isEnabled = false
                binding.tvOutput.isEnabled = false
                binding.tvOutput.setTextColor(Color.GRAY)
            } else {
                binding.dSpnOutput.isEnabled = techType == TechType.NR5G_SETUP
                binding.tvOutput.isEnabled = true
                binding.tvOutput.setTextColor(Color.WHITE)
            }
        }

        // Output type spinner. Its three entries get their suffixes from setItemsDescriptionStr
        // below.
        binding.dSpnOutput.init(
            fragmentActivity,
            arrayOf(fragmentActivity.getString(R.string.text_conducted), fragmentActivity.getString(R.string.text_conducted), "OTA"),
            null
        ) { selIdx: Int? ->
            // Map the spinner position to the power type index
            var selIdx = selIdx
            // Example: position 2 stores PowerType.OTA_TRP.idx; a position outside 0 to 2 stores
            // the total power index.
            when (selIdx) {
                0 -> {
                    selIdx = PowerType.ConductedTab.idx
                }
                1 -> {
                    selIdx = PowerType.ConductedTotalPower.idx
                }
                2 -> {
                    selIdx = PowerType.OTA_TRP.idx
                }
                else -> selIdx = PowerType.ConductedTotalPower.idx
            }
            // Stores the mapped power type index under the current technology, not the spinner
            // position.
            AppController_CSA.Act(
                ActionType_F.E_ProtocolActionType.SET_PARM,
                "$techStr:LIMIT:POWER_TYPE",
                selIdx, true
            )
        }
        binding.dSpnOutput.setItemsDescriptionStr(arrayOf("(TAB)", fragmentActivity.getString(R.string.text_total_power), "(TRP)"))
        // Only NR5G can change the power type. For other technologies the spinner is disabled and
        // its selection action cleared.
        if (techType == TechType.NR5G_SETUP) {
            binding.dSpnOutput.isEnabled = true
        } else {
            binding.dSpnOutput.isEnabled = false
            binding.dSpnOutput.clearSelAction()
        }

        // Unit spinner: besides storing the unit, each selection decides which output key the text
        // and the keypad use.
        binding.dSpnUnit.init(fragmentActivity, arrayOf(UnitType.dBm.nameStr, UnitType.WATT.nameStr), null) { selIdx: Int? ->
            val preUnitType = NumbersUtil.convertType(Int::class.java, dataStore.GetData("SYS:BAND_PRESET:UNIT_TYPE"))
            // The store write is skipped when the selection equals the stored unit, so reselecting
            // the same unit dispatches nothing.
            if (preUnitType != selIdx) {
                AppController_CSA.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "SYS:BAND_PRESET:UNIT_TYPE", selIdx, true)
            }
            val keyOutput: String
            // dBm reads OUTPUT_POWER and any other index reads OUTPUT_POWER_WATT. For example WATT
            // on an LTE panel uses the LTE prefix with LIMIT:OUTPUT_POWER_WATT.
            keyOutput = if (selIdx == UnitType.dBm.idx) {
                "$techStr:LIMIT:OUTPUT_POWER"
            } else {
                "$techStr:LIMIT:OUTPUT_POWER_WATT"
            }

            val ouputPowerKey = keyOutput

            // The click listener is replaced on every unit change so the keypad always edits the
            // key of the unit now selected.
            binding.tvOutput.setOnClickListener {
                AppController_CSA.Act(
                    ActionType_F.E_ProtocolActionType.UI_ACTION,
                    "DIALOG:CUSTOM_KEYPAD",
                    CustomKeypadInfo("Output", ouputPowerKey, CustomKeypadInfo.ValueUnitType.dB),
                    true
                )
            }
            // Shown with two decimals, so a stored 5.5 reads 5.50.
            binding.tvOutput.text = String.format("%.2f", NumbersUtil.convertType(Float::class.java, dataStore.GetData(ouputPowerKey)))
        }

        // The keypad action carries this technology's offset key. Changes to that key reach
        // reloadToTarget, which is registered for it.
        binding.tvOffset.setOnClickListener { v: View? ->
            AppController_CSA.Act(
                ActionType_F.E_ProtocolActionType.UI_ACTION,
                "DIALOG:CUSTOM_KEYPAD",
                CustomKeypadInfo("Offset", "$techStr:OFFSET", CustomKeypadInfo.ValueUnitType.DOUBLE),
                true
            )
        }


        // The standard starts at RRA or at 3GPP A depending on the feature flag, not at the stored
        // standard.
        binding.dSpnStandard.setSelection(if (FeatureCSA.SUPPORT_BAND_PRESET_KR) StandardType.RRA.idx else StandardType._3GPP_A.idx)
        val typePower = NumbersUtil.convertType(Int::class.java, dataStore.GetData("$techStr:LIMIT:POWER_TYPE"))
        // Reverse of the output mapping: ConductedTab gives 0, total power 1, OTA TRP 2, and any
        // other stored value 0.
        binding.dSpnOutput.setSelection(if (typePower == PowerType.ConductedTab.idx) 0 else if (typePower == PowerType.ConductedTotalPower.idx) 1 else if (typePower == PowerType.OTA_TRP.idx) 2 else 0)
        // The stored unit index is used directly as the spinner position, so UnitType indexes must
        // follow the order dBm, WATT given to init.
        binding.dSpnUnit.setSelection(NumbersUtil.convertType(Int::class.java, dataStore.GetData("SYS:BAND_PRESET:UNIT_TYPE")) as Int)
        // The offset is shown with two decimals, read from the store.
        binding.tvOffset.text = String.format("%.2f", NumbersUtil.convertType(Float::class.java, dataStore.GetData("$techStr:OFFSET")))


        // One checkbox item per exclude option. Each item starts from its store key, which must
        // hold a Boolean, and toggling writes the new value back to that same key.
        val list = Lists.newArrayList<CommonDialogCheckBoxItem>()
        for (e in ParameterDefineSettingCSA.BandPresetExcludeOption.values()) {
            list.add(
                CommonDialogCheckBoxItem(
                    e.optionName,
                    dataStore.GetData(e.storeKey) as Boolean,
                    Action1<Boolean> { selected ->
                        AppController_CSA.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, e.storeKey, selected, true)
                    })
            )
            e.name
        }
        binding.dCheckBoxExclude.init(fragmentActivity, fragmentActivity.getString(com.alvivo.lib.R.string.item), list)
        binding.dCheckBoxExclude.setShowSpinnerHeight(8)
    }



    private val TAG: String = SystemFreqBandKrDialogFragment::class.java.simpleName

    /**
     * 빠른 설정(QuickSetting)
     * 통신사, 단말기 제조사별 프리셋 버튼에 SSB 주파수(MHz)를 표시함.
     */
    private fun setManufacturerPresetView(){
        // ssbFreq is divided by 1e6f before it is shown as MHz, so 1234560000 is shown as 1234.56
        // MHz.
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

    /**
     * Wires every button once per view. The preset buttons share the INI instance loaded here, and
     * during a running KCA test the method also builds the test's standard panel and the Next
     * step.
     */
    private fun setListener() {

        binding.btnExit.setOnClickListener {
            fragmentDialog.dismiss()
        }

        // Each branch shows exactly one panel and rebuilds the standard controls. Both NR branches
        // use NR5G_SETUP, and the LTE DL, UL and IF branches use LTE_SETUP, so all three LTE tabs
        // share one set of LTE limit keys.
        binding.rgBandPresetTech.setOnCheckedChangeListener { group, checkedId ->
            if(checkedId == R.id.rbNR5G){
                binding.lyNR5G.visibility = View.VISIBLE
                binding.lyNR5GIF.visibility = View.GONE
                binding.lyLTEDL.visibility = View.GONE
                binding.lyLTEUL.visibility = View.GONE
                binding.lyWCDMA.visibility = View.GONE
                binding.lyIF.visibility = View.GONE

                setBandStandardView(TechType.NR5G_SETUP)
            }else if(checkedId == R.id.rbNR5G_IF){
                binding.lyNR5G.visibility = View.GONE
                binding.lyNR5GIF.visibility = View.VISIBLE
                binding.lyLTEDL.visibility = View.GONE
                binding.lyLTEUL.visibility = View.GONE
                binding.lyWCDMA.visibility = View.GONE
                binding.lyIF.visibility = View.GONE

                setBandStandardView(TechType.NR5G_SETUP)
            }
            else if(checkedId == R.id.rbLTE_DL){
                binding.lyNR5G.visibility = View.GONE
                binding.lyNR5GIF.visibility = View.GONE
                binding.lyLTEDL.visibility = View.VISIBLE
                binding.lyLTEUL.visibility = View.GONE
                binding.lyWCDMA.visibility = View.GONE
                binding.lyIF.visibility = View.GONE

                setBandStandardView(TechType.LTE_SETUP)
            }
            else if(checkedId == R.id.rbLTE_UL){
                binding.lyNR5G.visibility = View.GONE
                binding.lyNR5GIF.visibility = View.GONE
                binding.lyLTEDL.visibility = View.GONE
                binding.lyLTEUL.visibility = View.VISIBLE
                binding.lyWCDMA.visibility = View.GONE
                binding.lyIF.visibility = View.GONE

                setBandStandardView(TechType.LTE_SETUP)
            }
            else if(checkedId == R.id.rbWCDMA){
                binding.lyNR5G.visibility = View.GONE
                binding.lyNR5GIF.visibility = View.GONE
                binding.lyLTEDL.visibility = View.GONE
                binding.lyLTEUL.visibility = View.GONE

                binding.lyWCDMA.visibility = View.VISIBLE
                binding.lyIF.visibility = View.GONE

                setBandStandardView(TechType.WCDMA_SETUP)
            }
            else if(checkedId == R.id.rbLTE_IF){
                binding.lyNR5G.visibility = View.GONE
                binding.lyNR5GIF.visibility = View.GONE
                binding.lyLTEDL.visibility = View.GONE
                binding.lyLTEUL.visibility = View.GONE
                binding.lyWCDMA.visibility = View.GONE

                binding.lyIF.visibility = View.VISIBLE
                setBandStandardView(TechType.LTE_SETUP)
            }
        }


        // With both flags the label names both; with neither flag it keeps the layout text.
        if (FeatureCSA.SUPPORT_5G_EUM && FeatureCSA.SUPPORT_PRIVATE_5G) {
            binding.tv4770.text = "e-UM 5G/Private 5G"
        }
        else if (FeatureCSA.SUPPORT_5G_EUM) {
            binding.tv4770.text = "e-UM 5G"
        }
        else if (FeatureCSA.SUPPORT_PRIVATE_5G) {
            binding.tv4770.text = "Private 5G"
        }

        // Loaded once here, and the button lambdas capture this instance, so INI changes made
        // while the dialog is open do not reach them. With a null INI the buttons still dispatch
        // their actions but no mode parameters are loaded.
        var loadedIni = BandPresetManager.loadIniFile()
        // The three main NR buttons use the three-argument overload, so on completion the SSB
        // range update is sent instead of a quick setting.
        binding.btnNR5GLGU.setOnClickListener {
            setBandParameter(loadedIni,"5GNR_LGU_100",0)
        }
        binding.btnNR5GKT.setOnClickListener {
            setBandParameter(loadedIni,"5GNR_KT_100",0)
        }
        binding.btnNR5GSKT.setOnClickListener {
            setBandParameter(loadedIni,"5GNR_SKT_100",0)
        }
        // This NR button passes its E_QuickSetting index, so on completion SYS:QUICK_SETTING is
        // stored instead of the range update.
        binding.btnNR5G4770.setOnClickListener {
            setBandParameter(loadedIni,"5GNR_EUM_100",0, E_QuickSetting.EUM_5G.toIndex())
        }
        // WCDMA and LTE buttons come in pairs on one section: 0 loads the downlink side and 1 the
        // uplink side, matching ConfigDLUL.
        binding.btnWCDMA21675.setOnClickListener {
            setBandParameter(loadedIni,"WCDMA_KT",0)
        }
        binding.btnWCDMA19775.setOnClickListener {
            setBandParameter(loadedIni,"WCDMA_KT",1)
        }
        binding.btnWCDMA21474.setOnClickListener {
            setBandParameter(loadedIni,"WCDMA_SKT",0)
        }
        binding.btnWCDMA19574.setOnClickListener {
            setBandParameter(loadedIni,"WCDMA_SKT",1)
        }
        binding.btnLTEDL2650.setOnClickListener {
            setBandParameter(loadedIni,"LTE2600_LGU_20",0)
        }
        binding.btnLTEUL2530.setOnClickListener {
            setBandParameter(loadedIni,"LTE2600_LGU_20",1)
        }
        binding.btnLTEDL2630.setOnClickListener {
            setBandParameter(loadedIni,"LTE2600_SKT_20",0)
        }
        binding.btnLTEUL2510.setOnClickListener {
            setBandParameter(loadedIni,"LTE2600_SKT_20",1)
        }
        binding.btnLTEDL2665.setOnClickListener {
            setBandParameter(loadedIni,"LTE2600_SKT_10",0)
        }
        binding.btnLTEUL2545.setOnClickListener {
            setBandParameter(loadedIni,"LTE2600_SKT_10",1)
        }
        binding.btnLTEDL21575.setOnClickListener {
            setBandParameter(loadedIni,"LTE2100_KT_15",0)
        }
        binding.btnLTEUL19675.setOnClickListener {
            setBandParameter(loadedIni,"LTE2100_KT_15",1)
        }
        binding.btnLTEDL21375.setOnClickListener {
            setBandParameter(loadedIni,"LTE2100_SKT_15",0)
        }
        binding.btnLTEUL19475.setOnClickListener {
            setBandParameter(loadedIni,"LTE2100_SKT_15",1)
        }
        binding.btnLTEDL2120.setOnClickListener {
            setBandParameter(loadedIni,"LTE2100_LGU_20",0)
        }
        binding.btnLTEUL1930.setOnClickListener {
            setBandParameter(loadedIni,"LTE2100_LGU_20",1)
        }
        binding.btnLTEDL18544.setOnClickListener {
            setBandParameter(loadedIni,"LTE1800_KT_10",0)
        }
        binding.btnLTEUL17594.setOnClickListener {
            setBandParameter(loadedIni,"LTE1800_KT_10",1)
        }
        binding.btnLTEDL1840.setOnClickListener {
            setBandParameter(loadedIni,"LTE1800_KT_20",0)
        }
        binding.btnLTEUL1745.setOnClickListener {
            setBandParameter(loadedIni,"LTE1800_KT_20",1)
        }
        binding.btnLTEDL1820.setOnClickListener {
            setBandParameter(loadedIni,"LTE1800_SKT_20",0)
        }
        binding.btnLTEUL1725.setOnClickListener {
            setBandParameter(loadedIni,"LTE1800_SKT_20",1)
        }
        binding.btnLTEDL9543.setOnClickListener {
            setBandParameter(loadedIni,"LTE900_KT_10",0)
        }
        binding.btnLTEUL9093.setOnClickListener {
            setBandParameter(loadedIni,"LTE900_KT_10",1)
        }
        binding.btnLTEDL889.setOnClickListener {
            setBandParameter(loadedIni,"LTE800_LGU_10",0)
        }
        binding.btnLTEUL844.setOnClickListener {
            setBandParameter(loadedIni,"LTE800_LGU_10",1)
        }
        binding.btnLTEDL879.setOnClickListener {
            setBandParameter(loadedIni,"LTE800_SKT_10",0)
        }
        binding.btnLTEUL834.setOnClickListener {
            setBandParameter(loadedIni,"LTE800_SKT_10",1)
        }
        binding.btnLTEDL778.setOnClickListener {
            setBandParameter(loadedIni,"LTE700_public_10",0)
        }
        binding.btnLTEUL723.setOnClickListener {
            setBandParameter(loadedIni,"LTE700_public_10",1)
        }


        // IF buttons follow the same pattern for each section: the first three in each group pass
        // 0 and the next three pass 1.
        binding.btnIF5BandSamsung1275.setOnClickListener {
            setBandParameter(loadedIni,"IF800_SAM",0)
        }
        binding.btnIF5BandErricsson1275.setOnClickListener {
            setBandParameter(loadedIni,"IF800_ELG",0)
        }
        binding.btnIF5BandNokia1275.setOnClickListener {
            setBandParameter(loadedIni,"IF800_NOK",0)
        }

        binding.btnIF5BandSamsung775.setOnClickListener {
            setBandParameter(loadedIni,"IF800_SAM",1)
        }
        binding.btnIF5BandErricsson775.setOnClickListener {
            setBandParameter(loadedIni,"IF800_ELG",1)
        }
        binding.btnIF5BandNokia775.setOnClickListener {
            setBandParameter(loadedIni,"IF800_NOK",1)
        }




        binding.btnIF3BandSamsung1225.setOnClickListener {
            setBandParameter(loadedIni,"IF1800_SAM",0)
        }
        binding.btnIF3BandErricsson1225.setOnClickListener {
            setBandParameter(loadedIni,"IF1800_ELG",0)
        }
        binding.btnIF3BandNokia1236.setOnClickListener {
            setBandParameter(loadedIni,"IF1800_NOK",0)
        }

        binding.btnIF3BandSamsung725.setOnClickListener {
            setBandParameter(loadedIni,"IF1800_SAM",1)
        }
        binding.btnIF3BandErricsson725.setOnClickListener {
            setBandParameter(loadedIni,"IF1800_ELG",1)
        }
        binding.btnIF3BandNokia725.setOnClickListener {
            setBandParameter(loadedIni,"IF1800_NOK",1)
        }


        binding.btnIF1BandSamsung1225.setOnClickListener {
            setBandParameter(loadedIni,"IF2100_SAM",0)
        }
        binding.btnIF1BandErricsson1225.setOnClickListener {
            setBandParameter(loadedIni,"IF2100_ELG",0)
        }
        binding.btnIF1BandNokia1236.setOnClickListener {
            setBandParameter(loadedIni,"IF2100_NOK",0)
        }

        binding.btnIF1BandSamsung725.setOnClickListener {
            setBandParameter(loadedIni,"IF2100_SAM",1)
        }
        binding.btnIF1BandErricsson725.setOnClickListener {
            setBandParameter(loadedIni,"IF2100_ELG",1)
        }
        binding.btnIF1BandNokia736.setOnClickListener {
            setBandParameter(loadedIni,"IF2100_NOK",1)
        }


        binding.btnIF7BandSamsung20M1225.setOnClickListener {
            setBandParameter(loadedIni,"IF2600D_SAM",0)
        }
        binding.btnIF7BandErricsson20M1225.setOnClickListener {
            setBandParameter(loadedIni,"IF2600D_ELG",0)
        }
        binding.btnIF7BandNokia20M1236.setOnClickListener {
            setBandParameter(loadedIni,"IF2600D_NOK",0)
        }

        binding.btnIF7BandSamsung20M725.setOnClickListener {
            setBandParameter(loadedIni,"IF2600D_SAM",1)
        }
        binding.btnIF7BandErricsson20M725.setOnClickListener {
            setBandParameter(loadedIni,"IF2600D_ELG",1)
        }
        binding.btnIF7BandNokia20M736.setOnClickListener {
            setBandParameter(loadedIni,"IF2600D_NOK",1)
        }

        binding.btnIF7BandSamsung10M1275.setOnClickListener {
            setBandParameter(loadedIni,"IF2600E_SAM",0)
        }
        binding.btnIF7BandErricsson10M1275.setOnClickListener {
            setBandParameter(loadedIni,"IF2600E_ELG",0)
        }
        binding.btnIF7BandNokia10M1275.setOnClickListener {
            setBandParameter(loadedIni,"IF2600E_NOK",0)
        }

        binding.btnIF7BandSamsung10M775.setOnClickListener {
            setBandParameter(loadedIni,"IF2600E_SAM",1)
        }
        binding.btnIF7BandErricsson10M775.setOnClickListener {
            setBandParameter(loadedIni,"IF2600E_ELG",1)
        }
        binding.btnIF7BandNokia10M775.setOnClickListener {
            setBandParameter(loadedIni,"IF2600E_NOK",1)
        }




        // Quick-setting buttons reuse the main NR sections and add their own E_QuickSetting index.
        // Several buttons share one section and differ only by that index.
        binding.btnNR5GSAMSUNGLGU.setOnClickListener {
            setBandParameter(loadedIni,"5GNR_LGU_100",0,E_QuickSetting.LGU_SAMSUNG.toIndex())
        }
        binding.btnNR5GSAMSUNGKT.setOnClickListener {
            setBandParameter(loadedIni,"5GNR_KT_100",0,E_QuickSetting.KT_SAMSUNG.toIndex())
        }
        binding.btnNR5GSAMSUNGSKT.setOnClickListener {
            setBandParameter(loadedIni,"5GNR_SKT_100",0,E_QuickSetting.SKT_SAMSUNG.toIndex())
        }



        binding.btnNR5GNOKIALGU.setOnClickListener {
            setBandParameter(loadedIni,"5GNR_LGU_100",0,E_QuickSetting.LGU_NOKIA.toIndex())
        }
        binding.btnNR5GNOKIAKT.setOnClickListener {
            setBandParameter(loadedIni,"5GNR_KT_100",0,E_QuickSetting.KT_NOKIA.toIndex())
        }
        binding.btnNR5GNOKIASKT.setOnClickListener {
            setBandParameter(loadedIni,"5GNR_SKT_100",0,E_QuickSetting.SKT_NOKIA.toIndex())
        }


        binding.btnNR5GHUAWEILGU.setOnClickListener {
            setBandParameter(loadedIni,"5GNR_LGU_100",0,E_QuickSetting.LGU_HUAWEI.toIndex())
        }


        binding.btnNR5GERICSSONKT.setOnClickListener {
            setBandParameter(loadedIni,"5GNR_KT_100",0,E_QuickSetting.KT_ERICSSON.toIndex())
        }
        binding.btnNR5GERICSSONSKT.setOnClickListener {
            setBandParameter(loadedIni,"5GNR_SKT_100",0,E_QuickSetting.SKT_ERICSSON.toIndex())
        }
        binding.btnNR5GERICSSONLGU.setOnClickListener {
            setBandParameter(loadedIni,"5GNR_LGU_100",0,E_QuickSetting.LGU_ERICSSON.toIndex())
        }


        // During a KCA test the standard panel is built for the test technology right away, before
        // onResume checks any radio button.
        if (KCATestService.isProcessing()) {
            var nScenarioIdx = ConformanceTestService.getCurrentScenarioIdx()
            // Both values come from the test parameter of the current scenario index.
            val targetCenterFreq = KCATestService.getTestParameter(nScenarioIdx).centerFrequency;
            val targetTechType = KCATestService.getTestParameter(nScenarioIdx).techType
            setBandStandardView(targetTechType)

            // For NR5G the Next button shows the band tabs and limits them to the buttons of the
            // test's frequency group.
            if (targetTechType == TechType.NR5G_SETUP) {
                binding.btnStandardSetNext.setOnClickListener {
                    binding.flyStandardSetup.visibility = View.GONE
                    binding.tvStandardSettingMsg.visibility = View.GONE
                    binding.btnStandardSetNext.visibility = View.GONE
                    binding.tvBandPresettingMsg.visibility = View.VISIBLE
                    binding.rgBandPresetTech.visibility = View.VISIBLE
                    binding.lyBandTabInfo.visibility = View.VISIBLE
                    // The three main NR buttons are rebound to show a toast, so in this step only
                    // a quick-setting button can apply a band.
                    binding.btnNR5GLGU.setOnClickListener {
                        AppController_CSA.Act(
                            E_ProtocolActionType.UI_ACTION,
                            "TOAST:BASIC:SHOW",
                            fragmentActivity.getString(R.string.msg_only_manufactures_choose),
                            true
                        )
                    }
                    binding.btnNR5GKT.setOnClickListener {
                        AppController_CSA.Act(
                            E_ProtocolActionType.UI_ACTION,
                            "TOAST:BASIC:SHOW",
                            fragmentActivity.getString(R.string.msg_only_manufactures_choose),
                            true
                        )
                    }
                    binding.btnNR5GSKT.setOnClickListener {
                        AppController_CSA.Act(
                            E_ProtocolActionType.UI_ACTION,
                            "TOAST:BASIC:SHOW",
                            fragmentActivity.getString(R.string.msg_only_manufactures_choose),
                            true
                        )
                    }
                    var controlBtnList1 = ArrayList<Button>()
                    // The target center frequency is compared with the center frequency of each
                    // E_QuickSetting entry. The group with a matching entry supplies the allowed
                    // buttons: its main button plus its quick-setting buttons.
                    if (targetCenterFreq == E_QuickSetting.SKT_SAMSUNG.getCenterFreq() ||
                        targetCenterFreq == E_QuickSetting.SKT_NOKIA.getCenterFreq() ||
                        targetCenterFreq == E_QuickSetting.SKT_ERICSSON.getCenterFreq()
                    ) {
                        controlBtnList1.addAll(
                            Lists.newArrayList(
                                binding.btnNR5GSKT, binding.btnNR5GSAMSUNGSKT, binding.btnNR5GNOKIASKT, binding.btnNR5GERICSSONSKT
                            )
                        )
                    } else if (targetCenterFreq == E_QuickSetting.KT_SAMSUNG.getCenterFreq() ||
                        targetCenterFreq == E_QuickSetting.KT_NOKIA.getCenterFreq() ||
                        targetCenterFreq == E_QuickSetting.KT_ERICSSON.getCenterFreq()
                    ) {
                        controlBtnList1.addAll(
                            Lists.newArrayList(
                                binding.btnNR5GKT, binding.btnNR5GSAMSUNGKT, binding.btnNR5GNOKIAKT, binding.btnNR5GERICSSONKT
                            )
                        )
                    } else if (targetCenterFreq == E_QuickSetting.LGU_SAMSUNG.getCenterFreq() ||
                        targetCenterFreq == E_QuickSetting.LGU_NOKIA.getCenterFreq() ||
                        targetCenterFreq == E_QuickSetting.LGU_HUAWEI.getCenterFreq() ||
                        targetCenterFreq == E_QuickSetting.LGU_ERICSSON.getCenterFreq()
                    ) {
                        controlBtnList1.addAll(
                            Lists.newArrayList(
                                binding.btnNR5GLGU, binding.btnNR5GSAMSUNGLGU, binding.btnNR5GNOKIALGU, binding.btnNR5GERICSSONLGU, binding.btnNR5GHUAWEILGU
                            )
                        )
                    } else {
                        // With no match the allowed list stays empty, so after this toast the loop
                        // below disables every listed NR button.
                        AppController_CSA.Act(
                            E_ProtocolActionType.UI_ACTION,
                            "TOAST:BASIC:SHOW",
                            "No corresponding band were found.",
                            true
                        )
                    }
                    // Lists fourteen NR buttons. btnNR5G4770 belongs to no allowed group, so it is
                    // always disabled in this step.
                    var targetTechBtnList = arrayOf(
                        binding.btnNR5GLGU,binding.btnNR5GSAMSUNGLGU,
                        binding.btnNR5GNOKIALGU,binding.btnNR5GERICSSONLGU,
                        binding.btnNR5GHUAWEILGU,
                        binding.btnNR5GKT,binding.btnNR5GSAMSUNGKT,
                        binding.btnNR5GNOKIAKT,binding.btnNR5GERICSSONKT,
                        binding.btnNR5GSKT,binding.btnNR5GSAMSUNGSKT,
                        binding.btnNR5GNOKIASKT,binding.btnNR5GERICSSONSKT,
                        binding.btnNR5G4770)
                    // Disabled buttons are also greyed by setButtonDisable.
                    for (targetTechBtnItem in targetTechBtnList) {
                        if (!controlBtnList1.contains(targetTechBtnItem)) {
                            setButtonDisable(targetTechBtnItem)
                        }
                    }
                }

            } else {
                // Other technologies have no quick-setting buttons. The INI section whose downlink
                // center frequency equals the target is looked up once, here, and Next applies it.
                var targetSectionKey: String? = null
                if (loadedIni != null) {
                    for (entry in loadedIni.entries) {
                        val sectionKey = entry.key.toString()
                        // A section that cannot be read is skipped.
                        val section = loadedIni.get(sectionKey) ?: continue
                        // Commas are removed before parsing, so 1,234,500 becomes 1234500. A
                        // section without CenterFreqDL counts as 0. Text that is still not a whole
                        // number makes toLong throw.
                        val centerFreqDlStr = section.getOrDefault("CenterFreqDL", "0")
                            .replace(",", "")
                        val centerFreqDl = centerFreqDlStr.toLong()
                        // The first matching section in the INI's iteration order wins.
                        if (targetCenterFreq == centerFreqDl) {
                            targetSectionKey = sectionKey
                            break
                        }
                    }
                }
                // Without a match Next only shows a toast. Otherwise it applies the found section
                // as downlink with no quick setting.
                binding.btnStandardSetNext.setOnClickListener {
                    if (targetSectionKey == null) {
                        AppController_CSA.Act(
                            E_ProtocolActionType.UI_ACTION,
                            "TOAST:BASIC:SHOW",
                            "No corresponding band were found.",
                            true
                        )
                    } else {
                        setBandParameter(loadedIni, targetSectionKey!!, 0)
                    }
                }
            }
        }
    }



    /**
     * Disables and greys one button. Nothing in this class enables it again.
     */
    private fun setButtonDisable(btn: Button) {
        btn.isEnabled = false
        btn.setTextColor(Color.GRAY)
    }

    /**
     * 대역 설정값 셋팅
     * @param loadedIni 로딩된 대역설정 INI 객체 (null이면 모드 파라미터를 로딩하지 않음)
     * @param sectionKey 로딩할 INI 섹션 키
     * @param uldl 적용 대역 방향
     * @param quickSettingIdx 적용할 QuickSetting index (-1이면 SSB 설정 범위 갱신)
     */
    private fun setBandParameter(loadedIni: Ini?, sectionKey: String, uldl: Int, quickSettingIdx: Int) {
        // Marks a preset run before anything else. In this class only the completion callback
        // below clears the mark.
        AppController_CSA.ActInit(
            ActionType_F.E_ProtocolActionType.SET_PARM,
            "SYS:IS_BAND_PRESET_PROCESS",
            true,
            true
        )


        // Completion callback: with a quick-setting index it stores that index, otherwise it sends
        // the NR5G SSB range update; after that it clears the run mark. The store argument is not
        // used.
        val onNext = object: Action1<IDataStore> {
            override fun call(t: IDataStore?) {
                val quickActionType = ActionType_F.E_ProtocolActionType.SET_PARM
                if( quickSettingIdx != -1 ) {
                    AppController_CSA.Act(
                        quickActionType,
                        "SYS:QUICK_SETTING",
                        quickSettingIdx,
                        true
                    )
                } else {
                    AppController_CSA.Act(
                        quickActionType,
                        "NR5G:SSB_SETTING_RANGE_UPDATE",
                        true,
                        true
                    )
                }

                AppController_CSA.ActInit(
                    ActionType_F.E_ProtocolActionType.SET_PARM,
                    "SYS:IS_BAND_PRESET_PROCESS",
                    false,
                    true
                )
            }
        }

        // The callback is stored under this key before the technology switch and the INI load that
        // follow.
        AppController_CSA.ActInit(
            ActionType_F.E_ProtocolActionType.SET_PARM,
            "BAND_PRESET_COMPLETE_ACTION",
            onNext,
            true
        )


        // The cast requires getCurrentTech to return a TechType.
        val currentTechType: TechType = AppController_CSA.getCurrentTech() as TechType

        // If the app is not already on the panel's technology: the measurement type is first set
        // to channel power, then temporaryTech records the target, then TECH_TYPE is sent.
        if( currentTechType != currentBandTechType ) {
            AppController_CSA.ActInit(
                ActionType_F.E_ProtocolActionType.SYS_ACTION,
                "MEAS_TYPE",
                MeasurementType.SP_CHENNEL_POWER,
                true
            )

            ConformanceTestService.temporaryTech = currentBandTechType

            AppController_CSA.Act(
                ActionType_F.E_ProtocolActionType.SYS_ACTION,
                "TECH_TYPE",
                currentBandTechType,
                true
            )
        }
        

        // The standard is read from the spinner when the button is clicked and stored under the
        // panel's technology.
        val currentTechStr = TechType.GetTechString(currentBandTechType)
        AppController_CSA.Act(
            ActionType_F.E_ProtocolActionType.SET_PARM,
            "$currentTechStr:LIMIT:STANDARD",
            binding.dSpnStandard.selection,
            true
        )
        // Mode parameters are loaded last, from the given section and direction. A null INI skips
        // only this step.
        loadedIni?.let {
            BandPresetManager.loadModeParameter(it, sectionKey, uldl)
        }


    }

    /**
     * 대역 설정값 셋팅
     * @param loadedIni 로딩된 대역설정 INI 객체 (null이면 모드 파라미터를 로딩하지 않음)
     * @param sectionKey 로딩할 INI 섹션 키
     * @param uldl 적용 대역 방향
     */
    private fun setBandParameter(loadedIni: Ini?, sectionKey: String, uldl: Int) {
        // -1 means no quick setting, so on completion the SSB range update is sent.
        setBandParameter(loadedIni, sectionKey, uldl, -1)
    }

    // Restores the background selector of every preset button and clears the pressed state of the IF and vendor preset buttons
    private fun setButtonSelectorAll(){
        // Main Preset
        binding.btnNR5GKT.setBackgroundResource(R.drawable.band_preset_btn_selector_kt)
        binding.btnNR5GLGU.setBackgroundResource(R.drawable.band_preset_btn_selector_lgu)
        binding.btnNR5GSKT.setBackgroundResource(R.drawable.band_preset_btn_selector_skt)
        binding.btnNR5G4770.setBackgroundResource(R.drawable.band_preset_btn_selector)
        // These selector backgrounds replace the fixed pressed backgrounds that
        // setButtonPreSelected puts on the main, LTE and WCDMA buttons.
        binding.btnLTEDL778.setBackgroundResource(R.drawable.band_preset_btn_selector_public)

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


        // setButtonPreSelected gives the quick-setting buttons only a pressed state, so clearing
        // it here is enough to unmark them. Main NR, LTE and WCDMA buttons are reset through their
        // backgrounds above, not through their pressed state.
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




    // Marks the preset band buttons as pressed, and sets their background,
    // according to the preloaded DL/UL value and section key.
    private fun setButtonPreSelected(preLoadItem: List<*>)
    {
        // Element 0 is the DL/UL flag and element 1 the section key, as read in onResume. Both
        // casts assume those types.
        val dl_ul = preLoadItem[0] as Int
        val sectionKey = preLoadItem[1] as String
        // Each key marks one button: flag 0 picks the downlink button and any other value the
        // uplink one. Example: an LTE key with flag 1 marks the uplink button of its pair.
        when (sectionKey) {
            //LTE
            "LTE1800_KT_20" -> {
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
                // IF buttons get only the pressed state, not a new background.
                if(0 == dl_ul)
                {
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
                // NR keys ignore the flag, since each of them has a single button.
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
                // A stored key equal to SYS:QUICK_SETTING defers to the stored quick-setting index
                // (default -1) and presses the button with that index. -1 or an index with no
                // button presses nothing.
                val `val`: Int? = NumbersUtil.convertType(
                    Int::class.javaPrimitiveType,
                    dataStore.GetData("SYS:QUICK_SETTING", -1)
                )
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
                    binding.btnNR5GHUAWEILGU.isPressed = true
                }
                else if (`val` == E_QuickSetting.KT_ERICSSON.toIndex()) {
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


    override fun onClick(v: View) {
        when (v.id){
        }
    }
    /**
     * Must run before onCreateView, which reads dataStore at once.
     */
    override fun setDataStore(store_f: Store_F) {
        dataStore = store_f
    }

    override fun init_registerToDataStore() {
        // Four technologies times four keys, so sixteen registrations on each call.
        var arr_TT = arrayOf(
            TechType.SA_SETUP,
            TechType.NR5G_SETUP,
            TechType.LTE_SETUP,
            TechType.WCDMA_SETUP
        )
        for(tt in arr_TT){
            dataStore.registerView(this, TechType.GetTechString(tt) + ":LIMIT:STANDARD")
            dataStore.registerView(this, TechType.GetTechString(tt) + ":LIMIT:OUTPUT_POWER")
            dataStore.registerView(this, TechType.GetTechString(tt) + ":LIMIT:OUTPUT_POWER_WATT")
            dataStore.registerView(this, TechType.GetTechString(tt) + ":OFFSET")
        }
    }

    override fun reload() {
    }

    /**
     * Handles updates of registered keys. Only keys of currentBandTechType are matched, so updates
     * for another technology are ignored until its panel is shown.
     */
    override fun reloadToTarget(action_f: Action_F, newDispData: Any?) {
        var tech: String = TechType.GetTechString(currentBandTechType)
        // Changes to the standard key are ignored here; the standard spinner is set only in
        // setBandStandardView.
        when (action_f.type) {
            tech + ":LIMIT:STANDARD" -> {

            }
            // The output text follows the stored unit: the dBm key updates it only while the unit
            // is dBm and the watt key only while it is WATT, matching the key the unit spinner
            // chose.
            tech + ":LIMIT:OUTPUT_POWER" -> {
                var outputPowerValueUnit =  NumbersUtil.convertType(Int::class.java, dataStore.GetData("SYS:BAND_PRESET:UNIT_TYPE"))
                if(outputPowerValueUnit == ParameterDefineLimit.UnitType.dBm.idx) {
                    binding.tvOutput.text = String.format("%.2f", NumbersUtil.convertType(Float::class.java, newDispData))
                }
            }
            tech + ":LIMIT:OUTPUT_POWER_WATT" -> {
                var outputPowerValueUnit =  NumbersUtil.convertType(Int::class.java, dataStore.GetData("SYS:BAND_PRESET:UNIT_TYPE"))
                if(outputPowerValueUnit == ParameterDefineLimit.UnitType.WATT.idx) {
                    binding.tvOutput.text = String.format("%.2f", NumbersUtil.convertType(Float::class.java, newDispData))
                }
            }

            // The offset is shown with two decimals, so 1.0 reads 1.00.
            tech + ":OFFSET" -> {
                binding.tvOffset.text = String.format("%.2f", NumbersUtil.convertType(Float::class.java, newDispData))
            }
        }
    }

    //////region - Dispose
    override fun onDestroy() {
        super.onDestroy()

        // Follow-ups run only for a dialog opened for a scenario, tried in order: conformance
        // init, then a running KCA test, then an active conformance test.
        if(isConformanceScenarioSet) {
            if (ConformanceTestService.isInit()) {
                // Sets the GPS info close-action flag before asking for the GPS info dialog.
                AppController_CSA.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM,
                    "DIALOG:SYS:SYSTEM:GPS:INFO:CLOSE_ACTION",
                    true,
                    true)

                AppController_CSA.Act(ActionType_F.E_ProtocolActionType.UI_ACTION,
                    "DIALOG:SYS:SYSTEM:GPS:INFO:SHOW",
                    null,
                    true)
            }
            else if (KCATestService.isProcessing()) {
                var currentIdx = ConformanceTestService.getCurrentScenarioIdx()

                // The standard profile is checked before the guide opens for the next step: index
                // 2 opens the guide with 3.
                KCATestService.checkStandardProfile(currentIdx)

                AppController_CSA.Act(ActionType_F.E_ProtocolActionType.UI_ACTION,
                    "DIALOG:CONFORMANCE_TEST_GUIDE",
                    currentIdx + 1,
                    true)
            }
            else if (ConformanceTestService.isActive()) {
                // An active test reopens the guide without a step number.
                AppController_CSA.Act(ActionType_F.E_ProtocolActionType.UI_ACTION,
                    "DIALOG:CONFORMANCE_TEST_GUIDE",
                    null,
                    true)
            }
        }
    }

    /**
     * Section names of the band INI. The preset buttons and setButtonPreSelected use the same
     * strings as literals, so changing a constant here does not change them.
     */
    interface SectionKey {
        companion object {
            const val BW80MHz = "BW80MHz"
            const val BW100MHz = "BW100MHz"
            const val BW20MHz = "BW20MHz"
            const val BW15MHz = "BW15MHz"
            const val BW10MHz = "BW10MHz"
            const val BW10MHz_PUBLIC = "BW10MHz_public"

            const val NR5G_KT_100 = "5GNR_KT_100"
            const val NR5G_SKT_100 = "5GNR_SKT_100"
            const val NR5G_LGU_100 = "5GNR_LGU_100"
            const val NR5G_EUM_100 = "5GNR_EUM_100"

            const val LTE2100_KT_15 = "LTE2100_KT_15"
            const val LTE2100_SKT_15 = "LTE2100_SKT_15"
            const val LTE2100_LGU_20 = "LTE2100_LGU_20"

            const val LTE900_KT_10 = "LTE900_KT_10"
            const val LTE1800_KT_10 = "LTE1800_KT_10"
            const val LTE1800_KT_20 = "LTE1800_KT_20"
            const val LTE1800_SKT_20 = "LTE1800_SKT_20"

            const val LTE2600_LGU_20 = "LTE2600_LGU_20"
            const val LTE2600_SKT_20 = "LTE2600_SKT_20"
            const val LTE2600_SKT_10 = "LTE2600_SKT_10"

            const val LTE800_SKT_10 = "LTE800_SKT_10"
            const val LTE800_LGU_10 = "LTE800_LGU_10"

            const val LTE700_PUBLIC_10 = "LTE700_public_10"

            const val WCDMA_KT = "WCDMA_KT"
            const val WCDMA_SKT = "WCDMA_SKT"

            const val IF1800_SAM = "IF1800_SAM"
            const val IF1800_ELG = "IF1800_ELG"
            const val IF1800_NOK = "IF1800_NOK"

            const val IF2600E_SAM = "IF2600E_SAM"
            const val IF2600E_ELG = "IF2600E_ELG"
            const val IF2600E_NOK = "IF2600E_NOK"

            const val IF2600D_SAM = "IF2600D_SAM"
            const val IF2600D_ELG = "IF2600D_ELG"
            const val IF2600D_NOK = "IF2600D_NOK"

            const val IF2100_SAM = "IF2100_SAM"
            const val IF2100_ELG = "IF2100_ELG"
            const val IF2100_NOK = "IF2100_NOK"

            const val IF800_SAM = "IF800_SAM"
            const val IF800_ELG = "IF800_ELG"
            const val IF800_NOK = "IF800_NOK"

            const val BWWCDMA = "BWWCDMA"
            const val Ref10MHz = "Ref10MHz"
            const val Ref10MHz_10 = "Ref10MHz_10"
        }
    }

    /**
     * Direction values for the uldl argument and the preloaded flag. The code tests only for 0, so
     * any non-zero value acts as uplink.
     */
    interface ConfigDLUL {
        companion object {
            const val DL = 0
            const val UL = 1
        }
    }

    //////endregion

}

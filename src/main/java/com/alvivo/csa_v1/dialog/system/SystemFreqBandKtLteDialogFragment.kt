/*
 * Shows a dialog for picking an LTE band preset. A category radio group selects one of six
 * equipment kinds, and updateView rebuilds the vendor, output and service radio groups for that
 * kind; each button's click stores its text in the vendor, output or service field, while mimo is
 * fixed per kind. When ConformanceTestService.isAdd() is true, onResume locks the category to the
 * current scenario's sheet name, preselects its vendor and output, and disables services the
 * scenario list has already used up. Each change in an item group recomputes whether Next is
 * enabled through checkAllSelected, and Next passes the sheet name and the four fields to
 * BandPresetManager.measureSettingLteKhons.
 */
package com.alvivo.csa_v1.dialog.system

import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.RadioButton

import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.view.children
import androidx.databinding.DataBindingUtil

import com.alvivo.R
import com.alvivo.csa_v1.AppController_CSA.INSTANCE as AppController_CSA
import com.alvivo.csa_v1.ini.BandPresetManager
import com.alvivo.csa_v1.service.conformance_test.ConformanceTestService
import com.alvivo.databinding.DlgSystemFrequencyBandSettingKhonsLteBinding
import com.alvivo.lib.dialog.AbsDialogFragment
import com.alvivo.lib.event_processor.action_based.ActionType_F
import com.alvivo.lib.graph.utils.Utils

class SystemFreqBandKtLteDialogFragment : AbsDialogFragment() {
    /**
     * Assigned in onCreateView and used by every other method, so none of them may run before the
     * view is created.
     */
    private lateinit var binding : DlgSystemFrequencyBandSettingKhonsLteBinding

    /**
     * These four fields hold the choices that Next sends. Clicks on the built buttons set vendor,
     * output and service, and updateView sets mimo from the category. In add mode, onResume also
     * copies vendor, mimo and output from the scenario.
     */
    private var vendor : String = ""
    private var mimo : String = ""
    private var output : String = ""
    private var service : String = ""

    override fun onResume() {
        super.onResume()

        // All choices are cleared on each resume so that picks from an earlier showing are not
        // sent. service is never taken from the scenario, so it stays empty until a service button
        // is clicked.
        vendor = ""
        mimo = ""
        output = ""
        service = ""

        if(ConformanceTestService.isAdd()) {
            // With no current scenario nothing is checked or rebuilt here; only the Next state is
            // re-evaluated at the end.
            ConformanceTestService.getCurrentScenario()?.let { scenario ->
                when(scenario.sheetName) {
                    "초소형중계기_측정결과입력" -> {
                        // When the selection changes, check fires the category listener, which
                        // clears vendor and output and rebuilds the lists. That is why the
                        // scenario values are assigned only after this when block.
                        binding.rgBandPresetCategory.check(R.id.rbMicroRepeater)

                        // Only the category that matches the sheet stays enabled, so the user
                        // cannot switch to another equipment kind while adding a scenario. The
                        // other branches follow the same pattern.
                        binding.rbRU.setRadioButtonEnabled(false)
                        binding.rbRIU.setRadioButtonEnabled(false)
                        binding.rbOpticalRepeater.setRadioButtonEnabled(false)
                        binding.rbRfRepeater.setRadioButtonEnabled(false)
                        binding.rbFemto.setRadioButtonEnabled(false)
                        binding.rbMicroRepeater.setRadioButtonEnabled(true)
                    }
                    "RF중계기_측정결과입력" -> {
                        binding.rgBandPresetCategory.check(R.id.rbRfRepeater)

                        binding.rbRU.setRadioButtonEnabled(false)
                        binding.rbRIU.setRadioButtonEnabled(false)
                        binding.rbOpticalRepeater.setRadioButtonEnabled(false)
                        binding.rbRfRepeater.setRadioButtonEnabled(true)
                        binding.rbFemto.setRadioButtonEnabled(false)
                        binding.rbMicroRepeater.setRadioButtonEnabled(false)
                    }
                    "LTE_RU_측정결과입력" -> {
                        binding.rgBandPresetCategory.check(R.id.rbRU)

                        binding.rbRU.setRadioButtonEnabled(true)
                        binding.rbRIU.setRadioButtonEnabled(false)
                        binding.rbOpticalRepeater.setRadioButtonEnabled(false)
                        binding.rbRfRepeater.setRadioButtonEnabled(false)
                        binding.rbFemto.setRadioButtonEnabled(false)
                        binding.rbMicroRepeater.setRadioButtonEnabled(false)
                    }
                    "광중계기_측정결과입력" -> {
                        binding.rgBandPresetCategory.check(R.id.rbOpticalRepeater)

                        binding.rbRU.setRadioButtonEnabled(false)
                        binding.rbRIU.setRadioButtonEnabled(false)
                        binding.rbOpticalRepeater.setRadioButtonEnabled(true)
                        binding.rbRfRepeater.setRadioButtonEnabled(false)
                        binding.rbFemto.setRadioButtonEnabled(false)
                        binding.rbMicroRepeater.setRadioButtonEnabled(false)
                    }
                    "FEMTO_측정결과입력" -> {
                        binding.rgBandPresetCategory.check(R.id.rbFemto)

                        binding.rbRU.setRadioButtonEnabled(false)
                        binding.rbRIU.setRadioButtonEnabled(false)
                        binding.rbOpticalRepeater.setRadioButtonEnabled(false)
                        binding.rbRfRepeater.setRadioButtonEnabled(false)
                        binding.rbFemto.setRadioButtonEnabled(true)
                        binding.rbMicroRepeater.setRadioButtonEnabled(false)
                    }
                    "LTE_RIU_측정결과입력" -> {
                        binding.rgBandPresetCategory.check(R.id.rbRIU)

                        binding.rbRU.setRadioButtonEnabled(false)
                        binding.rbRIU.setRadioButtonEnabled(true)
                        binding.rbOpticalRepeater.setRadioButtonEnabled(false)
                        binding.rbRfRepeater.setRadioButtonEnabled(false)
                        binding.rbFemto.setRadioButtonEnabled(false)
                        binding.rbMicroRepeater.setRadioButtonEnabled(false)
                    }
                    else -> {
                        // An unrecognised sheet name falls back to the RU category, the same
                        // default that getSelectedSheetName uses.
                        binding.rgBandPresetCategory.check(R.id.rbRU)
                        binding.rbRU.setRadioButtonEnabled(true)
                        binding.rbRIU.setRadioButtonEnabled(false)
                        binding.rbOpticalRepeater.setRadioButtonEnabled(false)
                        binding.rbRfRepeater.setRadioButtonEnabled(false)
                        binding.rbFemto.setRadioButtonEnabled(false)
                        binding.rbMicroRepeater.setRadioButtonEnabled(false)
                    }
                }

                // Assigned after check so that the listener's clearing does not wipe them. The
                // following updateView then prechecks the matching vendor and output buttons, and
                // it also replaces mimo with the value fixed for the checked category.
                vendor = scenario.vendor
                mimo = scenario.mimo
                output = scenario.output
                updateView()
            }
        } else {
            // RadioGroup.check does not notify when the id is already checked, so the lists are
            // rebuilt here as well.
            binding.rgBandPresetCategory.check(R.id.rbRU)
            updateView()
        }
        // Evaluated last, after the groups have been rebuilt, so the Next button reflects any
        // buttons that were prechecked.
        binding.btnNext.isEnabled = checkAllSelected()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View
    {
        binding = DataBindingUtil.inflate(inflater, R.layout.dlg_system_frequency_band_setting_khons_lte, container, false)

        // The dialog has no title, a transparent window and ignores outside touches. The key
        // listener returns true for every key, so the back key cannot close it; only Exit, Prev or
        // Next dismiss it.
        fragmentDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        fragmentDialog.window?.setBackgroundDrawableResource(R.color.transparent)
        fragmentDialog.setCanceledOnTouchOutside(false)
        fragmentDialog.setOnKeyListener { _, _, _ -> true }

        initialize()
        // Listeners are attached once for each view creation; the first build of the item lists
        // happens in onResume.
        setListener()

        return binding.root
    }

    private fun initialize() {

    }

    private fun setListener() {
        binding.btnExit.setOnClickListener {
            fragmentDialog.dismiss()
        }

        // Changing category clears vendor and output because the new lists may not contain them.
        // service is left as it is, and mimo is set again by updateView.
        binding.rgBandPresetCategory.setOnCheckedChangeListener{ _ , _ ->
            vendor = ""
            output = ""
            updateView()
        }

        // The item groups only decide whether Next is enabled. The chosen text itself is stored by
        // the per-button click listeners built in updateView.
        binding.rgItemVendor.setOnCheckedChangeListener {_ , _ ->
            binding.btnNext.isEnabled = checkAllSelected()
        }

        binding.rgItemMIMO.setOnCheckedChangeListener {_ , _ ->
            binding.btnNext.isEnabled = checkAllSelected()
        }

        binding.rgItemOutput.setOnCheckedChangeListener {_ , _ ->
            binding.btnNext.isEnabled = checkAllSelected()
        }

        binding.rgItemService.setOnCheckedChangeListener {_ , _ ->
            binding.btnNext.isEnabled = checkAllSelected()
        }

        binding.btnPrev.setOnClickListener {
            when {
                // In add mode Prev goes back to the conformance result dialog; otherwise it opens
                // the search dialog. Either way this dialog is then dismissed.
                ConformanceTestService.isAdd() -> {
                    AppController_CSA.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "DIALOG:CONFORMANCE_TEST_KHONS_RESULT", true, true)
                }
                else -> AppController_CSA.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "DIALOG:KHONS:SEARCH", null, true)
            }
            fragmentDialog.dismiss()
        }

        binding.btnNext.setOnClickListener {
            // The sheet name comes from the checked category, not from the scenario. vendor stays
            // empty for categories that have no vendor list, such as the optical repeater.
            BandPresetManager.measureSettingLteKhons(getSelectedSheetName(), vendor, service, mimo, output)
            fragmentDialog.dismiss()
        }
    }

    private fun updateView() {
        // Counts how many existing scenarios use each service, across the whole list regardless of
        // their sheet. In add mode these counts limit which service buttons stay enabled.
        var csaLte900LteCnt = 0
        var csaLte1854LteCnt = 0
        var csaLte1840LteCnt = 0
        var csaLte2100LteCnt = 0
        var csaWcdmaCnt = 0

        ConformanceTestService.getScenarioList().forEach { scenario ->
            when(scenario.service) {
                "LTE 1840" -> csaLte1840LteCnt++
                "LTE 1854" -> csaLte1854LteCnt++
                "LTE 2100" -> csaLte2100LteCnt++
                "WCDMA" -> csaWcdmaCnt++
                "LTE 900" -> csaLte900LteCnt++
            }
        }

        // 현재 선택한 항목으로 다시 만들기
        clearAll()

        // Only RU and RIU get vendor buttons, and Femto and micro repeater get only service
        // buttons. No category adds MIMO buttons, so after clearAll the MIMO group stays empty and
        // its section is hidden.
        val vendorArray = ArrayList<String>()
        val outputArray = ArrayList<String>()
        val serviceArray = ArrayList<String>()

        // If no category is checked (-1), no branch matches: all lists stay empty, every section
        // is hidden and mimo keeps its previous value.
        val selectedTab = binding.rgBandPresetCategory.checkedRadioButtonId
        when (selectedTab) {
            R.id.rbRU -> {
                mimo = "MIMO"

                vendorArray.add("삼성")
                vendorArray.add("에릭슨")
                vendorArray.add("노키아")
                outputArray.add("10W")
                outputArray.add("20W")
                outputArray.add("40W")
                outputArray.add("60W")
                serviceArray.add("LTE 900")
                serviceArray.add("LTE 1854")
                serviceArray.add("LTE 1840")
                serviceArray.add("LTE 2100")
            }
            R.id.rbRIU -> {
                mimo = "MIMO"

                vendorArray.add("삼성")
                vendorArray.add("에릭슨")
                vendorArray.add("노키아")
                outputArray.add("1mW")
                outputArray.add("3.2mW")
                outputArray.add("10mW")
                serviceArray.add("LTE 900")
                serviceArray.add("LTE 1854")
                serviceArray.add("LTE 1840")
            }
            R.id.rbOpticalRepeater -> {
                mimo = "MIMO"

                outputArray.add("2W")
                outputArray.add("5W")
                outputArray.add("10W")
                outputArray.add("20W")
                outputArray.add("40W")
                serviceArray.add("LTE 900")
                serviceArray.add("LTE 1854")
                serviceArray.add("LTE 1840")
                serviceArray.add("LTE 2100")
                serviceArray.add("WCDMA")
            }
            R.id.rbRfRepeater -> {
                mimo = "SISO"

                outputArray.add("1W")
                outputArray.add("2W")
                outputArray.add("5W")
                outputArray.add("15W")
                outputArray.add("20W")
                outputArray.add("40W")
                serviceArray.add("LTE 900")
                serviceArray.add("LTE 1854")
                serviceArray.add("LTE 1840")
                serviceArray.add("LTE 2100")
                serviceArray.add("WCDMA")
            }
            R.id.rbFemto -> {
                mimo = "MIMO"

                serviceArray.add("LTE 900")
                serviceArray.add("LTE 1840")
            }
            R.id.rbMicroRepeater -> {
                mimo = "SISO"

                serviceArray.add("LTE 900")
                serviceArray.add("LTE 1854")
                serviceArray.add("LTE 1840")
                serviceArray.add("LTE 2100")
            }
        }

        vendorArray.forEach {
            val radioButton = getRadioButtonView(it)
            // The click listener records the text. The enclosing RadioGroup keeps only one button
            // checked and notifies its own listener.
            radioButton.setOnClickListener {
                vendor = radioButton.text.toString()
            }

            // In add mode the vendor is fixed: only the button whose text equals vendor is
            // checked, and the others are disabled. If vendor is empty, every vendor button is
            // disabled and none is checked.
            if(ConformanceTestService.isAdd()) {
                if(radioButton.text.toString()==vendor) {
                    radioButton.isChecked = true
                }
                else {
                    radioButton.setRadioButtonEnabled(false)
                }
            }

            binding.rgItemVendor.addView(radioButton)
        }

        outputArray.forEach {
            val radioButton = getRadioButtonView(it)
            radioButton.setOnClickListener {
                output = radioButton.text.toString()
            }

            // Same rule as for vendors: in add mode only the scenario's output stays selectable.
            if(ConformanceTestService.isAdd()) {
                if(radioButton.text.toString()==output) {
                    radioButton.isChecked = true
                }
                else {
                    radioButton.setRadioButtonEnabled(false)
                }
            }

            binding.rgItemOutput.addView(radioButton)
        }

        serviceArray.forEach {
            val radioButton = getRadioButtonView(it)
            radioButton.setOnClickListener {
                service = radioButton.text.toString()
            }

            if(ConformanceTestService.isAdd()) {
                // maxCnt is 2 for the RU, optical repeater, Femto and RIU sheets and 1 for the RF
                // and micro repeater sheets. For example, on the RU sheet with two scenarios
                // already using LTE 900, 2 < 2 is false and LTE 900 is disabled. On the RF sheet,
                // a single existing LTE 2100 scenario is enough to disable LTE 2100.
                val maxCnt = when(getSelectedSheetName()) {
                    "LTE_RU_측정결과입력" -> 2
                    "광중계기_측정결과입력" -> 2
                    "FEMTO_측정결과입력" -> 2
                    "LTE_RIU_측정결과입력" -> 2
                    else -> 1
                }
                // Unlike vendor and output, no service button is prechecked in add mode, so the
                // user must click one before Next can be enabled.
                when(radioButton.text.toString()) {
                    "LTE 900" -> radioButton.setRadioButtonEnabled(csaLte900LteCnt < maxCnt)
                    "LTE 1854" -> radioButton.setRadioButtonEnabled(csaLte1854LteCnt < maxCnt)
                    "LTE 1840" -> radioButton.setRadioButtonEnabled(csaLte1840LteCnt < maxCnt)
                    "LTE 2100" -> radioButton.setRadioButtonEnabled(csaLte2100LteCnt < maxCnt)
                    "WCDMA" -> radioButton.setRadioButtonEnabled(csaWcdmaCnt < maxCnt)
                }
            }

            binding.rgItemService.addView(radioButton)
        }

        // A section is shown only if its group received buttons. For Femto, for example, only the
        // service section remains visible.
        if(binding.rgItemVendor.childCount > 0) {
            binding.lyVendor.visibility = View.VISIBLE
        }
        else {
            binding.lyVendor.visibility = View.GONE
        }

        if(binding.rgItemMIMO.childCount > 0) {
            binding.lyMIMO.visibility = View.VISIBLE
        }
        else {
            binding.lyMIMO.visibility = View.GONE
        }

        if(binding.rgItemOutput.childCount > 0) {
            binding.lyOutput.visibility = View.VISIBLE
        }
        else {
            binding.lyOutput.visibility = View.GONE
        }

        if(binding.rgItemService.childCount > 0) {
            binding.lyService.visibility = View.VISIBLE
        }
        else {
            binding.lyService.visibility = View.GONE
        }
    }

    private fun getRadioButtonView(name : String) : RadioButton {
        // The width is 115 dp converted to pixels, while the margins are set as raw pixel values.
        val layoutParams = LinearLayoutCompat.LayoutParams(Utils.dpToPx(115F), ViewGroup.LayoutParams.MATCH_PARENT).apply {
            gravity = Gravity.CENTER
            marginEnd = 5
            marginStart = 5
        }

        return RadioButton(fragmentActivity).apply {
            text = name
            setTextColor(Color.WHITE)
            this.layoutParams = layoutParams
            gravity = Gravity.CENTER
            setBackgroundResource(com.alvivo.lib.contents.R.drawable.rbtn_selector3)
            textSize = 15F
            // Removing the button drawable hides the radio circle, so the selector background
            // alone shows the checked state.
            buttonDrawable = null
        }
    }

    /**
     * A group with no buttons counts as satisfied, so Next needs one checked button in each
     * non-empty group. The result of any() is discarded; the value comes from find locating a
     * checked child, and each child is cast to RadioButton. For example, with Femto only the
     * service group has buttons, so checking one service enables Next; RU needs a vendor, an
     * output and a service.
     */
    private fun checkAllSelected() : Boolean {
        var vendorSelected = false
        var mimoSelected = false
        var outputSelected = false
        var serviceSelected = false

        if (binding.rgItemVendor.childCount > 0) {
            vendorSelected = binding.rgItemVendor.children.any().let { binding.rgItemVendor.children.find { (it as RadioButton).isChecked } != null}
        } else {
            vendorSelected = true
        }

        if (binding.rgItemMIMO.childCount > 0) {
            mimoSelected = binding.rgItemMIMO.children.any().let { binding.rgItemMIMO.children.find { (it as RadioButton).isChecked } != null}
        } else {
            mimoSelected = true
        }

        if (binding.rgItemOutput.childCount > 0) {
            outputSelected = binding.rgItemOutput.children.any().let { binding.rgItemOutput.children.find { (it as RadioButton).isChecked } != null}
        } else {
            outputSelected = true
        }

        if (binding.rgItemService.childCount > 0) {
            serviceSelected = binding.rgItemService.children.any().let { binding.rgItemService.children.find { (it as RadioButton).isChecked } != null}
        } else {
            serviceSelected = true
        }

        return vendorSelected && mimoSelected && outputSelected && serviceSelected
    }

    private fun clearAll() {
        // Checks are cleared before the buttons are removed so that no group keeps the id of a
        // button that is gone. Rebuilt buttons start unchecked unless updateView checks them.
        binding.rgItemVendor.clearCheck()
        binding.rgItemMIMO.clearCheck()
        binding.rgItemOutput.clearCheck()
        binding.rgItemService.clearCheck()

        binding.rgItemVendor.removeAllViews()
        binding.rgItemMIMO.removeAllViews()
        binding.rgItemOutput.removeAllViews()
        binding.rgItemService.removeAllViews()
    }

    override fun onClick(v: View?) {

    }

    private fun getSelectedSheetName() : String {
        // Maps the checked category to the sheet name used by the service limit and by the preset
        // manager. When no category is checked it falls back to the RU sheet name.
        return when (binding.rgBandPresetCategory.checkedRadioButtonId) {
            R.id.rbRU -> {
                "LTE_RU_측정결과입력"
            }
            R.id.rbRIU -> {
                "LTE_RIU_측정결과입력"
            }
            R.id.rbOpticalRepeater -> {
                "광중계기_측정결과입력"
            }
            R.id.rbRfRepeater -> {
                "RF중계기_측정결과입력"
            }
            R.id.rbFemto -> {
                "FEMTO_측정결과입력"
            }
            R.id.rbMicroRepeater -> {
                "초소형중계기_측정결과입력"
            }
            else -> {
                "LTE_RU_측정결과입력"
            }
        }
    }

    /**
     * Disabled buttons are also drawn with grey text so the state is visible on the custom
     * background; enabling a button restores white text.
     */
    private fun RadioButton.setRadioButtonEnabled(enabled: Boolean) {
        isEnabled = enabled
        if(enabled) {
            setTextColor(Color.WHITE)
        }
        else {
            setTextColor(Color.parseColor("#707070"))
        }
    }
}

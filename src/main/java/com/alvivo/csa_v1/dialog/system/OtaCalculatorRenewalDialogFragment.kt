/*
 * Runs a dialog that computes an over-the-air measurement offset in dB from link parameters and
 * sends it as a parameter-set command. There are three parameter objects, one per calculation type
 * (FR1 3.5G, FR1 Private and FR2 28G). onCreateView loads each one from its last-saved JSON file,
 * or from defaults, and otaCalculatorParamVO points at the one for the checked radio button. Every
 * edit goes through a keypad or spinner callback. The callback writes into the active object and
 * calls updateView, which recomputes path loss and offset, clears button highlights and redraws
 * every field. Exit and offset apply write all three objects back to their last-saved files, and a
 * data-store action can replace the active object from a chosen file.
 */
package com.alvivo.csa_v1.dialog.system

import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.databinding.DataBindingUtil
import com.example.libprotocolmsg.publicvo.CustomKeypadInfo
import com.alvivo.R
import com.alvivo.csa_v1.AppController_CSA.INSTANCE as AppController_CSA
import com.alvivo.csa_v1.dialog.keypad.CustomKeypadOTAFragment
import com.alvivo.csa_v1.ini.OtaCalculatorValueManager.OtaCalculatorIniValueType
import com.alvivo.csa_v1.util.FileManager
import com.alvivo.databinding.DlgOtaCalculatorRenewalBinding
import com.alvivo.features.FeatureCSA
import com.alvivo.lib.app.TechType
import com.alvivo.lib.dialog.AbsDialogFragment
import com.alvivo.lib.event_processor.action_based.ActionType_F
import com.alvivo.lib.event_processor.action_based.Action_F
import com.alvivo.lib.event_processor.action_based.Store_F
import com.alvivo.lib.event_processor.action_based.reducer.IDataStore
import java.io.File
import java.util.Locale
import kotlin.math.log10

/**
 * Acts as a data-store view so it can receive SYS:OTA_CALC_PARAMETER_LOAD actions while resumed;
 * the interface's setDataStore and reload hooks are empty here.
 */
class OtaCalculatorRenewalDialogFragment: AbsDialogFragment(), Store_F.IView_F {
    private lateinit var binding : DlgOtaCalculatorRenewalBinding
    private lateinit var dataStore : IDataStore
    /**
     * Guards updateView. It stays false until initView has attached every listener, so callbacks
     * fired during setup neither compute nor redraw against widgets that are not yet configured.
     */
    private var isViewInitComplete = false
    //OTA Command
    private var TRG_OTA_CMD = ""
    /**
     * Per-type parameter slots: 1 is FR1 3.5G, 2 is FR1 Private and 3 is FR2 28G. onCreateView and
     * reloadToTarget replace them with loaded objects, and saveLastData writes all three.
     */
    private var otaCalculatorParamVO1 : OtaCalcParameterVO = OtaCalcParameterVO()
    private var otaCalculatorParamVO2 : OtaCalcParameterVO = OtaCalcParameterVO()
    private var otaCalculatorParamVO3 : OtaCalcParameterVO = OtaCalcParameterVO()
    /**
     * Selected calculation type. It picks the formula branch in calculateParameter and the slot
     * that reloadToTarget fills.
     */
    private var currentOTACalcType = OTACalcType.FR1_3_5G
    /**
     * Active object, an alias of one of the three slots, so keypad edits land directly in that
     * slot and are saved with it. Any code that replaces a slot must reassign this alias too, as
     * reloadToTarget does, or later edits go to the dropped object.
     */
    var otaCalculatorParamVO : OtaCalcParameterVO = OtaCalcParameterVO()

    companion object {
        // File names of the per-type last-saved data, joined to each type's folder by
        // getLastSaveDataFilePath.
        const val LastDataFileName_FR1_3_5G = "FR1(3.5G)_Last saved data.json"
        const val LastDataFileName_FR1_Private = "FR1(Private)_Last saved data.json"
        const val LastDataFileName_FR2_28G = "FR2(28G)_Last saved data.json"
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.dlg_ota_calculator_renewal, container, false)
        dataStore = AppController_CSA.GetDataStore()
        getFragmentDialog().requestWindowFeature(Window.FEATURE_NO_TITLE)
        val window = getFragmentDialog().window
        window!!.setBackgroundDrawableResource(R.color.transparent)
        getFragmentDialog().setCanceledOnTouchOutside(false)

        // A caller may leave a string list under this key before opening the dialog, and its first
        // entry becomes the command the offset is sent with. Without it, the command is the
        // current tech's string plus :OFFSET; for example, a tech string X gives X:OFFSET.
        var otaTargetTechCommand = AppController_CSA.GetDataStore()
            .GetData("DIALOG:OTA:CALCULATOR:PARAMETER") as List<String>?
        try{
            TRG_OTA_CMD =
                if(otaTargetTechCommand != null) {
                    otaTargetTechCommand.get(0).toString()
                }else{
                    TechType.GetTechString(AppController_CSA.getCurrentTech() as TechType) + ":OFFSET"
                }
        }catch (e:Exception){
            // On any exception here, such as an empty list whose get(0) throws, the command keeps
            // its empty initial value.
            e.printStackTrace()
        }
        // All three types are loaded up front, so switching radio buttons is only a reference
        // swap. A missing last-saved file is created from the defaults during this step.
        otaCalculatorParamVO1 = loadOTACalcParameter(OTACalcType.FR1_3_5G)
        otaCalculatorParamVO2 = loadOTACalcParameter(OTACalcType.FR1_Private)
        otaCalculatorParamVO3 = loadOTACalcParameter(OTACalcType.FR2_28G)
        // Starts on FR1 3.5G. onResume checks the matching radio button so that the listener
        // applies this type's row visibility.
        currentOTACalcType = OTACalcType.FR1_3_5G
        otaCalculatorParamVO = otaCalculatorParamVO1
        // Reset before init so nothing computes while initView attaches listeners. initView sets
        // it true at its end, and init's own updateView then does the first draw.
        isViewInitComplete = false
        init()
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Checking the button fires the radio group listener only if the selection actually
        // changes. The listener then sets type, active object and row visibility and calls
        // updateView; if the button is already checked, the current state stays.
        binding.rbFR135G.isChecked = true  //Default Tech 3.5G 선택
        // Registration here is paired with unRegisterView in onStop, so file-load actions are only
        // handled between resume and stop.
        init_registerToDataStore()
    }

    override fun onStop() {
        super.onStop()
        // Removes the caller-supplied command list, so a later opening without a new entry falls
        // back to the tech-based command.
        AppController_CSA.GetDataStore().DestroyData("DIALOG:OTA:CALCULATOR:PARAMETER")
        dataStore.unRegisterView(this)
    }

    override fun onClick(v: View) {

    }
    /**
     * Order matters: initView sets the flag that updateView checks, so updateView after it does
     * the first real calculation and draw.
     */
    private fun init() {
        initView()
        updateView()
    }

    override fun setDataStore(store: Store_F) {
    }

    override fun init_registerToDataStore() {
        dataStore.registerView(this, "SYS:OTA_CALC_PARAMETER_LOAD")
    }

    /**
     * newDispData carries the path of a chosen file. Only the current type's slot is reloaded from
     * it, falling back to that type's defaults if loading gives null; the other two slots stay
     * untouched.
     */
    override fun reloadToTarget(action_f: Action_F, newDispData: Any) {
        if(action_f.type == "SYS:OTA_CALC_PARAMETER_LOAD"){
            val path = newDispData.toString()
            // Each branch reassigns the active alias as well, because loadParamVO returns a new
            // object and the previous slot object is discarded.
            when(currentOTACalcType){
                OTACalcType.FR1_3_5G -> {
                    otaCalculatorParamVO1 = loadParamVO(path)
                    currentOTACalcType = OTACalcType.FR1_3_5G
                    otaCalculatorParamVO = otaCalculatorParamVO1
                }
                OTACalcType.FR1_Private -> {
                    otaCalculatorParamVO2 = loadParamVO(path)
                    currentOTACalcType = OTACalcType.FR1_Private
                    otaCalculatorParamVO = otaCalculatorParamVO2
                }
                OTACalcType.FR2_28G -> {
                    otaCalculatorParamVO3 = loadParamVO(path)
                    currentOTACalcType = OTACalcType.FR2_28G
                    otaCalculatorParamVO = otaCalculatorParamVO3
                }
            }
            // Posted to the UI thread so widget updates run there, whichever thread delivers the
            // action; updateView then recomputes with the loaded values.
            getFragmentActivity().runOnUiThread {
                updateView()
            }
        }
    }
    override fun reload() {
    }

    private fun initView() {
        // Vendor labels come from string resources and are stored on the enum entries. This must
        // run before dSpnVendor.init below reads them, or the spinner would show empty labels.
        OTAVendor.SAMSUNG_1.vendorName = getFragmentActivity().getString(R.string.ota_vendor_samsung1)
        OTAVendor.SAMSUNG_7.vendorName = getFragmentActivity().getString(R.string.ota_vendor_samsung7)
        OTAVendor.NOKIA.vendorName = getFragmentActivity().getString(R.string.ota_vendor_nokia)
        OTAVendor.ERICSSON.vendorName = getFragmentActivity().getString(R.string.ota_vendor_ericsson)
        OTAVendor.HUAWEI.vendorName = getFragmentActivity().getString(R.string.ota_vendor_huawei)

        // Each radio choice swaps the active object, stamps its type and shows only the rows its
        // formula uses. Tx antenna gain buttons are disabled for 28G because calculateParameter
        // derives that gain from EIRP minus TRP there.
        binding.rgOTA.setOnCheckedChangeListener { radioGroup, checkedId ->
            if(checkedId == R.id.rbFR1_3_5G){
                currentOTACalcType = OTACalcType.FR1_3_5G
                otaCalculatorParamVO = otaCalculatorParamVO1
                // Stamping calcType into the object means the type travels with it when it is
                // saved as JSON or handed to the file-list dialog.
                otaCalculatorParamVO.calcType = OTACalcType.FR1_3_5G.idx

                binding.btnTxAntGain.isEnabled = true
                binding.btnTxAntGain2.isEnabled = true
                binding.lyTilt.visibility = View.VISIBLE
                binding.lySSBOffset.visibility = View.GONE
                binding.lyRxAngle1.visibility = View.VISIBLE
                binding.lyTxVendor.visibility = View.VISIBLE
                binding.lyTxSignType.visibility = View.GONE
                binding.lyTxAngGain2.visibility = View.VISIBLE
                binding.lyTxAntVertTilt2.visibility = View.VISIBLE
                binding.lyTxAntHorizonTilt2.visibility = View.VISIBLE
                binding.lyTxDualPolarization.visibility = View.GONE
                binding.lyTxTRP.visibility = View.GONE
                binding.lyTxEIRP.visibility = View.GONE
                binding.lyTxSSBCount.visibility = View.GONE
                binding.lyRxAngle2.visibility = View.VISIBLE
            }else if(checkedId == R.id.rbFR1_Private){
                currentOTACalcType = OTACalcType.FR1_Private
                otaCalculatorParamVO = otaCalculatorParamVO2
                otaCalculatorParamVO.calcType = OTACalcType.FR1_Private.idx

                binding.btnTxAntGain.isEnabled = true
                binding.btnTxAntGain2.isEnabled = true
                binding.lyTilt.visibility = View.GONE
                binding.lySSBOffset.visibility = View.GONE
                binding.lyRxAngle1.visibility = View.GONE
                binding.lyTxVendor.visibility = View.GONE
                binding.lyTxSignType.visibility = View.GONE
                binding.lyTxAngGain2.visibility = View.VISIBLE
                binding.lyTxAntVertTilt2.visibility = View.GONE
                binding.lyTxAntHorizonTilt2.visibility = View.GONE
                binding.lyTxDualPolarization.visibility = View.VISIBLE
                binding.lyTxTRP.visibility = View.GONE
                binding.lyTxEIRP.visibility = View.GONE
                binding.lyTxSSBCount.visibility = View.GONE
                binding.lyRxAngle2.visibility = View.GONE
            }else if(checkedId == R.id.rbFR2_28G){
                currentOTACalcType = OTACalcType.FR2_28G
                otaCalculatorParamVO = otaCalculatorParamVO3
                otaCalculatorParamVO.calcType = OTACalcType.FR2_28G.idx

                binding.btnTxAntGain.isEnabled = false
                binding.btnTxAntGain2.isEnabled = false
                binding.lyTilt.visibility = View.GONE
                binding.lySSBOffset.visibility = View.VISIBLE
                binding.lyRxAngle1.visibility = View.VISIBLE
                binding.lyTxVendor.visibility = View.GONE
                binding.lyTxSignType.visibility = View.VISIBLE
                binding.lyTxAngGain2.visibility = View.GONE
                binding.lyTxAntVertTilt2.visibility = View.GONE
                binding.lyTxAntHorizonTilt2.visibility = View.GONE
                binding.lyTxDualPolarization.visibility = View.GONE
                binding.lyTxTRP.visibility = View.VISIBLE
                binding.lyTxEIRP.visibility = View.VISIBLE
                binding.lyTxSSBCount.visibility = View.VISIBLE
                binding.lyRxAngle2.visibility = View.VISIBLE
            }
            // Redraws after every radio change, including the one triggered from onResume.
            updateView()
        }
        // The selected value, converted to an int, becomes vendorIdx, which indexes every
        // per-vendor array. Entries are listed in OTAVendor index order 0 to 4, so changing vendor
        // switches all per-vendor fields at once.
        binding.dSpnVendor.init(getFragmentActivity(), arrayOf(OTAVendor.SAMSUNG_1.vendorName, OTAVendor.SAMSUNG_7.vendorName, OTAVendor.NOKIA.vendorName, OTAVendor.ERICSSON.vendorName, OTAVendor.HUAWEI.vendorName), null) { selVal ->
            otaCalculatorParamVO.vendorIdx = selVal.toInt()
            updateView()
        }
        binding.dSpnVendor.setCustomTextSize(18f)
        // Signal type follows the same pattern: entries are in OTASignType index order, OCNS 0 and
        // Mobile 1, and the stored value picks the sub-branch of the 28G formula.
        binding.dSpnSignType.init(getFragmentActivity(), arrayOf(OTASignType.OCNS.typeName, OTASignType.Mobile.typeName), null) { selVal ->
            otaCalculatorParamVO.signType = selVal.toInt()
            updateView()
        }
        binding.dSpnSignType.setCustomTextSize(18f)

        // Frequency is stored in MHz but edited in Hz. The keypad gets the MHz value multiplied by
        // 1000000, and the callback divides back, so 3.5e9 Hz is stored as 3500.0 MHz. Unlike the
        // other fields, this one goes through the shared CUSTOM_KEYPAD UI action, with a 0 to 3e11
        // Hz range.
        binding.btnFreq.setOnClickListener {
            setFocusButton(OTAValueType.TxFREQ)
            CustomKeypadInfo("Frequency",
                (otaCalculatorParamVO.frequencyMHzArray[otaCalculatorParamVO.vendorIdx] * 1000000L)
                    .toString(), Pair(0.0, 300000000000.0), CustomKeypadInfo.ValueUnitType.HZ,
            { value: Double ->
                otaCalculatorParamVO.frequencyMHzArray[otaCalculatorParamVO.vendorIdx] = (value / 1000000.0).toFloat()
                updateView()
                true
            }).also {
                // Whatever way the keypad closes, the dismiss action removes the highlight set
                // above.
                it.setDismissAction { clearFocusButton() }
            }.let {
                AppController_CSA.Act(
                    ActionType_F.E_ProtocolActionType.UI_ACTION,
                    "DIALOG:CUSTOM_KEYPAD",
                    it, true
                )
            }
        }
        // The keypad range of 0.01 to 10000 keeps log10 in calculateParameter finite, since a
        // distance of 0 would give negative infinity. The stored value is divided by 1000 there to
        // get kilometres.
        binding.btnDistanceToAntenna.setOnClickListener {
            setFocusButton(OTAValueType.RxAntDistance)
            CustomKeypadOTAFragment().apply {
                titleStr = this@OtaCalculatorRenewalDialogFragment.getFragmentActivity().getString(R.string.distance_to_antenna)
                valueStr = otaCalculatorParamVO.rxAntDistanceArray[otaCalculatorParamVO.vendorIdx].toString()
                valueRange = Pair(0.01, 10000.0)
                callback = { value: Double ->
                    otaCalculatorParamVO.rxAntDistanceArray[otaCalculatorParamVO.vendorIdx] = value.toFloat()
                    updateView()
                }
                dismissCallback = { clearFocusButton() }
                show(this@OtaCalculatorRenewalDialogFragment.childFragmentManager, "CustomKeypadOTAFragment")
            }
        }
        // Each second button of a pair lives in another layout row and reuses the primary handler,
        // so both rows edit the same field; the same holds for the other *2 buttons below.
        binding.btnDistanceToAntenna2.setOnClickListener { binding.btnDistanceToAntenna.performClick() }
        // Tx gain is stored as Double in its array. For 28G the typed value would be overwritten
        // by EIRP minus TRP on the next calculation, which is why these buttons are disabled for
        // that type.
        binding.btnTxAntGain.setOnClickListener {
            setFocusButton(OTAValueType.TxAntGain)
            CustomKeypadOTAFragment().apply {
                titleStr = this@OtaCalculatorRenewalDialogFragment.getFragmentActivity().getString(R.string.tx_ant) + " " + this@OtaCalculatorRenewalDialogFragment.getFragmentActivity().getString(R.string.tx_ant_gain)
                valueStr = otaCalculatorParamVO.txAntGainArray[otaCalculatorParamVO.vendorIdx].toString()
                valueRange = Pair(0.0, 300.0)
                callback = { value: Double ->
                    otaCalculatorParamVO.txAntGainArray[otaCalculatorParamVO.vendorIdx] = value
                    updateView()
                }
                dismissCallback = { clearFocusButton() }
                show(this@OtaCalculatorRenewalDialogFragment.childFragmentManager, "CustomKeypadOTAFragment")
            }
        }
        binding.btnTxAntGain2.setOnClickListener { binding.btnTxAntGain.performClick() }
        // Vertical tilt, 0 to 360. In the 3.5G formula it is subtracted from the Rx angle before
        // the tilt-offset lookup.
        binding.btnAntVertTilt1.setOnClickListener {
            setFocusButton(OTAValueType.TxAntVertTilt)
            CustomKeypadOTAFragment().apply {
                titleStr = this@OtaCalculatorRenewalDialogFragment.getFragmentActivity().getString(R.string.ant_vertical_tilt)
                valueStr = otaCalculatorParamVO.txAntVertTiltArray[otaCalculatorParamVO.vendorIdx].toString()
                valueRange = Pair(0.0, 360.0)
                callback = { value: Double ->
                    otaCalculatorParamVO.txAntVertTiltArray[otaCalculatorParamVO.vendorIdx] = value.toFloat()
                    updateView()
                }
                dismissCallback = { clearFocusButton() }
                show(this@OtaCalculatorRenewalDialogFragment.childFragmentManager, "CustomKeypadOTAFragment")
            }
        }
        binding.btnAntVertTilt2.setOnClickListener { binding.btnAntVertTilt1.performClick() }
        // Horizontal tilt is looked up on its own in the 3.5G formula. A value the lookup rejects
        // turns both horizontal tilt buttons red.
        binding.btnAntHorizonTilt1.setOnClickListener {
            setFocusButton(OTAValueType.TxAntHorizonTilt)
            CustomKeypadOTAFragment().apply {
                titleStr = this@OtaCalculatorRenewalDialogFragment.getFragmentActivity().getString(R.string.ant_horizontal_tilt)
                valueStr = otaCalculatorParamVO.txAntHorizonTiltArray[otaCalculatorParamVO.vendorIdx].toString()
                valueRange = Pair(0.0, 360.0)
                callback = { value: Double ->
                    otaCalculatorParamVO.txAntHorizonTiltArray[otaCalculatorParamVO.vendorIdx] = value.toFloat()
                    updateView()
                }
                dismissCallback = { clearFocusButton() }
                show(this@OtaCalculatorRenewalDialogFragment.childFragmentManager, "CustomKeypadOTAFragment")
            }
        }
        binding.btnAntHorizonTilt2.setOnClickListener { binding.btnAntHorizonTilt1.performClick() }
        // Rx gain is subtracted in all three offset formulas, so raising it by 1 dB lowers the
        // offset by 1 dB.
        binding.btnRxAntGain1.setOnClickListener {
            setFocusButton(OTAValueType.RxAntGain)
            CustomKeypadOTAFragment().apply {
                titleStr = this@OtaCalculatorRenewalDialogFragment.getFragmentActivity().getString(R.string.rx_ant_gain)
                valueStr = otaCalculatorParamVO.rxAntGainArray[otaCalculatorParamVO.vendorIdx].toString()
                valueRange = Pair(0.0, 300.0)
                callback = { value: Double ->
                    otaCalculatorParamVO.rxAntGainArray[otaCalculatorParamVO.vendorIdx] = value
                    updateView()
                }
                dismissCallback = { clearFocusButton() }
                show(this@OtaCalculatorRenewalDialogFragment.childFragmentManager, "CustomKeypadOTAFragment")
            }
        }
        binding.btnRxAntGain2.setOnClickListener { binding.btnRxAntGain1.performClick() }
        // Rx angle feeds only the 3.5G vertical-tilt lookup. 28G shows this row, but its formula
        // does not read the value.
        binding.btnRxAngle1.setOnClickListener {
            setFocusButton(OTAValueType.RxAntAngle)
            CustomKeypadOTAFragment().apply {
                titleStr = this@OtaCalculatorRenewalDialogFragment.getFragmentActivity().getString(R.string.rx_ota_angle)
                valueStr = otaCalculatorParamVO.rxAntAngleArray[otaCalculatorParamVO.vendorIdx].toString()
                valueRange = Pair(0.0, 360.0)
                callback = { value: Double ->
                    otaCalculatorParamVO.rxAntAngleArray[otaCalculatorParamVO.vendorIdx] = value.toFloat()
                    updateView()
                }
                dismissCallback = { clearFocusButton() }
                show(this@OtaCalculatorRenewalDialogFragment.childFragmentManager, "CustomKeypadOTAFragment")
            }
        }
        binding.btnRxAngle2.setOnClickListener { binding.btnRxAngle1.performClick() }
        // Cable loss allows negative entries, from -300 to 300, and is added in every formula.
        binding.btnCableLoss1.setOnClickListener {
            setFocusButton(OTAValueType.RxCableLoss)
            CustomKeypadOTAFragment().apply {
                titleStr = this@OtaCalculatorRenewalDialogFragment.getFragmentActivity().getString(R.string.cable_loss)
                valueStr = otaCalculatorParamVO.rxCableLossArray[otaCalculatorParamVO.vendorIdx].toString()
                valueRange = Pair(-300.0, 300.0)
                callback = { value: Double ->
                    otaCalculatorParamVO.rxCableLossArray[otaCalculatorParamVO.vendorIdx] = value
                    updateView()
                }
                dismissCallback = { clearFocusButton() }
                show(this@OtaCalculatorRenewalDialogFragment.childFragmentManager, "CustomKeypadOTAFragment")
            }
        }
        binding.btnCableLoss2.setOnClickListener { binding.btnCableLoss1.performClick() }
        // TRP and EIRP are single values, not per-vendor arrays. 28G derives Tx gain from them as
        // EIRP minus TRP; for example, EIRP 60 and TRP 45 give 15 dB.
        binding.btnTRP.setOnClickListener {
            setFocusButton(OTAValueType.TxTRP)
            CustomKeypadOTAFragment().apply {
                titleStr = "TRP"
                valueStr = otaCalculatorParamVO.trp.toString()
                valueRange = Pair(0.0, 300.0)
                callback = { value: Double ->
                    otaCalculatorParamVO.trp = value
                    updateView()
                }
                dismissCallback = { clearFocusButton() }
                show(this@OtaCalculatorRenewalDialogFragment.childFragmentManager, "CustomKeypadOTAFragment")
            }
        }
        binding.btnEIRP.setOnClickListener {
            setFocusButton(OTAValueType.TxEIRP)
            CustomKeypadOTAFragment().apply {
                titleStr = "EIRP"
                valueStr = otaCalculatorParamVO.eirp.toString()
                valueRange = Pair(0.0, 300.0)
                callback = { value: Double ->
                    otaCalculatorParamVO.eirp = value
                    updateView()
                }
                dismissCallback = { clearFocusButton() }
                show(this@OtaCalculatorRenewalDialogFragment.childFragmentManager, "CustomKeypadOTAFragment")
            }
        }
        // The count is truncated to Int, and the keypad range starts at 1, so 10·log10(count) in
        // the 28G branch is zero or positive. For example, 8 SSBs give about 9.03 dB.
        binding.btnSSBCount.setOnClickListener {
            setFocusButton(OTAValueType.TxSSBCount)
            CustomKeypadOTAFragment().apply {
                titleStr = this@OtaCalculatorRenewalDialogFragment.getFragmentActivity().getString(R.string.ota_ssb_count)
                valueStr = otaCalculatorParamVO.ssbCount.toString()
                valueRange = Pair(1.0, 100.0)
                callback = { value: Double ->
                    otaCalculatorParamVO.ssbCount = value.toInt()
                    updateView()
                }
                dismissCallback = { clearFocusButton() }
                show(this@OtaCalculatorRenewalDialogFragment.childFragmentManager, "CustomKeypadOTAFragment")
            }
        }
        // Exit saves all three types' current values as last-saved data before closing, so the
        // next opening restores them.
        binding.btnExit.setOnClickListener {
            saveLastData()
            if(getFragmentDialog() != null) {
                getFragmentDialog().dismiss()
            }
        }
        // Hands the active object itself, not a copy made here, to the file-list dialog through a
        // UI action.
        binding.btnSaveNLoad.setOnClickListener {
            AppController_CSA.Act(ActionType_F.E_ProtocolActionType.UI_ACTION,
                "DIALOG:OTA:CALCULATOR_FILE_LIST",
                otaCalculatorParamVO,
                true )
        }
        binding.btnOffsetApply.setOnClickListener {
            // Locale.US fixes the decimal point in the sent text, so 66.333 becomes "66.33"
            // whatever the device locale. The display strings elsewhere use the default locale. In
            // the 3.5G tilt-error case, the stored offset sent here is FSPL plus efficiency plus
            // cable loss minus both gains.
            val offsetStr = String.format(Locale.US, "%.2f", otaCalculatorParamVO.calcOffset)
            Log.d("OTA_LOG", "offset: "+ offsetStr)
            val commandList = TRG_OTA_CMD.toString()
            Log.d("OTA", "otaCommand : " +commandList)

            // Sends the formatted offset as a SET_PARM for the resolved command, then posts a
            // keypad UI action titled Offset for the same command.
            AppController_CSA.ActInit(
                ActionType_F.E_ProtocolActionType.SET_PARM,
                commandList,
                offsetStr,
                true
			)
            CustomKeypadInfo("Offset", commandList, CustomKeypadInfo.ValueUnitType.dB)
                .also {
                AppController_CSA.Act(ActionType_F.E_ProtocolActionType.UI_ACTION,
                    "DIALOG:CUSTOM_KEYPAD",
                    it,
                    true)
            }
            // Saves all three types before dismissing, as Exit does.
            saveLastData()
            if(getFragmentDialog() != null) {
                getFragmentDialog().dismiss()
            }
        }

        // Only from this point may updateView run; see isViewInitComplete.
        isViewInitComplete = true
    }

    /**
     * Entry point for every redraw. It computes first so the widgets show fresh results, then
     * clears highlights, so any committed edit also ends that field's focus look.
     */
    fun updateView(){
        if(isViewInitComplete){
            calculateParameter()
            clearFocusButton()
            updateViewByParameterVO()
        }
    }

    /**
     * Computes FSPL and the offset for the active object and current vendor, writing intermediate
     * values back into the object so they are displayed and saved. The branches share FSPL plus
     * cable loss minus the gains and differ only in their correction terms.
     */
    private fun calculateParameter(){
        val rxAntDistanceKM = otaCalculatorParamVO.rxAntDistanceArray[otaCalculatorParamVO.vendorIdx] / 1000.0  // Km 변환
        val frequencyMHz = otaCalculatorParamVO.frequencyMHzArray[otaCalculatorParamVO.vendorIdx].toDouble()
        val C = 32.45
        val K = 20.0
        // Free-space path loss in dB, with distance in km and frequency in MHz. For example, 100
        // (0.1 km) at 3500 MHz gives -20 + 70.88 + 32.45 = 83.33 dB.
        val calcFSPL = K*log10(rxAntDistanceKM) + K*log10(frequencyMHz) + C
        otaCalculatorParamVO.calcFSPL = calcFSPL
        // basicPower is just the FSPL computed above, and every formula below starts from it.
        val basicPower = otaCalculatorParamVO.calcFSPL
        val rxCableLoss = otaCalculatorParamVO.rxCableLossArray[otaCalculatorParamVO.vendorIdx]
        val txGain = otaCalculatorParamVO.txAntGainArray[otaCalculatorParamVO.vendorIdx]
        val rxGain = otaCalculatorParamVO.rxAntGainArray[otaCalculatorParamVO.vendorIdx]
        when(currentOTACalcType){
            OTACalcType.FR1_3_5G -> {
                // 3.5G - Power Recovery Efficiency, Tilt Offset 적용
                val targetOTAType =
                if(otaCalculatorParamVO.vendorIdx == OTAVendor.SAMSUNG_1.index){
                    // The vendor index selects the table of correction values. An index outside 0
                    // to 4 falls back to the same entry as index 0.
                    OtaCalculatorIniValueType.FR1_3_5G_SAM_1SSB
                }else if(otaCalculatorParamVO.vendorIdx == OTAVendor.SAMSUNG_7.index){
                    OtaCalculatorIniValueType.FR1_3_5G_SAM_7SSB
                }else if(otaCalculatorParamVO.vendorIdx == OTAVendor.NOKIA.index){
                    OtaCalculatorIniValueType.FR1_3_5G_NOKIA
                }else if(otaCalculatorParamVO.vendorIdx == OTAVendor.ERICSSON.index){
                    OtaCalculatorIniValueType.FR1_3_5G_ERICSSON
                }else if(otaCalculatorParamVO.vendorIdx == OTAVendor.HUAWEI.index){
                    OtaCalculatorIniValueType.FR1_3_5G_HUAWEI
                }else{
                    OtaCalculatorIniValueType.FR1_3_5G_SAM_1SSB
                }

                otaCalculatorParamVO.powerRecoveryEfficiency = targetOTAType.powerRecoveryEfficiency

                // The vertical lookup uses Rx angle minus Tx vertical tilt; for example, 10 minus
                // 6 gives 4 degrees. The horizontal lookup uses the horizontal tilt alone, and a
                // null result from either is treated as invalid.
                val txAntVerticalTiltOffset = targetOTAType.getOffsetByVertTilt(otaCalculatorParamVO.rxAntAngleArray[otaCalculatorParamVO.vendorIdx] - otaCalculatorParamVO.txAntVertTiltArray[otaCalculatorParamVO.vendorIdx])
                val txAntHorizontalTiltOffset = targetOTAType.getOffsetByHorizonTilt(otaCalculatorParamVO.txAntHorizonTiltArray[otaCalculatorParamVO.vendorIdx])
                // Only this branch writes the three validity flags. The other types keep whatever
                // values the loaded object holds, and updateViewByParameterVO still reads them for
                // colours and the offset line.
                otaCalculatorParamVO.isRxAntAngleNTxAntVertTiltValid = (txAntVerticalTiltOffset != null)
                otaCalculatorParamVO.isTxAntHorizonTiltValid = (txAntHorizontalTiltOffset != null)
                otaCalculatorParamVO.isCalcOffsetValid = (otaCalculatorParamVO.isRxAntAngleNTxAntVertTiltValid && otaCalculatorParamVO.isTxAntHorizonTiltValid)
                // When valid, the angle error is efficiency plus both tilt offsets, for example 2
                // + 1.5 + 0.5 = 4 dB. When invalid, a toast is posted on every recalculation and
                // only the efficiency is used.
                val angleError = if(otaCalculatorParamVO.isCalcOffsetValid) {
                    otaCalculatorParamVO.powerRecoveryEfficiency + txAntVerticalTiltOffset!! + txAntHorizontalTiltOffset!!
                }else{
                    AppController_CSA.Act(
                        ActionType_F.E_ProtocolActionType.UI_ACTION,
                        "TOAST:BASIC:SHOW",
                        AppController_CSA.GetContext().getString(com.alvivo.lib.R.string.msg_ota_tilt_error),
                        true
                    )
                    otaCalculatorParamVO.powerRecoveryEfficiency
                }
                otaCalculatorParamVO.angleError = angleError

                // For example, FSPL 83.33, angle error 4, cable loss 2, Tx gain 17 and Rx gain 5
                // give an offset of 67.33 dB.
                otaCalculatorParamVO.calcOffset = basicPower + otaCalculatorParamVO.angleError + rxCableLoss - txGain - rxGain
            }
            OTACalcType.FR1_Private -> {
                // 4.7G(Private) - Dual Polarization 만 적용
                val targetOTAType = OtaCalculatorIniValueType.FR1_4_7G_Private
                // Dual polarization comes from the fixed Private table and is subtracted. For
                // example, FSPL 83.33, cable 2, Tx 17, Rx 5 and polarization 3 give 60.33 dB.
                otaCalculatorParamVO.dualPolarization = targetOTAType.dualPolarization

                otaCalculatorParamVO.calcOffset = basicPower + rxCableLoss - txGain - rxGain - otaCalculatorParamVO.dualPolarization
            }
            OTACalcType.FR2_28G -> {
                // 28G - OCNS SSB Offset 적용, Mobile Dual Polarization, 28G는 TXGain = EIRP - TRP
                // Offset 계산 시 제외되는 Tx Gain은 EIRP - TRP 로 치환되므로 10log(SSB 개수) + Dual Polarization 제거해야함
                if(otaCalculatorParamVO.signType == OTASignType.OCNS.index){
                    // If signType matches neither index, dualPolarization keeps its previous
                    // value. The efficiency offset is only set and only added for OCNS.
                    otaCalculatorParamVO.dualPolarization = OtaCalculatorIniValueType.FR2_28G_OCNS.dualPolarization
                    otaCalculatorParamVO.powerRecoveryEfficiencyOffset = OtaCalculatorIniValueType.FR2_28G_OCNS.powerRecoveryEfficiencyOffset
                }else if(otaCalculatorParamVO.signType == OTASignType.Mobile.index){
                    otaCalculatorParamVO.dualPolarization = OtaCalculatorIniValueType.FR2_28G_Mobile.dualPolarization
                }
                // Overwrites this vendor's Tx gain with EIRP minus TRP on every 28G recalculation,
                // and that derived value is what gets displayed and saved.
                otaCalculatorParamVO.txAntGainArray[otaCalculatorParamVO.vendorIdx] = otaCalculatorParamVO.eirp - otaCalculatorParamVO.trp
                val txGain28G = otaCalculatorParamVO.txAntGainArray[otaCalculatorParamVO.vendorIdx]
                // For example, 8 SSBs with polarization 3 give 9.03 + 3 = 12.03 dB.
                otaCalculatorParamVO.ssbOffset = 10 * log10(otaCalculatorParamVO.ssbCount.toDouble()) + otaCalculatorParamVO.dualPolarization
                val ssbOffset = otaCalculatorParamVO.ssbOffset
                // For example, Mobile with FSPL 100, cable 2, SSB offset 12.03, Tx gain 15 and Rx
                // gain 5 gives 69.97 dB; OCNS adds its efficiency offset on top.
                otaCalculatorParamVO.calcOffset = if(otaCalculatorParamVO.signType == OTASignType.OCNS.index){
                    basicPower + rxCableLoss - ssbOffset - txGain28G - rxGain + otaCalculatorParamVO.powerRecoveryEfficiencyOffset
                }else{
                    basicPower + rxCableLoss - ssbOffset - txGain28G - rxGain
                }
            }
        }
    }

    /**
     * Pushes every stored value into its buttons for the current vendor, including rows hidden for
     * the current type. It then colours the tilt inputs and writes the FSPL and offset lines.
     */
    private fun updateViewByParameterVO(){
        // Display precision differs by field: distance has no decimals, tilt and angle have one,
        // and the rest have two.
        binding.btnFreq.text = String.format("%.2f", otaCalculatorParamVO.frequencyMHzArray[otaCalculatorParamVO.vendorIdx])
        binding.btnDistanceToAntenna.text = String.format("%.0f", otaCalculatorParamVO.rxAntDistanceArray[otaCalculatorParamVO.vendorIdx])
        binding.btnDistanceToAntenna2.text = String.format("%.0f", otaCalculatorParamVO.rxAntDistanceArray[otaCalculatorParamVO.vendorIdx])
        binding.btnCableLoss1.text = String.format("%.2f", otaCalculatorParamVO.rxCableLossArray[otaCalculatorParamVO.vendorIdx])
        binding.btnCableLoss2.text = String.format("%.2f", otaCalculatorParamVO.rxCableLossArray[otaCalculatorParamVO.vendorIdx])
        binding.btnTxAntGain.text = String.format("%.2f", otaCalculatorParamVO.txAntGainArray[otaCalculatorParamVO.vendorIdx])
        binding.btnTxAntGain2.text = String.format("%.2f", otaCalculatorParamVO.txAntGainArray[otaCalculatorParamVO.vendorIdx])
        binding.btnRxAntGain1.text = String.format("%.2f", otaCalculatorParamVO.rxAntGainArray[otaCalculatorParamVO.vendorIdx])
        binding.btnRxAntGain2.text = String.format("%.2f", otaCalculatorParamVO.rxAntGainArray[otaCalculatorParamVO.vendorIdx])
        binding.btnAntVertTilt1.text = String.format("%.1f", otaCalculatorParamVO.txAntVertTiltArray[otaCalculatorParamVO.vendorIdx])
        binding.btnAntVertTilt2.text = String.format("%.1f", otaCalculatorParamVO.txAntVertTiltArray[otaCalculatorParamVO.vendorIdx])
        binding.btnAntHorizonTilt1.text = String.format("%.1f", otaCalculatorParamVO.txAntHorizonTiltArray[otaCalculatorParamVO.vendorIdx])
        binding.btnAntHorizonTilt2.text = String.format("%.1f", otaCalculatorParamVO.txAntHorizonTiltArray[otaCalculatorParamVO.vendorIdx])
        binding.btnRxAngle1.text = String.format("%.1f", otaCalculatorParamVO.rxAntAngleArray[otaCalculatorParamVO.vendorIdx])
        binding.btnRxAngle2.text = String.format("%.1f", otaCalculatorParamVO.rxAntAngleArray[otaCalculatorParamVO.vendorIdx])
        binding.btnSSBOffset.text = String.format("%.2f", otaCalculatorParamVO.ssbOffset)
        // Selections are compared before assigning, so unchanged spinners are left alone. After a
        // file load or type switch, these lines bring the spinners in line with the object's
        // vendor and signal type.
        if(binding.dSpnVendor.selection != otaCalculatorParamVO.vendorIdx){
            binding.dSpnVendor.selection = otaCalculatorParamVO.vendorIdx
        }
        if(binding.dSpnSignType.selection != otaCalculatorParamVO.signType){
            binding.dSpnSignType.selection = otaCalculatorParamVO.signType
        }
        binding.btnDualPolarization.text = String.format("%.2f", otaCalculatorParamVO.dualPolarization)
        binding.btnTRP.text = String.format("%.2f", otaCalculatorParamVO.trp)
        binding.btnEIRP.text = String.format("%.2f", otaCalculatorParamVO.eirp)
        // SSB count is shown as a plain integer.
        binding.btnSSBCount.text = otaCalculatorParamVO.ssbCount.toString()

        // Red marks the inputs whose lookup returned null, and both rows of a paired field get the
        // same colour.
        if(otaCalculatorParamVO.isRxAntAngleNTxAntVertTiltValid) {
            binding.btnRxAngle1.setTextColor(Color.WHITE)
            binding.btnRxAngle2.setTextColor(Color.WHITE)
            binding.btnAntVertTilt1.setTextColor(Color.WHITE)
            binding.btnAntVertTilt2.setTextColor(Color.WHITE)
        }else{
            binding.btnRxAngle1.setTextColor(Color.RED)
            binding.btnRxAngle2.setTextColor(Color.RED)
            binding.btnAntVertTilt1.setTextColor(Color.RED)
            binding.btnAntVertTilt2.setTextColor(Color.RED)
        }
        if(otaCalculatorParamVO.isTxAntHorizonTiltValid){
            binding.btnAntHorizonTilt1.setTextColor(Color.WHITE)
            binding.btnAntHorizonTilt2.setTextColor(Color.WHITE)
        }else{
            binding.btnAntHorizonTilt1.setTextColor(Color.RED)
            binding.btnAntHorizonTilt2.setTextColor(Color.RED)
        }

        // FSPL is shown for every type, whatever the validity flags say.
        binding.fsplTv.text = "FSPL : ${String.format("%.2f", otaCalculatorParamVO.calcFSPL)} dB"
        if(otaCalculatorParamVO.isCalcOffsetValid) {
            binding.offsetTv.text = "Offset : ${String.format("%.2f", otaCalculatorParamVO.calcOffset)} dB"
        }else{
            // When invalid, the number is replaced by the word Error, and a span colours only that
            // word red. The indexOf check keeps setSpan from running on a missing target.
            val fullText = "Offset : Error dB"
            val spannableString = SpannableStringBuilder(fullText)
            val target = "Error"
            val start = fullText.indexOf(target)
            if (start >= 0) {
                spannableString.setSpan(
                    ForegroundColorSpan(Color.RED),
                    start,
                    start + target.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            binding.offsetTv.text = spannableString
        }
    }

    /**
     * Highlights the button, or both buttons of a pair, being edited. clearFocusButton undoes it
     * from the keypad dismiss callback or from updateView.
     */
    private fun setFocusButton(type: OTAValueType){
        when(type){
            OTAValueType.TxFREQ -> binding.btnFreq.setBackgroundResource(com.alvivo.lib.contents.R.drawable.common_dlg_btn_selected)
            OTAValueType.TxAntGain -> {
                binding.btnTxAntGain.setBackgroundResource(com.alvivo.lib.contents.R.drawable.common_dlg_btn_selected)
                binding.btnTxAntGain2.setBackgroundResource(com.alvivo.lib.contents.R.drawable.common_dlg_btn_selected)
            }
            OTAValueType.TxAntVertTilt -> {
                binding.btnAntVertTilt1.setBackgroundResource(com.alvivo.lib.contents.R.drawable.common_dlg_btn_selected)
                binding.btnAntVertTilt2.setBackgroundResource(com.alvivo.lib.contents.R.drawable.common_dlg_btn_selected)
            }
            OTAValueType.TxAntHorizonTilt -> {
                binding.btnAntHorizonTilt1.setBackgroundResource(com.alvivo.lib.contents.R.drawable.common_dlg_btn_selected)
                binding.btnAntHorizonTilt2.setBackgroundResource(com.alvivo.lib.contents.R.drawable.common_dlg_btn_selected)
            }
            OTAValueType.TxDualPolarization -> binding.btnDualPolarization.setBackgroundResource(com.alvivo.lib.contents.R.drawable.common_dlg_btn_selected)
            OTAValueType.TxSSBOffset -> binding.btnSSBOffset.setBackgroundResource(com.alvivo.lib.contents.R.drawable.common_dlg_btn_selected)
            OTAValueType.TxTRP -> binding.btnTRP.setBackgroundResource(com.alvivo.lib.contents.R.drawable.common_dlg_btn_selected)
            OTAValueType.TxEIRP -> binding.btnEIRP.setBackgroundResource(com.alvivo.lib.contents.R.drawable.common_dlg_btn_selected)
            OTAValueType.TxSSBCount -> binding.btnSSBCount.setBackgroundResource(com.alvivo.lib.contents.R.drawable.common_dlg_btn_selected)
            OTAValueType.RxAntDistance -> {
                binding.btnDistanceToAntenna.setBackgroundResource(com.alvivo.lib.contents.R.drawable.common_dlg_btn_selected)
                binding.btnDistanceToAntenna2.setBackgroundResource(com.alvivo.lib.contents.R.drawable.common_dlg_btn_selected)
            }
            OTAValueType.RxAntGain -> {
                binding.btnRxAntGain1.setBackgroundResource(com.alvivo.lib.contents.R.drawable.common_dlg_btn_selected)
                binding.btnRxAntGain2.setBackgroundResource(com.alvivo.lib.contents.R.drawable.common_dlg_btn_selected)
            }
            OTAValueType.RxAntAngle -> {
                binding.btnRxAngle1.setBackgroundResource(com.alvivo.lib.contents.R.drawable.common_dlg_btn_selected)
                binding.btnRxAngle2.setBackgroundResource(com.alvivo.lib.contents.R.drawable.common_dlg_btn_selected)
            }
            OTAValueType.RxCableLoss -> {
                binding.btnCableLoss1.setBackgroundResource(com.alvivo.lib.contents.R.drawable.common_dlg_btn_selected)
                binding.btnCableLoss2.setBackgroundResource(com.alvivo.lib.contents.R.drawable.common_dlg_btn_selected)
            }
            else -> {}
        }
    }
    /**
     * Resets every button that setFocusButton can highlight back to the normal selector
     * background.
     */
    fun clearFocusButton(){
        binding.btnFreq.setBackgroundResource(com.alvivo.lib.contents.R.drawable.common_dlg_btn_selector)
        binding.btnDistanceToAntenna.setBackgroundResource(com.alvivo.lib.contents.R.drawable.common_dlg_btn_selector)
        binding.btnDistanceToAntenna2.setBackgroundResource(com.alvivo.lib.contents.R.drawable.common_dlg_btn_selector)
        binding.btnCableLoss1.setBackgroundResource(com.alvivo.lib.contents.R.drawable.common_dlg_btn_selector)
        binding.btnCableLoss2.setBackgroundResource(com.alvivo.lib.contents.R.drawable.common_dlg_btn_selector)
        binding.btnTxAntGain.setBackgroundResource(com.alvivo.lib.contents.R.drawable.common_dlg_btn_selector)
        binding.btnTxAntGain2.setBackgroundResource(com.alvivo.lib.contents.R.drawable.common_dlg_btn_selector)
        binding.btnRxAntGain1.setBackgroundResource(com.alvivo.lib.contents.R.drawable.common_dlg_btn_selector)
        binding.btnRxAntGain2.setBackgroundResource(com.alvivo.lib.contents.R.drawable.common_dlg_btn_selector)
        binding.btnAntVertTilt1.setBackgroundResource(com.alvivo.lib.contents.R.drawable.common_dlg_btn_selector)
        binding.btnAntVertTilt2.setBackgroundResource(com.alvivo.lib.contents.R.drawable.common_dlg_btn_selector)
        binding.btnAntHorizonTilt1.setBackgroundResource(com.alvivo.lib.contents.R.drawable.common_dlg_btn_selector)
        binding.btnAntHorizonTilt2.setBackgroundResource(com.alvivo.lib.contents.R.drawable.common_dlg_btn_selector)
        binding.btnRxAngle1.setBackgroundResource(com.alvivo.lib.contents.R.drawable.common_dlg_btn_selector)
        binding.btnRxAngle2.setBackgroundResource(com.alvivo.lib.contents.R.drawable.common_dlg_btn_selector)
        binding.btnSSBOffset.setBackgroundResource(com.alvivo.lib.contents.R.drawable.common_dlg_btn_selector)
        binding.btnDualPolarization.setBackgroundResource(com.alvivo.lib.contents.R.drawable.common_dlg_btn_selector)
        binding.btnTRP.setBackgroundResource(com.alvivo.lib.contents.R.drawable.common_dlg_btn_selector)
        binding.btnEIRP.setBackgroundResource(com.alvivo.lib.contents.R.drawable.common_dlg_btn_selector)
        binding.btnSSBCount.setBackgroundResource(com.alvivo.lib.contents.R.drawable.common_dlg_btn_selector)
    }

    /**
     * Keys for setFocusButton, one per editable field group.
     */
    private enum class OTAValueType{
        TxFREQ,
        TxAntGain,
        TxAntVertTilt,
        TxAntHorizonTilt,
        TxDualPolarization,
        TxSSBOffset,
        TxTRP,
        TxEIRP,
        TxSSBCount,
        RxAntDistance,
        RxAntGain,
        RxAntAngle,
        RxCableLoss
    }
    /**
     * index must match both the spinner entry order in initView and the positions in each
     * per-vendor array; loadParamVO passes this enum's size, five, to setVendorCount.
     */
    private enum class OTAVendor(val index: Int) {
        SAMSUNG_1(0),
        SAMSUNG_7(1),
        NOKIA(2),
        ERICSSON(3),
        HUAWEI(4);
        /**
         * Filled from string resources in initView and empty until then.
         */
        var vendorName = ""
    }
    /**
     * index matches the dSpnSignType entry order and the signType value stored in the parameter
     * object; typeName is the spinner label.
     */
    private enum class OTASignType(val index: Int, val typeName: String) {
        OCNS(0, "OCNS"),
        Mobile(1, "Mobile")
    }
    /**
     * idx is written into the parameter object's calcType whenever the radio selection changes.
     */
    enum class OTACalcType(val idx:Int) {
        FR1_3_5G(0),
        FR1_Private(1),
        FR2_28G(2)
    }
    /**
     * Each type has its own folder, and its last-saved file sits in the same folder as the default
     * file used by loadParamVO.
     */
    private fun getLastSaveDataFilePath(calcType: OTACalcType):String{
        return when(calcType){
            OTACalcType.FR1_3_5G -> {
                FeatureCSA.N_PARAMETER_OTACalc_FR1_3_5G_PATH +"/"+ LastDataFileName_FR1_3_5G
            }
            OTACalcType.FR1_Private ->{
                FeatureCSA.N_PARAMETER_OTACalc_FR1_Private_PATH +"/"+ LastDataFileName_FR1_Private
            }
            OTACalcType.FR2_28G ->{
                FeatureCSA.N_PARAMETER_OTACalc_FR2_28G_PATH +"/"+ LastDataFileName_FR2_28G
            }
        }
    }
    /**
     * On the first run for a type there is no last-saved file, so the defaults are loaded, marked
     * as last-saved and written out. Later runs read that file instead.
     */
    private fun loadOTACalcParameter(calcType: OTACalcType): OtaCalcParameterVO {
        val filePath = getLastSaveDataFilePath(calcType)
        val paramVO = if(File(filePath).exists()){
            loadParamVO(filePath, calcType)
        }else{
            // 마지막 Data 가 없다면 Default Data Copy 후 Last Data 로 생성
            loadParamVO(null, calcType).apply {
                isLastSaveData = true
                FileManager.createJsonFile(getLastSaveDataFilePath(calcType), this)
            }
        }
        return paramVO
    }

    /**
     * Writes all three types, not only the active one, each to its own file. The isLastSaveData
     * flags are set first so they are stored in the JSON.
     */
    private fun saveLastData(){
        otaCalculatorParamVO1.isLastSaveData = true
        otaCalculatorParamVO2.isLastSaveData = true
        otaCalculatorParamVO3.isLastSaveData = true
        // 마지막 Data Save
        FileManager.createJsonFile(getLastSaveDataFilePath(OTACalcType.FR1_3_5G), otaCalculatorParamVO1)
        FileManager.createJsonFile(getLastSaveDataFilePath(OTACalcType.FR1_Private), otaCalculatorParamVO2)
        FileManager.createJsonFile(getLastSaveDataFilePath(OTACalcType.FR2_28G), otaCalculatorParamVO3)
    }

    /**
     * Loads from filePath when one is given; if it is null or loading yields null, the type's
     * default file is loaded instead. The !! throws if the default also yields null. calcType
     * defaults to the current type, which reloadToTarget relies on.
     */
    private fun loadParamVO(filePath: String?, calcType: OTACalcType = currentOTACalcType): OtaCalcParameterVO{
        val paramVO = (filePath?.let { FileManager.loadJsonToVO(filePath, OtaCalcParameterVO::class.java) }
            ?: FileManager.loadJsonToVO(
                when(calcType){
                    OTACalcType.FR1_3_5G -> {
                        FeatureCSA.N_PARAMETER_OTACalc_FR1_3_5G_PATH +"/"+ "FR1(3.5G)_default.json"
                    }
                    OTACalcType.FR1_Private -> {
                        FeatureCSA.N_PARAMETER_OTACalc_FR1_Private_PATH +"/"+ "FR1(Private)_default.json"
                    }
                    OTACalcType.FR2_28G -> {
                        FeatureCSA.N_PARAMETER_OTACalc_FR2_28G_PATH +"/"+ "FR2(28G)_default.json"
                    }
                },
                OtaCalcParameterVO::class.java))!!
        // Passes the vendor count, five, matching the vendorIdx values 0 to 4 used to index the
        // per-vendor arrays.
        paramVO.setVendorCount(OTAVendor.values().size)
        return paramVO
    }
}

package com.alvivo.csa_v1.dialog.con_test

import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import com.alvivo.csa_v1.AppController_CSA
import com.alvivo.csa_v1.kca_app.KCATestService
import com.alvivo.csa_v1.service.conformance_test.ConformanceTestScenario
import com.alvivo.csa_v1.service.conformance_test.ConformanceTestService
import com.alvivo.databinding.DlgConformanceTestResultTestEnvironmentDefaultBinding
import com.alvivo.lib.dialog.AbsDialogFragment
import com.alvivo.lib.event_processor.action_based.ActionType_F
import com.alvivo.lib.event_processor.action_based.Store_F

class ConformanceTestResultFragment:AbsDialogFragment(), Store_F.IView_F {

    private var titleBarRootLayout: LinearLayout?=null
    private var dismissListener: DismissListener?=null
    private var sketch2DListener: Sketch2DListener?=null

    private var fragmentMenuIndex: Int=0
    private var menuIndex1: Int=0
    private var menuIndex2: Int=0
    private var menuIndex3: Int=0

    private val csaService: CSA_Service = CSA_Service.getInstance()

    private lateinit var bindingEnvironment: DlgConformanceTestResultTestEnvironmentDefaultBinding

    private var currentFocusedEditText: EditText? = null

    // Copies the entered test environment values into the current scenario, stores the shared
    // fields as the latest parameter map and applies them to every scenario in the list.
    private fun setInputFieldValueIsDefault(){
        // With no current scenario, nothing is saved or applied, including the shared fields.
        var scen: ConformanceTestScenario? = ConformanceTestService.currentScenario ?: return

        // A field that is not VISIBLE is skipped, so the scenario keeps its earlier value instead
        // of taking the hidden field's text.
        if(bindingEnvironment!!.etMobileCarrier.visibility == View.VISIBLE)
            scen!!.mobileCarrier = bindingEnvironment!!.etMobileCarrier.text.toString()
        if(bindingEnvironment!!.etVendor.visibility == View.VISIBLE)
            scen!!.vendor = bindingEnvironment!!.etVendor.text.toString()
        if(bindingEnvironment!!.etAntMountTablePlace.visibility == View.VISIBLE)
            scen!!.antennaMountTablePlace = bindingEnvironment!!.etAntMountTablePlace.text.toString()
        if(bindingEnvironment!!.etAntMountTableForm.visibility == View.VISIBLE)
            scen!!.antennaMountTableForm = bindingEnvironment!!.etAntMountTableForm.text.toString()

        // These fields are always copied, whether or not they are shown, so blank text becomes an
        // empty string on the scenario.
        scen!!.antennaType2 = bindingEnvironment!!.etAntType2.text.toString()
        scen!!.antennaFlag = bindingEnvironment!!.etAntFlag.text.toString()
        scen!!.antennaGain = bindingEnvironment!!.etAntennaGain.text.toString()
        scen!!.antennaAngle = bindingEnvironment!!.etAntennaAngle.text.toString()
        scen!!.supplyLineTypeLength = bindingEnvironment!!.etSupplyLineTypeLength.text.toString()
        scen!!.mobileID = bindingEnvironment!!.etMobileID.text.toString()
        scen!!.radioFormatPerformance = bindingEnvironment!!.etRadioFormatPerformance.text.toString()
        scen!!.txFreq = bindingEnvironment!!.etTxFreq.text.toString()

        // Hidden station and antenna type fields leave the scenario's existing values untouched,
        // the same as the optional fields above.
        if(bindingEnvironment!!.etStationType.visibility == View.VISIBLE)
            scen!!.stationType = bindingEnvironment!!.etStationType.text.toString()
        if(bindingEnvironment!!.etAntennaType.visibility == View.VISIBLE)
            scen!!.antennaType = bindingEnvironment!!.etAntennaType.text.toString()

        var dataMap = mutableMapOf<String, String>()

        dataMap.put("PERMISSION_NUM", bindingEnvironment!!.etPermissionNum.text.toString())
        dataMap.put("CALL_NAME", bindingEnvironment!!.etCallName.text.toString())
        dataMap.put("DEVICE_COUNT", bindingEnvironment!!.etTotalLengthDimen.text.toString())
        dataMap.put("DEVICE_NUM", bindingEnvironment!!.etDeviceNum.text.toString())
        dataMap.put("CONFORMITY_EVALUATION_NUM", bindingEnvironment!!.etConformityEvaluationNum.text.toString())
        dataMap.put("STATION_NAME", bindingEnvironment!!.etStationName.text.toString())
        dataMap.put("STATION_SERIAL_NUM", bindingEnvironment!!.etStationSerialNum.text.toString())
        dataMap.put("RADIO_FORMAT", bindingEnvironment!!.etRadioFormat.text.toString())
        dataMap.put("BUILDER", bindingEnvironment!!.etBuilder.text.toString())
        dataMap.put("TESTER", bindingEnvironment!!.etTester.text.toString())
        dataMap.put("TESTER_BELONG", bindingEnvironment!!.etTesterBelong.text.toString())
        dataMap.put("TESTER_PHONE_NUMBER", bindingEnvironment!!.etTesterPhoneNumber.text.toString())

        // The map is stored before the loop, so the latest values are saved even when scenarioList
        // is empty.
        AppController_CSA.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "CONFORMANCE_TEST:LATEST_PARAM_MAP", dataMap, true)

        // This loop variable shadows the outer scen. The current scenario, if it is in the list,
        // gets the shared fields again here.
        for(scen in ConformanceTestService.scenarioList){
            // Every key read here was put above, so get never returns null and toString yields the
            // entered text.
            scen!!.permissionNum = dataMap.get("PERMISSION_NUM").toString()
            scen!!.callName = dataMap.get("CALL_NAME").toString()
            scen!!.deviceCount = dataMap.get("DEVICE_COUNT").toString()
            // While KCATestService.isProcessing is set, each scenario keeps its own deviceNum;
            // only the other shared fields are overwritten.
            if(!KCATestService.isProcessing)
                scen!!.deviceNum = dataMap.get("DEVICE_NUM").toString()
            scen!!.conformityEvaluationNum = dataMap.get("CONFORMITY_EVALUATION_NUM").toString()
            scen!!.stationName = dataMap.get("STATION_NAME").toString()
            scen!!.stationSerialNum = dataMap.get("STATION_SERIAL_NUM").toString()
            scen!!.radioFormat = dataMap.get("RADIO_FORMAT").toString()
            scen!!.builder = dataMap.get("BUILDER").toString()
            scen!!.testerName = dataMap.get("TESTER").toString()
            scen!!.testerBelong = dataMap.get("TESTER_BELONG").toString()
            scen!!.testerPhoneNumber = dataMap.get("TESTER_PHONE_NUMBER").toString()
        }

    }

}

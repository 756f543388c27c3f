/*
 * Shows conformance test results in a dialog with three parts: a row of up to eight scenario tabs,
 * a test-environment panel and a measurement-result table for the selected scenario. Scenario data
 * lives in ConformanceTestService. The fragment reads that data to fill its views, and it writes
 * edited fields back through setInputFieldValue before any action that leaves or switches the
 * current scenario. Buttons send UI actions through AppController_CSA.Act, and confirmation alerts
 * carry the callbacks that run when the user chooses a button. onResume registers with the data
 * store and draws the tabs and results, and store updates of type CONFORMANCE_TEST_RESULT_UPDATE
 * redraw the results on the UI thread. When FeatureCSA.getAppType() is "ACV", the Accuver
 * environment layout is used for both reading and writing fields; otherwise the default layout is
 * used.
 */
package com.alvivo.csa_v1.dialog.con_test

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.google.common.collect.Lists
import com.alvivo.R
import com.alvivo.csa_v1.AppController_CSA.INSTANCE as AppController_CSA
import com.alvivo.csa_v1.service.conformance_test.ConformanceTestService
import com.alvivo.databinding.DlgConformanceTestResultBinding
import com.alvivo.databinding.DlgConformanceTestResultTestEnvironmentAccuverBinding
import com.alvivo.databinding.DlgConformanceTestResultTestEnvironmentDefaultBinding
import com.alvivo.features.FeatureCSA
import com.alvivo.lib.contents.R as LibR
import com.alvivo.lib.dialog.AbsDialogFragment
import com.alvivo.lib.event_processor.action_based.ActionType_F
import com.alvivo.lib.event_processor.action_based.Store_F
import com.alvivo.lib.event_processor.action_based.reducer.IDataStore
import java.util.LinkedHashMap
import rx.functions.Action1
import android.widget.EditText
import android.widget.LinearLayout
import com.alvivo.csa_v1.kca_app.KCATestService
import com.alvivo.csa_v1.service.conformance_test.ConformanceTestScenario
import android.widget.RadioButton
import com.alvivo.lib.app.TechType
import com.alvivo.lib.event_processor.action_based.ActionType_F.E_ProtocolActionType
import com.alvivo.lib.util.NumbersUtil
import com.alvivo.csa_v1.ParameterDefineLimit
import com.alvivo.csa_v1.service.conformance_test.ConformanceTestConst
import com.alvivo.features.DecimalCalculator
import com.alvivo.features.ParameterDefineSettingCSA
import com.alvivo.csa_v1.service.CTMeasResultVO_LTE_CONST
import com.alvivo.csa_v1.service.CTMeasResultVO_NR_CONST
import android.graphics.Color
import android.widget.TextView
import com.alvivo.csa_v1.service.CTMeasResultVO_ACLR
import com.alvivo.csa_v1.service.CTMeasResultVO_CP
import com.alvivo.csa_v1.service.CTMeasResultVO_OBW
import com.alvivo.csa_v1.service.CTMeasResultVO_SE
import com.alvivo.csa_v1.service.CTMeasResultVO_SEM
import com.alvivo.csa_v1.service.CTMeasResultVO_WCDMA_CDP
import com.alvivo.csa_v1.service.CTMeasResultVO_WCDMA_MA
import com.alvivo.lib.app.MeasurementType
import android.content.Context
import android.util.DisplayMetrics
import android.view.WindowManager
import com.alvivo.csa_v1.AndroidUtils
import com.alvivo.features.ParameterDefineSettingCSA.BandNumberLTE
import com.alvivo.features.ParameterDefineSettingCSA.BandNumberNR
import com.alvivo.features.ParameterDefineSettingCSA.BandNumberWCDMA
import com.alvivo.lib.event_processor.action_based.Action_F
import com.alvivo.lib.util.Device

/**
 * Dialog fragment that also acts as a Store_F view, so the data store can call reloadToTarget on
 * it. Scenario tabs, the environment panel and the result table are all rebuilt from
 * ConformanceTestService state rather than kept in fields here. The environment bindings are
 * replaced each time the panel is redrawn.
 */
class ConformanceTestResultFragment : AbsDialogFragment(), Store_F.IView_F {
    /**
     * Inflated in onCreateView. Every other method reads views through it, so none of them may run
     * before onCreateView has finished.
     */
    private lateinit var binding: DlgConformanceTestResultBinding
    /**
     * Assigned only by setBaseStationInfoTableIsAccuver. setInputFieldValueIsAccuver reads it, so
     * in "ACV" builds the panel must be drawn, which onResume does through updateScenarioResult,
     * before any button or onStop saves the fields.
     */
    private lateinit var bindingEnvironmentAccuver: DlgConformanceTestResultTestEnvironmentAccuverBinding
    // 테스트 탭 최대 개수
    private var tabMaxCount = 8
    /**
     * Sentinel for ACLR and SEM lower/upper values that have no measurement. The check uses exact
     * float equality, so a value shows as "N/A" only when it is stored as exactly this number.
     */
    private val invalidValue1 = -10000000f
    /**
     * Maps a band name to its enum idx. As a LinkedHashMap it keeps insertion order, which is the
     * enum declaration order from setBandNumberMap, and that order becomes the order of the band
     * spinner items.
     */
    private var bandNumberMap: MutableMap<String, Int> = LinkedHashMap()

    /**
     * Builds the dialog and wires the fixed buttons. The tabs and the result table are filled
     * later, in onResume. Every button that leaves this dialog, opens another dialog or reruns a
     * test first calls setInputFieldValue, so the edited environment values reach the scenario
     * objects before anything else reads them.
     */
    override fun onCreateView( inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle? ): View? {
        // The transparent window background lets the layout's own background show. Turning off
        // cancel-on-outside-touch means the dialog closes only through its buttons, which also
        // save the input fields.
        fragmentDialog!!.window?.setBackgroundDrawableResource( R.color.transparent )
        fragmentDialog!!.setCanceledOnTouchOutside( false )
        binding = DataBindingUtil.inflate( inflater, R.layout.dlg_conformance_test_result, container, false )
        // Taken from the application controller here. setDataStore may replace it later.
        // init_registerToDataStore in onResume needs it to be set.
        dataStore = AppController_CSA.GetDataStore() as Store_F
        adjustWidth()
        // Shows the conformance test storage path. Clicking a path opens the file-manager dialog
        // at that path.
        binding.internalStoragePathView.setInternalStoragePathView( FeatureCSA.N_DATA_CONFORMANCE_TEST_PATH )
        binding.internalStoragePathView.setPathClickListener { path ->
            AppController_CSA.Act( ActionType_F.E_ProtocolActionType.UI_ACTION, "DIALOG:FILE_MANAGER:SHOW", path, true )
        }
        // Exit saves the fields and then sends the completion action with a null payload. btnDone
        // below does the same thing.
        binding.btnExit.setOnClickListener {
            setInputFieldValue()
            AppController_CSA.Act( ActionType_F.E_ProtocolActionType.UI_ACTION, "DIALOG:CONFORMANCE_TEST_COMPLETE", null, true )
        }
        // Fields are saved first, so the report-create action sees the values the user just typed.
        binding.btnReportCreate.setOnClickListener {
            setInputFieldValue()
            AppController_CSA.Act( ActionType_F.E_ProtocolActionType.UI_ACTION, "DIALOG:CONFORMANCE_TEST_REPORT_CREATE", true, true )
        }
        // Delete is enabled only while more than one scenario exists, so the last scenario can
        // never be deleted from here. The check runs again after each deletion.
        binding.btnDelete.isEnabled = ConformanceTestService.getScenarioSize() > 1
        binding.btnDelete.setOnClickListener {
            // Without a current scenario no alert is shown.
            val testScenario = ConformanceTestService.getCurrentScenario() ?: return@setOnClickListener
            // The alert payload is a list of four items: title, message, button labels and
            // callbacks. The message is filled with the tech title without " NR" plus "/" and the
            // port. The callbacks list follows the label order, delete then cancel, and its second
            // entry is null, so cancel runs no action here.
            AppController_CSA.Act( ActionType_F.E_ProtocolActionType.UI_ACTION, "TOAST:ALERT:SHOW", Lists.newArrayList<Any?>(
                    AppController_CSA.GetContext().resources.getString( R.string.dlg_alert_title ),
                    java.lang.String.format(AppController_CSA.GetContext().resources.getString( R.string.ct_msg_test_delete ), testScenario.techType.toTitle().replace(" NR","") + "/" + testScenario.port),
                    arrayOf( AppController_CSA.GetContext().resources.getString( LibR.string.delete ), AppController_CSA.GetContext().resources.getString( R.string.cancel ) ),
                    Lists.newArrayList<Action1<IDataStore>?>(Action1<IDataStore> {
                        // Redraws only when deleteScenario reports success. The tabs are rebuilt
                        // first because that also re-sorts the list and fixes the current index,
                        // and only then are the results drawn for whichever scenario is now
                        // current. On false nothing on screen changes.
                        if( ConformanceTestService.deleteScenario() ){
                            updateScenarioTab()
                            updateScenarioResult()
                            binding.btnDelete.isEnabled = ConformanceTestService.getScenarioSize() > 1
                        }
                    },null)), true )
        }

        // Opens a port selector for the current scenario. It passes the current port, the ports
        // used by every scenario of the same tech (including this one), and a callback that
        // applies the chosen port.
        binding.btnPortEdit.setOnClickListener {
            val testScenario = ConformanceTestService.getCurrentScenario() ?: return@setOnClickListener
            // Saves pending edits before the selector opens, because they are written to whatever
            // scenario is current at that moment.
            setInputFieldValue()
            // Ports already taken by scenarios of the same technology
            val portList = Lists.newArrayList<String>()
            ConformanceTestService.getScenarioList().forEach { scenario ->
                if( scenario.techType == testScenario.techType ){
                    // Two scenarios of the same tech with the same port each add an entry, so the
                    // list can contain duplicates.
                    portList.add(scenario.port)
                }
            }

            AppController_CSA.Act( ActionType_F.E_ProtocolActionType.UI_ACTION, "TOAST:ALERT:PORT_SELECT_SPINNER:SHOW",
                Lists.newArrayList<Any?>(testScenario.port, portList,
                    Action1<String> { newPort ->
                        ConformanceTestService.updatePort( testScenario, newPort )
                        // Only the tabs are refreshed after a port change. updateScenarioTab
                        // re-sorts by port, so the renamed scenario can move to another tab while
                        // staying the current one.
                        updateScenarioTab()
                    }),true)

        }
        // Retest asks for confirmation. On OK it closes the file-list and result dialogs, then
        // runs scenario setup with test type 2.
        binding.btnRetest.setOnClickListener {
            setInputFieldValue()
            // Captured when the button is clicked and logged again inside the OK callback. It is
            // not passed to the service.
            val retestTargetIdx = ConformanceTestService.getCurrentScenarioIdx()
            println( "[Conf.Test] Retest, retestTargetIdx $retestTargetIdx" )
            AppController_CSA.Act(ActionType_F.E_ProtocolActionType.UI_ACTION,
                "TOAST:ALERT:SHOW", Lists.newArrayList<Any?>(AppController_CSA.GetContext().resources.getString(R.string.ct_test_correction),
                    AppController_CSA.GetContext().resources.getString(R.string.ct_msg_test_result_retest),
                    arrayOf(AppController_CSA.GetContext().resources.getString(R.string.ok),
                        AppController_CSA.GetContext().resources.getString(R.string.cancel)),
                    Lists.newArrayList<Action1<IDataStore>?>(Action1<IDataStore> {
                        println( "[Conf.Test] Retest, retestTargetIdx $retestTargetIdx" )
                        // Both dialogs are closed with payload false before setTestType and
                        // serviceScenarioSetup run, so the setup starts with neither dialog
                        // showing.
                        AppController_CSA.Act( ActionType_F.E_ProtocolActionType.UI_ACTION, "DIALOG:CONFORMANCE_TEST_RESULT_FILE_LIST", false, true )
                        AppController_CSA.Act( ActionType_F.E_ProtocolActionType.UI_ACTION, "DIALOG:CONFORMANCE_TEST_RESULT", false, true )
                        ConformanceTestService.setTestType(2)
                        ConformanceTestService.serviceScenarioSetup()

                    }, null)),true)

        }
        // Done behaves like Exit: it saves the fields, then sends the completion action with a
        // null payload.
        binding.btnDone.setOnClickListener {
            setInputFieldValue()
            AppController_CSA.Act( ActionType_F.E_ProtocolActionType.UI_ACTION, "DIALOG:CONFORMANCE_TEST_COMPLETE", null, true )
        }

        return binding.root
    }

    // "ACV" builds use the Accuver test environment fields
    private fun setInputFieldValue(){
        // Exact string match: only "ACV" chooses the Accuver writer. It must agree with
        // setBaseStationInfoTable, because each writer reads the binding that the matching panel
        // builder created.
        if( FeatureCSA.getAppType() == "ACV" ){
            setInputFieldValueIsAccuver()
        }else{
            setInputFieldValueIsDefault()
        }
    }


    private var titleBarRootLayout: LinearLayout?=null
    private var dismissListener: DismissListener?=null
    private var sketch2DListener: Sketch2DListener?=null

    private var fragmentMenuIndex: Int=0
    private var menuIndex1: Int=0
    private var menuIndex2: Int=0
    private var menuIndex3: Int=0

    private val csaService: CSA_Service = CSA_Service.getInstance()

    private var currentFocusedEditText: EditText? = null

    // Copies the entered test environment values into the current scenario, stores the shared
    // fields as the latest parameter map and applies them to every scenario in the list.
    private fun setInputFieldValueIsDefault(){
        // Returns when there is no current scenario, so nothing is saved. Fields that sit behind a
        // spinner (carrier, vendor, mount place and form, station type, antenna type) are copied
        // only while their edit text is VISIBLE, which happens when the manual-input item is
        // selected. Otherwise the spinner callback has already stored the chosen item. Example:
        // the carrier spinner is on a listed item, etMobileCarrier is GONE, and the scenario keeps
        // the item the callback wrote.
        var scen: ConformanceTestScenario? = ConformanceTestService.getCurrentScenario() ?: return

        if(bindingEnvironment!!.etMobileCarrier.visibility == View.VISIBLE)
            scen!!.mobileCarrier = bindingEnvironment!!.etMobileCarrier.text.toString()
        if(bindingEnvironment!!.etVendor.visibility == View.VISIBLE)
            scen!!.vendor = bindingEnvironment!!.etVendor.text.toString()
        if(bindingEnvironment!!.etAntMountTablePlace.visibility == View.VISIBLE)
            scen!!.antennaMountTablePlace = bindingEnvironment!!.etAntMountTablePlace.text.toString()
        if(bindingEnvironment!!.etAntMountTableForm.visibility == View.VISIBLE)
            scen!!.antennaMountTableForm = bindingEnvironment!!.etAntMountTableForm.text.toString()

        // These plain text fields are always copied, and only into the current scenario, because
        // they describe that scenario alone.
        scen!!.antennaType2 = bindingEnvironment!!.etAntType2.text.toString()
        scen!!.antennaFlag = bindingEnvironment!!.etAntFlag.text.toString()
        scen!!.antennaGain = bindingEnvironment!!.etAntennaGain.text.toString()
        scen!!.antennaAngle = bindingEnvironment!!.etAntennaAngle.text.toString()
        scen!!.supplyLineTypeLength = bindingEnvironment!!.etSupplyLineTypeLength.text.toString()
        scen!!.mobileID = bindingEnvironment!!.etMobileID.text.toString()
        scen!!.radioFormatPerformance = bindingEnvironment!!.etRadioFormatPerformance.text.toString()
        scen!!.txFreq = bindingEnvironment!!.etTxFreq.text.toString()

        if(bindingEnvironment!!.etStationType.visibility == View.VISIBLE)
            scen!!.stationType = bindingEnvironment!!.etStationType.text.toString()
        if(bindingEnvironment!!.etAntennaType.visibility == View.VISIBLE)
            scen!!.antennaType = bindingEnvironment!!.etAntennaType.text.toString()

        // Holds the fields shared by all scenarios. Every key is put before the map is read, so
        // the lookups in the loop below never miss. DEVICE_COUNT is read from etTotalLengthDimen.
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

        // Stores the shared values as the latest parameter map through a SET_PARM action, before
        // they are copied into the scenarios.
        AppController_CSA.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "CONFORMANCE_TEST:LATEST_PARAM_MAP", dataMap, true)

        // Applies the shared values to every scenario in the list, not just the current one; the
        // loop variable hides the outer scen. deviceNum is skipped while
        // KCATestService.isProcessing() is true, so during that processing each scenario keeps its
        // own device number.
        for(scen in ConformanceTestService.getScenarioList()){
            scen!!.permissionNum = dataMap.get("PERMISSION_NUM").toString()
            scen!!.callName = dataMap.get("CALL_NAME").toString()
            scen!!.deviceCount = dataMap.get("DEVICE_COUNT").toString()
            if(!KCATestService.isProcessing())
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



    /**
     * Accuver writer. It saves only the mobile carrier into the current scenario, and only when
     * the manual field is showing. The station name goes into the latest parameter map and then
     * into every scenario.
     */
    private fun setInputFieldValueIsAccuver() {
        val scenario = ConformanceTestService.getCurrentScenario() ?: return

        // mMobileCarrier
        if (bindingEnvironmentAccuver.etMobileCarrier.visibility == View.VISIBLE) {
            scenario.mobileCarrier = bindingEnvironmentAccuver.etMobileCarrier.text.toString()
        }

        val dataMap = LinkedHashMap<String, Any>()
        // mStationName
        dataMap["STATION_NAME"] =
            bindingEnvironmentAccuver.etStationName.text.toString()
        // The same SET_PARM key as the default writer is used, but this map holds only
        // STATION_NAME.
        AppController_CSA.ActInit(E_ProtocolActionType.SET_PARM, "CONFORMANCE_TEST:LATEST_PARAM_MAP", dataMap, true)

        // mStationName
        for (scen in ConformanceTestService.getScenarioList()) {
            // Every scenario receives the same station name from the map.
            scen.stationName = dataMap["STATION_NAME"].toString()
        }
    }

    /**
     * Maps a tab index from 0 to 7 onto rb1 to rb8. Any other value falls back to rb1; for example
     * an index of -1 or 9 selects rb1.
     */
    private fun getScenarioRBtnByIdx(idx: Int): RadioButton {
        val returnValue = when (idx) {
            0 -> binding.rb1
            1 -> binding.rb2
            2 -> binding.rb3
            3 -> binding.rb4
            4 -> binding.rb5
            5 -> binding.rb6
            6 -> binding.rb7
            7 -> binding.rb8
            else -> binding.rb1
        }

        return returnValue
    }

    /**
     * Rebuilds the tab row. It sorts the scenario list first, so tab i always shows scenario i of
     * the sorted list. Then it checks the current tab, labels and shows one tab per scenario,
     * hides the rest, and decides whether the add button appears.
     */
    @Suppress("DEPRECATION")
    private fun updateScenarioTab() {
        sortScenarioList()

        // init
        getScenarioRBtnByIdx(ConformanceTestService.getCurrentScenarioIdx()).isChecked = true

        // setup tabs
        val scenarioSize = ConformanceTestService.getScenarioSize()

        //  공용 클릭 리스너
        var isAddScenarioEnable = false
        // Shared by every tab. The fields are saved before the index changes, because
        // setInputFieldValue writes into getCurrentScenario. Saving after setCurrentScenarioIdx
        // would put the old tab's edits into the newly selected scenario.
        val scenarioRBtnClickListener = View.OnClickListener {

            setInputFieldValue()

            // The tab index comes back from the tag that the loop below sets.
            val selIdx = NumbersUtil.convertType(Int::class.java, it.getTag())
            ConformanceTestService.setCurrentScenarioIdx(selIdx)
            updateScenarioResult()
        }

        for (i in 0 until tabMaxCount) {
            val rBtn = getScenarioRBtnByIdx(i)
            // Tag and listener are reset on every call, so a tab's index always matches its
            // position in the sorted list.
            rBtn.tag = i
            rBtn.setOnClickListener(scenarioRBtnClickListener)

            // Visible tabs are labelled "tech/port" with " NR" removed from the tech title. If
            // getScenario returns null, that button keeps its earlier text and visibility.
            if (i < scenarioSize) {
                val scenario = ConformanceTestService.getScenario(i)
                if (scenario != null) {
                    val title = scenario.techType.toTitle()
                        .replace(" NR", "") + "/" + scenario.port

                    rBtn.visibility = View.VISIBLE
                    rBtn.text = title
                }
            } else {
                rBtn.visibility = View.GONE
            }
        }


        // Adding is possible only while connected. The limit comes from
        // KCATestService.getTestParameterListSize() during KCA processing and from tabMaxCount
        // otherwise. Example: 8 scenarios outside KCA processing gives 8 < 8, which is false, so
        // the button is hidden.
        if (KCATestService.isProcessing()) {
            isAddScenarioEnable =
                AppController_CSA.IsConnected() && scenarioSize < KCATestService
                    .getTestParameterListSize()
        } else {
            isAddScenarioEnable =
                AppController_CSA.IsConnected() && scenarioSize < tabMaxCount
        }

        if (isAddScenarioEnable) {
            binding.btnScenarioAdd.visibility = View.VISIBLE
            // Add saves the fields and asks for confirmation. On OK it closes the file-list and
            // result dialogs, then runs scenario setup with test type 1.
            binding.btnScenarioAdd.setOnClickListener {
                setInputFieldValue()
                AppController_CSA.Act(
                    E_ProtocolActionType.UI_ACTION,
                    "TOAST:ALERT:SHOW",
                    Lists.newArrayList<Any>(
                        AppController_CSA.GetContext().resources.getString(R.string.ct_test_continue),
                        AppController_CSA.GetContext().resources.getString(R.string.ct_msg_test_continue),
                        arrayOf(
                            AppController_CSA.GetContext().resources.getString(R.string.ok),
                            AppController_CSA.GetContext().resources.getString(R.string.cancel)
                        ),
                        Lists.newArrayList<Action1<*>?>(
                            Action1<Any?> { iDataStore ->
                                AppController_CSA.Act(
                                    E_ProtocolActionType.UI_ACTION,
                                    "DIALOG:CONFORMANCE_TEST_RESULT_FILE_LIST",
                                    false,
                                    true
                                )
                                AppController_CSA.Act(
                                    E_ProtocolActionType.UI_ACTION,
                                    "DIALOG:CONFORMANCE_TEST_RESULT",
                                    false,
                                    true
                                )
                                // Test type 1 is set before setup, unlike the retest path, which
                                // sets 2.
                                ConformanceTestService.setTestType(1)
                                ConformanceTestService.serviceScenarioSetup()
                            },
                            null
                        )
                    ),
                    true
                )
            }
        } else {
            binding.btnScenarioAdd.visibility = View.GONE
        }
    }

    /**
     * Reorders the scenario list in place in the service: all NR scenarios, then LTE, then WCDMA,
     * each group sorted by port. Scenarios of any other tech type are not put into the rebuilt
     * list.
     */
    private fun sortScenarioList() {
        // With no current scenario, the list is left in its existing order.
        val currentScenario = ConformanceTestService.getCurrentScenario() ?: return
        val currentScenarioList = ConformanceTestService.getScenarioList()

        val newScenarioList = ArrayList<ConformanceTestScenario>()
        val scenario5G = ArrayList<ConformanceTestScenario>()
        val scenarioLTE = ArrayList<ConformanceTestScenario>()
        val scenarioWCDMA = ArrayList<ConformanceTestScenario>()

        for (scenario in currentScenarioList) {
            when (scenario.techType) {
                TechType.NR5G_SETUP -> {
                    scenario5G.add(scenario)
                }

                TechType.LTE_SETUP -> {
                    scenarioLTE.add(scenario)
                }

                TechType.WCDMA_SETUP -> {
                    scenarioWCDMA.add(scenario)
                }
                else->{

                }
            }
        }

        try {
            // Groups are sorted only when they hold two or more entries. The comparator treats a
            // null or empty port as equal to any other port. Otherwise it uses plain String
            // ordering, so "10" sorts before "2".
            if (scenario5G.size >= 2) {
                scenario5G.sortWith { s1: ConformanceTestScenario, s2: ConformanceTestScenario ->
                    if (s1.port.isNullOrEmpty() || s2.port.isNullOrEmpty()) return@sortWith 0
                    else s1.port.compareTo(s2.port)
                }
            }
            if (scenarioLTE.size >= 2) {
                scenarioLTE.sortWith { s1: ConformanceTestScenario, s2: ConformanceTestScenario ->
                    if (s1.port.isNullOrEmpty() || s2.port.isNullOrEmpty()) return@sortWith 0
                    else s1.port.compareTo(s2.port)
                }
            }

            if (scenarioWCDMA.size >= 2) {
                scenarioWCDMA.sortWith { s1: ConformanceTestScenario, s2: ConformanceTestScenario ->
                    if (s1.port.isNullOrEmpty() || s2.port.isNullOrEmpty()) return@sortWith 0
                    else s1.port.compareTo(s2.port)
                }
            }

            // The order of concatenation fixes the tab order: NR first, then LTE, then WCDMA.
            newScenarioList.addAll(scenario5G)
            newScenarioList.addAll(scenarioLTE)
            newScenarioList.addAll(scenarioWCDMA)
            ConformanceTestService.setScenarioList(newScenarioList)
            // The current index is looked up again so the same scenario stays selected after the
            // reorder. indexOf gives -1 if that scenario is not in the new list.
            ConformanceTestService.setCurrentScenarioIdx(newScenarioList.indexOf(currentScenario))
        } catch (e: Exception) {
            // If any step throws, the exception is printed and the service list keeps its earlier
            // order, because setScenarioList has not run yet.
            e.printStackTrace()
        }
    }

    // 1. Tech Scenario RBtn Select
    private fun updateScenarioResult() {

        // The environment panel is drawn first and the result table second. Both read the current
        // scenario independently, so callers change the index before calling this.
        setBaseStationInfoTable()

        setMeasResultTable()
    }

    private fun setBaseStationInfoTable() {
        // Chooses the panel layout with the same "ACV" test that setInputFieldValue uses, so the
        // writer always finds the binding it expects.
        if (FeatureCSA.getAppType() == "ACV") {
            setBaseStationInfoTableIsAccuver()
        } else {
            setBaseStationInfoTableIsDefault()
        }
    }


    /**
     * Replaced by a fresh inflation on every call to setBaseStationInfoTableIsDefault. The writer
     * therefore always reads the views of the most recent panel, and edits left in an older panel
     * are dropped.
     */
    private lateinit var bindingEnvironment: DlgConformanceTestResultTestEnvironmentDefaultBinding
    
    // Fills the test environment panel from the current conformance test scenario and wires its spinners.
    private fun setBaseStationInfoTableIsDefault() {
        // Returns before removeAllViews when no scenario is current, so the previous panel stays
        // on screen.
        val conformanceTestScenario_V1 =
            ConformanceTestService.getCurrentScenario() ?: return
        val strManualInput = ConformanceTestConst.strManualInput
        // Clears the scroll container so that only the new panel, added at the end, is shown.
        binding.scrView.removeAllViews()
        
        
        ///////////////////////////////////////////////////////
        // 범용
        ///////////////////////////////////////////////////////
        bindingEnvironment =
            DlgConformanceTestResultTestEnvironmentDefaultBinding.inflate(
                LayoutInflater.from(
                    fragmentActivity
                )
            )
        
        //CT_MOBILE_CARRIER
        bindingEnvironment.dSpnMobileCarrier.init(
            fragmentActivity,
            ConformanceTestConst.mobileCarrierItems,
            null, { position: Int? ->
                if (ConformanceTestConst.mobileCarrierItems.get(position!!) == strManualInput) {
                    // Choosing the manual-input item only reveals the edit field. The typed text
                    // is copied into the scenario later by setInputFieldValueIsDefault, which
                    // reads it only while it is visible.
                    bindingEnvironment.lyMobileCarrier.visibility = View.VISIBLE
                    bindingEnvironment.etMobileCarrier.visibility = View.VISIBLE
                } else {
                    // A listed item is written into the scenario right away, and the manual field
                    // is hidden so the writer skips it.
                    conformanceTestScenario_V1.mobileCarrier = ConformanceTestConst.mobileCarrierItems[position!!]
                    bindingEnvironment.lyMobileCarrier.visibility = View.GONE
                    bindingEnvironment.etMobileCarrier.visibility = View.GONE
                }
            })
        // Restores the stored carrier. A value that is in the list is selected directly. Any other
        // value, for example a carrier typed by hand earlier, selects the manual-input item and
        // pre-fills the edit field with that text.
        if (ConformanceTestConst.mobileCarrierItems.contains(conformanceTestScenario_V1.mobileCarrier)) {
            bindingEnvironment.dSpnMobileCarrier.setSelection(
                conformanceTestScenario_V1.mobileCarrier
            )
        } else {
            bindingEnvironment.dSpnMobileCarrier.setSelection(strManualInput)
            bindingEnvironment.etMobileCarrier.setText(conformanceTestScenario_V1.mobileCarrier)
        }
        
        //CT_PERMISSION_NUM
        bindingEnvironment.etPermissionNum.setText(conformanceTestScenario_V1.permissionNum)
        //CT_CALL_NAME
        bindingEnvironment.etCallName.setText(conformanceTestScenario_V1.callName)
        //CT_NATIONAL_TYPE
        bindingEnvironment.tvNationalType.setText(conformanceTestScenario_V1.nationalType)
        //CT_DEVICE_COUNT
        bindingEnvironment.etTotalLengthDimen.setText(conformanceTestScenario_V1.deviceCount)
        //CT_DEVICE_NUM
        bindingEnvironment.etDeviceNum.setText(conformanceTestScenario_V1.deviceNum)
        
        //CT_CENTER_FREQ
        bindingEnvironment.tvTestCenterFreq.text =
            String.format("%.2f", NumbersUtil.convertType(Double::class.javaPrimitiveType, conformanceTestScenario_V1.centerFreq).toDouble() / 1000000)
        //CT_OFFSET
        bindingEnvironment.tvOffset.text =
            conformanceTestScenario_V1.offset.toString()
        
        //CT_VENDOR
        bindingEnvironment.dSpnVendor.init(
            fragmentActivity,
            ConformanceTestConst.vendorItems,
            null, { position: Int? ->
                if (ConformanceTestConst.vendorItems.get(position!!) == strManualInput) {
                    bindingEnvironment.lyVendor.visibility = View.VISIBLE
                    bindingEnvironment.etVendor.visibility = View.VISIBLE
                } else {
                    conformanceTestScenario_V1.vendor = ConformanceTestConst.vendorItems[position!!]
                    bindingEnvironment.lyVendor.visibility = View.GONE
                    bindingEnvironment.etVendor.visibility = View.GONE
                }
            })
        // Same rule as the carrier: a listed vendor is selected, and any other stored text selects
        // manual input and pre-fills etVendor.
        if (ConformanceTestConst.vendorItems.contains(conformanceTestScenario_V1.vendor)) {
            bindingEnvironment.dSpnVendor.setSelection(conformanceTestScenario_V1.vendor)
        } else {
            bindingEnvironment.dSpnVendor.setSelection(strManualInput)
            bindingEnvironment.etVendor.setText(conformanceTestScenario_V1.vendor)
        }
        
        
        //CT_CONFORMITY_EVALUATION_NUM
        bindingEnvironment.etConformityEvaluationNum.setText(conformanceTestScenario_V1.conformityEvaluationNum)
        
        //CT_STATION_NAME
        bindingEnvironment.etStationName.setText(conformanceTestScenario_V1.stationName)
        //CT_STATION_SERIAL_NUM
        bindingEnvironment.etStationSerialNum.setText(conformanceTestScenario_V1.stationSerialNum)
        //CT_RADIO_FORMAT
        bindingEnvironment.etRadioFormat.setText(conformanceTestScenario_V1.radioFormat)
        
        // CT_OUTPUT_POWER, CT_OUTPUT_POWER_UNIT_TYPE
        if (conformanceTestScenario_V1.outputPowerUnitType == ParameterDefineLimit.UnitType.dBm.idx) {
            // Unit type dBm shows the stored outputPower as it is, for example 43.0 shows as
            // "43.00". Any other unit type passes the stored value, as dBm, to
            // ParameterDefineLimit.dBmToWatt and shows the result with two decimals under a "(W)"
            // title.
            bindingEnvironment.tvOutputPowerTitle.text =
                fragmentActivity.getString(R.string.ct_output_power) + "(dBm)"
            bindingEnvironment.tvOutputPower.text = java.lang.String.format(
                "%.2f", conformanceTestScenario_V1.outputPower
            )
        } else {
            bindingEnvironment.tvOutputPowerTitle.text =
                fragmentActivity.getString(R.string.ct_output_power) + "(W)"
            val outputPowerWATT = ParameterDefineLimit.dBmToWatt(conformanceTestScenario_V1.outputPower.toDouble())
            bindingEnvironment.tvOutputPower.text = java.lang.String.format("%.2f", outputPowerWATT)
        }
        
        //CT_ANT_MOUNT_TABLE_PLACE
        bindingEnvironment.dSpnAntMountTablePlace.init(
            fragmentActivity,
            ConformanceTestConst.antennaMountTablePlaceItems,
            null, { position: Int? ->
                if (ConformanceTestConst.antennaMountTablePlaceItems.get(position!!) == strManualInput) {
                    bindingEnvironment.lyAntMountTablePlace.visibility = View.VISIBLE
                    bindingEnvironment.etAntMountTablePlace.visibility = View.VISIBLE
                } else {
                    conformanceTestScenario_V1.antennaMountTablePlace =
                        ConformanceTestConst.antennaMountTablePlaceItems[position!!]
                    bindingEnvironment.lyAntMountTablePlace.visibility = View.GONE
                    bindingEnvironment.etAntMountTablePlace.visibility = View.GONE
                }
            })
        // Mounting place uses the same listed-or-manual restore as the carrier and vendor.
        if (ConformanceTestConst.antennaMountTablePlaceItems.contains(
                conformanceTestScenario_V1.antennaMountTablePlace
            )
        ) {
            bindingEnvironment.dSpnAntMountTablePlace.setSelection(
                conformanceTestScenario_V1.antennaMountTablePlace
            )
        } else {
            bindingEnvironment.dSpnAntMountTablePlace.setSelection(strManualInput)
            bindingEnvironment.etAntMountTablePlace.setText(conformanceTestScenario_V1.antennaMountTablePlace)
        }
        
        //CT_ANT_MOUNT_TABLE_FORM
        bindingEnvironment.dSpnAntMountTableForm.init(
            fragmentActivity,
            ConformanceTestConst.antennaMountTableFormItems,
            null, { position: Int? ->
                if (ConformanceTestConst.antennaMountTableFormItems.get(position!!) == strManualInput) {
                    bindingEnvironment.lyAntMountTableForm.visibility = View.VISIBLE
                    bindingEnvironment.etAntMountTableForm.visibility = View.VISIBLE
                } else {
                    conformanceTestScenario_V1.antennaMountTableForm =
                        ConformanceTestConst.antennaMountTableFormItems[position!!]
                    bindingEnvironment.lyAntMountTableForm.visibility = View.GONE
                    bindingEnvironment.etAntMountTableForm.visibility = View.GONE
                }
            })
        // Mounting form uses the same listed-or-manual restore.
        if (ConformanceTestConst.antennaMountTableFormItems.contains(
                conformanceTestScenario_V1.antennaMountTableForm
            )
        ) {
            bindingEnvironment.dSpnAntMountTableForm.setSelection(
                conformanceTestScenario_V1.antennaMountTableForm
            )
        } else {
            bindingEnvironment.dSpnAntMountTableForm.setSelection(strManualInput)
            bindingEnvironment.etAntMountTableForm.setText(conformanceTestScenario_V1.antennaMountTableForm)
        }
        
        //CT_ANT_TYPE2
        bindingEnvironment.etAntType2.setText(conformanceTestScenario_V1.antennaType2)
        //CT_ANT_FLAG
        bindingEnvironment.etAntFlag.setText(conformanceTestScenario_V1.antennaFlag)
        //CT_ANTENNA_GAIN
        bindingEnvironment.etAntennaGain.setText(conformanceTestScenario_V1.antennaGain)
        //CT_ANTENNA_ANGLE
        bindingEnvironment.etAntennaAngle.setText(conformanceTestScenario_V1.antennaAngle)
        //CT_SUPPLY_LINE_TYPE_LENGTH
        bindingEnvironment.etSupplyLineTypeLength.setText(conformanceTestScenario_V1.supplyLineTypeLength)
        
        //CT_POWER_SUPPLY_FACILITIES_MAIN
        bindingEnvironment.dSpnPowerMain.init(
            fragmentActivity,
            ConformanceTestConst.defaultOXItems,
            null, { position: Int? ->
                conformanceTestScenario_V1.powerSupplyFacilitiesMain =
                    ConformanceTestConst.defaultOXItems[position!!]
            })
        // The power, safety and protective spinners have no manual option. Their callbacks write
        // the chosen defaultOXItems entry straight into the scenario, and the stored value is
        // selected as it is.
        bindingEnvironment.dSpnPowerMain.setSelection(conformanceTestScenario_V1.powerSupplyFacilitiesMain)
        
        //CT_POWER_SUPPLY_FACILITIES_SUB
        bindingEnvironment.dSpnPowerSub.init(
            fragmentActivity,
            ConformanceTestConst.defaultOXItems,
            null, { position: Int? ->
                conformanceTestScenario_V1.powerSupplyFacilitiesSub =
                    ConformanceTestConst.defaultOXItems[position!!]
            })
        bindingEnvironment.dSpnPowerSub.setSelection(conformanceTestScenario_V1.powerSupplyFacilitiesSub)
        
        //CT_SAFETY_FACILITIES
        bindingEnvironment.dSpnSafetyFacilities.init(
            fragmentActivity,
            ConformanceTestConst.defaultOXItems,
            null, { position: Int? ->
                conformanceTestScenario_V1.safetyFacilities =
                    ConformanceTestConst.defaultOXItems[position!!]
            })
        bindingEnvironment.dSpnSafetyFacilities.setSelection(conformanceTestScenario_V1.safetyFacilities)
        
        //CT_PROTECTIVE_DEVICE
        bindingEnvironment.dSpnProtectiveDevice.init(
            fragmentActivity,
            ConformanceTestConst.defaultOXItems,
            null, { position: Int? ->
                conformanceTestScenario_V1.protectiveDevice =
                    ConformanceTestConst.defaultOXItems[position!!]
            })
        bindingEnvironment.dSpnProtectiveDevice.setSelection(conformanceTestScenario_V1.protectiveDevice)
        
        //CT_MOBILE_ID
        bindingEnvironment.etMobileID.setText(conformanceTestScenario_V1.mobileID)
        //CT_RADIO_FORMAT_PERFORMANCE
        bindingEnvironment.etRadioFormatPerformance.setText(conformanceTestScenario_V1.radioFormatPerformance)
        
        //CT_TX_FREQ
        bindingEnvironment.etTxFreq.setText(conformanceTestScenario_V1.txFreq)
        
        //CT_STATION_TYPE
        bindingEnvironment.dSpnStationType.init(
            fragmentActivity,
            ConformanceTestConst.stationTypeItems,
            null, { position: Int? ->
                if (ConformanceTestConst.stationTypeItems.get(position!!) == strManualInput) {
                    bindingEnvironment.lyBaseStationType.visibility = View.VISIBLE
                    bindingEnvironment.etStationType.visibility = View.VISIBLE
                } else {
                    conformanceTestScenario_V1.stationType =
                        ConformanceTestConst.stationTypeItems[position!!]
                    bindingEnvironment.lyBaseStationType.visibility = View.GONE
                    bindingEnvironment.etStationType.visibility = View.GONE
                }
            })
        // Station type uses the listed-or-manual restore. The writer copies etStationType only
        // while it is visible.
        if (ConformanceTestConst.stationTypeItems.contains(conformanceTestScenario_V1.stationType)) {
            bindingEnvironment.dSpnStationType.setSelection(conformanceTestScenario_V1.stationType)
        } else {
            bindingEnvironment.dSpnStationType.setSelection(strManualInput)
            bindingEnvironment.etStationType.setText(conformanceTestScenario_V1.stationType)
        }
        
        //CT_ANTENNA_TYPE
        bindingEnvironment.dSpnAntennaType.init(
            fragmentActivity,
            ConformanceTestConst.antennaItems,
            null, { position: Int? ->
                if (ConformanceTestConst.antennaItems.get(position!!) == strManualInput) {
                    bindingEnvironment.lyAntennaType.visibility = View.VISIBLE
                    bindingEnvironment.etAntennaType.visibility = View.VISIBLE
                } else {
                    conformanceTestScenario_V1.antennaType =
                        ConformanceTestConst.antennaItems[position!!]
                    bindingEnvironment.lyAntennaType.visibility = View.GONE
                    bindingEnvironment.etAntennaType.visibility = View.GONE
                }
            })
        // Antenna type uses the listed-or-manual restore as well.
        if (ConformanceTestConst.antennaItems.contains(conformanceTestScenario_V1.antennaType)) {
            bindingEnvironment.dSpnAntennaType.setSelection(conformanceTestScenario_V1.antennaType)
        } else {
            bindingEnvironment.dSpnAntennaType.setSelection(strManualInput)
            bindingEnvironment.etAntennaType.setText(conformanceTestScenario_V1.antennaType)
        }
        
        //CT_TECHNICAL
        bindingEnvironment.tvTech.text = conformanceTestScenario_V1.techTypeName
        
        //CT_BUILDER
        bindingEnvironment.etBuilder.setText(conformanceTestScenario_V1.builder)
        
        //CT_TESTER_NAME
        bindingEnvironment.etTester.setText(conformanceTestScenario_V1.testerName)
        //CT_TESTER_BELONG
        bindingEnvironment.etTesterBelong.setText(conformanceTestScenario_V1.testerBelong)
        //CT_TESTER_PHONE_NUMBER
        bindingEnvironment.etTesterPhoneNumber.setText(conformanceTestScenario_V1.testerPhoneNumber)
        
        //CT_PCI_NMS
        //CT_PCI_MEAS
        val strMeasPCI: String =
            if (conformanceTestScenario_V1.pciMeasure == ConformanceTestScenario.invalidValue) ConformanceTestScenario.defaultStr else conformanceTestScenario_V1.pciMeasure.toString()
        // The NMS PCI is shown unchanged. The measured PCI becomes defaultStr when it equals
        // ConformanceTestScenario.invalidValue.
        bindingEnvironment.tvPCINMS.setText(conformanceTestScenario_V1.pciNMS.toString())
        bindingEnvironment.tvPCIMeas.setText(strMeasPCI)
        
        //CT_GROUP_ID_NMS
        bindingEnvironment.tvGroupIDNMS.setText(conformanceTestScenario_V1.groupIDNMS.toString())
        
        //CT_GROUP_ID_MEAS
        bindingEnvironment.tvGroupIDMeas.setText(conformanceTestScenario_V1.groupIDMeasure.toString())
        
        //CT_SECTOR_ID_NMS
        bindingEnvironment.tvSectorIDNMS.setText(conformanceTestScenario_V1.sectorIDNMS.toString())
        
        //CT_SECTOR_ID_MEAS
        bindingEnvironment.tvSectorIDMeas.setText(conformanceTestScenario_V1.sectorIDMeasure.toString())
        
        //CT_CENTER_FREQ
        bindingEnvironment.tvCenterFreq.setText(
            java.lang.String.format("%.2f", NumbersUtil.convertType(Double::class.javaPrimitiveType, conformanceTestScenario_V1.centerFreq).toDouble() / 1000000)
        )
        
        //CT_CHANNEL_BW
        bindingEnvironment.tvChannelBW.setText(
            ParameterDefineSettingCSA.GetProfile(conformanceTestScenario_V1.channelBW).replace(" MHz", "")
        )
        
        //CT_SSB_FREQ
        val strSSBFreq: String =
            if (conformanceTestScenario_V1.ssbFreq == ConformanceTestScenario.invalidValue.toLong()) ConformanceTestScenario.defaultStr else java.lang.String.format(
                "%.2f", NumbersUtil.convertType(Double::class.javaPrimitiveType, conformanceTestScenario_V1.ssbFreq).toDouble() / 1000000
            )
        // ssbFreq is compared with invalidValue converted to Long and then shows defaultStr.
        // Otherwise it is divided by 1,000,000 and shown with two decimals, so 3500010000 becomes
        // "3500.01". Both center-frequency fields above use the same division.
        bindingEnvironment.tvSSBFreq.setText(strSSBFreq)
        
        //CT_SCS
        val strSCS: String =
            if (conformanceTestScenario_V1.scs == ConformanceTestScenario.invalidValue) ConformanceTestScenario.defaultStr else java.lang.String.format(
                "%.2f", NumbersUtil.convertType(Double::class.javaPrimitiveType, conformanceTestScenario_V1.scs).toDouble() / 1000f
            )
        // SCS is divided by 1000 instead, so 30000 becomes "30.00". The invalid value again shows
        // defaultStr.
        bindingEnvironment.tvSCS.setText(strSCS)
        
        // Latitude and longitude are passed to doubleFloorCalcToString with 6 digits and altitude
        // with 0 digits.
        val strLat =
            DecimalCalculator.INSTANSE.doubleFloorCalcToString(conformanceTestScenario_V1.latitude, 6)
        val strLon =
            DecimalCalculator.INSTANSE.doubleFloorCalcToString(conformanceTestScenario_V1.longitude, 6)
        val strAlt =
            DecimalCalculator.INSTANSE.doubleFloorCalcToString(conformanceTestScenario_V1.altitude, 0)
        
        // Appending "" to toString() only makes sure a String goes to setText.
        bindingEnvironment.tvDate.setText(conformanceTestScenario_V1.date.toString() + "")
        bindingEnvironment.tvInstrumentModel.setText(conformanceTestScenario_V1.instrumentModel.toString() + "")
        bindingEnvironment.tvInstrumentSN.setText(conformanceTestScenario_V1.instrumentSN.toString() + "")
        
        // Position 0 ("Auto") hides the manual location row and its button. Any other position
        // ("Manual") shows them. The position is stored in scenario.locationInfo, and the spinner
        // is restored from that value below.
        bindingEnvironment.dSpnLocationInfo.init(
            fragmentActivity,
            arrayOf("Auto", "Manual"),
            null,
            { location: Int? ->
                if (location == null || location != 0) {
                    bindingEnvironment.lyLocationInfoManual.visibility = View.VISIBLE
                    bindingEnvironment.btnLocationManual.visibility = View.VISIBLE
                } else {
                    bindingEnvironment.lyLocationInfoManual.visibility = View.GONE
                    bindingEnvironment.btnLocationManual.visibility = View.GONE
                }
                conformanceTestScenario_V1.locationInfo = location!!
            })
        bindingEnvironment.dSpnLocationInfo.setSelection(conformanceTestScenario_V1.locationInfo)
        
        // Opens the location select dialog. The chosen location is not read back here; the panel
        // shows it after it is redrawn.
        bindingEnvironment.btnLocationManual.setOnClickListener {
            AppController_CSA.Act(
                ActionType_F.E_ProtocolActionType.UI_ACTION,
                "DIALOG:CONFORMANCE_TEST_LOCATION_SELECT",
                true,
                true
            )
        }
        
        bindingEnvironment.tvAddress.setText(conformanceTestScenario_V1.address.toString() + "")
        bindingEnvironment.tvLatitude.setText(strLat.toString() + "")
        bindingEnvironment.tvLongitude.setText(strLon.toString() + "")
        bindingEnvironment.tvAltitude.setText(strAlt.toString() + "")
        
        // Attaching the panel last means it is added to the container only after every field is
        // filled.
        binding.scrView.addView(bindingEnvironment.root)
    }
    


    // Fills the test environment table of the result dialog from the current scenario.
    private fun setBaseStationInfoTableIsAccuver(){
        // Accuver panel. Like the default builder, it returns before clearing when there is no
        // scenario, so the old panel stays. It inflates a new binding, which the Accuver writer
        // reads.
        val scenario = ConformanceTestService.getCurrentScenario() ?: return

        binding.scrView.removeAllViews()

        bindingEnvironmentAccuver = DlgConformanceTestResultTestEnvironmentAccuverBinding.inflate(LayoutInflater.from(fragmentActivity))

        val staticTexts = ConformanceTestConst
        val strManualInput = staticTexts.strManualInput

        // The callback receives the item position. The manual-input item reveals the edit field
        // and returns. Any other item is written into the scenario at once and hides the field.
        bindingEnvironmentAccuver.dSpnMobileCarrier.init(fragmentActivity, staticTexts.mobileCarrierItems, null){
            val item = it.toInt()
            if(staticTexts.mobileCarrierItems[item] == strManualInput){
                bindingEnvironmentAccuver.lyMobileCarrier.visibility = View.VISIBLE
                bindingEnvironmentAccuver.etMobileCarrier.visibility = View.VISIBLE
                return@init
            }else{
                scenario.mobileCarrier = staticTexts.mobileCarrierItems[item]
                bindingEnvironmentAccuver.lyMobileCarrier.visibility = View.GONE
                bindingEnvironmentAccuver.etMobileCarrier.visibility = View.GONE
            }
        }

        // A stored carrier not found in the list selects manual input and is shown in the edit
        // field.
        if(staticTexts.mobileCarrierItems.contains(scenario.mobileCarrier)){
            bindingEnvironmentAccuver.dSpnMobileCarrier.setSelection(scenario.mobileCarrier)
        }else {
            bindingEnvironmentAccuver.dSpnMobileCarrier.setSelection(strManualInput)
            bindingEnvironmentAccuver.etMobileCarrier.setText(scenario.mobileCarrier)
        }

        bindingEnvironmentAccuver.etStationName.setText(scenario.stationName)

        bindingEnvironmentAccuver.tvDate.text = scenario.date.toString()

        // True when any NR or LTE constellation result of this scenario is both active and
        // complete. It is passed as isEndc and narrows which bands are offered.
        var isConstellationScenario = false
        for(measResult in scenario.getMeasResult()) {
            if (measResult is CTMeasResultVO_NR_CONST || measResult is CTMeasResultVO_LTE_CONST) {
                if (measResult.isMeasActive && measResult.isMeasComplete) {
                    isConstellationScenario = true
                }
            }
        }

        setBandNumberMap(scenario.techType, scenario.centerFreq, isConstellationScenario, scenario.duplexIdx)
        // Copies the band names in map order into the array used as spinner items. An empty map
        // gives an empty spinner.
        val bandNumberArr = Array(bandNumberMap.size){""}
        var idx = 0
        for(key in bandNumberMap.keys){
            bandNumberArr[idx++] = key
        }

        // Looks up the selected band name and stores its idx in the scenario. A name missing from
        // the map leaves bandNumber unchanged.
        bindingEnvironmentAccuver.dSpnBandNumber.init(fragmentActivity, bandNumberArr, null){
            val num = bandNumberMap[bindingEnvironmentAccuver.dSpnBandNumber.selectionStr]
            num?.let {
                scenario.bandNumber = it
            }
        }
        // The stored band number is an enum index, so the matching entry is selected by its name.
        val bandKey = bandNumberMap.entries.firstOrNull { it.value == scenario.bandNumber }?.key
        // If no offered band has the stored idx, for example because the constellation filter
        // removed it, no selection is set here.
        if (bandKey != null) {
            bindingEnvironmentAccuver.dSpnBandNumber.setSelection(bandKey)
        }

        bindingEnvironmentAccuver.tvTech.text = scenario.techTypeName

        // Same PCI rule as the default panel: invalidValue shows defaultStr.
        val pciStr: String = if(scenario.pciMeasure == ConformanceTestScenario.invalidValue)
            ConformanceTestScenario.defaultStr
        else
            "${scenario.pciMeasure}"
        bindingEnvironmentAccuver.tvPCI.text = pciStr

        // The center frequency is divided by 1,000,000 and shown with two decimals; for example
        // 3500000000 shows as "3500.00".
        bindingEnvironmentAccuver.tvCenterFreq.text = "%.2f".format(NumbersUtil.convertType(Double::class.java, scenario.centerFreq)/1000000f)

        bindingEnvironmentAccuver.tvChannelBW.text = ParameterDefineSettingCSA.GetProfile(scenario.channelBW).replace(" MHz", "")

        // The invalid SSB frequency shows defaultStr. Otherwise it uses the same division by
        // 1,000,000 as the center frequency.
        val ssbFreqStr: String = if(scenario.ssbFreq == ConformanceTestScenario.invalidValue.toLong())
            ConformanceTestScenario.defaultStr
        else
            "%.2f".format(NumbersUtil.convertType(Double::class.java, scenario.ssbFreq)/1000000f)
        bindingEnvironmentAccuver.tvSSBFreq.text = ssbFreqStr

        // SCS is divided by 1000; for example 15000 shows as "15.00".
        val scsStr = if(scenario.scs == ConformanceTestScenario.invalidValue)
            ConformanceTestScenario.defaultStr
        else
            "%.2f".format(NumbersUtil.convertType(Double::class.java, scenario.scs)/1000f)
        bindingEnvironmentAccuver.tvSCS.text = scsStr

        // The same digit arguments as the default panel: 6 for latitude and longitude, 0 for
        // altitude.
        val strLat = DecimalCalculator.INSTANSE.doubleFloorCalcToString(scenario.latitude, 6)
        val strLon = DecimalCalculator.INSTANSE.doubleFloorCalcToString(scenario.longitude, 6)
        val strAlt = DecimalCalculator.INSTANSE.doubleFloorCalcToString(scenario.altitude, 0)
        bindingEnvironmentAccuver.tvAddress.text = scenario.address.toString()
        bindingEnvironmentAccuver.tvLatitude.text = "$strLat"
        bindingEnvironmentAccuver.tvLongitude.text = "$strLon"
        bindingEnvironmentAccuver.tvAltitude.text = "$strAlt"

        binding.scrView.addView(bindingEnvironmentAccuver.root)
    }




    /**
     * Redraws the result table for the current scenario. All sections and all SE range rows are
     * hidden first, so nothing from a previously shown scenario remains. Then each completed
     * result reveals and fills its own section. ACLR and SEM sub-rows are not reset here; each of
     * those results sets every sub-row's visibility itself.
     */
    private fun setMeasResultTable() {
        binding.lyResultCP.visibility = View.GONE
        binding.lyResultOBW.visibility = View.GONE
        binding.lyResultACLR.visibility = View.GONE
        binding.lyResultSEM.visibility = View.GONE
        binding.lyResultSE.visibility = View.GONE

        binding.lyResultFreqOffset.visibility = View.GONE
        binding.lyResultTimeOffset.visibility = View.GONE
        binding.lyResultTAE.visibility = View.GONE
        binding.lyResultNREVM.visibility = View.GONE
        binding.lyResultLTEEVM.visibility = View.GONE
        binding.lyResultWCDMAEVM.visibility = View.GONE
        binding.lyResultWCDMACPICH.visibility = View.GONE
        binding.lyResultWCDMARHO.visibility = View.GONE
        binding.lyResultWCDMAPKCDE.visibility = View.GONE

        binding.lyResultSERange1.visibility = View.GONE
        binding.lyResultSERange2.visibility = View.GONE
        binding.lyResultSERange3.visibility = View.GONE
        binding.lyResultSERange4.visibility = View.GONE
        binding.lyResultSERange5.visibility = View.GONE
        binding.lyResultSERange6.visibility = View.GONE
        binding.lyResultSERange7.visibility = View.GONE
        binding.lyResultSERange8.visibility = View.GONE
        binding.lyResultSERange9.visibility = View.GONE
        binding.lyResultSERange10.visibility = View.GONE

        // Each SE result fills only one range row and its value, so every range row and value must
        // start hidden for the current scenario's set of ranges to show correctly.
        binding.tvResultSERange1MeasValue.visibility = View.GONE
        binding.tvResultSERange2MeasValue.visibility = View.GONE
        binding.tvResultSERange3MeasValue.visibility = View.GONE
        binding.tvResultSERange4MeasValue.visibility = View.GONE
        binding.tvResultSERange5MeasValue.visibility = View.GONE
        binding.tvResultSERange6MeasValue.visibility = View.GONE
        binding.tvResultSERange7MeasValue.visibility = View.GONE
        binding.tvResultSERange8MeasValue.visibility = View.GONE
        binding.tvResultSERange9MeasValue.visibility = View.GONE
        binding.tvResultSERange10MeasValue.visibility = View.GONE

        try {
            println("[Conf.Test] setMeasResultTable")
            // With no current scenario, the table stays fully hidden.
            val currentScenario = ConformanceTestService.getCurrentScenario() ?: run {
                return
            }
            for (idx in 0 until currentScenario.getMeasResultVOSize()) {
                val resultVO = currentScenario.getMeasResultVO(idx)
                // Results that are not complete are skipped, so their sections stay hidden.
                if (resultVO.isMeasComplete) {
                    when(resultVO.measType) {
                        // Each branch also checks the concrete result class. A measType with an
                        // unexpected result class shows nothing.
                        MeasurementType.SP_CHENNEL_POWER-> {
                            if(resultVO is CTMeasResultVO_CP) {
                                binding.lyResultCP.visibility = View.VISIBLE
                                // A click opens the image viewer for this result's index in the
                                // scenario.
                                binding.tvResultCP.setOnClickListener { showImageViewer(idx) }
                                // A limit is shown only when its state is 1. If only the minimum
                                // exists, the maximum title is GONE. If neither exists, the
                                // maximum title is INVISIBLE, so it keeps its layout space.
                                if(resultVO.minPowerLimitState == 1) {
                                    binding.tvResultCPTitleMin.visibility = View.VISIBLE
                                    binding.tvResultCPMin.visibility = View.VISIBLE
                                    binding.tvResultCPMin.text = String.format("≥ %.2f", resultVO.minPowerLimit)
                                } else {
                                    binding.tvResultCPTitleMin.visibility = View.GONE
                                    binding.tvResultCPMin.visibility = View.GONE
                                }

                                if(resultVO.maxPowerLimitState == 1) {
                                    binding.tvResultCPTitleMax.visibility = View.VISIBLE
                                    binding.tvResultCPMax.visibility = View.VISIBLE
                                    binding.tvResultCPMax.text = String.format("≤ %.2f", resultVO.maxPowerLimit)
                                } else {
                                    if(resultVO.minPowerLimitState == 1) {
                                        binding.tvResultCPTitleMax.visibility = View.GONE
                                    } else {
                                        binding.tvResultCPTitleMax.visibility = View.INVISIBLE
                                    }
                                    binding.tvResultCPMax.visibility = View.GONE
                                }

                                binding.tvResultCPMeasValue.text = String.format("%.2f", resultVO.cpPower)
                                // A result of 0 colours the value red; any other value colours it
                                // white. The verdict text is set by setResultView.
                                if(resultVO.measResult == 0) {
                                    binding.tvResultCPMeasValue.setTextColor(Color.RED)
                                } else {
                                    binding.tvResultCPMeasValue.setTextColor(Color.WHITE)
                                }
                                setResultView(binding.tvResultCPResult, resultVO.measResult)
                            }
                        }
                        MeasurementType.SP_OBW -> {
                            if(resultVO is CTMeasResultVO_OBW) {
                                binding.lyResultOBW.visibility = View.VISIBLE
                                binding.tvResultOBW.setOnClickListener { showImageViewer(idx) }
                                // Both OBW values are divided by 1,000,000; for example a
                                // maxOBWLimit of 20000000 shows as "≤ 20.00".
                                val scale = (1000 * 1000).toFloat()
                                binding.tvResultOBWMax.text = String.format(
                                    "≤ %.2f",
                                    NumbersUtil.convertType(Double::class.java, resultVO.maxOBWLimit) / scale
                                )
                                binding.tvResultOBWMeasValue.text = String.format(
                                    "%.2f",
                                    NumbersUtil.convertType(Double::class.java, resultVO.mOBW) / scale
                                )
                                if(resultVO.measResult == 0) {
                                    binding.tvResultOBWMeasValue.setTextColor(Color.RED)
                                } else {
                                    binding.tvResultOBWMeasValue.setTextColor(Color.WHITE)
                                }
                                setResultView(binding.tvResultOBWResult, resultVO.measResult)
                            }
                        }
                        MeasurementType.SP_ACLR -> {
                            if(resultVO is CTMeasResultVO_ACLR) {
                                binding.lyResultACLR.visibility = View.VISIBLE
                                binding.tvResultACLR.setOnClickListener { showImageViewer(idx) }
                                // Handles up to five ACLR offsets, with offsetCnt giving how many
                                // are used. Row 1 has no separate layouts to toggle. Rows 2 to 5
                                // are shown when i < offsetCnt and hidden otherwise. Example:
                                // offsetCnt 2 fills rows 1 and 2 and hides rows 3 to 5.
                                for(i in 0..4) {
                                    if(i < resultVO.offsetCnt) {
                                        var tvOffsetLowerName: TextView? = null
                                        var tvOffsetUpperName: TextView? = null
                                        var tvLimit: TextView? = null
                                        var tvLowerMeas: TextView? = null
                                        var tvUpperMeas: TextView? = null
                                        when(i) {
                                            0 -> {
                                                tvOffsetLowerName = binding.tvResultLowerOffsetFreqLimitName1
                                                tvOffsetUpperName = binding.tvResultUpperOffsetFreqLimitName1
                                                tvLimit = binding.tvResultACLRLimit1
                                                tvLowerMeas = binding.tvResultACLRLowerMeasValue1
                                                tvUpperMeas = binding.tvResultACLRUpperMeasValue1
                                            }
                                            1 -> {
                                                binding.lyResultACLROffset2.visibility = View.VISIBLE
                                                binding.lyResultACLRMeas2.visibility = View.VISIBLE
                                                tvOffsetLowerName = binding.tvResultLowerOffsetFreqLimitName2
                                                tvOffsetUpperName = binding.tvResultUpperOffsetFreqLimitName2
                                                tvLimit = binding.tvResultACLRLimit2
                                                tvLowerMeas = binding.tvResultACLRLowerMeasValue2
                                                tvUpperMeas = binding.tvResultACLRUpperMeasValue2
                                            }
                                            2 -> {
                                                binding.lyResultACLROffset3.visibility = View.VISIBLE
                                                binding.lyResultACLRMeas3.visibility = View.VISIBLE
                                                tvOffsetLowerName = binding.tvResultLowerOffsetFreqLimitName3
                                                tvOffsetUpperName = binding.tvResultUpperOffsetFreqLimitName3
                                                tvLimit = binding.tvResultACLRLimit3
                                                tvLowerMeas = binding.tvResultACLRLowerMeasValue3
                                                tvUpperMeas = binding.tvResultACLRUpperMeasValue3
                                            }
                                            3 -> {
                                                binding.lyResultACLROffset4.visibility = View.VISIBLE
                                                binding.lyResultACLRMeas4.visibility = View.VISIBLE
                                                tvOffsetLowerName = binding.tvResultLowerOffsetFreqLimitName4
                                                tvOffsetUpperName = binding.tvResultUpperOffsetFreqLimitName4
                                                tvLimit = binding.tvResultACLRLimit4
                                                tvLowerMeas = binding.tvResultACLRLowerMeasValue4
                                                tvUpperMeas = binding.tvResultACLRUpperMeasValue4
                                            }
                                            4 -> {
                                                binding.lyResultACLROffset5.visibility = View.VISIBLE
                                                binding.lyResultACLRMeas5.visibility = View.VISIBLE
                                                tvOffsetLowerName = binding.tvResultLowerOffsetFreqLimitName5
                                                tvOffsetUpperName = binding.tvResultUpperOffsetFreqLimitName5
                                                tvLimit = binding.tvResultACLRLimit5
                                                tvLowerMeas = binding.tvResultACLRLowerMeasValue5
                                                tvUpperMeas = binding.tvResultACLRUpperMeasValue5
                                            }
                                        }
                                        // Both labels use the same offset frequency, formatted by
                                        // getHzUnitEx; only the side marker differs.
                                        tvOffsetLowerName?.text = String.format("Offset %s (Lower)", ParameterDefineSettingCSA.getHzUnitEx(resultVO.offsetFreq[i]))
                                        tvOffsetUpperName?.text = String.format("Offset %s (Upper)", ParameterDefineSettingCSA.getHzUnitEx(resultVO.offsetFreq[i]))
                                        tvLimit?.text = String.format("≤ %.2f", resultVO.limits[i])
                                        // A value equal to invalidValue1 shows "N/A" instead of a
                                        // number.
                                        tvLowerMeas?.text = if(invalidValue1 == resultVO.lowerValues[i]) { "N/A" } else { String.format("%.2f", resultVO.lowerValues[i]) }
                                        tvUpperMeas?.text = if(invalidValue1 == resultVO.upperValues[i]) { "N/A" } else { String.format("%.2f", resultVO.upperValues[i]) }
                                        // Each side has its own pass result. 0 colours that side
                                        // red, independently of the overall verdict.
                                        if(resultVO.lowerResults[i] == 0) {
                                            tvLowerMeas?.setTextColor(Color.RED)
                                        } else {
                                            tvLowerMeas?.setTextColor(Color.WHITE)
                                        }
                                        if(resultVO.upperResults[i] == 0) {
                                            tvUpperMeas?.setTextColor(Color.RED)
                                        } else {
                                            tvUpperMeas?.setTextColor(Color.WHITE)
                                        }
                                    } else {
                                        when(i) {
                                            1 -> {
                                                binding.lyResultACLROffset2.visibility = View.GONE
                                                binding.lyResultACLRMeas2.visibility = View.GONE
                                            }
                                            2 -> {
                                                binding.lyResultACLROffset3.visibility = View.GONE
                                                binding.lyResultACLRMeas3.visibility = View.GONE
                                            }
                                            3 -> {
                                                binding.lyResultACLROffset4.visibility = View.GONE
                                                binding.lyResultACLRMeas4.visibility = View.GONE
                                            }
                                            4 -> {
                                                binding.lyResultACLROffset5.visibility = View.GONE
                                                binding.lyResultACLRMeas5.visibility = View.GONE
                                            }
                                        }
                                    }
                                }
                                // Only failSources[0] is checked. A value of 1 labels the unit
                                // "dBm"; anything else labels it "dBc".
                                if(resultVO.failSources[0] == 1) {
                                    binding.tvResultACLRUnit.text = "dBm"
                                } else {
                                    binding.tvResultACLRUnit.text = "dBc"
                                }
                                setResultView(binding.tvResultACLRResult, resultVO.measResult)
                            }
                        }
                        MeasurementType.SP_SEM -> {
                            if(resultVO is CTMeasResultVO_SEM) {
                                binding.lyResultSEM.visibility = View.VISIBLE
                                binding.tvResultSEM.setOnClickListener { showImageViewer(idx) }
                                // Handles six SEM ranges. Unlike ACLR, every row, including row 1,
                                // is shown only when its offsetStates entry is 1, and hidden
                                // otherwise.
                                for(i in 0..5) {
                                    if(1 == resultVO.offsetStates[i]) {
                                        var tvOffsetLowerName: TextView? = null
                                        var tvOffsetUpperName: TextView? = null
                                        var tvLimit: TextView? = null
                                        var tvLowerMeas: TextView? = null
                                        var tvUpperMeas: TextView? = null
                                        when(i) {
                                            0 -> {
                                                binding.lyResultSEMOffset1.visibility = View.VISIBLE
                                                binding.lyResultSEMMeas1.visibility = View.VISIBLE
                                                tvOffsetLowerName = binding.tvResultLowerFreqRangeLimitName1
                                                tvOffsetUpperName = binding.tvResultUpperFreqRangeLimitName1
                                                tvLimit = binding.tvResultSEMLimit1
                                                tvLowerMeas = binding.tvResultSEMLowerMeasValue1
                                                tvUpperMeas = binding.tvResultSEMUpperMeasValue1
                                            }
                                            1 -> {
                                                binding.lyResultSEMOffset2.visibility = View.VISIBLE
                                                binding.lyResultSEMMeas2.visibility = View.VISIBLE
                                                tvOffsetLowerName = binding.tvResultLowerFreqRangeLimitName2
                                                tvOffsetUpperName = binding.tvResultUpperFreqRangeLimitName2
                                                tvLimit = binding.tvResultSEMLimit2
                                                tvLowerMeas = binding.tvResultSEMLowerMeasValue2
                                                tvUpperMeas = binding.tvResultSEMUpperMeasValue2
                                            }
                                            2 -> {
                                                binding.lyResultSEMOffset3.visibility = View.VISIBLE
                                                binding.lyResultSEMMeas3.visibility = View.VISIBLE
                                                tvOffsetLowerName = binding.tvResultLowerFreqRangeLimitName3
                                                tvOffsetUpperName = binding.tvResultUpperFreqRangeLimitName3
                                                tvLimit = binding.tvResultSEMLimit3
                                                tvLowerMeas = binding.tvResultSEMLowerMeasValue3
                                                tvUpperMeas = binding.tvResultSEMUpperMeasValue3
                                            }
                                            3 -> {
                                                binding.lyResultSEMOffset4.visibility = View.VISIBLE
                                                binding.lyResultSEMMeas4.visibility = View.VISIBLE
                                                tvOffsetLowerName = binding.tvResultLowerFreqRangeLimitName4
                                                tvOffsetUpperName = binding.tvResultUpperFreqRangeLimitName4
                                                tvLimit = binding.tvResultSEMLimit4
                                                tvLowerMeas = binding.tvResultSEMLowerMeasValue4
                                                tvUpperMeas = binding.tvResultSEMUpperMeasValue4
                                            }
                                            4 -> {
                                                binding.lyResultSEMOffset5.visibility = View.VISIBLE
                                                binding.lyResultSEMMeas5.visibility = View.VISIBLE
                                                tvOffsetLowerName = binding.tvResultLowerFreqRangeLimitName5
                                                tvOffsetUpperName = binding.tvResultUpperFreqRangeLimitName5
                                                tvLimit = binding.tvResultSEMLimit5
                                                tvLowerMeas = binding.tvResultSEMLowerMeasValue5
                                                tvUpperMeas = binding.tvResultSEMUpperMeasValue5
                                            }
                                            5 -> {
                                                binding.lyResultSEMOffset6.visibility = View.VISIBLE
                                                binding.lyResultSEMMeas6.visibility = View.VISIBLE
                                                tvOffsetLowerName = binding.tvResultLowerFreqRangeLimitName6
                                                tvOffsetUpperName = binding.tvResultUpperFreqRangeLimitName6
                                                tvLimit = binding.tvResultSEMLimit6
                                                tvLowerMeas = binding.tvResultSEMLowerMeasValue6
                                                tvUpperMeas = binding.tvResultSEMUpperMeasValue6
                                            }
                                        }
                                        // The labels show the frequency range between startFreq
                                        // and stopFreq for that row.
                                        tvOffsetLowerName?.text = String.format("%s ≤ △f < %s (Lower)", ParameterDefineSettingCSA.getHzUnitEx(resultVO.startFreq[i]), ParameterDefineSettingCSA.getHzUnitEx(resultVO.stopFreq[i]))
                                        tvOffsetUpperName?.text = String.format("%s ≤ △f < %s (Upper)", ParameterDefineSettingCSA.getHzUnitEx(resultVO.startFreq[i]), ParameterDefineSettingCSA.getHzUnitEx(resultVO.stopFreq[i]))
                                        // Equal start and stop limits show a single bound.
                                        // Otherwise a two-line range is shown; for example -13 and
                                        // -20 give "≤ -13.00" and "~ -20.00".
                                        if(resultVO.startLimit[i] == resultVO.stopLimit[i]) {
                                            tvLimit?.text = String.format("≤ %.2f", resultVO.startLimit[i])
                                        } else {
                                            tvLimit?.text = String.format("≤ %.2f\n~ %.2f", resultVO.startLimit[i], resultVO.stopLimit[i])
                                        }
                                        tvLowerMeas?.text = if(invalidValue1 == resultVO.lowerValues[i]) { "N/A" } else { String.format("%.2f", resultVO.lowerValues[i]) }
                                        tvUpperMeas?.text = if(invalidValue1 == resultVO.upperValues[i]) { "N/A" } else { String.format("%.2f", resultVO.upperValues[i]) }
                                        if(resultVO.lowerResults[i] == 0) {
                                            tvLowerMeas?.setTextColor(Color.RED)
                                        } else {
                                            tvLowerMeas?.setTextColor(Color.WHITE)
                                        }
                                        if(resultVO.upperResults[i] == 0) {
                                            tvUpperMeas?.setTextColor(Color.RED)
                                        } else {
                                            tvUpperMeas?.setTextColor(Color.WHITE)
                                        }
                                    } else {
                                        when(i) {
                                            0 -> {
                                                binding.lyResultSEMOffset1.visibility = View.GONE
                                                binding.lyResultSEMMeas1.visibility = View.GONE
                                            }
                                            1 -> {
                                                binding.lyResultSEMOffset2.visibility = View.GONE
                                                binding.lyResultSEMMeas2.visibility = View.GONE
                                            }
                                            2 -> {
                                                binding.lyResultSEMOffset3.visibility = View.GONE
                                                binding.lyResultSEMMeas3.visibility = View.GONE
                                            }
                                            3 -> {
                                                binding.lyResultSEMOffset4.visibility = View.GONE
                                                binding.lyResultSEMMeas4.visibility = View.GONE
                                            }
                                            4 -> {
                                                binding.lyResultSEMOffset5.visibility = View.GONE
                                                binding.lyResultSEMMeas5.visibility = View.GONE
                                            }
                                            5 -> {
                                                binding.lyResultSEMOffset6.visibility = View.GONE
                                                binding.lyResultSEMMeas6.visibility = View.GONE
                                            }
                                        }
                                    }
                                }
                                // As with ACLR, failSources[0] of 1 selects "dBm"; the other unit
                                // here is "dB".
                                if(resultVO.failSources[0] == 1) {
                                    binding.tvResultSEMUnit.text = "dBm"
                                } else {
                                    binding.tvResultSEMUnit.text = "dB"
                                }
                                setResultView(binding.tvResultSEMResult, resultVO.measResult)
                            }
                        }
                        // Each SE result holds one frequency range, and rangeIdx 0 to 9 picks its
                        // row. Any other rangeIdx leaves every view null, so no row is shown,
                        // although the section header is.
                        MeasurementType.SP_SE -> {
                            if(resultVO is CTMeasResultVO_SE) {
                                binding.lyResultSE.visibility = View.VISIBLE
                                binding.tvResultSE.setOnClickListener { showImageViewer(idx) }

                                var lyRange: LinearLayout? = null
                                var tvLimitName: TextView? = null
                                var tvLimit: TextView? = null
                                var tvMeasValue: TextView? = null
                                when(resultVO.rangeIdx) {
                                    0 -> {
                                        lyRange = binding.lyResultSERange1
                                        tvLimitName = binding.tvResultSEFreqRangeLimitName1
                                        tvLimit = binding.tvResultSERange1Limit
                                        tvMeasValue = binding.tvResultSERange1MeasValue
                                    }
                                    1 -> {
                                        lyRange = binding.lyResultSERange2
                                        tvLimitName = binding.tvResultSEFreqRangeLimitName2
                                        tvLimit = binding.tvResultSERange2Limit
                                        tvMeasValue = binding.tvResultSERange2MeasValue
                                    }
                                    2 -> {
                                        lyRange = binding.lyResultSERange3
                                        tvLimitName = binding.tvResultSEFreqRangeLimitName3
                                        tvLimit = binding.tvResultSERange3Limit
                                        tvMeasValue = binding.tvResultSERange3MeasValue
                                    }
                                    3 -> {
                                        lyRange = binding.lyResultSERange4
                                        tvLimitName = binding.tvResultSEFreqRangeLimitName4
                                        tvLimit = binding.tvResultSERange4Limit
                                        tvMeasValue = binding.tvResultSERange4MeasValue
                                    }
                                    4 -> {
                                        lyRange = binding.lyResultSERange5
                                        tvLimitName = binding.tvResultSEFreqRangeLimitName5
                                        tvLimit = binding.tvResultSERange5Limit
                                        tvMeasValue = binding.tvResultSERange5MeasValue
                                    }
                                    5 -> {
                                        lyRange = binding.lyResultSERange6
                                        tvLimitName = binding.tvResultSEFreqRangeLimitName6
                                        tvLimit = binding.tvResultSERange6Limit
                                        tvMeasValue = binding.tvResultSERange6MeasValue
                                    }
                                    6 -> {
                                        lyRange = binding.lyResultSERange7
                                        tvLimitName = binding.tvResultSEFreqRangeLimitName7
                                        tvLimit = binding.tvResultSERange7Limit
                                        tvMeasValue = binding.tvResultSERange7MeasValue
                                    }
                                    7 -> {
                                        lyRange = binding.lyResultSERange8
                                        tvLimitName = binding.tvResultSEFreqRangeLimitName8
                                        tvLimit = binding.tvResultSERange8Limit
                                        tvMeasValue = binding.tvResultSERange8MeasValue
                                    }
                                    8 -> {
                                        lyRange = binding.lyResultSERange9
                                        tvLimitName = binding.tvResultSEFreqRangeLimitName9
                                        tvLimit = binding.tvResultSERange9Limit
                                        tvMeasValue = binding.tvResultSERange9MeasValue
                                    }
                                    9 -> {
                                        lyRange = binding.lyResultSERange10
                                        tvLimitName = binding.tvResultSEFreqRangeLimitName10
                                        tvLimit = binding.tvResultSERange10Limit
                                        tvMeasValue = binding.tvResultSERange10MeasValue
                                    }
                                }

                                lyRange?.visibility = View.VISIBLE
                                tvMeasValue?.visibility = View.VISIBLE
                                // The whole range row is clickable and opens the image for this SE
                                // result.
                                lyRange?.setOnClickListener { showImageViewer(idx) }
                                tvLimitName?.text = String.format("%s ~ %s", ParameterDefineSettingCSA.getHzUnitEx(resultVO.startFreq), ParameterDefineSettingCSA.getHzUnitEx(resultVO.stopFreq))
                                tvLimit?.text = String.format("≤ %.2f", resultVO.limit)
                                tvMeasValue?.text = String.format("%.2f", resultVO.peak)

                                if(resultVO.measResult == 0) {
                                    tvMeasValue?.setTextColor(Color.RED)
                                } else {
                                    tvMeasValue?.setTextColor(Color.WHITE)
                                }

                                // The SE verdict covers all SE results. Any completed SE result
                                // with measResult 0 makes it Fail; otherwise it is Pass, so "None"
                                // never appears here. It is recomputed for each SE result and
                                // always gives the same answer.
                                var isPass = true
                                for (tempIdx in 0 until currentScenario.getMeasResultVOSize()) {
                                    val tempResultVO = currentScenario.getMeasResultVO(tempIdx)
                                    if(tempResultVO.measType == MeasurementType.SP_SE) {
                                        if(tempResultVO.isMeasComplete) {
                                            if(tempResultVO.measResult == 0) {
                                                isPass = false
                                                break
                                            }
                                        }
                                    }
                                }
                                if(isPass) {
                                    setResultView(binding.tvResultSEResult, 1)
                                } else {
                                    setResultView(binding.tvResultSEResult, 0)
                                }
                            }
                        }

                        /** 5G Tx Input Constellation */
                        MeasurementType.NR5G_DL_CONSTELLATION -> {
                            // NR constellation shows three sections: frequency offset, time offset
                            // and EVM. All three open the same result's image.
                            if(resultVO is CTMeasResultVO_NR_CONST) {
                                binding.lyResultFreqOffset.visibility = View.VISIBLE
                                binding.lyResultTimeOffset.visibility = View.VISIBLE
                                binding.lyResultNREVM.visibility = View.VISIBLE
                                binding.tvResultFreqOffset.setOnClickListener { showImageViewer(idx) }
                                binding.tvResultTimeOffset.setOnClickListener { showImageViewer(idx) }
                                binding.tvResultNREVM.setOnClickListener { showImageViewer(idx) }

                                // With no tolerance, the limit name is the ppm value alone, for
                                // example "0.05ppm". Otherwise the getHzUnitEx text, with its
                                // spaces removed, is appended after " + ".
                                if(resultVO.freqOffsetLimitTolerance == 0L) {
                                    binding.tvResultFreqOffsetLimitName.text = String.format("%.2fppm", resultVO.freqOffsetLimitPPM)
                                } else {
                                    val limitFreq = ParameterDefineSettingCSA.getHzUnitEx(NumbersUtil.convertType(Double::class.java, resultVO.freqOffsetLimitTolerance))
                                    binding.tvResultFreqOffsetLimitName.text = String.format("%.2fppm + %s", resultVO.freqOffsetLimitPPM, limitFreq.replace(" ", ""))
                                }

                                binding.tvResultFreqOffsetLimit.text = String.format("± %s", ParameterDefineSettingCSA.floatToString(resultVO.freqOffsetLimit))
                                // The NR measured frequency offset uses floatToString. The LTE and
                                // WCDMA branches format theirs with "%.2f".
                                binding.tvResultFreqOffsetMeasValue.text = ParameterDefineSettingCSA.floatToString(resultVO.freqOffset)
                                if(resultVO.freqOffsetResult == 0) {
                                    binding.tvResultFreqOffsetMeasValue.setTextColor(Color.RED)
                                } else {
                                    binding.tvResultFreqOffsetMeasValue.setTextColor(Color.WHITE)
                                }
                                setResultView(binding.tvResultFreqOffsetResult, resultVO.freqOffsetResult)

                                binding.tvResultTimeOffsetLimit.text = String.format("± %.2f", resultVO.timeOffsetLimit)
                                // The measured time offset is multiplied by 1,000,000 before
                                // formatting, for example 0.0000012 shows as "1.20". The limit
                                // above is shown as stored.
                                binding.tvResultTimeOffsetMeasValue.text = String.format("%.2f", resultVO.timeOffset * 1000f * 1000f)
                                if(resultVO.timeOffsetResult == 0) {
                                    binding.tvResultTimeOffsetMeasValue.setTextColor(Color.RED)
                                } else {
                                    binding.tvResultTimeOffsetMeasValue.setTextColor(Color.WHITE)
                                }
                                setResultView(binding.tvResultTimeOffsetResult, resultVO.timeOffsetResult)

                                // The EVM row shows the QPSK value and limit. Its colour and
                                // verdict come from evmResult.
                                binding.tvResultNREVMQPSKLimit.text = String.format("≤ %.2f", resultVO.evmQPSKLimit)
                                binding.tvResultNREVMQPSKMeasValue.text = String.format("%.2f", resultVO.evmQPSK)
                                if(resultVO.evmResult == 0) {
                                    binding.tvResultNREVMQPSKMeasValue.setTextColor(Color.RED)
                                } else {
                                    binding.tvResultNREVMQPSKMeasValue.setTextColor(Color.WHITE)
                                }
                                setResultView(binding.tvResultNREVMResult, resultVO.evmResult)
                            }
                        }

                        /** LTE Tx Input Constellation */
                        MeasurementType.LTE_DL_CONSTELLATION -> {
                            // LTE constellation shows three sections: frequency offset, time
                            // alignment error and EVM.
                            if(resultVO is CTMeasResultVO_LTE_CONST) {
                                binding.lyResultFreqOffset.visibility = View.VISIBLE
                                binding.lyResultTAE.visibility = View.VISIBLE
                                binding.lyResultLTEEVM.visibility = View.VISIBLE
                                binding.tvResultFreqOffset.setOnClickListener { showImageViewer(idx) }
                                binding.tvResultTAE.setOnClickListener { showImageViewer(idx) }
                                binding.tvResultLTEEVM.setOnClickListener { showImageViewer(idx) }

                                if(resultVO.freqOffsetLimitTolerance == 0L) {
                                    binding.tvResultFreqOffsetLimitName.text = String.format("%.2fppm", resultVO.freqOffsetLimitPPM)
                                } else {
                                    val limitFreq = ParameterDefineSettingCSA.getHzUnitEx(NumbersUtil.convertType(Double::class.java, resultVO.freqOffsetLimitTolerance))
                                    binding.tvResultFreqOffsetLimitName.text = String.format("%.2fppm + %s", resultVO.freqOffsetLimitPPM, limitFreq.replace(" ", ""))
                                }
                                
                                binding.tvResultFreqOffsetLimit.text = String.format("± %s", ParameterDefineSettingCSA.floatToString(resultVO.freqOffsetLimit))
                                binding.tvResultFreqOffsetMeasValue.text = String.format("%.2f", resultVO.freqOffset)
                                if(resultVO.freqOffsetResult == 0) {
                                    binding.tvResultFreqOffsetMeasValue.setTextColor(Color.RED)
                                } else {
                                    binding.tvResultFreqOffsetMeasValue.setTextColor(Color.WHITE)
                                }
                                setResultView(binding.tvResultFreqOffsetResult, resultVO.freqOffsetResult)

                                // taeAntPortIdx selects the shown antenna labels (1, 2, 3 = 1+2, 4 = Ant3, 8 = Ant4, 15 = all)
                                when(resultVO.taeAntPortIdx) {
                                    // Values other than those listed leave the antenna labels as
                                    // they were last set.
                                    1-> {
                                        binding.tvResultTAEAnt1.visibility = View.VISIBLE
                                        binding.tvResultTAEAnt2.visibility = View.GONE
                                        binding.tvResultTAEAnt3.visibility = View.GONE
                                        binding.tvResultTAEAnt4.visibility = View.GONE
                                    }
                                    2-> {
                                        binding.tvResultTAEAnt1.visibility = View.GONE
                                        binding.tvResultTAEAnt2.visibility = View.VISIBLE
                                        binding.tvResultTAEAnt3.visibility = View.GONE
                                        binding.tvResultTAEAnt4.visibility = View.GONE
                                    }
                                    3-> {
                                        binding.tvResultTAEAnt1.visibility = View.VISIBLE
                                        binding.tvResultTAEAnt2.visibility = View.VISIBLE
                                        binding.tvResultTAEAnt3.visibility = View.GONE
                                        binding.tvResultTAEAnt4.visibility = View.GONE
                                    }
                                    4-> {
                                        binding.tvResultTAEAnt1.visibility = View.GONE
                                        binding.tvResultTAEAnt2.visibility = View.GONE
                                        binding.tvResultTAEAnt3.visibility = View.VISIBLE
                                        binding.tvResultTAEAnt4.visibility = View.GONE
                                    }
                                    8-> {
                                        binding.tvResultTAEAnt1.visibility = View.GONE
                                        binding.tvResultTAEAnt2.visibility = View.GONE
                                        binding.tvResultTAEAnt3.visibility = View.GONE
                                        binding.tvResultTAEAnt4.visibility = View.VISIBLE
                                    }
                                    15-> {
                                        binding.tvResultTAEAnt1.visibility = View.VISIBLE
                                        binding.tvResultTAEAnt2.visibility = View.VISIBLE
                                        binding.tvResultTAEAnt3.visibility = View.VISIBLE
                                        binding.tvResultTAEAnt4.visibility = View.VISIBLE
                                    }
                                }

                                // The TAE value, limit, colour and verdict come from one set of
                                // fields, whichever antenna labels are shown.
                                binding.tvResultTAELimit.text = String.format("± %.2f", resultVO.taeAntTimeAlignLimit)
                                binding.tvResultTAEMeasValue.text = String.format("%.2f", resultVO.taeAntTimeAlign)
                                if(resultVO.taeAntTimeAlignResult == 0) {
                                    binding.tvResultTAEMeasValue.setTextColor(Color.RED)
                                } else {
                                    binding.tvResultTAEMeasValue.setTextColor(Color.WHITE)
                                }
                                setResultView(binding.tvResultTAEResult, resultVO.taeAntTimeAlignResult)

                                // The EVM row shows the RS value and limit, judged by evmResult.
                                binding.tvResultLTEEVMRSLimit.text = String.format("≤ %.2f", resultVO.evmRSLimit)
                                binding.tvResultLTEEVMRSMeasValue.text = String.format("%.2f", resultVO.evmRS)
                                if(resultVO.evmResult == 0) {
                                    binding.tvResultLTEEVMRSMeasValue.setTextColor(Color.RED)
                                } else {
                                    binding.tvResultLTEEVMRSMeasValue.setTextColor(Color.WHITE)
                                }
                                setResultView(binding.tvResultLTEEVMResult, resultVO.evmResult)
                            }
                        }

                        /** 3G Tx Input Constellation */
                        MeasurementType.WCDMA_MA_POLAR_VECTOR -> {
                            // WCDMA modulation shows four sections: frequency offset, EVM, rho and
                            // peak CDE. Each opens the same result's image.
                            if(resultVO is CTMeasResultVO_WCDMA_MA) {
                                binding.lyResultFreqOffset.visibility = View.VISIBLE
                                binding.lyResultWCDMAEVM.visibility = View.VISIBLE
                                binding.lyResultWCDMARHO.visibility = View.VISIBLE
                                binding.lyResultWCDMAPKCDE.visibility = View.VISIBLE
                                binding.tvResultFreqOffset.setOnClickListener { showImageViewer(idx) }
                                binding.tvResultWCDMAEVM.setOnClickListener { showImageViewer(idx) }
                                binding.tvResultWCDMARHO.setOnClickListener { showImageViewer(idx) }
                                binding.tvResultWCDMAPKCDE.setOnClickListener { showImageViewer(idx) }

                                if(resultVO.freqOffsetLimitTolerance == 0L) {
                                    binding.tvResultFreqOffsetLimitName.text = String.format("%.2fppm", resultVO.freqOffsetLimitPPM)
                                } else {
                                    val limitFreq = ParameterDefineSettingCSA.getHzUnitEx(NumbersUtil.convertType(Double::class.java, resultVO.freqOffsetLimitTolerance))
                                    binding.tvResultFreqOffsetLimitName.text = String.format("%.2fppm + %s", resultVO.freqOffsetLimitPPM, limitFreq.replace(" ", ""))
                                }

                                binding.tvResultFreqOffsetLimit.text = String.format("± %s", ParameterDefineSettingCSA.floatToString(resultVO.freqOffsetLimit))
                                binding.tvResultFreqOffsetMeasValue.text = String.format("%.2f", resultVO.freqOffset)
                                if(resultVO.freqOffsetResult == 0) {
                                    binding.tvResultFreqOffsetMeasValue.setTextColor(Color.RED)
                                } else {
                                    binding.tvResultFreqOffsetMeasValue.setTextColor(Color.WHITE)
                                }
                                setResultView(binding.tvResultFreqOffsetResult, resultVO.freqOffsetResult)

                                binding.tvResultWCDMAEVMRMSLimit.text = String.format("≤ %.2f", resultVO.evmRMSLimit)
                                binding.tvResultWCDMAEVMRMSMeasValue.text = String.format("%.2f", resultVO.evmRMS)
                                if(resultVO.evmResult == 0) {
                                    binding.tvResultWCDMAEVMRMSMeasValue.setTextColor(Color.RED)
                                } else {
                                    binding.tvResultWCDMAEVMRMSMeasValue.setTextColor(Color.WHITE)
                                }
                                setResultView(binding.tvResultWCDMAEVMResult, resultVO.evmResult)

                                // Rho shows rhoLimitMin after "<", and peak CDE shows pkCDELimit
                                // after "<". Each has its own result field for colour and verdict.
                                binding.tvResultWCDMARHOLimit.text = String.format("< %.2f", resultVO.rhoLimitMin)
                                binding.tvResultWCDMARHOMeasValue.text = String.format("%.2f", resultVO.rho)
                                if(resultVO.rhoResult == 0) {
                                    binding.tvResultWCDMARHOMeasValue.setTextColor(Color.RED)
                                } else {
                                    binding.tvResultWCDMARHOMeasValue.setTextColor(Color.WHITE)
                                }
                                setResultView(binding.tvResultWCDMARHOResult, resultVO.rhoResult)

                                binding.tvResultWCDMAPKCDELimit.text = String.format("< %.2f", resultVO.pkCDELimit)
                                binding.tvResultWCDMAPKCDEMeasValue.text = String.format("%.2f", resultVO.pkCDE)
                                if(resultVO.pkCDEResult == 0) {
                                    binding.tvResultWCDMAPKCDEMeasValue.setTextColor(Color.RED)
                                } else {
                                    binding.tvResultWCDMAPKCDEMeasValue.setTextColor(Color.WHITE)
                                }
                                setResultView(binding.tvResultWCDMAPKCDEResult, resultVO.pkCDEResult)
                            }
                        }

                        /** Code Domain Power */
                        MeasurementType.WCDMA_CODE_DOMAIN -> {
                            // Code domain power shows the CPICH minimum, maximum and measured
                            // value as plain numbers, judged by cpichResult.
                            if(resultVO is CTMeasResultVO_WCDMA_CDP) {
                                binding.lyResultWCDMACPICH.visibility = View.VISIBLE
                                binding.tvResultWCDMACPICH.setOnClickListener { showImageViewer(idx) }
                                binding.tvResultWCDMACPICHMin.text = String.format("%.2f", resultVO.cpichLimitMin)
                                binding.tvResultWCDMACPICHMax.text = String.format("%.2f", resultVO.cpichLimitMax)
                                binding.tvResultWCDMACPICHMeasValue.text = String.format("%.2f", resultVO.cpich)
                                if(resultVO.cpichResult == 0) {
                                    binding.tvResultWCDMACPICHMeasValue.setTextColor(Color.RED)
                                } else {
                                    binding.tvResultWCDMACPICHMeasValue.setTextColor(Color.WHITE)
                                }
                                setResultView(binding.tvResultWCDMACPICHResult, resultVO.cpichResult)
                            }
                        }
                        else -> {}
                    }
                }
            }
        } catch (e: Exception) {
            // Any exception while filling the table shows a "Parse Err" toast, exits the
            // conformance service and dismisses this dialog.
            AppController_CSA.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "TOAST:BASIC:SHOW", "Parse Err", true)
            ConformanceTestService.serviceExit()
            fragmentDialog.dismiss()
        }
    }



    /**
     * measIdx is the result's position in the current scenario. Each click listener captured it
     * when the table was drawn.
     */
    private fun showImageViewer(measIdx: Int) {
        AppController_CSA.Act(ActionType_F.E_ProtocolActionType.UI_ACTION,
            "DIALOG:CONFORMANCE_TEST_IMAGE_VIEWER",
            measIdx,
            true)
    }

    /**
     * 0 shows red "Fail", 1 shows "Pass" in a fixed colour, and 2 shows gray "None". Any other
     * value leaves the view's text and colour unchanged.
     */
    private fun setResultView(view:TextView, result:Int) {
        when(result) {
            0-> {
                view.text = "Fail"
                view.setTextColor(Color.RED)
            }
            1-> {
                view.text = "Pass"
                view.setTextColor(Color.parseColor("#00ffff"))
            }
            2-> {
                view.text = "None"
                view.setTextColor(Color.GRAY)
            }
        }
    }

    /**
     * Sets the dialog container to 95% of a reference width. Tablets use the real screen width.
     * Other devices use the larger of the display's height and width, so the width is the same in
     * either orientation. Example: 2400 × 1080 gives 2280.
     */
    @Suppress("DEPRECATION")
    private fun adjustWidth() {
        var width = 0
        if(Device.isTabletDevice(AppController_CSA.GetContext())) {
            width = AndroidUtils.getScreenRealWidth(AppController_CSA.GetContext())
        } else {
            val wm = AppController_CSA.GetContext().getSystemService(Context.WINDOW_SERVICE) as WindowManager
            val metrics = DisplayMetrics()
            wm.defaultDisplay.getMetrics(metrics)
            width = Math.max(metrics.heightPixels, metrics.widthPixels)
        }


        val lp = LinearLayout.LayoutParams((width * 0.95).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
        binding.container.layoutParams = lp
    }

    /**
     * Each resume registers with the store again and redraws tabs and results from the service.
     * The panels are rebuilt, so fields are shown as the scenarios hold them.
     */
    override fun onResume() {
        super.onResume()
        init_registerToDataStore()
        updateScenarioTab()
        updateScenarioResult()
    }
    /**
     * The fields are saved only while ConformanceTestService.isActive() is true, because the
     * writers need a current scenario. The result file list is then asked to refresh.
     */
    override fun onStop() {
        super.onStop()
        if (ConformanceTestService.isActive())
            setInputFieldValue()
        AppController_CSA.Act(ActionType_F.E_ProtocolActionType.UPDATE_VIEW, "CONFORMANCE_TEST:UPDATE_RESULT_FILE_LIST", true, true)
    }

    override fun onClick(v: View) {
    }

    /**
     * Fills bandNumberMap with every band whose DL range contains centerFreq, with both ends
     * included. For NR and LTE with isEndc true, bands with duplex mode 3, 4 or 5 are always kept,
     * and others only when their mode equals primaryFNriDuplexer. With isEndc false, every band in
     * range is kept. WCDMA ignores both flags, and other tech types leave the map empty.
     */
    private fun setBandNumberMap(
        techType: TechType,
        centerFreq: Long,
        isEndc:Boolean,
        primaryFNriDuplexer:Int
    ) {
        // Cleared first, so the spinner never offers bands left over from the previous scenario.
        bandNumberMap.clear()
        when(techType) {
            TechType.NR5G_SETUP->{
                for(nr in BandNumberNR.values()) {
                    if(nr.dlStartFreq <= centerFreq &&
                        centerFreq <= nr.dlStopFreq) {
                        var putFlag = false
                        if(isEndc) {
                            if(nr.duplexMode == 3 ||
                                nr.duplexMode == 4 ||
                                nr.duplexMode == 5) {
                                putFlag = true
                            } else {
                                if (primaryFNriDuplexer == nr.duplexMode) {
                                    if (primaryFNriDuplexer == nr.duplexMode) {
                                        putFlag = true
                                    }
                                }
                            }
                        } else {
                            putFlag = true
                        }

                        if(putFlag) {
                            // The bandName key means bands sharing a name keep only the last idx
                            // put.
                            bandNumberMap[nr.bandName] = nr.idx
                        }
                    }
                }
            }
            TechType.LTE_SETUP->{
                for(lte in BandNumberLTE.values()) {
                    if(lte.dlStartFreq <= centerFreq &&
                        centerFreq <= lte.dlStopFreq) {
                        var putFlag = false
                        if(isEndc) {
                            if(lte.duplexMode == 3 ||
                                lte.duplexMode == 4 ||
                                lte.duplexMode == 5) {
                                putFlag = true
                            } else {
                                if (primaryFNriDuplexer == lte.duplexMode) {
                                    if (primaryFNriDuplexer == lte.duplexMode) {
                                        putFlag = true
                                    }
                                }
                            }
                        } else {
                            putFlag = true
                        }

                        if(putFlag) {
                            bandNumberMap[lte.bandName] = lte.idx
                        }
                    }
                }
            }
            TechType.WCDMA_SETUP->{
                for(wcdma in BandNumberWCDMA.values()) {
                    if(wcdma.dlStartFreq <= centerFreq &&
                        centerFreq <= wcdma.dlStopFreq) {
                        bandNumberMap[wcdma.bandName] = wcdma.idx
                    }
                }
            }
            else -> {}
        }
    }

    /** DataStore*/
    private lateinit var dataStore: Store_F
    /**
     * Lets the store framework replace the store taken in onCreateView. Registration in onResume
     * uses whichever store is set at that time.
     */
    override fun setDataStore(store_f: Store_F) {
        dataStore = store_f
    }
    /**
     * Subscribes to CONFORMANCE_TEST_RESULT_UPDATE. It is called on every onResume, before the
     * first redraw.
     */
    override fun init_registerToDataStore() {
        dataStore.registerView(this, "CONFORMANCE_TEST_RESULT_UPDATE")
    }

    /**
     * Only CONFORMANCE_TEST_RESULT_UPDATE is handled. The redraw runs on the UI thread, whatever
     * thread the store calls from. The environment panel and result table are redrawn, but not the
     * tabs.
     */
    override fun reloadToTarget(action_f: Action_F, newDispData: Any) {
        if(action_f.type.equals("CONFORMANCE_TEST_RESULT_UPDATE")) {
            getFragmentActivity().runOnUiThread {
                updateScenarioResult()
            }
        }
    }

    override fun reload() {

    }



}

/*
 * Runs a private 5G conformance test session as a singleton that listens to the shared data store
 * for NR5G measurement results. serviceInit prepares the store, directory and wait times.
 * serviceReady builds or refreshes a scenario and configures the instrument. serviceContinue walks
 * the scenario's active measurement slots in a loop: measSearching picks a slot, measReady
 * configures and waits, measStart sends the request, reloadToTarget matches the reply,
 * measProcessing builds a result and captures the screen, and measComplete keeps one result and
 * loops back. When every slot is done, scenarioComplete writes JPEGs; serviceComplete renames the
 * directory and writes ScenarioResults.json, which loadResultScenarioFiles reads back. All state
 * lives in object fields shared by UI-thread callbacks, a Timer thread and Default-dispatcher
 * coroutines.
 */
package com.alvivo.csa_v1.service.private5g_station_test

import android.graphics.Bitmap
import android.util.Log
import androidx.core.content.res.ResourcesCompat
import com.google.common.collect.Lists
import com.google.common.collect.Maps
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.stream.JsonWriter
import com.alvivo.csa_v1.AndroidUtils
import com.alvivo.csa_v1.AppController_CSA.INSTANCE as AppController_CSA
import com.alvivo.csa_v1.CaptureScreenUtil
import com.alvivo.csa_v1.data_processor.reducer.sys.global.Global_LoggingFunc.INSTANCE as Global_LoggingFunc
import com.alvivo.csa_v1.service.CTMeasResultVO_ACLR
import com.alvivo.csa_v1.service.CTMeasResultVO_Abs
import com.alvivo.csa_v1.service.CTMeasResultVO_CP
import com.alvivo.csa_v1.service.CTMeasResultVO_NR_CONST
import com.alvivo.csa_v1.service.CTMeasResultVO_NR_MTV
import com.alvivo.csa_v1.service.CTMeasResultVO_NR_PCI_INDOOR
import com.alvivo.csa_v1.service.CTMeasResultVO_NR_PCI_OUTDOOR
import com.alvivo.csa_v1.service.CTMeasResultVO_OBW
import com.alvivo.csa_v1.service.CTMeasResultVO_SE
import com.alvivo.csa_v1.service.CTMeasResultVO_SEM
import com.alvivo.csa_v1.service.conformance_test.ConformanceTestService
import com.alvivo.features.FeatureCSA
import com.alvivo.lib.app.IAppController
import com.alvivo.lib.app.MeasurementType
import com.alvivo.lib.app.TechType
import com.alvivo.lib.contents.ContentsFactory
import com.alvivo.lib.contents.eum.EUM_FIELD_CHECK
import com.alvivo.lib.event_processor.action_based.ActionType_F
import com.alvivo.lib.event_processor.action_based.Action_F
import com.alvivo.lib.event_processor.action_based.Store_F
import com.alvivo.lib.event_processor.action_based.reducer.IDataStore
import com.alvivo.lib.menu.MenuType
import com.alvivo.lib.util.ByteOrderUtil
import com.alvivo.lib.util.GraphViewUtils
import com.alvivo.lib.util.NumbersUtil
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.OutputStreamWriter
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.HashMap
import java.util.Timer
import java.util.TimerTask
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import rx.functions.Action1

object Private5gService: Store_F.IView_F {

    /**
     * Name of the scratch directory under the private 5G result path. dataSaveDirInit deletes and
     * recreates it when no directory is given, and createTempDir creates it only if it is missing.
     */
    private val defaultLogDirName = ".tempDir"

    /**
     * Assigned by setDataStore during serviceInit and serviceInitForResult; measReady also fills
     * it if it is still null. Many methods dereference it with !!, so one of the init methods must
     * run first.
     */
    internal var dataStore: Store_F? = null

    // 0: none, 1: ready, 2: measuring, 3: add test
    private var isState = 0
    // 0: new test, 1: add test, 2: retest
    private var testType = 0
    /**
     * On a retest, lets measProcessing take the result backup only once, before the first new
     * result. setTestType clears it so each test starts fresh.
     */
    private var isRetestBackupTaken = false

    /**
     * Set to true only after loadResultScenarioFiles has parsed a result file; it is read through
     * isDone().
     */
    private var isDone = false

    private var isMaxHoldGuideOneshot:Boolean = false        // show maxHOld dialog one time
    private var isMaxHoldGuideDisable:Boolean = false        // disable maxHOld dialog option.
    private var pauseMeasByMaxHold:String = ""
    /**
     * Held only for its getter and setter; serviceReset clears it to an empty string.
     */
    private var assignedTasksFile:String = ""

    /**
     * serviceReady clears this. measReady sets it to true when trace mode index 0 of the current
     * measurement equals 2, which serviceReady sets for CP and OBW.
     */
    internal var isAutoScaleComplete: Boolean = false
    /**
     * reloadToTarget sets this to true for each incoming result map while isMeasDrewCheck is true.
     * Neither flag is cleared in this object.
     */
    internal var isMeasDrew: Boolean = false
    internal var isMeasDrewCheck: Boolean = false

    /**
     * Set to true by the completion action of the mount-filter dialog; waitMountFilter polls it
     * every 500 ms.
     */
    private var isMountedFilter = false
    private var showFilterDialogForSE: ConformanceTestService.SERangeDefine? = null

    /**
     * Progress counter for the current measurement slot. measProcessing adds one step per result
     * and one per screen capture, and getProgress divides by progressMax.
     */
    internal var progressValue: Int = 0
    private var progressMax: Int = 10

    // Scenario
    private var scenarioIdx: Int = -1
    /**
     * Index into the current scenario's measurement slots. serviceContinue resets it to 0, and
     * measComplete advances it after storing the kept result. A scenarioIdx of -1 means none is
     * chosen, and getCurrentScenario then falls back to the last scenario.
     */
    private var scenarioMeasIdx: Int = -1
    private var scenarioList: MutableList<Private5gScenario> = Lists.newArrayList()


    // 측정횟수
    private var confMeasCycleRepeatCount = 1

    /**
     * The slot being measured, assigned by measSearching. Its initial CP value only exists so the
     * field is never null before the first search.
     */
    internal var tempMeasResultVO: CTMeasResultVO_Abs = CTMeasResultVO_CP(TechType.NR5G_SETUP)
    /**
     * Paired with tempBitmapList: measProcessing adds a result here first and a bitmap there after
     * the delayed capture. Equal sizes therefore mean no capture is pending, and measProcessing
     * relies on that check.
     */
    private var tempMeasResultVOList: MutableList<CTMeasResultVO_Abs> = Lists.newArrayList()
    private var tempBitmapList: MutableList<Bitmap> = Lists.newArrayList()

    /**
     * Directory for JPEGs and the JSON file. dataSaveDirInit and createTempDir set it, and
     * createTestResultFile switches it to the renamed directory once renameTo succeeds.
     */
    private var commonDirPath = ""

    private val scenarioResultsJsonName = "ScenarioResults.json"

    /**
     * Both waits are in milliseconds, and serviceInit overwrites them from debug store keys.
     * measReady turns them into whole-second progress steps, so 4000 gives 4 steps and 500 gives
     * 0.
     */
    private var measPreWaitingTime = 4000L
    private var measCheckWaitingTime = 500L

    /**
     * Cleared by setState(2) while a measurement cycle runs. serviceContinue refuses to start
     * while it is false; interrupts, pauses and scenario completion set it back to true.
     */
    private var serviceProcessEnabled = true

    /**
     * Snapshot of every SE range key, taken by seRangeSetupInit before serviceReady overwrites
     * ranges 0 to 2. seRangeSetupRestore replays it on exit.
     */
    private val seRangeDataRestoreMap: MutableMap<String, Any> = Maps.newConcurrentMap()
    /**
     * Gate for uplink multiview slots. serviceReady and every DownLink multiview slot reset it to
     * false. The OK button of the uplink alert sets it to true, so the uplink measurement can run
     * on the next continue.
     */
    private var uplinkTrafficCheck  = false

    /**
     * Number of results, each with its own screen capture, that measProcessing gathers for one
     * slot before measComplete picks one. The default is 1.
     */
    fun getConfMeasCycleRepeatCount(): Int {
        return confMeasCycleRepeatCount
    }

    fun setConfMeasCycleRepeatCount(confMeasCycleRepeatCount: Int) {
        this.confMeasCycleRepeatCount = confMeasCycleRepeatCount
    }

    fun isMaxHoldGuideDisable():Boolean{
        return isMaxHoldGuideDisable;
    }

    fun setMaxHoldGuideDisable(isMaxHoldGuideDisable: Boolean){
        this.isMaxHoldGuideDisable = isMaxHoldGuideDisable
    }

    fun getAssignedTasksFile():String{
        return assignedTasksFile;
    }

    fun setAssignedTasksFile(assignedTasksFile:String):Unit{
        this.assignedTasksFile = assignedTasksFile;
    }


    fun getCommonDirPath(): String {
        return commonDirPath
    }

    /** Measure Type - 시나리오 **/
    fun setTestType(type: Int) {
        // The retest flag is published to the store before branching. An add test (1) keeps all
        // scenarios and enters state 3. A retest (2) drops only pending temp results and keeps
        // scenarioList, so the retested scenario can be replaced by name. A new test (0) clears
        // every scenario.
        testType = type
        isRetestBackupTaken = false
        AppController_CSA.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "PRIVATE5G:RETEST", isReTest(), true)
        if (isAddTest()) {
            exitPrivate5GUIed = false
            isMaxHoldGuideOneshot = false
            pauseMeasByMaxHold = ""
            setState(3)
        } else if (isReTest()) {
            tempMeasResultVOList.clear()
            tempBitmapList.clear()
            setState(0)
        } else {
            clearScenario()
            setState(0)
        }
    }

    fun isReTest(): Boolean {
        return testType == 2
    }

    fun isAddTest(): Boolean {
        return testType == 1
    }

    fun restoreResult(isCancelTest: Boolean) {
        // Requires a current scenario with a result backup, because both are dereferenced with !!.
        // Each backed-up result is marked complete. Unless the test was cancelled, its measResult
        // is set to 2. The list is then installed as the scenario's results, and the same marking
        // is applied to what getMeasResult returns.
        val resultBackup = getCurrentScenario()?.getResultBackup()!!
        for (resultVO in resultBackup) {
            resultVO.isMeasComplete = true
            if (isCancelTest.not()) {
                resultVO.measResult = 2
            }
        }
        getCurrentScenario()?.setMeasResults(resultBackup.toMutableList())
        for( resultVO in getCurrentScenario()?.getMeasResult()!!){
            resultVO.isMeasComplete = true
            if(isCancelTest.not()){
                resultVO.measResult = 2
            }
        }
    }

    /** Service Flag **/
    fun getState(): Int {
        return isState
    }

    /**
     * Besides storing the state, each value drives the UI. 1 shows the menu and a start title, 2
     * blocks new service processing and shows a processing title, and 3 or any other value shows
     * the start title unless the UI has been exited. State 0 only updates the shortcut and title
     * enables.
     */
    fun setState(state: Int) {

        isState = state

        println("[Private5G-Test] setState $isState")
        when (state) {
            0 -> {

            }

            1 -> {
                dataStore?.run {
                    // A positive stored request id means a reply was still expected when the state
                    // went back to ready. Resetting it to -1 makes reloadToTarget ignore a late
                    // reply, and service processing is re-enabled. This is skipped when dataStore
                    // is still null, as on the first serviceInit.
                    val requestTransID = NumbersUtil.convertType(Short::class.java, GetData("CONFORMANCE_TEST:MEAS_REQUEST_ID", -1))
                    if (requestTransID.toInt() > 0) {
                        println("[Private5G-Test] Meas Recv Interrupt, New Service Process Enabled")
                        AppController_CSA.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "CONFORMANCE_TEST:MEAS_REQUEST_ID", -1, true)
                        serviceProcessEnabled = true
                    }
                }

                showMenu()
                AppController_CSA.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "MENU:TITLE_UPDATE", Lists.newArrayList<Any>(AppController_CSA.mActivity.getString(com.alvivo.R.string.msg_private_5g_conformance_test_start), true), true)
            }

            2 -> {
                println("[Private5G-Test] Processing, New Service Process Disabled")
                serviceProcessEnabled = false
                AppController_CSA.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "MENU:TITLE_UPDATE", Lists.newArrayList<Any>(AppController_CSA.mActivity.getString(com.alvivo.R.string.msg_private_5g_conformance_test_processing), true), true)
            }

            else -> {
                if(exitPrivate5GUIed.not())
                {
                    AppController_CSA.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "MENU:TITLE_UPDATE", Lists.newArrayList<Any>(AppController_CSA.mActivity.getString(com.alvivo.R.string.msg_private_5g_conformance_test_start), true), true)
                }

            }
        }

        // Shortcuts and title functions stay enabled in every state except 2, so the user cannot
        // change modes while a measurement runs.
        AppController_CSA.Act(ActionType_F.E_ProtocolActionType.UPDATE_VIEW, "SHORTCUTS_FUNCTION_UPDATE", isProcessing().not(), true)
        AppController_CSA.Act(ActionType_F.E_ProtocolActionType.UPDATE_VIEW, "TITLE_FUNCTION_ALL_ENABLE", isProcessing().not(), true)
    }

    private fun showMenu(){
        dataStore?.run {
            // The cast needs the MENU:HIDE:MAIN:MENU key to hold a Boolean. The menu is unhidden
            // only when the key is currently true.
            if(GetData("MENU:HIDE:MAIN:MENU") as Boolean){
                AppController_CSA.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "MENU:HIDE:MAIN:MENU", false, true)
            }
        }
    }

    fun isProcessing(): Boolean {
        return isState == 2
    }

    fun isActive(): Boolean {
        return isState == 1 || isState == 2
    }

    fun isStationTest(): Boolean {
        // True only for PRIVATE5G:TYPE 0 while a session state other than 0 is set. A missing or
        // unconvertible type gives false.
        val type = NumbersUtil.convertType(Int::class.java, dataStore?.GetData("PRIVATE5G:TYPE", -1))
        return type != null && type == 0 && isState != 0
    }

    fun isTesting():Boolean{
        // True for types 0 through 4. exitPrivate5GUI writes -1, which makes this false.
        val type = NumbersUtil.convertType(Int::class.java, dataStore?.GetData("PRIVATE5G:TYPE", -1))
        return type!! >= 0 && type!! < 5
    }


    internal fun isInterruptCheck(): Boolean {
        // Every asynchronous step calls this before going on. Once the state has left 2, through a
        // pause, exit or interrupt, it reloads the menu, re-enables service processing and returns
        // false, so the caller drops the rest of its chain.
        if (isProcessing().not()) {
            AppController_CSA.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "MENU:RELOAD", null, true)
            println("[Private5G-Test] Interrupt, New Service Process Enabled")
            serviceProcessEnabled = true
            return false
        }

        return true
    }


    fun isDone() = isDone

    fun isNone(): Boolean {
        return isState == 0
    }

    fun setDoneFlag(value: Boolean) {
        isDone = value
    }


    /** Result Data **/

    // Scenario 추가
    private fun addScenario(scenario: Private5gScenario, isScenarioNameSet: Boolean) {

        // Naming happens only when isScenarioNameSet is true; loaded scenarios keep their stored
        // name. A retest reuses the current scenario's name, so the existence check below replaces
        // that scenario in place.
        println("[Private5G-Test] addScenario ${scenario.scenarioName}")
        Log.d("e2two","[Private5G-Test] addScenario ${scenario.scenarioName}")

        // Scenario Name
        if (isScenarioNameSet) {
            Log.d("e2two","[Private5G-Test] isScenarioNameSet true")

            // Each counter starts at 1 and gains one for every existing scenario of that type.
            // With two usage-outdoor scenarios already listed, a new one is named with suffix 3.
            var usageOutdoorCount = 1
            var outdoorFootCount = 1
            var outdoorDroneCount = 1

            if (isReTest()) {
                scenario.scenarioName = getCurrentScenario()!!.scenarioName
                Log.d("e2two","[Private5G-Test] isScenarioNameSet isReTest")

            } else {
                for (item in scenarioList) {
                    when (item.type) {
                        2 -> usageOutdoorCount++
                        3 -> outdoorFootCount++
                        4 -> outdoorDroneCount++
                    }
                }

                // PRIVATE5G:TYPE 0: station, 1: usage indoor, 2: usage outdoor, 3: outdoor foot, 4: outdoor drone
                when (NumbersUtil.convertType(Int::class.java, AppController_CSA.GetDataStore().GetData("PRIVATE5G:TYPE", 0))) {
                    // The naming key depends on the type. A station is named by PCI and an indoor
                    // scenario by floor, so reusing the same PCI or floor replaces the earlier
                    // scenario instead of adding one.
                    0 -> scenario.scenarioName = "PCI_" + scenario.pci
                    1 -> scenario.scenarioName = AppController_CSA.GetContext().resources.getString(com.alvivo.lib.contents.R.string.eum_usage_indoor) + "_" + scenario.floor
                    2 -> {
                        scenario.scenarioName = AppController_CSA.GetContext().resources.getString(com.alvivo.lib.contents.R.string.eum_usage_outdoor) + "_" + usageOutdoorCount
                        Log.d("e2two","[Private5G-Test] TYPE_SERVICE_AREA_OUTDOOR ${scenario.scenarioName}")
                    }
                    3 -> scenario.scenarioName = AppController_CSA.GetContext().resources.getString(com.alvivo.lib.contents.R.string.eum_outdoor_foot) + "_" + outdoorFootCount
                    4 -> scenario.scenarioName = AppController_CSA.GetContext().resources.getString(com.alvivo.lib.contents.R.string.eum_outdoor_drone) + "_" + outdoorDroneCount
                }
            }
        }

        println("[Private5G-Test] addScenario")
        Log.d("e2two","[Private5G-Test] addScenario ${scenario.scenarioName}")

        // Exist
        var exist = false
        // A scenario is matched by name only. Every match is overwritten with the new scenario,
        // and the current index ends at the last match. Without a match, the scenario is appended
        // and becomes current.
        for (i in scenarioList.indices) {
            if (scenarioList[i].scenarioName == scenario.scenarioName) {
                exist = true
                setCurrentScenarioIdx(i)
                scenarioList[i] = scenario
            }
        }
        Log.d("e2two","[Private5G-Test] exist $exist")


        if (exist.not()) {
            scenarioList.add(scenario)
            Log.d("e2two","scenarioList.add(scenario)")

            setCurrentScenarioIdx(scenarioList.size - 1)
        }

    }

    fun deleteScenario(scenarioIdx: Int): Boolean {
        var result = false
        // The last remaining scenario is never removed, because the size must be above 1. For
        // example, deleting index 1 from three scenarios leaves two, and index 0 becomes current.
        if (1 < scenarioList.size && scenarioIdx < scenarioList.size) {
            scenarioList.removeAt(scenarioIdx)
            setCurrentScenarioIdx(0)
            result = true
        }
        return result
    }

    fun deleteScenario(scenarioIdx: Int, targetIndex: Int): Boolean {
        var result = false
        // Same removal rule, but targetIndex is not checked. If it is out of range,
        // getCurrentScenario falls back to the last scenario.
        if (1 < scenarioList.size && scenarioIdx < scenarioList.size) {
            scenarioList.removeAt(scenarioIdx)
            setCurrentScenarioIdx(targetIndex)
            result = true
        }
        return result
    }

    fun clearScenario() {
        println("[Private5G-Test] clearScenario")
        // Resets both indexes to -1, which getCurrentScenario and getScenarioMeasIdx treat as
        // "none chosen". The pending temp results and captures are also dropped.
        scenarioIdx = -1
        scenarioMeasIdx = -1
        scenarioList.clear()
        tempMeasResultVOList.clear()
        tempBitmapList.clear()
    }

    fun getScenarioList(): List<Private5gScenario> {
        return scenarioList
    }

    fun getScenario(idx: Int): Private5gScenario {
        return scenarioList[idx]
    }

    fun getScenarioSize():Int {
        Log.d("e2two","getScenarioSize ${scenarioList.size}")
        return scenarioList.size
    }

    fun setCurrentScenarioIdx(idx: Int) {
        // Selecting a scenario always restarts its slot index at 0. Callers such as
        // createIndoorScenario rely on this after addScenario, so slot 0 is the one they fill.
        println("[Private5G-Test] setCurrentScenarioIdx $idx")
        scenarioIdx = idx
        scenarioMeasIdx = 0
    }

    fun getCurrentScenarioIdx(): Int {
        return scenarioIdx
    }

    fun getCurrentScenario(): Private5gScenario? {
        // An out-of-range index falls back to the last scenario. For example, index -1 with two
        // scenarios returns index 1. An empty list returns null.
        return if (scenarioIdx in 0 until scenarioList.size) scenarioList[scenarioIdx] else {
            if (scenarioList.size > 0) scenarioList[scenarioList.size - 1] else null
        }
    }

    fun getScenarioMeasIdx(): Int {
        return getCurrentScenario()?.run {
            // Clamps to the last slot. For example, an index of 5 with three slots gives 2. With
            // no current scenario the result is 0, and with zero slots it is -1.
            if (scenarioMeasIdx < getMeasResultVOSize()) scenarioMeasIdx else getMeasResultVOSize() - 1
        } ?: 0
    }

    fun deleteScenario(): Boolean {
        return deleteScenario(scenarioIdx)
    }

    fun getDefaultLogDirName(): String {
        return defaultLogDirName
    }

    fun dataSaveDirInit( dirPath: String?)  {
        println("[Private5G-Test] dataSaveDirInit")
        Log.d("e2two","dataSaveDirInit $dirPath isTempDirInit ")
        run {
            // In an add test the directory is left as it is, so new files join the existing
            // session directory. A null path wipes and recreates the scratch directory. A given
            // path is only created when it is missing or is not a directory, and mkdir creates
            // only the last path level.
            if (isAddTest().not()) {
                if (dirPath == null) {
                    commonDirPath = FeatureCSA.N_DATA_PRIVATE5G_RESULT_PATH + "/"  + defaultLogDirName
                    AndroidUtils.deleteDirPath(commonDirPath)
                    File(commonDirPath).mkdir()
                } else {
                    commonDirPath = dirPath
                    val dir = File(commonDirPath)

                    if (dir.exists().not() || dir.isDirectory.not()) {
                        dir.mkdir()
                    }
                }
            }
        }
    }

    /** Service **/

    // Service
    fun serviceInit( dirPath: String?) {

        // Order matters here. setTestType(0) clears scenarios and drops to state 0 before state 1
        // is entered. The store is attached and registered only afterwards, which is why
        // setState's store check is null-safe. Add tests skip the reset so their scenarios
        // survive.
        println("[Private5G-Test] serviceInit")

        exitPrivate5GUIed = false

        if (isAddTest().not()) {
            setTestType(0)
        }

        setState(1)



        setDataStore(AppController_CSA.GetDataStore() as Store_F)
        init_registerToDataStore()
        dataSaveDirInit(dirPath)

        // Wait Times Init
        val measPreWaitingTime = NumbersUtil.convertType(Long::class.java, dataStore?.GetData("DEBUG:CONFORMANCE_TEST:PRE_MEASURING_WAIT_TIME"))
        val measCheckWaitingTime = NumbersUtil.convertType(Long::class.java, dataStore?.GetData("DEBUG:CONFORMANCE_TEST:MEAS_CHECK_WAIT_TIME"))
        // A wait key missing from the store gives 0 ms; the default preset holds both.
        setMeasWaitingTimeForDebug(measPreWaitingTime!!, measCheckWaitingTime!!)

        // Requires a non-null dataStore, which setDataStore just provided. isMaxHoldGuideOneshot
        // is then reset so the guide can appear once in this session.
        ConformanceTestService.spectrumTraceSetupInit(dataStore!!)

        isMaxHoldGuideOneshot = false
        pauseMeasByMaxHold = ""
    }

    fun serviceInitForResult( dirPath: String?) {

        // Same preparation as serviceInit, except that it always resets to a new test and never
        // enters state 1. loadResultScenarioFiles uses it to point commonDirPath at a saved result
        // directory.
        println("[Private5G-Test] serviceInit")

        exitPrivate5GUIed = false

        setTestType(0)

        setDataStore(AppController_CSA.GetDataStore() as Store_F)
        init_registerToDataStore()
        dataSaveDirInit(dirPath)

        // Wait Times Init
        val measPreWaitingTime = NumbersUtil.convertType(Long::class.java, dataStore?.GetData("DEBUG:CONFORMANCE_TEST:PRE_MEASURING_WAIT_TIME"))
        val measCheckWaitingTime = NumbersUtil.convertType(Long::class.java, dataStore?.GetData("DEBUG:CONFORMANCE_TEST:MEAS_CHECK_WAIT_TIME"))
        setMeasWaitingTimeForDebug(measPreWaitingTime!!, measCheckWaitingTime!!)

        ConformanceTestService.spectrumTraceSetupInit(dataStore!!)

        isMaxHoldGuideOneshot = false
        pauseMeasByMaxHold = ""
    }

    // Service + Basic Scenario Setup (new scenario)
    fun serviceReady(scenario: Private5gScenario, retest: Boolean) {
        // Enters ready state and configures one scenario. A new scenario takes its station,
        // frequency and frame values from the store, while a retest keeps the scenario's own frame
        // values. Then assigned-task metadata is copied, the scenario is named and added, the
        // instrument is switched to channel power, and SE ranges are snapshotted and overwritten.
        println("[Private5G-Test] serviceReady")
        setState(1)

        val dataStore = AppController_CSA.GetDataStore()

        var slotDL: Int
        var slotUL: Int
        var symbolDL: Int
        var symbolUL: Int

        if (retest.not()) {
            val stationID = dataStore.GetData("PRIVATE5G:STATION:ID", "") as String
            val pci = dataStore.GetData("PRIVATE5G:PCI", "") as String
            val type = NumbersUtil.convertType(Int::class.java, dataStore.GetData("PRIVATE5G:TYPE", 0))
            val centerFreq = NumbersUtil.convertType(Long::class.java, dataStore.GetData("PRIVATE5G:CENTER_FREQ"))
            val bandWidthIdx = NumbersUtil.convertType(Int::class.java, dataStore.GetData("PRIVATE5G:BAND_WIDTH"))
            val scsIdx = NumbersUtil.convertType(Int::class.java, dataStore.GetData("PRIVATE5G:SUB_CARRIER_SPACING_IDX"))
            val ssbFreq = NumbersUtil.convertType(Long::class.java, dataStore.GetData("PRIVATE5G:SSB_FREQ"))
            val offset = NumbersUtil.convertType(Int::class.java, dataStore.GetData("PRIVATE5G:STATION:OFFSET"))

            // These casts and the !! uses below need every PRIVATE5G frame, frequency and offset
            // key to be present in the store.
            slotDL = NumbersUtil.convertType(Int::class.java, dataStore.GetData("PRIVATE5G:SLOT:DL")) as Int
            slotUL = NumbersUtil.convertType(Int::class.java, dataStore.GetData("PRIVATE5G:SLOT:UL")) as Int
            symbolDL = NumbersUtil.convertType(Int::class.java, dataStore.GetData("PRIVATE5G:SYMBOL:DL")) as Int
            symbolUL = NumbersUtil.convertType(Int::class.java, dataStore.GetData("PRIVATE5G:SYMBOL:UL")) as Int

            // Station scenarios record an empty tester, whereas createIndoorScenario and
            // createOutdoorScenario build it from the account map.
            val tester = ""

            // Common Parameter
            scenario.apply {
                this.pci = pci
                this.stationID = stationID
                this.type = type!!
                this.centerFreq = centerFreq!!
                channelBW = bandWidthIdx!!
                this.scs = scsIdx!!
                this.ssbFreq = ssbFreq!!
                this.slotDL = slotDL
                this.slotUL = slotUL
                this.symbolDL = symbolDL
                this.symbolUL = symbolUL
                this.tester = tester
                this.offset = offset!!
            }
        } else {
            val channelBandwidthIDX = scenario.channelBW
            slotDL = scenario.slotDL
            slotUL = scenario.slotUL
            symbolDL = scenario.symbolDL
            symbolUL = scenario.symbolUL

        }
        // Copies nine task fields by fixed keys. A key that is missing from the map becomes the
        // text "null" through toString on a null value. When there is no task map at all, the
        // fields are left unchanged.
        val assignedTask = dataStore.GetData("PRIVATE5G:ASSIGNED:TASK") as HashMap<*,*>?
        assignedTask?.let {
            scenario.callName = it["호출명칭"].toString()
            scenario.week = it["계획주차"].toString()
            scenario.assignedBand = it["할당대역"].toString()
            scenario.assignedDate = it["할당일자"].toString()
            scenario.permitNumber = it["허가번호"].toString()
            scenario.location = it["설치장소"].toString()
            scenario.spreadType = it["전파형식"].toString()
            scenario.authNumber = it["인증번호"].toString()
            scenario.vendor = it["제조사"].toString()
        }

        // The device label comes from the build feature flags, with the 4x flag checked before the
        // 2x flag.
        scenario.testDevice = if(FeatureCSA.is4xApp())  "XCAT-IXA 4x" else if(FeatureCSA.is2xApp())  "XCAT-IXA 2x C" else "XCAT-IXA 1x C"


        // Naming needs the type and PCI or floor set above, so this call must come after the
        // parameter copy.
        addScenario(scenario, true)


        // Initial Setup
        AppController_CSA.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION, "MEAS_TYPE", MeasurementType.SP_CHENNEL_POWER, true)
        AppController_CSA.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION, "MENU_TYPE", MenuType.CONFORMANCE_TEST_MEAS, true)

        // ReLoad between Measurement
        AppController_CSA.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "GRAPH:RELOAD", true, true)
        AppController_CSA.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "MENU:RELOAD", null, true)

        val techStr = TechType.GetTechString(scenario.techType)

        // Default Tech Parameter Setup
        AppController_CSA.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "$techStr:FRAME:DL_SLOT", slotDL, true)
        AppController_CSA.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "$techStr:FRAME:UL_SLOT", slotUL, true)
        AppController_CSA.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "$techStr:FRAME:DL_SYMBOL", symbolDL, true)
        AppController_CSA.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "$techStr:FRAME:UL_SYMBOL", symbolUL, true)

        // Trace mode index 0 is set to 2 for CP and OBW. measReady later treats that value as max
        // hold and marks autoscale complete.
        AppController_CSA.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "$techStr:CP:TRACE_MODE[0]", 2, true)
        AppController_CSA.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "$techStr:OBW:TRACE_MODE[0]", 2, true)

        // The snapshot must be taken before the range writes below. Otherwise seRangeSetupRestore
        // would bring back these test values instead of the user's settings on exit.
        seRangeSetupInit(scenario.techType)
        AppController_CSA.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "$techStr:SE:RANGE:STATE[0]", 1, true)
        // Ranges 0 and 1 get fixed bounds, RBW and limit values. Range 2 uses the same start and
        // RBW in both builds, and only its stop value depends on the 2x flag.
        AppController_CSA.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "$techStr:SE:RANGE:START_FREQ[0]", 30000000, true)
        AppController_CSA.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "$techStr:SE:RANGE:STOP_FREQ[0]", 1000000000.0, true)
        AppController_CSA.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "$techStr:SE:RANGE:RBW[0]", 100000, true)
        AppController_CSA.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "$techStr:SE:RANGE:LIMIT[0]", -36, true)

        AppController_CSA.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "$techStr:SE:RANGE:STATE[1]", 1, true)
        AppController_CSA.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "$techStr:SE:RANGE:START_FREQ[1]", 1000000000.0, true)
        AppController_CSA.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "$techStr:SE:RANGE:STOP_FREQ[1]", 4680000000.0, true)
        AppController_CSA.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "$techStr:SE:RANGE:RBW[1]", 1000000, true)
        AppController_CSA.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "$techStr:SE:RANGE:LIMIT[1]", -30, true)

        AppController_CSA.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "$techStr:SE:RANGE:STATE[2]", 1, true)
        if(FeatureCSA.is2xApp() ) {
            AppController_CSA.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "$techStr:SE:RANGE:START_FREQ[2]", 4860000000.0 , true)
            AppController_CSA.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "$techStr:SE:RANGE:STOP_FREQ[2]", 20000000000.0 , true)
            AppController_CSA.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "$techStr:SE:RANGE:RBW[2]", 1000000, true)
            AppController_CSA.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "$techStr:SE:RANGE:LIMIT[2]", -30, true)
        }else {
            AppController_CSA.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "$techStr:SE:RANGE:START_FREQ[2]", 4860000000.0 , true)
            AppController_CSA.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "$techStr:SE:RANGE:STOP_FREQ[2]", 7500000000.0 , true)
            AppController_CSA.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "$techStr:SE:RANGE:RBW[2]", 1000000, true)
            AppController_CSA.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "$techStr:SE:RANGE:LIMIT[2]", -30, true)
        }

        // Every range from index 3 up is switched off, so only the three configured ranges can be
        // active. The cast needs RANGE_SIZE to be present in the store.
        val rangeSize = NumbersUtil.convertType(Int::class.java,dataStore.GetData("$techStr:SE:RANGE_SIZE")) as Int

        if(rangeSize > 3){
            for (i in 3 until rangeSize){
                AppController_CSA.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "$techStr:SE:RANGE:STATE[$i]", 0, true)
            }
        }


        uplinkTrafficCheck = false
        isAutoScaleComplete = false
    }

    // Start measuring the current scenario
    fun serviceContinue() {
        println("[Private5G-Test] serviceContinue")

        // While a previous cycle is still running, a toast is shown and up to 5000 ms are spent
        // waiting in the background. On timeout the flag is forced back to true. In both cases
        // nothing starts, and the caller must call serviceContinue again.
        if(serviceProcessEnabled.not()) {
            println("[Private5G-Test] Pre Process Stop Wait")
            AppController_CSA.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "TOAST:BASIC:SHOW", "Waiting for previous service exit...", true)

            CoroutineScope(Dispatchers.Default).launch {
                val result = waitPreServiceProcessStop(5000L)
                if(result == null) {
                    println("[Private5G-Test] Pre Process Stop Err Recovery")
                    serviceProcessEnabled = true
                }
            }

            return
        }

        println("[Private5G-Test] SE Active Status Update ${getCurrentScenario()}")
        (getCurrentScenario() ?: return).run {
            for (vo in getMeasResult()) {
                if (vo.measType == MeasurementType.SP_SE) {
                    if (vo.isMeasActive) {
                        for (resultVO in getMeasResult()) {
                            if (resultVO.measType == MeasurementType.SP_SE) {
                                (resultVO as CTMeasResultVO_SE).apply {
                                    val state = NumbersUtil.convertType(Int::class.java, dataStore?.GetData("$techStr:SE:RANGE:STATE[$rangeIdx]"))
                                    isMeasActive = state != null && state == 1
                                    isMeasSelected = isMeasActive
                                }
                            }
                        }
                        break
                    }
                }
            }
        }

        println("[Private5G-Test] serviceContinue")
        // State 2 is set before the search so that serviceProcessEnabled is false and the
        // shortcuts are disabled while the loop runs. Restarting at slot 0 is harmless, because
        // finished slots were stored with isMeasActive false.
        setState(2)
        scenarioMeasIdx = 0
        tempMeasResultVOList.clear()
        tempBitmapList.clear()
        measSearching()
    }

    // Service Reset
    fun serviceReset() {
        println("[eUM-Test] serviceReset")
        // Writes isState directly instead of calling setState, so no titles, menus or shortcut
        // updates are sent. The scratch directory and SE snapshot are left alone.
        isState = 0
        clearScenario()
        if (dataStore != null) {
            dataStore?.unRegisterView(this)
        }
        assignedTasksFile = ""
    }

    // Service Pause
    fun servicePause() {
        println("[Private5G-Test] servicePause")

        // Returns to ready state while the scenario and its results are kept. A sweep mode of 1,
        // which measReady sets before each start, is put back to 0. Service processing is
        // re-enabled so serviceContinue can resume.
        setState(1)

        AppController_CSA.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION, "MENU_TYPE", MenuType.CONFORMANCE_TEST_MEAS, true)
        AppController_CSA.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "MENU:RELOAD", null, true)
        AppController_CSA.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "GRAPH:RELOAD", null, true)

        val sweepMode = NumbersUtil.convertType(Int::class.java, dataStore?.GetData("SYS:MEAS_SWEEP_MODE"))
        if (sweepMode != null && sweepMode == 1) {
            AppController_CSA.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "SYS:MEAS_SWEEP_MODE", 0, true)
        }

        serviceProcessEnabled = true
    }

    // Service Complete
    fun serviceComplete(name: String, callback:() -> Unit) {
        // serviceExit and the callback run only once the scratch directory has been renamed to the
        // chosen name. If the name already exists, the user picks in an alert first, and choosing
        // exit runs neither.
        createTestResultBaseFiles(name){
            serviceExit()
            callback()
        }
    }

    // Service Exit
    fun serviceExit() {
        // Does nothing in state 0, so repeated exits are ignored. Otherwise it unregisters from
        // the store and hands over to exitPrivate5GUI, which clears and resets again and restores
        // the instrument settings.
        if (isNone()) {
            println("[Private5G-Test] serviceExit return state None")
            return
        }
        println("[Private5G-Test] serviceExit")
        Log.d("e2two","serviceExit")
        setState(0)
        clearScenario()
        if (dataStore != null) {
            dataStore?.unRegisterView(this)
        }
        exitPrivate5GUI(this.dataStore)
    }


    // Scenario Complete
    private fun scenarioComplete() {
        // Runs when measSearching passes the last slot. It writes one JPEG per completed slot,
        // copies the store parameters into the scenario, switches the instrument back to the setup
        // screens and shows the result dialog.
        println("[Private5G-Test] scenarioComplete")

        val scenario = getCurrentScenario() ?: return

        scenario.run {

            // Make File
            var screenCaptureFileName = ""
            for (i in 0 until getMeasResultVOSize()) {
                with(getMeasResultVO(i)) {
                    if (isMeasComplete) {
                        // File name example: a scenario named PCI_12 gives PCI_12_<SE
                        // title>_R1.jpg for SE range index 0, and PCI_12_DL_Traffic.jpg for a
                        // DownLink multiview. Slashes are removed from titles so they cannot act
                        // as path separators.
                        screenCaptureFileName = if(measType == MeasurementType.SP_SE){
                            scenarioName + "_" + measType.toTitle() + "_R${(this as CTMeasResultVO_SE).rangeIdx+1}" + ".jpg"
                        } else if(measType == MeasurementType.NR5G_DL_UL_MULTIVIEW){

                            if((this as CTMeasResultVO_NR_MTV).dlul == "DownLink"){
                                scenarioName + "_" + "DL_Traffic" + ".jpg"
                            }else if(this.dlul == "UpLink"){
                                scenarioName + "_" + "UL_Traffic" + ".jpg"
                            }else{
                                scenarioName + "_" + measType.toTitle().replace("/","") + ".jpg"
                            }
                        } else {
                            scenarioName + "_" + measType.toTitle().replace("/","")+ ".jpg"
                        }

                        // The name is stored on the result so that the JSON written later refers
                        // to the same file as the JPEG saved here.
                        this.screenCaptureFileName =  screenCaptureFileName 

                        Log.d("e2two","create jpg $commonDirPath/${screenCaptureFileName}")
                        createJpgFile(screenCapture, "$commonDirPath/${screenCaptureFileName}")
                    }
                }
            }

            // Set Parameters
            setScenarioParameter(dataStore!!)

            // Keeps the scenario index and resets the slot index to 0 for the next continue.
            setCurrentScenarioIdx(scenarioIdx)
        }

        AppController_CSA.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION, "TECH_TYPE", TechType.PRIVATE5G_SETUP, true)
        AppController_CSA.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION, "MENU_TYPE", MenuType.PRIVATE5G_MODE_SETUP, true)
        AppController_CSA.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "DIALOG:PRIVATE5G:RESULT:SHOW", null, true)

        // servicePause moves to ready state and re-enables processing, and setState(0) then closes
        // the cycle. The backup is taken last, so it already holds the attached screen captures
        // and file names.
        serviceProcessEnabled = true
        servicePause()

        isMaxHoldGuideOneshot = false
        setState(0)

        scenario.setResultBackup(scenario.getMeasResult().toMutableList())
    }

    // map.jpg
    fun saveStationMap(bitmap: Bitmap) {
        // Always written as map.jpg in the current directory, so a second call overwrites the
        // first.
        val screenCaptureFileName = "$commonDirPath/map.jpg"
        createJpgFile(bitmap, screenCaptureFileName)
    }

    /** Measurement **/
    // 측정 검색
    private fun measSearching() {
        println("[Private5G-Test] measSearching")
        // Skips inactive slots until an active one is found. For example, with slots [CP active,
        // OBW inactive, SE active], index 1 moves on to 2. Once the index reaches the slot count,
        // the scenario completes. The loop is re-entered from measComplete after each kept result.
        while (true) {
            println("[Private5G-Test] scenarioMeasIdx : $scenarioMeasIdx")
            val scenario = getCurrentScenario() ?: return

            if (scenario.getMeasResultVOSize() <= scenarioMeasIdx) {
                scenarioComplete()
                return
            }
            tempMeasResultVO = scenario.getMeasResultVO(scenarioMeasIdx)
            if (tempMeasResultVO.isMeasActive) {
                break
            }
            scenarioMeasIdx++
        }
        measReady()
    }

    // 측정 준비
    private fun measReady() {
        println("[Private5G-Test] measReady")
        tempMeasResultVO.isMeasComplete = false

        if(dataStore == null) dataStore = AppController_CSA.GetDataStore() as Store_F

        // Progress Bar Process Step
        val measCycleRepeatCount = 2
        // Progress steps: each repeat contributes two steps (result and capture), plus whole
        // seconds of both waits. With one repeat, 4000 ms and 500 ms, the total is 2 + 4 + 0 = 6.
        val popUpWindowShowDelay = (measPreWaitingTime / 1000).toInt()
        val measCheckDelay = (measCheckWaitingTime / 1000).toInt()

        val totalProcess = (confMeasCycleRepeatCount * measCycleRepeatCount) + popUpWindowShowDelay + measCheckDelay

        initProgress(totalProcess)

        // Everything after this point runs on a background coroutine, so measReady returns at
        // once. Every step that follows must survive a pause made meanwhile.
        CoroutineScope(Dispatchers.Default).launch {

            val measType = tempMeasResultVO.measType
            val tempMeasType = AppController_CSA.GetDataStore().GetData("MEAS_TYPE") as MeasurementType?

            if (tempMeasType != measType) {
                AppController_CSA.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION, "MEAS_TYPE", measType, true)
            }

            AppController_CSA.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION, "MENU_TYPE", MenuType.CONFORMANCE_TEST_MEAS, true)

            if(tempMeasType != measType){
                // Only after switching into channel power does this wait for FPGA_MODE to read 0.
                // It polls once a second, up to 11 times for 0..10, and then goes on regardless.
                if(measType == MeasurementType.SP_CHENNEL_POWER){

                    run captureloop@{
                        for (i in 0..10) {
                            dataStore?.run {
                                NumbersUtil.convertType(Int::class.java, GetData("SYS:FPGA_MODE",0))?.run {
                                    if(this == 0) {
                                        return@captureloop
                                    }
                                }
                            }
                            println("[Private5G-Test] SYS:FPGA_MODE delay")

                            delay(1000)
                        }
                    }
                }
            }

            println("[Private5G-Test] SYS:FPGA_MODE delay end")

            // MTV Uplink Wait
            if(tempMeasResultVO.measType == MeasurementType.NR5G_DL_UL_MULTIVIEW){
                // A DownLink multiview slot clears the uplink gate, so the uplink slot that
                // follows needs a new confirmation.
                val dlul = (tempMeasResultVO as CTMeasResultVO_NR_MTV).dlul
                if(dlul == "DownLink"){
                    uplinkTrafficCheck = false
                }
            }

            // An uplink slot without confirmation pauses the session and shows an alert whose OK
            // sets the gate. The coroutine stops without measuring, and the next serviceContinue
            // reaches this same slot with the gate open.
            if(uplinkTrafficCheck == false && tempMeasResultVO.measType == MeasurementType.NR5G_DL_UL_MULTIVIEW){
                val dlul = (tempMeasResultVO as CTMeasResultVO_NR_MTV).dlul

                if(dlul == "UpLink"){
                    serviceProcessEnabled = true
                    println("[Private5G-Test] servicePause")
                    servicePause()
                    AppController_CSA.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "TOAST:ALERT:SHOW",Lists.newArrayList(AppController_CSA.GetContext().resources.getString(com.alvivo.R.string.eum_ul_traffic_title), AppController_CSA.GetContext().resources.getString(com.alvivo.R.string.eum_ul_traffic_content), arrayOf(AppController_CSA.GetContext().resources.getString(com.alvivo.R.string.ok)), Lists.newArrayList<Action1<*>>(Action1<Any?> {
                        uplinkTrafficCheck = true
                    })), true)
                    return@launch
                }
            }


            // SE :: Filter Mount Guide
            var isWaitMountFilter = false

            // SE Setup
            if (tempMeasResultVO.measType == MeasurementType.SP_SE) {
                // SE setup turns on auto reference level, selects the slot's range index and
                // applies that range's filter parameters before the graph is reloaded.
                val rangeIdx = (tempMeasResultVO as CTMeasResultVO_SE).rangeIdx
                AppController_CSA.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "SYS:GRAPH:SP:AUTO:REF_LV", true, true)
                println("[Private5G-Test] SE Range Idx Setting : ${(tempMeasResultVO as CTMeasResultVO_SE).rangeIdx}")
                AppController_CSA.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "${tempMeasResultVO.techStr}:SE:RANGE_SELECT", rangeIdx, true)
                ConformanceTestService.setSERangeFilterParameter(tempMeasResultVO.techType, rangeIdx, false, false, true)
                showFilterDialogForSE?.let {

                    val isPciFilter = when (it) {
                        ConformanceTestService.SERangeDefine.R1 -> true
                        ConformanceTestService.SERangeDefine.R2 -> true
                        ConformanceTestService.SERangeDefine.R3 -> false
                    }

                    val completeAction = Action1<IDataStore?> {
                        isMountedFilter = true
                    }

                    val paramList = Lists.newArrayList<Any>(if (isPciFilter) true else false, completeAction)
                    AppController_CSA.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "DIALOG:CONFORMANCE_TEST_MOUNT_FILTER", paramList, true)
                    isWaitMountFilter = true
                    println("[Private5G-Test] set isWaitMountFilter true")
                }
            }

            AppController_CSA.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "GRAPH:RELOAD", true, true)
            AppController_CSA.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "MENU:RELOAD", true, true)

            val techStr = TechType.GetTechString(tempMeasResultVO.techType)
            val measStr = MeasurementType.GetMeasString(tempMeasResultVO.measType)
            // A trace mode of 2 at index 0, which serviceReady sets for CP and OBW, marks
            // autoscale as already complete for this slot.
            val isMaxHold = NumbersUtil.convertType(Int::class.java, dataStore?.GetData("$techStr:$measStr:TRACE_MODE[0]", 0)) == 2
            if (isMaxHold) isAutoScaleComplete = true


            // Filter Mount Wait
            if (isWaitMountFilter) {
                // waitMountFilter has no timeout. This coroutine waits until the dialog's
                // completion action sets isMountedFilter.
                println("[Private5G-Test] waitMountFilter start")
                waitMountFilter()
            }
            println("[Private5G-Test] waitMountFilter end")

            // The delay result is always true in practice, because the timeout is far longer than
            // any wait. The state is checked again after the delay, since the user may have paused
            // in the meantime. Sweep mode 1 is set before the request is sent.
            measPreWaitingTime.let {
                if (waitBeforeMeasuring(it) != null && isInterruptCheck()) {
                    AppController_CSA.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "SYS:MEAS_SWEEP_MODE", 1, true)
                    println("[Private5G-Test] measStart")
                    measStart()
                }
            }
        }

    }

    // 측정 시작
    private fun measStart() {
        println("[Private5G-Test] measStart")
        // Reads a 16-bit id at byte offset 8 of the sent message and stores it as the pending
        // request id. Messages shorter than 16 bytes leave the stored id unchanged. reloadToTarget
        // compares the same offset in each reply.
        val saveSendID = Action1<ByteArray> { bytes ->
            bytes?.let {
                val responseMsgId = 8
                if (it.size >= (responseMsgId + 8)) {
                    ByteOrderUtil.getShort(it, responseMsgId).run {
                        println("[Private5G-Test] Request ID : ${String.format("%x", this)}")
                        AppController_CSA.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "CONFORMANCE_TEST:MEAS_REQUEST_ID", this, true)
                    }
                }
            }
        }

        val techStr = TechType.GetTechString(tempMeasResultVO.techType)
        val measStr = MeasurementType.GetMeasString(tempMeasResultVO.measType)

        // Swept spectrum measurements are sent with a one-shot suffix, while constellation and
        // multiview use a plain start. Other measurement types send nothing.
        when (tempMeasResultVO.measType) {
            MeasurementType.SP_CHENNEL_POWER, MeasurementType.SP_OBW, MeasurementType.SP_ACLR, MeasurementType.SP_SEM, MeasurementType.SP_SE -> {
                AppController_CSA.SendMessage("$techStr:MEAS:START:$measStr:SWEEP:ONESHOT",  saveSendID , true)
            }

            MeasurementType.NR5G_DL_CONSTELLATION, MeasurementType.NR5G_DL_UL_MULTIVIEW -> {
                AppController_CSA.SendMessage("$techStr:MEAS:START:$measStr",  saveSendID , true)
            }

            else -> {
            }
        }


    }

    // 측정 데이터 후처리
    private fun measProcessing(dataMap: MutableMap<String, Any>) {
        println("[Private5G-Test] measProcessing")

        getCurrentScenario()?.apply{
            // In a new or add test, the backup is refreshed before every result. In a retest it is
            // taken only before the first result, so restoreResult gets back the results from
            // before the retest.
            if (!isReTest() || !isRetestBackupTaken) {
                setResultBackup(getMeasResult().toMutableList())
                isRetestBackupTaken = isReTest()
            }
        }

        with(tempMeasResultVO) {

            val techType = techType

            var resultVO: CTMeasResultVO_Abs? = null

            // A fresh result of the same subtype is built for each reply. SE keeps its range index
            // and multiview keeps its link direction, so the stored slot stays matched to its
            // definition.
            if (this is CTMeasResultVO_CP) {
                resultVO = CTMeasResultVO_CP(techType)
            } else if (this is CTMeasResultVO_OBW) {
                resultVO = CTMeasResultVO_OBW(techType)
            } else if (this is CTMeasResultVO_ACLR) {
                resultVO = CTMeasResultVO_ACLR(techType)
            } else if (this is CTMeasResultVO_SEM) {
                resultVO = CTMeasResultVO_SEM(techType)
            } else if (this is CTMeasResultVO_SE) {
                val rangeIdx = this.rangeIdx
                resultVO = CTMeasResultVO_SE(techType, rangeIdx)
            } else if (this is CTMeasResultVO_NR_CONST) {
                resultVO = CTMeasResultVO_NR_CONST()
            } else if (this is CTMeasResultVO_NR_MTV) {
                resultVO = CTMeasResultVO_NR_MTV(this.dlul)
            }

            resultVO?.run {

                setResultParameter(dataStore!!, dataMap)


                // A new result is accepted only when no capture is pending. It counts one progress
                // step, and the screen is captured one second later on the UI thread. The captured
                // bitmap counts a second step.
                if (tempMeasResultVOList.size == tempBitmapList.size) {
                    tempMeasResultVOList.add(resultVO!!)

                    progressValue += 1
                    setProgress(progressValue)

                    // The Timer cancels itself inside run, so its thread ends after this single
                    // task.
                    val captureTimer = Timer()
                    captureTimer.schedule(object : TimerTask() {
                        override fun run() {
                            captureTimer.cancel()
                            AppController_CSA.mActivity.runOnUiThread {
                                CaptureScreenUtil.captureScreen{
                                    try {
                                        // The state is checked again, because the user may pause
                                        // during the one-second delay. A capture that arrives
                                        // after a pause is discarded.
                                        if(isInterruptCheck()) {
                                            tempBitmapList.add(it)

                                            progressValue += 1
                                            setProgress(progressValue)

                                            println("[Private5G-Test] Meas Queue Size : ${tempMeasResultVOList.size}/$confMeasCycleRepeatCount")

                                            // Example with a repeat count of 2: after the first
                                            // result and capture the sizes are 1/1, so it retries.
                                            // After the second they are 2/2, so measComplete runs.
                                            if (tempMeasResultVOList.size >= confMeasCycleRepeatCount && tempBitmapList.size >= confMeasCycleRepeatCount) {
                                                measComplete()
                                            } else {
                                                measRetry()
                                            }
                                        }
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                        println("[Private5G-Test] Call Back Err : $e")
                                    }
                                }
                            }
                        }
                    }, 1000)
                } else {
                    // Unequal sizes mean a reply arrived while a capture was still pending. Both
                    // lists are dropped, and the slot is measured again from scratch.
                    println("[Private5G-Test] Processing Err")
                    tempMeasResultVOList.clear()
                    tempBitmapList.clear()
                    if(isInterruptCheck()) {
                        measRetry()
                    }
                }
            }
        }
    }

    // 측정 반복
    fun measRetry() {
        println("[Private5G-Test] measRetry")
        measStart()
    }

    // 측정 완료 -> 다음 측정 검색
    private fun measComplete() {
        println("[Private5G-Test] measComplete")

        // First waits the check time, giving the user a moment to see the result. After that, a
        // pause stops the chain here.
        CoroutineScope(Dispatchers.Default).launch {
            waitUserCheckTime(measCheckWaitingTime)
            if(isInterruptCheck())
            {
                setProgress(progressMax)

                // Select the last passed result (default: the last result)
                var maxSelectedIdx = tempMeasResultVOList.size - 1

                // Keeps the last result whose measResult is 1, or the last result if none is 1.
                // For example, results [0, 1, 0] keep index 1.
                var i = 0
                tempMeasResultVOList.forEach {
                    if (1 == it.measResult) {
                        maxSelectedIdx = i
                    }
                    i++
                }

                // This guard covers an empty list, where the index is -1. In that case nothing is
                // stored and the slot index does not advance.
                if (maxSelectedIdx >= 0 && maxSelectedIdx < tempMeasResultVOList.size) {
                    tempMeasResultVOList[maxSelectedIdx].apply {
                        isMeasActive = false
                        isMeasSelected = true
                        isMeasComplete = true
                        screenCapture = tempBitmapList[maxSelectedIdx]
                    }

                    // The kept result replaces the slot's definition object and carries
                    // isMeasActive false, so a later serviceContinue skips this slot.
                    getCurrentScenario()?.setMeasResultVO(scenarioMeasIdx, tempMeasResultVOList[maxSelectedIdx])

                    scenarioMeasIdx++
                }

                tempMeasResultVOList.clear()
                tempBitmapList.clear()

                measSearching()
            }
        }
    }


    fun getProgress(): Float {
        // The ratio is capped at 1.0. For example, 3 of 6 steps gives 0.5, and 7 of 6 gives 1.0.
        var progress = (progressValue.toFloat() / progressMax)
        if (progress > 1.0f) {
            progress = 1.0f
        }
        return progress
    }


    /** DataStore **/
    override fun setDataStore(store: Store_F) {
        dataStore = store
    }

    override fun init_registerToDataStore() {
        // Subscribes to the seven NR5G measurement data keys; each update reaches reloadToTarget.
        dataStore!!.registerView(this, "NR5G:CP:MEAS_DATA_SET")
        dataStore!!.registerView(this, "NR5G:ACLR:MEAS_DATA_SET")
        dataStore!!.registerView(this, "NR5G:SEM:MEAS_DATA_SET")
        dataStore!!.registerView(this, "NR5G:OBW:MEAS_DATA_SET")
        dataStore!!.registerView(this, "NR5G:SE:MEAS_DATA_SET")
        dataStore!!.registerView(this, "NR5G:CONST:MEAS_DATA_SET")
        dataStore!!.registerView(this, "NR5G:MTV:MEAS_DATA_SET")
    }

    @Suppress("UNCHECKED_CAST")
    override fun reloadToTarget(action_f: Action_F, newDispData: Any?) {
        // Only map payloads are handled, and only while the session is ready or measuring. The map
        // must hold a RAW byte array, because the cast is not guarded.
        if (newDispData is MutableMap<*, *> && isActive()) {
            if(isMeasDrewCheck){
                isMeasDrew = true
            }

            val requestTransID = NumbersUtil.convertType(Short::class.java, dataStore!!.GetData("CONFORMANCE_TEST:MEAS_REQUEST_ID", -1))
            // This is the fallback when RAW is shorter than 16 bytes; otherwise the id at offset 8
            // replaces it.
            var responseTransID:Short = 4095
            val data = (newDispData as MutableMap<String, Any>)["RAW"] as ByteArray
            if(data.size >= 16) {
                responseTransID = ByteOrderUtil.getShort(data, 8)
            }

            // A reply is used only when its id equals the pending request id. The id is reset to
            // -1 right away, so a repeated reply with the same id is ignored.
            if(requestTransID != null && requestTransID == responseTransID){
                AppController_CSA.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "CONFORMANCE_TEST:MEAS_REQUEST_ID", -1, true)

                println("[Private5G-Test] reloadToTarget : ${action_f.getType()}")

                if(isInterruptCheck()) {
                    val dataMap:MutableMap<String, Any> = Maps.newConcurrentMap<String, Any>()
                    // The Guava concurrent map rejects null values, so putAll can throw. The
                    // fallback copies entries one at a time and skips the nulls.
                    try {
                        dataMap.putAll(newDispData as MutableMap<String, Any>)
                    } catch (e:Exception) {
                        e.printStackTrace()
                        try {
                            for (entry in (newDispData as Map<*, *>).entries) {
                                val key = entry.key as String
                                val value = entry.value
                                if (value != null) {
                                    dataMap[key] = value
                                }
                            }
                        } catch (e2:Exception) {
                            e2.printStackTrace()
                        }
                    }
                    measProcessing(dataMap)
                }
            }
        }
    }

    override fun reload() {}


    /* Progress **/
    private fun initProgress(total: Int) {
        // Resets the counter and sets the step total for one slot. getProgress divides by this
        // total.
        progressValue = 0
        progressMax = total
    }

    internal fun setProgress(value: Int) {
        progressValue = value
        // Each update reloads the menu so the progress display redraws.
        AppController_CSA.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "MENU:RELOAD", null, true)
    }




    /** File **/
    private fun createTestResultBaseFiles(name:String, callback:() -> Unit) {

        println("[Private5G-Test] Create Base Files")

        // The result directory is named after the user's choice, under the private 5G result path.
        val renameDirPath = FeatureCSA.N_DATA_PRIVATE5G_RESULT_PATH + "/" + name

        Log.d("e2two","renameDirPath $renameDirPath")
        val renameDir = File(renameDirPath)
        // If the directory already exists, an alert offers overwrite or exit. Overwrite deletes
        // the existing directory unless it is the current one, then renames into it. Exit has a
        // null action, so nothing happens.
        if (renameDir.exists()) {
            AppController_CSA.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "TOAST:ALERT:SHOW", Lists.newArrayList(AppController_CSA.GetContext().resources.getString(com.alvivo.R.string.alter_title_sys_duplicate_file_check), AppController_CSA.GetContext().resources.getString(com.alvivo.R.string.duplicate_file_check), arrayOf(AppController_CSA.GetContext().resources.getString(com.alvivo.R.string.overwrite_file), AppController_CSA.GetContext().resources.getString(com.alvivo.R.string.exit)), Lists.newArrayList<Action1<*>?>(
                Action1<Any?> {
                    if (renameDir.canonicalPath != File(commonDirPath).canonicalPath) renameDir.deleteRecursively()
                    createTestResultFile(renameDirPath)
                    // commonDirPath equals the target only if the rename succeeded, so the
                    // callback is tied to a successful save.
                    if (commonDirPath == renameDirPath) callback()
                }, null)), true)
        } else {
            createTestResultFile(renameDirPath)
            if (commonDirPath == renameDirPath) callback()
        }
    }

    private fun createTestResultFile(renameDirPath: String) {
        Log.d("e2two","createTestResultFile renameDirPath $renameDirPath commonDirPath $commonDirPath")
        // The temp directory is moved to the named one. If the rename fails, commonDirPath stays
        // unchanged, no JSON is written, and the caller's callback does not run.
        val res = File(commonDirPath).renameTo(File(renameDirPath))
        if (res) {
            commonDirPath = renameDirPath
            val jParser = JsonParser()
            val finalJson = JsonObject()
            // Each scenario's JSON array is rebuilt from completed results only. Scenarios are
            // keyed by name, so two scenarios with the same name would leave only the last one in
            // the file.
            for (scenario in scenarioList) {
                scenario.apply{
                    measResultJsonArray = JsonArray()
                    for (i in 0 until getMeasResultVOSize()) {
                        val measResultVO = getMeasResultVO(i)
                        if (measResultVO.isMeasComplete) {
                            measResultJsonArray.add(voToJsonObject(jParser, measResultVO))
                        }
                    }
                }
                finalJson.add(scenario.scenarioName.toString(), voToJsonObject(jParser, scenario))
            }
            // The whole file is replaced, with append set to false, in the renamed directory.
            Global_LoggingFunc.strFileWrite("$commonDirPath/$scenarioResultsJsonName", Gson().toJson(finalJson), false)
        }
    }

    fun getDefaultName():String {
        // Needs at least one scenario, since index 0 is read directly. Slashes are removed from
        // the finished name, so a call name containing one cannot create a subdirectory.
        val preScenario = getScenario(0)
        val now = Date(System.currentTimeMillis())
        val df = SimpleDateFormat("yyyyMMdd_HHmmss")
        val dateStr = df.format(now)
        return ("5G특화망_" + preScenario.callName + "_" + dateStr).replace("/", "")
    }

    private fun createJpgFile(b: Bitmap?, path: String) {
        // A missing bitmap is replaced by the no_image drawable, so every completed slot still
        // gets a file. Quality is 100. Write failures are printed and otherwise ignored.
        val bitmap = b ?: GraphViewUtils.drawableToBitmap(ResourcesCompat.getDrawable(AppController_CSA.GetContext().resources, com.alvivo.R.drawable.no_image, null))
        val mFile = File(path)
        try {
            mFile.createNewFile()
            FileOutputStream(mFile).use { fileOutputStream ->
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    private fun voToJsonObject(jParser: JsonParser, vo: Any): JsonObject {
        val baos = ByteArrayOutputStream()
        return try {
            val osw = OutputStreamWriter(baos, "UTF-8")
            val writer = JsonWriter(osw)

            // Only fields marked with @Expose are written. The JSON text is then parsed back into
            // a JsonObject so it can be nested in a larger document. Any failure yields an empty
            // object.
            val gson = GsonBuilder().excludeFieldsWithoutExposeAnnotation().create()
            val type = vo.javaClass

            gson.toJson(vo, type, writer)
            writer.close()
            val jsonStr = baos.toString("UTF-8")
            jParser.parse(jsonStr).asJsonObject
        } catch (e: Exception) {
            e.printStackTrace()
            JsonObject()
        }
    }

    fun loadResultScenarioFiles(dirPath:String) {
        println("[Private5G-Test] Load Scenario Results : $dirPath")
        // Points commonDirPath at the given directory, because dirPath is not null, and resets to
        // a new test before the file is read.
        serviceInitForResult(dirPath)
        try {
            val jsonStr = Global_LoggingFunc.strFileRead("$commonDirPath/$scenarioResultsJsonName")
            val jParser = JsonParser()
            val jsonOb = jParser.parse(jsonStr).asJsonObject
            Log.d("e2two","jsonOb ${jsonStr}")
            for (s in jsonOb.keySet()) {
                println("[Private5G-Test] Check Scenario")
                val objScanrio = jsonOb.getAsJsonObject(s)
                val scenarioVO = Gson().fromJson(objScanrio, Private5gScenario::class.java)

                // Counts SE entries first, so the scenario's slot list can be created with that
                // many SE ranges before results are placed.
                var rangeCount = 0
                for (je in scenarioVO.measResultJsonArray) {
                    val jObj = je.asJsonObject
                    val measTypeStr = jObj.get("measTypeName").asString

                    if (measTypeStr == MeasurementType.SP_SE.toTitle()) {
                        rangeCount++
                    }
                }
                println("[Private5G-Test] SE Range Count : $rangeCount")

                scenarioVO.jsonGeneratorInit(rangeCount)

                println("[Private5G-Test] Parse to scenario : ${scenarioVO.scenarioName}")
                for (je in scenarioVO.measResultJsonArray) {

                    val jObj = je.asJsonObject

                    val measTypeStr = jObj.get("measTypeName").asString
                    // A title that matches no measurement type falls back to channel power.
                    var measType = MeasurementType.SP_CHENNEL_POWER
                    for (type in MeasurementType.values()) {
                        if (type.toTitle() == measTypeStr) {
                            measType = when (type) {
                                MeasurementType.SP_SE -> MeasurementType.SP_SE
                                MeasurementType.NR5G_DL_CONSTELLATION -> MeasurementType.NR5G_DL_CONSTELLATION
                                else -> type
                            }
                        }
                    }

                    // PCI scan results are read as indoor for scenario type 1 and as outdoor for
                    // every other type.
                    val measResultVO: CTMeasResultVO_Abs? = when (measType) {
                        MeasurementType.SP_CHENNEL_POWER -> Gson().fromJson(jObj, CTMeasResultVO_CP::class.java)
                        MeasurementType.SP_OBW -> Gson().fromJson(jObj, CTMeasResultVO_OBW::class.java)
                        MeasurementType.SP_ACLR -> Gson().fromJson(jObj, CTMeasResultVO_ACLR::class.java)
                        MeasurementType.SP_SEM -> Gson().fromJson(jObj, CTMeasResultVO_SEM::class.java)
                        MeasurementType.SP_SE -> Gson().fromJson(jObj, CTMeasResultVO_SE::class.java)
                        MeasurementType.NR5G_DL_CONSTELLATION -> Gson().fromJson(jObj, CTMeasResultVO_NR_CONST::class.java)
                        MeasurementType.NR5G_DL_UL_MULTIVIEW -> Gson().fromJson(jObj, CTMeasResultVO_NR_MTV::class.java)
                        MeasurementType.PCI_SCAN -> when(scenarioVO.type){
                            1 -> Gson().fromJson(jObj, CTMeasResultVO_NR_PCI_INDOOR::class.java)
                            2 -> Gson().fromJson(jObj, CTMeasResultVO_NR_PCI_OUTDOOR::class.java)
                            else -> Gson().fromJson(jObj, CTMeasResultVO_NR_PCI_OUTDOOR::class.java)
                        }



                        else -> null
                    }

                    measResultVO?.run {
                        jsonGeneratorInit(scenarioVO.techType, measType, null)
                        println("[Private5G-Test] Parse to scenario meas : ${measResultVO.measTypeName}")
                        // Each result fills the first slot of its type that is not yet complete.
                        // Two SE results therefore land in SE slots in file order.
                        for (i in 0 until scenarioVO.getMeasResultVOSize()) {
                            if (scenarioVO.getMeasResultVO(i).measType == measType && scenarioVO.getMeasResultVO(i).isMeasComplete.not()) {
                                scenarioVO.setMeasResultVO(i, this)
                                println("[Private5G-Test] Add Meas[$i] : ${this.screenCaptureFileName}")
                                break
                            }
                        }
                    }
                }

                // Loaded names are kept as they are, with no renaming. A name already in the list
                // replaces that entry.
                addScenario(scenarioVO, false)

            }
            // The result dialog is shown with retest hidden. Any parse or file error instead shows
            // a toast and exits the session.
            setDoneFlag(true)
            AppController_CSA.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "DIALOG:PRIVATE5G:RESULT:SHOW", "RETEST:GONE", true)


        } catch (e: Exception) {
            e.printStackTrace()
            AppController_CSA.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "TOAST:BASIC:SHOW", "Result file parse error", true)
            serviceExit()
        }
    }

    internal fun isAutoScaleSetupMeas(measType: MeasurementType): Boolean {
        return when (measType) {
            MeasurementType.SP_CHENNEL_POWER, MeasurementType.SP_OBW, MeasurementType.SP_ACLR, MeasurementType.SP_SEM, MeasurementType.NR5G_DL_CONSTELLATION -> true

            else -> false
        }
    }

    private suspend fun waitBeforeMeasuring(preTime: Long) = withContext(CoroutineScope(Dispatchers.Default).coroutineContext) {
        // Returns true after preTime ms. null would come only from the timeout, which is far
        // longer than any configured wait.
        withTimeoutOrNull(1000000000L) {
            delay(preTime)
            true
        }
    }

    private suspend fun waitUserCheckTime(checkTime: Long) = withContext(CoroutineScope(Dispatchers.Default).coroutineContext) {
        delay(checkTime)
        true
    }

    private suspend fun waitPreServiceProcessStop(timeout: Long) = withContext(CoroutineScope(Dispatchers.Default).coroutineContext) {
        // Polls every 500 ms until service processing is re-enabled. A 5000 ms timeout allows
        // about ten polls, and the result is null if it runs out.
        withTimeoutOrNull(timeout) {
            while (serviceProcessEnabled.not()) {
                delay(500L)
            }
            true
        }
    }

    private suspend fun waitMountFilter(): Boolean {

        // Returns as soon as the flag is set and otherwise loops every 500 ms with no limit. A log
        // line comes every second iteration; cnt 4 prints 2000 ms.
        var cnt = 0

        // 한번 체크
        if (isMountedFilter) {
            return true
        }

        // 체크 delay
        delay(500L)

        // 무한 대기
        while (true) {
            cnt += 1
            if (cnt % 2 == 0) println("[Private5G-Test] Filter mount waiting... : ${cnt * 500} ms")

            if (isMountedFilter) {
                return true
            }

            delay(500L)
        }

    }

    fun setMeasWaitingTimeForDebug(measPreWaitingTime: Long, measCheckWaitingTime: Long) {
        println("[Private5G-Test] measPreWaitingTime : $measPreWaitingTime ms")
        println("[Private5G-Test] measCheckWaitingTime : $measCheckWaitingTime ms")
        // Overwrites both waits used by measReady. The progress step count is derived from them
        // when each slot starts.
        this.measPreWaitingTime = measPreWaitingTime
        this.measCheckWaitingTime = measCheckWaitingTime
    }

    fun createTempDir(){
        Log.d("e2two","createTempDir")
        // Points at the scratch directory and creates it only if missing. Unlike dataSaveDirInit
        // with a null path, existing files are kept.
        commonDirPath = FeatureCSA.N_DATA_PRIVATE5G_RESULT_PATH + "/"  + defaultLogDirName

        val dir = File(commonDirPath)
        if (dir.exists().not()) {
            File(commonDirPath).mkdir()
        }
    }

    fun createIndoorScenario(points: ArrayList<EUM_FIELD_CHECK.Point>) {
        println("[Private5G-Test] createIndoorScenario")

        // Builds a finished PCI scan scenario in one step, without a measurement cycle. Values
        // come from the store, the picture is saved as the capture, and slot 0 is filled with the
        // given points.
        val scenario = Private5gScenario(TechType.PCI_SCAN_SETUP)

        val dataStore = AppController_CSA.GetDataStore() as Store_F
        val stationID = dataStore.GetData("PRIVATE5G:STATION:ID", "") as String
        val pci = dataStore.GetData("PRIVATE5G:PCI", "") as String
        val type = NumbersUtil.convertType(Int::class.java, dataStore.GetData("PRIVATE5G:TYPE", 0))
        val centerFreq = NumbersUtil.convertType(Long::class.java, dataStore.GetData("PRIVATE5G:CENTER_FREQ"))
        val channelBwIdx = NumbersUtil.convertType(Int::class.java, dataStore.GetData("PRIVATE5G:BAND_WIDTH"))
        // The offset here comes from NR5G:OFFSET, whereas serviceReady reads
        // PRIVATE5G:STATION:OFFSET.
        val offset = NumbersUtil.convertType(Int::class.java, dataStore.GetData("NR5G:OFFSET"))
        val scsIdx = NumbersUtil.convertType(Int::class.java, dataStore.GetData("PRIVATE5G:SUB_CARRIER_SPACING_IDX"))
        val bitmap = dataStore.GetData("PRIVATE5G:INDOOR:PICTURE:RESULT") as Bitmap?
        val ssbFreq = NumbersUtil.convertType(Long::class.java, dataStore.GetData("PRIVATE5G:SSB_FREQ"))
        val slotDL = NumbersUtil.convertType(Int::class.java, dataStore.GetData("PRIVATE5G:SLOT:DL"))
        val slotUL = NumbersUtil.convertType(Int::class.java, dataStore.GetData("PRIVATE5G:SLOT:UL"))
        val symbolDL = NumbersUtil.convertType(Int::class.java, dataStore.GetData("PRIVATE5G:SYMBOL:DL"))
        val symbolUL = NumbersUtil.convertType(Int::class.java, dataStore.GetData("PRIVATE5G:SYMBOL:UL"))
        val floor = dataStore.GetData("PRIVATE5G:INDOOR:FLOOR", "") as String
        // The account map must be present, because the cast is non-null. Tester is built from its
        // division, team and name entries separated by spaces.
        val account = dataStore.GetData("PRIVATE5G:ACCOUNT") as HashMap<*,*>
        val tester = "${account["division"]} ${account["team"]} ${account["name"]}"
        scenario.apply {
            this.pci = pci
            this.stationID = stationID
            this.type = type!!
            this.centerFreq = centerFreq!!
            channelBW = channelBwIdx!!
            scs = scsIdx!!
            this.ssbFreq = ssbFreq!!
            this.slotDL = slotDL!!
            this.slotUL = slotUL!!
            this.symbolDL = symbolDL!!
            this.symbolUL = symbolUL!!
            this.floor = floor
            this.tester = tester
            this.offset = offset!!
        }
        val assignedTask = dataStore.GetData("PRIVATE5G:ASSIGNED:TASK") as HashMap<*,*>?
        assignedTask?.let {
            scenario.callName = it["호출명칭"].toString()
            scenario.week = it["계획주차"].toString()
            scenario.assignedBand = it["할당대역"].toString()
            scenario.assignedDate = it["할당일자"].toString()
            scenario.permitNumber = it["허가번호"].toString()
            scenario.location = it["설치장소"].toString()
            scenario.spreadType = it["전파형식"].toString()
            scenario.authNumber = it["인증번호"].toString()
            scenario.vendor = it["제조사"].toString()
        }

        scenario.testDevice = if(FeatureCSA.is4xApp())  "XCAT-IXA 4x" else if(FeatureCSA.is2xApp())  "XCAT-IXA 2x C" else "XCAT-IXA 1x C"

        addScenario(scenario, true)

        //put scenario meas data
        scenario.getMeasResult()[getScenarioMeasIdx()].run {
            // addScenario made this scenario current and reset the slot index, so this is slot 0.
            // The cast needs that slot to be an indoor PCI result.
            this as CTMeasResultVO_NR_PCI_INDOOR
            screenCaptureFileName = scenario.scenarioName + "_" + measType.toTitle() + ".jpg"
            val capturePath = "$commonDirPath/${screenCaptureFileName}"
            createJpgFile(bitmap, capturePath)
            isMeasActive = false
            isMeasComplete = true
            setResultParameter(points)
        }
        scenario.setScenarioParameter(dataStore)

        // On a retest, addScenario already pointed at the replaced scenario's index, so the index
        // is not moved to the end.
        if(isReTest().not()){
            setCurrentScenarioIdx(scenarioList.size - 1)
        }

        // The backup holds the finished slot, so restoreResult can bring it back after a cancelled
        // retest.
        scenario.apply{
            setResultBackup(getMeasResult().toMutableList())
        }
    }

    fun createOutdoorScenario(locations: ArrayList<EUM_FIELD_CHECK.Location>) {
        println("[Private5G-Test] createOutdoorScenario")

        // Same flow as createIndoorScenario, but it records altitude instead of floor, reads the
        // outdoor picture and marks the slot as selected too.
        val scenario = Private5gScenario(TechType.PCI_SCAN_SETUP)

        val dataStore = AppController_CSA.GetDataStore() as Store_F
        val stationID = dataStore.GetData("PRIVATE5G:STATION:ID", "") as String
        val pci = dataStore.GetData("PRIVATE5G:PCI", "") as String
        val type = NumbersUtil.convertType(Int::class.java, dataStore.GetData("PRIVATE5G:TYPE", 0))
        val centerFreq = NumbersUtil.convertType(Long::class.java, dataStore.GetData("PRIVATE5G:CENTER_FREQ"))
        val offset = NumbersUtil.convertType(Int::class.java, dataStore.GetData("NR5G:OFFSET"))
        val channelBW = NumbersUtil.convertType(Int::class.java, dataStore.GetData("PRIVATE5G:BAND_WIDTH"))
        val scsIdx = NumbersUtil.convertType(Int::class.java, dataStore.GetData("PRIVATE5G:SUB_CARRIER_SPACING_IDX"))
        val bitmap = dataStore.GetData("PRIVATE5G:OUTDOOR:PICTURE:RESULT") as Bitmap?
        val ssbFreq = NumbersUtil.convertType(Long::class.java, dataStore.GetData("PRIVATE5G:SSB_FREQ"))
        val slotDL = NumbersUtil.convertType(Int::class.java, dataStore.GetData("PRIVATE5G:SLOT:DL"))
        val slotUL = NumbersUtil.convertType(Int::class.java, dataStore.GetData("PRIVATE5G:SLOT:UL"))
        val symbolDL = NumbersUtil.convertType(Int::class.java, dataStore.GetData("PRIVATE5G:SYMBOL:DL"))
        val symbolUL = NumbersUtil.convertType(Int::class.java, dataStore.GetData("PRIVATE5G:SYMBOL:UL"))
        val altitude = NumbersUtil.convertType(Float::class.java, dataStore.GetData("PRIVATE5G:DRONE:ALTITUDE"))
        val account = dataStore.GetData("PRIVATE5G:ACCOUNT") as HashMap<*,*>
        val tester = "${account["division"]} ${account["team"]} ${account["name"]}"
        scenario.apply {
            this.pci = pci
            this.stationID = stationID
            this.type = type!!
            this.centerFreq = centerFreq!!
            this.channelBW = channelBW!!
            this.scs = scsIdx!!
            this.ssbFreq = ssbFreq!!
            this.slotDL = slotDL!!
            this.slotUL = slotUL!!
            this.symbolDL = symbolDL!!
            this.symbolUL = symbolUL!!
            this.altitude = altitude!!
            this.tester = tester
            this.offset = offset!!
        }
        val assignedTask = dataStore.GetData("PRIVATE5G:ASSIGNED:TASK") as HashMap<*,*>?
        assignedTask?.let {
            scenario.callName = it["호출명칭"].toString()
            scenario.week = it["계획주차"].toString()
            scenario.assignedBand = it["할당대역"].toString()
            scenario.assignedDate = it["할당일자"].toString()
            scenario.permitNumber = it["허가번호"].toString()
            scenario.location = it["설치장소"].toString()
            scenario.spreadType = it["전파형식"].toString()
            scenario.authNumber = it["인증번호"].toString()
            scenario.vendor = it["제조사"].toString()
        }


        scenario.testDevice = if(FeatureCSA.is4xApp())  "XCAT-IXA 4x" else if(FeatureCSA.is2xApp())  "XCAT-IXA 2x C" else "XCAT-IXA 1x C"

        addScenario(scenario, true)

        //put scenario meas data
        scenario.getMeasResult()[getScenarioMeasIdx()].run {
            // The cast needs slot 0 of the new scenario to be an outdoor PCI result.
            this as CTMeasResultVO_NR_PCI_OUTDOOR
            screenCaptureFileName = scenario.scenarioName + "_" + measType.toTitle() + ".jpg"
            val capturePath = "$commonDirPath/${screenCaptureFileName}"
            createJpgFile(bitmap, capturePath)
            isMeasActive = false
            isMeasSelected = true
            isMeasComplete = true
            setResultParameter(locations)
        }
        scenario.setScenarioParameter(dataStore)

        if(isReTest().not()){
            setCurrentScenarioIdx(scenarioList.size - 1)
        }

        scenario.apply{
            setResultBackup(getMeasResult().toMutableList())
        }
    }

    fun updatePCI(scenario:Private5gScenario,pciStr:String) {
        println("[Private5G-Test] updatePCI $pciStr")

        // Renaming to PCI_<pci> also renames the captures. For example, changing PCI_1 to PCI_7
        // turns PCI_1_CP.jpg into PCI_7_CP.jpg.
        val preServiceName = scenario.scenarioName

        scenario.apply {
            pci = pciStr
            scenarioName = "PCI_${pci}"
        }

        val newServiceName = scenario.scenarioName
        scenario.apply {
            for (i in 0 until getMeasResultVOSize()) {
                with(getMeasResultVO(i)) {
                    if (isMeasComplete) {
                        // Only completed slots have file names to rewrite. replace changes every
                        // occurrence of the old name within the file name.
                        screenCaptureFileName = this.screenCaptureFileName.replace(preServiceName, newServiceName)
                    }
                }
            }
        }
        //rename all image file
        try {
            val dir = File(commonDirPath)
            val files = dir.listFiles()!!
            for (file in files) {
                val fileName = file.name
                // The old name plus an underscore must prefix the file. With old name PCI_1, a
                // file PCI_12_CP.jpg does not match and is left alone. A null listing throws and
                // is caught below.
                if (fileName.startsWith(preServiceName + "_") && fileName.endsWith(".jpg")) {
                    val newFileName = fileName.replace(preServiceName, newServiceName)
                    file.renameTo(File(commonDirPath + "/" + newFileName))
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun startWithChangeMode(dataStore:Store_F?) {
        // Scenarios are cleared synchronously first. Then the package-level function of the same
        // name runs on a background coroutine.
        clearScenario()
        CoroutineScope(Dispatchers.Default).launch {
            com.alvivo.csa_v1.service.private5g_station_test.startWithChangeMode(dataStore)
        }
    }

    private fun seRangeSetupInit(techType:TechType) {
        // Snapshots five keys per range. For example, a RANGE_SIZE of 4 stores 20 keys. The
        // previous snapshot is cleared first, so only the latest one is kept.
        val techStr = TechType.GetTechString(techType)
        Log.d("e2two","seRangeSetupInit $techStr")

        val dataStore = AppController_CSA.GetDataStore()
        val rangeSize = NumbersUtil.convertType(Int::class.java, dataStore.GetData("$techStr:SE:RANGE_SIZE")) as Int

        seRangeDataRestoreMap.clear()

        for(i in 0 until rangeSize) {
            listOf(
                "$techStr:SE:RANGE:STATE[$i]",
                "$techStr:SE:RANGE:START_FREQ[$i]",
                "$techStr:SE:RANGE:STOP_FREQ[$i]",
                "$techStr:SE:RANGE:RBW[$i]",
                "$techStr:SE:RANGE:LIMIT[$i]",
            ).forEach { key ->
                seRangeDataRestoreMap[key] = dataStore.GetData(key)
            }
        }

    }

    private fun seRangeSetupRestore(){
        // Each saved value is written back through SET_PARM. The map is then cleared, so a second
        // restore does nothing.
        for(key in seRangeDataRestoreMap.keys) {
            seRangeDataRestoreMap[key]?.run {
                AppController_CSA.Act(ActionType_F.E_ProtocolActionType.SET_PARM, key, this, true)
            }
        }

        seRangeDataRestoreMap.clear()
    }

    fun exitPrivate5GUI(dataStore: Store_F?) {
        println("[Private5G-Test] exitPrivate5GUI")
        Log.d("e2two","exitPrivate5GUI #########################")

        // The flag is set before setState(0), so titles are no longer sent for state 3 or other
        // states until a new session clears it.
        exitPrivate5GUIed = true
        clearScenario()
        setState(0)


        // Trace setups and SE ranges are restored before PRIVATE5G:TYPE is set to -1, which makes
        // isTesting false.
        ConformanceTestService.spectrumTraceSetupRestore()
        seRangeSetupRestore()


        AppController_CSA.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "PRIVATE5G:TYPE", -1, true)

        AppController_CSA.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "MENU:TITLE_UPDATE", Lists.newArrayList<Any>("\t\t\t\t\t", true), true)
        val measType = AppController_CSA.getMeasureType()
        // Clears the measurement run and continuous flags, then unregisters the content view of
        // the measurement type read just before.
        AppController_CSA.SetAppStateFlag(IAppController.E_AppStateFlagIdx.MEAS_RUN, 0)
        AppController_CSA.SetAppStateFlag(IAppController.E_AppStateFlagIdx.MEAS_CONTINUS, 0)

        val view = ContentsFactory.getInstance().getContent(AppController_CSA as IAppController, measType as IAppController.IMeasurementType)

        if(view != null && dataStore != null)
        {
            dataStore?.unRegisterView(view)
        }

        // The package-level exitPrivate5GUI runs on a background coroutine, after the local
        // cleanup above.
        CoroutineScope(Dispatchers.Default).launch {
            com.alvivo.csa_v1.service.private5g_station_test.exitPrivate5GUI(dataStore)
        }
    }

    /**
     * Set by exitPrivate5GUI and cleared by both init methods and by an add test. While it is
     * true, setState sends no title for state 3 or other states outside 0 to 2.
     */
    public var exitPrivate5GUIed = false
}

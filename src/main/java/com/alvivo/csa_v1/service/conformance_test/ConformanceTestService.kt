/*
 * Runs a conformance-test session as one shared object: a list of scenarios, each holding
 * measurement result objects whose active entries are measured one at a time. serviceInit prepares
 * the working folder and store subscriptions. serviceContinue starts a run through measSearching,
 * measReady and measStart; reloadToTarget matches the reply's request ID and passes the data to
 * measProcessing, which captures the screen and either retries or calls measComplete, looping back
 * to measSearching until scenarioComplete. isInterruptCheck ends a run once isState leaves 2.
 * Results are saved as JPG captures and JSON in commonDirPath, and SE ranges take attenuation and
 * pre-amp values from per-band tables.
 */
package com.alvivo.csa_v1.service.conformance_test

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.google.common.collect.Lists
import com.google.common.collect.Maps
import com.alvivo.R
import com.alvivo.csa_v1.AndroidUtils
import com.alvivo.csa_v1.AppController_CSA.INSTANCE as AppController_CSA
import com.alvivo.csa_v1.service.CTMeasResultVO_Abs
import com.alvivo.csa_v1.service.CTMeasResultVO_CP
import com.alvivo.features.FeatureCSA
import com.alvivo.lib.app.ItemType
import com.alvivo.lib.app.TechType
import com.alvivo.lib.event_processor.action_based.ActionType_F
import com.alvivo.lib.event_processor.action_based.Store_F
import com.alvivo.lib.util.NumbersUtil
import java.io.File
import com.alvivo.csa_v1.kca_app.KCATestService
import com.alvivo.csa_v1.service.CTMeasResultVO_SE
import com.alvivo.lib.app.MeasurementType
import com.alvivo.lib.menu.MenuType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.alvivo.csa_v1.CaptureScreenUtil
import com.alvivo.csa_v1.service.CTMeasResultVO_ACLR
import com.alvivo.csa_v1.service.CTMeasResultVO_LTE_CONST
import com.alvivo.csa_v1.service.CTMeasResultVO_NR_CONST
import com.alvivo.csa_v1.service.CTMeasResultVO_OBW
import com.alvivo.csa_v1.service.CTMeasResultVO_SEM
import com.alvivo.csa_v1.service.CTMeasResultVO_WCDMA_CDP
import com.alvivo.csa_v1.service.CTMeasResultVO_WCDMA_MA
import com.alvivo.lib.util.ByteOrderUtil
import java.util.Timer
import java.util.TimerTask
import rx.functions.Action1
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.alvivo.csa_v1.data_processor.reducer.sys.global.Global_LoggingFunc.INSTANCE as Global_LoggingFunc
import com.alvivo.lib.dialog.DialogFactory
import com.alvivo.lib.dialog.DialogType
import com.alvivo.lib.event_processor.action_based.Action_F
import java.text.SimpleDateFormat
import java.util.Date
import com.google.gson.GsonBuilder
import com.google.gson.stream.JsonWriter
import com.alvivo.csa_v1.data_processor.reducer.ui.menu.E_ProgressUtils.INSTANCE as E_ProgressUtils
import com.alvivo.csa_v1.service.conformance_test.report.ExcelReportKT
import com.alvivo.lib.event_processor.action_based.ActionType_F.E_ProtocolActionType
import java.io.ByteArrayOutputStream
import java.io.FileOutputStream
import java.io.OutputStreamWriter
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import com.alvivo.csa_v1.ParameterDefineLimit
import com.alvivo.csa_v1.data_processor.reducer.sys.cloud.AutoData
import com.alvivo.features.ParameterDefineSettingCSA
import com.alvivo.features.ParameterDefineSettingCSA.E_QuickSetting

/**
 * As a Kotlin object there is one instance, and its fields are read and written by coroutines on
 * Dispatchers.Default, by a java.util.Timer thread and by UI-thread capture callbacks, with no
 * synchronization in this code; every step of a run goes through this shared state.
 */
object ConformanceTestService : Store_F.IView_F {

    /**
     * Three frequency bands in Hz that classify an SE range by its center frequency. R2 ends at
     * 3,360,000,000 and R3 starts at 3,740,000,000, so a center frequency between them matches no
     * entry.
     */
    enum class SERangeDefine(private val startFreq: Long, private val stopFreq: Long) {
        R1(30000000,1000000000),
        R2(1000000000,3360000000),
        R3(3740000000,20000000000);

        fun getStartFreq() = startFreq

        fun getStopFreq() = stopFreq

        /**
         * The test is half-open: the start is included, and the stop is excluded through stopFreq
         * - 1. For example, cf = 1,000,000,000 fails R1 because R1's upper bound becomes
         * 999,999,999, and it passes R2. cf = 3,500,000,000 fails all three.
         */
        fun checkCenterFreq(cf: Long) : Boolean {
            val startFreq = startFreq
            val stopFreq = stopFreq

            return (cf in startFreq..(stopFreq - 1))
        }
    }

    /**
     * Set by setDataStore from serviceInit. Many methods below use dataStore!!, so they need
     * serviceInit to have run first.
     */
    internal var dataStore: Store_F? = null

    /**
     * Name of the scratch folder used when serviceInit gets no path. The upload-file helpers look
     * for this name to choose tempFile.xlsx.
     */
    val defaultLogDirName = ".tempDir"
    /**
     * 0 = new session, 1 = add a scenario, 2 = retest, as read by isInit, isAdd and isReTest.
     * serviceInit resets it to 0.
     */
    private var testType = 1
    /**
     * 0 = idle, 1 = session started or paused, 2 = measuring. It is changed only through setState,
     * and isProcessing and isInterruptCheck read it to decide whether async steps may go on.
     */
    private var isState = 0
    /**
     * Index of the current scenario in scenarioList, or -1 when none is set. getCurrentScenario
     * falls back to the last scenario when this index is out of range.
     */
    private var scenarioIdx = -1
    /**
     * Position of the item being measured inside the current scenario's result list.
     * setCurrentScenarioIdx resets it to 0, and measComplete advances it past each stored result.
     */
    private var scenarioMeasIdx = -1
    /**
     * Declared var because sortLteKhonsScenarioList replaces the whole list. The other methods
     * mutate it in place.
     */
    private var scenarioList: MutableList<ConformanceTestScenario> = Lists.newArrayList()


    /**
     * Number of measure-and-capture cycles run for one item before measComplete picks a result. It
     * also feeds the progress maximum in measReady.
     */
    var confMeasCycleRepeatCount = 1
    /**
     * reloadToTarget sets isMeasDrew to true for any map update while isMeasDrewCheck is true.
     */
    internal var isMeasDrew: Boolean = false
    internal var isMeasDrewCheck: Boolean = false
    /**
     * getProgress reports progressValue / progressMax, capped at 1. initProgress sets both at the
     * start of each item.
     */
    internal var progressValue = 0
    internal var progressMax = 10
    private var isMaxHoldGuideOneshot = false

    /**
     * Milliseconds to wait in measReady before each item starts, and in measComplete before a
     * result is committed. serviceInit overwrites both from the DEBUG store parameters.
     */
    private var measPreWaitingTime = 4000L
    private var measCheckWaitingTime = 500L

    /**
     * Cleared by serviceReady. measReady sets it to true when trace 0 of the item's measurement is
     * in mode 2.
     */
    internal var isAutoScaleComplete: Boolean = false
    /**
     * When false, the first constellation item skips the GPS check and turns it on, so every later
     * constellation item in the session is checked.
     */
    var isGPSCheckEnabled = false
    var isMaxHoldGuideDisable = false
    /**
     * Handshake for the SE filter dialog. setSERangeFilterParameter decides whether
     * showFilterDialogForSE is set; measReady shows the dialog, whose callback sets
     * isMountedFilter; waitMountFilter polls that flag.
     */
    private var isMountedFilter = false
    private var showFilterDialogForSE: SERangeDefine? = null
    /**
     * The result object of the current scenario being measured. measSearching assigns it, and
     * measReady, measStart and measProcessing read its type, tech and SE range.
     */
    internal var tempMeasResultVO: CTMeasResultVO_Abs = CTMeasResultVO_CP(TechType.NR5G_SETUP)
    /**
     * Per-cycle results and screen captures for the item in progress. They advance in pairs:
     * measProcessing adds a result only when both lists have the same size, and the capture
     * callback then adds the matching bitmap.
     */
    private var tempMeasResultVOList: MutableList<CTMeasResultVO_Abs> = Lists.newArrayList()
    private var tempBitmapList: MutableList<Bitmap> = Lists.newArrayList()
    /**
     * Working folder for captures, JSON files and the workbook. serviceInit sets it, and
     * createTestResultFile changes it after the folder is renamed.
     */
    var commonDirPath = ""
        private set
    private val scenarioResultsJsonName = "ScenarioResults.json"
    private val cloudResultsJsonName = "ScenarioResults.sjson"
    /**
     * Three report-creation option values, written by setPrevReportCreationOption. An index of 3
     * or more is ignored.
     */
    private var prevReportCreationOption: ArrayList<Int> = arrayListOf(0, 0, 0)
    /**
     * Tech that serviceScenarioSetup and loadResultScenarioFiles switch to before they create or
     * load scenarios.
     */
    var temporaryTech: TechType = TechType.NR5G_SETUP
    /**
     * Set to false while a run is in progress (setState(2)). serviceContinue refuses to start a
     * new run until it is true again. Pause, interrupt, scenario completion and the request-ID
     * reset in setState(1) re-enable it.
     */
    internal var serviceProcessEnabled = true
    private var pauseMeasByMaxHold = ""
    private var disableMeasItems = ArrayList<ItemType>()
    /**
     * Trace-type parameters saved by spectrumTraceSetupInit before they are overridden.
     * spectrumTraceSetupRestore writes them back and then empties the map.
     */
    private val traceDataRestoreMap: MutableMap<String, Any> = Maps.newConcurrentMap()

    /**
     * Uses the last segment of commonDirPath as the workbook name, unless the folder is the
     * scratch folder. For example, commonDirPath ".../ABC" gives ".../ABC/ABC.xlsx", while
     * ".../.tempDir" gives ".../.tempDir/tempFile.xlsx".
     */
    fun getLteKhonsUploadFilePath(): String {
        val splitString = commonDirPath.split("/")
        val fileName = splitString[splitString.size - 1]
        return if (fileName == defaultLogDirName) "$commonDirPath/tempFile.xlsx"
        else "$commonDirPath/$fileName.xlsx"
    }

    /**
     * Same name rule as getLteKhonsUploadFilePath, but it returns only the file name.
     * createTestResultFile uses it to find the workbook in the folder after the folder has been
     * moved.
     */
    private fun getLteKhonsUploadFileName(): String {
        val splitString = commonDirPath.split("/")
        val fileName = splitString[splitString.size - 1]
        return if (fileName == defaultLogDirName) "tempFile.xlsx" else "$fileName.xlsx"
    }

    // state 1: test started, state 2: measurement in progress
    private fun setState(state : Int) {
        isState = state

        when(state) {
            1 -> {

                // A stored request ID above 0 means a reply is still outstanding. Resetting the ID
                // to -1 makes reloadToTarget ignore that late reply, and serviceProcessEnabled is
                // turned back on so a new run can start.
                val storeF = dataStore
                if (storeF != null) {
                    val value = NumbersUtil.convertType(
                        Short::class.java,
                        storeF.GetData("CONFORMANCE_TEST:MEAS_REQUEST_ID", -1)
                    )

                    if(value!!.toInt() > 0) {

                        log("Meas Recv Interrupt, New Service Process Enabled")
                        AppController_CSA.ActInit(
                            ActionType_F.E_ProtocolActionType.SET_PARM,
                            "CONFORMANCE_TEST:MEAS_REQUEST_ID", -1, true
                        )
                        serviceProcessEnabled = true
                    }
                }

                // Brings the main menu back in case a capture left it hidden, then shows the start
                // title.
                showMenu()
                
                AppController_CSA.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "MENU:TITLE_UPDATE",
                    Lists.newArrayList(AppController_CSA.mActivity.getString(R.string.msg_conformance_test_start), true), true)
            }
            2 -> {

                // Entering state 2 blocks serviceContinue from starting a second, overlapping run.
                log("Processing, New Service Process Disabled")
                serviceProcessEnabled = false

                AppController_CSA.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "MENU:TITLE_UPDATE",
                    Lists.newArrayList(AppController_CSA.mActivity.getString(R.string.msg_conformance_test_processing), false), true)
            }
            else -> {

                AppController_CSA.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "MENU:TITLE_UPDATE",
                    Lists.newArrayList("", false), true)
            }
        }

        // Shortcut and title functions are enabled exactly when no measurement is running. These
        // calls must come after isState is assigned, because isProcessing reads it.
        AppController_CSA.Act(ActionType_F.E_ProtocolActionType.UPDATE_VIEW, "SHORTCUTS_FUNCTION_UPDATE", !isProcessing(), true)
        AppController_CSA.Act(ActionType_F.E_ProtocolActionType.UPDATE_VIEW, "TITLE_FUNCTION_UPDATE", !isProcessing(), true)
    }

    fun getState() = isState

    /**
     * Un-hides the main menu only when the store says it is hidden. measProcessing hides it during
     * screen captures.
     */
    private fun showMenu() {
        val storeF = dataStore
        if (storeF != null) {
            if(storeF.GetData("MENU:HIDE:MAIN:MENU") as Boolean)
                AppController_CSA.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "MENU:HIDE:MAIN:MENU", false, true)
        }
    }

    fun isProcessing() : Boolean {
        return isState == 2
    }

    /**
     * True in both the started or paused state (1) and the measuring state (2).
     */
    fun isActive() : Boolean {

        return (isState == 1 || isState == 2)
    }

    /**
     * True while scenarioList holds only the default scenario from initTempScenario. addScenario
     * skips index 0 when it numbers ports, then removes it once a real scenario has been added.
     */
    private var hasTempScenario = false

    /**
     * Chooses how serviceScenarioSetup builds the next scenario: 0 and 1 create a new one, 2
     * clones the current one for a retest.
     */
    fun setTestType(type : Int) {
        testType = type
    }

    fun isInit() : Boolean {
        return testType == 0
    }
    fun isAdd() : Boolean {
        return testType == 1
    }
    fun isReTest() : Boolean {
        return testType == 2
    }

    /**
     * Index of the scenario being retested. scenarioComplete deletes the entry at this index once
     * the retest copy is finished.
     */
    var reTestIndex = 0
        private set

    fun setRetestIndex(index: Int) {
        reTestIndex = index
    }

    /**
     * Returns true only while the run is still in state 2. Every async step calls it before going
     * on, so after a pause it returns false: it reloads the menu, shows the main menu and
     * re-enables the service, and the caller drops its work.
     */
    internal fun isInterruptCheck() : Boolean {
        return if(!isProcessing()) {
            AppController_CSA.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "MENU:RELOAD", null, true)

            log("Interrupt, New Service Process Enabled")

            showMenu()
            serviceProcessEnabled = true

            false
        } else true
    }

    /**
     * Renames a scenario after a port change and keeps its capture files matching the new name.
     * Completed results get new file names, and any JPG in commonDirPath whose name starts with
     * the old scenario name is renamed on disk.
     */
    fun updatePort(scenario: ConformanceTestScenario, portStr: String) {
        val preServiceName = scenario.scenarioName
        scenario.port = portStr
        // Name format: the tech title with " NR" removed, a space, then the port.
        scenario.scenarioName = "${scenario.techType.toTitle().replace(" NR", "")} ${scenario.port}"
        val newServiceName = scenario.scenarioName

        val max: Int = scenario.getMeasResultVOSize()
        for (i in 0 until max) {
            val measResultVO: CTMeasResultVO_Abs = scenario.getMeasResultVO(i)
            if (measResultVO.isMeasComplete) {
                // String.replace swaps every occurrence of the old scenario name inside the file
                // name, not only the prefix.
                measResultVO.screenCaptureFileName = measResultVO.screenCaptureFileName.replace(preServiceName, newServiceName)
            }
        }

        try {
            val dir = File(commonDirPath)
            // File.listFiles returns null when the path is not a readable directory. Iterating
            // over it then throws, and the catch below takes it, so no files are renamed.
            val files = dir.listFiles()
            for (file in files) {
                val fileName = file.name

                if (fileName.startsWith(preServiceName) && fileName.endsWith(".jpg")) {
                    val newFileName = fileName.replace(preServiceName, newServiceName)
                    file.renameTo(File("$commonDirPath/$newFileName"))
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Appends a scenario and makes it current. When isScenarioNameSet is true, it first gives the
     * scenario the next port letter after the highest letter used by scenarios of the same tech.
     */
    private fun addScenario(scenario: ConformanceTestScenario, isScenarioNameSet : Boolean) {
        log("addScenario")
        if (isScenarioNameSet) {

            // one below 'A', so the first port becomes 'A'
            var maxNum = 64
            // Max Number Search
            scenarioList.forEachIndexed { idx, sc ->

                if(hasTempScenario && idx == 0) return@forEachIndexed

                // Only scenarios of the same tech count. The code of the port's first character is
                // taken; for a Char, hashCode equals that code. An empty port throws and is
                // skipped by the catch.
                if (sc.techType == scenario.techType) {
                    try {
                        val num = sc.port[0].hashCode()
                        if (maxNum < num) maxNum = num
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }

            // Example: existing ports A and C (codes 65 and 67) give maxNum 67, so the new port is
            // D. With none of the same tech, maxNum stays 64 and the port is A.
            scenario.port = toDisplayPort(maxNum + 1).toString()
            scenario.scenarioName =
                "${scenario.techType.toTitle().replace(" NR", "")} ${scenario.port}"
        }

        // The scenario is appended before the default one is removed from index 0, so afterwards
        // the new scenario is at size - 1, which is the index passed to setCurrentScenarioIdx.
        scenarioList.add(scenario)

        if(hasTempScenario) {
            log("Temp Scenario Remove")
            scenarioList.removeAt(0)
            hasTempScenario = false
        }

        log("Scenario Count : ${scenarioList.size}")

        // Making the new scenario current also reloads its capture bitmaps from disk and clears
        // those of every other scenario.
        setCurrentScenarioIdx(scenarioList.size - 1)
    }

    /**
     * Deletes the current scenario.
     */
    fun deleteScenario() : Boolean {
        return deleteScenario(scenarioIdx)
    }

    /**
     * Removes the scenario at the given index, provided the list is non-empty and the index is
     * below its size. It first clears the SE attenuation and LNA block flags for that scenario's
     * tech.
     */
    private fun deleteScenario(scenarioIdx : Int) : Boolean {

        log("deleteScenario : $scenarioIdx")
        if(!scenarioList.isEmpty() && scenarioIdx < scenarioList.size) {
            val scenario = getScenario(scenarioIdx)
            initAttenNPreAmpBlock(scenario!!.techType)

            // Removing the only scenario replaces the list with the default scenario, so
            // getCurrentScenario still has an entry to return.
            if(scenarioList.size == 1) {
                initTempScenario()
            }
            else {
                // size - 1 is the last valid index once the entry has been removed.
                scenarioList.removeAt(scenarioIdx)
                setCurrentScenarioIdx(scenarioList.size - 1)
            }

            return true
        }
        else {
            return false
        }
    }

    /**
     * Resets indexes, scenarios and per-cycle buffers, and re-enables the service. serviceExit
     * calls it when a session ends.
     */
    private fun clearScenario() {
        log("clearScenario")
        scenarioIdx = -1
        scenarioMeasIdx = -1

        scenarioList.clear()
        tempMeasResultVOList.clear()
        tempBitmapList.clear()

        serviceProcessEnabled = true
    }

    /**
     * Copies the given scenarios into the existing list object. The current indexes are not
     * changed.
     */
    fun setScenarioList(list: List<ConformanceTestScenario>) {
        scenarioList.clear()
        scenarioList.addAll(list)
    }

    /**
     * Returns the live list typed as read-only, not a copy. A later sortLteKhonsScenarioList
     * replaces the list, so a reference held from before no longer follows it.
     */
    fun getScenarioList(): List<ConformanceTestScenario> {
        return scenarioList
    }

    /**
     * Returns null when the list is empty or idx is not below the list size.
     */
    fun getScenario(idx: Int): ConformanceTestScenario? {
        return if (!scenarioList.isEmpty() && idx < scenarioList.size) scenarioList[idx] else null
    }

    fun getScenarioSize(): Int {
        return scenarioList.size
    }

    /**
     * Selects a scenario and restarts measurement at its first item. Only the selected scenario
     * keeps capture bitmaps: its completed results are decoded again from their JPG files in
     * commonDirPath, and every other scenario's bitmaps are set to null.
     */
    fun setCurrentScenarioIdx(idx: Int) {
        log("setCurrentScenarioIdx : $idx")
        scenarioIdx = idx
        scenarioMeasIdx = 0

        scenarioList.forEachIndexed { i, scenario ->

            if(scenarioIdx == i){
                for (j in 0 until scenario.getMeasResultVOSize()) {
                    if (scenario.getMeasResultVO(j).isMeasComplete) {
                        // BitmapFactory.decodeFile returns null when the file is missing or cannot
                        // be decoded, so a result whose JPG was never written ends up with no
                        // capture.
                        scenario.getMeasResultVO(j).screenCapture = BitmapFactory.decodeFile("$commonDirPath/${scenario.getMeasResultVO(j).screenCaptureFileName}");
                    }
                }
            } else {
                for (j in 0 until scenario.getMeasResultVOSize()) {
                    scenario.getMeasResultVO(j).screenCapture = null
                }
            }
        }
    }

    fun getCurrentScenarioIdx() = scenarioIdx

    /**
     * Falls back to the last scenario when scenarioIdx is -1 or out of range. It returns null only
     * for an empty list.
     */
    fun getCurrentScenario(): ConformanceTestScenario? {
        return if(scenarioIdx > -1 && scenarioIdx < scenarioList.size) scenarioList[scenarioIdx]
        else if(scenarioList.size > 0) scenarioList[scenarioList.size - 1]
        else null
    }

    /**
     * True as soon as any result of the current scenario is complete.
     */
    fun isMeasuredScenario(): Boolean {

        val scenario = getCurrentScenario()
        if(scenario == null) {
            return false
        }
        else {
            for (meas in scenario.getMeasResult()) {
                if (meas.isMeasComplete) {
                    return true
                }
            }
        }

        return false
    }

    /**
     * Puts one default NR5G_SETUP scenario in the list and marks it temporary, so current-scenario
     * lookups have an entry before the user creates a scenario.
     */
    private fun initTempScenario() {
        log("initTempScenario")

        scenarioList.clear()
        scenarioList.add(ConformanceTestScenario(TechType.NR5G_SETUP, 10))
        hasTempScenario = true

        scenarioIdx = 0
        scenarioMeasIdx = 0
    }

    fun hasOnlyTempScenario() : Boolean {
        return hasTempScenario
    }

    /**
     * Starts a session. The order is: state 1, default scenario, store registration, working
     * folder, debug wait times, trace override, then testType 0. setState(1) runs before
     * setDataStore here, so on the very first call its request-ID check and menu lookup find no
     * store and are skipped.
     */
    fun serviceInit(dirPath: String?) {
        log("serviceInit")
        setState(1)
        initTempScenario()

        setDataStore(AppController_CSA.GetDataStore() as Store_F)
        init_registerToDataStore()

        if (dirPath == null) {
            commonDirPath = FeatureCSA.N_DATA_CONFORMANCE_TEST_PATH + "/" + defaultLogDirName
            // With no path given, the scratch folder from any previous session is deleted with its
            // contents and created again empty.
            AndroidUtils.deleteDirPath(commonDirPath)
            File(commonDirPath).mkdir()
        } else {
            // A given path, as used when loading saved results, is kept with its files. The folder
            // is created only if it is missing or is not a directory.
            commonDirPath = dirPath

            val dir = File(commonDirPath)
            if (!dir.exists() || !dir.isDirectory) {
                dir.mkdir()
            }
        }


        // Debug store values replace the default 4000 ms and 500 ms waits on every serviceInit.
        val measPreWaitingTime = NumbersUtil.convertType(Long::class.java,dataStore?.GetData("DEBUG:CONFORMANCE_TEST:PRE_MEASURING_WAIT_TIME"))
        val measCheckWaitingTime = NumbersUtil.convertType(Long::class.java,dataStore?.GetData("DEBUG:CONFORMANCE_TEST:MEAS_CHECK_WAIT_TIME"))

        setMeasWaitingTimeForDebug(measPreWaitingTime, measCheckWaitingTime)

        // Saves the current trace types and forces the conformance trace layout. serviceExit calls
        // spectrumTraceSetupRestore to undo this.
        spectrumTraceSetupInit(dataStore!!)


        setTestType(0)
        isMaxHoldGuideOneshot = false

        pauseMeasByMaxHold = ""
    }

    internal fun log(logStr:String) {
        println("[Conf.Test] ${logStr}")
    }

    /**
     * Prepares a scenario to be measured. It adds the scenario (renaming it unless this is a
     * retest, so a retest copy keeps its port and name), switches tech if needed, re-arms items to
     * remeasure, picks the starting measurement type and reloads the UI.
     */
    fun serviceReady(scenario : ConformanceTestScenario) {
        log("serviceReady")
        setState(1)
        addScenario(scenario, !isReTest())

        if(AppController_CSA.getCurrentTech() != scenario.techType) {
            AppController_CSA.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION, "TECH_TYPE", scenario.techType, true)
        }

        for(idx in 0 until scenario.getMeasResultVOSize()) {
            val vo = scenario.getMeasResultVO(idx)
            // Completed results whose measResult is not 1 are made active again, so the next run
            // remeasures them. Results at 1 stay inactive, because measComplete cleared their
            // flag, and measSearching skips them.
            if(vo.isMeasComplete) {
                // 측정 완료되고 결과가 1이 아닌 항목은 다시 활성화
                if(vo.measResult != 1) {
                    vo.isMeasActive = true
                }
            }
        }

        // A scenario with a khons ID and this exact sheet name starts in LTE_DL_CONSTELLATION.
        // Every other scenario starts in channel power.
        if(scenario.khonsID.isNotEmpty() && scenario.sheetName == "초소형중계기_측정결과입력") {
            AppController_CSA.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION, "MEAS_TYPE", MeasurementType.LTE_DL_CONSTELLATION, true)
        } else {
            AppController_CSA.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION, "MEAS_TYPE", MeasurementType.SP_CHENNEL_POWER, true)
        }

        AppController_CSA.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION, "MENU_TYPE", MenuType.CONFORMANCE_TEST_MEAS, true)
        AppController_CSA.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "GRAPH:RELOAD", true, true)
        AppController_CSA.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "MENU:RELOAD", null, true)

        // The frequency-band dialog is shown only for scenarios without a khons ID.
        if(scenario.khonsID.isEmpty()) {
            AppController_CSA.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "DIALOG:SYS:FREQBAND:SHOW", true, true)
        }

        isAutoScaleComplete = false
    }

    /**
     * Re-initialises the current scenario for a new tech and gives it a port letter, then reloads
     * the measurement menu and graph.
     */
    fun serviceTechChanged(techType : TechType) {
        log("serviceTechChanged : $techType")
        val scenario = getCurrentScenario() ?: return

        log("Scenario Init Idx : $scenarioIdx")
        scenario.init(techType, 10)

        // Count other scenarios with the same tech to pick the port
        var cnt = 64
        // Unlike addScenario, this counts the other scenarios of the same tech instead of taking
        // the highest letter. For example, two others give 64 + 2 + 1 = 67, which is port C.
        for(sc in scenarioList) {
            if(sc != scenario && sc.techType == scenario.techType) {
                cnt++
            }
        }

        scenario.port = toDisplayPort(cnt + 1).toString()
        scenario.scenarioName = "${scenario.techType.toTitle().replace(" NR", "")} ${scenario.port}"

        AppController_CSA.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION, "MENU_TYPE", MenuType.CONFORMANCE_TEST_MEAS, true)
        AppController_CSA.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "GRAPH:RELOAD", true, true)
        AppController_CSA.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "MENU:RELOAD", null, true)
    }

    /**
     * Starts measuring the active items of the current scenario from the first one. If the
     * previous run has not released serviceProcessEnabled yet, it shows a toast, starts a 5-second
     * watchdog and returns without starting, so the caller has to call it again.
     */
    fun serviceContinue() {
        if(!serviceProcessEnabled) {
            log("Pre Process Stop Wait")
            AppController_CSA.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "TOAST:BASIC:SHOW", "Waiting for previous service exit...", true)

            // Wait for the previous process to stop; re-enable the service if no result comes back
            CoroutineScope(Dispatchers.Default).launch {
                // waitPreServiceProcessStop returns null when the flag is still false after 5000
                // ms. The flag is then forced on, so the next serviceContinue can proceed.
                val isTimeout = waitPreServiceProcessStop(5000L)
                if(isTimeout == null) {
                    log("Pre Process Stop Err Recovery")
                    serviceProcessEnabled = true
                }
            }

            return
        }

        log("SE Active Status Update")
        // The check below is true when any SE result is currently active. Only then is every SE
        // result's active flag refreshed from its range's STATE parameter.
        getCurrentScenario()?.let { scenario ->
            if(scenario.getMeasResult().any { !(it.measType != MeasurementType.SP_SE || !it.isMeasActive) }) {
                for(vo in scenario.getMeasResult()) {
                    if(vo.measType == MeasurementType.SP_SE) {
                        // Every SP_SE result is expected to be a CTMeasResultVO_SE; the cast
                        // throws for any other class.
                        val voSE = vo as CTMeasResultVO_SE
                        val rangeState = NumbersUtil.convertType(Int::class.java,
                            dataStore?.GetData("${voSE.techStr}:SE:RANGE:STATE[${voSE.rangeIdx}]"))
                        // A range STATE of exactly 1 keeps the item active. Any other value, or
                        // null, deactivates it, so an SE range switched off after setup is
                        // skipped.
                        voSE.isMeasActive = rangeState != null && rangeState == 1
                    }
                }
            }
        }

        log("serviceContinue")
        // State 2 turns serviceProcessEnabled off. The index reset and cleared buffers make
        // measSearching start at the first item with empty cycle lists.
        setState(2)
        scenarioMeasIdx = 0

        tempMeasResultVOList.clear()
        tempBitmapList.clear()

        measSearching()
    }

    /**
     * Pauses the session. Once isState is no longer 2, each pending coroutine or capture callback
     * stops at its next isInterruptCheck.
     */
    fun servicePause() {
        log("servicePause")
        setState(1)

        AppController_CSA.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION, "MENU_TYPE", MenuType.CONFORMANCE_TEST_MEAS, true)
        AppController_CSA.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "MENU:RELOAD", null, true)
        AppController_CSA.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "GRAPH:RELOAD", null, true)

        // measReady sets sweep mode to 1 before each start. A pause puts it back to 0 only when it
        // is still 1.
        val sweepMode = NumbersUtil.convertType(Int::class.java, dataStore?.GetData("SYS:MEAS_SWEEP_MODE"))
        if(sweepMode != null && sweepMode == 1) {
            AppController_CSA.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "SYS:MEAS_SWEEP_MODE", 0, true)
        }

        serviceProcessEnabled = true
    }

    /**
     * Saves the session under the given folder name. ServiceCompleteAction is passed as the submit
     * event, which runs only once the working folder has been renamed to that name.
     */
    fun serviceComplete(name : String, callback : () -> Unit) {
        log("serviceComplete")
        createTestResultBaseFiles(name, ServiceCompleteAction(name, this, callback))
    }

    /**
     * Ends the session: state 0, scenarios cleared, store updates unsubscribed, trace setup
     * restored, and the menu back to MODE. dataStore itself is not cleared, so the sweep-mode read
     * below still uses it.
     */
    fun serviceExit() {
        log("serviceExit")
        setState(0)
        clearScenario()
        dataStore?.unRegisterView(this)
        spectrumTraceSetupRestore()

        AppController_CSA.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION, "MENU_TYPE", MenuType.MODE, true)
        AppController_CSA.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "MENU:RELOAD", null, true)

        val sweepMode = NumbersUtil.convertType(Int::class.java, dataStore?.GetData("SYS:MEAS_SWEEP_MODE"))
        if(sweepMode != null && sweepMode == 1) {
            AppController_CSA.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "SYS:MEAS_SWEEP_MODE", 0, true)
        }

        AppController_CSA.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "TOAST:BASIC:SHOW", AppController_CSA.mActivity.resources.getString(R.string.ct_msg_normal_mode), true)

        // A KCATestService run that is still processing is shut down together with this session.
        if(KCATestService.isProcessing()) {
            KCATestService.serviceExit()
        }
    }
    /**
     * Finishes the current scenario. It names and writes the capture files, swaps out the original
     * scenario after a retest, pauses, then shows the result dialog or, for khons scenarios, saves
     * the folder first.
     */
    private fun scenarioComplete() {
        log("scenarioComplete")
        getCurrentScenario()?.let { scenario ->
            for(idx in 0 until scenario.getMeasResultVOSize()) {
                val vo = scenario.getMeasResultVO(idx)
                if(vo.isMeasComplete) {
                    // File names join the scenario name and the measurement title; SE adds a
                    // 1-based range number. For example, scenario "LTE A" with SE rangeIdx 2 gives
                    // "LTE A_<SE title>_R3.jpg".
                    vo.screenCaptureFileName = if (vo.measType != MeasurementType.SP_SE) {
                        "${scenario.scenarioName}_${vo.measType.toTitle()}.jpg"
                    } else {
                        val rangeIdx = (vo as CTMeasResultVO_SE).rangeIdx
                        "${scenario.scenarioName}_${vo.measType.toTitle()}_R${rangeIdx + 1}.jpg"
                    }
                    // Only results that still hold a bitmap are written to disk. A result without
                    // one keeps its file name but has no file.
                    vo.screenCapture?.let {
                        createJpgFile(it, "$commonDirPath/${vo.screenCaptureFileName}")
                    }
                }
            }

            // In a retest the finished copy was appended last by addScenario. Deleting the
            // original at reTestIndex leaves the copy, and deleteScenario then makes the last
            // entry, the copy, current.
            if (isReTest() && reTestIndex < scenarioList.size) {
                deleteScenario(reTestIndex)
            }

            scenario.setScenarioParameter(dataStore!!)
            // Re-selecting the current index reloads its bitmaps from the JPG files that were just
            // written.
            setCurrentScenarioIdx(scenarioIdx)

            // Clears the SE atten and LNA block flags, so the next table run writes values for
            // every range again.
            initAttenNPreAmpBlock(scenario.techType)

            // Releases the run guard before servicePause, which sets it too and returns the
            // session to state 1.
            serviceProcessEnabled = true
            servicePause()

            if(scenario.khonsID.isEmpty()) {
                AppController_CSA.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "DIALOG:CONFORMANCE_TEST_RESULT", true, true)
            } else {
                // LTE khons scenarios are regrouped by service before saving, so the saved JSON
                // and the workbook counts follow that order.
                if(isLTEKhons()) {
                    sortLteKhonsScenarioList()
                }

                // No submit event is passed here, so nothing more runs after the folder is
                // renamed.
                createTestResultBaseFiles(getDefaultName())
                AppController_CSA.Act(
                    ActionType_F.E_ProtocolActionType.UI_ACTION,
                    "DIALOG:CONFORMANCE_TEST_KHONS_RESULT",
                    true,
                    true
                )
            }

            // Resets the max-hold guide flags for the next scenario.
            isMaxHoldGuideOneshot = false
            pauseMeasByMaxHold = ""
        }
    }
    /**
     * Finds the next active item, starting at scenarioMeasIdx. For example, with active flags
     * [false, false, true] and a start of 0, it stops at index 2 and calls measReady. When no item
     * is left, it calls scenarioComplete.
     */
    private fun measSearching() {
        log("measSearching")
        getCurrentScenario()?.let {
            var idx = scenarioMeasIdx
            while (idx < it.getMeasResultVOSize()) {
                // tempMeasResultVO is assigned on every step of the scan, so after a scan that
                // finds nothing it holds the last entry.
                tempMeasResultVO = it.getMeasResultVO(idx)
                if (tempMeasResultVO.isMeasActive) {
                    scenarioMeasIdx = idx
                    break
                }

                idx++
                scenarioMeasIdx = idx
            }

            // Reaching the end means every item is done or inactive, so the scenario is closed
            // instead of starting another measurement.
            if(idx >= it.getMeasResultVOSize())  {
                scenarioComplete()
                return
            }

            log("scenarioMeasIdx : $scenarioMeasIdx")
            measReady()
        }
    }

    /**
     * Prepares and starts one item. It switches the measurement type, runs the GPS or SE filter
     * checks, waits, then sets sweep mode 1 and calls measStart. Each abort path pauses the
     * session or returns before sending anything.
     */
    private fun measReady(){
        log("measReady : ${tempMeasResultVO?.measType}")

        // The item is marked incomplete until measComplete stores a chosen result in its place.
        tempMeasResultVO?.isMeasComplete = false

        // Progress steps are two per cycle (result plus capture) plus whole seconds of both waits.
        // With 1 cycle, 4000 ms and 500 ms: 1*2 + 4 + 0 = 6, since integer division drops the 500
        // ms.
        val prog_max = confMeasCycleRepeatCount*2+(measPreWaitingTime/1000).toInt()+(measCheckWaitingTime/1000).toInt()
        initProgress(prog_max)

        // The rest runs in a coroutine on Dispatchers.Default. The UI is driven only through
        // AppController_CSA actions.
        CoroutineScope(Dispatchers.Default).launch {


            var isWaitMountFilter = false
            val ReqMeasType = tempMeasResultVO?.measType
            val measType =
                AppController_CSA.GetDataStore().GetData("MEAS_TYPE") as MeasurementType?
            if (measType != ReqMeasType) {
                AppController_CSA.Act(
                    ActionType_F.E_ProtocolActionType.SYS_ACTION,
                    "MEAS_TYPE",
                    ReqMeasType,
                    true
                )
            }

            AppController_CSA.Act(
                ActionType_F.E_ProtocolActionType.SYS_ACTION,
                "MENU_TYPE",
                MenuType.CONFORMANCE_TEST_MEAS,
                true
            )

            when(ReqMeasType) {
                MeasurementType.NR5G_DL_CONSTELLATION,MeasurementType.LTE_DL_CONSTELLATION,MeasurementType.WCDMA_MA_POLAR_VECTOR ->{
                    // The first constellation item after the flag was cleared skips this block and
                    // only enables the check.
                    if (isGPSCheckEnabled) {
                        val refClockSource =  NumbersUtil.convertType(
                            Int::class.javaPrimitiveType,
                            dataStore?.GetData("SYS:REF_CLOCK")
                        )
                        val gateSource =  NumbersUtil.convertType(
                            Int::class.javaPrimitiveType,
                            dataStore?.GetData("${tempMeasResultVO?.techStr}:GATE:SOURCE")
                        )

                        // GPS status only matters when the reference clock or the gate source uses it
                        if(refClockSource == 0 || gateSource == 0)
                        {
                            val rspGPSDataStatus = NumbersUtil.convertType(
                                Int::class.javaPrimitiveType,
                                dataStore?.GetData("SYS:EXT_GPS:STATUS")
                            )
                            // GPS status 2, 3 or 5 lets the item go on. Any other value shows the
                            // GPS dialog and pauses the session; reloadToTarget resumes it through
                            // serviceContinue once the status becomes 2, 3 or 5 while that dialog
                            // is open.
                            if (rspGPSDataStatus!=3 && rspGPSDataStatus!=2 && rspGPSDataStatus!=5) {

                                AppController_CSA.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "DIALOG:CONFORMANCE_TEST_GPS_CHECK" , true, true)

                                serviceProcessEnabled = true
                                servicePause()
                                return@launch
                            }
                        }
                    } else {
                        isGPSCheckEnabled = true
                    }
                }
                MeasurementType.SP_SE->{

                    // rangeIdx selects which SE range the one-shot sweep measures.
                    val rangeIdx = (tempMeasResultVO as CTMeasResultVO_SE).rangeIdx

                    AppController_CSA.Act(
                        ActionType_F.E_ProtocolActionType.SET_PARM,
                        "SYS:GRAPH:SP:AUTO:REF_LV",
                        true,
                        true
                    )


                    log("SE Range Idx Setting : ${(tempMeasResultVO as CTMeasResultVO_SE).rangeIdx}")

                    AppController_CSA.Act(
                        ActionType_F.E_ProtocolActionType.SET_PARM,
                        "${tempMeasResultVO?.techStr}:SE:RANGE_SELECT",
                        rangeIdx,
                        true)

                    // Attenuation and pre-amp are not written here; serviceScenarioSetup already
                    // set them for every enabled range. This call only decides the filter dialog,
                    // which is shown only for scenarios without a khons ID.
                    setSERangeFilterParameter(
                        tempMeasResultVO!!.techType,
                        rangeIdx,
                        isAttenSetup = false,
                        isPreAmpSetup = false,
                        isShowFilterDialog = !hasKhonsID()
                    )

                    // The dialog request is read once and reset to null before the dialog opens.
                    // The list's first element is true for R1 and R2 and false for R3, and the
                    // Action1 sets isMountedFilter when it is invoked.
                    val showFilterItem = showFilterDialogForSE
                    if(showFilterItem!=null){
                        val isFilePathShow = when(showFilterItem){
                            SERangeDefine.R1,SERangeDefine.R2->{
                                true
                            }
                            SERangeDefine.R3->{
                                false
                            }
                        }
                        showFilterDialogForSE = null
                        AppController_CSA.Act(
                            ActionType_F.E_ProtocolActionType.UI_ACTION,
                            "DIALOG:CONFORMANCE_TEST_MOUNT_FILTER",
                            Lists.newArrayList<Any>(isFilePathShow,Action1<Any?> {
                                isMountedFilter = true
                            }),
                            true
                        )
                        // Makes the coroutine block in waitMountFilter before the pre-measurement
                        // wait.
                        isWaitMountFilter = true
                    }

                }
                else -> {}
            }

            AppController_CSA.Act(
                ActionType_F.E_ProtocolActionType.UI_ACTION,
                "GRAPH:RELOAD",
                true,
                true
            )

            AppController_CSA.Act(
                ActionType_F.E_ProtocolActionType.UI_ACTION,
                "MENU:RELOAD",
                true,
                true
            )


            // Trace Mode = MAX HOLD
            val techStr: String = TechType.GetTechString(tempMeasResultVO!!.techType)
            val measStr: String = MeasurementType.GetMeasString(tempMeasResultVO!!.measType)
            // Builds a key such as "<tech>:<meas>:TRACE_MODE[0]". A value of 2 marks auto scaling
            // as complete for this item.
            val paramName = "$techStr:$measStr:TRACE_MODE[0]"

            val isMaxholdModeequal = (NumbersUtil.convertType(
                Int::class.javaPrimitiveType,
                dataStore?.GetData(paramName,0)
            ) == 2)

            if(isMaxholdModeequal){
                isAutoScaleComplete = true
            }

            // waitMountFilter has no timeout; only the dialog callback setting isMountedFilter
            // ends it.
            if(isWaitMountFilter)
                waitMountFilter()

            // A null result means the wait timed out. isInterruptCheck aborts the item if the user
            // paused during the wait, before any start command is sent.
            val waitResult = waitBeforeMeasuring(measPreWaitingTime)
            if(waitResult == null || !isInterruptCheck())
                return@launch
            AppController_CSA.Act(
                ActionType_F.E_ProtocolActionType.SET_PARM,
                "SYS:MEAS_SWEEP_MODE",
                1,
                true
            )
            // Sweep mode is set to 1 before the start command. servicePause and serviceExit put it
            // back to 0.
            measStart()
        }
    }


    /**
     * Sends the start command for tempMeasResultVO. The send callback records the frame ID of the
     * outgoing request, so reloadToTarget can accept only the reply to this request.
     */
    private fun measStart(){
        log("measStart")

        // Stores the frame ID of the sent request
        val saveSendID = Action1<ByteArray>{ data ->
            if( data != null && data.size >= 16 ) {

                // The frame ID is the short at byte offset 8 of a frame of at least 16 bytes.
                // Shorter data leaves the stored ID unchanged.
                val FrameID = ByteOrderUtil.getShort(data, 8)
                val strReqID = String.format("%x", FrameID)
                log("Request ID : $strReqID")

                // Stored as CONFORMANCE_TEST:MEAS_REQUEST_ID. reloadToTarget compares incoming
                // data with this value, and setState(1) resets it to -1.
                AppController_CSA.ActInit(
                    ActionType_F.E_ProtocolActionType.SET_PARM,
                    "CONFORMANCE_TEST:MEAS_REQUEST_ID",
                    FrameID,
                    true
                )
            }
        }

        val reqTechStr = TechType.GetTechString(tempMeasResultVO!!.techType)
        when(tempMeasResultVO!!.measType){
            // Spectrum items are sent as "<tech>:MEAS:START:<meas>:SWEEP:ONESHOT". Demodulation
            // items use the command without the sweep suffix. Any other type sends nothing, so no
            // reply arrives for it.
            MeasurementType.SP_CHENNEL_POWER,MeasurementType.SP_OBW,MeasurementType.SP_ACLR,MeasurementType.SP_SEM,MeasurementType.SP_SE->{
               val reqMeasStr =  MeasurementType.GetMeasString(tempMeasResultVO!!.measType)
                AppController_CSA.SendMessage(
                    "$reqTechStr:MEAS:START:$reqMeasStr:SWEEP:ONESHOT",
                    saveSendID,
                    true
                )
            }
            MeasurementType.NR5G_DL_CONSTELLATION,MeasurementType.NR5G_DL_UL_MULTIVIEW,MeasurementType.LTE_DL_CONSTELLATION,MeasurementType.WCDMA_CODE_DOMAIN,MeasurementType.WCDMA_MA_POLAR_VECTOR->{
                val reqMeasStr =  MeasurementType.GetMeasString(tempMeasResultVO!!.measType)
                AppController_CSA.SendMessage(
                    "$reqTechStr:MEAS:START:$reqMeasStr",
                    saveSendID,
                    true
                )
            }
            else -> {}
        }
    }


    /**
     * Turns one matched reply into a new result object and schedules a screen capture for it.
     * After the capture it either repeats the measurement or, once enough cycles are in, calls
     * measComplete.
     */
    private fun measProcessing(dataMap:Map<String,Any?>){
        log("measProcessing")

            val techType = tempMeasResultVO!!.techType
            // A new object of the same class as tempMeasResultVO is built for each cycle, so the
            // stored scenario entry is not overwritten until measComplete chooses one. An unlisted
            // class returns here without recording anything.
            val tempVO = when(tempMeasResultVO)
            {
                is CTMeasResultVO_CP ->{
                    CTMeasResultVO_CP(techType)
                }
                is CTMeasResultVO_OBW ->{
                    CTMeasResultVO_OBW(techType)
                }
                is CTMeasResultVO_ACLR ->{
                    CTMeasResultVO_ACLR(techType)
                }
                is CTMeasResultVO_SEM ->{
                    CTMeasResultVO_SEM(techType)
                }
                is CTMeasResultVO_SE ->{
                    CTMeasResultVO_SE(techType,(tempMeasResultVO as CTMeasResultVO_SE).rangeIdx)
                }
                is CTMeasResultVO_NR_CONST ->{
                    CTMeasResultVO_NR_CONST()
                }
                is CTMeasResultVO_LTE_CONST ->{
                    CTMeasResultVO_LTE_CONST()
                }
                is CTMeasResultVO_WCDMA_CDP ->{
                    CTMeasResultVO_WCDMA_CDP()
                }
                is CTMeasResultVO_WCDMA_MA ->{
                    CTMeasResultVO_WCDMA_MA()
                }
                else -> {
                    return
                }
            }
            // Fills the new object from the store and the copied reply map.
            tempVO.setResultParameter(dataStore!!,dataMap)

            // Equal list sizes mean the previous cycle's capture has finished. If they differ,
            // both buffers are discarded and the start command is sent again, provided the run is
            // still active.
            if(tempMeasResultVOList.size==tempBitmapList.size)
            {
                tempMeasResultVOList.add(tempVO)
                progressValue++
                setProgress(progressValue)
                // The main menu is hidden so the capture shows only the measurement screen. It is
                // shown again in the capture callback.
                AppController_CSA.Act(
                    ActionType_F.E_ProtocolActionType.UI_ACTION,
                    "MENU:HIDE:MAIN:MENU",
                    true,
                    true
                )
                // The capture is delayed 1500 ms and then posted to the UI thread. The timer
                // cancels itself in its only run, which ends its thread.
                val captureTimer = Timer()
                captureTimer.schedule(object:TimerTask(){
                    override fun run() {
                        captureTimer.cancel()
                        AppController_CSA.mActivity.runOnUiThread {
                            CaptureScreenUtil.captureScreen { bm ->
                                AppController_CSA.Act(
                                    ActionType_F.E_ProtocolActionType.UI_ACTION,
                                    "MENU:HIDE:MAIN:MENU",
                                    false,
                                    true
                                )
                                try {
                                    // A pause during the delay drops this capture. The result
                                    // already added stays in the buffer until the next run clears
                                    // it.
                                    if(!isInterruptCheck()){
                                        return@captureScreen
                                    }
                                    tempBitmapList.add(bm)
                                    progressValue++
                                    setProgress(progressValue)
                                    log("Meas Queue Size : ${tempMeasResultVOList.size}/${confMeasCycleRepeatCount}")
                                    // Both buffers must have reached the repeat count. With a
                                    // count of 3, pairs 1 and 2 call measRetry and the third calls
                                    // measComplete.
                                    if(confMeasCycleRepeatCount<=tempMeasResultVOList.size && confMeasCycleRepeatCount<=tempBitmapList.size)
                                    {
                                        measComplete()
                                    }else{
                                        measRetry()
                                    }
                                }catch (e:Exception){
                                    e.printStackTrace()
                                    log("Call Back Err : $e")
                                }
                            }
                        }
                    }
                },1500)




            }else{
                // Out-of-step data from a reply that arrived while a capture was pending is
                // dropped along with the whole cycle buffer.
                log("Processing Err")
                tempMeasResultVOList.clear()
                tempBitmapList.clear()
                if(isInterruptCheck())
                    measRetry()

            }

    }

    /**
     * Sends the same start command again without the pre-measurement wait, so the next reply feeds
     * the same item.
     */
    fun measRetry(){
        log("measRetry")
        measStart()
    }

    // Conformance기능 동작 중, User의 확인 항목을 체크하는 함수 이며 해당 함수내에서 User의 확인을 기다림
    private fun measComplete() {
        log("measComplete")
        // Runs after the wait on Dispatchers.Default, off the UI thread that called it.
        CoroutineScope(Dispatchers.Default).launch {
            waitUserCheckTime(measCheckWaitingTime) // User의 확인을 기다리기 위해 대기 로직
            if(isInterruptCheck()) { // 사용자 개입으로 조건의 인자가 변경 됐는지 확인 후 진행
                setProgress(progressMax)
                var bestResultIdx: Int = tempMeasResultVOList.lastIndex // 초기 값은 마지막 값을 best값으로 설정
                // meas result list에서 가장 best표시 되어있는(measResult == 1) index추출
                tempMeasResultVOList.forEachIndexed { index, it ->
                    if(it.measResult == 1) {
                        // A later match overwrites an earlier one, so the last result with
                        // measResult 1 wins. [1, 0, 1] gives index 2, and [0, 0, 0] keeps
                        // lastIndex, also 2. An empty buffer gives -1, and the range check below
                        // then skips storing.
                        bestResultIdx = index
                    }
                }
                // best index가 범위 안이면 getCurrentScenario의 MeasResultVO 업데이트
                if(bestResultIdx > -1 && bestResultIdx < tempMeasResultVOList.size) {
                        // The chosen result is marked done and inactive, takes its own capture,
                        // and replaces the scenario entry at scenarioMeasIdx. Advancing the index
                        // makes measSearching continue after it.
                        tempMeasResultVOList[bestResultIdx].isMeasActive = false
                        tempMeasResultVOList[bestResultIdx].isMeasComplete = true
                        tempMeasResultVOList[bestResultIdx].screenCapture = tempBitmapList[bestResultIdx]
                        getCurrentScenario()?.setMeasResultVO(scenarioMeasIdx, tempMeasResultVOList[bestResultIdx])
                        scenarioMeasIdx++
                }
                // 다음 meas를 위한 List초기화 및 다음 시나리오로 넘어가는 함수
                tempMeasResultVOList.clear()
                // Buffers are emptied before the search, so the next item starts with no leftover
                // cycles.
                tempBitmapList.clear()
                measSearching()
            }
        }
    }

    override fun setDataStore(store_f: Store_F?) { dataStore = store_f }

    /**
     * Subscribes this object to tech changes, to each tech's MEAS_DATA_SET keys such as
     * "<tech>:CP:MEAS_DATA_SET", and to GPS status. Updates on those keys arrive in
     * reloadToTarget. It needs dataStore to be set first, which serviceInit does just before
     * calling it.
     */
    override fun init_registerToDataStore() {
        if (dataStore == null)
            return

        dataStore!!.registerView(this, "TECH_TYPE")

        var techType: String
        techType = TechType.GetTechString(TechType.SA_SETUP)

        dataStore!!.registerView(this, techType + ":" + "CP" + ":" + "MEAS_DATA_SET")
        dataStore!!.registerView(this, techType + ":" + "OBW" + ":" + "MEAS_DATA_SET")
        dataStore!!.registerView(this, techType + ":" + "ACLR" + ":" + "MEAS_DATA_SET")
        dataStore!!.registerView(this, techType + ":" + "SEM" + ":" + "MEAS_DATA_SET")
        dataStore!!.registerView(this, techType + ":" + "SE" + ":" + "MEAS_DATA_SET")

        techType = TechType.GetTechString(TechType.NR5G_SETUP)
        dataStore!!.registerView(this, techType + ":" + "CP" + ":" + "MEAS_DATA_SET")
        dataStore!!.registerView(this, techType + ":" + "ACLR" + ":" + "MEAS_DATA_SET")
        dataStore!!.registerView(this, techType + ":" + "SEM" + ":" + "MEAS_DATA_SET")
        dataStore!!.registerView(this, techType + ":" + "OBW" + ":" + "MEAS_DATA_SET")
        dataStore!!.registerView(this, techType + ":" + "SE" + ":" + "MEAS_DATA_SET")
        dataStore!!.registerView(this, techType + ":" + "CONST" + ":" + "MEAS_DATA_SET")
        dataStore!!.registerView(this, techType + ":" + "MTV" + ":" + "MEAS_DATA_SET")

        techType = TechType.GetTechString(TechType.WCDMA_SETUP)
        dataStore!!.registerView(this, techType + ":" + "CP" + ":" + "MEAS_DATA_SET")
        dataStore!!.registerView(this, techType + ":" + "OBW" + ":" + "MEAS_DATA_SET")
        dataStore!!.registerView(this, techType + ":" + "ACLR" + ":" + "MEAS_DATA_SET")
        dataStore!!.registerView(this, techType + ":" + "SEM" + ":" + "MEAS_DATA_SET")
        dataStore!!.registerView(this, techType + ":" + "SE" + ":" + "MEAS_DATA_SET")
        dataStore!!.registerView(this, techType + ":" + "CDP" + ":" + "MEAS_DATA_SET")
        dataStore!!.registerView(this, techType + ":" + "POLAR_V" + ":" + "MEAS_DATA_SET")

        techType = TechType.GetTechString(TechType.LTE_SETUP)
        dataStore!!.registerView(this, techType + ":" + "CP" + ":" + "MEAS_DATA_SET")
        dataStore!!.registerView(this, techType + ":" + "OBW" + ":" + "MEAS_DATA_SET")
        dataStore!!.registerView(this, techType + ":" + "ACLR" + ":" + "MEAS_DATA_SET")
        dataStore!!.registerView(this, techType + ":" + "SEM" + ":" + "MEAS_DATA_SET")
        dataStore!!.registerView(this, techType + ":" + "SE" + ":" + "MEAS_DATA_SET")
        dataStore!!.registerView(this, techType + ":" + "CONST" + ":" + "MEAS_DATA_SET")

        // GPS
        dataStore!!.registerView(this, "SYS:EXT_GPS:STATUS")
    }

    /**
     * Handles store updates. A GPS status change can resume a paused run, and measurement data is
     * accepted only when its frame ID matches the stored request ID.
     */
    override fun reloadToTarget(action_f: Action_F, newDispData: Any?) {
        // GPS 확인 Dialog 표시 중 GPS 상태가 바뀌면 Dialog를 닫고 진행 재개
        if (action_f.getType() == "SYS:EXT_GPS:STATUS") {
            val extGPSStatus: Int? = NumbersUtil.convertType(Int::class.java, newDispData)
            if ((extGPSStatus == 3 || extGPSStatus == 2 || extGPSStatus == 5)
                && DialogFactory.getInstance().isShowDialog(DialogType.DIALOG_CONFORMANCE_TEST_GPS_CHECK) && isState == 1
            ) {
                AppController_CSA.Act(
                    ActionType_F.E_ProtocolActionType.UI_ACTION,
                    "DIALOG:CONFORMANCE_TEST_GPS_CHECK",
                    false,
                    true
                )
                // Resumes by starting the run again from the first active item. The GPS dialog is
                // closed first.
                serviceContinue()
                return
            }
        }
        // Any map payload is treated as measurement data. TECH_TYPE and GPS updates that are not
        // maps end here.
        if (newDispData is MutableMap<*, *>) {
            if (isMeasDrewCheck) {
                isMeasDrew = true
            }
            // The stored ID is -1 when no request is outstanding.
            val prevMeasReqID: Short? = NumbersUtil.convertType(Short::class.java, dataStore!!.GetData("CONFORMANCE_TEST:MEAS_REQUEST_ID", -1))

            // This default stays when RAW has fewer than 16 bytes, so such a reply matches only a
            // stored ID of the same value.
            var meaReqID: Short = 4095
            val rawData = (newDispData as MutableMap<String, Any?>)["RAW"] as ByteArray
            if(rawData.size >= 0x10)
                meaReqID = ByteOrderUtil.getShort(rawData, 0x08)

            // On a match the stored ID is reset to -1 before processing, so a repeated copy of the
            // same reply is ignored.
            if (prevMeasReqID == meaReqID) {
                AppController_CSA.ActInit(
                    ActionType_F.E_ProtocolActionType.SET_PARM,
                    "CONFORMANCE_TEST:MEAS_REQUEST_ID",
                    -1,
                    true
                )
                log("reloadToTarget : " + action_f.getType())
                if (isInterruptCheck()) {
                    // 유저 개입으로 특정 항목이 조건에 의해 중단될 수 있으므로, 각 조건문을 수행하기 직전에 조건변수가 변경되었는지 확인
                    val dataMap: MutableMap<String, Any> = Maps.newConcurrentMap()
                    // ConcurrentHashMap rejects null values, so putAll throws when the reply has
                    // null entries. The fallback then copies only the non-null entries.
                    try {
                        dataMap.putAll(newDispData as MutableMap<String, Any>)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        try {
                            // null 값은 건너뛰고 하나씩 복사
                            for ((k, v) in (newDispData as Map<String, Any?>)) {
                                if (v != null) {
                                    dataMap[k] = v
                                }
                            }
                        } catch (e2: Exception) {
                            e2.printStackTrace()
                        }
                    }
                    measProcessing(dataMap)
                }
            }
        }
    }

    override fun reload() {
        TODO("Not yet implemented")
    }

    /**
     * Clamps the index to the last item, because measComplete advances it past the end after the
     * final item. Returns 0 with no scenario and -1 for a scenario with no items.
     */
    fun getScenarioMeasIdx(): Int {
        return getCurrentScenario().let {
            if(it == null)
                0
            else {
                if(scenarioMeasIdx < it.getMeasResultVOSize())
                    scenarioMeasIdx
                else
                    it.getMeasResultVOSize() - 1
            }
        }
    }

    private fun initProgress(max: Int) {
        progressValue = 0
        progressMax = max
    }

    internal fun setProgress(value: Int) {
        progressValue = value
        AppController_CSA.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "MENU:RELOAD", null, true)
    }

    /**
     * For example, 3 of 6 gives 0.5. Retries keep adding steps, so a value of 8 of 6 is reported
     * as 1.0.
     */
    fun getProgress(): Float {
        val per: Float = (progressValue.toFloat()/progressMax)
        return if(1.0f < per) 1.0f else per
    }

    /**
     * Moves the working folder to a folder named folderName under the conformance-test path.
     * submitEvent runs only when the move succeeded, which is when commonDirPath equals the target
     * afterwards.
     */
    private fun createTestResultBaseFiles(folderName: String, submitEvent: (()->Unit)? = null) {
        log("Create Base Files : " + folderName)
        // folderName must be a single path segment; getDefaultName removes "/" for this reason.
        val renameDirPath = FeatureCSA.N_DATA_CONFORMANCE_TEST_PATH + "/" + folderName
        val renameDir = File(renameDirPath)

        // If the folder exists, the user chooses. Overwrite deletes it recursively before the
        // rename, unless it is the working folder. Exit has no action, so submitEvent never runs.
        if(renameDir.exists()) { // 경로에 동일한 파일명이 존재하는 경우에 대한 분기처리
            AppController_CSA.Act(
                ActionType_F.E_ProtocolActionType.UI_ACTION,
                "TOAST:ALERT:SHOW",
                Lists.newArrayList(
                    AppController_CSA.GetContext().resources.getString(com.alvivo.R.string.alter_title_sys_duplicate_file_check),
                    AppController_CSA.GetContext().resources.getString(com.alvivo.R.string.duplicate_file_check),
                    arrayOf(
                        AppController_CSA.GetContext().resources.getString(com.alvivo.R.string.overwrite_file),
                        AppController_CSA.GetContext().resources.getString(com.alvivo.R.string.exit)
                    ),
                    Lists.newArrayList(
                        Action1<Any> {
                            log("createTestResultBaseFiles overwriteClick")
                            // The && stops the delete when the target is the working folder
                            // itself, so overwriting a folder with its own name never deletes the
                            // results being saved.
                            val isDeleted = renameDir.canonicalPath != File(commonDirPath).canonicalPath && renameDir.deleteRecursively()
                            log("renameFile.delete : " + isDeleted)
                            createTestResultFile(renameDirPath)
                            if (commonDirPath == renameDirPath) submitEvent?.invoke()
                        },
                        null
                    )
                ),
                true
            )
        } else {
            // No folder of that name exists, so the move is tried directly.
            createTestResultFile(renameDirPath)
            if (commonDirPath == renameDirPath) submitEvent?.invoke()
        }
    }

    /**
     * Renames the working folder, which moves all its files. If the rename fails, nothing else
     * happens: commonDirPath stays put and no JSON is written. On success it updates the khons
     * workbook, writes ScenarioResults.json and, for non-khons sessions, the cloud JSON.
     */
    private fun createTestResultFile(renameDirPath: String) {
        log("renameDirPath : " + renameDirPath + ", commonDirPath : " + commonDirPath)
        val workingDir = File(commonDirPath)
        val renameDir = File(renameDirPath)
        if (workingDir.renameTo(renameDir)) {
            log("renameTo success")
            if(FeatureCSA.SUPPORT_KT_KHONS_SERVER_API && hasKhonsID() && isLTEKhons()) { // Khons 사업관련 기능 (ktKhons 파일명 변경처리)
                // The workbook was named after the old folder (or tempFile.xlsx) and is renamed to
                // match the new folder. Example: a scratch-folder session renames tempFile.xlsx to
                // "<new folder>.xlsx".
                val overwriteFile = File(renameDirPath + "/" + getLteKhonsUploadFileName())
                overwriteFile.renameTo(File(renameDirPath + "/" + renameDir.name + ".xlsx"))
                // Must be set before setExcelLteKhons, which builds the workbook path from
                // commonDirPath.
                commonDirPath = renameDirPath
                setExcelLteKhons()
            } else {
                commonDirPath = renameDirPath
            }

            // The JSON is built from scenarioList after the move, so the captures and the JSON end
            // up in the same folder.
            val jsonParser = JsonParser()
            val finalJson = JsonObject()
            scenarioList.forEach {
                // The array is rebuilt on every save, so saving twice does not duplicate entries.
                it.measResultJsonArray = JsonArray() // clear Json measResult
                // 그간 수집된 Scenario별 Meas결과의 JsonObject 매핑
                for(i in 0..<it.getMeasResultVOSize()){
                    it.getMeasResultVO(i).let { measResult ->
                        if(measResult.isMeasComplete) { // 완료된 결과만 json으로 전환
                            val measResultJsonOb = voToJsonObject(jsonParser, measResult)
                            // An empty object means voToJsonObject failed, and that result is left
                            // out.
                            if(measResultJsonOb.size() != 0) // Json변환 유효검사
                                it.measResultJsonArray.add(measResultJsonOb)
                        }
                    }
                }
                // Scenario Json오브젝트 이름:Json오브젝트 매핑
                finalJson.add(it.scenarioName, voToJsonObject(jsonParser, it))
            }
            // Keys are scenario names. JsonObject.add replaces an existing key, so two scenarios
            // with the same name keep only the later one.
            Global_LoggingFunc.strFileWrite(
                commonDirPath + "/" + scenarioResultsJsonName,
                Gson().toJson(finalJson),
                false)

            val currentScenario = getCurrentScenario()
            // Only a current scenario with an empty khons ID gets the cloud file; a missing
            // scenario gets none.
            if(currentScenario?.khonsID?.isEmpty() == true) {
                createJsonFileForCloud()
            }
        }
    }

    /**
     * Builds "<khonsID>_<yyMMdd_HHmmss>" for khons scenarios and
     * "<carrier>_<station>_<yyMMdd_HHmmss>" otherwise. Every "/" is removed so the result can be
     * used as one folder name.
     */
    fun getDefaultName(): String {
        val dateTime: String = SimpleDateFormat("yyMMdd_HHmmss").format(Date(System.currentTimeMillis()))
        val curScenario = getCurrentScenario()
        return (if(curScenario == null) ""
        else (if(curScenario.khonsID.isNotEmpty()) (curScenario.khonsID + "_" + dateTime) else
            (curScenario.mobileCarrier + "_" + curScenario.stationName + "_" + dateTime))).replace("/", "")
    }

    /**
     * Both checks read scenarioList[scenarioIdx] directly and return false for -1, instead of
     * using getCurrentScenario's fallback to the last scenario.
     */
    fun hasKhonsID(): Boolean = (scenarioList.isNotEmpty() && scenarioIdx > -1) .let { if(it) scenarioList[scenarioIdx].khonsID.isNotEmpty() else false }
    /**
     * True whenever the current scenario has any sheet name.
     */
    fun isLTEKhons(): Boolean = (scenarioList.isNotEmpty() && scenarioIdx > -1) .let { if(it) scenarioList[scenarioIdx].sheetName.isNotEmpty() else false }

    /**
     * Fills the khons workbook with the current scenario's completed results. Each result is
     * passed with the number of scenarios that share the scenario's service, and the workbook is
     * saved to the same path.
     */
    private fun setExcelLteKhons()
    {
        // Progress Bar
        E_ProgressUtils.CreateBasicProgessDialogAndShow(AppController_CSA.mActivity,"KHONS:EXCEL:EDIT", AppController_CSA.GetContext().resources.getString(R.string.toast_sys_lte_khons_excel_edit),true)
        val report = ExcelReportKT()

        // If the workbook cannot be opened, the progress dialog is dismissed and nothing is
        // written.
        val workbook  = report.getWorkbook(getLteKhonsUploadFilePath())
        if(workbook==null) {
            E_ProgressUtils.DismissBasicProgessDialog(AppController_CSA.mActivity,"KHONS:EXCEL:EDIT")
            return
        }

        // The counts cover every scenario in the list. For example, two "LTE 900" scenarios make
        // countLte900 = 2 for each LTE 900 result.
        var countLte900 = 0
        var countLte1854 = 0
        var countLte1840 = 0
        var countLte2100 = 0
        var countWcdma = 0

        for(temp in getScenarioList())
        {
            when(temp.service)
            {
                "LTE 900" -> {countLte900++}
                "LTE 1854" -> {countLte1854++}
                "LTE 1840" -> {countLte1840++}
                "LTE 2100" -> {countLte2100++}
                "WCDMA" -> {countWcdma++}
            }
        }

        val currentScenario = this.getCurrentScenario() ?: return
        for(i in 0 until currentScenario.getMeasResultVOSize()){
            val result = currentScenario.getMeasResultVO(i)
            if(result.isMeasComplete){
                val serviceType = currentScenario.service
                // A service outside these five names writes nothing, but the workbook is still
                // saved.
                when(serviceType){
                    "LTE 900" ->
                        report.setContent(workbook, currentScenario.sheetName, currentScenario.service, countLte900, result)

                    "LTE 1854" ->
                        report.setContent(workbook, currentScenario.sheetName, currentScenario.service, countLte1854, result)

                    "LTE 1840" ->
                        report.setContent(workbook, currentScenario.sheetName, currentScenario.service, countLte1840, result)

                    "LTE 2100" ->
                        report.setContent(workbook, currentScenario.sheetName, currentScenario.service, countLte2100, result)

                    "WCDMA" ->
                        report.setContent(workbook, currentScenario.sheetName, currentScenario.service, countWcdma, result)
                }
            }
        }

        report.saveExcelFile(workbook, getLteKhonsUploadFilePath())

        E_ProgressUtils.DismissBasicProgessDialog(AppController_CSA.mActivity,"KHONS:EXCEL:EDIT")

    }

    /**
     * Writes a bitmap as a quality-100 JPEG and passes the path to the media-update broadcast
     * helper. Errors are only printed.
     */
    private fun createJpgFile(bitmap: Bitmap, path: String){
        val mFile = File(path)
        //3.1 creat File
        try {
            // createNewFile returns false when the file already exists, and FileOutputStream then
            // overwrites it anyway.
            mFile.createNewFile()
            //3.2 write file
            FileOutputStream(mFile).use { out ->
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)
            }
            AndroidUtils.SendMeadiaUpdatedToBroadcastOS(AppController_CSA.GetContext(), mFile.absolutePath)
        }
        catch (e: Exception){
            e.printStackTrace()
        }
    }

    private fun voToJsonObject(jsonParser: JsonParser, measVo:Any?):JsonObject{
        val streamOut = ByteArrayOutputStream()
        try {
            val jsonStr:String?
            val jsonWriter = JsonWriter(OutputStreamWriter(streamOut, "UTF-8"))
            val gson: Gson = GsonBuilder().serializeSpecialFloatingPointValues().excludeFieldsWithoutExposeAnnotation().create()
            gson.toJson(measVo, measVo?.javaClass, jsonWriter)
            // Closing the writer flushes its buffer into streamOut before the bytes are read.
            jsonWriter.close()
            jsonStr = streamOut.toString("UTF-8")
            return jsonParser.parse(jsonStr).asJsonObject
        }
        catch (e:Exception){
            e.printStackTrace()
            log("measVo to Json Exception : $e")
            if(measVo == null)
                log("measVo : null")
            else
                log("measVo : $measVo")

            return JsonObject()
        }

    }

    /**
     * Restores a saved session from a folder. It switches to temporaryTech, starts the session on
     * that folder without clearing it, rebuilds each scenario and its results from
     * ScenarioResults.json, and shows the result dialog. A parse error shows a toast and exits the
     * session.
     */
    fun loadResultScenarioFiles(dirPath: String){
        log("Load Scenario Results")
        if(AppController_CSA.getCurrentTech() != temporaryTech) {
            AppController_CSA.ActInit(E_ProtocolActionType.SYS_ACTION,
                "MEAS_TYPE",
                MeasurementType.SP_CHENNEL_POWER,
                true
            )
            AppController_CSA.Act(
                E_ProtocolActionType.SYS_ACTION,
                "TECH_TYPE",
                temporaryTech,
                true
            )
        }
        // Passing the folder keeps its files, and commonDirPath points at it, so the captures can
        // be reloaded from there.
        serviceInit(dirPath)

        try {
            val jsonStr = Global_LoggingFunc.strFileRead(commonDirPath + "/" + scenarioResultsJsonName)

            val jsonParser = JsonParser()
            val jsonOb: JsonObject = jsonParser.parse(jsonStr).asJsonObject

            for(scenarioName in jsonOb.keySet()){
                log("Check Scenario : $scenarioName")
                val jsonScenario:JsonObject = jsonOb.getAsJsonObject(scenarioName)
                // A plain Gson is used here, so deserialization is not limited to @Expose fields.
                val scenario = Gson().fromJson(jsonScenario, ConformanceTestScenario::class.java)

                // Count SE results to check SE Range
                val measReaultJsonArray = scenario.measResultJsonArray
                // Counts the stored SE results, skipping entries without measTypeName, and passes
                // the count to jsonGeneratorInit before results are put into slots.
                var seRangeCount = 0
                for(measReaultJson in measReaultJsonArray){
                    val measResultJsonObj = measReaultJson.asJsonObject
                    if(!measResultJsonObj.has("measTypeName")){
                        log("has Null Meas Result")
                        continue
                    }
                    val measType = measResultJsonObj.get("measTypeName").asString
                    if(measType == MeasurementType.SP_SE.toTitle()){
                        seRangeCount++
                    }
                }
                log("SE Range Count : $seRangeCount")
                scenario.jsonGeneratorInit(seRangeCount)

                log("Parse to scenario : ${scenario.scenarioName}")

                // Parse to Scenario Meas Result , Loop for all Meas result in the scenario
                for(jsonElement in scenario.measResultJsonArray){
                    val measJsonObj = jsonElement.asJsonObject
                    if(!measJsonObj.has("measTypeName")){
                        continue
                    }
                    val measName = measJsonObj.get("measTypeName").asString

                    // Channel power is the default when no title matches. If several titles match,
                    // the last one in values() is used.
                    var measType = MeasurementType.SP_CHENNEL_POWER
                    for(type in MeasurementType.values()){
                        if(type.toTitle() == measName){
                            measType = when(type){
                                MeasurementType.SP_SE ->{
                                    MeasurementType.SP_SE
                                }
                                // The constellation title is resolved by the scenario's tech:
                                // NR5G_SETUP scenarios get NR5G_DL_CONSTELLATION and every other
                                // tech gets LTE_DL_CONSTELLATION.
                                MeasurementType.NR5G_DL_CONSTELLATION, MeasurementType.LTE_DL_CONSTELLATION->{
                                    if(scenario.techType == TechType.NR5G_SETUP)
                                        MeasurementType.NR5G_DL_CONSTELLATION
                                    else
                                        MeasurementType.LTE_DL_CONSTELLATION

                                }
                                else -> {
                                    type
                                }
                            }

                        }
                    }

                    /** Retreive RawData to RawDataClass */
                    val measResultVO:CTMeasResultVO_Abs? = when(measType){
                        MeasurementType.SP_CHENNEL_POWER -> Gson().fromJson(measJsonObj, CTMeasResultVO_CP::class.java)
                        MeasurementType.SP_OBW -> Gson().fromJson(measJsonObj, CTMeasResultVO_OBW::class.java)
                        MeasurementType.SP_ACLR -> Gson().fromJson(measJsonObj, CTMeasResultVO_ACLR::class.java)
                        MeasurementType.SP_SEM -> Gson().fromJson(measJsonObj, CTMeasResultVO_SEM::class.java)
                        MeasurementType.SP_SE -> Gson().fromJson(measJsonObj, CTMeasResultVO_SE::class.java)
                        MeasurementType.NR5G_DL_CONSTELLATION -> Gson().fromJson(measJsonObj, CTMeasResultVO_NR_CONST::class.java)
                        MeasurementType.LTE_DL_CONSTELLATION -> Gson().fromJson(measJsonObj, CTMeasResultVO_LTE_CONST::class.java)
                        MeasurementType.WCDMA_CODE_DOMAIN -> Gson().fromJson(measJsonObj, CTMeasResultVO_WCDMA_CDP::class.java)
                        MeasurementType.WCDMA_MA_POLAR_VECTOR -> Gson().fromJson(measJsonObj, CTMeasResultVO_WCDMA_MA::class.java)
                        else -> {null}
                    }

                    // Types without a result class map to null and are skipped.
                    if(measResultVO != null) {
                        /** Make Parameters to pass meas Class */
                        val params: List<Any>? = when(measType)
                            {
                                // NR constellation results get PCI, group ID, sector ID, SCS and
                                // SSB frequency from the scenario. LTE constellation results get
                                // the first three, and other types get null.
                                MeasurementType.NR5G_DL_CONSTELLATION -> {
                                    Lists.newArrayList<Any>(
                                        scenario.pciMeasure, scenario.groupIDMeasure, scenario.sectorIDMeasure,
                                        scenario.scs, scenario.ssbFreq)

                                }
                                MeasurementType.LTE_DL_CONSTELLATION -> {
                                    Lists.newArrayList<Any>(
                                        scenario.pciMeasure, scenario.groupIDMeasure, scenario.sectorIDMeasure)
                                }
                                else -> null
                            }
                        measResultVO.jsonGeneratorInit(scenario.techType, measType, params)

                        log("Parse to scenario meas : ${measResultVO.measTypeName}")

                        // Set Retrived RawData to Scenario List(Index)
                        for(i in 0 until scenario.getMeasResultVOSize()){
                            if(scenario.getMeasResultVO(i).measType == measResultVO.measType &&
                                !scenario.getMeasResultVO(i).isMeasComplete){
                                scenario.setMeasResultVO(i, measResultVO)
                                log("Add Meas[$i] : ${measResultVO.screenCaptureFileName}")
                                break
                            }
                        }
                    }
                }

                // Add Scenario
                log("Add scenario info : ${scenario.scenarioName}")
                for(i in 0 until scenario.getMeasResultVOSize()){
                    log("Index[$i] Name : ${scenario.getMeasResultVO(i).measTypeName}, isComplete : ${scenario.getMeasResultVO(i).isMeasComplete}")
                }
                // false keeps the saved name and port. Each add makes that scenario current, and
                // the first add also removes the default scenario, so the last loaded scenario
                // ends up current.
                addScenario(scenario, false)
            }
            // For khons scenarios, the K ID and setup class name are restored into the store
            // before the khons result dialog opens.
            getCurrentScenario()?.let{
                if(it.khonsID.isNotEmpty()){
                    AppController_CSA.ActInit(E_ProtocolActionType.SET_PARM, "SYS:KHONS:K_ID",
                        it.khonsID, true)
                    AppController_CSA.ActInit(E_ProtocolActionType.SET_PARM, "SYS:KHONS:SETUP_CLASS_NAME",
                        it.setupClassName, true)
                    AppController_CSA.Act(E_ProtocolActionType.UI_ACTION, "DIALOG:CONFORMANCE_TEST_KHONS_RESULT",
                        true, true)
                }else {
                    AppController_CSA.Act(
                        E_ProtocolActionType.UI_ACTION, "DIALOG:CONFORMANCE_TEST_RESULT",
                        true, true
                    )
                }
            }

        }
        catch (e:Exception){
            e.printStackTrace()
            // Any exception in reading or mapping ends the whole session, including scenarios that
            // were already added.
            AppController_CSA.Act(E_ProtocolActionType.UI_ACTION, "TOAST:BASIC:SHOW", "Result file parse error", true)
            serviceExit()
        }
    }

    fun setPrevReportCreationOption(index:Int, value:Int){
        if(index < prevReportCreationOption.size)
            prevReportCreationOption[index] = value
    }

    /**
     * Returns the live list, so changes by the caller change the stored options.
     */
    fun getPrevReportCreationOption():ArrayList<Int>{
        return prevReportCreationOption
    }


    /**
     * Turns a character code into a port letter: 65 gives 'A', 66 gives 'B'.
     */
    private fun toDisplayPort(portNum:Int):Char{
        return (portNum).toChar()
    }

    /** Auto Scale Setup */
    internal fun isAutoScaleSetupMeas(measType: MeasurementType):Boolean {
        // True for channel power, OBW, ACLR, SEM and NR5G constellation. SE and every other type
        // return false.
        return when(measType){
            MeasurementType.SP_CHENNEL_POWER,
            MeasurementType.SP_OBW,
            MeasurementType.SP_ACLR,
            MeasurementType.SP_SEM,
            MeasurementType.NR5G_DL_CONSTELLATION->{
                true
            }
            else -> false
        }
    }

    // Runs on the default dispatcher; returns null if the wait times out
    private suspend fun waitBeforeMeasuring(measPreWaitingTime: Long) = withContext(
        CoroutineScope(Dispatchers.Default).coroutineContext) {
            // The timeout is 1,000,000,000 ms, so in practice the result is true after the delay,
            // and null is reached only if the delay outlasts that.
            val result = withTimeoutOrNull(1000000000L) {
                delay(measPreWaitingTime)
                true
            }
            result
    }

    /**
     * Always returns true after the delay. measComplete calls isInterruptCheck afterwards to see
     * whether the run was paused meanwhile.
     */
    private suspend fun waitUserCheckTime(userCheckTime: Long) = withContext(
        CoroutineScope(Dispatchers.Default).coroutineContext) {
        delay(userCheckTime)
        true
        }

    /**
     * Checks the flag only once, after the full timeout. It returns true if the flag came back on
     * by then and null otherwise, and serviceContinue treats null as a cue to force the flag on.
     */
    private suspend fun waitPreServiceProcessStop(timeout : Long) = withContext(
        CoroutineScope(Dispatchers.Default).coroutineContext) {
            delay(timeout)
            if(serviceProcessEnabled) true else null
    }

    /**
     * Sets both waits in milliseconds. measReady reads them when it computes progress and waits,
     * so new values apply from the next item.
     */
    fun setMeasWaitingTimeForDebug(measPreWaitingTime: Long, measCheckWaitingTime: Long){
        log("measPreWaitingTime : $measPreWaitingTime ms")
        log("measCheckWaitingTime : $measCheckWaitingTime ms")
        this.measPreWaitingTime = measPreWaitingTime
        this.measCheckWaitingTime = measCheckWaitingTime
    }

    /**
     * Creates the next scenario to measure: it switches to temporaryTech, writes SE atten and
     * pre-amp for every enabled range, then calls serviceReady with a new scenario or a clone of
     * the current one. Nothing is created when the list is empty.
     */
    fun serviceScenarioSetup() {
        val currentTech = AppController_CSA.getCurrentTech() as TechType
        if (currentTech != temporaryTech) {
            AppController_CSA.ActInit(
                ActionType_F.E_ProtocolActionType.SYS_ACTION,
                "MEAS_TYPE",
                MeasurementType.SP_CHENNEL_POWER,
                true
            )

            AppController_CSA.Act(
                ActionType_F.E_ProtocolActionType.SYS_ACTION,
                "TECH_TYPE",
                temporaryTech,
                true
            )
        }
        // Table values are written here for all ranges, with no dialog. measReady later decides
        // the filter dialog for each range.
        setSERangeFilterParameterAllIdx(temporaryTech!!)
        val currentScenario = getCurrentScenario() ?: return
        when {
            isInit() -> {
                serviceReady(ConformanceTestScenario(temporaryTech, 10))
            }
            isAdd() -> {
                serviceReady(ConformanceTestScenario(temporaryTech, 10))
            }
            isReTest() -> {
                // A clone is measured, so the original stays in the list until scenarioComplete
                // deletes it at reTestIndex.
                serviceReady(currentScenario.clone())
            }
        }
        AppController_CSA.Act(
            ActionType_F.E_ProtocolActionType.SYS_ACTION,
            "MENU_TYPE",
            MenuType.CONFORMANCE_TEST_MEAS,
            true
        )
        AppController_CSA.Act(
            ActionType_F.E_ProtocolActionType.UI_ACTION,
            "MENU:RELOAD",
            null,
            true
        )
    }

    // Polls every 500 ms until the filter is reported as mounted
    private suspend fun waitMountFilter(): Boolean {
        return withContext(CoroutineScope(Dispatchers.Default).coroutineContext) {
            var cnt = 0
            // Returns at once when the filter was already confirmed. Otherwise it checks every 500
            // ms and logs every second tick; cnt 4 logs 2000 ms.
            if(isMountedFilter) return@withContext true
            delay(500)
            while(true) {
                cnt++
                if (cnt % 2 == 0) {
                    log("Filter mount waiting... : ${cnt * 500} ms")
                }
                if(isMountedFilter) break
                delay(500)
            }
            true
        }
    }

    // region Set SE Range Filter Parameter

    fun setSERangeFilterParameterAllIdx(techType: TechType) {
        val techTypeStr = TechType.GetTechString(techType)
        val rangeSize =
            NumbersUtil.convertType(Int::class.java, dataStore?.GetData("${techTypeStr}:SE:RANGE_SIZE"))
        for (idx in 0 until rangeSize) {
            val state =
                NumbersUtil.convertType(Int::class.java, dataStore?.GetData("${techTypeStr}:SE:RANGE:STATE[$idx]"))
            // A missing state is treated as off.
            val isStateOn = if(state != null) {
                state == 1
            } else {
                false
            }
            if(isStateOn) {
                setSERangeFilterParameter(techType, idx, true, true, false)
            }
        }
    }

    /**
     * Works out SE settings for one range. For NR5G it finds the range's frequency band and input
     * level, looks up a reference power, and compares the resulting peak with a threshold for the
     * power type to decide filter and pre-amp; then it writes attenuation, LNA and dialog flags as
     * requested. LTE and WCDMA get a fixed attenuation.
     */
    fun setSERangeFilterParameter(
        techType: TechType,
        rangeIdx: Int,
        isAttenSetup: Boolean,
        isPreAmpSetup: Boolean,
        isShowFilterDialog: Boolean
    ) {
        log("Set SE Filter Parameter, Tech : ${techType}, Idx : ${rangeIdx}")
        val techTypeStr = TechType.GetTechString(techType)
        // LTE, NR5G, WCDMA 대한 제한 사항
        when (techType) {
            TechType.NR5G_SETUP -> {
                val offset =
                    NumbersUtil.convertType(Float::class.java, dataStore?.GetData("${techTypeStr}:SE:RANGE:OFFSET[$rangeIdx]"))
                val outputPower =
                    NumbersUtil.convertType(Float::class.java, dataStore?.GetData("${techTypeStr}:LIMIT:OUTPUT_POWER"))
                val powerTypeIdx = NumbersUtil.convertType(
                    Int::class.java,
                    dataStore?.GetData("${techTypeStr}:LIMIT:POWER_TYPE")
                )
                val powerType = ParameterDefineLimit.PowerType.getPowerTypeByIdx(powerTypeIdx)
                val startFreq = NumbersUtil.convertType(
                    Long::class.java,
                    dataStore?.GetData("${techTypeStr}:SE:RANGE:START_FREQ[$rangeIdx]")
                )
                val stopFreq = NumbersUtil.convertType(
                    Long::class.java,
                    dataStore?.GetData("${techTypeStr}:SE:RANGE:STOP_FREQ[$rangeIdx]")
                )

                // The center is the midpoint of the range. Start 1,800,000,000 and stop
                // 2,000,000,000 give 1,900,000,000, which is R2.
                val cf = (startFreq + stopFreq) / 2
                // Input level is output power minus range offset, as an Int. For example, 20.0 -
                // 10.0 gives 10.
                val inputLv = NumbersUtil.convertType(Int::class.java, outputPower - offset)
                var targetRangeDefine : SERangeDefine? = null
                var isTableFilterUsed = false
                var isTablePreAmpOn = false
                val preLoadItem = AppController_CSA.GetDataStore().GetData("SYS:BAND_PRESET:PRE_LOAD_ITEM",
                    Lists.newArrayList(0, "")) as List<*>
                // The second element of the preset item is the band-section key passed to the
                // manufacture-type lookup.
                val bandSectionKey = preLoadItem[1] as String
                val quickSetupItemIdx = NumbersUtil.convertType(Int::class.java,
                    dataStore?.GetData("SYS:QUICK_SETTING", -1)) // 아무것도 선택되지 않으면 -1
                val bandManufactureType = BandManufactureTypes.getBandManufactureTypeByBandSectionKey(bandSectionKey, quickSetupItemIdx)
                log("SE Filter Param, Input Lv : ${inputLv}")
                // An unknown key or quick-setting index gives null, and then the NR5G branch
                // changes nothing, so the filter flags from an earlier range are kept.
                if(bandManufactureType != null) {
                    // R1 never uses the filter or the pre-amp, so its attenuation comes from the
                    // pre-amp-off table.
                    if(SERangeDefine.R1.checkCenterFreq(cf)) {
                        targetRangeDefine = SERangeDefine.R1
                        isTableFilterUsed = false
                        isTablePreAmpOn = false
                    }
                    else if(SERangeDefine.R2.checkCenterFreq(cf)) {
                        targetRangeDefine = SERangeDefine.R2
                        val _refPower = getRefPowerByInputLv(bandManufactureType, targetRangeDefine, inputLv)
                        // Peak is the table's reference power plus the range offset. For example,
                        // -63 with offset 10 gives -53, which is not above -23 for OTA_TRP or -32
                        // for ConductedTab, so both flags stay false.
                        val peakValue = _refPower + offset
                        log("SE Filter Param, Ref. Power : ${_refPower}")
                        log("SE Filter Param, Peak Value : ${peakValue}")
                        // Power types other than OTA_TRP and ConductedTab leave both flags at
                        // their initial false.
                        when(powerType) {
                            ParameterDefineLimit.PowerType.OTA_TRP -> {
                                if (-23 < peakValue) {
                                    isTableFilterUsed = true
                                    isTablePreAmpOn = true
                                }
                                else {
                                    isTableFilterUsed = false
                                    isTablePreAmpOn = false
                                }
                            }
                            ParameterDefineLimit.PowerType.ConductedTab -> {
                                if (-32 < peakValue) {
                                    isTableFilterUsed = true
                                    isTablePreAmpOn = true
                                }
                                else {
                                    isTableFilterUsed = false
                                    isTablePreAmpOn = false
                                }
                            }
                            else -> {
                                // 값이 없으면 그대로 둔다.
                            }
                        }
                    }
                    else if(SERangeDefine.R3.checkCenterFreq(cf)) {
                        targetRangeDefine = SERangeDefine.R3
                        val _refPower = getRefPowerByInputLv(bandManufactureType, targetRangeDefine, inputLv)
                        val peakValue = _refPower + offset
                        log("SE Filter Param, Ref. Power : ${_refPower}")
                        log("SE Filter Param, Peak Value : ${peakValue}")
                        when(powerType) {
                            ParameterDefineLimit.PowerType.OTA_TRP -> {
                                if (-23 < peakValue) {
                                    isTableFilterUsed = true
                                    isTablePreAmpOn = true
                                }
                                else {
                                    isTableFilterUsed = false
                                    isTablePreAmpOn = false
                                }
                            }
                            ParameterDefineLimit.PowerType.ConductedTab -> {
                                if (-32 < peakValue) {
                                    isTableFilterUsed = true
                                    isTablePreAmpOn = true
                                }
                                else {
                                    isTableFilterUsed = false
                                    isTablePreAmpOn = false
                                }
                            }
                            else -> {
                                // 값이 없으면 그대로 둔다.
                            }
                        }
                    }
                    log("SE Filter Param, Band Manufacture : ${bandManufactureType}")
                    log("SE Filter Param, Target Range : ${targetRangeDefine}")
                    log("SE Filter Param, Filter Used : ${isTableFilterUsed}")
                    log("SE Filter Param, PreAmp On : ${isTablePreAmpOn}")
                    // A center frequency outside R1 to R3, including the gap between R2 and R3,
                    // leaves target null, and no setting is written.
                    if(targetRangeDefine != null) {
                        // Atten Setup
                        if(isAttenSetup) {
                            // A true BLOCK flag for the range stops the table value from being
                            // written. initAttenNPreAmpBlock sets every flag back to false.
                            val isAttenSetBlock =
                                dataStore?.GetData("${techTypeStr}:SE:UPDATE_ATTEN_TABLE:BLOCK[$rangeIdx]", false) as Boolean
                            if(isAttenSetBlock.not()) {
                                val _atten = getAttenByInputLv(
                                    isTablePreAmpOn,
                                    bandManufactureType,
                                    targetRangeDefine,
                                    inputLv
                                )
                                log("SE Filter Param, Atten : ${_atten}")
                                // The value is always stored in the range parameter. The live
                                // ATTEN is changed only when this range is the selected one and SE
                                // is the current measurement, so preparing other ranges does not
                                // disturb the active sweep.
                                AppController_CSA.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM,"${techTypeStr}:SE:RANGE:ATTEN[${rangeIdx}]", _atten, true)
                                val rangeIdxActive = NumbersUtil.convertType(Int::class.java, dataStore?.GetData("${techTypeStr}:SE:RANGE_SELECT"))
                                if(rangeIdxActive != null) {
                                    if(rangeIdx == rangeIdxActive && AppController_CSA.getMeasureType() == MeasurementType.SP_SE) {
                                        AppController_CSA.Act(
                                            ActionType_F.E_ProtocolActionType.SET_PARM,
                                            "${techTypeStr}:ATTEN",
                                            _atten,
                                            true
                                        )
                                    }
                                }
                            }
                        }
                        // Pre Amp Setup
                        if(isPreAmpSetup) {
                            var isPreAmpSetEnable = false
                            var _preAmp = 0

                            val isPreAmpSetBlock =
                                dataStore?.GetData("${techTypeStr}:SE:UPDATE_LNA:BLOCK[$rangeIdx]", false) as Boolean
                            if(isPreAmpSetBlock) {
                                val preManualPreAmpValue = NumbersUtil.convertType(Int::class.java, dataStore?.GetData("${techTypeStr}:SE:UPDATE_LNA[$rangeIdx]"))
                                val currentPreAmpValue = NumbersUtil.convertType(Int::class.java, dataStore?.GetData("${techTypeStr}:SE:RANGE:LNA[$rangeIdx]"))
                                // While the LNA is blocked, a write happens only when the stored
                                // manual value differs from the range's current value, and the
                                // value written is then the stored manual value (1 if none is
                                // stored); when they match, nothing is sent.
                                if(preManualPreAmpValue != currentPreAmpValue) {
                                    isPreAmpSetEnable = true
                                    _preAmp = preManualPreAmpValue ?: 1
                                }
                            }
                            else {
                                // Unblocked ranges get 1 when the table asks for the pre-amp and 0
                                // otherwise.
                                isPreAmpSetEnable = true
                                _preAmp = if(isTablePreAmpOn) 1 else 0
                            }

                            // The live LNA follows the same rule as the live ATTEN: only for the
                            // selected range while SE is being measured.
                            if(isPreAmpSetEnable) {
                                AppController_CSA.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM,"${techTypeStr}:SE:RANGE:LNA[${rangeIdx}]", _preAmp, true)
                                val rangeIdxActive = NumbersUtil.convertType(Int::class.java, dataStore?.GetData("${techTypeStr}:SE:RANGE_SELECT"))
                                if(rangeIdxActive != null) {
                                    if(rangeIdx == rangeIdxActive && AppController_CSA.getMeasureType() == MeasurementType.SP_SE) {
                                        AppController_CSA.Act(
                                            ActionType_F.E_ProtocolActionType.SET_PARM,
                                            "${techTypeStr}:LNA",
                                            _preAmp,
                                            true
                                        )
                                    }
                                }
                            }
                        }
                        // Dialog Setup
                        if(isShowFilterDialog) {
                            // isMountedFilter is cleared in both cases, so a new filter dialog
                            // always needs a fresh confirmation before waitMountFilter returns.
                            if(isTableFilterUsed) {
                                isMountedFilter = false
                                showFilterDialogForSE = targetRangeDefine
                            }
                            else {
                                isMountedFilter = false
                                showFilterDialogForSE = null
                            }
                        }
                    }
                }
            }
            // LTE and WCDMA never show a filter dialog. Attenuation is fixed at 14 unless blocked,
            // and LNA is not touched.
            TechType.WCDMA_SETUP,
            TechType.LTE_SETUP -> {
                isMountedFilter = false
                showFilterDialogForSE = null
                if(isAttenSetup) {
                    val _atten = 14
                    log("SE Filter Param, Atten : ${_atten}")
                    val isAttenSetBlock =
                        dataStore?.GetData("${techTypeStr}:SE:UPDATE_ATTEN_TABLE:BLOCK[$rangeIdx]", false) as Boolean
                    if(isAttenSetBlock.not()) {
                        AppController_CSA.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM,"${techTypeStr}:SE:RANGE:ATTEN[${rangeIdx}]", _atten, true)
                        val rangeIdxActive = NumbersUtil.convertType(Int::class.java, dataStore?.GetData("${techTypeStr}:SE:RANGE_SELECT"))
                        if(rangeIdxActive != null) {
                            if(rangeIdx == rangeIdxActive && AppController_CSA.getMeasureType() == MeasurementType.SP_SE) {
                                AppController_CSA.Act(
                                    ActionType_F.E_ProtocolActionType.SET_PARM,
                                    "${techTypeStr}:ATTEN",
                                    _atten,
                                    true
                                )
                            }
                        }
                    }
                }
            }
            else -> {
                // Any other tech only clears the filter dialog state.
                isMountedFilter = false
                showFilterDialogForSE = null
            }
        }
    }
    // endregion

    // Looks up the default reference power for the band manufacture type, frequency range and input level.
    private fun getRefPowerByInputLv(bandManufactureType : BandManufactureTypes, rangeType : SERangeDefine, inputLv : Int) : Int
    {
        // Each band type and range has a value for levels at or above an upper bound, one for
        // levels at or below a lower bound, and a per-level entry between them. The else entries
        // returning 0 are reached by no integer, because the bounds cover every other level.
        var defaultRefPowerValue = 0
        when (bandManufactureType) {
            BandManufactureTypes.LGU ->
                when (rangeType) {
                    SERangeDefine.R1 -> {
                        // R1 example for this type: inputLv 16 gives -70, 12 gives -83 and 5 gives
                        // -93.
                        defaultRefPowerValue = if (15 <= inputLv) {
                            -70
                        } else if (inputLv <= 10) {
                            -93
                        } else {
                            when (inputLv) {
                                11 -> -91
                                12 -> -83
                                13 -> -77
                                14 -> -73
                                else -> {
                                    0
                                }
                            }
                        }
                    }

                    SERangeDefine.R2 -> {
                        // R2 bounds here are 15 and -12. For example, inputLv 10 gives -63 and -20
                        // gives -85.
                        defaultRefPowerValue = if (15 <= inputLv) {
                            -47
                        } else if (inputLv <= -12) {
                            -85
                        } else {
                            when (inputLv) {
                            -11 -> -84
                            -10 -> -84
                            -9 -> -82
                            -8 -> -82
                            -7 -> -82
                            -6 -> -80
                            -5 -> -80
                            -4 -> -80
                            -3 -> -78
                            -2 -> -78
                            -1 -> -76
                            0 -> -75
                            1 -> -75
                            2 -> -73
                            3 -> -73
                            4 -> -71
                            5 -> -71
                            6 -> -69
                            7 -> -69
                            8 -> -67
                            9 -> -65
                            10 -> -63
                            11 -> -62
                            12 -> -61
                            13 -> -59
                            14 -> -53
                            else -> 0
                            }
                        }
                    }

                    SERangeDefine.R3 -> {
                        // R3's upper bound here is 14, not 15, so inputLv 14 already gives -57.
                        defaultRefPowerValue = if (14 <= inputLv) {
                            -57
                        } else if (inputLv <= -5) {
                            -82
                        } else {
                            when (inputLv) {
                            -4 -> -77
                            -3 -> -75
                            -2 -> -75
                            -1 -> -73
                            0 -> -73
                            1 -> -71
                            2 -> -71
                            3 -> -69
                            4 -> -67
                            5 -> -67
                            6 -> -65
                            7 -> -65
                            8 -> -65
                            9 -> -66
                            10 -> -66
                            11 -> -61
                            12 -> -61
                            13 -> -59
                            else -> 0
                            }
                        }
                    }
                }

            // Same layout as the branch above, with this type's own bounds and values. For
            // example, R2 inputLv 0 gives -76.
            BandManufactureTypes.KT ->
                when (rangeType) {
                    SERangeDefine.R1 -> {
                        defaultRefPowerValue = if (15 <= inputLv) {
                            -69
                        } else if (inputLv <= 10) {
                            -93
                        } else {
                            when (inputLv) {
                                11 -> -91
                                12 -> -84
                                13 -> -77
                                14 -> -73
                                else -> 0
                            }
                        }
                    }
                    SERangeDefine.R2 ->{
                        defaultRefPowerValue = if (15 <= inputLv) {
                            -62
                        } else if (inputLv <= -12) {
                            -85
                        } else {
                            when (inputLv) {
                            -11 -> -83
                            -10 -> -83
                            -9 -> -83
                            -8 -> -83
                            -7 -> -81
                            -6 -> -81
                            -5 -> -79
                            -4 -> -79
                            -3 -> -77
                            -2 -> -77
                            -1 -> -77
                            0 -> -76
                            1 -> -74
                            2 -> -74
                            3 -> -72
                            4 -> -72
                            5 -> -70
                            6 -> -70
                            7 -> -69
                            8 -> -69
                            9 -> -67
                            10 -> -67
                            11 -> -66
                            12 -> -64
                            13 -> -64
                            14 -> -64
                            else -> 0
                            }
                        }
                    }

                    SERangeDefine.R3 -> {
                        defaultRefPowerValue = if (15 <= inputLv) {
                            -64
                        } else if (inputLv <= -6) {
                            -84
                        } else {
                            when (inputLv) {
                            -5 -> -81
                            -4 -> -81
                            -3 -> -81
                            -2 -> -79
                            -1 -> -79
                            0 -> -78
                            1 -> -78
                            2 -> -76
                            3 -> -76
                            4 -> -74
                            5 -> -74
                            6 -> -72
                            7 -> -72
                            8 -> -72
                            9 -> -70
                            10 -> -70
                            11 -> -68
                            12 -> -68
                            13 -> -66
                            14 -> -66
                            else -> 0
                            }
                        }
                    }
                }

            // Same layout again. Here R2's lower bound is -14, so inputLv -13 still uses the
            // per-level entries (-81).
            BandManufactureTypes.SKT ->
                when (rangeType) {
                    SERangeDefine.R1 -> {
                        defaultRefPowerValue = if (15 <= inputLv) {
                            -67
                        } else if (inputLv <= 10) {
                            -93
                        } else {
                            when (inputLv) {
                                11 -> -90
                                12 -> -81
                                13 -> -75
                                14 -> -71
                                else -> 0
                            }
                        }
                    }
                    SERangeDefine.R2 ->{
                        defaultRefPowerValue = if (15 <= inputLv) {
                            -63
                        } else if (inputLv <= -14) {
                            -85
                        } else {
                            when (inputLv) {
                                -13 -> -81
                                -12 -> -81
                                -11 -> -81
                                -10 -> -81
                                -9 -> -81
                                -8 -> -81
                                -7 -> -81
                                -6 -> -79
                                -5 -> -79
                                -4 -> -79
                                -3 -> -77
                                -2 -> -77
                                -1 -> -77
                                0 -> -75
                                1 -> -74
                                2 -> -73
                                3 -> -71
                                4 -> -71
                                5 -> -71
                                6 -> -71
                                7 -> -69
                                8 -> -68
                                9 -> -68
                                10 -> -67
                                11 -> -66
                                12 -> -65
                                13 -> -63
                                14 -> -63
                                else -> 0
                            }
                        }
                    }

                    SERangeDefine.R3 -> {
                        defaultRefPowerValue = if (15 <= inputLv) {
                            -50
                        } else if (inputLv <= -8) {
                            -84
                        } else {
                            when (inputLv) {
                            -7 -> -81
                            -6 -> -81
                            -5 -> -81
                            -4 -> -80
                            -3 -> -80
                            -2 -> -78
                            -1 -> -78
                            0 -> -76
                            1 -> -76
                            2 -> -75
                            3 -> -73
                            4 -> -73
                            5 -> -73
                            6 -> -71
                            7 -> -71
                            8 -> -69
                            9 -> -69
                            10 -> -66
                            11 -> -66
                            12 -> -63
                            13 -> -61
                            14 -> -54
                            else -> 0
                            }
                        }
                    }
                }
        }
        // Callers add the range offset to this value to get the peak that is compared with the
        // filter thresholds.
        return defaultRefPowerValue
    }

    // Looks up the attenuation for an input level in the table of the given band operator,
    // frequency range and pre-amp state.
    private fun getAttenByInputLv(isTablePreAmpOn: Boolean, bandManufactureType: BandManufactureTypes, rangeType: SERangeDefine, inputLv: Int): Int {
        // Looks up attenuation by band type, range and input level, in one set of tables for
        // pre-amp off and another for pre-amp on. The when branches are tested in order and the
        // first match wins, so the open-ended ranges cover levels beyond the per-level entries.
        var atten = 0
        // Without pre-amp, for example, the second type's R2 table gives 14 at inputLv 5 and 22 at
        // inputLv 20.
        if (!isTablePreAmpOn) {
            when (bandManufactureType) {
                // R1 without pre-amp: this type gives 0 up to level 10, 2 to 20 for levels 11 to
                // 14, and 24 from 15 up.
                BandManufactureTypes.LGU -> when (rangeType) {
                    SERangeDefine.R1 -> {
                        when (inputLv) {
                            in 15..Int.MAX_VALUE -> atten = 24
                            in Int.MIN_VALUE..10 -> atten = 0
                            11 -> atten = 2
                            12 -> atten = 10
                            13 -> atten = 16
                            14 -> atten = 20
                        }
                    }
                    SERangeDefine.R2 -> {
                        // Example: inputLv -9 gives 0 and -8 gives 2, because the lower bound here
                        // is -9.
                        when (inputLv) {
                            in 15..Int.MAX_VALUE -> atten = 38
                            in Int.MIN_VALUE..-9 -> atten = 0
                            -8 -> atten = 2
                            -7 -> atten = 2
                            -6 -> atten = 4
                            -5 -> atten = 4
                            -4 -> atten = 4
                            -3 -> atten = 6
                            -2 -> atten = 6
                            -1 -> atten = 8
                            0 -> atten = 10
                            1 -> atten = 10
                            2 -> atten = 12
                            3 -> atten = 12
                            4 -> atten = 14
                            5 -> atten = 14
                            6 -> atten = 16
                            7 -> atten = 16
                            8 -> atten = 18
                            9 -> atten = 20
                            10 -> atten = 22
                            11 -> atten = 22
                            12 -> atten = 24
                            13 -> atten = 26
                            14 -> atten = 32
                        }
                    }
                    SERangeDefine.R3 -> {
                        when (inputLv) {
                            in 15..Int.MAX_VALUE -> atten = 22
                            in Int.MIN_VALUE..-5 -> atten = 0
                            in -4..-4 -> atten = 2
                            in -3..-3 -> atten = 4
                            in -2..-2 -> atten = 4
                            in -1..-1 -> atten = 6
                            in 0..0 -> atten = 6
                            in 1..1 -> atten = 8
                            in 2..2 -> atten = 8
                            in 3..3 -> atten = 10
                            in 4..4 -> atten = 12
                            in 5..5 -> atten = 12
                            in 6..6 -> atten = 14
                            in 7..7 -> atten = 14
                            in 8..8 -> atten = 14
                            in 9..9 -> atten = 16
                            in 10..10 -> atten = 16
                            in 11..11 -> atten = 18
                            in 12..12 -> atten = 18
                            in 13..13 -> atten = 20
                            in 14..14 -> atten = 22
                        }
                    }
                }
                BandManufactureTypes.KT -> when (rangeType) {
                    SERangeDefine.R1 -> {
                        when (inputLv) {
                            in 15..Int.MAX_VALUE -> atten = 24
                            in Int.MIN_VALUE..10 -> atten = 0
                            11 -> atten = 2
                            12 -> atten = 10
                            13 -> atten = 16
                            14 -> atten = 20
                        }
                    }
                    SERangeDefine.R2 -> {
                        when (inputLv) {
                            in 15..Int.MAX_VALUE -> atten = 22
                            in Int.MIN_VALUE..-12 -> atten = 0
                            -11 -> atten = 2
                            -10 -> atten = 2
                            -9 -> atten = 2
                            -8 -> atten = 2
                            -7 -> atten = 4
                            -6 -> atten = 4
                            -5 -> atten = 6
                            -4 -> atten = 6
                            -3 -> atten = 8
                            -2 -> atten = 8
                            -1 -> atten = 8
                            0 -> atten = 8
                            1 -> atten = 10
                            2 -> atten = 10
                            3 -> atten = 12
                            4 -> atten = 12
                            5 -> atten = 14
                            6 -> atten = 14
                            7 -> atten = 16
                            8 -> atten = 16
                            9 -> atten = 18
                            10 -> atten = 18
                            11 -> atten = 18
                            12 -> atten = 20
                            13 -> atten = 20
                            14 -> atten = 20
                        }
                    }
                    SERangeDefine.R3 -> {
                        when (inputLv) {
                            in 15..Int.MAX_VALUE -> atten = 20
                            in Int.MIN_VALUE..-6 -> atten = 0
                            in -5..-5 -> atten = 2
                            in -4..-4 -> atten = 2
                            in -3..-3 -> atten = 2
                            in -2..-2 -> atten = 4
                            in -1..-1 -> atten = 4
                            in 0..0 -> atten = 6
                            in 1..1 -> atten = 6
                            in 2..2 -> atten = 8
                            in 3..3 -> atten = 8
                            in 4..4 -> atten = 10
                            in 5..5 -> atten = 10
                            in 6..6 -> atten = 12
                            in 7..7 -> atten = 12
                            in 8..8 -> atten = 12
                            in 9..9 -> atten = 14
                            in 10..10 -> atten = 14
                            in 11..11 -> atten = 16
                            in 12..12 -> atten = 16
                            in 13..13 -> atten = 18
                            in 14..14 -> atten = 18
                        }
                    }
                }
                BandManufactureTypes.SKT -> when (rangeType) {
                    SERangeDefine.R1 -> {
                        when (inputLv) {
                            in 15..Int.MAX_VALUE -> atten = 24
                            in Int.MIN_VALUE..10 -> atten = 0
                            11 -> atten = 4
                            12 -> atten = 12
                            13 -> atten = 18
                            14 -> atten = 20
                        }
                    }
                    SERangeDefine.R2 -> {
                        when (inputLv) {
                            in 15..Int.MAX_VALUE -> atten = 22
                            in Int.MIN_VALUE..-14 -> atten = 0
                            -13 -> atten = 2
                            -12 -> atten = 2
                            -11 -> atten = 2
                            -10 -> atten = 2
                            -9 -> atten = 4
                            -8 -> atten = 4
                            -7 -> atten = 4
                            -6 -> atten = 6
                            -5 -> atten = 6
                            -4 -> atten = 6
                            -3 -> atten = 8
                            -2 -> atten = 8
                            -1 -> atten = 8
                            0 -> atten = 10
                            1 -> atten = 10
                            2 -> atten = 12
                            3 -> atten = 14
                            4 -> atten = 14
                            5 -> atten = 14
                            6 -> atten = 14
                            7 -> atten = 16
                            8 -> atten = 16
                            9 -> atten = 16
                            10 -> atten = 18
                            11 -> atten = 18
                            12 -> atten = 20
                            13 -> atten = 22
                            14 -> atten = 22
                        }
                    }
                    SERangeDefine.R3 -> {
                        when (inputLv) {
                            in 15..Int.MAX_VALUE -> atten = 32
                            in Int.MIN_VALUE..-8 -> atten = 0
                            in -7..-7 -> atten = 2
                            in -6..-6 -> atten = 2
                            in -5..-5 -> atten = 2
                            in -4..-4 -> atten = 4
                            in -3..-3 -> atten = 4
                            in -2..-2 -> atten = 6
                            in -1..-1 -> atten = 6
                            in 0..0 -> atten = 8
                            in 1..1 -> atten = 8
                            in 2..2 -> atten = 10
                            in 3..3 -> atten = 12
                            in 4..4 -> atten = 12
                            in 5..5 -> atten = 12
                            in 6..6 -> atten = 14
                            in 7..7 -> atten = 14
                            in 8..8 -> atten = 16
                            in 9..9 -> atten = 16
                            in 10..10 -> atten = 18
                            in 11..11 -> atten = 18
                            in 12..12 -> atten = 22
                            in 13..13 -> atten = 24
                            in 14..14 -> atten = 30
                        }
                    }
                }
            }
        } else {
            // With pre-amp on, R1 is always 0 for every type. The R2 and R3 tables reach higher
            // values than without pre-amp.
            when (bandManufactureType) {
                BandManufactureTypes.LGU -> when (rangeType) {
                    SERangeDefine.R1 -> atten = 0
                    SERangeDefine.R2 -> {
                        // Example: inputLv 6 or more gives 60, -22 or less gives 0, and 0 gives
                        // 36.
                        when (inputLv) {
                            in 6..Int.MAX_VALUE -> atten = 60
                            in Int.MIN_VALUE..-22 -> atten = 0
                            in -21..-21 -> atten = 2
                            in -20..-20 -> atten = 4
                            in -19..-19 -> atten = 6
                            in -18..-18 -> atten = 8
                            in -17..-17 -> atten = 10
                            in -16..-16 -> atten = 12
                            in -15..-15 -> atten = 14
                            in -14..-14 -> atten = 16
                            in -13..-13 -> atten = 18
                            in -12..-12 -> atten = 18
                            in -11..-11 -> atten = 20
                            in -10..-10 -> atten = 22
                            in -9..-9 -> atten = 22
                            in -8..-8 -> atten = 24
                            in -7..-7 -> atten = 24
                            in -6..-6 -> atten = 26
                            in -5..-5 -> atten = 26
                            in -4..-4 -> atten = 28
                            in -3..-3 -> atten = 30
                            in -2..-2 -> atten = 32
                            in -1..-1 -> atten = 34
                            in 0..0 -> atten = 36
                            in 1..1 -> atten = 40
                            in 2..2 -> atten = 44
                            in 3..3 -> atten = 48
                            in 4..4 -> atten = 52
                            in 5..5 -> atten = 56
                        }
                    }
                    SERangeDefine.R3 -> {
                        when (inputLv) {
                            in 15..Int.MAX_VALUE -> atten = 42
                            in Int.MIN_VALUE..-10 -> atten = -9
                            in -9..-9 -> atten = 2
                            in -8..-8 -> atten = 2
                            in -7..-7 -> atten = 4
                            in -6..-6 -> atten = 4
                            in -5..-5 -> atten = 6
                            in -4..-4 -> atten = 6
                            in -3..-3 -> atten = 8
                            in -2..-2 -> atten = 8
                            in -1..-1 -> atten = 10
                            in 0..0 -> atten = 12
                            in 1..1 -> atten = 14
                            in 2..2 -> atten = 16
                            in 3..3 -> atten = 18
                            in 4..4 -> atten = 20
                            in 5..5 -> atten = 22
                            in 6..6 -> atten = 24
                            in 7..7 -> atten = 26
                            in 8..8 -> atten = 28
                            in 9..9 -> atten = 30
                            in 10..10 -> atten = 32
                            in 11..11 -> atten = 34
                            in 12..12 -> atten = 36
                            in 13..13 -> atten = 38
                            in 14..14 -> atten = 40
                        }
                    }
                }
                BandManufactureTypes.KT -> when (rangeType) {
                    SERangeDefine.R1 -> atten = 0
                    SERangeDefine.R2 -> {
                        when (inputLv) {
                            in 14..Int.MAX_VALUE -> atten = 46
                            in Int.MIN_VALUE..-22 -> atten = 0
                            in -21..-21 -> atten = 2
                            in -20..-20 -> atten = 4
                            in -19..-19 -> atten = 6
                            in -18..-18 -> atten = 8
                            in -17..-17 -> atten = 10
                            in -16..-16 -> atten = 12
                            in -15..-15 -> atten = 12
                            in -14..-14 -> atten = 14
                            in -13..-13 -> atten = 14
                            in -12..-12 -> atten = 16
                            in -11..-11 -> atten = 18
                            in -10..-10 -> atten = 20
                            in -9..-9 -> atten = 22
                            in -8..-8 -> atten = 24
                            in -7..-7 -> atten = 26
                            in -6..-6 -> atten = 28
                            in -5..-5 -> atten = 30
                            in -4..-4 -> atten = 30
                            in -3..-3 -> atten = 30
                            in -2..-2 -> atten = 32
                            in -1..-1 -> atten = 32
                            in 0..0 -> atten = 34
                            in 1..1 -> atten = 34
                            in 2..2 -> atten = 34
                            in 3..3 -> atten = 36
                            in 4..4 -> atten = 36
                            in 5..5 -> atten = 36
                            in 6..6 -> atten = 38
                            in 7..7 -> atten = 38
                            in 8..8 -> atten = 40
                            in 9..9 -> atten = 40
                            in 10..10 -> atten = 42
                            in 11..11 -> atten = 42
                            in 12..12 -> atten = 44
                            in 13..13 -> atten = 44
                        }
                    }
                    SERangeDefine.R3 -> {
                        when (inputLv) {
                            in 15..Int.MAX_VALUE -> atten = 42
                            in Int.MIN_VALUE..-10 -> atten = -9
                            in -9..-9 -> atten = 2
                            in -8..-8 -> atten = 2
                            in -7..-7 -> atten = 4
                            in -6..-6 -> atten = 4
                            in -5..-5 -> atten = 6
                            in -4..-4 -> atten = 6
                            in -3..-3 -> atten = 8
                            in -2..-2 -> atten = 8
                            in -1..-1 -> atten = 10
                            in 0..0 -> atten = 12
                            in 1..1 -> atten = 14
                            in 2..2 -> atten = 16
                            in 3..3 -> atten = 18
                            in 4..4 -> atten = 20
                            in 5..5 -> atten = 22
                            in 6..6 -> atten = 24
                            in 7..7 -> atten = 26
                            in 8..8 -> atten = 28
                            in 9..9 -> atten = 30
                            in 10..10 -> atten = 32
                            in 11..11 -> atten = 34
                            in 12..12 -> atten = 36
                            in 13..13 -> atten = 38
                            in 14..14 -> atten = 40
                        }
                    }
                }
                BandManufactureTypes.SKT -> when (rangeType) {
                    SERangeDefine.R1 -> atten = 0
                    SERangeDefine.R2 -> {
                        when (inputLv) {
                            in 14..Int.MAX_VALUE -> atten = 48
                            in Int.MIN_VALUE..-21 -> atten = 0
                            in -20..-20 -> atten = 4
                            in -19..-19 -> atten = 6
                            in -18..-18 -> atten = 8
                            in -17..-17 -> atten = 10
                            in -16..-16 -> atten = 12
                            in -15..-15 -> atten = 12
                            in -14..-14 -> atten = 14
                            in -13..-13 -> atten = 14
                            in -12..-12 -> atten = 16
                            in -11..-11 -> atten = 18
                            in -10..-10 -> atten = 18
                            in -9..-9 -> atten = 20
                            in -8..-8 -> atten = 20
                            in -7..-7 -> atten = 22
                            in -6..-6 -> atten = 22
                            in -5..-5 -> atten = 24
                            in -4..-4 -> atten = 24
                            in -3..-3 -> atten = 26
                            in -2..-2 -> atten = 26
                            in -1..-1 -> atten = 28
                            in 0..0 -> atten = 30
                            in 1..1 -> atten = 32
                            in 2..2 -> atten = 34
                            in 3..3 -> atten = 36
                            in 4..4 -> atten = 38
                            in 5..5 -> atten = 38
                            in 6..6 -> atten = 40
                            in 7..7 -> atten = 40
                            in 8..8 -> atten = 42
                            in 9..9 -> atten = 42
                            in 10..10 -> atten = 44
                            in 11..11 -> atten = 44
                            in 12..12 -> atten = 46
                            in 13..13 -> atten = 46
                        }
                    }
                    SERangeDefine.R3 -> {
                        when (inputLv) {
                            in 15..Int.MAX_VALUE -> atten = 44
                            in Int.MIN_VALUE..-12 -> atten = -9
                            in -11..-11 -> atten = 2
                            in -10..-10 -> atten = 4
                            in -9..-9 -> atten = 4
                            in -8..-8 -> atten = 6
                            in -7..-7 -> atten = 6
                            in -6..-6 -> atten = 8
                            in -5..-5 -> atten = 8
                            in -4..-4 -> atten = 10
                            in -3..-3 -> atten = 10
                            in -2..-2 -> atten = 12
                            in -1..-1 -> atten = 12
                            in 0..0 -> atten = 14
                            in 1..1 -> atten = 16
                            in 2..2 -> atten = 18
                            in 3..3 -> atten = 20
                            in 4..4 -> atten = 22
                            in 5..5 -> atten = 24
                            in 6..6 -> atten = 26
                            in 7..7 -> atten = 28
                            in 8..8 -> atten = 30
                            in 9..9 -> atten = 32
                            in 10..10 -> atten = 34
                            in 11..11 -> atten = 36
                            in 12..12 -> atten = 38
                            in 13..13 -> atten = 40
                            in 14..14 -> atten = 42
                        }
                    }
                }
            }
        }
        // Stays 0 only when no branch set it. The caller stores the value in the range's ATTEN
        // parameter.
        return atten
    }

    /**
     * Sets every SE range's attenuation and LNA BLOCK flag for the tech back to false, so the next
     * table run writes values again. The cast to Int throws when the RANGE_SIZE parameter is
     * missing.
     */
    private fun initAttenNPreAmpBlock(techType: TechType) {
        val techStr = TechType.GetTechString(techType)
        val rangeSize = NumbersUtil.convertType(Int::class.java, dataStore?.GetData("$techStr:SE:RANGE_SIZE")) as Int
        for(bIdx in 0 until rangeSize){
            AppController_CSA.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, String.format("%s:SE:UPDATE_ATTEN_TABLE:BLOCK[%d]",techStr, bIdx),false, true)
            AppController_CSA.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, String.format("%s:SE:UPDATE_LNA:BLOCK[%d]", techStr, bIdx),false, true)
        }
    }

    /**
     * Replaces the whole list of disabled items.
     */
    fun setDisableMeas(disableList:ArrayList<ItemType>){
        disableMeasItems.clear()
        disableMeasItems.addAll(disableList)
    }

    /**
     * Membership test by equality against the disabled list.
     */
    fun isDisableMeas(itemType: ItemType):Boolean{
        for(disableItem in disableMeasItems){
            if(disableItem == itemType){
                return true
            }
        }
        return false
    }

    /**
     * Regroups the scenarios by service in a fixed order: LTE 900, LTE 1854, LTE 1840, LTE 2100,
     * then WCDMA. The order inside each group is kept, and scenarios with any other service are
     * left out of the new list.
     */
    private fun sortLteKhonsScenarioList() {
        val currentService = getCurrentScenario()
        val currentScenarioList = scenarioList
        val newScenarioList = ArrayList<ConformanceTestScenario>()
        val scenarioLTE900 = ArrayList<ConformanceTestScenario>()
        val scenarioLTE1854 = ArrayList<ConformanceTestScenario>()
        val scenarioLTE1840 = ArrayList<ConformanceTestScenario>()
        val scenarioLTE2100 = ArrayList<ConformanceTestScenario>()
        val scenarioWCDMA = ArrayList<ConformanceTestScenario>()
        for (scenario in currentScenarioList) {
            when (scenario.service) {
                "LTE 900" -> scenarioLTE900.add(scenario)
                "LTE 1854" -> scenarioLTE1854.add(scenario)
                "LTE 1840" -> scenarioLTE1840.add(scenario)
                "LTE 2100" -> scenarioLTE2100.add(scenario)
                "WCDMA" -> scenarioWCDMA.add(scenario)
            }
        }
        if (scenarioLTE900.size > 0) {
            newScenarioList.addAll(scenarioLTE900)
        }
        if (scenarioLTE1854.size > 0) {
            newScenarioList.addAll(scenarioLTE1854)
        }
        if (scenarioLTE1840.size > 0) {
            newScenarioList.addAll(scenarioLTE1840)
        }
        if (scenarioLTE2100.size > 0) {
            newScenarioList.addAll(scenarioLTE2100)
        }
        if (scenarioWCDMA.size > 0) {
            newScenarioList.addAll(scenarioWCDMA)
        }

        // The list object is replaced, so references returned earlier by getScenarioList keep the
        // old order.
        scenarioList = newScenarioList
        // If the current scenario was left out, indexOf returns -1. getCurrentScenario then falls
        // back to the last scenario, and setCurrentScenarioIdx clears every bitmap.
        setCurrentScenarioIdx(newScenarioList.indexOf(currentService))
    }


    // Builds the cloud results JSON from the completed measurements of every scenario
    // and writes it to the common directory.
    private fun createJsonFileForCloud() {
        // Each completed result becomes one item with the service index, band, measurement code
        // (CP 0, OBW 1, ACLR 2, SEM 3, SE 4, both constellations 5, WCDMA MA 6, CDP 7), SE range,
        // port as path, image name and a result code.
        val resultVO = AutoData()
        for (i in scenarioList.indices) {
            val scenario = scenarioList[i]
            // Service index: NR5G 0, LTE 1, WCDMA 2, anything else 3.
            val serviceIndex = when (scenario.techType) {
                TechType.NR5G_SETUP -> 0
                TechType.LTE_SETUP -> 1
                TechType.WCDMA_SETUP -> 2
                else -> 3
            }
            for (j in 0 until scenario.getMeasResultVOSize()) {
                val resultVO_abs: CTMeasResultVO_Abs = scenario.getMeasResultVO(j)
                if (resultVO_abs.isMeasComplete) {
                    if (resultVO_abs is CTMeasResultVO_CP) {
                        val item = JsonObject()
                        item.addProperty("ServiceName", serviceIndex)
                        item.addProperty("bandName", scenario.bandNumber)
                        item.addProperty("Measurement_Type", 0)
                        item.addProperty("se_range", "")
                        item.addProperty("path", scenario.port)
                        item.addProperty("image", resultVO_abs.screenCaptureFileName)
                        // measResult 0 becomes 1, measResult 1 becomes 0, and any other value
                        // becomes 2. The same mapping repeats in every branch below.
                        item.addProperty("result", if (resultVO_abs.measResult == 0) 1 else if (resultVO_abs.measResult == 1) 0 else 2)
                        val resultDataOb = JsonObject()
                        var str = String.format("%.2f dBm", resultVO_abs.cpPower)
                        resultDataOb.addProperty("value", str)
                        // Each limit is written only when its state flag is 1.
                        if (resultVO_abs.maxPowerLimitState == 1) {
                            str = String.format("%.2f dBm", resultVO_abs.maxPowerLimit)
                            resultDataOb.addProperty("Limit_Max", str)
                        }
                        if (resultVO_abs.minPowerLimitState == 1) {
                            str = String.format("%.2f dBm", resultVO_abs.minPowerLimit)
                            resultDataOb.addProperty("Limit_Min", str)
                        }
                        item.add("resultData", resultDataOb)
                        resultVO.addMeasJsonOb(item)
                    }
                    else if (resultVO_abs is CTMeasResultVO_OBW) {
                        val item = JsonObject()
                        item.addProperty("ServiceName", serviceIndex)
                        item.addProperty("bandName", scenario.bandNumber)
                        item.addProperty("Measurement_Type", 1)
                        item.addProperty("se_range", "")
                        item.addProperty("path", scenario.port)
                        item.addProperty("image", resultVO_abs.screenCaptureFileName)
                        item.addProperty("result", if (resultVO_abs.measResult == 0) 1 else if (resultVO_abs.measResult == 1) 0 else 2)
                        val resultDataOb = JsonObject()
                        // The OBW value is divided by 1,000,000 and labelled MHz: 20,000,000 gives
                        // "20.00 MHz".
                        var str = String.format("%.2f MHz", resultVO_abs.mOBW / 1000000f)
                        resultDataOb.addProperty("value", str)
                        val maxOBW_State = NumbersUtil.convertType(
                            Int::class.java,
                            AppController_CSA.GetDataStore().GetData(
                                TechType.GetTechString(scenario.techType) +
                                        ":OBW:LIMIT:MAX_OBW_STATE", 0
                        )
                        )
                        // The OBW limit state is read from the current store for the scenario's
                        // tech, not from the saved result.
                        if (maxOBW_State != null && maxOBW_State.toInt() == 1) {
                            str = String.format("%.2f MHz", resultVO_abs.maxOBWLimit / 1000000f)
                            resultDataOb.addProperty("Limit_Max", str)
                        }
                        item.add("resultData", resultDataOb)
                        resultVO.addMeasJsonOb(item)
                    }
                    else if (resultVO_abs is CTMeasResultVO_ACLR) {
                        val item = JsonObject()
                        item.addProperty("ServiceName", serviceIndex)
                        item.addProperty("bandName", scenario.bandNumber)
                        item.addProperty("Measurement_Type", 2)
                        item.addProperty("se_range", "")
                        item.addProperty("path", scenario.port)
                        item.addProperty("image", resultVO_abs.screenCaptureFileName)
                        item.addProperty("result", if (resultVO_abs.measResult == 0) 1 else if (resultVO_abs.measResult == 1) 0 else 2)
                        val resultDataOb = JsonObject()
                        // Keys are numbered from 1. An offset whose failSources entry is 1 is
                        // written in dBm and the others in dBc; offset 0 writes Limit_1,
                        // value_Lower1 and value_upper1.
                        for (k in 0 until resultVO_abs.offsetCnt) {
                            if (resultVO_abs.failSources[k] == 1) {
                                val limitKey = "Limit_" + (k + 1)
                                var valueStr = String.format("%.2f dBm", resultVO_abs.limits[k])
                                resultDataOb.addProperty(limitKey, valueStr)

                                valueStr = String.format("%.2f dBm", resultVO_abs.lowerValues[k])
                                resultDataOb.addProperty("value_Lower" + (k + 1), valueStr)

                                valueStr = String.format("%.2f dBm", resultVO_abs.upperValues[k])
                                resultDataOb.addProperty("value_upper" + (k + 1), valueStr)
                            } else {
                                val limitKey = "Limit_" + (k + 1)
                                var valueStr = String.format("%.2f dBc", resultVO_abs.limits[k])
                                resultDataOb.addProperty(limitKey, valueStr)

                                valueStr = String.format("%.2f dBc", resultVO_abs.lowerValues[k])
                                resultDataOb.addProperty("value_Lower" + (k + 1), valueStr)

                                valueStr = String.format("%.2f dBc", resultVO_abs.upperValues[k])
                                resultDataOb.addProperty("value_upper" + (k + 1), valueStr)
                            }
                        }
                        item.add("resultData", resultDataOb)
                        resultVO.addMeasJsonOb(item)
                    }
                    else if (resultVO_abs is CTMeasResultVO_SEM) {
                        val item = JsonObject()
                        item.addProperty("ServiceName", serviceIndex)
                        item.addProperty("bandName", scenario.bandNumber)
                        item.addProperty("Measurement_Type", 3)
                        item.addProperty("se_range", "")
                        item.addProperty("path", scenario.port)
                        item.addProperty("image", resultVO_abs.screenCaptureFileName)
                        item.addProperty("result", if (resultVO_abs.measResult == 0) 1 else if (resultVO_abs.measResult == 1) 0 else 2)
                        val resultDataOb = JsonObject()
                        // Only SEM offsets 0 to 5 whose offsetStates entry is 1 are written.
                        for (k in 0..5) {
                            if (resultVO_abs.offsetStates[k] == 1) {
                                val limitKey = "Limit_Start" + (k + 1)
                                var valueStr = String.format("%.2f dBm", resultVO_abs.startLimit[k])
                                resultDataOb.addProperty(limitKey, valueStr)

                                valueStr = String.format("%.2f dBm", resultVO_abs.stopLimit[k])
                                resultDataOb.addProperty("Limit_Stop" + (k + 1), valueStr)

                                valueStr = String.format("%.2f dBm", resultVO_abs.lowerValues[k])
                                resultDataOb.addProperty("value_Lower" + (k + 1), valueStr)

                                valueStr = String.format("%.2f dBm", resultVO_abs.upperValues[k])
                                resultDataOb.addProperty("value_upper" + (k + 1), valueStr)
                            }
                        }
                        item.add("resultData", resultDataOb)
                        resultVO.addMeasJsonOb(item)
                    }
                    else if (resultVO_abs is CTMeasResultVO_SE) {
                        val item = JsonObject()
                        item.addProperty("ServiceName", serviceIndex)
                        item.addProperty("bandName", scenario.bandNumber)
                        item.addProperty("Measurement_Type", 4)
                        // SE range is written 1-based, so rangeIdx 0 is written as 1.
                        item.addProperty("se_range", resultVO_abs.rangeIdx + 1)
                        item.addProperty("path", scenario.port)
                        item.addProperty("image", resultVO_abs.screenCaptureFileName)
                        item.addProperty("result", if (resultVO_abs.measResult == 0) 1 else if (resultVO_abs.measResult == 1) 0 else 2)
                        val resultDataOb = JsonObject()
                        var str = String.format("%.2f dBm", resultVO_abs.peak)
                        resultDataOb.addProperty("value", str)

                        str = String.format("%.2f dBm", resultVO_abs.limit)
                        resultDataOb.addProperty("Limit_Max", str)

                        item.add("resultData", resultDataOb)
                        resultVO.addMeasJsonOb(item)
                    }
                    else if (resultVO_abs is CTMeasResultVO_NR_CONST) {
                        val item = JsonObject()
                        item.addProperty("ServiceName", serviceIndex)
                        item.addProperty("bandName", scenario.bandNumber)
                        item.addProperty("Measurement_Type", 5)
                        item.addProperty("se_range", "")
                        item.addProperty("path", scenario.port)
                        item.addProperty("image", resultVO_abs.screenCaptureFileName)
                        item.addProperty("result", if (resultVO_abs.measResult == 0) 1 else if (resultVO_abs.measResult == 1) 0 else 2)
                        val resultDataOb = JsonObject()
                        var str = String.format("%d", resultVO_abs.pci)
                        resultDataOb.addProperty("PCI", str)

                        str = String.format("%.2f %%", resultVO_abs.evmQPSK)
                        resultDataOb.addProperty("EVM", str)

                        str = String.format("%.2f %%", resultVO_abs.evmQPSKLimit)
                        resultDataOb.addProperty("Limit_EVM", str)

                        str = String.format("%.2f Hz", resultVO_abs.freqOffset)
                        resultDataOb.addProperty("FrequencyOffset", str)

                        str = String.format("%.2f Hz", resultVO_abs.freqOffsetLimit)
                        resultDataOb.addProperty("Limit_FrequencyOffset", str)

                        // The time offset is multiplied by 1,000,000 for the "us" label, so
                        // 0.0000015 gives "1.50 us". The limit is written unscaled.
                        str = String.format("%.2f us", resultVO_abs.timeOffset * 1000f * 1000f)
                        resultDataOb.addProperty("TimeOffset", str)

                        str = String.format("%.2f us", resultVO_abs.timeOffsetLimit)
                        resultDataOb.addProperty("Limit_TimeOffset", str)

                        item.add("resultData", resultDataOb)
                        resultVO.addMeasJsonOb(item)
                    }
                    else if (resultVO_abs is CTMeasResultVO_LTE_CONST) {
                        val item = JsonObject()
                        item.addProperty("ServiceName", serviceIndex)
                        item.addProperty("bandName", scenario.bandNumber)
                        item.addProperty("Measurement_Type", 5)
                        item.addProperty("se_range", "")
                        item.addProperty("path", scenario.port)
                        item.addProperty("image", resultVO_abs.screenCaptureFileName)
                        item.addProperty("result", if (resultVO_abs.measResult == 0) 1 else if (resultVO_abs.measResult == 1) 0 else 2)
                        val resultDataOb = JsonObject()
                        var str = String.format("%d", resultVO_abs.pci)
                        resultDataOb.addProperty("PCI", str)

                        str = String.format("%.2f %%", resultVO_abs.evmRS)
                        resultDataOb.addProperty("EVM", str)

                        str = String.format("%.2f %%", resultVO_abs.evmRSLimit)
                        resultDataOb.addProperty("Limit_EVM", str)

                        str = String.format("%.2f Hz", resultVO_abs.freqOffset)
                        resultDataOb.addProperty("FrequencyOffset", str)

                        str = String.format("%.2f Hz", resultVO_abs.freqOffsetLimit)
                        resultDataOb.addProperty("Limit_FrequencyOffset", str)

                        item.add("resultData", resultDataOb)
                        resultVO.addMeasJsonOb(item)
                    }
                    else if (resultVO_abs is CTMeasResultVO_WCDMA_MA) {
                        val item = JsonObject()
                        item.addProperty("ServiceName", serviceIndex)
                        item.addProperty("bandName", scenario.bandNumber)
                        item.addProperty("Measurement_Type", 6)
                        item.addProperty("se_range", "")
                        item.addProperty("path", scenario.port)
                        item.addProperty("image", resultVO_abs.screenCaptureFileName)
                        item.addProperty("result", if (resultVO_abs.measResult == 0) 1 else if (resultVO_abs.measResult == 1) 0 else 2)
                        val resultDataOb = JsonObject()
                        var str = String.format("%.2f", resultVO_abs.rho)
                        resultDataOb.addProperty("RHO", str)

                        str = String.format("%.2f", resultVO_abs.rhoLimitMin)
                        resultDataOb.addProperty("Limit_RHO", str)

                        str = String.format("%.2f %%", resultVO_abs.evmRMS)
                        resultDataOb.addProperty("EVM", str)

                        str = String.format("%.2f %%", resultVO_abs.evmRMSLimit)
                        resultDataOb.addProperty("Limit_EVM", str)

                        str = String.format("%.2f dB", resultVO_abs.pkCDE)
                        resultDataOb.addProperty("PeakCDE", str)

                        str = String.format("%.2f dB", resultVO_abs.pkCDELimit)
                        resultDataOb.addProperty("Limit_PeakCDE", str)

                        str = String.format("%.2f Hz", resultVO_abs.freqOffset)
                        resultDataOb.addProperty("FrequencyOffset", str)

                        str = String.format("%.2f Hz", resultVO_abs.freqOffsetLimit)
                        resultDataOb.addProperty("Limit_FrequencyOffset", str)

                        item.add("resultData", resultDataOb)
                        resultVO.addMeasJsonOb(item)
                    }
                    else if (resultVO_abs is CTMeasResultVO_WCDMA_CDP) {
                        val item = JsonObject()
                        item.addProperty("ServiceName", serviceIndex)
                        item.addProperty("bandName", scenario.bandNumber)
                        item.addProperty("Measurement_Type", 7)
                        item.addProperty("se_range", "")
                        item.addProperty("path", scenario.port)
                        item.addProperty("image", resultVO_abs.screenCaptureFileName)
                        item.addProperty("result", if (resultVO_abs.measResult == 0) 1 else if (resultVO_abs.measResult == 1) 0 else 2)
                        val resultDataOb = JsonObject()
                        var str = String.format("%.2f dBc", resultVO_abs.cpich)
                        resultDataOb.addProperty("value", str)

                        str = String.format("%.2f dBc", resultVO_abs.cpichLimitMax)
                        resultDataOb.addProperty("Limit_Max", str)

                        str = String.format("%.2f dBc", resultVO_abs.cpichLimitMin)
                        resultDataOb.addProperty("Limit_Min", str)

                        item.add("resultData", resultDataOb)
                        resultVO.addMeasJsonOb(item)
                    }
                }
            }
        }

        // The top-level object is built with the first scenario, so the list must not be empty
        // here.
        val json = Gson().toJson(resultVO.createJsonObject(scenarioList[0]))
        Global_LoggingFunc.strFileWrite(commonDirPath+"/"+cloudResultsJsonName, json, false)
    }


    /**
     * For NR5G, LTE and WCDMA and each of the five spectrum measurements, it sets trace selection
     * to 0, saves each trace type, then sets trace 0 to type 0 and every other trace to type 2.
     * Finally it turns off the extended frequency indicator.
     */
    fun spectrumTraceSetupInit(dataStore: Store_F) {
        val techTypes: ArrayList<TechType> = arrayListOf(TechType.NR5G_SETUP, TechType.LTE_SETUP, TechType.WCDMA_SETUP)
        val spectrumTypes: ArrayList<MeasurementType> = arrayListOf(MeasurementType.SP_CHENNEL_POWER, MeasurementType.SP_OBW, MeasurementType.SP_ACLR, MeasurementType.SP_SEM, MeasurementType.SP_SE)

        techTypes.forEach { tt ->
            val techType = TechType.GetTechString(tt)
            spectrumTypes.forEach { st ->
                val specType = MeasurementType.GetMeasString(st)
                // trace index inactive
                AppController_CSA.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "${techType}:${specType}:TRACE_SEL_IDX", 0, true)
                // trace type change; the previous type is kept for restore
                (0 until ParameterDefineSettingCSA.SpectrumTraceCount).forEach { idx ->
                    val traceTypeKey = "${techType}:${specType}:TRACE_TYPE[${idx}]"
                    // Saving happens on every call. A second call before spectrumTraceSetupRestore
                    // therefore saves the values written by the first call, and the originals are
                    // no longer held.
                    val preTraceType = dataStore.GetData<Any>(traceTypeKey)
                    traceDataRestoreMap[traceTypeKey] = preTraceType

                    val traceType = if(0 == idx) 0 else 2
                    AppController_CSA.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, traceTypeKey, traceType.toInt(), true)
                }
            }
        }

        // extend freq indicator disable
        AppController_CSA.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "SYS:TRACE_INDICATOR_EXTEND_ENABLED", false, true)
    }

    /**
     * Writes every saved trace type back, empties the map, turns the extended frequency indicator
     * on again and sends the current mode setup event.
     */
    fun spectrumTraceSetupRestore() {
        // trace restore
        traceDataRestoreMap.keys.forEach { key ->
            AppController_CSA.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, key, traceDataRestoreMap[key], true)
        }
        traceDataRestoreMap.clear()

        // extend freq indicator enable
        AppController_CSA.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "SYS:TRACE_INDICATOR_EXTEND_ENABLED", true, true)

        AppController_CSA.SendCurrentModeSetupEvent(null)
    }

    /**
     * Three band manufacture types that select which reference-power and attenuation tables are
     * used.
     */
    private enum class BandManufactureTypes {
        LGU, KT, SKT;
        companion object {
            /**
             * Fixed band-section keys map straight to a type. The "SYS:QUICK_SETTING" key is
             * resolved through groups of quick-setting indexes, and every unmatched key or index
             * gives null. The first key sets manufacturer and falls through to the final return
             * with the same result.
             */
            fun getBandManufactureTypeByBandSectionKey(sectionKey:String, quickSettingIdx:Int) : BandManufactureTypes? {
                val manufacturer : BandManufactureTypes?
                when(sectionKey) {
                    "LTE2100_KT_15" -> manufacturer = KT
                    "LTE2100_LGU_20" -> return LGU
                    "LTE2100_SKT_15" -> return SKT
                    "LTE1800_KT_10" -> return KT
                    "LTE1800_KT_20" -> return KT
                    "LTE1800_SKT_20" -> return SKT
                    "WCDMA_KT" -> return KT
                    "WCDMA_SKT" -> return SKT
                    "5GNR_LGU_100" -> return LGU
                    "5GNR_KT_100" -> return KT
                    "5GNR_SKT_100" -> return SKT
                    "LTE900_KT_10" -> return KT
                    "LTE800_LGU_10" -> return LGU
                    "LTE800_SKT_10" -> return SKT
                    "LTE2600_LGU_20" -> return LGU
                    "LTE2600_SKT_10" -> return SKT
                    "LTE2600_SKT_20" -> return SKT
                    "SYS:QUICK_SETTING" -> {
                        // The groups are tested in order; an index that belongs to none of the
                        // listed E_QuickSetting entries falls through every group and returns
                        // null.
                        return when(quickSettingIdx == E_QuickSetting.SKT_SAMSUNG.toIndex()
                                || quickSettingIdx == E_QuickSetting.SKT_ERICSSON.toIndex()
                                || quickSettingIdx == E_QuickSetting.SKT_NOKIA.toIndex()) {
                            true -> SKT
                            else -> {

                                return when(quickSettingIdx == E_QuickSetting.KT_SAMSUNG.toIndex()
                                        || quickSettingIdx == E_QuickSetting.KT_ERICSSON.toIndex()
                                        || quickSettingIdx == E_QuickSetting.KT_NOKIA.toIndex()) {
                                    true -> KT
                                    else -> {
                                        return when(quickSettingIdx == E_QuickSetting.LGU_SAMSUNG.toIndex()
                                                || quickSettingIdx == E_QuickSetting.LGU_NOKIA.toIndex()
                                                || quickSettingIdx == E_QuickSetting.LGU_HUAWEI.toIndex()) {
                                            true -> LGU
                                            else -> {
                                                return when(quickSettingIdx == E_QuickSetting.LGU_ERICSSON.toIndex()) {
                                                    true -> LGU
                                                    else -> null
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    else -> return null
                }
                return manufacturer
            }
        }
    }

}

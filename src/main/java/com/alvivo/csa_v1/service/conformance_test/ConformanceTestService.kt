package com.alvivo.csa_v1.service.conformance_test

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.google.common.collect.Lists
import com.google.common.collect.Maps
import com.alvivo.R
import com.alvivo.csa_v1.AndroidUtils
import com.alvivo.csa_v1.AppController_CSA
import com.alvivo.csa_v1.service.CTMeasResultVO_Abs
import com.alvivo.csa_v1.service.CTMeasResultVO_CP
import com.alvivo.features.FeatureCSA
import com.alvivo.lib.app.ItemType
import com.alvivo.lib.app.TechType
import com.alvivo.lib.event_processor.action_based.ActionType_F
import com.alvivo.lib.event_processor.action_based.Store_F
import com.alvivo.lib.util.NumbersUtil
import java.io.File

enum class ConformanceTestService : Store_F.IView_F {
    INSTANCE;

    /**
     * Each range is half-open. R1 covers 30 MHz up to but not including 1 GHz, and 1,000,000,000
     * itself falls in R2.
     */
    enum class SERangeDefine(private val startFreq: Long, private val stopFreq: Long) {
        R1(30000000,1000000000),
        R2(1000000000,3360000000),
        R3(3740000000,20000000000);

        fun getStartFreq() = startFreq

        fun getStopFreq() = stopFreq

        fun checkCenterFreq(cf: Long) : Boolean {
            val startFreq = startFreq
            val stopFreq = stopFreq

            // A cf between 3,360,000,000 and 3,739,999,999 matches no range, because R2 stops at
            // 3.36 GHz and R3 starts at 3.74 GHz.
            return (cf in startFreq..(stopFreq - 1))
        }
    }

    internal var dataStore: Store_F? = null

    val defaultLogDirName = ".tempDir"
    private var testType = 1
    private var isState = 0
    private var scenarioIdx = -1
    private var scenarioMeasIdx = -1
    private var scenarioList: MutableList<ConformanceTestScenario> = Lists.newArrayList()


    var confMeasCycleRepeatCount = 1
    internal var isMeasDrew: Boolean = false
    internal var isMeasDrewCheck: Boolean = false
    internal var progressValue = 0
    internal var progressMax = 10
    private var isMaxHoldGuideOneshot = false

    private var measPreWaitingTime = 4000L
    private var measCheckWaitingTime = 500L

    internal var isAutoScaleComplete: Boolean = false
    private var isGPSCheckEnabled = false
    var isMaxHoldGuideDisable = false
    private var isMountedFilter = false
    private var showFilterDialogForSE: SERangeDefine? = null
    internal var tempMeasResultVO: CTMeasResultVO_Abs = CTMeasResultVO_CP(TechType.NR5G_SETUP)
    private var tempMeasResultVOList: MutableList<CTMeasResultVO_Abs> = Lists.newArrayList()
    private var tempBitmapList: MutableList<Bitmap> = Lists.newArrayList()
    var commonDirPath = ""
        private set
    private val scenarioResultsJsonName = "ScenarioResults.json"
    private val cloudResultsJsonName = "ScenarioResults.sjson"
    private var prevReportCreationOption: ArrayList<Int> = arrayListOf(0, 0, 0)
    var temporaryTech: TechType = TechType.NR5G_SETUP
    internal var serviceProcessEnabled = true
    private var pauseMeasByMaxHold = ""
    private var disableMeasItems = ArrayList<ItemType>()
    private val traceDataRestoreMap: MutableMap<String, Any> = Maps.newConcurrentMap()

    /**
     * The file is named after the last path segment. For ".../Test1" this gives
     * ".../Test1/Test1.xlsx". Inside the default temp dir it is always "tempFile.xlsx".
     */
    fun getLteKhonsUploadFilePath(): String {
        val splitString = commonDirPath.split("/")
        val fileName = splitString[splitString.size - 1]
        return if (fileName == defaultLogDirName) "$commonDirPath/tempFile.xlsx"
        else "$commonDirPath/$fileName.xlsx"
    }

    /**
     * This must stay in step with getLteKhonsUploadFilePath, which builds the same name.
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

                // On first start dataStore can still be null, because serviceInit assigns it after
                // calling setState(1). In that case the pending-request check is skipped.
                val storeF = dataStore
                if (storeF != null) {
                    val value = NumbersUtil.convertType(
                        java.lang.Short.TYPE,
                        storeF.GetData("CONFORMANCE_TEST:MEAS_REQUEST_ID", -1)
                    )

                    // A request id above zero is still pending when the test restarts. It is reset
                    // to -1 and service processing is enabled again.
                    if(value!!.toInt() > 0) {

                        log("Meas Recv Interrupt, New Service Process Enabled")
                        AppController_CSA.ActInit(
                            ActionType_F.E_ProtocolActionType.SET_PARM,
                            "CONFORMANCE_TEST:MEAS_REQUEST_ID", -1, true
                        )
                        serviceProcessEnabled = true
                    }
                }

                showMenu()
                
                AppController_CSA.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "MENU:TITLE_UPDATE",
                    Lists.newArrayList(AppController_CSA.mActivity.getString(R.string.msg_conformance_test_start), true), true)
            }
            2 -> {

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

        // Shortcuts and title functions are enabled in every state except 2 (processing).
        AppController_CSA.Act(ActionType_F.E_ProtocolActionType.UPDATE_VIEW, "SHORTCUTS_FUNCTION_UPDATE", !isProcessing(), true)
        AppController_CSA.Act(ActionType_F.E_ProtocolActionType.UPDATE_VIEW, "TITLE_FUNCTION_UPDATE", !isProcessing(), true)
    }

    fun getState() = isState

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

    fun isActive() : Boolean {

        return (isState == 1 || isState == 2)
    }

    private var hasTempScenario = false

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

    var reTestIndex = 0
        private set

    fun setRetestIndex(index: Int) {
        reTestIndex = index
    }

    /**
     * This returns false when no measurement is processing. In that case it also reloads the menu,
     * unhides it and enables service processing again.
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
     * Every completed capture file name and every matching ".jpg" in commonDirPath is renamed from
     * the old scenario name to the new one. If listFiles returns null, the loop throws and the
     * catch swallows it.
     */
    fun updatePort(scenario: ConformanceTestScenario, portStr: String) {
        val preServiceName = scenario.scenarioName
        scenario.port = portStr
        scenario.scenarioName = "${scenario.techType.toTitle().replace(" NR", "")} ${scenario.port}"
        val newServiceName = scenario.scenarioName

        val max: Int = scenario.measResultVOSize
        for (i in 0 until max) {
            val measResultVO: CTMeasResultVO_Abs = scenario.getMeasResultVO(i)
            if (measResultVO.isMeasComplete) {
                measResultVO.screenCaptureFileName = measResultVO.screenCaptureFileName.replace(preServiceName, newServiceName)
            }
        }

        try {
            val dir = File(commonDirPath)
            val files = dir.listFiles()
            for (file in files) {
                val fileName = file.name

                // This is a plain prefix match, so any file whose name starts with the old
                // scenario name is renamed.
                if (fileName.startsWith(preServiceName) && fileName.endsWith(".jpg")) {
                    val newFileName = fileName.replace(preServiceName, newServiceName)
                    file.renameTo(File("$commonDirPath/$newFileName"))
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun addScenario(scenario: ConformanceTestScenario, isScenarioNameSet : Boolean) {
        log("addScenario")
        if (isScenarioNameSet) {

            // one below 'A', so the first port becomes 'A'
            var maxNum = 64
            // Max Number Search
            scenarioList.forEachIndexed { idx, sc ->

                if(hasTempScenario && idx == 0) return@forEachIndexed

                if (sc.techType == scenario.techType) {
                    try {
                        // For a Char, hashCode is its code. Ports "A" and "B" give 66. An empty
                        // port throws, and that scenario is skipped.
                        val num = sc.port[0].hashCode()
                        if (maxNum < num) maxNum = num
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }

            scenario.port = toDisplayPort(maxNum + 1).toString()
            scenario.scenarioName =
                "${scenario.techType.toTitle().replace(" NR", "")} ${scenario.port}"
        }

        // The new scenario is added before the placeholder is removed. Afterwards size - 1 is the
        // index of the new scenario.
        scenarioList.add(scenario)

        if(hasTempScenario) {
            log("Temp Scenario Remove")
            scenarioList.removeAt(0)
            hasTempScenario = false
        }

        log("Scenario Count : ${scenarioList.size}")

        setCurrentScenarioIdx(scenarioList.size - 1)
    }

    fun deleteScenario() : Boolean {
        return deleteScenario(scenarioIdx)
    }

    private fun deleteScenario(scenarioIdx : Int) : Boolean {

        log("deleteScenario : $scenarioIdx")
        // Deleting a scenario never leaves the list empty. Removing the only one swaps in the
        // placeholder scenario.
        if(!scenarioList.isEmpty() && scenarioIdx < scenarioList.size) {
            val scenario = getScenario(scenarioIdx)
            initAttenNPreAmpBlock(scenario!!.techType)

            if(scenarioList.size == 1) {
                initTempScenario()
            }
            else {
                // size - 2 is the last valid index once one entry has been removed.
                setCurrentScenarioIdx(scenarioList.size - 2)
                scenarioList.removeAt(scenarioIdx)
            }

            return true
        }
        else {
            return false
        }
    }

    /**
     * This also re-enables service processing, so a cleared test can accept new requests.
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

    fun setScenarioList(list: List<ConformanceTestScenario>) {
        scenarioList.clear()
        scenarioList.addAll(list)
    }

    /**
     * This returns the live list, not a copy.
     */
    fun getScenarioList(): List<ConformanceTestScenario> {
        return scenarioList
    }

    fun getScenario(idx: Int): ConformanceTestScenario? {
        return if (!scenarioList.isEmpty() && idx < scenarioList.size) scenarioList[idx] else null
    }

    fun getScenarioSize(): Int {
        return scenarioList.size
    }

    fun setCurrentScenarioIdx(idx: Int) {
        log("setCurrentScenarioIdx : $idx")
        scenarioIdx = idx
        scenarioMeasIdx = 0

        // Only the current scenario keeps decoded screen captures. Every other scenario has its
        // bitmaps set to null, so one scenario's images are held at a time. decodeFile returns
        // null when the file is missing.
        scenarioList.forEachIndexed { i, scenario ->

            if(scenarioIdx == i){
                for (j in 0 until scenario.measResultVOSize) {
                    if (scenario.getMeasResultVO(j).isMeasComplete) {
                        scenario.getMeasResultVO(j).screenCapture = BitmapFactory.decodeFile("$commonDirPath/${scenario.getMeasResultVO(j).screenCaptureFileName}");
                    }
                }
            } else {
                for (j in 0 until scenario.measResultVOSize) {
                    scenario.getMeasResultVO(j).screenCapture = null
                }
            }
        }
    }

    fun getCurrentScenarioIdx() = scenarioIdx

    fun getCurrentScenario(): ConformanceTestScenario? {
        // An out-of-range index falls back to the last scenario, and to null only when the list is
        // empty.
        return if(scenarioIdx > -1 && scenarioIdx < scenarioList.size) scenarioList[scenarioIdx]
        else if(scenarioList.size > 0) scenarioList[scenarioList.size - 1]
        else null
    }

    fun isMeasuredScenario(): Boolean {

        val scenario = getCurrentScenario()
        if(scenario == null) {
            return false
        }
        else {
            for (meas in scenario.measResult) {
                if (meas.isMeasComplete) {
                    return true
                }
            }
        }

        return false
    }

    /**
     * This placeholder keeps the list non-empty before any real scenario exists. The next
     * addScenario replaces it.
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

    fun serviceInit(dirPath: String?) {
        log("serviceInit")
        // Everything is reset to a fresh test: state 1, the placeholder scenario and test type 0.
        setState(1)
        initTempScenario()

        setDataStore(AppController_CSA.GetDataStore() as Store_F)
        init_registerToDataStore()

        // Without a dirPath, the default temp dir is wiped and recreated, so results from an
        // earlier unnamed test are discarded. mkdir creates only the last directory level.
        if (dirPath == null) {
            commonDirPath = FeatureCSA.N_DATA_CONFORMANCE_TEST_PATH + "/" + defaultLogDirName
            AndroidUtils.deleteDirPath(commonDirPath)
            File(commonDirPath).mkdir()
        } else {
            commonDirPath = dirPath

            val dir = File(commonDirPath)
            if (!dir.exists() || !dir.isDirectory) {
                dir.mkdir()
            }
        }


        val measPreWaitingTime = NumbersUtil.convertType(java.lang.Long.TYPE,dataStore?.GetData("DEBUG:CONFORMANCE_TEST:PRE_MEASURING_WAIT_TIME"))
        val measCheckWaitingTime = NumbersUtil.convertType(java.lang.Long.TYPE,dataStore?.GetData("DEBUG:CONFORMANCE_TEST:MEAS_CHECK_WAIT_TIME"))

        setMeasWaitingTimeForDebug(measPreWaitingTime, measCheckWaitingTime)

        spectrumTraceSetupInit(dataStore!!)


        setTestType(0)
        isMaxHoldGuideOneshot = false

        pauseMeasByMaxHold = ""
    }
}

/*
 * Runs a station field-test session as one shared view on the data store: it keeps a list of
 * scenarios, each holding measurement result objects, and measures the active ones one after
 * another. Each measurement follows a fixed path. measReady prepares it and measStart requests it,
 * saving the reply frame ID as the request ID. reloadToTarget accepts the data set carrying that
 * same ID, and measProcessing records it with a delayed screen capture. When enough result and
 * capture pairs exist, measComplete keeps one and measSearching moves on, ending with
 * scenarioComplete. The state value (0 inactive, 1 ready or paused, 2 measuring) gates every
 * asynchronous step through isInterruptCheck, and serviceProcessEnabled keeps a new run from
 * starting while an older one is unfinished. Captures go into a working directory that
 * createTestResultFile renames to the final result directory before writing all scenarios as one
 * JSON file, which loadResultScenarioFiles reads back.
 */
package com.alvivo.csa_v1.service.eum_station_test

import android.graphics.Bitmap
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
import com.alvivo.csa_v1.AppController_CSA
import com.alvivo.csa_v1.CaptureScreenUtil
import com.alvivo.csa_v1.data_processor.reducer.sys.global.Global_LoggingFunc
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
import com.alvivo.lib.app.MeasurementType
import com.alvivo.lib.app.TechType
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
import java.util.Date
import java.util.Timer
import java.util.TimerTask
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import rx.functions.Action1

/**
 * A single process-wide instance, so scenarios, temporary lists and flags persist between sessions
 * until clearScenario, serviceExit or serviceReset reset them. The data store calls reloadToTarget
 * for the keys registered in init_registerToDataStore.
 */
object EumService : Store_F.IView_F {

    /**
     * Only setDoneFlag writes this; loadResultScenarioFiles sets it to true after a saved result
     * has been read into the scenario list.
     */
    var isDone = false
        private set
    /**
     * Backing value of state: 0 inactive, 1 ready or paused, 2 measuring. serviceReset writes it
     * directly, so none of the title, menu or button actions in the state setter run.
     */
    private var isState = 0
    /**
     * 0 for a normal run, 1 for an added test, 2 for a retest, as read by isAddTest and isReTest;
     * setTestType is the only writer.
     */
    private var testType = 0
    /**
     * Becomes true after the first backup taken during a retest, so measProcessing keeps the
     * results from before the retest instead of overwriting the backup on every reply.
     */
    private var isRetestBackupTaken = false

    /**
     * Scratch directory under the result root where captures are written before the run is saved
     * under its final name.
     */
    val defaultLogDirName = ".tempDir"
    /**
     * -1 means no scenario is selected; getCurrentScenario then falls back to the last scenario in
     * the list.
     */
    private var scenarioIdx = -1
    /**
     * Position in the current scenario's result list of the measurement being searched for or run;
     * reset to 0 on every scenario selection and advanced by measSearching and measComplete.
     */
    private var scenarioMeasIdx = -1
    /**
     * Working directory for captures, the station map and the results JSON; createTestResultFile
     * moves it to the final directory only after a successful rename.
     */
    var commonDirPath: String = ""
        private set
    /**
     * While true, the next dataSaveDirInit call sets up the working directory and clears this
     * flag; serviceExit and serviceReset set it again, so each session sets up its directory once.
     */
    private var isTempDirInit = true

    /*
    * 예외 케이스 처리
    * */
    private var uplinkTrafficCheck = false
    /**
     * Set by the mount-filter dialog's action; waitMountFilter polls it and does not return until
     * it is true.
     */
    private var isMountedFilter = false
    /**
     * When non-null, measReady shows the mount-filter dialog before an SE measurement and then
     * waits for the filter to be marked mounted.
     */
    private var showFilterDialogForSE: ConformanceTestService.SERangeDefine? = null
    /**
     * Reset in serviceReady and set in measReady when trace 0 of the measurement to run is in
     * trace mode 2.
     */
    internal var isAutoScaleComplete = false
    /**
     * isMeasDrew is set to true by reloadToTarget for each arriving data set, but only while
     * isMeasDrewCheck is true.
     */
    internal var isMeasDrew = false
    internal var isMeasDrewCheck = false


    /**
     * Store used for reads, view registration and result parameters; assigned in serviceInit and
     * setDataStore. Several paths dereference it with !!, so they must run after one of those.
     */
    internal var dataStore: Store_F? = null

    /*
    * Meas Progress Status
    * */
    internal var progressMax = 10
    /**
     * progressMax is the planned step count set by initProgress and progressValue the steps done
     * so far; getProgress returns their ratio capped at 1.
     */
    internal var progressValue = 0

    /**
     * Milliseconds waited before each measurement starts and after its last capture; serviceInit
     * replaces both defaults with the debug values from the data store.
     */
    private var measPreWaitingTime = 4000L
    private var measCheckWaitingTime = 500L

    /*
    * New Service Process Control
    * */
    internal var serviceProcessEnabled = true

    /*
    *  eUM Test Data
    * */
    private val tempMeasResultVOList = Lists.newArrayList<CTMeasResultVO_Abs>()
    /**
     * Paired by index with tempMeasResultVOList: a result is added first and its capture later, so
     * equal sizes mean no capture is pending. Both are cleared when a run continues, after each
     * completion and on a mismatch.
     */
    private val tempBitmapList = Lists.newArrayList<Bitmap>()
    /**
     * Measurement being run; set by measSearching and read by measReady, measStart and
     * measProcessing to pick the request message and the result class.
     */
    internal var tempMeasResultVO: CTMeasResultVO_Abs = CTMeasResultVO_CP(TechType.NR5G_SETUP)
    /**
     * All scenarios of the session; addScenario replaces an entry with an equal name instead of
     * adding a second one.
     */
    val scenarioList: MutableList<EumScenario> = Lists.newArrayList<EumScenario>()
    /**
     * Name of the combined scenario JSON inside the result directory, written by
     * createTestResultFile and read by loadResultScenarioFiles.
     */
    private val scenarioResultsJsonName = "ScenarioResults.json"

    /*
    *  Conformance Test Settings
    * */
    var confMeasCycleRepeatCount = 1
    /**
     * Within this object only serviceReset writes this, clearing it to an empty string.
     */
    var assignedTasksFile = ""


    /**
     * Every write also updates the title and the shortcut and title buttons; the buttons are
     * enabled in every state except 2.
     */
    var state: Int
        get() = isState
        set(stateVal) {
            isState = stateVal
            println("[eUM-Test] setState $stateVal")
            when (stateVal) {
                1 -> {
                    // 측정 요청 ID 가 남아 있는 경우, 새로운 서비스 제어가 가능하도록 설정
                    dataStore?.let {
                        // Entering state 1 while a request ID above 0 is still stored means a
                        // reply is outstanding. The ID is reset to -1 so a late reply no longer
                        // matches in reloadToTarget, and serviceProcessEnabled is set to true so
                        // serviceContinue can start again. On the very first serviceInit call
                        // dataStore is still null here, so both this check and showMenu are
                        // skipped.
                        var requestID: Short? = NumbersUtil.convertType(
                            Short::class.java, it.GetData(
                                "CONFORMANCE_TEST:MEAS_REQUEST_ID",
                                -1
                            )
                        )

                        if (requestID?.toInt()!! > 0) {
                            println("[eUM-Test] Meas Recv Interrupt, New Service Process Enabled")
                            AppController_CSA.INSTANCE.ActInit(
                                ActionType_F.E_ProtocolActionType.SET_PARM,
                                "CONFORMANCE_TEST:MEAS_REQUEST_ID",
                                -1,
                                true
                            )
                            serviceProcessEnabled = true
                        }
                    }

                    // 메뉴 Visible 처리
                    showMenu()

                    // Title Update
                    AppController_CSA.INSTANCE.Act(
                        ActionType_F.E_ProtocolActionType.UI_ACTION,
                        "MENU:TITLE_UPDATE",
                        Lists.newArrayList(
                            AppController_CSA.INSTANCE.mActivity.getString(com.alvivo.R.string.msg_eum_5g_conformance_test_start),
                            true
                        ),
                        true
                    )

                }
                2 -> {
                    println("[eUM-Test] Processing, New Service Process Disabled")
                    // Entering state 2 makes serviceContinue wait until a pause, an interrupt or
                    // scenarioComplete sets the flag back to true.
                    serviceProcessEnabled = false

                    // Title Update
                    AppController_CSA.INSTANCE.Act(
                        ActionType_F.E_ProtocolActionType.UI_ACTION,
                        "MENU:TITLE_UPDATE",
                        Lists.newArrayList(
                            AppController_CSA.INSTANCE.mActivity.getString(com.alvivo.R.string.msg_eum_5g_conformance_test_processing),
                            true
                        ),
                        true
                    )
                }
                else -> {
                    // Title Update
                    AppController_CSA.INSTANCE.Act(
                        ActionType_F.E_ProtocolActionType.UI_ACTION,
                        "MENU:TITLE_UPDATE",
                        Lists.newArrayList(
                            AppController_CSA.INSTANCE.mActivity.getString(com.alvivo.R.string.msg_eum_5g_conformance_test_start),
                            true
                        ),
                        true
                    )
                }
            }

            // Read after isState already holds stateVal, so the buttons follow the new state.
            val isUsed = !isProcessing
            // Function 버튼과 Title 영역 버튼 Active 처리, Process 진행 중에는 사용 불가, 그 외 모드에서는 모두 사용
            AppController_CSA.INSTANCE.Act(
                ActionType_F.E_ProtocolActionType.UPDATE_VIEW,
                "SHORTCUTS_FUNCTION_UPDATE",
                isUsed,
                true
            )
            AppController_CSA.INSTANCE.Act(
                ActionType_F.E_ProtocolActionType.UPDATE_VIEW,
                "TITLE_FUNCTION_ALL_ENABLE",
                isUsed,
                true
            )
        }


    var isMaxHoldGuideDisable = false

    /**
     * isMaxHoldGuideOneshot is reset to false by serviceInit and scenarioComplete, and
     * pauseMeasByMaxHold below is cleared by serviceInit; no other line in this object writes
     * them.
     */
    private var isMaxHoldGuideOneshot = false

    private var pauseMeasByMaxHold = ""

    /***********************************************************************
     * Service Control Option Set
     */
    fun setTestType(type: Int) {
        // Changing the type discards the retest backup marker and sets state 0, which runs the
        // setter's title and button updates. The EUM:RETEST parameter then mirrors whether the
        // type is 2.
        testType = type
        isRetestBackupTaken = false

        state = 0

        AppController_CSA.INSTANCE.ActInit(
            ActionType_F.E_ProtocolActionType.SET_PARM,
            "EUM:RETEST",
            testType == 2,
            true
        )
    }

    /**
     * Type 2 also makes addScenario reuse the current scenario's name, so the retest result
     * replaces that scenario in the list.
     */
    fun isReTest(): Boolean {
        return testType == 2
    }

    fun isAddTest(): Boolean {
        return testType == 1
    }

    /**
     * Puts the backup taken in measProcessing, scenarioComplete or the scenario creators back as
     * the current scenario's results. Every restored entry is forced complete. Unless the test was
     * cancelled, measResult is also set to 2. The first loop edits the backup's entries and the
     * second edits what getMeasResult returns after setMeasResults, so both lists end up flagged.
     * A current scenario with a backup is required, since both are dereferenced with !!.
     */
    fun restoreResult(isCancelTest: Boolean) {
        for (resultVO in getCurrentScenario()?.getResultBackup()!!) {
            // 복구이기 때문에 Complete 상태 유지를 위해 True 강제 설정
            resultVO.isMeasComplete = true
            if (!isCancelTest) resultVO.measResult = 2
        }
        getCurrentScenario()?.setMeasResults(getCurrentScenario()?.getResultBackup()!!.toMutableList())

        for (resultVO in getCurrentScenario()?.getMeasResult()!!) {
            // 복구이기 때문에 Complete 상태 유지를 위해 True 강제 설정
            resultVO.isMeasComplete = true
            if (!isCancelTest) resultVO.measResult = 2
        }
    }

    /**
     * Unhides the main menu only when the store's MENU:HIDE:MAIN:MENU entry is true; the cast
     * expects a Boolean at that key.
     */
    private fun showMenu() {
        dataStore?.let {
            var isHide = it.GetData<Any>("MENU:HIDE:MAIN:MENU")
            if (isHide as Boolean) {
                AppController_CSA.INSTANCE.Act(
                    ActionType_F.E_ProtocolActionType.UI_ACTION,
                    "MENU:HIDE:MAIN:MENU",
                    false,
                    true
                )
            }
        }
    }

    /***********************************************************************
     * Service Monitor
     ***********************************************************************/
    val isProcessing: Boolean
        get() = state == 2

    /**
     * True in states 1 and 2; reloadToTarget ignores data sets unless this holds.
     */
    val isActive: Boolean
        get() = state == 1 || state == 2

    /**
     * @return false : Interrupt
     */
    internal fun isInterruptCheck(): Boolean {
        // Every asynchronous step, including the capture callback, the waits and the data replies,
        // calls this before continuing, so a pause or exit during a wait stops the chain. On
        // interrupt it reloads the menu, re-enables new runs and returns false. In state 2 it
        // returns true and changes nothing.
        if (!isProcessing) {
            AppController_CSA.INSTANCE.Act(
                ActionType_F.E_ProtocolActionType.UI_ACTION,
                "MENU:RELOAD",
                null,
                true
            )
            println("[eUM-Test] Interrupt, New Service Process Enabled")
            serviceProcessEnabled = true
            return false
        }
        return true
    }

    fun setDoneFlag(flag: Boolean) {
        isDone = flag
    }

    /***********************************************************************
     * Scenario Control Set
     */
    private fun addScenario(input: EumScenario, setName: Boolean) {
        // With setName false the incoming name is kept, as for scenarios loaded from a file. The
        // name decides identity: a scenario with an equal name is replaced in place and selected,
        // otherwise the input is appended and selected.
        println("[eUM-Test] addScenario ${input.scenarioName}")

        if (setName) {
            // Numbering starts at 1 and rises by one for each existing scenario of that type. For
            // example, with two type 3 scenarios in the list the next type 3 candidate is base_3,
            // which uniqueScenarioName raises further if it is taken.
            var usageOutdoorFootCount = 1
            var outdoorFootCount = 1
            var outdoorDroneCount = 1

            // 시나리오 이름은 타입 별 중복없이 추가되도록 처리
            if (isReTest()) {
                // A retest takes over the selected scenario's name, so the duplicate check below
                // replaces that scenario instead of adding a new one.
                input.scenarioName = getCurrentScenario()!!.scenarioName
            } else {
                for (scenario in scenarioList) {
                    if (scenario.getType() == 2) {
                        usageOutdoorFootCount++
                    } else if (scenario.getType() == 3) {
                        outdoorFootCount++
                    } else if (scenario.getType() == 4) {
                        outdoorDroneCount++
                    }
                }


                // The type read from the store, not the input's own type, chooses the naming rule.
                // Type 0 uses the PCI and type 1 the floor, and neither is made unique, so a
                // repeat with the same PCI or floor replaces the earlier scenario. Any other value
                // leaves the name unchanged.
                val dStore = AppController_CSA.INSTANCE.GetDataStore()
                val type = NumbersUtil.convertType(
                    Int::class.java,
                    dStore.GetData("EUM:TYPE", 0)
                )
                when (type) {
                    0 -> {
                        input.scenarioName = "PCI_" + input.pci
                    }
                    1 -> {
                        input.scenarioName = AppController_CSA.INSTANCE.GetContext().resources.getString(com.alvivo.lib.contents.R.string.eum_usage_indoor) + "_" + input.floor
                    }
                    2 -> {
                        input.scenarioName = uniqueScenarioName(AppController_CSA.INSTANCE.GetContext().resources.getString(com.alvivo.lib.contents.R.string.eum_usage_outdoor), usageOutdoorFootCount)
                    }
                    3 -> {
                        input.scenarioName = uniqueScenarioName(AppController_CSA.INSTANCE.GetContext().resources.getString(com.alvivo.lib.contents.R.string.eum_outdoor_foot), outdoorFootCount)
                    }
                    4 -> {
                        input.scenarioName = uniqueScenarioName(AppController_CSA.INSTANCE.GetContext().resources.getString(com.alvivo.lib.contents.R.string.eum_outdoor_drone), outdoorDroneCount)
                    }
                }
            }
        }

        println("[eUM-Test] addScenario")

        var exist = false
        for (i in 0 until scenarioList.size) {
            // Scenario Name 으로 Equals 비교
            if (scenarioList[i].scenarioName == input.scenarioName) {
                // setCurrentScenarioIdx also resets scenarioMeasIdx to 0, so the replaced scenario
                // is searched from its first result.
                exist = true
                // 기존 시나리오 덮어씌울 때는 해당 시나리오 선택되도록
                setCurrentScenarioIdx(i)
                scenarioList[i] = input
            }
        }

        // 새로운 시나리오는 리스트 마지막에 추가
        if (!exist) {
            // Selecting size - 1 makes the appended scenario current, with its measurement index
            // at 0.
            scenarioList.add(input)
            setCurrentScenarioIdx(scenarioList.size - 1)
        }
    }


    /**
     * Tries base_start, base_(start+1) and so on until no scenario has that name. Example: start 2
     * with base_2 and base_3 taken returns base_4.
     */
    private fun uniqueScenarioName(base: String, start: Int): String {
        var n = start
        while (scenarioList.any { it.scenarioName == base + "_" + n }) n++
        return base + "_" + n
    }

    // 다른 시나리오가 남아 있는 경우에만 삭제 가능
    fun deleteScenario(scenarioIdx: Int): Boolean {

        // Refuses when only one scenario is left or the index is at or past the end. After a
        // removal, scenario 0 becomes current with its measurement index reset.
        if (1 < scenarioList.size && scenarioIdx < scenarioList.size) {
            scenarioList.removeAt(scenarioIdx)
            setCurrentScenarioIdx(0)
            return true
        }
        return false

    }

    // 다른 시나리오가 남아 있는 경우에만 삭제 가능
    fun deleteScenario(scenarioIdx: Int, targetIndex: Int): Boolean {

        // Same rule as above, but the caller chooses which index becomes current; that index is
        // not checked against the shortened list, and getCurrentScenario falls back to the last
        // scenario when it is out of range.
        if (1 < scenarioList.size && scenarioIdx < scenarioList.size) {
            scenarioList.removeAt(scenarioIdx)
            setCurrentScenarioIdx(targetIndex)
            return true
        }
        return false

    }

    /**
     * Empties all session data and both temporary lists; the indices go to -1, so
     * getCurrentScenario returns null until a scenario is added.
     */
    private fun clearScenario() {
        println("[eUM-Test] clearScenario")

        scenarioIdx = -1
        scenarioMeasIdx = -1

        scenarioList.clear()
        tempMeasResultVOList.clear()
        tempBitmapList.clear()
    }

    /**
     * No fallback as in getCurrentScenario: an index outside the list throws
     * IndexOutOfBoundsException.
     */
    fun getScenario(idx: Int): EumScenario {
        return scenarioList[idx]
    }

    val scenarioSize: Int
        get() = scenarioList.size

    /**
     * Selecting any index, even the current one, restarts the measurement search at the first
     * result of that scenario. The index is not range-checked; getCurrentScenario copes with an
     * invalid one.
     */
    fun setCurrentScenarioIdx(idx: Int) {
        println("[eUM-Test] setCurrentScenarioIdx $idx")

        scenarioIdx = idx
        scenarioMeasIdx = 0
    }

    fun getCurrentScenarioIdx(): Int {
        return scenarioIdx
    }

    /**
     * @return 선택 전에는 가장 마지막에 추가한 시나리오 리턴
     */
    fun getCurrentScenario(): EumScenario? {
        // Falls back to the last scenario when the index is -1 or past the end, and returns null
        // only for an empty list.
        return if (scenarioIdx > -1 && scenarioIdx < scenarioList.size) {
            scenarioList[scenarioIdx]
        } else if (scenarioList.size > 0) {
            // Idx 선택 안된 경우, 가장 최근 추가 시나리오 선택되도록
            scenarioList[scenarioList.size - 1]
        } else null
    }

    /**
     * Uses scenarioIdx exactly as stored, which can differ from the scenario getCurrentScenario
     * returns when that index is out of range.
     */
    fun deleteScenario(): Boolean {
        return deleteScenario(scenarioIdx)
    }


    /***********************************************************************
     * Service
     ***********************************************************************/
    fun dataSaveDirInit(dirPath: String?) {
        // Runs once per session, through isTempDirInit, and never for an added test, which keeps
        // writing into the directory already in use. Without a path, the scratch directory under
        // the result root is deleted and recreated, so captures left from an unsaved run are
        // discarded. With a path, that directory is used as it is and created only if missing.
        println("[eUM-Test] dataSaveDirInit")

        if (isTempDirInit && !isAddTest()) {
            isTempDirInit = false

            commonDirPath = if (dirPath == null) {
                FeatureCSA.N_DATA_EUM_RESULT_PATH + "/" + defaultLogDirName
            } else {
                dirPath
            }

            if (dirPath == null) {
                AndroidUtils.deleteDirPath(commonDirPath)
                File(commonDirPath).apply { mkdir() }
            } else {
                val dir = File(commonDirPath)
                if(!dir.exists() || !dir.isDirectory){
                    dir.apply { mkdir() }
                }
            }


        }
    }

    /**
     * Prepares a session. Type 0 and state 1 are set first. Then the store is taken and views are
     * registered so data set replies reach reloadToTarget, and only after that is the working
     * directory set up. The debug wait times are read on every init, so a change in the store
     * applies at the next session. serviceExit later calls spectrumTraceSetupRestore for the setup
     * made here.
     */
    fun serviceInit(dirPath: String?) {
        println("[eUM-Test] serviceInit")

        setTestType(0)
        state = 1

        dataStore = AppController_CSA.INSTANCE.GetDataStore() as Store_F
        init_registerToDataStore()
        dataSaveDirInit(dirPath)

        val preMeasWaitTime: Long =
            NumbersUtil.convertType(Long::class.java, dataStore?.GetData("DEBUG:CONFORMANCE_TEST:PRE_MEASURING_WAIT_TIME"))
        val inputMeasCheckWaitingTime: Long =
            NumbersUtil.convertType(Long::class.java, dataStore?.GetData("DEBUG:CONFORMANCE_TEST:MEAS_CHECK_WAIT_TIME"))
        setMeasWaitingTimeForDebug(preMeasWaitTime, inputMeasCheckWaitingTime)
        ConformanceTestService.spectrumTraceSetupInit(dataStore!!)
        isMaxHoldGuideOneshot = false
        pauseMeasByMaxHold = ""
    }

    /*
    * ScenarioTest
    * */
    fun serviceReady(scenario: EumScenario, retest: Boolean) {
        // Fills a scenario from the store, adds it and prepares the instrument for its first
        // measurement. For a retest the station fields are left as they are and the frame values
        // come from the scenario itself. State 1 is set first, so the setter clears any pending
        // request ID before the new scenario is configured.
        println("[eUM-Test] serviceReady")

        state = 1

        // 스테이션 정보 설정
        val slotDL: Int
        val slotUL: Int
        val symbolDL: Int
        val symbolUL: Int

        val dStore = AppController_CSA.INSTANCE.GetDataStore()

        if (!retest) {
            val stationID = dStore.GetData("EUM:STATION:ID", "") as String
            val pci = dStore.GetData("EUM:PCI", "") as String
            val type = NumbersUtil.convertType(
                Int::class.java,
                dStore.GetData("EUM:TYPE", 0)
            )
            val centerFreq = NumbersUtil.convertType(
                Long::class.java,
                dStore.GetData("EUM:CENTER_FREQ")
            )
            val bandwidth: Int = NumbersUtil.convertType(
                Int::class.java,
                dStore.GetData("EUM:BAND_WIDTH")
            )
            val subCarrierSpacing = NumbersUtil.convertType(
                Int::class.java,
                dStore.GetData("EUM:SUB_CARRIER_SPACING_IDX")
            )
            val ssbFreq = NumbersUtil.convertType(
                Long::class.java,
                dStore.GetData("EUM:SSB_FREQ")
            )
            slotDL = NumbersUtil.convertType(
                Int::class.java,
                dStore.GetData("EUM:SLOT:DL")
            )
            slotUL = NumbersUtil.convertType(
                Int::class.java,
                dStore.GetData("EUM:SLOT:UL")
            )
            symbolDL = NumbersUtil.convertType(
                Int::class.java,
                dStore.GetData("EUM:SYMBOL:DL")
            )
            symbolUL = NumbersUtil.convertType(
                Int::class.java,
                dStore.GetData("EUM:SYMBOL:UL")
            )
            // Division, team and name are joined with spaces; a missing key shows up as the text
            // null, since Kotlin turns a null into null when concatenating.
            val account = dStore.GetData("EUM:ACCOUNT") as HashMap<*, *>
            val tester = account["division"].toString() + " " + account["team"] + " " + account["name"]

            scenario.pci = pci
            scenario.stationID = stationID
            scenario.setType(type)
            scenario.centerFreq = centerFreq
            scenario.channelBW = bandwidth
            scenario.scs = subCarrierSpacing
            scenario.ssbFreq = ssbFreq
            scenario.slotDL = slotDL
            scenario.slotUL = slotUL
            scenario.symbolDL = symbolDL
            scenario.symbolUL = symbolUL
            scenario.tester = tester
        } else {
            scenario.channelBW
            slotDL = scenario.slotDL
            slotUL = scenario.slotUL
            symbolDL = scenario.symbolDL
            symbolUL = scenario.symbolUL
        }


        /*
        * eUM 배정 작업 정보 설정
        * */
        val assignedTask = dStore.GetData("EUM:ASSIGNED:TASK") as HashMap<String, Any?>?
        if(assignedTask != null){
            // Each field is copied with toString, so a key missing from the task map becomes the
            // text null; without a task map these fields are not set here.
            scenario.callName = (assignedTask["호출명칭"]).toString()
            scenario.week = (assignedTask["계획주차"]).toString()
            scenario.assignedPci = (assignedTask["PCI"]).toString()
            scenario.assignedBand = (assignedTask["할당대역"]).toString()
            scenario.assignedDate = (assignedTask["할당일자"]).toString()
            scenario.permitNumber = (assignedTask["허가번호"]).toString()
            scenario.location = (assignedTask["설치장소"]).toString()
            scenario.spreadType = (assignedTask["전파형식"]).toString()
            scenario.authNumber = (assignedTask["인증번호"]).toString()
            scenario.vendor = (assignedTask["제조사"]).toString()
        }

        // The device label follows the app variant: the 4x check comes first, then 2x, and
        // anything else gets the 1x label.
        scenario.testDevice = if (FeatureCSA.is4xApp()) "XCAT-IXA 4x"
        else if (FeatureCSA.is2xApp()) "XCAT-IXA 2x C"
        else "XCAT-IXA 1x C"

        // addScenario selects the added scenario in both of its branches, so the following
        // measurement settings apply to the scenario that will be measured.
        addScenario(scenario, true)

        // 측정 타입 변경 및 Gate 사용, Gate View ON
        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION, "MEAS_TYPE", MeasurementType.SP_CHENNEL_POWER, true)
        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION, "MENU_TYPE", MenuType.CONFORMANCE_TEST_MEAS, true)
        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "GRAPH:RELOAD", true, true)
        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "MENU:RELOAD", null, true)

        // 각 측정 설정
        val techStr = TechType.GetTechString(scenario.techType)

        // Keys are built from the scenario's tech string, so these switch gate and gate view on
        // (value 1) for that technology.
        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "$techStr:GATE:STATE", 1, true)
        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "$techStr:GATE:VIEW:STATE", 1, true)

        // The DL/UL slot and symbol counts come from the store for a new scenario and from the
        // scenario itself for a retest.
        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "$techStr:FRAME:DL_SLOT", slotDL, true)
        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "$techStr:FRAME:UL_SLOT", slotUL, true)
        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "$techStr:FRAME:DL_SYMBOL", symbolDL, true)
        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "$techStr:FRAME:UL_SYMBOL", symbolUL, true)

        /*
            CP/OBW 측정 Trace Mode Max-Hold 로 설정
         */
        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "$techStr:CP:TRACE_MODE[0]", 2, true)
        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "$techStr:OBW:TRACE_MODE[0]", 2, true)

        // Reset for each scenario, so its first uplink multiview measurement asks for confirmation
        // again and auto scale starts as incomplete.
        uplinkTrafficCheck = false
        isAutoScaleComplete = false
    }

    /*
    * Scenario 측정 재개
    * */
    fun serviceContinue() {
        // Starts or resumes measuring the current scenario.
        println("[eUM-Test] serviceContinue")

        if (!serviceProcessEnabled) { // 이전 서비스 종료될때까지 대기
            println("[eUM-Test] Pre Process Stop Wait")

            AppController_CSA.INSTANCE.Act(
                ActionType_F.E_ProtocolActionType.UI_ACTION,
                "TOAST:BASIC:SHOW",
                "Waiting for previous service exit...",
                true
            )

            // This wait only restores serviceProcessEnabled, either when the earlier run sets it
            // or by force after 5 s. It never starts measuring, so the caller must call
            // serviceContinue again.
            CoroutineScope(Dispatchers.Default).launch {
                val isStopWaiting = waitPreServiceProcessStop(5000L)

                if (isStopWaiting == null){
                    println("[eUM-Test] Pre Process Stop Err Recovery")
                    serviceProcessEnabled = true
                }
            }
            return
        }

        /*
        * SE Range 상태에 따라 SE 측정 Active / Selected 갱신
        * */
        println("[eUM-Test] SE Active Status Update")
        // SE entries are re-synced with the store only when at least one SE entry is active: each
        // becomes active and selected exactly when its SE:RANGE:STATE[rangeIdx] is 1. If none is
        // active, the SE entries are left as they are.
        var measSelectSE = false
        val scenario = getCurrentScenario()
        // Without a scenario the call returns before any state change.
        if (scenario == null) return

        for(resultVO in scenario.getMeasResult()) {
            if (resultVO.measType === MeasurementType.SP_SE && resultVO.isMeasActive) {
                measSelectSE = true
                break
            }
        }

        if(measSelectSE == true){
            for(resultVO in scenario.getMeasResult()){
                if(resultVO.measType === MeasurementType.SP_SE){
                    val measResultVO: CTMeasResultVO_SE = resultVO as CTMeasResultVO_SE
                    val rangeState = NumbersUtil.convertType(
                        Int::class.java,
                        dataStore?.GetData(measResultVO.techStr + ":SE:RANGE:STATE[" + measResultVO.rangeIdx + "]")
                    )

                    val isMeasActiveFlag = rangeState != null && rangeState == 1

                    measResultVO.isMeasActive = isMeasActiveFlag
                    measResultVO.isMeasSelected = isMeasActiveFlag
                }
            }
        }

        println("[eUM-Test] serviceContinue")

        // 서비스 상태 변경 & 측정 설정
        state = 2
        // The search restarts at index 0 every time. Measurements already finished were marked
        // inactive in measComplete, so measSearching skips them and resumes at the first one still
        // active.
        scenarioMeasIdx = 0

        // Results and captures of an interrupted measurement are dropped, so their index pairing
        // starts from zero.
        tempMeasResultVOList.clear()
        tempBitmapList.clear()

        measSearching()
    }

    /*
    * Scenario 측정 중지
    * */
    fun servicePause() {
        println("[eUM-Test] servicePause")

        // Returning to state 1 makes isInterruptCheck fail in any pending wait or capture
        // callback, so the running chain stops at its next check.
        state = 1

        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION, "MENU_TYPE", MenuType.CONFORMANCE_TEST_MEAS, true)
        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "MENU:RELOAD", null, true)
        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "GRAPH:RELOAD", null, true)

        // Sweep Mode 가 1 이면 0 으로 복원
        val sweepMode = NumbersUtil.convertType(Int::class.java, dataStore?.GetData("SYS:MEAS_SWEEP_MODE"))
        // measReady sets sweep mode 1 right before measStart; pausing puts it back to 0.
        if (sweepMode != null && sweepMode == 1) {
            AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "SYS:MEAS_SWEEP_MODE", 0, true)
        }

        // 새로운 서비스 시작 제어 상태 설정
        serviceProcessEnabled = true
    }


    /*
    * 결과 파일 생성 후 서비스 종료
    * */
    fun serviceComplete(input: String, callback: () -> Unit) {
        // serviceExit and the callback run only when the results ended up in the requested
        // directory. If the user picks exit in the duplicate dialog, or the rename fails, the
        // session stays open.
        createTestResultBaseFiles(input) {
            serviceExit()
            callback()
        }
    }

    /**
     * Ends the session through the state setter, so the title and buttons update. It then discards
     * all scenarios, stops receiving data sets and restores the spectrum trace setup.
     * isTempDirInit is set last, so the next session sets up its working directory again.
     */
    fun serviceExit(){
        println("[eUM-Test] serviceExit")

        state = 0

        // 지금까지 수집한 모든 결과 초기화
        clearScenario()

        dataStore?.unRegisterView(this)

        // 스펙트럼 트레이스 설정 복원
        ConformanceTestService.spectrumTraceSetupRestore()

        AppController_CSA.INSTANCE.Act(
            ActionType_F.E_ProtocolActionType.SYS_ACTION,
            "MENU_TYPE",
            MenuType.EUM_MODE_SETUP,
            true
        )

        AppController_CSA.INSTANCE.Act(
            ActionType_F.E_ProtocolActionType.UI_ACTION,
            "MENU:RELOAD",
            null,
            true
        )

        // Sweep Mode 가 1 이면 0 으로 복원
        val sweepMode = NumbersUtil.convertType(Int::class.java, dataStore?.GetData("SYS:MEAS_SWEEP_MODE"))
        if (sweepMode != null && sweepMode == 1) {
            AppController_CSA.INSTANCE.Act(
                ActionType_F.E_ProtocolActionType.SET_PARM,
                "SYS:MEAS_SWEEP_MODE",
                0,
                true
            )
        }

        isTempDirInit = true
    }

    /**
     * Unlike serviceExit, this writes isState directly, so no title, menu or button actions are
     * sent, and neither the trace setup, the menu type nor the sweep mode is restored. It also
     * clears assignedTasksFile.
     */
    fun serviceReset() {
        println("[eUM-Test] serviceReset")

        isState = 0

        // 지금까지 수집한 모든 결과 초기화
        clearScenario()

        dataStore?.unRegisterView(this)

        isTempDirInit = true
        assignedTasksFile = ""
    }

    /**
     * Called by measSearching once no active measurement is left in the current scenario.
     */
    private fun scenarioComplete() {
        println("[eUM-Test] scenarioComplete")
        // 현재 시나리오의 완료된 결과 Screen Capture 저장 및 시나리오 상태 갱신
        val scenario = getCurrentScenario() ?: return

        for (i in 0 until scenario.getMeasResultVOSize()) {
            val resultVO = scenario.getMeasResultVO(i)

            // Only completed results get a file. The name joins the scenario name and the
            // measurement title: for example, scenario PCI_7 with an SE result of rangeIdx 0 gives
            // PCI_7_<title>_R1.jpg, and multiview results use _DL_Traffic or _UL_Traffic. Slashes
            // are removed from the title in the non-SE branches.
            if (resultVO.isMeasComplete) {
                // Screen Capture 파일명
                val fileName: String
                if (resultVO.measType === MeasurementType.SP_SE) {
                    val seResultVO: CTMeasResultVO_SE = resultVO as CTMeasResultVO_SE
                    fileName =
                        scenario.scenarioName + "_" + resultVO.measType
                            .toTitle() + "_R" + (seResultVO.rangeIdx + 1) + ".jpg"
                } else if (resultVO.measType === MeasurementType.NR5G_DL_UL_MULTIVIEW) {
                    val resultVOMultiView =
                        resultVO as CTMeasResultVO_NR_MTV
                    if (resultVOMultiView.dlul == "DownLink") fileName =
                        scenario.scenarioName + "_DL_Traffic.jpg"
                    else if (resultVOMultiView.dlul == "UpLink") fileName =
                        scenario.scenarioName + "_UL_Traffic.jpg"
                    else fileName =
                        scenario.scenarioName + "_" + resultVO.measType
                            .toTitle().replace("/", "") + ".jpg"
                } else {
                    fileName = scenario.scenarioName + "_" + resultVO.measType
                        .toTitle().replace("/", "") + ".jpg"
                }


                resultVO.screenCaptureFileName = fileName

                // createJpgFile writes the placeholder image when the capture is null.
                createJpgFile(resultVO.screenCapture, commonDirPath + "/" + resultVO.screenCaptureFileName)
            }
        }

        scenario.setScenarioParameter(dataStore!!)

        // Re-selecting the same index puts scenarioMeasIdx back to 0 for a later retest or
        // continue.
        setCurrentScenarioIdx(scenarioIdx)



        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION, "TECH_TYPE", TechType.EUM_SETUP, true)
        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION, "MEAS_TYPE", MeasurementType.EUM_FIELD_CHECK, true)
        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION, "MENU_TYPE", MenuType.EUM_MODE_SETUP, true)
        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "DIALOG:EUM:RESULT:SHOW", null, true)

        serviceProcessEnabled = true

        servicePause()

        isMaxHoldGuideOneshot = false
        // servicePause restores the menu and sweep mode and passes through state 1. State 0 then
        // ends the session, so reloadToTarget ignores further data sets. The backup taken right
        // after keeps these results for restoreResult if a later retest is cancelled.
        state = 0

        // 리테스트 취소 시 초기 리스트 결과 유지 처리를 위해서 복사해서 유지
        scenario!!.setResultBackup(scenario.getMeasResult().toMutableList())
    }

    /**
     * Written into the working directory, so the map moves with the captures when that directory
     * is renamed; a null map gives the placeholder image.
     */
    fun saveStationMap(bitmap : Bitmap?) {
        createJpgFile(bitmap, commonDirPath + "/" + "map.jpg")
    }

    /**
     * Walks forward from scenarioMeasIdx to the first active result and hands it to measReady;
     * reaching the end of the list completes the scenario. Example: with CP active, OBW inactive
     * and ACLR active, starting at index 1 skips OBW and measures ACLR at index 2.
     */
    private fun measSearching() {
        println("[eUM-Test] measSearching")

        var scenario: EumScenario?
        while (true) {
            println("[eUM-Test] scenarioMeasIdx : $scenarioMeasIdx")

            scenario = getCurrentScenario()
            // A missing scenario ends the search quietly and leaves the state as it was.
            if (scenario == null) return

            // 남은 측정이 없는 경우 처리
            if (scenario.getMeasResultVOSize() <= scenarioMeasIdx) {
                scenarioComplete()
                return
            }

            tempMeasResultVO = scenario.getMeasResultVO(scenarioMeasIdx)
            if (tempMeasResultVO.isMeasActive)
                break

            scenarioMeasIdx++
        }

        measReady()
    }

    /**
     * Prepares one measurement on a background coroutine and requests it only after every
     * preparation step and wait has passed.
     */
    private fun measReady() {
        println("[eUM-Test] measReady")

        tempMeasResultVO.isMeasComplete = false

        // 측정 전 대기 시간 / 결과 체크 시간 (초)
        val processCnt = 2
        var preWaitSeconds = (measPreWaitingTime / 1000).toInt()
        var checkWaitSeconds = (measCheckWaitingTime / 1000).toInt()

        // The total is two steps per cycle (the result and its capture each add one in
        // measProcessing) plus one per whole second of each wait. Example: 1 cycle, 4000 ms and
        // 500 ms gives 2 + 4 + 0 = 6, because the 500 ms check wait ticks no whole second.
        initProgress(confMeasCycleRepeatCount * processCnt + preWaitSeconds + checkWaitSeconds)


        CoroutineScope(Dispatchers.Default).launch {
            // 측정 시작하기 전에 해당 측정 단위로 들어가도록 설정 후 대기
            val measMode = tempMeasResultVO.measType
            val curr = AppController_CSA.INSTANCE.GetDataStore().GetData("MEAS_TYPE") as MeasurementType?

            //측정 타입 설정을 기다린다.
            if(curr != measMode){

                AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION, "MEAS_TYPE", measMode, true)

                // If the instrument already has this measurement type, nothing is switched and
                // nothing waits. Otherwise the type is changed and SYS:FPGA_MODE is polled once
                // per second until it reads 0, at most 11 polls; preparation continues after that
                // even if it never reads 0.
                var waitCnt = 0
                do{
                    val fpgaMode = NumbersUtil.convertType(Int::class.java, dataStore?.GetData("SYS:FPGA_MODE", 0))
                    if (fpgaMode != null && fpgaMode == 0) break
                    delay(1000)
                    waitCnt++
                }while(waitCnt <= 10)
            }

            /*
                DL Traffic 측정 시 UL Traffic 확인 상태 초기화
             */
            if (tempMeasResultVO.measType === MeasurementType.NR5G_DL_UL_MULTIVIEW) {
                // A downlink multiview measurement clears the uplink confirmation, so the uplink
                // measurement that follows it asks again.
                val measResultVO: CTMeasResultVO_NR_MTV = tempMeasResultVO as CTMeasResultVO_NR_MTV
                if (measResultVO.dlul == "DownLink") uplinkTrafficCheck = false
            }


            // UL Traffic 확인 전이면 서비스 중지 후 확인 팝업 표시
            if (!uplinkTrafficCheck && tempMeasResultVO.measType === MeasurementType.NR5G_DL_UL_MULTIVIEW) {
                // The uplink multiview measurement does not start until the user confirms uplink
                // traffic. The run is paused and an alert is shown whose OK action sets
                // uplinkTrafficCheck. A later serviceContinue reaches this entry again with the
                // flag set and goes on.
                val measResultVO: CTMeasResultVO_NR_MTV = tempMeasResultVO as CTMeasResultVO_NR_MTV
                if (measResultVO.dlul == "UpLink") {
                    serviceProcessEnabled = true
                    servicePause()
                    AppController_CSA.INSTANCE.Act(
                        ActionType_F.E_ProtocolActionType.UI_ACTION,
                        "TOAST:ALERT:SHOW",
                        Lists.newArrayList(
                            AppController_CSA.INSTANCE.GetContext().resources.getString(com.alvivo.R.string.eum_ul_traffic_title),
                            AppController_CSA.INSTANCE.GetContext().resources.getString(com.alvivo.R.string.eum_ul_traffic_content),
                            arrayOf(AppController_CSA.INSTANCE.GetContext().resources.getString(com.alvivo.R.string.ok)),
                            Lists.newArrayList(Action1<IDataStore> { uplinkTrafficCheck = true })
                        ),
                        true
                    )
                    return@launch
                }
            }


            // SE 측정인 경우 Range 설정
            var showMountFilterDialog = false
            if (tempMeasResultVO.measType === MeasurementType.SP_SE) {
                // For SE, auto reference level is switched on, and the range and its filter
                // parameters are set for this entry's rangeIdx.
                val seRangeIdx: Int = (tempMeasResultVO as CTMeasResultVO_SE).rangeIdx
                AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "SYS:GRAPH:SP:AUTO:REF_LV", true, true)

                println("[eUM-Test] SE Range Idx Setting : $seRangeIdx")
                AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, tempMeasResultVO.techStr + ":SE:RANGE_SELECT", seRangeIdx, true)
                ConformanceTestService.setSERangeFilterParameter(tempMeasResultVO.techType, seRangeIdx, false, false, true)

                val filterDefine = showFilterDialogForSE
                if (filterDefine != null) {
                    // R1 and R2 are passed to the dialog as true and R3 as false; the dialog's
                    // action sets isMountedFilter, which waitMountFilter waits for.
                    val isLowerBandDefine: Boolean = when (filterDefine) {
                        ConformanceTestService.SERangeDefine.R1, ConformanceTestService.SERangeDefine.R2 -> {
                            true
                        }
                        ConformanceTestService.SERangeDefine.R3 -> {
                            false
                        }
                    }

                    AppController_CSA.INSTANCE.Act(
                        ActionType_F.E_ProtocolActionType.UI_ACTION,
                        "DIALOG:CONFORMANCE_TEST_MOUNT_FILTER",
                        Lists.newArrayList<Any>(isLowerBandDefine, Action1<Any> {
                            isMountedFilter = true })
                        ,
                        true
                    )

                    showMountFilterDialog = true
                }

            }

            // Graph and menu reload only after all the settings above have been applied.
            AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "GRAPH:RELOAD", true, true)
            AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "MENU:RELOAD", true, true)

            // Trace Mode 가 Max Hold 인 경우 Auto Scale 완료 처리
            val techStr = TechType.GetTechString(tempMeasResultVO.techType)
            val measStr = MeasurementType.GetMeasString(tempMeasResultVO.measType)
            var trace = NumbersUtil.convertType(Int::class.java, dataStore?.GetData("${techStr}:${measStr}:TRACE_MODE[0]", 0))
            // Trace mode 2 on trace 0 marks auto scale as complete; serviceReady sets this mode
            // for CP and OBW.
            val isMaxhold = trace != null && trace == 2
            if(isMaxhold){
                isAutoScaleComplete = true
            }

            // Filter 장착 다이얼로그 확인 대기
            if (showMountFilterDialog) {
                waitMountFilter()
            }

            // 측정 전 대기
            val result = waitBeforeMeasuring(measPreWaitingTime)


            // Pre Waiting 동안 상태가 변경 되었거나 취소된 경우 측정 시작 취소
            if (result != null && isInterruptCheck()) {
                // result is null only if the very long timeout in waitBeforeMeasuring elapsed, and
                // isInterruptCheck cancels the start when the run was paused during the wait.
                // servicePause and serviceExit set sweep mode back to 0.
                AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "SYS:MEAS_SWEEP_MODE", 1, true)

                measStart()
            }

        }
    }

    /**
     * Sends the start request for the current measurement; the send callback stores the frame ID
     * that reloadToTarget later compares with each reply.
     */
    private fun measStart() {

        println("[eUM-Test] measStart")

        // For frames of at least 16 bytes, the short at byte offset 8 is stored as
        // CONFORMANCE_TEST:MEAS_REQUEST_ID; shorter frames leave the stored ID unchanged. The hex
        // form is only logged.
        val saveSendID = Action1<ByteArray> { data ->
            if(data != null && data.size >= 16){
                val mFrameID = ByteOrderUtil.getShort(data, 8)
                val id = String.Companion.format("%x", mFrameID)

                println("[eUM-Test] Request ID : $id")

                AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "CONFORMANCE_TEST:MEAS_REQUEST_ID", mFrameID, true)
            }
        }

        val techStr = TechType.GetTechString(tempMeasResultVO.techType)
        val measStr = MeasurementType.GetMeasString(tempMeasResultVO.measType)

        // Spectrum measurements use the one-shot sweep start, while constellation and multiview
        // use a plain start; any other type sends nothing.
        when (tempMeasResultVO.measType) {
            MeasurementType.SP_CHENNEL_POWER,
            MeasurementType.SP_OBW,
            MeasurementType.SP_ACLR,
            MeasurementType.SP_SEM,
            MeasurementType.SP_SE -> {
                AppController_CSA.INSTANCE.SendMessage("${techStr}:MEAS:START:${measStr}:SWEEP:ONESHOT", saveSendID, true)
            }
            MeasurementType.NR5G_DL_CONSTELLATION -> {
                AppController_CSA.INSTANCE.SendMessage("${techStr}:MEAS:START:${measStr}", saveSendID, true)
            }
            MeasurementType.NR5G_DL_UL_MULTIVIEW -> {
                AppController_CSA.INSTANCE.SendMessage("${techStr}:MEAS:START:${measStr}", saveSendID, true)
            }
            else -> {}
        }
    }

    /**
     * Records one reply: it makes a fresh result of the same class, fills it from the data map and
     * schedules a screen capture. Once confMeasCycleRepeatCount results and captures exist,
     * measComplete keeps one of them; otherwise measRetry requests another cycle.
     */
    private fun measProcessing(dataMap: MutableMap<String, Any?>) {
        println("[eUM-Test] measProcessing")

        // 리테스트 전에 유지되고 있던 과거 결과 사용을 위해서 복사해서 유지
        getCurrentScenario()?.run {
            // Outside a retest the backup is refreshed on every reply. In a retest it is taken
            // once, on the first reply, so restoreResult can go back to the results from before
            // the retest.
            if (!isReTest() || !isRetestBackupTaken) {
                this.setResultBackup(getCurrentScenario()?.getMeasResult()?.toMutableList()!!)
                isRetestBackupTaken = isReTest()
            }
        }

        val techType = tempMeasResultVO.techType
        // A new object per reply keeps each cycle's values apart, since all of them stay in
        // tempMeasResultVOList until measComplete. Any other class returns without recording
        // anything.
        val measResultVO = when (tempMeasResultVO) {
            is CTMeasResultVO_CP -> CTMeasResultVO_CP(techType)
            is CTMeasResultVO_OBW -> CTMeasResultVO_OBW(techType)
            is CTMeasResultVO_ACLR -> CTMeasResultVO_ACLR(techType)
            is CTMeasResultVO_SEM -> CTMeasResultVO_SEM(techType)
            is CTMeasResultVO_SE -> CTMeasResultVO_SE(
                techType,
                (tempMeasResultVO as CTMeasResultVO_SE).rangeIdx
            )
            is CTMeasResultVO_NR_CONST -> CTMeasResultVO_NR_CONST()
            is CTMeasResultVO_NR_MTV -> CTMeasResultVO_NR_MTV((tempMeasResultVO as CTMeasResultVO_NR_MTV).dlul)
            else -> return
        }

        measResultVO.setResultParameter(dataStore!!, dataMap)
        // Equal sizes mean the previous result already has its capture. A reply arriving while a
        // capture is still pending takes the else branch, which drops both lists and requests the
        // measurement again.
        if (tempMeasResultVOList.size == tempBitmapList.size) {
            tempMeasResultVOList.add(measResultVO)
            setProgress(++progressValue)

            // The capture runs one second after the result is added, on the UI thread; if the run
            // was paused in between, isInterruptCheck fails and the capture is discarded.
            val captureTimer = Timer()
            captureTimer.schedule(object : TimerTask() {
                override fun run() {
                    captureTimer.cancel()
                    // UI 관련 처리이므로 메인 스레드로 처리
                    AppController_CSA.INSTANCE.mActivity.runOnUiThread(java.lang.Runnable
                    {
                        CaptureScreenUtil.captureScreen({ bitmap ->
                            try {
                                if (isInterruptCheck()) {
                                    tempBitmapList.add(bitmap!!)
                                    setProgress(++progressValue)

                                    println("[eUM-Test] Meas Queue Size : " + tempMeasResultVOList.size + "/" + confMeasCycleRepeatCount)
                                    // Example: with a repeat count of 3, the first and second
                                    // captures lead to measRetry and the third to measComplete;
                                    // each cycle adds two progress steps.
                                    if (confMeasCycleRepeatCount <= tempMeasResultVOList.size && confMeasCycleRepeatCount <= tempBitmapList.size) {
                                        measComplete()
                                    } else {
                                        measRetry()
                                    }
                                }
                            } catch (e: Exception) {
                                // An exception in the callback, such as from a null bitmap
                                // reaching !!, is only logged, and neither measComplete nor
                                // measRetry follows.
                                e.printStackTrace()
                                println("[eUM-Test] Call Back Err : $e")
                            }
                        })
                    })


                }
            }, 1000)

        }
        else {
            println("[eUM-Test] Processing Err")

            tempMeasResultVOList.clear()
            tempBitmapList.clear()

            if (isInterruptCheck()) {
                measRetry()
            }
        }
    }


    /**
     * Sends a new start request, whose send callback stores a new request ID for the next reply to
     * match.
     */
    fun measRetry() {
        println("[eUM-Test] measRetry")
        measStart()
    }

    /**
     * After the check wait, keeps one result of the cycle in the scenario and moves on to the next
     * measurement.
     */
    private fun measComplete() {
        println("[eUM-Test] measComplete")

        CoroutineScope(Dispatchers.Default).launch {
            waitUserCheckTime(measCheckWaitingTime)
            if (isInterruptCheck()) {
                // 측정 완료 확인
                setProgress(progressMax)

                // 측정 결과가 1 인 마지막 결과 선택, 없으면 마지막 결과 사용
                var maxHoldResultVOIdx = tempMeasResultVOList.size - 1
                // The last result with measResult 1 is kept, otherwise the last one. Example:
                // values 0, 1, 0 keep index 1, and values 0, 0 also keep index 1 as the last. With
                // an empty list the index is -1: nothing is stored, scenarioMeasIdx stays, and
                // measSearching runs the same measurement again.
                var idx = 0
                for (tempResultVO in tempMeasResultVOList) {
                    if (tempResultVO.measResult == 1) {
                        maxHoldResultVOIdx = idx
                    }
                    idx++
                }

                if (maxHoldResultVOIdx >= 0 && maxHoldResultVOIdx < tempMeasResultVOList.size) {
                    // Marking the kept result inactive is what lets a later serviceContinue skip
                    // it. Its capture comes from the same index, since both lists grow in step.
                    tempMeasResultVOList[maxHoldResultVOIdx].isMeasActive = false
                    tempMeasResultVOList[maxHoldResultVOIdx].isMeasSelected = true
                    tempMeasResultVOList[maxHoldResultVOIdx].isMeasComplete = true

                    // Screen Capture 이미지 설정
                    tempMeasResultVOList[maxHoldResultVOIdx].screenCapture = tempBitmapList[maxHoldResultVOIdx]

                    getCurrentScenario()?.setMeasResultVO(scenarioMeasIdx, tempMeasResultVOList[maxHoldResultVOIdx])
                    scenarioMeasIdx++
                }

                tempMeasResultVOList.clear()
                tempBitmapList.clear()

                measSearching()
            }
        }
    }



    /**
     * serviceInit overwrites this with the controller's store.
     */
    override fun setDataStore(dataStore: Store_F) {
        this.dataStore = dataStore
    }

    /**
     * One key per measurement kind that measStart requests; the replies arrive through these in
     * reloadToTarget. serviceExit and serviceReset unregister this view.
     */
    override fun init_registerToDataStore() {
        dataStore!!.registerView(this, "NR5G:CP:MEAS_DATA_SET")
        dataStore!!.registerView(this, "NR5G:ACLR:MEAS_DATA_SET")
        dataStore!!.registerView(this, "NR5G:SEM:MEAS_DATA_SET")
        dataStore!!.registerView(this, "NR5G:OBW:MEAS_DATA_SET")
        dataStore!!.registerView(this, "NR5G:SE:MEAS_DATA_SET")
        dataStore!!.registerView(this, "NR5G:CONST:MEAS_DATA_SET")
        dataStore!!.registerView(this, "NR5G:MTV:MEAS_DATA_SET")
    }

    /**
     * Only map payloads that arrive while the session is active are examined. A reply is accepted
     * only when the short at byte offset 8 of its RAW bytes equals the stored request ID; shorter
     * RAW data gets the value 4095 instead. On a match the stored ID is reset to -1, so a repeated
     * reply is ignored.
     */
    override fun reloadToTarget(action_f: Action_F, newDispData: Any?) {
        if (newDispData is MutableMap<*, *> && isActive) {
            if (isMeasDrewCheck) {
                isMeasDrew = true
            }

            val requestID = NumbersUtil.convertType(
                Short::class.java,
                dataStore!!.GetData("CONFORMANCE_TEST:MEAS_REQUEST_ID", -1)
            )
            var responseID: Short = 4095 //FFF 설정, 데이터가 부정확 한 상황
            val rawData = ((newDispData) as MutableMap<*, *>).get("RAW") as ByteArray
            if(rawData.size >= 16){
                responseID = ByteOrderUtil.getShort(rawData, 8)
            }

            if (requestID != null && requestID == responseID) {
                AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "CONFORMANCE_TEST:MEAS_REQUEST_ID", -1, true)
                println("[eUM-Test] reloadToTarget : " + action_f.type)

                if (isInterruptCheck()) {
                    // A concurrent map rejects null values, so putAll throws when the payload
                    // holds one; the fallback then copies only the non-null entries.
                    val dataMap: MutableMap<String, Any?> = Maps.newConcurrentMap()
                    try {
                        dataMap.putAll(newDispData as MutableMap<String, Any?>)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        try {
                            val map = newDispData as Map<String, Any?>
                            for ((key, value) in map) {
                                if(value != null) dataMap[key] = value
                            }
                        } catch (ec: Exception) {
                            ec.printStackTrace()
                        }
                    }
                    measProcessing(dataMap)
                }
            }
        }
    }

    override fun reload() {}


    /**
     * Clamps the index to the last result; for example, 5 with 4 results gives 3. Without a
     * scenario it returns 0, and with an empty result list it returns -1.
     */
    fun getScenarioMeasIdx(): Int {
        val scenario = getCurrentScenario() ?: return 0
        return if (scenarioMeasIdx < scenario.getMeasResultVOSize()) scenarioMeasIdx else scenario.getMeasResultVOSize() - 1
    }

    /**
     * Only sets the counters; the menu is not reloaded until the first setProgress.
     */
    private fun initProgress(max: Int) {
        progressValue = 0
        progressMax = max
    }

    /**
     * Each step reloads the menu so the progress shown there refreshes.
     */
    internal fun setProgress(progress: Int) {
        progressValue = progress
        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "MENU:RELOAD", null, true)
    }

    /**
     * Ratio of steps done to the planned total, capped at 1. For example, 7 of 6 returns 1.0,
     * which can happen when a dropped pair causes a retry and progressValue keeps counting.
     */
    fun getProgress(): Float {
        val progressValue = progressValue.toFloat() / progressMax
        return if (1.0f < progressValue) 1.0f
        else progressValue
    }

    /*
    * Scenario 전체 결과에 대한 기본 Json 파일 생성
    * 취소 시, callback 호출 안되도록 설정
    * */
    private fun createTestResultBaseFiles(input: String, callback: () -> Unit) {
        // The target is the result root plus input. Whether the callback runs is decided
        // afterwards by comparing commonDirPath with the target, because createTestResultFile
        // moves commonDirPath there only when the rename succeeded.
        println("[eUM-Test] Create Base Files")
        val dirPath =FeatureCSA.N_DATA_EUM_RESULT_PATH + "/" + input
        val destination = File(dirPath)
        if (destination.exists()) {
            AppController_CSA.INSTANCE.Act(
                ActionType_F.E_ProtocolActionType.UI_ACTION,
                "TOAST:ALERT:SHOW",
                Lists.newArrayList(
                    AppController_CSA.INSTANCE.GetContext().resources.getString(com.alvivo.R.string.alter_title_sys_duplicate_file_check),
                    AppController_CSA.INSTANCE.GetContext().resources.getString(com.alvivo.R.string.duplicate_file_check),
                    arrayOf<String>(
                        AppController_CSA.INSTANCE.GetContext().resources.getString(com.alvivo.R.string.overwrite_file),
                        AppController_CSA.INSTANCE.GetContext().resources.getString(com.alvivo.R.string.exit)
                    ),
                    Lists.newArrayList<Any?>(Action1<Any?> {
                        // On overwrite the existing result directory is deleted first, unless it
                        // is the working directory itself, so the rename into that path can
                        // succeed. The second button has no action, so the callback does not run
                        // and the service stays open.
                        if (destination.canonicalPath != File(commonDirPath).canonicalPath) destination.deleteRecursively()
                        createTestResultFile(dirPath)
                        if (commonDirPath == dirPath) callback()
                    }, null)
                ),
                true
            )
        } else {
            // With no existing target, the rename and the JSON write happen right away without a
            // dialog.
            createTestResultFile(dirPath)
            if (commonDirPath == dirPath) callback()
        }
    }

    // 시나리오 결과 json 파일 생성
    private fun createTestResultFile(dirPath: String) {
        // 시나리오 Json 파일이 저장되는 경로
        val srcdir = File(commonDirPath)
        // Renaming the working directory moves all captures and the station map at once. If
        // renameTo returns false, no JSON is written and commonDirPath stays unchanged, which the
        // caller reads as failure.
        val destdir = File(dirPath)
        val status = srcdir.renameTo(destdir)

        if (status) {
            commonDirPath = dirPath

            val jsonParser = JsonParser()
            // Each scenario's JSON array is rebuilt from its completed results before the scenario
            // itself is serialized, so the scenario object carries them; loadResultScenarioFiles
            // reads them back from that array. Scenarios are keyed by name, so an equal name would
            // overwrite the earlier key.
            val finalJson = JsonObject()
            // 완료된 측정 결과를 포함한 시나리오 Json Export
            for (scenario in scenarioList) {
                scenario.measResultJsonArray = JsonArray()

                for (i in 0 until scenario.getMeasResultVOSize()) {
                    val resultVO = scenario.getMeasResultVO(i)

                    if (resultVO.isMeasComplete) {
                        scenario.measResultJsonArray.add(voToJsonObject(jsonParser, resultVO))
                    }
                }
                finalJson.add(
                    scenario.scenarioName.toString(),
                    voToJsonObject(jsonParser, scenario)
                )
            }

            // Written once, after all scenarios, into the renamed directory.
            Global_LoggingFunc.INSTANCE.strFileWrite(
                commonDirPath + "/" + scenarioResultsJsonName,
                Gson().toJson(finalJson),
                false
            )
        }
    }

    /**
     * Builds the default save name from a fixed prefix, the current scenario's callName and the
     * current time as yyyyMMdd_HHmmss, joined by underscores. Slashes are removed so the name
     * stays a single path component, and without a scenario the middle part reads null.
     */
    fun getDefaultName(): String {
        val scenario = getCurrentScenario()
        val dataPattern = "yyyyMMdd_HHmmss"
        val simpleDateFormat = SimpleDateFormat(dataPattern)
        val date = Date(System.currentTimeMillis())

        val regName = "이음5G 현장점검"

        return (regName + "_" + scenario?.callName + "_" + simpleDateFormat.format(date)).replace("/", "")
    }

    /**
     * A null bitmap is replaced by the no_image drawable, so every expected capture file exists.
     * The image is written as JPEG at quality 100 over any existing file, and failures are only
     * logged.
     */
    private fun createJpgFile(b: Bitmap?, path: String) {
        var bitmap = b
        if (bitmap == null) bitmap = GraphViewUtils.drawableToBitmap(ResourcesCompat.getDrawable(AppController_CSA.INSTANCE.GetContext().resources, com.alvivo.R.drawable.no_image, null))

        val mFile = File(path)
        try {
            mFile.createNewFile()
            FileOutputStream(mFile).use { out ->
                bitmap!!.compress(Bitmap.CompressFormat.JPEG, 100, out)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /***********************************************************************
     * Utils
     */
    private fun voToJsonObject(jsonParser: JsonParser, vo: Any): JsonObject {
        // Serializes with the object's runtime class, so subclass fields are included, but only
        // fields marked with Gson's Expose annotation. The text is parsed back into a JsonObject
        // so it can be nested, and any failure yields an empty object instead of an exception.
        val outToString: String
        return try {
            val outStream = ByteArrayOutputStream()
            val jsonWriter = JsonWriter(OutputStreamWriter(outStream, "UTF-8"))
            val gson = GsonBuilder().excludeFieldsWithoutExposeAnnotation().create()
            gson.toJson(vo, vo.javaClass, jsonWriter)
            jsonWriter.close()

            outToString = outStream.toString("UTF-8")
            jsonParser.parse(outToString).asJsonObject
        }catch (e: Exception){
            e.printStackTrace()
            JsonObject()
        }

    }

    /**************************************************************************************
     * 저장된 시나리오 결과 파일 로드
     * @param dirPath 결과 디렉토리 경로
     */
    fun loadResultScenarioFiles(dirPath: String) {
        // Reopens a saved result. serviceInit with the directory makes it the working directory,
        // but only while isTempDirInit is true, as after serviceExit or serviceReset; otherwise
        // commonDirPath keeps its earlier path. Each scenario in the JSON is then rebuilt with its
        // completed results. Any parse error shows a toast and ends the session through
        // serviceExit.
        println("[eUM-Test] Load Scenario Results : $dirPath")

        serviceInit(dirPath)

        try {
            val str = Global_LoggingFunc.INSTANCE.strFileRead(commonDirPath + "/" + scenarioResultsJsonName)
            val jsonParser = JsonParser()
            val obj = jsonParser.parse(str).asJsonObject

            for (scenarioName in obj.keySet()) {
                println("[eUM-Test] Check Scenario")
                val scenarioObj = obj.getAsJsonObject(scenarioName)
                val scenarioVO = Gson().fromJson(scenarioObj, EumScenario::class.java)

                // SE Range Define
                var seRangeCnt = 0
                // SE entries are counted first, and the count goes to jsonGeneratorInit before any
                // result is matched into the scenario's list.
                for (measResultElement in scenarioVO.measResultJsonArray) {
                    val measResultObj = measResultElement.asJsonObject
                    val measName = measResultObj["measTypeName"].asString
                    if (measName == MeasurementType.SP_SE.toTitle()) {
                        seRangeCnt++
                    }
                }
                println("[eUM-Test] SE Range Count : $seRangeCnt")
                scenarioVO.jsonGeneratorInit(seRangeCnt)

                println("[eUM-Test] Parse to scenario : " + scenarioVO.scenarioName)


                // 파일 내에서 측정 결과 정보 파싱하고 시나리오에 적용 List Update
                for (meaResultjsonelement in scenarioVO.measResultJsonArray) {
                    val measResultObj = meaResultjsonelement.asJsonObject
                    val measName = measResultObj["measTypeName"].asString

                    // Defaults to channel power when no title matches. The loop keeps the last
                    // constant whose title equals the saved name, and every branch of the when
                    // assigns that constant itself.
                    var measType= MeasurementType.SP_CHENNEL_POWER
                    // 결과와 비교해서 타입 Return
                    for (e in MeasurementType.values()) {
                        if (e.toTitle() == measName) {
                            when(e){
                                MeasurementType.SP_SE -> {
                                    measType = MeasurementType.SP_SE
                                }
                                MeasurementType.NR5G_DL_CONSTELLATION ->{
                                    measType = MeasurementType.NR5G_DL_CONSTELLATION
                                }
                                else -> {
                                    measType = e
                                }
                            }
                        }
                    }


                    // PCI scan results use the indoor class for scenario type 1 and the outdoor
                    // class otherwise; a type without a case leaves the result null, and it is
                    // skipped.
                    var measResultVO: CTMeasResultVO_Abs? = null
                    when (measType) {
                        MeasurementType.SP_CHENNEL_POWER -> {
                            measResultVO = Gson().fromJson(meaResultjsonelement, CTMeasResultVO_CP::class.java)
                        }
                        MeasurementType.SP_ACLR -> {
                            measResultVO = Gson().fromJson(meaResultjsonelement, CTMeasResultVO_ACLR::class.java)
                        }
                        MeasurementType.SP_SEM -> {
                            measResultVO = Gson().fromJson(meaResultjsonelement, CTMeasResultVO_SEM::class.java)
                        }
                        MeasurementType.SP_OBW -> {
                            measResultVO = Gson().fromJson(meaResultjsonelement, CTMeasResultVO_OBW::class.java)
                        }
                        MeasurementType.SP_SE -> {
                            measResultVO = Gson().fromJson(meaResultjsonelement, CTMeasResultVO_SE::class.java)
                        }
                        MeasurementType.NR5G_DL_CONSTELLATION -> {
                            measResultVO = Gson().fromJson(meaResultjsonelement, CTMeasResultVO_NR_CONST::class.java)
                        }
                        MeasurementType.NR5G_DL_UL_MULTIVIEW -> {
                            measResultVO = Gson().fromJson(meaResultjsonelement, CTMeasResultVO_NR_MTV::class.java)
                        }
                        MeasurementType.PCI_SCAN -> {
                            measResultVO = if(scenarioVO.getType() == 1){
                                Gson().fromJson(meaResultjsonelement, CTMeasResultVO_NR_PCI_INDOOR::class.java)
                            }else if(scenarioVO.getType() == 2){
                                Gson().fromJson(meaResultjsonelement, CTMeasResultVO_NR_PCI_OUTDOOR::class.java)
                            }else{
                                Gson().fromJson(meaResultjsonelement, CTMeasResultVO_NR_PCI_OUTDOOR::class.java)
                            }
                        }
                        else -> {
                        }
                    }

                    if (measResultVO != null) {
                        measResultVO.jsonGeneratorInit(scenarioVO.techType, measType, null)

                        println("[eUM-Test] Parse to scenario meas : " + measResultVO.measTypeName)
                        // Each loaded result fills the first slot of the same measurement type
                        // that is not yet complete, so several SE results fill successive SE slots
                        // in file order; a result with no free slot is dropped.
                        for (i in 0 until scenarioVO.getMeasResultVOSize()) {
                            if (scenarioVO.getMeasResultVO(i).measType === measResultVO.measType &&
                                !scenarioVO.getMeasResultVO(i).isMeasComplete
                            ) {
                                scenarioVO.setMeasResultVO(i, measResultVO)
                                println("[eUM-Test] Add Meas[" + i + "] : " + measResultVO.screenCaptureFileName)
                                break
                            }
                        }
                    }
                }


                // 시나리오 추가 - 이름 설정 없이 유지
                addScenario(scenarioVO, false)
            }
            // Scenarios were added above under their saved names (setName false). The done flag
            // and the result dialog, sent RETEST:GONE, follow only if every scenario was read
            // without an exception.
            setDoneFlag(true)

            AppController_CSA.INSTANCE.Act(
                ActionType_F.E_ProtocolActionType.UI_ACTION,
                "DIALOG:EUM:RESULT:SHOW",
                "RETEST:GONE",
                true
            )
        } catch (e: Exception) {
            e.printStackTrace()

            AppController_CSA.INSTANCE.Act(
                ActionType_F.E_ProtocolActionType.UI_ACTION,
                "TOAST:BASIC:SHOW",
                "Result file parse error",
                true
            )

            serviceExit()
        }
    }


    /**
     * Auto Scale 설정 대상 측정인지 확인합니다.
     */
    internal fun isAutoScaleSetupMeas(measType: MeasurementType) : Boolean{
        // True for channel power, OBW, ACLR, SEM and constellation; SE, multiview and every other
        // type give false.
        return when (measType) {
            MeasurementType.SP_CHENNEL_POWER, MeasurementType.SP_OBW,
            MeasurementType.SP_ACLR, MeasurementType.SP_SEM, MeasurementType.NR5G_DL_CONSTELLATION -> {
                true
            }

            else -> false

        }
    }

    /**************************************************************************************
     * Function : 측정 전 지정한 시간만큼 대기
     * Param
     *  long : 기다릴 시간
     **************************************************************************************/
    private suspend fun waitBeforeMeasuring(userCheckTime: Long): Boolean? {
        // Adds one progress step per whole second, then waits the remainder; for example, 4500 ms
        // gives 4 steps and a 500 ms delay. The timeout of one million seconds is far above the
        // waits used here, and null comes back only if it elapses.
        return withContext(CoroutineScope(Dispatchers.Default).coroutineContext) {

            val result = withTimeoutOrNull(1000000000L) {
                // 초 단위로 Progress 갱신
                for (i in 0 until (userCheckTime / 1000).toInt()) {
                    delay(1000L)
                    setProgress(++progressValue)
                }
                delay(userCheckTime % 1000)
                true
            }
            result

        }
    }

    /**************************************************************************************
     * Function : 사용자가 지정한 시간만큼 대기
     * Param
     *  long : 기다릴 시간
     **************************************************************************************/
    private suspend fun waitUserCheckTime(userCheckTime: Long): Boolean? {
        // Same ticking as waitBeforeMeasuring but without a timeout: the default 500 ms adds no
        // step and only delays. It always returns true.
        return withContext(CoroutineScope(Dispatchers.Default).coroutineContext) {
            // 초 단위로 Progress 갱신
            for (i in 0 until (userCheckTime / 1000).toInt()) {
                delay(1000L)
                setProgress(++progressValue)
            }
            delay(userCheckTime % 1000)
            true
        }
    }


    /**************************************************************************************
     * Function : 이전 정지 되지 않은 서비스가 정지되기 기다리는데 사용
     * Param
     *  long : 기다릴 시간, 초과 시 null 리턴
     *
     **************************************************************************************/
    private suspend fun waitPreServiceProcessStop(userCheckTime: Long): Boolean? {
        // Polls serviceProcessEnabled every 100 ms; returns true once it is set, or null after
        // userCheckTime ms.
        return withContext(CoroutineScope(Dispatchers.Default).coroutineContext){
            withTimeoutOrNull(userCheckTime) {
                while (!serviceProcessEnabled) {
                    delay(100L)
                }
                true
            }
        }
    }


    /***********************************************************************
     * Settings
     **************************************************************************************/
    fun setMeasWaitingTimeForDebug(preMeasWaitingTime: Long, measCheckWaitingTime: Long) {
        // Values are not range-checked. A negative time runs the whole-second loops zero times,
        // and delay returns at once for non-positive times; the whole-second parts also feed the
        // progress total in measReady.
        println("[eUM-Test] measPreWaitingTime : " + preMeasWaitingTime + " ms")
        println("[eUM-Test] measCheckWaitingTime : " + measCheckWaitingTime + " ms")
        this.measPreWaitingTime = preMeasWaitingTime
        this.measCheckWaitingTime = measCheckWaitingTime
    }

    /**
     * Points the working directory at the scratch directory and creates it if missing; unlike
     * dataSaveDirInit without a path, existing contents are kept.
     */
    fun createTempDir() {
        commonDirPath = FeatureCSA.N_DATA_EUM_RESULT_PATH + "/" + defaultLogDirName
        val dir = File(commonDirPath)
        if (!dir.exists()) File(commonDirPath).apply { mkdir() }
    }

    /*****************************************************************
     * Scenario Create
     *****************************************************************/
    fun createIndoorScenario(points: ArrayList<EUM_FIELD_CHECK.Point>) {
        // Builds a finished PCI-scan scenario from the store in one step: the scenario is added
        // and selected, and its current result becomes the indoor result with the stored picture
        // and the given points, marked complete.
        println("[eUM-Test] createIndoorScenario")

        val scenario = EumScenario(TechType.PCI_SCAN_SETUP)
        val dataStore = AppController_CSA.INSTANCE.GetDataStore() as Store_F
        val stationID = dataStore.GetData("EUM:STATION:ID", "") as String
        val pci = dataStore.GetData("EUM:PCI", "") as String
        val type = NumbersUtil.convertType(
            Int::class.java,
            dataStore.GetData("EUM:TYPE", 0)
        )
        val centerFreq = NumbersUtil.convertType(
            Long::class.java,
            dataStore.GetData("EUM:CENTER_FREQ")
        )
        val bandWidth = NumbersUtil.convertType(
            Int::class.java,
            dataStore.GetData("EUM:BAND_WIDTH")
        )
        val subCarrierSpacing = NumbersUtil.convertType(
            Int::class.java,
            dataStore.GetData("EUM:SUB_CARRIER_SPACING_IDX")
        )

        val temp = dataStore.GetData("EUM:INDOOR:PICTURE:RESULT") as Bitmap?

        val ssbFreq = NumbersUtil.convertType(
            Long::class.java,
            dataStore.GetData("EUM:SSB_FREQ")
        )
        val slotDL = NumbersUtil.convertType(
            Int::class.java,
            dataStore.GetData("EUM:SLOT:DL")
        )
        val slotUL = NumbersUtil.convertType(
            Int::class.java,
            dataStore.GetData("EUM:SLOT:UL")
        )
        val symbolDL = NumbersUtil.convertType(
            Int::class.java,
            dataStore.GetData("EUM:SYMBOL:DL")
        )
        val symbolUL = NumbersUtil.convertType(
            Int::class.java,
            dataStore.GetData("EUM:SYMBOL:UL")
        )
        val floor = dataStore.GetData("EUM:INDOOR:FLOOR", "") as String
        val account = dataStore.GetData("EUM:ACCOUNT") as HashMap<String, *>

        // For the account name checked on this line the tester is left empty; any other account
        // joins division, team and name.
        val name = if(account["name"] == "CNS"){
            ""
        }else{
            val temm = account["division"]
            temm.toString() + " " + account["team"] + " " + account["name"]
        }

        scenario.pci = pci
        scenario.stationID = stationID
        scenario.setType(type)
        scenario.centerFreq = centerFreq
        scenario.channelBW = bandWidth
        scenario.scs = subCarrierSpacing
        scenario.ssbFreq = ssbFreq
        scenario.slotDL = slotDL
        scenario.slotUL = slotUL
        scenario.symbolDL = symbolDL
        scenario.symbolUL = symbolUL
        scenario.floor = floor
        scenario.tester = name



        /*
        * eUM 배정 작업 정보 설정
        * */
        val assignedTask = dataStore.GetData("EUM:ASSIGNED:TASK") as HashMap<String, Any?>?
        if(assignedTask != null){
            scenario.callName = (assignedTask["호출명칭"]).toString()
            scenario.week = (assignedTask["계획주차"]).toString()
            scenario.assignedPci = (assignedTask["PCI"]).toString()
            scenario.assignedBand = (assignedTask["할당대역"]).toString()
            scenario.assignedDate = (assignedTask["할당일자"]).toString()
            scenario.permitNumber = (assignedTask["허가번호"]).toString()
            scenario.location = (assignedTask["설치장소"]).toString()
            scenario.spreadType = (assignedTask["전파형식"]).toString()
            scenario.authNumber = (assignedTask["인증번호"]).toString()
            scenario.vendor = (assignedTask["제조사"]).toString()
        }

        scenario.testDevice = if (FeatureCSA.is4xApp()) "XCAT-IXA 4x"
        else if (FeatureCSA.is2xApp()) "XCAT-IXA 2x C"
        else "XCAT-IXA 1x C"

        addScenario(scenario, true)

        // Scenario 결과 처리
        scenario.getMeasResult()[getScenarioMeasIdx()].let {
            // addScenario selected this scenario with its index at 0, so getScenarioMeasIdx points
            // at its first result, which must be the indoor PCI result for the cast to succeed.
            val resultVO = it as CTMeasResultVO_NR_PCI_INDOOR
            val fileName = scenario.scenarioName + "_" +
                    resultVO.measType
                        .toTitle() + ".jpg"
            // The picture is saved under the scenario name plus the measurement title; a null
            // picture becomes the placeholder image.
            createJpgFile(temp, commonDirPath + "/" + fileName)

            resultVO.screenCaptureFileName = fileName
            resultVO.isMeasActive = false
            resultVO.isMeasSelected = true
            resultVO.isMeasComplete = true
            resultVO.setResultParameter(points)
        }

        // 시나리오 Device 정보 및 Scenario Data 설정 Json Object Generator 초기화
        scenario.setScenarioParameter(dataStore)


        // In a retest the selection set by addScenario is kept; otherwise the last list entry is
        // selected. The backup that follows serves restoreResult.
        if (!isReTest()) {
            setCurrentScenarioIdx(scenarioList.size - 1)
        }


        // 리테스트 취소 시 초기 리스트 결과 유지 처리를 위해서 복사해서 유지
        scenario.setResultBackup(scenario.getMeasResult().toMutableList())
    }

    /*****************************************************************
     * Scenario Create
     *****************************************************************/
    fun createOutdoorScenario(locations: ArrayList<EUM_FIELD_CHECK.Location>) {
        // Same flow as createIndoorScenario for the outdoor result, adding the drone altitude and
        // taking the given locations; here the tester always joins division, team and name.
        println("[eUM-Test] createOutdoorScenario")
        val scenario = EumScenario(TechType.PCI_SCAN_SETUP)
        val dataStore = AppController_CSA.INSTANCE.GetDataStore() as Store_F
        val stationID = dataStore.GetData("EUM:STATION:ID", "") as String
        val pci = dataStore.GetData("EUM:PCI", "") as String
        val type = NumbersUtil.convertType(
            Int::class.java,
            dataStore.GetData("EUM:TYPE", 0)
        )
        val centerFreq = NumbersUtil.convertType(
            Long::class.java,
            dataStore.GetData("EUM:CENTER_FREQ")
        )
        val bandWidth = NumbersUtil.convertType(
            Int::class.java,
            dataStore.GetData("EUM:BAND_WIDTH")
        )
        val subCarrierSpacing = NumbersUtil.convertType(
            Int::class.java,
            dataStore.GetData("EUM:SUB_CARRIER_SPACING_IDX")
        )

        val temp = dataStore.GetData("EUM:OUTDOOR:PICTURE:RESULT") as Bitmap?

        val ssbFreq = NumbersUtil.convertType(
            Long::class.java,
            dataStore.GetData("EUM:SSB_FREQ")
        )
        val slotDL = NumbersUtil.convertType(
            Int::class.java,
            dataStore.GetData("EUM:SLOT:DL")
        )
        val slotUL = NumbersUtil.convertType(
            Int::class.java,
            dataStore.GetData("EUM:SLOT:UL")
        )
        val symbolDL = NumbersUtil.convertType(
            Int::class.java,
            dataStore.GetData("EUM:SYMBOL:DL")
        )
        val symbolUL = NumbersUtil.convertType(
            Int::class.java,
            dataStore.GetData("EUM:SYMBOL:UL")
        )
        val altitude = NumbersUtil.convertType(
            Float::class.java,
            dataStore.GetData("EUM:DRONE:ALTITUDE")
        )
        val account = dataStore.GetData("EUM:ACCOUNT") as HashMap<String, *>
        val temm = account["division"]
        val name = temm.toString() + " " + account["team"] + " " + account["name"]

        scenario.pci = pci
        scenario.stationID = stationID
        scenario.setType(type)
        scenario.centerFreq = centerFreq
        scenario.channelBW = bandWidth
        scenario.scs = subCarrierSpacing
        scenario.ssbFreq = ssbFreq
        scenario.slotDL = slotDL
        scenario.slotUL = slotUL
        scenario.symbolDL = symbolDL
        scenario.symbolUL = symbolUL
        scenario.altitude = altitude
        scenario.tester = name

        /*
        * eUM 배정 작업 정보 설정
        * */
        val assignedTask = dataStore.GetData("EUM:ASSIGNED:TASK") as HashMap<String, Any?>?
        if(assignedTask != null){
            scenario.callName = (assignedTask["호출명칭"]).toString()
            scenario.week = (assignedTask["계획주차"]).toString()
            scenario.assignedPci = (assignedTask["PCI"]).toString()
            scenario.assignedBand = (assignedTask["할당대역"]).toString()
            scenario.assignedDate = (assignedTask["할당일자"]).toString()
            scenario.permitNumber = (assignedTask["허가번호"]).toString()
            scenario.location = (assignedTask["설치장소"]).toString()
            scenario.spreadType = (assignedTask["전파형식"]).toString()
            scenario.authNumber = (assignedTask["인증번호"]).toString()
            scenario.vendor = (assignedTask["제조사"]).toString()
        }

        // 측정한 기기를 표시
        scenario.testDevice = if (FeatureCSA.is4xApp()) "XCAT-IXA 4x"
        else if (FeatureCSA.is2xApp()) "XCAT-IXA 2x C"
        else "XCAT-IXA 1x C"

        addScenario(scenario, true)

        scenario.getMeasResult()[getScenarioMeasIdx()].let {
            // The first result of the newly selected scenario must be the outdoor PCI result for
            // this cast to succeed.
            val resultVO = it as CTMeasResultVO_NR_PCI_OUTDOOR
            val fileName = scenario.scenarioName + "_" +
                    resultVO.measType
                        .toTitle() + ".jpg"
            resultVO.screenCaptureFileName = fileName
            createJpgFile(temp, commonDirPath + "/" + resultVO.screenCaptureFileName)
            resultVO.isMeasActive = false
            resultVO.isMeasSelected = true
            resultVO.isMeasComplete = true
            resultVO.setResultParameter(locations)
        }

        // 시나리오 Device 정보 및 Scenario Data 설정 Json Object Generator 초기화
        scenario.setScenarioParameter(dataStore)

        if (!isReTest()) {
            setCurrentScenarioIdx(scenarioList.size - 1)
        }

        // 리테스트 취소 시 초기 리스트 결과 유지 처리를 위해서 복사해서 유지
        scenario.setResultBackup(scenario.getMeasResult().toMutableList())
    }

    /***********************************************************************************
     * PCI Update
     *
     * PCI 값 변경과 함께 시나리오 이름 변경됨, 변경된 시나리오 이름으로 캡쳐 파일 이름 Rename
     * Json 데이터는 변경하지 않고 파일 이름만 변경 처리
     */
    fun updatePCI(scenario: EumScenario, pci: String) {
        // Renames the scenario to PCI_ plus the new PCI and carries the new name into the capture
        // names and into the JPEG files in the working directory; the saved JSON is not changed.
        println("[eUM-Test] updatePCI $pci")

        /***********************************************************************************
         * Scenario Name Update
         */
        val preServiceName = scenario.scenarioName

        scenario.pci = pci
        scenario.scenarioName = "PCI_" + scenario.pci

        val newServiceName = scenario.scenarioName

        /***********************************************************************************
         * Image File Title Update
         */
        for (i in 0 until scenario.getMeasResultVOSize()) {
            val resultVO = scenario.getMeasResultVO(i)

            // Only completed results have capture names, and replace changes every occurrence of
            // the old name within the file name.
            if (resultVO.isMeasComplete) {
                resultVO.screenCaptureFileName =
                    resultVO.screenCaptureFileName.replace(preServiceName, newServiceName)
            }
        }

        try {
            /***********************************************************************************
             * JPG File Rename
             */
            val dir = File(commonDirPath)
            // listFiles returns null when the path is not a readable directory; iterating it then
            // throws, and the catch below only logs.
            for (file in dir.listFiles()) {
                val name = file.name
                // The underscore after the old name prevents a prefix clash: renaming PCI_12 to
                // PCI_345 turns PCI_12_x.jpg into PCI_345_x.jpg but leaves PCI_123_x.jpg alone.
                if (name.startsWith(preServiceName + "_") && name.endsWith(".jpg")) {
                    val newFileName = name.replace(preServiceName, newServiceName)
                    file.renameTo(File(commonDirPath + "/" + newFileName))
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /***********************************************************************************
     * Mount Filter dialog 확인 대기 처리 - 비동기 처리
     */
    private suspend fun waitMountFilter(): Boolean? {
        // Returns true at once if the filter is already marked mounted. Otherwise it polls every
        // 500 ms with a log line every second and has no timeout, so measReady waits until the
        // dialog's action runs.
        return withContext(CoroutineScope(Dispatchers.Default).coroutineContext) {
            var cnt = 0
            if (isMountedFilter) return@withContext true
            delay(500)

            while (true) {
                cnt++
                if (cnt % 2 == 0) println("[eUM-Test] Filter mount waiting... : " + cnt * 500 + " ms")

                if (isMountedFilter) {
                    return@withContext true
                }
                delay(500)
            }
            @Suppress("UNREACHABLE_CODE")
            null
        }
    }
}

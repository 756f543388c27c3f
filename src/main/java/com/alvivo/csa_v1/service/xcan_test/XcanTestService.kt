/*
 * Runs a manual measurement session over a shared data store and keeps its results in
 * currentScenario. serviceInit sets the working directory and data store and enters state 1.
 * measStart moves to state 2, turns sweep mode on and polls the store for a VSWR or DTF result
 * message. measProcess then captures the screen, creates or updates a result entry, writes its JPG
 * and calls measComplete, which returns to state 1. measExit shows the result dialog or an exit
 * alert, serviceComplete renames the directory and writes the JSON, and loadResultScenarioFiles
 * rebuilds a scenario from that JSON. serviceInit or setDataStore must run before anything that
 * dereferences dataStore with !!.
 */
package com.alvivo.csa_v1.service.xcan_test

import android.graphics.BitmapFactory

import com.example.libprotocolmsg.xcan.MeasResultResponseMsg
import com.example.libprotocolmsg.xcan.XcanAppDefine
import com.google.common.collect.Lists
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.stream.JsonWriter
import com.alvivo.R
import com.alvivo.csa_v1.AndroidUtils
import com.alvivo.csa_v1.AppController_CSA.INSTANCE as AppController_CSA
import com.alvivo.csa_v1.CaptureScreenUtil
import com.alvivo.csa_v1.data_processor.reducer.sys.global.Global_LoggingFunc.INSTANCE as Global_LoggingFunc
import com.alvivo.csa_v1.pdfcontroller.XcanReportPDFController
import com.alvivo.features.FeatureCSA
import com.alvivo.lib.app.MeasurementType
import com.alvivo.lib.app.TechType
import com.alvivo.lib.event_processor.action_based.ActionType_F.E_ProtocolActionType
import com.alvivo.lib.event_processor.action_based.Action_F
import com.alvivo.lib.event_processor.action_based.Store_F
import com.alvivo.lib.event_processor.action_based.reducer.IDataStore
import com.alvivo.lib.menu.MenuType

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException
import java.io.OutputStreamWriter
import java.io.Serializable
import java.text.SimpleDateFormat
import java.util.Date

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull

import rx.functions.Action1

/**
 * The Store_F.IView_F callbacks below are empty; the object uses the store only through direct
 * calls.
 */
object XcanTestService : Store_F.IView_F {
    /**
     * Stays null until serviceInit or setDataStore runs; every dataStore!! call before that
     * throws.
     */
    private var dataStore: Store_F? = null
    /**
     * Set by measRetest and cleared by measExit; while true, measProcess overwrites the entry at
     * retestMeasResultIdx instead of adding one.
     */
    var isRetestMode: Boolean = false
        private set
    /**
     * 0 is idle (also after serviceExit), 1 is an active session, 2 is a measurement in progress,
     * as read by isActive and isProcessing.
     */
    private var isState = 0
    /**
     * Numbering counters for new results; they are reset in serviceInit, recounted after a load
     * and not lowered by measResultDelete.
     */
    private var measTestIdxVSWR = 0
    private var measTestIdxDTF = 0
    var retestMeasResultIdx = 0
        private set
    /**
     * Working directory name used when serviceInit gets a null path; it is deleted and recreated
     * each time.
     */
    val defaultLogDirName = ".tempDir"
    /**
     * Directory that receives the JPGs, the JSON and the Excel report; serviceComplete points it
     * at the renamed directory.
     */
    var commonDirPath = ""
        private set


    private val scenarioResultsJsonName = "XcanReport.json"
    var currentScenario = XcanTestScenario()
        private set
    /**
     * Limit on stored results per measurement type outside retest mode.
     */
    private val measTestCountNax = 8

    private const val TOAST_BASIC_SHOW = "TOAST:BASIC:SHOW"
    private const val TOAST_ALERT_SHOW = "TOAST:ALERT:SHOW"
    private const val MENU_HIDE_MAIN_MENU = "MENU:HIDE:MAIN:MENU"

    /**
     * Returns at once; the work runs on the Default dispatcher, so callers get no result or error
     * back.
     */
    fun measStart() {
        CoroutineScope(Dispatchers.Default).launch{
            XcanAppDefine.testServiceLog("measStart")
            val measType = AppController_CSA.getMeasureType() as MeasurementType
            // The lock makes the check for state 2 and the switch to state 2 one step, so two
            // concurrent calls cannot both start a measurement.
            synchronized(this@XcanTestService) {
                if (isProcessing()) {
                    XcanAppDefine.testServiceLog("Pre Processing Wait, Return")
                    return@launch
                }
                // Counts only results of the current type; with 8 VSWR results stored, 8 <= 8
                // blocks another VSWR, but a DTF can still be measured.
                var measResultCount = 0
                for (measResultVO in currentScenario.measResults) {
                    if (measResultVO.measType == measType) {
                        measResultCount++
                    }
                }


                // Retest is exempt because it replaces an entry rather than adding one.
                if (!isRetestMode && measTestCountNax <= measResultCount) {
                    AppController_CSA.Act(E_ProtocolActionType.UI_ACTION, TOAST_BASIC_SHOW, AppController_CSA.mActivity.getString(R.string.msg_meas_count_maximum), true)
                    return@launch
                }
                setState(2)
            }
            // These actions run outside the lock, after state 2 is already set.
            AppController_CSA.Act(E_ProtocolActionType.SET_PARM, "XCAN:MEAS_SWEEP_MODE", 1, true)
            AppController_CSA.Act(E_ProtocolActionType.UI_ACTION, MENU_HIDE_MAIN_MENU, true, true)

            // Null means either a 30 s timeout or the state leaving 2 first. Unless the session
            // has exited, this ends in measPause, which restores the sweep mode and the menu.
            val result = waitBeforeMeasuring(measType)
            if (result!=null){
                measProcess(measType)
            } else {
                XcanAppDefine.testServiceLog("Measure Recv Timeout")
                if (isProcessing()) measPause()
            }
        }
    }

    // Polls the data store for the measurement result while processing; null on timeout or stop.
    private suspend fun waitBeforeMeasuring(measType: MeasurementType): Boolean?{
        // Runs the polling loop on the Default dispatcher.
        return withContext(CoroutineScope(Dispatchers.Default).coroutineContext) {
            // 30000 ms at 100 ms per poll allows roughly 300 checks of the store.
            withTimeoutOrNull(30000) {
                var isRecv = false
                // do-while checks the store at least once even if the state has already left 2;
                // leaving 2 ends the loop and returns null, the same as a timeout.
                do {
                    isRecv = when (measType) {
                        MeasurementType.VSWR -> {
                            dataStore!!.IsStoredData("XCAN:RECV_MSG_DATA:MEAS_RESULT_VSWR")
                        }
                        MeasurementType.DTF -> {
                            dataStore!!.IsStoredData("XCAN:RECV_MSG_DATA:MEAS_RESULT_DTF")
                        }
                        else -> false
                    }
                    if (isRecv) return@withTimeoutOrNull true
                    delay(100)
                } while(isProcessing())
                return@withTimeoutOrNull null
            }
        }
    }

    /**
     * Waits 2000 ms before capturing, starts the capture on the Main dispatcher, and the capture
     * callback moves the file writing and result parsing back to Default.
     */
    private fun measProcess(measType: MeasurementType) {
        XcanAppDefine.testServiceLog("measProcess")
        CoroutineScope(Dispatchers.Default).launch {

            delay(2000)
            CoroutineScope(Dispatchers.Main).launch {
                CaptureScreenUtil.captureScreen { it ->
                    CoroutineScope(Dispatchers.Default).launch {
                        // Retest keeps the entry's existing name and file name, so the new JPG is
                        // written over the previous one at the same path.
                        if (isRetestMode) {
                            val measVO = currentScenario.measResults[retestMeasResultIdx]
                            val resultMsg =
                                    when (measType) {
                                        MeasurementType.VSWR -> dataStore!!.GetData("XCAN:RECV_MSG_DATA:MEAS_RESULT_VSWR") as MeasResultResponseMsg
                                        MeasurementType.DTF -> dataStore!!.GetData("XCAN:RECV_MSG_DATA:MEAS_RESULT_DTF") as MeasResultResponseMsg
                                        else -> MeasResultResponseMsg(ByteArray(0), 0f, FeatureCSA.SUPPORT_XCAN_RETURN_LOSS_DATA_REVERSE)
                                    }
                            measVO.screenCapture = it
                            AndroidUtils.createJpgFile(it, commonDirPath + "/" + measVO.screenCaptureFileName)
                            measVO.setResultParameter(dataStore!!, resultMsg)
                        } else {
                            // New entry: the type's counter is raised before naming, so the first
                            // VSWR becomes "VSWR #1" with the file "XCAN_VSWR #1.jpg".
                            var measVO: XcanTestResultAbs
                            var testName = ""
                            val resultMsg =
                                    when (measType) {
                                        MeasurementType.VSWR -> {
                                            measVO = XcanTestResultVSWR()
                                            val msg = dataStore!!.GetData("XCAN:RECV_MSG_DATA:MEAS_RESULT_VSWR") as MeasResultResponseMsg
                                            measTestIdxVSWR++
                                            testName = "VSWR #$measTestIdxVSWR"
                                            msg
                                        }
                                        MeasurementType.DTF -> {
                                            measVO = XcanTestResultDTF()
                                            val msg = dataStore!!.GetData("XCAN:RECV_MSG_DATA:MEAS_RESULT_DTF") as MeasResultResponseMsg
                                            measTestIdxDTF++
                                            testName = "DTF #$measTestIdxDTF"
                                            msg
                                        }
                                        else -> {
                                            measVO = XcanTestResultVSWR()
                                            MeasResultResponseMsg(ByteArray(0), 0f, FeatureCSA.SUPPORT_XCAN_RETURN_LOSS_DATA_REVERSE)
                                        }
                                    }
                            measVO.screenCapture = it
                            measResultTestNameEdit(measVO, testName)
                            AndroidUtils.createJpgFile(it, commonDirPath + "/" + measVO.screenCaptureFileName)
                            measVO.setResultParameter(dataStore!!, resultMsg)
                            // The entry is added only after its capture and parameters are set.
                            currentScenario.measResults.add(measVO)
                        }
                        // Runs after the retest and the new-entry paths alike.
                        measComplete()
                    }
                }
            }
        }
    }

    /**
     * Returns to state 1, shows the menu again, turns sweep mode off, clears all markers for the
     * current type and reloads the graph and menu; in retest mode it then calls measExit.
     */
    internal fun measComplete() {
        XcanAppDefine.testServiceLog("measComplete")
        setState(1)
        // measStr is inserted into the marker key, giving "XCAN:" + measStr + ":MARKER:ALL_OFF".
        val measStr = MeasurementType.GetMeasString(AppController_CSA.getMeasureType() as MeasurementType)
        AppController_CSA.Act(E_ProtocolActionType.UI_ACTION, MENU_HIDE_MAIN_MENU, false, true)
        AppController_CSA.Act(E_ProtocolActionType.SET_PARM, "XCAN:MEAS_SWEEP_MODE", 0, true)
        AppController_CSA.Act(E_ProtocolActionType.SET_PARM, "XCAN:" + measStr + ":MARKER:ALL_OFF", 1, true)
        AppController_CSA.Act(E_ProtocolActionType.UI_ACTION, "GRAPH:RELOAD", null, true)
        AppController_CSA.Act(E_ProtocolActionType.UI_ACTION, "MENU:RELOAD", null, true)
        if (isRetestMode) {
            AppController_CSA.Act(E_ProtocolActionType.UI_ACTION, TOAST_BASIC_SHOW, AppController_CSA.mActivity.getString(R.string.msg_meas_retest_complete), true)
            measExit()
        } else {
            AppController_CSA.Act(E_ProtocolActionType.UI_ACTION, TOAST_BASIC_SHOW, AppController_CSA.mActivity.getString(R.string.msg_meas_result_save_complete), true)
        }
    }

    /**
     * Undoes what measStart set (state, hidden menu, sweep mode) without touching markers, results
     * or toasts.
     */
    private fun measPause() {
        setState(1)
        AppController_CSA.Act(E_ProtocolActionType.UI_ACTION, MENU_HIDE_MAIN_MENU, false, true)
        AppController_CSA.Act(E_ProtocolActionType.SET_PARM, "XCAN:MEAS_SWEEP_MODE", 0, true)
        AppController_CSA.Act(E_ProtocolActionType.UI_ACTION, "GRAPH:RELOAD", null, true)
        AppController_CSA.Act(E_ProtocolActionType.UI_ACTION, "MENU:RELOAD", null, true)
    }

    /**
     * Ends measuring and shows the results, or asks whether to leave when there are none; the
     * scenario parameters are copied from the data store first.
     */
    fun measExit() {
        XcanAppDefine.testServiceLog("measExit")
        // The retest index is read before isRetestMode is cleared, so the result dialog focuses
        // the entry just retested; otherwise it focuses entry 0.
        var selMeasResultFocusIdx = 0
        if (isRetestMode) {
            selMeasResultFocusIdx = retestMeasResultIdx
        }
        isRetestMode = false
        currentScenario.setScenarioParameter(dataStore!!)
        if (!currentScenario.measResults.isEmpty()) {
            AppController_CSA.Act(E_ProtocolActionType.SET_PARM, "XCAN:MEAS_SWEEP_MODE", 1, true)
            AppController_CSA.Act(E_ProtocolActionType.UI_ACTION, "DIALOG:XCAN:MANUAL_TEST_RESULT", selMeasResultFocusIdx, true)
        } else {


            // The alert list holds title, message, button labels and one action per button; OK
            // calls serviceExit and Cancel has a null action.
            val csa = AppController_CSA
            csa.Act(E_ProtocolActionType.UI_ACTION,
                    TOAST_ALERT_SHOW,
                    Lists.newArrayList<Serializable>(
                        AppController_CSA.GetContext().resources.getString(com.alvivo.lib.R.string.xcan_test_exit_alert),
                        AppController_CSA.GetContext().resources.getString(com.alvivo.lib.R.string.msg_xcan_test_exit_alert),
                            arrayOf(AppController_CSA.GetContext().resources.getString(R.string.ok),
                                    AppController_CSA.GetContext().resources.getString(R.string.cancel)),
                            Lists.newArrayList<Action1<IDataStore?>?>(Action1<IDataStore?> { _ -> serviceExit() }, null)
                    ), true)
        }
    }

    /**
     * Switches the measurement type and menu to match the stored entry so the next measStart
     * retests it; sweep mode is turned off until measStart turns it on.
     */
    fun measRetest(measResultIdx: Int) {
        isRetestMode = true
        retestMeasResultIdx = measResultIdx
        val measResult = currentScenario.measResults[retestMeasResultIdx]
        AppController_CSA.Act(E_ProtocolActionType.SYS_ACTION, "MEAS_TYPE", measResult.measType, true)
        AppController_CSA.Act(E_ProtocolActionType.SYS_ACTION, "MENU_TYPE", MenuType.XCAN_MEASURE_SETTING, true)
        AppController_CSA.Act(E_ProtocolActionType.UI_ACTION, "GRAPH:RELOAD", null, true)
        AppController_CSA.Act(E_ProtocolActionType.UI_ACTION, "MENU:RELOAD", null, true)
        AppController_CSA.Act(E_ProtocolActionType.SET_PARM, "XCAN:MEAS_SWEEP_MODE", 0, true)
    }

    /**
     * The numbering counters are left unchanged, so a deleted number is not given out again.
     */
    fun measResultDelete(measResultIdx: Int) {
        currentScenario.measResults.removeAt(measResultIdx)
        AppController_CSA.Act(E_ProtocolActionType.UI_ACTION, TOAST_BASIC_SHOW, AppController_CSA.mActivity.getString(R.string.msg_delete_complete), true)
    }

    /**
     * Public rename by list index, followed by a confirmation toast.
     */
    fun measResultTestNameEdit(measResultIdx: Int, testName: String) {
        measResultTestNameEdit(currentScenario.measResults[measResultIdx], testName)
        AppController_CSA.Act(E_ProtocolActionType.UI_ACTION, TOAST_BASIC_SHOW, AppController_CSA.mActivity.getString(R.string.msg_edit_complete), true)
    }

    /**
     * The capture file name follows the test name, e.g. "DTF #2" gives "XCAN_DTF #2.jpg".
     */
    private fun measResultTestNameEdit(measResult: XcanTestResultAbs, testName: String) {
        measResult.measTestName = testName
        measResult.screenCaptureFileName = "XCAN_$testName.jpg"
    }

    /**
     * The JSON is written before serviceExit unregisters from the store.
     */
    fun serviceComplete(name: String) {
        XcanAppDefine.testServiceLog("serviceComplete")
        createTestResultJsonFile(name)
        serviceExit()
    }

    /**
     * Sets state 0, turns sweep mode off, reloads graph and menu and unregisters from the store;
     * dataStore keeps its reference.
     */
    fun serviceExit() {
        setState(0)
        AppController_CSA.Act(E_ProtocolActionType.SET_PARM, "XCAN:MEAS_SWEEP_MODE", 0, true)
        AppController_CSA.Act(E_ProtocolActionType.UI_ACTION, "GRAPH:RELOAD", null, true)
        AppController_CSA.Act(E_ProtocolActionType.UI_ACTION, "MENU:RELOAD", null, true)
       dataStore?.unRegisterView(this)
    }

    private fun setState(state: Int) {
        isState = state
    }

    /**
     * True for both an idle session (1) and a running measurement (2).
     */
    fun isActive(): Boolean {
        return isState == 1 || isState == 2
    }

    fun isProcessing(): Boolean {
        return isState == 2
    }

    fun getMeasResultVOList(): List<XcanTestResultAbs> {
        return currentScenario.measResults
    }

    /**
     * Builds "<station>_<project>_yyMMdd_HHmmss" from the scenario start time, then removes "/" so
     * the name stays one path segment; a station "N/1" becomes "N1".
     */
    val defaultCreateName: String get() {
        val dateStr = SimpleDateFormat("yyMMdd_HHmmss").format(Date(currentScenario.startTime))
        val renameDirName = currentScenario.stationName + "_" + currentScenario.projectCode + "_" + dateStr
        return renameDirName.replace("/", "", false)
    }


    /**
     * The session directory, with all its JPGs, is moved to the given name. If the rename fails,
     * for example because the target already exists, no JSON is written and commonDirPath is
     * unchanged.
     */
    private fun createTestResultJsonFile(name: String) {
        // On a failed rename nothing is logged apart from the paths above.
        XcanAppDefine.testServiceLog("createTestResultJsonFile")
        val renameDirPath = FeatureCSA.XCAN_DATA_TEST_RESULT_PATH + "/" + name
        XcanAppDefine.testServiceLog("$commonDirPath -> $renameDirPath")
        if (File(commonDirPath).renameTo(File(renameDirPath))) {
            XcanAppDefine.testServiceLog("Rename success")
            commonDirPath = renameDirPath
            val jsonParser = JsonParser()
            // The JSON arrays are rebuilt from scratch on each call, so saving twice does not
            // duplicate entries.
            currentScenario.measResultJsonArray = JsonArray()
            for (measResultVO in currentScenario.measResults) {
                measResultVO.markerVOsJsonArray = JsonArray()
                for (markerVO in measResultVO.markerVOs) {
                    val markerJsonOb = voToJsonObject(jsonParser, markerVO)
                    // An empty object means serialization failed in voToJsonObject; such entries
                    // are dropped rather than written.
                    if (markerJsonOb.size() != 0) measResultVO.markerVOsJsonArray.add(markerJsonOb)
                }
                val measResultJsonOb = voToJsonObject(jsonParser, measResultVO)
                if (measResultJsonOb.size() != 0) currentScenario.measResultJsonArray.add(measResultJsonOb)
            }
            // The scenario is serialized only after its result array is filled, because its fields
            // are read at call time.
            val finalJson = voToJsonObject(jsonParser, currentScenario)
            Global_LoggingFunc.strFileWrite(commonDirPath + "/" + scenarioResultsJsonName, Gson().toJson(finalJson), false)
        }
    }

    private fun voToJsonObject(jsonParser: JsonParser, vo: Any): JsonObject {
        val byteStream = ByteArrayOutputStream()
        var jsonObject: JsonObject
        try {
            val outputStreamWriter = OutputStreamWriter(byteStream, "UTF-8")
            val writer = JsonWriter(outputStreamWriter)
            val gson = GsonBuilder().serializeSpecialFloatingPointValues().excludeFieldsWithoutExposeAnnotation().create()
            gson.toJson(vo, vo.javaClass, writer)
            writer.close()
            val jsonStr = byteStream.toString("UTF-8")
            jsonObject = jsonParser.parse(jsonStr).asJsonObject
        } catch (e: Exception) {
            e.printStackTrace()
            XcanAppDefine.testServiceLog("measVo to Json Exception : $e")
            XcanAppDefine.testServiceLog("measVo Data : $vo")
            jsonObject = JsonObject()
        }

        return jsonObject
    }

    /**
     * Writes into commonDirPath, so after serviceComplete the file lands in the renamed directory.
     */
    @Throws(IOException::class)
    fun createTestReportExcel(reportName: String) {
        val excelFilePath = "$commonDirPath/$reportName.xlsx"
        val excelReport = ExcelReportXcan()
        val workBook = excelReport.createWorkbook(currentScenario)
        excelReport.saveExcelFile(workBook, excelFilePath)
    }

    /**
     * Writes under the report path, not the session directory.
     */
    fun createTestReportPDF(reportName: String) {
        val pdfFilePath = FeatureCSA.XCAN_DATA_REPORT_PATH + "/" + reportName + ".pdf"
        val pdfController = XcanReportPDFController(pdfFilePath)
        pdfController.createXcanReportPdf(currentScenario)
    }

    /**
     * Resets the session through serviceInit(dirPath), then rebuilds every result from
     * measResultJsonArray, picking the VSWR or DTF class from measTypeName; any exception shows a
     * parse-error toast and ends the session.
     */
    fun loadResultScenarioFiles(dirPath: String) {
        XcanAppDefine.testServiceLog("Load Result Scenario")
        serviceInit(dirPath)
        try {
            val jsonStr = Global_LoggingFunc.strFileRead("$commonDirPath/$scenarioResultsJsonName")
            val jsonParser = JsonParser()
            val scenarioJson = jsonParser.parse(jsonStr).asJsonObject
            val scenarioVO = Gson().fromJson(scenarioJson, XcanTestScenario::class.java)
            XcanAppDefine.testServiceLog("Parse to scenario")
            for (measResultsJsonElement in scenarioVO.measResultJsonArray) {
                val measResultJson = measResultsJsonElement.asJsonObject
                // Entries without measTypeName, or with a name matching neither title, are
                // skipped.
                if (!measResultJson.has("measTypeName")) continue
                val measTypeName = measResultJson.get("measTypeName").asString
                val measType: MeasurementType
                if (measTypeName == MeasurementType.VSWR.toTitle()) {
                    measType = MeasurementType.VSWR
                } else if (measTypeName == MeasurementType.DTF.toTitle()) {
                    measType = MeasurementType.DTF
                } else continue
                val measResultVO =
                        when(measType){
                            MeasurementType.VSWR -> Gson().fromJson(measResultJson, XcanTestResultVSWR::class.java)
                            MeasurementType.DTF -> Gson().fromJson(measResultJson, XcanTestResultDTF::class.java)
                            else -> null
                        }
                if (measResultVO != null) {
                    XcanAppDefine.testServiceLog("Parse to scenario meas : " + measResultVO.measTypeName)
                    measResultVO.jsonGeneratorInit(measType)
                    // BitmapFactory.decodeFile returns null when the JPG is missing or unreadable,
                    // leaving the entry without a capture.
                    measResultVO.screenCapture = BitmapFactory.decodeFile("$commonDirPath/" + measResultVO.screenCaptureFileName)
                    for (markerVOsJsonElement in measResultVO.markerVOsJsonArray) {
                        val markerVOsJson = markerVOsJsonElement.asJsonObject
                        // Markers without xValue are skipped.
                        if (!markerVOsJson.has("xValue")) continue
                        val markerVO = Gson().fromJson(markerVOsJson, XcanTestResultMarkerVO::class.java)
                        measResultVO.markerVOs.add(markerVO)
                    }
                    scenarioVO.measResults.add(measResultVO)
                }
            }
            // The loaded scenario replaces the empty one created by serviceInit.
            currentScenario = scenarioVO
            // Recounting lets new names continue after the loaded ones; three loaded VSWR entries
            // make the next new one "VSWR #4".
            for (resultVO in scenarioVO.measResults) {
                when(resultVO.measType){
                    MeasurementType.VSWR -> measTestIdxVSWR++
                    MeasurementType.DTF -> measTestIdxDTF++
                    else -> {}
                }
            }
            AppController_CSA.Act(E_ProtocolActionType.UI_ACTION, "DIALOG:XCAN:MANUAL_TEST_RESULT", 0, true)
        } catch (e: Exception) {
            e.printStackTrace()
            AppController_CSA.Act(E_ProtocolActionType.UI_ACTION, TOAST_BASIC_SHOW, AppController_CSA.mActivity.getString(R.string.msg_result_data_parse_err), true)
            serviceExit()
        }
    }


    /**
     * Resets the scenario, enters state 1 and prepares commonDirPath; a null path wipes and
     * recreates the default directory, while a given path keeps any existing contents.
     */
    fun serviceInit(dirPath: String?) {
        XcanAppDefine.testServiceLog("serviceInit : $dirPath")
        dataStore = AppController_CSA.GetDataStore() as Store_F
        currentScenario = XcanTestScenario()
        setState(1)

        if (dirPath == null) {
            commonDirPath = FeatureCSA.XCAN_DATA_TEST_RESULT_PATH + "/" + defaultLogDirName
            AndroidUtils.deleteDirPath(commonDirPath)
            // mkdir creates only the last path level, so the result path must already exist.
            File(commonDirPath).mkdir()
        } else {
            commonDirPath = dirPath
            val dir = File(commonDirPath)
            if (!dir.exists() || !dir.isDirectory) {
                dir.mkdir()
            }
        }
        val measType = AppController_CSA.getMeasureType() as MeasurementType
        // Any other type is switched to VSWR under the setup technology, so a session always
        // starts on VSWR.
        if (measType != MeasurementType.VSWR) {
            AppController_CSA.ActInit(E_ProtocolActionType.SYS_ACTION, "TECH_TYPE", TechType.XCAN_SETUP, true)
            AppController_CSA.Act(E_ProtocolActionType.SYS_ACTION, "MEAS_TYPE", MeasurementType.VSWR, true)
            AppController_CSA.Act(E_ProtocolActionType.UI_ACTION, "GRAPH:RELOAD", null, true)
        }
        AppController_CSA.Act(E_ProtocolActionType.SYS_ACTION, "MENU_TYPE", MenuType.XCAN_MEAS_MODE, true)

        AppController_CSA.Act(E_ProtocolActionType.UI_ACTION, "MENU:RELOAD", null, true)
        // The counters restart, so the first new result of each type is #1 again.
        measTestIdxVSWR = 0
        measTestIdxDTF = 0
        dataStore?.DestroyData("XCAN:BAND_PRESET_TYPE")
        init_registerToDataStore()
    }

    override fun setDataStore(store_f: Store_F) {
        this.dataStore = store_f
    }

    override fun init_registerToDataStore() {

    }

    override fun reload() {

    }

    override fun reloadToTarget(action_f: Action_F, newDispData: Any) {

    }
}

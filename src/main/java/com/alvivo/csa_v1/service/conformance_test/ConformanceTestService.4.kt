package com.alvivo.csa_v1.service.conformance_test

import android.graphics.Bitmap
import com.google.common.collect.Lists
import com.google.common.collect.Maps
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.alvivo.csa_v1.AppController_CSA
import com.alvivo.csa_v1.data_processor.reducer.sys.global.Global_LoggingFunc
import com.alvivo.csa_v1.service.CTMeasResultVO_Abs
import com.alvivo.features.FeatureCSA
import com.alvivo.lib.app.TechType
import com.alvivo.lib.dialog.DialogFactory
import com.alvivo.lib.dialog.DialogType
import com.alvivo.lib.event_processor.action_based.ActionType_F
import com.alvivo.lib.event_processor.action_based.Action_F
import com.alvivo.lib.event_processor.action_based.Store_F
import com.alvivo.lib.util.ByteOrderUtil
import com.alvivo.lib.util.NumbersUtil
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import rx.functions.Action1

enum class ConformanceTestService : Store_F.IView_F {
    INSTANCE;

    internal var dataStore: Store_F? = null

    internal var isMeasDrew: Boolean = false
    internal var isMeasDrewCheck: Boolean = false
    private var isState: Int = 0

    private var scenarioIdx: Int = 0
    private var scenarioMeasIdx: Int = 0
    private lateinit var scenarioList: MutableList<ConformanceTestScenario>

    private lateinit var tempMeasResultVOList: MutableList<CTMeasResultVO_Abs>
    private lateinit var tempBitmapList: MutableList<Bitmap?>

    private lateinit var commonDirPath: String
    private val scenarioResultsJsonName: String

    internal var progressMax: Int = 0
    internal var progressValue: Int = 0

    // 해당 변수에 사용자 확인 대기 시간을 설정해서 사용
    private var measCheckWaitingTime: Long = 0

    // Conformance기능 동작 중, User의 확인 항목을 체크하는 함수 이며 해당 함수내에서 User의 확인을 기다림
    private fun measComplete() {
        log("measComplete")
        // The wait runs on Dispatchers.Default, so the caller is not blocked. The shared lists and
        // indexes are touched from that background thread.
        CoroutineScope(Dispatchers.Default).launch {
            waitUserCheckTime(measCheckWaitingTime) // User의 확인을 기다리기 위해 대기 로직
            if(isInterruptCheck()) { // 사용자 개입으로 조건의 인자가 변경 됐는지 확인 후 진행
                // The bar is filled on completion, before the next search starts.
                setProgress(progressMax)
                // The last entry with measResult == 1 wins, because the loop overwrites on every
                // match. For results [0,1,0,1,0] the chosen index is 3. With no match it stays at
                // 4, the last entry.
                var bestResultIdx: Int = tempMeasResultVOList.lastIndex // 초기 값은 마지막 값을 best값으로 설정
                // meas result list에서 가장 best표시 되어있는(measResult == 1) index추출
                tempMeasResultVOList.forEachIndexed { index, it ->
                    if(it.measResult == 1) {
                        bestResultIdx = index
                    }
                }
                // best index가 범위 안이면 getCurrentScenario의 MeasResultVO 업데이트
                if(bestResultIdx > -1 && bestResultIdx < tempMeasResultVOList.size) {
                        tempMeasResultVOList[bestResultIdx].measActive = false
                        tempMeasResultVOList[bestResultIdx].isMeasComplete = true
                        // The bitmap list is read at the same index, so it must be kept in step
                        // with tempMeasResultVOList.
                        tempMeasResultVOList[bestResultIdx].screenCapture = tempBitmapList[bestResultIdx]
                        getCurrentScenario()?.setMeasResultVO(scenarioMeasIdx, tempMeasResultVOList[bestResultIdx])
                        // scenarioMeasIdx only moves forward when a result was stored into the
                        // scenario.
                        scenarioMeasIdx++
                }
                // 다음 meas를 위한 List초기화 및 다음 시나리오로 넘어가는 함수
                tempMeasResultVOList.clear()
                tempBitmapList.clear()
                measSearching()
            }
        }
    }

    override fun setDataStore(store_f: Store_F?) { dataStore = store_f }

    override fun init_registerToDataStore() {
        // Without a store there is nothing to register with, so this is a no-op.
        if (dataStore == null)
            return

        dataStore!!.registerView(this, "TECH_TYPE")

        var techType: String
        techType = TechType.GetTechString(TechType.SA_SETUP)

        // Keys follow "<tech>:<meas>:MEAS_DATA_SET". Only the keys registered here reach
        // reloadToTarget.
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

    override fun reloadToTarget(action_f: Action_F, newDispData: Any?) {
        // GPS 확인 Dialog 표시 중 GPS 상태가 바뀌면 Dialog를 닫고 진행 재개
        if (action_f.getType() == "SYS:EXT_GPS:STATUS") {
            val extGPSStatus: Int? = NumbersUtil.convertType(Int::class.java, newDispData)
            // The dialog is closed and the run resumed only for status 2, 3 or 5, while the GPS
            // check dialog is showing and isState is 1.
            if ((extGPSStatus == 3 || extGPSStatus == 2 || extGPSStatus == 5)
                && DialogFactory.getInstance().isShowDialog(DialogType.DIALOG_CONFORMANCE_TEST_GPS_CHECK) && isState == 1
            ) {
                AppController_CSA.Act(
                    ActionType_F.E_ProtocolActionType.UI_ACTION,
                    "DIALOG:CONFORMANCE_TEST_GPS_CHECK",
                    false,
                    true
                )
                serviceContinue()
                // Returning here keeps a GPS status update from being handled as measurement data.
                return
            }
        }
        // Any map payload counts as drawn data, but only while isMeasDrewCheck is set.
        if (newDispData is MutableMap<*, *>) {
            if (isMeasDrewCheck) {
                isMeasDrew = true
            }
            // This reads as -1 when no request is pending.
            val prevMeasReqID: Short? = NumbersUtil.convertType(Short::class.java, dataStore!!.GetData("CONFORMANCE_TEST:MEAS_REQUEST_ID", -1))

            // This default is kept when the raw block is shorter than 16 bytes. Otherwise the
            // request ID is read as a short at offset 8.
            var meaReqID: Short = 4095
            val rawData = (newDispData as MutableMap<String, Any?>)["RAW"] as ByteArray
            if(rawData.size >= 0x10)
                meaReqID = ByteOrderUtil.getShort(rawData, 0x08)

            if (prevMeasReqID == meaReqID) {
                // Resetting the stored ID to -1 means a second delivery with the same request ID
                // does not match, so it is not processed twice.
                AppController_CSA.ActInit(
                    ActionType_F.E_ProtocolActionType.SET_PARM,
                    "CONFORMANCE_TEST:MEAS_REQUEST_ID",
                    -1,
                    true
                )
                log("reloadToTarget : " + action_f.getType())
                // User action can change the run conditions, so the check is repeated right before
                // processing.
                if (isInterruptCheck()) {
                    // 유저 개입으로 특정 항목이 조건에 의해 중단될 수 있으므로, 각 조건문을 수행하기 직전에 조건변수가 변경되었는지 확인
                    val dataMap: MutableMap<String, Any> = Maps.newConcurrentMap()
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

    fun getScenarioMeasIdx(): Int {
        return getCurrentScenario().let {
            if(it == null)
                0
            else {
                // The index is clamped to the last result. For size 3 and index 5 this returns 2.
                // A scenario with zero results gives -1.
                if(scenarioMeasIdx < it.measResultVOSize)
                    scenarioMeasIdx
                else
                    it.measResultVOSize - 1
            }
        }
    }

    private fun initProgress(max: Int) {
        progressValue = 0
        progressMax = max
    }

    internal fun setProgress(value: Int) {
        // Each change fires MENU:RELOAD so the menu redraws with the new value.
        progressValue = value
        AppController_CSA.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "MENU:RELOAD", null, true)
    }

    fun getProgress(): Float {
        val per: Float = (progressValue.toFloat()/progressMax)
        // The ratio is capped at 1.0, so 12 of 10 reports 1.0.
        return if(1.0f < per) 1.0f else per
    }

    private fun createTestResultBaseFiles(folderName: String, submitEvent: (()->Unit)? = null) {
        log("Create Base Files : " + folderName)
        val renameDirPath = FeatureCSA.N_DATA_CONFORMANCE_TEST_PATH + "/" + folderName
        val renameDir = File(renameDirPath)

        // If the folder exists, the user chooses. Overwrite deletes it recursively before the
        // rename. Exit has no action, so submitEvent never runs.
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
                            val isDeleted = renameDir.deleteRecursively()
                            log("renameFile.delete : " + isDeleted)
                            createTestResultFile(renameDirPath)
                            submitEvent?.invoke()
                        },
                        null
                    )
                ),
                true
            )
        } else {
            createTestResultFile(renameDirPath)
            submitEvent?.invoke()
        }
    }

    private fun createTestResultFile(renameDirPath: String) {
        log("renameDirPath : " + renameDirPath + ", commonDirPath : " + commonDirPath)
        val workingDir = File(commonDirPath)
        val renameDir = File(renameDirPath)
        // Nothing below runs unless the rename succeeds. On success, commonDirPath points at the
        // renamed folder in both branches.
        if (workingDir.renameTo(renameDir)) {
            log("renameTo success")
            if(FeatureCSA.SUPPORT_KT_KHONS_SERVER_API && hasKhonsID() && isLTEKhons()) { // Khons 사업관련 기능 (ktKhons 파일명 변경처리)
                val overwriteFile = File(renameDirPath + "/" + getLteKhonsUploadFileName())
                overwriteFile.renameTo(File(renameDirPath + "/" + name + ".xlsx"))
                commonDirPath = renameDirPath
                setExcelLteKhons()
            } else {
                commonDirPath = renameDirPath
            }

            val jsonParser = JsonParser()
            val finalJson = JsonObject()
            scenarioList.forEach {
                // The array is rebuilt from scratch on every save, so saving again does not
                // duplicate entries.
                it.measResultJsonArray = JsonArray() // clear Json measResult
                // 그간 수집된 Scenario별 Meas결과의 JsonObject 매핑
                for(i in 0..<it.measResultVOSize){
                    it.getMeasResultVO(i).let { measResult ->
                        if(measResult.isMeasComplete) { // 완료된 결과만 json으로 전환
                            val measResultJsonOb = voToJsonObject(jsonParser, measResult)
                            // Results that convert to an empty object are left out.
                            if(measResultJsonOb.size() != 0) // Json변환 유효검사
                                it.measResultJsonArray.add(measResultJsonOb)
                        }
                    }
                }
                // Scenario Json오브젝트 이름:Json오브젝트 매핑
                finalJson.add(it.scenarioName, voToJsonObject(jsonParser, it))
            }
            Global_LoggingFunc.strFileWrite(
                commonDirPath + "/" + scenarioResultsJsonName,
                Gson().toJson(finalJson),
                false)

            val currentScenario = getCurrentScenario()
            // The cloud JSON is written only when a current scenario exists and its khonsID is
            // empty.
            if(currentScenario?.khonsID?.isEmpty() == true) {
                createJsonFileForCloud()
            }
        }
    }

    fun getDefaultName(): String {
        val dateTime: String = SimpleDateFormat("yyMMdd_HHmmss").format(Date(System.currentTimeMillis()))
        val curScenario = getCurrentScenario()
        // With no current scenario the name is empty. Otherwise it is the khonsID, or the carrier
        // plus station, followed by a yyMMdd_HHmmss stamp. Slashes are removed so the name cannot
        // split into path segments.
        return (if(curScenario == null) ""
        else (if(curScenario.khonsID.isNotEmpty()) (curScenario.khonsID + "_" + dateTime) else
            (curScenario.mobileCarrier + "_" + curScenario.stationName + "_" + dateTime))).replace("/", "")
    }

    /**
     * Both checks return false when the scenario list is empty or the index is negative.
     */
    fun hasKhonsID(): Boolean = (scenarioList.isNotEmpty() && scenarioIdx > -1) .let { if(it) scenarioList[scenarioIdx].khonsID.isNotEmpty() else false }
    fun isLTEKhons(): Boolean = (scenarioList.isNotEmpty() && scenarioIdx > -1) .let { if(it) scenarioList[scenarioIdx].sheetName.isNotEmpty() else false }
}

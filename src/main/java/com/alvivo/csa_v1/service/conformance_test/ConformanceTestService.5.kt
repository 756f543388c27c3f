package com.alvivo.csa_v1.service.conformance_test

import android.graphics.Bitmap
import com.google.common.collect.Lists
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.stream.JsonWriter
import com.alvivo.R
import com.alvivo.csa_v1.AndroidUtils
import com.alvivo.csa_v1.AppController_CSA
import com.alvivo.csa_v1.data_processor.reducer.sys.global.Global_LoggingFunc
import com.alvivo.csa_v1.data_processor.reducer.ui.menu.E_ProgressUtils
import com.alvivo.csa_v1.service.CTMeasResultVO_ACLR
import com.alvivo.csa_v1.service.CTMeasResultVO_Abs
import com.alvivo.csa_v1.service.CTMeasResultVO_CP
import com.alvivo.csa_v1.service.CTMeasResultVO_LTE_CONST
import com.alvivo.csa_v1.service.CTMeasResultVO_NR_CONST
import com.alvivo.csa_v1.service.CTMeasResultVO_OBW
import com.alvivo.csa_v1.service.CTMeasResultVO_SE
import com.alvivo.csa_v1.service.CTMeasResultVO_SEM
import com.alvivo.csa_v1.service.CTMeasResultVO_WCDMA_CDP
import com.alvivo.csa_v1.service.CTMeasResultVO_WCDMA_MA
import com.alvivo.csa_v1.service.conformance_test.report.ExcelReportKT
import com.alvivo.lib.app.MeasurementType
import com.alvivo.lib.app.TechType
import com.alvivo.lib.event_processor.action_based.ActionType_F.E_ProtocolActionType
import com.alvivo.lib.event_processor.action_based.Store_F
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.OutputStreamWriter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull

/**
 * Single-instance enum, so every caller shares the lateinit fields below; reading one before it is
 * assigned throws UninitializedPropertyAccessException.
 */
enum class ConformanceTestService : Store_F.IView_F {
    INSTANCE;

    private lateinit var commonDirPath: String
    private val scenarioResultsJsonName: String

    private lateinit var prevReportCreationOption: ArrayList<Int>

    private lateinit var temporaryTech: TechType
    private lateinit var scenarioList: List<ConformanceTestScenario>

    private var measPreWaitingTime: Long
    private var measCheckWaitingTime: Long

    private fun setExcelLteKhons()
    {
        // Progress Bar
        E_ProgressUtils.CreateBasicProgessDialogAndShow(AppController_CSA.mActivity,"KHONS:EXCEL:EDIT", AppController_CSA.GetContext().resources.getString(R.string.toast_sys_lte_khons_excel_edit),true)
        val report = ExcelReportKT()

        val workbook  = report.getWorkbook(getLteKhonsUploadFilePath())
        if(workbook==null)
            return

        var countLte900 = 0
        var countLte1854 = 0
        var countLte1840 = 0
        var countLte2100 = 0
        var countWcdma = 0

        // Counts cover every scenario in the list, but only the current scenario's results are
        // written. Services other than these five names are neither counted nor written.
        for(temp in getScenarioList())
        {
            when(temp.getService())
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
            // Only completed measurements reach the workbook.
            if(result.isMeasComplete()){
                val serviceType = currentScenario.getService()
                when(serviceType){
                    "LTE 900" ->
                        report.setContent(workbook, currentScenario.getSheetName(), currentScenario.getService(), countLte900, result)

                    "LTE 1854" ->
                        report.setContent(workbook, currentScenario.getSheetName(), currentScenario.getService(), countLte1854, result)

                    "LTE 1840" ->
                        report.setContent(workbook, currentScenario.getSheetName(), currentScenario.getService(), countLte1840, result)

                    "LTE 2100" ->
                        report.setContent(workbook, currentScenario.getSheetName(), currentScenario.getService(), countLte2100, result)

                    "WCDMA" ->
                        report.setContent(workbook, currentScenario.getSheetName(), currentScenario.getService(), countWcdma, result)
                }
            }
        }

        // Saved back to the same path it was read from.
        report.saveExcelFile(workbook, getLteKhonsUploadFilePath())

        E_ProgressUtils.DismissBasicProgessDialog(AppController_CSA.mActivity,"KHONS:EXCEL:EDIT")

    }

    private fun createJpgFile(bitmap: Bitmap, path: String){
        val mFile = File(path)
        //3.1 creat File
        try {
            // createNewFile returns false if the file exists; the stream below still overwrites
            // it.
            mFile.createNewFile()
            //3.2 write file
            FileOutputStream(mFile).use { out ->
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)
            }
            // Broadcast so the OS media index picks up the new image.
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
            // Only @Expose fields are written. NaN and Infinity are allowed, since Gson otherwise
            // rejects them.
            val gson: Gson = GsonBuilder().serializeSpecialFloatingPointValues().excludeFieldsWithoutExposeAnnotation().create()
            gson.toJson(measVo, measVo?.javaClass, jsonWriter)
            // Closing flushes the buffered writer; the stream must not be read before this.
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

            // Any failure, including a null measVo that cannot yield an object, returns an empty
            // JsonObject instead of throwing.
            return JsonObject()
        }

    }

    fun loadResultScenarioFiles(dirPath: String){
        log("Load Scenario Results")
        // The tech is switched only when it differs. MEAS_TYPE is initialised before TECH_TYPE is
        // applied.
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
        // Runs before commonDirPath is used to build the result file path.
        serviceInit(dirPath)

        try {
            val jsonStr = Global_LoggingFunc.strFileRead(commonDirPath + "/" + scenarioResultsJsonName)

            val jsonParser = JsonParser()
            val jsonOb: JsonObject = jsonParser.parse(jsonStr).asJsonObject

            for(scenarioName in jsonOb.keySet()){
                log("Check Scenario : $scenarioName")
                val jsonScenario:JsonObject = jsonOb.getAsJsonObject(scenarioName)
                val scenario = Gson().fromJson(jsonScenario, ConformanceTestScenario::class.java)

                // Count SE results to check SE Range
                val measReaultJsonArray = scenario.getMeasResultJsonArray()
                // SE results are counted in a separate first pass because the scenario's generator
                // must be sized before any result is placed. Entries without measTypeName are
                // skipped in both passes.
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

                log("Parse to scenario : ${scenario.getScenarioName()}")

                // Parse to Scenario Meas Result , Loop for all Meas result in the scenario
                for(jsonElement in scenario.getMeasResultJsonArray()){
                    val measJsonObj = jsonElement.asJsonObject
                    if(!measJsonObj.has("measTypeName")){
                        continue
                    }
                    val measName = measJsonObj.get("measTypeName").asString

                    // Names that match no title fall back to channel power. The loop does not
                    // break, so the last matching type wins.
                    var measType = MeasurementType.SP_CHENNEL_POWER
                    for(type in MeasurementType.values()){
                        if(type.toTitle() == measName){
                            measType = when(type){
                                MeasurementType.SP_SE ->{
                                    MeasurementType.SP_SE
                                }
                                // The constellation class comes from the scenario's tech, not the
                                // stored name: NR5G_SETUP gives NR, any other tech gives LTE.
                                MeasurementType.NR5G_DL_CONSTELLATION, MeasurementType.LTE_DL_CONSTELLATION->{
                                    if(scenario.getTechType() == TechType.NR5G_SETUP)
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

                    if(measResultVO != null) {
                        /** Make Parameters to pass meas Class */
                        val params: List<Any>? = when(measType)
                            {
                                MeasurementType.NR5G_DL_CONSTELLATION -> {
                                    Lists.newArrayList<Any>(
                                        scenario.getPciMeasure(), scenario.getGroupIDMeasure(), scenario.getSectorIDMeasure(),
                                        scenario.getScs(), scenario.getSsbFreq())

                                }
                                MeasurementType.LTE_DL_CONSTELLATION -> {
                                    Lists.newArrayList<Any>(
                                        scenario.getPciMeasure(), scenario.getGroupIDMeasure(), scenario.getSectorIDMeasure())
                                }
                                else -> null
                            }
                        measResultVO.jsonGeneratorInit(scenario.getTechType(), measType, params)

                        log("Parse to scenario meas : ${measResultVO.getMeasTypeName()}")

                        // Set Retrived RawData to Scenario List(Index)
                        for(i in 0 until scenario.getMeasResultVOSize()){
                            if(scenario.getMeasResultVO(i).getMeasType() == measResultVO.getMeasType() &&
                                !scenario.getMeasResultVO(i).isMeasComplete()){
                                scenario.setMeasResultVO(i, measResultVO)
                                log("Add Meas[$i] : ${measResultVO.getScreenCaptureFileName()}")
                                break
                            }
                        }
                    }
                }

                // Add Scenario
                log("Add scenario info : ${scenario.getScenarioName()}")
                for(i in 0 until scenario.getMeasResultVOSize()){
                    log("Index[$i] Name : ${scenario.getMeasResultVO(i).getMeasTypeName()}, isComplete : ${scenario.getMeasResultVO(i).isMeasComplete()}")
                }
                addScenario(scenario, false)
            }
            // With no current scenario, no dialog is shown. A non-empty Khons ID sets both Khons
            // parameters before opening the Khons result dialog.
            getCurrentScenario()?.let{
                if(it.getKhonsID().isNotEmpty()){
                    AppController_CSA.ActInit(E_ProtocolActionType.SET_PARM, "SYS:KHONS:K_ID",
                        it.getKhonsID(), true)
                    AppController_CSA.ActInit(E_ProtocolActionType.SET_PARM, "SYS:KHONS:SETUP_CLASS_NAME",
                        it.getSetupClassName(), true)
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
            AppController_CSA.Act(E_ProtocolActionType.UI_ACTION, "TOAST:BASIC:SHOW", "Result file parse error", true)
            serviceExit()
        }
    }

    fun setPrevReportCreationOption(index:Int, value:Int){
        // Indices at or past the end are ignored; the list never grows here.
        if(index < prevReportCreationOption.size)
            prevReportCreationOption[index] = value
    }

    fun getPrevReportCreationOption():ArrayList<Int>{
        // Returns the live list, not a copy, so callers' changes are kept.
        return prevReportCreationOption
    }


    private fun toDisplayPort(portNum:Int):Char{
        // Uses the number as a character code, e.g. 65 becomes 'A'.
        return (portNum).toChar()
    }

    /** Auto Scale Setup */
    internal fun isAutoScaleSetupMeas(measType: MeasurementType):Boolean {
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
            // 1,000,000,000 ms is about 11.6 days, so null comes back only for a longer pre-wait.
            val result = withTimeoutOrNull(1000000000L) {
                delay(measPreWaitingTime)
                true
            }
            result
    }

    private suspend fun waitUserCheckTime(userCheckTime: Long) = withContext(
        CoroutineScope(Dispatchers.Default).coroutineContext) {
        // Always returns true once the delay ends; a zero or negative time returns at once.
        delay(userCheckTime)
        true
        }

    private suspend fun waitPreServiceProcessStop(timeout : Long) = withContext(
        CoroutineScope(Dispatchers.Default).coroutineContext) {
            delay(timeout)
            true
    }

    /**
     * Values are stored as given, with no range check.
     */
    fun setMeasWaitingTimeForDebug(measPreWaitingTime: Long, measCheckWaitingTime: Long){
        log("measPreWaitingTime : $measPreWaitingTime ms")
        log("measCheckWaitingTime : $measCheckWaitingTime ms")
        this.measPreWaitingTime = measPreWaitingTime
        this.measCheckWaitingTime = measCheckWaitingTime
    }
}

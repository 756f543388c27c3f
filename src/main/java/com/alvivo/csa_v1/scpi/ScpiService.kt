package com.alvivo.csa_v1.scpi

import com.google.common.collect.Maps
import com.alvivo.csa_v1.AppController_CSA.INSTANCE as AppController_CSA
import com.alvivo.csa_v1.net.DefineParameterSCPI
import com.alvivo.features.ParameterDefineSettingCSA
import com.alvivo.lib.app.MeasurementType
import com.alvivo.lib.app.TechType
import com.alvivo.lib.devconnector.scpi.SCPI
import com.alvivo.lib.event_processor.action_based.ActionType_F
import com.alvivo.lib.event_processor.action_based.Action_F
import com.alvivo.lib.event_processor.action_based.Store_F
import com.alvivo.lib.event_processor.action_based.reducer.IDataStore
import com.alvivo.lib.graph.model.MarkerManager
import com.alvivo.lib.util.NumbersUtil
import java.util.LinkedList
import java.util.Queue
import java.util.Timer
import java.util.TimerTask
import com.google.common.collect.Lists
import com.alvivo.R
import com.alvivo.csa_v1.CaptureScreenUtil
import com.alvivo.features.FeatureCSA
import com.alvivo.lib.app.IAppController
import com.alvivo.lib.devconnector.scpi.SCPI.SCPICommand.*
import com.alvivo.lib.event_processor.action_based.ActionCreator_F.INSTANCE as ActionCreator_F
import kotlin.text.Charsets
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import rx.functions.Action1
import android.util.Log
import com.google.gson.Gson
import com.alvivo.csa_v1.ParameterDefineLimit
import com.alvivo.csa_v1.data_processor.reducer.sys.SYSMainReducer_F
import com.alvivo.lib.menu.MenuType
import com.alvivo.lib.event_processor.action_based.ActionType_F.E_ProtocolActionType
import com.alvivo.csa_v1.net.DefineParameterSCPI.Companion.getAnalyzerTypeString
import com.alvivo.csa_v1.net.DefineParameterSCPI.Companion.getAutoManual
import com.alvivo.csa_v1.net.DefineParameterSCPI.Companion.getAutoManualString
import com.alvivo.csa_v1.net.DefineParameterSCPI.Companion.getCarrierIndex
import com.alvivo.csa_v1.net.DefineParameterSCPI.Companion.getCarrierIndexString
import com.alvivo.csa_v1.net.DefineParameterSCPI.Companion.getDuplexer
import com.alvivo.csa_v1.net.DefineParameterSCPI.Companion.getDuplexerString
import com.alvivo.csa_v1.net.DefineParameterSCPI.Companion.getHzString
import com.alvivo.csa_v1.net.DefineParameterSCPI.Companion.getHzValue
import com.alvivo.csa_v1.net.DefineParameterSCPI.Companion.getLimitOutpowerUnit
import com.alvivo.csa_v1.net.DefineParameterSCPI.Companion.getLimitOutpowerUnitString
import com.alvivo.csa_v1.net.DefineParameterSCPI.Companion.getLocation
import com.alvivo.csa_v1.net.DefineParameterSCPI.Companion.getLocationString
import com.alvivo.csa_v1.net.DefineParameterSCPI.Companion.getLteAnalyzerType
import com.alvivo.csa_v1.net.DefineParameterSCPI.Companion.getMHzValue
import com.alvivo.csa_v1.net.DefineParameterSCPI.Companion.getMeasureType
import com.alvivo.csa_v1.net.DefineParameterSCPI.Companion.getMhzOnlyString
import com.alvivo.csa_v1.net.DefineParameterSCPI.Companion.getOnOff
import com.alvivo.csa_v1.net.DefineParameterSCPI.Companion.getOnOffString
import com.alvivo.csa_v1.net.DefineParameterSCPI.Companion.getProfileLTE
import com.alvivo.csa_v1.net.DefineParameterSCPI.Companion.getResultByMeasureData
import com.alvivo.csa_v1.net.DefineParameterSCPI.Companion.getSyncFlagString
import com.alvivo.csa_v1.net.DefineParameterSCPI.Companion.getTechType
import com.alvivo.csa_v1.net.DefineParameterSCPI.Companion.getTestModel
import com.alvivo.csa_v1.net.DefineParameterSCPI.Companion.getTestModelString
import com.alvivo.csa_v1.net.DefineParameterSCPI.Companion.getTimeInterval
import com.alvivo.csa_v1.net.DefineParameterSCPI.Companion.getTransmissionPeriodicity
import com.alvivo.csa_v1.net.DefineParameterSCPI.Companion.getTransmissionPeriodicityString
import com.alvivo.csa_v1.net.DefineParameterSCPI.Companion.getWcdmaCodeDomainSelect
import com.alvivo.csa_v1.net.DefineParameterSCPI.Companion.getWcdmaCodeDomainSelectString
import com.alvivo.csa_v1.net.DefineParameterSCPI.Companion.getlteAnalyzerTypeString
import com.alvivo.csa_v1.dialog.system.SystemUserPresetDialogFragment
import com.alvivo.lib.contents.ContentsFactory
import java.io.File
import java.util.Date
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.alvivo.csa_v1.ini.BandPresetManager
import com.alvivo.csa_v1.service.conformance_test.ConformanceTestService
import com.alvivo.lib.dialog.DialogFactory
import com.alvivo.lib.dialog.DialogType
import com.alvivo.liblicense.License
import java.io.FileOutputStream
import java.io.OutputStream
import java.util.Random

class ScpiService(val responseResultData: (result:Any, id:String) -> Unit) : Store_F.IView_F {

    private val msgQueue: Queue<SCPI> = LinkedList()
    private var currentSection = 0
    private var currentFPGAMode = 0
    private var preMeasType : MeasurementType? = null
    private var measureData: Any? = null
    private var isAutoScaleChanged:Boolean = false
    private var markerManager: MarkerManager? = null
    private var autoScaleScpi: SCPI? = null
    private var presetScpi: SCPI? = null
    private var techMeasScpi: SCPI? = null
    private var isCompleted: Boolean = false
    private var systemErrorMessage: String = ""
    private var respTerminationChar:String = ""

    private var currentBandTechType: TechType? = null

    init {
        // Runs queued commands one at a time, each only after the previous one has completed
        object : Thread() {
            override fun run() {
                while (true) {
                    if (msgQueue.isNotEmpty() && isCompleted) {
                        val scpi = msgQueue.poll()
                        if (scpi != null) {
                            // Marking the service busy before executing keeps this loop from
                            // polling the next command until completion is set true again, so
                            // queued commands never overlap.
                            setCompleted(false)
                            System.err.println("[SCPI] queue poll ${scpi.scpiCommand.command}, ${scpi.value}")
                            execute(scpi)
                        }
                    }
                    try {
                        // The 300 ms poll means a queued command can wait up to about 300 ms after
                        // the previous one completes.
                        Thread.sleep(300)
                    } catch (e: InterruptedException) {
                        e.printStackTrace()
                    }
                }
            }
        }.start()

        // Falls back to an empty map when no last measurement data is stored.
        val lastMeasureData = AppController_CSA.GetDataStore().GetData("SYS:LAST_MEAS_DATA", Maps.newHashMap<String, Any>()) as Map<String, Any>
        val prevTech = AppController_CSA.getCurrentTech()

        // Throws if no measurement type is set when the service is created.
        preMeasType = AppController_CSA.getMeasureType()!!
        measureData = if(preMeasType == MeasurementType.LTE_DL_CARRIER_AGGREGATION) {
            DefineParameterSCPI.getMeasureData(LinkedHashMap<String, Any?>(), lastMeasureData)
        } else {
            DefineParameterSCPI.getMeasureData(prevTech, preMeasType, lastMeasureData)
        }
        // The worker thread is already running but polls nothing until this is true, so queued
        // commands wait until measurement data and the termination char are initialised.
        isCompleted = true
        systemErrorMessage = ""

        val terminationChar: Int = AppController_CSA.GetDataStore().GetData("SYS:REMOTE:SCPI_TERMINATION_CHAR", 1)
        respTerminationChar = ParameterDefineSettingCSA.getRespTerminationChar(terminationChar)

        currentBandTechType = TechType.NR5G_SETUP
    }

    public fun msgQueueOffer(command:String) {
        val scpi = SCPI()
        val scpiObject = scpi.findByKey(command, AppController_CSA.getCurrentTech()!!, AppController_CSA.getMeasureType()!!)
        // *OPC, *IDN and *CLS skip the queue and run at once on the caller's thread, even while a
        // queued command is still in progress.
        if (scpiObject.scpiCommand == SCPI.SCPICommand.SYS_RESET_STATUS || scpiObject.scpiCommand == SCPI.SCPICommand.SYS_ID || scpiObject.scpiCommand == SCPI.SCPICommand.SYS_CLEAR) {
            execute(scpiObject)
        }
        else {
            System.err.println("[SCPI-BT] queue offer ${scpiObject.scpiCommand.command}, ${scpiObject.value}")
            msgQueue.offer(scpiObject)
        }
    }

    /**
     * Only pending commands are dropped. A command already taken from the queue still runs to
     * completion.
     */
    public fun msgQueueClear() {
        msgQueue.clear()
    }

    /**
     * ATTEN_MODE, FPGA_MODE and PRESET_END are not registered here. Their branches in
     * reloadToTarget unregister themselves after firing once.
     */
    override fun init_registerToDataStore() {
        val dataStore = AppController_CSA.GetDataStore()
        dataStore.registerView(this, "MEAS_TYPE")
        dataStore.registerView(this, "SP:SA:MEAS_DATA_SET")
        dataStore.registerView(this, "SP:CP:MEAS_DATA_SET")
        dataStore.registerView(this, "SP:OBW:MEAS_DATA_SET")
        dataStore.registerView(this, "SP:ACLR:MEAS_DATA_SET")
        dataStore.registerView(this, "SP:SEM:MEAS_DATA_SET")
        dataStore.registerView(this, "SP:SE:RESULT_MAP")

        dataStore.registerView(this, "NR5G:CP:MEAS_DATA_SET")
        dataStore.registerView(this, "NR5G:OBW:MEAS_DATA_SET")
        dataStore.registerView(this, "NR5G:ACLR:MEAS_DATA_SET")
        dataStore.registerView(this, "NR5G:SEM:MEAS_DATA_SET")
        dataStore.registerView(this, "NR5G:SE:RESULT_MAP")
        dataStore.registerView(this, "NR5G:CONST:MEAS_DATA_SET")
        dataStore.registerView(this, "LTE:CP:MEAS_DATA_SET")
        dataStore.registerView(this, "LTE:OBW:MEAS_DATA_SET")
        dataStore.registerView(this, "LTE:ACLR:MEAS_DATA_SET")
        dataStore.registerView(this, "LTE:SEM:MEAS_DATA_SET")
        dataStore.registerView(this, "LTE:SE:RESULT_MAP")
        dataStore.registerView(this, "LTE:CONST:MEAS_DATA_SET")
        dataStore.registerView(this, "LTE:CA:MEAS_DATA_SET")
        dataStore.registerView(this, "WCDMA:CP:MEAS_DATA_SET")
        dataStore.registerView(this, "WCDMA:OBW:MEAS_DATA_SET")
        dataStore.registerView(this, "WCDMA:ACLR:MEAS_DATA_SET")
        dataStore.registerView(this, "WCDMA:SEM:MEAS_DATA_SET")
        dataStore.registerView(this, "WCDMA:SE:RESULT_MAP")
        dataStore.registerView(this, "WCDMA:CDP:MEAS_DATA_SET")
        dataStore.registerView(this, "WCDMA:POLAR_V:MEAS_DATA_SET")
        dataStore.registerView(this, "SYS:MARKER_INFO")
    }

    fun init_unregisterToDataStore() {
        val dataStore = AppController_CSA.GetDataStore()
        dataStore.unRegisterView(this, "MEAS_TYPE")
        dataStore.unRegisterView(this, "SP:SA:MEAS_DATA_SET")
        dataStore.unRegisterView(this, "SP:CP:MEAS_DATA_SET")
        dataStore.unRegisterView(this, "SP:OBW:MEAS_DATA_SET")
        dataStore.unRegisterView(this, "SP:ACLR:MEAS_DATA_SET")
        dataStore.unRegisterView(this, "SP:SEM:MEAS_DATA_SET")
        dataStore.unRegisterView(this, "SP:SE:RESULT_MAP")

        dataStore.unRegisterView(this, "NR5G:CP:MEAS_DATA_SET")
        dataStore.unRegisterView(this, "NR5G:OBW:MEAS_DATA_SET")
        dataStore.unRegisterView(this, "NR5G:ACLR:MEAS_DATA_SET")
        dataStore.unRegisterView(this, "NR5G:SEM:MEAS_DATA_SET")
        dataStore.unRegisterView(this, "NR5G:SE:RESULT_MAP")
        dataStore.unRegisterView(this, "NR5G:CONST:MEAS_DATA_SET")

        dataStore.unRegisterView(this, "LTE:CP:MEAS_DATA_SET")
        dataStore.unRegisterView(this, "LTE:OBW:MEAS_DATA_SET")
        dataStore.unRegisterView(this, "LTE:ACLR:MEAS_DATA_SET")
        dataStore.unRegisterView(this, "LTE:SEM:MEAS_DATA_SET")
        dataStore.unRegisterView(this, "LTE:SE:RESULT_MAP")
        dataStore.unRegisterView(this, "LTE:CONST:MEAS_DATA_SET")
        dataStore.unRegisterView(this, "LTE:CA:MEAS_DATA_SET")

        dataStore.unRegisterView(this, "WCDMA:CP:MEAS_DATA_SET")
        dataStore.unRegisterView(this, "WCDMA:OBW:MEAS_DATA_SET")
        dataStore.unRegisterView(this, "WCDMA:ACLR:MEAS_DATA_SET")
        dataStore.unRegisterView(this, "WCDMA:SEM:MEAS_DATA_SET")
        dataStore.unRegisterView(this, "WCDMA:SE:RESULT_MAP")
        dataStore.unRegisterView(this, "WCDMA:CDP:MEAS_DATA_SET")
        dataStore.unRegisterView(this, "WCDMA:POLAR_V:MEAS_DATA_SET")

        dataStore.unRegisterView(this, "SYS:MARKER_INFO")
        dataStore.unRegisterView(this)
    }

    override fun reloadToTarget(action_f: Action_F, newDispData: Any?) {
        // Null updates are ignored, so a null never clears measureData.
        if (newDispData == null) {
            return
        }
        val dataStore = AppController_CSA.GetDataStore()
        val target = action_f.type
        val tech = AppController_CSA.getCurrentTech()
        val measType = AppController_CSA.getMeasureType()

        when (target) {
            "MEAS_TYPE" -> {
                // An unchanged measurement type keeps the current results. A new one drops them so
                // results from the old type are never reported.
                if(preMeasType == newDispData) return else measureData = null
            }

            "SP:CP:MEAS_DATA_SET",
            "SP:OBW:MEAS_DATA_SET",
            "SP:ACLR:MEAS_DATA_SET",
            "SP:SEM:MEAS_DATA_SET",
            "SP:SA:MEAS_DATA_SET",

            "NR5G:CP:MEAS_DATA_SET",
            "NR5G:OBW:MEAS_DATA_SET",
            "NR5G:ACLR:MEAS_DATA_SET",
            "NR5G:SEM:MEAS_DATA_SET",
            "NR5G:CONST:MEAS_DATA_SET",

            "LTE:CP:MEAS_DATA_SET",
            "LTE:OBW:MEAS_DATA_SET",
            "LTE:ACLR:MEAS_DATA_SET",
            "LTE:SEM:MEAS_DATA_SET",
            "LTE:CONST:MEAS_DATA_SET",

            "WCDMA:CP:MEAS_DATA_SET",
            "WCDMA:OBW:MEAS_DATA_SET",
            "WCDMA:ACLR:MEAS_DATA_SET",
            "WCDMA:SEM:MEAS_DATA_SET",
            "WCDMA:CDP:MEAS_DATA_SET",
            "WCDMA:POLAR_V:MEAS_DATA_SET" -> {
                measureData = DefineParameterSCPI.getMeasureData(tech, measType, newDispData as Map<String, Any?>)
            }

            "LTE:CA:MEAS_DATA_SET" -> {
                // LTE CA results are merged into the existing LinkedHashMap so they accumulate
                // across updates. Any other kind of measureData is replaced by a fresh map.
                measureData = if(measureData is LinkedHashMap<*, *>) {
                    DefineParameterSCPI.getMeasureData(measureData as LinkedHashMap<String, Any?>, newDispData as Map<String, Any?>)
                } else {
                    DefineParameterSCPI.getMeasureData(LinkedHashMap<String, Any?>(), newDispData as Map<String, Any?>)
                }
            }

            "NR5G:SE:RESULT_MAP",
            "LTE:SE:RESULT_MAP",
            "WCDMA:SE:RESULT_MAP",
            "SP:SE:RESULT_MAP" -> {
                measureData = DefineParameterSCPI.getMeasureData(tech, measType, newDispData as Map<String, Any?>)
            }

            "NR5G:ATTEN_MODE",
            "LTE:ATTEN_MODE",
            "WCDMA:ATTEN_MODE",
            "SP:ATTEN_MODE"-> {
                // isAutoScaleChanged is set only after a mode of 0, so the pending autoscale
                // response goes out only on a 0 to 1 transition. A null or non-numeric value
                // leaves the flag false.
                val autoScale = NumbersUtil.convertType(Int::class.java, newDispData)
                if (isAutoScaleChanged && autoScale == 1) {
                    dataStore.unRegisterView(this, target)

                    if (autoScaleScpi != null) {
                        sendResultData(DefineParameterSCPI.ERROR_CODE_SUCCESS, autoScaleScpi!!)
                        autoScaleScpi = null
                    }
                }
                val mode = NumbersUtil.convertType(Int::class.java, newDispData)
                isAutoScaleChanged = (mode != null) && (mode==0)
            }

            "SYS:MARKER_INFO" -> {
                markerManager = newDispData as MarkerManager
            }

            "SYS:FPGA_MODE" -> {
                // Fires when the value is not an Int or differs from currentFPGAMode. The view
                // unregisters itself so the response goes out once, and the send is delayed 500 ms
                // on a separate Timer thread.
                if (newDispData !is Int || currentFPGAMode != newDispData) {
                    dataStore.unRegisterView(this, target)
                    // Captured locally so the delayed task sends the command that was pending now,
                    // even if techMeasScpi is replaced within the 500 ms.
                    val scpi = techMeasScpi
                    if (scpi != null) {
                        Timer().schedule(object : TimerTask() {
                            override fun run() {
                                sendResultData(DefineParameterSCPI.ERROR_CODE_SUCCESS, scpi)
                            }
                        }, 500)
                    }
                }
            }

            "SYS:PRESET_END" -> {
                // A non-Boolean value here throws ClassCastException.
                val isPresetEnd = newDispData as Boolean
                if (isPresetEnd) {
                    dataStore.unRegisterView(this, target)
                    if (presetScpi != null) {
                        sendResultData(DefineParameterSCPI.ERROR_CODE_SUCCESS, presetScpi!!)
                        presetScpi = null
                        //After sending the response, reset the value to false
                        AppController_CSA.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "SYS:PRESET_END", false, true)
                    }
                }
            }
        }
    }

    fun execute(scpi: SCPI) {
        // Re-read on every command so a change to the termination setting applies without
        // recreating the service. Missing settings default to 1.
        val terminationChar: Int = AppController_CSA.GetDataStore().GetData("SYS:REMOTE:SCPI_TERMINATION_CHAR", 1)
        respTerminationChar = ParameterDefineSettingCSA.getRespTerminationChar(terminationChar)

        scpi.section = currentSection
        scpi.result = ""
        // Handlers are tried in this order and the first that accepts the command wins, so
        // reordering changes which handler owns a command accepted by more than one. A command no
        // handler accepts is answered with status 1, while deferred completions above send 0.
        if (systemExecute(scpi)) {
            System.err.println("[SCPI] execute System SCPI")
        } else if (commonExecute(scpi)) {
            System.err.println("[SCPI] execute Common SCPI")
        } else if (spectrumExecute(scpi)) {
            System.err.println("[SCPI] execute Spectrum SCPI")
        } else if (demodulationExecute(scpi)) {
            System.err.println("[SCPI] execute Demodulation SCPI")
        } else if (presetExecute(scpi)) {
            System.err.println("[SCPI] execute Preset SCPI")
        } else {
            sendResultData(DefineParameterSCPI.ERROR_CODE_NOT_FOUND_SCPI, scpi)
        }
        // The menu is reloaded after every command, including ones no handler accepted.
        AppController_CSA.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "MENU:RELOAD", null, true)
    }
    /**
     * Returns false only for commands this switch does not know. Every listed command returns
     * true, even when its reply is deferred or an error is sent.
     */
    private fun systemExecute(scpi: SCPI): Boolean {
        println("[SCPI] systemExecute, scpi : ${scpi.scpiCommand}")
        val dataStore: IDataStore = AppController_CSA.GetDataStore()
        when (scpi.scpiCommand) {
            SYS_ID ->{
                if (scpi.type == DefineParameterSCPI.SET) {
                    // The numbers passed to sendResultData follow the Err(nn) codes used in
                    // systemErrorMessage: 5 on the same not-connected path SYS_ID reports as
                    // Err(05), and 2 for an invalid parameter as in Err(02).
                    sendResultData(DefineParameterSCPI.ERROR_CODE_NOT_FOUND_SCPI, scpi)
                } else if (scpi.type == DefineParameterSCPI.GET) {
                    if (AppController_CSA.IsConnected()) {
                        val connectedDevice = dataStore.GetData<Any>("WIFI:AP:SSID", "") as String
                        val modelName = dataStore.GetData("SYS:CONNECT:MODEL_NAME") as String?
                        val result = String.format("EXAMPLECORP,%s,%s", modelName, connectedDevice)
                        scpi.result = result
                        // SYS_ID replies through responseResultData directly instead of
                        // sendResultData, and records its outcome in systemErrorMessage for a
                        // later SYS_ERROR.
                        responseResultData.invoke(scpi.result as String, respTerminationChar)
                        systemErrorMessage = "0"
                    } else {
                        systemErrorMessage = "Err(05) : \"Not connected to IXA device\""
                    }
                    System.err.println("[SCPI] Result : ${scpi.scpiCommand.command}, errorMessage(${systemErrorMessage})")
                }
            }

            SYS_RESET ->{
                if (scpi.type == DefineParameterSCPI.SET) {
                    // Measurement run and continuous flags are cleared before the preset starts.
                    AppController_CSA.SetAppStateFlag(IAppController.E_AppStateFlagIdx.MEAS_RUN, 0)
                    AppController_CSA.SetAppStateFlag(IAppController.E_AppStateFlagIdx.MEAS_CONTINUS, 0)
                    // No result is sent for a reset here. The command is kept in presetScpi, and
                    // the view is registered for SYS:PRESET_END before the preset is dispatched,
                    // so an end event raised while Act runs is not missed.
                    presetScpi = scpi
                    dataStore.registerView(this, "SYS:PRESET_END")
                    AppController_CSA.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "SYS:PRESET", FeatureCSA.getAppType(), true)
                } else if (scpi.type == DefineParameterSCPI.GET) {
                    sendResultData(DefineParameterSCPI.ERROR_CODE_NOT_FOUND_SCPI, scpi)
                }
            }

            SYS_RESET_STATUS ->{
                if (scpi.type == DefineParameterSCPI.SET) {
                    // Only "0" and "1" are accepted. Any other value leaves isCompleted unchanged
                    // and stores an Err(02) message.
                    if(scpi.value=="0"){
                        isCompleted = false;
                        systemErrorMessage = "0"
                    } else if(scpi.value=="1"){
                        isCompleted = true;
                        systemErrorMessage = "0"
                    } else {
                        systemErrorMessage = "Err(02) : \"Invalid parameter(${scpi.value})\""
                    }
                } else if (scpi.type == DefineParameterSCPI.GET) {
                    if(isCompleted){
                        scpi.result = "1"
                    } else {
                        scpi.result = "0"
                    }
                    responseResultData.invoke(scpi.result as String, respTerminationChar)
                    systemErrorMessage = "0"
                }
                System.err.println("[SCPI] Result : ${scpi.scpiCommand.command}, systemErrorMessage ${systemErrorMessage}")
            }

            SYS_CLEAR ->{
                if (scpi.type == DefineParameterSCPI.SET) {
                    msgQueueClear()
                    systemErrorMessage = "0"
                    System.err.println("[SCPI] Result : ${scpi.scpiCommand.command}, systemErrorMessage ${systemErrorMessage}")
                } else if (scpi.type == DefineParameterSCPI.GET) {
                    sendResultData(DefineParameterSCPI.ERROR_CODE_NOT_FOUND_SCPI, scpi)
                }
            }

            SYS_VERSION_APP -> {
                if (scpi.type == DefineParameterSCPI.SET) {
                    sendResultData(DefineParameterSCPI.ERROR_CODE_NOT_FOUND_SCPI, scpi)
                } else if (scpi.type == DefineParameterSCPI.GET) {
                    scpi.result = FeatureCSA.getAppVersion()
                    sendResultData(DefineParameterSCPI.ERROR_CODE_SUCCESS, scpi)
                }
            }

            SYS_VERSION_FW_FULL -> {
                if (scpi.type == DefineParameterSCPI.SET) {
                    sendResultData(DefineParameterSCPI.ERROR_CODE_NOT_FOUND_SCPI, scpi)
                } else if (scpi.type == DefineParameterSCPI.GET) {
                    // Read before the connection check but used only when connected. A leading "v"
                    // is dropped: "v1.2.3" replies "1.2.3".
                    val fwVer = dataStore.GetData("SYS:VERSION:FW_FULL", "") as String
                    if (AppController_CSA.IsConnected()) {
                        val converted = if(fwVer.startsWith("v")) fwVer.substring(1) else fwVer
                        scpi.result = converted
                        sendResultData(DefineParameterSCPI.ERROR_CODE_SUCCESS, scpi)
                    } else {
                        sendResultData(DefineParameterSCPI.ERROR_CODE_NOT_CONNECTED, scpi)
                    }
                }
            }

            SYS_VERSION_PSA ->{
                if (scpi.type == DefineParameterSCPI.SET) {
                    sendResultData(DefineParameterSCPI.ERROR_CODE_NOT_FOUND_SCPI, scpi)
                } else if (scpi.type == DefineParameterSCPI.GET) {
                    val rfVersion = NumbersUtil.convertType(Int::class.javaPrimitiveType, dataStore.GetData("SYS:VERSION:RF_BOARD"))
                    val ver = ParameterDefineSettingCSA.E_PSA_RF_BOARD_VERSION.FindObjectByIndex(rfVersion).displayStr
                    // 2x and 4x apps reply with the raw board number, and other apps with its
                    // display string. The lookup here is by index, while calibration below looks
                    // up by value.
                    val result: String = if (FeatureCSA.is2xApp() || FeatureCSA.is4xApp()) {
                        rfVersion.toString()
                    } else {
                        ver
                    }
                    if (AppController_CSA.IsConnected()) {
                        scpi.result = result
                        sendResultData(DefineParameterSCPI.ERROR_CODE_SUCCESS, scpi)
                    } else {
                        sendResultData(DefineParameterSCPI.ERROR_CODE_NOT_CONNECTED, scpi)
                    }
                }
            }

            SYS_VERSION_FPGA ->{
                if (scpi.type == DefineParameterSCPI.SET) {
                    sendResultData(DefineParameterSCPI.ERROR_CODE_NOT_FOUND_SCPI, scpi)
                } else if (scpi.type == DefineParameterSCPI.GET) {
                    if (AppController_CSA.IsConnected()) {
                        val fwVer = dataStore.GetData("SYS:VERSION:FPGA", "") as String
                        scpi.result = fwVer
                        sendResultData(DefineParameterSCPI.ERROR_CODE_SUCCESS, scpi)
                    } else {
                        sendResultData(DefineParameterSCPI.ERROR_CODE_NOT_CONNECTED, scpi)
                    }
                }
            }

            SYS_VERSION_BOOT ->{
                if (scpi.type == DefineParameterSCPI.SET) {
                    sendResultData(DefineParameterSCPI.ERROR_CODE_NOT_FOUND_SCPI, scpi)
                } else if (scpi.type == DefineParameterSCPI.GET) {
                    if (AppController_CSA.IsConnected()) {
                        val bootMgrVer = dataStore.GetData("SYS:VERSION:BOOT_MGR", "") as String
                        scpi.result = bootMgrVer
                        sendResultData(DefineParameterSCPI.ERROR_CODE_SUCCESS, scpi)
                    } else {
                        sendResultData(DefineParameterSCPI.ERROR_CODE_NOT_CONNECTED, scpi)
                    }
                }
            }

            SYS_VERSION_CALIBRATION ->{
                if (scpi.type == DefineParameterSCPI.SET) {
                    sendResultData(DefineParameterSCPI.ERROR_CODE_NOT_FOUND_SCPI, scpi)
                } else if (scpi.type == DefineParameterSCPI.GET) {
                    if (AppController_CSA.IsConnected()) {
                        val ver = NumbersUtil.convertType(Int::class.javaPrimitiveType, dataStore.GetData("SYS:VERSION:CALIBRATION", "")) as Int
                        val calVer = ParameterDefineSettingCSA.E_FW_CALIBRATION_VERSION.FindObjectByVal(ver).displayStr
                        scpi.result = calVer
                        sendResultData(DefineParameterSCPI.ERROR_CODE_SUCCESS, scpi)
                    } else {
                        sendResultData(DefineParameterSCPI.ERROR_CODE_NOT_CONNECTED, scpi)
                    }
                }
            }

            SYS_WIFI_SSID -> {
                if (scpi.type == DefineParameterSCPI.SET) {
                    sendResultData(DefineParameterSCPI.ERROR_CODE_NOT_FOUND_SCPI, scpi)
                } else if (scpi.type == DefineParameterSCPI.GET) {
                    if (AppController_CSA.IsConnected()) {
                        val connectedDevice = dataStore.GetData<Any>("WIFI:AP:SSID", "")
                        scpi.result = connectedDevice as String
                        sendResultData(DefineParameterSCPI.ERROR_CODE_SUCCESS, scpi)
                    } else {
                        sendResultData(DefineParameterSCPI.ERROR_CODE_NOT_CONNECTED, scpi)
                    }
                }
            }

            SYS_BATTERY ->{
                if (scpi.type == DefineParameterSCPI.SET) {
                    sendResultData(DefineParameterSCPI.ERROR_CODE_NOT_FOUND_SCPI, scpi)
                } else if (scpi.type == DefineParameterSCPI.GET) {
                    if (AppController_CSA.IsConnected()) {
                        val batteryInfo = dataStore.GetData("SYS:BATTERY_SET", HashMap<String, Any>()) as Map<String, Any>
                        val remain = NumbersUtil.convertType(Int::class.javaPrimitiveType, batteryInfo["SYS:BATTERY:REMAIN"])
                        // With remain 85 the reply is "85 %". The empty-map default covers a
                        // missing battery set.
                        scpi.result = String.format("%d %%", remain)
                        sendResultData(DefineParameterSCPI.ERROR_CODE_SUCCESS, scpi)
                    } else {
                        sendResultData(DefineParameterSCPI.ERROR_CODE_NOT_CONNECTED, scpi)
                    }
                }
            }

            SYS_SCREEN_CAPTURE -> {
                if (scpi.type == DefineParameterSCPI.SET) {
                    sendResultData(DefineParameterSCPI.ERROR_CODE_NOT_FOUND_SCPI, scpi)
                } else if (scpi.type == DefineParameterSCPI.GET) {
                    // Capture is started on the UI thread, and the reply is sent from the capture
                    // callback, after systemExecute has already returned.
                    AppController_CSA.mActivity.runOnUiThread {
                        CaptureScreenUtil.captureScreen { bitmap ->
                            val copyBitmap = bitmap.copy(bitmap.config!!, true)
                            val imageData = DefineParameterSCPI.bitmapToByteArray(copyBitmap)
                            // A definite-length block prefix: 123456 image bytes give "#6123456"
                            // and then the raw bytes, so the reader knows how many bytes follow
                            // without a terminator.
                            val sizeHeader = imageData.size.toString()

                            // 1) Build ASCII header: '#', digit count, then the size digits
                            val header = ByteArray(2 + sizeHeader.length)
                            header[0] = '#'.code.toByte()
                            val digitCount = sizeHeader.length.toString()
                            // The header holds only one digit-count character, taken as the first
                            // char of the count. That is right only while the size has at most 9
                            // digits, so the image must stay under 1,000,000,000 bytes; at 10
                            // digits a '1' would be written and the header would no longer match.
                            header[1] = digitCount.toByteArray(Charsets.US_ASCII)[0] // ASCII digit
                            val legnthByteArray = sizeHeader.toByteArray(Charsets.US_ASCII)
                            System.arraycopy(legnthByteArray, 0, header, 2, sizeHeader.length)

                            // 2) Concatenate header and image data
                            val finalData = ByteArray(header.size + imageData.size)
                            System.arraycopy(header, 0, finalData, 0, header.size)
                            System.arraycopy(imageData, 0, finalData, header.size, imageData.size)

                            // 3) Set to scpi.result and send
                            scpi.result = finalData
                            sendResultData(DefineParameterSCPI.ERROR_CODE_SUCCESS, scpi)
                        }
                    }
                }
            }

            SYS_ERROR -> {
                if (scpi.type == DefineParameterSCPI.SET) {
                    sendResultData(DefineParameterSCPI.ERROR_CODE_NOT_FOUND_SCPI, scpi)
                } else if (scpi.type == DefineParameterSCPI.GET) {
                    // The query returns the last stored error and then clears it to "0", so a
                    // second SYS_ERROR query with no command in between reads "0".
                    scpi.result = systemErrorMessage
                    sendResultData(DefineParameterSCPI.ERROR_CODE_SUCCESS, scpi)
                    systemErrorMessage = "0"
                }
            }

            SYS_NMEA_STRING -> {
                if (scpi.type == DefineParameterSCPI.SET) {
                    sendResultData(DefineParameterSCPI.ERROR_CODE_NOT_FOUND_SCPI, scpi)
                } else if (scpi.type == DefineParameterSCPI.GET) {
                    if (AppController_CSA.IsConnected()) {
                        val nmeaInfo = dataStore.GetData("SYS:NMEA", "") as String
                        scpi.result = nmeaInfo
                        sendResultData(DefineParameterSCPI.ERROR_CODE_SUCCESS, scpi)
                    } else {
                        sendResultData(DefineParameterSCPI.ERROR_CODE_NOT_CONNECTED, scpi)
                    }
                }
            }

            SYS_REF_CLOCK ->{
                if (scpi.type == DefineParameterSCPI.SET) {
                    val strRefClock = scpi.value
                    val refClock = DefineParameterSCPI.getRefClock(strRefClock)
                    if (refClock != null) {
                        AppController_CSA.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "SYS:REF_CLOCK", refClock, true)
                        sendResultData(DefineParameterSCPI.ERROR_CODE_SUCCESS, scpi)
                    } else {
                        sendResultData(DefineParameterSCPI.ERROR_CODE_INVALID_VALUE, scpi)
                    }
                } else if (scpi.type == DefineParameterSCPI.GET) {
                    // When no reference clock is stored, 1 is used.
                    val refClock = NumbersUtil.convertType(Int::class.javaPrimitiveType, dataStore.GetData("SYS:REF_CLOCK", 1)) as Int
                    val refClockString = DefineParameterSCPI.getRefClockString(refClock)
                    scpi.result = refClockString
                    sendResultData(DefineParameterSCPI.ERROR_CODE_SUCCESS, scpi)
                }
            }

            SYS_EXT_GPS_STATUS ->{
                if (scpi.type == DefineParameterSCPI.SET) {
                    sendResultData(DefineParameterSCPI.ERROR_CODE_NOT_FOUND_SCPI, scpi)
                } else if (scpi.type == DefineParameterSCPI.GET) {
                    val extGPSStatus = NumbersUtil.convertType(Int::class.javaPrimitiveType, dataStore.GetData("SYS:EXT_GPS:STATUS", 0))
                    val extGPSStatusString = DefineParameterSCPI.getExtGPSStatusString(extGPSStatus!!)
                    scpi.result = extGPSStatusString
                    sendResultData(DefineParameterSCPI.ERROR_CODE_SUCCESS, scpi)
                }
            }

            SYS_EXT_GPS_LOCK -> {
                if (scpi.type == DefineParameterSCPI.SET) {
                    sendResultData(DefineParameterSCPI.ERROR_CODE_NOT_FOUND_SCPI, scpi)
                } else if (scpi.type == DefineParameterSCPI.GET) {
                    val extGpsStaus = NumbersUtil.convertType(Int::class.javaPrimitiveType, dataStore.GetData("SYS:EXT_GPS:STATUS", 0))
                    var extGpsLock = ""
                    // Status 2 or 3 gives LOCK, 1, 4 or 5 gives UNLOCK, and 0 gives OFF. Any other
                    // value, or null, replies with an empty string.
                    if (extGpsStaus != null
                        && (extGpsStaus==3 || extGpsStaus==2)
                    ){
                        extGpsLock = "LOCK"
                    } else if (extGpsStaus != null
                        && (extGpsStaus==5 || extGpsStaus==4 || extGpsStaus==1)
                    ) {
                        extGpsLock = "UNLOCK"
                    } else if (extGpsStaus != null
                        && extGpsStaus==0
                    ) {
                        extGpsLock = "OFF"
                    }
                    scpi.result = extGpsLock
                    sendResultData(DefineParameterSCPI.ERROR_CODE_SUCCESS, scpi)
                    systemErrorMessage = "0"
                }
            }

            SYS_MOVE_TO_BACK -> {
                if (scpi.type == DefineParameterSCPI.SET) {
                    // This runs on a new Default-dispatcher scope and is never awaited.
                    // systemExecute returns true at once, and the reply comes about 1 s later,
                    // after the action has been dispatched between the two 500 ms delays.
                    CoroutineScope(Dispatchers.Default).launch {
                        delay(500)
                        ActionCreator_F.CreateActionWithDispatchNotDefined("SYS:ACTION:MOVE_TO_BACK", true)
                        delay(500)
                        sendResultData(DefineParameterSCPI.ERROR_CODE_SUCCESS, scpi)
                    }
                } else if (scpi.type == DefineParameterSCPI.GET) {
                    sendResultData(DefineParameterSCPI.ERROR_CODE_NOT_FOUND_SCPI, scpi)
                }
            }

            SYS_MOVE_TO_FRONT -> {
                if (scpi.type == DefineParameterSCPI.SET) {
                    CoroutineScope(Dispatchers.Default).launch {
                        delay(500)
                        ActionCreator_F.CreateActionWithDispatchNotDefined("SYS:ACTION:MOVE_TO_FRONT", true)
                        delay(500)
                        sendResultData(DefineParameterSCPI.ERROR_CODE_SUCCESS, scpi)
                    }
                } else if (scpi.type == DefineParameterSCPI.GET) {
                    sendResultData(DefineParameterSCPI.ERROR_CODE_NOT_FOUND_SCPI, scpi)
                }
            }

            SYS_REMOTE_NOTIFICATION -> {
                if (scpi.type == DefineParameterSCPI.SET) {
                    // The reply is sent only after the user presses OK on the alert and the remote
                    // progress callback runs, so the remote side waits as long as the dialog stays
                    // open. The alert is built from the title, scpi.value as the message, one
                    // button label and the matching callback list.
                    ActionCreator_F.CreateActionWithDispatchNotDefined(
                        "UI:ACTION:TOAST:ALERT:SHOW",
                        Lists.newArrayList<Any>(
                            *arrayOf<Any>(
                                AppController_CSA.mActivity.getString(R.string.dlg_sys_remote_notification),
                                scpi.value,
                                arrayOf(
                                    AppController_CSA.GetContext().resources.getString(R.string.ok)
                                ),
                                Lists.newArrayList<Action1<IDataStore>?>(
                                    Action1<IDataStore> { aDataStore: IDataStore? ->
                                        ActionCreator_F.CreateActionWithDispatchNotDefined(
                                            "UI:ACTION:REMOTE:PROGRESS:SHOW",
                                            Action1<IDataStore> {
                                            // Two replies go out here: a raw "OK" with the
                                            // termination char, then the usual result through
                                            // sendResultData.
                                            responseResultData.invoke("OK", respTerminationChar)
                                            sendResultData(DefineParameterSCPI.ERROR_CODE_SUCCESS, scpi)
                                            })
                                        },
                                    null
                                )
                            )
                        )
                    )
                } else if (scpi.type == DefineParameterSCPI.GET) {
                    sendResultData(DefineParameterSCPI.ERROR_CODE_NOT_FOUND_SCPI, scpi)
                }
            }

            SYS_SHOW_MSG -> {
                if (scpi.type == DefineParameterSCPI.SET) {
                    // The toast is only dispatched, and the reply is sent without waiting for it
                    // to be shown.
                    ActionCreator_F.CreateActionWithDispatchNotDefined("UI:ACTION:TOAST:BASIC:SHOW", scpi.value)
                    sendResultData(DefineParameterSCPI.ERROR_CODE_SUCCESS, scpi)
                } else if (scpi.type == DefineParameterSCPI.GET) {
                    sendResultData(DefineParameterSCPI.ERROR_CODE_NOT_FOUND_SCPI, scpi)
                }
            }

            SYS_TOAST_HOLD_TIME ->{
                if (scpi.type == DefineParameterSCPI.SET) {
                    // The value is passed through as given, with no range check before replying
                    // success.
                    ActionCreator_F.CreateActionWithDispatchNotDefined("SET:PARM:SYS:TOAST_HOLD_TIME_SEC", scpi.value)
                    sendResultData(DefineParameterSCPI.ERROR_CODE_SUCCESS, scpi)
                } else if (scpi.type == DefineParameterSCPI.GET) {
                    scpi.result = dataStore.GetData("SYS:TOAST_HOLD_TIME_SEC")
                    sendResultData(DefineParameterSCPI.ERROR_CODE_SUCCESS, scpi)
                }
            }

            else -> return false
        }
        return true
    }

    /**
     * Implements Store_F.IView_F so that it can register with the data store and be notified about
     * keys such as SYS:FPGA_MODE and <tech>:ATTEN_MODE.
     */
    /**
     * Handles one SCPI command and sends its result through sendResultData. It returns true for
     * every command listed, including rejected ones, and false only for commands not handled here.
     */
    private fun commonExecute(scpi: SCPI): Boolean {
        System.err.println("[SCPI] commonExecute scpi.tech : ${scpi.tech}, scpi.meas : ${scpi.meas}")
        val scpiService = this
        val dataStore = AppController_CSA.GetDataStore()
        val currentTechType = AppController_CSA.getCurrentTech() as TechType
        val currentMeasType = AppController_CSA.getMeasureType() as MeasurementType
        // techType and measType come from the command's own tech and meas strings, not from the
        // app's current state. Most keys below are built from them.
        val techType = DefineParameterSCPI.getTechType(scpi.tech)
        val measType = DefineParameterSCPI.getMeasureType(scpi.tech, scpi.meas)
        System.err.println("[SCPI] commonExecute scpi.scpiCommand : ${scpi.scpiCommand}")
        System.err.println(
            "[SCPI] commonExecute techType : ${techType}, currentTechType : ${currentTechType}, " +
                    "currentMeasType : ${currentMeasType}, measType : ${measType}"
        )
        // Result codes follow one pattern. 4 follows a failed tech/meas check or an unsupported
        // measurement type, and 2 an unparseable value. 3 marks a parsed value outside its stored
        // MIN..MAX. 1 marks an index error, an unknown tech for MEASURE_TYPE, or a direction the
        // command does not offer.
        when(scpi.scpiCommand) {
            SCPI.SCPICommand.COMMON_SWEEP_MEASURE_TYPE -> {
                // Type 0 applies scpi.value and type 1 fills scpi.result. The same split holds in
                // every branch below. Any other type sends nothing but still returns true.
                if (scpi.type == DefineParameterSCPI.SET) {
                    // The measurement to switch to comes from scpi.value, resolved against the
                    // command's tech. scpi.meas is not used for this.
                    val targetMeasType = DefineParameterSCPI.getMeasureType(scpi.tech, scpi.value)
                    if (techType == null) {
                        // An unknown tech gets result 1. A known tech with an unknown measurement
                        // gets result 2.
                        sendResultData(DefineParameterSCPI.ERROR_CODE_NOT_FOUND_SCPI, scpi)
                    } else if (targetMeasType == null) {
                        sendResultData(DefineParameterSCPI.ERROR_CODE_INVALID_VALUE, scpi)
                    } else {
                        // The menu follows the new tech, and for LTE and NR5G also whether the
                        // target measurement is a downlink type. Any tech not listed falls back to
                        // MenuType.MODE.
                        val menuType: MenuType = if (techType == TechType.SA_SETUP) {
                            MenuType.SP_MEASURE_SETTING
                        } else if (techType == TechType.LTE_SETUP) {
                            if (MeasurementType.IsLteDLMeasureType(targetMeasType)) {
                                MenuType.LTE_DL_MEASURE_SETTING
                            } else {
                                MenuType.LTE_MEASURE_SETTING
                            }
                        } else if (techType == TechType.NR5G_SETUP) {
                            if (MeasurementType.IsNR5GDLMeasureType(targetMeasType)) {
                                MenuType.NR5G_DL_MEASURE_SETTING
                            } else {
                                MenuType.NR5G_MEASURE_SETTING
                            }
                        } else if (techType == TechType.WCDMA_SETUP) {
                            MenuType.WCDMA_MEASURE_SETTING
                        } else if (techType == TechType.AUTO_SETUP) {
                            MenuType.AUTO_MODE_SETUP
                        } else if (techType == TechType.PCI_SCAN_SETUP) {
                            MenuType.NR5G_MODE_SETUP
                        } else if (techType == TechType.IH_SETUP) {
                            MenuType.IH_MODE_SETUP
                        } else if (techType == TechType.WIFI_SCAN_SETUP) {
                            MenuType.WIFI_SCAN_MODE_SETUP
                        } else {
                            MenuType.MODE
                        }
                        // The three SYS actions go in the order TECH_TYPE, MEAS_TYPE, MENU_TYPE.
                        // The graph and menu reloads are issued only after all three.
                        AppController_CSA.Act(
                            ActionType_F.E_ProtocolActionType.SYS_ACTION,
                            "TECH_TYPE",
                            techType,
                            true
                        )
                        AppController_CSA.Act(
                            ActionType_F.E_ProtocolActionType.SYS_ACTION,
                            "MEAS_TYPE",
                            targetMeasType,
                            true
                        )
                        AppController_CSA.Act(
                            ActionType_F.E_ProtocolActionType.SYS_ACTION,
                            "MENU_TYPE",
                            menuType,
                            true
                        )
                        // Both reloads come after the tech, measurement and menu updates above.
                        AppController_CSA.Act(
                            ActionType_F.E_ProtocolActionType.UI_ACTION,
                            "GRAPH:RELOAD",
                            null,
                            true
                        )
                        AppController_CSA.Act(
                            ActionType_F.E_ProtocolActionType.UI_ACTION,
                            "MENU:RELOAD",
                            null,
                            true
                        )

                        // The default of 0 means an absent SYS:FPGA_MODE counts as mode 0.
                        // Non-analysis measurements are then answered by the timer, and analysis
                        // measurements wait for the mode to change.
                        currentFPGAMode = NumbersUtil.convertType(
                            Int::class.java,
                            dataStore.GetData("SYS:FPGA_MODE", 0)
                        ) as Int

                        // Measurements in analysisMeasList are answered once SYS:FPGA_MODE is 1,
                        // and all others once it is 0. When the mode already matches, the reply is
                        // sent after a fixed delay. When it does not match, the reply is deferred.
                        if (SYSMainReducer_F.analysisMeasList.contains(targetMeasType)) {
                            if (currentFPGAMode == 1) {
                                // java.util.Timer runs the task on its own background thread.
                                // sendResultData therefore runs 1500 ms later and off the caller's
                                // thread, after commonExecute has already returned true.
                                Timer().schedule(object : TimerTask() {
                                    override fun run() {
                                        sendResultData(DefineParameterSCPI.ERROR_CODE_SUCCESS, scpi)
                                    }
                                }, 1500)
                            } else {
                                // Deferred path: this service registers as a view on SYS:FPGA_MODE
                                // and keeps the command in techMeasScpi. No result is sent from
                                // this method on this path, so the reply must come from whatever
                                // handles that view update.
                                dataStore.registerView(scpiService, "SYS:FPGA_MODE")
                                techMeasScpi = scpi
                            }
                        } else {
                            if (currentFPGAMode == 0) {
                                Timer().schedule(object : TimerTask() {
                                    override fun run() {
                                        sendResultData(DefineParameterSCPI.ERROR_CODE_SUCCESS, scpi)
                                    }
                                }, 1500)
                            } else {
                                dataStore.registerView(scpiService, "SYS:FPGA_MODE")
                                techMeasScpi = scpi
                            }
                        }
                    }
                } else if (scpi.type == DefineParameterSCPI.GET) {
                    // A measurement type query always gets result 4. No current value is returned.
                    sendResultData(DefineParameterSCPI.ERROR_CODE_CURRENT_MODE_NOT_SUPPORT, scpi)
                }
                // Returns true for every outcome of this command, including rejections and the
                // deferred FPGA path.
                return true
            }
            SCPI.SCPICommand.COMMON_SWEEP_MEASURE_STD_PROFILE -> {
                if (scpi.type == DefineParameterSCPI.SET) {
                    var profile: Int? = null
                    if (techType == null) {
                        sendResultData(DefineParameterSCPI.ERROR_CODE_NOT_FOUND_SCPI, scpi)
                    } else if (techType != currentTechType) {
                        sendResultData(DefineParameterSCPI.ERROR_CODE_CURRENT_MODE_NOT_SUPPORT, scpi)
                    } else if (techType == TechType.NR5G_SETUP) {
                        // Only NR5G and LTE have a profile lookup. Every other tech leaves profile
                        // null.
                        profile = DefineParameterSCPI.getProfile5GNR(scpi.value)
                    } else if (techType == TechType.LTE_SETUP) {
                        profile = DefineParameterSCPI.getProfileLTE(scpi.value)
                    }
                    if (profile == null) {
                        sendResultData(DefineParameterSCPI.ERROR_CODE_INVALID_VALUE, scpi)
                    } else {
                        // The profile is stored under "<tech>:STD_PROFILE". The query reads the
                        // literal NR5G:STD_PROFILE and LTE:STD_PROFILE keys.
                        AppController_CSA.Act(
                            ActionType_F.E_ProtocolActionType.SET_PARM,
                            String.format("%s:STD_PROFILE", TechType.GetTechString(techType)),
                            profile,
                            true
                        )
                        sendResultData(DefineParameterSCPI.ERROR_CODE_SUCCESS, scpi)
                    }
                } else if (scpi.type == DefineParameterSCPI.GET) {
                    var profile: Int? = null
                    if (techType == null) {
                        sendResultData(DefineParameterSCPI.ERROR_CODE_CURRENT_MODE_NOT_SUPPORT, scpi)
                    } else if (techType != currentTechType) {
                        sendResultData(DefineParameterSCPI.ERROR_CODE_CURRENT_MODE_NOT_SUPPORT, scpi)
                    } else if (techType == TechType.NR5G_SETUP) {
                        // The stored profile is converted back to text by
                        // ParameterDefineSettingCSA.GetProfile.
                        profile = NumbersUtil.convertType(
                            Int::class.java,
                            dataStore.GetData("NR5G:STD_PROFILE")
                        )
                        scpi.result = ParameterDefineSettingCSA.GetProfile(profile)
                    } else if (techType == TechType.LTE_SETUP) {
                        profile = NumbersUtil.convertType(
                            Int::class.java,
                            dataStore.GetData("LTE:STD_PROFILE")
                        )
                        scpi.result = ParameterDefineSettingCSA.GetProfile(profile)
                    }
                    if (profile == null) {
                        sendResultData(DefineParameterSCPI.ERROR_CODE_NOT_FOUND_SCPI, scpi)
                    } else {
                        sendResultData(DefineParameterSCPI.ERROR_CODE_SUCCESS, scpi)
                    }
                }
                return true
            }
            SCPI.SCPICommand.COMMON_NR5G_SCS -> {
                System.err.println("[SCPI] SCS")
                // SCS needs only a matching tech, not a measurement.
                if (isTechError(scpi)) {
                    sendResultData(DefineParameterSCPI.ERROR_CODE_CURRENT_MODE_NOT_SUPPORT, scpi)
                    return true
                }
                if (scpi.type == DefineParameterSCPI.SET) {
                    // getSubcarrierSpacing yields a Long. Any value it cannot map gets result 2.
                    val scs: Long? = DefineParameterSCPI.getSubcarrierSpacing(scpi.value)
                    if (scs != null) {
                        System.out.println("[SCPI] NR5G_SCS, scs : ${scs}")
                        AppController_CSA.Act(
                            ActionType_F.E_ProtocolActionType.SET_PARM,
                            "NR5G:REF_SUBCARRIER_SPACING",
                            scs,
                            true
                        )
                        sendResultData(DefineParameterSCPI.ERROR_CODE_SUCCESS, scpi)
                    } else {
                        sendResultData(DefineParameterSCPI.ERROR_CODE_INVALID_VALUE, scpi)
                    }
                } else if (scpi.type == DefineParameterSCPI.GET) {
                    // Non-null cast. NR5G:REF_SUBCARRIER_SPACING has to hold a value for the
                    // query.
                    val scs: Long = NumbersUtil.convertType(
                        Long::class.java,
                        dataStore.GetData("NR5G:REF_SUBCARRIER_SPACING")
                    ) as Long
                    scpi.result = DefineParameterSCPI.getSubcarrierSpacingString(scs)
                    sendResultData(DefineParameterSCPI.ERROR_CODE_SUCCESS, scpi)
                }
                return true
            }
            SCPI.SCPICommand.COMMON_SWEEP_MEASURE_CF -> {
                if (isTechMeasError(scpi)) {
                    sendResultData(DefineParameterSCPI.ERROR_CODE_CURRENT_MODE_NOT_SUPPORT, scpi)
                    return true
                }
                if (scpi.type == DefineParameterSCPI.SET) {
                    // This command writes CF without a range check. COMMON_SWEEP_MEASURE_CF_MIN
                    // writes the same key but first checks CF:MIN..CF:MAX.
                    val freq: Long? = DefineParameterSCPI.getHzValue(scpi.value)
                    if (freq != null) {
                        AppController_CSA.Act(
                            ActionType_F.E_ProtocolActionType.SET_PARM,
                            String.format("%s:CF", TechType.GetTechString(techType)),
                            freq,
                            true
                        )
                        sendResultData(DefineParameterSCPI.ERROR_CODE_SUCCESS, scpi)
                    } else {
                        sendResultData(DefineParameterSCPI.ERROR_CODE_INVALID_VALUE, scpi)
                    }
                } else if (scpi.type == DefineParameterSCPI.GET) {
                    val freq: Long = NumbersUtil.convertType(
                        Long::class.java,
                        dataStore.GetData(
                            String.format(
                                "%s:CF",
                                TechType.GetTechString(techType)
                            )
                        )
                    ) as Long
                    scpi.result = DefineParameterSCPI.getHzString(freq)
                    sendResultData(DefineParameterSCPI.ERROR_CODE_SUCCESS, scpi)
                }
                return true
            }
            SCPI.SCPICommand.COMMON_SWEEP_MEASURE_CF_MIN -> {
                if (isTechMeasError(scpi)) {
                    sendResultData(DefineParameterSCPI.ERROR_CODE_CURRENT_MODE_NOT_SUPPORT, scpi)
                    return true
                }
                if (scpi.type == DefineParameterSCPI.SET) {
                    // Shares the CF key with COMMON_SWEEP_MEASURE_CF. Only this command rejects
                    // values outside the stored bounds with result 3.
                    val freq: Long? = DefineParameterSCPI.getHzValue(scpi.value)
                    if (freq != null) {
                        val cfMin: Long = NumbersUtil.convertType(
                            Long::class.java,
                            dataStore.GetData(
                                String.format(
                                    "%s:CF:MIN",
                                    TechType.GetTechString(techType)
                                )
                            )
                        ) as Long
                        val cfMax: Long = NumbersUtil.convertType(
                            Long::class.java,
                            dataStore.GetData(
                                String.format(
                                    "%s:CF:MAX",
                                    TechType.GetTechString(techType)
                                )
                            )
                        ) as Long
                        // Inclusive range read from the tech's CF:MIN and CF:MAX. Both bounds
                        // themselves are accepted.
                        if ((cfMin..cfMax).contains(freq)) {
                            AppController_CSA.Act(
                                ActionType_F.E_ProtocolActionType.SET_PARM,
                                String.format("%s:CF", TechType.GetTechString(techType)),
                                freq,
                                true
                            )
                            sendResultData(DefineParameterSCPI.ERROR_CODE_SUCCESS, scpi)
                        } else {
                            sendResultData(DefineParameterSCPI.ERROR_CODE_RANGE_OUT, scpi)
                        }
                    } else {
                        sendResultData(DefineParameterSCPI.ERROR_CODE_INVALID_VALUE, scpi)
                    }
                } else if (scpi.type == DefineParameterSCPI.GET) {
                    val freq: Long = NumbersUtil.convertType(
                        Long::class.java,
                        dataStore.GetData(
                            String.format(
                                "%s:CF",
                                TechType.GetTechString(techType)
                            )
                        )
                    ) as Long
                    scpi.result = DefineParameterSCPI.getHzString(freq)
                    sendResultData(DefineParameterSCPI.ERROR_CODE_SUCCESS, scpi)
                }
                return true
            }
            SCPI.SCPICommand.COMMON_SWEEP_MEASURE_SF -> {
                if (isTechMeasError(scpi)) {
                    sendResultData(DefineParameterSCPI.ERROR_CODE_CURRENT_MODE_NOT_SUPPORT, scpi)
                    return true
                }
                if (scpi.type == DefineParameterSCPI.SET) {
                    val startFreq: Long? = DefineParameterSCPI.getHzValue(scpi.value)
                    if (startFreq != null) {
                        AppController_CSA.Act(
                            ActionType_F.E_ProtocolActionType.SET_PARM,
                            String.format("%s:SF", TechType.GetTechString(techType)),
                            startFreq,
                            true
                        )
                        sendResultData(DefineParameterSCPI.ERROR_CODE_SUCCESS, scpi)
                    } else {
                        sendResultData(DefineParameterSCPI.ERROR_CODE_INVALID_VALUE, scpi)
                    }
                } else if (scpi.type == DefineParameterSCPI.GET) {
                    val freq: Long = NumbersUtil.convertType(
                        Long::class.java,
                        dataStore.GetData(
                            String.format(
                                "%s:SF",
                                TechType.GetTechString(techType)
                            )
                        )
                    ) as Long
                    scpi.result = DefineParameterSCPI.getHzString(freq)
                    sendResultData(DefineParameterSCPI.ERROR_CODE_SUCCESS, scpi)
                }
                return true
            }
            SCPI.SCPICommand.COMMON_SWEEP_MEASURE_EF -> {
                if (isTechMeasError(scpi)) {
                    sendResultData(DefineParameterSCPI.ERROR_CODE_CURRENT_MODE_NOT_SUPPORT, scpi)
                    return true
                }
                if (scpi.type == DefineParameterSCPI.SET) {
                    val endFreq: Long? = DefineParameterSCPI.getHzValue(scpi.value)
                    if (endFreq != null) {
                        AppController_CSA.Act(
                            ActionType_F.E_ProtocolActionType.SET_PARM,
                            String.format("%s:EF", TechType.GetTechString(techType)),
                            endFreq,
                            true
                        )
                        sendResultData(DefineParameterSCPI.ERROR_CODE_SUCCESS, scpi)
                    } else {
                        sendResultData(DefineParameterSCPI.ERROR_CODE_INVALID_VALUE, scpi)
                    }
                } else if (scpi.type == DefineParameterSCPI.GET) {
                    val freq: Long = NumbersUtil.convertType(
                        Long::class.java,
                        dataStore.GetData(
                            String.format(
                                "%s:EF",
                                TechType.GetTechString(techType)
                            )
                        )
                    ) as Long
                    scpi.result = DefineParameterSCPI.getHzString(freq)
                    sendResultData(DefineParameterSCPI.ERROR_CODE_SUCCESS, scpi)
                }
                return true
            }
            SCPI.SCPICommand.COMMON_SWEEP_MEASURE_FREQ_STEP -> {
                if (isTechMeasError(scpi)) {
                    sendResultData(DefineParameterSCPI.ERROR_CODE_CURRENT_MODE_NOT_SUPPORT, scpi)
                    return true
                }
                if (scpi.type == DefineParameterSCPI.SET) {
                    val stepFreq: Long? = DefineParameterSCPI.getHzValue(scpi.value)
                    if (stepFreq != null) {
                        AppController_CSA.Act(
                            ActionType_F.E_ProtocolActionType.SET_PARM,
                            String.format("%s:FREQ_WHEEL_STEP", TechType.GetTechString(techType)),
                            stepFreq,
                            true
                        )
                        sendResultData(DefineParameterSCPI.ERROR_CODE_SUCCESS, scpi)
                    } else {
                        sendResultData(DefineParameterSCPI.ERROR_CODE_INVALID_VALUE, scpi)
                    }
                } else if (scpi.type == DefineParameterSCPI.GET) {
                    val freq: Long = NumbersUtil.convertType(
                        Long::class.java,
                        dataStore.GetData(
                            String.format(
                                "%s:FREQ_WHEEL_STEP",
                                TechType.GetTechString(techType)
                            )
                        )
                    ) as Long
                    scpi.result = DefineParameterSCPI.getHzString(freq)
                    sendResultData(DefineParameterSCPI.ERROR_CODE_SUCCESS, scpi)
                }
                return true
            }
            SCPI.SCPICommand.COMMON_SWEEP_MEASURE_SPAN -> {
                if (isTechMeasError(scpi)) {
                    sendResultData(DefineParameterSCPI.ERROR_CODE_CURRENT_MODE_NOT_SUPPORT, scpi)
                    return true
                }
                if (scpi.type == DefineParameterSCPI.SET) {
                    // A span can be set only for SP_CHENNEL_POWER, SP_OBW and SP_SWEPT_ANALYZER.
                    // The query below accepts any IsCommonSpectrumMeasureType type, so the two
                    // sets are checked separately.
                    val isSupported = !(measType != MeasurementType.SP_CHENNEL_POWER
                            && measType != MeasurementType.SP_OBW
                            && measType != MeasurementType.SP_SWEPT_ANALYZER)
                    if (isSupported) {
                        val span: Long? = DefineParameterSCPI.getHzValue(scpi.value)
                        if (span != null) {
                            val spanMin: Long = NumbersUtil.convertType(
                                Long::class.java,
                                dataStore.GetData(
                                    String.format(
                                        "%s:%s:SPAN:MIN",
                                        TechType.GetTechString(techType),
                                        MeasurementType.GetMeasString(measType)
                                    )
                                )
                            ) as Long
                            val spanMax: Long = NumbersUtil.convertType(
                                Long::class.java,
                                dataStore.GetData(
                                    String.format(
                                        "%s:%s:SPAN:MAX",
                                        TechType.GetTechString(techType),
                                        MeasurementType.GetMeasString(measType)
                                    )
                                )
                            ) as Long
                            // Inclusive on both ends. A span equal to SPAN:MAX is accepted, and
                            // one a single Hz above it gets result 3.
                            if ((spanMin..spanMax).contains(span)) {
                                AppController_CSA.Act(
                                    ActionType_F.E_ProtocolActionType.SET_PARM,
                                    String.format(
                                        "%s:%s:SPAN",
                                        TechType.GetTechString(techType),
                                        MeasurementType.GetMeasString(measType)
                                    ),
                                    span,
                                    true
                                )
                                sendResultData(DefineParameterSCPI.ERROR_CODE_SUCCESS, scpi)
                            } else {
                                sendResultData(DefineParameterSCPI.ERROR_CODE_RANGE_OUT, scpi)
                            }
                        } else {
                            sendResultData(DefineParameterSCPI.ERROR_CODE_INVALID_VALUE, scpi)
                        }
                    } else {
                        sendResultData(DefineParameterSCPI.ERROR_CODE_CURRENT_MODE_NOT_SUPPORT, scpi)
                    }
                } else if (scpi.type == DefineParameterSCPI.GET) {
                    // Uses the common spectrum check, not the three-type list used for setting.
                    val isSupported =
                        MeasurementType.IsCommonSpectrumMeasureType(measType)
                    if (isSupported) {
                        val span: Long = NumbersUtil.convertType(
                            Long::class.java,
                            dataStore.GetData(
                                String.format(
                                    "%s:%s:SPAN",
                                    TechType.GetTechString(techType),
                                    MeasurementType.GetMeasString(measType)
                                )
                            )
                        ) as Long
                        scpi.result = DefineParameterSCPI.getHzString(span)
                        sendResultData(DefineParameterSCPI.ERROR_CODE_SUCCESS, scpi)
                    } else {
                        sendResultData(DefineParameterSCPI.ERROR_CODE_CURRENT_MODE_NOT_SUPPORT, scpi)
                    }
                }
                return true
            }
            SCPI.SCPICommand.COMMON_SWEEP_MEASURE_SPAN_MAX -> {
                if (isTechMeasError(scpi)) {
                    sendResultData(DefineParameterSCPI.ERROR_CODE_CURRENT_MODE_NOT_SUPPORT, scpi)
                    return true
                }
                if (scpi.type == DefineParameterSCPI.SET) {
                    // Same three supported types as setting the span.
                    val isSupported = !(measType != MeasurementType.SP_CHENNEL_POWER
                            && measType != MeasurementType.SP_OBW
                            && measType != MeasurementType.SP_SWEPT_ANALYZER)
                    if (isSupported) {
                        // scpi.value is ignored. The stored SPAN:MAX is copied into SPAN without a
                        // range check, and result 0 follows.
                        val fullSpan: Long? = NumbersUtil.convertType(
                            Long::class.java,
                            dataStore.GetData(
                                String.format(
                                    "%s:%s:SPAN:MAX",
                                    TechType.GetTechString(techType),
                                    MeasurementType.GetMeasString(measType)
                                )
                            )
                        )
                        AppController_CSA.Act(
                            ActionType_F.E_ProtocolActionType.SET_PARM,
                            String.format(
                                "%s:%s:SPAN",
                                TechType.GetTechString(techType),
                                MeasurementType.GetMeasString(measType)
                            ),
                            fullSpan,
                            true
                        )
                        sendResultData(DefineParameterSCPI.ERROR_CODE_SUCCESS, scpi)
                    } else {
                        sendResultData(DefineParameterSCPI.ERROR_CODE_CURRENT_MODE_NOT_SUPPORT, scpi)
                    }
                } else if (scpi.type == DefineParameterSCPI.GET) {
                    // Full span is an action only. A query gets result 1.
                    sendResultData(DefineParameterSCPI.ERROR_CODE_NOT_FOUND_SCPI, scpi)
                }
                return true
            }
            SCPI.SCPICommand.COMMON_SWEEP_MEASURE_SPAN_LAST -> {
                if (isTechMeasError(scpi)) {
                    sendResultData(DefineParameterSCPI.ERROR_CODE_CURRENT_MODE_NOT_SUPPORT, scpi)
                    return true
                }
                if (scpi.type == DefineParameterSCPI.SET) {
                    val isSupported = !(measType != MeasurementType.SP_CHENNEL_POWER
                            && measType != MeasurementType.SP_OBW
                            && measType != MeasurementType.SP_SWEPT_ANALYZER)
                    if (isSupported) {
                        // Copies the stored SPAN:LAST into SPAN. As with full span, no value is
                        // parsed and no range is checked.
                        val lastSpan: Long? = NumbersUtil.convertType(
                            Long::class.java,
                            dataStore.GetData(
                                String.format(
                                    "%s:%s:SPAN:LAST",
                                    TechType.GetTechString(techType),
                                    MeasurementType.GetMeasString(measType)
                                )
                            )
                        )
                        AppController_CSA.Act(
                            ActionType_F.E_ProtocolActionType.SET_PARM,
                            String.format(
                                "%s:%s:SPAN",
                                TechType.GetTechString(techType),
                                MeasurementType.GetMeasString(measType)
                            ),
                            lastSpan,
                            true
                        )
                        sendResultData(DefineParameterSCPI.ERROR_CODE_SUCCESS, scpi)
                    } else {
                        sendResultData(DefineParameterSCPI.ERROR_CODE_CURRENT_MODE_NOT_SUPPORT, scpi)
                    }
                } else if (scpi.type == DefineParameterSCPI.GET) {
                    sendResultData(DefineParameterSCPI.ERROR_CODE_NOT_FOUND_SCPI, scpi)
                }
                return true
            }
            SCPI.SCPICommand.COMMON_SWEEP_MEASURE_AUTO_SCALE -> {
                if (isTechMeasError(scpi)) {
                    sendResultData(DefineParameterSCPI.ERROR_CODE_CURRENT_MODE_NOT_SUPPORT, scpi)
                    return true
                }
                if (scpi.type == DefineParameterSCPI.SET) {
                    val sweepMode: Int? =
                        NumbersUtil.convertType(
                            Int::class.java,
                            dataStore.GetData("SYS:MEAS_SWEEP_MODE")
                        )
                    if (sweepMode != null && sweepMode == 1) {
                        // SWEEP sets SYS:MEAS_SWEEP_MODE to 1. Auto scale first switches a mode of
                        // 1 back to 0. Any other or absent mode is left as it is.
                        AppController_CSA.Act(
                            ActionType_F.E_ProtocolActionType.SET_PARM,
                            "SYS:MEAS_SWEEP_MODE",
                            0,
                            true
                        )
                    }
                    // The tech string comes from the store's TECH_TYPE, not from the command. The
                    // watched key therefore follows the tech that is active in the store.
                    val techStr = TechType.GetTechString(dataStore.GetData("TECH_TYPE") as TechType?)
                    // Registers this service for updates of <tech>:ATTEN_MODE. The command is kept
                    // in autoScaleScpi so it stays reachable after this call returns.
                    dataStore.registerView(scpiService, techStr + ":ATTEN_MODE")
                    autoScaleScpi = scpi
                    // The format string has no placeholder, so the tech argument is ignored and
                    // the key is always SP:AUTO_SCALE for every tech.
                    AppController_CSA.Act(
                        ActionType_F.E_ProtocolActionType.SYS_ACTION,
                        String.format("SP:AUTO_SCALE",
                            TechType.GetTechString(techType)),
                        null,
                        true
                    )
                    // Result 0 is sent as soon as the auto scale action is issued, not when it
                    // completes.
                    sendResultData(DefineParameterSCPI.ERROR_CODE_SUCCESS, scpi)
                } else if (scpi.type == DefineParameterSCPI.GET) {
                    sendResultData(DefineParameterSCPI.ERROR_CODE_NOT_FOUND_SCPI, scpi)
                }
                return true
            }
            SCPI.SCPICommand.COMMON_SWEEP_MEASURE_REFERENCE_LEVEL_DOMAIN -> {
                if (isTechMeasError(scpi)) {
                    sendResultData(DefineParameterSCPI.ERROR_CODE_CURRENT_MODE_NOT_SUPPORT, scpi)
                    return true
                }
                if (scpi.type == DefineParameterSCPI.SET) {
                    val isSupported =
                        MeasurementType.IsCommonSpectrumMeasureType(measType)
                    if (isSupported) {
                        // toIntOrNull accepts only whole numbers. A value such as -10.5 gets
                        // result 2.
                        val refLevel: Int? = scpi.value.toIntOrNull()
                        if (refLevel != null) {
                            val refLvMin: Int = NumbersUtil.convertType(
                                Int::class.java,
                                dataStore.GetData(
                                    String.format(
                                        "%s:REF_LV:MIN",
                                        TechType.GetTechString(techType)
                                    )
                                )
                            ) as Int
                            val refLvMax: Int = NumbersUtil.convertType(
                                Int::class.java,
                                dataStore.GetData(
                                    String.format(
                                        "%s:REF_LV:MAX",
                                        TechType.GetTechString(techType)
                                    )
                                )
                            ) as Int
                            // Inclusive range from the tech's REF_LV:MIN and REF_LV:MAX.
                            if ((refLvMin..refLvMax).contains(refLevel)) {
                                AppController_CSA.Act(
                                    ActionType_F.E_ProtocolActionType.SET_PARM,
                                    String.format(
                                        "%s:REF_LV",
                                        TechType.GetTechString(techType)
                                    ),
                                    refLevel,
                                    true
                                )
                                sendResultData(DefineParameterSCPI.ERROR_CODE_SUCCESS, scpi)
                            } else {
                                sendResultData(DefineParameterSCPI.ERROR_CODE_RANGE_OUT, scpi)
                            }
                        } else {
                            sendResultData(DefineParameterSCPI.ERROR_CODE_INVALID_VALUE, scpi)
                        }
                    } else {
                        sendResultData(DefineParameterSCPI.ERROR_CODE_CURRENT_MODE_NOT_SUPPORT, scpi)
                    }
                } else if (scpi.type == DefineParameterSCPI.GET) {
                    val isSupported =
                        MeasurementType.IsCommonSpectrumMeasureType(measType)
                    if (isSupported) {
                        // Read as nullable. For a missing key, %d formats null as the text "null".
                        val refLevel: Int? = NumbersUtil.convertType(
                            Int::class.java,
                            dataStore.GetData(
                                String.format(
                                    "%s:REF_LV",
                                    TechType.GetTechString(techType)
                                )
                            )
                        )
                        scpi.result = String.format("%d", refLevel)
                        sendResultData(DefineParameterSCPI.ERROR_CODE_SUCCESS, scpi)
                    } else {
                        sendResultData(DefineParameterSCPI.ERROR_CODE_CURRENT_MODE_NOT_SUPPORT, scpi)
                    }
                }
                return true
            }
            SCPI.SCPICommand.COMMON_SWEEP_MEASURE_REFERENCE_LEVEL_TIME -> {
                if (isTechMeasError(scpi)) {
                    sendResultData(DefineParameterSCPI.ERROR_CODE_CURRENT_MODE_NOT_SUPPORT, scpi)
                    return true
                }
                if (scpi.type == DefineParameterSCPI.SET) {
                    val isSupported =
                        MeasurementType.IsCommonSpectrumMeasureType(measType)
                    if (isSupported) {
                        // Writes the same REF_LV key as the domain variant above, but without the
                        // MIN/MAX check.
                        val refLevel: Int? = scpi.value.toIntOrNull()
                        if (refLevel != null) {
                            AppController_CSA.Act(
                                ActionType_F.E_ProtocolActionType.SET_PARM,
                                String.format(
                                    "%s:REF_LV",
                                    TechType.GetTechString(techType)
                                ),
                                refLevel,
                                true
                            )
                            sendResultData(DefineParameterSCPI.ERROR_CODE_SUCCESS, scpi)
                        } else {
                            sendResultData(DefineParameterSCPI.ERROR_CODE_INVALID_VALUE, scpi)
                        }
                    } else {
                        sendResultData(DefineParameterSCPI.ERROR_CODE_CURRENT_MODE_NOT_SUPPORT, scpi)
                    }
                } else if (scpi.type == DefineParameterSCPI.GET) {
                    val isSupported =
                        MeasurementType.IsCommonSpectrumMeasureType(measType)
                    if (isSupported) {
                        val refLevel: Int? = NumbersUtil.convertType(
                            Int::class.java,
                            dataStore.GetData(
                                String.format(
                                    "%s:REF_LV",
                                    TechType.GetTechString(techType)
                                )
                            )
                        )
                        scpi.result = String.format("%d", refLevel)
                        sendResultData(DefineParameterSCPI.ERROR_CODE_SUCCESS, scpi)
                    } else {
                        sendResultData(DefineParameterSCPI.ERROR_CODE_CURRENT_MODE_NOT_SUPPORT, scpi)
                    }
                }
                return true
            }
            SCPI.SCPICommand.COMMON_SWEEP_MEASURE_REFERENCE_LEVEL_GATE -> {
                if (isTechMeasError(scpi)) {
                    sendResultData(DefineParameterSCPI.ERROR_CODE_CURRENT_MODE_NOT_SUPPORT, scpi)
                    return true
                }
                if (scpi.type == DefineParameterSCPI.SET) {
                    val isSupported =
                        MeasurementType.IsCommonSpectrumMeasureType(measType)
                    if (isSupported) {
                        // The gate reference level is a separate key, GATE:REF_LV, and it has no
                        // range check.
                        val refLevel: Int? = scpi.value.toIntOrNull()
                        if (refLevel != null) {
                            AppController_CSA.Act(
                                ActionType_F.E_ProtocolActionType.SET_PARM,
                                String.format(
                                    "%s:GATE:REF_LV",
                                    TechType.GetTechString(techType)
                                ),
                                refLevel,
                                true
                            )
                            sendResultData(DefineParameterSCPI.ERROR_CODE_SUCCESS, scpi)
                        } else {
                            sendResultData(DefineParameterSCPI.ERROR_CODE_INVALID_VALUE, scpi)
                        }
                    } else {
                        sendResultData(DefineParameterSCPI.ERROR_CODE_CURRENT_MODE_NOT_SUPPORT, scpi)
                    }
                } else if (scpi.type == DefineParameterSCPI.GET) {
                    val isSupported =
                        MeasurementType.IsCommonSpectrumMeasureType(measType)
                    if (isSupported) {
                        val refLevel: Int? = NumbersUtil.convertType(
                            Int::class.java,
                            dataStore.GetData(
                                String.format(
                                    "%s:GATE:REF_LV",
                                    TechType.GetTechString(techType)
                                )
                            )
                        )
                        scpi.result = String.format("%d", refLevel)
                        sendResultData(DefineParameterSCPI.ERROR_CODE_SUCCESS, scpi)
                    } else {
                        sendResultData(DefineParameterSCPI.ERROR_CODE_CURRENT_MODE_NOT_SUPPORT, scpi)
                    }
                }
                return true
            }
            SCPI.SCPICommand.COMMON_AMP_SCALE_FREQ_DOMAIN -> {
                if (isTechMeasError(scpi)) {
                    sendResultData(DefineParameterSCPI.ERROR_CODE_CURRENT_MODE_NOT_SUPPORT, scpi)
                    return true
                }
                if (scpi.type == DefineParameterSCPI.SET) {
                    val isSupported =
                        MeasurementType.IsCommonSpectrumMeasureType(measType)
                    if (isSupported) {
                        // toFloatOrNull also accepts NaN and Infinity.
                        val scale: Float? = scpi.value.toFloatOrNull()
                        if (scale != null) {
                            val scaleMin: Float = NumbersUtil.convertType(
                                Float::class.java,
                                dataStore.GetData(
                                    String.format(
                                        "%s:%s:SCALE:MIN",
                                        TechType.GetTechString(techType),
                                        MeasurementType.GetMeasString(measType)
                                    )
                                )
                            ) as Float
                            val scaleMax: Float = NumbersUtil.convertType(
                                Float::class.java,
                                dataStore.GetData(
                                    String.format(
                                        "%s:%s:SCALE:MAX",
                                        TechType.GetTechString(techType),
                                        MeasurementType.GetMeasString(measType)
                                    )
                                )
                            ) as Float
                            // NaN is never contained in a float range, so it gets result 3. An
                            // infinite value also falls outside any finite MIN..MAX.
                            if ((scaleMin..scaleMax).contains(scale)) {
                                AppController_CSA.Act(
                                    ActionType_F.E_ProtocolActionType.SET_PARM,
                                    String.format(
                                        "%s:%s:SCALE",
                                        TechType.GetTechString(techType),
                                        MeasurementType.GetMeasString(measType)
                                    ),
                                    scale,
                                    true
                                )
                                sendResultData(DefineParameterSCPI.ERROR_CODE_SUCCESS, scpi)
                            } else {
                                sendResultData(DefineParameterSCPI.ERROR_CODE_RANGE_OUT, scpi)
                            }
                        } else {
                            sendResultData(DefineParameterSCPI.ERROR_CODE_INVALID_VALUE, scpi)
                        }
                    } else {
                        sendResultData(DefineParameterSCPI.ERROR_CODE_CURRENT_MODE_NOT_SUPPORT, scpi)
                    }
                } else if (scpi.type == DefineParameterSCPI.GET) {
                    val isSupported =
                        MeasurementType.IsCommonSpectrumMeasureType(measType)
                    if (isSupported) {
                        val scale: Float? = NumbersUtil.convertType(
                            Float::class.java,
                            dataStore.GetData(
                                String.format(
                                    "%s:%s:SCALE",
                                    TechType.GetTechString(techType),
                                    MeasurementType.GetMeasString(measType)
                                )
                            )
                        )
                        scpi.result = String.format("%.2f", scale)
                        sendResultData(DefineParameterSCPI.ERROR_CODE_SUCCESS, scpi)
                    } else {
                        sendResultData(DefineParameterSCPI.ERROR_CODE_CURRENT_MODE_NOT_SUPPORT, scpi)
                    }
                }
                return true
            }
            SCPI.SCPICommand.COM_AMP_SCALE_FREQ_DOMAIN -> {
                if (isTechMeasError(scpi)) {
                    sendResultData(DefineParameterSCPI.ERROR_CODE_CURRENT_MODE_NOT_SUPPORT, scpi)
                    return true
                }
                if (scpi.type == DefineParameterSCPI.SET) {
                    val isSupported =
                        MeasurementType.IsCommonSpectrumMeasureType(measType)
                    if (isSupported) {
                        // This variant writes the same SCALE key as COMMON_AMP_SCALE_FREQ_DOMAIN
                        // but does not check SCALE:MIN/MAX.
                        val scale: Float? = scpi.value.toFloatOrNull()
                        System.out.println("[SCPI] COM_AMP_SCALE_FREQ_DOMAIN SET scale : ${scale}")
                        if (scale != null) {
                            AppController_CSA.Act(
                                ActionType_F.E_ProtocolActionType.SET_PARM,
                                String.format(
                                    "%s:%s:SCALE",
                                    TechType.GetTechString(techType),
                                    MeasurementType.GetMeasString(measType)
                                ),
                                scale,
                                true
                            )
                            sendResultData(DefineParameterSCPI.ERROR_CODE_SUCCESS, scpi)
                        } else {
                            sendResultData(DefineParameterSCPI.ERROR_CODE_INVALID_VALUE, scpi)
                        }
                    } else {
                        sendResultData(DefineParameterSCPI.ERROR_CODE_CURRENT_MODE_NOT_SUPPORT, scpi)
                    }
                } else if (scpi.type == DefineParameterSCPI.GET) {
                    val isSupported =
                        MeasurementType.IsCommonSpectrumMeasureType(measType)
                    if (isSupported) {
                        val scale: Float? = NumbersUtil.convertType(
                            Float::class.java,
                            dataStore.GetData(
                                String.format(
                                    "%s:%s:SCALE",
                                    TechType.GetTechString(techType),
                                    MeasurementType.GetMeasString(measType)
                                )
                            )
                        )
                        System.out.println("[SCPI] COM_AMP_SCALE_FREQ_DOMAIN GET scale : ${scale}")
                        // String.format uses the default locale, so the decimal separator follows
                        // the device locale. A null scale is formatted as "null".
                        scpi.result = String.format("%.2f", scale)
                        sendResultData(DefineParameterSCPI.ERROR_CODE_SUCCESS, scpi)
                    } else {
                        sendResultData(DefineParameterSCPI.ERROR_CODE_CURRENT_MODE_NOT_SUPPORT, scpi)
                    }
                }
                return true
            }
            SCPI.SCPICommand.COMMON_AMP_SCALE_REFERENCE_LEVEL_GATE -> {
                if (isTechMeasError(scpi)) {
                    sendResultData(DefineParameterSCPI.ERROR_CODE_CURRENT_MODE_NOT_SUPPORT, scpi)
                    return true
                }
                if (scpi.type == DefineParameterSCPI.SET) {
                    val isSupported =
                        MeasurementType.IsCommonSpectrumMeasureType(measType)
                    if (isSupported) {
                        val scale: Float? = scpi.value.toFloatOrNull()
                        if (scale != null) {
                            // The gate scale is stored per tech only, without the measurement
                            // string in the key.
                            AppController_CSA.Act(
                                ActionType_F.E_ProtocolActionType.SET_PARM,
                                String.format(
                                    "%s:GATE:SCALE",
                                    TechType.GetTechString(techType)
                                ),
                                scale,
                                true
                            )
                            sendResultData(DefineParameterSCPI.ERROR_CODE_SUCCESS, scpi)
                        } else {
                            sendResultData(DefineParameterSCPI.ERROR_CODE_INVALID_VALUE, scpi)
                        }
                    } else {
                        sendResultData(DefineParameterSCPI.ERROR_CODE_CURRENT_MODE_NOT_SUPPORT, scpi)
                    }
                } else if (scpi.type == DefineParameterSCPI.GET) {
                    val isSupported =
                        MeasurementType.IsCommonSpectrumMeasureType(measType)
                    if (isSupported) {
                        val scale: Float? = NumbersUtil.convertType(
                            Float::class.java,
                            dataStore.GetData(
                                String.format(
                                    "%s:GATE:SCALE",
                                    TechType.GetTechString(techType)
                                )
                            )
                        )
                        scpi.result = String.format("%.2f", scale)
                        sendResultData(DefineParameterSCPI.ERROR_CODE_SUCCESS, scpi)
                    } else {
                        sendResultData(DefineParameterSCPI.ERROR_CODE_CURRENT_MODE_NOT_SUPPORT, scpi)
                    }
                }
                return true
            }
            SCPI.SCPICommand.COMMON_AMP_ATTENUATION -> {
                if (isTechMeasError(scpi)) {
                    sendResultData(DefineParameterSCPI.ERROR_CODE_CURRENT_MODE_NOT_SUPPORT, scpi)
                    return true
                }
                if (scpi.type == DefineParameterSCPI.SET) {
                    val atten: Int? = scpi.value.toIntOrNull()
                    if (atten != null) {
                        val attenMin: Int = NumbersUtil.convertType(
                            Int::class.java,
                            dataStore.GetData(
                                String.format(
                                    "%s:ATTEN:MIN",
                                    TechType.GetTechString(techType)
                                )
                            )
                        ) as Int
                        val attenMax: Int = NumbersUtil.convertType(
                            Int::class.java,
                            dataStore.GetData(
                                String.format(
                                    "%s:ATTEN:MAX",
                                    TechType.GetTechString(techType)
                                )
                            )
                        ) as Int
                        // Attenuation must lie in the inclusive stored range and be even. An odd
                        // value such as 11 gets result 3 even inside the range. Negative odd
                        // values fail too, since -3 % 2 is -1.
                        if ((attenMin..attenMax).contains(atten) && (atten % 2) == 0) {
                            AppController_CSA.Act(
                                ActionType_F.E_ProtocolActionType.SET_PARM,
                                String.format(
                                    "%s:ATTEN",
                                    TechType.GetTechString(techType)
                                ),
                                atten,
                                true
                            )
                            sendResultData(DefineParameterSCPI.ERROR_CODE_SUCCESS, scpi)
                        } else {
                            sendResultData(DefineParameterSCPI.ERROR_CODE_RANGE_OUT, scpi)
                        }
                    } else {
                        sendResultData(DefineParameterSCPI.ERROR_CODE_INVALID_VALUE, scpi)
                    }
                } else if (scpi.type == DefineParameterSCPI.GET) {
                    // Nullable read. When the key is absent, %d produces the text "null" rather
                    // than failing.
                    val atten: Int? = NumbersUtil.convertType(
                        Int::class.java,
                        dataStore.GetData(
                            String.format(
                                "%s:ATTEN",
                                TechType.GetTechString(techType)
                            )
                        )
                    )
                    scpi.result = String.format("%d", atten)
                    sendResultData(DefineParameterSCPI.ERROR_CODE_SUCCESS, scpi)
                }
                return true
            }
            SCPI.SCPICommand.COMMON_AMP_OFFSET -> {
                if (isTechMeasError(scpi)) {
                    sendResultData(DefineParameterSCPI.ERROR_CODE_CURRENT_MODE_NOT_SUPPORT, scpi)
                    return true
                }
                if (scpi.type == DefineParameterSCPI.SET) {
                    val offset: Float? = scpi.value.toFloatOrNull()
                    if (offset != null) {
                        val offsetMin: Float = NumbersUtil.convertType(
                            Float::class.java,
                            dataStore.GetData(
                                String.format(
                                    "%s:OFFSET:MIN",
                                    TechType.GetTechString(techType)
                                )
                            )
                        ) as Float
                        val offsetMax: Float = NumbersUtil.convertType(
                            Float::class.java,
                            dataStore.GetData(
                                String.format(
                                    "%s:OFFSET:MAX",
                                    TechType.GetTechString(techType)
                                )
                            )
                        ) as Float
                        // Inclusive float range from the tech's OFFSET:MIN and OFFSET:MAX. NaN
                        // falls outside it and gets result 3.
                        if ((offsetMin..offsetMax).contains(offset)) {
                            AppController_CSA.Act(
                                ActionType_F.E_ProtocolActionType.SET_PARM,
                                String.format(
                                    "%s:OFFSET",
                                    TechType.GetTechString(techType)
                                ),
                                offset,
                                true
                            )
                            sendResultData(DefineParameterSCPI.ERROR_CODE_SUCCESS, scpi)
                        } else {
                            sendResultData(DefineParameterSCPI.ERROR_CODE_RANGE_OUT, scpi)
                        }
                    } else {
                        sendResultData(DefineParameterSCPI.ERROR_CODE_INVALID_VALUE, scpi)
                    }
                } else if (scpi.type == DefineParameterSCPI.GET) {
                    val offset: Float? = NumbersUtil.convertType(
                        Float::class.java,
                        dataStore.GetData(
                            String.format(
                                "%s:OFFSET",
                                TechType.GetTechString(techType)
                            )
                        )
                    )
                    scpi.result = String.format("%.2f", offset)
                    sendResultData(DefineParameterSCPI.ERROR_CODE_SUCCESS, scpi)
                }
                return true
            }
            SCPI.SCPICommand.COMMON_AMP_PREAMP -> {
                if (isTechMeasError(scpi)) {
                    sendResultData(DefineParameterSCPI.ERROR_CODE_CURRENT_MODE_NOT_SUPPORT, scpi)
                    return true
                }
                if (scpi.type == DefineParameterSCPI.SET) {
                    // The on/off value is stored under the tech's LNA key.
                    val preAmp: Int? = DefineParameterSCPI.getOnOff(scpi.value)
                    if (preAmp != null) {
                        AppController_CSA.Act(
                            ActionType_F.E_ProtocolActionType.SET_PARM,
                            String.format("%s:LNA", TechType.GetTechString(techType)),
                            preAmp,
                            true
                        )
                        sendResultData(DefineParameterSCPI.ERROR_CODE_SUCCESS, scpi)
                    } else {
                        sendResultData(DefineParameterSCPI.ERROR_CODE_INVALID_VALUE, scpi)
                    }
                } else if (scpi.type == DefineParameterSCPI.GET) {
                    // Non-null cast. The tech's LNA key has to hold a value for the query.
                    val preAmp: Int = NumbersUtil.convertType(
                        Int::class.java,
                        dataStore.GetData(
                            String.format(
                                "%s:LNA",
                                TechType.GetTechString(techType)
                            )
                        )
                    ) as Int
                    scpi.result = DefineParameterSCPI.getOnOffString(preAmp)
                    sendResultData(DefineParameterSCPI.ERROR_CODE_SUCCESS, scpi)
                }
                return true
            }
            SCPI.SCPICommand.COM_AMP_RBW -> {
                if (isTechMeasError(scpi)) {
                    sendResultData(DefineParameterSCPI.ERROR_CODE_CURRENT_MODE_NOT_SUPPORT, scpi)
                    return true
                }
                if (scpi.type == DefineParameterSCPI.SET) {
                    // The negated chain of != checks is a membership test. It is true only for
                    // SP_CHENNEL_POWER, SP_OBW, SP_ACLR and SP_SWEPT_ANALYZER.
                    val isSupported = !(measType != MeasurementType.SP_CHENNEL_POWER
                            && measType != MeasurementType.SP_OBW
                            && measType != MeasurementType.SP_ACLR
                            && measType != MeasurementType.SP_SWEPT_ANALYZER)
                    if (isSupported) {
                        // getRVBW's result is not stored directly. It is mapped by
                        // ParameterDefineSettingCSA.getRVBWValue, and that mapped value is what
                        // the query later reads.
                        val rbw: Int? = DefineParameterSCPI.getRVBW(scpi.value)
                        if (rbw != null) {
                            AppController_CSA.Act(
                                ActionType_F.E_ProtocolActionType.SET_PARM,
                                String.format(
                                    "%s:%s:RBW",
                                    TechType.GetTechString(techType),
                                    MeasurementType.GetMeasString(measType)
                                ),
                                ParameterDefineSettingCSA.getRVBWValue(rbw),
                                true
                            )
                            sendResultData(DefineParameterSCPI.ERROR_CODE_SUCCESS, scpi)
                        } else {
                            sendResultData(DefineParameterSCPI.ERROR_CODE_INVALID_VALUE, scpi)
                        }
                    } else {
                        sendResultData(DefineParameterSCPI.ERROR_CODE_CURRENT_MODE_NOT_SUPPORT, scpi)
                    }
                } else if (scpi.type == DefineParameterSCPI.GET) {
                    val isSupported = !(measType != MeasurementType.SP_CHENNEL_POWER
                            && measType != MeasurementType.SP_OBW
                            && measType != MeasurementType.SP_ACLR
                            && measType != MeasurementType.SP_SWEPT_ANALYZER)
                    if (isSupported) {
                        // Read back as a Long and formatted with getHzString. The key holds the
                        // mapped value written by the set path.
                        val rbw: Long = NumbersUtil.convertType(
                            Long::class.java,
                            dataStore.GetData(String.format("%s:%s:RBW", TechType.GetTechString(techType), MeasurementType.GetMeasString(measType)))
                        ) as Long
                        scpi.result = DefineParameterSCPI.getHzString(rbw)
                        sendResultData(DefineParameterSCPI.ERROR_CODE_SUCCESS, scpi)
                    } else {
                        sendResultData(DefineParameterSCPI.ERROR_CODE_CURRENT_MODE_NOT_SUPPORT, scpi)
                    }
                }
                return true
            }
            SCPI.SCPICommand.COM_AUTO_RBW -> {
                // Only the tech is checked here. The RBW:AUTO key is still built with measType
                // from the command.
                if (isTechError(scpi)) {
                    sendResultData(DefineParameterSCPI.ERROR_CODE_CURRENT_MODE_NOT_SUPPORT, scpi)
                    return true
                }
                if (scpi.type == DefineParameterSCPI.SET) {
                    val autoRBW : Int? = DefineParameterSCPI.getOnOff(scpi.value)

                    Log.d("devtest", "COM_AUTO_RBW SET, autoRBW : $autoRBW")
                    if (autoRBW != null) {
                        AppController_CSA.Act(
                            ActionType_F.E_ProtocolActionType.SET_PARM,
                            String.format(
                                "%s:%s:RBW:AUTO",
                                TechType.GetTechString(techType),
                                MeasurementType.GetMeasString(measType)
                            ),
                            autoRBW,
                            true
                        )
                        sendResultData(DefineParameterSCPI.ERROR_CODE_SUCCESS, scpi)
                    } else {
                        sendResultData(DefineParameterSCPI.ERROR_CODE_INVALID_VALUE, scpi)
                    }

                } else if (scpi.type == DefineParameterSCPI.GET) {
                    var autoRBW : Int = NumbersUtil.convertType(
                        Int::class.java,
                        dataStore.GetData(String.format("%s:%s:RBW:AUTO", TechType.GetTechString(techType), MeasurementType.GetMeasString(measType)))
                    ) as Int

                    Log.d("devtest", "COM_AUTO_RBW GET, autoRBW : $autoRBW")

                    scpi.result = DefineParameterSCPI.getOnOffString(autoRBW)
                    sendResultData(DefineParameterSCPI.ERROR_CODE_SUCCESS, scpi)
                }
                return true
            }
            SCPI.SCPICommand.COM_AMP_VBW -> {
                if (isTechMeasError(scpi)) {
                    sendResultData(DefineParameterSCPI.ERROR_CODE_CURRENT_MODE_NOT_SUPPORT, scpi)
                    return true
                }
                if (scpi.type == DefineParameterSCPI.SET) {
                    // Same four supported types as RBW. The parsed value is likewise mapped by
                    // getRVBWValue before it is stored.
                    val isSupported = !(measType != MeasurementType.SP_CHENNEL_POWER
                            && measType != MeasurementType.SP_OBW
                            && measType != MeasurementType.SP_ACLR
                            && measType != MeasurementType.SP_SWEPT_ANALYZER)
                    if (isSupported) {
                        val vbw: Int? = DefineParameterSCPI.getRVBW(scpi.value)
                        if (vbw != null) {
                            AppController_CSA.Act(
                                ActionType_F.E_ProtocolActionType.SET_PARM,
                                String.format(
                                    "%s:%s:VBW",
                                    TechType.GetTechString(techType),
                                    MeasurementType.GetMeasString(measType)
                                ),
                                ParameterDefineSettingCSA.getRVBWValue(vbw),
                                true
                            )
                            sendResultData(DefineParameterSCPI.ERROR_CODE_SUCCESS, scpi)
                        } else {
                            sendResultData(DefineParameterSCPI.ERROR_CODE_INVALID_VALUE, scpi)
                        }
                    } else {
                        sendResultData(DefineParameterSCPI.ERROR_CODE_CURRENT_MODE_NOT_SUPPORT, scpi)
                    }
                } else if (scpi.type == DefineParameterSCPI.GET) {
                    val isSupported = !(measType != MeasurementType.SP_CHENNEL_POWER
                            && measType != MeasurementType.SP_OBW
                            && measType != MeasurementType.SP_ACLR
                            && measType != MeasurementType.SP_SWEPT_ANALYZER)
                    if (isSupported) {
                        val vbw: Long = NumbersUtil.convertType(
                            Long::class.java,
                            dataStore.GetData(
                                String.format(
                                    "%s:%s:VBW",
                                    TechType.GetTechString(techType),
                                    MeasurementType.GetMeasString(measType)
                                )
                            )
                        ) as Long
                        scpi.result = DefineParameterSCPI.getHzString(vbw)
                        sendResultData(DefineParameterSCPI.ERROR_CODE_SUCCESS, scpi)
                    } else {
                        sendResultData(DefineParameterSCPI.ERROR_CODE_CURRENT_MODE_NOT_SUPPORT, scpi)
                    }
                }
                return true
            }
            SCPI.SCPICommand.COM_AUTO_VBW -> {
                // Same tech-only check as COM_AUTO_RBW. The key still includes the measurement
                // string.
                if (isTechError(scpi)) {
                    sendResultData(DefineParameterSCPI.ERROR_CODE_CURRENT_MODE_NOT_SUPPORT, scpi)
                    return true
                }
                if (scpi.type == DefineParameterSCPI.SET) {
                    val autoVBW : Int? = DefineParameterSCPI.getOnOff(scpi.value)

                    Log.d("SCPI", "COM_AUTO_VBW SET, autoVBW : $autoVBW")
                    if (autoVBW != null) {
                        AppController_CSA.Act(
                            ActionType_F.E_ProtocolActionType.SET_PARM,
                            String.format(
                                "%s:%s:VBW:AUTO",
                                TechType.GetTechString(techType),
                                MeasurementType.GetMeasString(measType)
                            ),
                            autoVBW,
                            true
                        )
                        sendResultData(DefineParameterSCPI.ERROR_CODE_SUCCESS, scpi)
                    } else {
                        sendResultData(DefineParameterSCPI.ERROR_CODE_INVALID_VALUE, scpi)
                    }

                } else if (scpi.type == DefineParameterSCPI.GET) {
                    var autoVBW : Int = NumbersUtil.convertType(
                        Int::class.java,
                        dataStore.GetData(String.format("%s:%s:VBW:AUTO", TechType.GetTechString(techType), MeasurementType.GetMeasString(measType)))
                    ) as Int

                    Log.d("SCPI", "COM_AUTO_VBW GET, autoVBW : $autoVBW")

                    scpi.result = DefineParameterSCPI.getOnOffString(autoVBW)
                    sendResultData(DefineParameterSCPI.ERROR_CODE_SUCCESS, scpi)
                }
                return true
            }
            SCPI.SCPICommand.COM_AMP_SWEEP_TIME -> {
                if (isTechMeasError(scpi)) {
                    sendResultData(DefineParameterSCPI.ERROR_CODE_CURRENT_MODE_NOT_SUPPORT, scpi)
                    return true
                }
                if (scpi.type == DefineParameterSCPI.SET) {
                    // Sweep time can only be queried. A set gets result 1.
                    sendResultData(DefineParameterSCPI.ERROR_CODE_NOT_FOUND_SCPI, scpi)
                } else if (scpi.type == DefineParameterSCPI.GET) {
                    val isSupported = MeasurementType.IsCommonSpectrumMeasureType(measType)
                    if (isSupported) {
                        val sweepTime: Double = NumbersUtil.convertType(
                            Double::class.java,
                            dataStore.GetData(String.format("%s:%s:SWEEP_TIME", TechType.GetTechString(techType), MeasurementType.GetMeasString(measType)))
                        ) as Double

                        // The stored Double is scaled by 1000 before formatting. A stored 0.025 is
                        // passed as 25.0.
                        scpi.result = ParameterDefineSettingCSA.getSweepTimeString(sweepTime*1000)

                        sendResultData(DefineParameterSCPI.ERROR_CODE_SUCCESS, scpi)
                    } else {
                        sendResultData(DefineParameterSCPI.ERROR_CODE_CURRENT_MODE_NOT_SUPPORT, scpi)
                    }
                }
                return true
            }
            SCPI.SCPICommand.COMMON_SWEEP_MEASURE_SWEEP_MODE -> {
                if (isTechMeasError(scpi)) {
                    sendResultData(DefineParameterSCPI.ERROR_CODE_CURRENT_MODE_NOT_SUPPORT, scpi)
                    return true
                }
                if (scpi.type == DefineParameterSCPI.SET) {
                    // Supported set for sweep mode: every common spectrum type plus the five
                    // constellation, carrier aggregation and code-domain types listed.
                    val isSupported = (MeasurementType.IsCommonSpectrumMeasureType(measType)
                            || measType == MeasurementType.NR5G_DL_CONSTELLATION
                            || measType == MeasurementType.LTE_DL_CONSTELLATION
                            || measType == MeasurementType.LTE_DL_CARRIER_AGGREGATION
                            || measType == MeasurementType.WCDMA_CODE_DOMAIN
                            || measType == MeasurementType.WCDMA_MA_POLAR_VECTOR)
                    if (isSupported) {
                        val sweepMode: Int? = DefineParameterSCPI.getSweepMode(scpi.value)
                        if (sweepMode != null) {
                            // Sweep mode is a single global SYS key shared by all techs and
                            // measurements, not a per-tech key.
                            AppController_CSA.Act(
                                ActionType_F.E_ProtocolActionType.SET_PARM,
                                "SYS:MEAS_SWEEP_MODE",
                                sweepMode,
                                true
                            )
                            sendResultData(DefineParameterSCPI.ERROR_CODE_SUCCESS, scpi)
                        } else {
                            sendResultData(DefineParameterSCPI.ERROR_CODE_INVALID_VALUE, scpi)
                        }
                    } else {
                        sendResultData(DefineParameterSCPI.ERROR_CODE_CURRENT_MODE_NOT_SUPPORT, scpi)
                    }
                } else if (scpi.type == DefineParameterSCPI.GET) {
                    val isSupported = (MeasurementType.IsCommonSpectrumMeasureType(measType)
                            || measType == MeasurementType.NR5G_DL_CONSTELLATION
                            || measType == MeasurementType.LTE_DL_CONSTELLATION
                            || measType == MeasurementType.LTE_DL_CARRIER_AGGREGATION
                            || measType == MeasurementType.WCDMA_CODE_DOMAIN
                            || measType == MeasurementType.WCDMA_MA_POLAR_VECTOR)
                    if (isSupported) {
                        // The default of 0 means an unset sweep mode is reported as mode 0.
                        val sweepMode: Int =
                            NumbersUtil.convertType(
                                Int::class.java,
                                dataStore.GetData("SYS:MEAS_SWEEP_MODE", 0)
                            ) as Int
                        scpi.result = DefineParameterSCPI.getSweepModeString(sweepMode)
                        sendResultData(DefineParameterSCPI.ERROR_CODE_SUCCESS, scpi)
                    } else {
                        sendResultData(DefineParameterSCPI.ERROR_CODE_CURRENT_MODE_NOT_SUPPORT, scpi)
                    }
                }
                return true
            }
            SCPI.SCPICommand.COMMON_SWEEP_MEASURE_SWEEP -> {
                if (isTechMeasError(scpi)) {
                    sendResultData(DefineParameterSCPI.ERROR_CODE_CURRENT_MODE_NOT_SUPPORT, scpi)
                    return true
                }
                if (scpi.type == DefineParameterSCPI.SET) {
                    val isSupported = (MeasurementType.IsCommonSpectrumMeasureType(measType)
                            || measType == MeasurementType.NR5G_DL_CONSTELLATION
                            || measType == MeasurementType.LTE_DL_CONSTELLATION
                            || measType == MeasurementType.LTE_DL_CARRIER_AGGREGATION
                            || measType == MeasurementType.WCDMA_CODE_DOMAIN
                            || measType == MeasurementType.WCDMA_MA_POLAR_VECTOR)
                    if (isSupported) {
                        // This order is kept: sweep mode 1, then the once-id save flag, then both
                        // run flags cleared, and only then the start event.
                        AppController_CSA.Act(
                            ActionType_F.E_ProtocolActionType.SET_PARM,
                            "SYS:MEAS_SWEEP_MODE",
                            1,
                            true
                        )
                        // This key goes through ActInit rather than Act, unlike every other
                        // parameter in this method.
                        AppController_CSA.ActInit(
                            ActionType_F.E_ProtocolActionType.SET_PARM,
                            "SYS:MEAS_SWEEP_ONCE_ID_SAVE",
                            true,
                            true
                        )
                        // MEAS_RUN and MEAS_CONTINUS are both cleared before
                        // SendCurrentMeasStartEvent is called.
                        AppController_CSA.SetAppStateFlag(
                            IAppController.E_AppStateFlagIdx.MEAS_RUN,
                            0
                        )
                        AppController_CSA.SetAppStateFlag(
                            IAppController.E_AppStateFlagIdx.MEAS_CONTINUS,
                            0
                        )
                        AppController_CSA.SendCurrentMeasStartEvent(null, true)

                        // Result 0 is sent once the start event is issued, not when the sweep
                        // finishes.
                        sendResultData(DefineParameterSCPI.ERROR_CODE_SUCCESS, scpi)
                    } else {
                        sendResultData(DefineParameterSCPI.ERROR_CODE_CURRENT_MODE_NOT_SUPPORT, scpi)
                    }
                } else if (scpi.type == DefineParameterSCPI.GET) {
                    sendResultData(DefineParameterSCPI.ERROR_CODE_NOT_FOUND_SCPI, scpi)
                }
                return true
            }
            SCPI.SCPICommand.COM_SWEEP_DDR_MODE -> {
                // DDR mode is checked against the tech only, and it is stored per tech.
                if (isTechError(scpi)) {
                    sendResultData(DefineParameterSCPI.ERROR_CODE_CURRENT_MODE_NOT_SUPPORT, scpi)
                    return true
                }
                if (scpi.type == DefineParameterSCPI.SET) {
                    val ddrMode: Int? = DefineParameterSCPI.getDDRModeOnOff(scpi.value)
                    System.out.println("[SCPI] COM_SWEEP_DDR_MODE SET ddrMode : ${ddrMode}")
                    if (ddrMode != null) {
                        AppController_CSA.Act(
                            ActionType_F.E_ProtocolActionType.SET_PARM,
                            String.format("%s:DDR_MODE", TechType.GetTechString(techType)),
                            ddrMode,
                            true
                        )
                        sendResultData(DefineParameterSCPI.ERROR_CODE_SUCCESS, scpi)
                    } else {
                        sendResultData(DefineParameterSCPI.ERROR_CODE_INVALID_VALUE, scpi)
                    }
                } else if (scpi.type == DefineParameterSCPI.GET) {
                    // Non-null cast. The tech's DDR_MODE key has to hold a value for the query to
                    // answer.
                    val ddrMode: Int = NumbersUtil.convertType(
                        Int::class.java,
                        dataStore.GetData(
                            String.format(
                                "%s:DDR_MODE",
                                TechType.GetTechString(techType)
                            )
                        )
                    ) as Int
                    System.out.println("[SCPI] COM_SWEEP_DDR_MODE GET ddrMode : ${ddrMode}")
                    scpi.result = DefineParameterSCPI.getDDRModeOnOffString(ddrMode)
                    sendResultData(DefineParameterSCPI.ERROR_CODE_SUCCESS, scpi)
                }
                return true
            }
            SCPI.SCPICommand.COM_AMP_TRACE_TYPE -> {
                if (isTechMeasError(scpi)) {
                    sendResultData(DefineParameterSCPI.ERROR_CODE_CURRENT_MODE_NOT_SUPPORT, scpi)
                    return true
                }
                if (isIndexError(scpi)) {
                    sendResultData(DefineParameterSCPI.ERROR_CODE_NOT_FOUND_SCPI, scpi)
                    return true
                }
                if (scpi.type == DefineParameterSCPI.SET) {
                    val isSupported =
                        MeasurementType.IsCommonSpectrumMeasureType(measType)
                    if (isSupported) {
                        val traceMode: Int? = DefineParameterSCPI.getTraceMode(scpi.value)
                        if (traceMode != null) {
                            // TRACE_SEL_IDX is written before the indexed TRACE_MODE key,
                            // following the select-then-write order used for markers.
                            AppController_CSA.Act(
                                ActionType_F.E_ProtocolActionType.SET_PARM,
                                String.format(
                                    "%s:%s:TRACE_SEL_IDX",
                                    TechType.GetTechString(techType),
                                    MeasurementType.GetMeasString(measType)
                                ),
                                scpi.index,
                                true
                            )
                            // The key is indexed by scpi.index. For example, index 2 writes
                            // "<tech>:<meas>:TRACE_MODE[2]".
                            AppController_CSA.Act(
                                ActionType_F.E_ProtocolActionType.SET_PARM,
                                String.format(
                                    "%s:%s:TRACE_MODE[%d]",
                                    TechType.GetTechString(techType),
                                    MeasurementType.GetMeasString(measType),
                                    scpi.index
                                ),
                                traceMode,
                                true
                            )
                            sendResultData(DefineParameterSCPI.ERROR_CODE_SUCCESS, scpi)
                        } else {
                            sendResultData(DefineParameterSCPI.ERROR_CODE_INVALID_VALUE, scpi)
                        }
                    } else {
                        sendResultData(DefineParameterSCPI.ERROR_CODE_CURRENT_MODE_NOT_SUPPORT, scpi)
                    }
                } else if (scpi.type == DefineParameterSCPI.GET) {
                    val isSupported =
                        MeasurementType.IsCommonSpectrumMeasureType(measType)
                    if (isSupported) {
                        val index: Int? = NumbersUtil.convertType(
                            Int::class.java,
                            dataStore.GetData(
                                String.format(
                                    "%s:%s:TRACE_SEL_IDX",
                                    TechType.GetTechString(techType),
                                    MeasurementType.GetMeasString(measType)
                                )
                            )
                        )
                        val traceMode: Int = NumbersUtil.convertType(
                            Int::class.java,
                            dataStore.GetData(
                                String.format(
                                    "%s:%s:TRACE_MODE[%d]",
                                    TechType.GetTechString(techType),
                                    MeasurementType.GetMeasString(measType),
                                    scpi.index
                                )
                            )
                        ) as Int
                        scpi.result = DefineParameterSCPI.getTraceModeString(traceMode)
                        sendResultData(DefineParameterSCPI.ERROR_CODE_SUCCESS, scpi)
                    } else {
                        sendResultData(DefineParameterSCPI.ERROR_CODE_CURRENT_MODE_NOT_SUPPORT, scpi)
                    }
                }
                return true
            }
            SCPI.SCPICommand.COM_AMP_RAW_AVERAGE_TYPE -> {
                if (isTechMeasError(scpi)) {
                    sendResultData(DefineParameterSCPI.ERROR_CODE_CURRENT_MODE_NOT_SUPPORT, scpi)
                    return true
                }
                if (isIndexError(scpi)) {
                    sendResultData(DefineParameterSCPI.ERROR_CODE_NOT_FOUND_SCPI, scpi)
                    return true
                }
                if (scpi.type == DefineParameterSCPI.SET) {
                    val isSupported =
                        MeasurementType.IsCommonSpectrumMeasureType(measType)
                    if (isSupported) {
                        // TRACE_TYPE[index] written here is the same key
                        // COMMON_SPECTRUM_MARKER_CHANGE_TRACE reads to decide whether a marker may
                        // move to that trace.
                        val traceType: Int? = DefineParameterSCPI.getTraceType(scpi.value)
                        if (traceType != null) {
                            AppController_CSA.Act(
                                ActionType_F.E_ProtocolActionType.SET_PARM,
                                String.format(
                                    "%s:%s:TRACE_SEL_IDX",
                                    TechType.GetTechString(techType),
                                    MeasurementType.GetMeasString(measType)
                                ),
                                scpi.index,
                                true
                            )
                            // The trace is selected first, then its TRACE_TYPE slot is written.
                            AppController_CSA.Act(
                                ActionType_F.E_ProtocolActionType.SET_PARM,
                                String.format(
                                    "%s:%s:TRACE_TYPE[%d]",
                                    TechType.GetTechString(techType),
                                    MeasurementType.GetMeasString(measType),
                                    scpi.index
                                ),
                                traceType,
                                true
                            )
                            sendResultData(DefineParameterSCPI.ERROR_CODE_SUCCESS, scpi)
                        } else {
                            sendResultData(DefineParameterSCPI.ERROR_CODE_INVALID_VALUE, scpi)
                        }
                    } else {
                        sendResultData(DefineParameterSCPI.ERROR_CODE_CURRENT_MODE_NOT_SUPPORT, scpi)
                    }
                } else if (scpi.type == DefineParameterSCPI.GET) {
                    val isSupported =
                        MeasurementType.IsCommonSpectrumMeasureType(measType)
                    if (isSupported) {
                        val index: Int? = NumbersUtil.convertType(
                            Int::class.java,
                            dataStore.GetData(
                                String.format(
                                    "%s:%s:TRACE_SEL_IDX",
                                    TechType.GetTechString(techType),
                                    MeasurementType.GetMeasString(measType)
                                )
                            )
                        )
                        val traceType: Int = NumbersUtil.convertType(
                            Int::class.java,
                            dataStore.GetData(
                                String.format(
                                    "%s:%s:TRACE_TYPE[%d]",
                                    TechType.GetTechString(techType),
                                    MeasurementType.GetMeasString(measType),
                                    scpi.index
                                )
                            )
                        ) as Int
                        scpi.result = DefineParameterSCPI.getTraceTypeString(traceType)
                        sendResultData(DefineParameterSCPI.ERROR_CODE_SUCCESS, scpi)
                    } else {
                        sendResultData(DefineParameterSCPI.ERROR_CODE_CURRENT_MODE_NOT_SUPPORT, scpi)
                    }
                }
                return true
            }
            SCPI.SCPICommand.COM_AMP_DETECTOR -> {
                if (isTechMeasError(scpi)) {
                    sendResultData(DefineParameterSCPI.ERROR_CODE_CURRENT_MODE_NOT_SUPPORT, scpi)
                    return true
                }
                if (isIndexError(scpi)) {
                    sendResultData(DefineParameterSCPI.ERROR_CODE_NOT_FOUND_SCPI, scpi)
                    return true
                }
                if (scpi.type == DefineParameterSCPI.SET) {
                    val isSupported =
                        MeasurementType.IsCommonSpectrumMeasureType(measType)
                    // SP_SEM is excluded even though it passes the common spectrum check.
                    if (isSupported && measType != MeasurementType.SP_SEM) {
                        val traceDetector: Int? = DefineParameterSCPI.getTraceDetector(scpi.value)
                        if (traceDetector != null) {
                            AppController_CSA.Act(
                                ActionType_F.E_ProtocolActionType.SET_PARM,
                                String.format(
                                    "%s:%s:TRACE_SEL_IDX",
                                    TechType.GetTechString(techType),
                                    MeasurementType.GetMeasString(measType)
                                ),
                                scpi.index,
                                true
                            )
                            AppController_CSA.Act(
                                ActionType_F.E_ProtocolActionType.SET_PARM,
                                String.format(
                                    "%s:%s:DETECTOR_TYPE[%d]",
                                    TechType.GetTechString(techType),
                                    MeasurementType.GetMeasString(measType),
                                    scpi.index
                                ),
                                traceDetector,
                                true
                            )
                            sendResultData(DefineParameterSCPI.ERROR_CODE_SUCCESS, scpi)
                        } else {
                            sendResultData(DefineParameterSCPI.ERROR_CODE_INVALID_VALUE, scpi)
                        }
                    } else {
                        sendResultData(DefineParameterSCPI.ERROR_CODE_CURRENT_MODE_NOT_SUPPORT, scpi)
                    }
                } else if (scpi.type == DefineParameterSCPI.GET) {
                    val isSupported =
                        MeasurementType.IsCommonSpectrumMeasureType(measType)
                    // The query excludes SP_SEM the same way as the set.
                    if (isSupported && measType != MeasurementType.SP_SEM) {
                        val index: Int? = NumbersUtil.convertType(
                            Int::class.java,
                            dataStore.GetData(
                                String.format(
                                    "%s:%s:TRACE_SEL_IDX",
                                    TechType.GetTechString(techType),
                                    MeasurementType.GetMeasString(measType)
                                )
                            )
                        )
                        val traceDetector: Int = NumbersUtil.convertType(
                            Int::class.java,
                            dataStore.GetData(
                                String.format(
                                    "%s:%s:DETECTOR_TYPE[%d]",
                                    TechType.GetTechString(techType),
                                    MeasurementType.GetMeasString(measType),
                                    scpi.index
                                )
                            )
                        ) as Int
                        scpi.result = DefineParameterSCPI.getTraceDetectorString(traceDetector)
                        sendResultData(DefineParameterSCPI.ERROR_CODE_SUCCESS, scpi)
                    } else {
                        sendResultData(DefineParameterSCPI.ERROR_CODE_CURRENT_MODE_NOT_SUPPORT, scpi)
                    }
                }
                return true
            }
            SCPI.SCPICommand.COM_AMP_TRACE_AVERAGE_NUM -> {
                if (isTechMeasError(scpi)) {
                    sendResultData(DefineParameterSCPI.ERROR_CODE_CURRENT_MODE_NOT_SUPPORT, scpi)
                    return true
                }
                if (isIndexError(scpi)) {
                    sendResultData(DefineParameterSCPI.ERROR_CODE_NOT_FOUND_SCPI, scpi)
                    return true
                }
                if (scpi.type == DefineParameterSCPI.SET) {
                    val isSupported =
                        MeasurementType.IsCommonSpectrumMeasureType(measType)
                    if (isSupported) {
                        val traceAvgHoldNum: Int? = scpi.value.toIntOrNull()
                        if (traceAvgHoldNum != null) {
                            val avgHoldNumMin: Int = NumbersUtil.convertType(
                                Int::class.java,
                                dataStore.GetData(
                                    String.format(
                                        "%s:%s:AVG_HOLD_NUM:MIN",
                                        TechType.GetTechString(techType),
                                        MeasurementType.GetMeasString(measType)
                                    )
                                )
                            ) as Int
                            val avgHoldNumMax: Int = NumbersUtil.convertType(
                                Int::class.java,
                                dataStore.GetData(
                                    String.format(
                                        "%s:%s:AVG_HOLD_NUM:MAX",
                                        TechType.GetTechString(techType),
                                        MeasurementType.GetMeasString(measType)
                                    )
                                )
                            ) as Int
                            // Inclusive range from the per-measurement AVG_HOLD_NUM:MIN and
                            // AVG_HOLD_NUM:MAX.
                            if ((avgHoldNumMin..avgHoldNumMax).contains(traceAvgHoldNum)) {
                                // The count is stored in slot [0] for every trace index.
                                // scpi.index only has to pass the index check above.
                                AppController_CSA.Act(
                                    ActionType_F.E_ProtocolActionType.SET_PARM,
                                    String.format(
                                        "%s:%s:AVG_HOLD_NUM[0]",
                                        TechType.GetTechString(techType),
                                        MeasurementType.GetMeasString(measType)
                                    ),
                                    traceAvgHoldNum,
                                    true
                                )
                                sendResultData(DefineParameterSCPI.ERROR_CODE_SUCCESS, scpi)
                            } else {
                                sendResultData(DefineParameterSCPI.ERROR_CODE_RANGE_OUT, scpi)
                            }
                        } else {
                            sendResultData(DefineParameterSCPI.ERROR_CODE_INVALID_VALUE, scpi)
                        }
                    } else {
                        sendResultData(DefineParameterSCPI.ERROR_CODE_CURRENT_MODE_NOT_SUPPORT, scpi)
                    }
                } else if (scpi.type == DefineParameterSCPI.GET) {
                    val isSupported =
                        MeasurementType.IsCommonSpectrumMeasureType(measType)
                    if (isSupported) {
                        // Reads slot [0], matching the write above.
                        val traceAvgHoldNum: Int? = NumbersUtil.convertType(
                            Int::class.java,
                            dataStore.GetData(
                                String.format(
                                    "%s:%s:AVG_HOLD_NUM[0]",
                                    TechType.GetTechString(techType),
                                    MeasurementType.GetMeasString(measType)
                                )
                            )
                        )
                        scpi.result = String.format("%d", traceAvgHoldNum)
                        sendResultData(DefineParameterSCPI.ERROR_CODE_SUCCESS, scpi)
                    } else {
                        sendResultData(DefineParameterSCPI.ERROR_CODE_CURRENT_MODE_NOT_SUPPORT, scpi)
                    }
                }
                return true
            }
            SCPI.SCPICommand.COM_SEM_LIMIT_STANDARD -> {
                if (isTechMeasError(scpi)) {
                    sendResultData(DefineParameterSCPI.ERROR_CODE_CURRENT_MODE_NOT_SUPPORT, scpi)
                    return true
                }
                if (scpi.type == DefineParameterSCPI.SET) {
                    val limitStandard: Int? = DefineParameterSCPI.getLimitStandard(scpi.value)
                    println("[SCPI] limitStandard : ${limitStandard}")
                    if (limitStandard != null) {
                        // Stored per tech. getLimitStandardString converts it back for the query.
                        AppController_CSA.Act(
                            ActionType_F.E_ProtocolActionType.SET_PARM,
                            String.format("%s:LIMIT:STANDARD", TechType.GetTechString(techType)),
                            limitStandard,
                            true
                        )
                        sendResultData(DefineParameterSCPI.ERROR_CODE_SUCCESS, scpi)
                    } else {
                        sendResultData(DefineParameterSCPI.ERROR_CODE_INVALID_VALUE, scpi)
                    }
                } else if (scpi.type == DefineParameterSCPI.GET) {
                    val limitStandard: Int? = NumbersUtil.convertType(
                        Int::class.java,
                        dataStore.GetData(
                            String.format(
                                "%s:LIMIT:STANDARD",
                                TechType.GetTechString(techType)
                            )
                        )
                    )
                    scpi.result = DefineParameterSCPI.getLimitStandardString(limitStandard)
                    sendResultData(DefineParameterSCPI.ERROR_CODE_SUCCESS, scpi)
                }
                return true
            }
            SCPI.SCPICommand.COM_SEM_LIMIT_RADIATED -> {
                if (isTechMeasError(scpi)) {
                    sendResultData(DefineParameterSCPI.ERROR_CODE_CURRENT_MODE_NOT_SUPPORT, scpi)
                    return true
                }
                if (scpi.type == DefineParameterSCPI.SET) {
                    val limitRadiated: Int? = DefineParameterSCPI.getLimitRadiated(scpi.value)
                    if (limitRadiated != null) {
                        // The radiated setting is stored under LIMIT:POWER_TYPE, not under a key
                        // named after the command.
                        AppController_CSA.Act(
                            ActionType_F.E_ProtocolActionType.SET_PARM,
                            String.format("%s:LIMIT:POWER_TYPE", TechType.GetTechString(techType)),
                            limitRadiated,
                            true
                        )
                        sendResultData(DefineParameterSCPI.ERROR_CODE_SUCCESS, scpi)
                    } else {
                        sendResultData(DefineParameterSCPI.ERROR_CODE_INVALID_VALUE, scpi)
                    }
                } else if (scpi.type == DefineParameterSCPI.GET) {
                    val limitRadiated: Int? = NumbersUtil.convertType(
                        Int::class.java,
                        dataStore.GetData(
                            String.format(
                                "%s:LIMIT:POWER_TYPE",
                                TechType.GetTechString(techType)
                            )
                        )
                    )
                    scpi.result = DefineParameterSCPI.getLimitRadiatedString(limitRadiated)
                    sendResultData(DefineParameterSCPI.ERROR_CODE_SUCCESS, scpi)
                }
                return true
            }
            SCPI.SCPICommand.COM_SEM_LIMIT_OUTPUT_POWER_UNIT -> {
                if (isTechMeasError(scpi)) {
                    sendResultData(DefineParameterSCPI.ERROR_CODE_CURRENT_MODE_NOT_SUPPORT, scpi)
                    return true
                }
                if (scpi.type == DefineParameterSCPI.SET) {
                    val outputPowerUnit: Int? =
                        DefineParameterSCPI.getLimitOutpowerUnit(scpi.value)
                    if (outputPowerUnit != null) {
                        // The output power unit is global. It also decides which limit key
                        // COM_SEM_LIMIT_OUTPUT_POWER uses.
                        AppController_CSA.Act(
                            ActionType_F.E_ProtocolActionType.SET_PARM,
                            "SYS:BAND_PRESET:UNIT_TYPE",
                            outputPowerUnit,
                            true
                        )
                        sendResultData(DefineParameterSCPI.ERROR_CODE_SUCCESS, scpi)
                    } else {
                        sendResultData(DefineParameterSCPI.ERROR_CODE_INVALID_VALUE, scpi)
                    }
                } else if (scpi.type == DefineParameterSCPI.GET) {
                    val outputPowerUnit: Int? = NumbersUtil.convertType(
                        Int::class.java,
                        dataStore.GetData("SYS:BAND_PRESET:UNIT_TYPE")
                    )
                    scpi.result = DefineParameterSCPI.getLimitOutpowerUnitString(outputPowerUnit)
                    sendResultData(DefineParameterSCPI.ERROR_CODE_SUCCESS, scpi)
                }
                return true
            }
            SCPI.SCPICommand.COM_SEM_LIMIT_OUTPUT_POWER -> {
                if (isTechMeasError(scpi)) {
                    sendResultData(DefineParameterSCPI.ERROR_CODE_CURRENT_MODE_NOT_SUPPORT, scpi)
                    return true
                }
                // The unit is read from the global SYS:BAND_PRESET:UNIT_TYPE key, not from the
                // tech. It decides which limit key both directions use.
                val unitType: Int? = NumbersUtil.convertType(
                    Int::class.java,
                    AppController_CSA.GetDataStore()
                        .GetData("SYS:BAND_PRESET:UNIT_TYPE")
                )
                var limitKey = "%s:LIMIT:OUTPUT_POWER_WATT"
                // Only the dBm unit selects LIMIT:OUTPUT_POWER. Any other unit, or an unset unit,
                // selects LIMIT:OUTPUT_POWER_WATT.
                if (unitType != null && unitType == ParameterDefineLimit.UnitType.dBm.idx) {
                    limitKey = "%s:LIMIT:OUTPUT_POWER"
                }
                if (scpi.type == DefineParameterSCPI.SET) {
                    val outputPower: Float? = scpi.value.toFloatOrNull()
                    if (outputPower != null) {
                        // The number is stored as received under the unit-specific key, without
                        // conversion between units. For example, 30 with unit dBm goes to the
                        // tech's LIMIT:OUTPUT_POWER.
                        AppController_CSA.Act(
                            ActionType_F.E_ProtocolActionType.SET_PARM,
                            String.format(
                                limitKey,
                                TechType.GetTechString(techType)
                            ),
                            outputPower,
                            true
                        )
                        sendResultData(DefineParameterSCPI.ERROR_CODE_SUCCESS, scpi)
                    } else {
                        sendResultData(DefineParameterSCPI.ERROR_CODE_INVALID_VALUE, scpi)
                    }
                } else if (scpi.type == DefineParameterSCPI.GET) {
                    // Reads from the same unit-dependent key as the write. After a unit change,
                    // the query may return the value stored under the other key.
                    val outputPower: Float? = NumbersUtil.convertType(
                        Float::class.java,
                        dataStore.GetData(
                            String.format(limitKey, TechType.GetTechString(techType))
                        )
                    )
                    scpi.result = String.format("%.2f", outputPower)
                    sendResultData(DefineParameterSCPI.ERROR_CODE_SUCCESS, scpi)
                }
                return true
            }
            SCPI.SCPICommand.COM_SEM_MARKER_TYPE -> {
                if (isTechMeasError(scpi)) {
                    sendResultData(DefineParameterSCPI.ERROR_CODE_CURRENT_MODE_NOT_SUPPORT, scpi)
                    return true
                }
                if (isIndexError(scpi)) {
                    sendResultData(DefineParameterSCPI.ERROR_CODE_NOT_FOUND_SCPI, scpi)
                    return true
                }
                if (scpi.type == DefineParameterSCPI.SET) {
                    val isSupported =
                        MeasurementType.IsCommonSpectrumMeasureType(measType)
                    if (isSupported) {
                        val markerType: Int? = DefineParameterSCPI.getMarkerType(scpi.value)
                        if (markerType != null) {
                            // The single combination marker 0 with type 1 is never written. That
                            // request still gets result 0 below, with the stored type left as it
                            // was.
                            if (scpi.index != 0 || markerType != 1) {
                                AppController_CSA.Act(
                                    ActionType_F.E_ProtocolActionType.SET_PARM,
                                    String.format(
                                        "%s:%s:MARKER:SELECT",
                                        TechType.GetTechString(techType),
                                        MeasurementType.GetMeasString(measType)
                                    ),
                                    scpi.index,
                                    true
                                )
                                AppController_CSA.Act(
                                    ActionType_F.E_ProtocolActionType.SET_PARM,
                                    String.format(
                                        "%s:%s:MARKER:TYPE[%d]",
                                        TechType.GetTechString(techType),
                                        MeasurementType.GetMeasString(measType),
                                        scpi.index
                                    ),
                                    markerType,
                                    true
                                )
                            }
                            // Sent for every parsed marker type, including the skipped combination
                            // above.
                            sendResultData(DefineParameterSCPI.ERROR_CODE_SUCCESS, scpi)
                        } else {
                            sendResultData(DefineParameterSCPI.ERROR_CODE_INVALID_VALUE, scpi)
                        }
                    } else {
                        sendResultData(DefineParameterSCPI.ERROR_CODE_CURRENT_MODE_NOT_SUPPORT, scpi)
                    }
                } else if (scpi.type == DefineParameterSCPI.GET) {
                    val isSupported =
                        MeasurementType.IsCommonSpectrumMeasureType(measType)
                    if (isSupported) {
                        // Non-null cast on MARKER:TYPE[index]. The query expects the marker's type
                        // to be stored.
                        val markerType: Int = NumbersUtil.convertType(
                            Int::class.java,
                            dataStore.GetData(
                                String.format(
                                    "%s:%s:MARKER:TYPE[%d]",
                                    TechType.GetTechString(techType),
                                    MeasurementType.GetMeasString(measType),
                                    scpi.index
                                )
                            )
                        ) as Int
                        scpi.result = DefineParameterSCPI.getMarkerTypeString(markerType)
                        sendResultData(DefineParameterSCPI.ERROR_CODE_SUCCESS, scpi)
                    } else {
                        sendResultData(DefineParameterSCPI.ERROR_CODE_CURRENT_MODE_NOT_SUPPORT, scpi)
                    }
                }
                return true
            }
            SCPI.SCPICommand.COMMON_SPECTRUM_MARKER_CHANGE_TRACE -> {
                if (isTechMeasError(scpi)) {
                    sendResultData(DefineParameterSCPI.ERROR_CODE_CURRENT_MODE_NOT_SUPPORT, scpi)
                    return true
                }
                if (isIndexError(scpi)) {
                    sendResultData(DefineParameterSCPI.ERROR_CODE_NOT_FOUND_SCPI, scpi)
                    return true
                }
                if (scpi.type == DefineParameterSCPI.SET) {
                    val isSupported =
                        MeasurementType.IsCommonSpectrumMeasureType(measType)
                    if (isSupported) {
                        // The trace number from the command is one-based. A value of 2 addresses
                        // stored trace index 1.
                        val markerTrace: Int? = scpi.value.toIntOrNull()
                        if (markerTrace != null) {
                            // The stored TRACE_TYPE of the target trace is checked first, using
                            // the converted zero-based index. A value of 0 looks up index -1.
                            val traceType: Int? = NumbersUtil.convertType(
                                Int::class.java,
                                dataStore.GetData(
                                    String.format(
                                        "%s:%s:TRACE_TYPE[%d]",
                                        TechType.GetTechString(techType),
                                        MeasurementType.GetMeasString(measType),
                                        markerTrace-1
                                    )
                                )
                            )
                            if (traceType == null || traceType != 2) {
                                // The marker is moved only when the target trace's type is absent
                                // or not 2. Otherwise nothing is written, but result 0 is still
                                // sent.
                                AppController_CSA.Act(
                                    ActionType_F.E_ProtocolActionType.SET_PARM,
                                    String.format(
                                        "%s:%s:MARKER:SELECT",
                                        TechType.GetTechString(techType),
                                        MeasurementType.GetMeasString(measType)
                                    ),
                                    scpi.index,
                                    true
                                )
                                // MARKER:SELECT is written before the indexed TRACE key, as in the
                                // other marker commands. The stored trace index is zero-based.
                                AppController_CSA.Act(
                                    ActionType_F.E_ProtocolActionType.SET_PARM,
                                    String.format(
                                        "%s:%s:MARKER:TRACE[%d]",
                                        TechType.GetTechString(techType),
                                        MeasurementType.GetMeasString(measType),
                                        scpi.index
                                    ),
                                    markerTrace - 1,
                                    true
                                )
                            }
                            sendResultData(DefineParameterSCPI.ERROR_CODE_SUCCESS, scpi)
                        } else {
                            sendResultData(DefineParameterSCPI.ERROR_CODE_INVALID_VALUE, scpi)
                        }
                    } else {
                        sendResultData(DefineParameterSCPI.ERROR_CODE_CURRENT_MODE_NOT_SUPPORT, scpi)
                    }
                } else if (scpi.type == DefineParameterSCPI.GET) {
                    val isSupported =
                        MeasurementType.IsCommonSpectrumMeasureType(measType)
                    if (isSupported) {
                        // The default of 0 means a marker with no stored trace reports trace 1.
                        val markerTrace: Int = NumbersUtil.convertType(
                            Int::class.java,
                            dataStore.GetData(
                                String.format(
                                    "%s:%s:MARKER:TRACE[%d]",
                                    TechType.GetTechString(techType),
                                    MeasurementType.GetMeasString(measType),
                                    scpi.index
                                ),
                                0
                            )
                        ) as Int
                        // Converts back to one-based. A stored 0 is reported as 1.
                        scpi.result = String.format("%d", (markerTrace + 1))
                        sendResultData(DefineParameterSCPI.ERROR_CODE_SUCCESS, scpi)
                    } else {
                        sendResultData(DefineParameterSCPI.ERROR_CODE_CURRENT_MODE_NOT_SUPPORT, scpi)
                    }
                }
                return true
            }
            SCPI.SCPICommand.COMMON_SPECTRUM_MARKER_FREQUENCY -> {
                if (isTechMeasError(scpi)) {
                    sendResultData(DefineParameterSCPI.ERROR_CODE_CURRENT_MODE_NOT_SUPPORT, scpi)
                    return true
                }
                if (isIndexError(scpi)) {
                    sendResultData(DefineParameterSCPI.ERROR_CODE_NOT_FOUND_SCPI, scpi)
                    return true
                }
                if (scpi.type == DefineParameterSCPI.SET) {
                    val isSupported =
                        MeasurementType.IsCommonSpectrumMeasureType(measType)
                    if (isSupported) {
                        val markerType: Int? = NumbersUtil.convertType(
                            Int::class.java,
                            dataStore.GetData(
                                String.format(
                                    "%s:%s:MARKER:TYPE[%d]",
                                    TechType.GetTechString(techType),
                                    MeasurementType.GetMeasString(measType),
                                    scpi.index
                                )
                            )
                        )
                        // A Long for a normal marker, a Double offset from the target for marker type 1
                        val markerFreq: Any? =
                            if (markerType == null || markerType != 1) {
                                // For any marker type other than 1, including an unset one, the
                                // parsed frequency is stored unchanged as a Long. An unparseable
                                // value leaves markerFreq null and gets result 2.
                                var hzValue = DefineParameterSCPI.getHzValue(scpi.value)
                                hzValue
                            } else {
                                // Marker type 1 stores an offset instead of an absolute value. The
                                // requested frequency minus the xValue of deltaTargetMarker is
                                // written. For example, 1000000 requested with the target at
                                // 900000.0 stores 100000.0.
                                var targetXValue: Double?
                                targetXValue = markerManager?.markerList?.get(scpi.index!!)?.deltaTargetMarker?.xValue
                                var hzValue = DefineParameterSCPI.getHzValue(scpi.value)?.toDouble()
                                if (hzValue != null) {
                                    (hzValue - targetXValue!!)
                                } else {
                                    null
                                }
                            }
                        // markerFreq is either a Long or a Double depending on the branch above.
                        // Both go to the same MARKER:FREQUENCY[index] key.
                        if (markerFreq != null) {
                            AppController_CSA.Act(
                                ActionType_F.E_ProtocolActionType.SET_PARM,
                                String.format(
                                    "%s:%s:MARKER:SELECT",
                                    TechType.GetTechString(techType),
                                    MeasurementType.GetMeasString(measType)
                                ),
                                scpi.index,
                                true
                            )
                            AppController_CSA.Act(
                                ActionType_F.E_ProtocolActionType.SET_PARM,
                                String.format(
                                    "%s:%s:MARKER:FREQUENCY[%d]",
                                    TechType.GetTechString(techType),
                                    MeasurementType.GetMeasString(measType),
                                    scpi.index
                                ),
                                markerFreq,
                                true
                            )
                            sendResultData(DefineParameterSCPI.ERROR_CODE_SUCCESS, scpi)
                        } else {
                            sendResultData(DefineParameterSCPI.ERROR_CODE_INVALID_VALUE, scpi)
                        }
                    } else {
                        sendResultData(DefineParameterSCPI.ERROR_CODE_CURRENT_MODE_NOT_SUPPORT, scpi)
                    }
                } else if (scpi.type == DefineParameterSCPI.GET) {
                    val isSupported =
                        MeasurementType.IsCommonSpectrumMeasureType(measType)
                    if (isSupported) {
                        // Read back as a Long, whichever of the Long or Double forms the set path
                        // stored.
                        val markerFreq: Long = NumbersUtil.convertType(
                            Long::class.java,
                            dataStore.GetData(
                                String.format(
                                    "%s:%s:MARKER:FREQUENCY[%d]",
                                    TechType.GetTechString(techType),
                                    MeasurementType.GetMeasString(measType),
                                    scpi.index
                                )
                            )
                        ) as Long
                        scpi.result = DefineParameterSCPI.getHzString(markerFreq)
                        sendResultData(DefineParameterSCPI.ERROR_CODE_SUCCESS, scpi)
                    } else {
                        sendResultData(DefineParameterSCPI.ERROR_CODE_CURRENT_MODE_NOT_SUPPORT, scpi)
                    }
                }
                return true
            }
            SCPI.SCPICommand.COMMON_SPECTRUM_MARKER_RELATIVE -> {
                if (isTechMeasError(scpi)) {
                    sendResultData(DefineParameterSCPI.ERROR_CODE_CURRENT_MODE_NOT_SUPPORT, scpi)
                    return true
                }
                if (isIndexError(scpi)) {
                    sendResultData(DefineParameterSCPI.ERROR_CODE_NOT_FOUND_SCPI, scpi)
                    return true
                }
                if (scpi.type == DefineParameterSCPI.SET) {
                    val isSupported =
                        MeasurementType.IsCommonSpectrumMeasureType(measType)
                    if (isSupported) {
                        // The reference marker number is one-based. A value of 3 refers to stored
                        // marker index 2.
                        val markerRelative: Int? = scpi.value.toIntOrNull()
                        if (markerRelative != null) {
                            // The reference can only be set on a marker whose own type is 1. For
                            // other types, nothing is written and result 0 is still sent.
                            val markerType: Int? = NumbersUtil.convertType(
                                Int::class.java,
                                dataStore.GetData(
                                    String.format(
                                        "%s:%s:MARKER:TYPE[%d]",
                                        TechType.GetTechString(techType),
                                        MeasurementType.GetMeasString(measType),
                                        scpi.index
                                    )
                                )
                            )
                            if (markerType != null && markerType == 1) {
                                // Looks up the type of the referenced marker, using the zero-based
                                // index derived from the command value.
                                val relativeMarkerType: Int? = NumbersUtil.convertType(
                                    Int::class.java,
                                    dataStore.GetData(
                                        String.format(
                                            "%s:%s:MARKER:TYPE[%d]",
                                            TechType.GetTechString(techType),
                                            MeasurementType.GetMeasString(measType),
                                            markerRelative - 1
                                        )
                                    )
                                )
                                // The reference marker must be set and must not be the marker itself
                                if (relativeMarkerType == null || relativeMarkerType != 3) {
                                    // Compares zero-based indexes. For marker 2, a command value
                                    // of 3 is dropped without a write.
                                    if (scpi.index != markerRelative - 1) {
                                        AppController_CSA.Act(
                                            ActionType_F.E_ProtocolActionType.SET_PARM,
                                            String.format(
                                                "%s:%s:MARKER:SELECT",
                                                TechType.GetTechString(techType),
                                                MeasurementType.GetMeasString(measType)
                                            ),
                                            scpi.index,
                                            true
                                        )
                                        // Stored zero-based. The query below adds 1 back.
                                        AppController_CSA.Act(
                                            ActionType_F.E_ProtocolActionType.SET_PARM,
                                            String.format(
                                                "%s:%s:MARKER:RELATIVE[%d]",
                                                TechType.GetTechString(techType),
                                                MeasurementType.GetMeasString(measType),
                                                scpi.index
                                            ),
                                            markerRelative - 1,
                                            true
                                        )
                                    }
                                }
                            }
                            // Result 0 is sent whether or not the reference was written.
                            sendResultData(DefineParameterSCPI.ERROR_CODE_SUCCESS, scpi)
                        } else {
                            sendResultData(DefineParameterSCPI.ERROR_CODE_INVALID_VALUE, scpi)
                        }
                    } else {
                        sendResultData(DefineParameterSCPI.ERROR_CODE_CURRENT_MODE_NOT_SUPPORT, scpi)
                    }
                } else if (scpi.type == DefineParameterSCPI.GET) {
                    val isSupported =
                        MeasurementType.IsCommonSpectrumMeasureType(measType)
                    if (isSupported) {
                        val markerType: Int? = NumbersUtil.convertType(
                            Int::class.java,
                            dataStore.GetData(
                                String.format(
                                    "%s:%s:MARKER:TYPE[%d]",
                                    TechType.GetTechString(techType),
                                    MeasurementType.GetMeasString(measType),
                                    scpi.index
                                )
                            )
                        )
                        if (markerType == null || markerType != 1) {
                            // Markers that are not type 1 report an empty string rather than a
                            // number.
                            scpi.result = ""
                        } else {
                            // The default of 0 means a type 1 marker without a stored reference
                            // reports marker 1.
                            val markerRelative: Int = NumbersUtil.convertType(
                                Int::class.java,
                                dataStore.GetData(
                                    String.format(
                                        "%s:%s:MARKER:RELATIVE[%d]",
                                        TechType.GetTechString(techType),
                                        MeasurementType.GetMeasString(measType),
                                        scpi.index
                                    ),
                                    0
                                )
                            ) as Int
                            scpi.result = String.format("%d", (markerRelative + 1))
                        }
                        sendResultData(DefineParameterSCPI.ERROR_CODE_SUCCESS, scpi)
                    } else {
                        sendResultData(DefineParameterSCPI.ERROR_CODE_CURRENT_MODE_NOT_SUPPORT, scpi)
                    }
                }
                return true
            }
            SCPI.SCPICommand.COMMON_SPECTRUM_MARKER_DELTA_FREQUENCY -> {
                if (isTechMeasError(scpi)) {
                    sendResultData(DefineParameterSCPI.ERROR_CODE_CURRENT_MODE_NOT_SUPPORT, scpi)
                    return true
                }
                if (isIndexError(scpi)) {
                    sendResultData(DefineParameterSCPI.ERROR_CODE_NOT_FOUND_SCPI, scpi)
                    return true
                }
                if (scpi.type == DefineParameterSCPI.SET) {
                    val isSupported =
                        MeasurementType.IsCommonSpectrumMeasureType(measType)
                    if (isSupported) {
                        val markerFreq: Long? = DefineParameterSCPI.getHzValue(scpi.value)
                        if (markerFreq != null) {
                            val markerType: Int? = NumbersUtil.convertType(
                                Int::class.java,
                                dataStore.GetData(
                                    String.format(
                                        "%s:%s:MARKER:TYPE[%d]",
                                        TechType.GetTechString(techType),
                                        MeasurementType.GetMeasString(measType),
                                        scpi.index
                                    )
                                )
                            )
                            if (markerType != null && markerType == 1) {
                                AppController_CSA.Act(
                                    ActionType_F.E_ProtocolActionType.SET_PARM,
                                    String.format(
                                        "%s:%s:MARKER:SELECT",
                                        TechType.GetTechString(techType),
                                        MeasurementType.GetMeasString(measType)
                                    ),
                                    scpi.index,
                                    true
                                )
                                // This writes the same MARKER:FREQUENCY[index] key as
                                // COMMON_SPECTRUM_MARKER_FREQUENCY. Here the parsed Long is stored
                                // as given, with no subtraction of the target marker's xValue.
                                AppController_CSA.Act(
                                    ActionType_F.E_ProtocolActionType.SET_PARM,
                                    String.format(
                                        "%s:%s:MARKER:FREQUENCY[%d]",
                                        TechType.GetTechString(techType),
                                        MeasurementType.GetMeasString(measType),
                                        scpi.index
                                    ),
                                    markerFreq,
                                    true
                                )
                            }
                            // Result 0 is sent even when the marker type is not 1 and nothing was
                            // written.
                            sendResultData(DefineParameterSCPI.ERROR_CODE_SUCCESS, scpi)
                        } else {
                            sendResultData(DefineParameterSCPI.ERROR_CODE_INVALID_VALUE, scpi)
                        }
                    } else {
                        sendResultData(DefineParameterSCPI.ERROR_CODE_CURRENT_MODE_NOT_SUPPORT, scpi)
                    }
                } else if (scpi.type == DefineParameterSCPI.GET) {
                    val isSupported =
                        MeasurementType.IsCommonSpectrumMeasureType(measType)
                    if (isSupported) {
                        val markerType: Int? = NumbersUtil.convertType(
                            Int::class.java,
                            dataStore.GetData(
                                String.format(
                                    "%s:%s:MARKER:TYPE[%d]",
                                    TechType.GetTechString(techType),
                                    MeasurementType.GetMeasString(measType),
                                    scpi.index
                                )
                            )
                        )
                        if (markerType != null && markerType == 1) {
                            // markerManager is a mutable property, so it is copied to a local for
                            // the null check to cover both list lookups below.
                            val manager = markerManager
                            // Distance of the marker from its target marker
                            val relativeMarkerFreq: Double? = if (manager != null) {
                                // The difference of the two xValues is truncated by toLong before
                                // formatting. For example, 1500000.7 minus 1000000.0 gives 500000.
                                manager.markerList.get(scpi.index!!).xValue -
                                        manager.markerList.get(scpi.index!!).deltaTargetMarker.xValue
                            } else {
                                null
                            }
                            scpi.result = DefineParameterSCPI.getHzString(relativeMarkerFreq!!.toLong())
                        }
                        // When the marker type is not 1, no result text is set in this branch, yet
                        // result 0 is still sent.
                        sendResultData(DefineParameterSCPI.ERROR_CODE_SUCCESS, scpi)
                    } else {
                        sendResultData(DefineParameterSCPI.ERROR_CODE_CURRENT_MODE_NOT_SUPPORT, scpi)
                    }
                }
                return true
            }
            SCPI.SCPICommand.COMMON_SPECTRUM_MARKER_POWER -> {
                if (isTechMeasError(scpi)) {
                    sendResultData(DefineParameterSCPI.ERROR_CODE_CURRENT_MODE_NOT_SUPPORT, scpi)
                    return true
                }
                if (isIndexError(scpi)) {
                    sendResultData(DefineParameterSCPI.ERROR_CODE_NOT_FOUND_SCPI, scpi)
                    return true
                }
                if (scpi.type == DefineParameterSCPI.SET) {
                    val isSupported =
                        MeasurementType.IsCommonSpectrumMeasureType(measType)
                    if (isSupported) {
                        val markerPower: Float? = scpi.value.toFloatOrNull()
                        if (markerPower != null) {
                            val markerType: Int? = NumbersUtil.convertType(
                                Int::class.java,
                                dataStore.GetData(
                                    String.format(
                                        "%s:%s:MARKER:TYPE[%d]",
                                        TechType.GetTechString(techType),
                                        MeasurementType.GetMeasString(measType),
                                        scpi.index
                                    )
                                )
                            )
                            if (markerType != null && markerType == 2) {
                                // Marker power is written only for type 2. Other types get result
                                // 0 with no write.
                                AppController_CSA.Act(
                                    ActionType_F.E_ProtocolActionType.SET_PARM,
                                    String.format(
                                        "%s:%s:MARKER:SELECT",
                                        TechType.GetTechString(techType),
                                        MeasurementType.GetMeasString(measType)
                                    ),
                                    scpi.index,
                                    true
                                )
                                AppController_CSA.Act(
                                    ActionType_F.E_ProtocolActionType.SET_PARM,
                                    String.format(
                                        "%s:%s:MARKER:POWER[%d]",
                                        TechType.GetTechString(techType),
                                        MeasurementType.GetMeasString(measType),
                                        scpi.index
                                    ),
                                    markerPower,
                                    true
                                )

                                // The graph is reloaded only after a marker power write, and only
                                // for marker type 2.
                                AppController_CSA.Act(
                                    ActionType_F.E_ProtocolActionType.UI_ACTION,
                                    "GRAPH:RELOAD",
                                    null,
                                    true
                                )
                            }
                            sendResultData(DefineParameterSCPI.ERROR_CODE_SUCCESS, scpi)
                        } else {
                            sendResultData(DefineParameterSCPI.ERROR_CODE_INVALID_VALUE, scpi)
                        }
                    } else {
                        sendResultData(DefineParameterSCPI.ERROR_CODE_CURRENT_MODE_NOT_SUPPORT, scpi)
                    }
                } else if (scpi.type == DefineParameterSCPI.GET) {
                    val isSupported =
                        MeasurementType.IsCommonSpectrumMeasureType(measType)
                    if (isSupported) {
                        val markerType: Int? = NumbersUtil.convertType(
                            Int::class.java,
                            dataStore.GetData(
                                String.format(
                                    "%s:%s:MARKER:TYPE[%d]",
                                    TechType.GetTechString(techType),
                                    MeasurementType.GetMeasString(measType),
                                    scpi.index
                                )
                            )
                        )
                        if (markerType == null || markerType != 3) {
                            // If markerManager is null, the ?. chain yields null.
                            val markerPower: Float? =
                                markerManager?.markerList?.get(scpi.index!!)?.yValue
                            // A null power is formatted as "null dBm".
                            scpi.result = String.format("%.2f dBm", markerPower)
                        } else {
                            // Type 3 markers report an empty string.
                            scpi.result = ""
                        }
                        sendResultData(DefineParameterSCPI.ERROR_CODE_SUCCESS, scpi)
                    } else {
                        sendResultData(DefineParameterSCPI.ERROR_CODE_CURRENT_MODE_NOT_SUPPORT, scpi)
                    }
                }
                return true
            }
            SCPI.SCPICommand.COMMON_SPECTRUM_MARKER_SET_AS_CF -> {
                if (isTechMeasError(scpi)) {
                    sendResultData(DefineParameterSCPI.ERROR_CODE_CURRENT_MODE_NOT_SUPPORT, scpi)
                    return true
                }
                if (isIndexError(scpi)) {
                    sendResultData(DefineParameterSCPI.ERROR_CODE_NOT_FOUND_SCPI, scpi)
                    return true
                }
                if (scpi.type == DefineParameterSCPI.SET) {
                    val isSupported =
                        MeasurementType.IsCommonSpectrumMeasureType(measType)
                    if (isSupported) {
                        val markerType: Int? = NumbersUtil.convertType(
                            Int::class.java,
                            dataStore.GetData(
                                String.format(
                                    "%s:%s:MARKER:TYPE[%d]",
                                    TechType.GetTechString(techType),
                                    MeasurementType.GetMeasString(measType),
                                    scpi.index
                                )
                            )
                        )
                        if (markerType == null || markerType != 3) {
                            // The marker's stored frequency is copied into the tech CF with no
                            // range check. Type 3 markers are skipped, and result 0 is still sent.
                            val markerFreq: Long? = NumbersUtil.convertType(
                                Long::class.java,
                                dataStore.GetData(
                                    String.format(
                                        "%s:%s:MARKER:FREQUENCY[%d]",
                                        TechType.GetTechString(techType),
                                        MeasurementType.GetMeasString(measType),
                                        scpi.index
                                    )
                                )
                            )
                            AppController_CSA.Act(
                                ActionType_F.E_ProtocolActionType.SET_PARM,
                                String.format("%s:CF", TechType.GetTechString(techType)),
                                markerFreq,
                                true
                            )
                        }
                        sendResultData(DefineParameterSCPI.ERROR_CODE_SUCCESS, scpi)
                    } else {
                        sendResultData(DefineParameterSCPI.ERROR_CODE_CURRENT_MODE_NOT_SUPPORT, scpi)
                    }
                } else if (scpi.type == DefineParameterSCPI.GET) {
                    sendResultData(DefineParameterSCPI.ERROR_CODE_NOT_FOUND_SCPI, scpi)
                }
                return true
            }
            SCPI.SCPICommand.COMMON_SPECTRUM_PEAK_SEARCH_MAX -> {
                if (isTechMeasError(scpi)) {
                    sendResultData(DefineParameterSCPI.ERROR_CODE_CURRENT_MODE_NOT_SUPPORT, scpi)
                    return true
                }
                if (isIndexError(scpi)) {
                    sendResultData(DefineParameterSCPI.ERROR_CODE_NOT_FOUND_SCPI, scpi)
                    return true
                }
                if (scpi.type == DefineParameterSCPI.SET) {
                    val isSupported =
                        MeasurementType.IsCommonSpectrumMeasureType(measType)
                    if (isSupported) {
                        // Peak max checks no marker type, unlike NEXT and PREV, which skip type 3
                        // markers.
                        AppController_CSA.Act(
                            ActionType_F.E_ProtocolActionType.SET_PARM,
                            String.format(
                                "%s:%s:MARKER:SELECT",
                                TechType.GetTechString(techType),
                                MeasurementType.GetMeasString(measType)
                            ),
                            scpi.index,
                            true
                        )
                        // ONE_STEP is written as 1 on every request.
                        AppController_CSA.Act(
                            ActionType_F.E_ProtocolActionType.SET_PARM,
                            String.format(
                                "%s:%s:PEAK:ONE_STEP",
                                TechType.GetTechString(techType),
                                MeasurementType.GetMeasString(measType)
                            ),
                            1,
                            true
                        )
                        sendResultData(DefineParameterSCPI.ERROR_CODE_SUCCESS, scpi)
                    } else {
                        sendResultData(DefineParameterSCPI.ERROR_CODE_CURRENT_MODE_NOT_SUPPORT, scpi)
                    }
                } else if (scpi.type == DefineParameterSCPI.GET) {
                    sendResultData(DefineParameterSCPI.ERROR_CODE_NOT_FOUND_SCPI, scpi)
                }
                return true
            }
            SCPI.SCPICommand.COMMON_SPECTRUM_PEAK_SEARCH_NEXT -> {
                if (isTechMeasError(scpi)) {
                    sendResultData(DefineParameterSCPI.ERROR_CODE_CURRENT_MODE_NOT_SUPPORT, scpi)
                    return true
                }
                if (isIndexError(scpi)) {
                    sendResultData(DefineParameterSCPI.ERROR_CODE_NOT_FOUND_SCPI, scpi)
                    return true
                }
                if (scpi.type == DefineParameterSCPI.SET) {
                    val isSupported =
                        MeasurementType.IsCommonSpectrumMeasureType(measType)
                    if (isSupported) {
                        // NEXT is skipped for type 3 markers, and result 0 is still sent.
                        val markerType: Int? = NumbersUtil.convertType(
                            Int::class.java,
                            dataStore.GetData(
                                String.format(
                                    "%s:%s:MARKER:TYPE[%d]",
                                    TechType.GetTechString(techType),
                                    MeasurementType.GetMeasString(measType),
                                    scpi.index
                                )
                            )
                        )
                        if (markerType == null || markerType != 3) {
                            val markerPeakType = NumbersUtil.convertType(Int::class.java, dataStore.GetData(String.format("%s:%s:MARKER:TYPE[%d]", TechType.GetTechString(techType), MeasurementType.GetMeasString(measType), scpi.index)))
                            if (markerPeakType == null || markerPeakType != 3) {
                                AppController_CSA.Act(ActionType_F.E_ProtocolActionType.SET_PARM,
                                    String.format(
                                        "%s:%s:MARKER:SELECT",
                                        TechType.GetTechString(techType),
                                        MeasurementType.GetMeasString(measType)
                                    ),
                                    scpi.index,
                                    true
                                )
                                AppController_CSA.Act(
                                    ActionType_F.E_ProtocolActionType.SET_PARM,
                                    String.format(
                                        "%s:%s:PEAK:NEXT",
                                        TechType.GetTechString(techType),
                                        MeasurementType.GetMeasString(measType)
                                    ),
                                    1,
                                    true
                                )
                            }
                        }
                        sendResultData(DefineParameterSCPI.ERROR_CODE_SUCCESS, scpi)
                    } else {
                        sendResultData(DefineParameterSCPI.ERROR_CODE_CURRENT_MODE_NOT_SUPPORT, scpi)
                    }
                } else if (scpi.type == DefineParameterSCPI.GET) {
                    sendResultData(DefineParameterSCPI.ERROR_CODE_NOT_FOUND_SCPI, scpi)
                }
                return true
            }
            SCPI.SCPICommand.COMMON_SPECTRUM_PEAK_SEARCH_PREVIOUS -> {
                if (isTechMeasError(scpi)) {
                    sendResultData(DefineParameterSCPI.ERROR_CODE_CURRENT_MODE_NOT_SUPPORT, scpi)
                    return true
                }
                if (isIndexError(scpi)) {
                    sendResultData(DefineParameterSCPI.ERROR_CODE_NOT_FOUND_SCPI, scpi)
                    return true
                }
                if (scpi.type == DefineParameterSCPI.SET) {
                    val isSupported =
                        MeasurementType.IsCommonSpectrumMeasureType(measType)
                    if (isSupported) {
                        // Same type 3 skip as NEXT, but with PREV.
                        val markerType: Int? = NumbersUtil.convertType(
                            Int::class.java,
                            dataStore.GetData(
                                String.format(
                                    "%s:%s:MARKER:TYPE[%d]",
                                    TechType.GetTechString(techType),
                                    MeasurementType.GetMeasString(measType),
                                    scpi.index
                                )
                            )
                        )
                        if (markerType == null || markerType != 3) {
                            AppController_CSA.Act(
                                ActionType_F.E_ProtocolActionType.SET_PARM,
                                String.format(
                                    "%s:%s:MARKER:SELECT",
                                    TechType.GetTechString(techType),
                                    MeasurementType.GetMeasString(measType)
                                ),
                                scpi.index,
                                true
                            )
                            AppController_CSA.Act(
                                ActionType_F.E_ProtocolActionType.SET_PARM,
                                String.format(
                                    "%s:%s:PEAK:PREV",
                                    TechType.GetTechString(techType),
                                    MeasurementType.GetMeasString(measType)
                                ),
                                1,
                                true
                            )
                        }
                        sendResultData(DefineParameterSCPI.ERROR_CODE_SUCCESS, scpi)
                    } else {
                        sendResultData(DefineParameterSCPI.ERROR_CODE_CURRENT_MODE_NOT_SUPPORT, scpi)
                    }
                } else if (scpi.type == DefineParameterSCPI.GET) {
                    sendResultData(DefineParameterSCPI.ERROR_CODE_NOT_FOUND_SCPI, scpi)
                }
                return true
            }
            SCPI.SCPICommand.COMMON_SPECTRUM_PEAK_SEARCH_OFF -> {
                if (isTechMeasError(scpi)) {
                    sendResultData(DefineParameterSCPI.ERROR_CODE_CURRENT_MODE_NOT_SUPPORT, scpi)
                    return true
                }
                if (isIndexError(scpi)) {
                    sendResultData(DefineParameterSCPI.ERROR_CODE_NOT_FOUND_SCPI, scpi)
                    return true
                }
                if (scpi.type == DefineParameterSCPI.SET) {
                    val isSupported =
                        MeasurementType.IsCommonSpectrumMeasureType(measType)
                    if (isSupported) {
                        // Peak search off always selects marker 0, whatever scpi.index holds. The
                        // index is checked above but not used here.
                        AppController_CSA.Act(
                            ActionType_F.E_ProtocolActionType.SET_PARM,
                            String.format(
                                "%s:%s:MARKER:SELECT",
                                TechType.GetTechString(techType),
                                MeasurementType.GetMeasString(measType)
                            ),
                            0,
                            true
                        )
                        // ALL_OFF is written as 1 and then 0, so the key is back at 0 after every
                        // request.
                        AppController_CSA.Act(
                            ActionType_F.E_ProtocolActionType.SET_PARM,
                            String.format(
                                "%s:%s:MARKER:ALL_OFF",
                                TechType.GetTechString(techType),
                                MeasurementType.GetMeasString(measType)
                            ),
                            1,
                            true
                        )
                        AppController_CSA.Act(
                            ActionType_F.E_ProtocolActionType.SET_PARM,
                            String.format(
                                "%s:%s:MARKER:ALL_OFF",
                                TechType.GetTechString(techType),
                                MeasurementType.GetMeasString(measType)
                            ),
                            0,
                            true
                        )
                        sendResultData(DefineParameterSCPI.ERROR_CODE_SUCCESS, scpi)
                    } else {
                        sendResultData(DefineParameterSCPI.ERROR_CODE_CURRENT_MODE_NOT_SUPPORT, scpi)
                    }
                } else if (scpi.type == DefineParameterSCPI.GET) {
                    sendResultData(DefineParameterSCPI.ERROR_CODE_NOT_FOUND_SCPI, scpi)
                }
                return true
            }
            SCPI.SCPICommand.COM_MARKER_PEAK_PEAKTRACKING -> {
                if (isTechMeasError(scpi)) {
                    sendResultData(DefineParameterSCPI.ERROR_CODE_CURRENT_MODE_NOT_SUPPORT, scpi)
                    return true
                }
                if (isIndexError(scpi)) {
                    sendResultData(DefineParameterSCPI.ERROR_CODE_NOT_FOUND_SCPI, scpi)
                    return true
                }
                if (scpi.type == DefineParameterSCPI.SET) {
                    val isSupported =
                        MeasurementType.IsCommonSpectrumMeasureType(measType)
                    if (isSupported) {
                        val onOff = DefineParameterSCPI.getOnOff(scpi.value)
                        System.out.println("[SCPI] COM_MARKER_PEAK_PEAKTRACKING index : ${scpi.index}, value : ${scpi.value}, onOff : ${onOff}")

                        if (onOff != null) {
                            AppController_CSA.Act(
                                ActionType_F.E_ProtocolActionType.SET_PARM,
                                String.format("%s:%s:MARKER:SELECT", TechType.GetTechString(techType), MeasurementType.GetMeasString(measType)),
                                scpi.index,
                                true
                            )
                            // The marker's type is derived from the on/off value by
                            // getMarkerType2. The query reads it back through
                            // getMarkerTypeString2.
                            AppController_CSA.Act(
                                ActionType_F.E_ProtocolActionType.SET_PARM,
                                String.format("%s:%s:MARKER:TYPE[%d]", TechType.GetTechString(techType), MeasurementType.GetMeasString(measType), scpi.index),
                                DefineParameterSCPI.getMarkerType2(onOff),
                                true
                            )

                            // PEAK:CONTINUS takes the raw onOff value.
                            AppController_CSA.Act(
                                ActionType_F.E_ProtocolActionType.SET_PARM,
                                String.format("%s:%s:PEAK:CONTINUS", TechType.GetTechString(techType), MeasurementType.GetMeasString(measType)),
                                onOff,
                                true
                            )

                            // The three peak step keys get the inverse of onOff. Tracking on
                            // clears ONE_STEP, PREV and NEXT, and tracking off sets all three to
                            // 1.
                            val markerPeakOpt = if(onOff == 1) {
                                0
                            } else {
                                1
                            }

                            AppController_CSA.Act(
                                ActionType_F.E_ProtocolActionType.SET_PARM,
                                String.format("%s:%s:PEAK:ONE_STEP", TechType.GetTechString(techType), MeasurementType.GetMeasString(measType)),
                                markerPeakOpt,
                                true
                            )
                            AppController_CSA.Act(
                                ActionType_F.E_ProtocolActionType.SET_PARM,
                                String.format("%s:%s:PEAK:PREV", TechType.GetTechString(techType), MeasurementType.GetMeasString(measType)),
                                markerPeakOpt,
                                true
                            )
                            AppController_CSA.Act(
                                ActionType_F.E_ProtocolActionType.SET_PARM,
                                String.format("%s:%s:PEAK:NEXT", TechType.GetTechString(techType), MeasurementType.GetMeasString(measType)),
                                markerPeakOpt,
                                true
                            )

                            // Turning tracking off also reselects marker 0 and sets its type to 3.
                            // This touches marker 0 whatever index the command named.
                            if(onOff == 0) {
                                AppController_CSA.Act(
                                    ActionType_F.E_ProtocolActionType.SET_PARM,
                                    String.format("%s:%s:MARKER:SELECT", TechType.GetTechString(techType), MeasurementType.GetMeasString(measType)),
                                    0,
                                    true
                                )
                                // The index is passed as the constant 0 here, not scpi.index.
                                AppController_CSA.Act(
                                    ActionType_F.E_ProtocolActionType.SET_PARM,
                                    String.format("%s:%s:MARKER:TYPE[%d]", TechType.GetTechString(techType), MeasurementType.GetMeasString(measType), 0),
                                    3,
                                    true
                                )
                            }

                            sendResultData(DefineParameterSCPI.ERROR_CODE_SUCCESS, scpi)
                        } else {
                            sendResultData(DefineParameterSCPI.ERROR_CODE_INVALID_VALUE, scpi)
                        }
                    } else {
                        sendResultData(DefineParameterSCPI.ERROR_CODE_CURRENT_MODE_NOT_SUPPORT, scpi)
                    }
                } else if (scpi.type == DefineParameterSCPI.GET) {
                    // Unlike the set path, the query has no measurement-type support check. It
                    // only needs the tech/meas and index checks above.
                    val markerType: Int = NumbersUtil.convertType(Int::class.java, dataStore.GetData(String.format("%s:%s:MARKER:TYPE[%d]", TechType.GetTechString(techType), MeasurementType.GetMeasString(measType), scpi.index))) as Int
                    System.out.println("[SCPI] COM_MARKER_PEAK_PEAKTRACKING GET, markerType : $markerType")
                    scpi.result = DefineParameterSCPI.getMarkerTypeString2(markerType)
                    sendResultData(DefineParameterSCPI.ERROR_CODE_SUCCESS, scpi)
                }
                return true
            }
            SCPI.SCPICommand.COMMON_SPECTRUM_MEASURE_DATA -> {
                if (isTechMeasError(scpi)) {
                    sendResultData(DefineParameterSCPI.ERROR_CODE_CURRENT_MODE_NOT_SUPPORT, scpi)
                    return true
                }
                if (scpi.type == DefineParameterSCPI.SET) {
                    // Measure data is query only. A set gets result 1.
                    sendResultData(DefineParameterSCPI.ERROR_CODE_NOT_FOUND_SCPI, scpi)
                } else if (scpi.type == DefineParameterSCPI.GET) {
                    // The query returns the literal "None" when measureData is null. Otherwise
                    // measureData is serialized with a new Gson instance.
                    scpi.result = if (measureData == null) "None" else Gson().toJson(measureData)
                    sendResultData(DefineParameterSCPI.ERROR_CODE_SUCCESS, scpi)
                }
                return true
            }
            else -> return false
        }
    }
    /**
     * Handles one spectrum-related SCPI command, selected by its SCPICommand. It
     * returns false only for commands not listed here. Every handled branch returns true, error
     * replies included. Replies go through sendResultData: 0 after a set is applied or a query
     * result is filled in, 2 when the value does not parse, 3 when a parsed value falls outside
     * bounds read from the store, and 4 when the tech or measurement check fails. Code 1 is sent
     * when an index check fails and when a set reaches a query-only command. Matching is by
     * SCPICommand constant, so inserting or reordering SCPICommand constants moves no branch.
     */
    private fun spectrumExecute(scpi : SCPI) : Boolean {
        System.err.println("[SCPI] spectrumExecute scpi.tech : ${scpi.tech}, scpi.meas : ${scpi.meas}")
        // The store is fetched once here and read by every query branch below.
        val dataStore = AppController_CSA.GetDataStore()
        // The tech named in the command decides the prefix of most keys.
        // TechType.GetTechString(techType) fills the leading %s, so "%s:CP:IBW" becomes
        // "<tech>:CP:IBW".
        val techType = DefineParameterSCPI.getTechType(scpi.tech)
        System.err.println("[SCPI] spectrumExecute scpi.scpiCommand : ${scpi.scpiCommand}, techType : $techType")
        // Commands are matched by their SCPICommand; type 0 is a set, type 1 a query.
        when(scpi.scpiCommand) {
            // Channel power integration bandwidth for the command's tech, in Hz.
            SCPI.SCPICommand.CHP_IBW -> {
                // The tech/measurement check runs before any parsing, so a command for the wrong
                // tech or measurement replies 4 even when its value is malformed.
                if (isTechMeasError(scpi)) {
                    sendResultData(DefineParameterSCPI.ERROR_CODE_CURRENT_MODE_NOT_SUPPORT, scpi)
                    return true
                }

                // scpi.type 0 is a set and 1 is a query. Any other type matches neither branch, so
                // no reply is sent and the method still returns true.
                when(scpi.type) {
                    DefineParameterSCPI.SET -> {
                        // getHzValue returns null for text it cannot read as a frequency. Null
                        // replies 2 and writes nothing.
                        val ibw = DefineParameterSCPI.getHzValue(scpi.value)
                        if (ibw != null) {
                            AppController_CSA.Act(
                                E_ProtocolActionType.SET_PARM,
                                String.format("%s:CP:IBW", TechType.GetTechString(techType)),
                                ibw, true
                            )
                            sendResultData(DefineParameterSCPI.ERROR_CODE_SUCCESS, scpi)
                        } else {
                            sendResultData(DefineParameterSCPI.ERROR_CODE_INVALID_VALUE, scpi)
                        }
                    }
                    DefineParameterSCPI.GET -> {
                        // The stored value is read as a Long and formatted with getHzString, the
                        // counterpart of getHzValue on the set side.
                        val ibw = NumbersUtil.convertType(Long::class.java, dataStore.GetData(String.format("%s:CP:IBW", TechType.GetTechString(techType))))
                        scpi.result = DefineParameterSCPI.getHzString(ibw)
                        sendResultData(DefineParameterSCPI.ERROR_CODE_SUCCESS, scpi)
                    }
                }
            }
            // Channel power IBW frequency, stored as parsed Hz and read back as a Long.
            SCPI.SCPICommand.CHP_IBW_FREQ -> {
                if (isTechMeasError(scpi)) {
                    sendResultData(DefineParameterSCPI.ERROR_CODE_CURRENT_MODE_NOT_SUPPORT, scpi)
                    return true
                }

                when(scpi.type) {
                    DefineParameterSCPI.SET -> {
                        val cpIbwFreq = DefineParameterSCPI.getHzValue(scpi.value)
                        if (cpIbwFreq != null) {
                            AppController_CSA.Act(
                                E_ProtocolActionType.SET_PARM,
                                String.format("%s:CP:IBW_FREQUENCY", TechType.GetTechString(techType)),
                                cpIbwFreq, true
                            )
                            sendResultData(DefineParameterSCPI.ERROR_CODE_SUCCESS, scpi)
                        } else {
                            sendResultData(DefineParameterSCPI.ERROR_CODE_INVALID_VALUE, scpi)
                        }
                    }

                    DefineParameterSCPI.GET -> {
                        val cpIbwFreq = NumbersUtil.convertType(Long::class.java, dataStore.GetData(String.format("%s:CP:IBW_FREQUENCY", TechType.GetTechString(techType))))
                        scpi.result = DefineParameterSCPI.getHzString(cpIbwFreq)
                        sendResultData(DefineParameterSCPI.ERROR_CODE_SUCCESS, scpi)
                    }
                }
            }

            // Writes the same MAX_POWER_STATE key as SCPICommand.SA_BASICSPECTRUM_MAX_POWER_STATE and SCPICommand.CHP_LIMIT_MAX_POWER_STATE, so a change made through
            // either command shows up in the other's query. This one also requires the measurement
            // check to pass.
            SCPI.SCPICommand.CHP_LIMIT -> {
                if (isTechMeasError(scpi)) {
                    sendResultData(DefineParameterSCPI.ERROR_CODE_CURRENT_MODE_NOT_SUPPORT, scpi)
                    return true
                }

                when(scpi.type) {
                    DefineParameterSCPI.SET -> {
                        val state = DefineParameterSCPI.getOnOff(scpi.value)
                        if (state != null) {
                            AppController_CSA.Act(E_ProtocolActionType.SET_PARM,
                                String.format("%s:CP:LIMIT:MAX_POWER_STATE", TechType.GetTechString(techType)),
                                state, true)
                            sendResultData(DefineParameterSCPI.ERROR_CODE_SUCCESS, scpi)
                        } else {
                            sendResultData(DefineParameterSCPI.ERROR_CODE_INVALID_VALUE, scpi)
                        }
                    }
                    DefineParameterSCPI.GET -> {
                        val chpState = NumbersUtil.convertType(Int::class.java, dataStore.GetData(String.format("%s:CP:LIMIT:MAX_POWER_STATE", TechType.GetTechString(techType))))
                        scpi.result = ParameterDefineSettingCSA.getOnOffString(chpState)
                        sendResultData(DefineParameterSCPI.ERROR_CODE_SUCCESS, scpi)
                    }
                }
            }

            // Shares the MAX_POWER key with SCPICommand.SA_BASICSPECTRUM_MAX_POWER and SCPICommand.CHP_LIMIT_MAX_POWER, but rejects with 4 when the
            // measurement does not match.
            SCPI.SCPICommand.CHP_LIMIT_MAX -> {
                if (isTechMeasError(scpi)) {
                    sendResultData(DefineParameterSCPI.ERROR_CODE_CURRENT_MODE_NOT_SUPPORT, scpi)
                    return true
                }

                when(scpi.type) {
                    DefineParameterSCPI.SET -> {
                        // toFloatOrNull takes plain decimals and exponent forms such as "-1.5e1",
                        // which gives -15.0. Text with a trailing unit such as "10 dBm" returns
                        // null and replies 2.
                        val maxLimit = scpi.value.toFloatOrNull()
                        if (maxLimit != null) {
                            AppController_CSA.Act( E_ProtocolActionType.SET_PARM,
                                String.format("%s:CP:LIMIT:MAX_POWER", TechType.GetTechString(techType)),
                                maxLimit, true)
                            sendResultData(DefineParameterSCPI.ERROR_CODE_SUCCESS, scpi)
                        } else {
                            sendResultData(DefineParameterSCPI.ERROR_CODE_INVALID_VALUE, scpi)
                        }
                    }
                    DefineParameterSCPI.GET -> {
                        val chpMaxLimit = NumbersUtil.convertType(Float::class.java, dataStore.GetData(String.format("%s:CP:LIMIT:MAX_POWER", TechType.GetTechString(techType))))
                        // "%.2f" rounds to two decimals, so 3.14159 becomes "3.14". It formats
                        // with the default locale, so the decimal separator follows the device
                        // setting.
                        scpi.result = "%.2f".format(chpMaxLimit)
                        sendResultData(DefineParameterSCPI.ERROR_CODE_SUCCESS, scpi)
                    }
                }
            }

            // Shares the MIN_POWER key with SCPICommand.SA_BASICSPECTRUM_MIN_POWER and SCPICommand.CHP_LIMIT_MIN_POWER, but rejects with 4 when the
            // measurement does not match.
            SCPI.SCPICommand.CHP_LIMIT_MIN -> {
                if (isTechMeasError(scpi)) {
                    sendResultData(DefineParameterSCPI.ERROR_CODE_CURRENT_MODE_NOT_SUPPORT, scpi)
                    return true
                }

                when(scpi.type) {
                    DefineParameterSCPI.SET -> {
                        val minLimit = scpi.value.toFloatOrNull()
                        if (minLimit != null) {
                            AppController_CSA.Act( E_ProtocolActionType.SET_PARM,
                                String.format("%s:CP:LIMIT:MIN_POWER", TechType.GetTechString(techType)),
                                minLimit, true)
                            sendResultData(DefineParameterSCPI.ERROR_CODE_SUCCESS, scpi)
                        } else {
                            sendResultData(DefineParameterSCPI.ERROR_CODE_INVALID_VALUE, scpi)
                        }
                    }
                    DefineParameterSCPI.GET -> {
                        val chpMinLimit = NumbersUtil.convertType(Float::class.java, dataStore.GetData(String.format("%s:CP:LIMIT:MIN_POWER", TechType.GetTechString(techType))))
                        scpi.result = "%.2f".format(chpMinLimit)
                        sendResultData(DefineParameterSCPI.ERROR_CODE_SUCCESS, scpi)
                    }
                }
            }

            // Two commands share this handler, so both write and read MAX_POWER_STATE. It is the
            // same key SCPICommand.CHP_LIMIT uses. Only isTechError is checked here, so the measurement does
            // not have to match.
            SCPI.SCPICommand.SA_BASICSPECTRUM_MAX_POWER_STATE, SCPI.SCPICommand.CHP_LIMIT_MAX_POWER_STATE -> {
                if (isTechError(scpi)) {
                    sendResultData(DefineParameterSCPI.ERROR_CODE_CURRENT_MODE_NOT_SUPPORT, scpi)
                    return true
                }

                when(scpi.type) {
                    DefineParameterSCPI.SET -> {
                        val maxPowerState = DefineParameterSCPI.getOnOff(scpi.value)
                        if (maxPowerState != null) {
                            AppController_CSA.Act(E_ProtocolActionType.SET_PARM,
                                String.format("%s:CP:LIMIT:MAX_POWER_STATE", TechType.GetTechString(techType)),
                                maxPowerState, true)
                            sendResultData(DefineParameterSCPI.ERROR_CODE_SUCCESS, scpi)
                        } else {
                            sendResultData(DefineParameterSCPI.ERROR_CODE_INVALID_VALUE, scpi)
                        }
                    }
                    DefineParameterSCPI.GET -> {
                        val maxPowerState = NumbersUtil.convertType(Int::class.java, dataStore.GetData(String.format("%s:CP:LIMIT:MAX_POWER_STATE", TechType.GetTechString(techType))))
                        scpi.result = DefineParameterSCPI.getOnOffString(maxPowerState)
                        sendResultData(DefineParameterSCPI.ERROR_CODE_SUCCESS, scpi)
                    }
                }
            }

            // Both commands write MAX_POWER, the key SCPICommand.CHP_LIMIT_MAX also uses, and only the tech is
            // checked. The query replies with two decimals.
            SCPI.SCPICommand.SA_BASICSPECTRUM_MAX_POWER, SCPI.SCPICommand.CHP_LIMIT_MAX_POWER -> {
                if (isTechError(scpi)) {
                    sendResultData(DefineParameterSCPI.ERROR_CODE_CURRENT_MODE_NOT_SUPPORT, scpi)
                    return true
                }

                when(scpi.type) {
                    DefineParameterSCPI.SET -> {
                        val maxLimit = scpi.value.toFloatOrNull()
                        if (maxLimit != null) {
                            AppController_CSA.Act( E_ProtocolActionType.SET_PARM,
                                String.format("%s:CP:LIMIT:MAX_POWER", TechType.GetTechString(techType)),
                                maxLimit, true)
                            sendResultData(DefineParameterSCPI.ERROR_CODE_SUCCESS, scpi)
                        } else {
                            sendResultData(DefineParameterSCPI.ERROR_CODE_INVALID_VALUE, scpi)
                        }
                    }
                    DefineParameterSCPI.GET -> {
                        val chpMaxLimit = NumbersUtil.convertType(Float::class.java, dataStore.GetData(String.format("%s:CP:LIMIT:MAX_POWER", TechType.GetTechString(techType))))
                        scpi.result = "%.2f".format(chpMaxLimit)
                        sendResultData(DefineParameterSCPI.ERROR_CODE_SUCCESS, scpi)
                    }
                }
            }

            // Both commands share MIN_POWER_STATE. Only the tech is checked, not the measurement.
            SCPI.SCPICommand.SA_BASICSPECTRUM_MIN_POWER_STATE, SCPI.SCPICommand.CHP_LIMIT_MIN_POWER_STATE -> {
                if (isTechError(scpi)) {
                    sendResultData(DefineParameterSCPI.ERROR_CODE_CURRENT_MODE_NOT_SUPPORT, scpi)
                    return true
                }

                when(scpi.type) {
                    DefineParameterSCPI.SET -> {
                        val minPowerState = DefineParameterSCPI.getOnOff(scpi.value)
                        if (minPowerState != null) {
                            AppController_CSA.Act(E_ProtocolActionType.SET_PARM,
                                String.format("%s:CP:LIMIT:MIN_POWER_STATE", TechType.GetTechString(techType)),
                                minPowerState, true)
                            sendResultData(DefineParameterSCPI.ERROR_CODE_SUCCESS, scpi)
                        } else {
                            sendResultData(DefineParameterSCPI.ERROR_CODE_INVALID_VALUE, scpi)
                        }
                    }
                    DefineParameterSCPI.GET -> {
                        val minPowerState = NumbersUtil.convertType(Int::class.java, dataStore.GetData(String.format("%s:CP:LIMIT:MIN_POWER_STATE", TechType.GetTechString(techType))))
                        scpi.result = DefineParameterSCPI.getOnOffString(minPowerState)
                        sendResultData(DefineParameterSCPI.ERROR_CODE_SUCCESS, scpi)
                    }
                }
            }

            // Both commands write MIN_POWER, the key SCPICommand.CHP_LIMIT_MIN also uses, and only the tech is
            // checked.
            SCPI.SCPICommand.SA_BASICSPECTRUM_MIN_POWER, SCPI.SCPICommand.CHP_LIMIT_MIN_POWER -> {
                if (isTechError(scpi)) {
                    sendResultData(DefineParameterSCPI.ERROR_CODE_CURRENT_MODE_NOT_SUPPORT, scpi)
                    return true
                }

                when(scpi.type) {
                    DefineParameterSCPI.SET -> {
                        val minLimit = scpi.value.toFloatOrNull()
                        if (minLimit != null) {
                            AppController_CSA.Act( E_ProtocolActionType.SET_PARM,
                                String.format("%s:CP:LIMIT:MIN_POWER", TechType.GetTechString(techType)),
                                minLimit, true)
                            sendResultData(DefineParameterSCPI.ERROR_CODE_SUCCESS, scpi)
                        } else {
                            sendResultData(DefineParameterSCPI.ERROR_CODE_INVALID_VALUE, scpi)
                        }
                    }
                    DefineParameterSCPI.GET -> {
                        val chpMinLimit = NumbersUtil.convertType(Float::class.java, dataStore.GetData(String.format("%s:CP:LIMIT:MIN_POWER", TechType.GetTechString(techType))))
                        scpi.result = "%.2f".format(chpMinLimit)
                        sendResultData(DefineParameterSCPI.ERROR_CODE_SUCCESS, scpi)
                    }
                }
            }

            // Result-only commands for channel power. A set replies 1, and a query with no
            // measureData replies "None".
            SCPI.SCPICommand.SA_BASICSPECTRUM_MEASURE_CHPOWER, SCPI.SCPICommand.SA_BASICSPECTRUM_MEASURE_PSD, SCPI.SCPICommand.CHP_MEASURE_CHANNEL_POWER, SCPI.SCPICommand.CHP_MEASURE_PSD -> {
                if (isTechMeasError(scpi)) {
                    sendResultData(DefineParameterSCPI.ERROR_CODE_CURRENT_MODE_NOT_SUPPORT, scpi)
                    return true
                }

                when(scpi.type) {
                    DefineParameterSCPI.SET -> {
                        sendResultData(DefineParameterSCPI.ERROR_CODE_NOT_FOUND_SCPI, scpi)
                    }

                    DefineParameterSCPI.GET -> {
                        // The result is built from measureData as it is at the moment of the
                        // query. A set on these result-only commands replies 1.
                        scpi.result = (if(measureData == null) "None" else DefineParameterSCPI.getResultByMeasureData(scpi, measureData))
                        sendResultData(DefineParameterSCPI.ERROR_CODE_SUCCESS, scpi)
                    }
                }
            }

            // OBW measure type. getObwMeasureType returns null for unknown text, which replies 2.
            SCPI.SCPICommand.OBW_MEASURE_TYPE -> {
                if (isTechMeasError(scpi)) {
                    sendResultData(DefineParameterSCPI.ERROR_CODE_CURRENT_MODE_NOT_SUPPORT, scpi)
                    return true
                }

                when(scpi.type) {
                    DefineParameterSCPI.SET -> {
                        val measureType = DefineParameterSCPI.getObwMeasureType(scpi.value)
                        if (measureType != null) {
                            AppController_CSA.Act(E_ProtocolActionType.SET_PARM,
                                String.format("%s:OBW:MEASURE_TYPE", TechType.GetTechString(techType)),
                                measureType, true)
                            sendResultData(DefineParameterSCPI.ERROR_CODE_SUCCESS, scpi)
                        } else {
                            sendResultData(DefineParameterSCPI.ERROR_CODE_INVALID_VALUE, scpi)
                        }
                    }
                    DefineParameterSCPI.GET -> {
                        val type = NumbersUtil.convertType(Int::class.java, dataStore.GetData(String.format("%s:OBW:MEASURE_TYPE", TechType.GetTechString(techType))))
                        scpi.result = DefineParameterSCPI.getObwMeasureTypeString(type)
                        sendResultData(DefineParameterSCPI.ERROR_CODE_SUCCESS, scpi)
                    }
                }
            }

            // OBW power percentage, taken as a float and printed with two decimals.
            SCPI.SCPICommand.OBW_POWER -> {
                if (isTechMeasError(scpi)) {
                    sendResultData(DefineParameterSCPI.ERROR_CODE_CURRENT_MODE_NOT_SUPPORT, scpi)
                    return true
                }

                when(scpi.type) {
                    DefineParameterSCPI.SET -> {
                        val percent = scpi.value.toFloatOrNull()
                        if (percent != null) {
                            AppController_CSA.Act(E_ProtocolActionType.SET_PARM,
                                String.format("%s:OBW:OBW_PWR", TechType.GetTechString(techType)),
                                percent, true)
                            sendResultData(DefineParameterSCPI.ERROR_CODE_SUCCESS, scpi)
                        } else {
                            sendResultData(DefineParameterSCPI.ERROR_CODE_INVALID_VALUE, scpi)
                        }
                    }
                    DefineParameterSCPI.GET -> {
                        val percent = NumbersUtil.convertType(Float::class.java, dataStore.GetData(String.format("%s:OBW:OBW_PWR", TechType.GetTechString(techType))))
                        scpi.result = "%.2f".format(percent)
                        sendResultData(DefineParameterSCPI.ERROR_CODE_SUCCESS, scpi)
                    }
                }
            }

            // OBW x-dB value, taken as a float and printed with two decimals.
            SCPI.SCPICommand.OBW_X -> {
                if (isTechMeasError(scpi)) {
                    sendResultData(DefineParameterSCPI.ERROR_CODE_CURRENT_MODE_NOT_SUPPORT, scpi)
                    return true
                }

                when(scpi.type) {
                    DefineParameterSCPI.SET -> {
                        val db = scpi.value.toFloatOrNull()
                        if (db != null) {
                            AppController_CSA.Act(E_ProtocolActionType.SET_PARM,
                                String.format("%s:OBW:X_DB", TechType.GetTechString(techType)),
                                db, true)
                            sendResultData(DefineParameterSCPI.ERROR_CODE_SUCCESS, scpi)
                        } else {
                            sendResultData(DefineParameterSCPI.ERROR_CODE_INVALID_VALUE, scpi)
                        }
                    }
                    DefineParameterSCPI.GET -> {
                        val db = NumbersUtil.convertType(Float::class.java, dataStore.GetData(String.format("%s:OBW:X_DB", TechType.GetTechString(techType))))
                        scpi.result = "%.2f".format(db)
                        sendResultData(DefineParameterSCPI.ERROR_CODE_SUCCESS, scpi)
                    }
                }
            }

            // Two commands share the OBW max-limit state key.
            SCPI.SCPICommand.OBW_LIMIT, SCPI.SCPICommand.OBW_LIMIT_MAX_OBW_STATE -> {
                if (isTechMeasError(scpi)) {
                    sendResultData(DefineParameterSCPI.ERROR_CODE_CURRENT_MODE_NOT_SUPPORT, scpi)
                    return true
                }

                when(scpi.type) {
                    DefineParameterSCPI.SET -> {
                        val maxLimitState = DefineParameterSCPI.getOnOff(scpi.value)
                        if (maxLimitState != null) {
                            AppController_CSA.Act(E_ProtocolActionType.SET_PARM,
                                String.format("%s:OBW:LIMIT:MAX_OBW_STATE", TechType.GetTechString(techType)),
                                maxLimitState, true)
                            sendResultData(DefineParameterSCPI.ERROR_CODE_SUCCESS, scpi)
                        } else {
                            sendResultData(DefineParameterSCPI.ERROR_CODE_INVALID_VALUE, scpi)
                        }
                    }
                    DefineParameterSCPI.GET -> {
                        val maxLimitState = NumbersUtil.convertType(Int::class.java, dataStore.GetData(String.format("%s:OBW:LIMIT:MAX_OBW_STATE", TechType.GetTechString(techType))))
                        scpi.result = ParameterDefineSettingCSA.getOnOffString(maxLimitState)
                        sendResultData(DefineParameterSCPI.ERROR_CODE_SUCCESS, scpi)
                    }
                }
            }

            // Two commands share the OBW max-limit key, which is stored in Hz.
            SCPI.SCPICommand.OBW_LIMIT_MAX, SCPI.SCPICommand.OBW_LIMIT_MAX_OBW -> {
                if (isTechMeasError(scpi)) {
                    sendResultData(DefineParameterSCPI.ERROR_CODE_CURRENT_MODE_NOT_SUPPORT, scpi)
                    return true
                }

                when(scpi.type) {
                    DefineParameterSCPI.SET -> {
                        val maxLimit = DefineParameterSCPI.getHzValue(scpi.value)
                        if (maxLimit != null) {
                            AppController_CSA.Act(E_ProtocolActionType.SET_PARM,
                                String.format("%s:OBW:LIMIT:MAX_OBW", TechType.GetTechString(techType)),
                                maxLimit, true)
                            sendResultData(DefineParameterSCPI.ERROR_CODE_SUCCESS, scpi)
                        } else {
                            sendResultData(DefineParameterSCPI.ERROR_CODE_INVALID_VALUE, scpi)
                        }
                    }
                    DefineParameterSCPI.GET -> {
                        val maxLimit = NumbersUtil.convertType(Long::class.java, dataStore.GetData(String.format("%s:OBW:LIMIT:MAX_OBW", TechType.GetTechString(techType))))
                        scpi.result = DefineParameterSCPI.getHzString(maxLimit)
                        sendResultData(DefineParameterSCPI.ERROR_CODE_SUCCESS, scpi)
                    }
                }
            }

            SCPI.SCPICommand.OBW_LIMIT_POWER -> {
                if (isTechMeasError(scpi)) {
                    sendResultData(DefineParameterSCPI.ERROR_CODE_CURRENT_MODE_NOT_SUPPORT, scpi)
                    return true
                }

                when(scpi.type) {
                    DefineParameterSCPI.SET -> {
                        val onOff = DefineParameterSCPI.getOnOff(scpi.value)
                        if (onOff != null) {
                            sendResultData(DefineParameterSCPI.ERROR_CODE_SUCCESS, scpi)
                        } else {
                            sendResultData(DefineParameterSCPI.ERROR_CODE_INVALID_VALUE, scpi)
                        }
                    }
                    DefineParameterSCPI.GET -> {
                        val onOff = 0
                        scpi.result = ParameterDefineSettingCSA.getOnOffString(onOff)
                        sendResultData(DefineParameterSCPI.ERROR_CODE_SUCCESS, scpi)
                    }
                }
            }

            // Result-only commands for OBW, handled like the other result groups.
            SCPI.SCPICommand.OBW_MEASURE_OBW, SCPI.SCPICommand.OBW_MEASURE_X_DB, SCPI.SCPICommand.OBW_MEASURE_TOTAL_POWER ->
            {
                if (isTechMeasError(scpi)) {
                    sendResultData(DefineParameterSCPI.ERROR_CODE_CURRENT_MODE_NOT_SUPPORT, scpi)
                    return true
                }

                when(scpi.type) {
                    DefineParameterSCPI.SET -> {
                        sendResultData(DefineParameterSCPI.ERROR_CODE_NOT_FOUND_SCPI, scpi)
                    }
                    DefineParameterSCPI.GET -> {
                        scpi.result = (if(measureData == null) "None" else DefineParameterSCPI.getResultByMeasureData(scpi, measureData))
                        sendResultData(DefineParameterSCPI.ERROR_CODE_SUCCESS, scpi)
                    }
                }
            }

            // ACLR carrier count expressed as on/off, where on means two carriers.
            SCPI.SCPICommand.ACLR_CARRIER -> {
                if (isTechMeasError(scpi)) {
                    sendResultData(DefineParameterSCPI.ERROR_CODE_CURRENT_MODE_NOT_SUPPORT, scpi)
                    return true
                }

                when(scpi.type) {
                    DefineParameterSCPI.SET -> {
                        val numOfCarrier = DefineParameterSCPI.getOnOff(scpi.value)
                        // The getOnOff result maps to a carrier count: 1 (on) stores 2 carriers
                        // and 0 (off) stores 1. The count is computed before the null check, but
                        // it is written only when the value parsed.
                        val carrier = if(numOfCarrier == 1) {2} else {1}

                        if (numOfCarrier != null) {
                            AppController_CSA.Act(E_ProtocolActionType.SET_PARM,
                                String.format("%s:ACLR:NUM_OF_CARRIER", TechType.GetTechString(techType)),
                                carrier, true)
                            sendResultData(DefineParameterSCPI.ERROR_CODE_SUCCESS, scpi)
                        } else {
                            sendResultData(DefineParameterSCPI.ERROR_CODE_INVALID_VALUE, scpi)
                        }
                    }
                    DefineParameterSCPI.GET -> {
                        val carrie = NumbersUtil.convertType(Int::class.java, dataStore.GetData(String.format("%s:ACLR:NUM_OF_CARRIER", TechType.GetTechString(techType))))
                        // Inverse of the set mapping: a stored count of 2 reads back as on, and
                        // any other count reads back as off.
                        val state = if(carrie == 2) {1} else {0}
                        scpi.result = (ParameterDefineSettingCSA.getOnOffString(state))
                        sendResultData(DefineParameterSCPI.ERROR_CODE_SUCCESS, scpi)
                    }
                }
            }
            // ACLR carrier spacing per carrier index. The set parses Hz, and the query replies
            // with getHzString.
            SCPI.SCPICommand.ACLR_CARRIER_SPACING -> {
                if (isTechMeasError(scpi)) {
                    sendResultData(DefineParameterSCPI.ERROR_CODE_CURRENT_MODE_NOT_SUPPORT, scpi)
                    return true
                }
                // The index check runs after the tech/measurement check, so a tech error takes
                // precedence over a bad index. A failed index check replies 1 and nothing is
                // written.
                if (isIndexError(scpi)) {
                    sendResultData(DefineParameterSCPI.ERROR_CODE_NOT_FOUND_SCPI, scpi)
                    return true
                }
                when(scpi.type) {
                    DefineParameterSCPI.SET -> {
                        val carrierSpacing = DefineParameterSCPI.getHzValue(scpi.value)
                        if (carrierSpacing != null) {
                            AppController_CSA.Act(E_ProtocolActionType.SET_PARM,
                                String.format("%s:ACLR:CARRIER_SPACING[%d]", TechType.GetTechString(techType), scpi.index),
                                carrierSpacing, true)
                            sendResultData(DefineParameterSCPI.ERROR_CODE_SUCCESS, scpi)
                        } else {
                            sendResultData(DefineParameterSCPI.ERROR_CODE_INVALID_VALUE, scpi)
                        }
                    }
                    DefineParameterSCPI.GET -> {
                        val carrierSpacing = NumbersUtil.convertType(Long::class.java, dataStore.GetData(String.format("%s:ACLR:CARRIER_SPACING[%d]", TechType.GetTechString(techType), scpi.index)))
                        scpi.result = DefineParameterSCPI.getHzString(carrierSpacing)
                        sendResultData(DefineParameterSCPI.ERROR_CODE_SUCCESS, scpi)
                    }
                }
            }
            // ACLR carrier IBW per carrier index, in Hz both ways.
            SCPI.SCPICommand.ACLR_CARRIER_IBW -> {
                if (isTechMeasError(scpi)) {
                    sendResultData(DefineParameterSCPI.ERROR_CODE_CURRENT_MODE_NOT_SUPPORT, scpi)
                    return true
                }
                if (isIndexError(scpi)) {
                    sendResultData(DefineParameterSCPI.ERROR_CODE_NOT_FOUND_SCPI, scpi)
                    return true
                }
                when(scpi.type) {
                    DefineParameterSCPI.SET -> {
                        val carrierIBW = DefineParameterSCPI.getHzValue(scpi.value)
                        if (carrierIBW != null) {
                            AppController_CSA.Act(E_ProtocolActionType.SET_PARM,
                                String.format("%s:ACLR:CARRIER_IBW[%d]", TechType.GetTechString(techType), scpi.index),
                                carrierIBW, true)
                            sendResultData(DefineParameterSCPI.ERROR_CODE_SUCCESS, scpi)
                        } else {
                            sendResultData(DefineParameterSCPI.ERROR_CODE_INVALID_VALUE, scpi)
                        }
                    }
                    DefineParameterSCPI.GET -> {
                        val carrierIBW = NumbersUtil.convertType(Long::class.java, dataStore.GetData(String.format("%s:ACLR:CARRIER_IBW[%d]", TechType.GetTechString(techType), scpi.index)))
                        scpi.result = DefineParameterSCPI.getHzString(carrierIBW)
                        sendResultData(DefineParameterSCPI.ERROR_CODE_SUCCESS, scpi)
                    }
                }
            }
            // ACLR offset state per index. The set also moves NUM_OF_OFFSET.
            SCPI.SCPICommand.ACLR_OFFSET -> {
                if (isTechMeasError(scpi)) {
                    sendResultData(DefineParameterSCPI.ERROR_CODE_CURRENT_MODE_NOT_SUPPORT, scpi)
                    return true
                }
                if (isIndexError(scpi)) {
                    sendResultData(DefineParameterSCPI.ERROR_CODE_NOT_FOUND_SCPI, scpi)
                    return true
                }
                when(scpi.type) {
                    DefineParameterSCPI.SET -> {
                        val adNum = DefineParameterSCPI.getOnOff(scpi.value)
                        if (adNum != null) {
                            // Setting one offset's state also writes that same index as
                            // NUM_OF_OFFSET, and only then writes OFFSET_STATE[index]. Index 3
                            // with ON stores NUM_OF_OFFSET 3 and OFFSET_STATE[3] as the getOnOff
                            // result. The query reads only OFFSET_STATE[index].
                            AppController_CSA.Act(E_ProtocolActionType.SET_PARM,
                                String.format("%s:ACLR:NUM_OF_OFFSET", TechType.GetTechString(techType)),
                                scpi.index, true)
                            AppController_CSA.Act(E_ProtocolActionType.SET_PARM,
                                String.format("%s:ACLR:OFFSET_STATE[%d]", TechType.GetTechString(techType), scpi.index),
                                adNum, true)
                            sendResultData(DefineParameterSCPI.ERROR_CODE_SUCCESS, scpi)
                        } else {
                            sendResultData(DefineParameterSCPI.ERROR_CODE_INVALID_VALUE, scpi)
                        }
                    }
                    DefineParameterSCPI.GET -> {
                        val adNum = NumbersUtil.convertType(Int::class.java, dataStore.GetData(String.format("%s:ACLR:OFFSET_STATE[%d]", TechType.GetTechString(techType), scpi.index)))
                        scpi.result = (ParameterDefineSettingCSA.getOnOffString(adNum))
                        sendResultData(DefineParameterSCPI.ERROR_CODE_SUCCESS, scpi)
                    }
                }
            }
            // ACLR offset spacing per offset index, parsed and printed as Hz.
            SCPI.SCPICommand.ACLR_OFFSET_SPACING -> {
                if (isTechMeasError(scpi)) {
                    sendResultData(DefineParameterSCPI.ERROR_CODE_CURRENT_MODE_NOT_SUPPORT, scpi)
                    return true
                }
                if (isIndexError(scpi)) {
                    sendResultData(DefineParameterSCPI.ERROR_CODE_NOT_FOUND_SCPI, scpi)
                    return true
                }
                when(scpi.type) {
                    DefineParameterSCPI.SET -> {
                        val adaptVal = DefineParameterSCPI.getHzValue(scpi.value)
                        if (adaptVal != null) {
                            AppController_CSA.Act(E_ProtocolActionType.SET_PARM,
                                String.format("%s:ACLR:OFFSET_SPACING[%d]", TechType.GetTechString(techType), scpi.index),
                                adaptVal, true)
                            sendResultData(DefineParameterSCPI.ERROR_CODE_SUCCESS, scpi)
                        } else {
                            sendResultData(DefineParameterSCPI.ERROR_CODE_INVALID_VALUE, scpi)
                        }
                    }
                    DefineParameterSCPI.GET -> {
                        val adaptVal = NumbersUtil.convertType(Long::class.java, dataStore.GetData(String.format("%s:ACLR:OFFSET_SPACING[%d]", TechType.GetTechString(techType), scpi.index)))
                        scpi.result = DefineParameterSCPI.getHzString(adaptVal)
                        sendResultData(DefineParameterSCPI.ERROR_CODE_SUCCESS, scpi)
                    }
                }
            }
            // ACLR offset IBW per offset index, parsed and printed as Hz.
            SCPI.SCPICommand.ACLR_OFFSET_IBW -> {
                if (isTechMeasError(scpi)) {
                    sendResultData(DefineParameterSCPI.ERROR_CODE_CURRENT_MODE_NOT_SUPPORT, scpi)
                    return true
                }
                if (isIndexError(scpi)) {
                    sendResultData(DefineParameterSCPI.ERROR_CODE_NOT_FOUND_SCPI, scpi)
                    return true
                }
                when(scpi.type) {
                    DefineParameterSCPI.SET -> {
                        val adaptVal = DefineParameterSCPI.getHzValue(scpi.value)
                        if (adaptVal != null) {
                            AppController_CSA.Act(E_ProtocolActionType.SET_PARM,
                                String.format("%s:ACLR:OFFSET_IBW[%d]", TechType.GetTechString(techType), scpi.index),
                                adaptVal, true)
                            sendResultData(DefineParameterSCPI.ERROR_CODE_SUCCESS, scpi)
                        } else {
                            sendResultData(DefineParameterSCPI.ERROR_CODE_INVALID_VALUE, scpi)
                        }
                    }
                    DefineParameterSCPI.GET -> {
                        val adaptVal = NumbersUtil.convertType(Long::class.java, dataStore.GetData(String.format("%s:ACLR:OFFSET_IBW[%d]", TechType.GetTechString(techType), scpi.index)))
                        scpi.result = DefineParameterSCPI.getHzString(adaptVal)
                        sendResultData(DefineParameterSCPI.ERROR_CODE_SUCCESS, scpi)
                    }
                }
            }
            // ACLR offset side per index. getAclrOffsetSide returns null for unknown text, which
            // replies 2.
            SCPI.SCPICommand.ACLR_OFFSET_SIDE -> {
                if (isTechMeasError(scpi)) {
                    sendResultData(DefineParameterSCPI.ERROR_CODE_CURRENT_MODE_NOT_SUPPORT, scpi)
                    return true
                }
                if (isIndexError(scpi)) {
                    sendResultData(DefineParameterSCPI.ERROR_CODE_NOT_FOUND_SCPI, scpi)
                    return true
                }
                when(scpi.type) {
                    DefineParameterSCPI.SET -> {
                        val offsetPrime = DefineParameterSCPI.getAclrOffsetSide(scpi.value)
                        if (offsetPrime != null) {
                            AppController_CSA.Act(E_ProtocolActionType.SET_PARM,
                                String.format("%s:ACLR:OFFSET_SIDE[%d]", TechType.GetTechString(techType), scpi.index),
                                offsetPrime, true)
                            sendResultData(DefineParameterSCPI.ERROR_CODE_SUCCESS, scpi)
                        } else {
                            sendResultData(DefineParameterSCPI.ERROR_CODE_INVALID_VALUE, scpi)
                        }
                    }
                    DefineParameterSCPI.GET -> {
                        val offsetPrime = NumbersUtil.convertType(Int::class.java, dataStore.GetData(String.format("%s:ACLR:OFFSET_SIDE[%d]", TechType.GetTechString(techType), scpi.index)))
                        scpi.result = DefineParameterSCPI.getAclrOffsetSideString(offsetPrime)
                        sendResultData(DefineParameterSCPI.ERROR_CODE_SUCCESS, scpi)
                    }
                }
            }
            // Writes "%s:LIMIT:STANDARD", the key SCPICommand.SEM_LIMIT_CATEGORY also writes, so both commands see
            // one standard setting for the tech.
            SCPI.SCPICommand.ACLR_LIMIT_CATEGORY -> {
                if (isTechMeasError(scpi)) {
                    sendResultData(DefineParameterSCPI.ERROR_CODE_CURRENT_MODE_NOT_SUPPORT, scpi)
                    return true
                }
                when(scpi.type) {
                    DefineParameterSCPI.SET -> {
                        val acStandard = DefineParameterSCPI.getCategory(scpi.value)
                        if (acStandard != null) {
                            AppController_CSA.Act( E_ProtocolActionType.SET_PARM,
                                String.format("%s:LIMIT:STANDARD", TechType.GetTechString(techType)),
                                acStandard, true)
                            sendResultData(DefineParameterSCPI.ERROR_CODE_SUCCESS, scpi)
                        } else {
                            sendResultData(DefineParameterSCPI.ERROR_CODE_INVALID_VALUE, scpi)
                        }
                    }
                    DefineParameterSCPI.GET -> {
                        val acStandard = NumbersUtil.convertType(Int::class.java, dataStore.GetData(String.format("%s:LIMIT:STANDARD", TechType.GetTechString(techType))))
                        scpi.result = DefineParameterSCPI.getCategoryString(acStandard)
                        sendResultData(DefineParameterSCPI.ERROR_CODE_SUCCESS, scpi)
                    }
                }
            }
            // ACLR fail source per offset index, mapped by getFailSource and getFailSourceString.
            SCPI.SCPICommand.ACLR_LIMIT_FAIL_SOURCE -> {
                if (isTechMeasError(scpi)) {
                    sendResultData(DefineParameterSCPI.ERROR_CODE_CURRENT_MODE_NOT_SUPPORT, scpi)
                    return true
                }
                if (isIndexError(scpi)) {
                    sendResultData(DefineParameterSCPI.ERROR_CODE_NOT_FOUND_SCPI, scpi)
                    return true
                }
                when(scpi.type) {
                    DefineParameterSCPI.SET -> {
                        val checkSource = DefineParameterSCPI.getFailSource(scpi.value)
                        if (checkSource != null) {
                            AppController_CSA.Act(E_ProtocolActionType.SET_PARM,
                                String.format("%s:ACLR:OFFSET_FAIL_SOURCE[%d]", TechType.GetTechString(techType), scpi.index),
                                checkSource, true)
                            sendResultData(DefineParameterSCPI.ERROR_CODE_SUCCESS, scpi)
                        } else {
                            sendResultData(DefineParameterSCPI.ERROR_CODE_INVALID_VALUE, scpi)
                        }
                    }
                    DefineParameterSCPI.GET -> {
                        val checkSource = NumbersUtil.convertType(Int::class.java, dataStore.GetData(String.format("%s:ACLR:OFFSET_FAIL_SOURCE[%d]", TechType.GetTechString(techType), scpi.index)))
                        scpi.result = DefineParameterSCPI.getFailSourceString(checkSource)
                        sendResultData(DefineParameterSCPI.ERROR_CODE_SUCCESS, scpi)
                    }
                }
            }
            // ACLR absolute limit per offset index, taken as a float and printed with two
            // decimals.
            SCPI.SCPICommand.ACLR_LIMIT_ABSOLUTE -> {
                if (isTechMeasError(scpi)) {
                    sendResultData(DefineParameterSCPI.ERROR_CODE_CURRENT_MODE_NOT_SUPPORT, scpi)
                    return true
                }
                if (isIndexError(scpi)) {
                    sendResultData(DefineParameterSCPI.ERROR_CODE_NOT_FOUND_SCPI, scpi)
                    return true
                }
                when(scpi.type) {
                    DefineParameterSCPI.SET -> {
                        val limit = scpi.value.toFloatOrNull()
                        if (limit != null) {
                            AppController_CSA.Act( E_ProtocolActionType.SET_PARM,
                                String.format("%s:ACLR:OFFSET_ABS_LIMIT[%d]", TechType.GetTechString(techType), scpi.index),
                                limit, true)
                            sendResultData(DefineParameterSCPI.ERROR_CODE_SUCCESS, scpi)
                        } else {
                            sendResultData(DefineParameterSCPI.ERROR_CODE_INVALID_VALUE, scpi)
                        }
                    }
                    DefineParameterSCPI.GET -> {
                        val limit = NumbersUtil.convertType(Float::class.java, dataStore.GetData(String.format("%s:ACLR:OFFSET_ABS_LIMIT[%d]", TechType.GetTechString(techType), scpi.index)))
                        scpi.result = "%.2f".format(limit)
                        sendResultData(DefineParameterSCPI.ERROR_CODE_SUCCESS, scpi)
                    }
                }
            }
            // ACLR relative limit per offset index, taken as a float and printed with two
            // decimals.
            SCPI.SCPICommand.ACLR_LIMIT_RELATIVE -> {
                if (isTechMeasError(scpi)) {
                    sendResultData(DefineParameterSCPI.ERROR_CODE_CURRENT_MODE_NOT_SUPPORT, scpi)
                    return true
                }
                if (isIndexError(scpi)) {
                    sendResultData(DefineParameterSCPI.ERROR_CODE_NOT_FOUND_SCPI, scpi)
                    return true
                }
                when(scpi.type) {
                    DefineParameterSCPI.SET -> {
                        val limit = scpi.value.toFloatOrNull()
                        if (limit != null) {
                            AppController_CSA.Act(E_ProtocolActionType.SET_PARM,
                                String.format("%s:ACLR:OFFSET_REL_LIMIT[%d]", TechType.GetTechString(techType), scpi.index),
                                limit, true)
                            sendResultData(DefineParameterSCPI.ERROR_CODE_SUCCESS, scpi)
                        } else {
                            sendResultData(DefineParameterSCPI.ERROR_CODE_INVALID_VALUE, scpi)
                        }
                    }
                    DefineParameterSCPI.GET -> {
                        val limit = NumbersUtil.convertType(Float::class.java, dataStore.GetData(String.format("%s:ACLR:OFFSET_REL_LIMIT[%d]", TechType.GetTechString(techType), scpi.index)))
                        scpi.result = "%.2f".format(limit)
                        sendResultData(DefineParameterSCPI.ERROR_CODE_SUCCESS, scpi)
                    }
                }
            }
            SCPI.SCPICommand.ACLR_CHANNEL_SCREENING -> {
                if (isTechError(scpi)) {
                    sendResultData(DefineParameterSCPI.ERROR_CODE_CURRENT_MODE_NOT_SUPPORT, scpi)
                    return true
                }
                when(scpi.type) {
                    DefineParameterSCPI.SET -> {
                        val channelScreening = DefineParameterSCPI.getOnOff(scpi.value).also {
                            Log.d("devuser", "ACLR_LIMIT_CHANNEL_SCREENING SET, channelScreening : $it")
                        }

                        // The key is fixed to NR5G:ACLR:ADJACENT_SCREENING whatever tech the
                        // command names. The tech check still runs first.
                        if (channelScreening != null) {
                            AppController_CSA.Act(E_ProtocolActionType.SET_PARM,
                                "NR5G:ACLR:ADJACENT_SCREENING",
                                channelScreening, true)
                            sendResultData(DefineParameterSCPI.ERROR_CODE_SUCCESS, scpi)
                        } else {
                            sendResultData(DefineParameterSCPI.ERROR_CODE_INVALID_VALUE, scpi)
                        }
                    }
                    DefineParameterSCPI.GET -> {
                        val channelScreening = NumbersUtil.convertType(Int::class.java, dataStore.GetData("NR5G:ACLR:ADJACENT_SCREENING")).also {
                            Log.d("devuser", "ACLR_LIMIT_CHANNEL_SCREENING GET, channelScreening : $it")
                        }
                        scpi.result = DefineParameterSCPI.getOnOffString(channelScreening)
                        sendResultData(DefineParameterSCPI.ERROR_CODE_SUCCESS, scpi)
                    }
                }
            }

            // Seven result commands share one body. getResultByMeasureData receives scpi itself,
            // so the command decides which value is taken from measureData.
            SCPI.SCPICommand.ACLR_MEASURE_LOWER_POWER, SCPI.SCPICommand.ACLR_MEASURE_LOWER_DIF, SCPI.SCPICommand.ACLR_MEASURE_UPPER_POWER, SCPI.SCPICommand.ACLR_MEASURE_UPPER_DIF, SCPI.SCPICommand.ACLR_MEASURE_CARRIER_POWER_1, SCPI.SCPICommand.ACLR_MEASURE_CARRIER_POWER_2, SCPI.SCPICommand.ACLR_MEASURE_TOTAL_CARRIER_POWER ->
            {
                if (isTechMeasError(scpi)) {
                    sendResultData(DefineParameterSCPI.ERROR_CODE_CURRENT_MODE_NOT_SUPPORT, scpi)
                    return true
                }

                when(scpi.type) {
                    DefineParameterSCPI.SET -> {
                        sendResultData(DefineParameterSCPI.ERROR_CODE_NOT_FOUND_SCPI, scpi)
                    }

                    DefineParameterSCPI.GET -> {
                        scpi.result = (if(measureData == null) "None" else DefineParameterSCPI.getResultByMeasureData(scpi, measureData))
                        System.out.println("[SCPI] scpi command : ${scpi.scpiCommand} GET, scpi.result : ${scpi.result}")
                        sendResultData(DefineParameterSCPI.ERROR_CODE_SUCCESS, scpi)
                    }
                }
            }

            SCPI.SCPICommand.SEM_TRACE_DETECTOR_CHANNEL -> {
                if (isTechMeasError(scpi)) {
                    sendResultData(DefineParameterSCPI.ERROR_CODE_CURRENT_MODE_NOT_SUPPORT, scpi)
                    return true
                }

                when(scpi.type) {
                    DefineParameterSCPI.SET -> {
                        // This command always writes slot [0] and never touches TRACE_SEL_IDX,
                        // unlike SCPICommand.SEM_TRACE_IN_DETECTOR, which takes the slot from the command index.
                        val semType = DefineParameterSCPI.getTraceDetector(scpi.value)
                        if (semType != null) {
                            AppController_CSA.Act(E_ProtocolActionType.SET_PARM,
                                String.format("%s:SEM:TRACE_CH_DETECTOR_TYPE[0]", TechType.GetTechString(techType)),
                                semType, true)
                            sendResultData(DefineParameterSCPI.ERROR_CODE_SUCCESS, scpi)
                        } else {
                            sendResultData(DefineParameterSCPI.ERROR_CODE_INVALID_VALUE, scpi)
                        }
                    }

                    DefineParameterSCPI.GET -> {
                        val semType = NumbersUtil.convertType(Int::class.java, dataStore.GetData(String.format("%s:SEM:TRACE_CH_DETECTOR_TYPE[0]", TechType.GetTechString(techType))))
                        scpi.result = DefineParameterSCPI.getTraceDetectorString(semType)
                        sendResultData(DefineParameterSCPI.ERROR_CODE_SUCCESS, scpi)
                    }
                }
            }

            SCPI.SCPICommand.SEM_TRACE_DETECTOR_OFFSET -> {
                if (isTechMeasError(scpi)) {
                    sendResultData(DefineParameterSCPI.ERROR_CODE_CURRENT_MODE_NOT_SUPPORT, scpi)
                    return true
                }

                when(scpi.type) {
                    DefineParameterSCPI.SET -> {
                        // Always slot [0] of the offset detector, with TRACE_SEL_IDX left as it
                        // is; SCPICommand.SEM_TRACE_OFFSET_DETECTOR is the indexed form.
                        val semOffsetType = DefineParameterSCPI.getTraceDetector(scpi.value)
                        if (semOffsetType != null) {
                            AppController_CSA.Act(E_ProtocolActionType.SET_PARM,
                                String.format("%s:SEM:TRACE_OFFSET_DETECTOR_TYPE[0]", TechType.GetTechString(techType)),
                                semOffsetType, true)
                            sendResultData(DefineParameterSCPI.ERROR_CODE_SUCCESS, scpi)
                        } else {
                            sendResultData(DefineParameterSCPI.ERROR_CODE_INVALID_VALUE, scpi)
                        }
                    }

                    DefineParameterSCPI.GET -> {
                        val semOffsetType = NumbersUtil.convertType(Int::class.java, dataStore.GetData(String.format("%s:SEM:TRACE_OFFSET_DETECTOR_TYPE[0]", TechType.GetTechString(techType))))
                        scpi.result = DefineParameterSCPI.getTraceDetectorString(semOffsetType)
                        sendResultData(DefineParameterSCPI.ERROR_CODE_SUCCESS, scpi)
                    }
                }
            }
            // SEM reference channel span, in Hz.
            SCPI.SCPICommand.SEM_CHANNEL_SPAN -> {
                if (isTechMeasError(scpi)) {
                    sendResultData(DefineParameterSCPI.ERROR_CODE_CURRENT_MODE_NOT_SUPPORT, scpi)
                    return true
                }

                when(scpi.type) {
                    DefineParameterSCPI.SET -> {
                        val span = DefineParameterSCPI.getHzValue(scpi.value)
                        if (span != null) {
                            AppController_CSA.Act(E_ProtocolActionType.SET_PARM,
                                String.format("%s:SEM:REF_CH:SPAN", TechType.GetTechString(techType)),
                                span, true)
                            sendResultData(DefineParameterSCPI.ERROR_CODE_SUCCESS, scpi)
                        } else {
                            sendResultData(DefineParameterSCPI.ERROR_CODE_INVALID_VALUE, scpi)
                        }
                    }

                    DefineParameterSCPI.GET -> {
                        val span = NumbersUtil.convertType(Long::class.java, dataStore.GetData(String.format("%s:SEM:REF_CH:SPAN", TechType.GetTechString(techType))))
                        scpi.result = DefineParameterSCPI.getHzString(span)
                        sendResultData(DefineParameterSCPI.ERROR_CODE_SUCCESS, scpi)
                    }
                }
            }

            // SEM reference channel IBW, in Hz.
            SCPI.SCPICommand.SEM_CHANNEL_IBW -> {
                if (isTechMeasError(scpi)) {
                    sendResultData(DefineParameterSCPI.ERROR_CODE_CURRENT_MODE_NOT_SUPPORT, scpi)
                    return true
                }

                when(scpi.type) {
                    DefineParameterSCPI.SET -> {
                        val ibw = DefineParameterSCPI.getHzValue(scpi.value)
                        if (ibw != null) {
                            AppController_CSA.Act(E_ProtocolActionType.SET_PARM,
                                String.format("%s:SEM:REF_CH:IBW", TechType.GetTechString(techType)),
                                ibw, true)
                            sendResultData(DefineParameterSCPI.ERROR_CODE_SUCCESS, scpi)
                        } else {
                            sendResultData(DefineParameterSCPI.ERROR_CODE_INVALID_VALUE, scpi)
                        }
                    }

                    DefineParameterSCPI.GET -> {
                        val ibw = NumbersUtil.convertType(Long::class.java, dataStore.GetData(String.format("%s:SEM:REF_CH:IBW", TechType.GetTechString(techType))))
                        scpi.result = DefineParameterSCPI.getHzString(ibw)
                        sendResultData(DefineParameterSCPI.ERROR_CODE_SUCCESS, scpi)
                    }
                }
            }

            SCPI.SCPICommand.SEM_CHANNEL_RBW -> {
                if (isTechMeasError(scpi)) {
                    sendResultData(DefineParameterSCPI.ERROR_CODE_CURRENT_MODE_NOT_SUPPORT, scpi)
                    return true
                }

                when(scpi.type) {
                    DefineParameterSCPI.SET -> {
                        val rbw = DefineParameterSCPI.getRVBW(scpi.value)
                        // getRVBW parses the token, and getRVBWValue turns it into the value that
                        // is stored. The query reads that value back as a Long and formats it with
                        // getHzString.
                        if (rbw != null) {
                            AppController_CSA.Act(E_ProtocolActionType.SET_PARM,
                                String.format("%s:SEM:REF_CH:RBW", TechType.GetTechString(techType)),
                                ParameterDefineSettingCSA.getRVBWValue(rbw), true)
                            sendResultData(DefineParameterSCPI.ERROR_CODE_SUCCESS, scpi)
                        } else {
                            sendResultData(DefineParameterSCPI.ERROR_CODE_INVALID_VALUE, scpi)
                        }
                    }

                    DefineParameterSCPI.GET -> {
                        val rbw = NumbersUtil.convertType(Long::class.java, dataStore.GetData(String.format("%s:SEM:REF_CH:RBW", TechType.GetTechString(techType))))
                        scpi.result = DefineParameterSCPI.getHzString(rbw)
                        sendResultData(DefineParameterSCPI.ERROR_CODE_SUCCESS, scpi)
                    }
                }
            }

            SCPI.SCPICommand.SEM_CHANNEL_VBW -> {
                if (isTechMeasError(scpi)) {
                    sendResultData(DefineParameterSCPI.ERROR_CODE_CURRENT_MODE_NOT_SUPPORT, scpi)
                    return true
                }

                when(scpi.type) {
                    DefineParameterSCPI.SET -> {
                        val vbw = DefineParameterSCPI.getRVBW(scpi.value)
                        // VBW uses the same two-step conversion as RBW before it is stored.
                        if (vbw != null) {
                            AppController_CSA.Act(E_ProtocolActionType.SET_PARM,
                                String.format("%s:SEM:REF_CH:VBW", TechType.GetTechString(techType)),
                                ParameterDefineSettingCSA.getRVBWValue(vbw), true)
                            sendResultData(DefineParameterSCPI.ERROR_CODE_SUCCESS, scpi)
                        } else {
                            sendResultData(DefineParameterSCPI.ERROR_CODE_INVALID_VALUE, scpi)
                        }
                    }

                    DefineParameterSCPI.GET -> {
                        val vbw = NumbersUtil.convertType(Long::class.java, dataStore.GetData(String.format("%s:SEM:REF_CH:VBW", TechType.GetTechString(techType))))
                        scpi.result = DefineParameterSCPI.getHzString(vbw)
                        sendResultData(DefineParameterSCPI.ERROR_CODE_SUCCESS, scpi)
                    }
                }
            }

            // SEM measure type, mapped by getChannelMeasureType and getChannelMeasureTypeString.
            SCPI.SCPICommand.SEM_CHANNEL_MEASURE_TYPE -> {
                if (isTechMeasError(scpi)) {
                    sendResultData(DefineParameterSCPI.ERROR_CODE_CURRENT_MODE_NOT_SUPPORT, scpi)
                    return true
                }

                when(scpi.type) {
                    DefineParameterSCPI.SET -> {
                        val measureType = DefineParameterSCPI.getChannelMeasureType(scpi.value)
                        if (measureType != null) {
                            AppController_CSA.Act(E_ProtocolActionType.SET_PARM,
                                String.format("%s:SEM:MEAS_TYPE", TechType.GetTechString(techType)),
                                measureType, true)
                            sendResultData(DefineParameterSCPI.ERROR_CODE_SUCCESS, scpi)
                        } else {
                            sendResultData(DefineParameterSCPI.ERROR_CODE_INVALID_VALUE, scpi)
                        }
                    }

                    DefineParameterSCPI.GET -> {
                        val measureType = NumbersUtil.convertType(Int::class.java, dataStore.GetData(String.format("%s:SEM:MEAS_TYPE", TechType.GetTechString(techType))))
                        scpi.result = DefineParameterSCPI.getChannelMeasureTypeString(measureType)
                        sendResultData(DefineParameterSCPI.ERROR_CODE_SUCCESS, scpi)
                    }
                }

            }

            // SCPICommand.SEM_TRACE_IN_DETECTOR and SCPICommand.SEM_TRACE_OFFSET_DETECTOR sit after SCPICommand.SEM_CHANNEL_MEASURE_TYPE in the source. Branch order has no effect,
            // because each command appears only once.
            SCPI.SCPICommand.SEM_TRACE_IN_DETECTOR -> {
                if (isTechMeasError(scpi)) {
                    sendResultData(DefineParameterSCPI.ERROR_CODE_CURRENT_MODE_NOT_SUPPORT, scpi)
                    return true
                }

                if (isIndexError(scpi)) {
                    sendResultData(DefineParameterSCPI.ERROR_CODE_NOT_FOUND_SCPI, scpi)
                    return true
                }

                when(scpi.type) {
                    DefineParameterSCPI.SET -> {
                        val traceType = DefineParameterSCPI.getTraceDetector(scpi.value)
                        if (traceType != null) {
                            // The slot is selected through TRACE_SEL_IDX first, and only then is
                            // that slot's detector type written. So the selection already points
                            // at the slot when its detector changes. The query reads the slot by
                            // index and leaves TRACE_SEL_IDX untouched.
                            AppController_CSA.Act(E_ProtocolActionType.SET_PARM,
                                String.format("%s:SEM:TRACE_SEL_IDX", TechType.GetTechString(techType)),
                                scpi.index, true)
                            AppController_CSA.Act(E_ProtocolActionType.SET_PARM,
                                String.format("%s:SEM:TRACE_CH_DETECTOR_TYPE[%d]", TechType.GetTechString(techType), scpi.index),
                                traceType, true)
                            sendResultData(DefineParameterSCPI.ERROR_CODE_SUCCESS, scpi)
                        } else {
                            sendResultData(DefineParameterSCPI.ERROR_CODE_INVALID_VALUE, scpi)
                        }
                    }

                    DefineParameterSCPI.GET -> {
                        val traceType = NumbersUtil.convertType(Int::class.java, dataStore.GetData(String.format("%s:SEM:TRACE_CH_DETECTOR_TYPE[%d]", TechType.GetTechString(techType), scpi.index)))
                        scpi.result = DefineParameterSCPI.getTraceDetectorString(traceType)
                        sendResultData(DefineParameterSCPI.ERROR_CODE_SUCCESS, scpi)
                    }
                }
            }

            SCPI.SCPICommand.SEM_TRACE_OFFSET_DETECTOR -> {
                if (isTechMeasError(scpi)) {
                    sendResultData(DefineParameterSCPI.ERROR_CODE_CURRENT_MODE_NOT_SUPPORT, scpi)
                    return true
                }

                if (isIndexError(scpi)) {
                    sendResultData(DefineParameterSCPI.ERROR_CODE_NOT_FOUND_SCPI, scpi)
                    return true
                }

                when(scpi.type) {
                    DefineParameterSCPI.SET -> {
                        val traceType = DefineParameterSCPI.getTraceDetector(scpi.value)
                        if (traceType != null) {
                            // Same order as the channel detector command: TRACE_SEL_IDX is written
                            // first, then the offset detector for that index.
                            AppController_CSA.Act(E_ProtocolActionType.SET_PARM,
                                String.format("%s:SEM:TRACE_SEL_IDX", TechType.GetTechString(techType)),
                                scpi.index, true)
                            AppController_CSA.Act(E_ProtocolActionType.SET_PARM,
                                String.format("%s:SEM:TRACE_OFFSET_DETECTOR_TYPE[%d]", TechType.GetTechString(techType), scpi.index),
                                traceType, true)
                            sendResultData(DefineParameterSCPI.ERROR_CODE_SUCCESS, scpi)
                        } else {
                            sendResultData(DefineParameterSCPI.ERROR_CODE_INVALID_VALUE, scpi)
                        }
                    }

                    DefineParameterSCPI.GET -> {
                        val traceType = NumbersUtil.convertType(Int::class.java, dataStore.GetData(String.format("%s:SEM:TRACE_OFFSET_DETECTOR_TYPE[%d]", TechType.GetTechString(techType), scpi.index)))
                        scpi.result = DefineParameterSCPI.getTraceDetectorString(traceType)
                        sendResultData(DefineParameterSCPI.ERROR_CODE_SUCCESS, scpi)
                    }
                }
            }

            // SEM domain enable per index, stored as the getOnOff result.
            SCPI.SCPICommand.SEM_OFFSET -> {
                if (isTechMeasError(scpi)) {
                    sendResultData(DefineParameterSCPI.ERROR_CODE_CURRENT_MODE_NOT_SUPPORT, scpi)
                    return true
                }

                if (isIndexError(scpi)) {
                    sendResultData(DefineParameterSCPI.ERROR_CODE_NOT_FOUND_SCPI, scpi)
                    return true
                }

                when (scpi.type) {
                    DefineParameterSCPI.SET -> {
                        val domainState = DefineParameterSCPI.getOnOff(scpi.value)
                        if (domainState != null) {
                            AppController_CSA.Act(
                                E_ProtocolActionType.SET_PARM,
                                String.format("%s:SEM:DOMAIN:IS_ENABLE[%d]", TechType.GetTechString(techType), scpi.index),
                                domainState,
                                true
                            )
                            sendResultData(DefineParameterSCPI.ERROR_CODE_SUCCESS, scpi)
                        } else {
                            sendResultData(DefineParameterSCPI.ERROR_CODE_INVALID_VALUE, scpi)
                        }
                    }

                    DefineParameterSCPI.GET -> {
                        val domainState = NumbersUtil.convertType(Int::class.java, dataStore.GetData(String.format("%s:SEM:DOMAIN:IS_ENABLE[%d]", TechType.GetTechString(techType), scpi.index)))
                        scpi.result = ParameterDefineSettingCSA.getOnOffString(domainState)
                        sendResultData(DefineParameterSCPI.ERROR_CODE_SUCCESS, scpi)
                    }
                }
            }

            // SEM domain start frequency per index, in Hz.
            SCPI.SCPICommand.SEM_OFFSET_FREQ_START -> {
                if (isTechMeasError(scpi)) {
                    sendResultData(DefineParameterSCPI.ERROR_CODE_CURRENT_MODE_NOT_SUPPORT, scpi)
                    return true
                }

                if (isIndexError(scpi)) {
                    sendResultData(DefineParameterSCPI.ERROR_CODE_NOT_FOUND_SCPI, scpi)
                    return true
                }

                when (scpi.type) {
                    DefineParameterSCPI.SET -> {
                        val startFreq = DefineParameterSCPI.getHzValue(scpi.value)
                        if (startFreq != null) {
                            AppController_CSA.Act(
                                E_ProtocolActionType.SET_PARM,
                                String.format("%s:SEM:DOMAIN:START_FREQ[%d]", TechType.GetTechString(techType), scpi.index),
                                startFreq,
                                true
                            )
                            sendResultData(DefineParameterSCPI.ERROR_CODE_SUCCESS, scpi)
                        } else {
                            sendResultData(DefineParameterSCPI.ERROR_CODE_INVALID_VALUE, scpi)
                        }
                    }

                    DefineParameterSCPI.GET -> {
                        val startFreq = NumbersUtil.convertType(Long::class.java, dataStore.GetData(String.format("%s:SEM:DOMAIN:START_FREQ[%d]", TechType.GetTechString(techType), scpi.index)))
                        scpi.result = DefineParameterSCPI.getHzString(startFreq)
                        sendResultData(DefineParameterSCPI.ERROR_CODE_SUCCESS, scpi)
                    }
                }

            }

            // SEM domain stop frequency per index, in Hz. Nothing here compares it with the start.
            SCPI.SCPICommand.SEM_OFFSET_FREQ_STOP -> {
                if (isTechMeasError(scpi)) {
                    sendResultData(DefineParameterSCPI.ERROR_CODE_CURRENT_MODE_NOT_SUPPORT, scpi)
                    return true
                }

                if (isIndexError(scpi)) {
                    sendResultData(DefineParameterSCPI.ERROR_CODE_NOT_FOUND_SCPI, scpi)
                    return true
                }

                when (scpi.type) {
                    DefineParameterSCPI.SET -> {
                        val stopFreq = DefineParameterSCPI.getHzValue(scpi.value)
                        if (stopFreq != null) {
                            AppController_CSA.Act(
                                E_ProtocolActionType.SET_PARM,
                                String.format("%s:SEM:DOMAIN:STOP_FREQ[%d]", TechType.GetTechString(techType), scpi.index),
                                stopFreq, true
                            )
                            sendResultData(DefineParameterSCPI.ERROR_CODE_SUCCESS, scpi)
                        } else {
                            sendResultData(DefineParameterSCPI.ERROR_CODE_INVALID_VALUE, scpi)
                        }
                    }

                    DefineParameterSCPI.GET -> {
                        val stopFreq = NumbersUtil.convertType(Long::class.java, dataStore.GetData(String.format("%s:SEM:DOMAIN:STOP_FREQ[%d]", TechType.GetTechString(techType), scpi.index)))
                        scpi.result = DefineParameterSCPI.getHzString(stopFreq)
                        sendResultData(DefineParameterSCPI.ERROR_CODE_SUCCESS, scpi)
                    }
                }
            }

            // SEM domain side per index. getSemSideOffset returns null for unknown text, which
            // replies 2.
            SCPI.SCPICommand.SEM_OFFSET_SIDE -> {
                if (isTechMeasError(scpi)) {
                    sendResultData(DefineParameterSCPI.ERROR_CODE_CURRENT_MODE_NOT_SUPPORT, scpi)
                    return true
                }

                if (isIndexError(scpi)) {
                    sendResultData(DefineParameterSCPI.ERROR_CODE_NOT_FOUND_SCPI, scpi)
                    return true
                }

                when(scpi.type) {
                    DefineParameterSCPI.SET -> {
                        val side = DefineParameterSCPI.getSemSideOffset(scpi.value)
                        if (side != null) {
                            AppController_CSA.Act(E_ProtocolActionType.SET_PARM,
                                String.format("%s:SEM:DOMAIN:SIDE[%d]", TechType.GetTechString(techType), scpi.index),
                                side, true)
                            sendResultData(DefineParameterSCPI.ERROR_CODE_SUCCESS, scpi)
                        } else {
                            sendResultData(DefineParameterSCPI.ERROR_CODE_INVALID_VALUE, scpi)
                        }
                    }

                    DefineParameterSCPI.GET -> {
                        val side = NumbersUtil.convertType(Int::class.java, dataStore.GetData(String.format("%s:SEM:DOMAIN:SIDE[%d]", TechType.GetTechString(techType), scpi.index)))
                        scpi.result = DefineParameterSCPI.getSemSideOffsetString(side)
                        sendResultData(DefineParameterSCPI.ERROR_CODE_SUCCESS, scpi)
                    }
                }
            }

            SCPI.SCPICommand.SEM_OFFSET_RBW -> {
                if (isTechMeasError(scpi)) {
                    sendResultData(DefineParameterSCPI.ERROR_CODE_CURRENT_MODE_NOT_SUPPORT, scpi)
                    return true
                }

                if (isIndexError(scpi)) {
                    sendResultData(DefineParameterSCPI.ERROR_CODE_NOT_FOUND_SCPI, scpi)
                    return true
                }

                when(scpi.type) {
                    DefineParameterSCPI.SET -> {
                        val rbw = DefineParameterSCPI.getRVBW(scpi.value)
                        // Per-domain RBW uses the same getRVBW/getRVBWValue conversion and is
                        // stored at the command index.
                        if (rbw != null) {
                            AppController_CSA.Act(E_ProtocolActionType.SET_PARM,
                                String.format("%s:SEM:DOMAIN:RBW[%d]", TechType.GetTechString(techType), scpi.index),
                                ParameterDefineSettingCSA.getRVBWValue(rbw), true)
                            sendResultData(DefineParameterSCPI.ERROR_CODE_SUCCESS, scpi)
                        } else {
                            sendResultData(DefineParameterSCPI.ERROR_CODE_INVALID_VALUE, scpi)
                        }
                    }

                    DefineParameterSCPI.GET -> {
                        val rbw = NumbersUtil.convertType(Long::class.java, dataStore.GetData(String.format("%s:SEM:DOMAIN:RBW[%d]", TechType.GetTechString(techType), scpi.index)))
                        scpi.result = DefineParameterSCPI.getHzString(rbw)
                        sendResultData(DefineParameterSCPI.ERROR_CODE_SUCCESS, scpi)
                    }
                }
            }

            SCPI.SCPICommand.SEM_OFFSET_VBW -> {
                if (isTechMeasError(scpi)) {
                    sendResultData(DefineParameterSCPI.ERROR_CODE_CURRENT_MODE_NOT_SUPPORT, scpi)
                    return true
                }

                if (isIndexError(scpi)) {
                    sendResultData(DefineParameterSCPI.ERROR_CODE_NOT_FOUND_SCPI, scpi)
                    return true
                }

                when(scpi.type) {
                    DefineParameterSCPI.SET -> {
                        val vbw = DefineParameterSCPI.getRVBW(scpi.value)
                        // Per-domain VBW uses the same conversion as RBW, at the command index.
                        if (vbw != null) {
                            AppController_CSA.Act(E_ProtocolActionType.SET_PARM,
                                String.format("%s:SEM:DOMAIN:VBW[%d]", TechType.GetTechString(techType), scpi.index),
                                ParameterDefineSettingCSA.getRVBWValue(vbw), true)
                            sendResultData(DefineParameterSCPI.ERROR_CODE_SUCCESS, scpi)
                        } else {
                            sendResultData(DefineParameterSCPI.ERROR_CODE_INVALID_VALUE, scpi)
                        }
                    }

                    DefineParameterSCPI.GET -> {
                        val vbw = NumbersUtil.convertType(Long::class.java, dataStore.GetData(String.format("%s:SEM:DOMAIN:VBW[%d]", TechType.GetTechString(techType), scpi.index)))
                        scpi.result = DefineParameterSCPI.getHzString(vbw)
                        sendResultData(DefineParameterSCPI.ERROR_CODE_SUCCESS, scpi)
                    }
                }
            }

            // SEM table state for the command's tech, stored as the getOnOff result.
            SCPI.SCPICommand.SEM_TABLE_STATE -> {
                if (isTechMeasError(scpi)) {
                    sendResultData(DefineParameterSCPI.ERROR_CODE_CURRENT_MODE_NOT_SUPPORT, scpi)
                    return true
                }

                when (scpi.type) {
                    DefineParameterSCPI.SET -> {
                        val semState = DefineParameterSCPI.getOnOff(scpi.value)
                        if (semState != null) {
                            Log.d("devuser", "SEM_TABLE_STATE, SET, onOff : $semState")
                            AppController_CSA.Act(
                                E_ProtocolActionType.SET_PARM,
                                String.format("%s:SEM:TABLE_STATE", TechType.GetTechString(techType)),
                                semState,
                                true
                            )
                            sendResultData(DefineParameterSCPI.ERROR_CODE_SUCCESS, scpi)
                        } else {
                            sendResultData(DefineParameterSCPI.ERROR_CODE_INVALID_VALUE, scpi)
                        }
                    }

                    DefineParameterSCPI.GET -> {
                        val semState = NumbersUtil.convertType(Int::class.java, dataStore.GetData(String.format("%s:SEM:TABLE_STATE", TechType.GetTechString(techType)))).also {
                            Log.d("devuser", "SEM_TABLE_STATE, GET, onOff : $it")
                        }
                        scpi.result = ParameterDefineSettingCSA.getOnOffString(semState)
                        sendResultData(DefineParameterSCPI.ERROR_CODE_SUCCESS, scpi)
                    }
                }
            }

            // Same key and conversion as SCPICommand.ACLR_LIMIT_CATEGORY: getCategory on set, getCategoryString on
            // query.
            SCPI.SCPICommand.SEM_LIMIT_CATEGORY -> {
                if (isTechMeasError(scpi)) {
                    sendResultData(DefineParameterSCPI.ERROR_CODE_CURRENT_MODE_NOT_SUPPORT, scpi)
                    return true
                }

                when(scpi.type) {
                    DefineParameterSCPI.SET -> {
                        val acStandard = DefineParameterSCPI.getCategory(scpi.value)
                        if (acStandard != null) {
                            AppController_CSA.Act( E_ProtocolActionType.SET_PARM,
                                String.format("%s:LIMIT:STANDARD", TechType.GetTechString(techType)),
                                acStandard, true)
                            sendResultData(DefineParameterSCPI.ERROR_CODE_SUCCESS, scpi)
                        } else {
                            sendResultData(DefineParameterSCPI.ERROR_CODE_INVALID_VALUE, scpi)
                        }
                    }

                    DefineParameterSCPI.GET -> {
                        val acStandard = NumbersUtil.convertType(Int::class.java, dataStore.GetData(String.format("%s:LIMIT:STANDARD", TechType.GetTechString(techType))))
                        scpi.result = DefineParameterSCPI.getCategoryString(acStandard)
                        sendResultData(DefineParameterSCPI.ERROR_CODE_SUCCESS, scpi)
                    }
                }
            }

            // SEM domain fail source per index, using the same mapping as the ACLR fail source.
            SCPI.SCPICommand.SEM_LIMIT_FAIL_SOURCE -> {
                if (isTechMeasError(scpi)) {
                    sendResultData(DefineParameterSCPI.ERROR_CODE_CURRENT_MODE_NOT_SUPPORT, scpi)
                    return true
                }

                if (isIndexError(scpi)) {
                    sendResultData(DefineParameterSCPI.ERROR_CODE_NOT_FOUND_SCPI, scpi)
                    return true
                }

                when(scpi.type) {
                    DefineParameterSCPI.SET -> {
                        val checkType = DefineParameterSCPI.getFailSource(scpi.value)
                        if (checkType != null) {
                            AppController_CSA.Act(E_ProtocolActionType.SET_PARM,
                                String.format("%s:SEM:DOMAIN:FAIL_SOURCE[%d]", TechType.GetTechString(techType), scpi.index),
                                checkType, true)
                            sendResultData(DefineParameterSCPI.ERROR_CODE_SUCCESS, scpi)
                        } else {
                            sendResultData(DefineParameterSCPI.ERROR_CODE_INVALID_VALUE, scpi)
                        }
                    }

                    DefineParameterSCPI.GET -> {
                        val checkType = NumbersUtil.convertType(Int::class.java, dataStore.GetData(String.format("%s:SEM:DOMAIN:FAIL_SOURCE[%d]", TechType.GetTechString(techType), scpi.index)))
                        scpi.result = DefineParameterSCPI.getFailSourceString(checkType)
                        sendResultData(DefineParameterSCPI.ERROR_CODE_SUCCESS, scpi)
                    }
                }
            }

            // SEM absolute start limit per domain index, taken as a float and printed with two
            // decimals.
            SCPI.SCPICommand.SEM_LIMIT_ABSOLUTE_START -> {
                if (isTechMeasError(scpi)) {
                    sendResultData(DefineParameterSCPI.ERROR_CODE_CURRENT_MODE_NOT_SUPPORT, scpi)
                    return true
                }

                if (isIndexError(scpi)) {
                    sendResultData(DefineParameterSCPI.ERROR_CODE_NOT_FOUND_SCPI, scpi)
                    return true
                }

                when(scpi.type) {
                    DefineParameterSCPI.SET -> {
                        val limit = scpi.value.toFloatOrNull()
                        if (limit != null) {
                            AppController_CSA.Act( E_ProtocolActionType.SET_PARM,
                                String.format("%s:SEM:DOMAIN:ABS:START_LIMIT[%d]", TechType.GetTechString(techType),scpi.index),
                                limit, true)
                            sendResultData(DefineParameterSCPI.ERROR_CODE_SUCCESS, scpi)
                        } else {
                            sendResultData(DefineParameterSCPI.ERROR_CODE_INVALID_VALUE, scpi)
                        }
                    }

                    DefineParameterSCPI.GET -> {
                        val limit = NumbersUtil.convertType(Float::class.java, dataStore.GetData(String.format("%s:SEM:DOMAIN:ABS:START_LIMIT[%d]", TechType.GetTechString(techType), scpi.index)))
                        scpi.result = "%.2f".format(limit)
                        sendResultData(DefineParameterSCPI.ERROR_CODE_SUCCESS, scpi)
                    }
                }
            }

            // SEM absolute stop limit per domain index, taken as a float and printed with two
            // decimals.
            SCPI.SCPICommand.SEM_LIMIT_ABSOLUTE_STOP -> {
                if (isTechMeasError(scpi)) {
                    sendResultData(DefineParameterSCPI.ERROR_CODE_CURRENT_MODE_NOT_SUPPORT, scpi)
                    return true
                }

                if (isIndexError(scpi)) {
                    sendResultData(DefineParameterSCPI.ERROR_CODE_NOT_FOUND_SCPI, scpi)
                    return true
                }

                when(scpi.type) {
                    DefineParameterSCPI.SET -> {
                        val stopLimit = scpi.value.toFloatOrNull()
                        if (stopLimit != null) {
                            AppController_CSA.Act( E_ProtocolActionType.SET_PARM,
                                String.format("%s:SEM:DOMAIN:ABS:STOP_LIMIT[%d]", TechType.GetTechString(techType), scpi.index),
                                stopLimit, true)
                            sendResultData(DefineParameterSCPI.ERROR_CODE_SUCCESS, scpi)
                        } else {
                            sendResultData(DefineParameterSCPI.ERROR_CODE_INVALID_VALUE, scpi)
                        }
                    }

                    DefineParameterSCPI.GET -> {
                        val stopLimit = NumbersUtil.convertType(Float::class.java, dataStore.GetData(String.format("%s:SEM:DOMAIN:ABS:STOP_LIMIT[%d]", TechType.GetTechString(techType), scpi.index)))
                        scpi.result = "%.2f".format(stopLimit)
                        sendResultData(DefineParameterSCPI.ERROR_CODE_SUCCESS, scpi)
                    }
                }
            }

            SCPI.SCPICommand.SEM_LIMIT_RELATIVE_START -> {
                if (isTechMeasError(scpi)) {
                    sendResultData(DefineParameterSCPI.ERROR_CODE_CURRENT_MODE_NOT_SUPPORT, scpi)
                    return true
                }

                if (isIndexError(scpi)) {
                    sendResultData(DefineParameterSCPI.ERROR_CODE_NOT_FOUND_SCPI, scpi)
                    return true
                }

                when(scpi.type) {
                    DefineParameterSCPI.SET -> {
                        val limit = scpi.value.toFloatOrNull()
                        if (limit != null) {
                            sendResultData(DefineParameterSCPI.ERROR_CODE_SUCCESS, scpi)
                        } else {
                            sendResultData(DefineParameterSCPI.ERROR_CODE_INVALID_VALUE, scpi)
                        }
                    }

                    DefineParameterSCPI.GET -> {
                        scpi.result = "%.2f".format(0.0f)
                        sendResultData(DefineParameterSCPI.ERROR_CODE_SUCCESS, scpi)
                    }
                }
            }

            SCPI.SCPICommand.SEM_LIMIT_RELATIVE_STOP -> {
                if (isTechMeasError(scpi)) {
                    sendResultData(DefineParameterSCPI.ERROR_CODE_CURRENT_MODE_NOT_SUPPORT, scpi)
                    return true
                }

                if (isIndexError(scpi)) {
                    sendResultData(DefineParameterSCPI.ERROR_CODE_NOT_FOUND_SCPI, scpi)
                    return true
                }

                when(scpi.type) {
                    DefineParameterSCPI.SET -> {
                        val limit = scpi.value.toFloatOrNull()
                        if (limit != null) {
                            sendResultData(DefineParameterSCPI.ERROR_CODE_SUCCESS, scpi)
                        } else {
                            sendResultData(DefineParameterSCPI.ERROR_CODE_INVALID_VALUE, scpi)
                        }
                    }

                    DefineParameterSCPI.GET -> {
                        scpi.result = "%.2f".format(0.0f)
                        sendResultData(DefineParameterSCPI.ERROR_CODE_SUCCESS, scpi)
                    }
                }
            }

            SCPI.SCPICommand.SEM_CHANNEL_SCREENING -> {
                if (isTechError(scpi)) {
                    sendResultData(DefineParameterSCPI.ERROR_CODE_CURRENT_MODE_NOT_SUPPORT, scpi)
                    return true
                }

                when (scpi.type) {
                    DefineParameterSCPI.SET -> {

                        val channelScreening = DefineParameterSCPI.getOnOff(scpi.value).also {
                            Log.d("devuser", "SEM_LIMIT_CHANNEL_SCREENING SET, channelScreening : $it")
                        }

                        // The key is fixed to NR5G:SEM:ADJACENT_SCREENING regardless of the
                        // command's tech; only the tech check guards it.
                        if (channelScreening != null) {
                            AppController_CSA.Act(E_ProtocolActionType.SET_PARM,
                                "NR5G:SEM:ADJACENT_SCREENING",
                                channelScreening,
                                true
                            )
                            sendResultData(DefineParameterSCPI.ERROR_CODE_SUCCESS, scpi)
                        } else {
                            sendResultData(DefineParameterSCPI.ERROR_CODE_INVALID_VALUE, scpi)
                        }

                    }
                    DefineParameterSCPI.GET -> {
                        val channelScreening = NumbersUtil.convertType(Int::class.java, dataStore.GetData("NR5G:SEM:ADJACENT_SCREENING")).also {
                            Log.d("devuser", "SEM_LIMIT_CHANNEL_SCREENING GET, channelScreening : $it")
                        }
                        scpi.result = DefineParameterSCPI.getOnOffString(channelScreening)
                        sendResultData(DefineParameterSCPI.ERROR_CODE_SUCCESS, scpi)
                    }
                }
            }

            // Result-only SEM commands. A set replies 1, and a query builds its reply from
            // measureData.
            SCPI.SCPICommand.SEM_MEASURE_LOWER_FREQ, SCPI.SCPICommand.SEM_MEASURE_LOWER_PEAK, SCPI.SCPICommand.SEM_MEASURE_LOWER_DELTA, SCPI.SCPICommand.SEM_MEASURE_UPPER_FREQ, SCPI.SCPICommand.SEM_MEASURE_UPPER_PEAK, SCPI.SCPICommand.SEM_MEASURE_UPPER_DELTA -> {
                if (isTechMeasError(scpi)) {
                    sendResultData(DefineParameterSCPI.ERROR_CODE_CURRENT_MODE_NOT_SUPPORT, scpi)
                    return true
                }

                when(scpi.type) {
                    DefineParameterSCPI.SET -> {
                        sendResultData(DefineParameterSCPI.ERROR_CODE_NOT_FOUND_SCPI, scpi)
                    }

                    DefineParameterSCPI.GET -> {
                        scpi.result = (if(measureData == null) "None" else DefineParameterSCPI.getResultByMeasureData(scpi, measureData))
                        sendResultData(DefineParameterSCPI.ERROR_CODE_SUCCESS, scpi)
                    }
                }
            }

            // Spurious-emission range reference level, stored per range index 0..9.
            SCPI.SCPICommand.SE_AMP_REF_LV -> {
                if (isTechMeasError(scpi)) {
                    sendResultData(DefineParameterSCPI.ERROR_CODE_CURRENT_MODE_NOT_SUPPORT, scpi)
                    return true
                }
                // a failed index check is only rejected when the index is outside 0..9
                if (isIndexError(scpi)) {
                    if (scpi.index !in 0..9) {
                        sendResultData(DefineParameterSCPI.ERROR_CODE_NOT_FOUND_SCPI, scpi)
                        return true
                    }
                }
                when(scpi.type) {
                    DefineParameterSCPI.SET -> {
                        val refValue = scpi.value.toFloatOrNull()
                        if (refValue != null) {
                            AppController_CSA.Act(E_ProtocolActionType.SET_PARM,
                                String.format("%s:SE:RANGE:REF_LV[%d]", TechType.GetTechString(techType), scpi.index),
                                refValue, true)
                            sendResultData(DefineParameterSCPI.ERROR_CODE_SUCCESS, scpi)
                        } else {
                            sendResultData(DefineParameterSCPI.ERROR_CODE_INVALID_VALUE, scpi)
                        }
                    }
                    DefineParameterSCPI.GET -> {
                        val refValue = NumbersUtil.convertType(Float::class.java, dataStore.GetData(String.format("%s:SE:RANGE:REF_LV[%d]", TechType.GetTechString(techType), scpi.index)))
                        // The reference level is printed with one decimal, so 12.34 becomes
                        // "12.3", unlike the two-decimal replies elsewhere.
                        scpi.result = "%.1f".format(refValue)
                        sendResultData(DefineParameterSCPI.ERROR_CODE_SUCCESS, scpi)
                    }
                }
            }
            // Spurious-emission range scale per range index, printed with two decimals.
            SCPI.SCPICommand.SE_AMP_SCALE -> {
                if (isTechMeasError(scpi)) {
                    sendResultData(DefineParameterSCPI.ERROR_CODE_CURRENT_MODE_NOT_SUPPORT, scpi)
                    return true
                }
                // As with the reference level, a failed index check is tolerated while the index
                // stays within 0..9. The indexed range commands SCPICommand.SE_AMP_SCALE to SCPICommand.SE_AMP_LNA and SCPICommand.SE_FREQ_START to SCPICommand.SE_LIMIT all follow
                // this rule.
                if (isIndexError(scpi)) {
                    if (scpi.index !in 0..9) {
                        sendResultData(DefineParameterSCPI.ERROR_CODE_NOT_FOUND_SCPI, scpi)
                        return true
                    }
                }
                when(scpi.type) {
                    DefineParameterSCPI.SET -> {
                        val scaleValue = scpi.value.toFloatOrNull()
                        if (scaleValue != null) {
                            AppController_CSA.Act(E_ProtocolActionType.SET_PARM,
                                String.format("%s:SE:RANGE:SCALE[%d]", TechType.GetTechString(techType), scpi.index),
                                scaleValue, true)
                            sendResultData(DefineParameterSCPI.ERROR_CODE_SUCCESS, scpi)
                        } else {
                            sendResultData(DefineParameterSCPI.ERROR_CODE_INVALID_VALUE, scpi)
                        }
                    }
                    DefineParameterSCPI.GET -> {
                        val scaleValue = NumbersUtil.convertType(Float::class.java, dataStore.GetData(String.format("%s:SE:RANGE:SCALE[%d]", TechType.GetTechString(techType), scpi.index)))
                        scpi.result = "%.2f".format(scaleValue)
                        sendResultData(DefineParameterSCPI.ERROR_CODE_SUCCESS, scpi)
                    }
                }
            }
            // Spurious-emission range attenuation per range index.
            SCPI.SCPICommand.SE_AMP_ATTEN -> {
                if (isTechMeasError(scpi)) {
                    sendResultData(DefineParameterSCPI.ERROR_CODE_CURRENT_MODE_NOT_SUPPORT, scpi)
                    return true
                }
                if (isIndexError(scpi)) {
                    if (scpi.index !in 0..9) {
                        sendResultData(DefineParameterSCPI.ERROR_CODE_NOT_FOUND_SCPI, scpi)
                        return true
                    }
                }
                when(scpi.type) {
                    DefineParameterSCPI.SET -> {
                        val attValue = scpi.value.toFloatOrNull()
                        if (attValue != null) {
                            AppController_CSA.Act(E_ProtocolActionType.SET_PARM,
                                String.format("%s:SE:RANGE:ATTEN[%d]", TechType.GetTechString(techType), scpi.index),
                                attValue, true)
                            sendResultData(DefineParameterSCPI.ERROR_CODE_SUCCESS, scpi)
                        } else {
                            sendResultData(DefineParameterSCPI.ERROR_CODE_INVALID_VALUE, scpi)
                        }
                    }
                    DefineParameterSCPI.GET -> {
                        val attValue = NumbersUtil.convertType(Float::class.java, dataStore.GetData(String.format("%s:SE:RANGE:ATTEN[%d]", TechType.GetTechString(techType), scpi.index)))
                        // Attenuation is printed with one decimal, like the reference level.
                        scpi.result = "%.1f".format(attValue)
                        sendResultData(DefineParameterSCPI.ERROR_CODE_SUCCESS, scpi)
                    }
                }
            }
            // Spurious-emission range offset per range index, printed with two decimals.
            SCPI.SCPICommand.SE_AMP_OFFSET -> {
                if (isTechMeasError(scpi)) {
                    sendResultData(DefineParameterSCPI.ERROR_CODE_CURRENT_MODE_NOT_SUPPORT, scpi)
                    return true
                }
                if (isIndexError(scpi)) {
                    if (scpi.index !in 0..9) {
                        sendResultData(DefineParameterSCPI.ERROR_CODE_NOT_FOUND_SCPI, scpi)
                        return true
                    }
                }
                when(scpi.type) {
                    DefineParameterSCPI.SET -> {
                        val rangeOffset = scpi.value.toFloatOrNull()
                        if (rangeOffset != null) {
                            AppController_CSA.Act(E_ProtocolActionType.SET_PARM,
                                String.format("%s:SE:RANGE:OFFSET[%d]", TechType.GetTechString(techType), scpi.index),
                                rangeOffset, true)
                            sendResultData(DefineParameterSCPI.ERROR_CODE_SUCCESS, scpi)
                        } else {
                            sendResultData(DefineParameterSCPI.ERROR_CODE_INVALID_VALUE, scpi)
                        }
                    }
                    DefineParameterSCPI.GET -> {
                        val rangeOffset = NumbersUtil.convertType(Float::class.java, dataStore.GetData(String.format("%s:SE:RANGE:OFFSET[%d]", TechType.GetTechString(techType), scpi.index)))
                        scpi.result = "%.2f".format(rangeOffset)
                        sendResultData(DefineParameterSCPI.ERROR_CODE_SUCCESS, scpi)
                    }
                }
            }
            // Spurious-emission range LNA state per range index.
            SCPI.SCPICommand.SE_AMP_LNA -> {
                if (isTechMeasError(scpi)) {
                    sendResultData(DefineParameterSCPI.ERROR_CODE_CURRENT_MODE_NOT_SUPPORT, scpi)
                    return true
                }
                if (isIndexError(scpi)) {
                    if (scpi.index !in 0..9) {
                        sendResultData(DefineParameterSCPI.ERROR_CODE_NOT_FOUND_SCPI, scpi)
                        return true
                    }
                }
                when(scpi.type) {
                    DefineParameterSCPI.SET -> {
                        val lnaState = DefineParameterSCPI.getOnOff(scpi.value)
                        if (lnaState != null) {
                            AppController_CSA.Act(E_ProtocolActionType.SET_PARM,
                                String.format("%s:SE:RANGE:LNA[%d]", TechType.GetTechString(techType), scpi.index),
                                lnaState, true)
                            sendResultData(DefineParameterSCPI.ERROR_CODE_SUCCESS, scpi)
                        } else {
                            sendResultData(DefineParameterSCPI.ERROR_CODE_INVALID_VALUE, scpi)
                        }
                    }
                    DefineParameterSCPI.GET -> {
                        val lnaState = NumbersUtil.convertType(Int::class.java, dataStore.GetData(String.format("%s:SE:RANGE:LNA[%d]", TechType.GetTechString(techType), scpi.index)))
                        scpi.result = ParameterDefineSettingCSA.getOnOffString(lnaState)
                        sendResultData(DefineParameterSCPI.ERROR_CODE_SUCCESS, scpi)
                    }
                }
            }
            SCPI.SCPICommand.SE_RANGE_SELECT -> {
                if (isTechMeasError(scpi)) {
                    sendResultData(DefineParameterSCPI.ERROR_CODE_CURRENT_MODE_NOT_SUPPORT, scpi)
                    return true
                }

                when(scpi.type) {
                    DefineParameterSCPI.SET -> {
                        val selectIndex = scpi.value.toIntOrNull()
                        // The command takes a 1-based range number from 1 to 10, and it is stored
                        // 0-based. Sending "3" switches RANGE:STATE[2] on and then sets
                        // RANGE_SELECT to 2, so the range is enabled before it becomes the
                        // selection. A non-integer, or any number outside 1..10, replies 2 and
                        // writes nothing.
                        if (selectIndex != null && selectIndex in 1..10) {
                            AppController_CSA.Act(E_ProtocolActionType.SET_PARM,
                                String.format("%s:SE:RANGE:STATE[%d]", TechType.GetTechString(techType), selectIndex - 1),
                                1, true)
                            AppController_CSA.Act(E_ProtocolActionType.SET_PARM,
                                String.format("%s:SE:RANGE_SELECT", TechType.GetTechString(techType)),
                                selectIndex - 1, true)
                            sendResultData(DefineParameterSCPI.ERROR_CODE_SUCCESS, scpi)
                        } else {
                            sendResultData(DefineParameterSCPI.ERROR_CODE_INVALID_VALUE, scpi)
                        }
                    }
                    DefineParameterSCPI.GET -> {
                        // RANGE_SELECT is stored 0-based, so adding 1 turns a stored 2 back into
                        // the "3" that selected it.
                        val rangeSelection = NumbersUtil.convertType(Int::class.java, dataStore.GetData(String.format("%s:SE:RANGE_SELECT", TechType.GetTechString(techType))))
                        scpi.result = String.format("%d", rangeSelection + 1)
                        sendResultData(DefineParameterSCPI.ERROR_CODE_SUCCESS, scpi)
                    }
                }
            }
            SCPI.SCPICommand.SE_RANGE_STATE -> {
                if (isTechMeasError(scpi)) {
                    sendResultData(DefineParameterSCPI.ERROR_CODE_CURRENT_MODE_NOT_SUPPORT, scpi)
                    return true
                }

                when(scpi.type) {
                    DefineParameterSCPI.SET -> {
                        val state = DefineParameterSCPI.getOnOff(scpi.value)
                        if (state != null) {
                            // The command carries no range number. The state goes to whichever
                            // range RANGE_SELECT holds at this moment, so the range has to be
                            // chosen first (SCPICommand.SE_RANGE_SELECT).
                            val selectedRange = NumbersUtil.convertType(Int::class.java, dataStore.GetData(String.format("%s:SE:RANGE_SELECT", TechType.GetTechString(techType))))
                            AppController_CSA.Act(E_ProtocolActionType.SET_PARM,
                                String.format("%s:SE:RANGE:STATE[%d]", TechType.GetTechString(techType), selectedRange),
                                state, true)
                            sendResultData(DefineParameterSCPI.ERROR_CODE_SUCCESS, scpi)
                        } else {
                            sendResultData(DefineParameterSCPI.ERROR_CODE_INVALID_VALUE, scpi)
                        }
                    }
                    DefineParameterSCPI.GET -> {
                        // There are two reads: first the selected range, then that range's STATE
                        // entry. The query therefore follows the current selection.
                        val selectedRange = NumbersUtil.convertType(Int::class.java, dataStore.GetData(String.format("%s:SE:RANGE_SELECT", TechType.GetTechString(techType))))
                        val rangeState = NumbersUtil.convertType(Int::class.java, dataStore.GetData(String.format("%s:SE:RANGE:STATE[%d]", TechType.GetTechString(techType), selectedRange)))
                        scpi.result = DefineParameterSCPI.getOnOffString(rangeState)
                        sendResultData(DefineParameterSCPI.ERROR_CODE_SUCCESS, scpi)
                    }
                }
            }
            // Spurious-emission range start frequency. A value that parses but falls outside the
            // stored bounds replies 3, not 2.
            SCPI.SCPICommand.SE_FREQ_START -> {
                if (isTechMeasError(scpi)) {
                    sendResultData(DefineParameterSCPI.ERROR_CODE_CURRENT_MODE_NOT_SUPPORT, scpi)
                    return true
                }
                if (isIndexError(scpi)) {
                    if (scpi.index !in 0..9) {
                        sendResultData(DefineParameterSCPI.ERROR_CODE_NOT_FOUND_SCPI, scpi)
                        return true
                    }
                }
                when(scpi.type) {
                    DefineParameterSCPI.SET -> {
                        val startFreq = DefineParameterSCPI.getHzValue(scpi.value)
                        if (startFreq != null) {
                            val startMin = NumbersUtil.convertType(Long::class.java, dataStore.GetData(String.format("%s:SE:RANGE:START_FREQ[%d]:MIN", TechType.GetTechString(techType), scpi.index)))
                            val startMax = NumbersUtil.convertType(Long::class.java, dataStore.GetData(String.format("%s:SE:RANGE:START_FREQ[%d]:MAX", TechType.GetTechString(techType), scpi.index)))
                            // The bounds are half-open: MIN is accepted and MAX is not. With MIN
                            // 100 and MAX 200, 100 is stored and 200 replies 3. Both bounds are
                            // read per range index from the ":MIN" and ":MAX" keys, and only after
                            // the value has parsed.
                            if (startFreq in startMin until startMax) {
                                AppController_CSA.Act(E_ProtocolActionType.SET_PARM,
                                    String.format("%s:SE:RANGE:START_FREQ[%d]", TechType.GetTechString(techType), scpi.index),
                                    startFreq, true)
                                sendResultData(DefineParameterSCPI.ERROR_CODE_SUCCESS, scpi)
                            } else {
                                sendResultData(DefineParameterSCPI.ERROR_CODE_RANGE_OUT, scpi)
                            }
                        } else {
                            sendResultData(DefineParameterSCPI.ERROR_CODE_INVALID_VALUE, scpi)
                        }
                    }
                    DefineParameterSCPI.GET -> {
                        val startFreq = NumbersUtil.convertType(Long::class.java, dataStore.GetData(String.format("%s:SE:RANGE:START_FREQ[%d]", TechType.GetTechString(techType), scpi.index)))
                        scpi.result = DefineParameterSCPI.getHzString(startFreq)
                        sendResultData(DefineParameterSCPI.ERROR_CODE_SUCCESS, scpi)
                    }
                }
            }
            // Spurious-emission range stop frequency, bounded like the start frequency.
            SCPI.SCPICommand.SE_FREQ_STOP -> {
                if (isTechMeasError(scpi)) {
                    sendResultData(DefineParameterSCPI.ERROR_CODE_CURRENT_MODE_NOT_SUPPORT, scpi)
                    return true
                }
                if (isIndexError(scpi)) {
                    if (scpi.index !in 0..9) {
                        sendResultData(DefineParameterSCPI.ERROR_CODE_NOT_FOUND_SCPI, scpi)
                        return true
                    }
                }
                when(scpi.type) {
                    DefineParameterSCPI.SET -> {
                        val stopFreq = DefineParameterSCPI.getHzValue(scpi.value)
                        if (stopFreq != null) {
                            val stopMin = NumbersUtil.convertType(Long::class.java, dataStore.GetData(String.format("%s:SE:RANGE:STOP_FREQ[%d]:MIN", TechType.GetTechString(techType), scpi.index)))
                            val stopMax = NumbersUtil.convertType(Long::class.java, dataStore.GetData(String.format("%s:SE:RANGE:STOP_FREQ[%d]:MAX", TechType.GetTechString(techType), scpi.index)))
                            // Same half-open test as the start frequency, using the STOP_FREQ
                            // ":MIN"/":MAX" keys of the same range index. A value equal to MAX
                            // replies 3.
                            if (stopFreq in stopMin until stopMax) {
                                AppController_CSA.Act(E_ProtocolActionType.SET_PARM,
                                    String.format("%s:SE:RANGE:STOP_FREQ[%d]", TechType.GetTechString(techType), scpi.index),
                                    stopFreq, true)
                                sendResultData(DefineParameterSCPI.ERROR_CODE_SUCCESS, scpi)
                            } else {
                                sendResultData(DefineParameterSCPI.ERROR_CODE_RANGE_OUT, scpi)
                            }
                        } else {
                            sendResultData(DefineParameterSCPI.ERROR_CODE_INVALID_VALUE, scpi)
                        }
                    }
                    DefineParameterSCPI.GET -> {
                        val stopFreq = NumbersUtil.convertType(Long::class.java, dataStore.GetData(String.format("%s:SE:RANGE:STOP_FREQ[%d]", TechType.GetTechString(techType), scpi.index)))
                        scpi.result = DefineParameterSCPI.getHzString(stopFreq)
                        sendResultData(DefineParameterSCPI.ERROR_CODE_SUCCESS, scpi)
                    }
                }
            }
            // Per-range RBW for index 0..9, converted with getRVBWValue; the query formats it as
            // Hz.
            SCPI.SCPICommand.SE_RBW -> {
                if (isTechMeasError(scpi)) {
                    sendResultData(DefineParameterSCPI.ERROR_CODE_CURRENT_MODE_NOT_SUPPORT, scpi)
                    return true
                }
                if (isIndexError(scpi)) {
                    if (scpi.index !in 0..9) {
                        sendResultData(DefineParameterSCPI.ERROR_CODE_NOT_FOUND_SCPI, scpi)
                        return true
                    }
                }
                when(scpi.type) {
                    DefineParameterSCPI.SET -> {
                        val rbwValue = DefineParameterSCPI.getRVBW(scpi.value)
                        if (rbwValue != null) {
                            AppController_CSA.Act(E_ProtocolActionType.SET_PARM,
                                String.format("%s:SE:RANGE:RBW[%d]", TechType.GetTechString(techType), scpi.index),
                                ParameterDefineSettingCSA.getRVBWValue(rbwValue), true)
                            AppController_CSA.Act(E_ProtocolActionType.SET_PARM,
                                String.format("%s:SE:RANGE:RBW[%d]", TechType.GetTechString(techType), scpi.index),
                                ParameterDefineSettingCSA.getRVBWValue(rbwValue), true)
                            sendResultData(DefineParameterSCPI.ERROR_CODE_SUCCESS, scpi)
                        } else {
                            sendResultData(DefineParameterSCPI.ERROR_CODE_INVALID_VALUE, scpi)
                        }
                    }
                    DefineParameterSCPI.GET -> {
                        val rbwValue = NumbersUtil.convertType(Long::class.java, dataStore.GetData(String.format("%s:SE:RANGE:RBW[%d]", TechType.GetTechString(techType), scpi.index)))
                        scpi.result = DefineParameterSCPI.getHzString(rbwValue)
                        sendResultData(DefineParameterSCPI.ERROR_CODE_SUCCESS, scpi)
                    }
                }
            }
            SCPI.SCPICommand.SE_VBW -> {
                if (isTechMeasError(scpi)) {
                    sendResultData(DefineParameterSCPI.ERROR_CODE_CURRENT_MODE_NOT_SUPPORT, scpi)
                    return true
                }
                if (isIndexError(scpi)) {
                    if (scpi.index !in 0..9) {
                        sendResultData(DefineParameterSCPI.ERROR_CODE_NOT_FOUND_SCPI, scpi)
                        return true
                    }
                }
                when(scpi.type) {
                    DefineParameterSCPI.SET -> {
                        // Per-range VBW goes through getRVBWValue before it is stored at the range
                        // index.
                        val vbwValue = DefineParameterSCPI.getRVBW(scpi.value)
                        if (vbwValue != null) {
                            AppController_CSA.Act(E_ProtocolActionType.SET_PARM,
                                String.format("%s:SE:RANGE:VBW[%d]", TechType.GetTechString(techType), scpi.index),
                                ParameterDefineSettingCSA.getRVBWValue(vbwValue), true)
                            sendResultData(DefineParameterSCPI.ERROR_CODE_SUCCESS, scpi)
                        } else {
                            sendResultData(DefineParameterSCPI.ERROR_CODE_INVALID_VALUE, scpi)
                        }
                    }
                    DefineParameterSCPI.GET -> {
                        val vbwValue = NumbersUtil.convertType(Long::class.java, dataStore.GetData(String.format("%s:SE:RANGE:VBW[%d]", TechType.GetTechString(techType), scpi.index)))
                        scpi.result = DefineParameterSCPI.getHzString(vbwValue)
                        sendResultData(DefineParameterSCPI.ERROR_CODE_SUCCESS, scpi)
                    }
                }
            }
            // Spurious-emission range limit per index, bounded by the range's LIMIT ":MIN"/":MAX"
            // keys.
            SCPI.SCPICommand.SE_LIMIT -> {
                if (isTechMeasError(scpi)) {
                    sendResultData(DefineParameterSCPI.ERROR_CODE_CURRENT_MODE_NOT_SUPPORT, scpi)
                    return true
                }
                if (isIndexError(scpi)) {
                    if (scpi.index !in 0..9) {
                        sendResultData(DefineParameterSCPI.ERROR_CODE_NOT_FOUND_SCPI, scpi)
                        return true
                    }
                }
                when(scpi.type) {
                    DefineParameterSCPI.SET -> {
                        val limitValue = scpi.value.toFloatOrNull()
                        if (limitValue != null) {
                            val limitMin = NumbersUtil.convertType(Long::class.java, dataStore.GetData(String.format("%s:SE:RANGE:LIMIT[%d]:MIN", TechType.GetTechString(techType), scpi.index)))
                            val limitMax = NumbersUtil.convertType(Long::class.java, dataStore.GetData(String.format("%s:SE:RANGE:LIMIT[%d]:MAX", TechType.GetTechString(techType), scpi.index)))
                            // The limit is truncated toward zero by toLong() only for the bounds
                            // test; the stored value keeps its fraction. With MIN -50 and MAX 0,
                            // -50.7 is tested as -50 and accepted. -0.4 is tested as 0 and
                            // rejected with 3, because MAX itself is excluded.
                            if (limitMin <= limitValue.toLong() && limitValue.toLong() < limitMax) {
                                AppController_CSA.Act(E_ProtocolActionType.SET_PARM,
                                    String.format("%s:SE:RANGE:LIMIT[%d]", TechType.GetTechString(techType), scpi.index),
                                    limitValue, true)
                                sendResultData(DefineParameterSCPI.ERROR_CODE_SUCCESS, scpi)
                            } else {
                                sendResultData(DefineParameterSCPI.ERROR_CODE_RANGE_OUT, scpi)
                            }
                        } else {
                            sendResultData(DefineParameterSCPI.ERROR_CODE_INVALID_VALUE, scpi)
                        }
                    }
                    DefineParameterSCPI.GET -> {
                        val limitValue = NumbersUtil.convertType(Float::class.java, dataStore.GetData(String.format("%s:SE:RANGE:LIMIT[%d]", TechType.GetTechString(techType), scpi.index)))
                        // Unlike the other level queries, this reply carries a " dBm" suffix: a
                        // stored -30 gives "-30.00 dBm".
                        scpi.result = "%.2f dBm".format(limitValue)
                        sendResultData(DefineParameterSCPI.ERROR_CODE_SUCCESS, scpi)
                    }
                }
            }
            // Result-only commands for spurious emission, with the same null handling of
            // measureData.
            SCPI.SCPICommand.SE_MEASURE_FREQ_RANGE, SCPI.SCPICommand.SE_MEASURE_PEAK_RANGE -> {
                if (isTechMeasError(scpi)) {
                    sendResultData(DefineParameterSCPI.ERROR_CODE_CURRENT_MODE_NOT_SUPPORT, scpi)
                    return true
                }

                when(scpi.type) {
                    DefineParameterSCPI.SET -> {
                        sendResultData(DefineParameterSCPI.ERROR_CODE_NOT_FOUND_SCPI, scpi)
                    }

                    DefineParameterSCPI.GET -> {
                        scpi.result = (if(measureData == null) "None" else DefineParameterSCPI.getResultByMeasureData(scpi, measureData))
                        sendResultData(DefineParameterSCPI.ERROR_CODE_SUCCESS, scpi)
                    }
                }
            }
            // Exclude band selection. Like the commands after it, this works on the currently
            // selected range.
            SCPI.SCPICommand.SE_EXCLUDE_SELECT -> {
                if (isTechMeasError(scpi)) {
                    sendResultData(DefineParameterSCPI.ERROR_CODE_CURRENT_MODE_NOT_SUPPORT, scpi)
                    return true
                }
                // The tech string is computed once here because several keys in this branch need
                // it.
                val techString = TechType.GetTechString(techType)

                when(scpi.type) {
                    DefineParameterSCPI.SET -> {
                        val selectIndex = scpi.value.toIntOrNull()
                        if (selectIndex != null) {
                            // The band select is kept per range, under a key built from the
                            // current RANGE_SELECT. The value is 1-based on the wire and stored
                            // minus one, so "1" stores 0.
                            val rangeIndex = NumbersUtil.convertType(Int::class.java, AppController_CSA.GetDataStore().GetData(String.format("%s:SE:RANGE_SELECT", techString)))
                            AppController_CSA.Act( E_ProtocolActionType.SET_PARM,
                                String.format("%s:SE:RANGE[%d]:EXCLUDE_BAND_SELECT", techString, rangeIndex),
                                selectIndex-1, true)
                            sendResultData(DefineParameterSCPI.ERROR_CODE_SUCCESS, scpi)
                        } else {
                            sendResultData(DefineParameterSCPI.ERROR_CODE_INVALID_VALUE, scpi)
                        }
                    }
                    DefineParameterSCPI.GET -> {
                        val rangeIndex = NumbersUtil.convertType(Int::class.java, AppController_CSA.GetDataStore().GetData(String.format("%s:SE:RANGE_SELECT", techString)))
                        val excludeBandIndex = NumbersUtil.convertType(Int::class.java, dataStore.GetData(String.format("%s:SE:RANGE[%d]:EXCLUDE_BAND_SELECT", techString, rangeIndex)))
                        // Converts the stored 0-based band back to the 1-based number used by the
                        // set.
                        scpi.result = (String.format("%d", excludeBandIndex + 1))
                        sendResultData(DefineParameterSCPI.ERROR_CODE_SUCCESS, scpi)
                    }
                }
            }
            // Exclude band on/off for the selected band of the selected range.
            SCPI.SCPICommand.SE_EXCLUDE_STATE -> {
                if (isTechMeasError(scpi)) {
                    sendResultData(DefineParameterSCPI.ERROR_CODE_CURRENT_MODE_NOT_SUPPORT, scpi)
                    return true
                }
                val techString = TechType.GetTechString(techType)

                when(scpi.type) {
                    DefineParameterSCPI.SET -> {
                        val state = DefineParameterSCPI.getOnOff(scpi.value)
                        if (state != null) {
                            // Two-level lookup: RANGE_SELECT picks the range, that range's
                            // EXCLUDE_BAND_SELECT picks the band, and the state lands in
                            // RANGE[r]:EXCLUDE_BAND:STATE[b]. Both selections are expected to be
                            // set beforehand through SCPICommand.SE_RANGE_SELECT and SCPICommand.SE_EXCLUDE_SELECT.
                            val rangeIndex = NumbersUtil.convertType(Int::class.java, AppController_CSA.GetDataStore().GetData(String.format("%s:SE:RANGE_SELECT", techString)))
                            val excludeBandIndex = NumbersUtil.convertType(Int::class.java, dataStore.GetData(String.format("%s:SE:RANGE[%d]:EXCLUDE_BAND_SELECT", techString, rangeIndex)))
                            AppController_CSA.Act( E_ProtocolActionType.SET_PARM,
                                String.format("%s:SE:RANGE[%d]:EXCLUDE_BAND:STATE[%d]", techString, rangeIndex, excludeBandIndex),
                                state, true)
                            sendResultData(DefineParameterSCPI.ERROR_CODE_SUCCESS, scpi)
                        } else {
                            sendResultData(DefineParameterSCPI.ERROR_CODE_INVALID_VALUE, scpi)
                        }
                    }
                    DefineParameterSCPI.GET -> {
                        // Uses the same two-level lookup as the set, so the reply is for the band
                        // currently selected inside the currently selected range.
                        val rangeIndex = NumbersUtil.convertType(Int::class.java, AppController_CSA.GetDataStore().GetData(String.format("%s:SE:RANGE_SELECT", techString)))
                        val excludeBandIndex = NumbersUtil.convertType(Int::class.java, dataStore.GetData(String.format("%s:SE:RANGE[%d]:EXCLUDE_BAND_SELECT", techString, rangeIndex)))
                        val excludeBandState = NumbersUtil.convertType(Int::class.java, dataStore.GetData(String.format("%s:SE:RANGE[%d]:EXCLUDE_BAND:STATE[%d]", techString, rangeIndex, excludeBandIndex)))
                        scpi.result = (DefineParameterSCPI.getOnOffString(excludeBandState))
                        sendResultData(DefineParameterSCPI.ERROR_CODE_SUCCESS, scpi)
                    }
                }
            }
            // Exclude band center frequency, in Hz, for the selected band of the selected range.
            SCPI.SCPICommand.SE_EXCLUDE_CENTER -> {
                if (isTechMeasError(scpi)) {
                    sendResultData(DefineParameterSCPI.ERROR_CODE_CURRENT_MODE_NOT_SUPPORT, scpi)
                    return true
                }
                val techString = TechType.GetTechString(techType)

                when(scpi.type) {
                    DefineParameterSCPI.SET -> {
                        val centerFreq = DefineParameterSCPI.getHzValue(scpi.value)
                        if (centerFreq != null) {
                            // The center frequency is written to the selected band of the selected
                            // range, found through the same RANGE_SELECT and EXCLUDE_BAND_SELECT
                            // chain as the state command.
                            val rangeIndex = NumbersUtil.convertType(Int::class.java, AppController_CSA.GetDataStore().GetData(String.format("%s:SE:RANGE_SELECT", techString)))
                            val excludeBandIndex = NumbersUtil.convertType(Int::class.java, dataStore.GetData(String.format("%s:SE:RANGE[%d]:EXCLUDE_BAND_SELECT", techString, rangeIndex)))
                            val unDecided = NumbersUtil.convertType(Int::class.java, dataStore.GetData(String.format("%s:SE:RANGE[%d]:EXCLUDE_BAND:UNDECIDED[%d]", techString, rangeIndex, excludeBandIndex)))
                            val isUnDecided = unDecided == 1

                            val state = NumbersUtil.convertType(Int::class.java, dataStore.GetData(String.format("%s:SE:RANGE[%d]:EXCLUDE_BAND:STATE[%d]", techString, rangeIndex, excludeBandIndex)))
                            val isState = state == 1

                            AppController_CSA.Act( E_ProtocolActionType.SET_PARM,
                                String.format("%s:SE:RANGE[%d]:EXCLUDE_BAND:CENTER_FREQ[%d]", techString, rangeIndex, excludeBandIndex),
                                centerFreq, true)
                            sendResultData(DefineParameterSCPI.ERROR_CODE_SUCCESS, scpi)
                        } else {
                            sendResultData(DefineParameterSCPI.ERROR_CODE_INVALID_VALUE, scpi)
                        }
                    }
                    DefineParameterSCPI.GET -> {
                        // Reads back through the current selections, so changing RANGE_SELECT or
                        // the band select changes which stored center frequency is reported.
                        val rangeIndex = NumbersUtil.convertType(Int::class.java, AppController_CSA.GetDataStore().GetData(String.format("%s:SE:RANGE_SELECT", techString)))
                        val excludeBandIndex = NumbersUtil.convertType(Int::class.java, dataStore.GetData(String.format("%s:SE:RANGE[%d]:EXCLUDE_BAND_SELECT", techString, rangeIndex)))
                        val centerFreq = NumbersUtil.convertType(Long::class.java, dataStore.GetData(String.format("%s:SE:RANGE[%d]:EXCLUDE_BAND:CENTER_FREQ[%d]", techString, rangeIndex, excludeBandIndex)))
                        scpi.result = (DefineParameterSCPI.getHzString(centerFreq))
                        sendResultData(DefineParameterSCPI.ERROR_CODE_SUCCESS, scpi)
                    }
                }
            }
            // Exclude band bandwidth, in Hz, for the selected band of the selected range.
            SCPI.SCPICommand.SE_EXCLUDE_IBW -> {
                if (isTechMeasError(scpi)) {
                    sendResultData(DefineParameterSCPI.ERROR_CODE_CURRENT_MODE_NOT_SUPPORT, scpi)
                    return true
                }
                val techString = TechType.GetTechString(techType)

                when(scpi.type) {
                    DefineParameterSCPI.SET -> {
                        val bandwidth = DefineParameterSCPI.getHzValue(scpi.value)
                        if (bandwidth != null) {
                            // The bandwidth goes to the same range/band pair as the center
                            // frequency and state, resolved at the time of the command.
                            val rangeIndex = NumbersUtil.convertType(Int::class.java, AppController_CSA.GetDataStore().GetData(String.format("%s:SE:RANGE_SELECT", techString)))
                            val excludeBandIndex = NumbersUtil.convertType(Int::class.java, dataStore.GetData(String.format("%s:SE:RANGE[%d]:EXCLUDE_BAND_SELECT", techString, rangeIndex)))
                            AppController_CSA.Act( E_ProtocolActionType.SET_PARM,
                                String.format("%s:SE:RANGE[%d]:EXCLUDE_BAND:BW[%d]", techString, rangeIndex, excludeBandIndex),
                                bandwidth, true)
                            sendResultData(DefineParameterSCPI.ERROR_CODE_SUCCESS, scpi)
                        } else {
                            sendResultData(DefineParameterSCPI.ERROR_CODE_INVALID_VALUE, scpi)
                        }
                    }
                    DefineParameterSCPI.GET -> {
                        // The query resolves range and band the same way as the set, then formats
                        // the stored Long with getHzString.
                        val rangeIndex = NumbersUtil.convertType(Int::class.java, AppController_CSA.GetDataStore().GetData(String.format("%s:SE:RANGE_SELECT", techString)))
                        val excludeBandIndex = NumbersUtil.convertType(Int::class.java, dataStore.GetData(String.format("%s:SE:RANGE[%d]:EXCLUDE_BAND_SELECT", techString, rangeIndex)))
                        val bandwidth = NumbersUtil.convertType(Long::class.java, dataStore.GetData(String.format("%s:SE:RANGE[%d]:EXCLUDE_BAND:BW[%d]", techString, rangeIndex, excludeBandIndex)))
                        scpi.result = (DefineParameterSCPI.getHzString(bandwidth))
                        sendResultData(DefineParameterSCPI.ERROR_CODE_SUCCESS, scpi)
                    }
                }
            }
            // Turns the selected exclude band off and marks it undecided.
            SCPI.SCPICommand.SE_EXCLUDE_CLEAR -> {
                if (isTechMeasError(scpi)) {
                    sendResultData(DefineParameterSCPI.ERROR_CODE_CURRENT_MODE_NOT_SUPPORT, scpi)
                    return true
                }
                val techString = TechType.GetTechString(techType)

                when(scpi.type) {
                    DefineParameterSCPI.SET -> {
                        // This set ignores its value. It switches the selected band off, marks it
                        // undecided, and then asks the UI to reload its menu. Both writes use the
                        // band resolved from the current range and band selections.
                        val rangeIndex = NumbersUtil.convertType(Int::class.java, AppController_CSA.GetDataStore().GetData(String.format("%s:SE:RANGE_SELECT", techString)))
                        val excludeBandIndex = NumbersUtil.convertType(Int::class.java, dataStore.GetData(String.format("%s:SE:RANGE[%d]:EXCLUDE_BAND_SELECT", techString, rangeIndex)))
                        AppController_CSA.Act( E_ProtocolActionType.SET_PARM,
                            String.format("%s:SE:RANGE[%d]:EXCLUDE_BAND:STATE[%d]", techString, rangeIndex, excludeBandIndex),
                            0, true) // off
                        AppController_CSA.Act( E_ProtocolActionType.SET_PARM,
                            String.format("%s:SE:RANGE[%d]:EXCLUDE_BAND:UNDECIDED[%d]", techString, rangeIndex, excludeBandIndex),
                            1, true) // on
                        // The reload is a UI_ACTION with no payload. It is sent after both
                        // parameter writes, so the menu is rebuilt with them already in place.
                        AppController_CSA.Act( E_ProtocolActionType.UI_ACTION, "MENU:RELOAD", null, true )
                        sendResultData(DefineParameterSCPI.ERROR_CODE_SUCCESS, scpi)
                    }
                    DefineParameterSCPI.GET -> {
                        // Set-only command; a query replies 1 and fills in no result.
                        sendResultData(DefineParameterSCPI.ERROR_CODE_NOT_FOUND_SCPI, scpi)
                    }
                }
            }
            // Resets all exclude bands of every range for the command's tech.
            SCPI.SCPICommand.SE_EXCLUDE_ALL_CLEAR -> {
                if (isTechMeasError(scpi)) {
                    sendResultData(DefineParameterSCPI.ERROR_CODE_CURRENT_MODE_NOT_SUPPORT, scpi)
                    return true
                }
                val techString = TechType.GetTechString(techType)

                when(scpi.type) {
                    DefineParameterSCPI.SET -> {
                        // This resets every exclude band in all 10 ranges, 20 bands per range.
                        // Each range gets one select write and each band gets four writes, so a
                        // single set issues 10 + 10 × 20 × 4 = 810 SET_PARM actions before the one
                        // reply.
                        for (i in 0 until 10) {
                            // default select range index is 0
                            AppController_CSA.Act( E_ProtocolActionType.SET_PARM,
                                String.format("%s:SE:RANGE[%d]:EXCLUDE_BAND_SELECT", techString, i),
                                0, true)

                            // Per-band defaults are UNDECIDED 1, STATE 0 (off), CENTER_FREQ
                            // 1,000,000,000 and BW 0. The band select of each range goes back to 0
                            // just before its bands are reset.
                            for (k in 0 until 20) {
                                AppController_CSA.Act( E_ProtocolActionType.SET_PARM,
                                    String.format("%s:SE:RANGE[%d]:EXCLUDE_BAND:UNDECIDED[%d]", techString, i, k),
                                    1, true) // 1 == true

                                AppController_CSA.Act( E_ProtocolActionType.SET_PARM,
                                    String.format("%s:SE:RANGE[%d]:EXCLUDE_BAND:STATE[%d]", techString, i, k),
                                    0, true) // off

                                // toLong() binds only to the last literal. 1000*1000 is computed
                                // as an Int (1,000,000) and then multiplied by the Long 1000,
                                // giving the Long 1,000,000,000 without Int overflow. The
                                // center-frequency query formats this value with getHzString.
                                AppController_CSA.Act( E_ProtocolActionType.SET_PARM,
                                    String.format("%s:SE:RANGE[%d]:EXCLUDE_BAND:CENTER_FREQ[%d]", techString, i, k),
                                    1000*1000*1000.toLong(), true)

                                AppController_CSA.Act( E_ProtocolActionType.SET_PARM,
                                    String.format("%s:SE:RANGE[%d]:EXCLUDE_BAND:BW[%d]", techString, i, k),
                                    0, true)
                            }
                        }
                        sendResultData(DefineParameterSCPI.ERROR_CODE_SUCCESS, scpi)
                    }
                    DefineParameterSCPI.GET -> {
                        // Set-only command; a query replies 1 and fills in no result.
                        sendResultData(DefineParameterSCPI.ERROR_CODE_NOT_FOUND_SCPI, scpi)
                    }
                }
            }

            // NR5G gate commands (SCPICommand.NR5G_TIME_GATE to SCPICommand.NR5G_TIME_GATE_REF_LV) use fixed NR5G:GATE keys rather than the tech prefix.
            // Each is guarded only by isTechError.
            SCPI.SCPICommand.NR5G_TIME_GATE -> {
                if (isTechError(scpi)) {
                    sendResultData(DefineParameterSCPI.ERROR_CODE_CURRENT_MODE_NOT_SUPPORT, scpi)
                    return true
                }

                when (scpi.type) {
                    DefineParameterSCPI.SET -> {
                        val gateState = DefineParameterSCPI.getOnOff(scpi.value)
                        if (gateState != null) {
                            AppController_CSA.Act(
                                E_ProtocolActionType.SET_PARM,
                                "NR5G:GATE:STATE",
                                gateState,
                                true
                            )
                            sendResultData(DefineParameterSCPI.ERROR_CODE_SUCCESS, scpi)
                        } else {
                            sendResultData(DefineParameterSCPI.ERROR_CODE_INVALID_VALUE, scpi)
                        }
                    }

                    DefineParameterSCPI.GET -> {
                        val gateState = NumbersUtil.convertType(Int::class.java, dataStore.GetData("NR5G:GATE:STATE"))
                        scpi.result = DefineParameterSCPI.getOnOffString(gateState)
                        sendResultData(DefineParameterSCPI.ERROR_CODE_SUCCESS, scpi)
                    }
                }
            }
            SCPI.SCPICommand.NR5G_TIME_GATE_VIEW -> {
                if (isTechError(scpi)) {
                    sendResultData(DefineParameterSCPI.ERROR_CODE_CURRENT_MODE_NOT_SUPPORT, scpi)
                    return true
                }

                when (scpi.type) {
                    DefineParameterSCPI.SET -> {
                        val gateState = DefineParameterSCPI.getOnOff(scpi.value)
                        if (gateState != null) {
                            AppController_CSA.Act(
                                E_ProtocolActionType.SET_PARM,
                                "NR5G:GATE:VIEW:STATE",
                                gateState,
                                true
                            )
                            sendResultData(DefineParameterSCPI.ERROR_CODE_SUCCESS, scpi)
                        } else {
                            sendResultData(DefineParameterSCPI.ERROR_CODE_INVALID_VALUE, scpi)
                        }
                    }

                    DefineParameterSCPI.GET -> {
                        val gateState = NumbersUtil.convertType(Int::class.java, dataStore.GetData("NR5G:GATE:VIEW:STATE"))
                        scpi.result = DefineParameterSCPI.getOnOffString(gateState)
                        sendResultData(DefineParameterSCPI.ERROR_CODE_SUCCESS, scpi)
                    }
                }
            }
            SCPI.SCPICommand.NR5G_TIME_GATE_SWEEP_TIME -> {
                if (isTechError(scpi)) {
                    sendResultData(DefineParameterSCPI.ERROR_CODE_CURRENT_MODE_NOT_SUPPORT, scpi)
                    return true
                }

                when (scpi.type) {
                    DefineParameterSCPI.SET -> {
                        val gateSweep = scpi.value.toIntOrNull()
                        // Only whole multiples of 5 from 5 to 195 pass, and the value is stored
                        // times 1000. So 25 is stored as 25000, while 7, 0 and 200 reply 2.
                        // Decimal text such as "25.0" fails toIntOrNull and replies 2.
                        if (gateSweep != null &&
                            gateSweep % 5 == 0 &&
                            gateSweep >= 5 &&
                            gateSweep <= 195
                        ) {
                            AppController_CSA.Act(
                                E_ProtocolActionType.SET_PARM,
                                "NR5G:GATE:VIEW:SWEEP_TIME",
                                gateSweep.times(1000),
                                true
                            )
                            sendResultData(DefineParameterSCPI.ERROR_CODE_SUCCESS, scpi)
                        } else {
                            sendResultData(DefineParameterSCPI.ERROR_CODE_INVALID_VALUE, scpi)
                        }
                    }
                    DefineParameterSCPI.GET -> {
                        // The value is stored as an Int (input × 1000) but read back as a Double,
                        // and getSweepTimeString turns that Double into the reply.
                        val gateSweep = NumbersUtil.convertType(Double::class.java, dataStore.GetData("NR5G:GATE:VIEW:SWEEP_TIME"))
                        scpi.result = ParameterDefineSettingCSA.getSweepTimeString(gateSweep)
                        sendResultData(DefineParameterSCPI.ERROR_CODE_SUCCESS, scpi)
                    }
                }
            }

            // NR5G gate view start, in ms as a float. Any value that parses is accepted.
            SCPI.SCPICommand.NR5G_TIME_GATE_VIEW_START -> {
                if (isTechError(scpi)) {
                    sendResultData(DefineParameterSCPI.ERROR_CODE_CURRENT_MODE_NOT_SUPPORT, scpi)
                    return true
                }

                when (scpi.type) {
                    DefineParameterSCPI.SET -> {
                        val startMs = scpi.value.toFloatOrNull().also {
                            Log.d("devuser", "NR5G_TIME_GATE_VIEW_START SET, gateTime : $it")
                        }
                        if (startMs != null) {
                            AppController_CSA.Act(
                                E_ProtocolActionType.SET_PARM,
                                "NR5G:GATE:VIEW:START:MS",
                                startMs,
                                true
                            )
                            sendResultData(DefineParameterSCPI.ERROR_CODE_SUCCESS, scpi)
                        } else {
                            sendResultData(DefineParameterSCPI.ERROR_CODE_INVALID_VALUE, scpi)
                        }
                    }

                    DefineParameterSCPI.GET -> {
                        val resultMs = NumbersUtil.convertType(Float::class.java, dataStore.GetData("NR5G:GATE:VIEW:START:MS")).also {
                            Log.d("devuser", "NR5G_TIME_GATE_VIEW_START GET, gateTime : $it")
                        }
                        // The gate start time is printed with one decimal, so 2.34 becomes "2.3".
                        scpi.result = "%.1f".format(resultMs)
                        sendResultData(DefineParameterSCPI.ERROR_CODE_SUCCESS, scpi)
                    }
                }
            }
            // NR5G gate view stop, in ms, with a lower bound of 0.1.
            SCPI.SCPICommand.NR5G_TIME_GATE_VIEW_STOP -> {
                if (isTechError(scpi)) {
                    sendResultData(DefineParameterSCPI.ERROR_CODE_CURRENT_MODE_NOT_SUPPORT, scpi)
                    return true
                }

                when (scpi.type) {
                    DefineParameterSCPI.SET -> {
                        val stopMs = scpi.value.toFloatOrNull().also {
                            Log.d("devuser", "NR5G_TIME_GATE_VIEW_STOP SET, gateTime : $it")
                        }
                        // The stop time must be at least 0.1. Both 0.05 and negative values reply
                        // 2.
                        if (stopMs != null &&
                            stopMs >= 0.1f
                        ) {
                            AppController_CSA.Act(
                                E_ProtocolActionType.SET_PARM,
                                "NR5G:GATE:VIEW:STOP:MS",
                                stopMs,
                                true
                            )
                            sendResultData(DefineParameterSCPI.ERROR_CODE_SUCCESS, scpi)
                        } else {
                            sendResultData(DefineParameterSCPI.ERROR_CODE_INVALID_VALUE, scpi)
                        }
                    }

                    DefineParameterSCPI.GET -> {
                        val resultMs = NumbersUtil.convertType(Float::class.java, dataStore.GetData("NR5G:GATE:VIEW:STOP:MS")).also {
                            Log.d("devuser", "NR5G_TIME_GATE_VIEW_STOP GET, gateTime : $it")
                        }
                        // The gate stop time uses one decimal, matching the start.
                        scpi.result = "%.1f".format(resultMs)
                        sendResultData(DefineParameterSCPI.ERROR_CODE_SUCCESS, scpi)
                    }
                }
            }

            // NR5G gate delay as a float, printed with two decimals.
            SCPI.SCPICommand.NR5G_TIME_GATE_DELAY -> {
                if (isTechError(scpi)) {
                    sendResultData(DefineParameterSCPI.ERROR_CODE_CURRENT_MODE_NOT_SUPPORT, scpi)
                    return true
                }

                when (scpi.type) {
                    DefineParameterSCPI.SET -> {
                        val gateDelay = scpi.value.toFloatOrNull()

                        if (gateDelay != null) {
                            AppController_CSA.Act(
                                E_ProtocolActionType.SET_PARM,
                                "NR5G:GATE:DELAY",
                                gateDelay,
                                true
                            )
                            sendResultData(DefineParameterSCPI.ERROR_CODE_SUCCESS, scpi)
                        } else {
                            sendResultData(DefineParameterSCPI.ERROR_CODE_INVALID_VALUE, scpi)
                        }
                    }

                    DefineParameterSCPI.GET -> {
                        val gateDelay = NumbersUtil.convertType(Float::class.java, dataStore.GetData("NR5G:GATE:DELAY"))
                        scpi.result = "%.2f".format(gateDelay)
                        sendResultData(DefineParameterSCPI.ERROR_CODE_SUCCESS, scpi)
                    }
                }
            }

            // NR5G gate length as a float, printed with two decimals.
            SCPI.SCPICommand.NR5G_TIME_GATE_LENGTH -> {
                if (isTechError(scpi)) {
                    sendResultData(DefineParameterSCPI.ERROR_CODE_CURRENT_MODE_NOT_SUPPORT, scpi)
                    return true
                }

                when (scpi.type) {
                    DefineParameterSCPI.SET -> {
                        val gateLength = scpi.value.toFloatOrNull()
                        if (gateLength != null) {
                            AppController_CSA.Act(
                                E_ProtocolActionType.SET_PARM,
                                "NR5G:GATE:LENGTH",
                                gateLength,
                                true
                            )
                            sendResultData(DefineParameterSCPI.ERROR_CODE_SUCCESS, scpi)
                        } else {
                            sendResultData(DefineParameterSCPI.ERROR_CODE_INVALID_VALUE, scpi)
                        }
                    }

                    DefineParameterSCPI.GET -> {
                        val gateLength = NumbersUtil.convertType(Float::class.java, dataStore.GetData("NR5G:GATE:LENGTH"))
                        scpi.result = "%.2f".format(gateLength)
                        sendResultData(DefineParameterSCPI.ERROR_CODE_SUCCESS, scpi)
                    }
                }
            }

            // NR5G gate source, mapped by getGateSource and getGateSourceString.
            SCPI.SCPICommand.NR5G_TIME_GATE_SOURCE -> {
                if (isTechError(scpi)) {
                    sendResultData(DefineParameterSCPI.ERROR_CODE_CURRENT_MODE_NOT_SUPPORT, scpi)
                    return true
                }

                when (scpi.type) {
                    DefineParameterSCPI.SET -> {
                        val gateSource = DefineParameterSCPI.getGateSource(scpi.value)
                        if (gateSource != null) {
                            AppController_CSA.Act(
                                E_ProtocolActionType.SET_PARM,
                                "NR5G:GATE:SOURCE",
                                gateSource,
                                true
                            )
                            sendResultData(DefineParameterSCPI.ERROR_CODE_SUCCESS, scpi)
                        } else {
                            sendResultData(DefineParameterSCPI.ERROR_CODE_INVALID_VALUE, scpi)
                        }
                    }

                    DefineParameterSCPI.GET -> {
                        val gateSource = NumbersUtil.convertType(Int::class.java, dataStore.GetData("NR5G:GATE:SOURCE"))
                        scpi.result = DefineParameterSCPI.getGateSourceString(gateSource)
                        sendResultData(DefineParameterSCPI.ERROR_CODE_SUCCESS, scpi)
                    }
                }
            }

            SCPI.SCPICommand.NR5G_TIME_GATE_REF_LV -> {
                if (isTechError(scpi)) {
                    sendResultData(DefineParameterSCPI.ERROR_CODE_CURRENT_MODE_NOT_SUPPORT, scpi)
                    return true
                }

                when (scpi.type) {
                    DefineParameterSCPI.SET -> {
                        // The reference level is an integer, so "-10.5" fails toIntOrNull and
                        // replies 2. The query prints it with %d.
                        val gateRef = scpi.value.toIntOrNull()
                        if (gateRef != null) {
                            AppController_CSA.Act(
                                E_ProtocolActionType.SET_PARM,
                                "NR5G:GATE:REF_LV",
                                gateRef,
                                true
                            )
                            sendResultData(DefineParameterSCPI.ERROR_CODE_SUCCESS, scpi)
                        } else {
                            sendResultData(DefineParameterSCPI.ERROR_CODE_INVALID_VALUE, scpi)
                        }
                    }

                    DefineParameterSCPI.GET -> {
                        val gateRef = NumbersUtil.convertType(Int::class.java, dataStore.GetData("NR5G:GATE:REF_LV"))
                        scpi.result = "%d".format(gateRef)
                        sendResultData(DefineParameterSCPI.ERROR_CODE_SUCCESS, scpi)
                    }
                }
            }


            SCPI.SCPICommand.NR5G_SYNC_STATUS -> {
                if (isTechError(scpi)) {
                    sendResultData(DefineParameterSCPI.ERROR_CODE_CURRENT_MODE_NOT_SUPPORT, scpi)
                    return true
                }

                when (scpi.type) {
                    DefineParameterSCPI.SET -> {
                        sendResultData(DefineParameterSCPI.ERROR_CODE_NOT_FOUND_SCPI, scpi)
                    }

                    DefineParameterSCPI.GET -> {
                        // Sync status is read from a system key without a tech prefix, so it is
                        // the same whatever tech the command names. A set replies 1.
                        val syncStatus = NumbersUtil.convertType(Int::class.java, dataStore.GetData("SYS:SSB_SYNC_FLAG"))
                        scpi.result = DefineParameterSCPI.get5GNRSyncStatusString(syncStatus)
                        sendResultData(DefineParameterSCPI.ERROR_CODE_SUCCESS, scpi)
                    }

                }
            }


            // LTE gate commands (SCPICommand.LTE_TIME_GATE to SCPICommand.LTE_TIME_GATE_SOURCE) use fixed LTE:GATE keys and mirror the NR5G gate
            // handlers above.
            SCPI.SCPICommand.LTE_TIME_GATE -> {
                if (isTechError(scpi)) {
                    sendResultData(DefineParameterSCPI.ERROR_CODE_CURRENT_MODE_NOT_SUPPORT, scpi)
                    return true
                }

                when (scpi.type) {
                    DefineParameterSCPI.SET -> {
                        val gateState = DefineParameterSCPI.getOnOff(scpi.value)
                        if (gateState != null) {
                            AppController_CSA.Act(
                                E_ProtocolActionType.SET_PARM,
                                "LTE:GATE:STATE",
                                gateState,
                                true
                            )
                            sendResultData(DefineParameterSCPI.ERROR_CODE_SUCCESS, scpi)
                        } else {
                            sendResultData(DefineParameterSCPI.ERROR_CODE_INVALID_VALUE, scpi)
                        }
                    }

                    DefineParameterSCPI.GET -> {
                        val gateState = NumbersUtil.convertType(Int::class.java, dataStore.GetData("LTE:GATE:STATE"))
                        scpi.result = DefineParameterSCPI.getOnOffString(gateState)
                        sendResultData(DefineParameterSCPI.ERROR_CODE_SUCCESS, scpi)
                    }
                }
            }
            SCPI.SCPICommand.LTE_TIME_GATE_VIEW -> {
                if (isTechError(scpi)) {
                    sendResultData(DefineParameterSCPI.ERROR_CODE_CURRENT_MODE_NOT_SUPPORT, scpi)
                    return true
                }

                when (scpi.type) {
                    DefineParameterSCPI.SET -> {
                        val gateState = DefineParameterSCPI.getOnOff(scpi.value)
                        if (gateState != null) {
                            AppController_CSA.Act(
                                E_ProtocolActionType.SET_PARM,
                                "LTE:GATE:VIEW:STATE",
                                gateState,
                                true
                            )
                            sendResultData(DefineParameterSCPI.ERROR_CODE_SUCCESS, scpi)
                        } else {
                            sendResultData(DefineParameterSCPI.ERROR_CODE_INVALID_VALUE, scpi)
                        }
                    }

                    DefineParameterSCPI.GET -> {
                        val gateState = NumbersUtil.convertType(Int::class.java, dataStore.GetData("LTE:GATE:VIEW:STATE"))
                        scpi.result = DefineParameterSCPI.getOnOffString(gateState)
                        sendResultData(DefineParameterSCPI.ERROR_CODE_SUCCESS, scpi)
                    }
                }
            }
            SCPI.SCPICommand.LTE_TIME_GATE_SWEEP_TIME -> {
                if (isTechError(scpi)) {
                    sendResultData(DefineParameterSCPI.ERROR_CODE_CURRENT_MODE_NOT_SUPPORT, scpi)
                    return true
                }

                when (scpi.type) {
                    DefineParameterSCPI.SET -> {
                        val gateSweep = scpi.value.toIntOrNull()
                        // Same rule as the NR5G gate sweep: multiples of 5 from 5 to 195, stored
                        // times 1000, so 195 becomes 195000.
                        if (gateSweep != null &&
                            gateSweep % 5 == 0 &&
                            gateSweep >= 5 &&
                            gateSweep <= 195
                        ) {
                            AppController_CSA.Act(
                                E_ProtocolActionType.SET_PARM,
                                "LTE:GATE:VIEW:SWEEP_TIME",
                                gateSweep.times(1000),
                                true
                            )
                            sendResultData(DefineParameterSCPI.ERROR_CODE_SUCCESS, scpi)
                        } else {
                            sendResultData(DefineParameterSCPI.ERROR_CODE_INVALID_VALUE, scpi)
                        }
                    }
                    DefineParameterSCPI.GET -> {
                        // Read back as a Double and passed to getSweepTimeString, like the NR5G
                        // sweep.
                        val gateSweep = NumbersUtil.convertType(Double::class.java, dataStore.GetData("LTE:GATE:VIEW:SWEEP_TIME"))
                        scpi.result = ParameterDefineSettingCSA.getSweepTimeString(gateSweep)
                        sendResultData(DefineParameterSCPI.ERROR_CODE_SUCCESS, scpi)
                    }
                }
            }
            SCPI.SCPICommand.LTE_TIME_GATE_VIEW_START -> {
                if (isTechError(scpi)) {
                    sendResultData(DefineParameterSCPI.ERROR_CODE_CURRENT_MODE_NOT_SUPPORT, scpi)
                    return true
                }

                when (scpi.type) {
                    DefineParameterSCPI.SET -> {
                        Log.d("devuser", "LTE_TIME_GATE_VIEW_START SET")
                        val startMs = scpi.value.toFloatOrNull()
                        if (startMs != null) {
                            AppController_CSA.Act(
                                E_ProtocolActionType.SET_PARM,
                                "LTE:GATE:VIEW:START:MS",
                                startMs,
                                true
                            )
                            sendResultData(DefineParameterSCPI.ERROR_CODE_SUCCESS, scpi)
                        } else {
                            sendResultData(DefineParameterSCPI.ERROR_CODE_INVALID_VALUE, scpi)
                        }
                    }

                    DefineParameterSCPI.GET -> {
                        Log.d("devuser", "LTE_TIME_GATE_VIEW_START GET")
                        val resultMs = NumbersUtil.convertType(Float::class.java, dataStore.GetData("LTE:GATE:VIEW:START:MS"))
                        // One decimal, as for the NR5G gate view start.
                        scpi.result = "%.1f".format(resultMs)
                        sendResultData(DefineParameterSCPI.ERROR_CODE_SUCCESS, scpi)
                    }
                }
            }
            SCPI.SCPICommand.LTE_TIME_GATE_VIEW_STOP -> {
                if (isTechError(scpi)) {
                    sendResultData(DefineParameterSCPI.ERROR_CODE_CURRENT_MODE_NOT_SUPPORT, scpi)
                    return true
                }

                when (scpi.type) {
                    DefineParameterSCPI.SET -> {
                        Log.d("devuser", "LTE_TIME_GATE_VIEW_STOP SET")
                        val stopMs = scpi.value.toFloatOrNull()
                        if (stopMs != null) {
                            AppController_CSA.Act(
                                E_ProtocolActionType.SET_PARM,
                                "LTE:GATE:VIEW:STOP:MS",
                                stopMs,
                                true
                            )
                            sendResultData(DefineParameterSCPI.ERROR_CODE_SUCCESS, scpi)
                        } else {
                            sendResultData(DefineParameterSCPI.ERROR_CODE_INVALID_VALUE, scpi)
                        }
                    }

                    DefineParameterSCPI.GET -> {
                        Log.d("devuser", "LTE_TIME_GATE_VIEW_STOP GET")
                        val resultMs = NumbersUtil.convertType(Float::class.java, dataStore.GetData("LTE:GATE:VIEW:STOP:MS"))
                        scpi.result = "%.1f".format(resultMs)
                        sendResultData(DefineParameterSCPI.ERROR_CODE_SUCCESS, scpi)
                    }
                }
            }
            SCPI.SCPICommand.LTE_TIME_GATE_DELAY -> {
                if (isTechError(scpi)) {
                    sendResultData(DefineParameterSCPI.ERROR_CODE_CURRENT_MODE_NOT_SUPPORT, scpi)
                    return true
                }

                when (scpi.type) {
                    DefineParameterSCPI.SET -> {
                        val gateDelay = scpi.value.toFloatOrNull()
                        if (gateDelay != null) {
                            AppController_CSA.Act(
                                E_ProtocolActionType.SET_PARM,
                                "LTE:GATE:DELAY",
                                gateDelay,
                                true
                            )
                            sendResultData(DefineParameterSCPI.ERROR_CODE_SUCCESS, scpi)
                        } else {
                            sendResultData(DefineParameterSCPI.ERROR_CODE_INVALID_VALUE, scpi)
                        }
                    }

                    DefineParameterSCPI.GET -> {
                        val gateDelay = NumbersUtil.convertType(Float::class.java, dataStore.GetData("LTE:GATE:DELAY"))
                        scpi.result = "%.2f".format(gateDelay)
                        sendResultData(DefineParameterSCPI.ERROR_CODE_SUCCESS, scpi)
                    }
                }
            }
            SCPI.SCPICommand.LTE_TIME_GATE_LENGTH -> {
                if (isTechError(scpi)) {
                    sendResultData(DefineParameterSCPI.ERROR_CODE_CURRENT_MODE_NOT_SUPPORT, scpi)
                    return true
                }

                when (scpi.type) {
                    DefineParameterSCPI.SET -> {
                        val gateLength = scpi.value.toFloatOrNull()
                        if (gateLength != null) {
                            AppController_CSA.Act(
                                E_ProtocolActionType.SET_PARM,
                                "LTE:GATE:LENGTH",
                                gateLength,
                                true
                            )
                            sendResultData(DefineParameterSCPI.ERROR_CODE_SUCCESS, scpi)
                        } else {
                            sendResultData(DefineParameterSCPI.ERROR_CODE_INVALID_VALUE, scpi)
                        }
                    }

                    DefineParameterSCPI.GET -> {
                        val gateLength = NumbersUtil.convertType(Float::class.java, dataStore.GetData("LTE:GATE:LENGTH"))
                        scpi.result = "%.2f".format(gateLength)
                        sendResultData(DefineParameterSCPI.ERROR_CODE_SUCCESS, scpi)
                    }
                }
            }
            SCPI.SCPICommand.LTE_TIME_GATE_SOURCE -> {
                if (isTechError(scpi)) {
                    sendResultData(DefineParameterSCPI.ERROR_CODE_CURRENT_MODE_NOT_SUPPORT, scpi)
                    return true
                }

                when (scpi.type) {
                    DefineParameterSCPI.SET -> {
                        val gateSource = DefineParameterSCPI.getGateSource(scpi.value)
                        if (gateSource != null) {
                            AppController_CSA.Act(
                                E_ProtocolActionType.SET_PARM,
                                "LTE:GATE:SOURCE",
                                gateSource,
                                true
                            )
                            sendResultData(DefineParameterSCPI.ERROR_CODE_SUCCESS, scpi)
                        } else {
                            sendResultData(DefineParameterSCPI.ERROR_CODE_INVALID_VALUE, scpi)
                        }
                    }

                    DefineParameterSCPI.GET -> {
                        val gateSource = NumbersUtil.convertType(Int::class.java, dataStore.GetData("LTE:GATE:SOURCE"))
                        scpi.result = DefineParameterSCPI.getGateSourceString(gateSource)
                        sendResultData(DefineParameterSCPI.ERROR_CODE_SUCCESS, scpi)
                    }
                }
            }


            // Spectrogram and limit-view commands (SCPICommand.SA_BASICSPECTRUM_SPECTROGRAM to SCPICommand.SA_BASICSPECTRUM_LIMITSTATE) use fixed SP:SA keys and ignore the
            // tech string.
            SCPI.SCPICommand.SA_BASICSPECTRUM_SPECTROGRAM -> {
                if (isTechError(scpi)) {
                    sendResultData(DefineParameterSCPI.ERROR_CODE_CURRENT_MODE_NOT_SUPPORT, scpi)
                    return true
                }

                when (scpi.type) {
                    DefineParameterSCPI.SET -> {
                        val spectrogram = DefineParameterSCPI.getOnOff(scpi.value)
                        if (spectrogram != null) {

                            AppController_CSA.Act(
                                E_ProtocolActionType.SET_PARM,
                                "SP:SA:SPECTROGRAM:MODE",
                                spectrogram,
                                true
                            )

                            sendResultData(DefineParameterSCPI.ERROR_CODE_SUCCESS, scpi)
                        } else {
                            sendResultData(DefineParameterSCPI.ERROR_CODE_INVALID_VALUE, scpi)
                        }
                    }

                    DefineParameterSCPI.GET -> {
                        val spectrogram = NumbersUtil.convertType(Int::class.java, dataStore.GetData("SP:SA:SPECTROGRAM:MODE"))
                        scpi.result = DefineParameterSCPI.getOnOffString(spectrogram)
                        sendResultData(DefineParameterSCPI.ERROR_CODE_SUCCESS, scpi)
                    }
                }

            }
            SCPI.SCPICommand.SA_BASICSPECTRUM_LEGENDCOLOR -> {
                if (isTechError(scpi)) {
                    sendResultData(DefineParameterSCPI.ERROR_CODE_CURRENT_MODE_NOT_SUPPORT, scpi)
                    return true
                }

                when (scpi.type) {
                    DefineParameterSCPI.SET -> {
                        // The legend level is an integer; decimal text replies 2. The query prints
                        // it with %d.
                        val legendColor = scpi.value.toIntOrNull()
                        if (legendColor != null) {

                            AppController_CSA.Act(
                                E_ProtocolActionType.SET_PARM,
                                "SP:SA:SPECTROGRAM:LEGEND_LEVEL",
                                legendColor,
                                true
                            )

                            sendResultData(DefineParameterSCPI.ERROR_CODE_SUCCESS, scpi)
                        } else {
                            sendResultData(DefineParameterSCPI.ERROR_CODE_INVALID_VALUE, scpi)
                        }
                    }

                    DefineParameterSCPI.GET -> {
                        val legendColor =
                            NumbersUtil.convertType(Int::class.java, dataStore.GetData("SP:SA:SPECTROGRAM:LEGEND_LEVEL"))
                        scpi.result = "%d".format(legendColor)
                        sendResultData(DefineParameterSCPI.ERROR_CODE_SUCCESS, scpi)
                    }
                }

            }
            SCPI.SCPICommand.SA_BASICSPECTRUM_LIMITSTATE -> {
                if (isTechError(scpi)) {
                    sendResultData(DefineParameterSCPI.ERROR_CODE_CURRENT_MODE_NOT_SUPPORT, scpi)
                    return true
                }

                when (scpi.type) {
                    DefineParameterSCPI.SET -> {
                        val limitState = DefineParameterSCPI.getOnOff(scpi.value)
                        if (limitState != null) {

                            AppController_CSA.Act(
                                E_ProtocolActionType.SET_PARM,
                                "SP:SA:LIMIT_VIEW_STATE",
                                limitState,
                                true
                            )

                            sendResultData(DefineParameterSCPI.ERROR_CODE_SUCCESS, scpi)
                        } else {
                            sendResultData(DefineParameterSCPI.ERROR_CODE_INVALID_VALUE, scpi)
                        }
                    }

                    DefineParameterSCPI.GET -> {
                        val limitState = NumbersUtil.convertType(Int::class.java, dataStore.GetData("SP:SA:LIMIT_VIEW_STATE"))
                        scpi.result = DefineParameterSCPI.getOnOffString(limitState)
                        sendResultData(DefineParameterSCPI.ERROR_CODE_SUCCESS, scpi)
                    }
                }

            }
            SCPI.SCPICommand.SA_BASICSPECTRUM_LIMITLEVEL -> {
                if (isTechError(scpi)) {
                    sendResultData(DefineParameterSCPI.ERROR_CODE_CURRENT_MODE_NOT_SUPPORT, scpi)
                    return true
                }

                when (scpi.type) {
                    DefineParameterSCPI.SET -> {
                        val limitLevel = scpi.value.toFloatOrNull()
                        AppController_CSA.Act(
                            E_ProtocolActionType.SET_PARM,
                            "SP:SA:LIMIT_LV",
                            limitLevel,
                            true
                        )

                        sendResultData(DefineParameterSCPI.ERROR_CODE_SUCCESS, scpi)
                    }

                    DefineParameterSCPI.GET -> {
                        val limitLevel = NumbersUtil.convertType(Float::class.java, dataStore.GetData("SP:SA:LIMIT_LV"))
                        scpi.result = "%.2f".format(limitLevel)
                        sendResultData(DefineParameterSCPI.ERROR_CODE_SUCCESS, scpi)
                    }
                }

            }
            SCPI.SCPICommand.SA_BASICSPECTRUM_SPAN_ZERO -> {
                if (isTechError(scpi)) {
                    sendResultData(DefineParameterSCPI.ERROR_CODE_CURRENT_MODE_NOT_SUPPORT, scpi)
                    return true
                }

                when (scpi.type) {
                    DefineParameterSCPI.SET -> {
                        // The value is not parsed: any set stores span 0.
                        AppController_CSA.Act(E_ProtocolActionType.SET_PARM,
                            "SP:SA:SPAN",
                            0, true)

                        sendResultData(DefineParameterSCPI.ERROR_CODE_SUCCESS, scpi)
                    }

                    DefineParameterSCPI.GET -> {
                        sendResultData(DefineParameterSCPI.ERROR_CODE_CURRENT_MODE_NOT_SUPPORT, scpi)
                    }
                }
            }
            SCPI.SCPICommand.SA_BASICSPECTRUM_IBW -> {
                if (isTechError(scpi)) {
                    sendResultData(DefineParameterSCPI.ERROR_CODE_CURRENT_MODE_NOT_SUPPORT, scpi)
                    return true
                }

                when(scpi.type) {
                    DefineParameterSCPI.SET -> {
                        val span = DefineParameterSCPI.getHzValue(scpi.value)
                        if (span != null) {
                            AppController_CSA.Act(
                                E_ProtocolActionType.SET_PARM,
                                String.format("%s:CP:IBW", TechType.GetTechString(techType)),
                                span, true
                            )
                            sendResultData(DefineParameterSCPI.ERROR_CODE_SUCCESS, scpi)
                        } else {
                            sendResultData(DefineParameterSCPI.ERROR_CODE_INVALID_VALUE, scpi)
                        }
                    }

                    DefineParameterSCPI.GET -> {
                        val spectrumSpan = NumbersUtil.convertType(Long::class.java, dataStore.GetData(String.format("%s:CP:IBW", TechType.GetTechString(techType))))
                        scpi.result = DefineParameterSCPI.getHzString(spectrumSpan)
                        sendResultData(DefineParameterSCPI.ERROR_CODE_SUCCESS, scpi)
                    }
                }
            }
            else -> {
                // Nothing has been replied for this command. False marks it as not handled here.
                return false
            }
        }
        // Reached after every handled branch, whether it set, queried or replied an error.
        return true
    }

    /**
     * Runs parsed SCPI commands for the demodulation measurements against the parameter store. It
     * implements Store_F.IView_F so that it can register itself on store keys, which the auto-scale
     * command relies on.
     */
    /**
     * Handles one command and reports whether any branch claimed its command. Type 0 carries a
     * value to write and type 1 asks for the current value in scpi.result. Reply codes used here:
     * 0 after a write or read; 1 when the command does not take that direction; 2 when scpi.value
     * cannot be parsed or mapped; 3 when it parses but falls outside the allowed range or step; 4
     * when the tech or measurement check fails. A type other than 0 or 1 matches no inner branch,
     * so no reply is sent.
     */
    private fun demodulationExecute(scpi: SCPI): Boolean {

        System.err.println("[SCPI] demodulationExecute scpi.tech : ${scpi.tech}, scpi.meas : ${scpi.meas}, scpi.scpiCommand : ${scpi.scpiCommand}")

        val dataStore = AppController_CSA.GetDataStore()
        // techType builds the tech-prefixed keys from SCPICommand.WCDMA_CODE_DOMAIN_SELECT on, and it is the only gate in
        // SCPICommand.LTE_CA_PROFILE.
        val techType = getTechType(scpi.tech)
        val measType = getMeasureType(scpi.tech, scpi.meas)

        System.err.println("[SCPI] demodulationExecute techType : ${techType}, measType : ${measType}")

        System.err.println("[SCPI] scpi.scpiCommand : ${scpi.scpiCommand}")
        // Branches are keyed by SCPI.SCPICommand
        when (scpi.scpiCommand) {
            // Branches match on the enum constant, but each in X..Y range covers the constants
            // declared between its ends. Inserting, removing or reordering SCPI.SCPICommand
            // constants therefore silently moves commands into or out of those ranges.
            SCPI.SCPICommand.NR5G_CONST_SYNC -> {
                // The check runs before the direction is looked at. A mismatch replies 4 even for
                // an otherwise valid value, and nothing is written to the store.
                if (isTechMeasError(scpi)) {
                    sendResultData(DefineParameterSCPI.ERROR_CODE_CURRENT_MODE_NOT_SUPPORT, scpi)
                    return true
                }

                // This command is query-only. A write attempt answers 1 and leaves the store
                // unchanged.
                if (scpi.type == DefineParameterSCPI.SET) {

                    sendResultData(DefineParameterSCPI.ERROR_CODE_NOT_FOUND_SCPI, scpi)

                } else if(scpi.type == DefineParameterSCPI.GET){

                    // NR5G sync state is read from a SYS-prefixed key, not an NR5G one.
                    val sync = NumbersUtil.convertType(Int::class.java, dataStore.GetData("SYS:SSB_SYNC_FLAG"))
                    println("[SCPI] Nr5G sync : $sync")
                    scpi.result = getSyncFlagString(sync)

                    println("[SCPI] Nr5G getSyncFlagString : ${getSyncFlagString(sync)}")

                    sendResultData(DefineParameterSCPI.ERROR_CODE_SUCCESS, scpi)
                }
                return true
            }
            SCPI.SCPICommand.NR5G_DUPLEXER -> {
                // This branch calls isTechError, while the result and limit commands call
                // isTechMeasError. Keep whichever check a branch uses when moving or copying it.
                if (isTechError(scpi)) {
                    sendResultData(DefineParameterSCPI.ERROR_CODE_CURRENT_MODE_NOT_SUPPORT, scpi)
                    return true
                }

                if (scpi.type == DefineParameterSCPI.SET) {
                    // An unrecognised duplexer string maps to null and answers 2 without writing.
                    val value = getDuplexer(scpi.value)

                    if (value != null) {
                        println("[SCPI], NR5G_DUPLEXER duplexer : " + value)
                        AppController_CSA.Act(
                            E_ProtocolActionType.SET_PARM, "NR5G:MEAS_DUPLEX",
                            value as Any, true
                        )

                        sendResultData(DefineParameterSCPI.ERROR_CODE_SUCCESS, scpi) // 성공
                    } else {
                        sendResultData(DefineParameterSCPI.ERROR_CODE_INVALID_VALUE, scpi)
                    }
                } else if (scpi.type == DefineParameterSCPI.GET) {
                    // The query reads the same NR5G:MEAS_DUPLEX key the write path sets, so a
                    // write is visible on the next read.
                    val value = NumbersUtil.convertType(Int::class.java, dataStore.GetData("NR5G:MEAS_DUPLEX"))

                    println("[SCPI], NR5G_DUPLEXER duplexerString : " + getDuplexerString(value))
                    scpi.result = getDuplexerString(value)

                    sendResultData(DefineParameterSCPI.ERROR_CODE_SUCCESS, scpi) // 성공
                }

                return true
            }
            SCPI.SCPICommand.NR5G_TIME_INTERVAL -> {
                if (isTechError(scpi)) {
                    sendResultData(DefineParameterSCPI.ERROR_CODE_CURRENT_MODE_NOT_SUPPORT, scpi)
                    return true
                }

                if (scpi.type == DefineParameterSCPI.SET) {
                    // getTimeInterval turns the text into the stored form. A null result answers
                    // 2.
                    val value = getTimeInterval(scpi.value)

                    if(value != null){
                        AppController_CSA.Act(
                            E_ProtocolActionType.SET_PARM, "NR5G:SSB:TIME_INTERVAL",
                            value as Any, true
                        )

                        sendResultData(DefineParameterSCPI.ERROR_CODE_SUCCESS, scpi) // 성공
                    } else {
                        sendResultData(DefineParameterSCPI.ERROR_CODE_INVALID_VALUE, scpi)
                    }
                } else if (scpi.type == DefineParameterSCPI.GET) {
                    val timeInterval = NumbersUtil.convertType(Int::class.java, dataStore.GetData(
                            "NR5G:SSB:TIME_INTERVAL", 2))

                    // The query multiplies the stored value by 10 and appends " ms", so a stored 2
                    // reads back as "20 ms". The value getTimeInterval stores must use that same
                    // scale or the reported interval will not match what was written.
                    var resultData = String.format("%d ms", timeInterval * 10)
                    scpi.result = resultData

                    sendResultData(DefineParameterSCPI.ERROR_CODE_SUCCESS, scpi) // 성공
                }
                return true
            }
            SCPI.SCPICommand.NR5G_SSB_LOCATION -> {
                if (isTechError(scpi)) {
                    sendResultData(DefineParameterSCPI.ERROR_CODE_CURRENT_MODE_NOT_SUPPORT, scpi)
                    return true
                }

                if (scpi.type == DefineParameterSCPI.SET) {
                    // An unknown location string maps to null and answers 2.
                    val value = getLocation(scpi.value)

                    if(value != null){
                        AppController_CSA.Act(
                            E_ProtocolActionType.SET_PARM, "NR5G:SSB:LOCATION_MODE",
                            value as Any, true
                        )

                        sendResultData(DefineParameterSCPI.ERROR_CODE_SUCCESS, scpi) // 성공
                    } else {
                        sendResultData(DefineParameterSCPI.ERROR_CODE_INVALID_VALUE, scpi)
                    }
                } else if (scpi.type == DefineParameterSCPI.GET) {
                    val getData = NumbersUtil.convertType(Int::class.java, dataStore.GetData("NR5G:SSB:LOCATION_MODE"))

                    scpi.result = getLocationString(getData)
                    sendResultData(DefineParameterSCPI.ERROR_CODE_SUCCESS, scpi)
                }
                return true
            }
            SCPI.SCPICommand.NR5G_SSB_OFFSET_CONFIG -> {
                if (isTechError(scpi)) {
                    sendResultData(DefineParameterSCPI.ERROR_CODE_CURRENT_MODE_NOT_SUPPORT, scpi)
                    return true
                }

                if (scpi.type == DefineParameterSCPI.SET) {
                    // getOnOff maps the text to the stored flag. Anything it does not recognise is
                    // null and answers 2.
                    val value = getOnOff(scpi.value)

                    if(value != null){
                        AppController_CSA.Act(
                            E_ProtocolActionType.SET_PARM, "NR5G:OFFSET:CONFIG_MODE",
                            value as Any, true
                        )

                        sendResultData(DefineParameterSCPI.ERROR_CODE_SUCCESS, scpi) // 성공
                    } else {
                        sendResultData(DefineParameterSCPI.ERROR_CODE_INVALID_VALUE, scpi)
                    }
                } else if (scpi.type == DefineParameterSCPI.GET) {
                    val getData = NumbersUtil.convertType(Int::class.java, dataStore.GetData("NR5G:OFFSET:CONFIG_MODE"))

                    scpi.result = getOnOffString(getData)

                    sendResultData(DefineParameterSCPI.ERROR_CODE_SUCCESS, scpi) // 성공
                }
                return true
            }
            SCPI.SCPICommand.NR5G_SSB_OFFSET_RB_OFFSET -> {
                if (isTechError(scpi)) {
                    sendResultData(DefineParameterSCPI.ERROR_CODE_CURRENT_MODE_NOT_SUPPORT, scpi)
                    return true
                }

                if (scpi.type == DefineParameterSCPI.SET) {
                    // toIntOrNull returns null for blanks, decimals such as "5.0", and digits
                    // beyond the Int range, all of which answer 2. A leading sign is accepted, so
                    // negative offsets are written as given.
                    val value = scpi.value.toIntOrNull()

                    if(value != null){
                        AppController_CSA.Act(
                            E_ProtocolActionType.SET_PARM, "NR5G:RB:OFFSET",
                            value as Any, true
                        )

                        sendResultData(DefineParameterSCPI.ERROR_CODE_SUCCESS, scpi) // 성공
                    } else {
                        sendResultData(DefineParameterSCPI.ERROR_CODE_INVALID_VALUE, scpi)
                    }
                } else if (scpi.type == DefineParameterSCPI.GET) {
                    val rbOffset = NumbersUtil.convertType(Int::class.java, dataStore.GetData("NR5G:RB:OFFSET"))

                    // With "%d", String.format prints "null" when the stored value is missing, and
                    // the reply still carries code 0.
                    var resultData = String.format("%d", rbOffset)
                    scpi.result = resultData

                    sendResultData(DefineParameterSCPI.ERROR_CODE_SUCCESS, scpi) // 성공
                }
                return true
            }
            SCPI.SCPICommand.NR5G_SSB_OFFSET_KSSB -> {
                if (isTechError(scpi)) {
                    sendResultData(DefineParameterSCPI.ERROR_CODE_CURRENT_MODE_NOT_SUPPORT, scpi)
                    return true
                }

                if (scpi.type == DefineParameterSCPI.SET) {
                    val value = scpi.value.toIntOrNull()

                    if(value != null){
                        AppController_CSA.Act(
                            E_ProtocolActionType.SET_PARM, "NR5G:K_SSB",
                            value as Any, true
                        )

                        sendResultData(DefineParameterSCPI.ERROR_CODE_SUCCESS, scpi) // 성공
                    } else {
                        sendResultData(DefineParameterSCPI.ERROR_CODE_INVALID_VALUE, scpi)
                    }
                } else if (scpi.type == DefineParameterSCPI.GET) {
                    val kSSB = NumbersUtil.convertType(Int::class.java, dataStore.GetData("NR5G:K_SSB"))

                    var resultData = String.format("%d", kSSB)
                    scpi.result = resultData

                    sendResultData(DefineParameterSCPI.ERROR_CODE_SUCCESS, scpi) // 성공
                }
                return true
            }
            SCPI.SCPICommand.NR5G_SSB_OFFSET_SSB_OFFSET -> {
                if (isTechError(scpi)) {
                    sendResultData(DefineParameterSCPI.ERROR_CODE_CURRENT_MODE_NOT_SUPPORT, scpi)
                    return true
                }

                if (scpi.type == DefineParameterSCPI.SET) {
                    val value = getHzValue(scpi.value)

                    if(value != null){
                        AppController_CSA.Act(
                            E_ProtocolActionType.SET_PARM, "NR5G:SSB:OFFSET",
                            value as Any, true
                        )

                        sendResultData(DefineParameterSCPI.ERROR_CODE_SUCCESS, scpi) // 성공
                    } else {
                        sendResultData(DefineParameterSCPI.ERROR_CODE_INVALID_VALUE, scpi)
                    }
                } else if (scpi.type == DefineParameterSCPI.GET) {
                    // Hz values are read back as Long. A frequency such as 3,500,000,000 Hz
                    // exceeds the Int range.
                    val getData = NumbersUtil.convertType(Long::class.java, dataStore.GetData("NR5G:SSB:OFFSET"))

                    scpi.result = getHzString(getData)

                    sendResultData(DefineParameterSCPI.ERROR_CODE_SUCCESS, scpi) // 성공
                }
                return true
            }
            SCPI.SCPICommand.NR5G_SSB_OFFSET_SSB_FREQ -> {
                if (isTechError(scpi)) {
                    sendResultData(DefineParameterSCPI.ERROR_CODE_CURRENT_MODE_NOT_SUPPORT, scpi)
                    return true
                }

                if (scpi.type == DefineParameterSCPI.SET) {
                    val value = getHzValue(scpi.value)

                    if(value != null){
                        AppController_CSA.Act(
                            E_ProtocolActionType.SET_PARM, "NR5G:SSB:FREQUENCY",
                            value as Any, true
                        )

                        sendResultData(DefineParameterSCPI.ERROR_CODE_SUCCESS, scpi) // 성공
                    } else {
                        sendResultData(DefineParameterSCPI.ERROR_CODE_INVALID_VALUE, scpi)
                    }
                } else if (scpi.type == DefineParameterSCPI.GET) {
                    // getHzString formats the Long back into the reply text used by the SSB
                    // frequency query.
                    val ssbFreq = NumbersUtil.convertType(Long::class.java, dataStore.GetData("NR5G:SSB:FREQUENCY"))

                    var resultData = getHzString(ssbFreq)
                    scpi.result = resultData

                    sendResultData(DefineParameterSCPI.ERROR_CODE_SUCCESS, scpi) // 성공
                }
                return true
            }
            SCPI.SCPICommand.NR5G_SSB_BAND_CONFIG -> {
                if (isTechError(scpi)) {
                    sendResultData(DefineParameterSCPI.ERROR_CODE_CURRENT_MODE_NOT_SUPPORT, scpi)
                    return true
                }

                if (scpi.type == DefineParameterSCPI.SET) {
                    val value = getOnOff(scpi.value)

                    if(value != null){
                        AppController_CSA.Act(
                            E_ProtocolActionType.SET_PARM, "NR5G:BAND:CONFIG_MODE",
                            value as Any, true
                        )

                        sendResultData(DefineParameterSCPI.ERROR_CODE_SUCCESS, scpi) // 성공
                    } else {
                        sendResultData(DefineParameterSCPI.ERROR_CODE_INVALID_VALUE, scpi)
                    }
                } else if (scpi.type == DefineParameterSCPI.GET) {
                    val configMode = NumbersUtil.convertType(Int::class.java, dataStore.GetData("NR5G:BAND:CONFIG_MODE"))

                    var resultData = getOnOffString(configMode)
                    scpi.result = resultData

                    sendResultData(DefineParameterSCPI.ERROR_CODE_SUCCESS, scpi) // 성공
                }
                return true
            }
            SCPI.SCPICommand.NR5G_SSB_BAND_GSCN -> {
                if (isTechError(scpi)) {
                    sendResultData(DefineParameterSCPI.ERROR_CODE_CURRENT_MODE_NOT_SUPPORT, scpi)
                    return true
                }

                if (scpi.type == DefineParameterSCPI.SET) {
                    val value = scpi.value.toIntOrNull()

                    if(value != null){
                        AppController_CSA.Act(
                            E_ProtocolActionType.SET_PARM, "NR5G:GSCN",
                            value as Any, true
                        )

                        sendResultData(DefineParameterSCPI.ERROR_CODE_SUCCESS, scpi) // 성공
                    } else {
                        sendResultData(DefineParameterSCPI.ERROR_CODE_INVALID_VALUE, scpi)
                    }
                } else if (scpi.type == DefineParameterSCPI.GET) {
                    val gscn = NumbersUtil.convertType(Int::class.java, dataStore.GetData("NR5G:GSCN"))

                    var resultData = String.format("%d", gscn)
                    scpi.result = resultData

                    sendResultData(DefineParameterSCPI.ERROR_CODE_SUCCESS, scpi) // 성공
                }
                return true
            }
            SCPI.SCPICommand.NR5G_CONST_ATTEN_MODE -> {
                if (isTechMeasError(scpi)) {
                    sendResultData(DefineParameterSCPI.ERROR_CODE_CURRENT_MODE_NOT_SUPPORT, scpi)
                    return true
                }

                if (scpi.type == DefineParameterSCPI.SET) {
                    val strValue = scpi.value

                    // getAutoManual maps the text to the attenuation mode. Unknown text answers 2.
                    val value = getAutoManual(strValue)

                    if (value != null) {
                        AppController_CSA.Act(
                            E_ProtocolActionType.SET_PARM, "NR5G:ATTEN_MODE",
                            value as Any, true
                        )

                        sendResultData(DefineParameterSCPI.ERROR_CODE_SUCCESS, scpi) // 성공
                    } else {
                        sendResultData(DefineParameterSCPI.ERROR_CODE_INVALID_VALUE, scpi)
                    }
                } else if (scpi.type == DefineParameterSCPI.GET) {
                    // The reply text comes from getAutoManualString on the stored mode.
                    val type = NumbersUtil.convertType(Int::class.java, dataStore.GetData(
                            "NR5G:ATTEN_MODE"))
                    scpi.result = getAutoManualString(type)

                    sendResultData(DefineParameterSCPI.ERROR_CODE_SUCCESS, scpi) // 성공
                }
                return true
            }
            SCPI.SCPICommand.NR5G_CONST_ANALYZER_TYPE_NETWORK -> {
                if (isTechMeasError(scpi)) {
                    sendResultData(DefineParameterSCPI.ERROR_CODE_CURRENT_MODE_NOT_SUPPORT, scpi)
                    return true
                }

                if (scpi.type == DefineParameterSCPI.SET) {
                    // Analyzer type 0 is written without reading scpi.value. Any supplied value is
                    // ignored, and the reply is always 0 once the check passes.
                    AppController_CSA.Act(
                        E_ProtocolActionType.SET_PARM, "NR5G:ANAL_TYPE",
                        0 as Any, true)
                    sendResultData(DefineParameterSCPI.ERROR_CODE_SUCCESS, scpi) // 성공
                } else if(scpi.type == DefineParameterSCPI.GET){
                    val analyzerType = NumbersUtil.convertType(Int::class.java, dataStore.GetData("NR5G:ANAL_TYPE"))

                    val resultString: String
                    // A null or nonzero analyzer type appends the test model after ", ", giving
                    // "<type>, <model>". Only type 0 reports the analyzer type alone. SCPICommand.NR5G_CONST_ANALYZER_TYPE_NETWORK
                    // to SCPICommand.NR5G_CONST_ANALYZER_TYPE_NTM build the same reply from the same keys.
                    if (analyzerType == null || analyzerType != 0) {
                        val testModel = NumbersUtil.convertType(Int::class.java, dataStore.GetData("NR5G:TEST_MODEL"))

                        resultString = getAnalyzerTypeString(analyzerType) + ", " + getTestModelString(testModel)
                    } else {
                        resultString = getAnalyzerTypeString(analyzerType)
                    }

                    scpi.result = resultString
                    sendResultData(DefineParameterSCPI.ERROR_CODE_SUCCESS, scpi) // 성공
                }

                return true
            }
            SCPI.SCPICommand.NR5G_CONST_ANALYZER_TYPE_NTM_SSB -> {
                if (isTechMeasError(scpi)) {
                    sendResultData(DefineParameterSCPI.ERROR_CODE_CURRENT_MODE_NOT_SUPPORT, scpi)
                    return true
                }

                if (scpi.type == DefineParameterSCPI.SET) {
                    // Analyzer type 1 is written before the test model is parsed. An unknown model
                    // therefore still leaves NR5G:ANAL_TYPE at 1 while the reply is 2.
                    AppController_CSA.Act(
                        E_ProtocolActionType.SET_PARM, "NR5G:ANAL_TYPE",
                        1 as Any, true)

                    // getTestModel maps the text to the stored model. A null result skips the
                    // model write.
                    val value = getTestModel(scpi.value)

                    if(value != null){
                        AppController_CSA.Act(
                            E_ProtocolActionType.SET_PARM, "NR5G:TEST_MODEL",
                            value as Any, true
                        )
                        sendResultData(DefineParameterSCPI.ERROR_CODE_SUCCESS, scpi) // 성공
                    } else {
                        sendResultData(DefineParameterSCPI.ERROR_CODE_INVALID_VALUE, scpi)
                    }
                } else if(scpi.type == DefineParameterSCPI.GET){
                    val analyzerType = NumbersUtil.convertType(Int::class.java, dataStore.GetData("NR5G:ANAL_TYPE"))

                    val resultString: String
                    if (analyzerType == null || analyzerType != 0) {
                        val testModel = NumbersUtil.convertType(Int::class.java, dataStore.GetData("NR5G:TEST_MODEL"))

                        resultString = getAnalyzerTypeString(analyzerType) + ", " + getTestModelString(testModel)
                    } else {
                        resultString = getAnalyzerTypeString(analyzerType)
                    }

                    scpi.result = resultString
                    sendResultData(DefineParameterSCPI.ERROR_CODE_SUCCESS, scpi) // 성공
                }

                return true
            }
            SCPI.SCPICommand.NR5G_CONST_ANALYZER_TYPE_NTM -> {
                if (isTechMeasError(scpi)) {
                    sendResultData(DefineParameterSCPI.ERROR_CODE_CURRENT_MODE_NOT_SUPPORT, scpi)
                    return true
                }

                if (scpi.type == DefineParameterSCPI.SET) {
                    // Same order as SCPICommand.NR5G_CONST_ANALYZER_TYPE_NTM_SSB, with analyzer type 2. The type change stays in
                    // place even when the model text is rejected.
                    AppController_CSA.Act(
                        E_ProtocolActionType.SET_PARM, "NR5G:ANAL_TYPE",
                        2 as Any, true)

                    val value = getTestModel(scpi.value)

                    if(value != null){
                        AppController_CSA.Act(
                            E_ProtocolActionType.SET_PARM, "NR5G:TEST_MODEL",
                            value as Any, true
                        )
                        sendResultData(DefineParameterSCPI.ERROR_CODE_SUCCESS, scpi) // 성공
                    } else {
                        sendResultData(DefineParameterSCPI.ERROR_CODE_INVALID_VALUE, scpi)
                    }
                } else if(scpi.type == DefineParameterSCPI.GET){
                    val analyzerType = NumbersUtil.convertType(Int::class.java, dataStore.GetData("NR5G:ANAL_TYPE"))

                    val resultString: String
                    if (analyzerType == null || analyzerType != 0) {
                        val testModel = NumbersUtil.convertType(Int::class.java, dataStore.GetData("NR5G:TEST_MODEL"))

                        resultString = getAnalyzerTypeString(analyzerType) + ", " + getTestModelString(testModel)
                    } else {
                        resultString = getAnalyzerTypeString(analyzerType)
                    }

                    scpi.result = resultString
                    sendResultData(DefineParameterSCPI.ERROR_CODE_SUCCESS, scpi) // 성공
                }
            }
            SCPI.SCPICommand.NR5G_CONST_SUBFRAME -> {
            }
            SCPI.SCPICommand.NR5G_CONST_SLOT -> {
                if (isTechMeasError(scpi)) {
                    sendResultData(DefineParameterSCPI.ERROR_CODE_CURRENT_MODE_NOT_SUPPORT, scpi)
                    return true
                }

                if (scpi.type == DefineParameterSCPI.SET) {
                    // The slot is written as any Int that toIntOrNull accepts. No range is checked
                    // here.
                    val value = scpi.value.toIntOrNull()

                    if (value != null) {
                        AppController_CSA.Act(
                            E_ProtocolActionType.SET_PARM, "NR5G:CONST:SLOT",
                            value as Any, true)
                        sendResultData(DefineParameterSCPI.ERROR_CODE_SUCCESS, scpi) // 성공
                    } else {
                        sendResultData(DefineParameterSCPI.ERROR_CODE_INVALID_VALUE, scpi)
                    }
                } else if (scpi.type == DefineParameterSCPI.GET) {
                    val type = NumbersUtil.convertType(Int::class.java, dataStore.GetData("NR5G:CONST:SLOT"))

                    var resultData = String.format("%d", type)
                    scpi.result = resultData

                    sendResultData(DefineParameterSCPI.ERROR_CODE_SUCCESS, scpi) // 성공
                }
                return true
            }
            in SCPI.SCPICommand.NR5G_CONST_STRUCTURE_DL_SLOT..SCPI.SCPICommand.NR5G_CONST_STRUCTURE_UL_SYMBOL -> {
                return true
            }
            SCPI.SCPICommand.NR5G_TDD_CONFIG_PATTERN1_DL_SLOT -> {
                if (isTechError(scpi)) {
                    sendResultData(DefineParameterSCPI.ERROR_CODE_CURRENT_MODE_NOT_SUPPORT, scpi)
                    return true
                }

                if (scpi.type == DefineParameterSCPI.SET) {
                    val value = scpi.value.toIntOrNull()

                    if (value != null) {
                        // The DL slot is written without a range check. Bounds, if any, are left
                        // to whatever consumes NR5G:FRAME:DL_SLOT.
                        println("[SCPI] NR5G_TDD_CONFIG_PATTERN1_DL_SLOT, dlSlot : $value")
                        AppController_CSA.Act(
                            E_ProtocolActionType.SET_PARM, "NR5G:FRAME:DL_SLOT",
                            value as Any, true
                        )

                        sendResultData(DefineParameterSCPI.ERROR_CODE_SUCCESS, scpi) // 성공
                    } else {
                        println("[SCPI] NR5G_TDD_CONFIG_PATTERN1_DL_SLOT, dlSlot is null")
                        sendResultData(DefineParameterSCPI.ERROR_CODE_INVALID_VALUE, scpi)
                    }
                } else if (scpi.type == DefineParameterSCPI.GET) {
                    val type = NumbersUtil.convertType(Int::class.java, dataStore.GetData("NR5G:FRAME:DL_SLOT"))

                    var resultData = String.format("%d", type)
                    scpi.result = resultData

                    sendResultData(DefineParameterSCPI.ERROR_CODE_SUCCESS, scpi) // 성공
                }

                    return true
            }
            SCPI.SCPICommand.NR5G_TDD_CONFIG_PATTERN1_DL_SYMNOL -> {
                if (isTechError(scpi)) {
                    sendResultData(DefineParameterSCPI.ERROR_CODE_CURRENT_MODE_NOT_SUPPORT, scpi)
                    return true
                }

                if (scpi.type == DefineParameterSCPI.SET) {
                    val value = scpi.value.toIntOrNull()

                    if (value != null) {
                        AppController_CSA.Act(
                            E_ProtocolActionType.SET_PARM, "NR5G:FRAME:DL_SYMBOL",
                            value as Any, true
                        )

                        sendResultData(DefineParameterSCPI.ERROR_CODE_SUCCESS, scpi) // 성공
                    } else {
                        sendResultData(DefineParameterSCPI.ERROR_CODE_INVALID_VALUE, scpi)
                    }
                } else if (scpi.type == DefineParameterSCPI.GET) {
                    val type = NumbersUtil.convertType(Int::class.java, dataStore.GetData("NR5G:FRAME:DL_SYMBOL"))

                    var resultData = String.format("%d", type)
                    scpi.result = resultData

                    sendResultData(DefineParameterSCPI.ERROR_CODE_SUCCESS, scpi) // 성공
                }

                return true
            }
            SCPI.SCPICommand.NR5G_TDD_CONFIG_PATTERN1_UL_SLOT -> {
                if (isTechError(scpi)) {
                    sendResultData(DefineParameterSCPI.ERROR_CODE_CURRENT_MODE_NOT_SUPPORT, scpi)
                    return true
                }

                if (scpi.type == DefineParameterSCPI.SET) {
                    val value = scpi.value.toIntOrNull()

                    if (value != null) {
                        AppController_CSA.Act(
                            E_ProtocolActionType.SET_PARM, "NR5G:FRAME:UL_SLOT",
                            value as Any, true
                        )

                        sendResultData(DefineParameterSCPI.ERROR_CODE_SUCCESS, scpi) // 성공
                    } else {
                        sendResultData(DefineParameterSCPI.ERROR_CODE_INVALID_VALUE, scpi)
                    }
                } else if (scpi.type == DefineParameterSCPI.GET) {
                    val type = NumbersUtil.convertType(Int::class.java, dataStore.GetData("NR5G:FRAME:UL_SLOT"))

                    var resultData = String.format("%d", type)
                    scpi.result = resultData

                    sendResultData(DefineParameterSCPI.ERROR_CODE_SUCCESS, scpi) // 성공
                }

                return true
            }
            SCPI.SCPICommand.NR5G_TDD_CONFIG_PATTERN1_UL_SYMBOL -> {
                if (isTechError(scpi)) {
                    sendResultData(DefineParameterSCPI.ERROR_CODE_CURRENT_MODE_NOT_SUPPORT, scpi)
                    return true
                }

                if (scpi.type == DefineParameterSCPI.SET) {
                    val value = scpi.value.toIntOrNull()

                    if (value != null) {
                        AppController_CSA.Act(
                            E_ProtocolActionType.SET_PARM, "NR5G:FRAME:UL_SYMBOL",
                            value as Any, true
                        )

                        sendResultData(DefineParameterSCPI.ERROR_CODE_SUCCESS, scpi) // 성공
                    } else {
                        sendResultData(DefineParameterSCPI.ERROR_CODE_INVALID_VALUE, scpi)
                    }
                } else if (scpi.type == DefineParameterSCPI.GET) {
                    val type = NumbersUtil.convertType(Int::class.java, dataStore.GetData("NR5G:FRAME:UL_SYMBOL"))

                    var resultData = String.format("%d", type)
                    scpi.result = resultData

                    sendResultData(DefineParameterSCPI.ERROR_CODE_SUCCESS, scpi) // 성공
                }

                return true
            }
            SCPI.SCPICommand.NR5G_TDD_CONFIG_PATTERN1_TRANSMISSION_PERIO -> {
                if (isTechError(scpi)) {
                    sendResultData(DefineParameterSCPI.ERROR_CODE_CURRENT_MODE_NOT_SUPPORT, scpi)
                    return true
                }

                if (scpi.type == DefineParameterSCPI.SET) {
                    // getTransmissionPeriodicity maps the text to the stored value. Unknown text
                    // answers 2.
                    val value = getTransmissionPeriodicity(scpi.value)

                    if (value != null) {
                        AppController_CSA.Act(
                            E_ProtocolActionType.SET_PARM, "NR5G:TRANSMISSION_PERIODICITY",
                            value as Any, true
                        )

                        sendResultData(DefineParameterSCPI.ERROR_CODE_SUCCESS, scpi) // 성공
                    } else {
                        sendResultData(DefineParameterSCPI.ERROR_CODE_INVALID_VALUE, scpi)
                    }

                } else if (scpi.type == DefineParameterSCPI.GET) {

                    // Periodicity is read back as Float, unlike the Int reads used for the other
                    // NR5G frame keys.
                    val type = NumbersUtil.convertType(Float::class.java, dataStore.GetData("NR5G:TRANSMISSION_PERIODICITY"))
                    scpi.result = getTransmissionPeriodicityString(type)

                    sendResultData(DefineParameterSCPI.ERROR_CODE_SUCCESS, scpi) // 성공
                }

                return true
            }
            in SCPI.SCPICommand.NR5G_TDD_CONFIG_PATTERN2_DL_SLOT..SCPI.SCPICommand.NR5G_CONST_LIMIT_EVM_PDSCH_256QAM -> {
                return true
            }
            SCPI.SCPICommand.NR5G_CONST_LIMIT_FREQ_ERROR_STATE -> {
                if (isTechMeasError(scpi)) {
                    sendResultData(DefineParameterSCPI.ERROR_CODE_CURRENT_MODE_NOT_SUPPORT, scpi)
                    return true
                }

                if (scpi.type == DefineParameterSCPI.SET) {
                    val value = getOnOff(scpi.value)

                    if (value != null) {
                        AppController_CSA.Act(
                            E_ProtocolActionType.SET_PARM, "NR5G:CONST:LIMIT:FREQ_OFFSET_STATE",
                            value as Any, true
                        )

                        sendResultData(DefineParameterSCPI.ERROR_CODE_SUCCESS, scpi) // 성공
                    } else {
                        sendResultData(DefineParameterSCPI.ERROR_CODE_INVALID_VALUE, scpi)
                    }
                } else if (scpi.type == DefineParameterSCPI.GET) {
                    val type = NumbersUtil.convertType(Int::class.java, dataStore.GetData("NR5G:CONST:LIMIT:FREQ_OFFSET_STATE"))

                    scpi.result = getOnOffString(type)
                    sendResultData(DefineParameterSCPI.ERROR_CODE_SUCCESS, scpi) // 성공
                }
                return true
            }
            SCPI.SCPICommand.NR5G_CONST_LIMIT_FREQ_ERROR_PPM -> {
                if (isTechMeasError(scpi)) {
                    sendResultData(DefineParameterSCPI.ERROR_CODE_CURRENT_MODE_NOT_SUPPORT, scpi)
                    return true
                }

                if (scpi.type == DefineParameterSCPI.SET) {
                    // toFloatOrNull also accepts exponent forms such as "1e1", as well as "NaN"
                    // and "Infinity". These are written as given because no range check follows.
                    val value = scpi.value.toFloatOrNull()

                    if (value != null) {
                        AppController_CSA.Act(
                            E_ProtocolActionType.SET_PARM, "NR5G:CONST:LIMIT:FREQ_OFFSET",
                            value as Any, true
                        )

                        sendResultData(DefineParameterSCPI.ERROR_CODE_SUCCESS, scpi) // 성공
                    } else {
                        sendResultData(DefineParameterSCPI.ERROR_CODE_INVALID_VALUE, scpi)
                    }
                } else if (scpi.type == DefineParameterSCPI.GET) {
                    val type = NumbersUtil.convertType(Float::class.java, dataStore.GetData("NR5G:CONST:LIMIT:FREQ_OFFSET"))

                    // String.format without a locale uses the device default. In a comma-decimal
                    // locale 1.5 is answered as "1,50" rather than "1.50".
                    var resultData = String.format("%.2f", type)
                    scpi.result = resultData

                    sendResultData(DefineParameterSCPI.ERROR_CODE_SUCCESS, scpi) // 성공
                }
                return true
            }
            SCPI.SCPICommand.NR5G_CONST_LIMIT_FREQ_ERROR_TOLERANCE -> {
                if (isTechMeasError(scpi)) {
                    sendResultData(DefineParameterSCPI.ERROR_CODE_CURRENT_MODE_NOT_SUPPORT, scpi)
                    return true
                }

                if (scpi.type == DefineParameterSCPI.SET) {
                    // getHzValue parses the tolerance into the Hz value that the query reads back
                    // as Long.
                    val value = getHzValue(scpi.value)

                    if (value != null) {
                        AppController_CSA.Act(
                            E_ProtocolActionType.SET_PARM, "NR5G:CONST:LIMIT:TOLERANCE",
                            value as Any, true
                        )

                        sendResultData(DefineParameterSCPI.ERROR_CODE_SUCCESS, scpi) // 성공
                    } else {
                        sendResultData(DefineParameterSCPI.ERROR_CODE_INVALID_VALUE, scpi)
                    }
                } else if (scpi.type == DefineParameterSCPI.GET) {
                    val type = NumbersUtil.convertType(Long::class.java, dataStore.GetData("NR5G:CONST:LIMIT:TOLERANCE"))

                    scpi.result = getHzString(type)
                    sendResultData(DefineParameterSCPI.ERROR_CODE_SUCCESS, scpi) // 성공
                }
                return true
            }
            SCPI.SCPICommand.NR5G_CONST_LIMIT_MOD_QUALITY_STATE -> {
                if (isTechMeasError(scpi)) {
                    sendResultData(DefineParameterSCPI.ERROR_CODE_CURRENT_MODE_NOT_SUPPORT, scpi)
                    return true
                }

                if (scpi.type == DefineParameterSCPI.SET) {
                    val value = getOnOff(scpi.value)

                    if (value != null) {
                        AppController_CSA.Act(
                            E_ProtocolActionType.SET_PARM, "NR5G:CONST:LIMIT:MODULATION_QUALITY_STATE",
                            value as Any, true
                        )

                        sendResultData(DefineParameterSCPI.ERROR_CODE_SUCCESS, scpi) // 성공
                    } else {
                        sendResultData(DefineParameterSCPI.ERROR_CODE_INVALID_VALUE, scpi)
                    }
                } else if (scpi.type == DefineParameterSCPI.GET) {
                    val type = NumbersUtil.convertType(Int::class.java, dataStore.GetData("NR5G:CONST:LIMIT:MODULATION_QUALITY_STATE"))

                    scpi.result = getOnOffString(type)
                    sendResultData(DefineParameterSCPI.ERROR_CODE_SUCCESS, scpi) // 성공
                }
                return true
            }
            SCPI.SCPICommand.NR5G_CONST_LIMIT_MOD_QUALITY_QPSK -> {
                if (isTechMeasError(scpi)) {
                    sendResultData(DefineParameterSCPI.ERROR_CODE_CURRENT_MODE_NOT_SUPPORT, scpi)
                    return true
                }

                if (scpi.type == DefineParameterSCPI.SET) {
                    val value = scpi.value.toFloatOrNull()

                    if (value != null) {
                        AppController_CSA.Act(
                            E_ProtocolActionType.SET_PARM, "NR5G:CONST:LIMIT:EVM_QPSK",
                            value as Any, true
                        )

                        sendResultData(DefineParameterSCPI.ERROR_CODE_SUCCESS, scpi) // 성공
                    } else {
                        sendResultData(DefineParameterSCPI.ERROR_CODE_INVALID_VALUE, scpi)
                    }
                } else if (scpi.type == DefineParameterSCPI.GET) {
                    val type = NumbersUtil.convertType(Float::class.java, dataStore.GetData("NR5G:CONST:LIMIT:EVM_QPSK"))

                    var resultData = String.format("%.2f", type)
                    scpi.result = resultData

                    sendResultData(DefineParameterSCPI.ERROR_CODE_SUCCESS, scpi) // 성공
                }
                return true
            }
            SCPI.SCPICommand.NR5G_CONST_LIMIT_MOD_QUALITY_16QAM -> {
                if (isTechMeasError(scpi)) {
                    sendResultData(DefineParameterSCPI.ERROR_CODE_CURRENT_MODE_NOT_SUPPORT, scpi)
                    return true
                }

                if (scpi.type == DefineParameterSCPI.SET) {
                    val value = scpi.value.toFloatOrNull()

                    if (value != null) {
                        AppController_CSA.Act(
                            E_ProtocolActionType.SET_PARM, "NR5G:CONST:LIMIT:EVM_16QAM",
                            value as Any, true
                        )

                        sendResultData(DefineParameterSCPI.ERROR_CODE_SUCCESS, scpi) // 성공
                    } else {
                        sendResultData(DefineParameterSCPI.ERROR_CODE_INVALID_VALUE, scpi)
                    }
                } else if (scpi.type == DefineParameterSCPI.GET) {
                    val type = NumbersUtil.convertType(Float::class.java, dataStore.GetData("NR5G:CONST:LIMIT:EVM_16QAM"))

                    var resultData = String.format("%.2f", type)
                    scpi.result = resultData

                    sendResultData(DefineParameterSCPI.ERROR_CODE_SUCCESS, scpi) // 성공
                }
                return true
            }
            SCPI.SCPICommand.NR5G_CONST_LIMIT_MOD_QUALITY_64QAM -> {
                if (isTechMeasError(scpi)) {
                    sendResultData(DefineParameterSCPI.ERROR_CODE_CURRENT_MODE_NOT_SUPPORT, scpi)
                    return true
                }

                if (scpi.type == DefineParameterSCPI.SET) {
                    val value = scpi.value.toFloatOrNull()

                    if (value != null) {
                        AppController_CSA.Act(
                            E_ProtocolActionType.SET_PARM, "NR5G:CONST:LIMIT:EVM_64QAM",
                            value as Any, true
                        )

                        sendResultData(DefineParameterSCPI.ERROR_CODE_SUCCESS, scpi) // 성공
                    } else {
                        sendResultData(DefineParameterSCPI.ERROR_CODE_INVALID_VALUE, scpi)
                    }
                } else if (scpi.type == DefineParameterSCPI.GET) {
                    val type = NumbersUtil.convertType(Float::class.java, dataStore.GetData("NR5G:CONST:LIMIT:EVM_64QAM"))

                    var resultData = String.format("%.2f", type)
                    scpi.result = resultData

                    sendResultData(DefineParameterSCPI.ERROR_CODE_SUCCESS, scpi) // 성공
                }
                return true
            }
            SCPI.SCPICommand.NR5G_CONST_LIMIT_MOD_QUALITY_256QAM -> {
                if (isTechMeasError(scpi)) {
                    sendResultData(DefineParameterSCPI.ERROR_CODE_CURRENT_MODE_NOT_SUPPORT, scpi)
                    return true
                }

                if (scpi.type == DefineParameterSCPI.SET) {
                    val value = scpi.value.toFloatOrNull()

                    if (value != null) {
                        AppController_CSA.Act(
                            E_ProtocolActionType.SET_PARM, "NR5G:CONST:LIMIT:EVM_256QAM",
                            value as Any, true
                        )

                        sendResultData(DefineParameterSCPI.ERROR_CODE_SUCCESS, scpi) // 성공
                    } else {
                        sendResultData(DefineParameterSCPI.ERROR_CODE_INVALID_VALUE, scpi)
                    }
                } else if (scpi.type == DefineParameterSCPI.GET) {
                    val type = NumbersUtil.convertType(Float::class.java, dataStore.GetData("NR5G:CONST:LIMIT:EVM_256QAM"))

                    var resultData = String.format("%.2f", type)
                    scpi.result = resultData

                    sendResultData(DefineParameterSCPI.ERROR_CODE_SUCCESS, scpi) // 성공
                }
                return true
            }
            SCPI.SCPICommand.NR5G_CONST_LIMIT_MOD_QUALITY_1024QAM -> {
                if (isTechMeasError(scpi)) {
                    sendResultData(DefineParameterSCPI.ERROR_CODE_CURRENT_MODE_NOT_SUPPORT, scpi)
                    return true
                }

                if (scpi.type == DefineParameterSCPI.SET) {
                    val value = scpi.value.toFloatOrNull()

                    if (value != null) {
                        AppController_CSA.Act(
                            E_ProtocolActionType.SET_PARM, "NR5G:CONST:LIMIT:EVM_1024QAM",
                            value as Any, true
                        )

                        sendResultData(DefineParameterSCPI.ERROR_CODE_SUCCESS, scpi) // 성공
                    } else {
                        sendResultData(DefineParameterSCPI.ERROR_CODE_INVALID_VALUE, scpi)
                    }
                } else if (scpi.type == DefineParameterSCPI.GET) {
                    val type = NumbersUtil.convertType(Float::class.java, dataStore.GetData("NR5G:CONST:LIMIT:EVM_1024QAM"))

                    var resultData = String.format("%.2f", type)
                    scpi.result = resultData

                    sendResultData(DefineParameterSCPI.ERROR_CODE_SUCCESS, scpi) // 성공
                }
                return true
            }
            SCPI.SCPICommand.NR5G_CONST_LIMIT_TIME_OFFSET_STATE -> {
                if (isTechMeasError(scpi)) {
                    sendResultData(DefineParameterSCPI.ERROR_CODE_CURRENT_MODE_NOT_SUPPORT, scpi)
                    return true
                }

                if (scpi.type == DefineParameterSCPI.SET) {
                    val value = getOnOff(scpi.value)

                    if (value != null) {
                        AppController_CSA.Act(
                            E_ProtocolActionType.SET_PARM, "NR5G:CONST:LIMIT:TIME_ALIGNMENT_ERR_STATE",
                            value as Any, true
                        )

                        sendResultData(DefineParameterSCPI.ERROR_CODE_SUCCESS, scpi) // 성공
                    } else {
                        sendResultData(DefineParameterSCPI.ERROR_CODE_INVALID_VALUE, scpi)
                    }
                } else if (scpi.type == DefineParameterSCPI.GET) {
                    val type = NumbersUtil.convertType(Int::class.java, dataStore.GetData("NR5G:CONST:LIMIT:TIME_ALIGNMENT_ERR_STATE"))

                    scpi.result = getOnOffString(type)
                    sendResultData(DefineParameterSCPI.ERROR_CODE_SUCCESS, scpi) // 성공
                }
                return true
            }
            SCPI.SCPICommand.NR5G_CONST_LIMIT_TIME_OFFSET -> {
                if (isTechMeasError(scpi)) {
                    sendResultData(DefineParameterSCPI.ERROR_CODE_CURRENT_MODE_NOT_SUPPORT, scpi)
                    return true
                }

                if (scpi.type == DefineParameterSCPI.SET) {
                    val value = scpi.value.toFloatOrNull()

                    if (value != null) {
                        AppController_CSA.Act(
                            E_ProtocolActionType.SET_PARM, "NR5G:CONST:LIMIT:TIME_ALIGNMENT_ERR:US",
                            value as Any, true
                        )

                        sendResultData(DefineParameterSCPI.ERROR_CODE_SUCCESS, scpi) // 성공
                    } else {
                        sendResultData(DefineParameterSCPI.ERROR_CODE_INVALID_VALUE, scpi)
                    }
                } else if (scpi.type == DefineParameterSCPI.GET) {
                    val type = NumbersUtil.convertType(Float::class.java, dataStore.GetData("NR5G:CONST:LIMIT:TIME_ALIGNMENT_ERR:US"))

                    var resultData = String.format("%.2f", type)
                    scpi.result = resultData

                    sendResultData(DefineParameterSCPI.ERROR_CODE_SUCCESS, scpi) // 성공
                }
                return true
            }
            in SCPI.SCPICommand.NR5G_CONST_MEASURE_PCI..SCPI.SCPICommand.NR5G_CONST_MEASURE_PDCCHDMRS2 -> {
                if (isTechMeasError(scpi)) {
                    sendResultData(DefineParameterSCPI.ERROR_CODE_CURRENT_MODE_NOT_SUPPORT, scpi)
                    return true
                }

                if (scpi.type == DefineParameterSCPI.SET){

                    sendResultData(DefineParameterSCPI.ERROR_CODE_NOT_FOUND_SCPI, scpi)

                }else if(scpi.type == DefineParameterSCPI.GET){
                    // measureData is a mutable property, so it cannot be smart-cast after the null
                    // check and needs !!. Every command in this range is answered from the same
                    // cached object, and the write direction answers 1.
                    scpi.result = if (measureData != null) getResultByMeasureData(
                        scpi,
                        measureData!!) else "None"

                    sendResultData(DefineParameterSCPI.ERROR_CODE_SUCCESS, scpi) // 성공
                }
                return true
            }
            SCPI.SCPICommand.LTE_DUPLEXER -> {
                // LTE duplex goes through isTechError here, but through isTechMeasError in
                // SCPICommand.LTE_CONST_SETUP_DUPLEXER, which writes the same key.
                if (isTechError(scpi)) {
                    sendResultData(DefineParameterSCPI.ERROR_CODE_CURRENT_MODE_NOT_SUPPORT, scpi)
                    return true
                }

                // SCPICommand.LTE_DUPLEXER and SCPICommand.LTE_CONST_SETUP_DUPLEXER both write LTE:MEAS_DUPLEX. A change through either one is
                // seen by both queries.
                if (scpi.type == DefineParameterSCPI.SET) {
                    val value = getDuplexer(scpi.value)

                    if (value != null) {
                        println("[SCPI], LTE_DUPLEXER duplexer : " + value)
                        AppController_CSA.Act(
                            E_ProtocolActionType.SET_PARM, "LTE:MEAS_DUPLEX",
                            value as Any, true
                        )

                        sendResultData(DefineParameterSCPI.ERROR_CODE_SUCCESS, scpi) // 성공
                    } else {
                        sendResultData(DefineParameterSCPI.ERROR_CODE_INVALID_VALUE, scpi)
                    }
                } else if (scpi.type == DefineParameterSCPI.GET) {
                    val value = NumbersUtil.convertType(Int::class.java, dataStore.GetData("LTE:MEAS_DUPLEX"))

                    println("[SCPI], LTE_DUPLEXER duplexerString : " + getDuplexerString(value))
                    scpi.result = getDuplexerString(value)

                    sendResultData(DefineParameterSCPI.ERROR_CODE_SUCCESS, scpi) // 성공
                }

                return true
            }
            SCPI.SCPICommand.LTE_CONST_SYNC -> {
                if (isTechMeasError(scpi)) {
                    sendResultData(DefineParameterSCPI.ERROR_CODE_CURRENT_MODE_NOT_SUPPORT, scpi)
                    return true
                }

                if (scpi.type == DefineParameterSCPI.SET) {

                    sendResultData(DefineParameterSCPI.ERROR_CODE_NOT_FOUND_SCPI, scpi)

                } else if(scpi.type == DefineParameterSCPI.GET){

                    // LTE sync is read from LTE:SYNC_FLAG, while the NR5G sync query uses
                    // SYS:SSB_SYNC_FLAG.
                    val sync = NumbersUtil.convertType(Int::class.java, dataStore.GetData("LTE:SYNC_FLAG"))
                    println("[SCPI] lte sync : $sync")
                    scpi.result = getSyncFlagString(sync)

                    println("[SCPI] lte getSyncFlagString : ${getSyncFlagString(sync)}")

                    sendResultData(DefineParameterSCPI.ERROR_CODE_SUCCESS, scpi)
                }
                return true
            }
            SCPI.SCPICommand.LTE_CONST_SETUP_DUPLEXER -> {
                if (isTechMeasError(scpi)) {
                    sendResultData(DefineParameterSCPI.ERROR_CODE_CURRENT_MODE_NOT_SUPPORT, scpi)
                    return true
                }

                if (scpi.type == DefineParameterSCPI.SET) {
                    // Same key as SCPICommand.LTE_DUPLEXER, so the constellation setup and the general LTE
                    // duplex setting cannot differ.
                    val value = getDuplexer(scpi.value)

                    if (value != null) {
                        println("[SCPI], LTE_CONST_SETUP_DUPLEXER duplexer : " + value)
                        AppController_CSA.Act(
                            E_ProtocolActionType.SET_PARM, "LTE:MEAS_DUPLEX",
                            value as Any, true
                        )

                        sendResultData(DefineParameterSCPI.ERROR_CODE_SUCCESS, scpi) // 성공
                    } else {
                        sendResultData(DefineParameterSCPI.ERROR_CODE_INVALID_VALUE, scpi)
                    }
                } else if (scpi.type == DefineParameterSCPI.GET) {
                    val value = NumbersUtil.convertType(Int::class.java, dataStore.GetData("LTE:MEAS_DUPLEX"))

                    println("[SCPI], LTE_CONST_SETUP_DUPLEXER duplexerString : " + getDuplexerString(value))
                    scpi.result = getDuplexerString(value)

                    sendResultData(DefineParameterSCPI.ERROR_CODE_SUCCESS, scpi) // 성공
                }

                return true
            }
            SCPI.SCPICommand.LTE_CONST_SETUP_ANALYZER_TYPE -> {
                if (isTechMeasError(scpi)) {
                    sendResultData(DefineParameterSCPI.ERROR_CODE_CURRENT_MODE_NOT_SUPPORT, scpi)
                    return true
                }

                if (scpi.type == DefineParameterSCPI.SET) {
                    println("[SCPI], scpi.value : ${scpi.value}")

                    // getLteAnalyzerType maps the text to the stored type. Unknown text answers 2.
                    val value = getLteAnalyzerType(scpi.value)

                    if (value != null) {
                        println("[SCPI], analyzerType : " + value)
                        AppController_CSA.Act(
                            E_ProtocolActionType.SET_PARM, "LTE:ANAL_TYPE",
                            value as Any, true
                        )
                        sendResultData(DefineParameterSCPI.ERROR_CODE_SUCCESS, scpi) // 성공
                    } else {
                        sendResultData(DefineParameterSCPI.ERROR_CODE_INVALID_VALUE, scpi)
                    }
                } else if (scpi.type == DefineParameterSCPI.GET) {
                    val analyzerType = NumbersUtil.convertType(Int::class.java,
                            dataStore.GetData("LTE:ANAL_TYPE"))
                    scpi.result = getlteAnalyzerTypeString(analyzerType)
                    sendResultData(DefineParameterSCPI.ERROR_CODE_SUCCESS, scpi) // 성공
                }
                return true
            }
            SCPI.SCPICommand.LTE_CONST_TDD_CONFIG_ULDLCONF -> {
                if (isTechMeasError(scpi)) {
                    sendResultData(DefineParameterSCPI.ERROR_CODE_CURRENT_MODE_NOT_SUPPORT, scpi)
                    return true
                }

                if (scpi.type == DefineParameterSCPI.SET) {
                    // Any Int is written. Unlike the per-carrier UL/DL configuration in
                    // SCPICommand.LTE_CA_TDD_CONFIG_ULDLCONF, there is no MIN/MAX check here.
                    val value = scpi.value.toIntOrNull()

                    if (value != null) {
                        AppController_CSA.Act(
                            E_ProtocolActionType.SET_PARM, "LTE:UL_DL_CONFIGURATION",
                            value as Any, true
                        )

                        sendResultData(DefineParameterSCPI.ERROR_CODE_SUCCESS, scpi) // 성공
                    } else {
                        sendResultData(DefineParameterSCPI.ERROR_CODE_INVALID_VALUE, scpi)
                    }
                } else if (scpi.type == DefineParameterSCPI.GET) {
                    val type = NumbersUtil.convertType(Int::class.java, dataStore.GetData("LTE:UL_DL_CONFIGURATION"))

                    var resultData = String.format("%d", type)
                    scpi.result = resultData

                    sendResultData(DefineParameterSCPI.ERROR_CODE_SUCCESS, scpi) // 성공
                }
                return true
            }
            SCPI.SCPICommand.LTE_CONST_TDD_CONFIG_SPECIAL_CONFIG -> {
                if (isTechMeasError(scpi)) {
                    sendResultData(DefineParameterSCPI.ERROR_CODE_CURRENT_MODE_NOT_SUPPORT, scpi)
                    return true
                }

                if (scpi.type == DefineParameterSCPI.SET) {
                    val value = scpi.value.toIntOrNull()

                    if (value != null) {
                        AppController_CSA.Act(
                            E_ProtocolActionType.SET_PARM, "LTE:SPECIAL_SUBFRAME_CONFIGURATION",
                            value as Any, true
                        )

                        sendResultData(DefineParameterSCPI.ERROR_CODE_SUCCESS, scpi) // 성공
                    } else {
                        sendResultData(DefineParameterSCPI.ERROR_CODE_INVALID_VALUE, scpi)
                    }
                } else if (scpi.type == DefineParameterSCPI.GET) {
                    val type = NumbersUtil.convertType(Int::class.java, dataStore.GetData("LTE:SPECIAL_SUBFRAME_CONFIGURATION"))

                    var resultData = String.format("%d", type)
                    scpi.result = resultData

                    sendResultData(DefineParameterSCPI.ERROR_CODE_SUCCESS, scpi) // 성공
                }
                return true
            }
            SCPI.SCPICommand.LTE_CONST_SUBFRAME -> {
                if (isTechMeasError(scpi)) {
                    sendResultData(DefineParameterSCPI.ERROR_CODE_CURRENT_MODE_NOT_SUPPORT, scpi)
                    return true
                }

                if (scpi.type == DefineParameterSCPI.SET) {
                    // The LTE subframe is written without a range check. The per-carrier version
                    // in SCPICommand.LTE_CA_SUBFRAME checks MIN and MAX.
                    val subFrame = scpi.value.toIntOrNull()
                    println("[SCPI] subFrame : $subFrame")

                    if (subFrame != null) {
                        AppController_CSA.Act(
                            E_ProtocolActionType.SET_PARM, "LTE:CONST:SUB_FRAME",
                            subFrame as Any, true
                        )

                        sendResultData(DefineParameterSCPI.ERROR_CODE_SUCCESS, scpi) // 성공
                    } else {
                        sendResultData(DefineParameterSCPI.ERROR_CODE_INVALID_VALUE, scpi)
                    }
                } else if (scpi.type == DefineParameterSCPI.GET) {
                    val type = NumbersUtil.convertType(Int::class.java, dataStore.GetData("LTE:CONST:SUB_FRAME"))

                    var resultData = String.format("%d", type)
                    scpi.result = resultData

                    sendResultData(DefineParameterSCPI.ERROR_CODE_SUCCESS, scpi) // 성공
                }
                return true
            }
            in SCPI.SCPICommand.LTE_CONST_LIMIT_OFFSET_FREQ..SCPI.SCPICommand.LTE_CONST_LIMIT_TAE -> {
                return true
            }
            SCPI.SCPICommand.LTE_CONST_LIMIT_OUTPUT_UNIT -> {
                if (isTechMeasError(scpi)) {
                    sendResultData(DefineParameterSCPI.ERROR_CODE_CURRENT_MODE_NOT_SUPPORT, scpi)
                    return true
                }

                if (scpi.type == DefineParameterSCPI.SET) {
                    // SYS:BAND_PRESET:UNIT_TYPE is a system key shared with SCPICommand.WCDMA_CODE_DOMAIN_LIMIT_OUTPUT_UNIT. It also
                    // decides which key SCPICommand.LTE_CONST_LIMIT_OUTPUT_POWER writes and reads.
                    var value = getLimitOutpowerUnit(scpi.value)

                    if (value != null) {
                        AppController_CSA.Act(
                            E_ProtocolActionType.SET_PARM, "SYS:BAND_PRESET:UNIT_TYPE",
                            value as Any, true
                        )

                        sendResultData(DefineParameterSCPI.ERROR_CODE_SUCCESS, scpi) // 성공
                    } else {
                        sendResultData(DefineParameterSCPI.ERROR_CODE_INVALID_VALUE, scpi)
                    }
                } else if (scpi.type == DefineParameterSCPI.GET) {

                    val getData = NumbersUtil.convertType(Int::class.java, dataStore.GetData("SYS:BAND_PRESET:UNIT_TYPE"))
                    scpi.result = getLimitOutpowerUnitString(getData)

                    sendResultData(DefineParameterSCPI.ERROR_CODE_SUCCESS, scpi) // 성공
                }

                return true
            }
            SCPI.SCPICommand.LTE_CONST_LIMIT_OUTPUT_POWER -> {
                if (isTechMeasError(scpi)) {
                    sendResultData(DefineParameterSCPI.ERROR_CODE_CURRENT_MODE_NOT_SUPPORT, scpi)
                    return true
                }

                // The unit is read before the direction is checked, so a write and a later read
                // pick the same key as long as the unit has not changed in between.
                val unitType =
                    NumbersUtil.convertType(Int::class.java, dataStore.GetData(
                            "SYS:BAND_PRESET:UNIT_TYPE"))

                // Any unit other than dBm, including a missing value, selects the watt key. With
                // dBm both directions use LTE:LIMIT:OUTPUT_POWER. Changing the unit afterwards
                // makes the query read the other key; the earlier value is not converted.
                val dataTag =
                    if (unitType != ParameterDefineLimit.UnitType.dBm.idx) "LTE:LIMIT:OUTPUT_POWER_WATT"
                    else "LTE:LIMIT:OUTPUT_POWER"

                if (scpi.type == DefineParameterSCPI.SET) {
                    val value = scpi.value.toFloatOrNull()


                    if (value != null) {
                        AppController_CSA.Act(
                            E_ProtocolActionType.SET_PARM, dataTag,
                            value as Any, true
                        )
                        sendResultData(DefineParameterSCPI.ERROR_CODE_SUCCESS, scpi) // 성공
                    } else {
                        sendResultData(DefineParameterSCPI.ERROR_CODE_INVALID_VALUE, scpi)
                    }
                } else if (scpi.type == DefineParameterSCPI.GET) {
                    // The value is read from whichever key dataTag selected above, so the reply
                    // follows the current unit.
                    val type = NumbersUtil.convertType(Float::class.java, dataStore.GetData(dataTag))

                        var resultData = String.format("%.2f", type)
                        scpi.result = resultData

                        sendResultData(DefineParameterSCPI.ERROR_CODE_SUCCESS, scpi) // 성공 

                }
                return true
            }
            SCPI.SCPICommand.LTE_CONST_LIMIT_FREQ_ERROR_STATE -> {
                if (isTechMeasError(scpi)) {
                    sendResultData(DefineParameterSCPI.ERROR_CODE_CURRENT_MODE_NOT_SUPPORT, scpi)
                    return true
                }

                if (scpi.type == DefineParameterSCPI.SET) {
                    val value = getOnOff(scpi.value)

                    if (value != null) {
                        AppController_CSA.Act(
                            E_ProtocolActionType.SET_PARM, "LTE:CONST:LIMIT:FREQ_OFFSET_STATE",
                            value as Any, true
                        )

                        sendResultData(DefineParameterSCPI.ERROR_CODE_SUCCESS, scpi) // 성공
                    } else {
                        sendResultData(DefineParameterSCPI.ERROR_CODE_INVALID_VALUE, scpi)
                    }
                } else if (scpi.type == DefineParameterSCPI.GET) {
                    val type = NumbersUtil.convertType(Int::class.java, dataStore.GetData("LTE:CONST:LIMIT:FREQ_OFFSET_STATE"))

                    scpi.result = getOnOffString(type)
                    sendResultData(DefineParameterSCPI.ERROR_CODE_SUCCESS, scpi) // 성공
                }
                return true
            }
            SCPI.SCPICommand.LTE_CONST_LIMIT_FREQ_ERROR_PPM -> {
                if (isTechMeasError(scpi)) {
                    sendResultData(DefineParameterSCPI.ERROR_CODE_CURRENT_MODE_NOT_SUPPORT, scpi)
                    return true
                }

                if (scpi.type == DefineParameterSCPI.SET) {
                    val value = scpi.value.toFloatOrNull()

                    if (value != null) {
                        AppController_CSA.Act(
                            E_ProtocolActionType.SET_PARM, "LTE:CONST:LIMIT:FREQ_OFFSET",
                            value as Any, true
                        )

                        sendResultData(DefineParameterSCPI.ERROR_CODE_SUCCESS, scpi) // 성공
                    } else {
                        sendResultData(DefineParameterSCPI.ERROR_CODE_INVALID_VALUE, scpi)
                    }
                } else if (scpi.type == DefineParameterSCPI.GET) {
                    val type = NumbersUtil.convertType(Float::class.java, dataStore.GetData("LTE:CONST:LIMIT:FREQ_OFFSET"))

                    var resultData = String.format("%.2f", type)
                    scpi.result = resultData

                    sendResultData(DefineParameterSCPI.ERROR_CODE_SUCCESS, scpi) // 성공
                }
                return true
            }
            SCPI.SCPICommand.LTE_CONST_LIMIT_FREQ_ERROR_TOLERANCE -> {
                if (isTechMeasError(scpi)) {
                    sendResultData(DefineParameterSCPI.ERROR_CODE_CURRENT_MODE_NOT_SUPPORT, scpi)
                    return true
                }

                if (scpi.type == DefineParameterSCPI.SET) {
                    val value = getHzValue(scpi.value)

                    if (value != null) {
                        AppController_CSA.Act(
                            E_ProtocolActionType.SET_PARM, "LTE:CONST:LIMIT:TOLERANCE",
                            value as Any, true
                        )

                        sendResultData(DefineParameterSCPI.ERROR_CODE_SUCCESS, scpi) // 성공
                    } else {
                        sendResultData(DefineParameterSCPI.ERROR_CODE_INVALID_VALUE, scpi)
                    }
                } else if (scpi.type == DefineParameterSCPI.GET) {
                    val type = NumbersUtil.convertType(Long::class.java, dataStore.GetData("LTE:CONST:LIMIT:TOLERANCE"))

                    scpi.result = getHzString(type)
                    sendResultData(DefineParameterSCPI.ERROR_CODE_SUCCESS, scpi) // 성공
                }
                return true
            }
            SCPI.SCPICommand.LTE_CONST_LIMIT_EVM_STATE -> {
                if (isTechMeasError(scpi)) {
                    sendResultData(DefineParameterSCPI.ERROR_CODE_CURRENT_MODE_NOT_SUPPORT, scpi)
                    return true
                }

                if (scpi.type == DefineParameterSCPI.SET) {
                    val value = getOnOff(scpi.value)

                    if (value != null) {
                        AppController_CSA.Act(
                            E_ProtocolActionType.SET_PARM, "LTE:CONST:LIMIT:ERR_VECTOR_MAGNITUDE_STATE",
                            value as Any, true
                        )

                        sendResultData(DefineParameterSCPI.ERROR_CODE_SUCCESS, scpi) // 성공
                    } else {
                        sendResultData(DefineParameterSCPI.ERROR_CODE_INVALID_VALUE, scpi)
                    }
                } else if (scpi.type == DefineParameterSCPI.GET) {
                    val type = NumbersUtil.convertType(Int::class.java, dataStore.GetData("LTE:CONST:LIMIT:ERR_VECTOR_MAGNITUDE_STATE"))

                    scpi.result = getOnOffString(type)
                    sendResultData(DefineParameterSCPI.ERROR_CODE_SUCCESS, scpi) // 성공
                }
                return true
            }
            SCPI.SCPICommand.LTE_CONST_LIMIT_EVM_QPSK -> {
                if (isTechMeasError(scpi)) {
                    sendResultData(DefineParameterSCPI.ERROR_CODE_CURRENT_MODE_NOT_SUPPORT, scpi)
                    return true
                }

                if (scpi.type == DefineParameterSCPI.SET) {
                    val value = scpi.value.toFloatOrNull()

                    if (value != null) {
                        AppController_CSA.Act(
                            E_ProtocolActionType.SET_PARM, "LTE:CONST:LIMIT:EVM_QPSK",
                            value as Any, true
                        )

                        sendResultData(DefineParameterSCPI.ERROR_CODE_SUCCESS, scpi) // 성공
                    } else {
                        sendResultData(DefineParameterSCPI.ERROR_CODE_INVALID_VALUE, scpi)
                    }
                } else if (scpi.type == DefineParameterSCPI.GET) {
                    val type = NumbersUtil.convertType(Float::class.java, dataStore.GetData("LTE:CONST:LIMIT:EVM_QPSK"))

                    var resultData = String.format("%.2f", type)
                    scpi.result = resultData

                    sendResultData(DefineParameterSCPI.ERROR_CODE_SUCCESS, scpi) // 성공
                }
                return true
            }
            SCPI.SCPICommand.LTE_CONST_LIMIT_EVM_16QAM -> {
                if (isTechMeasError(scpi)) {
                    sendResultData(DefineParameterSCPI.ERROR_CODE_CURRENT_MODE_NOT_SUPPORT, scpi)
                    return true
                }

                if (scpi.type == DefineParameterSCPI.SET) {
                    val value = scpi.value.toFloatOrNull()

                    if (value != null) {
                        AppController_CSA.Act(
                            E_ProtocolActionType.SET_PARM, "LTE:CONST:LIMIT:EVM_16QAM",
                            value as Any, true
                        )

                        sendResultData(DefineParameterSCPI.ERROR_CODE_SUCCESS, scpi) // 성공
                    } else {
                        sendResultData(DefineParameterSCPI.ERROR_CODE_INVALID_VALUE, scpi)
                    }
                } else if (scpi.type == DefineParameterSCPI.GET) {
                    val type = NumbersUtil.convertType(Float::class.java, dataStore.GetData("LTE:CONST:LIMIT:EVM_16QAM"))

                    var resultData = String.format("%.2f", type)
                    scpi.result = resultData

                    sendResultData(DefineParameterSCPI.ERROR_CODE_SUCCESS, scpi) // 성공
                }
                return true
            }
            SCPI.SCPICommand.LTE_CONST_LIMIT_EVM_64QAM -> {
                if (isTechMeasError(scpi)) {
                    sendResultData(DefineParameterSCPI.ERROR_CODE_CURRENT_MODE_NOT_SUPPORT, scpi)
                    return true
                }

                if (scpi.type == DefineParameterSCPI.SET) {
                    val value = scpi.value.toFloatOrNull()

                    if (value != null) {
                        AppController_CSA.Act(
                            E_ProtocolActionType.SET_PARM, "LTE:CONST:LIMIT:EVM_64QAM",
                            value as Any, true
                        )

                        sendResultData(DefineParameterSCPI.ERROR_CODE_SUCCESS, scpi) // 성공
                    } else {
                        sendResultData(DefineParameterSCPI.ERROR_CODE_INVALID_VALUE, scpi)
                    }
                } else if (scpi.type == DefineParameterSCPI.GET) {
                    val type = NumbersUtil.convertType(Float::class.java, dataStore.GetData("LTE:CONST:LIMIT:EVM_64QAM"))

                    var resultData = String.format("%.2f", type)
                    scpi.result = resultData

                    sendResultData(DefineParameterSCPI.ERROR_CODE_SUCCESS, scpi) // 성공
                }
                return true
            }
            SCPI.SCPICommand.LTE_CONST_LIMIT_EVM_256QAM -> {
                if (isTechMeasError(scpi)) {
                    sendResultData(DefineParameterSCPI.ERROR_CODE_CURRENT_MODE_NOT_SUPPORT, scpi)
                    return true
                }

                if (scpi.type == DefineParameterSCPI.SET) {
                    val value = scpi.value.toFloatOrNull()

                    if (value != null) {
                        AppController_CSA.Act(
                            E_ProtocolActionType.SET_PARM, "LTE:CONST:LIMIT:EVM_256QAM",
                            value as Any, true
                        )

                        sendResultData(DefineParameterSCPI.ERROR_CODE_SUCCESS, scpi) // 성공
                    } else {
                        sendResultData(DefineParameterSCPI.ERROR_CODE_INVALID_VALUE, scpi)
                    }
                } else if (scpi.type == DefineParameterSCPI.GET) {
                    val type = NumbersUtil.convertType(Float::class.java, dataStore.GetData("LTE:CONST:LIMIT:EVM_256QAM"))

                    var resultData = String.format("%.2f", type)
                    scpi.result = resultData

                    sendResultData(DefineParameterSCPI.ERROR_CODE_SUCCESS, scpi) // 성공
                }
                return true
            }
            SCPI.SCPICommand.LTE_CONST_LIMIT_EVM_1024QAM -> {
                if (isTechMeasError(scpi)) {
                    sendResultData(DefineParameterSCPI.ERROR_CODE_CURRENT_MODE_NOT_SUPPORT, scpi)
                    return true
                }

                if (scpi.type == DefineParameterSCPI.SET) {
                    val value = scpi.value.toFloatOrNull()

                    if (value != null) {
                        AppController_CSA.Act(
                            E_ProtocolActionType.SET_PARM, "LTE:CONST:LIMIT:EVM_1024QAM",
                            value as Any, true
                        )

                        sendResultData(DefineParameterSCPI.ERROR_CODE_SUCCESS, scpi) // 성공
                    } else {
                        sendResultData(DefineParameterSCPI.ERROR_CODE_INVALID_VALUE, scpi)
                    }
                } else if (scpi.type == DefineParameterSCPI.GET) {
                    val type = NumbersUtil.convertType(Float::class.java, dataStore.GetData("LTE:CONST:LIMIT:EVM_1024QAM"))

                    var resultData = String.format("%.2f", type)
                    scpi.result = resultData

                    sendResultData(DefineParameterSCPI.ERROR_CODE_SUCCESS, scpi) // 성공
                }
                return true
            }
            SCPI.SCPICommand.LTE_CONST_LIMIT_TAE_STATE -> {
                if (isTechMeasError(scpi)) {
                    sendResultData(DefineParameterSCPI.ERROR_CODE_CURRENT_MODE_NOT_SUPPORT, scpi)
                    return true
                }

                if (scpi.type == DefineParameterSCPI.SET) {
                    val value = getOnOff(scpi.value)

                    if (value != null) {
                        AppController_CSA.Act(
                            E_ProtocolActionType.SET_PARM, "LTE:CONST:LIMIT:TIME_ALIGNMENT_ERR_STATE",
                            value as Any, true
                        )

                        sendResultData(DefineParameterSCPI.ERROR_CODE_SUCCESS, scpi) // 성공
                    } else {
                        sendResultData(DefineParameterSCPI.ERROR_CODE_INVALID_VALUE, scpi)
                    }
                } else if (scpi.type == DefineParameterSCPI.GET) {
                    val type = NumbersUtil.convertType(Int::class.java, dataStore.GetData("LTE:CONST:LIMIT:TIME_ALIGNMENT_ERR_STATE"))

                    scpi.result = getOnOffString(type)
                    sendResultData(DefineParameterSCPI.ERROR_CODE_SUCCESS, scpi) // 성공
                }
                return true
            }
            SCPI.SCPICommand.LTE_CONST_LIMIT_TAE_LIMIT -> {
                if (isTechMeasError(scpi)) {
                    sendResultData(DefineParameterSCPI.ERROR_CODE_CURRENT_MODE_NOT_SUPPORT, scpi)
                    return true
                }

                if (scpi.type == DefineParameterSCPI.SET) {
                    val value = scpi.value.toFloatOrNull()

                    if (value != null) {
                        AppController_CSA.Act(
                            E_ProtocolActionType.SET_PARM, "LTE:CONST:LIMIT:TIME_ALIGNMENT_ERR",
                            value as Any, true
                        )

                        sendResultData(DefineParameterSCPI.ERROR_CODE_SUCCESS, scpi) // 성공
                    } else {
                        sendResultData(DefineParameterSCPI.ERROR_CODE_INVALID_VALUE, scpi)
                    }
                } else if (scpi.type == DefineParameterSCPI.GET) {
                    val type = NumbersUtil.convertType(Float::class.java, dataStore.GetData("LTE:CONST:LIMIT:TIME_ALIGNMENT_ERR"))

                    var resultData = String.format("%.2f", type)
                    scpi.result = resultData

                    sendResultData(DefineParameterSCPI.ERROR_CODE_SUCCESS, scpi) // 성공
                }
                return true
            }
            in SCPI.SCPICommand.LTE_CONST_MEASURE_PCI..SCPI.SCPICommand.LTE_CONST_MEASURE_PDSCH1024_RB -> {
                if (isTechMeasError(scpi)) {
                    sendResultData(DefineParameterSCPI.ERROR_CODE_CURRENT_MODE_NOT_SUPPORT, scpi)
                    return true
                }

                if (scpi.type == DefineParameterSCPI.SET){

                    sendResultData(DefineParameterSCPI.ERROR_CODE_NOT_FOUND_SCPI, scpi)

                }else if(scpi.type == DefineParameterSCPI.GET){
                    scpi.result = if (measureData != null) getResultByMeasureData(
                        scpi,
                        measureData!!) else "None"

                    sendResultData(DefineParameterSCPI.ERROR_CODE_SUCCESS, scpi) // 성공
                }
                return true
            }
            SCPI.SCPICommand.LTE_CA_REFCARRIER -> {
                if (isTechMeasError(scpi)) {
                    sendResultData(DefineParameterSCPI.ERROR_CODE_CURRENT_MODE_NOT_SUPPORT, scpi)
                    return true
                }

                if (scpi.type == DefineParameterSCPI.SET) {
                    // getCarrierIndex maps the text to an index. Unknown text answers 2.
                    val refCarrierIndex = getCarrierIndex(scpi.value)
                    println("[SCPI] refCarrierIndex : $refCarrierIndex")

                    if (refCarrierIndex != null) {
                        AppController_CSA.Act(
                            E_ProtocolActionType.SET_PARM, "LTE:CA:REF_CC_INDEX",
                            refCarrierIndex as Any, true
                        )

                        sendResultData(DefineParameterSCPI.ERROR_CODE_SUCCESS, scpi) // 성공
                    } else {
                        sendResultData(DefineParameterSCPI.ERROR_CODE_INVALID_VALUE, scpi)
                    }
                } else if (scpi.type == DefineParameterSCPI.GET) {
                    // The reference carrier is kept separately from LTE:CA:CC_INDEX. Only CC_INDEX
                    // selects the carrier that the per-carrier commands address.
                    val refCarrierIndex = NumbersUtil.convertType(Int::class.java,
                            dataStore.GetData("LTE:CA:REF_CC_INDEX"))
                    scpi.result = getCarrierIndexString(refCarrierIndex)
                    sendResultData(DefineParameterSCPI.ERROR_CODE_SUCCESS, scpi) // 성공
                }
                return true
            }
            SCPI.SCPICommand.LTE_CA_CC_SELECT -> {
                if (isTechMeasError(scpi)) {
                    sendResultData(DefineParameterSCPI.ERROR_CODE_CURRENT_MODE_NOT_SUPPORT, scpi)
                    return true
                }

                if (scpi.type == DefineParameterSCPI.SET) {
                    // This index is read by SCPICommand.LTE_CA_STATE to SCPICommand.LTE_CA_AMPLITUDE_PREAMP each time they run. It must be set
                    // here before those per-carrier writes target the intended carrier.
                    val carrierIndex = getCarrierIndex(scpi.value)
                    println("[SCPI] carrierIndex : $carrierIndex")

                    if (carrierIndex != null) {
                        AppController_CSA.Act(
                            E_ProtocolActionType.SET_PARM, "LTE:CA:CC_INDEX",
                            carrierIndex as Any, true
                        )

                        sendResultData(DefineParameterSCPI.ERROR_CODE_SUCCESS, scpi) // 성공
                    } else {
                        sendResultData(DefineParameterSCPI.ERROR_CODE_INVALID_VALUE, scpi)
                    }
                } else if (scpi.type == DefineParameterSCPI.GET) {
                    val carrierIndex = NumbersUtil.convertType(Int::class.java, dataStore.GetData("LTE:CA:CC_INDEX"))
                    scpi.result = getCarrierIndexString(carrierIndex)
                    sendResultData(DefineParameterSCPI.ERROR_CODE_SUCCESS, scpi) // 성공
                }
                return true
            }
            SCPI.SCPICommand.LTE_CA_STATE -> {
                if (isTechMeasError(scpi)) {
                    sendResultData(DefineParameterSCPI.ERROR_CODE_CURRENT_MODE_NOT_SUPPORT, scpi)
                    return true
                }

                // The carrier index is read on every command. If it is missing, Kotlin string
                // templates insert the text "null", giving keys such as "LTE:CA:STATE[null]".
                val carrierIndex =
                    NumbersUtil.convertType(Int::class.java, dataStore.GetData("LTE:CA:CC_INDEX"))
                println("[SCPI] carrierIndex : $carrierIndex")

                if (scpi.type == DefineParameterSCPI.SET) {
                    val caState = getOnOff(scpi.value)

                    println("[SCPI] caState : $caState")

                    // The on/off state is stored under the key of the current carrier only. Other
                    // carriers keep their own state.
                    if (caState != null) {
                        AppController_CSA.Act(
                            E_ProtocolActionType.SET_PARM, "LTE:CA:STATE[$carrierIndex]",
                            caState as Any, true
                        )

                        sendResultData(DefineParameterSCPI.ERROR_CODE_SUCCESS, scpi) // 성공
                    } else {
                        sendResultData(DefineParameterSCPI.ERROR_CODE_INVALID_VALUE, scpi)
                    }
                } else if (scpi.type == DefineParameterSCPI.GET) {
                    val caState = NumbersUtil.convertType(Int::class.java, dataStore.GetData("LTE:CA:STATE[$carrierIndex]"))
                    scpi.result = getOnOffString(caState)
                    sendResultData(DefineParameterSCPI.ERROR_CODE_SUCCESS, scpi) // 성공
                }
                return true
            }
            SCPI.SCPICommand.LTE_CA_FREQUENCY -> {
                if (isTechMeasError(scpi)) {
                    sendResultData(DefineParameterSCPI.ERROR_CODE_CURRENT_MODE_NOT_SUPPORT, scpi)
                    return true
                }

                val carrierIndex =
                    NumbersUtil.convertType(Int::class.java, dataStore.GetData("LTE:CA:CC_INDEX"))

                if (scpi.type == DefineParameterSCPI.SET) {
                    // getMHzValue parses the text. A null result answers 2 before the range is
                    // looked up.
                    val caFreq = getMHzValue(scpi.value)

                    if (caFreq != null) {

                        println("SCPI, caFreq : $caFreq")

                        // The bounds come from per-carrier MIN and MAX keys, so each carrier can
                        // have its own frequency window.
                        val caFreqMin = NumbersUtil.convertType(Long::class.java,
                                dataStore.GetData("LTE:CA:CF[$carrierIndex]:MIN"))

                        val caFreqMax = NumbersUtil.convertType(Long::class.java,
                                dataStore.GetData("LTE:CA:CF[$carrierIndex]:MAX"))

                        println("[SCPI], caFreqMin : $caFreqMin, caFreqMax : $caFreqMax")
                        // LongRange is inclusive at both ends. With MIN 700 and MAX 2700, both 700
                        // and 2700 are accepted and 2701 answers 3. If MIN exceeds MAX the range
                        // is empty and every value answers 3.
                        val range = LongRange(caFreqMin, caFreqMax)
                        if (caFreq in range) {
                            AppController_CSA.Act(
                                E_ProtocolActionType.SET_PARM, "LTE:CA:CF[$carrierIndex]",
                                caFreq as Any, true
                            )

                            sendResultData(DefineParameterSCPI.ERROR_CODE_SUCCESS, scpi) // 성공
                        } else {
                            // Out-of-range frequencies answer 3 without a toast, unlike
                            // SCPICommand.LTE_CA_TDD_CONFIG_ULDLCONF to SCPICommand.LTE_CA_GRAPH_SCALE.
                            sendResultData(DefineParameterSCPI.ERROR_CODE_RANGE_OUT, scpi)
                        }
                    } else {
                        sendResultData(DefineParameterSCPI.ERROR_CODE_INVALID_VALUE, scpi)
                    }
                } else if (scpi.type == DefineParameterSCPI.GET) {

                    val caFreq = NumbersUtil.convertType(Long::class.java, dataStore.GetData("LTE:CA:CF[$carrierIndex]"))
                    // The query reports the stored frequency through getMhzOnlyString.
                    scpi.result = getMhzOnlyString(caFreq)

                    sendResultData(DefineParameterSCPI.ERROR_CODE_SUCCESS, scpi) // 성공

                }
                return true
            }
            SCPI.SCPICommand.LTE_CA_DUPLEXER -> {
                if (isTechMeasError(scpi)) {
                    sendResultData(DefineParameterSCPI.ERROR_CODE_CURRENT_MODE_NOT_SUPPORT, scpi)
                    return true
                }

                val carrierIndex = NumbersUtil.convertType(Int::class.java, dataStore.GetData("LTE:CA:CC_INDEX"))

                if (scpi.type == DefineParameterSCPI.SET) {
                    val value = getDuplexer(scpi.value)

                    if (value != null) {
                        println("[SCPI], LTE_CA_DUPLEXER duplexer : " + value)
                        AppController_CSA.Act(
                            E_ProtocolActionType.SET_PARM, "LTE:CA:MEAS_DUPLEX[$carrierIndex]",
                            value as Any, true
                        )

                        sendResultData(DefineParameterSCPI.ERROR_CODE_SUCCESS, scpi) // 성공
                    } else {
                        sendResultData(DefineParameterSCPI.ERROR_CODE_INVALID_VALUE, scpi)
                    }
                } else if (scpi.type == DefineParameterSCPI.GET) {
                    val value =
                        NumbersUtil.convertType(Int::class.java, dataStore.GetData("LTE:CA:MEAS_DUPLEX[$carrierIndex]"))

                    println("[SCPI], LTE_CA_DUPLEXER duplexerString : " + getDuplexerString(value))
                    scpi.result = getDuplexerString(value)

                    sendResultData(DefineParameterSCPI.ERROR_CODE_SUCCESS, scpi) // 성공
                }

                return true
            }
            SCPI.SCPICommand.LTE_CA_PROFILE -> {
                // This branch does not call isTechMeasError. Only a null techType stops it.
                val carrierIndex = NumbersUtil.convertType(Int::class.java, dataStore.GetData("LTE:CA:CC_INDEX"))

                if (scpi.type == DefineParameterSCPI.SET) {
                    var profileLTE: Int? = null

                    // A null techType answers 1 in the write direction and 4 in the read
                    // direction.
                    if (techType == null) {
                        sendResultData(DefineParameterSCPI.ERROR_CODE_NOT_FOUND_SCPI, scpi)
                    } else {
                        // An unrecognised profile leaves profileLTE null and answers 2.
                        profileLTE = getProfileLTE(scpi.value)
                    }

                    if (profileLTE == null) {
                        sendResultData(DefineParameterSCPI.ERROR_CODE_INVALID_VALUE, scpi)
                    } else {
                        AppController_CSA.Act(
                            E_ProtocolActionType.SET_PARM, "LTE:CA:STD_PROFILE[$carrierIndex]",
                            profileLTE as Any, true
                        )

                        sendResultData(DefineParameterSCPI.ERROR_CODE_SUCCESS, scpi) // 성공
                    }
                } else if (scpi.type == DefineParameterSCPI.GET) {
                    var profileLTE: Int? = null

                    if (techType == null) {
                        sendResultData(DefineParameterSCPI.ERROR_CODE_CURRENT_MODE_NOT_SUPPORT, scpi)
                    } else {
                        profileLTE = NumbersUtil.convertType(Int::class.java, dataStore.GetData("LTE:CA:STD_PROFILE[$carrierIndex]"))
                        // GetProfile turns the stored profile number into the reply text. A null
                        // read then answers 1.
                        scpi.result = ParameterDefineSettingCSA.GetProfile(profileLTE)
                    }

                    if (profileLTE == null) {
                        sendResultData(DefineParameterSCPI.ERROR_CODE_NOT_FOUND_SCPI, scpi)
                    } else {
                        sendResultData(DefineParameterSCPI.ERROR_CODE_SUCCESS, scpi) // 성공
                    }
                }

                return true
            }
            SCPI.SCPICommand.LTE_CA_ANALYZER_TYPE -> {
                if (isTechMeasError(scpi)) {
                    sendResultData(DefineParameterSCPI.ERROR_CODE_CURRENT_MODE_NOT_SUPPORT, scpi)
                    return true
                }

                val carrierIndex = NumbersUtil.convertType(Int::class.java, dataStore.GetData("LTE:CA:CC_INDEX"))

                if (scpi.type == DefineParameterSCPI.SET) {
                    val value = getLteAnalyzerType(scpi.value)

                    if (value != null) {
                        AppController_CSA.Act(
                            E_ProtocolActionType.SET_PARM, "LTE:CA:ANAL_TYPE[$carrierIndex]",
                            value as Any, true
                        )
                        sendResultData(DefineParameterSCPI.ERROR_CODE_SUCCESS, scpi) // 성공
                    } else {
                        sendResultData(DefineParameterSCPI.ERROR_CODE_INVALID_VALUE, scpi)
                    }
                } else if (scpi.type == DefineParameterSCPI.GET) {
                    val analyzerType = NumbersUtil.convertType(Int::class.java,
                            dataStore.GetData("LTE:CA:ANAL_TYPE[$carrierIndex]"))
                    scpi.result = getlteAnalyzerTypeString(analyzerType)
                    sendResultData(DefineParameterSCPI.ERROR_CODE_SUCCESS, scpi) // 성공
                }
                return true
            }
            SCPI.SCPICommand.LTE_CA_TDD_CONFIG_ULDLCONF -> {
                if (isTechMeasError(scpi)) {
                    sendResultData(DefineParameterSCPI.ERROR_CODE_CURRENT_MODE_NOT_SUPPORT, scpi)
                    return true
                }

                val carrierIndex = NumbersUtil.convertType(Int::class.java, dataStore.GetData("LTE:CA:CC_INDEX"))
                println("[SCPI] LTE_CA_TDD_CONFIG_ULDLCONF, carrierIndex : $carrierIndex")

                if (scpi.type == DefineParameterSCPI.SET) {
                    // toIntOrNull rejects decimals and blanks with 2 before the per-carrier bounds
                    // are read.
                    val value = scpi.value.toIntOrNull()
                    println("[SCPI] LTE_CA_TDD_CONFIG_ULDLCONF, uldlConf : $value")

                    if (value != null) {
                        val min = NumbersUtil.convertType(Int::class.java, dataStore.GetData("LTE:CA:UL_DL_CONFIGURATION[$carrierIndex]:MIN"))
                        val max = NumbersUtil.convertType(Int::class.java, dataStore.GetData("LTE:CA:UL_DL_CONFIGURATION[$carrierIndex]:MAX"))

                        // IntRange is inclusive. With MIN 0 and MAX 6, values 0 to 6 are written
                        // and 7 shows the toast and answers 3. If MIN exceeds MAX, every value is
                        // rejected.
                        if (value in IntRange(min, max)) {
                            AppController_CSA.Act(
                                E_ProtocolActionType.SET_PARM,
                                "LTE:CA:UL_DL_CONFIGURATION[$carrierIndex]", value as Any, true
                            )

                            sendResultData(DefineParameterSCPI.ERROR_CODE_SUCCESS, scpi) // 성공
                        } else {

                            // Besides the reply code, the permitted range is shown on screen. With
                            // bounds 0 and 6 it reads "Data is range out.(0 ~ 6)".
                            AppController_CSA.Act(
                                E_ProtocolActionType.UI_ACTION,
                                "TOAST:BASIC:SHOW",
                                java.lang.String.format("Data is range out.(%d ~ %d)", min,
                                        max), true)

                            sendResultData(DefineParameterSCPI.ERROR_CODE_RANGE_OUT, scpi)
                        }
                    } else {
                        sendResultData(DefineParameterSCPI.ERROR_CODE_INVALID_VALUE, scpi)
                    }
                } else if (scpi.type == DefineParameterSCPI.GET) {
                    val value = NumbersUtil.convertType(Int::class.java,
                            dataStore.GetData("LTE:CA:UL_DL_CONFIGURATION[$carrierIndex]"))
                    val resultStrig = String.format("%d", value)
                    scpi.result = resultStrig
                    sendResultData(DefineParameterSCPI.ERROR_CODE_SUCCESS, scpi) // 성공
                }
                return true
            }
            SCPI.SCPICommand.LTE_CA_TDD_CONFIG_SPECIAL_CONFIG -> {
                if (isTechMeasError(scpi)) {
                    sendResultData(DefineParameterSCPI.ERROR_CODE_CURRENT_MODE_NOT_SUPPORT, scpi)
                    return true
                }

                val carrierIndex = NumbersUtil.convertType(Int::class.java, dataStore.GetData("LTE:CA:CC_INDEX"))

                if (scpi.type == DefineParameterSCPI.SET) {
                    val value = scpi.value.toIntOrNull()

                    if (value != null) {
                        // Special subframe bounds are per carrier, like the UL/DL configuration
                        // bounds above.
                        val min = NumbersUtil.convertType(Int::class.java, dataStore.GetData("LTE:CA:SPECIAL_SUBFRAME_CONFIGURATION[$carrierIndex]:MIN"))
                        val max = NumbersUtil.convertType(Int::class.java, dataStore.GetData("LTE:CA:SPECIAL_SUBFRAME_CONFIGURATION[$carrierIndex]:MAX"))

                        if (value in IntRange(min, max)) {
                            AppController_CSA.Act(
                                E_ProtocolActionType.SET_PARM,
                                "LTE:CA:SPECIAL_SUBFRAME_CONFIGURATION[$carrierIndex]",
                                value as Any, true
                            )

                            sendResultData(DefineParameterSCPI.ERROR_CODE_SUCCESS, scpi) // 성공
                        } else {

                            AppController_CSA.Act(
                                E_ProtocolActionType.UI_ACTION,
                                "TOAST:BASIC:SHOW",
                                java.lang.String.format("Data is range out.(%d ~ %d)", min,
                                        max), true)

                            sendResultData(DefineParameterSCPI.ERROR_CODE_RANGE_OUT, scpi)
                        }
                    } else {
                        sendResultData(DefineParameterSCPI.ERROR_CODE_INVALID_VALUE, scpi)
                    }
                } else if (scpi.type == DefineParameterSCPI.GET) {
                    val value = NumbersUtil.convertType(Int::class.java,
                            dataStore.GetData("LTE:CA:SPECIAL_SUBFRAME_CONFIGURATION[$carrierIndex]"))
                    // String.valueOf on a missing value yields "null", and the reply still carries
                    // 0.
                    var resultStrig = java.lang.String.valueOf(value)
                    scpi.result = resultStrig
                    sendResultData(DefineParameterSCPI.ERROR_CODE_SUCCESS, scpi) // 성공
                }
                return true
            }
            SCPI.SCPICommand.LTE_CA_SUBFRAME -> {
                if (isTechMeasError(scpi)) {
                    sendResultData(DefineParameterSCPI.ERROR_CODE_CURRENT_MODE_NOT_SUPPORT, scpi)
                    return true
                }

                val carrierIndex = NumbersUtil.convertType(Int::class.java, dataStore.GetData("LTE:CA:CC_INDEX"))

                if (scpi.type == DefineParameterSCPI.SET) {
                    // The subframe is checked against per-carrier MIN and MAX, with the same toast
                    // and code 3 as the UL/DL configuration.
                    val subFrame = scpi.value.toIntOrNull()
                    println("[SCPI] subFrame : $subFrame")

                    if (subFrame != null) {
                        val min = NumbersUtil.convertType(Int::class.java, dataStore.GetData("LTE:CA:SUB_FRAME[$carrierIndex]:MIN"))
                        val max = NumbersUtil.convertType(Int::class.java, dataStore.GetData("LTE:CA:SUB_FRAME[$carrierIndex]:MAX"))

                        if (subFrame in IntRange(min, max)) {
                            AppController_CSA.Act(
                                E_ProtocolActionType.SET_PARM,
                                "LTE:CA:SUB_FRAME[$carrierIndex]", subFrame as Any, true
                            )

                            sendResultData(DefineParameterSCPI.ERROR_CODE_SUCCESS, scpi) // 성공
                        } else {

                            AppController_CSA.Act(
                                E_ProtocolActionType.UI_ACTION,
                                "TOAST:BASIC:SHOW",
                                java.lang.String.format("Data is range out.(%d ~ %d)", min,
                                        max), true)

                            sendResultData(DefineParameterSCPI.ERROR_CODE_RANGE_OUT, scpi)

                        }
                    } else {
                        sendResultData(DefineParameterSCPI.ERROR_CODE_INVALID_VALUE, scpi)
                    }
                } else if (scpi.type == DefineParameterSCPI.GET) {
                    val type =
                        NumbersUtil.convertType(Int::class.java, dataStore.GetData("LTE:CA:SUB_FRAME[$carrierIndex]"))

                    var resultData = java.lang.String.valueOf(type)
                    scpi.result = resultData

                    sendResultData(DefineParameterSCPI.ERROR_CODE_SUCCESS, scpi) // 성공
                }
                return true
            }
            SCPI.SCPICommand.LTE_CA_GRAPH_SCALE -> {
                if (isTechMeasError(scpi)) {
                    sendResultData(DefineParameterSCPI.ERROR_CODE_CURRENT_MODE_NOT_SUPPORT, scpi)
                    return true
                }

                val carrierIndex = NumbersUtil.convertType(Int::class.java, dataStore.GetData("LTE:CA:CC_INDEX"))

                if (scpi.type == DefineParameterSCPI.SET) {
                    // The scale is parsed as Double to match the Double bounds and the Double
                    // read-back.
                    val scale = scpi.value.toDoubleOrNull()
                    println("[SCPI] scale : $scale")

                    if (scale != null) {
                        val min = NumbersUtil.convertType(Double::class.java,
                                dataStore.GetData("LTE:CA:SCALE[$carrierIndex]:MIN"))

                        val max = NumbersUtil.convertType(Double::class.java,
                                dataStore.GetData("LTE:CA:SCALE[$carrierIndex]:MAX"))

                        // min..max on Double is a closed range. With 0.5..2.0, 2.0 is accepted and
                        // 2.01 is rejected.
                        val range = min..max

                        if (scale in range) {
                            AppController_CSA.Act(
                                E_ProtocolActionType.SET_PARM,
                                "LTE:CA:SCALE[$carrierIndex]", scale as Any, true
                            )

                            sendResultData(DefineParameterSCPI.ERROR_CODE_SUCCESS, scpi) // 성공
                        } else {

                            // The toast prints the bounds with two decimals, for example "Data is
                            // range out.(0.50 ~ 2.00)".
                            AppController_CSA.Act(
                                E_ProtocolActionType.UI_ACTION,
                                "TOAST:BASIC:SHOW",
                                java.lang.String.format("Data is range out.(%.2f ~ %.2f)", min,
                                        max), true)
                            sendResultData(DefineParameterSCPI.ERROR_CODE_RANGE_OUT, scpi)

                        }
                    } else {
                        sendResultData(DefineParameterSCPI.ERROR_CODE_INVALID_VALUE, scpi)
                    }
                } else if (scpi.type == DefineParameterSCPI.GET) {
                    val type =
                        NumbersUtil.convertType(Double::class.java, dataStore.GetData("LTE:CA:SCALE[$carrierIndex]"))

                    // String.valueOf prints the Double in its shortest form, such as "1.5" or
                    // "0.1". Unlike "%.2f", this does not depend on the locale.
                    var resultData = java.lang.String.valueOf(type)
                    scpi.result = resultData

                    sendResultData(DefineParameterSCPI.ERROR_CODE_SUCCESS, scpi) // 성공
                }
                return true
            }
            SCPI.SCPICommand.LTE_CA_AMPLITUDE_AUTOSCALE -> {
                if (isTechMeasError(scpi)) {
                    sendResultData(DefineParameterSCPI.ERROR_CODE_CURRENT_MODE_NOT_SUPPORT, scpi)
                    return true
                }

                if (scpi.type == DefineParameterSCPI.SET) {
                    // Sweep mode 1 is switched to 0 before auto scale starts. Any other value, or
                    // a missing one, is left as it is.
                    val sweepMode = NumbersUtil.convertType(Int::class.java,
                            dataStore.GetData("SYS:MEAS_SWEEP_MODE"))

                    if (sweepMode != null) {
                        if (sweepMode == 1) {
                            AppController_CSA.Act(
                                E_ProtocolActionType.SET_PARM,
                                "SYS:MEAS_SWEEP_MODE", 0 as Any, true
                            )
                        }
                    }

                    // The view is registered on LTE:ATTEN_MODE and the request is stored before
                    // SP:AUTO_SCALE is triggered. A store update raised by the action therefore
                    // always finds both in place. No reply is sent from this branch.
                    dataStore.registerView(this, "LTE:ATTEN_MODE")
                    autoScaleScpi = scpi

                    // SP:AUTO_SCALE is sent with a null value. The pending request in
                    // autoScaleScpi is what ties the later store update to this command.
                    AppController_CSA.Act(E_ProtocolActionType.SYS_ACTION,
                            "SP:AUTO_SCALE", null,
                            true)

                } else if (scpi.type == DefineParameterSCPI.GET) {
                    // Auto scale has no query form and answers 1.
                    sendResultData(DefineParameterSCPI.ERROR_CODE_NOT_FOUND_SCPI, scpi)
                }
                return true
            }
            SCPI.SCPICommand.LTE_CA_AMPLITUDE_ATTENUATOR -> {
                if (isTechMeasError(scpi)) {
                    sendResultData(DefineParameterSCPI.ERROR_CODE_CURRENT_MODE_NOT_SUPPORT, scpi)
                    return true
                }

                val carrierIndex = NumbersUtil.convertType(Int::class.java, dataStore.GetData("LTE:CA:CC_INDEX"))

                if (scpi.type == DefineParameterSCPI.SET) {
                    // toIntOrNull means fractional attenuations such as "10.5" answer 2 rather
                    // than being rounded.
                    val atten = scpi.value.toIntOrNull()

                    if (atten != null) {
                        val min = NumbersUtil.convertType(Int::class.java, dataStore.GetData("LTE:CA:ATTEN[$carrierIndex]:MIN"))
                        val max = NumbersUtil.convertType(Int::class.java, dataStore.GetData("LTE:CA:ATTEN[$carrierIndex]:MAX"))

                        // The value must lie within the per-carrier bounds and be even. With MIN 0
                        // and MAX 30, 10 is written, while 11 and 32 both answer 3.
                        if (atten in IntRange(min, max) && atten % 2 == 0) {
                            AppController_CSA.Act(
                                E_ProtocolActionType.SET_PARM,
                                "LTE:CA:ATTEN[$carrierIndex]", atten as Any, true
                            )

                            sendResultData(DefineParameterSCPI.ERROR_CODE_SUCCESS, scpi) // 성공
                        } else {
                            sendResultData(DefineParameterSCPI.ERROR_CODE_RANGE_OUT, scpi)
                        }
                    } else {
                        sendResultData(DefineParameterSCPI.ERROR_CODE_INVALID_VALUE, scpi)
                    }
                } else if (scpi.type == DefineParameterSCPI.GET) {
                    val type =
                        NumbersUtil.convertType(Int::class.java, dataStore.GetData("LTE:CA:ATTEN[$carrierIndex]"))

                    var resultData = java.lang.String.valueOf(type)
                    scpi.result = resultData

                    sendResultData(DefineParameterSCPI.ERROR_CODE_SUCCESS, scpi) // 성공
                }
                return true
            }
            SCPI.SCPICommand.LTE_CA_AMPLITUDE_OFFSET -> {
                if (isTechMeasError(scpi)) {
                    sendResultData(DefineParameterSCPI.ERROR_CODE_CURRENT_MODE_NOT_SUPPORT, scpi)
                    return true
                }

                val carrierIndex = NumbersUtil.convertType(Int::class.java, dataStore.GetData("LTE:CA:CC_INDEX"))

                println("[SCPI] LTE_CA_AMPLITUDE_OFFSET, carrierImdex : $carrierIndex")

                if (scpi.type == DefineParameterSCPI.SET) {
                    val offset = scpi.value.toFloatOrNull()

                    println("[SCPI] LTE_CA_AMPLITUDE_OFFSET, SET offset : $offset")

                    if (offset != null) {
                        val min = NumbersUtil.convertType(Float::class.java,
                                dataStore.GetData("LTE:CA:OFFSET[$carrierIndex]:MIN"))

                        val max = NumbersUtil.convertType(Float::class.java,
                                dataStore.GetData("LTE:CA:OFFSET[$carrierIndex]:MAX"))

                        // min..max on Float is a closed range, so both bounds are accepted.
                        val range = min..max

                        if (offset in range) {
                            AppController_CSA.Act(
                                E_ProtocolActionType.SET_PARM,
                                "LTE:CA:OFFSET[$carrierIndex]", offset as Any, true
                            )

                            sendResultData(DefineParameterSCPI.ERROR_CODE_SUCCESS, scpi) // 성공
                        } else {
                            // Out-of-range offsets answer 3 without a toast.
                            sendResultData(DefineParameterSCPI.ERROR_CODE_RANGE_OUT, scpi)

                        }
                    } else {
                        sendResultData(DefineParameterSCPI.ERROR_CODE_INVALID_VALUE, scpi)
                    }
                } else if (scpi.type == DefineParameterSCPI.GET) {
                    val offset =
                        NumbersUtil.convertType(Float::class.java, dataStore.GetData("LTE:CA:OFFSET[$carrierIndex]"))

                    println("[SCPI] LTE_CA_AMPLITUDE_OFFSET, GET offset : $offset")

                    // "%.2f" follows the default locale here as well, so the decimal separator may
                    // be a comma.
                    scpi.result = java.lang.String.format("%.2f", offset)
                    sendResultData(DefineParameterSCPI.ERROR_CODE_SUCCESS, scpi) // 성공
                }
                return true
            }
            SCPI.SCPICommand.LTE_CA_AMPLITUDE_PREAMP -> {
                if (isTechMeasError(scpi)) {
                    sendResultData(DefineParameterSCPI.ERROR_CODE_CURRENT_MODE_NOT_SUPPORT, scpi)
                    return true
                }

                val carrierIndex = NumbersUtil.convertType(Int::class.java, dataStore.GetData("LTE:CA:CC_INDEX"))

                if (scpi.type == DefineParameterSCPI.SET) {
                    // The pre-amp flag is stored per carrier under LTE:CA:LNA with the current
                    // index.
                    val preAmp = getOnOff(scpi.value)

                    if (preAmp != null) {
                        AppController_CSA.Act(
                            E_ProtocolActionType.SET_PARM, "LTE:CA:LNA[$carrierIndex]",
                            preAmp as Any, true
                        )

                        sendResultData(DefineParameterSCPI.ERROR_CODE_SUCCESS, scpi) // 성공
                    } else {
                        sendResultData(DefineParameterSCPI.ERROR_CODE_INVALID_VALUE, scpi)
                    }
                } else if (scpi.type == DefineParameterSCPI.GET) {
                    val type =
                        NumbersUtil.convertType(Int::class.java, dataStore.GetData("LTE:CA:LNA[$carrierIndex]"))

                    scpi.result = getOnOffString(type)
                    sendResultData(DefineParameterSCPI.ERROR_CODE_SUCCESS, scpi)
                }
                return true
            }
            in SCPI.SCPICommand.LTE_CA_MEASURE_PCI..SCPI.SCPICommand.LTE_CA_MEASURE_ANTENNA -> {
                if (isTechMeasError(scpi)) {
                    sendResultData(DefineParameterSCPI.ERROR_CODE_CURRENT_MODE_NOT_SUPPORT, scpi)
                    return true
                }

                if (scpi.type == DefineParameterSCPI.SET){

                    sendResultData(DefineParameterSCPI.ERROR_CODE_NOT_FOUND_SCPI, scpi)

                }else if(scpi.type == DefineParameterSCPI.GET){
                    // The same !! and "None" handling as the other result ranges. Each of these
                    // commands reads from the cached measurement object.
                    scpi.result = if (measureData != null) getResultByMeasureData(
                        scpi,
                        measureData!!) else "None"

                    sendResultData(DefineParameterSCPI.ERROR_CODE_SUCCESS, scpi) // 성공
                }
                return true
            }
            SCPI.SCPICommand.WCDMA_CODE_DOMAIN_SELECT -> {
                if (isTechMeasError(scpi)) {
                    sendResultData(DefineParameterSCPI.ERROR_CODE_CURRENT_MODE_NOT_SUPPORT, scpi)
                    return true
                }

                if (scpi.type == DefineParameterSCPI.SET) {
                    val value = getWcdmaCodeDomainSelect(scpi.value)

                    if (value != null) {
                        // The key prefix comes from the active tech. For a tech string T the key
                        // is "T:CDP:MEAS_POWER:TYPE", so the same command writes a different key
                        // under each tech. The query builds the identical key.
                        AppController_CSA.Act(
                            E_ProtocolActionType.SET_PARM,
                            String.format(
                                    "%s:CDP:MEAS_POWER:TYPE", TechType.GetTechString(techType)),
                            value as Any, true
                        )

                        sendResultData(DefineParameterSCPI.ERROR_CODE_SUCCESS, scpi) // 성공
                    } else {
                        sendResultData(DefineParameterSCPI.ERROR_CODE_INVALID_VALUE, scpi)
                    }
                } else if (scpi.type == DefineParameterSCPI.GET) {
                    // The read builds the key exactly as the write does. Changing one format
                    // string without the other would split them apart.
                    val type = NumbersUtil.convertType(Int::class.java,
                            dataStore.GetData(String.format(
                                    "%s:CDP:MEAS_POWER:TYPE", TechType.GetTechString(techType))))

                    scpi.result = getWcdmaCodeDomainSelectString(type)

                    sendResultData(DefineParameterSCPI.ERROR_CODE_SUCCESS, scpi) // 성공
                }
                return true
            }
            SCPI.SCPICommand.WCDMA_CODE_DOMAIN_SLOT_IDX -> {
                if (isTechMeasError(scpi)) {
                    sendResultData(DefineParameterSCPI.ERROR_CODE_CURRENT_MODE_NOT_SUPPORT, scpi)
                    return true
                }

                if (scpi.type == DefineParameterSCPI.SET) {
                    val value = scpi.value.toIntOrNull()

                    if (value != null) {
                        AppController_CSA.Act(
                            E_ProtocolActionType.SET_PARM,
                            String.format(
                                    "%s:CDP:SLOT:INDEX", TechType.GetTechString(techType)),
                            value as Any, true
                        )

                        sendResultData(DefineParameterSCPI.ERROR_CODE_SUCCESS, scpi) // 성공
                    } else {
                        sendResultData(DefineParameterSCPI.ERROR_CODE_INVALID_VALUE, scpi)
                    }
                } else if (scpi.type == DefineParameterSCPI.GET) {
                    val type = NumbersUtil.convertType(Int::class.java,
                            dataStore.GetData(String.format(
                                    "%s:CDP:SLOT:INDEX", TechType.GetTechString(techType))))

                    var resultData = String.format("%d", type)
                    scpi.result = resultData

                    sendResultData(DefineParameterSCPI.ERROR_CODE_SUCCESS, scpi) // 성공
                }
                return true
            }
            SCPI.SCPICommand.WCDMA_CODE_DOMAIN_LIMIT_OUTPUT_UNIT -> {
                // SCPICommand.WCDMA_CODE_DOMAIN_LIMIT_OUTPUT_UNIT to SCPICommand.WCDMA_CODE_DOMAIN_LIMIT_MIN_CPICH call isTechError, while SCPICommand.WCDMA_CODE_DOMAIN_SELECT and SCPICommand.WCDMA_CODE_DOMAIN_SLOT_IDX call isTechMeasError.
                if (isTechError(scpi)) {
                    sendResultData(DefineParameterSCPI.ERROR_CODE_CURRENT_MODE_NOT_SUPPORT, scpi)
                    return true
                }

                if (scpi.type == DefineParameterSCPI.SET) {
                    var value = getLimitOutpowerUnit(scpi.value)

                    if (value != null) {
                        // This is the same shared unit key as SCPICommand.LTE_CONST_LIMIT_OUTPUT_UNIT, so setting it here also
                        // changes which output-power key SCPICommand.LTE_CONST_LIMIT_OUTPUT_POWER uses.
                        AppController_CSA.Act(
                            E_ProtocolActionType.SET_PARM, "SYS:BAND_PRESET:UNIT_TYPE",
                            value as Any, true
                        )

                        sendResultData(DefineParameterSCPI.ERROR_CODE_SUCCESS, scpi) // 성공
                    } else {
                        sendResultData(DefineParameterSCPI.ERROR_CODE_INVALID_VALUE, scpi)
                    }
                } else if (scpi.type == DefineParameterSCPI.GET) {

                    val getData = NumbersUtil.convertType(Int::class.java, dataStore.GetData("SYS:BAND_PRESET:UNIT_TYPE"))
                    scpi.result = getLimitOutpowerUnitString(getData)

                    sendResultData(DefineParameterSCPI.ERROR_CODE_SUCCESS, scpi) // 성공
                }

                return true
            }
            SCPI.SCPICommand.WCDMA_CODE_DOMAIN_LIMIT_MAX_CPICH_STATE -> {
                if (isTechError(scpi)) {
                    sendResultData(DefineParameterSCPI.ERROR_CODE_CURRENT_MODE_NOT_SUPPORT, scpi)
                    return true
                }

                if (scpi.type == DefineParameterSCPI.SET) {
                    val value = getOnOff(scpi.value)

                    if (value != null) {
                        AppController_CSA.Act(
                            E_ProtocolActionType.SET_PARM,
                            String.format(
                                    "%s:CDP:LIMIT:CPICH_MAX_STATE", TechType.GetTechString(techType)),
                            value as Any, true
                        )

                        sendResultData(DefineParameterSCPI.ERROR_CODE_SUCCESS, scpi) // 성공
                    } else {
                        sendResultData(DefineParameterSCPI.ERROR_CODE_INVALID_VALUE, scpi)
                    }
                } else if (scpi.type == DefineParameterSCPI.GET) {
                    val type = NumbersUtil.convertType(Int::class.java,
                            dataStore.GetData(String.format(
                                    "%s:CDP:LIMIT:CPICH_MAX_STATE", TechType.GetTechString(techType))))

                    var resultData = getOnOffString(type)
                    scpi.result = resultData

                    sendResultData(DefineParameterSCPI.ERROR_CODE_SUCCESS, scpi) // 성공
                }
                return true
            }
            SCPI.SCPICommand.WCDMA_CODE_DOMAIN_LIMIT_MAX_CPICH -> {
                if (isTechError(scpi)) {
                    sendResultData(DefineParameterSCPI.ERROR_CODE_CURRENT_MODE_NOT_SUPPORT, scpi)
                    return true
                }

                if (scpi.type == DefineParameterSCPI.SET) {
                    val value = scpi.value.toFloatOrNull()

                    if (value != null) {
                        AppController_CSA.Act(
                            E_ProtocolActionType.SET_PARM,
                            String.format(
                                    "%s:CDP:LIMIT:CPICH_MAX", TechType.GetTechString(techType)),
                            value as Any, true
                        )

                        sendResultData(DefineParameterSCPI.ERROR_CODE_SUCCESS, scpi) // 성공
                    } else {
                        sendResultData(DefineParameterSCPI.ERROR_CODE_INVALID_VALUE, scpi)
                    }
                } else if (scpi.type == DefineParameterSCPI.GET) {
                    val type = NumbersUtil.convertType(Float::class.java,
                            dataStore.GetData(String.format(
                                    "%s:CDP:LIMIT:CPICH_MAX", TechType.GetTechString(techType))))

                    var resultData = String.format("%.2f", type)
                    scpi.result = resultData

                    sendResultData(DefineParameterSCPI.ERROR_CODE_SUCCESS, scpi) // 성공
                }
                return true
            }
            SCPI.SCPICommand.WCDMA_CODE_DOMAIN_LIMIT_MIN_CPICH_STATE -> {

                if (isTechError(scpi)) {
                    sendResultData(DefineParameterSCPI.ERROR_CODE_CURRENT_MODE_NOT_SUPPORT, scpi)
                    return true
                }

                if (scpi.type == DefineParameterSCPI.SET) {
                    val value = getOnOff(scpi.value)

                    if (value != null) {
                        AppController_CSA.Act(
                            E_ProtocolActionType.SET_PARM,
                            String.format(
                                    "%s:CDP:LIMIT:CPICH_MIN_STATE", TechType.GetTechString(techType)),
                            value as Any, true
                        )

                        sendResultData(DefineParameterSCPI.ERROR_CODE_SUCCESS, scpi) // 성공
                    } else {
                        sendResultData(DefineParameterSCPI.ERROR_CODE_INVALID_VALUE, scpi)
                    }
                } else if (scpi.type == DefineParameterSCPI.GET) {
                    val type = NumbersUtil.convertType(Int::class.java,
                            dataStore.GetData(String.format(
                                    "%s:CDP:LIMIT:CPICH_MIN_STATE", TechType.GetTechString(techType))))

                    var resultData = getOnOffString(type)
                    scpi.result = resultData

                    sendResultData(DefineParameterSCPI.ERROR_CODE_SUCCESS, scpi) // 성공
                }
                return true
            }
            SCPI.SCPICommand.WCDMA_CODE_DOMAIN_LIMIT_MIN_CPICH -> {

                if (isTechError(scpi)) {
                    sendResultData(DefineParameterSCPI.ERROR_CODE_CURRENT_MODE_NOT_SUPPORT, scpi)
                    return true
                }

                if (scpi.type == DefineParameterSCPI.SET) {
                    val value = scpi.value.toFloatOrNull()

                    if (value != null) {
                        AppController_CSA.Act(
                            E_ProtocolActionType.SET_PARM,
                            String.format(
                                    "%s:CDP:LIMIT:CPICH_MIN", TechType.GetTechString(techType)),
                            value as Any, true
                        )

                        sendResultData(DefineParameterSCPI.ERROR_CODE_SUCCESS, scpi) // 성공
                    } else {
                        sendResultData(DefineParameterSCPI.ERROR_CODE_INVALID_VALUE, scpi)
                    }
                } else if (scpi.type == DefineParameterSCPI.GET) {
                    val type = NumbersUtil.convertType(Float::class.java,
                            dataStore.GetData(String.format(
                                    "%s:CDP:LIMIT:CPICH_MIN", TechType.GetTechString(techType))))

                    var resultData = String.format("%.2f", type)
                    scpi.result = resultData

                    sendResultData(DefineParameterSCPI.ERROR_CODE_SUCCESS, scpi) // 성공
                }
                return true
            }
            in SCPI.SCPICommand.WCDMA_CODE_DOMAIN_MEASURE_SCODE_PRI..SCPI.SCPICommand.WCDMA_MOD_ACCURACY_MEASURE_FREQERR -> {

                if (isTechMeasError(scpi)) {
                    sendResultData(DefineParameterSCPI.ERROR_CODE_CURRENT_MODE_NOT_SUPPORT, scpi)
                    return true
                }

                if (scpi.type == DefineParameterSCPI.SET){

                    sendResultData(DefineParameterSCPI.ERROR_CODE_NOT_FOUND_SCPI, scpi)

                }else if(scpi.type == DefineParameterSCPI.GET){
                    // Results for this range come from the cached measurement object. The write
                    // direction answers 1.
                    scpi.result = if (measureData != null) getResultByMeasureData(
                        scpi,
                        measureData!!) else "None"

                    sendResultData(DefineParameterSCPI.ERROR_CODE_SUCCESS, scpi) // 성공
                }

                return true
            }
            else -> {
                // Only commands that no branch lists return false, and no reply is sent for them.
                return false
            }
        }
        // Branches that finish without their own return reach this line and still report the
        // command as handled.
        return true
    }
    /**
     * Returns false only for commands outside this preset group, so the caller can try another
     * handler. A preset command with scpi.type other than 0 or 1 sends no result but still returns
     * true.
     */
    private fun presetExecute(scpi: SCPI): Boolean{
        System.err.println("[SCPI] presetExecute scpi.tech : ${scpi.tech}, scpi.meas : ${scpi.meas}")
        System.err.println("[SCPI] presetExecute scpi.scpiCommand : ${scpi.scpiCommand}")

        // Stays true for every handled preset command, including failed user presets, because
        // result codes go back through sendResultData.
        var result = true
        when(scpi.scpiCommand){
            SCPI.SCPICommand.PRESET_MODE_PRESET -> {
                val techTypeInfo = AppController_CSA.getCurrentTech()
                var tempTech = techTypeInfo
                var tempMeas = DefineParameterSCPI.getMeasureType(scpi.tech, scpi.meas)
                println("[SCPI] techType : ${tempTech}, measType : ${tempMeas}")

                // Type 0 applies the preset and answers 0. Type 1 applies nothing and answers 4.
                // This split is the same in every branch below.
                if (scpi.type == DefineParameterSCPI.SET) {
                    // Both the run flag and the continuous flag are cleared before the preset is
                    // applied.
                    AppController_CSA.SetAppStateFlag(IAppController.E_AppStateFlagIdx.MEAS_RUN, 0)
                    AppController_CSA.SetAppStateFlag(IAppController.E_AppStateFlagIdx.MEAS_CONTINUS, 0)
                    AppController_CSA.Act(ActionType_F.E_ProtocolActionType.UPDATE_VIEW, "VIEW_REGISTER_FINISH_FLAG_INIT", true, true)

                    val contentsFactory = ContentsFactory.getInstance()
                    val _measType = tempMeas
                    // The content is looked up for the measurement type derived from scpi.tech and
                    // scpi.meas. The mode preset itself uses the app's current tech, not
                    // scpi.tech.
                    val content: Store_F.IView_F? = contentsFactory.getContent(AppController_CSA, _measType)
                    if (content != null) {
                        // The content is unregistered before SYS:MODE_PRESET is applied and
                        // registered again only afterwards. Keep this order so the view is not
                        // registered while the preset runs.
                        AppController_CSA.GetDataStore().unRegisterView(content)
                    }
                    AppController_CSA.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "SYS:MODE_PRESET", tempTech, true)
                    // Does nothing when no content was found, so no view is re-registered in that
                    // case.
                    content?.init_registerToDataStore()

                    sendResultData(DefineParameterSCPI.ERROR_CODE_SUCCESS, scpi)
                } else if (scpi.type == DefineParameterSCPI.GET) {
                    sendResultData(DefineParameterSCPI.ERROR_CODE_CURRENT_MODE_NOT_SUPPORT, scpi)
                }
            }
            SCPI.SCPICommand.PRESET_BAND_PRESET_NR5G_SKT -> {
                if (scpi.type == DefineParameterSCPI.SET) {
                    currentBandTechType = TechType.NR5G_SETUP
                    var manufacture = scpi.value
                    println("[SCPI] PRESET_BAND_PRESET_NR5G_SKT manufacture : ${manufacture}")
                    // Matching is exact and case-sensitive. Any other manufacturer string leaves
                    // -1, which is still passed to setBandParameter and still answered with 0.
                    var idx = -1
                    when (manufacture) {
                        "SAMSUNG" -> {
                            idx = ParameterDefineSettingCSA.E_QuickSetting.SKT_SAMSUNG.toIndex()
                        }
                        "NOKIA" -> {
                            idx = ParameterDefineSettingCSA.E_QuickSetting.SKT_NOKIA.toIndex()
                        }
                        "ERICSSON" -> {
                            idx = ParameterDefineSettingCSA.E_QuickSetting.SKT_ERICSSON.toIndex()
                        }
                    }

                    println("[SCPI] PRESET_BAND_PRESET_NR5G_SKT idx : $idx")

                    // The second argument is 0 here, the same value the downlink LTE branches
                    // pass.
                    setBandParameter("5GNR_SKT_100", 0, idx)

                    sendResultData(DefineParameterSCPI.ERROR_CODE_SUCCESS, scpi)
                } else if (scpi.type == DefineParameterSCPI.GET) {
                    sendResultData(DefineParameterSCPI.ERROR_CODE_CURRENT_MODE_NOT_SUPPORT, scpi)
                }
            }

            SCPI.SCPICommand.PRESET_BAND_PRESET_NR5G_KT -> {
                if (scpi.type == DefineParameterSCPI.SET) {
                    currentBandTechType = TechType.NR5G_SETUP
                    var manufacture = scpi.value
                    println("[SCPI] PRESET_BAND_PRESET_NR5G_KT manufacture : ${manufacture}")
                    var idx = -1
                    when (manufacture) {
                        "SAMSUNG" -> {
                            idx = ParameterDefineSettingCSA.E_QuickSetting.KT_SAMSUNG.toIndex()
                        }
                        "NOKIA" -> {
                            idx = ParameterDefineSettingCSA.E_QuickSetting.KT_NOKIA.toIndex()
                        }
                        "ERICSSON" -> {
                            idx = ParameterDefineSettingCSA.E_QuickSetting.KT_ERICSSON.toIndex()
                        }
                    }

                    println("[SCPI] PRESET_BAND_PRESET_NR5G_KT idx : $idx")

                    setBandParameter("5GNR_KT_100", 0, idx)

                    sendResultData(DefineParameterSCPI.ERROR_CODE_SUCCESS, scpi)
                } else if (scpi.type == DefineParameterSCPI.GET) {
                    sendResultData(DefineParameterSCPI.ERROR_CODE_CURRENT_MODE_NOT_SUPPORT, scpi)
                }
            }
            SCPI.SCPICommand.PRESET_BAND_PRESET_NR5G_LGU -> {
                if (scpi.type == DefineParameterSCPI.SET) {
                    currentBandTechType = TechType.NR5G_SETUP
                    var manufacture = scpi.value
                    println("[SCPI] PRESET_BAND_PRESET_NR5G_LGU manufacture : ${manufacture}")
                    var idx = -1
                    when (manufacture) {
                        "SAMSUNG" -> {
                            idx = ParameterDefineSettingCSA.E_QuickSetting.LGU_SAMSUNG.toIndex()
                        }
                        "NOKIA" -> {
                            idx = ParameterDefineSettingCSA.E_QuickSetting.LGU_NOKIA.toIndex()
                        }
                        "ERICSSON" -> {
                            idx = ParameterDefineSettingCSA.E_QuickSetting.LGU_ERICSSON.toIndex()
                        }
                    }

                    println("[SCPI] PRESET_BAND_PRESET_NR5G_LGU idx : $idx")

                    setBandParameter("5GNR_LGU_100", 0, idx)

                    sendResultData(DefineParameterSCPI.ERROR_CODE_SUCCESS, scpi)
                } else if (scpi.type == DefineParameterSCPI.GET) {
                    sendResultData(DefineParameterSCPI.ERROR_CODE_CURRENT_MODE_NOT_SUPPORT, scpi)
                }
            }

            SCPI.SCPICommand.PRESET_BAND_PRESET_NR5G_EUM5G -> {
                if (scpi.type == DefineParameterSCPI.SET) {
                    println("[SCPI] PRESET_BAND_PRESET_NR5G_EUM5G")
                    currentBandTechType = TechType.NR5G_SETUP
                    // Takes no value from the command; the quick setting is fixed.
                    setBandParameter("5GNR_EUM_100", 0, ParameterDefineSettingCSA.E_QuickSetting.EUM_5G.toIndex())
                    sendResultData(DefineParameterSCPI.ERROR_CODE_SUCCESS, scpi)
                } else if (scpi.type == DefineParameterSCPI.GET) {
                    sendResultData(DefineParameterSCPI.ERROR_CODE_CURRENT_MODE_NOT_SUPPORT, scpi)
                }
            }

            // LTE
            SCPI.SCPICommand.PRESET_BAND_PRESET_LTEDL_PUBLIC -> {
                if (scpi.type == DefineParameterSCPI.SET) {
                    println("[SCPI] PRESET_BAND_PRESET_LTEDL_PUBLIC")
                    currentBandTechType = TechType.LTE_SETUP
                    // Public presets ignore scpi.value and always use the one 700 band key.
                    setBandParameter("LTE700_public_10", 0)
                    sendResultData(DefineParameterSCPI.ERROR_CODE_SUCCESS, scpi)
                } else if (scpi.type == DefineParameterSCPI.GET) {
                    sendResultData(DefineParameterSCPI.ERROR_CODE_CURRENT_MODE_NOT_SUPPORT, scpi)
                }
            }
            SCPI.SCPICommand.PRESET_BAND_PRESET_LTEDL_SKT -> {
                if (scpi.type == DefineParameterSCPI.SET) {
                    currentBandTechType = TechType.LTE_SETUP
                    var freq = scpi.value
                    println("[SCPI] PRESET_BAND_PRESET_LTEDL_SKT freq : ${freq}")

                    // Starts at the first key, so an unmatched frequency string falls back to it.
                    // For example "880" selects LTE800_SKT_10. Values match as exact strings, so
                    // "1820.0" is not "1820".
                    var idx = "LTE800_SKT_10"
                    when (freq) {
                        "879" -> {
                            idx = "LTE800_SKT_10"
                        }
                        "1820" -> {
                            idx = "LTE1800_SKT_20"
                        }
                        "2630" -> {
                            idx = "LTE2600_SKT_20"
                        }
                        "2665" -> {
                            idx = "LTE2600_SKT_10"
                        }
                        "2137.5" -> {
                            idx = "LTE2100_SKT_15"
                        }
                    }

                    // The second argument is 0 in the downlink (LTEDL) branches and 1 in the
                    // uplink (LTEUL) branches.
                    setBandParameter(idx, 0)

                    sendResultData(DefineParameterSCPI.ERROR_CODE_SUCCESS, scpi)
                } else if (scpi.type == DefineParameterSCPI.GET) {
                    sendResultData(DefineParameterSCPI.ERROR_CODE_CURRENT_MODE_NOT_SUPPORT, scpi)
                }
            }
            SCPI.SCPICommand.PRESET_BAND_PRESET_LTEDL_KT -> {
                if (scpi.type == DefineParameterSCPI.SET) {
                    currentBandTechType = TechType.LTE_SETUP
                    var freq = scpi.value
                    println("[SCPI] PRESET_BAND_PRESET_LTEDL_KT freq : ${freq}")

                    // Unmatched frequencies fall back to LTE900_KT_10, the same key "954.3"
                    // selects.
                    var idx = "LTE900_KT_10"
                    when (freq) {
                        "1840" -> {
                            idx = "LTE1800_KT_20"
                        }
                        "954.3" -> {
                            idx = "LTE900_KT_10"
                        }
                        "1854.4" -> {
                            idx = "LTE1800_KT_10"
                        }
                        "2157.5" -> {
                            idx = "LTE2100_KT_15"
                        }
                    }

                    setBandParameter(idx, 0)

                    sendResultData(DefineParameterSCPI.ERROR_CODE_SUCCESS, scpi)
                } else if (scpi.type == DefineParameterSCPI.GET) {
                    sendResultData(DefineParameterSCPI.ERROR_CODE_CURRENT_MODE_NOT_SUPPORT, scpi)
                }
            }
            SCPI.SCPICommand.PRESET_BAND_PRESET_LTEDL_LGU -> {
                if (scpi.type == DefineParameterSCPI.SET) {
                    currentBandTechType = TechType.LTE_SETUP
                    var freq = scpi.value
                    println("[SCPI] PRESET_BAND_PRESET_LTEDL_LGU freq : ${freq}")

                    // Unmatched frequencies fall back to LTE800_LGU_10.
                    var idx = "LTE800_LGU_10"
                    when (freq) {
                        "889" -> {
                            idx = "LTE800_LGU_10"
                        }
                        "2650" -> {
                            idx = "LTE2600_LGU_20"
                        }
                        "2120" -> {
                            idx = "LTE2100_LGU_20"
                        }
                    }

                    setBandParameter(idx, 0)

                    sendResultData(DefineParameterSCPI.ERROR_CODE_SUCCESS, scpi)
                } else if (scpi.type == DefineParameterSCPI.GET) {
                    sendResultData(DefineParameterSCPI.ERROR_CODE_CURRENT_MODE_NOT_SUPPORT, scpi)
                }
            }

            //uplink
            SCPI.SCPICommand.PRESET_BAND_PRESET_LTEUL_PUBLIC -> {
                if (scpi.type == DefineParameterSCPI.SET) {
                    println("[SCPI] PRESET_BAND_PRESET_LTEUL_PUBLIC")
                    currentBandTechType = TechType.LTE_SETUP
                    // Same band key as the downlink public preset; only the second argument 1
                    // differs.
                    setBandParameter("LTE700_public_10", 1)
                    sendResultData(DefineParameterSCPI.ERROR_CODE_SUCCESS, scpi)
                } else if (scpi.type == DefineParameterSCPI.GET) {
                    sendResultData(DefineParameterSCPI.ERROR_CODE_CURRENT_MODE_NOT_SUPPORT, scpi)
                }
            }
            SCPI.SCPICommand.PRESET_BAND_PRESET_LTEUL_SKT -> {
                if (scpi.type == DefineParameterSCPI.SET) {
                    currentBandTechType = TechType.LTE_SETUP
                    var freq = scpi.value
                    println("[SCPI] PRESET_BAND_PRESET_LTEUL_SKT freq : ${freq}")

                    var idx = "LTE800_SKT_10"
                    when (freq) {
                        "834" -> {
                            idx = "LTE800_SKT_10"
                        }
                        "1725" -> {
                            idx = "LTE1800_SKT_20"
                        }
                        "2510" -> {
                            idx = "LTE2600_SKT_20"
                        }
                        "2545" -> {
                            idx = "LTE2600_SKT_10"
                        }
                        "1947.5" -> {
                            idx = "LTE2100_SKT_15"
                        }
                    }

                    setBandParameter(idx, 1)

                    sendResultData(DefineParameterSCPI.ERROR_CODE_SUCCESS, scpi)
                } else if (scpi.type == DefineParameterSCPI.GET) {
                    sendResultData(DefineParameterSCPI.ERROR_CODE_CURRENT_MODE_NOT_SUPPORT, scpi)
                }
            }

            SCPI.SCPICommand.PRESET_BAND_PRESET_LTEUL_KT -> {
                if (scpi.type == DefineParameterSCPI.SET) {
                    currentBandTechType = TechType.LTE_SETUP
                    var freq = scpi.value
                    println("[SCPI] PRESET_BAND_PRESET_LTEUL_KT freq : ${freq}")

                    var idx = "LTE900_KT_10"
                    when (freq) {
                        "1745" -> {
                            idx = "LTE1800_KT_20"
                        }
                        "909.3" -> {
                            idx = "LTE900_KT_10"
                        }
                        "1759.4" -> {
                            idx = "LTE1800_KT_10"
                        }
                        "1967.5" -> {
                            idx = "LTE2100_KT_15"
                        }
                    }

                    setBandParameter(idx, 1)

                    sendResultData(DefineParameterSCPI.ERROR_CODE_SUCCESS, scpi)
                } else if (scpi.type == DefineParameterSCPI.GET) {
                    sendResultData(DefineParameterSCPI.ERROR_CODE_CURRENT_MODE_NOT_SUPPORT, scpi)
                }
            }
            SCPI.SCPICommand.PRESET_BAND_PRESET_LTEUL_LGU -> {
                if (scpi.type == DefineParameterSCPI.SET) {
                    currentBandTechType = TechType.LTE_SETUP
                    var freq = scpi.value
                    println("[SCPI] PRESET_BAND_PRESET_LTEUL_LGU freq : ${freq}")

                    // "844", "884" and any unmatched frequency all select LTE800_LGU_10.
                    var idx = "LTE800_LGU_10"
                    when (freq) {
                        "844" -> {
                            idx = "LTE800_LGU_10"
                        }
                        "884" -> {
                            idx = "LTE800_LGU_10"
                        }
                        "1930" -> {
                            idx = "LTE2100_LGU_20"
                        }
                        "2530" -> {
                            idx = "LTE2600_LGU_20"
                        }
                    }

                    setBandParameter(idx, 1)

                    sendResultData(DefineParameterSCPI.ERROR_CODE_SUCCESS, scpi)
                } else if (scpi.type == DefineParameterSCPI.GET) {
                    sendResultData(DefineParameterSCPI.ERROR_CODE_CURRENT_MODE_NOT_SUPPORT, scpi)
                }
            }

            SCPI.SCPICommand.PRESET_BAND_PRESET_WCDMA_SKT -> {
                if (scpi.type == DefineParameterSCPI.SET) {
                    currentBandTechType = TechType.WCDMA_SETUP
                    val value = scpi.value
                    println("[SCPI] PRESET_BAND_PRESET_WCDMA_SKT value : ${value}")

                    // Down2147.4 / UP1957.4
                    val uldl = when (value) {
                        "Down2147.4" -> {
                            0
                        }
                        "UP1957.4" -> {
                            1
                        }
                        else -> {
                            0
                        }
                    }

                    // uldl is 1 only for the exact string "UP1957.4". "Down2147.4", "up1957.4" and
                    // anything else give 0.
                    setBandParameter("WCDMA_SKT", uldl)
                    sendResultData(DefineParameterSCPI.ERROR_CODE_SUCCESS, scpi)
                } else if (scpi.type == DefineParameterSCPI.GET) {
                    sendResultData(DefineParameterSCPI.ERROR_CODE_CURRENT_MODE_NOT_SUPPORT, scpi)
                }
            }
            SCPI.SCPICommand.PRESET_BAND_PRESET_WCDMA_KT -> {
                if (scpi.type == DefineParameterSCPI.SET) {
                    currentBandTechType = TechType.WCDMA_SETUP
                    val value = scpi.value
                    println("[SCPI] PRESET_BAND_PRESET_WCDMA_KT value : ${value}")

                    // Down2167.2 / UP1977.2
                    val uldl = when (value) {
                        "Down2167.2" -> {
                            0
                        }
                        "UP1977.2" -> {
                            1
                        }
                        else -> {
                            0
                        }
                    }

                    // uldl is 1 only for the exact string "UP1977.2". Every other value gives 0.
                    setBandParameter("WCDMA_KT", uldl)
                    sendResultData(DefineParameterSCPI.ERROR_CODE_SUCCESS, scpi)
                } else if (scpi.type == DefineParameterSCPI.GET) {
                    sendResultData(DefineParameterSCPI.ERROR_CODE_CURRENT_MODE_NOT_SUPPORT, scpi)
                }
            }

            SCPI.SCPICommand.PRESET_USER_PRESET -> {
                if (scpi.type == DefineParameterSCPI.SET) {
                    // Surrounding spaces or a decimal make this null, and the command is then
                    // answered with 2 instead of 0.
                    val index = scpi.value.toIntOrNull()
                    println("[SCPI] PRESET_USER_PRESET index : $index")
                    if (index != null) {
                        // The received number is shifted by one before lookup. A value of "0"
                        // reads list position 1, the second matching file.
                        setUserPreset(index + 1)
                        // Sent even when setUserPreset failed, since setUserPreset catches and
                        // only logs its errors.
                        sendResultData(DefineParameterSCPI.ERROR_CODE_SUCCESS, scpi)
                    } else {
                        sendResultData(DefineParameterSCPI.ERROR_CODE_INVALID_VALUE, scpi)
                    }
                } else if (scpi.type == DefineParameterSCPI.GET) {
                    sendResultData(DefineParameterSCPI.ERROR_CODE_CURRENT_MODE_NOT_SUPPORT, scpi)
                }
            }
            else -> {
                result = false
            }
        }

        return result
    }

    /**
     * Index is a zero-based position in the list of files ending with the user preset extension.
     */
    private fun setUserPreset(index: Int){
        println("[SCPI] setUserPreset")
        val userPresetFileList = ArrayList<SystemUserPresetDialogFragment.UserPresetFileInfo>()
        val fileExtension = SystemUserPresetDialogFragment.userPresetFileExtension

        // The order of File.listFiles is not guaranteed, so the file at a given index depends on
        // how the platform lists the directory.
        val dirFiles = File(FeatureCSA.N_PARAMETER_USER_PRESET_PATH).listFiles()
        val iterator = (dirFiles ?: arrayOf()).iterator()
        while (iterator.hasNext()){
            val file = iterator.next()
            // The extension comparison ignores case, so ".XYZ" and ".xyz" both count.
            if (file.name.endsWith(fileExtension, ignoreCase = true)){
                val userPresetFileInfo = SystemUserPresetDialogFragment.UserPresetFileInfo(file.absolutePath, file.name, Date(file.lastModified()))
                userPresetFileList.add(userPresetFileInfo)
            }
        }

        // An index past the end of the list, or a file with no data, throws here. The exception is
        // logged and nothing is applied.
        try {
            println("[SCPI] index : $index, userPresetData FileName : ${userPresetFileList.get(index).fileName}")
            // The file bytes are decoded as UTF-8 before stateApply receives them.
            stateApply(String(userPresetFileList.get(index).getFileData()!!, Charsets.UTF_8))
        }catch (e : Exception){
            println("[SCPI] setUserPreset error : $e")
            e.printStackTrace()
        }
    }

    /**
     * Each accepted reply is passed to responseResultData together with respTerminationChar.
     */
    fun setCompleted(isCompleted: Boolean) {
        this.isCompleted = isCompleted
    }

    private fun stateApply(fullStr: String?) {
        // A null input shows the load-failure toast and returns before the measurement flags are
        // cleared, so measurement keeps running.
        if (fullStr == null) {
            AppController_CSA.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "TOAST:BASIC:SHOW",
                    AppController_CSA.GetContext().resources.getString(R.string.toast_sys_state_load_fail), true)
            return
        }

        // 파일 버전 판독하여 앱 다를 경우 오류 표시
        val lineStrArray = fullStr.split("\n")
        var fileProduct = ""
        var isFileMatch = true
        // The product check runs only when the first line is the version line. With no version
        // line, or a version starting with a digit other than 2, 3 or 4, isFileMatch stays true
        // and the file is applied anyway. For example, "SYS:VERSION:SW 3.1" is applied only in a
        // 2x app.
        if (lineStrArray[0].startsWith("SYS:VERSION:SW")) {
            val temp = lineStrArray[0].replace("\r", "").split(" ")
            if (1 < temp.size) {
                if (temp[1].startsWith("2")) {
                    fileProduct = "1x"
                    isFileMatch = FeatureCSA.is1xApp()
                } else if (temp[1].startsWith("3")) {
                    fileProduct = "2x"
                    isFileMatch = FeatureCSA.is2xApp()
                } else if (temp[1].startsWith("4")) {
                    fileProduct = "4x"
                    isFileMatch = FeatureCSA.is4xApp()
                } else {
                    fileProduct = "N/A"
                }
            }
        }
        // A mismatch returns before the progress dialog and before measurement stops, so nothing
        // is changed.
        if (!isFileMatch) {
            val msgFormat = AppController_CSA.GetContext().resources.getString(R.string.msg_format_user_preset_file_match_error)
            AppController_CSA.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "TOAST:BASIC:SHOW", String.format(msgFormat, fileProduct), true)
            return
        }
        showProgress(AppController_CSA.GetContext().resources.getString(R.string.progress_comment_state_apply))

        // 설정 적용을 위해 측정 중지
        AppController_CSA.SetAppStateFlag(IAppController.E_AppStateFlagIdx.MEAS_RUN, 0)
        AppController_CSA.SetAppStateFlag(IAppController.E_AppStateFlagIdx.MEAS_CONTINUS, 0)

        var line: String
        var hasLimitStandardParameter = false
        try {
            var techTypeStr = TechType.GetTechString(AppController_CSA.getCurrentTech() as TechType)
            var measTypeStr = MeasurementType.GetMeasString(AppController_CSA.getMeasureType() as MeasurementType)
            // techTypeStr and measTypeStr start from the app's current mode and change when a
            // TECH_TYPE or MEAS_TYPE line is read. Lines before those are matched against the old
            // prefix, so line order in the file matters.
            for (k in lineStrArray.indices) {
                line = lineStrArray[k].replace("\r", "")
                // Splitting on a single space keeps only the first word of a value. Lines without
                // a space, blank lines included, are skipped.
                val tmp = line.split(" ")
                if (1 < tmp.size) {
                    val paramName = tmp[0]
                    // The strings true and false are stored as Booleans below; every other value,
                    // numbers included, stays a String.
                    val paramValue = tmp[1]
                    if (!hasLimitStandardParameter && paramName == "NR5G:LIMIT:STANDARD") {
                        hasLimitStandardParameter = true
                    }

                    // 버전 정보는 참조용으로만
                    if (paramName == "SYS:VERSION:SW") {
                        System.err.println("[UserPreset] File AppVersion : $paramValue")
                    } else if (paramName == "TECH_TYPE") {
                        // valueOf throws on an unknown name. The catch block then runs with every
                        // earlier line already applied, leaving a partial state.
                        val value = TechType.valueOf(paramValue)
                        techTypeStr = TechType.GetTechString(value)
                        AppController_CSA.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "TECH_TYPE", value, true)
                    } else if (paramName == "MEAS_TYPE") {
                        val value = MeasurementType.valueOf(paramValue)
                        measTypeStr = MeasurementType.GetMeasString(value)
                        AppController_CSA.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "MEAS_TYPE", value, true)
                    } else if (paramName.contains("PEAK:") || paramName.contains("TRACE:REF") || paramName.contains("SSB_SUBFRAME_INDEX")){
                        // 항목은 적용하면 안됨
                    } else if (paramName.startsWith("$techTypeStr:$measTypeStr")) {
                        // 현재 tech 혹은 meas type에 관한 설정은 store만 변경할 수 없으므로 action을 알맞게 생성하여 변경함
                        when(paramValue) {
                            "true" ->
                                AppController_CSA.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, paramName, true, true)
                            "false" ->
                                AppController_CSA.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, paramName, false, true)
                            else ->
                                AppController_CSA.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, paramName, paramValue, true)
                        }
                    } else {
                        // 기타 store만 별도 설정하면 되는 작업(parameter Event발생 X)
                        when(paramValue) {
                            "true" ->
                                ActionCreator_F.UpdateStoreDataOnly(paramName, true)
                            "false" ->
                                ActionCreator_F.UpdateStoreDataOnly(paramName, false)
                            else ->
                                ActionCreator_F.UpdateStoreDataOnly(paramName, paramValue)
                        }
                    }
                }
            }

            // Only NR5G:LIMIT:STANDARD is looked for, yet its absence resets the limits of all
            // four techs. Limit values read from the file for the other techs are overwritten
            // here.
            if (!hasLimitStandardParameter) {
                val techTypeList = arrayOf(TechType.SA_SETUP, TechType.NR5G_SETUP, TechType.LTE_SETUP, TechType.WCDMA_SETUP)
                for (techType in techTypeList) {
                    val defaultLimitParametersTechName = TechType.GetTechString(techType)
                    // 각 tech mode에 대하여 Limit 기본값 적용
                    AppController_CSA.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM,
                            "$defaultLimitParametersTechName:LIMIT:STANDARD",
                            ParameterDefineLimit.StandardType.Manual.idx, true)
                    AppController_CSA.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM,
                            "$defaultLimitParametersTechName:LIMIT:POWER_TYPE",
                            ParameterDefineLimit.defaultPowerType.idx, true)
                    AppController_CSA.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM,
                            "$defaultLimitParametersTechName:LIMIT:OUTPUT_POWER",
                            ParameterDefineLimit.defaultOutputPower, true)
                    AppController_CSA.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM,
                            "$defaultLimitParametersTechName:LIMIT:OUTPUT_POWER_WATT",
                            ParameterDefineLimit.dBmToWatt(ParameterDefineLimit.defaultOutputPower.toDouble()), true)
                    // Sent with Act and a last argument of false, unlike the ActInit calls above,
                    // after the tech's four limit values are in place.
                    AppController_CSA.Act(ActionType_F.E_ProtocolActionType.SET_PARM,
                            "$defaultLimitParametersTechName:LIMIT:UPDATE_ARGUMENT",
                            true, false)
                }
            }

            val currentTechType = AppController_CSA.getCurrentTech() as TechType
            val currentTechName = TechType.GetTechString(currentTechType)

            AppController_CSA.Act(ActionType_F.E_ProtocolActionType.SET_PARM, currentTechName + ":MARKER:INIT", null, true)

            ParameterDefineSettingCSA.setMeasFreqRange(License.product.toInt() == 5)

            AppController_CSA.FrequencyRangeSetting(false)

            // The progress dialog is closed here only while the activity exists, whereas the
            // failure path closes it unconditionally.
            if (!AppController_CSA.IsActivityDestroyed()) {
                dismissProgress()
                AppController_CSA.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "DIALOG:ALL_DISMISS", null, true)
            }
            if (FeatureCSA.SUPPORT_CONFORMANCE_TEST) {
                if (currentTechType == TechType.NR5G_SETUP || currentTechType == TechType.LTE_SETUP || currentTechType == TechType.WCDMA_SETUP) {
                    ConformanceTestService.temporaryTech = currentTechType
                    if (ConformanceTestService.isActive()) {
                        AppController_CSA.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION, "TECH_TYPE", currentTechType, true)
                    }
                }
            }

            // 측정 상태 업데이트
            AppController_CSA.SetAppStateFlag(IAppController.E_AppStateFlagIdx.MEAS_RUN, 1)
            AppController_CSA.SetAppStateFlag(IAppController.E_AppStateFlagIdx.MEAS_CONTINUS, 1)
            AppController_CSA.SendCurrentModeSetupEvent(null)
            AppController_CSA.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "GRAPH:RELOAD", null, true)
            AppController_CSA.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "MENU:RELOAD", null, true)
            AppController_CSA.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "MENU:SUB:RELOAD", null, true)
        } catch (e: Exception) {
            // Measurement is restarted here as on the success path, so a failed load never leaves
            // it stopped.
            e.printStackTrace()
            // 로딩 실패에 대한 처리
            dismissProgress()
            AppController_CSA.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "TOAST:BASIC:SHOW",
                    AppController_CSA.GetContext().resources.getString(R.string.toast_sys_state_load_fail), true)

            // 측정 상태 업데이트
            AppController_CSA.SetAppStateFlag(IAppController.E_AppStateFlagIdx.MEAS_RUN, 1)
            AppController_CSA.SetAppStateFlag(IAppController.E_AppStateFlagIdx.MEAS_CONTINUS, 1)
            AppController_CSA.SendCurrentModeSetupEvent(null)
            AppController_CSA.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "GRAPH:RELOAD", null, true)
            AppController_CSA.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "MENU:RELOAD", null, true)
        }
    }

    /**
     * The list carries the layout id first, then the message text.
     */
    private fun showProgress(msg: String) {
        AppController_CSA.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "DIALOG:PROGRESS:SHOW", Lists.newArrayList<Any>(com.alvivo.lib.dialog.R.layout.dlg_fw_file_upload, msg), true)
    }

    private fun changeProgress(msg: String) {
        AppController_CSA.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "DIALOG:PROGRESS:CHANGE", Lists.newArrayList<Any>(com.alvivo.lib.dialog.R.layout.dlg_fw_file_upload, msg), true)
    }

    private fun dismissProgress() {
        AppController_CSA.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "DIALOG:PROGRESS:CLOSE", null, true)
    }

    /**
     * quickSettingIdx defaults to -1. Any other value, null included, is sent as SYS:QUICK_SETTING
     * once the band preset completes; only -1 sends NR5G:SSB_SETTING_RANGE_UPDATE instead.
     * currentBandTechType must be assigned before this call, because the log line below already
     * reads it.
     */
    private fun setBandParameter(sectionKey: String?, uldl: Int, quickSettingIdx: Int? = -1) {
        println(
            "[SCPI] setBandParameter, sectionKey : $sectionKey, uldl : $uldl, quickSettingIdx : $quickSettingIdx, currentBandTechType : $currentBandTechType"
        )

        val loadedIni = BandPresetManager.loadIniFile()

        // The completion callback is registered before the tech switch and the ini load, so it is
        // in place when loadModeParameter runs.
        AppController_CSA.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "BAND_PRESET_COMPLETE_ACTION",
            Action1<IDataStore?> { dataStore: IDataStore? ->
                if (quickSettingIdx == null || quickSettingIdx != -1) {
                    // Tech 별 preset index 설정
                    AppController_CSA.Act(
                        ActionType_F.E_ProtocolActionType.SET_PARM,
                        "SYS:QUICK_SETTING", quickSettingIdx, true
                    )
                } else {
                    AppController_CSA.Act(
                        ActionType_F.E_ProtocolActionType.SET_PARM,
                        "NR5G:SSB_SETTING_RANGE_UPDATE", true, true
                    )
                }
            }, true)

        val currentTechType = AppController_CSA.getCurrentTech() as TechType
        // Order matters here. The measurement type goes back to channel power first, then
        // ConformanceTestService gets the tech, and only then is the TECH_TYPE action sent.
        if (currentTechType != currentBandTechType) {
            // measure type 을 기본 값(channel power)으로 설정한 후 tech type 설정
            AppController_CSA.ActInit(ActionType_F.E_ProtocolActionType.SYS_ACTION, "MEAS_TYPE", MeasurementType.SP_CHENNEL_POWER, true)

            // 1. ConformanceTestService 값 설정
            ConformanceTestService.temporaryTech = currentBandTechType!!
            // 2. TechType Action 호출
            AppController_CSA.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION, "TECH_TYPE", currentBandTechType, true)
        }

        val currentTechName = TechType.GetTechString(currentBandTechType)
        val standardIdx: Int = ParameterDefineLimit.StandardType.Manual.idx

        // LIMIT:STANDARD is forced to Manual even when the ini file fails to load.
        AppController_CSA.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "$currentTechName:LIMIT:STANDARD", standardIdx, true)

        // Without an ini file, the tech switch and the Manual standard above stay in effect, and
        // no mode parameters are loaded.
        if (loadedIni == null) {
            System.err.println("[SCPI] loadedINI is null ")
            return
        } else {
            // Tech 별 parameter 설정
            BandPresetManager.loadModeParameter(loadedIni, sectionKey, uldl)
        }
    }

    /**
     * Returns true only when the activity exists, is not destroyed, has an active window, and
     * createDialog does not throw. The dialog is created while holding the activity's lock.
     */
    private fun ShowDialogWithType(dType: DialogType, vararg args: Any?): Boolean {
        var result = false
        if (AppController_CSA.mActivity != null && !AppController_CSA.mActivity!!.isDestroyed &&
                AppController_CSA.mActivity!!.window.isActive) {
            synchronized(AppController_CSA.mActivity!!) {
                try {
                    DialogFactory.getInstance().createDialog(AppController_CSA.mActivity, dType, null, null)
                    result = true
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        return result
    }

    /**
     * Results are accepted once per section. A reply tagged with another section is dropped as
     * stale, and after the first accepted reply every later one is ignored. Every error code, not
     * only 0, sets isCompleted, so a failure also ends the section.
     */
    private fun sendResultData(errorCode: Int, scpi: SCPI) {
        if (scpi.section != currentSection) {
            System.err.println("[SCPI] scpi section : ${scpi.section}, current section $currentSection")
            return
        }
        if (isCompleted) {
            // already completed
            return
        }
        when (errorCode) {
            DefineParameterSCPI.ERROR_CODE_SUCCESS -> {
                // On success only a non-empty String or a ByteArray reaches the callback. A null
                // or other result type still completes the section with message "0".
                // respTerminationChar must already be set here, or the lateinit read throws.
                if (scpi.result != null) {
                    if (scpi.result is String) {
                        if ((scpi.result as String?)!!.isNotEmpty()) {
                            responseResultData.invoke(scpi.result.toString(), respTerminationChar)
                        }
                    } else if (scpi.result is ByteArray) {
                        responseResultData.invoke(scpi.result as Any, respTerminationChar)
                    }
                }
                // normal response
                systemErrorMessage = "0"
            }
            DefineParameterSCPI.ERROR_CODE_NOT_FOUND_SCPI -> systemErrorMessage = "Err(01) : \"Syntax Error\""
            DefineParameterSCPI.ERROR_CODE_INVALID_VALUE -> systemErrorMessage = "Err(02) : \"Invalid parameter(" + scpi.value + ")\""
            DefineParameterSCPI.ERROR_CODE_RANGE_OUT -> systemErrorMessage = "Err(03) : \"Parameter out of range\""
            DefineParameterSCPI.ERROR_CODE_CURRENT_MODE_NOT_SUPPORT -> systemErrorMessage = "Err(04) : \"Not support current mode(" + scpi.tech + ":" + scpi.meas + ")\""
            DefineParameterSCPI.ERROR_CODE_NOT_CONNECTED -> systemErrorMessage = "Err(05) : \"Not connected to IXA device\""
            DefineParameterSCPI.ERROR_CODE_TIME_OUT -> systemErrorMessage = "Err(06) : \"Fail to measure(time out)\""
            else -> systemErrorMessage = "Unknown Reason"
        }
        isCompleted = true
        scpi.scpiCommand.let {
            System.err.println("[SCPI] Result : " + it.command + ", systemErrorMessage " + systemErrorMessage + ", result " + scpi.result)
        }
    }

    /**
     * Saves the image under /sdcard/<app name>/CAPTURE/ as JPEG at quality 50. A file with the
     * same name is overwritten, since createNewFile leaves an existing file and FileOutputStream
     * truncates it. Any exception is printed and swallowed, so the caller gets no result.
     */
    private fun byteArrayToImageFile(imageData: ByteArray, fileName: String) {
        var out: OutputStream? = null

        val scrShotFilePath = "/sdcard/${FeatureCSA.getAppName()}/CAPTURE/"
        val rootDir = File(scrShotFilePath)
        if (!rootDir.exists()) {
            rootDir.mkdirs()
        }

        val fileCacheItem = File(scrShotFilePath + fileName)
        try {
            val bitmap = BitmapFactory.decodeByteArray(imageData, 0, imageData.size)
            fileCacheItem.createNewFile()

            out = FileOutputStream(fileCacheItem)
            bitmap.compress(Bitmap.CompressFormat.JPEG, 50, out)
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            out?.close()
        }
    }

    /**
     * True when scpi.tech maps to no TechType, or to one other than the app's current tech.
     */
    private fun isTechError(scpi: SCPI): Boolean {
        val currentTechType = AppController_CSA.getCurrentTech() as TechType
        val tech: TechType? = DefineParameterSCPI.getTechType(scpi.tech)
        println(
            "[SCPI] isTechError, scpi : " + scpi.scpiCommand + ", scpi.Type : " + scpi.type + ", currentTechType : " + currentTechType
        )
        val result = tech == null || tech != currentTechType
        println("[SCPI] isTechError, result : $result")
        return result
    }
    // True unless the command's tech and measurement both resolve and match the current ones
    private fun isTechMeasError(scpi: SCPI): Boolean {

        val currentTechType = AppController_CSA.currentTech
        val currentMeasType = AppController_CSA.measureType

        val techStr = scpi.tech
        val measStr = scpi.meas
        val techType = DefineParameterSCPI.getTechType(techStr)
        // The measurement is resolved against the tech string, not the measurement string alone.
        val measType = DefineParameterSCPI.getMeasureType(techStr, measStr)

        println("[SCPI] isTechMeasError, scpi : ${scpi.scpiCommand}, scpi.Type : ${scpi.type}, currentTechType : $currentTechType, currentMeasType : $currentMeasType, techType : $techType, measType : $measType")

        val result = techType == null ||
                measType == null ||
                techType != currentTechType ||
                measType != currentMeasType

        println("[SCPI] isTechMeasError, result : $result")
        return result
    }

    private fun isIndexError(scpi: SCPI): Boolean {
        println("[SCPI] index : ${scpi.index}")
        // Only a missing index counts as an error; any value, including zero, passes.
        return scpi.index == null
    }

    // Picks a random section number different from the current one
    fun setNewSection() {
        var sec: Int
        // Range is 0 to 99998; a draw equal to currentSection is retried, so the stored value
        // always changes and the first call never yields 0.
        do {
            sec = Random().nextInt(99999)
        } while (currentSection == sec)
        currentSection = sec
    }

    override fun reload() {
    }

    override fun setDataStore(store: Store_F?) {
    }
}

package com.alvivo.csa_v1.scpi

import com.google.common.collect.Maps
import com.alvivo.csa_v1.AppController_CSA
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
        val lastMeasureData = AppController_CSA.INSTANCE.GetDataStore<IDataStore>().GetData("SYS:LAST_MEAS_DATA", Maps.newHashMap<String, Any>()) as Map<String, Any>
        val prevTech = AppController_CSA.INSTANCE.getCurrentTech<TechType>()

        // Throws if no measurement type is set when the service is created.
        preMeasType = AppController_CSA.INSTANCE.getMeasureType<MeasurementType>()!!
        measureData = if(preMeasType == MeasurementType.LTE_DL_CARRIER_AGGREGATION) {
            DefineParameterSCPI.getMeasureData(LinkedHashMap<String, Any>(), lastMeasureData)
        } else {
            DefineParameterSCPI.getMeasureData(prevTech, preMeasType, lastMeasureData)
        }
        // The worker thread is already running but polls nothing until this is true, so queued
        // commands wait until measurement data and the termination char are initialised.
        isCompleted = true
        systemErrorMessage = ""

        val terminationChar: Int = AppController_CSA.INSTANCE.GetDataStore<IDataStore>().GetData("SYS:REMOTE:SCPI_TERMINATION_CHAR", 1)
        respTerminationChar = ParameterDefineSettingCSA.getRespTerminationChar(terminationChar)

        currentBandTechType = TechType.NR5G_SETUP
    }

    public fun msgQueueOffer(command:String) {
        val scpi = SCPI()
        val scpiObject = scpi.findByKey(command, AppController_CSA.INSTANCE.getCurrentTech<TechType>()!!, AppController_CSA.INSTANCE.getMeasureType<MeasurementType>()!!)
        // OPC, IDN and CLS skip the queue and run at once on the caller's thread, even while a
        // queued command is still in progress.
        if (scpiObject.scpiCommand == SCPI.SCPICommand.OPC || scpiObject.scpiCommand == SCPI.SCPICommand.IDN || scpiObject.scpiCommand == SCPI.SCPICommand.CLS) {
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
        val dataStore = AppController_CSA.INSTANCE.GetDataStore<Store_F>()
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
        val dataStore = AppController_CSA.INSTANCE.GetDataStore<Store_F>()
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
        val dataStore = AppController_CSA.INSTANCE.GetDataStore<IDataStore>()
        val target = action_f.type
        val tech = AppController_CSA.INSTANCE.getCurrentTech<TechType>()
        val measType = AppController_CSA.INSTANCE.getMeasureType<MeasurementType>()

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
                measureData = DefineParameterSCPI.getMeasureData(tech, measType, newDispData as Map<String?, Any?>?)
            }

            "LTE:CA:MEAS_DATA_SET" -> {
                // LTE CA results are merged into the existing LinkedHashMap so they accumulate
                // across updates. Any other kind of measureData is replaced by a fresh map.
                measureData = if(measureData is LinkedHashMap<*, *>) {
                    DefineParameterSCPI.getMeasureData(measureData as LinkedHashMap<String, Any?>, newDispData as Map<String?, Any?>?)
                } else {
                    DefineParameterSCPI.getMeasureData(LinkedHashMap<String, Any>(), newDispData as Map<String?, Any?>?)
                }
            }

            "NR5G:SE:RESULT_MAP",
            "LTE:SE:RESULT_MAP",
            "WCDMA:SE:RESULT_MAP",
            "SP:SE:RESULT_MAP" -> {
                measureData = DefineParameterSCPI.getMeasureData(tech, measType, newDispData as Map<String?, Any?>?)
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
                        sendResultData(0, autoScaleScpi!!)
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
                                sendResultData(0, scpi)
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
                        sendResultData(0, presetScpi!!)
                        presetScpi = null
                        //After sending the response, reset the value to false
                        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "SYS:PRESET_END", false, true)
                    }
                }
            }
        }
    }

    fun execute(scpi: SCPI) {
        // Re-read on every command so a change to the termination setting applies without
        // recreating the service. Missing settings default to 1.
        val terminationChar: Int = AppController_CSA.INSTANCE.GetDataStore<IDataStore>().GetData("SYS:REMOTE:SCPI_TERMINATION_CHAR", 1)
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
            sendResultData(1, scpi)
        }
        // The menu is reloaded after every command, including ones no handler accepted.
        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "MENU:RELOAD", null, true)
    }
}

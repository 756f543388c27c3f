package com.alvivo.csa_v1.scpi

import com.google.common.collect.Lists
import com.alvivo.R
import com.alvivo.csa_v1.AppController_CSA
import com.alvivo.csa_v1.CaptureScreenUtil
import com.alvivo.csa_v1.net.DefineParameterSCPI
import com.alvivo.features.FeatureCSA
import com.alvivo.features.ParameterDefineSettingCSA
import com.alvivo.lib.app.IAppController
import com.alvivo.lib.devconnector.scpi.SCPI
import com.alvivo.lib.devconnector.scpi.SCPI.SCPICommand.*
import com.alvivo.lib.event_processor.action_based.ActionCreator_F
import com.alvivo.lib.event_processor.action_based.ActionType_F
import com.alvivo.lib.event_processor.action_based.Store_F
import com.alvivo.lib.event_processor.action_based.reducer.IDataStore
import com.alvivo.lib.util.NumbersUtil
import kotlin.text.Charsets

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import rx.functions.Action1

class ScpiService : Store_F.IView_F {

    private var presetScpi: SCPI? = null

    private var isCompleted: Boolean = false
    /**
     * These lateinit fields must be assigned before systemExecute runs. Reading one unset throws,
     * for example SYS_ERROR as the first query with systemErrorMessage never written.
     */
    private lateinit var systemErrorMessage: String
    private lateinit var responseResultData: (Any, String) -> Unit
    private lateinit var respTerminationChar: String

    /**
     * Returns false only for commands this switch does not know. Every listed command returns
     * true, even when its reply is deferred or an error is sent.
     */
    private fun systemExecute(scpi: SCPI): Boolean {
        println("[SCPI] systemExecute, scpi : ${scpi.scpiCommand}")
        val dataStore: IDataStore = AppController_CSA.GetDataStore()
        when (scpi.scpiCommand) {
            SYS_ID ->{
                if (scpi.type == 0) {
                    // The numbers passed to sendResultData follow the Err(nn) codes used in
                    // systemErrorMessage: 5 on the same not-connected path SYS_ID reports as
                    // Err(05), and 2 for an invalid parameter as in Err(02).
                    sendResultData(1, scpi)
                } else if (scpi.type == 1) {
                    if (AppController_CSA.IsConnected()) {
                        val connectedDevice = dataStore.GetData("WIFI:AP:SSID", "") as String
                        val modelName = dataStore.GetData("SYS:CONNECT:MODEL_NAME") as String?
                        val result = String.format("EXAMPLECORP,%s,%s", modelName, connectedDevice)
                        scpi.setResult(result)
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
                if (scpi.type == 0) {
                    // Measurement run and continuous flags are cleared before the preset starts.
                    AppController_CSA.SetAppStateFlag(IAppController.E_AppStateFlagIdx.MEAS_RUN, 0)
                    AppController_CSA.SetAppStateFlag(IAppController.E_AppStateFlagIdx.MEAS_CONTINUS, 0)
                    // No result is sent for a reset here. The command is kept in presetScpi, and
                    // the view is registered for SYS:PRESET_END before the preset is dispatched,
                    // so an end event raised while Act runs is not missed.
                    presetScpi = scpi
                    dataStore.registerView(this, "SYS:PRESET_END")
                    AppController_CSA.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "SYS:PRESET", FeatureCSA.getAppType(), true)
                } else if (scpi.type == 1) {
                    sendResultData(1, scpi)
                }
            }

            SYS_RESET_STATUS ->{
                if (scpi.type == 0) {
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
                } else if (scpi.type == 1) {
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
                if (scpi.type == 0) {
                    msgQueueClear()
                    systemErrorMessage = "0"
                    System.err.println("[SCPI] Result : ${scpi.scpiCommand.command}, systemErrorMessage ${systemErrorMessage}")
                } else if (scpi.type == 1) {
                    sendResultData(1, scpi)
                }
            }

            SYS_VERSION_APP -> {
                if (scpi.type == 0) {
                    sendResultData(1, scpi)
                } else if (scpi.type == 1) {
                    scpi.setResult(FeatureCSA.getAppVersion())
                    sendResultData(0, scpi)
                }
            }

            SYS_VERSION_FW_FULL -> {
                if (scpi.type == 0) {
                    sendResultData(1, scpi)
                } else if (scpi.type == 1) {
                    // Read before the connection check but used only when connected. A leading "v"
                    // is dropped: "v1.2.3" replies "1.2.3".
                    val fwVer = dataStore.GetData("SYS:VERSION:FW_FULL", "") as String
                    if (AppController_CSA.IsConnected()) {
                        val converted = if(fwVer.startsWith("v")) fwVer.substring(1) else fwVer
                        scpi.setResult(converted)
                        sendResultData(0, scpi)
                    } else {
                        sendResultData(5, scpi)
                    }
                }
            }

            SYS_VERSION_PSA ->{
                if (scpi.type == 0) {
                    sendResultData(1, scpi)
                } else if (scpi.type == 1) {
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
                        scpi.setResult(result)
                        sendResultData(0, scpi)
                    } else {
                        sendResultData(5, scpi)
                    }
                }
            }

            SYS_VERSION_FPGA ->{
                if (scpi.type == 0) {
                    sendResultData(1, scpi)
                } else if (scpi.type == 1) {
                    if (AppController_CSA.IsConnected()) {
                        val fwVer = dataStore.GetData("SYS:VERSION:FPGA", "") as String
                        scpi.setResult(fwVer)
                        sendResultData(0, scpi)
                    } else {
                        sendResultData(5, scpi)
                    }
                }
            }

            SYS_VERSION_BOOT ->{
                if (scpi.type == 0) {
                    sendResultData(1, scpi)
                } else if (scpi.type == 1) {
                    if (AppController_CSA.IsConnected()) {
                        val bootMgrVer = dataStore.GetData("SYS:VERSION:BOOT_MGR", "") as String
                        scpi.setResult(bootMgrVer)
                        sendResultData(0, scpi)
                    } else {
                        sendResultData(5, scpi)
                    }
                }
            }

            SYS_VERSION_CALIBRATION ->{
                if (scpi.type == 0) {
                    sendResultData(1, scpi)
                } else if (scpi.type == 1) {
                    if (AppController_CSA.IsConnected()) {
                        val ver = NumbersUtil.convertType(Int::class.javaPrimitiveType, dataStore.GetData("SYS:VERSION:CALIBRATION", "")) as Int
                        val calVer = ParameterDefineSettingCSA.E_FW_CALIBRATION_VERSION.FindObjectByVal(ver).displayStr
                        scpi.setResult(calVer)
                        sendResultData(0, scpi)
                    } else {
                        sendResultData(5, scpi)
                    }
                }
            }

            SYS_WIFI_SSID -> {
                if (scpi.type == 0) {
                    sendResultData(1, scpi)
                } else if (scpi.type == 1) {
                    if (AppController_CSA.IsConnected()) {
                        val connectedDevice = dataStore.GetData("WIFI:AP:SSID", "")
                        scpi.setResult(connectedDevice as String)
                        sendResultData(0, scpi)
                    } else {
                        sendResultData(5, scpi)
                    }
                }
            }

            SYS_BATTERY ->{
                if (scpi.type == 0) {
                    sendResultData(1, scpi)
                } else if (scpi.type == 1) {
                    if (AppController_CSA.IsConnected()) {
                        val batteryInfo = dataStore.GetData("SYS:BATTERY_SET", HashMap<String, Any>()) as Map<String, Any>
                        val remain = NumbersUtil.convertType(Int::class.javaPrimitiveType, batteryInfo["SYS:BATTERY:REMAIN"])
                        // With remain 85 the reply is "85 %". The empty-map default covers a
                        // missing battery set.
                        scpi.setResult(String.format("%d %%", remain))
                        sendResultData(0, scpi)
                    } else {
                        sendResultData(5, scpi)
                    }
                }
            }

            SYS_SCREEN_CAPTURE -> {
                if (scpi.type == 0) {
                    sendResultData(1, scpi)
                } else if (scpi.type == 1) {
                    // Capture is started on the UI thread, and the reply is sent from the capture
                    // callback, after systemExecute has already returned.
                    AppController_CSA.mActivity.runOnUiThread {
                        CaptureScreenUtil.captureScreen { bitmap ->
                            val copyBitmap = bitmap.copy(bitmap.config, true)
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
                            scpi.setResult(finalData)
                            sendResultData(0, scpi)
                        }
                    }
                }
            }

            SYS_ERROR -> {
                if (scpi.type == 0) {
                    sendResultData(1, scpi)
                } else if (scpi.type == 1) {
                    // The query returns the last stored error and then clears it to "0", so a
                    // second SYS_ERROR query with no command in between reads "0".
                    scpi.setResult(systemErrorMessage)
                    sendResultData(0, scpi)
                    systemErrorMessage = "0"
                }
            }

            SYS_NMEA_STRING -> {
                if (scpi.type == 0) {
                    sendResultData(1, scpi)
                } else if (scpi.type == 1) {
                    if (AppController_CSA.IsConnected()) {
                        val nmeaInfo = dataStore.GetData("SYS:NMEA", "") as String
                        scpi.setResult(nmeaInfo)
                        sendResultData(0, scpi)
                    } else {
                        sendResultData(5, scpi)
                    }
                }
            }

            SYS_REF_CLOCK ->{
                if (scpi.type == 0) {
                    val strRefClock = scpi.value
                    val refClock = DefineParameterSCPI.getRefClock(strRefClock)
                    if (refClock != null) {
                        AppController_CSA.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "SYS:REF_CLOCK", refClock, true)
                        sendResultData(0, scpi)
                    } else {
                        sendResultData(2, scpi)
                    }
                } else if (scpi.type == 1) {
                    // When no reference clock is stored, 1 is used.
                    val refClock = NumbersUtil.convertType(Int::class.javaPrimitiveType, dataStore.GetData("SYS:REF_CLOCK", 1)) as Int
                    val refClockString = DefineParameterSCPI.getRefClockString(refClock)
                    scpi.setResult(refClockString)
                    sendResultData(0, scpi)
                }
            }

            SYS_EXT_GPS_STATUS ->{
                if (scpi.type == 0) {
                    sendResultData(1, scpi)
                } else if (scpi.type == 1) {
                    val extGPSStatus = NumbersUtil.convertType(Int::class.javaPrimitiveType, dataStore.GetData("SYS:EXT_GPS:STATUS", 0)) as Int?
                    val extGPSStatusString = DefineParameterSCPI.getExtGPSStatusString(extGPSStatus!!)
                    scpi.setResult(extGPSStatusString)
                    sendResultData(0, scpi)
                }
            }

            SYS_EXT_GPS_LOCK -> {
                if (scpi.type == 0) {
                    sendResultData(1, scpi)
                } else if (scpi.type == 1) {
                    val extGpsStaus = NumbersUtil.convertType(Int::class.javaPrimitiveType, dataStore.GetData("SYS:EXT_GPS:STATUS", 0)) as Int?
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
                    scpi.setResult(extGpsLock)
                    sendResultData(0, scpi)
                    systemErrorMessage = "0"
                }
            }

            SYS_MOVE_TO_BACK -> {
                if (scpi.type == 0) {
                    // This runs on a new Default-dispatcher scope and is never awaited.
                    // systemExecute returns true at once, and the reply comes about 1 s later,
                    // after the action has been dispatched between the two 500 ms delays.
                    CoroutineScope(Dispatchers.Default).launch {
                        delay(500)
                        ActionCreator_F.CreateActionWithDispatchNotDefined("SYS:ACTION:MOVE_TO_BACK", true)
                        delay(500)
                        sendResultData(0, scpi)
                    }
                } else if (scpi.type == 1) {
                    sendResultData(1, scpi)
                }
            }

            SYS_MOVE_TO_FRONT -> {
                if (scpi.type == 0) {
                    CoroutineScope(Dispatchers.Default).launch {
                        delay(500)
                        ActionCreator_F.CreateActionWithDispatchNotDefined("SYS:ACTION:MOVE_TO_FRONT", true)
                        delay(500)
                        sendResultData(0, scpi)
                    }
                } else if (scpi.type == 1) {
                    sendResultData(1, scpi)
                }
            }

            SYS_REMOTE_NOTIFICATION -> {
                if (scpi.type == 0) {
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
                                Lists.newArrayList<Action1<IDataStore>>(
                                    Action1<IDataStore> { aDataStore: IDataStore? ->
                                        ActionCreator_F.CreateActionWithDispatchNotDefined(
                                            "UI:ACTION:REMOTE:PROGRESS:SHOW",
                                            Action1<IDataStore> {
                                            // Two replies go out here: a raw "OK" with the
                                            // termination char, then the usual result through
                                            // sendResultData.
                                            responseResultData.invoke("OK", respTerminationChar)
                                            sendResultData(0, scpi)
                                            })
                                        },
                                    null
                                )
                            )
                        )
                    )
                } else if (scpi.type == 1) {
                    sendResultData(1, scpi)
                }
            }

            SYS_SHOW_MSG -> {
                if (scpi.type == 0) {
                    // The toast is only dispatched, and the reply is sent without waiting for it
                    // to be shown.
                    ActionCreator_F.CreateActionWithDispatchNotDefined("UI:ACTION:TOAST:BASIC:SHOW", scpi.value)
                    sendResultData(0, scpi)
                } else if (scpi.type == 1) {
                    sendResultData(1, scpi)
                }
            }

            SYS_TOAST_HOLD_TIME ->{
                if (scpi.type == 0) {
                    // The value is passed through as given, with no range check before replying
                    // success.
                    ActionCreator_F.CreateActionWithDispatchNotDefined("SET:PARM:SYS:TOAST_HOLD_TIME_SEC", scpi.value)
                    sendResultData(0, scpi)
                } else if (scpi.type == 1) {
                    scpi.result = dataStore.GetData("SYS:TOAST_HOLD_TIME_SEC")
                    sendResultData(0, scpi)
                }
            }

            else -> return false
        }
        return true
    }

}

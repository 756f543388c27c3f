/*
 * Handles each raw XCAN frame received from the device. The PARSE_RAW_DATA case of update decodes
 * the common header, drops frames older than a stored discard transaction id, and routes replies
 * by flow code, result code and command type. Successful replies are decoded by the private FuncN
 * parsers. These log the message and publish it, plus derived values, through AppController_CSA
 * actions under keys such as XCAN:RECV_MSG_DATA:*. Some replies chain the next request: device
 * info, parameter sets, and the waveform reply during connect setup. Per-transaction completion
 * callbacks in XcanProtocolManager.callBackActionMap are fired or dropped here. State shared with
 * other code lives in Store_F keys, in XcanProtocolManager fields and in timers that later
 * disconnect or re-arm the VSWR alarm.
 */
package com.alvivo.csa_v1.data_processor.reducer.msg.xcan

import com.example.libprotocolmsg.xcan.CommonMsgHeader
import com.example.libprotocolmsg.xcan.FileDownloadResponseMsg
import com.example.libprotocolmsg.xcan.GetDeviceInfoResponseMsg
import com.example.libprotocolmsg.xcan.GetOperationModeResponseMsg
import com.example.libprotocolmsg.xcan.GetSystemStateResponseMsg
import com.example.libprotocolmsg.xcan.GetVersionResponseMsg
import com.example.libprotocolmsg.xcan.HwSystemCheckResponseMsg
import com.example.libprotocolmsg.xcan.MeasResultResponseMsg
import com.example.libprotocolmsg.xcan.XcanAppDefine
import com.example.libprotocolmsg.xcan.XcanMsgDefine
import com.google.common.collect.Lists
import com.alvivo.R
import com.alvivo.csa_v1.AndroidUtils
import com.alvivo.csa_v1.AppController_CSA.INSTANCE as AppController_CSA
import com.alvivo.csa_v1.protocol.XcanProtocolManager
import com.alvivo.csa_v1.util.FileManager
import com.alvivo.csa_v1.view.CustomAlertDialogOptionVO
import com.alvivo.features.FeatureCSA
import com.alvivo.lib.app.MeasurementType
import com.alvivo.lib.event_processor.action_based.ActionType_F.E_ProtocolActionType
import com.alvivo.lib.event_processor.action_based.Action_F
import com.alvivo.lib.event_processor.action_based.Store_F
import com.alvivo.lib.event_processor.action_based.reducer.IReducer_F
import com.alvivo.lib.util.NumbersUtil
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Timer
import java.util.TimerTask
import rx.functions.Action1
import rx.functions.FuncN

/**
 * Holds no state of its own apart from the parser lambdas below; everything it reads or writes is
 * in the passed Store_F, the global data store or XcanProtocolManager.
 */
class XcanMsgRecvReducer_F : IReducer_F {
    /**
     * Only the PARSE_RAW_DATA key does anything; every other processedStr falls through to the
     * final return. The method returns null on every path, so callers learn the outcome from
     * action_f's result and the dispatched actions, not from the return value.
     */
    override fun update(processedStr: String, action_f: Action_F, store_f: Store_F): Any? {

        when (processedStr) {
            "PARSE_RAW_DATA" -> {
                // action_f.data must be the full received frame as a ByteArray; any other type
                // throws ClassCastException here. The same array, header included, is later handed
                // to each response decoder.
                val rawDataArray: ByteArray = action_f.data as ByteArray

                // Init Header
                var commonMsgHeader = CommonMsgHeader()
                commonMsgHeader.decode(rawDataArray)
                XcanAppDefine.msgLog(
                    "[Recv] Header Data : " + String.format(
                        "Size[%d], CMD[0x%x], TID[0x%x], Flow[0x%x], Result[0x%x]",
                        commonMsgHeader.size,
                        commonMsgHeader.commandType,
                        commonMsgHeader.transId,
                        commonMsgHeader.flowCode,
                        commonMsgHeader.resultCode
                    )
                )

                if (FeatureCSA.DEBUG_DEV_MODE) {
                    if (FeatureCSA.DEBUG_XCAN_MSG_LOSS_CHECK) {
                        // Removing the id marks this transaction as answered for the message-loss
                        // debug view. It runs before the discard check, so even frames dropped
                        // below still count as received; the debug view refresh is then requested.
                        XcanProtocolManager.debugLostMsgMap.remove(commonMsgHeader.transId)
                        AppController_CSA.Act(
                            E_ProtocolActionType.UPDATE_VIEW,
                            "XCAN_DEBUG_DATA_UPDATE",
                            true,
                            true
                        )
                    }
                }

                // Messages older than the discard transaction id are dropped
                if (store_f.IsStoredData("XCAN:MEAS_DISCARD_TRANS_ID")) {
                    // The stored discard id is compared as an Int against the Short transId.
                    // Example with a stored id of 10: transId 7 is dropped and the marker kept, so
                    // later stale frames are dropped too. transId 12 is processed and the marker
                    // removed. transId 0 is let through and also clears the marker.
                    val measSweepOnceTransId = NumbersUtil.convertType(
                        Int::class.javaPrimitiveType,
                        store_f.GetData("XCAN:MEAS_DISCARD_TRANS_ID")
                    )
                    if (commonMsgHeader.transId < measSweepOnceTransId) {
                        // A transId of 0 is never treated as stale, so it passes even when it is
                        // below the marker.
                        if (commonMsgHeader.transId != 0.toShort()) {
                            return null
                        }
                        store_f.DestroyData("XCAN:MEAS_DISCARD_TRANS_ID")
                    } else {
                        store_f.DestroyData("XCAN:MEAS_DISCARD_TRANS_ID")
                    }
                }

                // 응답
                if (commonMsgHeader.flowCode == 1.toByte()) {

                    // response fail
                    if (commonMsgHeader.resultCode in listOf<Byte>(1, 2, 3, 5, 6, 7, 4, 8, 9, 10)) {

                        // Result codes 1 to 10 only produce a log line, and only in dev mode.
                        // Control still reaches the SUCCESS result and the completion callback
                        // below, so a failed reply completes its transaction the same way a
                        // success does.
                        if (FeatureCSA.DEBUG_DEV_MODE) {
                            XcanAppDefine.msgLog("[Recv] Response Result Fail!!")
                        }

                    }
                    // file download, upload error
                    else if (commonMsgHeader.resultCode in listOf<Byte>(11, 12, 13)) {

                        // Codes 11 to 13 are file transfer errors. The matching command gets its
                        // toast and its XcanBTFileProtocolManager parameters reset through the
                        // *ParameterInit call; any other command with these codes does nothing
                        // here.
                        when (commonMsgHeader.commandType) {
                            XcanMsgDefine.CommandType.fileUpload -> {
                                AppController_CSA.Act(
                                    E_ProtocolActionType.UI_ACTION,
                                    "TOAST:BASIC:SHOW",
                                    "BT File Upload Fail",
                                    true
                                )

                                XcanBTFileProtocolManager.uploadParameterInit()
                            }
                            XcanMsgDefine.CommandType.fileDownload -> {
                                AppController_CSA.Act(
                                    E_ProtocolActionType.UI_ACTION,
                                    "TOAST:BASIC:SHOW",
                                    "BT File Download Fail",
                                    true
                                )

                                XcanBTFileProtocolManager.downloadParameterInit()
                            }
                            else -> {
                                // nothing...
                            }
                        }

                    }
                    // success or etc
                    else if (commonMsgHeader.resultCode in listOf<Byte>(14, 0)) {

                        // Only result codes 14 and 0 reach the per-command handling. A code
                        // outside 0 to 14 skips all three branches but is still marked SUCCESS and
                        // has its callback fired below.
                        when (commonMsgHeader.commandType) {
                            XcanMsgDefine.CommandType.getDeviceInfo -> {
                                // The parser stores the device info first; the next request is
                                // then queued with the value 2 as the action's data.
                                getDeviceInfoParser.call(rawDataArray)

                                AppController_CSA.Act(
                                    E_ProtocolActionType.XCAN_SEND_MSG,
                                    "CREATE_RAW_DATA",
                                    2,
                                    true
                                )
                            }
                            XcanMsgDefine.CommandType.getVersion -> {
                                getVersionParser.call(rawDataArray)
                            }
                            XcanMsgDefine.CommandType.getSystemState -> {
                                getSystemStateParser.call(rawDataArray)
                                // The check time is stamped after the parser returns. Because that
                                // parser catches its own exceptions, the time is recorded even
                                // when the body fails to decode.
                                AppController_CSA.ActInit(
                                    E_ProtocolActionType.SET_PARM,
                                    "XCAN_LAST_SYSTEM_CHECK_TIME",
                                    System.currentTimeMillis(),
                                    true
                                )
                            }
                            XcanMsgDefine.CommandType.setOperationMode -> {
                                if (FeatureCSA.SUPPORT_XCAN_OPERATION_MODE_TIMEOUT) {
                                    // With the timeout feature on, removing the transId stops
                                    // tracking of this pending set request. The set reply is
                                    // decoded with the same response type as getOperationMode, so
                                    // both commands update fwOperationMode the same way.
                                    XcanProtocolManager.operationModeMsgMap.remove(commonMsgHeader.transId)
                                }
                                val msg = GetOperationModeResponseMsg(rawDataArray)
                                // operationMode is widened to Int for the shared fwOperationMode
                                // field, which other code reads.
                                XcanProtocolManager.fwOperationMode = msg.operationMode.toInt()
                                XcanAppDefine.msgLog(
                                    "[Recv] " + msg::class.simpleName + " : " + AndroidUtils.VoToJsonPrettyString(
                                        msg
                                    )
                                )
                            }
                            XcanMsgDefine.CommandType.getOperationMode -> {
                                val msg = GetOperationModeResponseMsg(rawDataArray)
                                XcanProtocolManager.fwOperationMode = msg.operationMode.toInt()
                                XcanAppDefine.msgLog(
                                    "[Recv] " + msg::class.simpleName + " : " + AndroidUtils.VoToJsonPrettyString(
                                        msg
                                    )
                                )
                            }
                            XcanMsgDefine.CommandType.fwUpdateRequest, XcanMsgDefine.CommandType.osUpdateRequest -> {
                                // After a firmware or OS update reply, the progress dialog is
                                // closed and a completion alert is shown. The alert's action list
                                // is null, so its button carries no callback from here.
                                AppController_CSA.Act(
                                    E_ProtocolActionType.UI_ACTION,
                                    "DIALOG:CUSTOM_PROGRESS:CLOSE",
                                    true,
                                    true
                                )

                                AppController_CSA.Act(
                                    E_ProtocolActionType.UI_ACTION,
                                    "TOAST:ALERT:SHOW",
                                    Lists.newArrayList(
                                        "Xcan Fw Update",
                                        AppController_CSA.mActivity.getString(R.string.msg_xcan_fw_update_complete),
                                        arrayOf(
                                            AppController_CSA.GetContext().resources.getString(com.alvivo.lib.R.string.ok)
                                        ),
                                        null
                                    ),
                                    true
                                )

                                // The disconnect runs 5000 ms later on the Timer's own background
                                // thread, not on the thread that handled this frame.
                                Timer().schedule(object : TimerTask() {
                                    override fun run() {
                                        XcanProtocolManager.disconnect()
                                    }
                                }, 5000)
                            }
                            XcanMsgDefine.CommandType.hwSystemCheck -> {
                                hwSystemCheckParser.call(rawDataArray)
                            }

                            XcanMsgDefine.CommandType.setVSWRParameter, XcanMsgDefine.CommandType.setDTFParameter -> {
                                // Parameter-set replies chain the next request with 65539. When a
                                // set is marked in progress, only the reply whose transId equals
                                // the stored one clears the marker and sends. A different transId,
                                // or a stored value that converts to null, sends nothing and
                                // leaves the marker, so measurement replies stay ignored below.
                                // With no marker, every set reply sends.
                                if (store_f.IsStoredData("XCAN_PARAMETER_SET_PROCESSING")) {

                                    val transId: Short? = NumbersUtil.convertType(
                                        Short::class.javaPrimitiveType,
                                        store_f.GetData("XCAN_PARAMETER_SET_PROCESSING")
                                    )

                                    if (transId != null) {
                                        if (commonMsgHeader.transId == transId) {

                                            store_f.DestroyData("XCAN_PARAMETER_SET_PROCESSING")

                                            AppController_CSA.Act(
                                                E_ProtocolActionType.XCAN_SEND_MSG,
                                                "CREATE_RAW_DATA",
                                                65539,
                                                true
                                            )
                                        }
                                    }

                                } else {
                                    AppController_CSA.Act(
                                        E_ProtocolActionType.XCAN_SEND_MSG,
                                        "CREATE_RAW_DATA",
                                        65539,
                                        true
                                    )
                                }
                            }

                            XcanMsgDefine.CommandType.measRequest -> {

                                // While a parameter set is in progress every measurement reply is
                                // ignored, and its sweep timestamp is not written either.
                                if (!store_f.IsStoredData("XCAN_PARAMETER_SET_PROCESSING")) {

                                    // The sweep time is stamped for every accepted reply, even
                                    // when the sweep-mode check below decides not to parse it.
                                    AppController_CSA.ActInit(
                                        E_ProtocolActionType.SET_PARM,
                                        "XCAN:LAST_MEAS_SWEEP_TIME",
                                        System.currentTimeMillis(),
                                        true
                                    )

                                    val measSweepMode: Int? = NumbersUtil.convertType(
                                        Int::class.javaPrimitiveType,
                                        AppController_CSA.GetDataStore()
                                            .GetData("XCAN:MEAS_SWEEP_MODE")
                                    )

                                    // Mode 0 parses every result. Any other mode, including null
                                    // from a missing or unconvertible value, parses only while the
                                    // once flag is present and removes it. One single-sweep
                                    // request therefore yields one parsed result, and later
                                    // replies are skipped.
                                    if (measSweepMode == 0) {
                                        measResultParser.call(rawDataArray)
                                    } else {
                                        // Other sweep modes: parse only when a single sweep was requested
                                        if (store_f.IsStoredData("XCAN_MEAS_SWEEP_ONCE_ENABLED")) {
                                            store_f.DestroyData("XCAN_MEAS_SWEEP_ONCE_ENABLED")
                                            measResultParser.call(rawDataArray)
                                        }
                                    }

                                }
                            }

                            XcanMsgDefine.CommandType.selectCalibrationDataType -> {
                                // A successful calibration select only closes the progress dialog
                                // and shows a toast here.
                                AppController_CSA.Act(
                                    E_ProtocolActionType.UI_ACTION,
                                    "DIALOG:CUSTOM_PROGRESS:CLOSE",
                                    true,
                                    true
                                )

                                AppController_CSA.Act(
                                    E_ProtocolActionType.UI_ACTION,
                                    "TOAST:BASIC:SHOW",
                                    "Completed apply the CAL file",
                                    true
                                )

                            }

                            XcanMsgDefine.CommandType.setWaveformSource -> {

                                AppController_CSA.Act(
                                    E_ProtocolActionType.UI_ACTION,
                                    "DIALOG:CUSTOM_PROGRESS:CLOSE",
                                    true,
                                    true
                                )

                                AppController_CSA.Act(
                                    E_ProtocolActionType.UI_ACTION,
                                    "TOAST:BASIC:SHOW",
                                    "Set Waveform Complete",
                                    true
                                )

                                // The flag is set before the connect-setup check, so it is true
                                // whether or not the calibration request follows.
                                XcanProtocolManager.isWaveformSetComplete = true

                                // During connection setup the waveform reply chains the selectCalibrationDataType
                                // request, built with the factory data type and a callback that marks
                                // connect init complete. Once setup is complete, no selectCalibrationDataType is sent
                                // from here.
                                if (!XcanProtocolManager.isConnectInitProcessComplete) {
                                    AppController_CSA.Act(
                                        E_ProtocolActionType.XCAN_SEND_MSG,
                                        "CREATE_RAW_DATA",
                                        XcanMsgActionOb(
                                            XcanMsgDefine.CommandType.selectCalibrationDataType,
                                            Lists.newArrayList(XcanMsgDefine.CalibrationDataType.factory)
                                        ) {
                                            XcanProtocolManager.connectInitProcessComplete()
                                        },
                                        true
                                    )
                                }

                            }

                            XcanMsgDefine.CommandType.fileDownload -> {
                                // The download callback receives the decoded message and is then
                                // removed. The generic lookup after this when therefore finds no
                                // entry and does not call it a second time with null.
                                val msg = FileDownloadResponseMsg(rawDataArray)
                                XcanAppDefine.msgLog(
                                    "[Recv] " + msg::class.simpleName + " : " + AndroidUtils.VoToJsonPrettyString(
                                        msg
                                    )
                                )


                                val callBack = XcanProtocolManager.callBackActionMap.get(commonMsgHeader.transId)
                                if (callBack != null) {
                                    XcanAppDefine.msgLog(
                                        "[Recv] CompleteAction TraceId : " + String.format("0x%x", commonMsgHeader.transId)
                                    )
                                    callBack.call(msg)

                                    val callBack2 = XcanProtocolManager.callBackActionMap.remove(commonMsgHeader.transId)
                                }
                            }
                        }

                    }

                    // Every flowCode 1 frame that got past the discard check is marked SUCCESS,
                    // whatever its result code.
                    action_f.setResult(Action_F.ActionResult.SUCCESS)

                    // A registered completion callback is called with null and then removed, so
                    // each callback runs at most once per transId; a later frame reusing that
                    // transId finds no entry.
                    val callBack = XcanProtocolManager.callBackActionMap.get(commonMsgHeader.transId)
                    if (callBack != null) {
                        XcanAppDefine.msgLog(
                            "[Recv] CompleteAction TraceId : " + String.format("0x%x", commonMsgHeader.transId)
                        )
                        callBack.call(null)

                        val callBack2 = XcanProtocolManager.callBackActionMap.remove(commonMsgHeader.transId)
                    }

                }
                // 요청
                else {

                    // Any flowCode other than 1 is treated as a failure. The action is marked
                    // FAILED, and a pending callback is removed without being called, with the
                    // progress dialog closed so no waiting dialog stays open.
                    action_f.setResult(Action_F.ActionResult.FAILED)

                    val callBack = XcanProtocolManager.callBackActionMap.get(commonMsgHeader.transId)
                    if (callBack != null) {
                        XcanAppDefine.msgLog(
                            "[Recv] Msg Fail, Remove CompleteAction TraceId : " + String.format("0x%x", commonMsgHeader.transId)
                        )

                        AppController_CSA.Act(
                            E_ProtocolActionType.UI_ACTION,
                            "DIALOG:CUSTOM_PROGRESS:CLOSE",
                            true,
                            true
                        )

                        val callBack2 = XcanProtocolManager.callBackActionMap.remove(commonMsgHeader.transId)
                    }
                }
            }

            else -> {

            }
        }

        return null
    }

    /**
     * Each parser is a FuncN invoked as call(rawDataArray), so the frame arrives as obs[0]. This
     * one publishes the SSID on its own key and the whole decoded message under DEVICE_INFO.
     */
    private val getDeviceInfoParser = FuncN<Unit> { obs: Array<out Any?> ->

        val rawDataArray = obs[0] as ByteArray
        val msg = GetDeviceInfoResponseMsg(rawDataArray)

        XcanAppDefine.msgLog("[Recv] " + msg::class.simpleName + " : " + AndroidUtils.VoToJsonPrettyString(msg))
        AppController_CSA.Act(E_ProtocolActionType.SET_PARM, "XCAN:CONNECT_SSID", msg.ssid, true)
        AppController_CSA.ActInit(E_ProtocolActionType.SET_PARM, "XCAN:RECV_MSG_DATA:DEVICE_INFO", msg, true)
    }

    /**
     * Decides whether the device OS and firmware match the versions packaged with the app, using
     * exact string equality with 2.0 and 1.0.3. Any other string, newer ones included, counts as
     * out of date.
     */
    private val getVersionParser = FuncN<Unit> { obs: Array<out Any?> ->

        val rawDataArray = obs[0] as ByteArray
        val msg = GetVersionResponseMsg(rawDataArray)

        XcanAppDefine.msgLog("[Recv] " + msg::class.simpleName + " : " + AndroidUtils.VoToJsonPrettyString(msg))
        // The firmware version string gets its own key alongside the full message; both are
        // published before the comparison runs.
        AppController_CSA.ActInit(E_ProtocolActionType.SET_PARM, "XCAN:CONNECT_FW_VERSION", msg.fwVersion, true)
        AppController_CSA.ActInit(E_ProtocolActionType.SET_PARM, "XCAN:RECV_MSG_DATA:GET_VERSION", msg, true)

        XcanAppDefine.msgLog("Fw, OS Version Check")
        XcanAppDefine.msgLog("Connect OS Version       : " + msg.osVersion)
        XcanAppDefine.msgLog("Connect Fw Version       : " + msg.fwVersion)
        XcanAppDefine.msgLog("App Packaging OS Version : 2.0")
        XcanAppDefine.msgLog("App Packaging Fw Version : 1.0.3")

        var isXcanLatestVersion = false

        // Example: OS 2.0 with Fw 1.0.2 gives OS latest true and Fw latest false, so the Fw update
        // text and UPLOAD_FW_FILE are chosen below. When both differ, the OS branch wins and only
        // the OS file is offered from this reply.
        val isOSLatestVersion = "2.0" == msg.osVersion
        val isFwLatestVersion = "1.0.3" == msg.fwVersion

        if (isOSLatestVersion && isFwLatestVersion) {
            isXcanLatestVersion = true
        } else {
            isXcanLatestVersion = false
        }

        if (isXcanLatestVersion) {
            XcanAppDefine.msgLog("Check Complete, is latest version")
            // Only this up-to-date path and the dev-mode Cancel button call fwVersionCheckComplete
            // in this file.
            XcanProtocolManager.fwVersionCheckComplete()

        }
        else {
            XcanAppDefine.msgLog("Fw Update Process...")

            val message  = if (!isOSLatestVersion) {
                AppController_CSA.mActivity.getString(R.string.msg_xcan_fw_update) + "\n\nCurrent OS Version : v"+msg.osVersion + "\nUpdate OS Version : v2.0"
            } else {
                AppController_CSA.mActivity.getString(R.string.msg_xcan_fw_update) + "\n\nCurrent Fw Version : v"+msg.fwVersion + "\nUpdate Fw Version : v1.0.3"

            }


            // Dev mode adds a Cancel button whose action completes the version check without
            // uploading. The two Action1 entries follow the order of the two button labels, as the
            // OK and Cancel comments mark.
            if(FeatureCSA.DEBUG_DEV_MODE) {
                AppController_CSA.Act(
                    E_ProtocolActionType.UI_ACTION,
                    "TOAST:ALERT:SHOW",
                    Lists.newArrayList(
                        "Xcan Fw Update",
                        message,
                        arrayOf(
                            AppController_CSA.GetContext().resources.getString(com.alvivo.lib.R.string.ok),
                            AppController_CSA.GetContext().resources.getString(com.alvivo.lib.R.string.cancel)
                        ),
                        Lists.newArrayList(
                            Action1<Any?> { _ ->    // OK
                                if (!isOSLatestVersion) {
                                    // OK uploads the OS file when the OS differs, otherwise the Fw
                                    // file, matching the version named in the message text.
                                    AppController_CSA.Act(E_ProtocolActionType.XCAN_SEND_MSG,"SFTP:UPLOAD_OS_FILE",null, true)
                                } else {
                                    AppController_CSA.Act(E_ProtocolActionType.XCAN_SEND_MSG,"SFTP:UPLOAD_FW_FILE",null, true)
                                }
                            } ,
                            Action1<Any?> { _ ->    // Cancel
                                XcanProtocolManager.fwVersionCheckComplete()
                            }
                        )
                    ),
                    true
                )
            }
            else {
                // Release builds show only OK, so no action in this dialog completes the version
                // check without starting an upload.
                AppController_CSA.Act(
                    E_ProtocolActionType.UI_ACTION,
                    "TOAST:ALERT:SHOW",
                    Lists.newArrayList(
                        "Xcan Fw Update",
                        message,
                        arrayOf(
                            AppController_CSA.GetContext().resources.getString(com.alvivo.lib.R.string.ok)
                        ),
                        Lists.newArrayList(
                            Action1<Any?> { _ ->    // OK
                                if (!isOSLatestVersion) {
                                    AppController_CSA.Act(E_ProtocolActionType.XCAN_SEND_MSG,"SFTP:UPLOAD_OS_FILE",null, true)
                                } else {
                                    AppController_CSA.Act(E_ProtocolActionType.XCAN_SEND_MSG,"SFTP:UPLOAD_FW_FILE",null, true)
                                }
                            }
                        )
                    ),
                    true
                )
            }

        }

    }

    /**
     * Runs entirely inside try/catch. A decode or dispatch failure is printed, the state message
     * is not stored, and no error reaches update.
     */
    private val getSystemStateParser = FuncN<Unit> { obs: Array<out Any?> ->
        val rawDataArray = obs[0] as ByteArray
        val dataStore = AppController_CSA.GetDataStore()

        try {
            val msg = GetSystemStateResponseMsg(rawDataArray)

            XcanAppDefine.msgLog("[Recv] " + msg::class.simpleName + " : " + AndroidUtils.VoToJsonPrettyString(msg))


            if (FeatureCSA.SUPPORT_XCAN_LOW_CURRENT_ALERT) {

                // The block flag makes the low-current alert show once per run of alarm states.
                // The first alarm sets the flag and shows the dialog, and further alarms see it
                // true and stay quiet. The first state without the alarm removes the flag, so the
                // next alarm shows again. A missing flag reads as false.
                if (msg.isLowCurrentAlarm) {

                    val lowCurricometAlarm =
                        dataStore.GetData("XCAN_LOW_CURRENT_ALERT_BLOCK", false) as Boolean

                    if (!lowCurricometAlarm) {

                        AppController_CSA.ActInit(E_ProtocolActionType.SET_PARM, "XCAN_LOW_CURRENT_ALERT_BLOCK", true, true)

                        AppController_CSA.Act(
                            E_ProtocolActionType.UI_ACTION,
                            "TOAST:CUSTOM_ALERT:SHOW",
                            CustomAlertDialogOptionVO(
                                true,
                                AppController_CSA.GetContext().getString(R.string.text_slow_charging),
                                AppController_CSA.GetContext().getString(R.string.msg_charge_low_current)
                            ),
                            true
                        )

                    }

                } else {

                    dataStore.DestroyData("XCAN_LOW_CURRENT_ALERT_BLOCK")

                }
            }

            // Published after the alert handling, whether or not the low-current feature is on,
            // under the SYSTEN_STATE key as spelled.
            AppController_CSA.ActInit(E_ProtocolActionType.SET_PARM, "XCAN:RECV_MSG_DATA:SYSTEN_STATE", msg, true)

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Decodes the hardware check reply and publishes it unchanged; no fields are inspected here.
     */
    private val hwSystemCheckParser = FuncN<Unit> { obs: Array<out Any?> ->
        val rawDataArray = obs[0] as ByteArray
        val msg = HwSystemCheckResponseMsg(rawDataArray)

        XcanAppDefine.msgLog("[Recv] " + msg::class.simpleName + " : " + AndroidUtils.VoToJsonPrettyString(msg))

        AppController_CSA.ActInit(E_ProtocolActionType.SET_PARM, "XCAN:RECV_MSG_DATA:HW_SYSTEM_CHECK", msg, true)
    }

    /**
     * Called from update only for accepted measurement replies. It reads offsets, limits and
     * timestamps from the global data store, not from the Store_F passed to update.
     */
    private val measResultParser = FuncN<Unit> { obs: Array<out Any?> ->
        val rawDataArray = obs[0] as ByteArray

        val measType = AppController_CSA.getMeasureType()

        val dataStore = AppController_CSA.GetDataStore()
        // VSWR uses the VSWR offset; every other measurement type uses the DTF offset.
        val measOffeset = if (measType == MeasurementType.VSWR) {
            NumbersUtil.convertType(Float::class.javaPrimitiveType, dataStore.GetData("XCAN:VSWR:OFFSET"))
        } else {
            NumbersUtil.convertType(Float::class.javaPrimitiveType, dataStore.GetData("XCAN:DTF:OFFSET"))
        }

        val msg = MeasResultResponseMsg(rawDataArray, measOffeset, FeatureCSA.SUPPORT_XCAN_RETURN_LOSS_DATA_REVERSE)

        XcanAppDefine.msgLog("[Recv] " + msg::class.simpleName + " : " + AndroidUtils.VoToJsonPrettyString(msg))

        // The decoded frame is used only if its measMode matches the app's measurement type: VSWR
        // with 1, or DTF with 2. A mismatched frame is logged and nothing is stored.
        if (measType == MeasurementType.VSWR && msg.measMode == 1) {
            // measType 1 takes the VSWR limit value and any other value takes the return-loss
            // limit. The reverse flag passed to setResultData is true only for measType 2 with the
            // reverse feature on.
            val limitValue = if (msg.measType == 1) {
                NumbersUtil.convertType(Float::class.javaPrimitiveType, dataStore.GetData("XCAN:VSWR:LIMIT:VALUE"))
            } else {
                NumbersUtil.convertType(Float::class.javaPrimitiveType, dataStore.GetData("XCAN:VSWR:LIMIT:RETURN_LOSS"))
            }
            msg.setResultData(limitValue, msg.measType == 2 && FeatureCSA.SUPPORT_XCAN_RETURN_LOSS_DATA_REVERSE)

            // Alarm 유효상태 확인
            val limitAlarmState: Int? = NumbersUtil.convertType(Int::class.javaPrimitiveType, dataStore.GetData("XCAN:VSWR:LIMIT:ALARM_STATE"))
            // The alarm counts as enabled only when the stored state converts to exactly 1; a
            // missing value gives null and disables it.
            var isAlarmEnabled = if (limitAlarmState != null) limitAlarmState == 1 else false

            // Over Limit
            if (isAlarmEnabled && msg.measResult == 0) {
                // measResult 0 is the over-limit case. XCAN_VSWR_ALARM_ENABLED defaults to true
                // and is cleared before the toast, beep and 200 vibration. Repeated failing sweeps
                // therefore raise at most one alarm until the timer below sets the flag back to
                // true.
                val alertEnabled = dataStore.GetData("XCAN_VSWR_ALARM_ENABLED", true) as Boolean
                if (alertEnabled) {
                    AppController_CSA.ActInit(
                        E_ProtocolActionType.SET_PARM,
                        "XCAN_VSWR_ALARM_ENABLED",
                        false,
                        true
                    )

                    AppController_CSA.Act(
                        E_ProtocolActionType.UI_ACTION,
                        "TOAST:BASIC:SHOW",
                        AppController_CSA.GetContext().resources.getString(R.string.msg_over_limit_alarm),
                        true
                    )

                    AppController_CSA.Act(
                        E_ProtocolActionType.SYS_ACTION,
                        "BEEP_RINGTONE:REQUEST",
                        true,
                        true
                    )

                    AppController_CSA.Act(
                        E_ProtocolActionType.SYS_ACTION,
                        "REQUEST:VIBE",
                        200,
                        true
                    )

                    // Re-enable the alarm after 5sec
                    Timer().schedule(object : TimerTask() {
                        override fun run() {
                            AppController_CSA.ActInit(
                                E_ProtocolActionType.SET_PARM,
                                "XCAN_VSWR_ALARM_ENABLED",
                                true,
                                true
                            )
                        }
                    }, 5000)
                }
            }

            // Sweep time
            val prevTime = NumbersUtil.convertType(Long::class.javaPrimitiveType, dataStore.GetData("XCAN:VSWR:MEAS_RESULT_RECV_TIME", 0))
            val currentTime = System.currentTimeMillis()
            var sweepTime = currentTime - prevTime
            // The gap since the previous VSWR result is capped at 4000 ms. Example: previous 1000
            // and now 2500 give 1500. With no stored time, the default 0 makes the gap the whole
            // epoch time, which the cap turns into 4000.
            if (4000 < sweepTime) sweepTime = 4000

            // data w
            if (FeatureCSA.DEBUG_XCAN_BINARY_DATA_SAVE) {
                if (FeatureCSA.DEBUG_DEV_MODE) {
                    // With binary saving on in dev mode, this appends the raw frame to the .bin
                    // file and a timestamped text list of each trace value to the .txt file. Only
                    // the .bin write result is logged.
                    val success = FileManager.byteArrayFileWrite(
                        rawDataArray,
                        FeatureCSA.DEBUG_XCAN_BINARY_DATA_COMMON_PATH + "_VSWR_MEAS.bin",
                        true
                    )

                    val logSB = StringBuilder()

                    val formatter = SimpleDateFormat("yyyyMMdd_HHmmss")
                    val dateStr = formatter.format(Date(System.currentTimeMillis()))

                    logSB.append("Meas Data " + dateStr + "\n")

                    val traceData = msg.traceDataArray

                    for (idx in traceData.indices) {
                        logSB.append("Data[${idx}] = " + traceData[idx] + "\n")
                    }

                    FileManager.strFileWrite(FeatureCSA.DEBUG_XCAN_BINARY_DATA_COMMON_PATH + "_VSWR_MEAS.txt",
                        logSB.toString(),
                        true);

                    XcanAppDefine.msgLog("Debug VSWR Meas Data Append : " + success)
                }
            }

            // The new receive time is stored for the next gap calculation. The result message is
            // published after the sweep time and menu reload actions are dispatched.
            AppController_CSA.ActInit(E_ProtocolActionType.SET_PARM, "XCAN:VSWR:MEAS_RESULT_RECV_TIME", currentTime, true)
            AppController_CSA.ActInit(E_ProtocolActionType.SET_PARM, "XCAN:VSWR:SWEEP_TIME", sweepTime, true)
            AppController_CSA.Act(E_ProtocolActionType.UI_ACTION, "MENU:RELOAD", null, true)
            AppController_CSA.ActInit(E_ProtocolActionType.SET_PARM, "XCAN:RECV_MSG_DATA:MEAS_RESULT_VSWR", msg, true)


        } else if (measType == MeasurementType.DTF && msg.measMode == 2) {

            // DTF frames follow the VSWR path without the limit and alarm checks: only the sweep
            // gap, the debug dump and the published result, all under DTF keys.
            val dataStore = AppController_CSA.GetDataStore()

            // Sweep time
            val prevTime = NumbersUtil.convertType(Long::class.javaPrimitiveType, dataStore.GetData("XCAN:DTF:MEAS_RESULT_RECV_TIME", 0))
            val currentTime = System.currentTimeMillis()
            var sweepTime = currentTime - prevTime
            // Same 4000 ms cap as VSWR, measured against the separate DTF receive time, so the two
            // measurement types never share a gap.
            if (4000 < sweepTime) sweepTime = 4000

            // data w
            if (FeatureCSA.DEBUG_XCAN_BINARY_DATA_SAVE) {
                if (FeatureCSA.DEBUG_DEV_MODE) {
                    // Same debug dump as the VSWR branch, written to the _DTF_MEAS files.
                    val success = FileManager.byteArrayFileWrite(
                        rawDataArray,
                        FeatureCSA.DEBUG_XCAN_BINARY_DATA_COMMON_PATH + "_DTF_MEAS.bin",
                        true
                    )

                    val logSB = StringBuilder()

                    val formatter = SimpleDateFormat("yyyyMMdd_HHmmss")
                    val dateStr = formatter.format(Date(System.currentTimeMillis()))

                    logSB.append("Meas Data " + dateStr + "\n")

                    val traceData = msg.traceDataArray

                    for (idx in traceData.indices) {
                        logSB.append("Data[${idx}] = " + traceData[idx] + "\n")
                    }

                    FileManager.strFileWrite(FeatureCSA.DEBUG_XCAN_BINARY_DATA_COMMON_PATH + "_DTF_MEAS.txt",
                        logSB.toString(),
                        true)

                    XcanAppDefine.msgLog("Debug DTF Meas Data Append : " + success)
                }
            }

            // Stores the DTF receive time and sweep time for the next frame, then publishes the
            // result under MEAS_RESULT_DTF.
            AppController_CSA.ActInit(E_ProtocolActionType.SET_PARM, "XCAN:DTF:MEAS_RESULT_RECV_TIME", currentTime, true)
            AppController_CSA.ActInit(E_ProtocolActionType.SET_PARM, "XCAN:DTF:SWEEP_TIME", sweepTime, true)
            AppController_CSA.Act(E_ProtocolActionType.UI_ACTION, "MENU:RELOAD",null, true)
            AppController_CSA.ActInit(E_ProtocolActionType.SET_PARM, "XCAN:RECV_MSG_DATA:MEAS_RESULT_DTF", msg, true)


        }
    }

}

/*
 * Keeps one connection to an XCAN device, over either a TCP client socket or a Bluetooth socket,
 * and routes protocol messages in both directions. Both socket wrappers report state changes to
 * setState. On connect, setState resets the per-connection maps, flags and send queue, starts a
 * keep-alive timer and a sweep-check timer, and requests device info. On none or error, it removes
 * the stored device data and stops the timers. Outgoing bytes go through sendMessage, which can
 * pass them through a queue that releases one message every 100 ms. Incoming bytes are dispatched
 * as PARSE_RAW_DATA actions. fwVersionCheckComplete chains operation-mode and calibration commands
 * through callbacks that end in connectInitProcessComplete, while sendSsidToBluetoothDevice uses a
 * separate one-off RFCOMM socket to push Wi-Fi settings.
 */
package com.alvivo.csa_v1.protocol

import android.Manifest
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothSocket
import android.content.Context

import com.example.libprotocolmsg.xcan.CommonMsgHeader
import com.example.libprotocolmsg.xcan.XcanAppDefine
import com.example.libprotocolmsg.xcan.XcanByteOrderUtil
import com.example.libprotocolmsg.xcan.XcanMsgDefine
import com.google.common.collect.Lists
import com.google.common.collect.Maps
import com.alvivo.SocketState
import com.alvivo.csa_v1.AndroidUtils
import com.alvivo.csa_v1.AppController_CSA.INSTANCE as AppController_CSA
import com.alvivo.csa_v1.data_processor.reducer.msg.xcan.XcanBTFileProtocolManager
import com.alvivo.csa_v1.data_processor.reducer.msg.xcan.XcanMsgActionOb
import com.alvivo.csa_v1.data_processor.reducer.msg.xcan.XcanMsgSendReducer_F
import com.alvivo.csa_v1.data_processor.reducer.sys.dev.SYSDevReducer_F
import com.alvivo.csa_v1.data_processor.reducer.ui.menu.E_ProgressUtils
import com.alvivo.csa_v1.net.DevConnectorForWIFIAP
import com.alvivo.csa_v1.view.XcanDebugView.XcanDebugData
import com.alvivo.features.FeatureCSA
import com.alvivo.features.FeatureCSA.DEBUG_DEV_MODE
import com.alvivo.features.FeatureCSA.DEBUG_XCAN_BINARY_DATA_SAVE
import com.alvivo.features.FeatureCSA.DEBUG_XCAN_INIT_PROTOCOL_TIMEOUT
import com.alvivo.features.FeatureCSA.DEBUG_XCAN_KEEP_ALIVE_BLOCK_MSG_BLOCK
import com.alvivo.features.FeatureCSA.SUPPORT_XCAN_SEND_QUEUE
import com.alvivo.features.FeatureCSA.XCAN_DEBUG_PATH
import com.alvivo.features.FeatureCSA.XCAN_WAVEFORM_PATH
import com.alvivo.lib.app.MeasurementType
import com.alvivo.lib.app.MeasurementType.DTF
import com.alvivo.lib.app.MeasurementType.SIGNAL_GENERATOR
import com.alvivo.lib.app.MeasurementType.VSWR
import com.alvivo.lib.app.TechType
import com.alvivo.lib.event_processor.action_based.ActionType_F.E_ProtocolActionType.SET_PARM
import com.alvivo.lib.event_processor.action_based.ActionType_F.E_ProtocolActionType.SYS_ACTION
import com.alvivo.lib.event_processor.action_based.ActionType_F.E_ProtocolActionType.UI_ACTION
import com.alvivo.lib.event_processor.action_based.ActionType_F.E_ProtocolActionType.UPDATE_VIEW
import com.alvivo.lib.event_processor.action_based.ActionType_F.E_ProtocolActionType.XCAN_RECV_MSG
import com.alvivo.lib.event_processor.action_based.ActionType_F.E_ProtocolActionType.XCAN_SEND_MSG
import com.alvivo.lib.menu.MenuType
import com.alvivo.lib.util.NumbersUtil

import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.LinkedHashMap
import java.util.LinkedList
import java.util.Queue
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import rx.functions.Action1
import rx.functions.Func1
import rx.functions.FuncN
import rx.schedulers.Schedulers

object XcanProtocolManager {


    /**
     * True while a queued message is being sent; read and written only inside
     * synchronized(sendMsgQueue), and cleared when a send finishes and the queue is empty.
     */
    private var isSending = false
    /**
     * Last state reported by either socket wrapper; isConnected is derived from it, so both
     * transports share one connected flag.
     */
    private var state = SocketState.CONNECT_NONE
    /**
     * Set only by connectInitProcessComplete; initConnectParam clears it on every connect and
     * disconnect.
     */
    var isConnectInitProcessComplete = false
    var isWaveformSetComplete = false
    /**
     * Selects which socket socketSend, disconnect and connectIP use; only the Bluetooth wrapper's
     * state callback writes it.
     */
    var isBluetoothConnect = false
    var isUserCalibrationMode = false
    private var modeApplying = false

    /** Set while a user preset's scan settings are being applied. */
    fun setModeApplying(applying: Boolean) {
        modeApplying = applying
    }
    /**
     * Stores the new mode, then closes the mode-change progress dialog only if the mode matches
     * the app's measurement type: SG for SIGNAL_GENERATOR, VSWR for VSWR or DTF. For example, with
     * DTF selected a VSWR mode closes the dialog, while an SG mode leaves it open.
     */
    var fwOperationMode = XcanMsgDefine.OperationMode.VSWR
        set(mode) {
            field = mode
            when(AppController_CSA.measureType as MeasurementType?) {
                SIGNAL_GENERATOR -> if(fwOperationMode == XcanMsgDefine.OperationMode.SG) E_ProgressUtils.INSTANCE.DismissBasicProgessDialog(AppController_CSA.mActivity, "XCAN_OPERATION_MODE_CHANGING")
                VSWR, DTF -> if(fwOperationMode == XcanMsgDefine.OperationMode.VSWR) E_ProgressUtils.INSTANCE.DismissBasicProgessDialog(AppController_CSA.mActivity,
                    "XCAN_OPERATION_MODE_CHANGING"
                )
                else -> {}
            } // if msg received done and equal operation mode, then close progress
        }

    /**
     * True only for CONNECTED; both socket wrappers use its negation as their connect-allowed
     * condition.
     */
    val isConnected: Boolean
        get() = state == SocketState.CONNECTED

    /**
     * TCP transport: allowed to connect only while nothing is connected, forwards state changes to
     * setState and received bytes to socketReceive.
     */
    private val clientSocket = XcanClientSocket(
        { !isConnected },
        { socketState -> setState(socketState) },
        { rawData ->
            socketReceive(rawData)
        }
    )

    /**
     * Bluetooth transport with the same three callbacks; the state callback updates
     * isBluetoothConnect before calling setState, so the flag already matches the new state while
     * setState's connect or disconnect handling runs.
     */
    private val clientBluetoothSocket = XcanClientBluetoothSocket(
        {
            XcanAppDefine.msgLog("[BT] check Condition : ${!isConnected}")
            !isConnected
        },
        { socketState ->
            isBluetoothConnect =
                when (socketState) {
                    SocketState.CONNECTED -> true
                    else -> false
                }
            setState(socketState)
        },
        { rawData ->
            socketReceive(rawData)
        }
    )

    /**
     * Returns at once; the result is reported only through progress, toast and UPDATE_VIEW
     * actions.
     */
    fun sendSsidToBluetoothDevice(device: BluetoothDevice, ssid: String) {
        GlobalScope.launch(Dispatchers.Default) {
            sendSsidWithTimeout(device, ssid)
        }
    }

    @Suppress("UNCHECKED_CAST")
    private suspend fun sendSsidWithTimeout(device: BluetoothDevice, ssid: String) {
        // Shown before any socket work; the finally block below always closes it, whatever the
        // outcome.
        AppController_CSA.Act(UI_ACTION, "DIALOG:CUSTOM_PROGRESS:SHOW", "XCAT-CAN SSID Setting...", true)

        withContext(Dispatchers.IO) {
            val xcanRfcommChannel = 1
            // Running the blocking connect and read on a separate thread lets future.get bound
            // them with a timeout and cancel(true) interrupt them.
            val executor = Executors.newSingleThreadExecutor()
            // Shared by the worker and the timeout path so that either of them can close the
            // socket.
            var clientSocket: BluetoothSocket? = null

            delay(100)

            executor.submit {
                try {
                    XcanAppDefine.msgLog("[BT] Create Rfcomm Socket")
                    // Calls createRfcommSocket(int) by reflection so the socket opens on fixed
                    // channel 1 rather than through a service UUID lookup.
                    val method = device.javaClass.getMethod("createRfcommSocket", Int::class.javaPrimitiveType)
                    clientSocket = method.invoke(device, xcanRfcommChannel) as BluetoothSocket

                    clientSocket?.let { socket ->
                        if(AndroidUtils.CheckPermissionAPI(AppController_CSA.mActivity as Context, Manifest.permission.BLUETOOTH_CONNECT)){
                            // Reached only when BLUETOOTH_CONNECT is granted; otherwise the worker
                            // ends without sending anything and without reporting a failure.
                            socket.connect()

                            XcanAppDefine.msgLog("[BT] Connected")

                            val inputStream = socket.inputStream
                            val outputStream = socket.outputStream

                            val password = "AP_PASSWORD"
                            // Payload is the SSID string bytes, then the password string bytes,
                            // then one zero byte, wrapped by makeMsg as a setSSID command.
                            val sendRawData =
                                (XcanMsgSendReducer_F.makeMsg as FuncN<ByteArray>).call(
                                    XcanMsgDefine.CommandType.setSSID,
                                    XcanByteOrderUtil.CombineByteArrays(
                                        XcanByteOrderUtil.ToByteArray(
                                            XcanByteOrderUtil.ValueType.STRING,
                                            ssid
                                        ),    // AP SSID
                                        XcanByteOrderUtil.ToByteArray(
                                            XcanByteOrderUtil.ValueType.STRING,
                                            password
                                        ),    // AP Password
                                        XcanByteOrderUtil.ToByteArray(XcanByteOrderUtil.ValueType.BYTE, 0)
                                    )
                                )

                            outputStream.write(sendRawData)

                            XcanAppDefine.msgLog("[BT] Send SSID Info")

                            val buffer = ByteArray(1024)
                            // The reply is taken from this single read of up to 1024 bytes, and
                            // only its common header is decoded.
                            val bytesRead = inputStream.read(buffer)

                            val recvRawData = buffer.copyOf(bytesRead)
                            val header = CommonMsgHeader()
                            header.decode(recvRawData)

                            XcanAppDefine.msgLog("[BT] Recv SSID Info Result : ${header.resultCode.toInt()}")

                            // A result code of 0 means success; any other code is shown in hex,
                            // for example 5 becomes "Fail(0x5)".
                            if (header.resultCode.toInt() == 0) {
                                // Success
                                AppController_CSA.Act(
                                    UI_ACTION,
                                    "TOAST:BASIC:SHOW",
                                    "Xcan SSID Setting Success",
                                    true
                                )
                                // The success path closes the socket here, and the finally block
                                // closes it again.
                                socket.close()
                            } else {
                                // Fail
                                AppController_CSA.Act(
                                    UPDATE_VIEW,
                                    "XCAN_SEND_SSID_FAIL",
                                    true,
                                    true
                                )
                                AppController_CSA.Act(
                                    UI_ACTION,
                                    "TOAST:BASIC:SHOW",
                                    String.format(
                                        "Xcan SSID Setting Fail(0x%x)",
                                        header.resultCode
                                    ),
                                    true
                                )
                            }
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    // After a timeout the worker is interrupted and the timeout path reports it.
                    if (!Thread.currentThread().isInterrupted) {
                        AppController_CSA.Act(UPDATE_VIEW, "XCAN_SEND_SSID_FAIL", true, true)
                        AppController_CSA.Act(UI_ACTION, "TOAST:BASIC:SHOW", "Xcan SSID Setting Fail", true)
                    }
                } finally {
                    try {
                        // Runs on every worker exit path; errors from close are only printed.
                        clientSocket?.close()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }.let { future ->
                try {
                    // Set timeout for blocking call
                    future.get(20000, TimeUnit.MILLISECONDS) // 20s
                } catch (e: Exception) {
                    // Any exception from get ends up here, typically the 20 s timeout, because the
                    // worker catches its own errors.
                    e.printStackTrace()
                    XcanAppDefine.msgLog("[BT] Bluetooth Socket Timeout")
                    // Interrupting the worker sets the flag it checks in its catch block, so only
                    // this path reports the timeout.
                    future.cancel(true)
                    // The timeout toast is shown only when the main XCAN connection is not already
                    // up.
                    if(!isConnected) AppController_CSA.Act(UI_ACTION, "TOAST:BASIC:SHOW", AppController_CSA.mActivity!!.getString(com.alvivo.R.string.msg_xcan_bt_connect_timeout), true)
                    try {
                        // Closing the socket from this thread makes a connect or read that is
                        // still blocked in the worker throw, which lets the worker finish.
                        clientSocket?.close()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } finally {
                    // Ensure the thread pool is shut down
                    AppController_CSA.Act(UI_ACTION, "DIALOG:CUSTOM_PROGRESS:CLOSE", true, true)
                    // Releases the worker thread even if it is still blocked.
                    executor.shutdownNow()
                }
            }
        }
    }

    /**
     * Runs on both connect and disconnect. It clears the completion flags, the three message maps
     * and the pending send queue, resets the SG and calibration parameters, and resets the
     * Bluetooth file upload and download state, so nothing carries over from a previous session.
     */
    private fun initConnectParam(){
        isConnectInitProcessComplete = false
        isWaveformSetComplete = false
        isUserCalibrationMode = false
        callBackActionMap.clear()
        operationModeMsgMap.clear()
        debugLostMsgMap.clear()

        AppController_CSA.Act(UPDATE_VIEW, "XCAN_DEBUG_DATA_UPDATE", true, true)

        AppController_CSA.ActInit(SET_PARM, "XCAN:SG:MOD", 0, true)
        AppController_CSA.ActInit(SET_PARM, "XCAN:CALIBRATION_FILE_TYPE", 2, true)
        AppController_CSA.Act(SET_PARM, "XCAN:USER_CALIBRATION_FILE_NAME", "", true)

        AppController_CSA.Act(UPDATE_VIEW, "TITLE_UPDATE_XCAN_SSID", true, true)

        XcanBTFileProtocolManager.uploadParameterInit()
        XcanBTFileProtocolManager.downloadParameterInit()

        sendMsgQueue.clear()
    }

    /**
     * Records the state first, so isConnected already reflects it during the handling below;
     * states other than NONE, ERROR and CONNECTED only record it.
     */
    private fun setState(state: SocketState) {
        this.state = state

        when(state) {
            SocketState.CONNECT_NONE,
            SocketState.CONNECT_ERROR -> {
                // Destroy Parameter Init
                XcanAppDefine.msgLog("[TCP] Disconnect Parameter Init")

                (SYSDevReducer_F.GetDevConnector(SYSDevReducer_F.DevConnectors.WIFI_AP) as DevConnectorForWIFIAP).isXcanConnected = false

                val dataStore = AppController_CSA.GetDataStore()

                AppController_CSA.ActInit(SET_PARM, "XCAN_IS_CONNECTED", false, true)
                // Stops both timers started by xcanTimerStart.
                xcanTimerStop()

                if (DEBUG_XCAN_INIT_PROTOCOL_TIMEOUT)
                    AppController_CSA.Act(SYS_ACTION, "TIMER:STOP", "XCAN_PROTOCOL_INIT_CHECK", true)

                // Removing DEVICE_INFO matters because the init-check timer treats its presence as
                // proof that the device answered.
                dataStore.DestroyData("XCAN_BLUETOOTH_DEVICE")
                dataStore.DestroyData("XCAN:RECV_MSG_DATA:DEVICE_INFO")
                dataStore.DestroyData("XCAN:RECV_MSG_DATA:GET_VERSION")
                dataStore.DestroyData("XCAN:RECV_MSG_DATA:HW_SYSTEM_CHECK")
                dataStore.DestroyData("XCAN:RECV_MSG_DATA:SYSTEN_STATE")

                initConnectParam()
            }

            SocketState.CONNECTED -> {
                // Connected Parameter Init
                if (DEBUG_XCAN_BINARY_DATA_SAVE && DEBUG_DEV_MODE) {
                    // When both debug flags are set, each connection gets its own dump path, for
                    // example DebugXcanDataBinary_yyyyMMdd_HHmmss under XCAN_DEBUG_PATH.
                    val dateFormat = SimpleDateFormat("yyyyMMdd_HHmmss")
                    val date = Date(System.currentTimeMillis())
                    val timeStamp = dateFormat.format(date)
                    FeatureCSA.DEBUG_XCAN_BINARY_DATA_COMMON_PATH = "${XCAN_DEBUG_PATH}/DebugXcanDataBinary_${timeStamp}"
                }

                XcanAppDefine.msgLog("[TCP, BT] Connect Parameter Init")

                (SYSDevReducer_F.GetDevConnector(SYSDevReducer_F.DevConnectors.WIFI_AP) as DevConnectorForWIFIAP).isXcanConnected = true

                // Clears leftover maps and queue before the connected flag is published and the
                // timers start, so traffic for the new session begins from an empty state.
                initConnectParam()

                AppController_CSA.ActInit(SET_PARM, "XCAN_IS_CONNECTED", true, true)
                AppController_CSA.Act(UI_ACTION, "DIALOG:PROGRESS:CLOSE", null, true)
                AppController_CSA.Act(UI_ACTION, "DIALOG:CUSTOM_PROGRESS:CLOSE", true, true)
                xcanTimerStart()

                // With the debug flag, getDeviceInfo is retried every 5000 ms until DEVICE_INFO is
                // stored, after which the timer stops itself; without it, one request is sent
                // immediately.
                if (DEBUG_XCAN_INIT_PROTOCOL_TIMEOUT)
                    AppController_CSA.Act(
                        SYS_ACTION,
                        "TIMER:START",
                        Lists.newArrayList(
                            "XCAN_PROTOCOL_INIT_CHECK",
                            5000L,
                            Action1<Void?> {
                                if (!AppController_CSA.GetDataStore().IsStoredData("XCAN:RECV_MSG_DATA:DEVICE_INFO")) {
                                    AppController_CSA.Act(
                                        XCAN_SEND_MSG,
                                        "CREATE_RAW_DATA",
                                        XcanMsgActionOb(XcanMsgDefine.CommandType.getDeviceInfo, null, null),
                                        true
                                    )
                                } else {
                                    AppController_CSA.Act(
                                        SYS_ACTION,
                                        "TIMER:STOP",
                                        "XCAN_PROTOCOL_INIT_CHECK", true
                                    )
                                }
                            },
                            Schedulers.newThread(),
                            Func1<Any?, Boolean> { isConnected }
                        ),
                        true
                    )
                else
                    AppController_CSA.Act(
                        XCAN_SEND_MSG,
                        "CREATE_RAW_DATA",
                        XcanMsgActionOb(XcanMsgDefine.CommandType.getDeviceInfo, null, null),
                        true
                    )
            }

            else -> {}
        }
    }

    /**
     * Picks the operation mode after the firmware version check. SG is chosen only when the stored
     * waveform name is non-empty, the file exists under XCAN_WAVEFORM_PATH and SIGNAL_GENERATOR is
     * the measurement type; its callback then uploads the waveform. Otherwise VSWR mode is set,
     * its callback selects factory calibration data, and that callback calls
     * connectInitProcessComplete. For example, an empty file name takes the VSWR path even in
     * signal generator mode.
     */
    fun fwVersionCheckComplete() {
        val simpleFileName = AppController_CSA.GetDataStore().GetData("XCAN:SG:WAVEFORM_FILE_NAME") as String
        val fullFileName = XCAN_WAVEFORM_PATH + "/" + simpleFileName
        val currentTech = (AppController_CSA.currentTech as TechType?)
        val measType = AppController_CSA.measureType as MeasurementType?

        if(!simpleFileName.equals("") && File(fullFileName).exists() && measType == SIGNAL_GENERATOR) {
            AppController_CSA.Act(
                XCAN_SEND_MSG,
                "CREATE_RAW_DATA",
                XcanMsgActionOb(
                    XcanMsgDefine.CommandType.setOperationMode,
                    Lists.newArrayList(XcanMsgDefine.OperationMode.SG)
                ) {
                    AppController_CSA.Act(XCAN_SEND_MSG, "SFTP:UPLOAD_WAVEFORM_FILE", fullFileName, true)
                },
                true
            )
        } else {
            AppController_CSA.Act(
                XCAN_SEND_MSG,
                "CREATE_RAW_DATA",
                XcanMsgActionOb(
                    XcanMsgDefine.CommandType.setOperationMode,
                    Lists.newArrayList(XcanMsgDefine.OperationMode.VSWR)
                ) {
                    AppController_CSA.Act(
                        XCAN_SEND_MSG,
                        "CREATE_RAW_DATA",
                        XcanMsgActionOb(
                            XcanMsgDefine.CommandType.selectCalibrationDataType,
                            Lists.newArrayList(XcanMsgDefine.CalibrationDataType.factory)
                        ) { connectInitProcessComplete()
                        },
                        true
                    )
                },
                true
            )
        }
    }

    /**
     * Marks initialization done and refreshes the SSID title. If SSID_RCV_CHECK is false (false is
     * also used when it is missing) and the tech is not already XCAN_SETUP, it switches to
     * XCAN_SETUP with VSWR measurement and the measure setting menu. For SG, VSWR or DTF it then
     * posts XCAN:<measurement string>:RELOAD.
     */
    fun connectInitProcessComplete() {
        XcanAppDefine.msgLog("Connect Init Process Complete")
        isConnectInitProcessComplete = true

        AppController_CSA.Act(UPDATE_VIEW, "TITLE_UPDATE_XCAN_SSID", true, true)

        val isIXAConnected = AppController_CSA.GetDataStore().GetData("SSID_RCV_CHECK", false) as Boolean
        if(!isIXAConnected && (AppController_CSA.currentTech as TechType?) != TechType.XCAN_SETUP) {
            AppController_CSA.ActInit(SYS_ACTION, "TECH_TYPE", TechType.XCAN_SETUP, true)
            AppController_CSA.Act(SYS_ACTION, "MEAS_TYPE", VSWR, true)
            AppController_CSA.Act(UI_ACTION, "GRAPH:RELOAD", null, true)
            AppController_CSA.Act(SYS_ACTION, "MENU_TYPE", MenuType.XCAN_MEASURE_SETTING, true)
        }
        when(AppController_CSA.measureType as MeasurementType?) {
            SIGNAL_GENERATOR,
            VSWR,
            DTF -> AppController_CSA.Act(SET_PARM, "XCAN:${MeasurementType.GetMeasString(AppController_CSA.measureType as MeasurementType)}:RELOAD", true, true)
            else -> {}
        }
    }

    /**
     * Seeding the last check time with the current time keeps the first keep-alive tick from
     * seeing a huge gap and disconnecting at once.
     */
    private fun xcanTimerStart(){

        AppController_CSA.ActInit(
            SET_PARM,
            "XCAN_LAST_SYSTEM_CHECK_TIME",
            System.currentTimeMillis(),
            true
        )
        AppController_CSA.Act(
            SYS_ACTION,
            "TIMER:START",
            Lists.newArrayList(
                "XCAN_SYSTEM_CHECK_TIMER",
                5000,
                Action1<Void?> {
                    val lastKeepAliveTime: Long =
                        NumbersUtil.convertType(
                            Long::class.java,
                            AppController_CSA.GetDataStore().GetData("XCAN_LAST_SYSTEM_CHECK_TIME")
                        )
                    val currentTimeMillis = System.currentTimeMillis()
                    // For example, a gap of 31000 ms disconnects, while a gap of 12000 ms just
                    // polls getSystemState again.
                    val diffTime = currentTimeMillis - lastKeepAliveTime
                    // With this debug flag the timer neither disconnects nor polls.
                    if (DEBUG_XCAN_KEEP_ALIVE_BLOCK_MSG_BLOCK) {
                        // debug.. just blocking timer
                    } else if (diffTime > 30000) {
                        XcanAppDefine.msgLog("[TCP] Keep Alive Timeout Disconnected : ${diffTime}")
                        disconnect()
                    } else {
                        AppController_CSA.Act(XCAN_SEND_MSG, "CREATE_RAW_DATA", XcanMsgDefine.CommandType.getSystemState, true)
                    }
                },
                Schedulers.newThread()
            ),
            true
        )

        // A seed of 0 makes the gap enormous, so SWEEP_FLAG stays 0 until a sweep time within 3000
        // ms is stored; for example, a gap of 2500 ms sets it to 1.
        AppController_CSA.ActInit(SET_PARM, "XCAN:LAST_MEAS_SWEEP_TIME", 0, true)
        AppController_CSA.Act(
            SYS_ACTION, "TIMER:START",
            Lists.newArrayList(
                "XCAN_MEAS_SWEEP_CHECK_TIMER",
                1000,
                Action1<Void?> {
                    val lastMeasUpdateTime: Long =
                        NumbersUtil
                            .convertType(Long::class.java,
                                AppController_CSA.GetDataStore().GetData("XCAN:LAST_MEAS_SWEEP_TIME"))

                    val currentTimeMillis = System.currentTimeMillis()
                    val diffTime = currentTimeMillis - lastMeasUpdateTime

                    if (diffTime > 3000) AppController_CSA.ActInit(SET_PARM, "XCAN:SWEEP_FLAG", 0, true)
                    else AppController_CSA.ActInit(SET_PARM, "XCAN:SWEEP_FLAG", 1, true)
                },
                Schedulers.newThread()
            ),
            true
        )
    }

    private fun xcanTimerStop(){
        AppController_CSA.Act(SYS_ACTION, "TIMER:STOP", "XCAN_SYSTEM_CHECK_TIMER", true)
        AppController_CSA.Act(SYS_ACTION, "TIMER:STOP", "XCAN_MEAS_SWEEP_CHECK_TIMER", true)
    }

    /**
     * Gives an IP only for an active TCP connection; it is empty over Bluetooth or when
     * disconnected.
     */
    val connectIP: String
        get() = if(isConnected && !isBluetoothConnect) clientSocket.getIp() else ""

    /**
     * Returns the TCP wrapper's connect result, or false if either transport is already connected.
     */
    fun connectToHotspotDevice(ip: String): Boolean {
        return if (!isConnected) {
            clientSocket.connect(ip)
        } else {
            false
        }
    }

    /**
     * Ignored while any transport is connected.
     */
    fun connectToBluetoothDevice(device: BluetoothDevice) {
        if (!isConnected) {
            clientBluetoothSocket.connect(device)
        }
    }

    /**
     * Closes whichever transport isBluetoothConnect selects; does nothing when not connected.
     */
    fun disconnect() {
        if (isConnected) {
            if (isBluetoothConnect) {
               clientBluetoothSocket.disconnect()
            } else {
               clientSocket.disconnect()
            }
        }
    }

    /**
     * The first two maps are concurrent and keyed by Short; debugLostMsgMap is a plain
     * LinkedHashMap that keeps insertion order. initConnectParam clears all three.
     */
    val callBackActionMap: MutableMap<Short?, rx.functions.Action1<Any?>?> = Maps.newConcurrentMap<Short?, rx.functions.Action1<Any?>?>()
    val operationModeMsgMap: MutableMap<Short?, XcanMsgActionOb?> = Maps.newConcurrentMap<Short?, XcanMsgActionOb?>()
    val debugLostMsgMap: LinkedHashMap<Short?, XcanDebugData?> = LinkedHashMap<Short?, XcanDebugData?>()

    /**
     * Data sent while not connected is dropped without notice.
     */
    fun sendMessage(rawData: ByteArray) {
        if (isConnected) {
            if(SUPPORT_XCAN_SEND_QUEUE) sendMsgQueueOffer(rawData)
            else socketSend(rawData)
        }
    }

    /**
     * Plain FIFO list with no locking of its own; every offer and poll happens inside
     * synchronized(sendMsgQueue).
     */
    private val sendMsgQueue: Queue<ByteArray> = LinkedList<ByteArray>()

    private fun sendMsgQueueOffer(rawData: ByteArray) {

        synchronized(sendMsgQueue) {
            // For example, when idle the first message is sent immediately and isSending becomes
            // true; a second message arriving 20 ms later is queued and sent about 100 ms after
            // the first send.
            if(!isSending && sendMsgQueue.isEmpty()){
                isSending = true

                socketSend(rawData)
            }else{
                sendMsgQueue.offer(rawData)
            }
        }
    }

    private fun socketSend(rawData: ByteArray) {
        // BT file protocol 전송 중 키 얼라이브 블럭
        var blocked = false
        // Only the header is decoded, to read the command type; a blocked message is not written,
        // but the 100 ms drain below still runs, so the queue keeps moving.
        if(DEBUG_XCAN_KEEP_ALIVE_BLOCK_MSG_BLOCK && XcanBTFileProtocolManager.isProcessing){
            val header = CommonMsgHeader()
            header.decode(rawData)

            if(header.commandType != XcanMsgDefine.CommandType.fileUpload && header.commandType != XcanMsgDefine.CommandType.fileDownload) blocked = true
        }

        // The actual write happens in a coroutine, so socketSend returns at once; the transport is
        // chosen when the coroutine runs.
        GlobalScope.launch {
            if (!blocked) when (isBluetoothConnect) {
                true -> clientBluetoothSocket.sendData(rawData)
                false -> clientSocket.sendData(rawData)
            }

            // Without the queue feature there is no spacing and no draining.
            if(!SUPPORT_XCAN_SEND_QUEUE) return@launch

            delay(100)

            synchronized(sendMsgQueue) {
                // The recursive call only launches another coroutine, so the lock is released
                // right away; each queued message is sent in its own coroutine.
                if (!sendMsgQueue.isEmpty()) socketSend(sendMsgQueue.poll())
                else isSending = false
            }
        }
    }

    /**
     * Null chunks are ignored; each non-null chunk is parsed in its own coroutine on the Default
     * dispatcher.
     */
    private fun socketReceive(rawData: ByteArray?) {
        if(rawData != null) {
            CoroutineScope(Dispatchers.Default).launch {
                AppController_CSA.Act(XCAN_RECV_MSG, "PARSE_RAW_DATA", rawData, true)
            }
        }
    }
}

/*
 * Turns send-side actions into binary Xcan messages and hands them to XcanProtocolManager for
 * sending. It also starts the file-related flows that end in further send actions. The reducer's
 * update receives a processed action string. The SFTP strings start helpers on an IO coroutine.
 * CREATE_RAW_DATA picks a body builder by command, wraps the body with a 16-byte header from the
 * companion's makeMsg, and sends the result. The companion holds the transaction id counter shared
 * by every message and the measurement request id that the counter skips. Commands that need a
 * given firmware operation mode are held back: a mode change goes out first, and its completion
 * action re-dispatches the original action.
 */
package com.alvivo.csa_v1.data_processor.reducer.msg.xcan

import android.content.Context
import com.example.libprotocolmsg.xcan.CommonMsgHeader
import com.example.libprotocolmsg.xcan.XcanAppDefine
import com.example.libprotocolmsg.xcan.XcanByteOrderUtil
import com.example.libprotocolmsg.xcan.XcanMsgDefine
import com.google.common.collect.Lists
import com.alvivo.R
import com.alvivo.csa_v1.AppController_CSA.INSTANCE as AppController_CSA
import com.alvivo.csa_v1.protocol.XcanProtocolManager
import com.alvivo.csa_v1.view.XcanDebugView
import com.alvivo.features.FeatureCSA
import com.alvivo.lib.app.MeasurementType
import com.alvivo.lib.event_processor.action_based.ActionType_F
import com.alvivo.lib.event_processor.action_based.Action_F
import com.alvivo.lib.event_processor.action_based.Store_F
import com.alvivo.lib.event_processor.action_based.reducer.IReducer_F
import com.alvivo.lib.util.NumbersUtil
import java.util.Timer
import java.util.TimerTask
import kotlin.math.log10
import kotlin.math.roundToInt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import rx.functions.FuncN

/**
 * Send 전송 전, 다양한 Data를 조합하는 Reducer
 */
class XcanMsgSendReducer_F : IReducer_F {
    /**
     * State here is shared by every instance of the reducer: makeMsg reads and advances transId,
     * and update writes measRequestTransId.
     */
    companion object {

        /**
         * Builds the 16-byte header in this order: size and command as INT, transaction id as
         * SHORT, flow and result codes as BYTE, notify as INT (4+4+2+1+1+4). args[0] is the total
         * size and args[1] the command, both passed through NumbersUtil.convertType. Each call
         * advances transId, so every message built takes a new id.
         */
        private val makeMsgHeader = FuncN<ByteArray> { args: Array<Any?> ->
            var size: Int? = NumbersUtil.convertType(Int::class.javaPrimitiveType,args[0])
            var cmd: Int? = NumbersUtil.convertType(Int::class.javaPrimitiveType,args[1])

            // Flow code, result code and notify are always zero in outgoing headers.
            var tempFlowCode: Byte = 0
            var tempResultCode: Byte = 0
            var tempNotify: Int = 0

            //TransId Make
            transId += 1

            // Skips the id held by the last measurement request so no later message shares it.
            // measRequestTransId starts at -1, which the counter never reaches, so nothing is
            // skipped until a measurement request has been built.
            if (transId == measRequestTransId) {
                transId += 1
            }

            // Wraps the counter. After 0xFF00 the next increment gives 0xFF01, which is replaced
            // by 0, so the ids run 0xFF00, 0, 1. This check runs after the skip, so the 0 issued
            // on a wrap is not compared with measRequestTransId.
            if (transId > 0xFF00) {
                transId = 0
            }

            // This field order is the wire layout. CommonMsgHeader.decode in update reads the same
            // header back to learn the id given to the message.
            return@FuncN XcanByteOrderUtil.CombineByteArrays(
                XcanByteOrderUtil.ToByteArray(XcanByteOrderUtil.ValueType.INT, size)
                , XcanByteOrderUtil.ToByteArray(XcanByteOrderUtil.ValueType.INT, cmd)
                , XcanByteOrderUtil.ToByteArray(XcanByteOrderUtil.ValueType.SHORT, transId)
                , XcanByteOrderUtil.ToByteArray(XcanByteOrderUtil.ValueType.BYTE, tempFlowCode)
                , XcanByteOrderUtil.ToByteArray(XcanByteOrderUtil.ValueType.BYTE, tempResultCode)
                , XcanByteOrderUtil.ToByteArray(XcanByteOrderUtil.ValueType.INT, tempNotify)
            )
        }

        /**
         * Xcan 메세지를 만들기 위한 기본함수
         * 헤더(16)는 동일하게 사용, args 길이를 정하여 body 부분을 유연하게 사용할 수 있도록 처리
         * @return 헤더와 body 가 합쳐진 Xcan 메세지
         */
        val makeMsg = FuncN<ByteArray> { args: Array<Any?> ->
            //Make Header
            val cmd = args[0]
            // args[1], when present, must be a ByteArray; any other type throws
            // ClassCastException.
            var masBodyData: ByteArray? = null
            // The size field counts the header too. With no body it is 16; with a 3-byte body it
            // is 19.
            var bodySize = 16
            if (args.size > 1) {
                masBodyData = args[1] as ByteArray
                bodySize += masBodyData.size
            }

            // The header is built before the body is appended, and building it uses up a
            // transaction id.
            return@FuncN XcanByteOrderUtil.CombineByteArrays(makeMsgHeader.call(bodySize, cmd), masBodyData)
        }

        /**
         * Last transaction id issued; readable anywhere, but advanced only inside makeMsgHeader.
         */
        var transId = 0
            private set
        /**
         * Id of the most recent measRequest message, set in update after decoding its header; -1
         * means none yet.
         */
        var measRequestTransId = -1

    }

    /**
     * Builds the SG parameter body from store values: center frequency, amplitude in hundredths of
     * a dBm, then the mod and rf bytes. args[0] must be the Store_F. A missing amplitude throws
     * through !!, and so does a missing CF when an offset index applies.
     */
    private val makeMsgBodySetSGParameter : FuncN<ByteArray> = rx.functions.FuncN<ByteArray> { args: Array<Any?> ->
        val dataStore = args[0] as Store_F

        // cfIdx first holds the waveform extension flag. Only the value 1 turns extension on, and
        // the variable is then reused for the CF slot index.
        var cfIdx = dataStore.GetData<Any?>("XCAN:SG:WAVEFORM_EXTENSION")
        cfIdx = NumbersUtil.convertType(Int::class.javaPrimitiveType, cfIdx)
        val isWaveformExtension = (cfIdx != null && cfIdx == 1)
        // WaveformExtension 시, CF 설정
        val cfHz: Any? = if (isWaveformExtension) {
            // The slot index and base frequency are read only when extension is on.
            cfIdx = NumbersUtil.convertType(Int::class.javaPrimitiveType, dataStore.GetData("XCAN:SG:WAVEFORM_EXTENSION:CF_IDX"))
            var centerFreq = NumbersUtil.convertType(Long::class.javaPrimitiveType, dataStore.GetData("XCAN:SG:CF"))
            // With extension on, the center frequency moves to one of six slots 16 MHz apart,
            // centred on XCAN:SG:CF: index i adds (i - 2.5) * 16 MHz. For example, CF
            // 1,000,000,000 Hz with index 0 gives 1,000,000,000 - 40,000,000 = 960,000,000. These
            // branches yield a Double, while the else branch keeps the Long.
            val bwStep = 16_000_000L

            when(cfIdx) {
                0 -> centerFreq!! + bwStep * -2.5
                1 -> centerFreq!! + bwStep * -1.5
                2 -> centerFreq!! + bwStep * -0.5
                3 -> centerFreq!! + bwStep * 0.5
                4 -> centerFreq!! + bwStep * 1.5
                5 -> centerFreq!! + bwStep * 2.5
                else -> {
                    // An index outside 0..5, or a missing one, leaves the center frequency
                    // unshifted.
                    centerFreq
                }
            }
        } else {
            // Without extension, the configured center frequency is sent unchanged.
            NumbersUtil.convertType(Long::class.javaPrimitiveType, dataStore.GetData("XCAN:SG:CF"))
        }

        //W/E 시, ampl 보정
        val ampldBm: Float? = if (isWaveformExtension) {
            val dBm = NumbersUtil.convertType(Float::class.javaPrimitiveType,dataStore.GetData("XCAN:SG:AMPLITUDE"))
            // With extension on, the amplitude drops by about 7.78 dB, so 0 dBm configured becomes
            // about -7.78 dBm.
            val cf_dBm = 10 * log10(6.0) // remove 10*log10(cf count);

            NumbersUtil.convertType(Float::class.javaPrimitiveType,dBm!! - cf_dBm)
        } else {
            NumbersUtil.convertType(Float::class.javaPrimitiveType,dataStore.GetData("XCAN:SG:AMPLITUDE"))
        }

        val mod = NumbersUtil.convertType(Int::class.javaPrimitiveType,dataStore.GetData("XCAN:SG:MOD"))
        val rf = NumbersUtil.convertType(Int::class.javaPrimitiveType,dataStore.GetData("XCAN:SG:RF"))

        // Amplitude is scaled to an integer count of hundredths, so -7.7815 dBm becomes -778 after
        // roundToInt. A null amplitude in either branch throws at !!.
        XcanByteOrderUtil.CombineByteArrays(
            XcanByteOrderUtil.ToByteArray(XcanByteOrderUtil.ValueType.LONG,cfHz)
            ,XcanByteOrderUtil.ToByteArray(XcanByteOrderUtil.ValueType.INT,(100 * ampldBm!!).roundToInt())
            ,XcanByteOrderUtil.ToByteArray(XcanByteOrderUtil.ValueType.BYTE,mod)
            ,XcanByteOrderUtil.ToByteArray(XcanByteOrderUtil.ValueType.BYTE,rf)
        )
    }


    /**
     * Builds the VSWR parameter body: view type byte, start and stop frequency as LONG, then the
     * data point index byte. Start and stop come from XCAN:SF and XCAN:EF, the same keys the DTF
     * body reads.
     */
    private val makeMsgBodySetVSWRParameter : FuncN<ByteArray> = rx.functions.FuncN<ByteArray> { args: Array<Any?> ->
        val dataStore = args[0] as Store_F

        val measType = NumbersUtil.convertType(Int::class.javaPrimitiveType,dataStore.GetData("XCAN:VSWR:VIEW_TYPE"))
        val sF = NumbersUtil.convertType(Long::class.javaPrimitiveType,dataStore.GetData("XCAN:SF"))
        val eF = NumbersUtil.convertType(Long::class.javaPrimitiveType,dataStore.GetData("XCAN:EF"))
        val dataCountIdx = NumbersUtil.convertType(Int::class.javaPrimitiveType,dataStore.GetData("XCAN:VSWR:DATA_POINT_IDX"))

        XcanByteOrderUtil.CombineByteArrays(
            XcanByteOrderUtil.ToByteArray(XcanByteOrderUtil.ValueType.BYTE, measType)
            ,XcanByteOrderUtil.ToByteArray(XcanByteOrderUtil.ValueType.LONG, sF)
            ,XcanByteOrderUtil.ToByteArray(XcanByteOrderUtil.ValueType.LONG, eF)
            ,XcanByteOrderUtil.ToByteArray(XcanByteOrderUtil.ValueType.BYTE, dataCountIdx)
        )
    }

    /**
     * Builds the DTF body: the VSWR fields, then distance, cable loss and propagation velocity as
     * scaled integers, then the window type byte. Distance, cable loss and velocity must be
     * present, or !! throws.
     */
    private val makeMsgBodySetDTFParameter : FuncN<ByteArray> = rx.functions.FuncN<ByteArray> { args: Array<Any?> ->
        val dataStore = args[0] as Store_F

        var measType = NumbersUtil.convertType(Int::class.javaPrimitiveType,dataStore.GetData("XCAN:DTF:VIEW_TYPE"))
        val sF = NumbersUtil.convertType(Long::class.javaPrimitiveType,dataStore.GetData("XCAN:SF"))
        val eF = NumbersUtil.convertType(Long::class.javaPrimitiveType,dataStore.GetData("XCAN:EF"))
        val dataCountIdx = NumbersUtil.convertType(Int::class.javaPrimitiveType,dataStore.GetData("XCAN:DTF:DATA_POINT_IDX"))
        val distance = NumbersUtil.convertType(Float::class.javaPrimitiveType,dataStore.GetData("XCAN:DTF:DISTANCE"))
        val cableLoss = NumbersUtil.convertType(Float::class.javaPrimitiveType,dataStore.GetData("XCAN:DTF:CABLE_LOSS"))
        val velocity = NumbersUtil.convertType(Float::class.javaPrimitiveType,dataStore.GetData("XCAN:DTF:PROP_VELOCITY"))
        val windowType = NumbersUtil.convertType(Int::class.javaPrimitiveType,dataStore.GetData("XCAN:DTF:WINDOW_TYPE_IDX"))

        // Distance and velocity are sent in hundredths and cable loss in thousandths. For example,
        // distance 12.34 becomes 1234 and cable loss 0.125 becomes 125.
        XcanByteOrderUtil.CombineByteArrays(
            XcanByteOrderUtil.ToByteArray(XcanByteOrderUtil.ValueType.BYTE, measType)
            ,XcanByteOrderUtil.ToByteArray(XcanByteOrderUtil.ValueType.LONG, sF)
            ,XcanByteOrderUtil.ToByteArray(XcanByteOrderUtil.ValueType.LONG, eF)
            ,XcanByteOrderUtil.ToByteArray(XcanByteOrderUtil.ValueType.BYTE, dataCountIdx)
            ,XcanByteOrderUtil.ToByteArray(XcanByteOrderUtil.ValueType.INT, (distance!! * 100f).roundToInt())
            ,XcanByteOrderUtil.ToByteArray(XcanByteOrderUtil.ValueType.INT, (cableLoss!! * 1000f).roundToInt())
            ,XcanByteOrderUtil.ToByteArray(XcanByteOrderUtil.ValueType.INT, (velocity!! * 100f).roundToInt())
            ,XcanByteOrderUtil.ToByteArray(XcanByteOrderUtil.ValueType.BYTE, windowType)
        )
    }

    /**
     * Builds the measurement request body: type code, view type, then a zero byte. The store is
     * used only for the view type.
     */
    private val makeMsgBodyMeasRequest : FuncN<ByteArray> = rx.functions.FuncN<ByteArray> { args: Array<Any?> ->
        val dataStore = args[0] as Store_F

        // The measurement type comes from the app controller, not from the store.
        val measType = AppController_CSA.measureType as MeasurementType?
        val measStr = MeasurementType.GetMeasString(measType)
        // Only VSWR maps to 1; every other type, DTF included, maps to 2. update builds this body
        // only for VSWR or DTF.
        val measurementType = if (measType == MeasurementType.VSWR) 1 else 2
        // The key is built from the measurement string, so VSWR and DTF each read their own
        // VIEW_TYPE entry.
        val viewType = NumbersUtil.convertType(Int::class.javaPrimitiveType,dataStore.GetData("XCAN:" + measStr + ":VIEW_TYPE"))

        XcanByteOrderUtil.CombineByteArrays(
            XcanByteOrderUtil.ToByteArray(XcanByteOrderUtil.ValueType.INT, measurementType)
            ,XcanByteOrderUtil.ToByteArray(XcanByteOrderUtil.ValueType.INT, viewType)
            ,XcanByteOrderUtil.ToByteArray(XcanByteOrderUtil.ValueType.BYTE, 0)
        )
    }


    /**
     * Xcan 메세지가 Send로, 메세지 종류에 따라 다양한 데이터 조합을 통해 Xcan 메세지 생성
     *
     * @param action_f
     * @param store_f
     * @return 생성된 Xcan 메세지, 생성되지 않았으면 null
     */
    override fun update(processedStr: String, action_f: Action_F, store_f: Store_F):Any? {
        // Stays null for unhandled strings, for the SFTP cases, and whenever a command's
        // preconditions fail; only a ByteArray here is sent.
        var outputData: Any? = null

        when (processedStr) {
            "SFTP:UPLOAD_FW_FILE" -> {
                // Each SFTP case first marks the action successful and not to be stored, so the
                // early return below only has to switch the result to FAILED.
                action_f.result = Action_F.ActionResult.SUCCESS
                action_f.isStoreData = false

                // SFTP transfers run only while Bluetooth is not connected; with it connected, the
                // action fails and nothing starts.
                if (XcanProtocolManager.isBluetoothConnect) {
                    action_f.result = Action_F.ActionResult.FAILED
                    return outputData
                }

                XcanAppDefine.msgLog("[Send][SFTP] UPLOAD_FW_FILE : " + action_f.data)

                // Returns at once; the helper continues on an IO coroutine.
                uploadFwUpdateFile(action_f.data as String?)
            }

            "SFTP:UPLOAD_OS_FILE" -> {
                action_f.result = Action_F.ActionResult.SUCCESS
                action_f.isStoreData = false

                if (XcanProtocolManager.isBluetoothConnect) {
                    action_f.result = Action_F.ActionResult.FAILED
                    return outputData
                }

                XcanAppDefine.msgLog("[Send][SFTP] UPLOAD_OS_FILE : " + action_f.data)

                // Same helper with the OS flag set, which changes only the command id it
                // dispatches.
                uploadFwUpdateFile(action_f.data as String?, true)
            }

            "SFTP:UPLOAD_WAVEFORM_FILE" -> {
                action_f.result = Action_F.ActionResult.SUCCESS
                action_f.isStoreData = false

                if (XcanProtocolManager.isBluetoothConnect) {
                    action_f.result = Action_F.ActionResult.FAILED
                    return outputData
                }

                XcanAppDefine.msgLog("[Send][SFTP] UPLOAD_WAVEFORM_FILE : " + action_f.data)

                // The cast to String throws if the action data is null or not a String; the
                // calibration cases below cast the same way.
                uploadWaveformFile(action_f.data as String)
            }

            "SFTP:DOWNLOAD_USER_CALIBRATION_FILE" -> {
                action_f.result = Action_F.ActionResult.SUCCESS
                action_f.isStoreData = false

                if (XcanProtocolManager.isBluetoothConnect) {
                    action_f.result = Action_F.ActionResult.FAILED
                    return outputData
                }

                XcanAppDefine.msgLog("[Send][SFTP] DOWNLOAD_USER_CALIBRATION_FILE : " + action_f.data)

                downloadUserCalibrationFile(action_f.data as String)
            }

            "SFTP:UPLOAD_USER_CALIBRATION_FILE" -> {
                action_f.result = Action_F.ActionResult.SUCCESS
                action_f.isStoreData = false

                if (XcanProtocolManager.isBluetoothConnect) {
                    action_f.result = Action_F.ActionResult.FAILED
                    return outputData
                }

                XcanAppDefine.msgLog("[Send][SFTP] UPLOAD_USER_CALIBRATION_FILE : " + action_f.data)

                uploadUserCalibrationFile(action_f.data as String)
            }

            "CREATE_RAW_DATA" -> {
                // action_f.data may be a full XcanMsgActionOb or just a number. A number becomes a
                // command with no args and no completion action, so a command that needs args,
                // such as setOperationMode, then throws at args!!.
                var actionOb = if (action_f.data is XcanMsgActionOb) action_f.data as XcanMsgActionOb else XcanMsgActionOb(NumbersUtil.convertType(Int::class.javaPrimitiveType, action_f.data), null, null)
                var argsStr = String.format("CMD[0x%x], args[%s], HasCompleteAction[%s]",
                    actionOb.command, actionOb.args, actionOb.completeAction != null)
                XcanAppDefine.msgLog("[Send] ActionOb : $argsStr")

                var venderCmd: Int = actionOb.command

                // Each branch sets outputData only when its preconditions hold; a command matching
                // no branch leaves it null and nothing is sent.
                when(venderCmd) {
                    XcanMsgDefine.CommandType.getDeviceInfo -> {
                        outputData = makeMsg.call(venderCmd)
                    }
                    XcanMsgDefine.CommandType.getVersion -> {
                        outputData = makeMsg.call(venderCmd)
                    }
                    XcanMsgDefine.CommandType.getSystemState -> {
                        outputData = makeMsg.call(venderCmd)
                    }
                    XcanMsgDefine.CommandType.getOperationMode -> {
                        outputData = makeMsg.call(venderCmd)
                    }
                    XcanMsgDefine.CommandType.setOperationMode -> {
                        // In user calibration mode, mode changes are not sent. Any action waiting
                        // on that change through isCheckOperationMode is then never re-dispatched.
                        if(!XcanProtocolManager.isUserCalibrationMode) {
                            // args[0] is the target mode, encoded as a single byte.
                            val opType = XcanByteOrderUtil.ToByteArray(XcanByteOrderUtil.ValueType.BYTE, actionOb.args!![0])
                            outputData = makeMsg.call(venderCmd, opType)

                            // Decoding the header just built gives its transaction id, which keys
                            // the pending request in operationModeMsgMap.
                            if(FeatureCSA.SUPPORT_XCAN_OPERATION_MODE_TIMEOUT) {
                                var msgHeader = CommonMsgHeader()
                                msgHeader.decode(outputData as ByteArray)

                                var transId = msgHeader.transId
                                XcanProtocolManager.operationModeMsgMap[transId] = actionOb

                                // Operation Mode Time Out Check.
                                val timer = Timer()
                                // Each request gets its own Timer. 5000 ms after scheduling, the
                                // task removes the entry under this id and cancels the Timer so
                                // its thread ends.
                                val updateTimeTask = object : TimerTask() {
                                    override fun run() {
                                        // Drop the pending operation mode request once the timeout expires
                                        XcanProtocolManager.operationModeMsgMap.remove(transId)
                                        timer.cancel()
                                    }
                                }
                                timer.schedule(updateTimeTask, 5000)
                            }
                        }
                    }
                    // Update request bodies carry a fixed file name and version string, not the
                    // path given to the SFTP action.
                    XcanMsgDefine.CommandType.fwUpdateRequest -> {
                        var fPath = XcanByteOrderUtil.ToByteArray(XcanByteOrderUtil.ValueType.STRING, "xcan_fw.zip")
                        var fVersion = XcanByteOrderUtil.ToByteArray(XcanByteOrderUtil.ValueType.STRING, "1.0.0")
                        outputData = makeMsg.call(venderCmd, XcanByteOrderUtil.CombineByteArrays(fPath, fVersion))
                    }
                    XcanMsgDefine.CommandType.osUpdateRequest -> {
                        var fPath = XcanByteOrderUtil.ToByteArray(XcanByteOrderUtil.ValueType.STRING, "xcan_os.zip")
                        var fVersion = XcanByteOrderUtil.ToByteArray(XcanByteOrderUtil.ValueType.STRING, "1.0.0")
                        outputData = makeMsg.call(venderCmd, XcanByteOrderUtil.CombineByteArrays(fPath, fVersion))
                    }
                    XcanMsgDefine.CommandType.hwSystemCheck -> {
                        outputData = makeMsg.call(venderCmd)
                    }

                    // VSWR parameters are sent only when three things hold: connection init is
                    // complete, user calibration mode is off, and the firmware is in VSWR mode. If
                    // only the mode differs, isCheckOperationMode queues a mode change that
                    // resends this action.
                    XcanMsgDefine.CommandType.setVSWRParameter -> {
                        if (XcanProtocolManager.isConnectInitProcessComplete
                            && !XcanProtocolManager.isUserCalibrationMode
                            && isCheckOperationMode(XcanMsgDefine.OperationMode.VSWR, actionOb)) {
                            outputData = makeMsg.call(venderCmd, makeMsgBodySetVSWRParameter.call(store_f))

                            // Flag the parameter set as in progress for this transaction
                            var msgHeader = CommonMsgHeader()
                            msgHeader.decode(outputData as ByteArray)

                            var transId = msgHeader.transId
                            // Marks a parameter set as in progress under this message's
                            // transaction id, dispatched through ActInit rather than Act.
                            AppController_CSA.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "XCAN_PARAMETER_SET_PROCESSING", transId, true)
                        }
                    }
                    // DTF parameters need the VSWR operation mode and the same preconditions as
                    // the VSWR parameters.
                    XcanMsgDefine.CommandType.setDTFParameter -> {
                        if (XcanProtocolManager.isConnectInitProcessComplete
                            && !XcanProtocolManager.isUserCalibrationMode
                            && isCheckOperationMode(XcanMsgDefine.OperationMode.VSWR, actionOb)) {
                            outputData = makeMsg.call(venderCmd, makeMsgBodySetDTFParameter.call(store_f))

                            // Flag the parameter set as in progress for this transaction
                            var msgHeader = CommonMsgHeader()
                            msgHeader.decode(outputData as ByteArray)

                            var transId = msgHeader.transId
                            AppController_CSA.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "XCAN_PARAMETER_SET_PROCESSING", transId, true)
                        }
                    }
                    XcanMsgDefine.CommandType.measRequest -> {
                        if (XcanProtocolManager.isConnectInitProcessComplete && !XcanProtocolManager.isUserCalibrationMode && isCheckOperationMode(XcanMsgDefine.OperationMode.VSWR, actionOb)) {
                            val measType = AppController_CSA.measureType as MeasurementType?

                            when (measType) {
                                // Only VSWR and DTF produce a request; any other measurement type
                                // sends nothing.
                                MeasurementType.VSWR, MeasurementType.DTF -> {
                                    outputData = makeMsg.call(venderCmd, makeMsgBodyMeasRequest.call(store_f))
                                    var tempMsgHeader = CommonMsgHeader()
                                    tempMsgHeader.decode(outputData as ByteArray)
                                    // Recording the id makes makeMsgHeader skip it for later
                                    // messages.
                                    measRequestTransId = tempMsgHeader.transId.toInt()
                                }
                                else -> {}
                            }
                        }
                    }
                    // Unlike the parameter commands, this does not check isUserCalibrationMode.
                    // args must hold step, start frequency and stop frequency in that order, or
                    // indexing throws.
                    XcanMsgDefine.CommandType.startUserCalibration -> {
                        if (XcanProtocolManager.isConnectInitProcessComplete && isCheckOperationMode(XcanMsgDefine.OperationMode.VSWR, actionOb)) {
                            val oslStep = actionOb.args!![0]
                            val startFreq = actionOb.args!![1]
                            val stopFreq = actionOb.args!![2]
                            outputData = makeMsg.call(venderCmd, XcanByteOrderUtil.CombineByteArrays(
                                XcanByteOrderUtil.ToByteArray(XcanByteOrderUtil.ValueType.BYTE, oslStep)
                                , XcanByteOrderUtil.ToByteArray(XcanByteOrderUtil.ValueType.LONG, startFreq)
                                , XcanByteOrderUtil.ToByteArray(XcanByteOrderUtil.ValueType.LONG, stopFreq)
                            ))
                        }
                    }
                    // Needs only the VSWR operation mode, not a completed connection init.
                    XcanMsgDefine.CommandType.selectCalibrationDataType -> {
                        if (isCheckOperationMode(XcanMsgDefine.OperationMode.VSWR, actionOb)) {
                            val fileType = actionOb.args!![0]
                            outputData = makeMsg.call(venderCmd, XcanByteOrderUtil.ToByteArray(XcanByteOrderUtil.ValueType.BYTE, fileType))
                        }
                    }
                    // The body names a fixed calibration file; args[0] is the option byte placed
                    // before it.
                    XcanMsgDefine.CommandType.setUserCalibrationDataFile -> {
                        if (XcanProtocolManager.isConnectInitProcessComplete && isCheckOperationMode(XcanMsgDefine.OperationMode.VSWR, actionOb)) {
                            val isOptionType = actionOb.args!![0]
                            val fileName = "user_calibration_file.bin"
                            outputData = makeMsg.call(venderCmd, XcanByteOrderUtil.CombineByteArrays(
                                XcanByteOrderUtil.ToByteArray(XcanByteOrderUtil.ValueType.BYTE, isOptionType)
                                , XcanByteOrderUtil.ToByteArray(XcanByteOrderUtil.ValueType.STRING, fileName)
                            ))
                        }
                    }
                    // Needs the SG mode; the body is option byte 0 followed by a fixed waveform
                    // file name.
                    XcanMsgDefine.CommandType.setWaveformSource -> {
                        if (isCheckOperationMode(XcanMsgDefine.OperationMode.SG, actionOb)) {
                            outputData = makeMsg.call(venderCmd, XcanByteOrderUtil.CombineByteArrays(
                                XcanByteOrderUtil.ToByteArray(XcanByteOrderUtil.ValueType.BYTE, 0)
                                , XcanByteOrderUtil.ToByteArray(XcanByteOrderUtil.ValueType.STRING, "xcan_waveform.bin")
                            ))
                        }
                    }
                    XcanMsgDefine.CommandType.setSGParameter -> {
                        if (XcanProtocolManager.isConnectInitProcessComplete && !XcanProtocolManager.isUserCalibrationMode && isCheckOperationMode(XcanMsgDefine.OperationMode.SG, actionOb)) {
                            outputData = makeMsg.call(venderCmd, makeMsgBodySetSGParameter.call(store_f))
                        }
                    }
                    XcanMsgDefine.CommandType.fileUpload -> {
                        // Requires exactly seven args and a Bluetooth connection. The seventh arg
                        // is appended as raw bytes after the encoded fields, so it must be a
                        // ByteArray.
                        if (actionOb.args != null && actionOb.args!!.size == 7 && XcanProtocolManager.isBluetoothConnect) {
                            outputData = makeMsg.call(
                                venderCmd, XcanByteOrderUtil.CombineByteArrays(*arrayOf(
                                    XcanByteOrderUtil.ToByteArray(XcanByteOrderUtil.ValueType.BYTE, actionOb.args!![0]),
                                    XcanByteOrderUtil.ToByteArray(XcanByteOrderUtil.ValueType.STRING, actionOb.args!![1]),
                                    XcanByteOrderUtil.ToByteArray(XcanByteOrderUtil.ValueType.INT, actionOb.args!![2]),
                                    XcanByteOrderUtil.ToByteArray(XcanByteOrderUtil.ValueType.INT, actionOb.args!![3]),
                                    XcanByteOrderUtil.ToByteArray(XcanByteOrderUtil.ValueType.INT, actionOb.args!![4]),
                                    XcanByteOrderUtil.ToByteArray(XcanByteOrderUtil.ValueType.INT, actionOb.args!![5]),
                                    actionOb.args!![6] as ByteArray
                                ))
                            )
                        }
                    }
                    XcanMsgDefine.CommandType.fileDownload -> {
                        // Requires exactly three args and a Bluetooth connection; otherwise
                        // nothing is built.
                        if (actionOb.args != null && actionOb.args!!.size == 3 && XcanProtocolManager.isBluetoothConnect) {
                            outputData = makeMsg.call(
                                venderCmd, XcanByteOrderUtil.CombineByteArrays(*arrayOf(
                                    XcanByteOrderUtil.ToByteArray(XcanByteOrderUtil.ValueType.BYTE, actionOb.args!![0]),
                                    XcanByteOrderUtil.ToByteArray(XcanByteOrderUtil.ValueType.STRING, actionOb.args!![1]),
                                    XcanByteOrderUtil.ToByteArray(XcanByteOrderUtil.ValueType.INT, actionOb.args!![2])
                                ))
                            )
                        }
                    }
                }

                // Every built message follows the same path: success result, header log, callback
                // registration, optional debug record, then sending.
                if (outputData is ByteArray) {
                    action_f.result = Action_F.ActionResult.SUCCESS

                    var msgHeader = CommonMsgHeader()
                    // The header is decoded again to read the id that makeMsg assigned, since the
                    // builders do not return it.
                    msgHeader.decode(outputData as ByteArray)

                    argsStr = String.format("Size[%d], CMD[0x%x], TID[0x%x], Flow[0x%x], Result[0x%x]",
                        msgHeader.size, msgHeader.commandType,
                        msgHeader.transId, msgHeader.flowCode,
                        msgHeader.resultCode
                    )
                    XcanAppDefine.msgLog("[Send] Header Data : $argsStr")

                    // The completion action is stored by transaction id, so a later response
                    // carrying this id can find it. isCheckOperationMode relies on this to resend
                    // a deferred action.
                    if (actionOb.completeAction != null) {
                        XcanProtocolManager.callBackActionMap[msgHeader.transId] = actionOb.completeAction!!
                    }

                    // With both debug flags on, each sent message is recorded under its id with
                    // send time, command and args, and a debug view refresh is dispatched.
                    if (FeatureCSA.DEBUG_DEV_MODE && FeatureCSA.DEBUG_XCAN_MSG_LOSS_CHECK) {
                        XcanProtocolManager.debugLostMsgMap[msgHeader.transId] =
                            XcanDebugView.XcanDebugData(System.currentTimeMillis(), msgHeader.commandType, actionOb.args)
                        AppController_CSA.Act(ActionType_F.E_ProtocolActionType.UPDATE_VIEW,
                            "XCAN_DEBUG_DATA_UPDATE", true, true
                        )
                    }

                    // Sending comes last, after the callback is registered.
                    XcanProtocolManager.sendMessage(outputData as ByteArray)
                }
            }
        }

        // Returns the message bytes, or null when nothing was sent.
        return outputData
    }

    /**
     * Operation Mode Check.
     * 동작하는 특정 모드 조건에서만 메시지를 전송할 수 있음
     * 동작 조건이 맞지 않다면, Operation Mode Change 처리 후 해당 메시지 재 전송
     * isValidOperationMode 1: measurement, 2: siggen
     */
    private fun isCheckOperationMode(isValidOperationMode: Int, msgActionOb: XcanMsgActionOb): Boolean {
        // Returns true when the firmware is already in the required mode. Otherwise it dispatches
        // a setOperationMode action whose completion action dispatches msgActionOb again, and
        // returns false so the caller builds nothing now. For example, a VSWR parameter action
        // while the firmware is in SG mode sends the mode change first, and the parameters follow
        // once that change completes.
        val curOperationMode = XcanProtocolManager.fwOperationMode

        return if (curOperationMode != isValidOperationMode) {
            AppController_CSA.Act(ActionType_F.E_ProtocolActionType.XCAN_SEND_MSG, "CREATE_RAW_DATA", XcanMsgActionOb(
                XcanMsgDefine.CommandType.setOperationMode, Lists.newArrayList(isValidOperationMode)
            ) {
                // The retry goes through the full CREATE_RAW_DATA path, so its mode and other
                // preconditions are checked again.
                AppController_CSA.Act(ActionType_F.E_ProtocolActionType.XCAN_SEND_MSG, "CREATE_RAW_DATA", msgActionOb, true)
            }, true)
            false
        } else true
    }

    private fun uploadFwUpdateFile(filePath: String?, isOSUpdate: Boolean = false) {
        // Runs on a GlobalScope IO coroutine, which no screen lifecycle cancels; a null or empty
        // path ends it before the progress dialog opens.
        GlobalScope.launch(Dispatchers.IO) {
            if (filePath.isNullOrEmpty()) {
                return@launch
            }

            AppController_CSA.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "DIALOG:CUSTOM_PROGRESS:SHOW", true, true)

            // Command id 7 when isOSUpdate is set, 6 otherwise, passed on unchanged.
            val requestCmdId = if (isOSUpdate) {
                7
            } else 6

            uploadFwUpdateFileComplete(requestCmdId)
        }
    }

    /**
     * Dispatches the request as a bare Int command, which update wraps in an XcanMsgActionOb with
     * no args. It then closes the progress dialog and shows the completion alert right away, with
     * no completion action waiting for a device reply.
     */
    fun uploadFwUpdateFileComplete(requestCmdId: Int) {
        AppController_CSA.Act(ActionType_F.E_ProtocolActionType.XCAN_SEND_MSG, "CREATE_RAW_DATA", requestCmdId, true)

        AppController_CSA.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "DIALOG:CUSTOM_PROGRESS:CLOSE", true, true)
        // The alert list holds a title, a message, a single OK button label and a null last entry.
        AppController_CSA.Act(
            ActionType_F.E_ProtocolActionType.UI_ACTION, "TOAST:ALERT:SHOW", Lists.newArrayList(
                "Xcan Fw Update",
                AppController_CSA.mActivity.getString(R.string.msg_xcan_fw_update_complete),
                arrayOf<String>(AppController_CSA.GetContext().getResources().getString(com.alvivo.lib.R.string.ok)),
                null
            ), true
        )
    }

    private fun uploadWaveformFile(filePath: String) {
        // An empty path ends the coroutine without dispatching anything.
        GlobalScope.launch(Dispatchers.IO) {
            if (filePath.isNullOrEmpty()) {
                return@launch
            }

            uploadWaveformFileComplete(filePath)
        }
    }

    fun uploadWaveformFileComplete(filePath: String) {
        // The file name is the text after the last '/'. With no '/', lastIndexOf gives -1 and the
        // whole string is kept; 'dir/a.bin' gives 'a.bin'.
        val tempIdx = filePath.lastIndexOf("/")
        val fileName = filePath.substring(tempIdx+1, filePath.length)

        // The name is stored before the send action below is dispatched.
        AppController_CSA.Act(
            ActionType_F.E_ProtocolActionType.SET_PARM,
            "XCAN:SG:WAVEFORM_FILE_NAME",
            fileName,
            true
        )

        // Dispatches the raw command 0x20001 as a bare Int, so update builds it with no args.
        AppController_CSA.Act(
            ActionType_F.E_ProtocolActionType.XCAN_SEND_MSG,
            "CREATE_RAW_DATA",
            0x20001,
            true
        )
    }

    private fun uploadUserCalibrationFile(filePath: String) {
        // An empty path ends the coroutine without dispatching anything.
        GlobalScope.launch(Dispatchers.IO) {
            if (filePath.isNullOrEmpty()) {
                return@launch
            }

            uploadUserCalibrationFileComplete(filePath)
        }
    }

    /**
     * Sends setUserCalibrationDataFile with the upload file name option. The file name and
     * calibration type 1 are stored only when the completion action registered for that message
     * runs.
     */
    fun uploadUserCalibrationFileComplete(filePath: String) {
        val tempIdx = filePath.lastIndexOf("/")
        val fileName = filePath.substring(tempIdx+1, filePath.length)

        AppController_CSA.Act(
            ActionType_F.E_ProtocolActionType.XCAN_SEND_MSG,
            "CREATE_RAW_DATA",
            XcanMsgActionOb(
                XcanMsgDefine.CommandType.setUserCalibrationDataFile, Lists.newArrayList(XcanMsgDefine.UserCalibrationFileSettingOption.isUploadFileNameOption)
            ) {
                // Runs later as the completion action; fileName is captured from the enclosing
                // call.
                AppController_CSA.Act(
                    ActionType_F.E_ProtocolActionType.SET_PARM,
                    "XCAN:USER_CALIBRATION_FILE_NAME",
                    fileName,
                    true
                )

                AppController_CSA.Act(
                    ActionType_F.E_ProtocolActionType.SET_PARM,
                    "XCAN:CALIBRATION_FILE_TYPE",
                    1,
                    true
                )
            }, true
        )
    }

    private fun downloadUserCalibrationFile(filePath: String) {
        // An empty path ends the coroutine without dispatching anything.
        GlobalScope.launch(Dispatchers.IO) {
            if (filePath.isNullOrEmpty()) {
                return@launch
            }

            downloadUserCalibrationFileComplete(filePath)
        }
    }

    /**
     * Unlike the upload path, this stores calibration type 1 and the file name at once, with no
     * message to the device.
     */
    fun downloadUserCalibrationFileComplete(filePath: String) {
        val tempIdx = filePath.lastIndexOf("/")
        val fileName = filePath.substring(tempIdx+1, filePath.length)

        AppController_CSA.Act(
            ActionType_F.E_ProtocolActionType.SET_PARM,
            "XCAN:CALIBRATION_FILE_TYPE",
            1,
            true
        )

        AppController_CSA.Act(
            ActionType_F.E_ProtocolActionType.SET_PARM,
            "XCAN:USER_CALIBRATION_FILE_NAME",
            fileName,
            true
        )
    }

    /**
     * Reads a raw resource fully on the IO dispatcher; use closes the stream even when reading
     * throws. As a member extension, it can be called only where this reducer is in scope.
     */
    suspend fun Context.readBytesFromRawIo(resId: Int): ByteArray = withContext(Dispatchers.IO) {
        return@withContext resources.openRawResource(resId).use { it.readBytes() }
    }
}

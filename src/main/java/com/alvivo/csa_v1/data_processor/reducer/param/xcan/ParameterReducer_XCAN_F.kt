/*
 * Routes XCAN parameter commands for the SG, VSWR and DTF measurements and handles the parameters
 * they share. update() sends an INIT command to local setup and then to all three sub-reducers.
 * Any other command goes to the sub-reducer named by its first section; if nothing claims it, it
 * is tried against the shared XCAN parameters, then the marker actions, and is otherwise marked
 * FAILED. Frequency commands keep CF, SF, EF and the active span consistent by writing derived
 * values back through AppController_CSA. The shared handler also writes a data-capture file
 * assembled from stored device, version, GPS, trace and marker data, and INIT loads the cable-type
 * list from an ini file into XcanAppDefine.cableTypeList.
 */
package com.alvivo.csa_v1.data_processor.reducer.param.xcan

import android.content.Context
import android.text.format.DateFormat

import com.example.libprotocolmsg.xcan.GetDeviceInfoResponseMsg
import com.example.libprotocolmsg.xcan.GetVersionResponseMsg
import com.example.libprotocolmsg.xcan.MeasResultResponseMsg
import com.example.libprotocolmsg.xcan.XcanAppDefine
import com.example.libprotocolmsg.xcan.XcanByteOrderUtil
import com.example.libprotocolmsg.xcan.XcanMsgDefine
import com.google.common.collect.Lists
import com.google.common.collect.Maps
import com.alvivo.R
import com.alvivo.csa_v1.AndroidUtils
import com.alvivo.csa_v1.AppController_CSA.INSTANCE as AppController_CSA
import com.alvivo.csa_v1.data_processor.reducer.CommonReducer_F
import com.alvivo.csa_v1.data_processor.reducer.RootReducer_F
import com.alvivo.csa_v1.data_processor.reducer.msg.xcan.XcanMsgActionOb
import com.alvivo.csa_v1.data_processor.reducer.param.sp.ParameterReducer_SP_F
import com.alvivo.features.FeatureCSA
import com.alvivo.lib.app.ItemType
import com.alvivo.lib.app.MeasurementType
import com.alvivo.lib.app.TechType
import com.alvivo.lib.event_processor.action_based.ActionType_F
import com.alvivo.lib.event_processor.action_based.Action_F
import com.alvivo.lib.event_processor.action_based.Store_F
import com.alvivo.lib.event_processor.action_based.reducer.IReducer_F
import com.alvivo.lib.util.NumbersUtil

import java.io.File
import java.io.FileReader
import java.io.IOException
import java.util.LinkedList

import kotlin.Pair
import kotlin.math.roundToInt

import org.ini4j.Ini

class ParameterReducer_XCAN_F : IReducer_F {

    /**
     * Passed to the shared marker handler so that marker keys and logic resolve for the XCAN setup
     * tech.
     */
    private val techType = TechType.XCAN_SETUP

    /**
     * The three sub-reducers stay null until the first INIT, so a prefixed command received before
     * INIT reaches a null safe-call, yields null and falls through to the shared handlers. Later
     * INITs reuse the existing instances.
     */
    private var reducerSG: IReducer_F? = null
    private var reducerVSWR: IReducer_F? = null
    private var reducerDTF: IReducer_F? = null

    /**
     * Returns the changed value from the first handler that claims processedStr, in the order
     * sub-reducer, shared XCAN parameter, marker action. A null from all of them sets the action
     * result to FAILED.
     */
    override fun update(processedStr: String, action_f: Action_F, store_f: Store_F): Any? {
        var changedData: Any? = null
        val measurementType = AppController_CSA.measureType
        if (processedStr == "INIT") {
            // INIT only sets things up, so the action is told not to store its own data.
            action_f.setStoreData(false)
            action_f.setResult(Action_F.ActionResult.SUCCESS)
            if (reducerSG == null) reducerSG = ParameterReducer_SG_F()
            if (reducerVSWR == null) reducerVSWR = ParameterReducer_VSWR_F()
            if (reducerDTF == null) reducerDTF = ParameterReducer_DTF_F()

            // Band preset and cable files are prepared before the sub-reducers get INIT, so their
            // own setup can already see the refreshed cableTypeList.
            initBandPresetFile()
            initCableTypeList()
            // The cached SSID is loaded first, so the default below is applied only when the cache
            // had no value.
            AppController_CSA.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION, "LOAD:CACHE:DIRECT", "XCAN:CONNECT_SSID", true)
            if (store_f.IsStoredData("XCAN:CONNECT_SSID") == false) {
                AppController_CSA.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "XCAN:CONNECT_SSID", "XCAN-0000", true)
            }

            // A stored waveform name is kept only while its file still exists in
            // XCAN_WAVEFORM_PATH. A missing file, or a name that was never stored, resets it to an
            // empty name.
            AppController_CSA.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION, "LOAD:CACHE:DIRECT", "XCAN:SG:WAVEFORM_FILE_NAME", true)
            if (store_f.IsStoredData("XCAN:SG:WAVEFORM_FILE_NAME")) {
                val fileName = store_f.GetData<Any>("XCAN:SG:WAVEFORM_FILE_NAME").toString()
                val path = "${FeatureCSA.XCAN_WAVEFORM_PATH}/${fileName}"
                if (File(path).exists() == false) {
                    AppController_CSA.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "XCAN:SG:WAVEFORM_FILE_NAME", "", true)
                }
            } else {
                AppController_CSA.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "XCAN:SG:WAVEFORM_FILE_NAME", "", true)
            }

            // The values these INIT calls return are not assigned, so changedData for INIT is
            // decided by the fallback steps below.
            reducerSG!!.update(processedStr, action_f, store_f)
            reducerVSWR!!.update(processedStr, action_f, store_f)
            reducerDTF!!.update(processedStr, action_f, store_f)
        } else {
            // The first ":"-separated section picks the sub-reducer, and RemoveTargetCommand
            // strips that section before forwarding. If the sub-reducer returns null, the prefixed
            // string still goes to the shared handlers below.
            if (CommonReducer_F.MatchFirstSection(processedStr, ":", "SG")) {
                val newProcessedStr = RootReducer_F.RemoveTargetCommand(processedStr, "SG")
                changedData = reducerSG?.update(newProcessedStr, action_f, store_f)
            } else if (CommonReducer_F.MatchFirstSection(processedStr, ":", "VSWR")) {
                val newProcessedStr = RootReducer_F.RemoveTargetCommand(processedStr, "VSWR")
                changedData = reducerVSWR?.update(newProcessedStr, action_f, store_f)
            } else if (CommonReducer_F.MatchFirstSection(processedStr, ":", "DTF")) {
                val newProcessedStr = RootReducer_F.RemoveTargetCommand(processedStr, "DTF")
                changedData = reducerDTF?.update(newProcessedStr, action_f, store_f)
            }
        }

        // SG, VSWR, DTF의 공용인 항목/동작 처리
        if (changedData == null) {
            // Tried only when no sub-reducer produced a value. It is also the first stop for
            // commands without an SG, VSWR or DTF prefix.
            changedData = updateXCANCommonParameter(processedStr, action_f, store_f)
        }

        // Marker 공용 동작/로직 처리
        if (changedData == null) {
            changedData = ParameterReducer_SP_F.updateMarkerAction(processedStr, action_f, store_f, techType, measurementType)
        }

        // don't have command - set error
        if (changedData == null) {
            action_f.setResult(Action_F.ActionResult.FAILED)
        }
        return changedData
    }

    /**
     * Matches the bare command name and returns action.data for every known name, or null for
     * anything else. Several cases also issue follow-up SET_PARM or XCAN_SEND_MSG actions and
     * attach the result with setLink. spanStoreKey starts as the DTF span key, but each frequency
     * case picks the key again from the current measurement type.
     */
    private fun updateXCANCommonParameter(processedStr: String, action: Action_F, dataStore: Store_F): Any? {
        var changedData: Any? = null
        var spanStoreKey = "XCAN:DTF:SPAN";
        when (processedStr) {
            "MEAS_SWEEP_MODE" -> {
                changedData = action.data
                action.setResult(Action_F.ActionResult.SUCCESS)
            }
            "OPERATION_MODE_MSG_TIMEOUT_FUNC" -> {
                changedData = action.data
                action.setResult(Action_F.ActionResult.SUCCESS)
                // The global timeout flag turns on only when the data converts to 1. Any other
                // number, or a value that fails conversion to null, turns it off.
                val integer = NumbersUtil.convertType(Int::class.javaPrimitiveType, changedData)
                FeatureCSA.SUPPORT_XCAN_OPERATION_MODE_TIMEOUT = integer != null && integer == 1;
            }
            "CALIBRATION_FILE_TYPE" -> {
                changedData = action.data
                action.setResult(Action_F.ActionResult.SUCCESS)
                // Sends a message built from the new value, together with a callback that sends a
                // second message. Both message codes are passed as they stand.
                action.setLink(AppController_CSA.Act(ActionType_F.E_ProtocolActionType.XCAN_SEND_MSG, "CREATE_RAW_DATA", XcanMsgActionOb(65541, Lists.newArrayList(changedData),
                        { AppController_CSA.Act(ActionType_F.E_ProtocolActionType.XCAN_SEND_MSG, "CREATE_RAW_DATA", 65539, true) }), false))
            }
            "CONNECT_SSID" -> {
                changedData = action.data
                action.setResult(Action_F.ActionResult.SUCCESS)

                // The value is saved to the direct cache under NAME = action.type. This is the
                // cache INIT reads back with LOAD:CACHE:DIRECT.
                val datas = Maps.newHashMap<String, Any?>()
                val type = action.type
                datas["NAME"] = type
                datas["VALUE"] = changedData.toString()
                AppController_CSA.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION, "SAVE:CACHE:DIRECT", datas, true)
            }
            "CF" -> {
                changedData = action.data
                action.setResult(Action_F.ActionResult.SUCCESS)

                // DTF uses the DTF span, and every other measurement type, VSWR included, uses the
                // VSWR span.
                when (AppController_CSA.measureType) {
                    MeasurementType.VSWR -> {
                        spanStoreKey = "XCAN:VSWR:SPAN"
                    }
                    MeasurementType.DTF -> {
                        spanStoreKey = "XCAN:DTF:SPAN"
                    }
                    else -> {
                        spanStoreKey = "XCAN:VSWR:SPAN"
                    }
                }

                val CF = NumbersUtil.convertType(Long::class.javaPrimitiveType, changedData)
                val span = NumbersUtil.convertType(Long::class.javaPrimitiveType, dataStore.GetData(spanStoreKey))
                val sfMin = NumbersUtil.convertType(Long::class.javaPrimitiveType, dataStore.GetData("XCAN:SF:MIN"))
                val efMax = NumbersUtil.convertType(Long::class.javaPrimitiveType, dataStore.GetData("XCAN:EF:MAX"))

                // Long division truncates half the span, so CF=100 and span=5 gives sf=98 and
                // ef=102.
                var sf = CF - span / 2
                var ef = CF + span / 2

                // When the span would push past a limit, the span is shrunk so the band stays
                // centred on CF. For example, CF=100, span=40 and sfMin=90 give sf=80, so
                // calcSpan=(100-90)*2=20, sf=90, ef=110. Only one side is corrected: the efMax
                // branch runs only when sf is already within range.
                if (sf < sfMin) {
                    val calcSpan = (CF - sfMin) * 2
                    sf = sfMin
                    ef = CF + calcSpan / 2
                    AppController_CSA.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, spanStoreKey, calcSpan, true)
                } else if (efMax < ef) {
                    val calcSpan = (efMax - CF) * 2
                    ef = efMax
                    sf = CF - calcSpan / 2
                    AppController_CSA.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, spanStoreKey, calcSpan, true)
                }
                // SF and EF are always written from the centre and the span, and this is how EF
                // and SF requests take effect, since those cases only set CF.
                AppController_CSA.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "XCAN:SF", sf, true)
                AppController_CSA.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "XCAN:EF", ef, true)

                // The per-mode message is linked before the cable-type recalculation below.
                setLinkSendSetParameter(action)

                action.setLink(AppController_CSA.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "XCAN:DTF:CABLE_TYPE_CALC", true, false))
            }
            "EF" -> {
                changedData = action.data
                // EF is not stored directly; it is turned into a span and a new CF, and the CF
                // case then writes EF back. For example, EF=150 and SF=100 give SPAN=50 and
                // CF=125. With EF=105, SF=100 and a span minimum of 10, SPAN becomes 10 and
                // CF=100, so the resulting EF is 105.
                action.setStoreData(false)
                action.setResult(Action_F.ActionResult.SUCCESS)
                when (AppController_CSA.measureType) {
                    MeasurementType.VSWR -> {
                        spanStoreKey = "XCAN:VSWR:SPAN"
                    }
                    MeasurementType.DTF -> {
                        spanStoreKey = "XCAN:DTF:SPAN"
                    }
                    else -> {
                        spanStoreKey = "XCAN:VSWR:SPAN"
                    }
                }

                val EF = NumbersUtil.convertType(Long::class.javaPrimitiveType, changedData)
                val SF = NumbersUtil.convertType(Long::class.javaPrimitiveType, dataStore.GetData("XCAN:SF"))
                // Span minimums are read from the span key with ":MIN" appended. A negative span
                // (EF below SF) is also raised to that minimum.
                var SPAN = EF - SF
                val spanMin = NumbersUtil.convertType(Long::class.javaPrimitiveType, dataStore.GetData(spanStoreKey + ":MIN"))
                if (SPAN < spanMin) {
                    SPAN = spanMin
                }
                val CF = EF - SPAN / 2
                AppController_CSA.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, spanStoreKey, SPAN, true)
                action.setLink(AppController_CSA.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "XCAN:CF", CF, false))
            }
            "SF" -> {
                changedData = action.data
                // Mirrors the EF case with SF held fixed. SF=100, EF=150 gives SPAN=50 and CF=125.
                // When the span is raised to its minimum, CF moves up so that SF stays put.
                action.setStoreData(false)
                action.setResult(Action_F.ActionResult.SUCCESS)
                when (AppController_CSA.measureType) {
                    MeasurementType.VSWR -> {
                        spanStoreKey = "XCAN:VSWR:SPAN"
                    }
                    MeasurementType.DTF -> {
                        spanStoreKey = "XCAN:DTF:SPAN"
                    }
                    else -> {
                        spanStoreKey = "XCAN:VSWR:SPAN"
                    }
                }

                val SF = NumbersUtil.convertType(Long::class.javaPrimitiveType, changedData)
                val EF = NumbersUtil.convertType(Long::class.javaPrimitiveType, dataStore.GetData("XCAN:EF"))
                var SPAN = EF - SF
                val spanMin = NumbersUtil.convertType(Long::class.javaPrimitiveType, dataStore.GetData(spanStoreKey + ":MIN"))
                if (SPAN < spanMin) {
                    SPAN = spanMin
                }
                val CF = SF + SPAN / 2
                AppController_CSA.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, spanStoreKey, SPAN, true)
                action.setLink(AppController_CSA.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "XCAN:CF", CF, false))
            }
            "USER_CALIBRATION_FILE_NAME" -> {
                changedData = action.data
                action.setResult(Action_F.ActionResult.SUCCESS)
                // Changing the user calibration file only triggers a menu reload; nothing else is
                // recomputed here.
                action.setLink(AppController_CSA.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "MENU:RELOAD", null, false))
            }
            "CREATE_DATA_CAPTURE" -> {
                changedData = action.data
                action.setStoreData(false)
                action.setResult(Action_F.ActionResult.SUCCESS)

                // The capture file is named after the action data with ".dat" appended. A write
                // failure, or too little free space, is printed, and the action then reports FAILED.
                val fileName = "${changedData.toString()}.dat"
                val filePath = "${FeatureCSA.XCAN_DATA_DATA_CAPTURE_PATH}/$fileName"
                XcanAppDefine.log("Create Data Capture File : $filePath")
                // For measurement types other than VSWR and DTF the builder returns an empty
                // array, so the write still runs with no payload.
                val byteArray = createXcanDataCaptureBinary(dataStore);
                try {
                    AndroidUtils.RandomAccessFileWrite(filePath, byteArray.size + 10000000L) { randomAccessFile ->
                        randomAccessFile.write(byteArray)
                    }
                } catch (e: IOException) {
                    e.printStackTrace()
                    action.setResult(Action_F.ActionResult.FAILED)
                }
            }
            "AUTO_SCALE" -> {
                changedData = action.data
                action.setResult(Action_F.ActionResult.SUCCESS)
            }
            "FREQ_WHEEL_STEP" -> {
                changedData = action.data
                action.setResult(Action_F.ActionResult.SUCCESS)
            }
            else -> changedData = null
        }
        return changedData
    }

    /**
     * Only VSWR and DTF link a send-message action. Any other measurement type attaches no link.
     */
    private fun setLinkSendSetParameter(action: Action_F) {
        when (AppController_CSA.measureType) {
            MeasurementType.VSWR -> {
                action.setLink(AppController_CSA.Act(ActionType_F.E_ProtocolActionType.XCAN_SEND_MSG, "CREATE_RAW_DATA", 65537, false))
            }
            MeasurementType.DTF -> {
                action.setLink(AppController_CSA.Act(ActionType_F.E_ProtocolActionType.XCAN_SEND_MSG, "CREATE_RAW_DATA", 65538, false))
            }
            else -> {

            }
        }
    }

    /**
     * Builds the capture file as a header, a body and 0–15 marker records, joined by
     * CombineByteArrays. The header starts with an INT placeholder that is later overwritten with
     * the combined body and marker size. All stored messages are fetched with non-null casts, so a
     * missing or wrongly typed entry throws instead of producing a partial file.
     */
    private fun createXcanDataCaptureBinary(dataStore: Store_F): ByteArray {
        val currentMeasType = AppController_CSA.measureType
        val msgMeasResult: MeasResultResponseMsg
        // header
        if (currentMeasType == MeasurementType.VSWR) {
            // The measurement result message is chosen per mode. Any other mode returns an empty
            // array before any other store lookups.
            msgMeasResult = dataStore.GetData("XCAN:RECV_MSG_DATA:MEAS_RESULT_VSWR") as MeasResultResponseMsg
        } else if (currentMeasType == MeasurementType.DTF) {
            msgMeasResult = dataStore.GetData("XCAN:RECV_MSG_DATA:MEAS_RESULT_DTF") as MeasResultResponseMsg
        } else {
            return ByteArray(0)
        }

        // headerModeStr is inserted into the span, data-point and marker store keys below, so
        // those keys follow the current measurement type.
        val headerModeStr = MeasurementType.GetMeasString(currentMeasType)
        val msgGetDeviceInfo = dataStore.GetData("XCAN:RECV_MSG_DATA:DEVICE_INFO") as GetDeviceInfoResponseMsg
        val msgGetVersion = dataStore.GetData("XCAN:RECV_MSG_DATA:GET_VERSION") as GetVersionResponseMsg

        val currentTimeStr = DateFormat.format("yyyy.MM.dd HH:mm:ss", System.currentTimeMillis()).toString();
        // The GPS list must hold latitude at index 0 and longitude at index 1. A shorter list
        // throws here.
        val gpsData = dataStore.GetData("GPS:DATA") as List<*>
        val latitue = NumbersUtil.convertType(Float::class.javaPrimitiveType, gpsData[0])
        val longitude = NumbersUtil.convertType(Float::class.javaPrimitiveType, gpsData[1])
        // Maps each measMode/measType pair to one header code: (1,1)→3, (1,2)→2, (2,1)→1, (2,2)→0.
        // Any other pair gives -1.
        val headerMode = when (msgMeasResult.measMode) {
            1 -> when (msgMeasResult.measType) {
                1 -> 3
                2 -> 2
                else -> -1
            }
            2 -> when (msgMeasResult.measType) {
                1 -> 1
                2 -> 0
                else -> -1
            }
            else -> -1
        };

        // Field order here fixes the file layout. The leading INT 0 is the size slot patched at
        // the end, and the time string is passed with a length argument of 32.
        val headerByteArray = XcanByteOrderUtil.CombineByteArrays(
                XcanByteOrderUtil.ToByteArray(XcanByteOrderUtil.ValueType.INT, 0),
                XcanByteOrderUtil.ToByteArray(XcanByteOrderUtil.ValueType.STRING, "XCAT-CAN"),
                XcanByteOrderUtil.ToByteArray(XcanByteOrderUtil.ValueType.STRING, msgGetDeviceInfo.ssid),
                XcanByteOrderUtil.ToByteArray(XcanByteOrderUtil.ValueType.STRING, msgGetVersion.fwVersion),
                XcanByteOrderUtil.ToByteArray(XcanByteOrderUtil.ValueType.STRING, currentTimeStr, 32),
                XcanByteOrderUtil.ToByteArray(XcanByteOrderUtil.ValueType.STRING, ""),
                XcanByteOrderUtil.ToByteArray(XcanByteOrderUtil.ValueType.STRING, ""),
                XcanByteOrderUtil.ToByteArray(XcanByteOrderUtil.ValueType.FLOAT, latitue),
                XcanByteOrderUtil.ToByteArray(XcanByteOrderUtil.ValueType.FLOAT, longitude),
                XcanByteOrderUtil.ToByteArray(XcanByteOrderUtil.ValueType.SHORT, headerMode),
                XcanByteOrderUtil.ToByteArray(XcanByteOrderUtil.ValueType.FLOAT_ARRAY, FloatArray(8))
        )
        // -----------------------------------------------------------------------------------------
        // Body

        val bodyMode = when (msgMeasResult.measMode) {
            // The body mode only depends on measMode: 1 gives 1, 2 gives 0, and anything else
            // gives -1.
            1 -> 1
            2 -> 0
            else -> -1
        }
        // CF is stored in Hz and written in kHz with truncation, so 1,500,000,999 becomes
        // 1,500,000.
        val cfKHz = NumbersUtil.convertType(Long::class.javaPrimitiveType, dataStore.GetData("XCAN:CF")) / 1000;
        val span = NumbersUtil.convertType(Long::class.javaPrimitiveType, dataStore.GetData("XCAN:${headerModeStr}:SPAN"))
        val txPower = 0

        val pointIdx =
            NumbersUtil.convertType(Int::class.javaPrimitiveType, dataStore.GetData("XCAN:${headerModeStr}:DATA_POINT_IDX")).let {
                // The stored value is a data-point index, and getDataPointByIdx turns it into the
                // value that is written.
                XcanMsgDefine.getDataPointByIdx(it)
            }
        val filterType = 0

        // traceDataPoint sets both the array length and the SHORT count field. The loops read that
        // many entries from traceDataArray.
        val dataCount = msgMeasResult.traceDataPoint
        val dataArray: FloatArray = FloatArray(dataCount)
        // For measType 2 each value v becomes 20*log10(v), so v=0.1 gives -20. With the reverse
        // flag on, log10 is applied instead to (1 - v - v*ZR1)/(-v - 1). Other measTypes copy the
        // trace unchanged.
        if (msgMeasResult.measType == 2) {
            if (FeatureCSA.SUPPORT_XCAN_RETURN_LOSS_DATA_REVERSE) {
                val ZR1 = 1e-10
                for (i in 0 until dataCount) {
                    val v = msgMeasResult.traceDataArray[i];
                    val r = (1 - v - (v * ZR1)) / (-v - 1);
                    dataArray[i] = 20 * Math.log10(r).toFloat();
                }
            } else {
                for (i in 0 until dataCount) {
                    dataArray[i] = 20 * Math.log10(msgMeasResult.traceDataArray[i].toDouble()).toFloat()
                }
            }
        } else {
            for (i in 0 until dataCount) {
                dataArray[i] = msgMeasResult.traceDataArray[i]
            }
        }

        // Limit
        var limitThreshold: Any = 0
        // Only VSWR captures carry a limit, taken from LIMIT:VALUE when measType is 1 and from
        // LIMIT:RETURN_LOSS otherwise. DTF captures keep the default 0.
        if (currentMeasType == MeasurementType.VSWR) {
            limitThreshold = if (msgMeasResult.measType == 1) {
                NumbersUtil.convertType(Float::class.javaPrimitiveType, dataStore.GetData("XCAN:VSWR:LIMIT:VALUE"))
            } else {
                NumbersUtil.convertType(Float::class.javaPrimitiveType, dataStore.GetData("XCAN:VSWR:LIMIT:RETURN_LOSS"))
            }
        }

        // MarkerCount
        var markerCount = 0
        // Counts markers whose stored type is 0 or 1. The marker loop below checks the same 15
        // slots with the same test, so this count equals the number of marker records appended.
        for (i in 0 until 15) {
            val type = NumbersUtil.convertType(Int::class.javaPrimitiveType, dataStore.GetData("XCAN:${headerModeStr}:MARKER:TYPE[$i]"))
            if (type == 0 || type == 1) markerCount++
        }

        // DTF 전용 값
        var cableType: Short = 0
        var velocity = 0
        var cableLoss = 0
        var distance = 0
        var userDistance = 0f
        var resolusionFreq = 0
        var resolusionDistance = 0
        // DTF cable fields are read only when measMode is not 1, and otherwise stay 0. Velocity
        // and loss are scaled by 1000 and rounded, so 0.85 becomes 850. DISTANCE is written twice:
        // rounded as a SHORT and unrounded as a FLOAT.
        if (msgMeasResult.measMode == 1) {
        } else {
            cableType = (NumbersUtil.convertType(Short::class.javaPrimitiveType, dataStore.GetData("XCAN:DTF:CABLE_TYPE"))).toShort()
            velocity = (NumbersUtil.convertType(Float::class.javaPrimitiveType, dataStore.GetData("XCAN:DTF:PROP_VELOCITY")).toFloat() * 1000).roundToInt()
            cableLoss = (NumbersUtil.convertType(Float::class.javaPrimitiveType, dataStore.GetData("XCAN:DTF:CABLE_LOSS")).toFloat() * 1000).roundToInt()
            distance = (NumbersUtil.convertType(Float::class.javaPrimitiveType, dataStore.GetData("XCAN:DTF:DISTANCE")).toFloat()).roundToInt()
            userDistance = (NumbersUtil.convertType(Float::class.javaPrimitiveType, dataStore.GetData("XCAN:DTF:DISTANCE")).toFloat())
            resolusionFreq = 0
            resolusionDistance = 0
        }
        XcanAppDefine.log("dataCount : $dataCount")
        // Body layout, in order: mode, CF in kHz, span, cable fields, TX power, distances,
        // data-point value, filter type, resolutions, count, trace array, limit and marker count.
        val bodyByteArray = XcanByteOrderUtil.CombineByteArrays(
                XcanByteOrderUtil.ToByteArray(XcanByteOrderUtil.ValueType.SHORT, bodyMode),
                XcanByteOrderUtil.ToByteArray(XcanByteOrderUtil.ValueType.INT, cfKHz),
                XcanByteOrderUtil.ToByteArray(XcanByteOrderUtil.ValueType.INT, span),
                XcanByteOrderUtil.ToByteArray(XcanByteOrderUtil.ValueType.SHORT, cableType),
                XcanByteOrderUtil.ToByteArray(XcanByteOrderUtil.ValueType.SHORT, velocity),
                XcanByteOrderUtil.ToByteArray(XcanByteOrderUtil.ValueType.SHORT, cableLoss),
                XcanByteOrderUtil.ToByteArray(XcanByteOrderUtil.ValueType.SHORT, txPower),
                XcanByteOrderUtil.ToByteArray(XcanByteOrderUtil.ValueType.SHORT, distance),
                XcanByteOrderUtil.ToByteArray(XcanByteOrderUtil.ValueType.FLOAT, userDistance),
                XcanByteOrderUtil.ToByteArray(XcanByteOrderUtil.ValueType.SHORT, pointIdx),
                XcanByteOrderUtil.ToByteArray(XcanByteOrderUtil.ValueType.SHORT, filterType),
                XcanByteOrderUtil.ToByteArray(XcanByteOrderUtil.ValueType.INT, resolusionFreq),
                XcanByteOrderUtil.ToByteArray(XcanByteOrderUtil.ValueType.INT, resolusionDistance),
                XcanByteOrderUtil.ToByteArray(XcanByteOrderUtil.ValueType.SHORT, dataCount),
                XcanByteOrderUtil.ToByteArray(XcanByteOrderUtil.ValueType.FLOAT_ARRAY, dataArray),
                XcanByteOrderUtil.ToByteArray(XcanByteOrderUtil.ValueType.FLOAT, limitThreshold),
                XcanByteOrderUtil.ToByteArray(XcanByteOrderUtil.ValueType.SHORT, markerCount)
        )
        // -----------------------------------------------------------------------------------------
        // Markers

        var markersByteArray = ByteArray(0)
        for (i in 0 until 15) {
            val type = NumbersUtil.convertType(Int::class.javaPrimitiveType, dataStore.GetData("XCAN:${headerModeStr}:MARKER:TYPE[$i]"))
            // Each record stores the 1-based slot number, not a running count, so markers in slots
            // 0 and 4 are written as 1 and 5. The relative flag is also written plus one.
            if (type == 0 || type == 1) {
                val markerType = when (type) {
                    0 -> 0
                    1 -> 1
                    else -> -1
                }
                val markerRelative = NumbersUtil.convertType(Int::class.javaPrimitiveType, dataStore.GetData("XCAN:${headerModeStr}:MARKER:RELATIVE[${i}]"))
                // X is stored in Hz and written divided by 1,000,000, so 1,500,000,000 becomes
                // 1500.0.
                val markerValueX = NumbersUtil.convertType(Double::class.javaPrimitiveType, dataStore.GetData("XCAN:${headerModeStr}:MARKER:VALUE_X[${i}]"))
                        .let {
                            it / 1000f / 1000f
                        }
                val markerValueY = NumbersUtil.convertType(Float::class.javaPrimitiveType, dataStore.GetData("XCAN:${headerModeStr}:MARKER:VALUE_Y[${i}]"))
                markersByteArray = XcanByteOrderUtil.CombineByteArrays(markersByteArray,
                        XcanByteOrderUtil.ToByteArray(XcanByteOrderUtil.ValueType.SHORT, i + 1), // Marker Index
                        XcanByteOrderUtil.ToByteArray(XcanByteOrderUtil.ValueType.SHORT, markerType),
                        XcanByteOrderUtil.ToByteArray(XcanByteOrderUtil.ValueType.FLOAT, markerValueX),
                        XcanByteOrderUtil.ToByteArray(XcanByteOrderUtil.ValueType.FLOAT, markerValueY),
                        XcanByteOrderUtil.ToByteArray(XcanByteOrderUtil.ValueType.SHORT, markerRelative + 1),
                        XcanByteOrderUtil.ToByteArray(XcanByteOrderUtil.ValueType.FLOAT_ARRAY, FloatArray(8))
                )
            }
        }
        // -----------------------------------------------------------------------------------------
        XcanAppDefine.log("headerByteArray Size : ${headerByteArray.size}")
        XcanAppDefine.log("bodyByteArray   Size : ${bodyByteArray.size}")
        XcanAppDefine.log("markersByteArray Size : ${markersByteArray.size}")
        // The header size is left out of the size that is patched in, so a reader can find the
        // body and marker payload length after the header.
        val dataCaptureByteArray = XcanByteOrderUtil.CombineByteArrays(headerByteArray, bodyByteArray, markersByteArray)
        // overwrite the leading size field with the body + markers size
        val dataCaptureBodySize = bodyByteArray.size + markersByteArray.size
        // Copies the INT bytes of that size over the leading placeholder bytes of the combined
        // array.
        for ((i, value) in XcanByteOrderUtil.ToByteArray(XcanByteOrderUtil.ValueType.INT, dataCaptureBodySize).withIndex()) {
            dataCaptureByteArray[i] = value
        }
        return dataCaptureByteArray
    }

    // Copies the bundled band preset file into the parameter folder
    private fun initBandPresetFile() {
        // The bundled resource is copied to the fixed xcan_bandpreset.ini path on every INIT.
        val bandPresetFullPath = FeatureCSA.XCAN_PARAMETER_KOR_PATH + "/xcan_bandpreset.ini"
        AndroidUtils.CopyConfigFileWithRawResId(AppController_CSA.mActivity as Context, R.raw.xcan_bandpreset, bandPresetFullPath)

    }

    /**
     * Rebuilds the shared cable list from scratch. CUSTOM always sits at index 0, so ini section
     * CABLE_1 ends up at index 1.
     */
    private fun initCableTypeList() {
        XcanAppDefine.log("Init CableType List")
        val iniFullPath = FeatureCSA.XCAN_PARAMETER_CABLE_SETTING_PATH + "/xcan_cable_setting.ini"
        val cableTypeItems = arrayOf(
                ItemType.DTF_CABLE_TYPE_ITEM_1, ItemType.DTF_CABLE_TYPE_ITEM_2, ItemType.DTF_CABLE_TYPE_ITEM_3, ItemType.DTF_CABLE_TYPE_ITEM_4, ItemType.DTF_CABLE_TYPE_ITEM_5,
                ItemType.DTF_CABLE_TYPE_ITEM_6, ItemType.DTF_CABLE_TYPE_ITEM_7, ItemType.DTF_CABLE_TYPE_ITEM_8, ItemType.DTF_CABLE_TYPE_ITEM_9, ItemType.DTF_CABLE_TYPE_ITEM_10,
                ItemType.DTF_CABLE_TYPE_ITEM_11, ItemType.DTF_CABLE_TYPE_ITEM_12, ItemType.DTF_CABLE_TYPE_ITEM_13, ItemType.DTF_CABLE_TYPE_ITEM_14, ItemType.DTF_CABLE_TYPE_ITEM_15,
                ItemType.DTF_CABLE_TYPE_ITEM_16, ItemType.DTF_CABLE_TYPE_ITEM_17, ItemType.DTF_CABLE_TYPE_ITEM_18, ItemType.DTF_CABLE_TYPE_ITEM_19, ItemType.DTF_CABLE_TYPE_ITEM_20)
        XcanAppDefine.cableTypeList.clear()
        XcanAppDefine.cableTypeList.add(XcanAppDefine.CableTypeInfo("CUSTOM", 0f, LinkedList()))
        val iniFile = loadCableTypeIniFile(iniFullPath)
        if (iniFile != null) {
            // Sections are read in order CABLE_1, CABLE_2 and so on, up to the number of menu
            // items. Reading stops at the first missing number, so a gap hides every later cable.
            for (i in cableTypeItems.indices) {
                val sectionName = "CABLE_${i + 1}"
                if (iniFile.containsKey(sectionName) == false)
                    break
                val section = iniFile[sectionName]
                if (section != null) {
                    // A cable that has no Name key gets its name from toString() of the null
                    // lookup.
                    val name = section["Name"].toString()
                    // propVelocity is stored in thousandths, so 850 becomes 0.85.
                    val propVelocity = (NumbersUtil.convertType(Int::class.javaPrimitiveType, section["propVelocity"]) / 1000f).toFloat()
                    var cableLossInfoList = LinkedList<Pair<Long, Float>>()
                    var refFreqIdx = 1
                    // Loss points are read as numbered Freq/Loss pairs until one of the two keys
                    // is missing. Frequency is in MHz and becomes Hz, so 100 gives 100,000,000.
                    // Loss is in thousandths, so 120 gives 0.12.
                    while (true) {
                        val fieldName1 = "cableLoss_${refFreqIdx}_Freq"
                        val fieldName2 = "cableLoss_${refFreqIdx}_Loss"
                        if (section.containsKey(fieldName1) && section.containsKey(fieldName2)) {
                            val refFreq = (NumbersUtil.convertType(Long::class.javaPrimitiveType, section[fieldName1]) * 1000 * 1000).toLong()
                            val cableLoss = (NumbersUtil.convertType(Int::class.javaPrimitiveType, section[fieldName2]) / 1000f).toFloat()
                            cableLossInfoList.add(Pair(refFreq, cableLoss))
                        } else {
                            break
                        }
                        refFreqIdx++
                    }
                    XcanAppDefine.cableTypeList.add(XcanAppDefine.CableTypeInfo(name, propVelocity, cableLossInfoList))
                }
            }
        }
        // Each list entry, CUSTOM first, titles the menu item with the same index.
        for ((i, cableType) in XcanAppDefine.cableTypeList.withIndex()) {
            cableTypeItems[i].setTitle(cableType.cableName)
            XcanAppDefine.log("CableType[$i] : ${cableType.cableName}")
        }
    }

    /**
     * Copies the bundled cable settings to iniFullPath and then parses that file. An IOException
     * is printed and null is returned, which leaves the cable list holding only CUSTOM.
     */
    private fun loadCableTypeIniFile(iniFullPath: String): Ini? {
        var ini: Ini? = null
        try {
            val iniFile = File(iniFullPath)
            AndroidUtils.CopyConfigFileWithRawResId(AppController_CSA.mActivity as Context, R.raw.xcan_cable_setting, iniFullPath)
            ini = FileReader(iniFile).use { Ini(it) }
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return ini
    }
}

/*
 * Turns a system command name into an outgoing protocol message. update matches processedStr
 * against a fixed set of command names and looks up the message type, plus a command code for
 * firmware control commands, in ProtocolLoader_CSA. It builds an optional payload and passes both
 * to MessageReducer_F.MakeMessage, returning that result, or null when no name matches. Payloads
 * join CommonReducer_F encodings through CombineByteArrays, and the three static FuncN builders
 * cover the capture-save and firmware-upgrade layouts. Some branches also read the Store_F or
 * write parameters through AppController_CSA.
 */
package com.alvivo.csa_v1.data_processor.reducer.msg.sys;

import com.google.common.collect.Maps;
import com.alvivo.csa_v1.AppController_CSA;
import com.alvivo.csa_v1.data_processor.reducer.CommonReducer_F;
import com.alvivo.csa_v1.data_processor.reducer.CommonReducer_F.ValueType;
import com.alvivo.csa_v1.data_processor.reducer.msg.MessageReducer_F;
import com.alvivo.csa_v1.data_processor.reducer.msg.body.PrimitiveIntRequest;
import com.alvivo.csa_v1.protocol.ProtocolLoader_CSA;
import com.alvivo.lib.devconnector.ConnectionLogger;
import com.alvivo.lib.event_processor.action_based.ActionType_F;
import com.alvivo.lib.event_processor.action_based.Action_F;
import com.alvivo.lib.event_processor.action_based.Store_F;
import com.alvivo.lib.event_processor.action_based.reducer.IReducer_F;
import com.alvivo.lib.util.ByteOrderUtil;
import com.alvivo.lib.util.NumbersUtil;

import java.nio.ByteOrder;
import java.util.List;
import java.util.Map;

import rx.functions.Action1;
import rx.functions.FuncN;

import static com.alvivo.csa_v1.data_processor.reducer.CommonReducer_F.CombineByteArrays;

/**
 * Message SYS send 명령을 Make 해 주는 Reducer
 */
public class MessageSendReducer_SYS_F implements IReducer_F {
    private final String TAG = this.getClass().getSimpleName();

    /**
     * Static, so it is shared by every instance. Only the two FW_ENDIAN_TEST_DUMMY branches set
     * it, to "LITTLE" or "BIG", and nothing in this class resets it to null.
     */
    public static String isEndianTestMode = null;

    @Override
    public Object update(String processedStr, Action_F action_f, Store_F store_f) {
        Object changedData = null;
        if(processedStr.equals("MEAS_DISCARD")){
            // The discard request has no payload, so MakeMessage gets null as its body.
            int msgType = ProtocolLoader_CSA.INSTANCE.msgTypeMap.get("MEAS_CTRL_DISCARD_MEASURE");
            changedData = MessageReducer_F.MakeMessage.call(msgType, null);
            byte[] byteArray = (byte[]) changedData;
            // The frame id is read only when the built message is at least 16 bytes long, which
            // keeps the read at offset 8 inside the array.
            if(byteArray != null && byteArray.length >= 16){
                short mFrameID = ByteOrderUtil.getShort((byte[]) changedData,8); // MsgHeader - FrameId
                // Stores the request's frame id as a SET_PARM parameter, tagging the request so a
                // later discard response can be linked to it.
                AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "SYS:MEAS_DISCARD:REQUEST_ID", mFrameID, true);
            }
            Object callBackAction = action_f.getData();
            // A callback is kept only when the action data is an rx Action1. Any other data is
            // ignored for this command.
            if(callBackAction != null && callBackAction instanceof Action1){
                AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "SYS:MEAS_DISCARD:RESPONSE_CALLBACK", callBackAction, true);
            }
        }
        else if(processedStr.equals("FW_ENDIAN_TEST_DUMMY:LITTLE")){
            int msgType = ProtocolLoader_CSA.INSTANCE.msgTypeMap.get("MEAS_CTRL_DISCARD_MEASURE");
            // Builds the same discard message as MEAS_DISCARD, but forces little-endian byte order
            // through the three-argument MakeMessage.
            changedData = MessageReducer_F.MakeMessage.call(msgType, null, ByteOrder.LITTLE_ENDIAN);
            isEndianTestMode = "LITTLE";
        }
        else if(processedStr.equals("FW_ENDIAN_TEST_DUMMY:BIG")){
            int msgType = ProtocolLoader_CSA.INSTANCE.msgTypeMap.get("MEAS_CTRL_DISCARD_MEASURE");
            // Same as the little-endian test, with big-endian byte order forced instead.
            changedData = MessageReducer_F.MakeMessage.call(msgType, null, ByteOrder.BIG_ENDIAN);
            isEndianTestMode = "BIG";
        }
        else if(processedStr.equals("GET:NMEA")){
            int msgType = ProtocolLoader_CSA.INSTANCE.msgTypeMap.get("GET_NMEA");
            changedData = MessageReducer_F.MakeMessage.call(msgType, null);
        }
        else if(processedStr.equals("GET:TSIP")){
            int msgType = ProtocolLoader_CSA.INSTANCE.msgTypeMap.get("GET_TSIP");
            changedData = MessageReducer_F.MakeMessage.call(msgType, null);
        }
        else if(processedStr.equals("CLEAR_GPS_HOLD_OVER")){
            int msgType = ProtocolLoader_CSA.INSTANCE.msgTypeMap.get("CLEAR_GPS_HOLD_OVER");
            changedData = MessageReducer_F.MakeMessage.call(msgType, null);
        }
        else if(processedStr.equals("BATTERY")){
            int msgType = ProtocolLoader_CSA.INSTANCE.msgTypeMap.get("GET_BATTERY_STATE");
            changedData = MessageReducer_F.MakeMessage.call(msgType, null);
        }
        else if(processedStr.equals("SYSTEM_CHECK")){
            int msgType = ProtocolLoader_CSA.INSTANCE.msgTypeMap.get("GET_SYSTEM_STATE");
            changedData = MessageReducer_F.MakeMessage.call(msgType, null);
        }
        else if(processedStr.equals("FW:SHUTDOWN")){
            int msgType = ProtocolLoader_CSA.INSTANCE.msgTypeMap.get("FW_CTRL_COMMAND");
            // Firmware control messages share the FW_CTRL_COMMAND type. The specific command comes
            // from measTypeMap and is sent as the body through PrimitiveIntRequest.
            int cmdType = ProtocolLoader_CSA.INSTANCE.measTypeMap.get("FW_CMD_SHUTDOWN");
            changedData = MessageReducer_F.MakeMessage.call(msgType, new PrimitiveIntRequest(cmdType).encode(null));
        }
        else if(processedStr.equals("FW:RESTART")){
            int msgType = ProtocolLoader_CSA.INSTANCE.msgTypeMap.get("RESTART_FW_APP");
            changedData = MessageReducer_F.MakeMessage.call(msgType, null);
        }
        else if(processedStr.equals("FW:REBOOT")){
            int msgType = ProtocolLoader_CSA.INSTANCE.msgTypeMap.get("FW_CTRL_COMMAND");
            int cmdType = ProtocolLoader_CSA.INSTANCE.measTypeMap.get("FW_CMD_REBOOT");
            changedData = MessageReducer_F.MakeMessage.call(msgType, new PrimitiveIntRequest(cmdType).encode(null));
        }
        else if(processedStr.equals("FW:UPGRADE")){
            int msgType = ProtocolLoader_CSA.INSTANCE.msgTypeMap.get("FW_CTRL_COMMAND");
            int cmdType = ProtocolLoader_CSA.INSTANCE.measTypeMap.get("FW_CMD_UPGRADE");
            // The action data must be the file name String, because MakeMessageFWUpgrade casts its
            // second argument to String.
            changedData = MessageReducer_F.MakeMessage.call(msgType, MakeMessageFWUpgrade.call(cmdType, action_f.getData()));
        }
        else if(processedStr.equals("FW:DEBUG_MODE")){
            int msgType = ProtocolLoader_CSA.INSTANCE.msgTypeMap.get("FW_CTRL_COMMAND");
            int cmdType = ProtocolLoader_CSA.INSTANCE.measTypeMap.get("FW_CMD_DEBUG_MODE");
            // The payload is the command code followed by the action data, each encoded as INT.
            // For example, a debug value of 1 gives the DEBUG_MODE code followed by 1.
            byte[] byteArrays = CombineByteArrays.call(
                    CommonReducer_F.ToByteArray.call(ValueType.INT,cmdType),
                    CommonReducer_F.ToByteArray.call(ValueType.INT,action_f.getData())
            );
            changedData = MessageReducer_F.MakeMessage.call(msgType, byteArrays);
        }
        else if(processedStr.equals("FW:CAPTURE_SAVE")){
            int msgType = ProtocolLoader_CSA.INSTANCE.msgTypeMap.get("FW_CTRL_COMMAND");
            int cmdType = ProtocolLoader_CSA.INSTANCE.measTypeMap.get("FW_CMD_CAPTURE_SAVE");
            // The action data must be a List of two Integers, the capture source and the sample
            // count, as read by MakeMessageFWCaptureSave.
            changedData = MessageReducer_F.MakeMessage.call(msgType, MakeMessageFWCaptureSave.call(cmdType, action_f.getData()));
        }
        else if(processedStr.equals("GET:DEV_INFO")){
            ConnectionLogger.Instance.sendMessage("Send : DEV_INFO");
            int msgType = ProtocolLoader_CSA.INSTANCE.msgTypeMap.get("GET_DEV_INFO");
            changedData = MessageReducer_F.MakeMessage.call(msgType, null);
        }
        else if(processedStr.equals("GET:VERSION")){
            ConnectionLogger.Instance.sendMessage("Send : GET_VERSION");
            int msgType = ProtocolLoader_CSA.INSTANCE.msgTypeMap.get("GET_VERSION");
            changedData = MessageReducer_F.MakeMessage.call(msgType, null);
        }
        else if(processedStr.equals("SET:LICENSE")){
            // An empty concurrent map stands in when no system-check data is stored, so the QSPI
            // check below then fails and the license is sent.
            Map<String, Object> systemCheckDataMap = (Map<String, Object>) store_f.GetData("SYS:SYSTEM_CHECK_SET", Maps.newConcurrentMap());
            if(systemCheckDataMap.containsKey("SYS:SYSTEM_CHECK:QSPI_FLASH") &&
                    !((boolean) systemCheckDataMap.get("SYS:SYSTEM_CHECK:QSPI_FLASH"))){ //QSPI_FLASH 부분에 문제가 발견된 경우
                // When the system check recorded QSPI_FLASH as false, no SET_LICENSE is built. A
                // GET:LICENSE request is sent instead, and this call returns null because
                // changedData stays unset.
                AppController_CSA.INSTANCE.SendMessage("SYS:GET:LICENSE", null, true);
            }
            else {
                // The action data is cast to byte[] and sent unchanged as the license body.
                byte[] licenseKey = (byte[]) action_f.getData();
                int msgType = ProtocolLoader_CSA.INSTANCE.msgTypeMap.get("SET_LICENSE");
                changedData = MessageReducer_F.MakeMessage.call(msgType, licenseKey);
            }
        }
        else if(processedStr.equals("GET:LICENSE")){
            int msgType = ProtocolLoader_CSA.INSTANCE.msgTypeMap.get("GET_LICENSE");
            changedData = MessageReducer_F.MakeMessage.call(msgType, null);
        }
        else if(processedStr.equals("DETECTOR:RESET")){
            int msgType = ProtocolLoader_CSA.INSTANCE.msgTypeMap.get("DETECTOR_RESET");
            changedData = MessageReducer_F.MakeMessage.call(msgType, null);
        }
        else if(processedStr.equals("LOCAL:ON")){
            int msgType = ProtocolLoader_CSA.INSTANCE.msgTypeMap.get("FW_LOCAL_COMMAND");
            changedData = MessageReducer_F.MakeMessage.call(msgType, null);
        }
        else if(processedStr.equals("FW:DOWNLOAD:FILE")){
            int msgType = ProtocolLoader_CSA.INSTANCE.msgTypeMap.get("FW_DOWNLOAD_FILE");
            // The action data must be a List holding the file name String at index 0 and the file
            // bytes at index 1. Any other shape fails the casts below.
            List<?> fwFileInfo = (List<?>) action_f.getData();

            String fileName = (String) fwFileInfo.get(0);
            byte[] fileBytes = (byte[]) fwFileInfo.get(1);
            changedData = MessageReducer_F.MakeMessage.call(msgType, MakeMessageFWUpgradeForSocket.call(fileName, fileBytes));
        }
        else if(processedStr.equals("REF_CLOCK")){
            int msgType = ProtocolLoader_CSA.INSTANCE.msgTypeMap.get("SET_REF_CLOCK");
            // NumbersUtil converts whatever numeric object arrives to int before it is wrapped as
            // a single-int body.
            int refClock = NumbersUtil.convertType(int.class, action_f.getData());
            changedData = MessageReducer_F.MakeMessage.call(msgType, new PrimitiveIntRequest(refClock).encode(null));
        }
        else if(processedStr.equals("XCAT_MM_WAVE:CONNECTED")){
            int msgType = ProtocolLoader_CSA.INSTANCE.msgTypeMap.get("MM_WAVE_DC_CONNECT");

            // The payload is the stored IP value exactly as CombineByteArrays receives it,
            // followed by the stored port encoded as INT.
            byte[] byteArrays = CombineByteArrays.call(
                    store_f.GetData("SYS:XCAT_MM_WAVE:IP"), //ip
                    CommonReducer_F.ToByteArray.call(ValueType.INT, store_f.GetData("SYS:XCAT_MM_WAVE:PORT")) //port
            );
            changedData = MessageReducer_F.MakeMessage.call(msgType, byteArrays);
        }
        else if(processedStr.equals("XCAT_MM_WAVE:DISCONNECTED")){
            int msgType = ProtocolLoader_CSA.INSTANCE.msgTypeMap.get("MM_WAVE_DC_DISCONNECT");
            changedData = MessageReducer_F.MakeMessage.call(msgType, null);
        }
        else if(processedStr.equals("ADB_SHELL_COMMAND")){
            int msgType = ProtocolLoader_CSA.INSTANCE.msgTypeMap.get("ADB_SHELL_COMMAND");
            // The shell command comes from the store key SYS:ADB:SHELL:COMMAND, with an empty
            // string as the default, and is encoded as STRING.
            changedData = MessageReducer_F.MakeMessage.call(msgType, CommonReducer_F.ToByteArray.call(ValueType.STRING, store_f.GetData("SYS:ADB:SHELL:COMMAND", "")));
        }

        return changedData;
    }

    /**
     * Takes the command code and a List holding the capture source and sample count, and returns
     * three INT encodings in that order. For example, (cmd, [2, 1024]) gives cmd, then 2, then
     * 1024.
     */
    public static final FuncN<byte[]> MakeMessageFWCaptureSave = objects -> {
        int FwCtrlCmd = NumbersUtil.convertType(int.class, objects[0]);
        @SuppressWarnings("unchecked")
        List<Integer> list = (List<Integer>)objects[1];

        // Only indices 0 and 1 are read. A shorter list throws IndexOutOfBoundsException, and a
        // null element fails on unboxing.
        int captureSource = list.get(0);
        int samples = list.get(1);

        return CombineByteArrays.call(
                CommonReducer_F.ToByteArray.call(ValueType.INT, FwCtrlCmd),
                CommonReducer_F.ToByteArray.call(ValueType.INT, captureSource),
                CommonReducer_F.ToByteArray.call(ValueType.INT, samples)
        );
    };

    /**
     * Returns the command code, then the file name's length from String.length(), then the name
     * encoded as STRING. A six-character name such as "fw.bin" is preceded by the INT 6.
     */
    public static final FuncN<byte[]> MakeMessageFWUpgrade = objects -> {
        int FwCtrlCmd = NumbersUtil.convertType(int.class, objects[0]);
        String fileName = (String)objects[1];
        int fileNameLenth = fileName.length();

        return CombineByteArrays.call(
                CommonReducer_F.ToByteArray.call(ValueType.INT, FwCtrlCmd),
                CommonReducer_F.ToByteArray.call(ValueType.INT, fileNameLenth),
                CommonReducer_F.ToByteArray.call(ValueType.STRING, fileName)
        );
    };

    /**
     * Returns a payload with no command code: the name length, the name as STRING, and then the
     * raw file bytes appended unchanged. The name's length field lets the receiver find where the
     * file bytes start.
     */
    public static final FuncN<byte[]> MakeMessageFWUpgradeForSocket = objects -> {
        String fileName = (String)objects[0];
        int fileNameLenth = fileName.length();

        byte[] fwFileBytes = (byte[])objects[1];

        return CombineByteArrays.call(
                CommonReducer_F.ToByteArray.call(ValueType.INT, fileNameLenth),
                CommonReducer_F.ToByteArray.call(ValueType.STRING, fileName),
                fwFileBytes
        );
    };
}

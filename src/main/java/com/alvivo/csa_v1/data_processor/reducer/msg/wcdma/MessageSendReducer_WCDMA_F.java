/*
 * Turns processed command strings into WCDMA protocol messages for the action-based event
 * processor. update tries a fixed chain of builders in order and keeps the first non-null byte
 * array. WCDMA-specific builders and the shared spectrum builders in MessageSendReducer_SP_F are
 * interleaved in that chain, and when none match, the action is marked FAILED. Message type and
 * measure type codes are looked up by key in the ProtocolLoader_CSA maps, and the body is wrapped
 * by MessageReducer_F.MakeMessage. The mode setup message serializes store values in a fixed
 * order, and that order sets the byte layout of its body.
 */
package com.alvivo.csa_v1.data_processor.reducer.msg.wcdma;

import com.alvivo.csa_v1.AppController_CSA;
import com.alvivo.csa_v1.data_processor.reducer.CommonReducer_F;
import com.alvivo.csa_v1.data_processor.reducer.msg.MessageReducer_F;
import com.alvivo.csa_v1.data_processor.reducer.msg.body.PrimitiveIntRequest;
import com.alvivo.csa_v1.data_processor.reducer.msg.sa.MessageSendReducer_SP_F;
import com.alvivo.csa_v1.protocol.ProtocolLoader_CSA;
import com.alvivo.lib.app.TechType;
import com.alvivo.lib.event_processor.action_based.ActionType_F;
import com.alvivo.lib.event_processor.action_based.Action_F;
import com.alvivo.lib.event_processor.action_based.Store_F;
import com.alvivo.lib.event_processor.action_based.reducer.IReducer_F;
import com.alvivo.lib.util.NumbersUtil;

import rx.functions.FuncN;

public class MessageSendReducer_WCDMA_F implements IReducer_F {
    /**
     * This is a key into msgTypeMap, not the wire code itself; update uses it for the mode setup
     * message type.
     */
    private static final String MODE_SETUP_CMD = "WCDMA_MODE_SETUP";
    /**
     * All three exact-match measure-start branches share this msgTypeMap key and differ only in
     * the measTypeMap key.
     */
    private static final String MEAS_START_CMD = "WCDMA_MEASURE";

    /**
     * Expects the processed string in objects[0], the action in objects[1], and in objects[2]
     * whatever the caller passes on to the shared builder (update passes the store). It returns
     * null when neither its own branches nor the shared builder recognise the string.
     */
    public static final FuncN<byte[]> MakeMeasureStartMessage = objects -> {
        String processedStr = (String) objects[0];
        Action_F action = (Action_F)objects[1];

        byte[] ret = null;
        // Exact matches only: "MEAS:START:CDP", "MEAS:START:POLAR_V" and "MEAS:START:MA" share the
        // WCDMA_MEASURE message type and differ only in the measure type sent in the body.
        if (processedStr.equals("MEAS:START:CDP")) {
            // For "MEAS:START:CDP", the message type comes from the WCDMA_MEASURE entry and the
            // body is a single int holding the WCDMA_MEASURE_CDP measure type.
            int msgType = ((Number) ProtocolLoader_CSA.INSTANCE.msgTypeMap.get(MEAS_START_CMD)).intValue();
            int measType = ((Number) ProtocolLoader_CSA.INSTANCE.measTypeMap.get("WCDMA_MEASURE_CDP")).intValue();
            ret = MessageReducer_F.MakeMessage.call(msgType, new PrimitiveIntRequest(measType).encode(null));
        } else if (processedStr.equals("MEAS:START:POLAR_V")) {
            int msgType = ((Number) ProtocolLoader_CSA.INSTANCE.msgTypeMap.get(MEAS_START_CMD)).intValue();
            // "POLAR_V" selects the WCDMA_MEASURE_MODE_ACC measure type key, so the command word
            // and the measTypeMap key do not share a name.
            int measType = ((Number) ProtocolLoader_CSA.INSTANCE.measTypeMap.get("WCDMA_MEASURE_MODE_ACC")).intValue();
            ret = MessageReducer_F.MakeMessage.call(msgType, new PrimitiveIntRequest(measType).encode(null));
        } else if (processedStr.equals("MEAS:START:MA")) {
            int msgType = ((Number) ProtocolLoader_CSA.INSTANCE.msgTypeMap.get(MEAS_START_CMD)).intValue();
            // "MA" selects the WCDMA_MEASURE_CDE measure type key.
            int measType = ((Number) ProtocolLoader_CSA.INSTANCE.measTypeMap.get("WCDMA_MEASURE_CDE")).intValue();
            ret = MessageReducer_F.MakeMessage.call(msgType, new PrimitiveIntRequest(measType).encode(null));
        }

        // If none of the exact matches hit, the shared measure-start builder is tried with
        // WCDMA_SETUP as the tech type, and objects[2] is forwarded to it as is.
        if(ret == null){
            ret = MessageSendReducer_SP_F.MakeMeasureStartMessage.call(processedStr, action, objects[2], TechType.WCDMA_SETUP);
        }

        // The guard keeps unrecognised strings from dispatching anything, so update moves on to
        // its next builder.
        if (ret != null) {
            // 메시지를 보냈으므로 previous로 메시지를 전송
            AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SEND_MSG, "PREV:MEAS:MSG", ret, true);
        }
        return ret;
    };

    /**
     * Because it matches with contains rather than equals, the first substring that matches wins.
     * For example, "WCDMA:POLAR_V:SLOT:INDEX" skips the CDP branches and hits the
     * POLAR_V:SLOT:INDEX branch. Each branch converts the action data to an int and sends it as a
     * one-int body.
     */
    public static final FuncN<byte[]> MakeWCDMARequestMessage = objects -> {
        String processedStr = (String) objects[0];
        Action_F action = (Action_F) objects[1];

        byte[] ret = null;

        if(processedStr.contains("CDP:SYMBOL:BOUNDARY")) {
            int msgType = ((Number) ProtocolLoader_CSA.INSTANCE.msgTypeMap.get("SET_WCDMA_CDP_SYMBOL_BOUNDARY")).intValue();
            Integer value = NumbersUtil.convertType(int.class, action.getData());
            ret = MessageReducer_F.MakeMessage.call(msgType, new PrimitiveIntRequest(value).encode(null));
        }else if(processedStr.contains("CDP:SLOT:INDEX")) {
            int msgType = ((Number) ProtocolLoader_CSA.INSTANCE.msgTypeMap.get("SET_WCDMA_CDP_SLOT_INDEX")).intValue();
            Integer value = NumbersUtil.convertType(int.class, action.getData());
            ret = MessageReducer_F.MakeMessage.call(msgType, new PrimitiveIntRequest(value).encode(null));
        }else if(processedStr.contains("CDP:MEAS_POWER:TYPE")) {
            int msgType = ((Number) ProtocolLoader_CSA.INSTANCE.msgTypeMap.get("SET_WCDMA_CDP_MEAS_POWER_TYPE")).intValue();
            Integer value = NumbersUtil.convertType(int.class, action.getData());
            ret = MessageReducer_F.MakeMessage.call(msgType, new PrimitiveIntRequest(value).encode(null));
        }else if(processedStr.contains("POLAR_V:SYMBOL:BOUNDARY")) {
            // Every POLAR_V substring maps to a SET_WCDMA_MA_* message type key, so a new POLAR_V
            // setter needs the matching MA key in msgTypeMap.
            int msgType = ((Number) ProtocolLoader_CSA.INSTANCE.msgTypeMap.get("SET_WCDMA_MA_SYMBOL_BOUNDARY")).intValue();
            Integer value = NumbersUtil.convertType(int.class, action.getData());
            ret = MessageReducer_F.MakeMessage.call(msgType, new PrimitiveIntRequest(value).encode(null));
        }else if(processedStr.contains("POLAR_V:SLOT:INDEX")) {
            int msgType = ((Number) ProtocolLoader_CSA.INSTANCE.msgTypeMap.get("SET_WCDMA_MA_SLOT_INDEX")).intValue();
            Integer value = NumbersUtil.convertType(int.class, action.getData());
            ret = MessageReducer_F.MakeMessage.call(msgType, new PrimitiveIntRequest(value).encode(null));
        }else if(processedStr.contains("POLAR_V:EVM:AVG_HOLD:MODE")) {
            int msgType = ((Number) ProtocolLoader_CSA.INSTANCE.msgTypeMap.get("SET_WCDMA_MA_AVG_MODE")).intValue();
            Integer value = NumbersUtil.convertType(int.class, action.getData());
            ret = MessageReducer_F.MakeMessage.call(msgType, new PrimitiveIntRequest(value).encode(null));
        }else if(processedStr.contains("POLAR_V:EVM:AVG_HOLD:NUM")) {
            int msgType = ((Number) ProtocolLoader_CSA.INSTANCE.msgTypeMap.get("SET_WCDMA_MA_AVG_NUM")).intValue();
            Integer value = NumbersUtil.convertType(int.class, action.getData());
            ret = MessageReducer_F.MakeMessage.call(msgType, new PrimitiveIntRequest(value).encode(null));
        }

        return ret;
    };

    @Override
    public Object update(String processedStr, Action_F action, Store_F tmpStore) {
        Object ret = null;
        // MODE_SETUP needs an exact match; its body comes entirely from the store, and the action
        // data is not read.
        if (processedStr.equals("MODE_SETUP")) {
            int msgType = ((Number) ProtocolLoader_CSA.INSTANCE.msgTypeMap.get(MODE_SETUP_CMD)).intValue();
            ret = MessageReducer_F.MakeMessage.call(msgType, MakeMessageWCDMAModeSetup.call(tmpStore));
        }

        if(ret == null){
            // The store is passed as the third argument and, when there is no WCDMA-specific
            // match, travels on to the shared measure-start builder.
            ret = MakeMeasureStartMessage.call(processedStr, action, tmpStore);
        }

        if(ret == null) {
            ret = MessageSendReducer_SP_F.MakeTechCommonParamRequestMessage.call(processedStr, action, tmpStore, TechType.WCDMA_SETUP);
        }

        if(ret == null) {
            // The store's current MEAS_TYPE value is handed to the shared spectrum builder
            // alongside the command.
            ret = MessageSendReducer_SP_F.MakeSpectrumCommonParamRequestMessage.call(processedStr, action, TechType.WCDMA_SETUP, tmpStore.GetData("MEAS_TYPE"));
        }

        if (ret == null) {
            ret = MessageSendReducer_SP_F.MakeCPRequestMessage.call(processedStr, action);
        }

        if (ret == null) {
            ret = MessageSendReducer_SP_F.MakeOBWRequestMessage.call(processedStr, action);
        }

        if (ret == null) {
            ret = MessageSendReducer_SP_F.MakeACLRRequestMessage.call(processedStr, action);
        }

        if (ret == null) {
            ret = MessageSendReducer_SP_F.MakeCCDFRequestMessage.call(processedStr, action);
        }

        if (ret == null) {
            ret = MessageSendReducer_SP_F.MakeSEMRequestMessage.call(processedStr, action, TechType.WCDMA_SETUP);
        }

        if (ret == null) {
            ret = MessageSendReducer_SP_F.MakeSERequestMessage.call(processedStr, action, TechType.WCDMA_SETUP);
        }

        if (ret == null) {
            ret = MessageSendReducer_SP_F.MakeUNFRequestMessage.call(processedStr, action);
        }

        // The WCDMA CDP and POLAR_V setters run last, so they are reached only after every shared
        // builder has returned null.
        if(ret == null) {
            ret = MakeWCDMARequestMessage.call(processedStr, action);
        }

        // When no builder produced bytes, the action is marked FAILED and null is returned.
        if(ret == null) {
            action.setResult(Action_F.ActionResult.FAILED);
        }
        return ret;
    }

    /**
     * Reads every value from the store in objects[0], mostly under the "WCDMA:" prefix. The
     * average counter length is the exception: it is read from the system-wide "SYS:" key.
     */
    public static final FuncN<byte[]> MakeMessageWCDMAModeSetup = objects -> {
        Store_F tmpStore = (Store_F) objects[0];
        String TechStr = "WCDMA";
        Object ret = null;

        // Field order defines the wire layout: CF as a long, then attenuation mode, attenuation,
        // offset, LNA mode and LNA, followed by three reserved ints, the average counter length as
        // a float, the option bytes and a fixed int 0. After those come the six shared measurement
        // bodies and then the CDP and POLAR_V bodies. Inserting or moving a field shifts every
        // field after it.
        ret = CommonReducer_F.CombineByteArrays.call(
                CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.LONG,  tmpStore.GetData(TechStr + ":CF")),
                CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.INT,   tmpStore.GetData(TechStr + ":ATTEN_MODE")),
                CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.FLOAT, tmpStore.GetData(TechStr + ":ATTEN")),
                CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.FLOAT, tmpStore.GetData(TechStr + ":OFFSET")),
                CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.INT,   tmpStore.GetData(TechStr + ":LNA_MODE")),
                CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.INT,   tmpStore.GetData(TechStr + ":LNA")),
                CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.INT_ARRAY,    3),    // RESERVED 3 Integers

                CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.FLOAT, tmpStore.GetData("SYS:AVERAGE_COUNTER_LENGTH")),

                MessageSendReducer_SP_F.getOptionBytes(tmpStore, TechStr),

                CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.INT, 0),  //ch_pwr_ant 0, 1

                MessageSendReducer_SP_F.EncodingSPChannelPowerBody.call(tmpStore,TechStr),
                MessageSendReducer_SP_F.EncodingSPOBWBody.call(tmpStore, TechStr),
                MessageSendReducer_SP_F.EncodingSPCCDFBody.call(tmpStore, TechStr),
                MessageSendReducer_SP_F.EncodingSPACLRBody.call(tmpStore, TechStr),
                MessageSendReducer_SP_F.EncodingSPSEMBody.call(tmpStore, TechStr),
                MessageSendReducer_SP_F.EncodingSPSEBody.call(tmpStore, TechStr),
                MessageSendReducer_WCDMA_F.EncodingWCDMA_CDPBody.call(tmpStore, TechStr),
                MessageSendReducer_WCDMA_F.EncodingWCDMA_POLAR_VBody.call(tmpStore, TechStr)
                );
        // CombineByteArrays is typed here only as Object, so the result is cast back to byte[] for
        // the FuncN return type.
        return (byte[]) ret;
    };

    /**
     * Packs two ints, the slot index and then the power type, read under techStr + ":CDP:". With
     * techStr "WCDMA", the first key becomes "WCDMA:CDP:SLOT:INDEX".
     */
    public static final FuncN<byte[]> EncodingWCDMA_CDPBody = objects -> {
        Store_F tmpStore = (Store_F) objects[0];
        String techStr = (String) objects[1];
        String currentTechAndMeasStr = techStr + ":CDP:";
        return CommonReducer_F.CombineByteArrays.call(
                CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.INT,  tmpStore.GetData(currentTechAndMeasStr + "SLOT:INDEX")),
                CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.INT,  tmpStore.GetData(currentTechAndMeasStr + "MEAS_POWER:TYPE")));
    };

    /**
     * Packs three ints read under techStr + ":POLAR_V:": the averaging hold mode, the hold count,
     * and then the slot index.
     */
    public static final FuncN<byte[]> EncodingWCDMA_POLAR_VBody = objects -> {
        Store_F tmpStore = (Store_F) objects[0];
        String techStr = (String) objects[1];
        String currentTechAndMeasStr = techStr + ":POLAR_V:";
        return CommonReducer_F.CombineByteArrays.call(
                CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.INT,  tmpStore.GetData(currentTechAndMeasStr + "EVM:AVG_HOLD:MODE")),
                CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.INT,  tmpStore.GetData(currentTechAndMeasStr + "EVM:AVG_HOLD:NUM")),
                CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.INT,  tmpStore.GetData(currentTechAndMeasStr + "SLOT:INDEX")));
    };
}

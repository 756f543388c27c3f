/*
 * Turns NR5G setup commands into outgoing protocol messages. update matches the command text
 * against a chain of branches. Each branch looks up a message type by name in ProtocolLoader_CSA,
 * encodes one or two primitive values taken from the action or the store, and wraps them with
 * MessageReducer_F.MakeMessage. When no branch yields a message, a fixed sequence of shared
 * builders in MessageSendReducer_SP_F is tried, and the action is marked failed if all of them
 * return null. MakeMessageNR5G_ModeSetup assembles the full mode-setup body from stored values for
 * the MODE_SETUP command.
 */
package com.alvivo.csa_v1.data_processor.reducer.msg.nr5g;

import com.alvivo.csa_v1.AppController_CSA;
import com.alvivo.csa_v1.data_processor.reducer.CommonReducer_F;
import com.alvivo.csa_v1.data_processor.reducer.msg.MessageReducer_F;
import com.alvivo.csa_v1.data_processor.reducer.msg.body.PrimitiveFloatRequest;
import com.alvivo.csa_v1.data_processor.reducer.msg.body.PrimitiveIntRequest;
import com.alvivo.csa_v1.data_processor.reducer.msg.body.PrimitiveLongRequest;
import com.alvivo.csa_v1.data_processor.reducer.msg.sa.MessageSendReducer_SP_F;
import com.alvivo.csa_v1.data_processor.reducer.param.sp.ParameterReducer_SP_F;
import com.alvivo.csa_v1.protocol.ProtocolLoader_CSA;
import com.alvivo.features.FeatureCSA;
import com.alvivo.lib.app.MeasurementType;
import com.alvivo.lib.app.TechType;
import com.alvivo.lib.event_processor.action_based.ActionType_F;
import com.alvivo.lib.event_processor.action_based.Action_F;
import com.alvivo.lib.event_processor.action_based.Store_F;
import com.alvivo.lib.event_processor.action_based.reducer.IReducer_F;
import com.alvivo.lib.util.ByteOrderUtil;
import com.alvivo.lib.util.NumbersUtil;

import java.util.List;

import org.apache.commons.compress.utils.Lists;

import rx.functions.FuncN;

/**
 * Holds no state besides mTechType. Each call to update returns one message object or null, and
 * some branches also dispatch further actions through AppController_CSA as a side effect.
 */
public class MessageSendReducer_NR5G_F implements IReducer_F {

    /**
     * Tech type passed to setTechMeasType and to most of the shared fallback builders. The
     * tech-common fallback passes TechType.NR5G_SETUP directly, so changing this field does not
     * change that call.
     */
    TechType mTechType = TechType.NR5G_SETUP;

    /**
     * Returns the encoded message for processedStr, or null after setting the action result to
     * FAILED. Branches compare with equals, except the multi-view trace and hold branches, which
     * use contains so that indexed forms of those commands also match. A branch whose MakeMessage
     * call returns null does not end the search, because the fallback chain below runs on any
     * null.
     */
    @Override
    public Object update(String processedStr, Action_F action_f, Store_F store_f) {

        // Stays null when no branch matches, and that null is what triggers the fallback builders
        // after the branch chain.
        Object changedData = null;

        // Mode setup sends the whole NR5G configuration in one message built from the store, so
        // store_f must already hold every key MakeMessageNR5G_ModeSetup reads.
        if (processedStr.equals("MODE_SETUP")) {
            // Every branch starts the same way, mapping a protocol name to its numeric message
            // type through msgTypeMap.
            int msgType = ProtocolLoader_CSA.INSTANCE.msgTypeMap.get("NR5G_PARM_SET");

            changedData = MessageReducer_F.MakeMessage.call(msgType, MakeMessageNR5G_ModeSetup.call(store_f));
        } else if (processedStr.equals("PARM_GET")) {
            // The parameter-get request carries no body; only the message type and whatever
            // MakeMessage adds around it are sent.
            int msgType = ProtocolLoader_CSA.INSTANCE.msgTypeMap.get("NR5G_PARM_GET");

            changedData = MessageReducer_F.MakeMessage.call(msgType, null);

            // frame id sits at offset 8 of the built message
            short frameID = ByteOrderUtil.getShort((byte[]) changedData, 8);
            // Reads the pending frame-ID list, starting from a new empty list when the key is
            // absent, so each get request adds exactly one entry. The cast assumes that whatever
            // is stored under this key is a List of strings.
            List<String> stringList = (List<String>) store_f.GetData("NR5G:SSB_PARAMETER_GET:FRAME_ID_LIST", Lists.newArrayList());

            // The ID is kept as decimal text; a short 258 becomes "258". Because short is signed,
            // an ID with its top bit set is stored as a negative number.
            stringList.add(String.valueOf(frameID));

            // Writes the extended list back under the same key through ActInit with SET_PARM, so
            // the appended list reaches the store instead of only changing a local reference.
            AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "NR5G:SSB_PARAMETER_GET:FRAME_ID_LIST", stringList, true);
        } else if(processedStr.equals("MEAS:STOP:NR5G")) {
            // Stop request with no body; MakeMessage receives null as the payload.
            int msgType = ProtocolLoader_CSA.INSTANCE.msgTypeMap.get("NR5G_MEASURE_STOP");

            changedData = MessageReducer_F.MakeMessage.call( msgType, null);
        } else if(processedStr.equals("MEAS:START:CONST")) {
            // The four MEAS:START branches differ only in the measurement-type name, which is
            // mapped through measTypeMap, a separate table from msgTypeMap. The body is that one
            // int.
            int msgType = ProtocolLoader_CSA.INSTANCE.msgTypeMap.get("NR5G_MEASURE");
            int measType = ProtocolLoader_CSA.INSTANCE.measTypeMap.get("NR5G_CONSTELLATION_MEASUREMENT");
            changedData = MessageReducer_F.MakeMessage.call(msgType, new PrimitiveIntRequest(measType).encode(null));
            // Only a successfully built start message is also dispatched as SEND_MSG under the key
            // PREV:MEAS:MSG. A null result skips this and falls through to the fallback chain.
            if (changedData != null) {
                AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SEND_MSG, "PREV:MEAS:MSG", changedData, true);
            }
        } else if(processedStr.equals("MEAS:START:ERR_V")) {
            int msgType = ProtocolLoader_CSA.INSTANCE.msgTypeMap.get("NR5G_MEASURE");
            int measType = ProtocolLoader_CSA.INSTANCE.measTypeMap.get("NR5G_ERROR_VECTOR_MEASUREMENT");
            changedData = MessageReducer_F.MakeMessage.call(msgType, new PrimitiveIntRequest(measType).encode(null));
            if (changedData != null) {
                AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SEND_MSG, "PREV:MEAS:MSG", changedData, true);
            }
        } else if(processedStr.equals("MEAS:START:MTV")) {
            int msgType = ProtocolLoader_CSA.INSTANCE.msgTypeMap.get("NR5G_MEASURE");
            int measType = ProtocolLoader_CSA.INSTANCE.measTypeMap.get("NR5G_MULTI_VIEW_MEASUREMENT");
            changedData = MessageReducer_F.MakeMessage.call(msgType, new PrimitiveIntRequest(measType).encode(null));
            if (changedData != null) {
                AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SEND_MSG, "PREV:MEAS:MSG", changedData, true);
            }
        } else if(processedStr.equals("MEAS:START:EIRP")) {
            int msgType = ProtocolLoader_CSA.INSTANCE.msgTypeMap.get("NR5G_MEASURE");
            int measType = ProtocolLoader_CSA.INSTANCE.measTypeMap.get("NR5G_EIRP_MEASUREMENT");
            changedData = MessageReducer_F.MakeMessage.call(msgType, new PrimitiveIntRequest(measType).encode(null));
            if (changedData != null) {
                AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SEND_MSG, "PREV:MEAS:MSG", changedData, true);
            }
        } else if(processedStr.equals("ANAL_TYPE")) {
            int msgType = ProtocolLoader_CSA.INSTANCE.msgTypeMap.get("NR5G_SET_ANAL_TYPE");
            int analType = NumbersUtil.convertType(int.class, action_f.getData());
            changedData = MessageReducer_F.MakeMessage.call(msgType, new PrimitiveIntRequest(analType).encode(null));

            // Unlike the other setters, ANAL_TYPE, CELL_ID and TEST_MODEL also pass the action to
            // DoActionAtInitailize under the message-type name. After that, they clear the
            // action's store flag and tag it with mTechType and a null measurement type.
            AppController_CSA.INSTANCE.DoActionAtInitailize("NR5G_SET_ANAL_TYPE", action_f);

            // The two setters are chained on the same action and run after the hand-off above, so
            // they affect how this action is treated from here on, not what DoActionAtInitailize
            // received at the call.
            action_f.setStoreData(false).setTechMeasType(mTechType, null);

        } else if(processedStr.equals("CELL_ID")) {
            int msgType = ProtocolLoader_CSA.INSTANCE.msgTypeMap.get("NR5G_SET_CELL_ID");
            int cellID = NumbersUtil.convertType(int.class, action_f.getData());
            // Cell ID follows the same path as analysis type: an int body from the action data,
            // the initialization hook, then the same action flags.
            changedData = MessageReducer_F.MakeMessage.call(msgType, new PrimitiveIntRequest(cellID).encode(null));

            TechType.GetTechString(mTechType);

            AppController_CSA.INSTANCE.DoActionAtInitailize("NR5G_SET_CELL_ID", action_f);

            action_f.setStoreData(false).setTechMeasType(mTechType, null);

        } else if(processedStr.equals("TEST_MODEL")) {
            int msgType = ProtocolLoader_CSA.INSTANCE.msgTypeMap.get("NR5G_SET_TEST_MODEL");
            int testModel = NumbersUtil.convertType(int.class, action_f.getData());
            changedData = MessageReducer_F.MakeMessage.call(msgType, new PrimitiveIntRequest(testModel).encode(null));

            TechType.GetTechString(mTechType);

            AppController_CSA.INSTANCE.DoActionAtInitailize("NR5G_SET_TEST_MODEL", action_f);

            action_f.setStoreData(false).setTechMeasType(mTechType, null);

        } else if(processedStr.equals("REF_SUBCARRIER_SPACING")) {
            // From here on, most branches are single-value setters. Each converts the action data
            // to int, long or float with NumbersUtil.convertType and sends it as one primitive
            // request body.
            int msgType = ProtocolLoader_CSA.INSTANCE.msgTypeMap.get("NR5G_SET_REF_SUBCARRIER_SPACING");
            int subCarrierSpacing = NumbersUtil.convertType(int.class, action_f.getData());
            changedData = MessageReducer_F.MakeMessage.call(msgType, new PrimitiveIntRequest(subCarrierSpacing).encode(null));

        } else if(processedStr.equals("SSB:TIME_INTERVAL")) {
            int msgType = ProtocolLoader_CSA.INSTANCE.msgTypeMap.get("NR5G_SET_SSB_TIME_INTERVAL");
            int timeInterval = NumbersUtil.convertType(int.class, action_f.getData());
            changedData = MessageReducer_F.MakeMessage.call(msgType, new PrimitiveIntRequest(timeInterval).encode(null));

        } else if(processedStr.equals("GSCN")) {
            int msgType = ProtocolLoader_CSA.INSTANCE.msgTypeMap.get("NR5G_SET_GSCN");
            int gscn = NumbersUtil.convertType(int.class, action_f.getData());
            changedData = MessageReducer_F.MakeMessage.call(msgType, new PrimitiveIntRequest(gscn).encode(null));

        } else if(processedStr.equals("SSB:LOCATION_MODE")) {
            int msgType = ProtocolLoader_CSA.INSTANCE.msgTypeMap.get("NR5G_SET_SSB_LOCATION_MODE");
            int locationMode = NumbersUtil.convertType(int.class, action_f.getData());
            changedData = MessageReducer_F.MakeMessage.call(msgType, new PrimitiveIntRequest(locationMode).encode(null));

        } else if(processedStr.equals("OFFSET:CONFIG_MODE")) {
            int msgType = ProtocolLoader_CSA.INSTANCE.msgTypeMap.get("NR5G_SET_OFFSET_CONFIG_MODE");
            int configMode = NumbersUtil.convertType(int.class, action_f.getData());
            changedData = MessageReducer_F.MakeMessage.call(msgType, new PrimitiveIntRequest(configMode).encode(null));
        } else if(processedStr.equals("RB:OFFSET") ||processedStr.equals("K_SSB") || processedStr.equals("RB_OFFSET_K_SSB")) {
            // RB offset and k_SSB are always sent together, taken from the store
            int msgType = ProtocolLoader_CSA.INSTANCE.msgTypeMap.get("NR5G_SET_RB_OFFSET_K_SSB");
            // Because neither value comes from action_f.getData(), the new RB offset or k_SSB must
            // already be in store_f when update runs; otherwise the previously stored value is
            // sent.
            int rbOffset = NumbersUtil.convertType(int.class, store_f.GetData("NR5G:RB:OFFSET"));
            int kssb = NumbersUtil.convertType(int.class, store_f.GetData("NR5G:K_SSB"));
            // The payload is rbOffset followed by kssb, each encoded as its own
            // PrimitiveIntRequest and joined by CombineTwoByteArrays.
            byte[] tmp = CommonReducer_F.CombineTwoByteArrays.call(new PrimitiveIntRequest(rbOffset).encode(null), new PrimitiveIntRequest(kssb).encode(null));
            changedData = MessageReducer_F.MakeMessage.call(msgType, tmp);
        } else if(processedStr.equals("SSB:OFFSET")) {
            int msgType = ProtocolLoader_CSA.INSTANCE.msgTypeMap.get("NR5G_SET_SSB_OFFSET");
            // SSB offset and SSB frequency are the only single-value setters in this method
            // encoded as long, through PrimitiveLongRequest.
            long ssbOffset = NumbersUtil.convertType(long.class, action_f.getData());
            changedData = MessageReducer_F.MakeMessage.call(msgType, new PrimitiveLongRequest(ssbOffset).encode(null));
        } else if(processedStr.equals("SSB:FREQUENCY")) {
            int msgType = ProtocolLoader_CSA.INSTANCE.msgTypeMap.get("NR5G_SET_SSB_FREQUENCY");
            long ssbFrequency = NumbersUtil.convertType(long.class, action_f.getData());
            changedData = MessageReducer_F.MakeMessage.call(msgType, new PrimitiveLongRequest(ssbFrequency).encode(null));
        } else if(processedStr.equals("BAND:CONFIG_MODE")) {
            int msgType = ProtocolLoader_CSA.INSTANCE.msgTypeMap.get("NR5G_SET_BAND_CONFIG_MODE");
            int bandConfigMode = NumbersUtil.convertType(int.class, action_f.getData());
            changedData = MessageReducer_F.MakeMessage.call(msgType, new PrimitiveIntRequest(bandConfigMode).encode(null));
        } else if(processedStr.equals("STD_PROFILE")) {
            int msgType = ProtocolLoader_CSA.INSTANCE.msgTypeMap.get("NR5G_SET_STANDARD_PROFILE");
            int profile = NumbersUtil.convertType(int.class, action_f.getData());
            changedData = MessageReducer_F.MakeMessage.call(msgType, new PrimitiveIntRequest(profile).encode(null));
        } else if(processedStr.equals("PWR_BOOST_AUTO")) {
            // Power-booster message names carry no NR5G_ prefix. The auto flag is sent as an int,
            // and each booster level that follows as a float.
            int msgType = ProtocolLoader_CSA.INSTANCE.msgTypeMap.get("SET_AUTO_POWER_BOOSTER");
            int auto_boost_mode = NumbersUtil.convertType(int.class, action_f.getData());
            changedData = MessageReducer_F.MakeMessage.call(msgType, new PrimitiveIntRequest(auto_boost_mode).encode(null));
        } else if(processedStr.equals("PWR_BOOST_PSS")) {
            int msgType = ProtocolLoader_CSA.INSTANCE.msgTypeMap.get("SET_PSS_BOOSTER");
            float value = NumbersUtil.convertType(float.class, action_f.getData());
            changedData = MessageReducer_F.MakeMessage.call(msgType, new PrimitiveFloatRequest(value).encode(null));
        } else if(processedStr.equals("PWR_BOOST_SSS")) {
            int msgType = ProtocolLoader_CSA.INSTANCE.msgTypeMap.get("SET_SSS_BOOSTER");
            float value = NumbersUtil.convertType(float.class, action_f.getData());
            changedData = MessageReducer_F.MakeMessage.call(msgType, new PrimitiveFloatRequest(value).encode(null));
        } else if(processedStr.equals("PWR_BOOST_PBCH")) {
            int msgType = ProtocolLoader_CSA.INSTANCE.msgTypeMap.get("SET_PBCH_BOOSTER");
            float value = NumbersUtil.convertType(float.class, action_f.getData());
            changedData = MessageReducer_F.MakeMessage.call(msgType, new PrimitiveFloatRequest(value).encode(null));
        } else if(processedStr.equals("PWR_BOOST_PDCCH")) {
            int msgType = ProtocolLoader_CSA.INSTANCE.msgTypeMap.get("SET_PDCCH_BOOSTER");
            float value = NumbersUtil.convertType(float.class, action_f.getData());
            changedData = MessageReducer_F.MakeMessage.call(msgType, new PrimitiveFloatRequest(value).encode(null));
        } else if(processedStr.equals("PWR_BOOST_PDSCH_QPSK")) {
            int msgType = ProtocolLoader_CSA.INSTANCE.msgTypeMap.get("SET_PDSCH_BOOSTER_QPSK");
            float value = NumbersUtil.convertType(float.class, action_f.getData());
            changedData = MessageReducer_F.MakeMessage.call(msgType, new PrimitiveFloatRequest(value).encode(null));
        } else if(processedStr.equals("PWR_BOOST_PDSCH_16QAM")) {
            int msgType = ProtocolLoader_CSA.INSTANCE.msgTypeMap.get("SET_PDSCH_BOOSTER_16QAM");
            float value = NumbersUtil.convertType(float.class, action_f.getData());
            changedData = MessageReducer_F.MakeMessage.call(msgType, new PrimitiveFloatRequest(value).encode(null));
        } else if(processedStr.equals("PWR_BOOST_PDSCH_64QAM")) {
            int msgType = ProtocolLoader_CSA.INSTANCE.msgTypeMap.get("SET_PDSCH_BOOSTER_64QAM");
            float value = NumbersUtil.convertType(float.class, action_f.getData());
            changedData = MessageReducer_F.MakeMessage.call(msgType, new PrimitiveFloatRequest(value).encode(null));
        } else if(processedStr.equals("PWR_BOOST_PDSCH_256QAM")) {
            int msgType = ProtocolLoader_CSA.INSTANCE.msgTypeMap.get("SET_PDSCH_BOOSTER_256QAM");
            float value = NumbersUtil.convertType(float.class, action_f.getData());
            changedData = MessageReducer_F.MakeMessage.call(msgType, new PrimitiveFloatRequest(value).encode(null));
        } else if (processedStr.equals("FRAME:DL_SLOT")) {
            // The four frame branches each send one DL or UL slot or symbol count as a separate
            // int message.
            int msgType = ProtocolLoader_CSA.INSTANCE.msgTypeMap.get("NR5G_SET_DL_SLOT");
            int DLslot = NumbersUtil.convertType(int.class, action_f.getData());
            changedData = MessageReducer_F.MakeMessage.call( msgType, new PrimitiveIntRequest(DLslot).encode(null));
        } else if (processedStr.equals("FRAME:DL_SYMBOL")) {
            int msgType = ProtocolLoader_CSA.INSTANCE.msgTypeMap.get("NR5G_SET_DL_SYMBOL");
            int DLsymbol = NumbersUtil.convertType(int.class, action_f.getData());
            changedData = MessageReducer_F.MakeMessage.call( msgType, new PrimitiveIntRequest(DLsymbol).encode(null));
        } else if (processedStr.equals("FRAME:UL_SLOT")) {
            int msgType = ProtocolLoader_CSA.INSTANCE.msgTypeMap.get("NR5G_SET_UL_SLOT");
            int ULslot = NumbersUtil.convertType(int.class, action_f.getData());
            changedData = MessageReducer_F.MakeMessage.call( msgType, new PrimitiveIntRequest(ULslot).encode(null));
        } else if (processedStr.equals("FRAME:UL_SYMBOL")) {
            int msgType = ProtocolLoader_CSA.INSTANCE.msgTypeMap.get("NR5G_SET_UL_SYMBOL");
            int ULsymbol = NumbersUtil.convertType(int.class, action_f.getData());
            changedData = MessageReducer_F.MakeMessage.call( msgType, new PrimitiveIntRequest(ULsymbol).encode(null));
        } else if(processedStr.equals("CONST:LIMIT:FREQ_OFFSET")) {
            // Both limit commands send the action data as one float.
            int msgType = ProtocolLoader_CSA.INSTANCE.msgTypeMap.get("NR5G_SET_FREQ_OFFSET_LIMIT");
            float sub_frame = NumbersUtil.convertType(float.class, action_f.getData());
            changedData = MessageReducer_F.MakeMessage.call(msgType, new PrimitiveFloatRequest(sub_frame).encode(null));
        } else if(processedStr.equals("LIMIT:RS_EVM")) {
            int msgType = ProtocolLoader_CSA.INSTANCE.msgTypeMap.get("NR5G_SET_RS_EVM_LIMIT");
            float sub_frame = NumbersUtil.convertType(float.class, action_f.getData());
            changedData = MessageReducer_F.MakeMessage.call(msgType, new PrimitiveFloatRequest(sub_frame).encode(null));
        } else if (processedStr.equals("TRANSMISSION_PERIODICITY")) {
            int msgType = ProtocolLoader_CSA.INSTANCE.msgTypeMap.get("NR5G_SET_TRANSMISSION_PERIODICITY");
            // Transmission periodicity is sent as a float, unlike the int slot and symbol settings
            // above.
            float transmissionPeriodicity = NumbersUtil.convertType(float.class, action_f.getData());
            changedData = MessageReducer_F.MakeMessage.call(msgType, new PrimitiveFloatRequest(transmissionPeriodicity).encode(null));
        } else if (processedStr.equals("CONST:SLOT")) {
            // Constellation and error-vector slots use separate message types, each carrying one
            // int.
            int msgType = ProtocolLoader_CSA.INSTANCE.msgTypeMap.get("NR5G_SET_CONST_SLOT");
            int slot = NumbersUtil.convertType(int.class, action_f.getData());
            changedData = MessageReducer_F.MakeMessage.call( msgType, new PrimitiveIntRequest(slot).encode(null));
        } else if (processedStr.equals("ERR_V:SLOT")) {
            int msgType = ProtocolLoader_CSA.INSTANCE.msgTypeMap.get("NR5G_SET_ERR_VECT_SLOT");
            int slot = NumbersUtil.convertType(int.class, action_f.getData());
            changedData = MessageReducer_F.MakeMessage.call( msgType, new PrimitiveIntRequest(slot).encode(null));
        } else if(processedStr.contains("MTV:TRACE_MODE")) {
            int msgType = ProtocolLoader_CSA.INSTANCE.msgTypeMap.get("NR5G_SET_MTV_TRACE_MODE");
            // The index is read from the application-wide store through AppController_CSA rather
            // than from store_f, and defaults to 0 when unset. For example, index 2 and mode 1
            // give a body of the int 2 followed by the int 1.
            int traceIdx = NumbersUtil.convertType(int.class, AppController_CSA.INSTANCE.GetDataStore().GetData("NR5G:MTV:TRACE_SEL_IDX", 0));
            int traceMode = NumbersUtil.convertType(int.class, action_f.getData());
            changedData = MessageReducer_F.MakeMessage.call(msgType, CommonReducer_F.CombineTwoByteArrays.call(new PrimitiveIntRequest(traceIdx).encode(null), new PrimitiveIntRequest(traceMode).encode(null)));
        } else if(processedStr.contains("MTV:TRACE_TYPE")) {
            // Same layout as the trace-mode branch: selected trace index first, then the trace
            // type.
            int msgType = ProtocolLoader_CSA.INSTANCE.msgTypeMap.get("NR5G_SET_MTV_TRACE_TYPE");
            int traceIdx = NumbersUtil.convertType(int.class, AppController_CSA.INSTANCE.GetDataStore().GetData("NR5G:MTV:TRACE_SEL_IDX", 0));
            int traceType = NumbersUtil.convertType(int.class, action_f.getData());
            changedData = MessageReducer_F.MakeMessage.call(msgType, CommonReducer_F.CombineTwoByteArrays.call(new PrimitiveIntRequest(traceIdx).encode(null), new PrimitiveIntRequest(traceType).encode(null)));
        } else if(processedStr.contains("MTV:DETECTOR_TYPE")) {
            // Same layout again: selected trace index, then the detector type.
            int msgType = ProtocolLoader_CSA.INSTANCE.msgTypeMap.get("NR5G_SET_MTV_TRACE_DETECTOR");
            int traceIdx = NumbersUtil.convertType(int.class, AppController_CSA.INSTANCE.GetDataStore().GetData("NR5G:MTV:TRACE_SEL_IDX", 0));
            int detectorType = NumbersUtil.convertType(int.class, action_f.getData());
            changedData = MessageReducer_F.MakeMessage.call(msgType, CommonReducer_F.CombineTwoByteArrays.call(new PrimitiveIntRequest(traceIdx).encode(null), new PrimitiveIntRequest(detectorType).encode(null)));
        } else if(processedStr.contains("MTV:AVG_HOLD_MODE")) {
            int msgType = ProtocolLoader_CSA.INSTANCE.msgTypeMap.get("NR5G_SET_MTV_AVG_HOLD_MODE");
            int avgHoldMode = NumbersUtil.convertType(int.class, action_f.getData());
            // With the protocol-renewal flag on, the trace index is parsed from the command text
            // by getIndexInFullCommand, not read from the selected-trace key, and sent before the
            // value. With the flag off, only the mode is sent, so the body length depends on this
            // flag.
            if (FeatureCSA.DEBUG_TRACE_AVG_HOLD_NUM_PROTOCOL_RENEWAL) {
                int traceIdx = ParameterReducer_SP_F.getIndexInFullCommand(processedStr);
                changedData = MessageReducer_F.MakeMessage.call(msgType, CommonReducer_F.CombineTwoByteArrays.call(new PrimitiveIntRequest(traceIdx).encode(null), new PrimitiveIntRequest(avgHoldMode).encode(null)));
            } else {
                changedData = MessageReducer_F.MakeMessage.call(msgType, new PrimitiveIntRequest(avgHoldMode).encode(null));
            }
        } else if(processedStr.contains("MTV:AVG_HOLD_NUM")) {
            // Mirrors the hold-mode branch, including the flag-dependent choice between index plus
            // value and value alone.
            int msgType = ProtocolLoader_CSA.INSTANCE.msgTypeMap.get("NR5G_SET_MTV_AVG_HOLD_NUM");
            int avgHoldNum = NumbersUtil.convertType(int.class, action_f.getData());
            if (FeatureCSA.DEBUG_TRACE_AVG_HOLD_NUM_PROTOCOL_RENEWAL) {
                int traceIdx = ParameterReducer_SP_F.getIndexInFullCommand(processedStr);
                changedData = MessageReducer_F.MakeMessage.call(msgType, CommonReducer_F.CombineTwoByteArrays.call(new PrimitiveIntRequest(traceIdx).encode(null), new PrimitiveIntRequest(avgHoldNum).encode(null)));
            } else {
                changedData = MessageReducer_F.MakeMessage.call(msgType, new PrimitiveIntRequest(avgHoldNum).encode(null));
            }
        } else if(processedStr.equals("MTV:FRAME:DL_SYMBOL_INDEX")) {
            // Multi-view DL and UL symbol indices are matched exactly and each sent as one int.
            int msgType = ProtocolLoader_CSA.INSTANCE.msgTypeMap.get("NR5G_SET_MTV_DL_SYMBOL_INDEX");
            int SymbolIndexDL = NumbersUtil.convertType(int.class, action_f.getData());
            changedData = MessageReducer_F.MakeMessage.call(msgType, new PrimitiveIntRequest(SymbolIndexDL).encode(null));
        } else if(processedStr.equals("MTV:FRAME:UL_SYMBOL_INDEX")) {
            int msgType = ProtocolLoader_CSA.INSTANCE.msgTypeMap.get("NR5G_SET_MTV_UL_SYMBOL_INDEX");
            int SymbolIndexUL = NumbersUtil.convertType(int.class, action_f.getData());
            changedData = MessageReducer_F.MakeMessage.call(msgType, new PrimitiveIntRequest(SymbolIndexUL).encode(null));
        } else if(processedStr.equals("EIRP:DISTANCE")) {
            // The three EIRP inputs are each sent as one float in their own message.
            int msgType = ProtocolLoader_CSA.INSTANCE.msgTypeMap.get("NR5G_SET_EIRP_DISTANCE");
            float distance = NumbersUtil.convertType(float.class, action_f.getData());
            changedData = MessageReducer_F.MakeMessage.call(msgType, new PrimitiveFloatRequest(distance).encode(null));
        } else if(processedStr.equals("EIRP:ANTENNA_GAIN")) {
            int msgType = ProtocolLoader_CSA.INSTANCE.msgTypeMap.get("NR5G_SET_EIRP_ANTENNA_GAIN");
            float antennaGain = NumbersUtil.convertType(float.class, action_f.getData());
            changedData = MessageReducer_F.MakeMessage.call(msgType, new PrimitiveFloatRequest(antennaGain).encode(null));
        } else if(processedStr.equals("EIRP:CABLE_LOSS")) {
            int msgType = ProtocolLoader_CSA.INSTANCE.msgTypeMap.get("NR5G_SET_EIRP_CABLE_LOSS");
            float cableLoss = NumbersUtil.convertType(float.class, action_f.getData());
            changedData = MessageReducer_F.MakeMessage.call(msgType, new PrimitiveFloatRequest(cableLoss).encode(null));
        } else if(processedStr.equals("MEAS_DUPLEX")) {
            int msgType = ProtocolLoader_CSA.INSTANCE.msgTypeMap.get("NR5G_SET_DUPLEX_MODE");
            // Resolved in three steps. In the NR5G_DL_UL_MULTIVIEW measurement the value is 2
            // whatever the action holds. With only FDD supported it is 1, and with only TDD, or
            // neither, supported it is 2.
            int duplexMode = 0;
            if (AppController_CSA.INSTANCE.getMeasureType() == MeasurementType.NR5G_DL_UL_MULTIVIEW) {
                duplexMode = 2;
                // In the multi-view case the forced value is not what the action carried, so the
                // action is told not to store its data.
                action_f.setStoreData(false);
            } else if (FeatureCSA.SUPPORT_NR5G_DEMOD_FDD_MODE && FeatureCSA.SUPPORT_NR5G_DEMOD_TDD_MODE) {
                // 1 : FDD, 2 : TDD
                duplexMode = NumbersUtil.convertType(int.class, action_f.getData());
            } else {
                // With only one demod mode available, the action data is ignored and the supported
                // mode is sent.
                if (FeatureCSA.SUPPORT_NR5G_DEMOD_FDD_MODE) {
                    duplexMode = 1;
                } else {
                    duplexMode = 2;
                }
            }
            // The resolved mode is sent as one int; in the multi-view case it is still sent even
            // though the action data is not stored.
            changedData = MessageReducer_F.MakeMessage.call(msgType, new PrimitiveIntRequest(duplexMode).encode(null));
        } else if(processedStr.equals("SUB_CARRIER_SPACING")) {
            // SUB_CARRIER_SPACING and REF_SUBCARRIER_SPACING use different message types, though
            // both send one int taken from the action data.
            int msgType = ProtocolLoader_CSA.INSTANCE.msgTypeMap.get("NR5G_SET_SUB_CARRIER_SPACING");
            int subCarrierSpacing = NumbersUtil.convertType(int.class, action_f.getData());
            changedData = MessageReducer_F.MakeMessage.call(msgType, new PrimitiveIntRequest(subCarrierSpacing).encode(null));
        } else if(processedStr.equals("SSB_PATTERN")) {
            int msgType = ProtocolLoader_CSA.INSTANCE.msgTypeMap.get("NR5G_SET_NR_SSB_PATTERN");
            int pattern = NumbersUtil.convertType(int.class, action_f.getData());
            changedData = MessageReducer_F.MakeMessage.call(msgType, new PrimitiveIntRequest(pattern).encode(null));
        }

        // Fallback chain: each shared builder runs only while changedData is still null, in this
        // order, and the first non-null result is returned. The order matters whenever more than
        // one builder could accept the same command text.
        if(changedData == null) {
            // The measure-start builder is tried first and receives the store and mTechType as
            // well as the command and action.
            changedData = MessageSendReducer_SP_F.MakeMeasureStartMessage.call(processedStr, action_f, store_f, mTechType);
        }

        if (changedData == null) {
            // This call passes TechType.NR5G_SETUP directly rather than mTechType.
            changedData = MessageSendReducer_SP_F.MakeTechCommonParamRequestMessage.call(processedStr, action_f, store_f, TechType.NR5G_SETUP);
        }

        if(changedData == null) {
            // The spectrum builder also receives the store's MEAS_TYPE value, read at the moment
            // of the call.
            changedData = MessageSendReducer_SP_F.MakeSpectrumCommonParamRequestMessage.call(processedStr, action_f, mTechType, store_f.GetData("MEAS_TYPE"));
        }

        if(changedData == null) {
            changedData = MessageSendReducer_SP_F.MakeCPRequestMessage.call(processedStr, action_f);
        }

        if(changedData == null) {
            changedData = MessageSendReducer_SP_F.MakeOBWRequestMessage.call(processedStr, action_f);
        }

        if(changedData == null) {
            changedData = MessageSendReducer_SP_F.MakeACLRRequestMessage.call(processedStr, action_f);

        }

        if(changedData == null) {
            // The SEM and SE builders receive the tech type, while the CP, OBW, ACLR and HD
            // builders receive only the command and action.
            changedData = MessageSendReducer_SP_F.MakeSEMRequestMessage.call(processedStr, action_f, mTechType);

        }

        if(changedData == null) {
            changedData = MessageSendReducer_SP_F.MakeSERequestMessage.call(processedStr, action_f, mTechType);

        }

        if(changedData == null) {
            changedData = MessageSendReducer_SP_F.MakeHDRequestMessage.call(processedStr, action_f);
        }

        if(changedData == null) {
            // No branch or builder produced a message, so the action is marked FAILED and null is
            // returned to the caller.
            action_f.setResult(Action_F.ActionResult.FAILED);
        }

        return changedData;
    }

    /**
     * Builds the MODE_SETUP body from store values. objects[0] must be the Store_F, and any
     * further arguments are ignored. Values are encoded one after another by
     * CommonReducer_F.ToByteArray in a fixed order, and that order is the body layout, so adding,
     * removing or moving a field shifts everything after it.
     */
    public static final FuncN<byte[]> MakeMessageNR5G_ModeSetup = new FuncN<byte[]>() {
        @Override
        public byte[] call(Object... objects) {
            // An empty argument array throws ArrayIndexOutOfBoundsException, and a first argument
            // that is not a Store_F throws ClassCastException.
            Store_F tmpStore = (Store_F) objects[0];

            // Prefix for every per-tech key; for example ":CF" becomes "NR5G:CF".
            String TechStr = "NR5G";

            // Read with a default of 0 and converted up front, unlike most fields, which pass the
            // raw stored object to ToByteArray.
            int nrConstellationSlot = NumbersUtil.convertType(int.class, tmpStore.GetData(TechStr + ":CONST:SLOT", 0));

            // Same three-way choice as the MEAS_DUPLEX branch of update, except that when both
            // demod modes are supported the stored NR5G:MEAS_DUPLEX value is used, since no action
            // data is available here.
            Object nrMeasDuplex;
            if (AppController_CSA.INSTANCE.getMeasureType() == MeasurementType.NR5G_DL_UL_MULTIVIEW) {
                nrMeasDuplex = 2;
            } else if (FeatureCSA.SUPPORT_NR5G_DEMOD_FDD_MODE && FeatureCSA.SUPPORT_NR5G_DEMOD_TDD_MODE) {
                nrMeasDuplex = tmpStore.GetData("NR5G:MEAS_DUPLEX");
            } else {
                if (FeatureCSA.SUPPORT_NR5G_DEMOD_FDD_MODE) {
                    nrMeasDuplex = 1;
                } else {
                    nrMeasDuplex = 2;
                }
            }

            // Hold mode and hold number are built as one block, so the flag only changes which
            // keys are read, not where the block sits in the body.
            byte[] traceHoldNumDataByteArray;
            if (FeatureCSA.DEBUG_TRACE_AVG_HOLD_NUM_PROTOCOL_RENEWAL) {
                // With the renewal flag on, trace 0's values come from the indexed keys, otherwise
                // from the unindexed ones. Either way, mode comes before number.
                traceHoldNumDataByteArray = CommonReducer_F.CombineByteArrays.call(
                        CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.INT, tmpStore.GetData(TechStr + ":MTV:AVG_HOLD_MODE[0]")),
                        CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.INT, tmpStore.GetData(TechStr + ":MTV:AVG_HOLD_NUM[0]")));
            } else {
                traceHoldNumDataByteArray = CommonReducer_F.CombineByteArrays.call(
                        CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.INT, tmpStore.GetData(TechStr + ":MTV:AVG_HOLD_MODE")),
                        CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.INT, tmpStore.GetData(TechStr + ":MTV:AVG_HOLD_NUM")));
            }

            // Body order: general measurement settings, option bytes, the 5G setup fields, 48 zero
            // bytes, the spectrum sub-bodies, then constellation, error-vector, multi-view and
            // EIRP settings. Multi-view trace fields read only the [0] keys, so only the first
            // trace is encoded.
            byte[] msgBody = CommonReducer_F.CombineByteArrays.call(
                    CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.LONG, tmpStore.GetData(TechStr + ":CF")),
                    CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.INT, tmpStore.GetData(TechStr + ":ATTEN_MODE")),
                    CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.FLOAT, tmpStore.GetData(TechStr + ":ATTEN")),
                    CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.FLOAT, tmpStore.GetData(TechStr + ":OFFSET")),
                    CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.INT, tmpStore.GetData(TechStr + ":LNA_MODE")),
                    CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.INT, tmpStore.GetData(TechStr + ":LNA")),
                    CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.INT_ARRAY, 3),
                    CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.FLOAT, tmpStore.GetData("SYS:AVERAGE_COUNTER_LENGTH")),

                    MessageSendReducer_SP_F.getOptionBytes(tmpStore, TechStr),

                    // 5G Mode Setup
                    CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.INT, tmpStore.GetData(TechStr + ":ANAL_TYPE")),
                    CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.INT, tmpStore.GetData(TechStr + ":CELL_ID")),
                    CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.INT, tmpStore.GetData(TechStr + ":TEST_MODEL")),
                    CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.INT, tmpStore.GetData(TechStr + ":SSB:TIME_INTERVAL")),
                    CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.INT, tmpStore.GetData(TechStr + ":SSB:LOCATION_MODE")),
                    CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.INT, tmpStore.GetData(TechStr + ":OFFSET:CONFIG_MODE")),
                    CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.INT, tmpStore.GetData(TechStr + ":RB:OFFSET")),
                    CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.INT, tmpStore.GetData(TechStr + ":K_SSB")),
                    CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.LONG, tmpStore.GetData(TechStr + ":SSB:OFFSET")),
                    CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.LONG, tmpStore.GetData(TechStr + ":SSB:FREQUENCY")),
                    CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.INT, tmpStore.GetData(TechStr + ":BAND:CONFIG_MODE")),
                    CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.INT, tmpStore.GetData(TechStr + ":GSCN")),
                    CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.INT, tmpStore.GetData(TechStr + ":STD_PROFILE")),
                    CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.INT, tmpStore.GetData(TechStr + ":REF_SUBCARRIER_SPACING")),
                    CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.FLOAT, tmpStore.GetData(TechStr + ":TRANSMISSION_PERIODICITY")),
                    CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.INT, tmpStore.GetData(TechStr + ":FRAME:DL_SLOT")),
                    CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.INT, tmpStore.GetData(TechStr + ":FRAME:DL_SYMBOL")),
                    CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.INT, tmpStore.GetData(TechStr + ":FRAME:UL_SLOT")),
                    CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.INT, tmpStore.GetData(TechStr + ":FRAME:UL_SYMBOL")),
                    CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.INT, nrMeasDuplex),
                    CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.INT, tmpStore.GetData(TechStr + ":REF_SUBCARRIER_SPACING")),
                    CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.INT, tmpStore.GetData(TechStr + ":SSB_PATTERN")),
                    new byte[48],
                    MessageSendReducer_SP_F.EncodingSPChannelPowerBody.call(tmpStore, TechStr),
                    MessageSendReducer_SP_F.EncodingSPOBWBody.call(tmpStore, TechStr),
                    MessageSendReducer_SP_F.EncodingSPACLRBody.call(tmpStore, TechStr),
                    MessageSendReducer_SP_F.EncodingSPSEMBody.call(tmpStore, TechStr),
                    MessageSendReducer_SP_F.EncodingSPSEBody.call(tmpStore, TechStr),

                    // 5G Constellation
                    CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.INT, nrConstellationSlot),

                    // Error Vector
                    CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.INT, tmpStore.GetData(TechStr + ":ERR_V:SLOT")),

                    // Multi-View
                    CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.INT, tmpStore.GetData(TechStr + ":MTV:TRACE_TYPE[0]")),
                    CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.INT, tmpStore.GetData(TechStr + ":MTV:TRACE_MODE[0]")),
                    CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.INT, tmpStore.GetData(TechStr + ":MTV:DETECTOR_TYPE[0]")),
                    traceHoldNumDataByteArray,
                    CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.INT, tmpStore.GetData(TechStr + ":MTV:FRAME:DL_SYMBOL_INDEX")),
                    CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.INT, tmpStore.GetData(TechStr + ":MTV:FRAME:UL_SYMBOL_INDEX")),

                    // EIRP
                    CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.FLOAT, tmpStore.GetData(TechStr + ":EIRP:DISTANCE")),
                    CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.FLOAT, tmpStore.GetData(TechStr + ":EIRP:ANTENNA_GAIN")),
                    CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.FLOAT, tmpStore.GetData(TechStr + ":EIRP:CABLE_LOSS"))
            );

            // Returned as a bare body; update passes it to MakeMessage with the NR5G_PARM_SET
            // type.
            return msgBody;
        }
    };

}

/*
 * Turns IH command strings carried by actions into outgoing device message byte arrays, and also
 * builds message bodies for spur-list and GPS/azimuth reports. update tries a fixed chain of
 * builders (mode setup, measurement start, tech-level parameters, spectrum parameters,
 * spur-detection settings), and the first one that returns a non-null array wins. Each builder
 * looks up a protocol ID by name in ProtocolLoader_CSA.INSTANCE.msgTypeMap, encodes values from
 * the action or the Store_F, and wraps them with MessageReducer_F. The static isIHNextMeasDataSkip
 * flag is shared state: it is set while a measurement-start body is encoded and is read outside
 * this class.
 */
package com.alvivo.csa_v1.data_processor.reducer.msg.ih;

import android.text.format.DateFormat;

import com.google.common.collect.Maps;
import com.alvivo.csa_v1.AppController_CSA;
import com.alvivo.csa_v1.data_processor.reducer.CommonReducer_F;
import com.alvivo.csa_v1.data_processor.reducer.RootReducer_F;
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
import com.alvivo.lib.util.NumbersUtil;

import java.nio.ByteOrder;
import java.util.List;
import java.util.Map;

import rx.functions.FuncN;

/**
 * Reducer for messages sent to the device in IH mode; every builder is a static FuncN, so it can
 * be called from other reducers without an instance, passing its arguments positionally in the
 * objects array.
 */
public class MessageSendReducer_IH_F implements IReducer_F {
    private final String TAG = this.getClass().getSimpleName();

    @Override
    public Object update(String protocolStr, Action_F action, Store_F store) {
        // Stays null until a builder recognises protocolStr; a null at the end means no send path
        // exists for this command.
        Object data = null;

        // The current tech type is read once here and is used only to build the prefix that
        // spectrum parameter commands are matched against.
        TechType tech = store.GetData("TECH_TYPE");

        // A full mode setup is matched first, and its body is every stored IH parameter in one
        // message; because data is then non-null, none of the builders below run for this command.
        if (protocolStr.equals("MODE_SETUP")) {
            data = MessageReducer_F.MakeMessage.call(ProtocolLoader_CSA.INSTANCE.msgTypeMap.get("SET_IH_PARAM_SET"), MakeMessageIHModeSetup.call(store));
        }

        // The builders are tried in order, and each returns null for a string it doesn't handle;
        // the order only matters if two builders accept the same string, because the earlier one
        // then shadows the later.
        if (data == null) {
            data = MakeMeasureStartMessage.call(protocolStr, action, store);
        }
        if (data == null) {
            data = MakeTechCommonParamRequestMessage.call(protocolStr, action);
        }
        if (data == null) {
            // The arguments go in as protocolStr, action, tech type, measurement type, matching
            // the objects indexes the spectrum builder reads.
            data = MakeSpectrumCommonParamRequestMessage.call(protocolStr, action, tech, store.GetData("MEAS_TYPE"));
        }
        if (data == null) {
            data = MakeSDRequestMessage.call(protocolStr, action);
        }

        // When no builder produced bytes, the action itself carries the failure, so callers must
        // check its result rather than only the returned null.
        if (data == null) {
            action.setResult(Action_F.ActionResult.FAILED);
            action.setResultMessage("[MSG:SEND:IH] NOT DEFINE SEND PROCESS.");
        }

        return data;
    }

    /**
     * Builds IH_MEAS_START messages for three command strings; objects are protocolStr, action,
     * store, in that order. The body is an INT 0 followed by a GPS/azimuth block, and any other
     * string yields null.
     */
    public static final FuncN<byte[]> MakeMeasureStartMessage = (objects) -> {
        String protocolStr = (String) objects[0];
        Action_F action = (Action_F) objects[1];
        Store_F store = (Store_F) objects[2];

        byte[] msg = null;
        // Continuous and one-shot starts build identical bytes: the same request-notification bits
        // from SetBitFlag, the same leading 0 and the same live GPS/azimuth body. Only the command
        // string tells them apart.
        if (protocolStr.equals("MEAS:START:SD")) {
            int req_noti = MessageSendReducer_SP_F.SetBitFlag(0, 0, false);
            // Encoding_GPS_AND_AZIMUTH_INFO_Body is evaluated while this message is built, so it
            // can set isIHNextMeasDataSkip and reset the stored manual azimuth as a side effect of
            // starting a measurement.
            msg = MessageReducer_F.MakeMessageWithNotificationBit.call(ProtocolLoader_CSA.INSTANCE.msgTypeMap.get("IH_MEAS_START"), req_noti
                    , CommonReducer_F.CombineByteArrays.call(CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.INT, 0)
                            , MessageSendReducer_IH_F.Encoding_GPS_AND_AZIMUTH_INFO_Body.call(store)));
        }else if(protocolStr.equals("MEAS:START:SD:ONESHOT")){
            int req_noti = MessageSendReducer_SP_F.SetBitFlag(0, 0, false);
            msg = MessageReducer_F.MakeMessageWithNotificationBit.call(ProtocolLoader_CSA.INSTANCE.msgTypeMap.get("IH_MEAS_START"), req_noti
                    , CommonReducer_F.CombineByteArrays.call(CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.INT, 0)
                            , MessageSendReducer_IH_F.Encoding_GPS_AND_AZIMUTH_INFO_Body.call(store)));
        }else if(protocolStr.equals("MEAS:START:SD:LAST")){
            //강제 노티 끔.
            msg = MessageReducer_F.MakeMessage.call(ProtocolLoader_CSA.INSTANCE.msgTypeMap.get("IH_MEAS_START"), CommonReducer_F.CombineByteArrays.call(
                    CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.INT, 0), MessageSendReducer_IH_F.Encoding_GPS_AND_AZIMUTH_INFO_LAST_Body.call(store)));
        }
        // Returns null unless one of the three start strings matched.
        return msg;
    };

    /**
     * Handles tech-level settings that are matched by exact string (CF, ATTEN, ATTEN_MODE, OFFSET,
     * LNA_MODE, LNA); objects are protocolStr then action. Each branch converts the action data to
     * the wire type its protocol expects and wraps it in a single-value request body.
     */
    public static final FuncN<byte[]> MakeTechCommonParamRequestMessage = (objects) -> {
        String protocolStr = (String) objects[0];
        Action_F action = (Action_F) objects[1];
        byte[] msg = null;

        if (protocolStr.equals("CF")) {
            int protocolID = ProtocolLoader_CSA.INSTANCE.msgTypeMap.get("SET_SA_CENTER_FREQ");
            // Centre frequency goes out as a long, so the action data is converted with
            // NumbersUtil before it is encoded; a fractional value would be narrowed by that
            // conversion rather than rejected here.
            Long centerFreq = NumbersUtil.convertType(long.class, action.getData());
            PrimitiveLongRequest body = new PrimitiveLongRequest(centerFreq);

            msg = MessageReducer_F.MakeMessage.call(protocolID, body.encode(null));

        } else if (protocolStr.equals("ATTEN")) {
            int protocolID = ProtocolLoader_CSA.INSTANCE.msgTypeMap.get("SET_SA_ATTEN");
            // Attenuation and offset (below) are encoded as floats, while the mode and LNA fields
            // are ints.
            Float atten = NumbersUtil.convertType(float.class, action.getData());
            PrimitiveFloatRequest body = new PrimitiveFloatRequest(atten);

            msg = MessageReducer_F.MakeMessage.call(protocolID, body.encode(null));

        } else if (protocolStr.equals("ATTEN_MODE")) {
            int protocolID = ProtocolLoader_CSA.INSTANCE.msgTypeMap.get("SET_SA_ATTEN_MODE");
            Integer atten_mode = NumbersUtil.convertType(int.class, action.getData());
            PrimitiveIntRequest body = new PrimitiveIntRequest(atten_mode);

            msg = MessageReducer_F.MakeMessage.call(protocolID, body.encode(null));

        } else if (protocolStr.equals("OFFSET")) {
            int protocolID = ProtocolLoader_CSA.INSTANCE.msgTypeMap.get("SET_SA_OFFSET");
            Float offset = NumbersUtil.convertType(float.class, action.getData());
            PrimitiveFloatRequest body = new PrimitiveFloatRequest(offset);

            msg = MessageReducer_F.MakeMessage.call(protocolID, body.encode(null));

        } else if (protocolStr.equals("LNA_MODE")) {
            int protocolID = ProtocolLoader_CSA.INSTANCE.msgTypeMap.get("SET_SA_LNA_MODE");
            Integer lna_mode = NumbersUtil.convertType(int.class, action.getData());
            PrimitiveIntRequest body = new PrimitiveIntRequest(lna_mode);

            msg = MessageReducer_F.MakeMessage.call(protocolID, body.encode(null));

        } else if (protocolStr.equals("LNA")) {
            int protocolID = ProtocolLoader_CSA.INSTANCE.msgTypeMap.get("SET_SA_LNA");
            Integer lna = NumbersUtil.convertType(int.class, action.getData());
            PrimitiveIntRequest body = new PrimitiveIntRequest(lna);

            msg = MessageReducer_F.MakeMessage.call(protocolID, body.encode(null));
        }

        // Null when none of the six exact strings matched, letting update fall through to the
        // spectrum builder.
        return msg;
    };

    /**
     * Builds spectrum-parameter messages whose command strings start with a tech-dependent prefix;
     * objects are protocolStr, action, tech type. The prefix is rebuilt on every call, so it
     * follows the current TECH_TYPE in the store.
     */
    public static final FuncN<byte[]> MakeSpectrumCommonParamRequestMessage = (objects) -> {
        String protocolStr = (String) objects[0];
        Action_F action = (Action_F) objects[1];
        TechType techType = (TechType) objects[2];
        byte[] msg = null;
        // The prefix is the tech string plus ":SD:", passed through RemoveTargetCommand with "IH",
        // and every branch below compares against this stripped form rather than the raw tech
        // string.
        String currentTechAndMeasStr = RootReducer_F.RemoveTargetCommand(TechType.GetTechString(techType) + ":SD:", "IH");

        // SPAN, RBW and VBW use exact matching; these three also notify the controller and retag
        // the action, unlike the two mode branches.
        if (protocolStr.equals(currentTechAndMeasStr + "SPAN")) {
            int protocolID = ProtocolLoader_CSA.INSTANCE.msgTypeMap.get("SET_IH_SPAN");
            Long span = NumbersUtil.convertType(long.class, action.getData());
            PrimitiveLongRequest body = new PrimitiveLongRequest(span);

            msg = MessageReducer_F.MakeMessage.call(protocolID, body.encode(null));

            // After the message is built, the action is registered with the controller under the
            // protocol name, then marked not to store its data and retagged as IH_SETUP /
            // IH_SPECTRUM; the same pair of steps is repeated for RBW and VBW.
            AppController_CSA.INSTANCE.DoActionAtInitailize("SET_IH_SPAN", action);
            action.setStoreData(false).setTechMeasType(TechType.IH_SETUP, MeasurementType.IH_SPECTRUM);

        } else if (protocolStr.equals(currentTechAndMeasStr + "RBW_MODE")) {
            int protocolID = ProtocolLoader_CSA.INSTANCE.msgTypeMap.get("SET_IH_RBW_MODE");
            Integer rbw_mode = NumbersUtil.convertType(int.class, action.getData());
            PrimitiveIntRequest body = new PrimitiveIntRequest(rbw_mode);

            msg = MessageReducer_F.MakeMessage.call(protocolID, body.encode(null));

        } else if (protocolStr.equals(currentTechAndMeasStr + "RBW")) {
            int protocolID = ProtocolLoader_CSA.INSTANCE.msgTypeMap.get("SET_IH_RBW");
            Long rbw = NumbersUtil.convertType(long.class, action.getData());
            PrimitiveLongRequest body = new PrimitiveLongRequest(rbw);

            msg = MessageReducer_F.MakeMessage.call(protocolID, body.encode(null));

            AppController_CSA.INSTANCE.DoActionAtInitailize("SET_IH_RBW", action);
            action.setStoreData(false).setTechMeasType(TechType.IH_SETUP, MeasurementType.IH_SPECTRUM);

        } else if (protocolStr.equals(currentTechAndMeasStr + "VBW_MODE")) {
            int protocolID = ProtocolLoader_CSA.INSTANCE.msgTypeMap.get("SET_IH_VBW_MODE");
            Integer rbw_mode = NumbersUtil.convertType(int.class, action.getData());
            PrimitiveIntRequest body = new PrimitiveIntRequest(rbw_mode);

            msg = MessageReducer_F.MakeMessage.call(protocolID, body.encode(null));

        } else if (protocolStr.equals(currentTechAndMeasStr + "VBW")) {
            int protocolID = ProtocolLoader_CSA.INSTANCE.msgTypeMap.get("SET_IH_VBW");
            Long vbw = NumbersUtil.convertType(long.class, action.getData());
            PrimitiveLongRequest body = new PrimitiveLongRequest(vbw);

            msg = MessageReducer_F.MakeMessage.call(protocolID, body.encode(null));

            AppController_CSA.INSTANCE.DoActionAtInitailize("SET_IH_VBW", action);
            action.setStoreData(false).setTechMeasType(TechType.IH_SETUP, MeasurementType.IH_SPECTRUM);
        }

        // A second, separate chain that matches with contains instead of equals, so a command with
        // extra text after the key, such as a trace index, still matches. The first chain cannot
        // also match these strings, so at most one message is built.
        if (protocolStr.contains(currentTechAndMeasStr + "TRACE_MODE")) {
            int protocolID = ProtocolLoader_CSA.INSTANCE.msgTypeMap.get("SET_IH_TRACE_MODE");
            Integer mode = NumbersUtil.convertType(int.class, action.getData());
            // The trace index comes from the application's global data store, not the store passed
            // to update, and defaults to 0 when IH:SD:TRACE_SEL_IDX is unset.
            int traceIdx = (int) NumbersUtil.convertType(int.class, AppController_CSA.INSTANCE.GetDataStore().GetData("IH:SD:TRACE_SEL_IDX", 0));

            // The body is two ints in a fixed order, trace index first and then the new value;
            // trace type and detector use the same layout.
            byte[] msgBody = CommonReducer_F.CombineTwoByteArrays.call(
                    new PrimitiveIntRequest(traceIdx).encode(null), new PrimitiveIntRequest(mode).encode(null));
            msg = MessageReducer_F.MakeMessage.call(protocolID, msgBody);
        } else if (protocolStr.contains(currentTechAndMeasStr + "TRACE_TYPE")) {
            int protocolID = ProtocolLoader_CSA.INSTANCE.msgTypeMap.get("SET_IH_TRACE_TYPE");
            Integer type = NumbersUtil.convertType(int.class, action.getData());
            int traceIdx = (int) NumbersUtil.convertType(int.class, AppController_CSA.INSTANCE.GetDataStore().GetData("IH:SD:TRACE_SEL_IDX", 0));

            byte[] msgBody = CommonReducer_F.CombineTwoByteArrays.call(
                    new PrimitiveIntRequest(traceIdx).encode(null), new PrimitiveIntRequest(type).encode(null));
            msg = MessageReducer_F.MakeMessage.call(protocolID, msgBody);
        } else if (protocolStr.contains(currentTechAndMeasStr + "DETECTOR_TYPE")) {
            int protocolID = ProtocolLoader_CSA.INSTANCE.msgTypeMap.get("SET_IH_TRACE_DETECTOR");
            Integer type = NumbersUtil.convertType(int.class, action.getData());
            int traceIdx = (int) NumbersUtil.convertType(int.class, AppController_CSA.INSTANCE.GetDataStore().GetData("IH:SD:TRACE_SEL_IDX", 0));

            byte[] msgBody = CommonReducer_F.CombineTwoByteArrays.call(
                    new PrimitiveIntRequest(traceIdx).encode(null), new PrimitiveIntRequest(type).encode(null));
            msg = MessageReducer_F.MakeMessage.call(protocolID, msgBody);
        } else if (protocolStr.contains(currentTechAndMeasStr + "AVG_HOLD_NUM")) {
            int protocolID = ProtocolLoader_CSA.INSTANCE.msgTypeMap.get("SET_IH_AVG_HOLD_NUM");
            Integer val = NumbersUtil.convertType(int.class, action.getData());
            byte[] msgBody;
            // With the flag on, the trace index is parsed out of the full command string and sent
            // before the value; with it off, only the value is sent. This must stay in step with
            // MakeMessageIHModeSetup, which moves the averaging fields into the per-trace block
            // under the same flag.
            if (FeatureCSA.DEBUG_TRACE_AVG_HOLD_NUM_PROTOCOL_RENEWAL) {
                int traceIdx = ParameterReducer_SP_F.getIndexInFullCommand(protocolStr);
                msgBody = CommonReducer_F.CombineTwoByteArrays.call(
                        new PrimitiveIntRequest(traceIdx).encode(null), new PrimitiveIntRequest(val).encode(null)
                );
            } else {
                msgBody = new PrimitiveIntRequest(val).encode(null);
            }


            msg = MessageReducer_F.MakeMessage.call(protocolID, msgBody);
        } else if (protocolStr.contains(currentTechAndMeasStr + "AVG_HOLD_MODE")) {
            int protocolID = ProtocolLoader_CSA.INSTANCE.msgTypeMap.get("SET_IH_AVG_HOLD_MODE");
            Integer val = NumbersUtil.convertType(int.class, action.getData());
            byte[] msgBody;
            if (FeatureCSA.DEBUG_TRACE_AVG_HOLD_NUM_PROTOCOL_RENEWAL) {
                int traceIdx = ParameterReducer_SP_F.getIndexInFullCommand(protocolStr);
                msgBody = CommonReducer_F.CombineTwoByteArrays.call(
                        new PrimitiveIntRequest(traceIdx).encode(null), new PrimitiveIntRequest(val).encode(null)
                );
            } else {
                msgBody = new PrimitiveIntRequest(val).encode(null);
            }
            msg = MessageReducer_F.MakeMessage.call(protocolID, msgBody);
        }
        // Null when neither chain matched.
        return msg;
    };

    /**
     * Handles spur-detection, sweep-time and spur-table commands matched by exact string; objects
     * are protocolStr then action. Setters carry a single typed value, while the table requests
     * and clears send a message with no body.
     */
    public static final FuncN<byte[]> MakeSDRequestMessage = (objects) -> {
        String protocolStr = (String) objects[0];
        Action_F action = (Action_F) objects[1];

        byte[] msg = null;

        if (protocolStr.equals("SD:SPUR_DETECT_TARGET_FREQ")) {
            int protocolID = ProtocolLoader_CSA.INSTANCE.msgTypeMap.get("SET_IH_SPUR_DETECT_TARGET_FREQ");
            Long target_freq = NumbersUtil.convertType(long.class, action.getData());
            PrimitiveLongRequest body = new PrimitiveLongRequest(target_freq);

            msg = MessageReducer_F.MakeMessage.call(protocolID, body.encode(null));

        } else if (protocolStr.equals("SD:SPUR_DETECT_THRESHOLD")) {
            int protocolID = ProtocolLoader_CSA.INSTANCE.msgTypeMap.get("SET_IH_SPUR_DETECT_THRESHOLD");
            Float threshold = NumbersUtil.convertType(float.class, action.getData());
            PrimitiveFloatRequest body = new PrimitiveFloatRequest(threshold);

            msg = MessageReducer_F.MakeMessage.call(protocolID, body.encode(null));

        } else if (protocolStr.equals("SD:ANTENNA_GAIN")) {
            int protocolID = ProtocolLoader_CSA.INSTANCE.msgTypeMap.get("SET_IH_ANTENNA_GAIN");
            Float antenna_gain = NumbersUtil.convertType(float.class, action.getData());
            PrimitiveFloatRequest body = new PrimitiveFloatRequest(antenna_gain);

            msg = MessageReducer_F.MakeMessage.call(protocolID, body.encode(null));

        } else if (protocolStr.equals("SD:DETECT:MODE")) {
            int protocolID = ProtocolLoader_CSA.INSTANCE.msgTypeMap.get("SET_IH_SPUR_DETECT_MODE");
            // Mode, band type and range are sent as ints and IBW as a long, the same types
            // MakeMessageIHModeSetup uses for these fields.
            int mode = (int) NumbersUtil.convertType(int.class, action.getData());
            PrimitiveIntRequest body = new PrimitiveIntRequest(mode);

            msg = MessageReducer_F.MakeMessage.call(protocolID, body.encode(null));

        } else if (protocolStr.equals("SD:DETECT:BAND_TYPE")) {
            int protocolID = ProtocolLoader_CSA.INSTANCE.msgTypeMap.get("SET_IH_SPUR_DETECT_TYPE");
            int band_type = (int) NumbersUtil.convertType(int.class, action.getData());
            PrimitiveIntRequest body = new PrimitiveIntRequest(band_type);

            msg = MessageReducer_F.MakeMessage.call(protocolID, body.encode(null));


        } else if (protocolStr.equals("SD:DETECT:RANGE")) {
            int protocolID = ProtocolLoader_CSA.INSTANCE.msgTypeMap.get("SET_IH_SPUR_DETECT_RANGE");
            int range = (int) NumbersUtil.convertType(int.class, action.getData());
            PrimitiveIntRequest body = new PrimitiveIntRequest(range);

            msg = MessageReducer_F.MakeMessage.call(protocolID, body.encode(null));

        } else if (protocolStr.equals("SD:DETECT:IBW")) {
            int protocolID = ProtocolLoader_CSA.INSTANCE.msgTypeMap.get("SET_IH_SPUR_DETECT_IBW");
            long ibw = (long) NumbersUtil.convertType(long.class, action.getData());
            PrimitiveLongRequest body = new PrimitiveLongRequest(ibw);

            msg = MessageReducer_F.MakeMessage.call(protocolID, body.encode(null));

        } else if (protocolStr.equals("SD:SPUR_TABLE_LIST")) {
            int protocolID = ProtocolLoader_CSA.INSTANCE.msgTypeMap.get("IH_SPUR_LIST_REQUEST");
            // MakeMessage gets a null body here, so the message holds only the protocol ID for
            // IH_SPUR_LIST_REQUEST; the three requests after this one follow the same pattern.
            msg = MessageReducer_F.MakeMessage.call(protocolID, null);

        } else if (protocolStr.equals("SD:SPUR_TABLE_LIST:TOP3")) {
            int protocolID = ProtocolLoader_CSA.INSTANCE.msgTypeMap.get("IH_SPUR_LIST_TOP3_REQUEST");
            msg = MessageReducer_F.MakeMessage.call(protocolID, null);

        } else if (protocolStr.equals("SD:SPUR_TABLE_LIST:TOP3:CLEAR")) {
            int protocolID = ProtocolLoader_CSA.INSTANCE.msgTypeMap.get("IH_SPUR_LIST_TOP3_CLEAR");
            msg = MessageReducer_F.MakeMessage.call(protocolID, null);

        } else if (protocolStr.equals("SD:SPUR_TABLE_CLEAR")) {
            int protocolID = ProtocolLoader_CSA.INSTANCE.msgTypeMap.get("IH_SPUR_LIST_CLEAR");
            msg = MessageReducer_F.MakeMessage.call(protocolID, null);

        } else if (protocolStr.equals("SD:SWEEP_TIME")) {
            int protocolID = ProtocolLoader_CSA.INSTANCE.msgTypeMap.get("SET_IH_SWEEP_TIME");
            Float action_data = NumbersUtil.convertType(float.class, action.getData());
            // Action data is in milliseconds and the device field is in seconds: 250 becomes
            // 0.25F. The mode-setup body applies the same scaling to the stored sweep time.
            action_data =  action_data / 1000F;
            PrimitiveFloatRequest body = new PrimitiveFloatRequest(action_data);
            msg = MessageReducer_F.MakeMessage.call(protocolID, body.encode(null));
        } else if (protocolStr.equals("SD:SWEEP_TIME_MODE")) {
            int protocolID = ProtocolLoader_CSA.INSTANCE.msgTypeMap.get("SET_IH_SWEEP_TIME_MODE");
            Integer action_data = NumbersUtil.convertType(int.class, action.getData());
            PrimitiveIntRequest body = new PrimitiveIntRequest(action_data);
            msg = MessageReducer_F.MakeMessage.call(protocolID, body.encode(null));
        }

        return msg;
    };

    /**
     * Encodes every stored IH and IH:SD parameter into one body for SET_IH_PARAM_SET; objects[0]
     * is the store. The order of the concatenated fields is the wire layout, so inserting,
     * removing or reordering a field shifts every field after it.
     */
    public static final FuncN<byte[]> MakeMessageIHModeSetup = (objects) -> {
        Store_F tmpStore = (Store_F) objects[0];

        String techStr = "IH";
        String currentTechAndMeasStr = techStr + ":SD:";

        // The offset and antenna gain are read ahead of the other fields because they are combined
        // into one field below, and the gain is also sent on its own near the end.
        float offset = NumbersUtil.convertType(float.class, tmpStore.GetData(techStr + ":OFFSET"));
        float antenna_gain = NumbersUtil.convertType(float.class, tmpStore.GetData(currentTechAndMeasStr + "ANTENNA_GAIN"));
        int trace_max_count = NumbersUtil.convertType(int.class, tmpStore.GetData(currentTechAndMeasStr + "TRACE_MAX_COUNT"));
        // A LinkedHashMap keeps insertion order, so the per-trace fields are encoded as type,
        // mode, detector and then, with the flag on, averaging mode and count; a plain HashMap
        // could reorder them.
        Map<String, CommonReducer_F.ValueType> tmpTraceFormat = Maps.newLinkedHashMap();
        tmpTraceFormat.put(currentTechAndMeasStr + "TRACE_TYPE", CommonReducer_F.ValueType.INT);
        tmpTraceFormat.put(currentTechAndMeasStr + "TRACE_MODE", CommonReducer_F.ValueType.INT);
        tmpTraceFormat.put(currentTechAndMeasStr + "DETECTOR_TYPE", CommonReducer_F.ValueType.INT);
        if (FeatureCSA.DEBUG_TRACE_AVG_HOLD_NUM_PROTOCOL_RENEWAL) {
            tmpTraceFormat.put(currentTechAndMeasStr + "AVG_HOLD_MODE", CommonReducer_F.ValueType.INT);
            tmpTraceFormat.put(currentTechAndMeasStr + "AVG_HOLD_NUM", CommonReducer_F.ValueType.INT);
        }

        int mode = (int) NumbersUtil.convertType(int.class, tmpStore.GetData(currentTechAndMeasStr + "DETECT:MODE"));
        int type = (int) NumbersUtil.convertType(int.class, tmpStore.GetData(currentTechAndMeasStr + "DETECT:BAND_TYPE"));
        int range = (int) NumbersUtil.convertType(int.class, tmpStore.GetData(currentTechAndMeasStr + "DETECT:RANGE"));
        long ibw = (long) NumbersUtil.convertType(long.class, tmpStore.GetData(currentTechAndMeasStr + "DETECT:IBW"));

        byte[] tmpAvgHoldTraceData;
        // Exactly one of two layouts carries the averaging fields: with the flag on they go into
        // each trace record through tmpTraceFormat, and this block is empty; with it off they are
        // sent once here, as mode then count, right after the traces.
        if (FeatureCSA.DEBUG_TRACE_AVG_HOLD_NUM_PROTOCOL_RENEWAL) {
            tmpAvgHoldTraceData = new byte[0];
        } else {
            tmpAvgHoldTraceData =
                    CommonReducer_F.CombineByteArrays.call(
                            CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.INT, tmpStore.GetData(currentTechAndMeasStr + "AVG_HOLD_MODE")),
                            CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.INT, tmpStore.GetData(currentTechAndMeasStr + "AVG_HOLD_NUM"))
                    );
        }

        // The offset field sends offset minus antenna gain: offset 5.0 with gain 2.0 goes out as
        // 3.0.
        byte[] msg = CommonReducer_F.CombineByteArrays.call(
                CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.LONG,    tmpStore.GetData(techStr + ":CF")),
                CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.INT,      tmpStore.GetData(techStr + ":ATTEN_MODE")),
                CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.FLOAT,    tmpStore.GetData(techStr + ":ATTEN")),
                CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.FLOAT,    offset - antenna_gain), // offset
                CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.FLOAT,    tmpStore.GetData(techStr + ":REF_LV")),
                CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.INT,      tmpStore.GetData(techStr + ":LNA")),
                CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.INT_ARRAY, 3),
                CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.FLOAT,    tmpStore.GetData("SYS:AVERAGE_COUNTER_LENGTH")),
                MessageSendReducer_SP_F.getOptionBytes(tmpStore, techStr),

                CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.LONG,     tmpStore.GetData(currentTechAndMeasStr + "SPAN")),
                CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.INT,      tmpStore.GetData(currentTechAndMeasStr + "RBW_MODE")),
                CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.LONG,     tmpStore.GetData(currentTechAndMeasStr + "RBW")),
                CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.INT,      tmpStore.GetData(currentTechAndMeasStr + "VBW_MODE")),
                CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.LONG,     tmpStore.GetData(currentTechAndMeasStr + "VBW")),
                CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.INT,      tmpStore.GetData(currentTechAndMeasStr + "SWEEP_TIME_MODE")),
                CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.FLOAT,    (NumbersUtil.convertType(float.class, tmpStore.GetData(currentTechAndMeasStr + "SWEEP_TIME")))/1000F), // ms -> s
                CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.INT,      tmpStore.GetData(techStr + ":GATE:STATE")),

                CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.INT,      tmpStore.GetData(techStr + ":GATE:VIEW:STATE")),
                CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.FLOAT,    (NumbersUtil.convertType(float.class, tmpStore.GetData(techStr + ":GATE:VIEW:SWEEP_TIME")))/1000/1000F),
                CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.FLOAT,    (NumbersUtil.convertType(float.class, tmpStore.GetData(techStr + ":GATE:DELAY")))/1000/1000F),
                CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.FLOAT,    (NumbersUtil.convertType(float.class, tmpStore.GetData(techStr + ":GATE:LENGTH")))/1000/1000F),
                CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.INT,      tmpStore.GetData(techStr + ":GATE:SOURCE")),

                CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.INT, tmpStore.GetData(currentTechAndMeasStr + "LOG_SCALE_UNIT")),
                CommonReducer_F.MultipleToByteArraysEx.call(tmpStore, trace_max_count, tmpTraceFormat),
                tmpAvgHoldTraceData,
                CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.FLOAT,    tmpStore.GetData(currentTechAndMeasStr + "SPUR_DETECT_THRESHOLD")),
                CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.FLOAT,    antenna_gain),
                CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.INT,      mode),
                CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.INT,      type),
                CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.INT,      range),
                CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.LONG,     ibw)
        );

        return msg;
    };

    /**
     * Despite its name, this returns the current local time formatted as yyyy.MM.dd HH:mm:ss, a
     * 19-character string that the body encoders place in a 32-byte STRING field.
     */
    public static String currentTimeMillis(){
        String currentDateandTime = DateFormat.format("yyyy.MM.dd HH:mm:ss", System.currentTimeMillis()).toString();
        return currentDateandTime;
    }
    /**
     * Builds a complete IH_SPUR_LIST_REQUEST message whose body is the selected manual spur entry,
     * using the global data store. Both the body and the message are little-endian, unlike the
     * send builders above, which use the default order.
     */
    public static byte[] SpurTableListDummyMessageForIFManualInfo(){
        Store_F store = AppController_CSA.INSTANCE.GetDataStore();
        int protocolID = ProtocolLoader_CSA.INSTANCE.msgTypeMap.get("IH_SPUR_LIST_REQUEST");

        byte[] tmpRawData = MessageReducer_F.MakeMessage.call(protocolID, Encoding_Manual_INFO_Body_IF_LIST.call(store), ByteOrder.LITTLE_ENDIAN);

        return  tmpRawData;
    }

    /**
     * Same message shape as the manual-info variant, but the body is built from the current date,
     * the GPS position and the azimuth.
     */
    public static byte[] SpurTableListDummyMessageForIFUserLocation(){

        Store_F store = AppController_CSA.INSTANCE.GetDataStore();
        int protocolID = ProtocolLoader_CSA.INSTANCE.msgTypeMap.get("IH_SPUR_LIST_REQUEST");

        byte[] tmpRawData = MessageReducer_F.MakeMessage.call(protocolID, Encoding_GPS_AND_AZIMUTH_INFO_Body_IF_USER_LOCATION.call(store), ByteOrder.LITTLE_ENDIAN);

        return  tmpRawData;
    }

    /**
     * Encodes one entry from the manual spur list map as a leading INT 1, a 32-byte time string
     * and six floats, all little-endian. The user-location encoder below produces the same field
     * count and types.
     */
    public static FuncN<byte[]> Encoding_Manual_INFO_Body_IF_LIST =  (objects) -> {
        Store_F tmpStore = (Store_F) objects[0];

        Map<String, Object> tmpManualInfo = tmpStore.GetData( "SPUR:MANUAL:LIST" );
        int tmpIdx = (int) NumbersUtil.convertType(int.class, tmpManualInfo.get("IH:SD:SPUR_INFO:IDX"));
        // IDX is one-based: IDX 1 selects keys ending in [0]. An IDX of 0 yields [-1] keys, which
        // the map will not hold unless it was built with them.
        tmpIdx = tmpIdx - 1; // zero-based index

        // Each key is the field name followed by the index in brackets, the way the manual list
        // map indexes its entries.
        String tmpNameTime     = String.format("%s[%d]", "IH:SD:SPUR_INFO:TIME"            , tmpIdx );
        String tmpNameGPS_X    = String.format("%s[%d]", "IH:SD:SPUR_INFO:GPS_X"           , tmpIdx );
        String tmpNameGPS_Y    = String.format("%s[%d]", "IH:SD:SPUR_INFO:GPS_Y"           , tmpIdx );
        String tmpNameAzimuth  = String.format("%s[%d]", "IH:SD:SPUR_INFO:AZIMUTH"         , tmpIdx );
        String tmpNameIBW      = String.format("%s[%d]", "IH:SD:SPUR_INFO:BANDWIDTH"       , tmpIdx );
        String tmpNameCHPower  = String.format("%s[%d]", "IH:SD:SPUR_INFO:CH_POWER"        , tmpIdx );
        String tmpNameTreshold = String.format("%s[%d]", "IH:SD:SPUR_INFO:THRESHOLD"       , tmpIdx );


        byte[] tmpRawData = null;
        tmpRawData =  CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.INT, 1, ByteOrder.LITTLE_ENDIAN);
        tmpRawData =  CommonReducer_F.CombineByteArrays.call(tmpRawData
                , CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.STRING, tmpManualInfo.get(tmpNameTime), 32, ByteOrder.LITTLE_ENDIAN)
                , CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.FLOAT, tmpManualInfo.get(tmpNameGPS_X   ), ByteOrder.LITTLE_ENDIAN)
                , CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.FLOAT, tmpManualInfo.get(tmpNameGPS_Y   ), ByteOrder.LITTLE_ENDIAN)
                , CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.FLOAT, tmpManualInfo.get(tmpNameAzimuth ), ByteOrder.LITTLE_ENDIAN)
                , CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.FLOAT, tmpManualInfo.get(tmpNameIBW     ), ByteOrder.LITTLE_ENDIAN)
                , CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.FLOAT, tmpManualInfo.get(tmpNameCHPower ), ByteOrder.LITTLE_ENDIAN)
                , CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.FLOAT, tmpManualInfo.get(tmpNameTreshold), ByteOrder.LITTLE_ENDIAN)
        );

        return tmpRawData;
    };

    /**
     * Builds a little-endian body of the same shape as the manual-list body, taking the first two
     * GPS:DATA entries and filling the other float slots with the values shown; GPS:DATA needs at
     * least two elements.
     */
    public static FuncN<byte[]> Encoding_GPS_AND_AZIMUTH_INFO_Body_IF_USER_LOCATION =  (objects) -> {
        Store_F tmpStore = (Store_F) objects[0];

        List<Double> tmpGPSData = tmpStore.GetData("GPS:DATA");
        String DATE = currentTimeMillis();

        System.err.println("[IF-MSG] " + "Encoding_GPS_AND_AZIMUTH_INFO_Body DATE= " + DATE);

        Float azimuth = 0F;
        tmpStore.GetData("ORIENTATION:AZIMUTH", azimuth);

        byte[] tmpRawData = null;
        tmpRawData =  CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.INT, 1, ByteOrder.LITTLE_ENDIAN);
        tmpRawData =  CommonReducer_F.CombineByteArrays.call(tmpRawData
                , CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.STRING, DATE, 32, ByteOrder.LITTLE_ENDIAN)
                , CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.FLOAT, tmpGPSData.get(0)   , ByteOrder.LITTLE_ENDIAN)
                , CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.FLOAT, tmpGPSData.get(1)   , ByteOrder.LITTLE_ENDIAN)
                , CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.FLOAT, -1     , ByteOrder.LITTLE_ENDIAN)
                , CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.FLOAT, azimuth , ByteOrder.LITTLE_ENDIAN)
                , CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.FLOAT, azimuth , ByteOrder.LITTLE_ENDIAN)
                , CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.FLOAT, 999F    , ByteOrder.LITTLE_ENDIAN)
        );

        return tmpRawData;
    };

    /**
     * Set to true only by Encoding_GPS_AND_AZIMUTH_INFO_Body when a manual azimuth is consumed;
     * nothing in this class resets it, so whoever reads it must clear it.
     */
    public static boolean isIHNextMeasDataSkip = false;
    /**
     * Builds the GPS/azimuth block used in measurement-start messages: a 32-byte date string, the
     * first two GPS:DATA entries and the azimuth as floats, in the default byte order and without
     * the leading count the little-endian variants carry.
     */
    public static FuncN<byte[]> Encoding_GPS_AND_AZIMUTH_INFO_Body =  (objects) -> {
        Store_F tmpStore = (Store_F) objects[0];

        List<Double> tmpGPSData = tmpStore.GetData("GPS:DATA");
        String DATE = currentTimeMillis();

        float azimuth = NumbersUtil.convertType(float.class, tmpStore.GetData("ORIENTATION:AZIMUTH"));
        // The detection mode defaults to 1 when unset, so the manual-azimuth handling below runs
        // unless mode is stored as something else.
        int mode = (int) NumbersUtil.convertType(int.class, tmpStore.GetData("IH:SD:DETECT:MODE", 1));
        if (mode == 1) {
            // A stored manual azimuth defaults to 1000F, which this code treats as "no manual
            // value".
            float tmpAzimuth = NumbersUtil.convertType(float.class, tmpStore.GetData("SPUR:MANUAL:AZIMUTH", 1000F));
            if (tmpAzimuth == 1000F) {
                azimuth = azimuth + tmpAzimuth;
            } else {
                // A real manual azimuth replaces the sensor value for this one message: the skip
                // flag is raised, and the store entry is reset to 1000F through a system action,
                // so the next start message goes back to the sensor azimuth.
                azimuth = tmpAzimuth;
                MessageSendReducer_IH_F.isIHNextMeasDataSkip = true;
                AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION, "SPUR:MANUAL:AZIMUTH", 1000F, true);
            }
        }

        byte[] tmpRawData = null;
        tmpRawData = CommonReducer_F.CombineByteArrays.call(
                  CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.STRING, DATE, 32)
                , CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.FLOAT , tmpGPSData.get(0))
                , CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.FLOAT , tmpGPSData.get(1))
                , CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.FLOAT , azimuth));

        return tmpRawData;
    };

    /**
     * The variant used for the last start message: the same four fields as the live body, but with
     * the fixed coordinate literals shown in place of GPS:DATA, and the raw azimuth object passed
     * straight to the encoder.
     */
    public static FuncN<byte[]> Encoding_GPS_AND_AZIMUTH_INFO_LAST_Body =  (objects) -> {
        Store_F tmpStore = (Store_F) objects[0];
        Object tmpAZData =tmpStore.GetData("ORIENTATION:AZIMUTH");
        String DATE = currentTimeMillis();
        System.err.println("[IF-MSG] " + "Encoding_GPS_AND_AZIMUTH_INFO_LAST_Body DATE= " + DATE);

        byte[] tmpRawData = null;
        tmpRawData =  CommonReducer_F.CombineByteArrays.call(CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.STRING, DATE, 32)
                , CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.FLOAT, 39.017657   )
                , CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.FLOAT, 125.763632  )
                , CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.FLOAT, tmpAZData     ));

        return tmpRawData;
    };

    /**
     * Encodes the current epoch milliseconds as a LONG instead of a date string, then GPS latitude
     * and longitude and the azimuth as floats, in the default byte order; GPS:DATA again needs two
     * entries.
     */
    public static final FuncN<byte[]> Encoding_SPUR_LIST_REQUEST_Body =  (objects) -> {
        Store_F tmpStore = (Store_F) objects[0];

        List<Double> tmpGPSData = tmpStore.GetData("GPS:DATA");
        Object tmpAZData =tmpStore.GetData("ORIENTATION:AZIMUTH");

        byte[] tmpRawData = null;
        tmpRawData =  CommonReducer_F.CombineByteArrays.call(CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.LONG, System.currentTimeMillis())
                , CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.FLOAT, tmpGPSData.get(0))
                , CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.FLOAT, tmpGPSData.get(1))
                , CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.FLOAT, tmpAZData     ));

        return tmpRawData;
    };

}

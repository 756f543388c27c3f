/*
 * Turns spectrum-mode parameter changes and measurement commands into outgoing protocol messages.
 * update takes a processed command string. For MODE_SETUP it builds a full parameter set;
 * otherwise it tries a chain of builders in fixed order and keeps the first non-null result:
 * measure start, tech-wide parameters, shared spectrum parameters with a gate fallback, then CP,
 * OBW, ACLR, CCDF, SEM, SE, HD and UNF. Each builder looks up a message type by name in
 * ProtocolLoader_CSA's map and wraps an encoded body through MessageReducer_F. The Encoding*
 * functions read the shared Store_F and join fields in a fixed wire order that the receiving side
 * must parse the same way.
 */
package com.alvivo.csa_v1.data_processor.reducer.msg.sa;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.alvivo.csa_v1.AppController_CSA;
import com.alvivo.csa_v1.data_processor.reducer.CommonReducer_F;
import com.alvivo.csa_v1.data_processor.reducer.msg.MessageReducer_F;
import com.alvivo.csa_v1.data_processor.reducer.msg.body.PrimitiveFloatRequest;
import com.alvivo.csa_v1.data_processor.reducer.msg.body.PrimitiveIntRequest;
import com.alvivo.csa_v1.data_processor.reducer.msg.body.PrimitiveLongRequest;
import com.alvivo.csa_v1.data_processor.reducer.param.sp.ParameterReducer_SP_F;
import com.alvivo.csa_v1.protocol.ProtocolLoader_CSA;
import com.alvivo.features.FeatureCSA;
import com.alvivo.features.ParameterDefineSettingCSA;
import com.alvivo.lib.app.MeasurementType;
import com.alvivo.lib.app.TechType;
import com.alvivo.lib.event_processor.action_based.ActionType_F;
import com.alvivo.lib.event_processor.action_based.Action_F;
import com.alvivo.lib.event_processor.action_based.Store_F;
import com.alvivo.lib.event_processor.action_based.reducer.IReducer_F;
import com.alvivo.lib.util.ByteOrderUtil;
import com.alvivo.lib.util.NumbersUtil;

import java.util.List;
import java.util.Map;

import rx.functions.Func1;
import rx.functions.FuncN;

/**
 * Holds no instance fields: every builder is a static function, and update only chains them. Any
 * state comes from the Store_F argument, AppController_CSA and ProtocolLoader_CSA.
 */
public class MessageSendReducer_SP_F implements IReducer_F {

    /**
     * Builds the request that starts a measurement. objects[0] is the command string and
     * objects[3] the tech. Each recognised command picks a measurement name, looks it up in
     * measTypeMap and sends that number as a single int body. Any other command leaves the result
     * null, so update's chain moves on to the next builder.
     */
    public static final FuncN<byte[]> MakeMeasureStartMessage = objects -> {
        String typeString = (String) objects[0];
        Action_F action_f = (Action_F) objects[1];
        TechType techType = (TechType) objects[3];

        // The start command name depends on the tech. SA_SETUP uses SA_MEAS_START; any other tech
        // appends _MEASURE to its tech string, so a tech string X becomes X_MEASURE. Since update
        // always passes SA_SETUP, calls from this class's update use SA_MEAS_START, and that name
        // has to be a key of msgTypeMap.
        String MEAS_START_CMD;
        if (techType == TechType.SA_SETUP) {
            MEAS_START_CMD = "SA_MEAS_START";
        } else {
            MEAS_START_CMD = TechType.GetTechString(techType) + "_MEASURE";
        }

        // For a given measurement, the base, SWEEP:ONESHOT and FFT commands below produce
        // identical bytes; only the matched string differs. The exceptions are OBW:FFT, CCDF and
        // UNF, which build through MakeMessage with no notification argument, so their framing
        // differs from the other start requests.
        byte[] bytesData = null;
        // -- SP or IH SWEPT_ANALYZER -----------------------------------------------------------------------------------------------------------------
        if (typeString.equals("MEAS:START:SA") || typeString.equals("MEAS:START:IH")) {
            int msgType = ProtocolLoader_CSA.INSTANCE.msgTypeMap.get(MEAS_START_CMD);
            int measType = ProtocolLoader_CSA.INSTANCE.measTypeMap.get("SWEPT_SA");

            // SetBitFlag(0, 0, false) shifts 0 left by 0 bits and ORs it into 0, giving 0. So
            // every start request built with the notification bit here carries the value 0.
            // Passing true as the third argument would give 1.
            int req_noti = MessageSendReducer_SP_F.SetBitFlag(0, 0, false);
            bytesData = MessageReducer_F.MakeMessageWithNotificationBit.call(msgType, req_noti, new PrimitiveIntRequest(measType).encode(null));
        }

        // -- SP SWEPT_ANALYZER -----------------------------------------------------------------------------------------------------------------
        else if (typeString.equals("MEAS:START:SA:SWEEP:ONESHOT")) {
            // The one-shot command is not marked anywhere in the body: msgType, measType and the
            // notification value are the same as for MEAS:START:SA.
            int msgType = ProtocolLoader_CSA.INSTANCE.msgTypeMap.get(MEAS_START_CMD);
            int measType = ProtocolLoader_CSA.INSTANCE.measTypeMap.get("SWEPT_SA");

            int req_noti = MessageSendReducer_SP_F.SetBitFlag(0, 0, false);
            bytesData = MessageReducer_F.MakeMessageWithNotificationBit.call(msgType, req_noti, new PrimitiveIntRequest(measType).encode(null));
        } else if (typeString.equals("MEAS:START:SA:FFT")) {
            int msgType = ProtocolLoader_CSA.INSTANCE.msgTypeMap.get(MEAS_START_CMD);
            int measType = ProtocolLoader_CSA.INSTANCE.measTypeMap.get("SWEPT_SA");

            int req_noti = MessageSendReducer_SP_F.SetBitFlag(0, 0, false);
            bytesData = MessageReducer_F.MakeMessageWithNotificationBit.call(msgType, req_noti, new PrimitiveIntRequest(measType).encode(null));
        }
        // -----------------------------------------------------------------------------------------------------------------
        // -- SP CHANNEL_POWER -----------------------------------------------------------------------------------------------------------------
        else if (typeString.equals("MEAS:START:CP")) {
            // The three channel power commands share the CHANNEL_POWER measurement name and the
            // same notification value of 0, so they produce the same bytes.
            int msgType = ProtocolLoader_CSA.INSTANCE.msgTypeMap.get(MEAS_START_CMD);
            int measType = ProtocolLoader_CSA.INSTANCE.measTypeMap.get("CHANNEL_POWER");

            int req_noti = MessageSendReducer_SP_F.SetBitFlag(0, 0, false);
            bytesData = MessageReducer_F.MakeMessageWithNotificationBit.call(msgType, req_noti, new PrimitiveIntRequest(measType).encode(null));
        } else if (typeString.equals("MEAS:START:CP:SWEEP:ONESHOT")) {
            int msgType = ProtocolLoader_CSA.INSTANCE.msgTypeMap.get(MEAS_START_CMD);
            int measType = ProtocolLoader_CSA.INSTANCE.measTypeMap.get("CHANNEL_POWER");

            int req_noti = MessageSendReducer_SP_F.SetBitFlag(0, 0, false);
            bytesData = MessageReducer_F.MakeMessageWithNotificationBit.call(msgType, req_noti, new PrimitiveIntRequest(measType).encode(null));
        } else if (typeString.equals("MEAS:START:CP:FFT")) {
            int msgType = ProtocolLoader_CSA.INSTANCE.msgTypeMap.get(MEAS_START_CMD);
            int measType = ProtocolLoader_CSA.INSTANCE.measTypeMap.get("CHANNEL_POWER");

            int req_noti = MessageSendReducer_SP_F.SetBitFlag(0, 0, false);
            bytesData = MessageReducer_F.MakeMessageWithNotificationBit.call(msgType, req_noti, new PrimitiveIntRequest(measType).encode(null));
        }
        // -----------------------------------------------------------------------------------------------------------------
        // -- SP OBW -----------------------------------------------------------------------------------------------------------------
        else if (typeString.equals("MEAS:START:OBW")) {
            // OBW start requests use the OCCUPIED_BW name from measTypeMap. The base and one-shot
            // commands build identical messages.
            int msgType = ProtocolLoader_CSA.INSTANCE.msgTypeMap.get(MEAS_START_CMD);
            int measType = ProtocolLoader_CSA.INSTANCE.measTypeMap.get("OCCUPIED_BW");

            int req_noti = MessageSendReducer_SP_F.SetBitFlag(0, 0, false);
            bytesData = MessageReducer_F.MakeMessageWithNotificationBit.call(msgType, req_noti, new PrimitiveIntRequest(measType).encode(null));
        } else if (typeString.equals("MEAS:START:OBW:SWEEP:ONESHOT")) {
            int msgType = ProtocolLoader_CSA.INSTANCE.msgTypeMap.get(MEAS_START_CMD);
            int measType = ProtocolLoader_CSA.INSTANCE.measTypeMap.get("OCCUPIED_BW");

            int req_noti = MessageSendReducer_SP_F.SetBitFlag(0, 0, false);
            bytesData = MessageReducer_F.MakeMessageWithNotificationBit.call(msgType, req_noti, new PrimitiveIntRequest(measType).encode(null));
        } else if (typeString.equals("MEAS:START:OBW:FFT")) {
            // Unlike the other two OBW commands, FFT builds its start request with MakeMessage and
            // no notification argument.
            int msgType = ProtocolLoader_CSA.INSTANCE.msgTypeMap.get(MEAS_START_CMD);
            int measType = ProtocolLoader_CSA.INSTANCE.measTypeMap.get("OCCUPIED_BW");

            bytesData = MessageReducer_F.MakeMessage.call(msgType, new PrimitiveIntRequest(measType).encode(null));
        }
        // -----------------------------------------------------------------------------------------------------------------
        // -- SP ACLR -----------------------------------------------------------------------------------------------------------------
        else if (typeString.equals("MEAS:START:ACLR")) {
            int msgType = ProtocolLoader_CSA.INSTANCE.msgTypeMap.get(MEAS_START_CMD);
            int measType = ProtocolLoader_CSA.INSTANCE.measTypeMap.get("ACLR");

            int req_noti = MessageSendReducer_SP_F.SetBitFlag(0, 0, false);
            bytesData = MessageReducer_F.MakeMessageWithNotificationBit.call(msgType, req_noti, new PrimitiveIntRequest(measType).encode(null));
        } else if (typeString.equals("MEAS:START:ACLR:SWEEP:ONESHOT")) {
            int msgType = ProtocolLoader_CSA.INSTANCE.msgTypeMap.get(MEAS_START_CMD);
            int measType = ProtocolLoader_CSA.INSTANCE.measTypeMap.get("ACLR");

            int req_noti = MessageSendReducer_SP_F.SetBitFlag(0, 0, false);
            bytesData = MessageReducer_F.MakeMessageWithNotificationBit.call(msgType, req_noti, new PrimitiveIntRequest(measType).encode(null));
        }
        // -----------------------------------------------------------------------------------------------------------------
        // -- SP CCDF -----------------------------------------------------------------------------------------------------------------
        else if (typeString.equals("MEAS:START:CCDF")) {
            // CCDF has a single start command with no one-shot or FFT form, and like OBW:FFT it is
            // framed without the notification argument.
            int msgType = ProtocolLoader_CSA.INSTANCE.msgTypeMap.get(MEAS_START_CMD);
            int measType = ProtocolLoader_CSA.INSTANCE.measTypeMap.get("POWER_CCDF");

            bytesData = MessageReducer_F.MakeMessage.call(msgType, new PrimitiveIntRequest(measType).encode(null));
        }
        // -----------------------------------------------------------------------------------------------------------------
        // -- SP SEM -----------------------------------------------------------------------------------------------------------------
        else if (typeString.equals("MEAS:START:SEM")) {
            // SEM, SE and HD each accept a base and a one-shot command, and both forms build the
            // same notification-bit message.
            int msgType = ProtocolLoader_CSA.INSTANCE.msgTypeMap.get(MEAS_START_CMD);
            int measType = ProtocolLoader_CSA.INSTANCE.measTypeMap.get("SEM");

            int req_noti = MessageSendReducer_SP_F.SetBitFlag(0, 0, false);
            bytesData = MessageReducer_F.MakeMessageWithNotificationBit.call(msgType, req_noti, new PrimitiveIntRequest(measType).encode(null));
        } else if (typeString.equals("MEAS:START:SEM:SWEEP:ONESHOT")) {
            int msgType = ProtocolLoader_CSA.INSTANCE.msgTypeMap.get(MEAS_START_CMD);
            int measType = ProtocolLoader_CSA.INSTANCE.measTypeMap.get("SEM");

            int req_noti = MessageSendReducer_SP_F.SetBitFlag(0, 0, false);
            bytesData = MessageReducer_F.MakeMessageWithNotificationBit.call(msgType, req_noti, new PrimitiveIntRequest(measType).encode(null));
        }
        // -----------------------------------------------------------------------------------------------------------------
        // -- SP SE -----------------------------------------------------------------------------------------------------------------
        else if (typeString.equals("MEAS:START:SE")) {
            int msgType = ProtocolLoader_CSA.INSTANCE.msgTypeMap.get(MEAS_START_CMD);
            int measType = ProtocolLoader_CSA.INSTANCE.measTypeMap.get("SE");

            int req_noti = MessageSendReducer_SP_F.SetBitFlag(0, 0, false);
            bytesData = MessageReducer_F.MakeMessageWithNotificationBit.call(msgType, req_noti,  new PrimitiveIntRequest(measType).encode(null));
        } else if (typeString.equals("MEAS:START:SE:SWEEP:ONESHOT")) {
            int msgType = ProtocolLoader_CSA.INSTANCE.msgTypeMap.get(MEAS_START_CMD);
            int measType = ProtocolLoader_CSA.INSTANCE.measTypeMap.get("SE");

            int req_noti = MessageSendReducer_SP_F.SetBitFlag(0, 0, false);
            bytesData = MessageReducer_F.MakeMessageWithNotificationBit.call(msgType, req_noti, new PrimitiveIntRequest(measType).encode(null));
        }
        // -----------------------------------------------------------------------------------------------------------------
        // -- SP HD -----------------------------------------------------------------------------------------------------------------
        else if (typeString.equals("MEAS:START:HD")) {
            // HD start requests look up the HD measurement name. Both commands produce the same
            // bytes.
            int msgType = ProtocolLoader_CSA.INSTANCE.msgTypeMap.get(MEAS_START_CMD);
            int measType = ProtocolLoader_CSA.INSTANCE.measTypeMap.get("HD");

            int req_noti = MessageSendReducer_SP_F.SetBitFlag(0, 0, false);
            bytesData = MessageReducer_F.MakeMessageWithNotificationBit.call(msgType, req_noti, new PrimitiveIntRequest(measType).encode(null));
        } else if (typeString.equals("MEAS:START:HD:SWEEP:ONESHOT")) {
            int msgType = ProtocolLoader_CSA.INSTANCE.msgTypeMap.get(MEAS_START_CMD);
            int measType = ProtocolLoader_CSA.INSTANCE.measTypeMap.get("HD");

            int req_noti = MessageSendReducer_SP_F.SetBitFlag(0, 0, false);
            bytesData = MessageReducer_F.MakeMessageWithNotificationBit.call(msgType, req_noti, new PrimitiveIntRequest(measType).encode(null));
        }
        // -----------------------------------------------------------------------------------------------------------------
        // -- SP UNF -----------------------------------------------------------------------------------------------------------------
        else if (typeString.equals("MEAS:START:UNF")) {
            // UNF has only a base start command and is framed through MakeMessage, like CCDF.
            int msgType = ProtocolLoader_CSA.INSTANCE.msgTypeMap.get(MEAS_START_CMD);
            int measType = ProtocolLoader_CSA.INSTANCE.measTypeMap.get("UNF");

            bytesData = MessageReducer_F.MakeMessage.call(msgType, new PrimitiveIntRequest(measType).encode(null));
        }
        // -----------------------------------------------------------------------------------------------------------------

        // remember the last measure start message
        if (bytesData != null) {
            // A start message that was built is handed to AppController_CSA with SEND_MSG under
            // PREV:MEAS:MSG. update writes a single zero byte to that same key on MODE_SETUP.
            // Nothing is handed over when no command matched.
            AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SEND_MSG, "PREV:MEAS:MSG", bytesData, true);
        }

        return bytesData;
    };

    /**
     * Builds messages for tech-wide front-end parameters: centre frequency, attenuation and its
     * mode, offset, and LNA mode and value. Keys are matched with equals against bare names such
     * as CF, so a prefixed command falls through to later builders. Frequencies go out as
     * PrimitiveLongRequest, attenuation and offset as PrimitiveFloatRequest, and modes as
     * PrimitiveIntRequest. Changing a parameter's request type changes its body size.
     */
    public static final FuncN<byte[]> MakeTechCommonParamRequestMessage = objects -> {
        String typeString = (String) objects[0];
        Action_F action_f = (Action_F) objects[1];
        Store_F store_f = (Store_F) objects[2];
        TechType type = (TechType) objects[3];

        byte[] bytesData = null;

        if (typeString.equals("CF")) {
            int msgType = ProtocolLoader_CSA.INSTANCE.msgTypeMap.get("SET_SA_CENTER_FREQ");
            // The action's payload goes through NumbersUtil.convertType with the class that
            // matches the request type before encoding. The same pattern is used for every value
            // read from an action in this class.
            Long centerFreq = NumbersUtil.convertType(long.class, action_f.getData());
            bytesData = MessageReducer_F.MakeMessage.call(msgType, new PrimitiveLongRequest(centerFreq).encode(null));
        } else if (typeString.equals("ATTEN")) {
            int msgType = ProtocolLoader_CSA.INSTANCE.msgTypeMap.get("SET_SA_ATTEN");
            Float atten = NumbersUtil.convertType(float.class, action_f.getData());
            bytesData = MessageReducer_F.MakeMessage.call(msgType, new PrimitiveFloatRequest(atten).encode(null));
        } else if (typeString.equals("ATTEN_MODE")) {
            int msgType = ProtocolLoader_CSA.INSTANCE.msgTypeMap.get("SET_SA_ATTEN_MODE");
            Integer atten_mode = NumbersUtil.convertType(int.class, action_f.getData());
            bytesData = MessageReducer_F.MakeMessage.call(msgType, new PrimitiveIntRequest(atten_mode).encode(null));

            // For atten mode 0, store the frame ID of this message as the auto scale request ID
            if (atten_mode == 0) {
                // The frame ID is read only when the built message is non-null and at least 16
                // bytes long. For such a message, ByteOrderUtil.getShort reads the two bytes
                // starting at offset 8, that is bytes 8 and 9.
                if (bytesData != null && bytesData.length >= 16) {
                    short mFrameID = ByteOrderUtil.getShort(bytesData, 8);
                    // The ID is written with ActInit and SET_PARM under SP:AUTO_SCALE:REQUEST_ID.
                    // A request with any non-zero mode leaves that key as it was.
                    AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "SP:AUTO_SCALE:REQUEST_ID", mFrameID, true);
                }
            }
        } else if (typeString.equals("OFFSET")) {
            // Offset has the same body shape as ATTEN, a single float, but uses the SET_SA_OFFSET
            // message type.
            int msgType = ProtocolLoader_CSA.INSTANCE.msgTypeMap.get("SET_SA_OFFSET");
            Float atten = NumbersUtil.convertType(float.class, action_f.getData());
            bytesData = MessageReducer_F.MakeMessage.call(msgType, new PrimitiveFloatRequest(atten).encode(null));
        } else if (typeString.equals("LNA_MODE")) {
            // LNA mode and LNA value are both sent as single ints under their own message types.
            int msgType = ProtocolLoader_CSA.INSTANCE.msgTypeMap.get("SET_SA_LNA_MODE");
            Integer lnaMode = NumbersUtil.convertType(int.class, action_f.getData());
            bytesData = MessageReducer_F.MakeMessage.call(msgType, new PrimitiveIntRequest(lnaMode).encode(null));
        } else if (typeString.equals("LNA")) {
            int msgType = ProtocolLoader_CSA.INSTANCE.msgTypeMap.get("SET_SA_LNA");
            Integer lna = NumbersUtil.convertType(int.class, action_f.getData());
            bytesData = MessageReducer_F.MakeMessage.call(msgType, new PrimitiveIntRequest(lna).encode(null));
        }

        return bytesData;
    };

    public static final FuncN<byte[]> MakeSpectrumSweptAnalyerParamRequestMessage = objects -> {
        String typeString = (String) objects[0];
        Action_F action_f = (Action_F) objects[1];

        byte[] bytesData = null;

        return bytesData;
    };

    // Spectrum Parameter 중 Common 한 부분 -----------------------------------------------------------------------------------------------------------------------------------------------------------------------------
    public static final Func1<MeasurementType, String> GetSpectrumCommonParameterMeasKeywords = measurementType -> {
        // Maps a measurement type to the infix used in message names of the form
        // SET_SA_<infix>_<PARAM>. SP_SWEPT_ANALYZER and SP_IH both give SWEPT, so they share
        // message types, and SP_CHENNEL_POWER gives CH_PWR. A type not in the switch returns the
        // empty string, which yields the prefix SET_SA__. A null argument throws
        // NullPointerException when the enum switch runs.
        String result = "";
        switch (measurementType) {
            case SP_SE:
                result = "SE";
                break;
            case SP_SWEPT_ANALYZER:
                result = "SWEPT";
                break;
            case SP_CHENNEL_POWER:
                result = "CH_PWR";
                break;
            case SP_OBW:
                result = "OBW";
                break;
            case SP_ACLR:
                result = "ACLR";
                break;
            case SP_SEM:
                result = "SEM";
                break;
            case SP_HD:
                result = "HD";
                break;
            case IH_SPECTRUM:
                result = "IH";
                break;
            case SP_IH:
                result = "SWEPT";
                break;
        }

        return result;
    };
    // 공유하는 부분 Measurement -----------------------------------------------------------------------------------------------------------------------------------------------------------------------------
    private static List<MeasurementType> commonSpectrumParameterMeasTypeList = Lists.newArrayList(
            MeasurementType.SP_SWEPT_ANALYZER,
            MeasurementType.SP_CHENNEL_POWER,
            MeasurementType.SP_OBW,
            MeasurementType.SP_ACLR,
            MeasurementType.SP_SEM,
            MeasurementType.SP_SE,
            MeasurementType.SP_HD,
            MeasurementType.IH_SPECTRUM,
            MeasurementType.SP_IH
    );

    /**
     * Builds messages for parameters that several spectrum measurements share: trace mode, trace
     * type, detector, span, RBW, VBW, average/hold settings and sweep time. It walks
     * commonSpectrumParameterMeasTypeList, the nine types from SP_SWEPT_ANALYZER to SP_IH in
     * declared order, and tests the command against each type's measurement string plus a
     * parameter suffix. If nothing matches, it falls back to gateMsgCheck. Gate commands are
     * therefore resolved here, before update reaches the per-measurement builders.
     */
    public static final FuncN<byte[]> MakeSpectrumCommonParamRequestMessage = objects -> {

        String typeString = (String) objects[0];
        Action_F action_f = (Action_F) objects[1];
        TechType techType = (TechType) objects[2];
        MeasurementType measType = null;
        if (objects[3] != null)
            measType = (MeasurementType) objects[3];

        byte[] bytesData = null;

        // The loop does not stop at the first match. If two list entries match the same command,
        // the later entry in list order decides the returned bytes, and side effects in earlier
        // matching branches, such as DoActionAtInitailize, still run. Reordering the list can
        // change which message type is sent.
        for (MeasurementType measurementType : MessageSendReducer_SP_F.commonSpectrumParameterMeasTypeList) {
            String measTypeString = MeasurementType.GetMeasString(measurementType);
            // For example, SP_CHENNEL_POWER with TRACE_MODE looks up SET_SA_CH_PWR_TRACE_MODE,
            // while SP_SWEPT_ANALYZER and SP_IH both look up SET_SA_SWEPT_TRACE_MODE.
            String measKeyWord = "SET_SA_" + MessageSendReducer_SP_F.GetSpectrumCommonParameterMeasKeywords.call(measurementType) + "_";
            // trace messages carry the trace index in front of the value
            boolean extendTrace = false;
            // Every list entry except SP_HD sets this flag. HD trace messages therefore carry only
            // the value, while the others put the trace index first.
            if (measurementType == MeasurementType.SP_SWEPT_ANALYZER || measurementType == MeasurementType.SP_CHENNEL_POWER ||
                    measurementType == MeasurementType.SP_OBW || measurementType == MeasurementType.SP_ACLR ||
                    measurementType == MeasurementType.SP_SEM || measurementType == MeasurementType.SP_SE ||
                    measurementType == MeasurementType.IH_SPECTRUM || measurementType == MeasurementType.SP_IH) {
                extendTrace = true;
            }

            // Trace, detector and average/hold parameters match with contains, because their
            // command strings carry more than the bare key, and the index is pulled from the full
            // string by getIndexInFullCommand. Span, RBW, VBW, sweep time and sweep time mode
            // match with equals, so they only accept the exact un-indexed command.
            if (typeString.contains(measTypeString + ":TRACE_MODE")) // [Trace Mode]
            {
                int msgType = ProtocolLoader_CSA.INSTANCE.msgTypeMap.get(measKeyWord + "TRACE_MODE");
                Integer mode = NumbersUtil.convertType(int.class, action_f.getData());

                byte[] tmp;
                if (extendTrace) {
                    // The body is the trace index as an int followed by the mode as an int. For
                    // example, index 2 and mode 1 give the encoded int 2 followed by the encoded
                    // int 1, joined by CombineTwoByteArrays.
                    int traceIdx = ParameterReducer_SP_F.getIndexInFullCommand(typeString);
                    tmp = CommonReducer_F.CombineTwoByteArrays.call(new PrimitiveIntRequest(traceIdx).encode(null), new PrimitiveIntRequest(mode).encode(null));
                } else {
                    tmp = new PrimitiveIntRequest(mode).encode(null);
                }

                bytesData = MessageReducer_F.MakeMessage.call(msgType, tmp);
            } else if (typeString.contains(measTypeString + ":TRACE_TYPE")) //[Trace Type]
            {
                int msgType = ProtocolLoader_CSA.INSTANCE.msgTypeMap.get(measKeyWord + "TRACE_TYPE");
                Integer type = NumbersUtil.convertType(int.class, action_f.getData());

                byte[] tmp;
                if (extendTrace) {
                    int traceIdx = ParameterReducer_SP_F.getIndexInFullCommand(typeString);
                    tmp = CommonReducer_F.CombineTwoByteArrays.call(new PrimitiveIntRequest(traceIdx).encode(null), new PrimitiveIntRequest(type).encode(null));
                } else {
                    tmp = new PrimitiveIntRequest(type).encode(null);
                }

                bytesData = MessageReducer_F.MakeMessage.call(msgType, tmp);
            } else if (typeString.contains(measTypeString + ":DETECTOR_TYPE")) // [Detector Type]
            {
                // The command suffix is DETECTOR_TYPE, but the message name uses TRACE_DETECTOR.
                // For the swept analyzer this gives SET_SA_SWEPT_TRACE_DETECTOR.
                int msgType = ProtocolLoader_CSA.INSTANCE.msgTypeMap.get(measKeyWord + "TRACE_DETECTOR");
                Integer type = NumbersUtil.convertType(int.class, action_f.getData());

                byte[] tmp;
                if (extendTrace) {
                    int traceIdx = ParameterReducer_SP_F.getIndexInFullCommand(typeString);
                    tmp = CommonReducer_F.CombineTwoByteArrays.call(new PrimitiveIntRequest(traceIdx).encode(null), new PrimitiveIntRequest(type).encode(null));
                } else {
                    tmp = new PrimitiveIntRequest(type).encode(null);
                }

                bytesData = MessageReducer_F.MakeMessage.call(msgType, tmp);
            } else if (typeString.equals(measTypeString + ":SPAN")) //[span]
            {
                // Span is sent as a long. After the message is built, the same action object goes
                // to DoActionAtInitailize under the message-name key. It is then marked with
                // setStoreData(false) and tagged with the tech from objects[2] and the matched
                // measurement. RBW and VBW below repeat this sequence.
                int msgType = ProtocolLoader_CSA.INSTANCE.msgTypeMap.get(measKeyWord + "SPAN");
                Long span = NumbersUtil.convertType(long.class, action_f.getData());
                bytesData = MessageReducer_F.MakeMessage.call(msgType, new PrimitiveLongRequest(span).encode(null));

                String techMeasString = TechType.GetTechString(techType) + ":" + MeasurementType.GetMeasString(measurementType);
                AppController_CSA.INSTANCE.DoActionAtInitailize(measKeyWord + "SPAN", action_f);
                action_f.setStoreData(false).setTechMeasType(techType, measurementType);

            } else if (typeString.equals(measTypeString + ":RBW")) //[RBW] //
            {
                int msgType = ProtocolLoader_CSA.INSTANCE.msgTypeMap.get(measKeyWord + "RBW");
                Long rbw = NumbersUtil.convertType(long.class, action_f.getData());
                bytesData = MessageReducer_F.MakeMessage.call(msgType, new PrimitiveLongRequest(rbw).encode(null));

                String techMeasString = TechType.GetTechString(techType) + ":" + MeasurementType.GetMeasString(measurementType);
                AppController_CSA.INSTANCE.DoActionAtInitailize(measKeyWord + "RBW", action_f);
                action_f.setStoreData(false).setTechMeasType(techType, measurementType);
            } else if (typeString.equals(measTypeString + ":VBW")) //[VBW] //
            {
                int msgType = ProtocolLoader_CSA.INSTANCE.msgTypeMap.get(measKeyWord + "VBW");
                Long vbw = NumbersUtil.convertType(long.class, action_f.getData());
                bytesData = MessageReducer_F.MakeMessage.call(msgType, new PrimitiveLongRequest(vbw).encode(null));

                String techMeasString = TechType.GetTechString(techType) + ":" + MeasurementType.GetMeasString(measurementType);
                AppController_CSA.INSTANCE.DoActionAtInitailize(measKeyWord + "VBW", action_f);
                action_f.setStoreData(false).setTechMeasType(techType, measurementType);
            } else if (typeString.contains(measTypeString + ":AVG_HOLD_NUM")) //[Average/Hold Setup] -> Hold Num 용
            {
                int msgType = ProtocolLoader_CSA.INSTANCE.msgTypeMap.get(measKeyWord + "AVG_HOLD_NUM");
                Integer val = NumbersUtil.convertType(int.class, action_f.getData());

                // With FeatureCSA.DEBUG_TRACE_AVG_HOLD_NUM_PROTOCOL_RENEWAL on, the hold count is
                // sent per trace with the index first, for every list entry including SP_HD. With
                // it off, only the value is sent. The same flag decides whether
                // EncodingSPTraceParameter puts these fields inside each trace record, so single
                // updates and full sets change together.
                if (FeatureCSA.DEBUG_TRACE_AVG_HOLD_NUM_PROTOCOL_RENEWAL) {
                    int traceIdx = ParameterReducer_SP_F.getIndexInFullCommand(typeString);
                    bytesData = MessageReducer_F.MakeMessage.call(msgType, CommonReducer_F.CombineTwoByteArrays.call(new PrimitiveIntRequest(traceIdx).encode(null), new PrimitiveIntRequest(val).encode(null)));
                } else {
                    bytesData = MessageReducer_F.MakeMessage.call(msgType, new PrimitiveIntRequest(val).encode(null));
                }
            } else if (typeString.contains(measTypeString + ":AVG_HOLD_MODE")) //[Average/Hold Setup] -> Hold Mode 용
            {
                int msgType = ProtocolLoader_CSA.INSTANCE.msgTypeMap.get(measKeyWord + "AVG_HOLD_MODE");
                Integer val = NumbersUtil.convertType(int.class, action_f.getData());

                if (FeatureCSA.DEBUG_TRACE_AVG_HOLD_NUM_PROTOCOL_RENEWAL) {
                    int traceIdx = ParameterReducer_SP_F.getIndexInFullCommand(typeString);
                    bytesData = MessageReducer_F.MakeMessage.call(msgType, CommonReducer_F.CombineTwoByteArrays.call(new PrimitiveIntRequest(traceIdx).encode(null), new PrimitiveIntRequest(val).encode(null)));
                } else {
                    bytesData = MessageReducer_F.MakeMessage.call(msgType, new PrimitiveIntRequest(val).encode(null));
                }
            } else if (typeString.equals(measTypeString + ":SWEEP_TIME")) // SWEEP TIME
            {
                int msgType = ProtocolLoader_CSA.INSTANCE.msgTypeMap.get(measKeyWord + "SWEEP_TIME");
                // Example: a stored 250 becomes 0.25 after the division below. The parameter-set
                // encoders apply the same /1000 to SWEEP_TIME, so single updates and full sets
                // agree on scale.
                Float sweepTime = NumbersUtil.convertType(float.class, action_f.getData());
                sweepTime = sweepTime / 1000.0F;      //! ms -> s
                bytesData = MessageReducer_F.MakeMessage.call(msgType, new PrimitiveFloatRequest(sweepTime).encode(null));
            } else if (typeString.equals(measTypeString + ":SWEEP_TIME_MODE")) //[Sweep Time Mode]
            {
                // Sweep time mode is a plain int with no trace index, and it is matched exactly.
                int msgType = ProtocolLoader_CSA.INSTANCE.msgTypeMap.get(measKeyWord + "SWEEP_TIME_MODE");
                int mode = NumbersUtil.convertType(int.class, action_f.getData());
                bytesData = MessageReducer_F.MakeMessage.call(msgType, new PrimitiveIntRequest(mode).encode(null));
            }
        }

        // Reached only when no pattern above produced bytes for any list entry. A command that
        // gateMsgCheck does not recognise still returns null, so update goes on to the CP builder.
        if (bytesData == null) {
            bytesData = MessageSendReducer_SP_F.gateMsgCheck(typeString, action_f);
        }

        return bytesData;
    };

    // 각각의 Measurement 마다 가지고 있는 Messsage -----------------------------------------------------------------------------------------------------------------------------------------------------------------------------
    // Channel Power
    public static final FuncN<byte[]> MakeCPRequestMessage = objects -> {
        // CP parameters use equals, which matters because CP:IBW is a prefix of CP:IBW_FREQUENCY;
        // with contains, the frequency command would hit the IBW branch first. Both values are
        // sent as longs.
        String typeString = (String) objects[0];
        Action_F action_f = (Action_F) objects[1];

        byte[] bytesData = null;
        if (typeString.equals("CP:IBW")) {
            int msgType = ProtocolLoader_CSA.INSTANCE.msgTypeMap.get("SET_SA_CH_PWR_IBW");
            Long ibw = NumbersUtil.convertType(long.class, action_f.getData());
            bytesData = MessageReducer_F.MakeMessage.call(msgType, new PrimitiveLongRequest(ibw).encode(null));
        } else if (typeString.equals("CP:IBW_FREQUENCY")) {
            int msgType = ProtocolLoader_CSA.INSTANCE.msgTypeMap.get("SET_SA_CH_PWR_IBW_FREQUENCY");
            Long ibwFrequency = NumbersUtil.convertType(long.class, action_f.getData());

            bytesData = MessageReducer_F.MakeMessage.call(msgType, new PrimitiveLongRequest(ibwFrequency).encode(null));
        }

        return bytesData;
    };
    /**
     * OBW power and x dB are sent as floats, and the measure type as an int, each under its own
     * message type with exact key matching.
     */
    public static final FuncN<byte[]> MakeOBWRequestMessage = objects -> {
        String typeString = (String) objects[0];
        Action_F action_f = (Action_F) objects[1];

        byte[] bytesData = null;
        if (typeString.equals("OBW:OBW_PWR")) {
            int msgType = ProtocolLoader_CSA.INSTANCE.msgTypeMap.get("SET_SA_OBW_POWER");
            Float obw = NumbersUtil.convertType(float.class, action_f.getData());
            bytesData = MessageReducer_F.MakeMessage.call(msgType, new PrimitiveFloatRequest(obw).encode(null));
        } else if (typeString.equals("OBW:X_DB")) {
            int msgType = ProtocolLoader_CSA.INSTANCE.msgTypeMap.get("SET_SA_OBW_x_dB");
            Float xdb = NumbersUtil.convertType(float.class, action_f.getData());
            bytesData = MessageReducer_F.MakeMessage.call(msgType, new PrimitiveFloatRequest(xdb).encode(null));
        } else if (typeString.equals("OBW:MEASURE_TYPE")) {
            int msgType = ProtocolLoader_CSA.INSTANCE.msgTypeMap.get("SET_SA_OBW_MEASURE_TYPE");
            // The app-side index of the measure type is translated to the protocol index with
            // OBWMeasureType.getProtocolIdxByAppIdx. EncodingSPOBWBody applies the same
            // translation, so both paths read one table.
            int obwMeasType = ParameterDefineSettingCSA.OBWMeasureType.getProtocolIdxByAppIdx(NumbersUtil.convertType(int.class, action_f.getData()));
            bytesData = MessageReducer_F.MakeMessage.call(msgType, new PrimitiveIntRequest(obwMeasType).encode(null));
        }

        return bytesData;
    };
    /**
     * CCDF keys match with contains, so any command containing, for example, CCDF:COUNT is
     * accepted. Count and info bandwidth go out as longs, and cycles and interval as ints.
     */
    public static final FuncN<byte[]> MakeCCDFRequestMessage = objects -> {
        String typeString = (String) objects[0];
        Action_F action_f = (Action_F) objects[1];

        byte[] bytesData = null;
        if (typeString.contains("CCDF:COUNT")) {
            int msgType = ProtocolLoader_CSA.INSTANCE.msgTypeMap.get("SET_SA_CCDF_MEAS_COUNTS");
            Long measCount = NumbersUtil.convertType(long.class, action_f.getData());
            bytesData = MessageReducer_F.MakeMessage.call(msgType, new PrimitiveLongRequest(measCount).encode(null));
        } else if (typeString.contains("CCDF:MEAS_CYCLE")) {
            int msgType = ProtocolLoader_CSA.INSTANCE.msgTypeMap.get("SET_SA_CCDF_MEAS_CYCLES");
            Integer measCycle = NumbersUtil.convertType(int.class, action_f.getData());
            bytesData = MessageReducer_F.MakeMessage.call(msgType, new PrimitiveIntRequest(measCycle).encode(null));
        } else if (typeString.contains("CCDF:MEAS_INTERVAL")) {
            int msgType = ProtocolLoader_CSA.INSTANCE.msgTypeMap.get("SET_SA_CCDF_MEAS_INTERVAL");
            Integer measInterval = NumbersUtil.convertType(int.class, action_f.getData());
            bytesData = MessageReducer_F.MakeMessage.call(msgType, new PrimitiveIntRequest(measInterval).encode(null));
        } else if (typeString.contains("CCDF:INFO_BW")) {
            int msgType = ProtocolLoader_CSA.INSTANCE.msgTypeMap.get("SET_SA_CCDF_INFO_BW");
            Long infoBW = NumbersUtil.convertType(long.class, action_f.getData());
            bytesData = MessageReducer_F.MakeMessage.call(msgType, new PrimitiveLongRequest(infoBW).encode(null));
        }

        return bytesData;
    };
    /**
     * Builds SEM messages. Trace detector messages put the trace index first, and domain messages
     * put the domain index first; both indices are parsed from the command. Measurement type and
     * reference channel settings carry only the value. The three screening settings use a leading
     * zero int. Matching uses contains for everything except the screening keys.
     */
    public static final FuncN<byte[]> MakeSEMRequestMessage = objects -> {
        String typeString = (String) objects[0];
        Action_F action_f = (Action_F) objects[1];
        TechType techType = (TechType) objects[2];

        byte[] bytesData = null;
        // The channel and offset detector types each carry the trace index from the command,
        // followed by the detector as an int.
        if (typeString.contains("SEM:TRACE_OFFSET_DETECTOR_TYPE")) {
            int msgType = ProtocolLoader_CSA.INSTANCE.msgTypeMap.get("SET_SA_SEM_TRACE_OFFSET_DETECTOR");
            Integer type = NumbersUtil.convertType(int.class, action_f.getData());

            int traceIdx = ParameterReducer_SP_F.getIndexInFullCommand(typeString);
            byte[] tmp = CommonReducer_F.CombineTwoByteArrays.call(new PrimitiveIntRequest(traceIdx).encode(null), new PrimitiveIntRequest(type).encode(null));
            bytesData = MessageReducer_F.MakeMessage.call(msgType, tmp);
        } else if (typeString.contains("SEM:TRACE_CH_DETECTOR_TYPE")) {
            int msgType = ProtocolLoader_CSA.INSTANCE.msgTypeMap.get("SET_SA_SEM_TRACE_CH_DETECTOR");
            Integer type = NumbersUtil.convertType(int.class, action_f.getData());

            int traceIdx = ParameterReducer_SP_F.getIndexInFullCommand(typeString);
            byte[] tmp = CommonReducer_F.CombineTwoByteArrays.call(new PrimitiveIntRequest(traceIdx).encode(null), new PrimitiveIntRequest(type).encode(null));
            bytesData = MessageReducer_F.MakeMessage.call(msgType, tmp);
        } else if (typeString.contains("SEM:MEAS_TYPE")) {
            // The measurement type is a bare int with no index.
            int msgType = ProtocolLoader_CSA.INSTANCE.msgTypeMap.get("SET_SA_SEM_MEAS_TYPE");
            Integer measCount = NumbersUtil.convertType(int.class, action_f.getData());
            bytesData = MessageReducer_F.MakeMessage.call(msgType, new PrimitiveIntRequest(measCount).encode(null));
        } else if (typeString.contains("SEM:REF_CH:SPAN")) {
            int msgType = ProtocolLoader_CSA.INSTANCE.msgTypeMap.get("SET_SA_SEM_REF_CH_SPAN");
            Long ref_span = NumbersUtil.convertType(long.class, action_f.getData());
            bytesData = MessageReducer_F.MakeMessage.call(msgType, new PrimitiveLongRequest(ref_span).encode(null));
        } else if (typeString.contains("SEM:REF_CH:IBW")) {
            int msgType = ProtocolLoader_CSA.INSTANCE.msgTypeMap.get("SET_SA_SEM_REF_CH_IBW");
            Long value = NumbersUtil.convertType(long.class, action_f.getData());
            bytesData = MessageReducer_F.MakeMessage.call(msgType, new PrimitiveLongRequest(value).encode(null));
        } else if (typeString.contains("SEM:REF_CH:RBW")) {
            int msgType = ProtocolLoader_CSA.INSTANCE.msgTypeMap.get("SET_SA_SEM_REF_CH_RBW");
            Long value = NumbersUtil.convertType(long.class, action_f.getData());
            bytesData = MessageReducer_F.MakeMessage.call(msgType, new PrimitiveLongRequest(value).encode(null));
        } else if (typeString.contains("SEM:REF_CH:VBW")) {
            int msgType = ProtocolLoader_CSA.INSTANCE.msgTypeMap.get("SET_SA_SEM_REF_CH_VBW");
            Long value = NumbersUtil.convertType(long.class, action_f.getData());
            bytesData = MessageReducer_F.MakeMessage.call(msgType, new PrimitiveLongRequest(value).encode(null));
        } else if (typeString.contains("SEM:DOMAIN:IS_ENABLE")) {
            int msgType = ProtocolLoader_CSA.INSTANCE.msgTypeMap.get("SET_SA_SEM_DOMAIN_IS_ENABLE");
            Integer value = NumbersUtil.convertType(int.class, action_f.getData());

            // Domain values follow the domain index taken from the command. Start and stop
            // frequency, RBW and VBW are longs, the limits are floats, and enable, side and fail
            // source are ints. EncodingSPSEMBody reads the matching store keys with a [%d] suffix
            // for each domain.
            int idx = ParameterReducer_SP_F.getIndexInFullCommand(typeString);
            byte[] tmp = CommonReducer_F.CombineTwoByteArrays.call(new PrimitiveIntRequest(idx).encode(null), new PrimitiveIntRequest(value).encode(null));
            bytesData = MessageReducer_F.MakeMessage.call(msgType, tmp);
        } else if (typeString.contains("SEM:DOMAIN:START_FREQ")) {
            int msgType = ProtocolLoader_CSA.INSTANCE.msgTypeMap.get("SET_SA_SEM_DOMAIN_START_FREQ");
            Long value = NumbersUtil.convertType(long.class, action_f.getData());

            int idx = ParameterReducer_SP_F.getIndexInFullCommand(typeString);
            byte[] tmp = CommonReducer_F.CombineTwoByteArrays.call(new PrimitiveIntRequest(idx).encode(null), new PrimitiveLongRequest(value).encode(null));
            bytesData = MessageReducer_F.MakeMessage.call(msgType, tmp);
        } else if (typeString.contains("SEM:DOMAIN:STOP_FREQ")) {
            int msgType = ProtocolLoader_CSA.INSTANCE.msgTypeMap.get("SET_SA_SEM_DOMAIN_STOP_FREQ");
            Long value = NumbersUtil.convertType(long.class, action_f.getData());

            int idx = ParameterReducer_SP_F.getIndexInFullCommand(typeString);
            byte[] tmp = CommonReducer_F.CombineTwoByteArrays.call(new PrimitiveIntRequest(idx).encode(null), new PrimitiveLongRequest(value).encode(null));
            bytesData = MessageReducer_F.MakeMessage.call(msgType, tmp);
        } else if (typeString.contains("SEM:DOMAIN:SIDE")) {
            int msgType = ProtocolLoader_CSA.INSTANCE.msgTypeMap.get("SET_SA_SEM_DOMAIN_SIDE");
            Integer value = NumbersUtil.convertType(int.class, action_f.getData());

            int idx = ParameterReducer_SP_F.getIndexInFullCommand(typeString);
            byte[] tmp = CommonReducer_F.CombineTwoByteArrays.call(new PrimitiveIntRequest(idx).encode(null), new PrimitiveIntRequest(value).encode(null));
            bytesData = MessageReducer_F.MakeMessage.call(msgType, tmp);
        } else if (typeString.contains("SEM:DOMAIN:RBW")) {
            int msgType = ProtocolLoader_CSA.INSTANCE.msgTypeMap.get("SET_SA_SEM_DOMAIN_RBW");
            Long value = NumbersUtil.convertType(long.class, action_f.getData());

            int idx = ParameterReducer_SP_F.getIndexInFullCommand(typeString);
            byte[] tmp = CommonReducer_F.CombineTwoByteArrays.call(new PrimitiveIntRequest(idx).encode(null), new PrimitiveLongRequest(value).encode(null));
            bytesData = MessageReducer_F.MakeMessage.call(msgType, tmp);
        } else if (typeString.contains("SEM:DOMAIN:VBW")) {
            int msgType = ProtocolLoader_CSA.INSTANCE.msgTypeMap.get("SET_SA_SEM_DOMAIN_VBW");
            Long value = NumbersUtil.convertType(long.class, action_f.getData());

            int idx = ParameterReducer_SP_F.getIndexInFullCommand(typeString);
            byte[] tmp = CommonReducer_F.CombineTwoByteArrays.call(new PrimitiveIntRequest(idx).encode(null), new PrimitiveLongRequest(value).encode(null));
            bytesData = MessageReducer_F.MakeMessage.call(msgType, tmp);
        } else if (typeString.contains("SEM:DOMAIN:ABS:START_LIMIT")) {
            int msgType = ProtocolLoader_CSA.INSTANCE.msgTypeMap.get("SET_SA_SEM_DOMAIN_ABS_START_LIMIT");
            Float value = NumbersUtil.convertType(float.class, action_f.getData());

            int idx = ParameterReducer_SP_F.getIndexInFullCommand(typeString);
            byte[] tmp = CommonReducer_F.CombineTwoByteArrays.call(new PrimitiveIntRequest(idx).encode(null), new PrimitiveFloatRequest(value).encode(null));
            bytesData = MessageReducer_F.MakeMessage.call(msgType, tmp);
        } else if (typeString.contains("SEM:DOMAIN:ABS:STOP_LIMIT")) {
            int msgType = ProtocolLoader_CSA.INSTANCE.msgTypeMap.get("SET_SA_SEM_DOMAIN_ABS_STOP_LIMIT");
            Float value = NumbersUtil.convertType(float.class, action_f.getData());

            int idx = ParameterReducer_SP_F.getIndexInFullCommand(typeString);
            byte[] tmp = CommonReducer_F.CombineTwoByteArrays.call(new PrimitiveIntRequest(idx).encode(null), new PrimitiveFloatRequest(value).encode(null));
            bytesData = MessageReducer_F.MakeMessage.call(msgType, tmp);
        } else if (typeString.contains("SEM:DOMAIN:REL:START_LIMIT")) {
            int msgType = ProtocolLoader_CSA.INSTANCE.msgTypeMap.get("SET_SA_SEM_DOMAIN_REL_START_LIMIT");
            Float value = NumbersUtil.convertType(float.class, action_f.getData());

            int idx = ParameterReducer_SP_F.getIndexInFullCommand(typeString);
            byte[] tmp = CommonReducer_F.CombineTwoByteArrays.call(new PrimitiveIntRequest(idx).encode(null), new PrimitiveFloatRequest(value).encode(null));
            bytesData = MessageReducer_F.MakeMessage.call(msgType, tmp);
        } else if (typeString.contains("SEM:DOMAIN:REL:STOP_LIMIT")) {
            int msgType = ProtocolLoader_CSA.INSTANCE.msgTypeMap.get("SET_SA_SEM_DOMAIN_REL_STOP_LIMIT");
            Float value = NumbersUtil.convertType(float.class, action_f.getData());

            int idx = ParameterReducer_SP_F.getIndexInFullCommand(typeString);
            byte[] tmp = CommonReducer_F.CombineTwoByteArrays.call(new PrimitiveIntRequest(idx).encode(null), new PrimitiveFloatRequest(value).encode(null));
            bytesData = MessageReducer_F.MakeMessage.call(msgType, tmp);
        } else if (typeString.contains("SEM:DOMAIN:FAIL_SOURCE")) {
            int msgType = ProtocolLoader_CSA.INSTANCE.msgTypeMap.get("SET_SA_SEM_DOMAIN_FAIL_SOURCE");
            Integer value = NumbersUtil.convertType(int.class, action_f.getData());

            int idx = ParameterReducer_SP_F.getIndexInFullCommand(typeString);
            byte[] tmp = CommonReducer_F.CombineTwoByteArrays.call(new PrimitiveIntRequest(idx).encode(null), new PrimitiveIntRequest(value).encode(null));
            bytesData = MessageReducer_F.MakeMessage.call(msgType, tmp);
        } else if (typeString.equals("SEM:ADJACENT_SCREENING")) {
            int msgType = ProtocolLoader_CSA.INSTANCE.msgTypeMap.get("SET_SA_SEM_ADJACENT_SCREENING");
            int isEnable = NumbersUtil.convertType(int.class, action_f.getData());
            // Screening is not per domain, yet its body keeps the index-then-value shape by
            // putting a zero int in front, like the domain messages.
            byte[] body = CommonReducer_F.CombineTwoByteArrays.call(new PrimitiveIntRequest(0/*dummy*/).encode(null), new PrimitiveIntRequest(isEnable).encode(null));

            bytesData = MessageReducer_F.MakeMessage.call(msgType, body);
        } else if (typeString.equals("SEM:ADJACENT_SCREENING_THRESHOLD")) {
            int msgType = ProtocolLoader_CSA.INSTANCE.msgTypeMap.get("SET_SA_SEM_SCREENING_THRESHOLD");
            float threshold = NumbersUtil.convertType(float.class, action_f.getData());
            byte[] body = CommonReducer_F.CombineTwoByteArrays.call(new PrimitiveIntRequest(0 /*dummy*/).encode(null), new PrimitiveFloatRequest(threshold).encode(null));
            bytesData = MessageReducer_F.MakeMessage.call(msgType, body);
        } else if (typeString.equals("SEM:ADJACENT_SCREENING_COUNTER")) {
            int msgType = ProtocolLoader_CSA.INSTANCE.msgTypeMap.get("SET_SA_SEM_SCREENING_COUNTER");
            int counter = NumbersUtil.convertType(int.class, action_f.getData());
            byte[] body = CommonReducer_F.CombineTwoByteArrays.call(new PrimitiveIntRequest(0 /*dummy*/).encode(null), new PrimitiveIntRequest(counter).encode(null));
            bytesData = MessageReducer_F.MakeMessage.call(msgType, body);
        }

        return bytesData;
    };

    /**
     * Builds SE messages. Span is matched exactly and sent as a long. Range parameters are matched
     * with contains on a name ending in an opening bracket, so only indexed range commands reach
     * them.
     */
    public static final FuncN<byte[]> MakeSERequestMessage = objects -> {
        String typeString = (String) objects[0];
        Action_F action_f = (Action_F) objects[1];
        TechType techType = (TechType) objects[2];

        byte[] bytesData = null;
        if (typeString.equals("SE:SPAN")) {
            int msgType = ProtocolLoader_CSA.INSTANCE.msgTypeMap.get("SET_SA_SE_SPAN");
            Long span = NumbersUtil.convertType(long.class, action_f.getData());
            bytesData = MessageReducer_F.MakeMessage.call(msgType, new PrimitiveLongRequest(span).encode(null));
        } else if (typeString.contains("SE:RANGE:START_FREQ[")) {
            int msgType = ProtocolLoader_CSA.INSTANCE.msgTypeMap.get("SET_SA_SE_RANGE_START_FREQ");
            Long startFreq = NumbersUtil.convertType(long.class, action_f.getData());

            // The range index in the command is not read, and each range update is sent for slot
            // 0. EncodingSPSEBody writes the selected range into its first slot, so slot 0 holds
            // that range in the full parameter set as well.
            byte[] tmp = CommonReducer_F.CombineTwoByteArrays.call(new PrimitiveIntRequest(0 /*dummy*/).encode(null), new PrimitiveLongRequest(startFreq).encode(null));
            bytesData = MessageReducer_F.MakeMessage.call(msgType, tmp);
        } else if (typeString.contains("SE:RANGE:STOP_FREQ[")) {
            int msgType = ProtocolLoader_CSA.INSTANCE.msgTypeMap.get("SET_SA_SE_RANGE_STOP_FREQ");
            Long stopFreq = NumbersUtil.convertType(long.class, action_f.getData());

            byte[] tmp = CommonReducer_F.CombineTwoByteArrays.call(new PrimitiveIntRequest(0 /*dummy*/).encode(null), new PrimitiveLongRequest(stopFreq).encode(null));
            bytesData = MessageReducer_F.MakeMessage.call(msgType, tmp);
        } else if (typeString.contains("SE:RANGE:RBW[")) {
            int msgType = ProtocolLoader_CSA.INSTANCE.msgTypeMap.get("SET_SA_SE_RANGE_RBW");
            Long rbw = NumbersUtil.convertType(long.class, action_f.getData());

            byte[] tmp = CommonReducer_F.CombineTwoByteArrays.call(new PrimitiveIntRequest(0 /*dummy*/).encode(null), new PrimitiveLongRequest(rbw).encode(null));
            bytesData = MessageReducer_F.MakeMessage.call(msgType, tmp);
        } else if (typeString.contains("SE:RANGE:VBW[")) {
            int msgType = ProtocolLoader_CSA.INSTANCE.msgTypeMap.get("SET_SA_SE_RANGE_VBW");
            Long vbw = NumbersUtil.convertType(long.class, action_f.getData());

            byte[] tmp = CommonReducer_F.CombineTwoByteArrays.call(new PrimitiveIntRequest(0 /*dummy*/).encode(null), new PrimitiveLongRequest(vbw).encode(null));
            bytesData = MessageReducer_F.MakeMessage.call(msgType, tmp);
        } else if (typeString.contains("SE:RANGE:LIMIT[")) {
            int msgType = ProtocolLoader_CSA.INSTANCE.msgTypeMap.get("SET_SA_SE_RANGE_ABS_LIMIT");
            float limit = NumbersUtil.convertType(float.class, action_f.getData());

            byte[] tmp = CommonReducer_F.CombineTwoByteArrays.call(new PrimitiveIntRequest(0 /*dummy*/).encode(null), new PrimitiveFloatRequest(limit).encode(null));
            bytesData = MessageReducer_F.MakeMessage.call(msgType, tmp);
        }

        return bytesData;
    };
    /**
     * Builds ACLR messages for carrier and offset counts, per-carrier and per-offset settings, and
     * adjacent screening. Counts use equals and are sent as bare ints. Indexed settings put an
     * index before the value, but where that index comes from depends on the parameter.
     */
    public static final FuncN<byte[]> MakeACLRRequestMessage = objects -> {
        String typeString = (String) objects[0];
        Action_F action_f = (Action_F) objects[1];

        // The tech is read from the data store under TECH_TYPE, defaulting to SA_SETUP, and its
        // string prefixes the SEL_OFFSET key. Offset edits therefore follow the stored tech rather
        // than a tech argument.
        String techStr = TechType.GetTechString((TechType) AppController_CSA.INSTANCE.GetDataStore().GetData("TECH_TYPE", TechType.SA_SETUP));
        byte[] bytesData = null;
        if (typeString.equals("ACLR:NUM_OF_OFFSET")) {
            int msgType = ProtocolLoader_CSA.INSTANCE.msgTypeMap.get("SET_SA_ACLR_OFFSET_NUM");
            Integer numOfOffset = NumbersUtil.convertType(int.class, action_f.getData());
            bytesData = MessageReducer_F.MakeMessage.call(msgType, new PrimitiveIntRequest(numOfOffset).encode(null));
        } else if (typeString.contains("ACLR:OFFSET_SPACING")) {
            int msgType = ProtocolLoader_CSA.INSTANCE.msgTypeMap.get("SET_SA_ACLR_OFFSET_SPACING");
            Long offset_spacing = NumbersUtil.convertType(long.class, action_f.getData());

            // Offset spacing, IBW and fail source take their index from the store's
            // <tech>:ACLR:SEL_OFFSET, defaulting to 0, not from the command. For example,
            // SEL_OFFSET 2 and a spacing of 5000000 give int 2 followed by long 5000000. The
            // absolute and relative limits below parse the index from the command string instead.
            int idx = NumbersUtil.convertType(int.class, AppController_CSA.INSTANCE.GetDataStore().GetData(techStr + ":ACLR:SEL_OFFSET", 0));
            byte[] tmp = CommonReducer_F.CombineTwoByteArrays.call(new PrimitiveIntRequest(idx).encode(null), new PrimitiveLongRequest(offset_spacing).encode(null));
            bytesData = MessageReducer_F.MakeMessage.call(msgType, tmp);
        } else if (typeString.contains("ACLR:OFFSET_IBW")) {
            int msgType = ProtocolLoader_CSA.INSTANCE.msgTypeMap.get("SET_SA_ACLR_OFFSET_IBW");
            Long numOfCarrier = NumbersUtil.convertType(long.class, action_f.getData());

            int idx = NumbersUtil.convertType(int.class, AppController_CSA.INSTANCE.GetDataStore().GetData(techStr + ":ACLR:SEL_OFFSET", 0));
            byte[] tmp = CommonReducer_F.CombineTwoByteArrays.call(new PrimitiveIntRequest(idx).encode(null), new PrimitiveLongRequest(numOfCarrier).encode(null));
            bytesData = MessageReducer_F.MakeMessage.call(msgType, tmp);
        } else if (typeString.contains("ACLR:OFFSET_FAIL_SOURCE")) {
            int msgType = ProtocolLoader_CSA.INSTANCE.msgTypeMap.get("SET_SA_ACLR_OFFSET_FAIL_SRC");
            Integer numOfCarrier = NumbersUtil.convertType(int.class, action_f.getData());

            int idx = NumbersUtil.convertType(int.class, AppController_CSA.INSTANCE.GetDataStore().GetData(techStr + ":ACLR:SEL_OFFSET", 0));
            byte[] tmp = CommonReducer_F.CombineTwoByteArrays.call(new PrimitiveIntRequest(idx).encode(null), new PrimitiveIntRequest(numOfCarrier).encode(null));
            bytesData = MessageReducer_F.MakeMessage.call(msgType, tmp);
        } else if (typeString.contains("ACLR:OFFSET_ABS_LIMIT")) {
            int msgType = ProtocolLoader_CSA.INSTANCE.msgTypeMap.get("SET_SA_ACLR_OFFSET_ABS_LIMIT");
            Float numOfCarrier = NumbersUtil.convertType(float.class, action_f.getData());
            int idx = ParameterReducer_SP_F.getIndexInFullCommand(typeString);

            byte[] tmp = CommonReducer_F.CombineTwoByteArrays.call(new PrimitiveIntRequest(idx).encode(null), new PrimitiveFloatRequest(numOfCarrier).encode(null));
            bytesData = MessageReducer_F.MakeMessage.call(msgType, tmp);
        } else if (typeString.contains("ACLR:OFFSET_REL_LIMIT")) {
            int msgType = ProtocolLoader_CSA.INSTANCE.msgTypeMap.get("SET_SA_ACLR_OFFSET_REL_LIMIT");
            Float numOfCarrier = NumbersUtil.convertType(float.class, action_f.getData());
            int idx = ParameterReducer_SP_F.getIndexInFullCommand(typeString);

            byte[] tmp = CommonReducer_F.CombineTwoByteArrays.call(new PrimitiveIntRequest(idx).encode(null), new PrimitiveFloatRequest(numOfCarrier).encode(null));
            bytesData = MessageReducer_F.MakeMessage.call(msgType, tmp);
        } else if (typeString.equals("ACLR:NUM_OF_CARRIER")) {
            int msgType = ProtocolLoader_CSA.INSTANCE.msgTypeMap.get("SET_SA_ACLR_CARRIER_NUM");
            Integer numOfCarrier = NumbersUtil.convertType(int.class, action_f.getData());
            bytesData = MessageReducer_F.MakeMessage.call(msgType, new PrimitiveIntRequest(numOfCarrier).encode(null));
        } else if (typeString.contains("ACLR:CARRIER_SPACING")) {
            int msgType = ProtocolLoader_CSA.INSTANCE.msgTypeMap.get("SET_SA_ACLR_CARRIER_SPACING");
            Long numOfCarrier = NumbersUtil.convertType(long.class, action_f.getData());

            // Carrier spacing and carrier IBW parse their index from the command, like the limits,
            // and send it before the long value.
            int idx = ParameterReducer_SP_F.getIndexInFullCommand(typeString);
            byte[] tmp = CommonReducer_F.CombineTwoByteArrays.call(new PrimitiveIntRequest(idx).encode(null), new PrimitiveLongRequest(numOfCarrier).encode(null));
            bytesData = MessageReducer_F.MakeMessage.call(msgType, tmp);
        } else if (typeString.contains("ACLR:CARRIER_IBW")) {
            int msgType = ProtocolLoader_CSA.INSTANCE.msgTypeMap.get("SET_SA_ACLR_CARRIER_IBW");
            Long numOfCarrier = NumbersUtil.convertType(long.class, action_f.getData());

            int idx = ParameterReducer_SP_F.getIndexInFullCommand(typeString);
            byte[] tmp = CommonReducer_F.CombineTwoByteArrays.call(new PrimitiveIntRequest(idx).encode(null), new PrimitiveLongRequest(numOfCarrier).encode(null));
            bytesData = MessageReducer_F.MakeMessage.call(msgType, tmp);
        } else if (typeString.equals("ACLR:ADJACENT_SCREENING")) {
            int msgType = ProtocolLoader_CSA.INSTANCE.msgTypeMap.get("SET_SA_ACLR_ADJACENT_SCREENING");
            int isEnable = NumbersUtil.convertType(int.class, action_f.getData());
            byte[] body = CommonReducer_F.CombineTwoByteArrays.call(new PrimitiveIntRequest(0/*dummy*/).encode(null), new PrimitiveIntRequest(isEnable).encode(null));
            bytesData = MessageReducer_F.MakeMessage.call(msgType, body);
        } else if (typeString.equals("ACLR:ADJACENT_SCREENING_THRESHOLD")) {
            int msgType = ProtocolLoader_CSA.INSTANCE.msgTypeMap.get("SET_SA_ACLR_SCREENING_THRESHOLD");
            float threshold = NumbersUtil.convertType(float.class, action_f.getData());
            byte[] body = CommonReducer_F.CombineTwoByteArrays.call(new PrimitiveIntRequest(0 /*dummy*/).encode(null), new PrimitiveFloatRequest(threshold).encode(null));
            bytesData = MessageReducer_F.MakeMessage.call(msgType, body);
        } else if (typeString.equals("ACLR:ADJACENT_SCREENING_COUNTER")) {
            int msgType = ProtocolLoader_CSA.INSTANCE.msgTypeMap.get("SET_SA_ACLR_SCREENING_COUNTER");
            int counter = NumbersUtil.convertType(int.class, action_f.getData());
            byte[] body = CommonReducer_F.CombineTwoByteArrays.call(new PrimitiveIntRequest(0 /*dummy*/).encode(null), new PrimitiveIntRequest(counter).encode(null));
            bytesData = MessageReducer_F.MakeMessage.call(msgType, body);
        }

        return bytesData;
    };

    /**
     * HD parameters match exactly. Fundamental and measurement bandwidth go out as longs, the
     * harmonic count as an int, and the 2nd and 3rd harmonic thresholds as floats.
     */
    public static final FuncN<byte[]> MakeHDRequestMessage = objects -> {

        String typeString = (String) objects[0];
        Action_F action_f = (Action_F) objects[1];

        byte[] bytesData = null;
        if (typeString.equals("HD:FUNDAMENTAL")) {
            int msgType = ProtocolLoader_CSA.INSTANCE.msgTypeMap.get("SET_SA_HD_FUNDAMENTAL");
            Long fundamental = NumbersUtil.convertType(long.class, action_f.getData());
            bytesData = MessageReducer_F.MakeMessage.call(msgType, new PrimitiveLongRequest(fundamental).encode(null));
        } else if (typeString.equals("HD:HARMONICS")) {
            int msgType = ProtocolLoader_CSA.INSTANCE.msgTypeMap.get("SET_SA_HD_HARMONICS_NUMBER");
            Integer numOfHarmonics = NumbersUtil.convertType(int.class, action_f.getData());
            bytesData = MessageReducer_F.MakeMessage.call(msgType, new PrimitiveIntRequest(numOfHarmonics).encode(null));
        } else if (typeString.equals("HD:MEAS_BW")) {
            int msgType = ProtocolLoader_CSA.INSTANCE.msgTypeMap.get("SET_SA_HD_HARMONICS_MEAS_BW");
            Long measBw = NumbersUtil.convertType(long.class, action_f.getData());
            bytesData = MessageReducer_F.MakeMessage.call(msgType, new PrimitiveLongRequest(measBw).encode(null));
        } else if (typeString.equals("HD:THRESHOLD:2ND")) {
            int msgType = ProtocolLoader_CSA.INSTANCE.msgTypeMap.get("SET_SA_HD_2ND_HARMONIC_THRESHOLD");
            Float threshold = NumbersUtil.convertType(float.class, action_f.getData());
            bytesData = MessageReducer_F.MakeMessage.call(msgType, new PrimitiveFloatRequest(threshold).encode(null));
        } else if (typeString.equals("HD:THRESHOLD:3RD")) {
            int msgType = ProtocolLoader_CSA.INSTANCE.msgTypeMap.get("SET_SA_HD_3RD_HARMONIC_THRESHOLD");
            Float threshold = NumbersUtil.convertType(float.class, action_f.getData());
            bytesData = MessageReducer_F.MakeMessage.call(msgType, new PrimitiveFloatRequest(threshold).encode(null));
        }

        return bytesData;
    };
    /**
     * UNF has two float thresholds, peak and spur, each under its own message type with exact
     * matching.
     */
    public static final FuncN<byte[]> MakeUNFRequestMessage = objects -> {
        String typeString = (String) objects[0];
        Action_F action_f = (Action_F) objects[1];

        byte[] bytesData = null;
        if (typeString.equals("UNF:THRESHOLD:PEAK")) {
            int msgType = ProtocolLoader_CSA.INSTANCE.msgTypeMap.get("SET_SA_UNF_PEAK_THRESHOLD");
            Float peakThreshold = NumbersUtil.convertType(float.class, action_f.getData());
            bytesData = MessageReducer_F.MakeMessage.call(msgType, new PrimitiveFloatRequest(peakThreshold).encode(null));
        } else if (typeString.equals("UNF:THRESHOLD:SPUR")) {
            int msgType = ProtocolLoader_CSA.INSTANCE.msgTypeMap.get("SET_SA_UNF_SPUR_THRESHOLD");
            Float spurThreshold = NumbersUtil.convertType(float.class, action_f.getData());
            bytesData = MessageReducer_F.MakeMessage.call(msgType, new PrimitiveFloatRequest(spurThreshold).encode(null));
        }

        return bytesData;
    };
    /**
     * Builds the body of the full parameter-set message that update sends on MODE_SETUP, reading
     * every value from the store in objects[0] under the fixed tech prefix SP. The argument order
     * of CombineByteArrays is the wire layout: tech-wide fields, the option word, then one body
     * each for swept, CP, OBW, CCDF, ACLR, SEM, SE and HD. Inserting, removing or reordering any
     * entry shifts every later field for the receiver.
     */
    public static final FuncN<byte[]> MakeMessageSPModeSetup = (objects) -> {
        Store_F tmpStore = (Store_F) objects[0];
        String TechStr = "SP";
        // The option word is built before the lock is taken, so its two store reads fall outside
        // the synchronized block.
        byte[] options = MessageSendReducer_SP_F.getOptionBytes(tmpStore, TechStr); // --> Option
        byte[] byteArrays;
        // The store object itself is the monitor. Other code that synchronizes on the same Store_F
        // cannot enter while the body is being read; writers that do not lock it are not held
        // back.
        synchronized (tmpStore) {
            byteArrays = CommonReducer_F.CombineByteArrays.call(
                    CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.LONG, tmpStore.GetData(TechStr + ":CF")),
                    CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.INT, tmpStore.GetData(TechStr + ":ATTEN_MODE")),
                    CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.FLOAT, tmpStore.GetData(TechStr + ":ATTEN")),
                    CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.FLOAT, tmpStore.GetData(TechStr + ":OFFSET")),
                    CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.INT, tmpStore.GetData(TechStr + ":LNA_MODE")),
                    CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.INT, tmpStore.GetData(TechStr + ":LNA")),
                    CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.INT_ARRAY, 3),
                    CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.FLOAT, tmpStore.GetData("SYS:AVERAGE_COUNTER_LENGTH")),
                    options,                                                                    // --> Option Data
                    // --- Spectrum Protocol Detail ---
                    MessageSendReducer_SP_F.EncodingSPSweptAnalyzerBody.call(tmpStore, TechStr),        // --> Body Swept Analyzer Data
                    MessageSendReducer_SP_F.EncodingSPChannelPowerBody.call(tmpStore, TechStr),         // --> Body Channel Power Data
                    MessageSendReducer_SP_F.EncodingSPOBWBody.call(tmpStore, TechStr),                  // --> Body OBW Data
                    MessageSendReducer_SP_F.EncodingSPCCDFBody.call(tmpStore, TechStr),                 // --> Body CCDF Data
                    MessageSendReducer_SP_F.EncodingSPACLRBody.call(tmpStore, TechStr),                 // --> Body ACLR Data
                    MessageSendReducer_SP_F.EncodingSPSEMBody.call(tmpStore, TechStr),                  // --> Body SEM Data
                    MessageSendReducer_SP_F.EncodingSPSEBody.call(tmpStore, TechStr),                   // --> Body SE Data
                    MessageSendReducer_SP_F.EncodingSPHDBody.call(tmpStore, TechStr)                   // --> Body HD Data
            );
        }
        return byteArrays;
    };
    /**
     * Encodes span, RBW and VBW with their modes, sweep time mode and value, the eight gate fields
     * and the log scale unit for one measurement. Measurement fields use keys of the form
     * <tech>:<meas>:<name>, while gate fields use <tech>:GATE:..., so every measurement body in
     * one set carries the same gate configuration.
     */
    public static final FuncN<byte[]> EncodingSPCommonParameter = objects -> {
        Store_F store_f = (Store_F) objects[0];
        String techStr = (String) objects[1];
        String measStr = (String) objects[2];
        // The format leaves a trailing colon: tech SP with measurement string M gives SP:M:, and
        // each key below appends its name directly.
        String techMeasStr = String.format("%s:%s:", techStr, measStr);
        // Sweep time is divided by 1000, and gate view sweep time, delay and length are each
        // divided by 1000 twice. For example, a stored gate delay of 2500 is sent as 0.0025.
        // gateMsgCheck divides single gate updates by 1E06F to match. Gate view start and view
        // length are sent unscaled.
        return CommonReducer_F.CombineByteArrays.call(
                CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.LONG, store_f.GetData(techMeasStr + "SPAN")),
                CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.INT, store_f.GetData(techMeasStr + "RBW_MODE")),
                CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.LONG, store_f.GetData(techMeasStr + "RBW")),
                CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.INT, store_f.GetData(techMeasStr + "VBW_MODE")),
                CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.LONG, store_f.GetData(techMeasStr + "VBW")),
                CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.INT, store_f.GetData(techMeasStr + "SWEEP_TIME_MODE")),
                CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.FLOAT, (NumbersUtil.convertType(float.class, store_f.GetData(techMeasStr + "SWEEP_TIME"))) / 1000),
                // GATE
                CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.INT, store_f.GetData(techStr + ":GATE:STATE")),
                CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.INT, store_f.GetData(techStr + ":GATE:VIEW:STATE")),
                CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.FLOAT, ((NumbersUtil.convertType(float.class, store_f.GetData(techStr + ":GATE:VIEW:SWEEP_TIME"))) / 1000) / 1000),
                CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.FLOAT, ((NumbersUtil.convertType(float.class, store_f.GetData(techStr + ":GATE:DELAY"))) / 1000) / 1000),
                CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.FLOAT, ((NumbersUtil.convertType(float.class, store_f.GetData(techStr + ":GATE:LENGTH"))) / 1000) / 1000),
                CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.INT, NumbersUtil.convertType(int.class, store_f.GetData(techStr + ":GATE:SOURCE"))),
                CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.FLOAT, store_f.GetData(techStr + ":GATE:VIEW:START")),
                CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.FLOAT, store_f.GetData(techStr + ":GATE:VIEW:LENGTH")),
                CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.INT, store_f.GetData(techMeasStr + "LOG_SCALE_UNIT"))
        );
    };

    /**
     * Encodes per-trace settings for ParameterDefineSettingCSA.SpectrumTraceCount traces by
     * handing the count and an ordered key map to MultipleToByteArraysEx. The swept, CP, OBW, ACLR
     * and SE bodies all use it.
     */
    public static final FuncN<byte[]> EncodingSPTraceParameter = objects -> {
        Store_F store_f = (Store_F) objects[0];
        String techStr = (String) objects[1];
        String measStr = (String) objects[2];
        String techMeasStr = String.format("%s:%s:", techStr, measStr);

        int traceMaxCount = ParameterDefineSettingCSA.SpectrumTraceCount;
        // A LinkedHashMap keeps insertion order, and that order is the field order inside each
        // trace record; a plain HashMap would not guarantee it.
        Map<String, CommonReducer_F.ValueType> traceMap = Maps.newLinkedHashMap();
        traceMap.put(techMeasStr + "TRACE_TYPE", CommonReducer_F.ValueType.INT);
        traceMap.put(techMeasStr + "TRACE_MODE", CommonReducer_F.ValueType.INT);
        traceMap.put(techMeasStr + "DETECTOR_TYPE", CommonReducer_F.ValueType.INT);


        // With the renewal flag on, hold mode and hold count become part of each trace record. The
        // measurement bodies then send an empty array instead of their single hold pair, so the
        // layout changes in both places together.
        if(FeatureCSA.DEBUG_TRACE_AVG_HOLD_NUM_PROTOCOL_RENEWAL) {
            traceMap.put(techMeasStr + "AVG_HOLD_MODE", CommonReducer_F.ValueType.INT);
            traceMap.put(techMeasStr + "AVG_HOLD_NUM", CommonReducer_F.ValueType.INT);
        }

        return CommonReducer_F.CombineByteArrays.call(CommonReducer_F.MultipleToByteArraysEx.call(store_f, traceMaxCount, traceMap)); // Extend Multiple이기 때문에 CombineByteArrays 해준다.
    };
    public static final FuncN<byte[]> EncodingSPSweptAnalyzerBody = objects -> {
        Store_F tmpStore = (Store_F) objects[0];
        String techStr = (String) objects[1];
        String measStr;
        // When AppController_CSA reports SP_IH as the current measurement, the swept body reads
        // the SP_IH keys. The same slot in the parameter set then carries whichever of the two is
        // active.
        if(AppController_CSA.INSTANCE.getMeasureType() == MeasurementType.SP_IH) {
            measStr = MeasurementType.GetMeasString(MeasurementType.SP_IH);
        } else {
            measStr = MeasurementType.GetMeasString(MeasurementType.SP_SWEPT_ANALYZER);
        }
        String techMeasStr = String.format("%s:%s:", techStr, measStr);

        byte[] traceHoldNumDataByteArray;
        if(FeatureCSA.DEBUG_TRACE_AVG_HOLD_NUM_PROTOCOL_RENEWAL) {
            traceHoldNumDataByteArray = new byte[0];
        } else {
            traceHoldNumDataByteArray = CommonReducer_F.CombineByteArrays.call(
                    CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.INT, tmpStore.GetData(techMeasStr + "AVG_HOLD_MODE")),
                    CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.INT, tmpStore.GetData(techMeasStr + "AVG_HOLD_NUM"))
            );
        }

        // The layout is common parameters, then trace records, then the hold pair, which is empty
        // when the renewal flag is on.
        return CommonReducer_F.CombineByteArrays.call(
                MessageSendReducer_SP_F.EncodingSPCommonParameter.call(tmpStore, techStr, measStr),
                MessageSendReducer_SP_F.EncodingSPTraceParameter.call(tmpStore, techStr, measStr),
                traceHoldNumDataByteArray
        );
    };
    /**
     * Channel power adds IBW and IBW_FREQUENCY, both longs, after the shared common, trace and
     * hold parts.
     */
    public static final FuncN<byte[]> EncodingSPChannelPowerBody = objects -> {
        Store_F tmpStore = (Store_F) objects[0];
        String techStr = (String) objects[1];
        String measStr = MeasurementType.GetMeasString(MeasurementType.SP_CHENNEL_POWER);
        String techMeasStr = String.format("%s:%s:", techStr, measStr);

        byte[] traceHoldNumDataByteArray;
        if(FeatureCSA.DEBUG_TRACE_AVG_HOLD_NUM_PROTOCOL_RENEWAL) {
            traceHoldNumDataByteArray = new byte[0];
        } else {
            traceHoldNumDataByteArray = CommonReducer_F.CombineByteArrays.call(
                    CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.INT, tmpStore.GetData(techMeasStr + "AVG_HOLD_MODE")),
                    CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.INT, tmpStore.GetData(techMeasStr + "AVG_HOLD_NUM"))
            );
        }

        return CommonReducer_F.CombineByteArrays.call(
                MessageSendReducer_SP_F.EncodingSPCommonParameter.call(tmpStore, techStr, measStr),
                MessageSendReducer_SP_F.EncodingSPTraceParameter.call(tmpStore, techStr, measStr),
                traceHoldNumDataByteArray,
                CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.LONG, tmpStore.GetData(techMeasStr + "IBW")),
                CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.LONG, tmpStore.GetData(techMeasStr + "IBW_FREQUENCY"))
        );
    };
    /**
     * OBW adds power and x dB as floats and the translated measure type as an int after the shared
     * parts.
     */
    public static final FuncN<byte[]> EncodingSPOBWBody = objects -> {
        Store_F tmpStore = (Store_F) objects[0];
        String techStr = (String) objects[1];
        String measStr = MeasurementType.GetMeasString(MeasurementType.SP_OBW);
        String techMeasStr = String.format("%s:%s:", techStr, measStr);

        // Uses the same app-to-protocol translation as the OBW:MEASURE_TYPE message, so a stored
        // app index becomes the protocol index here too.
        int obwMeasType = ParameterDefineSettingCSA.OBWMeasureType.getProtocolIdxByAppIdx(NumbersUtil.convertType(int.class, tmpStore.GetData(techMeasStr + "MEASURE_TYPE")));

        byte[] traceHoldNumDataByteArray;
        if(FeatureCSA.DEBUG_TRACE_AVG_HOLD_NUM_PROTOCOL_RENEWAL) {
            traceHoldNumDataByteArray = new byte[0];
        } else {
            traceHoldNumDataByteArray = CommonReducer_F.CombineByteArrays.call(
                    CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.INT, tmpStore.GetData(techMeasStr + "AVG_HOLD_MODE")),
                    CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.INT, tmpStore.GetData(techMeasStr + "AVG_HOLD_NUM"))
            );
        }

        return CommonReducer_F.CombineByteArrays.call(
                MessageSendReducer_SP_F.EncodingSPCommonParameter.call(tmpStore, techStr, measStr),
                MessageSendReducer_SP_F.EncodingSPTraceParameter.call(tmpStore, techStr, measStr),
                traceHoldNumDataByteArray,
                CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.FLOAT, tmpStore.GetData(techMeasStr + "OBW_PWR")),
                CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.FLOAT, tmpStore.GetData(techMeasStr + "X_DB")),
                CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.INT, obwMeasType)
        );
    };
    public static final FuncN<byte[]> EncodingSPACLRBody = objects -> {
        Store_F tmpStore = (Store_F) objects[0];
        String techStr = (String) objects[1];
        String measStr = MeasurementType.GetMeasString(MeasurementType.SP_ACLR);
        String techMeasStr = String.format("%s:%s:", techStr, measStr);

        Object isAdjacentScreening;
        Object isAdjacentScreeningThreshold;
        Object isAdjacentScreeningCounter;
        // Screening values come from the store only when the tech string equals that of NR5G_SETUP
        // or LTE_SETUP. For any other tech string, the integer 0 is encoded in every screening
        // slot.
        if(techStr.equals(TechType.GetTechString(TechType.NR5G_SETUP)) || techStr.equals(TechType.GetTechString(TechType.LTE_SETUP))) {
            isAdjacentScreening = tmpStore.GetData(techStr + ":ACLR:ADJACENT_SCREENING");
            isAdjacentScreeningThreshold = tmpStore.GetData(techStr + ":ACLR:ADJACENT_SCREENING_THRESHOLD");
            isAdjacentScreeningCounter = tmpStore.GetData(techStr + ":ACLR:ADJACENT_SCREENING_COUNTER");
        } else {
            isAdjacentScreening = 0;
            isAdjacentScreeningThreshold = 0;
            isAdjacentScreeningCounter = 0;
        }

        // The max counts are passed as the entry count for the carrier and offset arrays. This is
        // separate from NUM_OF_CARRIER and NUM_OF_OFFSET, which go out as single ints just before
        // their arrays.
        int aclrCarrierLength = NumbersUtil.convertType(int.class, tmpStore.GetData(techMeasStr + "CARRIER_MAX_COUNT"));
        int aclrOffsetLength = NumbersUtil.convertType(int.class, tmpStore.GetData(techMeasStr + "OFFSET_MAX_COUNT"));

        byte[] traceHoldNumDataByteArray;
        if(FeatureCSA.DEBUG_TRACE_AVG_HOLD_NUM_PROTOCOL_RENEWAL) {
            traceHoldNumDataByteArray = new byte[0];
        } else {
            traceHoldNumDataByteArray = CommonReducer_F.CombineByteArrays.call(
                    CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.INT, tmpStore.GetData(techMeasStr + "AVG_HOLD_MODE")),
                    CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.INT, tmpStore.GetData(techMeasStr + "AVG_HOLD_NUM"))
            );
        }

        // After the hold pair come the carrier count, carrier spacing and IBW arrays, then the
        // offset count, offset spacing and IBW arrays, then the screening block.
        return CommonReducer_F.CombineByteArrays.call(
                MessageSendReducer_SP_F.EncodingSPCommonParameter.call(tmpStore, techStr, measStr),
                MessageSendReducer_SP_F.EncodingSPTraceParameter.call(tmpStore, techStr, measStr),
                traceHoldNumDataByteArray,
                CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.INT, tmpStore.GetData(techMeasStr + "NUM_OF_CARRIER")),
                CommonReducer_F.MultipleToByteArrays.call(tmpStore, aclrCarrierLength, techMeasStr + "CARRIER_SPACING", CommonReducer_F.ValueType.LONG),
                CommonReducer_F.MultipleToByteArrays.call(tmpStore, aclrCarrierLength, techMeasStr + "CARRIER_IBW", CommonReducer_F.ValueType.LONG),
                CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.INT, tmpStore.GetData(techMeasStr + "NUM_OF_OFFSET")),
                CommonReducer_F.MultipleToByteArrays.call(tmpStore, aclrOffsetLength, techMeasStr + "OFFSET_SPACING", CommonReducer_F.ValueType.LONG),
                CommonReducer_F.MultipleToByteArrays.call(tmpStore, aclrOffsetLength, techMeasStr + "OFFSET_IBW", CommonReducer_F.ValueType.LONG),
                // adjacent screening: the same value repeated five times per field
                CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.INT, isAdjacentScreening),
                CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.INT, isAdjacentScreening),
                CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.INT, isAdjacentScreening),
                CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.INT, isAdjacentScreening),
                CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.INT, isAdjacentScreening),
                CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.FLOAT, isAdjacentScreeningThreshold),
                CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.FLOAT, isAdjacentScreeningThreshold),
                CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.FLOAT, isAdjacentScreeningThreshold),
                CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.FLOAT, isAdjacentScreeningThreshold),
                CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.FLOAT, isAdjacentScreeningThreshold),
                CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.INT, isAdjacentScreeningCounter),
                CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.INT, isAdjacentScreeningCounter),
                CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.INT, isAdjacentScreeningCounter),
                CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.INT, isAdjacentScreeningCounter),
                CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.INT, isAdjacentScreeningCounter)
        );
    };
    /**
     * Encodes SEM with its own layout instead of EncodingSPCommonParameter and
     * EncodingSPTraceParameter. It writes span and sweep settings, the gate block, SEM trace
     * records, the hold pair, the measurement type and the reference channel settings, and ends
     * with one record per domain.
     */
    public static final FuncN<byte[]> EncodingSPSEMBody = objects -> {
        Store_F tmpStore = (Store_F) objects[0];
        String techStr = (String) objects[1];
        String measStr = MeasurementType.GetMeasString(MeasurementType.SP_SEM);
        String techMeasStr = String.format("%s:%s:", techStr, measStr);

        // DOMAIN:MAX_SIZE sets how many domain records are written. With 0 or a negative value the
        // loop does not run, and domainDataByteArray is still null when passed as the last
        // argument below.
        int semDomainSize = NumbersUtil.convertType(int.class, tmpStore.GetData(techMeasStr + "DOMAIN:MAX_SIZE"));
        byte[] domainDataByteArray = null;
        for(int i = 0; i < semDomainSize; ++i){
            // Each pass appends one record to the bytes built so far: enable, start and stop
            // frequency, side, RBW mode and value, VBW mode and value, the three screening values
            // read from unindexed keys, and eight zero bytes of padding. The screening values are
            // therefore identical in every record.
            domainDataByteArray = CommonReducer_F.CombineByteArrays.call(
                    domainDataByteArray,
                    CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.INT, tmpStore.GetData(String.format("%s:SEM:DOMAIN:IS_ENABLE[%d]", techStr, i))),
                    CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.LONG, tmpStore.GetData(String.format("%s:SEM:DOMAIN:START_FREQ[%d]", techStr, i))),
                    CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.LONG, tmpStore.GetData(String.format("%s:SEM:DOMAIN:STOP_FREQ[%d]", techStr, i))),
                    CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.INT, tmpStore.GetData(String.format("%s:SEM:DOMAIN:SIDE[%d]", techStr, i))),
                    CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.INT, tmpStore.GetData(String.format("%s:SEM:DOMAIN:RBW_MODE[%d]", techStr, i))),
                    CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.LONG, tmpStore.GetData(String.format("%s:SEM:DOMAIN:RBW[%d]", techStr, i))),
                    CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.INT, tmpStore.GetData(String.format("%s:SEM:DOMAIN:VBW_MODE[%d]", techStr, i))),
                    CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.LONG, tmpStore.GetData(String.format("%s:SEM:DOMAIN:VBW[%d]", techStr, i))),
                    CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.INT, tmpStore.GetData(String.format("%s:SEM:ADJACENT_SCREENING", techStr))),
                    CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.FLOAT, tmpStore.GetData(String.format("%s:SEM:ADJACENT_SCREENING_THRESHOLD", techStr))),
                    CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.INT, tmpStore.GetData(String.format("%s:SEM:ADJACENT_SCREENING_COUNTER", techStr))),
                    new byte[8]/*packing*/
            );
        }

        // Unlike EncodingSPTraceParameter, SEM trace records carry separate channel and offset
        // detector fields instead of a single DETECTOR_TYPE.
        Map<String, CommonReducer_F.ValueType> traceMap = Maps.newLinkedHashMap();
        traceMap.put(techMeasStr + "TRACE_TYPE", CommonReducer_F.ValueType.INT);
        traceMap.put(techMeasStr + "TRACE_MODE", CommonReducer_F.ValueType.INT);
        traceMap.put(techMeasStr + "TRACE_CH_DETECTOR_TYPE", CommonReducer_F.ValueType.INT);
        traceMap.put(techMeasStr + "TRACE_OFFSET_DETECTOR_TYPE", CommonReducer_F.ValueType.INT);

        if(FeatureCSA.DEBUG_TRACE_AVG_HOLD_NUM_PROTOCOL_RENEWAL) {
            traceMap.put(techMeasStr + "AVG_HOLD_MODE", CommonReducer_F.ValueType.INT);
            traceMap.put(techMeasStr + "AVG_HOLD_NUM", CommonReducer_F.ValueType.INT);
        }
        // Uses the same trace count as EncodingSPTraceParameter, so SEM trace records line up with
        // the other measurement bodies.
        byte[] traceDataArray = CommonReducer_F.MultipleToByteArraysEx.call(tmpStore, ParameterDefineSettingCSA.SpectrumTraceCount, traceMap);

        byte[] traceHoldNumDataByteArray;
        if(FeatureCSA.DEBUG_TRACE_AVG_HOLD_NUM_PROTOCOL_RENEWAL) {
            traceHoldNumDataByteArray = new byte[0];
        } else {
            traceHoldNumDataByteArray = CommonReducer_F.CombineByteArrays.call(
                    CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.INT, tmpStore.GetData(techMeasStr + "AVG_HOLD_MODE")),
                    CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.INT, tmpStore.GetData(techMeasStr + "AVG_HOLD_NUM"))
            );
        }

        // SEM leaves out the RBW/VBW pairs and log scale unit of the common block. It writes the
        // gate block inline with the same double /1000 scaling, and ends with the reference
        // channel settings followed by the domain records.
        return CommonReducer_F.CombineByteArrays.call(
                CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.LONG, tmpStore.GetData(techMeasStr + "SPAN")),
                CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.INT, tmpStore.GetData(techMeasStr + "SWEEP_TIME_MODE")),
                CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.FLOAT, (NumbersUtil.convertType(float.class, tmpStore.GetData(techMeasStr + "SWEEP_TIME")) / 1000)),
                // GATE
                CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.INT, tmpStore.GetData(techStr + ":GATE:STATE")),
                CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.INT, tmpStore.GetData(techStr + ":GATE:VIEW:STATE")),
                CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.FLOAT, ((NumbersUtil.convertType(float.class, tmpStore.GetData(techStr + ":GATE:VIEW:SWEEP_TIME"))) / 1000) / 1000),
                CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.FLOAT, ((NumbersUtil.convertType(float.class, tmpStore.GetData(techStr + ":GATE:DELAY"))) / 1000) / 1000),
                CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.FLOAT, ((NumbersUtil.convertType(float.class, tmpStore.GetData(techStr + ":GATE:LENGTH"))) / 1000) / 1000),
                CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.INT, tmpStore.GetData(techStr + ":GATE:SOURCE")),
                CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.FLOAT, tmpStore.GetData(techStr + ":GATE:VIEW:START")),
                CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.FLOAT, tmpStore.GetData(techStr + ":GATE:VIEW:LENGTH")),
                traceDataArray,                                             // Extend Trace, Extend Multiple Data
                traceHoldNumDataByteArray,
                CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.INT, tmpStore.GetData(techMeasStr + "MEAS_TYPE")),
                // REF CH
                CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.LONG, tmpStore.GetData(techMeasStr + "REF_CH:SPAN")),
                CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.LONG, tmpStore.GetData(techMeasStr + "REF_CH:IBW")),
                CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.INT, tmpStore.GetData(techMeasStr + "REF_CH:RBW_MODE")),
                CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.LONG, tmpStore.GetData(techMeasStr + "REF_CH:RBW")),
                CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.INT, tmpStore.GetData(techMeasStr + "REF_CH:VBW_MODE")),
                CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.LONG, tmpStore.GetData(techMeasStr + "REF_CH:VBW")),
                domainDataByteArray
        );
    };
    /**
     * Encodes SE from the selected range only. The result is span and sweep settings, a
     * zero-filled gate slot, trace records, the hold pair, a dummy carrier range, then every
     * protocol range slot.
     */
    public static final FuncN<byte[]> EncodingSPSEBody = objects -> {
        Store_F tmpStore = (Store_F) objects[0];
        String techStr = (String) objects[1];
        String measStr = MeasurementType.GetMeasString(MeasurementType.SP_SE);
        String techMeasStr = String.format("%s:%s:", techStr, measStr);

        // The number of protocol slots comes from getSERangeCountInProtocol, but only the range
        // chosen by SE:RANGE_SELECT is sent as enabled, in the first slot.
        int seProtocolRangeSize = ParameterDefineSettingCSA.getSERangeCountInProtocol();
        int targetRangeIdx = NumbersUtil.convertType(int.class, tmpStore.GetData(techStr + ":SE:RANGE_SELECT"));
        byte[] rangeDataByteArray = CommonReducer_F.CombineByteArrays.call(
                CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.INT, 1/*Enable True*/),
                CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.LONG, tmpStore.GetData(String.format("%s:SE:RANGE:START_FREQ[%d]", techStr, targetRangeIdx))),
                CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.LONG, tmpStore.GetData(String.format("%s:SE:RANGE:STOP_FREQ[%d]", techStr, targetRangeIdx))),
                CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.INT, 1/*mode manual*/),
                CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.LONG, tmpStore.GetData(String.format("%s:SE:RANGE:RBW[%d]", techStr, targetRangeIdx))),
                CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.INT, 1/*mode manual*/),
                CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.LONG, tmpStore.GetData(String.format("%s:SE:RANGE:VBW[%d]", techStr, targetRangeIdx))),
                CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.FLOAT, tmpStore.GetData(String.format("%s:SE:RANGE:LIMIT[%d]", techStr, targetRangeIdx)))
        );
        // remaining protocol ranges are sent disabled
        for(int i = 0; i < seProtocolRangeSize - 1; ++i){
            // Example: with 4 protocol slots and RANGE_SELECT 1, slot 0 holds range 1 with enable
            // 1, and slots 1 to 3 hold copies of range 1 with enable 0. With a slot count of 0 or
            // 1 the loop does not run, and only the enabled slot is written. RBW and VBW modes are
            // written as 1 in every slot.
            rangeDataByteArray = CommonReducer_F.CombineByteArrays.call(
                    rangeDataByteArray,
                    CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.INT, 0),
                    CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.LONG, tmpStore.GetData(String.format("%s:SE:RANGE:START_FREQ[%d]", techStr, targetRangeIdx))),
                    CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.LONG, tmpStore.GetData(String.format("%s:SE:RANGE:STOP_FREQ[%d]", techStr, targetRangeIdx))),
                    CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.INT, 1/*mode manual*/),
                    CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.LONG, tmpStore.GetData(String.format("%s:SE:RANGE:RBW[%d]", techStr, targetRangeIdx))),
                    CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.INT, 1/*mode manual*/),
                    CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.LONG, tmpStore.GetData(String.format("%s:SE:RANGE:VBW[%d]", techStr, targetRangeIdx))),
                    CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.FLOAT, tmpStore.GetData(String.format("%s:SE:RANGE:LIMIT[%d]", techStr, targetRangeIdx)))
            );
        }
        // dummy carrier range placed 1 MHz above the maximum stop frequency, 1 MHz wide
        long carrierStartFreqDummy = NumbersUtil.convertType(long.class, tmpStore.GetData(String.format("%s:SE:RANGE:STOP_FREQ[%d]:MAX", techStr, targetRangeIdx))) + 1000000L;
        // Example: a maximum stop frequency of 3000000000 puts the dummy carrier from 3001000000
        // to 3002000000. The maximum comes from the key with the :MAX suffix for the selected
        // range.
        long carrierStopFreqDummy = carrierStartFreqDummy + 1000000L;

        byte[] traceHoldNumDataByteArray;
        if(FeatureCSA.DEBUG_TRACE_AVG_HOLD_NUM_PROTOCOL_RENEWAL) {
            traceHoldNumDataByteArray = new byte[0];
        } else {
            traceHoldNumDataByteArray = CommonReducer_F.CombineByteArrays.call(
                    CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.INT, tmpStore.GetData(techMeasStr + "AVG_HOLD_MODE")),
                    CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.INT, tmpStore.GetData(techMeasStr + "AVG_HOLD_NUM"))
            );
        }

        // Zero bytes take the place of the eight gate fields that other bodies write, so SE
        // carries no gate settings in the full set. Unlike the common block, no RBW/VBW pair or
        // log scale unit is written.
        return CommonReducer_F.CombineByteArrays.call(
                CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.LONG, tmpStore.GetData(techMeasStr + "SPAN")),
                CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.INT, tmpStore.GetData(techMeasStr + "SWEEP_TIME_MODE")),
                CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.FLOAT, (NumbersUtil.convertType(float.class, tmpStore.GetData(techMeasStr + "SWEEP_TIME")) / 1000)),
                new byte[32] /*for gate dummy Items*/,
                MessageSendReducer_SP_F.EncodingSPTraceParameter.call(tmpStore, techStr, measStr),
                traceHoldNumDataByteArray,
                CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.LONG, carrierStartFreqDummy),
                CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.LONG, carrierStopFreqDummy),
                rangeDataByteArray
        );
    };
    /**
     * CCDF has no trace, gate or hold fields. Its body is only the count and info bandwidth as
     * longs and the measurement cycle and interval as ints.
     */
    public static final FuncN<byte[]> EncodingSPCCDFBody = objects -> {
        Store_F tmpStore = (Store_F) objects[0];
        String techStr = (String) objects[1];
        String currentTechAndMeasStr = techStr + ":CCDF:";

        return CommonReducer_F.CombineByteArrays.call(
                CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.LONG, tmpStore.GetData(currentTechAndMeasStr + "COUNT")),
                CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.INT, tmpStore.GetData(currentTechAndMeasStr + "MEAS_CYCLE")),
                CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.INT, tmpStore.GetData(currentTechAndMeasStr + "MEAS_INTERVAL")),
                CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.LONG, tmpStore.GetData(currentTechAndMeasStr + "INFO_BW"))
        );
    };
    /**
     * HD writes one trace, index [0], instead of a block of SpectrumTraceCount trace records, and
     * encodes its gate block inline.
     */
    public static final FuncN<byte[]> EncodingSPHDBody = objects -> {
        Store_F tmpStore = (Store_F) objects[0];
        String techStr = (String) objects[1];
        String currentTechAndMeasStr = techStr + ":HD:";

        byte[] traceHoldNumDataByteArray;
        // Unlike the other bodies, HD's hold pair is present whatever the renewal flag says. With
        // the flag on it is read from the [0]-indexed keys, otherwise from the unindexed keys.
        if(FeatureCSA.DEBUG_TRACE_AVG_HOLD_NUM_PROTOCOL_RENEWAL) {
            traceHoldNumDataByteArray = CommonReducer_F.CombineByteArrays.call(
                    CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.INT, tmpStore.GetData(currentTechAndMeasStr + "AVG_HOLD_MODE[0]")),
                    CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.INT, tmpStore.GetData(currentTechAndMeasStr + "AVG_HOLD_NUM[0]"))
            );
        } else {
            traceHoldNumDataByteArray = CommonReducer_F.CombineByteArrays.call(
                    CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.INT, tmpStore.GetData(currentTechAndMeasStr + "AVG_HOLD_MODE")),
                    CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.INT, tmpStore.GetData(currentTechAndMeasStr + "AVG_HOLD_NUM"))
            );
        }

        // Layout: span, RBW and VBW with their modes, sweep time mode and value, gate block, log
        // scale unit, the three trace-0 fields, hold pair, then the fundamental, harmonic count,
        // measurement bandwidth and the two thresholds.
        return CommonReducer_F.CombineByteArrays.call(
                CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.LONG, tmpStore.GetData(currentTechAndMeasStr + "SPAN")),
                CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.INT, tmpStore.GetData(currentTechAndMeasStr + "RBW_MODE")),
                CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.LONG, tmpStore.GetData(currentTechAndMeasStr + "RBW")),
                CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.INT, tmpStore.GetData(currentTechAndMeasStr + "VBW_MODE")),
                CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.LONG, tmpStore.GetData(currentTechAndMeasStr + "VBW")),
                CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.INT, tmpStore.GetData(currentTechAndMeasStr + "SWEEP_TIME_MODE")),
                CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.FLOAT, (NumbersUtil.convertType(float.class, tmpStore.GetData(currentTechAndMeasStr + "SWEEP_TIME")) / 1000)),
                // GATE
                CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.INT, tmpStore.GetData(techStr + ":GATE:STATE")),
                CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.INT, tmpStore.GetData(techStr + ":GATE:VIEW:STATE")),
                CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.FLOAT, ((NumbersUtil.convertType(float.class, tmpStore.GetData(techStr + ":GATE:VIEW:SWEEP_TIME"))) / 1000) / 1000),
                CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.FLOAT, ((NumbersUtil.convertType(float.class, tmpStore.GetData(techStr + ":GATE:DELAY"))) / 1000) / 1000),
                CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.FLOAT, ((NumbersUtil.convertType(float.class, tmpStore.GetData(techStr + ":GATE:LENGTH"))) / 1000) / 1000),
                CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.INT, tmpStore.GetData(techStr + ":GATE:SOURCE")),
                CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.FLOAT, tmpStore.GetData(techStr + ":GATE:VIEW:START")),
                CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.FLOAT, tmpStore.GetData(techStr + ":GATE:VIEW:LENGTH")),
                CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.INT, tmpStore.GetData(currentTechAndMeasStr + "LOG_SCALE_UNIT")),
                CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.INT, tmpStore.GetData(currentTechAndMeasStr + "TRACE_TYPE[0]")),
                CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.INT, tmpStore.GetData(currentTechAndMeasStr + "TRACE_MODE[0]")),
                CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.INT, tmpStore.GetData(currentTechAndMeasStr + "DETECTOR_TYPE[0]")),
                traceHoldNumDataByteArray,
                // HD
                CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.LONG, tmpStore.GetData(currentTechAndMeasStr + "FUNDAMENTAL")),
                CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.INT, tmpStore.GetData(currentTechAndMeasStr + "HARMONICS")),
                CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.LONG, tmpStore.GetData(currentTechAndMeasStr + "MEAS_BW")),
                CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.FLOAT, tmpStore.GetData(currentTechAndMeasStr + "THRESHOLD:2ND")),
                CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.FLOAT, tmpStore.GetData(currentTechAndMeasStr + "THRESHOLD:3RD"))
        );
    };
    /**
     * UNF follows HD's single-trace pattern but has no gate block. It ends with the spur threshold
     * and then the peak threshold.
     */
    public static final FuncN<byte[]> EncodingSPUNFBody = objects -> {
        Store_F tmpStore = (Store_F) objects[0];
        String techStr = (String) objects[1];
        String currentTechAndMeasStr = techStr + ":UNF:";

        byte[] traceHoldNumDataByteArray;
        // As in HD, the hold pair is written in both flag states; only the keys change between the
        // [0]-indexed and the plain form.
        if(FeatureCSA.DEBUG_TRACE_AVG_HOLD_NUM_PROTOCOL_RENEWAL) {
            traceHoldNumDataByteArray = CommonReducer_F.CombineByteArrays.call(
                    CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.INT, tmpStore.GetData(currentTechAndMeasStr + "AVG_HOLD_MODE[0]")),
                    CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.INT, tmpStore.GetData(currentTechAndMeasStr + "AVG_HOLD_NUM[0]"))
            );
        } else {
            traceHoldNumDataByteArray = CommonReducer_F.CombineByteArrays.call(
                    CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.INT, tmpStore.GetData(currentTechAndMeasStr + "AVG_HOLD_MODE")),
                    CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.INT, tmpStore.GetData(currentTechAndMeasStr + "AVG_HOLD_NUM"))
            );
        }

        return CommonReducer_F.CombineByteArrays.call(
                CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.LONG, tmpStore.GetData(currentTechAndMeasStr + "SPAN")),
                CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.INT, tmpStore.GetData(currentTechAndMeasStr + "RBW_MODE")),
                CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.LONG, tmpStore.GetData(currentTechAndMeasStr + "RBW")),
                CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.INT, tmpStore.GetData(currentTechAndMeasStr + "VBW_MODE")),
                CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.LONG, tmpStore.GetData(currentTechAndMeasStr + "VBW")),
                CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.INT, tmpStore.GetData(currentTechAndMeasStr + "SWEEP_TIME_MODE")),
                CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.FLOAT, (NumbersUtil.convertType(float.class, tmpStore.GetData(currentTechAndMeasStr + "SWEEP_TIME")) / 1000)),
                CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.INT, tmpStore.GetData(currentTechAndMeasStr + "LOG_SCALE_UNIT")),
                CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.INT, tmpStore.GetData(currentTechAndMeasStr + "TRACE_TYPE[0]")),
                CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.INT, tmpStore.GetData(currentTechAndMeasStr + "TRACE_MODE[0]")),
                CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.INT, tmpStore.GetData(currentTechAndMeasStr + "DETECTOR_TYPE[0]")),
                traceHoldNumDataByteArray,
                // UNF
                CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.FLOAT, tmpStore.GetData(currentTechAndMeasStr + "THRESHOLD:SPUR")),
                CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.FLOAT, tmpStore.GetData(currentTechAndMeasStr + "THRESHOLD:PEAK"))
        );
    };
    // -------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------

    @Override
    public Object update(String processedStr, Action_F action_f, Store_F store_f) {
        // Dispatches one processed command. It returns the built message bytes, or null after
        // marking the action FAILED when nothing produced bytes.
        Object changedData = null;

        // MODE_SETUP wraps the full parameter set in SET_SA_PARAM_SET. There is no early return,
        // but the non-null result makes every later builder skip.
        if (processedStr.equals("MODE_SETUP")) {
            int msgType = ProtocolLoader_CSA.INSTANCE.msgTypeMap.get("SET_SA_PARAM_SET");
            changedData = MessageReducer_F.MakeMessage.call(msgType, MessageSendReducer_SP_F.MakeMessageSPModeSetup.call(store_f));
            // After a full parameter set is built, PREV:MEAS:MSG is set to a single zero byte
            // through ActInit. That is the key where MakeMeasureStartMessage stores start requests
            // through Act.
            AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SEND_MSG, "PREV:MEAS:MSG", new byte[1], true);
        }

        //Function Listing
        if (changedData == null)
            changedData = MessageSendReducer_SP_F.MakeMeasureStartMessage.call(processedStr, action_f, store_f, TechType.SA_SETUP);

        // Builders are tried in this order, and the first non-null result is kept. The
        // shared-parameter builder runs before the per-measurement ones and also handles gate
        // commands, so a command it matches never reaches the CP, SEM or ACLR builders. Each
        // builder that takes a tech argument is given SA_SETUP.
        if (changedData == null)
            changedData = MessageSendReducer_SP_F.MakeTechCommonParamRequestMessage.call(processedStr, action_f, store_f, TechType.SA_SETUP);
        if (changedData == null)
            changedData = MessageSendReducer_SP_F.MakeSpectrumSweptAnalyerParamRequestMessage.call(processedStr, action_f);
        // objects[3] is the store's MEAS_TYPE. The builder still tests every listed measurement,
        // and its gate fallback asks AppController_CSA for the current measurement.
        if (changedData == null)
            changedData = MessageSendReducer_SP_F.MakeSpectrumCommonParamRequestMessage.call(processedStr, action_f, TechType.SA_SETUP, store_f.GetData("MEAS_TYPE"));

        if (changedData == null)
            changedData = MessageSendReducer_SP_F.MakeCPRequestMessage.call(processedStr, action_f);
        if (changedData == null)
            changedData = MessageSendReducer_SP_F.MakeOBWRequestMessage.call(processedStr, action_f);
        if (changedData == null)
            changedData = MessageSendReducer_SP_F.MakeACLRRequestMessage.call(processedStr, action_f);
        if (changedData == null)
            changedData = MessageSendReducer_SP_F.MakeCCDFRequestMessage.call(processedStr, action_f);
        if (changedData == null)
            changedData = MessageSendReducer_SP_F.MakeSEMRequestMessage.call(processedStr, action_f, TechType.SA_SETUP);
        if (changedData == null)
            changedData = MessageSendReducer_SP_F.MakeSERequestMessage.call(processedStr, action_f, TechType.SA_SETUP);
        if (changedData == null)
            changedData = MessageSendReducer_SP_F.MakeHDRequestMessage.call(processedStr, action_f);
        if (changedData == null)
            changedData = MessageSendReducer_SP_F.MakeUNFRequestMessage.call(processedStr, action_f);

        // Null here means no builder recognised the command, or the matching branch produced no
        // bytes.
        if(changedData == null){
            //예외처리
            action_f.setResult(Action_F.ActionResult.FAILED);
        }

        return changedData;
    }

    /**
     * Only ever sets a bit. With isSet true it ORs in 1 << bitNumber; with false it ORs in 0 and
     * returns targetVar unchanged. For example, SetBitFlag(4, 1, true) gives 4 | 2 = 6, and
     * SetBitFlag(6, 1, false) still gives 6. Java masks int shift counts to the low five bits, so
     * bitNumber 33 acts as 1.
     */
    public static int SetBitFlag(int targetVar, int bitNumber, boolean isSet) {
        int tmp = isSet ? 1 : 0;
        tmp <<= bitNumber;
        return targetVar | tmp;
    }

    /**
     * Packs two mode flags into one int. A DDR_MODE of exactly 1 passes bit position 0 to
     * BitFunc_setInt, and a SPAN_MODE of exactly 1 passes position 16. Any other value, such as 2,
     * leaves the option as it is. The result is encoded as one INT and placed after the tech-wide
     * fields in the mode setup body.
     */
    public static byte[] getOptionBytes(Store_F store_f, String techStr) {
        int option = 0;

        if (NumbersUtil.convertType(int.class, store_f.GetData(techStr + ":DDR_MODE")) == 1)
            option = ByteOrderUtil.BitFunc_setInt(option, 0);
        if (NumbersUtil.convertType(int.class, store_f.GetData(techStr + ":SPAN_MODE")) == 1)
            option = ByteOrderUtil.BitFunc_setInt(option, 16);

        return CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.INT, option);
    }

    // for GATE
    private static byte[] gateMsgCheck(String processedStr, Action_F action_f) {
        // Builds gate messages for the current tech and measurement as reported by
        // AppController_CSA, not from the caller's arguments. For techs other than SA_SETUP,
        // NR5G_SETUP and LTE_SETUP, the switch has no matching case and no default, so null is
        // returned.
        byte[] bytesData = null;

        TechType currentTechType = AppController_CSA.INSTANCE.getCurrentTech();

        switch (currentTechType) {
            case SA_SETUP:
            case NR5G_SETUP:
            case LTE_SETUP:
                String measKeyWord;
                MeasurementType currentMeasType = AppController_CSA.INSTANCE.getMeasureType();

                // Measurements outside this list, such as SP_HD or SP_IH, use channel power's gate
                // message names with the prefix SET_SA_CH_PWR_.
                List<MeasurementType> gateSupportList = Lists.newArrayList(
                        MeasurementType.SP_SWEPT_ANALYZER,
                        MeasurementType.SP_CHENNEL_POWER,
                        MeasurementType.SP_OBW,
                        MeasurementType.SP_ACLR,
                        MeasurementType.SP_SEM,
                        MeasurementType.SP_SE);

                if (gateSupportList.contains(currentMeasType)) {
                    // For SP_ACLR the prefix is SET_SA_ACLR_, so GATE:DELAY looks up
                    // SET_SA_ACLR_GATE_DELAY.
                    measKeyWord = "SET_SA_" + MessageSendReducer_SP_F.GetSpectrumCommonParameterMeasKeywords.call(currentMeasType) + "_";
                } else {
                    measKeyWord = "SET_SA_CH_PWR_";
                }

                // gate type
                if (processedStr.equals("GATE:STATE")) {
                    // Only state and view state special-case SP_SE. Every other gate parameter
                    // below still looks up a SET_SA_SE_GATE_ name for SE.
                    int msgType;
                    switch (currentMeasType) {
                        case SP_SE:
                            msgType = 0; // SE: the message is still built, with message type 0
                            break;
                        default:
                            msgType = ProtocolLoader_CSA.INSTANCE.msgTypeMap.get(measKeyWord + "GATE_STATE");
                            break;
                    }
                    int state = NumbersUtil.convertType(int.class, action_f.getData());
                    bytesData = MessageReducer_F.MakeMessage.call(msgType, new PrimitiveIntRequest(state).encode(null));
                } else if (processedStr.equals("GATE:VIEW:STATE")) {
                    int msgType;
                    switch (currentMeasType) {
                        case SP_SE:
                            msgType = 0; // SE: the message is still built, with message type 0
                            break;
                        default:
                            msgType = ProtocolLoader_CSA.INSTANCE.msgTypeMap.get(measKeyWord + "GATE_VIEW_STATE");
                            break;
                    }
                    int view_state = NumbersUtil.convertType(int.class, action_f.getData());
                    bytesData = MessageReducer_F.MakeMessage.call(msgType, new PrimitiveIntRequest(view_state).encode(null));
                } else if (processedStr.equals("GATE:VIEW:SWEEP_TIME")) {
                    int msgType = ProtocolLoader_CSA.INSTANCE.msgTypeMap.get(measKeyWord + "GATE_VIEW_SWEEP_TIME");
                    float sweepTime = NumbersUtil.convertType(float.class, action_f.getData());
                    // Division by one million matches the double /1000 in the parameter-set
                    // encoders; for example, 1500 becomes 0.0015. Delay and length below use the
                    // same factor, while view start and view length are sent unscaled.
                    sweepTime /= 1E06F;
                    bytesData = MessageReducer_F.MakeMessage.call(msgType, new PrimitiveFloatRequest(sweepTime).encode(null));
                } else if (processedStr.equals("GATE:DELAY")) {
                    int msgType = ProtocolLoader_CSA.INSTANCE.msgTypeMap.get(measKeyWord + "GATE_DELAY");
                    float val = NumbersUtil.convertType(float.class, action_f.getData());
                    val /= 1E06F;
                    bytesData = MessageReducer_F.MakeMessage.call(msgType, new PrimitiveFloatRequest(val).encode(null));
                } else if (processedStr.equals("GATE:LENGTH")) {
                    int msgType = ProtocolLoader_CSA.INSTANCE.msgTypeMap.get(measKeyWord + "GATE_LENGTH");
                    float value = NumbersUtil.convertType(float.class, action_f.getData());
                    value /= 1E06F;
                    bytesData = MessageReducer_F.MakeMessage.call(msgType, new PrimitiveFloatRequest(value).encode(null));
                } else if (processedStr.equals("GATE:SOURCE")) {
                    // Gate source is sent as a plain int, as in the parameter-set encoders, which
                    // also convert it to int first.
                    int msgType = ProtocolLoader_CSA.INSTANCE.msgTypeMap.get(measKeyWord + "GATE_SOURCE");
                    int value = NumbersUtil.convertType(int.class, action_f.getData());
                    bytesData = MessageReducer_F.MakeMessage.call(msgType, new PrimitiveIntRequest(value).encode(null));
                } else if (processedStr.equals("GATE:VIEW:START")) {
                    int msgType = ProtocolLoader_CSA.INSTANCE.msgTypeMap.get(measKeyWord + "GATE_VIEW_START");
                    float value = NumbersUtil.convertType(float.class, action_f.getData());
                    bytesData = MessageReducer_F.MakeMessage.call(msgType, new PrimitiveFloatRequest(value).encode(null));
                } else if (processedStr.equals("GATE:VIEW:LENGTH")) {
                    int msgType = ProtocolLoader_CSA.INSTANCE.msgTypeMap.get(measKeyWord + "GATE_VIEW_LENGTH");
                    float value = NumbersUtil.convertType(float.class, action_f.getData());
                    bytesData = MessageReducer_F.MakeMessage.call(msgType, new PrimitiveFloatRequest(value).encode(null));
                }
                // Leaves the tech switch. A command not listed above keeps bytesData null, which
                // the shared-parameter builder passes back to update, and update then goes on to
                // the per-measurement builders.
                break;
        }
        return bytesData;
    }

}

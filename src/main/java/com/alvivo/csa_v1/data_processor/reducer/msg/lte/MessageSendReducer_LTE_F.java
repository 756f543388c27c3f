/*
 * Turns processed LTE action keys into framed binary protocol messages for the measurement device.
 * update() checks the key in three stages: LTE-specific mode-setup and measurement-start branches,
 * then a chain of MessageSendReducer_SP_F builders tried only while no message exists yet, then
 * single-value setup branches that overwrite any earlier result when their key matches. The two
 * mode-setup encoders read parameters from Store_F under "LTE:" and "LTE:CA:...[i]" keys and
 * concatenate them in a fixed order, which forms the wire layout. Some branches also dispatch
 * actions through AppController_CSA, sending a copy of measurement-start messages and recording
 * the frame id found in the built message.
 */
package com.alvivo.csa_v1.data_processor.reducer.msg.lte;

import android.util.Log;

import com.alvivo.csa_v1.AppController_CSA;
import com.alvivo.csa_v1.data_processor.reducer.CommonReducer_F;
import com.alvivo.csa_v1.data_processor.reducer.msg.MessageReducer_F;
import com.alvivo.csa_v1.data_processor.reducer.msg.body.PrimitiveFloatRequest;
import com.alvivo.csa_v1.data_processor.reducer.msg.body.PrimitiveIntRequest;
import com.alvivo.csa_v1.data_processor.reducer.msg.sa.MessageSendReducer_SP_F;
import com.alvivo.csa_v1.protocol.ProtocolLoader_CSA;
import com.alvivo.features.FeatureCSA;
import com.alvivo.lib.app.TechType;
import com.alvivo.lib.event_processor.action_based.ActionType_F;
import com.alvivo.lib.event_processor.action_based.Action_F;
import com.alvivo.lib.event_processor.action_based.Store_F;
import com.alvivo.lib.event_processor.action_based.reducer.IReducer_F;
import com.alvivo.lib.util.ByteOrderUtil;
import com.alvivo.lib.util.NumbersUtil;

import java.util.List;

import rx.functions.FuncN;

/**
 * Reducer for LTE send requests; update() is the entry point and returns the encoded message as an
 * Object, or null when no branch recognises the key.
 */
public class MessageSendReducer_LTE_F implements IReducer_F {

    /**
     * Builds the single-carrier LTE mode-setup body from the store passed as the first argument.
     * The argument order of the calls below is the byte layout, so inserting, removing or resizing
     * any field shifts every field after it.
     */
    public static final FuncN<byte[]> MakeMessageLTE_ModeSetup = new FuncN<byte[]>() {
        @Override
        public byte[] call(Object... objects) {
            // The first argument must be a Store_F; any other type fails the cast, and calling
            // with no arguments fails on the index.
            Store_F tmpStore = (Store_F) objects[0];
            Object ob;
            byte[] tempByteArrays;
            // Prefix for store keys: for example, "LTE" + ":CF" reads the key "LTE:CF".
            String TechStr = "LTE";

            // duplex mode: 1 = FDD only, 2 = TDD only, otherwise taken from the store
            if (FeatureCSA.SUPPORT_LTE_DEMOD_FDD_MODE && FeatureCSA.SUPPORT_LTE_DEMOD_TDD_MODE) {
                ob = tmpStore.GetData(TechStr + ":MEAS_DUPLEX");
            } else if (FeatureCSA.SUPPORT_LTE_DEMOD_FDD_MODE) {
                ob = 1;
            } else {
                ob = 2;
            }

            // The inner block is built first because it is spliced into the outer body after the
            // option bytes. Its layout is five INT fields, 12 zero bytes, four INT fields and 32
            // zero bytes.
            tempByteArrays = CommonReducer_F.CombineByteArrays.call(
                    CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.INT, tmpStore.GetData(TechStr + ":STD_PROFILE")),                // standard profile
                    CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.INT, tmpStore.GetData(TechStr + ":UL_DL_CONFIGURATION")),          // UL-DL configuration index
                    CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.INT, tmpStore.GetData(TechStr + ":SPECIAL_SUBFRAME_CONFIGURATION")), // special subframe configuration index
                    CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.INT, tmpStore.GetData(TechStr + ":ANAL_TYPE")),                    // analysis type
                    CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.INT, ob),                                        // Duplex Mode
                    new byte[12],                                                                                               // zero padding
                    CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.INT, tmpStore.GetData(TechStr + ":LINK_DIRECTION")),               // Link Direction
                    CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.INT, tmpStore.GetData(TechStr + ":UL_PARAM:SCHEDULING_MODEL")),    // Uplink Param : Scheduling
                    CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.INT, tmpStore.GetData(TechStr + ":UL_PARAM:PCI")),                 // Uplink Param : PCI
                    CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.INT, tmpStore.GetData(TechStr + ":UL_PARAM:CP_TYPE")),                 // Uplink Param : Cyclic Prefix Type
                    new byte[32]                                                                                                // zero padding
            );

            // The outer body starts with CF encoded as LONG, then the attenuation, offset and LNA
            // fields. The INT_ARRAY entry encodes the literal 3, not a store value.
            // AVERAGE_COUNTER_LENGTH is read from the system-wide "SYS:" key, not the LTE prefix.
            // The SP encoder bodies come next, and four sub-frame and symbol ints close the body.
            return CommonReducer_F.CombineByteArrays.call(
                    CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.LONG, tmpStore.GetData(TechStr + ":CF")),                    // CF
                    CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.INT, tmpStore.GetData(TechStr + ":ATTEN_MODE")),             // attenuation mode
                    CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.FLOAT, tmpStore.GetData(TechStr + ":ATTEN")),                // attenuation
                    CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.FLOAT, tmpStore.GetData(TechStr + ":OFFSET")),               // offset
                    CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.INT, tmpStore.GetData(TechStr + ":LNA_MODE")),                // lna mode
                    CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.INT, tmpStore.GetData(TechStr + ":LNA")),                    // lna index
                    CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.INT_ARRAY, 3),
                    CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.FLOAT, tmpStore.GetData("SYS:AVERAGE_COUNTER_LENGTH")),

                    MessageSendReducer_SP_F.getOptionBytes(tmpStore, TechStr),
                    tempByteArrays,

                    MessageSendReducer_SP_F.EncodingSPChannelPowerBody.call(tmpStore, TechStr),
                    MessageSendReducer_SP_F.EncodingSPOBWBody.call(tmpStore, TechStr),
                    MessageSendReducer_SP_F.EncodingSPCCDFBody.call(tmpStore, TechStr),
                    MessageSendReducer_SP_F.EncodingSPACLRBody.call(tmpStore, TechStr),
                    MessageSendReducer_SP_F.EncodingSPSEMBody.call(tmpStore, TechStr),
                    MessageSendReducer_SP_F.EncodingSPSEBody.call(tmpStore, TechStr),

                    CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.INT, tmpStore.GetData(TechStr + ":CONST:SUB_FRAME")),         // Const Sub Frame;
                    CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.INT, tmpStore.GetData(TechStr + ":PWR_SP:SUB_FRAME")),         // Power Sub Frame;
                    CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.INT, tmpStore.GetData(TechStr + ":PWR_SP:SYMBOL")),         // Power Symbol;
                    CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.INT, tmpStore.GetData(TechStr + ":ERR_V:SUB_FRAME"))        // Error Vector Sub Frame;
            );
        }
    };

    /**
     * Builds the mode-setup body for one carrier-aggregation component. Per-carrier values are
     * read from keys such as "LTE:CA:CF[2]" when carrierIndex is 2. The option bytes still use the
     * plain "LTE" prefix. Unlike the single-carrier body, no SP measurement bodies are appended.
     */
    public static final FuncN<byte[]> MakeMessageLTECA_ModeSetup = new FuncN<byte[]>() {
        @Override
        public byte[] call(Object... objects) {
            Store_F tmpStore = (Store_F) objects[0];
            Object ob ;
            // The second argument must be an Integer; a null argument fails on unboxing and any
            // other type fails the cast.
            int carrierIndex = (int)objects[1] ;
            Log.d("LTECA", "MakeMessageLTECA_ModeSetup, carrierIndex : " + carrierIndex) ;
            String TechStr = "LTE";
            byte[] tempByteArrays;

            // duplex mode: 1 = FDD only, 2 = TDD only, otherwise taken from the store per carrier
            if (FeatureCSA.SUPPORT_LTE_DEMOD_FDD_MODE && FeatureCSA.SUPPORT_LTE_DEMOD_TDD_MODE) {
                // With both duplex modes supported, the mode comes from this carrier's own
                // MEAS_DUPLEX entry, not from the shared "LTE:MEAS_DUPLEX".
                ob = tmpStore.GetData(String.format("LTE:CA:MEAS_DUPLEX[%d]", carrierIndex));
            } else if (FeatureCSA.SUPPORT_LTE_DEMOD_FDD_MODE) {
                ob = 1;
            } else {
                ob = 2;
            }

            // The CA inner block has six INT fields (profile, UL-DL, special subframe, analysis
            // type, duplex, sub frame) followed by eight zero bytes. It has no link-direction or
            // uplink fields.
            tempByteArrays = CommonReducer_F.CombineByteArrays.call(
                    CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.INT, tmpStore.GetData(String.format("LTE:CA:STD_PROFILE[%d]", carrierIndex))),                   // standard profile
                    CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.INT, tmpStore.GetData(String.format("LTE:CA:UL_DL_CONFIGURATION[%d]", carrierIndex))),         // UL-DL configuration index
                    CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.INT, tmpStore.GetData(String.format("LTE:CA:SPECIAL_SUBFRAME_CONFIGURATION[%d]", carrierIndex))),// special subframe configuration index

                    ///Analysis
                    CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.INT, tmpStore.GetData(String.format("LTE:CA:ANAL_TYPE[%d]", carrierIndex))),                   // analysis type
                    CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.INT, ob),                                       // Duplex Mode

                    CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.INT, tmpStore.GetData(String.format("LTE:CA:SUB_FRAME[%d]", carrierIndex))),                    // Sub Frame

                    new byte[4],                                                                                               // zero padding
                    new byte[4]                                                                                               // zero padding
            );

            // The carrier index leads the body, so the receiver can tell which component carrier
            // the following parameters belong to.
            return CommonReducer_F.CombineByteArrays.call(

                    /// CC Index
                    CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.INT, carrierIndex),            // cc index [carrierIndex]

                    CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.LONG, tmpStore.GetData(String.format("LTE:CA:CF[%d]", carrierIndex))),                    // CF

                    /// Attenuation
                    CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.INT, tmpStore.GetData(String.format("LTE:CA:ATTEN_MODE[%d]", carrierIndex))),             // attenuation mode
                    CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.FLOAT, tmpStore.GetData(String.format("LTE:CA:ATTEN[%d]", carrierIndex))),                // attenuation

                    /// Offset
                    CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.FLOAT, tmpStore.GetData(String.format("LTE:CA:OFFSET[%d]", carrierIndex))),                // offset

                    CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.INT, tmpStore.GetData(String.format("LTE:CA:LNA_MODE[%d]", carrierIndex))),                // lna mode

                    CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.INT, tmpStore.GetData(String.format("LTE:CA:LNA[%d]", carrierIndex))),                    // lna index

                    CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.INT_ARRAY, 3),

                    CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.FLOAT, tmpStore.GetData("SYS:AVERAGE_COUNTER_LENGTH")),

                    MessageSendReducer_SP_F.getOptionBytes(tmpStore, TechStr),

                    tempByteArrays
            );
        }
    };

    /**
     * Passed to the SP fallback builders below so they can produce the LTE variant of shared
     * spectrum messages.
     */
    TechType mTechType = TechType.LTE_SETUP;

    /**
     * Command names resolved to numeric message types through ProtocolLoader_CSA.msgTypeMap at
     * send time; all measurement-start branches share MEAS_START_CMD.
     */
    private String MEAS_START_CMD = "LTE_MEASURE";
    private String MODE_SETUP_CMD = "LTE_SET_MODE_SETUP";

    /**
     * processedStr must be non-null, because equals is called on it. The branches run in order:
     * LTE-specific, then SP fallbacks, then setup keys. A setup key that matches replaces whatever
     * an earlier stage produced.
     */
    @Override
    public Object update(String processedStr, Action_F action_f, Store_F store_f) {
        // Null means the key has not been handled yet; each fallback below checks this before
        // trying.
        Object changedData = null;
        int msgType;

        if (processedStr.equals("MODE_SETUP")) {

            // If the command is absent from msgTypeMap and the lookup yields null, unboxing into
            // int throws here.
            msgType = ProtocolLoader_CSA.INSTANCE.msgTypeMap.get(MODE_SETUP_CMD);
            Log.d("jdoe", "MessageSendReducer_LTE_F, MODE_SETUP, msgType : "+msgType) ;
            // MakeMessage wraps the body under the given message type; the single-carrier body is
            // rebuilt from the current store on every call.
            changedData = MessageReducer_F.MakeMessage.call(
                    msgType,
                    MakeMessageLTE_ModeSetup.call(store_f)
            );
        } else if (processedStr.equals("MODE_SETUP_CA")) {
            // The CA mode-setup message type is looked up by a literal name rather than a field.
            msgType = ProtocolLoader_CSA.INSTANCE.msgTypeMap.get("LTE_SET_MODE_SETUP_CA");
            Log.d("jdoe", "MessageSendReducer_LTE_F, MODE_SETUP_CA, msgType : "+msgType) ;

            // 다음 userStore data 기준을 carrierIndex 를 얻는다.
            Object ob = action_f.getData();
            int carrierIndex ;
            // Only Integer data is accepted. For anything else no message is built, so changedData
            // stays null and the SP fallbacks get a chance at "MODE_SETUP_CA".
            if( (ob != null) && (ob instanceof Integer)) {
                carrierIndex = NumbersUtil.convertType(int.class, ob);
                Log.d("jdoe", "processedStr.equals(MODE_SETUP_CA), carrierIndex : " + carrierIndex);
                // The flag check right after this reads INIT_MODE_SETUP_FLAG with a default of
                // false, so an absent flag never triggers the frame-id capture.
                changedData = MessageReducer_F.MakeMessage.call(
                        msgType,
                        MakeMessageLTECA_ModeSetup.call(store_f, carrierIndex)
                );
                // check init flag && carrierIndex
                if ((Boolean) store_f.GetData("LTE:CA:INIT_MODE_SETUP_FLAG", false) && carrierIndex == 3) {
                    // Reached only for carrierIndex 3 while the init flag is set. The flag is
                    // destroyed below, so the frame id is captured once until something sets the
                    // flag again.
                    byte[] data = (byte[]) changedData;
                    // At least 16 bytes guarantees that the two bytes read at offset 8 exist.
                    if ((null != data) && (data.length >= 16)) {
                        store_f.DestroyData( "LTE:CA:INIT_MODE_SETUP_FLAG" );

                        // frame ID is read from byte offset 8 of the message
                        short mFrameID = ByteOrderUtil.getShort(data, 8);

                        // Stores the frame id of this carrier-3 setup message under
                        // "LTE:CA:MEAS_START_FLAG_ID" through a SET_PARM action.
                        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "LTE:CA:MEAS_START_FLAG_ID", mFrameID, true);
                    }
                }
            }
        } else if (processedStr.equals("MEAS:START:CONST")) {

            // Link direction 0 selects the downlink constellation measurement type; any other
            // value selects the uplink one.
            msgType = ProtocolLoader_CSA.INSTANCE.msgTypeMap.get(MEAS_START_CMD);
            int measType ;
            int lteLinkDirection = NumbersUtil.convertType(int.class, store_f.GetData("LTE:LINK_DIRECTION"));
            if(lteLinkDirection == 0) {
                measType = ProtocolLoader_CSA.INSTANCE.measTypeMap.get("LTE_CONSTELLATION_MEASUREMENT");
            }else{
                measType = ProtocolLoader_CSA.INSTANCE.measTypeMap.get("LTE_UL_CONSTELLATION_MEASUREMENT");
            }

            // The body is a single int request holding only the measurement type.
            changedData = MessageReducer_F.MakeMessage.call(
                    msgType,
                    new PrimitiveIntRequest(measType).encode(null)
            );

            // Besides being returned, the start message is dispatched as a SEND_MSG action keyed
            // "PREV:MEAS:MSG". The other MEAS:START branches below repeat this step.
            if (changedData != null) {
                AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SEND_MSG, "PREV:MEAS:MSG", changedData, true);
            }
        } else if (processedStr.equals("MEAS:START:PWR_SP")) {

            // Same shape as the constellation start, with the power-spectrum measurement type and
            // no link-direction choice.
            msgType = ProtocolLoader_CSA.INSTANCE.msgTypeMap.get(MEAS_START_CMD);
            int measType = ProtocolLoader_CSA.INSTANCE.measTypeMap.get("LTE_POWER_SPECTRUM_MEASUREMENT");
            changedData = MessageReducer_F.MakeMessage.call(msgType, new PrimitiveIntRequest(measType).encode(null));

            if (changedData != null) {
                AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SEND_MSG, "PREV:MEAS:MSG", changedData, true);
            }
        } else if (processedStr.equals("MEAS:START:ERR_V")) {

            // Error-vector measurement start; body and SEND_MSG handling match the power-spectrum
            // branch.
            msgType = ProtocolLoader_CSA.INSTANCE.msgTypeMap.get(MEAS_START_CMD);
            int measType = ProtocolLoader_CSA.INSTANCE.measTypeMap.get("LTE_ERROR_VECTOR_MEASUREMENT");
            changedData = MessageReducer_F.MakeMessage.call(msgType, new PrimitiveIntRequest(measType).encode(null));

            if (changedData != null) {
                AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SEND_MSG, "PREV:MEAS:MSG", changedData, true);
            }
        } else if (processedStr.equals("MEAS:START:MQS")) {

            // MQS measurement start; body and SEND_MSG handling match the power-spectrum branch.
            msgType = ProtocolLoader_CSA.INSTANCE.msgTypeMap.get(MEAS_START_CMD);
            int measType = ProtocolLoader_CSA.INSTANCE.measTypeMap.get("LTE_MQS_MEASUREMENT");
            changedData = MessageReducer_F.MakeMessage.call(msgType, new PrimitiveIntRequest(measType).encode(null));

            if (changedData != null) {
                AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SEND_MSG, "PREV:MEAS:MSG", changedData, true);
            }
        } else if (processedStr.equals("MEAS:START:CA")) {
            // Starts the carrier-aggregation measurement for the component carrier whose index
            // arrives as the action data.
            int carrierIndex ;

            msgType = ProtocolLoader_CSA.INSTANCE.msgTypeMap.get(MEAS_START_CMD);
            int measType = ProtocolLoader_CSA.INSTANCE.measTypeMap.get("LTE_CARRIER_AGGREGATION_MEASUREMENT");
            // Non-Integer or null data builds nothing and leaves changedData null for the
            // fallbacks.
            if( (action_f.getData() != null) && (action_f.getData() instanceof Integer)) {

                carrierIndex = NumbersUtil.convertType(int.class, action_f.getData());
                // The per-carrier state decides whether a start is sent; for example, with
                // carrierIndex 1 the value is read from "LTE:CA:STATE[1]".
                int currentState = NumbersUtil.convertType(int.class, store_f.GetData(String.format("LTE:CA:STATE[%d]", carrierIndex)));
                Log.d("LTECA", "MessageSendReducer_LTE_F, measType : " + measType +", msgType : "+ msgType + ", carrierIndex : " + carrierIndex + ", currentState : " + currentState);

                // Only state 1 sends. In any other state changedData stays null, so the SP
                // fallbacks below still see "MEAS:START:CA".
                if (currentState == 1) {
                    // Unlike the other starts, the body carries two INT fields: the measurement
                    // type followed by the carrier index.
                    byte[] byteArrays = CommonReducer_F.
                            CombineByteArrays.call(
                                    CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.INT, measType),
                                    CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.INT, carrierIndex)
                            );
                    // The requested CC index is recorded before the message is built, so the
                    // setting exists by the time the message is dispatched.
                    AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "LTE:CA:MEAS_REQUEST_CC_IDX", carrierIndex, true);

                    changedData = MessageReducer_F.MakeMessage.call(msgType, byteArrays);
                    if (changedData != null) {
                        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SEND_MSG, "PREV:MEAS:MSG", changedData, true);
                    }

                    // The frame id at offset 8 is stored as "LTE:CA:VALID_REQUEST_ID". Destroying
                    // INIT_MODE_SETUP_FLAG here also stops the carrier-3 capture in the
                    // MODE_SETUP_CA branch.
                    byte[] data = (byte[]) changedData;
                    if ((null != data) && (data.length >= 16)) {
                        store_f.DestroyData("LTE:CA:INIT_MODE_SETUP_FLAG");

                        // frame ID is read from byte offset 8 of the message
                        short mFrameID = ByteOrderUtil.getShort(data, 8);

                        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "LTE:CA:VALID_REQUEST_ID", mFrameID, true);
                    }
                }
            }
        }

        /// Measurement Message Encoding

        if (changedData == null) changedData = MessageSendReducer_SP_F.MakeMeasureStartMessage.call(processedStr, action_f, store_f, mTechType);           // 측정 시작 메세지 전송

        // Like the measure-start builder above it, each fallback runs only while changedData is
        // null, so the first builder that recognises the key wins and the order of these lines
        // decides ties.
        if (changedData == null) changedData = MessageSendReducer_SP_F.MakeTechCommonParamRequestMessage.call(processedStr, action_f, store_f, mTechType);   // Tech Common Parameter 전송
        // This builder takes mTechType before the store's unprefixed "MEAS_TYPE" value rather than
        // the store itself.
        if (changedData == null) changedData = MessageSendReducer_SP_F.MakeSpectrumCommonParamRequestMessage.call(processedStr, action_f, mTechType, store_f.GetData("MEAS_TYPE")); // Spectrum Common Parameter 요청

        // The channel power, OBW, ACLR and CCDF builders get only the key and the action, with no
        // tech type or store.
        if (changedData == null) changedData = MessageSendReducer_SP_F.MakeCPRequestMessage.call(processedStr, action_f);                                 // Channel Power 요청
        if (changedData == null) changedData = MessageSendReducer_SP_F.MakeOBWRequestMessage.call(processedStr, action_f);                               // OBW 요청
        if (changedData == null) changedData = MessageSendReducer_SP_F.MakeACLRRequestMessage.call(processedStr, action_f);                              // ACLR 요청
        if (changedData == null) changedData = MessageSendReducer_SP_F.MakeCCDFRequestMessage.call(processedStr, action_f);                              // CCDF 요청
        // SEM and spectrum emission are the only request builders in this group that also receive
        // mTechType.
        if (changedData == null) changedData = MessageSendReducer_SP_F.MakeSEMRequestMessage.call(processedStr, action_f, mTechType);                    // SEM 요청
        if (changedData == null) changedData = MessageSendReducer_SP_F.MakeSERequestMessage.call(processedStr, action_f, mTechType);                     // Spectrum Emission 요청

        // UNF is tried last; if it also declines, changedData stays null unless a setup key below
        // matches.
        if (changedData == null) changedData = MessageSendReducer_SP_F.MakeUNFRequestMessage.call(processedStr, action_f);                               // UNF 요청



        /// Setup Message Encoding
        if (processedStr.equals("STD_PROFILE")) {

            // This chain is a separate if, not an else of the stages above, so a matching setup
            // key overwrites any message produced earlier.
            msgType = ProtocolLoader_CSA.INSTANCE.msgTypeMap.get("LTE_SET_STANDARD_PROFILE");
            // The action data is converted to int and sent as a single int request; most setup
            // branches below follow this pattern.
            int profile = NumbersUtil.convertType(int.class, action_f.getData());
            changedData = MessageReducer_F.MakeMessage.call(msgType, new PrimitiveIntRequest(profile).encode(null));

        } else if (processedStr.equals("PWR_BOOST_AUTO")) {
            // Auto power-boost mode is sent as an int, while the individual channel boosters below
            // are sent as floats.
            msgType = ProtocolLoader_CSA.INSTANCE.msgTypeMap.get("SET_AUTO_POWER_BOOSTER");
            int auto_boost_mode = NumbersUtil.convertType(int.class, action_f.getData());
            changedData = MessageReducer_F.MakeMessage.call(msgType, new PrimitiveIntRequest(auto_boost_mode).encode(null));

        } else if (processedStr.equals("PWR_BOOST_PSS")) {

            msgType = ProtocolLoader_CSA.INSTANCE.msgTypeMap.get("SET_PSS_BOOSTER");
            // The action data is converted to float and sent alone as the PSS booster value; the
            // SSS through PDCCH branches do the same.
            float value = NumbersUtil.convertType(float.class, action_f.getData());
            changedData = MessageReducer_F.MakeMessage.call(msgType, new PrimitiveFloatRequest(value).encode(null));

        } else if (processedStr.equals("PWR_BOOST_SSS")) {

            msgType = ProtocolLoader_CSA.INSTANCE.msgTypeMap.get("SET_SSS_BOOSTER");
            float value = NumbersUtil.convertType(float.class, action_f.getData());
            changedData = MessageReducer_F.MakeMessage.call(msgType, new PrimitiveFloatRequest(value).encode(null));

        } else if (processedStr.equals("PWR_BOOST_PBCH")) {

            msgType = ProtocolLoader_CSA.INSTANCE.msgTypeMap.get("SET_PBCH_BOOSTER");
            float value = NumbersUtil.convertType(float.class, action_f.getData());
            changedData = MessageReducer_F.MakeMessage.call(msgType, new PrimitiveFloatRequest(value).encode(null));

        } else if (processedStr.equals("PWR_BOOST_PCFICH")) {

            msgType = ProtocolLoader_CSA.INSTANCE.msgTypeMap.get("SET_PCFICH_BOOSTER");
            float value = NumbersUtil.convertType(float.class, action_f.getData());
            changedData = MessageReducer_F.MakeMessage.call(msgType, new PrimitiveFloatRequest(value).encode(null));

        } else if (processedStr.equals("PWR_BOOST_PHICH")) {

            msgType = ProtocolLoader_CSA.INSTANCE.msgTypeMap.get("SET_PHICH_BOOSTER");
            float value = NumbersUtil.convertType(float.class, action_f.getData());
            changedData = MessageReducer_F.MakeMessage.call(msgType, new PrimitiveFloatRequest(value).encode(null));

        } else if (processedStr.equals("PWR_BOOST_PDCCH")) {

            msgType = ProtocolLoader_CSA.INSTANCE.msgTypeMap.get("SET_PDCCH_BOOSTER");
            float value = NumbersUtil.convertType(float.class, action_f.getData());
            changedData = MessageReducer_F.MakeMessage.call(msgType, new PrimitiveFloatRequest(value).encode(null));

        } else if (processedStr.equals("PWR_BOOST_PDSCH_PA_QPSK")) {

            msgType = ProtocolLoader_CSA.INSTANCE.msgTypeMap.get("SET_PDSCH_BOOSTER_QPSK");
            // The action data must be a List whose first two elements are Floats. They are encoded
            // as two float requests back to back, element 0 first. A different element type fails
            // the cast, and a shorter list fails on get.
            List result = (List) action_f.getData();
            byte[] tmp = CommonReducer_F.CombineTwoByteArrays.call(new PrimitiveFloatRequest((Float) result.get(0)).encode(null), new PrimitiveFloatRequest((Float) result.get(1)).encode(null));
            changedData = MessageReducer_F.MakeMessage.call(msgType, tmp);

        } else if (processedStr.equals("PWR_BOOST_PDSCH_PA_16QAM")) {

            msgType = ProtocolLoader_CSA.INSTANCE.msgTypeMap.get("SET_PDSCH_BOOSTER_16QAM");
            // Same two-float layout as the QPSK branch, under the 16QAM message type.
            List result = (List) action_f.getData();
            byte[] tmp = CommonReducer_F.CombineTwoByteArrays.call(new PrimitiveFloatRequest((Float) result.get(0)).encode(null), new PrimitiveFloatRequest((Float) result.get(1)).encode(null));
            changedData = MessageReducer_F.MakeMessage.call(msgType, tmp);

        } else if (processedStr.equals("PWR_BOOST_PDSCH_PA_64QAM")) {

            msgType = ProtocolLoader_CSA.INSTANCE.msgTypeMap.get("SET_PDSCH_BOOSTER_64QAM");
            // Same two-float layout as the QPSK branch, under the 64QAM message type.
            List result = (List) action_f.getData();
            byte[] tmp = CommonReducer_F.CombineTwoByteArrays.call(new PrimitiveFloatRequest((Float) result.get(0)).encode(null), new PrimitiveFloatRequest((Float) result.get(1)).encode(null));
            changedData = MessageReducer_F.MakeMessage.call(msgType, tmp);

        } else if (processedStr.equals("PWR_BOOST_PDSCH_PA_256QAM")) {

            msgType = ProtocolLoader_CSA.INSTANCE.msgTypeMap.get("SET_PDSCH_BOOSTER_256QAM");
            // Same two-float layout as the QPSK branch, under the 256QAM message type.
            List result = (List) action_f.getData();
            byte[] tmp = CommonReducer_F.CombineTwoByteArrays.call(new PrimitiveFloatRequest((Float) result.get(0)).encode(null), new PrimitiveFloatRequest((Float) result.get(1)).encode(null));
            changedData = MessageReducer_F.MakeMessage.call(msgType, tmp);

        } else if (processedStr.equals("PWR_BOOST_PDSCH_PB")) {

            msgType = ProtocolLoader_CSA.INSTANCE.msgTypeMap.get("SET_PDSCH_BOOSTER_PB");
            // PB is sent as a single int, unlike the PA branches, which take a list of two floats.
            int result = NumbersUtil.convertType(int.class, action_f.getData());
            changedData = MessageReducer_F.MakeMessage.call(msgType, new PrimitiveIntRequest(result).encode(null));

        } else if (processedStr.equals("CONST:LIMIT:FREQ_OFFSET")) {

            // Limit values such as this frequency offset are sent as single floats.
            msgType = ProtocolLoader_CSA.INSTANCE.msgTypeMap.get("LTE_SET_FREQ_OFFSET_LIMIT");
            float freqOffset = NumbersUtil.convertType(float.class, action_f.getData());
            changedData = MessageReducer_F.MakeMessage.call(msgType, new PrimitiveFloatRequest(freqOffset).encode(null));

        } else if (processedStr.equals("LIMIT:RS_EVM")) {
            // The RS EVM limit key has no "CONST:" prefix, unlike the other two limits.
            msgType = ProtocolLoader_CSA.INSTANCE.msgTypeMap.get("LTE_SET_RS_EVM_LIMIT");
            float rsEVM = NumbersUtil.convertType(float.class, action_f.getData());
            changedData = MessageReducer_F.MakeMessage.call(msgType, new PrimitiveFloatRequest(rsEVM).encode(null));

        } else if (processedStr.equals("CONST:LIMIT:TIME_ALIGNMENT_ERR")) {
            // The time-alignment error limit is sent as a single float.
            msgType = ProtocolLoader_CSA.INSTANCE.msgTypeMap.get("LTE_SET_TIME_ALIGNMNET_ERR_LIMIT");
            float timeAligError = NumbersUtil.convertType(float.class, action_f.getData());
            changedData = MessageReducer_F.MakeMessage.call(msgType, new PrimitiveFloatRequest(timeAligError).encode(null));
        } else if (processedStr.equals("CONST:SUB_FRAME")) {

            // Sub-frame selections for the constellation, power-spectrum and error-vector views
            // are each sent as a single int under their own message type.
            msgType = ProtocolLoader_CSA.INSTANCE.msgTypeMap.get("LTE_SET_CONST_SUBFRAME");
            int sub_frame = NumbersUtil.convertType(int.class, action_f.getData());
            changedData = MessageReducer_F.MakeMessage.call(msgType, new PrimitiveIntRequest(sub_frame).encode(null));

        } else if (processedStr.equals("PWR_SP:SUB_FRAME")) {

            msgType = ProtocolLoader_CSA.INSTANCE.msgTypeMap.get("LTE_SET_PWR_SPEC_SUBFRAME");
            int sub_frame = NumbersUtil.convertType(int.class, action_f.getData());
            changedData = MessageReducer_F.MakeMessage.call(msgType, new PrimitiveIntRequest(sub_frame).encode(null));

        } else if (processedStr.equals("ERR_V:SUB_FRAME")) {

            msgType = ProtocolLoader_CSA.INSTANCE.msgTypeMap.get("LTE_SET_ERR_VECT_SUBFRAME");
            int sub_frame = NumbersUtil.convertType(int.class, action_f.getData());
            changedData = MessageReducer_F.MakeMessage.call(msgType, new PrimitiveIntRequest(sub_frame).encode(null));

        } else if (processedStr.equals("PWR_SP:SYMBOL")) {

            // The power-spectrum symbol index is sent as a single int, like the sub-frame values.
            msgType = ProtocolLoader_CSA.INSTANCE.msgTypeMap.get("LTE_SET_PWR_SPEC_SYMBOL");
            int sub_frame = NumbersUtil.convertType(int.class, action_f.getData());
            changedData = MessageReducer_F.MakeMessage.call(msgType, new PrimitiveIntRequest(sub_frame).encode(null));

        } else if (processedStr.equals("ANAL_TYPE")) {

            // The analysis type from the action data is sent unchanged as an int.
            msgType = ProtocolLoader_CSA.INSTANCE.msgTypeMap.get("LTE_SET_ANAL_TYPE");
            int etm = NumbersUtil.convertType(int.class, action_f.getData());
            changedData = MessageReducer_F.MakeMessage.call(msgType, new PrimitiveIntRequest(etm).encode(null));

        } else if (processedStr.equals("MEAS_DUPLEX")) {

            // Applies the same feature-flag rule as the mode-setup encoders. When only one duplex
            // mode is supported, the action data is ignored and the fixed value 1 (FDD only) or 2
            // (TDD only) is sent.
            msgType = ProtocolLoader_CSA.INSTANCE.msgTypeMap.get("LTE_SET_DUPLEX_MODE");
            int duplexMode;
            if (FeatureCSA.SUPPORT_LTE_DEMOD_FDD_MODE && FeatureCSA.SUPPORT_LTE_DEMOD_TDD_MODE) {
                duplexMode = NumbersUtil.convertType(int.class, action_f.getData());
            } else if (FeatureCSA.SUPPORT_LTE_DEMOD_FDD_MODE) {
                duplexMode = 1;
            } else {
                duplexMode = 2;
            }
            changedData = MessageReducer_F.MakeMessage.call(msgType, new PrimitiveIntRequest(duplexMode).encode(null));

        } else if (processedStr.equals("UL_DL_CONFIGURATION")) {

            // The TDD UL-DL configuration index and the special subframe configuration index are
            // each sent as a single int.
            msgType = ProtocolLoader_CSA.INSTANCE.msgTypeMap.get("LTE_TDD_DUL_CONFIG_INDEX");
            int value = NumbersUtil.convertType(int.class, action_f.getData());
            changedData = MessageReducer_F.MakeMessage.call(msgType, new PrimitiveIntRequest(value).encode(null));

        } else if (processedStr.equals("SPECIAL_SUBFRAME_CONFIGURATION")) {

            msgType = ProtocolLoader_CSA.INSTANCE.msgTypeMap.get("LTE_TDD_SPEC_SUB_CONF_INDEX");
            int value = NumbersUtil.convertType(int.class, action_f.getData());
            changedData = MessageReducer_F.MakeMessage.call(msgType, new PrimitiveIntRequest(value).encode(null));

        } else if (processedStr.equals("LINK_DIRECTION")) {

            // Link direction is sent here as an int; the constellation start branch reads the
            // stored "LTE:LINK_DIRECTION" value to choose between the downlink and uplink
            // measurement types.
            msgType = ProtocolLoader_CSA.INSTANCE.msgTypeMap.get("LTE_LINK_DIRECTION");
            int value = NumbersUtil.convertType(int.class, action_f.getData());
            changedData = MessageReducer_F.MakeMessage.call(msgType, new PrimitiveIntRequest(value).encode(null));

        } else if (processedStr.equals("UL_PARAM:PCI")) {

            // Uplink PCI, scheduling model and cyclic prefix type are each sent as a single int
            // under their own message type.
            msgType = ProtocolLoader_CSA.INSTANCE.msgTypeMap.get("LTE_UL_PCI");
            int value = NumbersUtil.convertType(int.class, action_f.getData());
            changedData = MessageReducer_F.MakeMessage.call(msgType, new PrimitiveIntRequest(value).encode(null));

        } else if (processedStr.equals("UL_PARAM:SCHEDULING_MODEL")) {

            msgType = ProtocolLoader_CSA.INSTANCE.msgTypeMap.get("LTE_UL_SCHEDULING_MODEL");
            int value = NumbersUtil.convertType(int.class, action_f.getData());
            changedData = MessageReducer_F.MakeMessage.call(msgType, new PrimitiveIntRequest(value).encode(null));

        } else if (processedStr.equals("UL_PARAM:CP_TYPE")) {

            msgType = ProtocolLoader_CSA.INSTANCE.msgTypeMap.get("LTE_UL_CP_TYPE");
            int value = NumbersUtil.convertType(int.class, action_f.getData());
            changedData = MessageReducer_F.MakeMessage.call(msgType, new PrimitiveIntRequest(value).encode(null));

        }

        // Null when no stage recognised the key, or when a CA branch declined because its data was
        // not an Integer or the carrier state was not 1 and no fallback matched.
        return changedData;
    }
}

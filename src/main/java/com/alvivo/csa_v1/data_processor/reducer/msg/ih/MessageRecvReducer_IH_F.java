/*
 * Handles the device's replies to IH messages. update() receives a processed message name plus the
 * action that carries the raw bytes, and sets the action's result. For measurement and spur-list
 * replies it hands the bytes to the static FuncN parsers. The parsers decode a response body from
 * a byte offset into ordered key/value maps and publish them through
 * AppController_CSA.INSTANCE.Act; they read session and detect settings from the Store_F and link
 * follow-up send actions onto the incoming action. Span, RBW and VBW acknowledgements copy the
 * stored outgoing request's value into the parameter tree, and a static helper reduces a
 * 1001-point trace to 101 points by taking a maximum per group.
 */
package com.alvivo.csa_v1.data_processor.reducer.msg.ih;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.alvivo.csa_v1.AppController_CSA;
import com.alvivo.csa_v1.data_processor.reducer.msg.MessageHeader;
import com.alvivo.csa_v1.data_processor.reducer.msg.MessageReducer_F;
import com.alvivo.csa_v1.data_processor.reducer.msg.body.IhSpectrumResponse;
import com.alvivo.csa_v1.data_processor.reducer.msg.body.IhSpurListResponse;
import com.alvivo.csa_v1.data_processor.reducer.msg.body.IhSpurListTop3Response;
import com.alvivo.csa_v1.data_processor.reducer.msg.body.SweptAnalyzerResponse;
import com.alvivo.csa_v1.data_processor.reducer.msg.sa.MessageRecvReducer_SP_F;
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

import java.io.Serializable;
import java.nio.ByteOrder;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import rx.Observable;
import rx.Subscriber;
import rx.functions.FuncN;

/**
 * The only instance state is TECH_CMD; the parsers and the sampling helper are static and can be
 * called without an instance.
 */
public class MessageRecvReducer_IH_F implements IReducer_F {
    private final String TAG= getClass().getSimpleName();

    static private ExecutorService mTempExcutor = Executors.newFixedThreadPool(1);

    /**
     * Decodes an IH spectrum reply and publishes it. The args must come in this order: raw message
     * bytes, the action being reduced, the store, the body offset as Integer, and the command
     * prefix; any other order fails on the casts. It always returns null, and its effects are the
     * view update, the optional setting checks and the spur-session follow-ups.
     */
    static public final FuncN<Integer> ParsingIH_SP_RespBody = args -> {
        byte[] _rawData = (byte[]) args[0];
        Action_F action = (Action_F)args[1];
        Store_F store = (Store_F)args[2];
        int _offset = (Integer) args[3];
        String TECH_CMD = (String) args[4];

        IhSpectrumResponse resp = new IhSpectrumResponse();
        resp.decode(_rawData, _offset);

        // A LinkedHashMap keeps insertion order, so the published data holds the trace keys first,
        // then the flags, then the spur info.
        Map<String, Object> result = Maps.newLinkedHashMap();
        // Adds one count/data pair per decoded trace, indexed by trace number; with TECH_CMD "IH"
        // the first keys are "IH:SD:TRACE_DATA_COUNT[0]" and "IH:SD:TRACE_DATA[0]".
        for(int r=0; r<resp.mTraceData.length; r++) {
            result.put(String.format(TECH_CMD + ":SD:TRACE_DATA_COUNT[%d]", r), resp.mTraceData[r].mTraceDataCount);
            result.put(String.format(TECH_CMD + ":SD:TRACE_DATA[%d]", r), resp.mTraceData[r].mTraceData);
        }

        result.put(TECH_CMD + ":SD:IS_DETECTED_SPUR_FLAG", resp.IsDetectedSpurFlag);
        result.put(TECH_CMD + ":SD:STATE_FLAG", resp.StateFlag);
        result.put(TECH_CMD + ":SD:ALARM:STATE_FLAG", resp.AlarmStateFlag);
        result.put(TECH_CMD + ":SD:NEW_DETECT_FLAG", resp.IsNewDetectionPoint);

        // Spur info keys use the fixed "IH" prefix rather than TECH_CMD, the same base keys the
        // spur-list parsers emit; the sweep time is filed in the same group.
        result.put("IH:SD:SPUR_INFO:TIME", resp.SpurInfoParameter.CurrentTimeString);
        result.put("IH:SD:SPUR_INFO:GPS_X", resp.SpurInfoParameter.GPS_X);
        result.put("IH:SD:SPUR_INFO:GPS_Y", resp.SpurInfoParameter.GPS_Y);
        result.put("IH:SD:SPUR_INFO:AZIMUTH", resp.SpurInfoParameter.Azimuth);
        result.put("IH:SD:SPUR_INFO:BANDWIDTH", resp.SpurInfoParameter.Bandwidth);
        result.put("IH:SD:SPUR_INFO:CH_POWER", resp.SpurInfoParameter.ChannelPower);
        result.put("IH:SD:SPUR_INFO:THRESHOLD", resp.SpurInfoParameter.Threshold);
        result.put("IH:SD:SPUR_INFO:SWEEP_TIME", resp.mSweepTime);

        // Published under TECH_CMD + ":SD:MEAS_DATA_SET" before any setting checks or spur-session
        // handling below run.
        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UPDATE_VIEW, TECH_CMD + ":SD:MEAS_DATA_SET", result, true);

        // These checks run only under DEBUG_IH_PROTOCOL_CHANGE, the same flag under which update()
        // skips 4 bytes instead of parsing DL gain. Span and RBW/VBW checks each also need their
        // own feature flag, while attenuation and sweep time are checked whenever this block runs.
        if(FeatureCSA.DEBUG_IH_PROTOCOL_CHANGE) {
            if(FeatureCSA.SUPPORT_NEW_ANALYZER_CHECK_SPAN)
                MessageRecvReducer_SP_F.CheckSpanValueSetting.call(TECH_CMD, MeasurementType.IH_SPECTRUM, resp.mSpan);

            if(FeatureCSA.SUPPORT_NEW_ANALYZER_CHECK_RVBW)
                MessageRecvReducer_SP_F.CheckRVBWValueSetting.call(TECH_CMD, MeasurementType.GetMeasString(MeasurementType.IH_SPECTRUM),
                        resp.mRBW, resp.mVBW);

            MessageRecvReducer_SP_F.AutoAttenValueSetting.call(TECH_CMD, resp.mAtten);
            MessageRecvReducer_SP_F.AutoSweepTimeValueSetting.call(TECH_CMD, MeasurementType.GetMeasString(MeasurementType.IH_SPECTRUM),
                    resp.mSweepTime);
        }

        // Detect mode defaults to 1 and the session flag defaults to false when absent, so without
        // a stored session flag of true nothing below runs.
        int detectMode = NumbersUtil.convertType(int.class, store.GetData("IH:SD:DETECT:MODE", 1));
        boolean isSessionCheck = (Boolean) store.GetData("SPUR:SESSION:CHECK", false);
        // On a new detection point during a session, links a spur table list request and then a
        // table clear onto this action, in that order, and sets SPUR:MANUAL:UPDATE to false.
        if(isSessionCheck && resp.IsNewDetectionPoint == 1) {
            action.setLink(AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SEND_MSG, "IH:SD:SPUR_TABLE_LIST", true, false))
                    .setLink(AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SEND_MSG, "IH:SD:SPUR_TABLE_CLEAR", null, false));
            AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION, "SPUR:MANUAL:UPDATE", false, true);
        }

        if(isSessionCheck && detectMode == 1) {

            // The azimuth tests are written as negations, so a NaN azimuth also counts as out of
            // range. Whether anything happens is decided by the inner test, which needs a positive
            // detection flag and a state flag of 0 or 1.
            if(resp.IsDetectedSpurFlag != 0 ||
                    !(resp.SpurInfoParameter.Azimuth >= 0.0f) || !(resp.SpurInfoParameter.Azimuth <= 360.0f)) {

                if (resp.IsDetectedSpurFlag > 0 &&
                        (resp.StateFlag == 0 || resp.StateFlag == 1)) {
                    // 1000.0f is the default returned when no manual azimuth is stored. Only when
                    // the value equals it is a manual update raised and this reply's GPS position
                    // copied; the position is read back from the result map, so it matches what
                    // was just published.
                    float manualAzimuth = NumbersUtil.convertType(float.class, store.GetData("SPUR:MANUAL:AZIMUTH", 1000.0f));

                    if (manualAzimuth == 1000.0f) {
                        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION, "SPUR:MANUAL:UPDATE", true, true);
                        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION, "SPUR:MANUAL:GPS_X", result.get("IH:SD:SPUR_INFO:GPS_X"), true);
                        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION, "SPUR:MANUAL:GPS_Y", result.get("IH:SD:SPUR_INFO:GPS_Y"), true);
                    }
                }
            }
        }

        return null;
    };

    /**
     * Decodes a spur list reply; the args are raw bytes, body offset as Integer, and command
     * prefix. The count key carries the TECH_CMD prefix, while per-entry keys use the fixed "IH"
     * prefix plus an index, e.g. "IH:SD:SPUR_INFO:AZIMUTH[2]" for the third entry. The decoded
     * response itself is returned so that update() can re-encode it.
     */
    static public final FuncN<IhSpurListResponse> ParsingIH_SPUR_LIST_RespBody = args -> {
        byte[] _rawData = (byte[]) args[0];
        int _offset = (Integer) args[1];
        String TECH_CMD = (String) args[2];

        IhSpurListResponse resp = new IhSpurListResponse();
        resp.decode(_rawData, _offset);

        Map<String, Object> result = Maps.newLinkedHashMap();

        result.put(TECH_CMD + ":SD:SPUR_INFO:COUNT", resp.SpurListTotalCount);

        // Iterates up to SpurListTotalCount, so SpurInfoList must hold at least that many decoded
        // entries.
        for(int r=0; r<resp.SpurListTotalCount; r++) {
            result.put(String.format("%s[%d]", "IH:SD:SPUR_INFO:TIME", r), resp.SpurInfoList[r].CurrentTimeString);
            result.put(String.format("%s[%d]", "IH:SD:SPUR_INFO:GPS_X", r), resp.SpurInfoList[r].GPS_X);
            result.put(String.format("%s[%d]", "IH:SD:SPUR_INFO:GPS_Y", r), resp.SpurInfoList[r].GPS_Y);
            result.put(String.format("%s[%d]", "IH:SD:SPUR_INFO:AZIMUTH", r), resp.SpurInfoList[r].Azimuth);
            result.put(String.format("%s[%d]", "IH:SD:SPUR_INFO:BANDWIDTH", r), resp.SpurInfoList[r].Bandwidth);
            result.put(String.format("%s[%d]", "IH:SD:SPUR_INFO:CH_POWER", r), resp.SpurInfoList[r].ChannelPower);
            result.put(String.format("%s[%d]", "IH:SD:SPUR_INFO:THRESHOLD", r), resp.SpurInfoList[r].Threshold);
        }

        int rrr = resp.SpurListTotalCount;
        return resp;
    };

    /**
     * Prefix passed to the static parsers and used in store keys such as TECH_CMD + ":CF"; the
     * constructor sets it to "IH".
     */
    private String TECH_CMD = "";
    public MessageRecvReducer_IH_F() {
        TECH_CMD = "IH";
    }

    /**
     * Decodes the top-3 spur reply, builds one map per spur, and publishes the list sorted by
     * channel power. The args are raw bytes, store, body offset as Integer, and command prefix.
     * Returns null.
     */
    public static final FuncN<Integer> ParsingIH_SPUR_LIST_TOP3_RespBody = args -> {
        byte[] _rawData = (byte[]) args[0];
        Store_F store = (Store_F)args[1];
        int _offset = (Integer) args[2];
        String TECH_CMD = (String) args[3];

        IhSpurListTop3Response resp = new IhSpurListTop3Response();
        resp.decode(_rawData, _offset);

        List<Map<String, Object>> spurDatas = Lists.newLinkedList();
        for(int r=0; r<resp.SpurListTotalCount; r++) {
            Map<String, Object> spurData = Maps.newLinkedHashMap();
            // substring(0, 19) keeps the first 19 characters of the time string, so each decoded
            // time must be at least that long or a StringIndexOutOfBoundsException is thrown.
            spurData.put("IH:SD:SPUR_INFO:TIME", resp.SpurInfoList[r].CurrentTimeString.substring(0, 19));
            spurData.put("IH:SD:SPUR_INFO:GPS_X", resp.SpurInfoList[r].GPS_X);
            spurData.put("IH:SD:SPUR_INFO:GPS_Y", resp.SpurInfoList[r].GPS_Y);
            spurData.put("IH:SD:SPUR_INFO:AZIMUTH", resp.SpurInfoList[r].Azimuth);
            spurData.put("IH:SD:SPUR_INFO:BANDWIDTH", resp.SpurInfoList[r].Bandwidth);
            spurData.put("IH:SD:SPUR_INFO:CH_POWER", resp.SpurInfoList[r].ChannelPower);
            spurData.put("IH:SD:SPUR_INFO:SPECTRUM_DATA_COUNT", resp.SpurInfoList[r].spectrumTraceData.mTraceDataCount);
            spurData.put("IH:SD:SPUR_INFO:SPECTRUM_DATA", resp.SpurInfoList[r].spectrumTraceData.mTraceData);
            spurData.put("IH:SD:SPUR_INFO:TARGET_THRESHOLD", resp.SpurInfoList[r].TargetThreshold);
            spurData.put("IH:SD:SPUR_INFO:CF", resp.SpurInfoList[r].CenterFreq);
            spurData.put("IH:SD:SPUR_INFO:OFFSET", resp.SpurInfoList[r].Offset);
            spurData.put("IH:SD:SPUR_INFO:RBW", resp.SpurInfoList[r].Rbw);
            spurData.put("IH:SD:SPUR_INFO:VBW", resp.SpurInfoList[r].Vbw);
            spurData.put("IH:SD:SPUR_INFO:SPAN", resp.SpurInfoList[r].Span);
            spurData.put("IH:SD:SPUR_INFO:ATTEN", resp.SpurInfoList[r].Atten);
            spurData.put("IH:SD:SPUR_INFO:ANTENNA_GAIN", resp.SpurInfoList[r].AntennaGain);
            spurData.put("IH:SD:SPUR_INFO:PEAK_FREQ", resp.SpurInfoList[r].PeakFrequency);

            spurDatas.add(spurData);
        }

        // toSortedList emits once, after all entries have arrived. The comparator returns 1 when
        // the left power is lower, which gives descending order: powers -50, -30 and -70 come out
        // as -30, -50, -70. Equal powers, or NaN on either side, compare as 0.
        Observable.from(spurDatas).toSortedList((lhs, rhs) -> {
            float left = NumbersUtil.convertType(float.class, lhs.get("IH:SD:SPUR_INFO:CH_POWER"));
            float right = NumbersUtil.convertType(float.class, rhs.get("IH:SD:SPUR_INFO:CH_POWER"));

            if(left < right) return 1;
            if(left > right) return -1;

            return 0;
        }).subscribe(new Subscriber<List<Map<String, Object>>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            // Receives the single sorted list and publishes it as IH:SD:SPUR_INFO:TOP3. No
            // scheduler is given, so this runs on the calling thread before the parser returns.
            // onError is empty, so a failure while sorting publishes nothing.
            @Override
            public void onNext(List<Map<String, Object>> maps) {
                AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UPDATE_VIEW, "IH:SD:SPUR_INFO:TOP3", maps, true);
            }
        });

        return null;
    };

    /**
     * Dispatches on the processed message name; each branch sets the action's result, and unknown
     * names get FAILED with a message. Every path returns null.
     */
    @Override
    public Object update(String _processedStr, Action_F _actionData, Store_F _dataContainer) {
        // Measurement type read before handling; the continuous-mode restarts below happen only
        // when it is IH_SPECTRUM.
        MeasurementType pastMeas = (MeasurementType) _dataContainer.GetData("MEAS_TYPE");
        if(_processedStr.equals("SET_IH_PARAM_SET")) {
            _actionData.setResult(Action_F.ActionResult.SUCCESS);

            /*Measurement On/Off */
            AppController_CSA.INSTANCE.SendMeasMsgControlEvent(_actionData, true);
        } else if(_processedStr.equals("IH_MEAS_START")) {
            // Body parsing starts at byte 16 of the raw message; the DL gain step or the debug
            // branch then advance it further.
            Integer _offset = 16;
            MessageHeader _msgHead = MessageReducer_F.DecodingMessageHeader.call(_actionData.getData(), new MessageHeader());

            // The skip flag belongs to MessageSendReducer_IH_F and is cleared here, so one reply
            // is discarded each time it is set. That reply is marked FAILED, yet
            // SendCurrentMeasStartEvent is still called under the same continuous-mode condition
            // as on the normal path.
            if (MessageSendReducer_IH_F.isIHNextMeasDataSkip == true) {
                MessageSendReducer_IH_F.isIHNextMeasDataSkip = false;

                _actionData.setResult(Action_F.ActionResult.FAILED)
                        .setResultMessage("[MSG:RECV:IH] isIHNextMeasDataSkip", false);

                if (AppController_CSA.INSTANCE.IsContinuesMode() && pastMeas == MeasurementType.IH_SPECTRUM)
                    AppController_CSA.INSTANCE.SendCurrentMeasStartEvent(_actionData, false);

                return null;
            }

            // Error Code 0x04 : Partial Update 데이터
            if (FeatureCSA.SUPPORT_IH_SP_PARTIAL_UPDATE && _msgHead.mErrorCode == 0x04) {
                // Partial-update bodies are decoded as SweptAnalyzerResponse from byte 20 and
                // published under their own key with unprefixed trace keys; neither the DL gain
                // step nor the spur logic of the full parser runs on this path.
                SweptAnalyzerResponse _msgBody = new SweptAnalyzerResponse();
                _msgBody.decode((byte[]) _actionData.getData(), 20);

                Map<String, Object> result = Maps.newHashMap();
                for(int spIdx=0; spIdx<_msgBody.mTraceData.length; spIdx++) {
                    result.put(String.format("IH:SD:TRACE_DATA_COUNT[%d]", spIdx), _msgBody.mTraceData[spIdx].mTraceDataCount);
                    result.put(String.format("IH:SD:TRACE_DATA[%d]", spIdx), _msgBody.mTraceData[spIdx].mTraceData);
                }

                AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UPDATE_VIEW, "IH:SD:MEAS_DATA_SET:PARTIAIL", result, true);
            }
            // SP와 동일하게 메시지 처리
            else {
                // Under DEBUG_IH_PROTOCOL_CHANGE, 4 bytes are skipped. Otherwise
                // Parsing_DL_GainAndApply reads the DL gain and returns the updated offset, which
                // the body parser then uses.
                if (FeatureCSA.DEBUG_IH_PROTOCOL_CHANGE) {
                    _offset += 4;
                } else {
                    // DL Gain 정보를 읽은 후 Offset 갱신
                    _offset = MessageReducer_F.Parsing_DL_GainAndApply(_actionData, TECH_CMD, _dataContainer, _offset);
                }

                // The action and store are passed in so the parser can read session settings and
                // link spur follow-ups onto this action.
                ParsingIH_SP_RespBody.call(_actionData.getData(), _actionData, _dataContainer, _offset, TECH_CMD);
            }

            // Success is set after parsing on both the partial and full paths.
            _actionData.setResult(Action_F.ActionResult.SUCCESS);

            if (AppController_CSA.INSTANCE.IsContinuesMode() && pastMeas == MeasurementType.IH_SPECTRUM) {
                /*연속 측정일때*/
                AppController_CSA.INSTANCE.SendCurrentMeasStartEvent(_actionData, false);
            }
        } else if(_processedStr.equals("IH_SPUR_LIST_REQUEST")) {
            Integer _offset = 16;

            byte[] _rawData = (byte[]) _actionData.getData();

            // Only the returned decoded response is used here; the key maps stay inside the
            // parser.
            IhSpurListResponse msgResp = ParsingIH_SPUR_LIST_RespBody.call(_rawData, _offset, TECH_CMD);

            System.err.println("[IH] SpurListTotalCount " + msgResp.SpurListTotalCount);

            if(msgResp.SpurListTotalCount > 0) {
                // The count is overwritten with 1 before encode() is called, whatever number of
                // spurs was decoded.
                msgResp.SpurListTotalCount = 1;
                int msgType = ProtocolLoader_CSA.INSTANCE.msgTypeMap.get("IH_SPUR_LIST_REQUEST");
                // The header is rebuilt from the original bytes and repacked with the new body in
                // little-endian order; the result is then hex encoded for the HTTP send action.
                MessageHeader header = new MessageHeader(_rawData);

                byte[] rePacked256 = MessageReducer_F.RepackingMessage.call(header, msgResp.encode(), ByteOrder.LITTLE_ENDIAN);
                String hexString = ByteOrderUtil.byteArrayToHexStringEx(rePacked256);
                // The centre frequency is read from the store key TECH_CMD + ":CF", converted to
                // long, and sent with the hex string as a two-element list.
                long cf = NumbersUtil.convertType(long.class, _dataContainer.GetData(TECH_CMD + ":CF"));

                _actionData.setResult(Action_F.ActionResult.SUCCESS)
                    .setLink(AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION, "DEV_CON:HTTP:SEND_MEAS_DATA", Lists.newArrayList(new Serializable[]{hexString, cf}), false));
            } else {
                // A count of 0 or below sends nothing and reports FAILED.
                _actionData.setResult(Action_F.ActionResult.FAILED);
            }
        } else if(_processedStr.equals("IH_SPUR_LIST_TOP3_REQUEST")) {
            Integer _offset = 16;
            ParsingIH_SPUR_LIST_TOP3_RespBody.call(_actionData.getData(), _dataContainer, _offset, TECH_CMD);
            _actionData.setResult(Action_F.ActionResult.SUCCESS);
        } else if(_processedStr.equals("IH_SPUR_LIST_TOP3_CLEAR")) {
            Integer _offset = 16;
            _actionData.setResult(Action_F.ActionResult.SUCCESS);
        } else if(_processedStr.equals("IH_MEAS_STOP")) {
            // The stop acknowledgement passes false to SendMeasMsgControlEvent, where
            // SET_IH_PARAM_SET passes true.
            _actionData.setResult(Action_F.ActionResult.SUCCESS);

            /*Measurement On/Off */
            AppController_CSA.INSTANCE.SendMeasMsgControlEvent(_actionData, false);
        } else if(_processedStr.equals("SET_IH_SPAN")) {
            _actionData.setResult(Action_F.ActionResult.SUCCESS);

            // Looks up the outgoing request stored under the same message name. If it is missing,
            // or lacks a tech or measurement type, the acknowledgement stays SUCCESS and nothing
            // else happens.
            Action_F SendMsgAction = (Action_F) AppController_CSA.INSTANCE.GetDataStore().GetData(_processedStr);
            if(SendMsgAction == null || SendMsgAction.getTechType() == null || SendMsgAction.getMeasType() == null)
                return null;

            TechType tech = (TechType) SendMsgAction.getTechType();
            MeasurementType meas = (MeasurementType) SendMsgAction.getMeasType();

            // Builds a key of the form tech:meas:SPAN from the request's types, initialises that
            // parameter with the request's data, then reloads the menu.
            String techMeasStr = TechType.GetTechString(tech) + ":" + MeasurementType.GetMeasString(meas);
            AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, techMeasStr + ":SPAN", SendMsgAction.getData(), true);
            AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "MENU:RELOAD", null, true);
        } else if(_processedStr.equals("SET_IH_RBW_MODE")) {
            // This acknowledgement and most of the SET_* branches below only mark the action
            // SUCCESS; none of them read the reply bytes.
            _actionData.setResult(Action_F.ActionResult.SUCCESS);
        } else if(_processedStr.equals("SET_IH_RBW")) {
            _actionData.setResult(Action_F.ActionResult.SUCCESS);

            // Same flow as SET_IH_SPAN, except the stored request's data is written to
            // tech:meas:RBW.
            Action_F SendMsgAction = (Action_F) AppController_CSA.INSTANCE.GetDataStore().GetData(_processedStr);
            if(SendMsgAction == null || SendMsgAction.getTechType() == null || SendMsgAction.getMeasType() == null)
                return null;

            TechType tech = (TechType) SendMsgAction.getTechType();
            MeasurementType meas = (MeasurementType) SendMsgAction.getMeasType();

            String techMeasStr = TechType.GetTechString(tech) + ":" + MeasurementType.GetMeasString(meas);
            AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, techMeasStr + ":RBW", SendMsgAction.getData(), true);
            AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "MENU:RELOAD", null, true);
        } else if(_processedStr.equals("SET_IH_VBW_MODE")) {
            _actionData.setResult(Action_F.ActionResult.SUCCESS);
        } else if(_processedStr.equals("SET_IH_VBW")) {
            _actionData.setResult(Action_F.ActionResult.SUCCESS);

            // Same flow as SET_IH_SPAN, except the stored request's data is written to
            // tech:meas:VBW.
            Action_F SendMsgAction = (Action_F) AppController_CSA.INSTANCE.GetDataStore().GetData(_processedStr);
            if(SendMsgAction == null || SendMsgAction.getTechType() == null || SendMsgAction.getMeasType() == null)
                return null;

            TechType tech = (TechType) SendMsgAction.getTechType();
            MeasurementType meas = (MeasurementType) SendMsgAction.getMeasType();

            String techMeasStr = TechType.GetTechString(tech) + ":" + MeasurementType.GetMeasString(meas);
            AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, techMeasStr + ":VBW", SendMsgAction.getData(), true);
            AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "MENU:RELOAD", null, true);
        } else if(_processedStr.equals("SET_IH_SWEEP_TIME_MODE")) {
            _actionData.setResult(Action_F.ActionResult.SUCCESS);
        } else if(_processedStr.equals("SET_IH_SWEEP_TIME")) {
            _actionData.setResult(Action_F.ActionResult.SUCCESS);
        } else if(_processedStr.equals("SET_IH_LOG_SCALE_UNIT")) {
            _actionData.setResult(Action_F.ActionResult.SUCCESS);
        } else if(_processedStr.equals("SET_IH_TRACE_TYPE")) {
            _actionData.setResult(Action_F.ActionResult.SUCCESS);
        } else if(_processedStr.equals("SET_IH_TRACE_MODE")) {
            _actionData.setResult(Action_F.ActionResult.SUCCESS);
        } else if(_processedStr.equals("SET_IH_TRACE_DETECTOR")) {
            _actionData.setResult(Action_F.ActionResult.SUCCESS);
        } else if(_processedStr.equals("SET_IH_AVG_HOLD_MODE")) {
            _actionData.setResult(Action_F.ActionResult.SUCCESS);
        } else if(_processedStr.equals("SET_IH_AVG_HOLD_NUM")) {
            _actionData.setResult(Action_F.ActionResult.SUCCESS);
        } else if(_processedStr.equals("SET_IH_SPUR_DETECT_TARGET_FREQ")) {
            _actionData.setResult(Action_F.ActionResult.SUCCESS);
        } else if(_processedStr.equals("SET_IH_SPUR_DETECT_THRESHOLD")) {
            _actionData.setResult(Action_F.ActionResult.SUCCESS);
        } else if(_processedStr.equals("SET_IH_SPUR_DETECT_ALARM_THRESHOLD")) {
            _actionData.setResult(Action_F.ActionResult.SUCCESS);
        } else if(_processedStr.equals("SET_IH_ANTENNA_GAIN")) {
            _actionData.setResult(Action_F.ActionResult.SUCCESS);
        } else if(_processedStr.equals("SET_IH_SPUR_DETECT_MODE")) {
            _actionData.setResult(Action_F.ActionResult.SUCCESS);
        } else if(_processedStr.equals("SET_IH_SPUR_DETECT_TYPE")) {
            _actionData.setResult(Action_F.ActionResult.SUCCESS);
        } else if(_processedStr.equals("SET_IH_SPUR_DETECT_RANGE")) {
            _actionData.setResult(Action_F.ActionResult.SUCCESS);
        } else if(_processedStr.equals("SET_IH_SPUR_DETECT_IBW")) {
            _actionData.setResult(Action_F.ActionResult.SUCCESS);
        } else if(_processedStr.equals("SET_IH_GPS_INFO")) {
            _actionData.setResult(Action_F.ActionResult.SUCCESS);
        } else if(_processedStr.equals("IH_SPUR_LIST_CLEAR")) {
            _actionData.setResult(Action_F.ActionResult.SUCCESS);
        } else {
            // Any name not matched above ends up here.
            _actionData.setResult(Action_F.ActionResult.FAILED);
            _actionData.setResultMessage("[MSG:RECV:IH] NOT DEFINE RECV PROCESS.");
        }

        return null;
    }

    /*1001 point -> 101 point sampling, 각 point가 묶는 원본 데이터 개수 (합계 1001)*/
    private static final List<Integer> GetTransferSpDataGroupPerDataCounts = Lists.newArrayList(
            9, 10, 10, 10, 10, 10, 10, 10, 10, 10, 10,
            9, 10, 10, 10, 10, 10, 10, 10, 10, 10, 10,
            9, 10, 10, 10, 10, 10, 10, 10, 10, 10, 10,
            9, 10, 10, 10, 10, 10, 10, 10, 10, 10, 10,
            9, 10, 10, 10, 10, 10, 10, 10, 10, 10, 10, 10,
            9, 10, 10, 10, 10, 10, 10, 10, 10, 10, 10,
            9, 10, 10, 10, 10, 10, 10, 10, 10, 10, 10,
            9, 10, 10, 10, 10, 10, 10, 10, 10, 10, 10,
            9, 10, 10, 10, 10, 10, 10, 10, 10, 10, 10, 10);
    /**
     * Reduces a 1001-point trace to 101 points. Each output point is the maximum of a run of
     * consecutive inputs, and the run lengths come from GetTransferSpDataGroupPerDataCounts: 101
     * entries that sum to 1001 (seven rows of 11 summing to 109 and two rows of 12 summing to
     * 119). The input must hold at least 1001 values. Being static synchronized, calls are
     * serialised on the class lock.
     */
    public synchronized static float[] IHSpectrumDataSampling1001pTo101p(float[] _1001SpData) {

        // 101 / 10 in integer arithmetic is 10, so the ten groups cover indices 0-10, 10-20, up to
        // 90-100. The inclusive upper bound means neighbouring groups both compute their shared
        // boundary index, with the same result, and lets the last group reach index 100.
        final int GROUP_DATA_COUNT = GetTransferSpDataGroupPerDataCounts.size() / 10;

        float[] result101pDataArray = new float[101];

        for(int groupIdx = 0 ; groupIdx <= 9 ; groupIdx++) {
            int startIdx = GROUP_DATA_COUNT * groupIdx;
            int endIdx =  (groupIdx+1) * GROUP_DATA_COUNT;

            for (int spIdx = startIdx; spIdx <= endIdx && spIdx >= 0 && spIdx < GetTransferSpDataGroupPerDataCounts.size(); spIdx++) {
                int startSpIdx = 0;

                // The start of each input run is the sum of all earlier counts. For spIdx 0 the
                // run is inputs 0 to 8; for spIdx 1 the start is 9 and the run is inputs 9 to 18.
                for (int i = 0; i < spIdx; i++) {
                    startSpIdx += GetTransferSpDataGroupPerDataCounts.get(i);
                }

                int endSpIdx = startSpIdx + GetTransferSpDataGroupPerDataCounts.get(spIdx);

                // The maximum starts at -1000.0f, so a run whose values are all at or below -1000
                // yields -1000.
                float max = -1000.0f;
                for (int jdx = startSpIdx; jdx < endSpIdx; jdx++) {
                    if (_1001SpData[jdx] > max)
                        max = _1001SpData[jdx];
                }

                result101pDataArray[spIdx] = max;
            }
        }

        return result101pDataArray;
    }
}

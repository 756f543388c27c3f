/*
 * Incoming spectrum messages arrive through update, which chooses what to do from the processed
 * message name. For a measurement response it reads the inner type after the header and picks one
 * static FuncN parser, plus the measurement type whose continuous sweep that response may restart.
 * Each parser decodes a response body class and flattens its traces and results into a
 * LinkedHashMap with putTraces. It then sends the settings the instrument reported through
 * applyReported into the app-wide store, using keep. Finally publish saves a copy of the map as
 * the last data before the map itself goes to the view. All of this state sits in the store held
 * by the AppController_CSA singleton.
 */
package com.alvivo.csa_v1.data_processor.reducer.msg.sa;

import com.google.common.collect.Maps;
import com.alvivo.csa_v1.AppController_CSA;
import com.alvivo.csa_v1.data_processor.reducer.msg.MessageReducer_F;
import com.alvivo.csa_v1.data_processor.reducer.msg.body.ACLRResponse;
import com.alvivo.csa_v1.data_processor.reducer.msg.body.ChannelPowerResponse;
import com.alvivo.csa_v1.data_processor.reducer.msg.body.GateViewResponse;
import com.alvivo.csa_v1.data_processor.reducer.msg.body.HarmonicsResponseBody;
import com.alvivo.csa_v1.data_processor.reducer.msg.body.OccupiedBWResponse;
import com.alvivo.csa_v1.data_processor.reducer.msg.body.PowerCCDFResponse;
import com.alvivo.csa_v1.data_processor.reducer.msg.body.SEMResponse;
import com.alvivo.csa_v1.data_processor.reducer.msg.body.SpectrumBaseRes;
import com.alvivo.csa_v1.data_processor.reducer.msg.body.SpuriousEmissionResponse;
import com.alvivo.csa_v1.data_processor.reducer.msg.body.SweptAnalyzerResponse;
import com.alvivo.csa_v1.data_processor.reducer.msg.body.UplinkNoiseFloorResponse;
import com.alvivo.csa_v1.data_processor.reducer.msg.sys.MessageRecvReducer_SYS_F;
import com.alvivo.csa_v1.protocol.ProtocolLoader_CSA;
import com.alvivo.features.FeatureCSA;
import com.alvivo.features.ParameterDefineSettingCSA;
import com.alvivo.lib.app.IAppController;
import com.alvivo.lib.app.MeasurementType;
import com.alvivo.lib.app.TechType;
import com.alvivo.lib.contents.BaseFragment;
import com.alvivo.lib.event_processor.action_based.ActionType_F.E_ProtocolActionType;
import com.alvivo.lib.event_processor.action_based.Action_F;
import com.alvivo.lib.event_processor.action_based.Action_F.ActionResult;
import com.alvivo.lib.event_processor.action_based.Store_F;
import com.alvivo.lib.event_processor.action_based.reducer.IReducer_F;
import com.alvivo.lib.util.NumbersUtil;

import java.util.Map;

import rx.functions.FuncN;

/**
 * Reducer for spectrum (SP category) receive messages. A mode setup acknowledgement starts measuring,
 * a setting acknowledgement stores the span, RBW or VBW that was sent; a measurement response is
 * decoded by its inner meas type into a flat key/value map, stored as SYS:LAST_MEAS_DATA and pushed
 * to "<tech>:<meas>:MEAS_DATA_SET". The static parsers are shared with the LTE, NR5G, WCDMA and IH
 * receive reducers, which pass their own tech prefix.
 */
public class MessageRecvReducer_SP_F implements IReducer_F {
    /**
     * The tech prefix that update passes to every parser. It is the first part of each key they
     * build, so "SP" gives keys such as "SP:SA:MEAS_DATA_SET".
     */
    private String TECH_CMD = "SP";
    /**
     * update compares the processed message name with these two names exactly. MODE_SETUP_CMD is
     * tested before the "SET_SA_" prefix branch, so the mode setup message never reaches that
     * branch even though its name starts with "SET_SA_".
     */
    private String MEAS_START_CMD = "SA_MEAS_START";
    private String MODE_SETUP_CMD = "SET_SA_PARAM_SET";
    /**
     * Setting acknowledgements are handled here and then passed on to this SYS reducer as well.
     */
    private final IReducer_F sysReducer = new MessageRecvReducer_SYS_F();

    /**
     * Every static parser and helper reads and writes this one store, not the Store_F argument
     * that the parsers receive.
     */
    private static Store_F store() {
        return AppController_CSA.INSTANCE.GetDataStore();
    }

    /**
     * A missing key reads as 0. The auto-mode checks below therefore treat an unset ATTEN_MODE or
     * SWEEP_TIME_MODE as auto (0). An unset LNA_MODE, RBW:AUTO or VBW:AUTO is not 1, so it counts
     * as not auto.
     */
    private static int storedInt(String key) {
        return NumbersUtil.convertType(int.class, store().GetData(key, 0));
    }

    /** Stores a value the instrument chose, without sending it back. */
    private static void keep(String key, Object value) {
        // This compares the boxed value with the stored object using equals. A stored Float 10.0
        // and a new Float 10.0 match, so nothing is written. A value of a different boxed type,
        // such as an Integer 10 against a Float 10.0, never matches, so it is written again each
        // time.
        if (!value.equals(store().GetData(key))) {
            AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, key, value, true);
        }
    }

    /** Adds the traces as "<prefix>TRACE_DATA_COUNT[i]" and "<prefix>TRACE_DATA[i]". */
    private static void putTraces(Map<String, Object> map, String prefix, SpectrumBaseRes resp) {
        // For prefix "SP:SA:" and trace 0 the keys are "SP:SA:TRACE_DATA_COUNT[0]" and
        // "SP:SA:TRACE_DATA[0]". The count is added for every trace. The data key appears only
        // when a series was decoded; the UNF decode leaves it null when the count is 0 or at least
        // 5000, so the map then holds a count without data.
        for (int i = 0; i < resp.mTraceData.length; i++) {
            map.put(String.format(prefix + "TRACE_DATA_COUNT[%d]", i), resp.mTraceData[i].mTraceDataCount);
            if (resp.mTraceData[i].mTraceData != null) {
                map.put(String.format(prefix + "TRACE_DATA[%d]", i), resp.mTraceData[i].mTraceData);
            }
        }
    }

    /** Keeps the raw message with the map, stores a copy as the last data and updates the views. */
    private static void publish(byte[] rawdata, String dataSetKey, Map<String, Object> map) {
        // RAW is added before the copy is made, so the stored last data includes the raw message
        // too. The stored copy is written before the view update, so anything that reads
        // SYS:LAST_MEAS_DATA during that update sees the new data.
        map.put("RAW", rawdata);
        AppController_CSA.INSTANCE.Act(E_ProtocolActionType.SET_PARM, "SYS:LAST_MEAS_DATA", BaseFragment.copyMeasData(map), true);
        AppController_CSA.INSTANCE.Act(E_ProtocolActionType.UPDATE_VIEW, dataSetKey, map, true);
    }

    /** Args (tech, atten): in auto attenuation mode (0) the instrument's choice is kept and the mode goes back to manual. */
    public static final FuncN<Object> AutoAttenValueSetting = args -> {
        String techStr = (String) args[0];
        // With ATTEN_MODE unset the stored int reads 0, so this auto branch runs. The keep comes
        // before the mode switch, so the instrument's attenuation is in the store once the mode
        // reads manual (1).
        if (storedInt(techStr + ":ATTEN_MODE") == 0) {
            keep(techStr + ":ATTEN", NumbersUtil.convertType(float.class, args[1]));
            AppController_CSA.INSTANCE.Act(E_ProtocolActionType.SET_PARM, techStr + ":ATTEN_MODE", 1, true);
        }
        return null;
    };

    /** Args (tech, preamp): in auto LNA mode (1) the instrument's pre-amp state is kept. */
    public static final FuncN<Object> AutoAttenPreAmpSetting = args -> {
        String techStr = (String) args[0];
        // The null check covers callers that pass no pre-amp state. applyReported and the CCDF
        // parser pass a boxed int, which is never null.
        if (args[1] != null && storedInt(techStr + ":LNA_MODE") == 1) {
            keep(techStr + ":LNA", NumbersUtil.convertType(int.class, args[1]));
        }
        return null;
    };

    /** Args (tech, MeasurementType, span): keeps the span the instrument used. */
    public static final FuncN<Object> CheckSpanValueSetting = args -> {
        // For tech "SP" the key is "SP:" plus the measurement's string plus ":SPAN". The span is
        // kept whatever the span mode is, as long as it differs from the stored value.
        String key = args[0] + ":" + MeasurementType.GetMeasString((MeasurementType) args[1]) + ":SPAN";
        keep(key, NumbersUtil.convertType(long.class, args[2]));
        return null;
    };

    /** Args (tech, meas string, rbw, vbw): keeps the RBW and VBW the instrument chose while they are on auto. */
    public static final FuncN<Object> CheckRVBWValueSetting = args -> {
        String prefix = args[0] + ":" + args[1] + ":";
        // RBW and VBW are checked on their own. With RBW:AUTO at 1 and VBW:AUTO unset (0), only
        // the RBW is kept.
        if (storedInt(prefix + "RBW:AUTO") == 1) keep(prefix + "RBW", NumbersUtil.convertType(long.class, args[2]));
        if (storedInt(prefix + "VBW:AUTO") == 1) keep(prefix + "VBW", NumbersUtil.convertType(long.class, args[3]));
        return null;
    };

    /** Args (tech, meas string, sweep time in s): in auto sweep time mode (0) the time is kept, in ms. */
    public static final FuncN<Object> AutoSweepTimeValueSetting = args -> {
        String prefix = args[0] + ":" + args[1] + ":";
        if (storedInt(prefix + "SWEEP_TIME_MODE") == 0) {
            // The response reports seconds and the store holds milliseconds. For example, 0.05 s
            // becomes 50.0 ms.
            keep(prefix + "SWEEP_TIME", NumbersUtil.convertType(float.class, args[2]) * 1000f);
        }
        return null;
    };

    /** Applies the settings every spectrum response reports. */
    private static void applyReported(String techStr, MeasurementType measType, float atten, int preAmp,
                                      float sweepTime, long span, long rbw, long vbw) {
        // Attenuation, pre-amp and sweep time are applied on every call. Span and RBW/VBW are
        // applied only when their feature switches are on. Span takes the MeasurementType itself,
        // while RBW/VBW and sweep time take its string form.
        String measStr = MeasurementType.GetMeasString(measType);
        AutoAttenValueSetting.call(techStr, atten);
        AutoAttenPreAmpSetting.call(techStr, preAmp);
        if (FeatureCSA.SUPPORT_NEW_ANALYZER_CHECK_SPAN) CheckSpanValueSetting.call(techStr, measType, span);
        if (FeatureCSA.SUPPORT_NEW_ANALYZER_CHECK_RVBW) CheckRVBWValueSetting.call(techStr, measStr, rbw, vbw);
        AutoSweepTimeValueSetting.call(techStr, measStr, sweepTime);
    }

    /** Args (raw, offset, tech, store): swept spectrum. */
    public static final FuncN<Object> ParsingSP_SA_RespBody = args -> {
        byte[] rawdata = (byte[]) args[0];
        String techStr = (String) args[2];
        SweptAnalyzerResponse resp = new SweptAnalyzerResponse();
        // args[1] must be a boxed Integer offset where the body begins; update passes the header
        // size plus the four bytes of the inner type.
        resp.decode(rawdata, (Integer) args[1]);

        Map<String, Object> map = Maps.newLinkedHashMap();
        putTraces(map, techStr + ":SA:", resp);
        // The same seconds-to-milliseconds scaling as the stored sweep time: 0.02 s gives 20.0
        // under "MEAS:SWEEP_TIME". That key is not tech-prefixed, so each spectrum parser
        // overwrites it.
        map.put("MEAS:SWEEP_TIME", resp.mSweepTime * 1000f);
        map.putAll(resp.getResultDataMap());
        // SP IH sweeps as the swept analyser does, with its own span, RBW, VBW and sweep time
        MeasurementType measType = store().GetData("MEAS_TYPE") == MeasurementType.SP_IH ? MeasurementType.SP_IH : MeasurementType.SP_SWEPT_ANALYZER;
        // Its settings are stored under SP_IH or the swept analyser to match the measurement in
        // the store. update uses the same choice to decide whether to restart.
        applyReported(techStr, measType, resp.mAtten, resp.mPreAmp, resp.mSweepTime, resp.mSpan, resp.mRBW, resp.mVBW);
        publish(rawdata, techStr + ":SA:MEAS_DATA_SET", map);
        return null;
    };

    /** Args (raw, offset, tech, store): channel power. */
    public static final FuncN<Object> ParsingSP_CP_RespBody = args -> {
        byte[] rawdata = (byte[]) args[0];
        String techStr = (String) args[2];
        // The number of traces comes from SpectrumTraceCount. The loop below reads both power
        // arrays with the indexes of mChannelPower, so mPowerSpectralDensity must be at least as
        // long.
        ChannelPowerResponse resp = new ChannelPowerResponse(ParameterDefineSettingCSA.SpectrumTraceCount);
        resp.decode(rawdata, (Integer) args[1]);

        Map<String, Object> map = Maps.newLinkedHashMap();
        putTraces(map, techStr + ":CP:", resp);
        for (int i = 0; i < resp.mChannelPower.length; i++) {
            map.put(String.format(techStr + ":CP:CP_POWER[%d]", i), resp.mChannelPower[i]);
            map.put(String.format(techStr + ":CP:PWR_SP_DENSITY[%d]", i), resp.mPowerSpectralDensity[i]);
        }
        map.put("MEAS:SWEEP_TIME", resp.mSweepTime * 1000f);
        map.putAll(resp.getResultDataMap(techStr));
        applyReported(techStr, MeasurementType.SP_CHENNEL_POWER, resp.mAtten, resp.mPreAmp, resp.mSweepTime, resp.mSpan, resp.mRBW, resp.mVBW);
        publish(rawdata, techStr + ":CP:MEAS_DATA_SET", map);
        return null;
    };

    /** Args (raw, offset, tech, store): occupied bandwidth. */
    public static final FuncN<Object> ParsingSP_OBW_RespBody = args -> {
        byte[] rawdata = (byte[]) args[0];
        String techStr = (String) args[2];
        OccupiedBWResponse resp = new OccupiedBWResponse(ParameterDefineSettingCSA.SpectrumTraceCount);
        resp.decode(rawdata, (Integer) args[1]);

        Map<String, Object> map = Maps.newLinkedHashMap();
        putTraces(map, techStr + ":OBW:", resp);
        // All six OBW arrays are read with the indexes of mOBW, giving one key set per trace, for
        // example "SP:OBW:OBW_VALUE[0]".
        for (int i = 0; i < resp.mOBW.length; i++) {
            map.put(String.format(techStr + ":OBW:OBW_VALUE[%d]", i), resp.mOBW[i]);
            map.put(String.format(techStr + ":OBW:TOTAL_POWER[%d]", i), resp.mTotalPowerOBW[i]);
            map.put(String.format(techStr + ":OBW:X_DB_BW[%d]", i), resp.mxdBBWforOBW[i]);
            map.put(String.format(techStr + ":OBW:SF_IDX[%d]", i), resp.mOBWStartFreqIdx[i]);
            map.put(String.format(techStr + ":OBW:CF_IDX[%d]", i), resp.mOBWCenterFreqIdx[i]);
            map.put(String.format(techStr + ":OBW:EF_IDX[%d]", i), resp.mOBWEndFreqIdx[i]);
        }
        map.put("MEAS:SWEEP_TIME", resp.mSweepTime * 1000f);
        map.putAll(resp.getResultDataMap(techStr));
        applyReported(techStr, MeasurementType.SP_OBW, resp.mAtten, resp.mPreAmp, resp.mSweepTime, resp.mSpan, resp.mRBW, resp.mVBW);
        publish(rawdata, techStr + ":OBW:MEAS_DATA_SET", map);
        return null;
    };

    /** Args (raw, offset, tech, store): adjacent channel leakage. */
    public static final FuncN<Object> ParsingSP_ACLR_RespBody = args -> {
        byte[] rawdata = (byte[]) args[0];
        String techStr = (String) args[2];
        ACLRResponse resp = new ACLRResponse();
        // The tech string is passed to the response before decode is called.
        resp.setTechStr(techStr);
        resp.decode(rawdata, (Integer) args[1]);

        Map<String, Object> map = Maps.newLinkedHashMap();
        putTraces(map, techStr + ":ACLR:", resp);
        // Keys carry two indexes, trace then adjacent channel. For example, trace 0, channel 1
        // gives "SP:ACLR:ADJ_CH:LOWER_CH_PWR[0][1]". Each trace adds one total plus five keys per
        // adjacent channel.
        for (int i = 0; i < resp.mTotalCarrierPower.length; i++) {
            map.put(String.format(techStr + ":ACLR:TOTAL_CARRIER_PWR[%d]", i), resp.mTotalCarrierPower[i]);
            for (int j = 0; j < resp.mAdjacentChPwr[i].length; j++) {
                ACLRResponse.AdjacentChPwr ch = resp.mAdjacentChPwr[i][j];
                map.put(String.format(techStr + ":ACLR:ADJ_CH:INBAND_CH_PWR[%d][%d]", i, j), ch.mInbandChPower);
                map.put(String.format(techStr + ":ACLR:ADJ_CH:LOWER_CH_PWR[%d][%d]", i, j), ch.mLowerChPwr);
                map.put(String.format(techStr + ":ACLR:ADJ_CH:LOWER_DIFF_CH_PWR[%d][%d]", i, j), ch.mLowerDiffPwr);
                map.put(String.format(techStr + ":ACLR:ADJ_CH:UPPER_CH_PWR[%d][%d]", i, j), ch.mUpperChPwr);
                map.put(String.format(techStr + ":ACLR:ADJ_CH:UPPER_DIFF_CH_PWR[%d][%d]", i, j), ch.mUpperDiffPwr);
            }
        }
        map.put("MEAS:SWEEP_TIME", resp.mSweepTime * 1000f);
        map.putAll(resp.getResultDataMap(techStr));
        applyReported(techStr, MeasurementType.SP_ACLR, resp.mAtten, resp.mPreAmp, resp.mSweepTime, resp.mSpan, resp.mRBW, resp.mVBW);
        publish(rawdata, techStr + ":ACLR:MEAS_DATA_SET", map);
        return null;
    };

    /** Args (raw, offset, tech, store): spectrum emission mask. */
    public static final FuncN<Object> ParsingSP_SEM_RespBody = args -> {
        byte[] rawdata = (byte[]) args[0];
        String techStr = (String) args[2];
        SEMResponse resp = new SEMResponse();
        resp.techStr = techStr;
        // The third decode argument is null here. The SE parser does the same.
        resp.decode(rawdata, (Integer) args[1], null);

        Map<String, Object> map = Maps.newLinkedHashMap();
        putTraces(map, techStr + ":SEM:", resp);
        // Both loop bounds are constants rather than the array lengths. The decoded arrays
        // therefore need at least SpectrumTraceCount traces and MAX_REF_DOMAIN_SIZE domains each.
        // Each trace adds 5 reference-channel keys plus 12 keys per domain.
        for (int t = 0; t < ParameterDefineSettingCSA.SpectrumTraceCount; t++) {
            map.put(String.format("%s:SEM:START_FREQ[%d]", techStr, t), resp.mStartFreq[t]);
            map.put(String.format("%s:SEM:REF_CH:START_IDX[%d]", techStr, t), resp.mRefChStartIdx[t]);
            map.put(String.format("%s:SEM:REF_CH:STOP_IDX[%d]", techStr, t), resp.mRefChStopIdx[t]);
            map.put(String.format("%s:SEM:REF_CH:POWER[%d]", techStr, t), resp.mRefChPower[t]);
            map.put(String.format("%s:SEM:REF_CH:DENSITY[%d]", techStr, t), resp.mRefChDensity[t]);
            for (int i = 0; i < SEMResponse.MAX_REF_DOMAIN_SIZE; i++) {
                SEMResponse.DomainResult d = resp.mDomainResults[t][i];
                map.put(String.format("%s:SEM:DOMAIN:LOWER:START_IDX[%d][%d]", techStr, t, i), d.mLowerStartIdx);
                map.put(String.format("%s:SEM:DOMAIN:LOWER:STOP_IDX[%d][%d]", techStr, t, i), d.mLowerStopIdx);
                map.put(String.format("%s:SEM:DOMAIN:LOWER:PEAK_IDX[%d][%d]", techStr, t, i), d.mLowerPeakIdx);
                map.put(String.format("%s:SEM:DOMAIN:LOWER:FREQ[%d][%d]", techStr, t, i), d.mLowerFreq);
                map.put(String.format("%s:SEM:DOMAIN:LOWER:PEAK_POWER[%d][%d]", techStr, t, i), d.mLowerPeakPwr);
                map.put(String.format("%s:SEM:DOMAIN:LOWER:LIMIT[%d][%d]", techStr, t, i), d.mLowerLimit);
                map.put(String.format("%s:SEM:DOMAIN:UPPER:START_IDX[%d][%d]", techStr, t, i), d.mUpperStartIdx);
                map.put(String.format("%s:SEM:DOMAIN:UPPER:STOP_IDX[%d][%d]", techStr, t, i), d.mUpperStopIdx);
                map.put(String.format("%s:SEM:DOMAIN:UPPER:PEAK_IDX[%d][%d]", techStr, t, i), d.mUpperPeakIdx);
                map.put(String.format("%s:SEM:DOMAIN:UPPER:FREQ[%d][%d]", techStr, t, i), d.mUpperFreq);
                map.put(String.format("%s:SEM:DOMAIN:UPPER:PEAK_POWER[%d][%d]", techStr, t, i), d.mUpperPeakPwr);
                map.put(String.format("%s:SEM:DOMAIN:UPPER:LIMIT[%d][%d]", techStr, t, i), d.mUpperLimit);
            }
        }
        map.put("MEAS:SWEEP_TIME", resp.mSweepTime * 1000f);
        map.putAll(resp.getResultDataMap(techStr));
        applyReported(techStr, MeasurementType.SP_SEM, resp.mAtten, resp.mPreAmp, resp.mSweepTime, resp.mSpan, resp.mRBW, resp.mVBW);
        publish(rawdata, techStr + ":SEM:MEAS_DATA_SET", map);
        return null;
    };

    /**
     * Args (raw, offset, tech): spurious emission of the selected range. After a range change
     * (SE:MEAS_SKIP), a continuous sweep's first response comes from the sweep restarted when the
     * discard is answered, before the new range is set up, and is dropped; the range change, which
     * held continuous mode off, is then over, so continuous mode is set again and the caller starts
     * the next sweep over the new range. A single sweep is only started after the set-up, so its
     * response is kept.
     */
    public static final FuncN<Object> ParsingSP_SE_RespBody = args -> {
        byte[] rawdata = (byte[]) args[0];
        String techStr = (String) args[2];
        // A missing MEAS_SKIP flag reads as false, so responses are decoded normally until a range
        // change sets it.
        if ((boolean) store().GetData(techStr + ":SE:MEAS_SKIP", false)) {
            // The flag is cleared first, so at most one response is dropped per range change.
            AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, techStr + ":SE:MEAS_SKIP", false, true);
            // Sweep mode 0 is the continuous case. Returning here skips decode and publish, yet
            // update still marks the action successful and applies its restart check.
            if (storedInt("SYS:MEAS_SWEEP_MODE") == 0) {
                AppController_CSA.INSTANCE.SetAppStateFlag(IAppController.E_AppStateFlagIdx.MEAS_CONTINUS, 1);
                return null;
            }
        }
        SpuriousEmissionResponse resp = new SpuriousEmissionResponse();
        resp.decode(rawdata, (Integer) args[1], null);

        Map<String, Object> map = Maps.newLinkedHashMap();
        putTraces(map, techStr + ":SE:", resp);
        map.put("MEAS:SWEEP_TIME", resp.mSweepTime * 1000f);
        map.putAll(resp.getResultDataMap(techStr));
        applyReported(techStr, MeasurementType.SP_SE, resp.mAtten, resp.mPreAmp, resp.mSweepTime, resp.mSpan, resp.mRBW, resp.mVBW);
        publish(rawdata, techStr + ":SE:MEAS_DATA_SET", map);
        return null;
    };

    /** Args (raw, offset, tech): power CCDF. */
    public static final FuncN<Object> ParsingSP_CCDF_RespBody = args -> {
        byte[] rawdata = (byte[]) args[0];
        String techStr = (String) args[2];
        PowerCCDFResponse resp = new PowerCCDFResponse();
        resp.decode(rawdata, (Integer) args[1]);

        // A CCDF response adds no traces, no "MEAS:SWEEP_TIME" and no span, RBW or VBW. Only
        // attenuation and pre-amp are sent on to the store below.
        String p = techStr + ":CCDF:";
        Map<String, Object> map = Maps.newLinkedHashMap();
        map.put(p + "INFO_BW", resp.mInfoBW);
        map.put(p + "AVG_PWR", resp.mAvgPower);
        map.put(p + "PERCENT_OF_AVG_PWR", resp.mPercentOfAvgPower);
        map.put(p + "PWR_OF_10P", resp.mPowerOf10p);
        map.put(p + "PWR_OF_1P", resp.mPowerOf1p);
        map.put(p + "PWR_OF0_1P", resp.mPowerOf0_1p);
        map.put(p + "PWR_OF0_01P", resp.mPowerOf0_01p);
        map.put(p + "PWR_OF0_001P", resp.mPowerOf0_001p);
        map.put(p + "PWR_OF0_0001P", resp.mPowerOf0_0001p);
        map.put(p + "PEAK_PWR_DB", resp.mPeakPower_dB);
        map.put(p + "PEAK_PWR_DBM", resp.mPeakPower_dBm);
        map.put(p + "DATA_SAMPLE_COUNT", resp.DATA_SAMPLE_COUNT);
        map.put(p + "GAUSSIAN_DATA", resp.mGaussianData);
        map.put(p + "CCDF_DATA", resp.mCCDFData);
        AutoAttenValueSetting.call(techStr, resp.mAtten);
        AutoAttenPreAmpSetting.call(techStr, resp.mPreAmp);
        publish(rawdata, p + "MEAS_DATA_SET", map);
        return null;
    };

    /** Args (raw, offset, tech): harmonics. */
    public static final FuncN<Object> ParsingSP_HD_RespBody = args -> {
        byte[] rawdata = (byte[]) args[0];
        // args[2] is used here only to build the key prefix. It is cast to String further down
        // where applyReported needs it.
        String p = args[2] + ":HD:";
        HarmonicsResponseBody resp = new HarmonicsResponseBody();
        resp.decode(rawdata, (Integer) args[1]);

        Map<String, Object> map = Maps.newLinkedHashMap();
        putTraces(map, p, resp);
        // Every harmonic adds three keys: "RESULT:FREQ[i]", "RESULT:ABS:POWER[i]" and
        // "RESULT:REL:POWER[i]". No getResultDataMap output is merged for harmonics.
        for (int i = 0; i < resp.mHarmonicsResults.length; i++) {
            map.put(String.format(p + "RESULT:FREQ[%d]", i), resp.mHarmonicsResults[i].getFrequency());
            map.put(String.format(p + "RESULT:ABS:POWER[%d]", i), resp.mHarmonicsResults[i].getAbsPower());
            map.put(String.format(p + "RESULT:REL:POWER[%d]", i), resp.mHarmonicsResults[i].getRelPower());
        }
        map.put(p + "PER_OF_POWER", resp.mPercentOfTHD);
        map.put(p + "DBC_OF_POWER", resp.mdBcOfTHD);
        map.put(p + "2ND:HARMONIC:RESULT", resp.m2ndHarmonicResult);
        map.put(p + "3RD:HARMONIC:RESULT", resp.m3rdHarmonicResult);
        map.put("MEAS:SWEEP_TIME", resp.mSweepTime * 1000f);
        applyReported((String) args[2], MeasurementType.SP_HD, resp.mAtten, resp.mPreAmp, resp.mSweepTime, resp.mSpan, resp.mRBW, resp.mVBW);
        publish(rawdata, p + "MEAS_DATA_SET", map);
        return null;
    };

    /** Args (raw, offset, tech): uplink noise floor. */
    public static final FuncN<Object> ParsingSP_UNF_RespBody = args -> {
        byte[] rawdata = (byte[]) args[0];
        String p = args[2] + ":UNF:";
        UplinkNoiseFloorResponse resp = new UplinkNoiseFloorResponse();
        resp.decode(rawdata, (Integer) args[1]);

        Map<String, Object> map = Maps.newLinkedHashMap();
        putTraces(map, p, resp);
        map.put(p + "POWER:TOTAL", resp.mTotalPower);
        map.put(p + "POWER:PEAK", resp.mPeakPower);
        map.put(p + "RESULT", resp.mResult);
        // The counts come from the array lengths, which decode sized from the counts on the wire.
        // A count of 0 adds only the COUNT key, with value 0, for that table.
        map.put(p + "SPUR:TABLE:SINGLE_TONE:COUNT", resp.mSingleToneFreq.length);
        for (int i = 0; i < resp.mSingleToneFreq.length; i++) {
            map.put(String.format(p + "SPUR:TABLE:SINGLE_TONE:FREQ[%d]", i), resp.mSingleToneFreq[i]);
            map.put(String.format(p + "SPUR:TABLE:SINGLE_TONE:PEAK[%d]", i), resp.mSingleTonePeak[i]);
        }
        map.put(p + "SPUR:TABLE:WIDE_BAND:COUNT", resp.mWideBandFreq.length);
        for (int i = 0; i < resp.mWideBandFreq.length; i++) {
            map.put(String.format(p + "SPUR:TABLE:WIDE_BAND:FREQ[%d]", i), resp.mWideBandFreq[i]);
            map.put(String.format(p + "SPUR:TABLE:WIDE_BAND:BW[%d]", i), resp.mWideBandBW[i]);
            map.put(String.format(p + "SPUR:TABLE:WIDE_BAND:PEAK[%d]", i), resp.mWideBandPeak[i]);
        }
        map.put("MEAS:SWEEP_TIME", resp.mSweepTime * 1000f);
        applyReported((String) args[2], MeasurementType.SP_UNF, resp.mAtten, resp.mPreAmp, resp.mSweepTime, resp.mSpan, resp.mRBW, resp.mVBW);
        publish(rawdata, p + "MEAS_DATA_SET", map);
        return null;
    };

    /** Args (raw, offset, tech): time gate view of the running measurement. */
    public static final FuncN<Object> ParsingSP_GATE_VEIW_RespBody = args -> {
        // The key uses the measurement type currently in the store rather than anything in the
        // message. For example, with an OBW measurement running, the gate data goes under "SP:"
        // plus OBW's string plus ":GATE:".
        String techMeas = args[2] + ":" + MeasurementType.GetMeasString((MeasurementType) store().GetData("MEAS_TYPE"));
        GateViewResponse resp = new GateViewResponse();
        resp.decode((byte[]) args[0], (Integer) args[1]);

        Map<String, Object> map = Maps.newLinkedHashMap();
        putTraces(map, techMeas + ":GATE:", resp);
        map.put("RAW", args[0]);
        // Gate data goes under its own last-data key, so it does not replace the
        // SYS:LAST_MEAS_DATA of the measurement it belongs to. For the same reason it is not sent
        // through publish.
        AppController_CSA.INSTANCE.Act(E_ProtocolActionType.SET_PARM, "SYS:LAST_GATE_MEAS_DATA", BaseFragment.copyMeasData(map), true);
        AppController_CSA.INSTANCE.Act(E_ProtocolActionType.UPDATE_VIEW, techMeas + ":GATE:MEAS_DATA_SET", map, true);
        return null;
    };

    @Override
    public Object update(String processedStr, Action_F action_f, Store_F store_f) {
        // The measurement type is read once, before any parser can change the store. The restart
        // check at the end compares against this value.
        MeasurementType measType = (MeasurementType) store_f.GetData("MEAS_TYPE");

        if (processedStr.equals(MODE_SETUP_CMD)) {
            action_f.setResult(ActionResult.SUCCESS);
            // Measuring starts after the mode setup only in continuous mode, and not while the
            // auto data viewer is active.
            if (!AppController_CSA.INSTANCE.IsAutoDataViewerMode() && AppController_CSA.INSTANCE.IsContinuesMode()) {
                AppController_CSA.INSTANCE.SendMeasMsgControlEvent(action_f, true);
            }
        } else if (processedStr.equals(MEAS_START_CMD)) {
            // The inner meas type follows the 16-byte header; the body starts after it.
            int offset = MessageReducer_F.HEADER_SIZE;
            // The inner type is an int at HEADER_SIZE, so the body begins 4 bytes later. With the
            // 16-byte header that is offset 20.
            int innerType = MessageReducer_F.ParsingInnerType.call(action_f.getData(), offset);
            offset += 4;
            // A number missing from the inverse map gives null. null matches no branch below, so
            // the action fails with the undefined-process message.
            String innerTypeStr = ProtocolLoader_CSA.INSTANCE.measTypeMap.inverse().get(innerType);
            Object data = action_f.getData();

            FuncN<Object> parser = null;
            MeasurementType restartType = null;
            if ("SWEPT_SA".equals(innerTypeStr)) {
                parser = ParsingSP_SA_RespBody;
                // Whichever of SP_IH or the swept analyser is current becomes the restart type, so
                // a swept response can restart either one.
                restartType = measType == MeasurementType.SP_IH ? MeasurementType.SP_IH : MeasurementType.SP_SWEPT_ANALYZER;
            } else if ("CHANNEL_POWER".equals(innerTypeStr)) {
                parser = ParsingSP_CP_RespBody;
                // AUTO_SA also sweeps by channel power, so a channel power response can restart
                // it.
                restartType = measType == MeasurementType.AUTO_SA ? MeasurementType.AUTO_SA : MeasurementType.SP_CHENNEL_POWER;
            } else if ("OCCUPIED_BW".equals(innerTypeStr)) {
                parser = ParsingSP_OBW_RespBody;
                restartType = MeasurementType.SP_OBW;
            } else if ("ACLR".equals(innerTypeStr)) {
                parser = ParsingSP_ACLR_RespBody;
                restartType = MeasurementType.SP_ACLR;
            } else if ("SEM".equals(innerTypeStr)) {
                parser = ParsingSP_SEM_RespBody;
                restartType = MeasurementType.SP_SEM;
            } else if ("SE".equals(innerTypeStr)) {
                parser = ParsingSP_SE_RespBody;
                restartType = MeasurementType.SP_SE;
            } else if ("POWER_CCDF".equals(innerTypeStr)) {
                parser = ParsingSP_CCDF_RespBody;
                restartType = MeasurementType.SP_PWR_CCDF;
            } else if ("HD".equals(innerTypeStr)) {
                parser = ParsingSP_HD_RespBody;
                restartType = MeasurementType.SP_HD;
            } else if ("UNF".equals(innerTypeStr)) {
                parser = ParsingSP_UNF_RespBody;
                restartType = MeasurementType.SP_UNF;
            } else if ("GATE_VIEW".equals(innerTypeStr)) {
                // A gate view never restarts the measurement by itself.
                parser = ParsingSP_GATE_VEIW_RespBody;
            }

            if (parser == null) {
                action_f.setResult(ActionResult.FAILED);
                action_f.setResultMessage("[MSG:RECV:SP] NOT DEFINE MEAS MSG PROCESS.");
                return null;
            }
            // A body that fails to decode fails the action, but continuous measuring goes on.
            try {
                // The tech passed to the parser is this reducer's own prefix, "SP". The other tech
                // reducers call the same parsers with their own prefix.
                parser.call(data, offset, TECH_CMD, store_f);
                action_f.setResult(ActionResult.SUCCESS);
            } catch (Exception e) {
                e.printStackTrace();
                action_f.setResult(ActionResult.FAILED);
            }
            // A centre typed on the keypad holds the flags until its acknowledgement; a sweep that ends
            // meanwhile still starts the next, as nothing else would.
            boolean held = AppController_CSA.INSTANCE.IsPreventAutomaticParamMode();
            // A response restarts the sweep only when it belongs to the measurement now selected.
            // For example, a CHANNEL_POWER response that arrives after the user switched to SP_OBW
            // has restart type SP_CHENNEL_POWER, which is not SP_OBW, so nothing restarts.
            if (restartType != null && measType == restartType && (AppController_CSA.INSTANCE.IsContinuesMode() || held)) {
                // The held flag is passed on so that the start event knows the keypad centre
                // acknowledgement is still pending.
                AppController_CSA.INSTANCE.SendCurrentMeasStartEvent(action_f, held);
            }
        } else if (processedStr.startsWith("SET_SA_")) {
            // Setting acknowledgements carry no data. A span, RBW or VBW is stored once the instrument
            // took it, from the request MessageSendReducer_SP_F kept under this message's name.
            action_f.setResult(ActionResult.SUCCESS);
            // For "SET_SA_SPAN", the stored request under that name supplies the tech, the
            // measurement and the sent value.
            Object sent = store_f.GetData(processedStr);
            if (sent instanceof Action_F && ((Action_F) sent).getTechType() != null && ((Action_F) sent).getMeasType() != null) {
                Action_F sendMsgAction = (Action_F) sent;
                // The parameter name is the text after the last underscore. "SET_SA_RBW" gives
                // "RBW", so the key becomes tech, meas and "RBW" joined by colons.
                String param = processedStr.substring(processedStr.lastIndexOf('_') + 1);
                AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, TechType.GetTechString((TechType) sendMsgAction.getTechType()) + ":"
                        + MeasurementType.GetMeasString((MeasurementType) sendMsgAction.getMeasType()) + ":" + param, sendMsgAction.getData(), true);
                // The menu is reloaded only when a value was stored, so it shows the span, RBW or
                // VBW the instrument accepted.
                AppController_CSA.INSTANCE.Act(E_ProtocolActionType.UI_ACTION, "MENU:RELOAD", null, true);
            }
            // The centre frequency's acknowledgement lets the sweep go on; the attenuation ones are
            // read there too.
            sysReducer.update(processedStr, action_f, store_f);
        } else {
            // Any processed name other than the mode setup, the measurement start or a "SET_SA_"
            // setting ends here as a failure.
            action_f.setResult(ActionResult.FAILED);
            action_f.setResultMessage("[MSG:RECV:SP] NOT DEFINE RECV PROCESS.");
        }
        return null;
    }
}

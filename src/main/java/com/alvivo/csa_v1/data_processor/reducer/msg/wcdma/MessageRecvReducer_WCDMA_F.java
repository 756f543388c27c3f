package com.alvivo.csa_v1.data_processor.reducer.msg.wcdma;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.alvivo.csa_v1.AppController_CSA;
import com.alvivo.csa_v1.data_processor.reducer.msg.MessageReducer_F;
import com.alvivo.csa_v1.data_processor.reducer.msg.body.WCDMACodeDomainResponse;
import com.alvivo.csa_v1.data_processor.reducer.msg.body.WCDMACompositeEVMResponse;
import com.alvivo.csa_v1.data_processor.reducer.msg.sa.MessageRecvReducer_SP_F;
import com.alvivo.csa_v1.data_processor.reducer.param.ParameterReducer_AUTO_F;
import com.alvivo.csa_v1.protocol.ProtocolLoader_CSA;
import com.alvivo.features.FeatureCSA;
import com.alvivo.lib.app.MeasurementType;
import com.alvivo.lib.contents.BaseFragment;
import com.alvivo.lib.event_processor.action_based.ActionType_F;
import com.alvivo.lib.event_processor.action_based.Action_F;
import com.alvivo.lib.event_processor.action_based.Store_F;
import com.alvivo.lib.event_processor.action_based.reducer.IReducer_F;

import java.io.Serializable;
import java.util.Map;

import rx.functions.FuncN;

/**
 * Reducer for WCDMA receive messages. It branches on action_type, records the outcome on the
 * action with setResult, and always returns null.
 */
public class MessageRecvReducer_WCDMA_F implements IReducer_F {
    private final String TAG = getClass().getSimpleName();
    private String TECH_CMD = "WCDMA";

    private String MEAS_START_CMD = "WCDMA_MEASURE";
    private String MODE_SETUP_CMD = "WCDMA_MODE_SETUP";

    @Override
    public Object update(String action_type, Action_F action, Store_F store) {
        MeasurementType curMeasType = (MeasurementType) store.GetData("MEAS_TYPE");

        if (action_type.equals(MODE_SETUP_CMD)) {
            action.setResult(Action_F.ActionResult.SUCCESS);
            // After mode setup, the measurement control event is sent only in continuous mode and
            // outside the auto data viewer mode.
            if(AppController_CSA.INSTANCE.IsAutoDataViewerMode() == false) {
                if(AppController_CSA.INSTANCE.IsContinuesMode() == true) {
                    AppController_CSA.INSTANCE.SendMeasMsgControlEvent(action, true);
                }
            }
        } else if (action_type.equals(MEAS_START_CMD)) {
            // The inner measurement type is read at byte offset 16 of the action data. func then
            // moves 4 bytes past it, so every body parser below starts at offset 20.
            Integer func = 16;
            int innerType = MessageReducer_F.ParsingInnerType.call(action.getData(), func);
            func += 4;

            String tempMeasCmd = ProtocolLoader_CSA.INSTANCE.measTypeMap.inverse().get(innerType);
            if (tempMeasCmd == null) tempMeasCmd = "";
            if (tempMeasCmd.equals("WCDMA_MEASURE_CDP")) {
                // Gain and then pre-amp are parsed in this order. Each call returns the advanced
                // offset, so the body is decoded only after both fields. The spectrum branches
                // below skip this and parse their body straight from offset 20.
                func = MessageReducer_F.Parsing_DL_GainAndApply(action, TECH_CMD, store, func);
                func = MessageReducer_F.Parsing_DL_PreAmpAndApply(action, TECH_CMD, store, func);
                ParsingWCDMA_CDP_RespBody.call(action.getData(), func, TECH_CMD);
                action.setResult(Action_F.ActionResult.SUCCESS);
                // A new measurement is started only in continuous mode, and only when the selected
                // measurement type matches this result. A reply for a different measurement does
                // not restart the loop.
                if(AppController_CSA.INSTANCE.IsContinuesMode() && curMeasType == MeasurementType.WCDMA_CODE_DOMAIN) {
                    AppController_CSA.INSTANCE.SendCurrentMeasStartEvent(action, false);
                }
            } else if (tempMeasCmd.equals("WCDMA_MEASURE_MODE_ACC")) {
                //MA
                func = MessageReducer_F.Parsing_DL_GainAndApply(action, TECH_CMD, store, func);
                func = MessageReducer_F.Parsing_DL_PreAmpAndApply(action, TECH_CMD, store, func);
                ParsingWCDMA_POLAR_V_RespBody.call(action.getData(), func, TECH_CMD);
                action.setResult(Action_F.ActionResult.SUCCESS);
                if(AppController_CSA.INSTANCE.IsContinuesMode() && curMeasType == MeasurementType.WCDMA_MA_POLAR_VECTOR) {
                    AppController_CSA.INSTANCE.SendCurrentMeasStartEvent(action, false);
                }
            } else if (tempMeasCmd.equals("WCDMA_MEASURE_CDE")) {
                // The error vector view of the modulation accuracy: the same body, published as MA.
                func = MessageReducer_F.Parsing_DL_GainAndApply(action, TECH_CMD, store, func);
                func = MessageReducer_F.Parsing_DL_PreAmpAndApply(action, TECH_CMD, store, func);
                ParsingWCDMA_POLAR_V_RespBody.call(action.getData(), func, TECH_CMD, "MA");
                action.setResult(Action_F.ActionResult.SUCCESS);
                if(AppController_CSA.INSTANCE.IsContinuesMode() && curMeasType == MeasurementType.WCDMA_MA_ERROR_VECTOR) {
                    AppController_CSA.INSTANCE.SendCurrentMeasStartEvent(action, false);
                }
            } else if (tempMeasCmd.equals("CHANNEL_POWER")) {
                MessageRecvReducer_SP_F.ParsingSP_CP_RespBody.call(action.getData(), func, TECH_CMD, store);
                action.setResult(Action_F.ActionResult.SUCCESS);
                // Channel power also restarts when the selected type is AUTO_SA, not only
                // SP_CHENNEL_POWER.
                if(AppController_CSA.INSTANCE.IsContinuesMode() && (curMeasType == MeasurementType.SP_CHENNEL_POWER || curMeasType == MeasurementType.AUTO_SA)) {
                    AppController_CSA.INSTANCE.SendCurrentMeasStartEvent(action, false);
                }
            } else if (tempMeasCmd.equals("OCCUPIED_BW")) {
                MessageRecvReducer_SP_F.ParsingSP_OBW_RespBody.call(action.getData(), func, TECH_CMD, store);
                action.setResult(Action_F.ActionResult.SUCCESS);
                if(AppController_CSA.INSTANCE.IsContinuesMode() && curMeasType == MeasurementType.SP_OBW) {
                    AppController_CSA.INSTANCE.SendCurrentMeasStartEvent(action, false);
                }
            } else if (tempMeasCmd.equals("ACLR")) {
                MessageRecvReducer_SP_F.ParsingSP_ACLR_RespBody.call(action.getData(), func, TECH_CMD, store);
                action.setResult(Action_F.ActionResult.SUCCESS);
                if(AppController_CSA.INSTANCE.IsContinuesMode() && curMeasType == MeasurementType.SP_ACLR) {
                    AppController_CSA.INSTANCE.SendCurrentMeasStartEvent(action, false);
                }
            } else if (tempMeasCmd.equals("SEM")) {
                MessageRecvReducer_SP_F.ParsingSP_SEM_RespBody.call(action.getData(), func, TECH_CMD, store);
                action.setResult(Action_F.ActionResult.SUCCESS);

                if(AppController_CSA.INSTANCE.IsContinuesMode() && curMeasType == MeasurementType.SP_SEM) {
                    AppController_CSA.INSTANCE.SendCurrentMeasStartEvent(action, false);
                }
            } else if ("SE".equals(tempMeasCmd)) {
                MessageRecvReducer_SP_F.ParsingSP_SE_RespBody.call(action.getData(), func, TECH_CMD);
                action.setResult(Action_F.ActionResult.SUCCESS);

                if(AppController_CSA.INSTANCE.IsContinuesMode() && curMeasType == MeasurementType.SP_SE) {
                    AppController_CSA.INSTANCE.SendCurrentMeasStartEvent(action, false);
                }
            } else if ("UNF".equals(tempMeasCmd)) {
                MessageRecvReducer_SP_F.ParsingSP_UNF_RespBody.call(action.getData(), func, TECH_CMD);
                action.setResult(Action_F.ActionResult.SUCCESS);

                if(AppController_CSA.INSTANCE.IsContinuesMode() && curMeasType == MeasurementType.SP_UNF) {
                    AppController_CSA.INSTANCE.SendCurrentMeasStartEvent(action, false);
                }
            } else if (tempMeasCmd.equals("POWER_CCDF")) {
                // A CCDF parse error is caught here. The action is then marked FAILED, but the
                // next measurement start is still sent in continuous mode, so one bad frame does
                // not stop the cycle.
                try {
                    MessageRecvReducer_SP_F.ParsingSP_CCDF_RespBody.call(action.getData(), func, TECH_CMD);
                    action.setResult(Action_F.ActionResult.SUCCESS);
                    if (AppController_CSA.INSTANCE.IsContinuesMode() && curMeasType == MeasurementType.SP_PWR_CCDF) {
                        AppController_CSA.INSTANCE.SendCurrentMeasStartEvent(action, false);
                    }
                } catch (Exception e) {
                    action.setResult(Action_F.ActionResult.FAILED);
                    if (AppController_CSA.INSTANCE.IsContinuesMode() && curMeasType == MeasurementType.SP_PWR_CCDF) {
                        AppController_CSA.INSTANCE.SendCurrentMeasStartEvent(action, false);
                    }
                }
            } else if (tempMeasCmd.equals("GATE_VIEW")) {
                // Gate view never triggers a follow-up measurement start, even in continuous mode.
                MessageRecvReducer_SP_F.ParsingSP_GATE_VEIW_RespBody.call(action.getData(), func, TECH_CMD);
                action.setResult(Action_F.ActionResult.SUCCESS);
            } else {
                // An inner type with no matching branch is reported as FAILED with a result
                // message.
                action.setResult(Action_F.ActionResult.FAILED);
                action.setResultMessage("[MSG:RECV:LTE] NOT DEFINE MEAS MSG PROCESS.");
            }
        } else if (action_type.equals("SET_WCDMA_CDP_SYMBOL_BOUNDARY")) {
            action.setResult(Action_F.ActionResult.SUCCESS);
        } else if (action_type.equals("SET_WCDMA_CDP_SLOT_INDEX")) {
            action.setResult(Action_F.ActionResult.SUCCESS);
        } else if (action_type.equals("SET_WCDMA_CDP_MEAS_POWER_TYPE")) {
            action.setResult(Action_F.ActionResult.SUCCESS);
        } else if (action_type.equals("SET_WCDMA_MA_AVG_MODE")) {
            action.setResult(Action_F.ActionResult.SUCCESS);
        } else if (action_type.equals("SET_WCDMA_MA_AVG_NUM")) {
            action.setResult(Action_F.ActionResult.SUCCESS);
        } else if (action_type.equals("SET_WCDMA_MA_SYMBOL_BOUNDARY")) {
            action.setResult(Action_F.ActionResult.SUCCESS);
        } else if (action_type.equals("SET_WCDMA_MA_SLOT_INDEX")) {
            action.setResult(Action_F.ActionResult.SUCCESS);
        } else {
            // Any action type not listed above is reported as FAILED.
            action.setResult(Action_F.ActionResult.FAILED);
            action.setResultMessage("[MSG:RECV:LTE] NOT DEFINE RECV PROCESS.");
        }

        return null;
    }


    /**
     * args: [0] raw byte[] message, [1] int offset where the code domain body starts, [2] key
     * prefix. Decodes the body, publishes it under PREFIX + ":CDP:..." keys and returns null.
     */
    public static final FuncN<Integer> ParsingWCDMA_CDP_RespBody = new FuncN<Integer>() {
        @Override
        public Integer call(Object... args) {
            byte[] rawdata = (byte[]) args[0];
            int tempIdx = (int) args[1];
            String PREFIX = (String) args[2];
            Store_F store = AppController_CSA.INSTANCE.GetDataStore();

            WCDMACodeDomainResponse tempVo = new WCDMACodeDomainResponse();

            tempVo.decode(rawdata, tempIdx);

            // Dump failures are printed and swallowed, so publishing the measurement still goes
            // ahead.
            if (FeatureCSA.DEBUG_MEAS_DATA_DUMP) {
                try {
                    AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.RECV_MSG, PREFIX + ":CDP:DUMP", Lists.newArrayList((Serializable) rawdata, ParameterReducer_AUTO_F.VoToJsonString(tempVo)), true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // A linked map keeps the keys in insertion order.
            Map<String, Object> dataMap = Maps.newLinkedHashMap();
            dataMap.put(PREFIX + ":CDP:POWER:INPUT", tempVo.mInputPower);
            dataMap.put(PREFIX + ":CDP:POWER:PSCH", tempVo.mPSCHPower);
            dataMap.put(PREFIX + ":CDP:POWER:RHO", tempVo.mRhoPower);
            dataMap.put(PREFIX + ":CDP:POWER:SSCH", tempVo.mSSCHPower);
            dataMap.put(PREFIX + ":CDP:POWER:CPICH", tempVo.mCPICHPower);
            dataMap.put(PREFIX + ":CDP:ACC:CPICH", tempVo.mCPICHPwrAccuracy);
            dataMap.put(PREFIX + ":CDP:ERR:PEAK:CDE", tempVo.mPeakErr);
            dataMap.put(PREFIX + ":CDP:POWER:ACT_CH:TOTAL", tempVo.mTotalActiveCH);
            dataMap.put(PREFIX + ":CDP:POWER:ACT_CH:MAX", tempVo.mMaxActiveCH);
            dataMap.put(PREFIX + ":CDP:POWER:ACT_CH:AVG", tempVo.mAvgActiveCH);
            dataMap.put(PREFIX + ":CDP:POWER:IN_ACT_CH:MAX", tempVo.mMaxInactiveCH);
            dataMap.put(PREFIX + ":CDP:POWER:IN_ACT_CH:AVG", tempVo.mAvgInactiveCH);
            dataMap.put(PREFIX + ":CDP:ERR:FREQ", tempVo.mFreqError);
            dataMap.put(PREFIX + ":CDP:ERR:PHASE", tempVo.mPhaseError);
            dataMap.put(PREFIX + ":CDP:ERR:PHASE:REAL", tempVo.mPhaseErrorReal);
            dataMap.put(PREFIX + ":CDP:ERR:PHASE:IMG", tempVo.mPhaseErrorImage);
            dataMap.put(PREFIX + ":CDP:SCRAMBLE:GROUP", tempVo.mScrambleGroup);
            dataMap.put(PREFIX + ":CDP:SCRAMBLE:INDEX", tempVo.mScrambleIndex);
            dataMap.put(PREFIX + ":CDP:EVM", tempVo.mEVM);
            // Only the first trace entry is published. mTraceData must hold at least one element.
            dataMap.put(PREFIX + ":CDP:DATA:COUNT", tempVo.mTraceData[0].mTraceDataCount);
            dataMap.put(PREFIX + ":CDP:DATA", tempVo.mTraceData[0].mTraceData);

            int cdp_info_count = tempVo.mCDPInfoCount;
            dataMap.put(PREFIX + ":CDP:INFO:COUNT", cdp_info_count);
            // One key set is written per channel, indexed in brackets. With PREFIX "WCDMA" and i =
            // 2, the first key is "WCDMA:CDP:INFO:SF[2]". mCDPInfos must hold at least
            // mCDPInfoCount entries.
            for (int i = 0; i < cdp_info_count; i++) {
                dataMap.put(String.format(PREFIX + ":CDP:INFO:SF[%d]", i), tempVo.mCDPInfos[i].mSF);
                dataMap.put(String.format(PREFIX + ":CDP:INFO:IDX[%d]", i), tempVo.mCDPInfos[i].mIdx);
                dataMap.put(String.format(PREFIX + ":CDP:INFO:MOD[%d]", i), tempVo.mCDPInfos[i].mMod);
                dataMap.put(String.format(PREFIX + ":CDP:INFO:ACT_P[%d]", i), tempVo.mCDPInfos[i].mActiveCHPower);
                dataMap.put(String.format(PREFIX + ":CDP:INFO:CDP_V[%d]", i), tempVo.mCDPInfos[i].mCDPValue);
                dataMap.put(String.format(PREFIX + ":CDP:INFO:SYM_R[%d]", i), tempVo.mCDPInfos[i].mSymbolRate);
                dataMap.put(String.format(PREFIX + ":CDP:INFO:CDE_P[%d]", i), tempVo.mCDPInfos[i].mCodeDomainPeakErr);
                dataMap.put(String.format(PREFIX + ":CDP:INFO:CDE_R[%d]", i), tempVo.mCDPInfos[i].mCodeDomainErr);
                dataMap.put(String.format(PREFIX + ":CDP:INFO:MAG_E[%d]", i), tempVo.mCDPInfos[i].mMagnitudeErr);
                dataMap.put(String.format(PREFIX + ":CDP:INFO:PHA_E[%d]", i), tempVo.mCDPInfos[i].mPhaseErr);
                dataMap.put(String.format(PREFIX + ":CDP:INFO:IQ_E[%d]", i), tempVo.mCDPInfos[i].mIQErr);
            }
            dataMap.put(PREFIX + ":CDP:ACT_CH:COUNT", tempVo.mNumActiveCH);
            // "RAW" carries no prefix, so the key name is the same for every technology.
            dataMap.put("RAW", rawdata);

            // Computed results are merged last. On a key clash, putAll replaces the decoded value
            // with the computed one.
            Map<String, Object> calc_result = tempVo.getResultDataMap();

            dataMap.putAll(calc_result);

            // The map from copyMeasData is stored as SYS:LAST_MEAS_DATA. The original dataMap goes
            // to the view update.
            Map<String, Object> meas_data = BaseFragment.copyMeasData(dataMap);
            AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "SYS:LAST_MEAS_DATA", meas_data, true);
            AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UPDATE_VIEW, PREFIX + ":CDP:MEAS_DATA_SET", dataMap, true);

            return null;
        }
    };


    /**
     * args: [0] raw byte[] message, [1] int offset where the composite EVM body starts, [2] key
     * prefix, [3] optional measurement it is published for (POLAR_V unless given). Decodes the body,
     * publishes it under PREFIX + ":MA:..." keys and returns null.
     */
    public static final FuncN<Integer> ParsingWCDMA_POLAR_V_RespBody = new FuncN<Integer>() {
        @Override
        public Integer call(Object... args) {
            byte[] rawdata = (byte[]) args[0];
            int tempIdx = (int) args[1];
            String PREFIX = (String) args[2];
            String MEAS = args.length > 3 ? (String) args[3] : "POLAR_V";
            Store_F store = AppController_CSA.INSTANCE.GetDataStore();

            WCDMACompositeEVMResponse tempVo = new WCDMACompositeEVMResponse();

            tempVo.decode(rawdata, tempIdx);

            // Dump failures are printed and swallowed, so publishing the measurement still goes
            // ahead.
            if (FeatureCSA.DEBUG_MEAS_DATA_DUMP) {
                try {
                    AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.RECV_MSG, PREFIX + ":" + MEAS + ":DUMP", Lists.newArrayList((Serializable) rawdata, ParameterReducer_AUTO_F.VoToJsonString(tempVo)), true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            Map<String, Object> dataMap = Maps.newLinkedHashMap();

            dataMap.put(PREFIX + ":MA:RHO", tempVo.mRho);
            dataMap.put(PREFIX + ":MA:EVM:RMS", tempVo.mRmsEvm);
            dataMap.put(PREFIX + ":MA:EVM:PEAK", tempVo.mPeakEvm);
            dataMap.put(PREFIX + ":MA:CDE:PEAK", tempVo.mPeakCDE);
            dataMap.put(PREFIX + ":MA:CDE:PEAK:POS:X", tempVo.mPeakCDEPositionX);
            dataMap.put(PREFIX + ":MA:CDE:PEAK:POS:Y", tempVo.mPeakCDEPositionY);
            dataMap.put(PREFIX + ":MA:CDE:PEAK:ACTIVE", tempVo.mPeakActCDE);
            dataMap.put(PREFIX + ":MA:CDE:PEAK:ACTIVE:POS:X", tempVo.mPeakActCDEPositionX);
            dataMap.put(PREFIX + ":MA:CDE:PEAK:ACTIVE:POS:Y", tempVo.mPeakActCDEPositionY);
            dataMap.put(PREFIX + ":MA:ERR:RMS:MAG", tempVo.mRmsMagErr);
            dataMap.put(PREFIX + ":MA:ERR:RMS:PHASE", tempVo.mRmsPhaseErr);
            dataMap.put(PREFIX + ":MA:IQ_ORIGIN_OFFSET", tempVo.mIQOriginOffeset);
            dataMap.put(PREFIX + ":MA:ACTIVE_CH:COUNT", tempVo.mActChannels);
            dataMap.put(PREFIX + ":MA:POLAR_VECTOR:DATA:COUNT", tempVo.mPolarVectorDataCount);
            dataMap.put(PREFIX + ":MA:POLAR_VECTOR:I_DATA", tempVo.mPolarVectorIData);
            dataMap.put(PREFIX + ":MA:POLAR_VECTOR:Q_DATA", tempVo.mPolarVectorQData);
            dataMap.put(PREFIX + ":MA:EVM:DATA", tempVo.mEvmData);
            dataMap.put(PREFIX + ":MA:ERR:MAG:DATA", tempVo.mMagErrData);
            dataMap.put(PREFIX + ":MA:ERR:PHASE:DATA", tempVo.mPhaseErrData);

            dataMap.put("RAW", rawdata);

            // Computed results are merged last and overwrite decoded values that have the same
            // key.
            Map<String, Object> calc_result = tempVo.getResultDataMap();
            dataMap.putAll(calc_result);

            // The map from copyMeasData is stored as SYS:LAST_MEAS_DATA. The original dataMap goes
            // to the view under PREFIX + ":" + MEAS + ":MEAS_DATA_SET".
            Map<String, Object> meas_data = BaseFragment.copyMeasData(dataMap);
            AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "SYS:LAST_MEAS_DATA", meas_data, true);
            AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UPDATE_VIEW, PREFIX + ":" + MEAS + ":MEAS_DATA_SET", dataMap, true);

            return null;
        }
    };


}

/*
 * Handles parameter actions for the WCDMA code-domain measurement and supplies the two callbacks
 * used when an automatic test result is applied. update chooses a branch by action key, and
 * anything that leaves no data goes on to the shared auto-test handler, which receives SetAutoData
 * and ShowAutoTrace as callbacks. SetAutoData pushes an automatic setup's values into the
 * instrument parameters and then reloads the menu. ShowAutoTrace decodes the stored raw auto-trace
 * bytes into a flat key-value map and posts it as the auto message data. Both callbacks read the
 * current technology and measurement from the store, while update uses fixed types.
 */
package com.alvivo.csa_v1.data_processor.reducer.param.wcdma;

import com.google.common.collect.Maps;
import com.alvivo.csa_v1.AppController_CSA;
import com.alvivo.csa_v1.data_processor.reducer.CommonReducer_F;
import com.alvivo.csa_v1.data_processor.reducer.msg.body.WCDMACodeDomainResponse;
import com.alvivo.csa_v1.data_processor.reducer.param.ParameterReducer_AUTO_F;
import com.alvivo.csa_v1.data_processor.reducer.param.ParameterReducer_F;
import com.alvivo.csa_v1.data_processor.reducer.param.sp.ParameterReducer_SP_F;
import com.alvivo.csa_v1.data_processor.reducer.sys.auto.ValueTemplete.Auto_Parameter_W_CDP;
import com.alvivo.lib.app.MeasurementType;
import com.alvivo.lib.app.TechType;
import com.alvivo.lib.event_processor.action_based.ActionType_F;
import com.alvivo.lib.event_processor.action_based.Action_F;
import com.alvivo.lib.event_processor.action_based.Store_F;
import com.alvivo.lib.event_processor.action_based.reducer.IReducer_F;
import com.alvivo.lib.util.ByteOrderUtil;
import com.alvivo.lib.util.NumbersUtil;

import java.nio.ByteOrder;
import java.util.Map;

public class ParameterReducer_WCDMA_CDP_F implements IReducer_F {

    /**
     * Action 을 기반으로 param 정보를 변경함.
     */
    @Override
    public Object update(String processedStr, Action_F action_f, Store_F store_f) {

        final TechType techType = TechType.WCDMA_SETUP;
        final MeasurementType measurementType = MeasurementType.WCDMA_CODE_DOMAIN;

        String techCdpStr = CommonReducer_F.GetCurrentTechStr(techType) + ":CDP:";
        Object changedData = null;

        // Param convert
        if (processedStr.equals("INIT")) {

            action_f.setResult(Action_F.ActionResult.SUCCESS);

        } else  if( CommonReducer_F.IsCommonParameter(processedStr) ) {  // common param

            // The common-parameter test runs before the specific keys below, so any key it accepts
            // is handled here first.
            changedData = CommonReducer_F.ChangeCommonParameter.call(processedStr, action_f, store_f, techType, measurementType);

        } else if (processedStr.equals("RELOAD")) {

            action_f.setResult(Action_F.ActionResult.SUCCESS).setStoreData(false);

        } else if( processedStr.equals("SYMBOL:BOUNDARY") ) {

            changedData = action_f.getData();
            // No SUCCESS is set in this branch. The result is left to the range helper, and the
            // message helper runs after it.
            CommonReducer_F.ChangeParameterWithRange.call(action_f, store_f);
            ParameterReducer_F.CheckActionSuccessAndSendMessage(action_f);

        } else if( processedStr.equals("SLOT:INDEX") ) {

            changedData = action_f.getData();
            CommonReducer_F.ChangeParameterWithRange.call(action_f, store_f);
            ParameterReducer_F.CheckActionSuccessAndSendMessage(action_f);

        } else if( processedStr.equals("MEAS_POWER:TYPE") ) {

            changedData = action_f.getData();
            action_f.setResult(Action_F.ActionResult.SUCCESS);
            ParameterReducer_F.CheckActionSuccessAndSendMessage(action_f);

        } else if( processedStr.equals("LIMIT:CPICH_MIN") ) { // 출력값을 위해 설정값 저장

            changedData = action_f.getData();
            action_f.setResult(Action_F.ActionResult.SUCCESS);

        } else if( processedStr.equals("LIMIT:CPICH_MAX") ) { // 출력값을 위해 설정값 저장

            changedData = action_f.getData();
            action_f.setResult(Action_F.ActionResult.SUCCESS);

        } else if( processedStr.equals("LIMIT:CPICH_MIN_STATE") ) { // 출력값을 위해 설정값 저장

            changedData = action_f.getData();
            action_f.setResult(Action_F.ActionResult.SUCCESS);

        } else if( processedStr.equals("LIMIT:CPICH_MAX_STATE") ) { // 출력값을 위해 설정값 저장

            changedData = action_f.getData();
            action_f.setResult(Action_F.ActionResult.SUCCESS);

        }

        // Nothing above handled it: fall back to the AUTO test result actions
        if( changedData == null ) {
            // This runs whenever changedData is still null. That covers unknown keys, and also
            // INIT, RELOAD and any matched key whose action data is null, so all of those reach
            // the auto-test handler too. Its return value becomes the method's result. The first
            // callback forwards its args to SetAutoData; the second ignores its args and uses the
            // store from this call.
            changedData = ParameterReducer_SP_F.updateAutoTestResultAction(
                    processedStr,
                    action_f,
                    store_f,
                    args -> SetAutoData(args),
                    args -> ShowAutoTrace(store_f)
            );
        }

        return changedData;
    }

    public boolean ShowAutoTrace(Store_F store_f) {

        // Technology and measurement come from the store's current values, not from the fixed
        // WCDMA types in update.
        TechType techType = (TechType) store_f.GetData("TECH_TYPE");
        MeasurementType mType = (MeasurementType) store_f.GetData("MEAS_TYPE");
        String techStr = TechType.GetTechString(techType);
        String techMeasStr = String.format("%s:%s:", TechType.GetTechString(techType), MeasurementType.GetMeasString(mType) );
        // With no stored raw auto trace there is nothing to show, so the method returns false and
        // posts nothing.
        if (!store_f.IsStoredData(techMeasStr + "TRACE:AUTO:RAW_DATA")) return false;

        String refHexStr = (String) store_f.GetData(techMeasStr + "TRACE:AUTO:RAW_DATA");
        // The raw trace is kept in the store as a hex string and turned back into bytes here. An
        // empty byte array also returns false.
        byte[] refBytes = ByteOrderUtil.hexStringToByteArray(refHexStr);

        if (refBytes.length == 0) return false;

        WCDMACodeDomainResponse respMsg = new WCDMACodeDomainResponse();
        // The decoder is told to start at offset 28 and read little-endian.
        respMsg.decode(refBytes, 28, ByteOrder.LITTLE_ENDIAN);

        // A linked map keeps insertion order: the summary keys come first, then the per-entry
        // keys, then the active-channel count and AUTO:RESULT.
        Map<String, Object> map = Maps.newLinkedHashMap();

        // These keys carry only the technology string, as "<tech>:CDP:...", while the posting key
        // below also carries the measurement string.
        map.put(techStr + ":CDP:POWER:INPUT", respMsg.mInputPower);
        map.put(techStr + ":CDP:POWER:PSCH", respMsg.mPSCHPower);
        map.put(techStr + ":CDP:POWER:RHO", respMsg.mRhoPower);
        map.put(techStr + ":CDP:POWER:SSCH", respMsg.mSSCHPower);
        map.put(techStr + ":CDP:POWER:CPICH", respMsg.mCPICHPower);
        map.put(techStr + ":CDP:ACC:CPICH", respMsg.mCPICHPwrAccuracy);
        map.put(techStr + ":CDP:ERR:PEAK:CDE", respMsg.mPeakErr);
        map.put(techStr + ":CDP:POWER:ACT_CH:TOTAL", respMsg.mTotalActiveCH);
        map.put(techStr + ":CDP:POWER:ACT_CH:MAX", respMsg.mMaxActiveCH);
        map.put(techStr + ":CDP:POWER:ACT_CH:AVG", respMsg.mAvgActiveCH);
        map.put(techStr + ":CDP:POWER:IN_ACT_CH:MAX", respMsg.mMaxInactiveCH);
        map.put(techStr + ":CDP:POWER:IN_ACT_CH:AVG", respMsg.mAvgInactiveCH);
        map.put(techStr + ":CDP:ERR:FREQ", respMsg.mFreqError);
        map.put(techStr + ":CDP:ERR:PHASE", respMsg.mPhaseError);
        map.put(techStr + ":CDP:ERR:PHASE:REAL", respMsg.mPhaseErrorReal);
        map.put(techStr + ":CDP:ERR:PHASE:IMG", respMsg.mPhaseErrorImage);
        map.put(techStr + ":CDP:SCRAMBLE:GROUP", respMsg.mScrambleGroup);
        map.put(techStr + ":CDP:SCRAMBLE:INDEX", respMsg.mScrambleIndex);
        map.put(techStr + ":CDP:EVM", respMsg.mEVM);
        // Only the first trace entry is copied, so the decoded response must hold at least one
        // trace.
        map.put(techStr + ":CDP:DATA:COUNT", respMsg.mTraceData[0].mTraceDataCount);
        map.put(techStr + ":CDP:DATA", respMsg.mTraceData[0].mTraceData);
        int cdp_info_count = respMsg.mCDPInfoCount;
        map.put(techStr + ":CDP:INFO:COUNT", cdp_info_count);

        // Each code-domain entry gets eleven indexed keys. With a count of 2, the loop writes
        // SF[0] through IQ_E[0] and SF[1] through IQ_E[1], 22 keys in all. mCDPInfos must hold at
        // least mCDPInfoCount entries.
        for (int i = 0; i < cdp_info_count; i++) {
            map.put(String.format(techStr + ":CDP:INFO:SF[%d]", i), respMsg.mCDPInfos[i].mSF);
            map.put(String.format(techStr + ":CDP:INFO:IDX[%d]", i), respMsg.mCDPInfos[i].mIdx);
            map.put(String.format(techStr + ":CDP:INFO:MOD[%d]", i), respMsg.mCDPInfos[i].mMod);
            map.put(String.format(techStr + ":CDP:INFO:ACT_P[%d]", i), respMsg.mCDPInfos[i].mActiveCHPower);
            map.put(String.format(techStr + ":CDP:INFO:CDP_V[%d]", i), respMsg.mCDPInfos[i].mCDPValue);
            map.put(String.format(techStr + ":CDP:INFO:SYM_R[%d]", i), respMsg.mCDPInfos[i].mSymbolRate);
            map.put(String.format(techStr + ":CDP:INFO:CDE_P[%d]", i), respMsg.mCDPInfos[i].mCodeDomainPeakErr);
            map.put(String.format(techStr + ":CDP:INFO:CDE_R[%d]", i), respMsg.mCDPInfos[i].mCodeDomainErr);
            map.put(String.format(techStr + ":CDP:INFO:MAG_E[%d]", i), respMsg.mCDPInfos[i].mMagnitudeErr);
            map.put(String.format(techStr + ":CDP:INFO:PHA_E[%d]", i), respMsg.mCDPInfos[i].mPhaseErr);
            map.put(String.format(techStr + ":CDP:INFO:IQ_E[%d]", i), respMsg.mCDPInfos[i].mIQErr);
        }

        map.put(techStr + ":CDP:ACT_CH:COUNT", respMsg.mNumActiveCH);
        // The overall auto result is read from the store under the controller's current
        // tech-measurement string and converted to an int.
        map.put("AUTO:RESULT", NumbersUtil.convertType(int.class, store_f.GetData(AppController_CSA.INSTANCE.GetTechMeasTypeString() + ":TRACE:AUTO:RESULT")).intValue());
        // The whole map is posted as one SET_PARM value under "<tech>:<meas>:TRACE:AUTO:MSG_DATA",
        // and true is returned after that call.
        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, techMeasStr+"TRACE:AUTO:MSG_DATA", map, true);

        return true;
    }

    /**
     * Auto measurment 에 의해 결정된 측정값 Setting...
     * @param args store, optional setup data, optional measure-action flag
     * @return false if no usable setup data was found
     */
    public boolean SetAutoData(Object... args) {

        // args[0] must be the store. With no arguments this index throws, and a non-store object
        // fails the cast.
        Store_F store_f = (Store_F) args[0];
        Object setupData = null;
        if (args.length > 1) {
            setupData = args[1];
        }

        TechType techType = (TechType) store_f.GetData("TECH_TYPE");
        MeasurementType measType = (MeasurementType) store_f.GetData("MEAS_TYPE");
        String techTypeStr = TechType.GetTechString(techType);
        String techMeasStr = String.format("%s:%s:", techTypeStr, MeasurementType.GetMeasString(measType));

        // Without explicit setup data, the auto setup saved in the store under the current
        // tech-measurement string is used instead.
        if (setupData == null) {
            setupData = store_f.GetData(AppController_CSA.INSTANCE.GetTechMeasTypeString() + ":TRACE:AUTO:SET_DATA" );
        }

        if( setupData == null ){
            return false;
        }

        Auto_Parameter_W_CDP cdpParam = null;

        // Setup data may come as the parameter object itself or as a map converted by TreeMapToVO.
        // Any other type leaves cdpParam null, and the method returns false.
        if( setupData instanceof Auto_Parameter_W_CDP) {
            cdpParam = (Auto_Parameter_W_CDP) setupData;
        } else if( setupData instanceof Map) {
            cdpParam = (Auto_Parameter_W_CDP) ParameterReducer_AUTO_F.TreeMapToVO((Map) setupData, Auto_Parameter_W_CDP.class);
        }

        if( cdpParam == null ) return false;

        boolean isMeasureAction = false;
        if (args.length > 2) {
            // The third argument is unboxed to boolean, so when present it must be a Boolean. With
            // fewer arguments, no reference clock is set.
            isMeasureAction = (boolean) args[2];
        }

        // Init Param 을 셋팅
        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "WCDMA:CF", cdpParam.getCenterFrequency(), true);
        // The offset sent is the setup's offset plus its cable loss: an offset of 10 with a cable
        // loss of 2 sets WCDMA:OFFSET to 12. These init keys are fixed to WCDMA whatever
        // technology the store reports.
        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "WCDMA:OFFSET", cdpParam.getOffset()+cdpParam.GetCableLoss(), true);
        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "WCDMA:REF_LV", cdpParam.getReferenceLevel(), true);
        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "WCDMA:ATTEN_MODE", cdpParam.getAttenuatorMode(), true);
        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "WCDMA:ATTEN", cdpParam.getAttenuator(), true);
        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "WCDMA:LNA", cdpParam.getLNAMode(), true);
        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "WCDMA:CDP:SLOT:INDEX", cdpParam.getSlotIndex(), true);
        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "WCDMA:CDP:MEAS_POWER:TYPE", cdpParam.getMeasType(), true);

        if (isMeasureAction) {
            // 레퍼런스 클럭 정보를 설정한다.
            AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "SYS:REF_CLOCK", cdpParam.GetIndicator().get("refClock"), true);
        }

        // event 에 전달될 정보를 설정...
        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "AUTO:RESULT_INDICATOR_PARAM_COPY", cdpParam, true);

        // start_n_end Freq 및 ui 화면 reload
        ParameterReducer_SP_F.start_n_end_FrequencySetting(techType, measType, store_f);
        // The menu reload comes last, after the indicator copy and the start and end frequency
        // update have been issued.
        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "MENU:RELOAD", null, true);

        return true;
    }

}

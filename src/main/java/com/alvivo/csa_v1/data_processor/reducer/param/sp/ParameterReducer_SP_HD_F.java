/*
 * Handles parameter-change actions for the spectrum harmonic-distortion measurement, turning each
 * processed key string into store updates and follow-up SET_PARM or message dispatches through
 * AppController_CSA. The update method branches on the key string. Fundamental, harmonic-count and
 * measure-bandwidth changes are checked against the stop-frequency maximum held in the store, and
 * a harmonic count that runs past it is cut down and dispatched again. setCalSpan derives start,
 * stop, span and center from the stored fundamental, harmonic count and measure bandwidth. Keys
 * that no branch handles fall through to the shared spectrum marker handler and then to the
 * auto-test handler, which calls back into SetAutoData and ShowAutoTrace to apply stored auto
 * settings and rebuild the result display from raw trace bytes.
 */
package com.alvivo.csa_v1.data_processor.reducer.param.sp;

import com.google.common.collect.Maps;
import com.alvivo.csa_v1.AppController_CSA;
import com.alvivo.csa_v1.data_processor.reducer.CommonReducer_F;
import com.alvivo.csa_v1.data_processor.reducer.msg.body.HarmonicsResponseBody;
import com.alvivo.csa_v1.data_processor.reducer.param.ParameterReducer_AUTO_F;
import com.alvivo.csa_v1.data_processor.reducer.param.ParameterReducer_F;
import com.alvivo.csa_v1.data_processor.reducer.sys.auto.ValueTemplete.Auto_Parameter_HD;
import com.alvivo.csa_v1.data_processor.reducer.ui.E_UserMessageType;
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

import java.nio.ByteOrder;
import java.util.Map;

/**
 * Spectrum Harmonic 선택 시 동작하는 Reducer
 */
public class ParameterReducer_SP_HD_F implements IReducer_F {
    /**
     * Technology used to build every key prefix in update, setCalSpan and the range helpers;
     * ShowAutoTrace and SetAutoData read TECH_TYPE from the store instead.
     */
    private TechType techType;

    public ParameterReducer_SP_HD_F(TechType tType)
    {
        this.techType = tType;
    }

    /**
     * Returns the data the action carried for a handled key, or whatever the fallback handlers
     * return; a null result marks the action FAILED. Every key built here is prefixed with the
     * tech string plus "HD:", so a tech string of "SP" gives "SP:HD:".
     */
    @Override
    public Object update(String processedStr, Action_F action_f, Store_F store_f) {
        Object changedData = null;
        String techMeasStr = CommonReducer_F.GetCurrentTechStr(techType) + ":HD:";
        MeasurementType measurementType = MeasurementType.SP_HD;

        // INIT and RELOAD leave changedData null, so after their branch they also pass through the
        // marker and auto-test fallbacks below.
        if(processedStr.equals("INIT")){
            action_f.setResult(Action_F.ActionResult.SUCCESS);
        }else if(CommonReducer_F.IsMeasureParameter(processedStr)){
            // 공통 측정 파라메터 변경 시 재 설정하는 부분
            changedData = CommonReducer_F.ChangeCommonParameter.call(processedStr, action_f, store_f ,techType , MeasurementType.SP_HD);
        }else if(processedStr.equals("RELOAD")){
            // Passing false takes the non-init path of setCalSpan, which writes span, end
            // frequency and start frequency rather than span and center.
            setCalSpan(techType , store_f, false);
            action_f.setResult(Action_F.ActionResult.SUCCESS).setStoreData(false);
        }else if(processedStr.equals("FUNDAMENTAL")){
            changedData = action_f.getData();
            // The new fundamental goes through the shared range-checked change; the harmonic check
            // after it uses the incoming value, not the stored one.
            CommonReducer_F.ChangeParameterWithRange.call(action_f, store_f, E_UserMessageType.INPUT_RANGE_FREQ);
            // When the stored harmonic count times the new fundamental plus 50,000,000 reaches
            // EF:MAX, a smaller count is dispatched so the span fits. For example, fundamental
            // 1,000,000,000 with 5 harmonics and EF:MAX 3,500,000,000 dispatches a count of 3.
            if(action_f.getResult() == Action_F.ActionResult.SUCCESS &&
                    !(CheckHarmonicSpanRangeByFundamental(techType, store_f, NumbersUtil.convertType(long.class, changedData)))){
                AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, techMeasStr+"HARMONICS"
                        , (Integer)ResizeHarmonicNumberByFundamental(techType, store_f, NumbersUtil.convertType(long.class, changedData)), true);
            }
            // RELOAD is linked to this action only once AppController_CSA reports init complete;
            // before that, the change gets no RELOAD dispatch.
            if(action_f.getResult() == Action_F.ActionResult.SUCCESS &&
                    AppController_CSA.INSTANCE.IsInitCompleted()){
                action_f.setLink(AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, techMeasStr+"RELOAD", true, false));
                ParameterReducer_F.CheckActionSuccessAndSendMessage(action_f);
            }
        }else if(processedStr.equals("FUNDAMENTAL:MIN")){
            // MIN and MAX limits are accepted as given, with no range check; the MEAS_BW branch is
            // one place that sends them.
            changedData = action_f.getData();
            action_f.setResult(Action_F.ActionResult.SUCCESS);
        }else if(processedStr.equals("FUNDAMENTAL:MAX")){
            changedData = action_f.getData();
            action_f.setResult(Action_F.ActionResult.SUCCESS);
        }else if(processedStr.equals("HARMONICS")){
            changedData = action_f.getData();
            CommonReducer_F.ChangeParameterWithRange.call(action_f, store_f);
            // The span check runs on the incoming count even if the range-checked change did not
            // succeed. When it is out of range, a toast with the frequency limits is shown, the
            // action is marked FAILED and the largest count that fits is dispatched.
            if(!CheckHarmonicSpanRange(techType, store_f, NumbersUtil.convertType(int.class, changedData))) {
                action_f.setResult(Action_F.ActionResult.FAILED);

                AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, techMeasStr+"HARMONICS"
                        , (Integer)ResizeHarmonicNumber(techType, store_f, NumbersUtil.convertType(int.class, changedData)), true);
            }else if(action_f.getResult() == Action_F.ActionResult.SUCCESS && AppController_CSA.INSTANCE.IsInitCompleted()){
                action_f.setLink(AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, techMeasStr+"RELOAD", true, false));
                ParameterReducer_F.CheckActionSuccessAndSendMessage(action_f);
            }
        }else if(processedStr.equals("MEAS_BW")){
            changedData = action_f.getData();
            CommonReducer_F.ChangeParameterWithRange.call(action_f, store_f, E_UserMessageType.INPUT_RANGE_FREQ);
            // measBW is taken from the incoming data, so the fundamental limits below follow the
            // requested bandwidth.
            long measBW = NumbersUtil.convertType(long.class, changedData);

            // Runs for any result except FAILED and only in a 1x app, whereas the RELOAD below
            // needs exactly SUCCESS.
            if (action_f.getResult() != Action_F.ActionResult.FAILED && FeatureCSA.is1xApp()) {
                long fundamentalMin = NumbersUtil.convertType(long.class, 51000000L);
                long fundamentalMax = NumbersUtil.convertType(long.class, 3.712499998E9);
                // Above 20,000,000, the fundamental window narrows by 50,000,000 at each end, and
                // a stored fundamental outside it is moved to the nearer bound. Otherwise the base
                // bounds are written back, which widens a window that an earlier wide bandwidth
                // had narrowed. Example: measBW 40,000,000 raises the minimum from 51,000,000 to
                // 101,000,000.
                if (measBW > 20000000) {
                    fundamentalMin += (50000000);
                    fundamentalMax -= (50000000);
                    // This block reads and writes the literal SP:HD: keys, not techMeasStr.
                    long fundamental = NumbersUtil.convertType(long.class, store_f.GetData("SP:HD:FUNDAMENTAL"));
                    if (fundamental < fundamentalMin)
                        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "SP:HD:FUNDAMENTAL", fundamentalMin, true);
                    else if (fundamentalMax < fundamental)
                        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "SP:HD:FUNDAMENTAL", fundamentalMax, true);

                    // The clamp above goes through Act, while the new limits go through ActInit.
                    AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "SP:HD:FUNDAMENTAL:MIN", fundamentalMin, true);
                    AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "SP:HD:FUNDAMENTAL:MAX", fundamentalMax, true);
                } else {
                    AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "SP:HD:FUNDAMENTAL:MIN", fundamentalMin, true);
                    AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "SP:HD:FUNDAMENTAL:MAX", fundamentalMax, true);
                }
            }
            if(action_f.getResult() == Action_F.ActionResult.SUCCESS && AppController_CSA.INSTANCE.IsInitCompleted()){
                action_f.setLink(AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, techMeasStr+"RELOAD", true, false));
                ParameterReducer_F.CheckActionSuccessAndSendMessage(action_f);
            }
        }else if(processedStr.equals("THRESHOLD:2ND")){
            changedData = action_f.getData();
            CommonReducer_F.ChangeParameterWithRange.call(action_f, store_f);
            // Thresholds get only the range-checked change and a result message; they do not
            // affect the span, so no RELOAD is linked.
            ParameterReducer_F.CheckActionSuccessAndSendMessage(action_f);
        }else if(processedStr.equals("THRESHOLD:3RD")){
            changedData = action_f.getData();
            CommonReducer_F.ChangeParameterWithRange.call(action_f, store_f);
            ParameterReducer_F.CheckActionSuccessAndSendMessage(action_f);
        }else if(processedStr.equals("PEAK:TOUCH_SEARCH")){
            changedData = action_f.getData();
            action_f.setResult(Action_F.ActionResult.SUCCESS);
        }else if(processedStr.equals("TRACE_SEL_IDX")){
            changedData = action_f.getData();
            action_f.setResult(Action_F.ActionResult.SUCCESS);
            // Sends the selected trace index on as a message; later TRACE_TYPE, TRACE_MODE and
            // DETECTOR_TYPE changes read it back from the store to choose their index.
            action_f.setLink(AppController_CSA.INSTANCE.SendMessage(techMeasStr+"TRACE_SEL_IDX", changedData, false));
        }else if(processedStr.contains("TRACE_TYPE")){
            changedData = action_f.getData();
            action_f.setResult(Action_F.ActionResult.SUCCESS);
            int sel_idx = NumbersUtil.convertType(int.class, store_f.GetData(techMeasStr+"TRACE_SEL_IDX"));
            action_f.setLink(AppController_CSA.INSTANCE.SendMessage(String.format("%s[%d]", techMeasStr+"TRACE_TYPE", sel_idx), changedData, false));
        }else if(processedStr.contains("TRACE_MODE")) {
            changedData = action_f.getData();
            action_f.setResult(Action_F.ActionResult.SUCCESS);
            int sel_idx = NumbersUtil.convertType(int.class, store_f.GetData(techMeasStr+"TRACE_SEL_IDX"));
            action_f.setLink(AppController_CSA.INSTANCE.SendMessage(String.format("%s[%d]", techMeasStr + "TRACE_MODE", sel_idx), changedData, false));
        }else if(processedStr.contains("DETECTOR_TYPE")){
            changedData = action_f.getData();
            action_f.setResult(Action_F.ActionResult.SUCCESS);
            int sel_idx = NumbersUtil.convertType(int.class, store_f.GetData(techMeasStr+"TRACE_SEL_IDX"));
            action_f.setLink(AppController_CSA.INSTANCE.SendMessage(String.format("%s[%d]", techMeasStr + "DETECTOR_TYPE", sel_idx), changedData, false));
        }else if(processedStr.equals("MEAS:SWEEP_TIME")) {
            // Sweep time and reference-trace visibility are accepted as given, with no range check
            // or follow-up dispatch.
            changedData = action_f.getData();
            action_f.setResult(Action_F.ActionResult.SUCCESS);
        }else if(processedStr.equals("TRACE:REF:SHOW")) {
            changedData = action_f.getData();
            action_f.setResult(Action_F.ActionResult.SUCCESS);
        }

        // The order of the fallbacks matters: marker keys are tried first, then auto-test keys,
        // whose handler receives SetAutoData and ShowAutoTrace as callbacks.
        if(changedData == null) {
            changedData = ParameterReducer_SP_F.updateMarkerAction(processedStr, action_f, store_f , techType , measurementType);
        }
        if (changedData == null) {
            changedData = ParameterReducer_SP_F.updateAutoTestResultAction(processedStr, action_f, store_f, args -> SetAutoData(args), args -> ShowAutoTrace(store_f));
        }

        if(changedData == null){
            action_f.setResult(Action_F.ActionResult.FAILED);
        }

        return changedData;
    }

    /**
     * Span runs from the fundamental to the highest harmonic, with a 50,000,000 margin at each
     * end, or 100,000,000 when the feature flag is on and measBW is above 20,000,000. Example:
     * fundamental 1,000,000,000 with 3 harmonics gives start 950,000,000, stop 3,050,000,000 and
     * span 2,100,000,000. A null isInit counts as false.
     */
    public void setCalSpan(TechType techType , Store_F store_f, Boolean isInit){
        String techStr = CommonReducer_F.GetCurrentTechStr(techType) + ":";
        String techAndMeasStr = techStr + "HD:";

        long fundamentalValue = NumbersUtil.convertType(long.class, store_f.GetData(techAndMeasStr + "FUNDAMENTAL"));
        int num_of_harmonics = NumbersUtil.convertType(int.class, store_f.GetData(techAndMeasStr + "HARMONICS"));
        long measBW = NumbersUtil.convertType(long.class, store_f.GetData(techAndMeasStr + "MEAS_BW"));

        // 50MHz margin 추가
        long startFreq = fundamentalValue - 50000000;
        long stopFreq = num_of_harmonics * fundamentalValue + 50000000;
        long final_span = stopFreq - startFreq;

        if(FeatureCSA.SUPPORT_SPECTRUM_HD_ADJUST_SPAN && measBW > 20000000){
            startFreq = fundamentalValue - 100000000;
            stopFreq = num_of_harmonics * fundamentalValue + 100000000;
            final_span = stopFreq - startFreq;
        }

        // On init, only span and center are set, with center = stop - span/2 (2,000,000,000 in the
        // example). Otherwise span and end frequency go through ActInit and start frequency
        // through Act.
        if(isInit != null && isInit) {
            AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, techAndMeasStr + "SPAN", final_span, true);
            AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, techStr + "CF", stopFreq - final_span/2, true);
        }else{
            AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, techAndMeasStr + "SPAN", final_span, true);
            AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, techStr + "EF", stopFreq, true);
            AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, techStr + "SF", startFreq, true);
        }
        // The mode setup event is sent only while no auto measurement is running; a missing
        // AUTO:MEAS:IS_STARTED counts as 0.
        int isTestingStarted = NumbersUtil.convertType(int.class, store_f.GetData("AUTO:MEAS:IS_STARTED", 0));
        if(isTestingStarted == 0){
            AppController_CSA.INSTANCE.SendCurrentModeSetupEvent(null);
        }

    }

    /**
     * Returns true when count * stored fundamental + 50,000,000 is strictly below EF:MAX. Only
     * when it returns false does it read SF:MIN (default 300000), and only to format the toast
     * showing the allowed range.
     */
    private boolean CheckHarmonicSpanRange(TechType techType, Store_F store_f, int numOfHarmonics) {
        String techStr = CommonReducer_F.GetCurrentTechStr(techType) + ":";
        String techAndMeasStr = techStr + "HD:";
        long stopFreqMax = NumbersUtil.convertType(long.class, store_f.GetData(techStr + "EF:MAX"));
        long fundamentalValue = NumbersUtil.convertType(long.class, store_f.GetData(techAndMeasStr + "FUNDAMENTAL"));

        long stopFreq = numOfHarmonics * fundamentalValue + 50000000;

        boolean result = stopFreq < stopFreqMax;
        if(!result){
            long startFreqMin = NumbersUtil.convertType(long.class, store_f.GetData(techStr + "SF:MIN", 300000));
            String errMsg = String.format("Data is range out.(Frequency range %s ~ %s)"
                ,ParameterDefineSettingCSA.getHzStringEx(startFreqMin, true) ,ParameterDefineSettingCSA.getHzStringEx(stopFreqMax, true));
            AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "TOAST:BASIC:SHOW", errMsg, true);
        }

        return result;
    }

    /**
     * Steps the count down one at a time until count * fundamental + 50,000,000 falls below
     * EF:MAX. The first pass only recomputes the starting count, so the result is the largest
     * count that fits, and a count that already fits comes back unchanged. Example: 5 harmonics,
     * fundamental 1,000,000,000 and EF:MAX 3,500,000,000 give stops of 5.05e9 and 4.05e9 before 3
     * (stop 3.05e9) is returned.
     */
    private int ResizeHarmonicNumber(TechType techType, Store_F store_f, int numOfHarmonics) {
        String techStr = CommonReducer_F.GetCurrentTechStr(techType) + ":";
        String techAndMeasStr = techStr + "HD:";
        long stopFreqMax = NumbersUtil.convertType(long.class, store_f.GetData(techStr + "EF:MAX"));
        long fundamentalValue = NumbersUtil.convertType(long.class, store_f.GetData(techAndMeasStr + "FUNDAMENTAL"));

        long stopFreq = numOfHarmonics * fundamentalValue + 50000000;

        for(int i = numOfHarmonics; stopFreq >= stopFreqMax; i--){
            numOfHarmonics = i;
            stopFreq = numOfHarmonics * fundamentalValue + 50000000;
        }

        return numOfHarmonics;
    }


    /**
     * Same strict test as CheckHarmonicSpanRange, but with the stored harmonic count and a
     * supplied fundamental, and no toast.
     */
    private boolean CheckHarmonicSpanRangeByFundamental(TechType techType, Store_F store_f, long fundamentalValue) {
        String techStr = CommonReducer_F.GetCurrentTechStr(techType) + ":";
        String techAndMeasStr = techStr + "HD:";
        long stopFreqMax = NumbersUtil.convertType(long.class, store_f.GetData(techStr + "EF:MAX"));
        int numOfHarmonics = NumbersUtil.convertType(int.class, store_f.GetData(techAndMeasStr + "HARMONICS"));

        long stopFreq = numOfHarmonics * fundamentalValue + 50000000;

        return stopFreq < stopFreqMax;
    }

    /**
     * Mirrors ResizeHarmonicNumber, using the stored harmonic count and a supplied fundamental
     * instead of the stored fundamental.
     */
    private int ResizeHarmonicNumberByFundamental(TechType techType, Store_F store_f, long fundamentalValue) {
        String techStr = CommonReducer_F.GetCurrentTechStr(techType) + ":";
        String techAndMeasStr = techStr + "HD:";
        long stopFreqMax = NumbersUtil.convertType(long.class, store_f.GetData(techStr + "EF:MAX"));
        int numOfHarmonics = NumbersUtil.convertType(int.class, store_f.GetData(techAndMeasStr + "HARMONICS"));

        long stopFreq = numOfHarmonics * fundamentalValue + 50000000;

        for(int i = numOfHarmonics; stopFreq >= stopFreqMax; i--){
            numOfHarmonics = i;
            stopFreq = numOfHarmonics * fundamentalValue + 50000000;
        }
        return numOfHarmonics;
    }

    /**
     * AUTO동작 이후 reload된 system message를 통해 화면을 구성하기 위함.
     * **/
    public boolean ShowAutoTrace(final Store_F store_f) {
        // idx stays 0: only the first trace of the decoded response is published.
        Integer idx = 0;
        TechType techType = (TechType)store_f.GetData("TECH_TYPE");
        MeasurementType mType = (MeasurementType)store_f.GetData("MEAS_TYPE");
        String techMeasStr = String.format("%s:%s:", TechType.GetTechString(techType), MeasurementType.GetMeasString(mType));

        // Returns false when no raw auto trace is stored or when it converts to zero bytes, so
        // nothing is published and the caller can tell nothing was shown.
        if (!store_f.IsStoredData(techMeasStr + "TRACE:AUTO:RAW_DATA")) {
            return false;
        }

        String refHexStr = (String)store_f.GetData(techMeasStr + "TRACE:AUTO:RAW_DATA");
        byte[] refBytes = ByteOrderUtil.hexStringToByteArray(refHexStr);

        if (refBytes.length == 0) {
            return false;
        }

        HarmonicsResponseBody respMsg = new HarmonicsResponseBody();
        // Decoding starts at byte offset 20 in little-endian order and fills the response fields
        // read below.
        respMsg.decode(refBytes, 20, ByteOrder.LITTLE_ENDIAN);

        // The linked map keeps keys in insertion order and is published as a single value under
        // TRACE:AUTO:MSG_DATA.
        Map<String, Object> map = Maps.newLinkedHashMap();
        map.put(String.format(techMeasStr + "TRACE_DATA_COUNT[%d]", idx), respMsg.mTraceData[0].mTraceDataCount);
        map.put(String.format(techMeasStr + "TRACE_DATA[%d]", idx), respMsg.mTraceData[0].mTraceData);
        // Adds one FREQ, ABS:POWER and REL:POWER entry for each decoded harmonic result, indexed
        // from 0.
        for (int i=0; i< respMsg.mHarmonicsResults.length; i++) {
            map.put(String.format(techMeasStr + "RESULT:FREQ[%d]", i), respMsg.mHarmonicsResults[i].getFrequency());
            map.put(String.format(techMeasStr + "RESULT:ABS:POWER[%d]", i), respMsg.mHarmonicsResults[i].getAbsPower());
            map.put(String.format(techMeasStr + "RESULT:REL:POWER[%d]", i), respMsg.mHarmonicsResults[i].getRelPower());
        }
        map.put(techMeasStr + "PER_OF_POWER", respMsg.mPercentOfTHD);
        map.put(techMeasStr + "DBC_OF_POWER", respMsg.mdBcOfTHD);
        map.put(techMeasStr + "2ND:HARMONIC:RESULT", respMsg.m2ndHarmonicResult);
        map.put(techMeasStr + "3RD:HARMONIC:RESULT", respMsg.m3rdHarmonicResult);
        // The decoded sweep time is scaled by 1000 before it is stored under MEAS:SWEEP_TIME.
        map.put("MEAS:SWEEP_TIME", respMsg.mSweepTime * 1000.0F);
        // AUTO:RESULT is looked up with the controller's current tech-measurement string, not with
        // the techMeasStr built above.
        map.put("AUTO:RESULT", NumbersUtil.convertType(int.class, store_f.GetData(AppController_CSA.INSTANCE.GetTechMeasTypeString() + ":TRACE:AUTO:RESULT")));

        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, techMeasStr + "TRACE:AUTO:MSG_DATA",
                map, true);

        // The attenuator and preamp values decoded from the response are written back as live
        // parameters after the result map.
        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM,
                TechType.GetTechString(techType) + ":ATTEN", respMsg.mAtten, true);
        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM,
                TechType.GetTechString(techType) + ":LNA" , respMsg.mPreAmp, true);

        return true;
    }

    /** AUTO 설정 값을 각 파라메터에 적용 */
    public boolean SetAutoData(final Object... args) {
        // args[0] must be the Store_F; args[1] is optional setup data and args[2] an optional
        // Boolean measure flag.
        Store_F store_f = (Store_F) args[0];

        Object setupData = null;
        if (args.length > 1) {
            setupData = args[1];
        }

        TechType techType = (TechType)store_f.GetData("TECH_TYPE");
        MeasurementType measType = (MeasurementType)store_f.GetData("MEAS_TYPE");
        String techTypeStr = TechType.GetTechString(techType);
        String techMeasStr = String.format("%s:%s:", techTypeStr, MeasurementType.GetMeasString(measType));

        // Setup data is looked up in the store only when it was not passed in or was null.
        if (setupData == null) {
            // setupData 없는 경우 저장된 값 사용
            setupData = store_f.GetData(AppController_CSA.INSTANCE.GetTechMeasTypeString() + ":TRACE:AUTO:SET_DATA");
        }

        if (setupData == null) return false;

        Auto_Parameter_HD hdParam = null;
        // Accepts the typed Auto_Parameter_HD or a Map converted by TreeMapToVO; any other type
        // returns false with nothing applied.
        if (setupData instanceof Auto_Parameter_HD) {
            hdParam = (Auto_Parameter_HD) setupData;
        } else if (setupData instanceof Map) {
            hdParam = (Auto_Parameter_HD) ParameterReducer_AUTO_F.TreeMapToVO((Map) setupData, Auto_Parameter_HD.class);
        }

        if (hdParam == null) return false;

        boolean isMeasureAction = false;
        if (args.length > 2) {
            isMeasureAction = (Boolean) args[2];
        }

        // The offset written is the sum of the configured offset and the cable loss.
        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "SP:OFFSET",
                hdParam.getOffset() + hdParam.GetCableLoss(), true);
        // Attenuation mode is set to 0 before the attenuator value is written.
        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "SP:ATTEN_MODE", 0, true);
        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "SP:ATTEN",
                hdParam.getAttenuator(), true);
        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "SP:HD:RBW",
                hdParam.getRbw(), true);
        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "SP:HD:VBW",
                hdParam.getVbw(), true);
        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "SP:HD:HARMONICS",
                hdParam.getHarmonics(), true);
        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "SP:HD:FUNDAMENTAL",
                hdParam.getFundamental(), true);
        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "SP:HD:MEAS_BW",
                hdParam.getMeasureBW(), true);
        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "SP:HD:THRESHOLD:2ND",
                hdParam.getSecondHarmonicThreshold(), true);
        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "SP:HD:THRESHOLD:3RD",
                hdParam.getThirdHarmonicThreshold(), true);

        // SP:HD:RELOAD is the key whose branch in update calls setCalSpan; it is dispatched after
        // fundamental, harmonic count and measure bandwidth are written, so the span is computed
        // from these new values.
        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "SP:HD:RELOAD", false, true);

        // Trace 0 gets type 1, plus the mode and detector from the settings.
        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM,
                techMeasStr + "TRACE_TYPE" + "[0]", 1, true);
        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM,
                techMeasStr + "TRACE_MODE" + "[0]", hdParam.getTraceMode(), true);
        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM,
                techMeasStr + "DETECTOR_TYPE" + "[0]", hdParam.getDetector(), true);

        // The reference clock is applied only when the third argument is true.
        if(isMeasureAction) {
            AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM,
                    "SYS:REF_CLOCK", hdParam.GetIndicator().get("refClock"), true);
        }

        // The whole parameter object is sent on, so the result indicator can copy it.
        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "AUTO:RESULT_INDICATOR_PARAM_COPY", hdParam, true);

        // Start and end frequencies are then set by the shared spectrum helper.
        ParameterReducer_SP_F.start_n_end_FrequencySetting(techType, measType,store_f);


        // The menu reload is dispatched last, after all parameters are in place.
        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "MENU:RELOAD", null, true);

        return true;
    }
}

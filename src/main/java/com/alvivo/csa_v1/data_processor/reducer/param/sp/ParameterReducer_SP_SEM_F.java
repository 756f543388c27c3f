/*
 * Handles SEM parameter actions for one technology. update matches each incoming key string, then
 * accepts the value, range-checks it or starts follow-up actions, and hands anything left
 * unresolved to the shared trace, marker and auto-test handlers in ParameterReducer_SP_F. A
 * profile change runs setProfile, which fills the reference channel and per-domain offsets from
 * ParameterDefineByProfileTable. setProfile then calls offsetFreqRangeSetup to clamp each domain's
 * start and stop and publish their bounds, and setCalcSpan to derive the overall span and the
 * start and end frequencies. SetAutoData and ShowAutoTrace are passed to the auto-test handler as
 * callbacks: one applies a saved auto-test setup, the other decodes stored hex result bytes into a
 * display map. Apart from the technology chosen at construction, all state lives in Store_F stores
 * and is changed through AppController_CSA actions.
 */
package com.alvivo.csa_v1.data_processor.reducer.param.sp;

import com.google.common.collect.Maps;
import com.alvivo.csa_v1.AppController_CSA;
import com.alvivo.csa_v1.ParameterDefineByProfileTable;
import com.alvivo.csa_v1.ParameterDefineLimit;
import com.alvivo.csa_v1.data_processor.reducer.CommonReducer_F;
import com.alvivo.csa_v1.data_processor.reducer.msg.body.GateViewResponse;
import com.alvivo.csa_v1.data_processor.reducer.msg.body.SEMResponse;
import com.alvivo.csa_v1.data_processor.reducer.param.ParameterReducer_AUTO_F;
import com.alvivo.csa_v1.data_processor.reducer.param.ParameterReducer_F;
import com.alvivo.csa_v1.data_processor.reducer.sys.auto.ValueTemplete.Auto_Parameter_SEM;
import com.alvivo.csa_v1.data_processor.reducer.sys.auto.ValueTemplete.Auto_Parameter_SEM_Mask;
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
import java.util.List;
import java.util.Map;

import org.apache.commons.compress.utils.Lists;

public class ParameterReducer_SP_SEM_F implements IReducer_F {

    /**
     * Technology whose keys this reducer serves. update and setCalcSpan build their key prefixes
     * from it, while ShowAutoTrace, SetAutoData and offsetFreqRangeSetup read the technology from
     * the store's TECH_TYPE entry instead.
     */
    TechType techType;

    public ParameterReducer_SP_SEM_F(TechType techType)
    {
        this.techType = techType;
    }

    @Override
    public Object update(String processedStr, Action_F aFrame, Store_F sFrame) {
        Object changedData = null;
        // techStr comes from CommonReducer_F.GetCurrentTechStr for this reducer's technology;
        // techMeasStr adds the :SEM: segment used by the follow-up action keys below.
        String techStr = CommonReducer_F.GetCurrentTechStr(techType);
        String techMeasStr = techStr + ":SEM:";
        MeasurementType measurementType = MeasurementType.SP_SEM;

        // INIT only marks success; changedData stays null, so the action still passes through the
        // fallback handlers at the end.
        if(processedStr.equals("INIT"))
        {
            aFrame.setResult(Action_F.ActionResult.SUCCESS);
        }
        else if(CommonReducer_F.IsMeasureParameter(processedStr)) {
            // Generic measurement parameters go to the shared CommonReducer_F routine with SP_SEM
            // as the measurement type.
            changedData = CommonReducer_F.ChangeCommonParameter.call(processedStr, aFrame, sFrame, techType, MeasurementType.SP_SEM);
        }
        else if(processedStr.equals("RELOAD"))
        {
            // RELOAD is queued with null data by several branches below, so changedData is usually
            // null here and the action goes on to the fallback handlers.
            changedData = aFrame.getData();

            // Marked not to be stored, so this trigger is not kept as a parameter value.
            aFrame.setResult(Action_F.ActionResult.SUCCESS).setStoreData(false);

            // Span recalculation runs only when this technology is the current one, using its
            // stored standard profile index.
            if(AppController_CSA.INSTANCE.getCurrentTech() == techType) {
                int profileIdx = NumbersUtil.convertType(int.class, sFrame.GetData(techStr + ":STD_PROFILE"));
                setCalcSpan(sFrame, profileIdx);
                if (AppController_CSA.INSTANCE.getMeasureType() == MeasurementType.SP_SEM) {
                    // When SEM is the running measurement, the current mode setup is sent again
                    // after the span and start and end frequencies have been reissued.
                    AppController_CSA.INSTANCE.SendCurrentModeSetupEvent(null);
                }
            }

            // Runs for every technology, active or not: the IBW maximum follows the stored
            // reference channel span, so a span of 20,000,000 sets REF_CH:IBW:MAX to 20,000,000.
            AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM,techMeasStr + "REF_CH:IBW:MAX",
                    sFrame.GetData(techMeasStr + "REF_CH:SPAN") , true);
        }
        else if(processedStr.contains("STD_PROFILE"))
        {
            // The action data is the profile index; setProfile rebuilds the reference channel and
            // every domain for it, while changedData stays null.
            setProfile(aFrame, sFrame , techType, NumbersUtil.convertType(int.class, aFrame.getData()));
            aFrame.setResult(Action_F.ActionResult.SUCCESS);
        }
        else if(processedStr.equals("PEAK:TOUCH_SEARCH"))
        {
            // Touch peak search is accepted as sent, with no check or message.
            changedData = aFrame.getData();
            aFrame.setResult(Action_F.ActionResult.SUCCESS);
        }
        else if( processedStr.equals("MEAS_TYPE") )
        {
            changedData = aFrame.getData();
            aFrame.setResult(Action_F.ActionResult.SUCCESS);
            ParameterReducer_F.CheckActionSuccessAndSendMessage(aFrame);
        }
        else if( processedStr.equals("REF_CH:SPAN") )
        {
            changedData = aFrame.getData();

            // ChangeParameterWithRange decides the result, and the follow-up links below are
            // queued only when it reports SUCCESS.
            CommonReducer_F.ChangeParameterWithRange.call(aFrame ,sFrame );
            if(aFrame.getResult() == Action_F.ActionResult.SUCCESS)
            {
                // Linked actions run after this one: first the domain bounds are rebuilt for the
                // new span, then RELOAD recomputes the overall span.
                aFrame.setLink(AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM,techMeasStr + "DOMAIN:RANGE_SETUP" ,true, false));
                aFrame.setLink(AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM,techMeasStr + "RELOAD", null, false));

                // IBW may not exceed the span. Example: a span of 10,000,000 with a stored IBW of
                // 18,000,000 queues IBW = 10,000,000 and a menu reload, while a span of 20,000,000
                // with the same IBW changes nothing.
                long carrierSpan = NumbersUtil.convertType(long.class, changedData);
                long carrierIBW = NumbersUtil.convertType(long.class, sFrame.GetData(techMeasStr + "REF_CH:IBW"));

                if(carrierSpan < carrierIBW)
                {
                    aFrame.setLink(AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM,techMeasStr + "REF_CH:IBW", carrierSpan, false));
                    aFrame.setLink(AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "MENU:RELOAD", null, false));
                }
            }
        }
        else if( processedStr.equals("REF_CH:IBW") )
        {
            changedData = aFrame.getData();
            // Same range check as the span, but a rejection reports a frequency-type range
            // message.
            CommonReducer_F.ChangeParameterWithRange.call(aFrame ,sFrame , E_UserMessageType.INPUT_RANGE_FREQ );
            ParameterReducer_F.CheckActionSuccessAndSendMessage(aFrame);
        }
        else if( processedStr.equals("REF_CH:RBW") )
        {
            // Reference channel RBW and VBW are accepted without a range check;
            // CheckActionSuccessAndSendMessage then reports on the SUCCESS result.
            changedData = aFrame.getData();
            aFrame.setResult(Action_F.ActionResult.SUCCESS);
            ParameterReducer_F.CheckActionSuccessAndSendMessage(aFrame);
        }
        else if( processedStr.equals("REF_CH:VBW") )
        {
            changedData = aFrame.getData();
            aFrame.setResult(Action_F.ActionResult.SUCCESS);
            ParameterReducer_F.CheckActionSuccessAndSendMessage(aFrame);
        }
        else if( processedStr.equals("DOMAIN:SELECT") )
        {
            changedData = aFrame.getData();
            aFrame.setResult(Action_F.ActionResult.SUCCESS);
            ParameterReducer_F.CheckActionSuccessAndSendMessage(aFrame);
        }
        else if( processedStr.contains("DOMAIN:IS_ENABLE") )
        {
            // Turning a domain on or off changes which stop frequencies setCalcSpan counts, so a
            // RELOAD is linked to recompute the span.
            changedData = aFrame.getData();
            aFrame.setResult(Action_F.ActionResult.SUCCESS);
            aFrame.setLink(AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM,techMeasStr + "RELOAD", null, false));
        }
        else if( processedStr.equals("DOMAIN:RANGE_SETUP") )
        {
            // Reached through the link queued by REF_CH:SPAN. It only re-clamps the domain
            // frequencies, stores nothing and leaves changedData null.
            offsetFreqRangeSetup(sFrame);
            aFrame.setStoreData(false).setResult(Action_F.ActionResult.SUCCESS);
        }
        else if( processedStr.contains("DOMAIN:START_FREQ") )
        {
            changedData = aFrame.getData();

            // offsetFreqRangeSetup reads the domain frequencies back from sFrame, so the new start
            // is issued under its own key before the clamping pass, which may then move it back
            // inside its bounds.
            AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, aFrame.getType(), aFrame.getData(), true);
            offsetFreqRangeSetup(sFrame);
            aFrame.setResult(Action_F.ActionResult.SUCCESS);
            // RELOAD then recomputes the overall span from the clamped stop frequencies.
            aFrame.setLink(AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM,techMeasStr + "RELOAD", null, false));
        }
        else if( processedStr.contains("DOMAIN:STOP_FREQ") )
        {
            changedData = aFrame.getData();

            // Same sequence as START_FREQ: issue the value, clamp all domains, then reload the
            // span.
            AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, aFrame.getType(), aFrame.getData(), true);
            offsetFreqRangeSetup(sFrame);
            aFrame.setResult(Action_F.ActionResult.SUCCESS);
            aFrame.setLink(AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM,techMeasStr + "RELOAD", null, false));
        }
        else if( processedStr.contains("DOMAIN:SIDE") )
        {
            // Per-domain side, RBW and VBW are accepted as sent, with no clamping and no span
            // reload.
            changedData = aFrame.getData();
            aFrame.setResult(Action_F.ActionResult.SUCCESS);
            ParameterReducer_F.CheckActionSuccessAndSendMessage(aFrame);
        }
        else if( processedStr.contains("DOMAIN:RBW") )
        {
            changedData = aFrame.getData();
            aFrame.setResult(Action_F.ActionResult.SUCCESS);
            ParameterReducer_F.CheckActionSuccessAndSendMessage(aFrame);
        }
        else if( processedStr.contains("DOMAIN:VBW") )
        {
            changedData = aFrame.getData();
            aFrame.setResult(Action_F.ActionResult.SUCCESS);
            ParameterReducer_F.CheckActionSuccessAndSendMessage(aFrame);
        }
        else if( processedStr.contains("DOMAIN:RBW_MODE") )
        {
            changedData = aFrame.getData();
            aFrame.setResult(Action_F.ActionResult.SUCCESS);
            ParameterReducer_F.CheckActionSuccessAndSendMessage(aFrame);
        }
        else if( processedStr.contains("DOMAIN:VBW_MODE") )
        {
            changedData = aFrame.getData();
            aFrame.setResult(Action_F.ActionResult.SUCCESS);
            ParameterReducer_F.CheckActionSuccessAndSendMessage(aFrame);
        }
        else if( processedStr.contains("DOMAIN:ABS:START_LIMIT") )
        {
            changedData = aFrame.getData();
            // A domain's absolute limits are range-checked like the span, without a message type
            // argument.
            CommonReducer_F.ChangeParameterWithRange.call(aFrame ,sFrame  );
            ParameterReducer_F.CheckActionSuccessAndSendMessage(aFrame);
        }
        else if( processedStr.contains("DOMAIN:ABS:STOP_LIMIT") )
        {
            changedData = aFrame.getData();
            CommonReducer_F.ChangeParameterWithRange.call(aFrame ,sFrame  );
            ParameterReducer_F.CheckActionSuccessAndSendMessage(aFrame);
        }
        else if( processedStr.contains("DOMAIN:FAIL_SOURCE") )
        {
            // The fail source of a domain is accepted without a range check.
            changedData = aFrame.getData();
            aFrame.setResult(Action_F.ActionResult.SUCCESS);
            ParameterReducer_F.CheckActionSuccessAndSendMessage(aFrame);
        }
        else if( processedStr.equals("TABLE_STATE") )
        {
            // Table state and reference trace display are accepted without checks or messages.
            changedData = aFrame.getData();
            aFrame.setResult(Action_F.ActionResult.SUCCESS);
        }
        else if( processedStr.equals("TRACE:REF:SHOW") )
        {
            changedData = aFrame.getData();
            aFrame.setResult(Action_F.ActionResult.SUCCESS);
        }
        else if (processedStr.equals("ADJACENT_SCREENING")) {
            changedData = aFrame.getData();

            // Only LTE and NR5G react to the switch; other technologies just accept the value.
            switch (techType) {
                case LTE_SETUP: case NR5G_SETUP:
                    boolean isPreChannelScreeningOn = false;
                    // The value already in sFrame under this key counts as the previous state and
                    // the action data as the new one; 1 means on and anything else means off.
                    if (NumbersUtil.convertType(int.class, sFrame.GetData(aFrame.getType())) == 1) {
                        isPreChannelScreeningOn = true;
                    }

                    boolean isChannelScreeningOn = false;
                    if(NumbersUtil.convertType(int.class, changedData) == 1) {
                        isChannelScreeningOn = true;
                    }

                    // screening has just been switched on
                    if(!isPreChannelScreeningOn && isChannelScreeningOn) {
                        // IS_FIRST_OPTION is true only when DDR_MODE is 0. Example: previous 0,
                        // new 1 and DDR_MODE 0 set it to true, while previous 1 and new 1 leave it
                        // untouched.
                        boolean isDDRMode = (NumbersUtil.convertType(int.class, sFrame.GetData(techStr + ":DDR_MODE")) == 0);
                        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, aFrame.getType() + ":IS_FIRST_OPTION", isDDRMode, true);
                    }
                    break;
                default: break;
            }

            aFrame.setResult(Action_F.ActionResult.SUCCESS);
            ParameterReducer_F.CheckActionSuccessAndSendMessage(aFrame);
        }
        else if (processedStr.equals("ADJACENT_SCREENING_THRESHOLD")) {
            // Screening threshold and counter are accepted without range checks.
            changedData = aFrame.getData();

            aFrame.setResult(Action_F.ActionResult.SUCCESS);
            ParameterReducer_F.CheckActionSuccessAndSendMessage(aFrame);
        }
        else if (processedStr.equals("ADJACENT_SCREENING_COUNTER")) {
            changedData = aFrame.getData();

            aFrame.setResult(Action_F.ActionResult.SUCCESS);
            ParameterReducer_F.CheckActionSuccessAndSendMessage(aFrame);
        }

        // Keys not handled above, and handled keys whose data came out null, are offered in turn
        // to the shared trace, marker and auto-test handlers; each runs only if the one before
        // returned null.
        if(changedData == null) {
            changedData = ParameterReducer_SP_F.updateTraceAction(processedStr, aFrame, sFrame, techType, measurementType);
        }
        if(changedData == null) {
            changedData = ParameterReducer_SP_F.updateMarkerAction(processedStr, aFrame, sFrame, techType, measurementType);
        }
        if(changedData == null) {
            // The auto-test handler gets two callbacks. SetAutoData receives the handler's
            // argument array, and ShowAutoTrace ignores its argument and always uses this call's
            // sFrame.
            changedData = ParameterReducer_SP_F.updateAutoTestResultAction(processedStr, aFrame, sFrame, (args) -> SetAutoData(args), (args1 -> ShowAutoTrace(sFrame)) );
        }


        // A null after all handlers marks the action FAILED, replacing any SUCCESS set by a branch
        // above, such as INIT or STD_PROFILE.
        if(changedData == null) {
            aFrame.setResult(Action_F.ActionResult.FAILED);
        }

        return changedData;
    }

    /**
     * Rebuilds the display data for a stored auto-test SEM result. Returns false when no raw data
     * is stored or the hex decodes to no bytes; otherwise it issues the result map, attenuation
     * and LNA actions and returns true.
     */
    public boolean ShowAutoTrace(Store_F aStore_f)
    {
        TechType techType = (TechType) aStore_f.GetData("TECH_TYPE");
        MeasurementType mType = (MeasurementType) aStore_f.GetData("MEAS_TYPE");

        String techStr = TechType.GetTechString(techType);

        // Store keys use the measurement string of the stored MEAS_TYPE, but the map keys built
        // below always use the fixed :SEM: segment.
        String techMeasStr = String.format("%s:%s:", techStr, MeasurementType.GetMeasString(mType));

        // IsStoredData guards the lookup; a stored hex string that converts to no bytes is caught
        // by the next check.
        if(!aStore_f.IsStoredData(techMeasStr + "TRACE:AUTO:RAW_DATA")) {
            return false;
        }

        String refHexStr = (String) aStore_f.GetData(techMeasStr + "TRACE:AUTO:RAW_DATA");
        byte[] refBytes = ByteOrderUtil.hexStringToByteArray(refHexStr);
        if(refBytes.length == 0) {
            return false;
        }

        SEMResponse respMsg = new SEMResponse();
        // Decoding of the SEM response starts at byte offset 20, in little-endian order.
        respMsg.decode(refBytes, 20, ByteOrder.LITTLE_ENDIAN);


        // A linked map keeps insertion order: per-trace channel values, domain rows and trace data
        // come first, then the response's own result map, gate data and the summary entries.
        Map<String, Object> map = Maps.newLinkedHashMap();

        // One block of keys per spectrum trace, so the response arrays must hold at least
        // SpectrumTraceCount entries.
        int traceCnt = ParameterDefineSettingCSA.SpectrumTraceCount;

        for (int traceIdx = 0; traceIdx < traceCnt; traceIdx++) {
            map.put(String.format("%s:SEM:START_FREQ[%d]", new Object[]{techStr, traceIdx}), respMsg.mStartFreq[traceIdx]);
            map.put(String.format("%s:SEM:REF_CH:START_IDX[%d]", techStr, traceIdx), respMsg.mRefChStartIdx[traceIdx]);
            map.put(String.format("%s:SEM:REF_CH:STOP_IDX[%d]", techStr, traceIdx), respMsg.mRefChStopIdx[traceIdx]);
            map.put(String.format("%s:SEM:REF_CH:POWER[%d]", techStr, traceIdx), respMsg.mRefChPower[traceIdx]);
            map.put(String.format("%s:SEM:REF_CH:DENSITY[%d]", techStr, traceIdx), respMsg.mRefChDensity[traceIdx]);


            // Six domain rows per trace, each with a lower and an upper side, keyed by
            // [trace][domain]; trace 1, domain 3 gives keys such as
            // <tech>:SEM:DOMAIN:LOWER:FREQ[1][3].
            for (int i = 0; i < 6; i++) {
                map.put(String.format("%s:SEM:DOMAIN:LOWER:START_IDX[%d][%d]", techStr, traceIdx, i), respMsg.mDomainResults[traceIdx][i].mLowerStartIdx);
                map.put(String.format("%s:SEM:DOMAIN:LOWER:STOP_IDX[%d][%d]", techStr, traceIdx, i), respMsg.mDomainResults[traceIdx][i].mLowerStopIdx);
                map.put(String.format("%s:SEM:DOMAIN:LOWER:PEAK_IDX[%d][%d]", techStr, traceIdx, i), respMsg.mDomainResults[traceIdx][i].mLowerPeakIdx);
                map.put(String.format("%s:SEM:DOMAIN:LOWER:FREQ[%d][%d]", techStr, traceIdx, i), respMsg.mDomainResults[traceIdx][i].mLowerFreq);
                map.put(String.format("%s:SEM:DOMAIN:LOWER:PEAK_POWER[%d][%d]", techStr, traceIdx, i), respMsg.mDomainResults[traceIdx][i].mLowerPeakPwr);
                map.put(String.format("%s:SEM:DOMAIN:LOWER:LIMIT[%d][%d]", techStr, traceIdx, i), respMsg.mDomainResults[traceIdx][i].mLowerLimit);
                map.put(String.format("%s:SEM:DOMAIN:UPPER:START_IDX[%d][%d]", techStr, traceIdx, i), respMsg.mDomainResults[traceIdx][i].mUpperStartIdx);
                map.put(String.format("%s:SEM:DOMAIN:UPPER:STOP_IDX[%d][%d]", techStr, traceIdx, i), respMsg.mDomainResults[traceIdx][i].mUpperStopIdx);
                map.put(String.format("%s:SEM:DOMAIN:UPPER:PEAK_IDX[%d][%d]", techStr, traceIdx, i), respMsg.mDomainResults[traceIdx][i].mUpperPeakIdx);
                map.put(String.format("%s:SEM:DOMAIN:UPPER:FREQ[%d][%d]", techStr, traceIdx, i), respMsg.mDomainResults[traceIdx][i].mUpperFreq);
                map.put(String.format("%s:SEM:DOMAIN:UPPER:PEAK_POWER[%d][%d]", techStr, traceIdx, i), respMsg.mDomainResults[traceIdx][i].mUpperPeakPwr);
                map.put(String.format("%s:SEM:DOMAIN:UPPER:LIMIT[%d][%d]", techStr, traceIdx, i), respMsg.mDomainResults[traceIdx][i].mUpperLimit);
            }
            map.put(String.format(techStr + ":SEM:TRACE_DATA_COUNT[%d]", traceIdx), respMsg.mTraceData[traceIdx].mTraceDataCount);
            map.put(String.format(techStr + ":SEM:TRACE_DATA[%d]", traceIdx), respMsg.mTraceData[traceIdx].mTraceData);
        }
        // The response's own result map is merged last and overwrites any equal key already in the
        // map.
        Map<String,Object> tempMap = respMsg.getResultDataMap(techStr);
        map.putAll(tempMap);

        // Gate trace data is optional. It is decoded from offset 0, every decoded gate trace is
        // added, and its keys take the controller's current tech and measurement prefix rather
        // than the stored TECH_TYPE and MEAS_TYPE.
        if(aStore_f.GetData(techMeasStr + "TRACE:AUTO:GATE_RAW_DATA") != null)
        {
            String gateHexStr = (String) aStore_f.GetData(techMeasStr + "TRACE:AUTO:GATE_RAW_DATA");
            byte[] gateBytes = ByteOrderUtil.hexStringToByteArray(gateHexStr);
            GateViewResponse gateRespMsg = new GateViewResponse();
            gateRespMsg.decode(gateBytes,
                    0,
                    ByteOrder.LITTLE_ENDIAN);

            for (int i = 0; i < gateRespMsg.mTraceData.length; i++) {
                map.put( String.format(AppController_CSA.INSTANCE.GetTechMeasTypeString() + ":GATE:TRACE_DATA_COUNT[%d]", i), gateRespMsg.mTraceData[i].mTraceDataCount);
                map.put( String.format(AppController_CSA.INSTANCE.GetTechMeasTypeString() + ":GATE:TRACE_DATA[%d]", i), gateRespMsg.mTraceData[i].mTraceData);
            }
        }

        // AUTO:RESULT is the stored result under the controller's current prefix, converted to
        // int; the sweep time is scaled by 1000, so 0.05 becomes 50.0.
        map.put("AUTO:RESULT", NumbersUtil.convertType(int.class, aStore_f.GetData(AppController_CSA.INSTANCE.GetTechMeasTypeString() + ":TRACE:AUTO:RESULT")));
        map.put("MEAS:SWEEP_TIME", respMsg.mSweepTime * 1000.0F);

        // The assembled map is published as one parameter, then the response's attenuation and
        // preamp state follow as separate actions.
        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM,
                techMeasStr + "TRACE:AUTO:MSG_DATA",
                map,
                true);

        AppController_CSA.INSTANCE.Act( ActionType_F.E_ProtocolActionType.SET_PARM,
                TechType.GetTechString(techType) + ":ATTEN",
                respMsg.mAtten,
                true);

        AppController_CSA.INSTANCE.Act( ActionType_F.E_ProtocolActionType.SET_PARM,
                TechType.GetTechString(techType) + ":LNA",
                respMsg.mPreAmp,
                true);
        return true;
    }

    /**
     * Applies a saved auto-test setup. args[0] must be the Store_F, and args[1], if present and
     * non-null, is the setup as an Auto_Parameter_SEM or a Map; otherwise the store's
     * TRACE:AUTO:SET_DATA is used. Returns false only when no setup data is found, and a setup of
     * any other type applies nothing but still returns true.
     */
    public boolean SetAutoData(Object... args)
    {
        Store_F aStore_f = (Store_F) args[0];

        Object setupData = null;

        if(args.length > 1) {
            setupData = args[1];
        }
        TechType techType = (TechType) aStore_f.GetData("TECH_TYPE");
        MeasurementType measType = (MeasurementType) aStore_f.GetData("MEAS_TYPE");

        String techTypeStr = TechType.GetTechString(techType);


        Auto_Parameter_SEM parameter_sem = null;
        if(setupData == null)
        {
            // The fallback key uses the controller's current tech and measurement prefix, not the
            // TECH_TYPE and MEAS_TYPE read above.
            setupData = aStore_f.GetData(AppController_CSA.INSTANCE.GetTechMeasTypeString()
                    + ":TRACE:AUTO:SET_DATA");
        }

        if(setupData == null)
            return false;

        if(setupData instanceof Auto_Parameter_SEM) {
            parameter_sem = (Auto_Parameter_SEM) setupData;
        } else if(setupData instanceof Map) {
            parameter_sem = (Auto_Parameter_SEM) ParameterReducer_AUTO_F.TreeMapToVO((Map<String, Object>)setupData, Auto_Parameter_SEM.class);
        }

        boolean isMeasureAction = false;
        if(args.length > 2) {
            // args[2] is unboxed directly, so when present it must be a non-null Boolean.
            isMeasureAction = (boolean)args[2];
        }

        if(parameter_sem != null) {

            // The measurement type is switched to SEM first, before any SEM parameter is issued.
            AppController_CSA.INSTANCE.ActInit(  ActionType_F.E_ProtocolActionType.SYS_ACTION,
                    "MEAS_TYPE",
                    MeasurementType.SP_SEM,
                    true);

            AppController_CSA.INSTANCE.ActInit( ActionType_F.E_ProtocolActionType.SET_PARM,
                    techTypeStr + ":CF",
                    parameter_sem.getCenterFrequency(),
                    true);

            AppController_CSA.INSTANCE.ActInit(  ActionType_F.E_ProtocolActionType.SET_PARM,
                    String.format("%s:SEM:MEAS_TYPE", techTypeStr),
                    parameter_sem.getMeasType(),
                    true);

            AppController_CSA.INSTANCE.ActInit(  ActionType_F.E_ProtocolActionType.SET_PARM,
                    techTypeStr + ":SEM:TRACE_MODE",
                    parameter_sem.getTraceMode(),
                    true);

            // The setup holds one channel detector and one offset detector, and both are copied to
            // every spectrum trace.
            int traceCnt = ParameterDefineSettingCSA.SpectrumTraceCount;
            for (int traceIdx = 0; traceIdx < traceCnt; traceIdx++)
            {
                AppController_CSA.INSTANCE.ActInit( ActionType_F.E_ProtocolActionType.SET_PARM,
                        String.format("%s:SEM:TRACE_CH_DETECTOR_TYPE[%d]", techTypeStr, traceIdx),
                        parameter_sem.getChannelDetector(),
                        true);

                AppController_CSA.INSTANCE.ActInit( ActionType_F.E_ProtocolActionType.SET_PARM,
                        String.format("%s:SEM:TRACE_OFFSET_DETECTOR_TYPE[%d]", techTypeStr, traceIdx),
                        parameter_sem.getOffsetDetector(),
                        true);
            }

            AppController_CSA.INSTANCE.ActInit( ActionType_F.E_ProtocolActionType.SET_PARM,
                    String.format("%s:SEM:REF_CH:SPAN", techTypeStr),
                    parameter_sem.getReferenceChannel().getSpan(),
                    true);

            AppController_CSA.INSTANCE.ActInit( ActionType_F.E_ProtocolActionType.SET_PARM,
                    String.format("%s:SEM:REF_CH:IBW", techTypeStr),
                    parameter_sem.getReferenceChannel().getIntegrationBW(),
                    true);

            AppController_CSA.INSTANCE.ActInit( ActionType_F.E_ProtocolActionType.SET_PARM,
                    String.format("%s:SEM:REF_CH:RBW", techTypeStr),
                    parameter_sem.getReferenceChannel().getRbw(),
                    true);

            AppController_CSA.INSTANCE.ActInit( ActionType_F.E_ProtocolActionType.SET_PARM,
                    String.format("%s:SEM:REF_CH:VBW", techTypeStr),
                    parameter_sem.getReferenceChannel().getVbw(),
                    true);

            // Domain keys are written by position for each mask entry; domains past the mask
            // length are not touched here.
            for(int i=0; i<parameter_sem.getEditMask().length; i++)
            {
                Auto_Parameter_SEM_Mask maskParm = parameter_sem.getEditMask()[i];
                // index based
                AppController_CSA.INSTANCE.ActInit(   ActionType_F.E_ProtocolActionType.SET_PARM,
                        String.format("%s:SEM:DOMAIN:IS_ENABLE[%d]", techTypeStr, i),
                        maskParm.getOnOff(),
                        true);

                AppController_CSA.INSTANCE.ActInit( ActionType_F.E_ProtocolActionType.SET_PARM,
                        String.format("%s:SEM:DOMAIN:START_FREQ[%d]", techTypeStr, i),
                        maskParm.getStartFreq(),
                        true);

                AppController_CSA.INSTANCE.ActInit(   ActionType_F.E_ProtocolActionType.SET_PARM,
                        String.format("%s:SEM:DOMAIN:STOP_FREQ[%d]", techTypeStr, i),
                        maskParm.getStopFreq(),
                        true);

                AppController_CSA.INSTANCE.ActInit(   ActionType_F.E_ProtocolActionType.SET_PARM,
                        String.format("%s:SEM:DOMAIN:SIDE[%d]", techTypeStr, i),
                        maskParm.getDomainSide(),
                        true);

                AppController_CSA.INSTANCE.ActInit(   ActionType_F.E_ProtocolActionType.SET_PARM,
                        String.format("%s:SEM:DOMAIN:RBW[%d]", techTypeStr, i),
                        maskParm.getRbw(),
                        true);

                AppController_CSA.INSTANCE.ActInit(   ActionType_F.E_ProtocolActionType.SET_PARM,
                        String.format("%s:SEM:DOMAIN:VBW[%d]", techTypeStr, i),
                        maskParm.getVbw(),
                        true);

                AppController_CSA.INSTANCE.ActInit(   ActionType_F.E_ProtocolActionType.SET_PARM,
                        String.format("%s:SEM:DOMAIN:ABS:START_LIMIT[%d]", techTypeStr, i),
                        maskParm.getAbsStartLimit(),
                        true);

                AppController_CSA.INSTANCE.ActInit(   ActionType_F.E_ProtocolActionType.SET_PARM,
                        String.format("%s:SEM:DOMAIN:ABS:STOP_LIMIT[%d]", techTypeStr, i),
                        maskParm.getAbsStopLimit(),
                        true);

                AppController_CSA.INSTANCE.ActInit(   ActionType_F.E_ProtocolActionType.SET_PARM,
                        String.format("%s:SEM:DOMAIN:FAIL_SOURCE[%d]", techTypeStr, i),
                        maskParm.getFailSource(),
                        true);
            }

            // RELOAD goes through Act, not ActInit, and is issued only after every reference
            // channel and domain value has been sent.
            AppController_CSA.INSTANCE.Act(   ActionType_F.E_ProtocolActionType.SET_PARM,
                    techTypeStr + ":SEM:RELOAD",
                    null,
                    true);

            // The offset written is the setup's offset plus its cable loss; for example, an offset
            // of 10 and a cable loss of 2.5 give 12.5.
            AppController_CSA.INSTANCE.ActInit(   ActionType_F.E_ProtocolActionType.SET_PARM,
                    techTypeStr + ":OFFSET",
                    parameter_sem.getOffset() + parameter_sem.GetCableLoss(),
                    true);

            // Attenuation mode is set to 0 before the attenuation value from the setup is applied.
            AppController_CSA.INSTANCE.ActInit(   ActionType_F.E_ProtocolActionType.SET_PARM,
                    techTypeStr + ":ATTEN_MODE",
                    0,
                    true);
            AppController_CSA.INSTANCE.ActInit(   ActionType_F.E_ProtocolActionType.SET_PARM,
                    techTypeStr + ":ATTEN",
                    parameter_sem.getAttenuator(),
                    true);

            AppController_CSA.INSTANCE.ActInit(   ActionType_F.E_ProtocolActionType.SET_PARM,
                    techTypeStr + ":AVG_HOLD_NUM[0]",
                    parameter_sem.getAverageHoldNum(),
                    true);

            // Time-gate settings apply only to NR5G, and both the gate state and the gate view
            // state take the setup's state entry.
            if(techType == TechType.NR5G_SETUP) {
                AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM,
                        "NR5G:GATE:STATE",
                        parameter_sem.GetTimeGate().get("state"),
                        true);

                AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM,
                        "NR5G:GATE:VIEW:STATE",
                        parameter_sem.GetTimeGate().get("state"),
                        true);

                AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM,
                        "NR5G:GATE:DELAY",
                        parameter_sem.GetTimeGate().get("delay"),
                        true);

                AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM,
                        "NR5G:GATE:LENGTH",
                        parameter_sem.GetTimeGate().get("length"),
                        true);

                AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM,
                        "NR5G:GATE:VIEW:SWEEP_TIME",
                        parameter_sem.GetTimeGate().get("sweepTime"),
                        true);

                AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM,
                        "NR5G:GATE:SOURCE",
                        parameter_sem.GetTimeGate().get("source"),
                        true);
            }

            // The reference clock is sent only when the caller marked this as a measure action.
            if(isMeasureAction){
                AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM,
                        "SYS:REF_CLOCK",
                        parameter_sem.GetIndicator().get("refClock"),
                        true);
            }

            AppController_CSA.INSTANCE.Act( ActionType_F.E_ProtocolActionType.SET_PARM,
                    "AUTO:RESULT_INDICATOR_PARAM_COPY",
                    parameter_sem,
                    true);

            // Start and end frequencies are settled after every parameter has been issued, and the
            // menu reload comes last.
            ParameterReducer_SP_F.start_n_end_FrequencySetting(techType, measType, aStore_f);

            AppController_CSA.INSTANCE.Act(   ActionType_F.E_ProtocolActionType.UI_ACTION, "MENU:RELOAD", null, true );
        }
        return true;
    }

    /**
     * Resets the reference channel and every domain from ParameterDefineByProfileTable for the
     * given profile index. Clamping and span calculation run at the end, because both read these
     * keys back from the store.
     */
    public void setProfile(Action_F aFrame, Store_F sFrame , TechType techType, int profile)
    {
        String techStr = TechType.GetTechString(techType);
        // The center frequency comes from the controller's data store, not from sFrame.
        long centerFreq =  NumbersUtil.convertType(long.class, AppController_CSA.INSTANCE.GetDataStore().GetData(techStr + ":CF"));

        // NR5G looks up band and subcarrier spacing; LTE and other technologies pass band -1 and
        // spacing 0 to the table.
        int profileBand = -1;
        long scs = 0;

        switch (techType) {
            case NR5G_SETUP:
                profileBand = NumbersUtil.convertType(int.class, AppController_CSA.INSTANCE.GetDataStore().GetData("NR5G:STD_PROFILE_BAND"));
                scs = NumbersUtil.convertType(long.class, AppController_CSA.INSTANCE.GetDataStore().GetData("NR5G:REF_SUBCARRIER_SPACING"));
                break;
            case LTE_SETUP:
                break;
            default: break;
        }

        long refChSpan = ParameterDefineByProfileTable.INSTANCE.getCarrierSpanInSEM(profile);
        long refChIbw = ParameterDefineByProfileTable.INSTANCE.getCarrierIBWInSEM(techType, profileBand, profile, scs);


        AppController_CSA.INSTANCE.ActInit( ActionType_F.E_ProtocolActionType.SET_PARM,
                String.format("%s:SEM:REF_CH:SPAN", techStr),
                refChSpan,
                true);

        AppController_CSA.INSTANCE.ActInit( ActionType_F.E_ProtocolActionType.SET_PARM,
                String.format("%s:SEM:REF_CH:IBW", techStr),
                refChIbw,
                true);


        Store_F dataStore = AppController_CSA.INSTANCE.GetDataStore();
        boolean isRBWOptionApply = true;
        boolean isVBWOptionApply = true;
        // During a band preset, RBW and VBW are written only if their exclude option is false, and
        // outside a preset both are always written. The preset flag and both option entries are
        // unboxed, so they must be stored.
        if((Boolean) dataStore.GetData("SYS:IS_BAND_PRESET_PROCESS")) {
            isRBWOptionApply = !(boolean) dataStore.GetData(ParameterDefineSettingCSA.BandPresetExcludeOption.RBW.storeKey);
            isVBWOptionApply = !(boolean) dataStore.GetData(ParameterDefineSettingCSA.BandPresetExcludeOption.VBW.storeKey);
        }

        if(isRBWOptionApply) {
            long refChRBW = ParameterDefineByProfileTable.INSTANCE.getCarrierRBWInSEM(techType, profile);

            AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM,
                    String.format("%s:SEM:REF_CH:RBW", techStr),
                    refChRBW,
                    true);
        }
        if(isVBWOptionApply) {
            long refChVBW = ParameterDefineByProfileTable.INSTANCE.getCarrierVBWInSEM(techType, profile);
            AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM,
                    String.format("%s:SEM:REF_CH:VBW", techStr),
                    refChVBW,
                    true);
        }

        int standardTypeIdx = NumbersUtil.convertType(int.class, sFrame.GetData(techStr + ":LIMIT:STANDARD"));
        // A Manual limit standard is replaced for the table lookups only: RRA when the band preset
        // feature flag is on, 3GPP A otherwise. The stored standard is left as it is.
        if(standardTypeIdx == ParameterDefineLimit.StandardType.Manual.getIdx()) {
            if(FeatureCSA.SUPPORT_BAND_PRESET_KR) {
                standardTypeIdx = ParameterDefineLimit.StandardType.RRA.getIdx();
            } else {
                standardTypeIdx = ParameterDefineLimit.StandardType._3GPP_A.getIdx();
            }
        }
        float outputPower = NumbersUtil.convertType(float.class, sFrame.GetData(techStr + ":LIMIT:OUTPUT_POWER"));
        // The domain count comes from the store's MAX_SIZE entry.
        int offsetCnt = NumbersUtil.convertType(int.class, sFrame.GetData(techStr + ":SEM:DOMAIN:MAX_SIZE"));
        for(int i=0; i<offsetCnt; i++)
        {
            // Each offset lookup takes the domain index, band, profile, chosen standard and stored
            // output power. Start, stop and RBW also take the center frequency, while the side and
            // VBW lookups take no arguments.
            int offsetState = ParameterDefineByProfileTable.INSTANCE.getOffsetStateInSEM(i, techType, profileBand, profile, standardTypeIdx, outputPower);
            long offsetStartFreq = ParameterDefineByProfileTable.INSTANCE.getOffsetStartFreqInSEM(i, techType, profileBand, profile, standardTypeIdx, outputPower, centerFreq);
            long offsetStopFreq = ParameterDefineByProfileTable.INSTANCE.getOffsetStopFreqInSEM(i, techType, profileBand, profile, standardTypeIdx, outputPower, centerFreq);
            int offsetSide = ParameterDefineByProfileTable.INSTANCE.getOffsetSideInSEM();


            // index based
            AppController_CSA.INSTANCE.ActInit(   ActionType_F.E_ProtocolActionType.SET_PARM,
                    String.format("%s:SEM:DOMAIN:IS_ENABLE[%d]", techStr, i),
                    offsetState,
                    true);

            AppController_CSA.INSTANCE.ActInit( ActionType_F.E_ProtocolActionType.SET_PARM,
                    String.format("%s:SEM:DOMAIN:START_FREQ[%d]", techStr, i),
                    offsetStartFreq,
                    true);

            AppController_CSA.INSTANCE.ActInit(   ActionType_F.E_ProtocolActionType.SET_PARM,
                    String.format("%s:SEM:DOMAIN:STOP_FREQ[%d]", techStr, i),
                    offsetStopFreq,
                    true);

            AppController_CSA.INSTANCE.ActInit(   ActionType_F.E_ProtocolActionType.SET_PARM,
                    String.format("%s:SEM:DOMAIN:SIDE[%d]", techStr, i),
                    offsetSide,
                    true);

            if(isRBWOptionApply) {
                long offsetRBW = ParameterDefineByProfileTable.INSTANCE.getOffsetRBWInSEM(i, techType, profileBand, profile, standardTypeIdx, outputPower, centerFreq);
                AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM,
                        String.format("%s:SEM:DOMAIN:RBW[%d]", techStr, i),
                        offsetRBW,
                        true);
            }

            if(isVBWOptionApply) {
                long offsetVBW = ParameterDefineByProfileTable.INSTANCE.getOffsetVBWInSEM();
                AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM,
                        String.format("%s:SEM:DOMAIN:VBW[%d]", techStr, i),
                        offsetVBW,
                        true);
            }

        }

        // Runs after all domains are written, because it compares each domain's start with the
        // previous domain's stop.
        offsetFreqRangeSetup(sFrame);

        setCalcSpan(sFrame, profile);
    }

    /**
     * Derives the overall SEM span from the reference channel span and the stop frequencies of
     * enabled domains (state 1) and writes it. Only when this technology and SEM are both active
     * does it also center the start and end frequencies on CF.
     */
    private void setCalcSpan(Store_F sFrame, int profileIdx) {
        List<Long> activeOffsetFreqStopList = Lists.newArrayList();

        String techStr = TechType.GetTechString(techType);
        int offsetCnt = NumbersUtil.convertType(int.class, sFrame.GetData(techStr + ":SEM:DOMAIN:MAX_SIZE"));
        for(int i=0; i<offsetCnt; i++) {
            int offsetState = NumbersUtil.convertType(int.class, sFrame.GetData(String.format("%s:SEM:DOMAIN:IS_ENABLE[%d]", techStr, i)));
            long offsetStopFreq = NumbersUtil.convertType(int.class, sFrame.GetData(String.format("%s:SEM:DOMAIN:STOP_FREQ[%d]", techStr, i)));

            if(offsetState == 1) {
                activeOffsetFreqStopList.add(offsetStopFreq);
            }
        }

        long carrierSpan = NumbersUtil.convertType(long.class, sFrame.GetData(String.format("%s:SEM:REF_CH:SPAN", techStr)));
        // The table combines the carrier span with the list of enabled stop frequencies; the list
        // is empty when no domain is enabled.
        long span = ParameterDefineByProfileTable.INSTANCE.getSpanInSEM(carrierSpan, activeOffsetFreqStopList);


        AppController_CSA.INSTANCE.ActInit( ActionType_F.E_ProtocolActionType.SET_PARM,
                String.format("%s:SEM:SPAN", techStr),
                span,
                true);


        // When this technology is not current or SEM is not the active measurement, only the SPAN
        // key changes.
        if(AppController_CSA.INSTANCE.getCurrentTech() == techType && AppController_CSA.INSTANCE.getMeasureType() == MeasurementType.SP_SEM) {
            long cf = NumbersUtil.convertType(long.class, sFrame.GetData(techStr + ":CF"));
            // Integer halving around CF: CF 1,000,000,000 and span 100,000,001 give a start of
            // 950,000,000 and an end of 1,050,000,000.
            long startFreq = cf - span/2;
            long endFreq = cf + span/2;

            AppController_CSA.INSTANCE.ActInit( ActionType_F.E_ProtocolActionType.SET_PARM,
                    techStr + ":SF",
                    startFreq,
                    true);

            AppController_CSA.INSTANCE.ActInit( ActionType_F.E_ProtocolActionType.SET_PARM,
                    techStr + ":EF",
                    endFreq,
                    true);
        }
    }

    /**
     * Clamps each domain's start and stop frequency into a window that depends on the domain
     * index, the room left around the carrier and the store's minimum SEM span. The window is
     * published under :MIN and :MAX keys, and the method ends by resending the mode setup when SEM
     * is the active measurement.
     */
    private void offsetFreqRangeSetup(Store_F aStore_f) {
        TechType techType = (TechType) aStore_f.GetData("TECH_TYPE");

        String techStr = TechType.GetTechString(techType);

        long cf = NumbersUtil.convertType(long.class, aStore_f.GetData(String.format("%s:CF", techStr)));
        long carrierSpan = NumbersUtil.convertType(long.class, aStore_f.GetData(String.format("%s:SEM:REF_CH:SPAN", techStr)));

        // Room between the lower edge of the reference channel and the lowest measurable
        // frequency. The next line measures from the upper edge up to the highest measurable
        // frequency, and the smaller of the two bounds every domain. Example: CF 1000 MHz, range
        // 100 to 6000 MHz and carrier span 20 MHz give 890 MHz and 4990 MHz, so 890 MHz is kept.
        long lowerLimit = cf - ParameterDefineSettingCSA.getMeasFreqRangeMin() - carrierSpan / 2;
        long upperLimit = ParameterDefineSettingCSA.getMeasFreqRangeMax() - cf - carrierSpan / 2;
        lowerLimit = lowerLimit < upperLimit ? lowerLimit : upperLimit;


        // MAX_SIZE sets how many domains are processed, and SPAN:MIN is the smallest start-to-stop
        // width allowed.
        int domainMax = NumbersUtil.convertType(int.class, aStore_f.GetData(String.format("%s:SEM:DOMAIN:MAX_SIZE", techStr)));
        long semSpanMin = NumbersUtil.convertType(long.class, aStore_f.GetData(String.format("%s:SEM:SPAN:MIN", techStr)));

        for(int i=0; i<domainMax; i++) {

            // per-domain upper bound and margin below the measurable range
            long cValue1 = 0;
            long cValue2 = 0;

            // From domain 0 to 5 the upper bound rises by 10,000,000 per domain and the margin
            // falls by 10,000,000; any higher index keeps both at 0.
            switch(i){
                case 0:
                    cValue1 = 300000000;
                    cValue2 = 50000000;
                    break;

                case 1:
                    cValue1 = 310000000;
                    cValue2 = 40000000;
                    break;

                case 2:
                    cValue1 = 320000000;
                    cValue2 = 30000000;
                    break;

                case 3:
                    cValue1 = 330000000;
                    cValue2 = 20000000;
                    break;

                case 4:
                    cValue1 = 340000000;
                    cValue2 = 10000000;
                    break;

                case 5:
                    cValue1 = 350000000;
                    cValue2 = 0;
                    break;
            }

            long tmp1;
            long tmp2;

            // With at least 350,000,000 of room, fixed per-domain bounds apply; otherwise both
            // bounds are the room minus the margin. Example with SPAN:MIN 1,000,000: room
            // 890,000,000 gives domain 0 a stop max of 300,000,000 and a start max of 299,000,000,
            // while room 200,000,000 gives a stop max of 150,000,000 and a start max of
            // 149,000,000.
            if(350000000L <= lowerLimit) {
                tmp1 = cValue1 - semSpanMin;
                tmp2 = cValue1;
            } else {
                tmp1 = lowerLimit - cValue2 - semSpanMin;
                tmp2 = lowerLimit - cValue2;
            }

            long domainMaxStartFreqMin = 0;
            // Domain 0 may start at 0; every later domain may not start below the stored stop
            // frequency of the domain before it.
            if(i != 0) {
                domainMaxStartFreqMin = NumbersUtil.convertType(long.class, aStore_f.GetData(String.format("%s:SEM:DOMAIN:STOP_FREQ[%d]", techStr, i-1)));
            }
            long domainStartFreq = NumbersUtil.convertType(long.class, aStore_f.GetData(String.format("%s:SEM:DOMAIN:START_FREQ[%d]", techStr, i)));

            // The lower bound takes priority: if the previous stop is above tmp1, the start is
            // raised to it and not lowered afterwards. The local start is also updated, because
            // the stop bounds below are measured from it.
            if(domainStartFreq < domainMaxStartFreqMin) {
                domainStartFreq = domainMaxStartFreqMin;
                AppController_CSA.INSTANCE.ActInit( ActionType_F.E_ProtocolActionType.SET_PARM,
                        String.format("%s:SEM:DOMAIN:START_FREQ[%d]", techStr, i),
                        domainMaxStartFreqMin,
                        true);

            } else if(tmp1 < domainStartFreq) {
                domainStartFreq = tmp1;
                AppController_CSA.INSTANCE.ActInit( ActionType_F.E_ProtocolActionType.SET_PARM,
                        String.format("%s:SEM:DOMAIN:START_FREQ[%d]", techStr, i),
                        tmp1,
                        true);
            }

            long domainStopFreq = NumbersUtil.convertType(long.class, aStore_f.GetData(String.format("%s:SEM:DOMAIN:STOP_FREQ[%d]", techStr, i)));

            // Stop must lie at least SPAN:MIN above the start; a lower stop is moved to start plus
            // 5,000,000, and a stop above tmp2 is lowered to tmp2. Example: start 5,000,000,
            // SPAN:MIN 1,000,000 and stop 5,500,000 give a stop of 10,000,000.
            long domainMaxStopFreqMin = domainStartFreq + semSpanMin;

            if(domainStopFreq < domainMaxStopFreqMin) {
                AppController_CSA.INSTANCE.ActInit( ActionType_F.E_ProtocolActionType.SET_PARM,
                        String.format("%s:SEM:DOMAIN:STOP_FREQ[%d]", techStr, i),
                        domainStartFreq + 5000000,
                        true);
            } else if(tmp2 < domainStopFreq) {
                AppController_CSA.INSTANCE.ActInit( ActionType_F.E_ProtocolActionType.SET_PARM,
                        String.format("%s:SEM:DOMAIN:STOP_FREQ[%d]", techStr, i),
                        tmp2,
                        true);
            }


            // The bounds are published even when no value changed, and the stop minimum reflects
            // the clamped start.
            AppController_CSA.INSTANCE.ActInit(  ActionType_F.E_ProtocolActionType.SET_PARM,
                    String.format("%s:SEM:DOMAIN:START_FREQ[%d]:MIN", techStr, i),
                    domainMaxStartFreqMin,
                    true);

            AppController_CSA.INSTANCE.ActInit(  ActionType_F.E_ProtocolActionType.SET_PARM,
                    String.format("%s:SEM:DOMAIN:START_FREQ[%d]:MAX", techStr, i),
                    tmp1,
                    true);

            AppController_CSA.INSTANCE.ActInit(  ActionType_F.E_ProtocolActionType.SET_PARM,
                    String.format("%s:SEM:DOMAIN:STOP_FREQ[%d]:MIN", techStr, i),
                    domainMaxStopFreqMin,
                    true);

            AppController_CSA.INSTANCE.ActInit(  ActionType_F.E_ProtocolActionType.SET_PARM,
                    String.format("%s:SEM:DOMAIN:STOP_FREQ[%d]:MAX", techStr, i),
                    tmp2,
                    true);
        }

        // Resent whenever SEM is the running measurement, whichever technology is active.
        if(AppController_CSA.INSTANCE.getMeasureType() == MeasurementType.SP_SEM) {
            AppController_CSA.INSTANCE.SendCurrentModeSetupEvent(null);
        }
    }
}

/*
 * Handles the parameter actions for the OBW measurement, profile-driven setup and auto-test
 * results. update first tries its own keys, then falls back in turn to ParameterReducer_SP_F's
 * trace, marker and auto-test handlers, stopping at the first non-null result. If all of them
 * return null, the action is marked FAILED. setProfile issues span, RBW and VBW from the profile
 * table. SetAutoData applies a stored or supplied auto-test parameter set through controller
 * actions. ShowAutoTrace decodes the stored hex auto-test data into a keyed result map and
 * publishes it.
 */
package com.alvivo.csa_v1.data_processor.reducer.param.sp;

import com.google.common.collect.Maps;
import com.alvivo.csa_v1.AppController_CSA;
import com.alvivo.csa_v1.ParameterDefineByProfileTable;
import com.alvivo.csa_v1.data_processor.reducer.CommonReducer_F;
import com.alvivo.csa_v1.data_processor.reducer.msg.body.GateViewResponse;
import com.alvivo.csa_v1.data_processor.reducer.msg.body.OccupiedBWResponse;
import com.alvivo.csa_v1.data_processor.reducer.param.ParameterReducer_AUTO_F;
import com.alvivo.csa_v1.data_processor.reducer.param.ParameterReducer_F;
import com.alvivo.csa_v1.data_processor.reducer.sys.auto.ValueTemplete.Auto_Parameter_OBW;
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

public class ParameterReducer_SP_OBW_F implements IReducer_F {
    private TechType techType;

    public ParameterReducer_SP_OBW_F(TechType type){
        this.techType = type;
    }

    @Override
    public Object update(String APP_CAH_PROTOCOL_ACTION_TYPE, Action_F action_f, Store_F store_f) {
        String tech_str = CommonReducer_F.GetCurrentTechStr(this.techType);
        // With tech string T this is "T:OBW:", so the SWEEP:OVER branch reads the stored key
        // "T:OBW:SWEEP:OVER".
        String param = tech_str + ":OBW:";
        // Fixed to SP_OBW rather than read from the controller; OBW_PWR and X_DB compare it
        // against the controller's current type, so their message is sent only while OBW is the
        // active measurement.
        MeasurementType measurementType = MeasurementType.SP_OBW;
        Object res = null;
        // The INIT, RELOAD and STD_PROFILE branches leave res null, so those keys also pass
        // through the fallback handlers below, and the FAILED check at the end then applies to
        // them as well.
        if(APP_CAH_PROTOCOL_ACTION_TYPE.equals("INIT"))
        {
            action_f.setResult(Action_F.ActionResult.SUCCESS);
        }else if(CommonReducer_F.IsMeasureParameter(APP_CAH_PROTOCOL_ACTION_TYPE)){
            res = CommonReducer_F.ChangeCommonParameter.call(APP_CAH_PROTOCOL_ACTION_TYPE,action_f,store_f,this.techType,MeasurementType.SP_OBW);
        }else if(APP_CAH_PROTOCOL_ACTION_TYPE.contains("RELOAD")){
            action_f.setResult(Action_F.ActionResult.SUCCESS).setStoreData(false);
        }
        else if(APP_CAH_PROTOCOL_ACTION_TYPE.contains("STD_PROFILE")){
            // The action data is converted to an int profile index; setProfile turns it into span,
            // RBW and VBW actions.
            int std_type = NumbersUtil.convertType(int.class, action_f.getData());
            setProfile(this.techType, std_type);
            action_f.setResult(Action_F.ActionResult.SUCCESS);
        }else if (CommonReducer_F.MatchFirstSection(APP_CAH_PROTOCOL_ACTION_TYPE, ":", "OBW_PWR")){
            // OBW_PWR and X_DB go through the shared range-checked change, unlike the plain keys
            // below, which return their data unchanged.
            res = CommonReducer_F.ChangeParameterWithRange.call(action_f,store_f);
            if(measurementType == AppController_CSA.INSTANCE.getMeasureType()){
                ParameterReducer_F.CheckActionSuccessAndSendMessage(action_f);
            }
        }else if (CommonReducer_F.MatchFirstSection(APP_CAH_PROTOCOL_ACTION_TYPE, ":", "X_DB"))
        {
            res = CommonReducer_F.ChangeParameterWithRange.call(action_f,store_f);
            if(measurementType == AppController_CSA.INSTANCE.getMeasureType()){
                ParameterReducer_F.CheckActionSuccessAndSendMessage(action_f);
            }
        }else if (APP_CAH_PROTOCOL_ACTION_TYPE.equals("PEAK:TOUCH_SEARCH")){
            res = action_f.getData();
            action_f.setResult(Action_F.ActionResult.SUCCESS);
        }else if (APP_CAH_PROTOCOL_ACTION_TYPE.equals("MEAS:SWEEP_TIME")){
            res = action_f.getData();
            action_f.setResult(Action_F.ActionResult.SUCCESS);
        }else if (APP_CAH_PROTOCOL_ACTION_TYPE.equals("LIMIT:MAX_OBW_STATE")) {
            res = action_f.getData();
            action_f.setResult(Action_F.ActionResult.SUCCESS);
        }else if (APP_CAH_PROTOCOL_ACTION_TYPE.equals("LIMIT:MAX_OBW")) {
            res = action_f.getData();
            action_f.setResult(Action_F.ActionResult.SUCCESS);
        }else if (APP_CAH_PROTOCOL_ACTION_TYPE.equals("TRACE:REF:SHOW")) {
            res = action_f.getData();
            action_f.setResult(Action_F.ActionResult.SUCCESS);
        }else if (APP_CAH_PROTOCOL_ACTION_TYPE.equals("SWEEP:OVER")) {
            res = action_f.getData();
            NumbersUtil.convertType(long.class, res).longValue();
            // The alert depends on the stored sweep-over value for this tech's OBW prefix,
            // defaulting to 0 when absent, not on the incoming data.
            int sweepOver = NumbersUtil.convertType(int.class,
                    store_f.GetData(param + "SWEEP:OVER", 0));
            if (sweepOver == 0) {
                CommonReducer_F.sweepOverAlert(techType, MeasurementType.SP_OBW);
            }
            action_f.setResult(Action_F.ActionResult.SUCCESS);
        } else if (APP_CAH_PROTOCOL_ACTION_TYPE.equals("MEASURE_TYPE")) {
            res = action_f.getData();
            action_f.setResult(Action_F.ActionResult.SUCCESS);
            // Unlike OBW_PWR and X_DB, MEASURE_TYPE sends the success message whatever the current
            // measurement is.
            ParameterReducer_F.CheckActionSuccessAndSendMessage(action_f);
        }


        // Each fallback runs only while res is still null, so the order trace, marker, then
        // auto-test result decides which handler claims a key.
        if(res == null) {
            res = ParameterReducer_SP_F.updateTraceAction(APP_CAH_PROTOCOL_ACTION_TYPE, action_f, store_f,
                    this.techType, measurementType);
        }

        if(res == null) {
            res = ParameterReducer_SP_F.updateMarkerAction(APP_CAH_PROTOCOL_ACTION_TYPE, action_f, store_f,
                    this.techType, measurementType);
        }

        if (res == null) {
            res = ParameterReducer_SP_F.updateAutoTestResultAction(APP_CAH_PROTOCOL_ACTION_TYPE
                    , action_f, store_f
                    , (dataSet) -> {
                        return SetAutoData(dataSet);
                    }
                    , (traceSet) -> {
                        // The trace argument is ignored; ShowAutoTrace works from this call's
                        // store_f.
                        return ShowAutoTrace(store_f);
                    });
        }

        if(res == null){
            action_f.setResult(Action_F.ActionResult.FAILED);
        }

        return res;
    }

    /**
     * The span is always applied. RBW and VBW are each applied unless a band preset process is
     * running and that value's exclude option is set. Example: with a preset running, RBW excluded
     * and VBW not excluded, only the span and VBW actions are issued. The store must hold
     * SYS:IS_BAND_PRESET_PROCESS and, during a preset, both exclude options as Booleans, since
     * they are cast directly.
     */
    public void setProfile(TechType tech, int std_type) {
        String tech_str = TechType.GetTechString(tech);
        // The span lookup takes only the profile index, while the RBW and VBW lookups also take
        // the tech type.
        long mSpan = ParameterDefineByProfileTable.INSTANCE.getSpanInOBW(std_type);
        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, tech_str + ":OBW:SPAN", mSpan, true);

        Store_F ds = AppController_CSA.INSTANCE.GetDataStore();
        boolean isRBWApply = true;
        boolean isVBWApply = true;

        boolean isBandPreset = (boolean) ds.GetData("SYS:IS_BAND_PRESET_PROCESS");
        if (isBandPreset) {
            isRBWApply = !((boolean) ds.GetData(ParameterDefineSettingCSA.BandPresetExcludeOption.RBW.storeKey));
            isVBWApply = !((boolean) ds.GetData(ParameterDefineSettingCSA.BandPresetExcludeOption.VBW.storeKey));
        }
        if (isRBWApply) {
            long mRBW = ParameterDefineByProfileTable.INSTANCE.getRBWInOBW(tech, std_type);
            AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, tech_str + ":OBW:RBW", mRBW, true);
        }
        if (isVBWApply) {
            long mVBW = ParameterDefineByProfileTable.INSTANCE.getVBWInOBW(tech, std_type);
            AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, tech_str + ":OBW:VBW", mVBW, true);
        }
    }
    
    /**
     * Builds the "tech:meas:" prefix from the stored TECH_TYPE and MEAS_TYPE, and returns false
     * when the raw auto data key is absent or decodes to zero bytes. The result keys are still
     * written under tech_str + ":OBW:", whatever the stored measurement type is.
     */
    public boolean ShowAutoTrace(Store_F store_f) {
        TechType tech = (TechType) store_f.GetData("TECH_TYPE");
        MeasurementType mType = (MeasurementType) store_f.GetData("MEAS_TYPE");
        String tech_str = TechType.GetTechString(tech);
        String strPrefix = String.format("%s:%s:", TechType.GetTechString(tech), MeasurementType.GetMeasString(mType));

        if (!store_f.IsStoredData(strPrefix + "TRACE:AUTO:RAW_DATA"))
            return false;
        String msg = (String) store_f.GetData(strPrefix + "TRACE:AUTO:RAW_DATA");
        byte[] data = ByteOrderUtil.hexStringToByteArray(msg);

        if(data.length == 0)
            return false;
        OccupiedBWResponse tdmMsg = new OccupiedBWResponse(ParameterDefineSettingCSA.SpectrumTraceCount);

        // The main response is decoded from byte offset 20 in little-endian order; the gate data
        // below is decoded from offset 0.
        tdmMsg.decode(data, 20, ByteOrder.LITTLE_ENDIAN);

        // A linked map keeps the keys in insertion order: per-trace groups first, then the sweep
        // time, gate data and AUTO:RESULT.
        Map<String, Object> map = Maps.newLinkedHashMap();
        int iTraceCount = ParameterDefineSettingCSA.SpectrumTraceCount;
        // Writes eight indexed keys for each trace from 0 to SpectrumTraceCount - 1; with a count
        // of 2, keys end in [0] and [1]. The response was built with the same count, so its arrays
        // cover every index used here.
        for(int nCnt = 0 ; iTraceCount > nCnt ; ++nCnt) {
            map.put(String.format(tech_str + ":OBW:OBW_VALUE[%d]", nCnt), tdmMsg.mOBW[nCnt]);
            map.put(String.format(tech_str + ":OBW:TOTAL_POWER[%d]", nCnt), tdmMsg.mTotalPowerOBW[nCnt]);
            map.put(String.format(tech_str + ":OBW:X_DB_BW[%d]", nCnt), tdmMsg.mxdBBWforOBW[nCnt]);
            map.put(String.format(tech_str + ":OBW:SF_IDX[%d]", nCnt), tdmMsg.mOBWStartFreqIdx[nCnt]);
            map.put(String.format(tech_str + ":OBW:CF_IDX[%d]", nCnt), tdmMsg.mOBWCenterFreqIdx[nCnt]);
            map.put(String.format(tech_str + ":OBW:EF_IDX[%d]", nCnt), tdmMsg.mOBWEndFreqIdx[nCnt]);
            map.put(String.format(tech_str + ":OBW:TRACE_DATA_COUNT[%d]", nCnt), tdmMsg.mTraceData[nCnt].mTraceDataCount);
            map.put(String.format(tech_str + ":OBW:TRACE_DATA[%d]", nCnt), tdmMsg.mTraceData[nCnt].mTraceData);
        }
        // The decoded sweep time is stored multiplied by 1000 as a float; it is not converted back
        // when read elsewhere in this class.
        map.put("MEAS:SWEEP_TIME", tdmMsg.mSweepTime * 1000f);

        // The gate section is optional and is keyed by the controller's current tech/measurement
        // string rather than by strPrefix; it adds one count key and one data key per decoded gate
        // trace.
        if (store_f.GetData(strPrefix + "TRACE:AUTO:GATE_RAW_DATA") != null) {
            msg = (String) store_f.GetData(strPrefix + "TRACE:AUTO:GATE_RAW_DATA");
            data = ByteOrderUtil.hexStringToByteArray(msg);
            GateViewResponse tdmGateMsg = new GateViewResponse();

            tdmGateMsg.decode(data, 0, ByteOrder.LITTLE_ENDIAN);

            for(int i = 0; i < tdmGateMsg.mTraceData.length ; i++) {
                map.put(String.format(AppController_CSA.INSTANCE.GetTechMeasTypeString()+":GATE:TRACE_DATA_COUNT[%d]", i) , tdmGateMsg.mTraceData[i].mTraceDataCount);
                map.put(String.format(AppController_CSA.INSTANCE.GetTechMeasTypeString()+":GATE:TRACE_DATA[%d]", i) , tdmGateMsg.mTraceData[i].mTraceData);
            }
        }

        // AUTO:RESULT is read under the controller's current tech/measurement prefix and converted
        // to int.
        map.put("AUTO:RESULT", NumbersUtil.convertType(int.class , store_f.GetData(AppController_CSA.INSTANCE.GetTechMeasTypeString()+":TRACE:AUTO:RESULT")).intValue());
        // The whole map is published as a single SET_PARM value under the prefix's
        // TRACE:AUTO:MSG_DATA key; attenuator and preamp from the same decode follow as separate
        // actions.
        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, strPrefix + "TRACE:AUTO:MSG_DATA", map, true);

        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, TechType.GetTechString(tech) +":ATTEN", tdmMsg.mAtten, true);
        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, TechType.GetTechString(tech) +":LNA", tdmMsg.mPreAmp, true);
        return true;
    }

    /**
     * params[0] must be the Store_F. params[1], if given, is the auto parameter set, either an
     * Auto_Parameter_OBW or a Map converted through TreeMapToVO; otherwise it is read from the
     * store's TRACE:AUTO:SET_DATA key. params[2], if given, is a Boolean that enables the
     * reference clock action. Returns false only when no parameter set is found; an object of any
     * other type returns true without applying anything.
     */
    public boolean SetAutoData(Object... params) {
        Object AutoObj;
        Store_F store_f = (Store_F) params[0];
        if (params.length > 1)
            AutoObj = params[1];
        else
            AutoObj = null;

        TechType techType = (TechType) store_f.GetData("TECH_TYPE");
        MeasurementType measurementType = (MeasurementType) store_f.GetData("MEAS_TYPE");
        String tech_str = TechType.GetTechString(techType);
        String strPrefix = String.format("%s:%s:", tech_str, MeasurementType.GetMeasString(measurementType));

        if (AutoObj == null)
            AutoObj = store_f.GetData(AppController_CSA.INSTANCE.GetTechMeasTypeString()+":TRACE:AUTO:SET_DATA");
        if (AutoObj == null)
            return false;

        Auto_Parameter_OBW AutoParam = null;
        if (AutoObj instanceof Auto_Parameter_OBW)
            AutoParam = (Auto_Parameter_OBW) AutoObj;
        else if (AutoObj instanceof Map) {
            AutoParam = (Auto_Parameter_OBW) ParameterReducer_AUTO_F.TreeMapToVO((Map) AutoObj, Auto_Parameter_OBW.class);
        }

        boolean isMeasAction = false;
        if (params.length > 2)
            isMeasAction = (boolean)params[2];

        if (AutoParam != null) {
            AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, tech_str+":CF", AutoParam.getCenterFrequency(), true);	//center_frequency
            // The offset sent is the sum of the set's offset and its cable loss.
            AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, tech_str+":OFFSET", AutoParam.getOffset()+AutoParam.GetCableLoss(), true);
            // Attenuator mode is set to 0 before the attenuator value itself is applied.
            AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, tech_str+":ATTEN_MODE", 0, true);		//attn_mode
            AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, tech_str+":ATTEN", AutoParam.getAttenuator(), true);

            AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM,strPrefix + "AVG_HOLD_NUM[0]",  AutoParam.getAverageHoldNum(), true);
            AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM,strPrefix + "TRACE_MODE[0]",  AutoParam.getTraceMode(), true);
            AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM,strPrefix + "TRACE_TYPE[0]",  AutoParam.getTraceType(), true);
            AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM,strPrefix + "DETECTOR_TYPE[0]",  AutoParam.getDetector(), true);

            AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM,strPrefix + "SPAN",  AutoParam.getSpan(), true);
            AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM,strPrefix + "RBW",  AutoParam.getRbw(), true);
            AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM,strPrefix + "VBW",  AutoParam.getVbw(), true);
            AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM,strPrefix + "OBW_PWR",  AutoParam.getObwpower(), true);
            AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM,strPrefix + "X_DB",  AutoParam.getX(), true);

            // Selects trace 0 and sets TRACE_TYPE[0] to 1, replacing the value issued from the
            // parameter set above because this action comes later; traces 1 to 4 are then each set
            // to 2.
            AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM,strPrefix + "TRACE_SEL_IDX",  0, true);
            AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM,strPrefix + "TRACE_TYPE[0]",  1, true);
            AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM,strPrefix + "TRACE_MODE[0]",  AutoParam.getTraceMode(), true);
            AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM,strPrefix + "DETECTOR_TYPE[0]",  AutoParam.getDetector(), true);

            AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM,strPrefix + "TRACE_TYPE[1]",  2, true);
            AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM,strPrefix + "TRACE_TYPE[2]",  2, true);
            AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM,strPrefix + "TRACE_TYPE[3]",  2, true);
            AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM,strPrefix + "TRACE_TYPE[4]",  2, true);


            // Gate settings apply only to NR5G_SETUP and come from the time gate map's state,
            // delay, length, sweepTime and source entries; "state" feeds both the gate and the
            // gate view state.
            if (techType == TechType.NR5G_SETUP) {
                AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM,"NR5G:GATE:STATE",  AutoParam.GetTimeGate().get("state"), true);
                AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM,"NR5G:GATE:VIEW:STATE",  AutoParam.GetTimeGate().get("state"), true);
                AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM,"NR5G:GATE:DELAY",  AutoParam.GetTimeGate().get("delay"), true);
                AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM,"NR5G:GATE:LENGTH",  AutoParam.GetTimeGate().get("length"), true);
                AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM,"NR5G:GATE:VIEW:SWEEP_TIME",  AutoParam.GetTimeGate().get("sweepTime"), true);
                AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM,"NR5G:GATE:SOURCE",  AutoParam.GetTimeGate().get("source"), true);
            }

            // The reference clock is set only when the caller passes true as the third parameter.
            if (isMeasAction) {
                AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "SYS:REF_CLOCK", AutoParam.GetIndicator().get("refClock"), true);
            }


            // The whole parameter object, not a single field, is passed as the action value.
            AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "AUTO:RESULT_INDICATOR_PARAM_COPY", AutoParam, true);

            // Runs after the CF and SPAN actions have been issued, so the start and end
            // frequencies are derived from the new values.
            ParameterReducer_SP_F.start_n_end_FrequencySetting(techType, measurementType,store_f);

            // The menu reload is requested last, after every parameter action above.
            AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "MENU:RELOAD", null, true);
        }
        return true;
    }
}

/*
 * Reduces parameter actions for the channel-power measurement of one technology. update matches
 * the processed key and then validates, stores or derives values, queuing follow-up SET_PARM and
 * UI actions through the AppController_CSA singleton. A new IBW or IBW_FREQUENCY chains into
 * IBW_FREQUENCY_RANGE_CALC or IBW_MAX_CALC, which write min/max limits back through ActInit.
 * Showing a reference trace first saves the tech's settings into a static JSON string, then
 * applies the saved reference setup and decodes its raw trace; hiding it restores that saved copy.
 * Keys left with no data go on to ParameterReducer_SP_F's trace, marker and auto-test handlers,
 * which get SetAutoData and ShowAutoTrace as callbacks.
 */
package com.alvivo.csa_v1.data_processor.reducer.param.sp;

import com.google.common.collect.Maps;
import com.alvivo.R;
import com.alvivo.csa_v1.AppController_CSA;
import com.alvivo.csa_v1.ParameterDefineByProfileTable;
import com.alvivo.csa_v1.data_processor.reducer.CommonReducer_F;
import com.alvivo.csa_v1.data_processor.reducer.msg.body.ChannelPowerResponse;
import com.alvivo.csa_v1.data_processor.reducer.msg.body.GateViewResponse;
import com.alvivo.csa_v1.data_processor.reducer.param.ParameterReducer_AUTO_F;
import com.alvivo.csa_v1.data_processor.reducer.param.ParameterReducer_F;
import com.alvivo.csa_v1.data_processor.reducer.sys.auto.ValueTemplete.Auto_Parameter_CHP;
import com.alvivo.csa_v1.data_processor.reducer.ui.E_UserMessageType;
import com.alvivo.features.ParameterDefineSettingCSA;
import com.alvivo.lib.app.IAppController;
import com.alvivo.lib.app.MeasurementType;
import com.alvivo.lib.app.TechType;
import com.alvivo.lib.event_processor.action_based.ActionType_F;
import com.alvivo.lib.event_processor.action_based.Action_F;
import com.alvivo.lib.event_processor.action_based.Store_F;
import com.alvivo.lib.event_processor.action_based.reducer.IDataStore;
import com.alvivo.lib.event_processor.action_based.reducer.IReducer_F;
import com.alvivo.lib.util.ByteOrderUtil;
import com.alvivo.lib.util.NumbersUtil;

import java.nio.ByteOrder;
import java.util.Map;

import rx.functions.FuncN;

/**
 * Each instance keeps only its tech type; the reference-trace snapshot below is static and is
 * shared by every instance.
 */
public class ParameterReducer_SP_CP_F implements IReducer_F {

    /**
     * Holds the JSON snapshot of the tech's store entries, taken on the first TRACE:REF:SHOW=1; an
     * empty string means no snapshot is held. Because it is static, whichever instance next
     * handles SHOW with another value restores and clears it, whatever tech type took it.
     */
    private static String beforeData = "";
    /**
     * Used by update through CommonReducer_F.GetCurrentTechStr to build key prefixes, and passed
     * on to the shared ParameterReducer_SP_F handlers.
     */
    private TechType techType;

    public ParameterReducer_SP_CP_F(TechType tType) {techType = tType;}

    /**
     * Returns the value to store for the action, or null. processedStr is the part of the action
     * type that each branch matches, and the LIMIT branches swap it inside action_f.getType() to
     * build sibling keys. Most branches set the action result themselves. When changedData is
     * still null after the chain, the fallback handlers below run, and the action ends FAILED if
     * none of them returns data.
     */
    @Override
    public Object update(String processedStr, Action_F action_f, Store_F store_f) {
        Object changedData = null;
        String techStr = CommonReducer_F.GetCurrentTechStr(techType);
        // Ends with ":CP:" so suffixes such as "TRACE:REF:SET_DATA" can be appended directly.
        String techMeasStr = techStr + ":CP:";
        MeasurementType measurementType = MeasurementType.SP_CHENNEL_POWER;

        // INIT only reports success. changedData stays null, so the fallback handlers and the
        // final null check below still run for it.
        if (processedStr.equals("INIT")) {

            action_f.setResult(Action_F.ActionResult.SUCCESS);

        }else if (CommonReducer_F.IsMeasureParameter(processedStr)) {

            // Generic measurement parameters are delegated with the channel-power measurement
            // type, and whatever comes back becomes the stored value.
            changedData = CommonReducer_F.ChangeCommonParameter.call(processedStr, action_f, store_f, techType, MeasurementType.SP_CHENNEL_POWER);

        } else if (processedStr.contains("RELOAD")) {
            // On reload, both derived IBW limits are recomputed from the current store values.
            // RELOAD leaves changedData null, so it also passes through the fallbacks.
            AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, techStr+":CP:IBW_MAX_CALC", true, true);
            AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, techStr+":CP:IBW_FREQUENCY_RANGE_CALC", true, true); // Reload시 IBW Range 재설정
            action_f.setResult(Action_F.ActionResult.SUCCESS).setStoreData(false);

        }else if ( processedStr.contains("STD_PROFILE") ) {
            int profileIdx = NumbersUtil.convertType(int.class, action_f.getData());
            setProfile(techType, profileIdx);
            action_f.setResult(Action_F.ActionResult.SUCCESS);

        } else if (processedStr.equals("IBW")) {

            // The range check runs first. Only if it succeeds is IBW_FREQUENCY_RANGE_CALC linked,
            // so the allowed IBW center range is rebuilt from the new bandwidth.
            changedData = action_f.getData();
            CommonReducer_F.ChangeParameterWithRange.call(action_f, store_f, E_UserMessageType.INPUT_RANGE_FREQ);
            if (action_f.getResult() == Action_F.ActionResult.SUCCESS) {
                action_f.setLink(AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, techStr + ":CP:IBW_FREQUENCY_RANGE_CALC", true, false));

                // The range result message goes to the user only while channel power is the active
                // measurement; the parameter is still processed otherwise.
                if (measurementType == AppController_CSA.INSTANCE.getMeasureType()) {
                    ParameterReducer_F.CheckActionSuccessAndSendMessage(action_f);
                }
            }

        } else if (processedStr.equals("IBW_FREQUENCY")) {
            changedData = action_f.getData();
            CommonReducer_F.ChangeParameterWithRange.call(action_f, store_f, E_UserMessageType.INPUT_RANGE_FREQ);

            if (measurementType == AppController_CSA.INSTANCE.getMeasureType()) {
                ParameterReducer_F.CheckActionSuccessAndSendMessage(action_f);
            }

            if (action_f.getResult() == Action_F.ActionResult.SUCCESS)
            {
                // The offset of the IBW center from CF is kept in a separate key. For example, CF
                // 3,500,000,000 and IBW frequency 3,510,000,000 give an offset of 10,000,000.
                // After that, IBW_MAX_CALC is linked to recompute the widest allowed IBW around
                // the new center.
                long centerFreq = NumbersUtil.convertType(long.class, store_f.GetData(techStr + ":CF"));
                long ibwFreq = NumbersUtil.convertType(long.class, changedData);
                long ibwOffset = ibwFreq - centerFreq;

                AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, String.format("%s:CP:IBW_FREQUENCY_OFFSET_BY_CF",techStr), ibwOffset, true);

                action_f.setLink(AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, techStr + ":CP:IBW_MAX_CALC", true, false));
            }

        } else if (processedStr.equals("IBW_MAX_CALC")) { //IBW:MAX 계산용

            changedData = action_f.getData();
            long startFreq = NumbersUtil.convertType(long.class, store_f.GetData(String.format("%s:SF",techStr)));
            long endFreq = NumbersUtil.convertType(long.class, store_f.GetData(String.format("%s:EF",techStr)));
            long ibwFreq = NumbersUtil.convertType(long.class, store_f.GetData(String.format("%s:CP:IBW_FREQUENCY",techStr)));

            // IBW:MAX is twice the distance from the IBW center to the nearer of SF and EF, so a
            // band of that width centred there fits between them. For example, SF 1000, EF 2000
            // and center 1300 give distances 300 and 700, so IBW:MAX is 600. A center on or
            // outside either edge leaves IBW:MAX unchanged.
            if (startFreq < ibwFreq && ibwFreq < endFreq) {

                long temp1 = ibwFreq - startFreq;
                long temp2 = endFreq - ibwFreq;
                long ibwMax = 0;
                if (temp1 < temp2) {
                    ibwMax = temp1 * 2;
                } else {
                    ibwMax = temp2 * 2;
                }
                AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, String.format("%s:CP:IBW:MAX",techStr), ibwMax, true);
            }

            // This is a calculation-only action, so it is not stored and always reports success.
            action_f.setStoreData(false);
            action_f.setResult(Action_F.ActionResult.SUCCESS);

        } else if (processedStr.equals("IBW_FREQUENCY_RANGE_CALC"))

        {
            // IBW Freq의 Min/Max 계산
            changedData = action_f.getData();
            // The edges come from CF ± SPAN/2, not from the stored SF and EF, and the IBW center
            // may move until its half-bandwidth reaches an edge. For example, CF 3500, SPAN 100
            // and IBW 20 give edges 3450 and 3550, so the range is 3460 to 3540. Long division
            // drops odd remainders, so SPAN 101 also gives ±50.
            long centerFreq = NumbersUtil.convertType(long.class, store_f.GetData(techStr + ":CF"));
            long span = NumbersUtil.convertType(long.class, store_f.GetData(techStr + ":CP:SPAN"));

            long startFreq = centerFreq - span / 2;
            long endFreq = centerFreq + span / 2;

            long ibw = NumbersUtil.convertType(long.class, store_f.GetData(String.format("%s:CP:IBW", techStr)));

            long ibwFreqMin = startFreq + (ibw / 2);
            long ibwFreqMax = endFreq - (ibw / 2);

            // min/max의 범위를 내부적으로만 처리하면 되므로 action_f를 통한 데이터전달은 하지 않음.
            AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, String.format("%s:CP:IBW_FREQUENCY:MIN", techStr), ibwFreqMin, true);
            AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, String.format("%s:CP:IBW_FREQUENCY:MAX", techStr), ibwFreqMax, true);

            action_f.setStoreData(false);
            action_f.setResult(Action_F.ActionResult.SUCCESS);

        } else if (processedStr.equals("PEAK:TOUCH_SEARCH"))

        {
            // Touch search, the raw and message reference data, and the LIMIT state keys below are
            // all stored as given and always report success.
            changedData = action_f.getData();
            action_f.setResult(Action_F.ActionResult.SUCCESS);
        } else if (processedStr.equals("TRACE:REF:SETUP"))

        {
            // The reference trace is shown only if a reference setup has been saved; otherwise a
            // toast, taken from the app's string resources, reports it missing. This branch sets
            // no result of its own.
            changedData = action_f.getData();
            if (!store_f.IsStoredData(techMeasStr+"TRACE:REF:SET_DATA")) {
                AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "TOAST:BASIC:SHOW",
                        AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.toast_dev_not_found_ref_data), true);
            } else {
                AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, techMeasStr+"TRACE:REF:SHOW", 1, true);
            }

        } else if (processedStr.equals("TRACE:REF:SHOW"))

        {
            changedData = action_f.getData();
            // A value of 1 shows the reference trace; any other value hides it and restores the
            // snapshot.
            int showState = NumbersUtil.convertType(int.class, changedData);
            if (showState == 1) {
                // The snapshot is taken only once, so repeated SHOW=1 actions keep the settings
                // from before the first one. The store entries filtered by the tech string and a
                // colon lose the reference-trace keys and both sweep times before they are
                // serialized, so restoring the snapshot never writes those keys back.
                if (beforeData.equals("")) {
                    Map<String, Object> tmpDataMap = store_f.GetSubMapFilterByKey(TechType.GetTechString(techType)+":");
                    tmpDataMap.remove(AppController_CSA.INSTANCE.GetTechMeasTypeString()+":TRACE:REF:PATH");
                    tmpDataMap.remove(AppController_CSA.INSTANCE.GetTechMeasTypeString()+":TRACE:REF:SETUP");
                    tmpDataMap.remove(AppController_CSA.INSTANCE.GetTechMeasTypeString()+":TRACE:REF:SHOW");
                    tmpDataMap.remove(AppController_CSA.INSTANCE.GetTechMeasTypeString()+":TRACE:REF:SET_DATA");
                    tmpDataMap.remove(AppController_CSA.INSTANCE.GetTechMeasTypeString()+":TRACE:REF:MSG_DATA");
                    tmpDataMap.remove(AppController_CSA.INSTANCE.GetTechMeasTypeString()+":TRACE:REF:RAW_DATA");
                    if (tmpDataMap.containsKey(TechType.GetTechString(techType)+":CP:SWEEP_TIME"))
                        tmpDataMap.remove(TechType.GetTechString(techType)+":CP:SWEEP_TIME");
                    if (tmpDataMap.containsKey(TechType.GetTechString(techType)+":OBW:SWEEP_TIME"))
                        tmpDataMap.remove(TechType.GetTechString(techType)+":OBW:SWEEP_TIME");
                    beforeData = ParameterReducer_AUTO_F.VoToJsonString(tmpDataMap);
                }
                // The saved setup is applied before the trace is decoded. A failure at either step
                // sets FAILED with its own message, SETUP-DATA-FAIL or TRACE-DATA-FAIL, and any
                // snapshot already taken stays held.
                if (SetReferenceData(store_f)) {
                    if (ShowReferenceTrace(store_f)) {
                        action_f.setResult(Action_F.ActionResult.SUCCESS);
                    } else {
                        action_f.setResult(Action_F.ActionResult.FAILED).setResultMessage("TRACE-DATA-FAIL", false);
                    }
                } else {
                    action_f.setResult(Action_F.ActionResult.FAILED).setResultMessage("SETUP-DATA-FAIL", false);
                }
            } else {
                // Restoring runs only while a snapshot is held. MEAS_RUN and MEAS_CONTINUS are set
                // to 0 while the store map is updated from the parsed JSON and set back to 1
                // afterwards. The setup event and the menu and graph reloads then publish the
                // restored values, and clearing beforeData lets the next SHOW=1 take a fresh
                // snapshot.
                if (beforeData != null && !beforeData.equals("")) {
                    AppController_CSA.INSTANCE.SetAppStateFlag(IAppController.E_AppStateFlagIdx.MEAS_RUN, 0);
                    AppController_CSA.INSTANCE.SetAppStateFlag(IAppController.E_AppStateFlagIdx.MEAS_CONTINUS, 0);
                    Map<String, Object> map = (Map) ParameterReducer_AUTO_F.JsonStringToVO(beforeData, Map.class);
                    store_f.updateStoreDataMap(map);
                    AppController_CSA.INSTANCE.SetAppStateFlag(IAppController.E_AppStateFlagIdx.MEAS_RUN, 1);
                    AppController_CSA.INSTANCE.SetAppStateFlag(IAppController.E_AppStateFlagIdx.MEAS_CONTINUS, 1);
                    AppController_CSA.INSTANCE.SendCurrentModeSetupEvent(null);
                    AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "MENU:RELOAD", true, true);
                    AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "GRAPH:RELOAD", true, true);
                    beforeData = "";
                }
                // Hiding reports success whether or not a snapshot was restored.
                action_f.setResult(Action_F.ActionResult.SUCCESS);
            }

        } else if (processedStr.equals("TRACE:REF:RAW_DATA"))

        {
            changedData = action_f.getData();
            action_f.setResult(Action_F.ActionResult.SUCCESS);
        } else if (processedStr.equals("TRACE:REF:MSG_DATA"))

        {
            changedData = action_f.getData();
            action_f.setResult(Action_F.ActionResult.SUCCESS);
        } else if (processedStr.equals("TRACE:REF:PATH"))

        {
            changedData = action_f.getData();
            int currentPath = NumbersUtil.convertType(int.class, store_f.GetData(AppController_CSA.INSTANCE.GetTechMeasTypeString()+":TRACE:REF:PATH"));
            int newPath = NumbersUtil.convertType(int.class, changedData);
            // A new path makes the cached reference data invalid, so it is dropped. The held
            // snapshot is restored and cleared by the linked SHOW=0 below.
            if (currentPath != newPath) {
                store_f.DestroyData(AppController_CSA.INSTANCE.GetTechMeasTypeString()+":TRACE:REF:SET_DATA");
                store_f.DestroyData(AppController_CSA.INSTANCE.GetTechMeasTypeString()+":TRACE:REF:MSG_DATA");
                store_f.DestroyData(AppController_CSA.INSTANCE.GetTechMeasTypeString()+":TRACE:REF:RAW_DATA");
            }

            // SHOW=0 is linked whether or not the path changed, so every path action hides the
            // reference trace and restores any held snapshot.
            action_f.setResult(Action_F.ActionResult.SUCCESS).setLink(AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, AppController_CSA.INSTANCE.GetTechMeasTypeString()+":TRACE:REF:SHOW", 0, false));

        } else if (processedStr.equals("TRACE:REF:SET_DATA"))

        {
            changedData = action_f.getData();
            // A null setup sets FAILED. Because changedData then stays null, the fallback handlers
            // still run, and the final check keeps the result FAILED unless one of them returns
            // data.
            if (changedData != null) {
                action_f.setResult(Action_F.ActionResult.SUCCESS);
            } else {
                action_f.setResult(Action_F.ActionResult.FAILED);
            }
        } else if (processedStr.equals("LIMIT:MAX_POWER_STATE"))

        {
            changedData = action_f.getData();
            action_f.setResult(Action_F.ActionResult.SUCCESS);
        } else if (processedStr.equals("LIMIT:MIN_POWER_STATE"))

        {
            changedData = action_f.getData();
            action_f.setResult(Action_F.ActionResult.SUCCESS);
        } else if (processedStr.equals("LIMIT:MAX_POWER"))

        {
            changedData = action_f.getData();
            // Once a new max limit passes the range check, its value is written to a sibling key
            // made by swapping processedStr in the action type. For example, X:CP:LIMIT:MAX_POWER
            // becomes X:CP:LIMIT:MIN_POWER:MAX.
            CommonReducer_F.ChangeParameterWithRange.call(action_f, store_f, E_UserMessageType.INPUT_RANGE_FLOAT);
            if (action_f.getResult() == Action_F.ActionResult.SUCCESS) {
                float limitPowerMax = NumbersUtil.convertType(float.class, changedData);
                String dataKey = action_f.getType().replace(processedStr, "LIMIT:MIN_POWER:MAX");
                AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, dataKey, limitPowerMax, true);
            }
        } else if (processedStr.equals("LIMIT:MIN_POWER"))

        {
            changedData = action_f.getData();
            // This mirrors the max branch. A valid min limit is written to the key made by
            // swapping in LIMIT:MAX_POWER:MIN.
            CommonReducer_F.ChangeParameterWithRange.call(action_f, store_f, E_UserMessageType.INPUT_RANGE_FLOAT);
            if (action_f.getResult() == Action_F.ActionResult.SUCCESS) {
                float limitPowerMin = NumbersUtil.convertType(float.class, changedData);
                String dataKey = action_f.getType().replace(processedStr, "LIMIT:MAX_POWER:MIN");
                AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, dataKey, limitPowerMin, true);
            }
        } else if (processedStr.equals("SWEEP:OVER"))

        {
            changedData = action_f.getData();
            long sweepTimeMS = NumbersUtil.convertType(long.class, changedData);
            int sweepOverCount = NumbersUtil.convertType(int.class, store_f.GetData(techMeasStr+"SWEEP:OVER", 0));
            action_f.setResult(Action_F.ActionResult.SUCCESS);
        } else if (processedStr.equals("LIMIT:POWER_GRAPH_STATE"))

        {
            changedData = action_f.getData();
            action_f.setResult(Action_F.ActionResult.SUCCESS);
        } else if (processedStr.equals("LIMIT:ALARM_STATE"))

        {
            changedData = action_f.getData();
            action_f.setResult(Action_F.ActionResult.SUCCESS);
        } else if (processedStr.equals("LIMIT:ALARM_STANDARD"))

        {
            changedData = action_f.getData();
            action_f.setResult(Action_F.ActionResult.SUCCESS);
        } else if (processedStr.equals("LIMIT:ALARM_LINE_STATE"))

        {
            changedData = action_f.getData();

            // When the line level is reset, it comes from REF_LV minus SCALE; moving from an
            // active state to a value other than 1 keeps the current level. For example, REF_LV
            // -10.0 and SCALE 10.0 give -20. The int cast truncates toward zero, so -20.7 becomes
            // -20.
            int preState = NumbersUtil.convertType(int.class, store_f.GetData(String.format("%s:CP:LIMIT:ALARM_LINE_STATE",techStr)));
            int setState = NumbersUtil.convertType(int.class, changedData);

            if(preState == 0 || setState == 1) { // Rule : preState가 OFF(0)상태이거나, New State가 ON(1)일때만 RefLv/Scale값으로 Line Level을 설정함.

                float refLv = NumbersUtil.convertType(float.class, store_f.GetData(String.format("%s:REF_LV", techStr)));
                float cpScale = NumbersUtil.convertType(float.class, store_f.GetData(String.format("%s:CP:SCALE", techStr)));

                int calcMaxLineLv = ((int)(refLv - cpScale));

                AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, String.format("%s:CP:LIMIT:ALARM_LINE_LV", techStr), calcMaxLineLv, true);
            }
            action_f.setResult(Action_F.ActionResult.SUCCESS);
        } else if (processedStr.equals("LIMIT:ALARM_LINE_LV"))

        {
            changedData = action_f.getData();
            // The alarm line level is only range-checked; this branch sets no result of its own.
            CommonReducer_F.ChangeParameterWithRange.call(action_f, store_f, E_UserMessageType.INPUT_RANGE_FLOAT);
        }

        // The fallbacks run in order and stop at the first non-null value: trace actions, then
        // marker actions, then auto-test results. SetAutoData and ShowAutoTrace build new callback
        // objects on every call.
        if(changedData == null){
            changedData = ParameterReducer_SP_F.updateTraceAction(processedStr, action_f, store_f, techType, MeasurementType.SP_CHENNEL_POWER);
        }

        if(changedData == null) {
            changedData = ParameterReducer_SP_F.updateMarkerAction(processedStr, action_f, store_f, techType, MeasurementType.SP_CHENNEL_POWER);
        }
        if(changedData == null){
            changedData = ParameterReducer_SP_F.updateAutoTestResultAction(processedStr, action_f, store_f, SetAutoData() , ShowAutoTrace());
        }

        if(changedData == null) { //Child에서 Parameters를 처리한 경우만 통과시키고, 그렇지 않다면 setResult(FAILED)를 세팅해서 Parameter 에러가 발생 했음을 알림.
            action_f.setResult(Action_F.ActionResult.FAILED);
        }

        return changedData;
    }

    /**
     * Applies a standard profile. SPAN and IBW come from ParameterDefineByProfileTable, and so do
     * RBW and VBW unless a band-preset run excludes them. IBW_FREQUENCY is moved to CF when the
     * profile differs from the stored one. Only NR5G_SETUP reads a profile band and subcarrier
     * spacing; other tech types pass band -1 and spacing 0 to getIBW.
     */
    public void setProfile(TechType techType, int profile) {
        String techStr = TechType.GetTechString(techType);

        int profileBand = -1;
        long scs = 0;
        switch (techType) {
            case NR5G_SETUP:
                profileBand = NumbersUtil.convertType(int.class, AppController_CSA.INSTANCE.GetDataStore().GetData("NR5G:STD_PROFILE_BAND"));
                scs = NumbersUtil.convertType(long.class, AppController_CSA.INSTANCE.GetDataStore().GetData("NR5G:REF_SUBCARRIER_SPACING"));
                break;
            default:
                break;
        }

        int mProfile = profile;
        long span = ParameterDefineByProfileTable.INSTANCE.getSpanInCP(mProfile);
        long ibw = ParameterDefineByProfileTable.INSTANCE.getIBW(techType, profileBand, mProfile, scs);

        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, techStr+":CP:SPAN",
                span, true);
        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, techStr+":CP:IBW",
                ibw, true);


        Store_F dataStore = AppController_CSA.INSTANCE.GetDataStore();

        boolean isRBWOptionApply = true;
        boolean isVBWOptionApply = true;

        // During a band preset, RBW or VBW is written only when its exclude option is false. These
        // store values are cast to boolean, so the keys must hold Boolean values; a null would
        // throw on unboxing.
        if((boolean)dataStore.GetData("SYS:IS_BAND_PRESET_PROCESS")){
            isRBWOptionApply = !(boolean)dataStore.GetData(ParameterDefineSettingCSA.BandPresetExcludeOption.RBW.storeKey);
            isVBWOptionApply = !(boolean)dataStore.GetData(ParameterDefineSettingCSA.BandPresetExcludeOption.VBW.storeKey);
        }

        if(isRBWOptionApply) {
            long mRBW = ParameterDefineByProfileTable.INSTANCE.getRBWInCP(techType, mProfile);
            AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, techStr + ":CP:RBW",
                    mRBW, true);
        }

        if(isVBWOptionApply) {
            long mVBW = ParameterDefineByProfileTable.INSTANCE.getVBWInCP(techType, mProfile);
            AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, techStr + ":CP:VBW",
                mVBW, true);
        }

        // The previous profile index is read from the NR5G:STD_PROFILE key for every tech type,
        // and the IBW center moves only when it differs from the new profile.
        int preProfileIdx = NumbersUtil.convertType(int.class, AppController_CSA.INSTANCE.GetDataStore().GetData("NR5G:STD_PROFILE"));

        // Profile 변경 시 IBW FREQ 값을 CF 값으로 설정
        if (preProfileIdx != mProfile) {

            long cf = NumbersUtil.convertType(long.class, AppController_CSA.INSTANCE.GetDataStore().GetData(techStr+":CF"));
            AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, techStr+":CP:IBW_FREQUENCY",
                    cf, true);

        }

    }

    /**
     * Decodes the saved hex reference response as a single-trace ChannelPowerResponse,
     * little-endian, starting at byte offset 20. Its first trace is published inside a
     * TRACE:REF:MSG_DATA map, and its attenuation and preamp values are pushed to ATTEN and LNA.
     * Tech and measurement come from the store's TECH_TYPE and MEAS_TYPE keys, not the field. It
     * returns false only when no raw data is stored.
     */
    public boolean ShowReferenceTrace(Store_F store_f) {
        TechType techType = (TechType)store_f.GetData("TECH_TYPE");
        MeasurementType mType = (MeasurementType)store_f.GetData("MEAS_TYPE");
        String techMeasStr = String.format("%s:%s:", TechType.GetTechString(techType), MeasurementType.GetMeasString(mType));

        if (!store_f.IsStoredData(techMeasStr+"TRACE:REF:RAW_DATA")) {
            return false;
        }else{
            String refHexStr = (String)store_f.GetData(techMeasStr+"TRACE:REF:RAW_DATA");
            byte[] refBytes = ByteOrderUtil.hexStringToByteArray(refHexStr);
            ChannelPowerResponse respMsg = new ChannelPowerResponse(1);
            respMsg.decode(refBytes, 20, ByteOrder.LITTLE_ENDIAN);

            // Reference trace is shown in trace slot 5
            Map<String, Object> map = Maps.newLinkedHashMap();
            map.put(String.format(techMeasStr + "TRACE_DATA_COUNT[%d]", 5), respMsg.mTraceData[0].mTraceDataCount);
            map.put(String.format(techMeasStr + "TRACE_DATA[%d]", 5), respMsg.mTraceData[0].mTraceData);

            AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, techMeasStr+"TRACE:REF:MSG_DATA", map, true);
            AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, TechType.GetTechString(techType)+":ATTEN", respMsg.mAtten, true);
            AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, TechType.GetTechString(techType)+":LNA", respMsg.mPreAmp, true);

        }

        return true;
    }

    /**
     * Applies the saved reference setup to the tech's CF, REF_LV and OFFSET, to the measurement's
     * SPAN, RBW, VBW and IBW, and to trace 0's type, mode and detector. It then sends the setup
     * event and reloads the menu. The setup may be an Auto_Parameter_CHP or a Map converted to
     * one. It returns false when none is stored or it has any other type.
     */
    public boolean SetReferenceData(IDataStore store_f) {
        TechType techType = (TechType)store_f.GetData("TECH_TYPE");
        MeasurementType measType = (MeasurementType)store_f.GetData("MEAS_TYPE");
        String techTypeStr = TechType.GetTechString(techType);
        String techMeasStr = String.format("%s:%s:", techTypeStr, MeasurementType.GetMeasString(measType));

        Object setupData = store_f.GetData(techMeasStr+"TRACE:REF:SET_DATA");
        Auto_Parameter_CHP parameter_chp = null;
        if (setupData == null) {
            return false;
        }else if (setupData instanceof Auto_Parameter_CHP) {
            parameter_chp = (Auto_Parameter_CHP)setupData;
        } else if (setupData instanceof Map) {
            parameter_chp = (Auto_Parameter_CHP)ParameterReducer_AUTO_F.TreeMapToVO((Map)setupData, Auto_Parameter_CHP.class);
        }
        if (parameter_chp == null) {
            return false;
        }

        long currentOffset = NumbersUtil.convertType(long.class, store_f.GetData(techTypeStr+":OFFSET"));
        long ref;
        // The current OFFSET is added to the saved reference level only when it equals the saved
        // offset. For example, level -20 with offsets 5 and 5 gives REF_LV -15, while differing
        // offsets leave -20. The saved offset is then written to OFFSET.
        if (parameter_chp.getOffset()==currentOffset) {
            ref = parameter_chp.getReferenceLevel() + currentOffset;
        } else {
            ref = parameter_chp.getReferenceLevel();
        }

        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, techTypeStr+":CF", parameter_chp.getCenterFrequency(), true);
        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, techTypeStr+":REF_LV", ref, true);
        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, techTypeStr+":OFFSET", parameter_chp.getOffset(), true);
        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, techMeasStr+"SPAN", parameter_chp.getSpan(), true);
        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, techMeasStr+"RBW", parameter_chp.getRbw(), true);
        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, techMeasStr+"VBW", parameter_chp.getVbw(), true);
        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, techMeasStr+"IBW", parameter_chp.getIntegrationBW(), true);

        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, techMeasStr+"TRACE_TYPE[0]", parameter_chp.getTraceType(), true);
        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, techMeasStr+"TRACE_MODE[0]", parameter_chp.getTraceMode(), true);
        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, techMeasStr+"DETECTOR_TYPE[0]", parameter_chp.getDetector(), true);

        AppController_CSA.INSTANCE.SendCurrentModeSetupEvent(null);
        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "MENU:RELOAD", null, true);
        return true;
    }

    /**
     * Builds a callback for the auto-test handler, in which args[0] must be the Store_F. The
     * callback decodes the stored auto raw response for SpectrumTraceCount traces from offset 20.
     * It gathers each trace's data, channel power and power spectral density under the tech's CP
     * prefix into TRACE:AUTO:MSG_DATA, along with the sweep time multiplied by 1000. It then sets
     * ATTEN and LNA. It returns false when the raw data is missing or decodes to no bytes.
     */
    public FuncN<Boolean> ShowAutoTrace() {
        return new FuncN<Boolean>() {
            @Override
            public Boolean call(Object ... args) {
                Store_F store_f = (Store_F)args[0];
                TechType techType = (TechType)store_f.GetData("TECH_TYPE");
                MeasurementType mType = (MeasurementType)store_f.GetData("MEAS_TYPE");
                String techStr = TechType.GetTechString(techType);
                String techMeasStr = String.format("%s:%s:", techStr, MeasurementType.GetMeasString(mType));
                String CHP_KEY_PREFIX = techStr+":CP:";

                if (!store_f.IsStoredData(techMeasStr+"TRACE:AUTO:RAW_DATA")) {
                    return false;
                }else{
                    String refHexStr = (String)store_f.GetData(techMeasStr+"TRACE:AUTO:RAW_DATA");
                    byte[] refBytes = ByteOrderUtil.hexStringToByteArray(refHexStr);
                    if (refBytes.length == 0) {
                        return false;
                    }
                    ChannelPowerResponse respMsg = new ChannelPowerResponse(ParameterDefineSettingCSA.SpectrumTraceCount);
                    respMsg.decode(refBytes, 20, ByteOrder.LITTLE_ENDIAN);

                    Map<String, Object> map = Maps.newLinkedHashMap();
                    for (int i=0; i<ParameterDefineSettingCSA.SpectrumTraceCount; i++) {

                        map.put(String.format(CHP_KEY_PREFIX + "TRACE_DATA_COUNT[%d]", i), respMsg.mTraceData[i].mTraceDataCount);
                        map.put(String.format(CHP_KEY_PREFIX + "TRACE_DATA[%d]", i), respMsg.mTraceData[i].mTraceData);

                        map.put(String.format(CHP_KEY_PREFIX + "CP_POWER[%d]", i), respMsg.mChannelPower[i]);
                        map.put(String.format(CHP_KEY_PREFIX + "PWR_SP_DENSITY[%d]", i), respMsg.mPowerSpectralDensity[i]);

                    }

                    map.put("MEAS:SWEEP_TIME", respMsg.mSweepTime*1000.0f);
                    // Gate traces are added only when gate raw data is stored. That response is
                    // decoded from offset 0, and the number of entries follows its decoded trace
                    // array length.
                    if (store_f.GetData(techMeasStr+"TRACE:AUTO:GATE_RAW_DATA") != null) {
                        String gateHexStr = (String)store_f.GetData(techMeasStr + "TRACE:AUTO:GATE_RAW_DATA");
                        byte[] gateBytes = ByteOrderUtil.hexStringToByteArray(gateHexStr);
                        GateViewResponse gateRespMsg = new GateViewResponse();
                        gateRespMsg.decode(gateBytes, 0, ByteOrder.LITTLE_ENDIAN);
                        for (int i = 0; i < gateRespMsg.mTraceData.length; i++) {
                            map.put(String.format(AppController_CSA.INSTANCE.GetTechMeasTypeString() + ":GATE:TRACE_DATA_COUNT[%d]", i), gateRespMsg.mTraceData[i].mTraceDataCount);
                            map.put(String.format(AppController_CSA.INSTANCE.GetTechMeasTypeString() + ":GATE:TRACE_DATA[%d]", i), gateRespMsg.mTraceData[i].mTraceData);
                        }
                    }
                    // AUTO:RESULT is read under the currently active tech and measurement string,
                    // while the trace keys above use the store's TECH_TYPE and MEAS_TYPE.
                    map.put("AUTO:RESULT", NumbersUtil.convertType(int.class, store_f.GetData(AppController_CSA.INSTANCE.GetTechMeasTypeString() + ":TRACE:AUTO:RESULT")).intValue());
                    AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, techMeasStr+"TRACE:AUTO:MSG_DATA", map, true);
                    AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, TechType.GetTechString(techType)+":ATTEN", respMsg.mAtten, true);
                    AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, TechType.GetTechString(techType)+":LNA", respMsg.mPreAmp, true);
                }

                return true;
            }
        };

    }

    /**
     * Builds a callback that applies an auto-test setup. args[0] is the Store_F. args[1] is an
     * optional setup object; when it is absent or null, the stored TRACE:AUTO:SET_DATA is used
     * instead. args[2] is an optional boolean that also sets SYS:REF_CLOCK. The callback returns
     * false without setup data, and returns true without changing anything when the setup is
     * neither an Auto_Parameter_CHP nor a Map.
     */
    public FuncN<Boolean> SetAutoData() {
        return new FuncN<Boolean>() {
            @Override
            public Boolean call(Object ... args) {
                Store_F store_f = (Store_F)args[0];

                Object setupData = null;
                if (args.length>1)
                    setupData = args[1];
                if (setupData == null) {
                    setupData = store_f.GetData(AppController_CSA.INSTANCE.GetTechMeasTypeString()+":TRACE:AUTO:SET_DATA");
                }

                boolean isMeasureAction = false;
                if (args.length>2) {
                    isMeasureAction = (boolean) args[2];
                }


                TechType techType = (TechType)store_f.GetData("TECH_TYPE");
                MeasurementType measType = (MeasurementType)store_f.GetData("MEAS_TYPE");
                String techTypeStr = TechType.GetTechString(techType);
                String techMeasStr = String.format("%s:%s:", techTypeStr, MeasurementType.GetMeasString(measType));

                Auto_Parameter_CHP parameter_chp = null;
                if (setupData == null) {
                    return false;
                }else if (setupData instanceof Auto_Parameter_CHP) {
                    parameter_chp = (Auto_Parameter_CHP)setupData;
                } else if (setupData instanceof Map) {
                    parameter_chp = (Auto_Parameter_CHP)ParameterReducer_AUTO_F.TreeMapToVO((Map)setupData, Auto_Parameter_CHP.class);
                }
                if (parameter_chp == null) {
                    return true;
                }

                AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, techTypeStr+":CF", parameter_chp.getCenterFrequency(), true);
                // OFFSET is written as the saved offset plus cable loss, so 5 and 2 give 7.
                // ATTEN_MODE is set to 0 before the saved attenuator value is written.
                AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, techTypeStr+":OFFSET", parameter_chp.getOffset() + parameter_chp.GetCableLoss(), true);
                AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, techTypeStr+":ATTEN_MODE", 0, true);
                AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, techTypeStr+":ATTEN", parameter_chp.getAttenuator(), true);
                AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, techMeasStr+"AVG_HOLD_NUM[0]", parameter_chp.getAverageHoldNum(), true);
                AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, techMeasStr+"SPAN", parameter_chp.getSpan(), true);
                AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, techMeasStr+"RBW", parameter_chp.getRbw(), true);
                AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, techMeasStr+"VBW", parameter_chp.getVbw(), true);
                AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, techMeasStr + "IBW", parameter_chp.getIntegrationBW(), true);
                // Trace 0 is selected and given type 1, and traces 1 to 4 get type 2, whatever the
                // setup holds; only trace 0's mode and detector come from the setup.
                AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, techMeasStr+"TRACE_SEL_IDX", 0, true);
                AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, techMeasStr+"TRACE_TYPE[0]", 1, true);
                AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, techMeasStr+"TRACE_MODE[0]", parameter_chp.getTraceMode(), true);
                AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, techMeasStr+"DETECTOR_TYPE[0]", parameter_chp.getDetector(), true);

                AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, techMeasStr+"TRACE_TYPE[1]", 2, true);
                AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, techMeasStr+"TRACE_TYPE[2]", 2, true);
                AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, techMeasStr+"TRACE_TYPE[3]", 2, true);
                AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, techMeasStr+"TRACE_TYPE[4]", 2, true);

                // Time-gate values are copied only for NR5G_SETUP, and GATE:STATE and
                // GATE:VIEW:STATE both take the gate's state entry.
                if (techType == TechType.NR5G_SETUP) {
                    AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "NR5G:GATE:STATE", parameter_chp.GetTimeGate().get("state"), true);
                    AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "NR5G:GATE:VIEW:STATE", parameter_chp.GetTimeGate().get("state"), true);
                    AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "NR5G:GATE:DELAY", parameter_chp.GetTimeGate().get("delay"), true);
                    AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "NR5G:GATE:LENGTH", parameter_chp.GetTimeGate().get("length"), true);
                    AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "NR5G:GATE:VIEW:SWEEP_TIME", parameter_chp.GetTimeGate().get("sweepTime"), true);
                    AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "NR5G:GATE:SOURCE", parameter_chp.GetTimeGate().get("source"), true);
                }
                if (isMeasureAction) {
                    AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "SYS:REF_CLOCK", parameter_chp.GetIndicator().get("refClock"), true);
                }

                // 결과 Indicator용 파라미터 카피
                AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "AUTO:RESULT_INDICATOR_PARAM_COPY", parameter_chp, true);

                // Start and end frequency setting runs after all setup values are queued, and the
                // menu reload follows it.
                ParameterReducer_SP_F.start_n_end_FrequencySetting(techType, measType, store_f);

                AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "MENU:RELOAD", null, true);

                return true;
            }
        };
    }
}

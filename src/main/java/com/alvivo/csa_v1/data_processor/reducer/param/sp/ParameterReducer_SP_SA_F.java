/*
 * Handles parameter updates for the swept-analyzer measurement. update matches the processed key,
 * sets the action's result and returns the value to store. If nothing matched, it tries the shared
 * trace, marker and auto-test handlers of ParameterReducer_SP_F in turn, and marks the action
 * FAILED if all return null. Showing the reference trace first saves the "SP:" store entries as
 * JSON in the static beforeData, then applies the saved setup (SetReferenceData) and decodes the
 * saved raw response (ShowReferenceTrace); hiding restores that snapshot and clears it.
 * SetAutoData and ShowAutoTrace do the same for auto-test results and reach the auto-test handler
 * as callbacks.
 */
package com.alvivo.csa_v1.data_processor.reducer.param.sp;

import com.google.common.collect.Maps;
import com.alvivo.R;
import com.alvivo.csa_v1.AppController_CSA;
import com.alvivo.csa_v1.data_processor.reducer.CommonReducer_F;
import com.alvivo.csa_v1.data_processor.reducer.msg.body.SweptAnalyzerResponse;
import com.alvivo.csa_v1.data_processor.reducer.param.ParameterReducer_AUTO_F;
import com.alvivo.csa_v1.data_processor.reducer.sys.auto.ValueTemplete.Auto_Parameter_10MHz;
import com.alvivo.csa_v1.data_processor.reducer.sys.auto.ValueTemplete.Auto_Parameter_RNF;
import com.alvivo.features.ParameterDefineSettingCSA;
import com.alvivo.lib.app.IAppController;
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
import java.util.Timer;
import java.util.TimerTask;

/**
 * One instance serves one tech type, which builds the key prefix and drives the sweep-over alert;
 * common measure parameters are still forwarded under TechType.SA_SETUP, not under this field.
 */
public class ParameterReducer_SP_SA_F implements IReducer_F {
    /**
     * JSON snapshot of the "SP:" store entries, taken on the first reference-trace show; the empty
     * string means no snapshot is held. Being static, it is shared by every instance, and a later
     * show while one is held keeps the older snapshot, so hiding goes back to the state before the
     * first show.
     */
    private static String beforeData = "";

    /**
     * Set once by the constructor; it feeds the techMeasStr prefix and sweepOverAlert inside
     * update, while the helper methods read the tech type from the store's "TECH_TYPE" entry.
     */
    private TechType techType;

    public ParameterReducer_SP_SA_F(TechType tType){
        this.techType = tType;
    }

    /**
     * processedStr is the key without its tech/measurement prefix, matched by equals except for
     * the RELOAD and legend-calc checks, which use contains. The return value is what gets stored
     * for the key; null means unhandled.
     */
    @Override
    public Object update(String processedStr, Action_F action_f, Store_F store_f) {

        // Any branch that leaves this null, including INIT, RELOAD and the legend calculation,
        // still falls through to the shared handlers below, and their result or FAILED becomes the
        // final outcome.
        Object changedData = null;

        // Prefix for the keys read inside update, built from this reducer's tech type plus ":SA:",
        // for example for the SWEEP:OVER and reference SET_DATA lookups.
        String techMeasStr = CommonReducer_F.GetCurrentTechStr(this.techType) + ":SA:";
        MeasurementType measurementType = MeasurementType.SP_SWEPT_ANALYZER;

        if (processedStr.equals("INIT")) {
            action_f.setResult(Action_F.ActionResult.SUCCESS);
        } else if (CommonReducer_F.IsMeasureParameter(processedStr)){
            // Measure parameters go to the common handler, which gets the store and decides the
            // stored value itself.
            changedData = CommonReducer_F.ChangeCommonParameter.call(processedStr, action_f, store_f, TechType.SA_SETUP, measurementType);
        } else if (processedStr.contains("RELOAD")) {
            // Because the check uses contains, any key holding "RELOAD" lands here. RELOAD itself
            // is not stored; it re-submits CF and then asks for a legend-level recalculation.
            calcSpanNSet(TechType.SA_SETUP, store_f);
            action_f.setResult(Action_F.ActionResult.SUCCESS)
                    .setStoreData(false);
            // This chained action comes back into update with a key that contains
            // SPECTROGRAM_LEGEND_LEVEL_CALC, so it is handled by the next branch.
            AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM,
                    "SP:SA:SPECTROGRAM_LEGEND_LEVEL_CALC", true, true);
        } else if (processedStr.contains("SPECTROGRAM_LEGEND_LEVEL_CALC")) {
            action_f.setResult(Action_F.ActionResult.SUCCESS).setStoreData(false);

            // RBW and preamp state are read from the store. The preamp counts as on only when
            // "SP:LNA" equals 1; any other value means off.
            long rbw = NumbersUtil.convertType(long.class, store_f.GetData("SP:SA:RBW"));
            boolean isPreAmpOn = NumbersUtil.convertType(int.class, store_f.GetData("SP:LNA")) == 1 ? true : false;
            // The noise level for this RBW and preamp state becomes the spectrogram legend level
            // through a separate SET_PARM. The calc key itself is not stored.
            float noiseLv = ParameterDefineSettingCSA.SP_IH.getNoiseLevelByRBW(rbw, isPreAmpOn);
            AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM,
                    "SP:SA:SPECTROGRAM:LEGEND_LEVEL", noiseLv, true);

        } else if (processedStr.equals("TRACE:REF:SETUP")) {
            // The requested value is stored as given. Without stored reference setup data a toast
            // is shown; otherwise the show action with value 1 runs.
            changedData = action_f.getData();
            if (!store_f.IsStoredData(techMeasStr + "TRACE:REF:SET_DATA")) {
                AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION,
                        "TOAST:BASIC:SHOW",
                        AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.toast_dev_not_found_ref_data), true);
            } else {
                AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, techMeasStr + "TRACE:REF:SHOW", 1, true);
            }
        } else if (processedStr.equals("TRACE:REF:SHOW")) {
            changedData = action_f.getData();
            // Only 1 shows the reference trace; every other value takes the hide path.
            int onoff = NumbersUtil.convertType(int.class, changedData);
            if (onoff == 1) {
                // Only one snapshot is kept: repeated shows do not overwrite the first one until a
                // hide clears it.
                if (beforeData == null || beforeData.equals("")) {
                    // The reference keys are left out of the snapshot, so restoring it on hide
                    // cannot bring back an older reference path, setup, show state or trace data.
                    Map<String, Object> tmpDataMap = store_f.GetSubMapFilterByKey("SP:");
                    tmpDataMap.remove("SP:SA:TRACE:REF:PATH");
                    tmpDataMap.remove("SP:SA:TRACE:REF:SETUP");
                    tmpDataMap.remove("SP:SA:TRACE:REF:SHOW");
                    tmpDataMap.remove("SP:SA:TRACE:REF:SET_DATA");
                    tmpDataMap.remove("SP:SA:TRACE:REF:MSG_DATA");
                    tmpDataMap.remove("SP:SA:TRACE:REF:RAW_DATA");

                    beforeData = ParameterReducer_AUTO_F.VoToJsonString(tmpDataMap);
                }

                // Setup is applied before the trace is decoded. A failure reports SETUP-DATA-FAIL
                // or TRACE-DATA-FAIL, and a snapshot taken just above stays held in both cases.
                if (SetReferenceData(store_f)) {
                    if (ShowReferenceTrace(store_f)) {
                        action_f.setResult(Action_F.ActionResult.SUCCESS);
                    } else {
                        action_f.setResult(Action_F.ActionResult.FAILED)
                                .setResultMessage("TRACE-DATA-FAIL", false);
                    }
                } else {
                    action_f.setResult(Action_F.ActionResult.FAILED)
                            .setResultMessage("SETUP-DATA-FAIL", false);
                }
            } else {
                // Hiding restores only when a snapshot exists; with none it just reports success.
                if (beforeData != null && !beforeData.equals("")) {
                    // Both measurement flags are cleared while the store is bulk-updated and then
                    // set to 1 afterwards, whatever they were before the show.
                    AppController_CSA.INSTANCE.SetAppStateFlag(IAppController.E_AppStateFlagIdx.MEAS_RUN, 0);
                    AppController_CSA.INSTANCE.SetAppStateFlag(IAppController.E_AppStateFlagIdx.MEAS_CONTINUS, 0);

                    // The JSON is parsed back into a map and merged into the store; keys not in
                    // the snapshot keep their current values.
                    Map<String, Object> map = (Map<String, Object>) ParameterReducer_AUTO_F.JsonStringToVO(beforeData, Map.class);
                    store_f.updateStoreDataMap(map);

                    AppController_CSA.INSTANCE.SetAppStateFlag(IAppController.E_AppStateFlagIdx.MEAS_RUN, 1);
                    AppController_CSA.INSTANCE.SetAppStateFlag(IAppController.E_AppStateFlagIdx.MEAS_CONTINUS, 1);

                    // After the restore, a setup event is sent and the menu and graph are reloaded
                    // so that both follow the restored values.
                    AppController_CSA.INSTANCE.SendCurrentModeSetupEvent(null);
                    AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "MENU:RELOAD", true, true);
                    AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "GRAPH:RELOAD", true, true);

                    // Clearing the snapshot lets the next show take a fresh one.
                    beforeData = "";
                }
                action_f.setResult(Action_F.ActionResult.SUCCESS);
            }
        } else if (processedStr.equals("TRACE:REF:RAW_DATA")) {
            // The raw hex response is stored unchanged; ShowReferenceTrace decodes it later.
            changedData = action_f.getData();
            action_f.setResult(Action_F.ActionResult.SUCCESS);
        } else if (processedStr.equals("TRACE:REF:MSG_DATA")) {
            changedData = action_f.getData();
            action_f.setResult(Action_F.ActionResult.SUCCESS);
        } else if (processedStr.equals("TRACE:REF:PATH")) {
            changedData = action_f.getData();
            // The current path is read from the store before the new value is stored, which lets
            // the two be compared. The key prefix comes from the controller, not from techMeasStr.
            int currentPath = NumbersUtil.convertType(int.class, store_f.GetData(AppController_CSA.INSTANCE.GetTechMeasTypeString() + ":TRACE:REF:PATH"));
            int newPath = NumbersUtil.convertType(int.class, changedData);
            // A different reference path makes the loaded reference data obsolete, so it is
            // dropped before the trace is turned off. The held snapshot is restored and cleared
            // by the linked hide. Selecting the same path keeps the data.
            if (currentPath != newPath) {
                store_f.DestroyData(AppController_CSA.INSTANCE.GetTechMeasTypeString() + ":TRACE:REF:SET_DATA");
                store_f.DestroyData(AppController_CSA.INSTANCE.GetTechMeasTypeString() + ":TRACE:REF:MSG_DATA");
                store_f.DestroyData(AppController_CSA.INSTANCE.GetTechMeasTypeString() + ":TRACE:REF:RAW_DATA");
            }
            // Every path change, even one to the same path, is linked to a show action with value
            // 0, which runs the hide path above.
            action_f.setResult(Action_F.ActionResult.SUCCESS)
                    .setLink(AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, AppController_CSA.INSTANCE.GetTechMeasTypeString() + ":TRACE:REF:SHOW", 0, false));
        } else if (processedStr.equals("TRACE:REF:SET_DATA")) {
            changedData = action_f.getData();
            // A null setup payload is rejected, so SetReferenceData never sees null data stored
            // through this key.
            if (changedData != null) {
                action_f.setResult(Action_F.ActionResult.SUCCESS);
            } else {
                action_f.setResult(Action_F.ActionResult.FAILED);
            }
        } else if (processedStr.equals("MEAS:SWEEP_TIME")) {
            changedData = action_f.getData();
            action_f.setResult(Action_F.ActionResult.SUCCESS);
        } else if (processedStr.equals("LIMIT_VIEW_STATE")) {
            changedData = action_f.getData();
            action_f.setResult(Action_F.ActionResult.SUCCESS);
        } else if (processedStr.equals("LIMIT_LV")) {
            changedData = action_f.getData();
            action_f.setResult(Action_F.ActionResult.SUCCESS);
        } else if (processedStr.equals("LIMIT:ALARM_STATE")) {
            changedData = action_f.getData();
            action_f.setResult(Action_F.ActionResult.SUCCESS);
        } else if (processedStr.equals("SWEEP:OVER")) {
            changedData = action_f.getData();
            long prevCount = NumbersUtil.convertType(long.class, changedData);
            // The stored sweep-over value defaults to 0 when missing; the alert fires only while
            // that stored value is 0, whatever the incoming value is.
            int   sweepOver = NumbersUtil.convertType(int.class, store_f.GetData(techMeasStr + "SWEEP:OVER", 0));
            if (sweepOver == 0) {
                CommonReducer_F.sweepOverAlert(this.techType, measurementType);
            }
            action_f.setResult(Action_F.ActionResult.SUCCESS);
        } else if (processedStr.equals("SPECTROGRAM:MODE") ||
                  processedStr.equals("SPECTROGRAM:LEGEND_LEVEL_MODE") ||
                  processedStr.equals("SPECTROGRAM:LEGEND_LEVEL") ||
                  processedStr.equals("SPECTROGRAM:COLOR")) {
            changedData = action_f.getData();
            action_f.setResult(Action_F.ActionResult.SUCCESS);
        } else if (processedStr.equals("FREQ_BOUNDARY:STATE")) {
            changedData = action_f.getData();
            action_f.setResult(Action_F.ActionResult.SUCCESS);
        } else if (processedStr.equals("FREQ_BOUNDARY:TRANSPARENCY")) {
            changedData = action_f.getData();
            action_f.setResult(Action_F.ActionResult.SUCCESS);
        } else if (processedStr.equals("FREQ_BOUNDARY:FILE_NAME")) {
            changedData = action_f.getData();
            action_f.setResult(Action_F.ActionResult.SUCCESS);
        } else if (processedStr.equals("RTSA_STATE") ||
                  processedStr.equals("RTSA_STACK_COUNT") ||
                  processedStr.equals("RTSA_TOLERANCE") ||
                  processedStr.equals("RTSA_DENSITY_ABSOLUTE_STACK_MAX") ||
                  processedStr.equals("RTSA_DRAW_TYPE") ||
                  processedStr.equals("RTSA_DRAW_SIZE") ||
                  processedStr.equals("RTSA_DENSITY_REFERENCE")) {

            changedData = action_f.getData();
            action_f.setResult(Action_F.ActionResult.SUCCESS);
        }

        // Fallback chain: each shared handler runs only if the ones before it returned null, so
        // the first non-null result wins.
        if (changedData == null) {
            changedData = ParameterReducer_SP_F.updateTraceAction(processedStr, action_f, store_f, techType, measurementType);
        }
        if (changedData == null) {
            changedData = ParameterReducer_SP_F.updateMarkerAction(processedStr, action_f, store_f, techType, measurementType);
        }
        if (changedData == null) {
            // The auto-test handler gets two callbacks: one passes its arguments to SetAutoData,
            // the other runs ShowAutoTrace on this store.
            changedData = ParameterReducer_SP_F.updateAutoTestResultAction(
                processedStr, action_f, store_f,
                (Object... args) -> SetAutoData(args),
                (Object... args) -> ShowAutoTrace(store_f)
            );
        }
        if (changedData == null) {
            action_f.setResult(Action_F.ActionResult.FAILED);
        }
        return changedData;
    }

    /**
     * Takes tech and measurement types from the store rather than the field. Returns false only
     * when no raw reference data is stored, and true after publishing the decoded trace and
     * applying its attenuator and preamp values.
     */
    public boolean ShowReferenceTrace(Store_F store_f) {
        TechType    techType = (TechType)store_f.GetData("TECH_TYPE");
        MeasurementType measType = (MeasurementType)store_f.GetData("MEAS_TYPE");
        String      techMeasStr = String.format("%s:%s:", TechType.GetTechString(techType), MeasurementType.GetMeasString(measType));
        Object      rawData = null;

        if (!store_f.IsStoredData(techMeasStr + "TRACE:REF:RAW_DATA")) {
            return false;
        }

        rawData = (String)store_f.GetData(techMeasStr + "TRACE:REF:RAW_DATA");
        // The stored value must be a hex string; it is turned into the byte array of a
        // SweptAnalyzerResponse message.
        byte[] refBytes = ByteOrderUtil.hexStringToByteArray((String)rawData);

        SweptAnalyzerResponse respMsg = new SweptAnalyzerResponse();

        // Decoding starts at byte 20 of the array and reads little-endian fields.
        respMsg.decode(refBytes, 20, ByteOrder.LITTLE_ENDIAN);
        Map< String, Object > map = Maps.newLinkedHashMap();
        // The reference trace goes into trace slot 5, while the auto trace goes into slot 0. With
        // a prefix "A:B:" this gives the keys "A:B:TRACE_DATA_COUNT[5]" and "A:B:TRACE_DATA[5]".
        map.put(String.format(techMeasStr + "TRACE_DATA_COUNT[%d]", 5), respMsg.mTraceData[0].mTraceDataCount);
        map.put(String.format(techMeasStr + "TRACE_DATA[%d]", 5), respMsg.mTraceData[0].mTraceData);

        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, techMeasStr + "TRACE:REF:MSG_DATA", map, true);

        // Attenuator and preamp keys carry only the tech prefix, so they change the tech-wide
        // settings to match how the reference was captured.
        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, TechType.GetTechString(techType) + ":ATTEN", respMsg.mAtten, true);
        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, TechType.GetTechString(techType) + ":LNA", respMsg.mPreAmp, true);

        return true;
    }

    /**
     * Applies the saved reference setup (CF, reference level, offset, span, RBW, VBW, trace and
     * detector) to the store. It returns false when the setup is missing or is neither an
     * Auto_Parameter_RNF nor a Map.
     */
    public boolean SetReferenceData(Store_F store_f) {
        TechType techType = (TechType) store_f.GetData("TECH_TYPE");
        MeasurementType measType = (MeasurementType) store_f.GetData("MEAS_TYPE");
        String techTypeStr = TechType.GetTechString(techType);
        String techMeasStr = String.format("%s:%s:", TechType.GetTechString(techType), MeasurementType.GetMeasString(measType));
        Object setupData = store_f.GetData(techMeasStr + "TRACE:REF:SET_DATA");

        Auto_Parameter_RNF parameter_rnf = null;
        if (setupData == null) {
            return false;
        }

        if (setupData instanceof Auto_Parameter_RNF) {
            parameter_rnf = (Auto_Parameter_RNF) setupData;
        } else if (setupData instanceof Map) {
            // A map is converted to the value object; any other type leaves parameter_rnf null,
            // and the method returns false.
            parameter_rnf = (Auto_Parameter_RNF) ParameterReducer_AUTO_F.TreeMapToVO((Map<String, Object>) setupData, Auto_Parameter_RNF.class);
        }

        if (parameter_rnf == null) {
            return false;
        }

        // 기존 메모리에서 가져오는 offset
        long currentOffset = NumbersUtil.convertType(long.class, store_f.GetData(techTypeStr + ":OFFSET"));

        long ref = 0;
        // offset 이 같으면 저장된 RefLv 에 현재 offset 더해주기
        if (parameter_rnf.getOffset() == currentOffset) {
            ref = (parameter_rnf.getReferenceLevel() + currentOffset);
        } else {
            ref = parameter_rnf.getReferenceLevel();
        }

        // ActInit is used for each setting, and afterwards one setup event and one menu reload
        // push them all at once.
        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, techTypeStr + ":CF", parameter_rnf.getCenterFrequency(), true);
        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, techTypeStr + ":REF_LV", ref, true);
        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, techTypeStr + ":OFFSET", parameter_rnf.getOffset(), true);

        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, techMeasStr + "SPAN", parameter_rnf.getSpan(), true);
        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, techMeasStr + "RBW", parameter_rnf.getRbw(), true);
        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, techMeasStr + "VBW", parameter_rnf.getVbw(), true);

        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, techMeasStr + "TRACE_TYPE[0]", parameter_rnf.getTraceType(), true);
        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, techMeasStr + "TRACE_MODE[0]", parameter_rnf.getTraceMode(), true);


        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, techMeasStr + "DETECTOR_TYPE[0]", parameter_rnf.getDetector(), true);


        AppController_CSA.INSTANCE.SendCurrentModeSetupEvent(null);
        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION,
                "MENU:RELOAD", null, true);
        return true;
    }

    /**
     * Same decoding as ShowReferenceTrace, but for the auto-test raw data, published in trace slot
     * 0 together with the auto-test result. Returns false when the raw data is missing or decodes
     * to zero bytes.
     */
    public boolean ShowAutoTrace(Store_F store_f) {
        TechType    techType = (TechType)store_f.GetData("TECH_TYPE");
        MeasurementType measType = (MeasurementType)store_f.GetData("MEAS_TYPE");
        String      techMeasStr = String.format("%s:%s:", TechType.GetTechString(techType), MeasurementType.GetMeasString(measType));
        Object      rawData = null;

        if (!store_f.IsStoredData(techMeasStr + "TRACE:AUTO:RAW_DATA")) {
            return false;
        }

        rawData = (String)store_f.GetData(techMeasStr + "TRACE:AUTO:RAW_DATA");
        byte[] refBytes = ByteOrderUtil.hexStringToByteArray((String)rawData);

        if (refBytes.length == 0) {
            return false;
        }

        SweptAnalyzerResponse respMsg = new SweptAnalyzerResponse();

        respMsg.decode(refBytes, 20, ByteOrder.LITTLE_ENDIAN);
        Map< String, Object > map = Maps.newLinkedHashMap();
        map.put(String.format(techMeasStr + "TRACE_DATA_COUNT[%d]", 0), respMsg.mTraceData[0].mTraceDataCount);
        map.put(String.format(techMeasStr + "TRACE_DATA[%d]", 0), respMsg.mTraceData[0].mTraceData);
        // The result is read under the controller's current tech/measurement prefix, not under
        // techMeasStr, and is converted to int.
        map.put("AUTO:RESULT", NumbersUtil.convertType(int.class, store_f.GetData(AppController_CSA.INSTANCE.GetTechMeasTypeString() + ":TRACE:AUTO:RESULT")));

        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, techMeasStr + "TRACE:AUTO:MSG_DATA", map, true);

        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, TechType.GetTechString(techType) + ":ATTEN", respMsg.mAtten, true);
        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, TechType.GetTechString(techType) + ":LNA", respMsg.mPreAmp, true);

        return true;
    }

    /**
     * args[0] must be the Store_F; args[1], if present and non-null, is the setup data; args[2],
     * if present, is read as a boolean flag for a measure action. Without setup data it falls back
     * to the stored TRACE:AUTO:SET_DATA.
     */
    public boolean SetAutoData(Object... args) {
        Store_F store_f = (Store_F) args[0];
        Object setupData = null;
        int length = args.length;

        if (length > 1) {
            setupData = args[1];
        }

        TechType techType = (TechType) store_f.GetData("TECH_TYPE");
        MeasurementType measType = (MeasurementType) store_f.GetData("MEAS_TYPE");
        String techTypeStr = TechType.GetTechString(techType);
        String techMeasStr = String.format("%s:%s:", techTypeStr, MeasurementType.GetMeasString(measType));

        if (setupData == null) {
            setupData = store_f.GetData(AppController_CSA.INSTANCE.GetTechMeasTypeString() + ":TRACE:AUTO:SET_DATA");
        }

        Auto_Parameter_RNF parameter_rnf = null;
        Auto_Parameter_10MHz parameter_10MHz = null;

        if (setupData == null) {
            return false;
        }

        // The parameter type chooses the branch below. A Map is always converted to the RNF type,
        // never to the 10MHz type.
        if (setupData instanceof Auto_Parameter_RNF) {
            parameter_rnf = (Auto_Parameter_RNF) setupData;
        } else if (setupData instanceof Auto_Parameter_10MHz) {
            parameter_10MHz = (Auto_Parameter_10MHz) setupData;
        } else if (setupData instanceof Map) {
            parameter_rnf = (Auto_Parameter_RNF) ParameterReducer_AUTO_F.TreeMapToVO((Map<String, Object>) setupData, Auto_Parameter_RNF.class);
        }

        if (parameter_rnf == null && parameter_10MHz == null) {
            return false;
        }

        boolean isMeasureAction = false;
        if (args.length > 2) {
            // args[2] is unboxed directly, so it must be a non-null Boolean.
            isMeasureAction = (boolean) args[2];
        }

        // Parameter_RNF
        if (parameter_rnf != null) {
            AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, techTypeStr + ":CF", parameter_rnf.getCenterFrequency(), true);
            // In the RNF branch OFFSET comes from the cable loss alone, and the attenuator mode is
            // forced to 0 before the attenuator value is set.
            AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, techTypeStr + ":OFFSET", parameter_rnf.GetCableLoss(), true);
            AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, techTypeStr + ":ATTEN_MODE", 0, true);
            AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, techTypeStr + ":ATTEN", parameter_rnf.getAttenuator(), true);
            AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, techMeasStr + "AVG_HOLD_NUM[0]", parameter_rnf.getAverageHoldNum(), true);
            AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, techMeasStr + "SPAN", parameter_rnf.getSpan(), true);
            AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, techMeasStr + "RBW", parameter_rnf.getRbw(), true);
            AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, techMeasStr + "VBW", parameter_rnf.getVbw(), true);
            // Trace 0 gets type 1 with the saved mode and detector; traces 1 to 4 get type 2 just
            // below.
            AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, techMeasStr + "TRACE_TYPE[0]", 1, true);
            AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, techMeasStr + "TRACE_MODE[0]", parameter_rnf.getTraceMode(), true);
            AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, techMeasStr + "DETECTOR_TYPE[0]", parameter_rnf.getDetector(), true);

            AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, techMeasStr + "TRACE_TYPE[1]", 2, true);
            AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, techMeasStr + "TRACE_TYPE[2]", 2, true);
            AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, techMeasStr + "TRACE_TYPE[3]", 2, true);
            AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, techMeasStr + "TRACE_TYPE[4]", 2, true);

            AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "SP:SA:SPECTROGRAM:MODE", 0, true);

            // The reference clock is changed only for a measure action, using the "refClock" entry
            // of the parameter's indicator map.
            if (isMeasureAction) {
                AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "SYS:REF_CLOCK", parameter_rnf.GetIndicator().get("refClock"), true);
            }

            // The whole parameter object is handed on so the result indicator can copy from it.
            AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "AUTO:RESULT_INDICATOR_PARAM_COPY", parameter_rnf, true);

            // Start and end frequencies are recomputed from the CF and span just set.
            ParameterReducer_SP_F.start_n_end_FrequencySetting(techType, measType, store_f);
            AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "MENU:RELOAD", null, true);
        }
        else {
            // Parameter_10MHz
            String traceModeKey = "TRACE_MODE[0]";

            AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, techTypeStr + ":CF", parameter_10MHz.getCenterFrequency(), true);
            // Here OFFSET is the sum of the saved offset and cable loss; for example an offset of
            // 2 and a cable loss of 1 give 3.
            AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, techTypeStr + ":OFFSET", parameter_10MHz.getOffset() + parameter_10MHz.GetCableLoss(), true);
            // Unlike the RNF branch, the attenuator mode comes from the saved parameters.
            AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, techTypeStr + ":ATTEN_MODE", parameter_10MHz.getAttenuatorMode(), true);
            AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, techTypeStr + ":ATTEN", parameter_10MHz.getAttenuator(), true);
            AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, techMeasStr + "AVG_HOLD_NUM[0]", parameter_10MHz.getAverageHoldNum(), true);
            AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, techMeasStr + "SPAN", parameter_10MHz.getSpan(), true);
            AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, techMeasStr + "RBW", parameter_10MHz.getRbw(), true);
            AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, techMeasStr + "VBW", parameter_10MHz.getVbw(), true);

            AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, techMeasStr + "TRACE_TYPE[0]", 1, true);
            AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, techMeasStr + traceModeKey , parameter_10MHz.getTraceMode(), true);
            AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, techMeasStr + "DETECTOR_TYPE[0]", parameter_10MHz.getDetector(), true);

            // TRACE SELECT 를 0 으로 초기화
            AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, techMeasStr + "TRACE_SEL_IDX", 0, true);

            //traceType 복구
            AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, techMeasStr + "TRACE_TYPE[1]", 2, true);
            AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, techMeasStr + "TRACE_TYPE[2]", 2, true);
            AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, techMeasStr + "TRACE_TYPE[3]", 2, true);
            AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, techMeasStr + "TRACE_TYPE[4]", 2, true);


            AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "SP:SA:SPECTROGRAM:MODE", 0, true);

            if (isMeasureAction) {
                AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "SYS:REF_CLOCK", parameter_10MHz.GetIndicator().get("refClock"), true);
            }

            AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "AUTO:RESULT_INDICATOR_PARAM_COPY", parameter_10MHz, true);

            ParameterReducer_SP_F.start_n_end_FrequencySetting(techType, measType, store_f);

            // 0.5 초 후 MARKER 0 을 10MHz 에 설정
            new Timer().schedule(new TimerTask() {
                @Override
                public void run() {
                    AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "SP:SA:MARKER:TYPE[0]", 0, true);
                    AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "SP:SA:MARKER:FREQUENCY[0]", 10000000L, true);
                    AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "SP:SA:MARKER:SELECT", 0, true);
                }
            }, 500);

            AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "MENU:RELOAD", null, true);
         }

        // Returns true once either parameter set has been applied.
        return true;
    }

    /**
     * Reads the stored CF under the current tech prefix and submits it again as a SET_PARM with
     * the same value.
     */
    public static void calcSpanNSet(TechType techType, Store_F store_f) {
        String techStr = CommonReducer_F.GetCurrentTechStr(techType) + ":";
        String saPrefix = techStr + "SA:";

        Long mCF     = NumbersUtil.convertType(long.class, store_f.GetData(techStr + "CF"));

        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, techStr + "CF", mCF, true);
    }
}

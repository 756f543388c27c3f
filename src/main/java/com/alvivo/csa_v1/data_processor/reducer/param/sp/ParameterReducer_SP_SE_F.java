/*
 * Handles parameter actions for the SP_SE measurement of one technology, turning a command suffix
 * into store updates and chained follow-up actions. update dispatches on the suffix string through
 * one long if/else chain. A key that matches none of the branches leaves the value null and falls
 * through to the exclude-band check, then the shared trace updater, then the shared marker
 * updater; the action is marked FAILED only if all of them return null. Most per-range branches
 * compare the edited index with the stored RANGE_SELECT index and forward the value to the
 * technology-level parameter only for the active range. The private helpers derive span and centre
 * frequency from a range, keep a range clear of the region around the carrier frequency, and load
 * the OBUE value for a profile.
 */
package com.alvivo.csa_v1.data_processor.reducer.param.sp;

import com.google.common.collect.Maps;
import com.alvivo.csa_v1.AppController_CSA;
import com.alvivo.csa_v1.ParameterDefineByProfileTable;
import com.alvivo.csa_v1.data_processor.reducer.CommonReducer_F;
import com.alvivo.csa_v1.data_processor.reducer.param.ParameterReducer_F;
import com.alvivo.csa_v1.data_processor.reducer.ui.E_UserMessageType;
import com.alvivo.csa_v1.service.conformance_test.ConformanceTestService;
import com.alvivo.csa_v1.service.eum_station_test.EumService;
import com.alvivo.csa_v1.service.private5g_station_test.Private5gService;
import com.alvivo.features.ParameterDefineSettingCSA;
import com.alvivo.lib.app.IAppController;
import com.alvivo.lib.app.MeasurementType;
import com.alvivo.lib.app.TechType;
import com.alvivo.lib.contents.sa.BaseSpectrumAnalyzerFragment;
import com.alvivo.lib.event_processor.action_based.ActionType_F;
import com.alvivo.lib.event_processor.action_based.Action_F;
import com.alvivo.lib.event_processor.action_based.Store_F;
import com.alvivo.lib.event_processor.action_based.reducer.IReducer_F;
import com.alvivo.lib.util.NumbersUtil;

import java.util.List;

import org.apache.commons.compress.utils.Lists;

/**
 * Reducer bound to one TechType at construction; most store keys are built by prefixing a
 * technology string to "SE:..." paths, with per-range values kept in indexed slots such as
 * RANGE:START_FREQ[n].
 */
public class ParameterReducer_SP_SE_F implements IReducer_F {
    /**
     * Technology this reducer serves; setCalSpan and setCalRange build keys from it, while update
     * builds its keys from the app's current technology, so the two prefixes can differ.
     */
    private TechType techType;

    public ParameterReducer_SP_SE_F(TechType tType) {
        this.techType = tType;
    }

    /**
     * Returns the new value for processedStr, or null when no handler accepted it; the outcome is
     * also written into action_f through setResult, and follow-up actions are attached to it with
     * setLink.
     */
    @Override
    public Object update(String processedStr, Action_F action_f, Store_F store_f) {
        // The fallbacks at the end of the method run only while this is null, so a branch that
        // handles a key must assign cValue even when it only passes the action data through.
        Object cValue = null;
        String techStr = TechType.GetTechString(AppController_CSA.INSTANCE.getCurrentTech());

        // INIT and RELOAD leave cValue null, so the string still passes through the exclude-band,
        // trace and marker handlers below, and if all of them return null the SUCCESS set here is
        // replaced by FAILED.
        if (processedStr.equals("INIT")) {
            action_f.setResult(Action_F.ActionResult.SUCCESS);

        } else if (processedStr.equals("RELOAD")) {
            action_f.setResult(Action_F.ActionResult.SUCCESS).setStoreData(false);

            // Span and CF are recomputed only when this reducer's technology is the one in use,
            // because setCalSpan writes keys for this.techType rather than the current technology.
            if (AppController_CSA.INSTANCE.getCurrentTech() == this.techType) {
                this.setCalSpan();
            }

        } else if (processedStr.equals("STD_PROFILE")) {
            // The profile index comes from the action data; setProfile stores the matching OBUE
            // first, then setCalSpan recomputes span and CF from the active range's start and stop
            // frequencies.
            int profileIdx = NumbersUtil.convertType(int.class, action_f.getData());
            this.setProfile(store_f, this.techType, profileIdx);
            this.setCalSpan();
            action_f.setResult(Action_F.ActionResult.SUCCESS);

        } else if (processedStr.equals("CAL_RANGE")) {
            // CAL_RANGE actions are queued with a range index as data by the START_FREQ,
            // STOP_FREQ, CARRIER_FREQ and OBUE branches; this branch converts that index, reports
            // success with setStoreData(false) and returns the data.
            cValue = action_f.getData();

            int targetRangeIdx = NumbersUtil.convertType(int.class, cValue).intValue();

            action_f.setResult(Action_F.ActionResult.SUCCESS).setStoreData(false);

        } else if (processedStr.equals("SCALE")) {
            // The common handler validates and applies the scale; only when it reports SUCCESS is
            // the active range's own SCALE slot brought in line below.
            cValue = CommonReducer_F.ChangeCommonParameter.call(processedStr, action_f, store_f, this.techType, MeasurementType.SP_SE);

            if (action_f.getResult() == Action_F.ActionResult.SUCCESS) {
                float updateScale = NumbersUtil.convertType(float.class, cValue);

                // 선택된 range의 scale도 같이 적용하기 위함
                int activeIdx = NumbersUtil.convertType(int.class, store_f.GetData(String.format("%s:SE:RANGE_SELECT", techStr)));
                // Example: with RANGE_SELECT 2 and a new scale of 10, SCALE[2] is read; if it
                // holds 5 it is rewritten to 10, so the range keeps the value the user last set
                // while it was active.
                float rangeScale = NumbersUtil.convertType(float.class, store_f.GetData(String.format("%s:SE:RANGE:SCALE[%d]", techStr, activeIdx)));

                // An equal value is not written again, so a scale that already matches the range
                // slot causes no extra action.
                if (updateScale != rangeScale) {
                    AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, String.format("%s:SE:RANGE:SCALE[%d]", techStr, activeIdx), NumbersUtil.convertType(float.class, cValue), true);
                }
            }

        } else if (CommonReducer_F.IsMeasureParameter(processedStr)) {
            // Other generic measurement parameters use the shared handler with no SE-specific
            // follow-up; this test comes before the contains checks below, so a key it accepts
            // never reaches them.
            cValue = CommonReducer_F.ChangeCommonParameter.call(processedStr, action_f, store_f, this.techType, MeasurementType.SP_SE);

        } else if (processedStr.contains("RANGE_SELECT")) {
            cValue = action_f.getData();

            // preIdx is the selection currently in the store and activeIdx the requested one; when
            // they are equal nothing below runs and no result is set here, though cValue is still
            // returned.
            int preIdx = NumbersUtil.convertType(int.class, store_f.GetData(techStr + ":SE:RANGE_SELECT"));
            int activeIdx = NumbersUtil.convertType(int.class, cValue);

            if (preIdx != activeIdx) {
                // 응답받은 데이터들을 수신 대기 상태로 바꾸고, 다이어그램 리셋후 인덱스 변경 전송
                if (AppController_CSA.INSTANCE.IsConnected()) {
                    // Only while connected: both run flags are cleared, the pending measurement is
                    // discarded, MEAS_SKIP is set and LAST_MEAS_DATA is replaced by an empty map
                    // before the new range is applied.
                    AppController_CSA.INSTANCE.SetAppStateFlag(IAppController.E_AppStateFlagIdx.MEAS_RUN, 0);
                    AppController_CSA.INSTANCE.SetAppStateFlag(IAppController.E_AppStateFlagIdx.MEAS_CONTINUS, 0);
                    AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SEND_MSG, "SYS:MEAS_DISCARD", null, true);
                    AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, String.format("%s:SE:MEAS_SKIP", techStr), true, true);
                    AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "SYS:LAST_MEAS_DATA", Maps.newHashMap(), true);
                }

                // active Idx가 변경되면 설정된 파라미터를 재설정
                action_f.setLink(AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, techStr + ":SE:RELOAD", true, false));
                // Each level setting stored for the new range (REF_LV, SCALE, ATTEN, OFFSET,
                // LNA_MODE, LNA) is copied into the technology-level parameter of the same name,
                // chained with setLink after the RELOAD action.
                action_f.setLink(AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, String.format("%s:REF_LV", techStr), store_f.GetData(String.format("%s:SE:RANGE:REF_LV[%d]", techStr, activeIdx)), false))
                        .setLink(AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, String.format("%s:SE:SCALE", techStr), store_f.GetData(String.format("%s:SE:RANGE:SCALE[%d]", techStr, activeIdx)), false))
                        .setLink(AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, String.format("%s:ATTEN", techStr), store_f.GetData(String.format("%s:SE:RANGE:ATTEN[%d]", techStr, activeIdx)), false))
                        .setLink(AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, String.format("%s:OFFSET", techStr), store_f.GetData(String.format("%s:SE:RANGE:OFFSET[%d]", techStr, activeIdx)), false))
                        .setLink(AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, String.format("%s:LNA_MODE", techStr), store_f.GetData(String.format("%s:SE:RANGE:LNA_MODE[%d]", techStr, activeIdx)), false))
                        .setLink(AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, String.format("%s:LNA", techStr), store_f.GetData(String.format("%s:SE:RANGE:LNA[%d]", techStr, activeIdx)), false));

                // The new range's start, stop, RBW and VBW are sent as messages only while
                // connected; offline only the stored parameters above change.
                if (AppController_CSA.INSTANCE.IsConnected()) {
                    action_f.setLink(AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SEND_MSG, String.format("%s:SE:RANGE:START_FREQ[%d]", techStr, activeIdx), store_f.GetData(String.format("%s:SE:RANGE:START_FREQ[%d]", techStr, activeIdx)), false))
                            .setLink(AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SEND_MSG, String.format("%s:SE:RANGE:STOP_FREQ[%d]", techStr, activeIdx), store_f.GetData(String.format("%s:SE:RANGE:STOP_FREQ[%d]", techStr, activeIdx)), false))
                            .setLink(AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SEND_MSG, String.format("%s:SE:RANGE:RBW[%d]", techStr, activeIdx), store_f.GetData(String.format("%s:SE:RANGE:RBW[%d]", techStr, activeIdx)), false))
                            .setLink(AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SEND_MSG, String.format("%s:SE:RANGE:VBW[%d]", techStr, activeIdx), store_f.GetData(String.format("%s:SE:RANGE:VBW[%d]", techStr, activeIdx)), false));

                }

                // A sweep mode of 1 is reset to 0 on every change of the selected range.
                if (NumbersUtil.convertType(int.class, store_f.GetData("SYS:MEAS_SWEEP_MODE")) == 1) {
                    action_f.setLink(AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "SYS:MEAS_SWEEP_MODE", 0, false));
                }

                // SUCCESS is set only on this path, where the selected index actually changed.
                action_f.setResult(Action_F.ActionResult.SUCCESS);
            }

        } else if (processedStr.contains("RANGE:STATE[")) {
            // A range's on/off state is accepted as given with no follow-up.
            cValue = action_f.getData();

            action_f.setResult(Action_F.ActionResult.SUCCESS);

        } else if (processedStr.contains("RANGE:START_FREQ[")) {
            cValue = action_f.getData();

            // idx is the range named in the command and activeIdx the selected one; only a match
            // triggers the measurement reload below.
            int idx = BaseSpectrumAnalyzerFragment.getIndexInFullCommand(processedStr);
            int activeIdx = NumbersUtil.convertType(int.class, store_f.GetData(techStr + ":SE:RANGE_SELECT"));

            long startFreq = NumbersUtil.convertType(long.class, cValue);
            long stopFreq = NumbersUtil.convertType(long.class, AppController_CSA.INSTANCE.GetDataStore().GetData(String.format("%s:SE:RANGE:STOP_FREQ[%d]", techStr, idx)));
            long spanMin = NumbersUtil.convertType(long.class, AppController_CSA.INSTANCE.GetDataStore().GetData(String.format("%s:SE:SPAN:MIN", techStr)));

            // Keeps at least SPAN:MIN between start and stop by pushing the stop up. Example: stop
            // 100.5 MHz, SPAN:MIN 1 MHz, new start 100 MHz gives 100 > 99.5, so STOP_FREQ becomes
            // 101 MHz; a start that leaves the minimum gap leaves the stop alone.
            if (startFreq > stopFreq - spanMin) {
                AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, String.format("%s:SE:RANGE:STOP_FREQ[%d]", techStr, idx), startFreq + spanMin, true);
            }

            action_f.setResult(Action_F.ActionResult.SUCCESS);
            // Every start change queues CAL_RANGE for the edited range, whether or not it is the
            // selected one.
            action_f.setLink(AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, String.format("%s:SE:CAL_RANGE", techStr), idx, false));

            // Only an edit to the selected range discards the current measurement and reloads SE
            // parameters before CheckActionSuccessAndSendMessage handles the action.
            if (idx == activeIdx) {
                action_f.setLink(AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SEND_MSG, "SYS:MEAS_DISCARD", null, false))
                        .setLink(AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, techStr + ":SE:RELOAD", true, false));

                ParameterReducer_F.CheckActionSuccessAndSendMessage(action_f);
            }

        } else if (processedStr.contains("RANGE:STOP_FREQ[")) {
            cValue = action_f.getData();

            int idx = BaseSpectrumAnalyzerFragment.getIndexInFullCommand(processedStr);
            int activeIdx = NumbersUtil.convertType(int.class, store_f.GetData(techStr + ":SE:RANGE_SELECT"));

            long startFreq = NumbersUtil.convertType(long.class, AppController_CSA.INSTANCE.GetDataStore().GetData(String.format("%s:SE:RANGE:START_FREQ[%d]", techStr, idx)));
            long stopFreq = NumbersUtil.convertType(long.class, cValue);
            long spanMin = NumbersUtil.convertType(long.class, AppController_CSA.INSTANCE.GetDataStore().GetData(String.format("%s:SE:SPAN:MIN", techStr)));

            // Mirror of the start case, pulling the start down to stop minus SPAN:MIN. Example:
            // start 100 MHz, SPAN:MIN 1 MHz, new stop 100.5 MHz gives 101 > 100.5, so START_FREQ
            // becomes 99.5 MHz.
            if (startFreq + spanMin > stopFreq) {
                AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, String.format("%s:SE:RANGE:START_FREQ[%d]", techStr, idx), stopFreq - spanMin, true);
            }

            action_f.setResult(Action_F.ActionResult.SUCCESS);
            // Same CAL_RANGE queueing and selected-range reload as the START_FREQ branch.
            action_f.setLink(AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, String.format("%s:SE:CAL_RANGE", techStr), idx, false));

            if (idx == activeIdx) {
                List<Object> params = Lists.newArrayList();

                params.add(MeasurementType.SP_SE);
                params.add(idx);

                action_f.setLink(AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SEND_MSG, "SYS:MEAS_DISCARD", null, false))
                        .setLink(AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, techStr + ":SE:RELOAD", true, false));

                ParameterReducer_F.CheckActionSuccessAndSendMessage(action_f);
            }

        } else if (processedStr.contains("RANGE:RBW[")) {
            cValue = action_f.getData();

            int idx = BaseSpectrumAnalyzerFragment.getIndexInFullCommand(processedStr);
            int activeIdx = NumbersUtil.convertType(int.class, store_f.GetData(techStr + ":SE:RANGE_SELECT"));

            action_f.setResult(Action_F.ActionResult.SUCCESS);

            // An RBW edit on the selected range also discards the running measurement, while a VBW
            // edit below only forwards the action; edits to other ranges are just accepted.
            if (idx == activeIdx) {
                action_f.setLink(AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SEND_MSG, "SYS:MEAS_DISCARD", null, false));
                ParameterReducer_F.CheckActionSuccessAndSendMessage(action_f);
            }

        } else if (processedStr.contains("RANGE:VBW[")) {
            cValue = action_f.getData();

            int idx = BaseSpectrumAnalyzerFragment.getIndexInFullCommand(processedStr);
            int activeIdx = NumbersUtil.convertType(int.class, store_f.GetData(techStr + ":SE:RANGE_SELECT"));

            action_f.setResult(Action_F.ActionResult.SUCCESS);

            if (idx == activeIdx) {
                ParameterReducer_F.CheckActionSuccessAndSendMessage(action_f);
            }
        } else if (processedStr.contains("RANGE:LIMIT[")) {
            cValue = action_f.getData();

            // The limit is range-checked as a float by the common handler; the returned value
            // stays the raw action data, and a failed check skips the selected-range forwarding.
            CommonReducer_F.ChangeParameterWithRange.call(action_f, store_f, E_UserMessageType.INPUT_RANGE_FLOAT);

            if (action_f.getResult() == Action_F.ActionResult.SUCCESS) {
                int idx = BaseSpectrumAnalyzerFragment.getIndexInFullCommand(processedStr);
                int activeIdx = NumbersUtil.convertType(int.class, store_f.GetData(techStr + ":SE:RANGE_SELECT"));

                if (idx == activeIdx) {
                    ParameterReducer_F.CheckActionSuccessAndSendMessage(action_f);
                }
            }
        } else if (processedStr.contains("RANGE:REF_LV[")) {
            // Unlike the other per-range level settings, a REF_LV edit is copied to all ten range
            // slots, so every range ends up with the same reference level.
            cValue = action_f.getData();

            // 현재 선택된 range Idx의 ref_lv은 CF parameter id(:REF_LV)로도 업데이트
            if (AppController_CSA.INSTANCE.getMeasureType() == MeasurementType.SP_SE) {
                int idx = BaseSpectrumAnalyzerFragment.getIndexInFullCommand(processedStr);
                int activeIdx = NumbersUtil.convertType(int.class, store_f.GetData(techStr + ":SE:RANGE_SELECT"));

                if (idx == activeIdx) {
                    action_f.setLink(AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, techStr + ":REF_LV", cValue, false));
                }
            }

            // 모든 range를 같은 데이터로 설정
            for (int i = 0; i < 10; i++) {
                // ActInit writes every slot from 0 to 9, including the one being edited; the
                // OFFSET and CARRIER_FREQ/OBUE loops use the same bound of 10.
                AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, String.format("%s:SE:RANGE:REF_LV[%d]", techStr, i), cValue, true);
            }

            action_f.setResult(Action_F.ActionResult.SUCCESS);

        } else if (processedStr.contains("RANGE:SCALE[")) {
            cValue = action_f.getData();

            int idx = BaseSpectrumAnalyzerFragment.getIndexInFullCommand(processedStr);
            int activeIdx = NumbersUtil.convertType(int.class, store_f.GetData(techStr + ":SE:RANGE_SELECT"));

            // No measurement-type check here, unlike REF_LV, ATTEN, OFFSET and the LNA settings:
            // the selected range's scale is forwarded to SE:SCALE in any measurement.
            if (idx == activeIdx) {
                action_f.setLink(AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, techStr + ":SE:SCALE", cValue, false));
            }

            action_f.setResult(Action_F.ActionResult.SUCCESS);

        } else if (processedStr.contains("RANGE:ATTEN[")) {
            // Forwarded only in SP_SE for the selected range; while any of the three scenario
            // services is active, that range's attenuation-table BLOCK flag is also set to true.
            cValue = action_f.getData();

            if (AppController_CSA.INSTANCE.getMeasureType() == MeasurementType.SP_SE) {
                int idx = BaseSpectrumAnalyzerFragment.getIndexInFullCommand(processedStr);
                int activeIdx = NumbersUtil.convertType(int.class, store_f.GetData(techStr + ":SE:RANGE_SELECT"));

                if (idx == activeIdx) {
                    action_f.setLink(AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, techStr + ":ATTEN", cValue, false));

                    // 시나리오 서비스 실행 중에는 해당 range의 BLOCK 플래그 설정
                    if (ConformanceTestService.INSTANCE.isActive() || EumService.INSTANCE.isActive() || Private5gService.INSTANCE.isActive()) {
                        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM,
                                String.format("%s:SE:UPDATE_ATTEN_TABLE:BLOCK[%d]", techStr, idx),
                                true,
                                true);
                    }
                }
            }

            action_f.setResult(Action_F.ActionResult.SUCCESS);

        } else if (processedStr.contains("RANGE:OFFSET[")) {
            cValue = action_f.getData();

            // OFFSET is forwarded with no index check because the loop below gives every range the
            // same offset; in SP_SE it also requests an attenuation-table update.
            if (AppController_CSA.INSTANCE.getMeasureType() == MeasurementType.SP_SE) {
                action_f.setLink(AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, techStr + ":OFFSET", cValue, false));
                action_f.setLink(AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, techStr + ":SE:UPDATE_ATTEN_TABLE", true, false));
            }

            // 모든 range를 같은 데이터로 설정
            for (int i = 0; i < 10; i++) {
                AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, String.format("%s:SE:RANGE:OFFSET[%d]", techStr, i), cValue, true);
            }

            action_f.setResult(Action_F.ActionResult.SUCCESS);

        } else if (processedStr.contains("RANGE:LNA_MODE[")) {
            // LNA_MODE is forwarded only in SP_SE for the selected range, with no scenario-service
            // handling.
            cValue = action_f.getData();

            if (AppController_CSA.INSTANCE.getMeasureType() == MeasurementType.SP_SE) {
                int idx = BaseSpectrumAnalyzerFragment.getIndexInFullCommand(processedStr);
                int activeIdx = NumbersUtil.convertType(int.class, store_f.GetData(techStr + ":SE:RANGE_SELECT"));

                if (idx == activeIdx) {
                    action_f.setLink(AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, techStr + ":LNA_MODE", cValue, false));
                }
            }

            action_f.setResult(Action_F.ActionResult.SUCCESS);

        } else if (processedStr.contains("RANGE:LNA[")) {
            // Same forwarding rule as LNA_MODE; during a scenario service the range's UPDATE_LNA
            // value and its BLOCK flag are also written with ActInit rather than chained to this
            // action.
            cValue = action_f.getData();

            if (AppController_CSA.INSTANCE.getMeasureType() == MeasurementType.SP_SE) {
                int idx = BaseSpectrumAnalyzerFragment.getIndexInFullCommand(processedStr);
                int activeIdx = NumbersUtil.convertType(int.class, store_f.GetData(techStr + ":SE:RANGE_SELECT"));

                if (idx == activeIdx) {
                    action_f.setLink(AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, techStr + ":LNA", cValue, false));

                    // 시나리오 서비스 실행 중에는 해당 range의 LNA 값과 BLOCK 플래그 설정
                    if (ConformanceTestService.INSTANCE.isActive() || EumService.INSTANCE.isActive() || Private5gService.INSTANCE.isActive()) {
                        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM,
                                String.format("%s:SE:UPDATE_LNA[%d]", techStr, idx),
                                cValue,
                                true);

                        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM,
                                String.format("%s:SE:UPDATE_LNA:BLOCK[%d]", techStr, idx),
                                true,
                                true);
                    }
                }
            }

            action_f.setResult(Action_F.ActionResult.SUCCESS);

        } else if (processedStr.contains("RESULT_MAP")) {
            // Result maps are accepted as given.
            cValue = action_f.getData();

            action_f.setResult(Action_F.ActionResult.SUCCESS);

        } else if (processedStr.equals("UPDATE_ATTEN_TABLE")) {
            cValue = action_f.getData();

            // While any scenario service is running, the ConformanceTestService instance
            // recomputes filter parameters for all range indices of the current technology, even
            // when the running service is the EUM or private 5G one.
            action_f.setResult(Action_F.ActionResult.SUCCESS).setStoreData(false);

            if (ConformanceTestService.INSTANCE.isActive() || EumService.INSTANCE.isActive() || Private5gService.INSTANCE.isActive()) {
                ConformanceTestService.INSTANCE.setSERangeFilterParameterAllIdx(AppController_CSA.INSTANCE.getCurrentTech());
            }

        } else if ((processedStr.equals("CARRIER_FREQ") || processedStr.equals("OBUE"))) {
            cValue = action_f.getData();

            action_f.setResult(Action_F.ActionResult.SUCCESS);

            // Queues CAL_RANGE once for each of the ten range indices, all chained to this action.
            for (int rangeIdx = 0; rangeIdx < 10; rangeIdx++) {
                action_f.setLink(AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, String.format("%s:SE:CAL_RANGE", techStr), rangeIdx, false));
            }

        } else if (processedStr.equals("OBUE_MANUAL")){

            // The manually entered value is re-issued as an SE:OBUE parameter change linked to
            // this action.
            cValue = action_f.getData();
            action_f.setResult(Action_F.ActionResult.SUCCESS)
                    .setLink(AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, String.format("%s:SE:OBUE", techStr), cValue, false));
        }

        // 'COMMON' 파라미터 업데이트 확인
        // -- 1. 제외대역 파라미터
        if (cValue == null) cValue = this.isExcludeBandParamCheck(action_f, processedStr, store_f);

        // 'COMMON' 파라미터 업데이트 확인
        // -- 2. Trace
        if (cValue == null) {
            // Trace and marker updaters are each tried only if every earlier handler returned
            // null, so their keys must not match any branch above.
            cValue = ParameterReducer_SP_F.updateTraceAction(processedStr, action_f, store_f, this.techType, MeasurementType.SP_SE);
        }

        // 'COMMON' 파라미터 업데이트 확인
        // -- 3. Marker
        if (cValue == null) {
            cValue = ParameterReducer_SP_F.updateMarkerAction(processedStr, action_f, store_f, this.techType, MeasurementType.SP_SE);
        }

        // Null from every handler means this reducer does not know the key.
        if (cValue == null) {
            action_f.setResult(Action_F.ActionResult.FAILED);
        }

        return cValue;
    }

    /**
     * Derives span and CF from the selected range of this.techType. Example: start 30 MHz, stop
     * 1000 MHz gives span 970 MHz and CF 30 + 485 = 515 MHz; integer division rounds the half-span
     * down when the span is odd.
     */
    private void setCalSpan() {
        Store_F dataStore = AppController_CSA.INSTANCE.GetDataStore();
        String techStr = TechType.GetTechString(this.techType);
        int targetRangeIdx = NumbersUtil.convertType(int.class, dataStore.GetData(techStr + ":SE:RANGE_SELECT"));
        long sFreq = NumbersUtil.convertType(long.class, dataStore.GetData(String.format("%s:SE:RANGE:START_FREQ[%d]", techStr, targetRangeIdx)));
        long eFreq = NumbersUtil.convertType(long.class, dataStore.GetData(String.format("%s:SE:RANGE:STOP_FREQ[%d]", techStr, targetRangeIdx)));
        long span = eFreq - sFreq;
        long cf = sFreq + (span / 2);

        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, techStr + ":SE:SPAN", span, true);

        // The span becomes the upper BW limit for exclude bands; both the range index and the band
        // index here run from 0 to EXCLUDE_BAND_CNT - 1.
        for (int i = 0; i < ParameterDefineSettingCSA.EXCLUDE_BAND_CNT; i++) {
            for (int j = 0; j < ParameterDefineSettingCSA.EXCLUDE_BAND_CNT; j++) {
                AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, String.format("%s:SE:RANGE[%d]:EXCLUDE_BAND:BW[%d]:MAX", techStr, i, j), span, true);
            }
        }

        // CF is written only when SP_SE is the current measurement, while the span is written and
        // sent in any measurement.
        if (AppController_CSA.INSTANCE.getMeasureType() == MeasurementType.SP_SE) {
            AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, techStr + ":CF", cf, true);
        }

        // The span is also sent as a message after the store updates above.
        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SEND_MSG, techStr + ":SE:SPAN", span, true);
    }

    /**
     * Moves one edge of a range so it stays clear of a region centred on SE:CARRIER_FREQ that
     * extends OBUE plus half the profile bandwidth on each side.
     */
    private void setCalRange(Store_F store_f, int rangeIdx) {
        String techStr = TechType.GetTechString(this.techType);

        long sFreq = NumbersUtil.convertType(long.class, store_f.GetData(String.format("%s:SE:RANGE:START_FREQ[%d]", techStr, rangeIdx)));
        long eFreq = NumbersUtil.convertType(long.class, store_f.GetData(String.format("%s:SE:RANGE:STOP_FREQ[%d]", techStr, rangeIdx)));

        long rangeCf = NumbersUtil.convertType(long.class, store_f.GetData(String.format("%s:SE:CARRIER_FREQ", techStr)));
        long rangeObue = NumbersUtil.convertType(long.class, store_f.GetData(String.format("%s:SE:OBUE", techStr)));

        int profileIdx = NumbersUtil.convertType(int.class, store_f.GetData(String.format("%s:STD_PROFILE", techStr)));
        long profileHz = ParameterDefineSettingCSA.getHzUnitByProfile(profileIdx);

        // Example: carrier 3500 MHz, OBUE 40 MHz, profile bandwidth 100 MHz gives a region from
        // 3410 to 3590 MHz.
        long carrierRangeMin = rangeCf - (rangeObue + (profileHz / 2));
        long carrierRangeMax = rangeCf + (rangeObue + (profileHz / 2));

        int activeIdx = NumbersUtil.convertType(int.class, store_f.GetData(techStr + ":SE:RANGE_SELECT"));
        long spanMin = NumbersUtil.convertType(long.class, AppController_CSA.INSTANCE.GetDataStore().GetData(String.format("%s:SE:SPAN:MIN", techStr)));

        // A range that starts below the region and ends past its lower edge is cut at that edge:
        // 3000 to 3450 MHz becomes 3000 to 3410 MHz.
        if (sFreq < carrierRangeMin && carrierRangeMin < eFreq) {
            eFreq = carrierRangeMin;

            AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, String.format("%s:SE:RANGE:STOP_FREQ[%d]", techStr, rangeIdx), eFreq, true);

        } else if (carrierRangeMin <= sFreq && sFreq < carrierRangeMax) {
            // Otherwise a range starting inside the region has its start moved to the upper edge:
            // 3450 to 3700 MHz becomes 3590 to 3700 MHz. A range wholly below the region, or
            // starting at or above its upper edge, is left unchanged.
            sFreq = carrierRangeMax;

            AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, String.format("%s:SE:RANGE:START_FREQ[%d]", techStr, rangeIdx), sFreq, true);
        }
    }

    /**
     * Looks up the OBUE value for a profile and stores it as SE:OBUE; the techType argument, not
     * the field, picks the key prefix.
     */
    private void setProfile(Store_F store_f, TechType techType, int profileIdx) {
        String techStr = TechType.GetTechString(techType);

        // -1 is passed as the band for every technology except NR5G_SETUP, which reads its band
        // from NR5G:STD_PROFILE_BAND.
        int profileBand = -1;

        if (techType == TechType.NR5G_SETUP) {
            profileBand = NumbersUtil.convertType(int.class, store_f.GetData("NR5G:STD_PROFILE_BAND"));
        }

        long obue = ParameterDefineByProfileTable.INSTANCE.getOBUE(techType, profileBand, profileIdx);

        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, String.format("%s:SE:OBUE", techStr), obue, true);
    }

    /**
     * set Exclude_band_param & check
     *
     * @param action_f
     * @return Object : changedData
     */
    private Object isExcludeBandParamCheck(Action_F action_f, String processedStr, Store_F store_f) {
        // Exclude-band keys carry the range index inside the path, as RANGE[n]:EXCLUDE_BAND, which
        // is why none of the RANGE: branches in update match them; any other key returns null so
        // update can try the next handler.
        Object changedData = null;

        if (processedStr.contains("EXCLUDE_BAND_SELECT")) {
            changedData = action_f.getData();

            action_f.setResult(Action_F.ActionResult.SUCCESS);

        } else if (processedStr.contains("EXCLUDE_BAND:UNDECIDED[")) {
            changedData = action_f.getData();

            action_f.setResult(Action_F.ActionResult.SUCCESS);

        } else if (processedStr.contains("EXCLUDE_BAND:STATE[")) {
            changedData = action_f.getData();

            action_f.setResult(Action_F.ActionResult.SUCCESS);

            String techStr = TechType.GetTechString(AppController_CSA.INSTANCE.getCurrentTech());

            // The first bracketed index in the command is the range and the last is the band.
            int rangeIdx = ParameterDefineSettingCSA.getFirstIndexInFullCommand(processedStr);
            int excludeBandIdx = ParameterDefineSettingCSA.getLastIndexInFullCommand(processedStr);

            boolean isOn = (NumbersUtil.convertType(int.class, changedData) == 1) ? true : false;
            boolean isUndecided = (NumbersUtil.convertType(int.class, store_f.GetData(String.format("%s:SE:RANGE[%d]:EXCLUDE_BAND:UNDECIDED[%d]", techStr, rangeIdx, excludeBandIdx))) == 1) ? true : false;

            // A band switched on while UNDECIDED is 1 gets a default placement; bands already
            // placed keep their settings. The default is taken from the range in RANGE_SELECT, not
            // from rangeIdx.
            if (isOn && isUndecided) {
                int seRangeActiveIdx = NumbersUtil.convertType(int.class, store_f.GetData(String.format("%s:SE:RANGE_SELECT", techStr)));
                long rangeStartFreq = NumbersUtil.convertType(long.class, store_f.GetData(String.format("%s:SE:RANGE:START_FREQ[%d]", techStr, seRangeActiveIdx)));
                long rangeStopFreq = NumbersUtil.convertType(long.class, store_f.GetData(String.format("%s:SE:RANGE:STOP_FREQ[%d]", techStr, seRangeActiveIdx)));
                // Example: a selected range of 30 to 930 MHz gives a band centred at 480 MHz and
                // 900 / 30 = 30 MHz wide.
                long cf = (rangeStartFreq + rangeStopFreq) / 2;
                long bw = (rangeStopFreq - rangeStartFreq) / 30;

                // UNDECIDED is cleared so that switching the band off and on again keeps this
                // placement; BW is written before CENTER_FREQ.
                AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, String.format("%s:SE:RANGE[%d]:EXCLUDE_BAND:UNDECIDED[%d]", techStr, rangeIdx, excludeBandIdx), 0, true);
                AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, String.format("%s:SE:RANGE[%d]:EXCLUDE_BAND:BW[%d]", techStr, rangeIdx, excludeBandIdx), bw, true);
                AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, String.format("%s:SE:RANGE[%d]:EXCLUDE_BAND:CENTER_FREQ[%d]", techStr, rangeIdx, excludeBandIdx), cf, true);
            }

        } else if (processedStr.contains("EXCLUDE_BAND:CENTER_FREQ[")) {
            // Centre frequency edits are only range-checked here; the edge adjustment is done in
            // the BW branch.
            changedData = CommonReducer_F.ChangeParameterWithRange.call(action_f, store_f, E_UserMessageType.INPUT_RANGE_FREQ);

        } else if (processedStr.contains("EXCLUDE_BAND:BW[")) {
            changedData = CommonReducer_F.ChangeParameterWithRange.call(action_f, store_f, E_UserMessageType.INPUT_RANGE_FREQ);

            if (action_f.getResult() == Action_F.ActionResult.SUCCESS) {
                String techStr = TechType.GetTechString(AppController_CSA.INSTANCE.getCurrentTech());

                int rangeIdx = ParameterDefineSettingCSA.getFirstIndexInFullCommand(processedStr);
                int excludeBandIdx = ParameterDefineSettingCSA.getLastIndexInFullCommand(processedStr);

                // Reached only after the new width passes the common range check.
                long excludeBandBW = NumbersUtil.convertType(long.class, changedData);
                long excludeBandCF = NumbersUtil.convertType(long.class, store_f.GetData(String.format("%s:SE:RANGE[%d]:EXCLUDE_BAND:CENTER_FREQ[%d]", techStr, rangeIdx, excludeBandIdx)));

                int rangeActiveIdx = NumbersUtil.convertType(int.class, store_f.GetData(techStr + ":SE:RANGE_SELECT"));
                long rangeStartFreq = NumbersUtil.convertType(long.class, AppController_CSA.INSTANCE.GetDataStore().GetData(String.format("%s:SE:RANGE:START_FREQ[%d]", techStr, rangeActiveIdx)));
                long rangeStopFreq = NumbersUtil.convertType(long.class, AppController_CSA.INSTANCE.GetDataStore().GetData(String.format("%s:SE:RANGE:STOP_FREQ[%d]", techStr, rangeActiveIdx)));

                // 제외대역이 RANGE 범위를 넘어간 경우 CF 조정
                if (rangeStopFreq < excludeBandCF + (excludeBandBW / 2)) {
                    // Upper edge beyond the range stop pulls the centre down. Example: range 100
                    // to 200 MHz, centre 190 MHz, width 40 MHz gives 210 > 200, so the centre
                    // becomes 180 MHz.
                    long calcExcludeBandCF = rangeStopFreq - (excludeBandBW / 2);

                    AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, String.format("%s:SE:RANGE[%d]:EXCLUDE_BAND:CENTER_FREQ[%d]", techStr, rangeIdx, excludeBandIdx), calcExcludeBandCF, true);
                    excludeBandCF = calcExcludeBandCF;

                } else if (excludeBandCF - (excludeBandBW / 2) < rangeStartFreq) {
                    // Lower edge before the range start pushes the centre up by the same rule;
                    // only one edge is corrected per edit, and the upper-edge test runs first.
                    long calcExcludeBandCF = rangeStartFreq + (excludeBandBW / 2);

                    AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, String.format("%s:SE:RANGE[%d]:EXCLUDE_BAND:CENTER_FREQ[%d]", techStr, rangeIdx, excludeBandIdx), calcExcludeBandCF, true);
                    excludeBandCF = calcExcludeBandCF;
                }

                // CF MIN/MAX 업데이트
                long cfMin = ParameterDefineSettingCSA.getMeasFreqRangeMin() + (excludeBandBW / 2);
                // The allowed centre window shrinks by half the width at each end of the overall
                // measurement frequency range, so that a centre inside it keeps the whole band
                // within that range.
                long cfMax = ParameterDefineSettingCSA.getMeasFreqRangeMax() - (excludeBandBW / 2);

                // These limits are stored before the centre is clamped to them below, and the
                // clamp uses excludeBandCF as adjusted by the range-edge step above.
                AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, String.format("%s:SE:RANGE[%d]:EXCLUDE_BAND:CENTER_FREQ[%d]:MIN", techStr, rangeIdx, excludeBandIdx), cfMin, true);
                AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, String.format("%s:SE:RANGE[%d]:EXCLUDE_BAND:CENTER_FREQ[%d]:MAX", techStr, rangeIdx, excludeBandIdx), cfMax, true);

                // CF가 측정 주파수 넘어간 경우 (주파수 scale 밖)
                if (excludeBandCF < cfMin) {
                    // cfMax is checked only when the centre is not below cfMin; a centre already
                    // inside the window is left as it is.
                    AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, String.format("%s:SE:RANGE[%d]:EXCLUDE_BAND:CENTER_FREQ[%d]", techStr, rangeIdx, excludeBandIdx), cfMin, true);
                } else if (cfMax < excludeBandCF) {
                    AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, String.format("%s:SE:RANGE[%d]:EXCLUDE_BAND:CENTER_FREQ[%d]", techStr, rangeIdx, excludeBandIdx), cfMax, true);
                }
            }
        }

        return changedData;
    }
}

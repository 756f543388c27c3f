/*
 * Handles parameter-change actions for LTE downlink carrier aggregation, whose per-carrier keys
 * carry an index from 0 to 3. update takes the action's data as the value it returns and marks the
 * action SUCCESS or FAILED. For most per-carrier keys it also links a "LTE:MODE_SETUP_CA" message
 * for that carrier to the action. Some keys read related values from the Store (subframe, UL/DL
 * configuration, carrier states, centre frequency) and issue follow-up actions through
 * AppController_CSA so that dependent settings stay valid. Examples are resetting a subframe that
 * is not allowed to 0, restarting measurement on an active carrier, and recomputing frequency
 * limits when a standard profile changes.
 */
package com.alvivo.csa_v1.data_processor.reducer.param.lte;

import android.util.Log;

import com.alvivo.csa_v1.AppController_CSA;
import com.alvivo.features.FeatureCSA;
import com.alvivo.features.ParameterDefineSettingCSA;
import com.alvivo.lib.app.MeasurementType;
import com.alvivo.lib.app.TechType;
import com.alvivo.lib.contents.sa.BaseSpectrumAnalyzerFragment;
import com.alvivo.lib.event_processor.action_based.ActionType_F;
import com.alvivo.lib.event_processor.action_based.Action_F;
import com.alvivo.lib.event_processor.action_based.Store_F;
import com.alvivo.lib.event_processor.action_based.reducer.IReducer_F;
import com.alvivo.lib.util.NumbersUtil;

import java.util.Locale;

/**
 * One instance handles every CA parameter key listed in its switch; keys outside the list are
 * rejected with FAILED.
 */
public class ParameterReducer_LTE_DL_CA_F implements IReducer_F {

    private TechType techType;

    public ParameterReducer_LTE_DL_CA_F(TechType tType) {
        techType = tType;
    }

    @Override
    public Object update(String processedStr, Action_F action_f, Store_F store_f) {
        Object changedData = null;

        Log.d("LTECA", "ParameterReducer_LTE_DL_CA_F, processedStr : " + processedStr);
        // INIT only acknowledges the action and leaves the returned value null.
        if (processedStr.equals("INIT")) {
            Log.d("LTECA", "ParameterReducer_LTE_DL_CA_F, INIT");
            action_f.setResult(Action_F.ActionResult.SUCCESS);
        }
        else {
            switch (processedStr) {
                case "MEAS_DUPLEX[0]":
                case "MEAS_DUPLEX[1]":
                case "MEAS_DUPLEX[2]":
                case "MEAS_DUPLEX[3]":
                    changedData = action_f.getData();
                    // The index taken from the key (for example 2 for "MEAS_DUPLEX[2]") selects
                    // which carrier's stored entries are read and which carrier the follow-up
                    // message targets.
                    int carrierIndex = BaseSpectrumAnalyzerFragment.getIndexInFullCommand(processedStr);

                    action_f.setResult(Action_F.ActionResult.SUCCESS);
                    // Only duplex value 2 triggers the check that this carrier's stored subframe
                    // is allowed under its stored UL/DL configuration.
                    int duplexIdx = NumbersUtil.convertType(int.class, changedData);

                    Log.d("LTECA", "ParameterReducer_LTE_DL_CA_F, duplexIdx : " + duplexIdx + ", carrierIndex : " + carrierIndex);
                    if (duplexIdx == 2) {
                        int ulDlConfig = NumbersUtil.convertType(int.class, store_f.GetData(String.format("LTE:CA:UL_DL_CONFIGURATION[%d]", carrierIndex)));
                        int subFrame = NumbersUtil.convertType(int.class, store_f.GetData(String.format("LTE:CA:SUB_FRAME[%d]", carrierIndex)));

                        boolean isEnable = ParameterReducer_LTE_F.isLTESubFrameEnableCheck(ulDlConfig, subFrame);

                        if (!isEnable) {
                            // 현재 값을 사용불가이므로 사용가능 설정값으로 변경.
                            AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, String.format("LTE:CA:SUB_FRAME[%d]", carrierIndex), 0, true);
                        }
                    }

                    // The mode setup for this carrier is linked to the action, so it is sent as
                    // part of handling the change for every duplex value, not only value 2.
                    action_f.setLink(AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SEND_MSG, String.format("LTE:MODE_SETUP_CA"), carrierIndex, false));

                    break;

                // RELOAD and the CC index keys are accepted unchanged, with no message or side
                // effect.
                case "RELOAD":
                    changedData = action_f.getData();
                    action_f.setResult(Action_F.ActionResult.SUCCESS);
                    break;

                case "CC_INDEX":
                case "REF_CC_INDEX":
                    changedData = action_f.getData();
                    action_f.setResult(Action_F.ActionResult.SUCCESS);
                    break;

                // Starts measurement on one carrier whose stored state is 1. The reference carrier
                // is preferred; otherwise the lowest active index from 0 to 3 is used.
                case "MEAS_SEQUENCE_RESTART":
                    changedData = action_f.getData();

                    action_f.setResult(Action_F.ActionResult.SUCCESS);
                    action_f.setStoreData(false);   // 해당 값은 Store에 저장하지 않는다.

                    int refCC = NumbersUtil.convertType(int.class, store_f.GetData("LTE:CA:REF_CC_INDEX"));
                    int state = NumbersUtil.convertType(int.class, store_f.GetData(String.format("LTE:CA:STATE[%d]", refCC)));

                    // -1 means no active carrier was found; in that case no start message is sent
                    // at all. Example: REF_CC_INDEX=2 with STATE[2]=0, STATE[0]=0 and STATE[1]=1
                    // leaves msgTargetCC at 1.
                    int msgTargetCC = -1;

                    if (state == 1) {
                        msgTargetCC = refCC;
                    }
                    else {
                        // Fallback scan in index order, stopping at the first carrier whose stored
                        // state is 1.
                        for (int i = 0; i < 4; i++) {
                            boolean isActivateCC = NumbersUtil.convertType(int.class, store_f.GetData(String.format("LTE:CA:STATE[%d]", i))) == 1;

                            if (isActivateCC) {
                                msgTargetCC = i;
                                break;
                            }
                        }
                    }

                    if (msgTargetCC != -1) {
                        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SEND_MSG, "LTE:MEAS:START:CA", msgTargetCC, true);
                    }
                    break;

                // A carrier state change always relinks the mode setup for that carrier. Switching
                // a carrier to 1 may additionally trigger a measurement restart.
                case "STATE[0]":
                case "STATE[1]":
                case "STATE[2]":
                case "STATE[3]":
                    changedData = action_f.getData();

                    carrierIndex = BaseSpectrumAnalyzerFragment.getIndexInFullCommand(processedStr);

                    action_f.setResult(Action_F.ActionResult.SUCCESS);
                    action_f.setLink(AppController_CSA.INSTANCE.SendMessage("LTE:MODE_SETUP_CA", carrierIndex, false));

                    int stateChecked = NumbersUtil.convertType(int.class, changedData);
                    if (stateChecked == 1) {
                        // Stays true only if none of the four stored STATE entries equals 1.
                        boolean isResetState = true;

                        for (int i = 0; i < 4; i++) {
                            boolean isActivateCC = NumbersUtil.convertType(int.class, store_f.GetData(String.format("LTE:CA:STATE[%d]", i))) == 1;

                            if (isActivateCC) {
                                isResetState = false;
                                break;
                            }
                        }

                        if (isResetState) {
                            // 초기 CC가 비활성화 된 상태이기 때문에 측정이 멈춘 상태이다.
                            action_f.setLink(AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "LTE:CA:MEAS_SEQUENCE_RESTART", true, false));
                        }
                    }
                    break;

                // These per-carrier settings need no extra checks. Each is accepted and followed
                // by a mode setup message for the carrier named in the key, including the CF MIN
                // and MAX limits.
                case "CF[0]":
                case "CF[1]":
                case "CF[2]":
                case "CF[3]":
                case "CF[0]:MAX":
                case "CF[1]:MAX":
                case "CF[2]:MAX":
                case "CF[3]:MAX":
                case "CF[0]:MIN":
                case "CF[1]:MIN":
                case "CF[2]:MIN":
                case "CF[3]:MIN":
                case "ANAL_TYPE[0]":
                case "ANAL_TYPE[1]":
                case "ANAL_TYPE[2]":
                case "ANAL_TYPE[3]":
                case "ATTEN[0]":
                case "ATTEN[1]":
                case "ATTEN[2]":
                case "ATTEN[3]":
                case "OFFSET[0]":
                case "OFFSET[1]":
                case "OFFSET[2]":
                case "OFFSET[3]":
                case "LNA[0]":
                case "LNA[1]":
                case "LNA[2]":
                case "LNA[3]":
                case "SPECIAL_SUBFRAME_CONFIGURATION[0]":
                case "SPECIAL_SUBFRAME_CONFIGURATION[1]":
                case "SPECIAL_SUBFRAME_CONFIGURATION[2]":
                case "SPECIAL_SUBFRAME_CONFIGURATION[3]":
                case "SUB_FRAME[0]":
                case "SUB_FRAME[1]":
                case "SUB_FRAME[2]":
                case "SUB_FRAME[3]":
                    changedData = action_f.getData();
                    carrierIndex = BaseSpectrumAnalyzerFragment.getIndexInFullCommand(processedStr);

                    action_f.setResult(Action_F.ActionResult.SUCCESS);
                    action_f.setLink(AppController_CSA.INSTANCE.SendMessage("LTE:MODE_SETUP_CA", carrierIndex, false));
                    break;

                // Scale changes are accepted without sending a mode setup message to the carrier.
                case "SCALE[0]":
                case "SCALE[1]":
                case "SCALE[2]":
                case "SCALE[3]":
                    changedData = action_f.getData();
                    BaseSpectrumAnalyzerFragment.getIndexInFullCommand(processedStr);

                    action_f.setResult(Action_F.ActionResult.SUCCESS);
                    break;

                // Unlike MEAS_DUPLEX, this case checks the subframe for every duplex value. It
                // tests the new configuration (the action's data) against the carrier's stored
                // subframe.
                case "UL_DL_CONFIGURATION[0]":
                case "UL_DL_CONFIGURATION[1]":
                case "UL_DL_CONFIGURATION[2]":
                case "UL_DL_CONFIGURATION[3]":
                    changedData = action_f.getData();
                    carrierIndex = BaseSpectrumAnalyzerFragment.getIndexInFullCommand(processedStr);

                    action_f.setResult(Action_F.ActionResult.SUCCESS);
                    action_f.setLink(AppController_CSA.INSTANCE.SendMessage("LTE:MODE_SETUP_CA", carrierIndex, false));

                    int ulDlConfigIdx = NumbersUtil.convertType(int.class, changedData);
                    int subFrameIdx = NumbersUtil.convertType(int.class, store_f.GetData(String.format("LTE:CA:SUB_FRAME[%d]", carrierIndex)));

                    // If the pair is not allowed, the carrier's subframe is set to 0 through a
                    // separate SET_PARM action.
                    if (!ParameterReducer_LTE_F.isLTESubFrameEnableCheck(ulDlConfigIdx, subFrameIdx)) {
                        // 현재 값을 사용불가이므로 사용가능 설정값으로 변경.
                        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, String.format("LTE:CA:SUB_FRAME[%d]", carrierIndex), 0, true);
                    }
                    break;

                // Standard Profile 변경.
                case "STD_PROFILE[0]":
                case "STD_PROFILE[1]":
                case "STD_PROFILE[2]":
                case "STD_PROFILE[3]":
                    // The value is returned for every measurement type. Outside
                    // LTE_DL_CARRIER_AGGREGATION nothing else happens and the action result is not
                    // set here.
                    changedData = action_f.getData();
                    if (AppController_CSA.INSTANCE.getMeasureType() == MeasurementType.LTE_DL_CARRIER_AGGREGATION) {
                        carrierIndex = BaseSpectrumAnalyzerFragment.getIndexInFullCommand(processedStr);

                        Log.d("LTECA", "ParameterReducer_LTE_DL_CA_F, STD_PROFILE, changedData : " + changedData +", carrierIndex : " + carrierIndex);
                        int type = NumbersUtil.convertType(int.class, changedData);
                        // The profile value sets the margins, in MHz: the lower limit is 2 +
                        // value/2, and the upper limit is 19998 (2x app) or 7498 minus value/2.
                        // Example: value 20 on a non-2x app gives 12 and 7488.
                        double value = ParameterDefineSettingCSA.getLteStdProfileValue(type);

                        Log.d("LTECA", "ParameterReducer_LTE_DL_CA_F, STD_PROFILE, stdProfileValue : " + value);

                        float minValue;
                        float maxValue;

                        minValue = (float)(2 + (value / 2.0));
                        maxValue = (float) ((FeatureCSA.is2xApp() ? 19998.0 : 7498.0) - (value / 2.0));

                        // The stored centre frequency is in Hz; dividing by 1e6 puts it in the
                        // same MHz units as the limits. Example: 5e6 Hz becomes 5, which is below
                        // 12 and therefore out of range.
                        float freq = (float) (NumbersUtil.convertType(float.class, store_f.GetData(String.format("LTE:CA:CF[%d]", carrierIndex))) / 1000000.0);

                        Log.d("LTECA", "ParameterReducer_LTE_DL_CA_F, STD_PROFILE, freqMin : " + minValue + ", freqMax : " + maxValue + ", freq : " + freq);
                        if (freq < minValue || freq > maxValue) {
                            // 범위를 초과하였으므로.
                            Log.d("LTECA", "ParameterReducer_LTE_DL_CA_F, STD_PROFILE, freq range out.");
                            // An out-of-range centre frequency is reset to 1E09 Hz, and a toast
                            // shows the allowed range with two decimals.
                            AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, String.format("LTE:CA:CF[%d]", carrierIndex), 1E09, true);

                            String str = String.format(Locale.ENGLISH, "Data is range out.(%.2f ~ %.2f)", minValue, maxValue);
                            AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "TOAST:BASIC:SHOW", str, true);
                        }

                        // The new limits are stored back in Hz (MHz × 1E06) on every profile
                        // change, whether or not the frequency was reset.
                        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, String.format("LTE:CA:CF[%d]:MIN", carrierIndex), minValue * 1E06, true);
                        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, String.format("LTE:CA:CF[%d]:MAX", carrierIndex), maxValue * 1E06, true);

                        action_f.setResult(Action_F.ActionResult.SUCCESS).setLink(AppController_CSA.INSTANCE.SendMessage("LTE:MODE_SETUP_CA",carrierIndex, false));
                    }
                    break;

                // Unknown keys fail and return null.
                default:
                    action_f.setResult(Action_F.ActionResult.FAILED);
                    break;
            }
        }

        return changedData;
    }
}

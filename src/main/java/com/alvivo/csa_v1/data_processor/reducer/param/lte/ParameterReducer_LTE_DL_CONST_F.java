/*
 * Handles parameter-change actions for LTE downlink constellation measurement, using unindexed
 * keys. SCALE and SUB_FRAME go through CommonReducer_F.ChangeParameterWithRange and then
 * ParameterReducer_F.CheckActionSuccessAndSendMessage; SUB_FRAME is also checked against the
 * stored UL/DL configuration when the stored duplex is 2. CSV_FILE_CREATE writes a CSV header and
 * stores the file path under "LTE:CONST:CSV_FILE_PATH"; CSV_FILE_UPDATE appends rows to that path,
 * so a create has to come before any update. Limit and channel-view keys are simply accepted.
 * STD_PROFILE recomputes the centre-frequency limits in the same way as the CA reducer.
 */
package com.alvivo.csa_v1.data_processor.reducer.param.lte;

import android.util.Log;

import com.alvivo.R;
import com.alvivo.csa_v1.AppController_CSA;
import com.alvivo.csa_v1.data_processor.reducer.CommonReducer_F;
import com.alvivo.csa_v1.data_processor.reducer.param.ParameterReducer_F;
import com.alvivo.csa_v1.data_processor.reducer.sys.global.Global_LoggingFunc;
import com.alvivo.features.FeatureCSA;
import com.alvivo.features.ParameterDefineSettingCSA;
import com.alvivo.lib.app.MeasurementType;
import com.alvivo.lib.app.TechType;
import com.alvivo.lib.event_processor.action_based.ActionType_F;
import com.alvivo.lib.event_processor.action_based.Action_F;
import com.alvivo.lib.event_processor.action_based.Store_F;
import com.alvivo.lib.event_processor.action_based.reducer.IReducer_F;
import com.alvivo.lib.util.NumbersUtil;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.Map;

public class ParameterReducer_LTE_DL_CONST_F implements IReducer_F {

    private TechType techType;

    public ParameterReducer_LTE_DL_CONST_F(TechType tType) {
        techType = tType;
    }

    @Override
    public Object update(String processedStr, Action_F action_f, Store_F store_f) {
        Object changedData = null;

        switch (processedStr) {
            case "INIT":
                action_f.setResult(Action_F.ActionResult.SUCCESS);
                break;

            case "SCALE":
                // The returned value is whatever the range step yields, and that step also decides
                // the action result before the message helper runs.
                changedData = CommonReducer_F.ChangeParameterWithRange.call(action_f, store_f);
                ParameterReducer_F.CheckActionSuccessAndSendMessage(action_f);
                break;

            case "SUB_FRAME":
                changedData = CommonReducer_F.ChangeParameterWithRange.call(action_f, store_f);
                // Duplex is read from the store, not from the action. Only value 2 leads to the
                // subframe/configuration check.
                int duplex = NumbersUtil.convertType(int.class, store_f.GetData("LTE:MEAS_DUPLEX"));

                if (duplex == 2) {
                    int ulDlConfig = NumbersUtil.convertType(int.class, store_f.GetData("LTE:UL_DL_CONFIGURATION"));
                    // The new subframe is the value after the range step, so the check uses the
                    // same value that will be returned.
                    int subFrame = NumbersUtil.convertType(int.class, changedData);

                    boolean isEnable = ParameterReducer_LTE_F.isLTESubFrameEnableCheck(ulDlConfig, subFrame);

                    if (isEnable) {

                        // A range-step failure is kept; otherwise the config check above accepts
                        // the subframe (no stored range leaves the result unset).
                        if (action_f.getResult() != Action_F.ActionResult.FAILED)
                            action_f.setResult(Action_F.ActionResult.SUCCESS);
                        ParameterReducer_F.CheckActionSuccessAndSendMessage(action_f);
                    }
                    else {
                        // A disallowed pair fails the action with a localized message, and no
                        // message is sent. changedData is still returned.
                        String msg = AppController_CSA.INSTANCE.mActivity.getString(R.string.msg_lte_tdd_ul_dl_config_subframe_err);
                        action_f.setResult(Action_F.ActionResult.FAILED).setResultMessage(msg, true);
                    }
                }
                else {
                    // For any duplex other than 2, the ranged subframe is accepted without the
                    // configuration check.
                    ParameterReducer_F.CheckActionSuccessAndSendMessage(action_f);
                }
                break;

            case "GUIDE:LINE":
                changedData = action_f.getData();

                // A value of 1 shows the "guide line on" toast; any other value, including 0,
                // shows the "off" toast.
                int guideLine = NumbersUtil.convertType(int.class, changedData);
                if (guideLine == 1)
                    AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "TOAST:BASIC:SHOW", AppController_CSA.INSTANCE.mActivity.getResources().getString(com.alvivo.lib.contents.R.string.nr5g_content_constellation_guide_line_on), true);
                else
                    AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "TOAST:BASIC:SHOW", AppController_CSA.INSTANCE.mActivity.getResources().getString(com.alvivo.lib.contents.R.string.nr5g_content_constellation_guide_line_off), true);

                action_f.setResult(Action_F.ActionResult.SUCCESS);
                break;

            case "CSV_FILE_CREATE":
                changedData = action_f.getData();
                // The file name uses the current time in yyyyMMdd_HHmmss format, so files created
                // in different seconds get different names.
                SimpleDateFormat asdf = new SimpleDateFormat("yyyyMMdd_HHmmss");
                String formDate = asdf.format(System.currentTimeMillis());

                String dirPath = String.format("%s/Data collection", FeatureCSA.N_DATA_PATH);
                File dir = new File(dirPath);
                // mkdir creates only the last directory, so FeatureCSA.N_DATA_PATH must already
                // exist for this to succeed.
                if (!dir.exists()) {
                    dir.mkdir();
                }

                String csvPath = String.format("%s/LTE_CONST_FreqOffset_%s.csv", dirPath, formDate);
                // The path is stored so that later CSV_FILE_UPDATE actions know which file to
                // append to.
                AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "LTE:CONST:CSV_FILE_PATH", csvPath, true);

                String tmp = String.format("TIME,Threshold,ppm,Hz");
                // The header is written with append set to false, which starts the file with the
                // four column names.
                Global_LoggingFunc.INSTANCE.strFileWrite(csvPath, tmp + "\n", false);

                // The create request itself is not saved to the Store; only the path stored above
                // is.
                action_f.setStoreData(false).setResult(Action_F.ActionResult.SUCCESS);
                break;

            case "CSV_FILE_UPDATE":
                changedData = action_f.getData();

                // The action data must be a Map holding the three frequency-offset keys read
                // below. The row columns follow the header order: time, threshold, ppm, Hz.
                Map<String, Object> map = (Map)changedData;
                asdf = new SimpleDateFormat("HH:mm:ss");
                formDate = asdf.format(System.currentTimeMillis());

                // This needs the path stored by an earlier CSV_FILE_CREATE.
                csvPath = store_f.GetData("LTE:CONST:CSV_FILE_PATH").toString();

                // Locale.ENGLISH keeps '.' as the decimal point, so a comma-decimal device locale
                // cannot split a value into two CSV fields. Each value is followed by a comma.
                tmp = String.format("%s,", formDate);
                tmp += String.format(Locale.ENGLISH, "%f,", NumbersUtil.convertType(float.class, map.get("LTE:DL_SUB:SQS_FRQ_OFFSET_THRESHOLD_HZ")));
                tmp += String.format(Locale.ENGLISH, "%f,", NumbersUtil.convertType(float.class, map.get("LTE:DL_SUB:SQS_FRQ_OFFSET_PPM")));
                tmp += String.format(Locale.ENGLISH, "%f,", NumbersUtil.convertType(float.class, map.get("LTE:DL_SUB:SQS_FRQ_OFFSET")));

                // Rows are appended (append set to true) after the header and any earlier rows.
                Global_LoggingFunc.INSTANCE.strFileWrite(csvPath, tmp + "\n", true);

                action_f.setStoreData(false).setResult(Action_F.ActionResult.SUCCESS);
                break;

            // 아래는 CONSTELLATION PROFILE 값.
            case "LIMIT:FREQ_OFFSET_STATE":
                // Limit settings are accepted as given; no range check or message is sent here.
                changedData = action_f.getData();
                action_f.setResult(Action_F.ActionResult.SUCCESS);
                break;

            case "LIMIT:FREQ_OFFSET":
                changedData = action_f.getData();
                action_f.setResult(Action_F.ActionResult.SUCCESS);
                break;

            case "LIMIT:TOLERANCE":
                changedData = action_f.getData();
                action_f.setResult(Action_F.ActionResult.SUCCESS);
                break;

            case "LIMIT:ERR_VECTOR_MAGNITUDE_STATE":
                changedData = action_f.getData();
                action_f.setResult(Action_F.ActionResult.SUCCESS);
                break;

            case "LIMIT:EVM_QPSK":
                changedData = action_f.getData();
                action_f.setResult(Action_F.ActionResult.SUCCESS);
                break;

            case "LIMIT:EVM_16QAM":
                changedData = action_f.getData();
                action_f.setResult(Action_F.ActionResult.SUCCESS);
                break;

            case "LIMIT:EVM_64QAM":
                changedData = action_f.getData();
                action_f.setResult(Action_F.ActionResult.SUCCESS);
                break;

            case "LIMIT:EVM_256QAM":
                changedData = action_f.getData();
                action_f.setResult(Action_F.ActionResult.SUCCESS);
                break;

            case "LIMIT:EVM_1024QAM":
                changedData = action_f.getData();
                action_f.setResult(Action_F.ActionResult.SUCCESS);
                break;

            case "LIMIT:TIME_ALIGNMENT_ERR_STATE":
                changedData = action_f.getData();
                action_f.setResult(Action_F.ActionResult.SUCCESS);
                break;

            case "LIMIT:TIME_ALIGNMENT_ERR":
                changedData = action_f.getData();
                action_f.setResult(Action_F.ActionResult.SUCCESS);
                break;

            // Channel-view toggles are accepted unchanged, with no side effect.
            case "CH_VIEW:PDCCH":
                changedData = action_f.getData();
                action_f.setResult(Action_F.ActionResult.SUCCESS);
                break;

            case "CH_VIEW:PSS":
                changedData = action_f.getData();
                action_f.setResult(Action_F.ActionResult.SUCCESS);
                break;

            case "CH_VIEW:SSS":
                changedData = action_f.getData();
                action_f.setResult(Action_F.ActionResult.SUCCESS);
                break;

            case "CH_VIEW:PDSCH":
                changedData = action_f.getData();
                action_f.setResult(Action_F.ActionResult.SUCCESS);
                break;

            case "CH_VIEW:PBCH":
                changedData = action_f.getData();
                action_f.setResult(Action_F.ActionResult.SUCCESS);
                break;

            case "CH_VIEW:PHICH":
                changedData = action_f.getData();
                action_f.setResult(Action_F.ActionResult.SUCCESS);
                break;

            case "CH_VIEW:PCFICH":
                changedData = action_f.getData();
                action_f.setResult(Action_F.ActionResult.SUCCESS);
                break;

            case "CH_VIEW:RS":
                changedData = action_f.getData();
                action_f.setResult(Action_F.ActionResult.SUCCESS);
                break;

            // Uplink channel-view toggles are handled the same way as the downlink ones above.
            case "UL_CH_VIEW_PUCCH":
                changedData = action_f.getData();
                action_f.setResult(Action_F.ActionResult.SUCCESS);
                break;

            case "UL_CH_VIEW_PRACH":
                changedData = action_f.getData();
                action_f.setResult(Action_F.ActionResult.SUCCESS);
                break;

            case "UL_CH_VIEW_PUCCH_DMRS":
                changedData = action_f.getData();
                action_f.setResult(Action_F.ActionResult.SUCCESS);
                break;

            case "UL_CH_VIEW_PUSCH":
                changedData = action_f.getData();
                action_f.setResult(Action_F.ActionResult.SUCCESS);
                break;

            case "UL_CH_VIEW_PUSCH_DMRS":
                changedData = action_f.getData();
                action_f.setResult(Action_F.ActionResult.SUCCESS);
                break;

            case "STD_PROFILE":
                changedData = action_f.getData();
                // Only LTE_DL_CONSTELLATION recomputes limits. Example: profile value 10 on a
                // non-2x app gives 7 and 7493 MHz.
                if (AppController_CSA.INSTANCE.getMeasureType() == MeasurementType.LTE_DL_CONSTELLATION) {

                    int type = NumbersUtil.convertType(int.class, changedData);
                    double value = ParameterDefineSettingCSA.getLteStdProfileValue(type);

                    Log.d("LTECA", "ParameterReducer_LTE_DL_CONST_F, STD_PROFILE, stdProfileValue : " + value);

                    float minValue;
                    float maxValue;

                    minValue = (float)(2 + (value / 2.0));
                    maxValue = (float) ((FeatureCSA.is2xApp() ? 19998.0 : 7498.0) - (value / 2.0));

                    // "LTE:CF" is stored in Hz and is converted to MHz so it can be compared with
                    // the limits.
                    float freq = (float) (NumbersUtil.convertType(float.class, store_f.GetData("LTE:CF")) / 1000000.0);

                    Log.d("LTECA", "ParameterReducer_LTE_DL_CONST_F, STD_PROFILE, freqMin : " + minValue + ", freqMax : " + maxValue + ", freq : " + freq);
                    if (freq < minValue || freq > maxValue) {
                        // 범위를 초과하였으므로.
                        Log.d("LTECA", "ParameterReducer_LTE_DL_CONST_F, STD_PROFILE, freq range out.");
                        // An out-of-range frequency is reset to 1E09 Hz, and a toast shows the
                        // allowed MHz range.
                        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "LTE:CF", 1E09, true);

                        String str = String.format(Locale.ENGLISH, "Data is range out.(%.2f ~ %.2f)", minValue, maxValue);
                        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "TOAST:BASIC:SHOW", str, true);
                    }

                    // Limits are stored in Hz on every profile change in this measurement type.
                    AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "LTE:CF:MIN", minValue * 1E06, true);
                    AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "LTE:CF:MAX", maxValue * 1E06, true);
                }

                // Unlike the CA reducer, this case sets SUCCESS for every measurement type and
                // sends no mode setup message.
                action_f.setResult(Action_F.ActionResult.SUCCESS);
                break;

            default:
                // Unknown keys fail and return null.
                action_f.setResult(Action_F.ActionResult.FAILED);
                break;
        }

        return changedData;
    }
}

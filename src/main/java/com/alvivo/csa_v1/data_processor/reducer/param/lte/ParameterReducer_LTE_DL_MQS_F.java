/*
 * Reduces LTE downlink modulation-quality parameter actions and turns stored auto-test raw data
 * into a keyed result map. update switches on the action type string. Limit keys pass their data
 * through unchanged. STD_PROFILE keeps the stored center frequency inside a range derived from the
 * profile value. Anything that yields no result falls through to the shared auto-test handler,
 * which gets SetAutoData and ShowAutoTrace as callbacks. ShowAutoTrace decodes a hex payload from
 * the store and publishes frame and subframe values, and SetAutoData applies center frequency,
 * offset and attenuation from an auto-test parameter object; both build their store keys from the
 * current tech and measurement type held by the app controller.
 */
package com.alvivo.csa_v1.data_processor.reducer.param.lte;

import android.util.Log;

import com.google.common.collect.Maps;
import com.alvivo.csa_v1.AppController_CSA;
import com.alvivo.csa_v1.data_processor.reducer.msg.body.LteDLMQSResponse;
import com.alvivo.csa_v1.data_processor.reducer.msg.body.LteDLMQSResponse_4x4;
import com.alvivo.csa_v1.data_processor.reducer.param.ParameterReducer_AUTO_F;
import com.alvivo.csa_v1.data_processor.reducer.param.sp.ParameterReducer_SP_F;
import com.alvivo.csa_v1.data_processor.reducer.sys.auto.ValueTemplete.Auto_Parameter_MODACC;
import com.alvivo.csa_v1.data_processor.reducer.sys.auto.ValueTemplete.Auto_Parameter_TAE;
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
import java.util.Locale;
import java.util.Map;

public class ParameterReducer_LTE_DL_MQS_F implements IReducer_F {
    private TechType techType;

    public ParameterReducer_LTE_DL_MQS_F(TechType techType) {
        this.techType = techType;
    }

    @Override
    public Object update(String type, Action_F action, Store_F store) {
        // Stays null for INIT, for unmatched types and for STD_PROFILE with no data, which routes
        // the action to the auto-test handler at the end of the method.
        Object resultObj = null;

        switch (type){
            case "INIT":
                action.setResult(Action_F.ActionResult.SUCCESS);
                break;

            case "LIMIT:FREQ_OFFSET_STATE":
            case "LIMIT:FREQ_OFFSET":
            case "LIMIT:TOLERANCE":
            case "LIMIT:ERR_VECTOR_MAGNITUDE_STATE":
            case "LIMIT:EVM_QPSK":
            case "LIMIT:EVM_16QAM":
            case "LIMIT:EVM_64QAM":
            case "LIMIT:EVM_256QAM":
            case "LIMIT:EVM_1024QAM":
            case "LIMIT:TIME_ALIGNMENT_ERR_STATE":
            case "LIMIT:TIME_ALIGNMENT_ERR":
                // Limit values come back unchanged as the action's data, and a non-null result
                // means the auto-test handler is skipped.
                resultObj = action.getData();
                action.setResult(Action_F.ActionResult.SUCCESS);
                break;

            case "STD_PROFILE":
                resultObj = action.getData();

                // The range is only checked when the app is currently in the LTE DL MQS
                // measurement; otherwise the profile data is just returned.
                if(AppController_CSA.INSTANCE.getMeasureType() == MeasurementType.LTE_DL_MQS){
                    // The action data is treated as a profile index and converted to int before
                    // its bandwidth value is looked up.
                    int index = NumbersUtil.convertType(int.class, resultObj).intValue();
                    double stdProfileValue = ParameterDefineSettingCSA.getLteStdProfileValue(index);
                    Log.d("LTECA","ParameterReducer_LTE_DL_MQS_F, STD_PROFILE, stdProfileValue : " + stdProfileValue);
                    // Allowed center frequency range in MHz for the selected bandwidth profile
                    float min = (float) (2 + stdProfileValue / 2);
                    // Half the profile value is trimmed from each end. For example, a profile
                    // value of 20 gives min 2 + 10 = 12, and without the 2x feature gives max 7498
                    // − 10 = 7488; with the feature the upper base is 19998 instead.
                    float max = (float) ((FeatureCSA.is2xApp() ? 19998 : 7498) - stdProfileValue / 2);
                    // LTE:CF is kept at 1e6 times the unit of min and max, as the writes below
                    // show, so it is divided down before comparing.
                    float cf = (float) (NumbersUtil.convertType(float.class, store.GetData("LTE:CF")).floatValue() / 1000000D);
                    Log.d("LTECA","ParameterReducer_LTE_DL_MQS_F, STD_PROFILE, freqMin : " + min + ", freqMax : " + max + ", freq : " + cf);
                    if(cf < min || cf > max){
                        Log.d("LTECA","ParameterReducer_LTE_DL_MQS_F, STD_PROFILE, freq range out.");
                        // An out-of-range center frequency is reset to 1000, stored scaled up by
                        // 1e6, and the user is shown the allowed range in a toast.
                        int freq = 1000;
                        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "LTE:CF", freq * 1000000D, true);

                        String msg = String.format(Locale.ENGLISH, "Data is range out.(%.2f ~ %.2f)", min, max);
                        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "TOAST:BASIC:SHOW", msg, true);
                    }
                    // The limits are written on every STD_PROFILE in this measurement, whether or
                    // not the frequency was reset, and are scaled by 1e6 like LTE:CF.
                    AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "LTE:CF:MIN", min * 1000000D, true);
                    AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "LTE:CF:MAX", max * 1000000D, true);
                }
                action.setResult(Action_F.ActionResult.SUCCESS);
                break;

            // Unknown types are marked FAILED but still reach the auto-test handler below, because
            // resultObj stays null.
            default :
                action.setResult(Action_F.ActionResult.FAILED);
                break;
        }

        // A non-null result ends handling here. Otherwise the shared auto-test handler gets the
        // type, action and store, with SetAutoData and ShowAutoTrace as callbacks; ShowAutoTrace
        // is bound to this call's store.
        return resultObj != null ? resultObj : ParameterReducer_SP_F.updateAutoTestResultAction(type, action, store,
                args-> this.SetAutoData(args),
                args-> this.ShowAutoTrace(store)
        );
    }

    /**
     * Decodes the stored auto-test raw trace and publishes its values as one map under header +
     * TRACE:AUTO:MSG_DATA. It returns false without publishing when no raw data is stored or the
     * hex converts to zero bytes, and true otherwise.
     */
    public boolean ShowAutoTrace(Store_F store){
        TechType techType = AppController_CSA.INSTANCE.getCurrentTech();
        MeasurementType measType = AppController_CSA.INSTANCE.getMeasureType();
        // Keys are prefixed with the current tech and measurement strings from the app controller,
        // not with the techType given to the constructor.
        String header = String.format("%s:%s:", TechType.GetTechString(techType), MeasurementType.GetMeasString(measType));
        // A linked map keeps insertion order, so frame values come before subframe values in the
        // published map.
        Map<String, Object> map = Maps.newLinkedHashMap();
        if(!store.IsStoredData(header + "TRACE:AUTO:RAW_DATA")){
            return false;
        }
        String sHeader = (String)store.GetData(header + "TRACE:AUTO:RAW_DATA");
        byte [] data = ByteOrderUtil.hexStringToByteArray(sHeader);
        if(data.length == 0){
            return false;
        }

        // Payloads larger than the legacy message size use the 4x4 antenna layout
        boolean bNew;
        int dwSize = 844;
        // For example, a 900-byte payload is decoded with the 4x4 layout, while an 844-byte one
        // uses the plain layout.
        if(data.length > dwSize) {
            bNew = true;
        }
        else{
            bNew = false;
        }

        LteDLMQSResponse qsResMsg;
        if(bNew){
            qsResMsg = new LteDLMQSResponse_4x4();
            ((LteDLMQSResponse_4x4)qsResMsg).decode(data, 28, ByteOrder.LITTLE_ENDIAN);
        }else{
            qsResMsg = new LteDLMQSResponse();
            qsResMsg.decode(data, 28, ByteOrder.LITTLE_ENDIAN);
        }

        map.put(header+"TX_ANT_IDX" , qsResMsg.mAntennaPath);
        map.put(header+"FRAME:ERR" , qsResMsg.GetMQSFrameSummary().mMQSFrameFreqErr);
        // The summary casts below are only valid when the 4x4 decoder was used, which the bNew
        // check ensures; the feature flag also gates these extra keys.
        if(FeatureCSA.SUPPORT_LTE_DL_4x4_ANNTENA && bNew){
            map.put(header+"FRAME:ERR_PPM" , ((LteDLMQSResponse_4x4.MQSFrameSummary4x4) qsResMsg.GetMQSFrameSummary()).mMQSFrameFreqErrPpm);
            map.put(header+"FRAME:ERR:THRESHOLD" , ((LteDLMQSResponse_4x4.MQSFrameSummary4x4) qsResMsg.GetMQSFrameSummary()).mMQSFrameFreqErrThreshold);
            map.put(header+"FRAME:ERR:RESULT" , ((LteDLMQSResponse_4x4.MQSFrameSummary4x4) qsResMsg.GetMQSFrameSummary()).mMQSFrameFreqErrResult);
            map.put(header+"FRAME:TIME_ALIGN_TX_BRANCH:RESULT" , ((LteDLMQSResponse_4x4.MQSFrameSummary4x4) qsResMsg.GetMQSFrameSummary()).mMQSFrameTimeAlignTxBranchResult);
            map.put(header+"FRAME:RS_EVM:RESULT" , ((LteDLMQSResponse_4x4.MQSFrameSummary4x4) qsResMsg.GetMQSFrameSummary()).mMQSFrameRSEvmResult);
        }
        map.put(header+"FRAME:ERR_IDX" , qsResMsg.GetMQSFrameSummary().mMQSFrameFreqErrIdx);
        map.put(header+"FRAME:PBCH_EVM" , qsResMsg.GetMQSFrameSummary().mMQSFramePBCHEvm);
        map.put(header+"FRAME:PCFICH_EVM" , qsResMsg.GetMQSFrameSummary().mMQSFramePCFICHEvm);
        map.put(header+"FRAME:PDCCH_EVM" , qsResMsg.GetMQSFrameSummary().mMQSFramePDCCHEvm);
        // Only the first element of the frame PDSCH EVM array is published.
        map.put(header+"FRAME:PDSCH_EVM" , qsResMsg.GetMQSFrameSummary().mMQSFramePDSCHEvm[0]);
        map.put(header+"FRAME:PHICH_EVM" , qsResMsg.GetMQSFrameSummary().mMQSFramePHICHEvm);
        map.put(header+"FRAME:PSS_EVM" , qsResMsg.GetMQSFrameSummary().mMQSFramePSSEvm);
        map.put(header+"FRAME:RS_EVM" , qsResMsg.GetMQSFrameSummary().mMQSFrameRSEvm);
        map.put(header+"FRAME:RS1_EVM" , qsResMsg.GetMQSFrameSummary().mMQSFrameRSEvm);
        map.put(header+"FRAME:SSS_EVM" , qsResMsg.GetMQSFrameSummary().mMQSFrameSSSEvm);
        map.put(header+"FRAME:TIME_ALIGN_TX_BRANCH" , qsResMsg.GetMQSFrameSummary().mMQSFrameTimeAlignTxBranch);
        map.put(header+"FRAME:TIME_ALIGN_TX_BRANCH_IDX" , qsResMsg.GetMQSFrameSummary().mMQSFrameTimeAlignTxBranchIdx);

        // Each decoded subframe gets its own set of indexed keys; for example, index 0 yields
        // SUB_F:FREQ_ERR[0]. The count comes from the decoded message.
        for(int i = 0; i < qsResMsg.GetMQSSubframeSummary().length; ++i){
            map.put(String.format(header+"SUB_F:AVG_RE_PWR[%d]" , i), qsResMsg.GetMQSSubframeSummary()[i].mMQSSubframeAvgREPower);
            map.put(String.format(header+"SUB_F:FREQ_ERR[%d]" , i), qsResMsg.GetMQSSubframeSummary()[i].mMQSSubframeFreqErr);
            map.put(String.format(header+"SUB_F:OFDB_SYM_TX_PWR[%d]" , i), qsResMsg.GetMQSSubframeSummary()[i].mMQSSubframeOFDBSymTxPower);
            map.put(String.format(header+"SUB_F:TIME_ALIGN_TX_BRANCH[%d]" , i), qsResMsg.GetMQSSubframeSummary()[i].mMQSSubframeTimeAlignTxBranch);
            map.put(String.format(header+"SUB_F:PBCH_EVM[%d]" , i), qsResMsg.GetMQSSubframeSummary()[i].mMQSSubframePBCHEvm);
            map.put(String.format(header+"SUB_F:PCFICH_EVM[%d]" , i), qsResMsg.GetMQSSubframeSummary()[i].mMQSSubframePCFICHEvm);
            map.put(String.format(header+"SUB_F:PDCCH_EVM[%d]" , i), qsResMsg.GetMQSSubframeSummary()[i].mMQSSubframePDCCHEvm);
            map.put(String.format(header+"SUB_F:PDSCH_EVM[%d]" , i), qsResMsg.GetMQSSubframeSummary()[i].mMQSSubframePDSCHEvm);
            map.put(String.format(header+"SUB_F:PDSCH_QPSK_EVM[%d]" , i), qsResMsg.GetMQSSubframeSummary()[i].mMQSSubframePDSCH_QPSKEvm);
            map.put(String.format(header+"SUB_F:PDSCH_16QAM_EVM[%d]" , i), qsResMsg.GetMQSSubframeSummary()[i].mMQSSubframePDSCH_16QAMEvm);
            map.put(String.format(header+"SUB_F:PDSCH_64QAM_EVM[%d]" , i), qsResMsg.GetMQSSubframeSummary()[i].mMQSSubframePDSCH_64QAMEvm);
            map.put(String.format(header+"SUB_F:PDSCH_256QAM_EVM[%d]" , i), qsResMsg.GetMQSSubframeSummary()[i].mMQSSubframePDSCH_256QAMEvm);
            map.put(String.format(header+"SUB_F:PDSCH_1024QAM_EVM[%d]" , i), qsResMsg.GetMQSSubframeSummary()[i].mMQSSubframePDSCH_1024QAMEvm);
            map.put(String.format(header+"SUB_F:PHICH_EVM[%d]" , i), qsResMsg.GetMQSSubframeSummary()[i].mMQSSubframePHICHEvm);
            map.put(String.format(header+"SUB_F:PSS_EVM[%d]" , i), qsResMsg.GetMQSSubframeSummary()[i].mMQSSubframePSSEvm);
            map.put(String.format(header+"SUB_F:SSS_EVM[%d]" , i), qsResMsg.GetMQSSubframeSummary()[i].mMQSSubframeSSSEvm);
            map.put(String.format(header+"SUB_F:RS_EVM[%d]" , i), qsResMsg.GetMQSSubframeSummary()[i].mMQSSubframeRSEvm);
            map.put(String.format(header+"SUB_F:RS1_EVM[%d]" , i), qsResMsg.GetMQSSubframeSummary()[i].mMQSSubframeRS1);
            map.put(String.format(header+"SUB_F:RSRQ[%d]" , i), qsResMsg.GetMQSSubframeSummary()[i].mMQSSubframeRSRQ);
            map.put(String.format(header+"SUB_F:RSTP[%d]" , i), qsResMsg.GetMQSSubframeSummary()[i].mMQSSubframeRSTP);
            // Same guard as for the frame fields, since the cast needs the 4x4 subframe type.
            if(FeatureCSA.SUPPORT_LTE_DL_4x4_ANNTENA && bNew){
                LteDLMQSResponse_4x4.MQSSubframeSummary4x4 t = (LteDLMQSResponse_4x4.MQSSubframeSummary4x4) qsResMsg.GetMQSSubframeSummary()[i];
                map.put(String.format(header+"SUB_F:RSRP_EVM[%d]" , i), t.mMQSSubframeRSRP);
                map.put(String.format(header+"SUB_F:RS2_EVM[%d]" , i), t.mMQSSubframeRS2);
                map.put(String.format(header+"SUB_F:RS3_EVM[%d]" , i), t.mMQSSubframeRS3);
            }
        }

        // AUTO:RESULT is the only key without the header prefix; its value is read from the store
        // and converted to int.
        map.put("AUTO:RESULT" , NumbersUtil.convertType(int.class, store.GetData(AppController_CSA.INSTANCE.GetTechMeasTypeString() + ":TRACE:AUTO:RESULT")).intValue());
        // The whole map is sent as a single SET_PARM action, so consumers receive every frame and
        // subframe value together.
        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, header + "TRACE:AUTO:MSG_DATA", map, true);
        return true;
    }

    /**
     * Applies an auto-test parameter set to the current tech's settings. args[0] must be the
     * store, optional args[1] is the parameter object, and optional args[2] says whether the call
     * is for a measurement. Returns false only when no parameter is passed or stored.
     */
    public boolean SetAutoData(Object... args){
        Store_F store = (Store_F) args[0];
        Object param = null;
        if(args.length > 1) {
            param = args[1];
        }

        TechType techType = AppController_CSA.INSTANCE.getCurrentTech();
        MeasurementType measType = AppController_CSA.INSTANCE.getMeasureType();
        String tech = TechType.GetTechString(techType);
        String header = String.format("%s:%s:", TechType.GetTechString(techType), MeasurementType.GetMeasString(measType));

        // Without an explicit parameter, it falls back to the one saved under the tech/measurement
        // TRACE:AUTO:SET_DATA key.
        if(param == null){
            param = store.GetData(AppController_CSA.INSTANCE.GetTechMeasTypeString() + ":TRACE:AUTO:SET_DATA");
        }

        if(param == null){
            return false;
        }

        Auto_Parameter_MODACC autoParam = null;
        Auto_Parameter_TAE taeParam = null;
        // A Map is converted to a MODACC parameter. Any other type leaves both variables null, so
        // no settings are written, but the frequency setup and menu reload still run and true is
        // returned.
        if(param instanceof  Auto_Parameter_MODACC){
            autoParam = ((Auto_Parameter_MODACC) param);
        }else if(param instanceof  Auto_Parameter_TAE){
            taeParam = ((Auto_Parameter_TAE) param);
        }else if( param instanceof Map){
            autoParam = (Auto_Parameter_MODACC) ParameterReducer_AUTO_F.TreeMapToVO( (Map)param, Auto_Parameter_MODACC.class);
        }

        boolean bForMeasurement = false;
        if(args.length > 2) {
            // args[2] must be a Boolean, because this cast unboxes it.
            bForMeasurement = (boolean) args[2];
        }

        if(autoParam != null){
            AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, tech + ":CF", autoParam.getCenterFrequency(), true);
            // The offset written is the parameter's offset plus its cable loss, and the
            // attenuation mode is then set to 0.
            AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, tech + ":OFFSET", autoParam.getOffset() + autoParam.GetCableLoss(), true);
            AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, tech + ":ATTEN_MODE", 0, true);
            // The reference clock is taken from the parameter's indicator map only when the call
            // is for a measurement.
            if(bForMeasurement) {
                AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "SYS:REF_CLOCK", autoParam.GetIndicator().get("refClock"), true);
            }
            // The parameter object itself is then passed on under
            // AUTO:RESULT_INDICATOR_PARAM_COPY.
            AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "AUTO:RESULT_INDICATOR_PARAM_COPY", autoParam, true);
        }else if(taeParam != null){
            AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, tech + ":CF", taeParam.getCenterFrequency(), true);
            AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, tech + ":OFFSET", taeParam.getOffset() + taeParam.GetCableLoss(), true);
            AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, tech + ":ATTEN_MODE", 0, true);
            if(bForMeasurement) {
                AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "SYS:REF_CLOCK", taeParam.GetIndicator().get("refClock"), true);
            }
            AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "AUTO:RESULT_INDICATOR_PARAM_COPY", taeParam, true);

        }

        // Start and end frequencies are recomputed from the store after the center frequency has
        // been set, and the menu is then reloaded.
        ParameterReducer_SP_F.start_n_end_FrequencySetting(techType, measType, store);
        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "MENU:RELOAD", null, true);

        return true;
    }

}

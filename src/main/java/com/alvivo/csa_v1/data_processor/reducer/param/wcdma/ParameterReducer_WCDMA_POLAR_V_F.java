/*
 * Handles WCDMA polar-vector parameter commands and the auto-test hooks for that measurement.
 * update matches each command exactly. Range-checked settings go through ChangeParameterWithRange
 * and then the next-action check, while limit values and the average-hold mode are accepted as
 * given. Anything that leaves data null is passed to updateAutoTestResultAction, with SetAutoData
 * and ShowAutoTrace as its callbacks. SetAutoData pushes stored auto-test parameters into the
 * WCDMA settings, and ShowAutoTrace decodes the stored raw auto result into a keyed message. Both
 * callbacks take the tech and measurement type from the store rather than from the fixed values
 * used in update.
 */
package com.alvivo.csa_v1.data_processor.reducer.param.wcdma;

import com.google.common.collect.Maps;
import com.alvivo.csa_v1.AppController_CSA;
import com.alvivo.csa_v1.data_processor.reducer.CommonReducer_F;
import com.alvivo.csa_v1.data_processor.reducer.msg.body.WCDMACompositeEVMResponse;
import com.alvivo.csa_v1.data_processor.reducer.param.ParameterReducer_AUTO_F;
import com.alvivo.csa_v1.data_processor.reducer.param.ParameterReducer_F;
import com.alvivo.csa_v1.data_processor.reducer.param.sp.ParameterReducer_SP_F;
import com.alvivo.csa_v1.data_processor.reducer.sys.auto.ValueTemplete.Auto_Parameter_W_EVM;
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

public class ParameterReducer_WCDMA_POLAR_V_F implements IReducer_F {

    public Object update(String strCMD, Action_F action, Store_F store) {
        Object data = null;

        // Fixed types are used for common-parameter handling whatever tech or measurement is
        // current in the controller.
        TechType techType = TechType.WCDMA_SETUP;
        MeasurementType mType = MeasurementType.WCDMA_MA_POLAR_VECTOR;
        String commandPrefix = CommonReducer_F.GetCurrentTechStr(techType)+":POLAR_V:";

        if(strCMD.equals("INIT")){
            // INIT only reports success; data stays null, so INIT also reaches the auto-test
            // handler below.
            action.setResult(Action_F.ActionResult.SUCCESS);
        } else if(CommonReducer_F.IsCommonParameter(strCMD)){
            //Instrument 환경에 대한 핸들링 로직
            data = CommonReducer_F.ChangeCommonParameter.call(strCMD, action, store, techType, mType);
        } else if(strCMD.equals("RELOAD")){
            //WCDMA에서는 별도로 처리하지 않도록 한다.
            action.setResult(Action_F.ActionResult.SUCCESS)
                    .setStoreData(false);
        } else if(strCMD.equals("SYMBOL:BOUNDARY")){
            // Slot and symbol settings are range-checked by ChangeParameterWithRange, which sets
            // the action result, before the next-action check runs.
            data = action.getData();

            //RangeCheck하여 결과를 생성하는 루틴
            CommonReducer_F.ChangeParameterWithRange.call(action, store);

            //다음에 와야할 Action을 검사하는 루틴
            ParameterReducer_F.CheckActionSuccessAndSendMessage(action);
        } else if(strCMD.equals("SLOT:INDEX")){
            data = action.getData();

            //RangeCheck하여 결과를 생성하는 루틴
            CommonReducer_F.ChangeParameterWithRange.call(action, store);

            //다음에 와야할 Action을 검사하는 루틴
            ParameterReducer_F.CheckActionSuccessAndSendMessage(action);
        }else if(strCMD.equals("EVM:AVG_HOLD:MODE")){
            data = action.getData();

            // The average-hold mode skips the range check but, unlike the LIMIT commands, still
            // runs the next-action check.
            action.setResult(Action_F.ActionResult.SUCCESS);

            //다음에 와야할 Action을 검사하는 루틴
            ParameterReducer_F.CheckActionSuccessAndSendMessage(action);
        }else if(strCMD.equals("EVM:AVG_HOLD:NUM")){
            data = action.getData();

            //RangeCheck하여 결과를 생성하는 루틴
            CommonReducer_F.ChangeParameterWithRange.call(action, store);

            //다음에 와야할 Action을 검사하는 루틴
            ParameterReducer_F.CheckActionSuccessAndSendMessage(action);
        } else if(strCMD.equals("LIMIT:RHO_MIN")){
            // LIMIT values and their _STATE flags are accepted without a range check and without
            // triggering any follow-up action.
            data = action.getData();

            action.setResult(Action_F.ActionResult.SUCCESS);
        } else if(strCMD.equals("LIMIT:EVM_MAX")){
            data = action.getData();

            action.setResult(Action_F.ActionResult.SUCCESS);
        } else if(strCMD.equals("LIMIT:PEAK_CDE_MAX")){
            data = action.getData();

            action.setResult(Action_F.ActionResult.SUCCESS);

        } else if(strCMD.equals("LIMIT:FREQ_OFFSET")){
            data = action.getData();

            action.setResult(Action_F.ActionResult.SUCCESS);

        } else if (strCMD.equals("LIMIT:RHO_MIN_STATE")) {
            data = action.getData();

            action.setResult(Action_F.ActionResult.SUCCESS);

        } else if (strCMD.equals("LIMIT:EVM_MAX_STATE")) {
            data = action.getData();

            action.setResult(Action_F.ActionResult.SUCCESS);

        } else if (strCMD.equals("LIMIT:PEAK_CDE_MAX_STATE")) {
            data = action.getData();

            action.setResult(Action_F.ActionResult.SUCCESS);

        } else if (strCMD.equals("LIMIT:FREQ_OFFSET_STATE")) {
            data = action.getData();

            action.setResult(Action_F.ActionResult.SUCCESS);

        } else if (strCMD.equals("LIMIT:TOLERANCE")) {
            data = action.getData();

            action.setResult(Action_F.ActionResult.SUCCESS);

        }

        // This is reached by unmatched commands, by INIT and RELOAD, and by any matched branch
        // whose action carried null data. SetAutoData receives the handler's argument, and
        // ShowAutoTrace always uses this call's store.
        if(data == null) {
            //자동 결과 확인에 대한 명령어
            data = ParameterReducer_SP_F.updateAutoTestResultAction(strCMD, action, store, v -> SetAutoData(v), v -> ShowAutoTrace(store));
        }

        return data;
    }

    /**
     * Returns false without publishing anything when there is no stored raw auto data, or when it
     * converts to zero bytes.
     */
    public boolean ShowAutoTrace(Store_F store){
        TechType techType = (TechType)store.GetData("TECH_TYPE");
        MeasurementType mType = (MeasurementType)store.GetData("MEAS_TYPE");
        String techStr = TechType.GetTechString(techType);
        // Builds the "<tech>:<meas>:" prefix under which the auto trace data was stored and where
        // the decoded message is published.
        String storeCommandPrefix = String.format("%s:%s:", TechType.GetTechString(techType), MeasurementType.GetMeasString(mType));

        if(!store.IsStoredData(storeCommandPrefix + "TRACE:AUTO:RAW_DATA")) return false;

        String strRawData = (String)store.GetData(storeCommandPrefix + "TRACE:AUTO:RAW_DATA");

        byte[] byteRaw = ByteOrderUtil.hexStringToByteArray(strRawData);

        if(byteRaw.length == 0) return false;

        WCDMACompositeEVMResponse msg = new WCDMACompositeEVMResponse();
        // Decoding starts at byte offset 28 of the raw buffer and reads little-endian values.
        msg.decode(byteRaw, 28, ByteOrder.LITTLE_ENDIAN);

        // A linked map keeps the insertion order below, so consumers iterating the message see the
        // fields in this order.
        Map<String, Object> newMsgData = Maps.newLinkedHashMap();
        newMsgData.put(techStr + ":MA:RHO", msg.mRho);
        newMsgData.put(techStr + ":MA:EVM:RMS", msg.mRmsEvm);
        newMsgData.put(techStr + ":MA:EVM:PEAK", msg.mPeakEvm);
        newMsgData.put(techStr + ":MA:CDE:PEAK", msg.mPeakCDE);
        newMsgData.put(techStr + ":MA:CDE:PEAK:POS:X", msg.mPeakCDEPositionX);
        newMsgData.put(techStr + ":MA:CDE:PEAK:POS:Y", msg.mPeakCDEPositionY);
        newMsgData.put(techStr + ":MA:CDE:PEAK:ACTIVE", msg.mPeakActCDE);
        newMsgData.put(techStr + ":MA:CDE:PEAK:ACTIVE:POS:X", msg.mPeakActCDEPositionX);
        newMsgData.put(techStr + ":MA:CDE:PEAK:ACTIVE:POS:Y", msg.mPeakActCDEPositionY);
        newMsgData.put(techStr + ":MA:ERR:RMS:MAG", msg.mRmsMagErr);
        newMsgData.put(techStr + ":MA:ERR:RMS:PHASE", msg.mRmsPhaseErr);
        newMsgData.put(techStr + ":MA:ERR:FREQ", msg.mFrequencyErr);
        newMsgData.put(techStr + ":MA:IQ_ORIGIN_OFFSET", msg.mIQOriginOffeset);
        newMsgData.put(techStr + ":MA:ACTIVE_CH:COUNT", msg.mActChannels);
        newMsgData.put(techStr + ":MA:POLAR_VECTOR:DATA:COUNT", msg.mPolarVectorDataCount);
        newMsgData.put(techStr + ":MA:POLAR_VECTOR:I_DATA", msg.mPolarVectorIData);
        newMsgData.put(techStr + ":MA:POLAR_VECTOR:Q_DATA", msg.mPolarVectorQData);
        // The overall result is read under the controller's current tech/measurement key, not
        // storeCommandPrefix, and is converted to an int. A stored result that is missing or not
        // numeric would fail here.
        newMsgData.put("AUTO:RESULT", NumbersUtil.convertType(int.class, store.GetData(AppController_CSA.INSTANCE.GetTechMeasTypeString() + ":TRACE:AUTO:RESULT")).intValue());

        // The decoded fields are published together as one SET_PARM on
        // "<prefix>TRACE:AUTO:MSG_DATA".
        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, storeCommandPrefix + "TRACE:AUTO:MSG_DATA", newMsgData, true);


        return true;
    }

    /**
     * The arguments are positional: args[0] must be the Store_F, args[1] is an optional parameter
     * object, and args[2] is an optional Boolean that turns on the measurement-only step. Returns
     * false when no usable parameters are found.
     */
    public boolean SetAutoData(Object... args){
        Store_F store = (Store_F)args[0];
        Object obj = null;
        if(args.length > 1){
            obj = args[1];
        }
        TechType techType = (TechType)store.GetData("TECH_TYPE");
        MeasurementType mType = (MeasurementType)store.GetData("MEAS_TYPE");
        String techStr = TechType.GetTechString(techType);
        String storeCommandPrefix = String.format("%s:%s:", techStr, MeasurementType.GetMeasString(mType));

        // With no parameter object passed in, the one saved under
        // "<tech/meas>:TRACE:AUTO:SET_DATA" is used instead.
        if(obj == null){
            obj = store.GetData(AppController_CSA.INSTANCE.GetTechMeasTypeString() + ":TRACE:AUTO:SET_DATA");
        }
        Auto_Parameter_W_EVM param = null;
        if(obj == null) return false;
        if(obj instanceof Auto_Parameter_W_EVM){
            param = (Auto_Parameter_W_EVM)obj;
        } else if(obj instanceof Map){
            // A Map is converted with TreeMapToVO; any other type leaves param null, so the method
            // returns false.
            param = (Auto_Parameter_W_EVM)ParameterReducer_AUTO_F.TreeMapToVO((Map)obj,Auto_Parameter_W_EVM.class);
        }

        if(param == null) return false;

        boolean bMeasureAction = false;

        if(args.length > 2){
            // Cast directly, so a third argument that is not a Boolean throws here.
            bMeasureAction = (Boolean)args[2];
        }

        //Common
        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "WCDMA:CF", param.getCenterFrequency(), true);
        // The configured offset and the cable loss are combined with '+' into the single
        // WCDMA:OFFSET value.
        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "WCDMA:OFFSET", param.getOffset() + param.GetCableLoss(), true);
        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "WCDMA:ATTEN_MODE", param.getAttenuatorMode(), true);
        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "WCDMA:ATTEN", param.getAttenuator(), true);
        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "WCDMA:LNA", param.getLNAMode(), true);

        //Specific
        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "WCDMA:POLAR_V:SLOT:INDEX", param.getSlotIndex(), true);

        // The reference clock from the parameter indicators is sent to the instrument only for a
        // measurement action.
        if(bMeasureAction){
            //instrument에 Reference Clock 설정
            AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "SYS:REF_CLOCK", param.GetIndicator().get("refClock"), true);
        }

        //결과 표시를 위함.
        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "AUTO:RESULT_INDICATOR_PARAM_COPY", param, true);

        // Start and end frequencies are derived only after the center frequency and the other
        // settings above have been queued.
        ParameterReducer_SP_F.start_n_end_FrequencySetting(techType, mType, store);

        // The menu reload comes last, so it sees every parameter set above.
        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "MENU:RELOAD", null, true);

        return true;
    }
}

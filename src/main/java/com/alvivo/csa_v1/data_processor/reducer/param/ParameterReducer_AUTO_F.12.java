package com.alvivo.csa_v1.data_processor.reducer.param;
import android.graphics.Bitmap;
import com.google.common.collect.Lists;
import com.alvivo.csa_v1.AppController_CSA;
import com.alvivo.csa_v1.data_processor.reducer.param.sp.ParameterReducer_SP_F;
import com.alvivo.csa_v1.data_processor.reducer.sys.auto.ValueTemplete.AutoMesaSenarioVO;
import com.alvivo.csa_v1.data_processor.reducer.sys.auto.ValueTemplete.Auto_Parameter_10MHz;
import com.alvivo.csa_v1.data_processor.reducer.sys.auto.ValueTemplete.Auto_Parameter_ACLR;
import com.alvivo.csa_v1.data_processor.reducer.sys.auto.ValueTemplete.Auto_Parameter_CHP;
import com.alvivo.csa_v1.data_processor.reducer.sys.auto.ValueTemplete.Auto_Parameter_OBW;
import com.alvivo.csa_v1.data_processor.reducer.sys.auto.ValueTemplete.Auto_Parameter_RNF;
import com.alvivo.csa_v1.data_processor.reducer.sys.auto.ValueTemplete.Auto_Parameter_SEM;
import com.alvivo.csa_v1.data_processor.reducer.sys.auto.ValueTemplete.Auto_Service;
import com.alvivo.csa_v1.data_processor.reducer.sys.auto.ValueTemplete.IAutoParameter;
import com.alvivo.features.ParameterDefineSettingCSA;
import com.alvivo.lib.app.MeasurementType;
import com.alvivo.lib.app.TechType;
import com.alvivo.lib.event_processor.action_based.ActionType_F;
import com.alvivo.lib.event_processor.action_based.Store_F;
import com.alvivo.lib.event_processor.action_based.reducer.IReducer_F;
import com.alvivo.lib.util.NumbersUtil;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;

public class ParameterReducer_AUTO_F implements IReducer_F {

    /**
     * Case and spaces are ignored, so "Total Power" matches "TOTALPOWER". Null, empty or unknown
     * input gives TOTAL_POWER.
     */
    public static int SEMMeasTypeValueStringToIndexValue(String measTypeStr) {
        int measTypeIdx = ParameterDefineSettingCSA.E_SEMMeasType.TYPE_TOTAL_POWER.getValue();

        if (measTypeStr == null || measTypeStr.equals("")) return measTypeIdx;
        String measStrTmp = measTypeStr.toUpperCase().replaceAll(" ", "");

        switch (measStrTmp) {
            case "TOTALPOWER":
                measTypeIdx = ParameterDefineSettingCSA.E_SEMMeasType.TYPE_TOTAL_POWER.getValue();
                break;
            case "PSD":
                measTypeIdx = ParameterDefineSettingCSA.E_SEMMeasType.TYPE_PSD.getValue();
                break;
            case "PEAK":
                measTypeIdx = ParameterDefineSettingCSA.E_SEMMeasType.TYPE_PEAK.getValue();
                break;
        }

        return measTypeIdx;
    }

    /**
     * Neg maps to 0, Pos to 1 and Both to 2. Null, empty or unknown input gives 2. Case is ignored
     * but spaces are not.
     */
    public static int SEMDomainMaskSideValueStringToIndexValue(String domainSideStr) {
        int sideIndex = 2;

        if (domainSideStr == null || domainSideStr.equals("")) return sideIndex;

        switch (domainSideStr.toUpperCase()) {

            case "NEG.":
            case "NEG":
            case "NEGATIVE":
                sideIndex = 0;
                break;

            case "POS.":
            case "POS":
            case "POSITIVE":
                sideIndex = 1;
                break;

            case "BOTH":
                sideIndex = 2;
                break;
        }

        return sideIndex;
    }

    /**
     * Index 3 and any unknown index give "None". "None" does not parse back to 3.
     */
    public static String SEMDomainMaskSideIndexToStringValue(int maskSideIdx) {
        String maskSideStr = "None";

        switch (maskSideIdx) {
            case 0:
                maskSideStr = "Neg.";
                break;

            case 1:
                maskSideStr = "Pos.";
                break;

            case 2:
                maskSideStr = "Both";
                break;

            case 3:
                maskSideStr = "None";
                break;
        }

        return maskSideStr;
    }

    /**
     * ACLR side indices use their own numbering (1 Both, 2 Neg., 3 Pos.) and do not match the SEM
     * mask side indices. Null, empty or unrecognised input gives 1 (Both).
     */
    public static int ACLROffsetSideValueStringToIndexValue(String offsetSide) {
        int sideIndex = 1;

        if (offsetSide == null || offsetSide.equals("")) return sideIndex;

        switch (offsetSide.toUpperCase()) {

            case "NEG.":
            case "NEG":
            case "NEGATIVE":
                sideIndex = 2;
                break;

            case "POS.":
            case "POS":
            case "POSITIVE":
                sideIndex = 3;
                break;

            case "BOTH":
                sideIndex = 1;
                break;
        }

        return sideIndex;
    }

    /**
     * Any index outside 0 to 3 gives "None".
     */
    public static String ACLROffsetSideIndexToStringValue(int offsetSideIdx) {
        String offsetSideStr = "None";

        offsetSideStr = offsetSideStr.toUpperCase();
        switch (offsetSideIdx) {

            case 0: // None
                offsetSideStr = "None";
                break;

            case 1: // Both
                offsetSideStr = "Both";
                break;

            case 2: //Neg.
                offsetSideStr = "Neg.";
                break;

            case 3: //Pos.
                offsetSideStr = "Pos.";
                break;
        }

        return offsetSideStr;
    }

    /**
     * The trailing periods are optional and "ALL" also maps to 4. Null, empty or unknown input
     * gives 1 (Absolute).
     */
    public static int SEMDomainMaskFailSourceStringToIndexValue(String failSourceStr) {

        int failsourceIdx = 1;

        if (failSourceStr == null || failSourceStr.equals("")) return failsourceIdx;
        switch (failSourceStr.toUpperCase()) {
            case "NONE":
                failsourceIdx = 0;
                break;

            case "ABSOLUTE":
                failsourceIdx = 1;
                break;

            case "RELATIVE":
                failsourceIdx = 2;
                break;

            case "ABS. OR REL.":
            case "ABS. OR REL":
            case "ABS OR REL":
                failsourceIdx = 3;
                break;

            case "ABS. AND REL.":
            case "ABS. AND REL":
            case "ABS AND REL":
            case "ALL":
                failsourceIdx = 4;
                break;
        }

        return failsourceIdx;
    }

    /**
     * Any index outside 0 to 4 gives "None".
     */
    public static String SEMDomainMaskFailSourceIndexToStringValue(int failSourceIdx) {
        String failSourceStr = "None";

        failSourceStr = failSourceStr.toUpperCase();
        switch (failSourceIdx) {

            case 0: // None
                failSourceStr = "None";
                break;

            case 1: // Absolute
                failSourceStr = "Absolute";
                break;

            case 2: // Relative
                failSourceStr = "Relative";
                break;

            case 3: // Abs. or Rel.
                failSourceStr = "Abs. or Rel.";
                break;

            case 4: // Abs. and Rel.
                failSourceStr = "Abs. and Rel.";
                break;
        }
        return failSourceStr;
    }

    /**
     * measTypeString must not be null. Anything other than "ABSOLUTE", in any case, gives
     * RELATIVE.
     */
    public static int WCDMA_CDP_MeasTypeStringToIndexValue(String measTypeString) {
        String s = measTypeString.toUpperCase();
        int measTypeIdx = ParameterDefineSettingCSA.E_WCDMA_MeasPowerType.RELATIVE.toIndex();

        switch (s) {
            case "ABSOLUTE":
                measTypeIdx = ParameterDefineSettingCSA.E_WCDMA_MeasPowerType.ABSOLUTE.toIndex();
                break;
            case "RELATIVE":
                measTypeIdx = ParameterDefineSettingCSA.E_WCDMA_MeasPowerType.RELATIVE.toIndex();
                break;
        }
        return measTypeIdx;
    }

    /**
     * Scales down to max_height while keeping the aspect ratio. For example, 1000 wide by 800 high
     * with a max of 400 gives a width of 1000*400/800 = 500. Images no taller than the max are
     * returned as is.
     */
    private static Bitmap CheckImageMaxHeight(Bitmap image, int max_height) throws Exception {
        int height = image.getHeight();
        int width = image.getWidth();
        return height > max_height ? Bitmap.createScaledBitmap(image, width * max_height / height, max_height, true) : image;
    }

    /**
     * Only "LTE" is renamed: bandwidth 3 gives "LTE_800" and 5 gives "LTE_1800". Other names and
     * bandwidths pass through unchanged.
     */
    private String getSAOffsetTechName(String SAOffsetTech, Auto_Service autoService){

        if(SAOffsetTech.equals("LTE")){

            if(autoService.getBandwidth() == 3){
                SAOffsetTech = "LTE_800";
            }else if(autoService.getBandwidth() == 5){
                SAOffsetTech = "LTE_1800";
            }
        }

        return SAOffsetTech;
    }

    /**
     * Only the first entry the last service's parameter map yields is checked. An empty service
     * list or an empty map throws.
     */
    private boolean CheckLastServiceMeasCompleted(AutoMesaSenarioVO vo){

        List<Auto_Service> list = vo.getService();
        Auto_Service lastService = list.get(list.size() - 1);
        Iterator<String> measTypeItr = lastService.GetParameterMap().keySet().iterator();

        String measType = measTypeItr.next();
        IAutoParameter resultParameter = (IAutoParameter) lastService.GetParameterMap().get(measType);

        return resultParameter.GetResults().size() > 0;
    }

    /**
     * Saves the current settings under AUTO:PRE_PARAM_MAP so autoMeas_preSetting_Recovery can
     * restore them after an auto measurement.
     */
    private void autoMeas_preSetting_Backup(TechType techType, MeasurementType measType) {

        String tech_key_Name = TechType.GetTechString(techType);
        String meas_key_Name = MeasurementType.GetMeasString(measType);

        Store_F store_f = ((Store_F) AppController_CSA.INSTANCE.GetDataStore());
        Map<String, Object> backupDataMap = new ConcurrentHashMap<>();

        List<String> keyList = store_f.FindKeyGroup(tech_key_Name + ":");
        List<String> meas_param_key = new ArrayList<>();

        for(MeasurementType type : MeasurementType.values()) {
            String meas_str = MeasurementType.GetMeasString(type);
            meas_param_key.add(meas_str);
        }

        // A key under "<tech>:<current meas>:" is kept. A key under "<tech>:<other meas>:" is
        // skipped. Any other "<tech>:" key counts as tech-wide and is kept.
        for (String key : keyList) {
            // 현재 설정된 Meas에 대한 Mesas 파라미터 저장
            if(key.startsWith(tech_key_Name + ":" + meas_key_Name + ":")) {
                Object dataOb = store_f.GetData(key);
                backupDataMap.put(key, dataOb);
            }
            else {  // Meas 파라미터가 아닌 기타 파라마터 저장
                boolean public_tech_param = true;

                for(String meas_str : meas_param_key) {

                    if (key.startsWith(tech_key_Name + ":" + meas_str + ":")) {
                        public_tech_param = false;
                        break;
                    }
                }

                if(public_tech_param){
                    Object dataOb = store_f.GetData(key);
                    backupDataMap.put(key, dataOb);
                }
            }
        }

        //현재 테스트 상태가 아닌경우에만
        int autoTestStatus = NumbersUtil.convertType(int.class, AppController_CSA.INSTANCE.GetDataStore().GetData("AUTO:SCENARIO:PROGRESS:STATUS", Integer.valueOf(0))).intValue();
        // The reference clock and GPS status are backed up only when the scenario status is not 1.
        if(autoTestStatus != 1){
            //SYS:REF_CLOCK, SYS:EXT_GPS:STATUS 설정값 저장
            {
                String key = "SYS:REF_CLOCK";
                backupDataMap.put(key, store_f.GetData(key));
            } {
                String key = "SYS:EXT_GPS:STATUS";
                backupDataMap.put(key, store_f.GetData(key));
            }
        }

        //Spectrum 테스트일경우 Spectrogram 모드 저장
        if(measType == MeasurementType.SP_SWEPT_ANALYZER){
            String key = "SP:SA:SPECTROGRAM:MODE";
            backupDataMap.put(key, store_f.GetData(key));
        }

        //현재 테스트 타입 저장
        backupDataMap.put("AUTO:MEAS:TARGET_TECH", techType);
        backupDataMap.put("AUTO:MEAS:TARGET_MEAS", measType);

        //storage 저장
        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "AUTO:PRE_PARAM_MAP", backupDataMap, true);
    }

    /**
     * Does nothing when no backup is stored.
     */
    private void autoMeas_preSetting_Recovery() {

        if(!AppController_CSA.INSTANCE.GetDataStore().IsStoredData("AUTO:PRE_PARAM_MAP"))
            return;

        Map<String, Object> backupDataMap = (Map<String, Object>) AppController_CSA.INSTANCE.GetDataStore().GetData("AUTO:PRE_PARAM_MAP", new ConcurrentHashMap<>());
        String key_tech = "AUTO:MEAS:TARGET_TECH";
        String key_meas = "AUTO:MEAS:TARGET_MEAS";
        TechType type = (TechType) backupDataMap.get(key_tech);
        MeasurementType type1 = (MeasurementType) backupDataMap.get(key_meas);

        // These two entries are dropped so they are not written back as store parameters.
        backupDataMap.remove(key_tech);
        backupDataMap.remove(key_meas);

        Iterator<String> itr = backupDataMap.keySet().iterator();
        while (itr.hasNext()) {
            String key = itr.next();
            // Keys containing "TRACE:AUTO:" or ":MEAS:START:" are never restored.
            if(!key.contains("TRACE:AUTO:") && !key.contains(":MEAS:START:")){
                AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, key, backupDataMap.get(key), true);
            }
        }

        //storage 제거
        AppController_CSA.INSTANCE.GetDataStore().DestroyData("AUTO:PRE_PARAM_MAP");
    }

    /**
     * Trace, scale, averaging and sweep defaults apply only to the swept analyzer. Marker
     * parameters are initialised for every measurement.
     */
    private void trace_n_marker_Initialize(TechType techType, MeasurementType measType){

        Store_F store_f = ((Store_F) AppController_CSA.INSTANCE.GetDataStore());

        if(measType == MeasurementType.SP_SWEPT_ANALYZER){
            // Trace Mode
            AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "SP:SA:TRACE_MODE[0]", 0, true);
            AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "SP:SA:TRACE_MODE[1]", 0, true);
            AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "SP:SA:TRACE_MODE[2]", 1, true);
            AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "SP:SA:TRACE_MODE[3]", 2, true);
            AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "SP:SA:TRACE_MODE[4]", 3, true);

            // Trace Type
            AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "SP:SA:TRACE_TYPE[0]", 0, true);
            AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "SP:SA:TRACE_TYPE[1]", 2, true);
            AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "SP:SA:TRACE_TYPE[2]", 2, true);
            AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "SP:SA:TRACE_TYPE[3]", 2, true);
            AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "SP:SA:TRACE_TYPE[4]", 2, true);

            // Spectrum Selection Trace Index
            AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "SP:SA:TRACE_SEL_IDX", 0, true);

            // amplitude scale
            AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "SP:SA:SCALE", 10f, true);

            // average/Hold number
            AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "SP:SA:AVG_HOLD_NUM", 10f, true);

            // Sweep time mode
            AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "SP:SA:SWEEP_TIME_MODE", 0, true);

            // Reference trace show
            AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "SP:SA:TRACE:REF:SHOW", 0, true);
        }

        ParameterReducer_SP_F.initMarkerParameters(store_f, techType, measType);

    }

    public static void responseTimeOutCheck(final IAutoParameter currentParameter, final boolean isFirstReq) {

        final Store_F store_f = ((Store_F) AppController_CSA.INSTANCE.GetDataStore());

        Boolean b = false;

        TechType techType = (TechType) store_f.GetData("TECH_TYPE");
        TechType.GetTechString(techType);
        MeasurementType measType = (MeasurementType) store_f.GetData("MEAS_TYPE");
        MeasurementType.GetMeasString(measType);
        int idx = NumbersUtil.convertType(int.class, store_f.GetData("AUTO:MEAS:LIST:IDX")).intValue();

        System.err.println("[AUTO] response TimeOut Check " + idx);

        // Limit in one-second ticks: 60 by default, or 30 for the 10MHz, RNF, CHP, OBW, ACLR and
        // SEM parameter types.
        int count = 60;
        if( currentParameter instanceof Auto_Parameter_10MHz ||
            currentParameter instanceof Auto_Parameter_RNF   ||
            currentParameter instanceof Auto_Parameter_CHP   ||
            currentParameter instanceof Auto_Parameter_OBW   ||
            currentParameter instanceof Auto_Parameter_ACLR  ||
            currentParameter instanceof Auto_Parameter_SEM  ){
            count = 30;
        }
        final int finalCount = count;

        // Both flags are cleared before the timer starts, so a response or timeout left over from
        // the previous request cannot end or flag this one.
        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "AUTO:MEAS:RESPONSE:OK", b, true);
        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "AUTO:TIME_OUT_FLAG", b, true);
        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "AUTO:TIME_OUT_FIRST", isFirstReq, true);

        // Ticks once a second until a response arrives or the limit is reached
        final AtomicInteger time = new AtomicInteger(0);
        // Any running AUTO:TIME_OUT timer is stopped first, so only one countdown runs at a time.
        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION, "TIMER:STOP", "AUTO:TIME_OUT", true);
        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION, "TIMER:START", Lists.newArrayList(new Object[]{"AUTO:TIME_OUT", Integer.valueOf(1000), (Action1<Object>) args -> {
            int autoTestStatus = NumbersUtil.convertType(int.class, store_f.GetData("AUTO:SCENARIO:PROGRESS:STATUS", Integer.valueOf(0))).intValue();
            // The stored response value must be a Boolean or unset, because the cast fails
            // otherwise.
            boolean auto_Meas_Response = (Boolean) store_f.GetData("AUTO:MEAS:RESPONSE:OK", false);

            // Polling stops without a timeout once a response is flagged or the scenario status is
            // no longer 1.
            if (auto_Meas_Response || autoTestStatus != 1) {
                AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION, "TIMER:STOP", "AUTO:TIME_OUT", true);
                return;
            }

            // The count is published before it is incremented, so ticks report 0, 1, 2 and so on.
            // With a limit of 30, the 30th tick publishes 29, moves time to 30, shows the timeout
            // dialog, sets the flag and stops the timer.
            AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "AUTO:TIME_OUT_COUNT", time.getAndIncrement(), true);
            if (finalCount == time.get()) {
                AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "DIALOG:AUTO:TIME_OUT:SHOW", null, true);
                AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "AUTO:TIME_OUT_FLAG", true, true);
                AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION, "TIMER:STOP", "AUTO:TIME_OUT", true);
            }
        }, AndroidSchedulers.mainThread(), (Func1<Object, Boolean>) o -> {
            return true;
        }}), true);
    }

}

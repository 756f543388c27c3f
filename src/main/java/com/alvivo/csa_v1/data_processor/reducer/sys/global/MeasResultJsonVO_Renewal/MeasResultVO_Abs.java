/*
 * Builds the JSON record for one measurement result and converts the instrument's indicator states
 * to and from a short text form. Subclasses supply the measurement name, the command name and the
 * result handling through the abstract methods. setCommonData and setData fill the shared
 * measJsonOb with service, path, offset, frequency, time, GPS location, binary length and
 * indicator fields, read from the data store captured when the object is built. setMeasData must
 * run before setData, because setData reads the stored byte array's length. getIndicatorStateStr
 * turns store values into a comma-separated indicator string, and targetIndicatorActive parses
 * such a string back and issues SET_PARM actions only for values that differ from the store.
 */
package com.alvivo.csa_v1.data_processor.reducer.sys.global.MeasResultJsonVO_Renewal;

import com.google.gson.JsonObject;
import com.alvivo.csa_v1.AppController_CSA;
import com.alvivo.csa_v1.data_processor.reducer.sys.global.Global_AutoTestScenario;
import com.alvivo.features.FeatureCSA;
import com.alvivo.features.ParameterDefineSettingCSA;
import com.alvivo.lib.app.TechType;
import com.alvivo.lib.contents.global_auto.AutoTestScenarioType;
import com.alvivo.lib.event_processor.action_based.ActionType_F;
import com.alvivo.lib.event_processor.action_based.Store_F;
import com.alvivo.lib.util.NumbersUtil;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;

public abstract class MeasResultVO_Abs implements IMeasResultVO {
    protected byte[] measData;
    protected int result;
    protected String resultMSG;
    protected ParameterDefineSettingCSA.GlobalLoggingType logType;
    protected Global_AutoTestScenario scenarioVO;
    /**
     * Picks the MANUAL service name, the store key prefix used by getTechName and setData, and the
     * PCI-scan branches in the indicator helpers.
     */
    TechType techType;

    /**
     * The data store is taken from the AppController_CSA singleton once, when the object is built,
     * and every store read in the instance methods goes through it.
     */
    Store_F store_f = AppController_CSA.INSTANCE.GetDataStore();
    /**
     * Accumulates the record: setCommonData adds top-level properties and setData nests the data
     * object under "data". getJsonObject hands out this same object.
     */
    JsonObject measJsonOb = new JsonObject();

    JsonObject parameter = new JsonObject();
    /**
     * Filled by setData and attached to measJsonOb under the key "data".
     */
    JsonObject data = new JsonObject();
    /**
     * Returned as is by getResultData; nothing in this class writes to it.
     */
    JsonObject resultData = new JsonObject();

    public String getTechName(){
        return TechType.GetTechString(techType);
    }

    @Override
    public int getResult() {
        return result;
    }

    @Override
    public String getResultMsg() {
        return resultMSG;
    }

    @Override
    public JsonObject getResultData() {
        return resultData;
    }

    /**
     * Requires logType to be set, and for AUTO also scenarioVO, since both are dereferenced
     * without checks. AUTO writes the offset as a float string, such as "1.5", while MANUAL writes
     * an int read from the store, such as "2".
     */
    protected void setCommonData(){

        switch (logType){
            case AUTO:
            {
                String strResult = null;
                String serviceName = null;
                float offset = 0.f;
                float cableLoss = 0.f;

                // Converts the numeric result code into its text form for the "result" property,
                // while resultMSG is stored verbatim as "resultData".
                strResult = AutoTestScenarioType.getGlobalAutoResultStringByIdx(result);
                serviceName = scenarioVO.getServiceType().getName_2();
                offset = scenarioVO.getOffset();
                cableLoss = scenarioVO.getCableLoss();

                measJsonOb.addProperty("serviceName", serviceName);
                switch (scenarioVO.getPathType()){
                    case TX_A:
                    case RX_A:
                        measJsonOb.addProperty("path", "A");
                        break;
                    case TX_B:
                    case RX_B:
                        measJsonOb.addProperty("path", "B");
                        break;
                    // Besides labelling the path, each array case sends a SET_PARM for
                    // GLOBAL_TEST:NR_ARRAY, so building the record also changes a device
                    // parameter.
                    case ARRAY_N: {
                        if (scenarioVO.isCoordination()) {
                            measJsonOb.addProperty("path", "C");
                            AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM
                                    , "GLOBAL_TEST:NR_ARRAY", "1T", true);
                        } else {
                            // Array index is zero-based, so index 0 yields path 1 and "1T", and
                            // index 2 yields path 3 and "3T". This path is added as a number,
                            // while the A, B and C cases add strings.
                            measJsonOb.addProperty("path", scenarioVO.getArrayIdx() + 1);
                            AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM
                                    , "GLOBAL_TEST:NR_ARRAY", String.format("%dT", scenarioVO.getArrayIdx() + 1), true);
                        }
                    }
                        break;
                }
                measJsonOb.addProperty("measurement", getMeasName());
                measJsonOb.addProperty("offset", String.valueOf(offset));
                measJsonOb.addProperty("cableLoss", String.valueOf(cableLoss));
                measJsonOb.addProperty("result", strResult);
                measJsonOb.addProperty("resultData", resultMSG);
            }
            break;
            case MANUAL:
            {
                String manualServiceName = null;
                // Tech types other than these four leave manualServiceName null, so "serviceName"
                // is added with a null value.
                switch (techType){
                    case SA_SETUP: manualServiceName = "SA"; break;
                    case LTE_SETUP: manualServiceName = "LTE"; break;
                    case WCDMA_SETUP: manualServiceName = "WCDMA"; break;
                    case NR5G_SETUP: manualServiceName = "5GNR"; break;
                }

                // The key combines the tech string with the subclass command name, e.g.
                // "<tech>:<cmd>:OFFSET", so getMeasCmdName must match the store's naming.
                int manualOffset =
                                NumbersUtil.convertType(int.class,
                                        store_f.GetData(String.format("%s:%s:OFFSET", TechType.GetTechString(techType), getMeasCmdName()))).intValue();

                measJsonOb.addProperty("serviceName", manualServiceName);
                measJsonOb.addProperty("measurement", getMeasName());
                measJsonOb.addProperty("offset", String.valueOf(manualOffset));
            }break;
        }
    }

    @Override
    public JsonObject getJsonObject() {
        return measJsonOb;
    }

    @Override
    public byte[] getMeasData() {
        return measData;
    }

    /**
     * Copies element by element, so later changes to the caller's array do not reach measData.
     * binaryData must not be null.
     */
    public void setMeasData(byte[] binaryData) {
        this.measData = new byte[binaryData.length];
        for(int i=0; i<binaryData.length; i++){
            this.measData[i] = binaryData[i];
        }
    }

    /**
     * Adds the NR SSB location settings to the given object and returns that same object, so
     * callers can chain it. Frequencies are formatted by getHzStringEx and the time interval is
     * suffixed with "(frame)", e.g. 2 becomes "2 (frame)".
     */
    protected JsonObject setNR_SSBLocationData(JsonObject jsonParam){
        int ssbLocationMode     = NumbersUtil.convertType(int.class, store_f.GetData("NR5G:SSB:LOCATION_MODE")).intValue();
        int rbOffset            = NumbersUtil.convertType(int.class, store_f.GetData("NR5G:RB:OFFSET")).intValue();
        int k_ssb               = NumbersUtil.convertType( int.class, store_f.GetData("NR5G:K_SSB")).intValue();
        long ssbOffset          = NumbersUtil.convertType( long.class, store_f.GetData("NR5G:SSB:OFFSET")).longValue();
        long ssbFreq            = NumbersUtil.convertType( long.class, store_f.GetData("NR5G:SSB:FREQUENCY")).longValue();
        int timeInterval        = NumbersUtil.convertType( int.class, store_f.GetData("NR5G:SSB:TIME_INTERVAL")).intValue();

        jsonParam.addProperty("SSBLocation", ParameterDefineSettingCSA.getBandOffsetString(ssbLocationMode));
        jsonParam.addProperty("rbOffset", String.valueOf(rbOffset));
        jsonParam.addProperty("k_SSB", String.valueOf(k_ssb));
        jsonParam.addProperty("SSBOffset", ParameterDefineSettingCSA.getHzStringEx(ssbOffset, false));
        jsonParam.addProperty("SSBFrequency", ParameterDefineSettingCSA.getHzStringEx(ssbFreq, false));
        jsonParam.addProperty("timeInterval", String.format("%d (frame)", timeInterval));


        // Manual logs also record the AUTO/MANUAL setting of the selected SSB location mode
        if(logType == ParameterDefineSettingCSA.GlobalLoggingType.MANUAL) {
            // Mode 0 adds only the offset config flag, and mode 1 adds the band config flag and
            // GSCN. Any other mode adds nothing extra.
            switch (ssbLocationMode) {
                case 0: {
                    int offsetConfig = NumbersUtil.convertType(int.class, store_f.GetData(String.format("%s:OFFSET:CONFIG_MODE", getTechName()))).intValue();
                    jsonParam.addProperty("offsetAuto", ParameterDefineSettingCSA.getAutoManualString(offsetConfig));
                }
                break;
                case 1: {
                    int bandConfig = NumbersUtil.convertType(int.class, store_f.GetData(String.format("%s:BAND:CONFIG_MODE", getTechName()))).intValue();
                    int mGSCN = NumbersUtil.convertType(int.class, store_f.GetData(String.format("%s:GSCN", getTechName()))).intValue();
                    jsonParam.addProperty("bandAuto", ParameterDefineSettingCSA.getAutoManualString(bandConfig));
                    jsonParam.addProperty("GSCN", String.valueOf(mGSCN));
                }
                break;
            }
        }

        return jsonParam;
    }

    /**
     * Must run after setMeasData, since binLength is taken from measData's length. A PCI scan
     * always uses its carrier frequency key. Other tech types pick the key by measurement name:
     * RNF uses SP:CF, SE uses the tech's SE carrier key, HD uses the fundamental tone, and the
     * rest use "<tech>:CF".
     */
    protected void setData(){
        long frequency = 0;
        switch (techType){
            case PCI_SCAN_SETUP:
                frequency = NumbersUtil.convertType(long.class, store_f.GetData("PCI_SCAN:CARRIER_FREQ")).longValue();
                break;
            default:
            {
				/*
				 * - SpectoScope와 Technology Scope로 구분하여 주파수 정보 수집
				 * */
                if(AutoTestScenarioType.MeasType.RNF.getName_2().equals(getMeasName())){
                    frequency = NumbersUtil.convertType(long.class, store_f.GetData("SP:CF")).longValue();
                }else if(AutoTestScenarioType.MeasType.SE.getName_2().equals(getMeasName())){
                    frequency = NumbersUtil.convertType(long.class, store_f.GetData(String.format("%s:SE:CARRIER:FREQ", getTechName()))).longValue();
                }
                else if(AutoTestScenarioType.MeasType.HD.getName_2().equals(getMeasName())){
					/*
					 * Harmonic Distortion은 RNF와 동일하게 SpectoScope에 해당 됨
					 * - Fundamental Tone 주파수를 사용
					 * */
                    frequency = NumbersUtil.convertType(long.class, store_f.GetData("SP:HD:FUNDAMENTAL")).longValue();
                }else{
                    frequency = NumbersUtil.convertType(long.class, store_f.GetData(String.format("%s:CF", getTechName()))).longValue();
                }
            }
            break;
        }
        // Timestamp has millisecond precision in local time, e.g. "20240101123045.123" style
        // digits with a dot before the milliseconds.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss.SSS");
        String measureTime = dateFormat.format(new Date(System.currentTimeMillis()));

        // The store must hold a list with latitude at index 0 and longitude at index 1. A missing
        // entry or a shorter list makes this method throw.
        List<Double> gps = (List<Double>) store_f.GetData("GPS:DATA");
        double lat = NumbersUtil.convertType(double.class, gps.get(0)).doubleValue();
        double lng = NumbersUtil.convertType(double.class, gps.get(1)).doubleValue();

        int binaryLength = this.getMeasData().length;
        String indicatorStateStr = getIndicatorStateStr(this.techType, this.store_f);

        data.addProperty("frequency", ParameterDefineSettingCSA.getHzStringEx(frequency, false));
        data.addProperty("measureTime", measureTime);
        // Written as "lat,lng" with no space, using Double's default text form.
        data.addProperty("location", String.format("%s,%s", String.valueOf(lat), String.valueOf(lng)));
        data.addProperty("binLength", String.valueOf(binaryLength));
        data.addProperty("indicator", indicatorStateStr);

        measJsonOb.add("data", data);
    }

    /**
     * Declared for subclasses; nothing in this class calls it.
     */
    abstract void setResultParam();

    abstract void setResultData(Map<String, Object> resultMap);

    /**
     * Used only in MANUAL mode, to build the store key for the offset.
     */
    abstract String getMeasCmdName();

    /**
     * Used for the "measurement" property and compared with MeasType names in setData to choose
     * the frequency key, so it must return those exact names for RNF, SE and HD to be detected.
     */
    abstract String getMeasName();

    /**
     * Static, so callers can use it without an instance by passing the tech type and store. Tokens
     * are appended in a fixed order: O.C, OVF, AMP, sync, reference clock, gate, SINGLE, SWEEP.
     */
    public static String getIndicatorStateStr(TechType techType, Store_F store_f){
        String techStr = TechType.GetTechString(techType);
        // Builds a comma-separated list of the active indicators
        boolean ovenCold = (boolean) store_f.GetData("SYS:OVEN_COLD", false);
        boolean overFlow = (boolean) store_f.GetData("SYS:OVER_FLOW", false);
        int preAmp = 0;
        // A PCI scan keeps 21 LNA entries. The loop stops at the first entry equal to 1, so AMP
        // appears if any entry is on. If none is on, preAmp holds the last entry read.
        if(techType == TechType.PCI_SCAN_SETUP) {
            for(int i = 0; i< 21; i++) {
                preAmp = NumbersUtil.convertType(int.class, store_f.GetData(String.format("%s:LNA[%d]", techStr, i), 0)).intValue();
                if(preAmp == 1) break;
            }
        }else {
            preAmp      = NumbersUtil.convertType(int.class, store_f.GetData(techStr + ":LNA", 0)).intValue();
        }
        int syncFlag    = NumbersUtil.convertType(int.class, store_f.GetData("SYS:SSB_SYNC_FLAG", 0)).intValue();
        int refClock    = NumbersUtil.convertType(int.class, store_f.GetData("SYS:REF_CLOCK", 1)).intValue();
        int gateSource  = NumbersUtil.convertType(int.class, store_f.GetData(techStr + ":GATE:SOURCE", 4)).intValue();
        int gateState   = NumbersUtil.convertType(int.class, store_f.GetData(techStr + ":GATE:STATE", 0)).intValue();
        int gpsStatus   = NumbersUtil.convertType(int.class, store_f.GetData("SYS:EXT_GPS:STATUS", 0)).intValue();
        int sweepMode   = NumbersUtil.convertType(int.class, store_f.GetData("SYS:MEAS_SWEEP_MODE")).intValue();
        int sweepFlag   = NumbersUtil.convertType(int.class, store_f.GetData("SYS:SWEEP_FLAG")).intValue();

        String indicatorStateStr = "";
        if(ovenCold) indicatorStateStr += "O.C, ";
        if(overFlow) indicatorStateStr += "OVF, ";
        if(preAmp == 1) indicatorStateStr += "AMP, ";

        // Flag 1 reads as "Signal" and 2, 3 or 4 all read as "Sync". Other values add nothing.
        switch (syncFlag){
            case 1: indicatorStateStr += "Signal, "; break;
            case 2:
            case 3:
            case 4: indicatorStateStr += "Sync, "; break;
        }

        switch (refClock){
            // GPS reference is shown only when the GPS status counts as valid: 2 to 5 for a PCI
            // scan, and only 2 or 3 otherwise. Reference clock values other than 0, 1 and 2 add no
            // token.
            case 0:
            {
                if(techType == TechType.PCI_SCAN_SETUP) {
                    switch (gpsStatus) {
                        case 2:
                        case 3:
                        case 4:
                        case 5:
                            indicatorStateStr += "R.GPS, ";
                            break;
                    }
                }else {
                    switch (gpsStatus) {
                        case 2:
                        case 3:
                            indicatorStateStr += "R.GPS, ";
                            break;
                    }
                }
            }
            break;
            case 1: indicatorStateStr += "R.Int, "; break;
            case 2: indicatorStateStr += "R.Ext, "; break;
        }

        // PCI scan shows the gate from its source alone, ignoring gate state. Other tech types
        // show a gate only when the state is 1.
        if(techType == TechType.PCI_SCAN_SETUP) {
            switch (gateSource) {
                case 0:
                    indicatorStateStr += "G.GPS, ";
                    break;
                case 2:
                    indicatorStateStr += "G.Ext, ";
                    break;
                case 4:
                    indicatorStateStr += "G.Int, ";
                    break;
            }
        }else {
            if(gateState == 1) {
                // With source 0, G.GPS is added only if the reference clock is GPS and the GPS
                // status is 2 or 3, otherwise no gate token. Any source other than 0 to 3, such as
                // 4, falls to G.Int.
                if (gateSource == 1) indicatorStateStr += "G.RFB, ";
                else if (gateSource == 3) indicatorStateStr += "G.SSB, ";
                else if (gateSource == 2) indicatorStateStr += "G.Ext, ";
                else if (gateSource == 0) {
                    if (refClock == 0 && (gpsStatus == 2 || gpsStatus == 3))
                        indicatorStateStr += "G.GPS, ";
                }else indicatorStateStr += "G.Int, ";
            }
        }

        if(sweepMode == 1) indicatorStateStr += "SINGLE, ";
        if(sweepFlag == 1) indicatorStateStr += "SWEEP, ";

        // Removes the trailing ", " left by the last token, e.g. "O.C, AMP, " becomes "O.C, AMP".
        // An empty result is returned as "".
        if(!indicatorStateStr.equals(""))
            indicatorStateStr = indicatorStateStr.substring(0, indicatorStateStr.length() - 2);

        return indicatorStateStr;
    }

    /**
     * Passes -1 so the overload derives the GPS state from the feature flag.
     */
    public static void targetIndicatorActive(TechType techType, String indicatorState){
        targetIndicatorActive(techType, indicatorState, -1);
    }
    /**
     * Reverse of getIndicatorStateStr: it reads both the long labels (e.g. "Trg.RFB", "Oven Cold")
     * and the short ones, then writes each setting only when it differs from the current store
     * value. Matching uses contains, so a token anywhere in the string counts.
     */
    public static void targetIndicatorActive(TechType techType, String indicatorState, int extGPSState) {
        String techStr = TechType.GetTechString(techType);
        Store_F dataStore = AppController_CSA.INSTANCE.GetDataStore();
        int gateState = 0;
        int gateSource = -1;
        int refClock = 0;
        boolean ovenCold = false;
        boolean overFlow = false;
        int ssbSyncFlag = 0;
        int amp = 0;
        int sweepMode;
        int sweepFlag;

        // -1 means the caller gave no GPS state, so it becomes 1 when the always-on GPS feature is
        // set and 0 otherwise.
        if(extGPSState == -1){
            if(FeatureCSA.SUPPORT_GPS_MODULE_ALWAYS_ON) extGPSState = 1;
            else extGPSState = 0;
        }

        //Gate Setting
        if(indicatorState.contains("Trg.RFB") || indicatorState.contains("G.RFB")){
            gateState = 1;
            gateSource = 1;
        }else if(indicatorState.contains("Trg.SSB") || indicatorState.contains("G.SSB")){
            gateState = 1;
            gateSource = 3;
        }else if(indicatorState.contains("Trg.Ext") || indicatorState.contains("G.Ext")){
            gateState = 1;
            gateSource = 2;
        }else if(indicatorState.contains("Trg.GPS") || indicatorState.contains("G.GPS")){
            gateState = 1;
            gateSource = 0;
        }else if(indicatorState.contains("Trg.Int") || indicatorState.contains("G.Int")){
            gateState = 1;
            gateSource = 4;
        }

        //REF Clock Setting
        if(indicatorState.contains("Ref.GPS") || indicatorState.contains("R.GPS")) refClock = 0;
        else if(indicatorState.contains("Ref.Ext") || indicatorState.contains("R.Ext")) refClock = 2;
        else if(indicatorState.contains("Ref.Int") || indicatorState.contains("R.Int")) refClock = 1;
        else{
            if(extGPSState == -1 || extGPSState == 0) refClock = 1;
            else refClock = 0;
        }

        //Oven Cold Setting
        if(indicatorState.contains("Oven Cold") || indicatorState.contains("O.C")) ovenCold = true;

        //OVER FLOW Setting
        if(indicatorState.contains("Over Flow") || indicatorState.contains("OVF")) overFlow = true;

        //SSB Sync Flag Setting
        if(indicatorState.contains("Signal")) ssbSyncFlag = 1;
        else if(indicatorState.contains("Sync")) ssbSyncFlag = 4;

        //AMP Setting
        if(indicatorState.contains("Preamp") || indicatorState.contains("AMP")) amp = 1;
        String ampStoreKey;
        // PCI scan writes only LNA[0], while getIndicatorStateStr reads all 21 entries, so an AMP
        // caused by another entry is written back to index 0.
        if(techType == TechType.PCI_SCAN_SETUP) ampStoreKey = techStr + ":LNA[0]";
        else ampStoreKey = techStr + ":LNA";

        //SWEEP MODE
        if(indicatorState.contains("SINGLE")) sweepMode = 1;
        else sweepMode = 0;

        //SWEEP FLAG
        if(indicatorState.contains("SWEEP")) sweepFlag = 1;
        else sweepFlag = 0;

        int preExtGPSState = NumbersUtil.convertType(int.class, dataStore.GetData("SYS:EXT_GPS:STATUS")).intValue();
        if(preExtGPSState != extGPSState) AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "SYS:EXT_GPS:STATUS", extGPSState, true);

        int preGateState = NumbersUtil.convertType(int.class, dataStore.GetData(techStr + ":GATE:STATE")).intValue();
        int preGateSource = NumbersUtil.convertType(int.class, dataStore.GetData(techStr + ":GATE:SOURCE")).intValue();
        if(preGateState != gateState) AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, techStr + ":GATE:STATE", gateState, true);
        // Source is sent only while the gate is on, so a string without a gate token turns the
        // gate off and leaves the stored source unchanged.
        if(gateState == 1 && preGateSource != gateSource) AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, techStr + ":GATE:SOURCE", gateSource, true);

        int preRefClock = NumbersUtil.convertType(int.class, dataStore.GetData("SYS:REF_CLOCK")).intValue();
        if(preRefClock != refClock) AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "SYS:REF_CLOCK", refClock, true);

        // These casts require the store to hold booleans under both keys. Unlike
        // getIndicatorStateStr, no default is given here.
        boolean preOvenCold = (boolean) dataStore.GetData("SYS:OVEN_COLD");
        if(preOvenCold != ovenCold) AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "SYS:OVEN_COLD", ovenCold, true);

        boolean preOverFlow = (boolean) dataStore.GetData("SYS:OVER_FLOW");
        if(preOverFlow != overFlow) AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "SYS:OVER_FLOW", overFlow, true);

        int preSSBSyncFlag = NumbersUtil.convertType(int.class, dataStore.GetData("SYS:SSB_SYNC_FLAG")).intValue();
        if(preSSBSyncFlag != ssbSyncFlag) AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "SYS:SSB_SYNC_FLAG", ssbSyncFlag, true);

        int preAmp = NumbersUtil.convertType(int.class, dataStore.GetData(ampStoreKey)).intValue();
        if(preAmp != amp) AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, ampStoreKey, amp, true);

        int preSweepMode = NumbersUtil.convertType(int.class, dataStore.GetData("SYS:MEAS_SWEEP_MODE")).intValue();
        if(preSweepMode != sweepMode) AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "SYS:MEAS_SWEEP_MODE", sweepMode, true);

        int preSweepFlag = NumbersUtil.convertType(int.class, dataStore.GetData("SYS:SWEEP_FLAG")).intValue();
        if(preSweepFlag != sweepFlag) AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "SYS:SWEEP_FLAG", sweepFlag, true);
    }

    /**
     * Accepts "<value> <unit>" and returns whole Hz as text. For example, "1.5 GHz" gives
     * "1500000000", "900 MHz" gives "900000000" and "3 kHz" gives "3000". Fractions are dropped by
     * longValue, so "1.2345 kHz" gives "1234". Other units return just the number, so "10 dBm"
     * gives "10". Input that does not split into exactly two parts on a space is returned
     * unchanged.
     */
    public static String unitConvert(String data){
        String[] temp = data.split(" ");
        if(temp.length == 2){
            String unit = temp[1];
            String value = temp[0];
            if(unit.equals("GHz")){
                BigDecimal bdData = new BigDecimal(value);
                BigDecimal bdDataUnit = new BigDecimal(1000000000L);
                value = String.valueOf(bdData.multiply(bdDataUnit).longValue());
            }
            else if(unit.equals("MHz")){
                BigDecimal bdData = new BigDecimal(value);
                BigDecimal bdDataUnit = new BigDecimal(1000000L);
                value = String.valueOf(bdData.multiply(bdDataUnit).longValue());
            }else if(unit.equals("kHz")){
                BigDecimal bdData = new BigDecimal(value);
                BigDecimal bdDataUnit = new BigDecimal(1000.0);
                value = String.valueOf(bdData.multiply(bdDataUnit).longValue());
            }
            return value;
        }

        return data;
    }

    /**
     * PASS maps to 1, FAIL to 0, NONE to 2 and TIMEOUT to 9. Any other string also maps to 1, the
     * same as PASS. A null resultStr throws.
     */
    protected static int getTestResultIdxByString(String resultStr){
        int result = 1;
        if(resultStr.equals("PASS")){
            result = 1;
        }else if(resultStr.equals("FAIL")){
            result = 0;
        }else if(resultStr.equals("NONE")){
            result = 2;
        }else if(resultStr.equals("TIMEOUT")){
            result = 9;
        }

        return result;
    }
}

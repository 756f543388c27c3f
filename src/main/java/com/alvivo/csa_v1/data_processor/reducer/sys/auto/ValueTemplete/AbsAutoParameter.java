/*
 * Holds one automatic measurement item and its results: the item's path, direction, bandwidth and
 * service name, a countdown of remaining measurements, and maps for the best result, status
 * indicators, time gate and data to send, with some fields marked @Expose for Gson.
 * MeasDataProcessing fills the descriptive fields and indicators from an Auto_Service.
 * SetResultDefault then writes a placeholder result into measResultMap and pushes it to the view
 * through AppController_CSA. The counter methods work as a set: SetMeasCount sets both remaining
 * and max, DecreaseMeasCount steps down, and IsLastMeasure reports when the count has reached
 * zero.
 */
package com.alvivo.csa_v1.data_processor.reducer.sys.auto.ValueTemplete;

import com.google.common.collect.ArrayListMultimap;
import com.google.common.collect.Maps;
import com.google.common.collect.Multimap;
import com.google.gson.annotations.Expose;
import com.alvivo.csa_v1.AppController_CSA;
import com.alvivo.csa_v1.data_processor.reducer.param.ParameterReducer_AUTO_F;
import com.alvivo.lib.app.TechType;
import com.alvivo.lib.event_processor.action_based.ActionType_F;
import com.alvivo.lib.event_processor.action_based.Action_F;

import java.util.Map;
import java.util.UUID;

public abstract class AbsAutoParameter implements IAutoParameter {
    protected String path;
    protected String rxtx;
    protected String bandwidth;
    protected String service_name;
    @Expose
    private boolean isUse = true;
    @Expose
    private boolean isUploaded = false;
    @Expose
    Map BestResultDataMap = Maps.newHashMap();
    private int noMeasCount = 1;//측정 횟수는 최소 한번임.
    private int maxMeasCount = 1;//측정 횟수는 최소 한번임.
    @Expose
    Map indicator = Maps.newHashMap();
    @Expose
    Map<String,Object> timeGate = Maps.newHashMap();
    @Expose
    Map sendDataToServer = Maps.newHashMap();
    /**
     * ArrayListMultimap keeps every value put under a key, so repeated puts to the same key add
     * entries rather than replace them; SetResultClear empties both maps.
     */
    protected Multimap measResultMap = ArrayListMultimap.create();
    protected Multimap gateResultMap = ArrayListMultimap.create();
    /**
     * Offset and cable loss are kept as strings and parsed on each get; Float.parseFloat throws
     * NullPointerException while a field is still null and NumberFormatException for non-numeric
     * text.
     */
    @Expose
    String userOffset;
    @Expose
    String cableLoss;
    private String id;

    public AbsAutoParameter(){
        measResultMap.clear();
        gateResultMap.clear();
    }

    @Override
    public boolean IsUse() {
        return isUse;
    }

    @Override
    public void SetUse(boolean useFlag) {
        isUse = useFlag;
    }

    public boolean isUploaded() {
        return isUploaded;
    }

    /**
     * Returns this so calls can be chained, and logs the new state to standard error.
     */
    public AbsAutoParameter setUploaded(boolean uploaded) {
        isUploaded = uploaded;
        System.err.println("[AUTO] Setting AutoParameter Result Uploaded State="+isUploaded);
        return this;
    }

    @Override
    public void SetResultClear() {
        measResultMap.clear();
        gateResultMap.clear();
    }

    /**
     * SetMeasCount(1) makes max 1 and remaining 1, so the progress sent is PROGRESS_MAX 1 and
     * PROGRESS_STATE 0 (max minus remaining).
     */
    public void SetResultDefault(Action_F action_f, long frequency){
        SetMeasCount(1);
        Map<String, Object> progessData = Maps.newHashMap();
        int max = GetMeasCountMax();
        int current = max - GetMeasCount();
        progessData.put("PROGRESS_MAX",  max);
        progessData.put("PROGRESS_STATE",  current);
        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UPDATE_VIEW, "AUTO:DISPLAY:ITEM:PROGRESS",progessData,true);
        // Each key gets one more value appended, so a second call without SetResultClear in
        // between leaves two values per key, for example two FLAG entries.
        measResultMap.put("OVF", false );
        measResultMap.put("RAW", new byte[0] );
        measResultMap.put("FLAG", IResult.TIMEOUT );
        measResultMap.put("DATA", "-");
        measResultMap.put("FREQ", frequency );
        measResultMap.put("PATH", path );
        measResultMap.put("RX_TX", rxtx );
        measResultMap.put("SERVICE_NAME", service_name );
        measResultMap.put("BAND_WIDTH",bandwidth);
        // The test time is the current epoch milliseconds stored as decimal text.
        measResultMap.put("TEST_TIME",""+System.currentTimeMillis());
        //set ui
        action_f.setLink(AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM,"AUTO:DISPLAY:ITEM:UPDATE",GetResults(),false));
    }

    @Override
    public Multimap GetResults() {
        return measResultMap;
    }

    @Override
    public Map GetBestResult() {
        return BestResultDataMap;
    }

    /**
     * Copies bestMap's entries into this object's own map, recreating it if an earlier null call
     * removed it, so later changes to the caller's map do not show here; null sets the field to
     * null and GetBestResult then returns null.
     */
    @Override
    public void SetBestResult(Map bestMap) {
        if( bestMap != null )
        {
            if( BestResultDataMap == null )
                BestResultDataMap = Maps.newHashMap();

            BestResultDataMap.clear();
            BestResultDataMap.putAll(bestMap);
        }
        else
            BestResultDataMap = null;
    }

    @Override
    public int GetMeasCountMax() {
        return maxMeasCount;
    }

    /**
     * Sets both remaining and max, so progress starts from a fresh run.
     */
    @Override
    public void SetMeasCount(int measCount) {
        this.noMeasCount = measCount;
        this.maxMeasCount = measCount;
    }

    @Override
    public int GetMeasCount() {
        return noMeasCount;
    }

    /**
     * Returns true once the count is zero or below, and resets a negative count to 0; for example
     * SetMeasCount(2) and two DecreaseMeasCount calls take it 2, 1, 0, and only then is true
     * returned.
     */
    @Override
    public boolean IsLastMeasure() {
        if( noMeasCount > 0 )
            return false;
        else {
            noMeasCount = 0;
            return true;
        }
    }

    @Override
    public void DecreaseMeasCount() {
        // No lower bound is applied here; IsLastMeasure brings a negative value back to 0.
        noMeasCount--;
    }

    @Override
    public void SetUserOffset(float userOffset) {
        this.userOffset  = String.valueOf(userOffset);
    }

    @Override
    public float GetUserOffset() {
        return Float.parseFloat(userOffset);
    }

    @Override
    public void SetCableLoss(float cableLoss) {
        this.cableLoss = String.valueOf(cableLoss);
    }

    @Override
    public float GetCableLoss() {
        return Float.parseFloat(cableLoss);
    }

    @Override
    public void SetPath(String path) {
        this.path = path;
    }
    public String getPath(){
        return this.path;
    }

    @Override
    public void SetRXTX(String rxtx) {
        this.rxtx = rxtx;
    }

    @Override
    public void SetBandwidth(String bw) {
        this.bandwidth = bw;
    }

    @Override
    public void SetService_name(String sn) {
        this.service_name = sn;
    }

    @Override
    public String getServiceName() {
        return service_name;
    }

    @Override
    public String getId() {
        return this.id;
    }

    /**
     * Each call replaces the id with a new random UUID; getId returns null until this has run
     * once.
     */
    public String ReGenerateId(){
        this.id = UUID.randomUUID().toString();
        return this.id;
    }

    /**
     * Starts from the data store's TECH_TYPE and overrides it by substring of service_name,
     * checked LTE, then WCDMA, then 5GNR, so "LTE" yields LTE_SETUP and a name matching none keeps
     * the stored value; service_name must be set first, since contains is called on it.
     */
    public TechType getTechType(){
        TechType techType = (TechType)AppController_CSA.INSTANCE.GetDataStore().GetData("TECH_TYPE");
        if( service_name.contains("LTE")) {
            techType = TechType.LTE_SETUP;
        }
        else if( service_name.contains("WCDMA")) {
            techType = TechType.WCDMA_SETUP;
        }
        else if( service_name.contains("5GNR")) {
            techType = TechType.NR5G_SETUP;
        }
        return techType;
    }

    protected String getTechTypeString(){
        return TechType.GetTechString(getTechType());
    }

    /**
     * The condition reads (direction non-empty) OR (path index not -2), because && binds tighter
     * than ||; when it fails, path and direction keep their earlier values, while service name,
     * bandwidth and indicators are set in every case.
     */
    @Override
    public void MeasDataProcessing(Auto_Service auto_service, Action_F action_f, Map<String, Object> dataSet) {
        // path, rxtx , service
        if( auto_service.getDirectionType() != null && !auto_service.getDirectionType().equals("") || auto_service.getPathIdx() != -2 ){
            //Title
            if( auto_service.getService_name().equals("5GNR")){
                // For 5GNR the path is "C" when the SYS:AUTO:COORDINATION flag is true, and
                // otherwise the service's array value as text; other services use the short
                // display string of the path enum at getPathIdx.
                boolean isCoordination = (boolean)AppController_CSA.INSTANCE.GetDataStore().GetData("SYS:AUTO:COORDINATION",true);
                if (isCoordination) {
                    SetPath("C");
                } else {
                    SetPath(String.valueOf(auto_service.getArray()));
                }
            }
            else {
                SetPath(E_AUTO_TEST_MEAS_PATH.GetObjByIndex(auto_service.getPathIdx()).getDispShortStr());
            }
            SetRXTX(auto_service.getDirectionType());
        }
        SetService_name(auto_service.getService_name());
        SetBandwidth(auto_service.getBandwidthRaw());
        setIndicatorParam(auto_service.getService_name());
    }

    @Override
    public String isParameterNullCheck() {
        return "";
    }

    @Override
    public Map GetIndicator() {
        return indicator;
    }

    /**
     * Same copy-or-null rule as SetBestResult, also used by SetTimeGate and SetSendData.
     */
    @Override
    public void SetIndicator(Map indicatorMap) {
        if (indicatorMap != null) {
            if (indicator == null)
                indicator = Maps.newHashMap();

            indicator.clear();
            indicator.putAll(indicatorMap);
        } else {
            indicator = null;
        }
    }

    /**
     * Snapshots current data-store values into the indicator map under indicatorKey names; the
     * gate source and LNA keys are prefixed with the tech string resolved from the service name,
     * the rest are SYS keys.
     */
    private void setIndicatorParam( String service_name){
        TechType techType = ParameterReducer_AUTO_F.getTechType_for_AutoMeas(service_name);
        String techStr = TechType.GetTechString(techType);

        indicator.put(indicatorKey.gateSource,  AppController_CSA.INSTANCE.GetDataStore().GetData(techStr+":GATE:SOURCE", 4));
        indicator.put(indicatorKey.ovenCold,  AppController_CSA.INSTANCE.GetDataStore().GetData("SYS:OVEN_COLD", false) );
        indicator.put(indicatorKey.sync,  AppController_CSA.INSTANCE.GetDataStore().GetData("SYS:SSB_SYNC_FLAG", 0) );
        indicator.put(indicatorKey.refClock,  AppController_CSA.INSTANCE.GetDataStore().GetData("SYS:REF_CLOCK", 1));
        indicator.put(indicatorKey.refClockExtGPS,  AppController_CSA.INSTANCE.GetDataStore().GetData("SYS:EXT_GPS:STATUS", 0) );
        indicator.put(indicatorKey.overFlow,  AppController_CSA.INSTANCE.GetDataStore().GetData("SYS:OVER_FLOW", false));
        indicator.put(indicatorKey.preAmp,  AppController_CSA.INSTANCE.GetDataStore().GetData(techStr+":LNA", 0) );
    }

    //저장되는 데이터의 내용
    public interface IResult {
        /**
         * SetResultDefault stores TIMEOUT under the FLAG key as the default outcome.
         */
        int TIMEOUT = 9;//결과 값 없음.
        int NONE = 2;
        int PASS = 1;
        int FAIL = 0;
    }

    /**
     * Key names under which setIndicatorParam stores values in the indicator map.
     */
    public interface indicatorKey {
        String gateSource = "gateSource";
        String ovenCold = "ovenCold";
        String sync = "sync";
        String refClock = "refClock";
        String refClockExtGPS = "refClockExtGPS";
        String overFlow = "overFlow";
        String preAmp = "preAmp";
    }

    @Override
    public Multimap GetGateResults() {
        return gateResultMap;
    }

    @Override
    public Map GetTimeGate() {
        return timeGate;
    }

    @Override
    public void SetTimeGate(Map timeGateMap) {
        if (timeGateMap != null) {
            if (timeGate == null)
                timeGate = Maps.newHashMap();

            timeGate.clear();
            timeGate.putAll(timeGateMap);
        } else {
            timeGate = null;
        }
    }

    @Override
    public Map GetSendData() {
        return sendDataToServer;
    }
    @Override
    public void SetSendData(Map sendDataMap) {

        if (sendDataMap != null) {
            if (sendDataToServer == null)
                sendDataToServer = Maps.newHashMap();

            sendDataToServer.clear();
            sendDataToServer.putAll(sendDataMap);
        } else {
            sendDataToServer = null;
        }
    }

    public interface timeGateKey {
        String source= "source";
        String sweepTime= "sweepTime";
        String delay= "delay";
        String length= "length";
        String state= "state";
        String raw= "raw";
    }

}

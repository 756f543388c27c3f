/*
 * Builds a final test report as one JSON object with a Header and a Body, reading most values from
 * the app-wide data store. Callers first add measurement objects, then call createJsonObject. That
 * call fills the Header and then the Body. The Body holds set parameters chosen by loggingType,
 * the measurement array and, for AUTO only, an overall PASS/FAIL. Subclasses only choose
 * loggingType in their constructors.
 */
package com.alvivo.csa_v1.data_processor.reducer.sys.global;

import android.text.format.DateFormat;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.alvivo.csa_v1.AppController_CSA;
import com.alvivo.features.ParameterDefineSettingCSA;
import com.alvivo.lib.event_processor.action_based.Store_F;
import com.alvivo.lib.util.NumbersUtil;

import java.util.Map;

public abstract class FinalTestResultVO_Abs {

    /**
     * Taken from the app singleton when the object is created, so the store must exist by then.
     */
    Store_F store_f = AppController_CSA.INSTANCE.GetDataStore();
    /**
     * The field initializer runs before subclass constructor bodies, which then replace this
     * default.
     */
    ParameterDefineSettingCSA.GlobalLoggingType loggingType = ParameterDefineSettingCSA.GlobalLoggingType.AUTO;

    /**
     * Header and Body live as long as the object; a second createJsonObject call overwrites
     * same-named members instead of starting fresh.
     */
    JsonObject Header = new JsonObject();
    JsonObject Body = new JsonObject();

    JsonArray measJsonArray = new JsonArray();


    private void setHeader(){
        // Both flags default to false when absent; the casts assume the store holds Boolean values
        // under these keys.
        boolean isUSBSockConn = (Boolean) store_f.GetData("USB:SOCKET:CONN:OK", false);
        // userID is only sent while the global server is connected; otherwise it is an empty
        // string.
        if((Boolean) store_f.GetData("SYS:GLOBAL_SERVER:CONNECTED", false)){
            Header.addProperty("userID", store_f.GetData("SYS:USER_ID", "").toString());
        }else{
            Header.addProperty("userID", "");
        }
        Header.addProperty("deviceID", store_f.GetData("WIFI:AP:SSID","NONE").toString());
        Header.addProperty("mode",loggingType.getName());
        Header.addProperty("testTime",getTestTime());
        Header.addProperty("appVer", store_f.GetData("SYS:VERSION:SW","NONE").toString());
        Header.addProperty("fwVer", store_f.GetData("SYS:VERSION:FW_FULL","NONE").toString());
        Header.addProperty("battery", getBattery(store_f));
        Header.addProperty("wifi", isUSBSockConn?"USB":"Wifi");
    }

    private void setBody(){

        //Set
        JsonObject setJsonOb = new JsonObject();
        setJsonOb.addProperty("comment", store_f.GetData("GLOBAL_TEST:COMMENT","").toString());
        // measCount is captured as a string at this point, but the measure array added below is
        // the live object, so later additions show there and not here.
        setJsonOb.addProperty("measCount", String.valueOf(measJsonArray.size()));
        switch (loggingType){
            case NR_CS:
                long carrierFreq = NumbersUtil.convertType(long.class, store_f.GetData("PCI_SCAN:CARRIER_FREQ", 0));
                int numOfSSBIdx = NumbersUtil.convertType(int.class, store_f.GetData("PCI_SCAN:NUMBER_OF_SS_IDX[0]", 0));
                String strSubCarrierSpacing = "";
                // Index 0, 1 or 2 gives 15, 30 or 60 kHz; any other index leaves an empty string.
                switch (NumbersUtil.convertType(int.class, store_f.GetData("PCI_SCAN:SUB_CARRIER_SPACING_IDX[0]", 0))){
                    case 0:
                        strSubCarrierSpacing = "15 kHz";
                        break;
                    case 1:
                        strSubCarrierSpacing = "30 kHz";
                        break;
                    case 2:
                        strSubCarrierSpacing = "60 kHz";
                        break;
                }
                String strSSBTimeInterval ="";
                // Index 0, 1 or 2 gives 5, 10 or 20 ms; any other index leaves an empty string.
                switch (NumbersUtil.convertType(int.class, store_f.GetData("PCI_SCAN:TIME_INTERVAL_IDX[0]", 0))){
                    case 0:
                        strSSBTimeInterval = "5 ms";
                        break;
                    case 1:
                        strSSBTimeInterval = "10 ms";
                        break;
                    case 2:
                        strSSBTimeInterval = "20 ms";
                        break;
                }

                setJsonOb.addProperty("carrierFreq", ParameterDefineSettingCSA.getHzStringEx(carrierFreq,false));
                setJsonOb.addProperty("subCarrierSpacing", strSubCarrierSpacing);
                // The count looked up for the stored index is sent, not the index itself.
                setJsonOb.addProperty("numberOfSSB", String.valueOf(ParameterDefineSettingCSA.getPCI_SCAN_SSBCountByIdx(numOfSSBIdx)));
                setJsonOb.addProperty("SSBTimeInterval", strSSBTimeInterval);

                break;
            case AUTO:
                // Install type is sent as an index: the four known strings map to 1 to 4 in the
                // order tested, and an unknown string or the store default gives 2.
                int installTypeIdx = 2;
                String installType = store_f.GetData("AUTO:SEL_INSTALL_TYPE", "광중계기").toString();
                if(installType.equals("기지국")){
                    installTypeIdx = 1;
                }else if(installType.equals("광중계기")){
                    installTypeIdx = 2;
                }else if(installType.equals("RF중계기")) {
                    installTypeIdx = 3;
                }else if(installType.equals("LoRa")){
                    installTypeIdx = 4;
                }

                setJsonOb.addProperty("installType", String.valueOf(installTypeIdx));

                // The array value is consumed: it is removed from the store after being copied, so
                // only the first report built after it was stored carries it.
                if(store_f.IsStoredData("GLOBAL_TEST:NR_ARRAY")){
                    String nrArray = store_f.GetData("GLOBAL_TEST:NR_ARRAY").toString();
                    setJsonOb.addProperty("array", nrArray);
                    store_f.DestroyData("GLOBAL_TEST:NR_ARRAY");
                }
                break;
            default:
                break;
        }
        Body.add("set", setJsonOb);

        //Measure
        Body.add("measure", measJsonArray);

        //Result - Only Auto
        if(loggingType == ParameterDefineSettingCSA.GlobalLoggingType.AUTO){
            // PASS only when every measurement's result is exactly "PASS"; an empty array yields
            // PASS. Each element must be an object with a string result member, otherwise the Gson
            // accessors throw.
            boolean finalTestResult = true;
            int size = measJsonArray.size();
            for (int i = 0; i < size; i++) {
                String measResult = measJsonArray.get(i).getAsJsonObject().get("result").getAsString();
                if(!measResult.equals("PASS")){
                    finalTestResult = false;
                    break;
                }
            }
            Body.addProperty("testResult", finalTestResult?"PASS":"FAIL");
        }
    }

    public void addMeasJsonOb(JsonObject measJsonOb){
        measJsonArray.add(measJsonOb);
    }

    /**
     * Appends the elements of the given array, not the array as one element.
     */
    public void addAllMeasJsonArray(JsonArray measJsonArray){
        this.measJsonArray.addAll(measJsonArray);
    }

    /**
     * Returns the live array, so changes made through it affect the report.
     */
    public JsonArray getMeasJsonArray(){
        return measJsonArray;
    }

    private String getTestTime(){
        // The start time must already be stored. The result is two 14-digit local timestamps,
        // start and now, joined by an underscore.
        long measStartT = NumbersUtil.convertType(long.class, AppController_CSA.INSTANCE.GetDataStore().GetData("GLOBAL_TEST:TEST_START_TIME"));
        String measStartTime = DateFormat.format("yyyyMMddHHmmss", measStartT).toString();
        String measFinishTime = DateFormat.format("yyyyMMddHHmmss", System.currentTimeMillis()).toString();
        String measTimeRequired = String.format("%s_%s", measStartTime, measFinishTime);
        return measTimeRequired;
    }

    private String getBattery(Store_F store_f){
        // Example: start value "80", remain 75 and charge state 1 give "80-75c"; state 0 gives
        // "80-75". The start value comes from the app store, not the parameter, and
        // SYS:BATTERY_SET must hold a map.
        String batteryValueAtMeasStart = AppController_CSA.INSTANCE.GetDataStore().GetData("GLOBAL_TEST:TEST_START_BATTERY").toString();
        Map<String, Object> dataMap = (Map<String, Object>) store_f.GetData("SYS:BATTERY_SET");
        int remain = NumbersUtil.convertType(int.class, dataMap.get("SYS:BATTERY:REMAIN"));
        int state = NumbersUtil.convertType(int.class, dataMap.get("SYS:BATTERY:CHARGE_STATE"));
        String currentBatteryValue = String.format("%s%s",remain, state==1 || state==2 ?"c":"");
        String batteryConsumptionValue = String.format("%s-%s",batteryValueAtMeasStart, currentBatteryValue);
        return batteryConsumptionValue;

    }

    /**
     * Each call refills the Header and Body values and wraps them in a fresh outer object that
     * shares the Header and Body instances.
     */
    public JsonObject createJsonObject(){
        setHeader();
        setBody();

        JsonObject jsonObject = new JsonObject();
        jsonObject.add("Header", Header);
        jsonObject.add("Body", Body);

        return jsonObject;
    }
}

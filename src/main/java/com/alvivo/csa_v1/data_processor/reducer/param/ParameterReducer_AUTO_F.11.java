package com.alvivo.csa_v1.data_processor.reducer.param;

import com.google.common.collect.Lists;
import com.google.common.collect.Multimap;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonWriter;
import com.alvivo.csa_v1.AppController_CSA;
import com.alvivo.csa_v1.data_processor.reducer.sys.auto.ValueTemplete.AutoMesaSenarioVO;
import com.alvivo.csa_v1.data_processor.reducer.sys.auto.ValueTemplete.Auto_Service;
import com.alvivo.features.FeatureCSA;
import com.alvivo.lib.app.MeasurementType;
import com.alvivo.lib.app.TechType;
import com.alvivo.lib.event_processor.action_based.ActionType_F;
import com.alvivo.lib.event_processor.action_based.Action_F;
import com.alvivo.lib.event_processor.action_based.Store_F;
import com.alvivo.lib.event_processor.action_based.reducer.IReducer_F;
import com.alvivo.lib.util.NumbersUtil;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import org.json.JSONObject;

/**
 * Reducer for automatic-measurement display items, plus static helpers that turn scenario strings
 * into enum values, indexes and numbers, and move value objects to and from JSON.
 */
public class ParameterReducer_AUTO_F implements IReducer_F {
    /**
     * Counts parameter-map keys over every non-message service. For example, services with 3 and 2
     * keys plus one message service give 5. Returns 0 when no scenario is loaded or it has no
     * service list.
     */
    private int GetDisplayListItemListSize(Store_F store_f){
        AutoMesaSenarioVO scenarioVO = (AutoMesaSenarioVO)store_f.GetData("AUTO:LOADED:SCENARIO");
        if(scenarioVO == null || scenarioVO.getService() == null)
            return 0;

        List<Auto_Service> serviceList = scenarioVO.getService();
        int totalSize = 0;
        for (int j = 0; j < serviceList.size(); j++) {
            Auto_Service tmp = serviceList.get(j);
            if(tmp.IsMessageService()) {
                continue;
            }

            Iterator measTypeItr = tmp.GetParameterMap().keySet().iterator();

            while (measTypeItr.hasNext()) {
                measTypeItr.next();
                totalSize ++;
            }
        }

        return totalSize;
    }

    /**
     * Matched by substring in this order, so a string containing both "LTE" and "5GNR" maps to
     * LTE_SETUP. Anything unmatched gives SA_SETUP, and null throws.
     */
    public static TechType getTechType_for_AutoMeas(String techString) {
        TechType setTechType = TechType.SA_SETUP;
        if(techString.contains("LTE"))
        {
            setTechType = TechType.LTE_SETUP;
        }
        else if(techString.contains("WCDMA"))
        {
            setTechType = TechType.WCDMA_SETUP;
        }
        else if(techString.contains("5GNR"))
        {
            setTechType = TechType.NR5G_SETUP;
        }

        return setTechType;
    }

    /**
     * Branch order matters because matching is by substring: "SEM" must be tested before "SE", or
     * SEM strings would map to SP_SE. Unmatched strings keep SP_SWEPT_ANALYZER, which is also what
     * "10MHz" gives.
     */
    public static MeasurementType GetMeasType(String measTypeString) {
        MeasurementType setMeasType = MeasurementType.SP_SWEPT_ANALYZER;
        if(measTypeString.contains("CHP") || measTypeString.contains("CP")) {
            setMeasType = MeasurementType.SP_CHENNEL_POWER;
        } else if(measTypeString.contains("OBW")) {
            setMeasType = MeasurementType.SP_OBW;
        }else if(measTypeString.contains("ACLR")) {
            setMeasType = MeasurementType.SP_ACLR;
        }else if(measTypeString.contains("SEM")) {
            setMeasType = MeasurementType.SP_SEM;
        }else if(measTypeString.contains("SE")) {
            setMeasType = MeasurementType.SP_SE;
        }else if(measTypeString.contains("HADIS")) {
            setMeasType = MeasurementType.SP_HD;
        }else if(measTypeString.contains("MODACC")) {
            setMeasType = MeasurementType.LTE_DL_MQS;
        }else if(measTypeString.contains("TAE")) {
            setMeasType = MeasurementType.LTE_DL_MQS;
        }else if(measTypeString.contains("CDP")) {
            setMeasType = MeasurementType.WCDMA_CODE_DOMAIN;
        }else if(measTypeString.contains("EVM")) {
            setMeasType = MeasurementType.WCDMA_MA_POLAR_VECTOR;
        }else if(measTypeString.contains("10MHz")) {
            setMeasType = MeasurementType.SP_SWEPT_ANALYZER;
        }else if(measTypeString.contains("CONST")) {
            setMeasType = MeasurementType.NR5G_DL_CONSTELLATION;
        }

        return setMeasType;
    }

    /**
     * Exact, case-sensitive match; any other code gives an empty string.
     */
    public static String MeasTypeDispayName(String measType){
        String res = "";
        switch(measType){
            case "RNF": res = "RNF"; break;
            case "CHP": res = "Channel Power"; break;
            case "OBW": res = "Occupied BW"; break;
            case "ACLR": res = "ACLR"; break;
            case "SEM": res = "SEM"; break;
            case "EVM": res = "Mod Acc"; break;
            case "MODACC": res = "EVM"; break;
            case "TAE": res = "TAE"; break;
            case "SE": res = "SE"; break;
            case "HADIS": res = "Harmonic"; break;
            case "CDP": res = "Code Domain"; break;
            case "CONST": res = "Constellation"; break;
            default: break;
        }

        return res;
    }
    /**
     * Writes the latest measurement result into the display item at AUTO:DISPLAY:ITEM:IDX, then
     * chains AUTO:MEAS:NEXT. An index with no display item returns without changing anything.
     */
    private void CurrentDisplayItemUpdate(Store_F store_f, Action_F action_f){
        int idx = NumbersUtil.convertType(int.class, store_f.GetData("AUTO:DISPLAY:ITEM:IDX")).intValue();
        Map dataMap = GetDisplayListItemWithIDX(store_f, idx);

        if(dataMap == null)
            return;

        // The action data must be a Multimap with FLAG, DATA and OVF keys. The non-display-all
        // branch also casts FLAG to List, so it must be list-backed.
        Multimap resultDataMap = (Multimap) action_f.getData();

        Iterator isSuccessItr = resultDataMap.get("FLAG").iterator();
        Iterator DataItr = resultDataMap.get("DATA").iterator();
        Iterator isOVFItr = resultDataMap.get("OVF").iterator();


        String msg = "";
        int measCount = 0;
        boolean isTimeOut = false;
        // Display-all mode joins every DATA entry with "/" and counts them, e.g. three entries
        // give "a/b/c" and measCount 3. In the other mode measCount stays 0.
        if(FeatureCSA.SUPPORT_AUTO_TEST_MEAS_RESULT_ALL_DISPLAY){
            while (DataItr.hasNext()) {
                msg += DataItr.next();
                if(FeatureCSA.DEBUG_AUTO_TEST_DISPLAY_TEST_TIME_ITEM){
                    // Uses only the first TEST_TIME entry, so every item gets the same timestamp.
                    String time = (String) resultDataMap.get("TEST_TIME").toArray()[0];
                    msg += ">" + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS").format(NumbersUtil.convertType(long.class, time));
                }
                measCount++;
                if (DataItr.hasNext()) {
                    msg += "/";
                }
            }
        } else {
            // A time-out result (9) takes precedence over the last passed result (1)
            List tmp = (List)resultDataMap.get("FLAG");
            // With no pass and no time-out, the last entry is shown; e.g. FLAG [0,1,0] shows
            // DATA[1], and [1,9,0] also shows DATA[1] as the time-out. An empty FLAG list leaves
            // index at -1 and the array read throws.
            int index = tmp.size()-1;
            int timeOutIndex = tmp.size()-1;
            for(int i = 0; i < ((List)resultDataMap.get("FLAG")).size(); i++) {
                int isPass = (Integer) ((List) resultDataMap.get("FLAG")).get(i);
                if(isPass == 9) {
                    isTimeOut = true;
                    timeOutIndex = i;
                }

                if(isPass == 1) {
                    index = i;
                }
            }
            if(isTimeOut){
                index = timeOutIndex;
            }

            msg = (String) resultDataMap.get("DATA").toArray()[index];
        }

        int isSuccess = 0;

        // The first flag equal to 1 wins; otherwise the last flag's value is kept, and 0 if there
        // are none. In display-all mode isTimeOut is never set, so 9 is reported only if it is the
        // last flag and no 1 precedes it.
        if (!isTimeOut) {
            while (isSuccessItr.hasNext()) {
                isSuccess = NumbersUtil.convertType(int.class, isSuccessItr.next()).intValue();
                if (isSuccess == 1) {
                    break;
                }
            }
        } else {
            isSuccess = 9;
        }

        Boolean isOVF = false;
        // Any true entry marks overflow. With the feature off, OVF is always false.
        if(FeatureCSA.SUPPORT_AUTO_TEST_OVF_DISPLAY){
            while (isOVFItr.hasNext()) {
                isOVF = (Boolean)isOVFItr.next();
                if (isOVF == true) {
                    break;
                }
            }
        }


        dataMap.put("PROGRESS_MAX", NumbersUtil.convertType(int.class, store_f.GetData("AUTO:MEAS:COUNT")).intValue());

        dataMap.put("PROGRESS_STATE", measCount);
        dataMap.put("PROGRESS_MSG", msg);
        dataMap.put("RESULT", isSuccess);
        dataMap.put("OVF", isOVF);
        dataMap.put("UPLOAD_STATE", "");

        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "AUTO:DISPLAY:ITEM",  dataMap, true);

        // The next measurement is linked only after the display item has been written above.
        action_f.setLink(AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "AUTO:MEAS:NEXT",  null, false));
    }

    /**
     * idx past the end gives null, and a negative idx throws. The store list is copied before
     * indexing.
     */
    private Map GetDisplayListItemWithIDX(Store_F store_f, int idx) {
        List<Map> resList = Lists.newArrayList((Iterable)store_f.GetData("AUTO:DISPLAY:LIST"));

        Map dataMap = null;
        if (resList != null && resList.size() > idx) {
            dataMap = resList.get(idx);
        }

        return dataMap;
    }

    public static <T> T JsonObjectToVO(JsonObject jsonObject, Class<?> VoType){
        Gson gson = new Gson();
        Object obj =  gson.fromJson(jsonObject, VoType);

        return (T)obj;
    }

    public static <T> T JsonStringToVO(String jsonString, Class<?> VoType) {
        Gson gson = new Gson();
        Object obj =  gson.fromJson(jsonString, VoType);

        return (T) obj;
    }

    public static String VoToJsonString(Object VO) {
        ByteArrayOutputStream byteStream = new ByteArrayOutputStream();
        String jsonString = "";
        try {
            OutputStreamWriter outputStreamWriter = new OutputStreamWriter(byteStream, "UTF-8");
            JsonWriter writer = new JsonWriter(outputStreamWriter);

            Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
            gson.toJson(VO, VO.getClass(), writer);
            writer.close();
            jsonString = byteStream.toString("UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
        }

        return jsonString;
    }

    public static String VoToJsonPrettyString(Object VO) {
        ByteArrayOutputStream byteStream = new ByteArrayOutputStream();
        String jsonString = "";
        try {
            OutputStreamWriter outputStreamWriter = new OutputStreamWriter(byteStream, "UTF-8");
            JsonWriter writer = new JsonWriter(outputStreamWriter);

            Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().setPrettyPrinting().create();
            gson.toJson(VO, VO.getClass(), writer);
            writer.close();
            jsonString = byteStream.toString("UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
        }

        return jsonString;
    }

    public static String VoToJsonStringWithAllParameters(Object VO) {
        ByteArrayOutputStream byteStream = new ByteArrayOutputStream();
        String jsonString = "";
        try {
            OutputStreamWriter outputStreamWriter = new OutputStreamWriter(byteStream, "UTF-8");
            JsonWriter writer = new JsonWriter(outputStreamWriter);

            Gson gson = new Gson();
            gson.toJson(VO, VO.getClass(), writer);
            writer.close();
            jsonString = byteStream.toString("UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
        }

        return jsonString;
    }

    public static String VoToJsonPrettyStringWithAllParameters(Object VO) {
        ByteArrayOutputStream byteStream = new ByteArrayOutputStream();
        String jsonString = "";
        try {
            OutputStreamWriter outputStreamWriter = new OutputStreamWriter(byteStream, "UTF-8");
            JsonWriter writer = new JsonWriter(outputStreamWriter);

            Gson gson = new GsonBuilder().setPrettyPrinting().create();
            gson.toJson(VO, VO.getClass(), writer);
            writer.close();
            jsonString = byteStream.toString("UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
        }

        return jsonString;
    }

    /**
     * Round-trips through JSON into a String map, so VO must be flat; nested objects or arrays
     * make the parse fail. An empty JSON string from a failed write makes Gson return null.
     */
    public static Map<String, String> VoToMap(Object VO) {
        ByteArrayOutputStream byteStream = new ByteArrayOutputStream();
        String jsonString = "";
        try {
            OutputStreamWriter outputStreamWriter = new OutputStreamWriter(byteStream, "UTF-8");
            JsonWriter writer = new JsonWriter(outputStreamWriter);

            Gson gson = new Gson();
            gson.toJson(VO, VO.getClass(), writer);
            writer.close();
            jsonString = byteStream.toString("UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
        }

        return JsonStringToMap(jsonString);
    }

    public static String JsonObjectToJsonString(JsonObject jsonObject) {

        ByteArrayOutputStream byteStream = new ByteArrayOutputStream();
        String jsonString = "";
        try {
            OutputStreamWriter outputStreamWriter = new OutputStreamWriter(byteStream, "UTF-8");
            JsonWriter writer = new JsonWriter(outputStreamWriter);

            Gson gson = new Gson();
            gson.toJson(jsonObject, jsonObject.getClass(), writer);
            writer.close();
            jsonString = byteStream.toString("UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
        }

        return jsonString;
    }

    public static Map<String, String> JsonObjectToMap(JsonObject jsonObject) {
        Type stringStringMap = new TypeToken<Map<String, String>>(){}.getType();
        Gson gson = new Gson();
        Map<String, String> map =  gson.fromJson(jsonObject, stringStringMap);

        return map;
    }

    public static Map<String, String> JsonStringToMap(String jsonString) {
        Type stringStringMap = new TypeToken<Map<String, String>>(){}.getType();
        Gson gson = new Gson();
        Map<String, String> map =  gson.fromJson(jsonString, stringStringMap);

        return map;
    }

    public static List<Map<String, String>> JsonArrayToMap(String jsonString) {
        Type stringStringMap = new TypeToken<List<Map<String, String>>>(){}.getType();
        Gson gson = new Gson();
        List<Map<String, String>> map =  gson.fromJson(jsonString, stringStringMap);

        return map;
    }

    /**
     * Goes through org.json first, so map values are serialized by JSONObject before Gson reads
     * them.
     */
    public static <T> T TreeMapToVO(Map map, Class<?> VoType){
        JSONObject jsonObj = new JSONObject(map);
        Gson gson = new Gson();
        Object obj =  gson.fromJson(jsonObj.toString(), VoType);

        return (T)obj;
    }

    /**
     * Exact matches for widths and band names, substring matches for WCDMA, 5GNR and CLK10.
     * Unknown strings default to 3, the same as "10MHz"; e.g. "LTE1800" gives 5. Callers must
     * handle -1 for WCDMA.
     */
    public static int BandwidthStrToIdx(String contatinStr) {
        int resIdx = 3;

        if (contatinStr.equals("1.4MHz")) {
            resIdx = 0;
        } else if (contatinStr.equals("3MHz")) {
            resIdx = 1;
        } else if (contatinStr.equals("5MHz")) {
            resIdx = 2;
        } else if (contatinStr.equals("10MHz") || contatinStr.equals("LTE800") || contatinStr.equals("LTE2600(E)")) {
            resIdx = 3;
        } else if (contatinStr.equals("15MHz") || contatinStr.equals("LTE2100")) {
            resIdx = 4;
        } else if (contatinStr.equals("20MHz") || contatinStr.equals("LTE1800") || contatinStr.equals("LTE2600(D)")) {
            resIdx = 5;
        } else if (contatinStr.contains("WCDMA")) {
            resIdx = -1;
        } else if (contatinStr.contains("5GNR")) {
            resIdx = 14;
        }else if (contatinStr.contains("CLK10")) {
            resIdx = 3;
        }

        return resIdx;
    }

    /**
     * Null or empty gives 0. The unit is stripped with replace, which removes every occurrence,
     * not just the suffix; e.g. "-30.5dBm" gives -30.5. Only the unit-less branch catches
     * NumberFormatException.
     */
    public static float PowerStringToFloatValue(String contatinPowerStr) {
        float resValue = 0;
        if(contatinPowerStr==null || contatinPowerStr.equals("")) {
            return resValue;
        }
        else if (contatinPowerStr.endsWith("dBm")) {
            String tmpString = contatinPowerStr.replace("dBm", "");
            resValue = NumbersUtil.convertType(float.class, tmpString).floatValue();
        }
        else if (contatinPowerStr.endsWith("dB")) {
            String tmpString = contatinPowerStr.replace("dB", "");
            resValue = NumbersUtil.convertType(float.class, tmpString).floatValue();
        }
        else if (contatinPowerStr.endsWith("dBc")) {
            String tmpString = contatinPowerStr.replace("dBc", "");
            resValue = NumbersUtil.convertType(float.class, tmpString).floatValue();
        }
        else if (contatinPowerStr.endsWith("ppm")) {
            String tmpString = contatinPowerStr.replace("ppm", "");
            resValue = NumbersUtil.convertType(float.class, tmpString).floatValue();
        }
        else if (contatinPowerStr.endsWith("%")) {
            String tmpString = contatinPowerStr.replace("%", "");
            resValue = NumbersUtil.convertType(float.class, tmpString).floatValue();
        }
        else {
            try {
                resValue = NumbersUtil.convertType(float.class, contatinPowerStr).floatValue();
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        return resValue;
    }

    /**
     * kHz, MHz and GHz must be tested before plain "Hz", since all end in "Hz". Scaled values are
     * rounded to the nearest Hz, e.g. "2.1GHz" gives 2100000000 and "15kHz" gives 15000. Null or
     * empty gives 0.
     */
    public static long HzStringToLongValue(String contatinHzStr) {
        long resValue = 0;
        Double dvalue = 0.0;
        if(contatinHzStr==null || contatinHzStr.equals("")) {
            return resValue;
        }
        String rmHz = "";
        if (contatinHzStr.endsWith("kHz")) {
            rmHz = contatinHzStr.replace("kHz", "");
            dvalue = NumbersUtil.convertType(double.class, rmHz).doubleValue();
            resValue = Math.round(dvalue * 1000);
        }
        else if (contatinHzStr.endsWith("MHz")) {
            rmHz = contatinHzStr.replace("MHz", "");
            dvalue = NumbersUtil.convertType(double.class, rmHz).doubleValue();
            resValue = Math.round(dvalue * 1000 * 1000);
        }
        else if (contatinHzStr.endsWith("GHz")) {
            rmHz = contatinHzStr.replace("GHz", "");
            dvalue = NumbersUtil.convertType(double.class, rmHz).doubleValue();
            resValue = Math.round(dvalue * 1000 * 1000 * 1000);
        }
        else if (contatinHzStr.endsWith("Hz")) {
            rmHz = contatinHzStr.replace("Hz", "");
            resValue = NumbersUtil.convertType(long.class, rmHz).longValue();
        }
        else {
            try {
                resValue = NumbersUtil.convertType(long.class, contatinHzStr).longValue();
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        return resValue;
    }

    /**
     * Returns a float. Only strings containing "%" are parsed, e.g. "99%" gives 99.0; anything
     * else gives 0, and null throws.
     */
    public static float OBWValueStringToLongValue(String contatinPercentStr) {
        float res = 0.0f;
        if (contatinPercentStr.contains("%")) {
            String tmp = contatinPercentStr.replace("%", "");
            res = NumbersUtil.convertType(float.class, tmp).floatValue();
        }

        return res;
    }

    /**
     * Case-insensitive; unknown strings fall back to 0.
     */
    public static int TraceTypeValueStringToIntValue(String containTraceTypeStr) {
        int traceTypeIdx = 0; //0 : update, 1 : view, 2 : blank
        switch(containTraceTypeStr.toUpperCase()) {
            case "UPDATE":
                traceTypeIdx = 0;
                break;
            case "VIEW":
                traceTypeIdx = 1;
                break;
            case "BLANK":
                traceTypeIdx = 2;
                break;
        }
        return traceTypeIdx;
    }

    /**
     * Unknown strings count as off.
     */
    public static int OnOffValueStringToIntValue(String onOffTypeStr) {
        int onOffFlag = 0; //0 : off, 1 : on
        switch(onOffTypeStr.toUpperCase()) {
            case "ON":
                onOffFlag = 1;
                break;
            case "OFF":
                onOffFlag = 0;
                break;
        }
        return onOffFlag;
    }

    /**
     * Unknown strings count as auto.
     */
    public static int AutoManualValueStringToIntValue(String autoManulTypeStr) {
        int autoManualFlag = 0; //0 : auto, 1 : manual
        switch(autoManulTypeStr.toUpperCase()) {
            case "AUTO":
                autoManualFlag = 0;
                break;
            case "MANUAL":
                autoManualFlag = 1;
                break;
        }
        return autoManualFlag;
    }

    public static int TraceModeValueStringToIntValue(String containTraceModeStr) {
        int traceModeIdx = 0; //(0:Clear/Write;  1:Average;  2:Max Hold; 3:Min Hold)
        // Spaces are removed, so "Max Hold" matches MAXHOLD. Unknown modes give 0.
        String s = containTraceModeStr.toUpperCase().replaceAll(" ", "");
        switch(s) {
            case "CLEARWRITE":
                traceModeIdx = 0;
                break;
            case "AVERAGE":
                traceModeIdx = 1;
                break;
            case "MAXHOLD":
                traceModeIdx = 2;
                break;
            case "MINHOLD":
                traceModeIdx = 3;
                break;
        }
        return traceModeIdx;
    }

    public static int TraceDetectorValueStringToIntValue(String containTraceDetectorStr) {
        int traceDetectIdx = 4; //(0 : Peak&Neg; 1 : Peak; 2 : Negative; 3 : Sample; 4 : RMS)
        // Spaces are removed, so "Peak & Neg" matches PEAK&NEG. Unknown detectors give 4.
        String s = containTraceDetectorStr.toUpperCase().replaceAll(" ", "");
        switch(s) {
            case "PEAK&NEG":
                traceDetectIdx = 0;
                break;
            case "PEAK":
                traceDetectIdx = 1;
                break;
            case "NEGATIVE":
                traceDetectIdx = 2;
                break;
            case "SAMPLE":
                traceDetectIdx = 3;
                break;
            case "RMS":
                traceDetectIdx = 4;
                break;
        }
        return traceDetectIdx;
    }

    public static int ACLRFailSourceStringToIndexValue(String failSourceString) {
        int failsourceIdx = 2; //0:None, 1:Absolute, 2:Relative, 3:Abs. or Rel., 4:Abs. and Rel.
        // Spaces are kept, so only the listed spellings match; anything else gives 2. "ALL" maps
        // to the same index as "Abs. and Rel.".
        String s = failSourceString.toUpperCase();
        switch(s) {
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
     * Out-of-range indexes give "None". A round trip turns "ALL" into "Abs. and Rel.".
     */
    public static String ACLRFailSourceIndexToStringValue(int failSourceIdx) {
        String failSourceStr = "None";
        switch(failSourceIdx) {
            case 0:
                failSourceStr = "None";
                break;
            case 1:
                failSourceStr = "Absolute";
                break;
            case 2:
                failSourceStr = "Relative";
                break;
            case 3:
                failSourceStr = "Abs. or Rel.";
                break;
            case 4:
                failSourceStr = "Abs. and Rel.";
                break;
        }
        return failSourceStr;
    }

    public static int SEMTraceDetectorValueStringToIntValue(String containTraceDetectorStr) {
        int detectorTypeIdx = 4; //(0 : Normal; 1 : Peak; 2 : Negative; 3 : Sample; 4 : RMS)
        // Null or empty gives the RMS default instead of throwing, unlike the other detector
        // parser.
        if(containTraceDetectorStr==null || containTraceDetectorStr.equals("")) {
            return detectorTypeIdx;
        }

        switch(containTraceDetectorStr.toUpperCase()) {
            case "NORMAL":
                detectorTypeIdx = 0;
                break;
            case "PEAK":
                detectorTypeIdx = 1;
                break;
            case "NEGATIVE":
                detectorTypeIdx = 2;
                break;
            case "SAMPLE":
                detectorTypeIdx = 3;
                break;
            case "RMS":
                detectorTypeIdx = 4;
                break;
        }
        return detectorTypeIdx;
    }

}

/*
 * Holds one stored measurement record from the server: ids, raw setup and data strings, and text
 * metadata. Three getters interpret raw fields through lookup tables held by
 * ProtocolLoader_CSA.INSTANCE. getMeasTypeObj and getSetup both turn the numeric type string into
 * a measurement-type name via measTypeMap, and getTech turns the hexadecimal cmd into a
 * message-type name via msgTypeMap. getSetup then decodes the setup JSON text into the parameter
 * class for that type.
 */
package com.alvivo.csa_v1.data_processor.reducer.sys.dev.http.csa_server_api.response;

import com.google.gson.annotations.SerializedName;
import com.alvivo.csa_v1.data_processor.reducer.param.ParameterReducer_AUTO_F;
import com.alvivo.csa_v1.data_processor.reducer.sys.auto.ValueTemplete.Auto_Parameter_CHP;
import com.alvivo.csa_v1.data_processor.reducer.sys.auto.ValueTemplete.Auto_Parameter_RNF;
import com.alvivo.csa_v1.data_processor.reducer.sys.auto.ValueTemplete.IAutoParameter;
import com.alvivo.csa_v1.protocol.ProtocolLoader_CSA;
import com.alvivo.lib.app.MeasurementType;
import com.alvivo.lib.app.TechType;
import com.alvivo.lib.util.NumbersUtil;

public class GetStdDataRespBody {
    @SerializedName("dataId")
    String dataId;

    @SerializedName("sid")
    String stationId;

    @SerializedName("userId")
    String userId;

    @SerializedName("deviceId")
    String deviceId;

    @SerializedName("type")
    String type;

    @SerializedName("cmd")
    String cmd;

    /**
     * setup holds JSON text rather than a nested object; getSetup decodes it on each call.
     */
    @SerializedName("setup")
    String setup;

    @SerializedName("data")
    String data;

    @SerializedName("serviceName")
    String serviceName;

    @SerializedName("fa")
    String fa;

    @SerializedName("measuredTime")
    String measuredTime;

    @SerializedName("path")
    String path;

    @SerializedName("direction")
    String direction;

    /**
     * Null and empty both come back as "", so callers get a non-null string here.
     */
    public String getServiceName() {
        if(serviceName == null || serviceName.equals("")) return "";
        return serviceName;
    }

    public String getStationId() {
        return stationId;
    }

    public String getDataId() {
        return dataId;
    }

    public String getUserId() {
        return userId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getData() {
        return data;
    }

    public String getType() {
        return type;
    }

    public MeasurementType getMeasTypeObj() {
        MeasurementType result = null;
        // The type text is converted to int and looked up by value in the inverse of measTypeMap
        // to recover its name. Only SWEPT_SA and CHANNEL_POWER are mapped below; any other name
        // leaves the result null.
        String msgType = ProtocolLoader_CSA.INSTANCE.measTypeMap.inverse().get(NumbersUtil.convertType(int.class, getType()));

        switch (msgType)
        {
            case "SWEPT_SA":
                result = MeasurementType.SP_SWEPT_ANALYZER;
                break;
            case "CHANNEL_POWER":
                result = MeasurementType.SP_CHENNEL_POWER;
                break;
        }

        return result;
    }

    /**
     * Null or empty gives the placeholder "???"; getMeasuredTime uses the same rule.
     */
    public String getFa() {
        if(fa == null || fa.equals("")) return "???";
        return fa;
    }

    public String getPath() {
        return path;
    }

    public String getDirection() {
        return direction;
    }

    public String getMeasuredTime() {
        if(measuredTime == null || measuredTime.equals("")) return "???";
        return measuredTime;
    }

    /**
     * Picks the setup tech from cmd. Commands with no entry in the map, or no matching case, fall
     * back to SA_SETUP, so a value always comes back.
     */
    public TechType getTech() {
        // cmd(16진수 문자열)를 msgTypeMap의 키로 변환

        int rawCmd = Integer.parseInt(cmd, 16);
        // rawCmd comes from reading cmd as hexadecimal, so "1A" becomes 26 before the lookup. Text
        // that is not hex makes Integer.parseInt throw NumberFormatException.
        String msgType = ProtocolLoader_CSA.INSTANCE.msgTypeMap.inverse().get(rawCmd);

        // Every call writes the whole msgTypeMap and the decoded values to standard error.
        System.err.println("[REF_TRACE_MSG] CMD_MAP= " + ProtocolLoader_CSA.INSTANCE.msgTypeMap);
        System.err.println("[REF_TRACE_MSG] CMD_INT= " + rawCmd + ", CMD= " + cmd + ", TYPE_STR=" + msgType);

        // A number with no entry in the map becomes "", which matches no case and lands in
        // default.
        if(msgType == null || msgType.equals("")) msgType = "";

        // SA_SETUP is the default. The explicit SA_MEAS_START case and the default branch both
        // produce it.
        TechType result = TechType.SA_SETUP; //디폴트

        switch(msgType)
        {
            case "SA_MEAS_START":
                result = TechType.SA_SETUP;
                break;
            case "IH_MEAS_START":
                result = TechType.IH_SETUP;
                break;
            case "WCDMA_MEASURE":
                result = TechType.WCDMA_SETUP;
                break;
            case "LTE_MEASURE":
                result = TechType.LTE_SETUP;
                break;

            //미등록 cmd..
            default:
                result = TechType.SA_SETUP;
                break;

        }
        System.err.println("[REF_TRACE_MSG] TECH_OBJ= " + result);

        return result;
    }

    /**
     * Decodes setup with the class chosen by the same type lookup as getMeasTypeObj: SWEPT_SA uses
     * Auto_Parameter_RNF, CHANNEL_POWER uses Auto_Parameter_CHP, and other types return null
     * without reading setup. The two methods must be changed together when a type is added.
     */
    public IAutoParameter getSetup() {

        IAutoParameter result = null;
        String msgType = ProtocolLoader_CSA.INSTANCE.measTypeMap.inverse().get(NumbersUtil.convertType(int.class, getType()));

        switch (msgType)
        {
            case "SWEPT_SA":
                result = (IAutoParameter)ParameterReducer_AUTO_F.JsonStringToVO(setup, Auto_Parameter_RNF.class);
                break;
            case "CHANNEL_POWER":
                result = (IAutoParameter)ParameterReducer_AUTO_F.JsonStringToVO(setup, Auto_Parameter_CHP.class);
                break;
        }

        return result;
    }
}

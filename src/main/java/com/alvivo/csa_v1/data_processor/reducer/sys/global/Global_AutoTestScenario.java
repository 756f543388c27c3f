/*
 * Describes one step of an automatic test: its service, path and measurement types, the offset and
 * cable loss taken from the service type, and a measurement-specific set-parameter object parsed
 * from JSON. It also holds run-time progress that callers update: a processing flag, a result code
 * and message, and a measurement count against a maximum. The fields marked @Expose are the ones a
 * Gson configured to require that annotation writes or reads. The enum references and progress
 * state are not among them. setParameterApply hands the service's tech type, the measurement's
 * type and the offset to the parsed parameter object's own apply method.
 */
package com.alvivo.csa_v1.data_processor.reducer.sys.global;

import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.alvivo.csa_v1.data_processor.reducer.sys.global.MeasSetParameterVO.IMeasSetParameterVO;
import com.alvivo.csa_v1.data_processor.reducer.sys.global.MeasSetParameterVO.MeasSetParameterVO_10MHz;
import com.alvivo.csa_v1.data_processor.reducer.sys.global.MeasSetParameterVO.MeasSetParameterVO_ACLR;
import com.alvivo.csa_v1.data_processor.reducer.sys.global.MeasSetParameterVO.MeasSetParameterVO_CP;
import com.alvivo.csa_v1.data_processor.reducer.sys.global.MeasSetParameterVO.MeasSetParameterVO_HD;
import com.alvivo.csa_v1.data_processor.reducer.sys.global.MeasSetParameterVO.MeasSetParameterVO_LTE_MQS;
import com.alvivo.csa_v1.data_processor.reducer.sys.global.MeasSetParameterVO.MeasSetParameterVO_NR_CONST;
import com.alvivo.csa_v1.data_processor.reducer.sys.global.MeasSetParameterVO.MeasSetParameterVO_OBW;
import com.alvivo.csa_v1.data_processor.reducer.sys.global.MeasSetParameterVO.MeasSetParameterVO_RNF;
import com.alvivo.csa_v1.data_processor.reducer.sys.global.MeasSetParameterVO.MeasSetParameterVO_SE;
import com.alvivo.csa_v1.data_processor.reducer.sys.global.MeasSetParameterVO.MeasSetParameterVO_SEM;
import com.alvivo.csa_v1.data_processor.reducer.sys.global.MeasSetParameterVO.MeasSetParameterVO_W_CDP;
import com.alvivo.csa_v1.data_processor.reducer.sys.global.MeasSetParameterVO.MeasSetParameterVO_W_MOD;
import com.alvivo.lib.contents.global_auto.AutoTestScenarioType;
import com.alvivo.lib.contents.global_auto.IGlobal_AutoTestScenario;

public class Global_AutoTestScenario implements IGlobal_AutoTestScenario{

    /**
     * -1 marks a scenario without an array index; isCoordination reports exactly that case.
     */
    @Expose
    private int arrayIdx = -1;

    private boolean isProcessing = false;
    /**
     * -1 and "-" are the values before any result has been set.
     */
    private int result = -1;
    private String resultMsg ="-";


    /**
     * Progress counters; the maximum starts from the measurement type's default and can be changed
     * later.
     */
    private int measCount = 0;
    private int measCountMax = 0;


    private AutoTestScenarioType.ServiceType serviceType;
    private AutoTestScenarioType.PathType pathType;
    private AutoTestScenarioType.MeasType measType;



    /**
     * Copied from the service type at construction, so later reads return these values, not
     * whatever the service type holds later.
     */
    @Expose
    private float offset;
    @Expose
    private float cableLoss;

    /**
     * These names, not the enum fields, describe the types in the exposed form.
     */
    @Expose
    private String serviceTypeName;
    @Expose
    private String pathTypeName;
    @Expose
    private String measTypeName;

    @Expose
    private IMeasSetParameterVO setParameterVO;

    /**
     * Parses the parameter JSON once here; a null string leaves the parameter object null. The
     * maximum count is set last, from the measurement type's default.
     */
    public Global_AutoTestScenario(AutoTestScenarioType.ServiceType serviceType, AutoTestScenarioType.PathType pathType, AutoTestScenarioType.MeasType measType, String setParamJsonStr){
        this.serviceType = serviceType;
        this.pathType = pathType;
        this.measType = measType;

        this.offset = serviceType.getOffset();
        this.cableLoss = serviceType.getCableLoss();

        this.serviceTypeName = serviceType.getName_2();
        this.pathTypeName = pathType.getName();
        this.measTypeName = measType.getName_2();

        this.setParameterVO = getSetParameterVOByMeasType(measType,setParamJsonStr);

        setMeasCountMax(measType.getDefaultMeasCountMax());
    }

    /**
     * Runs the main constructor first, then records the array index, which makes isCoordination
     * false unless -1 is passed.
     */
    public Global_AutoTestScenario(AutoTestScenarioType.ServiceType serviceType, AutoTestScenarioType.PathType pathType, AutoTestScenarioType.MeasType measType,int arrayIdx, String setParamJsonStr){
        this(serviceType,pathType,measType, setParamJsonStr);
        this.arrayIdx = arrayIdx;
    }

    public boolean isProcessing() {
        return isProcessing;
    }

    public void setProcessing(boolean processing) {
        isProcessing = processing;
    }

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public int getMeasCount() {
        return measCount;
    }

    public void setMeasCount(int measCount) {
        this.measCount = measCount;
    }

    public int getMeasCountMax() {
        return measCountMax;
    }

    public void setMeasCountMax(int measCountMax) {
        this.measCountMax = measCountMax;
    }

    public String getResultMsg() {
        return resultMsg;
    }

    public void setResultMsg(String resultMsg) {
        this.resultMsg = resultMsg;
    }

    public boolean isCoordination(){
        return arrayIdx == -1;
    }

    public int getArrayIdx(){
        return arrayIdx;
    }

    public float getOffset(){
        return offset;
    }

    public float getCableLoss(){
        return cableLoss;
    }

    public AutoTestScenarioType.ServiceType getServiceType() {
        return serviceType;
    }

    public AutoTestScenarioType.PathType getPathType() {
        return pathType;
    }

    public AutoTestScenarioType.MeasType getMeasType() {
        return measType;
    }

    /**
     * Reparses using the measurement type fixed at construction and returns this for chaining.
     */
    public Global_AutoTestScenario setSetParameterVO(String setParamJsonStr) {
        this.setParameterVO = getSetParameterVOByMeasType(measType,setParamJsonStr);
        return this;
    }

    /**
     * Requires a parameter object: after null JSON, or with a measurement type that has no
     * mapping, it is null and this call throws NullPointerException.
     */
    public void setParameterApply(){
        setParameterVO.setParameterApply(this.serviceType.getTechType(), this.measType.getMeasType(), this.offset);
    }

    /**
     * Chooses the VO class by measurement type and lets Gson fill it. A type not listed falls to
     * default and yields null, as does null JSON. Malformed JSON makes Gson throw
     * JsonSyntaxException.
     */
    private IMeasSetParameterVO getSetParameterVOByMeasType(AutoTestScenarioType.MeasType measType, String jsonStr){
        if(jsonStr == null)
            return null;

        Object setParameterOb = null;
        switch (measType){
            case RNF:
                setParameterOb = new Gson().fromJson(jsonStr, MeasSetParameterVO_RNF.class);
                break;
            case _10MHzClock:
                setParameterOb = new Gson().fromJson(jsonStr, MeasSetParameterVO_10MHz.class);
                break;
            case CHP:
                setParameterOb = new Gson().fromJson(jsonStr, MeasSetParameterVO_CP.class);
                break;
            case OBW:
                setParameterOb = new Gson().fromJson(jsonStr, MeasSetParameterVO_OBW.class);
                break;
            case ACLR:
                setParameterOb = new Gson().fromJson(jsonStr, MeasSetParameterVO_ACLR.class);
                break;
            case SEM:
                setParameterOb = new Gson().fromJson(jsonStr, MeasSetParameterVO_SEM.class);
                break;
            case SE:
                setParameterOb = new Gson().fromJson(jsonStr, MeasSetParameterVO_SE.class);
                break;
            case HD:
                setParameterOb = new Gson().fromJson(jsonStr, MeasSetParameterVO_HD.class);
                break;
            case CDP:
                setParameterOb = new Gson().fromJson(jsonStr, MeasSetParameterVO_W_CDP.class);
                break;
            case EVM_WCDMA_MOD:
                setParameterOb = new Gson().fromJson(jsonStr, MeasSetParameterVO_W_MOD.class);
                break;
            case EVM_LTE_MQS:
                setParameterOb = new Gson().fromJson(jsonStr, MeasSetParameterVO_LTE_MQS.class);
                break;
            case EVM_NR_CONST:
                setParameterOb = new Gson().fromJson(jsonStr, MeasSetParameterVO_NR_CONST.class);
                break;
            default:
                break;
        }

        // The cast requires each listed class to implement IMeasSetParameterVO, otherwise
        // ClassCastException is thrown here.
        return (IMeasSetParameterVO) setParameterOb;
    }
}

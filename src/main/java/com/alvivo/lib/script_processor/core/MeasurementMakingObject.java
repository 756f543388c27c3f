/*
 * Mutable holder for one measurement entry that ScriptMakingObject turns into a RESULT line of the
 * form tech:measurement:parameters followed by comma-joined conditions, plus MODE, SETUP and MEAS
 * run lines. CopyValueByMeasResultObject fills one from a MeasurementResultObject, replacing its
 * conditions.
 */
package com.alvivo.lib.script_processor.core;

import com.google.common.collect.Lists;
import com.alvivo.lib.script_processor.result_set.MeasurementResultObject;

import java.util.List;

public class MeasurementMakingObject {
    private String Tech;
    private String Measurement;
    private String ResultParameters;
    private String DispParamenterName;
    /**
     * Created empty and never reassigned, so it is never null; items are joined by their toString
     * when the script text is built.
     */
    private List<Object> MeasureCondition  = Lists.newLinkedList();

    private int measCount = 1;

    public String getTech() {
        return Tech;
    }

    public void setTech(String tech) {
        Tech = tech;
    }

    public String getMeasurement() {
        return Measurement;
    }

    public void setMeasurement(String measurement) {
        Measurement = measurement;
    }

    public String getResultParameters() {
        return ResultParameters;
    }

    public void setResultParameters(String resultParameters) {
        ResultParameters = resultParameters;
    }

    public List<Object> getMeasureCondition() {
        return MeasureCondition;
    }
    public void addMeasureConditionAtList(Object value){
        MeasureCondition.add(value);
    }
    public void clearMeasureCondition(){
        MeasureCondition.clear();
    }
    /**
     * Appends every element in order; duplicates are kept, and an empty list leaves the conditions
     * unchanged.
     */
    public void addMeasureConditionAtList(List<Object> list){
        MeasureCondition.addAll(list);
    }

    public int getMeasCount() {
        return measCount;
    }

    public void setMeasCount(int measCount) {
        this.measCount = measCount;
    }

    public String getDispParamenterName() {
        return DispParamenterName;
    }

    public void setDispParamenterName(String dispParamenterName) {
        DispParamenterName = dispParamenterName;
    }


    /**
     * Clears the condition list before copying, so reusing a makingObject never accumulates old
     * conditions; measCount keeps its earlier value. The same object is returned, which allows use
     * inside a map step.
     */
    public static MeasurementMakingObject CopyValueByMeasResultObject(MeasurementMakingObject makingObject,MeasurementResultObject resultObject){
        makingObject.setTech(resultObject.getTech());
        makingObject.setMeasurement(resultObject.getMeasurement());
        makingObject.setResultParameters(resultObject.getResultParameters());
        makingObject.clearMeasureCondition();
        makingObject.addMeasureConditionAtList(resultObject.getMeasureCondition());
        makingObject.setDispParamenterName(resultObject.GetResultDispParameterName());
        return makingObject;
    }
}

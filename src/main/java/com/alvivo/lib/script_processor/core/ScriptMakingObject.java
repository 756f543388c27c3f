/*
 * Builds script text from a scenario description. The constructor seeds ResultCommand with one
 * marker line per ScriptProcessorMode except NONE and COMPLETED, and
 * MakeScriptCommandByScriptObject inserts the name, type, description, setup parameters, run
 * commands and result lines under their markers through E_ScriptMarker. Setup parameters keep
 * insertion order. Each build call adds to the current ResultCommand, so building twice on one
 * instance writes every line twice.
 */
package com.alvivo.lib.script_processor.core;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.alvivo.lib.script_processor.addOn.AddOnSenarioProcessor;
import com.alvivo.lib.script_processor.result_set.ScriptResultObject;

import java.math.BigDecimal;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import rx.Observable;

public class ScriptMakingObject {
    private String SenarioName = "";
    private String ResultFilePath = "";
    private String Description = "";
    private String ScriptType = "";
    private Map<String,Object> SetupParameters  = null;
    private List<MeasurementMakingObject>  MeasureMakingList = null;

    /**
     * Holds the marker template from the constructor and grows with every insert; E_ScriptMarker
     * reads and rewrites it.
     */
    private String ResultCommand = "";


    public ScriptMakingObject() {
        this.SetupParameters = Maps.newLinkedHashMap();
        this.MeasureMakingList = Lists.newLinkedList();
        ResultCommand = MakeScriptCommandTemplete();
    }

    public static String MakeScriptCommandByScriptObject(ScriptMakingObject Obj){
        AddOnSenarioProcessor.ScriptProcessorMode SenarioMode = AddOnSenarioProcessor.ScriptProcessorMode.SENARIO;
        AddOnSenarioProcessor.ScriptProcessorMode RunMode = AddOnSenarioProcessor.ScriptProcessorMode.RUN;
        AddOnSenarioProcessor.ScriptProcessorMode ResultMode = AddOnSenarioProcessor.ScriptProcessorMode.RESULT;

        // Each insert lands at the end of its section, so the order of these calls is the order of
        // lines within a section.
        E_ScriptMarker.AddResultCommandAtTargetSection(Obj,Obj.getSenarioName(),SenarioMode);
        E_ScriptMarker.AddResultCommandAtTargetSection(Obj,Obj.getScriptType(),AddOnSenarioProcessor.ScriptProcessorMode.TYPE);
        E_ScriptMarker.AddResultCommandAtTargetSection(Obj,Obj.getDescription(),AddOnSenarioProcessor.ScriptProcessorMode.DESCRIPTION);



        //key and value
        Iterator<String> setupItr = Obj.getSetupParameters().keySet().iterator();
        while (setupItr.hasNext()) {
            String key = setupItr.next();
            Object value = Obj.getSetupParameters().get(key);
            String cmd = "";

            // Numbers go through BigDecimal.toPlainString, so no exponent appears: a Double 2.5E-4
            // becomes 0.00025 and a Long 5 becomes 5. A Float is widened to double first, so 0.1f
            // is written as 0.10000000149011612. Other values use their toString, and a null value
            // gives "key null".
            if (value instanceof Long) {
                Long v = Long.parseLong(value.toString());
                cmd = String.format("%s %s", key, BigDecimal.valueOf(v).toPlainString());
            }else if (value instanceof Integer ){
                Integer v = Integer.parseInt(value.toString());
                cmd = String.format("%s %s", key, BigDecimal.valueOf(v).toPlainString());
            } else if(value instanceof Float ){
                Float v = Float.parseFloat(value.toString());
                cmd = String.format("%s %s", key, BigDecimal.valueOf(v).toPlainString());
            }else if(value instanceof Double ){
                Double v = Double.parseDouble(value.toString());
                cmd = String.format("%s %s", key, BigDecimal.valueOf(v).toPlainString());
            }else{
                cmd = String.format("%s %s",key,value);
            }
            E_ScriptMarker.AddResultCommandAtTargetSection(Obj,cmd,RunMode);
        }

        Iterator<MeasurementMakingObject> resultItr = Obj.getMeasureMakingList().iterator();
        int i = 0;
        String prevTech = null;
        String prevMeas = null;
        while (resultItr.hasNext()) {
            MeasurementMakingObject resObj = resultItr.next();
            String tech = resObj.getTech();
            String meas =resObj.getMeasurement();
            String name = resObj.getResultParameters();
            String condStr = "";
            String dispName = resObj.getDispParamenterName();
            Object[] conList = resObj.getMeasureCondition().toArray();
            // MEAS:START always gets 5 as its count, giving MEAS:START M,5 for a measurement named
            // M.
            int measCount = 5;
            i = 0;
            // Conditions are joined with commas, so [1, 2.5] gives 1,2.5. An empty list becomes 0,
            // giving a line such as T:M:P 0.
            for (Object con : conList) {
                condStr = condStr + con;
                if (i < conList.length-1) {
                    condStr = condStr + ",";
                }
                i++;
            }

            if(conList.length<1) {
                condStr = "0";
            }
            String resStr;
            if(!"".equals(condStr))
                resStr = String.format("%s:%s:%s %s", tech, meas, name,condStr);
            else
                resStr = String.format("%s:%s:%s", tech, meas, name);


            // Every item gets its own RESULT line, including items that repeat an earlier tech and
            // measurement.
            E_ScriptMarker.AddResultCommandAtTargetSection(Obj,resStr,ResultMode);
            // Added for the first item and whenever tech or measurement differs from the previous
            // item, so MODE, SETUP, START and STOP are added once per run of matching items.
            if(!tech.equals(prevTech) || !meas.equals(prevMeas)) {
                String resStr2 = String.format("MODE:%s", tech);
                E_ScriptMarker.AddResultCommandAtTargetSection(Obj, resStr2, RunMode);
                resStr2 = String.format("SETUP:TECH");
                E_ScriptMarker.AddResultCommandAtTargetSection(Obj, resStr2, RunMode);
                resStr2 = String.format("MEAS:START %s,%d", meas, measCount);
                E_ScriptMarker.AddResultCommandAtTargetSection(Obj, resStr2, RunMode);
                resStr2 = String.format("MEAS:STOP");
                E_ScriptMarker.AddResultCommandAtTargetSection(Obj, resStr2, RunMode);

                prevTech = tech;
                prevMeas = meas;
            }


        }

        return Obj.getResultCommand();
    }

    /**
     * Markers appear in enum declaration order, each one followed by CRLF, so every section starts
     * out empty.
     */
    public static String MakeScriptCommandTemplete(){
        String result = "";
        for (AddOnSenarioProcessor.ScriptProcessorMode mode : AddOnSenarioProcessor.ScriptProcessorMode.values()){
            if( mode !=  AddOnSenarioProcessor.ScriptProcessorMode.NONE
                    && mode != AddOnSenarioProcessor.ScriptProcessorMode.COMPLETED) {
                result = String.format("%s%s%s", result, mode.ToModeName(), E_ScriptProcessor.SCRIPT_LINE_SPLITOR);
            }
        }
        return result;
    }



    public String getSenarioName() {
        return SenarioName;
    }

    public void setSenarioName(String senarioName) {
        SenarioName = senarioName;
    }

    public String getResultFilePath() {
        return ResultFilePath;
    }

    public void setResultFilePath(String resultFilePath) {
        ResultFilePath = resultFilePath;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public String getResultCommand() {
        return ResultCommand;
    }

    public void setResultCommand(String resultCommand) {
        ResultCommand = resultCommand;
    }

    public void clearSetupParameter(){
        SetupParameters.clear();
    }

    public ScriptMakingObject addSetupParameter(String paramName,Object paramValue){
        SetupParameters.put(paramName,paramValue);
        return  this;
    }

    /**
     * Merges the map into the existing parameters: keys already present are overwritten and the
     * others are kept.
     */
    public ScriptMakingObject addSetupParameter(Map<String,Object> map){
        SetupParameters.putAll(map);
        return  this;
    }

    public ScriptMakingObject addMeasureMaking(MeasurementMakingObject measMaking){
        MeasureMakingList.add(measMaking);
        return this;
    }

    public ScriptMakingObject addMeasureMaking(List<MeasurementMakingObject> list){
        // Unlike the single-item overload, this overload replaces the whole list.
        MeasureMakingList.clear();
        MeasureMakingList.addAll(list);
        return this;
    }

    public Map<String, Object> getSetupParameters() {
        return SetupParameters;
    }

    public List<MeasurementMakingObject> getMeasureMakingList() {
        return MeasureMakingList;
    }

    public String getScriptType() {
        return ScriptType;
    }

    public void setScriptType(String scriptType) {
        ScriptType = scriptType;
    }

    public static ScriptMakingObject CopyValueScriptResultObject(ScriptMakingObject makingObject, ScriptResultObject resultObject){
        makingObject.setSenarioName(resultObject.getSenarioName());
        makingObject.setDescription(resultObject.getDescription());
        makingObject.setResultFilePath(resultObject.getResultFilePath());
        makingObject.addSetupParameter(resultObject.getSetupParameters());
        makingObject.setScriptType(resultObject.getScriptType());
        // Observable.from over a list with no scheduler emits on the calling thread, so the
        // converted measurements are already in place when makingObject is returned. They replace
        // any earlier list, while setup parameters are merged instead.
        Observable.from(resultObject.getMeasureResultList())
                .map(resultObject1 -> MeasurementMakingObject.CopyValueByMeasResultObject(new MeasurementMakingObject(),resultObject1) )
                .toList()
                .subscribe(measurementMakingObjects -> {
                    makingObject.addMeasureMaking(measurementMakingObjects);
                })

        ;

        return makingObject;
    }
}

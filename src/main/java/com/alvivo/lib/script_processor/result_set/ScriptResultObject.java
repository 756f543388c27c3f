/*
 * Collects one script run's results: header strings, setup parameters and an ordered list of
 * MeasurementResultObject entries. After the measurements are added, checkTotalSuccess picks one
 * pass index shared by all of them, sets each entry's success flag and index, and records the
 * overall outcome. E_ScriptResultObjectMarker then writes this object out.
 */
package com.alvivo.lib.script_processor.result_set;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import java.util.List;
import java.util.Map;

public class ScriptResultObject implements Cloneable {

	private String SenarioName;
	private String MeasureStartTime;
	private String MeasureEndTime;
	private String ResultFilePath;
	private String Description;
	private String ScriptType;
	/**
	 * Chosen pass index; reset to 0 at construction and at the start of each checkTotalSuccess
	 * call.
	 */
	private int SuccessResultIndex;
	
	
	private Map<String, Object> SetupParameters;
	private List<MeasurementResultObject> MeasureResultList;
	private boolean IsTotalSuccess;
	private String FullScriptCommand;
	
	public ScriptResultObject(){
		this.SenarioName = "";
		this.MeasureStartTime = "";
		this.MeasureEndTime = "";
		this.ResultFilePath = "";
		this.Description = "";
		this.ScriptType = "";
		this.IsTotalSuccess = false;
		this.FullScriptCommand = "";
		
		this.MeasureResultList = Lists.newLinkedList();
		this.SetupParameters = Maps.newLinkedHashMap();
		
		this.SuccessResultIndexClear();
	}
	
	public boolean isTotalSuccess() {
		return IsTotalSuccess;
	}
	
	public String getSenarioName() {
		return SenarioName;
	}

	public String getMeasureStartTime() {
		return MeasureStartTime;
	}

	public String getMeasureEndTime() {
		return MeasureEndTime;
	}

	public Map<String, Object> getSetupParameters() {
		return SetupParameters;
	}

	public List<MeasurementResultObject> getMeasureResultList() {
		return MeasureResultList;
	}

	public ScriptResultObject setSenarioName(String senarioName) {
		SenarioName = senarioName;
		return this;
	}

	public ScriptResultObject setMeasureStartTime(String measureStartTime) {
		MeasureStartTime = measureStartTime;
		return this;
	}

	public ScriptResultObject setMeasureEndTime(String measureEndTime) {
		MeasureEndTime = measureEndTime;
		return this;
	}

	public ScriptResultObject addSetupParameter(String paramName, Object paramValue) {
		SetupParameters.put(paramName, paramValue);
		return this;
	}

	public String getDescription() {
		return Description;
	}

	public ScriptResultObject setDescription(String description) {
		Description = description;
		return this;
	}

	/**
	 * Tries indices 2, 3 and 4 in turn and keeps the first at which every measurement's pass flag
	 * is true. Example: flags [f,f,f,t,t] and [f,f,f,f,t] fail at 2 and 3 and pass at 4, so the
	 * index is 4 and total success is true. With an empty list the first try passes, giving index
	 * 2 and success.
	 */
	public ScriptResultObject checkTotalSuccess(){
		int idx = -1, tmpIdx; 
		boolean tmp;
		MeasurementResultObject obj;
		
		SuccessResultIndexClear();
		for(tmpIdx = 2; tmpIdx < 5; tmpIdx++){
			tmp = true;
			// The scan stops at the first failing measurement, which is marked false; earlier ones
			// are marked true, and later ones keep whatever an earlier pass set.
			for(int j = 0; j < MeasureResultList.size(); j++){
				obj = MeasureResultList.get(j);
				if(obj.getIsPassValueList().get(tmpIdx) == false){
					tmp = false;
					obj.setSucess(false);
					break;
				}
				else{
					obj.setSucess(true);
				}
			}
			if(tmp == true){
				idx = tmpIdx;
				break;
			}
		}
		//success를 찾지 못한 경우 fail
		if(idx == -1){
			// No index passed, so the last position of the first measurement's values is used: 3
			// values give 2, and no values give -1. Only a non-empty list reaches this branch.
			idx = MeasureResultList.get(0).getResultValues().size() -1;
			this.IsTotalSuccess = false;
		}
		else{
			this.IsTotalSuccess = true;
		}
		this.SuccessResultIndex = idx;
		// Every measurement gets the same index, whether or not it passed.
		for(MeasurementResultObject insideObj : MeasureResultList){
			insideObj.setPassValueIdx(SuccessResultIndex);
		}
		System.err.println("전체 조건검사 결과 : " + this.IsTotalSuccess);
		return this;
	}
	
	public ScriptResultObject addMeasureResult(MeasurementResultObject measResult){
		MeasureResultList.add(measResult);
		return this;
	}
	/**
	 * List.add at a position shifts later entries; a position outside 0 to size throws
	 * IndexOutOfBoundsException.
	 */
	public ScriptResultObject addMeasureResultAtPositon(int poistion, MeasurementResultObject measResult){
		MeasureResultList.add(poistion, measResult);
		return this;
	}

	public String getResultFilePath() {
		return ResultFilePath;
	}

	public void setResultFilePath(String resultFilePath) {
		ResultFilePath = resultFilePath;
	}

	public String getFullScriptCommand() {
		return FullScriptCommand;
	}

	public void setFullScriptCommand(String fullScriptCommand) {
		FullScriptCommand = fullScriptCommand;
	}


	public String getScriptType() {
		return ScriptType;
	}


	public void setScriptType(String scriptType) {
		ScriptType = scriptType;
	}

	public void SuccessResultIndexClear(){
		this.SuccessResultIndex = 0;
	}
	public void SuccessResultIndexIncrease(){
		this.SuccessResultIndex ++;
	}
	public int getSuccessResultIndex(){
		return SuccessResultIndex;
	}
}

/*
 * Holds one measurement's outcome: descriptive strings, the measured values and conditions that
 * makeJsonFile writes out, and pass flags that ScriptResultObject.checkTotalSuccess reads by
 * index.
 */
package com.alvivo.lib.script_processor.result_set;

import com.google.common.collect.Lists;

import java.util.List;

public class MeasurementResultObject {

	/**
	 * Set by checkTotalSuccess and written as the "Result" field of the JSON output.
	 */
	private boolean IsSucess;
	private String Tech;
	private String Measurement;
	
	private String ResultParameters;
	private String ResultDispParameterName;
	private List<Object> ResultValues;
	private List<Object> MeasureCondition;
	private List<Boolean> isPassValueList;
	/**
	 * Set by checkTotalSuccess to the chosen index, which is the same for every measurement of one
	 * result.
	 */
	private int PassValueIdx;

	public MeasurementResultObject() {
		// checkTotalSuccess reads indices 2 through 4 of this list. These five defaults cover
		// every index it reads.
		this.isPassValueList = Lists.newArrayList(false, false, false, false, false);
		this.PassValueIdx = 0;
		// Linked lists keep insertion order, which is the order the values and conditions appear
		// in the JSON arrays.
		this.ResultValues = Lists.newLinkedList();
		this.MeasureCondition = Lists.newLinkedList();
	}
	public boolean isSucess() {
		return IsSucess;
	}
	public void setSucess(boolean sucess) {
		this.IsSucess = sucess;
	}
	public String getTech() {
		return Tech;
	}
	public void setTech(String tech) {
		this.Tech = tech;
	}
	public String getMeasurement() {
		return Measurement;
	}
	public void setMeasurement(String measurement) {
		this.Measurement = measurement;
	}
	public String getResultParameters() {
		return ResultParameters;
	}
	public void setResultParameters(String resultParameters) {
		this.ResultParameters = resultParameters;
	}
	
	
	public void SetResultDispParameterName(String resultDispParameterName){
		this.ResultDispParameterName = resultDispParameterName;
	}
	public String GetResultDispParameterName(){
		return this.ResultDispParameterName;
	}
	
	/**
	 * Returns the live list, so callers can add to it directly as well as through
	 * addResultValueAtList.
	 */
	public List<Object> getResultValues() {
		return ResultValues;
	}
	public List<Object> getMeasureCondition(){
		return MeasureCondition;
	}
	
	public void addResultValueAtList(Object value){
		this.ResultValues.add(value);
	}
	public void addMeasureConditionAtList(Object value){
		this.MeasureCondition.add(value);
	}
	
	public List<Boolean> getIsPassValueList() {
		return isPassValueList;
	}
	/**
	 * A replacement list needs at least five entries, since checkTotalSuccess reads up to index 4.
	 */
	public void setIsPassValueList(List<Boolean> isPassValueList) {
		this.isPassValueList = isPassValueList;
	}
	public int getPassValueIdx() {
		return PassValueIdx;
	}
	public void setPassValueIdx(int passValueIdx) {
		this.PassValueIdx = passValueIdx;
	}
}

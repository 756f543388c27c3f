/*
 * Describes one SEM mask segment, read from JSON as strings. Its getters convert the strings and
 * replace blanks with defaults: 0L for frequencies and bandwidths, 0.0f for limits, "BOTH" for the
 * side and "RELATIVE" for the fail source. The *String getters return the raw text unchanged.
 */
package com.alvivo.csa_v1.data_processor.reducer.sys.auto.ValueTemplete;

import com.google.gson.annotations.Expose;
import com.alvivo.csa_v1.data_processor.reducer.param.ParameterReducer_AUTO_F;

import java.io.Serializable;

public class Auto_Parameter_SEM_Mask implements Serializable {

	@Expose
	String onOff;
	@Expose
	String domainSide;
	@Expose
	String startFreq;
	@Expose
	String stopFreq;
	@Expose
	String rbw;
	@Expose
	String vbw;
	@Expose
	String absStopLimit;
	@Expose
	String absStartLimit;
	@Expose
	String relStartLimit;
	@Expose
	String relStopLimit;
	@Expose
	String failSource;



	/**
	 * Unlike the other getters, onOff has no blank fallback; the raw value, null included, goes
	 * straight to the converter.
	 */
	public int getOnOff()
	{
		return ParameterReducer_AUTO_F.OnOffValueStringToIntValue(onOff);
	}
	public String getOnOffString()
	{
		return onOff;
	}

	/**
	 * A null or empty side is converted as "BOTH", so the index is taken from the same converter
	 * either way.
	 */
	public int getDomainSide()
	{
		if (this.domainSide == null || "".equals(this.domainSide)) {
			return ParameterReducer_AUTO_F.SEMDomainMaskSideValueStringToIndexValue("BOTH");
		}
		else {
			return ParameterReducer_AUTO_F.SEMDomainMaskSideValueStringToIndexValue(this.domainSide);
		}
	}
	public String getDomainSideString()
	{
		return domainSide;
	}

	/**
	 * A blank start frequency yields 0L without calling the Hz converter; stopFreq, rbw and vbw
	 * follow the same rule.
	 */
	public Long getStartFreq()
	{
		if (this.startFreq == null || "".equals(this.startFreq)) {
			return 0L;
		}
		else {
			return ParameterReducer_AUTO_F.HzStringToLongValue(this.startFreq);
		}
	}

	public String getStartFreqString()
	{
		return startFreq;
	}

	public Long getStopFreq()
	{
		if (this.stopFreq == null || "".equals(this.stopFreq)) {
			return 0L;
		}
		else {
			return ParameterReducer_AUTO_F.HzStringToLongValue(this.stopFreq);
		}
	}
	public String getStopFreqString()
	{
		return stopFreq;
	}


	public Long getRbw()
	{
		if (this.rbw == null || "".equals(this.rbw)) {
			return 0L;
		}
		else {
			return ParameterReducer_AUTO_F.HzStringToLongValue(this.rbw);
		}
	}
	public String getRbwString()
	{
		return rbw;
	}



	public Long getVbw()
	{
		if (this.vbw == null || "".equals(this.vbw)) {
			return 0L;
		}
		else {
			return ParameterReducer_AUTO_F.HzStringToLongValue(this.vbw);
		}
	}
	public String getVbwString()
	{
		return vbw;
	}


	/**
	 * Limits are parsed as power strings; a blank limit reads as 0.0f, and the three other limits
	 * do the same.
	 */
	public Float getAbsStopLimit()
	{
		if (this.absStopLimit == null || "".equals(this.absStopLimit)) {
			return 0.0f;
		}
		else {
			return ParameterReducer_AUTO_F.PowerStringToFloatValue(this.absStopLimit);
		}
	}
	public String getAbsStopLimitString()
	{
		return absStopLimit;
	}



	public Float getAbsStartLimit()
	{
		if (this.absStartLimit == null || "".equals(this.absStartLimit)) {
			return 0.0f;
		}
		else {
			return ParameterReducer_AUTO_F.PowerStringToFloatValue(this.absStartLimit);
		}
	}
	public String getAbsStartLimitString()
	{
		return absStartLimit;
	}

	public Float getRelStartLimit()
	{
		if (this.relStartLimit == null || "".equals(this.relStartLimit)) {
			return 0.0f;
		}
		else {
			return ParameterReducer_AUTO_F.PowerStringToFloatValue(this.relStartLimit);
		}
	}
	public String getRelStartLimitString()
	{
		return relStartLimit;
	}


	public Float getRelStopLimit() {
		if (this.relStopLimit == null || "".equals(this.relStopLimit)) {
			return 0.0f;
		}
		else {
			return ParameterReducer_AUTO_F.PowerStringToFloatValue(this.relStopLimit);
		}
	}

	public String getRelStopLimitString() {
		return relStopLimit;
	}

	/**
	 * A null or empty fail source is converted as "RELATIVE".
	 */
	public Integer getFailSource()
	{
		if (this.failSource == null || "".equals(this.failSource)) {
			return ParameterReducer_AUTO_F.SEMDomainMaskFailSourceStringToIndexValue("RELATIVE");
		}
		else {
			return ParameterReducer_AUTO_F.SEMDomainMaskFailSourceStringToIndexValue(this.failSource);
		}
	}

	public String getFailSourceString() {
		return failSource;
	}


}

/*
 * Describes one frequency range entry, read from JSON as strings. The getters convert on/off and
 * Hz values through ParameterReducer_AUTO_F without blank checks. Only absLimit is guarded,
 * reading as 0 when blank.
 */
package com.alvivo.csa_v1.data_processor.reducer.sys.auto.ValueTemplete;

import com.google.gson.annotations.Expose;
import com.alvivo.csa_v1.data_processor.reducer.param.ParameterReducer_AUTO_F;

import java.io.Serializable;

public class Auto_Parameter_SE_Range implements Serializable {
	@Expose
	String onOff;
	@Expose
	String startFreq;
	@Expose
	String stopFreq;
	@Expose
	String absLimit;
	/**
	 * Initialised to "Manual", so the mode stays Manual when the JSON omits it, provided the
	 * object is built through its no-arg constructor; vbwMode works the same way.
	 */
	@Expose
	String rbwMode = "Manual";
	@Expose
	String rbw;
	@Expose
	String vbwMode = "Manual";
	@Expose
	String vbw;

	public int getOnOff()
	{
		return ParameterReducer_AUTO_F.OnOffValueStringToIntValue(onOff);
	}

	public String getOnOffString()
	{
		return onOff;
	}

	/**
	 * The converter result is returned as a primitive long; getStopFreq, getRbw and getVbw do the
	 * same.
	 */
	public long getStartFreq()
	{
		return ParameterReducer_AUTO_F.HzStringToLongValue(startFreq);
	}

	public String getStartFreqString()
	{
		return startFreq;
	}

	public long getStopFreq()
	{
		return ParameterReducer_AUTO_F.HzStringToLongValue(stopFreq);
	}

	public String getStopFreqString()
	{
		return stopFreq;
	}

	public String getRbwMode()
	{
		return rbwMode;
	}

	public long getRbw()
	{
		return ParameterReducer_AUTO_F.HzStringToLongValue(rbw);
	}

	public String getRbwString()
	{
		return rbw;
	}

	/**
	 * Returns vbwMode as stored; no conversion is applied to either mode.
	 */
	public String getvBWMode()
	{
		return vbwMode;
	}

	public long getVbw()
	{
		return ParameterReducer_AUTO_F.HzStringToLongValue(vbw);
	}

	public String getVbwString()
	{
		return vbw;
	}

	/**
	 * A null or empty limit returns 0; any other text is parsed as a power string.
	 */
	public float getAbsLimit()
	{
		if (absLimit == null || absLimit.equals("")) {
			return 0;
		}
		else {
			return ParameterReducer_AUTO_F.PowerStringToFloatValue(absLimit);
		}
	}

	public String getAbsLimitString() {
		return absLimit;
	}
}

/*
 * Holds the reference channel settings of an SEM measurement as four Hz strings. Each numeric
 * getter passes its string to HzStringToLongValue with no blank fallback, and each *String getter
 * returns the raw text.
 */
package com.alvivo.csa_v1.data_processor.reducer.sys.auto.ValueTemplete;

import com.google.gson.annotations.Expose;
import com.alvivo.csa_v1.data_processor.reducer.param.ParameterReducer_AUTO_F;

import java.io.Serializable;

public class Auto_Parameter_SEM_RefCh implements Serializable {
	@Expose
	String span;
	@Expose
	String rbw;
	@Expose
	String vbw;
	@Expose
	String integrationBW;




	/**
	 * Whatever the converter returns for a null or empty string is returned unchanged.
	 */
	public Long getIntegrationBW()
	{
		return ParameterReducer_AUTO_F.HzStringToLongValue(integrationBW);
	}

	public String getIntegrationBWString()
	{
		return integrationBW;
	}

	public Long getRbw()
	{
		return ParameterReducer_AUTO_F.HzStringToLongValue(rbw);
	}
	public String getRbwString()
	{
		return rbw;
	}

	public Long getVbw()
	{
		return ParameterReducer_AUTO_F.HzStringToLongValue(vbw);
	}
	public String getVbwString()
	{
		return vbw;
	}

	public Long getSpan()
	{
		return ParameterReducer_AUTO_F.HzStringToLongValue(span);
	}

	public String getSpanString()
	{
		return span;
	}

}

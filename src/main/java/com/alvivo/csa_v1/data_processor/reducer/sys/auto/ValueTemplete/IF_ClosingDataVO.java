/*
 * Carries spectrum settings and a frequency threshold as text fields, each marked with @Expose for
 * Gson.
 */
package com.alvivo.csa_v1.data_processor.reducer.sys.auto.ValueTemplete;

import com.google.gson.annotations.Expose;

public class IF_ClosingDataVO {
	@Expose
	public String freqThreshold;
	@Expose
	public String centerFreq;
	@Expose
	public String span;
	@Expose
	public String atten;
	@Expose
	public String offset;
	@Expose
	public String rbw;
	@Expose
	public String vbw;
	@Expose
	public String antennaGain;
}

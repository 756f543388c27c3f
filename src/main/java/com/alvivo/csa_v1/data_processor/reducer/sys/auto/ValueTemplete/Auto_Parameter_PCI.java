/*
 * Implements IAutoParameter for a PCI item that only carries settings. Typed setters turn numbers
 * into display strings through ParameterDefineSettingCSA formatters and keep them in Gson-exposed
 * fields. Most measurement hooks are empty or return null or 0, so no per-sweep results are
 * stored. The item keeps a results multimap that only SetResultClear empties, a best-result map
 * that SetBestResult replaces, and a skip counter that IsLastMeasure reads.
 */
package com.alvivo.csa_v1.data_processor.reducer.sys.auto.ValueTemplete;

import com.google.common.collect.ArrayListMultimap;
import com.google.common.collect.Maps;
import com.google.common.collect.Multimap;
import com.google.gson.annotations.Expose;
import com.alvivo.features.ParameterDefineSettingCSA;
import com.alvivo.lib.event_processor.action_based.Action_F;

import java.util.Map;

public class Auto_Parameter_PCI implements IAutoParameter
{
	
	
	private boolean isUse = true;
	private Multimap measResultMap = ArrayListMultimap.create();
	Map  BestResultDataMap = Maps.newHashMap();
	private int measSkipCount =0;
	
	@Override
	public String getId()
	{
		return "";
	}
	
	@Override
	public String getServiceName() {
		return null;
	}
	
	@Expose
	String centerFrequency;
	@Expose
	String antennaGain;
	@Expose
	String attenuatorMode;
	@Expose
	String attenuation;
	@Expose
	String duplex;
	@Expose
	String preamp;
	@Expose
	String profile;
	@Expose
	String offset;
	String cableloss;
	@Expose
	String memo;


	@Override
	public String isParameterNullCheck()
	{
		return "";
	}


	public void setCenterFrequency(long freq)
	{
		// The frequency is stored in the unit-formatted text that getHzUnitEx produces, not as a
		// number.
		centerFrequency = ParameterDefineSettingCSA.getHzUnitEx(freq,true);
	}

	public void setAttenuatorMode(int mode)
	{
		attenuatorMode = ParameterDefineSettingCSA.getAutoManualString(mode);
	}


	public void setAttenuation(float data)
	{
		attenuation = String.valueOf(data);
	}


	public void setPreamp(int data)
	{
		// Preamp uses the same AUTO/MANUAL formatter as attenuatorMode.
		preamp = ParameterDefineSettingCSA.getAutoManualString(data);
	}


	public void setDuplex(int data)
	{
		duplex = ParameterDefineSettingCSA.getLteDuplexString(data);
	}

	public void setProfile( int data )
	{
		profile = ParameterDefineSettingCSA.GetProfile(data);
	}

	public void setAntennaGain( float data )
	{
		antennaGain = String.valueOf(data);
	}

	public void setMemo( String data )
	{
		memo = data;
	}


	public String GetParameterName()
	{
		return "PCI";
	}

	public Auto_Parameter_PCI()
	{
		measResultMap = ArrayListMultimap.create();
		measResultMap.clear();
	}

	@Override
	public boolean IsUse() {
		return isUse;
	}

	@Override
	public void SetUse(boolean useFlag) {
		isUse = useFlag;
	}

	@Override
	public void SetResult(Map measDataSet) {

	}

	@Override
	public void SetResultClear() {
		measResultMap.clear();

	}

	@Override
	public Multimap GetResults() {
		return measResultMap;
	}

	@Override
	public Multimap GetGateResults() {
		return null;
	}

	@Override
	public Map GetBestResult() {
		return BestResultDataMap;
	}

	@Override
	public Map GetTimeGate() {
		return null;
	}

	@Override
	public void SetTimeGate(Map gateMap) {

	}

	@Override
	public Map GetIndicator() {
		return null;
	}

	@Override
	public void SetIndicator(Map indicatorMap) {

	}

	@Override
	public Map GetSendData() {
		return null;
	}

	@Override
	public void SetSendData(Map sendDataMap) {

	}

	@Override
	public void SetBestResult(Map bestMap) {
		// Clears the map before copying, so it holds only bestMap's entries afterwards; a null
		// bestMap makes putAll throw after the clear.
		BestResultDataMap.clear();
		BestResultDataMap.putAll(bestMap);
	}

	@Override
	public void MeasDataProcessing(final com.alvivo.csa_v1.data_processor.reducer.sys.auto.ValueTemplete.Auto_Service service, com.alvivo.lib.event_processor.action_based.Action_F action, final Map<String, Object> processingMessageFromACP)
	{

	}

	@Override
	public int GetMeasCountMax() {
		return 0;
	}

	@Override
	public int GetMeasCount() {
		return 0;
	}

	@Override
	public void SetMeasCount(int cnt) {
		measSkipCount = cnt;
	}


	@Override
	public boolean IsLastMeasure() {
		// Reports the end only while the skip count is positive; zero or below resets it to 0.
		// Example: SetMeasCount(2) then one DecreaseMeasCount leaves 1, giving true. A second
		// decrement leaves 0, giving false with the count held at 0.
		boolean isEnd = false;
		if(measSkipCount > 0 ) isEnd = true;
		else
		{
			isEnd = false;
			measSkipCount = 0;
		}
		return isEnd;
	}


	@Override
	public void DecreaseMeasCount() {
		measSkipCount--;
	}

	@Override
	public void SetUserOffset(float offst) {
		offset = String.valueOf(offst);
	}

	@Override
	public float GetUserOffset() {
		// Float.parseFloat throws on null or non-numeric text, so SetUserOffset must run first;
		// GetCableLoss likewise needs SetCableLoss.
		return Float.parseFloat(offset);
	}

	@Override
	public void SetCableLoss(float offst) {
		cableloss = String.valueOf(offst);
	}

	@Override
	public float GetCableLoss() {
		return Float.parseFloat(cableloss);
	}

	/**
	 * Path, RX/TX, bandwidth and service name are accepted and discarded.
	 */
	@Override
	public void SetPath(String path) {

	}

	@Override
	public void SetRXTX(String path) {

	}

	@Override
	public void SetBandwidth(String path) {

	}

	@Override
	public void SetService_name(String path) {

	}

}

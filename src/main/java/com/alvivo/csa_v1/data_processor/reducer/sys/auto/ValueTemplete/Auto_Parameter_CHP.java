/*
 * Holds the settings of a channel power auto-test as strings in Gson-exposed fields. It converts
 * them into typed values through ParameterReducer_AUTO_F and NumbersUtil, and checks them for
 * missing or unknown entries. It also turns each measurement data set into a pass/fail result map.
 * MeasDataProcessing handles each measurement response: it acknowledges it, updates progress and
 * calls SetResult, then either publishes all results or schedules the next one-shot sweep. It
 * relies on the result maps, measurement counter and path/band fields kept by AbsAutoParameter.
 */
package com.alvivo.csa_v1.data_processor.reducer.sys.auto.ValueTemplete;

import com.google.common.collect.Maps;
import com.google.gson.annotations.Expose;
import com.alvivo.csa_v1.AppController_CSA;
import com.alvivo.csa_v1.data_processor.reducer.param.ParameterReducer_AUTO_F;
import com.alvivo.features.FeatureCSA;
import com.alvivo.features.ParameterDefineSettingCSA;
import com.alvivo.lib.app.TechType;
import com.alvivo.lib.event_processor.action_based.ActionCreator_F;
import com.alvivo.lib.event_processor.action_based.ActionType_F;
import com.alvivo.lib.event_processor.action_based.Action_F;
import com.alvivo.lib.util.NumbersUtil;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.schedulers.Schedulers;

public class Auto_Parameter_CHP extends AbsAutoParameter{

	@Expose	String centerFrequency;
	@Expose	String span;
	@Expose	String offset;
	@Expose	String referenceLevel;
	@Expose String attenuatorMode;
	@Expose String attenuator;
	@Expose	String rbw;
	@Expose	String vbw;
	@Expose	String averageHoldMode;
	@Expose	int averageHoldNum;
	@Expose	String traceMode;
	@Expose	String traceType;
	@Expose	String detector;
	@Expose	String integrationBW;
	@Expose	String thresholdMax;
	@Expose	String thresholdMin;
	
	public String getName() {
		return "Channel Power";
	}

	/**
	 * Only null or the empty string count as missing, so a boxed number such as averageHoldNum is
	 * always treated as present.
	 */
	public Boolean isParameterNullCheck(Object param){
		if(param==null)return true;
		if("".equals(param))return true;
		return false;
	}

	/**
	 * Removes spaces and upper-cases the value, then compares it against display values 0 to 14.
	 * It returns "name(value)," when none match; for example an unmatched vbw "3 x" gives "vbw(3
	 * x),".
	 */
	public String isRVBWCheck(Object param, String paramName){
		// A null or empty field is reported only by the null check, not here as well.
		if(param==null || "".equals(param))return "";

		for(int i = 0 ;i<15;i++){
			String strVBW = ParameterDefineSettingCSA.getRVBWDispValue(i);
			strVBW = strVBW.toUpperCase();
			if(strVBW.equals(((String)param).replaceAll(" ","").toUpperCase())){
				return "";
			}
		}
		return String.format("%s(%s),",paramName,param);
	}

	@Override
	public String isParameterNullCheck() {
		String failParam = "";

		if(isParameterNullCheck(centerFrequency))
			failParam += "centerFrequency,";
		if(isParameterNullCheck(thresholdMin))
			failParam += "thresholdMin,";
		if(isParameterNullCheck(thresholdMax))
			failParam += "thresholdMax,";
		if(isParameterNullCheck(referenceLevel))
			failParam += "referenceLevel,";
		if(isParameterNullCheck(attenuatorMode))
			failParam += "attenuatorMode,";
		if(isParameterNullCheck(attenuator))
			failParam += "attenuator,";
		if(isParameterNullCheck(span))
			failParam += "span,";
		if(isParameterNullCheck(rbw))
			failParam += "rbw,";
		if(isParameterNullCheck(vbw))
			failParam += "vbw,";
		
		// An unrecognised rbw or vbw is listed with its value, while a missing one is reported
		// only by name above.
		failParam += isRVBWCheck(rbw,"rbw");
		failParam += isRVBWCheck(vbw,"vbw");
		
		if(isParameterNullCheck(traceMode))
			failParam += "traceMode,";
		if(isParameterNullCheck(traceType))
			failParam += "traceType,";
		if(isParameterNullCheck(detector))
			failParam += "detector,";
		// averageHoldNum is a primitive int boxed here, so this check never flags it.
		if(isParameterNullCheck(averageHoldNum))
			failParam += "averageHoldNum,";
		if(isParameterNullCheck(integrationBW))
			failParam += "integrationBW,";
		// Drops the trailing comma left by the last appended entry.
		if(failParam.length() > 0)
			failParam = failParam.substring(0, failParam.length()-1);
		return failParam;
	}

	public Long getCenterFrequency() {
		// The centerFrequency unit is 'Hz'
		return ParameterReducer_AUTO_F.HzStringToLongValue(centerFrequency);
	}

	public Long getSpan() {
		// The span unit is 'Hz'
		return ParameterReducer_AUTO_F.HzStringToLongValue(span);
	}

	public void setOffset(float offset) {
		this.offset = String.valueOf(offset);
	}
	
	/**
	 * A null or unparseable offset makes Float.parseFloat throw, and the method then returns 0.
	 */
	public float getOffset() {
		try {
			return Float.parseFloat(offset);
		}
		catch (Exception e) {
			return 0;
		}
	}
	
	/**
	 * An unset mode falls back to the value mapped from "MANUAL".
	 */
	public int getAttenuatorMode(){
		if(attenuatorMode == null || "".equals(attenuatorMode))
			return ParameterReducer_AUTO_F.AutoManualValueStringToIntValue("MANUAL");
		
		return ParameterReducer_AUTO_F.AutoManualValueStringToIntValue(attenuatorMode);
	}

	public void setAttenuatorMode(String attenuatorMode){
		this.attenuatorMode = attenuatorMode;
	}
	
	public float getAttenuator() {
		if(attenuator == null || "".equals(attenuator))
			return 0.f;
		
		return NumbersUtil.convertType(float.class, attenuator);
	}
	
	public void setAttenuator(String attenuator) {
		this.attenuator = attenuator;
	}

	public int getReferenceLevel() {
		if(referenceLevel == null || "".equals(referenceLevel))
			return 0;
		
		return NumbersUtil.convertType(int.class, referenceLevel);
	}

	public Long getRbw() {
		return ParameterReducer_AUTO_F.HzStringToLongValue(rbw);
	}

	public Long getVbw() {
		return ParameterReducer_AUTO_F.HzStringToLongValue(vbw);
	}

	/**
	 * An unset mode returns 1 directly instead of a converted string.
	 */
	public int getAverageHoldMode() {
		if(averageHoldMode == null || "".equals(averageHoldMode))
			return 1;
		
		return  ParameterReducer_AUTO_F.OnOffValueStringToIntValue(averageHoldMode);
		
	}

	public int getAverageHoldNum() {
		// An int is never equal to "", so this branch is never taken and the value always goes
		// through convertType.
		if("".equals(averageHoldNum))
			return 0;
	
		return NumbersUtil.convertType(int.class, averageHoldNum);
	}

	public int getTraceMode() {
		return ParameterReducer_AUTO_F.TraceModeValueStringToIntValue(traceMode);
	}

	public int getTraceType() {
		return ParameterReducer_AUTO_F.TraceTypeValueStringToIntValue(traceType);
	}

	public int getDetector() {
		return ParameterReducer_AUTO_F.TraceDetectorValueStringToIntValue(detector);
	}
	
	public String getTraceModeString() {
		return traceMode;
	}

	public String getTraceTypeString() {
		return traceType;
	}

	public String getDetectorString() {
		return detector;
	}

	public long getIntegrationBW() {
		//unit : Hz
		return 	ParameterReducer_AUTO_F.HzStringToLongValue(integrationBW);	
	}
	
	public String getIntegrationBWString() {
		//unit : Hz
		if(integrationBW == null)
			return "";
		
		return integrationBW;
	}

	public float getThresholdMax() {
		//unit : dBm
		if(thresholdMax == null || "".equals(thresholdMax))
			return 0.f;
				
		return ParameterReducer_AUTO_F.PowerStringToFloatValue(thresholdMax);
	}

	public String getThresholdMaxString() {
		if(thresholdMax == null || "".equals(thresholdMax))
			return "";
		
		return thresholdMax;
	}
	
	/**
	 * Only null is treated as unset here, so an empty string still reaches the power converter.
	 */
	public float getThresholdMin() {
		// unit : dBm
		if(thresholdMin == null)
			return 0;
		return ParameterReducer_AUTO_F.PowerStringToFloatValue(thresholdMin);

	}

	public String getThresholdMinString() {
		// unit : dBm
		if(thresholdMin == null)
			return "";
		return thresholdMin;
	}
	
	@Override
	public String GetParameterName() {
		return "CHP";
	}

	public void SetTimeGateResult(Map measDataSet) {
		// The raw data arrives under "RAW" but is stored under the lowercase key "raw".
		gateResultMap.put("raw", measDataSet.get("RAW"));
	}

	@Override
	public void SetResult(Map measDataSet) {

		int isSuccess = 0;

		TechType techType = (TechType)measDataSet.get("TECH_TYPE");
		String TechStr = TechType.GetTechString(techType);
		int traceSelIdx = NumbersUtil.convertType(int.class,AppController_CSA.INSTANCE.GetDataStore().GetData(TechStr + ":CP:TRACE_SEL_IDX"));

		// With TechStr "NR5G" and index 0, the key becomes "NR5G:CP:CP_POWER[0]".
		Float measData = NumbersUtil.convertType(float.class,measDataSet.get(String.format(TechStr + ":CP:CP_POWER[%d]",traceSelIdx)));
		if(getThresholdMin() < measData && measData < getThresholdMax())
			isSuccess = 1;
	
		// The cast unboxes to boolean, so the data set must contain SYS:OVER_FLOW.
		boolean isOVF = (boolean) measDataSet.get("SYS:OVER_FLOW");
		String dataMsg = String.format("%.2f dBm", measData);
		// With the feature on, an overflow forces a fail and replaces the formatted dBm text with
		// the unformatted float plus "(OVF)". The OVF flag is stored in either case.
		if(FeatureCSA.SUPPORT_AUTO_TEST_OVF_DISPLAY) {
			if(isOVF)
			{
				isSuccess = 0;
				dataMsg = measData+"(OVF)";
			}
		}
		measResultMap.put("OVF", isOVF);
				
		measResultMap.put("RAW", measDataSet.get("RAW"));
		measResultMap.put("FLAG", isSuccess);		
		measResultMap.put("DATA", dataMsg);
		measResultMap.put("FREQ", getCenterFrequency());
		measResultMap.put("PATH", path);
		measResultMap.put("RX_TX", rxtx);
		measResultMap.put("SERVICE_NAME", service_name);
		measResultMap.put("BAND_WIDTH", bandwidth);
		// The test time is stored as epoch milliseconds in string form.
		measResultMap.put("TEST_TIME", ""+System.currentTimeMillis());
	}

	@Override
	public void MeasDataProcessing(final Auto_Service auto_service, Action_F action_f, Map<String,Object> dataSet) {
		super.MeasDataProcessing(auto_service, action_f, dataSet);

		// A data set with fewer than three entries is acknowledged and given a default result at
		// the center frequency. It returns early, so the measurement count is not decreased.
		if(dataSet.size() < 3){
			ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SET:PARM:AUTO:MEAS:RESPONSE:OK",true);
			SetResultDefault(action_f, getCenterFrequency());
			return;
		}

		int syncFlag = NumbersUtil.convertType(int.class,AppController_CSA.INSTANCE.GetDataStore().GetData("SYS:SSB_SYNC_FLAG"));
		// For NR5G without SSB sync, a set timeout flag ends processing with no acknowledgement or
		// result. Otherwise, after a first timeout with a count of at most 5, the sweep is resent,
		// linked to the action, and the count stays unchanged. In all other cases processing falls
		// through and records the result.
		if(getTechTypeString().equals("NR5G")){
			if(syncFlag == 0){
				boolean isTimeOut = (boolean) AppController_CSA.INSTANCE.GetDataStore().GetData("AUTO:TIME_OUT_FLAG");
				if(isTimeOut){
					return;
				}
				else{
					boolean isTimeOutFirst = (boolean)AppController_CSA.INSTANCE.GetDataStore().GetData("AUTO:TIME_OUT_FIRST",false);
					int timeOutCount = NumbersUtil.convertType(int.class, AppController_CSA.INSTANCE.GetDataStore().GetData("AUTO:TIME_OUT_COUNT",0));
					// SSB not synced yet: measure again instead of storing the result
					if(isTimeOutFirst && timeOutCount <= 5){
						action_f.setLink(AppController_CSA.INSTANCE.SendMessage(getTechTypeString() + ":MEAS:START:CP:SWEEP:ONESHOT",0,false));
						return;
					}
				}
			}
		}

		ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SET:PARM:AUTO:MEAS:RESPONSE:OK",true);
		// The count is decreased before progress is computed, so the current measurement is
		// included. For example, with max 3 and 2 remaining, PROGRESS_STATE is 1.
		DecreaseMeasCount();
		Map<String, Object> progessData = Maps.newHashMap();
		int max = GetMeasCountMax();
		int current = max - GetMeasCount();

		progessData.put("PROGRESS_MAX", max);
		progessData.put("PROGRESS_STATE", current);

		AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UPDATE_VIEW,	"AUTO:DISPLAY:ITEM:PROGRESS", progessData, true);

		SetResult(dataSet);	
		// After the last measurement, all collected results are sent to the display update and
		// linked to the action.
		if (IsLastMeasure())
		{
			action_f.setLink(AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM,"AUTO:DISPLAY:ITEM:UPDATE", GetResults(), false));
		}
		else
		{		
		    // Otherwise, after 150 ms on a new thread, the timeout check for the currently set
		    // parameter is reset and the next sweep starts. Any error from this chain is silently
		    // dropped.
		    Observable.just(0).observeOn(Schedulers.newThread()).delay(150, TimeUnit.MILLISECONDS).subscribe(new Subscriber<Integer>() {
				@Override
				public void onCompleted() {}
				@Override
				public void onError(Throwable e) {}
				@Override
				public void onNext(Integer integer) {
					IAutoParameter currentParameter = (IAutoParameter) AppController_CSA.INSTANCE.GetDataStore().GetData("AUTO:MEAS:PARM:SET");
					ParameterReducer_AUTO_F.responseTimeOutCheck(currentParameter, false);//Time out time reset
					AppController_CSA.INSTANCE.SendMessage(getTechTypeString() + ":MEAS:START:CP:SWEEP:ONESHOT",0,true);
	    		}
		    });
		}		
	}
}

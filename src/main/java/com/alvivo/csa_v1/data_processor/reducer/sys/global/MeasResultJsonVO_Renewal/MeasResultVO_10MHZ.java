/*
 * Builds the pass/fail record for a 10 MHz clock check from a swept spectrum analyzer trace, and
 * restores the analyzer settings from such a record for replay. The constructor runs a fixed
 * order: it reads the minimum threshold from the store, then setResultData judges the trace
 * against it, then setResultParam fills the JSON with common data, parameters and data.
 * jsonLoadParamForReplay works in the other direction: it reads the saved parameter, data, offset
 * and cable-loss values and pushes them to the controller as SET_PARM actions. It then returns the
 * stored result as an index.
 */
package com.alvivo.csa_v1.data_processor.reducer.sys.global.MeasResultJsonVO_Renewal;

import com.google.gson.JsonObject;
import com.alvivo.csa_v1.AppController_CSA;
import com.alvivo.csa_v1.data_processor.reducer.sys.global.Global_AutoTestScenario;
import com.alvivo.features.ParameterDefineSettingCSA;
import com.alvivo.lib.app.MeasurementType;
import com.alvivo.lib.app.TechType;
import com.alvivo.lib.contents.global_auto.AutoTestScenarioType;
import com.alvivo.lib.event_processor.action_based.ActionType_F;
import com.alvivo.lib.util.NumbersUtil;

import java.util.Map;

public class MeasResultVO_10MHZ extends MeasResultVO_Abs {

	private float power10MHz;
	private float ThresholdMIN = 0.0f;
	
	public MeasResultVO_10MHZ(){}
	public MeasResultVO_10MHZ(Global_AutoTestScenario scenarioVO, Map dataMap){
		logType = ParameterDefineSettingCSA.GlobalLoggingType.AUTO;

		techType = TechType.SA_SETUP;

		this.scenarioVO = scenarioVO;
		// This must run before setResultData, which compares against ThresholdMIN. The value is
		// read through an int conversion, with 0 passed as the second argument to GetData.
		this.ThresholdMIN = NumbersUtil.convertType(int.class, store_f.GetData("SP:SA:THRESHOLD_MIN", 0));

		setResultData(dataMap);
		setResultParam();
	}

	@Override
	public String getMeasCmdName() {
		return MeasurementType.GetMeasString(MeasurementType.SP_SWEPT_ANALYZER);
	}

	@Override
	public String getMeasName() {
		return AutoTestScenarioType.MeasType._10MHzClock.getName_2();
	}
	
	@Override
	public void setResultData(Map<String, Object> dataMap) {
		// RAW is stored before the timeout check, so a timed-out result still carries its raw
		// data.
		setMeasData((byte[])dataMap.get("RAW"));

		// Test Result
		if(dataMap.containsKey("GLOBAL_AUTO:TIMEOUT")){
			// A timeout skips the trace entirely and sets result 9, message "-" and power 0.
			power10MHz = 0.0f;
			result = 9;
			resultMSG = "-";
			return;
		}
		
		// Only point 500 is used, so the trace needs at least 501 entries; a shorter or null trace
		// leaves the -1000 marker.
		float arrTraceData[] = (float[])dataMap.get("SP:SA:TRACE_DATA[0]");
		
		// -1000 marks a missing trace point
		float fTemp = -1000.0f;
		if(arrTraceData!=null && arrTraceData.length>500){
			fTemp = arrTraceData[500];
		}

		power10MHz = fTemp;
		
		// For a missing point the result is 0, and the message reads "-1000.00 dBm".
		if(power10MHz==-1000.0f){
			result = 0;
		}else{
			// Passes when power is at or above the threshold. With threshold 0, a reading of 2.5
			// gives 1, -3.2 gives 0, and exactly 0 gives 1.
			result = !(ThresholdMIN>power10MHz) ? 1 : 0 ;
		}
		resultMSG = String.format("%.2f dBm", power10MHz);
	}
	
	@Override
	public void setResultParam() {
		setCommonData();
		
		setParameter();
		setData();
	}

	/**
	 * Trace settings are read for trace index 0 under the "tech:meas" prefix.
	 * jsonLoadParamForReplay reads back traceMode, traceDetector and averageHoldNum by these same
	 * property names.
	 */
	protected void setParameter() {
		String techMeasStr = String.format("%s:%s", getTechName(), getMeasCmdName());
		int traceMode = NumbersUtil.convertType(int.class, store_f.GetData(String.format("%s:TRACE_MODE[0]", techMeasStr)));
		int traceDetector = NumbersUtil.convertType(int.class, store_f.GetData(String.format("%s:DETECTOR_TYPE[0]", techMeasStr)));
		int averHoldNum = NumbersUtil.convertType(int.class, store_f.GetData(String.format("%s:AVG_HOLD_NUM[0]", techMeasStr)));
		float thresholdMin = NumbersUtil.convertType(float.class, ThresholdMIN);

		parameter.addProperty("power10MHz", String.format("%.2f dBm", power10MHz));
		parameter.addProperty("traceMode", ParameterDefineSettingCSA.getTraceModeString(traceMode));
		parameter.addProperty("traceDetector", ParameterDefineSettingCSA.getTraceDetectorString(traceDetector));
		parameter.addProperty("averageHoldNum", String.valueOf(averHoldNum));
		parameter.addProperty("thresholdMin", String.valueOf(thresholdMin));

		measJsonOb.add("parameter", parameter);
	}

	/**
	 * The local result hides the field, so replay returns the stored result without changing this
	 * object. Every key read here must exist, because Gson's get returns null for an absent member
	 * and getAsString would then fail.
	 */
	public int jsonLoadParamForReplay(TechType techType, MeasurementType measurementType, JsonObject measJsonOb) {
		
	    int result = -1;
		int otherTraceType = 2;
		int traceNo = 0;
		
		String techStr = TechType.GetTechString(techType);
		String techMeasStr = String.format("%s:%s", TechType.GetTechString(techType), MeasurementType.GetMeasString(measurementType));
		
		JsonObject parameterJsonOb = measJsonOb.getAsJsonObject( "parameter");
        JsonObject dataJsonOb = measJsonOb.getAsJsonObject("data");
		
        //parameter
		String traceMode = parameterJsonOb.get("traceMode").getAsString();
		String traceDetector = parameterJsonOb.get("traceDetector").getAsString();
		String averageHoldNum = parameterJsonOb.get("averageHoldNum").getAsString();
	    
		//data	
		String frequency = dataJsonOb.get("frequency").getAsString();
		String indicator = dataJsonOb.get("indicator").getAsString();
		
		//measurement data
	    String offset = measJsonOb.get("offset").getAsString();
	    String cableLoss = measJsonOb.get("cableLoss").getAsString();
	    
	    AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, techStr+ ":CF", NumbersUtil.convertType(long.class, unitConvert(frequency)), true);
		// The saved offset and cable loss are added into one OFFSET value.
		AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, techStr+":OFFSET", NumbersUtil.convertType(float.class, offset)+NumbersUtil.convertType(float.class, cableLoss), true);
		
		AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, techMeasStr+":TRACE_MODE[0]", ParameterDefineSettingCSA.getTraceModeIdxByString(traceMode), true);
		AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, techMeasStr+":DETECTOR_TYPE[0]", ParameterDefineSettingCSA.getTraceDetectorIdxByString(traceDetector), true);
		AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, techMeasStr+":AVG_HOLD_NUM[0]", NumbersUtil.convertType(int.class, averageHoldNum), true);
	
		// Trace 0 is selected with type 1, and traces 1 to 4 get type 2, so only the first trace
		// gets type 1.
		AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, techMeasStr+":TRACE_SEL_IDX", traceNo, true);
		AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, techMeasStr+":TRACE_TYPE["+traceNo+"]", 1, true);
		AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, techMeasStr+":TRACE_TYPE["+ (traceNo+1) +"]", otherTraceType, true);
		AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, techMeasStr+":TRACE_TYPE["+ (traceNo+2) +"]", otherTraceType, true);
		AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, techMeasStr+":TRACE_TYPE["+ (traceNo+3) +"]", otherTraceType, true);
		AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, techMeasStr+":TRACE_TYPE["+ (traceNo+4) +"]", otherTraceType, true);
		
		// The spectrogram mode is set to traceNo, which is 0.
		AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "SP:SA:SPECTROGRAM:MODE", traceNo, true);
		
		targetIndicatorActive(techType, indicator);
		
		// Result must come last, after all settings and the indicator are restored.
		String strResult = measJsonOb.get("result").getAsString();		
		result = getTestResultIdxByString(strResult);
		
		return result;
	}
}

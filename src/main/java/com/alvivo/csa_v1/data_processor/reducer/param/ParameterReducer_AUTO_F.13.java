package com.alvivo.csa_v1.data_processor.reducer.param;

import com.alvivo.csa_v1.data_processor.reducer.sys.auto.ValueTemplete.Auto_Parameter_10MHz;
import com.alvivo.csa_v1.data_processor.reducer.sys.auto.ValueTemplete.Auto_Parameter_ACLR;
import com.alvivo.csa_v1.data_processor.reducer.sys.auto.ValueTemplete.Auto_Parameter_CHP;
import com.alvivo.csa_v1.data_processor.reducer.sys.auto.ValueTemplete.Auto_Parameter_CONST;
import com.alvivo.csa_v1.data_processor.reducer.sys.auto.ValueTemplete.Auto_Parameter_HD;
import com.alvivo.csa_v1.data_processor.reducer.sys.auto.ValueTemplete.Auto_Parameter_MODACC;
import com.alvivo.csa_v1.data_processor.reducer.sys.auto.ValueTemplete.Auto_Parameter_OBW;
import com.alvivo.csa_v1.data_processor.reducer.sys.auto.ValueTemplete.Auto_Parameter_RNF;
import com.alvivo.csa_v1.data_processor.reducer.sys.auto.ValueTemplete.Auto_Parameter_SE;
import com.alvivo.csa_v1.data_processor.reducer.sys.auto.ValueTemplete.Auto_Parameter_SEM;
import com.alvivo.csa_v1.data_processor.reducer.sys.auto.ValueTemplete.Auto_Parameter_TAE;
import com.alvivo.csa_v1.data_processor.reducer.sys.auto.ValueTemplete.Auto_Parameter_W_CDP;
import com.alvivo.csa_v1.data_processor.reducer.sys.auto.ValueTemplete.Auto_Parameter_W_EVM;
import com.alvivo.csa_v1.data_processor.reducer.sys.auto.ValueTemplete.IAutoParameter;
import com.alvivo.csa_v1.protocol.ProtocolLoader_CSA;
import com.alvivo.lib.event_processor.action_based.reducer.IReducer_F;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Turns auto-measurement parameter objects into the JSON setup the server expects, with one layout
 * per parameter type.
 */
public class ParameterReducer_AUTO_F implements IReducer_F {
	// Builds the server-side JSON setup for each kind of auto parameter.
	private JSONObject MakeSetupForServer(IAutoParameter iAutoParameter, boolean is5GNR) {
		// A JSONException from any put is caught, so the caller can get a partly filled object
		// holding only the keys added before the failure. A null measTypeMap entry fails when
		// unboxed for Integer.toHexString, and that exception is not caught here. The result is
		// null only if the constructor itself throws.
		JSONObject jsonObject = null;

		try {
			jsonObject = new JSONObject();
			// CHP
			if (iAutoParameter instanceof Auto_Parameter_CHP) {
				// The measurement code is sent as lowercase hex with no prefix. For example, a map
				// value of 26 becomes "1a".
				jsonObject.put("measurement", Integer.toHexString(ProtocolLoader_CSA.INSTANCE.measTypeMap.get("CHANNEL_POWER")));

				// Each branch must cast to the type its instanceof test checked, or this cast
				// throws ClassCastException.
				Auto_Parameter_CHP parameter_chp = (Auto_Parameter_CHP) iAutoParameter;
				// Offset and cable loss are sent as strings built with String.valueOf. For
				// example, a value of 1.5 is sent as "1.5", not as a JSON number.
				jsonObject.put("offset", String.valueOf(parameter_chp.getOffset()));
				jsonObject.put("cableloss", String.valueOf(parameter_chp.GetCableLoss()));
				jsonObject.put("detector", parameter_chp.getDetectorString());
				jsonObject.put("traceMode", parameter_chp.getTraceModeString());
				jsonObject.put("integrationBW", parameter_chp.getIntegrationBWString());
				jsonObject.put("thresholdMax", parameter_chp.getThresholdMaxString());
				jsonObject.put("thresholdMin", parameter_chp.getThresholdMinString());

				// The result of MakeSetup5GNR replaces jsonObject, so any puts for this branch
				// must come before this call or be made on the returned object. Only CHP, OBW,
				// ACLR and SEM honour is5GNR. SE, HD and the remaining types ignore it.
				if (is5GNR) jsonObject = MakeSetup5GNR(jsonObject);
			} // OBW
			else if (iAutoParameter instanceof Auto_Parameter_OBW) {
				jsonObject.put("measurement", Integer.toHexString(ProtocolLoader_CSA.INSTANCE.measTypeMap.get("OCCUPIED_BW")));

				Auto_Parameter_OBW parameter_obw = (Auto_Parameter_OBW) iAutoParameter;
				jsonObject.put("offset", String.valueOf(parameter_obw.getOffset()));
				jsonObject.put("cableloss", String.valueOf(parameter_obw.GetCableLoss()));
				jsonObject.put("detector", parameter_obw.getDetectorString());
				jsonObject.put("traceMode", parameter_obw.getTraceModeString());
				jsonObject.put("obwpower", parameter_obw.getObwpowerString());
				jsonObject.put("thresholdMax", parameter_obw.getThresholdMaxString());
				jsonObject.put("thresholdMin", parameter_obw.getTotalPowerMinString());
				jsonObject.put("x", parameter_obw.getXString());
				if (is5GNR) jsonObject = MakeSetup5GNR(jsonObject);
			} // ACLR
			else if (iAutoParameter instanceof Auto_Parameter_ACLR) {
				jsonObject.put("measurement", Integer.toHexString(ProtocolLoader_CSA.INSTANCE.measTypeMap.get("ACLR")));

				Auto_Parameter_ACLR parameter_aclr = (Auto_Parameter_ACLR) iAutoParameter;
				jsonObject.put("offset", String.valueOf(parameter_aclr.getOffset()));
				jsonObject.put("cableloss", String.valueOf(parameter_aclr.GetCableLoss()));
				jsonObject.put("detector", parameter_aclr.getDetectorString());
				jsonObject.put("traceMode", parameter_aclr.getTraceModeString());

				// The carrier setup is sent as a nested object under "carrierSetup" rather than as
				// flat keys.
				JSONObject carrierSetupTemp = new JSONObject();
				carrierSetupTemp.put("carriers", parameter_aclr.getCarrierSetup().getCarriers());
				carrierSetupTemp.put("refCarriers", parameter_aclr.getCarrierSetup().getRefCarriers());
				carrierSetupTemp.put("carrierSpacing", parameter_aclr.getCarrierSetup().getCarrierSpacingString());
				carrierSetupTemp.put("integBW", parameter_aclr.getCarrierSetup().getIntegBWString());
				jsonObject.put("carrierSetup", carrierSetupTemp);

				JSONObject offsetSetupTemp = new JSONObject();
				offsetSetupTemp.put("numberofOffset", parameter_aclr.getOffsetSetup().getNumberofOffset());
				JSONArray offsetTemp = new JSONArray();
				// The array length follows getOffsets().length, not numberofOffset, which is sent
				// unchanged as a separate field. getOffsetSetup() is called again for every field,
				// so it must return the same offsets on each call.
				for (int i = 0; i < parameter_aclr.getOffsetSetup().getOffsets().length; i++) {
					JSONObject offsetJsonObj = new JSONObject();

					offsetJsonObj.put("selectOffset", parameter_aclr.getOffsetSetup().getOffsets()[i].getSelectOffset());
					offsetJsonObj.put("offsetSpacing", parameter_aclr.getOffsetSetup().getOffsets()[i].getOffsetSpacingString());
					offsetJsonObj.put("integBW", parameter_aclr.getOffsetSetup().getOffsets()[i].getIntegBWString());
					offsetJsonObj.put("offsetSide", parameter_aclr.getOffsetSetup().getOffsets()[i].getOffsetSideString());
					offsetJsonObj.put("failSource", parameter_aclr.getOffsetSetup().getOffsets()[i].getFailSourceString());
					offsetJsonObj.put("absLimit", parameter_aclr.getOffsetSetup().getOffsets()[i].getAbsLimitString());
					offsetJsonObj.put("relLimit", parameter_aclr.getOffsetSetup().getOffsets()[i].getRelLimitString());

					// Offsets are stored at their own index, in source order. With zero offsets,
					// an empty "offset" array is sent.
					offsetTemp.put(i, offsetJsonObj);
				}
				offsetSetupTemp.put("offset", offsetTemp);
				jsonObject.put("offsetSetup", offsetSetupTemp);
				if (is5GNR) jsonObject = MakeSetup5GNR(jsonObject);
			} // SEM
			else if (iAutoParameter instanceof Auto_Parameter_SEM) {
				jsonObject.put("measurement", Integer.toHexString(ProtocolLoader_CSA.INSTANCE.measTypeMap.get("SEM")));

				Auto_Parameter_SEM parameter_sem = (Auto_Parameter_SEM) iAutoParameter;
				jsonObject.put("offset", String.valueOf(parameter_sem.getOffset()));
				jsonObject.put("cableloss", String.valueOf(parameter_sem.GetCableLoss()));
				jsonObject.put("channelDetector", parameter_sem.getChannelDetector());
				jsonObject.put("traceMode", parameter_sem.getTraceModeString());
				jsonObject.put("offsetDetector", parameter_sem.getOffsetDetectorString());
				jsonObject.put("measType", parameter_sem.getMeasTypeString());

				// The reference channel's span, integration bandwidth, RBW and VBW are grouped
				// under "referenceChannel".
				JSONObject referenceChannelTemp = new JSONObject();
				referenceChannelTemp.put("span", parameter_sem.getReferenceChannel().getSpanString());
				referenceChannelTemp.put("ibw", parameter_sem.getReferenceChannel().getIntegrationBWString());
				referenceChannelTemp.put("rbw", parameter_sem.getReferenceChannel().getRbwString());
				referenceChannelTemp.put("vbw", parameter_sem.getReferenceChannel().getVbwString());
				jsonObject.put("referenceChannel", referenceChannelTemp);

				JSONArray editMaskTemp = new JSONArray();
				for (int i = 0; i < parameter_sem.getEditMask().length; i++) {
					JSONObject editMaskJsonObj = new JSONObject();

					editMaskJsonObj.put("onOff", parameter_sem.getEditMask()[i].getOnOffString());

					// Only masks whose onOff is exactly "On" (case-sensitive) carry their
					// frequency, bandwidth and limit fields. A disabled mask is sent with onOff
					// alone, but it still keeps its slot.
					if (parameter_sem.getEditMask()[i].getOnOffString().equals("On")) {
						editMaskJsonObj.put("startFreq", parameter_sem.getEditMask()[i].getStartFreqString());
						editMaskJsonObj.put("stopFreq", parameter_sem.getEditMask()[i].getStopFreqString());
						editMaskJsonObj.put("domainSide", parameter_sem.getEditMask()[i].getDomainSideString());
						editMaskJsonObj.put("rbw", parameter_sem.getEditMask()[i].getRbwString());
						editMaskJsonObj.put("vbw", parameter_sem.getEditMask()[i].getVbwString());
						editMaskJsonObj.put("failSource", parameter_sem.getEditMask()[i].getFailSourceString());
						editMaskJsonObj.put("absStartLimit", parameter_sem.getEditMask()[i].getAbsStartLimitString());
						editMaskJsonObj.put("absStopLimit", parameter_sem.getEditMask()[i].getAbsStopLimitString());
						editMaskJsonObj.put("relStartLimit", parameter_sem.getEditMask()[i].getRelStartLimitString());
						editMaskJsonObj.put("relStopLimit", parameter_sem.getEditMask()[i].getRelStopLimitString());
					}

					// Writing at index i keeps each array position aligned with its mask index,
					// including disabled masks. An empty mask array produces an empty "editMask"
					// array.
					editMaskTemp.put(i, editMaskJsonObj);
				}
				jsonObject.put("editMask", editMaskTemp);
				if (is5GNR) jsonObject = MakeSetup5GNR(jsonObject);
			} // SE
			else if (iAutoParameter instanceof Auto_Parameter_SE) {
				jsonObject.put("measurement", Integer.toHexString(ProtocolLoader_CSA.INSTANCE.measTypeMap.get("SE")));

				Auto_Parameter_SE parameter_se = (Auto_Parameter_SE) iAutoParameter;
				jsonObject.put("offset", String.valueOf(parameter_se.getOffset()));
				jsonObject.put("cableloss", String.valueOf(parameter_se.GetCableLoss()));
				jsonObject.put("detector", parameter_se.getDetectorString());
				jsonObject.put("traceMode", parameter_se.getTraceModeString());
				jsonObject.put("carrierStartFreq", parameter_se.getCarrierStartFreqString());
				jsonObject.put("carrierStopFreq", parameter_se.getCarrierStopFreqString());

				JSONArray rangeTemp = new JSONArray();
				for (int i = 0; i < parameter_se.getRange().length; i++) {
					JSONObject rangeJsonObj = new JSONObject();

					rangeJsonObj.put("onOff", parameter_se.getRange()[i].getOnOffString());

					// This follows the same rule as the SEM masks: only ranges that are exactly
					// "On" get their frequencies, bandwidths and absLimit, while the others keep
					// just onOff and their position.
					if (parameter_se.getRange()[i].getOnOffString().equals("On")) {
						rangeJsonObj.put("startFreq", parameter_se.getRange()[i].getStartFreqString());
						rangeJsonObj.put("stopFreq", parameter_se.getRange()[i].getStopFreqString());
						rangeJsonObj.put("rbw", parameter_se.getRange()[i].getRbwString());
						rangeJsonObj.put("vbw", parameter_se.getRange()[i].getVbwString());
						rangeJsonObj.put("absLimit", parameter_se.getRange()[i].getAbsLimitString());
					}

					rangeTemp.put(i, rangeJsonObj);
				}
				// SE never applies the 5G NR setup, even when is5GNR is true.
				jsonObject.put("range", rangeTemp);
			} // HD
			else if (iAutoParameter instanceof Auto_Parameter_HD) {
				jsonObject.put("measurement", Integer.toHexString(ProtocolLoader_CSA.INSTANCE.measTypeMap.get("HD")));

				Auto_Parameter_HD parameter_hd = (Auto_Parameter_HD) iAutoParameter;
				jsonObject.put("offset", String.valueOf(parameter_hd.getOffset()));
				jsonObject.put("cableloss", String.valueOf(parameter_hd.GetCableLoss()));
				jsonObject.put("detector", parameter_hd.getDetectorString());
				jsonObject.put("traceMode", parameter_hd.getTraceModeString());
				jsonObject.put("fundamental", parameter_hd.getFundamentalString());
				jsonObject.put("harmonics", parameter_hd.getHarmonicsString());
				jsonObject.put("measureBW", parameter_hd.getMeasureBWString());
				jsonObject.put("secondHarmonicThreshold", parameter_hd.getSecondHarmonicThresholdString());
				jsonObject.put("thirdHarmonicThreshold", parameter_hd.getThirdHarmonicThresholdString());
			} // CONST
			else if (iAutoParameter instanceof Auto_Parameter_CONST) {
				// The constellation code is looked up under its own key. If that key is missing
				// from measTypeMap, this branch fails before anything is added.
				jsonObject.put("measurement", Integer.toHexString(ProtocolLoader_CSA.INSTANCE.measTypeMap.get("NR5G_CONSTELLATION_MEASUREMENT")));

				Auto_Parameter_CONST parameter_const = (Auto_Parameter_CONST) iAutoParameter;

				jsonObject.put("offset", String.valueOf(parameter_const.getOffset()));
				jsonObject.put("cableloss", String.valueOf(parameter_const.GetCableLoss()));
				jsonObject.put("analyzerType", parameter_const.getAnalyzerTypeString());
				jsonObject.put("testModel", parameter_const.getTestModelString());
				jsonObject.put("cellID", parameter_const.getCellIDString());

				jsonObject.put("profile", parameter_const.getProfileString());
				jsonObject.put("subcarrierSpacing", parameter_const.getSubcarrierSpacingString());
				jsonObject.put("dlSlots", parameter_const.getDlSlotsString());
				jsonObject.put("dlSymbol", parameter_const.getDlSymbolString());
				jsonObject.put("ulSlots", parameter_const.getUlSlotsString());
				jsonObject.put("ulSymbol", parameter_const.getUlSymbolString());
				// CONST always gets the 5G NR setup, whatever is5GNR says. Everything after this
				// line is written to the object that MakeSetup5GNR returns, so keep the
				// reassignment and this ordering.
				jsonObject = MakeSetup5GNR(jsonObject);

				jsonObject.put("powerBoostPSS", parameter_const.getPowerBoostPSSString());
				jsonObject.put("powerBoostSSS", parameter_const.getPowerBoostSSSString());
				jsonObject.put("powerBoostPBCH", parameter_const.getPowerBoostPBCHString());
				jsonObject.put("powerBoostPDCCH", parameter_const.getPowerBoostPDCCHString());
				jsonObject.put("powerBoostPDSCHQPSK", parameter_const.getPowerBoostPDSCHQPSKString());
				jsonObject.put("powerBoostPDSCH16QAM", parameter_const.getPowerBoostPDSCH16QAMString());
				jsonObject.put("powerBoostPDSCH64QAM", parameter_const.getPowerBoostPDSCH64QAMString());
				jsonObject.put("powerBoostPDSCH256QAM", parameter_const.getPowerBoostPDSCH256QAMString());

				jsonObject.put("limitFrequencyOffset", parameter_const.getLimitFrequencyOffsetString());
				jsonObject.put("subframe", parameter_const.getSubframeString());
				jsonObject.put("isSuccessPDSCHRNTI0", parameter_const.getIsSuccessPDSCHRNTI0String());

				jsonObject.put("limitQPSK", parameter_const.getLimitQPSKString());
				jsonObject.put("limit16QAM", parameter_const.getLimit16QAM());
				jsonObject.put("limit64QAM", parameter_const.getLimit64QAM());
				jsonObject.put("limit256QAM", parameter_const.getLimit256QAMString());
			} // TAE
			else if (iAutoParameter instanceof Auto_Parameter_TAE) {
				// TAE and MODACC send the same measurement code and the same key set. The isTAE
				// flag is what marks which one this payload is.
				jsonObject.put("measurement", Integer.toHexString(ProtocolLoader_CSA.INSTANCE.measTypeMap.get("LTE_MQS_MEASUREMENT")));

				Auto_Parameter_TAE parameter_tae = (Auto_Parameter_TAE) iAutoParameter;
				jsonObject.put("offset", String.valueOf(parameter_tae.getOffset()));
				jsonObject.put("cableloss", String.valueOf(parameter_tae.GetCableLoss()));

				// The FDD settings are nested under "fdd". Both TAE and MODACC fill it from
				// getFdd() with the same five keys.
				JSONObject fddTemp = new JSONObject();
				fddTemp.put("frequencyOffset", parameter_tae.getFdd().getFrequencyOffsetString());
				fddTemp.put("minimumRsEvm", parameter_tae.getFdd().getMinimumRsEvmString());
				fddTemp.put("powerBoost", parameter_tae.getFdd().getPowerBoostString());
				fddTemp.put("standardProfile", parameter_tae.getFdd().getStandardProfileString());
				fddTemp.put("timeAlignmentError", parameter_tae.getFdd().getTimeAlignmentErrorString());
				jsonObject.put("fdd", fddTemp);
				// isTAE is put as the value returned by the parameter, not converted to a string
				// like the offset fields.
				jsonObject.put("isTAE", parameter_tae.isTAE());
			} // MODACC
			else if (iAutoParameter instanceof Auto_Parameter_MODACC) {
				jsonObject.put("measurement", Integer.toHexString(ProtocolLoader_CSA.INSTANCE.measTypeMap.get("LTE_MQS_MEASUREMENT")));

				Auto_Parameter_MODACC parameter_modacc = (Auto_Parameter_MODACC) iAutoParameter;
				jsonObject.put("offset", String.valueOf(parameter_modacc.getOffset()));
				jsonObject.put("cableloss", String.valueOf(parameter_modacc.GetCableLoss()));

				JSONObject fddTemp = new JSONObject();
				fddTemp.put("frequencyOffset", parameter_modacc.getFdd().getFrequencyOffsetString());
				fddTemp.put("minimumRsEvm", parameter_modacc.getFdd().getMinimumRsEvmString());
				fddTemp.put("powerBoost", parameter_modacc.getFdd().getPowerBoostString());
				fddTemp.put("standardProfile", parameter_modacc.getFdd().getStandardProfileString());
				fddTemp.put("timeAlignmentError", parameter_modacc.getFdd().getTimeAlignmentErrorString());
				jsonObject.put("fdd", fddTemp);
				jsonObject.put("isTAE", parameter_modacc.isTAE());
			} // W_CDP
			else if (iAutoParameter instanceof Auto_Parameter_W_CDP) {
				jsonObject.put("measurement", Integer.toHexString(ProtocolLoader_CSA.INSTANCE.measTypeMap.get("WCDMA_MEASURE_CDP")));

				Auto_Parameter_W_CDP parameter_cdp = (Auto_Parameter_W_CDP) iAutoParameter;
				// W_CDP and W_EVM send the offset under "ampOffset" rather than "offset". Cable
				// loss is read through the interface, but the call is the same one the other
				// branches make on the cast object.
				jsonObject.put("ampOffset", String.valueOf(parameter_cdp.getOffset()));
				jsonObject.put("cableloss", String.valueOf(iAutoParameter.GetCableLoss()));
				jsonObject.put("measType", parameter_cdp.getMeasTypeString());
				jsonObject.put("cPICHMax", parameter_cdp.getCPICHMaxString());
				jsonObject.put("cPICHMin", parameter_cdp.getCPICHMinString());
				// The CPICH result is put as returned, alongside the string thresholds.
				jsonObject.put("isSuccessCPICH", parameter_cdp.getCPICH_Result());
			} // W_EVM
			else if (iAutoParameter instanceof Auto_Parameter_W_EVM) {
				jsonObject.put("measurement", Integer.toHexString(ProtocolLoader_CSA.INSTANCE.measTypeMap.get("WCDMA_MEASURE_MODE_ACC")));

				Auto_Parameter_W_EVM parameter_evm = (Auto_Parameter_W_EVM) iAutoParameter;
				jsonObject.put("ampOffset", String.valueOf(parameter_evm.getOffset()));
				jsonObject.put("cableloss", String.valueOf(iAutoParameter.GetCableLoss()));
				jsonObject.put("slotIndex", parameter_evm.getSlotIndexString());
				jsonObject.put("rhoThresholdMin", parameter_evm.getRhoThresholdMinString());
				jsonObject.put("evmThresholdMax", parameter_evm.getEvmThresholdMaxString());
				jsonObject.put("peakCDEThresholdMax", parameter_evm.getPeakCDEThresholdMaxString());
				jsonObject.put("freqErrorThresholdMax", parameter_evm.getFreqErrorThresholdMaxString());
				// The four success flags are put as returned, so their JSON types follow the
				// getters.
				jsonObject.put("isSuccessRHo", parameter_evm.getIsSuccessRHo());
				jsonObject.put("isSuccessEvm", parameter_evm.getIsSuccessEvm());
				jsonObject.put("isSuccessPeakCDE", parameter_evm.getIsSuccessPeakCDE());
				jsonObject.put("isSuccessFreqErr", parameter_evm.getIsSuccessFreqErr());
			} // 10MHz
			else if (iAutoParameter instanceof Auto_Parameter_10MHz) {
				jsonObject.put("measurement", Integer.toHexString(ProtocolLoader_CSA.INSTANCE.measTypeMap.get("10MHZ_REF")));

				Auto_Parameter_10MHz parameter_10mhz = (Auto_Parameter_10MHz) iAutoParameter;
				jsonObject.put("offset", String.valueOf(parameter_10mhz.getOffset()));
				jsonObject.put("cableloss", String.valueOf(parameter_10mhz.GetCableLoss()));
				jsonObject.put("detector", parameter_10mhz.getDetectorString());
				jsonObject.put("traceMode", parameter_10mhz.getTraceModeString());
				jsonObject.put("thresholdMin", parameter_10mhz.getThresholdMin());
				// With org.json, putting a null value removes the key. If the best result has no
				// "DATA" entry, power10MHz is simply left out of the payload.
				jsonObject.put("power10MHz", parameter_10mhz.GetBestResult().get("DATA"));
			} // RNF
			else if (iAutoParameter instanceof Auto_Parameter_RNF) {
				jsonObject.put("measurement", Integer.toHexString(ProtocolLoader_CSA.INSTANCE.measTypeMap.get("SWEPT_SA")));

				Auto_Parameter_RNF parameter_rnf = (Auto_Parameter_RNF) iAutoParameter;
				jsonObject.put("offset", String.valueOf(parameter_rnf.getOffset()));
				jsonObject.put("cableloss", String.valueOf(parameter_rnf.GetCableLoss()));
				jsonObject.put("detector", parameter_rnf.getDetectorString());
				jsonObject.put("traceMode", parameter_rnf.getTraceModeString());
				jsonObject.put("thresholdMin", parameter_rnf.getThresholdMin());
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jsonObject;
	}
}

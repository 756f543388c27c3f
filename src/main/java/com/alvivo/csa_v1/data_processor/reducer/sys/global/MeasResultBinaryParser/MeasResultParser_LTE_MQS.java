/*
 * Decodes one LTE downlink MQS measurement record from a byte buffer and turns it into either a
 * readable text dump or a map of keyed values for replay. decode reads the shared header and three
 * scalar settings, then hands the remaining bytes to the LteDLMQSResponse_4x4 body, which holds
 * per-subframe and whole-frame summaries. getParseStr and binLoadParamForReplay both read only
 * what the last decode stored. binLoadParamForReplay calls decode itself, while getParseStr does
 * not, so decode must run before a dump. Replay also pushes the decoded attenuation and preamp
 * settings to the application controller before building the map.
 */
package com.alvivo.csa_v1.data_processor.reducer.sys.global.MeasResultBinaryParser;

import com.google.common.collect.Maps;
import com.alvivo.csa_v1.AppController_CSA;
import com.alvivo.csa_v1.data_processor.reducer.msg.body.LteDLMQSResponse_4x4;
import com.alvivo.features.FeatureCSA;
import com.alvivo.lib.app.MeasurementType;
import com.alvivo.lib.app.TechType;
import com.alvivo.lib.event_processor.action_based.ActionType_F;
import com.alvivo.lib.util.ByteOrderUtil;

import java.util.Map;

/**
 * Holds the decoded state of the latest record in its fields; each decode overwrites the scalar
 * fields and decodes into the same body object.
 */
public class MeasResultParser_LTE_MQS extends MeasResultParser_Abs {
	/**
	 * Single body instance created in the constructor and filled in place by every decode; getBody
	 * hands out this same object.
	 */
	LteDLMQSResponse_4x4 body;
	
	/**
	 * Measurement type word read from the record; it is only printed by getParseStr, labelled with
	 * 0x0A0001 for MQS, and is never compared with measType.
	 */
	int mMeasType;
	/**
	 * Attenuation read as a 32-bit float; replay forwards it as the ATTEN parameter.
	 */
	float atten;
	/**
	 * Preamp flag, 0 for off and 1 for on per the dump label; replay forwards it under the LNA
	 * key.
	 */
	int preamp;
	
	/**
	 * Fixes the technology and measurement type used to build replay keys, and allocates the body
	 * so decode has an object to fill.
	 */
	public MeasResultParser_LTE_MQS(){
		techType 	= TechType.LTE_SETUP;
		measType 	= MeasurementType.LTE_DL_MQS;
		body 		= new LteDLMQSResponse_4x4();
	}
	
	public LteDLMQSResponse_4x4 getBody() {
		return body;
	}
	/**
	 * Returns the offset just past the body, so a caller can continue reading from the same
	 * buffer.
	 */
	@Override
	public int decode(byte[] rawdata, int offset){
		int tOffset 	= offset;
		
		tOffset 		= headerDecode(rawdata, tOffset);
		
		// Three 4-byte fields follow the header, each read where the previous one ended; if the
		// header ends at offset 20, the type is read at 20, atten at 24, preamp at 28, and the
		// body starts at 32.
		mMeasType 		= ByteOrderUtil.getInt(rawdata, tOffset);	tOffset += 4;
		atten 			= ByteOrderUtil.getFloat(rawdata, tOffset);	tOffset += 4;
		preamp 			= ByteOrderUtil.getInt(rawdata, tOffset);	tOffset += 4;
		
		// The body returns its own end offset, which becomes the result of decode; how many bytes
		// it consumes depends on the body's layout.
		tOffset 		= body.decode(rawdata, tOffset);
		
		return tOffset;
	}
	
	/**
	 * Builds a labelled text dump of the last decoded record without decoding anything itself, so
	 * before any decode it prints whatever the freshly built body holds.
	 */
	@Override
	public String getParseStr(){
		StringBuilder parseStrBuilder = new StringBuilder();
		
		parseStrBuilder.append(getHeaderParseStr());
		parseStrBuilder.append("\n[Body]\n");
		parseStrBuilder.append(DataType.U32.getDescriptionData("Measurement Type"	, mMeasType, "0x0A0001 : MQS"));
		parseStrBuilder.append(DataType.F32.getDescriptionData("Atten"				, atten));
		parseStrBuilder.append(DataType.U32.getDescriptionData("PreAmp"				, preamp, "0:Off, 1:On"));
		
		// Fixed count of 10, matching the 0 ~ 9 subframe index labels below, so
		// mSubframeSummaryDatas must hold at least 10 elements or this loop throws
		// ArrayIndexOutOfBoundsException.
		for(int i = 0; i<10; i++){
			parseStrBuilder.append(DataType.F32.getDescriptionData(String.format("Frequency Error[%d]", i), body.mSubframeSummaryDatas[i].mMQSSubframeFreqErr, "Hz"));
			parseStrBuilder.append(DataType.F32.getDescriptionData(String.format("Time Alignment Error[%d]", i), body.mSubframeSummaryDatas[i].mMQSSubframeTimeAlignTxBranch, "nsec"));
			parseStrBuilder.append(DataType.F32.getDescriptionData(String.format("PSS EVM[%d]", i), body.mSubframeSummaryDatas[i].mMQSSubframePSSEvm, "%"));
			parseStrBuilder.append(DataType.F32.getDescriptionData(String.format("SSS EVM[%d]", i), body.mSubframeSummaryDatas[i].mMQSSubframeSSSEvm, "%"));
			parseStrBuilder.append(DataType.F32.getDescriptionData(String.format("PBCH EVM[%d]", i), body.mSubframeSummaryDatas[i].mMQSSubframePBCHEvm, "%"));
			parseStrBuilder.append(DataType.F32.getDescriptionData(String.format("RS EVM[%d]", i), body.mSubframeSummaryDatas[i].mMQSSubframeRSEvm, "%"));
			parseStrBuilder.append(DataType.F32.getDescriptionData(String.format("PCFICH EVM[%d]", i), body.mSubframeSummaryDatas[i].mMQSSubframePCFICHEvm, "%"));
			parseStrBuilder.append(DataType.F32.getDescriptionData(String.format("PHICH EVM[%d]", i), body.mSubframeSummaryDatas[i].mMQSSubframePHICHEvm, "%"));
			parseStrBuilder.append(DataType.F32.getDescriptionData(String.format("PDCCH EVM[%d]", i), body.mSubframeSummaryDatas[i].mMQSSubframePDCCHEvm, "%"));
			parseStrBuilder.append(DataType.F32.getDescriptionData(String.format("PDSCH EVM[%d]", i), body.mSubframeSummaryDatas[i].mMQSSubframePDSCHEvm, "%"));
			parseStrBuilder.append(DataType.F32.getDescriptionData(String.format("PDSCH EVM -QPSK[%d]", i), body.mSubframeSummaryDatas[i].mMQSSubframePDSCH_QPSKEvm, "%"));
			parseStrBuilder.append(DataType.F32.getDescriptionData(String.format("PDSCH EVM -16QAM[%d]", i), body.mSubframeSummaryDatas[i].mMQSSubframePDSCH_16QAMEvm, "%"));
			parseStrBuilder.append(DataType.F32.getDescriptionData(String.format("PDSCH EVM -64QAM[%d]", i), body.mSubframeSummaryDatas[i].mMQSSubframePDSCH_64QAMEvm, "%"));
			parseStrBuilder.append(DataType.F32.getDescriptionData(String.format("PDSCH EVM -256QAM[%d]", i), body.mSubframeSummaryDatas[i].mMQSSubframePDSCH_256QAMEvm, "%"));
			parseStrBuilder.append(DataType.F32.getDescriptionData(String.format("Avg RE Power[%d]", i), body.mSubframeSummaryDatas[i].mMQSSubframeAvgREPower, "dBm"));
			parseStrBuilder.append(DataType.F32.getDescriptionData(String.format("RSTP[%d]", i), body.mSubframeSummaryDatas[i].mMQSSubframeRSTP, "dBm"));
			// RSRP, RS2 and RS3 are read through a cast to MQSSubframeSummary4x4, so every element
			// must be of that type; otherwise a ClassCastException ends the dump.
			parseStrBuilder.append(DataType.F32.getDescriptionData(String.format("RSRP(RS0)[%d]", i), ((LteDLMQSResponse_4x4.MQSSubframeSummary4x4) body.mSubframeSummaryDatas[i]).mMQSSubframeRSRP, "dBm"));
			parseStrBuilder.append(DataType.F32.getDescriptionData(String.format("RS1[%d]", i), body.mSubframeSummaryDatas[i].mMQSSubframeRS1, "dBm"));
			parseStrBuilder.append(DataType.F32.getDescriptionData(String.format("RS2[%d]", i), ((LteDLMQSResponse_4x4.MQSSubframeSummary4x4) body.mSubframeSummaryDatas[i]).mMQSSubframeRS2, "dBm"));
			parseStrBuilder.append(DataType.F32.getDescriptionData(String.format("RS3[%d]", i), ((LteDLMQSResponse_4x4.MQSSubframeSummary4x4) body.mSubframeSummaryDatas[i]).mMQSSubframeRS3, "dBm"));
			parseStrBuilder.append(DataType.F32.getDescriptionData(String.format("OSTP[%d]", i), body.mSubframeSummaryDatas[i].mMQSSubframeOFDBSymTxPower, "dBm"));
			parseStrBuilder.append(DataType.F32.getDescriptionData(String.format("RSRQ[%d]", i), body.mSubframeSummaryDatas[i].mMQSSubframeRSRQ, "dB"));
		}
		
		parseStrBuilder.append(DataType.F32.getDescriptionData("Max. Frequency Offset"					, body.mFrameSummary.mMQSFrameFreqErr, "Hz"));
		// The frame summary follows the same rule: the ppm, threshold and pass/fail fields are
		// read through a cast to MQSFrameSummary4x4.
		parseStrBuilder.append(DataType.F32.getDescriptionData("Max. Frequency Offset ppm"				, ((LteDLMQSResponse_4x4.MQSFrameSummary4x4) body.mFrameSummary).mMQSFrameFreqErrPpm, "ppm"));
		parseStrBuilder.append(DataType.F32.getDescriptionData("Frequency Offset Threshold"				, ((LteDLMQSResponse_4x4.MQSFrameSummary4x4) body.mFrameSummary).mMQSFrameFreqErrThreshold, "Hz"));
		parseStrBuilder.append(DataType.U32.getDescriptionData("Frequency Offset Result"				, ((LteDLMQSResponse_4x4.MQSFrameSummary4x4) body.mFrameSummary).mMQSFrameFreqErrResult, "0: Fail, 1: Pass"));		
		parseStrBuilder.append(DataType.U32.getDescriptionData("Max. Frequency Offset Subframe Index"	, body.mFrameSummary.mMQSFrameFreqErrIdx, "0 ~ 9"));
		parseStrBuilder.append(DataType.F32.getDescriptionData("Max. Time Alignment Error"				, body.mFrameSummary.mMQSFrameTimeAlignTxBranch, "nsec"));
		parseStrBuilder.append(DataType.U32.getDescriptionData("Time Alignment Error Result"			, ((LteDLMQSResponse_4x4.MQSFrameSummary4x4) body.mFrameSummary).mMQSFrameTimeAlignTxBranchResult, "0: Fail, 1: Pass"));
		parseStrBuilder.append(DataType.U32.getDescriptionData("Max. Time Alignment Error Subframe Index", body.mFrameSummary.mMQSFrameTimeAlignTxBranchIdx, "0 ~ 9"));
		parseStrBuilder.append(DataType.F32.getDescriptionData("PSS Final EVM"							, body.mFrameSummary.mMQSFramePSSEvm, "%"));
		parseStrBuilder.append(DataType.F32.getDescriptionData("SSS Final EVM"							, body.mFrameSummary.mMQSFrameSSSEvm, "%"));
		parseStrBuilder.append(DataType.F32.getDescriptionData("PBCH Final EVM"							, body.mFrameSummary.mMQSFramePBCHEvm, "%"));
		parseStrBuilder.append(DataType.F32.getDescriptionData("RS Final EVM"							, body.mFrameSummary.mMQSFrameRSEvm, "%"));
		parseStrBuilder.append(DataType.F32.getDescriptionData("PCFICH Final EVM"						, body.mFrameSummary.mMQSFramePCFICHEvm, "%"));
		parseStrBuilder.append(DataType.F32.getDescriptionData("PHICH Final EVM"						, body.mFrameSummary.mMQSFramePHICHEvm, "%"));
		parseStrBuilder.append(DataType.F32.getDescriptionData("PDCCH Final EVM"						, body.mFrameSummary.mMQSFramePDCCHEvm, "%"));
		
		// PDSCH final EVM is an array and is printed entry by entry over its actual length rather
		// than a fixed count.
		for(int i = 0; i < body.mFrameSummary.mMQSFramePDSCHEvm.length; i++){
			parseStrBuilder.append(DataType.F32.getDescriptionData(String.format("PDSCH Final EVM[%d]", i), body.mFrameSummary.mMQSFramePDSCHEvm[i], "%"));
		}
		
		parseStrBuilder.append(DataType.U32.getDescriptionData("RS Final EVM Result", ((LteDLMQSResponse_4x4.MQSFrameSummary4x4) body.mFrameSummary).mMQSFrameRSEvmResult, "0: Fail, 1: Pass"));
		
		return parseStrBuilder.toString();
	}
	
	/**
	 * Decodes the buffer, applies the recorded attenuation and preamp as live settings, and
	 * returns a map from parameter keys to decoded values. Each key starts with the tech string
	 * and measurement string joined by a colon, followed by a suffix such as :FRAME:ERR.
	 */
	public Map binLoadParamForReplay(byte[] rawdata, int offset){
		decode(rawdata, offset);
		String techStr 		= TechType.GetTechString(techType);
		String techMeasStr 	= String.format("%s:%s", techStr, MeasurementType.GetMeasString(measType));
		
		// Both settings are sent before the map is built, so they have already been applied even
		// if building the map later throws.
		AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, techStr	+ ":ATTEN", 	atten		, true);
		AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, techStr	+ ":LNA"	, 	preamp		, true);
		
		boolean isNewVersion = false;
		
		// The layout is chosen from the total buffer length, not from the bytes after offset. Only
		// a buffer longer than 844 bytes counts as the newer version, and only then are the
		// 4x4-only values added.
		if(rawdata.length > 844){
			isNewVersion = true;
		}
		
		// A linked map keeps insertion order, so anyone iterating it sees frame values first and
		// subframe values in index order.
		Map<String, Object> map = Maps.newLinkedHashMap();
		map.put(techMeasStr + ":TX_ANT_IDX"				, body.mAntennaPath);		
		map.put(techMeasStr + ":FRAME:ERR"					, body.GetMQSFrameSummary().mMQSFrameFreqErr);
		
		// Both the feature flag and the newer version are required; if either is false, these keys
		// are absent from the map rather than present with default values.
		if(FeatureCSA.SUPPORT_LTE_DL_4x4_ANNTENA && isNewVersion){ // New version	and support 4x4
			LteDLMQSResponse_4x4.MQSFrameSummary4x4 frameSummary4x4 = (LteDLMQSResponse_4x4.MQSFrameSummary4x4) body.GetMQSFrameSummary();
			
			map.put(techMeasStr + ":FRAME:ERR_PPM"						, frameSummary4x4.mMQSFrameFreqErrPpm);
			map.put(techMeasStr + ":FRAME:ERR:THRESHOLD"				, frameSummary4x4.mMQSFrameFreqErrThreshold);
			map.put(techMeasStr + ":FRAME:ERR:RESULT"					, frameSummary4x4.mMQSFrameFreqErrResult);
			map.put(techMeasStr + ":FRAME:TIME_ALIGN_TX_BRANCH:RESULT"	, frameSummary4x4.mMQSFrameTimeAlignTxBranchResult);
			map.put(techMeasStr + ":FRAME:RS_EVM:RESULT"				, frameSummary4x4.mMQSFrameRSEvmResult);
		}
		
		map.put(techMeasStr + ":FRAME:ERR_IDX"				, body.GetMQSFrameSummary().mMQSFrameFreqErrIdx);
		map.put(techMeasStr + ":FRAME:PBCH_EVM"				, body.GetMQSFrameSummary().mMQSFramePBCHEvm);
		map.put(techMeasStr + ":FRAME:PCFICH_EVM"			, body.GetMQSFrameSummary().mMQSFramePCFICHEvm);
		map.put(techMeasStr + ":FRAME:PDCCH_EVM"			, body.GetMQSFrameSummary().mMQSFramePDCCHEvm);
		// Only the first entry of the PDSCH EVM array goes into the map, whereas the dump prints
		// every entry.
		map.put(techMeasStr + ":FRAME:PDSCH_EVM"			, body.GetMQSFrameSummary().mMQSFramePDSCHEvm[0]);
		map.put(techMeasStr + ":FRAME:PHICH_EVM"			, body.GetMQSFrameSummary().mMQSFramePHICHEvm);
		map.put(techMeasStr + ":FRAME:PSS_EVM"				, body.GetMQSFrameSummary().mMQSFramePSSEvm);
		map.put(techMeasStr + ":FRAME:RS_EVM"				, body.GetMQSFrameSummary().mMQSFrameRSEvm);
		map.put(techMeasStr + ":FRAME:RS1_EVM"				, body.GetMQSFrameSummary().mMQSFrameRSEvm);
		map.put(techMeasStr + ":FRAME:SSS_EVM"				, body.GetMQSFrameSummary().mMQSFrameSSSEvm);
		map.put(techMeasStr + ":FRAME:TIME_ALIGN_TX_BRANCH"	, body.GetMQSFrameSummary().mMQSFrameTimeAlignTxBranch);
		map.put(techMeasStr + ":FRAME:TIME_ALIGN_TX_BRANCH_IDX"	, body.GetMQSFrameSummary().mMQSFrameTimeAlignTxBranchIdx);
		
		// Iterates over the actual subframe array length, not the fixed 10 used by getParseStr.
		// The key prefix is joined into the format string, so for i = 3 the key is the prefix
		// followed by :SUB_F:RSRQ[3].
		for(int i=0;i<body.GetMQSSubframeSummary().length;i++){
			map.put(String.format(techMeasStr + ":SUB_F:AVG_RE_PWR[%d]"			, i), body.GetMQSSubframeSummary()[i].mMQSSubframeAvgREPower);
			map.put(String.format(techMeasStr + ":SUB_F:FREQ_ERR[%d]"			, i), body.GetMQSSubframeSummary()[i].mMQSSubframeFreqErr);
			map.put(String.format(techMeasStr + ":SUB_F:OFDB_SYM_TX_PWR[%d]"	, i), body.GetMQSSubframeSummary()[i].mMQSSubframeOFDBSymTxPower);
			map.put(String.format(techMeasStr + ":SUB_F:TIME_ALIGN_TX_BRANCH[%d]"	, i), body.GetMQSSubframeSummary()[i].mMQSSubframeTimeAlignTxBranch);
			map.put(String.format(techMeasStr + ":SUB_F:PBCH_EVM[%d]"			, i), body.GetMQSSubframeSummary()[i].mMQSSubframePBCHEvm);
			map.put(String.format(techMeasStr + ":SUB_F:PCFICH_EVM[%d]"			, i), body.GetMQSSubframeSummary()[i].mMQSSubframePCFICHEvm);
			map.put(String.format(techMeasStr + ":SUB_F:PDCCH_EVM[%d]"			, i), body.GetMQSSubframeSummary()[i].mMQSSubframePDCCHEvm);
			map.put(String.format(techMeasStr + ":SUB_F:PDSCH_EVM[%d]"			, i), body.GetMQSSubframeSummary()[i].mMQSSubframePDSCHEvm);
			map.put(String.format(techMeasStr + ":SUB_F:PDSCH_QPSK_EVM[%d]"		, i), body.GetMQSSubframeSummary()[i].mMQSSubframePDSCH_QPSKEvm);
			map.put(String.format(techMeasStr + ":SUB_F:PDSCH_16QAM_EVM[%d]"		, i), body.GetMQSSubframeSummary()[i].mMQSSubframePDSCH_16QAMEvm);
			map.put(String.format(techMeasStr + ":SUB_F:PDSCH_64QAM_EVM[%d]"		, i), body.GetMQSSubframeSummary()[i].mMQSSubframePDSCH_64QAMEvm);
			map.put(String.format(techMeasStr + ":SUB_F:PDSCH_256QAM_EVM[%d]"	, i), body.GetMQSSubframeSummary()[i].mMQSSubframePDSCH_256QAMEvm);
			// 1024QAM EVM is added to the map although the text dump has no line for it.
			map.put(String.format(techMeasStr + ":SUB_F:PDSCH_1024QAM_EVM[%d]"	, i), body.GetMQSSubframeSummary()[i].mMQSSubframePDSCH_1024QAMEvm);
			map.put(String.format(techMeasStr + ":SUB_F:PHICH_EVM[%d]"			, i), body.GetMQSSubframeSummary()[i].mMQSSubframePHICHEvm);
			map.put(String.format(techMeasStr + ":SUB_F:PSS_EVM[%d]"				, i), body.GetMQSSubframeSummary()[i].mMQSSubframePSSEvm);
			map.put(String.format(techMeasStr + ":SUB_F:SSS_EVM[%d]"				, i), body.GetMQSSubframeSummary()[i].mMQSSubframeSSSEvm);
			map.put(String.format(techMeasStr + ":SUB_F:RS_EVM[%d]"	, i), body.GetMQSSubframeSummary()[i].mMQSSubframeRSEvm);
			map.put(String.format(techMeasStr + ":SUB_F:RS1_EVM[%d]"	, i), body.GetMQSSubframeSummary()[i].mMQSSubframeRS1);
			map.put(String.format(techMeasStr + ":SUB_F:RSRQ[%d]"	, i), body.GetMQSSubframeSummary()[i].mMQSSubframeRSRQ);
			map.put(String.format(techMeasStr + ":SUB_F:RSTP[%d]"	, i), body.GetMQSSubframeSummary()[i].mMQSSubframeRSTP);
			
			// Uses the same gate as the frame fields, and the cast to the 4x4 subframe type is
			// made only when that gate is open.
			if(FeatureCSA.SUPPORT_LTE_DL_4x4_ANNTENA && isNewVersion){
				LteDLMQSResponse_4x4.MQSSubframeSummary4x4 tmpSubframeSummaryData = (LteDLMQSResponse_4x4.MQSSubframeSummary4x4) body.GetMQSSubframeSummary()[i];
				map.put(String.format(techMeasStr + ":SUB_F:RSRP_EVM[%d]"	, i), tmpSubframeSummaryData.mMQSSubframeRSRP);
				map.put(String.format(techMeasStr + ":SUB_F:RS2_EVM[%d]"	, i), tmpSubframeSummaryData.mMQSSubframeRS2);
				map.put(String.format(techMeasStr + ":SUB_F:RS3_EVM[%d]"	, i), tmpSubframeSummaryData.mMQSSubframeRS3);
			}
		}
		
		return map;
	}
}

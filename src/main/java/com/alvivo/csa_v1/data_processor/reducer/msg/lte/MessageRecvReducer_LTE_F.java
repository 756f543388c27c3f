/*
 * Decodes LTE measurement responses and spectrum-analysis responses that arrive under the LTE
 * technology tag, and turns them into flat key/value maps for the app's data store and views. The
 * update method matches the processed command string. For a measurement result it reads the inner
 * measurement type after a 16-byte prefix and, for most LTE types, the gain and pre-amp fields
 * that follow. It then hands the remaining bytes to one of the static parser lambdas in this class
 * or in MessageRecvReducer_SP_F. Each parser builds a LinkedHashMap whose keys carry the
 * technology prefix. It sends a copy as SYS:LAST_MEAS_DATA and the map itself as a view update,
 * and in continuous mode update then asks for the next measurement. Carrier-aggregation results
 * also keep an accumulated map in the store across calls, so later carriers add to earlier ones.
 */
package com.alvivo.csa_v1.data_processor.reducer.msg.lte;

import android.util.Log;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.alvivo.csa_v1.AppController_CSA;
import com.alvivo.csa_v1.data_processor.reducer.CommonReducer_F;
import com.alvivo.csa_v1.data_processor.reducer.msg.MessageHeader;
import com.alvivo.csa_v1.data_processor.reducer.msg.MessageReducer_F;
import com.alvivo.csa_v1.data_processor.reducer.msg.body.LteCAResponse;
import com.alvivo.csa_v1.data_processor.reducer.msg.body.LteDLConstellationResponse;
import com.alvivo.csa_v1.data_processor.reducer.msg.body.LteDLErrorVectorResponse;
import com.alvivo.csa_v1.data_processor.reducer.msg.body.LteDLMQSResponse;
import com.alvivo.csa_v1.data_processor.reducer.msg.body.LteDLMQSResponse_4x4;
import com.alvivo.csa_v1.data_processor.reducer.msg.body.LteDLPowerSpectrumResponse;
import com.alvivo.csa_v1.data_processor.reducer.msg.body.LteULConstellationResponse;
import com.alvivo.csa_v1.data_processor.reducer.msg.sa.MessageRecvReducer_SP_F;
import com.alvivo.csa_v1.data_processor.reducer.param.ParameterReducer_AUTO_F;
import com.alvivo.csa_v1.protocol.ProtocolLoader_CSA;
import com.alvivo.features.FeatureCSA;
import com.alvivo.lib.app.MeasurementType;
import com.alvivo.lib.contents.BaseFragment;
import com.alvivo.lib.event_processor.action_based.ActionType_F;
import com.alvivo.lib.event_processor.action_based.Action_F;
import com.alvivo.lib.event_processor.action_based.Action_F.ActionResult;
import com.alvivo.lib.event_processor.action_based.Store_F;
import com.alvivo.lib.event_processor.action_based.reducer.IReducer_F;
import com.alvivo.lib.util.ByteOrderUtil;
import com.alvivo.lib.util.NumbersUtil;

import java.io.Serializable;
import java.util.Map;

import rx.functions.FuncN;

/**
 * Reducer for incoming LTE messages; all per-call state lives in the store and the action, and the
 * only instance fields are the three command strings.
 */
public class MessageRecvReducer_LTE_F implements IReducer_F{
	/**
	 * Prefix passed as techStr to every parser from update, so every key this class writes starts
	 * with "LTE:".
	 */
	private String TECH_CMD = "LTE";
	private String MEAS_START_CMD = "LTE_MEASURE";
	private String MODE_SETUP_CMD = "LTE_SET_MODE_SETUP";

	/**
	 * Parses a constellation body; always returns null, and its results leave only through the
	 * actions it sends.
	 */
	public static final FuncN<Integer> ParsingLTEConstellationRespBody = (objects -> {

		// Arguments are positional: raw message bytes, offset where the decodable body starts, key
		// prefix, and link direction, where 0 selects the downlink decoder and any other value the
		// uplink one.
		byte[] rawdata = (byte[]) objects[0];
		Integer offset = (Integer) objects[1];		
		String techStr = (String) objects[2];
		int lteLinkDirection = (int)objects[3];

		Store_F f = AppController_CSA.INSTANCE.GetDataStore();

		// LINK_DIRECTION goes in before decoding so that even the failure path below sends the
		// view a map that says which direction failed.
		Map<String, Object> map = Maps.newLinkedHashMap();
		map.put(techStr+":LINK_DIRECTION", lteLinkDirection);

		// DL
		if ( lteLinkDirection == 0 ) {
			// Downlink path: per-channel I/Q arrays plus sub-info fields.
			LteDLConstellationResponse respMsg = new LteDLConstellationResponse();

			// A decode failure, including OutOfMemoryError on a large body, sends the map holding
			// only LINK_DIRECTION to the view and returns, so the store's last measurement data is
			// left unchanged.
			try {
				respMsg.decode(rawdata, offset);
			} catch (OutOfMemoryError | Exception e){
				AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UPDATE_VIEW, techStr + ":CONST:MEAS_DATA_SET", map, true);
				return( null );
			}

			// The dump is a list of the raw bytes and a JSON rendering of the decoded object; its
			// own failure is only printed and does not stop the parse.
			if (FeatureCSA.DEBUG_MEAS_DATA_DUMP) {
				// Debug 용도로 구문을 만들어둠.
				try {
					AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.RECV_MSG, techStr + ":CONST:DUMP", Lists.newArrayList((Serializable) rawdata, ParameterReducer_AUTO_F.VoToJsonString(respMsg)), true);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			map.put(techStr+":CONST:PBCH_SIZE" , respMsg.mPBCHDataSize);
			map.put(techStr+":CONST:PBCH_I" , respMsg.mPBCHIData);
			map.put(techStr+":CONST:PBCH_Q" , respMsg.mPBCHQData);
			map.put(techStr+":CONST:PCFICH_SIZE" , respMsg.mPCFICHDataSize);
			map.put(techStr+":CONST:PCFICH_I" , respMsg.mPCFICHIData);
			map.put(techStr+":CONST:PCFICH_Q" , respMsg.mPCFICHQData);
			map.put(techStr+":CONST:PDCCH_SIZE" , respMsg.mPDCCHDataSize);
			map.put(techStr+":CONST:PDCCH_I" , respMsg.mPDCCHIData);
			map.put(techStr+":CONST:PDCCH_Q" , respMsg.mPDCCHQData);
			map.put(techStr+":CONST:PDSCH_SIZE" , respMsg.mPDSCHDataSize);
			map.put(techStr+":CONST:PDSCH_I" , respMsg.mPDSCHIData);
			map.put(techStr+":CONST:PDSCH_Q" , respMsg.mPDSCHQData);
			map.put(techStr+":CONST:PHICH_SIZE" , respMsg.mPHICHDataSize);
			map.put(techStr+":CONST:PHICH_I" , respMsg.mPHICHIData);
			map.put(techStr+":CONST:PHICH_Q" , respMsg.mPHICHQData);
			map.put(techStr+":CONST:PSS_SIZE" , respMsg.mPSSDataSize);
			map.put(techStr+":CONST:PSS_I" , respMsg.mPSSIData);
			map.put(techStr+":CONST:PSS_Q" , respMsg.mPSSQData);
			map.put(techStr+":CONST:SSS_SIZE" , respMsg.mSSSDataSize);
			map.put(techStr+":CONST:SSS_I" , respMsg.mSSSIData);
			map.put(techStr+":CONST:SSS_Q" , respMsg.mSSSQData);
			map.put(techStr+":CONST:RS_SIZE" , respMsg.mRSDataSize);
			map.put(techStr+":CONST:RS_I" , respMsg.mRSIData);
			map.put(techStr+":CONST:RS_Q" , respMsg.mRSQData);

			// DL_SUB keys carry the same names as in the power-spectrum parser below, so both
			// measurements fill the same sub-info fields of the view.
			map.put(techStr+":DL_SUB:CP_TYPE", respMsg.mSubInfo.mCPType);
			map.put(techStr+":DL_SUB:GROUP_ID", respMsg.mSubInfo.mGroupID);
			map.put(techStr+":DL_SUB:PHY_CELL_ID", respMsg.mSubInfo.mPhysicalCellID);
			map.put(techStr+":DL_SUB:SECTOR_ID", respMsg.mSubInfo.mSectorID);
			map.put(techStr+":DL_SUB:SYNC_CORR_ACC", respMsg.mSubInfo.mSyncCorrAcc);
			map.put(techStr+":DL_SUB:TRANS_MODE", respMsg.mSubInfo.mTransmissionMode);
			map.put(techStr+":DL_SUB:TX_ANT_IDX", respMsg.mSubInfo.mTxAntennaIdx);
			map.put(techStr+":DL_SUB:TX_ANT_TIME_ALIGN", respMsg.mSubInfo.mTxAntennaTimeAlignment);
			map.put(techStr+":DL_SUB:PWR_INFO:AVG_RE", respMsg.mSubInfo.mPowerInfoAvgREPower);
			map.put(techStr+":DL_SUB:PWR_INFO:RSRQ", respMsg.mSubInfo.mPowerInfoRSRQ);

			// With 4x4 support the extra RSRP, RS2 and RS3 power values are added, and RESULT[3]
			// is fixed at 2.
			if(FeatureCSA.SUPPORT_LTE_DL_4x4_ANNTENA) {
				map.put(techStr+":DL_SUB:PWR_INFO:RSRP", respMsg.mSubInfo.mPowerInfoRSRP);
				map.put(techStr+":DL_SUB:PWR_INFO:RS2", respMsg.mSubInfo.mPowerInfoRS2);
				map.put(techStr+":DL_SUB:PWR_INFO:RS3", respMsg.mSubInfo.mPowerInfoRS3);

				// RESULT[3] stays 2 unless getResultDataMap later returns the same key, because
				// the putAll that follows replaces existing keys.
				map.put(String.format(techStr+":DL_SUB:CH_DATA:RESULT[%d]", 3), 2);
			}

			// RS1, RSTP and symbol TX power are written whether or not 4x4 support is on.
			map.put(techStr+":DL_SUB:PWR_INFO:RS1", respMsg.mSubInfo.mPowerInfoRS1);
			map.put(techStr+":DL_SUB:PWR_INFO:RSTP", respMsg.mSubInfo.mPowerInfoRSTP);
			map.put(techStr+":DL_SUB:PWR_INFO:FD_SYMBOL_TX_PWR", respMsg.mSubInfo.mPowerInofOFDMSymTxPwr);

			// Channel entries are indexed keys with a COUNT key; with 3 channels the keys run
			// CH_NAME[0] to CH_NAME[2] and COUNT is 3, so readers should loop on COUNT.
			int CHDataSize = respMsg.mSubInfo.mChannelDatas.length;
			map.put(techStr+":DL_SUB:CH_DATA:COUNT", CHDataSize);
			for (int i = 0; i < CHDataSize; i++) {
				map.put(String.format(techStr+":DL_SUB:CH_DATA:CH_NAME[%d]", i), respMsg.mSubInfo.mChannelDatas[i].mChannel);
				map.put(String.format(techStr+":DL_SUB:CH_DATA:EVM[%d]", i), respMsg.mSubInfo.mChannelDatas[i].mEVM);
				map.put(String.format(techStr+":DL_SUB:CH_DATA:MODE_TYPE[%d]", i), respMsg.mSubInfo.mChannelDatas[i].mModeType);
				map.put(String.format(techStr+":DL_SUB:CH_DATA:POWER[%d]", i), respMsg.mSubInfo.mChannelDatas[i].mPower);
				map.put(String.format(techStr+":DL_SUB:CH_DATA:NUM_RB[%d]", i), respMsg.mSubInfo.mChannelDatas[i].mNumRB);
			}

			// The same antenna index is also stored under TX_ANTENNA_PORT, alongside TX_ANT_IDX
			// above.
			map.put(techStr+":DL_SUB:TX_ANTENNA_PORT", respMsg.mSubInfo.mTxAntennaIdx);

			// The loop bound comes from the EVM array only, so the RSRP, RSRQ, SINR and OSTP
			// arrays must be at least as long or an index exception escapes the lambda.
			for (int i = 0; i < respMsg.mSubInfo.txAntennaEvm.length; i++) {
				map.put(String.format(techStr+":DL_SUB:TX_ANTENNA[%d]:EVM", i), respMsg.mSubInfo.txAntennaEvm[i]);
				map.put(String.format(techStr+":DL_SUB:TX_ANTENNA[%d]:RSRP", i), respMsg.mSubInfo.txAntennaRSRP[i]);
				map.put(String.format(techStr+":DL_SUB:TX_ANTENNA[%d]:RSRQ", i), respMsg.mSubInfo.txAntennaRSRQ[i]);
				map.put(String.format(techStr+":DL_SUB:TX_ANTENNA[%d]:SINR", i), respMsg.mSubInfo.txAntennaSINR[i]);
				map.put(String.format(techStr+":DL_SUB:TX_ANTENNA[%d]:OSTP", i), respMsg.mSubInfo.txAntennaOSTP[i]);
			}

			// RAW keeps the whole received message, header included, not just the body at offset.
			map.put("RAW", rawdata);
			// ResultData 저장
			Map<String, Object> tempMap = respMsg.getResultDataMap(techStr);
			// Result entries are merged last, so on a key clash they replace anything written
			// above.
			map.putAll(tempMap);
		}
		else {
			// Uplink path: values are stored as whole arrays under *_ARRAY keys rather than one
			// key per index as in the downlink path.
			LteULConstellationResponse respMsg = new LteULConstellationResponse();

			try {
				respMsg.decode(rawdata, offset);
			} catch (OutOfMemoryError | Exception e){
				AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UPDATE_VIEW, techStr + ":CONST:MEAS_DATA_SET", map, true);
				return( null );
			}

			// Every uplink key shares this prefix, so the uplink view reads a separate key space
			// from the downlink CONST keys.
			String prefixKey = techStr + ":CONST:UL_PARAM";

			map.put( prefixKey + ":PHY_CELL_ID", respMsg.getPhysicalCellID() );
			map.put( prefixKey + ":GROUP_ID", respMsg.getGroupID() );
			map.put( prefixKey + ":SECTOR_ID", respMsg.getSectorID() );
			map.put( prefixKey + ":SYNC_CORR_ACC", respMsg.getSyncCorrAcc() );
			map.put( prefixKey + ":FREQ_OFFSET", respMsg.getFreqOffset() );
			map.put( prefixKey + ":TIME_OFFSET", respMsg.getTimeOffset() );
			map.put( prefixKey + ":TX_TIME_ALIGNMENT_ERROR", respMsg.getTxTimeAlignmentError() );
			map.put( prefixKey + ":TX_TIME_ALIGNMENT_SUB_FRAME", respMsg.getTxTimeAlignmentSubFrame() );
			map.put( prefixKey + ":ANT_PORT", respMsg.getAntennaPort() );
			map.put( prefixKey + ":TX_ANT_EVM_ARRAY", respMsg.getTxAntennaEvm() );
			map.put( prefixKey + ":TX_ANT_RSRP_ARRAY", respMsg.getTxAntennaRSRP() );
			map.put( prefixKey + ":TX_ANT_RSRQ_ARRAY", respMsg.getTxAntennaRSRQ() );
			map.put( prefixKey + ":TX_ANT_SINR_ARRAY", respMsg.getTxAntennaSINR() );
			map.put( prefixKey + ":TX_ANT_OSTP_ARRAY", respMsg.getTxAntennaOSTP() );
			// The channel arrays are parallel: element i of each refers to the same channel.
			map.put( prefixKey + ":CH_DATA_EVM_ARRAY", respMsg.getChannelEvmArray() );
			map.put( prefixKey + ":CH_DATA_POWER_ARRAY", respMsg.getChannelPowerArray() );
			map.put( prefixKey + ":CH_DATA_MOD_ORDER_ARRAY", respMsg.getChannelModOrderArray() );
			map.put( prefixKey + ":CH_DATA_NUM_RB_ARRAY", respMsg.getChannelNumRBArray() );
			map.put( prefixKey + ":CH_DATA_SIZE_ARRAY", respMsg.getChannelDataSizeArray() );
			map.put( prefixKey + ":CH_DATA_I_ARRAY", respMsg.getChannelIDataArray() );
			map.put( prefixKey + ":CH_DATA_Q_ARRAY", respMsg.getChannelQDataArray() );

			// RAW and result data are handled as in the downlink branch.
			map.put("RAW", rawdata);
			// ResultData 저장
			Map<String, Object> tempMap = respMsg.getResultDataMap(techStr);
			map.putAll(tempMap);
		}

		// The CSV key is the literal "LTE:" rather than techStr, and it receives the same map as
		// the view for either link direction.
		if( FeatureCSA.DEBUG_LTE_FREQ_OFFSET_CSV_LOGGING ) {
			AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "LTE:CONST:CSV_FILE_UPDATE", map, true);
		}

		// The copy returned by copyMeasData goes to the store as the last measurement, and the map
		// itself goes to the view; the store write is dispatched first.
		Map<String, Object> copyDataMap = BaseFragment.copyMeasData( map );
		AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "SYS:LAST_MEAS_DATA", copyDataMap, true);
		// The view key depends only on techStr, so downlink and uplink results reach the same
		// CONST view key and are told apart by LINK_DIRECTION.
		AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UPDATE_VIEW, techStr + ":CONST:MEAS_DATA_SET", map, true);

		return( null );
	});


	/**
	 * Parses a power-spectrum body: the spectrum trace followed by the same downlink sub-info and
	 * channel keys as the constellation parser.
	 */
	public static final FuncN<Integer> ParsingLTE_PWR_SP_RespBody = (objects -> {

		// Arguments are raw bytes, body offset and key prefix; there is no link-direction argument
		// here.
		byte[] rawdata = (byte[]) objects[0];
		Integer offset = (Integer) objects[1];
		String techStr = (String) objects[2];

		LteDLPowerSpectrumResponse respMsg = new LteDLPowerSpectrumResponse();
		// Unlike the constellation and CA parsers, decode is not wrapped, so any exception it
		// throws leaves the lambda before any action is sent and passes up through update.
		respMsg.decode(rawdata, offset);

		Map<String, Object> map = Maps.newLinkedHashMap();

		// SP_DATA holds the trace as decoded, and SP_DATA_SIZE tells readers how many points it
		// has.
		map.put(techStr+":PWR_SP:SP_DATA_SIZE", respMsg.mPowerSpectrumDataSize);
		map.put(techStr+":PWR_SP:SP_DATA", respMsg.mPowerSpectrumData);

		map.put(techStr+":DL_SUB:CP_TYPE", respMsg.mSubInfo.mCPType);
		map.put(techStr+":DL_SUB:GROUP_ID", respMsg.mSubInfo.mGroupID);
		map.put(techStr+":DL_SUB:PHY_CELL_ID", respMsg.mSubInfo.mPhysicalCellID);
		map.put(techStr+":DL_SUB:SECTOR_ID", respMsg.mSubInfo.mSectorID);

		// SQS_FRQ_OFFSET is written only by this parser, not by the constellation parser.
		map.put(techStr+":DL_SUB:SQS_FRQ_OFFSET", respMsg.mSubInfo.mSQSFreqOffset);

		map.put(techStr+":DL_SUB:SYNC_CORR_ACC", respMsg.mSubInfo.mSyncCorrAcc);
		map.put(techStr+":DL_SUB:TRANS_MODE", respMsg.mSubInfo.mTransmissionMode);
		map.put(techStr+":DL_SUB:TX_ANT_IDX", respMsg.mSubInfo.mTxAntennaIdx);
		map.put(techStr+":DL_SUB:TX_ANT_TIME_ALIGN", respMsg.mSubInfo.mTxAntennaTimeAlignment);
		map.put(techStr+":DL_SUB:PWR_INFO:AVG_RE", respMsg.mSubInfo.mPowerInfoAvgREPower);
		map.put(techStr+":DL_SUB:PWR_INFO:RSRQ", respMsg.mSubInfo.mPowerInfoRSRQ);
		map.put(techStr+":DL_SUB:PWR_INFO:RS1", respMsg.mSubInfo.mPowerInfoRS1);
		map.put(techStr+":DL_SUB:PWR_INFO:RSTP", respMsg.mSubInfo.mPowerInfoRSTP);
		map.put(techStr+":DL_SUB:PWR_INFO:FD_SYMBOL_TX_PWR", respMsg.mSubInfo.mPowerInofOFDMSymTxPwr);

		// Same indexed channel layout as the constellation parser, with COUNT giving the number of
		// entries.
		int CHDataSize = respMsg.mSubInfo.mChannelDatas.length;
		map.put(techStr+":DL_SUB:CH_DATA:COUNT", CHDataSize);
		for (int i = 0; i < CHDataSize; i++) {
			map.put(String.format(techStr+":DL_SUB:CH_DATA:CH_NAME[%d]", i), respMsg.mSubInfo.mChannelDatas[i].mChannel);
			map.put(String.format(techStr+":DL_SUB:CH_DATA:EVM[%d]", i), respMsg.mSubInfo.mChannelDatas[i].mEVM);
			map.put(String.format(techStr+":DL_SUB:CH_DATA:MODE_TYPE[%d]", i), respMsg.mSubInfo.mChannelDatas[i].mModeType);
			map.put(String.format(techStr+":DL_SUB:CH_DATA:POWER[%d]", i), respMsg.mSubInfo.mChannelDatas[i].mPower);
			map.put(String.format(techStr+":DL_SUB:CH_DATA:NUM_RB[%d]", i), respMsg.mSubInfo.mChannelDatas[i].mNumRB);
		}

		// No RAW key and no result-data merge here, unlike the other parsers; only the listed keys
		// reach the store and the view.
		Map<String, Object> copyDataMap = BaseFragment.copyMeasData( map );
		AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "SYS:LAST_MEAS_DATA", copyDataMap, true);
		AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UPDATE_VIEW, techStr + ":PWR_SP:MEAS_DATA_SET", map, true);

		return( null );
	});

	/**
	 * Parses an error-vector body: the per-symbol error data with its lengths and average EVM.
	 */
	public static final FuncN<Integer> ParsingLTE_ErrorVector_RespBody = (objects -> {

		byte[] rawdata = (byte[]) objects[0];
		Integer offset = (Integer) objects[1];
		String techStr = (String) objects[2];

		LteDLErrorVectorResponse respMsg = new LteDLErrorVectorResponse();
		// Decode is unguarded here too, so a malformed body throws out of update and no store or
		// view action is sent.
		respMsg.decode(rawdata, offset);

		if( FeatureCSA.DEBUG_MEAS_DATA_DUMP ) {
			// Debug 용도로 구문을 만들어둠.
			try {
				AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.RECV_MSG, techStr + ":ERR_V:DUMP", Lists.newArrayList((Serializable) rawdata, ParameterReducer_AUTO_F.VoToJsonString(respMsg)), true);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		Map<String, Object> map = Maps.newLinkedHashMap();

		// 1_SYMBOL_LENGTH and TOTAL_DATA_LENGTH are stored next to the flat data array so readers
		// can split it into symbols.
		map.put( techStr+":ERR_V:1_SYMBOL_LENGTH", respMsg.m1SymbolLength );
		map.put( techStr+":ERR_V:EVM_AVG", respMsg.mEVMAverage );
		map.put( techStr+":ERR_V:TOTAL_DATA_LENGTH", respMsg.mTotalDataLength );
		map.put( techStr+":ERR_V:ERR_V_DATA", respMsg.mErrorVectorData );

		// RAW is the full received message, not the body alone.
		map.put("RAW", rawdata);
		Map<String, Object> copyDataMap = BaseFragment.copyMeasData( map );
		AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "SYS:LAST_MEAS_DATA", copyDataMap, true);
		AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UPDATE_VIEW, techStr + ":ERR_V:MEAS_DATA_SET", map, true);

		return( null );
	});

	/**
	 * Parses an MQS body. It picks the plain or 4x4 decoder by body length, and during an
	 * automatic test it can rewrite result fields and rebuild the raw message so later consumers
	 * of RAW see the changed results.
	 */
	public static final FuncN<Integer> ParsingLTE_MQS_RespBody = objects -> {
		byte[] rawdata = (byte[]) objects[0];
		Integer offset = (Integer) objects[1];		
		String techStr = (String) objects[2];
		Map<String, Object> map = Maps.newLinkedHashMap();
		// The length check uses only the body after offset. 872 - 28 = 844, so a body of 845
		// bytes or more is decoded as the 4x4 layout, and anything up to 844 bytes as the older
		// one.
		int OLD_SIZE = 872 - 28;
		// isNewVersion controls both the decoder class and, below, every 4x4-only step.
		boolean isNewVersion = ((rawdata.length - offset) > OLD_SIZE); // 기본 Size 보다 길다면, 4x4 메세지이다.
		// Declared as the base type so the rest of the parser can read either layout through the
		// shared accessors.
		LteDLMQSResponse respMsg;
		if (isNewVersion) {
			respMsg = new LteDLMQSResponse_4x4();
		}
		else {
			respMsg = new LteDLMQSResponse();
		}
		// Decode is not guarded, so a short or malformed body throws before anything is sent.
		respMsg.decode(rawdata, offset);

		if( FeatureCSA.DEBUG_MEAS_DATA_DUMP ) {
			// Debug 용도로 구문을 만들어둠.
			try {
				AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.RECV_MSG, techStr + ":MQS:DUMP", Lists.newArrayList((Serializable) rawdata, ParameterReducer_AUTO_F.VoToJsonString(respMsg)), true);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		// The antenna path is written first; the LinkedHashMap keeps that order for readers that
		// iterate it.
		map.put(techStr+":MQS:TX_ANT_IDX", respMsg.mAntennaPath);

		// Set only when the summary fields were changed in place, and it later decides whether RAW
		// is rebuilt from the edited message.
		boolean isRepacking = false;
		// 4x4 메세지이고 자동 테스트 중이면, RESULT 항목을 조정한 가상의 메세지를 한번 더 만든다.
		if(FeatureCSA.SUPPORT_LTE_DL_4x4_ANNTENA && isNewVersion ) {
			// The cast is valid because isNewVersion means respMsg was created as
			// LteDLMQSResponse_4x4.
			LteDLMQSResponse_4x4.MQSFrameSummary4x4 frameSummary4x4 = (LteDLMQSResponse_4x4.MQSFrameSummary4x4)respMsg.GetMQSFrameSummary();

			// A missing status is read as 0, which turns repacking off; it runs only while the
			// stored status equals exactly 1.
			int isAutoTestStatus = NumbersUtil.convertType(int.class, AppController_CSA.INSTANCE.GetDataStore().GetData("AUTO:SCENARIO:PROGRESS:STATUS", 0)).intValue();
			if(FeatureCSA.SUPPORT_AUTO_TEST_MQS_REPACKAGING &&
					isAutoTestStatus == 1) {
				// TAE counter worked example: if it starts at 3, the next three repacked messages
				// each mark frequency error and RS EVM as 2 and store 2, 1 and 0; from then on
				// each message marks time alignment instead.
				int isTAE = NumbersUtil.convertType(int.class, AppController_CSA.INSTANCE.GetDataStore().GetData("AUTO:MEAS:TAE:ONE_SHOT", 0)).intValue();
				if( isTAE > 0 ) {
					// AUTO:MEAS:TAE:ONE_SHOT 이 1 이상이면, 주파수 오차와 RS EVM 의 RESULT 항목을 2 로 업데이트 하고 카운트를 줄인다.
					frameSummary4x4.mMQSFrameFreqErrResult = 2;
					frameSummary4x4.mMQSFrameRSEvmResult = 2;

					// The counter goes back to the store right away, so the next message reads the
					// reduced value even when this one is not yet fully processed.
					AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "AUTO:MEAS:TAE:ONE_SHOT", isTAE - 1, true);
				}
				else {
					// 그 외에는 Time Alignment 의 RESULT 항목을 2 로 업데이트 한다.
					frameSummary4x4.mMQSFrameTimeAlignTxBranchResult = 2;
				}
				// The summary fields are changed before getResultDataMap and encode run, so
				// whatever those read from the summary already includes the change.
				isRepacking = true;
			}
		}

		// Frame-level values come from the summary object, which may hold the fields changed just
		// above.
		map.put(techStr+":MQS:FRAME:PBCH_EVM", respMsg.GetMQSFrameSummary().mMQSFramePBCHEvm);
		map.put(techStr+":MQS:FRAME:PCFICH_EVM", respMsg.GetMQSFrameSummary().mMQSFramePCFICHEvm);
		map.put(techStr+":MQS:FRAME:PDCCH_EVM", respMsg.GetMQSFrameSummary().mMQSFramePDCCHEvm);
		// Only element 0 of the frame PDSCH EVM array is stored.
		map.put(techStr+":MQS:FRAME:PDSCH_EVM", respMsg.GetMQSFrameSummary().mMQSFramePDSCHEvm[0]);
		map.put(techStr+":MQS:FRAME:PHICH_EVM", respMsg.GetMQSFrameSummary().mMQSFramePHICHEvm);
		map.put(techStr+":MQS:FRAME:PSS_EVM", respMsg.GetMQSFrameSummary().mMQSFramePSSEvm);
		map.put(techStr+":MQS:FRAME:RS_EVM", respMsg.GetMQSFrameSummary().mMQSFrameRSEvm);
		// RS1_EVM gets the frame RS EVM value itself, so both keys always hold the same number.
		map.put(techStr+":MQS:FRAME:RS1_EVM", respMsg.GetMQSFrameSummary().mMQSFrameRSEvm); //LTE Frame의 RS1_EVM은 Frame RS EVM과 동일하다.
		map.put(techStr+":MQS:FRAME:SSS_EVM", respMsg.GetMQSFrameSummary().mMQSFrameSSSEvm);

		map.put(techStr+":MQS:FRAME:TIME_ALIGN_TX_BRANCH", respMsg.GetMQSFrameSummary().mMQSFrameTimeAlignTxBranch);
		map.put(techStr+":MQS:FRAME:TIME_ALIGN_TX_BRANCH_IDX", respMsg.GetMQSFrameSummary().mMQSFrameTimeAlignTxBranchIdx);

		// One set of indexed keys per subframe summary; with 10 summaries the keys run [0] to [9].
		for (int i = 0; i < respMsg.GetMQSSubframeSummary().length; i++) {
			map.put(String.format(techStr+":MQS:SUB_F:AVG_RE_PWR[%d]", i), respMsg.GetMQSSubframeSummary()[i].mMQSSubframeAvgREPower);
			map.put(String.format(techStr+":MQS:SUB_F:FREQ_ERR[%d]", i), respMsg.GetMQSSubframeSummary()[i].mMQSSubframeFreqErr);
			map.put(String.format(techStr+":MQS:SUB_F:OFDB_SYM_TX_PWR[%d]", i), respMsg.GetMQSSubframeSummary()[i].mMQSSubframeOFDBSymTxPower);
			map.put(String.format(techStr+":MQS:SUB_F:TIME_ALIGN_TX_BRANCH[%d]", i), respMsg.GetMQSSubframeSummary()[i].mMQSSubframeTimeAlignTxBranch);

			map.put(String.format(techStr+":MQS:SUB_F:PBCH_EVM[%d]", i), respMsg.GetMQSSubframeSummary()[i].mMQSSubframePBCHEvm);
			map.put(String.format(techStr+":MQS:SUB_F:PCFICH_EVM[%d]", i), respMsg.GetMQSSubframeSummary()[i].mMQSSubframePCFICHEvm);
			map.put(String.format(techStr+":MQS:SUB_F:PDCCH_EVM[%d]", i), respMsg.GetMQSSubframeSummary()[i].mMQSSubframePDCCHEvm);
			map.put(String.format(techStr+":MQS:SUB_F:PDSCH_EVM[%d]", i), respMsg.GetMQSSubframeSummary()[i].mMQSSubframePDSCHEvm);
			map.put(String.format(techStr+":MQS:SUB_F:PDSCH_QPSK_EVM[%d]", i), respMsg.GetMQSSubframeSummary()[i].mMQSSubframePDSCH_QPSKEvm);
			map.put(String.format(techStr+":MQS:SUB_F:PDSCH_16QAM_EVM[%d]", i), respMsg.GetMQSSubframeSummary()[i].mMQSSubframePDSCH_16QAMEvm);
			map.put(String.format(techStr+":MQS:SUB_F:PDSCH_64QAM_EVM[%d]", i), respMsg.GetMQSSubframeSummary()[i].mMQSSubframePDSCH_64QAMEvm);
			map.put(String.format(techStr+":MQS:SUB_F:PDSCH_256QAM_EVM[%d]", i), respMsg.GetMQSSubframeSummary()[i].mMQSSubframePDSCH_256QAMEvm);
			map.put(String.format(techStr+":MQS:SUB_F:PDSCH_1024QAM_EVM[%d]", i), respMsg.GetMQSSubframeSummary()[i].mMQSSubframePDSCH_1024QAMEvm);
			map.put(String.format(techStr+":MQS:SUB_F:PHICH_EVM[%d]", i), respMsg.GetMQSSubframeSummary()[i].mMQSSubframePHICHEvm);
			map.put(String.format(techStr+":MQS:SUB_F:PSS_EVM[%d]", i), respMsg.GetMQSSubframeSummary()[i].mMQSSubframePSSEvm);
			map.put(String.format(techStr+":MQS:SUB_F:SSS_EVM[%d]", i), respMsg.GetMQSSubframeSummary()[i].mMQSSubframeSSSEvm);
			map.put(String.format(techStr+":MQS:SUB_F:RS_EVM[%d]", i), respMsg.GetMQSSubframeSummary()[i].mMQSSubframeRSEvm);
			map.put(String.format(techStr+":MQS:SUB_F:RS1_EVM[%d]", i), respMsg.GetMQSSubframeSummary()[i].mMQSSubframeRS1);
			map.put(String.format(techStr+":MQS:SUB_F:RSRQ[%d]", i), respMsg.GetMQSSubframeSummary()[i].mMQSSubframeRSRQ);
			map.put(String.format(techStr+":MQS:SUB_F:RSTP[%d]", i), respMsg.GetMQSSubframeSummary()[i].mMQSSubframeRSTP);

			// 4x4 메세지의 경우 아래 항목이 추가된다.
			if(FeatureCSA.SUPPORT_LTE_DL_4x4_ANNTENA && isNewVersion ) {
				// This cast is valid for the same reason as the frame summary cast: the 4x4
				// decoder was chosen by body length.
				LteDLMQSResponse_4x4.MQSSubframeSummary4x4 tmpSubframeSummaryData = (LteDLMQSResponse_4x4.MQSSubframeSummary4x4)respMsg.GetMQSSubframeSummary()[i];
				map.put(String.format(techStr+":MQS:SUB_F:RSRP_EVM[%d]", i), tmpSubframeSummaryData.mMQSSubframeRSRP);
				map.put(String.format(techStr+":MQS:SUB_F:RS2_EVM[%d]", i), tmpSubframeSummaryData.mMQSSubframeRS2);
				map.put(String.format(techStr+":MQS:SUB_F:RS3_EVM[%d]", i), tmpSubframeSummaryData.mMQSSubframeRS3);
			}
		}

		// ResultData 저장
		Map<String, Object> tempMap = respMsg.getResultDataMap(techStr);
		// Result entries merge after all per-field keys and replace any key clash.
		map.putAll(tempMap);

		// When repacking, RAW becomes a rebuilt message, so consumers that decode RAW see the
		// changed result fields rather than the bytes received.
		if ( isRepacking ) {
			// 가상의 메세지를 제조해냄
			// (RAW 전체가 반영되니 주의할 것)
			MessageHeader header = new MessageHeader(rawdata);
			// The measurement type is looked up by name again instead of being read from rawdata.
			int measType = ProtocolLoader_CSA.INSTANCE.measTypeMap.get("LTE_MQS_MEASUREMENT");
			// Bytes 20 and 24 are where update reaches the gain and pre-amp fields after the
			// 16-byte prefix and the 4-byte inner type.
			float gain = ByteOrderUtil.getFloat(rawdata, 20);
			int preAmp = ByteOrderUtil.getInt(rawdata, 24);

			// The new body keeps the received field order, type then gain then pre-amp, followed
			// by the re-encoded 4x4 payload that carries the changed results.
			byte[] body = CommonReducer_F.CombineByteArrays.call(
					CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.INT, measType),
					CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.FLOAT, gain),
					CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.INT, preAmp),
					((LteDLMQSResponse_4x4)respMsg).encode() );

			// The original header is reused, so the frame fields in the rebuilt message match the
			// received one.
			byte[] sendRawData = MessageReducer_F.RepackingMessage.call(header, body);

			LteDLMQSResponse_4x4 repackMsg = new LteDLMQSResponse_4x4();
			repackMsg.decode(sendRawData, 28, null);

			// The rebuilt bytes replace RAW for both the stored copy and the view map.
			map.put("RAW", sendRawData);
		}
		else {
			// Without repacking, RAW is the message exactly as received.
			map.put("RAW", rawdata);
		}

		// store에 데이터를 저장한다.
		Map<String, Object> copyDataMap = BaseFragment.copyMeasData( map );
		// The store gets the copy, and the view gets the map below.
		AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "SYS:LAST_MEAS_DATA", copyDataMap, true);

		// UI에 데이터를 전송한다.
		AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UPDATE_VIEW, techStr + ":MQS:MEAS_DATA_SET", map, true);

		// Return value is always null; callers rely only on the actions sent above.
		return( null );
	};

	/**
	 * Parses one carrier of a carrier-aggregation result and merges it with the carriers already
	 * kept in the store, so the view sees all carriers received so far.
	 */
	public static final FuncN<Integer> ParsingLTE_CA_RespBody = objects -> {

		// Here offset points just past the inner type, since update does not parse gain or pre-amp
		// for this type.
		byte[] rawdata = (byte[]) objects[0];
		Integer offset = (Integer) objects[1];
		String techStr = (String) objects[2];

		Store_F f = AppController_CSA.INSTANCE.GetDataStore();

		Map<String, Object> map = Maps.newLinkedHashMap();

		LteCAResponse respMsg = new LteCAResponse();

		try
		{
			respMsg.decode(rawdata, offset);
			respMsg.check();

			MessageRecvReducer_SP_F.AutoAttenValueSetting.call(techStr, respMsg.getAtten());
			MessageRecvReducer_SP_F.AutoAttenPreAmpSetting.call(techStr, respMsg.getPreAmp());

			// 마지막 데이터를 같이 가져간다.
			Map<String, Object> preMap = (Map<String, Object>) f.GetData(techStr + ":CA:PRE_LAST_MEAS_DATA", Maps.newHashMap());

			// Copying the earlier map first keeps the other carriers' indexed keys; this carrier's
			// keys written below replace its old values.
			if (!preMap.isEmpty()) {
				map.putAll(preMap);
			}

			// Carrier example: after carrier 0 and then carrier 1 arrive, the map holds FREQ[0]
			// from the stored map and FREQ[1] from this message, and INDEX is 1.
			int carrierIndex = respMsg.getCarrierIndex();

			map.put(techStr + ":CA:INDEX", carrierIndex);
			// Each value is keyed by carrier index, so one flat map holds every carrier.
			map.put(techStr + String.format(":CA:FREQ[%d]", carrierIndex), respMsg.getFrequency());
			map.put(techStr + String.format(":CA:BW[%d]", carrierIndex), respMsg.getBandwidth());
			map.put(techStr + String.format(":CA:PHY_CELL_ID[%d]", carrierIndex), respMsg.getPhysicalCellId());
			map.put(techStr + String.format(":CA:RS_EVM[%d]", carrierIndex), respMsg.getRsEvm());
			map.put(techStr + String.format(":CA:RSRP[%d]", carrierIndex), respMsg.getRsrp());
			map.put(techStr + String.format(":CA:RSRQ[%d]", carrierIndex), respMsg.getRsrq());
			map.put(techStr + String.format(":CA:SINR[%d]", carrierIndex), respMsg.getSinr());
			map.put(techStr + String.format(":CA:FREQ_ERROR[%d]", carrierIndex), respMsg.getFrequencyError());
			map.put(techStr + String.format(":CA:TIME_OFFSET[%d]", carrierIndex), respMsg.getTimeOffset());
			map.put(techStr + String.format(":CA:ANTENNA_PORT[%d]", carrierIndex), respMsg.getAntennaPort());
			map.put(techStr + String.format(":CA:RS_DATA_LENGTH[%d]", carrierIndex), respMsg.getRsDataLength());

			android.util.Log.d("LTECA", "ParsingLTE_CA_RespBody, RS_I_DATA length : " + respMsg.getRsDataLength());

			// The I/Q arrays are added only when present, so a null array leaves any earlier array
			// for the same index in place from the stored map.
			if (respMsg.getRsIData() != null) {
				map.put(techStr + String.format(":CA:RS_I_DATA[%d]", carrierIndex), respMsg.getRsIData());
			}

			if (respMsg.getRsQData() != null) {
				map.put(techStr + String.format(":CA:RS_Q_DATA[%d]", carrierIndex), respMsg.getRsQData());
			}

			// RAW holds only the latest message, replacing the one from the earlier map.
			map.put("RAW", rawdata);
			// store에 데이터를 저장한다.
			Map<String, Object> copyDataMap = BaseFragment.copyMeasData( map );
			AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "SYS:LAST_MEAS_DATA", copyDataMap, true);
			// The merged map is kept as the running state for the next carrier under the literal
			// "LTE:" key; with the "LTE" prefix that update passes it is the same key read at the
			// start.
			AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "LTE:CA:PRE_LAST_MEAS_DATA", map, true);

			// The view gets the merged map for all carriers, not only this carrier.
			AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UPDATE_VIEW, techStr + ":CA:MEAS_DATA_SET", map, true);
		}
		catch (OutOfMemoryError | Exception e)
		{
			// Any failure, including decode, check or the atten and pre-amp settings, is only
			// logged; no store or view action is sent, so the accumulated map stays as it was.
			Log.d("LTECA", "LTECA ParsingLTE_CA_RespBody, Exception : " + e.getMessage());
		}

		// Null is returned on both success and failure.
		return null;
	};

	/**
	 * Entry point for each received LTE message: the processed command string selects the
	 * handling, and the action's result is set in every branch so the caller sees success or
	 * failure.
	 */
	@Override
	public Object update(String processedStr, Action_F action_f, Store_F store_f) {
		// Starts at 0; only the measurement branch moves it, starting at 16.
		Integer offset = 0;
		
		// The active measurement type decides below whether a continuous-mode restart belongs to
		// the result just handled.
		MeasurementType measType = (MeasurementType)store_f.GetData("MEAS_TYPE");

		// Mode setup ack: in continuous mode, outside the auto data viewer, it triggers the
		// measurement message control event.
		if (processedStr.equals(MODE_SETUP_CMD)) {
			action_f.setResult(ActionResult.SUCCESS);

			if( !AppController_CSA.INSTANCE.IsAutoDataViewerMode() &&
					AppController_CSA.INSTANCE.IsContinuesMode() ) {
				AppController_CSA.INSTANCE.SendMeasMsgControlEvent(action_f, true);
			}
		}
		else if (processedStr.equals("LTE_SET_MODE_SETUP_CA"))
		{
			// The CA mode setup ack starts a CA measurement only when it answers the request whose
			// frame ID was stored as the start flag.
			action_f.setResult(ActionResult.SUCCESS);
			// Without a stored flag the ack only sets success.
			if (store_f.IsStoredData("LTE:CA:MEAS_START_FLAG_ID")) {
				short targetID = NumbersUtil.convertType(short.class, store_f.GetData("LTE:CA:MEAS_START_FLAG_ID")).shortValue();
				MessageHeader header = MessageReducer_F.DecodingMessageHeader.call(action_f.getData(), new MessageHeader());

				// Acks for other frame IDs are ignored, and the flag stays set for the matching
				// one.
				if (header.mFrameID == targetID) {
					// The flag is removed before sending, so the CA start is sent at most once per
					// stored ID.
					store_f.DestroyData("LTE:CA:MEAS_START_FLAG_ID");
					AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SEND_MSG, "LTE:MEAS:START:CA", offset, true);
				}
			}
		}
		else if (processedStr.equals(MEAS_START_CMD)) {
			// The inner measurement type starts at byte 16 of the action's data.
			offset = 16;

			// 측정의 Inner Meas Type
			int innerType = MessageReducer_F.ParsingInnerType.call(action_f.getData(), offset);
			// After this line offset is 20; the SA and CA branches pass it on as is, and the LTE
			// branches first read gain and pre-amp.
			offset += 4;

			// Maps the numeric inner type back to its name through the inverse lookup.
			String innerTypeStr = ProtocolLoader_CSA.INSTANCE.measTypeMap.inverse().get(innerType);
			// An unknown type becomes an empty string, so the equals checks below do not hit null
			// and the last else marks the action failed.
			if (innerTypeStr == null) innerTypeStr = "";

			// MQS result: gain and pre-amp are parsed and applied first, each returning the next
			// offset, and then the body is parsed from there.
			if (innerTypeStr.equals("LTE_MQS_MEASUREMENT")) {
				offset = MessageReducer_F.Parsing_DL_GainAndApply(action_f, TECH_CMD, store_f, offset);
				offset = MessageReducer_F.Parsing_DL_PreAmpAndApply(action_f, TECH_CMD, store_f, offset);
				ParsingLTE_MQS_RespBody.call(action_f.getData(), offset, TECH_CMD);

				action_f.setResult(ActionResult.SUCCESS);

				// In continuous mode the next measurement is requested only if the active
				// measurement is still DL MQS, so a late result from an earlier mode does not
				// restart it.
				if( AppController_CSA.INSTANCE.IsContinuesMode() &&
						measType == MeasurementType.LTE_DL_MQS ) {
					AppController_CSA.INSTANCE.SendCurrentMeasStartEvent(action_f, false);
				}
			}
			else if (innerTypeStr.equals("LTE_CARRIER_AGGREGATION_MEASUREMENT")) {
				Log.d("LTECA", "MessageRecvReducer_LTE_F, update, processedStr : " + processedStr);
				action_f.setResult(ActionResult.SUCCESS);

				// CA results are parsed only while the CA measurement is active and only for the
				// response that matches the stored valid request ID.
				if( measType == MeasurementType.LTE_DL_CARRIER_AGGREGATION ) {
					short targetID = NumbersUtil.convertType(short.class, store_f.GetData("LTE:CA:VALID_REQUEST_ID")).shortValue();
					MessageHeader header = MessageReducer_F.DecodingMessageHeader.call(action_f.getData(), new MessageHeader());

					// A mismatched frame ID still ends as success but leaves the stored carrier
					// data unchanged.
					if (header.mFrameID == targetID) {
						// CA has no continuous restart here, unlike the other LTE measurements.
						ParsingLTE_CA_RespBody.call(action_f.getData(), offset, TECH_CMD);
					}
				}
			}
			else if (innerTypeStr.equals("LTE_CONSTELLATION_MEASUREMENT")) {
				// Link direction 0 selects the downlink constellation decoder.
				offset = MessageReducer_F.Parsing_DL_GainAndApply(action_f, TECH_CMD, store_f, offset);
				offset = MessageReducer_F.Parsing_DL_PreAmpAndApply(action_f, TECH_CMD, store_f, offset);
				ParsingLTEConstellationRespBody.call(action_f.getData(), offset, TECH_CMD, 0);

				action_f.setResult(ActionResult.SUCCESS);

				if( AppController_CSA.INSTANCE.IsContinuesMode() &&
						measType == MeasurementType.LTE_DL_CONSTELLATION ) {
					AppController_CSA.INSTANCE.SendCurrentMeasStartEvent(action_f, false);
				}
			}
			else if (innerTypeStr.equals("LTE_UL_CONSTELLATION_MEASUREMENT")) {
				offset = MessageReducer_F.Parsing_DL_GainAndApply(action_f, TECH_CMD, store_f, offset);
				offset = MessageReducer_F.Parsing_DL_PreAmpAndApply(action_f, TECH_CMD, store_f, offset);
				// Link direction 1 selects the uplink constellation decoder; results go to the
				// same CONST view key as downlink.
				ParsingLTEConstellationRespBody.call(action_f.getData(), offset, TECH_CMD, 1);

				action_f.setResult(ActionResult.SUCCESS);

				if( AppController_CSA.INSTANCE.IsContinuesMode() &&
						measType == MeasurementType.LTE_DL_CONSTELLATION ) {
					AppController_CSA.INSTANCE.SendCurrentMeasStartEvent(action_f, false);
				}
			}
			else if (innerTypeStr.equals("LTE_POWER_SPECTRUM_MEASUREMENT")) {
				// Power spectrum is parsed the same way as the other LTE measurement types and
				// restarts only while LTE_DL_PWR_SPECTRUM is active.
				offset = MessageReducer_F.Parsing_DL_GainAndApply(action_f, TECH_CMD, store_f, offset);
				offset = MessageReducer_F.Parsing_DL_PreAmpAndApply(action_f, TECH_CMD, store_f, offset);
				ParsingLTE_PWR_SP_RespBody.call(action_f.getData(), offset, TECH_CMD);

				action_f.setResult(ActionResult.SUCCESS);

				if( AppController_CSA.INSTANCE.IsContinuesMode() &&
						measType == MeasurementType.LTE_DL_PWR_SPECTRUM ) {
					AppController_CSA.INSTANCE.SendCurrentMeasStartEvent(action_f, false);
				}
			}
			else if (innerTypeStr.equals("LTE_ERROR_VECTOR_MEASUREMENT")) {
				// Error vector is parsed the same way and restarts only while LTE_DL_ERROR_VECTOR
				// is active.
				offset = MessageReducer_F.Parsing_DL_GainAndApply(action_f, TECH_CMD, store_f, offset);
				offset = MessageReducer_F.Parsing_DL_PreAmpAndApply(action_f, TECH_CMD, store_f, offset);
				ParsingLTE_ErrorVector_RespBody.call(action_f.getData(), offset, TECH_CMD);

				action_f.setResult(ActionResult.SUCCESS);

				if( AppController_CSA.INSTANCE.IsContinuesMode() &&
						measType == MeasurementType.LTE_DL_ERROR_VECTOR ) {
					AppController_CSA.INSTANCE.SendCurrentMeasStartEvent(action_f, false);
				}

			}
			// SA parts...
			else if ( "CHANNEL_POWER".equals(innerTypeStr) ) {
				// The SA parsers receive offset 20 directly, because gain and pre-amp are not read
				// in this class for these types; CP, OBW, ACLR and SEM parsers also get the store.
				MessageRecvReducer_SP_F.ParsingSP_CP_RespBody.call(action_f.getData(), offset, TECH_CMD, store_f);

				action_f.setResult(ActionResult.SUCCESS);

				// Channel power restarts in continuous mode under either its own measurement type
				// or AUTO_SA.
				if( AppController_CSA.INSTANCE.IsContinuesMode() &&
						(measType == MeasurementType.SP_CHENNEL_POWER || measType == MeasurementType.AUTO_SA ) ) {
					AppController_CSA.INSTANCE.SendCurrentMeasStartEvent(action_f, false);
				}
			}
			else if ( "OCCUPIED_BW".equals(innerTypeStr) ) {
				MessageRecvReducer_SP_F.ParsingSP_OBW_RespBody.call(action_f.getData(), offset, TECH_CMD, store_f);

				action_f.setResult(ActionResult.SUCCESS);

				if( AppController_CSA.INSTANCE.IsContinuesMode() &&
						measType == MeasurementType.SP_OBW ) {
					AppController_CSA.INSTANCE.SendCurrentMeasStartEvent(action_f, false);
				}
			}
			else if ( "ACLR".equals(innerTypeStr) ) {
				MessageRecvReducer_SP_F.ParsingSP_ACLR_RespBody.call(action_f.getData(), offset, TECH_CMD, store_f);

				action_f.setResult(ActionResult.SUCCESS);

				if( AppController_CSA.INSTANCE.IsContinuesMode() &&
						measType == MeasurementType.SP_ACLR ) {
					AppController_CSA.INSTANCE.SendCurrentMeasStartEvent(action_f, false);
				}
			}
			else if ( "SEM".equals(innerTypeStr) ) {
				MessageRecvReducer_SP_F.ParsingSP_SEM_RespBody.call(action_f.getData(), offset, TECH_CMD, store_f);

				action_f.setResult(ActionResult.SUCCESS);

				if( AppController_CSA.INSTANCE.IsContinuesMode() &&
						measType == MeasurementType.SP_SEM ) {
					AppController_CSA.INSTANCE.SendCurrentMeasStartEvent(action_f, false);
				}
			}
			else if ( "SE".equals(innerTypeStr) ) {
				// SE and UNF parsers receive no store, unlike the four SA parsers above.
				MessageRecvReducer_SP_F.ParsingSP_SE_RespBody.call(action_f.getData(), offset, TECH_CMD);

				action_f.setResult(ActionResult.SUCCESS);

				if( AppController_CSA.INSTANCE.IsContinuesMode() &&
						measType == MeasurementType.SP_SE ) {
					AppController_CSA.INSTANCE.SendCurrentMeasStartEvent(action_f, false);
				}
			}
			else if ( "UNF".equals(innerTypeStr) ) {
				MessageRecvReducer_SP_F.ParsingSP_UNF_RespBody.call(action_f.getData(), offset, TECH_CMD);

				action_f.setResult(ActionResult.SUCCESS);

				if( AppController_CSA.INSTANCE.IsContinuesMode() &&
						measType == MeasurementType.SP_UNF ) {
					AppController_CSA.INSTANCE.SendCurrentMeasStartEvent(action_f, false);
				}
			}
			else if ( "POWER_CCDF".equals(innerTypeStr) ) {
				// Only the CCDF parse is guarded; when it fails the action is marked FAILED but
				// the continuous loop is still restarted, so one bad result does not stop repeated
				// measurements.
				try {
					MessageRecvReducer_SP_F.ParsingSP_CCDF_RespBody.call(action_f.getData(), offset, TECH_CMD);

					action_f.setResult(ActionResult.SUCCESS);

					if( AppController_CSA.INSTANCE.IsContinuesMode() &&
							measType == MeasurementType.SP_PWR_CCDF ) {
						AppController_CSA.INSTANCE.SendCurrentMeasStartEvent(action_f, false);
					}

				} catch (Exception e) {
					action_f.setResult(ActionResult.FAILED);

					if( AppController_CSA.INSTANCE.IsContinuesMode() &&
							measType == MeasurementType.SP_PWR_CCDF ) {
						AppController_CSA.INSTANCE.SendCurrentMeasStartEvent(action_f, false);
					}
				}
			}
			else if ( "GATE_VIEW".equals(innerTypeStr) ) {
				// Gate view sets success and never requests the next measurement, even in
				// continuous mode.
				MessageRecvReducer_SP_F.ParsingSP_GATE_VEIW_RespBody.call(action_f.getData(), offset, TECH_CMD);

				action_f.setResult(ActionResult.SUCCESS);
			}
			else {
				// An unknown inner type, including one the lookup did not find, fails the action
				// with a fixed message.
				action_f.setResult(Action_F.ActionResult.FAILED);
				action_f.setResultMessage("[MSG:RECV:LTE] NOT DEFINE MEAS MSG PROCESS.");
			}
		}
		else if (processedStr.equals("LTE_SET_STANDARD_PROFILE")) {
			// Setting acknowledgements from here down carry no payload to parse; each only marks
			// the action successful.
			action_f.setResult(ActionResult.SUCCESS);
		}
		else if (processedStr.equals("SET_AUTO_POWER_BOOSTER")) {
			action_f.setResult(ActionResult.SUCCESS);
		}
		else if (processedStr.equals("SET_SSS_BOOSTER")) {
			action_f.setResult(ActionResult.SUCCESS);
		}
		else if (processedStr.equals("SET_PBCH_BOOSTER")) {
			action_f.setResult(ActionResult.SUCCESS);
		}
		else if (processedStr.equals("SET_PCFICH_BOOSTER")) {
			action_f.setResult(ActionResult.SUCCESS);
		}
		else if (processedStr.equals("SET_PHICH_BOOSTER")) {
			action_f.setResult(ActionResult.SUCCESS);
		}
		else if (processedStr.equals("SET_PDCCH_BOOSTER")) {
			action_f.setResult(ActionResult.SUCCESS);
		}
		else if (processedStr.equals("PWR_BOOST_PDSCH_PA_QPSK")) {
			action_f.setResult(ActionResult.SUCCESS);
		}
		else if (processedStr.equals("PWR_BOOST_PDSCH_PA_16QAM")) {
			action_f.setResult(ActionResult.SUCCESS);
		}
		else if (processedStr.equals("PWR_BOOST_PDSCH_PA_64QAM")) {
			action_f.setResult(ActionResult.SUCCESS);
		}
		else if (processedStr.equals("PWR_BOOST_PDSCH_PA_256QAM")) {
			action_f.setResult(ActionResult.SUCCESS);
		}
		else if (processedStr.equals("PWR_BOOST_PDSCH_PB")) {
			action_f.setResult(ActionResult.SUCCESS);
		}
		else if (processedStr.equals("LTE_SET_FREQ_OFFSET_LIMIT")) {
			action_f.setResult(ActionResult.SUCCESS);
		}
		else if (processedStr.equals("LTE_SET_RS_EVM_LIMIT")) {
			action_f.setResult(ActionResult.SUCCESS);
		}
		else if (processedStr.equals("LTE_SET_TIME_ALIGNMNET_ERR_LIMIT")) {
			action_f.setResult(ActionResult.SUCCESS);
		}
		else if (processedStr.equals("LTE_SET_CONST_SUBFRAME")) {
			action_f.setResult(ActionResult.SUCCESS);
		}
		else if (processedStr.equals("LTE_SET_PWR_SPEC_SUBFRAME")) {
			action_f.setResult(ActionResult.SUCCESS);
		}
		else if (processedStr.equals("LTE_SET_ERR_VECT_SUBFRAME")) {
			action_f.setResult(ActionResult.SUCCESS);
		}
		else if (processedStr.equals("LTE_SET_ANAL_TYPE")) {
			action_f.setResult(ActionResult.SUCCESS);
		}
		else if (processedStr.equals("LTE_SET_PWR_SPEC_SYMBOL")) {
			action_f.setResult(ActionResult.SUCCESS);
		}
		else if (processedStr.equals("LTE_TDD_DUL_CONFIG_INDEX")) {
			action_f.setResult(ActionResult.SUCCESS);
		}
		else if (processedStr.equals("LTE_TDD_SPEC_SUB_CONF_INDEX")) {
			action_f.setResult(ActionResult.SUCCESS);
		}
		else if (processedStr.equals("LTE_LINK_DIRECTION")) {
			action_f.setResult(ActionResult.SUCCESS);
		}
		else if (processedStr.equals("LTE_UL_PCI")) {
			action_f.setResult(ActionResult.SUCCESS);
		}
		else if (processedStr.equals("LTE_UL_SCHEDULING_MODEL")) {
			action_f.setResult(ActionResult.SUCCESS);
		}
		else if (processedStr.equals("LTE_UL_CP_TYPE")) {
			action_f.setResult(ActionResult.SUCCESS);
		}
		else {
			// Any command string not listed above fails the action with its own message, distinct
			// from the unknown-inner-type message.
			action_f.setResult(ActionResult.FAILED);
			action_f.setResultMessage("[MSG:RECV:LTE] NOT DEFINE RECV PROCESS.");
		}

		// update always returns null; its outcome is carried by the action's result and the
		// actions it sent.
		return( null );
	}
}

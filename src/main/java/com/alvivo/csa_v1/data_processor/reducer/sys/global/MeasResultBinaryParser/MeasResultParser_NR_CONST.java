/*
 * Decodes one NR downlink constellation measurement result from a binary buffer and exposes it two
 * ways: as a labelled text dump and as an ordered key/value map for replay. decode reads the
 * shared header, then three 4-byte measurement fields, then passes the rest to the response body,
 * which holds the common, per-sync-block and data-channel results. getParseStr and
 * binLoadParamForReplay read only what the last decode stored, so decode must run first;
 * binLoadParamForReplay calls it itself. The replay path also pushes attenuation and preamp
 * settings to the app controller and reads a centre frequency and a ppm limit from the data store.
 */
package com.alvivo.csa_v1.data_processor.reducer.sys.global.MeasResultBinaryParser;

import com.google.common.collect.Maps;
import com.alvivo.csa_v1.AppController_CSA;
import com.alvivo.csa_v1.data_processor.reducer.msg.body.Nr5gDLConstellationResponse;
import com.alvivo.lib.app.MeasurementType;
import com.alvivo.lib.app.TechType;
import com.alvivo.lib.event_processor.action_based.ActionType_F;
import com.alvivo.lib.event_processor.action_based.Store_F;
import com.alvivo.lib.util.ByteOrderUtil;
import com.alvivo.lib.util.NumbersUtil;

import java.util.Map;

public class MeasResultParser_NR_CONST extends MeasResultParser_Abs
{
	/**
	 * Created once in the constructor and refilled by every decode, so getBody hands out the same
	 * object each time and its contents change whenever another buffer is decoded.
	 */
	Nr5gDLConstellationResponse body;

	/**
	 * Holds the measurement type exactly as read from the buffer; it is printed in the dump but
	 * never compared with measType, so a mismatched record still decodes.
	 */
	int mMeasType;
	/**
	 * Attenuation and preamp are forwarded during replay under the keys "<tech>:ATTEN" and
	 * "<tech>:LNA"; the dump labels preamp 0 as Off and 1 as On.
	 */
	float mAtten;
	int mPreAmp;



	public MeasResultParser_NR_CONST()
	{
		body = new Nr5gDLConstellationResponse();

		// techType and measType are fixed for this parser; binLoadParamForReplay turns techType
		// into the prefix of the ATTEN and LNA parameter keys.
		techType = TechType.NR5G_SETUP;
		measType = MeasurementType.NR5G_DL_CONSTELLATION;
	}

	/**
	 * Returns the live body, not a snapshot, so values seen through it follow the most recent
	 * decode.
	 */
	public Nr5gDLConstellationResponse getBody()
	{
		return body;
	}

	/**
	 * Reads fields strictly in wire order and returns the offset just past the record. For offset
	 * 0 and a header that ends at H, the three measurement fields occupy H to H+11 and the body
	 * starts at H+12.
	 */
	@Override
	public int decode(byte[] rawdata, int offset)
	{
		int position = offset;

		/** Header 디코딩 **/
		position = headerDecode(rawdata, position);

		/** Measurement Result 디코딩 **/
		//4byte | U32 | Meas_Type
		mMeasType = ByteOrderUtil.getInt(rawdata, position);
		// Each step of 4 matches the 4-byte width of the field just read; a wrong step would
		// misalign every field after it, including the whole body.
		position += 4;

		//4byte | F32 | Atten
		mAtten = ByteOrderUtil.getFloat(rawdata, position);
		position += 4;

		//4byte | U32 | PreAmp
		mPreAmp = ByteOrderUtil.getInt(rawdata, position);
		position += 4;

		/** Body 디코딩 **/
		position = body.decode(rawdata, position);

		// Callers can continue parsing from this offset when several records share one buffer.
		return position;
	}

	/**
	 * Builds a readable dump of the last decode: header, measurement fields, common block, each
	 * sync block, then data channels. Calling it before any decode prints the body's initial
	 * values.
	 */
	@Override
	public String getParseStr()
	{
		StringBuilder parseStrBuilder = new StringBuilder();
		{
			parseStrBuilder.append(getHeaderParseStr());
		}

		parseStrBuilder.append("\n[Body]\n");
		// The third argument is a hint printed next to the value, not a check on it.
		parseStrBuilder.append(DataType.U32.getDescriptionData("Measurement Type", mMeasType, "0x0C0001 : NR5G CONST"));
		parseStrBuilder.append(DataType.F32.getDescriptionData("Atten", mAtten));
		parseStrBuilder.append(DataType.U32.getDescriptionData("PreAmp", mPreAmp, "0:Off, 1:On"));

		{
			parseStrBuilder.append("NR Common\n");
			// Frequencies are printed as 64-bit values in Hz; the offset threshold shown here is
			// the decoded field, unlike the replay map, which recomputes it.
			parseStrBuilder.append(DataType.U64.getDescriptionData("Channel Bandwidth", body.mCommon.mChannelBW, "Hz"));
			parseStrBuilder.append(DataType.U32.getDescriptionData("SCS", body.mCommon.mSCS));
			parseStrBuilder.append(DataType.U64.getDescriptionData("SSB Reference", body.mCommon.mSSBReference, "Hz"));
			parseStrBuilder.append(DataType.U64.getDescriptionData("Carrier Freq.", body.mCommon.mCarrierFrequency, "Hz"));
			parseStrBuilder.append(DataType.F32.getDescriptionData("Timing Offset", body.mCommon.mTimingOffset,"sec"));
			parseStrBuilder.append(DataType.F32.getDescriptionData("Freq. Offset Hz", body.mCommon.mFrequencyOffsetHZ,"Hz"));
			parseStrBuilder.append(DataType.F32.getDescriptionData("Freq. Offset ppm", body.mCommon.mFrequencyOffsetPPM,"ppm"));
			parseStrBuilder.append(DataType.F32.getDescriptionData("Freq. Offset Threshold", body.mCommon.mFrequencyOffsetThreshold,"Hz"));
			parseStrBuilder.append(DataType.U32.getDescriptionData("Freq. Offset Pass/Fail", body.mCommon.mFrequencyOffsetResult, "0: Fail, 1: Pass"));
			parseStrBuilder.append(DataType.U32_Array.getDescriptionData("SSB Index", body.mCommon.mSSBIndex,"bool"));
			parseStrBuilder.append(DataType.U32_Array.getDescriptionData("SSB Subframe Index", body.mCommon.mSSBSubframeIndex,"0~9"));
			parseStrBuilder.append(DataType.U32.getDescriptionData("Max SSB Index", body.mCommon.mMaxSSBIndex,"0~7"));
			parseStrBuilder.append(DataType.U32.getDescriptionData("Sync Flag", body.mCommon.mSyncFlag));

		}

		{
			// Walks every sync block the body actually holds, whereas the replay map always reads
			// exactly eight.
			for(int i = 0; i < body.mSync.length; i++){
				parseStrBuilder.append("NR Sync["+i+"]\n");
				parseStrBuilder.append(DataType.F32.getDescriptionData("Sync Correlation Accuracy",body.mSync[i].mSyncCorrAcc,"%"));
				parseStrBuilder.append(DataType.U32.getDescriptionData("Physical Cell ID",body.mSync[i].mPhysicalCellID));
				parseStrBuilder.append(DataType.U32.getDescriptionData("Group ID",body.mSync[i].mGroupID));
				parseStrBuilder.append(DataType.U32.getDescriptionData("Sector ID",body.mSync[i].mSectorID));
				parseStrBuilder.append(DataType.F32.getDescriptionData("SS-RSSI",body.mSync[i].mPowerInfoRSSI,"dBm"));
				parseStrBuilder.append(DataType.F32.getDescriptionData("SS-RSRP",body.mSync[i].mPowerInfoRSRP,"dBm"));
				parseStrBuilder.append(DataType.F32.getDescriptionData("SS-RSRQ",body.mSync[i].mPowerInfoRSRQ,"dBm"));
				parseStrBuilder.append(DataType.F32.getDescriptionData("SS-SINR",body.mSync[i].mPowerInfoSINR,"dB"));
				// Within a sync block, channel slot 0 is PSS, 1 is SSS, 3 is PBCH-DMRS and 2 is
				// PBCH; they are printed in that order, so slot 3 appears before slot 2.
				parseStrBuilder.append(DataType.F32.getDescriptionData("PSS EVM",body.mSync[i].mChannelDatas[0].mEVM,"%"));
				parseStrBuilder.append(DataType.F32.getDescriptionData("PSS Power",body.mSync[i].mChannelDatas[0].mPower,"dBm"));
				parseStrBuilder.append(DataType.S32.getDescriptionData("PSS Num. RB",body.mSync[i].mChannelDatas[0].mNumRB));
				parseStrBuilder.append(DataType.S32.getDescriptionData("PSS Mod. Order",body.mSync[i].mChannelDatas[0].mModeType," -999999 : Invaild Value, 0: Zadoff, 1: BPSK, 2: QPSK, 4: 16QAM,6: 64QAM, 8: 256QAM"));
				parseStrBuilder.append(DataType.F32.getDescriptionData("SSS EVM",body.mSync[i].mChannelDatas[1].mEVM,"%"));
				parseStrBuilder.append(DataType.F32.getDescriptionData("SSS Power",body.mSync[i].mChannelDatas[1].mPower,"dBm"));
				parseStrBuilder.append(DataType.S32.getDescriptionData("SSS Num. RB",body.mSync[i].mChannelDatas[1].mNumRB));
				parseStrBuilder.append(DataType.S32.getDescriptionData("SSS Mod. Order",body.mSync[i].mChannelDatas[1].mModeType," -999999 : Invaild Value, 0: Zadoff, 1: BPSK, 2: QPSK, 4: 16QAM,6: 64QAM, 8: 256QAM"));
				parseStrBuilder.append(DataType.F32.getDescriptionData("PBCH-DMRS EVM",body.mSync[i].mChannelDatas[3].mEVM,"%"));
				parseStrBuilder.append(DataType.F32.getDescriptionData("PBCH-DMRS Power",body.mSync[i].mChannelDatas[3].mPower,"dBm"));
				parseStrBuilder.append(DataType.S32.getDescriptionData("PBCH-DMRS Num. RB",body.mSync[i].mChannelDatas[3].mNumRB));
				parseStrBuilder.append(DataType.S32.getDescriptionData("PBCH-DMRS Mod. Order",body.mSync[i].mChannelDatas[3].mModeType," -999999 : Invaild Value, 0: Zadoff, 1: BPSK, 2: QPSK, 4: 16QAM,6: 64QAM, 8: 256QAM"));
				parseStrBuilder.append(DataType.F32.getDescriptionData("PBCH EVM",body.mSync[i].mChannelDatas[2].mEVM,"%"));
				parseStrBuilder.append(DataType.F32.getDescriptionData("PBCH Power",body.mSync[i].mChannelDatas[2].mPower,"dBm"));
				parseStrBuilder.append(DataType.S32.getDescriptionData("PBCH Num. RB",body.mSync[i].mChannelDatas[2].mNumRB));
				parseStrBuilder.append(DataType.S32.getDescriptionData("PBCH Mod. Order",body.mSync[i].mChannelDatas[2].mModeType," -999999 : Invaild Value, 0: Zadoff, 1: BPSK, 2: QPSK, 4: 16QAM,6: 64QAM, 8: 256QAM"));
				parseStrBuilder.append(String.format("PSS IQ Data(F32 * %d)\n", body.mSync[i].mPSSSize*2));
				parseStrBuilder.append(String.format("SSS IQ Data(F32 * %d)\n", body.mSync[i].mSSSSize*2));
				parseStrBuilder.append(String.format("PBCH-DMRS IQ Data(F32 * %d)\n", body.mSync[i].mPBCHDMRSSize*2));
				parseStrBuilder.append(String.format("PBCH IQ Data(F32 * %d)\n", body.mSync[i].mPBCHSize*2));
			}
		}

		{
			parseStrBuilder.append("NR Data\n");

			parseStrBuilder.append(DataType.F32.getDescriptionData("OSTP",body.mData.mPowerInfoOSTP,"dBm"));
			// Data-channel slots 7 to 10 are PDSCH[0] to PDSCH[3], slot 4 is PDCCH, 6 is PDSCH
			// DMRS and 5 is PDCCH DMRS; slots 0 to 3 belong to the sync blocks.
			parseStrBuilder.append(DataType.F32.getDescriptionData("PDSCH[0] EVM",body.mData.mChannelDatas[7].mEVM,"%"));
			parseStrBuilder.append(DataType.F32.getDescriptionData("PDSCH[0] Power",body.mData.mChannelDatas[7].mPower,"dBm"));
			parseStrBuilder.append(DataType.S32.getDescriptionData("PDSCH[0] Num. RB",body.mData.mChannelDatas[7].mNumRB));
			parseStrBuilder.append(DataType.S32.getDescriptionData("PDSCH[0] Mod. Order",body.mData.mChannelDatas[7].mModeType," -999999 : Invaild Value, 0: Zadoff, 1: BPSK, 2: QPSK, 4: 16QAM,6: 64QAM, 8: 256QAM"));
			parseStrBuilder.append(DataType.F32.getDescriptionData("PDSCH[1] EVM",body.mData.mChannelDatas[8].mEVM,"%"));
			parseStrBuilder.append(DataType.F32.getDescriptionData("PDSCH[1] Power",body.mData.mChannelDatas[8].mPower,"dBm"));
			parseStrBuilder.append(DataType.S32.getDescriptionData("PDSCH[1] Num. RB",body.mData.mChannelDatas[8].mNumRB));
			parseStrBuilder.append(DataType.S32.getDescriptionData("PDSCH[1] Mod. Order",body.mData.mChannelDatas[8].mModeType," -999999 : Invaild Value, 0: Zadoff, 1: BPSK, 2: QPSK, 4: 16QAM,6: 64QAM, 8: 256QAM"));
			parseStrBuilder.append(DataType.F32.getDescriptionData("PDSCH[2] EVM",body.mData.mChannelDatas[9].mEVM,"%"));
			parseStrBuilder.append(DataType.F32.getDescriptionData("PDSCH[2] Power",body.mData.mChannelDatas[9].mPower,"dBm"));
			parseStrBuilder.append(DataType.S32.getDescriptionData("PDSCH[2] Num. RB",body.mData.mChannelDatas[9].mNumRB));
			parseStrBuilder.append(DataType.S32.getDescriptionData("PDSCH[2] Mod. Order",body.mData.mChannelDatas[9].mModeType," -999999 : Invaild Value, 0: Zadoff, 1: BPSK, 2: QPSK, 4: 16QAM,6: 64QAM, 8: 256QAM"));
			parseStrBuilder.append(DataType.F32.getDescriptionData("PDSCH[3] EVM",body.mData.mChannelDatas[10].mEVM,"%"));
			parseStrBuilder.append(DataType.F32.getDescriptionData("PDSCH[3] Power",body.mData.mChannelDatas[10].mPower,"dBm"));
			parseStrBuilder.append(DataType.S32.getDescriptionData("PDSCH[3] Num. RB",body.mData.mChannelDatas[10].mNumRB));
			parseStrBuilder.append(DataType.S32.getDescriptionData("PDSCH[3] Mod. Order",body.mData.mChannelDatas[10].mModeType," -999999 : Invaild Value, 0: Zadoff, 1: BPSK, 2: QPSK, 4: 16QAM,6: 64QAM, 8: 256QAM"));
			parseStrBuilder.append(DataType.F32.getDescriptionData("PDCCH EVM",body.mData.mChannelDatas[4].mEVM,"%"));
			parseStrBuilder.append(DataType.F32.getDescriptionData("PDCCH Power",body.mData.mChannelDatas[4].mPower,"dBm"));
			parseStrBuilder.append(DataType.S32.getDescriptionData("PDCCH Num. RB",body.mData.mChannelDatas[4].mNumRB));
			parseStrBuilder.append(DataType.S32.getDescriptionData("PDCCH Mod. Order",body.mData.mChannelDatas[4].mModeType," -999999 : Invaild Value, 0: Zadoff, 1: BPSK, 2: QPSK, 4: 16QAM,6: 64QAM, 8: 256QAM"));
			parseStrBuilder.append(DataType.F32.getDescriptionData("PDSCH DMRS EVM",body.mData.mChannelDatas[6].mEVM,"%"));
			parseStrBuilder.append(DataType.F32.getDescriptionData("PDSCH DMRS Power",body.mData.mChannelDatas[6].mPower,"dBm"));
			parseStrBuilder.append(DataType.S32.getDescriptionData("PDSCH DMRS Num. RB",body.mData.mChannelDatas[6].mNumRB));
			parseStrBuilder.append(DataType.S32.getDescriptionData("PDSCH DMRS Mod. Order",body.mData.mChannelDatas[6].mModeType," -999999 : Invaild Value, 0: Zadoff, 1: BPSK, 2: QPSK, 4: 16QAM,6: 64QAM, 8: 256QAM"));
			parseStrBuilder.append(DataType.F32.getDescriptionData("PDCCH DMRS EVM",body.mData.mChannelDatas[5].mEVM,"%"));
			parseStrBuilder.append(DataType.F32.getDescriptionData("PDCCH DMRS Power",body.mData.mChannelDatas[5].mPower,"dBm"));
			parseStrBuilder.append(DataType.S32.getDescriptionData("PDCCH DMRS Num. RB",body.mData.mChannelDatas[5].mNumRB));
			parseStrBuilder.append(DataType.S32.getDescriptionData("PDCCH DMRS Mod. Order",body.mData.mChannelDatas[5].mModeType," -999999 : Invaild Value, 0: Zadoff, 1: BPSK, 2: QPSK, 4: 16QAM,6: 64QAM, 8: 256QAM"));
			parseStrBuilder.append(DataType.U32.getDescriptionData("PDSCH DMRS EVM Pass/Fail", body.mData.mPDSCH_DMRSEvmResult, "0: Fail, 1: Pass"));
			parseStrBuilder.append(DataType.U32.getDescriptionData("PDCCH DMRS EVM Pass/Fail", body.mData.mPDCCH_DMRSEvmResult, "0: Fail, 1: Pass"));
			parseStrBuilder.append(DataType.U32.getDescriptionData("PDSCH IQ Length",body.mData.mPDSCHSize,"~ 122880"));
			parseStrBuilder.append(DataType.U32.getDescriptionData("PDCCH IQ Length",body.mData.mPDCCHSize,"~ 122880"));
			parseStrBuilder.append(DataType.U32.getDescriptionData("PDSCH DMRS IQ Length",body.mData.mPDSCH_DMRSSize,"~ 10000"));
			parseStrBuilder.append(DataType.U32.getDescriptionData("PDCCH DMRS IQ Length",body.mData.mPDCCH_DMRSSize,"~ 10000"));
			// Unlike the sync IQ lines, these lengths are printed without doubling.
			parseStrBuilder.append(String.format("PDSCH IQ Data(F32 * %d)\n", body.mData.mPDSCHSize));
			parseStrBuilder.append(String.format("PDCCH IQ Data(F32 * %d)\n", body.mData.mPDCCHSize));
			parseStrBuilder.append(String.format("PDSCH DMRS IQ Data(F32 * %d)\n", body.mData.mPDSCH_DMRSSize));
			parseStrBuilder.append(String.format("PDCCH DMRS IQ Data(F32 * %d)\n", body.mData.mPDCCH_DMRSSize));
		}

		return parseStrBuilder.toString();
	}

	/**
	 * Decodes the buffer, applies attenuation and preamp as parameters, and returns an
	 * insertion-ordered map of every result keyed by parameter path. The map holds the body's
	 * arrays directly, so later decodes into the same body may change what those entries show.
	 */
	public Map binLoadParamForReplay(byte[] rawdata, int offset){

		// The offset returned by decode is discarded; this method handles a single record.
		decode(rawdata, offset);

		String techStr = TechType.GetTechString(techType);
		String measStr = MeasurementType.GetMeasString(measType);

		String paramRoot = String.format("%s:%s", techStr, measStr);

		Store_F store = AppController_CSA.INSTANCE.GetDataStore();
		// These calls run before the map is built, so the controller settings change even though
		// the caller only receives the map afterwards.
		AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, techStr+":ATTEN", mAtten, true);
		AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, techStr+":LNA", mPreAmp, true);

		if(rawdata.length > 844) {
		}
		// A LinkedHashMap keeps keys in insertion order, so consumers iterating the map see common
		// fields, then sync blocks, then data channels.
		Map<String, Object> map = Maps.newLinkedHashMap();
		map.put("NR5G:DL_SUB:CHANNEL_BW", body.mCommon.mChannelBW);
		map.put("NR5G:DL_SUB:SUBCARRIER_SPACING", body.mCommon.mSCS);
		map.put("NR5G:DL_SUB:SSB_REFERENCE", body.mCommon.mSSBReference);
		map.put("NR5G:DL_SUB:CARRIER_FREQ", body.mCommon.mCarrierFrequency);
		map.put("NR5G:DL_SUB:TIMING_OFFSET", body.mCommon.mTimingOffset);
		map.put("NR5G:DL_SUB:FREQ_OFFSET_HZ", body.mCommon.mFrequencyOffsetHZ);
		map.put("NR5G:DL_SUB:FREQ_OFFSET_PPM", body.mCommon.mFrequencyOffsetPPM);

		// Both values come from the data store, not from the buffer, and are converted with
		// NumbersUtil; the store must already hold "NR5G:CF" and the FREQ_OFFSET limit key.
		long centerFreq = NumbersUtil.convertType(long.class, store.GetData("NR5G:CF")).longValue();
		float ppm = NumbersUtil.convertType(float.class, store.GetData("NR5G:CONST:LIMIT:FREQ_OFFSET")).floatValue();
		// The threshold in Hz is centre frequency times the ppm limit times 1e-6. For
		// 3,500,000,000 Hz and 0.05 ppm this gives 175 Hz. centerFreq*ppm is computed in float
		// before being widened to double for the power of ten.
		map.put("NR5G:DL_SUB:FREQ_OFFSET_THRESHOLD_HZ", NumbersUtil.convertType(float.class, Double.valueOf(centerFreq*ppm*Math.pow(10.0, -6.0))).floatValue());
		map.put("NR5G:DL_SUB:FREQ_OFFSET_RESULT", body.mCommon.mFrequencyOffsetResult);
		map.put("NR5G:DL_SUB:SSB_INDEX", body.mCommon.mSSBIndex);
		map.put("NR5G:DL_SUB:SSB_SUBFRAME_INDEX", body.mCommon.mSSBSubframeIndex);
		map.put("NR5G:DL_SUB:SSB_INDEX_MAX", body.mCommon.mMaxSSBIndex);
		map.put("NR5G:SYNC_FLAG", body.mCommon.mSyncFlag);

		{
			// Sync blocks carry channel slots 0 to 3, so CHDataSize starts at 4 and later grows by
			// the data-channel count.
			int[] tmpChannelType = { 0, 1, 2, 3 };
			int CHDataSize = tmpChannelType.length;
			// Always reads sync blocks 0 to 7, so mSync and mCommon.mSSBIndex must each hold at
			// least eight entries or an index exception is thrown.
			for(int i=0;i<8;i++) {
				map.put(String.format("NR5G:DL_SUB:SYNC_CORR_ACC[%d]",i), body.mSync[i].mSyncCorrAcc);
				map.put(String.format("NR5G:DL_SUB:PHY_CELL_ID[%d]",i), body.mSync[i].mPhysicalCellID);
				map.put(String.format("NR5G:DL_SUB:GROUP_ID[%d]",i), body.mSync[i].mGroupID);
				map.put(String.format("NR5G:DL_SUB:SECTOR_ID[%d]",i), body.mSync[i].mSectorID);
				map.put(String.format("NR5G:DL_SUB:PWR_INFO:RSSI[%d]",i), body.mSync[i].mPowerInfoRSSI);
				map.put(String.format("NR5G:DL_SUB:PWR_INFO:RSRP[%d]",i), body.mSync[i].mPowerInfoRSRP);
				map.put(String.format("NR5G:DL_SUB:PWR_INFO:RSRQ[%d]",i), body.mSync[i].mPowerInfoRSRQ);
				map.put(String.format("NR5G:DL_SUB:PWR_INFO:SINR[%d]",i), body.mSync[i].mPowerInfoSINR);

				for(int x : tmpChannelType){
					// An SSB index entry of 0 marks that block as absent, and all four metrics get
					// -999999, the value the dump labels as invalid. These entries hold an
					// Integer, whereas present blocks store the decoded field's own type.
					if(body.mCommon.mSSBIndex[i] == 0){
						map.put(String.format("NR5G:DL_SUB:CH_DATA:EVM[%d][%d]",x,i), -999999);
						map.put(String.format("NR5G:DL_SUB:CH_DATA:MODE_TYPE[%d][%d]",x,i), -999999);
						map.put(String.format("NR5G:DL_SUB:CH_DATA:POWER[%d][%d]",x,i), -999999);
						map.put(String.format("NR5G:DL_SUB:CH_DATA:NUM_RB[%d][%d]",x,i), -999999);
					} else {
						// Keys put the channel slot first and the sync block second, so EVM of
						// PBCH (slot 2) in sync block 5 is stored under
						// "NR5G:DL_SUB:CH_DATA:EVM[2][5]".
						map.put(String.format("NR5G:DL_SUB:CH_DATA:EVM[%d][%d]",x,i), body.mSync[i].mChannelDatas[x].mEVM);
						map.put(String.format("NR5G:DL_SUB:CH_DATA:MODE_TYPE[%d][%d]",x,i), body.mSync[i].mChannelDatas[x].mModeType);
						map.put(String.format("NR5G:DL_SUB:CH_DATA:POWER[%d][%d]",x,i), body.mSync[i].mChannelDatas[x].mPower);
						map.put(String.format("NR5G:DL_SUB:CH_DATA:NUM_RB[%d][%d]",x,i), body.mSync[i].mChannelDatas[x].mNumRB);
					}
				}

				map.put(String.format("NR5G:CONST:PSS_SIZE[%d]",i), body.mSync[i].mPSSSize);
				map.put(String.format("NR5G:CONST:PSS_I[%d]",i), body.mSync[i].mPSSIData);
				map.put(String.format("NR5G:CONST:PSS_Q[%d]",i), body.mSync[i].mPSSQData);
				map.put(String.format("NR5G:CONST:SSS_SIZE[%d]",i), body.mSync[i].mSSSSize);
				map.put(String.format("NR5G:CONST:SSS_I[%d]",i), body.mSync[i].mSSSIData);
				map.put(String.format("NR5G:CONST:SSS_Q[%d]",i), body.mSync[i].mSSSQData);
				map.put(String.format("NR5G:CONST:PBCH_SIZE[%d]",i), body.mSync[i].mPBCHSize);
				map.put(String.format("NR5G:CONST:PBCH_I[%d]",i), body.mSync[i].mPBCHIData);
				map.put(String.format("NR5G:CONST:PBCH_Q[%d]",i), body.mSync[i].mPBCHQData);
				map.put(String.format("NR5G:CONST:PBCH_DMRS_SIZE[%d]",i), body.mSync[i].mPBCHDMRSSize);
				map.put(String.format("NR5G:CONST:PBCH_DMRS_I[%d]",i), body.mSync[i].mPBCHDMRSIData);
				map.put(String.format("NR5G:CONST:PBCH_DMRS_Q[%d]",i), body.mSync[i].mPBCHDMRSQData);
			}

			// Data-channel slots 4 to 10 are keyed with a single index, unlike the two-index sync
			// keys above.
			int[] tmpChannelType1 = { 4, 5, 6, 7, 8, 9, 10 };
			CHDataSize += tmpChannelType1.length;
			// The count is 4 sync slots plus 7 data slots, so 11.
			map.put("NR5G:DL_SUB:CH_DATA:COUNT", CHDataSize);
			for(int i : tmpChannelType1){
				map.put(String.format("NR5G:DL_SUB:CH_DATA:EVM[%d]",i), body.mData.mChannelDatas[i].mEVM);
				map.put(String.format("NR5G:DL_SUB:CH_DATA:MODE_TYPE[%d]",i), body.mData.mChannelDatas[i].mModeType);
				map.put(String.format("NR5G:DL_SUB:CH_DATA:POWER[%d]",i), body.mData.mChannelDatas[i].mPower);
				map.put(String.format("NR5G:DL_SUB:CH_DATA:NUM_RB[%d]",i), body.mData.mChannelDatas[i].mNumRB);
			}
			map.put("NR5G:DL_SUB:PWR_INFO:FD_SYMBOL_TX_PWR", body.mData.mPowerInfoOSTP);
			// RESULT indexes follow the channel slots: 5 is PDCCH DMRS and 6 is PDSCH DMRS,
			// matching the slot numbering used for EVM.
			map.put(String.format("NR5G:DL_SUB:CH_DATA:RESULT[%d]",5), body.mData.mPDCCH_DMRSEvmResult);
			map.put(String.format("NR5G:DL_SUB:CH_DATA:RESULT[%d]",6), body.mData.mPDSCH_DMRSEvmResult);
			map.put("NR5G:CONST:PDSCH_DMRS_SIZE", body.mData.mPDSCH_DMRSSize);
			map.put("NR5G:CONST:PDSCH_DMRS_I", body.mData.mPDSCH_DMRSIData);
			map.put("NR5G:CONST:PDSCH_DMRS_Q", body.mData.mPDSCH_DMRSQData);
			map.put("NR5G:CONST:PDCCH_DMRS_SIZE", body.mData.mPDCCH_DMRSSize);
			map.put("NR5G:CONST:PDCCH_DMRS_I", body.mData.mPDCCH_DMRSIData);
			map.put("NR5G:CONST:PDCCH_DMRS_Q", body.mData.mPDCCH_DMRSQData);

			map.put("NR5G:CONST:PDCCH_SIZE", body.mData.mPDCCHSize);
			map.put("NR5G:CONST:PDCCH_I", body.mData.mPDCCHIData);
			map.put("NR5G:CONST:PDCCH_Q", body.mData.mPDCCHQData);

			map.put("NR5G:CONST:PDSCH_SIZE", body.mData.mPDSCHSize);
			map.put("NR5G:CONST:PDSCH_I", body.mData.mPDSCHIData);
			map.put("NR5G:CONST:PDSCH_Q", body.mData.mPDSCHQData);
		}

		// The whole input buffer is kept under RAW, including any bytes beyond this record.
		map.put("RAW",rawdata);

		// putAll overwrites any earlier key with the body's value. The LinkedHashMap keeps an
		// overwritten key in its first position; only new keys are appended at the end.
		Map<String, Object> tempMap = body.getResultDataMap();
		map.putAll(tempMap);

		return map;
	}
}

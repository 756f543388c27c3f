/*
 * Handles parameter events for the NR5G downlink constellation view. The update method maps each
 * event name to a branch that mostly just accepts the action's data. A few branches do more: they
 * keep the SSB index and sub-frame in step, mirror the time-alignment limit between microseconds
 * and seconds, show guide-line toasts, or push cell ID and slot from the last measurement map.
 * When a branch leaves no result object, update passes the event to
 * ParameterReducer_SP_F.updateAutoTestResultAction with lambdas wrapping SetAutoData and
 * ShowAutoTrace. ShowAutoTrace turns a stored hex trace into a flat key map and posts it, while
 * SetAutoData pushes a stored auto-test parameter set into the NR5G settings.
 */
package com.alvivo.csa_v1.data_processor.reducer.param.nr5g;

import com.google.common.collect.Maps;
import com.alvivo.csa_v1.AppController_CSA;
import com.alvivo.csa_v1.data_processor.reducer.CommonReducer_F;
import com.alvivo.csa_v1.data_processor.reducer.msg.body.Nr5gDLConstellationResponse;
import com.alvivo.csa_v1.data_processor.reducer.param.ParameterReducer_AUTO_F;
import com.alvivo.csa_v1.data_processor.reducer.param.ParameterReducer_F;
import com.alvivo.csa_v1.data_processor.reducer.param.sp.ParameterReducer_SP_F;
import com.alvivo.csa_v1.data_processor.reducer.sys.auto.ValueTemplete.Auto_Parameter_CONST;
import com.alvivo.lib.app.MeasurementType;
import com.alvivo.lib.app.TechType;
import com.alvivo.lib.contents.R;
import com.alvivo.lib.event_processor.action_based.ActionType_F.E_ProtocolActionType;
import com.alvivo.lib.event_processor.action_based.Action_F;
import com.alvivo.lib.event_processor.action_based.Action_F.ActionResult;
import com.alvivo.lib.event_processor.action_based.Store_F;
import com.alvivo.lib.event_processor.action_based.reducer.IReducer_F;
import com.alvivo.lib.util.ByteOrderUtil;
import com.alvivo.lib.util.NumbersUtil;

import java.util.Map;

public class ParameterReducer_NR5G_DL_CONST_F implements IReducer_F {
	private static int beforeSyncFlag = 0;
	private TechType mTechType;
	
	public ParameterReducer_NR5G_DL_CONST_F(TechType techType)
	{
		mTechType = techType;		
	}
	
	/**
	 * Picks a branch by event name, mostly by exact match but by substring for names containing
	 * REF_LV[ or SSB_STATE. Any name that matches no branch is marked FAILED. The returned object
	 * is the branch's value; a null value means the event was handed to the auto-test handler at
	 * the end.
	 */
	@Override
	public Object update(String strEvt, Action_F act, Store_F store) {
		Object obj = null;
		
		// INIT leaves obj null, so it always continues into the auto-test handler below.
		if(strEvt.equals("INIT")) {
			act.setResult(ActionResult.SUCCESS);
		}
		else if(strEvt.contains("REF_LV[")) {
			obj = act.getData();
			act.setResult(ActionResult.SUCCESS);
		}
		else if(strEvt.equals("SYNC_FLAG")) {
			obj = act.getData();
			act.setResult(ActionResult.SUCCESS);
		}
		else if(strEvt.equals("SSB_INDEX")) {
			obj = act.getData();
			
			String techMeasType = AppController_CSA.INSTANCE.GetTechMeasTypeString();
			// Sub-frame defaults to 0 and the per-SSB sub-frame table defaults to eight zeros when
			// nothing is stored yet, both read under the current tech:meas prefix.
			int subframe = NumbersUtil.convertType(int.class, store.GetData(techMeasType + ":SUB_FRAME", 0));
			int ssb_index = NumbersUtil.convertType(int.class, obj);
			int [] ssb_subframe_index = (int[]) store.GetData(techMeasType + ":SSB_SUBFRAME_INDEX", new int[8]);
			// The new SSB index is used directly as an array index, so it must lie inside the
			// stored table. If SSB_INDEX 2 arrives with table {0,0,5,...} and SUB_FRAME 0, the
			// sub-frame is reset to 5 through the fixed NR5G:CONST:SUB_FRAME key.
			if(subframe != ssb_subframe_index[ssb_index]) {
				AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, "NR5G:CONST:SUB_FRAME", ssb_subframe_index[ssb_index], true);
			}

			// The last measurement map goes as data to UPDATE_PCI_N_SLOT, which takes cell ID and
			// slot from it; MENU:RELOAD is chained after it as a second link. An empty map is used
			// when nothing was stored.
			Map<String, Object> lastMeasMap = (Map<String, Object>) store.GetData("SYS:LAST_MEAS_DATA", Maps.newHashMap());
			act.setResult(ActionResult.SUCCESS)
					.setLink(AppController_CSA.INSTANCE.Act(E_ProtocolActionType.SET_PARM, "NR5G:CONST:UPDATE_PCI_N_SLOT", lastMeasMap, false))
					.setLink(AppController_CSA.INSTANCE.Act(E_ProtocolActionType.UI_ACTION, "MENU:RELOAD", null, false));
		}
		else if(strEvt.equals("SSB_SUBFRAME_STATE")) {
			obj = act.getData();
			act.setResult(ActionResult.SUCCESS);
		}
		else if(strEvt.equals("SSB_SUBFRAME_INDEX")) {
			obj = act.getData();

			act.setResult(ActionResult.SUCCESS);
		}
		else if(strEvt.contains("SSB_STATE")) {
			obj = act.getData();
			
			act.setResult(ActionResult.SUCCESS);
		}
		else if(strEvt.equals("SEL_SSB_RESULT")) {
			obj = act.getData();
			
			act.setResult(ActionResult.SUCCESS);
		}
		else if(strEvt.equals("SCALE")) {
			// Range-checked change via CommonReducer_F, followed by the success check and message
			// send.
			obj = CommonReducer_F.ChangeParameterWithRange.call(act, store);
			ParameterReducer_F.CheckActionSuccessAndSendMessage(act);
		}
		else if(strEvt.equals("SUB_FRAME")) {
			// The value from the range-checked change becomes the new sub-frame, and the index
			// sync below runs only if that change succeeded.
			obj = CommonReducer_F.ChangeParameterWithRange.call(act, store);


			if(act.getResult() == ActionResult.SUCCESS)
			{
				String techMeasType = AppController_CSA.INSTANCE.GetTechMeasTypeString();
				int subframe = NumbersUtil.convertType(int.class, obj);
				int ssb_index = NumbersUtil.convertType(int.class, store.GetData(techMeasType + ":SSB_INDEX", 0));
				int [] ssb_subframe_index = (int[]) store.GetData(techMeasType + ":SSB_SUBFRAME_INDEX", new int[8]);

				// When the new sub-frame does not match the current SSB, the first SSB whose
				// sub-frame equals it becomes the SSB index. If none matches, the index falls back
				// to 0. For example, table {1,3,3,...} with new sub-frame 3 selects index 1, not
				// 2.
				if(subframe != ssb_subframe_index[ssb_index]) {
					// 선택한 subframe 과 맞는 index가 있는 경우 Index 바꿈
					for(int i = 0;i < ssb_subframe_index.length;i++) {

						if(subframe == ssb_subframe_index[i]) {
							AppController_CSA.INSTANCE.Act(E_ProtocolActionType.SET_PARM, techMeasType + ":SSB_INDEX", i, true);
							break;
						}

						// This test comes after the match test, so a match on the last entry still
						// wins over the fallback to 0.
						if(i == ssb_subframe_index.length - 1) {
							AppController_CSA.INSTANCE.Act(E_ProtocolActionType.SET_PARM, techMeasType + ":SSB_INDEX", 0, true);
							break;
						}
					}
				}

			}

			ParameterReducer_F.CheckActionSuccessAndSendMessage(act);

		}
		else if(strEvt.equals("CH_VIEW:PDCCH")) {
			// The channel-view toggles, like the other plain branches below, accept the data
			// unchanged.
			obj = act.getData();
			act.setResult(ActionResult.SUCCESS);
		}
		else if(strEvt.equals("CH_VIEW:PSS")) {
			obj = act.getData();
			act.setResult(ActionResult.SUCCESS);
		}
		else if(strEvt.equals("CH_VIEW:SSS")) {
			obj = act.getData();
			act.setResult(ActionResult.SUCCESS);
		}
		else if(strEvt.equals("CH_VIEW:PDSCH")) {
			obj = act.getData();
			act.setResult(ActionResult.SUCCESS);
		}
		else if(strEvt.equals("CH_VIEW:PBCH")) {
			obj = act.getData();
			act.setResult(ActionResult.SUCCESS);
		}
		else if(strEvt.equals("CH_VIEW:PBCH_DMRS")) {
			obj = act.getData();
			act.setResult(ActionResult.SUCCESS);
		}
		else if(strEvt.equals("CH_VIEW:PDCCH_DMRS")) {
			obj = act.getData();
			act.setResult(ActionResult.SUCCESS);
		}
		else if(strEvt.equals("CH_VIEW:PDSCH_DMRS")) {
			obj = act.getData();
			act.setResult(ActionResult.SUCCESS);
		}
		else if(strEvt.equals("CH_VIEW:RS")) {
			obj = act.getData();
			act.setResult(ActionResult.SUCCESS);
		}
		else if(strEvt.equals("GUIDE:LINE")) {
			obj = act.getData();
			
			// Only the value 1 shows the "on" toast; any other value, including 0, shows the "off"
			// toast.
			if(NumbersUtil.convertType(int.class, obj) == 1) {
				String str = AppController_CSA.INSTANCE.mActivity.getResources().getString(R.string.nr5g_content_constellation_guide_line_on);
				AppController_CSA.INSTANCE.Act(E_ProtocolActionType.UI_ACTION, "TOAST:BASIC:SHOW", str, true);
			} else {
				String str = AppController_CSA.INSTANCE.mActivity.getResources().getString(R.string.nr5g_content_constellation_guide_line_off);
				AppController_CSA.INSTANCE.Act(E_ProtocolActionType.UI_ACTION, "TOAST:BASIC:SHOW", str, true);
			}
			
			act.setResult(ActionResult.SUCCESS);
		}
		else if(strEvt.equals("SLOT")) {
			obj = act.getData();
			// SUCCESS is set before the check, so the message step always sees a successful action
			// here.
			act.setResult(ActionResult.SUCCESS);
			ParameterReducer_F.CheckActionSuccessAndSendMessage(act);
		}
		else if(strEvt.equals("LIMIT:FREQ_OFFSET_STATE")) {
			// The limit settings are accepted as given; the EVM limits are also written in bulk by
			// SetAutoData.
			obj = act.getData();
			act.setResult(ActionResult.SUCCESS);
		}
		else if(strEvt.equals("LIMIT:FREQ_OFFSET")) {
			obj = act.getData();
			act.setResult(ActionResult.SUCCESS);
		}
		else if(strEvt.equals("LIMIT:TOLERANCE")) {
			obj = act.getData();
			act.setResult(ActionResult.SUCCESS);
		}
		else if(strEvt.equals("LIMIT:MODULATION_QUALITY_STATE")) {
			obj = act.getData();
			act.setResult(ActionResult.SUCCESS);
		}
		else if(strEvt.equals("LIMIT:EVM_QPSK")) {
			obj = act.getData();
			act.setResult(ActionResult.SUCCESS);
		}
		else if(strEvt.equals("LIMIT:EVM_16QAM")) {
			obj = act.getData();
			act.setResult(ActionResult.SUCCESS);
		}
		else if(strEvt.equals("LIMIT:EVM_64QAM")) {
			obj = act.getData();
			act.setResult(ActionResult.SUCCESS);
		}
		else if(strEvt.equals("LIMIT:EVM_256QAM")) {
			obj = act.getData();
			act.setResult(ActionResult.SUCCESS);
		}
		else if(strEvt.equals("LIMIT:EVM_1024QAM")) {
			obj = act.getData();
			act.setResult(ActionResult.SUCCESS);
		}
		else if(strEvt.equals("LIMIT:TIME_ALIGNMENT_ERR_STATE")) {
			obj = act.getData();
			act.setResult(ActionResult.SUCCESS);
		}
		else if(strEvt.equals("LIMIT:TIME_ALIGNMENT_ERR:US")) {
			obj = act.getData();
			// Converts microseconds to seconds by dividing by 1,000,000 and writes the result to
			// the SEC key. For example, 2.5 becomes 0.0000025.
			float dataSec = NumbersUtil.convertType(float.class, obj)/1000.0F/1000.0F;
			
			AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, "NR5G:CONST:LIMIT:TIME_ALIGNMENT_ERR:SEC", dataSec, true);
			act.setResult(ActionResult.SUCCESS);
		}
		else if(strEvt.equals("LIMIT:TIME_ALIGNMENT_ERR:SEC")) {
			obj = act.getData();
			// Reverse of the US branch: seconds times 1,000,000 are written to the US key, so both
			// keys carry the same time in different units.
			float dataUS = NumbersUtil.convertType(float.class, obj)*1000.0F*1000.0F;
			
			AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, "NR5G:CONST:LIMIT:TIME_ALIGNMENT_ERR:US", dataUS, true);
			act.setResult(ActionResult.SUCCESS);
		}
		
		else if(strEvt.equals("UPDATE_PCI_N_SLOT")) {
			obj = act.getData();

			// Reads the SSB index from the fixed NR5G:CONST:SSB_INDEX key, with no default value.
			int ssb_index = NumbersUtil.convertType(int.class, store.GetData("NR5G:CONST:SSB_INDEX"));

			// The data must be a measurement map whose keys follow the NR5G:DL_SUB naming that
			// ShowAutoTrace produces.
			Map<String,Object> map = (Map<String, Object>) obj;
			int [] ssb_subframe_index = (int[]) map.get("NR5G:DL_SUB:SSB_SUBFRAME_INDEX");
			int pci = NumbersUtil.convertType(int.class, map.get(String.format("NR5G:DL_SUB:PHY_CELL_ID[%d]", ssb_index)));
			int orig_ca = NumbersUtil.convertType(int.class, store.GetData("NR5G:ANAL_TYPE", 0));

			int cellid = NumbersUtil.convertType(int.class, store.GetData("NR5G:CELL_ID", 0));
			// The cell ID is replaced only when three things hold: the analyzer type is not 2, the
			// measured PCI differs from the stored cell ID, and the PCI is not -999999. That is
			// the same literal ShowAutoTrace writes into empty channel entries.
			if(orig_ca != 2 && cellid != pci && pci != -999999) {
				AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, "NR5G:CELL_ID", pci ,true);
			}

			// A missing table or an out-of-range index skips the slot update instead of indexing
			// past the array. The slot is set to that SSB's sub-frame value.
			if(ssb_subframe_index != null && ssb_index < ssb_subframe_index.length) {
				int slot = ssb_subframe_index[ssb_index];
				AppController_CSA.INSTANCE.Act(E_ProtocolActionType.SET_PARM, "NR5G:CONST:SLOT", slot, true);
			}
			// Marks success, links MENU:RELOAD, and calls setStoreData(false) on this action.
			act.setResult(ActionResult.SUCCESS)
					.setLink(AppController_CSA.INSTANCE.Act(E_ProtocolActionType.UI_ACTION, "MENU:RELOAD", null, false))
					.setStoreData(false);
		}
		else {
			// Because obj stays null here, an unknown event still reaches the auto-test handler,
			// which may handle it.
			act.setResult(ActionResult.FAILED);
		}
		
		// Also reached by any branch whose action data was null. SetAutoData and ShowAutoTrace are
		// passed as callbacks, and ShowAutoTrace always reads from this call's store.
		if(obj == null) obj = ParameterReducer_SP_F.updateAutoTestResultAction(strEvt, act, store, (Object... args)->{ return SetAutoData(args); }, (Object... args)->{ return ShowAutoTrace(store); });
		
		return obj;
	}
	
	/**
	 * Builds the prefix "TECH:MEAS:" from the stored tech and measurement types. It returns false
	 * when no raw hex trace is stored or when that hex decodes to zero bytes. Otherwise it posts
	 * the decoded map and returns true.
	 */
	public boolean ShowAutoTrace(Store_F store) {
		TechType tech_type = (TechType) store.GetData("TECH_TYPE");
		MeasurementType meas_type = (MeasurementType) store.GetData("MEAS_TYPE");
		String strTechType = TechType.GetTechString(tech_type);
		strTechType = String.format("%s:%s:", TechType.GetTechString(tech_type), MeasurementType.GetMeasString(meas_type));
		
		if(store.IsStoredData(strTechType + "TRACE:AUTO:RAW_DATA") == false) return false;
			
		String hexStr = (String) store.GetData(strTechType + "TRACE:AUTO:RAW_DATA");
		byte [] RxData = ByteOrderUtil.hexStringToByteArray(hexStr);
		if(RxData.length == 0) return false;		
		
		// The response object parses the byte array starting at the offset passed here. The map
		// filled from its fields keeps insertion order because it is a linked map.
		Nr5gDLConstellationResponse msg = new Nr5gDLConstellationResponse();
		msg.decode(RxData, 28);

		Map<String,Object> map = Maps.newLinkedHashMap();
		
		// Common
		map.put("NR5G:DL_SUB:CHANNEL_BW", msg.mCommon.mChannelBW);
		map.put("NR5G:DL_SUB:SUBCARRIER_SPACING", msg.mCommon.mSCS);
		map.put("NR5G:DL_SUB:SSB_REFERENCE", msg.mCommon.mSSBReference);
		map.put("NR5G:DL_SUB:CARRIER_FREQ", msg.mCommon.mCarrierFrequency);
		map.put("NR5G:DL_SUB:TIMING_OFFSET", msg.mCommon.mTimingOffset);
		map.put("NR5G:DL_SUB:FREQ_OFFSET_HZ", msg.mCommon.mFrequencyOffsetHZ);
		map.put("NR5G:DL_SUB:FREQ_OFFSET_PPM", msg.mCommon.mFrequencyOffsetPPM);
		long centerFreq = NumbersUtil.convertType(long.class, store.GetData("NR5G:CF"));
		float freqOffset = NumbersUtil.convertType(float.class, store.GetData("NR5G:CONST:LIMIT:FREQ_OFFSET"));
		// Threshold in Hz is the centre frequency times the limit times 10^-6, so the limit acts
		// as parts per million. For example, 3,500,000,000 Hz with limit 0.05 gives 175 Hz.
		map.put("NR5G:DL_SUB:FREQ_OFFSET_THRESHOLD_HZ", NumbersUtil.convertType(float.class, centerFreq*freqOffset*Math.pow(10, -6)));
		map.put("NR5G:DL_SUB:FREQ_OFFSET_RESULT", msg.mCommon.mFrequencyOffsetResult);
		
		map.put("NR5G:DL_SUB:SSB_INDEX", msg.mCommon.mSSBIndex);
		map.put("NR5G:DL_SUB:SSB_SUBFRAME_INDEX", msg.mCommon.mSSBSubframeIndex);
		
		map.put("NR5G:DL_SUB:SSB_INDEX_MAX", msg.mCommon.mMaxSSBIndex);
		map.put("NR5G:SYNC_FLAG", msg.mCommon.mSyncFlag);
		// Channel types 0 to 3 are stored per SSB entry, while types 4 to 10 come once from the
		// data section, so COUNT becomes 4 + 7 = 11.
		int [] tmpChannelType = new int[] {0,1,2,3};
		int CHDataSize = tmpChannelType.length;
		
		// Always walks eight SSB entries, so the decoded message must hold at least eight sync
		// entries and eight SSB index flags.
		for(int i=0; i< 8; i++) {
			map.put(String.format("NR5G:DL_SUB:SYNC_CORR_ACC[%d]", i), msg.mSync[i].mSyncCorrAcc);
			map.put(String.format("NR5G:DL_SUB:PHY_CELL_ID[%d]", i), msg.mSync[i].mPhysicalCellID);
			map.put(String.format("NR5G:DL_SUB:GROUP_ID[%d]", i), msg.mSync[i].mGroupID);
			map.put(String.format("NR5G:DL_SUB:SECTOR_ID[%d]", i), msg.mSync[i].mSectorID);
			
			
			map.put(String.format("NR5G:DL_SUB:PWR_INFO:RSSI[%d]", i), msg.mSync[i].mPowerInfoRSSI);
			map.put(String.format("NR5G:DL_SUB:PWR_INFO:RSRP[%d]", i), msg.mSync[i].mPowerInfoRSRP);
			map.put(String.format("NR5G:DL_SUB:PWR_INFO:RSRQ[%d]", i), msg.mSync[i].mPowerInfoRSRQ);
			map.put(String.format("NR5G:DL_SUB:PWR_INFO:SINR[%d]", i), msg.mSync[i].mPowerInfoSINR);
			
			for(int c: tmpChannelType) {
				// An SSB whose flag is 0 gets -999999 for EVM, mode type, power and RB count. Its
				// sync, power and I/Q keys are still copied from the message.
				if(msg.mCommon.mSSBIndex[i] == 0) {
					map.put(String.format("NR5G:DL_SUB:CH_DATA:EVM[%d][%d]", c, i), -999999);
					map.put(String.format("NR5G:DL_SUB:CH_DATA:MODE_TYPE[%d][%d]", c, i), -999999);
					map.put(String.format("NR5G:DL_SUB:CH_DATA:POWER[%d][%d]", c, i), -999999);
					map.put(String.format("NR5G:DL_SUB:CH_DATA:NUM_RB[%d][%d]", c, i), -999999);
				} else {
					map.put(String.format("NR5G:DL_SUB:CH_DATA:EVM[%d][%d]", c, i), msg.mSync[i].mChannelDatas[c].mEVM);
					map.put(String.format("NR5G:DL_SUB:CH_DATA:MODE_TYPE[%d][%d]", c, i), msg.mSync[i].mChannelDatas[c].mModeType);
					map.put(String.format("NR5G:DL_SUB:CH_DATA:POWER[%d][%d]", c, i), msg.mSync[i].mChannelDatas[c].mPower);
					map.put(String.format("NR5G:DL_SUB:CH_DATA:NUM_RB[%d][%d]", c, i), msg.mSync[i].mChannelDatas[c].mNumRB);
				}
			}
			

			map.put(String.format("NR5G:CONST:PSS_SIZE[%d]", i), msg.mSync[i].mPSSSize);
			map.put(String.format("NR5G:CONST:PSS_I[%d]", i), msg.mSync[i].mPSSIData);
			map.put(String.format("NR5G:CONST:PSS_Q[%d]", i), msg.mSync[i].mPSSQData);
			
			map.put(String.format("NR5G:CONST:SSS_SIZE[%d]", i), msg.mSync[i].mSSSSize);
			map.put(String.format("NR5G:CONST:SSS_I[%d]", i), msg.mSync[i].mSSSIData);
			map.put(String.format("NR5G:CONST:SSS_Q[%d]", i), msg.mSync[i].mSSSQData);
			
			map.put(String.format("NR5G:CONST:PBCH_SIZE[%d]", i), msg.mSync[i].mPBCHSize);
			map.put(String.format("NR5G:CONST:PBCH_I[%d]", i), msg.mSync[i].mPBCHIData);
			map.put(String.format("NR5G:CONST:PBCH_Q[%d]", i), msg.mSync[i].mPBCHQData);

			map.put(String.format("NR5G:CONST:PBCH_DMRS_SIZE[%d]", i), msg.mSync[i].mPBCHDMRSSize);
			map.put(String.format("NR5G:CONST:PBCH_DMRS_I[%d]", i), msg.mSync[i].mPBCHDMRSIData);
			map.put(String.format("NR5G:CONST:PBCH_DMRS_Q[%d]", i), msg.mSync[i].mPBCHDMRSQData);
		}
		
		int [] tmpChannelType1 = new int[] {4,5,6,7,8,9,10};
		CHDataSize += tmpChannelType1.length;
		map.put("NR5G:DL_SUB:CH_DATA:COUNT", CHDataSize);
		
		// These keys carry only the channel type, without an SSB index, because this data exists
		// once per trace.
		for(int c: tmpChannelType1) {
			map.put(String.format("NR5G:DL_SUB:CH_DATA:EVM[%d]", c), msg.mData.mChannelDatas[c].mEVM);
			map.put(String.format("NR5G:DL_SUB:CH_DATA:MODE_TYPE[%d]", c), msg.mData.mChannelDatas[c].mModeType);
			map.put(String.format("NR5G:DL_SUB:CH_DATA:POWER[%d]", c), msg.mData.mChannelDatas[c].mPower);
			map.put(String.format("NR5G:DL_SUB:CH_DATA:NUM_RB[%d]", c), msg.mData.mChannelDatas[c].mNumRB);
		}
	
		map.put("NR5G:DL_SUB:PWR_INFO:FD_SYMBOL_TX_PWR", msg.mData.mPowerInfoOSTP);
		
		
		// Pass/fail results are written only for channel types 5 and 6, taken from the two DMRS
		// EVM result fields.
		map.put(String.format("NR5G:DL_SUB:CH_DATA:RESULT[%d]", 5), msg.mData.mPDCCH_DMRSEvmResult);
		map.put(String.format("NR5G:DL_SUB:CH_DATA:RESULT[%d]", 6), msg.mData.mPDSCH_DMRSEvmResult);

		map.put("NR5G:CONST:PDSCH_DMRS_SIZE", msg.mData.mPDSCH_DMRSSize);
		map.put("NR5G:CONST:PDSCH_DMRS_I", msg.mData.mPDSCH_DMRSIData);
		map.put("NR5G:CONST:PDSCH_DMRS_Q", msg.mData.mPDSCH_DMRSQData);

		map.put("NR5G:CONST:PDCCH_DMRS_SIZE", msg.mData.mPDCCH_DMRSSize);
		map.put("NR5G:CONST:PDCCH_DMRS_I", msg.mData.mPDCCH_DMRSIData);
		map.put("NR5G:CONST:PDCCH_DMRS_Q", msg.mData.mPDCCH_DMRSQData);

		map.put("NR5G:CONST:PDCCH_SIZE", msg.mData.mPDCCHSize);
		map.put("NR5G:CONST:PDCCH_I", msg.mData.mPDCCHIData);
		map.put("NR5G:CONST:PDCCH_Q", msg.mData.mPDCCHQData);
		
		map.put("NR5G:CONST:PDSCH_SIZE", msg.mData.mPDSCHSize);
		map.put("NR5G:CONST:PDSCH_I", msg.mData.mPDSCHIData);
		map.put("NR5G:CONST:PDSCH_Q", msg.mData.mPDSCHQData);

		// The decoded bytes themselves are also kept under RAW.
		map.put("RAW", RxData);

		// The auto set data must be stored, since its PDSCH RNTI result is read directly. The auto
		// result is converted to int before it is put in the map.
		Auto_Parameter_CONST setData = (Auto_Parameter_CONST) store.GetData(AppController_CSA.INSTANCE.GetTechMeasTypeString() + ":TRACE:AUTO:SET_DATA");
		map.put("AUTO:RESULT", NumbersUtil.convertType(int.class, store.GetData(AppController_CSA.INSTANCE.GetTechMeasTypeString() + ":TRACE:AUTO:RESULT")));
		map.put("NR5G:DL_SUB:PDSCH_RNTI_RESULT", setData.getIsSuccessPDSCHRNTI0());

		Map<String, Object> tempMap = msg.getResultDataMap();
		// Merged last, so any key in the message's own result map overrides an entry of the same
		// name set above.
		map.putAll(tempMap);
		
		// The whole map is posted under prefix + TRACE:AUTO:MSG_DATA.
		AppController_CSA.INSTANCE.Act(E_ProtocolActionType.SET_PARM, strTechType + "TRACE:AUTO:MSG_DATA", map, true);
		
		return true;
	}
	
	/**
	 * Expects the store as args[0], optional parameter data as args[1], and an optional boolean
	 * measure flag as args[2]. Missing data falls back to the stored SET_DATA. An
	 * Auto_Parameter_CONST is used as is, and a Map is turned into one by TreeMapToVO. Returns
	 * false when no parameter set results, otherwise true once every setting is pushed.
	 */
	public boolean SetAutoData(Object... args) {
		
		Store_F store = (Store_F) args[0];
		
		Object data = null;
		if(args.length > 1) {
			data = args[1];
		}
		
		TechType tech_type = (TechType) store.GetData("TECH_TYPE");
		MeasurementType meas_type = (MeasurementType) store.GetData("MEAS_TYPE");
		String strTechType = TechType.GetTechString(tech_type);
		String strMeasType = MeasurementType.GetMeasString(meas_type);
		String strTechMeas = String.format("%s:%s:", strTechType, strMeasType);
		
		if(data == null) {
			data = store.GetData(AppController_CSA.INSTANCE.GetTechMeasTypeString() + ":TRACE:AUTO:SET_DATA");
		}
		
		
		if(data == null) return false;
		
		
		Auto_Parameter_CONST param = null;
		if(data instanceof Auto_Parameter_CONST) {
			param = (Auto_Parameter_CONST) data;
		} else if(data instanceof Map<?, ?>) {
			param = (Auto_Parameter_CONST) ParameterReducer_AUTO_F.TreeMapToVO((Map<String,Object>)data, Auto_Parameter_CONST.class);
		}
		
		if(param == null) return false;
		
		boolean bMeasure = false;
		
		if(args.length > 2) {
			// The flag must be a Boolean when present, since it is unboxed by cast.
			bMeasure = (boolean) args[2];
		}
		
		// MEAS PARAM
		AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, "NR5G:CF", param.getCenterFrequency(), true);
		// The applied offset is the parameter offset plus the cable loss. For example, 10 with a
		// loss of 2 gives 12.
		AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, "NR5G:OFFSET", param.getOffset() + param.GetCableLoss(), true);
		// Several settings here are fixed literals rather than values from the parameter set.
		// Among them are attenuator mode, frame slot/symbol counts, the two config modes, GSCN and
		// automatic power boost.
		AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, "NR5G:ATTEN_MODE", 0, true);
		AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, "NR5G:ATTEN", param.getAttenuator(), true);
		AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, "NR5G:ANAL_TYPE", param.getAnalyzerType(), true);
		AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, "NR5G:CELL_ID", param.getCellID(), true);
		AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, "NR5G:TEST_MODEL", param.getTestModel(), true);
		AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, "NR5G:FRAME:DL_SLOT", 7, true);
		AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, "NR5G:FRAME:DL_SYMBOL", 6, true);
		AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, "NR5G:FRAME:UL_SLOT", 2, true);
		AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, "NR5G:FRAME:UL_SYMBOL", 4, true);
		AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, "NR5G:SSB:TIME_INTERVAL", param.getTimeInterval(), true);
		AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, "NR5G:SSB:LOCATION_MODE", param.getSsbLocation(), true);
		AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, "NR5G:OFFSET:CONFIG_MODE", 1, true);		
		AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, "NR5G:RB:OFFSET", param.getRbOffset(), true);
		AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, "NR5G:K_SSB", param.getkSSB(), true);
		AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, "NR5G:SSB:OFFSET", param.getSsbOffset(), true);
		AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, "NR5G:SSB:FREQUENCY", param.getSsbFrequency(), true);
		AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, "NR5G:BAND:CONFIG_MODE", 1, true);
		AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, "NR5G:GSCN", 7950, true);
		AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, "NR5G:REF_SUBCARRIER_SPACING", param.getSubcarrierSpacing(), true);
		AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, "NR5G:PWR_BOOST_AUTO", 1, true);
		AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, "NR5G:PWR_BOOST_PSS", param.getPowerBoostPSS(), true);
		AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, "NR5G:PWR_BOOST_SSS", param.getPowerBoostSSS(), true);
		AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, "NR5G:PWR_BOOST_PBCH", param.getPowerBoostPBCH(), true);
		AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, "NR5G:PWR_BOOST_PDCCH", param.getPowerBoostPDCCH(), true);
		AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, "NR5G:PWR_BOOST_PDSCH_QPSK", param.getPowerBoostPDSCHQPSK(), true);
		AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, "NR5G:PWR_BOOST_PDSCH_16QAM", param.getPowerBoostPDSCH16QAM(), true);
		AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, "NR5G:PWR_BOOST_PDSCH_64QAM", param.getPowerBoostPDSCH64QAM(), true);
		AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, "NR5G:PWR_BOOST_PDSCH_256QAM", param.getPowerBoostPDSCH256QAM(), true);
		
		// Limit Param
		AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, "NR5G:CONST:LIMIT:FREQ_OFFSET", param.getLimitFrequencyOffset(), true);
		AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, "NR5G:CONST:LIMIT:EVM_QPSK", param.getLimitQPSK(), true);
		AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, "NR5G:CONST:LIMIT:EVM_16QAM", param.getLimit16QAM(), true);
		AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, "NR5G:CONST:LIMIT:EVM_64QAM", param.getLimit64QAM(), true);
		AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, "NR5G:CONST:LIMIT:EVM_256QAM", param.getLimit256QAM(), true);

		// Time Gate
		AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, "NR5G:GATE:STATE", param.GetTimeGate().get("state"), true);
		AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, "NR5G:GATE:SOURCE", param.GetTimeGate().get("source"), true);
		
		
		if(bMeasure) {
			// The reference clock is set only when the measure flag is true.
			AppController_CSA.INSTANCE.Act(E_ProtocolActionType.SET_PARM, "SYS:REF_CLOCK", param.GetIndicator().get("refClock"), true);
		}
		
		// The parameter object itself is handed on as AUTO:RESULT_INDICATOR_PARAM_COPY before the
		// menu reload.
		AppController_CSA.INSTANCE.Act(E_ProtocolActionType.SET_PARM, "AUTO:RESULT_INDICATOR_PARAM_COPY", param, true);
		
		AppController_CSA.INSTANCE.Act(E_ProtocolActionType.UI_ACTION, "MENU:RELOAD", null, true);
		
		return true;
	}
}

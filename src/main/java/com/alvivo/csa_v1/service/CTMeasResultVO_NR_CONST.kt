/*
 * Holds one NR downlink constellation result: the cell identity (PCI, group, sector, subcarrier
 * spacing, SSB frequency), the frequency offset, time offset and QPSK EVM with their limits, and
 * per-field result codes. The fields are filled either from a positional params list in
 * jsonGeneratorInit or from the data store and the result map in setResultParameter. When a Khons
 * ID is present, setResultParameter replaces the frequency and time limits with command-set
 * values, recomputes those two results, and rebuilds the overall measResult from them.
 */
package com.alvivo.csa_v1.service

import com.google.gson.annotations.Expose
import com.alvivo.R
import com.alvivo.csa_v1.AppController_CSA
import com.alvivo.csa_v1.service.conformance_test.ConformanceTestService
import com.alvivo.lib.app.MeasurementType
import com.alvivo.lib.app.TechType
import com.alvivo.lib.devconnector.scpi.SCPI
import com.alvivo.lib.event_processor.action_based.Store_F
import com.alvivo.lib.util.NumbersUtil
import com.alvivo.libkhons.room.VersionManager

import kotlin.math.abs

class CTMeasResultVO_NR_CONST : CTMeasResultVO_Abs()
{
	var			pci					: Int			= 0
	var			groupID				: Int			= 0
	var			sectorID			: Int			= 0
	var			subCarrierSpacing	: Int			= 0
	var			ssbFreq				: Long			= 0

	@Expose
	var			freqOffset			: Float			= 0f
	@Expose
	var			timeOffset			: Float			= 0f
	@Expose
	var			evmQPSK				: Float			= 0f

	@Expose
	var			freqOffsetLimit		: Float			= 0f
	@Expose
	var			freqOffsetLimitPPM	: Float			= 0f
	@Expose
	var			freqOffsetLimitTolerance	: Long		= 0
	@Expose
	var			timeOffsetLimit		: Float			= 0f
	@Expose
	var			evmQPSKLimit		: Float			= 0f

	/**
	 * Result codes start at 2, which the overall combination treats as neither 0 nor 1.
	 */
	@Expose
	var			freqOffsetResult	: Int			= 2
	@Expose
	var			timeOffsetResult	: Int			= 2
	@Expose
	var			evmQPSKResult		: Int			= 2
	@Expose
	var			evmResult			: Int			= 2


	init {
		init(TechType.NR5G_SETUP, MeasurementType.NR5G_DL_CONSTELLATION)
	}

	override fun jsonGeneratorInit(techType: TechType, measType: MeasurementType, params: List<Any>?) {
		super.jsonGeneratorInit(techType, measType, params)
		params?.let {
			// Params must hold at least five convertible entries in this order, or the index or
			// the !! throws.
			pci             			=  (NumbersUtil.convertType(Int::class.java, it[0])!!).toInt()
			groupID         			=  (NumbersUtil.convertType(Int::class.java, it[1])!!).toInt()
			sectorID        			=  (NumbersUtil.convertType(Int::class.java, it[2])!!).toInt()
			subCarrierSpacing			=  (NumbersUtil.convertType(Int::class.java, it[3])!!).toInt()
			ssbFreq						=  (NumbersUtil.convertType(Long::class.java, it[4])!!).toLong()
		}
	}

	override fun setResultParameter(dataStore: Store_F, dataMap: Map<String, Any?>) {
		// The SSB index defaults to 0 when unset and selects the per-SSB keys below. A null
		// conversion would build keys ending in "[null]", and a missing entry makes the !! throw.
		val index : Int? =  NumbersUtil.convertType(Int::class.java, dataStore.GetData("NR5G:CONST:SSB_INDEX", 0))
		pci             			=  (NumbersUtil.convertType(Int::class.java, dataMap["NR5G:DL_SUB:PHY_CELL_ID[$index]"])!!).toInt()
		groupID         			=  (NumbersUtil.convertType(Int::class.java, dataMap["NR5G:DL_SUB:GROUP_ID[$index]"])!!).toInt()
		sectorID        			=  (NumbersUtil.convertType(Int::class.java, dataMap["NR5G:DL_SUB:SECTOR_ID[$index]"])!!).toInt()
		subCarrierSpacing			=  (NumbersUtil.convertType(Int::class.java, dataMap["NR5G:DL_SUB:SUBCARRIER_SPACING"])!!).toInt()
		// The SSB frequency and all the CONST:LIMIT values come from the store, not from the
		// device result map.
		ssbFreq            			=  (NumbersUtil.convertType(Long::class.java, dataStore.GetData("NR5G:SSB:FREQUENCY"))!!).toLong()

		freqOffset					=  (NumbersUtil.convertType(Float::class.java, dataMap["NR5G:DL_SUB:FREQ_OFFSET_HZ"])!!).toFloat()
		freqOffsetLimit				=  (NumbersUtil.convertType(Float::class.java, dataMap["NR5G:DL_SUB:FREQ_OFFSET_THRESHOLD_HZ"])!!).toFloat()
		freqOffsetLimitPPM			=  (NumbersUtil.convertType(Float::class.java, dataStore.GetData("NR5G:CONST:LIMIT:FREQ_OFFSET"))!!).toFloat()
		freqOffsetLimitTolerance	=  (NumbersUtil.convertType(Long::class.java, dataStore.GetData("NR5G:CONST:LIMIT:TOLERANCE"))!!).toLong()
		freqOffsetResult			=  (NumbersUtil.convertType(Int::class.java, dataMap["NR5G:DL_SUB:FREQ_OFFSET_RESULT"])!!).toInt()

		timeOffsetLimit				=  (NumbersUtil.convertType(Float::class.java, dataStore.GetData("NR5G:CONST:LIMIT:TIME_ALIGNMENT_ERR:SEC"))!!).toFloat()
		timeOffset					=  (NumbersUtil.convertType(Float::class.java, dataMap["NR5G:DL_SUB:TIMING_OFFSET"])!!).toFloat()
		timeOffsetResult			=  (NumbersUtil.convertType(Int::class.java, dataMap["NR5G:DL_SUB:TIMING_OFFSET:RESULT"])!!).toInt()

		//  NR5G:DL_SUB:CH_DATA:EVM[channel][SSB index]  <-- channel 1 (SSS) of the current SSB index
		evmQPSK			=  (NumbersUtil.convertType(Float::class.java, dataMap.get(String.format("NR5G:DL_SUB:CH_DATA:EVM[%d][%d]", 1, index)))!!).toFloat()
		evmQPSKLimit	=  (NumbersUtil.convertType(Float::class.java, dataStore.GetData("NR5G:CONST:LIMIT:EVM_QPSK"))!!).toFloat()
		// Both EVM result codes are set to 2 here rather than derived from evmQPSK and its limit.
		evmQPSKResult	= 2
		evmResult		= 2

		// The device-reported overall result, recombined below when the override block recomputes
		// the field results.
		measResult = NumbersUtil.convertType(Int::class.java, dataMap[techStr+":CONST:MEAS_RESULT"])!!.toInt()

		if(ConformanceTestService.hasKhonsID()) {
			// The MAX_VALID_VALUE of this measurement's command-set entry overrides the device
			// threshold. A missing entry turns into null and the !! throws.
			freqOffsetLimit = NumbersUtil.convertType(Float::class.java, VersionManager.get5gCommandSetData(AppController_CSA.INSTANCE.GetContext(), VersionManager.getTitleCid(measType), SCPI.SCPICommand.NR5G_CONST_MEASURE_OFFSET_FREQ_HZ)?.MAX_VALID_VALUE)!!.toFloat()
			// The window is symmetric. For example, limit 100 accepts −100 to 100, so an offset of
			// 120 gives 0.
			freqOffsetResult = if(freqOffset >= freqOffsetLimit.times(-1) && freqOffset <= freqOffsetLimit) 1 else 0
			timeOffsetLimit = NumbersUtil.convertType(Float::class.java, VersionManager.get5gCommandSetData(AppController_CSA.INSTANCE.GetContext(), VersionManager.getTitleCid(measType), SCPI.SCPICommand.NR5G_CONST_MEASURE_OFFSET_TIME)?.MAX_VALID_VALUE)!!.toFloat()
			ConformanceTestService.getCurrentScenario()?.let {
				if(it.vendor == AppController_CSA.INSTANCE.GetContext().getString(R.string.menu_title_quick_setting_samsung)) {
					// For the scenario whose vendor matches that string resource, the scaled
					// offset is measured back from 5000. For example, timeOffset 0.0049 scales to
					// 4900, 5000 − 4900 = 100, and the result is 1 only if the limit exceeds 100.
					timeOffsetResult = if((5000 - abs(this.timeOffset * 1000 * 1000)) < timeOffsetLimit) 1 else 0
				} else {
					// For other vendors the scaled magnitude is compared directly. For example,
					// −0.000002 scales to 2, which passes a limit of 3.
					timeOffsetResult = if(abs(this.timeOffset * 1000 * 1000) < timeOffsetLimit) 1 else 0
				}
			} ?: run {
				// With no current scenario, the same direct comparison applies.
				timeOffsetResult = if(abs(this.timeOffset * 1000 * 1000) < timeOffsetLimit) 1 else 0
			}
			// Combined as NR5G:CONST:MEAS_RESULT is: any 0 gives 0, otherwise any 1 gives 1, else 2.
			val results = listOf(freqOffsetResult, (NumbersUtil.convertType(Int::class.java, dataMap["NR5G:DL_SUB:PDSCH_RNTI_RESULT"])!!).toInt(), timeOffsetResult)
			// For example, [1, 0, 1] gives 0, while [1, 1, 2] gives 1. The EVM codes are not part
			// of this list.
			measResult = if(0 in results) 0 else if(1 in results) 1 else 2
		}
	}

}

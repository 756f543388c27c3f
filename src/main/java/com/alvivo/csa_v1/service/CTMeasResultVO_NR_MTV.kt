/*
 * Holds one NR multiview sync reading: PCI, RSRP, RSRQ, SINR and RSSI, tagged with the DL/UL
 * string given at construction. setResultParameter reads every value from the result map and
 * forces a result of 1 while the Eum or Private5g service is active.
 */
package com.alvivo.csa_v1.service

import com.google.gson.annotations.Expose
import com.alvivo.csa_v1.service.eum_station_test.EumService
import com.alvivo.csa_v1.service.private5g_station_test.Private5gService
import com.alvivo.lib.app.MeasurementType
import com.alvivo.lib.app.TechType
import com.alvivo.lib.event_processor.action_based.Store_F
import com.alvivo.lib.util.NumbersUtil

/**
 * The constructor argument replaces the "DL" default once the init block runs.
 */
class CTMeasResultVO_NR_MTV(dlul:String) : CTMeasResultVO_Abs()
{
	@Expose
	var			pci		:Int		= 0
	@Expose
	var			rsrp	:Float		= 0f
	@Expose
	var			rsrq	:Float		= 0f
	@Expose
	var			sinr	:Float		= 0f
	@Expose
	var			rssi	:Float		= 0f
	@Expose
	var			dlul	:String		= "DL"


	init {
		init(TechType.NR5G_SETUP, MeasurementType.NR5G_DL_UL_MULTIVIEW)
		this.dlul  = dlul
	}

	override fun setResultParameter(dataStore: Store_F, dataMap: Map<String, Any?>) {
		// Keys are built from techStr set by the base init. Any missing or unconvertible value
		// makes the !! throw.
		pci		=   (NumbersUtil.convertType(Int::class.java, dataMap[techStr+":MTV:PCI"])!!).toInt()
		rsrp	=	(NumbersUtil.convertType(Float::class.java, dataMap[techStr+":MTV:SYNC_RSRP"])!!).toFloat()
		rssi	=	(NumbersUtil.convertType(Float::class.java, dataMap[techStr+":MTV:SYNC_RSSI"])!!).toFloat()
		rsrq	=	(NumbersUtil.convertType(Float::class.java, dataMap[techStr+":MTV:SYNC_RSRQ"])!!).toFloat()
		sinr	=	(NumbersUtil.convertType(Float::class.java, dataMap[techStr+":MTV:SYNC_SINR"])!!).toFloat()

		// When neither service is active, measResult keeps whatever value it already had.
		if(EumService.isActive) {
			measResult = 1
		} else if(Private5gService.isActive()) {
			measResult = 1
		}
	}
}

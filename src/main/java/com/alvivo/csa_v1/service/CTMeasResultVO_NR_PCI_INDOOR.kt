/*
 * Holds the indoor points of an NR PCI scan. The store-based override does nothing, so results
 * arrive only through the list overload, which replaces the contents.
 */
package com.alvivo.csa_v1.service

import com.google.gson.annotations.Expose
import com.alvivo.lib.app.MeasurementType
import com.alvivo.lib.app.TechType
import com.alvivo.lib.contents.eum.EUM_FIELD_CHECK
import com.alvivo.lib.event_processor.action_based.Store_F

class CTMeasResultVO_NR_PCI_INDOOR : CTMeasResultVO_Abs() {
	@Expose
	var			points		: ArrayList<EUM_FIELD_CHECK.Point>

	init {
		init(TechType.NR5G_SETUP, MeasurementType.PCI_SCAN)
		points = ArrayList<EUM_FIELD_CHECK.Point>()
	}

	override fun setResultParameter(dataStore: Store_F, dataMap: Map<String, Any?>) {
	}

	/**
	 * The list is copied into the existing instance, so the exposed field object itself never
	 * changes.
	 */
	fun setResultParameter(points: ArrayList<EUM_FIELD_CHECK.Point>) {
		this.points.clear()
		this.points.addAll(points)
	}
}

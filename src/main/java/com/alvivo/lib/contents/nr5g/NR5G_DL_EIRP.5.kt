package com.alvivo.lib.contents.nr5g

import android.graphics.Color
import android.view.View
import android.widget.TextView
import com.google.common.collect.Lists
import com.alvivo.lib.contents.R
import com.alvivo.lib.contents.databinding.ContentNr5gEirpBeamGraphBinding
import com.alvivo.lib.contents.databinding.ContentNr5gEirpResultTableBinding
import com.alvivo.lib.contents.sa.BaseSpectrumAnalyzerFragment
import com.alvivo.lib.event_processor.action_based.ActionCreator_F
import com.alvivo.lib.graph.GraphContainer
import com.alvivo.lib.map.google.EIRPMapFragment
import com.alvivo.lib.util.NumbersUtil
import com.alvivo.lib.util.TouchGestureUtils
import rx.functions.Action1

// Spectrum analyzer fragment for NR5G EIRP: beam graphs, RSSI and RSRP text views, and the
// click handlers for the beam selection, peak reset, table reset and measure controls.
class NR5G_DL_EIRP : BaseSpectrumAnalyzerFragment(), TouchGestureUtils.ICustomTouchGestureListener {
    private lateinit var bindingTable: ContentNr5gEirpResultTableBinding
    private lateinit var bindingBeam: ContentNr5gEirpBeamGraphBinding
    private lateinit var beamIndexContainer: Array<GraphContainer>
    private lateinit var tvRssiValues: Array<TextView>
    private lateinit var tvRsrpValues: Array<TextView>
    private var selBeamIndex = 0
    /**
     * Stays empty until data is assigned; Measure does nothing while it is empty.
     */
    private var currentDataMap: Map<String, Any> = HashMap()

    private var measCount = 10
    private lateinit var mapFragment: EIRPMapFragment

    /**
     * Builds the eight beam graphs and their RSSI/RSRP labels, sets up the shared dBm axis, and
     * wires the controls. The Measure button starts disabled.
     */
    private fun beamGraphViewInit() {
        beamIndexContainer = arrayOf<GraphContainer>(
            bindingBeam.beamIndex0,
            bindingBeam.beamIndex1,
            bindingBeam.beamIndex2,
            bindingBeam.beamIndex3,
            bindingBeam.beamIndex4,
            bindingBeam.beamIndex5,
            bindingBeam.beamIndex6,
            bindingBeam.beamIndex7)
        tvRssiValues = arrayOf<TextView>(
            bindingBeam.tvRssiValue0,
            bindingBeam.tvRssiValue1,
            bindingBeam.tvRssiValue2,
            bindingBeam.tvRssiValue3,
            bindingBeam.tvRssiValue4,
            bindingBeam.tvRssiValue5,
            bindingBeam.tvRssiValue6,
            bindingBeam.tvRssiValue7)
        tvRsrpValues = arrayOf<TextView>(
            bindingBeam.tvRsrpVaule0,
            bindingBeam.tvRsrpVaule1,
            bindingBeam.tvRsrpVaule2,
            bindingBeam.tvRsrpVaule3,
            bindingBeam.tvRsrpVaule4,
            bindingBeam.tvRsrpVaule5,
            bindingBeam.tvRsrpVaule6,
            bindingBeam.tvRsrpVaule7)

        // Uses the same -100 to 0 range as the beam graphs below, so this axis lines up with their
        // bars.
        bindingBeam.beamUnit.setChartSettings(0.0, 1.0, -100F, 0F, 1, 10, false, false, true, "", "dBm")
        bindingBeam.beamUnit.setMargin(true, 10, 45, 20, 20)
        bindingBeam.beamUnit.setShowYEdgeLabel(true)
        bindingBeam.beamUnit.surfaceView.renderer.setXYUnitSize(1f)
        bindingBeam.beamUnit.setShowLine(false)
        bindingBeam.beamUnit.update()

        // The three arrays hold eight entries in the same order, so index i addresses one beam in
        // each.
        val unitLength = beamIndexContainer.size
        for (i in 0 until unitLength) {
            beamIndexContainer[i].let {
                it.setChartSettings(0.0, 1.0, -100F, 0F, 1, 10, false, false, false, "", "")
                it.setMargin(true, 10, 5, 20, 5)
                it.setShowYEdgeLabel(false)
                it.setBeamIndex(i, false, true, true, false, 1.2f)
                it.update()

                TouchGestureUtils.onTouchEventForwardToGesture(it.surfaceView, fragmentActivity, TouchGestureUtils(200, this))
                // -999999F is the no-value sentinel; Measure skips a beam whose EIRP still equals
                // it.
                it.setBeamValue(false, -999999F)

                tvRssiValues[i].text = "--.--"
                tvRsrpValues[i].text = "--.--"
            }
        }

        bindingBeam.lyRssi.setOnClickListener {
            // Argument 0 selects the RSSI result; 1 selects RSRP.
            ActionCreator_F.CreateActionWithDispatchNotDefined("SET:PARM:NR5G:EIRP:SEL_BEAM_RESULT", 0)
        }

        bindingBeam.lyRsrp.setOnClickListener {
            ActionCreator_F.CreateActionWithDispatchNotDefined("SET:PARM:NR5G:EIRP:SEL_BEAM_RESULT", 1)
        }

        bindingBeam.btnPeakReset.setOnClickListener {
            for( container in beamIndexContainer ) {
                container.setPeakInitialize()
            }
        }

        bindingBeam.btnTableReset.visibility = View.GONE
        bindingBeam.btnTableReset.setOnClickListener {
            ActionCreator_F.CreateActionWithDispatchNotDefined("UI:ACTION:TOAST:ALERT:SHOW",
                Lists.newArrayList(
                    fragmentActivity.resources.getString(R.string.content_eirp_table_reset_title),
                    fragmentActivity.resources.getString(R.string.content_eirp_table_reset_comment),
                    arrayOf(fragmentActivity.resources.getString(R.string.ok), fragmentActivity.resources.getString(R.string.cancel)),
                    Lists.newArrayList(
                        Action1<Map<String, Any>> { data: Map<String, Any> ->
                            // Reset the result table and the measurement markers on the map
                            resultTableViewInit()
                            // Falls back to 10 when no count is stored.
                            val measCount = NumbersUtil.convertType(Int::class.javaPrimitiveType, dataStore.GetData("NR5G:EIRP:MEAS:COUNT", 10))
                            mapFragment.measMarkerRemove()
                            // With the default count of 10, the map marker count becomes 11.
                            mapFragment.measMarkerCount = measCount + 1
                        },
                        null
                    )
                ))
        }

        bindingBeam.btnMeasure.setOnClickListener {
            val measMode: Int? = NumbersUtil.convertType(Int::class.javaPrimitiveType, dataStore.GetData("NR5G:EIRP:MEAS_MODE"))
            // Any mode other than 0, or no stored mode, only shows the toast.
            if( measMode != null && measMode == 0 ) {
                val syncFlag: Int? = NumbersUtil.convertType(Int::class.javaPrimitiveType, dataStore.GetData("SYS:SSB_SYNC_FLAG"))
                if (syncFlag != null) {
                    // With a missing sync flag, or any value other than 4, the click does nothing.
                    if(syncFlag == 4) {


                        if( currentDataMap.isNotEmpty() && currentDataMap.containsKey("NR5G:EIRP:VALUE") ) {
                            // A missing or null value array ends the handler without any change.
                            val eirpValue : FloatArray = currentDataMap["NR5G:EIRP:VALUE"] as FloatArray? ?: return@setOnClickListener
                            if( eirpValue[selBeamIndex] != -999999F ) {


                                //update list row
                                val rvAdapter = bindingTable.rvEripResultTable.adapter as ResultEIRP_CustomAdapter
                                // The selected row is written first, then row 0 is always
                                // refreshed as well.
                                updateResultData(currentDataMap, rvAdapter.selIdx)
                                updateResultData(currentDataMap, 0)

                                // The stored distance is applied only while no direction marker
                                // exists.
                                if( mapFragment.getDirectionMarker() == null ) {
                                    val distance = NumbersUtil.convertType(Float::class.javaPrimitiveType, dataStore.GetData("NR5G:EIRP:DISTANCE"))
                                    mapFragment.setDistance(distance.toFloat())
                                }

                                // The marker is drawn at the current row before the row advances.
                                mapFragment.drawMeasMarker(rvAdapter.selIdx)
                                // The selection moves down one row per measurement and stays at 10
                                // once it gets there.
                                if(rvAdapter.selIdx == 10) {
                                    rvAdapter.selIdx = rvAdapter.selIdx
                                } else {
                                    rvAdapter.selIdx = rvAdapter.selIdx + 1
                                }

                                // The menu reloads only after a measurement is recorded.
                                ActionCreator_F.CreateActionWithDispatchNotDefined("UI:ACTION:MENU:RELOAD", null)
                            }
                        }
                    }
                }
            } else {
                ActionCreator_F.CreateActionWithDispatchNotDefined("UI:ACTION:TOAST:BASIC:SHOW", "Features not supported")
            }
        }

        bindingBeam.btnMeasure.isEnabled = false
        bindingBeam.btnMeasure.setTextColor(Color.GRAY)
        bindingBeam.tvEIRP.text = "--.--"
    }

}

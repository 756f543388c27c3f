package com.alvivo.lib.contents.nr5g

import android.graphics.Color
import android.view.View
import android.widget.TextView
import com.google.android.gms.maps.model.GroundOverlay
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.common.collect.Lists
import com.alvivo.features.FeatureCSA
import com.alvivo.features.ParameterDefineSettingCSA
import com.alvivo.lib.contents.R
import com.alvivo.lib.contents.databinding.ContentNr5gEirpBeamGraphBinding
import com.alvivo.lib.contents.databinding.ContentNr5gEirpBinding
import com.alvivo.lib.contents.databinding.ContentNr5gEirpMapBinding
import com.alvivo.lib.contents.databinding.ContentNr5gEirpPatternBinding
import com.alvivo.lib.contents.databinding.ContentNr5gEirpQuickBinding
import com.alvivo.lib.contents.databinding.ContentNr5gEirpResultTableBinding
import com.alvivo.lib.contents.databinding.ContentNr5gEirpSpectrumBinding
import com.alvivo.lib.contents.sa.BaseSpectrumAnalyzerFragment
import com.alvivo.lib.event_processor.action_based.ActionCreator_F
import com.alvivo.lib.event_processor.action_based.Action_F
import com.alvivo.lib.graph.GraphContainer
import com.alvivo.lib.map.google.EIRPMapFragment
import com.alvivo.lib.util.NumbersUtil
import com.alvivo.lib.util.TouchGestureUtils
import rx.functions.Action1

class NR5G_DL_EIRP : BaseSpectrumAnalyzerFragment(), TouchGestureUtils.ICustomTouchGestureListener {

    private lateinit var binding: ContentNr5gEirpBinding
    private lateinit var bindingBeam: ContentNr5gEirpBeamGraphBinding
    private lateinit var bindingMap: ContentNr5gEirpMapBinding
    private lateinit var bindingPattern: ContentNr5gEirpPatternBinding
    private lateinit var bindingQuick: ContentNr5gEirpQuickBinding
    private lateinit var bindingSpectrum: ContentNr5gEirpSpectrumBinding
    private lateinit var bindingTable: ContentNr5gEirpResultTableBinding

    private lateinit var mapFragment: EIRPMapFragment

    private var viewType: Int = 0                       //0 : quick, 1 : spectrum, 2 : map, 3 : pattern
    private var isSearchMaxIndex: Boolean = false

    //Beam Index Info View
    private lateinit var beamIndexContainer: Array<GraphContainer>
    private var selBeamIndex: Int = 0
    private var selBeamResult: Int = 0                  //0 : RSSI, 1 : RSRP

    private lateinit var tvRsrpValues: Array<TextView>
    private lateinit var tvRssiValues: Array<TextView>

    private var measCount: Int = 10

    private var currentDataMap: MutableMap<String, Any> = HashMap()

    companion object {
        const val Map = 2
    }

    // Applies each data store update to the matching view.
    override fun reloadToTarget(action_f: Action_F, newDispData: Any) {
        // Updates are ignored until both the data store and the activity exist, and super is not
        // called in that case.
        if (dataStore == null)
            return

        if (fragmentActivity == null)
            return

        super.reloadToTarget(action_f, newDispData)

        when (action_f.type) {

            "NR5G:CF"->{
                fragmentActivity.runOnUiThread {
                    val value = NumbersUtil.convertType(Double::class.java, newDispData)
                    val adapter = bindingTable.rvEripResultTable.adapter as ResultEIRP_CustomAdapter

                    for(data in adapter.resultDataList)
                        data.updateFrequency(value)
                }
            }
            "NR5G:STD_PROFILE"->{
                fragmentActivity.runOnUiThread {
                    val value = NumbersUtil.convertType(Int::class.java, newDispData)
                    val adapter = bindingTable.rvEripResultTable.adapter as ResultEIRP_CustomAdapter

                    for(data in adapter.resultDataList)
                        data.updateBW(value)
                }
            }
            "NR5G:MEAS_DUPLEX" -> {

                fragmentActivity.runOnUiThread {

                    // The received duplex value is used only when both FDD and TDD are supported;
                    // otherwise it is forced to 1 with FDD only, or 2 in all other cases.
                    val typeDuplex = if (FeatureCSA.SUPPORT_NR5G_DEMOD_FDD_MODE && FeatureCSA.SUPPORT_NR5G_DEMOD_TDD_MODE)
                        NumbersUtil.convertType(Int::class.java, newDispData)
                    else if (FeatureCSA.SUPPORT_NR5G_DEMOD_FDD_MODE)
                        1
                    else
                        2

                    binding.tvDuplex.text = ParameterDefineSettingCSA.getDuplexStr(typeDuplex)
                }
            }
            "ORIENTATION:AZIMUTH" -> {
                fragmentActivity.runOnUiThread {

                    val rotationValue = NumbersUtil.convertType(Float::class.java, action_f.data)

                    setRotationCompassIconButton(rotationValue)

                    // The bearing is applied only after the map reports ready; until then only the
                    // compass icon rotates.
                    if(mapFragment.isReady) mapFragment.setDeviceBearing(rotationValue, true)
                }
            }
            "GPS:DATA" -> {

                if (action_f.data is List<*>) {

                    fragmentActivity.runOnUiThread {


                        val gpsDataList = action_f.data as List<*>

                        // Element 0 of the GPS list is latitude and element 1 is longitude.
                        val lat = NumbersUtil.convertType(Double::class.java, gpsDataList[0])
                        val lon = NumbersUtil.convertType(Double::class.java, gpsDataList[1])

                        mapFragment.setCurrentPosition(LatLng(lat, lon))

                    }
                }
            }
            "NR5G:EIRP:VIEW_TYPE" -> {

                fragmentActivity.runOnUiThread {

                    viewType = NumbersUtil.convertType(Int::class.java, newDispData)

                    when (viewType) {
                        0 -> {
                            binding.rgViewType.check(R.id.rbQuick)
                            bindingQuick.root.visibility = View.VISIBLE
                            bindingMap.root.visibility = View.GONE
                            bindingSpectrum.root.visibility = View.GONE
                            bindingPattern.root.visibility = View.GONE

                            // The Quick and Pattern views rebuild the result table when selected;
                            // Spectrum and Map keep it as it is.
                            resultTableViewInit()
                        }
                        1 -> {
                            binding.rgViewType.check(R.id.rbSpectrum)
                            bindingQuick.root.visibility = View.GONE
                            bindingMap.root.visibility = View.GONE
                            bindingSpectrum.root.visibility = View.VISIBLE
                            bindingPattern.root.visibility = View.GONE
                        }
                        // Map is the companion constant 2, which matches viewType 2.
                        Map -> {
                            binding.rgViewType.check(R.id.rbMap)
                            bindingQuick.root.visibility = View.GONE
                            bindingMap.root.visibility = View.VISIBLE
                            bindingSpectrum.root.visibility = View.GONE
                            bindingPattern.root.visibility = View.GONE
                        }
                        3 -> {
                            binding.rgViewType.check(R.id.rbPattern)
                            bindingQuick.root.visibility = View.GONE
                            bindingMap.root.visibility = View.GONE
                            bindingSpectrum.root.visibility = View.GONE
                            bindingPattern.root.visibility = View.VISIBLE

                            resultTableViewInit()
                        }
                    }
                }
            }
            "SYS:SSB_SYNC_FLAG" -> {


                fragmentActivity.runOnUiThread {

                    val flag = NumbersUtil.convertType(Int::class.java, newDispData)

                    // 4 : measuring
                    if (flag != 4) {

                        // Any flag other than 4 (measuring) drops the cached beam data, so a later
                        // beam selection has nothing stale to redraw.
                        currentDataMap.clear()

                        beamGraphViewInit()
                        quickViewInit()

                        bindingQuick.ivQuickView.setImageResource(R.drawable.eirp_stopping)

                        isSearchMaxIndex = false
                    } else {

                        bindingQuick.ivQuickView.setImageResource(R.drawable.eirp_measuring)

                        isSearchMaxIndex = true
                    }
                }
            }
            "NR5G:EIRP:SEL_BEAM_INDEX"->{

                fragmentActivity.runOnUiThread {

                    selBeamIndex = NumbersUtil.convertType(Int::class.java, newDispData)

                    // The RSSI and RSRP text arrays are indexed in step with beamIndexContainer
                    // and must be at least as long.
                    for (beamIdx in beamIndexContainer.indices) {

                        if (beamIdx == selBeamIndex) {
                            beamIndexContainer[beamIdx].setBeamSelected(true)

                            // The selected beam's values are drawn in #FFC000 and all others in
                            // white; every container is redrawn after its selection flag changes.
                            tvRssiValues[beamIdx].setTextColor(Color.parseColor("#FFC000"))
                            tvRsrpValues[beamIdx].setTextColor(Color.parseColor("#FFC000"))

                        } else {

                            beamIndexContainer[beamIdx].setBeamSelected(false)

                            tvRssiValues[beamIdx].setTextColor(Color.WHITE)
                            tvRsrpValues[beamIdx].setTextColor(Color.WHITE)
                        }

                        beamIndexContainer[beamIdx].update()
                    }

                    // Graphs are redrawn for the new selection only once measurement data has been
                    // cached.
                    if (currentDataMap.size > 0) {

                        updateBeamGraph(currentDataMap)
                        updateQuick(currentDataMap)
                    }
                }
            }
            "NR5G:EIRP:SEL_BEAM_RESULT" -> {

                fragmentActivity.runOnUiThread {

                    selBeamResult = NumbersUtil.convertType(Int::class.java, newDispData)

                    when (selBeamResult) {
                        0 -> {
                            bindingBeam.lyRssi.setBackgroundResource(R.drawable.selector_nr5g_eirp_result)
                            bindingBeam.lyRsrp.setBackgroundResource(R.drawable.transparent)
                        }
                        1 -> {
                            bindingBeam.lyRssi.setBackgroundResource(R.drawable.transparent)
                            bindingBeam.lyRsrp.setBackgroundResource(R.drawable.selector_nr5g_eirp_result)
                        }
                    }

                    // Switching between RSSI and RSRP resets each beam's held peak, so peaks from
                    // one result type do not carry over to the other.
                    for (container in beamIndexContainer)
                        container.setPeakInitialize()
                }
            }
            "NR5G:EIRP:MARKER:MEAS" -> {

                fragmentActivity.runOnUiThread {

                    if (action_f.data is Array<*>) {

                        val markerArr = action_f.data as Array<*>

                        for (i in markerArr.indices) {
                            if (markerArr[i] != null) {

                                val adapter = bindingTable.rvEripResultTable.adapter as ResultEIRP_CustomAdapter
                                // Marker index i is taken to be the same as result table row i; a
                                // row whose distance is null gets no marker.
                                val distance = (adapter.resultDataList[i] as ResultEIRP).distance

                                distance?.toFloat()?.let {
                                    mapFragment.setMeasMarker(i, markerArr[i] as GroundOverlay, it)
                                }
                            }
                        }
                    }

                    // The marker restore is one-shot: the view unregisters after the first
                    // delivery, so later updates to this key are not applied here.
                    dataStore.unRegisterView(this, StoreKey.TECH_MEAS + ":MARKER:MEAS")
                }
            }
            "NR5G:EIRP:MARKER:DIRECTION" -> {

                fragmentActivity.runOnUiThread {

                    if (action_f.data is GroundOverlay) {

                        val directionMarker = action_f.data as GroundOverlay
                        val distance = NumbersUtil.convertType(Float::class.java, dataStore.GetData("NR5G:EIRP:DISTANCE"))

                        mapFragment.setDirectionMarker(directionMarker, distance)
                    }

                    // The direction marker is also restored only once; the distance comes from the
                    // store at the moment it arrives.
                    dataStore.unRegisterView(this, StoreKey.TECH_MEAS + ":MARKER:DIRECTION")
                }
            }
            "NR5G:EIRP:REF_LV" -> {

                fragmentActivity.runOnUiThread {

                    val refLv = NumbersUtil.convertType(Float::class.java, newDispData)

                    // The y-axis spans 100 dB below the reference level, e.g. refLv = -20 gives
                    // -120 to -20 dBm. The unit axis shows the "dBm" label, while the beam
                    // containers use the same range without labels.
                    bindingBeam.beamUnit.setChartSettings(0.0, 1.0, (refLv - 100), refLv, 1, 10, false, false, true, "", "dBm")
                    bindingBeam.beamUnit.update()

                    for (container in beamIndexContainer) {

                        container.setChartSettings(0.0, 1.0, (refLv - 100), refLv, 1, 10, false, false, false, "", "")
                        container.update()
                    }
                }
            }
            "NR5G:EIRP:LIMIT:LOW:EIRP", "NR5G:EIRP:LIMIT:HIGH:EIRP", "NR5G:EIRP:LIMIT:LOW:TRP", "NR5G:EIRP:LIMIT:HIGH:TRP", "NR5G:EIRP:LIMIT:STATE" -> {
            }
            "NR5G:EIRP:RESULT:TABLE" -> {

                fragmentActivity.runOnUiThread {

                    //복원
                    if (action_f.data != null) {
                        restoreResultTable()
                    }

                    // The table is restored only once, when stored data exists; the registration
                    // is dropped either way.
                    dataStore.unRegisterView(this, StoreKey.TECH_MEAS + ":RESULT:TABLE")

                }
            }
            "NR5G:EIRP:TABLE_ITEM_SELECT_ACTION" -> {

                // Table selection and removal run on the calling thread, not through
                // runOnUiThread.
                resultTableSelectAction(NumbersUtil.convertType(Int::class.java, action_f.data))
            }
            "NR5G:EIRP:TABLE_ITEM_REMOVE_ACTION" -> {

                resultTableRemoveAction(NumbersUtil.convertType(Int::class.java, action_f.data))
            }
            "NR5G:EIRP:MEAS:COUNT" -> {

                // Unlike most branches, this one runs on the calling thread, not through
                // runOnUiThread.
                val adapter = bindingTable.rvEripResultTable.adapter as ResultEIRP_CustomAdapter
                val originCount = adapter.resultDataList.size
                val updateCount = NumbersUtil.convertType(Int::class.java, newDispData)

                // The table normally holds one more row than the measurement count, so a count
                // that already matches it (or equals the last accepted count) is ignored and no
                // dialog is shown.
                if (originCount == updateCount + 1)
                    return
                else if (updateCount != null && measCount == updateCount)
                    return

                // The new count is stored before the dialog is answered; the cancel path puts the
                // parameter back from the table size instead of from this field.
                measCount = updateCount

                ActionCreator_F.CreateActionWithDispatchNotDefined(
                    "UI:ACTION:TOAST:ALERT:SHOW", Lists.newArrayList(

                    fragmentActivity.resources.getString(R.string.content_eirp_table_meas_count_title),
                    fragmentActivity.resources.getString(R.string.content_eirp_table_meas_count_comment) + String.format("\nCount : %d", measCount),
                    arrayOf(
                        fragmentActivity.resources.getString(R.string.ok),
                        fragmentActivity.resources.getString(R.string.cancel)
                    ),
                    Lists.newArrayList(

                        Action1<Any?> {

                            resultTableViewInit()

                            mapFragment.measMarkerRemove()
                            // The OK path clears the table and the map markers and sizes the
                            // marker set to count + 1, keeping markers in step with table rows.
                            mapFragment.setMeasMarkerCount(measCount + 1) },
                        Action1<Any?> {

                            // The cancel path writes originCount - 1, which is the count that
                            // matches the table's current rows, then reloads the menu so it shows
                            // that value.
                            ActionCreator_F.CreateActionWithDispatchNotDefined("SET:PARM:NR5G:EIRP:MEAS:COUNT", originCount - 1)
                            ActionCreator_F.CreateActionWithDispatchNotDefined("UI:ACTION:MENU:RELOAD", null)
                        }
                    )
                ))

            }
            "NR5G:EIRP:CABLE_LOSS" -> {

                fragmentActivity.runOnUiThread {

                    val value = NumbersUtil.convertType(Float::class.java, newDispData)

                    bindingQuick.btnQuickCableLoss.text = String.format("%.2f dB", value)
                }
            }
            "NR5G:EIRP:ANTENNA_GAIN" -> {

                fragmentActivity.runOnUiThread {

                    val value = NumbersUtil.convertType(Float::class.java, newDispData)

                    bindingQuick.btnQuickAntGain.text = String.format("%.2f dBi", value)
                }
            }
            "NR5G:EIRP:TX_ANTENNA" -> {

                fragmentActivity.runOnUiThread {

                    // This value is cast directly, so only a String is accepted.
                    val value = newDispData as String

                    bindingQuick.tvQuickTxAntenna.text = value
                }
            }
            "NR5G:EIRP:DISTANCE" -> {

                fragmentActivity.runOnUiThread {

                    val value = NumbersUtil.convertType(Float::class.java, newDispData)

                    // The distance is formatted to two decimals, e.g. 3.5 shows as "3.50 m".
                    bindingQuick.btnQuickDistance.text = String.format("%.2f m", value)

                    //Marker
                    if (mapFragment.isReady) {

                        // When a marker is selected in the store, the distance is applied from
                        // that marker; otherwise setDistance uses its own default.
                        if (dataStore.GetData("NR5G:EIRP:SEL_MARKER") != null)
                            mapFragment.setDistance(value, dataStore.GetData("NR5G:EIRP:SEL_MARKER") as Marker)
                        else
                            mapFragment.setDistance(value)

                        // The menu is reloaded only when the map is ready.
                        ActionCreator_F.CreateActionWithDispatchNotDefined("UI:ACTION:MENU:RELOAD", null)
                    }
                }
            }
            "NR5G:EIRP:STATION_INFO_LIST"-> {

                // The station list is passed on without a UI-thread hop.
                val infoList = action_f.data as List<Map<String?, Any?>>

                displayStationInfo(infoList)
            }
            "NR5G:EIRP:PATTERN_DATA_MAP"-> {

                fragmentActivity.runOnUiThread {

                    // Pattern data is applied only while the Pattern view (3) is showing; in any
                    // other view it is dropped.
                    if(viewType == 3) {

                        resultTableViewInit()

                        // The map must hold X_COUNT and Y_COUNT as Int and X_INTERVAL and
                        // Y_INTERVAL as Double, or the casts throw.
                        val dataMap = action_f.data as Map<String, Any>

                        bindingPattern.nr5gEirpPatternGraph.setPattern(

                            dataMap["X_COUNT"] as Int,
                            dataMap["Y_COUNT"] as Int,
                            dataMap["X_INTERVAL"] as Double,
                            dataMap["Y_INTERVAL"] as Double
                        )

                        bindingPattern.nr5gEirpPatternGraph.update()
                    }
                }

            }
        }
    }
}

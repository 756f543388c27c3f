/*
 * Runs the NR 5G downlink EIRP measurement screen: eight per-beam graphs, four switchable
 * sub-views (quick, spectrum, map, pattern) and a result table of ResultEIRP rows whose row 0
 * summarises all the others. Measurement results come in through updateView as key/value maps,
 * while settings and commands come in through reloadToTarget, one case per data store key that
 * init_registerToDataStore registers on each resume and onStop unregisters. User input is not
 * applied to the views directly: buttons and dialogs dispatch actions through ActionCreator_F, and
 * the views change when the matching key is handled in reloadToTarget. Map station lists are
 * turned into MapStationMarker objects on two single-thread executors and drawn on the main
 * thread, with the marker map shared with EIRPMarkerManager as the one piece of cross-thread
 * state. onCreateView must run first, because every binding, the beam arrays and mapFragment are
 * lateinit fields that it fills.
 */
package com.alvivo.lib.contents.nr5g

import android.widget.CompoundButton
import android.widget.TextView
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.common.collect.Lists
import com.google.common.collect.Maps
import com.alvivo.lib.contents.R
import com.alvivo.lib.contents.databinding.ContentNr5gEirpBeamGraphBinding
import com.alvivo.lib.contents.databinding.ContentNr5gEirpBinding
import com.alvivo.lib.contents.databinding.ContentNr5gEirpMapBinding
import com.alvivo.lib.contents.databinding.ContentNr5gEirpPatternBinding
import com.alvivo.lib.contents.databinding.ContentNr5gEirpQuickBinding
import com.alvivo.lib.contents.databinding.ContentNr5gEirpResultTableBinding
import com.alvivo.lib.contents.databinding.ContentNr5gEirpSpectrumBinding
import com.alvivo.lib.contents.sa.BaseSpectrumAnalyzerFragment
import com.alvivo.lib.event_processor.action_based.ActionCreator_F.INSTANCE as ActionCreator_F
import com.alvivo.lib.graph.GraphContainer
import com.alvivo.lib.map.google.EIRPMapFragment
import com.alvivo.lib.map.google.EIRPMarkerManager
import com.alvivo.lib.map.google.model.E_MapStationInstallType
import com.alvivo.lib.util.NumbersUtil
import com.alvivo.lib.util.TouchGestureUtils
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import androidx.recyclerview.widget.RecyclerView
import com.alvivo.lib.app.MeasurementType
import com.alvivo.lib.event_processor.action_based.ActionType_F
import com.alvivo.lib.event_processor.action_based.Store_F
import android.graphics.Color
import android.view.View
import com.google.android.gms.maps.model.GroundOverlay
import com.alvivo.features.FeatureCSA
import com.alvivo.features.ParameterDefineSettingCSA
import com.alvivo.lib.event_processor.action_based.Action_F
import rx.functions.Action1
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import com.alvivo.lib.graph.view.GraphGLSurfaceView
import com.alvivo.lib.util.Device
import android.os.Handler
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import com.alvivo.lib.app.ItemType
import com.alvivo.lib.map.google.BaseGoogleMapFragment
import com.alvivo.lib.map.google.MapFragmentFactory
import com.alvivo.lib.map.google.model.E_MapType
import android.util.DisplayMetrics
import androidx.recyclerview.widget.LinearLayoutManager
import android.text.Spannable
import kotlin.math.ceil
import android.graphics.PointF
import com.google.android.gms.maps.model.MarkerOptions
import com.alvivo.lib.event_processor.action_based.reducer.IDataStore
import com.alvivo.lib.map.google.model.MapStationInfo
import com.alvivo.lib.map.google.model.MapStationMarker
import kotlin.math.log10
import kotlin.math.pow
import rx.Observable
import rx.Subscriber
import rx.android.schedulers.AndroidSchedulers
import rx.functions.Func1
import rx.schedulers.Schedulers

/**
 * The base spectrum analyzer fragment supplies the data store, the activity and the three hooks
 * overridden below. The gesture listener interface routes touches on each beam graph back into
 * doGestureAction, so tapping a graph selects its beam.
 */
class NR5G_DL_EIRP : BaseSpectrumAnalyzerFragment(), TouchGestureUtils.ICustomTouchGestureListener {
    //ui
    private lateinit var binding: ContentNr5gEirpBinding
    /**
     * These sub-bindings belong to the included layouts and are all taken from binding in
     * onCreateView before any init method runs, so a callback that fires earlier would fail on an
     * uninitialised lateinit property.
     */
    private lateinit var bindingQuick: ContentNr5gEirpQuickBinding
    private lateinit var bindingSpectrum: ContentNr5gEirpSpectrumBinding
    private lateinit var bindingMap: ContentNr5gEirpMapBinding
    private lateinit var bindingPattern: ContentNr5gEirpPatternBinding
    private lateinit var bindingBeam: ContentNr5gEirpBeamGraphBinding
    private lateinit var bindingTable: ContentNr5gEirpResultTableBinding
    /**
     * The three arrays below each hold eight entries in beam order, so index i always refers to
     * beam i, the graph for beam i and the two text views under it. beamGraphViewInit rebuilds
     * them whenever measuring stops.
     */
    private lateinit var beamIndexContainer: Array<GraphContainer>
    private lateinit var tvRsrpValues: Array<TextView>
    private lateinit var tvRssiValues: Array<TextView>
    /**
     * Mirrors the stored NR5G:EIRP:VIEW_TYPE and is set only in reloadToTarget. The radio group
     * listener compares against it to avoid re-dispatching the current type, and
     * resultTableValueInit reads it to decide whether rows get grid positions.
     */
    private var viewType = 0
    /**
     * Index of the selected beam, from 0 to 7. It indexes the beam arrays and the EIRP, RSSI and
     * RSRP float arrays, and it is set either from the store or by setMaxIndex.
     */
    private var selBeamIndex = 0
    /**
     * Chooses which quantity the beam graphs plot: 0 plots RSSI and 1 plots RSRP. Both sets of
     * text values are refreshed whatever its value.
     */
    private var selBeamResult = 0
    /**
     * Armed when the SSB sync flag reaches 4 (measuring). The next updateView then selects the
     * strongest beam once and clears the flag, so later frames keep the user's choice.
     */
    private var isSearchMaxIndex = false
    /**
     * Each pool has a single thread, so work submitted to one runs one task at a time.
     * testExecutors2 builds station markers in displayStationInfo, and testExecutors3 recomputes
     * marker visibility in changeInstallTypeToMarkerVisible.
     */
    private val testExecutors2: ExecutorService = Executors.newFixedThreadPool(1)
    private val testExecutors3: ExecutorService = Executors.newFixedThreadPool(1)
    /**
     * The last accepted measurement count. The NR5G:EIRP:MEAS:COUNT case compares against it so
     * that a repeated value does not open the confirmation dialog again.
     */
    private var measCount = 10
    /**
     * Holds the last non-empty measurement map from updateView, and is cleared when the sync flag
     * leaves the measuring state. The measure button, beam reselection and row removal all read
     * from it, so it must hold the frame the user currently sees.
     */
    private var currentDataMap: MutableMap<String, Any> = Maps.newConcurrentMap()
    // default 11 x 11 measurement grid
    private val defaultXCount = 11
    private val defaultYCount = 11
    private val defaultXInterval = 1.0
    private val defaultYInterval = 1.0
    /**
     * This Z value fills every cell of the default grid's Z array when no pattern map is stored.
     * Both resultTableValueInit and the pattern settings button build that uniform array from it.
     */
    private val defaultZ = 20.0
    /**
     * The table is indexed as [yIdx][xIdx] by resultTableValueInit and gives each row's value in
     * Pattern view when no pattern map is stored. patternGraphInit also feeds it to the pattern
     * graph. Row i equals row 10 - i and each row reads the same from both ends, so flipping the Y
     * index does not change which value a cell gets.
     */
    private val defaultMeasData = arrayOf(
        floatArrayOf(40.0f, 40.75f, 40.85f, 40.9f, 40.95f, 41.0f, 40.95f, 40.9f, 40.85f, 40.75f, 40.0f),
        floatArrayOf(40.75f, 41.0f, 41.7f, 41.85f, 41.95f, 42.0f, 41.95f, 41.85f, 41.7f, 41.0f, 40.75f),
        floatArrayOf(40.85f, 41.7f, 42.5f, 42.85f, 42.95f, 43.0f, 42.95f, 42.85f, 42.5f, 41.7f, 40.85f),
        floatArrayOf(40.9f, 41.85f, 42.85f, 43.5f, 43.8f, 44.0f, 43.8f, 43.5f, 42.85f, 41.85f, 40.9f),
        floatArrayOf(40.95f, 41.95f, 42.95f, 43.8f, 44.5f, 45.0f, 44.5f, 43.8f, 42.95f, 41.95f, 40.95f),
        floatArrayOf(41.0f, 42.0f, 43.0f, 44.0f, 45.0f, 46.0f, 45.0f, 44.0f, 43.0f, 42.0f, 41.0f),
        floatArrayOf(40.95f, 41.95f, 42.95f, 43.8f, 44.5f, 45.0f, 44.5f, 43.8f, 42.95f, 41.95f, 40.95f),
        floatArrayOf(40.9f, 41.85f, 42.85f, 43.5f, 43.8f, 44.0f, 43.8f, 43.5f, 42.85f, 41.85f, 40.9f),
        floatArrayOf(40.85f, 41.7f, 42.5f, 42.85f, 42.95f, 43.0f, 42.95f, 42.85f, 42.5f, 41.7f, 40.85f),
        floatArrayOf(40.75f, 41.0f, 41.7f, 41.85f, 41.95f, 42.0f, 41.95f, 41.85f, 41.7f, 41.0f, 40.75f),
        floatArrayOf(40.0f, 40.75f, 40.85f, 40.9f, 40.95f, 41.0f, 40.95f, 40.9f, 40.85f, 40.75f, 40.0f)
    )

    //about Map
    private lateinit var mapFragment: EIRPMapFragment
    /**
     * True while the map zoom is at or below 16. While it is true, station lists are ignored and
     * toggling a filter does not recompute marker visibility. The flag also makes each zoom toast
     * appear once, when the zoom crosses the threshold, rather than on every move.
     */
    private var isOverZoomLevel = false
    private var mCurrentDiameter = 1000
    /**
     * The station marker map is shared with the EIRPMarkerManager singleton and keyed by station
     * id. Background pipelines and the UI thread both touch it, so every check-then-act on it
     * below is done while synchronized on this object.
     */
    private var mStationObjectMap = EIRPMarkerManager.getInstance().getmMapStaionObjectMap()
    /**
     * This listener is called by the map fragment for camera moves, zoom changes and tracking
     * changes. ChangeCurrentDiameter is also called directly from onResume to trigger the first
     * station request.
     */
    private var onMapMoveEventListener: EIRPMapFragment.OnMapMoveEventListener = object :
        EIRPMapFragment.OnMapMoveEventListener {
        // On every move this method first refreshes the distance to the selected transmitter. It
        // then either hides station markers (zoom 16.0 or lower) or re-enables the filters and
        // requests stations inside the visible circle (for example at zoom 16.5).
        override fun ChangeCurrentDiameter(currentPosition: LatLng, currentDiameter: Int) {
            val selMarker = dataStore.GetData<Any?>("NR5G:EIRP:SEL_MARKER")
            if (selMarker != null) {
                // The distance from the map's current position to the selected marker is
                // dispatched as the new EIRP distance, so the quick view and the distance marker
                // follow the user as they move.
                val markerPos =
                    (dataStore.GetData("NR5G:EIRP:SEL_MARKER") as Marker).position
                val distDouble = mapFragment.getDistance(mapFragment.currentPosition,markerPos)
                val dist = distDouble.toFloat()
                ActionCreator_F.CreateActionWithDispatchNotDefined("SET:PARM:NR5G:EIRP:DISTANCE", dist)
            }
            mCurrentDiameter = currentDiameter
            // station markers are hidden at or below zoom level 16
            if (mapFragment.getmZoomLevel() <= 16.0f) {
                // The toast is shown only on the first call after the zoom drops to 16 or below.
                // Setting the flag here stops later moves at the same zoom from repeating it.
                if (!isOverZoomLevel) {
                    ActionCreator_F.CreateActionWithDispatchNotDefined(
                        "UI:ACTION:TOAST:BASIC:SHOW",
                        fragmentActivity.resources
                            .getString(R.string.toast_ih_over_zoom_level)
                    )
                    isOverZoomLevel = true
                }
                // The three filter toggles are unchecked and disabled on the UI thread. Unchecking
                // them fires mToggleButtonInstallTypeFilterListener, which removes each install
                // type from the manager's displayed set.
                if (fragmentActivity != null) {
                    fragmentActivity.runOnUiThread(Runnable {
                        if (bindingMap.tbtnEirpNb.isChecked) {
                            bindingMap.tbtnEirpNb.isChecked = false
                        }
                        if (bindingMap.tbtnEirpOr.isChecked) {
                            bindingMap.tbtnEirpOr.isChecked = false
                        }
                        if (bindingMap.tbtnEirpRr.isChecked) {
                            bindingMap.tbtnEirpRr.isChecked = false
                        }
                        bindingMap.tbtnEirpNb.isEnabled = false
                        bindingMap.tbtnEirpOr.isEnabled = false
                        bindingMap.tbtnEirpRr.isEnabled = false
                    })
                }
                EIRPMarkerManager.getInstance().removeStationMarker(true)
            } else {
                if (fragmentActivity != null) {
                    fragmentActivity.runOnUiThread(Runnable {
                        if (!bindingMap.tbtnEirpNb.isEnabled) {
                            bindingMap.tbtnEirpNb.isEnabled = true
                        }
                        if (!bindingMap.tbtnEirpOr.isEnabled) {
                            bindingMap.tbtnEirpOr.isEnabled = true
                        }
                        if (!bindingMap.tbtnEirpRr.isEnabled) {
                            bindingMap.tbtnEirpRr.isEnabled = true
                        }
                    })
                }
                // When the zoom first rises above 16 again, the three toggles are re-checked, RF
                // repeater included, and the checked-change listener adds their install types back
                // to the displayed set.
                if (isOverZoomLevel) {
                    ActionCreator_F.CreateActionWithDispatchNotDefined(
                        "UI:ACTION:TOAST:BASIC:SHOW",
                        fragmentActivity.resources.getString(R.string.toast_ih_not_over_zoom_level)
                    )
                    if (fragmentActivity != null) {
                        fragmentActivity.runOnUiThread(Runnable {
                            if (!bindingMap.tbtnEirpNb.isChecked) {
                                bindingMap.tbtnEirpNb.isChecked = true
                            }
                            if (!bindingMap.tbtnEirpOr.isChecked) {
                                bindingMap.tbtnEirpOr.isChecked = true
                            }
                            if (!bindingMap.tbtnEirpRr.isChecked) {
                                bindingMap.tbtnEirpRr.isChecked = true
                            }
                        })
                    }
                }
                isOverZoomLevel = false
                // The stored view type defaults to Map, and a station list is requested only in
                // Map view. The request carries the latitude, the longitude and the diameter as a
                // Double, in that order. The reply is handled by the NR5G:EIRP:STATION_INFO_LIST
                // case.
                val viewType = NumbersUtil.convertType(
                    Int::class.java,
                    dataStore.GetData("NR5G:EIRP:VIEW_TYPE", Map)
                )
                if (viewType == Map) {
                    ActionCreator_F.CreateActionWithDispatchNotDefined(
                        "SYS:ACTION:DEV_CON:HTTP:GET_STAION_INFO_LIST",
                        Lists.newArrayList(
                            currentPosition.latitude,
                            currentPosition.longitude,
                            currentDiameter.toDouble()
                        )
                    )
                }
            }
        }

        // Shows the zoom with one decimal place, so a zoom of 16.24 is displayed as "16.2".
        override fun ChangeZoomLevel(zoomLevel: Float) {
            bindingMap.tvZoomLevel.text = String.format("%.1f", zoomLevel)
        }

        // Swaps the tracking button icon. When tracking turns on and the fragment already knows a
        // location, the map's current position is moved to that location straight away instead of
        // waiting for the next GPS update.
        override fun ChangeTrackingState(isTracking: Boolean) {
            if (fragmentActivity == null) return
            fragmentActivity.runOnUiThread {
                if (isTracking) {
                    bindingMap.btnEirpMapTrackingState
                        .setBackgroundResource(R.drawable.if_tracking_on)
                    if (mapFragment.isReady() && mapFragment.currentLocation != null) {
                        mapFragment.currentPosition = mapFragment.currentLocation
                    }
                } else {
                    bindingMap.btnEirpMapTrackingState
                        .setBackgroundResource(R.drawable.if_tracking_off)
                }
            }
        }

    }
    /**
     * Maps the toggle's view id to an install type, with any other id falling back to ETC. It then
     * updates the manager's displayed set while holding the lock on the shared station map, and
     * recomputes marker visibility only when the zoom is high enough for markers to be shown.
     */
    private val mToggleButtonInstallTypeFilterListener =
        CompoundButton.OnCheckedChangeListener { buttonView, isChecked ->
            var installType = E_MapStationInstallType.ETC
            when (buttonView.id) {
                R.id.tbtn_eirp_nb -> installType = E_MapStationInstallType.STATION
                R.id.tbtn_eirp_rr -> installType = E_MapStationInstallType.RF_REPAEATER
                R.id.tbtn_eirp_or -> installType = E_MapStationInstallType.OPT_REPAEATER
            }
            synchronized(mStationObjectMap) {
                setInstallTypeDisplayOn(installType, isChecked)
            }
            if (!isOverZoomLevel) {
                changeInstallTypeToMarkerVisible()
            }
        }
    /**
     * These view type codes are the values stored under NR5G:EIRP:VIEW_TYPE. The radio group
     * listener dispatches them and reloadToTarget switches the sub-views on them, so both places
     * must use the same numbers.
     */
    companion object {
        const val Quick = 0
        const val Spectrum = 1
        const val Map = 2
        const val Pattern = 3
    }

    /**
     * Keys are registered again on every resume because onStop unregisters this view. If the map
     * is ready with a known location, RF repeaters are turned off and a 1000-diameter move is
     * simulated to request stations at once. The try also catches the case where mapFragment was
     * never assigned. GPS and orientation updates are requested last.
     */
    override fun onResume() {
        super.onResume()

        if(dataStore == null) return

        init_registerToDataStore()

        try{
            if(mapFragment.isReady && mapFragment.getCurrentLocation() != null) {
                setInstallTypeDisplayOn(E_MapStationInstallType.RF_REPAEATER, false)
                onMapMoveEventListener.ChangeCurrentDiameter(mapFragment.getCurrentLocation(), 1000)
            }
        }catch (e: Exception){
            e.printStackTrace()
        }

        ActionCreator_F.CreateActionWithDispatchNotDefined(
            ActionType_F.GetActionType(ActionType_F.E_ProtocolActionType.SYS_ACTION, "SENSOR:GPS:REQUEST"), null)
        ActionCreator_F.CreateActionWithDispatchNotDefined(
            ActionType_F.GetActionType(ActionType_F.E_ProtocolActionType.SYS_ACTION, "SENSOR:ORIENTATION:ACTIVE"), true)
    }
    /**
     * After unregistering, the code checks whether the stored measurement type is still
     * NR5G_DL_EIRP. If it is, the table and both kinds of map markers are saved to the store so
     * the restore listener can bring them back. Otherwise the view settings are reset and the
     * saved entries destroyed, so the next visit starts empty. Markers are removed from the map in
     * both cases.
     */
    override fun onStop() {
        super.onStop()

        if(dataStore == null) return

        dataStore!!.unRegisterView(this)

        if(dataStore!!.GetData<Any?>("MEAS_TYPE") == MeasurementType.NR5G_DL_EIRP){
            ActionCreator_F.CreateActionWithDispatchNotDefined("SET:PARM:NR5G:EIRP:RESULT:TABLE", (bindingTable.rvEripResultTable.adapter as ResultEIRP_CustomAdapter).resultDataList)
            ActionCreator_F.CreateActionWithDispatchNotDefined("SET:PARM:NR5G:EIRP:MARKER:DIRECTION", mapFragment.getDirectionMarker())
            ActionCreator_F.CreateActionWithDispatchNotDefined("SET:PARM:NR5G:EIRP:MARKER:MEAS", mapFragment.getMeasMarker())
        }else{
            ActionCreator_F.CreateActionWithDispatchNotDefined("SET:PARM:NR5G:EIRP:VIEW_TYPE", 0)
            ActionCreator_F.CreateActionWithDispatchNotDefined("SET:PARM:NR5G:EIRP:SEL_BEAM_INDEX", 0)
            ActionCreator_F.CreateActionWithDispatchNotDefined("SET:PARM:NR5G:EIRP:SEL_BEAM_RESULT", 0)
            ActionCreator_F.CreateActionWithDispatchNotDefined("SET:PARM:NR5G:EIRP:TX_ANTENNA", "")

            dataStore!!.DestroyData("NR5G:EIRP:SEL_MARKER")
            dataStore!!.DestroyData("NR5G:EIRP:MARKER:DIRECTION")
            dataStore!!.DestroyData("NR5G:EIRP:MARKER:MEAS")
            dataStore!!.DestroyData("NR5G:EIRP:RESULT:TABLE")
        }

        mapFragment.markerAllRemove()
    }
    /**
     * Each key registered here delivers its updates to reloadToTarget, whose cases use the same
     * strings. The RESULT:TABLE and MARKER keys are registered separately, by the map fragment's
     * restore listener in mapViewInit.
     */
    override fun init_registerToDataStore() {
        if(dataStore == null) return

        super.init_registerToDataStore()

        dataStore!!.registerView(this, StoreKey.MEAS_DATA_SET)
        dataStore!!.registerView(this, "GPS:DATA")
        dataStore!!.registerView(this, "ORIENTATION:AZIMUTH")
        dataStore!!.registerView(this, "SYS:SSB_SYNC_FLAG")

        dataStore!!.registerView(this, "NR5G:CF")
        dataStore!!.registerView(this, "NR5G:STD_PROFILE")

        dataStore!!.registerView(this, "NR5G:EIRP:REF_LV")
        dataStore!!.registerView(this, "NR5G:EIRP:TX_ANTENNA")
        dataStore!!.registerView(this, "NR5G:EIRP:DISTANCE")
        dataStore!!.registerView(this, "NR5G:EIRP:ANTENNA_GAIN")
        dataStore!!.registerView(this, "NR5G:EIRP:CABLE_LOSS")
        dataStore!!.registerView(this, "NR5G:EIRP:MEAS:COUNT")

        dataStore!!.registerView(this, "NR5G:EIRP:LIMIT:STATE")
        dataStore!!.registerView(this, "NR5G:EIRP:LIMIT:HIGH:TRP")
        dataStore!!.registerView(this, "NR5G:EIRP:LIMIT:HIGH:EIRP")
        dataStore!!.registerView(this, "NR5G:EIRP:LIMIT:LOW:TRP")
        dataStore!!.registerView(this, "NR5G:EIRP:LIMIT:LOW:EIRP")

        dataStore!!.registerView(this, "NR5G:EIRP:SEL_BEAM_INDEX")
        dataStore!!.registerView(this, "NR5G:EIRP:SEL_BEAM_RESULT")
        dataStore!!.registerView(this, "NR5G:EIRP:VIEW_TYPE")

        dataStore!!.registerView(this, "NR5G:EIRP:STATION_INFO_LIST")
        dataStore!!.registerView(this, "NR5G:EIRP:PATTERN_DATA_MAP")
        dataStore!!.registerView(this, "NR5G:EIRP:TABLE_ITEM_SELECT_ACTION")
        dataStore!!.registerView(this, "NR5G:EIRP:TABLE_ITEM_REMOVE_ACTION")
        dataStore!!.registerView(this, "NR5G:MEAS_DUPLEX")
    }


    // Applies each data store update to the matching view.
    override fun reloadToTarget(action_f: Action_F, newDispData: Any) {
        if (dataStore == null)
            return

        if (fragmentActivity == null)
            return

        super.reloadToTarget(action_f, newDispData)

        // Most cases post their work to the UI thread because a store update can arrive on any
        // thread. The table item actions, MEAS:COUNT and STATION_INFO_LIST run on the calling
        // thread, and displayStationInfo moves its own work off that thread.
        when (action_f.type) {

            "NR5G:CF"->{
                // The new centre frequency is written into every row that already exists, so rows
                // created before the change show the current frequency instead of the old one.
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

                    // The stored duplex value is used only when both FDD and TDD demodulation are
                    // supported. With FDD support alone it is fixed at 1, and in every other case
                    // at 2.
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

                    // The same azimuth turns the compass button (negated in
                    // setRotationCompassIconButton) and sets the map bearing. The bearing is set
                    // only once the map is ready.
                    val rotationValue = NumbersUtil.convertType(Float::class.java, action_f.data)

                    setRotationCompassIconButton(rotationValue)

                    if(mapFragment.isReady) mapFragment.setDeviceBearing(rotationValue, true)
                }
            }
            "GPS:DATA" -> {

                // GPS data must be a list whose first two entries are latitude and longitude. Data
                // of any other shape is ignored.
                if (action_f.data is List<*>) {

                    fragmentActivity.runOnUiThread {


                        val gpsDataList = action_f.data as List<*>

                        val lat = NumbersUtil.convertType(Double::class.java, gpsDataList[0])
                        val lon = NumbersUtil.convertType(Double::class.java, gpsDataList[1])

                        mapFragment.setCurrentPosition(LatLng(lat, lon))

                    }
                }
            }
            "NR5G:EIRP:VIEW_TYPE" -> {

                fragmentActivity.runOnUiThread {

                    // Exactly one of the four sub-layouts is made visible. Quick and Pattern also
                    // rebuild the result table, because the row count depends on
                    // NR5G:EIRP:MEAS_MODE, which the radio group sets to 0 or 1 for those two
                    // views. Spectrum and Map keep the current table.
                    viewType = NumbersUtil.convertType(Int::class.java, newDispData)

                    when (viewType) {
                        Quick -> {
                            binding.rgViewType.check(R.id.rbQuick)
                            bindingQuick.root.visibility = View.VISIBLE
                            bindingMap.root.visibility = View.GONE
                            bindingSpectrum.root.visibility = View.GONE
                            bindingPattern.root.visibility = View.GONE

                            resultTableViewInit()
                        }
                        Spectrum -> {
                            binding.rgViewType.check(R.id.rbSpectrum)
                            bindingQuick.root.visibility = View.GONE
                            bindingMap.root.visibility = View.GONE
                            bindingSpectrum.root.visibility = View.VISIBLE
                            bindingPattern.root.visibility = View.GONE
                        }
                        Map -> {
                            binding.rgViewType.check(R.id.rbMap)
                            bindingQuick.root.visibility = View.GONE
                            bindingMap.root.visibility = View.VISIBLE
                            bindingSpectrum.root.visibility = View.GONE
                            bindingPattern.root.visibility = View.GONE
                        }
                        Pattern -> {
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

                        // Any flag other than 4 drops the last frame and resets the beam graphs
                        // and the quick view, so values from a stopped measurement are not left on
                        // screen. Flag 4 arms isSearchMaxIndex so the next frame selects the
                        // strongest beam.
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

                    // The selected beam's graph and its two values are highlighted in amber and
                    // all the others are drawn white. The last frame is then redrawn so the EIRP
                    // text and the quick view switch to the new beam without waiting for new data.
                    selBeamIndex = NumbersUtil.convertType(Int::class.java, newDispData)

                    for (beamIdx in beamIndexContainer.indices) {

                        if (beamIdx == selBeamIndex) {
                            beamIndexContainer[beamIdx].setBeamSelected(true)

                            tvRssiValues[beamIdx].setTextColor(Color.parseColor("#FFC000"))
                            tvRsrpValues[beamIdx].setTextColor(Color.parseColor("#FFC000"))

                        } else {

                            beamIndexContainer[beamIdx].setBeamSelected(false)

                            tvRssiValues[beamIdx].setTextColor(Color.WHITE)
                            tvRsrpValues[beamIdx].setTextColor(Color.WHITE)
                        }

                        beamIndexContainer[beamIdx].update()
                    }

                    if (currentDataMap.size > 0) {

                        updateBeamGraph(currentDataMap)
                        updateQuick(currentDataMap)
                    }
                }
            }
            "NR5G:EIRP:SEL_BEAM_RESULT" -> {

                fragmentActivity.runOnUiThread {

                    // 0 highlights the RSSI panel and 1 highlights the RSRP panel. The peaks are
                    // reset on every graph because the graphs now plot the other quantity and the
                    // old peaks no longer apply.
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

                    for (container in beamIndexContainer)
                        container.setPeakInitialize()
                }
            }
            "NR5G:EIRP:MARKER:MEAS" -> {

                fragmentActivity.runOnUiThread {

                    // Restores the saved measurement overlays. Array position i matches table row
                    // i, and an overlay is drawn only when its entry is non-null and that row has
                    // a distance.
                    if (action_f.data is Array<*>) {

                        val markerArr = action_f.data as Array<*>

                        for (i in markerArr.indices) {
                            if (markerArr[i] != null) {

                                val adapter = bindingTable.rvEripResultTable.adapter as ResultEIRP_CustomAdapter
                                val distance = (adapter.resultDataList[i] as ResultEIRP).distance

                                distance?.toFloat()?.let {
                                    mapFragment.setMeasMarker(i, markerArr[i] as GroundOverlay, it)
                                }
                            }
                        }
                    }

                    dataStore.unRegisterView(this, StoreKey.TECH_MEAS + ":MARKER:MEAS")
                }
            }
            "NR5G:EIRP:MARKER:DIRECTION" -> {

                fragmentActivity.runOnUiThread {

                    // Restores the direction overlay and places it at the stored EIRP distance.
                    if (action_f.data is GroundOverlay) {

                        val directionMarker = action_f.data as GroundOverlay
                        val distance = NumbersUtil.convertType(Float::class.java, dataStore.GetData("NR5G:EIRP:DISTANCE"))

                        mapFragment.setDirectionMarker(directionMarker, distance)
                    }

                    dataStore.unRegisterView(this, StoreKey.TECH_MEAS + ":MARKER:DIRECTION")
                }
            }
            "NR5G:EIRP:REF_LV" -> {

                fragmentActivity.runOnUiThread {

                    // The unit axis and all eight graphs get a Y range from refLv - 100 to refLv.
                    // For example, a reference level of 30 gives a range of -70 to 30 dBm.
                    val refLv = NumbersUtil.convertType(Float::class.java, newDispData)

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
                        // A non-null saved table means a restore: row 0's beam, PCI and path loss
                        // are recomputed from the other rows, and the list is refreshed.
                        restoreResultTable()
                    }

                    dataStore.unRegisterView(this, StoreKey.TECH_MEAS + ":RESULT:TABLE")

                }
            }
            "NR5G:EIRP:TABLE_ITEM_SELECT_ACTION" -> {

                resultTableSelectAction(NumbersUtil.convertType(Int::class.java, action_f.data))
            }
            "NR5G:EIRP:TABLE_ITEM_REMOVE_ACTION" -> {

                resultTableRemoveAction(NumbersUtil.convertType(Int::class.java, action_f.data))
            }
            "NR5G:EIRP:MEAS:COUNT" -> {

                // In Quick mode the table holds count + 1 rows, row 0 being the summary. If the
                // table already matches the new count, or the count equals measCount, nothing
                // happens. Otherwise a dialog asks for confirmation. For example, with 11 rows
                // (count 10) and a new count of 15, the dialog opens. Cancel dispatches 10 again,
                // which then meets the first check and returns.
                val adapter = bindingTable.rvEripResultTable.adapter as ResultEIRP_CustomAdapter
                val originCount = adapter.resultDataList.size
                val updateCount = NumbersUtil.convertType(Int::class.java, newDispData)

                if (originCount == updateCount + 1)
                    return
                else if (updateCount != null && measCount == updateCount)
                    return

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

                            // On OK the table is rebuilt with the new number of rows and the
                            // measurement markers are cleared, with room for measCount + 1
                            // markers, one per row.
                            resultTableViewInit()

                            mapFragment.measMarkerRemove()
                            mapFragment.setMeasMarkerCount(measCount + 1) },
                        Action1<Any?> {

                            ActionCreator_F.CreateActionWithDispatchNotDefined("SET:PARM:NR5G:EIRP:MEAS:COUNT", originCount - 1)
                            ActionCreator_F.CreateActionWithDispatchNotDefined("UI:ACTION:MENU:RELOAD", null)
                        }
                    )
                ))

            }
            "NR5G:EIRP:CABLE_LOSS" -> {

                fragmentActivity.runOnUiThread {

                    // Shows the cable loss with two decimals, for example 1.5 as "1.50 dB".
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

                    val value = newDispData as String

                    bindingQuick.tvQuickTxAntenna.text = value
                }
            }
            "NR5G:EIRP:DISTANCE" -> {

                fragmentActivity.runOnUiThread {

                    // Shows the distance with two decimals, for example 12.345 as "12.35 m". Once
                    // the map is ready, the distance marker is placed toward the selected
                    // transmitter if one is stored, and otherwise placed by distance alone.
                    val value = NumbersUtil.convertType(Float::class.java, newDispData)

                    bindingQuick.btnQuickDistance.text = String.format("%.2f m", value)

                    //Marker
                    if (mapFragment.isReady) {

                        if (dataStore.GetData<Any?>("NR5G:EIRP:SEL_MARKER") != null)
                            mapFragment.setDistance(value, dataStore.GetData("NR5G:EIRP:SEL_MARKER") as Marker)
                        else
                            mapFragment.setDistance(value)

                        ActionCreator_F.CreateActionWithDispatchNotDefined("UI:ACTION:MENU:RELOAD", null)
                    }
                }
            }
            "NR5G:EIRP:STATION_INFO_LIST"-> {

                // The station list arrives as one map per station and is handed to
                // displayStationInfo, which does its own thread switching.
                val infoList = action_f.data as List<Map<String, Any>>

                displayStationInfo(infoList)
            }
            "NR5G:EIRP:PATTERN_DATA_MAP"-> {

                fragmentActivity.runOnUiThread {

                    // A new pattern map is applied only while Pattern view is shown. The table is
                    // rebuilt so the rows match the new grid size and positions. The casts need
                    // X_COUNT and Y_COUNT stored as Int and both intervals as Double.
                    if(viewType == Pattern) {

                        resultTableViewInit()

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

    override fun getLayoutID(): Int {
        return R.layout.content_nr5g_eirp
    }
    // Shows the cable loss in the quick view button
    private fun updateQuickCableLoss(newDispData: Any) {
        val cableLoss = NumbersUtil.convertType(Float::class.java, newDispData)
        bindingQuick.btnQuickCableLoss.text = String.format("%.2f dB", cableLoss)
    }
    /**
     * The main binding's root is stored as mRootView before super.onCreateView runs. The
     * sub-bindings are assigned next, before the init methods that use them. Tablets give the
     * content area a weight of 1, while other devices get a fixed height from a dimension
     * resource. contentViewInit creates mapFragment, which resultTableViewInit and the later
     * callbacks depend on.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        isUseBinding = true
        binding = DataBindingUtil.inflate(inflater, R.layout.content_nr5g_eirp, container, false)
        mRootView = binding.root
        super.onCreateView(inflater, container, savedInstanceState)

        bindingBeam = binding.contentNr5gEirpBeamGraph
        bindingQuick = binding.contentNr5gEirpQuick
        bindingMap = binding.contentNr5gEirpMap
        bindingSpectrum = binding.contentNr5gEirpSpectrum
        bindingPattern = binding.contentNr5gEirpPattern
        bindingTable = binding.contentNr5gEirpResultTable

        val params: LinearLayout.LayoutParams
        if (Device.isTabletDevice(getFragmentActivity())) { // 태블릿 디바이스
            params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f)
            binding.lyContent.layoutParams = params
        } else {    // 일반 디바이스
            val height = getFragmentActivity().resources.getDimension(com.alvivo.lib.R.dimen.by_tablet_size_500dp).toInt()
            params = binding.lyContent.layoutParams as LinearLayout.LayoutParams
            params.height = height
            params.weight = 0f
            binding.lyContent.layoutParams = params
        }

        beamGraphViewInit()
        contentViewInit()
        resultTableViewInit()
        patternGraphInit()

        return mRootView
    }
    /**
     * Runs only while the fragment is attached to an activity.
     */
    override fun loadSpecificView() {
        if (getFragmentActivity() == null) return

        setMarkerIndicatorDisabledAll()
    }
    override fun updateView(map: MutableMap<String, Any>?) {
        // Data may arrive off the UI thread, so every view update is posted to it; once the screen has left its
        // activity, a result still on its way is not drawn.
        getFragmentActivity()?.runOnUiThread {
            if (map == null || map.isEmpty()) return@runOnUiThread
            // The map is stored before anything is drawn. setMaxIndex runs first so that, when a
            // measurement has just started, the strongest beam is already selected for the graph
            // and quick view updates in this same pass.
            currentDataMap = map

            setMaxIndex(map)
            updateBeamGraph(map)
            updateQuick(map)
        }
    }
    /**
     * **************************************************************************************
     * User Interaction
     * **************************************************************************************
     */

    override fun doGestureAction(gestureType: TouchGestureUtils.CustomTouchGestureType?, vararg args: Any?): Boolean{
        // A tap with fewer than three arguments is still consumed. The third argument is the
        // tapped beam graph's surface view, and its beam is selected only if it differs from the
        // stored selection, so tapping the selected beam again dispatches nothing.
        if (args.isEmpty() || args[0] == null) return true

        if (args.size > 2) {
            val currentSurfaceView = args[2] as GraphGLSurfaceView
            val selBeamIndex = NumbersUtil.convertType(Int::class.java,dataStore.GetData("NR5G:EIRP:SEL_BEAM_INDEX",0))

            if(currentSurfaceView.beamIndex!=selBeamIndex) ActionCreator_F.CreateActionWithDispatchNotDefined("SET:PARM:NR5G:EIRP:SEL_BEAM_INDEX",currentSurfaceView.beamIndex)
        }
        return true
    }

    /**
     * Called from onCreateView and again whenever measuring stops, so it rebuilds the arrays,
     * re-applies the default chart settings and replaces the click listeners each time. Every
     * graph is reset to the -100 to 0 dBm range with no value, and both text values return to
     * "--.--".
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

        // beamUnit is an axis-only graph that carries the dBm labels for the row. The eight beam
        // graphs share its range but show no labels of their own.
        bindingBeam.beamUnit.setChartSettings(0.0, 1.0, -100F, 0F, 1, 10, false, false, true, "", "dBm")
        bindingBeam.beamUnit.setMargin(true, 10, 45, 20, 20)
        bindingBeam.beamUnit.setShowYEdgeLabel(true)
        bindingBeam.beamUnit.surfaceView.renderer.setXYUnitSize(1f)
        bindingBeam.beamUnit.setShowLine(false)
        bindingBeam.beamUnit.update()

        val unitLength = beamIndexContainer.size
        for (i in 0 until unitLength) {
            beamIndexContainer[i].let {
                it.setChartSettings(0.0, 1.0, -100F, 0F, 1, 10, false, false, false, "", "")
                it.setMargin(true, 10, 5, 20, 5)
                it.setShowYEdgeLabel(false)
                it.setBeamIndex(i, false, true, true, false, 1.2f)
                it.update()

                // Each beam graph forwards its touches to a gesture helper with this fragment as
                // the listener, which is how a tap reaches doGestureAction.
                TouchGestureUtils.onTouchEventForwardToGesture(it.surfaceView, fragmentActivity, TouchGestureUtils(200, this))
                it.setBeamValue(false, -999999F)

                tvRssiValues[i].text = "--.--"
                tvRsrpValues[i].text = "--.--"
            }
        }

        bindingBeam.lyRssi.setOnClickListener {
            ActionCreator_F.CreateActionWithDispatchNotDefined("SET:PARM:NR5G:EIRP:SEL_BEAM_RESULT", 0)
        }

        bindingBeam.lyRsrp.setOnClickListener {
            ActionCreator_F.CreateActionWithDispatchNotDefined("SET:PARM:NR5G:EIRP:SEL_BEAM_RESULT", 1)
        }

        // Clears the recorded peak on every beam graph without changing the selected beam or
        // result type.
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
                            val measCount = NumbersUtil.convertType(Int::class.javaPrimitiveType, dataStore.GetData("NR5G:EIRP:MEAS:COUNT", 10))
                            mapFragment.measMarkerRemove()
                            mapFragment.setMeasMarkerCount(measCount + 1)
                        },
                        null
                    )
                ))
        }

        // A measurement is recorded only in MEAS_MODE 0, with the sync flag at 4 and a valid EIRP
        // for the selected beam. The selected row is written first, then row 0 is re-summed, so
        // the total includes the new value. For example, with 11 rows and row 3 selected, row 3 is
        // filled, row 0 recalculated and the selection moves to row 4.
        bindingBeam.btnMeasure.setOnClickListener {
            val measMode: Int? = NumbersUtil.convertType(Int::class.javaPrimitiveType, dataStore.GetData("NR5G:EIRP:MEAS_MODE"))
            if( measMode != null && measMode == 0 ) {
                val syncFlag: Int? = NumbersUtil.convertType(Int::class.javaPrimitiveType, dataStore.GetData("SYS:SSB_SYNC_FLAG"))
                if (syncFlag != null) {
                    if(syncFlag == 4) {


                        if( currentDataMap.isNotEmpty() && currentDataMap.containsKey("NR5G:EIRP:VALUE") ) {
                            val eirpValue : FloatArray = currentDataMap["NR5G:EIRP:VALUE"] as FloatArray? ?: return@setOnClickListener
                            if( eirpValue[selBeamIndex] != -999999F ) {


                                //update list row
                                val rvAdapter = bindingTable.rvEripResultTable.adapter as ResultEIRP_CustomAdapter
                                updateResultData(currentDataMap, rvAdapter.selIdx)
                                updateResultData(currentDataMap, 0)

                                // The first measurement places the distance marker from the stored
                                // distance if the user has not placed a direction marker.
                                if( mapFragment.getDirectionMarker() == null ) {
                                    val distance = NumbersUtil.convertType(Float::class.javaPrimitiveType, dataStore.GetData("NR5G:EIRP:DISTANCE"))
                                    mapFragment.setDistance(distance.toFloat())
                                }

                                mapFragment.drawMeasMarker(rvAdapter.selIdx)
                                // The selection moves down one row per measurement and stays at the
                                // last row once it gets there.
                                if(rvAdapter.selIdx == rvAdapter.resultDataList.size - 1) {
                                    rvAdapter.selIdx = rvAdapter.selIdx
                                } else {
                                    rvAdapter.selIdx = rvAdapter.selIdx + 1
                                }

                                ActionCreator_F.CreateActionWithDispatchNotDefined("UI:ACTION:MENU:RELOAD", null)
                            }
                        }
                    }
                }
            } else {
                ActionCreator_F.CreateActionWithDispatchNotDefined("UI:ACTION:TOAST:BASIC:SHOW", "Features not supported")
            }
        }

        // The measure button starts disabled and grey. updateBeamGraph enables it only when the
        // selected beam has a valid EIRP value.
        bindingBeam.btnMeasure.isEnabled = false
        bindingBeam.btnMeasure.setTextColor(Color.GRAY)
        bindingBeam.tvEIRP.text = "--.--"
    }


    /**
     * The Pattern radio button is hidden unless the debug flag is on. Selecting Quick sets
     * MEAS_MODE to 0 and selecting Pattern sets it to 1, while Spectrum and Map leave the mode
     * unchanged.
     */
    private fun contentViewInit() {
        if (FeatureCSA.DEBUG_EIRP_BEAM_PATTERN == false) {
            binding.rbPattern.visibility = android.view.View.INVISIBLE
        }

        binding.rgViewType.setOnCheckedChangeListener { group, checkedId ->
            val nowViewType = when (checkedId) {
                R.id.rbQuick -> {
                    ActionCreator_F.CreateActionWithDispatchNotDefinedForInit(
                        "SET:PARM:NR5G:EIRP:MEAS_MODE", 0
                    )
                    Quick
                }
                R.id.rbSpectrum -> Spectrum
                R.id.rbMap -> Map
                R.id.rbPattern -> {
                    ActionCreator_F.CreateActionWithDispatchNotDefinedForInit(
                        "SET:PARM:NR5G:EIRP:MEAS_MODE", 1
                    )
                    Pattern
                }
                else -> Quick
            }

            // reloadToTarget sets viewType before it calls check() on the radio group, and check()
            // fires this listener again. The comparison stops that second call from dispatching
            // the same view type in a loop.
            if (viewType != nowViewType) {
                ActionCreator_F.CreateActionWithDispatchNotDefined(
                    "SET:PARM:NR5G:EIRP:VIEW_TYPE",
                    nowViewType
                )
            }
        }

        quickViewInit()
        mapViewInit()
    }
    /**
     * Sets the EIRP placeholder, colouring only the number part: the span ends at length - 4,
     * which leaves " dBm" uncoloured. For "--.-- dBm" (9 characters) characters 0 to 4 are
     * coloured. Each button switches the menu to the EIRP setup menu and then opens its item.
     */
    private fun quickViewInit() {
        // Quick EIRP value
        val eirpValue = "--.-- dBm"
        val spanText = SpannableStringBuilder(eirpValue)
        spanText.setSpan(ForegroundColorSpan(Color.parseColor("#00B0F0")), 0, eirpValue.length - 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        bindingQuick.tvQuickEIRP.text = spanText

        bindingQuick.btnQuickDistance.setOnClickListener {
            ActionCreator_F.CreateActionWithDispatchNotDefined("UI:ACTION:MENU:SET:TYPE:COMMAND", "NR5G_EIRP_COMMON_SETUP")
            // The item click is posted 300 ms after the menu type command, so it is dispatched
            // after the menu switch instead of in the same pass.
            Handler().postDelayed(Runnable {
                ActionCreator_F.CreateActionWithDispatchNotDefined("UI:ACTION:MENU:ITEM:CLICK", ItemType.EIRP_DISTANCE.toTitle())
            }, 300)
        }

        bindingQuick.btnQuickAntGain.setOnClickListener {
            ActionCreator_F.CreateActionWithDispatchNotDefined("UI:ACTION:MENU:SET:TYPE:COMMAND", "NR5G_EIRP_COMMON_SETUP")
            Handler().postDelayed(Runnable {
                ActionCreator_F.CreateActionWithDispatchNotDefined("UI:ACTION:MENU:ITEM:CLICK", ItemType.EIRP_ANTENNA_GAIN.toTitle())
            }, 300)

        }

        bindingQuick.btnQuickCableLoss.setOnClickListener {
            ActionCreator_F.CreateActionWithDispatchNotDefined("UI:ACTION:MENU:SET:TYPE:COMMAND", "NR5G_EIRP_COMMON_SETUP")
            Handler().postDelayed(Runnable {
                ActionCreator_F.CreateActionWithDispatchNotDefined("UI:ACTION:MENU:ITEM:CLICK", ItemType.EIRP_CABLE_LOSS.toTitle())
            }, 300)
        }
    }
    /**
     * The map fragment is created and added only while the activity is alive. iniAsync prepares
     * the map, and the move listener is attached so camera changes reach onMapMoveEventListener.
     */
    private  fun mapViewInit() {

        if (fragmentActivity != null && !fragmentActivity.isDestroyed) {
            val mapFragmentTmp: BaseGoogleMapFragment = MapFragmentFactory.create(E_MapType.EIRP)
            this.mapFragment = mapFragmentTmp as EIRPMapFragment

            // Fragment Add
            val transaction = fragmentManager.beginTransaction()
            transaction.add(R.id.container_map, this.mapFragment)
            transaction.commit()

            this.mapFragment.iniAsync()
            this.mapFragment.setOnMapMoveEventListener(onMapMoveEventListener)
            // Touching the map container stops the parent scroll view from intercepting the
            // gesture, so dragging pans the map instead of scrolling the page.
            bindingMap.containerMap.setTouchListener(object : CustomFrameLayout.OnTouchListener {
                override fun onTouch() {
                    binding.svParent.requestDisallowInterceptTouchEvent(true)
                }
            })

        }
        // Clears the selected transmitter: the antenna name is emptied, the stored marker
        // selection is destroyed and any distance marker is removed from the map.
        bindingMap.btnX.setOnClickListener {
            ActionCreator_F.CreateActionWithDispatchNotDefined("SET:PARM:NR5G:EIRP:TX_ANTENNA", "")
            dataStore.DestroyData("NR5G:EIRP:SEL_MARKER")

            // Result Marker
            if (mapFragment.distanceMarker != null) {
                mapFragment.distanceMarker.remove()
            }
        }
        bindingMap.btnZoomOut.setOnClickListener {
            zoomChange(-1f)
        }
        bindingMap.btnZoomIn.setOnClickListener {
            zoomChange(1f)
        }
        bindingMap.tbtnEirpNb.setOnCheckedChangeListener(mToggleButtonInstallTypeFilterListener)
        bindingMap.tbtnEirpOr.setOnCheckedChangeListener(mToggleButtonInstallTypeFilterListener)
        bindingMap.tbtnEirpRr.setOnCheckedChangeListener(mToggleButtonInstallTypeFilterListener)
        // By default stations and optical repeaters are shown and RF repeaters are not. Setting a
        // toggle to checked here fires the filter listener, which adds that install type to the
        // displayed set.
        bindingMap.tbtnEirpNb.isChecked = true
        bindingMap.tbtnEirpOr.isChecked = true
        bindingMap.tbtnEirpRr.isChecked = false
        // Re-registers for azimuth updates and requests GPS and orientation, so the map and
        // compass can be re-centred on the device.
        bindingMap.btnEirpMapCenter.setOnClickListener {
            dataStore.registerView(this, "ORIENTATION:AZIMUTH")
            ActionCreator_F.CreateActionWithDispatchNotDefined(ActionType_F.GetActionType(ActionType_F.E_ProtocolActionType.SYS_ACTION, "SENSOR:GPS:REQUEST"), null)
            ActionCreator_F.CreateActionWithDispatchNotDefined(ActionType_F.GetActionType(ActionType_F.E_ProtocolActionType.SYS_ACTION, "SENSOR:ORIENTATION:ACTIVE"), true)
        }

        bindingMap.btnEirpMapTrackingState.setOnClickListener {
            if (!mapFragment.isTrackingMode) {
                mapFragment.setTrackingMode(true)
            }

        }

        // The number of measurement markers is the measurement count plus one, matching the
        // table's rows including the summary row. The stored count defaults to 10, giving 11
        // markers.
        val marker_count = NumbersUtil.convertType<Int>(Int::class.java, dataStore.GetData("NR5G:EIRP:MEAS:COUNT", 10))
        mapFragment.setMeasMarkerCount(marker_count + 1)

        // 마커 클릭시 Event 설정
        mapFragment.setOnInfoWindowClickListener { marker ->

            ActionCreator_F.CreateActionWithDispatchNotDefined(
                "UI:ACTION:TOAST:ALERT:SHOW", Lists.newArrayList<Any>(
                    fragmentActivity.getResources().getString(R.string.content_eirp_antenna_select_title),
                    fragmentActivity.getResources().getString(R.string.content_eirp_antenna_select_comment) + " - " + marker.getTitle(),
                    arrayOf<String>(fragmentActivity.getResources().getString(R.string.ok),
                        fragmentActivity.getResources().getString(R.string.cancel)),
                    Lists.newArrayList(arrayOf<Action1<*>?>(
                        Action1<Any?> {
                            // After the user confirms, the tapped station becomes the selected
                            // marker. The distance from the current position becomes the EIRP
                            // distance and the marker title becomes the transmitting antenna name.
                            val distance = mapFragment.getDistance(mapFragment.getCurrentPosition(), marker.getPosition())
                            ActionCreator_F.CreateActionWithDispatchNotDefined("SET:PARM:NR5G:EIRP:SEL_MARKER", marker)
                            ActionCreator_F.CreateActionWithDispatchNotDefined("SET:PARM:NR5G:EIRP:DISTANCE", distance.toFloat())
                            ActionCreator_F.CreateActionWithDispatchNotDefined("SET:PARM:NR5G:EIRP:TX_ANTENNA", marker.getTitle())
                            ActionCreator_F.CreateActionWithDispatchNotDefined("UI:ACTION:MENU:RELOAD", null)
                        },
                        null))
                ))
        }

        // After a restore, the three saved keys are registered so their stored values reach
        // reloadToTarget. There the table and the map overlays are rebuilt from them.
        mapFragment.setOnRestoreListener {
            dataStore.registerView(this@NR5G_DL_EIRP, "NR5G:EIRP:RESULT:TABLE")
            dataStore.registerView(this@NR5G_DL_EIRP, "NR5G:EIRP:MARKER:DIRECTION")
            dataStore.registerView(this@NR5G_DL_EIRP, "NR5G:EIRP:MARKER:MEAS")
        }
    }

    /**
     * Result Table View Control TAG : For Tablet Expand Control
     */
    // Handling of expand/conversion button operations in table
    private fun resultTableViewInit() {
        // The tag records the expand state and starts as "UP", with the table at its normal
        // height. Choosing "DOWN" hides the content area and stretches the table to the screen
        // height minus the title, indicator and offset heights.
        bindingTable.ivExpandReduce.tag = "UP"
        bindingTable.ivExpandReduce.setOnClickListener {
            if(bindingTable.ivExpandReduce.tag.toString() == "DOWN") {
                bindingTable.ivExpandReduce.tag = "UP"
                bindingTable.ivExpandReduce.setImageResource(R.drawable.ic_arrow_up)
                binding.lyContent.visibility = View.VISIBLE
                val mLayoutParams = bindingTable.root.layoutParams as LinearLayout.LayoutParams
                mLayoutParams.height = NumbersUtil.convertType(Int::class.java, fragmentActivity.resources.getDimension(com.alvivo.lib.R.dimen.by_tablet_size_130dp))
                bindingTable.root.layoutParams = mLayoutParams
            } else {
                bindingTable.ivExpandReduce.tag = "DOWN"
                bindingTable.ivExpandReduce.setImageResource(R.drawable.ic_arrow_down)
                binding.lyContent.visibility = View.GONE

                val mLayoutParams = bindingTable.root.layoutParams as LinearLayout.LayoutParams
                val displayMetrics = DisplayMetrics()
                fragmentActivity.windowManager.defaultDisplay.getMetrics(displayMetrics)
                val title_height = fragmentActivity.resources.getDimension(com.alvivo.lib.R.dimen.title_height)
                val indicator_height = fragmentActivity.resources.getDimension(R.dimen.common_indicator_item_height)
                val offset = fragmentActivity.resources.getDimension(com.alvivo.lib.R.dimen.by_tablet_size_25dp)
                val tableHeight = displayMetrics.heightPixels - title_height - indicator_height - offset
                mLayoutParams.height = NumbersUtil.convertType(Int::class.java, tableHeight)
                bindingTable.root.layoutParams = mLayoutParams
            }
        }

        // 결과 테이블의 데이터의 수는 측정 메뉴의 타입에 따라 달라질 수 있습니다.
        var resultItemCnt = 0

        // Mode 0 gives the measurement count plus one rows, so a count of 10 gives 11. Mode 1
        // gives X_COUNT times Y_COUNT rows, or 121 for the default 11 x 11 grid. Any other mode,
        // including none, leaves the table empty.
        val mode = NumbersUtil.convertType(Int::class.java, dataStore.GetData("NR5G:EIRP:MEAS_MODE"))
        when(mode) {
            0 -> {
                // Main Beam Index가 추가 되므로, 결과 테이블의 아이템은 +1 합니다.
                val measCount = NumbersUtil.convertType(Int::class.java, dataStore.GetData("NR5G:EIRP:MEAS:COUNT", 10))
                resultItemCnt = (1 + measCount)
            }
            1 -> {
                if(dataStore.IsStoredData("NR5G:EIRP:PATTERN_DATA_MAP")) {
                    val map = dataStore.GetData("NR5G:EIRP:PATTERN_DATA_MAP") as Map<String, Any>
                    resultItemCnt = (map["X_COUNT"] as Int) * (map["Y_COUNT"] as Int)
                } else {
                    resultItemCnt = defaultXCount * defaultYCount
                }
            }
        }

        val resultDataList = arrayListOf<ResultEIRP>()
        var idx = 0
        while(idx < resultItemCnt) {
            // Each row is built by resultTableValueInit, which places it on the grid in Pattern
            // view and fills in the no-data markers.
            resultDataList.add(resultTableValueInit(ResultEIRP(mode), idx))
            idx++
        }

        bindingTable.rvEripResultTable.layoutManager = LinearLayoutManager(fragmentActivity).apply{
            orientation =  RecyclerView.VERTICAL
        }

        bindingTable.rvEripResultTable.adapter = ResultEIRP_CustomAdapter(resultDataList)
        val adapter = bindingTable.rvEripResultTable.adapter as ResultEIRP_CustomAdapter

        // After the new adapter is set, the current selection is announced, the new list is saved
        // to the store and the menu is reloaded so it reflects the new table.
        ActionCreator_F.CreateActionWithDispatchNotDefined("UPDATE:VIEW:NR5G:EIRP:TABLE_ITEM_SELECT_ACTION", adapter.selIdx)
        ActionCreator_F.CreateActionWithDispatchNotDefined("SET:PARM:NR5G:EIRP:RESULT:TABLE", resultDataList)
        ActionCreator_F.CreateActionWithDispatchNotDefined("UI:ACTION:MENU:RELOAD", null)
    }
    // Fill in result table data
    private fun resultTableValueInit(resultData: ResultEIRP, index: Int): ResultEIRP {
        // The centre frequency and profile are read once per row, so every row of a new table
        // carries the values stored when the table was built.
        val cf = NumbersUtil.convertType(Double::class.java, dataStore.GetData("NR5G:CF"))
        val profile = NumbersUtil.convertType(Int::class.java, dataStore.GetData("NR5G:STD_PROFILE"))

        // Map Mode
        if(viewType == Pattern) {
            // The grid comes from the stored pattern map when one exists, and otherwise from the
            // 11 x 11 defaults with a uniform Z array.
            var xCnt: Int
            var yCnt: Int
            var xInterval: Double
            var yInterval: Double
            var zArr: Array<Array<Double>>

            if(dataStore.IsStoredData("NR5G:EIRP:PATTERN_DATA_MAP")) {
                val map = dataStore.GetData("NR5G:EIRP:PATTERN_DATA_MAP") as Map<String, Any>
                xCnt = map["X_COUNT"] as Int
                yCnt = map["Y_COUNT"] as Int
                xInterval = map["X_INTERVAL"] as Double
                yInterval = map["Y_INTERVAL"] as Double
                zArr = map["Z_ARRAY"] as Array<Array<Double>>
            } else {
                xCnt = defaultXCount
                yCnt = defaultYCount
                xInterval = defaultXInterval
                yInterval = defaultYInterval
                zArr = Array(defaultYCount) {
                    Array(defaultXCount) { defaultZ }
                }
            }

            if(index == 0) {
                // Index 0은 항상 Center 위치의 Index 값을 가집니다.
                val cxIdx = xCnt / 2
                // Row 0 always takes the centre cell at x = 0 and y = 0. For the default grid that
                // is cell (5, 5).
                val cyIdx = yCnt / 2
                val x = 0.0
                val y = 0.0

                resultData.updateXYZ(x_m = x, y_m = y, z_m = zArr[cyIdx][cxIdx], xIdx = cxIdx, yIdx = cyIdx)
            } else {
                // Rows 1 to N/2 use pos = index - 1 and later rows use pos = index, so the centre
                // cell, already held by row 0, is skipped. For 11 x 11, N/2 = 60: index 60 gives
                // pos 59 and index 61 gives pos 61. Pos 60 is the centre cell (5, 5).
                var pos = if(index <= (xCnt * yCnt) / 2) {
                    index - 1
                } else {
                    index
                }

                // The column is pos modulo xCnt and the row is flipped so that pos 0 lands on the
                // last Y index. For index 1 on the default grid, pos 0 gives xIdx 0 and yIdx 10.
                val xIdx = pos % xCnt
                // 데이터 Position을 두기 Z 데이터를 그리기 Y 데이터의 값이 달라 보정 합니다.
                // Y 데이터는 평면과 다르게 Y 값을 바꿉니다.
                val yIdx = (yCnt - 1) - ((pos / xCnt))

                // Positions are offsets from the centre in units of the interval. For example,
                // xIdx 0 and yIdx 10 on the default grid give x = -5.0 and y = 5.0.
                val x = (xIdx - (xCnt / 2)) * xInterval
                val y = (yIdx - (yCnt / 2)) * yInterval

                resultData.updateXYZ(x_m = x, y_m = y, z_m = zArr[yIdx][xIdx], xIdx = xIdx, yIdx = yIdx)
            }
        }

        // Beam, PCI, path loss and value start as -999999, which the table and the summary code
        // treat as no data.
        resultData.updateIndex(eirpIdx = index)
        resultData.updateBeam(_beam = -999999)
        resultData.updatePci(_pci = -999999)
        resultData.updateFrequency(frequency_MHz = cf)
        resultData.updateBW(bandwith_MHz = profile)
        resultData.updatePathLoss(_pathLoss_db = -999999.0f)

        // defaultMeasData fits only the default grid, so it is read only when no pattern map is
        // stored.
        if(viewType == Pattern && dataStore.IsStoredData("NR5G:EIRP:PATTERN_DATA_MAP") == false) {
            // Default로 디스플레이 되는 값 미 설정시에는 Default 값을 가지고 있습니다.
            resultData.updateValue(_resultValue = defaultMeasData[resultData.refYIdx][resultData.refXIdx])
        } else {
            // Rows outside the default-grid case get no value until a measurement is written into
            // them.
            resultData.updateValue(_resultValue = -999999.0f)
        }

        // Copies the current distance, antenna gain and cable loss from the store into the row.
        update(idx = index, tmpResultData = resultData)

        return resultData
    }


    /**
     * Both text columns are refreshed on every frame, but only the quantity chosen by
     * selBeamResult is plotted. The RSSI and RSRP arrays must each hold at least eight entries,
     * one per beam. refLv tracks the largest plotted value so the Y range can follow the signal.
     */
    private fun updateBeamGraph(dataMap: Map<String, Any>) {
        val rssiArray = dataMap["NR5G:EIRP:RSSI"] as FloatArray?
        val rsrpArray = dataMap["NR5G:EIRP:RSRP"] as FloatArray?
        if(dataMap.isEmpty()){
            return
        }

        if(rsrpArray == null || rssiArray == null){
            return
        }

        // -999999 and -9999 mark values without a measurement
        var refLv = -200f
        // A value of -9999 blanks the text but is still plotted as valid, whereas -999999 both
        // blanks the text and is drawn as no value.
        for(i in tvRssiValues.indices ){
            if(rssiArray[i] != -999999f && rssiArray[i] != -9999f){
                tvRssiValues[i].text = String.format("%.2f", rssiArray[i])
            }else{
                tvRssiValues[i].text = "--.--"
            }

            if(selBeamResult == 0) {
                if(rssiArray[i] != -999999f){
                    if(refLv < rssiArray[i]){
                        refLv = rssiArray[i]
                    }

                    beamIndexContainer[i].setBeamValue(true, rssiArray[i])
                }else{
                    beamIndexContainer[i].setBeamValue(false, rssiArray[i])
                }
                beamIndexContainer[i].update()
            }
        }

        for(i in tvRsrpValues.indices ){
            if(rsrpArray[i] != -999999f && rsrpArray[i] != -9999f){
                tvRsrpValues[i].text = String.format("%.2f", rsrpArray[i])
            }else{
                tvRsrpValues[i].text = "--.--"
            }

            if(selBeamResult == 1) {
                if(rsrpArray[i] != -999999f){
                    if(refLv < rsrpArray[i]){
                        refLv = rsrpArray[i]
                    }

                    beamIndexContainer[i].setBeamValue(true, rsrpArray[i])
                }else{
                    beamIndexContainer[i].setBeamValue(false, rsrpArray[i])
                }

                beamIndexContainer[i].update()
            }
        }

        // The EIRP text and the measure button follow the selected beam only: a missing value
        // disables the button and a valid one enables it.
        val eirpArray = dataMap["NR5G:EIRP:VALUE"] as FloatArray? ?: return
        if(eirpArray[selBeamIndex] == -999999f){
            bindingBeam.tvEIRP.text = "--.--"
            bindingBeam.btnMeasure.isEnabled = false
            bindingBeam.btnMeasure.setTextColor(Color.GRAY)
        }else {
            bindingBeam.tvEIRP.text = "%.2f".format(eirpArray[selBeamIndex])
            bindingBeam.btnMeasure.isEnabled = true
            bindingBeam.btnMeasure.setTextColor(Color.WHITE)
        }

        if(refLv > 0){
            // Round the reference level up to the next multiple of 10
            val ceilRefLv = ceil(refLv / 10.0) * 10
            // A positive maximum is rounded up to the next multiple of 10, so 23.4 becomes 30. If
            // no plotted value is above 0, the level is set to 0, and the dispatch is skipped when
            // it is already 0.
            ActionCreator_F.CreateActionWithDispatchNotDefined("SET:PARM:NR5G:EIRP:REF_LV", ceilRefLv)
        }else{
            var tmpRefLv =  NumbersUtil.convertType(Float::class.java, dataStore.GetData("NR5G:EIRP:REF_LV"))
            if(tmpRefLv!= 0f){
                ActionCreator_F.CreateActionWithDispatchNotDefined("SET:PARM:NR5G:EIRP:REF_LV", 0)
            }
        }
    }
    /**
     * Path loss and PCI come from the frame as single values, while the EIRP is taken for the
     * selected beam. The quick view image shows measuring or stopping depending on whether that
     * EIRP is valid.
     */
    private fun updateQuick(dataMap: Map<String, Any>) {
        var rloss = NumbersUtil.convertType(Float::class.java, dataMap["NR5G:EIRP:PATH_LOSS"])
        val invalidPathloss = rloss == -999999f
        if(invalidPathloss){
            bindingQuick.tvQuickPathLoss.text = "--.-- dB"
        }else {
            bindingQuick.tvQuickPathLoss.text = "%.2f dB".format(rloss)
        }

        val tmpPCI = NumbersUtil.convertType(Int::class.java, dataMap["NR5G:EIRP:PCI"])
        // PCI uses the same -999999 no-data marker. It is compared as a Float, so the converted
        // Int must be non-null.
        if(tmpPCI.toFloat() == -999999f) {
            bindingQuick.tvPCI.text = "PCI : --"
        }else{
            bindingQuick.tvPCI.text = "PCI : %d".format(tmpPCI)
        }

        val eirpArray = dataMap["NR5G:EIRP:VALUE"] as FloatArray? ?: return
        val fstr = "%.2f dBm".format(eirpArray[selBeamIndex])
        if(eirpArray[selBeamIndex] == -999999f) {
            val str = "--.-- dBm"
            val spannableString = SpannableStringBuilder(str)
            val txtColor = ForegroundColorSpan(Color.parseColor("#00B0F0"))
            spannableString.setSpan(txtColor, 0, str.length - 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE )
            bindingQuick.tvQuickEIRP.text = spannableString

            bindingQuick.ivQuickView.setImageResource(R.drawable.eirp_stopping)
        }else {
            val spannableString = SpannableStringBuilder(fstr)
            val txtColor = ForegroundColorSpan(Color.parseColor("#00B0F0"))
            spannableString.setSpan(txtColor, 0, fstr.length - 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE )
            bindingQuick.tvQuickEIRP.text = spannableString

            bindingQuick.ivQuickView.setImageResource(R.drawable.eirp_measuring)
        }
    }
    /**
     * A measured row takes the selected beam, the frame's PCI and path loss, and the selected
     * beam's EIRP. Row 0 instead gets the beam and PCI shared by all filled rows (null if they
     * differ), no path loss, and the power sum of their values.
     */
    private fun updateResultData(dataMap: Map<String, Any>, idx: Int){
        val resultDataList = (bindingTable.rvEripResultTable.adapter as ResultEIRP_CustomAdapter).resultDataList
        val tmpResultData = resultDataList[idx]
        if(idx == 0){
            val beamIdx = getBeamTRP(resultDataList)
            tmpResultData.updateBeam(beamIdx)
        }else{
            tmpResultData.updateBeam(selBeamIndex)
        }

        if(dataMap.containsKey("NR5G:EIRP:PCI")){
            val tmpPCI = NumbersUtil.convertType(Int::class.java, dataMap["NR5G:EIRP:PCI"])
            if(idx == 0){
                val pci = getPciTRP(resultDataList)
                tmpResultData.updatePci(pci)
            }else{
                tmpResultData.updatePci(tmpPCI)
            }
        }

        if(dataMap.containsKey("NR5G:EIRP:PATH_LOSS")){
            val pathloss = NumbersUtil.convertType(Float::class.java, dataMap["NR5G:EIRP:PATH_LOSS"])
            if(idx == 0){
                tmpResultData.updatePathLoss(-999999f)
            } else {
                tmpResultData.updatePathLoss(pathloss)
            }
        }

        if(idx == 0){
            // Row 0 holds the total of all valid beam values, summed in watts
            var eirpMap = 0.0
            // Each valid row value in dBm is converted to watts and summed. Two rows at 30 dBm
            // give 1 W + 1 W = 2 W, which converts back to 10 * log10(2000), about 33.01 dBm.
            // Adding dBm values directly would give a meaningless number.
            for((i, tmpData) in resultDataList.withIndex()){
                if(i == 0){
                    continue
                }

                if(tmpData.value != -999999f){
                    eirpMap += powerToWatt(tmpData.value)
                }
            }

            // If no row holds a value the sum stays at 0 watts, and row 0 is marked as no data
            // instead of taking the log of zero.
            if(eirpMap == 0.0) {
                tmpResultData.updateValue(-999999f)
            }else{
                tmpResultData.updateValue(wattToPower(eirpMap).toFloat())
            }
        }else {
            if (dataMap.containsKey("NR5G:EIRP:VALUE")) {
                val value = dataMap["NR5G:EIRP:VALUE"] as FloatArray? ?: return
                tmpResultData.updateValue(value[selBeamIndex])
            }
        }

        var tmpData: Any?
        if(idx != 0 && dataMap.containsKey("NR5G:EIRP:RSRP")){
            // RSRP and RSSI are recorded for measured rows only, and each takes the selected
            // beam's entry from currentDataMap.
            tmpData = currentDataMap["NR5G:EIRP:RSRP"] as FloatArray?
            if(tmpData != null) {
                tmpResultData.rsrp = tmpData[selBeamIndex]
            }
        }

        if(idx != 0 && dataMap.containsKey("NR5G:EIRP:RSSI")){
            tmpData = currentDataMap["NR5G:EIRP:RSSI"] as FloatArray?
            if(tmpData != null) {
                tmpResultData.rssi = tmpData[selBeamIndex]
            }
        }

        // The row takes the current settings, and the whole list is then saved to the store so a
        // later restore sees this change.
        update(idx, tmpResultData)

        ActionCreator_F.CreateActionWithDispatchNotDefined(
            "SET:PARM:NR5G:EIRP:RESULT:TABLE",
            resultDataList
        )
    }
    private fun clearResultData(idx: Int){
        val resultDataList = (bindingTable.rvEripResultTable.adapter as ResultEIRP_CustomAdapter).resultDataList
        val tmpResultData = resultDataList[idx]

        tmpResultData.updateBeam(-999999)

        tmpResultData.updatePci(-999999)

        tmpResultData.updatePathLoss(-999999f)

        tmpResultData.updateValue(-999999f)

        update(idx, tmpResultData)

        ActionCreator_F.CreateActionWithDispatchNotDefined(
            "SET:PARM:NR5G:EIRP:RESULT:TABLE",
            resultDataList
        )
    }
    /**
     * Each write stamps the row with the store's current distance, antenna gain and cable loss, so
     * a row keeps the settings that were in effect when it was written.
     */
    private fun update(idx: Int, tmpResultData: ResultEIRP){
        tmpResultData.distance = NumbersUtil.convertType(Float::class.java, dataStore.GetData("NR5G:EIRP:DISTANCE"))
        tmpResultData.antennaGain = NumbersUtil.convertType(Float::class.java, dataStore.GetData("NR5G:EIRP:ANTENNA_GAIN"))
        tmpResultData.cableLoss = NumbersUtil.convertType(Float::class.java, dataStore.GetData("NR5G:EIRP:CABLE_LOSS"))
    }

    /**
     * Works on the list the adapter already holds. Row 0's beam and PCI are rebuilt from the other
     * rows and its path loss is cleared before the whole list is redrawn.
     */
    private fun restoreResultTable() {
        val resultDataList = (bindingTable.rvEripResultTable.adapter as ResultEIRP_CustomAdapter).resultDataList
        resultDataList[0].updateBeam(getBeamTRP(resultDataList))
        resultDataList[0].updatePci(getPciTRP(resultDataList))
        resultDataList[0].updatePathLoss(-999999.0f)
        (bindingTable.rvEripResultTable.adapter as ResultEIRP_CustomAdapter).notifyDataSetChanged()
    }
    /**
     * Runs only while isSearchMaxIndex is armed. The strict comparison keeps the lower index on
     * ties, so values of [10, 12, 12] select beam 1. If every value is -999999, beam 0 is
     * selected. The flag is then cleared.
     */
    private fun setMaxIndex(dataMap: Map<String, Any>) {
        val mEirp = dataMap["NR5G:EIRP:VALUE"] as FloatArray? ?: return
        if (isSearchMaxIndex) {
            var max = -999999.0f
            var maxIndex = 0
            for (i in mEirp.indices) {
                if (max < mEirp[i]) {
                    max = mEirp[i]
                    maxIndex = i
                }
            }
            selBeamIndex = maxIndex
            ActionCreator_F.CreateActionWithDispatchNotDefined("SET:PARM:NR5G:EIRP:SEL_BEAM_INDEX", selBeamIndex)
            isSearchMaxIndex = false
        }
    }
    /**
     * The first filled row sets the reference beam, and any filled row with a different beam makes
     * the result null. The result is -999999 when no row is filled: beams 2, 2, 2 give 2, while
     * beams 2 and 5 give null.
     */
    private fun getBeamTRP(resultDataList: MutableList<ResultEIRP>): Int? {
        var beam = -999999
        for ((index, resultData) in resultDataList.withIndex()) {
            if (index == 0) continue
            if (!resultData.hasData) continue
            if (beam == -999999) {
                beam = resultData.beam
                continue
            }
            if (beam != resultData.beam) return null
        }
        return beam
    }
    /**
     * Same rule as getBeamTRP, applied to PCI: one common PCI, null on any mismatch, -999999 when
     * no row is filled.
     */
    private fun getPciTRP(resultDataList: MutableList<ResultEIRP>): Int? {
        var pci = -999999
        for ((index, resultData) in resultDataList.withIndex()) {
            if (index == 0) continue
            if (!resultData.hasData) continue
            if (pci == -999999) {
                pci = resultData.pci
                continue
            }
            if (pci != resultData.pci) return null
        }
        return pci
    }
    private fun getPathLossTRP(resultDataList: MutableList<ResultEIRP>): Float? {
        var pathLoss = -999999.0f
        for ((index, resultData) in resultDataList.withIndex()) {
            if (index == 0) continue
            if (!resultData.hasData) continue
            if (pathLoss == -999999.0f) {
                pathLoss = resultData.pathLoss
                continue
            }
            if (pathLoss != resultData.pathLoss) return null
        }
        return pathLoss
    }
    /**
     * Converts dBm to watts: 30 dBm gives 10^0 = 1 W and 40 dBm gives 10 W.
     */
    private fun powerToWatt(power: Float): Double {
        return 10.0.pow((power - 30) / 10.0)
    }
    /**
     * Converts watts back to dBm: 1 W gives 10 * log10(1000) = 30 dBm. This is the inverse of
     * powerToWatt.
     */
    private fun wattToPower(watt: Double): Double {
        return 10 * log10(1000 * watt)
    }
    /**
     * The icon is turned opposite to the azimuth, so a heading of 90 degrees rotates it by -90
     * degrees.
     */
    private fun setRotationCompassIconButton(rotation: Float) {
        bindingMap.btnEirpMapCenter.rotation = -1 * rotation
    }
    /**
     * Does nothing while zoomed out too far. Otherwise at most 400 stations are processed, one by
     * one, on the testExecutors2 thread. Each index is turned into an info map by
     * StationInfoLookup, then into a marker, which is filtered, coloured and then drawn on the
     * main thread.
     */
    private fun displayStationInfo(arrStatInfo: List<Map<String, Any>>) {
        if (isOverZoomLevel) return

        val scheduler3 = Schedulers.from(testExecutors2)
        val makeMapStationMarker: (Int) -> Map<String, Any> = StationInfoLookup(arrStatInfo)
        // Only non-null markers that pass NotBlockingStation go on to colouring and drawing.
        val stationFilter: (MapStationMarker?) -> Boolean = { mapStationMarker -> mapStationMarker != null && NotBlockingStation(mapStationMarker) }
        val makeMapStationMarkerTypeSettingFunc = getMapStationMarkerTypeSettingFunc()
        // At most 400 stations are handled per call
        val observable = Observable.range(0, Math.min(arrStatInfo.size, 400)).observeOn(scheduler3).subscribeOn(scheduler3)
            .map { i: Int ->
                makeMapStationMarker.invoke(i)
            }.map(getMakeMapStationMarkerFuncByDataMap())
            .filter { mapStationMarker: MapStationMarker? ->
                stationFilter.invoke(mapStationMarker)
            }.map(makeMapStationMarkerTypeSettingFunc)

        observable.observeOn(AndroidSchedulers.mainThread()).subscribe(object : Subscriber<MapStationMarker?>() {
            // When the whole batch is done, blocking is cleared on every stored marker, so a later
            // batch can process them again.
            override fun onCompleted() {
                for (key in mStationObjectMap.keys) {
                    mStationObjectMap[key as String]!!.setBlocking(false)
                }
            }

            override fun onError(e: Throwable) {
                e.printStackTrace()
            }

            // Each marker is drawn on the main thread, and the returned map marker is attached
            // under MARK_TAG before the manager records the station.
            override fun onNext(stationMarker: MapStationMarker?) {
                if (stationMarker != null) {
                    stationMarker.setMarker(mapFragment.drawStationMarker(stationMarker.mapStationMarkerMaker().call() as MarkerOptions), MapStationMarker.MARK_TAG)
                }
                EIRPMarkerManager.getInstance().addStationMarker(stationMarker)
            }
        })
    }
    /**
     * Looks up the station id while holding the lock on the shared map. A known station reuses its
     * marker and is flagged as blocking. An unknown station gets a new marker that starts hidden.
     * The station info is updated after the lock is released.
     */
    private fun getMakeMapStationMarkerFuncByDataMap(): Func1<Map<String, Any>, MapStationMarker> {
        return Func1 { stringObjectMap: Map<String, Any> ->
            val stationObjectMap = mStationObjectMap
            val stationMarker: MapStationMarker
            synchronized(stationObjectMap) {
                if (mStationObjectMap.containsKey(stringObjectMap["StationId"])) {
                    stationMarker = mStationObjectMap[stringObjectMap["StationId"]]!!
                    stationMarker.setBlocking(true)
                } else {
                    stationMarker = MapStationMarker()
                    stationMarker.setShow(false)
                }
            }

            stationMarker.setStationInfo(stringObjectMap)
            stationMarker
        }
    }
    private fun getMapStationMarkerTypeSettingFunc(): Func1<MapStationMarker?, MapStationMarker?> {
        return Func1 { stationMarker: MapStationMarker? ->
            val stationInfo: MapStationInfo = stationMarker!!.stationInfo
            // Stations are red, optical repeaters green and RF repeaters blue. ETC and any other
            // type keep the marker's existing colour.
            when (E_MapStationInstallType.toObject(stationInfo.installType)) {
                E_MapStationInstallType.STATION -> stationMarker.setmColor(Color.RED)
                E_MapStationInstallType.OPT_REPAEATER -> stationMarker.setmColor(Color.GREEN)
                E_MapStationInstallType.RF_REPAEATER -> stationMarker.setmColor(Color.BLUE)
                E_MapStationInstallType.ETC -> {}
                else -> {}
            }
            // Whether the marker is shown follows the manager's displayed install types, so the
            // filter toggles decide visibility even for newly built markers.
            stationMarker.setShow(EIRPMarkerManager.getInstance().isDisplayInstallTypeString(stationMarker.stationInfo.installType))
            stationMarker
        }
    }
    /**
     * Visibility is recomputed for every known marker after the displayed install types change.
     * Visibility is set off the main thread, and the markers are shown or hidden on the main thread.
     */
    private fun changeInstallTypeToMarkerVisible() {
        // Nothing is recomputed before the first station list has filled the map.
        if (mStationObjectMap.isEmpty()) {
            return
        }

        // The keys of the shared map are walked on the testExecutors3 thread. Each marker's
        // visibility is computed there and applied to the map on the main thread.
        val testScheduler3 = Schedulers.from(testExecutors3)
        val install_type_mapper: (MapStationMarker?) -> MapStationMarker = { mapStationMarker -> MarkerShowByInstallType(mapStationMarker!!) }
        val markerVisible_action: (MapStationMarker) -> Unit = StationShowMarkerUpdate
        Observable.from(mStationObjectMap.keys)
            .observeOn(testScheduler3).subscribeOn(testScheduler3)
            .flatMap { key: Any? -> Observable.just(mStationObjectMap[key]) }
            .map { mapStationMarker: MapStationMarker? -> install_type_mapper.invoke(mapStationMarker) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { result: MapStationMarker -> markerVisible_action.invoke(result) }
    }
    /**
     * The contains checks keep each install type in the manager's list at most once, and removing
     * a type that is not present does nothing.
     */
    private fun setInstallTypeDisplayOn(installType: E_MapStationInstallType, isDisplay: Boolean) {
        if (isDisplay) {
            if (!EIRPMarkerManager.getInstance().displayOnInstallTypes.contains(installType)) {
                EIRPMarkerManager.getInstance().displayOnInstallTypes.add(installType)
            }
        } else {
            if (EIRPMarkerManager.getInstance().displayOnInstallTypes.contains(installType)) {
                EIRPMarkerManager.getInstance().displayOnInstallTypes.remove(installType)
            }
        }
    }
    /**
     * Zooms one step from the current level, so 15.3 becomes 16.3. Nothing happens until the map
     * is ready.
     */
    private fun zoomChange(zoom: Float) {
        if (mapFragment.isReady) {
            mapFragment.changeZoomLevel(mapFragment.getmZoomLevel() + zoom)
        }
    }
    /**
     * Removal is not offered in Pattern view. Elsewhere, confirming on row 0 clears the whole
     * table and all measurement markers, while confirming on any other row clears that row,
     * re-sums row 0 and removes that row's marker. The menu reload is dispatched straight away,
     * before the user answers.
     */
    private fun resultTableRemoveAction(idx: Int) {
        if (viewType == Pattern) {
            ActionCreator_F.CreateActionWithDispatchNotDefined("UI:ACTION:TOAST:BASIC:SHOW", "Feature not support")
        } else {
            val title: String
            val comment: String
            if (idx == 0) {
                title = fragmentActivity.resources.getString(R.string.content_eirp_table_remove_all_title)
                comment = fragmentActivity.resources.getString(R.string.content_eirp_table_remove_all_comment)
            } else {
                title = fragmentActivity.resources.getString(R.string.content_eirp_table_remove_title)
                comment = fragmentActivity.resources.getString(R.string.content_eirp_table_remove_comment)
            }

            ActionCreator_F.CreateActionWithDispatchNotDefined("UI:ACTION:TOAST:ALERT:SHOW", Lists.newArrayList<Any>(
                title,
                comment,
                arrayOf(fragmentActivity.resources.getString(R.string.ok), fragmentActivity.resources.getString(R.string.cancel)),
                Lists.newArrayList<Action1<IDataStore?>?>(
                    Action1 { _: IDataStore? ->
                        if (idx == 0) {
                            resultTableViewInit()
                            val measCount = NumbersUtil.convertType(Int::class.java, dataStore.GetData("NR5G:EIRP:MEAS:COUNT", 10))
                            mapFragment.measMarkerRemove()
                            mapFragment.setMeasMarkerCount(measCount + 1)
                        } else {
                            clearResultData(idx)
                            updateResultData(currentDataMap, 0)
                            mapFragment.measMarkerRemove(idx)
                        }
                    }, null)))
        }
        ActionCreator_F.CreateActionWithDispatchNotDefined("UI:ACTION:MENU:RELOAD", null)
    }
    /**
     * Only Pattern view reacts to a row selection: the row's grid cell indices are highlighted on
     * the pattern graph.
     */
    private fun resultTableSelectAction(idx: Int) {
        if (viewType == Pattern) {
            val resultDataList = (bindingTable.rvEripResultTable.adapter as ResultEIRP_CustomAdapter).resultDataList

            val x = NumbersUtil.convertType(Float::class.java, resultDataList[idx].refXIdx)
            val y = NumbersUtil.convertType(Float::class.java, resultDataList[idx].refYIdx)

            bindingPattern.nr5gEirpPatternGraph.setSelectPointF(PointF(x, y))
            bindingPattern.nr5gEirpPatternGraph.update()
        }

    }

    private fun patternGraphInit(){
        bindingPattern.btn1.setOnClickListener {
            ActionCreator_F.CreateActionWithDispatchNotDefined(
                "UI:ACTION:TOAST:BASIC:SHOW",
                "Features not supported"

            )
        }
        bindingPattern.btn2.setOnClickListener {
            ActionCreator_F.CreateActionWithDispatchNotDefined(
                "UI:ACTION:TOAST:BASIC:SHOW",
                "Features not supported"




            )
        }
        // The tag starts as "OFF" so that the performClick at the end of this method turns the
        // grid on, and the tag and button background stay in step with the graph's grid state.
        bindingPattern.btn3.tag = "OFF"

        // Toggles the pattern grid on and off
        bindingPattern.btn3.setOnClickListener {
            if(bindingPattern.btn3.tag == "OFF"){
                bindingPattern.btn3.tag = "ON"
                bindingPattern.btn3.background = fragmentActivity.resources
                    .getDrawable(com.alvivo.lib.R.drawable.input_key_bg_btn_selected)
                bindingPattern.nr5gEirpPatternGraph.setPatternGridDrawState(true)

                bindingPattern.nr5gEirpPatternGraph.update()
            }else{
                bindingPattern.btn3.tag = "OFF"
                bindingPattern.btn3.background = fragmentActivity.resources
                    .getDrawable(R.drawable.input_key_bg_btn_normal)

                bindingPattern.nr5gEirpPatternGraph.setPatternGridDrawState(false)
                bindingPattern.nr5gEirpPatternGraph.update()
            }
        }
        // Opens the pattern settings dialog with the stored settings or the defaults
        bindingPattern.btn4.setOnClickListener {
            // The default map uses the same keys and types that reloadToTarget and
            // resultTableValueInit read: Int counts, Double intervals and an Array of Double rows.
            val map = if(dataStore.IsStoredData("NR5G:EIRP:PATTERN_DATA_MAP")) {
                dataStore.GetData("NR5G:EIRP:PATTERN_DATA_MAP")
                        as Map<String,Any>
            } else{
                mutableMapOf<String, Any>(
                    Pair("X_COUNT", defaultXCount),
                    Pair("Y_COUNT", defaultYCount),
                    Pair("X_INTERVAL", defaultXInterval),
                    Pair("Y_INTERVAL", defaultYInterval),
                    Pair("Z_ARRAY", Array(defaultYCount){
                        Array(defaultXCount){ defaultZ} }) )
            }
            ActionCreator_F.CreateActionWithDispatchNotDefined(
                "UI:ACTION:DIALOG:NR5G_EIRP:PATTERN_GRAPH_SETTING", map)

        }

        // Turns the grid on and loads the default range and data, so the pattern graph has
        // something to show before any pattern map is stored.
        bindingPattern.btn3.performClick()
        // Pattern Graph Range Setting
        bindingPattern.nr5gEirpPatternGraph.setPattern(defaultXCount, defaultYCount,
            defaultXInterval, defaultYInterval)
        // Pattern Graph Data Setting
        bindingPattern.nr5gEirpPatternGraph.getPatternVO().patternPowerUpdate(defaultMeasData)
        // Graph
        bindingPattern.nr5gEirpPatternGraph.update()
    }


}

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
import com.alvivo.lib.event_processor.action_based.ActionCreator_F
import com.alvivo.lib.graph.GraphContainer
import com.alvivo.lib.map.google.EIRPMapFragment
import com.alvivo.lib.map.google.EIRPMarkerManager
import com.alvivo.lib.map.google.model.E_MapStationInstallType
import com.alvivo.lib.util.NumbersUtil
import com.alvivo.lib.util.TouchGestureUtils
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * Fragment for the NR5G downlink EIRP screen, with Quick, Spectrum, Map and Pattern views and
 * touch gesture handling.
 */
class NR5G_DL_EIRP : BaseSpectrumAnalyzerFragment(), TouchGestureUtils.ICustomTouchGestureListener {
    //ui
    private lateinit var binding: ContentNr5gEirpBinding
    private lateinit var bindingQuick: ContentNr5gEirpQuickBinding
    private lateinit var bindingSpectrum: ContentNr5gEirpSpectrumBinding
    private lateinit var bindingMap: ContentNr5gEirpMapBinding
    private lateinit var bindingPattern: ContentNr5gEirpPatternBinding
    private lateinit var bindingBeam: ContentNr5gEirpBeamGraphBinding
    private lateinit var bindingTable: ContentNr5gEirpResultTableBinding
    private lateinit var beamIndexContainer: Array<GraphContainer>
    private lateinit var tvRsrpValues: Array<TextView>
    private lateinit var tvRssiValues: Array<TextView>
    private var viewType = 0
    private var selBeamIndex = 0
    private var selBeamResult = 0
    private var isSearchMaxIndex = false
    /**
     * Each executor has one thread, so its tasks run one at a time in submission order.
     */
    private val testExecutors2: ExecutorService = Executors.newFixedThreadPool(1)
    private val testExecutors3: ExecutorService = Executors.newFixedThreadPool(1)
    private var measCount = 10
    /**
     * A concurrent map does not accept null keys or values.
     */
    private var currentDataMap: MutableMap<String, Any> = Maps.newConcurrentMap()

    // default 11 x 11 measurement grid
    private val defaultXCount = 11
    private val defaultYCount = 11
    private val defaultXInterval = 1.0
    private val defaultYInterval = 1.0
    private val defaultZ = 20.0
    /**
     * Symmetric 11 x 11 grid matching defaultXCount and defaultYCount: the peak of 46.0 is at
     * [5][5] and values fall to 40.0 at the four corners. Row and column counts must stay equal to
     * those counts.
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
    private var isOverZoomLevel = false
    private var mCurrentDiameter = 1000
    private var mStationObjectMap = EIRPMarkerManager.getInstance().getmMapStaionObjectMap()
    private var onMapMoveEventListener: EIRPMapFragment.OnMapMoveEventListener = object :
        EIRPMapFragment.OnMapMoveEventListener {
        override fun ChangeCurrentDiameter(currentPosition: LatLng, currentDiameter: Int) {
            // When a marker is selected, its distance from the current map position is dispatched
            // on every move, before the diameter is updated.
            val selMarker = dataStore.GetData("NR5G:EIRP:SEL_MARKER")
            if (selMarker != null) {
                val markerPos =
                    (dataStore.GetData("NR5G:EIRP:SEL_MARKER") as Marker).position
                val distDouble = mapFragment.getDistance(mapFragment.currentPosition,markerPos)
                val dist = distDouble.toFloat()
                ActionCreator_F.CreateActionWithDispatchNotDefined("SET:PARM:NR5G:EIRP:DISTANCE", dist)
            }
            mCurrentDiameter = currentDiameter
            // station markers are hidden at or below zoom level 16
            if (mapFragment.getmZoomLevel() <= 16.0f) {
                // isOverZoomLevel makes the toast fire once per crossing of the zoom threshold,
                // not on every map move.
                if (!isOverZoomLevel) {
                    ActionCreator_F.CreateActionWithDispatchNotDefined(
                        "UI:ACTION:TOAST:BASIC:SHOW",
                        fragmentActivity.resources
                            .getString(R.string.toast_ih_over_zoom_level)
                    )
                    isOverZoomLevel = true
                }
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
                // All three filters are re-checked only when returning from the hidden state, so
                // the user's own filter choices survive ordinary moves.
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
                // Cleared after restoring, so the next zoom-out shows the toast again.
                isOverZoomLevel = false
                // This local shadows the field viewType; it is read from the data store and
                // defaults to Map when no value is stored.
                val viewType = NumbersUtil.convertType(
                    Int::class.java,
                    dataStore.GetData("NR5G:EIRP:VIEW_TYPE", Map)
                )
                // Station info is requested only in Map view, with latitude, longitude and
                // diameter all sent as doubles.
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

        override fun ChangeZoomLevel(zoomLevel: Float) {
            // Formats with one decimal, e.g. 15.73 becomes "15.7"; the default locale sets the
            // decimal separator.
            bindingMap.tvZoomLevel.text = String.format("%.1f", zoomLevel)
        }

        override fun ChangeTrackingState(isTracking: Boolean) {
            // Skips the UI update once the fragment has no activity.
            if (fragmentActivity == null) return
            fragmentActivity.runOnUiThread {
                if (isTracking) {
                    bindingMap.btnEirpMapTrackingState
                        .setBackgroundResource(R.drawable.if_tracking_on)
                    // On tracking on, the map recentres only if it is ready and a location fix
                    // exists.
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
     * Maps the button id to an install type; an unrecognised id falls back to ETC.
     */
    private val mToggleButtonInstallTypeFilterListener =
        CompoundButton.OnCheckedChangeListener { buttonView, isChecked ->
            var installType = E_MapStationInstallType.ETC
            when (buttonView.id) {
                R.id.tbtn_eirp_nb -> installType = E_MapStationInstallType.STATION
                R.id.tbtn_eirp_rr -> installType = E_MapStationInstallType.RF_REPAEATER
                R.id.tbtn_eirp_or -> installType = E_MapStationInstallType.OPT_REPAEATER
            }
            // Locks the same map the marker manager holds, so the display flag cannot change while
            // markers are being drawn from it.
            synchronized(mStationObjectMap) {
                setInstallTypeDisplayOn(installType, isChecked)
            }
            // Marker visibility is not refreshed while zoomed out, since station markers are
            // removed then.
            if (!isOverZoomLevel) {
                changeInstallTypeToMarkerVisible()
            }
        }

    /**
     * View type ids; Map is also the default for the stored VIEW_TYPE.
     */
    companion object {
        const val Quick = 0
        const val Spectrum = 1
        const val Map = 2
        const val Pattern = 3
    }
}

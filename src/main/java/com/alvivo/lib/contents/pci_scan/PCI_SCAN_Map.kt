/*
 * Shows a PCI scan map screen: it adds a map fragment to the layout, binds the map controls, and
 * draws two kinds of markers. PCI measurement markers come from dataManager for the frequency
 * index stored under "PCI_SCAN:SELECT_FREQ_IDX". Station markers come from incoming info maps and
 * are cached in InterferenceMarkerManager's station map. Marker work is built on background
 * executors and then posted to the main thread. The isOverZoomLevel flag, set from the map's zoom
 * callback, turns station display off and disables its filter toggles. A RecyclerView lists the
 * active NR frequencies with their time-offset results, and clicking a row dispatches a new
 * selected index.
 */
package com.alvivo.lib.contents.pci_scan

import com.alvivo.lib.contents.pci_scan.PCI_SCAN_ColorMap.INSTANCE as PCI_SCAN_ColorMap
import android.app.Activity
import android.app.FragmentManager
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.alvivo.features.FeatureCSA
import com.alvivo.lib.contents.R
import com.alvivo.lib.contents.databinding.ContentPciScanBinding
import com.alvivo.lib.contents.databinding.ContentPciScanMapTimeOffsetCheckItemBinding
import com.alvivo.lib.contents.ih.IH_SPECTRUM
import com.alvivo.lib.event_processor.action_based.ActionCreator_F.INSTANCE as ActionCreator_F
import com.alvivo.lib.event_processor.action_based.Store_F
import com.alvivo.lib.map.google.InterferenceMarkerManager
import com.alvivo.lib.map.google.MapFragmentFactory
import com.alvivo.lib.map.google.PciScanMapFragment
import com.alvivo.lib.map.google.PciScanMarkerManager
import com.alvivo.lib.map.google.model.E_MapStationInstallType
import com.alvivo.lib.map.google.model.E_MapType
import com.alvivo.lib.map.google.model.MapStationMarker
import com.alvivo.lib.map.google.model.PciScanMapMarker
import com.alvivo.lib.map.google.model.PciScanMapMarkerVO
import com.alvivo.lib.util.NumbersUtil

import java.util.LinkedList
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

import rx.Observable
import rx.Subscriber
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/**
 * activity posts UI work through runOnUiThread and gives the adapter its resources. binding
 * supplies every view. fragmentManager is used only once in init, to add the map fragment.
 */
class PCI_SCAN_Map(
    internal val activity: Activity, internal val binding: ContentPciScanBinding,
    private val dataStore: Store_F?,
    private val dataManager: PCI_SCAN.MeasDataManager,
    fragmentManager: FragmentManager
) {
    /**
     * Assigned once in init. Every zoom, tracking and drawing call goes through it and, where
     * shown, checks isReady first.
     */
    internal var mapFragment: PciScanMapFragment
    /**
     * Set to true while the map reports a zoom level of 16.0 or less (16.0 included). While it is
     * true, displayStationInfo returns at once and the install-type listener skips recomputing
     * station visibility.
     */
    private var isOverZoomLevel: Boolean = false

    /**
     * Station cache shared with InterferenceMarkerManager, keyed by the "StationId" value of each
     * info map. It is also the lock object in both the install-type listener and
     * displayStationInfo.
     */
    private val mStationObjectMap = InterferenceMarkerManager.getInstance().getmMapStaionObjectMap()

    /**
     * Single-thread pool, so the work of displayStationInfo and drawMapMarker runs one job at a
     * time in submission order.
     */
    private val testExecutors: ExecutorService

    init {
        testExecutors = Executors.newFixedThreadPool(1)

        // The cast throws ClassCastException if the factory returns any other fragment type for
        // NR5G_COVERAGE_SCAN.
        mapFragment = MapFragmentFactory.create(E_MapType.NR5G_COVERAGE_SCAN) as PciScanMapFragment

        // The fragment goes into R.id.mapContainer. commit only schedules the transaction, so
        // later calls rely on isReady rather than on the fragment being attached.
        val fragmentTransaction = fragmentManager.beginTransaction()
        fragmentTransaction.add(R.id.mapContainer, mapFragment)
        fragmentTransaction.commit()

        mapFragment.iniAsync()
        // The PCI color map is handed to the marker manager here, before any PCI marker asks
        // getMarkerColorByValue for a color.
        PciScanMarkerManager.getInstance().setPCIColorMap(PCI_SCAN_ColorMap.getPCIColorMap())

        //UI 리스너 설정
        binding.lyContentMap.rBtnGroupMapInfo
            .setOnCheckedChangeListener { group, checkedId ->
                if (checkedId == R.id.rBtnMapPCI) {
                    // Each radio choice sets display type 0 to 4 in the marker manager and shows
                    // at most one legend. The SSB index legend shows for type 1, the RSSI legend
                    // for RSRP (2) and CINR (3), and no legend for PCI (0) or time offset (4).
                    binding.lyContentMap.lyColorLegendSSBIdx.visibility = View.GONE
                    binding.lyContentMap.lyColorLegendRSSI.visibility = View.GONE
                    PciScanMarkerManager.getInstance().setMapDisplayType(0)
                } else if (checkedId == R.id.rBtnMapSSBIdx) {
                    binding.lyContentMap.lyColorLegendSSBIdx.visibility = View.VISIBLE
                    binding.lyContentMap.lyColorLegendRSSI.visibility = View.GONE
                    PciScanMarkerManager.getInstance().setMapDisplayType(1)
                } else if (checkedId == R.id.rBtnMapRSRP) {
                    binding.lyContentMap.lyColorLegendSSBIdx.visibility = View.GONE
                    binding.lyContentMap.lyColorLegendRSSI.visibility = View.VISIBLE
                    PciScanMarkerManager.getInstance().setMapDisplayType(2)
                } else if (checkedId == R.id.rBtnMapCINR) {
                    binding.lyContentMap.lyColorLegendSSBIdx.visibility = View.GONE
                    binding.lyContentMap.lyColorLegendRSSI.visibility = View.VISIBLE
                    PciScanMarkerManager.getInstance().setMapDisplayType(3)
                } else if (checkedId == R.id.rBtnMapTimeOffset) {
                    binding.lyContentMap.lyColorLegendSSBIdx.visibility = View.GONE
                    binding.lyContentMap.lyColorLegendRSSI.visibility = View.GONE
                    PciScanMarkerManager.getInstance().setMapDisplayType(4)
                }

            }

        // Only flips the mode; the button icon changes later, when the fragment calls back
        // ChangeTrackingState.
        binding.lyContentMap.btnMapTracking.setOnClickListener { v -> mapFragment.setTrakingMode(!mapFragment.isTrackingMode) }

        binding.lyContentMap.btnZoomIn.setOnClickListener { v ->
            if (mapFragment.isReady)
                // Steps one zoom level from the fragment's current level. The new level reaches
                // the label through ChangeZoomlevel.
                mapFragment.changeZoomLevel(mapFragment.getmZoomLevel() + 1)
        }

        binding.lyContentMap.btnZoomOut.setOnClickListener { v ->
            if (mapFragment.isReady)
                mapFragment.changeZoomLevel(mapFragment.getmZoomLevel() - 1)
        }

        binding.lyContentMap.btnMapMarkerClear.setOnClickListener {
            // Only the stored data for the selected frequency index is cleared; data for other
            // indices stays. All drawn PCI markers are then removed from the map.
            val selFreqIdx = NumbersUtil.convertType(
                Int::class.java, dataStore?.GetData(
                    "PCI_SCAN:SELECT_FREQ_IDX"
                )
            )

            dataManager.clearMapMarkerData(selFreqIdx!!)
            PciScanMarkerManager.getInstance().removePciFaMarker()
        }


        // One listener serves all three install-type toggles. The button id picks the install
        // type, and any other id falls back to ETC. The contains checks keep each type in
        // displayOnInstallTypes at most once.
        val mToggleButtonInstallTypeFilterListener =
            CompoundButton.OnCheckedChangeListener { buttonView, isChecked ->
                val installType: E_MapStationInstallType

                when (buttonView.id) {
                    R.id.tBtnInstMarkerNB -> installType = E_MapStationInstallType.STATION
                    R.id.tBtnInstMarkerRR -> installType = E_MapStationInstallType.RF_REPAEATER
                    R.id.tBtnInstMarkerOR -> installType = E_MapStationInstallType.OPT_REPAEATER
                    else -> installType = E_MapStationInstallType.ETC
                }

                // Same lock as displayStationInfo, so the filter set does not change while a
                // station pass decides whether a marker is blocked.
                synchronized(mStationObjectMap) {
                    if (isChecked) {
                        if (!InterferenceMarkerManager.getInstance()
                                .displayOnInstallTypes.contains(installType)
                        ) {
                            InterferenceMarkerManager.getInstance()
                                .displayOnInstallTypes.add(installType)
                        }
                    } else {
                        if (InterferenceMarkerManager.getInstance()
                                .displayOnInstallTypes.contains(installType)
                        ) {
                            InterferenceMarkerManager.getInstance()
                                .displayOnInstallTypes.remove(installType)
                        }
                    }
                }

                // In the zoomed-out state the filter set is still updated, but station markers are
                // already removed, so visibility is not recomputed.
                if (isOverZoomLevel) {
                    return@OnCheckedChangeListener
                }

                if (!mStationObjectMap.isEmpty()) {

                    // Emits each cached key and looks up its marker on IH_SPECTRUM.testExecutors3,
                    // not on this class's executor.
                    val observable =
                        rx.Observable.from(mStationObjectMap.keys)
                            .observeOn(Schedulers.from(IH_SPECTRUM.testExecutors3))
                            .subscribeOn(Schedulers.from(IH_SPECTRUM.testExecutors3))
                            .flatMap { key -> Observable.just(mStationObjectMap[key]) }

                    // Visibility is recomputed from the station's install type against the updated
                    // filter, then applied by station id on the main thread.
                    observable.map { mapObject ->
                        mapObject!!.isShow = InterferenceMarkerManager.getInstance()
                            .isDisplayInstallTypeString(mapObject.stationInfo.installType)
                        mapObject
                    }
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe { mapStationMarker ->
                            InterferenceMarkerManager.getInstance().setStationShowMarker(
                                mapStationMarker!!.stationInfo.stationId,
                                mapStationMarker.isShow
                            )
                        }
                }
            }

        binding.lyContentMap.tBtnInstMarkerNB
            .setOnCheckedChangeListener(mToggleButtonInstallTypeFilterListener)
        binding.lyContentMap.tBtnInstMarkerRR
            .setOnCheckedChangeListener(mToggleButtonInstallTypeFilterListener)
        binding.lyContentMap.tBtnInstMarkerOR
            .setOnCheckedChangeListener(mToggleButtonInstallTypeFilterListener)

        // The toggles start unchecked. CompoundButton notifies only when the state actually
        // changes, so this fires the listener only for toggles that were checked.
        binding.lyContentMap.tBtnInstMarkerNB.isChecked = false
        binding.lyContentMap.tBtnInstMarkerRR.isChecked = false
        binding.lyContentMap.tBtnInstMarkerOR.isChecked = false

        // Hidden, yet ChangeCurrentDiameter still checks, unchecks, enables and disables them.
        binding.lyContentMap.tBtnInstMarkerNB.visibility = View.GONE
        binding.lyContentMap.tBtnInstMarkerRR.visibility = View.GONE
        binding.lyContentMap.tBtnInstMarkerOR.visibility = View.GONE


        //마커 infowindow 표시하도록 클릭 event
        binding.lyContentMap.mapContainer.setCustomClickAction { clickPoint ->
            val list = PciScanMarkerManager.getInstance().markerDataMap
            // Hit test for map clicks. It walks the marker list from the last index down to 0, so
            // among overlapping markers the one added last wins. That is also the one drawn on
            // top, because drawMapMarker sets its zIndex from the list size.
            var i = list.size - 1

            while (i >= 0) {
                val customMarker = list[i--]

                // Converts the marker's latitude and longitude to screen pixels so they can be
                // compared with the click point.
                val markerPoint = mapFragment.getGoogleMapPixelPointByLatLng(
                    com.google.android.gms.maps.model.LatLng(
                        customMarker.markerVO.latitude,
                        customMarker.markerVO.longitude
                    )
                )

                // The hit area is a square, not a circle: both axis distances must be below
                // PCI_MARKER_RADIUS. For example, a click 15 px right of and 10 px above a
                // visible, on-screen marker hits whenever the radius is above 15.
                if (customMarker.marker.isVisible &&
                    markerPoint.x >= 0 && markerPoint.y >= 0 &&
                    Math.abs(markerPoint.x - clickPoint.x) < PciScanMapMarker.PCI_MARKER_RADIUS &&
                    Math.abs(markerPoint.y - clickPoint.y) < PciScanMapMarker.PCI_MARKER_RADIUS
                ) {

                    // A new Timer opens the info window after 300 ms, posting the call back to the
                    // UI thread. The break means each click handles only the first hit.
                    Timer().schedule(object : TimerTask() {
                        override fun run() {
                            activity.runOnUiThread { customMarker.marker.showInfoWindow() }
                        }
                    }, 300)

                    break
                }
            }
        }

        mapFragment.setOnMapUIEventListener(object : PciScanMapFragment.OnMapUIEventListener {

            // Shows one decimal with the default locale, e.g. 16.25f shows as "16.3".
            override fun ChangeZoomlevel(zoomLevel: Float) {
                binding.lyContentMap.tvZoomLevel.text = String.format("%.1f", zoomLevel)
            }

            // Switches the tracking icon. When tracking turns on and a current location is known,
            // the map is also moved to that location.
            override fun ChangeTrackingState(isTracking: Boolean) {
                activity.runOnUiThread {
                    if (isTracking) {
                        binding.lyContentMap.btnMapTracking.setBackgroundResource(com.alvivo.lib.map.google.R.drawable.location_icon_on)

                        if (mapFragment != null && mapFragment!!.isReady) {
                            if (mapFragment!!.currentLocation != null) {
                                mapFragment!!.setCurrentPosition(mapFragment!!.currentLocation)
                            }
                        }
                    } else
                        binding.lyContentMap.btnMapTracking.setBackgroundResource(com.alvivo.lib.map.google.R.drawable.location_icon_off)
                }
            }

            // The zoom threshold is inclusive: a level of 16.0 counts as over, 16.5 does not. At
            // or below it, station markers are removed and the install toggles are unchecked and
            // disabled. Above it, the toggles are enabled again.
            override fun ChangeCurrentDiameter(currentPosition: LatLng, currentDiameter: Int) {

                if (mapFragment.getmZoomLevel() <= 16.0f) {

                    if (!isOverZoomLevel) {
                        if (FeatureCSA.SUPPORT_GLOBAL_SERVER_API) {
                        }
                    }

                    isOverZoomLevel = true

                    // Unchecking here fires the install-type listener, which removes each type
                    // from displayOnInstallTypes.
                    activity.runOnUiThread {
                        binding.lyContentMap.tBtnInstMarkerNB.isChecked = false
                        binding.lyContentMap.tBtnInstMarkerOR.isChecked = false
                        binding.lyContentMap.tBtnInstMarkerRR.isChecked = false
                        binding.lyContentMap.tBtnInstMarkerNB.isEnabled = false
                        binding.lyContentMap.tBtnInstMarkerOR.isEnabled = false
                        binding.lyContentMap.tBtnInstMarkerRR.isEnabled = false
                    }

                    // Called on every callback at or below the threshold, not only when the state
                    // first changes.
                    InterferenceMarkerManager.getInstance()
                        .removeStationMarker(true)


                } else {

                    activity.runOnUiThread {
                        binding.lyContentMap.tBtnInstMarkerNB.isEnabled = true
                        binding.lyContentMap.tBtnInstMarkerOR.isEnabled = true
                        binding.lyContentMap.tBtnInstMarkerRR.isEnabled = true
                    }

                    // Runs only on the change from over to under the threshold. It rechecks NB and
                    // OR and leaves RR unchecked. When called on the UI thread, runOnUiThread runs
                    // the block at once, while isOverZoomLevel is still true. In that case the
                    // listener re-adds the types but skips redrawing.
                    if (isOverZoomLevel) {

                        if (FeatureCSA.SUPPORT_GLOBAL_SERVER_API) {
                        }

                        activity.runOnUiThread {
                            binding.lyContentMap.tBtnInstMarkerNB.isChecked = true
                            binding.lyContentMap.tBtnInstMarkerOR.isChecked = true
                            binding.lyContentMap.tBtnInstMarkerRR.isChecked = false
                        }
                    }

                    isOverZoomLevel = false
                }
            }
        })

        // 17.0 is above the 16.0 threshold, so station display starts enabled if the map is
        // already ready.
        if (mapFragment.isReady)
            mapFragment.changeZoomLevel(17.0f)

        // Only the first character of the label (span 0 to 1, end exclusive) is colored red.
        val stringBuilder = SpannableStringBuilder(
            binding.lyContentMap.tBtnTimeOffsetFailFilter.text.toString()
        )

        stringBuilder.setSpan(
            ForegroundColorSpan(Color.RED), 0, 1,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        // The same spannable is used for both the on and off text, so the label does not change
        // with the toggle state.
        binding.lyContentMap.tBtnTimeOffsetFailFilter.textOn = stringBuilder
        binding.lyContentMap.tBtnTimeOffsetFailFilter.textOff = stringBuilder
        // A full redraw picks up the new filter state, because drawMapMarker reads isChecked for
        // each marker.
        binding.lyContentMap.tBtnTimeOffsetFailFilter.setOnClickListener {
            val selFreqIdx = NumbersUtil.convertType(
                Int::class.java, dataStore?.GetData(
                    "PCI_SCAN:SELECT_FREQ_IDX"
                )
            )

            updateView(selFreqIdx!!)
        }

        binding.lyContentMap.rvMapTimeOffsetResult.layoutManager = LinearLayoutManager(activity)
        // The adapter holds no list of its own; every bind reads dataManager and dataStore
        // directly.
        binding.lyContentMap.rvMapTimeOffsetResult.adapter = CustomAdapter()

        // Runs with false, so at construction it only clears markers.
        init(false)
    }

    /**
     * Always clears PCI and station markers on the UI thread. With isAll it also resets the
     * display type to PCI and unchecks the fail filter. It shows the time-offset views only when
     * at least one NR frequency is active, and turns tracking on.
     */
    fun init(isAll: Boolean) {

        activity.runOnUiThread {
            PciScanMarkerManager.getInstance().removePciFaMarker()
            InterferenceMarkerManager.getInstance().removeStationMarker(true)

            if (isAll) {
                binding.lyContentMap.rBtnMapPCI.isChecked = true

                if (dataManager.getActiveNrFreqSize() != 0) {
                    binding.lyContentMap.tBtnTimeOffsetFailFilter.visibility = View.VISIBLE
                    binding.lyContentMap.lyMapTimeOffset.visibility = View.VISIBLE
                } else {
                    binding.lyContentMap.tBtnTimeOffsetFailFilter.visibility = View.GONE
                    binding.lyContentMap.lyMapTimeOffset.visibility = View.GONE
                }

                binding.lyContentMap.tBtnTimeOffsetFailFilter.isChecked = false
                mapFragment.setTrakingMode(true)
            }
        }
    }

    /**
     * The GPS alarm shows only while gpsState is false. The position is passed to the map in both
     * cases.
     */
    fun setGpsInfo(gpsState: Boolean, position: LatLng) {
        activity.runOnUiThread {
            if (gpsState)
                binding.lyContentMap.lyGpsUnlockAlarm.visibility = View.GONE
            else
                binding.lyContentMap.lyGpsUnlockAlarm.visibility = View.VISIBLE

            mapFragment.setCurrentPosition(position)
        }
    }

    fun setAzimuth(rotationV: Float) {
        // Negated so the button turns against the device rotation, e.g. 30 becomes -30.
        activity.runOnUiThread { binding.lyContentMap.btnMapCenter.rotation = -1 * rotationV }
    }

    /**
     * Turns station info maps into station markers on testExecutors and draws them on the main
     * thread. Stations already in the cache are not drawn again.
     */
    fun displayStationInfo(infoList: List<Map<String, Any>>) {

        if (isOverZoomLevel) {
            return
        }

        val dataList = infoList


        var listSize = dataList.size

        // Only the first 400 entries are handled, e.g. 650 entries give indices 0 to 399.
        if (listSize > 400)
            listSize = 400


        val observable =
            Observable.range(0, listSize)
                .observeOn(Schedulers.from(testExecutors))
                .subscribeOn(Schedulers.from(testExecutors))
                .map { `integer` -> dataList[`integer`] }
                .map<MapStationMarker> { stringObjectMap ->
                    var mapStationMarker = MapStationMarker()

                    // Under the cache lock, a known station id reuses the cached marker and sets
                    // isBlocking, so the filter below drops it. A new station gets a fresh marker
                    // that starts hidden.
                    synchronized(mStationObjectMap) {
                        if (mStationObjectMap
                                .containsKey(stringObjectMap["StationId"])
                        ) {
                            // already drawn stations are blocked from being redrawn
                            mapStationMarker = mStationObjectMap[stringObjectMap["StationId"]]!!
                            mapStationMarker.isBlocking = true
                        } else {
                            mapStationMarker.isShow = false
                        }
                    }

                    // Runs for both cases, outside the lock, so a blocked cached marker still gets
                    // the new info map even though it is not redrawn.
                    mapStationMarker.setStationInfo(stringObjectMap)

                    mapStationMarker
                }
                .filter{ mapStationMarker -> !mapStationMarker.isBlocking }
                .map { mapStationMarker ->
                    val stationInfo = mapStationMarker.stationInfo

                    // STATION, OPT_REPAEATER and RF_REPAEATER get red, green and blue; other types
                    // keep the marker's default color.
                    val type = E_MapStationInstallType.toObject(stationInfo!!.installType)
                    when (type) {

                        E_MapStationInstallType.STATION -> mapStationMarker.setmColor(
                            Color.RED)

                        E_MapStationInstallType.OPT_REPAEATER -> mapStationMarker.setmColor(
                            Color.GREEN)

                        E_MapStationInstallType.RF_REPAEATER -> mapStationMarker.setmColor(
                            Color.BLUE)

                        else -> {
                        }
                    }

                    // Visibility follows the current install-type filter at the moment the marker
                    // is built.
                    mapStationMarker.isShow = InterferenceMarkerManager.getInstance()
                        .isDisplayInstallTypeString(mapStationMarker.stationInfo!!.installType)

                    mapStationMarker
                }

        observable.observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Subscriber<MapStationMarker>() {
                override fun onCompleted() {

                    // Clears isBlocking on every cached marker after a pass, so each later call
                    // decides blocking again from scratch.
                    for (key in mStationObjectMap.keys) {
                        val mapStationMarker = mStationObjectMap[key]
                        mapStationMarker!!.isBlocking = false
                    }
                }

                override fun onError(e: Throwable) {
                    e.printStackTrace()
                }

                // Draws on the main thread, tags the marker with MARK_TAG, and registers it with
                // InterferenceMarkerManager.
                override fun onNext(mapStationMarker: MapStationMarker) {
                    mapStationMarker.setMarker(
                        mapFragment.drawStationMarker(mapStationMarker.mapStationMarkerMaker().call() as MarkerOptions),
                        MapStationMarker.MARK_TAG
                    )

                    InterferenceMarkerManager.getInstance().addStationMarker(mapStationMarker)
                }
            })

    }

    /**
     * Refreshes the title, then removes every PCI marker. Only in the removal callback does it
     * copy that index's stored markers into a new list and redraw them. Finally the whole
     * time-offset list is refreshed.
     */
    fun updateView(freqIdx: Int) {
        updateTitleView()

        PciScanMarkerManager.getInstance().removePciFaMarker { aVoid ->
            val tempMarkerVoList = com.google.common.collect.Lists.newLinkedList<PciScanMapMarkerVO>()
            tempMarkerVoList.addAll(dataManager.getMapMarkerData(freqIdx))
            drawMapMarker(tempMarkerVoList)
        }

        activity.runOnUiThread {
            val adapter = binding.lyContentMap.rvMapTimeOffsetResult.adapter

            adapter?.notifyDataSetChanged()
        }
    }

    fun updateViewLastMeasVO(freqIdx: Int) {

        // Only the newest stored marker is appended, and only when freqIdx is the selected index.
        // The adapter row for freqIdx is refreshed either way.
        val selFreqIdx = NumbersUtil.convertType(
            Int::class.java, dataStore?.GetData(
                "PCI_SCAN:SELECT_FREQ_IDX"
            )
        )

        if (selFreqIdx != null && freqIdx == selFreqIdx) {
            val tempMarkerVoList = com.google.common.collect.Lists.newLinkedList<PciScanMapMarkerVO>()
            tempMarkerVoList.add(dataManager.getMapMarkerData(freqIdx).last)

            drawMapMarker(tempMarkerVoList)
        }

        activity.runOnUiThread {
            val adapter = binding.lyContentMap.rvMapTimeOffsetResult.adapter

            adapter?.notifyItemChanged(dataManager.getPositionByFreqIdx(freqIdx))
        }
    }

    /**
     * Runs on the UI thread. An index below 9 takes the SSB branch, any other index the center
     * frequency branch. The value is divided by 1,000,000, e.g. 3,600,000,000 gives "3600.00 MHz".
     */
    private fun updateTitleView() {
        activity.runOnUiThread {
            val selFreqIdx = NumbersUtil.convertType(
                Int::class.java, dataStore?.GetData(
                    "PCI_SCAN:SELECT_FREQ_IDX"
                )
            )

            val isNR = selFreqIdx < 9

            val freq: Long
            val freqMHz: Float

            if (isNR) {
                binding.lyContentMap.tvFreqLabel.text = "SSB Freq. "
                freq = NumbersUtil.convertType(
                    Long::class.java,
                    dataStore?.GetData(String.format("PCI_SCAN:SSB_FREQ[%d]", selFreqIdx))
                )
            } else {
                binding.lyContentMap.tvFreqLabel.text = "Center Freq. "
                freq = NumbersUtil.convertType(
                    Long::class.java,
                    dataStore?.GetData(String.format("PCI_SCAN:CENTER_FREQ[%d]", selFreqIdx))
                )
            }

            freqMHz = freq.toFloat() / 1000000f

            // The name is always read from CENTER_FREQ_NAME, for both branches. A null result
            // shows as the text "null", because toString is called on a nullable value.
            binding.lyContentMap.tvFreqName.text = dataStore?.GetData<Any?>(
                "PCI_SCAN:CENTER_FREQ_NAME[$selFreqIdx]"
            )
                .toString()
            binding.lyContentMap.tvFreq.text = String.format("%.2f MHz", freqMHz)
        }
    }

    private fun drawMapMarker(markerVoList: LinkedList<PciScanMapMarkerVO>) {
        // When the map is not ready or no current location is known, the markers are dropped, not
        // queued. The lock covers only subscription setup, because the emissions arrive later on
        // the main thread.
        synchronized(PciScanMarkerManager.getInstance().markerDataMap) {
            if (mapFragment.isReady && mapFragment.currentLocation != null) {
                Observable.from(markerVoList)
                    .observeOn(Schedulers.from(testExecutors))
                    .subscribeOn(Schedulers.from(testExecutors))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe( object : Subscriber<PciScanMapMarkerVO>() {
                        override fun onCompleted() {
                        }

                        override fun onError(e: Throwable) {
                            e.printStackTrace()
                        }

                        override fun onNext(markerVO: PciScanMapMarkerVO) {
                            val pciFaMarker = PciScanMapMarker()

                            // Identity check: only the last element of this batch becomes the last
                            // marker, after the manager has cleared the previous last-marker hint.
                            if (markerVO === markerVoList[markerVoList.size - 1]) {
                                PciScanMarkerManager.getInstance().updateLastMarkerHintDelete()
                                pciFaMarker.setLastMarker(true)
                            }

                            pciFaMarker.setMarkerVO(markerVO)
                            // The color depends on the value for the current display type and on
                            // the time-offset result.
                            pciFaMarker.setmColor(
                                PciScanMarkerManager.getInstance()
                                    .getMarkerColorByValue(
                                        pciFaMarker.typeToValue,
                                        pciFaMarker.timeOffsetDiffResult
                                    )
                            )

                            // The zIndex equals the number of markers already held, so newer
                            // markers draw on top. For example, with 12 markers present the next
                            // one gets 12f.
                            val markerDataMapSize = PciScanMarkerManager.getInstance().markerDataMap.size
                            val mapMarker = mapFragment.drawMarker(
                                (pciFaMarker.mapPciFaMarkerMaker().call() as MarkerOptions)
                                    .zIndex(markerDataMapSize.toFloat())
                            )

                            // With the fail filter on, only markers whose timeOffsetDiffResult is
                            // 1 stay visible. With it off, every marker is visible.
                            if (binding.lyContentMap.tBtnTimeOffsetFailFilter.isChecked) {
                                if (markerVO.timeOffsetDiffResult != 1) mapMarker.isVisible = false
                                else mapMarker.isVisible = true
                            } else  mapMarker.isVisible = true

                            pciFaMarker.setMarker(mapMarker, markerVO)

                            PciScanMarkerManager.getInstance().addPciFaMarkerMarker(pciFaMarker, 60)
                        }
                    })

            }
        }
    }

    /**
     * One row per active NR frequency. The position is mapped to a frequency index through
     * dataManager, and the row is flagged as selected when that index matches the stored
     * selection.
     */
    private inner class CustomAdapter : RecyclerView.Adapter<CustomAdapterHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CustomAdapterHolder {
            val bindingItem = ContentPciScanMapTimeOffsetCheckItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )

            return CustomAdapterHolder(bindingItem)
        }

        override fun onBindViewHolder(holder: CustomAdapterHolder, position: Int) {
            val freqIdx = dataManager.getFreqIdxByPosition(position)
            val selFreqIdx = NumbersUtil.convertType(Int::class.java, dataStore?.GetData("PCI_SCAN:SELECT_FREQ_IDX"))
            val freqName = dataStore?.GetData<Any?>("PCI_SCAN:CENTER_FREQ_NAME[$freqIdx]", "TEST").toString()

            holder.updateHolder(
                freqIdx,
                freqName,
                selFreqIdx != null && freqIdx == selFreqIdx,
                dataManager.getMapTimeOffsetResultArrayData(freqIdx))
        }

        override fun getItemCount(): Int {
            return dataManager.getActiveNrFreqSize()
        }
    }

    private inner class CustomAdapterHolder(private val bindingItem: ContentPciScanMapTimeOffsetCheckItemBinding) :
        RecyclerView.ViewHolder(bindingItem.root) {

        fun updateHolder(
            freqIdx: Int,
            freqName: String,
            isSelFreq: Boolean,
            timeOffsetResultArray: ArrayList<Int>
        ) {
            // An empty result array counts as last result 0. Only the value 1 selects the fail
            // backgrounds.
            val timeOffsetLastResult = if (timeOffsetResultArray.size == 0) 0 else timeOffsetResultArray[timeOffsetResultArray.size - 1]

            if (isSelFreq) {
                if (timeOffsetLastResult == 1) {
                    bindingItem.btnFreqName.setTextColor(Color.WHITE)
                    bindingItem.btnFreqName.setBackgroundResource(R.drawable.pci_scan_map_time_offset_btn_selected_fail)
                } else {
                    bindingItem.btnFreqName.setTextColor(Color.WHITE)
                    bindingItem.btnFreqName.setBackgroundResource(R.drawable.pci_scan_map_time_offset_btn_selected)
                }
            } else {
                if (timeOffsetLastResult == 1) {
                    bindingItem.btnFreqName.setTextColor(activity.resources.getColor(R.color.main_menu_item_press))
                    bindingItem.btnFreqName.setBackgroundResource(R.drawable.pci_scan_map_time_offset_btn_default_fail)
                } else {
                    bindingItem.btnFreqName.setTextColor(activity.resources.getColor(R.color.main_menu_item_press))
                    bindingItem.btnFreqName.setBackgroundResource(R.drawable.pci_scan_map_time_offset_btn_default)
                }
            }

            bindingItem.btnFreqName.text = freqName
            // Selecting a row only dispatches the new index. Clicking the result area forwards the
            // click to the name button.
            bindingItem.btnFreqName.setOnClickListener {
                ActionCreator_F.CreateActionWithDispatchNotDefinedForInit(
                    "SET:PARM:PCI_SCAN:SELECT_FREQ_IDX", freqIdx
                )
            }

            bindingItem.lyTimeOffsetResult.setOnClickListener { v -> bindingItem.btnFreqName.performClick() }

            // The five cells show entries 0 to 4 of the array, the first five. Missing entries and
            // any value other than 1 use the default background. For example, [0,1] marks cell 2
            // as fail and leaves the other four at default.
            for (i in 0..4) {
                val tv: TextView

                tv = when (i) {
                    0 -> bindingItem.tvTimeOffsetResult1
                    1 -> bindingItem.tvTimeOffsetResult2
                    2 -> bindingItem.tvTimeOffsetResult3
                    3 -> bindingItem.tvTimeOffsetResult4
                    4 -> bindingItem.tvTimeOffsetResult5
                    else -> bindingItem.tvTimeOffsetResult1
                }

                if (i < timeOffsetResultArray.size) {

                    val integer = timeOffsetResultArray[i]

                    if (integer != 1)
                        tv.setBackgroundResource(R.drawable.pci_scan_map_time_offset_result_state_default)
                    else
                        tv.setBackgroundResource(R.drawable.pci_scan_map_time_offset_result_state_fail)
                } else {
                    tv.setBackgroundResource(R.drawable.pci_scan_map_time_offset_result_state_default)
                }
            }
        }
    }
}

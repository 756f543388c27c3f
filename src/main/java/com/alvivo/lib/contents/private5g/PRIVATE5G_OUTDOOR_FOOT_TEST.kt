/*
 * Drives an outdoor walking measurement screen made of two panels. The settings panel holds
 * frequencies, band width, the TDD pattern and the PCI list, and the measurement panel holds a
 * map, a per-PCI detail list and an RSRP bar graph. The fragment subscribes to data store keys
 * while resumed, and reloadToTarget routes each action by a substring of its type to a UI update.
 * During a scan, each PCI_SCAN:MEAS_DATA_SET report is regrouped by getDetailData and shown
 * through updateView and updateDetailBarGraph. The same report becomes EUM_FIELD_CHECK.Location
 * entries stamped with the current GPS fix and drawn as coloured markers. When scanning stops, a
 * map snapshot and the collected locations are dispatched, while graph redraws are serialised
 * through updateGraphContainer.
 */
package com.alvivo.lib.contents.private5g

import android.app.Fragment
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Typeface
import android.location.Address
import android.location.Geocoder
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.example.libprotocolmsg.publicvo.CustomKeypadInfo
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.google.common.collect.Lists
import com.alvivo.features.FeatureCSA
import com.alvivo.features.ParameterDefineSettingCSA
import com.alvivo.lib.contents.BaseFragment
import com.alvivo.lib.contents.R
import com.alvivo.lib.contents.databinding.ContentPrivate5gFieldCheckBinding
import com.alvivo.lib.contents.databinding.ContentPrivate5gMeasItemBinding
import com.alvivo.lib.contents.eum.EUM_FIELD_CHECK
import com.alvivo.lib.contents.pci_scan.PCI_SCAN
import com.alvivo.lib.contents.pci_scan.PCI_SCAN_ColorMap.INSTANCE as PCI_SCAN_ColorMap
import com.alvivo.lib.event_processor.action_based.ActionCreator_F.INSTANCE as ActionCreator_F
import com.alvivo.lib.event_processor.action_based.Action_F
import com.alvivo.lib.event_processor.action_based.Store_F
import com.alvivo.lib.graph.GraphContainer
import com.alvivo.lib.graph.model.VerticalBarGraphVO
import com.alvivo.lib.map.google.EumMapFragment
import com.alvivo.lib.map.google.MapFragmentFactory
import com.alvivo.lib.map.google.model.E_MapType
import com.alvivo.lib.util.NumbersUtil
import java.io.IOException
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class PRIVATE5G_OUTDOOR_FOOT_TEST : BaseFragment(), Store_F.IView_F {

    /**
     * Assigned in onCreateView before super.onCreateView runs. Because it is lateinit, touching it
     * earlier throws UninitializedPropertyAccessException, so every handler relies on the view
     * having been created first.
     */
    lateinit var binding: ContentPrivate5gFieldCheckBinding
    /**
     * Replaced by a new EumMapFragment on every initUI call. Map work in reloadToTarget checks
     * isReady first, while marker drawing only skips a null fragment.
     */
    var mapFragment: EumMapFragment? = null
    /**
     * Reset to 0 when a scan starts. Nothing else in this class reads it.
     */
    private var indoorMeasureCount = 0
    /**
     * True while a forced graph update holds the 100 ms gate in updateGraphContainer. Always read
     * and written under the containerQueue lock.
     */
    private var isUpdateProcessing = false
    /**
     * Lets the band width spinner callback ignore its first call. initUI sets it to false just
     * before the programmatic setSelection, and the callback flips it to true after that first
     * call.
     */
    private var loadBWComplete = false
    /**
     * Makes the scan-start reset in the IS_SCANNING handler run once per scan. It is set on the
     * first true and cleared when a false restores the settings panel.
     */
    private var scanningInit = false

    /**
     * Runs the 100 ms delay that releases the graph update gate. Because it uses Dispatchers.Main,
     * the follow-up container.update() also runs on the main thread.
     */
    private val coroutineScopeMain = CoroutineScope(Dispatchers.Main)
    /**
     * Runs the map-readiness poll started in initUI. That poll only dispatches an action, so it
     * never touches views from this background dispatcher.
     */
    private val coroutineScopeDefault = CoroutineScope(Dispatchers.Default)

    private val indoorMeasureCountMax = 10
    /**
     * Percentage of transparency applied to grid cells in drawPoint. With 80, the alpha works out
     * to 255 - 255 * 0.8 = 51.
     */
    private var currentAlpha = 80
    /**
     * Lower and upper RSRP bounds that getColor spreads across colorArray. Values below -120 take
     * the first colour, and values at or above -40 take the last.
     */
    private var currentMin = -120
    private var currentMax = -40

    private var indoorPciScanData = ArrayList<EUM_FIELD_CHECK.PciScanData>()
    private var interferenceData = ArrayList<EUM_FIELD_CHECK.PciScanData>()

    /**
     * Holds one Location for every cell entry of each report, or one empty Location for a report
     * with no cells. It is cleared when a scan starts and dispatched with the snapshot when the
     * scan stops.
     */
    internal var indoorData = ArrayList<EUM_FIELD_CHECK.Point>()
    internal var outdoorData = ArrayList<EUM_FIELD_CHECK.Location>()
    /**
     * Holds the MAX_PCI buttons, which are created once in initUI. The list outlives view
     * recreation, and onResume moves the buttons into the new button layout.
     */
    private val pciItems = ArrayList<Button>()
    /**
     * Queues graph containers waiting for the update gate, and is also the lock object guarding
     * isUpdateProcessing.
     */
    private val containerQueue = Lists.newArrayList<GraphContainer>()

    /**
     * Subscribes to nine keys. onResume calls this method and onStop unregisters the fragment.
     * PRIVATE5G:ACCOUNT is registered but has no branch in reloadToTarget. Nothing is registered
     * when BaseFragment has no dataStore.
     */
    override fun init_registerToDataStore() {
        super.init_registerToDataStore()
        if (dataStore == null) return

        dataStore.registerView(this, "GPS:DATA")
        dataStore.registerView(this, "PRIVATE5G:ACCOUNT")
        dataStore.registerView(
            this, "PRIVATE5G:LOCATION:SAVE"
        )
        dataStore.registerView(
            this, "PRIVATE5G:CENTER_FREQ"
        )
        dataStore.registerView(
            this, "PRIVATE5G:SSB_FREQ"
        )
        dataStore.registerView(
            this, "PRIVATE5G:STATION:ID"
        )
        dataStore.registerView(
            this, "PRIVATE5G:TDD:CONFIG:UPDATE"
        )
        dataStore.registerView(
            this, "PRIVATE5G:IS_SCANNING"
        )
        dataStore.registerView(
            this, "PCI_SCAN:MEAS_DATA_SET"
        )
    }

    /**
     * Reacts to each store update by testing the action type with contains, in order, so the first
     * key found anywhere in the type wins. For example, a type such as
     * UPDATE:VIEW:PRIVATE5G:LOCATION:SAVE falls into the LOCATION:SAVE branch. Most branches hop
     * to the UI thread with runOnUiThread, because updates may arrive on another thread.
     */
    override fun reloadToTarget(action_f: Action_F, newDispData: Any) {
        // Updates that arrive after the fragment lost its activity or store are dropped before
        // super.reloadToTarget sees them.
        if (fragmentActivity == null) return
        if (dataStore == null) return
        super.reloadToTarget(action_f, newDispData)

        val actionTypeStr: String = action_f.type
        when {
            //region gps 정보
            actionTypeStr.contains("GPS:DATA") -> {
                // Expects action.data to be a list holding latitude at index 0 and longitude at
                // index 1. Any other payload is ignored.
                if (action_f.data is List<*>) {
                    val gps: List<Double> = action_f.data as List<Double>
                    val lat: Double = NumbersUtil.convertType(Double::class.java, gps[0])
                    val lng: Double = NumbersUtil.convertType(Double::class.java, gps[1])
                    // This return leaves reloadToTarget, so fixes that arrive before the map is
                    // ready are discarded rather than queued.
                    if (mapFragment == null || !mapFragment!!.isReady) return
                    fragmentActivity?.runOnUiThread {
                        mapFragment?.setCurrentPosition(LatLng(lat, lng))
                    }
                }
            }
            //endregion
            //region snapshot (fix map view)
            actionTypeStr.contains("PRIVATE5G:LOCATION:SAVE") -> {
                fragmentActivity?.runOnUiThread {
                    if (mapFragment == null || !mapFragment!!.isReady) return@runOnUiThread

                    // Registers a one-shot snapshot callback. The GPS position is read from the
                    // store when the bitmap arrives, not when the action arrived. GPS:DATA must
                    // then hold a list, because a null value makes the non-null cast throw.
                    mapFragment?.SetSnapshotCallback { bitmap: Bitmap? ->
                        val gpsData: List<Double> =
                            dataStore?.GetData("GPS:DATA") as List<Double>

                        val latitude = NumbersUtil.convertType(Double::class.java, gpsData[0])
                        val longitude = NumbersUtil.convertType(Double::class.java, gpsData[1])

                        //출력
                        drawCurrentLocation(latitude, longitude)

                        //값 저장
                        ActionCreator_F.CreateActionWithDispatchNotDefined(
                            "SET:PARM:PRIVATE5G:LOCATION:BITMAP",
                            bitmap
                        )
                        // The bitmap, latitude, longitude and address are dispatched in that order
                        // as separate SET:PARM actions.
                        ActionCreator_F.CreateActionWithDispatchNotDefined(
                            "SET:PARM:PRIVATE5G:LATITUDE",
                            latitude
                        )
                        ActionCreator_F.CreateActionWithDispatchNotDefined(
                            "SET:PARM:PRIVATE5G:LONGITUDE",
                            longitude
                        )
                        // getCurrentAddress calls Geocoder synchronously on the callback's thread.
                        // When the lookup fails, the address dispatched is an empty string and a
                        // toast is shown.
                        ActionCreator_F.CreateActionWithDispatchNotDefined(
                            "SET:PARM:PRIVATE5G:ADDRESS",
                            getCurrentAddress(latitude, longitude)
                        )
                    }
                }
            }
            //endregion
            //region custom keypad
            actionTypeStr.contains("PRIVATE5G:CENTER_FREQ") -> {
                fragmentActivity?.runOnUiThread {
                    val centerFreq: Long =
                        NumbersUtil.convertType(Long::class.java, newDispData)
                    // Converts Hz to MHz for display. For example, 3750000000 Hz becomes 3750.0
                    // and is shown as "3750.00".
                    val centerFreqMHz = centerFreq / 1_000_000f
                    binding.lyContentSetting.tvCenterFreq.text = String.format("%.2f", centerFreqMHz)
                }
            }
            actionTypeStr.contains("PRIVATE5G:SSB_FREQ") -> {
                fragmentActivity?.runOnUiThread {
                    val ssbFreq: Long =
                        NumbersUtil.convertType(Long::class.java, newDispData)
                    val ssbFreqMHz = ssbFreq / 1_000_000f
                    // Same Hz-to-MHz conversion as the centre frequency. For example, 3749520000
                    // Hz is shown as "3749.52".
                    binding.lyContentSetting.tvSSBFreq.text = String.format("%.2f", ssbFreqMHz)
                }
            }
            //endregion
            //region TDD Config
            actionTypeStr.contains("PRIVATE5G:TDD:CONFIG:UPDATE") -> {
                fragmentActivity?.runOnUiThread { updateTDDConfig() }
            }
            //endregion
            //region Station ID
            actionTypeStr.contains("PRIVATE5G:STATION:ID") -> {
                fragmentActivity?.runOnUiThread {
                    // newDispData must be a String of comma-separated PCIs; any other type makes
                    // the cast throw on the UI thread.
                    setPciSetting(
                        newDispData as String
                    )
                }
            }
            //endregion

            //region Scanning State
            actionTypeStr.contains("PRIVATE5G:IS_SCANNING") -> {
                fragmentActivity?.runOnUiThread {
                    // A true value starts or continues a scan and a false value ends it.
                    // newDispData must be a Boolean.
                    val isScanning: Boolean = newDispData as Boolean
                    if (isScanning) {
                        //setting save
                        saveSetting()

                        // Repeated true updates during one scan skip this block, so collected data
                        // is only wiped at the first true.
                        if (!scanningInit) {
                            scanningInit = true

                            //전체 영역 변경
                            binding.lyContentSetting.root.visibility = View.INVISIBLE
                            indoorMeasureCount = 0

                            //data r/e_setting
                            indoorPciScanData.clear()
                            interferenceData.clear()
                            indoorData.clear()
                            outdoorData.clear()

                            //UI 초기화
                            binding.lyContentMeas.root.visibility = View.VISIBLE
                            binding.lyContentMeas.graphBarType.visibility = View.VISIBLE
                            binding.lyContentMeas.ivFloorPlan.visibility = View.INVISIBLE
                            binding.lyContentMeas.containerMap.visibility = View.VISIBLE
                            // Clears the map so markers from the previous scan do not stay next to
                            // the new ones.
                            mapFragment?.clear()

                            // clearView posts a placeholder list and an empty bar graph.
                            clearView()
                            // Dispatched with false once per scan start.
                            ActionCreator_F.CreateActionWithDispatchNotDefined(
                                "PRIVATE5G:EXIT_Private5G_UI", false
                            )
                        }
                    } else {
                        // Ignores a false that arrives without a preceding scan start, because the
                        // panel is then still visible. This keeps the snapshot and scenario from
                        // being published twice.
                        if (binding.lyContentSetting.root.visibility == View.INVISIBLE) {
                            scanningInit = false

                            //전체 영역 변경
                            binding.lyContentSetting.root.visibility = View.VISIBLE
                            // Refreshes the detail list 300 ms after the settings panel is shown
                            // again, from a fresh main-thread coroutine.
                            CoroutineScope(Dispatchers.Main).launch { delay(300); binding.lyContentMeas.rvDetailData.adapter?.notifyDataSetChanged() }
                            // Once the map snapshot is taken, publish it together with the outdoor scenario.
                            CoroutineScope(Dispatchers.Main).launch {
                                // Nothing is published until the map returns a snapshot. The
                                // scenario dispatched is outdoorData as it stands when the
                                // callback runs.
                                mapFragment?.SetSnapshotCallback {
                                    ActionCreator_F.CreateActionWithDispatchNotDefined("SET:PARM:PRIVATE5G:OUTDOOR:PICTURE:RESULT", it)
                                    ActionCreator_F.CreateActionWithDispatchNotDefined("SET:PARM:PRIVATE5G:CREATE:OUTDOOR:SCENARIO", outdoorData)
                                }
                            }

                            //UI 초기화
                            binding.lyContentMeas.ivFloorPlan.visibility = View.INVISIBLE
                            binding.lyContentMeas.containerMap.visibility = View.VISIBLE
                            binding.lyContentMeas.graphBarType.visibility = View.INVISIBLE

                            // Dispatched once per scan end, after the panels are switched back.
                            ActionCreator_F.CreateActionWithDispatchNotDefined(
                                "UPDATE:VIEW:TITLE_FUNCTION_UPDATE", true
                            )
                        }
                    }
                }
            }
            //endregion
            //region function result update
            actionTypeStr.contains("PCI_SCAN:MEAS_DATA_SET") -> {
                // The report must be a map whose PCI_SCAN:CELL_PARAM_LIST entry is a list of cell
                // maps; a missing or differently typed entry makes the cast throw.
                val dataMap =
                    newDispData as Map<String, Any?>
                var cellParamList =
                    dataMap["PCI_SCAN:CELL_PARAM_LIST"] as List<Map<String, Any>>
                // Regroups the cells so that all beams of one PCI are adjacent.
                // updateDetailBarGraph depends on this order to keep one bar per PCI.
                cellParamList = getDetailData(cellParamList)

                // updateView posts its own UI work, so the list and graph update independently of
                // the marker loop below.
                updateView(cellParamList)

                fragmentActivity?.runOnUiThread {
                    // A report with no cells still records the walker's position, with null PCI
                    // and RSRP. drawMapArea shows such a point as a black dot without a label.
                    if (cellParamList.isEmpty()) {
                        val gpsData: List<Double> =
                            dataStore?.GetData("GPS:DATA") as? List<Double> ?: return@runOnUiThread
                        val latitude: Double =
                            NumbersUtil.convertType(Double::class.java, gpsData[0])
                        val longitude: Double =
                            NumbersUtil.convertType(Double::class.java, gpsData[1])
                        val pciScanData: EUM_FIELD_CHECK.PciScanData =
                            EUM_FIELD_CHECK.PciScanData(null, null)
                        val l: EUM_FIELD_CHECK.Location =
                            EUM_FIELD_CHECK.Location(latitude, longitude, pciScanData)
                        outdoorData.add(l)
                        // This call is already on the UI thread, and Activity.runOnUiThread runs
                        // its block at once there, so the marker is drawn immediately.
                        fragmentActivity?.runOnUiThread { drawMapArea(l) }
                    } else {
                        val size = cellParamList.size
                        // Every cell entry, including each beam of the same PCI, becomes its own
                        // Location at the same GPS position and its own marker.
                        for (i in 0 until size) {
                            val pci: Int? = NumbersUtil.convertType(
                                Int::class.java,
                                cellParamList[i]["PCI_SCAN:CELL_PARAM:PCI"]
                            )
                            val rsrp: Float?
                            if (FeatureCSA.SUPPORT_ALG_ROLLBACK) {
                                rsrp = NumbersUtil.convertType(
                                    Float::class.java,
                                    cellParamList[i]["PCI_SCAN:CELL_PARAM:SSB_RSRP"]
                                )
                            } else {
                                rsrp = NumbersUtil.convertType(
                                    Float::class.java,
                                    cellParamList[i]["PCI_SCAN:CELL_PARAM:PSS_RSRP"]
                                )
                            }

                            // GPS is re-read for every entry. If the key is missing, the return
                            // ends the whole UI block, so entries before it stay recorded and
                            // later ones are dropped.
                            val gpsData: List<Double> =
                                dataStore?.GetData("GPS:DATA") as? List<Double> ?: return@runOnUiThread
                            val latitude: Double =
                                NumbersUtil.convertType(Double::class.java, gpsData[0])
                            val longitude: Double =
                                NumbersUtil.convertType(Double::class.java, gpsData[1])
                            val pciScanData: EUM_FIELD_CHECK.PciScanData =
                                EUM_FIELD_CHECK.PciScanData(pci, rsrp)
                            val l: EUM_FIELD_CHECK.Location =
                                EUM_FIELD_CHECK.Location(latitude, longitude, pciScanData)
                            outdoorData.add(l)
                            fragmentActivity?.runOnUiThread { drawMapArea(l) }
                        }
                    }
                }
            }
        }//end when
    }

    /**
     * Re-registers for updates each time the fragment resumes and asks for fresh state. It
     * requests a TDD redraw and a GPS fix, then re-dispatches the stored centre frequency
     * unchanged.
     */
    override fun onResume() {
        super.onResume()

        if (dataStore == null) return

        // Registration happens here, after the view exists, so reloadToTarget can rely on binding
        // being set.
        init_registerToDataStore()

        //TDD config update
        ActionCreator_F.CreateActionWithDispatchNotDefined(
            "UPDATE:VIEW:PRIVATE5G:TDD:CONFIG:UPDATE", true
        )

        //gps request
        ActionCreator_F.CreateActionWithDispatchNotDefined(
            "SYS:ACTION:SENSOR:GPS:REQUEST", null
        )

        //center freq update
        val centerFreq: Long = NumbersUtil.convertType(
            Long::class.java,
            dataStore.GetData("PRIVATE5G:CENTER_FREQ")
        )
        // Re-sends the stored centre frequency unchanged.
        ActionCreator_F.CreateActionWithDispatchNotDefined(
            "SET:PARM:PRIVATE5G:CENTER_FREQ", centerFreq
        )

        //<editor-fold desc="station layout">
        val btnLayout: LinearLayout = binding.lyContentSetting.btnLayout
        // On first creation, createPCIButton has already added the buttons, so this loop is
        // skipped. After the view is recreated, the new layout is empty and each retained button
        // is detached from its old parent before being added here. Without the detach, addView
        // would throw because the view already has a parent.
        if (btnLayout.childCount == 0) for (button: Button in this.pciItems) {
            val parent: ViewParent? = button.getParent()
            val currentParent: ViewGroup? = parent as? ViewGroup
            currentParent?.removeView(button)
            binding.lyContentSetting.btnLayout.addView(button)
        }
        //</editor-fold>
    }

    /**
     * Unregisters from the store so no reloadToTarget calls arrive while stopped; onResume
     * registers again.
     */
    override fun onStop() {
        super.onStop()

        if (dataStore != null) dataStore.unRegisterView(this)

        saveSetting()
    }

    /**
     * Builds the view. isUseBinding and mRootView are set before super.onCreateView, and initUI
     * and setListener run after it.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        isUseBinding = true
        binding = DataBindingUtil.inflate(inflater, layoutID, container, false)
        mRootView = binding.root

        super.onCreateView(inflater, container, savedInstanceState)

        // The PCI colour map is loaded before any list row or bar asks getPCIColor for a colour.
        PCI_SCAN_ColorMap.loadColorMap(fragmentActivity)

        //account 초기화
        val account: MutableMap<String, String> = HashMap<String, String>()
        account["password"] = ""
        account["division"] = ""
        account["team"] = ""
        account["name"] = ""
        account["username"] = ""
        account["level"] = ""
        ActionCreator_F.CreateActionWithDispatchNotDefined(
            "SET:PARM:PRIVATE5G:ACCOUNT", account
        )

        scanningInit = false
        loadBWComplete = false
        initUI()
        setListener()

        // Starts on the map layout: the bar graph and map are shown and the floor plan image is
        // hidden.
        binding.lyContentMeas.root.visibility = View.VISIBLE
        binding.lyContentMeas.graphBarType.visibility = View.VISIBLE
        binding.lyContentMeas.ivFloorPlan.visibility = View.INVISIBLE
        binding.lyContentMeas.containerMap.visibility = View.VISIBLE

        return mRootView
    }

    /**
     * Sets up every widget of both panels, swaps in a new map fragment and creates the PCI buttons
     * once. It runs from onCreateView, so everything here is rebuilt when the view is recreated.
     */
    private fun initUI() {
        val oldMapFragment = mapFragment
        mapFragment =
            MapFragmentFactory.create(E_MapType.EUM) as EumMapFragment

        //account
        binding.lyContentSetting.etCallName.init(fragmentActivity, "")
        binding.lyContentSetting.etAssignedBand.init(fragmentActivity, "")
        binding.lyContentSetting.etAssignedDate.init(fragmentActivity, "")
        binding.lyContentSetting.etPermissionNumber.init(fragmentActivity, "")
        binding.lyContentSetting.etLocation.init(fragmentActivity, "")
        binding.lyContentSetting.etSpreadType.init(fragmentActivity, "")
        binding.lyContentSetting.etAuthNumber.init(fragmentActivity, "")
        binding.lyContentSetting.etVendor.init(fragmentActivity, "")

        binding.lyContentSetting.etDlSlot.init(fragmentActivity, "")
        binding.lyContentSetting.etUlSlot.init(fragmentActivity, "")
        binding.lyContentSetting.etSymbol.init(fragmentActivity, "")
        // The slot and symbol fields are display-only; updateTDDConfig writes them.
        binding.lyContentSetting.etDlSlot.isEnabled = false
        binding.lyContentSetting.etUlSlot.isEnabled = false
        binding.lyContentSetting.etSymbol.isEnabled = false

        //band width
        var test = this
        // The spinner lists profiles 2 to 14, each cut to the text before its first space, so
        // spinner index 0 is profile 2 and index 12 is profile 14.
        binding.lyContentSetting.dSpnBW.init(fragmentActivity, arrayOf(
            ParameterDefineSettingCSA.GetProfile(2).split(" ")[0],
            ParameterDefineSettingCSA.GetProfile(3).split(" ")[0],
            ParameterDefineSettingCSA.GetProfile(4).split(" ")[0],
            ParameterDefineSettingCSA.GetProfile(5).split(" ")[0],
            ParameterDefineSettingCSA.GetProfile(6).split(" ")[0],
            ParameterDefineSettingCSA.GetProfile(7).split(" ")[0],
            ParameterDefineSettingCSA.GetProfile(8).split(" ")[0],
            ParameterDefineSettingCSA.GetProfile(9).split(" ")[0],
            ParameterDefineSettingCSA.GetProfile(10).split(" ")[0],
            ParameterDefineSettingCSA.GetProfile(11).split(" ")[0],
            ParameterDefineSettingCSA.GetProfile(12).split(" ")[0],
            ParameterDefineSettingCSA.GetProfile(13).split(" ")[0],
            ParameterDefineSettingCSA.GetProfile(14).split(" ")[0]),
            null,
            { selIdx ->
                if (loadBWComplete) {
                    // Converts the spinner index back to a profile number, so selecting index 3
                    // stores 5.
                    ActionCreator_F.CreateActionWithDispatchNotDefined(
                        "SET:PARM:PRIVATE5G:BAND_WIDTH",
                        selIdx + 2
                    )

                    //center freq update
                    val centerFreq: Long = NumbersUtil.convertType(
                        Long::class.java,
                        test.dataStore.GetData("PRIVATE5G:CENTER_FREQ")
                    )
                    // After a user change of band width, the SSB frequency is reset to the current
                    // centre frequency.
                    ActionCreator_F.CreateActionWithDispatchNotDefined(
                        "SET:PARM:PRIVATE5G:SSB_FREQ", centerFreq
                    )
                }

                // Runs on every call, so the first call only arms the flag and every later call
                // publishes.
                loadBWComplete = true
            })
        // Cleared just before the programmatic selection. If setSelection triggers the callback,
        // that call only arms the flag and publishes nothing.
        loadBWComplete = false
        // The stored band width is a profile number, so 2 is subtracted to get the index; a stored
        // 5 selects index 3.
        binding.lyContentSetting.dSpnBW.setSelection(
            NumbersUtil.convertType(
                Int::class.java,
                dataStore.GetData("PRIVATE5G:BAND_WIDTH")
            ) - 2
        )
        // Re-publishes the stored band width unchanged.
        ActionCreator_F.CreateActionWithDispatchNotDefined(
            "SET:PARM:PRIVATE5G:BAND_WIDTH",
            NumbersUtil.convertType(
                Int::class.java,
                dataStore.GetData("PRIVATE5G:BAND_WIDTH")
            )
        )

        //<editor-fold desc="리스트 초기화">
        binding.lyContentMeas.rvDetailData.layoutManager = LinearLayoutManager(fragmentActivity)
        // An adapter over an empty list still shows one row of "-", because getItemCount returns 1
        // for empty data.
        binding.lyContentMeas.rvDetailData.adapter = DetailDataAdapter(ArrayList())
        //</editor-fold>

        //<editor-fold desc="그래프">
        //Line
        binding.lyContentMeas.tvGraphType.text = "RSRP"
        binding.lyContentMeas.graphLineType.setValuesStyle(0, 0)
        binding.lyContentMeas.graphLineType.setValuesStyle(1, 0)
        binding.lyContentMeas.graphLineType.setValuesStyle(2, 0)
        binding.lyContentMeas.graphLineType.setSeriesDataShowState(0, true)
        binding.lyContentMeas.graphLineType.setSeriesDataShowState(1, true)
        binding.lyContentMeas.graphLineType.setSeriesDataShowState(2, true)
        binding.lyContentMeas.graphLineType.setMargin(true, 10, 35, 10, 10)
        binding.lyContentMeas.graphLineType.setTextBaseSize(8f)
        binding.lyContentMeas.graphLineType.setShowCenterAxes(false)

        binding.lyContentMeas.graphLineType.setShowXEdgeLabel(false, "", "Time")
        binding.lyContentMeas.graphLineType.setChartSettings(
            0.0, 60.0, 0f, 100f, 6, 10, true, false, false, "", ""
        )

        //Bar
        binding.lyContentMeas.graphBarType.setValuesStyle(0, 0)
        binding.lyContentMeas.graphBarType.setSeriesDataShowState(0, true)
        binding.lyContentMeas.graphBarType.setMargin(true, 20, 35, 25, 10)
        binding.lyContentMeas.graphBarType.setTextBaseSize(8f)
        binding.lyContentMeas.graphBarType.setShowCenterAxes(false)

        binding.lyContentMeas.graphBarType.setShowXEdgeLabel(false, "", "Time")
        binding.lyContentMeas.graphBarType.setChartSettings(
            0.0, 60.0, 0f, 100f, 1, 5, true, false, false, "", ""
        )
        //</editor-fold>

        //map
        if (fragmentActivity != null && !fragmentActivity.isDestroyed) {
            try {
                val fragmentTransaction = fragmentManager.beginTransaction()

                // The fragment from an earlier view is removed in the same transaction, so only
                // one map fragment sits in containerMap.
                if (oldMapFragment != null && oldMapFragment.isAdded) fragmentTransaction.remove(
                    oldMapFragment
                )
                fragmentTransaction.add(R.id.containerMap, mapFragment as Fragment)
                fragmentTransaction.commit()
                // iniAsync is called right after commit, and the poll below waits for the map to
                // report isReady.
                if (mapFragment != null) mapFragment!!.iniAsync()
            } catch (ex: Exception) {
                // A failed transaction is only logged, and the readiness poll below still starts.
                Log.d("o5five", "Outdoor foot ex : " + Log.getStackTraceString(ex))
            }

            // Checks readiness at roughly 300, 600, 900, 1200 and 1500 ms. count reaches 5 on the
            // fifth failed check, which ends the loop. The first ready check requests a location
            // save, and if the map is never ready no save is requested.
            coroutineScopeDefault.launch {
                delay(300)

                var count = 0
                while (true) {
                    if (mapFragment != null && mapFragment!!.isReady) {
                        ActionCreator_F.CreateActionWithDispatchNotDefined(
                            "UPDATE:VIEW:PRIVATE5G:LOCATION:SAVE", true
                        )
                        break
                    } else {
                        count++
                        if (5 <= count) break

                        delay(300)
                    }
                }
            }
        }

        //pci buttons
        if (pciItems.isEmpty()) {
            // Buttons are only created when the list is empty, so view recreation reuses the
            // existing buttons and onResume reattaches them.
            val pciInitCount = MAX_PCI
            for (i in 0 until pciInitCount) {
                val btn = createPCIButton("")
                pciItems.add(btn)
            }
        }
    }

    /**
     * Must run after initUI, because the map listener is attached to the mapFragment that initUI
     * just created.
     */
    fun setListener() {
        // -1 asks the PCI dialog for a new entry, while setPciSetting passes the button index to
        // edit an existing one.
        binding.lyContentSetting.btnAdd.setOnClickListener {
            ActionCreator_F.CreateActionWithDispatchNotDefined(
                "UI:ACTION:DIALOG:PRIVATE5G:PCI:SETTING:SHOW", -1
            )
        }

        binding.lyContentSetting.btnConfig.setOnClickListener {
            ActionCreator_F.CreateActionWithDispatchNotDefined(
                "UI:ACTION:DIALOG:PRIVATE5G:TDD:CONFIG:SHOW", true
            )
        }

        // The keypad is told which store key to write, so the result returns through the
        // PRIVATE5G:CENTER_FREQ branch of reloadToTarget.
        binding.lyContentSetting.tvCenterFreq.setOnClickListener {
            ActionCreator_F.CreateActionWithDispatchNotDefined(
                "UI:ACTION:DIALOG:CUSTOM_KEYPAD",
                CustomKeypadInfo(
                    "Center Frequency",
                    "PRIVATE5G:CENTER_FREQ",
                    CustomKeypadInfo.ValueUnitType.HZ
                )
            )
        }
        binding.lyContentSetting.tvSSBFreq.setOnClickListener {
            ActionCreator_F.CreateActionWithDispatchNotDefined(
                "UI:ACTION:DIALOG:CUSTOM_KEYPAD",
                CustomKeypadInfo(
                    "SSB Frequency",
                    "PRIVATE5G:SSB_FREQ",
                    CustomKeypadInfo.ValueUnitType.HZ
                )
            )
        }

        mapFragment?.setOnMapUIEventListener(object : EumMapFragment.OnMapUIEventListener {
            override fun ChangeZoomlevel(zoomLevel: Float) {}

            // When tracking is turned on, the map recentres on its last known location. Turning
            // tracking off does nothing here.
            override fun ChangeTrackingState(isTracking: Boolean) {
                fragmentActivity.runOnUiThread {
                    if (isTracking && mapFragment != null && mapFragment!!.isReady) if (mapFragment?.getCurrentLocation() != null) mapFragment?.setCurrentPosition(
                        mapFragment?.getCurrentLocation()
                    )
                }
            }

            override fun ChangeCurrentDiameter(currentPosition: LatLng, currentDiameter: Int) {}
        })
    }

    /**
     * Shows one button per PCI in a comma-separated station ID string and hides the rest. For
     * example, "101, 205,,310" splits into "101", " 205", "", "310". The empty part is dropped and
     * the others are trimmed, so three buttons show and the other 27 are hidden.
     */
    private fun setPciSetting(stationID: String) {
        println("setPciSetting $stationID")
        val pciArray: List<String> = stationID.split(",").filter { it.isNotEmpty() }

        // An empty string gives no PCIs, so all 30 buttons are hidden.
        val size = pciArray.size
        for (i in 0 until size) {
            pciItems[i].setText(pciArray[i].trim())
            // Each visible button reopens the PCI dialog with its own index, which is captured per
            // loop pass.
            pciItems[i].setOnClickListener {
                ActionCreator_F.CreateActionWithDispatchNotDefined(
                    "UI:ACTION:DIALOG:PRIVATE5G:PCI:SETTING:SHOW", i
                )
            }
            pciItems[i].visibility = View.VISIBLE
        }
        for (i in size until pciItems.size) {
            pciItems[i].setText("")
            pciItems[i].visibility = View.GONE
        }

        // The add button disappears once all MAX_PCI slots are filled.
        if (MAX_PCI <= pciArray.size) binding.lyContentSetting.btnAdd.visibility =
            View.GONE
        else binding.lyContentSetting.btnAdd.visibility = View.VISIBLE

        // The scroll is posted so it happens after the new button widths are laid out, showing the
        // last PCI.
        binding.lyContentSetting.btnHSView.post {
            binding.lyContentSetting.btnHSView.fullScroll(View.FOCUS_RIGHT)
        }
    }

    /**
     * Shows the TDD pattern as two rows of coloured cells. The slot row holds 10 cells made of D,
     * S and U. The symbol row holds 20 cells in which one 14-symbol pattern of D, G and U is
     * visible. The counts come from the store, with defaults of 3 DL and 1 UL slots and 10 DL and
     * 2 UL symbols.
     */
    private fun updateTDDConfig() {
        //Get Config Info
        val slotDL: Int =
            NumbersUtil.convertType(Int::class.java, dataStore.GetData("PRIVATE5G:SLOT:DL", 3))
        val slotUL: Int =
            NumbersUtil.convertType(Int::class.java, dataStore.GetData("PRIVATE5G:SLOT:UL", 1))
        val symbolDL: Int =
            NumbersUtil.convertType(Int::class.java, dataStore.GetData("PRIVATE5G:SYMBOL:DL", 10))
        val symbolUL: Int =
            NumbersUtil.convertType(Int::class.java, dataStore.GetData("PRIVATE5G:SYMBOL:UL", 2))

        //Update Config Info
        binding.lyContentSetting.etDlSlot.text = slotDL.toString()
        binding.lyContentSetting.etUlSlot.text = slotUL.toString()
        binding.lyContentSetting.etSymbol.text = "$symbolDL:$symbolUL"

        //Update Config Info
        binding.lyContentSetting.lySlot.removeAllViews()
        binding.lyContentSetting.lySymbol.removeAllViews()

        var d: View

        //slot
        var slot = 10

        val slotViewList = ArrayList<View>()

        // Repeats the pattern until at least 10 views exist. With the defaults, one pass gives
        // DDDSU, which is 5 views, and a second pass gives 10. Each pass adds at least the S cell,
        // so the loop always ends.
        do {
            for (i in 0..<slotDL) {
                d = getTDDConfigView("D", R.drawable.border_blue)
                slotViewList.add(d)
            }

            d = getTDDConfigView("S", R.drawable.border_brown)
            slotViewList.add(d)

            for (i in 0..<slotUL) {
                d = getTDDConfigView("U", R.drawable.border_green)
                slotViewList.add(d)
            }
        } while (slotViewList.size < slot)

        // Only the first 10 views are attached; extra views from the last pass are dropped.
        for (newView in slotViewList) {
            if (binding.lyContentSetting.lySlot.childCount < slot) binding.lyContentSetting.lySlot.addView(
                newView
            )
            else break
        }
        //

        //symbol 14
        slot = 20

        val symbolViewList = ArrayList<View>()

        do {
            for (i in 0..<symbolDL) {
                d = getTDDConfigView("D", R.drawable.border_blue)
                symbolViewList.add(d)
            }

            // Guard symbols fill whatever the DL and UL counts leave of 14. For example, 10 DL and
            // 2 UL leave 2 G. A negative gap adds no G.
            val gap = (14 - symbolDL) - symbolUL
            if (0 < gap) for (i in 0..<gap) {
                d = getTDDConfigView("G", R.drawable.border_gray)
                symbolViewList.add(d)
            }

            for (i in 0..<symbolUL) {
                d = getTDDConfigView("U", R.drawable.border_green)
                symbolViewList.add(d)
            }
        } while (symbolViewList.size < slot)

        // Up to 20 views are attached but only the first 14 stay visible. The invisible ones still
        // take their weight, so the 14 visible cells share 14/20 of the row width.
        for (newView in symbolViewList) {
            if (binding.lyContentSetting.lySymbol.childCount < slot) {
                if (binding.lyContentSetting.lySymbol.childCount >= 14) newView.visibility =
                    View.INVISIBLE
                binding.lyContentSetting.lySymbol.addView(newView)
            } else break
        }
        //
    }

    /**
     * Builds one equal-width cell: width 0 with weight 1 splits the row evenly, and marginEnd 1 px
     * leaves a thin separator.
     */
    private fun getTDDConfigView(text: String, border: Int): TextView {
        val view: TextView = TextView(fragmentActivity)
        view.layoutParams = LinearLayout.LayoutParams(0, -1, 1f).apply {
            marginEnd = 1
        }
        view.setText(text)
        view.setTextColor(Color.WHITE)
        view.textSize = 15f
        view.gravity = Gravity.CENTER
        view.background = fragmentActivity.resources.getDrawable(border)
        return view
    }

    /**
     * Replaces the detail list adapter with a fresh one over a copy of the cells, then redraws the
     * bar graph. It also rescales the Y axis from the first cell's PSS RSRP, all on the UI thread.
     */
    private fun updateView(cellParamList: List<Map<String, Any>>) {
        fragmentActivity.runOnUiThread {
            binding.lyContentMeas.rvDetailData.adapter = DetailDataAdapter(cellParamList.toMutableList())
            binding.lyContentMeas.rvDetailData.adapter?.notifyDataSetChanged()
            updateDetailBarGraph(binding.lyContentMeas.graphBarType, cellParamList)

            if (cellParamList.isNotEmpty()) {    //bar graph 전체 범위 설정
                var rsrp: Float = NumbersUtil.convertType(
                    Float::class.java,
                    cellParamList[0]["PCI_SCAN:CELL_PARAM:PSS_RSRP"]
                )
                // Rounds toward zero to a multiple of 10 and adds 30, giving a 100 dB window. For
                // example, -87.5 % 10 is -7.5, so -87.5 + 7.5 + 30 = -50 and the axis spans -150
                // to -50.
                rsrp = (rsrp - (rsrp % 10) + 30f)
                binding.lyContentMeas.graphBarType.updateYAxis(rsrp - 100, rsrp)
            }
        }
    }

    /**
     * Builds one bar per PCI, valued at the highest PSS RSRP among that PCI's beams. Bars appear
     * in the order the PCIs arrive. The input must already be grouped by PCI, as getDetailData
     * does, or the same PCI would get several bars.
     */
    private fun updateDetailBarGraph(
        container: GraphContainer, cellParamList: List<Map<String, Any>>
    ) {
        val drawData = Lists.newArrayList<VerticalBarGraphVO.VerticalBarVO?>()

        var topData = Double.Companion.MIN_VALUE
        var prePciNum = -1
        var fData = 0.0
        for (cellParam: Map<String, Any> in cellParamList) {
            fData = NumbersUtil.convertType(
                Double::class.java,
                cellParam["PCI_SCAN:CELL_PARAM:PSS_RSRP"]
            )
            val pciNum: Int = NumbersUtil.convertType(
                Int::class.java,
                cellParam["PCI_SCAN:CELL_PARAM:PCI"]
            )
            // A new PCI opens a new bar holding this beam's value.
            if (pciNum == null || prePciNum != pciNum) {
                prePciNum = pciNum
                topData = fData

                val ssbIdx: Int? = NumbersUtil.convertType(
                    Int::class.java,
                    cellParam["PCI_SCAN:CELL_PARAM:SSB_IDX"]
                )
                val color = PCI_SCAN_ColorMap.getPCIColor(pciNum)
                // The SSB index is shown in parentheses under the PCI name. It is omitted only
                // when the index equals -999999.
                val subName = if (ssbIdx == null || ssbIdx != -999999) "($ssbIdx)" else null
                drawData.add(
                    VerticalBarGraphVO.VerticalBarVO(
                        "" + pciNum, // main name
                        subName,  // sub name (Optional)
                        topData,  // value
                        color // color
                    )
                )
            } else {
                // A stronger beam of the same PCI replaces the last bar. For example, beams at
                // -90, -85 and -95 leave a single bar at -85 labelled with the -85 beam's SSB
                // index.
                if (topData < fData) {
                    topData = fData
                    drawData.removeAt(drawData.size - 1)

                    val ssbIdx: Int? = NumbersUtil.convertType(
                        Int::class.java,
                        cellParam["PCI_SCAN:CELL_PARAM:SSB_IDX"]
                    )
                    val color = PCI_SCAN_ColorMap.getPCIColor(pciNum)
                    val subName = if (ssbIdx == null || ssbIdx != -999999) "($ssbIdx)" else null
                    drawData.add(
                        VerticalBarGraphVO.VerticalBarVO(
                            "" + pciNum,  // main name
                            subName,  // sub name (Optional)
                            topData,  // value
                            color // color
                        )
                    )
                }
            }
        }
        // The graph data is replaced first and the redraw goes through the gate, so a redraw
        // requested during another one is queued rather than dropped.
        container.setVerticalBarGraphVO(VerticalBarGraphVO(drawData))

        updateGraphContainer(container, false)
    }

    override fun reload() {
    }

    private fun saveSetting() {
    }

    /**
     * Empties the detail list to its placeholder row and clears the bar graph, posted to the UI
     * thread.
     */
    private fun clearView() {
        fragmentActivity.runOnUiThread {
            //UI Update
            binding.lyContentMeas.rvDetailData.adapter = DetailDataAdapter(ArrayList())
            binding.lyContentMeas.rvDetailData.adapter?.notifyDataSetChanged()
            updateDetailBarGraph(
                binding.lyContentMeas.graphBarType,
                ArrayList()
            )
        }
    }

    /**
     * Serialises graph redraws. While one is in progress, further containers are queued once each,
     * with duplicates ignored. Each forced update holds the gate for 100 ms in a coroutine on Main,
     * then takes the next queued container, and clears isUpdateProcessing once the queue is empty.
     */
    private fun updateGraphContainer(container: GraphContainer, isForced: Boolean) {
        // A JVM monitor is re-entrant, so the recursive forced call inside this block takes the
        // same lock again without deadlocking.
        synchronized(containerQueue) {
            if (isForced) {
                isUpdateProcessing = true
                container.update()

                // Releases the gate after 100 ms. If containers were queued meanwhile, the oldest
                // one is updated next and holds the gate again.
                coroutineScopeMain.launch {
                    delay(100)
                    synchronized(containerQueue) {
                        if (containerQueue.size == 0) isUpdateProcessing = false
                        else {
                            val nextC: GraphContainer = containerQueue[0]
                            containerQueue.removeAt(0)
                            updateGraphContainer(nextC, true)
                        }
                    }
                }
            } else {
                if (isUpdateProcessing) {
                    if (!containerQueue.contains(container)) containerQueue.add(container)
                } else updateGraphContainer(container, true)
            }
        }
    }

    /**
     * Returns the same cells reordered so each PCI's entries are adjacent. PCIs keep the order in
     * which they first appear, and beams keep their input order. For example, PCIs 5, 7, 5, 9, 7
     * come back as 5, 5, 7, 7, 9. Each new PCI rescans the whole list.
     */
    private fun getDetailData(
        cellParamList: List<Map<String, Any>>
    ): List<Map<String, Any>> {
        var cellParamList = cellParamList
        val finalCellParamList = Lists.newArrayList<Map<String, Any>>()

        val repeatCount = cellParamList.size
        val checkPCIList = Lists.newArrayList<Int?>()
        for (i in 0..<repeatCount) {
            val targetPCINum: Int = NumbersUtil.convertType(
                Int::class.java, cellParamList[i]["PCI_SCAN:CELL_PARAM:PCI"]
            )

            // A PCI that was already gathered is skipped, so every cell lands in the result
            // exactly once.
            if (checkPCIList.contains(targetPCINum)) continue
            else  //list에 pci 를 추가
                checkPCIList.add(targetPCINum)

            //final list 에 추가
            for (cellParam: Map<String, Any> in cellParamList) {
                val pciNum: Int? = NumbersUtil.convertType(
                    Int::class.java, cellParam["PCI_SCAN:CELL_PARAM:PCI"]
                )
                if (targetPCINum == pciNum) finalCellParamList.add(cellParam)
            }
        }
        cellParamList = finalCellParamList

        return cellParamList
    }

    /**
     * Draws every indoor point onto the floor plan on the Default dispatcher, then sets the image
     * on Main and publishes the result. drawPoint reads the floor plan view's width and height.
     */
    private fun updateBitmap(bitmap: Bitmap) {
        coroutineScopeDefault.launch {
            val newBitmapArray = awaitBitmapWithPoints(bitmap)

            coroutineScopeMain.launch {
                binding.lyContentMeas.ivFloorPlan.setImageBitmap(newBitmapArray)
            }

            ActionCreator_F.CreateActionWithDispatchNotDefined(
                "SET:PARM:PRIVATE5G:INDOOR:PICTURE:RESULT", newBitmapArray
            )
        }
    }

    /**
     * Marks a position with a green dot of radius 15 centred in a 50 x 50 bitmap; the anchor at
     * 0.5, 0.5 puts the dot's centre on the coordinate.
     */
    private fun drawCurrentLocation(latitude: Double, longitude: Double) {
        val markerOptions = MarkerOptions()
        val workingBitmap = Bitmap.createBitmap(50, 50, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(workingBitmap)

        //draw circle
        val paint = Paint()
        paint.setAntiAlias(true)
        paint.color = Color.GREEN
        canvas.drawCircle(25f, 25f, 15f, paint)

        //공통 option
        markerOptions.icon(BitmapDescriptorFactory.fromBitmap(workingBitmap))
            .position(LatLng(latitude, longitude)).anchor(0.5f, 0.5f)

        //draw marker
        mapFragment?.drawMarker(markerOptions)
    }

    /**
     * Returns a new mutable copy of the bitmap, scaled to the floor plan view, with one grid cell
     * filled for the point. The caller chains the result, so each call adds one cell on top of the
     * earlier ones.
     */
    fun drawPoint(bitmap: Bitmap, point: EUM_FIELD_CHECK.Point): Bitmap {
        // The image is rescaled to the current view size on every call. The view must already have
        // a non-zero size, or createScaledBitmap throws.
        val workingBitmap =
            Bitmap.createScaledBitmap(bitmap, binding.lyContentMeas.ivFloorPlan.width, binding.lyContentMeas.ivFloorPlan.height, true)
        val copyBitmap = workingBitmap.copy(Bitmap.Config.ARGB_8888, true)
        val canvas = Canvas(copyBitmap)

        val paint = Paint()
        paint.setAntiAlias(true)

        val row: Int = NumbersUtil.convertType(
            Int::class.java, dataStore.GetData("PRIVATE5G:INDOOR:ROW:COUNT", 4)
        )
        val column: Int = NumbersUtil.convertType(
            Int::class.java, dataStore.GetData(
                "PRIVATE5G:INDOOR:COLUMN:COUNT",
                5
            )
        )

        // Cell sizes use integer division, so leftover pixels stay at the right and bottom edges.
        // For example, a 503 px wide view with 5 columns gives 100 px cells.
        val baseWidth = binding.lyContentMeas.ivFloorPlan.width / column
        val baseHeight = binding.lyContentMeas.ivFloorPlan.height / row

        // The index runs row by row. With 5 columns, index 7 is column 2, row 1, so its cell spans
        // 200..300 px across and 100..200 px down for 100 px cells.
        val columnIndex = point.index % column
        val rowIndex = point.index / column

        if (point.isSkip) {
            paint.setColor(Color.rgb(191, 191, 191))
            paint.setAlpha(127)
        } else {
            paint.setColor(getColor(point.average))
            // currentAlpha is a transparency percentage; 80 gives an alpha of 51.
            paint.setAlpha((255 - (255 * (currentAlpha / 100.0f))).toInt())
        }
        paint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD))

        val left = baseWidth * columnIndex
        val top = baseHeight * rowIndex
        val right = baseWidth * (columnIndex + 1)
        val bottom = baseHeight * (rowIndex + 1)

        val rect = RectF(
            left.toFloat(), top.toFloat(),
            right.toFloat(), bottom.toFloat()
        )
        // The returns inside try still reach finally, so the canvas state is restored on every
        // path.
        val checkpoint = canvas.save()
        try {
            canvas.drawRect(rect, paint)

            if (point.isSkip) {
                paint.setColor(Color.rgb(127, 127, 127))
                paint.setTextSize(48f)
                val text = "SKIP"
                val textWidth = paint.measureText(text)
                val fontMetrics = paint.fontMetrics
                // Descent + Ascent 가 아니라 Descent - Ascent
                val textHeight = fontMetrics.descent - fontMetrics.ascent

                canvas.drawText(
                    "SKIP",
                    left + (((right - left) / 2) - textWidth / 2),
                    top + (((bottom - top) / 2) + textHeight / 2),
                    paint
                )
            } else {
                paint.setColor(Color.RED)
                paint.setTextSize(32f)
                // A point with no text keeps only its coloured rectangle; copyBitmap is returned
                // early.
                val text: String = point.text ?: return copyBitmap
                val fontMetrics = paint.fontMetrics
                val textHeight = fontMetrics.descent - fontMetrics.ascent
                val lines = text.split("\n")
                // Text lines start a quarter of the cell width in. The first baseline sits one
                // line height above the cell's middle, and each later line moves down by one line
                // height.
                val x = left.toFloat() + (right - left) / 4
                val y = top + (((bottom - top) / 2) - textHeight)

                for (i in lines.indices) {
                    canvas.drawText(lines[i], x, y + i * textHeight, paint)
                }
            }
        } finally {
            canvas.restoreToCount(checkpoint)
        }

        return copyBitmap
    }

    /**
     * Maps RSRP linearly onto colorArray between currentMin and currentMax. For example, with the
     * range -120..-40 and 64 colours the step is 1.25 dB, so -100 gives (20 / 1.25) = 16. Values
     * below the range take index 0, and values at or above the top take the last index.
     */
    private fun getColor(rsrp: Float): Int {
        val min = currentMin
        val max = currentMax
        val color: Int

        if (rsrp < min) {
            color = colorArray[0]
        } else if (rsrp >= max) {
            color = colorArray[colorArray.size - 1]
        } else {
            // Because values at or above max are handled above, (rsrp - min) / interval stays
            // below colorArray.size and the index stays in bounds.
            val interval = (max - min).toDouble() / colorArray.size
            val index = ((rsrp - min) / interval).toInt()
            color = colorArray[index]
        }

        return color
    }

    /**
     * Folds every point of indoorData into the image. Each step uses the previous result, so all
     * cells end up on one bitmap. coroutineScope adds no thread switch, so the work runs on the
     * caller's dispatcher.
     */
    private suspend fun awaitBitmapWithPoints(bitmap: Bitmap): Bitmap {
        return coroutineScope {
            // draw every indoor point onto the floor plan
            var result = bitmap
            for (point in indoorData) {
                result = drawPoint(result, point)
            }
            result
        }
    }

    /**
     * Draws one outdoor sample as a map marker: a coloured dot with the RSRP value beside it.
     */
    private fun drawMapArea(location: EUM_FIELD_CHECK.Location) {
        // The 150 x 50 marker has a circle of radius 12.5 centred in the left 50 px and the label
        // starting at x = 50. The anchor is the circle's centre.
        val baseHSize = 50f
        val baseWSize = 3 * baseHSize
        val markerOptions = MarkerOptions()
        val workingBitmap =
            Bitmap.createBitmap(baseWSize.toInt(), baseHSize.toInt(), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(workingBitmap)

        //paint (공통)
        val paint = Paint()
        val borderPaint = Paint()
        borderPaint.style = Paint.Style.STROKE
        borderPaint.strokeWidth = 0.5f
        borderPaint.color = Color.BLACK

        //circle
        paint.setAntiAlias(true)
        // A sample without RSRP, such as one from an empty report, gets a black dot and an empty
        // label.
        val rsrp = location.pciScanData.rsrp
        if (rsrp == null) paint.color = Color.BLACK
        else paint.color = getColor(rsrp)

        paint.setTextSize(24f)
        borderPaint.setTextSize(24f)
        val fontMetrics = paint.fontMetrics
        // Descent + Ascent 가 아니라 Descent - Ascent
        val textHeight = fontMetrics.descent - fontMetrics.ascent

        canvas.drawCircle(baseHSize / 2, baseHSize / 2, baseHSize / 4, paint)
        val text =
            if (rsrp == null) "" else String.format(Locale.US, "%.2f", rsrp).toString()
        // The label is drawn twice, first filled in the dot colour and then with a 0.5 px black
        // stroke, so it has a dark outline. The baseline sits a quarter of the text height below
        // the vertical middle.
        canvas.drawText(text, baseHSize, baseHSize / 2 + textHeight / 4, paint)
        canvas.drawText(text, baseHSize, baseHSize / 2 + textHeight / 4, borderPaint)

        //공통 option
        markerOptions.icon(BitmapDescriptorFactory.fromBitmap(workingBitmap))
            .position(LatLng(location.latitude, location.longitude)).anchor(baseHSize / 2 / baseWSize, 0.5f)

        //draw marker
        mapFragment?.drawMarker(markerOptions)
    }

    /**
     * Turns coordinates into the first address line of Geocoder's best match. It returns an empty
     * string and shows a toast when the service fails, the coordinates are rejected or nothing is
     * found. The Geocoder call blocks the calling thread.
     */
    private fun getCurrentAddress(latitude: Double, longitude: Double): String {
        //지오코더... GPS를 주소로 변환
        val geocoder: Geocoder

        geocoder = Geocoder(fragmentActivity!!, Locale.getDefault())

        val addresses: List<Address?>?

        try {
            // Asks for at most one result.
            addresses = geocoder.getFromLocation(
                latitude,
                longitude,
                1
            )
        } catch (ioException: IOException) {
            //네트워크 문제
            Toast.makeText(fragmentActivity!!, "Location service not available", Toast.LENGTH_LONG).show()
            return ""
        } catch (illegalArgumentException: IllegalArgumentException) {
            Toast.makeText(
                fragmentActivity!!,
                "GPS coordinate values are incorrect.",
                Toast.LENGTH_LONG
            ).show()
            return ""
        }

        if (addresses == null || addresses.isEmpty()) {
            Toast.makeText(fragmentActivity!!, "Address not found.", Toast.LENGTH_LONG).show()
            return ""
        } else {
            val address = addresses[0]
            return address!!.getAddressLine(0)
        }
    }

    /**
     * Creates a hidden 52 dp wide button and adds it to the button layout at once. Its margin is
     * applied after the add, so it is set on the layout params that the parent holds.
     */
    private fun createPCIButton(text: String): Button {
        val btn = Button(binding.root.context)
        val width = 52
        val param =
            LinearLayout.LayoutParams(
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    width.toFloat(),
                    binding.root.context.resources.displayMetrics
                ).toInt(), LinearLayout.LayoutParams.WRAP_CONTENT
            )

        btn.layoutParams = param
        // The button is added before its margin is set, then the same params object is reassigned
        // so the 5 dp start margin takes effect.
        binding.lyContentSetting.btnLayout.addView(btn)
        val margin = 5
        val params = btn.layoutParams as ViewGroup.MarginLayoutParams
        params.marginStart =
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                margin.toFloat(),
                binding.root.context.resources.displayMetrics
            ).toInt()
        btn.layoutParams = params
        btn.background =
            binding.root.context.resources.getDrawable(R.drawable.common_dlg_btn_empty_selector)
        btn.isSingleLine = true
        btn.maxLines = 1
        btn.ellipsize = TextUtils.TruncateAt.END
        btn.setTextColor(Color.WHITE)
        btn.isAllCaps = false
        btn.elevation = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            20f,
            binding.root.context.resources.displayMetrics
        )
        btn.gravity = Gravity.CENTER
        btn.textSize = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            9f,
            binding.root.context.resources.displayMetrics
        )

        btn.setText(text)
        // Starts hidden; setPciSetting shows as many buttons as there are PCIs.
        btn.visibility = View.GONE

        return btn
    }

    //region getter/setter
    override fun getLayoutID(): Int {
        return R.layout.content_private5g_field_check
    }
    //endregion

    //region adapter
    private inner class DetailDataAdapter(val data: List<Map<*, *>>) : RecyclerView.Adapter<DetailDataAdapterHolder>() {

        /**
         * Sizes each row to the list width minus the scrollbar width. Before the list is laid out
         * its width is 0, so the row falls back to MATCH_PARENT.
         */
        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): DetailDataAdapterHolder {
            val binding = ContentPrivate5gMeasItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            val holder = DetailDataAdapterHolder(binding)

            val width = this@PRIVATE5G_OUTDOOR_FOOT_TEST.binding.lyContentMeas.rvDetailData.getWidth()
            val widthValue = width - this@PRIVATE5G_OUTDOOR_FOOT_TEST.binding.lyContentMeas.rvDetailData.scrollBarSize
            if (widthValue <= 0) holder.itemView.getLayoutParams().width =
                ViewGroup.LayoutParams.MATCH_PARENT
            else holder.itemView.getLayoutParams().width =
                widthValue

            return holder
        }

        override fun onBindViewHolder(holder: DetailDataAdapterHolder, position: Int) {
            // With no data the single placeholder row shows "-" in white.
            if (data.isEmpty()) holder.updateHolder(null)
            else holder.updateHolder(data[position])
        }

        /**
         * Returns 1 for an empty list so the placeholder row is always present.
         */
        override fun getItemCount(): Int {
            val cnt = data.size
            return if (cnt == 0) 1 else cnt
        }
    }

    /**
     * Shows a cell's PCI and PSS RSRP in the PCI's colour, with "-" for values that
     * PCI_SCAN.invalidDataCheck rejects.
     */
    private inner class DetailDataAdapterHolder(private val binding: ContentPrivate5gMeasItemBinding) : RecyclerView.ViewHolder(
        binding.root
    ) {
        val strNon = "-"

        fun updateHolder(cellParam: Map<*, *>?) {
            if (cellParam == null) {
                binding.tvPCI.text = strNon
                binding.tvSsbRSRP.text = strNon
                binding.tvPCI.setTextColor(Color.WHITE)
                binding.tvSsbRSRP.setTextColor(Color.WHITE)
            } else {
                val pciNum: Int =
                    NumbersUtil.convertType(Int::class.java, cellParam["PCI_SCAN:CELL_PARAM:PCI"])
                // Both text views take this PCI's colour from the colour map loaded in
                // onCreateView.
                val color = PCI_SCAN_ColorMap.getPCIColor(pciNum)
                invalidCheckNSetText(binding.tvPCI, pciNum, true, color)
                invalidCheckNSetText(
                    binding.tvSsbRSRP,
                    cellParam["PCI_SCAN:CELL_PARAM:PSS_RSRP"],
                    false,
                    color
                )
            }
        }

        /**
         * When PCI_SCAN.invalidDataCheck flags the value, the view shows "-". Otherwise it shows
         * an integer, or a number with two decimals when isIntType is false. The colour is applied
         * in both cases.
         */
        fun invalidCheckNSetText(tv: TextView, value: Any?, isIntType: Boolean, color: Int) {
            if (PCI_SCAN.invalidDataCheck(value)) tv.text = strNon
            else {
                val s =
                    if (isIntType) "%d".format(NumbersUtil.convertType(Int::class.java, value))
                    else "%.2f".format(NumbersUtil.convertType(Float::class.java, value))
                tv.text = s
            }
            tv.setTextColor(color)
        }
    }

    //endregion

    companion object {
        /**
         * Colour steps that getColor indexes from lowest to highest RSRP. It lives in the
         * companion object, so every instance shares it.
         */
        var colorArray =
            intArrayOf(
                Color.parseColor("#0000FF"),
                Color.parseColor("#0010FF"),
                Color.parseColor("#0020FF"),
                Color.parseColor("#0030FF"),
                Color.parseColor("#0040FF"),
                Color.parseColor("#0050FF"),
                Color.parseColor("#0060FF"),
                Color.parseColor("#0070FF"),
                Color.parseColor("#0080FF"),
                Color.parseColor("#0090FF"),
                Color.parseColor("#00A0FF"),
                Color.parseColor("#00B0FF"),
                Color.parseColor("#00C0FF"),
                Color.parseColor("#00D0FF"),
                Color.parseColor("#00E0FF"),
                Color.parseColor("#00F0FF"),
                Color.parseColor("#00FFFF"),
                Color.parseColor("#00FFEF"),
                Color.parseColor("#00FFDF"),
                Color.parseColor("#00FFCF"),
                Color.parseColor("#00FFBF"),
                Color.parseColor("#00FFAF"),
                Color.parseColor("#00FF9F"),
                Color.parseColor("#00FF8F"),
                Color.parseColor("#00FF7F"),
                Color.parseColor("#00FF6F"),
                Color.parseColor("#00FF5F"),
                Color.parseColor("#00FF4F"),
                Color.parseColor("#00FF3F"),
                Color.parseColor("#00FF2F"),
                Color.parseColor("#00FF1F"),
                Color.parseColor("#00FF0F"),
                Color.parseColor("#00FF00"),
                Color.parseColor("#10FF00"),
                Color.parseColor("#20FF00"),  //35
                Color.parseColor("#30FF00"),
                Color.parseColor("#40FF00"),
                Color.parseColor("#50FF00"),
                Color.parseColor("#60FF00"),
                Color.parseColor("#70FF00"),
                Color.parseColor("#80FF00"),
                Color.parseColor("#90FF00"),
                Color.parseColor("#A0FF00"),
                Color.parseColor("#B0FF00"),
                Color.parseColor("#C0FF00"),
                Color.parseColor("#D0FF00"),
                Color.parseColor("#E0FF00"),
                Color.parseColor("#F0FF00"),
                Color.parseColor("#FFFF00"),
                Color.parseColor("#FFEF00"),
                Color.parseColor("#FFDF00"),
                Color.parseColor("#FFCF00"),
                Color.parseColor("#FFBF00"),
                Color.parseColor("#FFAF00"),
                Color.parseColor("#FF9F00"),
                Color.parseColor("#FF8F00"),
                Color.parseColor("#FF7F00"),
                Color.parseColor("#FF6F00"),
                Color.parseColor("#FF5F00"),
                Color.parseColor("#FF4F00"),
                Color.parseColor("#FF3F00"),
                Color.parseColor("#FF2F00"),
                Color.parseColor("#FF1F00"),
                Color.parseColor("#FF0F00")
            )

        /**
         * Number of PCI buttons created and the most PCIs a station ID can show.
         */
        const val MAX_PCI: Int = 30
        private var indoorDataBackup = java.util.ArrayList<EUM_FIELD_CHECK.Point?>()
    }
}

/*
 * Runs an outdoor service-area test that records RSRP samples with GPS positions and draws them as
 * coloured markers on a map. A settings panel holds frequencies, band width, the TDD pattern and
 * PCI buttons, and a measurement panel holds the map, a per-PCI detail list and an RSRP bar graph.
 * The fragment subscribes to store keys while resumed, and reloadToTarget routes each action by a
 * substring of its type. Each PCI_SCAN:MEAS_DATA_SET report is regrouped by getDetailData, shown
 * in the list and graph, and turned into EUM_FIELD_CHECK.Location entries drawn with drawMapArea.
 * When scanning stops and the map is ready, a snapshot is dispatched together with the collected
 * locations.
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
import com.google.android.gms.maps.GoogleMap
import com.alvivo.lib.map.google.MapFragmentFactory
import com.alvivo.lib.map.google.model.E_MapType
import com.alvivo.lib.util.NumbersUtil

import java.io.IOException
import java.util.ArrayList
import java.util.HashMap
import java.util.Locale
import java.util.Timer
import java.util.TimerTask

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class PRIVATE5G_SERVICE_AREA_OUTDOOR_TEST : BaseFragment(), Store_F.IView_F {
    /**
     * Assigned in onCreateView before super.onCreateView; lateinit access before that throws.
     */
    private lateinit var binding: ContentPrivate5gFieldCheckBinding

    /**
     * Set on the first true of IS_SCANNING so the scan-start reset happens once per scan, and
     * cleared on the false that restores the settings panel.
     */
    private var scanningInit = false
    /**
     * Lets the band width spinner callback ignore its first call after initUI.
     */
    private var loadBWComplete = false

    /**
     * Main and Default scopes; the Default one runs the map-readiness poll.
     */
    private val coroutineScopeMain = CoroutineScope(Dispatchers.Main)
    private val coroutineScopeDefault = CoroutineScope(Dispatchers.Default)

    //indoor measure
    private var indoorMeasureCount = 0
    private val indoorMeasureCountMax = 10

    /**
     * Percentage of transparency used by drawPoint; 80 gives an alpha of 51.
     */
    private var currentAlpha = 80
    /**
     * Lower and upper RSRP bounds that getColor spreads across colorArray.
     */
    private var currentMin = -120
    private var currentMax = -40
    private var indoorPciScanData = ArrayList<EUM_FIELD_CHECK.PciScanData>()
    private var interferenceData = ArrayList<EUM_FIELD_CHECK.PciScanData>()
    var indoorData = ArrayList<EUM_FIELD_CHECK.Point>()
    /**
     * Holds one Location for every cell entry of every report, or one empty Location per report
     * without cells. It is cleared at scan start and dispatched with the snapshot when scanning
     * stops.
     */
    var outdoorData = ArrayList<EUM_FIELD_CHECK.Location>()

    /**
     * True while a forced graph update holds the 100 ms gate; guarded by the containerQueue lock.
     */
    private var isUpdateProcessing = false
    /**
     * Holds the MAX_PCI buttons, created once and moved into the new layout by onResume after view
     * recreation.
     */
    private val pciItems = ArrayList<Button>()

    var mapFragment: EumMapFragment? = null

    /**
     * Queues graph containers waiting for the gate and serves as the lock for isUpdateProcessing.
     */
    private val containerQueue = Lists.newArrayList<GraphContainer>()

    companion object {
        // Number of PCI buttons created and the most PCIs a station ID can show.
        const val MAX_PCI = 30

        private var indoorDataBackup = arrayListOf<EUM_FIELD_CHECK.Point>()

        // Colour steps that getColor indexes from lowest to highest RSRP. They are shared by all
        // instances through the companion object.
        var colorArray = intArrayOf(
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
            Color.parseColor("#20FF00"),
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
    }

    /**
     * Subscribes to the nine keys; onResume calls this and onStop unregisters. PRIVATE5G:ACCOUNT
     * has no branch in reloadToTarget.
     */
    override fun init_registerToDataStore() {
        super.init_registerToDataStore()
        if (dataStore == null) {
            return
        }

        dataStore.registerView(this, "GPS:DATA")
        dataStore.registerView(this, "PRIVATE5G:ACCOUNT")
        dataStore.registerView(this, "PRIVATE5G:LOCATION:SAVE")
        dataStore.registerView(this, "PRIVATE5G:CENTER_FREQ")
        dataStore.registerView(this, "PRIVATE5G:SSB_FREQ")
        dataStore.registerView(this, "PRIVATE5G:STATION:ID")

        dataStore.registerView(this, "PRIVATE5G:TDD:CONFIG:UPDATE")

        dataStore.registerView(this, "PRIVATE5G:IS_SCANNING")
        dataStore.registerView(this, "PCI_SCAN:MEAS_DATA_SET")


        Log.d("e2two", "Outdoor Regi")
    }

    /**
     * Builds the view. isUseBinding and mRootView are set before super.onCreateView, and initUI
     * and setListener run after it.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        isUseBinding = true;

        binding = DataBindingUtil.inflate(
            inflater,
            layoutID,
            container,
            false
        )
        mRootView = binding.root;

        super.onCreateView(inflater, container, savedInstanceState)

        // Loads the PCI colour map before any row or bar asks for a PCI colour.
        PCI_SCAN_ColorMap.loadColorMap(fragmentActivity)

        // Publishes an account whose six fields are all empty strings each time the view is
        // created.
        val account = HashMap<String, String>()
        account["password"] = ""
        account["division"] = ""
        account["team"] = ""
        account["name"] = ""
        account["username"] = ""
        account["level"] = ""
        ActionCreator_F.CreateActionWithDispatchNotDefined("SET:PARM:PRIVATE5G:ACCOUNT", account)

        scanningInit = false

        loadBWComplete = false

        // initUI must precede setListener, because the map listener attaches to the mapFragment
        // that initUI creates.
        initUI()

        setListener()

        // Starts on the map layout: the bar graph and map are shown and the floor plan is hidden.
        binding.lyContentMeas.root.visibility = View.VISIBLE
        binding.lyContentMeas.graphBarType.visibility = View.VISIBLE
        binding.lyContentMeas.ivFloorPlan.visibility = View.INVISIBLE
        binding.lyContentMeas.containerMap.visibility = View.VISIBLE


        Log.d("e2two", "onCreateView PRIVATE5G_SERVICE_AREA_OUTDOOR_TEST End");
        return mRootView
    }

    /**
     * Sets up both panels, swaps in a new map fragment and creates the PCI buttons once.
     */
    private fun initUI() {
        val oldMapFragment = mapFragment
        mapFragment = MapFragmentFactory.create(E_MapType.EUM) as EumMapFragment

        //Default setting view 생성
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

        binding.lyContentSetting.etDlSlot.isEnabled = false
        binding.lyContentSetting.etUlSlot.isEnabled = false
        binding.lyContentSetting.etSymbol.isEnabled = false

        // Lists profiles 2 to 14, each cut before its first space, so spinner index i stands for
        // profile i + 2.
        binding.lyContentSetting.dSpnBW.init(
            fragmentActivity, arrayOf<String?>(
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
                ParameterDefineSettingCSA.GetProfile(14).split(" ")[0]
            ),
            null
        ) { selIdx ->
            if (loadBWComplete) {    // 최초 Spinner 설정시 이 로직을 수행하지 않기 위해
                // Selecting index 3 stores profile 5.
                ActionCreator_F.CreateActionWithDispatchNotDefined(
                    "SET:PARM:PRIVATE5G:BAND_WIDTH",
                    selIdx.toInt() + 2
                )

                val centerFreqHz = NumbersUtil.convertType<Long?>(
                    Long::class.java,
                    this.dataStore.GetData("PRIVATE5G:CENTER_FREQ")
                )
                // After a user change of band width, the SSB frequency is reset to the current
                // centre frequency.
                ActionCreator_F.CreateActionWithDispatchNotDefined(
                    "SET:PARM:PRIVATE5G:SSB_FREQ",
                    centerFreqHz
                )
            }
            // Runs on every call, so the first call only arms the flag.
            loadBWComplete = true
        }
        // Cleared just before the programmatic selection, so if that selection triggers the
        // callback nothing is published.
        loadBWComplete = false
        // Stored band width 5 selects spinner index 3.
        binding.lyContentSetting.dSpnBW.setSelection(
            NumbersUtil.convertType<Int>(
                Int::class.java,
                this.dataStore.GetData("PRIVATE5G:BAND_WIDTH")
            ) - 2
        )

        // Re-publishes the stored band width unchanged.
        ActionCreator_F.CreateActionWithDispatchNotDefined(
            "SET:PARM:PRIVATE5G:BAND_WIDTH",
            NumbersUtil.convertType<Int>(Int::class.java, this.dataStore.GetData("PRIVATE5G:BAND_WIDTH"))
        )

        //Detail rsrp, pci 정보 listView adapter추가 && graph settings
        binding.lyContentMeas.rvDetailData.layoutManager = LinearLayoutManager(fragmentActivity)
        // An empty adapter still shows one "-" row because getItemCount returns 1 for empty data.
        binding.lyContentMeas.rvDetailData.adapter =
            DetailDataAdapter(ArrayList<Map<*, *>>())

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
            0.0, 60.0, 0f, 100f, 6, 10,
            true, false, false, "", ""
        )


        //Detail rsrp bar graph settings
        binding.lyContentMeas.graphBarType.setValuesStyle(0, 0)
        binding.lyContentMeas.graphBarType.setSeriesDataShowState(0, true)

        binding.lyContentMeas.graphBarType.setMargin(true, 20, 35, 25, 10)
        binding.lyContentMeas.graphBarType.setTextBaseSize(8f)

        binding.lyContentMeas.graphBarType.setShowCenterAxes(false)
        binding.lyContentMeas.graphBarType.setShowXEdgeLabel(false, "", "Time")
        binding.lyContentMeas.graphBarType.setChartSettings(
            0.0, 60.0, 0f, 100f, 1, 5,
            true, false, false, "", ""
        )

        // The map fragment is only attached while the activity is alive; the readiness poll is
        // skipped along with it.
        if (fragmentActivity != null && !fragmentActivity.isDestroyed) {
            try {
                val ft = fragmentManager.beginTransaction()
                // The old map fragment is removed in the same transaction, so only one map sits in
                // containerMap.
                if (oldMapFragment != null && oldMapFragment.isAdded) {
                    ft.remove(oldMapFragment as Fragment)
                }
                ft.add(R.id.containerMap, mapFragment as Fragment)
                ft.commit()

                mapFragment?.iniAsync()
            } catch (e: Exception) {
                // A failed transaction is only logged, and the readiness poll still starts.
                Log.d("e2two", "Service foot ex : " + Log.getStackTraceString(e))
            }

            //배경 지도가 성상할 수 있도록 mapView ready 를 기다린 뒤 로직을 수행한다.
            coroutineScopeDefault.launch {
                // Checks at about 300, 600, 900, 1200 and 1500 ms. The first ready check requests
                // one location save, and no save happens if all five fail.
                for (i in 0..4) {
                    delay(300)
                    if (mapFragment != null && mapFragment!!.isReady) {
                        ActionCreator_F.CreateActionWithDispatchNotDefined(
                            "UPDATE:VIEW:PRIVATE5G:LOCATION:SAVE",
                            true
                        )
                        break
                    }
                }
            }
        }

        // Buttons are created only once, so view recreation reuses them.
        if (pciItems.isEmpty()) {
            for (i in 0..<MAX_PCI) {
                val btn = createPCIButton("")
                pciItems.add(btn)
            }
        }
    }

    /**
     * Re-registers for updates when resuming. It then requests a TDD redraw and a GPS fix,
     * re-sends the stored centre frequency and reattaches the PCI buttons.
     */
    override fun onResume() {
        super.onResume()

        if (dataStore == null) {
            return
        }

        init_registerToDataStore()

        ActionCreator_F.CreateActionWithDispatchNotDefined("UPDATE:VIEW:PRIVATE5G:TDD:CONFIG:UPDATE", true)


        ActionCreator_F.CreateActionWithDispatchNotDefined("SYS:ACTION:SENSOR:GPS:REQUEST", null)

        val centerFrequencyHz = NumbersUtil.convertType<Long?>(
            Long::class.java,
            this.dataStore.GetData("PRIVATE5G:CENTER_FREQ")
        )
        ActionCreator_F.CreateActionWithDispatchNotDefined(
            "SET:PARM:PRIVATE5G:CENTER_FREQ",
            centerFrequencyHz
        )


        // After view recreation the new button layout is empty. Each retained button is detached
        // from its old parent first, because addView throws for a view that already has one.
        if (binding.lyContentSetting.btnLayout.childCount == 0) {
            for (b in pciItems) {
                (b.parent as? ViewGroup)?.removeView(b)
                binding.lyContentSetting.btnLayout.addView(b)
            }
        }
    }

    /**
     * Unregisters from the store; onResume registers again.
     */
    override fun onStop() {
        super.onStop()

        if (dataStore != null) {
            dataStore.unRegisterView(this)
        }

        saveSetting()
    }

    override fun reload() {
    }

    /**
     * Wires the settings buttons to their dialogs and the map's tracking toggle to recentring.
     */
    fun setListener() {
        // -1 asks the PCI dialog for a new entry; PCI buttons pass their own index instead.
        binding.lyContentSetting.btnAdd.setOnClickListener {
            ActionCreator_F.CreateActionWithDispatchNotDefined(
                    "UI:ACTION:DIALOG:PRIVATE5G:PCI:SETTING:SHOW",
                    -1
            )
        }

        binding.lyContentSetting.btnConfig.setOnClickListener {
            ActionCreator_F.CreateActionWithDispatchNotDefined(
                "UI:ACTION:DIALOG:PRIVATE5G:TDD:CONFIG:SHOW", true)
        }

        // The keypad writes to PRIVATE5G:CENTER_FREQ, and the value returns through the
        // CENTER_FREQ branch of reloadToTarget.
        binding.lyContentSetting.tvCenterFreq.setOnClickListener {
            ActionCreator_F.CreateActionWithDispatchNotDefined(
                    "UI:ACTION:DIALOG:CUSTOM_KEYPAD",
                    CustomKeypadInfo("Center Frequency", "PRIVATE5G:CENTER_FREQ", CustomKeypadInfo.ValueUnitType.HZ)
            )
        }

        binding.lyContentSetting.tvSSBFreq.setOnClickListener {
            ActionCreator_F.CreateActionWithDispatchNotDefined("UI:ACTION:DIALOG:CUSTOM_KEYPAD",
                    CustomKeypadInfo("SSB Frequency", "PRIVATE5G:SSB_FREQ", CustomKeypadInfo.ValueUnitType.HZ)
            )
        }

        mapFragment?.setOnMapUIEventListener(object : EumMapFragment.OnMapUIEventListener {
            override fun ChangeCurrentDiameter(currentPosition: LatLng, currentDiameter: Int) {
            }

            override fun ChangeZoomlevel(zoomLevel: Float) {
            }

            // Turning tracking on recentres the map on its last known location when one exists;
            // turning it off does nothing.
            override fun ChangeTrackingState(isTracking: Boolean) {
                fragmentActivity.runOnUiThread() {
                    if (isTracking) {
                        if (mapFragment != null && mapFragment!!.isReady && mapFragment!!.currentLocation != null) {
                            mapFragment?.setCurrentPosition(mapFragment?.currentLocation)
                        }
                    }

                }
            }
        })
    }


    /**
     * Reacts to store updates by testing the action type with contains in this order, so the first
     * key found anywhere in the type wins. UI work is moved to the UI thread with runOnUiThread.
     */
    override fun reloadToTarget(action: Action_F, newDispData: Any) {
        if (fragmentActivity == null) {
            return
        }
        if (this.dataStore == null) {
            return
        }
        super.reloadToTarget(action, newDispData)

        val actionTypeStr: String = action.type
        if (actionTypeStr.contains("GPS:DATA")) {
            // Expects a list with latitude at 0 and longitude at 1. Fixes that arrive before the
            // map is ready are ignored.
            if (action.data is List<*>) {
                val gpsInfo = action.data as List<*>
                val _lat = NumbersUtil.convertType<Double>(
                    Double::class.javaPrimitiveType,
                    gpsInfo[0]
                )
                val _lon = NumbersUtil.convertType<Double>(
                    Double::class.javaPrimitiveType,
                    gpsInfo[1]
                )

                if (mapFragment != null && mapFragment!!.isReady) {
                    fragmentActivity.runOnUiThread() {
                        mapFragment?.setCurrentPosition(LatLng(_lat, _lon))
                    }
                }
            }
        } else if (actionTypeStr.contains("PRIVATE5G:LOCATION:SAVE")) {
            fragmentActivity.runOnUiThread() {
                if (mapFragment != null && mapFragment!!.isReady) {
                    // One-shot snapshot callback. GPS:DATA is read when the bitmap arrives and
                    // must hold a list, or the non-null cast throws.
                    mapFragment?.SetSnapshotCallback(GoogleMap.SnapshotReadyCallback { bitmap: Bitmap? ->
                        val gpsInfo: List<*> =
                            this.dataStore?.GetData("GPS:DATA") as List<*>
                        val _lat = NumbersUtil.convertType<Double>(
                            Double::class.javaPrimitiveType,
                            gpsInfo[0]
                        )
                        val _lon = NumbersUtil.convertType<Double>(
                            Double::class.javaPrimitiveType,
                            gpsInfo[1]
                        )

                        // Adds a green dot at the saved position each time a save completes.
                        drawCurrentLocation(_lat, _lon)

                        ActionCreator_F.CreateActionWithDispatchNotDefined(
                            "SET:PARM:PRIVATE5G:LOCATION:BITMAP",
                            bitmap
                        )
                        ActionCreator_F.CreateActionWithDispatchNotDefined(
                            "SET:PARM:PRIVATE5G:LATITUDE",
                            _lat
                        )
                        ActionCreator_F.CreateActionWithDispatchNotDefined(
                            "SET:PARM:PRIVATE5G:LONGITUDE",
                            _lon
                        )
                        // getCurrentAddress calls Geocoder synchronously. When the lookup fails,
                        // an empty address is published and a toast is shown.
                        ActionCreator_F.CreateActionWithDispatchNotDefined(
                            "SET:PARM:PRIVATE5G:ADDRESS",
                            getCurrentAddress(_lat, _lon)
                        )
                    })
                }
            }
        } else if (actionTypeStr.contains("PRIVATE5G:CENTER_FREQ")) {
            fragmentActivity.runOnUiThread() {
                val freqHZ = NumbersUtil.convertType<Long>(
                    Long::class.javaPrimitiveType,
                    newDispData
                )

                // Hz to MHz for display; 3750000000 Hz is shown as "3750.00".
                val freqMHz = freqHZ / 1000000.0f

                binding.lyContentSetting.tvCenterFreq.text = String.format("%.2f", freqMHz)
            }
        } else if (actionTypeStr.contains("PRIVATE5G:SSB_FREQ")) {
            fragmentActivity.runOnUiThread() {
                val freqHZ = NumbersUtil.convertType<Long>(
                    Long::class.javaPrimitiveType,
                    newDispData
                )

                val freqMHz = freqHZ / 1000000.0f

                binding.lyContentSetting.tvSSBFreq.text = String.format("%.2f", freqMHz)
            }
        } else if (actionTypeStr.contains("PRIVATE5G:TDD:CONFIG:UPDATE")) {
            fragmentActivity.runOnUiThread() {
                updateTDDConfig();
            }
        } else if (actionTypeStr.contains("PRIVATE5G:STATION:ID")) {
            fragmentActivity.runOnUiThread() {
                // newDispData must be a comma-separated String of PCIs, or the cast throws on the
                // UI thread.
                val idList = newDispData as String

                setPciSetting(idList)
            }
        } else if (actionTypeStr.contains("PRIVATE5G:IS_SCANNING")) {
            fragmentActivity.runOnUiThread() {
                val isScanning = newDispData as Boolean

                if (isScanning) {
                    saveSetting()

                    // Later true updates in the same scan skip this block, so data is wiped once
                    // per scan.
                    if (!scanningInit) {
                        scanningInit = true

                        // Hiding the settings panel marks a scan in progress for the false branch.
                        binding.lyContentSetting.getRoot().setVisibility(View.INVISIBLE)


                        indoorMeasureCount = 0
                        indoorPciScanData.clear()
                        interferenceData.clear()

                        indoorData.clear()
                        outdoorData.clear()

                        binding.lyContentMeas.getRoot().setVisibility(View.VISIBLE)
                        binding.lyContentMeas.graphBarType.setVisibility(View.VISIBLE)
                        binding.lyContentMeas.ivFloorPlan.setVisibility(View.INVISIBLE)
                        binding.lyContentMeas.containerMap.setVisibility(View.VISIBLE)

                        // Clears the map of the previous scan, then clearView empties the list and
                        // graph.
                        mapFragment?.clear()
                        clearView()
                    }
                } else {
                    // A false without a preceding scan start leaves the panel visible and is
                    // ignored.
                    if (binding.lyContentSetting.getRoot().getVisibility() == View.INVISIBLE) {
                        scanningInit = false

                        binding.lyContentSetting.getRoot().setVisibility(View.VISIBLE)

                        CoroutineScope(Dispatchers.Main).launch {
                            // Once the map is ready and the snapshot is taken, publish it together
                            // with the outdoor scenario.
                            if (mapFragment?.isReady() == true) {
                                // When the map is not ready at this moment, no snapshot is
                                // requested. Neither the picture nor the outdoor scenario is then
                                // dispatched for this scan.
                                mapFragment?.SetSnapshotCallback {
                                    ActionCreator_F.CreateActionWithDispatchNotDefined("SET:PARM:PRIVATE5G:OUTDOOR:PICTURE:RESULT", it)
                                    ActionCreator_F.CreateActionWithDispatchNotDefined("SET:PARM:PRIVATE5G:CREATE:OUTDOOR:SCENARIO", outdoorData)
                                }
                            }
                            val memBitmap: Bitmap? = null

                            if (memBitmap != null) {
                                coroutineScopeDefault.launch() {
                                    var newBitmap: Bitmap? = null
                                    try {
                                        newBitmap = memBitmap.awaitBitmapWithPoints()
                                    } catch (e: CancellationException) {
                                        Log.d("e2two", "awaitBitmapWithPoints e.message");
                                    }
                                }
                            }
                        }

                        // Switches back to the map layout and hides the bar graph.
                        binding.lyContentMeas.ivFloorPlan.setVisibility(View.INVISIBLE)
                        binding.lyContentMeas.containerMap.setVisibility(View.VISIBLE)

                        binding.lyContentMeas.graphBarType.setVisibility(View.INVISIBLE)

                        // Dispatched once per scan end.
                        ActionCreator_F.CreateActionWithDispatchNotDefined(
                            "UPDATE:VIEW:TITLE_FUNCTION_UPDATE", true)
                    }
                }
            }
        } else if (actionTypeStr.contains("PCI_SCAN:MEAS_DATA_SET")) {
            // The report must be a map whose PCI_SCAN:CELL_PARAM_LIST entry is a list of cell
            // maps.
            val dataMap = newDispData as Map<*, *>
            var cellParamList =
                dataMap["PCI_SCAN:CELL_PARAM_LIST"] as List<Map<String, Any>>

            //한개 pci의 각 beam별 데이터만 리스트로 추출
            cellParamList = getDetailData(cellParamList)

            // updateView posts its own UI work, so the list and graph update separately from the
            // marker loop.
            updateView(cellParamList)

            fragmentActivity.runOnUiThread() {
                // A report with no cells still records the position, with null PCI and RSRP, drawn
                // as a black dot without a label.
                if (cellParamList.isEmpty()) {
                    // GPS:DATA must be a list holding latitude at 0 and longitude at 1. No point is
                    // recorded while the key is absent.
                    val gpsInfo: List<*> =
                        this.dataStore?.GetData("GPS:DATA") as? List<*> ?: return@runOnUiThread
                    val _lat = NumbersUtil.convertType<Double>(
                        Double::class.javaPrimitiveType,
                        gpsInfo[0]
                    )
                    val _lon = NumbersUtil.convertType<Double>(
                        Double::class.javaPrimitiveType,
                        gpsInfo[1]
                    )
                    val outdoorLocation = EUM_FIELD_CHECK.Location(_lat, _lon, EUM_FIELD_CHECK.PciScanData(null, null))

                    outdoorData.add(outdoorLocation)

                    // Already on the UI thread, so Activity.runOnUiThread runs the drawing at
                    // once.
                    fragmentActivity.runOnUiThread() {
                        drawMapArea(outdoorLocation)
                    }
                }
                else {
                    // Every cell entry, including each beam of the same PCI, becomes its own
                    // Location and marker at the same position.
                    for (i in cellParamList.indices) {
                        val pciNum = NumbersUtil.convertType<Int?>(
                            Int::class.javaPrimitiveType,
                            cellParamList[i]["PCI_SCAN:CELL_PARAM:PCI"]
                        )
                        // The feature flag picks the RSRP field stored in the Location. The list
                        // and graph always use PSS_RSRP.
                        val rsrp = if (FeatureCSA.SUPPORT_ALG_ROLLBACK) NumbersUtil.convertType<Float?>(
                            Float::class.javaPrimitiveType,
                            cellParamList[i]["PCI_SCAN:CELL_PARAM:SSB_RSRP"]
                        ) else
                            NumbersUtil.convertType<Float?>(
                            Float::class.javaPrimitiveType,
                            cellParamList[i]["PCI_SCAN:CELL_PARAM:PSS_RSRP"]
                        )

                        // GPS is re-read per entry. A missing key returns from the whole block, so
                        // entries before it stay recorded and later ones are dropped.
                        val gpsInfo: List<*> =
                            this.dataStore?.GetData("GPS:DATA") as? List<*> ?: return@runOnUiThread
                        val _lat = NumbersUtil.convertType<Double>(
                            Double::class.javaPrimitiveType,
                            gpsInfo[0]
                        )
                        val _lon = NumbersUtil.convertType<Double>(
                            Double::class.javaPrimitiveType,
                            gpsInfo[1]
                        )
                        val outdoorLocation = EUM_FIELD_CHECK.Location(_lat, _lon, EUM_FIELD_CHECK.PciScanData(pciNum, rsrp))

                        outdoorData.add(outdoorLocation)

                        fragmentActivity.runOnUiThread() {
                            drawMapArea(outdoorLocation)
                        }
                    }
                }
            }
        }
    }

    /**
     * Shows one button per PCI in the comma-separated station ID and hides the rest. For example,
     * "101, 205,,310" gives three visible buttons labelled 101, 205 and 310 and 27 hidden ones.
     */
    private fun setPciSetting(stationID: String) {
        println("setPciSetting ${stationID}")
        val pciArray = stationID.split(",").filter { i -> i.isNotEmpty() }

        // An empty string gives no PCIs, so every button is hidden.
        for (i in pciArray.indices) {
            pciItems[i].text = pciArray[i].trim()

            // Each visible button reopens the PCI dialog with its own captured index.
            pciItems[i].setOnClickListener {
                ActionCreator_F.CreateActionWithDispatchNotDefined(
                        "UI:ACTION:DIALOG:PRIVATE5G:PCI:SETTING:SHOW",
                        i
                )
            }

            pciItems[i].visibility = View.VISIBLE
        }
        for (i in pciArray.size..<MAX_PCI) {
            pciItems[i].text = ""
            pciItems[i].visibility = View.GONE
        }

        // The add button disappears once all MAX_PCI slots are used.
        if (pciArray.size >= MAX_PCI) {
            binding.lyContentSetting.btnAdd.visibility = View.GONE
        } else {
            binding.lyContentSetting.btnAdd.visibility = View.VISIBLE
        }

        // Posted so the scroll runs after layout, bringing the last PCI into view.
        binding.lyContentSetting.btnHSView.post {
            binding.lyContentSetting.btnHSView.fullScroll(View.FOCUS_RIGHT)
        }
    }

    /**
     * Shows the TDD pattern as a 10-cell slot row of D, S and U and a 20-cell symbol row of D, G
     * and U. Only the first 14 symbol cells are visible. Defaults are 3 DL and 1 UL slots and 10
     * DL and 2 UL symbols.
     */
    private fun updateTDDConfig() {
        val dlSlot = NumbersUtil.convertType<Int>(
            Int::class.javaPrimitiveType,
            dataStore.GetData("PRIVATE5G:SLOT:DL", 3)
        )
        val ulSlot = NumbersUtil.convertType<Int>(
            Int::class.javaPrimitiveType,
            dataStore.GetData("PRIVATE5G:SLOT:UL", 1)
        )

        val dlSymbol = NumbersUtil.convertType<Int>(
            Int::class.javaPrimitiveType,
            dataStore.GetData("PRIVATE5G:SYMBOL:DL", 10)
        )
        val ulSymbol = NumbersUtil.convertType<Int>(
            Int::class.javaPrimitiveType,
            dataStore.GetData("PRIVATE5G:SYMBOL:UL", 2)
        )

        binding.lyContentSetting.etDlSlot.setText(dlSlot.toString())
        binding.lyContentSetting.etUlSlot.setText(ulSlot.toString())

        binding.lyContentSetting.etSymbol.setText("$dlSymbol:$ulSymbol")

        binding.lyContentSetting.lySlot.removeAllViews()
        binding.lyContentSetting.lySymbol.removeAllViews()

        val slotViewList = ArrayList<View>()

        val slotMaxCount = 10
        val slotDL = dlSlot
        val slotUL = ulSlot

        // Repeats D, S, U passes until 10 views exist. The defaults give DDDSU, 5 views, per pass
        // and two passes. Each pass adds at least the S view, so the loop ends.
        while (slotViewList.size < slotMaxCount) {
            for (i in 0..<slotDL) {
                slotViewList.add(getTDDConfigView("D", R.drawable.border_blue))
            }

            slotViewList.add(getTDDConfigView("S", R.drawable.border_brown))

            for (i in 0..<slotUL) {
                slotViewList.add(getTDDConfigView("U", R.drawable.border_green))
            }
        }

        // Only the first 10 views are attached; the rest of the last pass is discarded.
        for (view in slotViewList) {
            if (binding.lyContentSetting.lySlot.childCount >= slotMaxCount) {
                break;
            }

            binding.lyContentSetting.lySlot.addView(view)
        }

        val symbolViewList = ArrayList<View>()

        val symbolMaxCount = 20
        val symbolDL = dlSymbol
        val symbolUL = ulSymbol
        // Guard symbols fill what DL and UL leave of 14, so 10 DL and 2 UL give 2. No G is added
        // when the sum is 14 or more.
        val symbolG = 14 - symbolDL - symbolUL

        // Each pass adds 14 views when DL + UL is at most 14, so the defaults need two passes to
        // pass 20.
        while (symbolViewList.size < symbolMaxCount) {
            for (i in 0..<symbolDL) {
                symbolViewList.add(getTDDConfigView("D", R.drawable.border_blue))
            }

            if (symbolG > 0) {
                for (i in 0..<symbolG) {
                    symbolViewList.add(getTDDConfigView("G", R.drawable.border_gray))
                }
            }

            for (i in 0..<symbolUL) {
                symbolViewList.add(getTDDConfigView("U", R.drawable.border_green))
            }
        }

        for (view in symbolViewList) {
            if (binding.lyContentSetting.lySymbol.childCount >= symbolMaxCount) {
                break;
            }

            // Views after the 14th are attached invisible but keep their weight, so the visible
            // pattern fills 14/20 of the row.
            if (binding.lyContentSetting.lySymbol.childCount >= 14) {
                view.visibility = View.INVISIBLE
            }

            binding.lyContentSetting.lySymbol.addView(view)
        }
    }

    /**
     * Builds an equal-width cell. Width 0 with weight 1 splits the row evenly, and marginEnd
     * leaves a 1 px gap.
     */
    private fun getTDDConfigView(text: String, border: Int): TextView {
        val view = TextView(fragmentActivity)

        val layoutParams = LinearLayout.LayoutParams(
            0, LinearLayout.LayoutParams.MATCH_PARENT, 1.0f
        ).apply {
            marginEnd = 1
        }
        view.layoutParams = layoutParams

        view.text = text
        view.setTextColor(Color.WHITE)
        view.textSize = 15f
        view.gravity = Gravity.CENTER
        view.background = fragmentActivity.getResources().getDrawable(border)

        return view
    }

    /**
     * Replaces the detail list adapter with one over a copy of the cells and redraws the bar
     * graph. It then sets the Y axis from the first cell's PSS RSRP, all on the UI thread.
     */
    private fun updateView(cellParamList: List<Map<String, Any>>) {
        // UI 표시
        fragmentActivity.runOnUiThread() {
            binding.lyContentMeas.rvDetailData.adapter =
                DetailDataAdapter(cellParamList.toMutableList()) // 데이터를 Adapter에 전달)
            val rvAdapter: RecyclerView.Adapter<*>? =
                binding.lyContentMeas.rvDetailData.adapter
            rvAdapter?.notifyDataSetChanged()
            updateDetailBarGraph(binding.lyContentMeas.graphBarType, cellParamList)

            // Graph Y axis 정리
            if (cellParamList.isNotEmpty()) {
                val offset = 30
                val pss = NumbersUtil.convertType<Float>(Float::class.javaPrimitiveType, cellParamList[0]["PCI_SCAN:CELL_PARAM:PSS_RSRP"])
                // Rounds toward zero to a multiple of 10 and adds the offset. For example, -87.5
                // gives -80 + 30 = -50, so the axis runs from -150 to -50.
                val lv = (pss - (pss % 10)) + offset
                binding.lyContentMeas.graphBarType.updateYAxis(lv - 100, lv.toFloat())
            }
        }
    }

    /**
     * Builds one bar per PCI, valued at that PCI's strongest PSS RSRP. The input must be grouped
     * by PCI, as getDetailData returns it.
     */
    private fun updateDetailBarGraph(target: GraphContainer, cellParamList: List<Map<String, Any>>) {
        val drawData = Lists.newArrayList<VerticalBarGraphVO.VerticalBarVO>()

        var pciNum: Int?
        var prePciNum = -1
        var topDate = Double.MIN_VALUE

        for (cellParam in cellParamList) {
            val fData = NumbersUtil.convertType<Double>(Double::class.javaPrimitiveType, cellParam["PCI_SCAN:CELL_PARAM:PSS_RSRP"])

            pciNum =
                NumbersUtil.convertType<Int?>(Int::class.javaPrimitiveType, cellParam["PCI_SCAN:CELL_PARAM:PCI"])

            // A change of PCI starts a new bar holding this beam's value.
            if (pciNum == null || prePciNum != pciNum) {
                prePciNum = pciNum!!
                topDate = fData

                val ssbIdx =
                    NumbersUtil.convertType<Int?>(Int::class.java, cellParam["PCI_SCAN:CELL_PARAM:SSB_IDX"])

                val pciColor = PCI_SCAN_ColorMap.getPCIColor(pciNum)

                // The SSB index is shown in parentheses and omitted only when it equals -999999.
                val subName = if (ssbIdx == null || ssbIdx != -999999) "($ssbIdx)" else null

                val data = VerticalBarGraphVO.VerticalBarVO(pciNum.toString(), subName, topDate, pciColor)
                drawData.add(data)
            } else if (topDate < fData) {
                topDate = fData

                drawData.removeAt(drawData.size - 1)

                val ssbIdx =
                    NumbersUtil.convertType<Int?>(Int::class.java, cellParam["PCI_SCAN:CELL_PARAM:SSB_IDX"])

                val pciColor = PCI_SCAN_ColorMap.getPCIColor(pciNum!!)

                val subName = if (ssbIdx == null || ssbIdx != -999999) "($ssbIdx)" else null

                val data = VerticalBarGraphVO.VerticalBarVO(pciNum.toString(), subName, topDate, pciColor)
                drawData.add(data)
            }
        }

        val vertInfo = VerticalBarGraphVO(drawData)
        target.setVerticalBarGraphVO(vertInfo);

        // The redraw goes through the update gate and is queued if another update holds it.
        updateGraphContainer(target, false)
    }

    private fun saveSetting() {
    }

    /**
     * Empties the list to its placeholder row and clears the bar graph, posted to the UI thread.
     */
    private fun clearView() {
        fragmentActivity.runOnUiThread() {
            binding.lyContentMeas.rvDetailData.adapter = DetailDataAdapter(ArrayList()) // 데이터를 Adapter에 전달)
            val rvAdapter: RecyclerView.Adapter<*>? =
                binding.lyContentMeas.rvDetailData.adapter
            rvAdapter?.notifyDataSetChanged()
            updateDetailBarGraph(binding.lyContentMeas.graphBarType, ArrayList())
        }
    }

    private fun updateGraphContainer(container: GraphContainer, isForced: Boolean) {
        //graph view가 반응할 수 있는 시간(기준:100ms)을 가지도록 큐를 만들어서 순차적으로 동작
        synchronized(containerQueue) {
            if (isForced) {
                isUpdateProcessing = true
                container.update()

                // A new Timer is created per update. The release runs on the Timer's own thread,
                // so a queued container's update() runs there. cancel() inside run makes it the
                // Timer's last task.
                val timer = Timer()
                timer.schedule(object : TimerTask() {
                    override fun run() {
                        timer.cancel()
                        synchronized(containerQueue) {
                            if (containerQueue.size == 0) {
                                isUpdateProcessing = false
                            } else {
                                val nextC = containerQueue[0]
                                containerQueue.removeAt(0)
                                // A JVM monitor is re-entrant, so this nested forced call inside
                                // the synchronized block does not deadlock.
                                updateGraphContainer(nextC, true)
                            }
                        }
                    }
                }, 100)
            } else {
                // While the gate is held, a container is queued at most once; otherwise the update
                // starts at once.
                if (isUpdateProcessing) {
                    if (!containerQueue.contains(container)) {
                        containerQueue.add(container);
                    }
                } else {
                    updateGraphContainer(container, true)
                }
            }
        }
    }

    /**
     * Reorders cells so each PCI's beams are adjacent. PCIs keep their first-appearance order and
     * beams keep their input order. For example, PCIs 5, 7, 5, 9, 7 become 5, 5, 7, 7, 9.
     */
    private fun getDetailData(cellParamList: List<Map<String, Any>>): List<Map<String, Any>> {
        val finalCellParamList = Lists.newArrayList<Map<String, Any>>()

        val checkPCIList = Lists.newArrayList<Int>()
        var _pciNum: Int?
        val _repeatCount = cellParamList.size
        var _currPCI: Int?
        //beam 체크
        for (i in 0..<_repeatCount) {
            _pciNum =
                NumbersUtil.convertType<Int?>(Int::class.java, cellParamList[i]["PCI_SCAN:CELL_PARAM:PCI"])

            // A PCI already gathered is skipped, so each cell lands in the result exactly once.
            if (checkPCIList.contains(_pciNum)) {
                continue
            } else {
                checkPCIList.add(_pciNum!!)
            }

            for (cellParam in cellParamList) {
                _currPCI =
                    NumbersUtil.convertType<Int?>(Int::class.java, cellParam["PCI_SCAN:CELL_PARAM:PCI"])
                if (_pciNum == _currPCI) {
                    finalCellParamList.add(cellParam)
                }
            }
        }

        return finalCellParamList
    }

    /**
     * A green dot of radius 15 centred in a 50 x 50 bitmap, anchored at its centre. Each completed
     * save adds another one.
     */
    private fun drawCurrentLocation(lat: Double, lon: Double) {
        val marker = MarkerOptions()
        val workingBitmap: Bitmap? = Bitmap
            .createBitmap(50, 50, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(workingBitmap!!)

        val paint = Paint()
        paint.setAntiAlias(true)

        val radius: Float = 15f
        paint.setColor(Color.GREEN)
        canvas.drawCircle(50 / 2f, 50 / 2f, radius, paint)

        marker.icon(BitmapDescriptorFactory.fromBitmap(workingBitmap))
            .position(LatLng(lat, lon))
            .anchor(0.5f, 0.5f)

        if (mapFragment != null) {
            mapFragment!!.drawMarker(marker)
        }
    }

    /**
     * Returns a mutable, rescaled copy of the bitmap with one grid cell painted for the point.
     * Callers chain the result to paint all points. The floor plan view must already have a
     * non-zero size, or createScaledBitmap throws.
     */
    internal fun drawPoint(bitmap: Bitmap, point: EUM_FIELD_CHECK.Point): Bitmap {
        val workingBitmap: Bitmap? = Bitmap.createScaledBitmap(
            bitmap,
            binding.lyContentMeas.ivFloorPlan.width,
            binding.lyContentMeas.ivFloorPlan.height, true
        )

        val copyBitmap: Bitmap = workingBitmap!!.copy(Bitmap.Config.ARGB_8888, true)
        val canvas = Canvas(copyBitmap)

        val paint = Paint()
        paint.setAntiAlias(true)

        // Grid size comes from the store, with defaults of 5 columns and 4 rows. Integer division
        // below leaves leftover pixels at the right and bottom.
        val columnCount: Int = NumbersUtil.convertType<Int?>(
            Int::class.java,
            this.dataStore.GetData("PRIVATE5G:INDOOR:COLUMN:COUNT", 5)
        )!!.toInt()
        val rowCount: Int = NumbersUtil.convertType<Int?>(
            Int::class.java,
            this.dataStore.GetData("PRIVATE5G:INDOOR:ROW:COUNT", 4)
        )!!.toInt()

        val baseWidth = binding.lyContentMeas.ivFloorPlan.width / columnCount
        val baseHeight = binding.lyContentMeas.ivFloorPlan.height / rowCount

        // The index runs row by row. With 5 columns, index 7 is column 2, row 1.
        val cX = point.index % columnCount
        val cY = point.index / columnCount

        if (point.isSkip) {
            paint.setColor(Color.rgb(191, 191, 191))
            paint.setAlpha(127)
        } else {
            paint.setColor(getColor(point.average))
            // currentAlpha 80 gives an alpha of 255 - 204 = 51.
            paint.setAlpha((255f - (255f * (currentAlpha / 100f))).toInt())
        }
        paint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD))
        val sx = baseWidth * cX
        val sy = baseHeight * cY
        val ex = baseWidth * (cX + 1)
        val ey = baseHeight * (cY + 1)
        val rect: RectF = RectF(
            sx.toFloat(),
            sy.toFloat(),
            ex.toFloat(),
            ey.toFloat()
        )
        // The finally block restores this saved state on every path.
        val checkpoint = canvas.save()
        try {
            canvas.drawRect(rect, paint)

            if (point.isSkip) {
                paint.setColor(Color.rgb(127, 127, 127))
                paint.setTextSize(48f)

                val text = "SKIP"

                val textWidth = paint.measureText(text)
                val metrics = paint.getFontMetrics()
                val textHeight = metrics.descent - metrics.ascent

                canvas.drawText(
                    text,
                    sx + ((ex - sx) / 2 - textWidth / 2),
                    sy + ((ey - sy) / 2 + textHeight / 2), paint
                )
            } else {
                paint.setColor(Color.RED)
                paint.setTextSize(32f)

                val text = point.text

                // Lines start a quarter of the cell width in. The first baseline sits one line
                // height above the cell's middle, and each later line moves down by one line
                // height.
                if (text != null) {
                    val metrics = paint.getFontMetrics()
                    val textHeight = metrics.descent - metrics.ascent

                    val lines = text.split("\n")

                    for (i in lines.indices) {
                        val line: String = lines.get(i)
                        canvas.drawText(
                            line,
                            (sx + (ex - sx) / 4).toFloat(), ((sy + ((ey - sy) / 2 - textHeight)) + textHeight * i), paint
                        )
                    }
                }
            }
        } finally {
            canvas.restoreToCount(checkpoint)
        }

        return copyBitmap
    }

    /**
     * Maps RSRP linearly onto colorArray between currentMin and currentMax. With -120..-40 and 64
     * colours the step is 1.25 dB, so -100 gives index 16. Values below the range take the first
     * colour and values at or above the top take the last.
     */
    private fun getColor(rsrp: Float): Int {
        val min = currentMin
        val max = currentMax
        var color = 0
        if (rsrp < min) {
            color = colorArray[0]
        } else if (rsrp >= max) {
            color = colorArray[colorArray.size - 1]
        } else {
            // Values at or above max are handled above, so the computed index stays below
            // colorArray.size.
            val d = (max - min).toDouble() / colorArray.size
            color = colorArray[((rsrp - min) / d).toInt()]
        }

        return color
    }

    // Draws every indoor point onto a scaled copy of this bitmap
    private suspend fun Bitmap.awaitBitmapWithPoints(): Bitmap = coroutineScope {
        // coroutineScope adds no thread switch, so each drawPoint runs on the caller's dispatcher,
        // and each step draws on the previous result.
        var bitmap = this@awaitBitmapWithPoints
        for (point in indoorData) {
            bitmap = drawPoint(bitmap, point)
        }
        bitmap
    }

    /**
     * Draws a 150 x 50 marker with a dot of radius 12.5 centred in the left 50 px and the RSRP
     * value starting at x = 50. The horizontal anchor 25 / 150 puts the dot's centre on the
     * coordinate.
     */
    private fun drawMapArea(location: EUM_FIELD_CHECK.Location) {
        val marker = MarkerOptions()
        val baseWSize = 150.0f
        val baseHSize = 50.0f
        val workingBitmap: Bitmap? = Bitmap
            .createBitmap(baseWSize.toInt(), baseHSize.toInt(), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(workingBitmap!!)

        val paint = Paint()
        val textPaint = Paint()
        textPaint.setStyle(Paint.Style.STROKE)
        textPaint.setStrokeWidth(0.5f)
        textPaint.setColor(Color.BLACK)

        paint.setAntiAlias(true)

        // A sample without RSRP gets a black dot and an empty label.
        if (location.pciScanData.rsrp == null) {
            paint.setColor(Color.BLACK)
        } else {
            paint.setColor(getColor(location.pciScanData.rsrp!!))
        }

        paint.textSize = 24f
        textPaint.textSize = 24f
        val metrics = paint.fontMetrics
        val textHeight = metrics.descent - metrics.ascent
        canvas.drawCircle(baseHSize / 2, baseHSize / 2, baseHSize / 4, paint)
        val rsrp = if (location.pciScanData.rsrp == null) "" else String.format(Locale.US, "%.2f", location.pciScanData.rsrp)
        // The label is drawn filled and then stroked in black at 0.5 px, giving it an outline. Its
        // baseline sits a quarter of the text height below the vertical middle.
        canvas.drawText(rsrp, baseHSize, baseHSize / 2 + textHeight / 4, paint)
        canvas.drawText(rsrp, baseHSize, baseHSize / 2 + textHeight / 4, textPaint)

        marker.icon(BitmapDescriptorFactory.fromBitmap(workingBitmap))
            .position(LatLng(location.latitude, location.longitude))
            .anchor(baseHSize / 2 / baseWSize, 0.5f)

        if (mapFragment != null) {
            mapFragment!!.drawMarker(marker)
        }
    }

    /**
     * Returns the first address line of Geocoder's best match. It returns an empty string with a
     * toast when the service fails, the coordinates are rejected or nothing is found. The lookup
     * blocks the calling thread.
     */
    private fun getCurrentAddress(
        latitude: Double,
        longitude: Double
    ): String {
        val geocoder = Geocoder(fragmentActivity, Locale.getDefault())

        val addresses: List<Address?>?

        try {
            // Asks for at most one result.
            addresses = geocoder.getFromLocation(
                latitude,
                longitude,
                1
            )
        } catch (ioException: IOException) {
            Toast.makeText(fragmentActivity, "Location service not available", Toast.LENGTH_LONG)
                .show()
            return ""
        } catch (illegalArgumentException: IllegalArgumentException) {
            Toast.makeText(fragmentActivity, "GPS coordinate values are incorrect.", Toast.LENGTH_LONG)
                .show()
            return ""
        }

        // The empty case falls through to the final return of an empty string after the toast.
        if (addresses == null || addresses.isEmpty()) {
            Toast.makeText(fragmentActivity, "Address not found.", Toast.LENGTH_LONG).show()
        } else {
            val address =
                addresses.get(0)
            return address!!.getAddressLine(0)
        }

        return "";
    }

    /**
     * Creates a hidden 52 dp wide button and adds it to the button layout at once. The 5 dp start
     * margin is then set on the layout params that the parent holds.
     */
    private fun createPCIButton(text: String): Button {
        val btn = Button(binding.root.context)
        val layoutParams = LinearLayout.LayoutParams(
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                52.0f,
                binding.root.context.resources.displayMetrics
            ).toInt(), LinearLayout.LayoutParams.WRAP_CONTENT
        )

        btn.layoutParams = layoutParams

        // Adding first means btn.layoutParams below is the object the parent uses; reassigning it
        // applies the margin.
        binding.lyContentSetting.btnLayout.addView(btn)

        // Set margins using layout params
        val newLayoutParams = btn.layoutParams as ViewGroup.MarginLayoutParams
        newLayoutParams.marginStart = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            5f,
            binding.root.context.resources.displayMetrics
        ).toInt()

        btn.layoutParams = newLayoutParams

        btn.background = binding.root.context.resources
            .getDrawable(R.drawable.common_dlg_btn_empty_selector)

        btn.setSingleLine(true)
        btn.maxLines = 1
        btn.ellipsize = TextUtils.TruncateAt.END

        btn.setTextColor(Color.WHITE)
        btn.isAllCaps = false

        btn.elevation = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            20.0f,
            binding.root.context.resources.displayMetrics
        )

        btn.gravity = Gravity.CENTER
        btn.textSize = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            9f,
            binding.root.context.resources.displayMetrics
        )

        btn.text = text

        // Starts hidden; setPciSetting shows one button per configured PCI.
        btn.visibility = View.GONE

        return btn
    }

    override fun getLayoutID(): Int {
        return R.layout.content_private5g_field_check
    }

    /**
     * Lists one row per cell entry. An empty list still yields a single placeholder row.
     */
    private inner class DetailDataAdapter(val data: MutableList<Map<*, *>>) :
        RecyclerView.Adapter<DetailDataAdapterHolder>() {
        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): DetailDataAdapterHolder {
            val binding = ContentPrivate5gMeasItemBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
            // Rows take the list width minus the scrollbar width. Before layout that width is 0 or
            // less, so the row falls back to MATCH_PARENT.
            return DetailDataAdapterHolder(binding).apply {
                this@PRIVATE5G_SERVICE_AREA_OUTDOOR_TEST.binding.lyContentMeas.rvDetailData.let { rv ->

                    val viewWidth = rv.width - rv.scrollBarSize
                    if (viewWidth <= 0) {
                        itemView.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                    } else {
                        itemView.layoutParams.width = viewWidth
                    }
                }
            }
        }

        override fun onBindViewHolder(
            holder: DetailDataAdapterHolder,
            position: Int
        ) {
            if (data.isEmpty()) {
                holder.updateHolder(null)
            } else {
                holder.updateHolder(data[position])
            }
        }

        /**
         * Returning 1 for empty data keeps a "-" placeholder row visible.
         */
        override fun getItemCount(): Int {
            val cnt = data.size

            return if (cnt == 0) 1 else cnt
        }
    }

    /**
     * Shows a cell's PCI and PSS RSRP in the PCI's colour, or "-" in white for the placeholder
     * row.
     */
    private inner class DetailDataAdapterHolder(private val binding: ContentPrivate5gMeasItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        val strNon: String = "-"

        fun updateHolder(cellParam: Map<*, *>?) {
            if (cellParam == null) {
                binding.tvPCI.text = strNon;
                binding.tvSsbRSRP.text = strNon;

                binding.tvPCI.setTextColor(Color.WHITE)
                binding.tvSsbRSRP.setTextColor(Color.WHITE)
            } else {
                val pciNum =
                    NumbersUtil.convertType<Int?>(Int::class.java, cellParam["PCI_SCAN:CELL_PARAM:PCI"])
                // pci Color변경
                val pciColor = PCI_SCAN_ColorMap.getPCIColor(pciNum!!)

                // Both views get the PCI's colour; each value is checked separately, so one can
                // show "-" while the other shows a number.
                invalidCheckNSetText(binding.tvPCI, pciNum, true, pciColor)
                invalidCheckNSetText(binding.tvSsbRSRP, cellParam["PCI_SCAN:CELL_PARAM:PSS_RSRP"], false, pciColor)
            }
        }

        /**
         * When PCI_SCAN.invalidDataCheck flags the value, the view shows "-". Otherwise it shows
         * an integer or a number with two decimals, and the colour is applied either way.
         */
        fun invalidCheckNSetText(tv: TextView, value: Any?, isIntType: Boolean, color: Int) {
            if (PCI_SCAN.invalidDataCheck(value)) {
                tv.text = strNon
            } else {
                val numberStr = if (isIntType) String.format(
                    "%d",
                    NumbersUtil.convertType<Int?>(Int::class.javaPrimitiveType, value)
                )
                else String.format(
                    "%.2f",
                    NumbersUtil.convertType<Float?>(Float::class.javaPrimitiveType, value)
                )
                tv.text = numberStr
            }

            tv.setTextColor(color)
        }
    }
}

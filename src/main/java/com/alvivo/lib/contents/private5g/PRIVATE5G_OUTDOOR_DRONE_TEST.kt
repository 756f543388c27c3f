/*
 * Runs a field-measurement screen for a private 5G setup with three panels: settings (center and
 * SSB frequency, bandwidth, TDD slot and symbol pattern, PCI list), a web page, and measurements
 * (map, per-PCI bar graph, detail list). The fragment registers with a data store for named
 * actions, and reloadToTarget routes each incoming action by substring to a handler that posts its
 * view work to the UI thread. While a scan runs, each PCI_SCAN measurement set is grouped by PCI
 * and shown in the list and graph. Each set is also stamped with the current GPS fix and appended
 * to outdoorData, which is dispatched as the outdoor scenario when scanning stops. Outgoing
 * changes leave as actions through CreateActionWithDispatchNotDefined, and bar-graph redraws go
 * through a shared throttling queue.
 */
package com.alvivo.lib.contents.private5g

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Typeface
import android.location.Address
import android.location.Geocoder
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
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
import com.alvivo.lib.contents.eum.EUM_FIELD_CHECK.PciScanData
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
import com.alvivo.lib.util.NumbersUtil.convertType

import java.io.IOException
import java.util.ArrayList
import java.util.HashMap
import java.util.Locale
import java.util.Timer
import java.util.TimerTask

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Shorthand used for every outgoing action in this file: it forwards the type string and payload
 * to ActionCreator_F, which creates and dispatches the action.
 */
private fun CreateActionWithDispatchNotDefined(type: String, data: Any?) = ActionCreator_F.CreateActionWithDispatchNotDefined(type, data)

/**
 * Acts as a Store_F view, so the store calls reloadToTarget for every action type registered in
 * init_registerToDataStore. onCreateView must run initUI before setListener, because the listener
 * setup needs the map fragment that initUI creates.
 */
class PRIVATE5G_OUTDOOR_DRONE_TEST : BaseFragment(), Store_F.IView_F {
    // Inflated in onCreateView before super.onCreateView, so everything after that call may use
    // it.
    lateinit var binding: ContentPrivate5gFieldCheckBinding

    private var indoorMeasureCount: Int = 0
    // True while a forced graph update is waiting out its 100 ms pause; it is read and written
    // only inside synchronized(containerQueue) in updateGraphContainer.
    private var isUpdateProcessing: Boolean = false
    // Guards the bandwidth spinner callback: after initUI clears it, the first selection callback
    // only sets it back to true, so that callback dispatches no bandwidth or SSB change.
    private var loadBWComplete: Boolean = false
    // Replaced by a new instance on every initUI call; callbacks re-read this field instead of
    // capturing it, so they act on the current map.
    private var mapFragment: EumMapFragment? = null
    // Makes the scan-start reset in the IS_SCANNING handler run only once per scan; it is cleared
    // again when scanning stops.
    private var scanningInit: Boolean = false

    // Used to hop back to the UI thread from work running on the default dispatcher.
    private val coroutineScopeMain = CoroutineScope(Dispatchers.Main)
    private val coroutineScopeDefault = CoroutineScope(Dispatchers.Default)

    // Opacity in percent for the filled floor-plan cells; drawPoint turns 80 into a paint alpha of
    // 255 - 204 = 51.
    private var currentAlpha: Int = 80
    // Lower and upper RSRP bounds that getColor spreads over colorArray; values below the minimum
    // take the first color, values at or above the maximum take the last.
    private var currentMin: Int = -120
    private var currentMax: Int = -40

    private var indoorPciScanData = ArrayList<PciScanData?>()
    private var interferenceData = ArrayList<PciScanData?>()
    // Floor-plan points drawn in turn onto the bitmap by awaitBitmapWithPoints.
    private var indoorData = ArrayList<EUM_FIELD_CHECK.Point>()
    // One entry is appended per cell (or one empty entry when no cell is found) for every PCI_SCAN
    // measurement set during a scan. It is cleared when a scan starts and dispatched as the
    // outdoor scenario when the scan stops.
    private var outdoorData = ArrayList<EUM_FIELD_CHECK.Location?>()
    // Holds MAX_PCI reusable buttons created once in initUI; setPciSetting shows the first N of
    // them and hides the rest.
    private val pciItems = ArrayList<Button?>()
    
    // FIFO of graph containers waiting for a redraw while another one is in progress; it also
    // serves as the lock for isUpdateProcessing.
    private val containerQueue = Lists.newArrayList<GraphContainer?>()

    override fun getLayoutID(): Int {
        return R.layout.content_private5g_field_check
    }

    // Registers for each action type handled in reloadToTarget. onResume calls this again, because
    // onStop unregisters the fragment.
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
    }

    // Each branch matches with contains, so any action type that includes one of the registered
    // keys lands in that branch. The first matching branch wins. Most branches post their view
    // work with runOnUiThread, because this method may be called off the UI thread.
    override fun reloadToTarget(action_f: Action_F, newDispData: Any) {
        if (getFragmentActivity() == null) {
            return
        }
        if (dataStore == null) {
            return
        }
        super.reloadToTarget(action_f, newDispData)
        val actionTypeStr = action_f.type
        // The payload is a list read as [latitude, longitude]. The map is checked for readiness
        // before posting, and checked for null again inside the runnable, because initUI may
        // replace mapFragment in between.
        if (actionTypeStr.contains("GPS:DATA")) {
            if (action_f.data is MutableList<*>) {
                val gps: List<Double> = action_f.data as MutableList<Double>
                val lat = convertType(Double::class.java, gps[0])
                val lng = convertType(Double::class.java, gps[1])

                val mapFragment = mapFragment
                if (mapFragment != null && mapFragment.isReady()) {
                    getFragmentActivity().runOnUiThread(Runnable {
                        if (this.mapFragment != null) {
                            this.mapFragment!!.setCurrentPosition(LatLng(lat, lng))
                        }
                    })
                }
            }
        } else if (actionTypeStr.contains("PRIVATE5G:LOCATION:SAVE")) {
            // Requests a map snapshot. The callback then reads the latest GPS fix from the store,
            // puts a green marker at it, and dispatches the snapshot bitmap, latitude, longitude
            // and geocoded address. The marker is drawn after the snapshot has been delivered, so
            // it is added to the live map.
            getFragmentActivity().runOnUiThread(Runnable {
                if (mapFragment != null && mapFragment!!.isReady()) {
                    mapFragment!!.SetSnapshotCallback { memory ->
                        val gpsData = this@PRIVATE5G_OUTDOOR_DRONE_TEST.dataStore.GetData("GPS:DATA") as MutableList<Double>
                        val latitude = convertType(Double::class.java, gpsData[0])
                        val longitude = convertType(Double::class.java, gpsData[1])
                        drawCurrentLocation(latitude, longitude)
                        CreateActionWithDispatchNotDefined("SET:PARM:PRIVATE5G:LOCATION:BITMAP", memory)
                        CreateActionWithDispatchNotDefined("SET:PARM:PRIVATE5G:LATITUDE", latitude)
                        CreateActionWithDispatchNotDefined("SET:PARM:PRIVATE5G:LONGITUDE", longitude)
                        CreateActionWithDispatchNotDefined(
                            "SET:PARM:PRIVATE5G:ADDRESS", getCurrentAddress(latitude, longitude)
                        )
                    }
                }
            })
        } else if (actionTypeStr.contains("PRIVATE5G:CENTER_FREQ")) {
            // The store value is in Hz and is shown in MHz with two decimals; 3,750,000,000
            // becomes "3750.00".
            getFragmentActivity().runOnUiThread(Runnable {
                val centerFreq = convertType(Long::class.java, newDispData)
                val centerFreqMHz = centerFreq / 1e6f
                binding.lyContentSetting.tvCenterFreq.setText(String.format("%.2f", centerFreqMHz))
            })
        } else if (actionTypeStr.contains("PRIVATE5G:SSB_FREQ")) {
            getFragmentActivity().runOnUiThread(Runnable {
                val ssbFreq = convertType(Long::class.java, newDispData)
                val ssbFreqMHz = ssbFreq / 1e6f
                binding.lyContentSetting.tvSSBFreq.setText(String.format("%.2f", ssbFreqMHz))
            })
        } else if (actionTypeStr.contains("PRIVATE5G:TDD:CONFIG:UPDATE")) {
            // The TDD values are read from the store inside updateTDDConfig, so the payload of
            // this action is ignored.
            getFragmentActivity().runOnUiThread(Runnable { updateTDDConfig() })
        } else if (actionTypeStr.contains("PRIVATE5G:STATION:ID")) {
            getFragmentActivity().runOnUiThread(Runnable {
                // The payload is a comma-separated list of PCIs; setPciSetting turns it into the
                // visible PCI buttons.
                val stationID = newDispData as String
                setPciSetting(stationID)

            })
        } else if (actionTypeStr.contains("PRIVATE5G:IS_SCANNING")) {
            getFragmentActivity().runOnUiThread(Runnable {
                // A true payload starts or continues a scan; false stops it.
                val isScanning = newDispData as Boolean
                if (isScanning == true) {
                    saveSetting()
                    // Only the first true after a stop resets anything. It hides the settings,
                    // clears the collected data and the map, shows the measurement panel with the
                    // map, and dispatches a false title-function update.
                    if (!scanningInit) {
                        scanningInit = true
                        binding.lyContentSetting.root.visibility = View.INVISIBLE
                        indoorMeasureCount = 0
                        indoorPciScanData.clear()
                        interferenceData.clear()
                        indoorData.clear()
                        outdoorData.clear()

                        binding.lyContentMeas.root.visibility = View.VISIBLE
                        binding.lyContentMeas.graphBarType.visibility = View.VISIBLE
                        binding.lyContentWebView.root.visibility = View.INVISIBLE
                        binding.lyContentMeas.ivFloorPlan.visibility = View.INVISIBLE
                        binding.lyContentMeas.containerMap.visibility = View.VISIBLE
                        if (mapFragment != null) {
                            mapFragment!!.clear()
                        }

                        clearView()
                        CreateActionWithDispatchNotDefined(
                            "UPDATE:VIEW:TITLE_FUNCTION_UPDATE",
                            false
                        )
                    }
                } else {
                    // The settings panel is hidden only while a scan is active, so a false payload
                    // with no running scan does nothing.
                    if (binding.lyContentSetting.root.visibility == View.INVISIBLE) {
                        scanningInit = false
                        binding.lyContentSetting.root.visibility = View.VISIBLE
                        // Hands the locations gathered during this scan to the store as the
                        // outdoor scenario, then brings back the settings panel and dispatches a
                        // true title-function update.
                        CreateActionWithDispatchNotDefined(
                            "SET:PARM:PRIVATE5G:CREATE:OUTDOOR:SCENARIO",
                            outdoorData
                        )
                        binding.lyContentMeas.ivFloorPlan.visibility = View.INVISIBLE
                        binding.lyContentMeas.containerMap.visibility = View.VISIBLE
                        binding.lyContentMeas.graphBarType.visibility = View.INVISIBLE
                        CreateActionWithDispatchNotDefined(
                            "UPDATE:VIEW:TITLE_FUNCTION_UPDATE",
                            true
                        )
                    }

                }
            })
        } else if (actionTypeStr.contains("PCI_SCAN:MEAS_DATA_SET")) {
            // The payload is a map whose PCI_SCAN:CELL_PARAM_LIST entry holds one map per detected
            // cell or beam. The list is grouped by PCI before it is shown.
            val dataMap = newDispData as MutableMap<String?, Any?>
            var cellParamList = dataMap.get("PCI_SCAN:CELL_PARAM_LIST") as MutableList<MutableMap<String?, Any?>?>
            cellParamList = getDetailData(cellParamList)
            updateView(cellParamList)

            getFragmentActivity().runOnUiThread(
                Runnable {
                    // With no cells detected, a location is still recorded with empty PCI and
                    // RSRP, so the scan track keeps the point.
                    if (cellParamList.isEmpty()) {
                        val gpsData = this@PRIVATE5G_OUTDOOR_DRONE_TEST.dataStore.GetData("GPS:DATA") as MutableList<Double>
                        val latitude = convertType(Double::class.java, gpsData[0])
                        val longitude = convertType(Double::class.java, gpsData[1])


                        val data = PciScanData(null, null)
                        val loc = EUM_FIELD_CHECK.Location(latitude, longitude, data)
                        outdoorData.add(loc)
                    } else {
                        // Every cell entry becomes its own Location at the same GPS fix; three
                        // cells in one set give three entries with identical coordinates.
                        for (i in cellParamList.indices) {
                            val pci = convertType(Int::class.java, cellParamList[i]?.get("PCI_SCAN:CELL_PARAM:PCI"))
                            // The recorded RSRP is the SSB value when
                            // FeatureCSA.SUPPORT_ALG_ROLLBACK is on, and the PSS value otherwise.
                            // The list and bar graph always show PSS.
                            val rsrp = if (FeatureCSA.SUPPORT_ALG_ROLLBACK)
                                convertType(Float::class.java, cellParamList[i]?.get("PCI_SCAN:CELL_PARAM:SSB_RSRP"))
                            else convertType(Float::class.java, cellParamList[i]?.get("PCI_SCAN:CELL_PARAM:PSS_RSRP"))

                            val gpsData = this@PRIVATE5G_OUTDOOR_DRONE_TEST.dataStore.GetData("GPS:DATA") as MutableList<Double>
                            val latitude = convertType(Double::class.java, gpsData[0])
                            val longitude = convertType(Double::class.java, gpsData[1])

                            val data = PciScanData(pci, rsrp)
                            val loc = EUM_FIELD_CHECK.Location(latitude, longitude, data)
                            outdoorData.add(loc)
                        }
                    }
                }
            )
        }
    }

    // Re-registers with the store, which onStop undid. Then asks for a TDD refresh and a GPS fix,
    // and re-dispatches the stored center frequency so the frequency fields get filled.
    override fun onResume() {
        super.onResume()

        if (dataStore == null) {
            return
        }
        this.init_registerToDataStore()
        CreateActionWithDispatchNotDefined("UPDATE:VIEW:PRIVATE5G:TDD:CONFIG:UPDATE", true)
        CreateActionWithDispatchNotDefined("SYS:ACTION:SENSOR:GPS:REQUEST", null)
        val centerFreq = convertType(Long::class.java, dataStore.GetData("PRIVATE5G:CENTER_FREQ"))
        CreateActionWithDispatchNotDefined("SET:PARM:PRIVATE5G:CENTER_FREQ", centerFreq)

        // An empty button row means the view was rebuilt while pciItems kept the old buttons. Each
        // button is detached from its previous parent first, because a view may belong to only one
        // parent.
        if (binding.lyContentSetting.btnLayout.childCount == 0) {
            for (button in pciItems) {
                (button!!.parent as? ViewGroup)?.removeView(button)
                binding.lyContentSetting.btnLayout.addView(button)
            }
        }
    }

    override fun onStop() {
        super.onStop()

        if (dataStore == null) {
            return
        }
        // Stops store callbacks while the fragment is not visible; onResume registers again.
        dataStore.unRegisterView(this)
        saveSetting()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Set before super.onCreateView so the base class uses mRootView from this binding instead
        // of inflating its own layout.
        isUseBinding = true
        binding =
            DataBindingUtil.inflate(
                inflater,
                getLayoutID(),
                container,
                false
            )
        mRootView = binding.root

        super.onCreateView(inflater, container, savedInstanceState)

        PCI_SCAN_ColorMap.loadColorMap(getFragmentActivity())

        // Dispatches an account map whose six fields (password, division, team, name, username,
        // level) are all empty strings, then asks the store to load the task lists.
        val account: MutableMap<String?, String?> = HashMap<String?, String?>()
        account.put("password", "")
        account.put("division", "")
        account.put("team", "")
        account.put("name", "")
        account.put("username", "")
        account.put("level", "")
        CreateActionWithDispatchNotDefined("SET:PARM:PRIVATE5G:ACCOUNT", account)
        CreateActionWithDispatchNotDefined("SET:PARM:PRIVATE5G:TASKS:LOAD", true)
        CreateActionWithDispatchNotDefined("SET:PARM:PRIVATE5G:ASSIGNED:TASKS:LOAD", true)
        scanningInit = false
        loadBWComplete = false

        // initUI must come first: it creates mapFragment, and setListener attaches the map
        // listener only when mapFragment is not null.
        initUI()
        setListener()

        // The screen opens on the web page; the measurement panel appears only when a scan starts.
        binding.lyContentMeas.root.visibility = View.INVISIBLE
        binding.lyContentMeas.graphBarType.visibility = View.INVISIBLE
        binding.lyContentWebView.root.visibility = View.VISIBLE

        return mRootView
    }

    // Builds the settings widgets, the bandwidth spinner, both graphs, a new map fragment that
    // replaces any previous one, the web view, and the pool of PCI buttons. Earlier callbacks read
    // mapFragment on each use, so they switch to the new instance.
    private fun initUI() {
        val oldMapFragment = mapFragment
        this.mapFragment = MapFragmentFactory.create(E_MapType.EUM) as EumMapFragment
        binding.lyContentSetting.etCallName.init(getFragmentActivity(), "")
        binding.lyContentSetting.etAssignedBand.init(getFragmentActivity(), "")
        binding.lyContentSetting.etAssignedDate.init(getFragmentActivity(), "")
        binding.lyContentSetting.etPermissionNumber.init(getFragmentActivity(), "")
        binding.lyContentSetting.etLocation.init(getFragmentActivity(), "")
        binding.lyContentSetting.etSpreadType.init(getFragmentActivity(), "")
        binding.lyContentSetting.etAuthNumber.init(getFragmentActivity(), "")
        binding.lyContentSetting.etVendor.init(getFragmentActivity(), "")
        binding.lyContentSetting.etDlSlot.init(getFragmentActivity(), "")
        binding.lyContentSetting.etUlSlot.init(getFragmentActivity(), "")
        binding.lyContentSetting.etSymbol.init(getFragmentActivity(), "")
        binding.lyContentSetting.etDlSlot.setEnabled(false)
        binding.lyContentSetting.etUlSlot.setEnabled(false)
        binding.lyContentSetting.etSymbol.setEnabled(false)

        // Spinner entries are the first word of profiles 2 to 14, so position p stands for profile
        // p + 2. The callback sends that number as the bandwidth, then sets the SSB frequency to
        // the current center frequency.
        binding.lyContentSetting.dSpnBW.init(getFragmentActivity(), arrayOf<String?>(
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
        ), null) { position ->
            if (loadBWComplete == true) {
                CreateActionWithDispatchNotDefined(
                    "SET:PARM:PRIVATE5G:BAND_WIDTH",
                            position + 2
                )
                val centerFreq = convertType(Long::class.java, dataStore.GetData("PRIVATE5G:CENTER_FREQ"))
                CreateActionWithDispatchNotDefined(
                    "SET:PARM:PRIVATE5G:SSB_FREQ",
                            centerFreq
                )
            }
            loadBWComplete = true
        }
        // Cleared just before the stored bandwidth is selected, so the callback caused by this
        // programmatic selection is swallowed. A stored bandwidth of 5 selects position 3.
        loadBWComplete = false
        binding.lyContentSetting.dSpnBW.setSelection(
            convertType(
            Int::class.java,
                    dataStore.GetData("PRIVATE5G:BAND_WIDTH")
                )
                 - 2
        )
        // Re-dispatches the stored bandwidth unchanged, because the spinner callback that would
        // normally send it is suppressed here.
        CreateActionWithDispatchNotDefined(
            "SET:PARM:PRIVATE5G:BAND_WIDTH",
            convertType(Int::class.java, dataStore.GetData("PRIVATE5G:BAND_WIDTH"))
        )

        // Starts with an empty adapter, which still shows one placeholder "-" row because
        // getItemCount returns 1 for no data.
        binding.lyContentMeas.rvDetailData.setLayoutManager(LinearLayoutManager(getFragmentActivity()))
        binding.lyContentMeas.rvDetailData.setAdapter(DetailDataAdapter(ArrayList()))

        binding.lyContentMeas.tvGraphType.setText("RSRP")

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
        // X axis runs 0 to 60 and Y axis 0 to 100 until data arrives; updateView later moves the
        // bar graph's Y range to follow the strongest cell.
        binding.lyContentMeas.graphLineType.setChartSettings(
            0.0,
            60.0,
            0f,
            100f,
            6,
            10,
            true,
            false,
            false,
            "",
            ""
        )

        binding.lyContentMeas.graphBarType.setValuesStyle(0, 0)
        binding.lyContentMeas.graphBarType.setSeriesDataShowState(0, true)
        binding.lyContentMeas.graphBarType.setMargin(true, 20, 35, 25, 10)
        binding.lyContentMeas.graphBarType.setTextBaseSize(8f)
        binding.lyContentMeas.graphBarType.setShowCenterAxes(false)
        binding.lyContentMeas.graphBarType.setShowXEdgeLabel(false, "", "Time")
        binding.lyContentMeas.graphBarType.setChartSettings(
            0.0,
            60.0,
            0f,
            100f,
            1,
            5,
            true,
            false,
            false,
            "",
            ""
        )

        // Skipped when the activity is gone, because a fragment transaction cannot be committed
        // then. In that case mapFragment stays created but is never attached.
        if (getFragmentActivity() != null && !getFragmentActivity().isDestroyed()) {
            val fragmentTransaction = getFragmentManager().beginTransaction()
            // Removes the previous map fragment so only one map sits in containerMap after initUI
            // runs again.
            if (oldMapFragment != null && oldMapFragment.isAdded) {
                fragmentTransaction.remove(oldMapFragment)
            }
            fragmentTransaction.add(R.id.containerMap, mapFragment!!)
            fragmentTransaction.commit()
            if (mapFragment != null) {
                mapFragment!!.iniAsync()
            }
            // Poll a few times until the map is ready, then request the initial location snapshot
            coroutineScopeDefault.launch {
                var i = 0
                // At most five tries of 300 ms each, so the initial location snapshot is given up
                // if the map is not ready within about 1.5 seconds.
                while(i<5) {
                    delay(300)
                    if ( (this@PRIVATE5G_OUTDOOR_DRONE_TEST.mapFragment != null)  &&  this@PRIVATE5G_OUTDOOR_DRONE_TEST.mapFragment!!.isReady() )
                    {
                        // This fragment is registered for PRIVATE5G:LOCATION:SAVE, whose handler
                        // in reloadToTarget takes the snapshot.
                        CreateActionWithDispatchNotDefined("UPDATE:VIEW:PRIVATE5G:LOCATION:SAVE", true)
                        break;
                    }
                    i++
                }
            }
        }

        // The page needs JavaScript and may open windows. The wide viewport and overview mode
        // scale the page to the panel width, and loading progress is mirrored to the progress bar.
        val webView: WebView = binding.lyContentWebView.webView
        webView.setWebViewClient(XcalWebViewClient())
        webView.setWebChromeClient(XcalWebChromeClient())
        webView.getSettings().setLoadWithOverviewMode(true)
        webView.getSettings().setUseWideViewPort(true)
        webView.getSettings().setJavaScriptEnabled(true)
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true)
        webView.loadUrl("http://203.0.113.10/field_web/")

        // The buttons are created only once per fragment instance; createPCIButton adds each one
        // to the button row and hides it.
        if (pciItems.isEmpty()) {
            for (i in 0..<MAX_PCI) {
                val btn = createPCIButton("")
                pciItems.add(btn)
            }
        }
    }

    // All settings buttons only dispatch UI actions that open dialogs; the values they change come
    // back through the store actions handled in reloadToTarget.
    fun setListener() {
        binding.lyContentSetting.btnAdd.setOnClickListener(View.OnClickListener {
            // An index of -1 asks the PCI dialog for a new entry; existing buttons pass their own
            // index in setPciSetting.
            CreateActionWithDispatchNotDefined(
                "UI:ACTION:DIALOG:PRIVATE5G:PCI:SETTING:SHOW",
                        -1
            )
        })

        binding.lyContentSetting.btnConfig.setOnClickListener(View.OnClickListener {
            CreateActionWithDispatchNotDefined(
                "UI:ACTION:DIALOG:PRIVATE5G:TDD:CONFIG:SHOW",
                        true
            )
        })

        // Opens the custom keypad bound to the PRIVATE5G:CENTER_FREQ key with Hz units; the value
        // entered comes back as a CENTER_FREQ action.
        binding.lyContentSetting.tvCenterFreq.setOnClickListener {
            CreateActionWithDispatchNotDefined(
                "UI:ACTION:DIALOG:CUSTOM_KEYPAD",
                CustomKeypadInfo(
                    "Center Frequency",
                            "PRIVATE5G:CENTER_FREQ",
                    CustomKeypadInfo.ValueUnitType.HZ
                )
            )
        }

        binding.lyContentSetting.tvSSBFreq.setOnClickListener(View.OnClickListener {
            CreateActionWithDispatchNotDefined(
                "UI:ACTION:DIALOG:CUSTOM_KEYPAD",
                CustomKeypadInfo(
                    "SSB Frequency",
                            "PRIVATE5G:SSB_FREQ",
                    CustomKeypadInfo.ValueUnitType.HZ
                )
            )
        })

        // Binds to the instance that initUI just created. A later initUI call without setListener
        // would leave the new map without this listener.
        if (mapFragment != null) {
            mapFragment!!.setOnMapUIEventListener(object : EumMapFragment.OnMapUIEventListener {
                override fun ChangeCurrentDiameter(position: LatLng, currentDiameter: Int) {
                }

                override fun ChangeZoomlevel(zoomLevel: Float) {
                }

                // When tracking turns on, the map is moved to its own last known location, if it
                // has one.
                override fun ChangeTrackingState(isTrack: Boolean) {
                    getFragmentActivity().runOnUiThread(Runnable {
                        if (isTrack == true) {
                            if (mapFragment != null && mapFragment!!.isReady() && mapFragment?.getCurrentLocation() != null) {
                                mapFragment!!.setCurrentPosition(mapFragment!!.getCurrentLocation())
                            }
                        }
                    })
                }
            })
        }
    }

    // Turns a comma-separated PCI string into visible buttons. Empty pieces are dropped, so "12,
    // 34,," gives buttons "12" and "34". Buttons from the piece count up to MAX_PCI are cleared
    // and hidden.
    private fun setPciSetting(stationID: String) {
        System.out.println("setPciSetting "+stationID)
        val pciArray = stationID.split(",").filter { it.isNotEmpty() }
        for (i in pciArray.size..<MAX_PCI) {
            pciItems[i]?.setText("")
            pciItems[i]?.setVisibility(View.GONE)
        }
        for (i in pciArray.indices) {
            pciItems[i]!!.setText(pciArray[i].trim())
            // Each button opens the PCI dialog with its own position, so the dialog edits that
            // entry rather than adding a new one.
            pciItems[i]!!.setOnClickListener(View.OnClickListener {
                CreateActionWithDispatchNotDefined(
                    "UI:ACTION:DIALOG:PRIVATE5G:PCI:SETTING:SHOW",
                            i
                )
            })
            pciItems[i]!!.setVisibility(View.VISIBLE)
        }
        // The add button is hidden once all MAX_PCI slots are used.
        if (pciArray.size >= MAX_PCI) {
            binding.lyContentSetting.btnAdd.setVisibility(View.GONE)
        } else {
            binding.lyContentSetting.btnAdd.setVisibility(View.VISIBLE)
        }

        // Posted so the scroll happens after the new button widths are laid out, which keeps the
        // last PCI and the add button in view.
        binding.lyContentSetting.btnHSView.post({
            binding.lyContentSetting.btnHSView.fullScroll(View.FOCUS_RIGHT)
        })
    }

    private fun getPciSetting(): String? {
        var pciString = ""
        for (i in 0..8) {
            if (pciItems[i]!!.getVisibility() == View.VISIBLE) {
                pciString += pciItems[i]!!.getText().toString() + ","
            }
        }
        if (pciString.length == 0) return ""
        else return pciString.substring(0, pciString.length - 1)
    }

    // Reads DL and UL slot counts and DL and UL symbol counts from the store, defaulting to 3, 1,
    // 10 and 2. It shows them as text and redraws both pattern rows from scratch.
    private fun updateTDDConfig() {
        val slotDL = convertType(Int::class.java, dataStore.GetData("PRIVATE5G:SLOT:DL", 3))
        val slotUL = convertType(Int::class.java, dataStore.GetData("PRIVATE5G:SLOT:UL", 1))
        val symbolDL = convertType(Int::class.java, dataStore.GetData("PRIVATE5G:SYMBOL:DL", 10))
        val symbolUL = convertType(Int::class.java, dataStore.GetData("PRIVATE5G:SYMBOL:UL", 2))

        binding.lyContentSetting.etDlSlot.setText(slotDL.toString())
        binding.lyContentSetting.etUlSlot.setText(slotUL.toString())
        binding.lyContentSetting.etSymbol.setText(symbolDL.toString() + ":" + symbolUL.toString())


        binding.lyContentSetting.lySlot.removeAllViews()
        binding.lyContentSetting.lySymbol.removeAllViews()

        val slotViewList = ArrayList<TextView>()
        val slotMaxCount = 10
        // Repeats the period D × slotDL, one S, U × slotUL until at least ten views exist. With
        // the defaults, two DDDSU periods give exactly ten. The single S keeps each pass adding at
        // least one view, so the loop ends even with zero DL and UL slots.
        while (slotViewList.size < slotMaxCount) {
            for (i in 0..<slotDL) {
                slotViewList.add(getTDDConfigView("D", R.drawable.border_blue))
            }

            slotViewList.add(getTDDConfigView("S", R.drawable.border_brown))

            for (i in 0..<slotUL) {
                slotViewList.add(getTDDConfigView("U", R.drawable.border_green))
            }
        }

        for (view in slotViewList) {
            // Only the first ten views are shown; any extra from the last period are dropped.
            if (binding.lyContentSetting.lySlot.childCount >= slotMaxCount) {
                break
            }

            binding.lyContentSetting.lySlot.addView(view)
        }

        val symbolViewList = ArrayList<TextView>()
        val symbolMaxCount = 20
        // Repeats a 14-symbol slot (D × symbolDL, G for the remainder, U × symbolUL) until at
        // least 20 views exist. With 10:2 that is DDDDDDDDDDGGUU per pass.
        while (symbolViewList.size < symbolMaxCount) {
            for (i in 0..<symbolDL) {
                symbolViewList.add(getTDDConfigView("D", R.drawable.border_blue))
            }

            // Symbols of a 14-symbol slot left over between DL and UL are guard symbols
            val count = (14 - symbolDL) - symbolUL
            if (count > 0) {
                for (i in 0..<count) {
                    symbolViewList.add(getTDDConfigView("G", R.drawable.border_gray))
                }
            }
            for (i in 0..<symbolUL) {
                symbolViewList.add(getTDDConfigView("U", R.drawable.border_green))
            }
        }

        for (view in symbolViewList) {
            if (binding.lyContentSetting.lySymbol.childCount >= symbolMaxCount) {
                break
            }
            // Views 15 to 20 are added invisible, so the row keeps 20 equal cells but shows
            // exactly one 14-symbol slot.
            if (binding.lyContentSetting.lySymbol.childCount >= 14) {
                view.visibility = View.INVISIBLE
            }
            binding.lyContentSetting.lySymbol.addView(view)
        }
    }

    // Builds one cell of a pattern row: zero width with weight 1 so all cells in the row share its
    // width equally, a 1 px end margin as separator, and the given border drawable.
    private fun getTDDConfigView(text: String?, border: Int): TextView {
        val view = TextView(getFragmentActivity())
        val layoutParams = LinearLayout.LayoutParams(
            0,
                    LinearLayout.LayoutParams.MATCH_PARENT, 1.0f
        )
        layoutParams.setMarginEnd(1)
        view.setLayoutParams(layoutParams)
        view.setText(text)
        view.setTextColor(Color.WHITE)
        view.setTextSize(15f)
        view.setGravity(Gravity.CENTER)
        view.setBackground(getFragmentActivity().getResources().getDrawable(border))

        return view
    }

    // Swaps in a new adapter holding a copy of the list, then redraws the bar graph and moves its
    // Y range to follow the first cell.
    private fun updateView(cellParamList: kotlin.collections.MutableList<MutableMap<String?, Any?>?>) {
        getFragmentActivity().runOnUiThread(Runnable {
            binding.lyContentMeas.rvDetailData.setAdapter(DetailDataAdapter(cellParamList.toMutableList()))
            binding.lyContentMeas.rvDetailData.getAdapter()?.notifyDataSetChanged()

            var container = binding.lyContentMeas.graphBarType
            updateDetailBarGraph(container, cellParamList)

            if(cellParamList.isNotEmpty())
            {
                val rsrp = convertType(Float::class.java, cellParamList[0]!!.get("PCI_SCAN:CELL_PARAM:PSS_RSRP"))
                // Truncates the PSS RSRP toward zero to a multiple of 10 and adds 30, giving a
                // 100-unit window. For -87.5: -87.5 % 10 is -7.5, so the top is -80 + 30 = -50 and
                // the range is -150 to -50.
                val revLv = rsrp - rsrp % 10 + 30
                binding.lyContentMeas.graphBarType.updateYAxis(revLv-100, revLv)
            }
        })
    }

    // Builds one bar per run of equal consecutive PCIs, keeping the highest PSS RSRP in the run
    // with that entry's SSB index. getDetailData groups the list by PCI first, so each PCI gets
    // one bar. Input 5:-90, 5:-85, 7:-100 gives bars 5 at -85 and 7 at -100.
    private fun updateDetailBarGraph(container: GraphContainer, cellParamList: kotlin.collections.MutableList<MutableMap<String?, Any?>?>) {
        val drawData: MutableList<VerticalBarGraphVO.VerticalBarVO> = Lists.newArrayList()
        var fData = 0.0
        var topData = Double.MIN_VALUE
        var prePciNum = -1


        for (cellParam in cellParamList) {
            fData = convertType(Double::class.java, cellParam?.get("PCI_SCAN:CELL_PARAM:PSS_RSRP"))
            val pciObj = cellParam?.get("PCI_SCAN:CELL_PARAM:PCI")
            val pciNum = convertType(Int::class.java, pciObj)
            // prePciNum starts at -1, so the first entry always opens a new bar.
            if (pciNum == null || prePciNum != pciNum) {
                prePciNum = pciNum
                topData = fData

                val sssIdx: Int? = convertType(Int::class.java, cellParam?.get("PCI_SCAN:CELL_PARAM:SSB_IDX"))
                val color = PCI_SCAN_ColorMap.getPCIColor(pciNum)
                var subName: String? = null
                // The SSB index is added to the bar label in parentheses unless it equals -999999.
                if (sssIdx != -999999) subName = "(" + sssIdx + ")"

                val vo = VerticalBarGraphVO.VerticalBarVO(pciNum.toString(), subName, topData, color)
                
                drawData.add(vo)
            } else if (topData < fData) {
                topData = fData
                drawData.removeAt(drawData.size - 1)

                val sssIdx: Int? = convertType(Int::class.java, cellParam?.get("PCI_SCAN:CELL_PARAM:SSB_IDX"))
                val color = PCI_SCAN_ColorMap.getPCIColor(pciNum)
                var subName: String? = null
                if (sssIdx != -999999) subName = "(" + sssIdx + ")"

                val vo = VerticalBarGraphVO.VerticalBarVO(pciNum.toString(), subName, topData, color)
                drawData.add(vo)
            }
        }
        container.setVerticalBarGraphVO(VerticalBarGraphVO(drawData))
        // Goes through the queue, so a redraw that comes while another one is pausing waits its
        // turn instead of running at once.
        updateGraphContainer(container, false)
    }

    private fun saveSetting() {

    }

    // Resets the detail list to its placeholder row and empties the bar graph; it is called when a
    // scan starts.
    private fun clearView() {
        getFragmentActivity().runOnUiThread(Runnable {
            binding.lyContentMeas.rvDetailData.setAdapter(DetailDataAdapter(ArrayList()))
            binding.lyContentMeas.rvDetailData.getAdapter()?.notifyDataSetChanged()

            var container = binding.lyContentMeas.graphBarType
            updateDetailBarGraph(container, ArrayList())
        })
    }

    // Redraws one container at a time. A forced call draws right away, then after 100 ms starts
    // the next queued container or clears isUpdateProcessing. An unforced call draws at once when
    // idle, or queues the container if it is not already waiting, so repeated requests for one
    // graph merge into one.
    private fun updateGraphContainer(container: GraphContainer, isForced: Boolean) {
        synchronized(containerQueue) {
            if (isForced == true) {
                isUpdateProcessing = true
                container.update()

                val timer = Timer()
                timer.schedule(object : TimerTask() {
                    override fun run() {
                        // Each forced draw creates its own Timer, which cancels itself once its
                        // single run starts.
                        timer.cancel()
                        synchronized(containerQueue) {
                            if (containerQueue.size == 0) {
                                isUpdateProcessing = false
                            } else {
                                val nextC = containerQueue[0]
                                containerQueue.removeAt(0)
                                updateGraphContainer(nextC!!, true)
                            }
                        }
                    }
                }, 100)
            } else {
                if (isUpdateProcessing == true) {
                    if (!containerQueue.contains(container)) {
                        containerQueue.add(container)
                    }
                } else {
                    updateGraphContainer(container, true)
                }
            }
        }
    }

    // Reorders the list so entries with the same PCI sit together, with groups in order of first
    // appearance and entries in their original order within a group. PCIs 5, 7, 5 become 5, 5, 7.
    // Each new PCI scans the whole list again, so the cost grows with the square of the list size.
    private fun getDetailData(cellParamList: MutableList<MutableMap<String?, Any?>?>): MutableList<MutableMap<String?, Any?>?> {
        val finalCellParamList = Lists.newArrayList<MutableMap<String?, Any?>?>()

        val repeatCount = cellParamList.size

        var targetPCINum: Int
        var pciNum: Int?
        val checkPCIList = Lists.newArrayList<Int>()

        for (i in 0..<repeatCount) {
            targetPCINum = convertType(Int::class.java, cellParamList.get(i)?.get("PCI_SCAN:CELL_PARAM:PCI"))

            // checkPCIList records PCIs already collected, so each group is added only once.
            if (checkPCIList.contains(targetPCINum)) {
                continue
            }
            checkPCIList.add(targetPCINum)


            for (cellParam in cellParamList) {
                pciNum = convertType(Int::class.java, cellParam?.get("PCI_SCAN:CELL_PARAM:PCI"))

                if (targetPCINum == pciNum) {
                    finalCellParamList.add(cellParam)
                }
            }
        }

        return finalCellParamList
    }

    private fun updateBitmap(bitmap: Bitmap) {
        coroutineScopeDefault.launch {
            val newBitmapArray: Bitmap = bitmap.awaitBitmapWithPoints()

            coroutineScopeMain.launch {
                binding.lyContentMeas.ivFloorPlan.setImageBitmap(newBitmapArray)
            }

            CreateActionWithDispatchNotDefined("SET:PARM:PRIVATE5G:INDOOR:PICTURE:RESULT", newBitmapArray)
        }
    }

    // Draws a 50 × 50 bitmap with a green circle of radius 15 at its center. Anchoring it at (0.5,
    // 0.5) puts the circle's center on the given coordinate.
    private fun drawCurrentLocation(latitude: Double, longitude: Double) {
        val options = MarkerOptions()

        var mutableBitmap = Bitmap.createBitmap(50, 50, Bitmap.Config.ARGB_8888)
        var canvas = Canvas(mutableBitmap)
        val paint = Paint()
        paint.setAntiAlias(true)
        paint.setColor(Color.GREEN)
        canvas.drawCircle(25f, 25f, 15f, paint)

        options
            .icon(BitmapDescriptorFactory.fromBitmap(mutableBitmap))
            .position(LatLng(latitude, longitude))
            .anchor(0.5f, 0.5f)

        if (mapFragment != null) {
            mapFragment!!.drawMarker(options)
        }
    }

    // Scales the source to the floor-plan view's size and makes a mutable ARGB_8888 copy. It then
    // fills one grid cell with the point's color and writes its text or SKIP. Rows and columns
    // come from the store, defaulting to 4 and 5. A zero-width view or zero counts are not handled
    // here.
    internal fun drawPoint(bitmap: Bitmap, point: EUM_FIELD_CHECK.Point): Bitmap {
        val width = binding.lyContentMeas.ivFloorPlan.getWidth()
        var bitmap = Bitmap.createScaledBitmap(
            bitmap, width,
            binding.lyContentMeas.ivFloorPlan.height, true
        )
        var image = bitmap.copy(Bitmap.Config.ARGB_8888, true)
        val canvas = Canvas(image)
        val paint = Paint()
        paint.setAntiAlias(true)

        val row = convertType(Int::class.java, dataStore.GetData("PRIVATE5G:INDOOR:ROW:COUNT", 4))
        val column =
            convertType(Int::class.java, dataStore.GetData("PRIVATE5G:INDOOR:COLUMN:COUNT", 5))
        val baseWidth = binding.lyContentMeas.ivFloorPlan.getWidth() / column
        val baseHeight = binding.lyContentMeas.ivFloorPlan.height / row

        // Point indices run row by row: with 5 columns, index 7 falls in column 2 of row 1.
        val targetX = point.index % column
        val targetY = point.index / column

        // Skipped cells are half-transparent grey. Measured cells take their color from getColor,
        // with alpha from currentAlpha.
        if (point.isSkip) {
            paint.setColor(Color.rgb(191, 191, 191))
            paint.setAlpha(127)
        } else {
            paint.setColor(getColor(point.average))
            paint.setAlpha((255f - (255f * (currentAlpha / 100.0f))).toInt())
        }

        paint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD))

        val rect = RectF(
            (baseWidth * targetX).toFloat(),
            (baseHeight * targetY).toFloat(),
            (baseWidth * (targetX + 1)).toFloat(),
            (baseHeight * (targetY + 1)).toFloat()
        )

        // The canvas state is restored in finally, so an exception while drawing does not leave a
        // changed canvas state.
        val checkpoint = canvas.save()
        try {
            canvas.drawRect(rect, paint)
            if (point.isSkip) {
                paint.setColor(Color.rgb(127, 127, 127))
                paint.setTextSize(48f)
                val text = "SKIP"
                val textWidth = paint.measureText(text)
                val fontMetrics = paint.getFontMetrics()
                val textHeight = fontMetrics.descent - fontMetrics.ascent

                // SKIP is centered in the cell using the measured text width and the
                // ascent-to-descent height.
                val drawX = rect.left + ((rect.width().toInt()) / 2 - textWidth / 2f)
                val drawY = rect.top + ((rect.height().toInt()) / 2 + textHeight / 2f)
                canvas.drawText(text, drawX, drawY, paint)
            } else {
                paint.setColor(Color.RED)
                paint.setTextSize(32f)
                val text: String? = point.text
                if (text != null) {
                    val fontMetrics = paint.getFontMetrics()
                    val textHeight = fontMetrics.descent - fontMetrics.ascent

                    // Multi-line text starts a quarter of the cell width in from the left. The
                    // first line sits one text height above the vertical center, and each next
                    // line is one text height lower.
                    val lines = text.split("\n")
                    var x = rect.left + ((rect.width().toInt()) / 4).toFloat()
                    var y = rect.top + ((rect.height().toInt()) / 2 - textHeight)

                    for (i in lines.indices) {
                        canvas.drawText(lines[i], x, y + textHeight * i, paint)
                    }
                }
            }
        } finally {
            canvas.restoreToCount(checkpoint)
        }

        return image
    }

    // Maps RSRP linearly onto colorArray between currentMin and currentMax. With -120 to -40 and
    // 64 colors, each color covers 1.25. An RSRP of -100 gives index 20 / 1.25 = 16.
    private fun getColor(rsrp: Float): Int {
        if (rsrp < currentMin) return colorArray[0]
        else if (rsrp >= currentMax) return colorArray[colorArray.size - 1]


        val interval: Double = ((currentMax - currentMin).toDouble() / colorArray.size).toDouble()
        val index = ((rsrp - currentMin) / interval).toInt()

        return colorArray[index]
    }

    // Draws every indoorData point in turn onto the bitmap. Each drawPoint call rescales and
    // copies the image, so the result is a new bitmap the size of the floor-plan view.
    private suspend fun Bitmap.awaitBitmapWithPoints(): Bitmap = coroutineScope {
        var bitmap = this@awaitBitmapWithPoints
        for (point in indoorData) {
            bitmap = drawPoint(bitmap, point)
        }
        bitmap
    }

    // Asks the platform Geocoder for at most one address at the coordinate and returns its first
    // address line. On an IOException, a rejected coordinate, or no match, it shows a toast and
    // returns an empty string.
    private fun getCurrentAddress(latitude: Double, longitude: Double): String? {
        val geocoder = Geocoder(getFragmentActivity(), Locale.getDefault())
        val addresses: MutableList<Address?>?
        try {
            addresses = geocoder.getFromLocation(
                latitude,
                longitude,
                1
            )
        } catch (ioException: IOException) {
            Toast.makeText(
                getFragmentActivity(),
                "Location service not available",
                Toast.LENGTH_LONG
            ).show()

            return ""
        } catch (illegalArgumentException: IllegalArgumentException) {
            Toast.makeText(
                getFragmentActivity(),
                "GPS coordinate values are incorrect.",
                Toast.LENGTH_LONG
            ).show()

            return ""
        }

        if (addresses == null || addresses.isEmpty()) {
            Toast.makeText(getFragmentActivity(), "Address not found.", Toast.LENGTH_LONG).show()
            return ""
        } else {
            val address: Address? = addresses.get(0)
            return address!!.getAddressLine(0)
        }
    }

    // Creates one hidden PCI button and adds it straight to the settings button row. The button is
    // 52 dp wide with a 5 dp start margin, and long text is cut to one line with an ellipsis. The
    // margin is set after addView, because only then do the layout params act as margin params.
    private fun createPCIButton(text: String): Button {
        var btn: Button? = null
        btn = Button(binding.root.context)

        val width = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, 52f,
            binding.root.context.resources.displayMetrics
        ).toInt()
        val lp = LinearLayout.LayoutParams(
            width,
                    ViewGroup.LayoutParams.WRAP_CONTENT
        )
        btn.setLayoutParams(lp)
        binding.lyContentSetting.btnLayout.addView(btn)

        val params = btn.getLayoutParams() as ViewGroup.MarginLayoutParams
        params.setMarginStart(
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 5f,
                binding.root.context.resources.displayMetrics
            ).toInt()
        )
        btn.setLayoutParams(params)
        btn.setBackground(
            binding.root.context.resources
                .getDrawable(R.drawable.common_dlg_btn_empty_selector)
        )

        btn.setSingleLine(true)
        btn.setMaxLines(1)
        btn.setEllipsize(TextUtils.TruncateAt.END)

        btn.setTextColor(Color.WHITE)
        btn.setAllCaps(false)
        btn.setElevation(
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 20f,
                binding.root.context.resources.displayMetrics
            )
        )
        btn.setGravity(Gravity.CENTER)
        btn.setTextSize(
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 9f,
                binding.root.context.resources.displayMetrics
            )
        )

        btn.setText(text)

        btn.setVisibility(View.GONE)

        return btn
    }

    override fun reload() {
    }

    // Mirrors page-loading progress onto the web panel's progress bar.
    inner class XcalWebChromeClient : WebChromeClient() {
        override fun onProgressChanged(view: WebView, newProgress: Int) {
            super.onProgressChanged(view, newProgress)

            binding.lyContentWebView.progressBar.setProgress(newProgress)
        }

        override fun onShowFileChooser(
            webView: WebView,
            filePathCallback: ValueCallback<Array<Uri>>,
            fileChooserParams: FileChooserParams
        ): Boolean {
            // Returns true without using filePathCallback.
            return true
        }
    }

    // Each override only calls the base implementation, so page loading keeps the default
    // WebViewClient behavior.
    inner class XcalWebViewClient : WebViewClient() {
        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
        }

        override fun onPageCommitVisible(view: WebView?, url: String?) {
            super.onPageCommitVisible(view, url)
        }
    }

    // Backs the detail list with the cell maps from one measurement set. An empty set still shows
    // one row, so the table is never blank.
    private inner class DetailDataAdapter : RecyclerView.Adapter<DetailDataAdapterHolder> {
        val data: MutableList<MutableMap<String?, Any?>?>

        constructor(data: MutableList<MutableMap<String?, Any?>?>) : super() {
            this.data = data
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DetailDataAdapterHolder {
            val binding: ContentPrivate5gMeasItemBinding =
                ContentPrivate5gMeasItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent, false
                )

            val holder = DetailDataAdapterHolder(binding)
            // Sizes each row to the list width minus the scrollbar. Before layout the width is 0
            // or less, so MATCH_PARENT is used instead.
            val width =
                (this@PRIVATE5G_OUTDOOR_DRONE_TEST.binding.lyContentMeas.rvDetailData.getWidth() - this@PRIVATE5G_OUTDOOR_DRONE_TEST.binding.lyContentMeas.rvDetailData.getScrollBarSize())
            if (width <= 0) {
                holder.itemView.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            } else {
                holder.itemView.layoutParams.width = width
            }
            return holder
        }

        override fun onBindViewHolder(holder: DetailDataAdapterHolder, position: Int) {
            if (data.isEmpty()) {
                // Only reached for the single placeholder row that getItemCount reports for empty
                // data.
                holder.updateHolder(null)
            } else {
                holder.updateHolder(data[position])
            }
        }

        override fun getItemCount(): Int {
            var cnt = data.size

            if (cnt == 0) cnt = 1

            return cnt
        }
    }

    private inner class DetailDataAdapterHolder : RecyclerView.ViewHolder {
        private val binding: ContentPrivate5gMeasItemBinding
        val strNon = "-"

        constructor(binding: ContentPrivate5gMeasItemBinding) : super(binding.root) {
            this.binding = binding
        }

        /**
         * A null map shows "-" in white in both columns. Otherwise the PCI and PSS RSRP are shown
         * in that PCI's color from the shared color map.
         */
        fun updateHolder(data: MutableMap<String?, Any?>?) {
            if (data == null) {
                binding.tvPCI.setText(strNon)
                binding.tvSsbRSRP.setText(strNon)

                binding.tvPCI.setTextColor(Color.WHITE)
                binding.tvSsbRSRP.setTextColor(Color.WHITE)
            } else {
                val pciNum = convertType(Int::class.java, data.get("PCI_SCAN:CELL_PARAM:PCI"))
                val color = PCI_SCAN_ColorMap.getPCIColor(pciNum)

                invalidCheckNSetText(binding.tvPCI, pciNum, true, color)
                invalidCheckNSetText(binding.tvSsbRSRP, data.get("PCI_SCAN:CELL_PARAM:PSS_RSRP"), false, color)
            }
        }

        /**
         * Shows "-" when PCI_SCAN.invalidDataCheck rejects the value; otherwise the value is an
         * integer or has two decimals. The color is applied in both cases.
         */
        fun invalidCheckNSetText(tv: TextView, value: Any?, isIntType: Boolean, color: Int) {
            if (PCI_SCAN.invalidDataCheck(value) == true) {
                tv.setText(strNon)
            } else {
                val sequence: CharSequence?
                if (isIntType == true) {
                    sequence = String.format(
                        "%d",
                        convertType(Int::class.java, value)
                    )
                } else {
                    sequence = String.format(
                        "%.2f",
                        convertType(Float::class.java, value)
                    )
                }
                tv.setText(sequence)
            }

            tv.setTextColor(color)
        }
    }

    companion object {
        private var indoorDataBackup = ArrayList<EUM_FIELD_CHECK.Point>()

        /**
         * An ordered gradient of 64 colors from "#0000FF" to "#FF0F00"; getColor uses index 0 for
         * the weakest RSRP and the last index for the strongest.
         */
        var colorArray: IntArray = intArrayOf(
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
        /**
         * Size of the PCI button pool and the most PCIs setPciSetting can show; at this count the
         * add button is hidden.
         */
        const val MAX_PCI: Int = 30
    }
}

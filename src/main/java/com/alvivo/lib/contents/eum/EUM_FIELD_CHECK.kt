/*
 * Runs a field-check screen with a settings panel (task fields, PCI list, TDD pattern) and a
 * measurement panel fed by PCI scan results. reloadToTarget matches each registered data-store
 * action by substring and either refreshes widgets or adds scan sets to per-type state. Indoor
 * scans average ten sets per floor-plan grid cell into Point records painted onto the plan.
 * Outdoor scans tag each set with the GPS fix as Location records, shown as map markers except for
 * drones. Stopping a scan dispatches indoorData or outdoorData as a scenario, and initUI must run
 * before setListener, which reads the mapFragment initUI creates.
 */
package com.alvivo.lib.contents.eum

import android.graphics.Color
import android.widget.Button
import com.google.common.collect.Lists
import com.alvivo.lib.contents.BaseFragment
import com.alvivo.lib.contents.databinding.ContentEumFieldCheckBinding
import com.alvivo.lib.event_processor.action_based.Store_F
import com.alvivo.lib.graph.GraphContainer
import com.alvivo.lib.map.google.EumMapFragment
import java.util.ArrayList
import java.util.HashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import android.graphics.Bitmap
import android.view.View
import com.google.android.gms.maps.model.LatLng
import com.alvivo.features.FeatureCSA
import com.alvivo.lib.event_processor.action_based.ActionCreator_F.INSTANCE as ActionCreator_F
import com.alvivo.lib.event_processor.action_based.Action_F
import com.alvivo.lib.util.ExcelDateConverter
import com.alvivo.lib.util.NumbersUtil
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.launch
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.alvivo.lib.contents.pci_scan.PCI_SCAN_ColorMap.INSTANCE as PCI_SCAN_ColorMap
import android.net.Uri
import android.view.MotionEvent
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.recyclerview.widget.LinearLayoutManager
import com.alvivo.features.ParameterDefineSettingCSA
import com.alvivo.lib.contents.R
import com.alvivo.lib.map.google.MapFragmentFactory
import com.alvivo.lib.map.google.model.E_MapType
import kotlinx.coroutines.delay
import java.util.Locale
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import com.example.libprotocolmsg.publicvo.CustomKeypadInfo
import com.alvivo.lib.graph.model.VerticalBarGraphVO
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Typeface
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.MarkerOptions
import java.util.Timer
import java.util.TimerTask
import android.annotation.SuppressLint
import android.location.Geocoder
import android.text.TextPaint
import android.widget.Toast
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.functions.Action1
import java.io.IOException
import java.util.Collections
import java.util.Comparator
import java.util.concurrent.TimeUnit
import android.text.TextUtils
import android.util.TypedValue
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.annotations.Expose
import com.alvivo.lib.contents.databinding.ContentEumMeasItemBinding
import com.alvivo.lib.contents.pci_scan.PCI_SCAN

/**
 * The fragment's fields outlive view recreation: pciItems, indoorData and outdoorData stay as they
 * are when onCreateView runs again, while binding and mapFragment are replaced each time.
 * Implementing Store_F.IView_F is what lets it register with the data store and receive
 * reloadToTarget calls.
 */
class EUM_FIELD_CHECK : BaseFragment(), Store_F.IView_F {

    lateinit var mapFragment: EumMapFragment
    /**
     * Set on a touch-down on dSpnBW and cleared after every spinner callback, so only a selection
     * preceded by a touch dispatches the bandwidth, SSB and profile actions. onStop also clears
     * it.
     */
    private var bwSpinnerTouched = false
    /**
     * Zero-based, row-major grid cell being measured, row * column + col. In a 5-column grid the
     * cell in row 1, column 2 is 7 and its button reads 8. It is the key matched against
     * Point.index.
     */
    private var currentGridIndex = 0
    /**
     * Number of counted result sets for the current indoor point. Before the limit it rises on
     * each empty set and once per non-empty set; once it has reached indoorMeasureCountMax, the
     * next set closes the point and resets it to 0.
     */
    private var indoorMeasureCount = 0
    /**
     * True from the grid dialog's OK until a point is closed; while it holds, grid clicks only
     * show which point is being measured.
     */
    private var indoorMeasureStarted = false
    /**
     * Read and written only inside synchronized(containerQueue); true while a graph update's 100
     * ms hold is running.
     */
    private var isUpdateProcessing = false
    /**
     * Blocks grid clicks while updateCompleteGridView runs and for one second afterwards.
     */
    private var updateCompleteGridProcessing = false
    /**
     * Main posts finished floor-plan bitmaps to the view; Default runs floor-plan painting and the
     * map-ready polling.
     */
    private val coroutineScopeMain = CoroutineScope(Dispatchers.Main)
    private val coroutineScopeDefault = CoroutineScope(Dispatchers.Default)
    /**
     * Ten counted sets make one indoor point; the set after the tenth triggers the save.
     */
    private val indoorMeasureCountMax = 10
    /**
     * currentAlpha is a transparency percentage for grid cells in drawPoint (80 gives alpha 51).
     * currentMin and currentMax bound the RSRP range that getColor spreads across colorArray.
     */
    private var currentAlpha = 80
    private var currentMin = -120
    private var currentMax = -40
    /**
     * Task fields keyed by the labels used in saveSetting, plus the Config : DL, UL and Special
     * entries. EUM:ASSIGNED:TASK merges into it with putAll, saveSetting overwrites the
     * form-backed keys, and this same map object is the payload of SET:PARM:EUM:ASSIGNED:TASK.
     */
    private var _assignedTask = HashMap<String, String>()
    /**
     * Every sample of the current indoor point, including PciScanData(null, null) placeholders for
     * empty sets; only non-null rsrp values enter the average.
     */
    private var indoorPciScanData = arrayListOf<PciScanData>()
    /**
     * Only real cell entries of the current indoor point. It becomes Point.interferenceData and
     * feeds the top-two PCI label.
     */
    private var interferenceData: ArrayList<PciScanData> = arrayListOf<PciScanData>()
    /**
     * Finished indoor points, at most one per grid index: a new measurement or skip replaces or
     * flags the existing entry. It is reassigned on retest, so a reference to the old list does
     * not follow it.
     */
    var indoorData: ArrayList<Point> = ArrayList()
    /**
     * One entry per outdoor sample, in arrival order; a non-empty set adds one entry per cell
     * entry, all with the same GPS fix.
     */
    var outdoorData: ArrayList<Location> = ArrayList()
    /**
     * Thirty PCI buttons made once in initUI and reused across view recreations; setPciSetting
     * shows the first N of them.
     */
    private val pciItems = ArrayList<Button>()
    /**
     * Graph containers waiting for the running update's hold to end; each container appears at
     * most once.
     */
    private val containerQueue: ArrayList<GraphContainer> = Lists.newArrayList()
    /**
     * Grid buttons in row-major order, so a list index equals the cell's zero-based grid index and
     * Point.index.
     */
    private var gridViewList = ArrayList<Button>()
    companion object {
        // Held in the companion object, so every instance shares it and it survives the fragment
        // being recreated. updateCompleteGridView replaces it with a shallow clone of indoorData,
        // and a retest scan start restores from it.
        private var indoorDataBackup = ArrayList<Point>()

        const val MAX_PCI: Int = 30
        const val TYPE_STATION: Int = 0 // Station 측정 모드
        const val TYPE_SERVICE_AREA_INDOOR: Int = 1 // 서비스 영역내 실내 측정 모드
        const val TYPE_SERVICE_AREA_OUTDOOR: Int = 2 // 서비스 영역내 실외 측정 모드
        const val TYPE_OUTDOOR_FOOT: Int = 3 // 야외 측정 모드 (FOOT)
        const val TYPE_OUTDOOR_DRONE: Int = 4 // 야외 측정 모드 (DRONE)

        // 파랑 → 초록 → 빨강 순의 색상 단계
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
    }

    /**
     * Inflated in onCreateView; every method below reaches widgets through it, so none may run
     * before that.
     */
    lateinit var binding: ContentEumFieldCheckBinding

    /**
     * Registers for each key whose actions reloadToTarget handles. onResume calls it again and
     * onStop unregisters, so updates arrive only while the screen is started.
     */
    override fun init_registerToDataStore() {
        super.init_registerToDataStore()

        if (dataStore == null) return
        dataStore.registerView(this, "GPS:DATA")
        dataStore.registerView(this, "EUM:ACCOUNT")
        dataStore.registerView(this, "EUM:LOCATION:SAVE")
        dataStore.registerView(this, "EUM:CENTER_FREQ")
        dataStore.registerView(this, "EUM:SSB_FREQ")
        dataStore.registerView(this, "EUM:STATION:ID")
        dataStore.registerView(this, "EUM:TDD:CONFIG:UPDATE")
        dataStore.registerView(this, "EUM:ASSIGNED:TASK")
        dataStore.registerView(this, "EUM:IS_SCANNING")
        dataStore.registerView(this, "PCI_SCAN:MEAS_DATA_SET")
        dataStore.registerView(this, "EUM:TEST_MODE:SELECT")
        dataStore.registerView(this, "EUM:INIT_START")
    }



    /**
     * Handles every registered data-store action. Action types are matched with contains in the
     * order written, so the first matching branch wins and a longer key must come before a key it
     * contains. Most branches post their widget work with runOnUiThread; a few read or write state
     * directly.
     */
    override fun reloadToTarget(action_f: Action_F, newDispData: Any) {
        if (super.getFragmentActivity() == null) return
        if (super.dataStore == null) return
        super.reloadToTarget(action_f, newDispData)

        val actionTypeStr = action_f.type
        when {
            // Resets the settings form: it clears every text field, the task map and the PCI
            // buttons. saveSetting then writes the empty form back into _assignedTask (bandwidth
            // still comes from the spinner) and dispatches it. Destroying EUM:INIT_START
            // afterwards keeps the reset from running again.
            actionTypeStr.contains("EUM:INIT_START") -> {
                fragmentActivity.runOnUiThread {
                    binding.lyContentSetting.apply {
                        etCallName.setText("")
                        etAssignedBand.setText("")
                        etAssignedDate.setText("")
                        etPermissionNumber.setText("")
                        etLocation.setText("")
                        etSpreadType.setText("")
                        etAuthNumber.setText("")
                        etVendor.setText("")
                    }
                    _assignedTask.clear()
                    pciItems.forEach { button ->
                        button.text = ""
                        button.visibility = View.GONE
                    }
                    saveSetting()

                    dataStore.DestroyData("EUM:INIT_START")
                }
            }
            actionTypeStr.contains("GPS:DATA") -> {
                // GPS:DATA carries latitude at index 0 and longitude at index 1; a payload that is
                // not a List is ignored. The map only recentres once it reports ready.
                if (action_f.data is List<*>) {
                    val gps = action_f.data as List<*>
                    val lat: Double = NumbersUtil.convertType(Double::class.java, gps[0])
                    val lng: Double = NumbersUtil.convertType(Double::class.java, gps[1])

                    if (mapFragment?.isReady() == true) {
                        fragmentActivity.runOnUiThread {
                            mapFragment?.setCurrentPosition(LatLng(lat, lng))
                        }
                    }
                }
            }
            // Takes a map snapshot. In its callback the GPS fix from the store gets a green
            // marker, and the bitmap, both coordinates and the geocoded address go out as separate
            // SET:PARM actions. Nothing happens until the map is ready; initUI's polling raises
            // this action once it is.
            actionTypeStr.contains("EUM:LOCATION:SAVE") -> {
                fragmentActivity.runOnUiThread {
                    if (mapFragment?.isReady() == true) {
                        mapFragment?.SetSnapshotCallback { bitmap: Bitmap? ->
                            val gps = dataStore?.GetData("GPS:DATA") as List<*>
                            val latitude: Double = NumbersUtil.convertType(Double::class.java, gps[0])
                            val longitude: Double = NumbersUtil.convertType(Double::class.java, gps[1])
                            drawCurrentLocation(latitude, longitude)

                            ActionCreator_F.CreateActionWithDispatchNotDefined("SET:PARM:EUM:LOCATION:BITMAP", bitmap)
                            ActionCreator_F.CreateActionWithDispatchNotDefined("SET:PARM:EUM:LATITUDE", latitude)
                            ActionCreator_F.CreateActionWithDispatchNotDefined("SET:PARM:EUM:LONGITUDE", longitude)
                            ActionCreator_F.CreateActionWithDispatchNotDefined("SET:PARM:EUM:ADDRESS", getCurrentAddress(latitude, longitude))
                        }
                    }
                }
            }
            // Shows the frequency in MHz with two decimals, using Float division: 3500000000 Hz
            // becomes 3500.00.
            actionTypeStr.contains("EUM:CENTER_FREQ") -> {
                fragmentActivity.runOnUiThread {
                    val centerFreq: Long = NumbersUtil.convertType(Long::class.java, newDispData)
                    val centerFreqMHz = centerFreq / 1000000f
                    binding.lyContentSetting.tvCenterFreq.text = "%.2f".format(centerFreqMHz)
                }
            }
            actionTypeStr.contains("EUM:SSB_FREQ") -> {
                fragmentActivity.runOnUiThread {
                    val ssbFreq: Long = NumbersUtil.convertType(Long::class.java, newDispData)
                    val ssbFreqMHz = ssbFreq / 1000000f
                    binding.lyContentSetting.tvSSBFreq.text = "%.2f".format(ssbFreqMHz)
                }
            }
            actionTypeStr.contains("EUM:TDD:CONFIG:UPDATE") -> {
                fragmentActivity.runOnUiThread {
                    updateTDDConfig()
                }
            }
            // The station ID is a comma-separated PCI list; setPciSetting shows one button per
            // non-empty piece.
            actionTypeStr.contains("EUM:STATION:ID") -> {
                fragmentActivity.runOnUiThread {
                    val stationID = newDispData as String
                    setPciSetting(stationID)
                }
            }
            actionTypeStr.contains("EUM:ASSIGNED:TASKS") -> {
                // Nothing to do for the task list; this also keeps it out of the single-task branch below
            }
            actionTypeStr.contains("EUM:ASSIGNED:TASK") -> {
                // An empty task map only consumes the EUM:TDD_UPDATE flag and returns before
                // touching the form, so an empty payload never clears fields.
                val assignedTask = newDispData as HashMap<String, String>
                if (assignedTask.isEmpty()) {
                    dataStore.DestroyData("EUM:TDD_UPDATE")
                    return
                }
                // putAll merges, so keys absent from the new map keep their earlier values in
                // _assignedTask.
                _assignedTask.putAll(assignedTask)

                fragmentActivity.runOnUiThread {
                    binding.lyContentSetting.apply {
                        etCallName.setText(_assignedTask["호출명칭"])
                        etAssignedBand.setText(_assignedTask["할당대역"])
                        // The date is tried in three forms. Eight digits in yyyyMMdd become
                        // yyyy-MM-dd; otherwise the trimmed number goes to
                        // ExcelDateConverter.fromExcelSerial and is formatted the same way; if
                        // both fail, the raw value is shown.
                        try {
                            val formatter = DateTimeFormatter.ofPattern("yyyyMMdd")
                            val date = LocalDate.parse(_assignedTask["할당일자"], formatter)
                            val strDate = DateTimeFormatter.ofPattern("yyyy-MM-dd").format(date)
                            etAssignedDate.setText(strDate)
                        } catch (e: Exception) {
                            try {
                                val date = ExcelDateConverter.fromExcelSerial(_assignedTask["할당일자"]!!.trim().toLong())
                                etAssignedDate.setText(DateTimeFormatter.ofPattern("yyyy-MM-dd").format(date))
                            } catch (e1: Exception) {
                                etAssignedDate.setText(_assignedTask["할당일자"])
                            }
                        }
                        etPermissionNumber.setText(_assignedTask["허가번호"])
                        etLocation.setText(_assignedTask["설치장소"])
                        etSpreadType.setText(_assignedTask["전파형식"])
                        etAuthNumber.setText(_assignedTask["인증번호"])
                        etVendor.setText(_assignedTask["제조사"])
                    }

                    // TDD values are applied only when EUM:TDD_UPDATE equals 1. The flag is
                    // destroyed right away, so a later task update does not apply them again.
                    val isTDDPattern: Int? = NumbersUtil.convertType(Int::class.java, dataStore.GetData("EUM:TDD_UPDATE"))
                    if (isTDDPattern != 1) return@runOnUiThread
                    dataStore.DestroyData("EUM:TDD_UPDATE")

                    var loadTddSuccess = true
                    // Any failure, including a missing key, sets that field to 0 and clears
                    // loadTddSuccess. Config : Special holds DL and UL symbols split by a colon,
                    // so 10:2 gives symbolDL 10 and symbolUL 2.
                    val slotDL = try { _assignedTask["Config : DL"]!!.toInt() } catch (e: Exception) { loadTddSuccess = false; 0 }
                    val slotUL = try { _assignedTask["Config : UL"]!!.toInt() } catch (e: Exception) { loadTddSuccess = false; 0 }
                    val symbolDL = try { _assignedTask["Config : Special"]!!.split(":")[0].toInt() } catch (e: Exception) { loadTddSuccess = false; 0 }
                    val symbolUL = try { _assignedTask["Config : Special"]!!.split(":")[1].toInt() } catch (e: Exception) { loadTddSuccess = false; 0 }

                    // The four values are dispatched only when every one parsed; one bad field
                    // skips the whole TDD update.
                    if (loadTddSuccess) {
                        ActionCreator_F.CreateActionWithDispatchNotDefined("SET:PARM:EUM:SLOT:DL", slotDL)
                        ActionCreator_F.CreateActionWithDispatchNotDefined("SET:PARM:EUM:SLOT:UL", slotUL)
                        ActionCreator_F.CreateActionWithDispatchNotDefined("SET:PARM:EUM:SYMBOL:DL", symbolDL)
                        ActionCreator_F.CreateActionWithDispatchNotDefined("SET:PARM:EUM:SYMBOL:UL", symbolUL)
                        ActionCreator_F.CreateActionWithDispatchNotDefined("UPDATE:VIEW:EUM:TDD:CONFIG:UPDATE", true)
                        var perio: Double = 0.0
                        // Only two patterns map to a transmission periodicity. Slots 3 DL and 1 UL
                        // with symbols 10:2 give 0.0025, and slots 6 and 4 with symbols 8:4 give
                        // 0.01. Any other pattern leaves perio at 0.0, and no periodicity action
                        // is sent.
                        if (slotDL == 3 && symbolDL == 10 && slotUL == 1 && symbolUL == 2) {
                            perio = 2.5 * 0.001
                        } else if (slotDL == 6 && symbolDL == 8 && slotUL == 4 && symbolUL == 4) {
                            perio = 0.01
                        }

                        if (perio > 0.0) {
                            ActionCreator_F.CreateActionWithDispatchNotDefined("SET:PARM:NR5G:TRANSMISSION_PERIODICITY", perio)
                        }
                    }

                    // The 대역폭 value in MHz picks the dSpnBW index, so 40 gives 6. A value outside
                    // the list maps to -1 and leaves the spinner alone, and a missing key skips
                    // this block.
                    val bandWidth = _assignedTask["대역폭"]?.toInt()
                    if (bandWidth != null) {
                        when (bandWidth) {
                            5 -> 0
                            10 -> 1
                            15 -> 2
                            20 -> 3
                            25 -> 4
                            30 -> 5
                            40 -> 6
                            50 -> 7
                            60 -> 8
                            70 -> 9
                            80 -> 10
                            90 -> 11
                            100 -> 12
                            else -> -1
                        }.let {
                            if (it < 0) return@let
                            binding.lyContentSetting.dSpnBW.setSelection(it)
                        }

                        // getStandardProfileIdx turns the same value into a profile index, 40
                        // giving 8. The profile is dispatched only when it differs from
                        // NR5G:STD_PROFILE.
                        val nrBandwidthIdx = getStandardProfileIdx(_assignedTask["대역폭"]!!)
                        val preProfileIdx: Int? = NumbersUtil.convertType(Int::class.java, dataStore.GetData("NR5G:STD_PROFILE"))
                        if (preProfileIdx != nrBandwidthIdx) {
                            ActionCreator_F.CreateActionWithDispatchNotDefined("SET:PARM:NR5G:STD_PROFILE", nrBandwidthIdx)
                        }
                    }
                }
            }
            actionTypeStr.contains("EUM:IS_SCANNING") -> {
                fragmentActivity.runOnUiThread {
                    val isScanning = newDispData as Boolean

                    // On scan start, the CSV file is requested and the form is saved before the
                    // layout switches.
                    if(isScanning) {
                        ActionCreator_F.CreateActionWithDispatchNotDefined("SET:PARM:PCI_SCAN:EUM_CSV_FILE_CREATE", true)
                        saveSetting()

                        // A visible settings panel marks the first start notification; repeats
                        // while it is hidden change nothing more. All per-scan lists and counters
                        // are reset here.
                        if (binding.lyContentSetting.root.visibility == View.VISIBLE) {
                            binding.lyContentSetting.root.visibility = View.INVISIBLE
                            indoorMeasureStarted = false
                            indoorMeasureCount = 0
                            indoorPciScanData.clear()
                            interferenceData.clear()
                            indoorData.clear()
                            outdoorData.clear()

                            // EUM:TYPE defaults to 0 (station), which matches no branch, so a
                            // station scan only hides the settings panel and updates the title.
                            val type: Int? = NumbersUtil.convertType(Int::class.java, dataStore.GetData("EUM:TYPE", 0))
                            when (type) {
                                TYPE_SERVICE_AREA_INDOOR -> {
                                    binding.lyContentMeas.root.visibility = View.VISIBLE
                                    binding.lyContentMeas.graphBarType.visibility = View.VISIBLE
                                    binding.lyContentWebView.root.visibility = View.INVISIBLE
                                    binding.lyContentMeas.containerMap.visibility = View.INVISIBLE
                                    binding.lyContentMeas.ivFloorPlan.visibility = View.VISIBLE
                                    val floorPlan = dataStore.GetData("EUM:INDOOR:PICTURE:ORIGIN") as Bitmap?
                                    floorPlan?.run {
                                        binding.lyContentMeas.ivFloorPlan.setImageBitmap(this)
                                    }
                                    // Grid size comes from the store, with defaults of 4 rows and
                                    // 5 columns; createGridView rebuilds the buttons for it.
                                    val row: Int = NumbersUtil.convertType(Int::class.java, dataStore.GetData("EUM:INDOOR:ROW:COUNT", 4))
                                    val column: Int = NumbersUtil.convertType(Int::class.java, dataStore.GetData("EUM:INDOOR:COLUMN:COUNT", 5))
                                    createGridView(row, column)
                                    clearView()

                                    // 재테스트 지점인 경우,
                                    val isRetest: Boolean = dataStore.GetData("EUM:RETEST", false)
                                    // indoorData was cleared a few lines above, so the isEmpty
                                    // test holds here. A retest restores the backed-up points,
                                    // relabels the grid and repaints the points on the original
                                    // floor plan. The backup is cleared first, but
                                    // updateCompleteGridView rebuilds it from the restored
                                    // measured points.
                                    if (isRetest && indoorDataBackup.isNotEmpty() && indoorData.isEmpty()) {
                                        indoorData = indoorDataBackup.clone() as ArrayList<Point>
                                        indoorDataBackup.clear()

                                        fragmentActivity.runOnUiThread {
                                            updateCompleteGridView()
                                            val originBitmap = dataStore.GetData("EUM:INDOOR:PICTURE:ORIGIN") as Bitmap?
                                            originBitmap?.run {
                                                updateBitmap(this)
                                            }
                                        }
                                    }
                                }
                                // Outdoor service area and outdoor foot are set up the same way:
                                // the measurement panel shows the map, the floor plan is hidden
                                // and old markers are cleared.
                                TYPE_SERVICE_AREA_OUTDOOR -> {
                                    binding.lyContentMeas.root.visibility = View.VISIBLE
                                    binding.lyContentMeas.graphBarType.visibility = View.VISIBLE
                                    binding.lyContentWebView.root.visibility = View.INVISIBLE
                                    binding.lyContentMeas.containerMap.visibility = View.VISIBLE
                                    binding.lyContentMeas.ivFloorPlan.visibility = View.INVISIBLE
                                    mapFragment?.clear()
                                    clearView()
                                }
                                TYPE_OUTDOOR_FOOT -> {
                                    binding.lyContentMeas.root.visibility = View.VISIBLE
                                    binding.lyContentMeas.graphBarType.visibility = View.VISIBLE
                                    binding.lyContentWebView.root.visibility = View.INVISIBLE
                                    binding.lyContentMeas.containerMap.visibility = View.VISIBLE
                                    binding.lyContentMeas.ivFloorPlan.visibility = View.INVISIBLE
                                    mapFragment?.clear()
                                    clearView()
                                }
                                // The drone type hides the measurement panel and shows the web
                                // view instead; its samples are recorded but never drawn on the
                                // map.
                                TYPE_OUTDOOR_DRONE -> {
                                    binding.lyContentMeas.root.visibility = View.INVISIBLE
                                    binding.lyContentMeas.graphBarType.visibility = View.INVISIBLE
                                    binding.lyContentWebView.root.visibility = View.VISIBLE
                                    clearView()
                                }
                            }

                            ActionCreator_F.CreateActionWithDispatchNotDefined("UPDATE:VIEW:TITLE_FUNCTION_UPDATE", false)
                        }
                    } else {
                        // On scan stop the branch acts only if the settings panel is hidden, so
                        // one start and one stop form a pair.
                        if (binding.lyContentSetting.root.visibility == View.INVISIBLE) {
                            binding.lyContentSetting.root.visibility = View.VISIBLE

                            val type: Int? = NumbersUtil.convertType(Int::class.java, dataStore.GetData("EUM:TYPE"))
                            when (type) {
                                TYPE_SERVICE_AREA_INDOOR -> {
                                    ActionCreator_F.CreateActionWithDispatchNotDefined("SET:PARM:EUM:IS_SCAN_STOP", false)
                                    // The payload is the indoorData list object itself, not a
                                    // snapshot taken here.
                                    ActionCreator_F.CreateActionWithDispatchNotDefined("SET:PARM:EUM:CREATE:INDOOR:SCENARIO", indoorData)
                                }
                                // Types 2 and 3 take a map snapshot from a coroutine posted to the
                                // main dispatcher, and dispatch the picture and the scenario once
                                // it is delivered. Types 1 and 4 dispatch immediately.
                                TYPE_SERVICE_AREA_OUTDOOR -> CoroutineScope(Dispatchers.Main).launch {
                                    mapFragment?.SetSnapshotCallback {
                                        ActionCreator_F.CreateActionWithDispatchNotDefined("SET:PARM:EUM:OUTDOOR:PICTURE:RESULT", it)
                                        ActionCreator_F.CreateActionWithDispatchNotDefined("SET:PARM:EUM:CREATE:OUTDOOR:SCENARIO", outdoorData)
                                    }
                                }
                                TYPE_OUTDOOR_FOOT -> CoroutineScope(Dispatchers.Main).launch {
                                    mapFragment?.SetSnapshotCallback {
                                        ActionCreator_F.CreateActionWithDispatchNotDefined("SET:PARM:EUM:OUTDOOR:PICTURE:RESULT", it)
                                        ActionCreator_F.CreateActionWithDispatchNotDefined("SET:PARM:EUM:CREATE:OUTDOOR:SCENARIO", outdoorData)
                                    }
                                }
                                // Drone scans take no map snapshot, so only the scenario is
                                // dispatched.
                                TYPE_OUTDOOR_DRONE -> {
                                    ActionCreator_F.CreateActionWithDispatchNotDefined("SET:PARM:EUM:CREATE:OUTDOOR:SCENARIO", outdoorData)
                                }
                            }

                            // Restores the idle measurement layout: map shown, floor plan and bar
                            // graph hidden.
                            binding.lyContentMeas.ivFloorPlan.visibility = View.INVISIBLE
                            binding.lyContentMeas.containerMap.visibility = View.VISIBLE
                            binding.lyContentMeas.graphBarType.visibility = View.INVISIBLE

                            ActionCreator_F.CreateActionWithDispatchNotDefined("UPDATE:VIEW:TITLE_FUNCTION_UPDATE", true)
                        }
                    }
                }
            }
            // Selecting a test mode only saves the form into _assignedTask and dispatches it.
            actionTypeStr.contains("EUM:TEST_MODE:SELECT") -> {
                saveSetting()
            }
            actionTypeStr.contains("PCI_SCAN:MEAS_DATA_SET") -> {
                // Cell entries are regrouped so all entries of one PCI sit together, in the order
                // each PCI first appears: PCIs 5, 7, 5 become 5, 5, 7. updateView then posts the
                // list and bar-graph refresh before the per-type handling below.
                val dataMap: Map<String, Any> = newDispData as Map<String, Any>
                var cellParamList: List<Map<String, Any>> =
                    dataMap["PCI_SCAN:CELL_PARAM_LIST"] as List<Map<String, Any>>
                cellParamList = getDetailData(cellParamList)

                updateView(cellParamList)
                fragmentActivity.runOnUiThread {
                    // An empty set still counts. Indoor adds a null placeholder sample, and
                    // outdoor types record the GPS fix with no PCI or RSRP, which drawMapArea
                    // shows (except for drones) as a black dot without text.
                    if (cellParamList.isEmpty()) {
                        val type: Int? = NumbersUtil.convertType(Int::class.java, dataStore.GetData("EUM:TYPE"))
                        when (type) {
                            TYPE_SERVICE_AREA_INDOOR -> {
                                // Closes the current point once ten sets have been counted. The
                                // set after the tenth triggers this and is not itself added: from
                                // MEAS_START with count 0, sets one to ten raise the count to 10,
                                // and the eleventh closes the point.
                                if (indoorMeasureCount >= indoorMeasureCountMax) {
                                    var countRSRP = 0
                                    var averageRSRP = 0f
                                    indoorPciScanData.forEach { cell ->
                                        cell.rsrp?.let {
                                            averageRSRP += it
                                            countRSRP++
                                        }
                                    }
                                    // Nulls are skipped, so samples -80, -90 and a placeholder
                                    // give -170 / 2 = -85. With no RSRP at all the average is 0.
                                    averageRSRP = if (countRSRP == 0) 0f else averageRSRP / countRSRP

                                    // The point gets its own copies, because both working lists
                                    // are cleared just below.
                                    val pciScanData = ArrayList<PciScanData>()
                                    val interference = ArrayList<PciScanData>()
                                    pciScanData.addAll(indoorPciScanData)
                                    interference.addAll(interferenceData)

                                    // 해당 index 지점의 데이터가 있는 경우 삭제
                                    for ((index, data) in indoorData.withIndex()) {
                                        // Any earlier point for this cell is removed first,
                                        // keeping one Point per grid index.
                                        if (data.index == currentGridIndex) {
                                            indoorData.removeAt(index)
                                            break
                                        }
                                    }
                                    // 새로운 측정 지점 데이터 저장
                                    indoorData.add(Point(currentGridIndex, averageRSRP, pciScanData, interference, false, ""))
                                    // IS_SCAN_STOP true marks the point finished; the grid labels
                                    // and the floor-plan overlay are then redrawn from indoorData.
                                    ActionCreator_F.CreateActionWithDispatchNotDefined("SET:PARM:EUM:IS_SCAN_STOP", true)

                                    indoorMeasureCount = 0
                                    indoorPciScanData.clear()
                                    interferenceData.clear()

                                    clearView()
                                    updateCompleteGridView()
                                    val originBitmap = dataStore.GetData("EUM:INDOOR:PICTURE:ORIGIN") as Bitmap?
                                    originBitmap?.run {
                                        updateBitmap(this)
                                    }
                                    indoorMeasureStarted = false
                                } else {
                                    updateMeasureGridView()
                                    indoorMeasureCount += 1
                                    indoorPciScanData.add(PciScanData(null, null))
                                }
                            }
                            TYPE_SERVICE_AREA_OUTDOOR -> {
                                // GPS:DATA must hold at least two entries, latitude then
                                // longitude. No point is recorded while the key is absent.
                                val gps = dataStore?.GetData("GPS:DATA") as? List<*> ?: return@runOnUiThread
                                // gps[0] is latitude and gps[1] longitude; each empty set still
                                // adds a Location with a null PCI and RSRP.
                                val latitude: Double = NumbersUtil.convertType(Double::class.java, gps[0])
                                val longitude: Double = NumbersUtil.convertType(Double::class.java, gps[1])
                                val location = Location(latitude, longitude, PciScanData(null, null))
                                outdoorData.add(location)
                                fragmentActivity.runOnUiThread {
                                    drawMapArea(location)
                                }
                            }
                            TYPE_OUTDOOR_FOOT -> {
                                val gps = dataStore?.GetData("GPS:DATA") as? List<*> ?: return@runOnUiThread
                                val latitude: Double = NumbersUtil.convertType(Double::class.java, gps[0])
                                val longitude: Double = NumbersUtil.convertType(Double::class.java, gps[1])
                                val location = Location(latitude, longitude, PciScanData(null, null))
                                outdoorData.add(location)
                                fragmentActivity.runOnUiThread {
                                    drawMapArea(location)
                                }
                            }
                            TYPE_OUTDOOR_DRONE -> {
                                val gps = dataStore?.GetData("GPS:DATA") as? List<*> ?: return@runOnUiThread
                                val latitude: Double = NumbersUtil.convertType(Double::class.java, gps[0])
                                val longitude: Double = NumbersUtil.convertType(Double::class.java, gps[1])
                                val location = Location(latitude, longitude, PciScanData(null, null))
                                outdoorData.add(location)
                            }
                        }
                    } else {
                        // Each cell entry is handled on its own, and EUM:TYPE is read again for
                        // every entry.
                        for (i in cellParamList.indices) {
                            val pci: Int? = NumbersUtil.convertType(Int::class.java, cellParamList[i]["PCI_SCAN:CELL_PARAM:PCI"])
                            // FeatureCSA.SUPPORT_ALG_ROLLBACK selects the SSB RSRP field,
                            // otherwise PSS RSRP; updateView and the adapter use the same switch.
                            val rsrp: Float? = if (FeatureCSA.SUPPORT_ALG_ROLLBACK) {
                                NumbersUtil.convertType(Float::class.java, cellParamList[i]["PCI_SCAN:CELL_PARAM:SSB_RSRP"])
                            } else {
                                NumbersUtil.convertType(Float::class.java, cellParamList[i]["PCI_SCAN:CELL_PARAM:PSS_RSRP"])
                            }

                            val type: Int? = NumbersUtil.convertType(Int::class.java, dataStore.GetData("EUM:TYPE"))
                            when (type) {
                                TYPE_SERVICE_AREA_INDOOR -> {
                                    // This is the same close-out as for empty sets, but it runs
                                    // inside the entry loop. It fires on the set's first entry;
                                    // the later entries of that set then see a count of 0, take
                                    // the else branch and are added to the freshly cleared lists
                                    // without raising the count.
                                    if (indoorMeasureCount >= indoorMeasureCountMax) {
                                        var countRSRP = 0
                                        var averageRSRP = 0f
                                        indoorPciScanData.forEach { cell ->
                                            cell.rsrp?.let {
                                                averageRSRP += it
                                                countRSRP++
                                            }
                                        }
                                        averageRSRP = if (countRSRP == 0) 0f else averageRSRP / countRSRP

                                        val pciScanData = ArrayList<PciScanData>()
                                        val interference = ArrayList<PciScanData>()
                                        pciScanData.addAll(indoorPciScanData)
                                        interference.addAll(interferenceData)

                                        // 해당 index 지점의 데이터가 있는 경우 삭제
                                        for ((index, data) in indoorData.withIndex()) {
                                            if (data.index == currentGridIndex) {
                                                indoorData.removeAt(index)
                                                break
                                            }
                                        }
                                        // 새로운 측정 지점 데이터 저장
                                        indoorData.add(Point(currentGridIndex, averageRSRP, pciScanData, interference, false, ""))
                                        ActionCreator_F.CreateActionWithDispatchNotDefined("SET:PARM:EUM:IS_SCAN_STOP", true)

                                        indoorMeasureCount = 0
                                        indoorPciScanData.clear()
                                        interferenceData.clear()

                                        clearView()
                                        updateCompleteGridView()
                                        val originBitmap = dataStore.GetData("EUM:INDOOR:PICTURE:ORIGIN") as Bitmap?
                                        originBitmap?.run {
                                            updateBitmap(this)
                                        }

                                        indoorMeasureStarted = false
                                    } else {
                                        updateMeasureGridView()
                                        // The count rises once per set, on its first entry, while
                                        // every entry is stored in both lists.
                                        if (i == 0) indoorMeasureCount += 1
                                        indoorPciScanData.add(PciScanData(pci, rsrp))
                                        interferenceData.add(PciScanData(pci, rsrp))
                                    }
                                }
                                TYPE_SERVICE_AREA_OUTDOOR -> {
                                    val gps = dataStore?.GetData("GPS:DATA") as? List<*> ?: return@runOnUiThread
                                    val latitude: Double = NumbersUtil.convertType(Double::class.java, gps[0])
                                    val longitude: Double = NumbersUtil.convertType(Double::class.java, gps[1])
                                    // Each cell entry becomes its own Location with the same GPS
                                    // fix, so a set with three cells draws three markers at one
                                    // spot.
                                    val location = Location(latitude, longitude, PciScanData(pci, rsrp))
                                    outdoorData.add(location)
                                    fragmentActivity.runOnUiThread {
                                        drawMapArea(location)
                                    }
                                }
                                TYPE_OUTDOOR_FOOT -> {
                                    val gps = dataStore?.GetData("GPS:DATA") as? List<*> ?: return@runOnUiThread
                                    val latitude: Double = NumbersUtil.convertType(Double::class.java, gps[0])
                                    val longitude: Double = NumbersUtil.convertType(Double::class.java, gps[1])
                                    val location = Location(latitude, longitude, PciScanData(pci, rsrp))
                                    outdoorData.add(location)
                                    fragmentActivity.runOnUiThread {
                                        drawMapArea(location)
                                    }
                                }
                                TYPE_OUTDOOR_DRONE -> {
                                    val gps = dataStore?.GetData("GPS:DATA") as? List<*> ?: return@runOnUiThread
                                    val latitude: Double = NumbersUtil.convertType(Double::class.java, gps[0])
                                    val longitude: Double = NumbersUtil.convertType(Double::class.java, gps[1])
                                    val location = Location(latitude, longitude, PciScanData(pci, rsrp))
                                    outdoorData.add(location)
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * On resume the screen re-registers, asks for a TDD pattern redraw and a GPS fix, and
     * re-dispatches the stored centre frequency.
     */
    override fun onResume() { super.onResume()
        val dataStore = dataStore ?: return
        init_registerToDataStore()
        ActionCreator_F.CreateActionWithDispatchNotDefined("UPDATE:VIEW:EUM:TDD:CONFIG:UPDATE", true)
        ActionCreator_F.CreateActionWithDispatchNotDefined("SYS:ACTION:SENSOR:GPS:REQUEST", null)
        val freq: Long? = NumbersUtil.convertType(Long::class.java, dataStore.GetData("EUM:CENTER_FREQ"))
        ActionCreator_F.CreateActionWithDispatchNotDefined("SET:PARM:EUM:CENTER_FREQ", (freq))
        // Re-attach the PCI buttons when the button layout is empty
        if(binding.lyContentSetting.btnLayout.childCount == 0){
            // When the view was recreated, btnLayout starts empty while the pciItems may still sit
            // in the old layout. Each button is detached from its old parent before being added,
            // since a view can have only one parent.
            for(item in pciItems){
                (item.parent as? ViewGroup)?.removeView(item)
                binding.lyContentSetting.btnLayout.addView(item)
            }
        }
        // In the INNO app type the mode dialog opens while EUM:MODE_TYPE is empty or still INNO.
        if(FeatureCSA.getAppType() == "INNO") {
            val localLocation : String? = dataStore.GetData("EUM:MODE_TYPE") as String?
            if(localLocation.isNullOrEmpty() || localLocation == "INNO")
                ActionCreator_F.CreateActionWithDispatchNotDefined("DIALOG:EUM:MODE_SELECT", null)
        }

        // Syncs NR5G:STD_PROFILE with the spinner's text, so 40MHz gives profile 8; nothing is
        // dispatched when they already match.
        val selectBandWidth = binding.lyContentSetting.dSpnBW.selectionStr

        val selectBandWidthStdIdx =  getStandardProfileIdx(selectBandWidth)
        val stdPostIdx: Int? = NumbersUtil.convertType(Int::class.java, dataStore.GetData("NR5G:STD_PROFILE"))
        if(stdPostIdx==null || stdPostIdx != selectBandWidthStdIdx) {
            ActionCreator_F.CreateActionWithDispatchNotDefined("SET:PARM:NR5G:STD_PROFILE", (selectBandWidthStdIdx))
        }
        // The time-interval index is stored per frequency parameter under
        // PCI_SCAN:TIME_INTERVAL_IDX[n] as 1 or 2, and subtracting 1 gives the spinner position.
        // The key must exist, or the !! throws.
        val selFreIdx: Int? = NumbersUtil.convertType(Int::class.java, dataStore.GetData("DIALOG:PCI_SCAN:FREQ_SETTING:PARAMETER"))
        val selTimeIntervalIdx = NumbersUtil.convertType(Int::class.java, dataStore.GetData("PCI_SCAN:TIME_INTERVAL_IDX[%d]".format(selFreIdx)))!! - 1
        binding.lyContentSetting.dSpnTimeInterval.setSelection(selTimeIntervalIdx)
    }
    override fun onPause() { super.onPause() }
    /**
     * Stops updates first, then saves the form so _assignedTask holds the last edits. It also
     * clears the touch flag, so a later selection made from code cannot pass as a user one.
     */
    override fun onStop() {
        super.onStop()
        val dataStore = dataStore ?: return
        dataStore.unRegisterView(this)
        saveSetting()
        bwSpinnerTouched = false
    }
    /**
     * Binding and mRootView are set before super.onCreateView runs. The PCI colour map loads
     * before initUI, and setListener must follow initUI because it uses the new mapFragment.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        isUseBinding = true
        binding = DataBindingUtil.inflate(inflater, getLayoutID(), container, false)
        mRootView = binding.root
        super.onCreateView(inflater, container, savedInstanceState)
        PCI_SCAN_ColorMap.loadColorMap(fragmentActivity)
        initUI()
        setListener()
        return mRootView
    }




    /**
     * Mirrors page load progress into the web view panel's progress bar.
     */
    inner class XcalWebChromeClient : WebChromeClient() {
        override fun onProgressChanged(view: WebView?, newProgress: Int) {
            super.onProgressChanged(view, newProgress)
            binding.lyContentWebView.progressBar.progress = newProgress
        }

        override fun onShowFileChooser(
            webView: WebView?,
            filePathCallback: ValueCallback<Array<Uri>>?,
            fileChooserParams: FileChooserParams?
        ): Boolean {
            return true
        }
    }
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



    /**
     * Builds a fresh EumMapFragment on every call and swaps out any previous one. It then sets up
     * form fields, spinners, graphs, the web view and the PCI buttons.
     */
    fun initUI() {
        val oldMapFragment = if (this::mapFragment.isInitialized) mapFragment else null
        mapFragment = MapFragmentFactory.create(E_MapType.EUM) as EumMapFragment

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
        // The TDD slot and symbol fields are filled by updateTDDConfig and disabled for input;
        // btnConfig opens the TDD config dialog instead.
        binding.lyContentSetting.etDlSlot.isEnabled = false
        binding.lyContentSetting.etUlSlot.isEnabled = false
        binding.lyContentSetting.etSymbol.isEnabled = false

        /*************************
         * 대역폭
         *************************/
        binding.lyContentSetting.dSpnBW.setOnTouchListener{ _, event ->
            when (event.action) {
                // Returning false leaves the spinner's own touch handling intact; the flag only
                // tags the next selection as user-made.
                MotionEvent.ACTION_DOWN -> {
                    bwSpinnerTouched = true
                    false
                }

                else -> {
                    false
                }
            }
        }


        // Spinner item k is the first word of CSA profile k + 2, covering profiles 2 to 14; that
        // offset is why the code adds 2 and subtracts 2 between spinner index and EUM:BAND_WIDTH.
        val radioWaveformArr = arrayOf( // CSA Standard Profile 참고
            ParameterDefineSettingCSA.GetProfile(2).split( " " ).toTypedArray()[0],
            ParameterDefineSettingCSA.GetProfile(3).split( " " ).toTypedArray()[0],
            ParameterDefineSettingCSA.GetProfile(4).split( " " ).toTypedArray()[0],
            ParameterDefineSettingCSA.GetProfile(5).split( " " ).toTypedArray()[0],
            ParameterDefineSettingCSA.GetProfile(6).split( " " ).toTypedArray()[0],
            ParameterDefineSettingCSA.GetProfile(7).split( " " ).toTypedArray()[0],
            ParameterDefineSettingCSA.GetProfile(8).split( " " ).toTypedArray()[0],
            ParameterDefineSettingCSA.GetProfile(9).split( " " ).toTypedArray()[0],
            ParameterDefineSettingCSA.GetProfile(10).split( " " ).toTypedArray()[0],
            ParameterDefineSettingCSA.GetProfile(11).split( " " ).toTypedArray()[0],
            ParameterDefineSettingCSA.GetProfile(12).split( " " ).toTypedArray()[0],
            ParameterDefineSettingCSA.GetProfile(13).split( " " ).toTypedArray()[0],
            ParameterDefineSettingCSA.GetProfile(14).split( " " ).toTypedArray()[0]
        )

        // A touched selection stores the profile index (item 6 gives 8), resets the SSB frequency
        // to the centre frequency and syncs NR5G:STD_PROFILE. Every selection, touched or not,
        // rewrites the 대역폭 entry, and indexes past 11 give 100.
        binding.lyContentSetting.dSpnBW.init(fragmentActivity, radioWaveformArr, null) {

            if (bwSpinnerTouched) {
                ActionCreator_F.CreateActionWithDispatchNotDefined ("SET:PARM:EUM:BAND_WIDTH", (it+2))

                val centerFreq = NumbersUtil.convertType(Long::class.java, dataStore.GetData("EUM:CENTER_FREQ"))
                ActionCreator_F.CreateActionWithDispatchNotDefined ("SET:PARM:EUM:SSB_FREQ", centerFreq)

                // Standard Profile 설정 확인 후 설정값과 동일하면 Action 미발생
                val radio_waveform_sel = binding.lyContentSetting.dSpnBW.selectionStr
                val radioWaveformIdx = getStandardProfileIdx(radio_waveform_sel).toInt()
                val preRadioWaveformIdx = NumbersUtil.convertType(Int::class.java, dataStore.GetData("NR5G:STD_PROFILE"))
                if (preRadioWaveformIdx == null || preRadioWaveformIdx.toInt() != radioWaveformIdx) {
                    ActionCreator_F.CreateActionWithDispatchNotDefined("SET:PARM:NR5G:STD_PROFILE", radioWaveformIdx)
                }
            }
            bwSpinnerTouched = false
            _assignedTask["대역폭"] = when (binding.lyContentSetting.dSpnBW.selection) {
            0 -> "5"
            1 -> "10"
            2 -> "15"
            3 -> "20"
            4 -> "25"
            5 -> "30"
            6 -> "40"
            7 -> "50"
            8 -> "60"
            9 -> "70"
            10 -> "80"
            11 -> "90"
            else -> "100"
        }
        }
        // Restores the stored bandwidth profile, so 8 selects item 6, and dispatches the same
        // value back.
        binding.lyContentSetting.dSpnBW.setSelection(NumbersUtil.convertType(Int::class.java, dataStore.GetData("EUM:BAND_WIDTH"))-2)
        ActionCreator_F.CreateActionWithDispatchNotDefined("SET:PARM:EUM:BAND_WIDTH", NumbersUtil.convertType(Int::class.java, dataStore.GetData("EUM:BAND_WIDTH")))


        // The detail list starts with an empty adapter, which shows a single dash row.
        binding.lyContentMeas.rvDetailData.layoutManager = LinearLayoutManager(fragmentActivity)
        binding.lyContentMeas.rvDetailData.adapter = DetailDataAdapter(ArrayList())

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
        binding.lyContentMeas.graphLineType.setChartSettings(0.0, 60.0, 0f, 100f, 6, 10, true, false, false, "", "")

        binding.lyContentMeas.graphBarType.setValuesStyle(0, 0)
        binding.lyContentMeas.graphBarType.setSeriesDataShowState(0, true)
        binding.lyContentMeas.graphBarType.setMargin(true, 20, 35, 25, 10)
        binding.lyContentMeas.graphBarType.setTextBaseSize(8f)
        binding.lyContentMeas.graphBarType.setShowCenterAxes(false)
        binding.lyContentMeas.graphBarType.setShowXEdgeLabel(false, "", "Time")
        // The bar graph gets one-by-five axis divisions; updateView replaces its Y range for each
        // non-empty result set.
        binding.lyContentMeas.graphBarType.setChartSettings(0.0, 60.0, 0f, 100f, 1, 5, true, false, false, "", "")

        val context = this.fragmentActivity
        // The map fragment swap runs only while the activity exists and is not destroyed. The old
        // fragment is removed if attached, the new one is added into containerMap in the same
        // transaction, and iniAsync starts its map.
        if (context != null && !context.isDestroyed) {
            context.runOnUiThread {
                val fragmentTransaction = fragmentManager.beginTransaction()
                oldMapFragment?.let {
                    if (it.isAdded) {
                        fragmentTransaction.remove(it)
                    }
                }


                fragmentTransaction.add(R.id.containerMap, mapFragment)
                fragmentTransaction.commit()

                mapFragment?.iniAsync()
            }

            // 지도 준비 완료 여부를 300ms 간격으로 최대 5회 확인
            coroutineScopeDefault.launch {
                // Polls map readiness five times at 300 ms, so for 1.5 s at most. The first ready
                // poll dispatches UPDATE:VIEW:EUM:LOCATION:SAVE, which this screen receives
                // through its EUM:LOCATION:SAVE registration; if the map is not ready in time,
                // nothing is dispatched.
                for (i in 0..4) {
                    delay(300)
                    val isReady = mapFragment?.isReady
                    isReady?.let {
                        if (it) {
                            ActionCreator_F.CreateActionWithDispatchNotDefined(
                                "UPDATE:VIEW:EUM:LOCATION:SAVE",
                                true
                            )
                            return@launch
                        }
                    }
                }
            }
        }

        // 웹뷰 설정
        val webView = binding.lyContentWebView.webView
        // JavaScript and window.open are enabled for the page loaded into the web view panel that
        // drone scans show.
        webView.webViewClient = XcalWebViewClient()
        webView.webChromeClient = XcalWebChromeClient()
        webView.settings.loadWithOverviewMode = true
        webView.settings.useWideViewPort = true
        webView.settings.javaScriptEnabled = true                           // javaScript 활성화
        webView.settings.javaScriptCanOpenWindowsAutomatically = true       // window.open 사용 가능
        webView.loadUrl("http://203.0.113.10/web/")

        // Buttons are created only once, so a recreated view reuses them; createPCIButton adds
        // each to btnLayout as it is made.
        if (pciItems.isEmpty()) {
            for (i in 0 until 30) {
                pciItems.add(createPCIButton(""))
            }
        }

        // Interval items 10 and 20 are stored as 1 and 2, under the per-frequency index key and
        // also under NR5G:SSB:TIME_INTERVAL.
        binding.lyContentSetting.dSpnTimeInterval.init(fragmentActivity, arrayOf("10", "20"), null){
            val parameterIdx = NumbersUtil.convertType(Int::class.java, dataStore.GetData("DIALOG:PCI_SCAN:FREQ_SETTING:PARAMETER"))
            var action: String
            action = String.format(Locale.getDefault(), "SET:PARM:PCI_SCAN:TIME_INTERVAL_IDX[%d]", parameterIdx)
            ActionCreator_F.CreateActionWithDispatchNotDefined(action, (it+1))
            action = String.format(Locale.getDefault(), "SET:PARM:NR5G:SSB:TIME_INTERVAL", parameterIdx)
            ActionCreator_F.CreateActionWithDispatchNotDefined(action, (it+1))
        }
        // Restores the interval from NR5G:SSB:TIME_INTERVAL, minus one for the zero-based
        // position.
        binding.lyContentSetting.dSpnTimeInterval.setSelection(NumbersUtil.convertType(Int::class.java, dataStore.GetData("NR5G:SSB:TIME_INTERVAL")) -1)
    }




    /**
     * Wires the settings buttons to dialogs and the map's tracking callback. It reads mapFragment,
     * so it must run after initUI.
     */
    fun setListener() {
        binding.lyContentSetting.btnAdd.setOnClickListener {
            // -1 opens the PCI dialog for a new entry; existing PCI buttons pass their own index.
            ActionCreator_F.CreateActionWithDispatchNotDefined(
                "UI:ACTION:DIALOG:EUM:PCI:SETTING:SHOW",
                -1
            )
        }

        binding.lyContentSetting.btnConfig.setOnClickListener {
            ActionCreator_F.CreateActionWithDispatchNotDefined(
                "UI:ACTION:DIALOG:EUM:TDD:CONFIG:SHOW",
                true
            )
        }

        // The keypad dialog receives the EUM:CENTER_FREQ key, its title and Hz as the unit.
        binding.lyContentSetting.tvCenterFreq.setOnClickListener {
            ActionCreator_F.CreateActionWithDispatchNotDefined(
                "UI:ACTION:DIALOG:CUSTOM_KEYPAD",
                CustomKeypadInfo(
                    "Center Frequency",
                    "EUM:CENTER_FREQ",
                    CustomKeypadInfo.ValueUnitType.HZ
                )
            )
        }

        binding.lyContentSetting.tvSSBFreq.setOnClickListener {
            ActionCreator_F.CreateActionWithDispatchNotDefined(
                "UI:ACTION:DIALOG:CUSTOM_KEYPAD",
                CustomKeypadInfo(
                    "SSB Frequency",
                    "EUM:SSB_FREQ",
                    CustomKeypadInfo.ValueUnitType.HZ
                )
            )
        }

        mapFragment?.setOnMapUIEventListener(object : EumMapFragment.OnMapUIEventListener {
            override fun ChangeZoomlevel(zoomLevel: Float) {
            }

            override fun ChangeCurrentDiameter(currentPosition: LatLng, currentDiameter: Int) {
            }

            // When tracking turns on and a location is known, the map recentres there on the UI
            // thread.
            override fun ChangeTrackingState(isTracking: Boolean) {
                getFragmentActivity().runOnUiThread {
                    if (isTracking && mapFragment?.isReady() == true) {
                        if (mapFragment?.currentLocation != null) {
                            mapFragment?.setCurrentPosition(mapFragment?.currentLocation)
                        }
                    }
                }
            }
        })
    }
    /**
     * Shows one trimmed PCI per button, so 101, 202 shows two buttons and hides the other 28. Each
     * shown button's click listener is replaced so that it opens the PCI dialog with its own
     * index. The add button hides once 30 or more PCIs are listed.
     */
    private fun setPciSetting(stationID: String) {
        println("setPciSetting $stationID")

        // Empty pieces from leading, trailing or doubled commas are dropped, so an empty string
        // hides every button. pciItems must hold at least as many buttons as there are PCIs here.
        val pciArray = stationID.split(",").filter { it.isNotEmpty() }

        for (i in pciArray.size until pciItems.size) {
            pciItems[i].text = ""
            pciItems[i].visibility = View.GONE
        }
        for (i in pciArray.indices) {
            pciItems[i].text = pciArray[i].trim()
            pciItems[i].setOnClickListener {
                ActionCreator_F.CreateActionWithDispatchNotDefined(
                    "UI:ACTION:DIALOG:EUM:PCI:SETTING:SHOW",
                    i
                )
            }
            pciItems[i].visibility = View.VISIBLE
        }

        if (pciArray.size >= 30) {
            binding.lyContentSetting.btnAdd.visibility = View.GONE
        } else {
            binding.lyContentSetting.btnAdd.visibility = View.VISIBLE
        }
        // Posting the scroll waits for layout, so the newly shown buttons are measured before it
        // jumps to the right end.
        binding.lyContentSetting.btnHSView.post {
            binding.lyContentSetting.btnHSView.fullScroll(View.FOCUS_RIGHT)
        }
    }
    private fun getPciSetting(): String {
        var pciString = ""
        for (i in 0..8) {
            if (pciItems[i].visibility == View.VISIBLE) {
                pciString += pciItems[i].text.toString() + ","
            }
        }
        return if (pciString.isEmpty()) ""
        else pciString.substring(0, pciString.length - 1)
    }

    /**
     * Redraws the TDD pattern from the store, with defaults of 3 DL slots, 1 UL slot and symbols
     * 10:2. The slot row gets exactly ten cells and the symbol row twenty, of which the first
     * fourteen are visible.
     */
    private fun updateTDDConfig() {
        val slotDL = NumbersUtil.convertType(
            Int::class.java,
            dataStore.GetData("EUM:SLOT:DL", 3)
        )
        val slotUL = NumbersUtil.convertType(
            Int::class.java,
            dataStore.GetData("EUM:SLOT:UL", 1)
        )
        val symbolDL = NumbersUtil.convertType(
            Int::class.java,
            dataStore.GetData("EUM:SYMBOL:DL", 10)
        )
        val symbolUL = NumbersUtil.convertType(
            Int::class.java,
            dataStore.GetData("EUM:SYMBOL:UL", 2)
        )

        binding.lyContentSetting.etDlSlot.setText("$slotDL")
        binding.lyContentSetting.etUlSlot.setText("$slotUL")
        binding.lyContentSetting.etSymbol.setText("$symbolDL:$symbolUL")

        binding.lyContentSetting.lySlot.removeAllViews()
        binding.lyContentSetting.lySymbol.removeAllViews()

        val slotViewList = ArrayList<View>()
        val slotMaxCount = 10
        // The pattern of slotDL D cells, one S and slotUL U cells repeats until at least ten views
        // exist; each pass adds at least the S view, so the loop ends. The defaults give D D D S U
        // twice.
        while (slotViewList.size < slotMaxCount) {
            for (i in 0 until slotDL) {
                slotViewList.add(getTDDConfigView("D", R.drawable.border_blue))
            }
            slotViewList.add(getTDDConfigView("S", R.drawable.border_brown))
            for (i in 0 until slotUL) {
                slotViewList.add(getTDDConfigView("U", R.drawable.border_green))
            }
        }
        // Only the first ten views are attached; the rest are dropped.
        slotViewList.forEach {
            if (binding.lyContentSetting.lySlot.childCount < slotMaxCount)
                binding.lyContentSetting.lySlot.addView(it)
        }

        val symbolViewList = ArrayList<View>()
        val symbolMaxCount = 20
        // Symbols repeat symbolDL D cells, the rest of 14 as G cells, then symbolUL U cells, until
        // twenty views exist. With 10:2 a pass is 14 views, two passes make 28, and twenty are
        // kept.
        while (symbolViewList.size < symbolMaxCount) {
            for (i in 0 until symbolDL) {
                symbolViewList.add(getTDDConfigView("D", R.drawable.border_blue))
            }
            // A slot has 14 symbols; those not used for DL or UL are guard symbols
            val g = 14 - symbolDL - symbolUL
            if (g > 0) {
                for (i in 0 until g) {
                    symbolViewList.add(getTDDConfigView("G", R.drawable.border_gray))
                }
            }
            for (i in 0 until symbolUL) {
                symbolViewList.add(getTDDConfigView("U", R.drawable.border_green))
            }
        }
        symbolViewList.forEach {
            if (binding.lyContentSetting.lySymbol.childCount < symbolMaxCount) {

                // Cells 15 to 20 are added invisible, so the fourteen visible symbols keep the
                // width they have in a twenty-cell row.
                if (binding.lyContentSetting.lySymbol.childCount >= 14) {
                    it.visibility = View.INVISIBLE
                }
                binding.lyContentSetting.lySymbol.addView(it)
            }
        }
    }
    /**
     * Makes one equally weighted pattern cell; the 1 px end margin forms the gap between cells.
     */
    private fun getTDDConfigView(text: String, border: Int): TextView {
        val view = TextView(getFragmentActivity())
        val layoutParams = LinearLayout.LayoutParams(
            0,
            LinearLayout.LayoutParams.MATCH_PARENT,
            1.0f
        )
        layoutParams.marginEnd = 1
        view.layoutParams = layoutParams
        view.text = text
        view.setTextColor(Color.WHITE)
        view.textSize = 15.0f
        view.gravity = Gravity.CENTER
        view.background = getFragmentActivity().resources.getDrawable(border)
        return view
    }
    /**
     * Refreshes the detail list and bar graph on the UI thread and rescales the bar graph's Y axis
     * around the first entry's RSRP.
     */
    private fun updateView(cellParamList: List<Map<String, Any>>) {
        getFragmentActivity().runOnUiThread {
            binding.lyContentMeas.rvDetailData.adapter =
                DetailDataAdapter(cellParamList.toMutableList())
            binding.lyContentMeas.rvDetailData.adapter?.notifyDataSetChanged()

            val graphBarType = binding.lyContentMeas.graphBarType
            updateDetailBarGraph(graphBarType, cellParamList)

            if (cellParamList.isNotEmpty()) {
                val rsrp = if (FeatureCSA.SUPPORT_ALG_ROLLBACK) {
                    NumbersUtil.convertType(
                        Float::class.java,
                        cellParamList[0]["PCI_SCAN:CELL_PARAM:SSB_RSRP"]
                    )
                } else {
                    NumbersUtil.convertType(
                        Float::class.java,
                        cellParamList[0]["PCI_SCAN:CELL_PARAM:PSS_RSRP"]
                    )
                }

                // The Y axis spans 100 dB, its top 30 dB above the RSRP cut to tens
                val remain = rsrp % 10
                // Kotlin's % keeps the sign: -87.3 gives remain -7.3 and revLv -80, then -50, so
                // the axis runs from -150 to -50.
                var revLv = rsrp - remain
                val offset = 30
                revLv += offset
                binding.lyContentMeas.graphBarType.updateYAxis(revLv - 100, revLv)
            }
        }
    }
    /**
     * Builds one bar per run of equal PCI, holding the strongest value in the run, then queues the
     * graph redraw. Input grouped by getDetailData makes each PCI one run: 5 at -90, 5 at -85 and
     * 7 at -100 give bar 5 at -85 and bar 7 at -100.
     */
    private fun updateDetailBarGraph(
        container: GraphContainer,
        cellParamList: List<Map<String, Any>>
    ) {
        val drawData = Lists.newArrayList<VerticalBarGraphVO.VerticalBarVO>()
        var topData = Double.MIN_VALUE
        var prePciNum = -1

        // Consecutive entries of the same PCI share one bar holding their strongest value
        for (cellParam in cellParamList) {
            val fData = if (FeatureCSA.SUPPORT_ALG_ROLLBACK) {
                NumbersUtil.convertType(Double::class.java, cellParam["PCI_SCAN:CELL_PARAM:SSB_RSRP"])
            } else {
                NumbersUtil.convertType(Double::class.java, cellParam["PCI_SCAN:CELL_PARAM:PSS_RSRP"])
            }
            val pciNum = NumbersUtil.convertType(Int::class.java, cellParam["PCI_SCAN:CELL_PARAM:PCI"])

            // A null PCI always starts a new bar.
            if (pciNum == null || prePciNum != pciNum) {
                prePciNum = pciNum
                topData = fData
                val ssbIdx = NumbersUtil.convertType(Int::class.java, cellParam["PCI_SCAN:CELL_PARAM:SSB_IDX"])
                val color = PCI_SCAN_ColorMap.getPCIColor(pciNum)
                // An SSB index of -999999 leaves the sub-label out; otherwise the index is shown
                // in parentheses.
                val subName = if (ssbIdx != null && ssbIdx == -999999) null else "(${ssbIdx})"
                drawData.add(
                    VerticalBarGraphVO.VerticalBarVO(
                        pciNum.toString(),
                        subName,
                        topData,
                        color
                    )
                )
            } else {
                // A stronger entry replaces the last bar instead of adding one, so each run keeps
                // a single bar.
                if (topData < fData) {
                    topData = fData
                    drawData.removeAt(drawData.size - 1)

                    val ssbIdx = NumbersUtil.convertType(Int::class.java, cellParam["PCI_SCAN:CELL_PARAM:SSB_IDX"])
                    val color = PCI_SCAN_ColorMap.getPCIColor(pciNum)
                    val subName = if (ssbIdx != null && ssbIdx == -999999) null else "(${ssbIdx})"
                    drawData.add(
                        VerticalBarGraphVO.VerticalBarVO(
                            pciNum.toString(),
                            subName,
                            topData,
                            color
                        )
                    )
                }
            }
        }

        container.setVerticalBarGraphVO(VerticalBarGraphVO(drawData))
        updateGraphContainer(container, false)
    }

    /**
     * Copies the form into _assignedTask under the instance lock and dispatches the map. 대역폭
     * follows the spinner index, so 6 gives 40, and anything past 11 gives 100.
     */
    @Synchronized
    private fun saveSetting() {
        this._assignedTask["호출명칭"] = this.binding.lyContentSetting.etCallName.text.toString()
        this._assignedTask["할당대역"] = this.binding.lyContentSetting.etAssignedBand.text.toString()
        this._assignedTask["할당일자"] = this.binding.lyContentSetting.etAssignedDate.text.toString()
        this._assignedTask["허가번호"] = this.binding.lyContentSetting.etPermissionNumber.text.toString()
        this._assignedTask["설치장소"] = this.binding.lyContentSetting.etLocation.text.toString()
        this._assignedTask["전파형식"] = this.binding.lyContentSetting.etSpreadType.text.toString()
        this._assignedTask["인증번호"] = this.binding.lyContentSetting.etAuthNumber.text.toString()
        this._assignedTask["제조사"] = this.binding.lyContentSetting.etVendor.text.toString()
        this._assignedTask["대역폭"] = when (this.binding.lyContentSetting.dSpnBW.selection) {
            0 -> "5"
            1 -> "10"
            2 -> "15"
            3 -> "20"
            4 -> "25"
            5 -> "30"
            6 -> "40"
            7 -> "50"
            8 -> "60"
            9 -> "70"
            10 -> "80"
            11 -> "90"
            12 -> "100"
            else -> "100"
        }

        // The payload is the _assignedTask object itself, not a snapshot taken here.
        ActionCreator_F.CreateActionWithDispatchNotDefined("SET:PARM:EUM:ASSIGNED:TASK", this._assignedTask)
    }
    /**
     * Empties the detail list, which then shows one dash row, and the bar graph.
     */
    private fun clearView() {
        fragmentActivity.runOnUiThread {
            this.binding.lyContentMeas.rvDetailData.adapter =  DetailDataAdapter(mutableListOf<Map<String, Any?>>())
            this.binding.lyContentMeas.rvDetailData.adapter?.notifyDataSetChanged()

            val graphBarType = this.binding.lyContentMeas.graphBarType
            updateDetailBarGraph(graphBarType,ArrayList())
        }
    }
    /**
     * Serialises graph redraws. A forced call updates the container at once and holds the slot for
     * 100 ms, after which a Timer thread either frees it or updates the next queued container. A
     * normal call during a hold queues the container once; otherwise it becomes a forced call. The
     * nested calls re-enter the same lock, which JVM monitors allow.
     */
    private fun updateGraphContainer(container: GraphContainer, isForced: Boolean) {
        synchronized(this.containerQueue) {
            if (isForced) {
                isUpdateProcessing = true
                container.update()
                // A new Timer is made per update and cancels itself when its task runs.
                val timer = Timer()
                timer.schedule(object : TimerTask() {
                    override fun run() {
                        timer.cancel()
                        synchronized(containerQueue) {
                            if (containerQueue.size == 0) {
                                //기존 업데이트 기능이 종료되었음을 알림.
                                isUpdateProcessing = false
                                return
                            }

                            //큐에 대기 중인 컨테이너가 있을 경우 다음 컨테이너를 업데이트
                            val nextC = containerQueue[0]
                            containerQueue.removeAt(0)
                            updateGraphContainer(nextC, true)
                        }
                    }
                }, 100)
                return
            }

            //그래프를 업데이트 하는 중인데 들어왔을 경우
            if (isUpdateProcessing) {
                if (!containerQueue.contains(container))
                    containerQueue.add(container)
                return
            }

            //업데이트 중이 아닐 경우 바로 업데이트
            updateGraphContainer(container, true)
        }
    }
    /**
     * Regroups entries by PCI in first-appearance order, keeping each PCI's entries in their
     * original order. It scans the whole list once per distinct PCI, so n entries cost up to n
     * squared comparisons.
     */
    private fun getDetailData(cellParamList: List<Map<String, Any>>):List<Map<String, Any>>{
        val finalCellParamList = Lists.newArrayList<Map<String, Any>>()
        val repeatCount = cellParamList.size
        val checkPCIList = Lists.newArrayList<Any>()

        for (i in 0 until repeatCount) {
            val targetPCINum = NumbersUtil.convertType(Int::class.javaPrimitiveType!!, cellParamList.get(i).get("PCI_SCAN:CELL_PARAM:PCI"))

            if (checkPCIList.contains(targetPCINum) ) {
                continue
            }
            checkPCIList.add(targetPCINum)

            for (cellParam in cellParamList) {
                val pciNum = NumbersUtil.convertType(Int::class.javaPrimitiveType!!, cellParam.get("PCI_SCAN:CELL_PARAM:PCI"))
                if (targetPCINum == pciNum) {
                    finalCellParamList.add(cellParam)
                }
            }
        }

        return finalCellParamList
    }
    /**
     * Repaints all indoor points onto a copy of the given bitmap off the main thread, then shows
     * the result and dispatches it as the indoor result picture. Every caller passes the original
     * floor plan, so removed points vanish on redraw.
     */
    private fun updateBitmap(bitmap: Bitmap){

        coroutineScopeDefault.launch {
            val newBitmapArray = bitmap.awaitBitmapWithPoints()

            coroutineScopeMain.launch {
                binding.lyContentMeas.ivFloorPlan.setImageBitmap(newBitmapArray)
            }

            ActionCreator_F.CreateActionWithDispatchNotDefined("SET:PARM:EUM:INDOOR:PICTURE:RESULT", newBitmapArray)
        }
    }
    /**
     * Draws a 50 by 50 marker with a green circle of radius 15 at its centre; the 0.5 anchors put
     * that centre on the coordinate.
     */
    private fun drawCurrentLocation(latitude: Double, longitude: Double) {
        val markerOptions: MarkerOptions = MarkerOptions()

        val iconWidth = 50
        val iconHeight = 50

        val workingBitmap = Bitmap.createBitmap(iconWidth, iconHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(workingBitmap)

        val paint = Paint()
        paint.isAntiAlias = true

        // 연두색
        paint.color = Color.GREEN

        // 원의 중심과 반지름 설정
        val cx = 25F
        val cy = 25F
        val radius = 15F

        // 원 그리기
        canvas.drawCircle(cx, cy, radius, paint)

        // circle 이미지 사용
        markerOptions.icon(BitmapDescriptorFactory.fromBitmap(workingBitmap))
            .position( LatLng(latitude, longitude))
            .anchor(0.5f, 0.5f)

        this.mapFragment?.drawMarker(markerOptions)
    }
    /**
     * Scales the bitmap to the floor-plan view's current size and fills the point's grid cell.
     * With a 1000-pixel-wide view and 5 columns each cell is 200 wide; index 7 sits at column 2,
     * row 1, so x runs from 400 to 600. Cell sizes use integer division, and the view must already
     * be laid out.
     */
    fun drawPoint(bitmap: Bitmap, point: Point):Bitmap{
        val width = this.binding.lyContentMeas.ivFloorPlan.width
        val workingBitmap = Bitmap.createScaledBitmap(bitmap, width, this.binding.lyContentMeas.ivFloorPlan.height, true)
        val mutableBitmap: Bitmap = workingBitmap.copy(Bitmap.Config.ARGB_8888, true)
        val canvas = Canvas(mutableBitmap)
        val paint = Paint()
        paint.isAntiAlias = true

        val row = NumbersUtil.convertType(Int::class.javaPrimitiveType!!, dataStore.GetData("EUM:INDOOR:ROW:COUNT", 4))
        val column = NumbersUtil.convertType(Int::class.javaPrimitiveType!!, dataStore.GetData("EUM:INDOOR:COLUMN:COUNT", 5))

        val baseWidth = this.binding.lyContentMeas.ivFloorPlan.width / column
        val baseHeight = this.binding.lyContentMeas.ivFloorPlan.height /row

        val px = point.index % column
        val py = point.index / column

        when {
            point.isSkip -> {
                paint.color = Color.rgb(191, 191, 191)
                paint.alpha = 127
            }
            else -> {
                paint.color = getColor(point.average)
                // currentAlpha is a transparency percentage, so 80 gives 255 - 204 = 51.
                paint.alpha = (255f - 255f * (this.currentAlpha / 100f)).toInt()
            }
        }

        paint.typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD);

        val left = baseWidth * px
        val top = baseHeight * py
        val right = baseWidth  * (px+1)
        val bottom = baseHeight * (py+1)

        val rect = RectF(left.toFloat(), top.toFloat(), right.toFloat(), bottom.toFloat())

        val checkpoint = canvas.save()

        try {
            canvas.drawRect(rect, paint)

            // Setting the colour to red also resets alpha to opaque, so the label text is not
            // faded like the fill.
            if (!point.isSkip) {
                //스킵이 아닌 지점은 텍스트가 있으면 그린다.
                point.text?.let {
                    paint.color = Color.RED
                    drawTextInRect(canvas, paint, rect, it.split("\n"))
                }
            } else {
                //스킵 지점은 SKIP 문자열을 그린다.
                paint.color = Color.rgb(127, 127, 127)
                // SKIP is centred in the cell: x is the cell centre minus half the text width, and
                // y adds half the font height to the centre to get the baseline.
                paint.textSize = 48F

                val text = "SKIP"
                val textWidth = paint.measureText(text)

                val metrics = paint.fontMetrics
                val textHeight = metrics.descent - metrics.ascent

                // 사각형 중심에 텍스트 중심이 오도록 계산
                val x = left + ((right - left) / 2 - textWidth / 2f)
                val y = top + ((bottom - top) / 2 + textHeight / 2f)

                canvas.drawText(text, x, y, paint)
            }
        } finally {
            canvas.restoreToCount(checkpoint)
        }

        return mutableBitmap
    }
    /**
     * Fits text lines into the rectangle. Blank lines are dropped, and the size shrinks by one
     * from 100 until the block fits or the floor of 5 is hit; then a fifth more is removed, so 40
     * becomes 32. Lines are centred horizontally and stacked one line height plus 1 px apart.
     */
    private fun drawTextInRect(canvas: Canvas, paint: Paint, rect: RectF, lines: List<String>?) {
        val cleanedLines = lines?.filter { it.isNotBlank() }
        if (cleanedLines.isNullOrEmpty()) return

        val lineSpacing = 1f
        val maxTextSize = 100f
        val minTextSize = 5f
        var textSize = maxTextSize

        paint.textSize = textSize
        paint.isAntiAlias = true

        // 1. 최대 줄 길이와 전체 높이를 고려해서 최대 텍스트 크기 계산
        while (true) {
            val totalHeight = getTextBlockHeight(cleanedLines, lineSpacing, paint)
            val totalWidth = getMaxLineWidth(cleanedLines, paint)

            if (totalWidth <= rect.width() && totalHeight <= rect.height()) {
                break
            } else {
                textSize -= 1f
                // On reaching 5 the loop exits before applying that size, so the paint keeps the
                // last size tried, 6.
                if (textSize <= minTextSize) break
                paint.textSize = textSize
            }
        }

        paint.textSize = paint.textSize - paint.textSize / 5

        val lineHeight = getLineHeight(paint)
        val totalTextHeight = getTextBlockHeight(cleanedLines, lineSpacing, paint)
        val metrics = paint.fontMetrics

        // startY is the first baseline: half the block height above the centre, shifted by the
        // ascent and descent midpoint times the number of extra lines.
        val startY = rect.centerY() - totalTextHeight / 2 - ( (metrics.ascent + metrics.descent) / 2 ) * (cleanedLines.size - 1)
        var y = startY

        for (line in cleanedLines) {
            val textWidth = paint.measureText(line)
            val x = rect.left + (rect.width() - textWidth) / 2
            canvas.drawText(line, x, y, paint)
            y += lineHeight + lineSpacing
        }
    }

    /**
     * Orders by RSRP, highest first; both values must be non-null or the !! throws.
     */
    inner class RsrpDescending : Comparator<PciScanData> {
        override fun compare(p0: PciScanData, p1: PciScanData): Int {
            return p1.rsrp!!.compareTo(p0.rsrp!!)
        }
    }
    private fun getLineHeight(paint: Paint): Float{
        return paint.fontMetrics.run{
            descent - ascent
        }
    }
    private fun getTextBlockHeight(cleanedLines: List<String>, lineSpacing: Float, paint: Paint): Float{
        val lineHeight = getLineHeight(paint)
        return cleanedLines.size * lineHeight + (cleanedLines.size-1)*lineSpacing
    }
    private fun getMaxLineWidth(cleanedLines: List<String>, paint: Paint): Float{
        return cleanedLines.maxOf {
            paint.measureText(it)
        }
    }
    /**
     * Maps RSRP onto colorArray between currentMin and currentMax. With -120 to -40 and 64 colours
     * each step is 1.25 dB, so -80 gives index 32. Anything below -120 gets index 0, and -40 or
     * above gets the last colour.
     */
    private fun getColor(rsrp: Float): Int{
        return if (rsrp < currentMin){
            colorArray[0]
        } else if (rsrp >= currentMax) {
            colorArray[colorArray.size -1]
        }else{
            val interval = (currentMax - currentMin).toDouble() / colorArray.size
            val index = ((rsrp - currentMin) / interval).toInt()
            colorArray[index]
        }
    }
    /**
     * Copies the bitmap, reads a snapshot of indoorData on the main thread, and paints each point
     * in turn; each drawPoint call rescales to the view's size.
     */
    private suspend fun Bitmap.awaitBitmapWithPoints(): Bitmap = coroutineScope {
        var newbitmap = this@awaitBitmapWithPoints.copy(Bitmap.Config.ARGB_8888, true)
        val points = withContext(Dispatchers.Main) { ArrayList(indoorData) }
        for (item in points) newbitmap = drawPoint(newbitmap, item)
        newbitmap
    }

    /**
     * Draws a 150 by 50 marker: a circle of radius 12.5 centred at 25, 25 in the RSRP colour
     * (black without RSRP), then the value with two decimals starting at x 50. The text is drawn
     * twice, filled in colour and then outlined in thin black.
     */
    private fun drawMapArea(cb: Location) {
        val baseWSize: Float = 150F
        val baseHSize: Float = 50F
        val markerOptions = MarkerOptions()
        var workingBitmap: Bitmap =
            Bitmap.createBitmap(baseWSize.toInt(), baseHSize.toInt(), Bitmap.Config.ARGB_8888)
        val canvas: Canvas = Canvas(workingBitmap)
        val textPaint = Paint()
        val paint = Paint()
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = 0.5f
        paint.color = Color.BLACK
        textPaint.isAntiAlias = true
        if (cb.pciScanData.rsrp == null) {
            textPaint.color = Color.BLACK
        } else {

            textPaint.color = getColor(cb.pciScanData.rsrp!!)
        }
        textPaint.textSize = 24F
        paint.textSize = 24F
        val textlength = textPaint.fontMetrics.run {
            descent - ascent
        }
        canvas.drawCircle(baseHSize / 2, baseHSize / 2, baseHSize / 4, textPaint)
        val rsrp =
            if (cb.pciScanData.rsrp == null) "" else String.format(Locale.US, "%.2f", cb.pciScanData.rsrp)
        canvas.drawText(rsrp, baseHSize, baseHSize / 2 + textlength / 4, textPaint)
        canvas.drawText(rsrp, baseHSize, baseHSize / 2 + textlength / 4, paint)

        // The anchor puts the circle's centre on the coordinate.
        markerOptions.icon(BitmapDescriptorFactory.fromBitmap(workingBitmap))
            .position(LatLng(cb.latitude, cb.longitude)).anchor(baseHSize / 2 / baseWSize, 0.5f)
        mapFragment?.drawMarker(markerOptions)
    }
    /**
     * Returns the first address line of the first geocoder result. Every failure shows a toast and
     * returns an empty string; without an activity it returns an empty string.
     */
    private fun getCurrentAddress(latitude: Double, longitude: Double): String {
        // The snapshot can arrive after the screen has left its activity.
        if (fragmentActivity == null) return ""
        val geocoder = Geocoder(fragmentActivity, Locale.getDefault())

        // At most one result is requested.
        val addresses = try {
            geocoder.getFromLocation(latitude, longitude, 1)
        } catch (ioException: IOException) {
            Toast.makeText(fragmentActivity, "Location service not available", Toast.LENGTH_LONG).show()
            return ""
        } catch (illegalArgumentException: IllegalArgumentException) {
            Toast.makeText(fragmentActivity, "GPS coordinate values are incorrect.", Toast.LENGTH_LONG).show()
            return ""
        }

        return when {
            addresses.isNullOrEmpty() -> {
                Toast.makeText(fragmentActivity, "Address not found.", Toast.LENGTH_LONG).show()
                ""
            }
            else -> addresses[0].run {
                getAddressLine(0)
            }
        }
    }

    /**
     * Rebuilds the grid as row layouts of equally weighted buttons. Each button's label is its
     * one-based cell number, i * column + j + 1, and a click opens a dialog with OK, Skip and
     * Cancel actions for that cell.
     */
    @SuppressLint("SetTextI18n")
    private fun createGridView(row: Int, column: Int) {

        binding.lyContentMeas.lyGridView.removeAllViews()
        gridViewList.clear()

        for (i in 0 until row) {
            val rowLayout = LinearLayout(fragmentActivity).apply {
                layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    0,
                    1.0f
                )
                orientation = LinearLayout.HORIZONTAL
            }

            for (j in 0 until column) {
                val gridButton: Button = Button(fragmentActivity).apply {
                    layoutParams = LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1.0f)
                    background = fragmentActivity.resources.getDrawable(R.drawable.grid_view_selector)
                    text = (i * column + j + 1).toString()
                    textSize = 20.0f
                    val padding = 10
                    setPadding(padding, padding, padding, padding)
                    gravity = Gravity.CENTER
                    setTextColor(Color.RED)

                    setOnClickListener {
                        // Clicks are refused while the completed grid is still being processed.
                        if (updateCompleteGridProcessing) {
                            ActionCreator_F.CreateActionWithDispatchNotDefined(
                                "UI:ACTION:TOAST:BASIC:SHOW",
                                "GridView area processing in progress."
                            )
                            return@setOnClickListener
                        }

                        // The dialog opens only when no point is in progress; otherwise the toast
                        // names the point being measured.
                        if (!indoorMeasureStarted) {
                            ActionCreator_F.CreateActionWithDispatchNotDefined(
                                "UI:ACTION:TOAST:ALERT:SHOW",
                                Lists.newArrayList(
                                    fragmentActivity.resources.getString(R.string.eum_dlg_indoor_select_view_title),
                                    String.format(fragmentActivity.resources.getString(R.string.eum_dlg_indoor_select_view_comment), i * column + j + 1),
                                    arrayOf(
                                        fragmentActivity.resources.getString(R.string.ok),
                                        fragmentActivity.resources.getString(R.string.skip),
                                        fragmentActivity.resources.getString(R.string.cancel)
                                    ),
                                    Lists.newArrayList(
                                        Action1<Any?> {
                                            // OK starts measuring this cell. It removes any
                                            // earlier point for the cell and repaints the plan
                                            // without it, resets the counters and lists, then
                                            // starts the scan.
                                            indoorMeasureStarted = true
                                            currentGridIndex = i * column + j
                                            var remove = -1
                                            loop@ for ((index, indoorPoint) in indoorData.withIndex()) {
                                                if (indoorPoint.index == currentGridIndex) {
                                                    remove = index
                                                    break@loop
                                                }
                                            }

                                            if (remove != -1) {
                                                indoorData.removeAt(remove)
                                                dataStore.GetData<Any?>("EUM:INDOOR:PICTURE:ORIGIN")?.let { backup ->
                                                    updateBitmap(backup as Bitmap)
                                                }
                                            }
                                            indoorMeasureCount = 0
                                            indoorPciScanData.clear()
                                            interferenceData.clear()

                                            ActionCreator_F.CreateActionWithDispatchNotDefined(
                                                "SET:PARM:EUM:IS_SCAN_STOP",
                                                false
                                            )

                                            ActionCreator_F.CreateActionWithDispatchNotDefined(
                                                "SEND:MSG:PCI_SCAN:MEAS_START",
                                                0
                                            )
                                        },
                                        Action1<Any?> {
                                            // Skip blanks the cell's label and flags its point as
                                            // skipped, or adds a skip point with average 0 and
                                            // text SKIP when none exists, then repaints the plan.
                                            // drawPoint draws a grey SKIP box for that point.
                                            indoorMeasureStarted = false
                                            currentGridIndex = i * column + j
                                            var removeItemFlag = false

                                            gridViewList.forEachIndexed { index, textView ->
                                                if (currentGridIndex == index) {
                                                    textView.text = ""

                                                    loop@ for ((index, indoorPoint) in indoorData.withIndex()) {
                                                        if (indoorPoint.index == currentGridIndex) {
                                                            indoorData[index].isSkip = true
                                                            removeItemFlag = true
                                                            break@loop
                                                        }
                                                    }

                                                    if (!removeItemFlag) {
                                                        indoorData.add(
                                                            Point(
                                                                currentGridIndex,
                                                                0.0f,
                                                                ArrayList(),
                                                                ArrayList(),
                                                                true,
                                                                "SKIP"
                                                            )
                                                        )
                                                    }

                                                    dataStore.GetData<Any?>("EUM:INDOOR:PICTURE:ORIGIN")?.let { backup ->
                                                        updateBitmap(backup as Bitmap)
                                                    }
                                                    // This only moves on to the next button; no later
                                                    // index matches currentGridIndex.
                                                    return@forEachIndexed
                                                }
                                            }
                                            // Skip also sends IS_SCAN_STOP false, as OK does, but
                                            // starts no scan.
                                            ActionCreator_F.CreateActionWithDispatchNotDefined(
                                                "SET:PARM:EUM:IS_SCAN_STOP",
                                                false
                                            )
                                        },
                                        null
                                    )
                                )
                            )
                        } else {
                            ActionCreator_F.CreateActionWithDispatchNotDefined(
                                "UI:ACTION:TOAST:BASIC:SHOW",
                                "Point ${currentGridIndex + 1} is being measured."
                            )
                        }
                    }
                }
                gridViewList.add(gridButton)
                rowLayout.addView(gridButton)
            }
            binding.lyContentMeas.lyGridView.addView(rowLayout)
        }
    }

    /**
     * Acts only while the count is 0, that is on a point's first result set. If indoorData already
     * has a point for currentGridIndex, every label is blanked; otherwise only the current cell
     * shows its number in red.
     */
    @SuppressLint("SetTextI18n")
    private fun updateMeasureGridView() {
        when (indoorMeasureCount) {
            0 -> {
                gridViewList.forEachIndexed { index, textView ->
                    var skipFlag = false
                    indoorData.forEach {
                        if (it.index == currentGridIndex) {
                            skipFlag = true
                            return@forEach
                        }
                    }

                    if (skipFlag) {
                        textView.text = ""
                        return@forEachIndexed
                    }


                    if (currentGridIndex == index) {
                        textView.text = "${index + 1}"
                        textView.setTextColor(Color.RED)
                        textView.textSize = 20f
                    } else {
                        textView.text = ""
                    }
                }
            }
            else -> Unit
        }
    }
    /**
     * Relabels the grid from indoorData. Skipped cells are blank; measured cells are blank too,
     * while their top-two PCI text goes into Point.text for drawPoint; unmeasured cells show their
     * number. The busy flag is cleared one second later.
     */
    private fun updateCompleteGridView() {
        updateCompleteGridProcessing = true
        gridViewList.forEachIndexed { index, it ->

            var measureIndex = 0
            var measureCompleteFlag = false
            var skipFlag = false
            for ((pointIndex, indoorPoint) in indoorData.withIndex()) {
                if (indoorPoint.index == index) {
                    measureIndex = pointIndex
                    measureCompleteFlag = true

                    if (indoorPoint.isSkip) {
                        skipFlag = true
                    }

                    break
                }
            }

            if (skipFlag) {
                it.text = ""
            } else if (measureCompleteFlag) {
                // getTop2RsrpPciScanData sorts the point's interferenceData in place.
                val top2PciScanData = getTop2RsrpPciScanData(indoorData[measureIndex].interferenceData)

                if (top2PciScanData.isEmpty()) {
                    it.text = ""
                } else {
                    var measureText = ""
                    for (i in 0 until top2PciScanData.size) {
                        // Each PCI adds two lines, such as PCI 5 and then -80.00 dBm;
                        // drawTextInRect splits them on the newlines.
                        measureText += "PCI ${top2PciScanData[i].pci}\n" +
                                "${
                                    String.format(
                                        Locale.getDefault(),
                                        "%.2f dBm",
                                        top2PciScanData[i].rsrp
                                    )
                                }" + "\n"
                    }
                    it.text = ""
                    indoorData[measureIndex].text = measureText
                }

                // The backup is a shallow clone taken after each measured, non-skipped cell, so it
                // ends as a copy of the whole list whenever any such cell exists.
                indoorDataBackup = indoorData.clone() as ArrayList<Point>
            } else {
                it.text = "${index + 1}"
                it.textSize = 20f
            }

        }

        // An Rx timer resets the flag on the main thread.
        Observable.timer(1, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                updateCompleteGridProcessing = false
            }
    }
    private fun getInterferenceMap(interferenceData: ArrayList<PciScanData>): HashMap<Int, Float> {
        val interferenceMap = HashMap<Int, Float>()
        interferenceData.forEach {
            if (it.pci == null || it.rsrp == null) {
                return@forEach
            }

            interferenceMap.let { result ->
                if (result.containsKey(it.pci!!)) {
                    if (result[it.pci!!]!! < it.rsrp!!) {
                        result[it.pci!!] = it.rsrp!!
                    }
                } else {
                    result[it.pci!!] = it.rsrp!!
                }
            }
        }

        return interferenceMap
    }
    /**
     * Returns the strongest entry and the strongest entry with a different PCI: (5, -80), (5,
     * -82), (7, -90) give (5, -80) and (7, -90). If every entry shares one PCI, only one comes
     * back, and empty input gives an empty list. The input is sorted in place.
     */
    private fun getTop2RsrpPciScanData(data: ArrayList<PciScanData>): ArrayList<PciScanData> {
        val topTwoUniqueRsrpItems = ArrayList<PciScanData>()

        if (data.isEmpty()) {
            return topTwoUniqueRsrpItems
        }

        // 1. RSRP가 높은 순서대로 배열 정렬 (내림차순)
        Collections.sort(data, RsrpDescending())

        // 2. 상위 2개 아이템 선택 및 다른 PCI를 가진 아이템 필터링
        topTwoUniqueRsrpItems.add(data[0]) // 가장 높은 RSRP 아이템 추가

        for (i in 1 until data.size) {
            if (topTwoUniqueRsrpItems[0].pci != data[i].pci) {
                topTwoUniqueRsrpItems.add(data[i]) // 다른 PCI를 가진 아이템 추가
                break // 두 번째로 높은 아이템 추가 후 루프 종료
            }
        }

        return topTwoUniqueRsrpItems
    }
    /**
     * Makes a 52 dp wide, hidden, single-line PCI button and adds it to btnLayout right away; the
     * 5 dp start margin is then set on the same params object.
     */
    private fun createPCIButton(text :String): Button {
        var btn = Button(binding.root.context).apply {
            layoutParams = run {
                val widthdp = 52
                val width = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, widthdp.toFloat(), binding.root.context.resources.displayMetrics).toInt()
                LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT)
            }
            binding.lyContentSetting.btnLayout.addView(this)

            val param = layoutParams as ViewGroup.MarginLayoutParams
            param.run {
                marginStart = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5f, binding.root.context.resources.displayMetrics).toInt()
            }
            layoutParams = param

            background = binding.root.context.resources.getDrawable(R.drawable.common_dlg_btn_empty_selector)
            isSingleLine = true
            maxLines = 1
            ellipsize = TextUtils.TruncateAt.END
            setTextColor(Color.WHITE)
            isAllCaps = false
            elevation = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20f, binding.root.context.resources.displayMetrics)
            gravity = Gravity.CENTER
            textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 9f, binding.root.context.resources.displayMetrics)
            setText(text)
            visibility = View.GONE
        }
        return btn
    }
    /**
     * Maps a bandwidth text to a CSA profile index, from 5 giving 2 up to 100 giving 14.
     * Everything from the first M is cut, so 40MHz reads as 40 and gives 8; an M at position 0
     * leaves the text unchanged, and unknown text gives 14.
     */
    private fun getStandardProfileIdx(radioWaveForm: String): Int {
        var profileIdx = 14
        var bandStr = radioWaveForm
        var idx = radioWaveForm.indexOf("M")
        if(idx > 0) bandStr = bandStr.take(idx)
        when(bandStr) {
            "5" -> profileIdx = 2
            "10" -> profileIdx = 3
            "15" -> profileIdx = 4
            "20" -> profileIdx = 5
            "25" -> profileIdx = 6
            "30" -> profileIdx = 7
            "40" -> profileIdx = 8
            "50" -> profileIdx = 9
            "60" -> profileIdx = 10
            "70" -> profileIdx = 11
            "80" -> profileIdx = 12
            "90" -> profileIdx = 13
            "100" -> profileIdx = 14
            else -> profileIdx = 14 //"100MHz"
        }
        return profileIdx
    }
    override fun getLayoutID(): Int {
        return R.layout.content_eum_field_check
    }
    data class Location(
        @Expose
        val latitude : Double,
        @Expose
        val longitude: Double,
        @Expose
        val pciScanData: PciScanData
    )
    /**
     * A PCI and its RSRP; null fields mark a placeholder for a set with no cells.
     */
    data class PciScanData(
        @Expose
        val pci: Int?,
        @Expose
        val rsrp: Float?
    )
    /**
     * One finished grid cell holds its zero-based index, the average RSRP of its samples, all
     * samples and the real cell entries. isSkip and text are mutable, set by the skip action and
     * by updateCompleteGridView.
     */
    data class Point(
        @Expose val index:Int,
        @Expose val average : Float,
        @Expose val pciScanData :ArrayList<PciScanData> = arrayListOf(),
        @Expose val interferenceData :ArrayList<PciScanData> = arrayListOf(),
        @Expose var isSkip: Boolean,
        @Expose var text:String?
    )
    /**
     * Lists cell entries; an empty list still shows one row, bound with null, so it displays
     * dashes.
     */
    private inner class DetailDataAdapter(val data : List<Map<*, *>>) : RecyclerView.Adapter<DetailDataAdapterHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DetailDataAdapterHolder {
            val binding =
                ContentEumMeasItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)

            val holder = DetailDataAdapterHolder(binding)

            with(holder){
                // Rows take the list width minus the scrollbar; before layout that width is 0, so
                // rows fall back to match parent.
                val w = this@EUM_FIELD_CHECK.binding.lyContentMeas.rvDetailData.width - this@EUM_FIELD_CHECK.binding.lyContentMeas.rvDetailData.scrollBarSize
                if (w <= 0) { // default
                    itemView.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                } else {
                    itemView.layoutParams.width = w
                }
            }
            return holder
        }

        override fun onBindViewHolder(holder: DetailDataAdapterHolder, position: Int) {
            if(data.isEmpty()) {
                holder.updateHolder(null)
            } else {
                holder.updateHolder(data[position])
            }
        }

        override fun getItemCount(): Int {
            val cnt = data.count()
            return when(cnt) {
                0 -> 1
                else -> cnt
            }
        }
    }
    @Suppress("PropertyName", "PrivatePropertyName")
    private inner class DetailDataAdapterHolder(private val binding: ContentEumMeasItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        val strNon = "-"
        /**
         * Shows PCI and RSRP in the PCI's colour, using the SSB or PSS RSRP field as
         * SUPPORT_ALG_ROLLBACK selects; null input shows white dashes.
         */
        fun updateHolder(cellParam: Map<*, *>?) {

            if (cellParam == null) {
                binding.apply {
                    tvPCI.text = strNon
                    tvSsbRSRP.text = strNon

                    tvPCI.setTextColor(Color.WHITE)
                    tvSsbRSRP.setTextColor(Color.WHITE)
                }
                return
            }

            val pciInt = NumbersUtil.convertType(Int::class.java, cellParam["PCI_SCAN:CELL_PARAM:PCI"])

            val color = PCI_SCAN_ColorMap.getPCIColor(pciInt)

            invalidCheckNSetText(binding.tvPCI, pciInt, true, color)

            if (FeatureCSA.SUPPORT_ALG_ROLLBACK) {
                invalidCheckNSetText(binding.tvSsbRSRP, cellParam["PCI_SCAN:CELL_PARAM:SSB_RSRP"], false, color)
            } else {
                invalidCheckNSetText(binding.tvSsbRSRP, cellParam["PCI_SCAN:CELL_PARAM:PSS_RSRP"], false, color)
            }
        }

        /**
         * Shows a dash when PCI_SCAN.invalidDataCheck returns true for the value, otherwise a
         * whole number or a two-decimal value. The colour is set in both cases.
         */
        fun invalidCheckNSetText(tv: TextView, value:Any?, isIntType: Boolean, color : Int) {

            if(PCI_SCAN.invalidDataCheck(value)) {
                tv.text = strNon
            } else {
                val text = when(isIntType) {
                    true -> String.format("%d", NumbersUtil.convertType(Int::class.java, value))
                    else -> String.format("%.2f", NumbersUtil.convertType(Float::class.java, value))
                }
                tv.text = text
            }

            tv.setTextColor(color)
        }
    }
    override fun reload() {

    }

}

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

class EUM_FIELD_CHECK : BaseFragment(), Store_F.IView_F {

    /**
     * Same rule as binding: reading it before assignment throws.
     */
    lateinit var mapFragment: EumMapFragment

    private var bwSpinnerTouched = false
    private var currentGridIndex = 0
    private var indoorMeasureCount = 0
    private var indoorMeasureStarted = false
    private var isUpdateProcessing = false
    private var updateCompleteGridProcessing = false

    /**
     * UI updates belong on the Main scope; the Default scope is for work that must stay off the
     * main thread.
     */
    private val coroutineScopeMain = CoroutineScope(Dispatchers.Main)
    private val coroutineScopeDefault = CoroutineScope(Dispatchers.Default)

    /**
     * Fixed limit for indoorMeasureCount, which starts at 0.
     */
    private val indoorMeasureCountMax = 10
    private var currentAlpha = 80
    /**
     * Default lower bound of the value range, paired with currentMax below for an 80-wide span.
     */
    private var currentMin = -120
    private var currentMax = -40

    private var _assignedTask = HashMap<String, String>()
    private var indoorPciScanData = arrayListOf<PciScanData>()
    private var interferenceData: ArrayList<PciScanData> = arrayListOf<PciScanData>()

    var indoorData: ArrayList<Point> = ArrayList()
    var outdoorData: ArrayList<Location> = ArrayList()

    private val pciItems = ArrayList<Button>()
    private val containerQueue: ArrayList<GraphContainer> = Lists.newArrayList()
    private var gridViewList = ArrayList<Button>()

    /**
     * colorArray holds 64 colors, from index 0 (blue) through cyan, green and yellow to index 63
     * (near red). It is a var, so callers can replace the whole scale.
     */
    companion object {
        // Lives in the companion object, so one list is shared by every instance of this fragment
        // and outlasts any single instance.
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
     * Must be assigned before first use; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: ContentEumFieldCheckBinding


    /**
     * Calls the parent's registration first, then registers this view under each key in turn; a
     * key not listed here is not registered by this method.
     */
    override fun init_registerToDataStore() {
        super.init_registerToDataStore()

        // With no store, nothing is registered and the method returns quietly instead of failing.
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


}

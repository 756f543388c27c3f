/*
 * Runs a private 5G field-check screen with three parts: a settings panel (station PCI buttons,
 * centre and SSB frequency, bandwidth spinner, TDD slot and symbol pattern), a map showing the
 * device position, and a measurement panel with a per-PCI RSRP list, a bar graph and an indoor
 * floor-plan grid. Incoming data arrives through reloadToTarget for the keys registered in
 * init_registerToDataStore, and the screen's own changes go out as actions through
 * ActionCreator_F. onCreateView inflates the binding and then calls initUI before setListener,
 * because setListener attaches to the map fragment that initUI creates. onResume re-registers with
 * the store and reattaches the PCI buttons, and onStop unregisters. Graph redraws are serialised
 * through containerQueue, and indoor points held in indoorData are painted onto the floor-plan
 * bitmap on a background coroutine.
 */
package com.alvivo.lib.contents.private5g

import android.content.Context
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
import com.alvivo.lib.event_processor.action_based.reducer.IDataStore
import com.alvivo.lib.graph.GraphContainer
import com.alvivo.lib.graph.model.VerticalBarGraphVO
import com.alvivo.lib.map.google.EumMapFragment
import com.alvivo.lib.map.google.MapFragmentFactory
import com.alvivo.lib.map.google.model.E_MapType
import com.alvivo.lib.util.NumbersUtil

import java.io.IOException
import java.util.ArrayList
import java.util.Collections
import java.util.Comparator
import java.util.HashMap
import java.util.Locale
import java.util.Timer
import java.util.TimerTask

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

import rx.functions.Action1

/**
 * Implements Store_F.IView_F, so the data store calls reloadToTarget with the action and its
 * display data for every key this fragment registered.
 */
open class PRIVATE5G_STATION_TEST: BaseFragment(), Store_F.IView_F {
    /*****************************************************************************/
    /* Variable                                                                  */
    /*****************************************************************************/
    companion object{
        /**
         * Measurement type codes. In the shown code only TYPE_STATION is checked, in onStop,
         * against the stored PRIVATE5G:TYPE value.
         */
        const val TYPE_NONE = -1
        const val TYPE_STATION = 0
        const val TYPE_SERVICE_AREA_INDOOR = 1
        const val TYPE_SERVICE_AREA_OUTDOOR = 2
        const val TYPE_OUTDOOR_FOOT = 3
        const val TYPE_OUTDOOR_DRONE = 4

        /**
         * Number of PCI buttons created once in initUI. setPciSetting shows one button per entry
         * and hides the rest up to this count, and hides the add button once this many entries are
         * present.
         */
        const val MAX_PCI = 30

        /**
         * Lives in the companion, so it is shared by all instances and outlives any one fragment.
         * updateCompleteGridView replaces it with a new list holding the same Point objects as
         * indoorData.
         */
        private var indoorDataBackup: ArrayList<EUM_FIELD_CHECK.Point> = ArrayList()
        /**
         * 64 colours ordered from the low end of the RSRP scale (index 0) to the high end (index
         * 63). getColor picks one by where a value falls between currentMin and currentMax.
         */
        var colorArray = intArrayOf(
            Color.parseColor("#0000FF"),Color.parseColor("#0010FF"),Color.parseColor("#0020FF"),Color.parseColor("#0030FF"),Color.parseColor("#0040FF"),Color.parseColor("#0050FF"),Color.parseColor("#0060FF"),Color.parseColor("#0070FF"),Color.parseColor("#0080FF"),Color.parseColor("#0090FF"),Color.parseColor("#00A0FF"),Color.parseColor("#00B0FF"),Color.parseColor("#00C0FF"),Color.parseColor("#00D0FF"),Color.parseColor("#00E0FF"),Color.parseColor("#00F0FF"),Color.parseColor("#00FFFF"),Color.parseColor("#00FFEF"),Color.parseColor("#00FFDF"),Color.parseColor("#00FFCF"),
            Color.parseColor("#00FFBF"),Color.parseColor("#00FFAF"),Color.parseColor("#00FF9F"),Color.parseColor("#00FF8F"),Color.parseColor("#00FF7F"),Color.parseColor("#00FF6F"),Color.parseColor("#00FF5F"),Color.parseColor("#00FF4F"),Color.parseColor("#00FF3F"),Color.parseColor("#00FF2F"),Color.parseColor("#00FF1F"),Color.parseColor("#00FF0F"),Color.parseColor("#00FF00"),Color.parseColor("#10FF00"),Color.parseColor("#20FF00"),Color.parseColor("#30FF00"),Color.parseColor("#40FF00"),Color.parseColor("#50FF00"),Color.parseColor("#60FF00"),Color.parseColor("#70FF00"),
            Color.parseColor("#80FF00"),Color.parseColor("#90FF00"),Color.parseColor("#A0FF00"),Color.parseColor("#B0FF00"),Color.parseColor("#C0FF00"),Color.parseColor("#D0FF00"),Color.parseColor("#E0FF00"),Color.parseColor("#F0FF00"),Color.parseColor("#FFFF00"),Color.parseColor("#FFEF00"),Color.parseColor("#FFDF00"),Color.parseColor("#FFCF00"),Color.parseColor("#FFBF00"),Color.parseColor("#FFAF00"),Color.parseColor("#FF9F00"),Color.parseColor("#FF8F00"),Color.parseColor("#FF7F00"),Color.parseColor("#FF6F00"),Color.parseColor("#FF5F00"),Color.parseColor("#FF4F00"),
            Color.parseColor("#FF3F00"),Color.parseColor("#FF2F00"),Color.parseColor("#FF1F00"),Color.parseColor("#FF0F00")
        )
    }
    /** UI Binding */
    lateinit var binding: ContentPrivate5gFieldCheckBinding
    /** 지도 Fragment */
    private var mapFragment: EumMapFragment? = null
    /** 현재 Garid index, Indoor MODE **/
    private var currentGridIndex: Int = 0
    /** 그래프 갱신 진행 여부 */
    private var isUpdateProcessing = false

    /**
     * Main is used to touch views after background work. Default runs the floor-plan drawing in
     * updateBitmap and the map-ready polling in initUI.
     */
    private val coroutineScopeMain = CoroutineScope(Dispatchers.Main)
    private val coroutineScopeDefault = CoroutineScope(Dispatchers.Default)

    private val indoorMeasureCountMax = 10
    /**
     * Grid taps open the measure dialog only while this is 0; otherwise they show a toast naming
     * the point being measured.
     */
    private var indoorMeasureCount = 0
    /**
     * Transparency percentage for measured cells in drawPoint: 80 gives a paint alpha of 255 - 255
     * * 0.8 = 51.
     */
    private var currentAlpha = 80
    /**
     * currentMin and currentMax (dBm) bound the RSRP range that getColor spreads across
     * colorArray.
     */
    private var currentMin = -120
    private var currentMax = -40

    private var indoorPciScanData = ArrayList<EUM_FIELD_CHECK.PciScanData>()
    private var interferenceData = ArrayList<EUM_FIELD_CHECK.PciScanData>()
    /**
     * Indoor points keyed by grid index in row-major order (index = row * column + col). These are
     * the points drawn on the floor plan and the points the grid dialogs add, remove or mark as
     * skipped.
     */
    var indoorData = ArrayList<EUM_FIELD_CHECK.Point>()
    private var outdoorData = ArrayList<EUM_FIELD_CHECK.Location>()

    /**
     * Created once per fragment instance. The same Button objects are moved into the new layout
     * when the view is recreated, so their labels and click listeners survive.
     */
    private val pciItems = ArrayList<Button>()
    /**
     * Holds containers waiting for a graph redraw, and is also the lock guarding
     * isUpdateProcessing in updateGraphContainer.
     */
    private val containerQueue : ArrayList<GraphContainer> = Lists.newArrayList<GraphContainer>()
    /**
     * Filled in row-major order by createGridView, so a button's list index equals its grid index.
     */
    private var gridViewList: ArrayList<Button> = ArrayList()

    /*****************************************************************************/
    /* LifeCycle                                                                 */
    /*****************************************************************************/
    override fun getLayoutID(): Int { return R.layout.content_private5g_field_check }

    //Data Store 등록
    override fun init_registerToDataStore() {
        // The base registration runs first. The early return keeps the registerView calls below
        // from running on a null store.
        super.init_registerToDataStore()
        if (dataStore == null) return

        //중요 등록 필요
        dataStore.registerView(this, "GPS:DATA")
        // Each key registered here makes the store call reloadToTarget for matching actions.
        // onStop removes all of them through unRegisterView, which is why onResume calls this
        // method again.
        dataStore.registerView(this, "PRIVATE5G:ACCOUNT")
        dataStore.registerView(this, "PRIVATE5G:LOCATION:SAVE")
        dataStore.registerView(this, "PRIVATE5G:CENTER_FREQ")
        dataStore.registerView(this, "PRIVATE5G:SSB_FREQ")
        dataStore.registerView(this, "PRIVATE5G:STATION:ID")
        dataStore.registerView(this, "PRIVATE5G:TDD:CONFIG:UPDATE")
        dataStore.registerView(this, "PRIVATE5G:ASSIGNED:TASK")
        dataStore.registerView(this, "PRIVATE5G:IS_SCANNING")
        dataStore.registerView(this, "PCI_SCAN:MEAS_DATA_SET")
    }
    /**
     * Picks a branch by substring match on the action type, so an action type that contains
     * several of these keys takes the first matching branch. Every view change is posted to the UI
     * thread, because the store may call this from another thread.
     */
    override fun reloadToTarget(action_f: Action_F, newDispData: Any) {
        if (fragmentActivity == null) return
        if (dataStore == null) return
        super.reloadToTarget(action_f, newDispData)

        val actionTypeStr = action_f.type
        val dispDataObj = newDispData

        // The GPS payload is a list of latitude then longitude, read from action_f.data rather
        // than newDispData. The map only recentres once it reports ready; earlier fixes are
        // dropped.
        if (actionTypeStr.contains("GPS:DATA")) {//현재위치정보
            if ((action_f.data is List<*>)){
                ((action_f.data as List<Double>)).let {
                    val lat = NumbersUtil.convertType(Double::class.javaPrimitiveType, it[0])
                    val lng = NumbersUtil.convertType(Double::class.javaPrimitiveType, it[1])

                    if(mapFragment?.isReady() == true){
                        fragmentActivity.runOnUiThread {
                            mapFragment?.setCurrentPosition(LatLng(lat, lng))
                        }
                    }
                }
            }
        } else if(actionTypeStr.contains("PRIVATE5G:LOCATION:SAVE")){
            // Asks the ready map for a snapshot. When the callback fires, it marks the GPS
            // position on the map and dispatches the snapshot bitmap, the coordinates and the
            // reverse-geocoded address as private 5G parameters.
            fragmentActivity.runOnUiThread{
                if(mapFragment?.isReady() == true){
                    mapFragment?.SetSnapshotCallback {
                        // The position comes from the store at callback time rather than from the
                        // action, so it is the latest fix the store holds.
                        val gpsAry = dataStore?.GetData("GPS:DATA") as List<Double>
                        val lat = NumbersUtil.convertType(Double::class.javaPrimitiveType, gpsAry[0])
                        val lng = NumbersUtil.convertType(Double::class.javaPrimitiveType, gpsAry[1])

                        drawCurrentLocation(lat, lng)

                        ActionCreator_F.CreateActionWithDispatchNotDefined("SET:PARM:PRIVATE5G:LOCATION:BITMAP", it)
                        ActionCreator_F.CreateActionWithDispatchNotDefined("SET:PARM:PRIVATE5G:LATITUDE", lat)
                        ActionCreator_F.CreateActionWithDispatchNotDefined("SET:PARM:PRIVATE5G:LONGITUDE", lng)

                        // getCurrentAddress blocks on the Geocoder. On any failure it shows a
                        // toast and returns an empty string, which is still dispatched.
                        var address = getCurrentAddress(lat, lng)
                        ActionCreator_F.CreateActionWithDispatchNotDefined("SET:PARM:PRIVATE5G:ADDRESS", address)
                    }
                }
            }
        } else if(actionTypeStr.contains("PRIVATE5G:CENTER_FREQ")){
            fragmentActivity.runOnUiThread{
                // The stored value is in Hz and is shown in MHz with two decimals; for example
                // 3,750,000,000 is shown as "3750.00".
                val freq = NumbersUtil.convertType(Long::class.javaPrimitiveType, dispDataObj)
                val scale = freq / 1000000F //Mhz로 변경
                binding.lyContentSetting.tvCenterFreq.setText(String.format("%.2f", scale))
            }
        } else if(actionTypeStr.contains("PRIVATE5G:SSB_FREQ")){
            fragmentActivity.runOnUiThread{
                val freq = NumbersUtil.convertType(Long::class.javaPrimitiveType, dispDataObj)
                val scale = freq / 1000000F //Mhz로 변경
                binding.lyContentSetting.tvSSBFreq.setText(String.format("%.2f", scale))
            }
        } else if(actionTypeStr.contains("PRIVATE5G:TDD:CONFIG:UPDATE")){
            fragmentActivity.runOnUiThread{
                updateTDDConfig()
            }
        } else if(actionTypeStr.contains("PRIVATE5G:STATION:ID")){
            fragmentActivity.runOnUiThread{
                // The payload is a comma-separated list of PCIs, one per button.
                setPciSetting(dispDataObj as String)
            }
        }
    }

    override fun onResume() {
        super.onResume()

        if (dataStore == null) return

        // Registration must be redone here because onStop unregistered this view.
        init_registerToDataStore()

        // Asks for the TDD configuration view to refresh. If the store passes this on to the
        // registered TDD:CONFIG:UPDATE key, updateTDDConfig rebuilds the slot and symbol rows.
        val updateTDDConfig = true
        ActionCreator_F.CreateActionWithDispatchNotDefined("UPDATE:VIEW:PRIVATE5G:TDD:CONFIG:UPDATE", updateTDDConfig)

        ActionCreator_F.CreateActionWithDispatchNotDefined("SYS:ACTION:SENSOR:GPS:REQUEST", null);

        //Center Freq
        val centerFreq = NumbersUtil.convertType(Long::class.javaPrimitiveType, dataStore.GetData("PRIVATE5G:CENTER_FREQ"))
        // Dispatches the stored centre frequency unchanged, so that anything bound to that
        // parameter sees it again.
        ActionCreator_F.CreateActionWithDispatchNotDefined("SET:PARM:PRIVATE5G:CENTER_FREQ", centerFreq)

        val btnLayout = binding.lyContentSetting.btnLayout
        // Only an empty layout means the view was recreated. A View can have just one parent, so
        // each button is detached from its old layout before it is added; addView would throw
        // otherwise.
        if(btnLayout.childCount == 0){
            for(item in pciItems){
                var parent = item.parent as? ViewGroup
                parent?.removeView(item)
                binding.lyContentSetting.btnLayout.addView(item)
            }
        }
    }

    override fun onStop() {
        super.onStop()
        if (dataStore == null) return

        // After this, reloadToTarget gets no more store updates until onResume registers again.
        dataStore.unRegisterView(this)

        saveSetting()

        // GetData is given 0 as its second argument, and 0 equals TYPE_STATION.
        val type = NumbersUtil.convertType(Int::class.javaPrimitiveType, dataStore.GetData("PRIVATE5G:TYPE", 0))?.toInt()
        type?.let {
            if(it == TYPE_STATION){
                // The spinner lists profiles 2 to 14, so the selected index plus 2 is the profile
                // number; for example index 3 gives profile 5.
                val bandwidth =  binding.lyContentSetting.dSpnBW.getSelection().toInt() + 2
                ActionCreator_F.CreateActionWithDispatchNotDefined("SET:PARM:NR5G:STD_PROFILE", bandwidth)
            }
        }
    }

    /*****************************************************************************/
    /* View                                                                      */
    /*****************************************************************************/
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The binding is inflated and mRootView set before super.onCreateView, so the base class
        // sees this root view.
        isUseBinding = true
        binding = DataBindingUtil.inflate(inflater, getLayoutID(), container, false)
        mRootView = binding.root
        super.onCreateView(inflater, container, savedInstanceState)

        // Loads the PCI colours before any list row or bar asks getPCIColor for one.
        PCI_SCAN_ColorMap.loadColorMap(fragmentActivity)

        // Dispatches an account map whose six fields are all empty strings.
        val account = HashMap<String, String>()
        account.put("password", "")
        account.put("division", "")
        account.put("team", "")
        account.put("name", "")
        account.put("username", "")
        account.put("level", "")
        ActionCreator_F.CreateActionWithDispatchNotDefined("SET:PARM:PRIVATE5G:ACCOUNT", account)

        ActionCreator_F.CreateActionWithDispatchNotDefined("SET:PARM:PRIVATE5G:TASKS:LOAD", true)
        ActionCreator_F.CreateActionWithDispatchNotDefined("SET:PARM:PRIVATE5G:ASSIGNED:TASKS:LOAD", true)

        // Cleared before initUI so the first spinner callback only sets the flag and does not
        // dispatch anything.
        loadBWComplete = false
        initUI()
        setListener()

        return mRootView
    }

    fun initUI(){
        // The previous map fragment is kept so the transaction below can remove it before adding
        // the new one into the same container.
        val oldMapFragment = mapFragment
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

        // The DL slot, UL slot and symbol fields are display-only; updateTDDConfig fills them from
        // the store.
        binding.lyContentSetting.etDlSlot.setEnabled(false)
        binding.lyContentSetting.etUlSlot.setEnabled(false)
        binding.lyContentSetting.etSymbol.setEnabled(false)

        // Uses the first word of each profile label for profiles 2 to 14 (13 items), so spinner
        // index i is profile i + 2. After the first callback, each selection dispatches the new
        // bandwidth and then sets SSB_FREQ to the stored centre frequency.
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
            ParameterDefineSettingCSA.GetProfile(14).split(" ")[0]
        ), null) { selIdx ->
            if(loadBWComplete) {
                ActionCreator_F.CreateActionWithDispatchNotDefined("SET:PARM:PRIVATE5G:BAND_WIDTH", selIdx.toInt() + 2)
                val ssbFreq = NumbersUtil.convertType(Long::class.javaPrimitiveType, dataStore.GetData("PRIVATE5G:CENTER_FREQ"))
                ActionCreator_F.CreateActionWithDispatchNotDefined("SET:PARM:PRIVATE5G:SSB_FREQ", ssbFreq)
            }
            loadBWComplete = true
        }
        // Cleared again right before the programmatic selection, so a callback it causes is not
        // treated as a user choice.
        loadBWComplete = false
        // Converts the stored profile back to a spinner index; a stored 5 selects index 3.
        binding.lyContentSetting.dSpnBW.setSelection((NumbersUtil.convertType(Int::class.javaPrimitiveType, dataStore.GetData("PRIVATE5G:BAND_WIDTH")) as Int) - 2)
        ActionCreator_F.CreateActionWithDispatchNotDefined("SET:PARM:PRIVATE5G:BAND_WIDTH", NumbersUtil.convertType(Int::class.javaPrimitiveType, dataStore.GetData("PRIVATE5G:BAND_WIDTH")))

        binding.lyContentMeas.rvDetailData.layoutManager = LinearLayoutManager(fragmentActivity as Context)
        // Starts with an empty adapter. getItemCount reports 1 for an empty list, so a single "-"
        // placeholder row is shown.
        binding.lyContentMeas.rvDetailData.adapter = DetailDataAdapter(ArrayList())

        binding.lyContentMeas.tvGraphType.text = "RSRP"

        binding.lyContentMeas.graphLineType.setValuesStyle(0, 0)
        binding.lyContentMeas.graphLineType.setValuesStyle(1, 0)
        binding.lyContentMeas.graphLineType.setValuesStyle(2, 0)
        binding.lyContentMeas.graphLineType.setSeriesDataShowState(0, true)
        binding.lyContentMeas.graphLineType.setSeriesDataShowState(1, true)
        binding.lyContentMeas.graphLineType.setSeriesDataShowState(2, true)
        binding.lyContentMeas.graphLineType.setMargin(true, 10, 35, 10, 10)
        binding.lyContentMeas.graphLineType.setTextBaseSize(8.0f)
        binding.lyContentMeas.graphLineType.setShowCenterAxes(false)
        binding.lyContentMeas.graphLineType.setShowXEdgeLabel(false, "", "Time")
        binding.lyContentMeas.graphLineType.setChartSettings(0.0, 60.0, 0f, 100f, 6, 10, true, false, false, "", "")

        binding.lyContentMeas.graphBarType.setValuesStyle(0, 0)
        binding.lyContentMeas.graphBarType.setSeriesDataShowState(0, true)
        binding.lyContentMeas.graphBarType.setMargin(true, 20, 35, 25, 10)
        binding.lyContentMeas.graphBarType.setTextBaseSize(8.0f)
        binding.lyContentMeas.graphBarType.setShowCenterAxes(false)
        binding.lyContentMeas.graphBarType.setShowXEdgeLabel(false, "", "Time")
        // The Y range set here is only a start; updateView moves it to follow the first entry's
        // RSRP.
        binding.lyContentMeas.graphBarType.setChartSettings(0.0, 60.0, 0f, 100f, 1, 5, true, false, false, "", "")

        // The map is swapped in on the UI thread. commit only schedules the transaction, and
        // iniAsync is called right after it on the new fragment.
        if(fragmentActivity != null && !fragmentActivity.isDestroyed()){
            fragmentActivity.runOnUiThread{
                //지도적용
                val fm = fragmentManager

                val fragmentTransaction = fm.beginTransaction()
                if(oldMapFragment != null && oldMapFragment.isAdded()){
                    fragmentTransaction.remove(oldMapFragment)
                }
                fragmentTransaction.add(R.id.containerMap, mapFragment!!)
                fragmentTransaction.commit()

                //지도초기화
                mapFragment?.iniAsync()
            }

            //지도로딩딜레이 및 로딩완료확인.
            coroutineScopeDefault.launch {
                for(j in 0..4){
                    delay(300)
                    if(mapFragment?.isReady() == true){
                        //지도가 로딩완료되면 액션전파
                        ActionCreator_F.CreateActionWithDispatchNotDefined("UPDATE:VIEW:PRIVATE5G:LOCATION:SAVE", true)
                        break
                    }
                }
            }
        }

        // The 30 buttons are created only once per instance. createPCIButton adds each one to
        // btnLayout and leaves it hidden until setPciSetting gives it a label.
        if(pciItems.isEmpty()){
            for(i in 0..MAX_PCI-1){
                var btn = createPCIButton("")
                pciItems.add(btn)
            }
        }
    }
    fun setListener(){
        binding.lyContentSetting.btnAdd.setOnClickListener {
            // -1 opens the PCI dialog for a new entry; the buttons set up in setPciSetting pass
            // their own index instead.
            ActionCreator_F.CreateActionWithDispatchNotDefined("UI:ACTION:DIALOG:PRIVATE5G:PCI:SETTING:SHOW", -1)
        }
        binding.lyContentSetting.btnConfig.setOnClickListener{
            ActionCreator_F.CreateActionWithDispatchNotDefined("UI:ACTION:DIALOG:PRIVATE5G:TDD:CONFIG:SHOW", true)
        }

        binding.lyContentSetting.tvCenterFreq.setOnClickListener{
            // Opens the shared keypad dialog bound to the store key given here, in Hz.
            var customKeypadInfo = CustomKeypadInfo("Center Frequency", "PRIVATE5G:CENTER_FREQ", CustomKeypadInfo.ValueUnitType.HZ)
            ActionCreator_F.CreateActionWithDispatchNotDefined("UI:ACTION:DIALOG:CUSTOM_KEYPAD", customKeypadInfo)
        }
        binding.lyContentSetting.tvSSBFreq.setOnClickListener{
            var customKeypadInfo = CustomKeypadInfo("SSB Frequency", "PRIVATE5G:SSB_FREQ", CustomKeypadInfo.ValueUnitType.HZ)
            ActionCreator_F.CreateActionWithDispatchNotDefined("UI:ACTION:DIALOG:CUSTOM_KEYPAD", customKeypadInfo)
        }

        // Attaches to the map fragment that initUI has just created, so setListener must run after
        // initUI.
        mapFragment?.setOnMapUIEventListener(object : EumMapFragment.OnMapUIEventListener {
            override fun ChangeCurrentDiameter(currentPosition: LatLng, currentDiameter: Int) {
            }

            override fun ChangeZoomlevel(zoomLevel: Float) {
            }

            // Only a switch back to tracking does anything: the map is moved to its last known
            // position if it is ready and has one.
            override fun ChangeTrackingState(isTracking: Boolean) {
                (fragmentActivity).runOnUiThread {
                    //현재 위치 추적이 재개가 되면 현재 위치로 맵 이동
                    if(isTracking){
                        if(mapFragment?.isReady() == true){
                            if(mapFragment?.getCurrentLocation() != null){
                                mapFragment?.setCurrentPosition(mapFragment?.getCurrentLocation())
                            }
                        }
                    }
                }
            }
        })
    }

    /**
     * Blank tokens are dropped before trimming, so "101,,205, 17" yields the labels "101", "205"
     * and "17". Buttons 0 to 2 are shown with click handlers that pass their index, buttons 3 to
     * 29 are cleared and hidden, and the add button stays visible because 3 is less than 30. A
     * token made only of spaces survives the filter and becomes a blank label.
     */
    private fun setPciSetting(stationID : String){
        println("setPciSetting $stationID")
        val pciArray = stationID.split(",").filter{ it.length > 0 }
        val size = pciArray.size
        for(i in 0 until size){
            pciItems[i].text = pciArray[i].trim()
            pciItems[i].setOnClickListener {
                ActionCreator_F.CreateActionWithDispatchNotDefined("UI:ACTION:DIALOG:PRIVATE5G:PCI:SETTING:SHOW", i)
            }
            pciItems[i].visibility = View.VISIBLE
        }
        for(i in size until MAX_PCI){
            pciItems[i].text = ""
            pciItems[i].visibility = View.GONE
        }

        if(pciArray.size >= MAX_PCI){
            binding.lyContentSetting.btnAdd.visibility = View.GONE
        } else {
            binding.lyContentSetting.btnAdd.visibility = View.VISIBLE
        }

        // Posted so the scroll runs after layout has measured the new buttons, which shows the
        // last entry and the add button.
        binding.lyContentSetting.btnHSView.post {
            binding.lyContentSetting.btnHSView.fullScroll(View.FOCUS_RIGHT)
        }
    }
    /**
     * Joins the labels of the visible buttons among the first nine, in order, with commas; "101"
     * and "205" give "101,205", and no visible buttons give "".
     */
    private fun getPciSetting() : String{
        var pciString = ""

        for(i in 0..8){
            if(pciItems[i].visibility == View.VISIBLE){
                pciString += pciItems[i].text.toString() + ","
            }
        }
        return if(pciString.length == 0) "" else pciString.substring(0, pciString.length - 1)
    }

    /**
     * Guards the bandwidth spinner callback; see initUI.
     */
    private var loadBWComplete = false

    /**
     * Rebuilds both TDD rows from the stored counts. When a key is missing, the defaults are 3 DL
     * slots, 1 UL slot, 10 DL symbols and 2 UL symbols.
     */
    private fun updateTDDConfig(){
        var slotDL = NumbersUtil.convertType(Int::class.javaPrimitiveType, dataStore.GetData("PRIVATE5G:SLOT:DL", 3))
        var slotUL = NumbersUtil.convertType(Int::class.javaPrimitiveType, dataStore.GetData("PRIVATE5G:SLOT:UL", 1))
        var symbolDL = NumbersUtil.convertType(Int::class.javaPrimitiveType, dataStore.GetData("PRIVATE5G:SYMBOL:DL", 10))
        var symbolUL = NumbersUtil.convertType(Int::class.javaPrimitiveType, dataStore.GetData("PRIVATE5G:SYMBOL:UL", 2))
        binding.lyContentSetting.etDlSlot.setText(slotDL.toString())
        binding.lyContentSetting.etUlSlot.setText(slotUL.toString())
        binding.lyContentSetting.etSymbol.setText("${symbolDL.toString()}:$symbolUL")

        binding.lyContentSetting.lySlot.removeAllViews()
        binding.lyContentSetting.lySymbol.removeAllViews()

        var slotViewList = ArrayList<View>()
        val slotMaxCount = 10
        // Repeats the pattern (slotDL × D, one S, slotUL × U) until at least 10 views exist. Each
        // pass adds the S, so the loop always ends. With the defaults this gives DDDSU DDDSU.
        while (true) {
            if(slotViewList.size >= slotMaxCount) break
            for(i in 0 until slotDL){
                slotViewList.add(getTDDConfigView("D", R.drawable.border_blue))
            }
            slotViewList.add(getTDDConfigView("S", R.drawable.border_brown))
            for(i in 0 until slotUL){
                slotViewList.add(getTDDConfigView("U", R.drawable.border_green))
            }
        }
        // Only the first 10 views are added; views built beyond that are never attached.
        for(view in slotViewList){
            if(binding.lyContentSetting.lySlot.childCount >= slotMaxCount){
                break
            }
            binding.lyContentSetting.lySlot.addView(view)
        }

        var symbolViewList = ArrayList<View>()
        val symbolMaxCount = 20
        // Each pass adds one 14-symbol slot: symbolDL × D, then G cells filling the gap up to 14,
        // then symbolUL × U. If DL + UL is 14 or more, no G cells are added. Each pass adds at
        // least 14 views, so the loop ends. The defaults give 10 D, 2 G, 2 U.
        while (true) {
            if(symbolViewList.size >= symbolMaxCount) break
            for(i in 0 until symbolDL){
                symbolViewList.add(getTDDConfigView("D", R.drawable.border_blue))
            }
            val gray = 14 - symbolDL - symbolUL
            if(gray > 0){
                for(i in 0 until gray){
                    symbolViewList.add(getTDDConfigView("G", R.drawable.border_gray))
                }
            }
            for(i in 0 until symbolUL){
                symbolViewList.add(getTDDConfigView("U", R.drawable.border_green))
            }
        }

        // Adds 20 cells. Cells 14 to 19 are invisible but still take their share of width, which
        // keeps the visible slot the same size for every pattern.
        for(view in symbolViewList){
            if(binding.lyContentSetting.lySymbol.childCount >= symbolMaxCount){
                break
            }
            // 한 슬롯(14 symbol) 이후는 자리만 차지하도록 숨김
            if(binding.lyContentSetting.lySymbol.childCount >= 14){
                view.visibility = View.INVISIBLE
            }
            binding.lyContentSetting.lySymbol.addView(view)
        }
    }
    /**
     * Width 0 with weight 1 makes every cell in a row share the width equally. The end margin is 1
     * pixel, not dp.
     */
    private fun getTDDConfigView(text : String, border: Int) : TextView{
        var view = TextView(fragmentActivity as Context)
        val params = LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1f)
        params.marginEnd = 1
        view.layoutParams = params
        view.text = text
        view.setTextColor(Color.WHITE)
        view.textSize = 15f
        view.gravity = Gravity.CENTER
        view.background = fragmentActivity.resources.getDrawable(border)
        return view
    }

    /**
     * Replaces the adapter on each call instead of updating it in place. The bar graph gets the
     * same list, and the Y axis follows the RSRP of the first entry only.
     */
    private fun updateView(cellParamList : List<Map<String, Any>>){
        fragmentActivity.runOnUiThread{
            binding.lyContentMeas.rvDetailData.adapter = DetailDataAdapter(cellParamList.toMutableList<Map<*, *>>())
            binding.lyContentMeas.rvDetailData.adapter?.notifyDataSetChanged()

            var graphView = binding.lyContentMeas.graphBarType
            updateDetailBarGraph(graphView, cellParamList)

            if (cellParamList.isEmpty().not()) {
                var rsrp = NumbersUtil.convertType(Float::class.javaPrimitiveType, cellParamList[0] ["PCI_SCAN:CELL_PARAM:PSS_RSRP"]) as Float
                // Kotlin's remainder keeps the sign of the dividend, so -87.5 gives -7.5. revLv is
                // then -87.5 + 7.5 + 30 = -50, and the axis runs from -150 to -50.
                var remain = (rsrp %10)
                var revLv = rsrp - remain + 30
                binding.lyContentMeas.graphBarType.updateYAxis(revLv - 100, revLv)
            }
        }
    }
    /**
     * Builds one bar per run of consecutive entries with the same PCI, using the highest RSRP in
     * the run and the SSB index of the entry that holds it. For PCI 10 at -90, PCI 10 at -85 and
     * PCI 20 at -100, this gives bars for 10 at -85 and 20 at -100. The same PCI in runs that are
     * not next to each other gives separate bars, so callers group entries first (see
     * getDetailData).
     */
    private fun updateDetailBarGraph(container: GraphContainer, cellParamList : List<Map<String, Any>>) {
        val drawData: ArrayList<VerticalBarGraphVO.VerticalBarVO> = Lists.newArrayList<VerticalBarGraphVO.VerticalBarVO>()

        var topData = Double.MIN_VALUE
        var prePciNum = -1
        for(cellParam in cellParamList){
            val fData = NumbersUtil.convertType(Double::class.javaPrimitiveType, cellParam ["PCI_SCAN:CELL_PARAM:PSS_RSRP"]) as Double
            val pciNum = NumbersUtil.convertType(Int::class.javaPrimitiveType, cellParam["PCI_SCAN:CELL_PARAM:PCI"]) as Int

            if(prePciNum != pciNum){
                prePciNum = pciNum
                topData = fData

                val ssbIndex = NumbersUtil.convertType(Int::class.javaPrimitiveType, cellParam ["PCI_SCAN:CELL_PARAM:SSB_IDX"])

                val graphBarColor = PCI_SCAN_ColorMap.getPCIColor(pciNum)
                // An SSB index of -999999 means there is none, and the bar is drawn without the
                // bracketed label.
                val strAcc = if(ssbIndex != -999999) "($ssbIndex)" else null

                drawData.add(VerticalBarGraphVO.VerticalBarVO(pciNum.toString(), strAcc, topData, graphBarColor))
            } else {
                if(topData < fData){
                    topData = fData
                    // A stronger entry in the same run replaces the run's last bar instead of
                    // adding a second one.
                    drawData.removeAt(drawData.size - 1)

                    val ssbIndex = NumbersUtil.convertType(Int::class.javaPrimitiveType, cellParam ["PCI_SCAN:CELL_PARAM:SSB_IDX"])

                    val graphBarColor = PCI_SCAN_ColorMap.getPCIColor(pciNum)
                    val strAcc = if(ssbIndex != -999999) "($ssbIndex)" else null

                    drawData.add(VerticalBarGraphVO.VerticalBarVO(pciNum.toString(), strAcc, topData, graphBarColor))
                }
            }
        }

        container.setVerticalBarGraphVO(VerticalBarGraphVO(drawData))

        //update Graph View
        updateGraphContainer(container, false)
    }



    /*****************************************************************************/
    /* Etc                                                                       */
    /*****************************************************************************/
    private fun saveSetting(){}

    /**
     * An empty adapter still shows one "-" row, and an empty list gives the bar graph no bars.
     */
    private fun clearView(){
        fragmentActivity.runOnUiThread{
            binding.lyContentMeas.rvDetailData.adapter = DetailDataAdapter(ArrayList())
            binding.lyContentMeas.rvDetailData.adapter?.notifyDataSetChanged()

            var graphView = binding.lyContentMeas.graphBarType
            updateDetailBarGraph(graphView, ArrayList())
        }
    }
    /**
     * Redraws at most one container every 100 ms. A forced call marks the queue busy, updates
     * right away and starts a one-shot timer. When the timer fires, it forces the next queued
     * container or clears the busy flag. A container that is already queued is not added again.
     * Monitors are re-entrant, so the recursive calls made while holding containerQueue do not
     * block.
     */
    private fun updateGraphContainer(container: GraphContainer, isForced: Boolean){
        synchronized(containerQueue){
            if(isForced){
                isUpdateProcessing = true
                container.update()

                val timer = Timer()
                // The timer's run method executes on the Timer's own thread and takes the lock
                // again before reading the queue.
                timer.schedule(object : TimerTask() {
                    override fun run() {
                        timer.cancel()
                        synchronized(containerQueue){
                            if(containerQueue.size == 0){
                                isUpdateProcessing = false
                                return
                            }
                            val nextC = containerQueue.get(0)
                            containerQueue.removeAt(0)
                            updateGraphContainer(nextC, true)
                        }
                    }
                }, 100)
            } else if(isUpdateProcessing){
                if(containerQueue.contains(container).not()){
                    containerQueue.add(container)
                }
            } else {
                updateGraphContainer(container, true)
            }
        }
    }

    // PCI 순서대로 같은 PCI의 데이터를 모음
    private fun getDetailData(cellParamList : List<Map<String, Any>>): List<Map<String, Any>> {
        val finalCellParamList: ArrayList<Map<String, Any>> = Lists.newArrayList<Map<String, Any>>()
        val repeatCount = cellParamList.size
        val checkPCIList: ArrayList<Int> = Lists.newArrayList<Int>()
        for(i in 0 until repeatCount){
            val targetPCINum = NumbersUtil.convertType(Int::class.javaPrimitiveType, cellParamList[i]["PCI_SCAN:CELL_PARAM:PCI"])
            if(!checkPCIList.contains(targetPCINum)){
                checkPCIList.add(targetPCINum)
                for(cellParam in cellParamList){
                    val pciNum = NumbersUtil.convertType(Int::class.javaPrimitiveType, cellParam["PCI_SCAN:CELL_PARAM:PCI"])
                    if(targetPCINum == pciNum){
                        finalCellParamList.add(cellParam)
                    }
                }
            }
        }
        return finalCellParamList
    }

    /**
     * Puts p1 before p0 in the compare call, so higher RSRP sorts first. Any null rsrp throws
     * NullPointerException from the !! operator.
     */
    inner class RsrpDescending : Comparator<EUM_FIELD_CHECK.PciScanData> {
        // Sort by RSRP, descending
        override fun compare(p0: EUM_FIELD_CHECK.PciScanData, p1: EUM_FIELD_CHECK.PciScanData): Int {
            return java.lang.Float.compare(p1.rsrp!!, p0.rsrp!!)
        }
    }

    /**
     * Makes each row the RecyclerView's width minus its scrollbar size. Before layout that width
     * is 0, so rows fall back to MATCH_PARENT.
     */
    private inner class DetailDataAdapter(val data: MutableList<Map<*, *>>): RecyclerView.Adapter<DetailDataAdapterHolder>(){
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DetailDataAdapterHolder {
            val binding = ContentPrivate5gMeasItemBinding.inflate(LayoutInflater.from(parent.context),parent,false)
            val holder = DetailDataAdapterHolder(binding!!)
            val deviceWidth = this@PRIVATE5G_STATION_TEST.binding.lyContentMeas.rvDetailData.getWidth() - this@PRIVATE5G_STATION_TEST.binding.lyContentMeas.rvDetailData.getScrollBarSize()
            if(deviceWidth <= 0){
                holder.itemView.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT
            } else {
                holder.itemView.getLayoutParams().width = deviceWidth
            }
            return holder
        }
        override fun onBindViewHolder(holder:DetailDataAdapterHolder, position: Int) {
            // An empty list still reports one item, which is bound with null and shows dashes.
            if(data.isEmpty()){
                holder.updateHolder(null)
            } else {
                holder.updateHolder(data.get(position))
            }
        }

        override fun getItemCount(): Int {
            val cnt = data.size
            return if(cnt == 0) 1 else cnt
        }
    }
    private inner class DetailDataAdapterHolder(private val binding: ContentPrivate5gMeasItemBinding) : RecyclerView.ViewHolder(binding.root){
        val strNon = "-"

        /**
         * A null entry shows dashes in white. Otherwise both texts take the PCI's colour from the
         * colour map.
         */
        fun updateHolder(cellParam: Map<*, *>?){
            if(cellParam == null){
                binding.tvPCI.text = strNon
                binding.tvSsbRSRP.text = strNon

                binding.tvPCI.setTextColor(Color.WHITE)
                binding.tvSsbRSRP.setTextColor(Color.WHITE)
            } else {
                val pciNum = NumbersUtil.convertType(Int::class.javaPrimitiveType, cellParam["PCI_SCAN:CELL_PARAM:PCI"])
                val graphBarColor = PCI_SCAN_ColorMap.getPCIColor(pciNum)
                invalidCheckNSetText(binding.tvPCI, pciNum, true, graphBarColor)
                invalidCheckNSetText(binding.tvSsbRSRP, cellParam["PCI_SCAN:CELL_PARAM:PSS_RSRP"], false, graphBarColor)
            }
        }

        /**
         * Values that PCI_SCAN.invalidDataCheck rejects become "-". Others are formatted as a
         * whole number or with two decimals (-87.456 gives "-87.46"). String.format without a
         * locale uses the default locale's decimal separator. The colour is applied in both cases.
         */
        fun invalidCheckNSetText(tv: TextView, value: Any?, isIntType: Boolean, color: Int){
            if(PCI_SCAN.invalidDataCheck(value)){
                tv.text = strNon
            } else {
                var sequence: CharSequence = ""
                if(isIntType){
                    sequence = String.format("%d", NumbersUtil.convertType(Int::class.javaPrimitiveType, value))
                } else {
                    sequence = String.format("%.2f", NumbersUtil.convertType(Float::class.javaPrimitiveType, value))
                }
                tv.text = sequence
            }
            tv.setTextColor(color)
        }
    }

    /**
     * Draws every point of indoorData onto the bitmap on the Default dispatcher, then sets the
     * image on Main. The result is dispatched from the background coroutine, possibly before the
     * image view is updated.
     */
    private fun updateBitmap(bitmap: Bitmap){
        coroutineScopeDefault.launch {
            val newBitmapArray = bitmap.awaitBitmapWithPoints()
            coroutineScopeMain.launch {
                binding.lyContentMeas.ivFloorPlan.setImageBitmap(newBitmapArray)
            }
            ActionCreator_F.CreateActionWithDispatchNotDefined("SET:PARM:PRIVATE5G:INDOOR:PICTURE:RESULT", newBitmapArray)
        }
    }

    /**
     * The marker is a 50×50 bitmap with a green circle of radius 15 at its centre. Anchoring at
     * (0.5, 0.5) puts the circle's centre on the coordinate.
     */
    private fun drawCurrentLocation(latitude : Double, longitude: Double){
        val markerOption = MarkerOptions()

        val workingBitmap: Bitmap = Bitmap.createBitmap(50, 50, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(workingBitmap)
        val paint = Paint()
        paint.isAntiAlias = true
        paint.color = Color.GREEN
        canvas.drawCircle(25f, 25f, 15f, paint)

        markerOption.icon(BitmapDescriptorFactory.fromBitmap(workingBitmap)).position(LatLng(latitude, longitude)).anchor(0.5f, 0.5f)
        mapFragment?.drawMarker(markerOption)
    }

    /**
     * Rescales the bitmap to the floor-plan view's current size and copies it into a mutable
     * bitmap before drawing. The view must already be laid out, because Bitmap.createScaledBitmap
     * rejects a width or height of 0.
     */
    internal fun drawPoint(bitmap: Bitmap, point: EUM_FIELD_CHECK.Point): Bitmap {
        val workingBitmap: Bitmap = Bitmap.createScaledBitmap(bitmap, binding.lyContentMeas.ivFloorPlan.width, binding.lyContentMeas.ivFloorPlan.height, true)
        val mutableBitmap: Bitmap = workingBitmap.copy(Bitmap.Config.ARGB_8888, true)

        val canvas = Canvas(mutableBitmap)
        val paint = Paint()
        paint.isAntiAlias = true

        // Grid size comes from the store, 4 rows by 5 columns when unset. Cell sizes use integer
        // division, and the index maps row-major: in a 1000×800 view with 5 columns, index 7 is
        // column 2, row 1, drawn as the rectangle from (400, 200) to (600, 400).
        val row = NumbersUtil.convertType(Int::class.javaPrimitiveType, dataStore.GetData("PRIVATE5G:INDOOR:ROW:COUNT", 4)) as Int
        val column = NumbersUtil.convertType(Int::class.javaPrimitiveType, dataStore.GetData("PRIVATE5G:INDOOR:COLUMN:COUNT", 5)) as Int
        val baseWidth = binding.lyContentMeas.ivFloorPlan.width / column
        val baseHeight = binding.lyContentMeas.ivFloorPlan.height / row
        val currentx = point.index % column
        val currenty = point.index / column

        // Skipped cells get a fixed half-transparent grey. Measured cells take their colour from
        // the point's average RSRP and their alpha from currentAlpha.
        if(point.isSkip){
            paint.color = Color.rgb(191, 191, 191)
            paint.alpha = 127
        } else {
            paint.color = getColor(point.average)
            paint.alpha = (255f - (255f * (currentAlpha / 100f))).toInt()
        }
        paint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));

        val rect = RectF((baseWidth * currentx).toFloat(), (baseHeight * currenty).toFloat(), (baseWidth * (currentx + 1)).toFloat(), (baseHeight * (currenty + 1)).toFloat())
        // Saves the canvas state and restores it in finally, so the canvas is put back even if a
        // draw call throws.
        val save = canvas.save()
        try {
            canvas.drawRect(rect, paint)
            if(point.isSkip){
                paint.color = Color.rgb(127, 127, 127)
                paint.textSize = 48f
                val textWidth = paint.measureText("SKIP")
                val textHeightMetrics: Paint.FontMetrics = paint.getFontMetrics()
                val textHeight: Float = textHeightMetrics.descent - textHeightMetrics.ascent
                // Centres "SKIP" horizontally in the cell and places its baseline half a text
                // height below the cell's vertical centre.
                canvas.drawText("SKIP", (baseWidth * currentx) + ((baseWidth * (currentx + 1)) - (baseWidth * currentx))/2 - (textWidth/2), (baseHeight * currenty) + ((baseHeight * (currenty + 1)) - (baseHeight * currenty))/2 + (textHeight/2), paint)
            } else {
                paint.color = Color.RED
                paint.textSize = 32f

                point.text?.let { text ->
                    val textHeightMetrics: Paint.FontMetrics = paint.getFontMetrics()
                    val textHeight: Float = textHeightMetrics.descent - textHeightMetrics.ascent

                    // Each line of the point's text is drawn one text height below the previous
                    // one, starting a quarter of the cell width in and one text height above the
                    // centre. A trailing newline adds an empty final line.
                    val textArray = text.split("\n")
                    var startX: Float = (baseWidth * currentx).toFloat() + ((baseWidth * (currentx + 1)) - (baseWidth * currentx))/4
                    var startY: Float = (baseHeight * currenty).toFloat() + (((baseHeight * (currenty + 1)) - (baseHeight * currenty))/2).toFloat() - textHeight
                    for(i in textArray.indices){
                        canvas.drawText(textArray[i], startX, startY + (textHeight * i), paint)
                    }
                }
            }
        } finally {
            canvas.restoreToCount(save)
        }

        return mutableBitmap
    }
    /**
     * Values below min take index 0, and values at or above max take index 63. In between, the
     * index is floor((rsrp - min) / ((max - min) / 64)); with -120 to -40 each colour covers 1.25
     * dB, so -87.5 gives 32.5 / 1.25 = colour 26.
     */
    private fun getColor(rsrp: Float): Int {
        var color = Color.WHITE
        val min = currentMin
        val max = currentMax
        if(rsrp < min){
            color = colorArray[0]
        } else if(rsrp >= max){
            color = colorArray[colorArray.size - 1]
        } else {
            val sizeRange = (max - min).toDouble() / colorArray.size
            var revValue = ((rsrp - min) / sizeRange)
            return colorArray[revValue.toInt()]
        }

        return color
    }
    /**
     * Feeds each drawPoint result into the next call, so all points end up on one bitmap. Each
     * step rescales and copies. With an empty indoorData, the input bitmap is returned unscaled.
     */
    private suspend fun Bitmap.awaitBitmapWithPoints(): Bitmap = coroutineScope {
        var bitmap = this@awaitBitmapWithPoints
        for(point in indoorData){
            bitmap = drawPoint(bitmap, point)
        }
        bitmap
    }

    /**
     * A null RSRP gives a black dot and no value text. Otherwise the dot takes the getColor colour
     * and the value is written with two decimals.
     */
    private fun drawMapArea(location: EUM_FIELD_CHECK.Location){
        val baseHSize: Float = 50f
        val baseWSize: Float = 150f

        val markerOption = MarkerOptions()

        val workingBitmap: Bitmap = Bitmap.createBitmap(baseWSize.toInt(), baseHSize.toInt(), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(workingBitmap)
        val paint = Paint()
        val paint2 = Paint()

        paint2.style = Paint.Style.STROKE
        paint2.strokeWidth = 0.5f
        paint2.color = Color.BLACK

        paint.isAntiAlias = true
        paint.color = if(location.pciScanData.rsrp == null) Color.BLACK else getColor(location.pciScanData.rsrp!!)
        paint.textSize = 24f
        paint2.textSize = 24f

        val textHeightMetrics: Paint.FontMetrics = paint.fontMetrics
        val textHeight: Float = textHeightMetrics.descent - textHeightMetrics.ascent
        // A 150x50 marker: a circle of radius 12.5 centred at (25, 25), with the value text
        // starting at x = 50. The anchor puts the circle's centre on the location.
        canvas.drawCircle(baseHSize / 2f, baseHSize / 2f, baseHSize / 4f, paint);
        // Locale.US keeps the decimal separator as a dot whatever the device locale.
        var value = if(location.pciScanData.rsrp == null) "" else String.format(Locale.US, "%.2f", location.pciScanData.rsrp)
        canvas.drawText(value, baseHSize, (baseHSize / 2f + textHeight / 4f), paint)
        // Draws the same text again with the 0.5 px black stroke paint, which outlines the
        // coloured fill drawn just before it.
        canvas.drawText(value, baseHSize, (baseHSize / 2f + textHeight / 4f), paint2)

        markerOption.icon(BitmapDescriptorFactory.fromBitmap(workingBitmap)).position(LatLng(location.latitude, location.longitude)).anchor(baseHSize / 2 / baseWSize, 0.5f)
        mapFragment?.drawMarker(markerOption)
    }
    /**
     * Asks the Geocoder for one address for the coordinates and returns its first address line.
     * Every failure path shows a long toast and returns "".
     */
    private fun getCurrentAddress(latitude : Double, longitude : Double) : String{
        val geocoder = Geocoder(fragmentActivity as Context, Locale.getDefault())
        val addresses: List<Address>?
        try {
            addresses = geocoder.getFromLocation(latitude, longitude, 1)
        } catch (ioException: IOException) {
            Toast.makeText(fragmentActivity as Context, "Location service not available", Toast.LENGTH_LONG).show()
            // Catch network or other I/O problems.
            return ""
        } catch (illegalArgumentException: IllegalArgumentException) {
            // Catch invalid latitude or longitude values.
            Toast.makeText(fragmentActivity as Context, "GPS coordinate values are incorrect.", Toast.LENGTH_LONG).show()
            return ""
        }

        // A null or empty result counts as not found.
        if (addresses == null || addresses.isEmpty()) {
            Toast.makeText(fragmentActivity as Context, "Address not found.", Toast.LENGTH_LONG).show()
            return ""
        } else {
            val address = addresses[0]
            // Use the first address line.
            return address.getAddressLine(0)
        }
    }


    /**
     * Rebuilds the grid from scratch: each row and each button gets weight 1, so the cells fill
     * the area equally. Labels are 1-based row-major; in a 5-column grid, row 1, column 2 shows
     * "8" and has index 7.
     */
    private fun createGridView(row: Int, column: Int){
        binding.lyContentMeas.lyGridView.removeAllViews()
        gridViewList.clear()

        for(i in 0..row - 1){
            val rowLinearLayout = LinearLayout(fragmentActivity as Context)
            val layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f)
            rowLinearLayout.layoutParams = layoutParams
            rowLinearLayout.orientation = LinearLayout.HORIZONTAL
            for(j in 0..column - 1){
                val view = Button(fragmentActivity as Context)
                val params = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f)
                view.layoutParams = params
                view.background = fragmentActivity.resources.getDrawable(R.drawable.grid_view_selector)
                view.text = (i * column + j + 1).toString()
                view.textSize = 20f
                view.setPadding(10, 10, 10, 10)
                view.gravity = Gravity.CENTER
                view.setTextColor(Color.RED)

                // Three actions are passed alongside the three button labels: one for the first
                // button, one for the second, and null for the third.
                view.setOnClickListener {
                    if(indoorMeasureCount == 0){
                        ActionCreator_F.CreateActionWithDispatchNotDefined("UI:ACTION:TOAST:ALERT:SHOW",
                            Lists.newArrayList(
                                fragmentActivity.resources.getString(R.string.eum_dlg_indoor_select_view_title),
                                String.format(fragmentActivity.resources.getString(R.string.eum_dlg_indoor_select_view_comment), i * column + j + 1),
                                arrayOf<String>(fragmentActivity.resources.getString(R.string.ok), fragmentActivity.resources.getString(R.string.skip), fragmentActivity.resources.getString(R.string.cancel)), Lists.newArrayList<Action1<IDataStore>?>( Action1<IDataStore> {
                                    // Only the first point already stored for this grid index is
                                    // removed (the loop stops right after), so the new measurement
                                    // replaces it. Then the scan-stop flag is cleared and a PCI
                                    // scan measurement is started.
                                    currentGridIndex = i * column + j
                                    for((index, e) in indoorData.withIndex()){
                                        if(e.index == currentGridIndex){
                                            indoorData.removeAt(index)
                                            break
                                        }
                                    }

                                    ActionCreator_F.CreateActionWithDispatchNotDefined("SET:PARM:PRIVATE5G:IS_SCAN_STOP", false)
                                    ActionCreator_F.CreateActionWithDispatchNotDefined("SEND:MSG:PCI_SCAN:MEAS_START", 0)
                                }, (object : Action1<IDataStore> {
                                    override fun call(t1: IDataStore) {
                                        // Blanks this cell's label and marks its point as skipped,
                                        // adding a skip point with average 0 if none exists. The
                                        // floor plan is then redrawn from the stored original
                                        // picture, if there is one.
                                        currentGridIndex = i * column + j
                                        for((index, view) in gridViewList.withIndex()){
                                            if(currentGridIndex == index){
                                                view.text = ""

                                                var exist = false
                                                for(e in indoorData){
                                                    if(e.index == currentGridIndex){
                                                        e.isSkip = true
                                                        exist = true
                                                        break
                                                    }
                                                }

                                                if(!exist){
                                                    indoorData.add(EUM_FIELD_CHECK.Point(currentGridIndex, 0f, ArrayList<EUM_FIELD_CHECK.PciScanData>(), ArrayList<EUM_FIELD_CHECK.PciScanData>(), true, "SKIP"))
                                                }

                                                val origin = dataStore.GetData("PRIVATE5G:INDOOR:PICTURE:ORIGIN") as Bitmap?
                                                if(origin != null){
                                                    updateBitmap(origin)
                                                }

                                                break
                                            }
                                        }

                                        ActionCreator_F.CreateActionWithDispatchNotDefined("SET:PARM:PRIVATE5G:IS_SCAN_STOP", false)
                                    }
                                }), null)
                            )
                        )
                    } else {
                        // Shows a 1-based number, so grid index 7 is reported as point 8.
                        ActionCreator_F.CreateActionWithDispatchNotDefined("UI:ACTION:TOAST:BASIC:SHOW", "Point ${currentGridIndex + 1} is being measured.")
                    }

                }

                gridViewList.add(view)
                rowLinearLayout.addView(view)
            }
            binding.lyContentMeas.lyGridView.addView(rowLinearLayout)
        }
    }

    /**
     * Does nothing while indoorMeasureCount is nonzero.
     */
    private fun updateMeasureGridView(){
        if(indoorMeasureCount == 0){
            for((index, view) in gridViewList.withIndex()){
                var isSkip = false
                for(e in indoorData){
                    if(e.index == currentGridIndex){
                        isSkip = true
                        break
                    }
                }

                if(isSkip){
                    view.text = ""
                    continue
                }

                // With currentGridIndex 7, the eighth button shows "8" in red and the other
                // buttons are blanked.
                if(currentGridIndex == index){
                    view.text = (index + 1).toString()
                    view.setTextColor(Color.RED)
                    view.textSize = 20f
                } else {
                    view.text = ""
                }
            }
        }
    }
    /**
     * For each grid cell, finds the stored point with the same index. A skipped point leaves the
     * button blank, a measured point has its top-two interference text stored on the point and its
     * button blanked, and a cell with no point shows its 1-based number.
     */
    private fun updateCompleteGridView(){
        for((index, gridView) in gridViewList.withIndex()){
            var measureIndex = 0
            var isMeasureCompleted = false
            var isSkip = false
            var point: EUM_FIELD_CHECK.Point? = null

            for((index1, item) in indoorData.withIndex()){
                // point holds the item being checked, and the loop stops on a match, so point is
                // the matching item whenever isMeasureCompleted is set.
                point = item
                if(item.index == index){
                    measureIndex = index1
                    isMeasureCompleted = true
                    if(item.isSkip){
                        isSkip = true
                    }
                    break
                }
            }

            if(isSkip){
                gridView.text = ""
            } else if(isMeasureCompleted){
                // getTop2RsrpPciScanData sorts this point's interferenceData in place.
                val top2 = getTop2RsrpPciScanData(indoorData[measureIndex].interferenceData)
                if(top2.isEmpty()){
                    gridView.text = ""
                } else {
                    var displayText = ""
                    for(i in top2.indices){
                        var pci = top2[i].pci
                        var rsrp = String.format(Locale.getDefault(), "%.2f dBm", top2[i].rsrp)
                        // PCI 101 at -85.5 and PCI 205 at -92 produce "PCI 101\n-85.50 dBm\nPCI
                        // 205\n-92.00 dBm\n". drawPoint draws this text on the floor plan rather
                        // than on the button.
                        displayText += "PCI ${pci}\n$rsrp\n"
                    }
                    gridView.text = ""
                    point?.text = displayText
                }
                // The backup is replaced on every measured cell the loop visits, and each copy
                // holds the same Point objects as indoorData.
                indoorDataBackup = ArrayList<EUM_FIELD_CHECK.Point>(indoorData)
            } else {
                gridView.text = (index + 1).toString()
                gridView.textSize = 20f
            }
        }
    }

    /**
     * Keeps the highest RSRP seen for each PCI and skips entries where either value is null; (10,
     * -90), (10, -85) and (20, -100) give {10: -85, 20: -100}.
     */
    private fun getInterferenceMap(interferenceData: ArrayList<EUM_FIELD_CHECK.PciScanData>): HashMap<Int, Float>{
        val interferenceMap = HashMap<Int, Float>()

        for(data in interferenceData){
            if(data.pci != null && data.rsrp != null){
                if(interferenceMap.containsKey(data.pci!!)){
                    val get = interferenceMap.get(data.pci!!)!!
                    if(get < data.rsrp!!){
                        interferenceMap.put(data.pci!!, data.rsrp!!)
                    }
                } else {
                    interferenceMap.put(data.pci!!, data.rsrp!!)
                }
            }
        }


        return interferenceMap;
    }
    /**
     * Sorts the list in place by descending RSRP, takes the strongest entry, and adds the next
     * strongest entry with a different PCI. (10, -80), (10, -82) and (20, -90) give [(10, -80),
     * (20, -90)]. One distinct PCI gives one entry, and an empty list gives an empty result.
     */
    private fun getTop2RsrpPciScanData(data: ArrayList<EUM_FIELD_CHECK.PciScanData>): ArrayList<EUM_FIELD_CHECK.PciScanData>{
        val top2 = ArrayList<EUM_FIELD_CHECK.PciScanData>()
        if(data.isNotEmpty()){
            Collections.sort(data, RsrpDescending())
            top2.add(data[0])
            for(i in 1 until data.size){
                if(top2[0].pci != data[i].pci){
                    top2.add(data[i])
                    break
                }
            }
        }
        return top2
    }

    private fun createPCIButton(text : String) : Button{
        val btn = Button(binding.root.context)
        // The button is 52 dp wide with a 5 dp start margin. The margin is set after addView, on
        // the LinearLayout.LayoutParams the button holds, which extend MarginLayoutParams.
        val btnWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,52f, binding.root.context.resources.displayMetrics).toInt()
        var layoutParams: ViewGroup.LayoutParams = LinearLayout.LayoutParams(btnWidth, ViewGroup.LayoutParams.WRAP_CONTENT)
        btn.layoutParams = layoutParams
        // The button is added to the layout as soon as it is created, so the 30 buttons from
        // initUI are already in btnLayout on the first onResume.
        binding.lyContentSetting.btnLayout.addView(btn)
        layoutParams = btn.layoutParams
        (layoutParams as ViewGroup.MarginLayoutParams).marginStart = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,5f, binding.root.context.resources.displayMetrics).toInt()
        btn.layoutParams = layoutParams
        btn.background = binding.root.context.resources.getDrawable(R.drawable.common_dlg_btn_empty_selector)
        btn.isSingleLine = true
        btn.maxLines = 1
        btn.ellipsize = TextUtils.TruncateAt.END
        btn.setTextColor(Color.WHITE)
        btn.isAllCaps = false
        btn.elevation = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,20f, binding.root.context.resources.displayMetrics)
        btn.gravity = Gravity.CENTER
        btn.textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,9f, binding.root.context.resources.displayMetrics)
        btn.text = text
        // Starts hidden; setPciSetting shows it once it has a label.
        btn.visibility = View.GONE

        return btn
    }

    override fun reload() {}
}

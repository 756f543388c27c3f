package com.alvivo.lib.contents.eum

import android.graphics.Bitmap
import android.view.View
import android.widget.Button
import com.google.android.gms.maps.model.LatLng
import com.alvivo.features.FeatureCSA
import com.alvivo.lib.contents.BaseFragment
import com.alvivo.lib.contents.databinding.ContentEumFieldCheckBinding
import com.alvivo.lib.event_processor.action_based.ActionCreator_F
import com.alvivo.lib.event_processor.action_based.Action_F
import com.alvivo.lib.event_processor.action_based.Store_F
import com.alvivo.lib.map.google.EumMapFragment
import com.alvivo.lib.util.ExcelDateConverter
import com.alvivo.lib.util.NumbersUtil
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Fragment for EUM field checks. Its action handler updates the setting,
 * measurement and map views.
 */
class EUM_FIELD_CHECK: BaseFragment(), Store_F.IView_F {

    lateinit var binding: ContentEumFieldCheckBinding
    var mapFragment: EumMapFragment? = null

    private val pciItems: ArrayList<Button> = ArrayList()

    // Assigned Task Items
    private lateinit var _assignedTask: HashMap<String, String>

    // Indoor Data
    private lateinit var indoorPciScanData: ArrayList<PciScanData>
    private lateinit var interferenceData: ArrayList<PciScanData>
    lateinit var indoorData: ArrayList<Point>
    lateinit var outdoorData: ArrayList<Location>
    private val indoorMeasureCountMax: Int
    private var indoorMeasureCount = 0
    private var currentGridIndex: Int = 0
    private var indoorMeasureStarted = false

    companion object {
        /**
         * The backup is kept in the companion object, so it outlives any single instance of this
         * fragment.
         */
        private var indoorDataBackup: ArrayList<Point> = ArrayList()
    }

    override fun reloadToTarget(action_f: Action_F, newDispData: Any) {
        // Without an activity or a data store, the action is dropped silently, before the base
        // class sees it.
        if (super.getFragmentActivity() == null) return
        if (super.dataStore == null) return
        super.reloadToTarget(action_f, newDispData)

        val actionTypeStr = action_f.type
        // Branches match with contains(), so the first branch whose text is a substring of the
        // type wins. Order matters, and a type like "UPDATE:VIEW:EUM:TDD:CONFIG:UPDATE" also lands
        // in the TDD branch below.
        when {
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
                if (action_f.data is List<*>) {
                    val gps = action_f.data as List<*>
                    // gps must hold latitude at index 0 and longitude at index 1.
                    val lat: Double = NumbersUtil.convertType(Double::class.java, gps[0])
                    val lng: Double = NumbersUtil.convertType(Double::class.java, gps[1])

                    // Positions that arrive before the map is ready are dropped, not queued.
                    if (mapFragment?.isReady() == true) {
                        fragmentActivity.runOnUiThread {
                            mapFragment?.setCurrentPosition(LatLng(lat, lng))
                        }
                    }
                }
            }
            actionTypeStr.contains("EUM:LOCATION:SAVE") -> {
                fragmentActivity.runOnUiThread {
                    if (mapFragment?.isReady() == true) {
                        // Coordinates are read when the snapshot is delivered, not when the save
                        // action arrives. The bitmap, latitude, longitude and address are then
                        // dispatched in that order.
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
            actionTypeStr.contains("EUM:CENTER_FREQ") -> {
                fragmentActivity.runOnUiThread {
                    val centerFreq: Long = NumbersUtil.convertType(Long::class.java, newDispData)
                    // Hertz to MHz with two decimals: 3619200000 becomes "3619.20".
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
            actionTypeStr.contains("EUM:STATION:ID") -> {
                fragmentActivity.runOnUiThread {
                    val stationID = newDispData as String
                    setPciSetting(stationID)
                }
            }
            actionTypeStr.contains("EUM:ASSIGNED:TASKS") -> {
                // Nothing to do for the task list; this also keeps it out of the single-task branch below
            }
            // This branch also matches "EUM:ASSIGNED:TASKS", so it must stay after that branch.
            actionTypeStr.contains("EUM:ASSIGNED:TASK") -> {
                val assignedTask = newDispData as HashMap<String, String>
                if (assignedTask.isEmpty()) {
                    // An empty task still clears the TDD flag, so the flag cannot carry over to a
                    // later task.
                    dataStore.DestroyData("EUM:TDD_UPDATE")
                    return
                }
                // putAll merges into the earlier task: keys missing from the new map keep their
                // old values. Only EUM:INIT_START empties the map.
                _assignedTask.putAll(assignedTask)

                fragmentActivity.runOnUiThread {
                    binding.lyContentSetting.apply {
                        etCallName.setText(_assignedTask["호출명칭"])
                        etAssignedBand.setText(_assignedTask["할당대역"])
                        // The date is tried first as yyyyMMdd, then as an Excel serial number, and
                        // is finally shown as raw text. A missing value ends in the raw fallback,
                        // which sets null.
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

                    // TDD settings are applied only when EUM:TDD_UPDATE holds 1. The flag is
                    // removed right away, so each request is applied once.
                    val isTDDPattern: Int? = NumbersUtil.convertType(Int::class.java, dataStore.GetData("EUM:TDD_UPDATE"))
                    if (isTDDPattern != 1) return@runOnUiThread
                    dataStore.DestroyData("EUM:TDD_UPDATE")

                    var loadTddSuccess = true
                    // All four fields must parse for anything to be dispatched. A missing key, a
                    // non-integer, or a Special value without ':' sets loadTddSuccess to false.
                    // For example, Special "10:2" gives symbolDL 10 and symbolUL 2.
                    val slotDL = try { _assignedTask["Config : DL"]!!.toInt() } catch (e: Exception) { loadTddSuccess = false; 0 }
                    val slotUL = try { _assignedTask["Config : UL"]!!.toInt() } catch (e: Exception) { loadTddSuccess = false; 0 }
                    val symbolDL = try { _assignedTask["Config : Special"]!!.split(":")[0].toInt() } catch (e: Exception) { loadTddSuccess = false; 0 }
                    val symbolUL = try { _assignedTask["Config : Special"]!!.split(":")[1].toInt() } catch (e: Exception) { loadTddSuccess = false; 0 }

                    if (loadTddSuccess) {
                        ActionCreator_F.CreateActionWithDispatchNotDefined("SET:PARM:EUM:SLOT:DL", slotDL)
                        ActionCreator_F.CreateActionWithDispatchNotDefined("SET:PARM:EUM:SLOT:UL", slotUL)
                        ActionCreator_F.CreateActionWithDispatchNotDefined("SET:PARM:EUM:SYMBOL:DL", symbolDL)
                        ActionCreator_F.CreateActionWithDispatchNotDefined("SET:PARM:EUM:SYMBOL:UL", symbolUL)
                        ActionCreator_F.CreateActionWithDispatchNotDefined("UPDATE:VIEW:EUM:TDD:CONFIG:UPDATE", true)
                        var perio: Double = 0.0
                        // Only two patterns set a periodicity: 3/10/1/2 gives 2.5 * 0.001 =
                        // 0.0025, and 6/8/4/4 gives 0.01. Any other pattern leaves perio at 0, and
                        // no periodicity action is sent.
                        if (slotDL == 3 && symbolDL == 10 && slotUL == 1 && symbolUL == 2) {
                            perio = 2.5 * 0.001
                        } else if (slotDL == 6 && symbolDL == 8 && slotUL == 4 && symbolUL == 4) {
                            perio = 0.01
                        }

                        if (perio > 0.0) {
                            ActionCreator_F.CreateActionWithDispatchNotDefined("SET:PARM:NR5G:TRANSMISSION_PERIODICITY", perio)
                        }
                    }

                    // toInt() is not wrapped here, so a non-numeric bandwidth value throws. A
                    // missing key skips the whole block.
                    val bandWidth = _assignedTask["대역폭"]?.toInt()
                    if (bandWidth != null) {
                        // Maps the bandwidth number to a spinner position, for example 40 -> 6 and
                        // 100 -> 12. Values not listed give -1, and the current selection is kept.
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

                        val nrBandwidthIdx = getStandardProfileIdx(_assignedTask["대역폭"]!!)
                        val preProfileIdx: Int? = NumbersUtil.convertType(Int::class.java, dataStore.GetData("NR5G:STD_PROFILE"))
                        // The profile is dispatched only when it differs from the stored
                        // NR5G:STD_PROFILE, which avoids repeating the same SET action.
                        if (preProfileIdx != nrBandwidthIdx) {
                            ActionCreator_F.CreateActionWithDispatchNotDefined("SET:PARM:NR5G:STD_PROFILE", nrBandwidthIdx)
                        }
                    }
                }
            }
            actionTypeStr.contains("EUM:IS_SCANNING") -> {
                fragmentActivity.runOnUiThread {
                    val isScanning = newDispData as Boolean

                    if(isScanning) {
                        // The CSV file is requested and the settings are saved before the views
                        // switch to measurement.
                        ActionCreator_F.CreateActionWithDispatchNotDefined("SET:PARM:PCI_SCAN:EUM_CSV_FILE_CREATE", true)
                        saveSetting()

                        // The setting panel's visibility acts as the scan-state flag. A repeated
                        // "scanning" event finds the panel already hidden and does not wipe the
                        // collected data.
                        if (binding.lyContentSetting.root.visibility == View.VISIBLE) {
                            binding.lyContentSetting.root.visibility = View.INVISIBLE
                            indoorMeasureStarted = false
                            indoorMeasureCount = 0
                            indoorPciScanData.clear()
                            interferenceData.clear()
                            indoorData.clear()
                            outdoorData.clear()

                            // An unset EUM:TYPE defaults to 0, which matches no branch, so the
                            // layout stays as it was.
                            val type: Int? = NumbersUtil.convertType(Int::class.java, dataStore.GetData("EUM:TYPE", 0))
                            when (type) {
                                1 -> {
                                    binding.lyContentMeas.root.visibility = View.VISIBLE
                                    binding.lyContentMeas.graphBarType.visibility = View.VISIBLE
                                    binding.lyContentWebView.root.visibility = View.INVISIBLE
                                    binding.lyContentMeas.containerMap.visibility = View.INVISIBLE
                                    binding.lyContentMeas.ivFloorPlan.visibility = View.VISIBLE
                                    val floorPlan = dataStore.GetData("EUM:INDOOR:PICTURE:ORIGIN") as Bitmap?
                                    floorPlan?.run {
                                        binding.lyContentMeas.ivFloorPlan.setImageBitmap(this)
                                    }
                                    // The defaults give a 4 x 5 grid of 20 cells when no row or
                                    // column count is stored.
                                    val row: Int = NumbersUtil.convertType(Int::class.java, dataStore.GetData("EUM:INDOOR:ROW:COUNT", 4))
                                    val column: Int = NumbersUtil.convertType(Int::class.java, dataStore.GetData("EUM:INDOOR:COLUMN:COUNT", 5))
                                    createGridView(row, column)
                                    clearView()

                                    // 재테스트 지점인 경우,
                                    val isRetest: Boolean = dataStore.GetData("EUM:RETEST", false)
                                    // indoorData was just cleared above, so a retest restores the
                                    // saved points. The backup is emptied after copying, so it is
                                    // restored only once.
                                    if (isRetest && indoorDataBackup.isNotEmpty() && indoorData.isEmpty()) {
                                        // ArrayList.clone is shallow: the restored list holds the
                                        // same Point objects as the backup.
                                        indoorData = indoorDataBackup.clone() as ArrayList<Point>
                                        indoorDataBackup.clear()

                                        // This code already runs on the UI thread, and
                                        // runOnUiThread executes inline there, so the grid is
                                        // redrawn before the branch returns.
                                        fragmentActivity.runOnUiThread {
                                            updateCompleteGridView()
                                            val originBitmap = dataStore.GetData("EUM:INDOOR:PICTURE:ORIGIN") as Bitmap?
                                            originBitmap?.run {
                                                updateBitmap(this)
                                            }
                                        }
                                    }
                                }
                                2 -> {
                                    binding.lyContentMeas.root.visibility = View.VISIBLE
                                    binding.lyContentMeas.graphBarType.visibility = View.VISIBLE
                                    binding.lyContentWebView.root.visibility = View.INVISIBLE
                                    binding.lyContentMeas.containerMap.visibility = View.VISIBLE
                                    binding.lyContentMeas.ivFloorPlan.visibility = View.INVISIBLE
                                    mapFragment?.clear()
                                    clearView()
                                }
                                3 -> {
                                    binding.lyContentMeas.root.visibility = View.VISIBLE
                                    binding.lyContentMeas.graphBarType.visibility = View.VISIBLE
                                    binding.lyContentWebView.root.visibility = View.INVISIBLE
                                    binding.lyContentMeas.containerMap.visibility = View.VISIBLE
                                    binding.lyContentMeas.ivFloorPlan.visibility = View.INVISIBLE
                                    mapFragment?.clear()
                                    clearView()
                                }
                                4 -> {
                                    binding.lyContentMeas.root.visibility = View.INVISIBLE
                                    binding.lyContentMeas.graphBarType.visibility = View.INVISIBLE
                                    binding.lyContentWebView.root.visibility = View.VISIBLE
                                    clearView()
                                }
                            }

                            // Title functions are disabled while scanning and re-enabled when the
                            // scan ends.
                            ActionCreator_F.CreateActionWithDispatchNotDefined("UPDATE:VIEW:TITLE_FUNCTION_UPDATE", false)
                        }
                    } else {
                        // Results are handed off only on the hidden-to-visible transition, so a
                        // repeated "stopped" event does not create a second scenario.
                        if (binding.lyContentSetting.root.visibility == View.INVISIBLE) {
                            binding.lyContentSetting.root.visibility = View.VISIBLE

                            val type: Int? = NumbersUtil.convertType(Int::class.java, dataStore.GetData("EUM:TYPE"))
                            when (type) {
                                1 -> {
                                    ActionCreator_F.CreateActionWithDispatchNotDefined("SET:PARM:EUM:IS_SCAN_STOP", false)
                                    ActionCreator_F.CreateActionWithDispatchNotDefined("SET:PARM:EUM:CREATE:INDOOR:SCENARIO", indoorData)
                                }
                                // Types 2 and 3 dispatch from a coroutine posted to the main
                                // dispatcher, so their scenario action runs after the current UI
                                // task. Types 1 and 4 dispatch immediately.
                                2 -> CoroutineScope(Dispatchers.Main).launch {
                                    ActionCreator_F.CreateActionWithDispatchNotDefined("SET:PARM:EUM:CREATE:OUTDOOR:SCENARIO", outdoorData)
                                }
                                3 -> CoroutineScope(Dispatchers.Main).launch {
                                    ActionCreator_F.CreateActionWithDispatchNotDefined("SET:PARM:EUM:CREATE:OUTDOOR:SCENARIO", outdoorData)
                                }
                                4 -> {
                                    ActionCreator_F.CreateActionWithDispatchNotDefined("SET:PARM:EUM:CREATE:OUTDOOR:SCENARIO", outdoorData)
                                }
                            }

                            binding.lyContentMeas.ivFloorPlan.visibility = View.INVISIBLE
                            binding.lyContentMeas.containerMap.visibility = View.VISIBLE
                            binding.lyContentMeas.graphBarType.visibility = View.INVISIBLE

                            ActionCreator_F.CreateActionWithDispatchNotDefined("UPDATE:VIEW:TITLE_FUNCTION_UPDATE", true)
                        }
                    }
                }
            }
            actionTypeStr.contains("EUM:TEST_MODE:SELECT") -> {
                saveSetting()
            }
            actionTypeStr.contains("PCI_SCAN:MEAS_DATA_SET") -> {
                // getDetailData runs before both the view update and storage, so both see the same
                // list.
                val dataMap: Map<String, Any> = newDispData as Map<String, Any>
                var cellParamList: List<Map<String, Any>> =
                    dataMap["PCI_SCAN:CELL_PARAM_LIST"] as List<Map<String, Any>>
                cellParamList = getDetailData(cellParamList)

                updateView(cellParamList)
                fragmentActivity.runOnUiThread {
                    // An empty cell list still counts as one sample. Indoor counting advances, and
                    // each outdoor type records the position with a null PCI and RSRP.
                    if (cellParamList.isEmpty()) {
                        val type: Int? = NumbersUtil.convertType(Int::class.java, dataStore.GetData("EUM:TYPE"))
                        when (type) {
                            1 -> {
                                // Once indoorMeasureCountMax samples are counted, the next set
                                // closes the grid point instead of being added to it.
                                if (indoorMeasureCount >= indoorMeasureCountMax) {
                                    var countRSRP = 0
                                    var averageRSRP = 0f
                                    // The average skips null RSRP values. For example, -80, -90
                                    // and null give -85. If every value is null, the average is 0.
                                    indoorPciScanData.forEach { cell ->
                                        cell.rsrp?.let {
                                            averageRSRP += it
                                            countRSRP++
                                        }
                                    }
                                    averageRSRP = if (countRSRP == 0) 0f else averageRSRP / countRSRP

                                    // Copies are stored in the Point, so the clear() calls below
                                    // do not empty the saved lists.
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
                                    indoorMeasureCount += 1
                                    // The placeholder goes into indoorPciScanData only, not
                                    // interferenceData. Its null RSRP is skipped by the average.
                                    indoorPciScanData.add(PciScanData(null, null))
                                }
                            }
                            2 -> {
                                // GPS:DATA must hold at least two entries, latitude then
                                // longitude. Otherwise the cast or the index throws.
                                val gps = dataStore?.GetData("GPS:DATA") as List<*>
                                val latitude: Double = NumbersUtil.convertType(Double::class.java, gps[0])
                                val longitude: Double = NumbersUtil.convertType(Double::class.java, gps[1])
                                val location = Location(latitude, longitude, PciScanData(null, null))
                                outdoorData.add(location)
                                fragmentActivity.runOnUiThread {
                                    drawMapArea(location)
                                }
                            }
                            3 -> {
                                val gps = dataStore?.GetData("GPS:DATA") as List<*>
                                val latitude: Double = NumbersUtil.convertType(Double::class.java, gps[0])
                                val longitude: Double = NumbersUtil.convertType(Double::class.java, gps[1])
                                val location = Location(latitude, longitude, PciScanData(null, null))
                                outdoorData.add(location)
                                fragmentActivity.runOnUiThread {
                                    drawMapArea(location)
                                }
                            }
                            4 -> {
                                val gps = dataStore?.GetData("GPS:DATA") as List<*>
                                val latitude: Double = NumbersUtil.convertType(Double::class.java, gps[0])
                                val longitude: Double = NumbersUtil.convertType(Double::class.java, gps[1])
                                val location = Location(latitude, longitude, PciScanData(null, null))
                                outdoorData.add(location)
                            }
                        }
                    } else {
                        for (i in cellParamList.indices) {
                            val pci: Int? = NumbersUtil.convertType(Int::class.java, cellParamList[i]["PCI_SCAN:CELL_PARAM:PCI"])
                            // SUPPORT_ALG_ROLLBACK chooses SSB_RSRP over PSS_RSRP as the signal
                            // value.
                            val rsrp: Float? = if (FeatureCSA.SUPPORT_ALG_ROLLBACK) {
                                NumbersUtil.convertType(Float::class.java, cellParamList[i]["PCI_SCAN:CELL_PARAM:SSB_RSRP"])
                            } else {
                                NumbersUtil.convertType(Float::class.java, cellParamList[i]["PCI_SCAN:CELL_PARAM:PSS_RSRP"])
                            }

                            val type: Int? = NumbersUtil.convertType(Int::class.java, dataStore.GetData("EUM:TYPE"))
                            when (type) {
                                1 -> {
                                    // Indoor points are closed inside the cell loop. The cell that
                                    // triggers closing is not stored, and later cells in the same
                                    // set start a new count at 0.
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
                                        // The count advances once per measurement set, on its
                                        // first cell, while every cell is added to both lists. For
                                        // example, 3 cells give +1 to the count and 3 entries in
                                        // each list.
                                        if (i == 0) indoorMeasureCount += 1
                                        indoorPciScanData.add(PciScanData(pci, rsrp))
                                        interferenceData.add(PciScanData(pci, rsrp))
                                    }
                                }
                                2 -> {
                                    val gps = dataStore?.GetData("GPS:DATA") as List<*>
                                    val latitude: Double = NumbersUtil.convertType(Double::class.java, gps[0])
                                    val longitude: Double = NumbersUtil.convertType(Double::class.java, gps[1])
                                    // Each cell becomes its own Location at the same coordinates,
                                    // so 3 cells add 3 entries.
                                    val location = Location(latitude, longitude, PciScanData(pci, rsrp))
                                    outdoorData.add(location)
                                    fragmentActivity.runOnUiThread {
                                        drawMapArea(location)
                                    }
                                }
                                3 -> {
                                    val gps = dataStore?.GetData("GPS:DATA") as List<*>
                                    val latitude: Double = NumbersUtil.convertType(Double::class.java, gps[0])
                                    val longitude: Double = NumbersUtil.convertType(Double::class.java, gps[1])
                                    val location = Location(latitude, longitude, PciScanData(pci, rsrp))
                                    outdoorData.add(location)
                                    fragmentActivity.runOnUiThread {
                                        drawMapArea(location)
                                    }
                                }
                                4 -> {
                                    val gps = dataStore?.GetData("GPS:DATA") as List<*>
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
}

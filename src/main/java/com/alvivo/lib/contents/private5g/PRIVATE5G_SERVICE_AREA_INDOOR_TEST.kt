/*
 * Runs an indoor service-area test in which the user measures RSRP cell by cell on a floor plan
 * split into a row by column grid. Tapping a grid button opens a dialog. OK starts a measurement
 * for that cell and Skip marks it skipped. Each PCI_SCAN:MEAS_DATA_SET report feeds the detail
 * list and bar graph and adds samples for the current cell. After indoorMeasureCountMax reports,
 * the samples are averaged into an EUM_FIELD_CHECK.Point, the grid labels are refreshed with the
 * two strongest PCIs, and every point is painted onto the floor plan. Results are backed up in the
 * companion object so a retest can restore them, and the settings panel, TDD display, PCI buttons
 * and map handling follow the same data store flow as the other test screens.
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
import com.alvivo.lib.event_processor.action_based.reducer.IDataStore
import com.alvivo.lib.graph.GraphContainer
import com.alvivo.lib.graph.model.VerticalBarGraphVO
import com.alvivo.lib.map.google.EumMapFragment
import com.alvivo.lib.map.google.MapFragmentFactory
import com.alvivo.lib.map.google.model.E_MapType
import com.alvivo.lib.util.NumbersUtil
import java.io.IOException
import java.util.Collections
import java.util.Comparator
import java.util.Locale
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.functions.Action1

class PRIVATE5G_SERVICE_AREA_INDOOR_TEST : BaseFragment(), Store_F.IView_F {
  /**
   * Shared by all instances for the life of the process, so indoorDataBackup survives the fragment
   * being recreated.
   */
  companion object {
    const val TYPE_STATION = 0
    const val TYPE_SERVICE_AREA_INDOOR = 1
    const val TYPE_SERVICE_AREA_OUTDOOR = 2
    const val TYPE_OUTDOOR_FOOT = 3
    const val TYPE_OUTDOOR_DRONE = 4

    /**
     * Number of PCI buttons created and the most PCIs a station ID can show.
     */
    const val MAX_PCI = 30
    /**
     * Holds a clone of indoorData, taken whenever a measured cell is refreshed. It is restored and
     * cleared at the next scan start when PRIVATE5G:RETEST is true.
     */
    private var indoorDataBackup = ArrayList<EUM_FIELD_CHECK.Point>()

    /**
     * Colour steps that getColor indexes from lowest to highest RSRP.
     */
    var colorArray = intArrayOf(
    Color.parseColor("#0000FF"), Color.parseColor("#0010FF"), Color.parseColor("#0020FF"), Color.parseColor("#0030FF"), Color.parseColor("#0040FF"), Color.parseColor("#0050FF"), Color.parseColor("#0060FF"), Color.parseColor("#0070FF"), Color.parseColor("#0080FF"), Color.parseColor("#0090FF"), Color.parseColor("#00A0FF"), Color.parseColor("#00B0FF"), Color.parseColor("#00C0FF"), Color.parseColor("#00D0FF"), Color.parseColor("#00E0FF"), Color.parseColor("#00F0FF"), Color.parseColor("#00FFFF"), Color.parseColor("#00FFEF"), Color.parseColor("#00FFDF"), Color.parseColor("#00FFCF"), Color.parseColor("#00FFBF"), Color.parseColor("#00FFAF"), Color.parseColor("#00FF9F"), Color.parseColor("#00FF8F"), Color.parseColor("#00FF7F"), Color.parseColor("#00FF6F"), Color.parseColor("#00FF5F"), Color.parseColor("#00FF4F"), Color.parseColor("#00FF3F"), Color.parseColor("#00FF2F"), Color.parseColor("#00FF1F"), Color.parseColor("#00FF0F"), Color.parseColor("#00FF00"), Color.parseColor("#10FF00"), Color.parseColor("#20FF00"), Color.parseColor("#30FF00"), Color.parseColor("#40FF00"), Color.parseColor("#50FF00"), Color.parseColor("#60FF00"), Color.parseColor("#70FF00"), Color.parseColor("#80FF00"), Color.parseColor("#90FF00"), Color.parseColor("#A0FF00"), Color.parseColor("#B0FF00"), Color.parseColor("#C0FF00"), Color.parseColor("#D0FF00"), Color.parseColor("#E0FF00"), Color.parseColor("#F0FF00"), Color.parseColor("#FFFF00"), Color.parseColor("#FFEF00"), Color.parseColor("#FFDF00"), Color.parseColor("#FFCF00"), Color.parseColor("#FFBF00"), Color.parseColor("#FFAF00"), Color.parseColor("#FF9F00"), Color.parseColor("#FF8F00"), Color.parseColor("#FF7F00"), Color.parseColor("#FF6F00"), Color.parseColor("#FF5F00"), Color.parseColor("#FF4F00"), Color.parseColor("#FF3F00"), Color.parseColor("#FF2F00"), Color.parseColor("#FF1F00"), Color.parseColor("#FF0F00")
    )
  }

  /**
   * Runs updateBitmap on the main thread. drawPoint inside it reads view sizes, so this stays on
   * the main thread.
   */
  private val coroutineScopeMain = CoroutineScope(Dispatchers.Main)
  /**
   * Runs the map-readiness poll started in initUI.
   */
  private val coroutineScopeDefault = CoroutineScope(Dispatchers.Default)

  /**
   * Replaced by a new EumMapFragment on every initUI call.
   */
  private var mapFragment: EumMapFragment? = null

  /**
   * Makes the scan-start reset run once per scan. It is set on the first true of IS_SCANNING and
   * cleared on the false that restores the settings panel.
   */
  private var scanningInit = false
  /**
   * Lets the band width spinner callback ignore its first call after initUI.
   */
  private var loadBWComplete = false

  /**
   * True from a cell's OK until its result is saved or the cell is skipped. While true, grid taps
   * only show which point is being measured.
   */
  private var indoorMeasureStarted = false
  /**
   * Number of reports collected for the current cell. When it reaches indoorMeasureCountMax, the
   * next report triggers saving.
   */
  private var indoorMeasureCount = 0
  private val indoorMeasureCountMax = 10    // 포인트 당 측정 횟수

  /**
   * Zero-based grid index of the cell being measured or skipped, counted row by row.
   */
  private var currentGridIndex = 0
  /**
   * Percentage of transparency for grid cells; 80 gives an alpha of 51 in drawPoint.
   */
  private var currentAlpha = 80
  /**
   * Lower and upper RSRP bounds that getColor spreads across colorArray.
   */
  private var currentMin = -120
  private var currentMax = -40
  /**
   * The average for a cell is taken from this list. Reports with no cells add an entry with null
   * RSRP, which the average skips.
   */
  private var indoorPciScanData =
    arrayListOf<EUM_FIELD_CHECK.PciScanData>()   // 현재 포인트 측정 중 PCI Scan 데이터
  /**
   * Gets the same samples as indoorPciScanData minus the null ones, and feeds the top-two PCI text
   * for the cell.
   */
  private var interferenceData =
    arrayListOf<EUM_FIELD_CHECK.PciScanData>()   // 현재 포인트 측정 중 간섭 데이터

  /**
   * Holds at most one Point per grid index, because measuring or saving a cell first removes any
   * Point with that index.
   */
  var indoorData = arrayListOf<EUM_FIELD_CHECK.Point>()    // Indoor Point 값
  private var outdoorData = arrayListOf<EUM_FIELD_CHECK.Location>()   // Outdoor Location 값

  /**
   * Holds the MAX_PCI buttons, created once and reattached to the new layout in onResume.
   */
  private val pciItems = arrayListOf<Button>()

  // 그래프 업데이트 대기 큐
  private val containerQueue = Lists.newArrayList<GraphContainer>()

  private var gridViewList = arrayListOf<Button>()  // 격자 뷰
  /**
   * True while a forced graph update holds the 100 ms gate; guarded by the containerQueue lock.
   */
  private var isUpdateProcessing = false
  /**
   * True for one second after updateCompleteGridView runs. During that time grid taps only show a
   * toast.
   */
  private var updateCompleteGridProcessing = false

  // RSRP 내림차순 정렬
  inner class RsrpDescending : Comparator<EUM_FIELD_CHECK.PciScanData> {
    /**
     * Orders samples from strongest to weakest RSRP. A null RSRP on either side makes the !!
     * throw. Collections.sort is stable, so equal values keep their order.
     */
    override fun compare(p0: EUM_FIELD_CHECK.PciScanData, p1: EUM_FIELD_CHECK.PciScanData): Int {
      return p1.rsrp!!.compareTo(p0.rsrp!!)
    }
  }

  override fun getLayoutID(): Int {
    return R.layout.content_private5g_field_check
  }

  /**
   * Assigned in onCreateView before super.onCreateView; lateinit access before that throws.
   */
  lateinit var binding: ContentPrivate5gFieldCheckBinding

  /**
   * Subscribes to the nine keys; onResume calls this and onStop unregisters. PRIVATE5G:ACCOUNT has
   * no branch in reloadToTarget.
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
    Log.d("e2two", "Indoor Regi")
  }

  /**
   * Reacts to store updates by testing the action type with contains in this order. The first key
   * found anywhere in the type wins.
   */
  public override fun reloadToTarget(action_f: Action_F, newDispData: Any) {
    if (fragmentActivity == null) {
      return
    }

    if (dataStore == null) {
      return
    }
    super.reloadToTarget(action_f, newDispData)
    val actionTypeStr = action_f.type

    if (actionTypeStr.contains("GPS:DATA")) {
      val data = action_f.data
      // Expects a list with latitude at 0 and longitude at 1. Fixes that arrive before the map is
      // ready are ignored.
      if (data is List<*>) {
        val latitudelon = NumbersUtil.convertType(Double::class.java, data[0])
        val longitudelon = NumbersUtil.convertType(Double::class.java, data[1])
        if (mapFragment != null && mapFragment!!.isReady) {
          fragmentActivity.runOnUiThread {
            // 지도 상의 좌표축 변경 지도 이동용
            mapFragment?.setCurrentPosition(
              LatLng(
                latitudelon,
                longitudelon
              )
            )
          }
        }
      }
    } else if (actionTypeStr.contains("PRIVATE5G:LOCATION:SAVE")) {
      fragmentActivity.runOnUiThread {
        if (mapFragment != null && mapFragment!!.isReady) {
          // One-shot snapshot callback. GPS:DATA is read when the bitmap arrives and must be
          // present, since gpsData!! throws on null.
          mapFragment?.SetSnapshotCallback { bitmap ->
            val gpsData = dataStore?.GetData("GPS:DATA") as List<*>?

            val latitudelon =
              NumbersUtil.convertType(Double::class.java, gpsData!![0])
            val longitudelon =
              NumbersUtil.convertType(Double::class.java, gpsData[1])

            // Adds a green dot at the saved position each time a save completes.
            drawCurrentLocation(latitudelon, longitudelon)

            ActionCreator_F.CreateActionWithDispatchNotDefined(
              "SET:PARM:PRIVATE5G:LOCATION:BITMAP",
              bitmap
            )
            ActionCreator_F.CreateActionWithDispatchNotDefined(
              "SET:PARM:PRIVATE5G:LATITUDE",
              latitudelon
            )
            ActionCreator_F.CreateActionWithDispatchNotDefined(
              "SET:PARM:PRIVATE5G:LONGITUDE",
              longitudelon
            )
            // getCurrentAddress calls Geocoder synchronously. When it fails, an empty address is
            // published and a toast is shown.
            ActionCreator_F.CreateActionWithDispatchNotDefined("SET:PARM:PRIVATE5G:ADDRESS", getCurrentAddress(latitudelon, longitudelon))
          }
        }
      }
    } else if (actionTypeStr.contains("PRIVATE5G:CENTER_FREQ")) {
      fragmentActivity.runOnUiThread {
        val freq2 = NumbersUtil.convertType(Long::class.java, newDispData)
        // Hz to MHz for display; 3750000000 Hz is shown as "3750.00".
        val freq = freq2 / 1000000.0f
        binding.lyContentSetting.tvCenterFreq.setText(String.format("%.2f", freq))
      }
    } else if (actionTypeStr.contains("PRIVATE5G:SSB_FREQ")) {
      fragmentActivity.runOnUiThread {
        val freq2 = NumbersUtil.convertType(Long::class.java, newDispData)
        val freq = freq2 / 1000000.0f
        binding.lyContentSetting.tvSSBFreq.setText(String.format("%.2f", freq))
      }
    } else if (actionTypeStr.contains("PRIVATE5G:TDD:CONFIG:UPDATE")) {
      fragmentActivity.runOnUiThread {
        updateTDDConfig()
      }
    } else if (actionTypeStr.contains("PRIVATE5G:STATION:ID")) {
      fragmentActivity.runOnUiThread {
        // newDispData must be a comma-separated String of PCIs, or the cast throws on the UI
        // thread.
        val stationID = newDispData as String
        setPciSetting(stationID)
      }
    } else if (actionTypeStr.contains("PRIVATE5G:IS_SCANNING")) {
      fragmentActivity.runOnUiThread {
        val isScanning = newDispData as Boolean
        if (isScanning) {
          saveSetting()

          // Later true updates in the same scan return here, so the reset below happens once per
          // scan.
          if (scanningInit) {
            return@runOnUiThread
          }
          scanningInit = true

          // Hiding the settings panel marks a scan in progress for the false branch.
          binding.lyContentSetting.root.visibility = View.INVISIBLE

          // A new scan starts with no cell selected; the user has to tap a grid cell and confirm
          // OK before samples are collected.
          indoorMeasureStarted = false
          indoorMeasureCount = 0
          indoorPciScanData.clear()
          interferenceData.clear()
          indoorData.clear()
          outdoorData.clear()
          binding.lyContentMeas.root.visibility = View.VISIBLE
          binding.lyContentMeas.graphBarType.visibility = View.VISIBLE
          binding.lyContentMeas.containerMap.visibility = View.INVISIBLE
          binding.lyContentMeas.ivFloorPlan.visibility = View.VISIBLE

          // 도면 이미지 표시
          (dataStore.GetData("PRIVATE5G:INDOOR:PICTURE:ORIGIN") as Bitmap?)?.let {
            // The original floor plan is shown as is; coloured cells are only painted by
            // updateBitmap.
            binding.lyContentMeas.ivFloorPlan.setImageBitmap(it)
          }

          // Row, Column 생성
          val row =
            NumbersUtil.convertType(Int::class.java, dataStore.GetData("PRIVATE5G:INDOOR:ROW:COUNT", 4))
          // Grid size comes from the store, with defaults of 4 rows and 5 columns, and drawPoint
          // uses the same keys and defaults so the painted cells line up with the buttons.
          val column =
            NumbersUtil.convertType(Int::class.java, dataStore.GetData("PRIVATE5G:INDOOR:COLUMN:COUNT", 5))
          // createGridView clears the old grid and rebuilds all buttons with their 1-based labels.
          createGridView(row, column)

          clearView() // 우측 그래프 초기화

          // 이전 데이터 복구
          val reTest = dataStore.GetData("PRIVATE5G:RETEST", false) as Boolean
          // On a retest, the previous scan's results are brought back from the companion backup.
          if (reTest) {
            val indoorBuckUp = indoorDataBackup
            // indoorData was just cleared above, so this restores the backup whenever one exists.
            if (indoorBuckUp.isNotEmpty() && indoorData.isEmpty()) {
              // The backup is cloned, so clearing the backup list below does not empty the
              // restored list. The Point objects themselves are shared.
              indoorData = indoorBuckUp.clone() as ArrayList<EUM_FIELD_CHECK.Point>
              indoorBuckUp.clear()

              // Already on the UI thread, so Activity.runOnUiThread runs this block at once.
              // updateCompleteGridView stores a new backup from the restored data.
              fragmentActivity.runOnUiThread {
                updateCompleteGridView()

                val originBitmap = dataStore.GetData("PRIVATE5G:INDOOR:PICTURE:ORIGIN") as Bitmap?
                if (originBitmap != null) {
                  updateBitmap(originBitmap) // RSRP 반영
                }
              }
            }
          }

          // Dispatched with false once per scan start.
          ActionCreator_F.CreateActionWithDispatchNotDefined("PRIVATE5G:EXIT_Private5G_UI", false)
        } else {
          // A false without a preceding scan start leaves the panel visible and is ignored, so the
          // scenario is published once per scan.
          if (binding.lyContentSetting.root.visibility == View.INVISIBLE) {
            scanningInit = false

            binding.lyContentSetting.root.visibility = View.VISIBLE

            ActionCreator_F.CreateActionWithDispatchNotDefined("SET:PARM:PRIVATE5G:IS_SCAN_STOP", false)
            // Publishes the list of saved points, including skipped ones, as the indoor scenario.
            ActionCreator_F.CreateActionWithDispatchNotDefined(
              "SET:PARM:PRIVATE5G:CREATE:INDOOR:SCENARIO",
              indoorData
            )

            binding.lyContentMeas.ivFloorPlan.visibility = View.INVISIBLE
            binding.lyContentMeas.containerMap.visibility = View.VISIBLE
            binding.lyContentMeas.graphBarType.visibility = View.INVISIBLE

            ActionCreator_F.CreateActionWithDispatchNotDefined("UPDATE:VIEW:TITLE_FUNCTION_UPDATE", true)
          }
        }
      }
    } else if (actionTypeStr.contains("PCI_SCAN:MEAS_DATA_SET")) {
      // The report must be a map whose PCI_SCAN:CELL_PARAM_LIST entry is a list of cell maps.
      val dataMap = newDispData as Map<String, Any>

      var cellParamList = dataMap["PCI_SCAN:CELL_PARAM_LIST"] as List<Map<String, Any>>
      // Regroups the cells so all beams of a PCI are adjacent, which the bar graph needs.
      cellParamList = getDetailData(cellParamList)

      // The list and graph update for every report, whether or not a cell is being measured.
      updateView(cellParamList) // Detail Data & Graph Data

      fragmentActivity.runOnUiThread {
        if (cellParamList.isEmpty()) {
          // A report with no cells still counts as one of the cell's reports and adds a sample
          // with null PCI and RSRP.
          if (indoorMeasureCount >= indoorMeasureCountMax) {
            // 측정 횟수에 도달하면 RSRP 평균을 계산하여 포인트 결과를 저장한다.
            var average = 0.0f
            // Only non-null RSRP values count. For example, samples -80, -90 and null average to
            // (-80 - 90) / 2 = -85. With no usable sample the average is 0.
            var count = 0

            indoorPciScanData.forEach {
              if (it.rsrp != null) {
                count++
                average += it.rsrp!!
              }
            }
            average = if (count == 0) 0.0f
            else (average / count)

            // Copies are stored in the Point because the working lists are cleared right after.
            val list1 = ArrayList<EUM_FIELD_CHECK.PciScanData>()
            val list2 = ArrayList<EUM_FIELD_CHECK.PciScanData>()
            list1.addAll(indoorPciScanData)
            list2.addAll(interferenceData)

            run {
              // Removes any earlier Point for this cell. The loop breaks right after removeAt, so
              // the for-each iterator never advances over the changed list and no
              // ConcurrentModificationException occurs.
              var count = 0
              for (point in indoorData) {
                if (point.index == currentGridIndex) {
                  indoorData.removeAt(count)
                  break
                }
                count++
              }
            }

            // A measured cell gets an empty text at first; updateCompleteGridView replaces it with
            // the top-two PCI text.
            val temp = EUM_FIELD_CHECK.Point(currentGridIndex, average, list1, list2, false, "")

            indoorData.add(temp)

            // IS_SCAN_STOP is set to true once the cell's result is stored.
            ActionCreator_F.CreateActionWithDispatchNotDefined("SET:PARM:PRIVATE5G:IS_SCAN_STOP", true)

            // Resetting the count and lists means further reports, if any arrive, start a fresh
            // set of samples for the same cell.
            indoorMeasureCount = 0
            indoorPciScanData.clear()
            interferenceData.clear()

            clearView() // 우측 그래프 초기화

            // Refreshes the grid labels and the backup, and locks grid taps for one second.
            updateCompleteGridView()

            // The floor plan is repainted from the original image, so every stored point,
            // including the new one, is drawn freshly.
            val originBitmap = dataStore.GetData("PRIVATE5G:INDOOR:PICTURE:ORIGIN") as Bitmap?
            if (originBitmap != null) {
              updateBitmap(originBitmap) // RSRP 반영
            }

            // The cell is done, so the next grid tap opens the dialog again.
            indoorMeasureStarted = false
          } else {
            // Acts only when the count is still 0, that is on the first report for the cell.
            updateMeasureGridView()
            indoorMeasureCount++
            indoorPciScanData.add(EUM_FIELD_CHECK.PciScanData(null, null))
          }
        } else {
          // Each cell entry of a report becomes one sample, so a PCI with several beams
          // contributes several samples.
          for (i in cellParamList.indices) {
            val cellParam = cellParamList[i]
            val pci = NumbersUtil.convertType(Int::class.java, cellParam["PCI_SCAN:CELL_PARAM:PCI"])
            // The feature flag decides which RSRP field feeds the average and the top-two text.
            // The list and graph always use PSS_RSRP.
            val rsrp =
              if (FeatureCSA.SUPPORT_ALG_ROLLBACK) NumbersUtil.convertType(Float::class.java, cellParam["PCI_SCAN:CELL_PARAM:SSB_RSRP"])
              else NumbersUtil.convertType(Float::class.java, cellParam["PCI_SCAN:CELL_PARAM:PSS_RSRP"])

            // Checked per entry, but the count only changes once per report, so this fires on the
            // first entry of the report after the tenth. For example, reports 1 to 10 raise the
            // count from 0 to 10, and report 11 saves the result without adding its own samples.
            if (indoorMeasureCount >= indoorMeasureCountMax) {
              // 측정 횟수에 도달하면 RSRP 평균을 계산하여 포인트 결과를 저장한다.
              var average = 0.0f
              var count = 0

              indoorPciScanData.forEach {
                if (it.rsrp != null) {
                  count++
                  average += it.rsrp!!
                }
              }
              average = if (count == 0) 0.0f
              else (average / count)

              val list1 = ArrayList<EUM_FIELD_CHECK.PciScanData>()
              val list2 = ArrayList<EUM_FIELD_CHECK.PciScanData>()
              list1.addAll(indoorPciScanData)
              list2.addAll(interferenceData)

              run {
                var count = 0
                for (point in indoorData) {
                  if (point.index == currentGridIndex) {
                    indoorData.removeAt(count)
                    break
                  }
                  count++
                }
              }

              val temp = EUM_FIELD_CHECK.Point(currentGridIndex, average, list1, list2, false, "")

              indoorData.add(temp)

              ActionCreator_F.CreateActionWithDispatchNotDefined("SET:PARM:PRIVATE5G:IS_SCAN_STOP", true)

              indoorMeasureCount = 0
              indoorPciScanData.clear()
              interferenceData.clear()

              clearView() // 우측 그래프 초기화

              updateCompleteGridView()

              val originBitmap = dataStore.GetData("PRIVATE5G:INDOOR:PICTURE:ORIGIN") as Bitmap?
              if (originBitmap != null) {
                updateBitmap(originBitmap) // RSRP 반영
              }

              indoorMeasureStarted = false
              // Stops at once so the remaining entries of this report are not added to the cleared
              // lists.
              break
            } else {
              updateMeasureGridView()

              // The count rises once per report, on the first entry, not once per beam.
              if (i == 0) {
                indoorMeasureCount++
              }

              // Both lists get the same sample. Only the first list is averaged, and only the
              // second feeds the top-two text.
              indoorPciScanData.add(EUM_FIELD_CHECK.PciScanData(pci, rsrp))
              interferenceData.add(EUM_FIELD_CHECK.PciScanData(pci, rsrp))
            }
          }
        }
      }
    }
  }

  /**
   * Re-registers for updates when resuming. It then requests a TDD redraw and a GPS fix, re-sends
   * the stored centre frequency and reattaches the PCI buttons.
   */
  override fun onResume() {
    super.onResume()

    if (dataStore == null)
      return

    init_registerToDataStore()

    // TDD 설정 업데이트
    ActionCreator_F.CreateActionWithDispatchNotDefined("UPDATE:VIEW:PRIVATE5G:TDD:CONFIG:UPDATE", true)

    // GPS 데이터 요청
    ActionCreator_F.CreateActionWithDispatchNotDefined("SYS:ACTION:SENSOR:GPS:REQUEST", null)

    val freq = NumbersUtil.convertType(Long::class.java, dataStore.GetData("PRIVATE5G:CENTER_FREQ"))
    ActionCreator_F.CreateActionWithDispatchNotDefined("SET:PARM:PRIVATE5G:CENTER_FREQ", freq)

    // PCI 버튼을 버튼 레이아웃에 다시 붙임
    if (binding.lyContentSetting.btnLayout.childCount == 0) {
      // When the view was recreated, the new button layout is empty. Each retained button is
      // removed from its old parent first, because addView throws for a view that already has one.
      for (item in pciItems) {
        val parent = item.parent

        if (parent is ViewGroup) {
          val parentViewGroup = parent
          parentViewGroup.removeView(item)
        }

        binding.lyContentSetting.btnLayout.addView(item)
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

  /**
   * Builds the view. isUseBinding and mRootView are set before super.onCreateView, and initUI and
   * setListener run after it.
   */
  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    isUseBinding = true
    binding = DataBindingUtil.inflate(inflater, getLayoutID(), container, false)
    mRootView = binding.root
    super.onCreateView(inflater, container, savedInstanceState)

    // PCI Scan 지도 RSRP 색상 초기화
    PCI_SCAN_ColorMap.loadColorMap(fragmentActivity)

    // 계정 정보 업데이트 (빈 값 전송)
    run {
      // Publishes an account whose six fields are all empty strings each time the view is created.
      val account = HashMap<String, String>()
      account["password"] = ""
      account["division"] = ""
      account["team"] = ""
      account["name"] = ""
      account["username"] = ""
      account["level"] = ""
      ActionCreator_F.CreateActionWithDispatchNotDefined("SET:PARM:PRIVATE5G:ACCOUNT", account)
    }

    scanningInit = false
    loadBWComplete = false

    // initUI creates the map fragment that setListener attaches its listener to, so the order
    // matters.
    initUI()
    setListener()

    // Starts on the floor plan layout: the bar graph and floor plan are shown and the map is
    // hidden.
    binding.lyContentMeas.root.visibility = View.VISIBLE
    binding.lyContentMeas.graphBarType.visibility = View.VISIBLE
    binding.lyContentMeas.containerMap.visibility = View.INVISIBLE
    binding.lyContentMeas.ivFloorPlan.visibility = View.VISIBLE

    Log.d("e2two", "onCreateView PRIVATE5G_SERVICE_AREA_INDOOR_TEST End")
    return mRootView
  }

  /**
   * Sets up both panels, swaps in a new map fragment and creates the PCI buttons once.
   */
  private fun initUI() {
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

    binding.lyContentSetting.etDlSlot.isEnabled = false
    binding.lyContentSetting.etUlSlot.isEnabled = false
    binding.lyContentSetting.etSymbol.isEnabled = false

    // Lists profiles 2 to 14, each cut before its first space, so spinner index i stands for
    // profile i + 2.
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
    ), null, { selIdx ->
      if (loadBWComplete) {
        // Selecting index 3 stores profile 5. After a user change, the SSB frequency is reset to
        // the current centre frequency.
        ActionCreator_F.CreateActionWithDispatchNotDefined("SET:PARM:PRIVATE5G:BAND_WIDTH", 2 + selIdx)

        val freq = NumbersUtil.convertType(Long::class.java, dataStore.GetData("PRIVATE5G:CENTER_FREQ"))
        ActionCreator_F.CreateActionWithDispatchNotDefined("SET:PARM:PRIVATE5G:SSB_FREQ", freq)
      }
      // Runs on every call, so the first call only arms the flag.
      loadBWComplete = true
    })

    loadBWComplete = false // BW 설정 자동완료 방지
    // Stored band width 5 selects spinner index 3.
    binding.lyContentSetting.dSpnBW.setSelection(NumbersUtil.convertType(Int::class.java, dataStore.GetData("PRIVATE5G:BAND_WIDTH")) - 2) // 초반설정

    // Re-publishes the stored band width unchanged.
    ActionCreator_F.CreateActionWithDispatchNotDefined(
      "SET:PARM:PRIVATE5G:BAND_WIDTH",
      NumbersUtil.convertType(Int::class.java, dataStore.GetData("PRIVATE5G:BAND_WIDTH"))
    )

    // Related to PCI
    binding.lyContentMeas.rvDetailData.layoutManager = LinearLayoutManager(fragmentActivity)
    // An empty adapter still shows one "-" row because getItemCount returns 1 for empty data.
    binding.lyContentMeas.rvDetailData.adapter = DetailDataAdapter(ArrayList())

    binding.lyContentMeas.tvGraphType.setText("RSRP")

    binding.lyContentMeas.graphLineType.setValuesStyle(0, View.VISIBLE)
    binding.lyContentMeas.graphLineType.setValuesStyle(1, View.VISIBLE)
    binding.lyContentMeas.graphLineType.setValuesStyle(2, View.VISIBLE)
    binding.lyContentMeas.graphLineType.setSeriesDataShowState(0, true)
    binding.lyContentMeas.graphLineType.setSeriesDataShowState(1, true)
    binding.lyContentMeas.graphLineType.setSeriesDataShowState(2, true)
    binding.lyContentMeas.graphLineType.setMargin(true, 10, 35, 10, 10)
    binding.lyContentMeas.graphLineType.setTextBaseSize(8f)
    binding.lyContentMeas.graphLineType.setShowCenterAxes(false)
    binding.lyContentMeas.graphLineType.setShowXEdgeLabel(false, "", "Time")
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

    binding.lyContentMeas.graphBarType.setValuesStyle(0, View.VISIBLE)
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

    // The map fragment is only attached while the activity is alive; the readiness poll is skipped
    // with it.
    if (fragmentActivity != null && !fragmentActivity.isDestroyed) {
      val transaction = fragmentManager.beginTransaction()

      // The map fragment of an earlier view is removed before the new one is added.
      if (oldMapFragment != null && oldMapFragment.isAdded)
        transaction.remove(oldMapFragment)

      // The transaction is not wrapped in a try, so a failure to add the fragment propagates out
      // of initUI.
      transaction.add(R.id.containerMap, mapFragment)
      transaction.commit()
      mapFragment?.iniAsync()

      // 지도 준비 후 현재 위치 저장 요청
      coroutineScopeDefault.launch {
        // Checks readiness at about 300, 600, 900, 1200 and 1500 ms. The first ready check
        // requests one location save, and no save is requested if all five fail.
        for (i in 0..4) {
          delay(300)

          if (mapFragment != null && mapFragment!!.isReady) {
            ActionCreator_F.CreateActionWithDispatchNotDefined("UPDATE:VIEW:PRIVATE5G:LOCATION:SAVE", true)
            break
          }
        }
      }
    }

    // Buttons are created only once, so view recreation reuses them and onResume reattaches them.
    if (pciItems.isEmpty()) {
      for (i in 0 until MAX_PCI) {
        val btn = createPCIButton("")
        pciItems.add(btn)
      }
    }
  }

  /**
   * Wires the settings buttons to dialogs and the map's tracking toggle to recentring; it needs
   * the mapFragment from initUI.
   */
  fun setListener() {
    // -1 asks the PCI dialog for a new entry; the PCI buttons pass their own index instead.
    binding.lyContentSetting.btnAdd.setOnClickListener {
      ActionCreator_F.CreateActionWithDispatchNotDefined("UI:ACTION:DIALOG:PRIVATE5G:PCI:SETTING:SHOW", -1)
    }
    binding.lyContentSetting.btnConfig.setOnClickListener {
      ActionCreator_F.CreateActionWithDispatchNotDefined("UI:ACTION:DIALOG:PRIVATE5G:TDD:CONFIG:SHOW", true)
    }
    // The keypad writes to PRIVATE5G:CENTER_FREQ, and the value returns through the CENTER_FREQ
    // branch of reloadToTarget.
    binding.lyContentSetting.tvCenterFreq.setOnClickListener {
      ActionCreator_F.CreateActionWithDispatchNotDefined(
        "UI:ACTION:DIALOG:CUSTOM_KEYPAD",
        CustomKeypadInfo("Center Frequency", "PRIVATE5G:CENTER_FREQ", CustomKeypadInfo.ValueUnitType.HZ)
      )
    }
    binding.lyContentSetting.tvSSBFreq.setOnClickListener {
      ActionCreator_F.CreateActionWithDispatchNotDefined(
        "UI:ACTION:DIALOG:CUSTOM_KEYPAD",
        CustomKeypadInfo("SSB Frequency", "PRIVATE5G:SSB_FREQ", CustomKeypadInfo.ValueUnitType.HZ)
      )
    }

    mapFragment?.setOnMapUIEventListener(object : EumMapFragment.OnMapUIEventListener {
      override fun ChangeCurrentDiameter(currentPosition: LatLng, currentDiameter: Int) {}
      override fun ChangeZoomlevel(zoomlevel: Float) {}
      override fun ChangeTrackingState(state: Boolean) {   // 추적 상태가 되면 현재 위치로 이동
        fragmentActivity.runOnUiThread {
          if (state) {
            if (mapFragment != null && mapFragment!!.isReady && mapFragment!!.currentLocation != null)
              mapFragment?.setCurrentPosition(mapFragment?.currentLocation)
          }
        }
      }
    })
  }

  private fun setPciSetting(stationID: String) {    // PCI 리스트 생성

    println("setPciSetting " + stationID)

    // For example, "101, 205,,310" gives three PCIs after the empty piece is dropped and each one
    // is trimmed.
    val pciArray = stationID.split(",").filter { it.isNotEmpty() }

    for (i in pciArray.indices) {
      // 스트링
      pciItems[i].text = pciArray[i].trim()

      // Each visible button reopens the PCI dialog with its own captured index.
      pciItems[i].setOnClickListener {
        ActionCreator_F.CreateActionWithDispatchNotDefined("UI:ACTION:DIALOG:PRIVATE5G:PCI:SETTING:SHOW", i)
      }

      pciItems[i].visibility = View.VISIBLE
    }
    // Buttons beyond the PCI count are cleared and hidden.
    for (i in pciArray.size until MAX_PCI) {
      pciItems[i].text = ""
      pciItems[i].visibility = View.GONE
    }

    // The add button is hidden once all MAX_PCI slots are used.
    if (pciArray.count() >= MAX_PCI)
      binding.lyContentSetting.btnAdd.visibility = View.GONE
    else
      binding.lyContentSetting.btnAdd.visibility = View.VISIBLE

    // Posted so the scroll happens after the buttons are laid out, bringing the last PCI into
    // view.
    binding.lyContentSetting.btnHSView.post {
      binding.lyContentSetting.btnHSView.fullScroll(View.FOCUS_RIGHT)
    }
  }

  private fun getPciSetting(): String {
    var stationID = ""

    for (i in 0 until 9) {
      if (pciItems[i].visibility == View.VISIBLE) {
        stationID += pciItems[i].text.toString() + ","
      }
    }

    return if (stationID.isEmpty())
      ""
    else
      stationID.substring(0, stationID.length - 1)
  }

  private fun updateTDDConfig() {   // Slot 및 Symbol 구성 표시
    // Defaults are 3 DL and 1 UL slots and 10 DL and 2 UL symbols when the store has no value.
    val slotDL = NumbersUtil.convertType(Int::class.java, dataStore.GetData("PRIVATE5G:SLOT:DL", 3))
    val slotUL = NumbersUtil.convertType(Int::class.java, dataStore.GetData("PRIVATE5G:SLOT:UL", 1))
    val symbolDL = NumbersUtil.convertType(Int::class.java, dataStore.GetData("PRIVATE5G:SYMBOL:DL", 10))
    val symbolUL = NumbersUtil.convertType(Int::class.java, dataStore.GetData("PRIVATE5G:SYMBOL:UL", 2))

    binding.lyContentSetting.etDlSlot.setText(slotDL.toString())
    binding.lyContentSetting.etUlSlot.setText(slotUL.toString())
    binding.lyContentSetting.etSymbol.setText("$symbolDL:$symbolUL")

    binding.lyContentSetting.lySlot.removeAllViews()
    binding.lyContentSetting.lySymbol.removeAllViews()

    run {// Slot Config
      val slotList = ArrayList<TextView>()
      val slotTitleCount = 10

      // Repeats D, S, U passes until 10 views exist. The defaults give DDDSU per pass and two
      // passes. Each pass adds at least one S view, so the loop ends.
      while (slotList.size < slotTitleCount) {
        for (i in 0 until slotDL) {
          val textView = getTDDConfigView("D", R.drawable.border_blue)
          slotList.add(textView)
        }

        val textView = getTDDConfigView("S", R.drawable.border_brown)
        slotList.add(textView)

        for (i in 0 until slotUL) {
          val textView = getTDDConfigView("U", R.drawable.border_green)
          slotList.add(textView)
        }
      }

      // Only the first 10 views are attached; the rest of the last pass is discarded.
      for (slotItem in slotList) {
        if (binding.lyContentSetting.lySlot.childCount >= slotTitleCount)
          break

        binding.lyContentSetting.lySlot.addView(slotItem)
      }
    }

    run {// Symbol Config
      val symbolList = ArrayList<TextView>()
      val symbolTitleCount = 20

      while (symbolList.size < symbolTitleCount) {
        for (i in 0 until symbolDL) {
          val textView = getTDDConfigView("D", R.drawable.border_blue)
          symbolList.add(textView)
        }

        // Guard symbols fill what DL and UL leave of 14, so 10 DL and 2 UL give 2 G. No G is added
        // when the sum is 14 or more.
        val s = 14 - symbolDL - symbolUL
        if (s > 0) {
          for (i in 0 until s) {
            val textView = getTDDConfigView("G", R.drawable.border_gray)
            symbolList.add(textView)
          }
        }

        for (i in 0 until symbolUL) {
          val textView = getTDDConfigView("U", R.drawable.border_green)
          symbolList.add(textView)
        }
      }

      for (item in symbolList) {
        if (binding.lyContentSetting.lySymbol.childCount >= symbolTitleCount)
          break

        // Views after the 14th are attached invisible, so they keep their weight and the visible
        // pattern fills 14/20 of the row.
        if (binding.lyContentSetting.lySymbol.childCount >= 14) {
          item.visibility = View.INVISIBLE
        }

        binding.lyContentSetting.lySymbol.addView(item)
      }
    }
  }

  /**
   * Builds an equal-width cell. Width 0 with weight 1 splits the row evenly, and marginEnd leaves
   * a 1 px gap.
   */
  private fun getTDDConfigView(text: String, background: Int): TextView {
    val view = TextView(fragmentActivity)
    val layoutParams = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f)
    layoutParams.setMarginEnd(1)
    view.layoutParams = layoutParams
    view.text = text
    view.setTextColor(Color.WHITE)
    view.setTextSize(15f)
    view.gravity = Gravity.CENTER
    view.background = fragmentActivity.resources.getDrawable(background)
    return view
  }

  /**
   * 측정 데이터를 상세 리스트와 막대 그래프에 표시하고 그래프 Y축 범위를 갱신한다.
   * */
  private fun updateView(cellParamList: List<Map<String, Any>>) {
    fragmentActivity.runOnUiThread {
      binding.lyContentMeas.rvDetailData.adapter = DetailDataAdapter(cellParamList.toMutableList())
      binding.lyContentMeas.rvDetailData.adapter?.notifyDataSetChanged()

      updateDetailBarGraph(binding.lyContentMeas.graphBarType, cellParamList)

      if (cellParamList.isNotEmpty()) {
        val pssrsrp =
          NumbersUtil.convertType(Float::class.java, cellParamList[0]["PCI_SCAN:CELL_PARAM:PSS_RSRP"])

        // Rounds toward zero to a multiple of 10 and adds 30. For example, -87.5 gives -80 + 30 =
        // -50, so the axis runs from -150 to -50.
        var upper = (pssrsrp - pssrsrp % 10) + 30
        val lower = upper - 100

        binding.lyContentMeas.graphBarType
          .updateYAxis(lower, upper)
      }
    }
  }

  /**
   * PCI 별 최대 RSRP 값으로 막대 그래프를 갱신한다.
   * */
  private fun updateDetailBarGraph(container: GraphContainer, cellParamList: List<Map<String, Any>>) {
    val drawData = Lists.newArrayList<VerticalBarGraphVO.VerticalBarVO>()
    var topRsrp = Double.MIN_VALUE

    var prePciNum = -1

    for (cellParam in cellParamList) {
      val rsrp = NumbersUtil.convertType(Double::class.java, cellParam["PCI_SCAN:CELL_PARAM:PSS_RSRP"])
      val pciNum = NumbersUtil.convertType(Int::class.java, cellParam["PCI_SCAN:CELL_PARAM:PCI"])

      // The input is grouped by PCI, so a change of PCI starts a new bar.
      if (null == pciNum || prePciNum != pciNum) {
        prePciNum = pciNum
        topRsrp = rsrp.toDouble()

        // BarGraph
        val ssbIndex = NumbersUtil.convertType(Int::class.java, cellParam["PCI_SCAN:CELL_PARAM:SSB_IDX"])
        val color = PCI_SCAN_ColorMap.getPCIColor(pciNum)
        // The SSB index is shown in parentheses and omitted only when it equals -999999.
        val subName = if (null == ssbIndex || ssbIndex != -999999) "($ssbIndex)" else null
        drawData.add(VerticalBarGraphVO.VerticalBarVO(pciNum.toString(), subName, topRsrp, color))
      } else if (topRsrp < rsrp) {
        topRsrp = rsrp.toDouble()

        // BarGraph
        drawData.removeAt(drawData.size - 1) // 마지막 차트 제거

        val ssbIndex = NumbersUtil.convertType(Int::class.java, cellParam["PCI_SCAN:CELL_PARAM:SSB_IDX"])
        val color = PCI_SCAN_ColorMap.getPCIColor(pciNum)
        val subName = if (null == ssbIndex || ssbIndex != -999999)
          "($ssbIndex)"
        else
          null

        drawData.add(VerticalBarGraphVO.VerticalBarVO(pciNum.toString(), subName, topRsrp, color))
      }
    }

    container.setVerticalBarGraphVO(VerticalBarGraphVO(drawData)) // Bar Graph Vo
    // The redraw goes through the update gate and is queued if another update is in progress.
    updateGraphContainer(container, false)
  }

  private fun saveSetting() {
  }

  /**
   * @desc: 상세 데이터 리스트와 막대 그래프를 비운다.
   *
   * @ref
   * DetailDataAdapter(Detail Data를 비우고, 화면에 업데이트 시킴)
   * updateDetailBarGraph(Detail Data와 연결된 Graph를 비우고 업데이트 시킴)
   * */
  private fun clearView() {
    fragmentActivity.runOnUiThread {
      // 우측 그래프 초기화
      binding.lyContentMeas.rvDetailData.adapter = DetailDataAdapter(mutableListOf())
      binding.lyContentMeas.rvDetailData.adapter?.notifyDataSetChanged()

      updateDetailBarGraph(binding.lyContentMeas.graphBarType, ArrayList())
    }
  }

  /**
   * Serialises graph redraws. A forced call updates the container and holds the gate for 100 ms. A
   * non-forced call either starts a forced one or queues the container once, ignoring duplicates,
   * while the gate is held.
   */
  private fun updateGraphContainer(container: GraphContainer, isForce: Boolean) {
    synchronized(containerQueue) {
      if (isForce) {
        isUpdateProcessing = true
        container.update()

        // A new Timer is created per update. The release runs on the Timer's own thread, so a
        // queued container's update() runs there rather than on the main thread. cancel() inside
        // run makes this the Timer's last task.
        val period = Timer()
        period.schedule(object : TimerTask() {
          override fun run() {
            period.cancel()
            synchronized(containerQueue) {
              if (containerQueue.size == 0) {
                isUpdateProcessing = false
              } else {
                val nextC = containerQueue[0]
                containerQueue.removeAt(0)
                // A JVM monitor is re-entrant, so this nested forced call inside the synchronized
                // block does not deadlock.
                updateGraphContainer(nextC, true)
              }
            }
          }
        }, 100)
      } else {
        if (isUpdateProcessing) {
          if (!containerQueue.contains(container))
            containerQueue.add(container)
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

    val repeatCount = cellParamList.size

    val checkPCIList = Lists.newArrayList<Int>()

    for (i in 0 until repeatCount) {
      val targetPCINum =
        NumbersUtil.convertType(Int::class.java, cellParamList[i]["PCI_SCAN:CELL_PARAM:PCI"])

      if (!checkPCIList.contains(targetPCINum)) {
        checkPCIList.add(targetPCINum)

        for (cellParam in cellParamList) {
          val pciNum = NumbersUtil.convertType(Int::class.java, cellParam["PCI_SCAN:CELL_PARAM:PCI"])

          if (targetPCINum == pciNum) {
            finalCellParamList.add(cellParam)
          }
        }
      }
    }

    return finalCellParamList
  }

  /**
   * Paints every stored point onto the original floor plan, shows the result and publishes it as
   * the indoor picture. Everything runs on the main coroutine scope, because drawPoint reads the
   * view's size.
   */
  private fun updateBitmap(bitmap: Bitmap) {
    coroutineScopeMain.launch {
      val newBitmapArray = bitmap.awaitBitmapWithPoints()
      binding.lyContentMeas.ivFloorPlan.setImageBitmap(newBitmapArray)
      ActionCreator_F.CreateActionWithDispatchNotDefined("SET:PARM:PRIVATE5G:INDOOR:PICTURE:RESULT", newBitmapArray)
    }
  }

  /**
   * A green dot of radius 15 centred in a 50 x 50 bitmap. The anchor at 0.5, 0.5 puts the dot's
   * centre on the coordinate.
   */
  private fun drawCurrentLocation(latitudelon: Double, longitudelon: Double) {
    val markerOptions = MarkerOptions()
    val baseHSize = 50
    val baseWSize = 50

    val workingBitmap = Bitmap.createBitmap(baseWSize, baseHSize, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(workingBitmap)
    val paint = Paint()

    paint.setAntiAlias(true)
    paint.setColor(Color.GREEN)
    canvas.drawCircle(baseWSize / 2f, baseHSize / 2f, 15f, paint)

    markerOptions.icon(BitmapDescriptorFactory.fromBitmap(workingBitmap)).position(LatLng(latitudelon, longitudelon))
      .anchor(0.5f, 0.5f)
    mapFragment?.drawMarker(markerOptions)
  }

  /**
   * 도면 위에 측정 포인트 격자 결과를 그린다.
   */
  fun drawPoint(bitmap: Bitmap, point: EUM_FIELD_CHECK.Point): Bitmap {
    // The input is rescaled to the current floor plan view size each time, so the view must
    // already be laid out with a non-zero size.
    val workingBitmap = Bitmap.createScaledBitmap(
      bitmap,
      binding.lyContentMeas.ivFloorPlan.getWidth(),
      binding.lyContentMeas.ivFloorPlan.getHeight(),
      true
    )

    // A mutable copy is drawn on, so the caller's bitmap is left as it was.
    val copyBitmap = workingBitmap.copy(Bitmap.Config.ARGB_8888, true)

    val canvas = Canvas(copyBitmap)
    val paint = Paint()

    paint.setAntiAlias(true)

    // Grid Count
    val row = NumbersUtil.convertType(Int::class.java, dataStore.GetData("PRIVATE5G:INDOOR:ROW:COUNT", 4))
    // Uses the same store keys and defaults of 4 rows and 5 columns as createGridView, so painted
    // cells line up with the grid buttons.
    val column = NumbersUtil.convertType(Int::class.java, dataStore.GetData("PRIVATE5G:INDOOR:COLUMN:COUNT", 5))

    val baseWSize = binding.lyContentMeas.ivFloorPlan.getWidth() / column
    val baseHSize = binding.lyContentMeas.ivFloorPlan.getHeight() / row

    // The index runs row by row. With 5 columns, index 13 is column 3, row 2, matching button
    // label 14.
    val x = point.index % column
    val y = point.index / column

    if (point.isSkip) {
      paint.setColor(Color.rgb(191, 191, 191))
      paint.alpha = 127
    } else {
      // The cell colour comes from the point's average RSRP. An unmeasured average of 0 is above
      // the -40 top, so it takes the last colour.
      paint.setColor(getColor(point.average)) // Indoor rsrp 색상 변경

      // Alpha 설정
      paint.alpha = (255f - currentAlpha / 100.0f * 255f).toInt()
    }

    paint.typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)

    val left = baseWSize * x
    val top = baseHSize * y
    val right = baseWSize * (x + 1)
    val bottom = baseHSize * (y + 1)

    val rectF = RectF(left.toFloat(), top.toFloat(), right.toFloat(), bottom.toFloat())

    // The finally block restores this saved state on every path, including exceptions from
    // drawing.
    val checkpoint = canvas.save()

    try {
      canvas.drawRect(rectF, paint)

      if (!point.isSkip) {
        // A measured point's text is drawn only once updateCompleteGridView has filled it in,
        // because a new Point starts with empty text.
        if (point.text != null) {
          paint.setColor(Color.RED)
          drawTextInRect(canvas, paint, rectF, point.text!!.split("\n"))
        }
      } else {
        paint.setColor(Color.rgb(127, 127, 127))
        paint.textSize = 48f

        val text = "SKIP"

        val width = paint.measureText(text)
        val textMetrics = paint.getFontMetrics()
        val height = textMetrics.descent - textMetrics.ascent
        canvas.drawText(
          text,
          left + ((right - left) / 2 - width / 2),
          top + ((bottom - top) / 2 + height / 2),
          paint
        )
      }
    } finally {
      // 캔버스 상태 복원
      canvas.restoreToCount(checkpoint)
    }

    return copyBitmap
  }

  /**
   * 사각형 안에 들어가도록 글자 크기를 줄여 여러 줄 텍스트를 가운데 정렬로 그린다.
   */
  private fun drawTextInRect(canvas: Canvas, paint: Paint, rect: RectF, lines: List<String>?) {
    // Fits the text by starting at 100 px and stepping down 1 px until the widest line and the
    // whole block fit the cell, stopping at 5 px. It then shrinks the size by a further fifth, for
    // example from 40 to 32, and draws each line centred horizontally.
    var lines = lines

    // Blank lines are dropped. The top-two text ends with a line break, so its split leaves an
    // empty last piece that would otherwise count as a line.
    lines = lines?.filter { it.trim().isNotEmpty() }

    if (lines == null || lines.isEmpty()) return

    val lineSpacing = 1f // 줄 간격

    // 최적 글자 크기를 찾기 위한 초기 설정
    var textSize = 100f // 초기 글자 크기
    paint.textSize = textSize
    paint.isAntiAlias = true

    val availableWidth = rect.width()
    val availableHeight = rect.height()

    while (true) {
      // 현재 글자 크기로 모든 줄의 총 넓이와 높이 계산
      var totalHeight = textBlockHeightOf(lines, lineSpacing, paint)
      // maxLineWidthOf is safe here because the empty-list case returned above.
      var resultWidth = maxLineWidthOf(lines, paint)
      if (resultWidth <= availableWidth && totalHeight <= availableHeight) {
        // 모든 텍스트가 사각형 안에 있는 경우
        break
      } else {
        // 모든 텍스트가 사각형 안에 있지 않은 경우
        textSize -= 1f // 글자 크기를 1씩 줄임
        // The loop also stops once the size reaches 5, even if the text still does not fit.
        if (textSize <= 5f) {
          // 너무 작은 글자 크기는 피함
          break
        }
        paint.textSize = textSize
      }
    }

    val divisor = 5f
    // Shrinking by a fifth leaves some margin around the fitted text.
    paint.textSize -= paint.textSize / divisor

    val lineHeight = lineHeightOf(paint)
    val totalHeight = textBlockHeightOf(lines, lineSpacing, paint)
    // Android font ascent is negative, so (ascent + descent) / 2 is usually negative. The start Y
    // subtracts it for every line after the first, which moves the first baseline down as lines
    // are added.
    val fontMetrics = paint.getFontMetrics()

    // 초기 Y 위치를 계산하여 가운데 정렬
    var yPos = rect.centerY() - totalHeight / 2 - ((fontMetrics.ascent + fontMetrics.descent) / 2) * (lines.size - 1)

    // 각 줄 렌더링
    for (line in lines) {
      val textWidth = paint.measureText(line)
      // Centres each line on its own measured width.
      val xPos = rect.left + (rect.width() - textWidth) / 2

      canvas.drawText(line, xPos, yPos, paint)

      // 다음 줄의 Y 위치 업데이트
      yPos += lineHeight + lineSpacing
    }
  }

  /**
   * Height of one line at the paint's current size, from descent minus the negative ascent.
   */
  private fun lineHeightOf(paint: Paint): Float {
    val fontMetrics = paint.getFontMetrics()
    return fontMetrics.descent - fontMetrics.ascent
  }

  /**
   * Lines times line height plus one spacing between each pair. For example, 4 lines of 20 px with
   * spacing 1 give 80 + 3 = 83.
   */
  private fun textBlockHeightOf(cleanedLines: List<String>, lineSpacing: Float, paint: Paint): Float {
    val lineHeight = lineHeightOf(paint)
    val totalHeight = lineHeight * cleanedLines.size + (cleanedLines.size - 1) * lineSpacing
    return totalHeight
  }

  /**
   * maxOf throws on an empty list, so callers must pass at least one line.
   */
  private fun maxLineWidthOf(cleanedLines: List<String>, paint: Paint): Float {
    return cleanedLines.maxOf { paint.measureText(it) }
  }

  // 색상 설정
  private fun getColor(rsrp: Float): Int {
    // Maps RSRP linearly onto colorArray between currentMin and currentMax. With -120..-40 and 64
    // colours the step is 1.25 dB, so -100 gives index 16. Values below the range take the first
    // colour and values at or above the top take the last.
    val min = currentMin
    val max = currentMax

    if (rsrp < min)
      return colorArray[0]
    else if (rsrp >= max)
      return colorArray[colorArray.size - 1]
    else {
      val interval = (max - min) / colorArray.size.toDouble()
      val index = ((rsrp - min) / interval).toInt()
      return colorArray[index]
    }
  }

  /**
   * Folds every stored point into the image, each step building on the previous result.
   * coroutineScope adds no thread switch, so drawing happens on the caller's dispatcher.
   */
  private suspend fun Bitmap.awaitBitmapWithPoints(): Bitmap = coroutineScope {
    var bitmap = this@awaitBitmapWithPoints

    // 측정된 모든 포인트를 도면에 반영
    for (point in indoorData) {
      bitmap = drawPoint(bitmap, point)
    }

    bitmap
  }

  /**
   * Draws a 150 x 50 marker with a dot of radius 12.5 centred in the left 50 px and the RSRP value
   * starting at x = 50. The horizontal anchor 25 / 150 puts the dot's centre on the coordinate.
   */
  private fun drawMapArea(location: EUM_FIELD_CHECK.Location) {
    val markerOptions = MarkerOptions()

    // Area 기본 변 크기
    val baseWSize = 150f
    val baseHSize = 50f

    val workingBitmap = Bitmap.createBitmap(baseWSize.toInt(), baseHSize.toInt(), Bitmap.Config.ARGB_8888)
    val canvas = Canvas(workingBitmap)

    val paint = Paint()
    val paint2 = Paint()

    paint2.style = Paint.Style.STROKE
    paint2.strokeWidth = 0.5f
    paint2.setColor(Color.BLACK)

    paint.setAntiAlias(true)

    val rsrp = location.pciScanData.rsrp

    // A sample without RSRP gets a black dot and an empty label.
    if (rsrp == null)
      paint.setColor(Color.BLACK)
    else {
      paint.setColor(getColor(rsrp))
    }

    paint.textSize = 24f
    paint2.textSize = 24f

    val textMetrics = paint.getFontMetrics()
    val textHeight = textMetrics.descent - textMetrics.ascent

    canvas.drawCircle(baseHSize / 2f, baseHSize / 2f, baseHSize / 4f, paint)

    val value = if (rsrp == null) "" else String.format(Locale.US, "%.2f", rsrp)

    // The label is drawn filled and then stroked in black at 0.5 px to give it an outline.
    canvas.drawText(value, baseHSize, baseHSize / 2f + textHeight / 4f, paint)
    canvas.drawText(value, baseHSize, baseHSize / 2f + textHeight / 4f, paint2)

    markerOptions.icon(BitmapDescriptorFactory.fromBitmap(workingBitmap)).position(LatLng(location.latitude, location.longitude))
      .anchor(baseHSize / 2 / baseWSize, 0.5f)

    mapFragment?.drawMarker(markerOptions)
  }

  /**
   * Returns the first address line of Geocoder's best match. It returns an empty string with a
   * toast when the service fails, the coordinates are rejected or nothing is found. The lookup
   * blocks the calling thread.
   */
  private fun getCurrentAddress(latitude: Double, longitude: Double): String {
    //지오코더... GPS를 주소로 변환
    val geocoder = Geocoder(fragmentActivity, Locale.getDefault())
    val addresses: List<Address>?

    try {
      // Asks for at most one result.
      addresses = geocoder.getFromLocation(
        latitude,
        longitude,
        1
      )
    } catch (ioException: IOException) {
      //네트워크 문제
      Toast.makeText(fragmentActivity, "Location service not available", Toast.LENGTH_LONG).show()
      return ""
    } catch (illegalArgumentException: IllegalArgumentException) {
      Toast.makeText(
        fragmentActivity,
        "GPS coordinate values are incorrect.",
        Toast.LENGTH_LONG
      ).show()
      return ""
    }

    if (addresses == null || addresses.isEmpty()) {
      Toast.makeText(fragmentActivity, "Address not found.", Toast.LENGTH_LONG).show()
      return ""
    } else {
      val address = addresses[0]
      return address.getAddressLine(0) //String형태로 한줄로 가져옴
    }
  }

  /**
   * Rebuilds the grid as row-by-column buttons. Each row is a horizontal layout with weight 1 and
   * each button has weight 1, so cells split the grid area evenly. Button labels are 1-based
   * indexes counted row by row.
   */
  private fun createGridView(row: Int, column: Int) {
    // 이전 객체가 있다면 삭제
    binding.lyContentMeas.lyGridView.removeAllViews()
    gridViewList.clear()

    for (i in 0 until row) {
      val horizontal = LinearLayout(fragmentActivity)
      horizontal.layoutParams = LinearLayout.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT,
        0, 1f
      )
      horizontal.orientation = LinearLayout.HORIZONTAL

      for (j in 0 until column) {
        val view = Button(fragmentActivity)
        val layoutParams = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f)
        view.layoutParams = layoutParams
        view.background = fragmentActivity.resources.getDrawable(R.drawable.grid_view_selector)
        // For example, with 5 columns the button at row 2, column 3 (both zero-based) is labelled
        // 14 and stands for index 13.
        view.text = ((i * column + j) + 1).toString()
        view.textSize = 20f
        view.setPadding(10, 10, 10, 10)
        view.gravity = Gravity.CENTER
        view.setTextColor(Color.RED)
        val finalI = i
        val finalJ = j
        // A tap is refused with a toast while the grid refresh lock is held or while another cell
        // is being measured. Otherwise it opens a dialog whose OK, Skip and Cancel entries map to
        // the two actions below and null.
        view.setOnClickListener {
          // Held for one second after each grid refresh; see updateCompleteGridView.
          if (updateCompleteGridProcessing) {
            ActionCreator_F.CreateActionWithDispatchNotDefined(
              "UI:ACTION:TOAST:BASIC:SHOW",
              "GridView area processing in progress."
            )
          } else if (!indoorMeasureStarted) {
            // The alert gets a title, a comment with the 1-based cell number, three button labels
            // and the matching actions.
            ActionCreator_F.CreateActionWithDispatchNotDefined(
              "UI:ACTION:TOAST:ALERT:SHOW",
              Lists.newArrayList(
                fragmentActivity.resources
                  .getString(R.string.eum_dlg_indoor_select_view_title),
                String.format(
                  fragmentActivity.resources
                    .getString(R.string.eum_dlg_indoor_select_view_comment),
                  finalI * column + finalJ + 1
                ),
                arrayOf<String>(
                  fragmentActivity.resources
                    .getString(R.string.ok),
                  fragmentActivity.resources
                    .getString(R.string.skip),
                  fragmentActivity.resources
                    .getString(R.string.cancel)
                ),
                Lists.newArrayList(
                  Action1<IDataStore?> // OK(측정)
                  {
                    // OK: the cell becomes the current one and any earlier result for it is
                    // dropped. The floor plan is repainted without that result, the sample
                    // counters are reset and a new measurement is requested.
                    indoorMeasureStarted = true
                    currentGridIndex = finalI * column + finalJ
                    // 이전것이 있다면 삭제
                    var count = 0
                    // Breaking right after removeAt keeps the for-each iterator from running over
                    // the changed list.
                    for (point in indoorData) {
                      if (point.index == currentGridIndex) {
                        indoorData.removeAt(count)

                        // Bitmap 교체
                        val originBitmap = dataStore.GetData("PRIVATE5G:INDOOR:PICTURE:ORIGIN") as Bitmap?
                        if (originBitmap != null) {
                          updateBitmap(originBitmap) // RSRP 반영
                        }

                        break;
                      }
                      count++
                    }

                    indoorMeasureCount = 0
                    indoorPciScanData.clear()
                    interferenceData.clear()

                    // IS_SCAN_STOP is set to false before the measurement request goes out.
                    ActionCreator_F.CreateActionWithDispatchNotDefined("SET:PARM:PRIVATE5G:IS_SCAN_STOP", false)

                    // 해당 위치에 대한 측정
                    ActionCreator_F.CreateActionWithDispatchNotDefined("SEND:MSG:PCI_SCAN:MEAS_START", 0)
                  },
                  Action1<IDataStore?> // Skip(스킵)
                  {
                    // Skip: the cell's button label is cleared. An existing Point is flagged as
                    // skipped, or a new Point is added with average 0, empty sample lists, isSkip
                    // true and the text "SKIP". The floor plan is then repainted.
                    indoorMeasureStarted = false
                    currentGridIndex = finalI * column + finalJ
                    var count1 = 0
                    for (gridView in gridViewList)
                    {
                      // Walks the button list to the one whose position equals currentGridIndex;
                      // buttons were added in index order, so position and index agree.
                      if (currentGridIndex == count1) {
                        gridView.text = ""
                        var isExist = false
                        for (point in indoorData) {
                          if (point.index == currentGridIndex) {
                            // A cell that was measured earlier keeps its samples and average but
                            // is drawn as skipped from now on.
                            point.isSkip = true // Skip 처리

                            isExist = true
                            break
                          }
                        }

                        if (!isExist) {
                          indoorData.add(
                            EUM_FIELD_CHECK.Point(
                              currentGridIndex, 0f, ArrayList<EUM_FIELD_CHECK.PciScanData>(),
                              ArrayList<EUM_FIELD_CHECK.PciScanData>(), true, "SKIP"
                            )
                          )
                        }

                        // Bitmap 교체
                        val originBitmap = dataStore.GetData("PRIVATE5G:INDOOR:PICTURE:ORIGIN") as Bitmap?
                        if (originBitmap != null) {
                          updateBitmap(originBitmap) // RSRP 반영
                        }
                        break
                      } else {
                        count1++
                      }
                    }
                    ActionCreator_F.CreateActionWithDispatchNotDefined("SET:PARM:PRIVATE5G:IS_SCAN_STOP", false)
                  },
                  null
                )
              )
            )
          } else {
            // The message shows the 1-based number of the cell being measured.
            ActionCreator_F.CreateActionWithDispatchNotDefined(
              "UI:ACTION:TOAST:BASIC:SHOW",
              "Point " + (currentGridIndex + 1) + " is being measured."
            )
          }
        }

        gridViewList.add(view)
        horizontal.addView(view)
      }

      // 추가
      binding.lyContentMeas.lyGridView.addView(horizontal)
    }
  }

  /**
   * Indoor 측정 관련
   */
  private fun updateMeasureGridView() {
    // Runs only when the count is still 0, that is on the first report for a cell. The check looks
    // at currentGridIndex, not at each button. If the current cell already has a Point, every
    // label is cleared. Otherwise the current cell shows its red number and all other labels are
    // cleared.
    if (indoorMeasureCount == 0) {
      var count = 0

      for (gridView in gridViewList) {
        // 현재 포인트가 이미 결과 목록에 있는지 확인
        var isSkip = false

        for (point in indoorData) {
          if (point.index == currentGridIndex) {
            isSkip = true
            break
          }
        }

        if (isSkip) {
          gridView.text = ""
        } else if (currentGridIndex == count) {
          gridView.text = "" + (count + 1)
          gridView.setTextColor(Color.RED)
          gridView.textSize = 20f
        } else {
          gridView.text = ""
        }

        count++
      }
    }
  }

  /**
   * 측정 완료된 격자에 상위 2개 PCI 결과를 반영하고 결과를 백업한다.
   */
  private fun updateCompleteGridView() {
    // Raised first so grid taps are refused until the timer below clears it.
    updateCompleteGridProcessing = true

    var count = 0
    for (gridView in gridViewList) {
      var measureData = false
      var isSkip = false   // Skip 상태
      var index = 0
      var point: EUM_FIELD_CHECK.Point? = null

      // Finds the stored Point for this button's index. point and index are only used when a match
      // is found, and then point is the matching Point.
      for ((i, p) in indoorData.withIndex()) {
        point = p
        if (p.index == count) {
          index = i
          measureData = true
          if (p.isSkip)   // Skip 상태 값 매핑
          {
            isSkip = true
          }

          break
        }
      }

      // Skipped cells have no button label; drawPoint paints "SKIP" on the floor plan instead.
      if (isSkip) {
        gridView.text = ""
      } else if (measureData) {
        // Builds the text from the two strongest distinct PCIs among the cell's samples.
        // getTop2RsrpPciScanData sorts that sample list in place.
        val top2List = getTop2RsrpPciScanData(indoorData.get(index).interferenceData)

        if (top2List.isEmpty()) gridView.text = ""
        else {
          var text = ""
          for (i in top2List.indices) {
            val pci = top2List[i].pci
            val rsrp = String.format(Locale.getDefault(), "%.2f dBm", top2List[i].rsrp)
            // Each PCI adds two lines. For example, (10, -80.0) and (20, -85.5) give "PCI
            // 10\n-80.00 dBm\nPCI 20\n-85.50 dBm\n"; drawTextInRect later drops the trailing empty
            // line.
            text += "PCI $pci" + "\n" + rsrp + "\n"
          }
          // The button label is cleared because the text is drawn on the floor plan bitmap
          // instead.
          gridView.text = ""
          point?.text = text
        }

        // The backup is refreshed on every measured cell found. The final clone holds the whole
        // list, since it is copied from indoorData, and the Point objects are shared.
        indoorDataBackup = indoorData.clone() as ArrayList<EUM_FIELD_CHECK.Point>
      } else {
        // Cells without a result show their 1-based number.
        gridView.text = "" + (count + 1)
        gridView.textSize = 20f
      }

      count++
    }

    // After one second the grid is unlocked on the main thread. The subscription is not kept, so a
    // new refresh during that second starts a second timer.
    val observable =
      Observable.timer(1, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread())

    observable.subscribe(Action1<Long> {
      updateCompleteGridProcessing = false
    })
  }

  /**
   * Keeps the highest RSRP seen for each PCI and ignores samples missing either value. For
   * example, (10, -85), (10, -80) and (20, -90) give {10: -80, 20: -90}.
   */
  private fun getInterferenceMap(interferenceData: ArrayList<EUM_FIELD_CHECK.PciScanData>): HashMap<Int, Float> {
    val result = HashMap<Int, Float>()

    for (`val` in interferenceData) {
      val pci = `val`.pci
      val rsrp = `val`.rsrp

      if (rsrp != null && pci != null) {
        if (result.containsKey(pci)) {
          val temp = result[pci]!!

          // 재계산
          if (temp < rsrp) {
            result[pci] = rsrp
          }
        } else {
          result[pci] = rsrp
        }
      }
    }

    return result
  }

  /**
   * Returns the strongest sample plus the strongest one whose PCI differs from it, or fewer when
   * the data has fewer PCIs. For example, (10, -80), (10, -82), (20, -85) give (10, -80) and (20,
   * -85). An empty list gives an empty result.
   */
  private fun getTop2RsrpPciScanData(data: ArrayList<EUM_FIELD_CHECK.PciScanData>): ArrayList<EUM_FIELD_CHECK.PciScanData> {
    val result = ArrayList<EUM_FIELD_CHECK.PciScanData>()

    if (data.isEmpty()) return result

    // Sorts the caller's list in place with RsrpDescending, so the Point's stored samples are
    // reordered too. A null RSRP makes the comparator throw.
    Collections.sort(data, RsrpDescending())
    result.add(data[0])

    for (i in 1 until data.size) {
      if (result[0].pci != data[i].pci) {
        result.add(data[i])
        break
      }
    }

    return result
  }

  /**
   * Creates a hidden 52 dp wide button and adds it to the button layout at once. The 5 dp start
   * margin is then set on the layout params that the parent holds.
   */
  private fun createPCIButton(text: String): Button {
    val btn = Button(binding.root.context)

    val param = LinearLayout.LayoutParams(
      TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        52f,
        binding.root.context.resources.displayMetrics
      ).toInt(),
      ViewGroup.LayoutParams.WRAP_CONTENT
    )
    btn.layoutParams = param
    // The button is added before its margin is set, and the same params object is then reassigned
    // so the margin takes effect.
    binding.lyContentSetting.btnLayout.addView(btn)

    val createparam = btn.layoutParams
    val createparamLeft = createparam as ViewGroup.MarginLayoutParams
    createparamLeft.marginStart = TypedValue.applyDimension(
      TypedValue.COMPLEX_UNIT_DIP,
      5f,
      binding.root.context.resources.displayMetrics
    ).toInt()
    btn.layoutParams = createparam
    btn.background = binding.root.context.resources.getDrawable(R.drawable.common_dlg_btn_empty_selector)
    btn.setSingleLine(true)
    btn.maxLines = 1
    btn.ellipsize = TextUtils.TruncateAt.END
    btn.setTextColor(Color.WHITE)
    btn.setAllCaps(false)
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
    btn.text = text
    // Starts hidden; setPciSetting shows one button per configured PCI.
    btn.visibility = View.GONE

    return btn
  }

  override fun reload() {

  }

  /**
   * Lists one row per cell entry. An empty list still yields one placeholder row.
   */
  private inner class DetailDataAdapter(val data: List<Map<String, Any?>>) :
    RecyclerView.Adapter<DetailDataAdapterHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DetailDataAdapterHolder {
      val binding = ContentPrivate5gMeasItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
      val holder = DetailDataAdapterHolder(binding)

      val rvDetailData = this@PRIVATE5G_SERVICE_AREA_INDOOR_TEST.binding.lyContentMeas.rvDetailData
      // Rows take the list width minus the scrollbar width. Before layout that width is 0 or less,
      // so the row falls back to MATCH_PARENT.
      val width = rvDetailData.width - rvDetailData.scrollBarSize

      if (width <= 0)
        holder.itemView.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT
      else
        holder.itemView.getLayoutParams().width = width

      return holder
    }

    override fun onBindViewHolder(holder: DetailDataAdapterHolder, position: Int) {
      if (data.isEmpty())
        holder.updateHolder(null)
      else
        holder.updateHolder(data[position])
    }

    override fun getItemCount(): Int {
      val cnt = data.size
      // Returning 1 for empty data keeps a "-" placeholder row visible.
      return if (cnt == 0) 1 else cnt
    }
  }

  /**
   * Shows a cell's PCI and PSS RSRP in the PCI's colour, or "-" in white for the placeholder row.
   */
  private inner class DetailDataAdapterHolder(private val binding: ContentPrivate5gMeasItemBinding) :
    RecyclerView.ViewHolder(binding.root) {
    val strNon = "-"

    fun updateHolder(cellParam: Map<String, Any?>?) {
      if (cellParam == null) {
        binding.tvPCI.setText(strNon)
        binding.tvSsbRSRP.setText(strNon)

        binding.tvPCI.setTextColor(Color.WHITE)
        binding.tvSsbRSRP.setTextColor(Color.WHITE)
      } else {
        val pciNum = NumbersUtil.convertType(Int::class.java, cellParam["PCI_SCAN:CELL_PARAM:PCI"])
        val color = PCI_SCAN_ColorMap.getPCIColor(pciNum)

        // PCI
        invalidCheckNSetText(binding.tvPCI, pciNum, true, color)

        // PSS RSRP
        invalidCheckNSetText(binding.tvSsbRSRP, cellParam["PCI_SCAN:CELL_PARAM:PSS_RSRP"], false, color)
      }
    }

    /**
     * When PCI_SCAN.invalidDataCheck flags the value, the view shows "-". Otherwise it shows an
     * integer or a number with two decimals. The colour is applied either way.
     */
    fun invalidCheckNSetText(tv: TextView, obj: Any?, intType: Boolean, color: Int) {
      if (PCI_SCAN.invalidDataCheck(obj))
        tv.setText(strNon)
      else {
        if (intType)
          tv.setText(
            String.format(
              "%d",
              NumbersUtil.convertType(Int::class.java, obj)
            )
          )
        else
          tv.setText(
            String.format(
              "%.2f",
              NumbersUtil.convertType(Float::class.java, obj)
            )
          )
      }

      tv.setTextColor(color)
    }
  }
}

package com.alvivo.lib.contents.nr5g

import android.graphics.Color
import android.graphics.PointF
import com.google.android.gms.maps.model.MarkerOptions
import com.google.common.collect.Lists
import com.alvivo.lib.contents.R
import com.alvivo.lib.contents.databinding.ContentNr5gEirpBinding
import com.alvivo.lib.contents.databinding.ContentNr5gEirpMapBinding
import com.alvivo.lib.contents.databinding.ContentNr5gEirpPatternBinding
import com.alvivo.lib.contents.databinding.ContentNr5gEirpResultTableBinding
import com.alvivo.lib.contents.sa.BaseSpectrumAnalyzerFragment
import com.alvivo.lib.event_processor.action_based.ActionCreator_F
import com.alvivo.lib.event_processor.action_based.reducer.IDataStore
import com.alvivo.lib.map.google.EIRPMapFragment
import com.alvivo.lib.map.google.EIRPMarkerManager
import com.alvivo.lib.map.google.model.E_MapStationInstallType
import com.alvivo.lib.map.google.model.MapStationInfo
import com.alvivo.lib.map.google.model.MapStationMarker
import com.alvivo.lib.util.NumbersUtil
import com.alvivo.lib.util.TouchGestureUtils
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import kotlin.math.log10
import kotlin.math.pow
import rx.Observable
import rx.Subscriber
import rx.android.schedulers.AndroidSchedulers
import rx.functions.Action1
import rx.functions.Func1
import rx.schedulers.Schedulers

class NR5G_DL_EIRP : BaseSpectrumAnalyzerFragment(), TouchGestureUtils.ICustomTouchGestureListener {

    private lateinit var binding: ContentNr5gEirpBinding
    private lateinit var bindingMap: ContentNr5gEirpMapBinding
    private lateinit var bindingPattern: ContentNr5gEirpPatternBinding
    private lateinit var bindingTable: ContentNr5gEirpResultTableBinding

    private lateinit var mapFragment: EIRPMapFragment

    private var mStationObjectMap: MutableMap<Any?, MapStationMarker?> = EIRPMarkerManager.getInstance().getmMapStaionObjectMap()

    private var selBeamIndex = 0
    private var viewType = 0

    private var isSearchMaxIndex = false

    private var measCount = 10
    private var isOverZoomLevel = false

    /**
     * Each pool has a single thread, so marker jobs submitted to it run in order.
     */
    private val testExecutors2: ExecutorService = Executors.newFixedThreadPool(1)
    private val testExecutors3: ExecutorService = Executors.newFixedThreadPool(1)

    private var currentDataMap: Map<String, Any>? = null

    private fun restoreResultTable() {
        val resultDataList = (bindingTable.rvEripResultTable.adapter as ResultEIRP_CustomAdapter).resultDataList
        resultDataList[0].updateBeam(getBeamTRP(resultDataList))
        resultDataList[0].updatePci(getPciTRP(resultDataList))
        // Row 0 never shows a shared path loss. The sentinel is written instead of
        // getPathLossTRP's result.
        resultDataList[0].updatePathLoss(-999999.0f)
        (bindingTable.rvEripResultTable.adapter as ResultEIRP_CustomAdapter).notifyDataSetChanged()
    }

    /**
     * One-shot search. It runs only while isSearchMaxIndex is set and clears the flag after
     * dispatching. A missing array leaves the flag set for the next update.
     */
    private fun setMaxIndex(dataMap: Map<String, Any>) {
        val mEirp = dataMap["NR5G:EIRP:VALUE"] as FloatArray? ?: return
        if (isSearchMaxIndex) {
            var max = -999999.0f
            var maxIndex = 0
            for (i in mEirp.indices) {
                // Strict comparison keeps the first index on ties. An empty array, or one with
                // every value at or below -999999, selects index 0.
                if (max < mEirp[i]) {
                    max = mEirp[i]
                    maxIndex = i
                }
            }
            selBeamIndex = maxIndex
            ActionCreator_F.CreateActionWithDispatchNotDefined("SET:PARM:NR5G:EIRP:SEL_BEAM_INDEX", selBeamIndex)
            isSearchMaxIndex = false
        }
    }

    /**
     * Row 0 is skipped because it receives the combined value. Returns null when the rows holding
     * data disagree, and the -999999 sentinel when no row has data.
     */
    private fun getBeamTRP(resultDataList: MutableList<ResultEIRP>): Int? {
        var beam = -999999
        for ((index, resultData) in resultDataList.withIndex()) {
            if (index == 0) continue
            if (!resultData.hasData) continue
            if (beam == -999999) {
                beam = resultData.beam
                continue
            }
            if (beam != resultData.beam) return null
        }
        return beam
    }

    private fun getPciTRP(resultDataList: MutableList<ResultEIRP>): Int? {
        var pci = -999999
        for ((index, resultData) in resultDataList.withIndex()) {
            if (index == 0) continue
            if (!resultData.hasData) continue
            if (pci == -999999) {
                pci = resultData.pci
                continue
            }
            if (pci != resultData.pci) return null
        }
        return pci
    }

    private fun getPathLossTRP(resultDataList: MutableList<ResultEIRP>): Float? {
        var pathLoss = -999999.0f
        for ((index, resultData) in resultDataList.withIndex()) {
            if (index == 0) continue
            if (!resultData.hasData) continue
            // Exact float comparison, so path losses that differ only by rounding count as a
            // disagreement and yield null.
            if (pathLoss == -999999.0f) {
                pathLoss = resultData.pathLoss
                continue
            }
            if (pathLoss != resultData.pathLoss) return null
        }
        return pathLoss
    }

    private fun powerToWatt(power: Float): Double {
        // Converts dBm to watts by dropping 30 dB (watt to milliwatt) and undoing the log: 30 dBm
        // gives 1 W, 0 dBm gives 0.001 W.
        return 10.0.pow((power - 30) / 10.0)
    }

    private fun wattToPower(watt: Double): Double {
        // Inverse of powerToWatt: 1 W gives 10*log10(1000) = 30 dBm. A watt value of zero or less
        // has no finite result.
        return 10 * log10(1000 * watt)
    }

    private fun setRotationCompassIconButton(rotation: Float) {
        // The icon is rotated opposite to the given rotation.
        bindingMap.btnEirpMapCenter.rotation = -1 * rotation
    }

    /**
     * The work runs on a single-thread executor, so overlapping calls are processed one after
     * another and never in parallel.
     */
    private fun displayStationInfo(arrStatInfo: List<Map<String, Any>>) {
        if (isOverZoomLevel) return

        val scheduler3 = Schedulers.from(testExecutors2)
        val makeMapStationMarker: (Int) -> Map<String, Any> = { i -> arrStatInfo[i] }
        val stationFilter: (MapStationMarker?) -> Boolean = { mapStationMarker -> mapStationMarker != null }
        val makeMapStationMarkerTypeSettingFunc = getMapStationMarkerTypeSettingFunc()
        // At most 400 stations are handled per call
        val observable = Observable.range(0, Math.min(arrStatInfo.size, 400)).observeOn(scheduler3).subscribeOn(scheduler3)
            .map { i: Int ->
                makeMapStationMarker.invoke(i)
            }.map(getMakeMapStationMarkerFuncByDataMap())
            .filter { mapStationMarker: MapStationMarker? ->
                stationFilter.invoke(mapStationMarker)
            }.map(makeMapStationMarkerTypeSettingFunc)

        observable.observeOn(AndroidSchedulers.mainThread()).subscribe(object : Subscriber<MapStationMarker?>() {
            override fun onCompleted() {
                // Markers that were reused are blocked while their info is refreshed. Completion
                // unblocks every marker in the shared map.
                for (key in mStationObjectMap.keys) {
                    mStationObjectMap[key as String]!!.setBlocking(false)
                }
            }

            override fun onError(e: Throwable) {
                e.printStackTrace()
            }

            // Markers are drawn here because the map must be touched on the main thread, after the
            // pipeline has run on the worker.
            override fun onNext(stationMarker: MapStationMarker?) {
                if (stationMarker != null) {
                    stationMarker.setMarker(mapFragment.drawStationMarker(stationMarker.mapStationMarkerMaker().call() as MarkerOptions), MapStationMarker.MARK_TAG)
                }
                EIRPMarkerManager.getInstance().addStationMarker(stationMarker)
            }
        })
    }

    private fun getMakeMapStationMarkerFuncByDataMap(): Func1<Map<String, Any>, MapStationMarker> {
        return Func1 { stringObjectMap: Map<String, Any> ->
            val stationObjectMap = mStationObjectMap
            val stationMarker: MapStationMarker
            // The map is the singleton manager's shared instance, so it is locked while checking
            // for an existing marker.
            synchronized(stationObjectMap) {
                if (mStationObjectMap.containsKey(stringObjectMap["StationId"])) {
                    stationMarker = mStationObjectMap[stringObjectMap["StationId"]]!!
                    stationMarker.setBlocking(true)
                } else {
                    // New markers start hidden. The type-setting step decides visibility
                    // afterwards.
                    stationMarker = MapStationMarker()
                    stationMarker.setShow(false)
                }
            }

            stationMarker.setStationInfo(stringObjectMap)
            stationMarker
        }
    }

    private fun getMapStationMarkerTypeSettingFunc(): Func1<MapStationMarker?, MapStationMarker?> {
        return Func1 { stationMarker: MapStationMarker? ->
            val stationInfo: MapStationInfo = stationMarker!!.stationInfo
            // ETC and unrecognised install types keep the marker's existing colour.
            when (E_MapStationInstallType.toObject(stationInfo.installType)) {
                E_MapStationInstallType.STATION -> stationMarker.setmColor(Color.RED)
                E_MapStationInstallType.OPT_REPAEATER -> stationMarker.setmColor(Color.GREEN)
                E_MapStationInstallType.RF_REPAEATER -> stationMarker.setmColor(Color.BLUE)
                E_MapStationInstallType.ETC -> {}
                else -> {}
            }
            stationMarker.setShow(EIRPMarkerManager.getInstance().isDisplayInstallTypeString(stationMarker.stationInfo.installType))
            stationMarker
        }
    }

    /**
     * Visibility is recomputed for every known marker after the displayed install types change.
     * The markers are collected off the main thread, and setShow runs on the main thread.
     */
    private fun changeInstallTypeToMarkerVisible() {
        if (mStationObjectMap.isEmpty()) {
            return
        }

        val testScheduler3 = Schedulers.from(testExecutors3)
        val install_type_mapper: (MapStationMarker?) -> MapStationMarker = { mapStationMarker -> mapStationMarker!! }
        val markerVisible_action: (MapStationMarker) -> Unit = { mapStationMarker ->
            mapStationMarker.setShow(EIRPMarkerManager.getInstance().isDisplayInstallTypeString(mapStationMarker.stationInfo.installType))
        }
        Observable.from(mStationObjectMap.keys)
            .observeOn(testScheduler3).subscribeOn(testScheduler3)
            .flatMap { key: Any? -> Observable.just(mStationObjectMap[key]) }
            .map { mapStationMarker: MapStationMarker? -> install_type_mapper.invoke(mapStationMarker) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { result: MapStationMarker -> markerVisible_action.invoke(result) }
    }

    private fun setInstallTypeDisplayOn(installType: E_MapStationInstallType, isDisplay: Boolean) {
        if (isDisplay) {
            // The contains check keeps each install type in the list at most once.
            if (!EIRPMarkerManager.getInstance().displayOnInstallTypes.contains(installType)) {
                EIRPMarkerManager.getInstance().displayOnInstallTypes.add(installType)
            }
        } else {
            if (EIRPMarkerManager.getInstance().displayOnInstallTypes.contains(installType)) {
                EIRPMarkerManager.getInstance().displayOnInstallTypes.remove(installType)
            }
        }
    }

    /**
     * The zoom is a delta added to the current level. It is ignored until the map is ready.
     */
    private fun zoomChange(zoom: Float) {
        if (mapFragment.isReady) {
            mapFragment.changeZoomLevel(mapFragment.getmZoomLevel() + zoom)
        }
    }

    private fun resultTableRemoveAction(idx: Int) {
        // Removal is refused in view type 3, but the menu reload below is still dispatched.
        if (viewType == 3) {
            ActionCreator_F.CreateActionWithDispatchNotDefined("UI:ACTION:TOAST:BASIC:SHOW", "Feature not support")
        } else {
            val title: String
            val comment: String
            // Index 0 is the summary row, so removing it clears all measurements.
            if (idx == 0) {
                title = fragmentActivity.resources.getString(R.string.content_eirp_table_remove_all_title)
                comment = fragmentActivity.resources.getString(R.string.content_eirp_table_remove_all_comment)
            } else {
                title = fragmentActivity.resources.getString(R.string.content_eirp_table_remove_title)
                comment = fragmentActivity.resources.getString(R.string.content_eirp_table_remove_comment)
            }

            ActionCreator_F.CreateActionWithDispatchNotDefined("UI:ACTION:TOAST:ALERT:SHOW", Lists.newArrayList<Any>(
                title,
                comment,
                arrayOf(fragmentActivity.resources.getString(R.string.ok), fragmentActivity.resources.getString(R.string.cancel)),
                Lists.newArrayList<Action1<IDataStore?>?>(
                    Action1 { _: IDataStore? ->
                        if (idx == 0) {
                            resultTableViewInit()
                            val measCount = NumbersUtil.convertType(Int::class.java, dataStore.GetData("NR5G:EIRP:MEAS:COUNT", 10))
                            mapFragment.measMarkerRemove()
                            // The marker count is the configured measurement count plus one, with
                            // 10 as the default: 10 measurements give 11.
                            mapFragment.setMeasMarkerCount(measCount + 1)
                        } else {
                            // After one row is cleared, row 0 is recomputed from the latest data
                            // map so the combined values reflect the remaining rows.
                            clearResultData(idx)
                            updateResultData(currentDataMap, 0)
                            mapFragment.measMarkerRemove(idx)
                        }
                    }, null)))
        }
        ActionCreator_F.CreateActionWithDispatchNotDefined("UI:ACTION:MENU:RELOAD", null)
    }

    private fun resultTableSelectAction(idx: Int) {
        // Only view type 3 shows the pattern graph. There, the row's reference indices become the
        // highlighted point.
        if (viewType == 3) {
            val resultDataList = (bindingTable.rvEripResultTable.adapter as ResultEIRP_CustomAdapter).resultDataList

            val x = NumbersUtil.convertType(Float::class.java, resultDataList[idx].refXIdx)
            val y = NumbersUtil.convertType(Float::class.java, resultDataList[idx].refYIdx)

            bindingPattern.nr5gEirpPatternGraph.setSelectPointF(PointF(x, y))
            bindingPattern.nr5gEirpPatternGraph.update()
        }

    }

    companion object {
        const val Map = 2
    }
}

/*
 * Drives a scan screen that takes per-frequency measurement records from a shared Store_F, keeps
 * the latest record, a rolling history and a trail of map markers for each active frequency, and
 * grades each frequency's time offset against a chosen reference frequency. The fragment
 * subscribes to store keys while started and routes each incoming action through reloadToTarget,
 * which feeds measurement records into MeasDataManager and then refreshes only the sub-view the
 * current view type shows. MeasDataManager is shared by the sub-views and owns the graph group
 * settings; its setters dispatch those settings to the store, and the matching keys come back
 * through reloadToTarget to redraw the graph. The companion helpers hold the time-offset
 * arithmetic: seconds to microseconds, wrapping into ±5000 and grading into result codes.
 * initialize must run after the sub-views are built, and setMeasData only works for frequencies
 * that init marked active.
 */
package com.alvivo.lib.contents.pci_scan

import com.alvivo.lib.contents.pci_scan.PCI_SCAN_ColorMap.INSTANCE as PCI_SCAN_ColorMap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.google.android.gms.maps.model.LatLng
import com.google.common.collect.Lists
import com.alvivo.features.FeatureCSA
import com.alvivo.lib.contents.BaseFragment
import com.alvivo.lib.contents.R
import com.alvivo.lib.contents.databinding.ContentPciScanBinding
import com.alvivo.lib.event_processor.action_based.ActionCreator_F.INSTANCE as ActionCreator_F
import com.alvivo.lib.event_processor.action_based.Action_F
import com.alvivo.lib.event_processor.action_based.Store_F
import com.alvivo.lib.map.google.InterferenceMarkerManager
import com.alvivo.lib.map.google.PciScanMarkerManager
import com.alvivo.lib.map.google.model.PciScanMapMarkerVO
import com.alvivo.lib.util.NumbersUtil
import java.math.BigDecimal
import java.text.SimpleDateFormat
import java.util.Date
import java.util.LinkedList
import java.util.Timer
import java.util.TimerTask

/**
 * Implements Store_F.IView_F, so the store calls reloadToTarget for each registered key;
 * onCreateView builds the sub-views, onResume registers once per start and onStop unregisters.
 */
class PCI_SCAN : BaseFragment() , Store_F.IView_F {


    /**
     * Settings for one graph group: techIdx 0 selects frequency indices below 9 and any other
     * value those from 9 up, freqIdx1..3 hold up to three frequency indices with -1 for an empty
     * slot, and typeIdx1/typeIdx2 pick the two graph types. The instance itself is dispatched to
     * the store, so listeners see a change only after the matching dispatch.
     */
    data class GraphSetInfo (
        var techIdx : Int ,
        var typeIdx1 : Int ,
        var typeIdx2 : Int ,

        var freqIdx1 : Int ,
        var freqIdx2 : Int ,
        var freqIdx3 : Int
    )

    /************************************************************************************************/
    /**                              Measurement Data Interface                                    **/
    /************************************************************************************************/
    inner class MeasDataManager
    {
        /**
         * key: freqIdx
         */
        private val measDataMapByFreq: MutableMap<Int, Map<*, *>> = LinkedHashMap()

        // Raw TIME_OFFSET of the first cell entry in the reference frequency's latest record,
        // before timeSecUnitConvert is applied; -999999 means no reference value, which
        // invalidDataCheck reports as invalid so grading against it returns 5. mapMarkerDataMap
        // (marker trail), timeOffsetResultMap (last five grades, created only for indices below 9)
        // and measDataHistoryMapByFreq (last 60 records) are keyed by frequency index like
        // measDataMapByFreq.
        private var timeOffsetRef: Float = NumbersUtil.convertType(Float::class.java, -999999)

        /**
         * key: freqIdx
         */
        private val mapMarkerDataMap: MutableMap<Int, LinkedList<PciScanMapMarkerVO>> = LinkedHashMap()

        /**
         * key: freqIdx
         */
        private var timeOffsetResultMap: MutableMap<Int, ArrayList<Int>> = LinkedHashMap()


        // Summary graph groups 0 and 1; init(true) rewrites them from the active frequencies, and
        // setGraphGroupTechIdx, setGraphGroupFreqIdx and setSummaryGraphTypeIdx change them
        // afterwards.
        private val summaryGraphGroupSetInfo1 : GraphSetInfo  = GraphSetInfo(0 , 0 , 0 , 0 , 0 , 0)
        private val summaryGraphGroupSetInfo2 : GraphSetInfo  = GraphSetInfo(0 , 0 , 0 , 0 , 0 , 0)


        // Detail graph groups 0 and 1; only their typeIdx fields are changed in this class, so
        // techIdx and the frequency slots stay -1.
        private val detailGraphGroupSetInfo1 : GraphSetInfo  = GraphSetInfo(-1 , 0 , 0 , -1 , -1 , -1)
        private val detailGraphGroupSetInfo2 : GraphSetInfo  = GraphSetInfo(-1 , 0 , 0 , -1 , -1 , -1)
        /**
         * key: freqIdx
         */
        private val measDataHistoryMapByFreq: MutableMap<Int, LinkedList<Map<*, *>>> = LinkedHashMap()

        // Rebuilds the per-frequency maps from the 21 CENTER_FREQ_STATE slots in the store; a slot
        // is active only when its state converts to 1. Active slots get an empty latest-data map,
        // marker list and history list, and slots below 9 also get a grade list, which is what
        // getActiveNrFreqSize counts. With isAll it also resets both summary groups and the detail
        // type defaults and dispatches all four group settings; without it the graph settings keep
        // their previous values. Example: states 1 at 0, 2 and 12 give nrFreqList [0, 2] and
        // lteFreqList [12].
        fun init(isAll : Boolean)
        {
            // Clearing here drops inactive slots from position lookups and get calls; history
            // lists are replaced per active slot in the loop rather than cleared here.
            measDataMapByFreq.clear()
            // Resets the reference to the sentinel so no reference from the previous frequency set
            // survives; setTimeOffsetRef fills it again from new data.
            timeOffsetRef = NumbersUtil.convertType(Float::class.javaPrimitiveType , -999999)
            mapMarkerDataMap.clear()
            timeOffsetResultMap.clear()
            // Matches the 21 per-frequency key slots registered in init_registerToDataStore.
            val freqSize = 21
            val nrFreqList : ArrayList<Int> = Lists.newArrayList()
            val lteFreqList : ArrayList<Int> = Lists.newArrayList()
            for(freqNum in 0 until freqSize)
            {
                // A missing state or any value other than 1 leaves the slot inactive, and the !!
                // lookups in setMeasData and the getters then throw for that index.
                val stateValue: Int? = NumbersUtil.convertType(Int::class.javaPrimitiveType, dataStore?.GetData("PCI_SCAN:CENTER_FREQ_STATE[$freqNum]"))
                if ( stateValue != null && stateValue == 1)
                {
                    measDataMapByFreq[freqNum] = LinkedHashMap<Any, Any>()
                    mapMarkerDataMap[freqNum] = Lists.newLinkedList()
                    measDataHistoryMapByFreq[freqNum] = Lists.newLinkedList()

                    // Indices below 9 go to nrFreqList and get a grade list; 9 and above go to
                    // lteFreqList with no grade list.
                    if(freqNum < 9)
                    {
                        timeOffsetResultMap[freqNum] = ArrayList()
                        nrFreqList.add(freqNum)
                    }
                    else
                    {
                        lteFreqList.add(freqNum)
                    }

                }
            }
            // Group selection: when every active frequency is below 9 (including zero active,
            // since both counts are then 0) both groups use techIdx 0; with none below 9 both use
            // techIdx 1; a mix gives group 0 techIdx 0 and group 1 techIdx 1. Each group's three
            // slots take the first three entries of its list in ascending order, -1 where the list
            // runs out.
            if(isAll)
            {
                val allFreqSize = getActiveFreqSize()
                if(allFreqSize == getActiveNrFreqSize())
                {
                    summaryGraphGroupSetInfo1.techIdx = 0
                    summaryGraphGroupSetInfo2.techIdx = 0

                    if(nrFreqList.size > 0)
                    {
                        summaryGraphGroupSetInfo1.freqIdx1 = nrFreqList[0]
                        summaryGraphGroupSetInfo2.freqIdx1 = nrFreqList[0]
                    }
                    else
                    {
                        summaryGraphGroupSetInfo1.freqIdx1 = -1
                        summaryGraphGroupSetInfo2.freqIdx1 = -1
                    }

                    if(nrFreqList.size > 1)
                    {
                        summaryGraphGroupSetInfo1.freqIdx2 = nrFreqList[1]
                        summaryGraphGroupSetInfo2.freqIdx2 = nrFreqList[1]
                    }
                    else
                    {
                        summaryGraphGroupSetInfo1.freqIdx2 = -1
                        summaryGraphGroupSetInfo2.freqIdx2 = -1
                    }

                    if(nrFreqList.size > 2)
                    {
                        summaryGraphGroupSetInfo1.freqIdx3 = nrFreqList[2]
                        summaryGraphGroupSetInfo2.freqIdx3 = nrFreqList[2]
                    }
                    else
                    {
                        summaryGraphGroupSetInfo1.freqIdx3 = -1
                        summaryGraphGroupSetInfo2.freqIdx3 = -1
                    }
                }
                else if(getActiveNrFreqSize() == 0)
                {
                    // Traced with no slots below 9 and lteFreqList [9, 14]: both groups get
                    // freqIdx1 9, freqIdx2 14 and freqIdx3 -1.
                    summaryGraphGroupSetInfo1.techIdx = 1
                    summaryGraphGroupSetInfo2.techIdx = 1

                    if(lteFreqList.size > 0)
                    {
                        summaryGraphGroupSetInfo1.freqIdx1 = lteFreqList[0]
                        summaryGraphGroupSetInfo2.freqIdx1 = lteFreqList[0]
                    }
                    else
                    {
                        summaryGraphGroupSetInfo1.freqIdx1 = -1
                        summaryGraphGroupSetInfo2.freqIdx1 = -1
                    }

                    if(lteFreqList.size > 1)
                    {
                        summaryGraphGroupSetInfo1.freqIdx2 = lteFreqList[1]
                        summaryGraphGroupSetInfo2.freqIdx2 = lteFreqList[1]
                    }
                    else
                    {
                        summaryGraphGroupSetInfo1.freqIdx2 = -1
                        summaryGraphGroupSetInfo2.freqIdx2 = -1
                    }

                    if(lteFreqList.size > 2)
                    {
                        summaryGraphGroupSetInfo1.freqIdx3 = lteFreqList[2]
                        summaryGraphGroupSetInfo2.freqIdx3 = lteFreqList[2]
                    }
                    else
                    {
                        summaryGraphGroupSetInfo1.freqIdx3 = -1
                        summaryGraphGroupSetInfo2.freqIdx3 = -1
                    }
                }
                else
                {
                    // Traced with nrFreqList [0, 2] and lteFreqList [12]: group 0 gets 0, 2, -1
                    // and group 1 gets 12, -1, -1.
                    summaryGraphGroupSetInfo1.techIdx = 0
                    summaryGraphGroupSetInfo2.techIdx = 1

                    if(nrFreqList.size > 0)
                    {
                        summaryGraphGroupSetInfo1.freqIdx1 = nrFreqList[0]
                    }
                    else
                    {
                        summaryGraphGroupSetInfo1.freqIdx1 = -1
                    }

                    if(nrFreqList.size > 1)
                    {
                        summaryGraphGroupSetInfo1.freqIdx2 = nrFreqList[1]
                    }
                    else
                    {
                        summaryGraphGroupSetInfo1.freqIdx2 = -1
                    }

                    if(nrFreqList.size > 2)
                    {
                        summaryGraphGroupSetInfo1.freqIdx3 = nrFreqList[2]
                    }
                    else
                    {
                        summaryGraphGroupSetInfo1.freqIdx3 = -1
                    }

                    if(lteFreqList.size > 0)
                    {
                        summaryGraphGroupSetInfo2.freqIdx1 = lteFreqList[0]
                    }
                    else
                    {
                        summaryGraphGroupSetInfo2.freqIdx1 = -1
                    }

                    if(lteFreqList.size > 1)
                    {
                        summaryGraphGroupSetInfo2.freqIdx2 = lteFreqList[1]
                    }
                    else
                    {
                        summaryGraphGroupSetInfo2.freqIdx2 = -1
                    }

                    if(lteFreqList.size > 2)
                    {
                        summaryGraphGroupSetInfo2.freqIdx3 = lteFreqList[2]
                    }
                    else
                    {
                        summaryGraphGroupSetInfo2.freqIdx3 = -1
                    }
                }
                // Type indices are reset only when isAll is true, after the technology split
                // above.
                summaryGraphGroupSetInfo1.typeIdx1 = 0
                summaryGraphGroupSetInfo1.typeIdx2 = 1

                summaryGraphGroupSetInfo2.typeIdx1 = 0
                summaryGraphGroupSetInfo2.typeIdx2 = 1

                detailGraphGroupSetInfo1.typeIdx1 = 9
                detailGraphGroupSetInfo1.typeIdx2 = 10

                detailGraphGroupSetInfo2.typeIdx1 = 11
                detailGraphGroupSetInfo2.typeIdx2 = 12

                // Publishing the settings objects lets the graph view pick them up through the
                // SUMMARY_GRAPH_SET_INFO and DETAIL_GRAPH_SET_INFO keys handled in reloadToTarget.
                ActionCreator_F.CreateActionWithDispatchNotDefinedForInit(
                    "PCI_SCAN:SUMMARY_GRAPH_SET_INFO[0]",
                    summaryGraphGroupSetInfo1
                )
                ActionCreator_F.CreateActionWithDispatchNotDefinedForInit(
                    "PCI_SCAN:SUMMARY_GRAPH_SET_INFO[1]",
                    summaryGraphGroupSetInfo2
                )

                ActionCreator_F.CreateActionWithDispatchNotDefinedForInit(
                    "PCI_SCAN:DETAIL_GRAPH_SET_INFO[0]",
                    detailGraphGroupSetInfo1
                )
                ActionCreator_F.CreateActionWithDispatchNotDefinedForInit(
                    "PCI_SCAN:DETAIL_GRAPH_SET_INFO[1]",
                    detailGraphGroupSetInfo2
                )
            }
        }

        // Entry point for each measurement record. Order matters: the record is stored first, the
        // reference is recomputed when this frequency is the reference so the marker built next is
        // graded against the fresh value, and only then are the marker and history updated.
        // freqIdx must be active after init, otherwise a !! lookup throws.
        fun setMeasData(freqIdx : Int , dataMap: Map<*, *>)  {
            measDataMapByFreq[freqIdx] = dataMap

            val timeOffsetRefIdx: Int? = NumbersUtil.convertType(Int::class.javaPrimitiveType, dataStore?.GetData("PCI_SCAN:TIME_OFFSET_REF_IDX"))
            if (timeOffsetRefIdx != null && freqIdx == timeOffsetRefIdx) {
                setTimeOffsetRef(freqIdx)
            }

            setMapMarkerData(freqIdx, dataMap)

            // History holds at most 60 records: at 60 the oldest is dropped before the add, so a
            // 61st record still leaves 60.
            val measDataHistoryList = measDataHistoryMapByFreq[freqIdx]
            if(measDataHistoryList!!.size >= 60)
            {
                measDataHistoryList.removeAt(0)
            }
            measDataHistoryList.add(dataMap)
        }

        // Used when TIME_OFFSET_REF_IDX changes: reads the index from the store and recomputes
        // from the latest records already stored, without waiting for a new one.
        fun setTimeOffsetRef()
        {
            val timeOffsetRefIdx: Int = NumbersUtil.convertType(Int::class.javaPrimitiveType , dataStore?.GetData("PCI_SCAN:TIME_OFFSET_REF_IDX"))
            setTimeOffsetRef(timeOffsetRefIdx)
        }

        // Takes TIME_OFFSET from the first entry of the reference frequency's CELL_PARAM_LIST;
        // index -1, a missing or empty record, or an empty cell list each yield the -999999
        // sentinel.
        private fun setTimeOffsetRef(timeOffsetRefNum: Int)
        {
            var timeOffsetRef = -999999.0f
            if (timeOffsetRefNum != -1)
            {
                // Reference
                if (measDataMapByFreq[timeOffsetRefNum] != null && measDataMapByFreq[timeOffsetRefNum]!!.isNotEmpty())
                {
                    // A non-empty record must carry CELL_PARAM_LIST, since this cast fails when
                    // the key is absent.
                    val tempCellParamList = measDataMapByFreq[timeOffsetRefNum]!!["PCI_SCAN:CELL_PARAM_LIST"] as List<Map<*, *>>

                    timeOffsetRef = if (tempCellParamList.isEmpty())
                    {
                        -999999.0f
                    }
                    else
                    {
                        NumbersUtil.convertType(Float::class.javaPrimitiveType , tempCellParamList[0]["PCI_SCAN:CELL_PARAM:TIME_OFFSET"])
                    }
                }
            }
            this.timeOffsetRef = timeOffsetRef
        }

        // Builds one PciScanMapMarkerVO from a record out of the first cell entry's values, the
        // time-offset grade, a timestamp and a position, appends it to the frequency's trail and
        // pushes the grade into the grade list.
        private fun setMapMarkerData(freqNum: Int , dataMap: Map<*, *>)
        {
            // Sentinel defaults stay when the record has no cell entries; the grade then stays 5,
            // the invalid code.
            var pciNum  = -999999
            var ssbIdx = -999999
            var rsrp = -999999.0f
            var rsrq = -999999.0f
            var cinr = -999999.0f

            var timeOffset_uSec = -999999.0f
            var timeOffsetDiffResult = 5

            // RSSI comes from the record itself, so it is filled even when no cell entry exists.
            val rssi = NumbersUtil.convertType(Float::class.javaPrimitiveType , dataMap["PCI_SCAN:RSSI"])


            // Only the first entry of the cell list feeds the marker; the rest are used by
            // getDetailData.
            val tempCellParamList = dataMap["PCI_SCAN:CELL_PARAM_LIST"] as List<Map<*, *>>
            if (tempCellParamList.isNotEmpty())
            {
                val cellParam = tempCellParamList[0]
                pciNum  = NumbersUtil.convertType(Int::class.javaPrimitiveType , cellParam["PCI_SCAN:CELL_PARAM:PCI"])
                ssbIdx = NumbersUtil.convertType(Int::class.javaPrimitiveType , cellParam["PCI_SCAN:CELL_PARAM:SSB_IDX"])

                // Only with SUPPORT_ALG_ROLLBACK set do indices below 9 read the SSB_ power
                // values; otherwise every frequency reads the PSS_ ones.
                if(FeatureCSA.SUPPORT_ALG_ROLLBACK)
                {
                    if(freqNum < 9)
                    {
                        rsrp = NumbersUtil.convertType(Float::class.javaPrimitiveType , cellParam["PCI_SCAN:CELL_PARAM:SSB_RSRP"])
                        rsrq = NumbersUtil.convertType(Float::class.javaPrimitiveType , cellParam["PCI_SCAN:CELL_PARAM:SSB_RSRQ"])
                        cinr = NumbersUtil.convertType(Float::class.javaPrimitiveType , cellParam["PCI_SCAN:CELL_PARAM:SSB_CINR"])
                    }
                    else
                    {
                        rsrp = NumbersUtil.convertType(Float::class.javaPrimitiveType , cellParam["PCI_SCAN:CELL_PARAM:PSS_RSRP"])
                        rsrq = NumbersUtil.convertType(Float::class.javaPrimitiveType , cellParam["PCI_SCAN:CELL_PARAM:PSS_RSRQ"])
                        cinr = NumbersUtil.convertType(Float::class.javaPrimitiveType , cellParam["PCI_SCAN:CELL_PARAM:PSS_CINR"])
                    }
                }
                else
                {
                    rsrp = NumbersUtil.convertType(Float::class.javaPrimitiveType , cellParam["PCI_SCAN:CELL_PARAM:PSS_RSRP"])
                    rsrq = NumbersUtil.convertType(Float::class.javaPrimitiveType , cellParam["PCI_SCAN:CELL_PARAM:PSS_RSRQ"])
                    cinr = NumbersUtil.convertType(Float::class.javaPrimitiveType , cellParam["PCI_SCAN:CELL_PARAM:PSS_CINR"])
                }


                val timeOffset = NumbersUtil.convertType(Float::class.javaPrimitiveType , cellParam["PCI_SCAN:CELL_PARAM:TIME_OFFSET"])
                // An invalid raw offset skips conversion and grading and keeps the sentinel and
                // code 5.
                if(invalidDataCheck(timeOffset))
                {
                    timeOffset_uSec = -999999.0f
                    timeOffsetDiffResult = 5
                }
                else
                {
                    // The marker shows microseconds, e.g. 0.0025 becomes 2500.0, while grading
                    // gets the raw value and the current reference; isDetailView false lets the
                    // reference frequency grade as 4.
                    timeOffset_uSec = timeSecUnitConvert(timeOffset)
                    timeOffsetDiffResult = getTimeOffsetResult(dataStore, freqNum, timeOffset, timeOffsetRef,false)
                }
            }

            val time: String
            var lat: Double
            var lng: Double

            // Replay mode is any status other than 0, including a missing status.
            val replayStatus: Int? = NumbersUtil.convertType(Int::class.java , dataStore?.GetData("PCI_SCAN:CSV_LOG_REPLAY:STATUS"))
            val isCSVReplayMode = replayStatus == null || replayStatus != 0

            // In replay the record supplies its own Date and a [lat, lng] DoubleArray; both must
            // be present or the casts fail.
            if (isCSVReplayMode)
            {
                val formatTime = SimpleDateFormat("HH:mm:ss")
                time = formatTime.format(dataMap["PCI_SCAN:CSV_LOG_REPLAY:MEAS_TIME"] as Date)
                val gpsData = dataMap["PCI_SCAN:CSV_LOG_REPLAY:GPS_DATA"] as DoubleArray
                lat= gpsData[0]
                lng= gpsData[1]
            }
            else
            {
                val formatTime = SimpleDateFormat("HH:mm:ss")
                // Live records are stamped with the device clock when they arrive.
                time = formatTime.format(System.currentTimeMillis())

                // GPS:DATA is read as a [lat, lng] list; any failure, such as a missing value or a
                // short list, falls back to -1.0, -1.0.
                try
                {
                    val gpsData = dataStore?.GetData("GPS:DATA") as List<*>
                    lat= NumbersUtil.convertType(Double::class.javaPrimitiveType , gpsData[0])
                    lng= NumbersUtil.convertType(Double::class.javaPrimitiveType , gpsData[1])
                }
                catch (e: Exception)
                {
                    e.printStackTrace()
                    lat= -1.0
                    lng= -1.0
                }
            }


            val markerVO = PciScanMapMarkerVO(time, lat, lng, pciNum, ssbIdx, rssi, rsrp, rsrq, cinr, timeOffset_uSec, timeOffsetDiffResult)
            val markerList = mapMarkerDataMap[freqNum]
            // The check is size > 60 before the add, so the trail settles at 61 markers: at 61 the
            // oldest goes and the new one brings it back to 61.
            if(markerList!!.size > 60)
            {
                markerList.removeAt(0)
            }

            markerList.add(markerVO)
            mapMarkerDataMap[freqNum] = markerList

            // Grades for frequencies without a grade list (index 9 and above) are dropped there.
            setTimeOffsetResultMap(freqNum, timeOffsetDiffResult)
        }

        // Keeps the newest five grades per frequency, newest first. Example: [1, 0, 0, 5, 0] plus
        // a new 0 becomes [0, 1, 0, 0, 5, 0], then index 5 is removed to give [0, 1, 0, 0, 5].
        private fun setTimeOffsetResultMap(freqNum: Int, timeOffsetResult: Int)
        {
            if (!timeOffsetResultMap.containsKey(freqNum))
            {
                return
            }
            val tempList = timeOffsetResultMap[freqNum]
            tempList!!.add(0, timeOffsetResult)
            if (5 < tempList.size)
            {
                tempList.removeAt(5)
            }
            timeOffsetResultMap[freqNum] = tempList

        }

        // Position is the index of freqIdx among the active frequencies in ascending order, as
        // init inserts them. Example: active 0, 2 and 12 put 12 at position 2.
        fun getPositionByFreqIdx(freqIdx: Int): Int
        {
            var position = 0
            for (freq in measDataMapByFreq.keys)
            {
                if (freq == freqIdx)
                {
                    return position
                }
                position++
            }
            // An inactive freqIdx also returns 0, the same as the first position.
            return 0
        }

        // Inverse of getPositionByFreqIdx; a position past the end returns 0.
        fun getFreqIdxByPosition(position: Int): Int
        {
            var freqNum = 0
            var pos = 0
            for (freq in measDataMapByFreq.keys)
            {
                if (pos == position)
                {
                    freqNum = freq
                    break
                }
                pos++
            }
            return freqNum
        }

        // Counts every active frequency, while getActiveNrFreqSize counts only those below 9,
        // because only they have grade lists.
        fun getActiveFreqSize(): Int
        {
            return measDataMapByFreq.size
        }

        fun getActiveNrFreqSize(): Int {
            return timeOffsetResultMap.size
        }

        fun getTimeOffsetRef(): Float
        {
            return timeOffsetRef
        }

        // Latest record for freqIdx; an active index with no record yet returns the empty map from
        // init, and an inactive one throws at the !!.
        fun getSummaryData(freqIdx: Int): Map<*, *>
        {
            return measDataMapByFreq[freqIdx]!!
        }

        // Reorders the latest record's cell entries so entries sharing a PCI sit together, groups
        // ordered by first appearance of each PCI and entries inside a group kept in their
        // original order. Example: PCIs [5, 7, 5] yield the first 5, the second 5, then 7. A
        // missing or empty record gives an empty list.
        fun getDetailData(freqIdx: Int): List<Map<*, *>>
        {
            var detailList: MutableList<Map<*, *>>? = null
            if (measDataMapByFreq[freqIdx] == null || measDataMapByFreq[freqIdx]!!.isEmpty())
            {
                detailList = Lists.newArrayList()
            }
            else
            {
                val tempCellParamList = measDataMapByFreq[freqIdx]!!["PCI_SCAN:CELL_PARAM_LIST"] as List<Map<*, *>>
                detailList = Lists.newArrayList()
                val cellSize = tempCellParamList.size
                // PCIs already grouped; list contains makes the pass quadratic in the number of
                // cell entries.
                val checkPCIList: MutableList<Int?> = Lists.newArrayList()

                // Group cell params by PCI in order of first appearance
                for (idx in 0 until cellSize)
                {
                    val targetPCINum: Int =
                        NumbersUtil.convertType(Int::class.javaPrimitiveType, tempCellParamList[idx]["PCI_SCAN:CELL_PARAM:PCI"])
                    if (checkPCIList.contains(targetPCINum))
                    {
                        continue
                    }
                    checkPCIList.add(targetPCINum)

                    // The second scan collects every entry with the target PCI, including the one
                    // that started the group.
                    for (cellParam in tempCellParamList)
                    {
                        val pciNum: Int? =
                            NumbersUtil.convertType(Int::class.javaPrimitiveType, cellParam["PCI_SCAN:CELL_PARAM:PCI"])
                        if (targetPCINum == pciNum)
                        {
                            detailList.add(cellParam)
                        }
                    }
                }
            }
            return detailList
        }

        // Returns the live trail list, not a copy; the !! needs an active index, while
        // clearMapMarkerData just skips inactive ones.
        fun getMapMarkerData(freqIdx: Int): LinkedList<PciScanMapMarkerVO>
        {
            return mapMarkerDataMap[freqIdx]!!
        }

        fun clearMapMarkerData(freqIdx: Int)
        {
            if (mapMarkerDataMap[freqIdx] != null)
            {
                mapMarkerDataMap[freqIdx]!!.clear()
            }
        }

        // Live grade list, present only for an active index below 9; for others the !! throws.
        fun getMapTimeOffsetResultArrayData(freqIdx: Int): ArrayList<Int>
        {
            return timeOffsetResultMap[freqIdx]!!
        }



        // Switches a summary group to techIdx value and refills its three slots with the first
        // active frequencies on that side (below 9 for 0, 9 and up otherwise), then dispatches the
        // group. groupIdx 0 means group 0 and any other value group 1. At least one active
        // frequency on the chosen side is needed, because freqList[0] is read without a size
        // check.
        fun setGraphGroupTechIdx(groupIdx : Int , value : Int )
        {
            val graphGroupInfo = if(groupIdx == 0) summaryGraphGroupSetInfo1 else summaryGraphGroupSetInfo2
            graphGroupInfo.techIdx = value

            var freqList = ArrayList<Int>()

            if(graphGroupInfo.techIdx == 0)
            {
                for (freqIdx in measDataMapByFreq.keys)
                {
                    if (freqIdx < 9)
                    {
                        freqList.add(freqIdx)
                    }
                }
            }
            else
            {
                for (freqIdx in measDataMapByFreq.keys)
                {
                    if (9 <= freqIdx)
                    {
                        freqList.add(freqIdx)
                    }
                }
            }

            graphGroupInfo.freqIdx1 = freqList[0]
            if(freqList.size > 1)
            {
                graphGroupInfo.freqIdx2 = freqList[1]
            }
            else{
                graphGroupInfo.freqIdx2 = -1
            }

            if(freqList.size > 2)
            {
                graphGroupInfo.freqIdx3 = freqList[2]
            }
            else{
                graphGroupInfo.freqIdx3 = -1
            }

            if(groupIdx == 0)
            {
                ActionCreator_F.CreateActionWithDispatchNotDefinedForInit(
                    "PCI_SCAN:SUMMARY_GRAPH_SET_INFO[0]",
                    summaryGraphGroupSetInfo1
                )
            }
            else
            {
                ActionCreator_F.CreateActionWithDispatchNotDefinedForInit(
                    "PCI_SCAN:SUMMARY_GRAPH_SET_INFO[1]",
                    summaryGraphGroupSetInfo2
                )
            }

        }

        // freqNum 0 sets slot 1, 1 sets slot 2 and any other value slot 3; value is stored as
        // given, with no check that it is active.
        fun setGraphGroupFreqIdx(groupIdx : Int , freqNum : Int , value : Int )
        {
            if(groupIdx == 0)
            {
                when(freqNum)
                {
                    0 -> {summaryGraphGroupSetInfo1.freqIdx1 = value}
                    1 -> {summaryGraphGroupSetInfo1.freqIdx2 = value}
                    else -> {summaryGraphGroupSetInfo1.freqIdx3 = value}
                }
                ActionCreator_F.CreateActionWithDispatchNotDefinedForInit(
                    "PCI_SCAN:SUMMARY_GRAPH_SET_INFO[0]",
                    summaryGraphGroupSetInfo1
                )
            }
            else
            {
                when(freqNum)
                {
                    0 -> {summaryGraphGroupSetInfo2.freqIdx1 = value}
                    1 -> {summaryGraphGroupSetInfo2.freqIdx2 = value}
                    else -> {summaryGraphGroupSetInfo2.freqIdx3 = value}
                }
                ActionCreator_F.CreateActionWithDispatchNotDefinedForInit(
                    "PCI_SCAN:SUMMARY_GRAPH_SET_INFO[1]",
                    summaryGraphGroupSetInfo2
                )
            }
        }

        // graphIdx 0 sets typeIdx1 and any other value typeIdx2; the whole group object is
        // dispatched afterwards.
        fun setSummaryGraphTypeIdx(groupIdx : Int , graphIdx : Int , value : Int)
        {
            if(groupIdx == 0)
            {
                if(graphIdx == 0)
                    summaryGraphGroupSetInfo1.typeIdx1 = value
                else
                    summaryGraphGroupSetInfo1.typeIdx2 = value
                ActionCreator_F.CreateActionWithDispatchNotDefinedForInit(
                    "PCI_SCAN:SUMMARY_GRAPH_SET_INFO[0]",
                    summaryGraphGroupSetInfo1
                )
            }
            else
            {
                if(graphIdx == 0)
                    summaryGraphGroupSetInfo2.typeIdx1 = value
                else
                    summaryGraphGroupSetInfo2.typeIdx2 = value
                ActionCreator_F.CreateActionWithDispatchNotDefinedForInit(
                    "PCI_SCAN:SUMMARY_GRAPH_SET_INFO[1]",
                    summaryGraphGroupSetInfo2
                )
            }
        }

        // Same scheme as setSummaryGraphTypeIdx for the detail groups, dispatched on the
        // DETAIL_GRAPH_SET_INFO keys.
        fun setDetailGraphTypeIdx(groupIdx : Int , graphIdx : Int , value : Int)
        {
            if(groupIdx == 0)
            {
                if(graphIdx == 0)
                    detailGraphGroupSetInfo1.typeIdx1 = value
                else
                    detailGraphGroupSetInfo1.typeIdx2 = value
                ActionCreator_F.CreateActionWithDispatchNotDefinedForInit(
                    "PCI_SCAN:DETAIL_GRAPH_SET_INFO[0]",
                    detailGraphGroupSetInfo1
                )
            }
            else
            {
                if(graphIdx == 0)
                    detailGraphGroupSetInfo2.typeIdx1 = value
                else
                    detailGraphGroupSetInfo2.typeIdx2 = value
                ActionCreator_F.CreateActionWithDispatchNotDefinedForInit(
                    "PCI_SCAN:DETAIL_GRAPH_SET_INFO[1]",
                    detailGraphGroupSetInfo2
                )
            }
        }

        // These getters read the in-memory settings, not the store; any groupIdx other than 0
        // means group 1, and any freqNum or graphIdx past the first slots maps to the last one.
        fun getGraphGroupTechIdx(groupIdx : Int) : Int
        {
            return if(groupIdx == 0) summaryGraphGroupSetInfo1.techIdx else summaryGraphGroupSetInfo2.techIdx
        }

        fun getGraphGroupFreqIdx(groupIdx : Int , freqNum : Int) : Int
        {
            var freqIdx : Int = 0
            if(groupIdx == 0)
            {
                when(freqNum)
                {
                    0 -> {freqIdx = summaryGraphGroupSetInfo1.freqIdx1}
                    1 -> {freqIdx = summaryGraphGroupSetInfo1.freqIdx2}
                    else -> {freqIdx = summaryGraphGroupSetInfo1.freqIdx3}
                }
            }
            else
            {
                when(freqNum)
                {
                    0 -> {freqIdx = summaryGraphGroupSetInfo2.freqIdx1}
                    1 -> {freqIdx = summaryGraphGroupSetInfo2.freqIdx2}
                    else -> {freqIdx = summaryGraphGroupSetInfo2.freqIdx3}
                }
            }

            return freqIdx
        }

        fun getSummaryGraphTypeIdx(groupIdx : Int , graphIdx : Int) : Int
        {

            return if(groupIdx == 0)
            {
                if(graphIdx == 0)
                    summaryGraphGroupSetInfo1.typeIdx1
                else
                    summaryGraphGroupSetInfo1.typeIdx2
            }
            else
            {
                if(graphIdx == 0)
                    summaryGraphGroupSetInfo2.typeIdx1
                else
                    summaryGraphGroupSetInfo2.typeIdx2
            }
        }

        fun getDetailGraphTypeIdx(groupIdx : Int , graphIdx : Int) : Int
        {

            return if(groupIdx == 0)
            {
                if(graphIdx == 0)
                    detailGraphGroupSetInfo1.typeIdx1
                else
                    detailGraphGroupSetInfo1.typeIdx2
            }
            else
            {
                if(graphIdx == 0)
                    detailGraphGroupSetInfo2.typeIdx1
                else
                    detailGraphGroupSetInfo2.typeIdx2
            }
        }

        // Active frequencies on the group's side in ascending order, the same candidates
        // setGraphGroupTechIdx picks from.
        fun getGraphGroupFreqIdxList(groupIdx : Int) : List<Int>
        {
            val techIdx = if(groupIdx == 0) summaryGraphGroupSetInfo1.techIdx else summaryGraphGroupSetInfo2.techIdx

            var freqIdxList : ArrayList<Int> = Lists.newArrayList()

            for (freqIdx in measDataMapByFreq.keys)
            {
                if(techIdx == 0)
                {
                    if (freqIdx < 9)
                    {
                        freqIdxList.add(freqIdx)
                    }
                }
                else
                {
                    if (9 <= freqIdx)
                    {
                        freqIdxList.add(freqIdx)
                    }
                }
            }

            return freqIdxList
        }


        // Live history list of up to 60 records, oldest first; the !! needs an active index.
        fun getMeasDataHistoryList(freqIdx : Int): LinkedList<Map<*, *>> {
            return measDataHistoryMapByFreq[freqIdx]!!
        }
    }



    /**
     * Time-offset helpers used by MeasDataManager; they take the store as a parameter, so they
     * need no fragment instance.
     */
    companion object {
        /**
         * True when the value, converted to Long by NumbersUtil, equals -999999, Long.MIN_VALUE or
         * Long.MAX_VALUE; null or a conversion exception gives false, with the exception printed.
         */
        fun invalidDataCheck(dataOb: Any?): Boolean
        {
            var isInvalidData = false
            try {
                val data = NumbersUtil.convertType(Long::class.java , dataOb)
                // && binds tighter than ||, so each clause is its own null-checked comparison.
                if (data != null && data == -999999L || data != null && data == Long.MIN_VALUE
                    || data != null && data == Long.MAX_VALUE)
                {
                    isInvalidData = true
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return isInvalidData
        }

        /**
         * Per-frequency delay setting, subtracted from the microsecond offset in
         * getTimeOffsetDiff.
         */
        fun getTimeOffsetDelayByFreqIdx(dataStore: Store_F?, freqIdx: Int): Float
        {
            val timeOffsetDelay = NumbersUtil.convertType(Float::class.java, dataStore?.GetData("PCI_SCAN:TIME_OFFSET_DELAY[$freqIdx]"))
            return timeOffsetDelay
        }

        /**
         * Gives a frequency's offset relative to the reference in microseconds, wrapped into
         * ±5000. Each side has its delay removed and is wrapped on its own, then the difference is
         * wrapped again. Example: offset 0.0049 s with delay 0 gives 4900, reference -0.0049 s
         * with delay 0 gives -4900, and the difference 9800 wraps to -200. With reference index -1
         * it returns the frequency's own delay-corrected, wrapped offset.
         */
        fun getTimeOffsetDiff(dataStore: Store_F?, freqIdx: Int, timeOffset: Float, timeOffsetRef: Float): Float {
            // An invalid raw offset, or an invalid reference when one is selected, returns the
            // -999999 sentinel, which getTimeOffsetResult grades as 5.
            if (invalidDataCheck(timeOffset))
            {
                return -999999.0f
            }
            val timeOffset_uSec = timeSecUnitConvert(timeOffset)
            val timeOffsetRefIdx: Int? = NumbersUtil.convertType(Int::class.java, dataStore?.GetData("PCI_SCAN:TIME_OFFSET_REF_IDX"))
            var timeOffsetDiff: Float
            // -1 in the store means no reference frequency is selected.
            if (timeOffsetRefIdx != -1)
            {
                if (invalidDataCheck(timeOffsetRef))
                {
                    return -999999.0f
                }
                val timeOffsetRef_uSec = timeSecUnitConvert(timeOffsetRef)
                val timeOffsetDelay   = getTimeOffsetDelayByFreqIdx(dataStore, freqIdx)
                val timeOffsetRefDelay   = getTimeOffsetDelayByFreqIdx(dataStore, timeOffsetRefIdx!!)

                val timeDiff = timeOffset_uSec - timeOffsetDelay   // 무선 채널 종류에 따라 보상된 propagation delay 제외한 Time Offset 계산

                val timeRefDiff = timeOffsetRef_uSec - timeOffsetRefDelay   // 무선 채널 종류에 따라 보상된 propagation delay 제외한 Time Offset Ref 계산

                // Wrapping each side first keeps both in ±5000, so their difference is at most
                // ±10000 and the final wrap brings it back into range.
                val convertTimeOffset = locationRefChange(timeDiff)
                val convertTimeOffsetRef = locationRefChange(timeRefDiff)

                timeOffsetDiff = convertTimeOffset - convertTimeOffsetRef
                timeOffsetDiff = locationRefChange(timeOffsetDiff)
            }
            else
            {
                // Without a reference the diff is the frequency's own corrected offset, graded
                // directly against the limit.
                val timeOffsetDelay = getTimeOffsetDelayByFreqIdx(dataStore, freqIdx)
                val timeDiff = timeOffset_uSec - timeOffsetDelay // 무선 채널 종류에 따라 보상된 propagation delay 제외한 Time Offset 계산
                timeOffsetDiff = locationRefChange(timeDiff) // -5000 ~ 5000 사이로 위치 변경
            }
            return timeOffsetDiff
        }

        /**
         * Grades an offset into a code: 5 for an invalid diff, 4 for the reference frequency
         * itself outside the detail view, 3 for index 9 or above, 0 within TIME_OFFSET_DIFF_LIMIT
         * and 1 beyond it. The checks run in that order, so an invalid value on the reference
         * frequency still grades 5.
         */
        fun getTimeOffsetResult(dataStore: Store_F?, freqIdx: Int, timeOffset: Float, timeOffsetRef: Float, isDetailView : Boolean): Int
        {
            var result = 5

            val timeOffsetRefIdx: Int? = NumbersUtil.convertType(Int::class.java , dataStore?.GetData("PCI_SCAN:TIME_OFFSET_REF_IDX"))
            val timeOffsetDiff = getTimeOffsetDiff(dataStore, freqIdx, timeOffset, timeOffsetRef)
            if (invalidDataCheck(timeOffsetDiff))
            {
                result = 5
            }
            else if (timeOffsetRefIdx != null && freqIdx == timeOffsetRefIdx && !isDetailView)
            {
                result = 4
            }
            else if (freqIdx >= 9) // Time offset is not judged for LTE frequencies
            {
                result = 3
            }
            else
            {
                // The limit is compared against the absolute diff, inclusive. Example: limit 10
                // and diff -7.5 give 7.5 <= 10, code 0; diff 12 gives code 1.
                val timeOffsetDiffLimit: Float = NumbersUtil.convertType(Float::class.java , dataStore?.GetData("PCI_SCAN:TIME_OFFSET_DIFF_LIMIT"))
                val timeOffsetFormat = Math.abs(timeOffsetDiff)
                result = if (timeOffsetFormat <= timeOffsetDiffLimit)
                {
                    0
                }
                else
                {
                    1
                }
            }
            return result
        }

        /**
         * Wraps a microsecond value into -5000..5000 with one shift of 10000: 7000 becomes -3000
         * and -6000 becomes 4000, while exactly ±5000 stay. With a single shift, inputs beyond
         * ±15000 remain outside the range.
         */
        private fun locationRefChange(timeOffset_uSec: Float): Float
        {
            val dexTen = 10000.0f

            var locationRefTimeOffset : Float
            if (timeOffset_uSec < -5000.0f)
            {
                locationRefTimeOffset = timeOffset_uSec + dexTen
            }
            else if (5000.0f < timeOffset_uSec)
            {
                locationRefTimeOffset = timeOffset_uSec - dexTen
            }
            else
            {
                locationRefTimeOffset = timeOffset_uSec
            }
            return locationRefTimeOffset
        }

        /**
         * Seconds to microseconds. Building the BigDecimal from the float's string form uses the
         * digits the float prints as, so 0.0025f becomes 2500 before the final toFloat instead of
         * carrying the binary expansion of the float.
         */
        fun timeSecUnitConvert(timeSec: Float): Float
        {
            val secTime = BigDecimal(timeSec.toString())
            val nSec = BigDecimal(1000000)
            return secTime.multiply(nSec).toFloat()
        }
    }

    /************************************************************************************************/
    /**                              Body, Action View                                             **/
    /************************************************************************************************/
    private val dataManager : MeasDataManager             = MeasDataManager()

    /**
     * Last full-screen state from MENU:HIDE:MAIN:MENU, kept only to skip repeated values.
     */
    private var isFullScreen : Boolean = false
    /**
     * lateinit fields set in onCreateView and read by reloadToTarget and initialize.
     */
    private lateinit var binding         : ContentPciScanBinding
    private lateinit var viewSetting: PCI_SCAN_Setting
    private lateinit var viewTab    : PCI_SCAN_Tab
    private lateinit var viewGraph    : PCI_SCAN_Graph
    private lateinit var viewSummary    : PCI_SCAN_Summary
    private lateinit var viewDetail    : PCI_SCAN_Detail
    private lateinit var viewMap    : PCI_SCAN_Map
    private lateinit var viewReplay    : PCI_SCAN_Replay

    /**
     * Inflates through data binding and sets isUseBinding, mRootView and registerFinish before
     * super.onCreateView, then builds the sub-views over the same binding, store and dataManager
     * and runs initialize(true).
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        isUseBinding = true
        binding = DataBindingUtil.inflate(inflater, layoutID, container, false) as ContentPciScanBinding
        mRootView = binding.root
        registerFinish = false

        super.onCreateView(inflater, container, savedInstanceState)

        // The color map is loaded before any sub-view is built.
        PCI_SCAN_ColorMap.loadColorMap(activity)

        val fragmentActivity    = fragmentActivity

        // PCI_SCAN_Setting gets no dataManager; the other sub-views share the one MeasDataManager
        // instance.
        viewSetting = PCI_SCAN_Setting(fragmentActivity , binding , dataStore)
        viewTab     = PCI_SCAN_Tab(fragmentActivity , binding , dataStore , dataManager)
        viewGraph   = PCI_SCAN_Graph(fragmentActivity , binding , dataStore , dataManager)
        viewSummary= PCI_SCAN_Summary(fragmentActivity , binding ,  dataStore , dataManager)
        viewDetail = PCI_SCAN_Detail(fragmentActivity, binding , dataStore , dataManager)
        viewMap    = PCI_SCAN_Map(fragmentActivity , binding , dataStore , dataManager, fragmentManager)
        viewReplay = PCI_SCAN_Replay(fragmentActivity, binding, dataStore, dataManager)

        // initialize calls init on the sub-views, so it has to follow their construction.
        initialize(true)

        // One-shot flag: it is reset to false before the file-list dialog action is dispatched, so
        // the dialog opens once per time the flag is set.
        val isReplayDialogShow = dataStore?.GetData("PCI_SCAN:IS_REPLAY_DIALOG_SHOW" , false) as Boolean
        if (isReplayDialogShow)
        {
            ActionCreator_F.CreateActionWithDispatchNotDefinedForInit("SET:PARM:PCI_SCAN:IS_REPLAY_DIALOG_SHOW" , false)
            ActionCreator_F.CreateActionWithDispatchNotDefined("UI:ACTION:DIALOG:PCI_SCAN:CSV_LOG_FILE_LIST" , null)

        }


        return mRootView!!
    }

    /**
     * registerFinish keeps registration to once per start, and onStop resets it after
     * unregistering; GPS and orientation sensors are requested on every resume.
     */
    override fun onResume() {
        super.onResume()
        if(dataStore == null)
            return

        if (registerFinish == false) {
            init_registerToDataStore()
            registerFinish = true
        }

        ActionCreator_F.CreateActionWithDispatchNotDefined("SYS:ACTION:SENSOR:GPS:REQUEST" , null)
        ActionCreator_F.CreateActionWithDispatchNotDefined("SYS:ACTION:SENSOR:ORIENTATION:ACTIVE" , true)
    }


    /**
     * Undoes onResume: resets registerFinish, removes the map markers, unregisters from the store,
     * turns orientation off and stops the detection sound.
     */
    override fun onStop() {
        super.onStop()
        if(dataStore == null)
            return


        registerFinish = false
        PciScanMarkerManager.getInstance().removePciFaMarker()
        InterferenceMarkerManager.getInstance().removeStationMarker(true)
        dataStore!!.unRegisterView(this)

        ActionCreator_F.CreateActionWithDispatchNotDefined("SYS:ACTION:SENSOR:ORIENTATION:ACTIVE" , false)
        ActionCreator_F.CreateActionWithDispatchNotDefined("SYS:ACTION:RESOURCE:SOUND:STOP" , "IH:DETECT:SOUND")
    }

    /**
     * True while this fragment is registered with the store, between onResume and onStop.
     */
    private var registerFinish = false
    /**
     * Subscribes to the store keys reloadToTarget handles, plus the 21 per-frequency setting slots
     * matching the count in MeasDataManager.init. Keys subscribed but not matched in
     * reloadToTarget, such as PCI_SCAN:SCAN_START or PCI_SCAN:SSB_FREQ[n], only get the SUCCESS
     * result.
     */
    override fun init_registerToDataStore() {
        super.init_registerToDataStore()

        if(dataStore == null)
            return

        dataStore!!.registerView(this , "PCI_SCAN:STAION_INFO_LIST")
        dataStore!!.registerView(this , "PCI_SCAN:SCAN_START")
        dataStore!!.registerView(this , "PCI_SCAN:SCAN_STOP")
        dataStore!!.registerView(this , "PCI_SCAN:MEAS_DATA_SET")
        dataStore!!.registerView(this , "GPS:DATA")
        dataStore!!.registerView(this , "ORIENTATION:AZIMUTH")
        dataStore!!.registerView(this , "PCI_SCAN:Q_SCENARIO:MAP")
        dataStore!!.registerView(this , "PCI_SCAN:Q_SCENARIO:IDX")
        dataStore!!.registerView(this , "PCI_SCAN:SETTING_ITEM_UPDATE_VIEW")
        dataStore!!.registerView(this , "PCI_SCAN:SETTING_UPDATE_VIEW")
        // String.format with %d produces keys of the form PCI_SCAN:ATTEN[3], the same form the
        // substring checks in reloadToTarget look for.
        for (i in 0 until 21)
        {
            dataStore!!.registerView(this , String.format("PCI_SCAN:SETTING_ITEM_INIT[%d]" , i))
            dataStore!!.registerView(this , String.format("PCI_SCAN:CENTER_FREQ_STATE[%d]" , i))
            dataStore!!.registerView(this , String.format("PCI_SCAN:SSB_FREQ[%d]" , i))
            dataStore!!.registerView(this , String.format("PCI_SCAN:CENTER_FREQ_NAME[%d]" , i))
            dataStore!!.registerView(this , String.format("PCI_SCAN:SUB_CARRIER_SPACING_IDX[%d]" , i))
            dataStore!!.registerView(this , String.format("PCI_SCAN:NUMBER_OF_SS_IDX[%d]" , i))
            dataStore!!.registerView(this , String.format("PCI_SCAN:TIME_INTERVAL_IDX[%d]" , i))
            dataStore!!.registerView(this , String.format("PCI_SCAN:ATTEN[%d]" , i))
            dataStore!!.registerView(this , String.format("PCI_SCAN:TIME_OFFSET_DELAY[%d]" , i))
        }
        dataStore!!.registerView(this , "PCI_SCAN:VIEW_TYPE")
        dataStore!!.registerView(this , "PCI_SCAN:SELECT_FREQ_IDX")
        dataStore!!.registerView(this , "PCI_SCAN:VIEW_INIT")
        dataStore!!.registerView(this , "PCI_SCAN:SUMMARY_GRAPH_SETTING_MAP")
        dataStore!!.registerView(this , "PCI_SCAN:TIME_OFFSET_REF_IDX")
        dataStore!!.registerView(this , "PCI_SCAN:TIME_OFFSET_DIFF_LIMIT")
        dataStore!!.registerView(this , "PCI_SCAN:SUMMARY_GRAPH_SET_INFO[0]")
        dataStore!!.registerView(this , "PCI_SCAN:SUMMARY_GRAPH_SET_INFO[1]")

        dataStore!!.registerView(this , "PCI_SCAN:DETAIL_GRAPH_SET_INFO[0]")
        dataStore!!.registerView(this , "PCI_SCAN:DETAIL_GRAPH_SET_INFO[1]")

        dataStore!!.registerView(this , "PCI_SCAN:GRAPH:RSSI:REF_LV")
        dataStore!!.registerView(this , "PCI_SCAN:GRAPH:RSRP:REF_LV")
        dataStore!!.registerView(this , "PCI_SCAN:GRAPH:RSRQ:REF_LV")
        dataStore!!.registerView(this , "PCI_SCAN:GRAPH:CINR:REF_LV")

        dataStore!!.registerView(this , "PCI_SCAN:CSV_LOG_REPLAY:STATUS")
        dataStore!!.registerView(this , "PCI_SCAN:CSV_LOG_REPLAY:START")
        dataStore!!.registerView(this , "PCI_SCAN:CSV_LOG_REPLAY:STOP")
        dataStore!!.registerView(this , "PCI_SCAN:CSV_LOG_REPLAY:SEEK_BAR_UPDATE")
        dataStore!!.registerView(this , "PCI_SCAN:CSV_LOG_REPLAY:START_END_TIME_UPDATE")
        dataStore!!.registerView(this , "PCI_SCAN:CSV_LOG_REPLAY:TIME_OFFSET_RESULT_TABLE_STATE")
        dataStore!!.registerView(this , "PCI_SCAN:CSV_LOG_REPLAY:CSV_LOG_VO_LIST")
        dataStore!!.registerView(this , "PCI_SCAN:CSV_LOG_REPLAY:HISTORY_UPDATE")

        dataStore!!.registerView(this , "MENU:HIDE:MAIN:MENU")

    }

    override fun getLayoutID(): Int {
        return R.layout.content_pci_scan
    }

    /**
     * No work on reload; updates arrive through reloadToTarget.
     */
    override fun reload() {

    }

    /**
     * Single dispatcher for every subscribed key. It returns without a result when the activity or
     * store is gone, and otherwise marks the action SUCCESS at the end whether or not its type
     * matched a branch.
     */
    override fun reloadToTarget(action_f: Action_F, newDispData: Any) {

        if(activity == null)
            return
        if(dataStore == null)
            return

        super.reloadToTarget(action_f, newDispData)

        val actionTypeStr = action_f.type
        // Every record is stored first, then only the visible view refreshes: view type 0
        // refreshes summary and graph, 1 detail and graph, 2 the map; a missing or other type
        // refreshes nothing.
        if (actionTypeStr == "PCI_SCAN:MEAS_DATA_SET") // Update Measurement Data
        {
            // PCI List, CSV Data List 보유 중
            val dataStoreMap = newDispData as Map<*, *>
            val freqIdx: Int = NumbersUtil.convertType(Int::class.java , dataStoreMap["PCI_SCAN:ID"])
            dataManager.setMeasData(freqIdx, dataStoreMap)

            val viewType: Int? = NumbersUtil.convertType(Int::class.java , dataStore?.GetData("PCI_SCAN:VIEW_TYPE"))

            if (viewType == null || viewType != 0)
            {
                if (viewType == null || viewType != 1)
                {
                    if (viewType != null && viewType == 2)
                    {
                        val replayStatus: Int? = NumbersUtil.convertType(Int::class.java , dataStore?.GetData("PCI_SCAN:CSV_LOG_REPLAY:STATUS"))
                        val isCSVReplayMode = replayStatus == null || replayStatus != 0
                        // In replay the map position follows the record's stored GPS; outside
                        // replay it follows GPS:DATA instead.
                        if (isCSVReplayMode)
                        {
                            val gpsData = dataStoreMap["PCI_SCAN:CSV_LOG_REPLAY:GPS_DATA"] as DoubleArray
                            // Position counts as valid when either coordinate is at least 1, so 0,
                            // 0 is passed as invalid.
                            val isValidGpsInfo = (gpsData[0] >= 1 || gpsData[1] >= 1)
                            viewMap.setGpsInfo(isValidGpsInfo, LatLng(gpsData[0], gpsData[1]))
                        }
                        viewMap.updateViewLastMeasVO(freqIdx)

                    }
                }
                else
                {
                    viewDetail.updateCheck(freqIdx)
                    viewGraph.updateCheck(freqIdx , 1)
                }
            }
            else
            {
                viewSummary.updateTargetView(freqIdx)
                viewGraph.updateCheck(freqIdx , 0)
            }
        }
        else if (actionTypeStr == "PCI_SCAN:VIEW_INIT") // Initialize All Views and Data
        {
            // A Boolean payload is used as isAll; any other payload does a full reset.
            if(newDispData is Boolean)
            {
                var isContinue = newDispData
                initialize(isContinue)
            }
            else
            {
                initialize(true)
            }
        }
        else if (actionTypeStr == "PCI_SCAN:Q_SCENARIO:MAP") // Update Quick Scenario Map In Pci Scan Setting Information
        {
            // Scenario map and selected index arrive on separate keys, so each branch reads the
            // other value from the store.
            val selScenarioIdx: Int = NumbersUtil.convertType(Int::class.java , dataStore?.GetData("PCI_SCAN:Q_SCENARIO:IDX"))
            val scenarioMap = newDispData as Map<Int, Map<String, Any>>
            viewSetting.updateTab(scenarioMap, selScenarioIdx)
        }
        else if (actionTypeStr == "PCI_SCAN:Q_SCENARIO:IDX") // Update Quick Scenario Map In Pci Scan Setting Information
        {
            val selScenarioIdx: Int = NumbersUtil.convertType(Int::class.java , newDispData)
            val scenarioMap: Map<Int, Map<String, Any>> = dataStore?.GetData("PCI_SCAN:Q_SCENARIO:MAP") as Map<Int, Map<String, Any>>
            viewSetting.updateTab(scenarioMap, selScenarioIdx)
        }
        else if (actionTypeStr == "PCI_SCAN:SETTING_ITEM_UPDATE_VIEW") // Update Setting Item View And Layout Display
        {
            val freqIdx: Int = NumbersUtil.convertType(Int::class.java , newDispData)
            viewSetting.updateSettingItem(freqIdx)
        }
        else if (actionTypeStr == "PCI_SCAN:SETTING_UPDATE_VIEW") // Update All Setting Item View
        {
            viewSetting.updateSettingItemAll()
        }
        else if (actionTypeStr == "GPS:DATA")
        {
            // Live GPS moves the map only outside replay; a String payload is skipped.
            val replayStatus: Int? = NumbersUtil.convertType(Int::class.java , dataStore?.GetData("PCI_SCAN:CSV_LOG_REPLAY:STATUS"))
            val isCSVReplayMode = replayStatus == null || replayStatus != 0
            if(!isCSVReplayMode)
            {
                // Gps Online Mode일 경우에만 Update
                if (newDispData !is String) {
                    val gpsData = newDispData as List<*>
                    val lat = NumbersUtil.convertType(Double::class.javaPrimitiveType , gpsData[0])
                    val lng = NumbersUtil.convertType(Double::class.javaPrimitiveType , gpsData[1])
                    val isValidGpsInfo = lat>=1 || lng >= 1
                    viewMap.setGpsInfo(isValidGpsInfo, LatLng(lat, lng))
                }
            }
        }
        else if (actionTypeStr == "ORIENTATION:AZIMUTH")
        {
            // Azimuth follows the device only outside replay.
            val replayStatus: Int? = NumbersUtil.convertType(Int::class.java , dataStore?.GetData("PCI_SCAN:CSV_LOG_REPLAY:STATUS"))
            val isCSVReplayMode = replayStatus == null || replayStatus != 0
            if(!isCSVReplayMode)
            {
                // Gps Online Mode일 경우에만 Update
                val azimuth = NumbersUtil.convertType(Float::class.javaPrimitiveType , newDispData)
                viewMap.setAzimuth(azimuth)
            }
        }
        else if (actionTypeStr == "PCI_SCAN:VIEW_TYPE")
        {
            // Summary and detail adapters refresh now and again one second later on a Timer
            // thread; each change creates a new Timer.
            val viewType = NumbersUtil.convertType(Int::class.javaPrimitiveType , newDispData)
            viewTab.updateTabView(viewType)
            if (viewType == 0)
            {
                viewSummary.updateAdapter()
                Timer().schedule(object : TimerTask()
                {
                    override fun run()
                    {
                        viewSummary.updateAdapter()
                    }
                }, 1000)
                viewGraph.updateView()
            }
            else if (viewType == 1)
            {
                viewDetail.updateAdapter()
                Timer().schedule(object : TimerTask()
                {
                    override fun run()
                    {
                        viewDetail.updateAdapter()
                    }
                }, 1000)
                viewGraph.updateView()
            }
            else if (viewType == 2)
            {
                // The map opens on the frequency currently selected in the store.
                val selFreqIdx: Int = NumbersUtil.convertType(Int::class.java , dataStore?.GetData("PCI_SCAN:SELECT_FREQ_IDX"))
                viewMap.updateView(selFreqIdx)
            }
        }
        else if (actionTypeStr == "PCI_SCAN:SELECT_FREQ_IDX")
        {
            // The tab always updates; detail refreshes as on a view-type change, the map uses the
            // payload's index, and the summary view has nothing to do here.
            viewTab.updateFreqIdxView()
            val viewType: Int? = NumbersUtil.convertType(Int::class.java , dataStore?.GetData("PCI_SCAN:VIEW_TYPE"))
            if (viewType == null || viewType != 1)
            {
                if (viewType != null && viewType == 2)
                {
                    val selFreqIdx: Int = NumbersUtil.convertType(Int::class.java , newDispData)
                    viewMap.updateView(selFreqIdx)
                }
            }
            else
            {
                viewDetail.updateAdapter()
                Timer().schedule(object : TimerTask()
                {
                    override fun run()
                    {
                        viewDetail.updateAdapter()
                    }
                }, 1000)
                viewGraph.updateView()
            }


        }
        else if (actionTypeStr == "PCI_SCAN:STAION_INFO_LIST") // Display Station Information On Map
        {
            viewMap.displayStationInfo(newDispData as List<Map<String, Any>>)
        }
        else if (actionTypeStr == "PCI_SCAN:SUMMARY_GRAPH_SET_INFO[0]" || actionTypeStr == "PCI_SCAN:DETAIL_GRAPH_SET_INFO[0]")
        {
            // Summary and detail settings of the same group share one redraw; dispatches from the
            // MeasDataManager setters arrive here.
            viewGraph.updateView(0)
        }
        else if (actionTypeStr == "PCI_SCAN:SUMMARY_GRAPH_SET_INFO[1]" || actionTypeStr == "PCI_SCAN:DETAIL_GRAPH_SET_INFO[1]")
        {
            viewGraph.updateView(1)
        }
        else if (actionTypeStr.contains("PCI_SCAN:ATTEN[")
            || actionTypeStr.contains("PCI_SCAN:CENTER_FREQ_STATE[")
            || actionTypeStr.contains("PCI_SCAN:SETTING_ITEM_INIT["))
        {
            // Substring matching covers all 21 indexed slots of each key.
            ActionCreator_F.CreateActionWithDispatchNotDefined("UI:ACTION:MENU:RELOAD" , null)
        }
        else if (actionTypeStr == "PCI_SCAN:TIME_OFFSET_REF_IDX")
        {
            // The reference is recomputed from stored records before the replay table refreshes,
            // so the table uses the new reference.
            dataManager.setTimeOffsetRef()
            val replayStatus: Int? = NumbersUtil.convertType(Int::class.java , dataStore?.GetData("PCI_SCAN:CSV_LOG_REPLAY:STATUS"))
            val isCSVReplayMode = replayStatus == null || replayStatus != 0
            if (isCSVReplayMode)
            {
                viewReplay.updateReplayResultTable()
            }
        }
        else if (actionTypeStr == "PCI_SCAN:TIME_OFFSET_DIFF_LIMIT" || actionTypeStr.contains("PCI_SCAN:TIME_OFFSET_DELAY["))
        {
            // A limit or delay change only refreshes the replay table here; live markers keep the
            // grades they were built with.
            val replayStatus: Int? = NumbersUtil.convertType(Int::class.java , dataStore?.GetData("PCI_SCAN:CSV_LOG_REPLAY:STATUS"))
            val isCSVReplayMode = replayStatus == null || replayStatus != 0
            if (isCSVReplayMode)
            {
                viewReplay.updateReplayResultTable()
            }
        }
        else if (actionTypeStr == "PCI_SCAN:GRAPH:RSSI:REF_LV"
            || actionTypeStr == "PCI_SCAN:GRAPH:RSRP:REF_LV"
            || actionTypeStr == "PCI_SCAN:GRAPH:RSRQ:REF_LV"
            || actionTypeStr == "PCI_SCAN:GRAPH:CINR:REF_LV")
        {
            // The action type itself tells the graph which reference level changed.
            viewGraph.updateRefLv(actionTypeStr)
        }
        else if (actionTypeStr == "PCI_SCAN:CSV_LOG_REPLAY:START")
        {
            // Posted to the UI thread; the bar starts at 0 of 10 until the first SEEK_BAR_UPDATE.
            fragmentActivity.runOnUiThread {
                viewReplay.setVisibleReplayBar(View.VISIBLE)
                viewReplay.setSeekBarProgressMax(10)
                viewReplay.setSeekBarProgress(0)
            }
        }
        else if (actionTypeStr == "PCI_SCAN:CSV_LOG_REPLAY:STOP")
        {
            viewReplay.setVisibleReplayBar(View.GONE)
        }
        else if (actionTypeStr == "PCI_SCAN:CSV_LOG_REPLAY:SEEK_BAR_UPDATE")
        {
            // Payload is [progress, max]; max is set before progress inside the same UI-thread
            // task.
            if (newDispData is List<*>)
            {
                val progress: Int? = NumbersUtil.convertType(Int::class.java , newDispData[0])
                val progressMax: Int? = NumbersUtil.convertType(Int::class.java , newDispData[1])
                fragmentActivity.runOnUiThread {
                    viewReplay.setSeekBarProgressMax(progressMax!!)
                    viewReplay.setSeekBarProgress(progress!!)
                }
            }
        }
        else if (actionTypeStr == "PCI_SCAN:CSV_LOG_REPLAY:START_END_TIME_UPDATE")
        {
            // Only a two-element [start, end] list is shown, each through toString.
            val dateList = newDispData as List<*>
            if (dateList.size == 2) {
                viewReplay.setStartEndTime(dateList[0].toString(), dateList[1].toString())
            }
        }
        else if (actionTypeStr == "PCI_SCAN:CSV_LOG_REPLAY:CSV_LOG_VO_LIST")
        {
            // A new replay record list refreshes the result table.
            viewReplay.updateReplayResultTable()
        }
        else if (actionTypeStr == "PCI_SCAN:CSV_LOG_REPLAY:TIME_OFFSET_RESULT_TABLE_STATE")
        {
            val replayResultTableState: Int? = NumbersUtil.convertType(Int::class.java , newDispData)
            if (replayResultTableState == null || replayResultTableState != 1)
            {
                viewReplay.setVisibleResultTable(View.GONE)
            }
            else
            {
                viewReplay.setVisibleResultTable(View.VISIBLE)

            }
        }
        else if (actionTypeStr == "PCI_SCAN:CSV_LOG_REPLAY:HISTORY_UPDATE")
        {
            // PCI List, CSV Data List 보유 중
            val dataMapList = newDispData as List<Map<*, *>>
            // A batch of replay records goes through setMeasData like live records, without
            // refreshing any view.
            for (dataStoreMap in dataMapList)
            {
                val freqIdx: Int = NumbersUtil.convertType(Int::class.java , dataStoreMap["PCI_SCAN:ID"])
                dataManager.setMeasData(freqIdx, dataStoreMap)
            }
        }
        else if (actionTypeStr == "PCI_SCAN:CSV_LOG_REPLAY:STATUS")
        {
            // Status 0 hides the replay bar, 1 shows it with setControlBtn(true), 2 shows it with
            // setControlBtn(false), and other or missing values change nothing.
            val replayState: Int? = NumbersUtil.convertType(Int::class.java , newDispData)
            if (replayState == null || replayState != 0)
            {
                if (replayState == null || replayState != 1)
                {
                    if (replayState != null && replayState == 2)
                    {
                        viewReplay.setVisibleReplayBar(View.VISIBLE)
                        viewReplay.setControlBtn(false)
                    }
                }
                else
                {
                    viewReplay.setVisibleReplayBar(View.VISIBLE)
                    viewReplay.setControlBtn(true)
                }
            }
            else
            {
                viewReplay.setVisibleReplayBar(View.GONE)
            }
        }
        else if(actionTypeStr == "MENU:HIDE:MAIN:MENU")
        {
            // Acts only when the state changes; both adapters refresh one second later on a Timer
            // thread. The payload must be Boolean or the cast throws.
            if (isFullScreen !=newDispData as Boolean)
            {
                isFullScreen = newDispData
                Timer().schedule(object : TimerTask() {
                    override fun run() {
                        viewSummary.updateAdapter()
                        viewDetail.updateAdapter()
                    }
                }, 1000)
            }
        }

        action_f.setResult(Action_F.ActionResult.SUCCESS)
    }

    /**
     * The data manager goes first, so the sub-views initialise against the rebuilt frequency set;
     * only the map receives isAll.
     */
    private fun initialize(isAll : Boolean)
    {
        dataManager.init(isAll)
        viewTab.init()
        viewGraph.init()
        viewSummary.init()
        viewDetail.init()
        viewMap.init(isAll)
    }
}

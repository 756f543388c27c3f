/*
 * Builds and holds one test scenario: descriptive fields marked with @Expose for Gson, plus a
 * working list of measurement result objects chosen by tech type. The constructor reads the PCI
 * type from the app data store before building the list, because the PCI branch picks its result
 * object from that value. Callers then read and edit entries by index, toggle their active and
 * selected flags, and can keep cloned copies in a separate backup list. jsonGeneratorInit rebuilds
 * the list from techTypeName and clears every flag.
 */
package com.alvivo.csa_v1.service.private5g_station_test

import com.google.gson.JsonArray
import com.google.gson.annotations.Expose
import com.alvivo.csa_v1.AppController_CSA.INSTANCE as AppController_CSA
import com.alvivo.csa_v1.service.CTMeasResultVO_ACLR
import com.alvivo.csa_v1.service.CTMeasResultVO_Abs
import com.alvivo.csa_v1.service.CTMeasResultVO_CP
import com.alvivo.csa_v1.service.CTMeasResultVO_NR_CONST
import com.alvivo.csa_v1.service.CTMeasResultVO_NR_MTV
import com.alvivo.csa_v1.service.CTMeasResultVO_NR_PCI_INDOOR
import com.alvivo.csa_v1.service.CTMeasResultVO_NR_PCI_OUTDOOR
import com.alvivo.csa_v1.service.CTMeasResultVO_OBW
import com.alvivo.csa_v1.service.CTMeasResultVO_SE
import com.alvivo.csa_v1.service.CTMeasResultVO_SEM
import com.alvivo.lib.app.TechType
import com.alvivo.lib.event_processor.action_based.Store_F
import com.alvivo.lib.util.NumbersUtil
import java.text.SimpleDateFormat
import java.util.Date

/**
 * seRangeCount sets how many SE result entries are created, one per index from 0 to seRangeCount
 * minus one; the default of 0 creates none.
 */
class Private5gScenario(techType: TechType, seRangeCount: Int = 0) {
    /**
     * Assigned inside initMeasResult rather than from the constructor parameter, so a rebuild
     * through jsonGeneratorInit also replaces it.
     */
    lateinit var techType: TechType

    @Expose
    var type = 0

    /**
     * Must follow the type declaration: its initializer of 0 runs first, and this block then
     * overwrites it before initMeasResult reads it.
     */
    init {
        if (techType == TechType.PCI_SCAN_SETUP)
            // The stored value is read with a default of 0 and converted to Int.
            type = NumbersUtil.convertType(
                Int::class.java,
                AppController_CSA.GetDataStore().GetData("PRIVATE5G:TYPE", 0)
            ) as Int
        initMeasResult(techType, seRangeCount)
    }

    private lateinit var measResults: MutableList<CTMeasResultVO_Abs>
    var measResultsBackup: MutableList<CTMeasResultVO_Abs> = mutableListOf<CTMeasResultVO_Abs>()
    private val defaultStr = "N/A"

    // Scenario 정보성 data
    @Expose
    var scenarioName = defaultStr
    @Expose
    var techTypeName = techType.toTitle()
    @Expose
    var callName = defaultStr
    @Expose
    var week = defaultStr
    @Expose
    var assignedBand = defaultStr
    @Expose
    var assignedDate = "N/A"
    @Expose
    var permitNumber = defaultStr
    @Expose
    var location = defaultStr
    @Expose
    var spreadType = defaultStr
    @Expose
    var authNumber = defaultStr
    @Expose
    var vendor = defaultStr
    @Expose
    var stationID = defaultStr

    @Expose
    var pci = defaultStr
    @Expose
    var testDevice = defaultStr
    @Expose
    var date = defaultStr
    @Expose
    var tester = ""
    @Expose
    var floor = ""

    // Scenario 제어성 data

    @Expose
    var networkConstructionNote = ""
    @Expose
    var checkLocationNote = ""
    @Expose
    var checkFrequencyNote = ""
    @Expose
    var significant = ""
    @Expose
    var serialNumber: String = defaultStr

    // 기지국 정보
    @Expose
    var isNetworkConstruction = 0
    @Expose
    var isCheckLocation = 0
    @Expose
    var isCheckFrequency = 0

    @Expose
    var altitude = 0f

    @Expose
    var channelBW = 0
    @Expose
    var centerFreq: Long = 0

    @Expose
    var scs = 0

    @Expose
    var offset = 0

    @Expose
    var ssbFreq: Long = 0
    @Expose
    var slotUL = 0
    @Expose
    var slotDL = 0
    @Expose
    var symbolUL = 0
    @Expose
    var symbolDL = 0


    // result list
    @Expose
    lateinit var measResultJsonArray: JsonArray

    /**
     * Clones the given list, then marks every selected clone active, so measurements chosen
     * earlier come back enabled when the backup is restored.
     */
    fun setResultBackup(list: List<CTMeasResultVO_Abs>) {
        val copies = list.map { it.clone() }.toMutableList()
        // Empties the old list object before it is replaced, so a caller still holding the list
        // returned by getResultBackup sees it empty.
        measResultsBackup.clear()

        measResultsBackup = copies

        measResultsBackup.forEach {
            if (it.isMeasSelected) {
                it.isMeasActive = true
            }
        }
    }

    /**
     * Returns the live backup list, not a copy.
     */
    fun getResultBackup(): List<CTMeasResultVO_Abs> {
        return measResultsBackup
    }

    private fun initMeasResult(techType: TechType, seRangeCount: Int) {
        this.techType = techType
        measResults = mutableListOf<CTMeasResultVO_Abs>()
        when (techType) {
            TechType.NR5G_SETUP -> {
                measResults.add(CTMeasResultVO_CP(techType))
                measResults.add(CTMeasResultVO_OBW(techType))
                val aclr = CTMeasResultVO_ACLR(techType)
                aclr.isMeasActive = false
                measResults.add(aclr)
                val sem = CTMeasResultVO_SEM(techType)
                sem.isMeasActive = false
                measResults.add(sem)
                // With seRangeCount 2, the list gets CP, OBW, ACLR and SEM at indices 0 to 3, SE 0
                // and 1 at indices 4 and 5, then NR_CONST and the two MTV entries: 9 entries in
                // all.
                for (i in 0 until seRangeCount) {
                    val se = CTMeasResultVO_SE(techType, i)
                    se.isMeasActive = false
                    measResults.add(se)
                }
                val nrConst = CTMeasResultVO_NR_CONST()
                nrConst.isMeasActive = true
                measResults.add(nrConst)
                measResults.add(CTMeasResultVO_NR_MTV("DownLink"))
                measResults.add(CTMeasResultVO_NR_MTV("UpLink"))
            }
            TechType.PCI_SCAN_SETUP -> {
                // Type 1 gives the indoor result and 2, 3 or 4 give the outdoor one; any other
                // value, including the default 0, leaves the list empty.
                when (type) {
                    1 -> measResults.add(CTMeasResultVO_NR_PCI_INDOOR())
                    2 -> measResults.add(CTMeasResultVO_NR_PCI_OUTDOOR())
                    3, 4 -> measResults.add(CTMeasResultVO_NR_PCI_OUTDOOR())
                }
            }
            else -> {
                // Other tech types get CP, OBW, ACLR and SEM followed by the SE entries, so the
                // list size is 4 plus seRangeCount.
                measResults.add(CTMeasResultVO_CP(techType))
                measResults.add(CTMeasResultVO_OBW(techType))
                measResults.add(CTMeasResultVO_ACLR(techType))
                measResults.add(CTMeasResultVO_SEM(techType))
                for (i in 0 until seRangeCount) {
                    measResults.add(CTMeasResultVO_SE(techType, i))
                }
            }
        }
    }

    fun setScenarioParameter(dataStore: Store_F) {
        // Uses a 24-hour pattern with the default time zone; the data store argument is not read.
        date = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Date(System.currentTimeMillis()))
    }

    /**
     * Returns the working list itself, so edits to its entries change this scenario.
     */
    fun getMeasResult(): List<CTMeasResultVO_Abs> {
        return measResults
    }

    fun setMeasResults(results: List<CTMeasResultVO_Abs>) {
        // Keeps clone() results in a new list, not the caller's objects.
        measResults = results.map { it.clone() }.toMutableList()
    }

    fun getMeasResultVOSize(): Int {
        return measResults.size
    }

    fun getMeasResultVO(idx: Int): CTMeasResultVO_Abs {
        return measResults[idx]
    }

    fun setMeasResultVO(idx: Int, vo: CTMeasResultVO_Abs) {
        measResults[idx] = vo
    }

    fun getMeasActive(idx: Int): Boolean {
        return measResults[idx].isMeasActive
    }

    /**
     * Turning an entry on also marks it selected, but turning it off leaves the selected flag as
     * it was; setResultBackup uses that flag to turn entries back on.
     */
    fun setMeasActive(idx: Int, isActive: Boolean) {
        measResults[idx].isMeasActive = isActive
        if (isActive) {
            measResults[idx].isMeasSelected = true
        }
    }

    // techTypeName 기준으로 결과 목록을 다시 만들고 선택 상태를 초기화
    fun jsonGeneratorInit(seRangeCount: Int) {
        // techTypeName must match a title that getTechTypeByTitle knows; for PCI scans the type
        // value already held picks the result object.
        initMeasResult(TechType.getTechTypeByTitle(techTypeName), seRangeCount)
        // This also switches off entries that initMeasResult made active, such as NR_CONST.
        measResults.forEach {
            it.isMeasActive = false
            it.isMeasSelected = false
        }
    }
}

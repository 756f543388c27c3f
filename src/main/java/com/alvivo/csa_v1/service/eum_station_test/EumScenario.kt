/*
 * Holds one station-test scenario: descriptive text fields and numeric radio settings marked
 * @Expose for Gson, plus a list of measurement result objects whose kinds depend on the tech type.
 * Both the constructor and jsonGeneratorInit rebuild that list through the private init, and for
 * PCI scans the scenario type picks the indoor or outdoor result. Callers read and toggle each
 * measurement's active and selected flags by index. They can also keep a cloned backup of the
 * results, in which selected measurements become active.
 */
package com.alvivo.csa_v1.service.eum_station_test

import com.google.gson.JsonArray
import com.google.gson.annotations.Expose
import com.alvivo.csa_v1.AppController_CSA
import com.alvivo.csa_v1.service.CTMeasResultVO_ACLR
import com.alvivo.csa_v1.service.CTMeasResultVO_Abs
import com.alvivo.csa_v1.service.CTMeasResultVO_CP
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

class EumScenario(techType: TechType, seRangeCount: Int = 0) {
    lateinit var techType: TechType

    @Expose
    private var type = 0

    private lateinit var measResults: MutableList<CTMeasResultVO_Abs>

    init {
        // PCI scan scenarios take their type from the data store
        if (techType == TechType.PCI_SCAN_SETUP) {
            // The value stored under "EUM:TYPE" (default 0) is read before init runs, because
            // init's PCI branch chooses its result object from it.
            type = NumbersUtil.convertType(
                Int::class.java,
                AppController_CSA.INSTANCE.GetDataStore().GetData("EUM:TYPE", 0)
            )
        }
        init(techType, seRangeCount)
    }

    private var measResultsBackup: MutableList<CTMeasResultVO_Abs> = mutableListOf()

    private val defaultStr = "N/A"
    // 시나리오명
    @Expose
    var scenarioName: String = "N/A"
    // 시스템명
    @Expose
    var techTypeName: String? = techType.toTitle()

    // 액터
    @Expose
    var callName: String = "N/A"

    // 주기
    @Expose
    var week: String = "N/A"

    // PCI
    @Expose
    var assignedPci: String = "N/A"

    // Assigned 대역
    @Expose
    var assignedBand: String = "N/A"

    // Assigned 날짜
    @Expose
    var assignedDate: String = "N/A"

    // Permit Num
    @Expose
    var permitNumber: String = "N/A"

    // 위치(기지국)
    @Expose
    var location: String = "N/A"

    // 신호 방식
    @Expose
    var spreadType: String = "N/A"

    // 인증번호
    @Expose
    var authNumber: String = "N/A"

    // 모델명
    @Expose
    var vendor: String = "N/A"

    // 기지국 ID
    @Expose
    var stationID: String = "N/A"

    // Cell ID
    @Expose
    var pci: String = "N/A"

    // 측정 장비
    @Expose
    var testDevice: String = "N/A"

    // 측정 날짜
    @Expose
    var date: String = "N/A"

    // 측정자
    @Expose
    var tester: String = ""

    // 층수/실내외 여부/Outdoor/Indoor
    @Expose
    var floor: String = ""

    // side note 1
    @Expose
    var networkConstructionNote: String = ""

    // side note 2
    @Expose
    var checkLocationNote: String = ""

    // side note 3
    @Expose
    var checkFrequencyNote: String = ""

    // side note 4
    @Expose
    var significant: String = ""

    @Expose
    var centerFreq: Long = 0

    @Expose
    var channelBW = 0

    @Expose
    var scs = 0

    @Expose
    var ssbFreq: Long = 0

    @Expose
    var altitude = 0f

    @Expose
    var isCheckFrequency = 0

    @Expose
    var isCheckLocation = 0

    @Expose
    var isNetworkConstruction = 0

    @Expose
    var slotDL = 0

    @Expose
    var slotUL = 0

    @Expose
    var symbolDL = 0

    @Expose
    var symbolUL = 0

    @Expose
    lateinit var measResultJsonArray: JsonArray

    fun getType(): Int {
        return type
    }

    fun setType(type: Int) {
        this.type = type
    }

    /**
     * Old backups are dropped and each result is stored as a clone, so later edits to the caller's
     * list do not reach the backup. Clearing first also empties any list a caller got earlier from
     * getResultBackup.
     */
    fun setResultBackup(list: List<CTMeasResultVO_Abs>) {
        measResultsBackup.clear()

        measResultsBackup = list.map {
            it.clone()
        }.toMutableList()

        // Only the backup copies are changed: every selected measurement becomes active, while
        // unselected ones keep their active flag.
        for (vo in measResultsBackup) {
            if (vo.isMeasSelected) {
                vo.isMeasActive = true
            }
        }
    }

    /**
     * This returns the live backup list, not a copy.
     */
    fun getResultBackup(): List<CTMeasResultVO_Abs> {
        return measResultsBackup
    }


    /**
     * This replaces any previous result list entirely.
     */
    private fun init(techType: TechType, seRangeCount: Int) {
        this.techType = techType
        measResults = mutableListOf()
        when (techType) {
            // NR5G always yields four entries: CP, OBW, and one MTV each for DownLink and UpLink.
            TechType.NR5G_SETUP -> {
                measResults.add(CTMeasResultVO_CP(techType))
                measResults.add(CTMeasResultVO_OBW(techType))
                measResults.add(CTMeasResultVO_NR_MTV("DownLink"))
                measResults.add(CTMeasResultVO_NR_MTV("UpLink"))
            }
            TechType.PCI_SCAN_SETUP -> {
                // Type 1 gives one indoor PCI result, and types 2 to 4 give one outdoor result.
                // Any other type, including the default 0, leaves the list empty.
                when (type) {
                    1 -> measResults.add(CTMeasResultVO_NR_PCI_INDOOR())
                    2 -> measResults.add(CTMeasResultVO_NR_PCI_OUTDOOR())
                    3 -> measResults.add(CTMeasResultVO_NR_PCI_OUTDOOR())
                    4 -> measResults.add(CTMeasResultVO_NR_PCI_OUTDOOR())
                }

            }
            else -> {
                measResults.add(CTMeasResultVO_CP(techType))
                measResults.add(CTMeasResultVO_OBW(techType))
                measResults.add(CTMeasResultVO_ACLR(techType))
                measResults.add(CTMeasResultVO_SEM(techType))
                // Each SE entry gets its range index. For example, seRangeCount 3 adds indices 0,
                // 1 and 2, for seven entries in total; a count of 0 or less leaves only the first
                // four.
                for(i in 0 until seRangeCount){
                    measResults.add(CTMeasResultVO_SE(techType, i))
                }
            }
        }
    }



    fun setScenarioParameter(dataStore : Store_F) {
        // The current day is stamped in yyyy-MM-dd form.
        date =  SimpleDateFormat("yyyy-MM-dd").format(Date(System.currentTimeMillis()))
    }

    /**
     * This returns the live list, so index-based setters and callers see the same objects.
     */
    fun getMeasResult(): List<CTMeasResultVO_Abs> {
        return measResults
    }

    /**
     * Results are cloned on the way in, unlike setMeasResultVO, which stores the given object as
     * is.
     */
    fun setMeasResults(results: List<CTMeasResultVO_Abs>) {
        measResults = results.map {
            it.clone()
        }.toMutableList()
    }

    fun getMeasResultVOSize(): Int {
        return measResults.size
    }

    /**
     * The index must lie in 0 until getMeasResultVOSize(), or list indexing throws.
     */
    fun getMeasResultVO(idx: Int): CTMeasResultVO_Abs {
        return measResults[idx]
    }

    fun setMeasResultVO(idx: Int, vo: CTMeasResultVO_Abs) {
        measResults[idx] = vo
    }


    fun getMeasActive(idx: Int): Boolean {
        return measResults[idx].isMeasActive
    }

    fun setMeasActive(idx: Int, isActive: Boolean) {
        measResults[idx].isMeasActive = isActive
        // Activating a measurement also selects it. Deactivating leaves the selected flag
        // unchanged, so setResultBackup can later restore it as active.
        if (isActive) {
            measResults[idx].isMeasSelected = true
        }
    }


    fun jsonGeneratorInit(seRangeCount: Int) {

        // The tech type is rebuilt from the exposed techTypeName, because techType itself is not
        // exposed. For PCI scans, init then uses whatever type is currently set.
        techType = TechType.getTechTypeByTitle(techTypeName)
        init(techType, seRangeCount)
        // Every rebuilt entry starts neither active nor selected.
        for (vo in measResults) {
            vo.isMeasActive = false
            vo.isMeasSelected = false
        }
    }
}

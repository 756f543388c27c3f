package com.alvivo.csa_v1.service.conformance_test

import com.alvivo.csa_v1.AppController_CSA
import com.alvivo.lib.app.ItemType
import com.alvivo.lib.app.TechType
import com.alvivo.lib.event_processor.action_based.ActionType_F
import com.alvivo.lib.event_processor.action_based.Store_F
import com.alvivo.lib.util.NumbersUtil

/**
 * This is a single shared instance, so the disabled items, the data store and the scenario state
 * are common to every caller.
 */
enum class ConformanceTestService : Store_F.IView_F {
    INSTANCE;

    /**
     * This stays null until assigned from outside. Lookups through it then produce null instead of
     * throwing.
     */
    var dataStore: Store_F? = null
    private val disableMeasItems = ArrayList<ItemType>()

    /**
     * Frequencies are compared as Long because the upper limits exceed the Int range. For example,
     * 20_000_000_000 does not fit in an Int.
     */
    enum class SERangeDefine(val startFreq:Long, val stopFreq:Long){
        R1(30_000_000,1_000_000_000),
        R2(1_000_000_000,3_360_000_000),
        R3(3_740_000_000,20_000_000_000);
        // The range is half-open: startFreq is included and stopFreq is not, so a frequency equal
        // to one range's stop can only match the next range. No range covers 3_360_000_000 up to
        // 3_740_000_000, below 30_000_000, or 20_000_000_000 and above, so checkCenterFreq is
        // false for every entry there.
        fun checkCenterFreq(cf:Long):Boolean{
            return startFreq<=cf && cf<stopFreq
        }
    }

    // Looks up the attenuation for an input level in the table of the given band operator,
    // frequency range and pre-amp state.
    private fun getAttenByInputLv(isTablePreAmpOn: Boolean, bandManufactureType: BandManufactureTypes, rangeType: SERangeDefine, inputLv: Int): Int {
        // Every inputLv table below covers all Int values through its open-ended first two
        // branches, so this initial 0 survives only if no branch for the band type or range is
        // taken.
        var atten = 0
        // The thresholds differ between the pre-amp-off and pre-amp-on tables and between
        // operators, so a table cannot be reused for another combination. Above the top threshold
        // each table returns a fixed ceiling, and below the bottom one it returns a fixed floor.
        if (!isTablePreAmpOn) {
            when (bandManufactureType) {
                BandManufactureTypes.LGU -> when (rangeType) {
                    SERangeDefine.R1 -> {
                        // The branches do not overlap, so their order does not change the result.
                        // A value between 11 and 14 matches only its single-value branch.
                        when (inputLv) {
                            in 15..Int.MAX_VALUE -> atten = 24
                            in Int.MIN_VALUE..10 -> atten = 0
                            11 -> atten = 2
                            12 -> atten = 10
                            13 -> atten = 16
                            14 -> atten = 20
                        }
                    }
                    SERangeDefine.R2 -> {
                        when (inputLv) {
                            in 15..Int.MAX_VALUE -> atten = 38
                            in Int.MIN_VALUE..-9 -> atten = 0
                            -8 -> atten = 2
                            -7 -> atten = 2
                            -6 -> atten = 4
                            -5 -> atten = 4
                            -4 -> atten = 4
                            -3 -> atten = 6
                            -2 -> atten = 6
                            -1 -> atten = 8
                            0 -> atten = 10
                            1 -> atten = 10
                            2 -> atten = 12
                            3 -> atten = 12
                            4 -> atten = 14
                            5 -> atten = 14
                            6 -> atten = 16
                            7 -> atten = 16
                            8 -> atten = 18
                            9 -> atten = 20
                            10 -> atten = 22
                            11 -> atten = 22
                            12 -> atten = 24
                            13 -> atten = 26
                            14 -> atten = 32
                        }
                    }
                    SERangeDefine.R3 -> {
                        when (inputLv) {
                            in 15..Int.MAX_VALUE -> atten = 22
                            in Int.MIN_VALUE..-5 -> atten = 0
                            in -4..-4 -> atten = 2
                            in -3..-3 -> atten = 4
                            in -2..-2 -> atten = 4
                            in -1..-1 -> atten = 6
                            in 0..0 -> atten = 6
                            in 1..1 -> atten = 8
                            in 2..2 -> atten = 8
                            in 3..3 -> atten = 10
                            in 4..4 -> atten = 12
                            in 5..5 -> atten = 12
                            in 6..6 -> atten = 14
                            in 7..7 -> atten = 14
                            in 8..8 -> atten = 14
                            in 9..9 -> atten = 16
                            in 10..10 -> atten = 16
                            in 11..11 -> atten = 18
                            in 12..12 -> atten = 18
                            in 13..13 -> atten = 20
                            in 14..14 -> atten = 22
                        }
                    }
                }
                BandManufactureTypes.KT -> when (rangeType) {
                    SERangeDefine.R1 -> {
                        when (inputLv) {
                            in 15..Int.MAX_VALUE -> atten = 24
                            in Int.MIN_VALUE..10 -> atten = 0
                            11 -> atten = 2
                            12 -> atten = 10
                            13 -> atten = 16
                            14 -> atten = 20
                        }
                    }
                    SERangeDefine.R2 -> {
                        // For example, with the pre-amp off, KT in R2 gives 0 for -12 or lower, 2
                        // for -11, 8 for 0, 20 for 14, and 22 for 15 or higher.
                        when (inputLv) {
                            in 15..Int.MAX_VALUE -> atten = 22
                            in Int.MIN_VALUE..-12 -> atten = 0
                            -11 -> atten = 2
                            -10 -> atten = 2
                            -9 -> atten = 2
                            -8 -> atten = 2
                            -7 -> atten = 4
                            -6 -> atten = 4
                            -5 -> atten = 6
                            -4 -> atten = 6
                            -3 -> atten = 8
                            -2 -> atten = 8
                            -1 -> atten = 8
                            0 -> atten = 8
                            1 -> atten = 10
                            2 -> atten = 10
                            3 -> atten = 12
                            4 -> atten = 12
                            5 -> atten = 14
                            6 -> atten = 14
                            7 -> atten = 16
                            8 -> atten = 16
                            9 -> atten = 18
                            10 -> atten = 18
                            11 -> atten = 18
                            12 -> atten = 20
                            13 -> atten = 20
                            14 -> atten = 20
                        }
                    }
                    SERangeDefine.R3 -> {
                        when (inputLv) {
                            in 15..Int.MAX_VALUE -> atten = 20
                            in Int.MIN_VALUE..-6 -> atten = 0
                            in -5..-5 -> atten = 2
                            in -4..-4 -> atten = 2
                            in -3..-3 -> atten = 2
                            in -2..-2 -> atten = 4
                            in -1..-1 -> atten = 4
                            in 0..0 -> atten = 6
                            in 1..1 -> atten = 6
                            in 2..2 -> atten = 8
                            in 3..3 -> atten = 8
                            in 4..4 -> atten = 10
                            in 5..5 -> atten = 10
                            in 6..6 -> atten = 12
                            in 7..7 -> atten = 12
                            in 8..8 -> atten = 12
                            in 9..9 -> atten = 14
                            in 10..10 -> atten = 14
                            in 11..11 -> atten = 16
                            in 12..12 -> atten = 16
                            in 13..13 -> atten = 18
                            in 14..14 -> atten = 18
                        }
                    }
                }
                BandManufactureTypes.SKT -> when (rangeType) {
                    SERangeDefine.R1 -> {
                        when (inputLv) {
                            in 15..Int.MAX_VALUE -> atten = 24
                            in Int.MIN_VALUE..10 -> atten = 0
                            11 -> atten = 4
                            12 -> atten = 12
                            13 -> atten = 18
                            14 -> atten = 20
                        }
                    }
                    SERangeDefine.R2 -> {
                        when (inputLv) {
                            in 15..Int.MAX_VALUE -> atten = 22
                            in Int.MIN_VALUE..-14 -> atten = 0
                            -13 -> atten = 2
                            -12 -> atten = 2
                            -11 -> atten = 2
                            -10 -> atten = 2
                            -9 -> atten = 4
                            -8 -> atten = 4
                            -7 -> atten = 4
                            -6 -> atten = 6
                            -5 -> atten = 6
                            -4 -> atten = 6
                            -3 -> atten = 8
                            -2 -> atten = 8
                            -1 -> atten = 8
                            0 -> atten = 10
                            1 -> atten = 10
                            2 -> atten = 12
                            3 -> atten = 14
                            4 -> atten = 14
                            5 -> atten = 14
                            6 -> atten = 14
                            7 -> atten = 16
                            8 -> atten = 16
                            9 -> atten = 16
                            10 -> atten = 18
                            11 -> atten = 18
                            12 -> atten = 20
                            13 -> atten = 22
                            14 -> atten = 22
                        }
                    }
                    SERangeDefine.R3 -> {
                        when (inputLv) {
                            in 15..Int.MAX_VALUE -> atten = 32
                            in Int.MIN_VALUE..-8 -> atten = 0
                            in -7..-7 -> atten = 2
                            in -6..-6 -> atten = 2
                            in -5..-5 -> atten = 2
                            in -4..-4 -> atten = 4
                            in -3..-3 -> atten = 4
                            in -2..-2 -> atten = 6
                            in -1..-1 -> atten = 6
                            in 0..0 -> atten = 8
                            in 1..1 -> atten = 8
                            in 2..2 -> atten = 10
                            in 3..3 -> atten = 12
                            in 4..4 -> atten = 12
                            in 5..5 -> atten = 12
                            in 6..6 -> atten = 14
                            in 7..7 -> atten = 14
                            in 8..8 -> atten = 16
                            in 9..9 -> atten = 16
                            in 10..10 -> atten = 18
                            in 11..11 -> atten = 18
                            in 12..12 -> atten = 22
                            in 13..13 -> atten = 24
                            in 14..14 -> atten = 30
                        }
                    }
                }
            }
        } else {
            when (bandManufactureType) {
                BandManufactureTypes.LGU -> when (rangeType) {
                    // With the pre-amp on, R1 ignores inputLv and always gives 0. This holds for
                    // LGU, KT and SKT alike.
                    SERangeDefine.R1 -> atten = 0
                    SERangeDefine.R2 -> {
                        // Here the ceiling starts at 6, not 15. For example, LGU with the pre-amp
                        // on in R2 gives 36 for 0, 56 for 5, and 60 for 6 or higher.
                        when (inputLv) {
                            in 6..Int.MAX_VALUE -> atten = 60
                            in Int.MIN_VALUE..-22 -> atten = 0
                            in -21..-21 -> atten = 2
                            in -20..-20 -> atten = 4
                            in -19..-19 -> atten = 6
                            in -18..-18 -> atten = 8
                            in -17..-17 -> atten = 10
                            in -16..-16 -> atten = 12
                            in -15..-15 -> atten = 14
                            in -14..-14 -> atten = 16
                            in -13..-13 -> atten = 18
                            in -12..-12 -> atten = 18
                            in -11..-11 -> atten = 20
                            in -10..-10 -> atten = 22
                            in -9..-9 -> atten = 22
                            in -8..-8 -> atten = 24
                            in -7..-7 -> atten = 24
                            in -6..-6 -> atten = 26
                            in -5..-5 -> atten = 26
                            in -4..-4 -> atten = 28
                            in -3..-3 -> atten = 30
                            in -2..-2 -> atten = 32
                            in -1..-1 -> atten = 34
                            in 0..0 -> atten = 36
                            in 1..1 -> atten = 40
                            in 2..2 -> atten = 44
                            in 3..3 -> atten = 48
                            in 4..4 -> atten = 52
                            in 5..5 -> atten = 56
                        }
                    }
                    SERangeDefine.R3 -> {
                        when (inputLv) {
                            in 15..Int.MAX_VALUE -> atten = 42
                            in Int.MIN_VALUE..-10 -> atten = -9
                            in -9..-9 -> atten = 2
                            in -8..-8 -> atten = 2
                            in -7..-7 -> atten = 4
                            in -6..-6 -> atten = 4
                            in -5..-5 -> atten = 6
                            in -4..-4 -> atten = 6
                            in -3..-3 -> atten = 8
                            in -2..-2 -> atten = 8
                            in -1..-1 -> atten = 10
                            in 0..0 -> atten = 12
                            in 1..1 -> atten = 14
                            in 2..2 -> atten = 16
                            in 3..3 -> atten = 18
                            in 4..4 -> atten = 20
                            in 5..5 -> atten = 22
                            in 6..6 -> atten = 24
                            in 7..7 -> atten = 26
                            in 8..8 -> atten = 28
                            in 9..9 -> atten = 30
                            in 10..10 -> atten = 32
                            in 11..11 -> atten = 34
                            in 12..12 -> atten = 36
                            in 13..13 -> atten = 38
                            in 14..14 -> atten = 40
                        }
                    }
                }
                BandManufactureTypes.KT -> when (rangeType) {
                    SERangeDefine.R1 -> atten = 0
                    SERangeDefine.R2 -> {
                        // The ceiling starts at 14 here, and at 14 for SKT as well, unlike the 15
                        // used in R3. An input of 13 gives 44 and 14 gives 46.
                        when (inputLv) {
                            in 14..Int.MAX_VALUE -> atten = 46
                            in Int.MIN_VALUE..-22 -> atten = 0
                            in -21..-21 -> atten = 2
                            in -20..-20 -> atten = 4
                            in -19..-19 -> atten = 6
                            in -18..-18 -> atten = 8
                            in -17..-17 -> atten = 10
                            in -16..-16 -> atten = 12
                            in -15..-15 -> atten = 12
                            in -14..-14 -> atten = 14
                            in -13..-13 -> atten = 14
                            in -12..-12 -> atten = 16
                            in -11..-11 -> atten = 18
                            in -10..-10 -> atten = 20
                            in -9..-9 -> atten = 22
                            in -8..-8 -> atten = 24
                            in -7..-7 -> atten = 26
                            in -6..-6 -> atten = 28
                            in -5..-5 -> atten = 30
                            in -4..-4 -> atten = 30
                            in -3..-3 -> atten = 30
                            in -2..-2 -> atten = 32
                            in -1..-1 -> atten = 32
                            in 0..0 -> atten = 34
                            in 1..1 -> atten = 34
                            in 2..2 -> atten = 34
                            in 3..3 -> atten = 36
                            in 4..4 -> atten = 36
                            in 5..5 -> atten = 36
                            in 6..6 -> atten = 38
                            in 7..7 -> atten = 38
                            in 8..8 -> atten = 40
                            in 9..9 -> atten = 40
                            in 10..10 -> atten = 42
                            in 11..11 -> atten = 42
                            in 12..12 -> atten = 44
                            in 13..13 -> atten = 44
                        }
                    }
                    SERangeDefine.R3 -> {
                        when (inputLv) {
                            in 15..Int.MAX_VALUE -> atten = 42
                            in Int.MIN_VALUE..-10 -> atten = -9
                            in -9..-9 -> atten = 2
                            in -8..-8 -> atten = 2
                            in -7..-7 -> atten = 4
                            in -6..-6 -> atten = 4
                            in -5..-5 -> atten = 6
                            in -4..-4 -> atten = 6
                            in -3..-3 -> atten = 8
                            in -2..-2 -> atten = 8
                            in -1..-1 -> atten = 10
                            in 0..0 -> atten = 12
                            in 1..1 -> atten = 14
                            in 2..2 -> atten = 16
                            in 3..3 -> atten = 18
                            in 4..4 -> atten = 20
                            in 5..5 -> atten = 22
                            in 6..6 -> atten = 24
                            in 7..7 -> atten = 26
                            in 8..8 -> atten = 28
                            in 9..9 -> atten = 30
                            in 10..10 -> atten = 32
                            in 11..11 -> atten = 34
                            in 12..12 -> atten = 36
                            in 13..13 -> atten = 38
                            in 14..14 -> atten = 40
                        }
                    }
                }
                BandManufactureTypes.SKT -> when (rangeType) {
                    SERangeDefine.R1 -> atten = 0
                    SERangeDefine.R2 -> {
                        // The floor reaches up to -21. So -21 gives 0 and -20 jumps straight to 4,
                        // with no 2 step in this table.
                        when (inputLv) {
                            in 14..Int.MAX_VALUE -> atten = 48
                            in Int.MIN_VALUE..-21 -> atten = 0
                            in -20..-20 -> atten = 4
                            in -19..-19 -> atten = 6
                            in -18..-18 -> atten = 8
                            in -17..-17 -> atten = 10
                            in -16..-16 -> atten = 12
                            in -15..-15 -> atten = 12
                            in -14..-14 -> atten = 14
                            in -13..-13 -> atten = 14
                            in -12..-12 -> atten = 16
                            in -11..-11 -> atten = 18
                            in -10..-10 -> atten = 18
                            in -9..-9 -> atten = 20
                            in -8..-8 -> atten = 20
                            in -7..-7 -> atten = 22
                            in -6..-6 -> atten = 22
                            in -5..-5 -> atten = 24
                            in -4..-4 -> atten = 24
                            in -3..-3 -> atten = 26
                            in -2..-2 -> atten = 26
                            in -1..-1 -> atten = 28
                            in 0..0 -> atten = 30
                            in 1..1 -> atten = 32
                            in 2..2 -> atten = 34
                            in 3..3 -> atten = 36
                            in 4..4 -> atten = 38
                            in 5..5 -> atten = 38
                            in 6..6 -> atten = 40
                            in 7..7 -> atten = 40
                            in 8..8 -> atten = 42
                            in 9..9 -> atten = 42
                            in 10..10 -> atten = 44
                            in 11..11 -> atten = 44
                            in 12..12 -> atten = 46
                            in 13..13 -> atten = 46
                        }
                    }
                    SERangeDefine.R3 -> {
                        when (inputLv) {
                            in 15..Int.MAX_VALUE -> atten = 44
                            in Int.MIN_VALUE..-12 -> atten = -9
                            in -11..-11 -> atten = 2
                            in -10..-10 -> atten = 4
                            in -9..-9 -> atten = 4
                            in -8..-8 -> atten = 6
                            in -7..-7 -> atten = 6
                            in -6..-6 -> atten = 8
                            in -5..-5 -> atten = 8
                            in -4..-4 -> atten = 10
                            in -3..-3 -> atten = 10
                            in -2..-2 -> atten = 12
                            in -1..-1 -> atten = 12
                            in 0..0 -> atten = 14
                            in 1..1 -> atten = 16
                            in 2..2 -> atten = 18
                            in 3..3 -> atten = 20
                            in 4..4 -> atten = 22
                            in 5..5 -> atten = 24
                            in 6..6 -> atten = 26
                            in 7..7 -> atten = 28
                            in 8..8 -> atten = 30
                            in 9..9 -> atten = 32
                            in 10..10 -> atten = 34
                            in 11..11 -> atten = 36
                            in 12..12 -> atten = 38
                            in 13..13 -> atten = 40
                            in 14..14 -> atten = 42
                        }
                    }
                }
            }
        }
        return atten
    }

    private fun initAttenNPreAmpBlock(techType: TechType) {
        // The tech string prefixes every key used here, so the count lookup and the per-block
        // parameters belong to the same technology.
        val techStr = TechType.GetTechString(techType)
        // The block count comes from the "<tech>:SE:RANGE_SIZE" entry of dataStore. If dataStore
        // is null, null is passed to the conversion. If the conversion yields null, the `as Int`
        // cast throws.
        val rangeSize = NumbersUtil.convertType(Int::class.java, dataStore?.GetData("$techStr:SE:RANGE_SIZE")) as Int
        // A count of zero or less sends no actions.
        for(bIdx in 0 until rangeSize){
            // For each block, the attenuation-table update is queued before the LNA update. Blocks
            // go in ascending order from BLOCK[0] to BLOCK[rangeSize - 1].
            AppController_CSA.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, String.format("%s:SE:UPDATE_ATTEN_TABLE:BLOCK[%d]",techStr, bIdx),false, true)
            AppController_CSA.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, String.format("%s:SE:UPDATE_LNA:BLOCK[%d]", techStr, bIdx),false, true)
        }
    }

    fun setDisableMeas(disableList:ArrayList<ItemType>){
        // Clearing first makes each call replace the whole set instead of adding to it. An empty
        // list therefore re-enables every measurement.
        disableMeasItems.clear()
        // The items are copied into this object's own list, so later changes to the caller's list
        // do not change what isDisableMeas reports.
        disableMeasItems.addAll(disableList)
    }

    fun isDisableMeas(itemType: ItemType):Boolean{
        // This is a linear scan using equality. Duplicates in the list do not matter, and an empty
        // list always gives false.
        for(disableItem in disableMeasItems){
            if(disableItem == itemType){
                return true
            }
        }
        return false
    }

    private fun sortLteKhonsScenarioList() {
        // This is read before scenarioList is replaced, so the index lookup at the end finds the
        // scenario that was current before the regroup.
        val currentService = currentScenario
        val currentScenarioList = scenarioList
        val newScenarioList = ArrayList<ConformanceTestScenario>()
        val scenarioLTE900 = ArrayList<ConformanceTestScenario>()
        val scenarioLTE1854 = ArrayList<ConformanceTestScenario>()
        val scenarioLTE1840 = ArrayList<ConformanceTestScenario>()
        val scenarioLTE2100 = ArrayList<ConformanceTestScenario>()
        val scenarioWCDMA = ArrayList<ConformanceTestScenario>()
        for (scenario in currentScenarioList) {
            // Scenarios are grouped in a fixed service order: LTE 900, LTE 1854, LTE 1840, LTE
            // 2100, WCDMA. Order inside each group follows the old list. A scenario whose service
            // matches none of these exact strings is dropped from scenarioList.
            when (scenario.service) {
                "LTE 900" -> scenarioLTE900.add(scenario)
                "LTE 1854" -> scenarioLTE1854.add(scenario)
                "LTE 1840" -> scenarioLTE1840.add(scenario)
                "LTE 2100" -> scenarioLTE2100.add(scenario)
                "WCDMA" -> scenarioWCDMA.add(scenario)
            }
        }
        if (scenarioLTE900.size > 0) {
            newScenarioList.addAll(scenarioLTE900)
        }
        if (scenarioLTE1854.size > 0) {
            newScenarioList.addAll(scenarioLTE1854)
        }
        if (scenarioLTE1840.size > 0) {
            newScenarioList.addAll(scenarioLTE1840)
        }
        if (scenarioLTE2100.size > 0) {
            newScenarioList.addAll(scenarioLTE2100)
        }
        if (scenarioWCDMA.size > 0) {
            newScenarioList.addAll(scenarioWCDMA)
        }

        // The list is replaced by a new object, not reordered in place. Anyone still holding the
        // old list keeps the old order.
        scenarioList = newScenarioList
        // This is -1 when the previously current scenario is not in the regrouped list. That
        // happens when its service is none of the five names, or when it was not in the list at
        // all.
        currentScenarioIdx = newScenarioList.indexOf(currentService)
    }

}

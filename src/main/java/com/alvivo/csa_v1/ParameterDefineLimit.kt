/*
 * Fills in the limit parameters of each measurement of a technology from built-in tables, chosen
 * by a standard type, a power type and an output power read from the data store. Either public
 * updateLimitStandardByArgument reads those three settings under the technology's key prefix,
 * stops when the standard is Manual, and hands them to the private updateLimitStandard. That
 * method reads the centre frequency, profile and NR profile band once, calls the matching get*
 * table methods, and writes each result back through AppController_CSA as a SET_PARM action. The
 * table methods share no state and fall back to 0 (or 0L) for inputs their branches do not cover.
 * dBmToWatt and wattTodBm are standalone unit conversions.
 */
package com.alvivo.csa_v1

import com.alvivo.csa_v1.AppController_CSA.INSTANCE as AppController_CSA
import com.alvivo.features.FeatureCSA
import com.alvivo.features.ParameterDefineSettingCSA
import com.alvivo.lib.app.MeasurementType
import com.alvivo.lib.app.TechType
import com.alvivo.lib.event_processor.action_based.ActionType_F
import com.alvivo.lib.event_processor.action_based.reducer.IDataStore
import com.alvivo.lib.util.NumbersUtil
import kotlin.math.log10
import kotlin.math.pow

/**
 * A Kotlin object, so there is a single instance; it holds only vals and nested enum types, so
 * results depend only on the arguments and the data store.
 */
object ParameterDefineLimit {
    /**
     * Fallback for the Long-valued limits (OBW, tolerances, LTE time alignment); a table method
     * whose branches miss returns it unchanged.
     */
    private val defaultLValue = 0L
    /**
     * Fallback for the Float-valued limits. getCPLimitMax also compares against it to tell a found
     * table entry from a miss before adding the OTA offset, so a real table value of exactly 0
     * would be treated as a miss.
     */
    private val defaultFValue = 0.0f

    /**
     * A custom getter, so FeatureCSA.SUPPORT_BAND_PRESET_KR is read on every access rather than
     * once: true gives RRA, false gives _3GPP_A. This default is separate from the fallback of
     * getStandardTypeByIdx, which is RRA whatever the flag says.
     */
    val defaultStandardType: StandardType
        get() = if (FeatureCSA.SUPPORT_BAND_PRESET_KR) StandardType.RRA else StandardType._3GPP_A
    val defaultPowerType = PowerType.ConductedTotalPower
    val defaultOutputPower = 48.0f

    /**
     * idx is the integer stored under <tech>:LIMIT:STANDARD and nameStr a display label. Lookups
     * go through idx, not ordinal, so the constants may be reordered as long as every idx stays
     * unique.
     */
    enum class StandardType(val idx: Int, val nameStr: String) {
        /**
         * Manual makes both updateLimitStandardByArgument overloads return before any limit is
         * written, so none of the table methods receives it through the public entry points.
         */
        Manual   (0,"Manual"),
        RRA      (1,"RRA"),
        /**
         * The leading underscore is needed because a Kotlin identifier cannot start with a digit;
         * nameStr carries the readable label.
         */
        _3GPP_A  (2,"3GPP A"),
        _3GPP_B  (3,"3GPP B");

        companion object {
            /**
             * Linear scan over values(); the first constant whose idx equals the argument wins.
             * Any unknown index, e.g. -1 or 7, falls through to the RRA return, so an out-of-range
             * stored value still yields an automatic standard rather than Manual.
             */
            fun getStandardTypeByIdx(idx:Int):StandardType {
                for (item in values()) {
                    if(item.idx == idx)
                        return item
                }
                // The fallback is RRA, not defaultStandardType, regardless of the feature flag.
                return RRA
            }
        }
    }

    /**
     * idx is the integer stored under <tech>:LIMIT:POWER_TYPE. The limit tables branch on the
     * constant; in most NR tables OTA_TRP and ConductedTotalPower share one row set while
     * ConductedTab has its own.
     */
    enum class PowerType(val idx: Int, val nameStr: String) {
        ConductedTab            (0,"Conducted (TAB)"),
        OTA_TRP                 (1,"OTA (TRP)"),
        ConductedTotalPower     (2,"Conducted (Total Power)");

        companion object {
            /**
             * An unknown index falls back to OTA_TRP, which is not the same constant as
             * defaultPowerType (ConductedTotalPower).
             */
            fun getPowerTypeByIdx(idx:Int):PowerType {
                for (item in values()) {
                    if(item.idx == idx)
                        return item
                }
                return OTA_TRP
            }
        }
    }

    /**
     * This object only ever passes MIMO, and the two time-alignment methods that accept it return
     * a value set by the standard type alone.
     */
    enum class AntennaType  {
        MIMO,
        IntraBandContiguousCarrierAggregation,
        IntraBandNonContiguousCarrierAggregation,
        InterBandContiguousCarrierAggregation
    }

    enum class UnitType(val idx: Int, val nameStr: String) {
        dBm            (0,"dBm"),
        WATT                 (1,"W");

        companion object {
            /**
             * An unknown index falls back to dBm, the constant whose idx is 0.
             */
            fun getUnitTypeByIdx(idx:Int):UnitType {
                for (item in values()) {
                    if(item.idx == idx)
                        return item
                }
                return dBm
            }
        }
    }


    /**
     * Lower channel-power limit, relative to the output power for the 3GPP standards: refValue - 2
     * for LTE, SA, WCDMA and for NR in FR1, refValue - 3 for NR outside FR1. Example: an output
     * power of 43 gives 41 in FR1 and 40 otherwise. RRA keeps the 0 default, which fits
     * updateLimitStandard switching the RRA minimum test off. powerType and profileIdx do not
     * change the result.
     */
    private fun getCPLimitMin(techType: TechType, standardType: StandardType, powerType : PowerType, refValue : Float, profileBandInNR : Int, profileIdx : Int) : Float{
        var retVal = defaultFValue
        when (techType) {
            // SA shares the LTE rows here; this method does not read the profile, so the forced SA
            // profile index has no effect on the minimum.
            TechType.LTE_SETUP, TechType.SA_SETUP -> {
                when (standardType) {
                    StandardType.RRA -> {
                    }
                    StandardType._3GPP_A, StandardType._3GPP_B -> { retVal = refValue - 2.0f }
                    else -> {}
                }
            }
            TechType.NR5G_SETUP -> {
                when (standardType) {
                    StandardType.RRA -> {
                    }
                    StandardType._3GPP_A, StandardType._3GPP_B -> {
                        // profileBandInNR only carries a real band for NR; updateLimitStandard
                        // passes -1 for every other technology, and -1 never equals FR1.
                        if(profileBandInNR == ParameterDefineByProfileTable.IStandardProfileBand.FR1){
                            retVal = refValue - 2.0f
                        }
                        else{
                            // Any band value other than FR1 takes the wider window of refValue -
                            // 3.
                            retVal = refValue - 3.0f
                        }
                    }
                    else -> {}
                }
            }
            TechType.WCDMA_SETUP -> {
                when (standardType) {
                    StandardType.RRA -> {
                    }
                    StandardType._3GPP_A, StandardType._3GPP_B -> { retVal = refValue - 2.0f }
                    else -> {}
                }
            }
            else -> {}
        }
        return retVal
    }
    /**
     * Upper channel-power limit. For the 3GPP standards it is refValue + 2 (refValue + 3 for NR
     * outside FR1), mirroring getCPLimitMin so the window is symmetric around the output power.
     * RRA ignores refValue and looks up a fixed value from profileIdx, powerType and, for NR in
     * FR1, whether centerFreq lies in 4720000000..4820000000; combinations missing from a table
     * return 0.
     */
    private fun getCPLimitMax(techType: TechType, standardType: StandardType, powerType : PowerType, refValue : Float, profileBandInNR : Int, profileIdx : Int, centerFreq : Long) : Float{
        var retVal = defaultFValue
        when (techType) {
            TechType.LTE_SETUP, TechType.SA_SETUP -> {
                when (standardType) {
                    StandardType.RRA -> {
                       // LTE and SA RRA maximums exist only for profiles 2 to 5; profile 0, 1 or
                       // anything above 5 leaves 0. SA always arrives with profile 3, so SA under
                       // RRA always gets 49.03.
                       when (profileIdx) {
                            2  -> retVal = 46.02f
                            3  -> retVal = 49.03f
                            4  -> retVal = 50.79f
                            5  -> retVal = 52.04f
                            else -> {}
                        }
                    }
                    StandardType._3GPP_A, StandardType._3GPP_B -> { retVal = refValue + 2.0f }
                    else -> {}
                }
            }
            TechType.NR5G_SETUP -> {
                when (standardType) {
                    StandardType.RRA -> {
                        if(profileBandInNR == ParameterDefineByProfileTable.IStandardProfileBand.FR1){
                            // A closed range: both 4720000000 and 4820000000 themselves select the
                            // first table set; any other centre frequency, including 0, uses the
                            // second set further down.
                            if(centerFreq in 4720000000L..4820000000L){
                                when (powerType) {
                                    PowerType.ConductedTab              -> {
                                        // This TAB table has no entries for profiles 4 or 6, so
                                        // those return 0 and, through the OTA branch, stay 0 for
                                        // OTA_TRP as well.
                                        when (profileIdx) {
                                            3  -> retVal = 30.00f
                                            5  -> retVal = 33.01f
                                            7  -> retVal = 34.77f
                                            8  -> retVal = 36.02f
                                            9  -> retVal = 36.99f
                                            10 -> retVal = 37.78f
                                            11 -> retVal = 38.45f
                                            12 -> retVal = 39.03f
                                            13 -> retVal = 39.54f
                                            14 -> retVal = 40.00f
                                            else -> {}
                                        }
                                    }
                                    PowerType.ConductedTotalPower       -> {
                                        // Same profile keys as the TAB table above; every
                                        // total-power value is the TAB value plus a constant 9.03,
                                        // e.g. 30.00 versus 39.03 for profile 3. The OTA branch
                                        // adds 9.0 instead, so OTA and total power are not
                                        // interchangeable.
                                        when (profileIdx) {
                                            3  -> retVal = 39.03f
                                            5  -> retVal = 42.04f
                                            7  -> retVal = 43.80f
                                            8  -> retVal = 45.05f
                                            9  -> retVal = 46.02f
                                            10 -> retVal = 46.81f
                                            11 -> retVal = 47.48f
                                            12 -> retVal = 48.06f
                                            13 -> retVal = 48.57f
                                            14 -> retVal = 49.03f
                                            else -> {}
                                        }
                                    }
                                    // The recursive call with ConductedTab reuses the TAB table
                                    // for the same centre-frequency range and cannot recurse
                                    // again, since powerType is no longer OTA_TRP. Example:
                                    // profile 3 in range gives 30.00 + 9 = 39.00, while profile 4
                                    // in range finds no TAB entry, returns 0 and the offset is
                                    // skipped, so OTA also gets 0.
                                    PowerType.OTA_TRP                   -> {
                                        // OTA limit is the conducted TAB limit plus 9 dB
                                        retVal = getCPLimitMax(techType, standardType, PowerType.ConductedTab, refValue, profileBandInNR, profileIdx, centerFreq)
                                        // Comparing with the 0 default separates a missing TAB
                                        // entry from a real one, so the 9 is only added to a found
                                        // limit.
                                        val bconTotalPw = retVal != defaultFValue
                                        if(bconTotalPw == true) retVal += 9.0f
                                    }
                                }
                            }
                            else{
                                when (powerType) {
                                    PowerType.ConductedTab            -> {
                                        // Outside the 4720000000..4820000000 range the TAB table
                                        // also covers profile 4 (37.78), and every profile present
                                        // in both tables sits 6.02 higher here, e.g. profile 3
                                        // gives 36.02 versus 30.00.
                                        when (profileIdx) {
                                            3  -> retVal = 36.02f
                                            4  -> retVal = 37.78f
                                            5  -> retVal = 39.03f
                                            7  -> retVal = 40.79f
                                            8  -> retVal = 42.04f
                                            9  -> retVal = 43.01f
                                            10 -> retVal = 43.80f
                                            11 -> retVal = 44.47f
                                            12 -> retVal = 45.05f
                                            13 -> retVal = 45.56f
                                            14 -> retVal = 46.02f
                                            else -> {}
                                        }
                                    }
                                    // Again each total-power value equals the TAB value of the
                                    // same profile plus 9.03, e.g. profile 4: 37.78 versus 46.81.
                                    PowerType.ConductedTotalPower       -> {
                                        when (profileIdx) {
                                            3  -> retVal = 45.05f
                                            4  -> retVal = 46.81f
                                            5  -> retVal = 48.06f
                                            7  -> retVal = 49.82f
                                            8  -> retVal = 51.07f
                                            9  -> retVal = 52.04f
                                            10 -> retVal = 52.83f
                                            11 -> retVal = 53.50f
                                            12 -> retVal = 54.08f
                                            13 -> retVal = 54.59f
                                            14 -> retVal = 55.05f
                                            else -> {}
                                        }
                                    }
                                    // Same rule as in range, now over the wider TAB table: profile
                                    // 4 gives 37.78 + 9 = 46.78, profile 6 still has no entry and
                                    // stays 0.
                                    PowerType.OTA_TRP                   -> {
                                        // OTA limit is the conducted TAB limit plus 9 dB
                                        retVal = getCPLimitMax(techType, standardType, PowerType.ConductedTab, refValue, profileBandInNR, profileIdx, centerFreq)
                                        val bconTotalPw = retVal != defaultFValue
                                        if(bconTotalPw == true) retVal += 9.0f
                                    }
                                }
                            }
                        }
                        else{
                            // NR outside FR1 under RRA: ConductedTab has no limit and keeps 0,
                            // while OTA_TRP shares the total-power table without the +9 used in
                            // FR1.
                            when (powerType) {
                                PowerType.ConductedTab            -> {
                                }
                                PowerType.ConductedTotalPower, PowerType.OTA_TRP       -> {
                                    when (profileIdx) {
                                        // Profile 9 is listed but explicitly set to the 0 default,
                                        // giving the same result as an unlisted profile.
                                        9  -> retVal = defaultFValue
                                        14 -> retVal = 43.01f
                                        16 -> retVal = 46.02f
                                        19 -> retVal = 49.03f
                                        else -> {}
                                    }
                                }
                            }
                        }
                    }
                    // Same +2/+3 spread as the minimum, so for output power 43 the FR1 window is
                    // 41..45 and outside FR1 it is 40..46.
                    StandardType._3GPP_A, StandardType._3GPP_B -> {
                        if(profileBandInNR == ParameterDefineByProfileTable.IStandardProfileBand.FR1){
                            retVal = refValue + 2.0f
                        }
                        else{
                            retVal = refValue + 3.0f
                        }
                    }
                    else -> {}
                }
            }
            TechType.WCDMA_SETUP -> {
                when (standardType) {
                    // WCDMA under RRA uses one fixed maximum for every profile and power type.
                    StandardType.RRA -> { retVal = 46.02f }
                    StandardType._3GPP_A, StandardType._3GPP_B -> { retVal = refValue + 2.0f }
                    else -> {}
                }
            }
            else -> {}
        }
        return retVal
    }
    /**
     * The maximum occupied bandwidth comes from the profile alone: whatever
     * ParameterDefineSettingCSA.getHzUnitByProfile returns for profileIdx, converted with
     * toLong(). Standard and power type do not change it, technologies other than the four listed
     * get 0L, and SA always asks for profile 3 because updateLimitStandard forces it.
     */
    private fun getOBWMax(techType: TechType, standardType: StandardType, powerType : PowerType, profileIdx : Int) : Long {
        var retVal = defaultLValue
        when (techType) {
            TechType.LTE_SETUP, TechType.SA_SETUP, TechType.NR5G_SETUP, TechType.WCDMA_SETUP -> {
                retVal = ParameterDefineSettingCSA.getHzUnitByProfile(profileIdx).toLong()
            }
            else -> {}
        }
        return retVal
    }
    /**
     * Absolute ACLR limit chosen by stepping down output-power thresholds; each when checks the
     * highest threshold first and the first true branch wins. All thresholds are strict, so
     * exactly 38.0 drops to the next row. The result has no offset parameter, so
     * updateLimitStandard writes the same value for every ACLR offset.
     */
    private fun getACLRAbsLimit(techType: TechType, standardType: StandardType, powerType : PowerType, refValue : Float, profileBandInNR : Int) : Float{
        var retVal = defaultFValue
        when (techType) {
            TechType.LTE_SETUP, TechType.SA_SETUP -> {
                when (standardType) {
                    StandardType.RRA -> {
                    }
                    StandardType._3GPP_A -> {
                        retVal = when {
                            // Example for LTE or SA under _3GPP_A: 40 gives -13, 30 gives -25, 22
                            // gives -32, and 20 or below gives -50, since 20 is not greater than
                            // 20.
                            refValue > 38.0f -> -13.0f
                            refValue > 24.0f -> -25.0f
                            refValue > 20.0f -> -32.0f
                            else -> -50.0f
                        }
                    }
                    StandardType._3GPP_B -> {
                        retVal = when {
                            // _3GPP_B differs from _3GPP_A only in the top row, -15 instead of
                            // -13.
                            refValue > 38.0f -> -15.0f
                            refValue > 24.0f -> -25.0f
                            refValue > 20.0f -> -32.0f
                            else -> -50.0f
                        }
                    }
                    else -> {}
                }
            }
            TechType.NR5G_SETUP -> {
                when (standardType) {
                    StandardType.RRA -> {
                        // NR under RRA outside FR1 has an empty branch and keeps 0.
                        if(profileBandInNR == ParameterDefineByProfileTable.IStandardProfileBand.FR1){
                            when (powerType) {
                                PowerType.ConductedTab              -> {
                                    retVal = when {
                                        refValue > 38.0f -> -15.0f
                                        refValue > 24.0f -> -25.0f
                                        else -> -32.0f
                                    }
                                }
                                // Total power and OTA share one scale with higher thresholds (47
                                // and 33) than the TAB scale (38 and 24); e.g. an output power of
                                // 40 gives -16 here but -15 under ConductedTab.
                                PowerType.ConductedTotalPower, PowerType.OTA_TRP    -> {
                                    retVal = when {
                                        refValue > 47.0f -> -6.0f
                                        refValue > 33.0f -> -16.0f
                                        else -> -23.0f
                                    }
                                }
                            }
                        }
                        else{
                        }
                    }
                    StandardType._3GPP_A -> {
                        if(profileBandInNR == ParameterDefineByProfileTable.IStandardProfileBand.FR1){
                            when (powerType) {
                                PowerType.ConductedTab              -> {
                                    retVal = when {
                                        refValue > 38.0f -> -13.0f
                                        refValue > 24.0f -> -25.0f
                                        else -> -32.0f
                                    }
                                }
                                PowerType.ConductedTotalPower, PowerType.OTA_TRP    -> {
                                    retVal = when {
                                        // The _3GPP_A total-power top row is -4, against -6 for
                                        // RRA and _3GPP_B; the lower rows are identical across the
                                        // three.
                                        refValue > 47.0f -> -4.0f
                                        refValue > 33.0f -> -16.0f
                                        else -> -23.0f
                                    }
                                }
                            }
                        }
                        else{
                            // Outside FR1 both 3GPP variants use a flat -13 regardless of power
                            // type or output power.
                            retVal = -13.0f
                        }
                    }
                    StandardType._3GPP_B -> {
                        if(profileBandInNR == ParameterDefineByProfileTable.IStandardProfileBand.FR1){
                            when (powerType) {
                                PowerType.ConductedTab              -> {
                                    retVal = when {
                                        refValue > 38.0f -> -15.0f
                                        refValue > 24.0f -> -25.0f
                                        else -> -32.0f
                                    }
                                }
                                PowerType.ConductedTotalPower, PowerType.OTA_TRP    -> {
                                    retVal = when {
                                        refValue > 47.0f -> -6.0f
                                        refValue > 33.0f -> -16.0f
                                        else -> -23.0f
                                    }
                                }
                            }
                        }
                        else{
                            retVal = -13.0f
                        }
                    }
                    else -> {}
                }
            }
            TechType.WCDMA_SETUP -> {
                when (standardType) {
                    StandardType.RRA -> {
                    }
                    // WCDMA has no -50 row: anything at or below 24 gives -32.
                    StandardType._3GPP_A -> {
                        retVal = when {
                            refValue > 38.0f -> -13.0f
                            refValue > 24.0f -> -25.0f
                            else -> -32.0f
                        }
                    }
                    StandardType._3GPP_B -> {
                        retVal = when {
                            refValue > 38.0f -> -15.0f
                            refValue > 24.0f -> -25.0f
                            else -> -32.0f
                        }
                    }
                    else -> {}
                }
            }
            else -> {}
        }
        return retVal
    }
    /**
     * Relative ACLR limit. Only WCDMA distinguishes offsets: offset 0 gets the first value and
     * every later offset a value 5 lower. NR ignores the standard and returns -45 in FR1 and -28
     * elsewhere; LTE and SA depend on the standard only. Output power is not a parameter, so it
     * never changes this limit.
     */
    private fun getACLRRelLimit(techType: TechType, standardType: StandardType, powerType : PowerType, offsetIdx : Int, profileBandInNR : Int) : Float{
        var retVal = defaultFValue
        when (techType) {
            TechType.LTE_SETUP, TechType.SA_SETUP -> {
                when (standardType) {
                    StandardType.RRA -> { retVal = -44.2f }
                    StandardType._3GPP_A, StandardType._3GPP_B -> { retVal = -45.0f }
                    else -> {}
                }
            }
            TechType.NR5G_SETUP -> {
                retVal = if(profileBandInNR == ParameterDefineByProfileTable.IStandardProfileBand.FR1) -45.0f else -28.0f
            }
            TechType.WCDMA_SETUP -> {
                when (standardType) {
                    StandardType.RRA -> {
                        // Example under RRA: offset 0 gives -44.2, offsets 1, 2 and onward give
                        // -49.2; under 3GPP the pair is -45 and -50.
                        retVal = when(offsetIdx) {0 -> {-44.2f} else -> {-49.2f} }
                    }
                    StandardType._3GPP_A, StandardType._3GPP_B -> { retVal = when(offsetIdx) {0 -> {-45.0f} else -> {-50.0f} } }
                    else -> {}
                }
            }
            else -> {}
        }
        return retVal
    }
    /**
     * Absolute spectrum-emission-mask limit at the start of domain offsetIdx. Selection goes
     * technology, then standard (for NR also the FR1 band and power type, for LTE/SA 3GPP also the
     * profile), then an output-power row, then the offset column; an offset beyond the listed
     * columns takes the else column. Some cells are fixed, others follow refValue, and some of
     * those are floored. updateLimitStandard calls this and getSEMAbsStopLimit with identical
     * arguments for each domain index.
     */
    private fun getSEMAbsStartLimit(techType: TechType, standardType: StandardType, powerType : PowerType, refValue : Float, offsetIdx : Int, centerFreq : Long, profileBandInNR : Int, profileIdx : Int) : Float{
        var retVal = defaultFValue
        when (techType) {
            TechType.LTE_SETUP, TechType.SA_SETUP -> {
                when (standardType) {
                    // LTE/SA under RRA has three power rows with strict thresholds; example: 22
                    // gives -28.5 at offset 0 and -35.5 at offset 3, and 20 drops to the
                    // -34.5/-40.5 row.
                    StandardType.RRA -> { retVal = when {
                        refValue > 24.0f -> when(offsetIdx) {
                            0 -> -5.5f
                            else -> -12.5f }
                        refValue > 20.0f -> when(offsetIdx) {
                            0 -> -28.5f
                            else -> -35.5f }
                        else -> when(offsetIdx) {
                            0 -> -34.5f
                            else -> -40.5f }
                    }}
                    StandardType._3GPP_A, StandardType._3GPP_B -> {
                        // The profile selects the table: 0 and 1 have their own, any other
                        // profile, including SA's forced 3, uses the else table whose offsets 1
                        // and above share one column.
                        when (profileIdx) {
                            0 -> {
                                when  {
                                    refValue > 38.0f -> {
                                        when (offsetIdx) {
                                            0 -> retVal = -1.0f
                                            1 -> retVal = -11.0f
                                            else -> {
                                                // Offsets 2 and up at high power: _3GPP_A gives -13;
                                                // _3GPP_B gives -15 when centerFreq is at least
                                                // 1000000000 and -16 below that, so a centre
                                                // frequency of exactly 1000000000 takes -15.
                                                retVal = if(standardType == StandardType._3GPP_A) {-13.0f} else {
                                                    if(centerFreq >= 1000000000L) {-15.0f} else {-16.0f}
                                                }
                                            }
                                        }
                                    }
                                    // Above 31 and up to 38 the first two offsets track the output
                                    // power: 35 gives -10 at offset 0 and -20 at offset 1, while
                                    // later offsets stay at -25.
                                    refValue > 31.0f -> {
                                        when (offsetIdx) {
                                            0 -> retVal = refValue - 45.0f
                                            1 -> retVal = refValue - 55.0f
                                            else -> retVal = -25.0f
                                        }
                                    }
                                    refValue > 24.0f -> {
                                        when (offsetIdx) {
                                            0 -> retVal = -14.0f
                                            1 -> retVal = -24.0f
                                            else -> retVal = -25.0f
                                        }
                                    }
                                    // This row has no separate offset-1 column: every offset above
                                    // 0 gets -31.
                                    refValue > 20.0f -> {
                                        when (offsetIdx) {
                                            0 -> retVal = -21.0f
                                            else -> retVal = -31.0f
                                        }
                                    }
                                    // Down to 2 inclusive, offsets 2 and up follow the power, e.g.
                                    // 10 gives 10 - 52 = -42; below 2 they are fixed at -50, which
                                    // meets the formula at 2.
                                    refValue >= 2.0f -> {
                                        when (offsetIdx) {
                                            0 -> retVal = -30.0f
                                            1 -> retVal = -36.0f
                                            else -> retVal = refValue - 52.0f
                                        }
                                    }
                                    else -> {
                                        when (offsetIdx) {
                                            0 -> retVal = -30.0f
                                            1 -> retVal = -36.0f
                                            else -> retVal = -50.0f
                                        }
                                    }
                                }
                            }
                            1 -> {
                                when  {
                                    refValue > 38.0f -> {
                                        when (offsetIdx) {
                                            0 -> retVal = -5.0f
                                            1 -> retVal = -15.0f
                                            else -> {
                                                retVal = if(standardType == StandardType._3GPP_A) {-13.0f} else {
                                                    if(centerFreq >= 1000000000L) {-15.0f} else {-16.0f}
                                                }
                                            }
                                        }
                                    }
                                    // Profile 1 mirrors profile 0 with the first two offsets 4
                                    // lower, and its offset-2 column has a floor of -25: 35 gives
                                    // 35 - 59 = -24, but 32 gives -27, raised to -25.
                                    refValue > 31.0f -> {
                                        when (offsetIdx) {
                                            0 -> retVal = refValue - 49.0f
                                            1 -> retVal = refValue - 59.0f
                                            else -> {
                                                retVal = if(refValue - 59.0f < -25.0f) -25.0f else refValue - 59.0f
                                            }
                                        }
                                    }
                                    // In this row offset 1 and every later offset share -28.
                                    refValue > 24.0f -> {
                                        when (offsetIdx) {
                                            0 -> retVal = -18.0f
                                            else -> retVal = -28.0f
                                        }
                                    }
                                    refValue > 20.0f -> {
                                        when (offsetIdx) {
                                            0 -> retVal = -25.0f
                                            else -> retVal = -35.0f
                                        }
                                    }
                                    refValue >= 2.0f -> {
                                        when (offsetIdx) {
                                            0 -> retVal = -34.0f
                                            1 -> retVal = -40.0f
                                            else -> retVal = refValue - 52.0f
                                        }
                                    }
                                    else -> {
                                        when (offsetIdx) {
                                            0 -> retVal = -34.0f
                                            1 -> retVal = -40.0f
                                            else -> retVal = -50.0f
                                        }
                                    }
                                }
                            }
                            else -> {
                                // Other profiles have only two columns, offset 0 and the rest;
                                // e.g. output power 35 gives 35 - 53 = -18 at offset 0 and 35 - 60
                                // = -25 at every other offset, with no floor.
                                retVal = when {
                                    refValue > 38.0f -> {
                                        when (offsetIdx) {
                                            0 -> -7.0f
                                            else -> -14.0f
                                        }
                                    }
                                    refValue > 31.0f -> {
                                        when (offsetIdx) {
                                            0 -> refValue - 53.0f
                                            else -> refValue - 60.0f
                                        }
                                    }
                                    refValue > 24.0f -> when (offsetIdx) {
                                        0 -> -22.0f
                                        else -> -29.0f
                                    }
                                    refValue > 20.0f -> when (offsetIdx) {
                                        0 -> -30.0f
                                        else -> -37.0f
                                    }
                                    else -> when (offsetIdx) {
                                        0 -> -36.0f
                                        else -> -42.0f
                                    }
                                }
                            }
                        }
                    }
                    else -> {}
                }
            }
            TechType.NR5G_SETUP -> {
                // For NR the FR1 check comes before the standard; any band other than FR1 goes to
                // the short table at the end of this branch, where output power is not used.
                if(profileBandInNR == ParameterDefineByProfileTable.IStandardProfileBand.FR1){
                    when (standardType) {
                        StandardType.RRA -> {
                            when (powerType) {
                                PowerType.ConductedTab              -> {
                                    retVal = when {
                                        refValue > 38.0f -> {
                                            when (offsetIdx) {
                                                0 -> -7.0f
                                                1 -> -14.0f
                                                else -> -15.0f
                                            }
                                        }
                                        // The -25 floor only takes effect for output powers above
                                        // 31 and below 35: 33 gives 33 - 60 = -27, raised to -25,
                                        // while 36 gives -24.
                                        refValue > 31.0f -> {
                                            when (offsetIdx) {
                                                0 -> refValue - 53.0f
                                                1 -> refValue - 60.0f
                                                else -> {
                                                    if(refValue - 60.0f < -25.0f) -25.0f
                                                    else refValue - 60.0f
                                                }
                                            }
                                        }
                                        refValue > 24.0f -> when (offsetIdx) {
                                            0 -> -22.0f
                                            else -> -29.0f
                                        }
                                        else -> when (offsetIdx) {
                                            0 -> -30.0f
                                            else -> -37.0f
                                        }
                                    }
                                }
                                PowerType.ConductedTotalPower, PowerType.OTA_TRP    -> {
                                    retVal = when {
                                        // Total power and OTA use thresholds 47, 40 and 33;
                                        // example: 45 gives 45 - 44 = 1 at offset 0, 45 - 51 = -6
                                        // at offset 1 and -6 at offset 2.
                                        refValue > 47.0f -> {
                                            when (offsetIdx) {
                                                0 -> 2.0f
                                                1 -> -5.0f
                                                else -> -6.0f
                                            }
                                        }
                                        refValue > 40.0f -> {
                                            when (offsetIdx) {
                                                0 -> refValue - 44.0f
                                                1 -> refValue - 51.0f
                                                else -> {
                                                    if(refValue - 51.0f < -16.0f) -16.0f
                                                    else refValue - 51.0f
                                                }
                                            }
                                        }
                                        refValue > 33.0f -> when (offsetIdx) {
                                            0 -> -13.0f
                                            else -> -20.0f
                                        }
                                        else -> when (offsetIdx) {
                                            0 -> -21.0f
                                            else -> -28.0f
                                        }
                                    }
                                }
                            }
                        }
                        // Both 3GPP variants share these rows; the only split by variant and
                        // centre frequency is in the last column of the top row.
                        StandardType._3GPP_A, StandardType._3GPP_B -> {
                            when (powerType) {
                                PowerType.ConductedTab              -> {
                                    retVal = when {
                                        refValue > 38.0f -> {
                                            when (offsetIdx) {
                                                0 -> -7.0f
                                                1 -> -14.0f
                                                else -> {if(standardType == StandardType._3GPP_A) {-13.0f} else {
                                                    if(centerFreq >= 1000000000L) {-15.0f} else {-16.0f}
                                                }}
                                            }
                                        }
                                        refValue > 31.0f -> {
                                            when (offsetIdx) {
                                                0 -> refValue - 53.0f
                                                1 -> refValue - 60.0f
                                                else -> {
                                                    if(refValue - 60.0f < -25.0f) -25.0f
                                                    else refValue - 60.0f
                                                }
                                            }
                                        }
                                        refValue > 24.0f -> when (offsetIdx) {
                                            0 -> -22.0f
                                            else -> -29.0f
                                        }
                                        else -> when (offsetIdx) {
                                            0 -> -30.0f
                                            else -> -37.0f
                                        }
                                    }
                                }
                                PowerType.ConductedTotalPower, PowerType.OTA_TRP    -> {
                                    retVal = when {
                                        refValue > 47.0f -> {
                                            when (offsetIdx) {
                                                0 -> 2.0f
                                                1 -> -5.0f
                                                else -> {if(standardType == StandardType._3GPP_A) {-4.0f} else {
                                                    if(centerFreq >= 1000000000L) {-6.0f} else {-7.0f}
                                                }}
                                            }
                                        }
                                        refValue > 40.0f -> {
                                            when (offsetIdx) {
                                                0 -> refValue - 44.0f
                                                1 -> refValue - 51.0f
                                                else -> {
                                                    if(refValue - 51.0f < -16.0f) -16.0f
                                                    else refValue - 51.0f
                                                }
                                            }
                                        }
                                        refValue > 33.0f -> when (offsetIdx) {
                                            0 -> -13.0f
                                            else -> -20.0f
                                        }
                                        else -> when (offsetIdx) {
                                            0 -> -21.0f
                                            else -> -28.0f
                                        }
                                    }
                                }
                            }
                        }
                        else -> {}
                    }
                }
                else{
                    // Outside FR1 the output power is ignored: RRA uses -5 at offset 0 and -13
                    // after it; the 3GPP variants differ only from offset 2 on, where _3GPP_A
                    // stays at -13 and _3GPP_B returns to -5.
                    when (standardType) {
                        StandardType.RRA -> {
                            retVal = when (offsetIdx) {
                                0    -> -5.0f
                                else -> -13.0f
                            }
                        }
                        StandardType._3GPP_A, StandardType._3GPP_B -> {
                            retVal = when (offsetIdx) {
                                0    -> -5.0f
                                1    -> -13.0f
                                else -> if(standardType == StandardType._3GPP_A) {-13.0f} else {-5.0f}
                            }

                        }
                        else -> {}
                    }
                }
            }
            TechType.WCDMA_SETUP -> {
                when (standardType) {
                    StandardType.RRA -> {
                        // WCDMA RRA compares with >= while the 3GPP tables below use >, so an
                        // output power of exactly 43 takes the top RRA row but the second 3GPP
                        // row.
                        if(refValue >= 43.0f){
                            when(offsetIdx) {
                                0, 1-> {retVal = -12.5f}
                                else -> {retVal = -11.5f}
                            }
                        }
                        else if(refValue >= 39.0f){
                            when(offsetIdx) {
                                0, 1-> {retVal = -12.5f}
                                2-> {retVal = -11.5f}
                                else -> {retVal = refValue - 54.5f}
                            }
                        }
                        else if(refValue >= 31.0f){
                            // Example at 35: offsets 0 and 1 give -16.5, offset 2 gives -15.5 and
                            // offset 3 onward gives -19.5.
                            when(offsetIdx) {
                                0, 1-> {retVal = refValue - 51.5f}
                                2-> {retVal = refValue - 50.5f}
                                else -> {retVal = refValue -  54.5f}
                            }
                        }
                        else{
                            when(offsetIdx) {
                                0, 1-> {retVal = -20.5f}
                                2-> {retVal = -19.5f}
                                else -> {retVal = -23.5f}
                            }
                        }
                    }
                    // _3GPP_A has four column groups: offsets 0 and 1, offset 2, offset 3, and the
                    // rest; above 43 offset 4 onward shares the offset-3 value of -13.
                    StandardType._3GPP_A -> {
                        if(refValue > 43.0f){
                            when(offsetIdx) {
                                0, 1-> {retVal = -14.0f}
                                2-> {retVal = -26.0f}
                                else -> {retVal = -13.0f}
                            }
                        }
                        else if(refValue > 39.0f){
                            when(offsetIdx) {
                                0, 1-> {retVal = -14.0f}
                                2-> {retVal = -26.0f}
                                3-> {retVal = -13.0f}
                                else -> {retVal = refValue - 56.0f}
                            }
                        }
                        else if(refValue > 31.0f){
                            // Example at 35: offsets 0 and 1 give -18, offset 2 gives -30, offset
                            // 3 gives -17 and offset 4 onward gives -21.
                            when(offsetIdx) {
                                0, 1-> {retVal = refValue - 53.0f}
                                2-> {retVal = refValue - 65.0f}
                                3-> {retVal = refValue -  52.0f}
                                else -> {retVal = refValue -  56.0f}
                            }
                        }
                        else{
                            when(offsetIdx) {
                                0, 1-> {retVal = -22.0f}
                                2-> {retVal = -34.0f}
                                3-> {retVal = -21.0f}
                                else -> {retVal = -25.0f}
                            }
                        }
                    }
                    // _3GPP_B repeats the _3GPP_A WCDMA table value for value; offsets 0 and 1 are
                    // separate cases holding the same number.
                    StandardType._3GPP_B -> {
                        if(refValue > 43.0f){
                            when(offsetIdx) {
                                0   -> {retVal = -14.0f}
                                1-> {retVal = -14.0f}
                                2-> {retVal = -26.0f}
                                else -> {retVal = -13.0f}
                            }
                        }
                        else if(refValue > 39.0f){
                            when(offsetIdx) {
                                0   -> {retVal = -14.0f}
                                1-> {retVal = -14.0f}
                                2-> {retVal = -26.0f}
                                3-> {retVal = -13.0f}
                                else -> {retVal = refValue - 56.0f}
                            }
                        }
                        else if(refValue > 31.0f){
                            when(offsetIdx) {
                                0   -> {retVal = refValue - 53.0f}
                                1-> {retVal = refValue - 53.0f}
                                2-> {retVal = refValue - 65.0f}
                                3-> {retVal = refValue -  52.0f}
                                else -> {retVal = refValue -  56.0f}
                            }
                        }
                        else{
                            when(offsetIdx) {
                                0   -> {retVal = -22.0f}
                                1-> {retVal = -22.0f}
                                2-> {retVal = -34.0f}
                                3-> {retVal = -21.0f}
                                else -> {retVal = -25.0f}
                            }
                        }
                    }
                    else -> {}
                }
            }
            else -> {}
        }
        return retVal
    }
    /**
     * Absolute limit at the stop end of each spectrum-emission-mask domain, with the same
     * branching as getSEMAbsStartLimit. In the LTE, SA and NR FR1 tables offset 0 takes the value
     * the start table gives offset 1, e.g. LTE/SA 3GPP profile 0 above 38 gives -11 at both
     * offsets instead of -1 then -11. WCDMA and NR outside FR1 follow their own patterns,
     * described below.
     */
    private fun getSEMAbsStopLimit(techType: TechType, standardType: StandardType, powerType : PowerType, refValue : Float, offsetIdx : Int, centerFreq : Long, profileBandInNR : Int, profileIdx : Int) : Float{
        var retVal = defaultFValue
        when (techType) {
            TechType.LTE_SETUP, TechType.SA_SETUP -> {
                when (standardType) {
                    // Both offset branches of each RRA row hold the same value, so for LTE/SA
                    // under RRA the stop limit depends only on the output-power row.
                    StandardType.RRA -> { retVal = when {
                        refValue > 24.0f -> when(offsetIdx) {
                            0 -> -12.5f
                            else -> -12.5f }
                        refValue > 20.0f -> when(offsetIdx) {
                            0 -> -35.5f
                            else -> -35.5f }
                        else -> when(offsetIdx) {
                            0 -> -40.5f
                            else -> -40.5f }
                    }}
                    StandardType._3GPP_A, StandardType._3GPP_B -> {
                        // Same profile split as the start table: 0, 1, and every other profile
                        // including SA's forced 3.
                        when (profileIdx) {
                            0 -> {
                                when {
                                    refValue > 38.0f -> {
                                        when (offsetIdx) {
                                            0 -> retVal = -11.0f
                                            1 -> retVal = -11.0f
                                            else -> {
                                                retVal = if(standardType == StandardType._3GPP_A) {-13.0f} else {
                                                    if(centerFreq >= 1000000000L) {-15.0f} else {-16.0f} }
                                            }
                                        }
                                    }
                                    refValue > 31.0f -> {
                                        when (offsetIdx) {
                                            0 -> retVal = refValue - 55.0f
                                            1 -> retVal = refValue - 55.0f
                                            else -> retVal = -25.0f
                                        }
                                    }
                                    refValue > 24.0f -> {
                                        when (offsetIdx) {
                                            0 -> retVal = -24.0f
                                            1 -> retVal = -24.0f
                                            else -> retVal = -25.0f
                                        }
                                    }
                                    refValue > 20.0f -> {
                                        when (offsetIdx) {
                                            0 -> retVal = -31.0f
                                            1 -> retVal = -31.0f
                                            else -> retVal = -31.0f
                                        }
                                    }
                                    // As in the start table, offsets 2 and up follow refValue - 52
                                    // down to an output power of 2 and are fixed at -50 below it.
                                    refValue >= 2.0f -> {
                                        when (offsetIdx) {
                                            0 -> retVal = -36.0f
                                            1 -> retVal = -36.0f
                                            else -> retVal = refValue - 52.0f
                                        }
                                    }
                                    else -> {
                                        when (offsetIdx) {
                                            0 -> retVal = -36.0f
                                            1 -> retVal = -36.0f
                                            else -> retVal = -50.0f
                                        }
                                    }
                                }
                            }
                            1 -> {
                                when {
                                    refValue > 38.0f -> {
                                        when (offsetIdx) {
                                            0 -> retVal = -15.0f
                                            1 -> retVal = -15.0f
                                            else -> {
                                                retVal = if(standardType == StandardType._3GPP_A) {-13.0f} else {
                                                    if(centerFreq >= 1000000000L) {-15.0f} else {-16.0f} }
                                            }
                                        }
                                    }
                                    refValue > 31.0f -> {
                                        when (offsetIdx) {
                                            0 -> retVal = refValue - 59.0f
                                            1 -> retVal = refValue - 59.0f
                                            else -> {
                                                // Same -25 floor as the start table: 32 gives 32 -
                                                // 59 = -27, raised to -25, while 35 gives -24.
                                                retVal = if(refValue - 59.0f < -25.0f) -25.0f
                                                else refValue - 59.0f
                                            }
                                        }
                                    }
                                    refValue > 24.0f -> {
                                        when (offsetIdx) {
                                            0 -> retVal = -28.0f
                                            1 -> retVal = -28.0f
                                            else -> retVal = -28.0f
                                        }
                                    }
                                    refValue > 20.0f -> {
                                        when (offsetIdx) {
                                            0 -> retVal = -35.0f
                                            1 -> retVal = -35.0f
                                            else -> retVal = -35.0f
                                        }
                                    }
                                    refValue >= 2.0f -> {
                                        when (offsetIdx) {
                                            0 -> retVal = -40.0f
                                            1 -> retVal = -40.0f
                                            else -> retVal = refValue - 52.0f
                                        }
                                    }
                                    else -> {
                                        when (offsetIdx) {
                                            0 -> retVal = -40.0f
                                            1 -> retVal = -40.0f
                                            else -> retVal = -50.0f
                                        }
                                    }
                                }
                            }
                            else -> {
                                // Every output-power row here gives the same value to all offsets,
                                // so the stop limit for these profiles depends on output power
                                // only.
                                retVal = when  {
                                        refValue > 38.0f -> {
                                            when (offsetIdx) {
                                                0 -> -14.0f
                                                else -> -14.0f
                                            }
                                        }
                                        refValue > 31.0f -> {
                                            when (offsetIdx) {
                                                0 -> refValue - 60.0f
                                                else -> refValue - 60.0f
                                            }
                                        }
                                        refValue > 24.0f -> {
                                            when (offsetIdx) {
                                                0 -> -29.0f
                                                else -> -29.0f
                                            }
                                        }
                                        refValue > 20.0f -> {
                                            when (offsetIdx) {
                                                0 -> -37.0f
                                                else -> -37.0f
                                            }
                                        }
                                        else -> {
                                            when (offsetIdx) {
                                                0 -> -42.0f
                                                else -> -42.0f
                                            }
                                        }
                                    }
                                }
                        }
                    }
                    else -> {}
                }
            }
            TechType.NR5G_SETUP -> {
                if(profileBandInNR == ParameterDefineByProfileTable.IStandardProfileBand.FR1){
                    when (standardType) {
                        StandardType.RRA -> {
                            when (powerType) {
                                PowerType.ConductedTab              -> {
                                    retVal = when {
                                        refValue > 38.0f -> {
                                            when (offsetIdx) {
                                                // Offsets 0 and 1 share one value here; offset 2 and
                                                // up keep the separate, floored column.
                                                0, 1 -> -14.0f
                                                else -> -15.0f
                                            }
                                        }
                                        refValue > 31.0f -> {
                                            when (offsetIdx) {
                                                0, 1 -> refValue - 60.0f
                                                else -> {
                                                    if(refValue - 60.0f < -25.0f) -25.0f
                                                    else refValue - 60.0f
                                                }
                                            }
                                        }
                                        refValue > 24.0f -> when (offsetIdx) {
                                            0 -> -29.0f
                                            else -> -29.0f
                                        }
                                        else -> when (offsetIdx) {
                                            0 -> -37.0f
                                            else -> -37.0f
                                        }
                                    }
                                }
                                PowerType.ConductedTotalPower, PowerType.OTA_TRP    -> {
                                    retVal = when {
                                        refValue > 47.0f -> {
                                            when (offsetIdx) {
                                                // At high total power offsets 0 and 1 share -5, and
                                                // offset 2 onward gets -6.
                                                0, 1 -> -5.0f
                                                else -> -6.0f
                                            }
                                        }
                                        refValue > 40.0f -> {
                                            when (offsetIdx) {
                                                0, 1 -> refValue - 51.0f
                                                else -> {
                                                    if(refValue - 51.0f < -16.0f) -16.0f
                                                    else refValue - 51.0f
                                                }
                                            }
                                        }
                                        refValue > 33.0f -> when (offsetIdx) {
                                            0 -> -20.0f
                                            else -> -20.0f
                                        }
                                        else -> when (offsetIdx) {
                                            0 -> -28.0f
                                            else -> -28.0f
                                        }
                                    }
                                }
                            }
                        }
                        StandardType._3GPP_A, StandardType._3GPP_B -> {
                            when (powerType) {
                                PowerType.ConductedTab              -> {
                                    retVal = when {
                                        refValue > 38.0f -> {
                                            when (offsetIdx) {
                                                // Same variant and centre-frequency split as the
                                                // start table for offsets 2 and up, while offsets 0
                                                // and 1 share -14.
                                                0, 1 -> -14.0f
                                                else -> {if(standardType == StandardType._3GPP_A) {-13.0f} else {
                                                    if(centerFreq >= 1000000000L) {-15.0f} else {-16.0f} }
                                                }
                                            }
                                        }
                                        refValue > 31.0f -> {
                                            when (offsetIdx) {
                                                0, 1 -> refValue - 60.0f
                                                else -> {
                                                    if(refValue - 60.0f < -25.0f) -25.0f
                                                    else refValue - 60.0f
                                                }
                                            }
                                        }
                                        refValue > 24.0f -> when (offsetIdx) {
                                            0 -> -29.0f
                                            else -> -29.0f
                                        }
                                        else -> when (offsetIdx) {
                                            0 -> -37.0f
                                            else -> -37.0f
                                        }
                                    }
                                }
                                PowerType.ConductedTotalPower, PowerType.OTA_TRP    -> {
                                    retVal = when {
                                        refValue > 47.0f -> {
                                            when (offsetIdx) {
                                                0, 1 -> -5.0f
                                                else -> {if(standardType == StandardType._3GPP_A) {-4.0f} else {
                                                    if(centerFreq >= 1000000000L) {-6.0f} else {-7.0f}
                                                }}
                                            }
                                        }
                                        refValue > 40.0f -> {
                                            when (offsetIdx) {
                                                0, 1 -> refValue - 51.0f
                                                else -> {
                                                    if(refValue - 51.0f < -16.0f) -16.0f
                                                    else refValue - 51.0f
                                                }
                                            }
                                        }
                                        refValue > 33.0f -> when (offsetIdx) {
                                            0 -> -20.0f
                                            else -> -20.0f
                                        }
                                        else -> when (offsetIdx) {
                                            0 -> -28.0f
                                            else -> -28.0f
                                        }
                                    }
                                }
                            }
                        }
                        else -> {}
                    }
                }
                else{
                    // Outside FR1 the stop limit follows output power with a floor, unlike the
                    // fixed start limits: refValue - 35 floored at -12, refValue - 43 floored at
                    // -20, and for _3GPP_B offsets 2 and up refValue - 33 floored at -10.
                    retVal = when (standardType) {
                        // Two unbraced if-else chains: the first else binds to the inner if, the
                        // second to the offsetIdx test. Example: output power 30 gives -5 at
                        // offset 0 and -13 elsewhere; 20 gives -15, raised to -12, and -23, raised
                        // to -20.
                        StandardType.RRA -> if (offsetIdx == 0) if(refValue - 35.0f < -12.0f) -12.0f else refValue - 35.0f
                        else if(refValue - 43.0f < -20.0f) -20.0f else refValue - 43.0f
                        StandardType._3GPP_A, StandardType._3GPP_B -> {
                            when (offsetIdx) {
                                0 -> if(refValue - 35.0f < -12.0f) -12.0f else refValue - 35.0f
                                1 -> if(refValue - 43.0f < -20.0f) -20.0f else refValue - 43.0f
                                else -> {if(standardType == StandardType._3GPP_A) {
                                    if(refValue - 43.0f < -20.0f) -20.0f else refValue - 43.0f
                                } else {
                                    // Example for _3GPP_B at offset 2: output power 30 gives -3,
                                    // and 15 gives -18, raised to -10.
                                    if(refValue - 33.0f < -10.0f) -10.0f else refValue - 33.0f
                                }}
                            }
                        }
                        else -> defaultFValue
                    }
                }
            }
            TechType.WCDMA_SETUP -> {
                when (standardType) {
                    StandardType.RRA -> {
                        // The WCDMA stop table differs from the start table at offset 1, which
                        // sits 12 below offset 0, e.g. -12.5 versus -24.5.
                        if(refValue >= 43.0f){
                            when(offsetIdx) {
                                0   -> {retVal = -12.5f}
                                1-> {retVal = -24.5f}
                                else -> {retVal = -11.5f}
                            }
                        }
                        else if(refValue >= 39.0f){
                            when(offsetIdx) {
                                0   -> {retVal = -12.5f}
                                1-> {retVal = -24.5f}
                                2-> {retVal = -11.5f}
                                else -> {retVal = refValue - 54.5f}
                            }
                        }
                        else if(refValue >= 31.0f){
                            // Example at 35: offset 0 gives -16.5, offset 1 gives -28.5, offset 2
                            // gives -15.5 and offset 3 onward gives -19.5.
                            when(offsetIdx) {
                                0   -> {retVal = refValue - 51.5f}
                                1-> {retVal = refValue - 63.5f}
                                2-> {retVal = refValue - 50.5f}
                                else -> {retVal = refValue -  54.5f}
                            }
                        }
                        else{
                            when(offsetIdx) {
                                0   -> {retVal = -20.5f}
                                1-> {retVal = -32.5f}
                                2-> {retVal = -19.5f}
                                else -> {retVal = -23.5f}
                            }
                        }
                    }
                    // Unlike the start table, the 3GPP stop tables use >= thresholds and group
                    // offsets 1 and 2 rather than 0 and 1, so at exactly 43 _3GPP_A takes the top
                    // row here but the second row in getSEMAbsStartLimit.
                    StandardType._3GPP_A -> {

                        if(refValue >= 43.0f){
                            when(offsetIdx) {
                                0   -> {retVal = -14.0f}
                                1,2-> {retVal = -26.0f}
                                else -> {retVal = -13.0f}
                            }
                        }
                        else if(refValue >= 39.0f){
                            when(offsetIdx) {
                                0   -> {retVal = -14.0f}
                                1,2-> {retVal = -26.0f}
                                3-> {retVal = -13.0f}
                                else -> {retVal = refValue - 56.0f}
                            }
                        }
                        else if(refValue >= 31.0f){
                            // Example at 35: offset 0 gives -18, offsets 1 and 2 give -30, offset
                            // 3 gives -17 and later offsets -21.
                            when(offsetIdx) {
                                0   -> {retVal = refValue - 53.0f}
                                1,2-> {retVal = refValue - 65.0f}
                                3-> {retVal = refValue -  52.0f}
                                else -> {retVal = refValue -  56.0f}
                            }
                        }
                        else{
                            when(offsetIdx) {
                                0   -> {retVal = -22.0f}
                                1,2-> {retVal = -34.0f}
                                3-> {retVal = -21.0f}
                                else -> {retVal = -25.0f}
                            }
                        }
                    }
                    // _3GPP_B repeats the _3GPP_A stop table exactly.
                    StandardType._3GPP_B -> {

                        if(refValue >= 43.0f){
                            when(offsetIdx) {
                                0   -> {retVal = -14.0f}
                                1,2-> {retVal = -26.0f}
                                else -> {retVal = -13.0f}
                            }
                        }
                        else if(refValue >= 39.0f){
                            when(offsetIdx) {
                                0   -> {retVal = -14.0f}
                                1,2-> {retVal = -26.0f}
                                3-> {retVal = -13.0f}
                                else -> {retVal = refValue - 56.0f}
                            }
                        }
                        else if(refValue >= 31.0f){
                            when(offsetIdx) {
                                0   -> {retVal = refValue - 53.0f}
                                1,2-> {retVal = refValue - 65.0f}
                                3-> {retVal = refValue -  52.0f}
                                else -> {retVal = refValue -  56.0f}
                            }
                        }
                        else{
                            when(offsetIdx) {
                                0   -> {retVal = -22.0f}
                                1,2-> {retVal = -34.0f}
                                3-> {retVal = -21.0f}
                                else -> {retVal = -25.0f}
                            }
                        }
                    }
                    else -> {}
                }
            }
            else -> {}
        }
        return retVal
    }
    /**
     * Spurious-emission limit for one range, chosen from the range's stop frequency rather than
     * the output power, which is not a parameter. updateLimitStandard calls it once per range with
     * that range's STOP_FREQ.
     */
    private fun getSELimit(techType: TechType, standardType: StandardType, powerType : PowerType, stopFreq : Long, profileBandInNR : Int) : Float{
        var retVal = defaultFValue
        when (techType) {
            TechType.WCDMA_SETUP, TechType.LTE_SETUP, TechType.SA_SETUP -> {
                when (standardType) {
                    // RRA and _3GPP_A use a flat -13 for WCDMA, LTE and SA, whatever the
                    // frequency.
                    StandardType.RRA, StandardType._3GPP_A -> { retVal = -13.0f }
                    StandardType._3GPP_B -> {
                        retVal = when {
                            // Only _3GPP_B splits by frequency here: 9000 up to but excluding
                            // 1000000000 gives -36, anything else below 20000000000 (stop
                            // frequencies under 9000 included) gives -30, and 20000000000 or more
                            // returns the 0 default.
                            stopFreq < 1000000000L && stopFreq >= 9000L -> -36.0f
                            stopFreq < 20000000000L -> -30.0f
                            else -> defaultFValue
                        }
                    }
                    else -> {}
                }
            }
            TechType.NR5G_SETUP -> {
                if(profileBandInNR == ParameterDefineByProfileTable.IStandardProfileBand.FR1){
                    when (standardType) {
                        StandardType.RRA, StandardType._3GPP_B -> {
                            when (powerType) {
                                PowerType.ConductedTab              -> {
                                    retVal = when {
                                        // NR uses <=, so a stop frequency of exactly 1000000000
                                        // gives -36 here but -30 in the branch above for the other
                                        // technologies.
                                        stopFreq <= 1000000000L -> -36.0f
                                        else -> -30.0f
                                    }
                                }
                                // The total-power and OTA limits sit 9 above the TAB ones: -27/-21
                                // versus -36/-30.
                                PowerType.ConductedTotalPower, PowerType.OTA_TRP    -> {
                                    retVal = when {
                                        stopFreq <= 1000000000L -> -27.0f
                                        else -> -21.0f
                                    }
                                }
                            }
                        }
                        StandardType._3GPP_A -> {
                            when (powerType) {
                                PowerType.ConductedTab              -> {
                                    retVal = -13.0f
                                }
                                PowerType.ConductedTotalPower, PowerType.OTA_TRP    -> {
                                    // _3GPP_A in FR1 ignores frequency: -13 for TAB and -4 for
                                    // total power and OTA.
                                    retVal = -4.0f
                                }
                            }
                        }
                        else -> {}
                    }
                }
                else{
                    // Outside FR1 the power type is ignored; _3GPP_B splits at 1000000000
                    // inclusive, the same boundary as the FR1 rows.
                    when (standardType) {
                        StandardType.RRA, StandardType._3GPP_A     -> { retVal = -13.0f }
                        StandardType._3GPP_B                       -> {
                            if(stopFreq <= 1000000000L){
                                retVal = -36.0f
                            }
                            else{
                                retVal = -30.0f
                            }
                        }
                        else -> {}
                    }
                }
            }
            else -> {}
        }
        return retVal
    }
    /**
     * Frequency-offset limit for the NR constellation: 0.05 at high output power and 0.1 below. In
     * FR1 the threshold depends on power type (38 for TAB, 47 for total power and OTA); outside
     * FR1 it is 30 for every standard. The initial 0.05 is overwritten on every path.
     */
    private fun getNRConstFrequencyOffset(standardType: StandardType, powerType : PowerType, refValue : Float, profileBandInNR : Int) : Float{
        var retVal = 0.05f
        if(profileBandInNR == ParameterDefineByProfileTable.IStandardProfileBand.FR1){
            retVal = when (standardType) {
                StandardType.RRA -> {
                    when (powerType) {
                        PowerType.ConductedTab              -> {
                            // RRA tests with >= while 3GPP uses >, so an output power of exactly
                            // 38 gives 0.05 under RRA but 0.1 under either 3GPP variant; the same
                            // holds at 47 for total power.
                            retVal = when {
                                refValue >= 38.0f -> 0.05f
                                else -> 0.1f
                            }
                            // The inner assignment updates retVal and then yields it, so the outer
                            // assignment stores the same value.
                            retVal
                        }
                        PowerType.ConductedTotalPower, PowerType.OTA_TRP    -> {
                            when {
                                refValue >= 47.0f -> 0.05f
                                else -> 0.1f
                            }
                        }
                    }
                }
                StandardType._3GPP_A, StandardType._3GPP_B -> {
                    when (powerType) {
                        PowerType.ConductedTab              -> {
                            retVal = when {
                                refValue > 38.0f -> 0.05f
                                else -> 0.1f
                            }
                            retVal
                        }
                        PowerType.ConductedTotalPower, PowerType.OTA_TRP    -> {
                            when {
                                refValue > 47.0f -> 0.05f
                                else -> 0.1f
                            }
                        }
                    }

                }
                else -> defaultFValue
            }
        }
        else{
            // Outside FR1 the standard and power type are not read: 30 or more gives 0.05, e.g.
            // 29.9 gives 0.1.
            retVal = when {
                refValue >= 30.0f -> 0.05f
                else -> 0.1f
            }
        }
        return retVal
    }
    /**
     * Every path yields defaultLValue, so the NR tolerance written by updateLimitStandard is
     * always 0.
     */
    private fun getNRConstTolerance(standardType: StandardType, powerType : PowerType) : Long{
        var retVal = defaultLValue
        when (standardType) {
            StandardType.RRA, StandardType._3GPP_A, StandardType._3GPP_B -> { retVal = defaultLValue }
            else -> {}
        }
        return retVal
    }
    /**
     * Per-modulation limit for NR, keyed by the modulType codes labelled inline. RRA gets 0 for
     * every code, both 3GPP variants share the table, and no power type changes any value;
     * refValue is not read.
     */
    private fun getNRConstModulationQuality(standardType: StandardType, powerType : PowerType, refValue : Float, modulType : Int, carrierFreq : Long, profileBandInNR : Int) : Float{
        var retVal = defaultFValue
        if(profileBandInNR == ParameterDefineByProfileTable.IStandardProfileBand.FR1){
            when (standardType) {
                StandardType.RRA -> { retVal = defaultFValue }
                StandardType._3GPP_A, StandardType._3GPP_B -> {
                    when (powerType) {
                        PowerType.ConductedTab, PowerType.ConductedTotalPower, PowerType.OTA_TRP    -> {
                            retVal = when (modulType) {
                                2    -> 17.5f    //QPSK
                                4    -> 12.5f    //16QAM
                                6    -> 8.0f     //64QAM
                                8    -> 3.5f     //256QAM
                                // The 1024QAM code 10 has a value only in FR1: a carrier frequency
                                // above 4200000000 gives 2.8, anything up to and including it
                                // gives 2.5. Outside FR1 code 10 falls to else and returns 0.
                                10   ->
                                    if(carrierFreq > 4_200_000_000L) 2.8f else 2.5f

                                else -> defaultFValue
                            }
                        }
                    }
                }
                else -> {}
            }
        }
        else{
            when (standardType) {
                StandardType.RRA -> { retVal = defaultFValue }
                StandardType._3GPP_A, StandardType._3GPP_B -> {
                    when (powerType) {
                        PowerType.ConductedTab, PowerType.ConductedTotalPower, PowerType.OTA_TRP    -> {
                            retVal = when (modulType) {
                                2    -> 17.5f    //QPSK
                                4    -> 12.5f    //16QAM
                                6    -> 8.0f     //64QAM
                                8    -> 3.5f     //256QAM
                                else -> defaultFValue
                            }
                        }
                    }
                }
                else -> {}
            }
        }
        return retVal
    }
    /**
     * RRA gets 2.34E-6 and either 3GPP variant 65.0E-9, both Float; updateLimitStandard writes it
     * to a key ending in :SEC, whereas the LTE counterpart returns the Long 65 for a key without
     * that suffix.
     */
    private fun getNRConstTimeAlignmentErr(standardType: StandardType, powerType : PowerType,refValue : Float, antennaType : AntennaType) : Float{
        val retVal = when (standardType) {
            StandardType.RRA -> 2.34E-6f
            StandardType._3GPP_A, StandardType._3GPP_B -> 65.0E-9f
            else -> defaultFValue
        }
        return retVal
    }
    /**
     * Three-step scale; RRA reaches 0.05 already above 24, where 3GPP needs above 38. Example at
     * 30: RRA 0.05, 3GPP 0.1; at 20 both give 0.25 because the tests are strict. Manual gives 0,
     * and the starting 0.1 is always overwritten.
     */
    private fun getLTEConstFrequencyOffset(standardType: StandardType, powerType : PowerType,refValue : Float) : Float{
        var retVal = 0.1f
        retVal = when (standardType) {
            StandardType.RRA -> {
                when {
                    refValue > 24.0f -> 0.05f
                    refValue > 20.0f -> 0.1f
                    else -> 0.25f
                }
            }
            StandardType._3GPP_A, StandardType._3GPP_B -> {
                when {
                    refValue > 38.0f -> 0.05f
                    refValue > 20.0f -> 0.1f
                    else -> 0.25f
                }
            }
            else -> defaultFValue
        }
        return retVal
    }
    /**
     * RRA gets 12 while both 3GPP variants and Manual get 0.
     */
    private fun getLTEConstTolerance(standardType: StandardType, powerType : PowerType) : Long{
        val retVal = when (standardType) {
            StandardType.RRA -> 12L
            StandardType._3GPP_A, StandardType._3GPP_B -> defaultLValue
            else -> defaultLValue
        }
        return retVal
    }
    /**
     * Same values as the NR FR1 table except that 1024QAM is a flat 2.5 with no carrier-frequency
     * test; RRA yields 0 for every code, and refValue and powerType are not read.
     */
    private fun getLTEConstErrVectorMagnitude(standardType: StandardType, powerType : PowerType, refValue : Float, modulType : Int) : Float{
        val retVal = when (standardType) {
            StandardType.RRA -> defaultFValue
            StandardType._3GPP_A, StandardType._3GPP_B -> {
                when (modulType) {
                    2    -> 17.5f    //QPSK
                    4    -> 12.5f    //16QAM
                    6    -> 8.0f     //64QAM
                    8    -> 3.5f     //256QAM
                    10   -> 2.5f     //1024QAM
                    else -> defaultFValue
                }
            }
            else -> defaultFValue
        }
        return retVal
    }
    /**
     * Long result: 65 for either 3GPP variant, 0 for RRA and Manual.
     */
    private fun getLTEConstTimeAlignmentErr(standardType: StandardType, powerType : PowerType, refValue : Float, antennaType : AntennaType) : Long{
        val retVal = when (standardType) {
            StandardType.RRA -> defaultLValue
            StandardType._3GPP_A, StandardType._3GPP_B -> 65L
            else -> defaultLValue
        }
        return retVal
    }
    /**
     * The WCDMA code-domain and modulation-accuracy methods from here to getWCDMAMaTolerance
     * return fixed values and ignore their parameters; only getWCDMAMaFrequencyOffset varies, with
     * standard and output power.
     */
    private fun getWCDMACDP_MaxCPICH(standardType: StandardType, powerType : PowerType) : Float{
        return -7.9f
    }
    /**
     * Lower CPICH bound; together with the upper bound it forms a window from -12.9 to -7.9.
     */
    private fun getWCDMACDP_MinCPICH(standardType : StandardType, powerType : PowerType) : Float{
        return -12.9f
    }
    private fun getWCDMAMaMinRho(standardType: StandardType, powerType: PowerType) : Float{
        return 0.5f
    }
    private fun getWCDMAMaMaxEVM(standardType: StandardType, powerType : PowerType) : Float{
        return 17.5f
    }
    private fun getWCDMAMaMaxPeakCDE(standardType: StandardType, powerType: PowerType) : Float{
        return -33.0f
    }
    /**
     * RRA is fixed at 0.05 whatever the power; 3GPP uses the same 38/20 steps as
     * getLTEConstFrequencyOffset, e.g. 30 gives 0.1 and 15 gives 0.25.
     */
    private fun getWCDMAMaFrequencyOffset(standardType: StandardType, powerType : PowerType, refValue : Float) : Float{
        var retVal = 0.05f
        retVal = when (standardType) {
            StandardType.RRA -> 0.05f
            StandardType._3GPP_A, StandardType._3GPP_B -> {
                when {
                    refValue > 38.0f -> 0.05f
                    refValue > 20.0f -> 0.1f
                    else -> 0.25f
                }
            }
            else -> defaultFValue
        }
        return retVal
    }
    /**
     * Always 0L, for every standard.
     */
    private fun getWCDMAMaTolerance(standardType: StandardType, powerType: PowerType) : Long{
        return 0L
    }

    /**
     * Derives the inputs shared by all tables once, then for measType computes the limits and
     * writes each through AppController_CSA as a SET_PARM action under a key built from techStr.
     * In each branch the *_STATE switches are written before the values. targetIdx is read only by
     * the SE branch, and measurement types without a branch return without writing anything.
     */
    private fun updateLimitStandard(techType: TechType, measType: MeasurementType, dataStore: IDataStore, standardType: StandardType, powerType: PowerType, outputPower: Float, targetIdx : Int? = null) {
        // techStr is the prefix of every data-store read and every parameter key below, e.g.
        // <techStr>:CF.
        val techStr = TechType.GetTechString(techType)

        // The centre frequency is read for every measurement, though only the CP maximum, the SEM
        // tables and the NR modulation-quality table take it.
        val centerFreq:Long = NumbersUtil.convertType(Long::class.java,dataStore.GetData(techStr+":CF"))
        // Non-NR technologies get -1 here; in the limit methods shared by all technologies the FR1
        // tests sit inside NR5G_SETUP branches.
        val profileBandInNR: Int = if(techType == TechType.NR5G_SETUP){NumbersUtil.convertType(Int::class.java,dataStore.GetData("NR5G:STD_PROFILE_BAND"))}else{-1}
        // Because of this SA never reads a stored SA profile, and tables keyed by profile treat SA
        // like profile 3, e.g. the LTE/SA 3GPP SEM tables take their other-profile rows.
        val profileIdx:Int = if(techType == TechType.SA_SETUP) {
            3 // SA always uses profile index 3
        } else{
            NumbersUtil.convertType(Int::class.java,dataStore.GetData(techStr+":STD_PROFILE"))}
        // Integer values written to the *_STATE keys; ON != 0 is simply true, the same last
        // argument the other branches pass as a literal.
        val OFF = 0; val ON = 1
        val ACT = ActionType_F.E_ProtocolActionType.SET_PARM

        when(measType){
            MeasurementType.SP_CHENNEL_POWER ->{
                // Both bounds come from the same output power before any state is written; for RRA
                // the minimum is 0 and its test is switched off just below.
                val cpLimitMax = getCPLimitMax(techType, standardType, powerType, outputPower, profileBandInNR, profileIdx, centerFreq)
                val cpLimitMin = getCPLimitMin(techType, standardType, powerType, outputPower,profileBandInNR, profileIdx)
                when(standardType){
                    StandardType.RRA -> {
                        // Enable Max Test, Disable Min Test
                        AppController_CSA.ActInit(ACT, String.format("%s:CP:LIMIT:MAX_POWER_STATE", techStr), ON, ON != 0)
                        AppController_CSA.ActInit(ACT, String.format("%s:CP:LIMIT:MIN_POWER_STATE", techStr), OFF, ON != 0)
                    }
                    StandardType._3GPP_A, StandardType._3GPP_B  -> {
                        // Enable Min/Max Test
                        AppController_CSA.ActInit(ACT, String.format("%s:CP:LIMIT:MAX_POWER_STATE", techStr), ON, ON != 0)
                        AppController_CSA.ActInit(ACT, String.format("%s:CP:LIMIT:MIN_POWER_STATE", techStr), ON, ON != 0)
                    }
                    else -> {}
                }
                // Each bound is written twice: the max also goes to MIN_POWER:MAX and the min to
                // MAX_POWER:MIN, so the paired keys carry the same two numbers. Example, LTE
                // _3GPP_A at 43: MAX_POWER and MIN_POWER:MAX get 45, MIN_POWER and MAX_POWER:MIN
                // get 41.
                AppController_CSA.ActInit(ACT, String.format("%s:CP:LIMIT:MAX_POWER", techStr), cpLimitMax, ON != 0)
                AppController_CSA.ActInit(ACT, String.format("%s:CP:LIMIT:MIN_POWER:MAX", techStr), cpLimitMax, ON != 0)
                AppController_CSA.ActInit(ACT, String.format("%s:CP:LIMIT:MIN_POWER", techStr), cpLimitMin, ON != 0)
                AppController_CSA.ActInit(ACT, String.format("%s:CP:LIMIT:MAX_POWER:MIN",  techStr),cpLimitMin, ON != 0)
            }
            MeasurementType.SP_OBW -> {
                val obwMax = getOBWMax(techType, standardType,powerType,profileIdx)
                // The OBW maximum is switched on for every standard, unlike CP, where RRA leaves
                // the minimum off.
                AppController_CSA.ActInit(ACT, String.format("%s:OBW:LIMIT:MAX_OBW_STATE",    techStr), ON, true)
                AppController_CSA.ActInit(ACT, String.format("%s:OBW:LIMIT:MAX_OBW",          techStr), obwMax, true)
            }
            MeasurementType.SP_ACLR -> {
                // The number of ACLR offsets comes from the data store; a count of 0 or less
                // writes nothing because the range is empty.
                val offsetMaxCount = NumbersUtil.convertType(Int::class.java,dataStore.GetData(techStr+":ACLR:OFFSET_MAX_COUNT"))
                for(idx in 0 until offsetMaxCount) {
                    // The absolute limit does not depend on idx, so every offset receives the same
                    // value; only the relative limit varies, and only for WCDMA.
                    val aclrAbsLimit = getACLRAbsLimit(techType, standardType, powerType, outputPower, profileBandInNR)
                    val aclrRelLimit = getACLRRelLimit(techType, standardType, powerType, idx, profileBandInNR)
                    // FAIL_SOURCE is set to 2 for every ACLR offset, whereas SEM domains get 1.
                    AppController_CSA.ActInit(ACT, String.format("%s:ACLR:OFFSET_FAIL_SOURCE[%d]",   techStr, idx), 2, true)
                    AppController_CSA.ActInit(ACT, String.format("%s:ACLR:OFFSET_ABS_LIMIT[%d]",     techStr, idx), aclrAbsLimit, true)
                    AppController_CSA.ActInit(ACT, String.format("%s:ACLR:OFFSET_REL_LIMIT[%d]",     techStr, idx), aclrRelLimit, true)
                }
            }
            MeasurementType.SP_SEM -> {
                // SEM domain count; each domain index doubles as offsetIdx for the start and stop
                // tables, so domains beyond the last listed column reuse the table's else column.
                val domainMaxCnt = NumbersUtil.convertType(Int::class.java,dataStore.GetData(techStr+":SEM:DOMAIN:MAX_SIZE"))

                for(idx in 0 until domainMaxCnt) {
                    val semAbsStartLimit    = getSEMAbsStartLimit   (techType, standardType, powerType, outputPower, idx, centerFreq,profileBandInNR, profileIdx)
                    val semAbsStopLimit     = getSEMAbsStopLimit    (techType, standardType, powerType, outputPower, idx, centerFreq,profileBandInNR, profileIdx)
                    // Every domain gets FAIL_SOURCE 1 before its two limits are written.
                    AppController_CSA.ActInit(ACT, String.format("%s:SEM:DOMAIN:FAIL_SOURCE[%d]",        techStr, idx), 1, true)
                    AppController_CSA.ActInit(ACT, String.format("%s:SEM:DOMAIN:ABS:START_LIMIT[%d]",    techStr, idx), semAbsStartLimit, true)
                    AppController_CSA.ActInit(ACT, String.format("%s:SEM:DOMAIN:ABS:STOP_LIMIT[%d]",     techStr, idx), semAbsStopLimit, true)
                }
            }
            MeasurementType.SP_SE -> {
                val rangeSize = NumbersUtil.convertType(Int::class.java,dataStore.GetData(techStr+":SE:RANGE_SIZE"))
                // null recomputes every range up to the stored RANGE_SIZE; a given targetIdx
                // rewrites only that range's limit, reading that range's own STOP_FREQ.
                if(targetIdx==null) {
                    for(idx in 0 until rangeSize) {
                        // Each range's limit follows its own stop frequency; e.g. for LTE under
                        // _3GPP_B a range stopping at 500000000 gets -36 and one stopping at
                        // 3000000000 gets -30.
                        val rangeStopFreq = NumbersUtil.convertType(Long::class.java,dataStore.GetData(techStr+":SE:RANGE:STOP_FREQ["+(idx)+"]"))
                        val seLimit = getSELimit(techType, standardType, powerType, rangeStopFreq,profileBandInNR)
                        AppController_CSA.ActInit(ACT, String.format("%s:SE:RANGE:LIMIT[%d]",  techStr, idx), seLimit, true)
                    }
                }else{
                    val idx = targetIdx
                    val rangeStopFreq = NumbersUtil.convertType(Long::class.java,dataStore.GetData(techStr+":SE:RANGE:STOP_FREQ["+(idx)+"]"))
                    val seLimit = getSELimit(techType, standardType, powerType, rangeStopFreq,profileBandInNR)
                    AppController_CSA.ActInit(ACT, String.format("%s:SE:RANGE:LIMIT[%d]",  techStr, idx), seLimit, true)
                }
            }
            MeasurementType.NR5G_DL_CONSTELLATION -> {
                // The frequency-offset check is switched on for every standard; RRA switches off
                // the modulation-quality and time-alignment checks.
                AppController_CSA.ActInit(ACT, String.format("%s:CONST:LIMIT:FREQ_OFFSET_STATE", techStr), ON, true)
                when(standardType){
                    StandardType.RRA-> {
                        AppController_CSA.ActInit(ACT, String.format("%s:CONST:LIMIT:MODULATION_QUALITY_STATE", techStr), OFF, true)
                        AppController_CSA.ActInit(ACT, String.format("%s:CONST:LIMIT:TIME_ALIGNMENT_ERR_STATE", techStr), OFF, true)
                    }
                    StandardType._3GPP_A, StandardType._3GPP_B  -> {
                        // The key is fixed to the NR5G prefix rather than built from techStr, with
                        // OFF passed as an extra argument. A value of 0 sets isNetwork, which
                        // keeps the modulation-quality check off even under 3GPP.
                        val analType = NumbersUtil.convertType(Int::class.java,dataStore.GetData("NR5G:ANAL_TYPE", OFF))
                        val isNetwork =  analType == 0
                        AppController_CSA.ActInit(ACT, String.format("%s:CONST:LIMIT:MODULATION_QUALITY_STATE", techStr), if(isNetwork) OFF else ON, true)
                        AppController_CSA.ActInit(ACT, String.format("%s:CONST:LIMIT:TIME_ALIGNMENT_ERR_STATE", techStr), ON, true)
                    }
                    else -> {}
                }

                // Frequency offset and tolerance are written for every standard; the tolerance is
                // always 0.
                val nrConstFrequencyOffset = getNRConstFrequencyOffset    (standardType, powerType, outputPower,profileBandInNR)
                val nrConstTolerance       = getNRConstTolerance          (standardType, powerType)
                AppController_CSA.ActInit(ACT, String.format("%s:CONST:LIMIT:FREQ_OFFSET",           techStr), nrConstFrequencyOffset, true)
                AppController_CSA.ActInit(ACT, String.format("%s:CONST:LIMIT:TOLERANCE",             techStr), nrConstTolerance, true)

                // One table call per modulation code 2, 4, 6, 8 and 10, each using centerFreq as
                // the carrier frequency, so only the 1024QAM entry can change with the centre
                // frequency.
                val nrConstLimitEvmQPSK    = getNRConstModulationQuality  (standardType, powerType, outputPower,2,centerFreq,profileBandInNR)
                val nrConstLimitEvmQAM16   = getNRConstModulationQuality  (standardType, powerType, outputPower,4,centerFreq,profileBandInNR)
                val nrConstLimitEvmQAM64   = getNRConstModulationQuality  (standardType, powerType, outputPower,6,centerFreq,profileBandInNR)
                val nrConstLimitEvmQAM256  = getNRConstModulationQuality  (standardType, powerType, outputPower,8,centerFreq,profileBandInNR)
                val nrConstLimitEvmQAM1024 = getNRConstModulationQuality  (standardType, powerType, outputPower,10,centerFreq,profileBandInNR)

                AppController_CSA.ActInit(ACT, String.format("%s:CONST:LIMIT:EVM_QPSK",              techStr), nrConstLimitEvmQPSK, true)
                AppController_CSA.ActInit(ACT, String.format("%s:CONST:LIMIT:EVM_16QAM",             techStr), nrConstLimitEvmQAM16, true)
                AppController_CSA.ActInit(ACT, String.format("%s:CONST:LIMIT:EVM_64QAM",             techStr), nrConstLimitEvmQAM64, true)
                AppController_CSA.ActInit(ACT, String.format("%s:CONST:LIMIT:EVM_256QAM",            techStr), nrConstLimitEvmQAM256, true)
                AppController_CSA.ActInit(ACT, String.format("%s:CONST:LIMIT:EVM_1024QAM",           techStr), nrConstLimitEvmQAM1024, true)

                // Always asked for MIMO; the result depends on the standard only.
                val nrConstLimitTimeAlignmentErr = getNRConstTimeAlignmentErr         (standardType, powerType, outputPower, AntennaType.MIMO)
                AppController_CSA.Act(ACT, String.format("%s:CONST:LIMIT:TIME_ALIGNMENT_ERR:SEC", techStr), nrConstLimitTimeAlignmentErr, true)
            }
            MeasurementType.LTE_DL_CONSTELLATION -> {
                // Same sequence as the NR branch but with the error-vector-magnitude state key,
                // which both 3GPP variants switch on unconditionally, without any analysis-type
                // check.
                AppController_CSA.ActInit(ACT, String.format("%s:CONST:LIMIT:FREQ_OFFSET_STATE", techStr), ON, true)
                when(standardType){
                    StandardType.RRA-> {
                        AppController_CSA.ActInit(ACT, String.format("%s:CONST:LIMIT:ERR_VECTOR_MAGNITUDE_STATE", techStr), OFF, true)
                        AppController_CSA.ActInit(ACT, String.format("%s:CONST:LIMIT:TIME_ALIGNMENT_ERR_STATE", techStr), OFF, true)
                    }
                    StandardType._3GPP_A, StandardType._3GPP_B  -> {
                        AppController_CSA.ActInit(ACT, String.format("%s:CONST:LIMIT:ERR_VECTOR_MAGNITUDE_STATE", techStr), ON, true)
                        AppController_CSA.ActInit(ACT, String.format("%s:CONST:LIMIT:TIME_ALIGNMENT_ERR_STATE", techStr), ON, true)
                    }
                    else -> {}
                }

                // The tolerance written here is 12 under RRA and 0 under 3GPP.
                val lteConstFreqOffset = getLTEConstFrequencyOffset    (standardType, powerType, outputPower)
                val lteConstTolerance  = getLTEConstTolerance          (standardType, powerType)
                AppController_CSA.ActInit(ACT, String.format("%s:CONST:LIMIT:FREQ_OFFSET",           techStr), lteConstFreqOffset, true)
                AppController_CSA.ActInit(ACT, String.format("%s:CONST:LIMIT:TOLERANCE",             techStr), lteConstTolerance, true)

                val lteConstLimitEvmQPSK    = getLTEConstErrVectorMagnitude  (standardType, powerType, outputPower,2)
                val lteConstLimitEvmQAM16   = getLTEConstErrVectorMagnitude  (standardType, powerType, outputPower,4)
                val lteConstLimitEvmQAM64   = getLTEConstErrVectorMagnitude  (standardType, powerType, outputPower,6)
                val lteConstLimitEvmQAM256  = getLTEConstErrVectorMagnitude  (standardType, powerType, outputPower,8)
                // The 1024QAM entry is 2.5 for both 3GPP variants and 0 for RRA, with no band or
                // frequency test.
                val lteConstLimitEvmQAM1024 = getLTEConstErrVectorMagnitude  (standardType, powerType, outputPower,10)

                AppController_CSA.ActInit(ACT, String.format("%s:CONST:LIMIT:EVM_QPSK",              techStr), lteConstLimitEvmQPSK, true)
                AppController_CSA.ActInit(ACT, String.format("%s:CONST:LIMIT:EVM_16QAM",             techStr), lteConstLimitEvmQAM16, true)
                AppController_CSA.ActInit(ACT, String.format("%s:CONST:LIMIT:EVM_64QAM",             techStr), lteConstLimitEvmQAM64, true)
                AppController_CSA.ActInit(ACT, String.format("%s:CONST:LIMIT:EVM_256QAM",            techStr), lteConstLimitEvmQAM256, true)
                AppController_CSA.ActInit(ACT, String.format("%s:CONST:LIMIT:EVM_1024QAM",           techStr), lteConstLimitEvmQAM1024, true)

                val lteConstLimitTimeAlignmentErr = getLTEConstTimeAlignmentErr         (standardType, powerType, outputPower, AntennaType.MIMO)
                // A Long value under a key without the :SEC suffix that the NR branch uses.
                AppController_CSA.ActInit(ACT, String.format("%s:CONST:LIMIT:TIME_ALIGNMENT_ERR",   techStr), lteConstLimitTimeAlignmentErr, true)
            }
            MeasurementType.LTE_DL_MQS -> {
                // Same limits as LTE_DL_CONSTELLATION, computed by the same methods, but written
                // under MQS keys; a change to an LTE table alters both sets of keys.
                AppController_CSA.ActInit(ACT, String.format("%s:MQS:LIMIT:FREQ_OFFSET_STATE", techStr), ON, true)
                when(standardType){
                    StandardType.RRA-> {
                        AppController_CSA.ActInit(ACT, String.format("%s:MQS:LIMIT:ERR_VECTOR_MAGNITUDE_STATE", techStr), OFF, true)
                        AppController_CSA.ActInit(ACT, String.format("%s:MQS:LIMIT:TIME_ALIGNMENT_ERR_STATE", techStr), OFF, true)
                    }
                    StandardType._3GPP_A, StandardType._3GPP_B  -> {
                        AppController_CSA.ActInit(ACT, String.format("%s:MQS:LIMIT:ERR_VECTOR_MAGNITUDE_STATE", techStr), ON, true)
                        AppController_CSA.ActInit(ACT, String.format("%s:MQS:LIMIT:TIME_ALIGNMENT_ERR_STATE", techStr), ON, true)
                    }
                    else -> {}
                }

                val lteConstFreqOffset = getLTEConstFrequencyOffset      (standardType, powerType, outputPower)
                val lteConstTolerance  = getLTEConstTolerance            (standardType, powerType)
                AppController_CSA.ActInit(ACT, String.format("%s:MQS:LIMIT:FREQ_OFFSET",           techStr), lteConstFreqOffset, true)
                AppController_CSA.ActInit(ACT, String.format("%s:MQS:LIMIT:TOLERANCE",             techStr), lteConstTolerance, true)

                val lteConstLimitEvmQPSK    = getLTEConstErrVectorMagnitude  (standardType, powerType, outputPower,2)
                val lteConstLimitEvmQAM16   = getLTEConstErrVectorMagnitude  (standardType, powerType, outputPower,4)
                val lteConstLimitEvmQAM64   = getLTEConstErrVectorMagnitude  (standardType, powerType, outputPower,6)
                val lteConstLimitEvmQAM256  = getLTEConstErrVectorMagnitude  (standardType, powerType, outputPower,8)
                val lteConstLimitEvmQAM1024 = getLTEConstErrVectorMagnitude  (standardType, powerType, outputPower,10)

                AppController_CSA.ActInit(ACT, String.format("%s:MQS:LIMIT:EVM_QPSK",              techStr), lteConstLimitEvmQPSK, true)
                AppController_CSA.ActInit(ACT, String.format("%s:MQS:LIMIT:EVM_16QAM",             techStr), lteConstLimitEvmQAM16, true)
                AppController_CSA.ActInit(ACT, String.format("%s:MQS:LIMIT:EVM_64QAM",             techStr), lteConstLimitEvmQAM64, true)
                AppController_CSA.ActInit(ACT, String.format("%s:MQS:LIMIT:EVM_256QAM",            techStr), lteConstLimitEvmQAM256, true)
                AppController_CSA.ActInit(ACT, String.format("%s:MQS:LIMIT:EVM_1024QAM",           techStr), lteConstLimitEvmQAM1024, true)

                val lteMQSLimitTimeAlignmentErr = getLTEConstTimeAlignmentErr         (standardType, powerType, outputPower, AntennaType.MIMO)
                AppController_CSA.ActInit(ACT, String.format("%s:MQS:LIMIT:TIME_ALIGNMENT_ERR",   techStr), lteMQSLimitTimeAlignmentErr, true)
            }
            MeasurementType.WCDMA_CODE_DOMAIN -> {
                // RRA switches off both CPICH checks, but the fixed -7.9/-12.9 bounds are written
                // below for every standard.
                when(standardType){
                    StandardType.RRA -> {
                        AppController_CSA.ActInit(ACT, String.format("%s:CDP:LIMIT:CPICH_MAX_STATE", techStr), OFF, true)
                        AppController_CSA.ActInit(ACT, String.format("%s:CDP:LIMIT:CPICH_MIN_STATE", techStr), OFF, true)
                    }
                    StandardType._3GPP_A, StandardType._3GPP_B  -> {
                        AppController_CSA.ActInit(ACT, String.format("%s:CDP:LIMIT:CPICH_MAX_STATE", techStr), ON, true)
                        AppController_CSA.ActInit(ACT, String.format("%s:CDP:LIMIT:CPICH_MIN_STATE", techStr), ON, true)
                    }
                    else -> {}
                }

                val wcdmaCDPMaxCPICH = getWCDMACDP_MaxCPICH      (standardType, powerType)
                val wcdmaCDPMinCPICH = getWCDMACDP_MinCPICH      (standardType, powerType)
                AppController_CSA.ActInit(ACT, String.format("%s:CDP:LIMIT:CPICH_MAX",    techStr), wcdmaCDPMaxCPICH, true)
                AppController_CSA.ActInit(ACT, String.format("%s:CDP:LIMIT:CPICH_MIN",    techStr), wcdmaCDPMinCPICH, true)
            }
            MeasurementType.WCDMA_MA_POLAR_VECTOR -> {
                // RRA switches off the rho, EVM and peak CDE checks; the frequency-offset check is
                // switched on afterwards regardless of standard.
                when(standardType){
                    StandardType.RRA -> {
                        AppController_CSA.ActInit(ACT, String.format("%s:POLAR_V:LIMIT:RHO_MIN_STATE", techStr), OFF, true)
                        AppController_CSA.ActInit(ACT, String.format("%s:POLAR_V:LIMIT:EVM_MAX_STATE", techStr), OFF, true)
                        AppController_CSA.ActInit(ACT, String.format("%s:POLAR_V:LIMIT:PEAK_CDE_MAX_STATE", techStr), OFF, true)
                    }
                    StandardType._3GPP_A, StandardType._3GPP_B  -> {
                        AppController_CSA.ActInit(ACT, String.format("%s:POLAR_V:LIMIT:RHO_MIN_STATE", techStr), ON, true)
                        AppController_CSA.ActInit(ACT, String.format("%s:POLAR_V:LIMIT:EVM_MAX_STATE", techStr), ON, true)
                        AppController_CSA.ActInit(ACT, String.format("%s:POLAR_V:LIMIT:PEAK_CDE_MAX_STATE", techStr), ON, true)
                    }
                    else -> {}
                }

                AppController_CSA.ActInit(ACT, String.format("%s:POLAR_V:LIMIT:FREQ_OFFSET_STATE", techStr), ON, true)

                val wcdmaMaRhoMin        = getWCDMAMaMinRho(standardType, powerType)
                val wcdmaMaEvmMax        = getWCDMAMaMaxEVM(standardType, powerType)
                val wcdmaMaPeakCDEMax    = getWCDMAMaMaxPeakCDE(standardType, powerType)
                // Only the frequency offset depends on output power; e.g. _3GPP_A at 43 gives 0.05
                // and at 30 gives 0.1.
                val wcdmaMaFreqOffset    = getWCDMAMaFrequencyOffset(standardType, powerType, outputPower)
                val wcdmaMaTolerance     = getWCDMAMaTolerance(standardType, powerType)
                AppController_CSA.ActInit(ACT, String.format("%s:POLAR_V:LIMIT:RHO_MIN",      techStr), wcdmaMaRhoMin, true)
                AppController_CSA.ActInit(ACT, String.format("%s:POLAR_V:LIMIT:EVM_MAX",      techStr), wcdmaMaEvmMax, true)
                AppController_CSA.ActInit(ACT, String.format("%s:POLAR_V:LIMIT:PEAK_CDE_MAX", techStr), wcdmaMaPeakCDEMax, true)
                AppController_CSA.ActInit(ACT, String.format("%s:POLAR_V:LIMIT:FREQ_OFFSET",  techStr), wcdmaMaFreqOffset, true)
                AppController_CSA.ActInit(ACT, String.format("%s:POLAR_V:LIMIT:TOLERANCE",    techStr), wcdmaMaTolerance, true)
            }
            else -> return
        }
    }

    /**
     * Updates the standard limit values of every measurement of a technology.
     * @param techType Target technology.
     */
    fun updateLimitStandardByArgument(techType: TechType) {

        // Standard, power type and output power are read once and passed to every measurement in
        // the list, so all limits of the technology come from the same values of these three keys.
        val techStr = TechType.GetTechString(techType)
        val dataStore = AppController_CSA.GetDataStore()
        val standardTypeIdx = NumbersUtil.convertType(Int::class.java,dataStore.GetData(techStr+":LIMIT:STANDARD"))
        val powerTypeIdx = NumbersUtil.convertType(Int::class.java,dataStore.GetData(techStr+":LIMIT:POWER_TYPE"))
        val outputPower = NumbersUtil.convertType(Float::class.java,dataStore.GetData(techStr+":LIMIT:OUTPUT_POWER"))

        // Unknown stored indexes become RRA and OTA_TRP here, so an unset standard still leads to
        // limits being written.
        val standardType    = StandardType.getStandardTypeByIdx(standardTypeIdx)
        val powerType       = PowerType.getPowerTypeByIdx(powerTypeIdx)

        // Manual exits before anything is computed, leaving every stored limit as it is.
        if(StandardType.Manual == standardType) return

        // Measurement list per technology: NR adds the NR constellation, LTE its constellation,
        // MQS and carrier-aggregation entries, WCDMA code-domain and polar-vector, SA only the
        // five shared spectrum measurements; any other technology returns immediately.
        val measTypes = when(techType){
            TechType.NR5G_SETUP     -> arrayOf(MeasurementType.SP_CHENNEL_POWER, MeasurementType.SP_OBW, MeasurementType.SP_ACLR, MeasurementType.SP_SEM, MeasurementType.SP_SE, MeasurementType.NR5G_DL_CONSTELLATION)
            TechType.SA_SETUP       -> arrayOf(MeasurementType.SP_CHENNEL_POWER, MeasurementType.SP_OBW, MeasurementType.SP_ACLR, MeasurementType.SP_SEM, MeasurementType.SP_SE)
            TechType.LTE_SETUP      -> arrayOf(MeasurementType.SP_CHENNEL_POWER, MeasurementType.SP_OBW, MeasurementType.SP_ACLR, MeasurementType.SP_SEM, MeasurementType.SP_SE, MeasurementType.LTE_DL_CONSTELLATION, MeasurementType.LTE_DL_MQS, MeasurementType.LTE_DL_CARRIER_AGGREGATION)
            TechType.WCDMA_SETUP    -> arrayOf(MeasurementType.SP_CHENNEL_POWER, MeasurementType.SP_OBW, MeasurementType.SP_ACLR, MeasurementType.SP_SEM, MeasurementType.SP_SE, MeasurementType.WCDMA_CODE_DOMAIN, MeasurementType.WCDMA_MA_POLAR_VECTOR)
            else -> return
        }

        // Each updateLimitStandard call re-reads CF, profile and band; SE runs with targetIdx
        // null, so every SE range is rewritten.
        for(measType in measTypes) {
            updateLimitStandard(techType, measType, dataStore, standardType, powerType, outputPower)
        }
    }

    /**
     * Updates the standard limit values of one measurement.
     * @param measType Target measurement type.
     * @param targetIdx SE range index, or null for all ranges
     */
    fun updateLimitStandardByArgument(techType: TechType, measType: MeasurementType, targetIdx : Int? = null) {
        // Same three reads and Manual exit as the per-technology overload, but only the given
        // measurement is updated; measType is passed on as given.
        val techStr = TechType.GetTechString(techType)
        val dataStore = AppController_CSA.GetDataStore()
        val standardTypeIdx = NumbersUtil.convertType(Int::class.java,dataStore.GetData(techStr+":LIMIT:STANDARD"))
        val powerTypeIdx = NumbersUtil.convertType(Int::class.java,dataStore.GetData(techStr+":LIMIT:POWER_TYPE"))
        val outputPower = NumbersUtil.convertType(Float::class.java,dataStore.GetData(techStr+":LIMIT:OUTPUT_POWER"))

        val standardType    = StandardType.getStandardTypeByIdx(standardTypeIdx)
        val powerType       = PowerType.getPowerTypeByIdx(powerTypeIdx)

        if(StandardType.Manual == standardType) return

        // targetIdx is forwarded and only read by the SE branch, where null means every range.
        updateLimitStandard(techType, measType, dataStore, standardType, powerType, outputPower,targetIdx)
    }

    /**
     * Converts dBm to watts as 10^(dBm/10) milliwatts times 0.001: 30 dBm gives 1 W, 0 dBm gives
     * 0.001 W, and -10 dBm gives 0.0001 W.
     */
    fun dBmToWatt(dBm:Double):Double {
        return 10.0.pow(dBm / 10.0) * 0.001
    }

    /**
     * Inverse of dBmToWatt: 10*log10(W) + 30, so 1 W gives 30 and 0.5 W about 26.99; 0 W gives
     * negative infinity and a negative input NaN, as kotlin.math.log10 returns for those.
     */
    fun wattTodBm(watt:Double):Double {
        return 10*log10(watt) + 30
    }
}

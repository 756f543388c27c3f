package com.alvivo.csa_v1.net

import com.alvivo.csa_v1.ParameterDefineLimit
import com.alvivo.features.ParameterDefineSettingCSA
import java.util.Locale

// The companion object converts SCPI text values to numeric codes and back for trace, limit,
// analyzer and timing settings.
class DefineParameterSCPI {
    /**
     * Each string-to-code parser returns null for text it does not know. Most code-to-string
     * functions return "" for unknown codes.
     */
    companion object {

        /**
         * Matching ignores case because the input is uppercased first. Unknown names give null so
         * callers can reject them.
         */
        fun getTraceMode(value: String): Int? {
            return when (value.uppercase(Locale.getDefault())) {
                "CLEARWRITE" -> 0
                "AVERAGE" -> 1
                "MAXHOLD" -> 2
                "MINHOLD" -> 3
                else -> {
                    null
                }
            }
        }

        /**
         * Unknown codes give "", never null. Callers must treat "" as a failed mapping.
         */
        fun getTraceModeString(value: Int): String {
            return when (value) {
                0 -> "CLEARWRITE"
                1 -> "AVERAGE"
                2 -> "MAXHOLD"
                3 -> "MINHOLD"
                else -> ""
            }
        }

        fun getTraceType(value: String): Int? {
            return when (value.uppercase(Locale.getDefault())) {
                "UPDATE" -> 0
                "VIEW" -> 1
                "BLANK" -> 2
                else -> null
            }
        }

        fun getTraceTypeString(value: Int): String {
            return when (value) {
                0 -> "UPDATE"
                1 -> "VIEW"
                2 -> "BLANK"
                else -> ""
            }
        }

        /**
         * The codes do not follow the order of the names. PEAKNEG is 0, PEAK 1, NEGATIVE 2, SAMPLE
         * 3 and RMS 4, and getTraceDetectorString must keep the same pairs.
         */
        fun getTraceDetector(value: String): Int? {
            return when (value.uppercase(Locale.getDefault())) {
                "SAMPLE" -> 3
                "RMS" -> 4
                "PEAK" -> 1
                "PEAKNEG" -> 0
                "NEGATIVE" -> 2
                else -> null
            }
        }

        fun getTraceDetectorString(value: Int): String {
            return when (value) {
                0 -> "PEAKNEG"
                1 -> "PEAK"
                2 -> "NEGATIVE"
                3 -> "SAMPLE"
                4 -> "RMS"
                else -> ""
            }
        }

        /**
         * Unlike most parsers here, this one does not uppercase its input, so only "CA" and
         * "SINGLE" in capitals are recognised.
         */
        fun getObwMeasureType(value: String): Int? {
            return if (value == "CA") {
                ParameterDefineSettingCSA.OBWMeasureType.CA.idx
            } else if (value == "SINGLE") {
                ParameterDefineSettingCSA.OBWMeasureType.Single.idx
            } else {
                null
            }
        }

        fun getObwMeasureTypeString(value: Int): String {
            return if (value == ParameterDefineSettingCSA.OBWMeasureType.CA.idx) {
                "CA"
            } else if (value == ParameterDefineSettingCSA.OBWMeasureType.Single.idx) {
                "SINGLE"
            } else {
                ""
            }
        }

        fun getLimitStandard(value: String): Int? {
            return when (value.uppercase(Locale.getDefault())) {
                "MANUAL" -> ParameterDefineLimit.StandardType.Manual.getIdx()
                "RRA" -> ParameterDefineLimit.StandardType.RRA.getIdx()
                "3GPPA" -> ParameterDefineLimit.StandardType._3GPP_A.getIdx()
                "3GPPB" -> ParameterDefineLimit.StandardType._3GPP_B.getIdx()

                else -> null
            }
        }

        /**
         * Returns null, not "", for a null or unrecognised index, so callers must handle a missing
         * value.
         */
        fun getLimitStandardString(value: Int?): String? {
            return when (value) {
                ParameterDefineLimit.StandardType.Manual.getIdx() -> "MANUAL"
                ParameterDefineLimit.StandardType.RRA.getIdx() -> "RRA"
                ParameterDefineLimit.StandardType._3GPP_A.getIdx() -> "3GPPA"
                ParameterDefineLimit.StandardType._3GPP_B.getIdx() -> "3GPPB"
                else -> null
            }
        }

        fun getLimitRadiated(value: String): Int? {
            return when (value.uppercase(Locale.getDefault())) {
                "CONDUCTEDTAB" -> ParameterDefineLimit.PowerType.ConductedTab.getIdx()
                "OTA" -> ParameterDefineLimit.PowerType.OTA_TRP.getIdx()
                "CONDUCTEDTOTAL" -> ParameterDefineLimit.PowerType.ConductedTotalPower.getIdx()
                else -> null
            }
        }

        /**
         * Null or an index that matches no PowerType gives null.
         */
        fun getLimitRadiatedString(value: Int?): String? {
            return when (value) {
                ParameterDefineLimit.PowerType.OTA_TRP.getIdx() -> "OTA"
                ParameterDefineLimit.PowerType.ConductedTotalPower.getIdx() -> "CONDUCTEDTOTAL"
                ParameterDefineLimit.PowerType.ConductedTab.getIdx() -> "CONDUCTEDTAB"
                else -> null
            }
        }

        /**
         * The match is case-sensitive, so only "DBM" and "W" are accepted. Any other spelling,
         * including "dBm", gives null.
         */
        fun getLimitOutpowerUnit(value: String): Int? {
            return if (value == "DBM") {
                ParameterDefineLimit.UnitType.dBm.getIdx()
            } else if (value == "W") {
                ParameterDefineLimit.UnitType.WATT.getIdx()
            } else {
                null
            }
        }

        /**
         * Takes a nullable code and returns null rather than "" for null or unknown input, like
         * the other limit mappings.
         */
        fun getLimitOutpowerUnitString(value: Int?): String? {
            return when (value) {
                ParameterDefineLimit.UnitType.dBm.getIdx() -> ParameterDefineLimit.UnitType.dBm.getNameStr()
                ParameterDefineLimit.UnitType.WATT.getIdx() -> ParameterDefineLimit.UnitType.WATT.getNameStr()
                else -> null
            }
        }

        /**
         * NONE 0, BOTH 1, NEG 2, POS 3. This order differs from getSemSideOffset.
         */
        fun getAclrOffsetSide(value: String): Int? {
            return when (value.uppercase(Locale.getDefault())) {
                "NEG" -> 2
                "POS" -> 3
                "BOTH" -> 1
                "NONE" -> 0
                else -> null
            }
        }

        fun getAclrOffsetSideString(value: Int): String {
            return when (value) {
                0 -> "NONE"
                1 -> "BOTH"
                2 -> "NEG"
                3 -> "POS"
                else -> ""
            }
        }


        /**
         * Uses different numbers from getAclrOffsetSide for the same words: here NEG is 0 and NONE
         * is 3, there NONE is 0 and NEG is 2. A code from one setting must not be decoded with the
         * other's function.
         */
        fun getSemSideOffset(value: String): Int? {
            return when (value.uppercase(Locale.getDefault())) {
                "NEG" -> 0
                "POS" -> 1
                "BOTH" -> 2
                "NONE" -> 3
                else -> null
            }
        }

        fun getSemSideOffsetString(value: Int): String {
            return when (value) {
                0 -> "NEG"
                1 -> "POS"
                2 -> "BOTH"
                3 -> "NONE"
                else -> ""
            }
        }

        fun getCategory(value: String): Int? {
            return null
        }
        fun getCategoryString(value: Int): String {
            return ""
        }

        /**
         * The input is uppercased first, so "abs or rel" and "ABS OR REL" both give 3. The spaces
         * inside the name must match exactly.
         */
        fun getFailSource(value: String): Int? {
            return when (value.uppercase(Locale.getDefault())) {
                "ABS AND REL" -> 4
                "ABS" -> 1
                "REL" -> 2
                "NONE" -> 0
                "ABS OR REL" -> 3
                else -> null
            }
        }

        /**
         * Returns "ABS or REL" and "ABS and REL" in mixed case. getFailSource uppercases its
         * input, so these strings still parse back to 3 and 4.
         */
        fun getFailSourceString(value: Int): String {
            return when (value) {
                0 -> "NONE"
                1 -> "ABS"
                2 -> "REL"
                3 -> "ABS or REL"
                4 -> "ABS and REL"
                else -> ""
            }
        }

        /**
         * POWER is 0, PSD 1 and PEAK 2.
         */
        fun getChannelMeasureType(value: String): Int? {
            return when (value.uppercase(Locale.getDefault())) {
                "PSD" -> 1
                "PEAK" -> 2
                "POWER" -> 0
                else -> null
            }
        }

        fun getChannelMeasureTypeString(value: Int): String {
            return when (value) {
                0 -> "POWER"
                1 -> "PSD"
                2 -> "PEAK"
                else -> ""
            }
        }

        /**
         * MANUAL is 2, after the two fixed bandwidths 10MHZ at 0 and 40MHZ at 1.
         */
        fun getOBUE(value: String): Int? {
            return when (value.uppercase(Locale.getDefault())) {
                "MANUAL" -> 2
                "10MHZ" -> 0
                "40MHZ" -> 1
                else -> null
            }
        }

        fun getOBUEString(value: Int): String {
            return when (value) {
                0 -> "10MHZ"
                1 -> "40MHZ"
                2 -> "MANUAL"
                else -> ""
            }
        }

        /**
         * The code is the interval in tens of milliseconds, for example "30 MS" gives 3. Only
         * multiples of 10 from 10 to 160 ms are accepted.
         */
        fun getTimeInterval(value: String): Int? {
            return when (value.uppercase(Locale.getDefault())) {
                "10 MS" -> 1
                "20 MS" -> 2
                "30 MS" -> 3
                "40 MS" -> 4
                "50 MS" -> 5
                "60 MS" -> 6
                "70 MS" -> 7
                "80 MS" -> 8
                "90 MS" -> 9
                "100 MS" -> 10
                "110 MS" -> 11
                "120 MS" -> 12
                "130 MS" -> 13
                "140 MS" -> 14
                "150 MS" -> 15
                "160 MS" -> 16
                else -> null
            }
        }

        /**
         * OFFSET is 0 and BAND is 1, matched without regard to case.
         */
        fun getLocation(value: String): Int? {
            return if (value.uppercase(Locale.getDefault()) == "OFFSET") {
                0
            } else if (value.uppercase(Locale.getDefault()) == "BAND") {
                1
            } else {
                null
            }
        }

        fun getLocationString(value: Int): String {
            return when (value) {
                0 -> "OFFSET"
                1 -> "BAND"
                else -> ""
            }
        }
        /**
         * Code 1 has no name. Parsing never produces it, and getGateSourceString returns "" for
         * it.
         */
        fun getGateSource(value: String): Int? {
            return when (value.uppercase(Locale.getDefault())) {
                "NR SSB" -> 3
                "EXTERNAL" -> 2
                "GPS" -> 0
                "INTERNAL" -> 4
                else -> null
            }
        }

        fun getGateSourceString(value: Int): String {
            return when (value) {
                0 -> "GPS"
                2 -> "EXTERNAL"
                3 -> "NR SSB"
                4 -> "INTERNAL"
                else -> ""
            }
        }

        /**
         * Only 3 and 4 are distinct states. Every other value, including negatives and
         * out-of-range codes, reads as "SEARCH".
         */
        fun get5GNRSyncStatusString(value: Int): String {
            if (value == 3) {
                return "DEMOD"
            }
            else if (value == 4) {
                return "SYNC"
            }
            else return "SEARCH"
        }

        fun getAnalyzerType(value: String): Int? {
            return when (value.uppercase(Locale.getDefault())) {
                "SSB + NTM" -> 1
                "NTM" -> 2
                "SSB" -> 0
                else -> null
            }
        }

        fun getAnalyzerTypeString(value: Int): String {
            return when (value) {
                0 -> "Network"
                1 -> "SSB + NTM"
                2 -> "NTM"
                else -> ""
            }
        }


        /**
         * Codes 5 and 8 are not used. getTestModelString returns "" for them.
         */
        fun getTestModel(value: String): Int? {
            return when (value.uppercase(Locale.getDefault())) {
                "N-FR1-TM3.1A" -> 7
                "N-FR1-TM1.1" -> 1
                "N-FR1-TM1.2" -> 2
                "N-FR1-TM3.1" -> 6
                "N-FR1-TM3.2" -> 9
                "N-FR1-TM3.3" -> 10
                "N-FR1-TM2A" -> 4
                "N-FR1-TM2" -> 3
                else -> null
            }
        }

        /**
         * Returns "N-FR1-TM2a" and "N-FR1-TM3.1a" with a lowercase suffix. getTestModel uppercases
         * its input, so both parse back to 4 and 7.
         */
        fun getTestModelString(value: Int): String {
            return when (value) {
                1 -> "N-FR1-TM1.1"
                2 -> "N-FR1-TM1.2"
                3 -> "N-FR1-TM2"
                4 -> "N-FR1-TM2a"
                6 -> "N-FR1-TM3.1"
                7 -> "N-FR1-TM3.1a"
                9 -> "N-FR1-TM3.2"
                10 -> "N-FR1-TM3.3"
                else -> ""
            }
        }

        /**
         * Uppercases with Locale.ROOT, so the result does not depend on the device language.
         */
        fun getLteAnalyzerType(value: String): Int? {
            return when (value.uppercase(Locale.ROOT)) {
                "E-TM1.1" -> ParameterDefineSettingCSA.LTE_AnalyzerType.ETM_1_1.idx
                "E-TM1.2" -> ParameterDefineSettingCSA.LTE_AnalyzerType.ETM_1_2.idx
                "E-TM3.1" -> ParameterDefineSettingCSA.LTE_AnalyzerType.ETM_3_1.idx
                "E-TM3.2" -> ParameterDefineSettingCSA.LTE_AnalyzerType.ETM_3_2.idx
                "E-TM3.3" -> ParameterDefineSettingCSA.LTE_AnalyzerType.ETM_3_3.idx
                "NETWORK" -> ParameterDefineSettingCSA.LTE_AnalyzerType.Network.idx
                "E-TM3.1A" -> ParameterDefineSettingCSA.LTE_AnalyzerType.ETM_3_1a.idx
                "E-TM3.1B" -> ParameterDefineSettingCSA.LTE_AnalyzerType.ETM_3_1b.idx
                "E-TM2" -> ParameterDefineSettingCSA.LTE_AnalyzerType.ETM_2.idx
                "E-TM2A" -> ParameterDefineSettingCSA.LTE_AnalyzerType.ETM_2_a.idx
                "E-TM2B" -> ParameterDefineSettingCSA.LTE_AnalyzerType.ETM_2_b.idx
                else -> null
            }
        }

        /**
         * Returns an empty string for any index that matches no LTE_AnalyzerType entry.
         */
        fun getlteAnalyzerTypeString(value: Int): String {
            return if (value == ParameterDefineSettingCSA.LTE_AnalyzerType.Network.idx) {
                "NETWORK"
            } else if (value == ParameterDefineSettingCSA.LTE_AnalyzerType.ETM_1_1.idx) {
                "E-TM1.1"
            } else if (value == ParameterDefineSettingCSA.LTE_AnalyzerType.ETM_1_2.idx) {
                "E-TM1.2"
            } else if (value == ParameterDefineSettingCSA.LTE_AnalyzerType.ETM_2.idx) {
                "E-TM2"
            } else if (value == ParameterDefineSettingCSA.LTE_AnalyzerType.ETM_2_a.idx) {
                "E-TM2A"
            } else if (value == ParameterDefineSettingCSA.LTE_AnalyzerType.ETM_2_b.idx) {
                "E-TM2B"
            } else if (value == ParameterDefineSettingCSA.LTE_AnalyzerType.ETM_3_1.idx) {
                "E-TM3.1"
            } else if (value == ParameterDefineSettingCSA.LTE_AnalyzerType.ETM_3_1a.idx) {
                "E-TM3.1A"
            } else if (value == ParameterDefineSettingCSA.LTE_AnalyzerType.ETM_3_1b.idx) {
                "E-TM3.1B"
            } else if (value == ParameterDefineSettingCSA.LTE_AnalyzerType.ETM_3_2.idx) {
                "E-TM3.2"
            } else if (value == ParameterDefineSettingCSA.LTE_AnalyzerType.ETM_3_3.idx) {
                "E-TM3.3"
            } else {
                ""
            }
        }

        /**
         * Returns the period in seconds, for example "2.5 MS" gives 0.0025.
         */
        fun getTransmissionPeriodicity(value: String): Float? {
            return when (value.uppercase(Locale.ROOT)) {
                "1 MS" -> 0.001f
                "2 MS" -> 0.002f
                "3 MS" -> 0.003f
                "4 MS" -> 0.004f
                "5 MS" -> 0.005f
                "10 MS" -> 0.01f
                "0.5 MS" -> 0.0005f
                "2.5 MS" -> 0.0025f
                "1.25 MS" -> 0.00125f
                else -> null
            }
        }

        /**
         * Matches by exact float equality, so only the exact constants returned by
         * getTransmissionPeriodicity map back. A period computed by arithmetic, such as 0.0025f
         * built from a sum, may differ in its last bit and then yields "".
         */
        fun getTransmissionPeriodicityString(value: Float): String {
            return if (value == 0.0005f) {
                ("0.5 MS")
            } else if (value == 0.001f) {
                "1 MS"
            } else if (value == 0.00125f) {
                ("1.25 MS")
            } else if (value == 0.002f) {
                "2 MS"
            } else if (value == 0.0025f) {
                ("2.5 MS")
            } else if (value == 0.003f) {
                "3 MS"
            } else if (value == 0.004f) {
                "4 MS"
            } else if (value == 0.005f) {
                "5 MS"
            } else if (value == 0.01f) {
                "10 MS"
            } else {
                ""
            }
        }

        /**
         * Returns the spacing in hertz, for example "30 KHZ" gives 30000.
         */
        fun getSubcarrierSpacing(value: String): Long? {
            return when (value.uppercase(Locale.getDefault())) {
                "15 KHZ" -> 15000L
                "30 KHZ" -> 30000L
                "60 KHZ" -> 60000L
                "120 KHZ" -> 120000L
                else -> null
            }
        }

        /**
         * Returns mixed-case "kHz". getSubcarrierSpacing uppercases its input, so "30 kHz" parses
         * back to 30000.
         */
        fun getSubcarrierSpacingString(value: Long): String {
            return when (value) {
                15000L -> "15 kHz"
                30000L -> "30 kHz"
                60000L -> "60 kHz"
                120000L -> "120 kHz"
                else -> ""
            }
        }

        /**
         * 0 to 3 all mean "Not Sync" and only 4 means "Sync". Anything outside 0 to 4 gives "".
         */
        fun getSyncFlagString(value: Int): String {
            return when (value) {
                0, 1, 2, 3 -> "Not Sync"
                4 -> "Sync"
                else -> ""
            }
        }

        private fun getTransmitModeString(txMode: Int): String {
            return when (txMode) {
                0 -> "SISO"
                3 -> "MIMO 2 Tx"
                4 -> "MIMO 4 Tx"
                else -> ""
            }
        }
    }

}

package com.alvivo.csa_v1.net

import com.alvivo.features.FeatureCSA
import com.alvivo.lib.app.MeasurementType
import com.alvivo.lib.app.TechType
import java.util.Locale
import com.alvivo.csa_v1.ParameterDefineLimit
import com.alvivo.features.ParameterDefineSettingCSA
import android.util.Log
import com.alvivo.csa_v1.AppController_CSA.INSTANCE as AppController_CSA
import com.alvivo.lib.event_processor.action_based.reducer.IDataStore
import com.alvivo.lib.util.ByteOrderUtil
import com.alvivo.lib.util.NumbersUtil
import com.alvivo.lib.devconnector.scpi.SCPI
import android.annotation.SuppressLint
import android.graphics.Bitmap
import java.io.BufferedWriter
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStreamWriter
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Date
import kotlin.math.roundToLong
import rx.Observable
import rx.functions.Action1
import rx.schedulers.Schedulers

// Constants and companion functions that map SCPI command strings and numeric codes to
// measurement types, technologies and settings values, and back again.
class DefineParameterSCPI {
    companion object {
        const val SET = 0
        const val GET = 1

        const val ERROR_CODE_SUCCESS                = 0
        const val ERROR_CODE_NOT_FOUND_SCPI         = 1
        const val ERROR_CODE_INVALID_VALUE          = 2
        const val ERROR_CODE_RANGE_OUT              = 3
        const val ERROR_CODE_CURRENT_MODE_NOT_SUPPORT= 4
        const val ERROR_CODE_NOT_CONNECTED          = 5
        const val ERROR_CODE_TIME_OUT               = 6

        const val TIME_OUT = 10000L

        /**
         * These hold the same sentinels that getResultWithInvalidCheck tests as literals (-999999,
         * -10000000 and -9999f). Changing these constants does not change that check, which
         * compares against its own copies of the numbers.
         */
        const val INVALID_VALUE1 = -999999
        const val INVALID_VALUE2 = -10000000
        const val INVALID_VALUE3 = -9999f

        /**
         * Shared by the two writeTextFile overloads. The named overload sets it to "<name>.txt",
         * and the one-argument overload appends to whatever file it last held, so the named call
         * has to run first.
         */
        private var fileName = ""

        /**
         * Matching is case-insensitive through uppercase(), which does not depend on the device
         * locale. A technology whose FeatureCSA flag is off returns null just like an unknown
         * name, so callers cannot tell the two cases apart. Example: "lte" with SUPPORT_LTE true
         * gives LTE_SETUP.
         */
        fun getTechType(value: String): TechType? {
            return when (value.uppercase()) {
                "LTE"   -> if (FeatureCSA.SUPPORT_LTE) TechType.LTE_SETUP else null
                "5GNR"  -> if (FeatureCSA.SUPPORT_NR5G) TechType.NR5G_SETUP else null
                "SA"    -> if (FeatureCSA.SUPPORT_SPECTRUM) TechType.SA_SETUP else null
                "WCDMA" -> if (FeatureCSA.SUPPORT_WCDMA) TechType.WCDMA_SETUP else null
                else    -> null
            }
        }

        /**
         * Any TechType not listed falls back to "5GNR". A round trip through getTechType is
         * therefore exact only for the four listed setups, and an unexpected type is reported as
         * 5GNR instead of failing.
         */
        fun getTechTypeString(techType: TechType): String {
            return when (techType) {
                TechType.LTE_SETUP   -> "LTE"
                TechType.NR5G_SETUP  -> "5GNR"
                TechType.WCDMA_SETUP -> "WCDMA"
                TechType.SA_SETUP    -> "SA"
                else                 -> "5GNR"
            }
        }

        /**
         * Dispatches on the uppercased technology name to one of the four per-technology parsers,
         * each of which uppercases the measurement name itself. An unknown technology returns null
         * without looking at measName. Example: ("5gnr", "const") goes to getMeasureType5GNR and
         * yields NR5G_DL_CONSTELLATION when its feature flag is on.
         */
        fun getMeasureType(techName: String, measName: String): MeasurementType? {
            return when (techName.uppercase()) {
                "LTE"   -> return getMeasureTypeLTE(measName)
                "SA"    -> return getMeasureTypeSA(measName)
                "5GNR"  -> return getMeasureType5GNR(measName)
                "WCDMA" -> return getMeasureTypeWCDMA(measName)
                else    -> null
            }
        }

        /**
         * Some measurements accept two SCPI spellings (CONST or CONSTELLATION, CA or
         * CARRIERAGGREGATION). The spectrum measurements CHP, OBW, SEM, ACLR and SE map to the
         * shared SP_* types that the other technologies also return, so the technology has to be
         * tracked separately by the caller. Each branch returns null when its FeatureCSA flag is
         * off.
         */
        fun getMeasureTypeLTE(value: String): MeasurementType? {
            return when (value.uppercase()) {
                "CONSTELLATION", "CONST"  -> if(FeatureCSA.SUPPORT_LTE_CONSTELLATION) MeasurementType.LTE_DL_CONSTELLATION else null
                "ERRORVECTOR"       -> if(FeatureCSA.SUPPORT_LTE_ERROR_VECTOR) MeasurementType.LTE_DL_ERROR_VECTOR else null
                "CHP"               -> if(FeatureCSA.SUPPORT_CHANNEL_POWER) MeasurementType.SP_CHENNEL_POWER else null
                "OBW"               -> if(FeatureCSA.SUPPORT_OBW) MeasurementType.SP_OBW else null
                "SEM"               -> if(FeatureCSA.SUPPORT_SEM) MeasurementType.SP_SEM else null
                "ACLR"              -> if(FeatureCSA.SUPPORT_ACLR) MeasurementType.SP_ACLR else null
                "SE"                -> if(FeatureCSA.SUPPORT_SE) MeasurementType.SP_SE else null
                "CA","CARRIERAGGREGATION" -> if(FeatureCSA.SUPPORT_LTE_CARRIER_AGGREGATION) MeasurementType.LTE_DL_CARRIER_AGGREGATION else null
                else                -> null
            }
        }

        /**
         * Unlike its sibling parsers, this one uppercases with the device's default locale rather
         * than the locale-independent uppercase(). It accepts BASICSPECTRUM or BASICSPEC for the
         * swept analyzer plus the shared spectrum measurements, each gated by its own FeatureCSA
         * flag.
         */
        fun getMeasureTypeSA(value: String): MeasurementType? {
            return when (value.uppercase(Locale.getDefault())) {
                "BASICSPECTRUM", "BASICSPEC" -> if(FeatureCSA.SUPPORT_SWEPT_ANALYZER) MeasurementType.SP_SWEPT_ANALYZER else null
                "CHP"                     -> if(FeatureCSA.SUPPORT_CHANNEL_POWER) MeasurementType.SP_CHENNEL_POWER else null
                "OBW"                     -> if(FeatureCSA.SUPPORT_OBW) MeasurementType.SP_OBW else null
                "SE"                      -> if(FeatureCSA.SUPPORT_SE) MeasurementType.SP_SE else null
                "SEM"                     -> if(FeatureCSA.SUPPORT_SEM) MeasurementType.SP_SEM else null
                "ACLR"                    -> if(FeatureCSA.SUPPORT_ACLR) MeasurementType.SP_ACLR else null
                else -> null
            }
        }

        /**
         * Compared with the LTE parser, this one adds MULTIVIEW and has no carrier-aggregation
         * entry. A feature-disabled measurement returns null in the same way as an unknown name.
         */
        fun getMeasureType5GNR(value: String): MeasurementType? {
            return when (value.uppercase()) {
                "CONSTELLATION", "CONST"    -> if(FeatureCSA.SUPPORT_NR5G_CONSTELLATION) MeasurementType.NR5G_DL_CONSTELLATION else null
                "ERRORVECTOR"         -> if(FeatureCSA.SUPPORT_NR5G_ERROR_VECTOR) MeasurementType.NR5G_DL_ERROR_VECTOR else null
                "MULTIVIEW"           -> if(FeatureCSA.SUPPORT_NR5G_MULTI_VIEW) MeasurementType.NR5G_DL_UL_MULTIVIEW else null
                "CHP"                 -> if(FeatureCSA.SUPPORT_CHANNEL_POWER) MeasurementType.SP_CHENNEL_POWER else null
                "OBW"                 -> if(FeatureCSA.SUPPORT_OBW) MeasurementType.SP_OBW else null
                "SEM"                 -> if(FeatureCSA.SUPPORT_SEM) MeasurementType.SP_SEM else null
                "ACLR"                -> if(FeatureCSA.SUPPORT_ACLR) MeasurementType.SP_ACLR else null
                "SE"                  -> if(FeatureCSA.SUPPORT_SE) MeasurementType.SP_SE else null
                else -> null
            }
        }

        /**
         * Accepts three spellings for code domain and four for modulation accuracy. The modulation
         * branch is gated by SUPPORT_WCDMA_POLAR_VECTOR and returns WCDMA_MA_POLAR_VECTOR.
         */
        fun getMeasureTypeWCDMA(value: String): MeasurementType? {
            return when (value.uppercase()) {
                "SE"                                  -> if(FeatureCSA.SUPPORT_SE) MeasurementType.SP_SE else null
                "CODE", "CDP", "CODEDOMAIN"           -> if(FeatureCSA.SUPPORT_WCDMA_CODE_DOMAIN) MeasurementType.WCDMA_CODE_DOMAIN else null
                "MODULATIONACCURACY", "MODULATION", "MODA", "MODACCURACY" -> if(FeatureCSA.SUPPORT_WCDMA_POLAR_VECTOR) MeasurementType.WCDMA_MA_POLAR_VECTOR else null
                "CHP"                          -> if(FeatureCSA.SUPPORT_CHANNEL_POWER) MeasurementType.SP_CHENNEL_POWER else null
                "OBW"                          -> if(FeatureCSA.SUPPORT_OBW) MeasurementType.SP_OBW else null
                "SEM"                          -> if(FeatureCSA.SUPPORT_SEM) MeasurementType.SP_SEM else null
                "ACLR"                         -> if(FeatureCSA.SUPPORT_ACLR) MeasurementType.SP_ACLR else null
                else -> null
            }
        }

        /**
         * This is not an inverse of the parsers. LTE and NR5G constellation both render as
         * "CONSTELLATION", error vector renders in mixed case as "ErrorVector", and the swept
         * analyzer renders as "SA" while the SA parser expects BASICSPECTRUM. Any type not listed
         * renders as an empty string.
         */
        fun getMeasString(measType: MeasurementType): String {
            return when(measType) {
                MeasurementType.SP_SWEPT_ANALYZER          -> "SA"

                MeasurementType.LTE_DL_CONSTELLATION       -> "CONSTELLATION"
                MeasurementType.LTE_DL_ERROR_VECTOR        -> "ErrorVector"
                MeasurementType.LTE_DL_MQS                 -> "MQS"

                MeasurementType.NR5G_DL_UL_MULTIVIEW       -> "MTV"
                MeasurementType.NR5G_DL_CONSTELLATION      -> "CONSTELLATION"
                MeasurementType.NR5G_DL_ERROR_VECTOR       -> "ErrorVector"

                MeasurementType.NR5G_DL_EIRP               -> "EIRP"

                MeasurementType.SP_CHENNEL_POWER           -> "CHP"
                MeasurementType.SP_OBW                     -> "OBW"
                MeasurementType.SP_ACLR                    -> "ACLR"
                MeasurementType.SP_SEM                     -> "SEM"
                MeasurementType.SP_SE                      -> "SE"
                MeasurementType.SP_HD                      -> "HD"
                MeasurementType.SP_UNF                     -> "UNF"
                MeasurementType.SP_PWR_CCDF                -> "CCDF"

                MeasurementType.WCDMA_CODE_DOMAIN          -> "CDP"
                MeasurementType.WCDMA_MA_ERROR_VECTOR      -> "CDE"
                MeasurementType.WCDMA_MA_POLAR_VECTOR      -> "POLAR_V"

                MeasurementType.IH_SPECTRUM                -> "SD"

                MeasurementType.PCI_SCAN                   -> "PCI_SCAN"
                MeasurementType.WIFI_SCAN                  -> "WIFI_SCAN"

                else                              -> ""
            }
        }

        /**
         * These are upper bounds for the fixed-size result lists. OFFSET_COUNT_MAX sizes the ACLR
         * list and SE_RANGE_COUNT_MAX sizes the SE list in getMeasureData. The NR5G SSB loop
         * (0..7) and the SEM domain loop (0..5) use literals that equal SSB_COUNT_MAX and
         * DOMAIN_COUNT_MAX. Any scpi.index used by getResultByMeasureData must stay below the
         * matching bound.
         */
        const val OFFSET_COUNT_MAX = 5
        const val SSB_COUNT_MAX    = 8
        const val SE_RANGE_COUNT_MAX = 10
        const val DOMAIN_COUNT_MAX = 6

        /**
         * Codes 0 to 2 and getRefClockString are exact inverses of each other. Any other text
         * parses to null, and any other code renders as an empty string.
         */
        fun getRefClock(value: String): Int? {
            return when(value.uppercase()) {
                "GPS"       -> 0
                "INTERNAL"  -> 1
                "EXTERNAL"  -> 2
                else        -> null
            }
        }

        fun getRefClockString(value: Int): String {
            return when(value) {
                0   -> "GPS"
                1   -> "INTERNAL"
                2   -> "EXTERNAL"
                else -> ""
            }
        }

        /**
         * Five status codes collapse into four words: 2 and 3 both render as LOCK, and 1 and 4
         * both render as UNLOCK. The text therefore cannot be parsed back to a unique code, and
         * any other value gives an empty string.
         */
        fun getExtGPSStatusString(value: Int): String {
            return when(value) {
                0       -> "OFF"
                2, 3    -> "LOCK"
                1, 4    -> "UNLOCK"
                5       -> "FIXED"
                else    -> ""
            }
        }

        /**
         * After uppercasing, the bandwidth text must match exactly, including the single space
         * before MHZ: "100 MHz" gives 14, while "100MHz" gives null. Codes run from 2 to 14, and
         * the 5 to 20 MHz entries share codes 2 to 5 with getProfileLTE.
         */
        fun getProfile5GNR(value: String): Int?
        {
            return when (value.uppercase()) {
                "5 MHZ"      -> 2
                "10 MHZ"     -> 3
                "15 MHZ"     -> 4
                "20 MHZ"     -> 5
                "25 MHZ"     -> 6
                "30 MHZ"     -> 7
                "40 MHZ"     -> 8
                "50 MHZ"     -> 9
                "60 MHZ"     -> 10
                "70 MHZ"     -> 11
                "80 MHZ"     -> 12
                "90 MHZ"     -> 13
                "100 MHZ"    -> 14
                else        -> null
            }
        }

        /**
         * Maps 1.4 to 20 MHz onto codes 0 to 5. The 5, 10, 15 and 20 MHz entries carry the same
         * codes as in getProfile5GNR, so a code alone does not identify the technology.
         */
        fun getProfileLTE(value: String): Int? {
            return when(value.uppercase()) {
                "1.4 MHZ"   -> 0
                "3 MHZ"     -> 1
                "5 MHZ"     -> 2
                "10 MHZ"    -> 3
                "15 MHZ"    -> 4
                "20 MHZ"    -> 5
                else        -> null
            }
        }

        /**
         * ON is 1 and OFF is 0, here and in getReverseOnOff. getDDRModeOnOff and getAutoManual use
         * the opposite numbering (ON is 0), so each setting must use the parse/render pair that
         * matches its own numbering.
         */
        fun getOnOff(value: String): Int? {
            return when (value.uppercase()) {
                "ON"  -> 1
                "OFF" -> 0
                else -> null
            }
        }

        fun getOnOffString(value: Int): String {
            return when(value) {
                0    -> "OFF"
                1    -> "ON"
                else -> ""
            }
        }

        /**
         * Uses the inverted numbering: ON parses to 0 and OFF to 1. getDDRModeOnOffString reverses
         * this exactly, so mixing it with getOnOffString would flip the reported state.
         */
        fun getDDRModeOnOff(value: String): Int? {
            return when (value.uppercase()) {
                "ON"  -> 0
                "OFF" -> 1
                else -> null
            }
        }

        fun getDDRModeOnOffString(value: Int): String {
            return when(value) {
                0    -> "ON"
                1    -> "OFF"
                else -> ""
            }
        }

        /**
         * Maps ON to 1 and OFF to 0, the same numbering as getOnOff. Its string counterpart
         * likewise matches getOnOffString.
         */
        fun getReverseOnOff(value: String): Int? {
            return when (value.uppercase()) {
                "ON"  -> 1
                "OFF" -> 0
                else -> null
            }
        }

        fun getReverseOnOffString(value: Int): String {
            return when(value) {
                0    -> "OFF"
                1    -> "ON"
                else -> ""
            }
        }


        /**
         * Renders 0 as ON and 1 as OFF, giving the same output as getAutoManualString. It pairs
         * with getAutoManual's numbering, not with getOnOff's.
         */
        fun getOnOffStringByAutoMode(value: Int): String {
            return when(value) {
                0 -> "ON"
                1 -> "OFF"
                else -> ""
            }
        }

        /**
         * Maps ON to 0 and OFF to 1. Both getAutoManualString and getOnOffStringByAutoMode render
         * these codes back.
         */
        fun getAutoManual(value: String): Int? {
            return when (value.uppercase()) {
                "ON"  -> 0
                "OFF" -> 1
                else -> null
            }
        }

        fun getAutoManualString(value: Int): String {
            return when(value) {
                0    -> "ON"
                1    -> "OFF"
                else -> ""
            }
        }

        /**
         * Parses only 300 Hz through 10 MHz, giving codes 5 to 14. getRVBWString also renders
         * codes 0 to 4 (1 Hz to 100 Hz), but those five codes have no parse entry here. Input must
         * match after uppercasing, so "30 kHz" becomes "30 KHZ" and gives 9.
         */
        fun getRVBW(value: String): Int? {
            return when (value.uppercase()) {
                "300 HZ" -> 5
                "1 KHZ"  -> 6
                "3 KHZ"  -> 7
                "10 KHZ"  -> 8
                "30 KHZ"  -> 9
                "100 KHZ"  -> 10
                "300 KHZ"  -> 11
                "1 MHZ"  -> 12
                "3 MHZ"  -> 13
                "10 MHZ"  -> 14
                else     -> null
            }
        }

        fun getRVBWString(index: Int): String {
            return when(index) {
                0   -> "1 Hz"
                1   -> "3 Hz"
                2   -> "10 Hz"
                3   -> "30 Hz"
                4   -> "100 Hz"
                5   -> "300 Hz"
                6   -> "1 kHz"
                7   -> "3 kHz"
                8   -> "10 kHz"
                9   -> "30 kHz"
                10   -> "100 kHz"
                11   -> "300 kHz"
                12   -> "1 MHz"
                13   -> "3 MHz"
                14   -> "10 MHz"
                else -> ""
            }
        }

        /**
         * CONTINUE is 0 and SINGLE is 1, and getSweepModeString is the exact inverse. Matching
         * uses the locale-independent uppercase().
         */
        fun getSweepMode(value: String): Int? {
            return when (value.uppercase()) {
                "CONTINUE" -> 0
                "SINGLE"  -> 1
                else     -> null
            }
        }

        fun getSweepModeString(value: Int): String {
            return when(value) {
                0    -> "CONTINUE"
                1    -> "SINGLE"
                else -> ""
            }
        }

        // The companion object converts SCPI text values to numeric codes and back for trace, limit,
        // analyzer and timing settings.

        fun getTraceMode(value: String): Int? {
            // Codes run 0 to 3 in the order CLEARWRITE, AVERAGE, MAXHOLD, MINHOLD, and
            // getTraceModeString is the exact inverse. This and most of the parsers below
            // uppercase with the device's default locale, whereas the parsers above use the
            // locale-independent uppercase().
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

        fun getTraceModeString(value: Int): String {
            return when (value) {
                0 -> "CLEARWRITE"
                1 -> "AVERAGE"
                2 -> "MAXHOLD"
                3 -> "MINHOLD"
                else -> ""
            }
        }

        /**
         * UPDATE, VIEW and BLANK are 0, 1 and 2, and getTraceTypeString reverses them exactly. Any
         * other text gives null.
         */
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
         * The codes do not follow the text order: PEAKNEG 0, PEAK 1, NEGATIVE 2, SAMPLE 3, RMS 4.
         * getTraceDetectorString uses the same table in reverse, so a change to one side must be
         * mirrored on the other.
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
         * Compares the raw text without uppercasing, so only the exact strings "CA" and "SINGLE"
         * match. The codes come from the ParameterDefineSettingCSA.OBWMeasureType indices, not
         * from literals.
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

        /**
         * Tests the two OBWMeasureType indices in turn, because they are values read at run time.
         * An unknown code renders as an empty string.
         */
        fun getObwMeasureTypeString(value: Int): String {
            return if (value == ParameterDefineSettingCSA.OBWMeasureType.CA.idx) {
                "CA"
            } else if (value == ParameterDefineSettingCSA.OBWMeasureType.Single.idx) {
                "SINGLE"
            } else {
                ""
            }
        }

        /**
         * The codes come from the ParameterDefineLimit.StandardType indices. The SCPI words 3GPPA
         * and 3GPPB are written without the underscore used in the enum names.
         */
        fun getLimitStandard(value: String): Int? {
            return when (value.uppercase(Locale.getDefault())) {
                "MANUAL" -> ParameterDefineLimit.StandardType.Manual.idx
                "RRA" -> ParameterDefineLimit.StandardType.RRA.idx
                "3GPPA" -> ParameterDefineLimit.StandardType._3GPP_A.idx
                "3GPPB" -> ParameterDefineLimit.StandardType._3GPP_B.idx

                else -> null
            }
        }

        /**
         * Takes a nullable code and returns null, not an empty string, for null or unknown input.
         * This differs from most renderers in this object, so callers must handle null.
         */
        fun getLimitStandardString(value: Int?): String? {
            return when (value) {
                ParameterDefineLimit.StandardType.Manual.idx -> "MANUAL"
                ParameterDefineLimit.StandardType.RRA.idx -> "RRA"
                ParameterDefineLimit.StandardType._3GPP_A.idx -> "3GPPA"
                ParameterDefineLimit.StandardType._3GPP_B.idx -> "3GPPB"
                else -> null
            }
        }

        /**
         * CONDUCTEDTAB, OTA and CONDUCTEDTOTAL map to the PowerType indices ConductedTab, OTA_TRP
         * and ConductedTotalPower. Any other text gives null.
         */
        fun getLimitRadiated(value: String): Int? {
            return when (value.uppercase(Locale.getDefault())) {
                "CONDUCTEDTAB" -> ParameterDefineLimit.PowerType.ConductedTab.idx
                "OTA" -> ParameterDefineLimit.PowerType.OTA_TRP.idx
                "CONDUCTEDTOTAL" -> ParameterDefineLimit.PowerType.ConductedTotalPower.idx
                else -> null
            }
        }

        /**
         * Returns null for a null code or one that matches none of the three PowerType indices.
         */
        fun getLimitRadiatedString(value: Int?): String? {
            return when (value) {
                ParameterDefineLimit.PowerType.OTA_TRP.idx -> "OTA"
                ParameterDefineLimit.PowerType.ConductedTotalPower.idx -> "CONDUCTEDTOTAL"
                ParameterDefineLimit.PowerType.ConductedTab.idx -> "CONDUCTEDTAB"
                else -> null
            }
        }

        /**
         * Matching is case-sensitive with no uppercasing, so only exact "DBM" or "W" match. A
         * lowercase "dbm" gives null.
         */
        fun getLimitOutpowerUnit(value: String): Int? {
            return if (value == "DBM") {
                ParameterDefineLimit.UnitType.dBm.idx
            } else if (value == "W") {
                ParameterDefineLimit.UnitType.WATT.idx
            } else {
                null
            }
        }

        /**
         * Renders the code with the enum's own nameStr rather than the parse keyword. No check in
         * this object compares nameStr with "DBM" or "W". A null or unknown code gives null.
         */
        fun getLimitOutpowerUnitString(value: Int?): String? {
            return when (value) {
                ParameterDefineLimit.UnitType.dBm.idx -> ParameterDefineLimit.UnitType.dBm.nameStr
                ParameterDefineLimit.UnitType.WATT.idx -> ParameterDefineLimit.UnitType.WATT.nameStr
                else -> null
            }
        }

        /**
         * ACLR numbering is NONE 0, BOTH 1, NEG 2, POS 3. getSemSideOffset uses different numbers
         * for the same words (NEG 0, POS 1, BOTH 2, NONE 3), so a code from one pair must not be
         * passed to the other.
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
         * Uses SEM numbering, in which NEG is 0 and NONE is 3. getSemSideOffsetString reverses it
         * exactly.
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
         * Because the input is uppercased, the mixed-case "ABS or REL" and "ABS and REL" that
         * getFailSourceString renders for codes 3 and 4 parse back to the same codes. The single
         * spaces between the words must be kept.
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
         * POWER is 0, PSD is 1 and PEAK is 2. The renderer below is the exact inverse.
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
         * Maps 10MHZ to 0, 40MHZ to 1 and MANUAL to 2. Unlike the bandwidth profiles, these
         * keywords have no space before MHZ.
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
         * Accepts 10 to 160 ms in 10 ms steps and returns the step count, so "70 ms" gives 7. A
         * value between steps, or outside that range, gives null.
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
         * OFFSET is 0 and BAND is 1. Matching is case-insensitive under the default locale, and
         * anything else gives null.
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
         * Codes 0, 2, 3 and 4 are in use and 1 is not, so getGateSourceString renders 1 as an
         * empty string. "NR SSB" must keep its inner space to match.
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
         * Never returns an empty string. 3 is DEMOD, 4 is SYNC, and every other value, including
         * negatives, reads as SEARCH.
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

        /**
         * Maps SSB to 0, SSB + NTM to 1 and NTM to 2. The spaces around the plus sign must match
         * exactly after uppercasing.
         */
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
         * The codes are not contiguous: 1 to 4, 6, 7, 9 and 10. Because the input is uppercased,
         * the lowercase suffixes that the renderer writes in "N-FR1-TM2a" and "N-FR1-TM3.1a" still
         * parse back to codes 4 and 7.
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
         * Uses ROOT-locale uppercasing. The E-TM model names and NETWORK map to the
         * ParameterDefineSettingCSA.LTE_AnalyzerType indices, and getlteAnalyzerTypeString renders
         * those indices back as the same uppercase spellings.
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
         * Checks each LTE_AnalyzerType index in turn, since these are values read at run time. An
         * index that matches none of them gives an empty string.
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
         * Returns the period in seconds, so "2.5 ms" uppercases to "2.5 MS" and gives 0.0025f. The
         * result is a Float, and getTransmissionPeriodicityString only recognises a value equal to
         * one of these exact literals.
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
         * Uses exact Float equality. A value taken unchanged from getTransmissionPeriodicity
         * renders correctly, but a computed value that differs from the literal in its last bit
         * gives an empty string.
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
         * Returns the spacing in Hz, so "30 kHz" gives 30000L. The renderer writes "kHz" in mixed
         * case, which this parser accepts after uppercasing, so the round trip is exact.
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
         * Values 0 to 3 all render as Not Sync and only 4 renders as Sync. By contrast,
         * get5GNRSyncStatusString distinguishes 3 and reports unknown values as SEARCH instead of
         * an empty string.
         */
        fun getSyncFlagString(value: Int): String {
            return when (value) {
                0, 1, 2, 3 -> "Not Sync"
                4 -> "Sync"
                else -> ""
            }
        }

        /**
         * Renders only the codes 0, 3 and 4. getMeasureData builds its own txMode text from a bit
         * count instead of calling this function.
         */
        private fun getTransmitModeString(txMode: Int): String {
            return when (txMode) {
                0 -> "SISO"
                3 -> "MIMO 2 Tx"
                4 -> "MIMO 4 Tx"
                else -> ""
            }
        }

        // Converts antenna, timing, marker, duplexer, WCDMA code domain and carrier values
        // between their numeric indices and their string forms.
        private fun getAntennaPortString(antennaPortIndex: Int) : String{
            // Only 1, 2, 3, 4, 8 and 15 have names. Other combinations, such as 5, render as an
            // empty string, unlike getAntennaString, which names every value from 1 to 15.
            return when(antennaPortIndex){
                1-> "Port1"
                2-> "Port2"
                3-> "Port1+2"
                4-> "Port3"
                8-> "Port4"
                15 -> "Port1+2+3+4"
                else-> ""
            }
        }

        /**
         * Treats the value as a four-bit mask, with bit 0 for Ant0 up to bit 3 for Ant3, and lists
         * the set antennas in ascending order. For example, 13 (8+4+1) gives "Ant0 Ant2 Ant3".
         * Zero and values above 15 give an empty string.
         */
        private fun getAntennaString(antennaPortIndex: Int) : String{
            return when(antennaPortIndex){
                1-> "Ant0"
                2-> "Ant1"
                3-> "Ant0 Ant1"
                4-> "Ant2"
                5-> "Ant0 Ant2"
                6-> "Ant1 Ant2"
                7-> "Ant0 Ant1 Ant2"
                8-> "Ant3"
                9-> "Ant0 Ant3"
                10-> "Ant1 Ant3"
                11-> "Ant0 Ant1 Ant3"
                12-> "Ant2 Ant3"
                13-> "Ant0 Ant2 Ant3"
                14-> "Ant1 Ant2 Ant3"
                15-> "Ant0 Ant1 Ant2 Ant3"
                else-> ""
            }
        }

        // -999999.0 and NaN mark an invalid offset; otherwise the value (seconds) is shown in ns or us
        fun getTimingOffsetString(value: Double) : String{
            var ret = ""
            if(value == -999999.0 || value.isNaN()){
                ret = "--.--"
            }
            else {

                // The sign is split off so the unit is chosen from the magnitude, then added back.
                // For example, -2.5e-7 becomes 250 ns, which stays below 1000 and prints as
                // "-250.00 ns", while 1.5e-6 becomes 1500 ns and prints as "1.50 us".
                var isMinus = false
                var v = value
                if (v < 0) {
                    isMinus = true
                    v *= -1.0
                }
                v *= 1e9
                if (v >= 1000) {
                    // String.format without an explicit locale uses the default locale. The
                    // decimal separator therefore follows the device language here and in the
                    // other formatters in this object that omit a locale.
                    ret = String.format("%.2f us", v / 1000)
                } else {
                    ret = String.format("%.2f ns", v)
                }
                if (isMinus) {
                    ret = "-" + ret
                }
            }
            return ret
        }

        /**
         * Matching is exact and case-sensitive, with no uppercasing: NORMAL 0, DELTA 1, FIXED 2,
         * OFF 3. Lowercase input gives null.
         */
        fun getMarkerType(markerType: String) : Int? {
            return when(markerType){
                "NORMAL" -> 0
                "DELTA" -> 1
                "FIXED" -> 2
                "OFF" -> 3
                else -> null
            }
        }

        /**
         * Turns an on/off flag into a marker type: 0 becomes 3 (OFF) and 1 becomes 0 (NORMAL).
         * getMarkerTypeString2 goes the other way and treats types 0 to 2 as ON.
         */
        fun getMarkerType2(onOff: Int) : Int? {
            return when(onOff){
                0 -> 3
                1 -> 0
                else -> null
            }
        }

        fun getMarkerTypeString(markerType: Int) : String {
            return when(markerType){
                0 -> "NORMAL"
                1 -> "DELTA"
                2 -> "FIXED"
                3 -> "OFF"
                else -> ""
            }
        }

        fun getMarkerTypeString2(markerType: Int) : String {
            return when(markerType){
                0,1,2 -> "ON"
                3 -> "OFF"
                else -> ""
            }
        }

        /**
         * FDD is 1 and TDD is 2. Code 0 is not used, so it renders as an empty string.
         */
        fun getDuplexer(value: String) : Int? {
            return when(value.uppercase(Locale.ROOT)){
                "FDD" -> 1
                "TDD" -> 2
                else -> null
            }
        }

        fun getDuplexerString(value: Int) : String {
            return when(value){
                1 -> "FDD"
                2 -> "TDD"
                else -> ""
            }
        }

        /**
         * Looks up the index at call time by converting the ABSOLUTE or RELATIVE enum entry to its
         * string and passing that through getIdxByString. ABS and REL are only the SCPI spellings
         * of those two entries.
         */
        fun getWcdmaCodeDomainSelect(value: String) : Int? {
            return when(value.uppercase(Locale.ROOT)){
                "ABS" -> ParameterDefineSettingCSA.E_WCDMA_MeasPowerType.getIdxByString(
                    ParameterDefineSettingCSA.E_WCDMA_MeasPowerType.ABSOLUTE.toStrValue())
                "REL" -> ParameterDefineSettingCSA.E_WCDMA_MeasPowerType.getIdxByString(
                    ParameterDefineSettingCSA.E_WCDMA_MeasPowerType.RELATIVE.toStrValue())
                else -> null
            }
        }

        /**
         * The when branches are expressions evaluated in order on each call, not constants. A
         * value that matches neither index renders as an empty string.
         */
        fun getWcdmaCodeDomainSelectString(value: Int) : String {
            return when(value){
                ParameterDefineSettingCSA.E_WCDMA_MeasPowerType.getIdxByString(
                    ParameterDefineSettingCSA.E_WCDMA_MeasPowerType.ABSOLUTE.toStrValue()) -> "ABS"
                ParameterDefineSettingCSA.E_WCDMA_MeasPowerType.getIdxByString(
                    ParameterDefineSettingCSA.E_WCDMA_MeasPowerType.RELATIVE.toStrValue()) -> "REL"
                else -> ""
            }
        }

        /**
         * Compares the ROOT-uppercased input with the CarrierIndex enum names, so "cc3" matches
         * CC3 and yields its idx. Only CC1 to CC4 are accepted.
         */
        fun getCarrierIndex(value: String) : Int? {
            return when(value.uppercase(Locale.ROOT)){
                ParameterDefineSettingCSA.CarrierIndex.CC1.name ->
                    ParameterDefineSettingCSA.CarrierIndex.CC1.idx
                ParameterDefineSettingCSA.CarrierIndex.CC2.name ->
                    ParameterDefineSettingCSA.CarrierIndex.CC2.idx
                ParameterDefineSettingCSA.CarrierIndex.CC3.name ->
                    ParameterDefineSettingCSA.CarrierIndex.CC3.idx
                ParameterDefineSettingCSA.CarrierIndex.CC4.name ->
                    ParameterDefineSettingCSA.CarrierIndex.CC4.idx
                else -> null
            }
        }

        /**
         * Reverses getCarrierIndex by returning the enum name for a matching idx. Any other value
         * gives an empty string.
         */
        fun getCarrierIndexString(value: Int) : String {
            return when(value){
                ParameterDefineSettingCSA.CarrierIndex.CC1.idx ->
                    ParameterDefineSettingCSA.CarrierIndex.CC1.name
                ParameterDefineSettingCSA.CarrierIndex.CC2.idx ->
                    ParameterDefineSettingCSA.CarrierIndex.CC2.name
                ParameterDefineSettingCSA.CarrierIndex.CC3.idx ->
                    ParameterDefineSettingCSA.CarrierIndex.CC3.name
                ParameterDefineSettingCSA.CarrierIndex.CC4.idx ->
                    ParameterDefineSettingCSA.CarrierIndex.CC4.name
                else -> ""
            }
        }
        // Collects the results of the given measurement from dataMap into maps keyed by display field.
        fun getMeasureData(techType: TechType?, measType: MeasurementType?, dataMap: Map<String, Any?>): Any? {

            // newDataMap wraps list results as {"result": list} for ACLR, SEM and SE. tempDataMap
            // collects one set of fields and is copied into each list entry, and tempDataList
            // holds those copies. mutableMapOf creates a LinkedHashMap, which
            // getResultByMeasureData relies on when it casts whatever this function returns.
            val newDataMap = mutableMapOf<String, Any?>()
            val tempDataMap = mutableMapOf<String, Any?>()
            val tempDataList = mutableListOf<Any?>()

            // The SA, CP_CDMA and OBW branches return a copy of tempDataMap, NR5G returns
            // defaultMap, and ACLR, SEM and SE return newDataMap. The LTE constellation and WCDMA
            // branches only fill tempDataMap and fall through to the final return, and the empty
            // branches return an empty map.
            when (measType) {
                MeasurementType.SA -> {
                    // The trace index comes from the app's data store rather than from dataMap, so
                    // the keys read here follow whichever trace is currently selected. With trace
                    // index 1, the channel-power key ends in ":SA:CP_POWER[1]".
                    val techStr = TechType.GetTechString(techType)
                    val traceSelIdx = NumbersUtil.convertType(Int::class.java, AppController_CSA.GetDataStore().GetData("${techStr}:SA:TRACE_SEL_IDX"))

                    run {
                        val dataKey_cpPower = String.format("%s:SA:CP_POWER[${traceSelIdx}]", techStr)
                        val dataKey_psdPower = String.format("%s:SA:PWR_SP_DENSITY[${traceSelIdx}]", techStr)

                        if (dataMap.containsKey(dataKey_cpPower)) {
                            // The non-null assertion requires NumbersUtil.convertType to return a
                            // Double for a key that is present; the same pattern applies to most
                            // lookups below. A sentinel value comes back from
                            // getResultWithInvalidCheck as null and is stored as a null field.
                            val value = NumbersUtil.convertType(Double::class.java, dataMap[dataKey_cpPower])!!
                            tempDataMap["SaChPower"] = getResultWithInvalidCheck(value)
                        }

                        if (dataMap.containsKey(dataKey_psdPower)) {
                            val value = NumbersUtil.convertType(Double::class.java, dataMap[dataKey_psdPower])!!
                            tempDataMap["SaPSD"] = getResultWithInvalidCheck(value)
                        }
                    }
                    // Returns a copy, so the caller receives a map separate from the local working
                    // map.
                    return LinkedHashMap(tempDataMap)
                }
                MeasurementType.LTE_DL_CONSTELLATION -> {
                    System.out.println("[SCPI] measureData LTE_DL_CONSTELLATION")

                    run {
                        // The LTE constellation keys are fixed and not indexed by a selection from
                        // the data store, unlike the NR5G branch, which picks values by the
                        // selected SSB.
                        val dataKey = "LTE:DL_SUB:PHY_CELL_ID"
                        // The containsKey guard means a result missing from dataMap simply leaves
                        // its field out of the map, and the matching SCPI query then returns null.
                        if (dataMap.containsKey(dataKey)) {
                            val value = NumbersUtil.convertType(Int::class.java, dataMap[dataKey])!!
                            tempDataMap["PCI"] = getResultWithInvalidCheck(value)
                        }
                    }


                    run {
                        val dataKey = "LTE:DL_SUB:GROUP_ID"
                        if (dataMap.containsKey(dataKey)) {
                            val value = NumbersUtil.convertType(Int::class.java, dataMap[dataKey])!!
                            tempDataMap["GID"] = getResultWithInvalidCheck(value)
                        }
                    }

                    run {
                        val dataKey = "LTE:DL_SUB:SECTOR_ID"
                        if (dataMap.containsKey(dataKey)) {
                            val value = NumbersUtil.convertType(Int::class.java, dataMap[dataKey])!!
                            tempDataMap["SID"] = getResultWithInvalidCheck(value)
                        }
                    }

                    run {
                        val dataKey = "LTE:DL_SUB:SYNC_CORR_ACC"
                        if (dataMap.containsKey(dataKey)) {
                            val value = NumbersUtil.convertType(Float::class.java, dataMap[dataKey])!!
                            tempDataMap["corrAccu"] = getResultWithInvalidCheck(value)
                        }
                    }

                    // Each of antennas 0 to 3 contributes RSRP, RSRQ, SINR, OSTP and EVM under
                    // keys of the form RS<n><field>. getResultByMeasureData reads these back one
                    // by one.
                    run {
                        val dataKey = "LTE:DL_SUB:TX_ANTENNA[0]:RSRP"
                        if (dataMap.containsKey(dataKey)) {
                            System.out.println("[SCPI] rsrp0Key contains")

                            val value = NumbersUtil.convertType(Float::class.java, dataMap[dataKey])!!
                            System.out.println("[SCPI] rs0 : " + value + ", getResultWithInvalidCheck(rs0) : " + getResultWithInvalidCheck(value))
                            tempDataMap["RS0RSRP"] = getResultWithInvalidCheck(value)
                        }
                    }

                    run {
                        val dataKey = "LTE:DL_SUB:TX_ANTENNA[0]:RSRQ"
                        if (dataMap.containsKey(dataKey)) {
                            val value = NumbersUtil.convertType(Float::class.java, dataMap[dataKey])!!
                            tempDataMap["RS0RSRQ"] = getResultWithInvalidCheck(value)
                        }
                    }

                    run {
                        val dataKey = "LTE:DL_SUB:TX_ANTENNA[0]:SINR"
                        if (dataMap.containsKey(dataKey)) {
                            val value = NumbersUtil.convertType(Float::class.java, dataMap[dataKey])!!
                            tempDataMap["RS0SINR"] = getResultWithInvalidCheck(value)
                        }
                    }

                    run {
                        val dataKey = "LTE:DL_SUB:TX_ANTENNA[0]:OSTP"
                        if (dataMap.containsKey(dataKey)) {
                            val value = NumbersUtil.convertType(Float::class.java, dataMap[dataKey])!!
                            tempDataMap["RS0OSTP"] = getResultWithInvalidCheck(value)
                        }
                    }

                    run {
                        val dataKey = "LTE:DL_SUB:TX_ANTENNA[0]:EVM"
                        if (dataMap.containsKey(dataKey)) {
                            val value = NumbersUtil.convertType(Float::class.java, dataMap[dataKey])!!
                            tempDataMap["RS0EVM"] = getResultWithInvalidCheck(value)
                        }
                    }

                    run {
                        val dataKey = "LTE:DL_SUB:TX_ANTENNA[1]:RSRP"
                        if (dataMap.containsKey(dataKey)) {
                            System.out.println("[SCPI] rsrp1Key contains")

                            val value = NumbersUtil.convertType(Float::class.java, dataMap[dataKey])!!
                            System.out.println("[SCPI] rs1 : " + value + ", getResultWithInvalidCheck(rs1) : " + getResultWithInvalidCheck(value))
                            tempDataMap["RS1RSRP"] = getResultWithInvalidCheck(value)
                        }
                    }

                    run {
                        val dataKey = "LTE:DL_SUB:TX_ANTENNA[1]:RSRQ"
                        if (dataMap.containsKey(dataKey)) {
                            val value = NumbersUtil.convertType(Float::class.java, dataMap[dataKey])!!
                            tempDataMap["RS1RSRQ"] = getResultWithInvalidCheck(value)
                        }
                    }

                    run {
                        val dataKey = "LTE:DL_SUB:TX_ANTENNA[1]:SINR"
                        if (dataMap.containsKey(dataKey)) {
                            val value = NumbersUtil.convertType(Float::class.java, dataMap[dataKey])!!
                            tempDataMap["RS1SINR"] = getResultWithInvalidCheck(value)
                        }
                    }

                    run {
                        val dataKey = "LTE:DL_SUB:TX_ANTENNA[1]:OSTP"
                        if (dataMap.containsKey(dataKey)) {
                            val value = NumbersUtil.convertType(Float::class.java, dataMap[dataKey])!!
                            tempDataMap["RS1OSTP"] = getResultWithInvalidCheck(value)
                        }
                    }

                    run {
                        val dataKey = "LTE:DL_SUB:TX_ANTENNA[1]:EVM"
                        if (dataMap.containsKey(dataKey)) {
                            val value = NumbersUtil.convertType(Float::class.java, dataMap[dataKey])!!
                            tempDataMap["RS1EVM"] = getResultWithInvalidCheck(value)
                        }
                    }

                    run {
                        val dataKey = "LTE:DL_SUB:TX_ANTENNA[2]:RSRP"
                        if (dataMap.containsKey(dataKey)) {
                            val value = NumbersUtil.convertType(Float::class.java, dataMap[dataKey])!!
                            tempDataMap["RS2RSRP"] = getResultWithInvalidCheck(value)
                        }
                    }

                    run {
                        val dataKey = "LTE:DL_SUB:TX_ANTENNA[2]:RSRQ"
                        if (dataMap.containsKey(dataKey)) {
                            val value = NumbersUtil.convertType(Float::class.java, dataMap[dataKey])!!
                            tempDataMap["RS2RSRQ"] = getResultWithInvalidCheck(value)
                        }
                    }

                    run {
                        val dataKey = "LTE:DL_SUB:TX_ANTENNA[2]:SINR"
                        if (dataMap.containsKey(dataKey)) {
                            val value = NumbersUtil.convertType(Float::class.java, dataMap[dataKey])!!
                            tempDataMap["RS2SINR"] = getResultWithInvalidCheck(value)
                        }
                    }

                    run {
                        val dataKey = "LTE:DL_SUB:TX_ANTENNA[2]:OSTP"
                        if (dataMap.containsKey(dataKey)) {
                            val value = NumbersUtil.convertType(Float::class.java, dataMap[dataKey])!!
                            tempDataMap["RS2OSTP"] = getResultWithInvalidCheck(value)
                        }
                    }

                    run {
                        val dataKey = "LTE:DL_SUB:TX_ANTENNA[2]:EVM"
                        if (dataMap.containsKey(dataKey)) {
                            val value = NumbersUtil.convertType(Float::class.java, dataMap[dataKey])!!
                            tempDataMap["RS2EVM"] = getResultWithInvalidCheck(value)
                        }
                    }

                    run {
                        val dataKey = "LTE:DL_SUB:TX_ANTENNA[3]:RSRP"
                        if (dataMap.containsKey(dataKey)) {
                            val value = NumbersUtil.convertType(Float::class.java, dataMap[dataKey])!!
                            tempDataMap["RS3RSRP"] = getResultWithInvalidCheck(value)
                        }
                    }

                    run {
                        val dataKey = "LTE:DL_SUB:TX_ANTENNA[3]:RSRQ"
                        if (dataMap.containsKey(dataKey)) {
                            val value = NumbersUtil.convertType(Float::class.java, dataMap[dataKey])!!
                            tempDataMap["RS3RSRQ"] = getResultWithInvalidCheck(value)
                        }
                    }

                    run {
                        val dataKey = "LTE:DL_SUB:TX_ANTENNA[3]:SINR"
                        if (dataMap.containsKey(dataKey)) {
                            val value = NumbersUtil.convertType(Float::class.java, dataMap[dataKey])!!
                            tempDataMap["RS3SINR"] = getResultWithInvalidCheck(value)
                        }
                    }

                    run {
                        val dataKey = "LTE:DL_SUB:TX_ANTENNA[3]:OSTP"
                        if (dataMap.containsKey(dataKey)) {
                            val value = NumbersUtil.convertType(Float::class.java, dataMap[dataKey])!!
                            tempDataMap["RS3OSTP"] = getResultWithInvalidCheck(value)
                        }
                    }

                    run {
                        val dataKey = "LTE:DL_SUB:TX_ANTENNA[3]:EVM"
                        if (dataMap.containsKey(dataKey)) {
                            val value = NumbersUtil.convertType(Float::class.java, dataMap[dataKey])!!
                            tempDataMap["RS3EVM"] = getResultWithInvalidCheck(value)
                        }
                    }


                    run {
                        val dataKey = "LTE:DL_SUB:PWR_INFO:RSTP"
                        if (dataMap.containsKey(dataKey)) {
                            val value = NumbersUtil.convertType(Float::class.java, dataMap[dataKey])!!
                            tempDataMap["RSRQ"] = getResultWithInvalidCheck(value)
                        }
                    }


                    run {
                        val dataKey = "LTE:DL_SUB:PWR_INFO:FD_SYMBOL_TX_PWR"
                        if (dataMap.containsKey(dataKey)) {
                            val value = NumbersUtil.convertType(Float::class.java, dataMap[dataKey])!!
                            tempDataMap["OSTP"] = getResultWithInvalidCheck(value)
                        }
                    }

                    run { //Hz
                        val dataKey = "LTE:DL_SUB:SQS_FRQ_OFFSET"
                        if (dataMap.containsKey(dataKey)) {
                            val value = NumbersUtil.convertType(Float::class.java, dataMap[dataKey])!!
                            // The frequency offset in Hz is formatted with getHzOnlyString, which
                            // appends " Hz" and applies no sentinel check. The PPM value below
                            // goes through getResultWithInvalidCheck instead.
                            tempDataMap["freqOffsetHz"] = getHzOnlyString(value)
                        }

                    }

                    run { //ppm
                        val dataKey = "LTE:DL_SUB:SQS_FRQ_OFFSET_PPM"
                        if (dataMap.containsKey(dataKey)) {
                            val value = NumbersUtil.convertType(Float::class.java, dataMap[dataKey])!!
                            tempDataMap["freqOffsetPPM"] = getResultWithInvalidCheck(value)
                        }
                    }

                    run {
                        val dataKey = "LTE:DL_SUB:SQS_FRQ_OFFSET_THRESHOLD_HZ"
                        if (dataMap.containsKey(dataKey)) {
                            val value = NumbersUtil.convertType(Float::class.java, dataMap[dataKey])!!
                            tempDataMap["freqOffsetThr"] = getHzOnlyString(value)
                        }

                    }

                    //PSS EVM
                    run {
                        // By the labels on these blocks, EVM slots 0 to 6 hold PSS, SSS, PBCH, RS,
                        // PCFICH, PHICH and PDCCH. The slots from 7 up are the PDSCH entries
                        // handled further down.
                        val dataKey = String.format("LTE:DL_SUB:CH_DATA:EVM[%d]", 0)
                        if (dataMap.containsKey(dataKey)) {
                            val value = NumbersUtil.convertType(Float::class.java, dataMap[dataKey])!!
                            tempDataMap["evmPSS"] = getResultWithInvalidCheck(value)
                        }
                    }

                    //SSS EVM
                    run {
                        val dataKey = String.format("LTE:DL_SUB:CH_DATA:EVM[%d]", 1)
                        if (dataMap.containsKey(dataKey)) {
                            val value = NumbersUtil.convertType(Float::class.java, dataMap[dataKey])!!
                            tempDataMap["evmSSS"] = getResultWithInvalidCheck(value)
                        }
                    }

                    //PBCH EVM
                    run {
                        val dataKey = String.format("LTE:DL_SUB:CH_DATA:EVM[%d]", 2)
                        if (dataMap.containsKey(dataKey)) {
                            val value = NumbersUtil.convertType(Float::class.java, dataMap[dataKey])!!
                            tempDataMap["evmPBCH"] = getResultWithInvalidCheck(value)
                        }
                    }

                    //RS EVM
                    run {
                        val dataKey = String.format("LTE:DL_SUB:CH_DATA:EVM[%d]", 3)
                        if (dataMap.containsKey(dataKey)) {
                            val value = NumbersUtil.convertType(Float::class.java, dataMap[dataKey])!!
                            tempDataMap["evmRS"] = getResultWithInvalidCheck(value)
                        }
                    }

                    //PCFICH EVM
                    run {
                        val dataKey = String.format("LTE:DL_SUB:CH_DATA:EVM[%d]", 4)
                        if (dataMap.containsKey(dataKey)) {
                            val value = NumbersUtil.convertType(Float::class.java, dataMap[dataKey])!!
                            tempDataMap["evmPCFICH"] = getResultWithInvalidCheck(value)
                        }
                    }

                    //PHICH EVM
                    run {
                        val dataKey = String.format("LTE:DL_SUB:CH_DATA:EVM[%d]", 5)
                        if (dataMap.containsKey(dataKey)) {
                            val value = NumbersUtil.convertType(Float::class.java, dataMap[dataKey])!!
                            tempDataMap["evmPHICH"] = getResultWithInvalidCheck(value)
                        }
                    }

                    //PDCCH EVM
                    run {
                        val dataKey = String.format("LTE:DL_SUB:CH_DATA:EVM[%d]", 6)
                        if (dataMap.containsKey(dataKey)) {
                            val value = NumbersUtil.convertType(Float::class.java, dataMap[dataKey])!!
                            tempDataMap["evmPDCCH"] = getResultWithInvalidCheck(value)
                        }
                    }

                    //LTE analyser
                    val dataIdx_LTE_AnalyserTypeNetwork: Int = ParameterDefineSettingCSA.LTE_AnalyzerType.Network.idx
                    // The analyser type is read from the data store. Only an exact match with the
                    // Network index widens the PDSCH scan below, and a missing value counts as not
                    // Network.
                    val tmpAnalyserType = NumbersUtil.convertType(Int::class.java, AppController_CSA.GetDataStore().GetData("LTE:ANAL_TYPE"))
                    val bIsAnalyserTypeNetwork = tmpAnalyserType != null && dataIdx_LTE_AnalyserTypeNetwork == tmpAnalyserType

                    //PDSCH EVM
                    val pdschDataIdxArray: ArrayList<Int> =
                        if (bIsAnalyserTypeNetwork) {
                            // Network analysis scans PDSCH slots 7 to 11, while any other analyser
                            // type scans only slots 7 and 8.
                            arrayListOf<Int>(7, 8, 9, 10, 11)
                        } else arrayListOf<Int>(7, 8)

                    // Both maps are keyed by a slot's MODE_TYPE value, and a mode not listed here,
                    // such as 0 or 3, adds nothing for that slot. The two maps are built fresh on
                    // each call and used only inside this branch.
                    val pdschDataEvmKeyMapByModeType = com.google.common.collect.Maps.newConcurrentMap<Int, String>()
                    pdschDataEvmKeyMapByModeType.put(2, "evmPDSCH4QAM")
                    pdschDataEvmKeyMapByModeType.put(4, "evmPDSCH16QAM")
                    pdschDataEvmKeyMapByModeType.put(6, "evmPDSCH64QAM")
                    pdschDataEvmKeyMapByModeType.put(8, "evmPDSCH256QAM")
                    pdschDataEvmKeyMapByModeType.put(10, "evmPDSCH1024QAM")

                    val pdschDataRBKeyMapByModeType = com.google.common.collect.Maps.newConcurrentMap<Int, String>()
                    pdschDataRBKeyMapByModeType.put(2, "rbPDSCH4QAM")
                    pdschDataRBKeyMapByModeType.put(4, "rbPDSCH16QAM")
                    pdschDataRBKeyMapByModeType.put(6, "rbPDSCH64QAM")
                    pdschDataRBKeyMapByModeType.put(8, "rbPDSCH256QAM")
                    pdschDataRBKeyMapByModeType.put(10, "rbPDSCH1024QAM")

                    // When several slots share a modulation, their values are joined with this
                    // delimiter in slot order. For example, slots 7 and 8 both with mode 6 and
                    // EVMs 3.21 and 2.5 give evmPDSCH64QAM = "3.21|2.50".
                    val delimiterStr = "|"
                    for (pdschDataIdx in pdschDataIdxArray) {
                        val dataKey_mode = String.format("LTE:DL_SUB:CH_DATA:MODE_TYPE[%d]", pdschDataIdx)
                        // MODE_TYPE is read without a containsKey check, so every scanned slot
                        // must have a convertible mode value or the non-null assertion throws.
                        val pdschModeValue = NumbersUtil.convertType(Int::class.java, dataMap[dataKey_mode])!!
                        val mapKey_evm = pdschDataEvmKeyMapByModeType[pdschModeValue]
                        if (mapKey_evm != null) {
                            val dataKey_evm = String.format("LTE:DL_SUB:CH_DATA:EVM[%d]", pdschDataIdx)
                            // An invalid EVM becomes "0" through the defaultValue argument, so the
                            // joined string never contains a null.
                            val pdschEvmValue: String = getResultWithInvalidCheck(NumbersUtil.convertType(Float::class.java, dataMap[dataKey_evm])!!, "0")!!
                            if (tempDataMap.containsKey(mapKey_evm)) {
                                tempDataMap.put(mapKey_evm, tempDataMap[mapKey_evm].toString() + delimiterStr + pdschEvmValue)
                            } else {
                                tempDataMap.put(mapKey_evm, pdschEvmValue)
                            }
                        }

                        val mapKey_rb = pdschDataRBKeyMapByModeType[pdschModeValue]
                        if (mapKey_rb != null) {
                            val dataKey_rb = String.format("LTE:DL_SUB:CH_DATA:NUM_RB[%d]", pdschDataIdx)
                            // RB counts go through the Float branch of getResultWithInvalidCheck,
                            // so they print with two decimals; for example, 50 becomes "50.00".
                            val pdschRBValue: String = getResultWithInvalidCheck(NumbersUtil.convertType(Float::class.java, dataMap[dataKey_rb])!!, "0")!!
                            if (tempDataMap.containsKey(mapKey_rb)) {
                                tempDataMap.put(mapKey_rb, tempDataMap[mapKey_rb].toString() + delimiterStr + pdschRBValue)
                            } else {
                                tempDataMap.put(mapKey_rb, pdschRBValue)
                            }
                        }

                    }

                    //evm padding
                    for (mapKey_evm in pdschDataEvmKeyMapByModeType.keys) {
                        // Padding guarantees that all five EVM keys exist, with "0" for any
                        // modulation not seen, so every PDSCH EVM query gets a value.
                        if (!tempDataMap.containsKey(pdschDataEvmKeyMapByModeType[mapKey_evm]!!)) {
                            tempDataMap.put(pdschDataEvmKeyMapByModeType[mapKey_evm]!!, "0")
                        }
                    }

                    //rb. padding
                    for (mapKey_rb in pdschDataRBKeyMapByModeType.keys) {
                        // RB keys get the same padding as the EVM keys, so each RB field is either
                        // "|"-joined counts or "0".
                        if (!tempDataMap.containsKey(pdschDataRBKeyMapByModeType[mapKey_rb]!!)) {
                            tempDataMap.put(pdschDataRBKeyMapByModeType[mapKey_rb]!!, "0")
                        }
                    }

                    //Transmission Mode
                    run {
                        val dataKey = String.format("LTE:DL_SUB:TX_ANT_IDX")
                        if (dataMap.containsKey(dataKey)) {
                            val antPort: Int = NumbersUtil.convertType(Int::class.java, dataMap[dataKey])!!
                            System.out.println("[SCPI] LTE ANTENNA antPort : " + antPort)
                            run {
                                // Counts how many of bits 0 to 3 BitFunc_isSet reports as set. One
                                // bit gives SISO, two give MIMO 2 Tx and four give MIMO 4 Tx,
                                // while zero or three bits leave txMode as an empty string. For
                                // example, a value of 3 (bits 0 and 1) gives MIMO 2 Tx.
                                val port1 = BooleanArray(4)
                                port1[0] = ByteOrderUtil.BitFunc_isSet(antPort, 0)
                                port1[1] = ByteOrderUtil.BitFunc_isSet(antPort, 1)
                                port1[2] = ByteOrderUtil.BitFunc_isSet(antPort, 2)
                                port1[3] = ByteOrderUtil.BitFunc_isSet(antPort, 3)
                                var portCnt = 0
                                for (isSet in port1) {
                                    if (isSet) portCnt++
                                }
                                var strTX = ""
                                when (portCnt) {
                                    1 -> {
                                        strTX = "SISO"
                                    }
                                    2 -> {
                                        strTX = "MIMO 2 Tx"
                                    }
                                    4 -> {
                                        strTX = "MIMO 4 Tx"
                                    }
                                }
                                tempDataMap.put("txMode", strTX)
                            }
                        }
                    }

                    //time alignment
                    run {
                        val dataKey = String.format("LTE:DL_SUB:TX_ANT_TIME_ALIGN")
                        if (dataMap.containsKey(dataKey)) {
                            // The value is converted from its string form, then trailing zeros and
                            // a trailing dot are trimmed before " ns" is added. So 12.0 prints as
                            // "12 ns" and 12.5 as "12.5 ns".
                            val p = NumbersUtil.convertType(Float::class.java, dataMap[dataKey].toString())
                            Log.d("SCPI", "timeAlign : $p")
                            tempDataMap.put("timeAlign", p.toString().trimEnd('0').trimEnd('.') + " ns")
                        }
                    }

                    //Antenna port index
                    run {
                        // Reads the same TX_ANT_IDX key as the transmission-mode block above, but
                        // names it through getAntennaPortString's table instead of a bit count.
                        val dataKey = String.format("LTE:DL_SUB:TX_ANT_IDX")
                        if (dataMap.containsKey(dataKey)) {
                            val p = NumbersUtil.convertType(Int::class.java, dataMap[dataKey])!!
                            System.out.println("[SCPI] LTE ANTENNA antPort : $p")
                            tempDataMap.put("antPort", getAntennaPortString(p))
                        }
                    }
                }
                MeasurementType.NR5G_DL_CONSTELLATION -> {
                    // The selected SSB index, defaulting to 0 when the store has none, picks which
                    // indexed PCI, GID, SID and correlation values are reported.
                    val selSSBIdx = NumbersUtil.convertType(Int::class.java, AppController_CSA.GetDataStore().GetData("NR5G:CONST:SSB_INDEX", 0))

                    run {
                        val dataKey = "NR5G:DL_SUB:PHY_CELL_ID[$selSSBIdx]"
                        if (dataMap.containsKey(dataKey)) {
                            val value = NumbersUtil.convertType(Int::class.java, dataMap[dataKey])!!
                            tempDataMap["PCI"] = getResultWithInvalidCheck(value)
                        }
                    }

                    run {
                        val dataKey = "NR5G:DL_SUB:GROUP_ID[$selSSBIdx]"
                        if (dataMap.containsKey(dataKey)) {
                            val value = NumbersUtil.convertType(Int::class.java, dataMap[dataKey])!!
                            tempDataMap["GID"] = getResultWithInvalidCheck(value)
                        }
                    }

                    run {
                        val dataKey = "NR5G:DL_SUB:SECTOR_ID[$selSSBIdx]"
                        if (dataMap.containsKey(dataKey)) {
                            val value = NumbersUtil.convertType(Int::class.java, dataMap[dataKey])!!
                            tempDataMap["SID"] = getResultWithInvalidCheck(value)
                        }
                    }



                    run {
                        val dataKey = "NR5G:DL_SUB:SYNC_CORR_ACC[$selSSBIdx]"
                        if (dataMap.containsKey(dataKey)) {
                            val value = NumbersUtil.convertType(Float::class.java, dataMap[dataKey])!!
                            tempDataMap["corrAccu"] = getResultWithInvalidCheck(value)
                        }
                    }

                    run {
                        val dataKey = "NR5G:DL_SUB:SSB_REFERENCE"
                        if (dataMap.containsKey(dataKey)) {
                            val value = NumbersUtil.convertType(Long::class.java, dataMap[dataKey])!!
                            // A Long goes through getResultWithInvalidCheck's Long branch, so the
                            // SSB reference is printed as a frequency through getHzString.
                            tempDataMap["ssbRef"] = getResultWithInvalidCheck(value)
                        }
                    }

                    run {
                        val dataKey = "NR5G:DL_SUB:TIMING_OFFSET"
                        if (dataMap.containsKey(dataKey)) {
                            val value = NumbersUtil.convertType(Double::class.java, dataMap[dataKey])!!
                            // The timing offset uses getTimingOffsetString, which prints "--.--"
                            // for its own sentinel or NaN instead of storing null.
                            tempDataMap["timeOffset"] = getTimingOffsetString(value)
                        }
                    }

                    run {
                        val dataKey = "NR5G:DL_SUB:FREQ_OFFSET_HZ"
                        if (dataMap.containsKey(dataKey)) {
                            val value = NumbersUtil.convertType(Float::class.java, dataMap[dataKey])!!
                            tempDataMap["freqOffsetHz"] = getResultWithInvalidCheck(value)
                        }
                    }

                    run {
                        val dataKey = "NR5G:DL_SUB:FREQ_OFFSET_PPM"
                        if (dataMap.containsKey(dataKey)) {
                            val value = NumbersUtil.convertType(Float::class.java, dataMap[dataKey])!!
                            tempDataMap["freqOffsetPPM"] = getResultWithInvalidCheck(value)
                        }
                    }

                    run {
                        val dataKey = "NR5G:DL_SUB:FREQ_OFFSET_THRESHOLD_HZ"
                        if (dataMap.containsKey(dataKey)) {
                            val value = NumbersUtil.convertType(Float::class.java, dataMap[dataKey])!!
                            tempDataMap["freqOffsetThr"] = getResultWithInvalidCheck(value)
                        }
                    }

                    run {
                        val dataKey = "NR5G:DL_SUB:SSB_INDEX_MAX"
                        if (dataMap.containsKey(dataKey)) {
                            val value = NumbersUtil.convertType(Int::class.java, dataMap[dataKey])!!
                            tempDataMap["maxSSB"] = getResultWithInvalidCheck(value)
                        }

                    }


                    // defaultMap keeps the single-value fields, and tempDataMap is then cleared
                    // and reused for the per-SSB entries. It is not cleared inside the loop, so
                    // each entry starts with the previous entry's fields and overwrites only those
                    // present for its own SSB.
                    val defaultMap = LinkedHashMap(tempDataMap)
                    tempDataMap.clear()
                    // Builds eight entries, one per SSB (0..7, the same count as SSB_COUNT_MAX).
                    // getResultByMeasureData indexes this list with scpi.index.
                    for (subFrameID in 0..7) {
                        val dataKey = "NR5G:DL_SUB:SSB_SUBFRAME_INDEX"
                        if (dataMap.containsKey(dataKey)) {
                            // When the key is present, its value must be an IntArray with at least
                            // eight elements; otherwise the cast, the non-null assertion or the
                            // index access throws.
                            val arraySubFrameIndex = dataMap[dataKey] as IntArray?
                            val strSubIdx: String = java.lang.String.format("%d", arraySubFrameIndex!![subFrameID])
                            tempDataMap.put("ssbSubframe", strSubIdx)
                        }

                        //RSSI
                        run {
                            val dataKey = String.format("NR5G:DL_SUB:PWR_INFO:RSSI[%d]", subFrameID)
                            if (dataMap.containsKey(dataKey)) {
                                val value = NumbersUtil.convertType(Float::class.java, dataMap[dataKey])!!
                                tempDataMap["ssRSSI"] = getResultWithInvalidCheck(value)
                            }
                        }

                        //RSRP
                        run {
                            val dataKey = String.format("NR5G:DL_SUB:PWR_INFO:RSRP[%d]", subFrameID)
                            if (dataMap.containsKey(dataKey)) {
                                val value = NumbersUtil.convertType(Float::class.java, dataMap[dataKey])!!
                                tempDataMap["ssRSRP"] = getResultWithInvalidCheck(value)
                            }
                        }

                        //RSRQ
                        run {
                            val dataKey = String.format("NR5G:DL_SUB:PWR_INFO:RSRQ[%d]", subFrameID)
                            if (dataMap.containsKey(dataKey)) {
                                val value = NumbersUtil.convertType(Float::class.java, dataMap[dataKey])!!
                                tempDataMap["ssRSRQ"] = getResultWithInvalidCheck(value)
                            }
                        }

                        //SINR
                        run {
                            val dataKey = String.format("NR5G:DL_SUB:PWR_INFO:SINR[%d]", subFrameID)
                            if (dataMap.containsKey(dataKey)) {
                                val value = NumbersUtil.convertType(Float::class.java, dataMap[dataKey])!!
                                tempDataMap["ssSINR"] = getResultWithInvalidCheck(value)
                            }
                        }

                        //PSS EVM
                        run {
                            val dataKey = String.format("NR5G:DL_SUB:PSS:EVM[%d]", subFrameID)
                            if (dataMap.containsKey(dataKey)) {
                                val value = NumbersUtil.convertType(Float::class.java, dataMap[dataKey])!!
                                tempDataMap["evmPSS"] = getResultWithInvalidCheck(value)
                            }
                        }

                        //SSS EVM
                        run {
                            val dataKey = String.format("NR5G:DL_SUB:SSS:EVM[%d]", subFrameID)
                            if (dataMap.containsKey(dataKey)) {
                                val value = NumbersUtil.convertType(Float::class.java, dataMap[dataKey])!!
                                tempDataMap["evmSSS"] = getResultWithInvalidCheck(value)
                            }
                        }

                        //PBCH DMRS EVM
                        run {
                            val dataKey = String.format("NR5G:DL_SUB:PBCH_DMRS:EVM[%d]", subFrameID)
                            if (dataMap.containsKey(dataKey)) {
                                val value = NumbersUtil.convertType(Float::class.java, dataMap[dataKey])!!
                                tempDataMap["evmPBCHDMRS"] = getResultWithInvalidCheck(value)
                            }
                        }

                        //PBCH EVM
                        run {
                            val getKey = String.format("NR5G:DL_SUB:PBCH:EVM[%d]", subFrameID)
                            if (dataMap.containsKey(getKey)) {
                                val value = NumbersUtil.convertType(Float::class.java, dataMap[getKey])!!
                                tempDataMap["evmPBCH"] = getResultWithInvalidCheck(value)
                            }
                        }
                        // Each SSB gets its own copy, so later iterations do not change earlier
                        // entries.
                        tempDataList.add(LinkedHashMap(tempDataMap))
                    }
                    // The list is stored under "Sync" with a capital S, which is the key the
                    // per-SSB commands in getResultByMeasureData read.
                    defaultMap.put("Sync", tempDataList)

                    //PDSCH RNTI EVM
                    run {
                        // The PDSCH and PDCCH channel EVMs are single values per capture, so they
                        // go straight into defaultMap rather than into the SSB list.
                        val getKey_1 = String.format("NR5G:DL_SUB:CH_DATA:EVM[%d]", 7)
                        if (dataMap.containsKey(getKey_1)) {
                            val value_1 = NumbersUtil.convertType(Float::class.java, dataMap[getKey_1])!!
                            defaultMap["evmPDSCHRNTI0"] = getResultWithInvalidCheck(value_1)
                        }
                    }
                    run {
                        val getKey_1 = String.format("NR5G:DL_SUB:CH_DATA:EVM[%d]", 8)
                        if (dataMap.containsKey(getKey_1)) {
                            val value_1 = NumbersUtil.convertType(Float::class.java, dataMap[getKey_1])!!
                            defaultMap["evmPDSCHRNTI1"] = getResultWithInvalidCheck(value_1)
                        }
                    }
                    run {
                        val getKey_1 = String.format("NR5G:DL_SUB:CH_DATA:EVM[%d]", 9)
                        if (dataMap.containsKey(getKey_1)) {
                            val value_1 = NumbersUtil.convertType(Float::class.java, dataMap[getKey_1])!!
                            defaultMap["evmPDSCHRNTI2"] = getResultWithInvalidCheck(value_1)
                        }
                    }


                    //PDCCH EVM
                    run {
                        // NR5G uses its own slot numbers, which per the labels here are 4 for
                        // PDCCH, 5 for PDCCH DMRS, 6 for PDSCH DMRS and 7 to 9 for the PDSCH RNTI
                        // entries. Do not reuse the LTE slot layout for these.
                        val dataKey = String.format("NR5G:DL_SUB:CH_DATA:EVM[%d]", 4)
                        if (dataMap.containsKey(dataKey)) {
                            val value = NumbersUtil.convertType(Float::class.java, dataMap[dataKey])!!
                            defaultMap["evmPDCCH"] = getResultWithInvalidCheck(value)
                        }
                    }

                    //PDCCH DMRS EVM
                    run {
                        val dataKey = String.format("NR5G:DL_SUB:CH_DATA:EVM[%d]", 5)
                        if (dataMap.containsKey(dataKey)) {
                            val value = NumbersUtil.convertType(Float::class.java, dataMap[dataKey])!!
                            defaultMap["evmPDCCHDMRS"] = getResultWithInvalidCheck(value)
                        }
                    }

                    //PDSCH DMRS EVM
                    run {
                        val getKey_1 = String.format("NR5G:DL_SUB:CH_DATA:EVM[%d]", 6)
                        if (dataMap.containsKey(getKey_1)) {
                            val value_1 = NumbersUtil.convertType(Float::class.java, dataMap[getKey_1])!!
                            defaultMap["evmPDSCHDMRS0"] = getResultWithInvalidCheck(value_1)
                        }
                    }
                    run {
                        val getKey_1 = String.format("NR5G:DL_SUB:CH_DATA:EVM[%d]", 11)
                        if (dataMap.containsKey(getKey_1)) {
                            val value_1 = NumbersUtil.convertType(Float::class.java, dataMap[getKey_1])!!
                            defaultMap["evmPDCCHDMRS1"] = getResultWithInvalidCheck(value_1)
                        }
                    }
                    run {
                        val getKey_1 = String.format("NR5G:DL_SUB:CH_DATA:EVM[%d]", 12)
                        if (dataMap.containsKey(getKey_1)) {
                            val value_1 = NumbersUtil.convertType(Float::class.java, dataMap[getKey_1])!!
                            defaultMap["evmPDCCHDMRS2"] = getResultWithInvalidCheck(value_1)
                        }
                    }

                    // Returns defaultMap, which is already a LinkedHashMap copy, rather than
                    // tempDataMap.
                    return defaultMap
                }
                MeasurementType.WCDMA_CODE_DOMAIN -> {
                    System.out.println("[SCPI] measureData WCDMA_CODE_DOMAIN")


                    //Scrambling code group
                    run {
                        // The scrambling code group and index are Ints and print as plain
                        // integers, or are stored as null when they hold a sentinel.
                        val getKey_1 = "WCDMA:CDP:SCRAMBLE:GROUP"
                        if (dataMap.containsKey(getKey_1)) {
                            val value = NumbersUtil.convertType(Int::class.java, dataMap[getKey_1])!!
                            tempDataMap["ScodePRI"] = getResultWithInvalidCheck(value)
                        }
                    }

                    //Scrambling code index
                    run {
                        val getKey_1 = "WCDMA:CDP:SCRAMBLE:INDEX"
                        if (dataMap.containsKey(getKey_1)) {
                            val value = NumbersUtil.convertType(Int::class.java, dataMap[getKey_1])!!
                            tempDataMap["ScodeOFS"] = getResultWithInvalidCheck(value)
                        }
                    }


                    //Code domain total power
                    run {
                        val getKey_1 = "WCDMA:CDP:POWER:INPUT"
                        if (dataMap.containsKey(getKey_1)) {
                            val value = NumbersUtil.convertType(Float::class.java, dataMap[getKey_1])!!
                            // getWcdmaPower prints three decimals and shows "--.--" for NaN or
                            // infinity; it does not apply the sentinel check used elsewhere.
                            tempDataMap["CDPTotalPower"] = getWcdmaPower(value, "dBm")
                        }
                    }

                    //Code domain CPICH power
                    run {
                        val getKey_1 = "WCDMA:CDP:POWER:CPICH"
                        if (dataMap.containsKey(getKey_1)) {
                            val value = NumbersUtil.convertType(Float::class.java, dataMap[getKey_1])!!
                            // The unit follows the stored measure-power type: dBm only when it
                            // equals ABSOLUTE's index, otherwise dBc, including when the type is
                            // unset. The number itself is formatted the same way in both cases.
                            val nCodeDomainSelect = NumbersUtil.convertType(Int::class.java, AppController_CSA.GetDataStore().GetData(String.format("%s:CDP:MEAS_POWER:TYPE", TechType.GetTechString(techType))))

                            val m_dbValue = if (nCodeDomainSelect == null || nCodeDomainSelect != ParameterDefineSettingCSA.E_WCDMA_MeasPowerType.ABSOLUTE.toIndex()) "dBc" else "dBm"
                            tempDataMap["CPICH"] = getWcdmaPower(value, m_dbValue)

                        }
                    }
                }
                MeasurementType.WCDMA_MA_POLAR_VECTOR -> {
                    System.out.println("[SCPI] measureData WCDMA_MA_POLAR_VECTOR")


                    //Rho
                    run {
                        val getKey_1 = "WCDMA:MA:RHO"
                        if (dataMap.containsKey(getKey_1)) {
                            // The safe-call chain means a value that converts to null stores an
                            // empty string instead of throwing. Formatting is left to
                            // ParameterDefineSettingCSA.getWCDMAValueStr with the numeric argument
                            // shown on each field.
                            val value = NumbersUtil.convertType(Float::class.java, dataMap[getKey_1])?.toDouble()
                            tempDataMap["RHO"] = value?.let { ParameterDefineSettingCSA.getWCDMAValueStr(603, it) } ?: ""
                        }
                    }

                    //RMS EVM
                    run {
                        val getKey_1 = "WCDMA:MA:EVM:RMS"
                        if (dataMap.containsKey(getKey_1)) {
                            val value = NumbersUtil.convertType(Float::class.java, dataMap[getKey_1])?.toDouble()
                            tempDataMap["rmsEVM"] = value?.let { ParameterDefineSettingCSA.getWCDMAValueStr(604, it) } ?: ""
                        }
                    }

                    //RMS magnitude error
                    run {
                        val getKey_1 = "WCDMA:MA:ERR:RMS:MAG"
                        if (dataMap.containsKey(getKey_1)) {
                            val value = NumbersUtil.convertType(Float::class.java, dataMap[getKey_1])?.toDouble()
                            tempDataMap["MAGERR"] = value?.let { ParameterDefineSettingCSA.getWCDMAValueStr(608, it) } ?: ""
                        }
                    }

                    //RMS phase error
                    run {
                        val getKey_1 = "WCDMA:MA:ERR:RMS:PHASE"
                        if (dataMap.containsKey(getKey_1)) {
                            val value = NumbersUtil.convertType(Float::class.java, dataMap[getKey_1])?.toDouble()
                            tempDataMap["PHASEERR"] = value?.let { ParameterDefineSettingCSA.getWCDMAValueStr(609, it) } ?: ""
                        }
                    }

                    //Frequency error
                    run {
                        val getKey_1 = "WCDMA:MA:ERR:FREQ"
                        if (dataMap.containsKey(getKey_1)) {
                            val value = NumbersUtil.convertType(Float::class.java, dataMap[getKey_1])?.toDouble()
                            tempDataMap["FREQERR"] = value?.let { ParameterDefineSettingCSA.getWCDMAValueStr(610, it) } ?: ""
                        }
                    }

                }
                MeasurementType.NONE -> {

                }
                MeasurementType.TOI -> {

                }
                MeasurementType.AMPERROR -> {

                }
                MeasurementType.ACLR -> {
                    val dataStore: IDataStore = AppController_CSA.GetDataStore()
                    val techStr = TechType.GetTechString(techType)
                    // numOfOffset must be present in the store or the non-null assertion throws.
                    // It decides how many of the five list slots are filled.
                    val numOfOffset = NumbersUtil.convertType(Int::class.java, dataStore.GetData("${techStr}:ACLR:NUM_OF_OFFSET"))!!
                    val refSelIdx = NumbersUtil.convertType(Int::class.java, dataStore.GetData("${techStr}:ACLR:REF_CARRIER_SEL_IDX"))
                    val traceSelIdx = NumbersUtil.convertType(Int::class.java, dataStore.GetData("${techStr}:ACLR:TRACE_SEL_IDX"))

                    // Always produces OFFSET_COUNT_MAX (5) entries. With numOfOffset 2 the list is
                    // [offset 0, offset 1, null, null, null], so an indexed query past the
                    // configured offsets finds null and returns null.
                    for (i in 0 until OFFSET_COUNT_MAX) {
                        if (i < numOfOffset) {
                            run {

                                // The keys depend only on the selected trace and reference
                                // carrier, not on i. Each lower/upper key holds an array indexed
                                // by offset, while the in-band and total power keys hold scalars,
                                // so every entry repeats the same carrier values.
                                val dataKey1 = String.format("%s:ACLR:ADJ_CH:LOWER_CH_PWR[%d][%d]", techStr, traceSelIdx, refSelIdx)
                                val dataKey2 = String.format("%s:ACLR:ADJ_CH:LOWER_DIFF_CH_PWR[%d][%d]", techStr, traceSelIdx, refSelIdx)
                                val dataKey3 = String.format("%s:ACLR:ADJ_CH:UPPER_CH_PWR[%d][%d]", techStr, traceSelIdx, refSelIdx)
                                val dataKey4 = String.format("%s:ACLR:ADJ_CH:UPPER_DIFF_CH_PWR[%d][%d]", techStr, traceSelIdx, refSelIdx)
                                val dataKey5 = String.format("%s:ACLR:ADJ_CH:INBAND_CH_PWR[%d][%d]", techStr, traceSelIdx, refSelIdx)
                                val dataKey6 = String.format("%s:ACLR:TOTAL_CARRIER_PWR[%d]", techStr, traceSelIdx)

                                if (dataMap.containsKey(dataKey1)) {
                                    // These direct casts need FloatArray values with more than i
                                    // elements. Unlike the other branches, they skip
                                    // NumbersUtil.convertType, so a value of any other type
                                    // throws.
                                    val value = dataMap[dataKey1] as FloatArray
                                    tempDataMap["lowerCHP"] = getResultWithInvalidCheck(value[i])
                                }

                                if (dataMap.containsKey(dataKey3)) {
                                    val value = dataMap[dataKey3] as FloatArray
                                    tempDataMap["upperCHP"] = getResultWithInvalidCheck(value[i])
                                }

                                if (dataMap.containsKey(dataKey2)) {
                                    val value = dataMap[dataKey2] as FloatArray
                                    tempDataMap["lowerDIF"] = getResultWithInvalidCheck(value[i])
                                }

                                if (dataMap.containsKey(dataKey4)) {
                                    val value = dataMap[dataKey4] as FloatArray
                                    tempDataMap["upperDIF"] = getResultWithInvalidCheck(value[i])
                                }

                                if (dataMap.containsKey(dataKey5)) {
                                    // The in-band carrier power must be stored as a Float for this
                                    // cast to succeed, and the same requirement applies to the
                                    // total carrier power below.
                                    val value = dataMap[dataKey5] as Float
                                    tempDataMap["carrierPower"] = getResultWithInvalidCheck(value)
                                }

                                if (dataMap.containsKey(dataKey6)) {
                                    val value = dataMap[dataKey6] as Float
                                    tempDataMap["carrierTotalPower"] = getResultWithInvalidCheck(value)
                                }
                                tempDataList.add(LinkedHashMap(tempDataMap))

                            }
                        } else {
                            tempDataList.add(null)
                        }
                    }
                    newDataMap.put("result", tempDataList)
                    return newDataMap
                }
                MeasurementType.RXQUALITY -> {

                }
                MeasurementType.SEM -> {
                    // SEM domains are checked over a fixed range of 0..5, six domains matching
                    // DOMAIN_COUNT_MAX. A domain whose IS_ENABLE flag is not 1, including a
                    // missing flag, gets a null entry so that list positions stay aligned with
                    // domain numbers.
                    val traceSelIdx = NumbersUtil.convertType(Int::class.java, AppController_CSA.GetDataStore().GetData(TechType.GetTechString(techType) + ":SEM:TRACE_SEL_IDX"))
                    var domainEnable: Int?
                    for (i in 0..5) {
                        domainEnable = NumbersUtil.convertType(Int::class.java, AppController_CSA.GetDataStore().GetData(String.format("%s:SEM:DOMAIN:IS_ENABLE[%d]", TechType.GetTechString(techType), i)))

                        if ((domainEnable != null) && (domainEnable == 1)) {
                            run {
                                val dataKey1 = String.format("%s:SEM:DOMAIN:LOWER:FREQ[%d][%d]", TechType.GetTechString(techType), traceSelIdx, i)
                                val dataKey2 = String.format("%s:SEM:DOMAIN:LOWER:PEAK_POWER[%d][%d]", TechType.GetTechString(techType), traceSelIdx, i)
                                val dataKey3 = String.format("%s:SEM:DOMAIN:LOWER:LIMIT[%d][%d]", TechType.GetTechString(techType), traceSelIdx, i)

                                val dataKey4 = String.format("%s:SEM:DOMAIN:UPPER:FREQ[%d][%d]", TechType.GetTechString(techType), traceSelIdx, i)
                                val dataKey5 = String.format("%s:SEM:DOMAIN:UPPER:PEAK_POWER[%d][%d]", TechType.GetTechString(techType), traceSelIdx, i)
                                val dataKey6 = String.format("%s:SEM:DOMAIN:UPPER:LIMIT[%d][%d]", TechType.GetTechString(techType), traceSelIdx, i)

                                if (dataMap.containsKey(dataKey1)) {
                                    val value = NumbersUtil.convertType(Long::class.java, dataMap[dataKey1])!!
                                    // Frequencies are Long Hz values and always render in MHz
                                    // through getMhzOnlyString. The LIMIT values below are stored
                                    // under the DELTA field names, which are what
                                    // getResultByMeasureData reads.
                                    tempDataMap["lowerFREQ"] = getMhzOnlyString(value)
                                }

                                if (dataMap.containsKey(dataKey2)) {
                                    val value = NumbersUtil.convertType(Float::class.java, dataMap[dataKey2])!!
                                    tempDataMap["lowerPEAK"] = getResultWithInvalidCheck(value)
                                }

                                if (dataMap.containsKey(dataKey3)) {
                                    val value = NumbersUtil.convertType(Float::class.java, dataMap[dataKey3])!!
                                    tempDataMap["lowerDELTA"] = getResultWithInvalidCheck(value)
                                }

                                if (dataMap.containsKey(dataKey4)) {
                                    val value = NumbersUtil.convertType(Long::class.java, dataMap[dataKey4])!!
                                    tempDataMap["upperFREQ"] = getMhzOnlyString(value)
                                }

                                if (dataMap.containsKey(dataKey5)) {
                                    val value = NumbersUtil.convertType(Float::class.java, dataMap[dataKey5])!!
                                    tempDataMap["upperPEAK"] = getResultWithInvalidCheck(value)
                                }

                                if (dataMap.containsKey(dataKey6)) {
                                    val value = NumbersUtil.convertType(Float::class.java, dataMap[dataKey6])!!
                                    tempDataMap["upperDELTA"] = getResultWithInvalidCheck(value)
                                }
                                tempDataList.add(LinkedHashMap(tempDataMap))

                            }
                        } else {
                            tempDataList.add(null)
                        }
                    }
                    newDataMap.put("result", tempDataList)
                    return newDataMap
                }
                MeasurementType.CP_CDMA -> {
                    // Has the same shape as the SA branch but reads the CP keys and writes chPower
                    // and PSD, which are the fields the CHP commands read.
                    val techStr = TechType.GetTechString(techType)
                    val traceSelIdx = NumbersUtil.convertType(Int::class.java, AppController_CSA.GetDataStore().GetData("${techStr}:CP:TRACE_SEL_IDX"))

                    run {
                        val dataKey_cpPower = String.format("%s:CP:CP_POWER[${traceSelIdx}]", techStr)
                        val dataKey_psdPower = String.format("%s:CP:PWR_SP_DENSITY[${traceSelIdx}]", techStr)

                        if (dataMap.containsKey(dataKey_cpPower)) {
                            val value = NumbersUtil.convertType(Double::class.java, dataMap[dataKey_cpPower])!!
                            tempDataMap["chPower"] = getResultWithInvalidCheck(value)
                        }

                        if (dataMap.containsKey(dataKey_psdPower)) {
                            val value = NumbersUtil.convertType(Double::class.java, dataMap[dataKey_psdPower])!!
                            tempDataMap["PSD"] = getResultWithInvalidCheck(value)
                        }
                    }
                    return LinkedHashMap(tempDataMap)
                }
                MeasurementType.OBW -> {
                    val techStr = TechType.GetTechString(techType)
                    // Reads the OBW value, the x-dB bandwidth and the total power for the selected
                    // trace. The first two are in Hz.
                    val selTraceIdx = NumbersUtil.convertType(Int::class.java, AppController_CSA.GetDataStore().GetData("${techStr}:OBW:TRACE_SEL_IDX"))

                    run {
                        val dataKey_obwValue = "${techStr}:OBW:OBW_VALUE[${selTraceIdx}]" //Hz
                        val dataKey_xdbbw = "${techStr}:OBW:X_DB_BW[${selTraceIdx}]" //Hz
                        val dataKey_totalPower = "${techStr}:OBW:TOTAL_POWER[${selTraceIdx}]"

                        if (dataMap.containsKey(dataKey_obwValue)) {
                            val value = NumbersUtil.convertType(Double::class.java, dataMap[dataKey_obwValue])!!
                            // The sentinel is tested after truncating to Int, so -999999.x also
                            // counts and stores an empty string. A valid width is printed in MHz
                            // with two decimals, truncated rather than rounded: 9876543 Hz gives
                            // "9.87 MHz".
                            if (value.toInt() == -999999) tempDataMap["OBW"] = "" else tempDataMap["OBW"] = getMHzString2Decimal(value)
                        }

                        if (dataMap.containsKey(dataKey_xdbbw)) {
                            val value = NumbersUtil.convertType(Long::class.java, dataMap[dataKey_xdbbw])!!
                            // The getHzString form is only logged; the value stored under xdBBW is
                            // the MHz-only form.
                            val tmpv = getHzString(value.toLong())
                            Log.d("SCPI", "xdbbw : $value, hx : $tmpv")
                            tempDataMap["xdBBW"] = getMhzOnlyString(value)
                        }

                        if (dataMap.containsKey(dataKey_totalPower)) {
                            val value = NumbersUtil.convertType(Double::class.java, dataMap[dataKey_totalPower])!!
                            tempDataMap["totalPower"] = getResultWithInvalidCheck(value)
                        }
                    }
                    return LinkedHashMap(tempDataMap)
                }
                MeasurementType.SE -> {
                    val techStr = TechType.GetTechString(techType)
                    val selTraceIdx = NumbersUtil.convertType(Int::class.java, AppController_CSA.GetDataStore().GetData("${techStr}:SE:TRACE_SEL_IDX"))

                    // All ten ranges (SE_RANGE_COUNT_MAX) get an entry even when neither key
                    // exists, so this list never holds null. An entry may still be empty, or may
                    // carry fields left over from the previous range.
                    for (i in 0 until SE_RANGE_COUNT_MAX) {

                        val freqKey = String.format("%s:SE:RANGE:RESULT:FREQ[%d][%d]", techStr, selTraceIdx, i) //Hz
                        val powerKey = String.format("%s:SE:RANGE:RESULT:POWER[%d][%d]", techStr, selTraceIdx, i) //dBm

                        if (dataMap.containsKey(freqKey)) {

                            val value = dataMap[freqKey]
                            var tmpHz: Long = 0
                            if (value != null) {
                                // The frequency is read as text, upper-cased and stripped of spaces
                                // before getHzValue parses it. A null value skips parsing and
                                // leaves tmpHz at 0.
                                val strF: String = value.toString().uppercase().replace(" ", "")

                                // For a stored value of "1.5 GHz", getHzValue sees "1.5GHZ" and
                                // returns 1500000000. A string that does not parse gives null,
                                // which becomes 0 Hz.
                                val tv = getHzValue(strF)
                                tmpHz = if (tv != null) tv else 0
                            }
                            tempDataMap["rangeFREQ"] = getMhzOnlyString(tmpHz)
                        }

                        if (dataMap.containsKey(powerKey)) {
                            val value = dataMap[powerKey]
                            // The power is stored as is, without formatting or a sentinel check.
                            // getResultByMeasureData later casts this value to String.
                            tempDataMap["rangePEAK"] = value
                        }
                        tempDataList.add(LinkedHashMap(tempDataMap))

                    }
                    newDataMap.put("result", tempDataList)
                    return newDataMap
                }
                MeasurementType.EVM_CDMA -> {

                }
                MeasurementType.RHO -> {
                }
                else -> {
                }
            }
            // Reached by the branches that do not return early. It returns the working tempDataMap
            // itself rather than a copy.
            return tempDataMap
        }
        // Fills the pre-data map with the carrier aggregation values found in the data map.
        fun getMeasureData(preDataMap: LinkedHashMap<String, Any?>, dataMap: Map<String, Any?>): Any {
            // Each triple names the source key prefix, the output field name and the number type
            // to convert to. Each is read for carriers 0 to 3, so "LTE:CA:RSRP[2]" maps to
            // "caRSRP[2]".
            val dataMapKeyList = ArrayList<Triple<String, String, Class<out Number>>>()
            dataMapKeyList.add(Triple("LTE:CA:PHY_CELL_ID", "caPCI", Int::class.java))
            dataMapKeyList.add(Triple("LTE:CA:RS_EVM", "caEVM", Float::class.java))
            dataMapKeyList.add(Triple("LTE:CA:RSRP", "caRSRP", Float::class.java))
            dataMapKeyList.add(Triple("LTE:CA:RSRQ", "caRSRQ", Float::class.java))
            dataMapKeyList.add(Triple("LTE:CA:SINR", "caSINR", Float::class.java))
            dataMapKeyList.add(Triple("LTE:CA:FREQ_ERROR", "caFreqError", Float::class.java))
            dataMapKeyList.add(Triple("LTE:CA:TIME_OFFSET", "caTimeOffset", Float::class.java))
            dataMapKeyList.add(Triple("LTE:CA:ANTENNA_PORT", "caAntennaPort", Int::class.java))
            // Fills at most 32 fields (8 kinds × 4 carriers) directly into preDataMap, which is
            // changed in place and also returned. Missing keys are skipped, so any value already
            // in preDataMap for that field is left untouched.
            dataMapKeyList.forEach {
                (0 .. 3).forEach crs@ { crsIndex: Int ->
                    val dataMapKey = "${it.first}[$crsIndex]"
                    if(dataMap.containsKey(dataMapKey)) {
                        val dataMapValue = NumbersUtil.convertType(it.third, dataMap[dataMapKey])
                        // Antenna ports are named through the bitmask table in getAntennaString,
                        // so 5 gives "Ant0 Ant2". Every other field goes through
                        // getResultWithInvalidCheck, so Int fields print as integers and Float
                        // fields with two decimals.
                        if(dataMapKey.contains("ANTENNA_PORT")) {
                            preDataMap["${it.second}[$crsIndex]"] = getAntennaString(dataMapValue as Int)
                        } else {
                            preDataMap["${it.second}[$crsIndex]"] = getResultWithInvalidCheck(dataMapValue)
                        }
                    }
                }
            }
            return preDataMap
        }

        // Picks the result string for a given SCPI command out of the measurement data map.

        /**
         * SCPI 별 결과값 정의
         */
        fun getResultByMeasureData(scpi: SCPI, measureData: Any?): String? {
            // Each branch casts measureData to a LinkedHashMap and reads one field, so the map
            // must come from getMeasureData for the matching measurement or the cast fails. A
            // missing key leaves result null.
            var result : String? = null
            // The commands are tested in order with ==, and only the first matching branch runs. A
            // command matching no branch returns null.
            if(scpi.scpiCommand == SCPI.SCPICommand.CHP_MEASURE_CHANNEL_POWER)
            {
                // chPower and PSD exist only in maps built by the CP_CDMA branch of
                // getMeasureData.
                val data = measureData as LinkedHashMap<String, Any?>
                if(data.containsKey("chPower"))
                    result = data["chPower"] as String?
            }
            else if(scpi.scpiCommand == SCPI.SCPICommand.CHP_MEASURE_PSD)
            {
                val data = measureData as LinkedHashMap<String, Any?>
                if(data.containsKey("PSD"))
                    result = data["PSD"] as String?
            }
            else if(scpi.scpiCommand == SCPI.SCPICommand.SA_BASICSPECTRUM_MEASURE_CHPOWER)
            {
                // The SA fields come from the SA branch; a sentinel value was stored as null and
                // is returned as null.
                val data = measureData as LinkedHashMap<String, Any?>
                if(data.containsKey("SaChPower"))
                    result = data["SaChPower"] as String?
            }
            else if(scpi.scpiCommand == SCPI.SCPICommand.SA_BASICSPECTRUM_MEASURE_PSD)
            {
                val data = measureData as LinkedHashMap<String, Any?>
                if(data.containsKey("SaPSD"))
                    result = data["SaPSD"] as String?
            }
            else if(scpi.scpiCommand == SCPI.SCPICommand.OBW_MEASURE_OBW)
            {
                // OBW may hold an empty string when the stored width was the sentinel, rather than
                // null.
                val data = measureData as LinkedHashMap<String, Any?>
                if(data.containsKey("OBW"))
                    result = data["OBW"] as String?
            }
            else if(scpi.scpiCommand == SCPI.SCPICommand.OBW_MEASURE_X_DB)
            {
                val data = measureData as LinkedHashMap<String, Any?>
                if(data.containsKey("xdBBW"))
                    result = data["xdBBW"] as String?
            }
            else if(scpi.scpiCommand == SCPI.SCPICommand.OBW_MEASURE_TOTAL_POWER)
            {
                val data = measureData as LinkedHashMap<String, Any?>
                if(data.containsKey("totalPower"))
                    result = data["totalPower"] as String?
            }
            else if(scpi.scpiCommand == SCPI.SCPICommand.ACLR_MEASURE_LOWER_POWER)
            {
                val data = measureData as LinkedHashMap<String, Any?>
                // List-valued commands need scpi.index, and without one the result stays null. The
                // index must lie inside the list getMeasureData built, which has 5 entries for
                // ACLR. A null entry for an unconfigured offset also gives null.
                scpi.index?.let {
                    val resultArray = data["result"] as java.util.ArrayList<*>
                    val situation = resultArray[it] as LinkedHashMap<String, Any>?
                    situation?.let { it1 ->
                        if(it1.containsKey("lowerCHP"))
                            result = it1["lowerCHP"] as String?
                    }
                }
            }
            else if(scpi.scpiCommand == SCPI.SCPICommand.ACLR_MEASURE_UPPER_POWER)
            {
                val data = measureData as LinkedHashMap<String, Any?>
                scpi.index?.let {
                    val resultArray = data["result"] as java.util.ArrayList<*>
                    val situation = resultArray[it] as LinkedHashMap<String, Any>?
                    situation?.let { it1 ->
                        if(it1.containsKey("upperCHP"))
                            result = it1["upperCHP"] as String?
                    }
                }
            }
            else if(scpi.scpiCommand == SCPI.SCPICommand.ACLR_MEASURE_LOWER_DIF)
            {
                val data = measureData as LinkedHashMap<String, Any?>
                scpi.index?.let {
                    val resultArray = data["result"] as java.util.ArrayList<*>
                    val situation = resultArray[it] as LinkedHashMap<String, Any>?
                    situation?.let { it1 ->
                        if(it1.containsKey("lowerDIF"))
                            result = it1["lowerDIF"] as String?
                    }
                }
            }
            else if(scpi.scpiCommand == SCPI.SCPICommand.ACLR_MEASURE_UPPER_DIF)
            {
                val data = measureData as LinkedHashMap<String, Any?>
                scpi.index?.let {
                    val resultArray = data["result"] as java.util.ArrayList<*>
                    val situation = resultArray[it] as LinkedHashMap<String, Any>?
                    situation?.let { it1 ->
                        if(it1.containsKey("upperDIF"))
                            result = it1["upperDIF"] as String?
                    }
                }
            }
            else if(scpi.scpiCommand == SCPI.SCPICommand.ACLR_MEASURE_CARRIER_POWER_1)
            {
                // CARRIER_POWER_1 and CARRIER_POWER_2 read the same carrierPower field and differ
                // only in the index they supply.
                System.out.println("[SCPI], ACLR_MEASURE_CARRIER_POWER_1")
                val data = measureData as LinkedHashMap<String, Any?>
                scpi.index?.let {
                    System.out.println("[SCPI], ACLR_MEASURE_CARRIER_POWER_1 index : $it")
                    val resultArray = data["result"] as java.util.ArrayList<*>
                    val situation = resultArray[it] as LinkedHashMap<String, Any>?
                    situation?.let { it1 ->
                        System.out.println("[SCPI], ACLR_MEASURE_CARRIER_POWER_1 resultMap.containsKey(\"carrierPower\") : ${it1.containsKey("carrierPower")}")
                        if(it1.containsKey("carrierPower"))
                            result = it1["carrierPower"] as String?
                    }
                    System.out.println("[SCPI], ACLR_MEASURE_CARRIER_POWER_1 result : ${result}")
                }
            }
            else if(scpi.scpiCommand == SCPI.SCPICommand.ACLR_MEASURE_CARRIER_POWER_2)
            {
                System.out.println("[SCPI], ACLR_MEASURE_CARRIER_POWER_2")
                val data = measureData as LinkedHashMap<String, Any?>
                scpi.index?.let {
                    System.out.println("[SCPI], ACLR_MEASURE_CARRIER_POWER_2 index : $it")
                    val resultArray = data["result"] as java.util.ArrayList<*>
                    val situation = resultArray[it] as LinkedHashMap<String, Any>?
                    situation?.let { it1 ->
                        System.out.println("[SCPI], ACLR_MEASURE_CARRIER_POWER_2 resultMap.containsKey(\"carrierPower\") : ${it1.containsKey("carrierPower")}")
                        if(it1.containsKey("carrierPower"))
                            result = it1["carrierPower"] as String?
                    }
                    System.out.println("[SCPI], ACLR_MEASURE_CARRIER_POWER_2 result : ${result}")
                }
            }
            else if(scpi.scpiCommand == SCPI.SCPICommand.ACLR_MEASURE_TOTAL_CARRIER_POWER)
            {
                System.out.println("[SCPI], ACLR_MEASURE_TOTAL_CARRIER_POWER")
                val data = measureData as LinkedHashMap<String, Any?>
                // Reads offset 0 first, so a total is returned even without an index. When an
                // index is given and its entry has the field, that value replaces the first one.
                // getMeasureData stores the same total in every filled entry, so both reads
                // normally agree.
                val resultArray = data["result"] as java.util.ArrayList<*>
                val situation = resultArray[0] as LinkedHashMap<String, Any>?
                situation?.let { it1 ->
                    System.out.println("[SCPI], ACLR_MEASURE_TOTAL_CARRIER_POWER resultMap.containsKey(\"carrierTotalPower\") : ${it1.containsKey("carrierTotalPower")}")
                    if(it1.containsKey("carrierTotalPower"))
                        result = it1["carrierTotalPower"] as String?
                }

                scpi.index?.let {
                    System.out.println("[SCPI], ACLR_MEASURE_TOTAL_CARRIER_POWER index : $it")
                    val resultArray = data["result"] as java.util.ArrayList<*>
                    val situation = resultArray[it] as LinkedHashMap<String, Any>?
                    situation?.let { it1 ->
                        System.out.println("[SCPI], ACLR_MEASURE_TOTAL_CARRIER_POWER resultMap.containsKey(\"carrierTotalPower\") : ${it1.containsKey("carrierTotalPower")}")
                        if(it1.containsKey("carrierTotalPower"))
                            result = it1["carrierTotalPower"] as String?
                    }
                    System.out.println("[SCPI], ACLR_MEASURE_TOTAL_CARRIER_POWER result : ${result}")
                }
            }
            else if(scpi.scpiCommand == SCPI.SCPICommand.SEM_MEASURE_LOWER_FREQ)
            {
                // SEM lists have six entries, one per domain. Disabled domains are null and give a
                // null result.
                val data = measureData as LinkedHashMap<String, Any?>
                scpi.index?.let {
                    val resultArray = data["result"] as java.util.ArrayList<*>
                    val situation = resultArray[it] as LinkedHashMap<String, Any>?
                    situation?.let { it1 ->
                        if(it1.containsKey("lowerFREQ"))
                            result = it1["lowerFREQ"] as String?
                    }
                }
            }
            else if(scpi.scpiCommand == SCPI.SCPICommand.SEM_MEASURE_LOWER_PEAK)
            {
                val data = measureData as LinkedHashMap<String, Any?>
                scpi.index?.let {
                    val resultArray = data["result"] as java.util.ArrayList<*>
                    val situation = resultArray[it] as LinkedHashMap<String, Any>?
                    situation?.let { it1 ->
                        if(it1.containsKey("lowerPEAK"))
                            result = it1["lowerPEAK"] as String?
                    }
                }
            }
            else if(scpi.scpiCommand == SCPI.SCPICommand.SEM_MEASURE_LOWER_DELTA)
            {
                val data = measureData as LinkedHashMap<String, Any?>
                scpi.index?.let {
                    val resultArray = data["result"] as java.util.ArrayList<*>
                    val situation = resultArray[it] as LinkedHashMap<String, Any>?
                    situation?.let { it1 ->
                        if(it1.containsKey("lowerDELTA"))
                            result = it1["lowerDELTA"] as String?
                    }
                }
            }
            else if(scpi.scpiCommand == SCPI.SCPICommand.SEM_MEASURE_UPPER_FREQ)
            {
                val data = measureData as LinkedHashMap<String, Any?>
                scpi.index?.let {
                    val resultArray = data["result"] as java.util.ArrayList<*>
                    val situation = resultArray[it] as LinkedHashMap<String, Any>?
                    situation?.let { it1 ->
                        if(it1.containsKey("upperFREQ"))
                            result = it1["upperFREQ"] as String?
                    }
                }
            }
            else if(scpi.scpiCommand == SCPI.SCPICommand.SEM_MEASURE_UPPER_PEAK)
            {
                val data = measureData as LinkedHashMap<String, Any?>
                scpi.index?.let {
                    val resultArray = data["result"] as java.util.ArrayList<*>
                    val situation = resultArray[it] as LinkedHashMap<String, Any>?
                    situation?.let { it1 ->
                        if(it1.containsKey("upperPEAK"))
                            result = it1["upperPEAK"] as String?
                    }
                }
            }
            else if(scpi.scpiCommand == SCPI.SCPICommand.SEM_MEASURE_UPPER_DELTA)
            {
                val data = measureData as LinkedHashMap<String, Any?>
                scpi.index?.let {
                    val resultArray = data["result"] as java.util.ArrayList<*>
                    val situation = resultArray[it] as LinkedHashMap<String, Any>?
                    situation?.let { it1 ->
                        if(it1.containsKey("upperDELTA"))
                            result = it1["upperDELTA"] as String?
                    }
                }
            }
            else if(scpi.scpiCommand == SCPI.SCPICommand.SE_MEASURE_FREQ_RANGE)
            {
                val data = measureData as LinkedHashMap<String, Any?>
                // SE lists always hold ten non-null entries. rangePEAK holds the raw stored value,
                // so its String cast succeeds only when that value is already a String.
                scpi.index?.let {
                    val resultArray = data["result"] as java.util.ArrayList<*>
                    val situation = resultArray[it] as LinkedHashMap<String, Any>?
                    situation?.let { it1 ->
                        if(it1.containsKey("rangeFREQ"))
                            result = it1["rangeFREQ"] as String?
                    }
                }
            }
            else if(scpi.scpiCommand == SCPI.SCPICommand.SE_MEASURE_PEAK_RANGE)
            {
                val data = measureData as LinkedHashMap<String, Any?>
                scpi.index?.let {
                    val resultArray = data["result"] as java.util.ArrayList<*>
                    val situation = resultArray[it] as LinkedHashMap<String, Any>?
                    situation?.let { it1 ->
                        if(it1.containsKey("rangePEAK"))
                            result = it1["rangePEAK"] as String?
                    }
                }
            }
            else if(scpi.scpiCommand == SCPI.SCPICommand.NR5G_CONST_MEASURE_PCI)
            {
                // NR5G single-value fields come from the top level of defaultMap. The LTE commands
                // further down use the same keys (PCI, GID, SID, corrAccu), so the map passed in
                // decides which technology's value is returned.
                val data = measureData as LinkedHashMap<String, Any?>
                if(data.containsKey("PCI"))
                    result = data["PCI"] as String?
            }
            else if(scpi.scpiCommand == SCPI.SCPICommand.NR5G_CONST_MEASURE_GID)
            {
                val data = measureData as LinkedHashMap<String, Any?>
                if(data.containsKey("GID"))
                    result = data["GID"] as String?
            }
            else if(scpi.scpiCommand == SCPI.SCPICommand.NR5G_CONST_MEASURE_SID)
            {
                val data = measureData as LinkedHashMap<String, Any?>
                if(data.containsKey("SID"))
                    result = data["SID"] as String?
            }
            else if(scpi.scpiCommand == SCPI.SCPICommand.NR5G_CONST_MEASURE_CORRELATION)
            {
                val data = measureData as LinkedHashMap<String, Any?>
                if(data.containsKey("corrAccu"))
                    result = data["corrAccu"] as String?
            }
            else if(scpi.scpiCommand == SCPI.SCPICommand.NR5G_CONST_MEASURE_REFERENCE)
            {
                val data = measureData as LinkedHashMap<String, Any?>
                if(data.containsKey("ssbRef"))
                    result = data["ssbRef"] as String?
            }
            else if(scpi.scpiCommand == SCPI.SCPICommand.NR5G_CONST_MEASURE_OFFSET_TIME)
            {
                val data = measureData as LinkedHashMap<String, Any?>
                if(data.containsKey("timeOffset"))
                    result = data["timeOffset"] as String?
            }
            else if(scpi.scpiCommand == SCPI.SCPICommand.NR5G_CONST_MEASURE_OFFSET_FREQ_HZ)
            {
                val data = measureData as LinkedHashMap<String, Any?>
                if(data.containsKey("freqOffsetHz"))
                    result = data["freqOffsetHz"] as String?
            }
            else if(scpi.scpiCommand == SCPI.SCPICommand.NR5G_CONST_MEASURE_OFFSET_FREQ_PPM)
            {
                val data = measureData as LinkedHashMap<String, Any?>
                if(data.containsKey("freqOffsetPPM"))
                    result = data["freqOffsetPPM"] as String?
            }
            else if(scpi.scpiCommand == SCPI.SCPICommand.NR5G_CONST_MEASURE_OFFSET_FREQ_THRESHOLD)
            {
                val data = measureData as LinkedHashMap<String, Any?>
                if(data.containsKey("freqOffsetThr"))
                    result = data["freqOffsetThr"] as String?
            }
            else if(scpi.scpiCommand == SCPI.SCPICommand.NR5G_CONST_MEASURE_SYNC)
            {
                val data = measureData as LinkedHashMap<String, Any?>
                if(data.containsKey("sync"))
                    result = data["sync"] as String?
            }
            else if(scpi.scpiCommand == SCPI.SCPICommand.NR5G_CONST_MEASURE_SSB_MAX)
            {
                val data = measureData as LinkedHashMap<String, Any?>
                if(data.containsKey("maxSSB"))
                    result = data["maxSSB"] as String?
            }
            else if(scpi.scpiCommand == SCPI.SCPICommand.NR5G_CONST_MEASURE_SUBFRAME_SSB)
            {
                val data = measureData as LinkedHashMap<String, Any?>
                scpi.index?.let {
                    // The per-SSB commands read the "Sync" list, which has eight entries; the
                    // index picks SSB 0 to 7.
                    val resultArray = data["Sync"] as java.util.ArrayList<*>
                    val situation = resultArray[it] as LinkedHashMap<String, Any>?
                    situation?.let { it1 ->
                        if(it1.containsKey("ssbSubframe"))
                            result = it1["ssbSubframe"] as String?
                    }
                }
            }
            else if(scpi.scpiCommand == SCPI.SCPICommand.NR5G_CONST_MEASURE_RSSI)
            {
                val data = measureData as LinkedHashMap<String, Any?>
                scpi.index?.let {
                    val resultArray = data["Sync"] as java.util.ArrayList<*>
                    val situation = resultArray[it] as LinkedHashMap<String, Any>?
                    situation?.let { it1 ->
                        if(it1.containsKey("ssRSSI"))
                            result = it1["ssRSSI"] as String?
                    }
                }
            }
            else if(scpi.scpiCommand == SCPI.SCPICommand.NR5G_CONST_MEASURE_RSRP)
            {
                val data = measureData as LinkedHashMap<String, Any?>
                scpi.index?.let {
                    val resultArray = data["Sync"] as java.util.ArrayList<*>
                    val situation = resultArray[it] as LinkedHashMap<String, Any>?
                    situation?.let { it1 ->
                        if(it1.containsKey("ssRSRP"))
                            result = it1["ssRSRP"] as String?
                    }
                }
            }
            else if(scpi.scpiCommand == SCPI.SCPICommand.NR5G_CONST_MEASURE_RSRQ)
            {
                val data = measureData as LinkedHashMap<String, Any?>
                scpi.index?.let {
                    val resultArray = data["Sync"] as java.util.ArrayList<*>
                    val situation = resultArray[it] as LinkedHashMap<String, Any>?
                    situation?.let { it1 ->
                        if(it1.containsKey("ssRSRQ"))
                            result = it1["ssRSRQ"] as String?
                    }
                }
            }
            else if(scpi.scpiCommand == SCPI.SCPICommand.NR5G_CONST_MEASURE_SINR)
            {
                val data = measureData as LinkedHashMap<String, Any?>
                scpi.index?.let {
                    val resultArray = data["Sync"] as java.util.ArrayList<*>
                    val situation = resultArray[it] as LinkedHashMap<String, Any>?
                    situation?.let { it1 ->
                        if(it1.containsKey("ssSINR"))
                            result = it1["ssSINR"] as String?
                    }
                }
            }
            else if(scpi.scpiCommand == SCPI.SCPICommand.NR5G_CONST_MEASURE_PSS)
            {
                val data = measureData as LinkedHashMap<String, Any?>
                scpi.index?.let {
                    val resultArray = data["Sync"] as java.util.ArrayList<*>
                    val situation = resultArray[it] as LinkedHashMap<String, Any>?
                    situation?.let { it1 ->
                        if(it1.containsKey("evmPSS"))
                            result = it1["evmPSS"] as String?
                    }
                }
            }
            else if(scpi.scpiCommand == SCPI.SCPICommand.NR5G_CONST_MEASURE_SSS)
            {
                val data = measureData as LinkedHashMap<String, Any?>
                scpi.index?.let {
                    val resultArray = data["Sync"] as java.util.ArrayList<*>
                    val situation = resultArray[it] as LinkedHashMap<String, Any>?
                    situation?.let { it1 ->
                        if(it1.containsKey("evmSSS"))
                            result = it1["evmSSS"] as String?
                    }
                }
            }
            else if(scpi.scpiCommand == SCPI.SCPICommand.NR5G_CONST_MEASURE_PBCHDMRS)
            {
                val data = measureData as LinkedHashMap<String, Any?>
                scpi.index?.let {
                    val resultArray = data["Sync"] as java.util.ArrayList<*>
                    val situation = resultArray[it] as LinkedHashMap<String, Any>?
                    situation?.let { it1 ->
                        if(it1.containsKey("evmPBCHDMRS"))
                            result = it1["evmPBCHDMRS"] as String?
                    }
                }
            }
            else if(scpi.scpiCommand == SCPI.SCPICommand.NR5G_CONST_MEASURE_PCCH)
            {
                val data = measureData as LinkedHashMap<String, Any?>
                scpi.index?.let {
                    val resultArray = data["Sync"] as java.util.ArrayList<*>
                    val situation = resultArray[it] as LinkedHashMap<String, Any>?
                    situation?.let { it1 ->
                        if(it1.containsKey("evmPBCH"))
                            result = it1["evmPBCH"] as String?
                    }
                }
            }
            else if(scpi.scpiCommand == SCPI.SCPICommand.NR5G_CONST_MEASURE_PDSCHRNTI0)
            {
                // The PDSCH RNTI and PDCCH DMRS fields sit at the top level of the NR5G map, so
                // these commands ignore scpi.index.
                val data = measureData as LinkedHashMap<String, Any?>
                if(data.containsKey("evmPDSCHRNTI0"))
                    result = data["evmPDSCHRNTI0"] as String?
            }
            else if(scpi.scpiCommand == SCPI.SCPICommand.NR5G_CONST_MEASURE_PDSCHRNTI1)
            {
                val data = measureData as LinkedHashMap<String, Any?>
                if(data.containsKey("evmPDSCHRNTI1"))
                    result = data["evmPDSCHRNTI1"] as String?
            }
            else if(scpi.scpiCommand == SCPI.SCPICommand.NR5G_CONST_MEASURE_PDSCHRNTI2)
            {
                val data = measureData as LinkedHashMap<String, Any?>
                if(data.containsKey("evmPDSCHRNTI2"))
                    result = data["evmPDSCHRNTI2"] as String?
            }
            else if(scpi.scpiCommand == SCPI.SCPICommand.NR5G_CONST_MEASURE_PDCCH)
            {
                val data = measureData as LinkedHashMap<String, Any?>
                if(data.containsKey("evmPDCCH"))
                    result = data["evmPDCCH"] as String?
            }
            else if(scpi.scpiCommand == SCPI.SCPICommand.NR5G_CONST_MEASURE_PDCCHDMRS)
            {
                val data = measureData as LinkedHashMap<String, Any?>
                if(data.containsKey("evmPDCCHDMRS"))
                    result = data["evmPDCCHDMRS"] as String?
            }
            else if(scpi.scpiCommand == SCPI.SCPICommand.NR5G_CONST_MEASURE_PDSCHDMRS0)
            {
                val data = measureData as LinkedHashMap<String, Any?>
                if(data.containsKey("evmPDSCHDMRS0"))
                    result = data["evmPDSCHDMRS0"] as String?
            }
            else if(scpi.scpiCommand == SCPI.SCPICommand.NR5G_CONST_MEASURE_PDCCHDMRS1)
            {
                val data = measureData as LinkedHashMap<String, Any?>
                if(data.containsKey("evmPDCCHDMRS1"))
                    result = data["evmPDCCHDMRS1"] as String?
            }
            //NR5G_CONST_MEASURE_PDCCHDMRS2
            else if(scpi.scpiCommand == SCPI.SCPICommand.NR5G_CONST_MEASURE_PDCCHDMRS2)
            {
                val data = measureData as LinkedHashMap<String, Any?>
                if(data.containsKey("evmPDCCHDMRS2"))
                    result = data["evmPDCCHDMRS2"] as String?
            }
            else if(scpi.scpiCommand == SCPI.SCPICommand.LTE_CONST_MEASURE_PCI)
            {
                val data = measureData as LinkedHashMap<String, Any?>
                if(data.containsKey("PCI"))
                    result = data["PCI"] as String?
            }
            else if(scpi.scpiCommand == SCPI.SCPICommand.LTE_CONST_MEASURE_GID)
            {
                val data = measureData as LinkedHashMap<String, Any?>
                if(data.containsKey("GID"))
                    result = data["GID"] as String?
            }
            else if(scpi.scpiCommand == SCPI.SCPICommand.LTE_CONST_MEASURE_SID)
            {
                val data = measureData as LinkedHashMap<String, Any?>
                if(data.containsKey("SID"))
                    result = data["SID"] as String?
            }
            else if(scpi.scpiCommand == SCPI.SCPICommand.LTE_CONST_MEASURE_CORRELATION)
            {
                val data = measureData as LinkedHashMap<String, Any?>
                if(data.containsKey("corrAccu"))
                    result = data["corrAccu"] as String?
            }
            else if(scpi.scpiCommand == SCPI.SCPICommand.LTE_CONST_MEASURE_RS0_RSRP)
            {
                // The RS<n> commands read the per-antenna fields. An antenna absent from the
                // capture leaves its key missing, and the result is null.
                val data = measureData as LinkedHashMap<String, Any?>
                if(data.containsKey("RS0RSRP"))
                    result = data["RS0RSRP"] as String?
            }
            else if(scpi.scpiCommand == SCPI.SCPICommand.LTE_CONST_MEASURE_RS0_RSRQ)
            {
                val data = measureData as LinkedHashMap<String, Any?>
                if(data.containsKey("RS0RSRQ"))
                    result = data["RS0RSRQ"] as String?
            }
            else if(scpi.scpiCommand == SCPI.SCPICommand.LTE_CONST_MEASURE_RS0_SINR)
            {
                val data = measureData as LinkedHashMap<String, Any?>
                if(data.containsKey("RS0SINR"))
                    result = data["RS0SINR"] as String?
            }
            else if(scpi.scpiCommand == SCPI.SCPICommand.LTE_CONST_MEASURE_RS0_OSTP)
            {
                val data = measureData as LinkedHashMap<String, Any?>
                if(data.containsKey("RS0OSTP"))
                    result = data["RS0OSTP"] as String?
            }
            else if(scpi.scpiCommand == SCPI.SCPICommand.LTE_CONST_MEASURE_RS0_EVM)
            {
                val data = measureData as LinkedHashMap<String, Any?>
                if(data.containsKey("RS0EVM"))
                    result = data["RS0EVM"] as String?
            }
            else if(scpi.scpiCommand == SCPI.SCPICommand.LTE_CONST_MEASURE_RS1_RSRP) {
                val data = measureData as LinkedHashMap<String, Any?>
                if(data.containsKey("RS1RSRP"))
                    result = data["RS1RSRP"] as String?
            }
            else if(scpi.scpiCommand == SCPI.SCPICommand.LTE_CONST_MEASURE_RS1_RSRQ) {
                val data = measureData as LinkedHashMap<String, Any?>
                if(data.containsKey("RS1RSRQ"))
                    result = data["RS1RSRQ"] as String?
            }
            else if(scpi.scpiCommand == SCPI.SCPICommand.LTE_CONST_MEASURE_RS1_SINR) {
                val data = measureData as LinkedHashMap<String, Any?>
                if(data.containsKey("RS1SINR"))
                    result = data["RS1SINR"] as String?
            }
            else if(scpi.scpiCommand == SCPI.SCPICommand.LTE_CONST_MEASURE_RS1_OSTP) {
                val data = measureData as LinkedHashMap<String, Any?>
                if(data.containsKey("RS1OSTP"))
                    result = data["RS1OSTP"] as String?
            }
            else if(scpi.scpiCommand == SCPI.SCPICommand.LTE_CONST_MEASURE_RS1_EVM) {
                val data = measureData as LinkedHashMap<String, Any?>
                if(data.containsKey("RS1EVM"))
                    result = data["RS1EVM"] as String?
            }
            else if(scpi.scpiCommand == SCPI.SCPICommand.LTE_CONST_MEASURE_RS2_RSRP) {
                val data = measureData as LinkedHashMap<String, Any?>
                if(data.containsKey("RS2RSRP"))
                    result = data["RS2RSRP"] as String?
            }
            else if(scpi.scpiCommand == SCPI.SCPICommand.LTE_CONST_MEASURE_RS2_RSRQ) {
                val data = measureData as LinkedHashMap<String, Any?>
                if(data.containsKey("RS2RSRQ"))
                    result = data["RS2RSRQ"] as String?
            }
            else if(scpi.scpiCommand == SCPI.SCPICommand.LTE_CONST_MEASURE_RS2_SINR) {
                val data = measureData as LinkedHashMap<String, Any?>
                if(data.containsKey("RS2SINR"))
                    result = data["RS2SINR"] as String?
            }
            else if(scpi.scpiCommand == SCPI.SCPICommand.LTE_CONST_MEASURE_RS2_OSTP) {
                val data = measureData as LinkedHashMap<String, Any?>
                if(data.containsKey("RS2OSTP"))
                    result = data["RS2OSTP"] as String?
            }
            else if(scpi.scpiCommand == SCPI.SCPICommand.LTE_CONST_MEASURE_RS2_EVM) {
                val data = measureData as LinkedHashMap<String, Any?>
                if(data.containsKey("RS2EVM"))
                    result = data["RS2EVM"] as String?
            }
            else if(scpi.scpiCommand == SCPI.SCPICommand.LTE_CONST_MEASURE_RS3_RSRP) {
                val data = measureData as LinkedHashMap<String, Any?>
                if(data.containsKey("RS3RSRP"))
                    result = data["RS3RSRP"] as String?
            }
            else if(scpi.scpiCommand == SCPI.SCPICommand.LTE_CONST_MEASURE_RS3_RSRQ) {
                val data = measureData as LinkedHashMap<String, Any?>
                if(data.containsKey("RS3RSRQ"))
                    result = data["RS3RSRQ"] as String?
            }
            else if(scpi.scpiCommand == SCPI.SCPICommand.LTE_CONST_MEASURE_RS3_SINR) {
                val data = measureData as LinkedHashMap<String, Any?>
                if(data.containsKey("RS3SINR"))
                    result = data["RS3SINR"] as String?
            }
            else if(scpi.scpiCommand == SCPI.SCPICommand.LTE_CONST_MEASURE_RS3_OSTP) {
                val data = measureData as LinkedHashMap<String, Any?>
                if(data.containsKey("RS3OSTP"))
                    result = data["RS3OSTP"] as String?
            }
            else if(scpi.scpiCommand == SCPI.SCPICommand.LTE_CONST_MEASURE_RS3_EVM) {
                val data = measureData as LinkedHashMap<String, Any?>
                if(data.containsKey("RS3EVM"))
                    result = data["RS3EVM"] as String?
            }
            else if(scpi.scpiCommand == SCPI.SCPICommand.LTE_CONST_MEASURE_RSRQ)
            {
                val data = measureData as LinkedHashMap<String, Any?>
                if(data.containsKey("RSRQ"))
                    result = data["RSRQ"] as String?
            }
            else if(scpi.scpiCommand == SCPI.SCPICommand.LTE_CONST_MEASURE_OSTP)
            {
                val data = measureData as LinkedHashMap<String, Any?>
                if(data.containsKey("OSTP"))
                    result = data["OSTP"] as String?
            }
            else if(scpi.scpiCommand == SCPI.SCPICommand.LTE_CONST_MEASURE_OFFSET_FREQ_HZ)
            {
                val data = measureData as LinkedHashMap<String, Any?>
                if(data.containsKey("freqOffsetHz"))
                    result = data["freqOffsetHz"] as String?
            }
            else if(scpi.scpiCommand == SCPI.SCPICommand.LTE_CONST_MEASURE_OFFSET_FREQ_PPM)
            {
                val data = measureData as LinkedHashMap<String, Any?>
                if(data.containsKey("freqOffsetPPM"))
                    result = data["freqOffsetPPM"] as String?
            }
            else if(scpi.scpiCommand == SCPI.SCPICommand.LTE_CONST_MEASURE_OFFSET_FREQ_THRESHOLD)
            {
                val data = measureData as LinkedHashMap<String, Any?>
                if(data.containsKey("freqOffsetThr"))
                    result = data["freqOffsetThr"] as String?
            }
            else if(scpi.scpiCommand == SCPI.SCPICommand.LTE_CONST_MEASURE_TX_MODE)
            {
                val data = measureData as LinkedHashMap<String, Any?>
                // txMode is an empty string when the bit count was 0 or 3, so the caller can
                // receive "" rather than null.
                if(data.containsKey("txMode"))
                    result = data["txMode"] as String?
            }
            else if(scpi.scpiCommand == SCPI.SCPICommand.LTE_CONST_MEASURE_TIME_ALIGNMENT)
            {
                val data = measureData as LinkedHashMap<String, Any?>
                if(data.containsKey("timeAlign"))
                    result = data["timeAlign"] as String?
            }
            else if(scpi.scpiCommand == SCPI.SCPICommand.LTE_CONST_MEASURE_ANTENNA)
            {
                val data = measureData as LinkedHashMap<String, Any?>
                if(data.containsKey("antPort"))
                    result = data["antPort"] as String?
            }
            else if(scpi.scpiCommand == SCPI.SCPICommand.LTE_CONST_MEASURE_PSS) {
                val data = measureData as LinkedHashMap<String, Any?>
                if(data.containsKey("evmPSS"))
                    result = data["evmPSS"] as String?
            }
            else if(scpi.scpiCommand == SCPI.SCPICommand.LTE_CONST_MEASURE_SSS) {
                val data = measureData as LinkedHashMap<String, Any?>
                if(data.containsKey("evmSSS"))
                    result = data["evmSSS"] as String?
            }
            else if(scpi.scpiCommand == SCPI.SCPICommand.LTE_CONST_MEASURE_PBCH) {
                val data = measureData as LinkedHashMap<String, Any?>
                if(data.containsKey("evmPBCH"))
                    result = data["evmPBCH"] as String?
            }
            else if(scpi.scpiCommand == SCPI.SCPICommand.LTE_CONST_MEASURE_RS) {
                val data = measureData as LinkedHashMap<String, Any?>
                if(data.containsKey("evmRS"))
                    result = data["evmRS"] as String?
            }
            else if(scpi.scpiCommand == SCPI.SCPICommand.LTE_CONST_MEASURE_PCFICH)
            {
                val data = measureData as LinkedHashMap<String, Any?>
                if(data.containsKey("evmPCFICH"))
                    result = data["evmPCFICH"] as String?
            }
            else if(scpi.scpiCommand == SCPI.SCPICommand.LTE_CONST_MEASURE_PHICH)
            {
                val data = measureData as LinkedHashMap<String, Any?>
                if(data.containsKey("evmPHICH"))
                    result = data["evmPHICH"] as String?
            }
            else if(scpi.scpiCommand == SCPI.SCPICommand.LTE_CONST_MEASURE_PDCCH)
            {
                val data = measureData as LinkedHashMap<String, Any?>
                if(data.containsKey("evmPDCCH"))
                    result = data["evmPDCCH"] as String?
            }
            else if(scpi.scpiCommand == SCPI.SCPICommand.LTE_CONST_MEASURE_PDSCH4_EVM)
            {
                // These fields may hold several "|"-joined values, or "0" from the padding in
                // getMeasureData.
                val data = measureData as LinkedHashMap<String, Any?>
                if(data.containsKey("evmPDSCH4QAM"))
                    result = data["evmPDSCH4QAM"] as String?
            }
            else if(scpi.scpiCommand == SCPI.SCPICommand.LTE_CONST_MEASURE_PDSCH16_EVM)
            {
                val data = measureData as LinkedHashMap<String, Any?>
                if(data.containsKey("evmPDSCH16QAM"))
                    result = data["evmPDSCH16QAM"] as String?
            }
            else if(scpi.scpiCommand == SCPI.SCPICommand.LTE_CONST_MEASURE_PDSCH64_EVM)
            {
                val data = measureData as LinkedHashMap<String, Any?>
                if(data.containsKey("evmPDSCH64QAM"))
                    result = data["evmPDSCH64QAM"] as String?
            }
            else if(scpi.scpiCommand == SCPI.SCPICommand.LTE_CONST_MEASURE_PDSCH256_EVM)
            {
                val data = measureData as LinkedHashMap<String, Any?>
                if(data.containsKey("evmPDSCH256QAM"))
                    result = data["evmPDSCH256QAM"] as String?
            }
            else if(scpi.scpiCommand == SCPI.SCPICommand.LTE_CONST_MEASURE_PDSCH1024_EVM)
            {
                val data = measureData as LinkedHashMap<String, Any?>
                if(data.containsKey("evmPDSCH1024QAM"))
                    result = data["evmPDSCH1024QAM"] as String?
            }
            else if(scpi.scpiCommand == SCPI.SCPICommand.LTE_CONST_MEASURE_PDSCH4_RB)
            {
                val data = measureData as LinkedHashMap<String, Any?>
                if(data.containsKey("rbPDSCH4QAM"))
                    result = data["rbPDSCH4QAM"] as String?
            }
            else if(scpi.scpiCommand == SCPI.SCPICommand.LTE_CONST_MEASURE_PDSCH16_RB)
            {
                val data = measureData as LinkedHashMap<String, Any?>
                if(data.containsKey("rbPDSCH16QAM"))
                    result = data["rbPDSCH16QAM"] as String?
            }
            else if(scpi.scpiCommand == SCPI.SCPICommand.LTE_CONST_MEASURE_PDSCH64_RB)
            {
                val data = measureData as LinkedHashMap<String, Any?>
                if(data.containsKey("rbPDSCH64QAM"))
                    result = data["rbPDSCH64QAM"] as String?
            }
            else if(scpi.scpiCommand == SCPI.SCPICommand.LTE_CONST_MEASURE_PDSCH256_RB)
            {
                val data = measureData as LinkedHashMap<String, Any?>
                if(data.containsKey("rbPDSCH256QAM"))
                    result = data["rbPDSCH256QAM"] as String?
            }
            else if(scpi.scpiCommand == SCPI.SCPICommand.LTE_CONST_MEASURE_PDSCH1024_RB)
            {
                val data = measureData as LinkedHashMap<String, Any?>
                if(data.containsKey("rbPDSCH1024QAM"))
                    result = data["rbPDSCH1024QAM"] as String?
            }
            else if(scpi.scpiCommand == SCPI.SCPICommand.WCDMA_CODE_DOMAIN_MEASURE_SCODE_PRI)
            {
                // The WCDMA code domain fields come from a map that fell through to tempDataMap in
                // getMeasureData.
                val data = measureData as LinkedHashMap<String, Any?>
                if(data.containsKey("ScodePRI"))
                    result = data["ScodePRI"] as String?
            }
            else if(scpi.scpiCommand == SCPI.SCPICommand.WCDMA_CODE_DOMAIN_MEASURE_SCODE_OFS)
            {
                val data = measureData as LinkedHashMap<String, Any?>
                if(data.containsKey("ScodeOFS"))
                    result = data["ScodeOFS"] as String?
            }
            else if(scpi.scpiCommand == SCPI.SCPICommand.WCDMA_CODE_DOMAIN_MEASURE_TOTAL_POWER) {
                val data = measureData as LinkedHashMap<String, Any?>
                if(data.containsKey("CDPTotalPower"))
                    result = data["CDPTotalPower"] as String?
            }
            //WCDMA_CODE_DOMAIN_MEASURE_CPICH
            else if(scpi.scpiCommand == SCPI.SCPICommand.WCDMA_CODE_DOMAIN_MEASURE_CPICH) {
                val data = measureData as LinkedHashMap<String, Any?>
                if(data.containsKey("CPICH"))
                    result = data["CPICH"] as String?
            }
            else if(scpi.scpiCommand == SCPI.SCPICommand.WCDMA_MOD_ACCURACY_MEASURE_RHO)
            {
                // The modulation accuracy fields are empty strings when conversion failed, not
                // null.
                val data = measureData as LinkedHashMap<String, Any?>
                if(data.containsKey("RHO"))
                    result = data["RHO"] as String?
            }
            else if(scpi.scpiCommand == SCPI.SCPICommand.WCDMA_MOD_ACCURACY_MEASURE_EVM)
            {
                val data = measureData as LinkedHashMap<String, Any?>
                if(data.containsKey("rmsEVM"))
                    result = data["rmsEVM"] as String?
            }
            else if(scpi.scpiCommand == SCPI.SCPICommand.WCDMA_MOD_ACCURACY_MEASURE_MAGERR)
            {
                val data = measureData as LinkedHashMap<String, Any?>
                if(data.containsKey("MAGERR"))
                    result = data["MAGERR"] as String?
            }
            else if(scpi.scpiCommand == SCPI.SCPICommand.WCDMA_MOD_ACCURACY_MEASURE_PHASEERR)
            {
                val data = measureData as LinkedHashMap<String, Any?>
                if(data.containsKey("PHASEERR"))
                    result = data["PHASEERR"] as String?
            }
            else if(scpi.scpiCommand == SCPI.SCPICommand.WCDMA_MOD_ACCURACY_MEASURE_FREQERR)
            {
                val data = measureData as LinkedHashMap<String, Any?>
                if(data.containsKey("FREQERR"))
                    result = data["FREQERR"] as String?
            }
            else if(scpi.scpiCommand == SCPI.SCPICommand.LTE_CA_MEASURE_PCI)
            {
                // The CA commands take the carrier from the data store's LTE:CA:CC_INDEX rather
                // than from scpi.index, and look up the "ca<field>[n]" keys written by the second
                // getMeasureData overload. A missing store index builds a key containing "null",
                // which no written key matches.
                val selCCIdx = NumbersUtil.convertType(Int::class.java, AppController_CSA.GetDataStore().GetData("LTE:CA:CC_INDEX"))
                val data = measureData as LinkedHashMap<String, Any?>
                if(data.containsKey("caPCI[$selCCIdx]"))
                {
                    result = data["caPCI[$selCCIdx]"] as String?
                    System.out.println("[SCPI], LTE_CA_MEASURE_PCI result : ${result}")
                }
            }
            else if(scpi.scpiCommand == SCPI.SCPICommand.LTE_CA_MEASURE_EVM)
            {
                val selCCIdx = NumbersUtil.convertType(Int::class.java, AppController_CSA.GetDataStore().GetData("LTE:CA:CC_INDEX"))
                val data = measureData as LinkedHashMap<String, Any?>
                if(data.containsKey("caEVM[$selCCIdx]"))
                {
                    result = data["caEVM[$selCCIdx]"] as String?
                    System.out.println("[SCPI], LTE_CA_MEASURE_EVM result : ${result}")
                }
            }
            else if(scpi.scpiCommand == SCPI.SCPICommand.LTE_CA_MEASURE_RSRP)
            {
                val selCCIdx = NumbersUtil.convertType(Int::class.java, AppController_CSA.GetDataStore().GetData("LTE:CA:CC_INDEX"))
                val data = measureData as LinkedHashMap<String, Any?>
                if(data.containsKey("caRSRP[$selCCIdx]"))
                    result = data["caRSRP[$selCCIdx]"] as String?
            }
            else if(scpi.scpiCommand == SCPI.SCPICommand.LTE_CA_MEASURE_RSRQ)
            {
                val selCCIdx = NumbersUtil.convertType(Int::class.java, AppController_CSA.GetDataStore().GetData("LTE:CA:CC_INDEX"))
                val data = measureData as LinkedHashMap<String, Any?>
                if(data.containsKey("caRSRQ[$selCCIdx]"))
                    result = data["caRSRQ[$selCCIdx]"] as String?
            }
            else if(scpi.scpiCommand == SCPI.SCPICommand.LTE_CA_MEASURE_SINR)
            {
                val selCCIdx = NumbersUtil.convertType(Int::class.java, AppController_CSA.GetDataStore().GetData("LTE:CA:CC_INDEX"))
                val data = measureData as LinkedHashMap<String, Any?>
                if(data.containsKey("caSINR[$selCCIdx]"))
                    result = data["caSINR[$selCCIdx]"] as String?
            }
            else if(scpi.scpiCommand == SCPI.SCPICommand.LTE_CA_MEASURE_FREQERROR)
            {
                val selCCIdx = NumbersUtil.convertType(Int::class.java, AppController_CSA.GetDataStore().GetData("LTE:CA:CC_INDEX"))
                val data = measureData as LinkedHashMap<String, Any?>
                if(data.containsKey("caFreqError[$selCCIdx]"))
                    result = data["caFreqError[$selCCIdx]"] as String?
            }
            //LTE_CA_MEASURE_TIMEOFFSET
            else if(scpi.scpiCommand == SCPI.SCPICommand.LTE_CA_MEASURE_TIMEOFFSET)
            {
                val selCCIdx = NumbersUtil.convertType(Int::class.java, AppController_CSA.GetDataStore().GetData("LTE:CA:CC_INDEX"))
                val refCCIdx = NumbersUtil.convertType(Int::class.java, AppController_CSA.GetDataStore().GetData("LTE:CA:REF_CC_INDEX"))
                val data = measureData as LinkedHashMap<String, Any?>
                // Both the reference carrier and the selected carrier must be present. The stored
                // strings are converted back to Float, and the result is reference minus selected
                // with two decimals, so 1.50 and 0.25 give "1.25".
                if(data.containsKey("caTimeOffset[$refCCIdx]") && data.containsKey("caTimeOffset[$selCCIdx]"))
                {
                    // Time offset of the selected CC relative to the reference CC
                    val refTimeOffset = NumbersUtil.convertType(Float::class.java, data["caTimeOffset[$refCCIdx]"])
                    val timeOffset = NumbersUtil.convertType(Float::class.java, data["caTimeOffset[$selCCIdx]"])
                    result = String.format("%.2f", refTimeOffset - timeOffset)
                }
            }
            //LTE_CA_MEASURE_ANTENNA
            else if(scpi.scpiCommand == SCPI.SCPICommand.LTE_CA_MEASURE_ANTENNA)
            {
                val selCCIdx = NumbersUtil.convertType(Int::class.java, AppController_CSA.GetDataStore().GetData("LTE:CA:CC_INDEX"))
                val data = measureData as LinkedHashMap<String, Any?>
                if(data.containsKey("caAntennaPort[$selCCIdx]"))
                    result = data["caAntennaPort[$selCCIdx]"] as String?
            }

            // Returns null when no branch matched, the field was missing, or the stored value
            // itself was null.
            return result
        }
        /**
         * Null or empty input returns 0, not null; only text that fails to parse returns null.
         * KHZ, MHZ and GHZ are checked before HZ so that they take precedence. "2.5 MHz"
         * uppercases to "2.5 MHZ" and loses its suffix; Double parsing trims the leftover space,
         * giving 2500000.
         */
        fun getMHzValue(containHzString: String?): Long? {
            if (containHzString == null || containHzString == "") {
                return 0
            }

            try {
                val resValue: Long = when {
                    containHzString.uppercase(Locale.ROOT).endsWith("KHZ") -> {
                        val rmHz = containHzString.uppercase(Locale.ROOT).replace("KHZ", "")
                        (1e3 * rmHz.toDouble()).roundToLong()
                    }
                    containHzString.uppercase(Locale.ROOT).endsWith("MHZ") -> {
                        val rmHz = containHzString.uppercase(Locale.ROOT).replace("MHZ", "")
                        (rmHz.toDouble() * 1e3 * 1e3).roundToLong()
                    }
                    containHzString.uppercase(Locale.ROOT).endsWith("GHZ") -> {
                        val rmHz = containHzString.uppercase(Locale.ROOT).replace("GHZ", "")
                        (rmHz.toDouble() * 1e3 * 1e3 * 1e3).roundToLong()
                    }
                    containHzString.uppercase(Locale.ROOT).endsWith("HZ") -> {
                        val rmHz = containHzString.uppercase(Locale.ROOT).replace("HZ", "")
                        rmHz.toDouble().roundToLong()
                    }
                    // A value without a unit is taken as MHz.
                    else -> (containHzString.uppercase(Locale.ROOT).toDouble() * 1e3 * 1e3).roundToLong()
                }
                return resValue
            }
            catch (e: NumberFormatException)
            {
                return null
            }
        }

        /**
         * Parses like getMHzValue but does not uppercase, so the caller must pass uppercase text:
         * "1.5 kHz" has neither a KHZ nor an HZ suffix and returns null. A bare number is taken as
         * Hz, not MHz, so "2500" gives 2500.
         */
        fun getHzValue(containHzString: String?): Long? {
            if (containHzString == null || containHzString == "") {
                return 0
            }

            // roundToLong rounds to the nearest whole Hz, with halves going up, so "2.5HZ" gives
            // 3.
            try {
                val resValue: Long = when {
                    containHzString.endsWith("KHZ") -> {
                        val rmHz = containHzString.replace("KHZ", "")
                        (1000 * rmHz.toDouble()).roundToLong()
                    }
                    containHzString.endsWith("MHZ") -> {
                        val rmHz = containHzString.replace("MHZ", "")
                        (rmHz.toDouble() * 1000 * 1000).roundToLong()
                    }
                    containHzString.endsWith("GHZ") -> {
                        val rmHz = containHzString.replace("GHZ", "")
                        (rmHz.toDouble() * 1000 * 1000 * 1000).roundToLong()
                    }
                    containHzString.endsWith("HZ") -> {
                        val rmHz = containHzString.replace("HZ", "")
                        rmHz.toDouble().roundToLong()
                    }
                    else -> containHzString.toDouble().roundToLong()
                }
                return resValue
            }
            catch (e: NumberFormatException)
            {
                return null
            }
        }
        /**
         * Picks the largest unit the magnitude reaches (GHz from 1e9, MHz from 1e6, kHz from 1e3)
         * and formats it with DecimalFormat, which drops trailing zeros and follows the default
         * locale. For example, 2450000000 gives 2.45 before the unit is added. Below 1 kHz the
         * value prints as a plain integer.
         */
        fun getHzString(hzValue: Long): String {
            var hzValue = hzValue
            val sb = StringBuilder()
            val unitStr: String
            var isMinus = false
            if (hzValue < 0) {
                isMinus = true
                // 문자열로 변환 시, 음수가 되지 않도록...
            }
            // The minus sign goes into the empty builder before any digits, and the digits come
            // from the absolute value. So -1500 yields "-1.5" before spacing and the kHz unit are
            // applied.
            hzValue = Math.abs(hzValue)
            if (isMinus) {
                sb.insert(0, '-')
            }
            if (hzValue >= 1e9) { // GHz
                unitStr = "GHz"
                // Nine fraction digits at GHz, six at MHz and three at kHz each resolve to 1 Hz,
                // so no whole-Hz detail is rounded away.
                val df = DecimalFormat("##.#########")
                @SuppressLint("DefaultLocale") val s =
                    String.format("%s", df.format(hzValue / 1e9))
                sb.append(s)
            } else if (hzValue >= 1e6) { // MHz
                unitStr = "MHz"
                val df = DecimalFormat("##.######")
                @SuppressLint("DefaultLocale") val s =
                    String.format("%s", df.format(hzValue / 1e6))
                sb.append(s)
            } else if (hzValue >= 1e3) { // kHz
                unitStr = "kHz"
                val df = DecimalFormat("##.###")
                @SuppressLint("DefaultLocale") val s =
                    String.format("%s", df.format(hzValue / 1e3))
                sb.append(s)
            } else { // Hz
                unitStr = "Hz"
                @SuppressLint("DefaultLocale") val s =
                    String.format("%d", hzValue.toInt())
                sb.append(s)
            }
            // Any spaces SetInsertHz3DigitSpacing inserts are removed again, and a single space
            // then separates the number from the unit.
            var resString = ParameterDefineSettingCSA.SetInsertHz3DigitSpacing(sb.toString())
            resString = resString.replace(" ", "")
            resString = "$resString $unitStr"
            return resString
        }

        /**
         * Chooses the unit like getHzString but truncates to two decimals instead of rounding:
         * 1234567 Hz scales to 123.4567, truncates to 123 and prints as "1.23 MHz". Values under 1
         * kHz print rounded with no decimals.
         */
        fun getHzString2Decimal(valueArg: Double): String {
            var value = valueArg
            var isMinus = false
            var retString: String
            if (value < 0) {
                isMinus = true
                value *= -1
            }
            if (value >= 1e9) { // GHz
                retString = String.format("%.2f GHz", (((value / 1e9) * 100).toLong()) / 100.0)
            } else if (value >= 1e6) { // MHz
                retString = String.format("%.2f MHz", (((value / 1e6) * 100).toLong()) / 100.0)
            } else if (value >= 1e3) { // kHz
                retString = String.format("%.2f kHz", (((value / 1e3) * 100).toLong()) / 100.0)
            } else { // Hz
                retString = String.format("%.0f Hz", value)
            }
            if (isMinus) {
                retString = "-$retString"
            }
            return retString
        }

        /**
         * Always uses MHz, whatever the size of the value. 1850000 gives 1.85 from DecimalFormat
         * before the unit is appended, and at most six decimals are kept, which is 1 Hz
         * resolution.
         */
        fun getMhzOnlyString(hzValue: Long): String {
            var hzValue = hzValue
            val sb = StringBuilder()
            val unitStr: String
            var isMinus = false
            if (hzValue < 0) {
                isMinus = true
                // 문자열로 변환 시, 음수가 되지 않도록...
            }
            hzValue = Math.abs(hzValue)
            if (isMinus) {
                sb.insert(0, '-')
            }
            unitStr = "MHz"
            val df = DecimalFormat("##.######")
            @SuppressLint("DefaultLocale") val s =
                String.format("%s", df.format(hzValue / 1e6))
            sb.append(s)
            var resString = ParameterDefineSettingCSA.SetInsertHz3DigitSpacing(sb.toString())
            resString = resString.replace(" ", "")
            resString = "$resString $unitStr"
            return resString
        }

        /**
         * Always uses Hz with two decimals, so -250.5f prints as "-250.50" before spacing and the
         * unit are applied.
         */
        fun getHzOnlyString(hzValue : Float): String {

            val sb = StringBuilder()
            val unitStr: String
            var isMinus = false
            if (hzValue < 0) {
                isMinus = true
                // 문자열로 변환 시, 음수가 되지 않도록...
            }
            val hzVal = Math.abs(hzValue)
            if (isMinus) {
                sb.insert(0, '-')
            }
            unitStr = "Hz"
            @SuppressLint("DefaultLocale") val s = String.format("%.2f", hzVal)
            sb.append(s)
            var resString = ParameterDefineSettingCSA.SetInsertHz3DigitSpacing(sb.toString())
            resString = resString.replace(" ", "")
            resString = "$resString $unitStr"
            return resString
        }

        /**
         * Truncates toward zero after scaling by 100: 9876543.0 scales to 987.6543, truncates to
         * 987 and prints as "9.87 MHz". The sign is added after formatting, so negatives truncate
         * the same way.
         */
        fun getMHzString2Decimal(valueArg: Double): String {
            var value = valueArg
            var isMinus = false
            val retString: String
            if (value < 0) {
                isMinus = true
                value *= -1
            }
            retString = String.format("%.2f MHz", (((value / 1e6) * 100).toLong()) / 100.0)
            return if (isMinus) {
                "-$retString"
            } else {
                retString
            }
        }

        /**
         * The input is in microseconds: 2500 becomes "2.50 ms" and 1500000 becomes "1.50 s".
         * Negative values always fall into the us branch.
         */
        fun getTimeString(microSecTimeValue: Float): String {
            val sb = StringBuilder()
            if (microSecTimeValue >= 1e6) { // Sec. 단위
                sb.append(String.format("%.2f s", microSecTimeValue / 1e6))
            } else if (microSecTimeValue >= 1e3) { // mSec. 단위
                sb.append(String.format("%.2f ms", microSecTimeValue / 1e3))
            } else { // uSec. 단위
                sb.append(String.format("%.2f us", microSecTimeValue))
            }
            return sb.toString()
        }

        /**
         * Converts a value to text unless it is a sentinel, in which case defaultValue is returned
         * (null unless one is given). Int and Long check -999999 and -10000000, Float and Double
         * also reject NaN, and Float also rejects -9999f. Floats and Doubles are compared after
         * truncating to Int, so -999999.4f counts as invalid. Valid Ints print as integers, Floats
         * and Doubles with two decimals (-85.5f gives "-85.50"), Longs as frequencies through
         * getHzString, and other types through toString.
         */
        fun getResultWithInvalidCheck(result: Any, defaultValue: String? = null): String? {
            when (result) {
                is Int -> {
                    // Integer Value Tag.
                    return if ((result == -999999) || (result == -10000000)) { // invalid value
                        defaultValue
                    } else {
                        String.format("%d", result)
                    }
                }
                is Float -> { // Float Value Tag.
                    return if (result.isNaN() || (result.toInt() == -999999) || (result.toInt() == -10000000) || (result == -9999f)) { // Wrong value case.
                        defaultValue
                    } else {
                        String.format("%.2f", result)
                    }
                }
                is Long -> {
                    return if ((result.toInt() == -999999) || (result.toInt() == -10000000)) {
                        defaultValue
                    } else {
                        getHzString(result)
                    }
                }
                is Double -> {
                    return if (result.isNaN() || (result.toInt() == -999999) || (result.toInt() == -10000000)) {
                        defaultValue
                    } else {
                        String.format("%.2f", result)
                    }
                }
                else -> return result.toString()
            }
        }

        /**
         * Float.compareTo treats NaN as equal to NaN, so this test catches NaN where == would not.
         * Infinities also print as "--.--", and other values print with three decimals and the
         * unit: -12.3456f with "dBm" gives "-12.346 dBm".
         */
        private fun getWcdmaPower(power: Float, unit: String): String {
            val retString: String
            retString = if (power.compareTo(Float.NaN) == 0)
                "--.--"
            else
                if((power!= Float.NEGATIVE_INFINITY) && (power!= Float.POSITIVE_INFINITY))
                    String.format("%.3f %s", power, unit)
                else
                    "--.--"

            return retString
        }

        // Compresses the bitmap and hex-encodes it on a background thread.
        fun bitmapToHexStringObservable(bitmap: Bitmap, onNextAction: Action1<String>) {
            // subscribeOn and observeOn both use new threads, so compression, encoding and
            // onNextAction all run off the caller's thread, and any UI work in onNextAction has to
            // move to the main thread itself. Each byte becomes two uppercase hex digits (0x0A
            // gives "0A"), so the text is twice as long as the JPEG byte count.
            Observable
                .just(bitmap)
                .observeOn(Schedulers.newThread())
                .subscribeOn(Schedulers.newThread())
                .map { bm -> bitmapToByteArray(bm) }
                .map { bytes -> bytes.joinToString("") { String.format("%02X", it) } }
                .subscribe(onNextAction)
        }

        /**
         * Compresses to JPEG at quality 50 into an in-memory stream and returns its bytes.
         */
        fun bitmapToByteArray(bitmap: Bitmap): ByteArray {
            val stream = ByteArrayOutputStream()
            bitmap.compress(Bitmap.CompressFormat.JPEG, 50, stream)
            val byteArray: ByteArray = stream.toByteArray()
            return byteArray
        }

        /**
         * Creates the debug directory if needed, records "<name>.txt" in the shared fileName and
         * appends the contents after a timestamp. No line break is added, so the contents must
         * carry their own. An IOException is printed and otherwise ignored.
         */
        fun writeTextFile(name: String, contents: String) {
            try {
                val dir = File(FeatureCSA.N_DEBUG_PATH)

                if (!dir.exists()) {
                    dir.mkdirs()
                }

                fileName = "$name.txt"
                // The true argument opens the file in append mode, so repeated calls for the same
                // name accumulate in one file.
                val fOs = FileOutputStream("${FeatureCSA.N_DEBUG_PATH}/$fileName", true)
                val writer = BufferedWriter(OutputStreamWriter(fOs))
                val sTime = Date(System.currentTimeMillis())
                // SimpleDateFormat here uses the device's default locale and time zone for the
                // bracketed timestamp prefix.
                val formatStart: SimpleDateFormat = SimpleDateFormat("[yyyyMMdd_HHmmss.SSS] ")
                val startTime: String = formatStart.format(sTime)
                writer.write(startTime + contents)
                writer.flush()
                writer.close()
                fOs.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }

        /**
         * Appends to the file last named by the other overload, with the same timestamp prefix, so
         * it depends on that overload having run first.
         */
        fun writeTextFile(contents: String) {
            try {
                val dir = File(FeatureCSA.N_DEBUG_PATH)
                if (!dir.exists()) dir.mkdirs()
                val fOs = FileOutputStream("${FeatureCSA.N_DEBUG_PATH}/$fileName", true)
                val writer = BufferedWriter(OutputStreamWriter(fOs))
                val sTime = Date(System.currentTimeMillis())
                val formatStart: SimpleDateFormat = SimpleDateFormat("[yyyyMMdd_HHmmss.SSS] ")
                val startTime: String = formatStart.format(sTime)
                writer.write(startTime + contents)
                writer.flush()
                writer.close()
                fOs.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }
}

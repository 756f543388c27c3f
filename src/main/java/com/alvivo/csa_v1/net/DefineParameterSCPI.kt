package com.alvivo.csa_v1.net

import com.alvivo.features.FeatureCSA
import com.alvivo.lib.app.MeasurementType
import com.alvivo.lib.app.TechType
import java.util.Locale

// Constants and companion functions that map SCPI command strings and numeric codes to
// measurement types, technologies and settings values, and back again.
class DefineParameterSCPI {
    companion object {
        /**
         * Selects whether a command writes a value (SET) or queries it (GET).
         */
        const val SET = 0
        const val GET = 1

        /**
         * 0 means success and any non-zero value is a failure reason.
         */
        const val ERROR_CODE_SUCCESS                = 0
        const val ERROR_CODE_NOT_FOUND_SCPI         = 1
        const val ERROR_CODE_INVALID_VALUE          = 2
        const val ERROR_CODE_RANGE_OUT              = 3
        const val ERROR_CODE_CURRENT_MODE_NOT_SUPPORT= 4
        const val ERROR_CODE_NOT_CONNECTED          = 5
        const val ERROR_CODE_TIME_OUT               = 6

        const val TIME_OUT = 10000L

        /**
         * Sentinel values that mark a field as having no valid value. There is one per numeric
         * kind, and INVALID_VALUE3 is the Float one.
         */
        const val INVALID_VALUE1 = -999999
        const val INVALID_VALUE2 = -10000000
        const val INVALID_VALUE3 = -9999f

        private var fileName = ""

        fun getTechType(value: String): TechType? {
            // Matching is case-insensitive. A technology whose FeatureCSA flag is off is rejected
            // with null, just like an unknown name.
            return when (value.toUpperCase()) {
                "LTE"   -> if (FeatureCSA.SUPPORT_LTE) TechType.LTE_SETUP else null
                "5GNR"  -> if (FeatureCSA.SUPPORT_NR5G) TechType.NR5G_SETUP else null
                "SA"    -> if (FeatureCSA.SUPPORT_SPECTRUM) TechType.SA_SETUP else null
                "WCDMA" -> if (FeatureCSA.SUPPORT_WCDMA) TechType.WCDMA_SETUP else null
                else    -> null
            }
        }

        fun getTechTypeString(techType: TechType): String {
            // Any TechType other than the four setup types is reported as "5GNR". getTechType
            // therefore does not always invert this function.
            return when (techType) {
                TechType.LTE_SETUP   -> "LTE"
                TechType.NR5G_SETUP  -> "5GNR"
                TechType.WCDMA_SETUP -> "WCDMA"
                TechType.SA_SETUP    -> "SA"
                else                 -> "5GNR"
            }
        }

        fun getMeasureType(value1: String, value2: String): MeasurementType? {
            // A technology name that is not recognised gives null. A name that is recognised but
            // has no sub-measurement match also gives null, from the per-technology function.
            return when (value1.toUpperCase()) {
                "LTE"   -> return getMeasureTypeLTE(value2)
                "SA"    -> return getMeasureTypeSA(value2)
                "5GNR"  -> return getMeasureType5GNR(value2)
                "WCDMA" -> return getMeasureTypeWCDMA(value2)
                else    -> null
            }
        }

        fun getMeasureTypeLTE(value: String): MeasurementType? {
            // A name whose feature flag is off returns null, the same as an unknown name, so
            // callers cannot tell "unsupported" from "unknown". SP_* types are shared across
            // technologies, so "CHP" resolves to the same value under LTE, SA, 5GNR and WCDMA.
            return when (value.toUpperCase()) {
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

        fun getMeasureTypeSA(value: String): MeasurementType? {
            return when (value.toUpperCase(Locale.getDefault())) {
                "BASICSPECTRUM", "BASICSPEC" -> if(FeatureCSA.SUPPORT_SWEPT_ANALYZER) MeasurementType.SP_SWEPT_ANALYZER else null
                "CHP"                     -> if(FeatureCSA.SUPPORT_CHANNEL_POWER) MeasurementType.SP_CHENNEL_POWER else null
                "OBW"                     -> if(FeatureCSA.SUPPORT_OBW) MeasurementType.SP_OBW else null
                "SE"                      -> if(FeatureCSA.SUPPORT_SE) MeasurementType.SP_SE else null
                "SEM"                     -> if(FeatureCSA.SUPPORT_SEM) MeasurementType.SP_SEM else null
                "ACLR"                    -> if(FeatureCSA.SUPPORT_ACLR) MeasurementType.SP_ACLR else null
                else -> null
            }
        }

        fun getMeasureType5GNR(value: String): MeasurementType? {
            return when (value.toUpperCase()) {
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

        fun getMeasureTypeWCDMA(value: String): MeasurementType? {
            return when (value.toUpperCase()) {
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

        fun getMeasString(measType: MeasurementType): String {
            // Output names do not always parse back through getMeasureType. SP_SWEPT_ANALYZER
            // gives "SA" while the parser takes "BASICSPECTRUM", and NR5G multiview gives "MTV"
            // while the parser takes "MULTIVIEW". LTE and 5GNR constellation both give
            // "CONSTELLATION", so the technology is needed to tell them apart. Unlisted types give
            // "".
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

        const val OFFSET_COUNT_MAX = 5
        const val SSB_COUNT_MAX    = 8
        const val SE_RANGE_COUNT_MAX = 10
        const val DOMAIN_COUNT_MAX = 6

        fun getRefClock(value: String): Int? {
            // Codes 0..2 match getRefClockString, so the two functions invert each other for these
            // three names.
            return when(value.toUpperCase()) {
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

        fun getExtGPSStatusString(value: Int): String {
            // Several raw states collapse to one label: 2 and 3 both give "LOCK", and 1 and 4 both
            // give "UNLOCK". This text cannot be parsed back to the original number.
            return when(value) {
                0       -> "OFF"
                2, 3    -> "LOCK"
                1, 4    -> "UNLOCK"
                5       -> "FIXED"
                else    -> ""
            }
        }

        fun getProfile5GNR(value: String): Int?
        {
            // Indices start at 2 so the bandwidths shared with LTE get the same code as
            // getProfileLTE. For example, "20 MHz" gives 5 in both.
            return when (value.toUpperCase()) {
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

        fun getProfileLTE(value: String): Int? {
            return when(value.toUpperCase()) {
                "1.4 MHZ"   -> 0
                "3 MHZ"     -> 1
                "5 MHZ"     -> 2
                "10 MHZ"    -> 3
                "15 MHZ"    -> 4
                "20 MHZ"    -> 5
                else        -> null
            }
        }

        fun getOnOff(value: String): Int? {
            return when (value.toUpperCase()) {
                "ON"  -> 1
                "OFF" -> 0
                else -> null
            }
        }

        /**
         * Any value other than 0 or 1 gives "", the same empty-string fallback used by every
         * *String formatter here.
         */
        fun getOnOffString(value: Int): String {
            return when(value) {
                0    -> "OFF"
                1    -> "ON"
                else -> ""
            }
        }

        fun getDDRModeOnOff(value: String): Int? {
            // Inverted encoding: "ON" maps to 0 and "OFF" to 1. Callers must pair this with
            // getDDRModeOnOffString, not getOnOffString, or the state reads back reversed.
            return when (value.toUpperCase()) {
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

        fun getReverseOnOff(value: String): Int? {
            return when (value.toUpperCase()) {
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


        fun getOnOffStringByAutoMode(value: Int): String {
            return when(value) {
                0 -> "ON"
                1 -> "OFF"
                else -> ""
            }
        }

        /**
         * Same inverted encoding as the DDR mode, where 0 means ON (auto). getAutoManualString and
         * getOnOffStringByAutoMode turn 0 back into "ON".
         */
        fun getAutoManual(value: String): Int? {
            return when (value.toUpperCase()) {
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

        fun getRVBW(value: String): Int? {
            // Only indices 5..14 (300 Hz to 10 MHz) can be set from text. Indices 0..4 are
            // formatted by getRVBWString but parse back to null here. Matching is case-insensitive
            // but needs the single space, so "1 kHz" gives 6 while "1KHZ" gives null.
            return when (value.toUpperCase()) {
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

        /**
         * The output uses mixed case, such as "3 kHz". It still round-trips through getRVBW
         * because that function upper-cases its input.
         */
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

        fun getSweepMode(value: String): Int? {
            // Only the exact words "CONTINUE" and "SINGLE" are accepted, in any case. Codes 0 and
            // 1 match getSweepModeString.
            return when (value.toUpperCase()) {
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
    }
}

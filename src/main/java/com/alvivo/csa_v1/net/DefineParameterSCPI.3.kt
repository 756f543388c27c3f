package com.alvivo.csa_v1.net

import com.alvivo.features.ParameterDefineSettingCSA
import java.util.Locale

class DefineParameterSCPI {

    // Converts antenna, timing, marker, duplexer, WCDMA code domain and carrier values
    // between their numeric indices and their string forms.
    companion object{

        /**
         * Only 1, 2, 4 and 8 and the combinations 3 and 15 are mapped. Any other index gives "".
         */
        private fun getAntennaPortString(antennaPortIndex: Int) : String{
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
         * Bit n of the index selects AntN, e.g. 5 (bits 0 and 2) -> "Ant0 Ant2". 0 or anything
         * above 15 gives "".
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
            // The sentinel is compared exactly, so only -999999.0 itself, not nearby values,
            // prints "--.--".
            if(value == -999999.0 || value.isNaN()){
                ret = "--.--"
            }
            else {

                // The sign is taken off first so the 1000 ns limit applies to the magnitude, e.g.
                // -2.5e-6 -> "-2.50 us".
                var isMinus = false
                var v = value
                if (v < 0) {
                    isMinus = true
                    v *= -1.0
                }
                // Seconds are scaled to ns. From 1000 ns up the value is shown in us, e.g. 1.5e-6
                // -> 1500 ns -> "1.50 us".
                v *= 1e9
                if (v >= 1000) {
                    // String.format uses the default locale, so the decimal separator follows the
                    // device setting.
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
         * Unlike the duplexer and carrier lookups, this match is case-sensitive.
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
         * Maps on/off to a marker type: 0 -> 3 (OFF), 1 -> 0 (NORMAL).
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

        /**
         * Every active type (NORMAL, DELTA, FIXED) reads as "ON".
         */
        fun getMarkerTypeString2(markerType: Int) : String {
            return when(markerType){
                0,1,2 -> "ON"
                3 -> "OFF"
                else -> ""
            }
        }

        fun getDuplexer(value: String) : Int? {
            // Locale.ROOT keeps upper-casing independent of the device language.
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

        fun getWcdmaCodeDomainSelect(value: String) : Int? {
            return when(value.uppercase(Locale.ROOT)){
                "ABS" -> ParameterDefineSettingCSA.E_WCDMA_MeasPowerType.getIdxByString(
                    ParameterDefineSettingCSA.E_WCDMA_MeasPowerType.ABSOLUTE.toStrValue())
                "REL" -> ParameterDefineSettingCSA.E_WCDMA_MeasPowerType.getIdxByString(
                    ParameterDefineSettingCSA.E_WCDMA_MeasPowerType.RELATIVE.toStrValue())
                else -> null
            }
        }

        fun getWcdmaCodeDomainSelectString(value: Int) : String {
            return when(value){
                // These branch values come from calls made on each lookup, not from constants.
                ParameterDefineSettingCSA.E_WCDMA_MeasPowerType.getIdxByString(
                    ParameterDefineSettingCSA.E_WCDMA_MeasPowerType.ABSOLUTE.toStrValue()) -> "ABS"
                ParameterDefineSettingCSA.E_WCDMA_MeasPowerType.getIdxByString(
                    ParameterDefineSettingCSA.E_WCDMA_MeasPowerType.RELATIVE.toStrValue()) -> "REL"
                else -> ""
            }
        }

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

    }
}

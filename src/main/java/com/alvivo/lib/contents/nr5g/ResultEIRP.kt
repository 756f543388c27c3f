/*
 * Holds one measured row of an NR5G EIRP/TRP result and turns each field into display text. Fields
 * start at the -999999 sentinels and are filled by the update setters. The getters show a field
 * that still holds its sentinel as an empty string. The measMode set by the constructor, together
 * with index, picks the row label. For the EIRP-mode row with index 0, it also decides that unset
 * beam, PCI and path loss are printed rather than blanked.
 */
package com.alvivo.lib.contents.nr5g

import kotlin.math.pow
import kotlin.math.sqrt

class ResultEIRP(mode: Int) {

    companion object {
        /**
         * Sentinels mark a field as not yet set. The string getters compare against them exactly,
         * so a real measurement equal to -999999 would also be blanked.
         */
        const val invalidInt = -999999
        const val invalidDouble = -999999.0
        const val invalidFloat = -999999F

        const val Fail = 0
        const val Pass = 1
    }

    var hasData = false
    var distance: Float? = 1F
    var antennaGain: Float? = 0F
    var cableLoss: Float? = 0F

    var measMode = 0               // 1: P mode, otherwise EIRP mode

    var index = invalidInt              // 0: TRP / P 0(BS), otherwise EIRP n / P n
    var beam = invalidInt

    var pci = invalidInt

    var freq = invalidDouble
    var bw = invalidInt

    var refX = invalidDouble
    var refY = invalidDouble
    var refZ = invalidDouble
    var refR = invalidDouble

    var pathLoss = invalidFloat
    var value = invalidFloat

    /**
     * rssi and rsrp have no update method in this class, so they keep the sentinel unless assigned
     * directly.
     */
    var rssi: Float? = invalidFloat
    var rsrp: Float? = invalidFloat

    /**
     * Grid indices stored together with the coordinates in updateXYZ.
     */
    var refXIdx = invalidInt
    var refYIdx = invalidInt

    init{
        measMode = mode
    }

    //------------------------------------------------------------------------
    // Set
    //------------------------------------------------------------------------
    fun updateIndex(eirpIdx: Int) {
        index = eirpIdx
    }

    /**
     * A null beam leaves the previous value unchanged, including the sentinel.
     */
    fun updateBeam(_beam: Int?) {
        _beam?.let{
            beam = _beam
        }
    }

    /**
     * As with the beam, a null PCI keeps whatever was stored before.
     */
    fun updatePci(_pci: Int?) {
        _pci?.let{
            pci = _pci
        }
    }

    fun updateFrequency(frequency_MHz: Double) {
        freq = frequency_MHz
    }

    fun updateBW(bandwith_MHz: Int) {
        bw = bandwith_MHz
    }

    fun updateXYZ(x_m: Double, y_m: Double, z_m: Double,
                  xIdx: Int, yIdx: Int) {

        // distance of the reference point from the origin
        var r_m = sqrt(x_m.pow(2.0) + y_m.pow(2.0) + z_m.pow(2.0))

        refX = x_m
        refY = y_m
        refZ = z_m
        refR = r_m

        refXIdx = xIdx
        refYIdx = yIdx
    }

    fun updatePathLoss(_pathLoss_db: Float) {
        pathLoss = _pathLoss_db
    }

    fun updateValue(_resultValue: Float) {
        value = _resultValue
    }

    //------------------------------------------------------------------------
    // Get String
    //------------------------------------------------------------------------
    fun getIndexString(): String {
        // P mode labels index 0 as "P 0(BS)" and index 2 as "P 2". EIRP mode labels index 0 as
        // "TRP" and index 2 as "EIRP 2".
        if (measMode == 1) {
            if (index == 0)
                return String.format("P %d(BS)", index)
            else
                return String.format("P %d", index)
        }
        else{
            if (index == 0)
                return "TRP"
            else
                return String.format("EIRP %d", index)
        }
    }

    fun getBeamString(): String {
        val str = when{
            // Branch order matters: the TRP-row case is checked first, so there an unset beam
            // prints as "-999999" instead of an empty string.
            beam == invalidInt && (measMode != 1 && index == 0) -> beam.toString()
            beam == invalidInt -> ""
            else -> String.format("%d", beam)
        }
        return str
    }

    fun getPciString(): String {
        val str = when{
            // Same rule as the beam: on the EIRP-mode index 0 row, an unset PCI is printed as its
            // raw number.
            pci == invalidInt && (measMode != 1 && index == 0) -> pci.toString()
            pci == invalidInt -> ""
            else -> String.format("%d", pci)
        }
        return str
    }

    fun getFreqString(): String {
        // Frequency is never blanked, so an unset value prints as "-999999.0".
        return freq.toString()
    }

    fun getPathLossString(): String {
        val str = when{
            // Path loss follows the same TRP-row rule as beam and PCI. Otherwise it is shown with
            // two decimals.
            pathLoss == invalidFloat && (measMode != 1 && index == 0) -> pathLoss.toString()
            pathLoss == invalidFloat -> ""
            else -> String.format("%.2f", pathLoss)
        }
        return str
    }

    fun getRssiString(): String {
        val str = when{
            // Only the sentinel is blanked; other values get two decimals.
            rssi == invalidFloat -> ""
            else -> String.format("%.2f", rssi)
        }
        return str
    }

    fun getRsrpString(): String {
        val str = when{
            rsrp == invalidFloat -> ""
            else -> String.format("%.2f", rsrp)
        }
        return str
    }

    fun getValueString(): String {
        val str = when{
            value == invalidFloat -> ""
            else -> String.format("%.2f", value)
        }
        return str
    }

    /**
     * String.format without a locale uses the default locale, so the decimal separator can differ
     * between devices.
     */
    fun getXString(): String {
        val str = when{
            refX == invalidDouble -> ""
            else -> String.format("%.2f", refX)
        }
        return str
    }

    fun getYString(): String {
        val str = when{
            refY == invalidDouble -> ""
            else -> String.format("%.2f", refY)
        }
        return str
    }

    fun getZString(): String {
        val str = when{
            refZ == invalidDouble -> ""
            else -> String.format("%.2f", refZ)
        }
        return str
    }

    /**
     * refR is derived in updateXYZ, so it is blank until updateXYZ has been called.
     */
    fun getRString(): String {
        val str = when{
            refR == invalidDouble -> ""
            else -> String.format("%.2f", refR)
        }
        return str
    }
}

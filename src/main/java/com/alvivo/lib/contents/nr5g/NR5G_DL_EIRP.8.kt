package com.alvivo.lib.contents.nr5g

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.widget.TextView
import com.alvivo.lib.contents.R
import com.alvivo.lib.contents.databinding.ContentNr5gEirpBeamGraphBinding
import com.alvivo.lib.contents.databinding.ContentNr5gEirpQuickBinding
import com.alvivo.lib.contents.databinding.ContentNr5gEirpResultTableBinding
import com.alvivo.lib.contents.sa.BaseSpectrumAnalyzerFragment
import com.alvivo.lib.event_processor.action_based.ActionCreator_F
import com.alvivo.lib.graph.GraphContainer
import com.alvivo.lib.util.NumbersUtil
import com.alvivo.lib.util.TouchGestureUtils
import kotlin.math.ceil

// Updates the beam graph, the quick view and the result table from incoming measurement data.
class NR5G_DL_EIRP : BaseSpectrumAnalyzerFragment(), TouchGestureUtils.ICustomTouchGestureListener {

    companion object {
        const val Map = 2
    }

    private lateinit var bindingBeam: ContentNr5gEirpBeamGraphBinding
    private lateinit var bindingQuick: ContentNr5gEirpQuickBinding
    private lateinit var bindingTable: ContentNr5gEirpResultTableBinding

    private var currentDataMap: Map<String, Any> = emptyMap()

    private var selBeamIndex = 0 // Checked Beam Index
    private var selBeamResult = 0 // Result Type index. 0:RSSI 1:RSRP 2:MAP

    private lateinit var tvRssiValues: Array<TextView>
    private lateinit var tvRsrpValues: Array<TextView>
    private lateinit var beamIndexContainer: Array<GraphContainer>
    private fun updateBeamGraph(dataMap: Map<String, Any>) {
        // A present value of another type makes this cast throw. Only a missing key gives null.
        val rssiArray = dataMap["NR5G:EIRP:RSSI"] as FloatArray?
        val rsrpArray = dataMap["NR5G:EIRP:RSRP"] as FloatArray?
        if(dataMap.isEmpty()){
            return
        }

        // Both arrays are required. Returning here also skips the EIRP label and the
        // reference-level update.
        if(rsrpArray == null || rssiArray == null){
            return
        }

        // -999999 and -9999 mark values without a measurement
        var refLv = -200f
        // The loop runs over the text views, so rssiArray must be at least as long as tvRssiValues
        // or indexing throws.
        for(i in tvRssiValues.indices ){
            if(rssiArray[i] != -999999f && rssiArray[i] != -9999f){
                tvRssiValues[i].text = String.format("%.2f", rssiArray[i])
            }else{
                tvRssiValues[i].text = "--.--"
            }

            // Only the selected result type drives the graph and refLv. With selBeamResult 2,
            // neither loop touches the graph, refLv stays -200, and the else branch below runs.
            if(selBeamResult == 0) {
                // Only -999999 hides the beam. A -9999 value shows "--.--" as text but is still
                // plotted as a valid beam.
                if(rssiArray[i] != -999999f){
                    if(refLv < rssiArray[i]){
                        refLv = rssiArray[i]
                    }

                    beamIndexContainer[i].setBeamValue(true, rssiArray[i])
                }else{
                    beamIndexContainer[i].setBeamValue(false, rssiArray[i])
                }
                beamIndexContainer[i].update()
            }
        }

        for(i in tvRsrpValues.indices ){
            if(rsrpArray[i] != -999999f && rsrpArray[i] != -9999f){
                tvRsrpValues[i].text = String.format("%.2f", rsrpArray[i])
            }else{
                tvRsrpValues[i].text = "--.--"
            }

            if(selBeamResult == 1) {
                if(rsrpArray[i] != -999999f){
                    if(refLv < rsrpArray[i]){
                        refLv = rsrpArray[i]
                    }

                    beamIndexContainer[i].setBeamValue(true, rsrpArray[i])
                }else{
                    beamIndexContainer[i].setBeamValue(false, rsrpArray[i])
                }

                beamIndexContainer[i].update()
            }
        }

        // Without EIRP values the method returns before the reference level is set.
        val eirpArray = dataMap["NR5G:EIRP:VALUE"] as FloatArray? ?: return
        if(eirpArray[selBeamIndex] == -999999f){
            bindingBeam.tvEIRP.text = "--.--"
            bindingBeam.btnMeasure.isEnabled = false
            bindingBeam.btnMeasure.setTextColor(Color.GRAY)
        }else {
            bindingBeam.tvEIRP.text = "%.2f".format(eirpArray[selBeamIndex])
            bindingBeam.btnMeasure.isEnabled = true
            bindingBeam.btnMeasure.setTextColor(Color.WHITE)
        }

        // Only a positive peak sets the level. For example, 23.4 gives ceil(2.34) * 10 = 30.0.
        if(refLv > 0){
            // Round the reference level up to the next multiple of 10
            val ceilRefLv = ceil(refLv / 10.0) * 10
            ActionCreator_F.CreateActionWithDispatchNotDefined("SET:PARM:NR5G:EIRP:REF_LV", ceilRefLv)
        }else{
            var tmpRefLv =  NumbersUtil.convertType(Float::class.java, dataStore.GetData("NR5G:EIRP:REF_LV"))
            // Reset to 0 only when the stored level is not already 0, so no action is sent when
            // nothing changes.
            if(tmpRefLv!= 0f){
                ActionCreator_F.CreateActionWithDispatchNotDefined("SET:PARM:NR5G:EIRP:REF_LV", 0)
            }
        }
    }

    private fun updateQuick(dataMap: Map<String, Any>) {
        var rloss = NumbersUtil.convertType(Float::class.java, dataMap["NR5G:EIRP:PATH_LOSS"])
        val invalidPathloss = rloss == -999999f
        if(invalidPathloss){
            bindingQuick.tvQuickPathLoss.text = "--.-- dB"
        }else {
            bindingQuick.tvQuickPathLoss.text = "%.2f dB".format(rloss)
        }

        val tmpPCI = NumbersUtil.convertType(Int::class.java, dataMap["NR5G:EIRP:PCI"])
        // An Int of -999999 converts to Float exactly, so this comparison matches the marker.
        if(tmpPCI.toFloat() == -999999f) {
            bindingQuick.tvPCI.text = "PCI : --"
        }else{
            bindingQuick.tvPCI.text = "PCI : %d".format(tmpPCI)
        }

        val eirpArray = dataMap["NR5G:EIRP:VALUE"] as FloatArray? ?: return
        val fstr = "%.2f dBm".format(eirpArray[selBeamIndex])
        if(eirpArray[selBeamIndex] == -999999f) {
            val str = "--.-- dBm"
            val spannableString = SpannableStringBuilder(str)
            val txtColor = ForegroundColorSpan(Color.parseColor("#00B0F0"))
            // The span covers everything but the last four characters (" dBm"), so only the number
            // is coloured. For example, "12.34 dBm" has length 9, so characters 0 to 5 ("12.34")
            // are coloured.
            spannableString.setSpan(txtColor, 0, str.length - 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE )
            bindingQuick.tvQuickEIRP.text = spannableString

            bindingQuick.ivQuickView.setImageResource(R.drawable.eirp_stopping)
        }else {
            val spannableString = SpannableStringBuilder(fstr)
            val txtColor = ForegroundColorSpan(Color.parseColor("#00B0F0"))
            spannableString.setSpan(txtColor, 0, fstr.length - 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE )
            bindingQuick.tvQuickEIRP.text = spannableString

            bindingQuick.ivQuickView.setImageResource(R.drawable.eirp_measuring)
        }
    }

    private fun updateResultData(dataMap: Map<String, Any>, idx: Int){
        // The adapter must be a ResultEIRP_CustomAdapter. Row 0 is the summary row and every other
        // row is a single measurement.
        val resultDataList = (bindingTable.rvEripResultTable.adapter as ResultEIRP_CustomAdapter).resultDataList
        val tmpResultData = resultDataList[idx]
        // Row 0 takes its beam and PCI from the whole list. Other rows take the currently selected
        // beam.
        if(idx == 0){
            val beamIdx = getBeamTRP(resultDataList)
            tmpResultData.updateBeam(beamIdx)
        }else{
            tmpResultData.updateBeam(selBeamIndex)
        }

        if(dataMap.containsKey("NR5G:EIRP:PCI")){
            val tmpPCI = NumbersUtil.convertType(Int::class.java, dataMap["NR5G:EIRP:PCI"])
            if(idx == 0){
                val pci = getPciTRP(resultDataList)
                tmpResultData.updatePci(pci)
            }else{
                tmpResultData.updatePci(tmpPCI)
            }
        }

        if(dataMap.containsKey("NR5G:EIRP:PATH_LOSS")){
            val pathloss = NumbersUtil.convertType(Float::class.java, dataMap["NR5G:EIRP:PATH_LOSS"])
            if(idx == 0){
                // Row 0 never shows a path loss.
                tmpResultData.updatePathLoss(-999999f)
            } else {
                tmpResultData.updatePathLoss(pathloss)
            }
        }

        if(idx == 0){
            // Row 0 holds the total of all valid beam values, summed in watts
            var eirpMap = 0.0
            // Row 0 itself and rows marked -999999 are skipped. If no row is valid, the sum stays
            // 0.0.
            for((i, tmpData) in resultDataList.withIndex()){
                if(i == 0){
                    continue
                }

                if(tmpData.value != -999999f){
                    eirpMap += powerToWatt(tmpData.value)
                }
            }

            // A zero sum means no valid row, so the total is marked as having no measurement.
            if(eirpMap == 0.0) {
                tmpResultData.updateValue(-999999f)
            }else{
                tmpResultData.updateValue(wattToPower(eirpMap).toFloat())
            }
        }else {
            if (dataMap.containsKey("NR5G:EIRP:VALUE")) {
                // Returning here skips update() and the table dispatch.
                val value = dataMap["NR5G:EIRP:VALUE"] as FloatArray? ?: return
                tmpResultData.updateValue(value[selBeamIndex])
            }
        }

        var tmpData: Any?
        if(idx != 0 && dataMap.containsKey("NR5G:EIRP:RSRP")){
            // The key is checked in dataMap but the array is read from currentDataMap.
            tmpData = currentDataMap["NR5G:EIRP:RSRP"] as FloatArray?
            if(tmpData != null) {
                tmpResultData.rsrp = tmpData[selBeamIndex]
            }
        }

        if(idx != 0 && dataMap.containsKey("NR5G:EIRP:RSSI")){
            tmpData = currentDataMap["NR5G:EIRP:RSSI"] as FloatArray?
            if(tmpData != null) {
                tmpResultData.rssi = tmpData[selBeamIndex]
            }
        }

        // Distance, antenna gain and cable loss are always read fresh from dataStore, not from
        // dataMap.
        update(idx, tmpResultData)

        // The whole list is dispatched after every single-row change.
        ActionCreator_F.CreateActionWithDispatchNotDefined(
            "SET:PARM:NR5G:EIRP:RESULT:TABLE",
            resultDataList
        )
    }

    private fun clearResultData(idx: Int){
        val resultDataList = (bindingTable.rvEripResultTable.adapter as ResultEIRP_CustomAdapter).resultDataList
        val tmpResultData = resultDataList[idx]

        // Only beam, PCI, path loss and value are marked -999999. The rsrp and rssi fields keep
        // their old values.
        tmpResultData.updateBeam(-999999)

        tmpResultData.updatePci(-999999)

        tmpResultData.updatePathLoss(-999999f)

        tmpResultData.updateValue(-999999f)

        update(idx, tmpResultData)

        ActionCreator_F.CreateActionWithDispatchNotDefined(
            "SET:PARM:NR5G:EIRP:RESULT:TABLE",
            resultDataList
        )
    }

    private fun update(idx: Int, tmpResultData: ResultEIRP){
        tmpResultData.distance = NumbersUtil.convertType(Float::class.java, dataStore.GetData("NR5G:EIRP:DISTANCE"))
        tmpResultData.antennaGain = NumbersUtil.convertType(Float::class.java, dataStore.GetData("NR5G:EIRP:ANTENNA_GAIN"))
        tmpResultData.cableLoss = NumbersUtil.convertType(Float::class.java, dataStore.GetData("NR5G:EIRP:CABLE_LOSS"))
    }
}

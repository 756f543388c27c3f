/*
 * Binds one EIRP or TRP measurement result to a row of a RecyclerView list. It fills the row's
 * text fields and picks placeholder text for invalid values according to the measurement mode and
 * the row index. updateHolder is called on each bind with the adapter and a ResultEIRP. It reads
 * and writes the adapter's selIdx to track the selected row. It also sets the item's hasData flag
 * as a side effect of the value check, and that flag then controls the remove button. Removal is
 * sent as a dispatched action carrying the item's index, not done on the adapter directly.
 */
package com.alvivo.lib.contents.nr5g

import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.Button
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.alvivo.features.ParameterDefineSettingCSA
import com.alvivo.lib.contents.R
import com.alvivo.lib.event_processor.action_based.ActionCreator_F.INSTANCE as ActionCreator_F

class ResultEIRP_CustomAdapterHolder(val rootView:View): RecyclerView.ViewHolder(rootView){

    /**
     * The views, click listeners, background and button visibility are all set again on every
     * call, so a recycled row never keeps state from the item it showed before.
     */
    fun updateHolder(adapter: ResultEIRP_CustomAdapter, resultEIRP: ResultEIRP) {
        val tvIndex: TextView = rootView.findViewById(R.id.tvIndex)
        val tvBeam: TextView = rootView.findViewById(R.id.tvBeam)
        val tvPCI: TextView = rootView.findViewById(R.id.tvPCI)
        val tvFrequency: TextView = rootView.findViewById(R.id.tvFrequency)
        val tvBW: TextView = rootView.findViewById(R.id.tvBW)
        val tvX: TextView = rootView.findViewById(R.id.tvX)
        val tvY: TextView = rootView.findViewById(R.id.tvY)
        val tvZ: TextView = rootView.findViewById(R.id.tvZ)
        val tvR: TextView = rootView.findViewById(R.id.tvR)
        val tvPathLoss: TextView = rootView.findViewById(R.id.tvPathLoss)
        val tvEripValue: TextView = rootView.findViewById(R.id.tvEripValue)
        val btnRemove: Button = rootView.findViewById(R.id.btnRemove)


        // The click only stores the index in adapter.selIdx; the highlight below is chosen from
        // selIdx at bind time.
        rootView.setOnClickListener{
            if (resultEIRP.measMode == 1) { // MODE is TRP
                adapter.selIdx = resultEIRP.index
            }else{
                // Outside mode 1, the row with index 0 cannot be selected: clicking it leaves
                // selIdx unchanged.
                if (resultEIRP.index > 0) { // A Ref will be fixed.
                    adapter.selIdx = resultEIRP.index
                }
            }

        }
        // Compares against the item's index field, not the adapter position.
        if (adapter.selIdx == resultEIRP.index) {
            rootView.setBackgroundResource(R.drawable.selector_nr5g_eirp_result)
        }else{
            rootView.setBackgroundResource(R.drawable.transparent)
        }

        // For index 0, measMode 0 gives "TRP" and any other mode gives "P 0(BS)". Other indexes
        // give, for example, "EIRP 3" or "P 3".
        if (resultEIRP.index == 0) {
            if (resultEIRP.measMode == 0) { // MODE is EIRP
                tvIndex.text = "TRP"
            }else { // MODE is TRP
                tvIndex.text = String.format("P %d(BS)", resultEIRP.index)
            }
        }
        else {
            if (resultEIRP.measMode == 0) { // MODE is EIRP
                tvIndex.text = String.format("EIRP %d", resultEIRP.index)
            }else { // MODE is TRP
                tvIndex.text = String.format("P %d", resultEIRP.index)
            }
        }

        // An invalid beam shows an empty string for the index 0 row in mode 0 and "--" in every
        // other case. Each branch sets white text.
        if (resultEIRP.beam == ResultEIRP.invalidInt) {
            if (resultEIRP.measMode == 0) { // MODE is EIRP

                if (resultEIRP.index == 0) { // A Ref
                    tvBeam.text = ""
                }else{
                    tvBeam.text = "--"
                }

                tvBeam.setTextColor(Color.WHITE)

            }else { // MODE is TRP
                tvBeam.text = "--"
                tvBeam.setTextColor(Color.WHITE)
            }

        }
        else {
            tvBeam.text = String.format("%d", resultEIRP.beam)
            tvBeam.setTextColor(Color.WHITE)
        }

        // Uses the same placeholder rules as beam: blank for the index 0 row in mode 0, "--"
        // otherwise.
        if (resultEIRP.pci == ResultEIRP.invalidInt) {
            if (resultEIRP.measMode == 0) { // MODE is EIRP

                if (resultEIRP.index == 0) { // A Ref
                    tvPCI.text = ""
                }else{
                    tvPCI.text = "--"
                }

                tvPCI.setTextColor(Color.WHITE)

            }else { // MODE is TRP
                tvPCI.text = "--"
                tvPCI.setTextColor(Color.WHITE)
            }
        }else {
            tvPCI.text = String.format("%d", resultEIRP.pci)
            tvPCI.setTextColor(Color.WHITE)
        }

        tvFrequency.text = ParameterDefineSettingCSA.getHzUnitEx(resultEIRP.freq,false)


        // Removes "MHz" and all spaces from the profile text, so "100 MHz" becomes "100".
        tvBW.text = ParameterDefineSettingCSA.GetProfile(resultEIRP.bw).replace("MHz","").replace(" ","")

        // Only refX is checked against the sentinel; Y, Z and R are formatted whenever X is valid.
        if (resultEIRP.refX == ResultEIRP.invalidDouble) {
            tvX.text = "-"
            tvY.text = "-"
            tvZ.text = "-"
            tvR.text = "-"

        }else {
            tvX.text = String.format("%.2f", resultEIRP.refX)
            tvY.text = String.format("%.2f", resultEIRP.refY)
            tvZ.text = String.format("%.2f", resultEIRP.refZ)
            tvR.text = String.format("%.2f", resultEIRP.refR)
        }

        // An invalid path loss uses the same rules, with "--.--" as the placeholder.
        if (resultEIRP.pathLoss == ResultEIRP.invalidFloat) {
            if (resultEIRP.measMode == 0) { // MODE is EIRP

                if (resultEIRP.index == 0) { // A Ref
                    tvPathLoss.text = ""
                }else{
                    tvPathLoss.text = "--.--"
                }

                tvPathLoss.setTextColor(Color.WHITE)

            }else { // MODE is TRP
                tvPathLoss.text = "--.--"
                tvPathLoss.setTextColor(Color.WHITE)
            }
        }else {
            tvPathLoss.text = String.format("%.2f",resultEIRP.pathLoss)
            tvPathLoss.setTextColor(Color.WHITE)
        }

        // The value text gets the same colour span in both branches. This check also writes
        // hasData onto the item itself.
        if (resultEIRP.value == ResultEIRP.invalidFloat) {
            val textMsg = "--.--"
            val spanText = SpannableStringBuilder(textMsg)
            spanText.setSpan(ForegroundColorSpan(Color.parseColor("#00B0F0")),0,textMsg.length,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            tvEripValue.text = spanText
            resultEIRP.hasData = false
        }else {

            val textMsg = String.format("%.2f", resultEIRP.value)
            val spanText = SpannableStringBuilder(textMsg)
            spanText.setSpan(ForegroundColorSpan(Color.parseColor("#00B0F0")),0,textMsg.length,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            tvEripValue.text = spanText
            resultEIRP.hasData = true
        }


        // Depends on hasData having just been set above, so the button is shown only when the
        // value is valid.
        if (resultEIRP.hasData) {
            btnRemove.visibility = View.VISIBLE
        }else {
            btnRemove.visibility = View.GONE
        }
        // Sends the item's index, not the adapter position, with the remove action; the handler of
        // that action does the removal.
        btnRemove.setOnClickListener {
            ActionCreator_F.CreateActionWithDispatchNotDefined("UPDATE:VIEW:NR5G:EIRP:TABLE_ITEM_REMOVE_ACTION", resultEIRP.index)
        }


    }


}

/*
 * Shows the markers that are not off in a RecyclerView, one row per marker, with the selected
 * marker's row highlighted and each row's text in its trace's color. The init block builds one
 * CustomAdapter over a list it owns and wires it to the rvMarkerList view. update filters a
 * MarkerManager's markers and posts them with the selected id to the main thread, where the
 * adapter replaces its list and rebinds every row. CustomAdapterHolder chooses each row's text
 * format by checking isXcanVSWR, then isXcanDTF, then isViewTypeVSWR.
 */
package com.alvivo.lib.contents

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.common.collect.Lists
import com.alvivo.features.ParameterDefineSettingCSA
import com.alvivo.lib.contents.databinding.MarkerTableItemBinding
import com.alvivo.lib.graph.GraphContainer
import com.alvivo.lib.graph.model.MarkerEx
import com.alvivo.lib.graph.model.MarkerManager
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

@SuppressLint("SetTextI18n")
class MarkerTable(
    context: Context, val rootView: View, val isXcanVSWR: Boolean, val isXcanDTF: Boolean, var isViewTypeVSWR: Boolean
) {
    /**
     * Created once in init and kept for the life of the table; every later data or unit change
     * goes through it.
     */
    private val customAdapter: CustomAdapter

    private class CustomAdapter(
        private val markerList: MutableList<MarkerEx>, private var isXcanVSWR: Boolean, private var isXcanDTF: Boolean, private var isViewTypeVSWR: Boolean
    ) :
        RecyclerView.Adapter<CustomAdapterHolder>() {
        /**
         * Holds a marker id, not a row position, and is matched against MarkerEx.id when rows
         * bind.
         */
        private var selMarkerIdx = 0

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CustomAdapterHolder {
            val binding = MarkerTableItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return CustomAdapterHolder(binding)
        }

        /**
         * Refills the list in place instead of swapping it, then notifyDataSetChanged rebinds all
         * rows, so getItemCount and onBindViewHolder read the new contents.
         */
        fun updateData(selMarkerIdx: Int, markerList: List<MarkerEx>) {
            this.selMarkerIdx = selMarkerIdx
            this.markerList.clear()
            this.markerList.addAll(markerList)

            notifyDataSetChanged()
        }

        override fun onBindViewHolder(holder: CustomAdapterHolder, position: Int) {
            // A row is highlighted when its marker's id equals selMarkerIdx; with selMarkerIdx 2,
            // the row whose marker has id 2 is marked, whatever its position.
            holder.updateHolder(this.markerList[position].id == selMarkerIdx, this.markerList[position], isXcanVSWR, isXcanDTF, isViewTypeVSWR)
        }

        override fun getItemCount() = markerList.size

        /**
         * Only stores the flag, so rows pick up the new unit the next time they bind.
         */
        fun setTableUnit(isViewTypeVSWR: Boolean) {
            this.isViewTypeVSWR = isViewTypeVSWR
        }
   }

    /**
     * Holders are recycled, so updateHolder sets every background, text and color on each call,
     * letting no value from the previous marker remain.
     */
    private class CustomAdapterHolder(var bindingItem: MarkerTableItemBinding) : RecyclerView.ViewHolder(bindingItem.root) {
        val defaultStr = "-"
        fun updateHolder(
            isSelected: Boolean, markerEx: MarkerEx, isXcanVSWR: Boolean, isXcanDTF: Boolean, isViewTypeVSWR: Boolean
        ) {

            // Clearing the background is needed because a recycled row may still carry the
            // selected drawable.
            if (isSelected) bindingItem.root.setBackgroundResource(R.drawable.marker_table_item_selected)
            else bindingItem.root.background = null

            val markerIdx = markerEx.id
            bindingItem.tvMarkerName.text = ParameterDefineSettingCSA.getMarkerNameByMarkerType(markerEx.markerMode, markerIdx)
            bindingItem.tvMarkerType.text = getStringByMarkerType(markerEx.markerMode)
            // traceId counts from 0 while the label counts from 1: traceId 0 shows "T1".
            bindingItem.tvMarkerTrace.text = "T" + (markerEx.traceId + 1)

            // In the VSWR view the value has no unit; otherwise " dB" is added, so yValue 1.234
            // shows "1.23" or "1.23 dB".
            if (isXcanVSWR) {
                bindingItem.tvMarkerFreq.text = MarkerEx.getMarkerFreq(markerEx)
                if (isViewTypeVSWR) bindingItem.tvMarkerValue.text = String.format("%.2f",markerEx.yValue)
                else bindingItem.tvMarkerValue.text = String.format("%.2f dB", markerEx.yValue)

            } else if (isXcanDTF) {
                // The x value is shown as a distance in meters, so xValue 12.5 shows "12.50 m".
                bindingItem.tvMarkerFreq.text = String.format("%.2f m", markerEx.xValue)
                if (isViewTypeVSWR) bindingItem.tvMarkerValue.text = String.format("%.2f",markerEx.yValue)
                else bindingItem.tvMarkerValue.text = String.format("%.2f dB",markerEx.yValue)
            } else {
                bindingItem.tvMarkerFreq.text = MarkerEx.getMarkerFreq(markerEx)
                bindingItem.tvMarkerValue.text = MarkerEx.getMarkerValue(markerEx)
            }

            // traceId indexes GraphContainer.traceColor directly and must fall within that array.
            val textColor = GraphContainer.traceColor[markerEx.traceId]

            bindingItem.tvMarkerName.setTextColor(textColor)
            bindingItem.tvMarkerType.setTextColor(textColor)
            bindingItem.tvMarkerTrace.setTextColor(textColor)
            bindingItem.tvMarkerFreq.setTextColor(textColor)
            bindingItem.tvMarkerValue.setTextColor(textColor)

            // Delta columns are colored on every row, delta or not, so a recycled row never keeps
            // an earlier color.
            bindingItem.tvMarkerDeltaFreq.setTextColor(textColor)
            bindingItem.tvMarkerDeltaValue.setTextColor(textColor)

            // The reference name takes the color of the reference marker's trace, which can differ
            // from this row's color.
            if (markerEx.isDeltaMarker) {
                val markerDeltaRefIdx = markerEx.deltaTargetMarker.id
                val markerDeltaRefType = markerEx.deltaTargetMarker.markerMode
                val markerDeltaRefTrace = markerEx.deltaTargetMarker.traceId
                val deltaTraceColor = GraphContainer.traceColor[markerDeltaRefTrace]
                bindingItem.tvMarkerDeltaRef.text = ParameterDefineSettingCSA.getMarkerNameByMarkerType(markerDeltaRefType, markerDeltaRefIdx)

                if (isXcanVSWR) {
                    bindingItem.tvMarkerDeltaFreq.text = MarkerEx.getDeltaFreq(markerEx)
                    if (isViewTypeVSWR) bindingItem.tvMarkerDeltaValue.text = String.format("%.2f",markerEx.GetDeltaYValue())
                    else bindingItem.tvMarkerDeltaValue.text = String.format("%.2f dB",markerEx.GetDeltaYValue())
                } else if (isXcanDTF) {
                    bindingItem.tvMarkerDeltaFreq.text = String.format("%.2f m",markerEx.GetDeltaXValue())
                    if (isViewTypeVSWR) bindingItem.tvMarkerDeltaValue.text = String.format("%.2f",markerEx.GetDeltaYValue())
                    else bindingItem.tvMarkerDeltaValue.text = String.format("%.2f dB",markerEx.GetDeltaYValue())
                } else {
                    bindingItem.tvMarkerDeltaFreq.text = MarkerEx.getDeltaFreq(markerEx)
                    bindingItem.tvMarkerDeltaValue.text = MarkerEx.getDeltaValue(markerEx)
                }

                bindingItem.tvMarkerDeltaRef.setTextColor(deltaTraceColor)
            } else {
                // Rows without a delta reference show "-" in all three delta columns, which
                // overwrites text left from a recycled delta row.
                bindingItem.tvMarkerDeltaRef.text = defaultStr
                bindingItem.tvMarkerDeltaFreq.text = defaultStr
                bindingItem.tvMarkerDeltaValue.text = defaultStr
                bindingItem.tvMarkerDeltaRef.setTextColor(textColor)
            }
        }

        /**
         * Maps marker modes 0 to 3 to labels; any other value yields an empty string.
         */
        fun getStringByMarkerType(markerType: Int): String {
            var str = ""
            when (markerType) {
                0 -> str = "Normal"
                1 -> str = "Delta"
                2 -> str = "Fixed"
                3 -> str = "Off"
            }

            return str
        }
    }

    init {
        // Starts empty; rows appear only after the first update call.
        val markerList = Lists.newArrayList<MarkerEx>()
        customAdapter = CustomAdapter(markerList, isXcanVSWR, isXcanDTF, isViewTypeVSWR)

        val rvMarkerList = rootView.findViewById<RecyclerView>(R.id.rvMarkerList)
        rvMarkerList.layoutManager = LinearLayoutManager(context)
        rvMarkerList.adapter = customAdapter
        // In DTF mode the header's frequency columns hold distances, so their titles are changed
        // to location wording.
        if (isXcanDTF) {
            val markerTitleView = rootView.findViewById<View>(R.id.marker_table_title)
            val tvMarkerFreq: TextView = markerTitleView.findViewById(R.id.tvMarkerFreq)
            val tvMarkerDeltaFreq: TextView = markerTitleView.findViewById(R.id.tvMarkerDeltaFreq)
            tvMarkerFreq.text = "Marker Location"
            tvMarkerDeltaFreq.text = "Delta Location"
        }
    }

    fun setTextFontSizeRecovery() {

    }

    fun setTextFontSizeHalf() {

    }

    fun setItemSelectState(selMarkerIdx: Int) {

    }


    fun setShowState(isShow: Boolean) {
        rootView.visibility = if (isShow) View.VISIBLE else View.GONE
    }

    /**
     * Both INVISIBLE and GONE count as hidden here.
     */
    fun getShowState() = rootView.visibility == View.VISIBLE

    @OptIn(DelicateCoroutinesApi::class)
    fun update(markerManager: MarkerManager?) {
        // Returns early on a null manager, a null list or an empty list, leaving the rows already
        // shown in place.
        if (null == markerManager || null == markerManager.markerList || markerManager.markerList.size == 0) return

        val markerList = Lists.newArrayList<MarkerEx>()
        for (markerEx in markerManager.markerList) {

            // Off markers are skipped, so the table can have fewer rows than the manager has
            // markers.
            if (markerEx.isOffMarker.not()) markerList.add(markerEx)
        }

        // Read before launching, so the coroutine uses the selected id from when update was
        // called.
        val selMarkerId = markerManager.selMarkerID
        // Adapter changes and notifyDataSetChanged must run on the main thread; the filtered list
        // is built on the caller's thread and handed over as a new object.
        GlobalScope.launch(Dispatchers.Main) {
            customAdapter.updateData(selMarkerId, markerList)
        }
    }

    /**
     * Stores the unit on both the table and the adapter; rows already on screen keep the old unit
     * until they are bound again, for example after the next update.
     */
    fun setTableUnitType(isViewTypeVSWR: Boolean) {
        this.isViewTypeVSWR = isViewTypeVSWR

        customAdapter.setTableUnit(isViewTypeVSWR)
    }


}

/*
 * Shows the measured cells of the currently selected frequency as rows in a RecyclerView, with the
 * selected index read from the Store_F key "PCI_SCAN:SELECT_FREQ_IDX". updateView fetches rows
 * from MeasDataManager.getDetailData and replaces the adapter with a new CustomAdapter each time,
 * while updateCheck calls it only for the selected frequency. An empty row list still produces one
 * placeholder row filled with "-". The PSS and SSS radio buttons choose which RSRP/RSRQ/CINR keys
 * a row shows, and clicking either only rebinds the rows that already exist. All view changes go
 * through runOnUiThread, which runs inline on the UI thread and is queued from any other thread.
 */
package com.alvivo.lib.contents.pci_scan

import com.alvivo.lib.contents.pci_scan.PCI_SCAN_ColorMap.INSTANCE as PCI_SCAN_ColorMap
import android.app.Activity
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.common.collect.Maps
import com.alvivo.lib.contents.databinding.ContentPciScanBinding
import com.alvivo.lib.contents.databinding.ContentPciScanDetailItemBinding
import com.alvivo.lib.event_processor.action_based.Store_F
import com.alvivo.lib.util.NumbersUtil

/**
 * A null dataStore makes every store read null, so the selected index and frequency lookups have
 * nothing to read.
 */
class PCI_SCAN_Detail(
    private val activity: Activity,
    private val binding: ContentPciScanBinding,
    private val dataStore: Store_F?,
    private val dataManager: PCI_SCAN.MeasDataManager
) {
    init {
        binding.lyContentDetail.rvDetailData.layoutManager = LinearLayoutManager(activity)
        // The adapter starts with an empty list, so the view shows a single placeholder row until
        // the first updateView.
        binding.lyContentDetail.rvDetailData.adapter =
            CustomAdapter(listOf<Map<Any, Any>>())

        // Only notifies the current adapter, so onBindViewHolder reads the radio state again; no
        // new data is fetched from dataManager.
        val rBtnCellDataClickListener =
            View.OnClickListener {
                binding.lyContentDetail.rvDetailData.adapter?.notifyDataSetChanged()
            }
        binding.lyContentDetail.rBtnDetailPSS.setOnClickListener(rBtnCellDataClickListener)
        binding.lyContentDetail.rBtnDetailSSS.setOnClickListener(rBtnCellDataClickListener)
        init()
    }

    /**
     * Makes PSS the default signal set; setting isChecked does not fire the OnClickListener, so
     * the rows are not rebound here.
     */
    fun init() {
        activity.runOnUiThread {
            binding.lyContentDetail.rBtnDetailPSS.isChecked = true
        }
    }

    /** refresh the detail view only when the given frequency is the selected one */
    fun updateCheck(freqIdx: Int) {
        // A missing store or key leaves selFreqIdx null and nothing happens; for example, freqIdx
        // 3 refreshes only when the stored index is also 3.
        val selFreqIdx = NumbersUtil.convertType(Int::class.java, dataStore?.GetData("PCI_SCAN:SELECT_FREQ_IDX"))
        if (selFreqIdx != null) {
            if (freqIdx == selFreqIdx) {
                updateView()
            }
        }
    }

    /** update current freq meas data(detail) view*/
    fun updateView() {
        activity.runOnUiThread {
            val selFreqIdx =
                NumbersUtil.convertType(Int::class.java, dataStore?.GetData("PCI_SCAN:SELECT_FREQ_IDX"))
            // toMutableList builds a new list, so the adapter keeps this snapshot even if the
            // manager's list changes later.
            var dataList = dataManager.getDetailData(selFreqIdx)
                .toMutableList()
            // The cast to List<Map<Any, Any>> is unchecked; the adapter trusts that each row is a
            // key-to-value map.
            binding.lyContentDetail.rvDetailData.adapter = CustomAdapter(dataList as List<Map<Any, Any>>)
            binding.lyContentDetail.rvDetailData.adapter?.notifyDataSetChanged()
        }
    }

    /**
     * The outer post only adds one more UI-thread hop, because updateView posts its own work as
     * well.
     */
    fun updateAdapter() {
        activity.runOnUiThread {
            updateView()
        }
    }

    private inner class CustomAdapter(val latestDetailData: List<Map<Any, Any>>) :
        RecyclerView.Adapter<CustomAdapterHolder>() {

        /**
         * Sets the item width to the list width minus the scrollbar size, for example 1080 − 10 =
         * 1070 px; before layout the width is 0, and then MATCH_PARENT is used instead.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CustomAdapterHolder {
            val binding =
                ContentPciScanDetailItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)

            val holder = CustomAdapterHolder(binding)

            // item width follows the list width minus the scrollbar
            val value = this@PCI_SCAN_Detail.binding.lyContentDetail.rvDetailData.width -
                this@PCI_SCAN_Detail.binding.lyContentDetail.rvDetailData.scrollBarSize
            if (value <= 0) {
                holder.itemView.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            } else {
                holder.itemView.layoutParams.width = value
            }

            return holder
        }

        /**
         * The frequency index is read from the store at bind time, not when the adapter was built,
         * so rebinding picks up a newer selection.
         */
        override fun onBindViewHolder(holder: CustomAdapterHolder, position: Int) {
            val selFreqIdx = NumbersUtil.convertType(Int::class.java, dataStore?.GetData("PCI_SCAN:SELECT_FREQ_IDX"))
            val isNullData = latestDetailData.isEmpty()
            if (isNullData) {
                // The placeholder row gets an empty map with isNull set, and every value field
                // then shows "-".
                return holder.updateHolder(selFreqIdx, false, Maps.newLinkedHashMap<Any, Any>(), true)
            } else {
                return holder.updateHolder(
                    selFreqIdx,
                    (position == 0),
                    latestDetailData[position],
                    false
                )
            }
        }


        /**
         * Never returns 0, so the placeholder row exists whenever there is no data.
         */
        override fun getItemCount(): Int {
            val cnt = latestDetailData.size
            return if (cnt == 0) 1 else cnt
        }

    }

    private inner class CustomAdapterHolder(private val bindingItem: ContentPciScanDetailItemBinding) :
        RecyclerView.ViewHolder(bindingItem.root) {

        /**
         * Shown for missing or invalid values.
         */
        val strNon = "-"
        fun updateHolder(
            freqIdx: Int,
            isTopData: Boolean,
            cellParam: Map<out Any, Any>,
            isNull: Boolean
        ) {
            // Indexes up to 8 read the SSB_FREQ key; larger indexes read CENTER_FREQ instead.
            val isNR = (freqIdx <= 8)
            bindingItem.tvFreqName.text = dataStore?.GetData<Any?>("PCI_SCAN:CENTER_FREQ_NAME[$freqIdx]")?.toString() ?: ""
            var freq: Long
            if (isNR) {
                freq = NumbersUtil.convertType(Long::class.java, dataStore?.GetData("PCI_SCAN:SSB_FREQ[${freqIdx}]")) as Long
            } else {
                freq = NumbersUtil.convertType(Long::class.java, dataStore?.GetData("PCI_SCAN:CENTER_FREQ[${freqIdx}]")) as Long
            }
            // A Hz value is shown in MHz with two decimals, for example 3500010000 → 3500.01.
            val freqMHz_f = freq / 1.0E6F
            bindingItem.tvFreq.text = String.format("%.2f", freqMHz_f)

            // The placeholder state resets all eight value fields to "-" in white, because a
            // recycled holder may still hold the text and colors of an earlier row.
            if (isNull) {
                bindingItem.tvPCI.text = strNon
                bindingItem.tvSectorID.text = strNon
                bindingItem.tvSSBIdx.text = strNon
                bindingItem.tvSelRSRP.text = strNon
                bindingItem.tvSelRSRQ.text = strNon
                bindingItem.tvSelCINR.text = strNon
                bindingItem.tvTimeOffset.text = strNon
                bindingItem.tvTimeOffsetDiff.text = strNon
                val textColor = Color.WHITE
                bindingItem.tvPCI.setTextColor(textColor)
                bindingItem.tvSectorID.setTextColor(textColor)
                bindingItem.tvSSBIdx.setTextColor(textColor)
                bindingItem.tvSelRSRP.setTextColor(textColor)
                bindingItem.tvSelRSRQ.setTextColor(textColor)
                bindingItem.tvSelCINR.setTextColor(textColor)
                bindingItem.tvTimeOffset.setTextColor(textColor)
                bindingItem.tvTimeOffsetDiff.setTextColor(textColor)
            } else {
                val pciNum = NumbersUtil.convertType(Int::class.java, cellParam["PCI_SCAN:CELL_PARAM:PCI"])
                // The PCI picks one color that is used for every value field set through
                // invalidCheckNSetText in this row.
                val txtColor = PCI_SCAN_ColorMap.getPCIColor(pciNum)
                invalidCheckNSetText(bindingItem.tvPCI, pciNum, true, txtColor)
                invalidCheckNSetText(
                    bindingItem.tvSectorID,
                    cellParam["PCI_SCAN:CELL_PARAM:SECTOR_ID"],
                    true,
                    txtColor
                )
                invalidCheckNSetText(
                    bindingItem.tvSSBIdx,
                    cellParam["PCI_SCAN:CELL_PARAM:SSB_IDX"],
                    true,
                    txtColor
                )
                // The radio state is read from the outer binding on each bind; if neither button
                // is checked, the three signal views keep their previous text.
                if (binding.lyContentDetail.rBtnDetailPSS.isChecked) {
                    invalidCheckNSetText(
                        bindingItem.tvSelRSRP,
                        cellParam["PCI_SCAN:CELL_PARAM:PSS_RSRP"],
                        false,
                        txtColor
                    )
                    invalidCheckNSetText(
                        bindingItem.tvSelRSRQ,
                        cellParam["PCI_SCAN:CELL_PARAM:PSS_RSRQ"],
                        false,
                        txtColor
                    )
                    invalidCheckNSetText(
                        bindingItem.tvSelCINR,
                        cellParam["PCI_SCAN:CELL_PARAM:PSS_CINR"],
                        false,
                        txtColor
                    )
                } else if (binding.lyContentDetail.rBtnDetailSSS.isChecked) {
                    invalidCheckNSetText(
                        bindingItem.tvSelRSRP,
                        cellParam["PCI_SCAN:CELL_PARAM:SSS_RSRP"],
                        false,
                        txtColor
                    )
                    invalidCheckNSetText(
                        bindingItem.tvSelRSRQ,
                        cellParam["PCI_SCAN:CELL_PARAM:SSS_RSRQ"],
                        false,
                        txtColor
                    )
                    invalidCheckNSetText(
                        bindingItem.tvSelCINR,
                        cellParam["PCI_SCAN:CELL_PARAM:SSS_CINR"],
                        false,
                        txtColor
                    )
                }

                val measOffset = NumbersUtil.convertType(Float::class.java, cellParam["PCI_SCAN:CELL_PARAM:TIME_OFFSET"])
                // The offset difference is always shown as "-" in this view.
                bindingItem.tvTimeOffsetDiff.text = strNon
                bindingItem.tvTimeOffsetDiff.setTextColor(Color.WHITE)
                if (PCI_SCAN.invalidDataCheck(measOffset)) {
                    bindingItem.tvTimeOffset.text = strNon
                    bindingItem.tvTimeOffset.setTextColor(Color.WHITE)
                } else {
                    // The offset is unit-converted by PCI_SCAN and shown with three decimals; this
                    // branch leaves its text color unchanged.
                    val cUnit = PCI_SCAN.timeSecUnitConvert(measOffset)
                    bindingItem.tvTimeOffset.text = String.format("%.3f", cUnit)

                }

            }
        }

        /**
         * Writes "-" when PCI_SCAN.invalidDataCheck rejects the value. Otherwise it formats the
         * value as an integer or with two decimals, for example -87.456 → "-87.46", using the
         * default locale. The color is applied in both cases.
         */
        fun invalidCheckNSetText(
            tv: TextView,
            value: Any?,
            isIntType: Boolean,
            color: Int
        ) {
            if (PCI_SCAN.invalidDataCheck(value)) {
                tv.text = strNon
            } else {
                if (isIntType) {
                    tv.text = String.format("%d", NumbersUtil.convertType(Int::class.java, value))
                } else {
                    tv.text = String.format("%.2f", NumbersUtil.convertType(Float::class.java, value))
                }
            }
            tv.setTextColor(color)
        }
    }
}

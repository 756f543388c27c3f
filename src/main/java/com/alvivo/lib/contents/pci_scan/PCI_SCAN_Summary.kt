/*
 * Shows PCI scan results as a scrolling table with one row per active frequency index. Each row
 * reads a per-frequency summary map from the measurement data manager and further values from the
 * optional Store_F, using keys such as "PCI_SCAN:SSB_FREQ[idx]". Callers can ask for a full
 * redraw, a move of the highlight to one frequency's row, or a fresh adapter, and each request is
 * posted to the UI thread. The adapter tracks one highlighted position, drawn as a background mark
 * behind that row's PCI cell.
 */
package com.alvivo.lib.contents.pci_scan

import com.alvivo.lib.contents.pci_scan.PCI_SCAN_ColorMap.INSTANCE as PCI_SCAN_ColorMap
import android.app.Activity
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alvivo.features.FeatureCSA
import com.alvivo.lib.contents.R
import com.alvivo.lib.contents.databinding.ContentPciScanBinding
import com.alvivo.lib.contents.databinding.ContentPciScanSummaryItemBinding
import com.alvivo.lib.event_processor.action_based.Store_F
import com.alvivo.lib.util.NumbersUtil

/**
 * The data store may be null; every lookup in it goes through a safe call, so the text falls back
 * to "" or "-".
 */
class PCI_SCAN_Summary(private val activity: Activity, private val binding: ContentPciScanBinding, private val dataStore: Store_F?, private val dataManager: PCI_SCAN.MeasDataManager) {

	/**
	 * Sets the layout manager and adapter before calling the empty init hook, so the list can take
	 * updates as soon as the object exists.
	 */
	init {
		binding.lyContentSummary.rvSummaryData.layoutManager = LinearLayoutManager(activity)
		binding.lyContentSummary.rvSummaryData.adapter = CustomAdapter()
		init()
	}

	fun init(){

	}

	/**
	 * Resetting the highlight to -1 causes no notify of its own; the following
	 * notifyDataSetChanged rebinds every row, so none keeps the update mark.
	 */
	fun updateView(){
		activity.runOnUiThread {
			(binding.lyContentSummary.rvSummaryData.adapter as CustomAdapter).setLastUpdatePosition(-1)
			binding.lyContentSummary.rvSummaryData.adapter?.notifyDataSetChanged()
		}
	}

	/**
	 * Rebinds only the previous and the new highlighted rows, so a single frequency update avoids
	 * a full redraw.
	 */
	fun updateTargetView(freqIdx: Int) {
		activity.runOnUiThread {
			(binding.lyContentSummary.rvSummaryData.adapter as CustomAdapter).setLastUpdatePosition(dataManager.getPositionByFreqIdx(freqIdx))
		}
	}

	/**
	 * A new adapter starts with lastUpdatePosition at -1. The nested updateView runs at once
	 * because runOnUiThread executes directly when it is already on the UI thread.
	 */
	fun updateAdapter() {
		activity.runOnUiThread {
			binding.lyContentSummary.rvSummaryData.adapter = CustomAdapter()
			updateView()
		}
	}

	/**
	 * The row count and each row's content come from dataManager at bind time; the adapter holds
	 * no copy of the data.
	 */
	private inner class CustomAdapter: RecyclerView.Adapter<CustomAdapterHolder>(){
		/**
		 * Position whose PCI cell carries the update mark; -1 means no row is marked.
		 */
		private var lastUpdatePosition = -1

		override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CustomAdapterHolder {
			val holder = CustomAdapterHolder(ContentPciScanSummaryItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
			// Items span the list width minus the scroll bar; fall back to MATCH_PARENT before layout
			val itemWidth = binding.lyContentSummary.rvSummaryData.width - binding.lyContentSummary.rvSummaryData.scrollBarSize
			// Example: a list 1080 px wide with a 10 px scroll bar gives rows 1070 px wide.
			when {
				itemWidth <= 0 -> {
					holder.itemView.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
				}
				else -> {
					holder.itemView.layoutParams.width = itemWidth
				}
			}
			return holder
		}

		/**
		 * Maps the adapter position to a frequency index, then fetches that frequency's summary
		 * map and passes whether this row is the highlighted one.
		 */
		override fun onBindViewHolder(holder: CustomAdapterHolder, position: Int) {
			val freqIdx: Int = NumbersUtil.convertType(Int::class.java, dataManager.getFreqIdxByPosition(position))
			val dataMap = dataManager.getSummaryData(freqIdx)
			holder.updateHolder(freqIdx, dataMap, position == lastUpdatePosition)
		}

		override fun getItemCount(): Int {
			return dataManager.getActiveFreqSize()
		}

		/**
		 * Example: moving from 2 to 5 rebinds rows 2 and 5, so row 2 loses the mark and row 5
		 * gains it. A negative position only stores the value.
		 */
		fun setLastUpdatePosition(position: Int) {
			val preLastPosition = lastUpdatePosition
			lastUpdatePosition = position
			if(position >= 0){
				notifyItemChanged(preLastPosition)
				notifyItemChanged(lastUpdatePosition)
			}
		}
	}


	private inner class CustomAdapterHolder(bindingItem: ContentPciScanSummaryItemBinding): RecyclerView.ViewHolder(bindingItem.root){
		private val bindingItem: ContentPciScanSummaryItemBinding = bindingItem
		val strNon = "-"

		/**
		 * Sets every cell on every bind, since recycled holders keep their previous row's text and
		 * colours.
		 */
		fun updateHolder(freqIdx: Int, dataMap: Map<*, *>, isLastData: Boolean) {
			if(isLastData) bindingItem.tvPCI.setBackgroundResource(R.drawable.ic_pci_scan_summary_update_mark)
			else bindingItem.tvPCI.setBackgroundResource(R.drawable.transparent)

			// Read once per bind; the row whose frequency index matches it shows "R" in the time
			// offset difference column when it has no cell data.
			val timeOffsetRefIdx: Int? = NumbersUtil.convertType(Int::class.java, dataStore?.GetData("PCI_SCAN:TIME_OFFSET_REF_IDX"))
			// Frequency indices up to 8 are treated as NR (SSB based)
			val isNR = freqIdx <= 8
			bindingItem.tvFreqName.text = dataStore?.GetData<Any?>("PCI_SCAN:CENTER_FREQ_NAME[" + freqIdx + "]")?.toString() ?: ""
			// An empty summary map means nothing was measured for this frequency, so all columns
			// show "-".
			if (dataMap.isEmpty()) {
				bindingItem.tvFreq.text = strNon
				bindingItem.tvRSSI.text = strNon
				bindingItem.tvSSC.text = strNon
				bindingItem.tvPCI.text = strNon
				bindingItem.tvSectorID.text = strNon
				bindingItem.tvSSBIdx.text = strNon
				bindingItem.tvRSRP.text = strNon
				bindingItem.tvRSRQ.text = strNon
				bindingItem.tvCINR.text = strNon
				bindingItem.tvTimeOffset.text = strNon
				bindingItem.tvTimeOffsetDiff.text = if(timeOffsetRefIdx == null || timeOffsetRefIdx != freqIdx ) strNon else "R"
				bindingItem.tvPCI.setTextColor(Color.WHITE)
				bindingItem.tvCINR.setTextColor(Color.WHITE)
				bindingItem.tvTimeOffsetDiff.setTextColor(Color.WHITE)
			} else {
				val cellCount: Int? = NumbersUtil.convertType(Int::class.java, dataMap["PCI_SCAN:CELL_COUNT"])
				val rssi: Float? = NumbersUtil.convertType(Float::class.java, dataMap["PCI_SCAN:RSSI"])
				// NR rows show the SSB frequency and the others show the centre frequency, both
				// read from the data store.
				val freq: Long? = if(isNR){
					NumbersUtil.convertType(Long::class.java, dataStore?.GetData("PCI_SCAN:SSB_FREQ[" + freqIdx + "]"))
				}
				else{
					NumbersUtil.convertType(Long::class.java, dataStore?.GetData("PCI_SCAN:CENTER_FREQ[" + freqIdx + "]"))
				}
				if (PCI_SCAN.invalidDataCheck(freq)) {
					bindingItem.tvFreq.text = strNon
				} else {
					// Converts Hz to MHz with two decimals; for example, 3500000000 is shown as
					// "3500.00".
					bindingItem.tvFreq.text = String.format("%.2f", freq!!.toFloat() / 1000000)
				}
				if (PCI_SCAN.invalidDataCheck(rssi)) {
					bindingItem.tvRSSI.text = strNon
				} else {
					bindingItem.tvRSSI.text = String.format("%.2f", rssi)
				}
				if (PCI_SCAN.invalidDataCheck(cellCount)) {
					bindingItem.tvSSC.text = strNon
				} else {
					bindingItem.tvSSC.text = String.format("%d", cellCount)
				}
				// Zero detected cells or an empty or absent cell list means no cell parameters to
				// show, so every cell column falls back to "-".
				if ((cellCount != null && cellCount == 0) || (dataMap["PCI_SCAN:CELL_PARAM_LIST"] as? List<*>).isNullOrEmpty()) {
					bindingItem.tvPCI.text = strNon
					bindingItem.tvSectorID.text = strNon
					bindingItem.tvSSBIdx.text = strNon
					bindingItem.tvRSRP.text = strNon
					bindingItem.tvRSRQ.text = strNon
					bindingItem.tvCINR.text = strNon
					bindingItem.tvTimeOffset.text = strNon
					bindingItem.tvTimeOffsetDiff.text = if(timeOffsetRefIdx == null || timeOffsetRefIdx != freqIdx ) strNon else "R"
					bindingItem.tvPCI.setTextColor(Color.WHITE)
					bindingItem.tvCINR.setTextColor(Color.WHITE)
					bindingItem.tvTimeOffsetDiff.setTextColor(Color.WHITE)
				} else {
					// Only the first entry of the cell list is shown in the row.
					val cellParamList = dataMap["PCI_SCAN:CELL_PARAM_LIST"] as List<*>
					val cellParam = cellParamList[0] as Map<*,*>
					val pciNum: Int? = NumbersUtil.convertType(Int::class.java, cellParam["PCI_SCAN:CELL_PARAM:PCI"])
					val sectorId: Int? = NumbersUtil.convertType(Int::class.java, cellParam["PCI_SCAN:CELL_PARAM:SECTOR_ID"])
					val ssbIdx: Int? = NumbersUtil.convertType(Int::class.java, cellParam["PCI_SCAN:CELL_PARAM:SSB_IDX"])
					// For NR rows the SSB or PSS measurement key is picked by
					// FeatureCSA.SUPPORT_ALG_ROLLBACK; non-NR rows always use the PSS key. RSRQ
					// and CINR below follow the same choice.
					val rsrp: Float? = if(isNR) {
						if(FeatureCSA.SUPPORT_ALG_ROLLBACK) {
							NumbersUtil.convertType(Float::class.java, cellParam["PCI_SCAN:CELL_PARAM:SSB_RSRP"])
						}
						else{
							NumbersUtil.convertType(Float::class.java, cellParam["PCI_SCAN:CELL_PARAM:PSS_RSRP"])
						}
					}
					else{
						NumbersUtil.convertType(Float::class.java, cellParam["PCI_SCAN:CELL_PARAM:PSS_RSRP"])
					}

					val rsrq: Float? = if(isNR) {
						if(FeatureCSA.SUPPORT_ALG_ROLLBACK) {
							NumbersUtil.convertType(Float::class.java, cellParam["PCI_SCAN:CELL_PARAM:SSB_RSRQ"])
						}
						else{
							NumbersUtil.convertType(Float::class.java, cellParam["PCI_SCAN:CELL_PARAM:PSS_RSRQ"])
						}
					}
					else{
						NumbersUtil.convertType(Float::class.java, cellParam["PCI_SCAN:CELL_PARAM:PSS_RSRQ"])
					}

					val cinr: Float? = if(isNR) {
						if(FeatureCSA.SUPPORT_ALG_ROLLBACK) {
							NumbersUtil.convertType(Float::class.java, cellParam["PCI_SCAN:CELL_PARAM:SSB_CINR"])
						}
						else{
							NumbersUtil.convertType(Float::class.java, cellParam["PCI_SCAN:CELL_PARAM:PSS_CINR"])
						}
					}
					else{
						NumbersUtil.convertType(Float::class.java, cellParam["PCI_SCAN:CELL_PARAM:PSS_CINR"])
					}
					val timeOffset: Float? = NumbersUtil.convertType(Float::class.java, cellParam["PCI_SCAN:CELL_PARAM:TIME_OFFSET"])
					if (PCI_SCAN.invalidDataCheck(pciNum)) {
						bindingItem.tvPCI.text = strNon
						bindingItem.tvPCI.setTextColor(Color.WHITE)
					} else {
						bindingItem.tvPCI.text = pciNum.toString()
						bindingItem.tvPCI.setTextColor(PCI_SCAN_ColorMap.getPCIColor(pciNum!!))
					}
					if (PCI_SCAN.invalidDataCheck(sectorId)) {
						bindingItem.tvSectorID.text = strNon
					} else {
						bindingItem.tvSectorID.text = sectorId.toString()
					}
					// Non-NR rows always show "-" for the SSB index, whatever the cell parameters
					// hold.
					if(isNR){
						if (PCI_SCAN.invalidDataCheck(ssbIdx)) {
							bindingItem.tvSSBIdx.text = strNon
						} else {
							bindingItem.tvSSBIdx.text = ssbIdx.toString()
						}
					}
					else{
						bindingItem.tvSSBIdx.text = strNon
					}
					if (PCI_SCAN.invalidDataCheck(rsrp)) {
						bindingItem.tvRSRP.text = strNon
					} else {
						bindingItem.tvRSRP.text = String.format("%.2f", rsrp)
					}
					if (PCI_SCAN.invalidDataCheck(rsrq)) {
						bindingItem.tvRSRQ.text = strNon
					} else {
						bindingItem.tvRSRQ.text = String.format("%.2f", rsrq)
					}
					if (PCI_SCAN.invalidDataCheck(cinr)) {
						bindingItem.tvCINR.text = strNon
						bindingItem.tvCINR.setTextColor(Color.WHITE)
					} else {
						bindingItem.tvCINR.text = String.format("%.2f", cinr)
						// The threshold is strict: a CINR of exactly 3.00 stays white, while 3.01
						// turns green.
						if(cinr!! > 3.0f){
							bindingItem.tvCINR.setTextColor(Color.GREEN)
						}
						else{
							bindingItem.tvCINR.setTextColor(Color.WHITE)
						}
					}
					if (PCI_SCAN.invalidDataCheck(timeOffset)) {
						bindingItem.tvTimeOffset.text = strNon
					} else {
						// Shown with three decimals after conversion by
						// PCI_SCAN.timeSecUnitConvert.
						bindingItem.tvTimeOffset.text = String.format("%.3f", PCI_SCAN.timeSecUnitConvert(timeOffset!!))
					}

					// The difference is computed against the manager's time offset reference; the
					// result code below picks how it is shown.
					val timeOffsetDiff = PCI_SCAN.getTimeOffsetDiff(dataStore, freqIdx, timeOffset!!, dataManager.getTimeOffsetRef())
					// Code 0 shows the difference in white, 1 adds " F" in red, 4 shows "R", and 3
					// and 5 show "-". Any other code leaves the cell's text and colour unchanged.
					when(PCI_SCAN.getTimeOffsetResult(dataStore, freqIdx, timeOffset, dataManager.getTimeOffsetRef(), false)){
						0 -> {
							bindingItem.tvTimeOffsetDiff.text = String.format("%.3f", timeOffsetDiff)
							bindingItem.tvTimeOffsetDiff.setTextColor(Color.WHITE)
						}
						1 -> {
							bindingItem.tvTimeOffsetDiff.text = String.format("%.3f F", timeOffsetDiff)
							bindingItem.tvTimeOffsetDiff.setTextColor(Color.RED)
						}
						3 -> {
							bindingItem.tvTimeOffsetDiff.text = strNon
							bindingItem.tvTimeOffsetDiff.setTextColor(Color.WHITE)
						}
						4 -> {
							bindingItem.tvTimeOffsetDiff.text = "R"
							bindingItem.tvTimeOffsetDiff.setTextColor(Color.WHITE)
						}
						5 -> {
							bindingItem.tvTimeOffsetDiff.text = strNon
							bindingItem.tvTimeOffsetDiff.setTextColor(Color.WHITE)
						}
					}
				}
			}
		}
	}
}

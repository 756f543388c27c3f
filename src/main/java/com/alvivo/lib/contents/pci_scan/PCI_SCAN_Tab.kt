/*
 * Runs the PCI scan screen's tab bar and its list of frequency indices. Three radio buttons
 * dispatch view-type actions: 0 for summary, 1 for detail and 2 for map. updateTabView shows the
 * panels for whichever type it is given. The frequency RecyclerView takes its row count and index
 * values from the measurement data manager and the selected index from the store. The frequency
 * list and the summary data list pass touch events to each other so they scroll together, and two
 * flags let only the list that got ACTION_DOWN drive the other.
 */
package com.alvivo.lib.contents.pci_scan

import android.app.Activity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alvivo.lib.contents.R
import com.alvivo.lib.contents.databinding.ContentPciScanBinding
import com.alvivo.lib.event_processor.action_based.ActionCreator_F.INSTANCE as ActionCreator_F
import com.alvivo.lib.event_processor.action_based.Store_F
import com.alvivo.lib.util.NumbersUtil
import rx.functions.Action1

class PCI_SCAN_Tab(
    private val activity: Activity,
    private val binding: ContentPciScanBinding,
    private val dataStore: Store_F?,
    private val dataManager: PCI_SCAN.MeasDataManager
) {
    /**
     * isScrollEvent1 is true while a gesture that started on rvNrPciFreqNum is being mirrored to
     * rvSummaryData, and isScrollEvent2 is true for the reverse direction. A flag is raised only
     * on ACTION_DOWN and only while the other flag is false, so only one list can lead a gesture.
     */
    private var isScrollEvent1 = false
    private var isScrollEvent2 = false

    init {
        binding.rBtnSummary.setOnClickListener {
            // When leaving the map view (type 2), both lists go back to row 0 before the type
            // changes. The two lists stay in step only through mirrored touches, so this lines
            // their rows up again.
            NumbersUtil.convertType(Int::class.java, dataStore?.GetData("PCI_SCAN:VIEW_TYPE"))?.let { viewType ->
                if (viewType == 2) {
                    binding.rvNrPciFreqNum.scrollToPosition(0)
                    binding.lyContentSummary.rvSummaryData.scrollToPosition(0)
                }
            }

            // 뷰타입 변경
            ActionCreator_F.CreateActionWithDispatchNotDefined(
                "SET:PARM:PCI_SCAN:VIEW_TYPE", 0
            )
        }
        binding.rBtnDetail.setOnClickListener {
            NumbersUtil.convertType(Int::class.java, dataStore?.GetData("PCI_SCAN:VIEW_TYPE"))?.let { viewType ->
                if (viewType == 2) {
                    binding.rvNrPciFreqNum.scrollToPosition(0)
                    binding.lyContentSummary.rvSummaryData.scrollToPosition(0)
                }
            }

            // 뷰타입 변경
            ActionCreator_F.CreateActionWithDispatchNotDefined(
                "SET:PARM:PCI_SCAN:VIEW_TYPE", 1
            )
        }
        // Only the frequency list is reset here because the summary list is hidden in map view. It
        // is reset later, when the user leaves map view through the summary or detail button.
        binding.rBtnMap.setOnClickListener {
            binding.rvNrPciFreqNum.scrollToPosition(0)

            // 뷰타입 변경
            ActionCreator_F.CreateActionWithDispatchNotDefined(
                "SET:PARM:PCI_SCAN:VIEW_TYPE", 2
            )
        }


        // FreqNum, Summary 동기화
        binding.rvNrPciFreqNum.apply {
            layoutManager = LinearLayoutManager(activity)
            adapter = CustomAdapter()

            // Worked case: with both flags false, an ACTION_DOWN on the frequency list sets
            // isScrollEvent1 and forwards the event. If the summary list's own syncTouchAction
            // then sees that forwarded DOWN, isScrollEvent1 is already true, so isScrollEvent2
            // stays false and nothing is echoed back.
            this.syncTouchAction = Action1 { ev ->
                if (ev.action == MotionEvent.ACTION_DOWN && !isScrollEvent2) isScrollEvent1 = true

                if (isScrollEvent1)
                    binding.lyContentSummary.rvSummaryData.dispatchTouchEvent(ev)

                // Clearing the flag on UP or CANCEL lets the next gesture start from either list.
                if (ev.action == MotionEvent.ACTION_UP || ev.action == MotionEvent.ACTION_CANCEL) isScrollEvent1 = false
            }
        }
        binding.lyContentSummary.rvSummaryData.apply {
            this.syncTouchAction = Action1 { ev ->
                if (ev.action == MotionEvent.ACTION_DOWN && !isScrollEvent1) isScrollEvent2 = true

                if (isScrollEvent2)
                    binding.rvNrPciFreqNum.dispatchTouchEvent(ev)

                if (ev.action == MotionEvent.ACTION_UP || ev.action == MotionEvent.ACTION_CANCEL) isScrollEvent2 = false
            }
        }
    }

    /**
     * Setting isChecked does not fire the button's click listener, so no view-type action is
     * dispatched here. The panels change only when updateTabView runs.
     */
    fun init() {
        binding.rBtnSummary.isChecked = true
    }

    /**
     * For -1 only the settings panel is shown. For 0, 1 and 2 the matching radio button is checked
     * as well, again without firing its listener, so no further action is sent. Any other value
     * leaves visibility unchanged but still refreshes the list.
     */
    fun updateTabView(viewType: Int) {
        activity.runOnUiThread {
            // notifyDataSetChanged only marks rows for rebinding. The rebind happens on a later
            // layout pass, after the radio button below has been checked, so rows read the new
            // summary or detail state.
            updateFreqIdxView()

            when (viewType) {
                -1 -> {
                    binding.fLyContentMeas.visibility = View.GONE
                    binding.lyContentGraph.root.visibility = View.GONE
                    binding.lyContentSetting.root.visibility = View.VISIBLE
                    binding.lyContentSummary.root.visibility = View.GONE
                    binding.lyContentDetail.root.visibility = View.GONE
                    binding.lyContentMap.root.visibility = View.GONE
                }
                0 -> {
                    binding.rBtnSummary.isChecked = true
                    binding.fLyContentMeas.visibility = View.VISIBLE
                    binding.lyContentGraph.root.visibility = View.VISIBLE
                    binding.lyContentSetting.root.visibility = View.GONE
                    binding.lyContentSummary.root.visibility = View.VISIBLE
                    binding.lyContentDetail.root.visibility = View.GONE
                    binding.lyContentMap.root.visibility = View.GONE
                }
                1 -> {
                    binding.rBtnDetail.isChecked = true
                    binding.fLyContentMeas.visibility = View.VISIBLE
                    binding.lyContentGraph.root.visibility = View.VISIBLE
                    binding.lyContentSetting.root.visibility = View.GONE
                    binding.lyContentSummary.root.visibility = View.GONE
                    binding.lyContentDetail.root.visibility = View.VISIBLE
                    binding.lyContentMap.root.visibility = View.GONE
                }
                2 -> {
                    binding.rBtnMap.isChecked = true
                    binding.fLyContentMeas.visibility = View.VISIBLE
                    binding.lyContentGraph.root.visibility = View.GONE
                    binding.lyContentSetting.root.visibility = View.GONE
                    binding.lyContentSummary.root.visibility = View.GONE
                    binding.lyContentDetail.root.visibility = View.GONE
                    binding.lyContentMap.root.visibility = View.VISIBLE
                }
            }

        }
    }

    fun updateFreqIdxView() {
        activity.runOnUiThread {
            // runOnUiThread runs the block at once when already on the UI thread, as it is when
            // called from updateTabView.
            binding.rvNrPciFreqNum.adapter?.notifyDataSetChanged()
        }
    }

    private inner class CustomAdapter : RecyclerView.Adapter<CustomAdapterHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CustomAdapterHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.content_pci_scan_freq_idx_item, parent, false)
            return CustomAdapterHolder(view)
        }

        override fun onBindViewHolder(holder: CustomAdapterHolder, position: Int) {
            // The row position is mapped to a frequency index through the data manager, and both
            // values are converted to Int so they can be compared with ==.
            val freqIdx = NumbersUtil.convertType(Int::class.java, dataManager.getFreqIdxByPosition(position))
            val selFreqIdx = NumbersUtil.convertType(Int::class.java, dataStore?.GetData("PCI_SCAN:SELECT_FREQ_IDX"))

            // The summary or detail mode of a row comes from the radio button's checked state, not
            // from the store's view type.
            val isSummary = binding.rBtnSummary.isChecked

            holder.updateHolder(activity, freqIdx, isSummary, freqIdx == selFreqIdx)
        }

        override fun getItemCount(): Int {
            // The row count follows the number of active frequencies, so any change there needs a
            // call to updateFreqIdxView.
            return dataManager.getActiveFreqSize()
        }
    }

    private inner class CustomAdapterHolder(private val rootView: View) : RecyclerView.ViewHolder(rootView) {
        private val rBtnFreqIdx = rootView.findViewById<RadioButton>(R.id.rBtnFreqIdx)

        /**
         * Holders are recycled, so each bind resets the checked state, background, click listener
         * and text. In summary mode every row is checked, and a click both selects the index and
         * switches to detail view (1). Otherwise only the selected row is checked, and a click
         * only selects it.
         */
        fun updateHolder(activity: Activity, freqIdx: Int, isSummary: Boolean, isSelect: Boolean) {
            // Indices below 9 are 5G NR, the rest LTE
            val isNR = freqIdx < 9

            if (isSummary) {
                rBtnFreqIdx.isChecked = true
                rBtnFreqIdx.setBackgroundResource(R.drawable.pci_scan_freq_idx_btn_selector_2)
                rBtnFreqIdx.setOnClickListener {
                    ActionCreator_F.CreateActionWithDispatchNotDefined("SET:PARM:PCI_SCAN:SELECT_FREQ_IDX", freqIdx)
                    ActionCreator_F.CreateActionWithDispatchNotDefined("SET:PARM:PCI_SCAN:VIEW_TYPE", 1)
                }
            } else {
                rBtnFreqIdx.isChecked = isSelect
                rBtnFreqIdx.setBackgroundResource(R.drawable.pci_scan_freq_idx_btn_selector)
                rBtnFreqIdx.setOnClickListener {
                    ActionCreator_F.CreateActionWithDispatchNotDefined("SET:PARM:PCI_SCAN:SELECT_FREQ_IDX", freqIdx)
                }
            }

            if (isNR) {
                // Labels are 1-based: freqIdx 0 gives "5GNR #1" and 8 gives "5GNR #9".
                rBtnFreqIdx.text = "5GNR #${freqIdx + 1}"
                rBtnFreqIdx.setTextColor(
                    activity.resources.getColorStateList(
                        R.color.text_selector_pci_scan_freq_idx_state_nr))

            } else {
                // LTE numbering restarts after the NR range: freqIdx 9 gives "LTE #1" and 12 gives
                // "LTE #4".
                rBtnFreqIdx.text = "LTE #${(freqIdx - 9) + 1}"
                rBtnFreqIdx.setTextColor(
                    activity.resources.getColorStateList(
                        R.color.text_selector_pci_scan_freq_idx_state_lte)
                )
            }
        }
    }
}

/*
 * Drives the replay bar and the table of flagged results for a CSV log replay on the PCI scan
 * screen. The constructor wires the play/pause button and the seek bar so that they read replay
 * state from Store_F and send string-keyed actions through ActionCreator_F. Outside code then
 * pushes state back in through the public setters. Most of these setters post their work with
 * runOnUiThread, but the two seek bar setters write to the view directly, so they must be called
 * on the UI thread. updateReplayResultTable filters the stored record list, and tapping a row asks
 * for confirmation before the replay jumps to that record.
 */
package com.alvivo.lib.contents.pci_scan

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.SeekBar

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.common.collect.Lists
import com.alvivo.lib.contents.R
import com.alvivo.lib.contents.databinding.ContentPciScanBinding
import com.alvivo.lib.contents.databinding.ContentPciScanReplayResultTableItemBinding
import com.alvivo.lib.event_processor.action_based.ActionCreator_F.INSTANCE as ActionCreator_F
import com.alvivo.lib.event_processor.action_based.Store_F
import com.alvivo.lib.util.NumbersUtil

import java.io.Serializable

import rx.functions.Action1

/**
 * dataStore may be null, and every read goes through a safe call. When it is null, the seek bar
 * label lookup is skipped and the status read receives null.
 */
class PCI_SCAN_Replay(private val activity: Activity, val binding: ContentPciScanBinding, private val dataStore: Store_F?, private val dataManager: PCI_SCAN.MeasDataManager) {
    init {
        //----------------------------------------------------------------------------------------------------
        //  Bar of Replay
        //----------------------------------------------------------------------------------------------------
        run {
            //==================================================
            //  Button Control
            //==================================================
            run {
                // Only two status values act here. Status 1 sends a pause. Status 2 restarts the
                // replay from the next point. Any other status, including null, makes the click do
                // nothing.
                binding.lyContentReplayBar.btnControl.setOnClickListener {
                    val pause = 1
                    val end = 2
                    val replayStatus = NumbersUtil.convertType(Int::class.java, dataStore?.GetData("PCI_SCAN:CSV_LOG_REPLAY:STATUS"))
                    if (replayStatus != null && replayStatus == pause) { //  Control Pause
                        ActionCreator_F.CreateActionWithDispatchNotDefined("SET:PARM:PCI_SCAN:CSV_LOG_REPLAY:PAUSE", true)
                    } else if (replayStatus != null && replayStatus == end) {   //  Replay again
                        // At max progress there is no next record to play, so only a toast is
                        // shown.
                        if (binding.lyContentReplayBar.seekBarControl.progress == binding.lyContentReplayBar.seekBarControl.max) {   //  Last Point
                            ActionCreator_F.CreateActionWithDispatchNotDefined("UI:ACTION:TOAST:BASIC:SHOW", "This is the last measurement.")
                        } else {//  Replay start
                            // The third element is the start position, one past the current one.
                            // For example, progress 4 resumes at index 5.
                            val playParms = Lists.newArrayList(false, true, binding.lyContentReplayBar.seekBarControl.progress + 1)
                            ActionCreator_F.CreateActionWithDispatchNotDefined("SET:PARM:PCI_SCAN:CSV_LOG_REPLAY:PLAY", playParms)
                        }
                    }
                }
            }

            //==================================================
            //  SeekBar Control
            //==================================================
            run {
                binding.lyContentReplayBar.seekBarControl.setOnSeekBarChangeListener(object: SeekBar.OnSeekBarChangeListener{
                    // i is used directly as an index into the stored record list, so the list
                    // needs at least max+1 entries. A shorter list or a failed cast throws, and
                    // the outer catch prints the stack trace.
                    override fun onProgressChanged(seekBar: SeekBar, i: Int, b: Boolean) {
                        try {
                            dataStore?.let {
                                binding.lyContentReplayBar.tvReplayTime.text = (dataStore.GetData("PCI_SCAN:CSV_LOG_REPLAY:CSV_LOG_VO_LIST") as List<PCIScanCsvVO>).get(i).timeStr
                            }

                            //  progress 위치에 맞게 textview margin 이동
                            if(seekBar.width>0){
                                // Only the track width between the paddings is used, so the label
                                // lines up with the thumb's range.
                                val seekBarWidth = seekBar.width - seekBar.paddingLeft - seekBar.paddingRight
                                // This uses integer math. For a width of 500 with 20 padding on
                                // each side, the track is 460, so i=30 and max=100 give 30*460/100
                                // = 138 px of left margin. A max of 0 throws here and is caught
                                // below.
                                val leftPer = i * seekBarWidth / seekBar.max

                                // A new LayoutParams object replaces the label's previous one each
                                // time, leaving the computed left margin as the only margin.
                                val lp = FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                                lp.setMargins(leftPer, 0, 0, 0)
                                binding.lyContentReplayBar.tvReplayTime.layoutParams = lp
                            } else {
                                // Before the first layout pass the width is 0, so the margin is
                                // computed once layout finishes. The listener keeps the i from
                                // this change and removes itself after one run. Every change made
                                // while the width is still 0 adds another listener.
                                binding.lyContentReplayBar.seekBarControl.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener{
                                    override fun onGlobalLayout() {
                                        try{
                                            val seekBarWidth = binding.lyContentReplayBar.seekBarControl.width - binding.lyContentReplayBar.seekBarControl.paddingLeft - binding.lyContentReplayBar.seekBarControl.paddingRight
                                            val leftPer = i * seekBarWidth / seekBar.max

                                            val lp = FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                                            lp.setMargins(leftPer, 0, 0, 0)
                                            binding.lyContentReplayBar.tvReplayTime.layoutParams = lp

                                            binding.lyContentReplayBar.seekBarControl.viewTreeObserver.removeOnGlobalLayoutListener(this)
                                        } catch (e: java.lang.Exception) { e.printStackTrace()}

                                    }
                                })
                            }
                        } catch (e: java.lang.Exception) { e.printStackTrace() }
                    }

                    // Grabbing the thumb pauses playback, so the progress does not move under the
                    // user's finger.
                    override fun onStartTrackingTouch(seekBar: SeekBar) {
                        ActionCreator_F.CreateActionWithDispatchNotDefined("SET:PARM:PCI_SCAN:CSV_LOG_REPLAY:PAUSE", true)
                    }

                    // On release, the view is reset first and playback then starts at the dropped
                    // position itself. The button, by contrast, uses progress+1.
                    override fun onStopTrackingTouch(seekBar: SeekBar) {
                        ActionCreator_F.CreateActionWithDispatchNotDefined("UPDATE:VIEW:PCI_SCAN:VIEW_INIT", false)
                        ActionCreator_F.CreateActionWithDispatchNotDefined("SET:PARM:PCI_SCAN:CSV_LOG_REPLAY:PLAY", Lists.newArrayList(true, true, binding?.lyContentReplayBar!!.seekBarControl!!.progress))
                    }
                })
            }
        }

        // The wrapper turns off predictive item animations for this list.
        binding.lyContentReplayResultTable.rvReplayResult.layoutManager = LinearLayoutManagerWrapper(activity, LinearLayoutManager.VERTICAL, false)
        binding.lyContentReplayResultTable.rvReplayResult.adapter = CustomAdapter()
    }

    /**
     * visible takes a View visibility constant, such as View.VISIBLE or View.GONE.
     */
    fun setVisibleReplayBar(visible: Int){
        activity.runOnUiThread { binding.lyContentReplayBar.root.visibility = visible }
    }

    fun setVisibleResultTable(visible: Int){
        activity.runOnUiThread {
            binding.lyContentReplayResultTable.root.visibility = visible
            // The list is refreshed only when the table is shown, so rows filled while it was
            // hidden get rebound.
            if(visible.equals(View.VISIBLE)){
                (binding.lyContentReplayResultTable.rvReplayResult.adapter)?.notifyDataSetChanged()
            }
        }
    }

    /**
     * Shows the pause image while playing and the play image otherwise.
     */
    fun setControlBtn(isPlay: Boolean){
        activity.runOnUiThread {
            if (isPlay) binding.lyContentReplayBar.btnControl.setBackgroundResource(R.drawable.btn_pause_selector)
            else binding.lyContentReplayBar.btnControl.setBackgroundResource(R.drawable.btn_play_selector)
        }
    }

    /**
     * The assignment is skipped when the value is unchanged.
     */
    fun setSeekBarProgressMax(maxValue: Int){
        if(maxValue.equals(binding.lyContentReplayBar.seekBarControl.max).not())
            binding.lyContentReplayBar.seekBarControl.max = maxValue
    }

    fun setSeekBarProgress(value: Int){
        binding.lyContentReplayBar.seekBarControl.progress = value
    }

    fun setStartEndTime(startTime: String?, endTime: String?){
        activity.runOnUiThread {
            binding.lyContentReplayBar.tvReplayStartTime.text = startTime
            binding.lyContentReplayBar.tvReplayEndTime.text = endTime
        }
    }

    /**
     * The cast holds because the constructor installs a CustomAdapter.
     */
    fun updateReplayResultTable(){
        (binding.lyContentReplayResultTable.rvReplayResult.adapter as CustomAdapter).updateData()
    }

    private inner class CustomAdapter: RecyclerView.Adapter<CustomAdapterHolder>(){
        /**
         * Holds the records kept by updateData. It is replaced only inside the block posted to the
         * UI thread, so binding never sees a half-filled list.
         */
        var resultFailList: MutableList<PCIScanCsvVO> = Lists.newArrayList()

        fun updateData(){
            // The filtering runs on the caller's thread, and only the list swap is posted to the
            // UI thread.
            val csvLogVOList = dataStore?.GetData("PCI_SCAN:CSV_LOG_REPLAY:CSV_LOG_VO_LIST") as List<PCIScanCsvVO>
            val freqIdxRef = NumbersUtil.convertType(Int::class.java, dataStore?.GetData("PCI_SCAN:TIME_OFFSET_REF_IDX"))
            // This sentinel is the reference until a record with the reference frequency index
            // appears. Each record is then judged against the most recent reference record at or
            // before it, including itself.
            var timeOffsetRef = -999999.0f
            val tmpList = Lists.newArrayList<PCIScanCsvVO>()
            for (vo in csvLogVOList) {
                val freqIdx = vo.freqIdx
                val timeOffset = vo.timeOffset
                if(freqIdxRef != null && freqIdx == freqIdxRef ) {
                    timeOffsetRef = timeOffset
                }
                val timeOffsetStatus = PCI_SCAN.getTimeOffsetResult(dataStore, freqIdx, timeOffset, timeOffsetRef, false)
                // Only records whose status is 1 go into the table.
                if(timeOffsetStatus == 1) {
                    tmpList.add(vo)
                }
            }

            // Filling a temporary list and swapping it in one posted block keeps the list and the
            // notify call together on the UI thread.
            activity.runOnUiThread {
                resultFailList.clear()
                resultFailList.addAll(tmpList)
                notifyDataSetChanged()
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CustomAdapterHolder {
            return CustomAdapterHolder(ContentPciScanReplayResultTableItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        }

        override fun onBindViewHolder(holder: CustomAdapterHolder, position: Int) {
            // A position past the end of the list binds a blank row instead of throwing.
            if(position < resultFailList!!.size){
                holder.updateHolder(resultFailList!!.get(position))
            }else{
                holder.updateHolder(null)
            }
        }

        override fun getItemCount(): Int {
            return resultFailList!!.size
        }
    }

    private inner class CustomAdapterHolder(private val bindingItem: ContentPciScanReplayResultTableItemBinding): RecyclerView.ViewHolder(bindingItem!!.root){
        fun updateHolder(vo: PCIScanCsvVO?){
            // The null case blanks all four text fields.
            if(vo == null){
                bindingItem.tvReplayTime.text = ""
                bindingItem.tvFreqName.text = ""
                bindingItem.tvPCI.text = ""
                bindingItem.tvTimeOffset.text = ""
            }else{
                bindingItem.root.setOnClickListener {
                    // Shows an alert with a title, a message, OK and Cancel labels, and a
                    // one-action list followed by a null entry. The action pauses playback, resets
                    // the view, plays from this record's measIdx, and selects its frequency.
                    // Unlike the seek bar call, the second play parameter here is false.
                    ActionCreator_F.CreateActionWithDispatchNotDefined("UI:ACTION:TOAST:ALERT:SHOW", Lists.newArrayList<Serializable?>(activity.resources.getString(R.string.dlg_alert_title_default), "Move to the measure point.", arrayOf(activity.resources.getString(R.string.ok), activity.resources.getString(R.string.cancel)), Lists.newArrayList<Action1<Any?>?>(object : Action1<Any?> {
                        override fun call(store: Any?) {
                            ActionCreator_F.CreateActionWithDispatchNotDefined("SET:PARM:PCI_SCAN:CSV_LOG_REPLAY:PAUSE", true)
                            ActionCreator_F.CreateActionWithDispatchNotDefined("UPDATE:VIEW:PCI_SCAN:VIEW_INIT", false)
                            ActionCreator_F.CreateActionWithDispatchNotDefined("SET:PARM:PCI_SCAN:CSV_LOG_REPLAY:PLAY", Lists.newArrayList(true, false, vo.measIdx))
                            ActionCreator_F.CreateActionWithDispatchNotDefined("SET:PARM:PCI_SCAN:SELECT_FREQ_IDX", vo.freqIdx)
                        }
                    }, null)))
                }

                bindingItem.tvReplayTime.text = vo.timeStr
                // The key embeds the index. For example, freqIdx 2 reads
                // "PCI_SCAN:CENTER_FREQ_NAME[2]", and a missing name shows as empty.
                bindingItem.tvFreqName.text = (dataStore?.GetData("PCI_SCAN:CENTER_FREQ_NAME[" + vo.freqIdx + "]") as String?) ?: ""
                bindingItem.tvPCI.text = vo.pciNum.toString()
                // The offset is converted by PCI_SCAN.timeSecUnitConvert and then shown with two
                // decimals.
                bindingItem.tvTimeOffset.text = String.format("%.2f", PCI_SCAN.timeSecUnitConvert(vo.timeOffset))
            }
        }

    }

    class LinearLayoutManagerWrapper : LinearLayoutManager {
        constructor(context: Context) : super(context) {}
        constructor(context: Context, orientation: Int, reverseLayout: Boolean) : super(context, orientation, reverseLayout) {}
        constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes) {}

        /**
         * Returning false makes LinearLayoutManager skip predictive item animations.
         */
        override fun supportsPredictiveItemAnimations(): Boolean {
            return false
        }
    }

    /**
     * Holds one replayed CSV row. measIdx serves as the replay position when a table row is
     * tapped, and freqIdx links the row to a frequency name and to the time-offset reference.
     */
    class PCIScanCsvVO(val measIdx: Int, val freqIdx: Int, val timeStr: String, val pciNum: Int, val timeOffset: Float, val isGPSRefClock: Boolean)
}

/*
 * Drives a PCI scan settings screen made of ten scenario tabs (radio buttons) and two lists of
 * frequency rows, 9 NR and 12 LTE, that share one global frequency index (0..8 NR, 9..20 LTE).
 * Rows read their values from the Store_F by string keys each time they are bound, and user
 * actions are sent out only as ActionCreator_F dispatches. The public update methods post their
 * work to the UI thread. A Boolean tag that updateTab puts on each tab tells the touch listener
 * whether the tab holds a scenario or should open the create dialog.
 */
package com.alvivo.lib.contents.pci_scan

import android.app.Activity
import android.graphics.Color
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alvivo.features.ParameterDefineSettingCSA
import com.alvivo.lib.contents.R
import com.alvivo.lib.contents.databinding.ContentPciScanBinding
import com.alvivo.lib.contents.databinding.ContentPciScanSettingItemBinding
import com.alvivo.lib.event_processor.action_based.ActionCreator_F.INSTANCE as ActionCreator_F
import com.alvivo.lib.event_processor.action_based.Store_F
import com.alvivo.lib.event_processor.action_based.reducer.IDataStore
import com.alvivo.lib.util.NumbersUtil
import rx.functions.Action1

/**
 * The store is only read here, on every row bind and on tab release; all changes go out as
 * dispatched actions, so rows show new values only after one of the update methods or a notify
 * call rebinds them.
 */
class PCI_SCAN_Setting(
    private val activity: Activity,
    private val binding: ContentPciScanBinding,
    private val dataStore: Store_F?
) {

    /**
     * The flag picks the list: true gives the 9 NR rows, false the 12 LTE rows.
     */
    private val adapterNR = CustomAdapter(true)
    private val adapterLTE = CustomAdapter(false)

    /**
     * Only keys 0..9 of scenarioMap are looked at, and any other key is ignored. A tab with an
     * entry shows that entry's name, highlighted when it is the selected index, and gets tag true.
     * A tab without one shows the create label in gray with tag false.
     */
    fun updateTab(scenarioMap : Map<Int, Map<String, Any>>, selScenarioIdx : Int){
        activity.runOnUiThread {
            // Index 9 falls to the else branch, so each of the ten tabs is visited once.
            for(idx in 0 until 10) {
                val rBtn = when(idx){
                    0 -> binding.lyContentSetting.rBtnTab0
                    1 -> binding.lyContentSetting.rBtnTab1
                    2 -> binding.lyContentSetting.rBtnTab2
                    3 -> binding.lyContentSetting.rBtnTab3
                    4 -> binding.lyContentSetting.rBtnTab4
                    5 -> binding.lyContentSetting.rBtnTab5
                    6 -> binding.lyContentSetting.rBtnTab6
                    7 -> binding.lyContentSetting.rBtnTab7
                    8 -> binding.lyContentSetting.rBtnTab8
                    else -> binding.lyContentSetting.rBtnTab9
                }

                if (scenarioMap.containsKey(idx)) {
                    val map = scenarioMap[idx]
                    rBtn.text = map?.get("PCI_SCAN:Q_SCENARIO:NAME").toString()
                    rBtn.setTextColor(if(selScenarioIdx == idx) activity.getColor(R.color.common_tab_selected_color) else Color.WHITE)
                    // The touch listener reads this flag: true lets the tab be selected, false
                    // turns a press into a create dialog.
                    rBtn.tag = true
                    rBtn.setBackgroundResource(R.drawable.pci_scan_setting_tab_selector)
                }else{
                    rBtn.text = activity.getString(R.string.scenario_create)
                    rBtn.setTextColor(Color.GRAY)
                    rBtn.tag = false
                    rBtn.setBackgroundResource(R.drawable.pci_scan_setting_tab_novalue)
                }
            }

            // A selScenarioIdx outside 0..9 leaves every tab's checked state as it was.
            when(selScenarioIdx){
                0 -> binding.lyContentSetting.rBtnTab0.isChecked = true
                1 -> binding.lyContentSetting.rBtnTab1.isChecked = true
                2 -> binding.lyContentSetting.rBtnTab2.isChecked = true
                3 -> binding.lyContentSetting.rBtnTab3.isChecked = true
                4 -> binding.lyContentSetting.rBtnTab4.isChecked = true
                5 -> binding.lyContentSetting.rBtnTab5.isChecked = true
                6 -> binding.lyContentSetting.rBtnTab6.isChecked = true
                7 -> binding.lyContentSetting.rBtnTab7.isChecked = true
                8 -> binding.lyContentSetting.rBtnTab8.isChecked = true
                9 -> binding.lyContentSetting.rBtnTab9.isChecked = true
                else -> {}
            }
        }
    }

    /**
     * Rebinds all 21 rows, so each one reads its values from the store again.
     */
    fun updateSettingItemAll(){
        activity.runOnUiThread {
            adapterNR.notifyDataSetChanged()
            adapterLTE.notifyDataSetChanged()
        }
    }

    /**
     * freqIdx is the global index. For example, 11 is past the nine NR rows, so LTE row 2 is
     * rebound.
     */
    fun updateSettingItem(freqIdx : Int){
        activity.runOnUiThread {
            // Indices 0..8 are NR items, the LTE items follow them
            if(freqIdx < 9)
                adapterNR.notifyItemChanged(freqIdx)
            else
                adapterLTE.notifyItemChanged(freqIdx - 9)
        }
    }

    init {
        binding.lyContentSetting.rvNR.layoutManager = LinearLayoutManager(activity)
        binding.lyContentSetting.rvNR.adapter = adapterNR
        binding.lyContentSetting.rvLTE.layoutManager = LinearLayoutManager(activity)
        binding.lyContentSetting.rvLTE.adapter = adapterLTE

        // Opens the scenario manager dialog and sends no payload.
        binding.lyContentSetting.btnScenarioManager.setOnClickListener {
            ActionCreator_F.CreateActionWithDispatchNotDefined("UI:ACTION:DIALOG:PCI_SCAN:SCENARIO_MANAGER", null)
        }

        // The payload is title, message, button labels and a callback list in the same order as
        // the labels. The first callback, paired with OK, does the clear, and the second is null.
        binding.lyContentSetting.btnNRSettingClear.setOnClickListener {
            ActionCreator_F.CreateActionWithDispatchNotDefined("UI:ACTION:TOAST:ALERT:SHOW", arrayListOf(
                activity.resources.getString(R.string.nr_pci_setting_delete),
                activity.resources.getString(R.string.msg_nr_pci_setting_delete),
                arrayOf(activity.resources.getString(R.string.ok), activity.resources.getString(R.string.cancel)),
                arrayListOf( Action1<IDataStore?> {
                    // The clear, the scenario update and the NR list refresh happen in this order,
                    // once per confirmation.
                    ActionCreator_F.CreateActionWithDispatchNotDefined("SET:PARM:PCI_SCAN:NR_SETTING_CLEAR", true)
                    ActionCreator_F.CreateActionWithDispatchNotDefined("SET:PARM:PCI_SCAN:Q_SCENARIO:UPDATE", null)
                    adapterNR.notifyDataSetChanged()
                }, null)
            ))
        }

        // Same confirm-then-clear flow as the NR button, applied to the LTE settings and list.
        binding.lyContentSetting.btnLTESettingClear.setOnClickListener {
            ActionCreator_F.CreateActionWithDispatchNotDefined("UI:ACTION:TOAST:ALERT:SHOW", arrayListOf(
                activity.resources.getString(R.string.lte_pci_setting_delete),
                activity.resources.getString(R.string.msg_lte_pci_setting_delete),
                arrayOf(activity.resources.getString(R.string.ok), activity.resources.getString(R.string.cancel)),
                arrayListOf( Action1<IDataStore?> {
                    ActionCreator_F.CreateActionWithDispatchNotDefined("SET:PARM:PCI_SCAN:LTE_SETTING_CLEAR", true)
                    ActionCreator_F.CreateActionWithDispatchNotDefined("SET:PARM:PCI_SCAN:Q_SCENARIO:UPDATE", null)
                    adapterLTE.notifyDataSetChanged()
                }, null)
            ))
        }

        // Works out which tab was touched by comparing view identity. A view with no Boolean tag,
        // as before updateTab has run, skips the block and gets normal handling.
        val settingTabTouchListener = View.OnTouchListener { rBtn, event ->
                if((rBtn.tag is Boolean)) {
                    val clickSettingIdx = when (rBtn) {
                        binding.lyContentSetting.rBtnTab0 -> 0
                        binding.lyContentSetting.rBtnTab1 -> 1
                        binding.lyContentSetting.rBtnTab2 -> 2
                        binding.lyContentSetting.rBtnTab3 -> 3
                        binding.lyContentSetting.rBtnTab4 -> 4
                        binding.lyContentSetting.rBtnTab5 -> 5
                        binding.lyContentSetting.rBtnTab6 -> 6
                        binding.lyContentSetting.rBtnTab7 -> 7
                        binding.lyContentSetting.rBtnTab8 -> 8
                        binding.lyContentSetting.rBtnTab9 -> 9
                        else -> -1
                    }

                    // An empty-scenario tab opens the create dialog on ACTION_DOWN only. It
                    // returns true for every event, so the radio button never processes the touch:
                    // it does not become checked and its long click never fires.
                    if (!(rBtn.tag as Boolean)) {
                        if (event.action == MotionEvent.ACTION_DOWN)
                            ActionCreator_F.CreateActionWithDispatchNotDefined("UI:ACTION:DIALOG:PCI_SCAN:SCENARIO_CREATE", clickSettingIdx)

                        return@OnTouchListener true
                    }

                    // An existing scenario is selected on release only, and only when the store's
                    // current index is missing or differs from the tab. For example, tapping tab 3
                    // while the store holds 3 sends nothing.
                    if (event.action == MotionEvent.ACTION_UP) {
                        val currentSettingIdx = NumbersUtil.convertType(
                            Int::class.java,
                            dataStore?.GetData("PCI_SCAN:Q_SCENARIO:IDX")
                        )
                        if (currentSettingIdx == null || currentSettingIdx != clickSettingIdx) {
                            // The dispatch runs on a new max-priority thread, so the touch handler
                            // returns without waiting for it.
                            val evThread = Thread {
                                ActionCreator_F.CreateActionWithDispatchNotDefined("SET:PARM:PCI_SCAN:Q_SCENARIO:IDX", clickSettingIdx)
                            }
                            evThread.priority = Thread.MAX_PRIORITY
                            evThread.start()
                        }
                    }
                }
            // Returning false lets the radio button handle the touch normally, so it checks itself
            // and can start a long press.
            false
        }

        // A long press reaches only tabs whose touches were not consumed above, which excludes
        // empty-scenario tabs. It opens the edit dialog with the tab index and its current label,
        // then selects that scenario even if it is already selected.
        val settingTabLongClickListener = View.OnLongClickListener { rBtn ->
            val clickSettingIdx = when(rBtn) {
                binding.lyContentSetting.rBtnTab0 -> 0
                binding.lyContentSetting.rBtnTab1 -> 1
                binding.lyContentSetting.rBtnTab2 -> 2
                binding.lyContentSetting.rBtnTab3 -> 3
                binding.lyContentSetting.rBtnTab4 -> 4
                binding.lyContentSetting.rBtnTab5 -> 5
                binding.lyContentSetting.rBtnTab6 -> 6
                binding.lyContentSetting.rBtnTab7 -> 7
                binding.lyContentSetting.rBtnTab8 -> 8
                binding.lyContentSetting.rBtnTab9 -> 9
                else -> -1
            }

            // The label is the scenario name that updateTab wrote into the tab.
            ActionCreator_F.CreateActionWithDispatchNotDefined("UI:ACTION:DIALOG:PCI_SCAN:SCENARIO_EDIT", arrayListOf(clickSettingIdx, (rBtn as RadioButton).text.toString()))

            val evThread = Thread {
                ActionCreator_F.CreateActionWithDispatchNotDefined("SET:PARM:PCI_SCAN:Q_SCENARIO:IDX", clickSettingIdx)
            }
            evThread.priority = Thread.MAX_PRIORITY
            evThread.start()

            // Returning false does not mark the long press as consumed, so the view can still
            // treat the release as a click.
            return@OnLongClickListener false
        }

        // One listener instance serves all ten tabs, which is why it finds the index through view
        // identity.
        binding.lyContentSetting.rBtnTab0.setOnTouchListener(settingTabTouchListener)
        binding.lyContentSetting.rBtnTab1.setOnTouchListener(settingTabTouchListener)
        binding.lyContentSetting.rBtnTab2.setOnTouchListener(settingTabTouchListener)
        binding.lyContentSetting.rBtnTab3.setOnTouchListener(settingTabTouchListener)
        binding.lyContentSetting.rBtnTab4.setOnTouchListener(settingTabTouchListener)
        binding.lyContentSetting.rBtnTab5.setOnTouchListener(settingTabTouchListener)
        binding.lyContentSetting.rBtnTab6.setOnTouchListener(settingTabTouchListener)
        binding.lyContentSetting.rBtnTab7.setOnTouchListener(settingTabTouchListener)
        binding.lyContentSetting.rBtnTab8.setOnTouchListener(settingTabTouchListener)
        binding.lyContentSetting.rBtnTab9.setOnTouchListener(settingTabTouchListener)

        binding.lyContentSetting.rBtnTab0.setOnLongClickListener(settingTabLongClickListener)
        binding.lyContentSetting.rBtnTab1.setOnLongClickListener(settingTabLongClickListener)
        binding.lyContentSetting.rBtnTab2.setOnLongClickListener(settingTabLongClickListener)
        binding.lyContentSetting.rBtnTab3.setOnLongClickListener(settingTabLongClickListener)
        binding.lyContentSetting.rBtnTab4.setOnLongClickListener(settingTabLongClickListener)
        binding.lyContentSetting.rBtnTab5.setOnLongClickListener(settingTabLongClickListener)
        binding.lyContentSetting.rBtnTab6.setOnLongClickListener(settingTabLongClickListener)
        binding.lyContentSetting.rBtnTab7.setOnLongClickListener(settingTabLongClickListener)
        binding.lyContentSetting.rBtnTab8.setOnLongClickListener(settingTabLongClickListener)
        binding.lyContentSetting.rBtnTab9.setOnLongClickListener(settingTabLongClickListener)
    }

    /**
     * Each row's position is turned into the global frequency index. Position p maps to p in the
     * NR list and to p + 9 in the LTE list.
     */
    private inner class CustomAdapter(private val isNR : Boolean) : RecyclerView.Adapter<CustomAdapterHolder>() {
        /**
         * This field is overwritten by each inflated row. Every holder keeps its own binding, so
         * only the holder's copy is used afterwards.
         */
        private lateinit var bindingItem: ContentPciScanSettingItemBinding
        /**
         * Together the two counts cover global indices 0..20.
         */
        private val count = if(isNR) 9 else 12
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CustomAdapterHolder {
            bindingItem = ContentPciScanSettingItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)

            return CustomAdapterHolder(bindingItem)
        }

        /**
         * Every value is read from the store at bind time using the indexed keys. For example, LTE
         * position 3 becomes freqIdx 12 and reads keys ending in [12]. NR rows take their
         * frequency from the SSB_FREQ key and LTE rows from CENTER_FREQ.
         */
        override fun onBindViewHolder(holder: CustomAdapterHolder, position: Int) {
            val freqIdx = if(isNR) position else position + 9
            val freq = if(isNR)
                (NumbersUtil.convertType(Long::class.java, dataStore?.GetData("PCI_SCAN:SSB_FREQ[${freqIdx}]")) as Number).toLong()
            else
                (NumbersUtil.convertType(Long::class.java, dataStore?.GetData("PCI_SCAN:CENTER_FREQ[${freqIdx}]")) as Number).toLong()

            // Both flags are true only when the stored value converts to exactly 1. Any other
            // value, or a missing one, gives false.
            val init = NumbersUtil.convertType(Int::class.java, dataStore?.GetData("PCI_SCAN:SETTING_ITEM_INIT[${freqIdx}]")) == 1
            val state = NumbersUtil.convertType(Int::class.java, dataStore?.GetData("PCI_SCAN:CENTER_FREQ_STATE[${freqIdx}]")) == 1
            // A null name is allowed here and is shown as empty text by updateHolder.
            val freqName = (dataStore?.GetData("PCI_SCAN:CENTER_FREQ_NAME[${freqIdx}]") as String?)
            val numOfSSIdx = NumbersUtil.convertType(Int::class.java, dataStore?.GetData("PCI_SCAN:NUMBER_OF_SS_IDX[${freqIdx}]")) as Int
            val ssbStartLocation = PCI_SCAN.getTimeOffsetDelayByFreqIdx(dataStore, freqIdx)
            holder.updateHolder(freqIdx, init, state, freqName, freq, numOfSSIdx, ssbStartLocation)
        }

        override fun getItemCount(): Int {
            return count
        }
    }

    private inner class CustomAdapterHolder(private val bindingItem: ContentPciScanSettingItemBinding) : RecyclerView.ViewHolder(bindingItem.root) {

        /**
         * Global indices below 9 are NR. Labels count from 1: freqIdx 0 shows "5GNR #1" and
         * freqIdx 9 shows "LTE #1".
         */
        fun updateHolder(freqIdx : Int, isInit : Boolean, state : Boolean, freqName : String?, freq : Long, numOfSSIdx : Int, ssbStartLocation : Float){
            val isNR = freqIdx < 9
            val freqNameText = freqName ?: ""
            // Divides by one million. For example, 3500000000 becomes the text 3500.00.
            val freqMHz = freq / 1000000.0f
            if(isNR) {
                bindingItem.cbSettingState.text = "5GNR #${freqIdx + 1}"
                bindingItem.cbSettingState.setTextColor(activity.resources.getColorStateList(R.color.text_selector_pci_scan_freq_idx_state_nr))
            }
            else {
                bindingItem.cbSettingState.text = "LTE #${freqIdx - 9 + 1}"
                bindingItem.cbSettingState.setTextColor(activity.resources.getColorStateList(R.color.text_selector_pci_scan_freq_idx_state_lte))
            }

            // The detail texts and the row background follow the enabled state even while the row
            // is hidden in the init case.
            bindingItem.tvFreqName.isEnabled = state
            bindingItem.tvFreq.isEnabled = state
            bindingItem.tvNumOfSS.isEnabled = state
            bindingItem.tvSsbStartLocation.isEnabled = state
            bindingItem.lyItemSetting.setBackgroundResource(if(state) R.drawable.pci_scan_setting_item_default else R.drawable.pci_scan_setting_item_disable)

            // Tapping either the create prompt or the detail area opens the frequency setting
            // dialog for this global index.
            val settingListener = View.OnClickListener {
                ActionCreator_F.CreateActionWithDispatchNotDefined("UI:ACTION:DIALOG:PCI_SCAN:FREQ_SETTING", freqIdx)
            }

            bindingItem.tvCreateSetting.setOnClickListener (settingListener)
            bindingItem.lyItemSetting.setOnClickListener(settingListener)

            // A row still in its init state shows only the create prompt. Its checkbox is
            // unchecked and disabled, so it cannot be toggled until it is set up.
            if(isInit){
                bindingItem.cbSettingState.isChecked = false
                bindingItem.cbSettingState.isEnabled = false
                bindingItem.tvCreateSetting.visibility = View.VISIBLE
                bindingItem.lyItemSetting.visibility = View.GONE
            }else{
                bindingItem.cbSettingState.isChecked = state
                bindingItem.cbSettingState.isEnabled = true
                // The click flips the state that was captured at bind time. It updates the
                // background at once, dispatches the new 0 or 1 for this index, then rebinds the
                // row so it reads the store again.
                bindingItem.cbSettingState.setOnClickListener {
                    if (state) {
                        bindingItem.lyItemSetting.setBackgroundResource(R.drawable.pci_scan_setting_item_disable)
                        ActionCreator_F.CreateActionWithDispatchNotDefined(
                            "SET:PARM:PCI_SCAN:CENTER_FREQ_STATE[${freqIdx}]",
                            0
                        )
                    } else {
                        bindingItem.lyItemSetting.setBackgroundResource(R.drawable.pci_scan_setting_item_default)
                        ActionCreator_F.CreateActionWithDispatchNotDefined(
                            "SET:PARM:PCI_SCAN:CENTER_FREQ_STATE[${freqIdx}]",
                            1
                        )
                    }

                    // Uses the same global-to-list mapping as updateSettingItem.
                    if(freqIdx < 9)
                        adapterNR.notifyItemChanged(freqIdx)
                    else
                        adapterLTE.notifyItemChanged(freqIdx - 9)
                }
                bindingItem.tvCreateSetting.visibility = View.GONE
                bindingItem.lyItemSetting.visibility = View.VISIBLE
                // NR rows show the SSB start location cut to an integer, so 12.7 shows "12". LTE
                // rows instead show the profile that GetProfile returns for the stored STD_PROFILE
                // value.
                bindingItem.tvSsbStartLocation.text =
                    if(isNR) String.format("%d", ssbStartLocation.toInt())
                    else ParameterDefineSettingCSA.GetProfile((NumbersUtil.convertType(Int::class.java, dataStore?.GetData("PCI_SCAN:STD_PROFILE[${freqIdx}]")) as Number).toInt())
                bindingItem.tvFreqName.text = freqNameText
                bindingItem.tvFreq.text = String.format("%.2f", freqMHz)
                // The stored value is an index, and getPCI_SCAN_SSBCountByIdx turns it into the
                // count that is displayed.
                bindingItem.tvNumOfSS.text = ParameterDefineSettingCSA.getPCI_SCAN_SSBCountByIdx(numOfSSIdx).toString()
            }
        }
    }
}

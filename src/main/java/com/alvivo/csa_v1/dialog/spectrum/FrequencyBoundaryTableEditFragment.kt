/*
 * Shows a dialog for editing a table of frequency-boundary rows, which it loads from an INI file
 * or starts as one blank row when a new table is created. The list is held in
 * CustomAdapter.fbInfoList, and the row holders change its FrequencyBoundaryInfo objects in place
 * through keypad and input dialogs. On save, checkEditInfo compares the list with a fresh read of
 * the file, and FrequencyBoundaryManager writes it back under the old or renamed name. The file
 * name and list are then pushed as SET_PARM values, and a menu reload and a list update are
 * requested. While the dialog is resumed it listens for an update action that clears the row
 * highlight.
 */
package com.alvivo.csa_v1.dialog.spectrum

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.example.libprotocolmsg.publicvo.CustomKeypadInfo
import com.example.libprotocolmsg.publicvo.FrequencyBoundaryInfo
import com.google.common.collect.Lists
import com.alvivo.R
import com.alvivo.csa_v1.AndroidUtils
import com.alvivo.csa_v1.AppController_CSA.INSTANCE as AppController_CSA
import com.alvivo.csa_v1.ini.FrequencyBoundaryManager
import com.alvivo.databinding.DlgFrequencyBoundaryTableEditBinding
import com.alvivo.databinding.DlgFrequencyBoundaryTableEditItemBinding
import com.alvivo.features.FeatureCSA.N_PARAMETER_FREQ_BOUNDARY_PATH
import com.alvivo.features.ParameterDefineSettingCSA
import com.alvivo.lib.R.string as Rstring
import com.alvivo.lib.app.MeasurementType
import com.alvivo.lib.contents.R.drawable as Rdrawable
import com.alvivo.lib.dialog.AbsDialogFragment
import com.alvivo.lib.event_processor.action_based.ActionType_F.E_ProtocolActionType as ProtocolActionType
import com.alvivo.lib.event_processor.action_based.Action_F
import com.alvivo.lib.event_processor.action_based.Store_F
import com.alvivo.lib.event_processor.action_based.reducer.IDataStore
import com.alvivo.lib.util.Device
import java.io.File
import java.io.FileReader
import org.ini4j.Ini
import rx.functions.Action1

/**
 * Gets its open parameters from the shared Store_F in onCreateView, and registers with that store
 * as a view only between onResume and onStop.
 */
class FrequencyBoundaryTableEditFragment : AbsDialogFragment(), Store_F.IView_F {
    private lateinit var binding: DlgFrequencyBoundaryTableEditBinding
    private lateinit var dataStore: Store_F

    /**
     * True when opened to build a new table: no file is read, one blank row is shown, and
     * checkEditInfo always reports a change.
     */
    private var isCreate = false
    /**
     * Read-only mode: rows and name cannot be edited, no add row is shown, and Save becomes Apply,
     * which writes no file.
     */
    private var isEditBlock = false

    /**
     * fileName is the file the table was loaded from. editFileName is the name it will be saved
     * under. When they differ, saving writes a new file and deletes the old one.
     */
    private var fileName = "None"
    private var editFileName = "None"

    /**
     * Both center frequency and bandwidth keypads are limited to this same measurement range.
     */
    private val freqMin = ParameterDefineSettingCSA.getMeasFreqRangeMin()
    private val freqMax = ParameterDefineSettingCSA.getMeasFreqRangeMax()

    /**
     * Row to highlight in full and scroll to on open, or -1 for none. CustomAdapter's init reads
     * it, so it must be set before the adapter is built.
     */
    private var focusItemIdx = -1

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        fragmentDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        fragmentDialog.setCanceledOnTouchOutside(false)
        fragmentDialog.window!!.setBackgroundDrawableResource(R.color.transparent)
        dataStore = AppController_CSA.GetDataStore() as Store_F
        binding = DataBindingUtil.inflate(inflater, R.layout.dlg_frequency_boundary_table_edit, container, false)

        // Expected layout: [0] Boolean isCreate, [1] String file name, and an optional [2] Int
        // focus row. A missing entry or a wrong type throws during the cast.
        val data = dataStore.GetData("DIALOG:FREQUENCY_BOUNDARY_TABLE_EDIT:PARAMETER") as List<*>
        isCreate = data[0] as Boolean
        fileName = data[1] as String
        focusItemIdx = if (2 < data.size) data[2] as Int else -1

        // Only this exact file name turns on read-only mode.
        isEditBlock = fileName == "korea_operator(FB).ini"
        editFileName = fileName

        // initView reads isCreate, fileName and focusItemIdx, so it has to run after they are set
        // above.
        initView()
        return binding.root
    }

    private fun initView() {
        // When checkEditInfo reports changes, a confirm alert is shown whose first action
        // dismisses the dialog. The null second action leaves the dialog open on Cancel.
        binding.btnExit.setOnClickListener {
            if (checkEditInfo()) {
                AppController_CSA.Act(
                    ProtocolActionType.UI_ACTION, "TOAST:ALERT:SHOW",
                    Lists.newArrayList(
                        AppController_CSA.GetContext().resources.getString(Rstring.edit_cancel),
                        AppController_CSA.GetContext().resources.getString(Rstring.msg_edit_cancel),
                        arrayOf(AppController_CSA.GetContext().resources.getString(R.string.ok), AppController_CSA.GetContext().resources.getString(R.string.cancel)),
                        Lists.newArrayList(
                            Action1<IDataStore> {
                                fragmentDialog.dismiss()
                            }, null
                        )
                    ),
                    true
                )
            } else {
                fragmentDialog.dismiss()
            }

        }

        binding.tvFileName.text = fileName
        // In read-only mode a tap only shows a toast. Otherwise the rename dialog runs and
        // editFileName changes, but nothing on disk changes until Save.
        binding.tvFileName.setOnClickListener {
            if (isEditBlock) {
                AppController_CSA.Act(
                    ProtocolActionType.UI_ACTION, "TOAST:BASIC:SHOW",
                    fragmentActivity.getString(Rstring.msg_cannot_be_modified),
                    true
                )
            } else {
                // The extension is cut off by length, so "band.ini" is offered as "band", and an
                // entry "band2" is stored back as "band2.ini". A name shorter than the extension
                // makes substring throw.
                val  ext = ".ini"
                AppController_CSA.Act(
                    ProtocolActionType.UI_ACTION, "DIALOG:COMMON_EDIT_TEXT",
                    mutableListOf("Rename",
                        editFileName.substring(0, editFileName.length - ext.length),
                        Action1<String> { s ->
                            editFileName = s + ext
                            fragmentActivity.runOnUiThread{
                                binding.tvFileName.text = editFileName
                            }
                        }),
                    true
                )
            }

        }

        AndroidUtils.setCommonRecycleViewNoneDividerLine(binding.rvFBInfoList, fragmentActivity)
        // Create mode starts with a single blank row whose idx is 0. Edit mode parses the file
        // from the parameter folder, where use closes the reader. toMutableList lets rows be added
        // and removed.
        binding.rvFBInfoList.adapter = if (isCreate) {
            val fbInfoCloneList = Lists.newArrayList<FrequencyBoundaryInfo>()
            fbInfoCloneList.add(FrequencyBoundaryInfo(0, false, null, null, null, false))
            CustomAdapter(fbInfoCloneList)
        } else {
            CustomAdapter(
                FrequencyBoundaryManager.load(
                    FileReader(
                        File(
                            N_PARAMETER_FREQ_BOUNDARY_PATH + "/" + fileName
                        )
                    ).use { Ini(it) }
                ).toMutableList()
            )
        }

        // Row 0 needs no scroll. post waits until the list has laid out, so itemCount is known.
        // The offset brings a few rows below the focus into view. On a phone, focus 5 with 10
        // items scrolls to 7; focus 9 with 11 items clamps to 10.
        if(focusItemIdx > 0){
            binding.rvFBInfoList.post{
                val scrollItemOffset = if(Device.isTabletDevice(fragmentActivity)) 3 else 2
                val itemCount = (binding.rvFBInfoList.adapter as CustomAdapter).itemCount
                if(focusItemIdx + scrollItemOffset < itemCount){
                    binding.rvFBInfoList.scrollToPosition(focusItemIdx + scrollItemOffset)
                }else{
                    binding.rvFBInfoList.scrollToPosition(itemCount - 1)
                }
            }
        }

        // Cancel goes through the same change check and confirm flow as Exit.
        binding.btnCancel.setOnClickListener({
            binding.btnExit.performClick()
        })

        binding.btnSave.text = if (isEditBlock) {
            fragmentActivity.getString(com.alvivo.lib.contents.R.string.apply)
        } else {
            fragmentActivity.getString(R.string.save)
        }

        binding.btnSave.setOnClickListener({
            // Read-only or unchanged tables skip the confirm alert and any file write. The current
            // name and list are still pushed as parameters, and the dialog closes.
            if (isEditBlock || !checkEditInfo()) {
                val fbInfoList = (binding.rvFBInfoList.adapter as CustomAdapter).fbInfoList
                val measStr = MeasurementType.GetMeasString(AppController_CSA.getMeasureType())
                AppController_CSA.ActInit(
                    ProtocolActionType.SET_PARM,
                    "SP:${measStr}:FREQ_BOUNDARY:FILE_NAME",
                    editFileName,
                    true
                )
                AppController_CSA.ActInit(ProtocolActionType.SET_PARM, "SP:${measStr}:FREQ_BOUNDARY:INFO_LIST", fbInfoList, true)
                AppController_CSA.Act(ProtocolActionType.UI_ACTION, "MENU:RELOAD", null, true)
                AppController_CSA.Act(ProtocolActionType.UPDATE_VIEW, "FREQUENCY_BOUNDARY_TABLE_LIST_UPDATE", true, true)
                AppController_CSA.Act(ProtocolActionType.UI_ACTION, "TOAST:BASIC:SHOW", "Apply Complete", true)

                fragmentDialog.dismiss()
                return@setOnClickListener
            }
            // Changed tables are written only after the user confirms. Cancel does nothing and
            // keeps the dialog open.
            AppController_CSA.Act(
                ProtocolActionType.UI_ACTION, "TOAST:ALERT:SHOW",
                Lists.newArrayList(
                    AppController_CSA.GetContext().resources.getString(Rstring.setting_save),
                    AppController_CSA.GetContext().resources.getString(Rstring.msg_setting_save),
                    arrayOf(AppController_CSA.GetContext().resources.getString(R.string.ok), AppController_CSA.GetContext().resources.getString(R.string.cancel)),
                    Lists.newArrayList(
                        Action1<IDataStore> {
                            // Reads the list at confirm time, so edits made while the alert was up
                            // are included.
                            val fbInfoList = (binding.rvFBInfoList.adapter as CustomAdapter).fbInfoList
                            // 덮어쓰기
                            if (fileName == editFileName) {
                                FrequencyBoundaryManager.save(
                                    N_PARAMETER_FREQ_BOUNDARY_PATH + "/" + fileName,
                                    fbInfoList
                                )
                            }
                            // 새 파일로 저장
                            else {
                                // If the target name already exists, nothing is written or deleted
                                // and the dialog stays open.
                                if (File(N_PARAMETER_FREQ_BOUNDARY_PATH + "/" + editFileName).exists()) {
                                    AppController_CSA.Act(
                                        ProtocolActionType.UI_ACTION,
                                        "TOAST:BASIC:SHOW",
                                        fragmentActivity.getString(R.string.msg_duplicate_name),
                                        true
                                    )
                                    return@Action1
                                }
                                // Deleting the old file before writing the new one turns the
                                // rename into a move, so only one copy remains.
                                File(N_PARAMETER_FREQ_BOUNDARY_PATH + "/" + fileName).delete()
                                FrequencyBoundaryManager.save(
                                    N_PARAMETER_FREQ_BOUNDARY_PATH + "/" + editFileName,
                                    fbInfoList
                                )
                            }

                            // After the file is written, the same parameter push and refresh
                            // sequence as the Apply path runs.
                            val measStr = MeasurementType.GetMeasString(AppController_CSA.getMeasureType())
                            AppController_CSA.ActInit(
                                ProtocolActionType.SET_PARM,
                                "SP:${measStr}:FREQ_BOUNDARY:FILE_NAME",
                                editFileName,
                                true
                            )
                            AppController_CSA.ActInit(
                                ProtocolActionType.SET_PARM,
                                "SP:${measStr}:FREQ_BOUNDARY:INFO_LIST",
                                fbInfoList,
                                true
                            )
                            AppController_CSA.Act(ProtocolActionType.UI_ACTION, "MENU:RELOAD", null, true)
                            AppController_CSA.Act(
                                ProtocolActionType.UPDATE_VIEW,
                                "FREQUENCY_BOUNDARY_TABLE_LIST_UPDATE",
                                true,
                                true
                            )
                            AppController_CSA.Act(
                                ProtocolActionType.UI_ACTION,
                                "TOAST:BASIC:SHOW",
                                "Save & Apply Complete",
                                true
                            )

                            fragmentDialog.dismiss()
                        }, null
                    )
                ),
                true
            )
        })
    }

    /**
     * Returns true when saving would change something. The file is re-read on each call because
     * holders change the list objects in place, so the start-up list cannot serve as the
     * reference. A rename alone counts as a change, as does a different row count or a differing
     * field in any row at the same index.
     */
    private fun checkEditInfo(): Boolean {
        if(isCreate){
            return true
        }
        val fileFreqBoundaryInfo = FrequencyBoundaryManager.load(
            FileReader(
                File(
                    N_PARAMETER_FREQ_BOUNDARY_PATH + "/" + fileName
                )
            ).use { Ini(it) }
        )
        val editFreqBoundaryInfo = (binding.rvFBInfoList.adapter as CustomAdapter).fbInfoList
        if (fileName != editFileName) {
            return true
        }
        if (fileFreqBoundaryInfo.size != editFreqBoundaryInfo.size) {
            return true
        }
        editFreqBoundaryInfo.forEachIndexed { idx, fbInfo ->
            val refFBInfo = fileFreqBoundaryInfo[idx]
            if (fbInfo.idx != refFBInfo.idx
                || fbInfo.isEnabled != refFBInfo.isEnabled
                || fbInfo.name != refFBInfo.name
                || fbInfo.centerFreq != refFBInfo.centerFreq
                || fbInfo.bandWidth != refFBInfo.bandWidth
            ) {
                return true
            }
        }
        return false
    }

    /**
     * Paired with onStop, so store updates reach this dialog only while it is visible.
     */
    override fun onResume() {
        super.onResume()
        init_registerToDataStore()
    }

    /**
     * Clearing the highlight rebinds every row, which also shows values that other dialogs changed
     * in place.
     */
    private fun updateTable() {
        val adapter = binding.rvFBInfoList.adapter as CustomAdapter
        adapter.updateFBInfo()
    }

    override fun onStop() {
        super.onStop()
        dataStore.unRegisterView(this)
    }

    override fun onClick(v: View?) {
        TODO("Not yet implemented")
    }

    /**
     * Left empty: the store is fetched in onCreateView instead.
     */
    override fun setDataStore(dataStore: Store_F?) {
    }

    override fun init_registerToDataStore() {
        dataStore.registerView(this, "FREQUENCY_BOUNDARY_TABLE_EDIT_UPDATE")
    }

    /**
     * Other actions delivered by the store are ignored. The rebind is posted to the UI thread.
     */
    override fun reloadToTarget(action: Action_F, newDispData: Any) {
        if (action.type == "FREQUENCY_BOUNDARY_TABLE_EDIT_UPDATE")
            fragmentActivity.runOnUiThread{
                updateTable()
            }
    }

    override fun reload() {

    }
    
    /**
     * Owns the table list that saving reads. Item count is the list size plus one add-button row,
     * except in read-only mode.
     */
    inner class CustomAdapter(var fbInfoList: MutableList<FrequencyBoundaryInfo>) : RecyclerView.Adapter<CustomAdapterHolder>() {
        private lateinit var bindingItem: DlgFrequencyBoundaryTableEditItemBinding
        // (row position, field index) of the highlighted field
        private var focusMatrix : Pair<Int, Int> = -1 to -1

        /**
         * Field index 3 matches itemALL in the holder, so the row opened with focus is highlighted
         * across all three fields.
         */
        init {
            if(focusItemIdx != -1) {
                focusMatrix = focusItemIdx to 3
            }
        }

        /**
         * Every holder gets its own item binding. The bindingItem field only keeps the last one
         * created.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CustomAdapterHolder {
            bindingItem = DlgFrequencyBoundaryTableEditItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return CustomAdapterHolder(bindingItem)
        }

        /**
         * The position past the end of the list is the add-button row. Its button appends a blank
         * row numbered by the current size, so a 3-row table gains idx 3, shown as "4".
         */
        override fun onBindViewHolder(holder: CustomAdapterHolder, position: Int) {
            if(position < fbInfoList.size){
                holder.updateHolder(position, fbInfoList[position], focusMatrix, ::setFocusButton, ::clearFocusButton)
            }else{
                holder.updateHolder(true) {
                    fbInfoList.add(FrequencyBoundaryInfo(fbInfoList.size, false, null, null, null, false))
                    notifyDataSetChanged()
                }
            }
        }

        override fun getItemCount(): Int {
            return if(isEditBlock) fbInfoList.size
            else fbInfoList.size + 1
        }

        /**
         * Called on the update action. It clears the highlight and rebinds all rows.
         */
        fun updateFBInfo(){
            clearFocusButton()
        }

        /**
         * A full rebind is needed so that the row highlighted before also loses its highlight.
         */
        private fun setFocusButton(idx: Int, itemNum: Int){
            focusMatrix = idx to itemNum
            notifyDataSetChanged()
        }

        private fun clearFocusButton(){
            focusMatrix = -1 to -1
            notifyDataSetChanged()
        }
    }

    /**
     * The field numbers below are the values compared with focusMatrix.second: 0 name, 1 center
     * frequency, 2 bandwidth, 3 whole row.
     */
    inner class CustomAdapterHolder(val bindingItem: DlgFrequencyBoundaryTableEditItemBinding): RecyclerView.ViewHolder(bindingItem.root){
        private var itemNumEtFieldName = 0
        private val itemNumTvCenterFreq = 1
        private val itemNumTvBandWidth = 2
        private val itemALL = 3

        /**
         * Switches a recycled view between the add button and a data row. In row mode the remove
         * button first gets a read-only toast, and the data-row overload then sets its own remove
         * listener.
         */
        fun updateHolder(isAddButtonItem: Boolean, addAction: () -> Unit){
            if(isAddButtonItem){
                bindingItem.lyItem.visibility = View.GONE
                bindingItem.btnAddItem.visibility = View.VISIBLE
                bindingItem.btnAddItem.setOnClickListener({
                    addAction()
                })
            }else{
                bindingItem.lyItem.visibility = View.VISIBLE
                bindingItem.btnItemRemove.setOnClickListener {
                    AppController_CSA.Act(
                        ProtocolActionType.UI_ACTION, "TOAST:BASIC:SHOW",
                        fragmentActivity.getString(Rstring.msg_cannot_be_modified),
                        true
                    )
                }
                bindingItem.btnAddItem.visibility = View.GONE
            }
        }

        /**
         * Binds one data row. It resets the view to row mode, styles it and sets listeners for the
         * current mode, applies the highlight, fills the texts, and wires the remove button.
         */
        fun updateHolder(position: Int, fbInfo: FrequencyBoundaryInfo, focusMatrix: Pair<Int, Int>, focusAction: (Int, Int) -> Unit, focusClearAction: () -> Unit){
            updateHolder(false) {}

            // Every field in a read-only row only shows the cannot-modify toast.
            if(isEditBlock) {
                bindingItem.tvFieldName.setTextColor(Color.WHITE)
                bindingItem.tvCenterFreq.setTextColor(Color.WHITE)
                bindingItem.tvBandWidth.setTextColor(Color.WHITE)
                bindingItem.tvFieldName.setBackgroundResource(Rdrawable.common_dlg_edit_text_default)
                bindingItem.tvCenterFreq.setBackgroundResource(Rdrawable.common_dlg_edit_text_default)
                bindingItem.tvBandWidth.setBackgroundResource(Rdrawable.common_dlg_edit_text_default)
                bindingItem.tvFieldName.setOnClickListener {
                    AppController_CSA.Act(
                        ProtocolActionType.UI_ACTION, "TOAST:BASIC:SHOW",
                        fragmentActivity.getString(Rstring.msg_cannot_be_modified),
                        true
                    )
                }
                bindingItem.tvCenterFreq.setOnClickListener {
                    AppController_CSA.Act(
                        ProtocolActionType.UI_ACTION, "TOAST:BASIC:SHOW",
                        fragmentActivity.getString(Rstring.msg_cannot_be_modified),
                        true
                    )
                }
                bindingItem.tvBandWidth.setOnClickListener {
                    AppController_CSA.Act(
                        ProtocolActionType.UI_ACTION, "TOAST:BASIC:SHOW",
                        fragmentActivity.getString(Rstring.msg_cannot_be_modified),
                        true
                    )
                }
                bindingItem.tvDetectionExclusion.setOnClickListener {
                    AppController_CSA.Act(
                        ProtocolActionType.UI_ACTION, "TOAST:BASIC:SHOW",
                        fragmentActivity.getString(Rstring.msg_cannot_be_modified),
                        true
                    )
                }
            } else {
                // Disabled rows are only drawn gray. Their fields keep the same edit listeners as
                // enabled rows.
                if(fbInfo.isEnabled){
                    bindingItem.tvFieldName.setTextColor(Color.WHITE)
                    bindingItem.tvCenterFreq.setTextColor(Color.WHITE)
                    bindingItem.tvBandWidth.setTextColor(Color.WHITE)
                    bindingItem.tvFieldName.setBackgroundResource(Rdrawable.common_dlg_edit_text_default)
                    bindingItem.tvCenterFreq.setBackgroundResource(Rdrawable.common_dlg_edit_text_default)
                    bindingItem.tvBandWidth.setBackgroundResource(Rdrawable.common_dlg_edit_text_default)
                }else{
                    bindingItem.tvFieldName.setTextColor(Color.GRAY)
                    bindingItem.tvCenterFreq.setTextColor(Color.GRAY)
                    bindingItem.tvBandWidth.setTextColor(Color.GRAY)
                    bindingItem.tvFieldName.setBackgroundResource(Rdrawable.common_dlg_edit_text_disabled)
                    bindingItem.tvCenterFreq.setBackgroundResource(Rdrawable.common_dlg_edit_text_disabled)
                    bindingItem.tvBandWidth.setBackgroundResource(Rdrawable.common_dlg_edit_text_disabled)
                }
                // The name dialog is handed this row's FrequencyBoundaryInfo object, not a copy
                // made here.
                bindingItem.tvFieldName.setOnClickListener({
                    focusAction(position, itemNumEtFieldName)
                    AppController_CSA.Act(ProtocolActionType.UI_ACTION, "DIALOG:FREQUENCY_BOUNDARY_TABLE_EDIT_INPUT_NAME", fbInfo, true)
                })
                bindingItem.tvCenterFreq.setOnClickListener({
                    focusAction(position, itemNumTvCenterFreq)
                    // The keypad opens at "0" when the value is null. Its result is stored with
                    // toLong, which drops any fraction. Closing the keypad clears the highlight,
                    // and the rebind that follows shows the new value.
                    var keypadInfo = CustomKeypadInfo(
                        "Center Freq.",
                        if (fbInfo.centerFreq == null) "0" else fbInfo.centerFreq.toString(),
                        freqMin.toDouble() to freqMax.toDouble(),
                        CustomKeypadInfo.ValueUnitType.HZ,
                        { value -> fbInfo.centerFreq = value.toLong() })

                    keypadInfo.setDismissAction { focusClearAction() }
                    AppController_CSA.Act(ProtocolActionType.UI_ACTION, "DIALOG:CUSTOM_KEYPAD", keypadInfo, true)
                })
                bindingItem.tvBandWidth.setOnClickListener({
                    focusAction(position, itemNumTvBandWidth)
                    var keypadInfo = CustomKeypadInfo(
                        "Band Width",
                        if (fbInfo.bandWidth == null) "0" else fbInfo.bandWidth.toString(),
                        freqMin.toDouble() to freqMax.toDouble(),
                        CustomKeypadInfo.ValueUnitType.HZ,
                        { value -> fbInfo.bandWidth = value.toLong() })

                    keypadInfo.setDismissAction { focusClearAction() }
                    AppController_CSA.Act(ProtocolActionType.UI_ACTION, "DIALOG:CUSTOM_KEYPAD", keypadInfo, true)
                })

                // Flips the flag on the row object and repaints only this button, without a
                // rebind.
                bindingItem.tvDetectionExclusion.setOnClickListener {
                        fbInfo.isDetectionExclusion = !fbInfo.isDetectionExclusion
                        setDetectionButton(fbInfo.isDetectionExclusion)
                }
            }

            // Runs after the mode colors, so the selected background overrides them. With
            // focusMatrix at -1 to -1, no row matches.
            when(position){
                focusMatrix.first -> {
                    when(focusMatrix.second){
                        itemNumEtFieldName -> bindingItem.tvFieldName.setBackgroundResource(Rdrawable.common_dlg_edit_text_selected)
                        itemNumTvCenterFreq -> bindingItem.tvCenterFreq.setBackgroundResource(Rdrawable.common_dlg_edit_text_selected)
                        itemNumTvBandWidth -> bindingItem.tvBandWidth.setBackgroundResource(Rdrawable.common_dlg_edit_text_selected)
                        itemALL -> {
                            bindingItem.tvFieldName.setBackgroundResource(Rdrawable.common_dlg_edit_text_selected)
                            bindingItem.tvCenterFreq.setBackgroundResource(Rdrawable.common_dlg_edit_text_selected)
                            bindingItem.tvBandWidth.setBackgroundResource(Rdrawable.common_dlg_edit_text_selected)
                        }
                    }

                }
            }

            // idx is zero-based, so the first row shows "1".
            bindingItem.tvNum.text = (fbInfo.idx + 1).toString()
            if (fbInfo.name == null) {
                bindingItem.tvFieldName.text = ""
            } else {
                bindingItem.tvFieldName.text = fbInfo.name
            }

            if(fbInfo.centerFreq == null){
                bindingItem.tvCenterFreq.text = ""
                bindingItem.tvCenterFreqUnit.text = "Hz"
            }else{
                // The formatted string is split on spaces: the first part is the number and the
                // second the unit label. A string without a space makes index 1 out of range and
                // throws.
                val centerFreq = fbInfo.centerFreq!!
                val centerFreqStr = ParameterDefineSettingCSA.getHzStringEx(centerFreq, false)
                val tempStrArray: Array<String?>? = centerFreqStr.split(" ").toTypedArray()

                val value: String? = tempStrArray!![0]
                val unit: String? = tempStrArray[1]
                bindingItem.tvCenterFreq.text = value
                bindingItem.tvCenterFreqUnit.text = unit
            }

            if(fbInfo.bandWidth == null){
                bindingItem.tvBandWidth.text = ""
                bindingItem.tvBandWidthUnit.text = "Hz"
            }else{
                val bandWidth = fbInfo.bandWidth!!
                val bandWidthStr = ParameterDefineSettingCSA.getHzStringEx(bandWidth, false)
                val tempStrArray: Array<String?>? = bandWidthStr.split(" ").toTypedArray()

                val value: String? = tempStrArray!![0]
                val unit: String? = tempStrArray[1]
                bindingItem.tvBandWidth.text = value
                bindingItem.tvBandWidthUnit.text = unit
            }

            setDetectionButton(fbInfo.isDetectionExclusion)

            // When the user confirms, the row at the bound position is removed and the remaining
            // rows are renumbered from 0. For example, removing the middle of idx 0,1,2 leaves
            // 0,1. The full rebind then refreshes every holder's stored position.
            bindingItem.btnItemRemove.setOnClickListener({
                val itemName = if (fbInfo.name == null) "" else fbInfo.name
                val msg = String.format(AppController_CSA.GetContext().resources.getString(Rstring.msg_delete_field_format), itemName)
                AppController_CSA.Act(
                    ProtocolActionType.UI_ACTION, "TOAST:ALERT:SHOW",
                    Lists.newArrayList(
                        AppController_CSA.GetContext().resources.getString(Rstring.table_edit_save),
                        msg,
                        arrayOf(AppController_CSA.GetContext().resources.getString(R.string.ok), AppController_CSA.GetContext().resources.getString(R.string.cancel)),
                        Lists.newArrayList(
                            Action1<IDataStore>({
                                val currentSetFBInfo = (binding.rvFBInfoList.adapter as CustomAdapter).fbInfoList
                                currentSetFBInfo.removeAt(position)

                                var idx = 0
                                for (fbInfo in currentSetFBInfo) {
                                    fbInfo.idx = idx++
                                }
                                fragmentActivity.runOnUiThread{
                                    binding.rvFBInfoList.adapter?.notifyDataSetChanged()
                                }
                            }),
                            null
                        )
                    ),
                    true
                )
            })
        }

        /**
         * Only the label and color change here. The caller keeps the flag on the row object.
         */
        fun setDetectionButton(isDetectionExclusion : Boolean) {
            if (isDetectionExclusion) {
                bindingItem.tvDetectionExclusion.text = "Enabled"
                bindingItem.tvDetectionExclusion.setTextColor(Color.parseColor("#00B0F0"))
            } else {
                bindingItem.tvDetectionExclusion.text = "Disabled"
                bindingItem.tvDetectionExclusion.setTextColor(Color.WHITE)
            }
        }
    }

}

/*
 * Shows the files found in the private 5G result folder as a checkable list that can be sorted by
 * name or date, and deletes the checked entries after the user confirms in an alert. Each rebuild
 * reads the folder with updateResultFileList, sets a fresh CustomAdapter and sorts it. Check state
 * lives on each ResultFileInfo, so rows keep their state when rebound, and updateButtonState turns
 * the count of checked rows into enabled buttons. A rebuild happens on every onResume and whenever
 * the data store delivers the action "PRIVATE5G:UPDATE_RESULT_FILE_LIST".
 */
package com.alvivo.csa_v1.dialog.private5g

import android.graphics.Color
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import com.google.common.collect.Lists
import com.alvivo.R
import com.alvivo.csa_v1.AndroidUtils
import com.alvivo.csa_v1.AppController_CSA.INSTANCE as AppController_CSA
import com.alvivo.csa_v1.service.private5g_station_test.Private5gService
import com.alvivo.databinding.DlgPrivate5gResultFileListBinding
import com.alvivo.databinding.DlgPrivate5gResultFileListItemBinding
import com.alvivo.features.FeatureCSA
import com.alvivo.lib.dialog.AbsDialogFragment
import com.alvivo.lib.event_processor.action_based.ActionType_F
import com.alvivo.lib.event_processor.action_based.Action_F
import com.alvivo.lib.event_processor.action_based.Store_F
import com.alvivo.lib.event_processor.action_based.reducer.IDataStore

import java.io.File
import java.io.Serializable
import java.text.SimpleDateFormat
import java.util.Date

import rx.functions.Action1

class Private5gResultFileListFragment : AbsDialogFragment(), Store_F.IView_F {

    private lateinit var binding: DlgPrivate5gResultFileListBinding
    private lateinit var dataStore: IDataStore

    /**
     * Stays empty until onCreateView fills it, so updateResultFileList must not run before the
     * view is created.
     */
    private var targetPath = ""


    private val coroutineScopeMain = kotlinx.coroutines.CoroutineScope(kotlinx.coroutines.Dispatchers.Main)
    private val coroutineScopeDefault = kotlinx.coroutines.CoroutineScope(kotlinx.coroutines.Dispatchers.Default)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        fragmentDialog.window?.setBackgroundDrawableResource(R.color.transparent)
        fragmentDialog.setCanceledOnTouchOutside(false)// Touch 안받게 함
        binding = DataBindingUtil.inflate(inflater, R.layout.dlg_private5g_result_file_list, container, false)

        targetPath = FeatureCSA.N_DATA_PRIVATE5G_RESULT_PATH
        binding.internalStoragePathView.setInternalStoragePathView(targetPath)

        binding.internalStoragePathView.setPathClickListener {
            AppController_CSA.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "DIALOG:FILE_MANAGER:SHOW", it, true)
        }

        // Relies on updateResultFileList having set a CustomAdapter. Every row takes the box's new
        // state, and the buttons are then refreshed.
        binding.cbAll.setOnClickListener {
            (binding.rvTestResultFileList.adapter as CustomAdapter).setAllCheck((it as CheckBox).isChecked)
        }

        binding.tvTitleName.setOnClickListener {
            // The tag is true while this column is shown ascending, so a click flips it to
            // descending. A tag that is still null counts as descending, so that click sorts
            // ascending.
            val isDes = (it.tag as? Boolean) ?: false
            if (isDes) {
                setTableSortType(SortStandard.FileNameDescendingOrder)
            } else {
                setTableSortType(SortStandard.FileNameAscendingOrder)
            }
        }

        binding.tvTitleDate.setOnClickListener {
            val isDes = (it.tag as? Boolean) ?: false
            if (isDes) {
                setTableSortType(SortStandard.DateDescendingOrder)
            } else {
                setTableSortType(SortStandard.DateAscendingOrder)
            }
        }


        AndroidUtils.setCommonRecycleView(binding.rvTestResultFileList, fragmentActivity)

        /** 하단 고정버튼 관련 처리 */
        binding.btnExit.setOnClickListener {
            fragmentDialog.dismiss()
        }

        // btnCancel is reused as the delete button. btnOk is hidden further down, but
        // updateButtonState still sets its enabled state.
        binding.lyCommonButton.btnAdvanced1.visibility = View.GONE
        binding.lyCommonButton.btnCancel.text = fragmentActivity.getString(R.string.delete)
        binding.lyCommonButton.btnCancel.setOnClickListener {
            // The alert gets a title, a message, two button labels and a list of callbacks. The
            // callback list holds the delete action first and null second, in the same order as
            // the button labels.
            AppController_CSA.Act(
                ActionType_F.E_ProtocolActionType.UI_ACTION, "TOAST:ALERT:SHOW", Lists.newArrayList<Serializable>(
                    AppController_CSA.GetContext().resources.getString(R.string.alter_title_sys_delete),
                    AppController_CSA.GetContext().resources.getString(R.string.alter_comment_sys_delete),
                    arrayOf(
                        AppController_CSA.GetContext().resources.getString(R.string.ok),
                        AppController_CSA.GetContext().resources.getString(R.string.cancel)
                    ),
                    Lists.newArrayList(Action1 { _: IDataStore ->
                        val fileInfos = (binding.rvTestResultFileList.adapter as CustomAdapter).getCheckFileInfos()
                        // Every checked entry is deleted through its full path. The rebuild that
                        // follows drops the deleted entries and clears the select-all box.
                        for (info in fileInfos) {
                            AndroidUtils.deleteDirPath(info.fullPath)
                        }
                        updateResultFileList()
                        AppController_CSA.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "TOAST:BASIC:SHOW", "Delete Complete", true)
                    }, null)
                ), true
            )
        }

        binding.lyCommonButton.btnOk.text = fragmentActivity.getString(R.string.load)
        binding.lyCommonButton.btnOk.visibility = View.GONE

        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // setDataStore must have run before this, because dataStore is lateinit.
        init_registerToDataStore()

        updateResultFileList()
    }

    override fun onStop() {
        super.onStop()
    }

    override fun onClick(v: View) {
        when (v.id) {

        }
    }

    private enum class SortStandard {
        DateDescendingOrder,
        DateAscendingOrder,
        FileNameDescendingOrder,
        FileNameAscendingOrder
    }
    /**
     * Sorts the adapter first, then rewrites both header labels. The chosen header becomes its
     * label plus a two-character arrow, with the arrow in cyan. The other header keeps its current
     * text, and its last two characters, which are its old arrow, are painted gray.
     */
    private fun setTableSortType(standard: SortStandard) {
        (binding.rvTestResultFileList.adapter as CustomAdapter).rearrangeData(standard)

        val appendStrDescend = " ▼"
        val appendStrAscend = " ▲"

        val targetTv: TextView?
        val targetStr: String
        val targetAppendStr: String

        when(standard){
            SortStandard.DateDescendingOrder -> {
                targetTv = binding.tvTitleDate
                targetStr = fragmentActivity.resources.getString(com.alvivo.lib.contents.R.string.date_time)
                targetAppendStr = appendStrDescend
            }
            SortStandard.DateAscendingOrder -> {
                targetTv = binding.tvTitleDate
                targetStr = fragmentActivity.resources.getString(com.alvivo.lib.contents.R.string.date_time)
                targetAppendStr = appendStrAscend
            }
            SortStandard.FileNameDescendingOrder -> {
                targetTv = binding.tvTitleName
                targetStr = fragmentActivity.resources.getString(R.string.name)
                targetAppendStr = appendStrDescend
            }
            SortStandard.FileNameAscendingOrder -> {
                targetTv = binding.tvTitleName
                targetStr = fragmentActivity.resources.getString(R.string.name)
                targetAppendStr = appendStrAscend
            }
        }

        // Matches the length of " ▼" and " ▲", so only the arrow of the inactive header is grayed.
        val updateIndex = 2


        arrayOf(binding.tvTitleName, binding.tvTitleDate).forEach {
            if(it == targetTv){
                val stringBuilder = SpannableStringBuilder(targetStr + targetAppendStr)
                stringBuilder.setSpan(
                    ForegroundColorSpan(Color.CYAN),
                    targetStr.length,
                    targetStr.length + targetAppendStr.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                it.text = stringBuilder
                // True only for ascending, which the click handlers read to choose the next
                // direction.
                it.tag = targetAppendStr == appendStrAscend
            }
            else{
                // Setting plain text drops the earlier cyan span before the gray one is applied.
                it.text = it.text.toString()
                val preStr = it.text.toString()
                val stringBuilder = SpannableStringBuilder(preStr)
                stringBuilder.setSpan(
                        ForegroundColorSpan(Color.GRAY),
                        preStr.length - updateIndex,
                        preStr.length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                it.text = stringBuilder
            }
        }

    }

    /**
     * Builds one entry per child of targetPath with no check set, and replaces the adapter, so any
     * earlier check state is dropped.
     */
    private fun updateResultFileList(){

        val fileInfos = ArrayList<ResultFileInfo>()

        // listFiles() returns null when targetPath is not a readable directory, which lists no
        // files.
        for(file in File(targetPath).listFiles() ?: arrayOf()){
            // lastModified() is in milliseconds, which Date takes directly.
            fileInfos.add(ResultFileInfo(file.absolutePath, file.name, Date(file.lastModified())))
        }

        binding.cbAll.isChecked = false
        binding.rvTestResultFileList.adapter = CustomAdapter(fileInfos)
        // This call gives the name header its arrow and tag before the date sort takes over. The
        // list sort keeps the earlier order of equal elements, so files with the same date stay in
        // name order. Afterwards the date header shows a cyan " ▲", the name header shows a gray "
        // ▲", and the first click on the name header sorts descending.
        setTableSortType(SortStandard.FileNameAscendingOrder)
        setTableSortType(SortStandard.DateAscendingOrder)

        updateButtonState()
    }

    /**
     * isChecked is declared outside the constructor, so it takes no part in equals, hashCode or
     * copy.
     */
    data class ResultFileInfo(
        val fullPath: String,
        val name: String,
        val saveDate: Date
    ) {
        var isChecked = false
    }

    private inner class CustomAdapterHolder(private val bindingItem: DlgPrivate5gResultFileListItemBinding) : RecyclerView.ViewHolder(bindingItem.root){

        /**
         * Sets the background, listeners and text again on each bind, because holders are reused
         * for other entries.
         */
        fun updateHolder(info: ResultFileInfo){

            bindingItem.root.setBackgroundResource(com.alvivo.lib.contents.R.drawable.common_dlg_list_selector)
            bindingItem.root.setOnClickListener {
                // Clicking a row, not its checkbox, hands that file's path to the service to load.
                Private5gService.loadResultScenarioFiles(info.fullPath)
            }

            bindingItem.cb.isChecked = info.isChecked
            bindingItem.cb.setOnClickListener {
                // Writes the new state to the entry so it survives rebinding, then recomputes
                // which buttons are enabled.
                info.isChecked = (it as CheckBox).isChecked
                updateButtonState()
            }

            // Formats with the device's default locale, for example "2024-03-05 14:07:09".
            bindingItem.tvDate.text = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(info.saveDate)
            bindingItem.tvName.text = info.name
        }
    }

    /**
     * Sorting and check changes act on fileInfos in place, and the methods that change it call
     * notifyDataSetChanged themselves.
     */
    private inner class CustomAdapter(private var fileInfos: MutableList<ResultFileInfo>): RecyclerView.Adapter<CustomAdapterHolder>(){

        /**
         * Holds only the most recently inflated row. Each holder keeps its own binding.
         */
        private lateinit var bindingItem: DlgPrivate5gResultFileListItemBinding

        fun getFileInfos(): MutableList<ResultFileInfo> = fileInfos

        fun setFileInfos(fileInfos: MutableList<ResultFileInfo>){
            this.fileInfos = fileInfos
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CustomAdapterHolder {
            bindingItem = DlgPrivate5gResultFileListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return CustomAdapterHolder(bindingItem)
        }

        override fun getItemCount(): Int = fileInfos.size

        override fun onBindViewHolder(holder: CustomAdapterHolder, position: Int) {
            holder.updateHolder(fileInfos[position])
        }

        fun getCheckCount(): Int{
            var cnt = 0
            for(info in fileInfos){
                if(info.isChecked){
                    cnt++
                }
            }
            return cnt
        }

        fun getCheckFileInfos(): List<ResultFileInfo>{
            return fileInfos.filter { it.isChecked }
        }

        /**
         * Every row is redrawn so that visible checkboxes show the new state.
         */
        fun setAllCheck(isChecked: Boolean){
            for(info in fileInfos){
                info.isChecked = isChecked
            }

            notifyDataSetChanged()
            updateButtonState()
        }

        fun rearrangeData(sortStandard: SortStandard){
            // Descending orders swap the operands instead of negating the result. Names use
            // String.compareTo, which is case-sensitive, so "B" sorts before "a".
            fileInfos.sortWith { o1, o2 ->
                when (sortStandard) {
                    SortStandard.DateDescendingOrder -> {
                        o2.saveDate.compareTo(o1.saveDate)
                    }
                    SortStandard.DateAscendingOrder -> {
                        o1.saveDate.compareTo(o2.saveDate)
                    }
                    SortStandard.FileNameDescendingOrder -> {
                        o2.name.compareTo(o1.name)
                    }
                    SortStandard.FileNameAscendingOrder -> {
                        o1.name.compareTo(o2.name)
                    }
                }
            }

            notifyDataSetChanged()
        }

    }

    /**
     * With 0 checked, all four buttons are disabled. With 1 checked, delete, btnAdvanced1 and
     * btnOk are enabled, and btnAdvanced2 is enabled only if "PRIVATE5G:ACCOUNT" is stored. With 2
     * or more checked, only delete and btnAdvanced1 are enabled.
     */
    private fun updateButtonState(){
        val checkItemCnt = (binding.rvTestResultFileList.adapter as CustomAdapter).getCheckCount()
        val hasAccount = AppController_CSA.GetDataStore().IsStoredData("PRIVATE5G:ACCOUNT")

        binding.lyCommonButton.btnAdvanced1.isEnabled = checkItemCnt > 0
        binding.lyCommonButton.btnAdvanced2.isEnabled = checkItemCnt == 1 && hasAccount
        binding.lyCommonButton.btnCancel.isEnabled = checkItemCnt > 0
        binding.lyCommonButton.btnOk.isEnabled = checkItemCnt == 1
    }

    override fun setDataStore(store_f: Store_F) {
        // The cast throws if the store given is not an IDataStore.
        this.dataStore = store_f as IDataStore
    }

    override fun init_registerToDataStore() {
        dataStore.registerView(this, "PRIVATE5G:UPDATE_RESULT_FILE_LIST")
    }

    override fun reload() { }

    /**
     * Only the registered update action rebuilds the list, and any other action type is ignored.
     */
    override fun reloadToTarget(action_f: Action_F, newDispData: Any?) {
        when (action_f.type) {
            "PRIVATE5G:UPDATE_RESULT_FILE_LIST" -> {
                updateResultFileList()
            }
        }
    }
}

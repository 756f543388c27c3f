/*
 * Shows a dialog that lists the entries of the EUM result directory, each with a checkbox, a name
 * and a last-modified time, and acts on the checked entries. updateResultFileList builds a
 * CustomAdapter from a fresh directory listing and is run on resume, after deletion and when the
 * data store dispatches "EUM:UPDATE_RESULT_FILE_LIST". The adapter's ResultFileInfo objects hold
 * the check state, which updateButtonState reads to enable the bottom buttons. Clicking a column
 * header sorts through setTableSortType, whose view tag remembers the direction. Sending uploads
 * the .xlsx files of the single checked entry over FTP on a background coroutine, and deleting
 * removes every checked entry.
 */
package com.alvivo.csa_v1.dialog.eum

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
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
import com.alvivo.csa_v1.FTPUtil
import com.alvivo.csa_v1.data_processor.reducer.ui.menu.E_ProgressUtils.INSTANCE as E_ProgressUtils
import com.alvivo.csa_v1.service.eum_station_test.EumService
import com.alvivo.databinding.DlgEumResultFileListBinding
import com.alvivo.databinding.DlgEumResultFileListItemBinding
import com.alvivo.features.FeatureCSA
import com.alvivo.lib.dialog.AbsDialogFragment
import com.alvivo.lib.event_processor.action_based.ActionType_F
import com.alvivo.lib.event_processor.action_based.Action_F
import com.alvivo.lib.event_processor.action_based.Store_F
import com.alvivo.lib.event_processor.action_based.reducer.IDataStore
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import rx.functions.Action1

class EumResultFileListFragment : AbsDialogFragment(), Store_F.IView_F {

    private lateinit var binding : DlgEumResultFileListBinding
    private lateinit var dataStore : IDataStore

    /**
     * Used after the upload loop to return to the main thread so the progress dialog is dismissed
     * on the UI thread.
     */
    val coroutineScopeMain : CoroutineScope = CoroutineScope(Dispatchers.Main)
    /**
     * Runs the FTP upload loop so the sequential uploads and delays happen off the main thread.
     */
    private val coroutineScopeDefault: CoroutineScope = CoroutineScope(Dispatchers.Default)

    /**
     * Filled in onCreateView, which runs before onResume, so updateResultFileList always lists the
     * configured result path.
     */
    private var targetPath : String = ""

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        fragmentDialog.window?.setBackgroundDrawableResource(R.color.transparent)
        fragmentDialog.setCanceledOnTouchOutside(false)
        binding = DataBindingUtil.inflate(inflater, R.layout.dlg_eum_result_file_list, container, false)

        this.targetPath = FeatureCSA.N_DATA_EUM_RESULT_PATH

        binding.internalStoragePathView.setInternalStoragePathView(this.targetPath)
        binding.internalStoragePathView.setPathClickListener {
            AppController_CSA.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "DIALOG:FILE_MANAGER:SHOW", it, true)
        }

        // Checks or clears every row at once; setAllCheck also rebinds the rows and refreshes the
        // button states.
        binding.cbAll.setOnClickListener {
            (binding.rvTestResultFileList.adapter as CustomAdapter).apply {
                this.setAllCheck((it as CheckBox).isChecked)
            }
        }

        // The tag is true only after an ascending sort of this column, so clicks alternate: first
        // ascending (tag null), then descending, then ascending again.
        binding.tvTitleName.setOnClickListener {
            with (it.tag) {
                if (this is Boolean && this)  setTableSortType(SortStandard.FileNameDescendingOrder) else setTableSortType(SortStandard.FileNameAscendingOrder)
            }
        }

        binding.tvTitleDate.setOnClickListener {
            with (it.tag) {
                if (this is Boolean && this)  setTableSortType(SortStandard.DateDescendingOrder) else setTableSortType(SortStandard.DateAscendingOrder)
            }
        }

        AndroidUtils.setCommonRecycleView(binding.rvTestResultFileList, fragmentActivity)


        binding.btnExit.setOnClickListener { fragmentDialog.dismiss() }

        // The send-report slot reuses btnAdvanced2; btnAdvanced1 stays hidden but is still enabled
        // or disabled by updateButtonState.
        binding.lyCommonButton.btnAdvanced1.visibility = View.GONE
        binding.lyCommonButton.btnAdvanced2.visibility = View.VISIBLE
        binding.lyCommonButton.btnAdvanced2.text = fragmentActivity.getString(com.alvivo.lib.contents.R.string.send_report)
        binding.lyCommonButton.btnAdvanced2.setOnClickListener {

            // The button is enabled only while "EUM:ACCOUNT" is stored, and its "name" entry
            // selects the remote report folder.
            val account: HashMap<String, String> = AppController_CSA.GetDataStore().GetData("EUM:ACCOUNT") as HashMap<String, String>

            // Nothing happens when no row is checked; otherwise only the first checked entry is
            // used, which matches the button being enabled for exactly one check.
            val selectedItem = (binding.rvTestResultFileList.adapter as CustomAdapter).getCheckFileInfos().let { if (it.isEmpty()) return@setOnClickListener else it[0]}
            val uploadFiles = ArrayList<File>()

            var uploadFileListStr = ""

            // Only direct children ending in ".xlsx" are uploaded; a missing directory yields null
            // from listFiles, so the list stays empty and the "does not exist" toast is shown.
            File(selectedItem.fullPath).listFiles()?.forEach {
                if (it.name.endsWith(".xlsx")) {
                    uploadFiles.add(it)
                    uploadFileListStr = "$uploadFileListStr${it.name}\n"
                }
            }

            if (uploadFiles.isEmpty()) {
                AppController_CSA.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "TOAST:BASIC:SHOW", "The report does not exist.", true)
            } else {
                // The confirmation alert takes a title, a message listing the file names one per
                // line, the button labels, and one callback per button; the null callback makes
                // cancel do nothing.
                AppController_CSA.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "TOAST:ALERT:SHOW",
                        Lists.newArrayList<Any?>(
                                fragmentActivity.resources.getString(R.string.eum_dlg_assigned_task_upload_title),
                                fragmentActivity.resources.getString(R.string.eum_dlg_assigned_task_report_upload_comment) + uploadFileListStr,
                                arrayOf(fragmentActivity.resources.getString(R.string.ok), fragmentActivity.resources.getString(R.string.cancel)),
                                Lists.newArrayList<Action1<Any>?>(
                                        Action1 {
                                            // The progress dialog is keyed by "FTP:UPLOAD", and
                                            // the same key closes it once every file has been
                                            // sent.
                                            E_ProgressUtils.CreateBasicProgressDialogAndShowNonDelay(AppController_CSA.mActivity, "FTP:UPLOAD",
                                                    AppController_CSA.GetContext().resources.getString(R.string.toast_eum_ftp_upload), true)
                                            coroutineScopeDefault.launch {
                                                for (selectItem in uploadFiles) {
                                                    // Each local path is rebuilt from the checked
                                                    // directory and the file name, and every file goes
                                                    // to the same remote folder formatted with the
                                                    // account name.
                                                    FTPUtil.uploadFile(  "${selectedItem.fullPath}/${selectItem.name}"
                                                                        , selectItem.name
                                                                        , String.format(FeatureCSA.INNO_FTP_EUM_USER_REPORT_PATH_FORMAT, account["name"])
                                                    )
                                                    // Uploads run one after another with a 200 ms pause
                                                    // between them, so three files take at least 400 ms
                                                    // of delay in total.
                                                    delay(200)
                                                }
                                                coroutineScopeMain.launch {
                                                    E_ProgressUtils.DismissBasicProgessDialog(AppController_CSA.mActivity, "FTP:UPLOAD")
                                                }
                                            }
                                        },
                                        null
                                )
                        ), true
                )
            }
        }

        binding.lyCommonButton.btnCancel.text = fragmentActivity.getString(R.string.delete)
        binding.lyCommonButton.btnCancel.setOnClickListener {
            // Deletion happens only in the OK callback of the alert, so cancelling leaves the
            // files untouched.
            AppController_CSA.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "TOAST:ALERT:SHOW",
                Lists.newArrayList<Any?>(
                    AppController_CSA.GetContext().resources.getString(R.string.alter_title_sys_delete),
                    AppController_CSA.GetContext().resources.getString(R.string.alter_comment_sys_delete),
                    arrayOf(AppController_CSA.GetContext().resources.getString(R.string.ok), AppController_CSA.GetContext().resources.getString(R.string.cancel)),
                    Lists.newArrayList<Action1<Any>?>(
                        Action1 {
                            // Every checked entry is removed as a whole directory, and
                            // updateResultFileList then rebuilds the adapter, clearing all checks
                            // and the select-all box.
                            for (checkFileInfo in (binding.rvTestResultFileList.adapter as CustomAdapter).getCheckFileInfos()) {
                                AndroidUtils.deleteDirPath(checkFileInfo.fullPath)
                            }
                            updateResultFileList()
                            AppController_CSA.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "TOAST:BASIC:SHOW", "Delete Complete", true)
                        },
                        null
                    )
                ), true
            )
        }

        // The OK button is relabelled but hidden, although updateButtonState still toggles its
        // enabled state.
        binding.lyCommonButton.btnOk.text = fragmentActivity.getString(R.string.load)
        binding.lyCommonButton.btnOk.visibility = View.GONE

        return binding.root
    }

    /**
     * Registration runs on each resume, before the list is read again from disk, so files added
     * while the dialog was hidden appear.
     */
    override fun onResume() {
        super.onResume()
        init_registerToDataStore()
        updateResultFileList()
    }

    override fun onStop() {
        super.onStop()
    }

    override fun onClick(v: View) {
        when(v.id) {

        }
    }

    private enum class SortStandard {
        DateDescendingOrder
        , DateAscendingOrder
        , FileNameDescendingOrder
        , FileNameAscendingOrder
    }

    /**
     * Sorts the adapter first, then redraws both headers: the sorted column gets its label plus a
     * cyan arrow, and the other keeps its text with its last two characters greyed.
     */
    private fun setTableSortType(standard: SortStandard) {

        (binding.rvTestResultFileList.adapter as CustomAdapter).rearrangeData(standard)

        // The arrows are two characters each, a space and a triangle, which is why the inactive
        // header greys exactly its last two characters.
        val appendStrDescend : String = " ▼"
        val appendStrAscend : String = " ▲"

        var targetTv : TextView? = null
        var targetStr : String = ""
        var targetAppendStr : String = ""

        when (standard) {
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

        for (tv in arrayOf(binding.tvTitleName, binding.tvTitleDate)) {
            if (tv == targetTv) {
                val stringBuilder = SpannableStringBuilder("$targetStr$targetAppendStr")
                stringBuilder.setSpan(ForegroundColorSpan(Color.CYAN), targetStr.length, targetStr.length + targetAppendStr.length, SPAN_EXCLUSIVE_EXCLUSIVE)
                tv.text = stringBuilder
                // Storing true only for ascending makes the next click on this header pick the
                // descending order.
                tv.tag = targetAppendStr == appendStrAscend
            } else {
                // Converting to a plain string drops the earlier cyan span before the grey one is
                // applied.
                tv.text = tv.text.toString()

                var preStr : String = tv.text.toString()
                val stringBuilder = SpannableStringBuilder(preStr)
                // This assumes the header already ends with an arrow; updateResultFileList sorts
                // by name before date so the name header has one before it is greyed.
                stringBuilder.setSpan(ForegroundColorSpan(Color.GRAY), preStr.length - 2, preStr.length, SPAN_EXCLUSIVE_EXCLUSIVE)
                tv.text = stringBuilder
            }
        }

    }

    private fun updateResultFileList() {
        val resultFileInfos = ArrayList<ResultFileInfo>()

        // Each direct child, file or directory, becomes one row; an absent directory gives an
        // empty list.
        File(this.targetPath).listFiles()?.forEach {
            val fullPath = it.absolutePath
            val fileName = it.name
            val saveDate = Date(it.lastModified())

            resultFileInfos.add(ResultFileInfo(fullPath, fileName, saveDate))
        }

        binding.cbAll.isChecked = false
        // A new adapter replaces the old one, so all check states start out false.
        binding.rvTestResultFileList.adapter = CustomAdapter(resultFileInfos)
        setTableSortType(SortStandard.FileNameAscendingOrder) // file name 오름차순
        // The date sort runs last and is stable, so entries with equal times keep the
        // name-ascending order from the previous call, and the date header shows the active cyan
        // arrow.
        setTableSortType(SortStandard.DateAscendingOrder) //날제 오름차순
        updateButtonState()
    }

    /**
     * Called after every check change so button states always match the current checks.
     */
    private fun updateButtonState() {
        val checkCount = (binding.rvTestResultFileList.adapter as CustomAdapter).getCheckCount()
        val isLogin = AppController_CSA.GetDataStore().IsStoredData("EUM:ACCOUNT")

        with(binding) {
            lyCommonButton.btnAdvanced1.isEnabled = checkCount > 0
            // Sending needs exactly one checked entry and a stored account; with two checked
            // entries it stays disabled, while delete remains enabled.
            lyCommonButton.btnAdvanced2.isEnabled = checkCount == 1 && isLogin
            lyCommonButton.btnCancel.isEnabled = checkCount > 0
            lyCommonButton.btnOk.isEnabled = checkCount == 1
        }
    }

    /**
     * isChecked is declared in the body, so it is not part of equals, hashCode or copy and only
     * serves as UI state shared by the holder and the adapter.
     */
    data class ResultFileInfo (val fullPath : String, val name : String, val saveDate : Date){
        var isChecked : Boolean = false
    }

    private inner class CustomAdapterHolder(private val bindingItem : DlgEumResultFileListItemBinding) : RecyclerView.ViewHolder(bindingItem.root) {
        @SuppressLint("SetTextI18n")
        fun updateHolder(info : ResultFileInfo) {
            with(bindingItem) {
                root.setBackgroundResource(com.alvivo.lib.contents.R.drawable.common_dlg_list_selector)
                // Tapping a row, rather than its checkbox, hands the entry's path to
                // EumService.loadResultScenarioFiles.
                root.setOnClickListener {
                    EumService.loadResultScenarioFiles(info.fullPath)
                }

                // Restored from the model on each bind, because recycled row views would otherwise
                // keep another entry's check state.
                cb.isChecked = info.isChecked
                cb.setOnClickListener {
                    // The model is updated from the checkbox, and the buttons are refreshed right
                    // after.
                    info.isChecked = (it as CheckBox).isChecked
                    updateButtonState()
                }

                // Shows the last-modified time in the device's default time zone, to the second.
                tvDate.text = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(info.saveDate)
                tvName.text = info.name
            }
        }
    }

    /**
     * Holds the list that sorting reorders in place; both the check counts and the selections read
     * from it.
     */
    private inner class CustomAdapter(var fileInfos : MutableList<ResultFileInfo>) : RecyclerView.Adapter<CustomAdapterHolder>() {
        private lateinit var bindingItem: DlgEumResultFileListItemBinding
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CustomAdapterHolder {
            // Overwritten for every created holder, so this field refers only to the most recently
            // inflated row; each holder keeps its own binding.
            bindingItem = DlgEumResultFileListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return CustomAdapterHolder(bindingItem)
        }

        override fun getItemCount(): Int = fileInfos.size
        override fun onBindViewHolder(holder: CustomAdapterHolder, position: Int) {
            holder.updateHolder(fileInfos[position])
        }

        /**
         * Counts the checked entries that updateButtonState compares against zero and one.
         */
        fun getCheckCount() : Int {
            var cnt= 0
            fileInfos.forEach {
                if (it.isChecked) cnt++
            }
            return cnt
        }

        /**
         * Returns checked entries in the current display order, so after a sort the first one may
         * differ.
         */
        fun getCheckFileInfos() : List<ResultFileInfo> = fileInfos.filter {
            it.isChecked
        }

        fun setAllCheck(isChecked : Boolean) {
            fileInfos.forEach {
                it.isChecked = isChecked
            }
            notifyDataSetChanged()
            updateButtonState()
        }

        fun rearrangeData(sortStandard: SortStandard) {
            // Descending orders swap the operands instead of negating the result; name comparison
            // is case-sensitive String order, so "Z" sorts before "a".
            fileInfos.sortWith { fi1, fi2 ->
                when(sortStandard) {
                    SortStandard.DateDescendingOrder -> fi2.saveDate.compareTo(fi1.saveDate)
                    SortStandard.DateAscendingOrder -> fi1.saveDate.compareTo(fi2.saveDate)
                    SortStandard.FileNameDescendingOrder -> fi2.name.compareTo(fi1.name)
                    SortStandard.FileNameAscendingOrder -> fi1.name.compareTo(fi2.name)
                }
            }
            notifyDataSetChanged()
        }
    }

    override fun setDataStore(store_f: Store_F) {
        // Expects the store to also implement IDataStore; init_registerToDataStore uses this
        // field, so setDataStore must be called before the first onResume.
        dataStore = store_f as IDataStore
    }
    override fun init_registerToDataStore() {
        dataStore.registerView(this, "EUM:UPDATE_RESULT_FILE_LIST")
    }
    override fun reload() { }
    /**
     * Only the "EUM:UPDATE_RESULT_FILE_LIST" action is handled; any other action type is ignored.
     */
    override fun reloadToTarget(action_f: Action_F, newDispData: Any?) {
        when (action_f.type) {
            "EUM:UPDATE_RESULT_FILE_LIST" -> updateResultFileList()
        }
    }
}

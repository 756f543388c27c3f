/*
 * Shows a dialog that lists the entries in the conformance-test data directory, except the
 * service's default log folder, with check boxes and name and date headers that sort the list.
 * updateView rebuilds the list from disk and installs a fresh CustomAdapter. Every button handler,
 * sort call and button-state check reads that adapter back from the RecyclerView, so updateView
 * must run before any of them. Upload and delete run on a background coroutine over the checked
 * rows, drive a shared progress dialog through AppController_CSA actions, and call updateView
 * again when they finish. The list is also rebuilt whenever the data store dispatches the
 * result-list update action.
 */
package com.alvivo.csa_v1.dialog.con_test

import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.CheckBox
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.google.common.collect.Lists
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.alvivo.R
import com.alvivo.csa_v1.AndroidUtils
import com.alvivo.csa_v1.AppController_CSA.INSTANCE as AppController_CSA
import com.alvivo.csa_v1.CompressUtil
import com.alvivo.csa_v1.FTPUtil
import com.alvivo.csa_v1.service.conformance_test.ConformanceTestService
import com.alvivo.databinding.DlgConformanceTestResultFileListBinding
import com.alvivo.databinding.DlgConformanceTestResultFileListItemBinding
import com.alvivo.features.FeatureCSA
import com.alvivo.lib.dialog.AbsDialogFragment
import com.alvivo.lib.event_processor.action_based.ActionType_F
import com.alvivo.lib.event_processor.action_based.Action_F
import com.alvivo.lib.event_processor.action_based.Store_F
import com.alvivo.lib.event_processor.action_based.reducer.IDataStore
import com.alvivo.libcloud.retrofit.RetrofitClient
import java.io.File
import java.io.FileReader
import java.io.FileWriter
import java.text.SimpleDateFormat
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import rx.functions.Action1

/**
 * Acts as a view of the action-based data store. setDataStore must be called before onResume,
 * because onResume registers with the lateinit dataStore.
 */
class ConformanceTestResultFileListFragment : AbsDialogFragment(),
    Store_F.IView_F {
    /**
     * One row of the list: an entry's absolute path, its name and its last-modified time.
     * isChecked is declared in the body, so it is mutable row state that the data class leaves out
     * of equals, hashCode and copy.
     */
    data class FileInfo(val fullPath: String, val name: String, val saveDate: Date) {
        var isChecked: Boolean = false
    }

    /**
     * The four orderings that header clicks toggle between. Each header's tag records whether that
     * header is currently ascending.
     */
    private enum class SortStandard {
        DateDescendingOrder, DateAscendingOrder,
        FileNameDescendingOrder, FileNameAscendingOrder
    }

    /**
     * Background scope for upload and delete, so zipping, file I/O and the 100 ms pauses stay off
     * the main thread.
     */
    private val coroutineScope = CoroutineScope(Dispatchers.Default)
    private val coroutineScopeMain = CoroutineScope(Dispatchers.Main)

    private lateinit var binding: DlgConformanceTestResultFileListBinding

    private lateinit var dataStore: IDataStore

    /**
     * The store passed in must implement IDataStore; any other Store_F makes this cast throw.
     */
    override fun setDataStore(store_f: Store_F) {
        this.dataStore = store_f as IDataStore
    }

    override fun init_registerToDataStore() {
        // Subscribes this view to the result-list update action. This runs again on every
        // onResume.
        dataStore.registerView(this, "CONFORMANCE_TEST:UPDATE_RESULT_FILE_LIST")
    }

    override fun reloadToTarget(action_f: Action_F, newDispData: Any?) {
        // Only the result-list action triggers a rebuild, and newDispData is ignored.
        if (action_f.type == "CONFORMANCE_TEST:UPDATE_RESULT_FILE_LIST")
            updateView()
    }

    override fun reload() {

    }

    override fun onClick(v: View) {

    }

    override fun onResume() {
        super.onResume()
        init_registerToDataStore()
        // Reapplies the FTP host, user, password and port from RetrofitClient each time the dialog
        // resumes, so uploads use the current settings.
        FTPUtil.changeFTPSetting(RetrofitClient.getFtpIP(), RetrofitClient.getFtpUser(), RetrofitClient.getFtpPassword(), RetrofitClient.getFtpPort())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // A window feature has to be requested before the dialog's content is set, which is why
        // this call comes first in onCreateView.
        fragmentDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val window = fragmentDialog.window
        window?.setBackgroundDrawableResource(R.color.transparent)
        fragmentDialog.setCanceledOnTouchOutside(false)

        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.dlg_conformance_test_result_file_list,
            container,
            false
        )
        // The order matters. initUI prepares the RecyclerView, and updateView installs the adapter
        // that the listeners cast. Because this runs on the main thread, runOnUiThread inside
        // updateView executes at once, so the adapter exists before the view is returned.
        initUI()
        setListener()
        updateView()
        return binding.root
    }

    private fun initUI() {
        // Points the path view at the conformance-test data directory. A tap on it dispatches the
        // file-manager dialog action with the value the view hands back (see setListener).
        binding.internalStoragePathView.setInternalStoragePathView(FeatureCSA.N_DATA_CONFORMANCE_TEST_PATH)

        AndroidUtils.setCommonRecycleView(binding.rvFileList, fragmentActivity)
    }

    private fun setListener() {
        binding.btnExit.setOnClickListener {
            fragmentDialog.dismiss()
        }
        binding.internalStoragePathView.setPathClickListener {
            AppController_CSA.Act(
                ActionType_F.E_ProtocolActionType.UI_ACTION, "DIALOG:FILE_MANAGER:SHOW",
                it, true
            )
        }

        // Ticks or clears every row through the adapter. setAllCheck already refreshes the
        // buttons, so the call that follows repeats that refresh.
        binding.cbAll.setOnClickListener {
            var adapter = binding.rvFileList.adapter as CustomAdapter
            adapter.setAllCheck((it as CheckBox).isChecked)
            updateButtonState()
        }

        // A true tag means the name column is currently ascending, so a click flips it to
        // descending; a missing or false tag gives ascending. After updateView both tags are true,
        // so the first click on the name header sorts descending.
        binding.tvTitleName.setOnClickListener {
            if (it.tag is Boolean && it.tag as Boolean)
                setTableSortType(SortStandard.FileNameDescendingOrder)
            else
                setTableSortType(SortStandard.FileNameAscendingOrder)
        }

        // The same toggle applies to the date column. After a load it is ascending, so the first
        // click shows the newest entries first.
        binding.tvTitleDate.setOnClickListener {
            if (it.tag is Boolean && it.tag as Boolean)
                setTableSortType(SortStandard.DateDescendingOrder)
            else
                setTableSortType(SortStandard.DateAscendingOrder)
        }

        binding.btnSharing.setOnClickListener {
            var adapter = binding.rvFileList.adapter as CustomAdapter
            // Passes the full paths of the checked rows to AndroidUtils.FileSharingIntent.
            val selPaths = adapter.getCheckFileInfos().map { it.fullPath }
            AndroidUtils.FileSharingIntent(AppController_CSA.GetContext(), selPaths)
        }

        binding.btnUpload.setOnClickListener {
            // Asks for confirmation first. Only the OK callback starts uploadFunction; the null
            // second entry gives cancel no action.
            AppController_CSA.Act(
                ActionType_F.E_ProtocolActionType.UI_ACTION, "TOAST:ALERT:SHOW",
                Lists.newArrayList(
                    AppController_CSA.GetContext().resources.getString(R.string.alter_title_sys_upload),
                    AppController_CSA.GetContext().resources.getString(R.string.alter_comment_sys_upload),
                    arrayOf(
                        AppController_CSA.GetContext().resources.getString(R.string.ok),
                        AppController_CSA.GetContext().resources.getString(R.string.cancel)
                    ),
                    Lists.newArrayList(Action1<Any> {
                        uploadFunction()
                    }, null)
                ), true
            )
        }

        // Opens the server-side result list dialog. updateButtonState enables this button only
        // while the server is connected.
        binding.btnServer.setOnClickListener {
            AppController_CSA.Act(
                ActionType_F.E_ProtocolActionType.UI_ACTION,
                "DIALOG:CONFORMANCE_TEST_RESULT_FILE_LIST_SERVER", true, true
            )
        }

        binding.btnDelete.setOnClickListener {
            // Follows the same confirm-then-act pattern as upload, running deleteFunction on OK.
            AppController_CSA.Act(
                ActionType_F.E_ProtocolActionType.UI_ACTION, "TOAST:ALERT:SHOW",
                Lists.newArrayList(
                    AppController_CSA.GetContext().resources.getString(R.string.alter_title_sys_delete),
                    AppController_CSA.GetContext().resources.getString(R.string.alter_comment_sys_delete),
                    arrayOf(
                        AppController_CSA.GetContext().resources.getString(R.string.ok),
                        AppController_CSA.GetContext().resources.getString(R.string.cancel)
                    ),
                    Lists.newArrayList(Action1<Any> {
                        deleteFunction()
                    }, null)
                ), true
            )
        }
    }

    private fun updateView() {
        val fileInfoList: MutableList<FileInfo> = mutableListOf<FileInfo>()
        val dir = File(FeatureCSA.N_DATA_CONFORMANCE_TEST_PATH)
        // Every directory entry becomes a row, files and folders alike, except the service's
        // default log folder.
        for (file in dir.listFiles()!!) {
            if (file.name == ConformanceTestService.defaultLogDirName)
                continue
            fileInfoList.add(FileInfo(file.absolutePath, file.name, Date(file.lastModified())))
        }

        // The list is built on the caller's thread, which is a background thread after upload or
        // delete. Only the widget updates are posted to the UI thread.
        fragmentActivity.runOnUiThread {
            binding.cbAll.isChecked = false

            // A new adapter replaces the old one, so every check mark is cleared together with the
            // select-all box.
            binding.rvFileList.adapter = CustomAdapter(fileInfoList)
            if (RetrofitClient.isServerConnected())
                binding.tvServerAddress.text = RetrofitClient.CLOUD_SERVER
            else
                binding.tvServerAddress.text = "-"

            // Sorts by name first and then by date. The in-place sort is stable, so rows with
            // equal times stay in name order. The end state is date ascending, with a cyan arrow
            // on the date header and a greyed arrow on the name header.
            setTableSortType(SortStandard.FileNameAscendingOrder)
            setTableSortType(SortStandard.DateAscendingOrder)

            updateButtonState()
        }
    }

    private fun updateButtonState() {
        // The server button depends only on the connection. Upload also needs at least one checked
        // row, and delete needs only a checked row.
        binding.btnServer.isEnabled = RetrofitClient.isServerConnected()

        var adapter = binding.rvFileList.adapter as CustomAdapter
        if (adapter.getCheckCount() > 0) {
            binding.btnSharing.isEnabled = false
            binding.btnUpload.isEnabled = RetrofitClient.isServerConnected()
            binding.btnDelete.isEnabled = true
        } else {
            binding.btnSharing.isEnabled = false
            binding.btnUpload.isEnabled = false
            binding.btnDelete.isEnabled = false
        }
    }

    private fun uploadFunction() {
        val comment = fragmentActivity.resources.getString(R.string.progress_comment_state_upload)
        showProgress(comment)

        // Reads the checked rows from the adapter on this background coroutine. Each entry is then
        // zipped, renamed, uploaded and its zip deleted, one at a time.
        coroutineScope.launch {
            var adapter = binding.rvFileList.adapter as CustomAdapter
            val infos = adapter.getCheckFileInfos()
            var uploadCount = 0
            for ((i, info) in infos.withIndex()) {
                val srcFolder = File(info.fullPath)
                // Fills in an empty userID in the entry's .sjson header before zipping, so the
                // archive carries the ID. The Boolean result is not used.
                checkUserID(srcFolder)

                val dataFileList: MutableList<File> = mutableListOf<File>()
                dataFileList.add(srcFolder)

                val zipResultFileName = "${info.name}.zip"
                // The archive is written inside the folder it compresses, e.g. <path>/T1/T1.zip
                // for folder T1. If zipping fails, the entry is skipped and not counted.
                if (CompressUtil.toZip(arrayOf(srcFolder), "${info.fullPath}/${zipResultFileName}")) {
                    val srcZipFile = File("${info.fullPath}/${zipResultFileName}")
                    //-- Rename Zip File
                    val sdf = SimpleDateFormat("yyyyMMddHHmmss")
                    val uploadTime = sdf.format(Date(System.currentTimeMillis()))
                    var zipFileSize = srcZipFile.length()
                    // Example: folder T1 zipped to 2048 bytes becomes
                    // T1_<yyyyMMddHHmmss>_F2048.zip. The time is taken at upload, and the size is
                    // read before the rename.
                    val renameResultZipFileName =
                        "${info.name}_${uploadTime}_F${zipFileSize}.zip"
                    val destZipFile = File("${info.fullPath}/${renameResultZipFileName}")

                    // If the rename fails, nothing is uploaded, the T1.zip file stays in the
                    // folder, and progress is not updated for this entry.
                    if (srcZipFile.renameTo(destZipFile)) {
                        // Successful uploads are counted, so the "Upload Complete" toast below is
                        // shown only when every checked folder uploads.
                        if (RetrofitClient.uploadFile(
                            2,
                            "${info.fullPath}/${renameResultZipFileName}",
                            renameResultZipFileName,
                            RetrofitClient.getFtpMeasurePath()
                        )) uploadCount++

                        destZipFile.delete()
                        // Appends a counter such as (2/5) after the second of five entries. The
                        // counter uses the loop index, so it counts failed uploads too.
                        changeProgress(
                            "${fragmentActivity.resources.getString(R.string.progress_comment_state_upload)}" +
                                    "(${i + 1}/${infos.size})"
                        )
                    }

                }
                // Pauses 100 ms after each entry, whether or not it was uploaded.
                delay(100)
            }

            if (uploadCount == infos.size)
                AppController_CSA.Act(
                    ActionType_F.E_ProtocolActionType.UI_ACTION,
                    "TOAST:BASIC:SHOW", "Upload Complete", true
                )

            dismissProgress()
            // Rebuilding the list clears every check and reapplies the default date sort.
            updateView()
        }
    }

    private fun deleteFunction() {
        val comment = fragmentActivity.resources.getString(R.string.progress_comment_state_delete)
        showProgress(comment)

        coroutineScope.launch {
            var adapter = binding.rvFileList.adapter as CustomAdapter
            val infos = adapter.getCheckFileInfos()

            for ((i, info) in infos.withIndex()) {
                // Removes each checked path through AndroidUtils.deleteDirPath. No result is read,
                // so the completion toast below appears in every case.
                AndroidUtils.deleteDirPath(info.fullPath)

                changeProgress(
                    "${fragmentActivity.resources.getString(R.string.progress_comment_state_delete)}" +
                            "(${i + 1}/${infos.size})"
                )
                delay(100)
            }

            AppController_CSA.Act(
                ActionType_F.E_ProtocolActionType.UI_ACTION, "TOAST:BASIC:SHOW",
                "Delete Complete", true
            )

            dismissProgress()
            updateView()
        }
    }

    /**
     * Looks only at the first .sjson file found in the folder. Returns false when the folder
     * cannot be listed or holds no such file, and true once that file is read, whether or not it
     * was rewritten. The file is rewritten only when Header.userID is an empty string; it then
     * gets RetrofitClient's user ID.
     */
    private fun checkUserID(dataFolder: File): Boolean {
        val fileList = dataFolder.listFiles() ?: return false

        for (file in fileList) {
            if (file.name.endsWith(".sjson")) {
                val reader = FileReader(file)
                val gson = Gson()
                val json = gson.fromJson(reader, JsonObject::class.java)
                reader.close()

                val headerObj = json.getAsJsonObject("Header")
                val currentUserID = headerObj["userID"].asString
                if (currentUserID.isEmpty()) {
                /* ID 없는 경우 추가 */
                    headerObj.addProperty("userID", RetrofitClient.getUserID())
                    // The whole parsed object is written back through Gson, so the file is
                    // re-serialised rather than edited in place.
                    val writer = FileWriter(file)
                    gson.toJson(json, writer)
                    writer.close()
                }
                return true
            }
        }
        return false
    }

    /**
     * Sorts the adapter and then restyles both headers. The chosen header becomes its label plus a
     * cyan arrow, and its tag records whether it is ascending. The other header keeps its text but
     * has its last two characters greyed.
     */
    private fun setTableSortType(sortStandard: SortStandard) {
        var adapter = binding.rvFileList.adapter as CustomAdapter
        adapter.rearrangeData(sortStandard)

        // Each suffix is two characters, a space and an arrow. The grey span in the else branch
        // relies on that length.
        val appendStrDescend = " \u25BC"
        val appendStrAscend = " \u25B2"
        var targetTv: TextView? = null
        var targetStr: String = ""
        var targetAppendStr: String = ""

        when (sortStandard) {
            SortStandard.DateDescendingOrder -> {
                targetTv = binding.tvTitleDate
                targetStr =
                    fragmentActivity.resources.getString(com.alvivo.lib.contents.R.string.date_time)
                targetAppendStr = appendStrDescend
            }

            SortStandard.DateAscendingOrder -> {
                targetTv = binding.tvTitleDate
                targetStr =
                    fragmentActivity.resources.getString(com.alvivo.lib.contents.R.string.date_time)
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

        for (tv in arrayListOf(binding.tvTitleName, binding.tvTitleDate)) {
            if (tv == targetTv) {
                // Example: the label Name gives Name ▲, and the cyan span covers indices 4 to 6,
                // which are the space and the arrow.
                var stringBuilder = SpannableStringBuilder(targetStr + targetAppendStr)
                stringBuilder.setSpan(
                    ForegroundColorSpan(Color.CYAN),
                    targetStr.length,
                    targetStr.length + targetAppendStr.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                tv.text = stringBuilder
                tv.tag = (targetAppendStr == appendStrAscend)
            } else {
                // Converting to a plain String drops the earlier cyan span before the grey span is
                // laid over the last two characters.
                tv.text = tv.text.toString()
                val preStr = tv.text.toString()
                val stringBuilder = SpannableStringBuilder(preStr)
                stringBuilder.setSpan(
                    ForegroundColorSpan(Color.GRAY),
                    preStr.length - 2,
                    preStr.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                tv.text = stringBuilder
            }
        }
    }

    /**
     * The three progress helpers all go through AppController_CSA actions with the same
     * upload-progress layout, so the progress dialog lives outside this fragment. Upload and
     * delete call them in show, change, close order.
     */
    private fun showProgress(msg: String) {
        //-- Loading Dialog show
        AppController_CSA.Act(
            ActionType_F.E_ProtocolActionType.UI_ACTION, "DIALOG:PROGRESS:SHOW",
            Lists.newArrayList<Any>(com.alvivo.lib.dialog.R.layout.dlg_fw_file_upload, msg), true
        )
    }

    private fun changeProgress(msg: String) {
        //-- Loading Dialog update
        AppController_CSA.Act(
            ActionType_F.E_ProtocolActionType.UI_ACTION, "DIALOG:PROGRESS:CHANGE",
            Lists.newArrayList<Any>(com.alvivo.lib.dialog.R.layout.dlg_fw_file_upload, msg),
            true
        )
    }

    private fun dismissProgress() {
        //-- Loading Dialog close
        AppController_CSA.Act(
            ActionType_F.E_ProtocolActionType.UI_ACTION, "DIALOG:PROGRESS:CLOSE",
            null, true
        )
    }

    /**
     * Holds the same mutable list that updateView built. Sorting and check changes modify it in
     * place, and the fragment gets this adapter back from the RecyclerView whenever it needs it.
     */
    private inner class CustomAdapter(var fileInfos: MutableList<FileInfo>) :
        RecyclerView.Adapter<CustomAdapterHolder>() {
        /**
         * Overwritten on every onCreateViewHolder call. Each holder keeps its own binding, so this
         * field only points at the most recently created one.
         */
        private lateinit var bindingItem: DlgConformanceTestResultFileListItemBinding

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CustomAdapterHolder {
            bindingItem = DlgConformanceTestResultFileListItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent, false
            )
            return CustomAdapterHolder(bindingItem)
        }

        override fun getItemCount(): Int {
            return fileInfos.size
        }

        override fun onBindViewHolder(holder: CustomAdapterHolder, position: Int) {
            holder.updateHolder(fileInfos[position])
        }

        fun getCheckCount() : Int {
            var cnt = 0

            for(info in fileInfos) {
                if(info.isChecked)
                    cnt++
            }

            return cnt
        }

        fun getCheckFileInfos() : List<FileInfo> {
            return fileInfos.filter { it.isChecked }
        }

        /**
         * Changes only the model flags, then rebinds all rows so that the visible check boxes
         * follow.
         */
        fun setAllCheck(isChecked: Boolean) {
            for (info in fileInfos) {
                info.isChecked = isChecked
            }

            notifyDataSetChanged()
            updateButtonState()
        }

        fun rearrangeData(sortStandard: SortStandard) {
            // Sorts in place with a stable sort. The descending orders swap the comparator
            // operands instead of reversing the list, so rows with equal keys keep their previous
            // relative order.
            fileInfos.sortWith {fileInfoA, fileInfoB ->
                when(sortStandard) {
                    SortStandard.DateDescendingOrder -> fileInfoB.saveDate.compareTo(fileInfoA.saveDate)
                    SortStandard.DateAscendingOrder -> fileInfoA.saveDate.compareTo(fileInfoB.saveDate)
                    SortStandard.FileNameDescendingOrder -> fileInfoB.name.compareTo(fileInfoA.name)
                    SortStandard.FileNameAscendingOrder -> fileInfoA.name.compareTo(fileInfoB.name)
                }

            }
            notifyDataSetChanged()
        }
    }

    private inner class CustomAdapterHolder(private val bindingItem: DlgConformanceTestResultFileListItemBinding) :
        RecyclerView.ViewHolder(bindingItem.root) {
        /**
         * Runs on every bind, and holders are recycled, so both click listeners are reassigned
         * here to capture the current row's FileInfo.
         */
        fun updateHolder(info: FileInfo) {
            bindingItem.root.setBackgroundResource(com.alvivo.lib.contents.R.drawable.common_dlg_list_selector)

            // Tapping a row asks for confirmation; on OK, ConformanceTestService loads the result
            // scenario files from that row's path. Cancel runs an empty callback.
            bindingItem.root.setOnClickListener {
                AppController_CSA.Act(
                    ActionType_F.E_ProtocolActionType.UI_ACTION, "TOAST:ALERT:SHOW",
                    Lists.newArrayList(
                        AppController_CSA.GetContext().resources.getString(com.alvivo.lib.contents.R.string.dlg_alert_title_default),
                        AppController_CSA.GetContext().resources.getString(R.string.msg_conformance_test_apply),
                        arrayOf(
                            AppController_CSA.GetContext().resources.getString(R.string.ok),
                            AppController_CSA.GetContext().resources.getString(R.string.cancel)
                        ),
                        Lists.newArrayList(Action1<Any> {
                            ConformanceTestService.loadResultScenarioFiles(info.fullPath)
                        }, Action1<Any> { })
                    ), true
                )
            }

            // The check state is set before the listener is attached, and a programmatic change
            // does not fire a click listener. Only user taps update info.isChecked and the
            // buttons.
            bindingItem.cb.isChecked = info.isChecked
            bindingItem.cb.setOnClickListener {
                info.isChecked = (it as CheckBox).isChecked
                updateButtonState()
            }

            // Formats the last-modified time to the second, in the device's default time zone.
            bindingItem.tvDate.text = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(info.saveDate)
            bindingItem.tvName.text = info.name
        }
    }
}

/*
 * Searches a server for conformance test result logs by a date range and one keyword field, shows
 * them in a checkable table that sorts by name or date, and downloads the checked entries,
 * unzipping each into the local conformance test folder. A search click calls logList, whose
 * server callback replaces fileList and calls updateView, which builds a new adapter over that
 * same list and sorts it. A download click opens a confirmation alert whose first action runs
 * downloadFunction, which calls logDownload for each checked entry, one after another, on a
 * background coroutine. updateButtonState, setTableSortType and the header clicks all cast
 * rvFileList's adapter to CustomAdapter, so updateView has to set the adapter before any of them
 * run.
 */
package com.alvivo.csa_v1.dialog.con_test

import android.app.DatePickerDialog
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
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
import com.alvivo.R
import com.alvivo.csa_v1.AndroidUtils
import com.alvivo.csa_v1.AppController_CSA.INSTANCE as AppController_CSA
import com.alvivo.csa_v1.CompressUtil
import com.alvivo.csa_v1.FTPUtil
import com.alvivo.databinding.DlgConformanceTestResultFileListItemBinding
import com.alvivo.databinding.DlgConformanceTestResultFileListServerBinding
import com.alvivo.features.FeatureCSA
import com.alvivo.lib.dialog.AbsDialogFragment
import com.alvivo.lib.event_processor.action_based.ActionType_F.E_ProtocolActionType
import com.alvivo.lib.event_processor.action_based.reducer.IDataStore
import com.alvivo.libcloud.retrofit.RetrofitClient
import com.alvivo.libcloud.retrofit.response.LogDownload
import com.alvivo.libcloud.retrofit.response.LogList
import java.io.File
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import rx.functions.Action1

class ConformanceTestResultFileListServerFragment: AbsDialogFragment() {
    private lateinit var binding: DlgConformanceTestResultFileListServerBinding

    private var coroutineScope = CoroutineScope(Dispatchers.Default)
    private var coroutineScopeMain = CoroutineScope(Dispatchers.Main)

    /**
     * Holds the search results. CustomAdapter wraps this same ArrayList instead of a copy, so
     * sorting in rearrangeData reorders it in place, and logList refills it before each new
     * adapter is built.
     */
    private val fileList = ArrayList<FileInfo>()
    private lateinit var startCalendar: Calendar
    private lateinit var endCalendar: Calendar
    private var dateFormat = SimpleDateFormat("yyyy-MM-dd")
    /**
     * Index picked in the search type spinner: 0 searches by station, 1 by user and 2 by device,
     * as mapped in logList.
     */
    private var searchType = 0

    /**
     * Applies the FTP address, user, password and port held by RetrofitClient each time the dialog
     * resumes.
     */
    override fun onResume() {
        super.onResume()
        FTPUtil.changeFTPSetting(
            RetrofitClient.ftpIP,
            RetrofitClient.ftpUser,
            RetrofitClient.ftpPassword,
            RetrofitClient.ftpPort
        )
    }

    /**
     * Sends an UPDATE_VIEW action with the result file list key on teardown, so listeners of that
     * key can refresh.
     */
    override fun onDestroy() {
        super.onDestroy()
        AppController_CSA.Act(E_ProtocolActionType.UPDATE_VIEW, "CONFORMANCE_TEST:UPDATE_RESULT_FILE_LIST", true, true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        fragmentDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        fragmentDialog.window?.setBackgroundDrawableResource(com.alvivo.R.color.transparent)
        fragmentDialog.setCanceledOnTouchOutside(false)

        // Inflates the layout and then runs the setup steps in order: initUI fills the spinner and
        // calendars, setListener wires the buttons, and updateView installs the first adapter that
        // the later casts depend on.
        binding = DataBindingUtil.inflate(inflater, R.layout.dlg_conformance_test_result_file_list_server, container, false)
        initUI()
        setListener()
        updateView()
        return binding.root
    }

    private fun initUI() {
        val searchTypeItems = arrayOf(
            AppController_CSA.GetContext().resources.getString(R.string.ct_station_name),
            AppController_CSA.GetContext().resources.getString(R.string.ct_user),
            AppController_CSA.GetContext().resources.getString(R.string.ct_device)
        )
        binding.dSpnSearchType.init(fragmentActivity, searchTypeItems, arrayListOf(1, 2)) { selectIdx ->
            searchType = selectIdx
        }
        startCalendar = Calendar.getInstance()
        endCalendar = Calendar.getInstance()
        // By default the range runs from one month ago to today. Calendar clamps the day when the
        // earlier month is shorter, so the 31st of a month becomes the last day of the month
        // before.
        startCalendar.add(Calendar.MONTH, -1)
        binding.btnStartDate.text = dateFormat.format(startCalendar.time)
        binding.btnEndDate.text = dateFormat.format(endCalendar.time)
        AndroidUtils.setCommonRecycleView(binding.rvFileList, fragmentActivity)
    }

    private fun setListener() {
        binding.btnExit.setOnClickListener {
            fragmentDialog.dismiss()
        }
        binding.btnStartDate.setOnClickListener {
            // DatePickerDialog reports a zero-based month, the same scale as Calendar.MONTH, so
            // the value is stored without conversion. Only the date fields change, and the time of
            // day set by getInstance stays.
            DatePickerDialog(fragmentActivity, { _, year, month, dayOfMonth ->
                startCalendar.set(Calendar.YEAR, year)
                startCalendar.set(Calendar.MONTH, month)
                startCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth)
                binding.btnStartDate.text = dateFormat.format(startCalendar.time)
            }, startCalendar.get(Calendar.YEAR), startCalendar.get(Calendar.MONTH), startCalendar.get(Calendar.DAY_OF_MONTH)).show()
        }
        binding.btnEndDate.setOnClickListener {
            DatePickerDialog(fragmentActivity, { _, year, month, dayOfMonth ->
                endCalendar.set(Calendar.YEAR, year)
                endCalendar.set(Calendar.MONTH, month)
                endCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth)
                binding.btnEndDate.text = dateFormat.format(endCalendar.time)
            }, endCalendar.get(Calendar.YEAR), endCalendar.get(Calendar.MONTH), endCalendar.get(Calendar.DAY_OF_MONTH)).show()
        }
        binding.btnSearch.setOnClickListener {
            AndroidUtils.hideKeyboard_FocusOnEditTv(fragmentActivity, binding.etKeyword)
            // The keyword is sent even when it is empty.
            logList(binding.etKeyword.text.toString())
        }
        binding.cbAll.setOnClickListener {
            val adapter = binding.rvFileList.adapter as CustomAdapter
            adapter.setAllCheck((it as CheckBox).isChecked)
            updateButtonState()
        }
        binding.tvTitleName.setOnClickListener {
            // The tag is true only after this column was sorted ascending, set in
            // setTableSortType. A click then sorts descending, and any other tag, including the
            // initial null, sorts ascending.
            if (it.tag is Boolean && it.tag as Boolean) {
                setTableSortType(SortStandard.FileNameDescendingOrder)
            } else {
                setTableSortType(SortStandard.FileNameAscendingOrder)
            }
        }
        binding.tvTitleDate.setOnClickListener {
            if (it.tag is Boolean && it.tag as Boolean) {
                setTableSortType(SortStandard.DateDescendingOrder)
            } else {
                setTableSortType(SortStandard.DateAscendingOrder)
            }
        }
        binding.btnDownload.setOnClickListener {
            // Opens a confirmation alert built from a title, a message and OK and cancel labels.
            // The first action in the list runs downloadFunction and the second is null.
            AppController_CSA.Act(E_ProtocolActionType.UI_ACTION, "TOAST:ALERT:SHOW",
                Lists.newArrayList(
                    AppController_CSA.GetContext().resources.getString(R.string.alter_title_sys_download),
                    AppController_CSA.GetContext().resources.getString(R.string.alter_comment_sys_download),
                    arrayOf(
                        AppController_CSA.GetContext().resources.getString(R.string.ok),
                        AppController_CSA.GetContext().resources.getString(R.string.cancel)
                    ),
                    Lists.newArrayList(
                        Action1<IDataStore> {
                            downloadFunction()
                        },
                        null
                    )
                ), true)
        }
    }

    /**
     * Posts to the UI thread, because logList calls this from a server callback. New results are
     * all unchecked, so the select-all box is cleared.
     */
    private fun updateView() {
        fragmentActivity.runOnUiThread {
            binding.cbAll.isChecked = false
            binding.rvFileList.adapter = CustomAdapter(fileList)
            // Sorting by name first gives the name header its " ▲" suffix, which the date sort
            // below then greys out. The date sort is stable, so entries with equal dates stay in
            // name order.
            setTableSortType(SortStandard.FileNameAscendingOrder)
            setTableSortType(SortStandard.DateAscendingOrder)
            updateButtonState()
        }
    }

    private fun updateButtonState() {
        val adapter = binding.rvFileList.adapter as CustomAdapter
        val checkItemCnt = adapter.getCheckCount()
        // Download is enabled only while at least one row is checked.
        binding.btnDownload.isEnabled = checkItemCnt > 0
    }

    /**
     * Takes the checked entries before the coroutine starts, so later clicks do not change the
     * batch. Downloads run one at a time, because each logDownload waits for its own result.
     */
    private fun downloadFunction() {
        val adapter = binding.rvFileList.adapter as CustomAdapter
        val infos = adapter.getCheckFileInfos()

        val comment = fragmentActivity.resources.getString(com.alvivo.R.string.progress_comment_state_download)
        showProgress(comment)
        coroutineScope.launch {
            var respCode: Int = -3
            infos.forEachIndexed { index, fileInfo ->
                respCode = logDownload(fileInfo.measSeq)
                // Counts finished items, so three entries show (1/3), (2/3) and then (3/3).
                changeProgress("${fragmentActivity.resources.getString(com.alvivo.R.string.progress_comment_state_download)}(${index+1}/${infos.size})")
                delay(100)
            }
            // respCode holds only the last entry's result, so the completion toast depends on that
            // entry alone. Earlier failures showed their own toasts in logDownload.
            if (respCode == 0) {
                AppController_CSA.Act(E_ProtocolActionType.UI_ACTION, "TOAST:BASIC:SHOW", "Download Complete", true)
            }
            dismissProgress()
        }
    }

    /**
     * Puts the keyword into one of three search fields chosen by searchType and leaves the other
     * two empty. Then it posts a list request for the selected dates.
     */
    private fun logList(keyword: String) {
        var searchStation = ""
        var searchUserID = ""
        var searchDevice = ""
        when (searchType) {
            0 -> searchStation = keyword
            1 -> searchUserID = keyword
            2 -> searchDevice = keyword
        }
        val store = AppController_CSA.GetDataStore()
        val sdf = SimpleDateFormat("yyyyMMdd")
        // The date range is sent as two yyyyMMdd values joined by an underscore, start first.
        val measDate = String.format("%s_%s", sdf.format(startCalendar.time), sdf.format(endCalendar.time))
        RetrofitClient.postLogList(store, searchUserID, 0, 0, 0, measDate, searchDevice, searchStation, "") { errorCode, resp ->
            when (errorCode) {
                -2 -> {
                    AppController_CSA.Act(E_ProtocolActionType.UI_ACTION, "TOAST:BASIC:SHOW", "The server is not responding.", true)
                }
                -1 -> {
                    AppController_CSA.Act(E_ProtocolActionType.UI_ACTION, "TOAST:BASIC:SHOW", "Invalid request", true)
                }
                else -> {
                    val logList = resp as LogList
                    if (errorCode > 0) {
                        AppController_CSA.Act(E_ProtocolActionType.UI_ACTION, "TOAST:BASIC:SHOW", logList.description, true)
                    } else {
                        val datas = ArrayList<FileInfo>()
                        logList.measList.forEach {
                            // Unpacks seven fields of each entry, but only the sequence, user,
                            // file name and time are stored.
                            val (measSeq, measUserID, measFileName, measMemoID, measTime, measStartTime, measEndTime) = it

                            val simpleDateFormat = SimpleDateFormat("yyyyMMddHHmmss")
                            // measTime is read as yyyyMMddHHmmss. An entry whose parse returns
                            // null is dropped.
                            val date = simpleDateFormat.parse(measTime)
                            if (date != null) {
                                datas.add(FileInfo(measSeq, measUserID, measFileName, date))
                            }
                        }
                        // The shared list is cleared only after every entry is parsed, so a failed
                        // request leaves the previous results shown.
                        fileList.clear()
                        fileList.addAll(datas)
                        updateView()
                    }
                }
            }
        }
    }

    /**
     * Turns the callback-based postLogDownload into a suspend call. It polls every 200 ms until
     * the callback has written the error code, and it returns that code, or -1 if the path check
     * fails. Only a successful response leaves download set, and only then is a file fetched.
     */
    suspend fun logDownload(measSeq: String) = coroutineScope.async {
        // -3 marks that the server callback has not answered yet
        var retVal = -3
        var download: LogDownload? = null
        val store = AppController_CSA.GetDataStore()
        RetrofitClient.postLogDownload(store, measSeq) { errorCode, resp ->
            when (errorCode) {
                -2 -> {
                    AppController_CSA.Act(E_ProtocolActionType.UI_ACTION, "TOAST:BASIC:SHOW", "The server is not responding.", true)
                }
                -1 -> {
                    AppController_CSA.Act(E_ProtocolActionType.UI_ACTION, "TOAST:BASIC:SHOW", "Invalid request", true)
                }
                else -> {
                    if (errorCode > 0) {
                        AppController_CSA.Act(E_ProtocolActionType.UI_ACTION, "TOAST:BASIC:SHOW", (resp as LogDownload).description, true)
                    } else {
                        download = resp as LogDownload
                    }
                }
            }
            retVal = errorCode
        }
        do {
            delay(200)
        } while (retVal == -3)
        (download ?: return@async retVal).run {
            System.out.println("[CLOUD] downloadPath : " + path)
            val url = path
            // fileName comes from the server response, so the resulting path is checked below
            // before anything is written.
            val filePath = "${FeatureCSA.N_DATA_CONFORMANCE_TEST_PATH}/$fileName"
            val zipFile = File(filePath)
            val unzipPath = FeatureCSA.N_DATA_CONFORMANCE_TEST_PATH
            // A name such as "../x.zip" resolves outside the target folder. Such a name is refused
            // and reported as -1, so the caller does not show the completion toast for it.
            if (!isInsideFolder(zipFile, unzipPath)) {
                AppController_CSA.Act(E_ProtocolActionType.UI_ACTION, "TOAST:BASIC:SHOW", "Invalid request", true)
                return@async -1
            }
            RetrofitClient.downloadFile(2, url, filePath)
            // The zip is deleted only when unzipping reports success, so a failed archive stays on
            // disk.
            if (CompressUtil.toUnzip(zipFile, unzipPath)) {
                zipFile.delete()
            }
        }
        return@async retVal
    }.await()

    /**
     * Compares canonical paths, which resolve "." and ".." segments and symbolic links. The added
     * separator stops a sibling folder from matching: with a base of /a/ct, the path /a/ct2/x
     * fails while /a/ct/x passes. The base folder itself fails too. An IOException while resolving
     * counts as outside.
     */
    private fun isInsideFolder(file: File, baseDir: String): Boolean {
        return try {
            val base = File(baseDir).canonicalFile
            val target = file.canonicalFile
            val prefix = if (base.path.endsWith(File.separator)) base.path else base.path + File.separator
            target.path.startsWith(prefix)
        } catch (e: java.io.IOException) {
            false
        }
    }

    /**
     * The show, change and close actions drive a single progress dialog. Show and change pass the
     * same layout together with the message.
     */
    private fun showProgress(msg: String) {
        AppController_CSA.Act(E_ProtocolActionType.UI_ACTION, "DIALOG:PROGRESS:SHOW", Lists.newArrayList(com.alvivo.lib.dialog.R.layout.dlg_fw_file_upload, msg), true)
    }

    fun changeProgress(msg: String) {
        AppController_CSA.Act(E_ProtocolActionType.UI_ACTION, "DIALOG:PROGRESS:CHANGE", Lists.newArrayList(com.alvivo.lib.dialog.R.layout.dlg_fw_file_upload, msg), true)
    }

    fun dismissProgress() {
        AppController_CSA.Act(E_ProtocolActionType.UI_ACTION, "DIALOG:PROGRESS:CLOSE", null, true)
    }

    /**
     * Uses the fragment's fileList as its data. fileInfos is typed as List, but rearrangeData
     * casts it to MutableList, which holds only because an ArrayList is passed in.
     */
    private inner class CustomAdapter(var fileInfos: List<FileInfo>): RecyclerView.Adapter<CustomAdapterHolder>() {
        private lateinit var bindingItem: DlgConformanceTestResultFileListItemBinding

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CustomAdapterHolder {
            // The field keeps only the most recently inflated row binding. Each holder keeps its
            // own binding.
            bindingItem = DlgConformanceTestResultFileListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return CustomAdapterHolder(bindingItem)
        }

        override fun getItemCount(): Int {
            return fileInfos.size
        }

        override fun onBindViewHolder(holder: CustomAdapterHolder, position: Int) {
            holder.updateHolder(fileInfos[position])
        }

        fun getCheckCount(): Int {
            var cnt = 0
            fileInfos.forEach { if (it.isChecked()) cnt++ }
            return cnt
        }

        fun getCheckFileInfos(): List<FileInfo> = fileInfos.filter { it.isChecked() }

        /**
         * Marks every entry, redraws all rows and refreshes the download button.
         */
        fun setAllCheck(isChecked: Boolean) {
            fileInfos.forEach { it.setChecked(isChecked) }
            notifyDataSetChanged()
            updateButtonState()
        }

        fun rearrangeData(sortStandard: SortStandard) {
            (fileInfos as MutableList).sortWith { one, two ->
                when(sortStandard) {
                    SortStandard.DateDescendingOrder -> {
                        two.saveDate.compareTo(one.saveDate)
                    }
                    SortStandard.DateAscendingOrder -> {
                        one.saveDate.compareTo(two.saveDate)
                    }
                    SortStandard.FileNameDescendingOrder -> {
                        two.measFileName.compareTo(one.measFileName)
                    }
                    SortStandard.FileNameAscendingOrder -> {
                        one.measFileName.compareTo(two.measFileName)
                    }
                }
            }
            notifyDataSetChanged()
        }
    }

    private inner class CustomAdapterHolder(private val bindingItem: DlgConformanceTestResultFileListItemBinding): RecyclerView.ViewHolder(bindingItem.root) {

        /**
         * Runs on every bind and replaces both listeners, so a recycled row acts on the entry it
         * now shows.
         */
        fun updateHolder(info: FileInfo) {
            bindingItem.root.setBackgroundResource(com.alvivo.lib.contents.R.drawable.common_dlg_list_selector)
            bindingItem.root.setOnClickListener {
                // A click on the row outside the checkbox copies the box's current state into the
                // entry without toggling it.
                info.setChecked(bindingItem.cb.isChecked)
                updateButtonState()
            }
            bindingItem.cb.isChecked = info.isChecked()
            bindingItem.cb.setOnClickListener {
                info.setChecked((it as CheckBox).isChecked)
                updateButtonState()
            }
            // Shows the parsed measurement time down to the second.
            bindingItem.tvDate.text = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(info.saveDate)
            bindingItem.tvName.text = info.measFileName
        }
    }

    /**
     * Two orders per column: date and file name, each descending or ascending.
     */
    private enum class SortStandard {
        DateDescendingOrder,
        DateAscendingOrder,
        FileNameDescendingOrder,
        FileNameAscendingOrder,
    }

    data class FileInfo(
        val measSeq: String,
        val measUserID: String,
        val measFileName: String,
        val saveDate: Date
    ) {
        /**
         * Declared outside the constructor, so the checked flag is not part of equals, hashCode,
         * toString or copy.
         */
        private var isChecked = false
        fun isChecked(): Boolean = isChecked
        fun setChecked(b: Boolean) { isChecked = b }
    }

    override fun onClick(v: View) {}

    /**
     * Sorts the adapter's list, then relabels both headers. The sorted column gets its base label
     * plus an arrow drawn in cyan, and its tag records whether the order is ascending.
     */
    private fun setTableSortType(standard: SortStandard) {
        val adapter = binding.rvFileList.adapter as CustomAdapter
        adapter.rearrangeData(standard)
        val appendStrDescend = " ▼"
        val appendStrAscend = " ▲"

        var targetTv: TextView? = null
        var targetStr = ""
        var targetAppendStr = ""

        when (standard) {
            SortStandard.DateAscendingOrder -> {
                targetStr = fragmentActivity.resources.getString(com.alvivo.lib.contents.R.string.date_time)
                targetTv = binding.tvTitleDate
                targetAppendStr = appendStrAscend
            }
            SortStandard.DateDescendingOrder -> {
                targetStr = fragmentActivity.resources.getString(com.alvivo.lib.contents.R.string.date_time)
                targetTv = binding.tvTitleDate
                targetAppendStr = appendStrDescend
            }
            SortStandard.FileNameAscendingOrder -> {
                targetStr = fragmentActivity.resources.getString(R.string.name)
                targetTv = binding.tvTitleName
                targetAppendStr = appendStrAscend
            }
            SortStandard.FileNameDescendingOrder -> {
                targetStr = fragmentActivity.resources.getString(R.string.name)
                targetTv = binding.tvTitleName
                targetAppendStr = appendStrDescend
            }
            else -> {}
        }

        val viewArr = arrayOf(binding.tvTitleName, binding.tvTitleDate)

        viewArr.forEach { tv ->
            if (tv === targetTv) {
                val builder = SpannableStringBuilder(targetStr + targetAppendStr);
                builder.setSpan(
                    ForegroundColorSpan(
                        Color.CYAN
                    ), targetStr.length, targetStr.length + targetAppendStr.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                );
                tv.text = builder
                // The tag becomes true only for an ascending sort. The header click listeners read
                // it to choose the opposite direction next time.
                tv.tag = targetAppendStr == appendStrAscend
            } else {
                // Relabels the other header by greying its last two characters, its arrow suffix.
                // This relies on that header already ending in " ▲" or " ▼", which updateView
                // ensures by sorting by name first.
                val preStr = tv.text.toString()
                tv.text = tv.text.toString()
                val builder = SpannableStringBuilder(preStr);
                builder.setSpan(
                    ForegroundColorSpan(
                        Color.GRAY
                    ), preStr.length - 2, preStr.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                );
                tv.text = builder
            }
        }
    }
}

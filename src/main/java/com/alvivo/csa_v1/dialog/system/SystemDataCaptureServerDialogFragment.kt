/*
 * Shows a dialog that asks the cloud server for captured measurement logs, filtered by service,
 * measurement type and date range. It lists the results in a table that can be sorted and checked,
 * downloads and unzips the checked entries into the data-capture folder, and loads a local capture
 * into the measurement view when a row is tapped. The search button calls logList, whose Retrofit
 * callback turns server entries into FileInfo objects in fileList; updateView then wraps them in a
 * new CustomAdapter and applies the default sort. The download button asks for confirmation, then
 * downloadFunction runs logDownload once per checked item, one after another, on a background
 * scope. Spinner callbacks, the two calendars and the header TextView tags hold the state that
 * later searches and sorts read.
 */
package com.alvivo.csa_v1.dialog.system

import android.app.DatePickerDialog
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
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.alvivo.R
import com.alvivo.csa_v1.AndroidUtils
import com.alvivo.csa_v1.AppController_CSA.INSTANCE as AppController_CSA
import com.alvivo.csa_v1.CompressUtil
import com.alvivo.csa_v1.FTPUtil
import com.alvivo.csa_v1.data_processor.reducer.sys.global.Global_LoggingFunc.INSTANCE as Global_LoggingFunc
import com.alvivo.databinding.DlgGlobalLogFileListItemBinding
import com.alvivo.databinding.DlgSystemDataCaptureServerBinding
import com.alvivo.features.FeatureCSA
import com.alvivo.lib.app.MeasurementType
import com.alvivo.lib.app.TechType
import com.alvivo.lib.dialog.AbsDialogFragment
import com.alvivo.lib.event_processor.action_based.ActionType_F.E_ProtocolActionType
import com.alvivo.lib.event_processor.action_based.reducer.IDataStore
import com.alvivo.libcloud.retrofit.RetrofitClient
import com.alvivo.libcloud.retrofit.response.LogDownload
import com.alvivo.libcloud.retrofit.response.LogList
import java.io.File
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Collections
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import rx.functions.Action1

class SystemDataCaptureServerDialogFragment: AbsDialogFragment() {

    private lateinit var binding: DlgSystemDataCaptureServerBinding
    /**
     * These service labels are both spinner items and the values that server tech lists are
     * matched against in logList, so each one must match the server's text exactly.
     */
    private val searchServiceName5GNR = "5GNR"
    private val searchServiceNameLTE = "LTE"
    private val searchServiceNameWCDMA = "WCDMA"
    private val searchServiceNameSA = "SPECTRUM"

    /**
     * These labels fill the measurement spinner in this order, and the spinner position is sent as
     * searchMeasurementType; logList also matches server measType strings against them.
     */
    private val searchMeasureTypeCP = "Channel Power"
    private val searchMeasureTypeOBW = "Occupied BW"
    private val searchMeasureTypeACLR = "ACLR"
    private val searchMeasureTypeSEM = "SEM"
    private val searchMeasureTypeSE = "SE"
    private val searchMeasureTypeCONST = "Constellation"
    private val searchMeasureTypeMA = "Modulation Accuracy"
    private val searchMeasureTypeCDP = "Code Domain Power"
    private val searchMeasureTypeSA = "Spectrum"
    private val searchMeasureTypeHD = "Harmonic Distortion"
    private val searchMeasureTypeMTV = "Multiview"

    private lateinit var startCalendar: Calendar
    private lateinit var endCalendar: Calendar
    /**
     * Service spinner position minus one: "All" (position 0) gives -1, 5GNR gives 0 and SPECTRUM
     * gives 3. logList sends it to the server unchanged.
     */
    private var searchServiceName = 0
    /**
     * Index into measTypeItems, for example 0 for Channel Power and 10 for Multiview. It is sent
     * with every search.
     */
    private var searchMeasurementType = 0


    private var coroutineScope: CoroutineScope = CoroutineScope(Dispatchers.Default)
    private var coroutineScopeMain: CoroutineScope = CoroutineScope(Dispatchers.Main)

    /**
     * Holds the entries from the last successful search only; logList replaces the whole content,
     * and a failed search leaves it as it was.
     */
    private val fileList = arrayListOf<FileInfo>()
    /**
     * Formats the dates shown on the start/end buttons as year-month-day.
     */
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd")

    override fun onResume() {
        super.onResume()
        // Pushes the FTP address, user, password and port held by RetrofitClient into FTPUtil each
        // time the dialog resumes, so changed settings are picked up without recreating it.
        FTPUtil.changeFTPSetting(RetrofitClient.getFtpIP(), RetrofitClient.getFtpUser(), RetrofitClient.getFtpPassword(), RetrofitClient.getFtpPort())
    }

    override fun onDestroy() {
        super.onDestroy()
        // Posts a DATA_CAPTURE:UPDATE view action when the dialog is destroyed, so views listening
        // for it can refresh.
        AppController_CSA.Act(E_ProtocolActionType.UPDATE_VIEW, "DATA_CAPTURE:UPDATE", true, true)
    }

    override fun onClick(v: View) {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.dlg_system_data_capture_server, container, false)

        // Removes the title bar, lets the layout's own background show through the window, and
        // keeps the dialog open on taps outside it.
        fragmentDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        fragmentDialog.window!!.setBackgroundDrawableResource(R.color.transparent)
        fragmentDialog.setCanceledOnTouchOutside(false)

        // initUI must run first because it sets the lateinit calendars and the spinners that the
        // listeners and logList read.
        initUI()
        setListener()

        return binding.root
    }

    /**
     * Initialize UI
     */
    private fun initUI() {
        //Setting Spinner - (Service Name)
        val serviceNameItems = arrayOf("All", searchServiceName5GNR, searchServiceNameLTE, searchServiceNameWCDMA, searchServiceNameSA)
        // On "All", the measurement spinner is reset to its first item and hidden; any other
        // service shows it.
        binding.dSpnServiceName.init(fragmentActivity, serviceNameItems, null
        ) { position ->
            searchServiceName = (position - 1)
            if(position > 0)    binding.dSpnMeasType.visibility = View.VISIBLE
            else{
                binding.dSpnMeasType.setSelection(0)
                binding.dSpnMeasType.visibility = View.INVISIBLE
            }
        }

        //Setting Spinner - (Measurement Type)
        val measTypeItems = arrayOf(
            searchMeasureTypeCP,
            searchMeasureTypeOBW,
            searchMeasureTypeACLR,
            searchMeasureTypeSEM,
            searchMeasureTypeSE,
            searchMeasureTypeCONST,
            searchMeasureTypeMA,
            searchMeasureTypeCDP,
            searchMeasureTypeSA,
            searchMeasureTypeHD,
            searchMeasureTypeMTV
        )
        // The callback's position maps directly to the measTypeItems index sent to the server.
        binding.dSpnMeasType.init(fragmentActivity, measTypeItems, arrayListOf(4, 5, 6, 7, 8, 9, 10)
        ) { position -> searchMeasurementType = position }

        // The dialog starts with the "All" service and the measurement spinner hidden, matching
        // the callback's "All" branch.
        binding.dSpnServiceName.setSelection(0)
        binding.dSpnMeasType.visibility = View.INVISIBLE

        //Setting Start/End Date (default - last month until today)
        startCalendar = Calendar.getInstance()
        endCalendar = Calendar.getInstance()
        // The default range runs from one month back to today. Calendar clamps the day, so the
        // 31st minus a month lands on the 30th when the previous month has only 30 days.
        startCalendar.add(Calendar.MONTH, -1)

        //Setting Start/End Button UI
        binding.btnStartDate.text = dateFormat.format(startCalendar.time)
        binding.btnEndDate.text = dateFormat.format(endCalendar.time)

        //init Recyclerview
        AndroidUtils.setCommonRecycleView(binding.rvFileList, fragmentActivity)
    }

    /**
     * Set listeners
     */
    private fun setListener() {
        binding.btnExit.setOnClickListener {
            fragmentDialog.dismiss()
        }

        // Calendar and DatePickerDialog both count months from 0, so year, month and day pass
        // between them unchanged. Only the date part matters, because logList formats the
        // calendars as yyyyMMdd.
        binding.btnStartDate.setOnClickListener {
            val dateSetListener = DatePickerDialog.OnDateSetListener { view, year, month, day ->
                startCalendar[Calendar.YEAR] = year
                startCalendar[Calendar.MONTH] = month
                startCalendar[Calendar.DAY_OF_MONTH] = day
                binding.btnStartDate.text = dateFormat.format(startCalendar.time)
            }

            DatePickerDialog(
                fragmentActivity,
                dateSetListener,
                startCalendar[Calendar.YEAR],
                startCalendar[Calendar.MONTH],
                startCalendar[Calendar.DAY_OF_MONTH]
            ).show()
        }

        // Same as the start date, but for endCalendar and its button.
        binding.btnEndDate.setOnClickListener {
            val dateSetListener = DatePickerDialog.OnDateSetListener { view, year, month, day ->
                endCalendar[Calendar.YEAR] = year
                endCalendar[Calendar.MONTH] = month
                endCalendar[Calendar.DAY_OF_MONTH] = day
                binding.btnEndDate.text = dateFormat.format(endCalendar.time)
            }
            DatePickerDialog(
                fragmentActivity,
                dateSetListener,
                endCalendar[Calendar.YEAR],
                endCalendar[Calendar.MONTH],
                endCalendar[Calendar.DAY_OF_MONTH]
            ).show()
        }

        binding.btnSearch.setOnClickListener {
            logList()
        }

        // Returns early when no search has created an adapter yet; updateButtonState casts the
        // adapter without a null check, so it must not run before that.
        binding.cbAll.setOnClickListener {
            (binding.rvFileList.adapter as? CustomAdapter ?: return@setOnClickListener).setAllCheck((it as CheckBox).isChecked)
            updateButtonState()
        }

        //Title Listener
        binding.tvTitleMode.setOnClickListener { v ->
            if (v.tag is Boolean && v.tag as Boolean)
                setTableSortType(SortStandard.TechNameDescendingOrder)
            else
                setTableSortType(SortStandard.TechNameAscendingOrder)
        }

        binding.tvTitleMeas.setOnClickListener { v ->
            if (v.tag is Boolean && v.tag as Boolean)
                setTableSortType(SortStandard.MeasNameDescendingOrder)
            else
                setTableSortType(SortStandard.MeasNameAscendingOrder)
        }

        binding.tvTitleName.setOnClickListener { v ->
            if (v.tag is Boolean && v.tag as Boolean)
                setTableSortType(SortStandard.FileNameDescendingOrder)
            else
                setTableSortType(SortStandard.FileNameAscendingOrder)
        }

        binding.tvTitleDate.setOnClickListener { v ->
            if (v.tag is Boolean && v.tag as Boolean)
                setTableSortType(SortStandard.DateDescendingOrder)
            else
                setTableSortType(SortStandard.DateAscendingOrder)
        }

        binding.btnDownload.setOnClickListener {
            // Shows a confirm alert whose action list lines up with the button labels: OK runs
            // downloadFunction, and Cancel has no action.
            AppController_CSA.Act(E_ProtocolActionType.UI_ACTION, "TOAST:ALERT:SHOW", Lists.newArrayList(
                AppController_CSA.GetContext().resources.getString(R.string.alter_title_sys_download),
                AppController_CSA.GetContext().resources.getString(R.string.alter_comment_sys_download),
                arrayOf(
                    AppController_CSA.GetContext().resources.getString(R.string.ok),
                    AppController_CSA.GetContext().resources.getString(R.string.cancel)
                ),
                Lists.newArrayList(
                    Action1<IDataStore?> { iDataStore-> downloadFunction() },
                    null
                )
            ), true)
        }
    }

    private fun updateView() {
        // Posts to the UI thread so the view update works whichever thread the Retrofit callback
        // arrives on.
        fragmentActivity.runOnUiThread {
            // Each search creates new FileInfo objects that start unchecked, so the select-all box
            // is cleared to match.
            binding.cbAll.isChecked = false
            binding.rvFileList.adapter = CustomAdapter(fileList)
            // Collections.sort is stable, so the last sort applied becomes the primary key. The
            // list ends up ordered by tech, then measurement, then date, then file name, all
            // ascending. Each call also sets its header tag to true, so the first click on any
            // header after a search sorts it descending.
            setTableSortType(SortStandard.FileNameAscendingOrder)
            setTableSortType(SortStandard.DateAscendingOrder)
            setTableSortType(SortStandard.MeasNameAscendingOrder)
            setTableSortType(SortStandard.TechNameAscendingOrder)
            updateButtonState()
        }
    }

    private fun updateButtonState() {
        // Assumes a CustomAdapter is already attached; callers only reach this after updateView or
        // from adapter-driven clicks.
        val checkItemCnt = (binding.rvFileList.adapter as CustomAdapter).getCheckCount()
        binding.btnDownload.isEnabled = checkItemCnt > 0
    }

    private fun downloadFunction() {
        // Takes a snapshot of the checked items when OK is pressed; later check changes do not
        // affect this download run.
        var infos = (binding.rvFileList.adapter as CustomAdapter).getCheckFileInfos()
        // -3 means no download has returned yet. After the loop it holds only the code of the last
        // item, so the success toast depends on that item alone.
        var respCode: Int = -3
        showProgress(fragmentActivity.resources.getString(R.string.progress_comment_state_download))
        // logDownload suspends until each item finishes, so downloads run one at a time on the
        // Default dispatcher. With three items the message reads "(1/3)", "(2/3)", "(3/3)".
        coroutineScope.launch {
            for ((index, data) in infos.withIndex()) {
                respCode = logDownload(data.measSeq)
                changeProgress("${fragmentActivity.resources.getString(R.string.progress_comment_state_download)}(${index + 1}/${infos.size})")
                delay(100)
            }
            if(respCode == 0){
                AppController_CSA.Act(E_ProtocolActionType.UI_ACTION, "TOAST:BASIC:SHOW", "Download Complete", true)
            }
            dismissProgress()
        }
    }

    private fun logList(){
        val dataStore = AppController_CSA.GetDataStore()
        val startDateFormat = SimpleDateFormat("yyyyMMdd")
        val endDateFormat = SimpleDateFormat("yyyyMMdd")
        // Builds the range as "yyyyMMdd_yyyyMMdd", start first, from the two calendars.
        val dateRange = String.format("%s_%s", startDateFormat.format(startCalendar.time), endDateFormat.format(endCalendar.time))

        // The callback's errorCode is -2 for no response and -1 for an invalid request. A positive
        // value is a server code whose description is shown. Any other value, including 0, is
        // treated as success and carries a LogList.
        RetrofitClient.postLogList(dataStore, "", 1, searchServiceName, searchMeasurementType, dateRange, "", "", ""
        ) { errorCode, resp ->
            if (errorCode == -2) {
                AppController_CSA.Act(E_ProtocolActionType.UI_ACTION, "TOAST:BASIC:SHOW", "The server is not responding.", true)
            } else if (errorCode == -1) {
                AppController_CSA.Act(E_ProtocolActionType.UI_ACTION, "TOAST:BASIC:SHOW", "Invalid request", true)
            } else if (errorCode > 0) {
                //errorCode -> respCode (code from Server)
                resp as LogList
                AppController_CSA.Act(E_ProtocolActionType.UI_ACTION, "TOAST:BASIC:SHOW", resp.description, true)
            } else {
                //Log List Success.
                val fileInfoList = arrayListOf<FileInfo>()
                resp as LogList
                // Destructures each server entry in component order; measFilterInfo is read but
                // not used.
                for ((measSeq, measUserID, measFileName, measTechList, measTime, measType, measFilterInfo) in resp.measList) {
                    // measTime must begin with a yyyyMMddHHmmss timestamp, because
                    // SimpleDateFormat.parse throws when the start of the text does not match.
                    val dateFormat = SimpleDateFormat("yyyyMMddHHmmss")
                    val measDate = dateFormat.parse(measTime)
                    var techType: TechType? = null
                    var measurementType: MeasurementType? = null
                    // Commas are removed before matching, so the result must equal one of the four
                    // service labels exactly. Any other value, or a null list, leaves techType
                    // null, and the entry is dropped at the check below.
                    when (measTechList?.replace(",", "")) {
                        searchServiceName5GNR-> techType = TechType.NR5G_SETUP
                        searchServiceNameLTE->  techType = TechType.LTE_SETUP
                        searchServiceNameWCDMA-> techType = TechType.WCDMA_SETUP
                        searchServiceNameSA-> techType = TechType.SA_SETUP
                    }
                    when (measType) {
                        searchMeasureTypeCP -> measurementType = MeasurementType.SP_CHENNEL_POWER
                        searchMeasureTypeOBW -> measurementType = MeasurementType.SP_OBW
                        searchMeasureTypeACLR -> measurementType = MeasurementType.SP_ACLR
                        searchMeasureTypeSEM -> measurementType = MeasurementType.SP_SEM
                        searchMeasureTypeSE -> measurementType = MeasurementType.SP_SE
                        // Constellation depends on the tech already resolved: 5GNR maps to the NR
                        // constellation, and every other tech, WCDMA and SPECTRUM included, maps
                        // to the LTE one.
                        searchMeasureTypeCONST -> {
                            measurementType = if (techType === TechType.NR5G_SETUP)
                                MeasurementType.NR5G_DL_CONSTELLATION
                            else
                                MeasurementType.LTE_DL_CONSTELLATION
                        }
                        searchMeasureTypeMA -> measurementType = MeasurementType.WCDMA_MA_POLAR_VECTOR
                        searchMeasureTypeCDP -> measurementType = MeasurementType.WCDMA_CODE_DOMAIN
                        searchMeasureTypeSA -> measurementType = MeasurementType.SP_SWEPT_ANALYZER
                        searchMeasureTypeHD -> measurementType = MeasurementType.SP_HD
                        searchMeasureTypeMTV -> measurementType = MeasurementType.NR5G_DL_UL_MULTIVIEW
                    }
                    // Entries with an unrecognised tech or measurement type are skipped without
                    // any message.
                    if (measDate != null && techType != null && measurementType != null) {
                        val fileInfo: FileInfo = FileInfo(measSeq, measUserID, measFileName, techType, measDate, measurementType)
                        fileInfoList.add(fileInfo)
                    }
                }
                // The shared list is replaced only here, after the whole response has been
                // converted.
                fileList.clear()
                fileList.addAll(fileInfoList)
                updateView()
            }
        }
    }

    /**
     * Turns the callback-based download request into a suspending call: it starts it inside async
     * on the Default scope, waits for the callback's code, then downloads and unzips the file. It
     * returns the server code, or -1 if the destination falls outside the capture folder.
     */
    suspend fun logDownload(measSeq: String): Int {
        return coroutineScope.async {
            // The -3 sentinel marks "callback not yet run"; the polling loop below waits on it.
            var respCode = -3
            var downloadInfo: LogDownload? = null
            val dataStore: IDataStore = AppController_CSA.GetDataStore()
            RetrofitClient.postLogDownload(dataStore, measSeq) { errorCode, resp ->

                if (errorCode == -2) {
                    AppController_CSA.Act(E_ProtocolActionType.UI_ACTION, "TOAST:BASIC:SHOW", "The server is not responding.", true)
                } else if (errorCode == -1) {
                    AppController_CSA.Act(E_ProtocolActionType.UI_ACTION, "TOAST:BASIC:SHOW", "Invalid request", true)
                } else if (errorCode > 0) {
                    //errorCode -> respCode (code from Server)
                    val errorInfo = resp as LogDownload
                    AppController_CSA.Act(E_ProtocolActionType.UI_ACTION, "TOAST:BASIC:SHOW", errorInfo.description, true)
                } else {
                    downloadInfo = resp as LogDownload
                }
                // Set on every branch after any toast, so each callback path ends the wait loop.
                respCode = errorCode
            }

            // Wait until the request callback has set the response code
            do{
                // Checks every 200 ms and ends only once the callback has stored a code other than
                // -3.
                delay(200)
            }while (respCode == -3)
            // downloadInfo is set only on the success branch, so any error code returns here
            // without downloading.
            val info = downloadInfo ?: return@async respCode
            println("[CLOUD] downloadPath : ${info.path}")
            val downloadPath = info.path
            // The file name comes from the server response, so the resolved path is checked
            // against the capture folder before anything is written.
            val destPath = FeatureCSA.N_DATA_DATA_CAPTURE_PATH + "/" + info.fileName
            val zipFile = File(destPath)
            // For example, a fileName of "../x.zip" resolves to the capture folder's parent, fails
            // the check and returns -1 without downloading.
            if (!isInsideFolder(FeatureCSA.N_DATA_DATA_CAPTURE_PATH, zipFile)) {
                return@async -1
            }
            RetrofitClient.downloadFile(2, downloadPath, destPath)

            // The zip is deleted only when extraction reports success; otherwise it stays in the
            // capture folder.
            if (CompressUtil.toUnzip(zipFile, FeatureCSA.N_DATA_DATA_CAPTURE_PATH)){
                zipFile.delete()
            }
            return@async respCode
        }.await()
    }

    /**
     * Canonical paths resolve ".." and symbolic links before comparing. The separator is appended
     * so that a sibling folder sharing the prefix, such as /data/capture2/a.zip against base
     * /data/capture, does not match, and the base folder itself does not count as inside.
     */
    private fun isInsideFolder(base: String, target: File): Boolean {
        val basePath = File(base).canonicalPath
        return target.canonicalPath.startsWith(basePath + File.separator)
    }

    /**
     * Show the progress
     */
    private fun showProgress(msg: String) {
        // Show and change pass the same layout id, so the change updates the dialog opened here.
        AppController_CSA.Act(E_ProtocolActionType.UI_ACTION, "DIALOG:PROGRESS:SHOW", Lists.newArrayList(com.alvivo.lib.dialog.R.layout.dlg_fw_file_upload, msg), true)
    }

    /**
     * Change the progress msg
     */
    fun changeProgress(msg: String) {
        AppController_CSA.Act(E_ProtocolActionType.UI_ACTION, "DIALOG:PROGRESS:CHANGE", Lists.newArrayList(com.alvivo.lib.dialog.R.layout.dlg_fw_file_upload, msg), true)
    }

    fun dismissProgress() {
        AppController_CSA.Act(E_ProtocolActionType.UI_ACTION, "DIALOG:PROGRESS:CLOSE", null, true)
    }

    /**
     * Copies the entries into its own list, so sorting here never reorders fileList. The FileInfo
     * objects themselves are shared, so check flags set through the adapter are stored on them.
     */
    private inner class CustomAdapter(dataList: List<FileInfo>) : RecyclerView.Adapter<CustomAdapterHolder>() {
        private val fileInfos = Lists.newArrayList<FileInfo>()

        init {
            fileInfos.addAll(dataList)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CustomAdapterHolder {
            val binding = DlgGlobalLogFileListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return CustomAdapterHolder(binding)
        }

        override fun onBindViewHolder(holder: CustomAdapterHolder, position: Int) {
            holder.updateHolder(fileInfos[position])
        }

        override fun getItemCount(): Int {
            return fileInfos.size
        }

        /**
         * Sets every flag, then rebinds all rows so their checkboxes match.
         */
        fun setAllCheck(isAllCheck: Boolean) {
            for (info in fileInfos) {
                info.isChecked = isAllCheck
            }
            notifyDataSetChanged()
        }

        fun getCheckCount(): Int {
            var cnt = 0
            for (info in fileInfos) {
                if (info.isChecked) {
                    cnt++
                }
            }
            return cnt
        }

        fun getCheckFileInfos(): List<FileInfo> {
            val checkList = Lists.newArrayList<FileInfo>()
            for (info in fileInfos) {
                if (info.isChecked) {
                    checkList.add(info)
                }
            }
            return checkList
        }

        /**
         * Change List order
         */
        fun rearrangeData(sortStandard: SortStandard?) {
            // "Ascending" variants put smaller values first and "Descending" variants larger ones,
            // as the header arrows show.
            Collections.sort(fileInfos) { fileInfo1, fileInfo2 ->
                var result = -1
                // Tech and measurement columns compare their display text (toTitle,
                // GetMeasString), so the order is alphabetical by what the table shows. A null
                // standard falls to the else branch, which sorts by measurement descending.
                when (sortStandard) {
                    SortStandard.DateDescendingOrder -> result = fileInfo2.saveDate.compareTo(fileInfo1.saveDate)
                    SortStandard.DateAscendingOrder -> result = fileInfo1.saveDate.compareTo(fileInfo2.saveDate)
                    SortStandard.FileNameDescendingOrder -> result = fileInfo2.measFileName.compareTo(fileInfo1.measFileName)
                    SortStandard.FileNameAscendingOrder -> result = fileInfo1.measFileName.compareTo(fileInfo2.measFileName)
                    SortStandard.TechNameDescendingOrder -> result = fileInfo2.techType.toTitle().compareTo(fileInfo1.techType.toTitle())
                    SortStandard.TechNameAscendingOrder -> result = fileInfo1.techType.toTitle().compareTo(fileInfo2.techType.toTitle())
                    SortStandard.MeasNameDescendingOrder -> result = MeasurementType.GetMeasString(fileInfo2.measurementType).compareTo(MeasurementType.GetMeasString(fileInfo1.measurementType))
                    SortStandard.MeasNameAscendingOrder -> result = MeasurementType.GetMeasString(fileInfo1.measurementType).compareTo(MeasurementType.GetMeasString(fileInfo2.measurementType))
                    else -> result = MeasurementType.GetMeasString(fileInfo2.measurementType).compareTo(MeasurementType.GetMeasString(fileInfo1.measurementType))
                }
                result
            }
            notifyDataSetChanged()
        }
    }

    private inner class CustomAdapterHolder(private val bindingItem: DlgGlobalLogFileListItemBinding) : RecyclerView.ViewHolder(bindingItem.root) {

        /**
         * Runs on every bind, so listeners are attached again each time to the FileInfo now shown
         * by this recycled holder.
         */
        fun updateHolder(fileInfo: FileInfo) {
            bindingItem.cbFile.isChecked = fileInfo.isChecked
            bindingItem.cbFile.setOnClickListener { v ->
                fileInfo.isChecked = (v as CheckBox).isChecked
                updateButtonState()
            }
            bindingItem.root.setBackgroundResource(com.alvivo.lib.contents.R.drawable.common_dlg_list_selector)
            bindingItem.root.setOnClickListener {
                // Loading is refused while the current tech is AUTO or PCI scan, and also when
                // SUPPORT_MEAS_MANUAL_TEST is off.
                when(AppController_CSA.currentTech){
                    TechType.AUTO_SETUP, TechType.PCI_SCAN_SETUP -> {
                        AppController_CSA.Act(E_ProtocolActionType.UI_ACTION, "TOAST:BASIC:SHOW", "Not Supported", true)
                    }
                    else ->{
                        if(FeatureCSA.SUPPORT_MEAS_MANUAL_TEST){
                            var dirName = fileInfo.measFileName
                            var logFileName = dirName
                            var dirNameSub = dirName.split("_".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                            // Log files inside a directory ending in "_N" are named without that suffix
                            if(dirNameSub.size >= 6 && dirName.endsWith("_N")){
                                // For example, "A_B_C_D_E_N" splits into 6 parts and ends in "_N",
                                // so the files are read as "A_B_C_D_E.json" and "A_B_C_D_E.bin"
                                // inside the "A_B_C_D_E_N" folder.
                                logFileName = dirName.substring(0, dirName.length-2)
                            }
                            // Both files are expected at <capture path>/<folder>/<name>, with
                            // .json and .bin extensions.
                            val jsonPath = String.format(
                                "%s/%s/%s.json", FeatureCSA.N_DATA_DATA_CAPTURE_PATH, dirName,
                                logFileName
                            )
                            val binPath = String.format(
                                "%s/%s/%s.bin", FeatureCSA.N_DATA_DATA_CAPTURE_PATH, dirName,
                                logFileName
                            )
                            val jsonData: String = Global_LoggingFunc.strFileRead(jsonPath)
                            if(jsonData.isNotEmpty() && jsonData != ""){
                                // Only the first element of Body.measure is passed on; the other
                                // elements are ignored.
                                val jsonParse = JsonParser().parse(jsonData).asJsonObject
                                val jsonBody = jsonParse.getAsJsonObject("Body")
                                val dataArray = jsonBody.getAsJsonArray("measure")
                                val bodyObject: JsonObject = dataArray.get(0).asJsonObject

                                val rawData = Global_LoggingFunc.binaryFileRead(binPath)

                                // Sends the tech, measurement type, parsed body and raw binary
                                // data as one parameter list, then closes this dialog.
                                AppController_CSA.Act(E_ProtocolActionType.SET_PARM, "SYS:GLOBAL_MEAS_LOAD", Lists.newArrayList<Any?>(fileInfo.techType, fileInfo.measurementType, bodyObject, rawData), true)
                                dialog?.dismiss()
                            } else {
                                AppController_CSA.Act(E_ProtocolActionType.UI_ACTION, "TOAST:BASIC:SHOW", "Log file not found.", true)
                            }
                        } else {
                            AppController_CSA.Act(E_ProtocolActionType.UI_ACTION, "TOAST:BASIC:SHOW", "Not Supported", true)
                        }
                    }
                }
            }

            bindingItem.tvTech.text = fileInfo.techType.toTitle()
            bindingItem.tvMeas.text = MeasurementType.GetMeasString(fileInfo.measurementType)
            bindingItem.tvName.text = fileInfo.measFileName
            // Shows the save time to the second, unlike the date-only format used on the buttons.
            bindingItem.tvDate.text = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(fileInfo.saveDate)
        }
    }

    /**
     * isChecked is declared in the body, so it is left out of equals, hashCode, toString and copy;
     * two entries with equal fields compare equal whatever their check state.
     */
    data class FileInfo(
        val measSeq: String,
        val measUserID: String,
        val measFileName: String,
        val techType: TechType,
        val saveDate: Date,
        val measurementType: MeasurementType
    ) {
        var isChecked = false
    }

    private enum class SortStandard {
        DateDescendingOrder, DateAscendingOrder, FileNameDescendingOrder, FileNameAscendingOrder, TechNameDescendingOrder, TechNameAscendingOrder, MeasNameDescendingOrder, MeasNameAscendingOrder
    }

    /**
     * Table Title UI CHANGE
     */
    private fun setTableSortType(standard: SortStandard) {
        (binding.rvFileList.adapter as? CustomAdapter ?: return).rearrangeData(standard)
        val appendStrDescend = " ▼"
        val appendStrAscend = " ▲"

        var targetTv: TextView? = null
        var targetStr: String = ""
        var targetAppendStr: String = ""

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
            SortStandard.TechNameDescendingOrder -> {
                targetTv = binding.tvTitleMode
                targetStr = "Mode"
               targetAppendStr = appendStrDescend
            }
            SortStandard.TechNameAscendingOrder -> {
                targetTv = binding.tvTitleMode
                targetStr = "Mode"
                targetAppendStr = appendStrAscend
            }
            SortStandard.MeasNameDescendingOrder -> {
                targetTv = binding.tvTitleMeas
                targetStr = "Meas"
                targetAppendStr = appendStrDescend
            }
            SortStandard.MeasNameAscendingOrder -> {
                targetTv = binding.tvTitleMeas
                targetStr = "Meas"
                targetAppendStr = appendStrAscend
            }
        }

        for(tv in arrayOf(
            binding.tvTitleMode,
            binding.tvTitleMeas,
            binding.tvTitleName,
            binding.tvTitleDate
        )){
            if(tv == targetTv){
                val stringBuilder = SpannableStringBuilder("$targetStr$targetAppendStr")
                stringBuilder.setSpan(ForegroundColorSpan(Color.CYAN), targetStr.length, (targetStr.length + targetAppendStr.length), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                tv.text = stringBuilder
                tv.tag = targetAppendStr == appendStrAscend
            } else {
                // Other headers keep their current text, and their last two characters, the space
                // and arrow added when that column was sorted, are shown in grey.
                val preStr = tv.text.toString()
                val stringBuilder = SpannableStringBuilder(preStr)
                stringBuilder.setSpan(ForegroundColorSpan(Color.GRAY), (preStr.length - 2), preStr.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                tv.text = stringBuilder
            }
        }
    }
}

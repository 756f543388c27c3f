/*
 * Shows user preset files kept on a server for a chosen date range and keyword, and lets the user
 * check, sort, download or delete them. A search posts the range and keyword through
 * RetrofitClient. Its callback turns each returned setting into a UserPresetFileInfo, refills
 * fileList and calls updateView, which attaches a new adapter on the UI thread and sorts it. Row
 * and "all" checkboxes change isCheck on the shared entries, and updateButtonState enables the
 * actions when any entry is checked. Download and delete first ask for confirmation, then call
 * userSetting once per checked entry on a background coroutine while a progress dialog counts
 * through them.
 */
package com.alvivo.csa_v1.dialog.system

import android.app.DatePickerDialog
import android.app.DatePickerDialog.OnDateSetListener
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.DatePicker
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView
import com.google.common.collect.Lists
import com.alvivo.R
import com.alvivo.csa_v1.AndroidUtils
import com.alvivo.csa_v1.AppController_CSA.INSTANCE as AppController_CSA
import com.alvivo.csa_v1.FTPUtil
import com.alvivo.databinding.DlgSystemUserPresetItemBinding
import com.alvivo.databinding.DlgSystemUserPresetServerBinding
import com.alvivo.features.FeatureCSA
import com.alvivo.lib.dialog.AbsDialogFragment
import com.alvivo.lib.event_processor.action_based.ActionType_F.E_ProtocolActionType
import com.alvivo.lib.event_processor.action_based.reducer.IDataStore
import com.alvivo.lib.graph.utils.Utils
import com.alvivo.libcloud.retrofit.RetrofitClient
import com.alvivo.libcloud.retrofit.response.UserSetting
import com.alvivo.libcloud.retrofit.response.UserSettingList
import java.io.File
import java.io.FileInputStream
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

/**
 * Dialog fragment that owns the search form, the result list and the progress dialog for
 * server-side user presets.
 */
class SystemUserPresetServerDialogFragment : AbsDialogFragment() {

    /**
     * Sort orders the adapter can apply. Taps on the column headers choose one, and updateView
     * applies two in a row after every search.
     */
    private enum class SortStandard {
        DateDescendingOrder,
        DateAscendingOrder,
        FileNameDescendingOrder,
        FileNameAscendingOrder
    }

    /**
     * One list row. The first constructor describes a local file (isInternal true, empty stateId).
     * The second describes a server entry (isInternal false, empty fullPath), and that is the form
     * userSettingList builds.
     */
    class UserPresetFileInfo {

        /**
         * Each instance has its own formatter. It both formats dateStr for local files and parses
         * dateStr for server entries, so server strings must arrive in this pattern.
         */
        private val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")

        /**
         * Flipped by the row's checkbox and by the "all" checkbox, then read by the adapter's
         * counting and collecting methods.
         */
        var isCheck = false
        val stateId: String
        val fileName: String
        val dateStr: String
        val isInternal: Boolean
        val fullPath: String
        /**
         * Null when the second constructor cannot parse dateStr.
         */
        val saveDate: Date?

        constructor(fullPath: String, fileName: String, saveDate: Date) {
            this.fullPath = fullPath
            this.fileName = fileName
            this.saveDate = saveDate

            dateStr = dateFormat.format(saveDate)
            isInternal = true

            stateId = ""
        }

        /**
         * A dateStr that does not match the pattern prints the stack trace and leaves saveDate
         * null, while dateStr itself is still shown as given.
         */
        constructor(stateId: String, fileName: String, dateStr: String) {
            this.stateId = stateId
            this.fileName = fileName
            this.dateStr = dateStr

            var date: Date? = null
            try {
                date = dateFormat.parse(dateStr)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            this.saveDate = date

            isInternal = false

            fullPath = ""
        }

        /**
         * Reads the whole file at fullPath in a single read, using available() as the buffer size.
         * Returns null if the file is empty or if opening or reading throws. For a server entry
         * fullPath is empty, so opening fails and null comes back.
         */
        fun getFileData(): ByteArray? {
            var mData: ByteArray? = null
            try {
                val mInputStream = FileInputStream(fullPath)
                val dataSize = mInputStream.available()
                if (dataSize > 0) {
                    mData = ByteArray(dataSize)
                    mInputStream.read(mData)
                }
                mInputStream.close()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return mData
        }
    }

    /**
     * Keeps the list it is given rather than a copy. updateView passes fileList, so sorting here
     * reorders fileList itself.
     */
    private inner class RecyclerViewAdapter internal constructor(private val userPresetFileInfos: MutableList<UserPresetFileInfo>) :
        RecyclerView.Adapter<RecyclerViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerViewHolder {
            val layoutInflater = LayoutInflater.from(parent.context)
            val binding = DlgSystemUserPresetItemBinding.inflate(layoutInflater, parent, false)
            return RecyclerViewHolder(binding)
        }

        override fun onBindViewHolder(holder: RecyclerViewHolder, position: Int) {
            holder.UpdateViewHolder(userPresetFileInfos[position])
        }

        override fun getItemCount(): Int {
            return userPresetFileInfos.size
        }

        /**
         * Sets every entry's flag and rebinds all rows so the visible checkboxes follow.
         */
        internal fun setAllCheck(isAllCheck: Boolean) {
            for (item in userPresetFileInfos) {
                item.isCheck = isAllCheck
            }
            notifyDataSetChanged()
        }

        internal fun getCheckCount(): Int {
            var cnt = 0
            for (item in userPresetFileInfos) {
                if (item.isCheck) {
                    cnt++
                }
            }

            return cnt
        }

        /**
         * Returns a new list of the checked entries in their current display order, which is the
         * order download and delete process them.
         */
        internal fun getCheckFileInfos(): ArrayList<UserPresetFileInfo> {
            val checkList = ArrayList<UserPresetFileInfo>()

            for (item in userPresetFileInfos) {
                if (item.isCheck) {
                    checkList.add(item)
                }
            }

            return checkList
        }

        /**
         * Builds a comparator for the chosen order, sorts the backing list in place and refreshes
         * every row.
         */
        fun rearrangeData(sortStandard: SortStandard) {
            val comparator =
                Comparator<UserPresetFileInfo> { o1: UserPresetFileInfo, o2: UserPresetFileInfo ->
                    when (sortStandard) {
                        // The two date cases dereference saveDate with "!!", so every entry must
                        // have a parsed date.
                        SortStandard.DateDescendingOrder ->o2.saveDate!!.compareTo(o1.saveDate!!)
                        SortStandard.DateAscendingOrder ->o1.saveDate!!.compareTo(o2.saveDate!!)
                        SortStandard.FileNameDescendingOrder -> o2.fileName.compareTo(o1.fileName)
                        SortStandard.FileNameAscendingOrder -> o1.fileName.compareTo(o2.fileName)
                    }
                }

            // Collections.sort is stable, so entries that compare equal keep their previous
            // relative order. updateView relies on this when it sorts by name and then by date.
            Collections.sort(userPresetFileInfos, comparator)
            notifyDataSetChanged()
        }
    }

    /**
     * Holds one row's binding. Rows are recycled, so all state is written again in
     * UpdateViewHolder.
     */
    private inner class RecyclerViewHolder(
        private var bindingItem: DlgSystemUserPresetItemBinding,
    ) : RecyclerView.ViewHolder(bindingItem.root) {

        /**
         * Reattaches both click listeners on every bind, so a recycled row always acts on the
         * entry it currently shows.
         */
        internal fun UpdateViewHolder(fileInfo: UserPresetFileInfo) {
            bindingItem.cbFile.isChecked = fileInfo.isCheck
            // By the time this listener runs, the checkbox has already toggled itself, so its new
            // state is copied into the entry.
            bindingItem.cbFile.setOnClickListener {
                 fileInfo.isCheck = bindingItem.cbFile.isChecked
                 updateButtonState()
            }

            bindingItem.tvName.text = fileInfo.fileName
            bindingItem.tvDate.text = fileInfo.dateStr
            bindingItem.root.setBackgroundResource(com.alvivo.lib.contents.R.drawable.common_dlg_list_selector)
            // A tap on the row outside the checkbox toggles the checkbox by hand and then copies
            // the result in the same way.
            bindingItem.root.setOnClickListener {
                bindingItem.cbFile.isChecked = !bindingItem.cbFile.isChecked
                fileInfo.isCheck = bindingItem.cbFile.isChecked
                updateButtonState()
            }
        }
    }

    private lateinit var binding: DlgSystemUserPresetServerBinding
    /**
     * Start of the search range. userSettingList formats only its year, month and day.
     */
    private lateinit var startCalendar : Calendar
    /**
     * End of the search range, sent in the same day-only form as startCalendar.
     */
    private lateinit var endCalendar : Calendar
    /**
     * Null until the first successful search. updateButtonState counts zero checked entries while
     * it is null.
     */
    private var mAdapter: RecyclerViewAdapter? = null
    /**
     * Entries of the latest search. The callback in userSettingList clears and refills it, and the
     * adapter sorts it in place.
     */
    private val fileList = ArrayList<UserPresetFileInfo>()

    /**
     * Runs the download and delete loops and the async block in userSetting off the main thread.
     */
    private val coroutineScope = CoroutineScope(Dispatchers.Default)
    private val coroutineScopeMain = CoroutineScope(Dispatchers.Main)

    /**
     * Day-only format for the two date buttons.
     */
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd");

    /**
     * Must run before any search, because it initializes the lateinit calendars that
     * userSettingList and the date pickers read.
     */
    private fun initUI() {
        startCalendar = Calendar.getInstance()
        endCalendar = Calendar.getInstance()
        // The default range ends now and starts on the same day of the previous month.
        startCalendar.add(Calendar.MONTH, -1)

        binding.btnStartDate.text = dateFormat.format(startCalendar.time);
        binding.btnEndDate.text = dateFormat.format(endCalendar.time);

        AndroidUtils.setCommonRecycleView(binding.rvFileList, fragmentActivity)
        binding.rvFileList.setHasFixedSize(true)
        binding.rvFileList.setMinimumHeight(Utils.dpToPx(10f))
        binding.rvFileList.setItemAnimator(DefaultItemAnimator())
    }

    private fun setListener() {
        binding.btnExit.setOnClickListener { _: View? ->
            fragmentDialog.dismiss()
        }

        // The picker opens on startCalendar's current day. Only year, month and day are replaced,
        // and the button label is redrawn.
        binding.btnStartDate.setOnClickListener {
            val listener =
                OnDateSetListener { datePicker: DatePicker?, year: Int, month: Int, dayOfMonth: Int ->
                    startCalendar[Calendar.YEAR] = year
                    startCalendar[Calendar.MONTH] = month
                    startCalendar[Calendar.DAY_OF_MONTH] = dayOfMonth
                    binding.btnStartDate.text = dateFormat.format(startCalendar.time)
                }

            DatePickerDialog(
                fragmentActivity,
                listener,
                startCalendar[Calendar.YEAR],
                startCalendar[Calendar.MONTH],
                startCalendar[Calendar.DAY_OF_MONTH]
            ).show()
        }

        // Same as the start picker, for endCalendar. The two dates are not checked against each
        // other here.
        binding.btnEndDate.setOnClickListener {
            val listener =
                OnDateSetListener { datePicker: DatePicker?, year: Int, month: Int, dayOfMonth: Int ->
                    endCalendar[Calendar.YEAR] = year
                    endCalendar[Calendar.MONTH] = month
                    endCalendar[Calendar.DAY_OF_MONTH] = dayOfMonth
                    binding.btnEndDate.text = dateFormat.format(endCalendar.time)
                }

            DatePickerDialog(
                fragmentActivity,
                listener,
                endCalendar[Calendar.YEAR],
                endCalendar[Calendar.MONTH],
                endCalendar[Calendar.DAY_OF_MONTH]
            ).show()
        }

        // Hides the keyboard left from the keyword field, then runs the search with the current
        // range and keyword.
        binding.btnSearch.setOnClickListener {
            AndroidUtils.hideKeyboard_FocusOnEditTv(fragmentActivity, binding.etKeyword);
            userSettingList()
        }

        // Applies the header checkbox to every entry, then updates the action buttons.
        binding.cbAll.setOnClickListener {
            mAdapter?.setAllCheck(binding.cbAll.isChecked)
            updateButtonState()
        }

        // The tag is true while this column is sorted ascending, so a tap flips it to descending.
        // A missing or false tag sorts ascending. After a search both headers carry true, so the
        // first tap on either column sorts it descending.
        binding.tvTitleName.setOnClickListener {
            if (it.tag as? Boolean == true) {
                setTableSortType(SortStandard.FileNameDescendingOrder)
            } else {
                setTableSortType(SortStandard.FileNameAscendingOrder)
            }
        }
        binding.tvTitleDate.setOnClickListener {
            if (it.tag as? Boolean == true) {
                setTableSortType(SortStandard.DateDescendingOrder)
            } else {
                setTableSortType(SortStandard.DateAscendingOrder)
            }
        }

        // Asks for confirmation through AppController_CSA. The labels list OK then Cancel, and the
        // action list holds downloadFunction then null in the same order.
        binding.btnDownload.setOnClickListener {
            AppController_CSA.Act(
                E_ProtocolActionType.UI_ACTION,
                "TOAST:ALERT:SHOW",
                Lists.newArrayList<Any>(
                    AppController_CSA.GetContext().resources.getString(R.string.alter_title_sys_download),
                    AppController_CSA.GetContext().resources.getString(R.string.alter_comment_sys_download),
                    arrayOf(
                        AppController_CSA.GetContext().resources.getString(R.string.ok),
                        AppController_CSA.GetContext().resources.getString(R.string.cancel)
                    ),
                    Lists.newArrayList<Action1<IDataStore>?>(Action1 { iDataStore: IDataStore ->
                        downloadFunction()
                    }, null)
                ),
                true
            )
        }

        // Same confirmation flow as download, with deleteFunction as the first action.
        binding.btnDelete.setOnClickListener {
            AppController_CSA.Act(
                E_ProtocolActionType.UI_ACTION,
                "TOAST:ALERT:SHOW",
                Lists.newArrayList<Any>(
                    AppController_CSA.GetContext().resources.getString(R.string.alter_title_sys_delete),
                    AppController_CSA.GetContext().resources.getString(R.string.alter_comment_sys_delete),
                    arrayOf(
                        AppController_CSA.GetContext().resources.getString(R.string.ok),
                        AppController_CSA.GetContext().resources.getString(R.string.cancel)
                    ),
                    Lists.newArrayList<Action1<IDataStore>?>(Action1 { iDataStore: IDataStore ->
                        deleteFunction()
                    }, null)
                ),
                true
            )
        }
    }

    /**
     * Runs on the UI thread whatever thread the search callback comes back on. It replaces the
     * adapter, so every row starts unchecked.
     */
    private fun updateView() {
        fragmentActivity.runOnUiThread {
            // Cleared because all new entries start with isCheck false.
            binding.cbAll.isChecked = false

            try {
                mAdapter = RecyclerViewAdapter(fileList)
                binding.rvFileList.adapter = mAdapter
                // Name first, then date. Because the sort is stable, entries with equal dates stay
                // in name order. For example, "b" and "a" with the same saveDate end up as "a",
                // "b". Both calls also redraw their header's arrow.
                setTableSortType(SortStandard.FileNameAscendingOrder)
                setTableSortType(SortStandard.DateAscendingOrder)
            } catch (ex: IllegalArgumentException) {
                ex.printStackTrace()
            }

            updateButtonState()
        }
    }

    /**
     * Download and delete are enabled exactly when at least one entry is checked.
     */
    private fun updateButtonState() {
        if ((mAdapter?.getCheckCount() ?: 0) > 0) {
            binding.btnDownload.isEnabled = true
            binding.btnDelete.isEnabled = true
        } else {
            binding.btnDownload.isEnabled = false
            binding.btnDelete.isEnabled = false
        }
    }

    /**
     * Re-sorts the adapter, then redraws both headers. The chosen header gets its label plus a
     * cyan arrow, and the other header keeps its text with its last two characters grayed.
     */
    private fun setTableSortType(standard: SortStandard) {
        mAdapter?.rearrangeData(standard)

        // Each suffix is two characters, a space and an arrow. The gray span below covers that
        // many characters.
        val appendStrDescend = " ▼"
        val appendStrAscend = " ▲"

        var targetTv: TextView? = null
        var targetStr = ""
        var targetAppendStr = ""
        when (standard) {
            SortStandard.DateDescendingOrder -> {
                targetTv = binding.tvTitleDate;
                targetStr = fragmentActivity.getResources()
                        .getString(com.alvivo.lib.contents.R.string.date_time)
                targetAppendStr = appendStrDescend
            }

            SortStandard.DateAscendingOrder -> {
                targetTv = binding.tvTitleDate;
                targetStr = fragmentActivity.getResources()
                        .getString(com.alvivo.lib.contents.R.string.date_time)
                targetAppendStr = appendStrAscend
            }

            SortStandard.FileNameDescendingOrder -> {
                targetTv = binding.tvTitleName
                targetStr = fragmentActivity.getResources().getString(R.string.name)
                targetAppendStr = appendStrDescend
            }

            SortStandard.FileNameAscendingOrder -> {
                targetTv = binding.tvTitleName
                targetStr = fragmentActivity.getResources().getString(R.string.name)
                targetAppendStr = appendStrAscend
            }
        }

        for (tv in arrayOf(binding.tvTitleName, binding.tvTitleDate)) {
            if (tv == targetTv) {
                // For DateAscendingOrder this is the date_time label plus " ▲", with cyan running
                // from the label's length to two characters past it.
                var stringBuilder = SpannableStringBuilder(targetStr + targetAppendStr)
                stringBuilder.setSpan(
                    ForegroundColorSpan(Color.CYAN),
                    targetStr.length,
                    targetStr.length + targetAppendStr.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )

                tv.text = stringBuilder
                // Records the direction for the header click listeners: true means ascending.
                tv.tag = (targetAppendStr == appendStrAscend)
            } else {
                // Reuses the header's current text, which must be at least two characters long
                // because the span starts two characters before its end.
                val preStr = tv.text.toString()
                var stringBuilder = SpannableStringBuilder(preStr)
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
     * Takes the checked entries on the calling thread, shows the progress dialog, and handles the
     * entries one after another on coroutineScope.
     */
    private fun downloadFunction() {
        val checkList = mAdapter!!.getCheckFileInfos()
        val msg = fragmentActivity.getResources().getString(R.string.progress_comment_state_download)
        showProgress(msg)

        // Overwritten by each entry's result, so only the last entry's code decides whether the
        // completion toast appears.
        var respCode = -3
        coroutineScope.launch {
            for (index in checkList.indices) {
                val checkData = checkList[index]
                // Turns saveDate back into the compact form the server's uploadTime arrived in.
                val s = SimpleDateFormat("yyyyMMddHHmmss").format(checkData.saveDate)
                // Command 1 downloads. stateId holds userSettingSeq as text, so toInt recovers the
                // number.
                respCode = userSetting(1, checkData.fileName, s, checkData.stateId.toInt())

                // With three checked entries the message ends in "(1/3)", "(2/3)" and then
                // "(3/3)".
                val progressMsg =
                        "${fragmentActivity.getResources()
                                .getString(com.alvivo.R.string.progress_comment_state_download)}(${index + 1}/${checkList.size})"
                changeProgress(progressMsg)
                delay(100)
            }

            if (respCode == 0) {
                AppController_CSA.Act(
                        E_ProtocolActionType.UI_ACTION,
                        "TOAST:BASIC:SHOW", "Download Complete",
                        true
                )
            }
            dismissProgress()
        }
    }

    /**
     * Same sequence as downloadFunction but with command 2. Afterwards it searches again so the
     * list reflects the deletions.
     */
    private fun deleteFunction() {
        val checkList = mAdapter!!.getCheckFileInfos()
        val msg = fragmentActivity.getResources().getString(R.string.progress_comment_state_delete)
        showProgress(msg)

        var respCode = -3
        coroutineScope.launch {
            for (index in checkList.indices) {
                val checkData = checkList[index]
                val s = SimpleDateFormat("yyyyMMddHHmmss").format(checkData.saveDate)
                respCode = userSetting(2, checkData.fileName, s, checkData.stateId.toInt())

                val progressMsg =
                        "${fragmentActivity.getResources()
                                .getString(com.alvivo.R.string.progress_comment_state_delete)}(${index + 1}/${checkList.size})"
                changeProgress(progressMsg)
                delay(100)
            }

            if (respCode == 0) {
                AppController_CSA.Act(
                    E_ProtocolActionType.UI_ACTION,
                    "TOAST:BASIC:SHOW", "Delete Complete",
                    true
                )
            }
            dismissProgress()

            // Runs after the progress dialog closes and reuses the current range and keyword.
            userSettingList()
        }
    }

    /**
     * Sends the range as start and end in yyyyMMdd joined by an underscore, together with the
     * keyword. The callback maps error code -2, error code -1 and positive codes to toasts. Any
     * other code, including 0, is treated as a list to display.
     */
    internal fun userSettingList() {
        RetrofitClient.postUserSettingList(
            AppController_CSA.GetDataStore(),
            String.format(
                "%s_%s",
                SimpleDateFormat("yyyyMMdd").format(startCalendar.time),
                SimpleDateFormat("yyyyMMdd").format(endCalendar.time),
            ),
            binding.etKeyword.text.toString(),
            { errorCode: Int, resp: Any? ->
                if (errorCode == -2) {
                    AppController_CSA.Act(
                        E_ProtocolActionType.UI_ACTION,
                        "TOAST:BASIC:SHOW",
                        "The server is not responding.",
                        true
                    )
                } else if (errorCode == -1) {
                    AppController_CSA.Act(
                        E_ProtocolActionType.UI_ACTION,
                        "TOAST:BASIC:SHOW",
                        "Invalid request",
                        true
                    )
                } else if (errorCode > 0) {
                    // For a positive code the response is still expected to be a UserSettingList,
                    // and its description is shown.
                    val res: UserSettingList = resp as UserSettingList
                    AppController_CSA.Act(
                        E_ProtocolActionType.UI_ACTION, "TOAST:BASIC:SHOW",
                        res.description,
                        true
                    )
                } else {
                    val infoList = ArrayList<UserPresetFileInfo>()

                    // Each uploadTime is parsed from yyyyMMddHHmmss and reformatted to the pattern
                    // UserPresetFileInfo parses back into saveDate.
                    val res: UserSettingList = resp as UserSettingList
                    for (setting in res.userSettingList) {
                        val dateFormat = SimpleDateFormat("yyyyMMddHHmmss")
                        val dateFormat2 = SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        val date = dateFormat.parse(setting.uploadTime)

                        infoList.add(
                            UserPresetFileInfo(
                                setting.userSettingSeq.toString(),
                                setting.fileName,
                                dateFormat2.format(date)
                            )
                        )
                    }

                    // Cleared and refilled only after the whole response has been converted, so an
                    // exception in parsing leaves the previous entries in place.
                    fileList.clear()
                    fileList.addAll(infoList)
                    updateView()
                }
            }
        )
    }

    /**
     * @param cmd
     * 1 : 다운로드
     * 2 : 삭제
     * */
    internal suspend fun userSetting(
        cmd: Int, fileName: String, uploadTime: String, userSettingSeq: Int
    ): Int {
        // Turns the callback-based postUserSetting into a suspend call. It starts the request,
        // polls every 200 ms until the callback has replaced the -3 in respCode, and returns that
        // error code. For command 1 it then starts the file download.
        return coroutineScope.async {
            var userSetting: UserSetting? = null

            var respCode = -3;
            RetrofitClient.postUserSetting(
                AppController_CSA.GetDataStore(),
                cmd,
                fileName,
                uploadTime,
                userSettingSeq
            ) { errorCode: Int, resp: Any? ->
                if (errorCode == -2) {
                    AppController_CSA.Act(
                        E_ProtocolActionType.UI_ACTION,
                        "TOAST:BASIC:SHOW",
                        "The server is not responding.",
                        true
                    )
                } else if (errorCode == -1) {
                    AppController_CSA.Act(
                        E_ProtocolActionType.UI_ACTION,
                        "TOAST:BASIC:SHOW",
                        "Invalid request",
                        true
                    )
                } else if (errorCode > 0) {
                    // Stored for positive codes as well as in the final branch, so the download
                    // step below also runs after a positive code.
                    userSetting = resp as UserSetting
                    AppController_CSA.Act(
                        E_ProtocolActionType.UI_ACTION, "TOAST:BASIC:SHOW",
                        userSetting?.description,
                        true
                    )
                } else {
                    userSetting = resp as UserSetting
                }

                respCode = errorCode
            }

            // Wait until the callback has delivered a response code
            do {
                delay(200)
            } while (respCode == -3);

            if (cmd == 1) {
                val setting = userSetting
                if (setting != null) {
                    println("[CLOUD] downloadPath : ${setting.downloadPath}")

                    // The server's file name picks the folder: names ending in ".IXA" go under
                    // N_PARAMETER_USER_PRESET_PATH, and all others go under
                    // XCAN_PARAMETER_USER_PRESET_PATH. The destination name itself comes from the
                    // fileName argument.
                    if (!setting.fileName.endsWith(".IXA")) {
                        val targetPath = presetTargetPath(FeatureCSA.XCAN_PARAMETER_USER_PRESET_PATH, fileName)
                        // When presetTargetPath returns null, no download is started for this
                        // entry.
                        if (targetPath != null) {
                            RetrofitClient.downloadFile(
                                0,
                                setting.downloadPath,
                                targetPath
                            )
                        }
                    } else {
                        val targetPath = presetTargetPath(FeatureCSA.N_PARAMETER_USER_PRESET_PATH, fileName)
                        if (targetPath != null) {
                            RetrofitClient.downloadFile(
                                0,
                                setting.downloadPath,
                                targetPath
                            )
                        }
                    }
                }
            }

            return@async respCode;
        }.await()
    }

    /**
     * Joins baseDir and fileName, and returns the joined path only if its canonical form lies
     * inside baseDir's canonical folder. For example, a name like "../x" resolves outside the
     * folder and gives null. A trailing separator is added to the prefix so a sibling folder whose
     * name merely starts with the same text does not match. Any exception also gives null.
     */
    private fun presetTargetPath(baseDir: String, fileName: String): String? {
        val path = "${baseDir}/${fileName}"
        return try {
            val base = File("${baseDir}/").canonicalFile.path
            val prefix = if (base.endsWith(File.separator)) base else base + File.separator
            if (File(path).canonicalFile.path.startsWith(prefix)) path else null
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * Opens the progress dialog with the upload layout. It must come before changeProgress and
     * dismissProgress.
     */
    private fun showProgress(msg: String) {
        AppController_CSA.Act(
            E_ProtocolActionType.UI_ACTION,
            "DIALOG:PROGRESS:SHOW",
            Lists.newArrayList<Any>(com.alvivo.lib.dialog.R.layout.dlg_fw_file_upload, msg),
            true
        )
    }

    /**
     * Replaces the message of the progress dialog opened by showProgress, using the same layout
     * id.
     */
    internal fun changeProgress(msg: String) {
        AppController_CSA.Act(
            E_ProtocolActionType.UI_ACTION,
            "DIALOG:PROGRESS:CHANGE",
            Lists.newArrayList<Any>(com.alvivo.lib.dialog.R.layout.dlg_fw_file_upload, msg),
            true
        )
    }

    /**
     * Closes the progress dialog. Both loops call it after their last entry.
     */
    internal fun dismissProgress() {
        AppController_CSA.Act(
            E_ProtocolActionType.UI_ACTION,
            "DIALOG:PROGRESS:CLOSE",
            null,
            true
        )
    }

    /**
     * Inflates the binding first, because initUI and setListener both use it, then sets up the
     * dialog window.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.dlg_system_user_preset_server,
            container,
            false
        )
        // Runs here, before the dialog receives its content view from the returned root.
        fragmentDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val window = fragmentDialog.window
        window!!.setBackgroundDrawableResource(R.color.transparent)
        fragmentDialog.setCanceledOnTouchOutside(false)

        initUI()
        setListener()

        return binding.root
    }

    override fun onClick(v: View) {
    }

    override fun onResume() {
        super.onResume()

        // The keyword is cleared each time the dialog resumes, but the date range is kept.
        binding.etKeyword.setText("")
        // Copies RetrofitClient's FTP settings into FTPUtil whenever the dialog resumes.
        FTPUtil.changeFTPSetting(
                RetrofitClient.ftpIP,
                RetrofitClient.ftpUser,
                RetrofitClient.ftpPassword,
                RetrofitClient.ftpPort
        )
    }

    override fun onDestroy() {
        super.onDestroy()

        // Once the dialog is destroyed, posts an UPDATE_VIEW action with the "USER_PRESET:UPDATE"
        // key.
        AppController_CSA.Act(
                E_ProtocolActionType.UPDATE_VIEW,
                "USER_PRESET:UPDATE",
                true,
                true
        )
    }
}

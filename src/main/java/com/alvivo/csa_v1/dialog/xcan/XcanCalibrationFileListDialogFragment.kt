/*
 * Shows a dialog that lists the `.bin` files in the XCAN parameter calibration directory, plus one
 * fixed factory-calibration row, and lets the user sort the list, tick files to rename or delete,
 * or tap a row to apply it. `updateTable` rebuilds the row list from disk and installs a new
 * `CustomAdapter`, whose construction clears the shared `checkList`. `setTableSortType` then
 * orders the rows and redraws the two column headers, storing in each header's tag whether it
 * shows ascending order. Tapping a header reads that tag to choose the next order. Between
 * `onResume` and `onStop` the dialog is registered with the data store, so a
 * `FILE_MANAGER:TABLE_UPDATE` action reloads the table.
 */
package com.alvivo.csa_v1.dialog.xcan

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.google.common.collect.Lists
import com.alvivo.R
import com.alvivo.csa_v1.AndroidUtils
import com.alvivo.csa_v1.AppController_CSA.INSTANCE as AppController
import com.alvivo.databinding.DlgXcanCalibrationFileListBinding
import com.alvivo.databinding.DlgXcanCalibrationFileListItemBinding
import com.alvivo.features.FeatureCSA
import com.alvivo.lib.dialog.AbsDialogFragment
import com.alvivo.lib.event_processor.action_based.ActionType_F
import com.alvivo.lib.event_processor.action_based.Action_F
import com.alvivo.lib.event_processor.action_based.Store_F
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import rx.functions.Action1

class XcanCalibrationFileListDialogFragment : AbsDialogFragment(), Store_F.IView_F {
    /**
     * Holds the rows the user has ticked. It is shared by the header checkbox, the row checkboxes,
     * the button-state logic and the delete callback. Lookups and removals use data-class
     * equality, so any row with equal constructor values counts as the same entry.
     */
    private val checkList: MutableList<CalibrationFileInfo> = Lists.newArrayList()
    private lateinit var binding: DlgXcanCalibrationFileListBinding

    private lateinit var dataStore: Store_F
    /**
     * Holds the calibration path with a trailing slash. It must be assigned before `updateTable`
     * lists this directory.
     */
    private lateinit var storageDirPath: String

    public override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        fragmentDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        fragmentDialog.setCanceledOnTouchOutside(false)
        fragmentDialog.window!!.setBackgroundDrawableResource(R.color.transparent)

        // `dataStore` is set here because `onResume` and `onStop` register and unregister through
        // it; it must be set before either runs.
        dataStore = AppController.GetDataStore() as Store_F

        checkList.clear()

        binding = DataBindingUtil.inflate(inflater, R.layout.dlg_xcan_calibration_file_list, container, false)

        storageDirPath = FeatureCSA.XCAN_PARAMETER_CALIBRATION_PATH + "/"

        // `initView` must run before `updateTable`, because it sets up the recycler view that
        // `updateTable` fills and sorts.
        initView()
        initViewState()
        updateTable()

        return binding.root
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun initView() {
        binding.internalStoragePathView.setInternalStoragePathView(FeatureCSA.XCAN_PARAMETER_CALIBRATION_PATH)
        // Tapping a segment of the shown path asks the app to open the file manager dialog at that
        // path.
        binding.internalStoragePathView.setPathClickListener { targetPath: String? ->
            AppController.Act(
                ActionType_F.E_ProtocolActionType.UI_ACTION,
                "DIALOG:FILE_MANAGER:SHOW",
                targetPath,
                true
            )
        }

        AndroidUtils.setCommonRecycleView(binding.rvFileList, fragmentActivity)

        // Ticking "select all" copies every row of the current adapter into `checkList`. For
        // example, three rows give a size of 3, which disables rename and enables delete.
        // Unticking empties the list. Either way, all rows are redrawn so their checkboxes match.
        binding.cbAllSelect.setOnClickListener {
            if (binding.cbAllSelect.isChecked) {
                checkList.clear()
                (binding.rvFileList.adapter as CustomAdapter).fileInfoList.run {
                    checkList.addAll(this)
                }
                updateBtnEnabled()
            } else {
                checkList.clear()
                updateBtnEnabled()
            }
            (binding.rvFileList.adapter as CustomAdapter).notifyDataSetChanged()
        }

        binding.tvTitleName.setOnClickListener {
            // The tag is true only when this header currently shows ascending order. A click on an
            // ascending header therefore switches to descending, while a null or false tag gives
            // ascending. After `updateTable`, both headers carry true, so the first click on
            // either header sorts it descending.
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

        binding.btnExit.setOnClickListener {
            if (fragmentDialog != null) {
                fragmentDialog.dismiss()
            }
        }

        binding.btnAdvanced.visibility = View.VISIBLE
        binding.btnAdvanced.text = fragmentActivity.getString(com.alvivo.lib.contents.R.string.rename)
        binding.btnAdvanced.setOnClickListener {
            // Rename is only enabled when exactly one row is ticked, so index 0 exists. The
            // substring drops the dot and extension: "abc.bin" has length 7 and ext "bin" has
            // length 3, so `substring(0, 3)` gives "abc".
            val fInfo = checkList[0]
            val targetFileName = fInfo.name.substring(0, fInfo.name.length - fInfo.ext.length - 1)
            val targetFileExt = fInfo.ext
            AppController.Act(
                ActionType_F.E_ProtocolActionType.UI_ACTION,
                "DIALOG:FILE_MANAGER_EDITOR:SHOW",
                Lists.newArrayList<Any>(
                    1, FeatureCSA.XCAN_PARAMETER_CALIBRATION_PATH,
                    targetFileName, targetFileExt
                ),
                true
            )
        }

        // The cancel button is relabelled as delete. It opens a confirmation alert whose callback
        // list pairs the first button with `deleteCalFile` on the current `checkList` and the
        // second button with no action.
        binding.btnCancel.text = fragmentActivity.getString(R.string.delete)
        binding.btnCancel.setOnClickListener {
            AppController.Act(
                ActionType_F.E_ProtocolActionType.UI_ACTION,
                "TOAST:ALERT:SHOW",
                Lists.newArrayList<Any>(
                    fragmentActivity.getString(R.string.alter_title_sys_delete),
                    fragmentActivity.getString(R.string.alter_comment_sys_delete),
                    arrayOf(
                        fragmentActivity.getString(R.string.ok),
                        fragmentActivity.getString(R.string.cancel)
                    ),
                /*call back*/
                    Lists.newArrayList<Any?>(
                        Action1 { o: Any? ->
                            deleteCalFile(
                                checkList
                            )
                        },  /* CANCEL BTN */
                        null
                    )
                ),
                true
            )
        }

        binding.btnOk.visibility = View.GONE
    }

    override fun onResume() {
        super.onResume()
        // Registration here is paired with `unRegisterView` in `onStop`, so table-update actions
        // arrive only while the dialog is resumed.
        init_registerToDataStore()
    }

    override fun onStop() {
        super.onStop()
        // Resets the header checkbox and disables both buttons. `checkList` itself is left
        // unchanged here.
        initViewState()
        dataStore.unRegisterView(this)
    }

    private enum class SortStandard {
        DateDescendingOrder,
        DateAscendingOrder,
        FileNameDescendingOrder,
        FileNameAscendingOrder
    }

    /**
     * Represents one table row. The factory row uses an empty path and the epoch date; file rows
     * use the absolute path and last-modified time.
     */
    private data class CalibrationFileInfo(
        var isCheck: Boolean, val fullPath: String,
        val name: String, val ext: String, val saveDate: Date, var isFactoryCal: Boolean,
    ) {
        private val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        /**
         * Formatted once at construction, so later changes to the row do not update it. Because it
         * is declared in the body, it takes no part in equality.
         */
        val dateStr: String = dateFormat.format(saveDate)
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun initViewState() {
        binding.cbAllSelect.isChecked = false
        binding.btnAdvanced.isEnabled = false
        binding.btnCancel.isEnabled = false
    }

    private fun updateBtnEnabled() {
        // Rename needs exactly one ticked row and delete needs at least one; with zero ticked
        // rows, both are disabled.
        binding.btnAdvanced.isEnabled = checkList.size == 1
        binding.btnCancel.isEnabled = checkList.size >= 1
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun deleteCalFile(fInfoList: List<CalibrationFileInfo>) {
        // Paths that no longer exist are skipped and the result of `delete` is ignored. The table
        // is then rebuilt from disk, which also clears `checkList` through the new adapter.
        for (fInfo in fInfoList) {
            val file = File(fInfo.fullPath)
            if (file.exists()) {
                file.delete()
            }
        }
        updateTable()
    }

    private fun applyCalibrationFile(fileInfo: CalibrationFileInfo) {
        try {
            // The factory row sets `XCAN:CALIBRATION_FILE_TYPE` to 2. Any other row sends an
            // upload message carrying the file's absolute path. An exception from either call is
            // printed and swallowed, so the caller still dismisses the dialog.
            if (fileInfo.isFactoryCal) {
                AppController.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "XCAN:CALIBRATION_FILE_TYPE", 2, true)
            } else {
                AppController.Act(
                    ActionType_F.E_ProtocolActionType.XCAN_SEND_MSG,
                    "SFTP:UPLOAD_USER_CALIBRATION_FILE",
                    fileInfo.fullPath,
                    true
                )
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun updateTable() {
        val dir = File(storageDirPath)
        val calFileInfoList: MutableList<CalibrationFileInfo> = Lists.newArrayList()
        val date = Date(0)
        // The factory row is added first on every rebuild, so it exists even when the directory is
        // missing or empty.
        calFileInfoList.add(
            CalibrationFileInfo(
                false,
                "",
                "Factory Calibration Data",
                "bin",
                date,
                true
            )
        )
        // `listFiles` returns null when the directory is missing or unreadable; treating that as
        // an empty array leaves only the factory row.
        for (file in dir.listFiles() ?: arrayOf()) {
            if (!file.isDirectory) {
                // The extension match is case-sensitive, so "A.BIN" is not listed.
                if ("bin" == file.extension) {
                    try {
                        val fullPath = file.absolutePath
                        val name = file.name
                        val ext = file.extension
                        val saveDate = Date(file.lastModified())
                        val fInfo = CalibrationFileInfo(false, fullPath, name, ext, saveDate, false)
                        calFileInfoList.add(fInfo)
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }
        // A new adapter replaces the old one on every rebuild; its `init` block empties
        // `checkList`.
        binding.rvFileList.adapter = CustomAdapter(calFileInfoList)
        // `sortWith` is stable, so sorting by name and then by date leaves rows ordered by date
        // with ties in name order. The two calls also leave the name header greyed and the date
        // header highlighted with ▲.
        setTableSortType(SortStandard.FileNameAscendingOrder)
        setTableSortType(SortStandard.DateAscendingOrder)
        updateBtnEnabled()
    }

    private fun setTableSortType(standard: SortStandard) {
        (binding.rvFileList.adapter as CustomAdapter)
            .rearrangeData(standard)

        val appendStrDescend = " ▼"
        val appendStrAscend = " ▲"

        var targetTv: TextView? = null
        var targetStr = ""
        var targetAppendStr = ""
        when (standard) {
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

        // The active header gets its label plus arrow, with the arrow in cyan and its tag set to
        // true for ascending. The other header keeps its current text, with its last two
        // characters shown in grey. For example, "Name ▲" has length 6, so the grey span covers
        // 4..6.
        val views = arrayOf(binding.tvTitleName, binding.tvTitleDate)
        for (i in views.indices) {
            val tv = views[i]
            if (tv == targetTv) {
                // Highlight the sort arrow of the active column
                val stringBuilder = SpannableStringBuilder(targetStr + targetAppendStr)
                stringBuilder.setSpan(
                    ForegroundColorSpan(Color.CYAN),
                    targetStr.length,
                    targetStr.length + targetAppendStr.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                tv.text = stringBuilder

                tv.tag = targetAppendStr == appendStrAscend
            } else {
                // Converting through `toString` drops any earlier colour spans before the grey one
                // is applied.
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


    private inner class CustomAdapter(var fileInfoList: MutableList<CalibrationFileInfo>) :
        RecyclerView.Adapter<CustomAdapterHolder>() {

        init {
            // Emptying `checkList` here means every freshly built table starts with no rows
            // ticked.
            checkList.clear()
        }

        private lateinit var bindingItem: DlgXcanCalibrationFileListItemBinding

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int,
        ): CustomAdapterHolder {
            // Each holder keeps its own binding; this field only holds the most recently inflated
            // one.
            bindingItem = DlgXcanCalibrationFileListItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            return CustomAdapterHolder(bindingItem)
        }

        override fun onBindViewHolder(
            holder: CustomAdapterHolder,
            position: Int,
        ) {
            val fileInfo = fileInfoList[position]
            holder.updateHolder(fileInfo)
        }

        override fun getItemCount(): Int {
            return fileInfoList.size
        }

        fun rearrangeData(sortStandard: SortStandard) {
            fileInfoList.sortWith { info1: CalibrationFileInfo, info2: CalibrationFileInfo ->
                var r = 0
                try {
                    // The factory row always sorts before file rows, whatever the chosen order.
                    // Other rows compare by date or by case-sensitive name, so "B.bin" comes
                    // before "a.bin" in ascending order. If a comparison throws, `r` stays 0 and
                    // the two rows are treated as equal.
                    if (info1.isFactoryCal != info2.isFactoryCal) {
                        r = if (info1.isFactoryCal) -1 else 1
                    } else {
                        r = when (sortStandard) {
                            SortStandard.DateDescendingOrder -> info2.saveDate.compareTo(info1.saveDate)
                            SortStandard.DateAscendingOrder -> info1.saveDate.compareTo(info2.saveDate)
                            SortStandard.FileNameDescendingOrder -> info2.name.compareTo(info1.name)
                            SortStandard.FileNameAscendingOrder -> info1.name.compareTo(info2.name)
                        }
                    }
                } catch (e: Exception) {
                }
                r
            }
            notifyDataSetChanged()
        }
    }

    private inner class CustomAdapterHolder(val bindingItem: DlgXcanCalibrationFileListItemBinding) :
        RecyclerView.ViewHolder(bindingItem.root) {

        /**
         * Holders are recycled, so listeners and all visible state are reassigned on every bind.
         */
        fun updateHolder(fInfo: CalibrationFileInfo) {
            bindingItem.root.setBackgroundResource(com.alvivo.lib.contents.R.drawable.common_dlg_list_selector)
            // Tapping a row applies that calibration immediately and closes the dialog.
            bindingItem.root.setOnClickListener {
                applyCalibrationFile(fInfo)

                if (fragmentDialog != null) {
                    fragmentDialog.dismiss()
                }
            }

            bindingItem.cbState.setOnClickListener {
                val checked: Boolean = bindingItem.cbState.isChecked
                if (checked) {
                    // After a tick, the header checkbox is set only when the ticked count equals
                    // the adapter's full row count. An untick always clears it.
                    checkList.add(fInfo)
                    if (checkList.size == (binding.rvFileList.adapter as CustomAdapter).fileInfoList.size) {
                        binding.cbAllSelect.isChecked = true
                    }
                    updateBtnEnabled()
                } else {
                    checkList.remove(fInfo)
                    binding.cbAllSelect.isChecked = false
                    updateBtnEnabled()
                }
            }

            // Restores the tick state from `checkList`, since a recycled view may show a previous
            // row's state.
            bindingItem.cbState.isChecked = checkList.contains(fInfo)
            bindingItem.tvName.text = fInfo.name

            // The factory row hides its checkbox and date and shows its name in yellow; file rows
            // restore all three.
            if (fInfo.isFactoryCal) {
                bindingItem.cbState.visibility = View.INVISIBLE
                bindingItem.tvName.setTextColor(Color.YELLOW)
                bindingItem.tvDate.visibility = View.INVISIBLE
            } else {
                bindingItem.cbState.visibility = View.VISIBLE
                bindingItem.tvName.setTextColor(Color.WHITE)
                bindingItem.tvDate.visibility = View.VISIBLE
            }

            bindingItem.tvDate.text = fInfo.dateStr
        }
    }

    override fun onClick(v: View) {
        TODO("Not yet implemented")
    }

    override fun setDataStore(store_f: Store_F) {}

    override fun init_registerToDataStore() {
        // Subscribes this dialog to the action key that `reloadToTarget` checks.
        dataStore.registerView(this, "FILE_MANAGER:TABLE_UPDATE")
    }

    override fun reloadToTarget(action_f: Action_F, newDispData: Any) {
        if (action_f.type == "FILE_MANAGER:TABLE_UPDATE") {
            // `updateTable` changes views, so it is posted to the UI thread.
            fragmentActivity.runOnUiThread {
                updateTable()
            }
        }
    }

    override fun reload() {}
}

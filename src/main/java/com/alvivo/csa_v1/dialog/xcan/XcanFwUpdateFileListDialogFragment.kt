/*
 * Shows a dialog that lists update zip files found in the update folder and sends the one the user
 * taps for upload. onCreateView sets up the window and click handlers, then updateTable scans the
 * folder, fills a CustomAdapter with XcanFwFileInfo rows and applies the first sort. Header clicks
 * go through setTableSortType, which makes the adapter reorder its list in place and redraws both
 * header labels. Each header's tag records whether its last sort was ascending, so the next click
 * reverses it. binding must be inflated before updateTable or setTableSortType run, because both
 * read it and cast its adapter.
 */
package com.alvivo.csa_v1.dialog.xcan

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
import com.alvivo.csa_v1.AppController_CSA.INSTANCE as AppController_CSA
import com.alvivo.databinding.DlgXcanCalibrationFileListItemBinding
import com.alvivo.databinding.DlgXcanFwUpdateFileListBinding
import com.alvivo.features.FeatureCSA
import com.alvivo.lib.dialog.AbsDialogFragment
import com.alvivo.lib.event_processor.action_based.ActionType_F.E_ProtocolActionType.UI_ACTION
import com.alvivo.lib.event_processor.action_based.ActionType_F.E_ProtocolActionType.XCAN_SEND_MSG
import com.alvivo.lib.event_processor.action_based.Store_F
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date

class XcanFwUpdateFileListDialogFragment : AbsDialogFragment() {
    private lateinit var binding: DlgXcanFwUpdateFileListBinding
    private lateinit var dataStore: Store_F
    /**
     * Ends with "/" so the path view and File() both get the folder form.
     */
    private lateinit var storageDirPath: String

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        // Window setup happens before the view is inflated.
        fragmentDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        fragmentDialog.setCanceledOnTouchOutside(false)
        fragmentDialog.window!!.setBackgroundDrawableResource(com.alvivo.R.color.transparent)
        // The cast throws if the app's store is not a Store_F.
        dataStore = AppController_CSA.GetDataStore() as Store_F

        binding = DataBindingUtil.inflate(inflater, com.alvivo.R.layout.dlg_xcan_fw_update_file_list, container, false)!!

        storageDirPath = FeatureCSA.XCAN_UPDATE_FILE_PATH + "/"

        binding.internalStoragePathView.setInternalStoragePathView(storageDirPath)
        // Tapping a path segment asks the app to open the file manager dialog at that path.
        binding.internalStoragePathView.setPathClickListener { path: String ->
            AppController_CSA.Act(UI_ACTION, "DIALOG:FILE_MANAGER:SHOW", path, true)
        }
        AndroidUtils.setCommonRecycleView(binding.rvFileList, fragmentActivity)
        binding.tvTitleName.setOnClickListener {
            // The tag is true only after an ascending sort of this column, so a second click gives
            // descending order. A header with no tag sorts ascending first.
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
            // Exit closes the dialog without sending anything.
            if (fragmentDialog != null) fragmentDialog.dismiss()
        }

        // Must come after binding and the recycler setup, since it sets the adapter that
        // setTableSortType casts.
        updateTable()
        return binding.root
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onStop() {
        super.onStop()
    }

    private fun updateTable() {
        val dir = File(storageDirPath)
        var childFileInfoList: MutableList<XcanFwFileInfo> = Lists.newArrayList()
        // A missing or unreadable folder yields an empty list
        for (f in dir.listFiles() ?: emptyArray<File>()) {
            // Only files directly in the folder are listed; subfolders are skipped.
            if (f.isDirectory) continue
            // Both checks are case-sensitive. For example, "xcan_os_a.zip" is kept, while
            // "XCAN_a.zip" and "xcan_a.ZIP" are dropped.
            if (f.extension == "zip" && f.name.contains("xcan_")) {
                val info = XcanFwFileInfo(false, f.absolutePath, f.name, Date(f.lastModified()), false)
                childFileInfoList.add(info)
            }
        }

        binding.rvFileList.adapter = CustomAdapter(childFileInfoList)
        // Kotlin's sortWith is stable, so sorting by name and then by date leaves files with equal
        // dates in name order. The date header ends up showing the ascending mark.
        setTableSortType(SortStandard.FileNameAscendingOrder)
        setTableSortType(SortStandard.DateAscendingOrder)
    }


    /**
     * Holds the only list of rows. rearrangeData sorts that same list in place, so the list the
     * adapter was built with changes order too.
     */
    private inner class CustomAdapter internal constructor(var fileInfoList: MutableList<XcanFwFileInfo>) : RecyclerView.Adapter<CustomAdapterHolder>() {
        private lateinit var bindingItem: DlgXcanCalibrationFileListItemBinding


        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CustomAdapterHolder {// 새로운 View 를 만들어야 할 때 호출됩니다.
            bindingItem = DlgXcanCalibrationFileListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return CustomAdapterHolder(bindingItem)
        }


        override fun onBindViewHolder(holder: CustomAdapterHolder, position: Int) { // 어떤 정보들을 보여줄때, 연결할 때 호출 됩니다.
            val fInfo = fileInfoList[position]
            holder.updateHolder(fInfo)
        }

        override fun getItemCount(): Int {
            return fileInfoList.size
        }


        fun rearrangeData(sortStandard: SortStandard) {
            fileInfoList.sortWith(Comparator { t, t2 ->
                try {
                    // Rows with isOperator set always sort ahead of the others, whichever column
                    // is chosen.
                    if (t.isOperator != t2.isOperator) {
                        if (t.isOperator) return@Comparator -1
                        return@Comparator 1
                    }
                    when (sortStandard) {
                        // The descending cases swap the operands instead of negating the result.
                        SortStandard.DateDescendingOrder -> return@Comparator t2.saveDate.compareTo(t.saveDate)
                        SortStandard.DateAscendingOrder -> return@Comparator t.saveDate.compareTo(t2.saveDate)
                        SortStandard.FileNameAscendingOrder -> return@Comparator t.name.compareTo(t2.name)
                        SortStandard.FileNameDescendingOrder -> return@Comparator t2.name.compareTo(t.name)
                    }
                } catch (e: Exception) {
                }
                0
            })
            // Redraws every row, because any position may have moved.
            notifyDataSetChanged()
        }

    }

    /**
     * Binds one file row. Its click handler captures the row's own file info.
     */
    private inner class CustomAdapterHolder internal constructor(val bindingItem: DlgXcanCalibrationFileListItemBinding) : RecyclerView.ViewHolder(bindingItem.root) {
        fun updateHolder(fInfo: XcanFwFileInfo) {
            // The selector background gives the row a pressed look when tapped.
            bindingItem.root.setBackgroundResource(com.alvivo.lib.contents.R.drawable.common_dlg_list_selector)

            bindingItem.root.setOnClickListener {
                // Names containing "xcan_os" are sent as an OS upload. All other listed zips are
                // sent as firmware uploads. Both carry the absolute path.
                if (fInfo.isOsUpdate) {
                    AppController_CSA.Act(XCAN_SEND_MSG, "SFTP:UPLOAD_OS_FILE", fInfo.fullPath, true)
                }
                else {
                    AppController_CSA.Act(XCAN_SEND_MSG, "SFTP:UPLOAD_FW_FILE", fInfo.fullPath, true)
                }
                // The dialog closes right after the upload request is sent, so only one file can
                // be chosen per opening.
                if (fragmentDialog != null) fragmentDialog.dismiss()
            }
            // The checkbox in the shared list-item layout is hidden; a tap selects a file, not a
            // check.
            bindingItem.cbState.visibility = View.GONE

            bindingItem.tvName.text = fInfo.name
            // Yellow text marks the rows that rearrangeData keeps at the top.
            if (fInfo.isOperator) {
                bindingItem.tvName.setTextColor(Color.YELLOW)
            } else {
                bindingItem.tvName.setTextColor(Color.WHITE)
            }
            bindingItem.tvDate.text = fInfo.dateStr
        }
    }


    /**
     * Sorts the adapter first, then rebuilds both headers. The chosen header gets its label plus a
     * cyan arrow, and the other header's last two characters turn gray.
     */
    private fun setTableSortType(standard: SortStandard) {
        (binding.rvFileList.adapter as CustomAdapter).rearrangeData(standard)
        var targetTv: TextView? = null
        var targetStr = "";var targetAppendStr = ""
        // Each marker is two characters, a space and an arrow. The gray span on the other header
        // also covers its last two characters.
        val appendStrDescend = " ▼"
        val appendStrAscend = " ▲"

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
                targetStr = fragmentActivity.resources.getString(com.alvivo.R.string.name)
                targetAppendStr = appendStrDescend
            }
            SortStandard.FileNameAscendingOrder -> {
                targetTv = binding.tvTitleName
                targetStr = fragmentActivity.resources.getString(com.alvivo.R.string.name)
                targetAppendStr = appendStrAscend
            }
        }

        val targetTvList = arrayOf(binding.tvTitleName, binding.tvTitleDate)
        for (tv in targetTvList) {
            if (tv === targetTv) {
                val stringBuilder = SpannableStringBuilder(targetStr+targetAppendStr)
                // Only the marker is colored. For a label of length 4 plus " ▲", the span covers
                // indexes 4 to 6.
                stringBuilder.setSpan(ForegroundColorSpan(Color.CYAN), targetStr.length, targetStr.length+targetAppendStr.length,
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

                tv.text = stringBuilder
                // Stores true for ascending, which the header's click handler reads to choose
                // descending next time.
                tv.tag = targetAppendStr == appendStrAscend
            }else {
                // Converting to a plain String drops the previous cyan span before the gray one is
                // applied.
                tv.text = tv.text.toString()
                val preStr = tv.text.toString()
                val stringBuilder = SpannableStringBuilder(preStr)

                // This assumes the header text is at least two characters long, otherwise the span
                // indexes go negative.
                stringBuilder.setSpan(ForegroundColorSpan(Color.GRAY),
                    preStr.length-2, preStr.length,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

                tv.text = stringBuilder
            }
        }
    }

    private enum class SortStandard {
        DateDescendingOrder, DateAscendingOrder, FileNameDescendingOrder, FileNameAscendingOrder
    }

    /**
     * isCheck is set to false when the row is built and is not read in this dialog.
     */
    private data class XcanFwFileInfo(var isCheck: Boolean, val fullPath: String, val name: String, val saveDate: Date, val isOperator: Boolean) {
        private val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        /**
         * Formatted once when the row is built, in the form year-month-day hour:minute:second.
         */
        val dateStr: String = dateFormat.format(saveDate)
        /**
         * Worked out from the name, so the same file always takes the same upload path.
         */
        val isOsUpdate = name.contains("xcan_os")

    }

    override fun onClick(v: View) {
        TODO("Not yet implemented")
    }
}

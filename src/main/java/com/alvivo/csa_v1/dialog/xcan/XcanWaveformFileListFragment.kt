/*
 * Shows a file-browser dialog that opens at the XCAN waveform folder and lists its non-hidden
 * entries in a RecyclerView, with a checkbox on each row, sortable headers and buttons to share,
 * create a folder, rename, delete, copy and move. updateView sets currentPath, refreshes the path
 * bar and calls updateTable, which builds a new adapter and then calls
 * updateButtonStateByCheckState so the buttons match the checked rows. Tapping a file in the
 * waveform folder posts an XCAN upload action, and tapping a file anywhere else opens it through a
 * FileProvider intent. Copy and move take two steps: the checked rows are saved into
 * targetFileInfos, the user goes to the destination folder, and btnMoveCopy then runs the
 * operation, reading the mode from its tag. The fragment registers with the data store for a
 * table-update action in onResume, unregisters in onStop, and reloads the current folder when that
 * action arrives.
 */
package com.alvivo.csa_v1.dialog.xcan

import android.content.Context
import android.content.Intent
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
import androidx.core.content.FileProvider
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.google.common.collect.Lists
import com.alvivo.R
import com.alvivo.csa_v1.AndroidUtils
import com.alvivo.csa_v1.AppController_CSA.INSTANCE as AppController_CSA
import com.alvivo.csa_v1.protocol.XcanProtocolManager
import com.alvivo.databinding.DlgXcanWaveformFileListBinding
import com.alvivo.databinding.DlgXcanWaveformFileListItemBinding
import com.alvivo.features.FeatureCSA
import com.alvivo.lib.dialog.AbsDialogFragment
import com.alvivo.lib.event_processor.action_based.ActionType_F
import com.alvivo.lib.event_processor.action_based.Action_F
import com.alvivo.lib.event_processor.action_based.Store_F
import com.alvivo.lib.event_processor.action_based.reducer.IDataStore
import rx.functions.Action1
import java.io.File
import java.io.Serializable
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Collections
import java.util.Comparator
import java.util.Date

class XcanWaveformFileListFragment : AbsDialogFragment(), Store_F.IView_F {
    /**
     * One row of the listing, built by updateTable from a File. isCheck is the only mutable field,
     * and the adapter list and the checkbox click handlers share the same objects, so toggling a
     * box changes what getCheckFileInfos returns.
     */
    data class FileInfo(
        var isCheck: Boolean,
        val fullPath: String,
        val name: String,
        val ext: String,
        val isDirectory: Boolean,
        val saveDate: Date,
    ) {
        /**
         * The formatter is used once, at construction, so dateStr is fixed to the saveDate passed
         * in, written with a 24-hour clock.
         */
        private val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        val dateStr: String = dateFormat.format(saveDate)
    }

    /**
     * The row holder compares the extStr of Jpg and Mp4 against a file's extension, ignoring case,
     * to choose the image and video icons. All has an empty extStr.
     */
    enum class FilterType(val idx: Int, val filterName: String, val extStr: String) {    // 파일 필터 항목
        All(0, "All", ""),

        Ini(1, "ini", "ini"),
        Csv(2, "csv", "csv"),
        Json(3, "json", "json"),
        Jpg(4, "jpg", "jpg"),
        Mp4(5, "mp4", "mp4")
        ;
    }

    /**
     * Assigned in onCreateView. Every handler and helper that reads it must run after that.
     */
    private lateinit var binding: DlgXcanWaveformFileListBinding
    /**
     * The store used to register in onResume and to unregister in onStop. setDataStore can replace
     * it with a non-null store.
     */
    private var dataStore: IDataStore = AppController_CSA.GetDataStore()
    /**
     * onCreateView overwrites this with the waveform path before the first listing. After that
     * only updateView changes it, and it is the destination for new folder, rename, copy and move.
     */
    private var currentPath = FeatureCSA.USER_ROOT_DIR
    /**
     * Refilled in onCreateView with every FilterType in declaration order.
     */
    private val filterTypes: MutableList<FilterType> = Lists.newArrayList()
    /**
     * The rows that were checked when Copy or Move was pressed. They are kept here because
     * navigating makes updateTable replace the adapter and clear every check mark.
     */
    private var targetFileInfos: List<FileInfo> = Lists.newArrayList()

    /**
     * Directories always come before files. Within each group, this value picks the key and the
     * direction.
     */
    private enum class SortStandard {
        DateDescendingOrder, DateAscendingOrder, FileNameDescendingOrder, FileNameAscendingOrder
    }

    /**
     * Sorts its list in place and changes the check flags on it. updateTable makes a new instance
     * for every folder, so sort and check state do not carry over when the user navigates.
     */
    private inner class CustomAdapter(private var fileInfos: List<FileInfo>): RecyclerView.Adapter<CustomAdapterHolder>() {
        /**
         * Holds only the most recently inflated item binding. Each holder keeps its own binding.
         */
        private lateinit var bindingItem: DlgXcanWaveformFileListItemBinding

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CustomAdapterHolder {
            bindingItem = DlgXcanWaveformFileListItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )

            return CustomAdapterHolder(bindingItem)
        }

        override fun getItemCount(): Int = fileInfos.size

        override fun onBindViewHolder(holder: CustomAdapterHolder, position: Int) {
            holder.updateHolder(fileInfos[position])
        }

        /**
         * Sets every row's flag and then redraws all rows so the checkboxes match. The select-all
         * box uses this.
         */
        fun setAllCheck(isAllCheck: Boolean) {
            for (elem in this.fileInfos) {
                elem.isCheck = isAllCheck
            }

            notifyDataSetChanged()
        }

        fun getCheckCount(): Int {
            var cnt = 0
            for (elem in this.fileInfos) {
                if (elem.isCheck) cnt++
            }

            return cnt
        }

        /**
         * Returns the checked rows in their current display order.
         */
        fun getCheckFileInfos(): List<FileInfo> {
            return fileInfos.filter { it.isCheck }
        }

        fun rearrangeData(sortStandard: SortStandard) {
            // Example: a folder named "b" and a file named "a" put the folder first, whatever the
            // standard. Two files saved at times 10 and 20 under DateDescendingOrder put 20 first.
            // Names use String.compareTo, which is case-sensitive by character code, so "Z" comes
            // before "a" in ascending order.
            val comparer: Comparator<FileInfo> = Comparator { o1, o2 ->
                if (o1.isDirectory != o2.isDirectory) {
                    if (o1.isDirectory) -1 else 1
                } else {
                    when(sortStandard) {
                        SortStandard.DateDescendingOrder -> o2.saveDate.compareTo(o1.saveDate)
                        SortStandard.DateAscendingOrder -> o1.saveDate.compareTo(o2.saveDate)
                        SortStandard.FileNameDescendingOrder -> o2.name.compareTo(o1.name)
                        SortStandard.FileNameAscendingOrder -> o1.name.compareTo(o2.name)
                    }
                }
            }

            // Sorts the backing list in place. This depends on the list being mutable, and
            // updateTable supplies an ArrayList.
            Collections.sort(fileInfos, comparer)
            notifyDataSetChanged()
        }

    }
    /**
     * Listeners are reassigned on every bind, so a recycled view always acts on the row it
     * currently shows.
     */
    private inner class CustomAdapterHolder(private val bindingItem: DlgXcanWaveformFileListItemBinding): RecyclerView.ViewHolder(bindingItem.root) {
        fun updateHolder(fileInfo: FileInfo) {

            // A click listener is used rather than a checked-change listener, so setting the state
            // here does not fire it.
            bindingItem.cbFile.isChecked = fileInfo.isCheck
            bindingItem.cbFile.setOnClickListener {
                fileInfo.isCheck = (it as CheckBox).isChecked
                updateButtonStateByCheckState()
            }

            bindingItem.root.setBackgroundResource(com.alvivo.lib.contents.R.drawable.common_dlg_list_selector)
            // Tapping a folder navigates into it. updateView builds a new adapter, so every check
            // mark is dropped.
            if (fileInfo.isDirectory) {
                bindingItem.root.setOnClickListener {
                    updateView(fileInfo.fullPath)
                }

                bindingItem.imgView.setImageResource(R.drawable.ic_path_parent)
            }
            else {
                bindingItem.root.setOnClickListener {
                    // An exact string comparison. A file uploads only when the folder shown is
                    // exactly the waveform path, and files in its subfolders are opened instead.
                    if (currentPath == FeatureCSA.XCAN_WAVEFORM_PATH) {
                        sendWaveform(fileInfo.fullPath)
                    }
                    else {
                        openFile(fileInfo.fullPath, fileInfo.ext)
                    }

                }
                // Chooses the icon by extension, ignoring case: "PHOTO.JPG" gets the image icon,
                // and any extension other than jpg or mp4 gets the text icon.
                if (fileInfo.ext.equals(FilterType.Jpg.extStr, true))
                    bindingItem.imgView.setImageResource(R.drawable.baseline_image_24)
                else if (fileInfo.ext.equals(FilterType.Mp4.extStr, true))
                    bindingItem.imgView.setImageResource(R.drawable.baseline_videocam_24)
                else
                    bindingItem.imgView.setImageResource(R.drawable.baseline_text_snippet_24)
            }

            bindingItem.tvFileName.text = fileInfo.name
            bindingItem.tvDate.text = fileInfo.dateStr
        }

        /**
         * When XCAN is connected, posts a send-message action with the upload command and the
         * file's absolute path, then closes the dialog. When it is not connected, shows a toast
         * and leaves the dialog open.
         */
        private fun sendWaveform(path: String) {
            if (XcanProtocolManager.isConnected) {
                AppController_CSA.Act(
                    ActionType_F.E_ProtocolActionType.XCAN_SEND_MSG,
                    "SFTP:UPLOAD_WAVEFORM_FILE",
                    path,
                    true
                )

                fragmentDialog?.dismiss()
            }
            else {
                AppController_CSA.Act(
                    ActionType_F.E_ProtocolActionType.UI_ACTION,
                    "TOAST:BASIC:SHOW",
                    "XCAN is disconnected.",
                    true
                )
            }
        }

        /**
         * Builds an ACTION_VIEW intent with a content URI from FileProvider, using the authority
         * "<package name>.provider" and a MIME type chosen from the extension. Any exception is
         * caught and shown as a short toast. Examples are a path outside the provider's configured
         * roots, or no installed app that can handle the type.
         */
        private fun openFile(path: String, ext: String) {
            try {
                val myIntent = Intent(Intent.ACTION_VIEW)
                val myFile = File(path)
                // Assigning flags replaces any flags already set. The addFlags calls below then
                // add the write and new-task flags to it.
                myIntent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
                val myUri = FileProvider.getUriForFile(
                    fragmentActivity as Context,
                    activity.applicationContext.packageName + ".provider",
                    myFile
                )
                myIntent.setDataAndType(myUri, getTypeStrByMIMEType(ext))
                myIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                myIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
                myIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // The activity is started from the controller's activity, not from this fragment.
                // That is why the new-task flag is added.
                AppController_CSA.mActivity.startActivity(myIntent)
                AndroidUtils.isPreventNotDestroy = true
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
                AppController_CSA.Act(
                    ActionType_F.E_ProtocolActionType.UI_ACTION,
                    "TOAST:BASIC:SHOW_SHORT",
                    "You cannot open file.",
                    true
                )
            }
        }

        /**
         * A linear lookup that ignores case: "CSV" maps to text/comma-separated-values. An unknown
         * or empty extension falls back to text/plain.
         */
        private fun getTypeStrByMIMEType(ext: String): String {
            for (value in MIMEType.values()) {
                if (ext.equals(value.ext, true))
                    return value.typeStr
            }

            return MIMEType.Text.typeStr
        }

    }

    /**
     * Maps extensions to MIME types for getTypeStrByMIMEType. jpg and mp4 use wildcard subtypes so
     * that any image or video viewer can match.
     */
    private enum class MIMEType(val ext: String, val typeStr: String) {
        AndroidApp("apk", "application/vnd.android.package-archive"),
        Text("txt", "text/plain"),
        TextXml("xml", "text/xml"),
        TextXlsx("xlsx", "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet"),
        TextXls("xls", "application/vnd.ms-excel"),
        TextCsv("csv", "text/comma-separated-values"),
        ImageJpg("jpg", "image/*"),
        VideoMp4("mp4", "video/*"),
    }

    /**
     * Sets up the dialog window, wires every button and then lists the waveform folder. The
     * handlers read currentPath and the adapter when they are clicked, so they act on whichever
     * folder is showing at that time.
     */
    override fun onCreateView(
        inflater: LayoutInflater, viewgroup: ViewGroup?, bundle: Bundle?
    ): View {
        super.onActivityCreated(bundle)
        binding = DataBindingUtil.inflate(inflater, R.layout.dlg_xcan_waveform_file_list, viewgroup, false)
        // Removes the title and stops a touch outside the dialog from closing it. The transparent
        // window background lets the layout's own background show.
        fragmentDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        fragmentDialog.setCanceledOnTouchOutside(false)
        fragmentDialog.window?.setBackgroundDrawableResource(R.color.transparent)

        currentPath = FeatureCSA.XCAN_WAVEFORM_PATH

        binding.btnExit.setOnClickListener {
            // Leaving before waveform setup has finished sends a parameter init that sets
            // XCAN:SG:MOD to 0, then closes the dialog.
            if (!XcanProtocolManager.isWaveformSetComplete) {
                AppController_CSA.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "XCAN:SG:MOD", 0, true)
            }
            fragmentDialog.dismiss()
        }

        // 필터 아이템 삽입
        filterTypes.clear()
        // items is filled with the filter names in the same order as filterTypes, so items[i]
        // names filterTypes[i].
        val items = arrayOfNulls<String>(FilterType.values().size)
        for ((idx, value) in FilterType.values().withIndex()) {
            filterTypes.add(value)
            items[idx] = value.filterName
        }

        // 테이블 셋팅
        AndroidUtils.setCommonRecycleView(binding.rvFileList, fragmentActivity)

        // Tapping a segment of the path bar navigates to that ancestor folder.
        binding.internalStoragePathView.setPathClickListener { path -> updateView(path) }

        // Applies the select-all box's new state to every row of the current adapter.
        binding.cbAll.setOnClickListener {
            val isAllCheck = (it as CheckBox).isChecked
            (binding.rvFileList.adapter as CustomAdapter).setAllCheck(isAllCheck)
            updateButtonStateByCheckState()
        }

        binding.tvTitleName.setOnClickListener {
            // The header's tag is true when that column is currently sorted ascending. A tap then
            // switches it to descending. Any other state, such as no tag or false, switches it to
            // ascending.
            if (it.tag is Boolean && (it.tag as Boolean)) {
                setTableSortType(SortStandard.FileNameDescendingOrder)
            }
            else {
                setTableSortType(SortStandard.FileNameAscendingOrder)
            }
        }

        binding.tvTitleDate.setOnClickListener {
            if (it.tag is Boolean && (it.tag as Boolean)) {
                setTableSortType(SortStandard.DateDescendingOrder)
            }
            else {
                setTableSortType(SortStandard.DateAscendingOrder)
            }
        }

        // Passes the absolute paths of the checked rows. The button is enabled only when at least
        // one row is checked and none of them is a directory.
        binding.btnShared.setOnClickListener {
            val adapter = binding.rvFileList.adapter as CustomAdapter

            val selFileInfos = adapter.getCheckFileInfos()
            val selPaths = selFileInfos.map { it.fullPath }

            AndroidUtils.FileSharingIntent(AppController_CSA.GetContext(), selPaths)
        }

        // The editor dialog receives mode 0 and the folder to create the new folder in.
        binding.btnNewFolder.setOnClickListener {
            // 0: 생성, 1: 수정
            AppController_CSA.Act(
                ActionType_F.E_ProtocolActionType.UI_ACTION,
                "DIALOG:FILE_MANAGER_EDITOR:SHOW",
                Lists.newArrayList(0, currentPath),
                true
            )
        }

        binding.btnRename.setOnClickListener {
            val adapter = binding.rvFileList.adapter as CustomAdapter
            // Rename is enabled only when exactly one row is checked, so index 0 is that row.
            val info = adapter.getCheckFileInfos()[0]

            lateinit var targetFileName: String
            lateinit var targetFileExt: String

            if (info.isDirectory) {
                targetFileName = info.name
                targetFileExt = ""
            }
            else {
                // Removes the extension and its dot. For "log.csv" with ext "csv", 7-3-1=3 gives
                // "log". File.extension is the text after the last dot, so "a.tar.gz" splits into
                // "a.tar" and "gz".
                targetFileName = if (info.ext.isEmpty()) info.name else info.name.substring(0, info.name.length-info.ext.length-1)
                targetFileExt = info.ext
            }

            // 0: 생성, 1: 수정
            AppController_CSA.Act(
                ActionType_F.E_ProtocolActionType.UI_ACTION,
                "DIALOG:FILE_MANAGER_EDITOR:SHOW",
                Lists.newArrayList(1, currentPath, targetFileName, targetFileExt),
                true
            )
        }

        // Asks for confirmation through an alert action. The callback runs later and reads the
        // rows that are checked at that moment. It deletes each path, reloads the folder and shows
        // a toast.
        binding.btnDelete.setOnClickListener {
            AppController_CSA.Act(
                ActionType_F.E_ProtocolActionType.UI_ACTION,
                "TOAST:ALERT:SHOW",
                Lists.newArrayList<Serializable>(
                    AppController_CSA.GetContext().resources.getString(R.string.alter_title_sys_delete),
                    AppController_CSA.GetContext().resources.getString(R.string.alter_comment_sys_delete),
                    arrayOf<String>(
                        AppController_CSA.GetContext().resources.getString(R.string.ok),
                        AppController_CSA.GetContext().resources.getString(R.string.cancel)
                    ),
                    Lists.newArrayList<Action1<IDataStore>>(
                        Action1<IDataStore> { iDataStore: IDataStore? ->
                            val adapter = binding.rvFileList.adapter as CustomAdapter

                            val selFileInfos = adapter.getCheckFileInfos()

                            for (elem in selFileInfos) {
                                AndroidUtils.deleteDirPath(elem.fullPath)
                            }

                            updateView(currentPath)

                            AppController_CSA.Act(
                                ActionType_F.E_ProtocolActionType.UI_ACTION,
                                "TOAST:BASIC:SHOW",
                                "Delete Complete",
                                true
                            )
                        }
                    )
                ),
                true
            )
        }

        // A tag of true marks copy mode. The selection is saved, and the common button bar is
        // swapped for the move/copy bar so the user can navigate to the destination.
        binding.btnCopy.setOnClickListener {
            binding.btnMoveCopy.tag = true
            binding.btnMoveCopy.setText(
                fragmentActivity.getText(com.alvivo.lib.contents.R.string.btn_file_copy)
            )

            val adapter = binding.rvFileList.adapter as CustomAdapter
            targetFileInfos = adapter.getCheckFileInfos()

            binding.lyCommonButtons.visibility = View.GONE
            binding.lyMoveCopyButtons.visibility = View.VISIBLE
        }

        binding.btnFileMove.setOnClickListener {
            binding.btnMoveCopy.tag = false
            binding.btnMoveCopy.setText(
                fragmentActivity.getText(com.alvivo.lib.contents.R.string.btn_file_move)
            )

            val adapter = binding.rvFileList.adapter as CustomAdapter
            targetFileInfos = adapter.getCheckFileInfos()

            binding.lyCommonButtons.visibility = View.GONE
            binding.lyMoveCopyButtons.visibility = View.VISIBLE
        }

        // Only swaps the bars back. targetFileInfos keeps the old selection until the next Copy or
        // Move replaces it.
        binding.btnMoveCopyCancel.setOnClickListener {
            binding.lyCommonButtons.visibility = View.VISIBLE
            binding.lyMoveCopyButtons.visibility = View.GONE
        }

        // The tag defaults to true, so the mode reads as copy until Move sets it to false. The
        // cast below requires the tag to be a Boolean.
        binding.btnMoveCopy.tag = true
        binding.btnMoveCopy.setOnClickListener {
            val isCopy = binding.btnMoveCopy.tag as Boolean

            // 복사기능
            if (isCopy) {
                // Copies each saved entry into the folder now shown. copyFileNDirectory resolves
                // name clashes by adding a suffix.
                for (elem in targetFileInfos) {
                    copyFileNDirectory(currentPath, elem)
                }

                AppController_CSA.Act(
                    ActionType_F.E_ProtocolActionType.UI_ACTION,
                    "TOAST:BASIC:SHOW",
                    "Copy Complete",
                    true
                )
            }
            // 이동 기능
            else {
                var isMoveFailed = false
                for (elem in targetFileInfos) {
                    // If the name is taken, the suffix is added again and again until the path is
                    // free. For a file it goes before the extension: if "data.csv" exists, the
                    // target becomes "data" + suffix + ".csv". Moving into the entry's own folder
                    // finds the entry itself, so it ends up under a suffixed name.
                    var targetPath = "${currentPath}/${elem.name}"
                    while (File(targetPath).exists()) {
                        if (elem.isDirectory || elem.ext.isEmpty()) {
                            targetPath += "_복사본"
                        }
                        else {
                            val tfn = targetPath.substring(0, targetPath.length-elem.ext.length-1)
                            targetPath = "${tfn}_복사본.${elem.ext}"
                        }
                    }

                    // renameTo reports failure by returning false, for example across storage
                    // volumes. One failure marks the whole batch as failed, but the remaining
                    // entries are still tried.
                    if (!File(elem.fullPath).renameTo(File(targetPath))) {
                        isMoveFailed = true
                    }
                }

                AppController_CSA.Act(
                    ActionType_F.E_ProtocolActionType.UI_ACTION,
                    "TOAST:BASIC:SHOW",
                    if (isMoveFailed) "Move Failed" else "Move Complete",
                    true
                )
            }

            // Reloads the folder after either operation, which also clears every check mark.
            updateView(currentPath)

            binding.lyCommonButtons.visibility = View.VISIBLE
            binding.lyMoveCopyButtons.visibility = View.GONE
        }

        updateView(currentPath)

        return binding.root
    }

    /**
     * Registers again on every resume and clears the select-all box.
     */
    override fun onResume() {
        super.onResume()

        init_registerToDataStore()
        binding.cbAll.isChecked = false
    }

    /**
     * Pairs with the registration in onResume, so updates stop while the fragment is not visible.
     */
    override fun onStop() {
        super.onStop()

        dataStore.unRegisterView(this)
    }

    /**
     * Sorts the adapter, then rewrites both headers. The chosen header shows its label plus a cyan
     * arrow. The other header keeps its text with its last two characters grey.
     */
    private fun setTableSortType(standard: SortStandard) {
        val adapter = binding.rvFileList.adapter as CustomAdapter
        adapter.rearrangeData(standard)

        val appendStrDescend = " ▼"         // 내림차순 표시
        val appendStrAscend = " ▲"          // 오름차순 표시

        lateinit var targetTv: TextView
        var targetStr: String = ""
        var targetAppendStr: String = ""
        when(standard) {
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
                val stringBuilder = SpannableStringBuilder(targetStr + targetAppendStr)
                stringBuilder.setSpan(
                    ForegroundColorSpan(Color.CYAN),
                    targetStr.length, targetStr.length + targetAppendStr.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                tv.text = stringBuilder

                // Stores true for ascending, so the next tap on this header reverses the order.
                tv.tag = targetAppendStr == appendStrAscend
            }
            else {
                // Turning the text back into a plain string removes the old spans. The last two
                // characters, a space and an arrow, are then greyed. This assumes the text already
                // ends with an arrow, which holds after the two calls in updateTable.
                tv.text = tv.text.toString()    // 기존에 붙은 색상 제거

                val preStr = tv.text.toString()
                val stringBuilder = SpannableStringBuilder(preStr)
                stringBuilder.setSpan(
                    ForegroundColorSpan(Color.GRAY),
                    preStr.length-2, preStr.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                tv.text = stringBuilder
            }
        }
    }

    private fun updateView(path: String) {
        currentPath = path
        binding.internalStoragePathView.setInternalStoragePathView(path)
        updateTable(path)
    }

    /**
     * listFiles returns null when the path is not a readable directory. In that case the previous
     * adapter and rows stay in place while currentPath and the path bar already show the new path.
     */
    private fun updateTable(path: String) {
        val infos = File(path).listFiles()

        if (infos != null) {
            val fileInfos = ArrayList<FileInfo>()
            for (elem in infos) {
                // Skips hidden entries, which on Android are names that start with a dot.
                if (!elem.isHidden) {
                    fileInfos.add(
                        FileInfo(
                            false,
                            elem.path,
                            elem.name,
                            elem.extension,
                            elem.isDirectory,
                            Date(elem.lastModified())
                        )
                    )
                }
            }

            binding.cbAll.isChecked = false
            binding.rvFileList.adapter = CustomAdapter(fileInfos)
            // The first call gives the name header its arrow in ascending state. The second sorts
            // by date ascending and greys the name arrow. The result is both headers with arrows,
            // directories first, and files oldest first.
            setTableSortType(SortStandard.FileNameAscendingOrder)
            setTableSortType(SortStandard.DateAscendingOrder)
        }

        // No adapter exists only if the first listing failed. An empty one is set so that the
        // casts elsewhere always find a CustomAdapter.
        if (binding.rvFileList.adapter == null) {
            binding.rvFileList.adapter = CustomAdapter(ArrayList())
        }

        updateButtonStateByCheckState()
    }

    /**
     * Rename needs exactly one checked row. Delete, copy and move need at least one. Share needs
     * at least one and no directories among them.
     */
    private fun updateButtonStateByCheckState() {
        val adapter = binding.rvFileList.adapter as CustomAdapter

        binding.btnRename.isEnabled = (1 == adapter.getCheckCount())
        binding.btnDelete.isEnabled = (0 < adapter.getCheckCount())
        binding.btnCopy.isEnabled = (0 < adapter.getCheckCount())
        binding.btnFileMove.isEnabled = (0 < adapter.getCheckCount())

        var bHasDir = false
        for (e in adapter.getCheckFileInfos()) {
            if (e.isDirectory) {
                bHasDir = true
                break
            }
        }

        binding.btnShared.isEnabled = (0 < adapter.getCheckCount()) && !bHasDir
    }

    /**
     * Adds the suffix until the name is free, then copies. A directory is skipped when the target
     * lies inside it: copying /x/d into /x/d gives /x/d/d, which starts with "/x/d/", and this
     * prevents endless recursion. A file is copied with overwrite allowed, though the loop has
     * already chosen a free name.
     */
    private fun copyFileNDirectory(targetDirPath: String, info: FileInfo) {
        var targetPath = "${targetDirPath}/${info.name}"
        while (File(targetPath).exists()) {
            if (info.isDirectory || info.ext.isEmpty()) {
                targetPath += "_복사본"
            }
            else {
                val tfn = targetPath.substring(0, targetPath.length-info.ext.length-1)
                targetPath = "${tfn}_복사본.${info.ext}"
            }
        }

        if (info.isDirectory) {
            if (!targetPath.startsWith(info.fullPath + "/")) {
                copyRecursive(info.fullPath, targetPath)
            }
        }
        else {
            val srcFile = File(info.fullPath)
            val dstFile = File(targetPath)
            srcFile.copyTo(dstFile, true)
        }
    }

    /**
     * mkdir creates only the last path level, so the destination's parent must already exist. Each
     * child's destination is found by replacing the source directory string with the target one
     * inside the child's path.
     */
    private fun copyRecursive(sourceDirPath: String, targetDirPath: String) {
        val tdFile = File(targetDirPath)
        tdFile.mkdir()

        val sdFile = File(sourceDirPath)
        val fileList = sdFile.listFiles()

        for (f in fileList) {
            if (f.isDirectory) {
                copyRecursive(f.path, f.path.replace(sourceDirPath, targetDirPath, false))
            }
            else {
                val dstFile = File(f.path.replace(sourceDirPath, targetDirPath, false))
                f.copyTo(dstFile, true)
            }
        }
    }

    override fun onClick(p0: View?) {

    }

    /**
     * Replaces the store only when a non-null one is given. The cast requires it to implement
     * IDataStore.
     */
    override fun setDataStore(store_f: Store_F?) {
        if (store_f != null) {
            dataStore = store_f as IDataStore
        }
    }

    override fun init_registerToDataStore() {
        dataStore.registerView(this, "FILE_MANAGER:TABLE_UPDATE")
    }

    override fun reload() {
    }

    /**
     * Any action of the registered type reloads the folder now shown, which also rebuilds the
     * adapter and clears every check mark.
     */
    override fun reloadToTarget(action_f: Action_F, newDispData: Any?) {
        if (action_f.type == "FILE_MANAGER:TABLE_UPDATE") {
            updateView(currentPath)
        }
    }
}

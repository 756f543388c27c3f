/*
 * Shows a dialog that browses a directory, filters its entries by extension, and lets the user
 * create, rename, delete, share, copy and move files. Each navigation goes through updateView,
 * which records currentPath, refreshes the path bar and rebuilds the table from a fresh listing
 * into a new CustomAdapter. The adapter's FileInfo objects carry the check state, and each
 * checkbox click is followed by updateButtonStateByCheckState, which enables the action buttons.
 * Copy and move take two steps: the checked entries are captured first, then the user navigates
 * and the directory shown becomes the destination. Between onResume and onStop the fragment is
 * registered with the data store for a table-update action.
 */
package com.alvivo.csa_v1.dialog.system

import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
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
import com.alvivo.csa_v1.util.FileManager
import com.alvivo.databinding.DlgFileManagerBinding
import com.alvivo.databinding.DlgFileManagerItemBinding
import com.alvivo.features.FeatureCSA
import com.alvivo.lib.dialog.AbsDialogFragment
import com.alvivo.lib.event_processor.action_based.ActionType_F
import com.alvivo.lib.event_processor.action_based.Action_F
import com.alvivo.lib.event_processor.action_based.Store_F
import com.alvivo.lib.event_processor.action_based.reducer.IDataStore
import rx.functions.Action1
import java.io.File
import java.text.SimpleDateFormat
import java.util.Collections
import java.util.Date

class FileManagerFragment() : AbsDialogFragment(), Store_F.IView_F {
    /**
     * One table row. isCheck is the only mutable field and is written by row checkboxes and
     * setAllCheck, so the adapter's list is itself the selection state. ext comes from
     * File.extension, so it has no dot and is empty for names without one.
     */
    data class FileInfo(
        var isCheck: Boolean,
        val fullPath: String,
        val name: String,
        val ext: String,
        val isDirectory: Boolean,
        val saveDate: Date,
    ) {
        private val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        /**
         * Formatted once from saveDate when the row is built, so it shows the modification time
         * read at listing and is not refreshed later.
         */
        val dateStr = dateFormat.format(saveDate)
    }

    /**
     * Entries are copied into filterTypes in declaration order, so the spinner selection index
     * maps straight to an entry (selection 2 gives Csv). extStr is compared case-insensitively
     * with File.extension; All matches before its empty extStr is used.
     */
    enum class FilterType(val idx: Int, val filterName: String, val extStr: String) {
        All(0, "All", ""),
        Ini(1, "ini", "ini"),
        Csv(2, "csv", "csv"),
        Json(3, "json", "json"),
        Jpg(4, "jpg", "jpg"),
        Mp4(5, "mp4", "mp4"),
    }

    /**
     * Each standard orders entries only within their group, because directories always sort ahead
     * of files.
     */
    private enum class SortStandard {
        DateDescendingOrder,
        DateAscendingOrder,
        FileNameDescendingOrder,
        FileNameAscendingOrder,
    }

    private lateinit var binding: DlgFileManagerBinding
    private var dataStore: IDataStore = AppController_CSA.GetDataStore()
    /**
     * Re-listed on every refresh and used as the destination for new folders, copies and moves;
     * only updateView and onCreateView write it.
     */
    private var currentPath : String = FeatureCSA.USER_ROOT_DIR
    private val filterTypes = Lists.newArrayList<FilterType>()

    /**
     * Snapshot of the checked entries taken when Copy or Move is pressed. It must outlive
     * navigation, because updateView replaces the adapter and its fresh FileInfo objects start
     * unchecked.
     */
    private var targetFileInfos: List<FileInfo> = Lists.newArrayList<FileInfo>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = DataBindingUtil.inflate(inflater, R.layout.dlg_file_manager, container, false)

        this.getFragmentDialog().requestWindowFeature(Window.FEATURE_NO_TITLE)
        this.getFragmentDialog().setCanceledOnTouchOutside(false)
        val window = this.getFragmentDialog().window
        window?.setBackgroundDrawableResource(R.color.transparent)
        // The directory to open is read from the data store under this key and cast to String, so
        // the value must be stored before the dialog is created or the cast throws.
        currentPath = AppController_CSA.GetDataStore().GetData("DIALOG:FILE_MANAGER:SHOW:PARAMETER") as String

        binding.btnExit.setOnClickListener() {
            this.getFragmentDialog().dismiss()
        }

        // Fills filterTypes and the spinner labels in one pass over the enum so both share one
        // index; choosing a filter re-lists currentPath under it.
        filterTypes.run {
            this.clear()
            var i = 0
            val spinnerList = Array(FilterType.values().size){""}
            FilterType.values().forEach {
                add(it)
                spinnerList[i] = it.filterName
                i++
            }

            binding.dSpnFilter.init(getFragmentActivity(), spinnerList,null) {
                updateView(currentPath)
            }

        }

        binding.dSpnFilter.setShowSpinnerHeight(filterTypes.size)

        AndroidUtils.setCommonRecycleView(binding.rvFileList, getFragmentActivity())
        binding.rvFileList.adapter = CustomAdapter(ArrayList())

        binding.internalStoragePathView.setPathClickListener {
            updateView(it)
        }
        // Writes the header checkbox state into every FileInfo, then recomputes the buttons from
        // the new count.
        binding.cbAll.setOnClickListener {
            val isAllCheck = (it as CheckBox).isChecked
            (binding.rvFileList.adapter as CustomAdapter).setAllCheck(isAllCheck)
            updateButtonStateByCheckState()
        }
        // The header's tag is true after an ascending sort on that column, so each click flips the
        // direction; a header with no Boolean tag sorts ascending.
        binding.tvTitleName.setOnClickListener {
            if(it.tag is Boolean && (it.tag as Boolean)){
                setTableSortType(SortStandard.FileNameDescendingOrder)
            }else{
                setTableSortType(SortStandard.FileNameAscendingOrder)
            }
        }
        binding.tvTitleDate.setOnClickListener {
            if(it.tag is Boolean && (it.tag as Boolean)){
                setTableSortType(SortStandard.DateDescendingOrder)
            }else{
                setTableSortType(SortStandard.DateAscendingOrder)
            }
        }
        binding.btnShared.setOnClickListener {
            val paths = (binding.rvFileList.adapter as CustomAdapter).getCheckFileInfos().map { it.fullPath }
            AndroidUtils.FileSharingIntent( AppController_CSA.GetContext(), paths)
        }
        binding.btnNewFolder.setOnClickListener {
            // Sends 0 with the current directory; the rename button sends 1 with the directory,
            // name and extension.
            AppController_CSA.Act(
                ActionType_F.E_ProtocolActionType.UI_ACTION,
                "DIALOG:FILE_MANAGER_EDITOR:SHOW",
                Lists.newArrayList(
                    0,
                    currentPath),
                true
            )
        }
        binding.btnRename.setOnClickListener {
            // Index 0 is reachable because Rename is enabled only when exactly one entry is
            // checked. A file's extension is split off, so report.csv becomes report and csv,
            // while a folder keeps its whole name and an empty extension.
            val info = (binding.rvFileList.adapter as CustomAdapter).getCheckFileInfos()[0]
            val targetFileName =
                if (info.isDirectory) {
                    info.name
                } else {
                    info.name.removeSuffix(".${info.ext}")
                }
            val targetFileExt = if (info.isDirectory) {
                ""
            } else {
                info.ext
            }
            AppController_CSA.Act(
                ActionType_F.E_ProtocolActionType.UI_ACTION,
                "DIALOG:FILE_MANAGER_EDITOR:SHOW",
                Lists.newArrayList(
                        1,
                        currentPath,
                        targetFileName,
                        targetFileExt),
                true
            )
        }
        binding.btnDelete.setOnClickListener {
                // Asks for confirmation and passes a callback that deletes the entries checked
                // when the callback runs, not when this button was pressed.
                AppController_CSA.Act(
                    ActionType_F.E_ProtocolActionType.UI_ACTION,
                    "TOAST:ALERT:SHOW",
                    Lists.newArrayList(
                        AppController_CSA.GetContext().getResources()
                            .getString(R.string.alter_title_sys_delete),
                        AppController_CSA.GetContext().getResources()
                            .getString(R.string.alter_comment_sys_delete),
                        arrayOf(
                            AppController_CSA.GetContext().getResources().getString(R.string.ok),
                            AppController_CSA.GetContext().getResources()
                                .getString(R.string.cancel)
                        ),
                        Lists.newArrayList(
                            Action1<IDataStore?> {
                                val selFileInfos =
                                    (binding.rvFileList.adapter as CustomAdapter).getCheckFileInfos()
                                for (info in selFileInfos) {
                                    AndroidUtils.deleteDirPath(info.fullPath)
                                }
                                // Re-listing builds a new adapter, so deleted rows disappear and
                                // all checks reset.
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
        binding.btnCopy.setOnClickListener {
            binding.btnMoveCopy.setTag(true)
            binding.btnMoveCopy.setText(getFragmentActivity().getText(com.alvivo.lib.contents.R.string.btn_file_copy))

            // Only records the selection and swaps the button bars; nothing is copied until
            // btnMoveCopy is pressed after the user has navigated to the destination.
            targetFileInfos = (binding.rvFileList.adapter as CustomAdapter).getCheckFileInfos() // Move and Copy Target Files
            binding.lyCommonButtons.setVisibility(GONE)
            binding.lyMoveCopyButtons.setVisibility(VISIBLE)
        }
        binding.btnFileMove.setOnClickListener {
            binding.btnMoveCopy.setTag(false)
            binding.btnMoveCopy.setText(getFragmentActivity().getText(com.alvivo.lib.contents.R.string.btn_file_move))

            targetFileInfos = (binding.rvFileList.adapter as CustomAdapter).getCheckFileInfos() // Move and Copy Target Files
            binding.lyCommonButtons.setVisibility(GONE)
            binding.lyMoveCopyButtons.setVisibility(VISIBLE)
        }
        binding.btnMoveCopyCancel.setOnClickListener {
            binding.lyCommonButtons.setVisibility(VISIBLE)
            binding.lyMoveCopyButtons.setVisibility(GONE)
        }
        // The tag selects the operation, true for copy and false for move; it starts as copy and
        // is overwritten by btnCopy and btnFileMove.
        binding.btnMoveCopy.setTag(true)
        binding.btnMoveCopy.setOnClickListener {

            val isCopy = (binding.btnMoveCopy.tag as Boolean)
            if(isCopy){
                for(info in targetFileInfos){
                    copyFileNDirectory(currentPath,info)
                }
                AppController_CSA.Act(
                    ActionType_F.E_ProtocolActionType.UI_ACTION,
                    "TOAST:BASIC:SHOW",
                    "Copy Complete",
                    true
                )
            }else{
                for(info in targetFileInfos){
                    // Each collision adds the fixed suffix before the extension and retries until
                    // the name is free. With dest/a.csv present, dropping 4 characters (extension
                    // plus dot) leaves dest/a, so dest/a_<suffix>.csv is tried next. Folders and
                    // extensionless files get the suffix at the end.
                    var targetPath = "$currentPath/${info.name}"
                    while(File(targetPath).exists()){
                        if(info.isDirectory || info.ext.isEmpty()){
                            targetPath = "${targetPath}_복사본"
                        }else{
                            val preFileFullName =
                                targetPath.substring(0, targetPath.length - info.ext.length - 1)
                            targetPath = "${preFileFullName}_복사본.${info.ext}"
                        }
                    }
                    File(info.fullPath).renameTo(File(targetPath))
                }
                AppController_CSA.Act(
                    ActionType_F.E_ProtocolActionType.UI_ACTION,
                    "TOAST:BASIC:SHOW",
                    "Move Complete",
                    true
                )
            }
            // Re-listing replaces the adapter, which clears every check after the operation.
            updateView(currentPath)
            binding.lyCommonButtons.setVisibility(VISIBLE)
            binding.lyMoveCopyButtons.setVisibility(GONE)
        }
        updateView(currentPath)

        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Registration here is undone in onStop, so table-update actions reach this dialog only
        // while it is resumed.
        init_registerToDataStore()
        binding.cbAll.isChecked = false
    }

    override fun onClick(v: View?) {

    }

    override fun onStop() {
        super.onStop()
        dataStore.unRegisterView(this)
    }

    /**
     * Sorts the adapter, then redraws both headers. The chosen column gets its label with a cyan
     * arrow, and its tag records whether the sort was ascending. The other column keeps its text
     * with its last two characters grayed.
     */
    private fun setTableSortType(sortStandard: SortStandard){
        (binding.rvFileList.adapter as CustomAdapter).rearrangeData(sortStandard)


        val appendStrDescend = " ▼"
        val appendStrAscend = " ▲"
        var targetTv : TextView? = null
        var targetStr = ""
        var targetAppendStr = ""
        when(sortStandard){
            SortStandard.DateDescendingOrder ->{
                targetTv = binding.tvTitleDate
                targetStr = getFragmentActivity().getResources().getString(com.alvivo.lib.contents.R.string.date_time)
                targetAppendStr = appendStrDescend
            }
            SortStandard.DateAscendingOrder ->{
                targetTv = binding.tvTitleDate
                targetStr = getFragmentActivity().getResources().getString(com.alvivo.lib.contents.R.string.date_time)
                targetAppendStr = appendStrAscend
            }
            SortStandard.FileNameDescendingOrder ->{
                targetTv = binding.tvTitleName
                targetStr = getFragmentActivity().getResources().getString(R.string.name)
                targetAppendStr = appendStrDescend
            }
            SortStandard.FileNameAscendingOrder ->{
                targetTv = binding.tvTitleName
                targetStr = getFragmentActivity().getResources().getString(R.string.name)
                targetAppendStr = appendStrAscend
            }
        }
        arrayOf(binding.tvTitleName, binding.tvTitleDate).forEach{


            if(it == targetTv){
                val stringBuilder = SpannableStringBuilder(targetStr + targetAppendStr)
                stringBuilder.setSpan(
                    ForegroundColorSpan(Color.CYAN),
                    targetStr.length,
                    targetStr.length + targetAppendStr.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                it.setText(stringBuilder)
                it.setTag(targetAppendStr == appendStrAscend)
            }else{
                // Converting to a plain string drops any earlier span, so an old cyan arrow does
                // not stay under the new gray one.
                it.setText(it.text.toString())

                // The last two characters are the space and arrow added by an earlier call.
                // updateTable sorts by name before date, so both headers carry an arrow before
                // either is grayed.
                val preStr = it.text.toString()
                val stringBuilder = SpannableStringBuilder(preStr)
                stringBuilder.setSpan(
                    ForegroundColorSpan(Color.GRAY),
                    preStr.length-2,
                    preStr.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                it.setText(stringBuilder)
            }
        }
    }

    private fun updateView(path : String){
        currentPath = path
        binding.internalStoragePathView.setInternalStoragePathView(path)
        updateTable(path)
    }

    /**
     * Keeps entries that are not hidden and are either directories or match the selected filter,
     * so folders stay visible under any filter. When listFiles returns null (path missing, not a
     * directory or unreadable), the old adapter stays, but the buttons are still recomputed.
     */
    private fun updateTable(directory : String){
        val file = File(directory)
        val files: Array<File>? = file.listFiles()
        if(files != null) {
            val fileInfos = ArrayList<FileInfo>()
            val filterType = filterTypes[binding.dSpnFilter.selection]
            files.filter {
                val isHidden = it.isHidden
                val isDir = it.isDirectory
                val isTargetExt =
                    when (filterType) {
                        FilterType.All -> true
                        else -> {
                            it.extension.equals(filterType.extStr, true)
                        }
                    }

                !isHidden && (isDir || isTargetExt)
            }.forEach {
                fileInfos.add(
                    FileInfo(
                        false,
                        it.path,
                        it.name,
                        it.extension,
                        it.isDirectory,
                        Date(it.lastModified())
                    )
                )

            }
            binding.cbAll.isChecked = false
            binding.rvFileList.adapter = CustomAdapter(fileInfos)
            // Two sorts leave the rows ordered by date ascending, with both headers showing an
            // arrow and tagged true, so the next click on either header sorts descending.
            // Collections.sort is stable, so entries with equal dates keep the name order from the
            // first sort.
            setTableSortType(SortStandard.FileNameAscendingOrder)
            setTableSortType(SortStandard.DateAscendingOrder)
        }
        updateButtonStateByCheckState()
    }

    /**
     * Rename needs exactly one checked entry; delete, copy and move need at least one. Share also
     * needs no directory among them: two files enable everything but Rename, while a file plus a
     * folder disables Share.
     */
    private fun updateButtonStateByCheckState(){
        val cnt = (binding.rvFileList.adapter as CustomAdapter).getCheckCount()
        binding.btnRename.isEnabled = (1 == cnt)
        binding.btnDelete.isEnabled = (0 < (binding.rvFileList.adapter as CustomAdapter).getCheckCount())
        binding.btnCopy.isEnabled = (0 < (binding.rvFileList.adapter as CustomAdapter).getCheckCount())
        binding.btnFileMove.isEnabled = (0 < (binding.rvFileList.adapter as CustomAdapter).getCheckCount())

        var hasDir = false
        for(info in (binding.rvFileList.adapter as CustomAdapter).getCheckFileInfos()){
            if(info.isDirectory){
                hasDir = true
                break
            }
        }
        binding.btnShared.isEnabled = (0 < (binding.rvFileList.adapter as CustomAdapter).getCheckCount() && !hasDir)
    }

    /**
     * Finds a free name in targetDirPath with the same suffix rule as the move branch. It then
     * copies a file with overwrite, or hands a folder to copyRecursive with the new folder's own
     * path as the path to skip.
     */
    private fun copyFileNDirectory(targetDirPath: String, info: FileInfo) {
        var targetPath = "${targetDirPath}/${info.name}"
        while(File(targetPath).exists()){
            if(info.isDirectory || info.ext.isEmpty()){
                targetPath = "${targetPath}_복사본"
            }else{
                val preFileFullName = targetPath.substring(0, targetPath.length - info.ext.length - 1)
                targetPath = "${preFileFullName}_복사본.${info.ext}"
            }
        }

        if (info.isDirectory) {
            // The skip path matters when a folder is copied into itself. The new folder is created
            // inside the source, and without the skip it would appear in the listing and be copied
            // again.
            copyRecursive(info.fullPath, targetPath, File(targetPath).path)
        } else {
            File(info.fullPath).copyTo(
                target = File(targetPath),
                overwrite = true
            )
        }
    }

    /**
     * Creates the target folder, then walks the source and maps each child by replacing the source
     * path with the target path; copying /r/A to /r/B maps /r/A/x.txt to /r/B/x.txt. Subfolders
     * recurse with their mapped paths, while the skip path stays the top-level copy.
     */
    private fun copyRecursive(sourceDirPath: String, targetDirPath: String, skipPath: String) {
        File(targetDirPath).mkdir()
        val fileList = File(sourceDirPath).listFiles()
        fileList.filter { it.path != skipPath }.forEach { file ->
            if (file.isDirectory) {
                copyRecursive(file.path, file.path.replace(sourceDirPath, targetDirPath, false), skipPath)
            } else {
                file.copyTo(
                    target = File(file.path.replace(sourceDirPath, targetDirPath, false)),
                    overwrite = true
                )
            }
        }
    }

    /**
     * Wraps the list built by updateTable; sorting, check queries and setAllCheck all act on that
     * one list, and each re-list swaps in a new adapter instead of updating this one.
     */
    private inner class CustomAdapter(val fileInfos: List<FileInfo>) :
        RecyclerView.Adapter<CustomAdapterHolder>() {
        /**
         * Only passes the newly inflated row binding into its holder; each holder keeps its own,
         * so this field holds just the latest row.
         */
        private lateinit var bindingItem: DlgFileManagerItemBinding
        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): CustomAdapterHolder {
            bindingItem = DlgFileManagerItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            return CustomAdapterHolder(bindingItem)
        }

        override fun getItemCount(): Int {
            return fileInfos.size
        }

        override fun onBindViewHolder(holder: CustomAdapterHolder, position: Int) {

            holder.updateHolder(fileInfos[position])
        }
        fun setAllCheck(isAllCheck: Boolean){
            for(info in fileInfos){
                info.isCheck = isAllCheck
            }
            notifyDataSetChanged()
        }

        fun getCheckCount(): Int{
            var cnt = 0
            for(info in fileInfos){
                if(info.isCheck){
                    ++cnt
                }
            }
            return cnt
        }

        fun getCheckFileInfos(): List<FileInfo>{
            return fileInfos.filter { it.isCheck }
        }

        fun rearrangeData(sortStandard: SortStandard){
            // Sorts fileInfos in place. Directories come before files under every standard, so
            // only entries of the same kind reach the date or name comparison. Names use
            // String.compareTo, which is case-sensitive and puts uppercase ASCII letters before
            // lowercase.
            Collections.sort(fileInfos,object : Comparator<FileInfo>{
                override fun compare(o1: FileInfo, o2: FileInfo): Int {
                    if(o1.isDirectory != o2.isDirectory){
                        return if(o1.isDirectory) { -1 } else {1}
                    }
                    return when(sortStandard){
                        SortStandard.DateDescendingOrder -> o2.saveDate.compareTo(o1.saveDate)
                        SortStandard.DateAscendingOrder -> o1.saveDate.compareTo(o2.saveDate)
                        SortStandard.FileNameDescendingOrder -> o2.name.compareTo(o1.name)
                        SortStandard.FileNameAscendingOrder -> o1.name.compareTo(o2.name)
                    }
                }
            })
            notifyDataSetChanged()
        }
    }

    private inner class CustomAdapterHolder(private val bindingItem: DlgFileManagerItemBinding) :
        RecyclerView.ViewHolder(bindingItem.root) {
        /**
         * Rebinds everything, click listeners included, because a holder is reused for other rows.
         * The checkbox writes straight into the FileInfo, so the check survives scrolling. Folder
         * rows navigate into the folder; file rows open the file.
         */
        fun updateHolder(fileInfo: FileInfo){
            bindingItem.cbFile.isChecked = fileInfo.isCheck
            bindingItem.cbFile.setOnClickListener {
                val cb = it as CheckBox
                fileInfo.isCheck = cb.isChecked
                updateButtonStateByCheckState()
            }

            bindingItem.root.setBackgroundResource(com.alvivo.lib.contents.R.drawable.common_dlg_list_selector)

            if(fileInfo.isDirectory){
                bindingItem.root.setOnClickListener {
                    updateView(fileInfo.fullPath)
                }
                bindingItem.imgView.setImageResource(R.drawable.ic_path_parent)
            }else{
                bindingItem.root.setOnClickListener {
                    FileManager.openFile(getFragmentActivity(),fileInfo.fullPath)
                }

                // Picks the icon by extension, case-insensitively, using the filter enum's
                // strings; any other extension gets the text icon.
                if(fileInfo.ext.equals(FilterType.Jpg.extStr, true)){
                    bindingItem.imgView.setImageResource(R.drawable.baseline_image_24)
                }else if(fileInfo.ext.equals(FilterType.Mp4.extStr, true)){
                    bindingItem.imgView.setImageResource(R.drawable.baseline_videocam_24)
                }else{
                    bindingItem.imgView.setImageResource(R.drawable.baseline_text_snippet_24)
                }

            }
            bindingItem.tvFileName.text = fileInfo.name
            bindingItem.tvDate.text = fileInfo.dateStr

        }
    }
    /**
     * Ignores null, so the store taken from AppController_CSA at construction stays in use.
     */
    override fun setDataStore(store_f: Store_F?) {
        if (store_f != null) {
            dataStore = store_f as IDataStore
        }
    }
    override fun init_registerToDataStore() {
        dataStore.registerView(this,"FILE_MANAGER:TABLE_UPDATE")
    }
    /**
     * An action of this type re-lists the directory currently shown; other types are ignored.
     */
    override fun reloadToTarget(action_f: Action_F, newDispData: Any?) {
        val type = action_f.type
        when(type){
            "FILE_MANAGER:TABLE_UPDATE" ->{
                updateView(currentPath)
            }
        }
    }
    override fun reload() {

    }
}

/*
 * Lists the .ini frequency-boundary files in one storage folder as a dialog, and lets the user
 * select, share, copy, delete, rename, create and open them. onCreateView sets up the dialog
 * window, builds the views and calls updateTable, which scans the folder into
 * FrequencyBoundaryFileInfo rows, puts them in a new CustomAdapter and sorts them. The shared
 * checkList holds the selected rows: row checkboxes and the select-all box fill it,
 * updateBtnEnabled reads it to enable buttons, and each new adapter empties it. Dialogs, toasts
 * and editors are opened by sending string actions through AppController_CSA.Act. The fragment
 * registers with the data store in onResume and unregisters in onStop, and refreshes the table
 * when the store reports one of two update actions.
 */
package com.alvivo.csa_v1.dialog.spectrum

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
import com.alvivo.databinding.DlgFrequencyBoundaryTableListBinding
import com.alvivo.databinding.DlgXcanCalibrationFileListItemBinding
import com.alvivo.features.FeatureCSA
import com.alvivo.lib.app.MeasurementType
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
import kotlinx.coroutines.launch
import rx.functions.Action1

class FrequencyBoundaryTableFragment : AbsDialogFragment(), Store_F.IView_F {
    private lateinit var binding: DlgFrequencyBoundaryTableListBinding
    private lateinit var storageDirPath: String
    /**
     * Rows the user has checked, matched by data-class equality. Every CustomAdapter construction
     * clears it, so each table refresh drops the selection.
     */
    val checkList: MutableList<FrequencyBoundaryFileInfo> = Lists.newArrayList()
    private lateinit var dataStore: Store_F

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        fragmentDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        fragmentDialog.setCanceledOnTouchOutside(false)
        val window = fragmentDialog.window
        window!!.setBackgroundDrawableResource(R.color.transparent)

        // dataStore and binding must be set before initView and updateTable run below, because
        // both read them.
        dataStore = AppController_CSA.GetDataStore() as Store_F
        checkList.clear()
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.dlg_frequency_boundary_table_list,
            container,
            false
        )
        // The trailing slash makes storageDirPath a folder path that updateTable lists.
        storageDirPath = FeatureCSA.N_PARAMETER_FREQ_BOUNDARY_PATH + "/"
        initView()
        initViewState()
        updateTable()
        return binding.root
    }

    private fun initView() {
        binding.internalStoragePathView.setInternalStoragePathView(FeatureCSA.N_PARAMETER_FREQ_BOUNDARY_PATH)
        binding.internalStoragePathView.setPathClickListener { path ->
            AppController_CSA.Act(
                ActionType_F.E_ProtocolActionType.UI_ACTION,
                "DIALOG:FILE_MANAGER:SHOW",
                path, true
            )
        }

        AndroidUtils.setCommonRecycleView(binding.rvFileList, fragmentActivity)
        binding.cbAllSelect.setOnClickListener {

            // Checking copies every adapter row into checkList, and unchecking empties it. The
            // notifyDataSetChanged below rebinds each row, and each row sets its checkbox from
            // checkList.contains, so the rows follow the select-all box.
            if (binding.cbAllSelect.isChecked == true) {
                checkList.clear()
                checkList.addAll((binding.rvFileList.adapter as CustomAdapter).fileInfoList)
                updateBtnEnabled()
            } else {
                checkList.clear()
                updateBtnEnabled()
            }

            (binding.rvFileList.adapter as CustomAdapter).notifyDataSetChanged()
        }
        binding.tvTitleName.setOnClickListener {
            // The header tag is true while the header shows ascending order, so each click flips
            // that column's sort direction.
            val isReverseSort = it.tag
            if (isReverseSort is Boolean && isReverseSort == true) {
                setTableSortType(SortStandard.FileNameDescendingOrder)
            } else {
                setTableSortType(SortStandard.FileNameAscendingOrder)
            }
        }
        binding.tvTitleDate.setOnClickListener {
            val isReverseSort = it.tag
            if (isReverseSort is Boolean && isReverseSort == true) {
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
        binding.btnCreate.setOnClickListener {
            var fileName = binding.etName.text.toString()
            if (fileName.isEmpty()) {
                AppController_CSA.Act(
                    ActionType_F.E_ProtocolActionType.UI_ACTION,
                    "TOAST:BASIC:SHOW",
                    fragmentActivity.getString(R.string.msg_null_name), true
                )
                return@setOnClickListener
            }

            // The user types only the base name, so the extension is added before the duplicate
            // check. For example, "band" becomes "band.ini".
            fileName = fileName + ".ini"

            // 중복되는 파일 명 있을 때
            if (File(FeatureCSA.N_PARAMETER_FREQ_BOUNDARY_PATH + "/" + fileName).exists()) {
                AppController_CSA.Act(
                    ActionType_F.E_ProtocolActionType.UI_ACTION,
                    "TOAST:BASIC:SHOW",
                    fragmentActivity.getString(R.string.msg_duplicate_name), true
                )
                return@setOnClickListener
            }

            // File Create Show
            AppController_CSA.Act(
                ActionType_F.E_ProtocolActionType.UI_ACTION,
                "DIALOG:FREQUENCY_BOUNDARY_TABLE_EDIT",
                Lists.newArrayList<Any>(true, fileName), true
            )
        }
        binding.btnSharing.setOnClickListener {
            // The keyboard is hidden before the empty-selection check, so a tap with nothing
            // selected still closes it.
            AndroidUtils.hideKeyboard_FocusOnEditTv(fragmentActivity, binding.etName)
            if (checkList.size == 0) {
                return@setOnClickListener
            }

            val fileList: ArrayList<String> = ArrayList()
            for (info in checkList) {
                fileList.add(info.fullPath)
            }
            AndroidUtils.FileSharingIntent(AppController_CSA.GetContext(), fileList)
        }
        binding.btnCopy.setOnClickListener {
            // A snapshot of the selection is taken, because the loop runs on a background
            // dispatcher while UI callbacks may change or clear checkList.
            val copyList = checkList.toList()
            CoroutineScope(Dispatchers.Default).launch {
                try {
                    val bindNameStr = "_copy"
                    var isOverwriteBlock = false
                    for (info in copyList) {

                        val file: File = File(info.fullPath)

                        // ***.ini
                        val fileName = file.name

                        // only file name
                        val originOnlyFileName = fileName.substring(0, fileName.length - file.extension.length - 1)
                        val upperPath = info.fullPath.substring(0, info.fullPath.length - file.name.length)

                        // copy_only_file_name
                        val preOnlyFileName = originOnlyFileName

                        // copy_full_file_name
                        val copyFullFileName = preOnlyFileName + bindNameStr + "." + file.extension

                        val existingCheckPath = upperPath +copyFullFileName

                        // When the target exists, an alert asks whether to overwrite it. The loop
                        // does not wait for the answer and moves on to the next file.
                        if(File(existingCheckPath).exists()){
                            // 파일이 있을 때 덮어쓰기 여부 확인
                            val duplicateFileName = copyFullFileName
                            val duplicateMsgText = AppController_CSA.GetContext().getResources().getString(com.alvivo.lib.R.string.msg_duplicate_file_overwrite)
                            val msg = "'$duplicateFileName'\n$duplicateMsgText"
                            AppController_CSA.Act(
                                ActionType_F.E_ProtocolActionType.UI_ACTION,
                                "TOAST:ALERT:SHOW",
                                Lists.newArrayList(
                                    AppController_CSA.GetContext().getResources().getString(com.alvivo.lib.R.string.duplicate_file),
                                    msg,
                                    arrayOf(
                                        AppController_CSA.GetContext().getResources()
                                            .getString(R.string.ok),
                                        AppController_CSA.GetContext().getResources()
                                            .getString(R.string.cancel)
                                    ),
                                    Lists.newArrayList(
                                        Action1<IDataStore> {
                                            // Kotlin's File.copyTo without overwrite throws if the
                                            // target exists, so the old copy is deleted before
                                            // copying.
                                            val copyFile: File = File(upperPath+copyFullFileName)
                                            if (copyFile.exists()) {
                                                copyFile.delete()
                                            }

                                            // ext 붙이기
                                            file.copyTo(File(upperPath+copyFullFileName))

                                            AppController_CSA.Act(
                                                ActionType_F.E_ProtocolActionType.UI_ACTION,
                                                "TOAST:BASIC:SHOW",
                                                "Copy complete", true
                                            )

                                            // The confirm callback refreshes the table itself,
                                            // because the finally block has already run by the
                                            // time the user answers.
                                            fragmentActivity.runOnUiThread{
                                                updateTable()
                                            }

                                        },
                                        null
                                    )
                                ),
                                true
                            )
                            // The flag stops the final "Copy complete" toast whenever any
                            // overwrite alert was shown, so that alert's callback reports its own
                            // completion.
                            isOverwriteBlock = true
                        } else{
                            // ext 붙이기
                            file.copyTo(File( upperPath+copyFullFileName))
                        }

                    }
                    if(isOverwriteBlock == false){
                        AppController_CSA.Act(
                            ActionType_F.E_ProtocolActionType.UI_ACTION,
                            "TOAST:BASIC:SHOW",
                            "Copy complete", true
                        )
                    }
                } catch (e: Exception) {
                    // An exception stops the loop, so files after the failing one are not copied.
                    // The finally block still refreshes the list.
                    e.printStackTrace()
                    AppController_CSA.Act(
                        ActionType_F.E_ProtocolActionType.UI_ACTION,
                        "TOAST:BASIC:SHOW",
                        "Copy failed", true
                    )
                } finally {
                    // updateTable changes views, so the refresh is posted to the UI thread from
                    // the background coroutine.
                    fragmentActivity.runOnUiThread{
                        updateTable()
                    }
                }


            }


        }
        binding.btnDelete.setOnClickListener {
            // The file in use is read from the data store under a key built from the current
            // measurement type. If nothing is stored, the value is null, no name matches and
            // deletion goes ahead.
            val measStr = MeasurementType.GetMeasString(AppController_CSA.getMeasureType() as MeasurementType)
            val currentSettingFileName =
                dataStore.GetData("SP:" + measStr + ":FREQ_BOUNDARY:FILE_NAME") as String?
            for (fbInfo in checkList) {
                // One selected file that is in use blocks the whole deletion, and a toast is
                // shown.
                if (fbInfo.name == currentSettingFileName) {
                    AppController_CSA.Act(
                        ActionType_F.E_ProtocolActionType.UI_ACTION,
                        "TOAST:BASIC:SHOW",
                        fragmentActivity.getString(com.alvivo.lib.R.string.msg_file_in_use), true
                    )
                    return@setOnClickListener
                }
            }



            // The alert arguments are a title, a message, button labels, and callbacks in the same
            // order as the labels. Only the first callback deletes anything.
            AppController_CSA.Act(
                ActionType_F.E_ProtocolActionType.UI_ACTION,
                "TOAST:ALERT:SHOW",
                Lists.newArrayList(
                    fragmentActivity.getString(R.string.alter_title_sys_delete),
                    fragmentActivity.getString(R.string.alter_comment_sys_delete),
                    arrayOf(
                        fragmentActivity.getString(R.string.ok),
                        fragmentActivity.getString(R.string.cancel)
                    ),
                    Lists.newArrayList<Action1<IDataStore>?>(Action1<IDataStore> {
                        // The live checkList is passed in, and deleteCalFile finishes its loop
                        // before updateTable clears that same list through the new adapter.
                        deleteCalFile(checkList)
                    }, null)
                ),
                true
            )
        }

    }

    override fun onResume() {
        super.onResume()
        // The name field is cleared each time the dialog comes back to the foreground.
        binding.etName.setText("")

        // Registration is paired with the unRegisterView call in onStop, so updates arrive only
        // while the fragment is between onResume and onStop.
        init_registerToDataStore()
    }

    override fun onStop() {
        super.onStop()
        // The select-all box is unchecked and the action buttons are disabled, but checkList
        // itself is kept.
        initViewState()
        dataStore.unRegisterView(this)
    }

    private fun initViewState() {
        binding.cbAllSelect.isChecked = false
        binding.btnSharing.isEnabled = false
        binding.btnCopy.isEnabled = false
        binding.btnDelete.isEnabled = false
    }
    /**
     * Sharing and copying need at least one selected row. Deleting also needs no special file
     * among the selection. For example, two ordinary files enable all three buttons, while adding
     * the special file disables only Delete.
     */
    private fun updateBtnEnabled(){
        var hasSpecialFile = false
        for(fileInfo in checkList ){

            if(fileInfo.isSpecialFile == true){
                hasSpecialFile = true
                break
            }
        }

        binding.btnSharing.isEnabled = checkList.size >= 1
        binding.btnCopy.isEnabled = checkList.size >= 1
        binding.btnDelete.isEnabled = checkList.size >= 1 && hasSpecialFile == false
    }

    override fun onClick(p0: View?) {
        TODO("Not yet implemented")
    }


    // 칼리브레이션 파일 삭제
    private fun deleteCalFile(fInfoList: List<FrequencyBoundaryFileInfo>) {
        // files delete
        for (fInfo in fInfoList) {
            val file: File = File(fInfo.fullPath)
            if (file.exists()) {
                file.delete()
            }
        }
        updateTable()
    }

    // ini 파일 검출할 것,
    fun updateTable() {
        // Only regular files ending in "ini" become rows. A file named exactly
        // "korea_operator(FB).ini" is flagged special, which pins it to the top, draws it in
        // yellow, and blocks deleting or renaming it.
        val dir: File = File(storageDirPath)
        val calFileInfoList: MutableList<FrequencyBoundaryFileInfo> = Lists.newArrayList()

        for (file in dir.listFiles()) {
            if (file.isDirectory == false) {
                when (file.extension) {

                    "ini" -> {
                        try {
                            val fInfo = FrequencyBoundaryFileInfo(
                                false,
                                file.absolutePath,
                                file.name,
                                file.extension,
                                Date(file.lastModified()),
                                file.getName().equals("korea_operator(FB).ini")
                            )
                            calFileInfoList.add(fInfo)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }

                }
            }
        }

        // A new adapter replaces the old one, and its init clears checkList.
        binding.rvFileList.adapter = CustomAdapter(calFileInfoList)
        // Two sorts run in a row. The first, by name, leaves an ascending arrow on the name
        // header. The second, by date, decides the final order (special file first, then oldest
        // first), marks the date header with a cyan arrow and grays the name arrow.
        setTableSortType(SortStandard.FileNameAscendingOrder)
        setTableSortType(SortStandard.DateAscendingOrder)
        // This runs after the adapter swap, so the buttons reflect the now empty selection.
        updateBtnEnabled() // 정렬이후 실행
    }

    /**
     * The adapter is re-sorted, then the chosen column header gets its label plus a cyan arrow,
     * and the other header keeps its text with its last two characters grayed.
     */
    private fun setTableSortType(standard: SortStandard) {
        (binding.rvFileList.adapter as CustomAdapter).rearrangeData(standard)

        val appendStrDescend = " ▼"
        val appendStrAscend = " ▲"
        var targetTv: TextView? = null

        var targetStr: String = ""
        var targetAppendStr: String = ""
        when (standard) {
            SortStandard.DateDescendingOrder -> {
                targetTv = binding.tvTitleDate
                targetStr =
                    fragmentActivity.getResources().getString(com.alvivo.lib.contents.R.string.date_time)
                targetAppendStr = appendStrDescend
            }
            SortStandard.DateAscendingOrder -> {
                targetTv = binding.tvTitleDate
                targetStr =
                    fragmentActivity.getResources().getString(com.alvivo.lib.contents.R.string.date_time)
                targetAppendStr = appendStrAscend
            }
            SortStandard.FileNameDescendingOrder -> {
                targetTv = binding.tvTitleName
                targetStr =
                    fragmentActivity.getResources().getString(R.string.name)
                targetAppendStr = appendStrDescend
            }
            SortStandard.FileNameAscendingOrder -> {
                targetTv = binding.tvTitleName
                targetStr =
                    fragmentActivity.getResources().getString(R.string.name)
                targetAppendStr = appendStrAscend
            }
            else -> {

            }
        }

        val views = arrayOf<TextView>(binding.tvTitleName, binding.tvTitleDate)

        for (tv in views) {
            // The arrow span covers the text from the end of the label to the end of the string,
            // which is the space and arrow of the two-character suffix.
            if (tv.equals(targetTv)) {


                var stringBuilder = SpannableStringBuilder(
                    targetStr + targetAppendStr
                )

                // 우측의 화살표 색상 수정
                stringBuilder.setSpan(
                    ForegroundColorSpan(Color.CYAN),
                    targetStr.length,
                    targetStr.length + targetAppendStr.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                tv.setText(stringBuilder)

                // The tag becomes true only for ascending, so the header's click handler picks the
                // descending order next time.
                tv.tag = targetAppendStr.equals(appendStrAscend)
            } else {

                // Setting plain text removes any old color spans before the gray span is added.
                tv.setText(tv.text.toString())

                val preStr = tv.text.toString()
                var stringBuilder = SpannableStringBuilder(
                    preStr
                )

                // The last two characters are grayed. When this header was last targeted, they
                // hold the arrow suffix it received then.
                stringBuilder.setSpan(
                    ForegroundColorSpan(Color.GRAY),
                    preStr.length - 2,
                    preStr.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                tv.setText(stringBuilder)
            }
        }

    }


    override fun setDataStore(store: Store_F?) {
    }

    override fun init_registerToDataStore() {
        // The fragment listens for two action types, and reloadToTarget reacts only to these two.
        dataStore.registerView(
            this,
            "FREQUENCY_BOUNDARY_TABLE_LIST_UPDATE"
        )
        dataStore.registerView(
            this,
            "FILE_MANAGER:TABLE_UPDATE"
        )
    }

    override fun reloadToTarget(action_f: Action_F, newDispData: Any) {
        if (action_f.getType() == "FREQUENCY_BOUNDARY_TABLE_LIST_UPDATE" ||
            action_f.getType() == "FILE_MANAGER:TABLE_UPDATE"
        ) {
            // The table is refreshed on the UI thread, because updateTable replaces the adapter
            // and changes views.
            fragmentActivity.runOnUiThread { updateTable() }
        }
    }

    override fun reload() {

    }


    /**
     * fileInfoList is sorted in place, and the select-all box and the per-row checks read it as
     * the full set of rows.
     */
    private inner class CustomAdapter(var fileInfoList: MutableList<FrequencyBoundaryFileInfo>) :
        RecyclerView.Adapter<CustomAdapterHolder>() {
        private lateinit var bindingItem: DlgXcanCalibrationFileListItemBinding

        /**
         * Creating an adapter resets the selection, so checkList never refers to rows from an
         * earlier scan.
         */
        init {
            checkList.clear()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CustomAdapterHolder {
            bindingItem = DlgXcanCalibrationFileListItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent, false
            )

            return CustomAdapterHolder(bindingItem)
        }

        override fun onBindViewHolder(holder: CustomAdapterHolder, position: Int) {
            holder.updateHolder(fileInfoList.get(position))
        }

        override fun getItemCount(): Int {
            return fileInfoList.size
        }

        /**
         * The special file always comes before the others, whatever the direction. Other rows
         * compare by date or by the case-sensitive name, either way round. Any exception in a
         * comparison is swallowed, and that pair counts as equal.
         */
        fun rearrangeData(sortStandard: SortStandard) {
            fileInfoList.sortWith(Comparator<FrequencyBoundaryFileInfo> { o1, o2 ->
                var r = 0

                try {

                    if (o1.isSpecialFile != o2.isSpecialFile) {
                        // 기준 파일을 우선적으로 배치한다.
                        r = if (o1.isSpecialFile) -1 else 1
                    } else {

                        when (sortStandard) {
                            SortStandard.DateDescendingOrder -> {
                                r = o2.saveDate.compareTo(o1.saveDate)
                            }
                            SortStandard.DateAscendingOrder -> {
                                r = o1.saveDate.compareTo(o2.saveDate)
                            }
                            SortStandard.FileNameDescendingOrder -> {
                                r = o2.name.compareTo(o1.name)
                            }
                            SortStandard.FileNameAscendingOrder -> {
                                r = o1.name.compareTo(o2.name)
                            }
                        }

                    }


                } catch (e: Exception) {

                }
                r
            })

            // The whole list is redrawn, because sortWith reorders fileInfoList in place.
            notifyDataSetChanged()
        }
    }

    private inner class CustomAdapterHolder(val bindingItem: DlgXcanCalibrationFileListItemBinding) :
        RecyclerView.ViewHolder(bindingItem.root) {

        /**
         * The row's listeners are set again on every bind, so they always act on the file
         * currently shown by this recycled holder.
         */
        fun updateHolder(fInfo: FrequencyBoundaryFileInfo) {
            bindingItem.root.setBackgroundResource(com.alvivo.lib.contents.R.drawable.common_dlg_list_selector)
            bindingItem.root.setOnClickListener(View.OnClickListener {
                // goto editor dialog
                AppController_CSA.Act(
                    ActionType_F.E_ProtocolActionType.UI_ACTION,
                    "DIALOG:FREQUENCY_BOUNDARY_TABLE_EDIT",
                    Lists.newArrayList<Any>(false, fInfo.name), true
                )

            })
            bindingItem.root.setOnLongClickListener(View.OnLongClickListener {
                // The special file cannot be renamed. A toast is shown instead of the editor.
                if(fInfo.isSpecialFile == true){
                    AppController_CSA.Act(
                        ActionType_F.E_ProtocolActionType.UI_ACTION,
                        "TOAST:BASIC:SHOW",
                        fragmentActivity.getString(com.alvivo.lib.R.string.msg_cannot_be_modified), true
                    )

                } else{
                    // Every occurrence of the name in the path is removed, to get the folder. For
                    // example, "/dir/abc.ini" gives "/dir/", and the base name "abc" and the
                    // extension "ini" are passed on separately.
                    var upperPath = fInfo.fullPath.replace(fInfo.name, "")

                    AppController_CSA.Act(
                        ActionType_F.E_ProtocolActionType.UI_ACTION,
                        "DIALOG:FILE_MANAGER_EDITOR:SHOW",
                        Lists.newArrayList<Any>(
                            1,
                            upperPath,
                            fInfo.name.substring(0, fInfo.name.length - fInfo.ext.length - 1),
                            fInfo.ext
                        ), true
                    )
                }


                // Returning true consumes the long press, so no ordinary click follows it.
                return@OnLongClickListener true
            })

            bindingItem.cbState.setOnClickListener(View.OnClickListener {
                val state = bindingItem.cbState.isChecked()

                if (state) {
                    checkList.add(fInfo)
                    // Select-all is checked once the selection size equals the row count.
                    // Unchecking any row always clears it.
                    if (checkList.size == (binding.rvFileList.adapter as CustomAdapter).fileInfoList.size)
                        binding.cbAllSelect.isChecked = true
                    updateBtnEnabled()
                } else {
                    checkList.remove(fInfo)
                    binding.cbAllSelect.isChecked = false
                    updateBtnEnabled()
                }
            })
            // The checkbox is set from checkList on every bind, so recycled rows never keep
            // another file's state.
            bindingItem.cbState.isChecked = checkList.contains(fInfo)

            bindingItem.tvName.setText(fInfo.name)

            if(fInfo.isSpecialFile == true){
                bindingItem.tvName.setTextColor(Color.YELLOW)
            } else{
                bindingItem.tvName.setTextColor(Color.WHITE)
            }

            bindingItem.tvDate.setText(fInfo.dateStr)
        }
    }

    /**
     * The data-class equality in checkList uses only these constructor fields, not the dateFormat
     * or dateStr fields below.
     */
    data class FrequencyBoundaryFileInfo(
        var isCheck: Boolean,
        val fullPath: String,
        val name: String,
        val ext: String,
        val saveDate: Date,
        var isSpecialFile: Boolean,
    ) {

        private val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        /**
         * The formatted date is computed once at construction, using the default locale and time
         * zone.
         */
        public val dateStr: String = dateFormat.format(saveDate).toString()
    }

    /**
     * Each constant pairs a column, date or file name, with a direction. setTableSortType maps it
     * to a header, and rearrangeData maps it to a comparison.
     */
    private enum class SortStandard {
        DateDescendingOrder,
        DateAscendingOrder,

        FileNameDescendingOrder,
        FileNameAscendingOrder,
    }
}

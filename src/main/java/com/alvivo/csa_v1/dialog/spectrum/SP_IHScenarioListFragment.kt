/*
 * Lists the ".ini" scenario files in one fixed directory and lets the user save the currently
 * selected scenario under a new name, copy, share, or delete files, or pick one as the selected
 * scenario. updateView rescans the directory, builds a fresh RecyclerViewAdapter and re-sorts it.
 * The per-row isCheck flags in that adapter decide which files the share, copy and delete buttons
 * act on, and whether share and delete are enabled. The data-store key
 * "SP:IH:SELECT_SCENARIO_FILE_PATH" links the actions: saving and row selection point it at a
 * file, and deleting that file resets it to "". The dialog registers with the data store in
 * onResume, unregisters in onStop, and redraws when it receives "USER_PRESET:UPDATE".
 */
package com.alvivo.csa_v1.dialog.spectrum

import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView

import com.google.common.collect.Lists
import com.alvivo.R
import com.alvivo.csa_v1.AndroidUtils
import com.alvivo.csa_v1.AppController_CSA.INSTANCE as AppController_CSA
import com.alvivo.databinding.DlgSpIhScenarioListBinding
import com.alvivo.databinding.DlgSystemUserPresetItemBinding
import com.alvivo.features.FeatureCSA
import com.alvivo.lib.dialog.AbsDialogFragment
import com.alvivo.lib.event_processor.action_based.ActionType_F
import com.alvivo.lib.event_processor.action_based.Action_F
import com.alvivo.lib.event_processor.action_based.Store_F
import com.alvivo.lib.event_processor.action_based.reducer.IDataStore
import com.alvivo.lib.graph.utils.Utils

import java.io.File
import java.io.FileInputStream
import java.text.SimpleDateFormat
import java.util.Collections
import java.util.Comparator
import java.util.Date

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers.Default
import kotlinx.coroutines.Dispatchers.Main
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import rx.functions.Action1

/**
 * As a Store_F.IView_F, the dialog receives actions through reloadToTarget only while it is
 * registered, which is from onResume until onStop.
 */
class SP_IHScenarioListFragment  : AbsDialogFragment(), Store_F.IView_F {
    /**
     * Assigned in onCreateView from AppController_CSA and replaceable through setDataStore; it
     * must be set before onResume registers with it or before any save or delete reads the
     * selection key.
     */
    private lateinit var dataStore : IDataStore
    /**
     * Default-dispatcher scope used by deleteFunction, so file deletion and its per-file delay run
     * off the main thread.
     */
    private val coroutineScope = CoroutineScope(Default)
    private val coroutineScopeMain = CoroutineScope(Main)

    private lateinit var binding : DlgSpIhScenarioListBinding

    /**
     * Replaced by a new adapter on every updateView and null until the first one. Methods that use
     * mAdapter!! rely on onCreateView having already called updateView.
     */
    var mAdapter : RecyclerViewAdapter? = null

    /**
     * A null store is ignored and the previous one is kept; a non-null store is cast to
     * IDataStore, and the cast throws if the object does not implement that interface.
     */
    override fun setDataStore(store_f: Store_F?) {
        store_f?.let {
            dataStore = store_f as IDataStore
        }
    }

    /**
     * Subscribes only to "USER_PRESET:UPDATE", the one type reloadToTarget handles.
     */
    override fun init_registerToDataStore() {
        dataStore.registerView(this, "USER_PRESET:UPDATE")
    }

    override fun reload() {}
    /**
     * Every other action type is ignored, and newDispData is not read; the refresh always rescans
     * the directory.
     */
    override fun reloadToTarget(action_f : Action_F, newDispData: Any?) {
        when(action_f.type){
            "USER_PRESET:UPDATE" -> {
                updateView()
            }
        }
    }

    /**
     * Registering here and unregistering in onStop keeps the data store from calling updateView
     * while the dialog is not visible.
     */
    override fun onResume() {
        super.onResume()
        init_registerToDataStore()
    }

    override fun onStop() {
        super.onStop()

        dataStore.unRegisterView(this)
    }

    /**
     * The binding must be inflated before initUI and updateView, because both write to its views.
     * dataStore is assigned here so that it exists before onResume registers.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.dlg_sp_ih_scenario_list, container, false)

        // Shows a frameless dialog on a transparent background that stays open when the user
        // touches outside it; only Exit or a confirmed row selection closes it.
        fragmentDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        fragmentDialog.window!!.setBackgroundDrawableResource(R.color.transparent)
        fragmentDialog.setCanceledOnTouchOutside(false)
        dataStore = AppController_CSA.GetDataStore()

        initUI()
        updateView()

        return binding.root
    }

    /**
     * The same directory is used for the path display, listing, saving and duplicate checks.
     */
    private fun getDirPath() : String { return FeatureCSA.N_PARAMETER_INTERFERENCE_HUNTING_PATH }

    private fun initUI() {
        binding.internalStoragePathView.setInternalStoragePathView(getDirPath())

        // The filters run in order. The length filter caps the name at 20 characters. The second
        // filter rejects the whole inserted chunk if any character in it is neither a letter or
        // digit nor one of isUsedSpecialCharacters; for example, pasting "ab/c" inserts nothing
        // and shows a toast. Returning null accepts the input unchanged.
        binding.etName.filters = arrayOf<InputFilter>(
            InputFilter.LengthFilter(20),
            InputFilter { source, start, end, dest, dstart, dend ->
                for (i in start until end) {
                    if (Character.isLetterOrDigit(source[i]) || isUsedSpecialCharacters(source[i])) {
                        continue
                    } else {
                        AppController_CSA.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "TOAST:BASIC:SHOW",
                            AppController_CSA.GetContext().resources.getString(R.string.toast_filename_characters_invalid), true)
                        return@InputFilter ""
                    }
                }
                null
            }
        )
        binding.etName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {

            }

            // The Save button is enabled and coloured #00B0F0 only while the name is non-empty;
            // otherwise it is disabled and grey.
            override fun afterTextChanged(editable: Editable) {
                val editTvStr = editable.toString()

                if(editTvStr.length == 0) {
                    binding.btnSave.setEnabled(false)
                    binding.btnSave.setTextColor(Color.GRAY)
                } else {
                    binding.btnSave.setEnabled(true)
                    binding.btnSave.setTextColor(Color.parseColor("#00B0F0"))
                }
            }
        })

        AndroidUtils.setCommonRecycleView(binding.rvFileList, fragmentActivity)
        binding.rvFileList.setHasFixedSize(true)
        binding.rvFileList.setMinimumHeight(Utils.dpToPx(10f))
        binding.rvFileList.itemAnimator = DefaultItemAnimator()

        // Tapping a path segment sends that full path to the file-manager dialog action.
        binding.internalStoragePathView.setPathClickListener { fullPath ->
            AppController_CSA.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "DIALOG:FILE_MANAGER:SHOW", fullPath, true)
        }

        binding.btnExit.setOnClickListener { view ->
            AndroidUtils.hideKeyboard_FocusOnEditTv(fragmentActivity, binding.etName)
            fragmentDialog.dismiss()
        }

        // Sets every row's isCheck to the box's new state, then recomputes the share/delete
        // enablement. updateView unchecks this box each time it rebuilds the list.
        binding.cbAll.setOnClickListener(View.OnClickListener { view ->
            AndroidUtils.hideKeyboard_FocusOnEditTv(fragmentActivity, binding.etName)
            mAdapter?.setAllCheck(binding.cbAll.isChecked())
            updateButtonState()
        })

        // The header's tag holds true when name sorting was last applied ascending, and clicking
        // flips it. A missing or non-Boolean tag starts ascending. Only the sorted header's tag is
        // rewritten, so after sorting by name ascending and then by date, the next name click
        // sorts descending.
        binding.tvTitleName.setOnClickListener { view ->
            val state = view.tag
            if(state == null || (state is Boolean) == false) {
                setTableSortType(SortStandard.FileNameAscendingOrder)
            } else {
                val isAscending = state
                if(isAscending) {
                    setTableSortType(SortStandard.FileNameDescendingOrder)
                } else {
                    setTableSortType(SortStandard.FileNameAscendingOrder)
                }
            }
        }

        // Same toggle for the date column. updateView leaves this tag true, so the first date
        // click after a refresh sorts newest first.
        binding.tvTitleDate.setOnClickListener { view ->
            val state = view.tag
            if(state == null || (state is Boolean) == false) {
                setTableSortType(SortStandard.DateAscendingOrder)
            } else {
                val isAscending = state
                if(isAscending) {
                    setTableSortType(SortStandard.DateDescendingOrder)
                } else {
                    setTableSortType(SortStandard.DateAscendingOrder)
                }
            }
        }

        // Saves to "<dir>/<name>.ini"; for example, "scan1" becomes "<dir>/scan1.ini". If that
        // file exists, an alert offers overwrite or exit. Only the overwrite callback is set, and
        // it runs scenarioFileCreate; otherwise scenarioFileCreate runs at once.
        binding.btnSave.setOnClickListener { view ->
            AndroidUtils.hideKeyboard_FocusOnEditTv(fragmentActivity, binding.etName)

            val saveFileNameStr = binding.etName.text.toString()
            if(saveFileNameStr.length == 0) { // 에러(파일 이름 빈값)
                AppController_CSA.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "TOAST:BASIC:SHOW",
                    AppController_CSA.GetContext().resources.getString(com.alvivo.lib.contents.R.string.toast_msg_input_file_name), true)
            } else {
                val saveFullFileName = "$saveFileNameStr.ini"
                val saveFileFullPath = "${getDirPath()}/$saveFullFileName"
                val saveFile = File(saveFileFullPath)
                if(saveFile.exists()) { // 같은 파일명이 있는 상태
                    AppController_CSA.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "TOAST:ALERT:SHOW",
                        Lists.newArrayList(
                            AppController_CSA.GetContext().resources.getString(R.string.alter_title_sys_duplicate_file_check),
                            AppController_CSA.GetContext().resources.getString(R.string.duplicate_file_check),
                            arrayOf<String>(AppController_CSA.GetContext().resources.getString(R.string.overwrite_file),
                                AppController_CSA.GetContext().resources.getString(R.string.exit)),
                            Lists.newArrayList<Action1<*>?>(
                                Action1 { _res: Any? ->
                                    scenarioFileCreate(saveFileFullPath)
                                }, null)
                        )
                        , true);
                } else {
                    scenarioFileCreate(saveFileFullPath)
                }
            }
        }

        // Collects the full paths of the checked rows and hands them to one sharing intent;
        // nothing happens if there is no adapter.
        binding.btnSharing.setOnClickListener(View.OnClickListener { view ->
            AndroidUtils.hideKeyboard_FocusOnEditTv(fragmentActivity, binding.etName)

            val fileInfos = mAdapter?.getCheckFileInfos()
            fileInfos?.let {
                val pathList : ArrayList<String> = ArrayList<String>()
                for(item in fileInfos) {
                    pathList.add(item.fullPath)
                }
                AndroidUtils.FileSharingIntent(AppController_CSA.GetContext(), pathList)
            }
        })

        // Runs on a new Default-dispatcher scope for each click. Each checked file is copied next
        // to itself with "_copy" before the extension. For example, "/x/a.ini" gives the name-only
        // "a" (5 − 3 − 1 = 1 character), the parent "/x/" and the target "/x/a_copy.ini".
        binding.btnCopy.setOnClickListener { view ->
            CoroutineScope(Default).launch {
                var bindNameStr = "_copy"

                try {
                    val fileInfos = mAdapter!!.getCheckFileInfos()
                    var isOverwriteBlock = false;
                    for(info in fileInfos) {
                        val targetLoadFile = File(info.fullPath)
                        val originalFileNameOnly = targetLoadFile.name.substring(0, targetLoadFile.name.length - targetLoadFile.extension.length - 1)
                        val parentPath = info.fullPath.substring(0, info.fullPath.length - targetLoadFile.name.length)

                        val newFileName = "${originalFileNameOnly}${bindNameStr}.${targetLoadFile.extension}"
                        // A missing target is copied directly. An existing one raises an OK/Cancel
                        // alert and the loop moves on without waiting for the answer. OK deletes
                        // the existing copy, copies again, shows "Copy complete" and refreshes the
                        // list.
                        if(File(parentPath + newFileName).exists() == false) {
                            targetLoadFile.copyTo(File("${parentPath}${newFileName}"))


                        } else { // 파일명 중복
                            val baseStrID = AppController_CSA.GetContext().resources.getString(com.alvivo.lib.R.string.msg_duplicate_file_overwrite)
                            val comment = "\'$newFileName\'\n${baseStrID}"
                            AppController_CSA.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "TOAST:ALERT:SHOW",
                                Lists.newArrayList(
                                    AppController_CSA.GetContext().resources.getString(com.alvivo.lib.R.string.duplicate_file),
                                    comment,
                                    arrayOf<String>(
                                        AppController_CSA.GetContext().resources.getString(R.string.ok),
                                        AppController_CSA.GetContext().resources.getString(R.string.cancel)
                                    ),
                                    Lists.newArrayList<Action1<*>?>(
                                        Action1<IDataStore> {
                                            val fileCreate = File("${parentPath}${newFileName}")
                                            if(fileCreate.exists() == true) {
                                                fileCreate.delete()
                                            }

                                            targetLoadFile.copyTo(File("${parentPath}${newFileName}"))

                                            AppController_CSA.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "TOAST:BASIC:SHOW",
                                                "Copy complete", true);
                                            fragmentActivity.runOnUiThread(Runnable { updateView() })
                                        },
                                        null
                                    )
                                )
                                , true)

                            // Records that at least one file was left to an alert, which
                            // suppresses the immediate "Copy complete" toast; the alert's OK path
                            // shows its own toast.
                            isOverwriteBlock = true
                            continue
                        }
                    }

                    if(isOverwriteBlock == false) {
                        AppController_CSA.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "TOAST:BASIC:SHOW",
                            "Copy complete", true);
                    }

                } catch (e : Exception) {
                    e.printStackTrace()
                } finally {
                    fragmentActivity.runOnUiThread(Runnable { updateView() })
                }
            }
        }

        // Deletion happens only through the confirmation alert's OK callback, which runs
        // deleteFunction; Cancel has no callback.
        binding.btnDelete.setOnClickListener { view ->
            AndroidUtils.hideKeyboard_FocusOnEditTv(fragmentActivity, binding.etName)

            AppController_CSA.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "TOAST:ALERT:SHOW",
                Lists.newArrayList(
                    AppController_CSA.GetContext().resources.getString(R.string.alter_title_sys_delete),
                    AppController_CSA.GetContext().resources.getString(R.string.alter_comment_sys_delete),
                    arrayOf<String>(
                        AppController_CSA.GetContext().resources.getString(R.string.ok),
                        AppController_CSA.GetContext().resources.getString(R.string.cancel)
                    ),
                    Lists.newArrayList<Action1<*>?>(
                        Action1<Any?> { _res: Any? ->
                            deleteFunction()
                        }, null
                    )
                )
                , true)
        }


    }

    /**
     * If the currently selected scenario file exists, its contents are copied to the new path,
     * replacing any file already there. Otherwise an empty file is created, or an existing one is
     * truncated. In both branches the selection key then points at the new path and the list is
     * refreshed. The "as String" cast throws if the stored value is null or not a String.
     */
    private fun scenarioFileCreate(filePath : String) {
        val preSelectedFilePath = dataStore.GetData("SP:IH:SELECT_SCENARIO_FILE_PATH") as String
        val checkFile = File(preSelectedFilePath)
        if(checkFile.exists()) {
            // Copying a file onto itself would delete it before the copy
            if(checkFile.canonicalPath != File(filePath).canonicalPath) {
                checkFile.copyTo(File(filePath), overwrite = true)
            }
            AppController_CSA.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "SP:IH:SELECT_SCENARIO_FILE_PATH", filePath, true)
        } else {
            val newFile = File(filePath)
            if(newFile.exists()) newFile.writeText("")
            else newFile.createNewFile()
            AppController_CSA.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "SP:IH:SELECT_SCENARIO_FILE_PATH", filePath, true)
        }
        updateView()
    }

    /**
     * Posts its work to the UI thread, so deleteFunction's background coroutine and the copy
     * coroutine can call it. Because it builds a new adapter, every check mark is cleared on each
     * refresh.
     */
    fun updateView() {
        fragmentActivity.runOnUiThread {
            AndroidUtils.hideKeyboard_FocusOnEditTv(fragmentActivity, binding.etName);
            binding.cbAll.setChecked(false);

            try {
                val quickSettingFileInfos : ArrayList<SP_IH_ScenarioFileInfo> = Lists.newArrayList()
                val extStr = "ini"
                val extStrLength = extStr.length

                val file = File(getDirPath())
                val fileList = file.listFiles()
                for(f in fileList) {
                    // A name is listed when its last three characters equal "ini" ignoring case;
                    // for example, "A.INI" is included.
                    val fileTargetStr = f.name.takeLast(extStrLength)
                    if(fileTargetStr.equals(extStr, ignoreCase = true)) {
                        val info = SP_IH_ScenarioFileInfo(f.absolutePath, f.name, Date(f.lastModified()))
                        quickSettingFileInfos.add(info)
                    }
                }
                mAdapter = RecyclerViewAdapter(quickSettingFileInfos)
                binding.rvFileList.adapter = mAdapter

                // The name sort runs first so the name header gets its two-character arrow suffix,
                // which the date sort then greys. Collections.sort is stable, so rows with equal
                // modification times stay in name order. The list ends up sorted by date, oldest
                // first.
                setTableSortType(SortStandard.FileNameAscendingOrder)
                setTableSortType(SortStandard.DateAscendingOrder)

            } catch (ex : IllegalArgumentException) {
                ex.printStackTrace()
            }
            // With every row unchecked after a rebuild, this disables share and delete.
            updateButtonState()
        }
    }

    /**
     * Share and delete are enabled only while at least one row is checked; the copy and save
     * buttons are not touched here.
     */
    private fun updateButtonState() {
        val checkCount = mAdapter!!.getCheckCount()
        if(checkCount > 0) {
            binding.btnSharing.setEnabled(true)
            binding.btnDelete.setEnabled(true)
        } else {
            binding.btnSharing.setEnabled(false)
            binding.btnDelete.setEnabled(false)
        }
    }

    /**
     * Sorts the adapter in place, then redraws both headers. The sorted header gets its label plus
     * " ▲" or " ▼" with the arrow in cyan. The other header keeps its current text, and its last
     * two characters, the space and arrow, turn grey.
     */
    private fun setTableSortType(standard : SortStandard) {
        mAdapter!!.rearrangeData(standard)
        val appendStrDescend = " \u25BC" // 하강
        val appendStrAscend = " \u25B2" // 상승
        var targetTv : TextView? = null
        var targetStr = ""
        var targetAppendStr = ""
        when(standard){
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

        val targetViewList = arrayOf(binding.tvTitleName, binding.tvTitleDate)
        for(tv in targetViewList) {
            if(tv == targetTv) {
                val ssb = SpannableStringBuilder(targetStr + targetAppendStr);
                ssb.setSpan(ForegroundColorSpan(Color.CYAN),
                    targetStr.length, targetStr.length + targetAppendStr.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                tv.setText(ssb)
                // Stores true for an ascending sort; the header click listeners read this value to
                // decide the next direction.
                tv.tag = targetAppendStr.equals(appendStrAscend)
            } else {
                // Assumes this header already ends with a space and arrow from an earlier call,
                // since only the last two characters are greyed.
                val preStr = tv.text.toString()
                val ssb = SpannableStringBuilder(preStr);
                ssb.setSpan(ForegroundColorSpan(Color.GRAY),
                    preStr.length - 2, preStr.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                tv.setText(ssb)
            }
        }
    }

    /**
     * The checked rows are captured on the calling thread before the coroutine starts. Each file
     * is then deleted and the progress text shows "(i/n)"; with 3 files it reads "(1/3)", "(2/3)"
     * and "(3/3)". If the selected scenario is among them, the key is reset to "". A toast,
     * dismissal of the progress dialog and a list refresh follow.
     */
    private fun deleteFunction() {
        val fileInfos = mAdapter!!.getCheckFileInfos()
        val baseStr = fragmentActivity.resources.getString(R.string.progress_comment_state_delete)
        showProgress(baseStr)

        coroutineScope.launch {
            var index = 0
            var isNeedReset = false

            val preSelectedFilePath = dataStore.GetData("SP:IH:SELECT_SCENARIO_FILE_PATH") as String
            for(fileInfo in fileInfos) {
                if(preSelectedFilePath == fileInfo.fullPath) {
                    isNeedReset = true
                }

                val file = File(fileInfo.fullPath)
                if(file.exists()) {
                    file.delete()
                }

                changeProgress(
                    fragmentActivity.resources.getString(R.string.progress_comment_state_delete)
                            + "(" + (index + 1) + "/" + fileInfos.size + ")"
                )
                // Adds 100 ms per file, so deleting 10 files takes at least one second.
                delay(100)

                index++
            }
            if(isNeedReset) {
                AppController_CSA.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "SP:IH:SELECT_SCENARIO_FILE_PATH", "", true);
            }

            AppController_CSA.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "TOAST:BASIC:SHOW", "Delete Complete", true);
            dismissProgress()
            updateView()
        }
    }

    /**
     * These punctuation characters and the space are the only non-alphanumeric characters the name
     * filter accepts; for example, '/' and ':' are rejected.
     */
    private fun isUsedSpecialCharacters(specialChar : Char) : Boolean {
        val usedCharacter = charArrayOf('.', '!', ';', '-', '_', '(', ')', '+', ' ')
        for(item in usedCharacter) {
            if(specialChar == item) {
                return true
            }
        }
        return false
    }

    /**
     * All three progress helpers use the same layout id. CHANGE updates the message of the
     * progress dialog that SHOW opened, and CLOSE dismisses it.
     */
    private fun showProgress(msg : String) {
        AppController_CSA.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "DIALOG:PROGRESS:SHOW",
            Lists.newArrayList(com.alvivo.lib.dialog.R.layout.dlg_fw_file_upload, msg), true)
    }
    private fun changeProgress(msg : String) {
        AppController_CSA.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "DIALOG:PROGRESS:CHANGE",
            Lists.newArrayList(com.alvivo.lib.dialog.R.layout.dlg_fw_file_upload, msg), true)
    }
    private fun dismissProgress() {
        AppController_CSA.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "DIALOG:PROGRESS:CLOSE", null, true)
    }

    /**
     * One row per listed file. dateStr is formatted once at construction as "yyyy-MM-dd HH:mm:ss",
     * and isCheck is the only mutable field. updateView always passes a non-null Date, which the
     * date comparators rely on.
     */
    class SP_IH_ScenarioFileInfo(fullPath : String, fileName : String, saveDate : Date?) {
        private val dateFormat : SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        var isCheck : Boolean = false
        val isInternal : Boolean = true
        val stateId : String = ""
        val fullPath : String = fullPath
        val fileName : String = fileName
        val saveDate : Date? = saveDate
        val dateStr : String = dateFormat.format(saveDate)

        /**
         * Sizes the buffer from available() and fills it with a single read. Returns null for an
         * empty file or when opening or reading throws.
         */
        fun getFileData(): ByteArray? {
            var mData : ByteArray? = null
            try {
                val fileInputStream = FileInputStream(fullPath)
                val size = fileInputStream.available()
                if (size > 0) {
                    mData = ByteArray(size)
                    fileInputStream.read(mData)
                }
                fileInputStream.close()
            } catch (e : Exception) {
                e.printStackTrace()
            }
            return mData
        }
    }

    /**
     * The four orders that setTableSortType and rearrangeData accept; a header click toggles
     * between the two orders of one column.
     */
    enum class SortStandard {
        DateDescendingOrder, DateAscendingOrder,
        FileNameDescendingOrder, FileNameAscendingOrder
    }

    /**
     * Holds the list passed in by updateView and sorts it in place, so positions always follow the
     * most recent sort.
     */
    inner class RecyclerViewAdapter (val quickSettingFileInfos : ArrayList<SP_IH_ScenarioFileInfo>)
        : RecyclerView.Adapter<RecyclerViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerViewHolder {
            val binding = DlgSystemUserPresetItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return RecyclerViewHolder(binding)
        }

        override fun onBindViewHolder(holder: RecyclerViewHolder, position: Int) {
            holder.updateViewHolder(quickSettingFileInfos.get(position))
        }

        override fun getItemCount() : Int = quickSettingFileInfos.size


        /**
         * Changes every row at once and redraws all items so each checkbox shows the new state.
         */
        fun setAllCheck(isAllCheck : Boolean) {
            for(info in quickSettingFileInfos) {
                info.isCheck = isAllCheck
            }
            notifyDataSetChanged()
        }

        fun getCheckCount() : Int {
            var count : Int = 0
            for(info in quickSettingFileInfos) {
                if(info.isCheck) {
                    count++
                }
            }
            return count
        }

        /**
         * Returns the checked rows in the current sort order. An empty list makes share, copy and
         * delete do nothing.
         */
        fun getCheckFileInfos() : ArrayList<SP_IH_ScenarioFileInfo> {
            val checkList = ArrayList<SP_IH_ScenarioFileInfo>()
            for(info in quickSettingFileInfos) {
                if(info.isCheck) {
                    checkList.add(info)
                }
            }
            return checkList
        }

        /**
         * Dates are compared as Date values. Names use String.compareTo, which is case-sensitive,
         * so ascending order puts "B.ini" before "a.ini".
         */
        fun rearrangeData(sortStandard: SortStandard) {
            val comparator = Comparator<SP_IH_ScenarioFileInfo> { left, right ->
                when(sortStandard){
                    SortStandard.DateDescendingOrder -> { right.saveDate!!.compareTo(left.saveDate) }
                    SortStandard.DateAscendingOrder -> { left.saveDate!!.compareTo(right.saveDate) }
                    SortStandard.FileNameDescendingOrder -> { right.fileName.compareTo(left.fileName) }
                    else -> { left.fileName.compareTo(right.fileName) }
                }
            }
            Collections.sort(quickSettingFileInfos, comparator)
            notifyDataSetChanged()
        }
    }

    /**
     * Each bind replaces the listeners with ones capturing the current fileInfo, so a recycled
     * view updates the row it now shows.
     */
    inner class RecyclerViewHolder(var bindingItem: DlgSystemUserPresetItemBinding) : RecyclerView.ViewHolder(bindingItem.root) {
        fun updateViewHolder(fileInfo : SP_IH_ScenarioFileInfo) {
            bindingItem.cbFile.setChecked(fileInfo.isCheck)
            // Copies the checkbox state into the model and recomputes the share/delete enablement;
            // the select-all box is not updated.
            bindingItem.cbFile.setOnClickListener { view ->
                AndroidUtils.hideKeyboard_FocusOnEditTv(fragmentActivity, binding.etName)
                fileInfo.isCheck = bindingItem.cbFile.isChecked
                updateButtonState()
            }
            bindingItem.tvName.text = fileInfo.fileName
            bindingItem.tvDate.text = fileInfo.dateStr


            bindingItem.root.setBackgroundResource(com.alvivo.lib.contents.R.drawable.common_dlg_list_selector);
            // Tapping a row asks for confirmation. OK stores this file's path as the selected
            // scenario and closes the dialog, and Cancel does nothing.
            bindingItem.root.setOnClickListener { view ->
                AndroidUtils.hideKeyboard_FocusOnEditTv(fragmentActivity, binding.etName)
                AppController_CSA.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "TOAST:ALERT:SHOW",
                    Lists.newArrayList(
                        AppController_CSA.GetContext().getResources().getString(com.alvivo.lib.contents.R.string.dlg_alert_title_default),
                        AppController_CSA.GetContext().getResources().getString(com.alvivo.lib.R.string.msg_user_preset_data_apply),
                        arrayOf<String>(AppController_CSA.GetContext().getResources().getString(R.string.ok),
                            AppController_CSA.GetContext().getResources().getString(R.string.cancel)),
                        Lists.newArrayList<Action1<*>?>(
                            Action1<Any?> { _res: Any? ->
                                AppController_CSA.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "SP:IH:SELECT_SCENARIO_FILE_PATH", fileInfo.fullPath, true);
                                getFragmentDialog().dismiss()
                            }, Action1<Any?> { }))
                    , true);
            }
        }
    }

    /**
     * Empty; every control in this dialog has its own listener set in initUI or the view holder.
     */
    override fun onClick(p0: View?) {}
}

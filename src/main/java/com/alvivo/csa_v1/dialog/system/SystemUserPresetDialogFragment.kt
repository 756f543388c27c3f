/*
 * Lists the user preset files kept in the preset folder for the current technology, saves the
 * current data-store parameters as a new preset text file, and applies, shares, uploads or deletes
 * the files the user checks. On create, the layout is inflated, the name field and list are set
 * up, the buttons are wired, and updateView runs; updateView rescans the folder, builds a fresh
 * RecyclerViewAdapter and redraws the sort headers. A data-store action "USER_PRESET:UPDATE" and a
 * finished save both call updateView again. Saving builds a key-value text with
 * userSettingDataCreate and writes it on a worker thread through stateFileCreate. Applying reads a
 * file's bytes and walks its lines in stateApply, where marker lines switch a LineParser between
 * phases before values go to the app controller.
 */
package com.alvivo.csa_v1.dialog.system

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
import com.example.libprotocolmsg.xcan.XcanMsgDefine
import com.alvivo.R
import com.alvivo.csa_v1.AndroidUtils
import com.alvivo.csa_v1.AppController_CSA.INSTANCE as AppController_CSA
import com.alvivo.csa_v1.FTPUtil
import com.alvivo.csa_v1.data_processor.reducer.msg.xcan.XcanMsgActionOb
import com.alvivo.csa_v1.protocol.XcanProtocolManager
import com.alvivo.databinding.DlgSystemUserPresetBinding
import com.alvivo.databinding.DlgSystemUserPresetItemBinding
import com.alvivo.features.FeatureCSA
import com.alvivo.features.ParameterDefineSettingCSA
import com.alvivo.lib.app.IAppController
import com.alvivo.lib.app.MeasurementType
import com.alvivo.lib.app.TechType
import com.alvivo.lib.dialog.AbsDialogFragment
import com.alvivo.lib.event_processor.action_based.ActionType_F
import com.alvivo.lib.event_processor.action_based.Action_F
import com.alvivo.lib.event_processor.action_based.Store_F
import com.alvivo.lib.event_processor.action_based.reducer.IDataStore
import com.alvivo.lib.graph.utils.Utils
import com.alvivo.lib.util.NumbersUtil
import com.alvivo.libcloud.retrofit.RetrofitClient
import com.alvivo.libcloud.retrofit.response.UserSetting
import com.alvivo.lib.R as LibR
import com.alvivo.lib.contents.R as MeasR
import com.alvivo.lib.dialog.R as DialogR

import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Collections
import java.util.Comparator
import java.util.Date
import java.util.Timer
import java.util.TimerTask

import kotlin.text.Charsets

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import rx.Observable
import rx.Subscriber
import rx.functions.Action1
import rx.schedulers.Schedulers

/**
 * The view registers with the data store in onResume and unregisters in onStop, so it only
 * receives "USER_PRESET:UPDATE" while it is resumed.
 */
class SystemUserPresetDialogFragment : AbsDialogFragment(), Store_F.IView_F {

    private lateinit var binding: DlgSystemUserPresetBinding

    /**
     * Replaced by a new adapter on every updateView, so any row check marks are dropped then; it
     * stays null until the first updateView, and several callers dereference it with !!.
     */
    internal var mAdapter: RecyclerViewAdapter? = null
    /**
     * Set only through setDataStore and used to register and unregister this view.
     */
    private var dataStore: IDataStore? = null

    /**
     * The nullable cast lets null through, but a non-null store that does not implement IDataStore
     * throws ClassCastException here.
     */
    override fun setDataStore(store_f: Store_F?) {
        this.dataStore = store_f as IDataStore?
    }

    /**
     * Intentionally does nothing; the list is refreshed through reloadToTarget, which calls
     * updateView.
     */
    override fun reload() {

    }

    /**
     * Registers for this one action type only; reloadToTarget filters on the same string, so both
     * must change together.
     */
    override fun init_registerToDataStore() {
        dataStore?.registerView(this, "USER_PRESET:UPDATE")
    }

    /**
     * Any other action type is ignored, and newDispData is not read; the list is always rebuilt
     * from the folder.
     */
    override fun reloadToTarget(action_f: Action_F, newDispData: Any?) {
        if (action_f.type == "USER_PRESET:UPDATE") {
            updateView()
        }
    }


    /**
     * Each resume re-registers with the store and copies the FTP address, user, password and port
     * held by RetrofitClient into FTPUtil.
     */
    override fun onResume() {
        super.onResume()
        init_registerToDataStore()
        FTPUtil.changeFTPSetting(RetrofitClient.ftpIP, RetrofitClient.ftpUser, RetrofitClient.ftpPassword, RetrofitClient.ftpPort)
    }

    /**
     * Pairs with the registration in onResume, so no store updates reach a stopped dialog.
     */
    override fun onStop() {
        super.onStop()
        dataStore?.unRegisterView(this)
    }


    /**
     * binding must be assigned before initUI, setListener and updateView, because all three read
     * it. The dialog gets no title bar and a transparent background, and a touch outside does not
     * dismiss it.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = DataBindingUtil.inflate<DlgSystemUserPresetBinding>(inflater, R.layout.dlg_system_user_preset, container, false)
        binding = view
        fragmentDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        fragmentDialog.window!!.setBackgroundDrawableResource(R.color.transparent)
        fragmentDialog.setCanceledOnTouchOutside(false)
        initUI()
        setListener()
        updateView()
        return binding.root
    }

    /**
     * Sets up the name field's filters, its Save-button watcher and default prefix, and the file
     * list's layout.
     */
    private fun initUI() {
        // The path shown here is the same folder that updateView lists and stateFileCreate writes
        // to, and it depends on the current technology.
        binding.internalStoragePathView.setInternalStoragePathView(userPresetDirPath)

        // The first filter caps the name at 20 characters. The second filter checks each inserted
        // chunk: if any character is neither a letter or digit nor one of isUsedSpecialCharacters,
        // it shows a toast and returns "", which drops the whole chunk. Returning null keeps the
        // input as typed. For example, pasting "ab/c" inserts nothing, because '/' is not allowed.
        binding.etName.filters = arrayOf<InputFilter>(
            InputFilter.LengthFilter(20),
            InputFilter { source, start, end, dest, dstart, dend ->
                for (i in start until end) {
                    if (!Character.isLetterOrDigit(source[i]) && !isUsedSpecialCharacters(source[i])) {
                        AppController_CSA.Act(
                            ActionType_F.E_ProtocolActionType.UI_ACTION, "TOAST:BASIC:SHOW",
                            AppController_CSA.GetContext().resources.getString(R.string.toast_filename_characters_invalid), true
                        )

                        return@InputFilter ""
                    }
                }
                null
            })
        // Save is enabled only while the name is non-empty; clearing the field after a save
        // therefore disables it again.
        binding.etName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {}
            override fun afterTextChanged(editable: Editable) {
                val inputString = editable.toString()
                if (inputString.isEmpty()) {
                    binding.btnSave.isEnabled = false
                    binding.btnSave.setTextColor(Color.GRAY)
                } else {
                    binding.btnSave.isEnabled = true
                    binding.btnSave.setTextColor(Color.parseColor("#00B0F0"))
                }
            }
        })
        // Posting defers this until the view is attached. NR5G_SETUP gets "5GNR_", LTE_SETUP gets
        // "LTE_", and every other technology gets its tech string plus "_". The text passes
        // through the filters above, and because it is non-empty the watcher enables Save.
        binding.etName.post(Runnable {
            val techType = AppController_CSA.currentTech as TechType?
            when (techType) {
                TechType.NR5G_SETUP -> binding.etName.setText("5GNR_")
                TechType.LTE_SETUP -> binding.etName.setText("LTE_")
                else -> binding.etName.setText(TechType.GetTechString(techType) + "_")
            }
        })
        // Fixed size is set because rows do not change the list's own dimensions; the item
        // animator handles the notifyDataSetChanged refreshes.
        AndroidUtils.setCommonRecycleView(binding.rvFileList, fragmentActivity)
        binding.rvFileList.setHasFixedSize(true)
        binding.rvFileList.setMinimumHeight(Utils.dpToPx(10f))
        binding.rvFileList.setItemAnimator(DefaultItemAnimator())
    }

    /**
     * Whitelist of nine punctuation characters, including space, that the name filter accepts
     * besides letters and digits.
     */
    private fun isUsedSpecialCharacters(specialChar: Char): Boolean {
        val usedCharacter = charArrayOf(
            '.',
            '!',
            ';',
            '-',
            '_',
            '(',
            ')',
            '+',
            ' '
        )
        // firstOrNull yields the matching character or null, so this is a membership test on the
        // array.
        return usedCharacter.firstOrNull { specialChar == it } != null
    }

    /**
     * Most handlers hide the keyboard from the name field first, so the soft keyboard does not
     * stay over the list or the dialogs that follow.
     */
    private fun setListener() {
        // The clicked path value is forwarded as the argument of the file-manager dialog action.
        binding.internalStoragePathView.setPathClickListener {
            AppController_CSA.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "DIALOG:FILE_MANAGER:SHOW", it, true)
        }
        binding.btnExit.setOnClickListener { v: View? ->
            AndroidUtils.hideKeyboard_FocusOnEditTv(fragmentActivity, binding.etName)
            fragmentDialog.dismiss()
        }
        // Sets every row's check flag to the header box state, then recomputes which action
        // buttons are enabled.
        binding.cbAll.setOnClickListener { v: View? ->
            AndroidUtils.hideKeyboard_FocusOnEditTv(fragmentActivity, binding.etName)
            mAdapter?.setAllCheck(binding.cbAll.isChecked)
            updateButtonState()
        }
        // setTableSortType stores in the header's tag whether that header is currently sorted
        // ascending. A tap while ascending switches to descending; a tap on an untagged header or
        // a descending one switches to ascending.
        binding.tvTitleName.setOnClickListener { v: View ->
            if (v.tag is Boolean && v.tag as Boolean) {
                setTableSortType(SortStandard.FileNameDescendingOrder)
            } else {
                setTableSortType(SortStandard.FileNameAscendingOrder)
            }
        }
        // Same toggle as the name header, using the date header's own tag.
        binding.tvTitleDate.setOnClickListener { v: View ->
            if (v.tag is Boolean && v.tag as Boolean) {
                setTableSortType(SortStandard.DateDescendingOrder)
            } else {
                setTableSortType(SortStandard.DateAscendingOrder)
            }
        }
        // Shows a progress dialog under the id "USER_PRESET_SETTING_SAVE". After 1000 ms,
        // stateSaveToMemory runs on the Timer's own thread. Both completion paths of
        // stateSaveToMemory close the progress dialog under that same id.
        binding.btnSave.setOnClickListener { v: View? ->
            AndroidUtils.hideKeyboard_FocusOnEditTv(fragmentActivity, binding.etName)
            AppController_CSA.Act(
                ActionType_F.E_ProtocolActionType.UI_ACTION, "DIALOG:PROGRESS:DESIGNATE_ID:SHOW",
                Lists.newArrayList(
                    "USER_PRESET_SETTING_SAVE", "User preset settings saving..."
                ), true
            )

            Timer().schedule(object : TimerTask() {
                override fun run() {
                    stateSaveToMemory()
                }
            }, 1000)
        }

        // Collects the full paths of the checked rows for the share intent. getCheckFileInfos
        // always returns a list, which is empty when nothing is checked; updateButtonState keeps
        // this button disabled in that case.
        binding.btnSharing.setOnClickListener { v: View? ->
            AndroidUtils.hideKeyboard_FocusOnEditTv(fragmentActivity, binding.etName)
            if (mAdapter != null && mAdapter!!.getCheckFileInfos() != null) {
                val checkPaths = ArrayList<String?>()
                for (fileInfo in mAdapter!!.getCheckFileInfos()) {
                    checkPaths.add(fileInfo.fullPath)
                }
                AndroidUtils.FileSharingIntent(AppController_CSA.GetContext(), checkPaths)
            }
        }
        // Asks for confirmation first. The first Action1, on OK, runs uploadFunction; the second
        // slot, for cancel, is null, so cancelling does nothing.
        binding.btnUpload.setOnClickListener { v: View? ->
            AndroidUtils.hideKeyboard_FocusOnEditTv(fragmentActivity, binding.etName)
            AppController_CSA.Act(
                ActionType_F.E_ProtocolActionType.UI_ACTION, "TOAST:ALERT:SHOW", Lists.newArrayList(
                    AppController_CSA.GetContext().resources.getString(R.string.alter_title_sys_upload),
                    AppController_CSA.GetContext().resources.getString(R.string.alter_comment_sys_upload),
                    arrayOf(
                        AppController_CSA.GetContext().resources.getString(R.string.ok),
                        AppController_CSA.GetContext().resources.getString(R.string.cancel)
                    ),
                    Lists.newArrayList<Action1<Any>?>(
                        Action1 { iDataStore: Any? -> uploadFunction() }, null
                    )
                ), true
            )
        }
        // Opens the server dialog; updateButtonState enables this button only while RetrofitClient
        // reports a server connection.
        binding.btnServer.setOnClickListener { v: View? ->
            AppController_CSA.Act(
                ActionType_F.E_ProtocolActionType.UI_ACTION, "DIALOG:SYS:USER_PRESET_SERVER:SHOW", true, true
            )
        }
        // Same confirmation pattern as upload, with deleteFunction as the OK action.
        binding.btnDelete.setOnClickListener { v: View? ->
            AndroidUtils.hideKeyboard_FocusOnEditTv(fragmentActivity, binding.etName)
            AppController_CSA.Act(
                ActionType_F.E_ProtocolActionType.UI_ACTION, "TOAST:ALERT:SHOW", Lists.newArrayList(
                    AppController_CSA.GetContext().resources.getString(R.string.alter_title_sys_delete),
                    AppController_CSA.GetContext().resources.getString(R.string.alter_comment_sys_delete),
                    arrayOf(
                        AppController_CSA.GetContext().resources.getString(R.string.ok),
                        AppController_CSA.GetContext().resources.getString(R.string.cancel)
                    ),
                    Lists.newArrayList<Action1<Any>?>(
                        Action1 { iDataStore: Any? -> deleteFunction() }, null
                    )
                ), true
            )
        }
    }

    /**
     * Posts its work to the UI thread, so it can be called from the save observer's worker thread.
     * It also clears the select-all box, because the new adapter starts with no rows checked.
     */
    internal fun updateView() {
        fragmentActivity.runOnUiThread {
            AndroidUtils.hideKeyboard_FocusOnEditTv(fragmentActivity, binding.etName)

            binding.cbAll.isChecked = false

            try {
                val userPresetFileInfos = ArrayList<UserPresetFileInfo>()

                val dirPath: String = userPresetDirPath
                // A missing or unreadable folder makes listFiles return null, which becomes an
                // empty list here.
                val fileArray = File(dirPath).listFiles() ?: arrayOf()
                for (elementFile in fileArray) {
                    // Skip files whose extension is not the user preset extension
                    if (!elementFile.name.endsWith(userPresetFileExtension, ignoreCase = true)) continue
                    userPresetFileInfos.add(
                        UserPresetFileInfo(
                            elementFile.absolutePath,
                            elementFile.name,
                            Date(elementFile.lastModified())
                        )
                    )
                }
                // Each refresh creates a new UserPresetFileInfo for every file, which is why
                // earlier check flags are not kept.
                mAdapter = RecyclerViewAdapter(userPresetFileInfos)
                binding.rvFileList.adapter = mAdapter
                // The two calls leave both headers ending in a marker. The first gives the name
                // header " ▲" and its tag true. The second sorts by date ascending, marks the date
                // header, and greys the name header's last two characters. The list therefore ends
                // up in date ascending order, and the next tap on the name header switches to
                // descending.
                setTableSortType(SortStandard.FileNameAscendingOrder)
                setTableSortType(SortStandard.DateAscendingOrder)
            } catch (e: IllegalArgumentException) {
                e.printStackTrace()
            }
            // Shows RetrofitClient.CLOUD_SERVER only while connected; otherwise it shows "-".
            if (RetrofitClient.isServerConnected()) {
                binding.tvServerAddress.text = RetrofitClient.CLOUD_SERVER
            } else {
                binding.tvServerAddress.text = "-"

            }
            updateButtonState()
        }
    }

    /**
     * Server needs a connection only. Sharing and Delete need at least one checked row, and Upload
     * needs a checked row and a connection. mAdapter must already be set by updateView, or the !!
     * throws.
     */
    private fun updateButtonState() {
        binding.btnServer.isEnabled = RetrofitClient.isServerConnected()
        if (mAdapter?.getCheckCount()!! > 0) {
            binding.btnSharing.isEnabled = true
            binding.btnUpload.isEnabled = RetrofitClient.isServerConnected()
            binding.btnDelete.isEnabled = true
        } else {
            binding.btnSharing.isEnabled = false
            binding.btnUpload.isEnabled = false
            binding.btnDelete.isEnabled = false
        }
    }

    /**
     * First sorts the adapter in place, then redraws both headers. The chosen header gets its
     * label plus a marker, with only the marker coloured cyan, and its tag is set to true only
     * when the order is ascending. The other header keeps its text, and its last two characters
     * are greyed. For DateDescendingOrder, the date header reads the date_time label followed by "
     * ▼" and gets tag false.
     */
    private fun setTableSortType(sortStandard: SortStandard) {
        mAdapter!!.rearrangeData(sortStandard)
        val sortMarken = " \u25BC" // Descending
        val sortMarkup = " \u25B2" // Ascending
        var sortTv: TextView? = null
        var sortHeaderStr = ""
        var sortMarkenStr = ""
        when (sortStandard) {
            SortStandard.FileNameDescendingOrder -> {
                sortTv = binding.tvTitleName
                sortHeaderStr = fragmentActivity.resources.getString(R.string.name)
                sortMarkenStr = sortMarken
            }
            SortStandard.FileNameAscendingOrder -> {
                sortTv = binding.tvTitleName
                sortHeaderStr = fragmentActivity.resources.getString(R.string.name)
                sortMarkenStr = sortMarkup
            }
            SortStandard.DateDescendingOrder -> {
                sortTv = binding.tvTitleDate
                sortHeaderStr = fragmentActivity.resources.getString(MeasR.string.date_time)
                sortMarkenStr = sortMarken
            }
            SortStandard.DateAscendingOrder -> {
                sortTv = binding.tvTitleDate
                sortHeaderStr = fragmentActivity.resources.getString(MeasR.string.date_time)
                sortMarkenStr = sortMarkup
            }
            else -> {
            }
        }
        // The header comparison uses identity (===), because sortTv holds one of these two view
        // references.
        val headerArray = arrayOf(binding.tvTitleName, binding.tvTitleDate)
        for (tv in headerArray) {
            if (tv === sortTv) {
                val title = SpannableStringBuilder(sortHeaderStr + sortMarkenStr)
                title.setSpan(
                    ForegroundColorSpan(Color.CYAN),
                    sortHeaderStr.length,
                    sortHeaderStr.length + sortMarkenStr.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                tv.text = title
                tv.tag = sortMarkenStr == sortMarkup
            } else {
                val headerStr = tv.text.toString()
                val title = SpannableStringBuilder(headerStr)
                // Assumes the header already ends in a space plus a marker, as left by an earlier
                // call, so that the last two characters are exactly the marker being greyed.
                title.setSpan(ForegroundColorSpan(Color.GRAY), headerStr.length - 2, headerStr.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                tv.text = title
            }
        }
    }


    /**
     * Runs on the Default-dispatcher scope, so the parsing and its delays stay off the UI thread.
     * Text beginning with "CSA:" goes through the first branch, which parses into the stores with
     * initializeApply. All other text goes through the second branch, which stops measurement,
     * applies with executeApply and forwards scan lines to the factory interface. Files written by
     * userSettingDataCreate start with "SYS:VERSION:SW", so they take the second branch.
     */
    private fun stateApply(fullStr: String) {
        coroutineScope.launch {
            if (fullStr.startsWith("CSA:")) {
                var errorCode = 0
                val lines = fullStr.split("\n")
                val lineCount = lines.size
                val lprs = LineParser()
                // The flag stays true for the whole parse and is cleared after the loop, whether
                // or not an error code was set.
                ParameterDefineSetting.XCAN_USER_PRESET_MODE = true

                // check
                for (line in lines) {
                    if ("#SCAN1_END" == line) {
                        val key = "SET:SCAN1:AFTER_COMPLETE"
                        AppController_CSA.GetDataStore().AddData(Store_F.E_StoreType.INIT, key, 0)
                    }
                }
                // run only scopes i; break inside the loop leaves the while loop, not the launch
                // block.
                run {
                    var i = 0
                    while (i < lineCount) {
                        val curLine = lines[i]
                        // 1. before parsing process
                        when (curLine) {
                            "#MEAS_TYPE" -> {
                                lprs.parsingType = ParsingType.LOAD_MEAS_TYPE
                                i++
                                continue
                            }

                            "#PARM" -> {
                                lprs.parsingType = ParsingType.LOAD_PARM
                                i++
                                continue
                            }

                            "#SCAN1_START" -> {
                                AppController_CSA.getIFact().fscannerAction("Scan1 Parsing Started")
                                ParameterDefineSetting.XCAN_USER_PRESET_MODE = true
                                i++
                                continue
                            }

                            "#SCAN1_END" -> {

                                ParameterDefineSetting.XCAN_USER_PRESET_MODE = true
                                val key = "SET:SCAN1:AFTER_COMPLETE"
                                AppController_CSA.GetDataStore().AddData(Store_F.E_StoreType.INIT, key, 0)
                                AppController_CSA.getIFact().fscannerAction("Scan1 Parsing Ended")
                                i++
                                continue
                            }

                            "#SCAN1_DATA_START" -> {
                                ParameterDefineSetting.XCAN_USER_PRESET_MODE = true
                                i++
                                continue
                            }

                            "#SCAN1_DATA_END" -> {
                                ParameterDefineSetting.XCAN_USER_PRESET_MODE = true
                                i++
                                continue
                            }
                        }
                        // 2. parsing process
                        when (lprs.parsingType) {
                            // Only the first line after "#MEAS_TYPE" is parsed as the type line;
                            // the phase then returns to NON, so later lines until the next marker
                            // fall to the empty else branch. A null measStr sets error -1 and
                            // stops the loop.
                            ParsingType.LOAD_MEAS_TYPE -> {
                                lprs.ParseLINE_Type(curLine, true, true)
                                lprs.initializeApply(AppController_CSA.StoreCSA, AppController_CSA.currentTech)
                                lprs.parsingType = ParsingType.NON
                                if (lprs.measStr == null) {
                                    errorCode = -1
                                    break
                                }
                                ParameterDefineSetting.XCAN_USER_PRESET_MODE = true
                            }

                            // Every line after "#PARM" up to the next marker is parsed as a
                            // parameter and written into the data store without applying it.
                            ParsingType.LOAD_PARM -> {
                                lprs.ParseLINE_Parm(curLine, true, true)
                                lprs.initializeApply(AppController_CSA.GetDataStore(), curLine, false)
                            }

                            else -> {
                            }
                        }

                        // 3. parsing complete
                        if ("#COMPLETED" == curLine) {
                            break
                        }
                        i++
                    }
                }
                // A missing tech string gives -2 even when -1 was already set; any negative code
                // means nothing is applied.
                if (lprs.techStr == null) {
                    errorCode = -2
                }
                ParameterDefineSetting.XCAN_USER_PRESET_MODE = false

                if (errorCode < 0) {
                    AppController_CSA.Act(
                        ActionType_F.E_ProtocolActionType.UI_ACTION,
                        "TOAST:BASIC:SHOW",
                        AppController_CSA.GetContext().resources.getString(R.string.canbrs_file_invalid_data),
                        true
                    )
                } else {
                    // apply
                    lprs.backupSplitParam.forEach {
                        AppController_CSA.getIFact().fscannerAction(it)
                    }

                    delay(100)
                    AppController_CSA.GetDataStore().AddData(Store_F.E_StoreType.INIT, "MEAS_TYPE", lprs.measType)
                    AppController_CSA.GetDataStore().AddData(Store_F.E_StoreType.INIT, "TECH_TYPE", lprs.techType)
                    AppController_CSA.setProtocol(lprs.techType)
                    // Only with an Xcan connection: if the waveform is not marked complete, it is
                    // re-sent through resetXcanWaveFormSetting; otherwise, after another 100 ms,
                    // the stored data items are applied.
                    if (XcanProtocolManager.isConnected) {
                        ApplySettingState.isStatee = true
                        if (!XcanProtocolManager.isWaveformSetComplete) {
                            resetXcanWaveFormSetting()
                        } else {
                            delay(100)
                            AppController_CSA.GetDataStore().dataItemApply()
                        }
                    }
                }
            } else {
                // resetXcanWaveFormSetting returns true only when it has started a
                // signal-generator waveform upload, and in that case this text is not parsed at
                // all.
                if (resetXcanWaveFormSetting()) {
                    return@launch
                }
                // Measurement stops while the lines apply, and the sweep in progress is discarded: its
                // reported span would overwrite the loaded one.
                AppController_CSA.SetAppStateFlag(IAppController.E_AppStateFlagIdx.MEAS_RUN, 0)
                AppController_CSA.SetAppStateFlag(IAppController.E_AppStateFlagIdx.MEAS_CONTINUS, 0)
                AppController_CSA.Act(ActionType_F.E_ProtocolActionType.SEND_MSG, "SYS:MEAS_DISCARD", null, true)
                var errorCode = 0
                val lines = fullStr.split("\n")
                val lineCount = lines.size
                val lprs = LineParser()
                // Counts scan-1 data lines received since the last "#SCAN1_START" while the
                // factory is connected; it is compared with the stored "SCAN1_DATA_LINE_COUNT".
                var scan1ReceiveCnt = 0

                // check
                for (line in lines) {
                    if ("#SCAN1_END" == line) {
                        val key = "SET:SCAN1:AFTER_COMPLETE"
                        AppController_CSA.GetDataStore().AddData(Store_F.E_StoreType.INIT, key, 0)
                    }
                }
                var i = 0
                while (i < lineCount) {
                    val curLine = lines[i]
                    // 1. before parsing process

                    when (curLine) {
                        "#MEAS_TYPE" -> {
                            lprs.parsingType = ParsingType.LOAD_MEAS_TYPE
                            i++
                            continue
                        }

                        "#PARM" -> {
                            lprs.parsingType = ParsingType.LOAD_PARM
                            i++
                            continue
                        }

                        "#SCAN1_START" -> {
                            XcanProtocolManager.setModeApplying(true)
                            AppController_CSA.getIFact().fscannerAction(curLine)
                            lprs.parsingType = ParsingType.LOAD_SCAN1_SETTING
                            if (AppController_CSA.IsConnectFactory()) {
                                lprs.ParseScan1InfoLineStart(curLine)
                                scan1ReceiveCnt = 0
                                lprs.parsingType = ParsingType.NON
                            }
                            i++
                            continue
                        }

                        "#SCAN1_END" -> {
                            AppController_CSA.getIFact().fscannerAction(curLine)
                            ParameterDefineSetting.XCAN_USER_PRESET_MODE = true
                            val key = "SET:SCAN1:AFTER_COMPLETE"
                            AppController_CSA.GetDataStore().AddData(Store_F.E_StoreType.INIT, key, 0)
                            i++
                            continue
                        }

                        "#SCAN1_DATA_START" -> {
                            AppController_CSA.getIFact().fscannerAction(curLine)
                            lprs.parsingType = ParsingType.LOAD_SCAN1_DATA
                            i++
                            continue
                        }

                        "#SCAN1_DATA_END" -> {
                            AppController_CSA.getIFact().fscannerAction(curLine)
                            i++
                            continue
                        }
                    }
                    // 2. parsing process
                    when (lprs.parsingType) {
                        // As in the first branch, only the first line after the marker is parsed
                        // as the type line, but here executeApply pushes it right away.
                        ParsingType.LOAD_MEAS_TYPE -> {
                            lprs.ParseLINE_Type(curLine, true)
                            lprs.executeApply()
                            lprs.parsingType = ParsingType.NON
                            if (lprs.measStr == null) {
                                errorCode = -1
                                break
                            }
                            ParameterDefineSetting.XCAN_USER_PRESET_MODE = true
                        }

                        ParsingType.LOAD_PARM -> {
                            lprs.ParseLINE_Parm(curLine, true)
                            lprs.executeApply()
                        }

                        ParsingType.LOAD_SCAN1_SETTING -> {
                            AppController_CSA.getIFact().fscannerAction(curLine)
                        }

                        // With the factory connected, each data line increments the counter. The
                        // line whose count equals "SCAN1_DATA_LINE_COUNT" is parsed with true and
                        // switches the phase back to settings. For a count of 3, lines one and two
                        // are parsed with false, the third with true, and the fourth is forwarded
                        // as a setting. Without the factory, each raw line is forwarded.
                        ParsingType.LOAD_SCAN1_DATA -> {
                            if (AppController_CSA.IsConnectFactory()) {
                                scan1ReceiveCnt++
                                val value = AppController_CSA.GetDataStore().GetData("SCAN1_DATA_LINE_COUNT") as Int
                                if (scan1ReceiveCnt == value) {
                                    lprs.ParseScan1Info(curLine, true)
                                    lprs.parsingType = ParsingType.LOAD_SCAN1_SETTING
                                } else {
                                    lprs.ParseScan1Info(curLine, false)
                                }
                            } else {
                                AppController_CSA.getIFact().fscannerAction(curLine)
                            }
                        }

                        else -> {
                            AppController_CSA.getIFact().fscannerAction(curLine)
                        }
                    }

                    // 3. parsing complete
                    if ("#COMPLETED" == curLine) {
                        lprs.backupSplitParam.forEach {
                            AppController_CSA.getIFact().fscannerAction(it)
                        }
                        lprs.executeApply()
                        break
                    }
                    i++
                }
                // Both the measurement and the tech strings must have been parsed; otherwise -2 is
                // set and only the toast follows.
                if (lprs.measStr == null || lprs.techStr == null) {
                    errorCode = -2
                }
                ParameterDefineSetting.XCAN_USER_PRESET_MODE = false

                if (errorCode < 0) {
                    AppController_CSA.Act(
                        ActionType_F.E_ProtocolActionType.UI_ACTION,
                        "TOAST:BASIC:SHOW",
                        AppController_CSA.GetContext().resources.getString(R.string.file_invalid_data),
                        true
                    )
                } else {
                    // After a 100 ms pause, the loaded frequencies are clamped into the instrument
                    // range by targetFreqRangeCheck.
                    delay(100)
                    targetFreqRangeCheck()
                }
                // The loaded setup is sent to the instrument and the screens reload, as the other
                // preset applies end.
                AppController_CSA.SetAppStateFlag(IAppController.E_AppStateFlagIdx.MEAS_RUN, 1)
                AppController_CSA.SetAppStateFlag(IAppController.E_AppStateFlagIdx.MEAS_CONTINUS, 1)
                AppController_CSA.SendCurrentModeSetupEvent(null)
                AppController_CSA.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "GRAPH:RELOAD", null, true)
                AppController_CSA.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "MENU:RELOAD", null, true)
                AppController_CSA.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "MENU:SUB:RELOAD", null, true)
            }
        }
    }

    /**
     * Always clears the waveform-complete flag first. An empty stored name or a missing file
     * clears the stored name and returns false. In signal-generator mode with an Xcan connection,
     * it sends the SG operation mode; that message's callback closes the progress dialog and
     * queues the SFTP upload of the file, and the method returns true. Every other case returns
     * false.
     */
    internal fun resetXcanWaveFormSetting(): Boolean {
        var isResetContinue = false
        XcanProtocolManager.isWaveformSetComplete = false
        val waveformName = AppController_CSA.GetDataStore().GetData("XCAN:SG:WAVEFORM_FILE_NAME") as String?
        val waveformFile = FeatureCSA.XCAN_WAVEFORM_PATH + "/" + waveformName

        if (waveformName.equals("") || !File(waveformFile).exists()) {
            AppController_CSA.ActInit(
                ActionType_F.E_ProtocolActionType.SET_PARM,
                "XCAN:SG:WAVEFORM_FILE_NAME",
                "",
                true
            )
            return false
        }
        if (AppController_CSA.measureType as MeasurementType? == MeasurementType.SIGNAL_GENERATOR && XcanProtocolManager.isConnected) {
            AppController_CSA.Act(
                ActionType_F.E_ProtocolActionType.XCAN_SEND_MSG, "CREATE_RAW_DATA",
                XcanMsgActionOb(
                    XcanMsgDefine.CommandType.setOperationMode,
                    Lists.newArrayList(XcanMsgDefine.OperationMode.SG)
                ) {
                    dismissProgress()
                    AppController_CSA.Act(
                        ActionType_F.E_ProtocolActionType.XCAN_SEND_MSG,
                        "SFTP:UPLOAD_WAVEFORM_FILE", waveformFile, true
                    )
                }, true
            )
            isResetContinue = true
        }
        return isResetContinue
    }

    /**
     * For each KeyType prefix, it reads "<prefix>:CF", the SE ranges and the spans from the store,
     * clamps them into the range from getMeasFreqRangeMin to getMeasFreqRangeMax, and writes back
     * only the values that changed. If any value changed, one toast is shown at the end.
     */
    private fun targetFreqRangeCheck() {

        val store: IDataStore = AppController_CSA.GetDataStore()
        val freqMin: Long = ParameterDefineSettingCSA.getMeasFreqRangeMin()
        val freqMax: Long = ParameterDefineSettingCSA.getMeasFreqRangeMax()
        val spanMin: Long = NumbersUtil.convertType<Long>(Long::class.javaPrimitiveType, store.GetData("SP:SA:SPAN:MIN"))

        var isResetting = false
        // ULNS and any other unlisted type get an empty array, so only their centre frequency is
        // checked.
        for (type in KeyType.values()) {

            val measTypes = when (type) {
                KeyType.SP -> arrayOf(
                    MeasurementType.SP_SWEPT_ANALYZER,
                    MeasurementType.SP_CHENNEL_POWER,
                    MeasurementType.SP_OBW,
                    MeasurementType.SP_ACLR,
                    MeasurementType.SP_SEM,
                    MeasurementType.SP_SE,
                    MeasurementType.SP_HD
                )

                KeyType.WCDMA, KeyType.LTE -> arrayOf(
                    MeasurementType.SP_CHENNEL_POWER,
                    MeasurementType.SP_OBW,
                    MeasurementType.SP_ACLR,
                    MeasurementType.SP_SEM,
                    MeasurementType.SP_SE
                )

                KeyType.NR5G -> arrayOf(
                    MeasurementType.SP_CHENNEL_POWER,
                    MeasurementType.SP_OBW,
                    MeasurementType.SP_ACLR,
                    MeasurementType.SP_SEM,
                    MeasurementType.SP_SE,
                    MeasurementType.NR5G_DL_UL_MULTIVIEW,
                )
                KeyType.IH -> arrayOf(
                    MeasurementType.IH_SPECTRUM
                )
                else -> {
                    arrayOf<MeasurementType>()
                }
            }

            // Center Freq Check
            var centerFrequency: Long
            val centerFreqStoreKey: String = type.name + ":CF"
            centerFrequency = NumbersUtil.convertType<Long>(Long::class.javaPrimitiveType, store.GetData(centerFreqStoreKey))
            var calCenterFreq = centerFrequency
            // With a minimum of 0, a maximum of 1000 and a minimum span of 100: a centre of 20
            // becomes 50, and a centre of 980 becomes 950. The clamped centre is also written
            // under ":PREV" and is used below for the span check.
            if (centerFrequency < freqMin + spanMin / 2) {
                calCenterFreq = freqMin + spanMin / 2
            } else if (freqMax - spanMin < centerFrequency) {
                calCenterFreq = freqMax - spanMin / 2
            }
            if (centerFrequency != calCenterFreq) {
                centerFrequency = calCenterFreq
                isResetting = true
                System.err.println("[UserPreset] [$centerFreqStoreKey] Calc CenterFreq : $calCenterFreq")
                AppController_CSA.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, centerFreqStoreKey, calCenterFreq, true)
                AppController_CSA.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "${centerFreqStoreKey}:PREV", calCenterFreq, true)

            }

            // Span Cal & SE Range Freq Check
            for (measType in measTypes) {
                // SE keeps a list of ranges under "<prefix>:SE:RANGE_SIZE", so it is clamped range
                // by range instead of by span, and then the loop moves on.
                if (measType == MeasurementType.SP_SE) {

                    val rangeSize: Int =
                        NumbersUtil.convertType<Int>(Int::class.javaPrimitiveType, store.GetData("${type.name}:SE:RANGE_SIZE"))
                    for (i in 0 until rangeSize) {
                        val seRangeStartFreqStoreKey: String = "${type.name}:SE:RANGE:START_FREQ[$i]"
                        val seRangeStopFreqStoreKey: String = "${type.name}:SE:RANGE:STOP_FREQ[$i]"
                        val seRangeStartFreq: Long =
                            NumbersUtil.convertType<Long>(Long::class.javaPrimitiveType, store.GetData(seRangeStartFreqStoreKey))
                        val seRangeStopFreq: Long =
                            NumbersUtil.convertType<Long>(Long::class.javaPrimitiveType, store.GetData(seRangeStopFreqStoreKey))
                        // With 0, 1000 and a minimum span of 100: a start of -10 becomes 0 and a
                        // start of 950 becomes 900. A stop of 1200 becomes 1000 and a stop of 50
                        // becomes 100.
                        val calSERangeStartFreq: Long = if (seRangeStartFreq < freqMin) {
                            freqMin
                        } else if (freqMax - spanMin >= seRangeStartFreq) {
                            seRangeStartFreq
                        } else {
                            freqMax - spanMin
                        }
                        val calSERangeStopFreq: Long = if (freqMax < seRangeStopFreq) {
                            freqMax
                        } else if (seRangeStopFreq >= freqMin + spanMin) {
                            seRangeStopFreq
                        } else {
                            freqMin + spanMin
                        }
                        if (seRangeStartFreq != calSERangeStartFreq) {
                            isResetting = true
                            System.err.println("[UserPreset] [$seRangeStartFreqStoreKey] Calc SE SF : $calSERangeStartFreq")
                            AppController_CSA.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, seRangeStartFreqStoreKey, calSERangeStartFreq, true)
                        }
                        if (seRangeStopFreq != calSERangeStopFreq) {
                            isResetting = true
                            System.err.println("[UserPreset] [$seRangeStopFreqStoreKey] Calc SE EF : $calSERangeStopFreq")
                            AppController_CSA.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, seRangeStopFreqStoreKey, calSERangeStopFreq, true)
                        }
                    }
                    continue
                }
                // Span Cal
                val measStr = MeasurementType.GetMeasString(measType)
                val spanStoreKey: String = "${type.name}:${measStr}:SPAN"
                val span: Long = NumbersUtil.convertType<Long>(Long::class.javaPrimitiveType, store.GetData(spanStoreKey))
                var calSpan = span
                // The span shrinks so that both edges stay in range around the clamped centre.
                // With 0 to 1000, a centre of 100 and a span of 400, the start would be -100, so
                // the span becomes 200; the end is then 200, which fits. The end check uses the
                // already reduced span.
                val startFreq = centerFrequency - span / 2
                if (startFreq < freqMin) {
                    calSpan = 2 * (centerFrequency - freqMin)
                }
                val endFreq = centerFrequency + calSpan / 2
                if (freqMax < endFreq) {
                    calSpan = 2 * (freqMax - centerFrequency)
                }
                if (span != calSpan) {
                    isResetting = true
                    System.err.println("[UserPreset] [$spanStoreKey] Calc Span : $calSpan")
                    AppController_CSA.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, spanStoreKey, calSpan, true)
                }
            }
        }
        if (isResetting) {
            AppController_CSA.Act(
                ActionType_F.E_ProtocolActionType.UI_ACTION, "TOAST:BASIC:SHOW",
                fragmentActivity.getString(MeasR.string.msg_out_of_range_freq_reset), true
            )
        }
    }

    /**
     * The names serve as data-store key prefixes, both when saving a preset and when clamping
     * frequencies, so renaming an entry changes which keys are read and written.
     */
    enum class KeyType {
        SP,
        LTE,
        WCDMA,
        ULNS,
        IH,
        NR5G
    }


    /**
     * The checked list is taken before the progress dialog is shown and is handed to the
     * list-taking uploadFunction overload on the Default scope.
     */
    private fun uploadFunction() {
        val infos = mAdapter!!.getCheckFileInfos()
        val progressMsg = fragmentActivity.resources.getString(R.string.progress_comment_state_upload)
        showProgress(progressMsg)
        coroutineScope.launch {
            uploadFunction(infos)
        }
    }

    /**
     * The checked list and this fragment are passed to DeleteUserPresetFiles, which runs on the
     * Default scope after the progress dialog appears.
     */
    private fun deleteFunction() {
        val infos = mAdapter!!.getCheckFileInfos()
        val progressMsg = fragmentActivity.resources.getString(R.string.progress_comment_state_delete)
        showProgress(progressMsg)
        coroutineScope.launch {
            DeleteUserPresetFiles(infos, this@SystemUserPresetDialogFragment).deleteFiles()
        }
    }

    /**
     * Builds the text "SYS:VERSION:SW <v>", "#MEAS_TYPE", "TECH_TYPE <tech>", "MEAS_TYPE <meas>",
     * "#PARM", one "<key> <value>" line per kept key, then a blank line and "#COMPLETED". The
     * section markers match the ones stateApply switches on.
     */
    private fun userSettingDataCreate(): StringBuilder {
        val currentTechType = AppController_CSA.GetDataStore().GetData("TECH_TYPE") as TechType?
        val currentMeasType = AppController_CSA.StoreCSA.GetData("MEAS_TYPE") as MeasurementType?
        val keyList = ArrayList<String>()
        // In Xcan setup, it keeps "XCAN:" keys except received-message data, "XCAN::" keys and
        // keys of measurements other than SG, VSWR and DTF. Otherwise it keeps every key under
        // each KeyType prefix, plus two system keys.
        if (currentTechType == TechType.XCAN_SETUP) {
            val store = AppController_CSA.GetDataStore() as Store_F
            for (key in store.FindKeyGroup("XCAN:")) {
                var isAdd = true
                if (key.startsWith("XCAN:RECV_MSG_DATA:")) {
                    isAdd = false
                } else if (key.startsWith("XCAN::")) {
                    isAdd = false
                } else {
                    // Skip keys that belong to a measurement other than SG, VSWR and DTF
                    for (measType in MeasurementType.values()) {
                        if (measType != MeasurementType.SIGNAL_GENERATOR && measType != MeasurementType.VSWR
                            && measType != MeasurementType.DTF
                        ) {
                            val measStr = MeasurementType.GetMeasString(measType)
                            val checkMeasKey = "XCAN:$measStr:"
                            if (key.startsWith(checkMeasKey)) {
                                isAdd = false
                            }
                        }
                    }
                }
                if (isAdd) {
                    keyList.add(key)
                }
            }
        } else {
            for (type in KeyType.values()) {
                val store = AppController_CSA.GetDataStore() as Store_F
                keyList.addAll(store.FindKeyGroup(type.name + ":"))
            }
            keyList.add("SYS:REF_CLOCK")
            keyList.add("SP:SA:SPECTROGRAM:MODE")
        }
        val sb = StringBuilder()
        sb.append(String.format("SYS:VERSION:SW %s\n", AppController_CSA.GetDataStore().GetData("SYS:VERSION:SW")))
        sb.append("#MEAS_TYPE\n")
        sb.append("TECH_TYPE $currentTechType\n")
        sb.append("MEAS_TYPE $currentMeasType\n")
        sb.append("#PARM\n")
        for (i in 0 until keyList.size) {
            val key = keyList[i]
            // Peak and trace reference or auto keys are never saved. Only String and numeric
            // values are written; null, Boolean and any other type are logged and left out.
            if (!key.contains("PEAK:") && !key.contains("TRACE:REF:") && !key.contains("TRACE:AUTO:")) {
                val value = AppController_CSA.GetDataStore().GetData<Any?>(key)
                if (value !is String && value !is Int && value !is Float
                    && value !is Double && value !is Long && value !is Short
                ) {
                    val failString = String.format("%s %s  reason : %s", key, value, value?.javaClass)
                    System.err.println("[Save] Fail $failString")
                } else {
                    val saveString = String.format("%s %s\n", key, value.toString())
                    sb.append(saveString)
                }
            }
        }
        sb.append("\n#COMPLETED")
        return sb
    }

    /**
     * Called from the Timer thread. Observable.just delivers onNext and then onCompleted on a new
     * thread. When the file already exists, onNext does not wait for the overwrite answer, because
     * the write runs later from the alert's button. So the progress closes, the list refreshes and
     * the name clears first; the callback refreshes the list again after a successful write.
     */
    internal fun stateSaveToMemory() {
        val sb = userSettingDataCreate()
        val fileName = binding.etName.text.toString()
        val bytes = sb.toString().toByteArray(Charsets.UTF_8)
        Observable.just(bytes).subscribeOn(Schedulers.newThread()).subscribe(object : Subscriber<ByteArray>() {
            override fun onCompleted() {
                AppController_CSA.Act(
                    ActionType_F.E_ProtocolActionType.UI_ACTION,
                    "DIALOG:PROGRESS:DESIGNATE_ID:CLOSE", "USER_PRESET_SETTING_SAVE", true
                )
                try {
                    Thread.sleep(100)
                } catch (e: InterruptedException) {
                    e.printStackTrace()
                }
                updateView()
                fragmentActivity.runOnUiThread {
                    binding.etName.setText("")
                }
            }

            override fun onError(e: Throwable) {
                AppController_CSA.Act(
                    ActionType_F.E_ProtocolActionType.UI_ACTION,
                    "DIALOG:PROGRESS:DESIGNATE_ID:CLOSE", "USER_PRESET_SETTING_SAVE", true
                )
                e.printStackTrace()
                AppController_CSA.Act(
                    ActionType_F.E_ProtocolActionType.UI_ACTION, "TOAST:BASIC:SHOW",
                    AppController_CSA.GetContext().resources.getString(R.string.toast_sys_state_save_fail), true
                )
            }

            override fun onNext(stateData: ByteArray) {
                stateFileCreate(fileName, stateData) { isSuccess ->
                    if (isSuccess) {
                        updateView()
                    }
                }
            }
        })
    }

    /**
     * Uses the same extension filter as updateView but does not sort, so the order is whatever
     * listFiles returns.
     */
    internal fun getUserPresetFileList(): ArrayList<UserPresetFileInfo> {
        val fileList = ArrayList<UserPresetFileInfo>()
        val files = File(userPresetDirPath).listFiles() ?: arrayOf()
        for (file in files) {
            if (file.name.endsWith(userPresetFileExtension, ignoreCase = true)) {
                fileList.add(UserPresetFileInfo(file.absolutePath, file.name, Date(file.lastModified())))
            }
        }
        return fileList
    }

    /**
     * The callback stores the response code in respCode, and the coroutine polls every 200 ms
     * until the value differs from the -3 start value. Codes -2 and -1 show fixed toasts, a
     * positive code shows the server's description, and 0 shows nothing.
     */
    internal suspend fun userSetting(cmd: Int, fileName: String, uploadTime: String, userSettingSeq: Int): Int {
        return coroutineScope.async {
            var respCode = -3
            RetrofitClient.postUserSetting(AppController_CSA.GetDataStore(), cmd, fileName, uploadTime, userSettingSeq) { errorCode: Int, resp: Any? ->
                val msg = when {
                    errorCode == -2 -> "The server is not responding."
                    errorCode == -1 -> "Invalid request"
                    errorCode > 0 -> (resp as UserSetting).description
                    else -> null
                }
                if (msg != null) AppController_CSA.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "TOAST:BASIC:SHOW", msg, true)
                respCode = errorCode
            }
            // Wait until the callback has delivered a response code
            do {
                delay(200)
            } while (respCode == -3)
            return@async respCode
        }.await()
    }

    /**
     * The dialog layout and message travel as one list; changeProgress swaps the message of the
     * same dialog, and dismissProgress closes it.
     */
    internal fun showProgress(msg: String) {
        AppController_CSA.Act(
            ActionType_F.E_ProtocolActionType.UI_ACTION, "DIALOG:PROGRESS:SHOW", Lists.newArrayList(
                DialogR.layout.dlg_fw_file_upload, msg
            ), true
        )
    }

    internal fun changeProgress(msg: String) {
        AppController_CSA.Act(
            ActionType_F.E_ProtocolActionType.UI_ACTION, "DIALOG:PROGRESS:CHANGE", Lists.newArrayList(
                DialogR.layout.dlg_fw_file_upload, msg
            ), true
        )
    }

    internal fun dismissProgress() {
        AppController_CSA.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "DIALOG:PROGRESS:CLOSE", null, true)
    }

    /**
     * Each header tap picks one of these; updateView starts from FileNameAscendingOrder followed
     * by DateAscendingOrder.
     */
    enum class SortStandard {
        DateDescendingOrder, DateAscendingOrder, FileNameDescendingOrder, FileNameAscendingOrder
    }

    /**
     * Holds the list passed in and sorts it in place. The check flags live on the
     * UserPresetFileInfo objects, so they survive sorting and rebinding.
     */
    inner class RecyclerViewAdapter(val userPresetFileInfos: ArrayList<UserPresetFileInfo>) :
        RecyclerView.Adapter<RecyclerViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerViewHolder {
            val binding: DlgSystemUserPresetItemBinding = DlgSystemUserPresetItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return RecyclerViewHolder(binding)
        }

        override fun onBindViewHolder(holder: RecyclerViewHolder, position: Int) {
            holder.UpdateViewHolder(userPresetFileInfos[position])
        }

        override fun getItemCount(): Int {
            return userPresetFileInfos.size
        }

        fun setAllCheck(isAllCheck: Boolean) {
            for (info in userPresetFileInfos) {
                info.isCheck = isAllCheck
            }
            notifyDataSetChanged()
        }

        fun getCheckCount(): Int {
            var cnt = 0
            for (info in userPresetFileInfos) {
                if (info.isCheck) {
                    cnt++
                }
            }
            return cnt
        }

        /**
         * Returns a new list in the current display order; it is empty when no row is checked.
         */
        fun getCheckFileInfos(): ArrayList<UserPresetFileInfo> {
            val checkList = ArrayList<UserPresetFileInfo>()
            for (info in userPresetFileInfos) {
                if (info.isCheck) {
                    checkList.add(info)
                }
            }
            return checkList
        }

        /**
         * A null sortStandard falls to the else case, which sorts by name descending. Date sorting
         * dereferences saveDate with !!, so every entry needs a date.
         */
        fun rearrangeData(sortStandard: SortStandard?) {
            val comparator = Comparator { userPresetFileInfo1: UserPresetFileInfo, userPresetFileInfo2: UserPresetFileInfo ->
                when (sortStandard) {
                    SortStandard.DateDescendingOrder -> userPresetFileInfo2.saveDate!!.compareTo(userPresetFileInfo1.saveDate)
                    SortStandard.DateAscendingOrder -> userPresetFileInfo1.saveDate!!.compareTo(userPresetFileInfo2.saveDate)
                    SortStandard.FileNameDescendingOrder -> userPresetFileInfo2.fileName.compareTo(userPresetFileInfo1.fileName)
                    SortStandard.FileNameAscendingOrder -> userPresetFileInfo1.fileName.compareTo(userPresetFileInfo2.fileName)
                    else -> userPresetFileInfo2.fileName.compareTo(userPresetFileInfo1.fileName)
                }
            }
            Collections.sort(userPresetFileInfos, comparator)
            notifyDataSetChanged()
        }

    }

    inner class RecyclerViewHolder(var bindingItem: DlgSystemUserPresetItemBinding) :
        RecyclerView.ViewHolder(bindingItem.root) {
        /**
         * Listeners are set again on every bind, because recycled holders are reused for other
         * entries. The checkbox writes straight into fileInfo and refreshes the buttons.
         */
        fun UpdateViewHolder(fileInfo: UserPresetFileInfo) {
            bindingItem.cbFile.isChecked = fileInfo.isCheck
            bindingItem.cbFile.setOnClickListener { v: View? ->
                AndroidUtils.hideKeyboard_FocusOnEditTv(fragmentActivity, binding.etName)

                fileInfo.isCheck = bindingItem.cbFile.isChecked
                updateButtonState()
            }
            bindingItem.tvName.setText(fileInfo.fileName)
            bindingItem.tvDate.setText(fileInfo.dateStr)
            bindingItem.root.setBackgroundResource(MeasR.drawable.common_dlg_list_selector)
            // A row tap asks for confirmation; the second Action1, for cancel, does nothing.
            bindingItem.root.setOnClickListener { v: View? ->
                AndroidUtils.hideKeyboard_FocusOnEditTv(fragmentActivity, binding.etName)

                AppController_CSA.Act(
                    ActionType_F.E_ProtocolActionType.UI_ACTION, "TOAST:ALERT:SHOW", Lists.newArrayList(
                        AppController_CSA.GetContext().resources.getString(MeasR.string.dlg_alert_title_default),
                        AppController_CSA.GetContext().resources.getString(LibR.string.msg_user_preset_data_apply),
                        arrayOf(
                            AppController_CSA.GetContext().resources.getString(R.string.ok),
                            AppController_CSA.GetContext().resources.getString(R.string.cancel)
                        ),
                        Lists.newArrayList<Action1<Any>>(
                            Action1 {
                                // The file is read fully and decoded as UTF-8. An empty or
                                // unreadable file makes getFileData return null, and the !! then
                                // throws.
                                stateApply(String(fileInfo.getFileData()!!, Charsets.UTF_8))
                            },
                            Action1 { }
                        )
                    ), true
                )
            }
        }
    }

    /**
     * One constructor takes an id and a date string, which is parsed and has no path. The other
     * takes a local file path and a Date, which is formatted. isInternal records which constructor
     * built the entry.
     */
    class UserPresetFileInfo {
        /**
         * Each entry has its own SimpleDateFormat, using the default locale and time zone.
         */
        private val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        var isCheck = false
        val stateId: String
        val fileName: String
        val saveDate: Date?
        val dateStr: String
        val isInternal: Boolean
        val fullPath: String

        constructor(stateId: String, fileName: String, dateStr: String) {
            this.stateId = stateId
            this.fileName = fileName
            var date: Date? = null
            try {
                // On a parse failure, saveDate stays null while dateStr keeps the raw text shown
                // in the row.
                date = dateFormat.parse(dateStr)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            saveDate = date
            this.dateStr = dateStr
            isInternal = false
            fullPath = ""
        }

        constructor(fullPath: String, fileName: String, saveDate: Date?) {
            this.fullPath = fullPath
            this.fileName = fileName
            this.saveDate = saveDate
            dateStr = dateFormat.format(saveDate)
            isInternal = true
            stateId = ""
        }

        /**
         * The size comes from available() and the content from a single read call. An empty file
         * or any exception returns null.
         */
        fun getFileData(): ByteArray? {
            var mData: ByteArray? = null
            try {
                val fis = FileInputStream(fullPath)
                val dataSize = fis.available()

                // read file
                if (dataSize > 0) {
                    mData = ByteArray(dataSize)
                    fis.read(mData)
                }

                // close file pointer
                fis.close()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return mData
        }
    }

    /**
     * Both values are computed again on every access from the current technology: Xcan setup uses
     * ".can" and the Xcan folder, and any other technology uses ".IXA" and the other folder.
     * Switching technology therefore changes which files are listed.
     */
    companion object {
        val userPresetFileExtension: String get() = if (AppController_CSA.currentTech == TechType.XCAN_SETUP) ".can" else ".IXA"
        val userPresetDirPath: String get() = if (AppController_CSA.currentTech == TechType.XCAN_SETUP) FeatureCSA.XCAN_PARAMETER_USER_PRESET_PATH else FeatureCSA.N_PARAMETER_USER_PRESET_PATH
        /**
         * mkdir creates only the last folder level. An existing file is overwritten without
         * asking. Returns true after the write, or false on an IOException.
         */
        fun stateFileCreate(file_name: String, mData: ByteArray): Boolean {
            val saveStatePath: String = userPresetDirPath
            val saveStateName = file_name + userPresetFileExtension
            val dir = File(saveStatePath)
            if (!dir.exists()) {
                dir.mkdir()
            }
            val statePath = File(dir, saveStateName)
            try {
                val fos = FileOutputStream(statePath, false)
                fos.write(mData, 0, mData.size)
                fos.flush()
                fos.close()
                return true
            } catch (e: IOException) {
                e.printStackTrace()
                return false
            }
        }

        /**
         * Appends the extension to the typed name; a name "LTE_a" in a non-Xcan setup becomes
         * "LTE_a.IXA". An existing file triggers an overwrite prompt: overwrite writes and reports
         * true, and exit reports false. A new file is written at once.
         */
        fun stateFileCreate(file_name: String, mData: ByteArray, callback: (Boolean) -> Unit) {
            val saveStatePath: String = userPresetDirPath
            val saveStateName = file_name + userPresetFileExtension
            val dir = File(saveStatePath)
            if (!dir.exists()) {
                dir.mkdir()
            }
            val statePath = File(dir, saveStateName)
            if (statePath.exists()) {
                AppController_CSA.Act(
                    ActionType_F.E_ProtocolActionType.UI_ACTION, "TOAST:ALERT:SHOW", Lists.newArrayList(
                        AppController_CSA.GetContext().resources.getString(R.string.alter_title_sys_duplicate_file_check),
                        AppController_CSA.GetContext().resources.getString(R.string.duplicate_file_check),
                        arrayOf(
                            AppController_CSA.GetContext().resources.getString(R.string.overwrite_file),
                            AppController_CSA.GetContext().resources.getString(R.string.exit)
                        ),
                        Lists.newArrayList<Action1<Any>>(Action1 {
                            try {
                                val fos = FileOutputStream(statePath, false)
                                fos.write(mData, 0, mData.size)
                                fos.flush()
                                fos.close()
                                callback.invoke(true)
                            } catch (e: IOException) {
                                e.printStackTrace()
                                callback.invoke(false)
                            }
                        }, Action1 { callback.invoke(false) })
                    ), true
                )
            } else {
                try {
                    val fos = FileOutputStream(statePath, false)
                    fos.write(mData, 0, mData.size)
                    fos.flush()
                    fos.close()
                    callback.invoke(true)
                } catch (e: IOException) {
                    e.printStackTrace()
                    callback.invoke(false)
                }
            }
        }

    }

    /**
     * Runs stateApply, the upload and delete work, and the polling in userSetting on the Default
     * dispatcher.
     */
    private val coroutineScope = CoroutineScope(Dispatchers.Default)
    private val coroutineScopeMain = CoroutineScope(Dispatchers.Main)


    /**
     * Left empty; each button gets its own listener in setListener.
     */
    override fun onClick(v: View?) {

    }
}

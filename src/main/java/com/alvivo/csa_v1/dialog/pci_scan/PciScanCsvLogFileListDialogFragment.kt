/*
 * Shows a dialog that lists the PCI scan result folders found under
 * FeatureCSA.N_DATA_PCI_SCAN_PATH. From the list the user can sort, check, share, upload or delete
 * folders, or open one folder to set time offsets for each frequency before a CSV log replay
 * starts. updateView scans the folders on disk into FileInfo rows for CustomAdapter. Choosing a
 * row sends updateScreen into TimeOffsetSetup, where LogMeasInfoAdapter builds one row per CSV
 * file and the OK button starts the replay. The manual offsets live in the data store under
 * indexed keys, and reloadToTarget redraws the matching row when one changes.
 */
package com.alvivo.csa_v1.dialog.pci_scan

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
import com.example.libprotocolmsg.publicvo.CustomKeypadInfo
import com.google.common.collect.Lists
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.alvivo.R
import com.alvivo.csa_v1.AndroidUtils
import com.alvivo.csa_v1.AppController_CSA.INSTANCE as AppController_CSA
import com.alvivo.csa_v1.CompressUtil
import com.alvivo.csa_v1.FTPUtil
import com.alvivo.csa_v1.data_processor.reducer.sys.global.Global_LoggingFunc.INSTANCE as Global_LoggingFunc
import com.alvivo.databinding.DlgPciScanCsvLogInfoItemBinding
import com.alvivo.databinding.DlgPciScanCsvLogListBinding
import com.alvivo.databinding.DlgPciScanCsvLogListItemBinding
import com.alvivo.features.FeatureCSA
import com.alvivo.lib.app.MeasurementType
import com.alvivo.lib.app.TechType
import com.alvivo.lib.contents.sa.BaseSpectrumAnalyzerFragment
import com.alvivo.lib.dialog.AbsDialogFragment
import com.alvivo.lib.event_processor.action_based.ActionType_F
import com.alvivo.lib.event_processor.action_based.Action_F
import com.alvivo.lib.event_processor.action_based.Store_F
import com.alvivo.lib.event_processor.action_based.reducer.IDataStore
import com.alvivo.lib.util.NumbersUtil
import com.alvivo.libcloud.retrofit.RetrofitClient
import java.io.File
import java.io.FileReader
import java.io.FileWriter
import java.text.SimpleDateFormat
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONObject
import rx.functions.Action1

/**
 * Acts as both a dialog and a data store view: the store calls reloadToTarget for the keys
 * registered in init_registerToDataStore, and the dialog's buttons send their actions through
 * AppController_CSA.Act.
 */
class PciScanCsvLogFileListDialogFragment : AbsDialogFragment(), Store_F.IView_F {
    private lateinit var binding: DlgPciScanCsvLogListBinding
    /**
     * Set by setDataStore and null until then; every registration call uses ?. so nothing is
     * registered before the store arrives.
     */
    private var dataStore: IDataStore? = null
    /**
     * Background scope used by uploadFunction and deleteFunction, so zipping, uploading and
     * deleting run off the main thread.
     */
    private val coroutineScope: CoroutineScope = CoroutineScope(Dispatchers.Default)
    private val coroutineScopeMain: CoroutineScope = CoroutineScope(Dispatchers.Main)

    /**
     * Tracks which of the two screens is showing; updateScreen writes it and updateButtonState
     * reads it to choose the visible buttons.
     */
    private var isScreenMode: ScreenMode = ScreenMode.LogFileList

    override fun setDataStore(store: Store_F) {
        dataStore = store as IDataStore
    }

    /**
     * Registers nine manual time offset keys, indices 0 through 8, the same nine that updateScreen
     * resets, plus the file list refresh key.
     */
    override fun init_registerToDataStore() {
        for (i in 0 until 9) {
            dataStore?.registerView(
                this,
                String.format("PCI_SCAN:CSV_LOG_REPLAY:TIME_OFFSET_MANUAL[%d]", i),
            )
        }
        dataStore?.registerView(this, "PCI_FILE_LIST:UPDATE")
    }

    override fun reload() {
    }

    /**
     * Handles store updates in two ways: a manual time offset change redraws one row of the offset
     * table, and a file list update rescans the disk.
     */
    override fun reloadToTarget(action: Action_F, newDispData: Any?) {
        val actionTypeStr: String = action.type
        if (actionTypeStr.contains("PCI_SCAN:CSV_LOG_REPLAY:TIME_OFFSET_MANUAL[")) {
            // freqIdx is the index that getIndexInFullCommand derives from the action type string.
            val freqIdx: Int = BaseSpectrumAnalyzerFragment.getIndexInFullCommand(actionTypeStr)
            fragmentActivity.runOnUiThread {
                // The offset table adapter exists only after a folder has been opened, so an
                // update that arrives while the file list is showing is ignored.
                if (binding.rvCsvLogFileMeasInfo.adapter == null) {
                    return@runOnUiThread
                }
                (binding.rvCsvLogFileMeasInfo.adapter as LogMeasInfoAdapter).timeOffsetManualDataUpdate(
                    freqIdx
                )
            }
        } else if (actionTypeStr == "PCI_FILE_LIST:UPDATE") {
            // updateView runs here on the caller's thread; it reads the disk itself and posts only
            // the UI changes to the main thread.
            updateView()
        }
    }

    /**
     * Registration happens on every resume and is undone in onStop, so store updates reach this
     * dialog only between those two calls.
     */
    override fun onResume() {
        super.onResume()
        init_registerToDataStore()
        // Copies the current RetrofitClient FTP settings into FTPUtil each time the dialog
        // resumes.
        FTPUtil.changeFTPSetting(
            RetrofitClient.ftpIP, RetrofitClient.ftpUser,
            RetrofitClient.ftpPassword, RetrofitClient.ftpPort
        )
    }

    override fun onStop() {
        super.onStop()
        dataStore?.unRegisterView(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.dlg_pci_scan_csv_log_list,
            container,
            false
        )

        // The no-title feature must be requested before the dialog's content is set, which is why
        // it is requested here, right after inflation.
        fragmentDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        fragmentDialog.window?.setBackgroundDrawableResource(R.color.transparent)
        fragmentDialog.setCanceledOnTouchOutside(false)

        // The dialog always opens on the file list, even if this fragment instance was last left
        // on the offset screen.
        isScreenMode = ScreenMode.LogFileList

        // The order matters: initUI gives both lists their layout, setListener wires the buttons,
        // and updateView then installs the CustomAdapter that the sort and button code cast to.
        initUI()
        setListener()
        updateView()


        return binding.root
    }

    private fun initUI() {
        // Shows the scan data path, which is the same directory that updateView reads.
        binding.internalStoragePathView.setInternalStoragePathView(FeatureCSA.N_DATA_PCI_SCAN_PATH)

        // Only the layout setup happens here; each list gets its adapter later, in updateView and
        // updateScreen.
        AndroidUtils.setCommonRecycleView(binding.rvFileList, fragmentActivity)
        AndroidUtils.setCommonRecycleView(binding.rvCsvLogFileMeasInfo, fragmentActivity)
    }

    private fun setListener() {
        binding.btnExit.setOnClickListener {
            fragmentDialog.dismiss()
        }

        // Tapping the path opens the file manager dialog at that path.
        binding.internalStoragePathView.setPathClickListener { path ->
            AppController_CSA.Act(
                ActionType_F.E_ProtocolActionType.UI_ACTION, "DIALOG:FILE_MANAGER:SHOW",
                path, true
            )
        }

        // Checks or unchecks every row, then recomputes the buttons because the checked count has
        // changed.
        binding.cbAll.setOnClickListener {
            (binding.rvFileList.adapter as CustomAdapter).setAllCheck((it as CheckBox).isChecked)
            updateButtonState()
        }

        // A header's tag is true when that header was last sorted ascending, so a click flips the
        // direction. Ascending becomes descending, and anything else, including a header that was
        // never sorted, becomes ascending.
        binding.tvTitleName.setOnClickListener {
            if (binding.tvTitleName.tag is Boolean && binding.tvTitleName.tag as Boolean) {
                setTableSortType(SortStandard.FileNameDescendingOrder)
            } else {
                setTableSortType(SortStandard.FileNameAscendingOrder)
            }
        }

        binding.tvTitleDate.setOnClickListener {
            if (binding.tvTitleDate.tag is Boolean && binding.tvTitleDate.tag as Boolean) {
                setTableSortType(SortStandard.DateDescendingOrder)
            } else {
                setTableSortType(SortStandard.DateAscendingOrder)
            }
        }

        binding.tvTitleMeas.setOnClickListener {
            if (binding.tvTitleMeas.tag is Boolean && binding.tvTitleMeas.tag as Boolean) {
                setTableSortType(SortStandard.MeasCntDescendingOrder)
            } else {
                setTableSortType(SortStandard.MeasCntAscendingOrder)
            }
        }

        // Shares the full folder paths of the checked rows through a system share intent.
        binding.btnSharing.setOnClickListener {
            val checkFileInfos: MutableList<FileInfo> =
                (binding.rvFileList.adapter as CustomAdapter).checkFileInfos
            val pathList: MutableList<String> = Lists.newArrayList()
            for (fileInfo in checkFileInfos) {
                pathList.add(fileInfo.fullPath)
            }
            AndroidUtils.FileSharingIntent(AppController_CSA.GetContext(), pathList)
        }

        // Asks for confirmation first; only the OK action calls uploadFunction, and the cancel
        // action is null.
        binding.btnUpload.setOnClickListener {
            AppController_CSA.Act(
                ActionType_F.E_ProtocolActionType.UI_ACTION, "TOAST:ALERT:SHOW",
                Lists.newArrayList<Any?>(
                    AppController_CSA.GetContext().resources
                        .getString(R.string.alter_title_sys_upload),
                    AppController_CSA.GetContext().resources
                        .getString(R.string.alter_comment_sys_upload),
                    arrayOf(
                        AppController_CSA.GetContext().resources.getString(R.string.ok),
                        AppController_CSA.GetContext().resources.getString(R.string.cancel)
                    ),
                    Lists.newArrayList<Action1<Any?>?>(
                        Action1<Any?> { uploadFunction() },
                        null
                    ))
                , true)
        }

        // Returns to the file list without rescanning, so the rows and their checks stay as they
        // were.
        binding.btnBack.setOnClickListener {
            updateScreen(ScreenMode.LogFileList, null)
        }

        // Opens a separate dialog that lists files on the server.
        binding.btnServer.setOnClickListener {
            AppController_CSA.Act(
                ActionType_F.E_ProtocolActionType.UI_ACTION, "DIALOG:PCI_SCAN:CSV_LOG_FILE_LIST:SERVER",
                null, true
            )
        }

        // Uses the same confirmation pattern as upload, with deleteFunction run on OK.
        binding.btnDelete.setOnClickListener {
            AppController_CSA.Act(
                ActionType_F.E_ProtocolActionType.UI_ACTION, "TOAST:ALERT:SHOW",
                Lists.newArrayList<Any?>(
                    AppController_CSA.GetContext().resources
                        .getString(R.string.alter_title_sys_delete),
                    AppController_CSA.GetContext().resources
                        .getString(R.string.alter_comment_sys_delete),
                    arrayOf(
                        AppController_CSA.GetContext().resources.getString(R.string.ok),
                        AppController_CSA.GetContext().resources.getString(R.string.cancel)
                    ),
                    Lists.newArrayList<Action1<Any?>?>(
                        Action1<Any?> { deleteFunction() },
                        null
                    ))
                , true)
        }
    }

    /**
     * Rebuilds the list from disk. Each entry under the scan directory that can be listed becomes
     * one FileInfo, with counts taken from its .sjson files. The UI part is posted to the main
     * thread, so this method can be called from background work.
     */
    private fun updateView() {
        val fileInfoList: MutableList<FileInfo> = ArrayList()
        val masterLogDir = File(FeatureCSA.N_DATA_PCI_SCAN_PATH)
        if (!masterLogDir.exists()) {
            // mkdir creates only this one level; if that fails, listFiles returns null and the
            // list ends up empty.
            masterLogDir.mkdir()
        }
        val allResultDirList = masterLogDir.listFiles()
        if (allResultDirList != null) {
            for (resultDir in allResultDirList) {
                // listFiles returns null for plain files, so only directories become rows.
                if (resultDir.listFiles() == null) {
                    continue
                }
                // The counters and the comment are kept per folder. When a folder holds several
                // .sjson files the counts add up, and the comment comes from the last file parsed.
                var fileCntNR = 0
                var fileCntLTE = 0
                var comment = ""
                try {
                    for (measFile in resultDir.listFiles()) {
                        val measFileName = measFile.name
                        if (!measFileName.endsWith(".sjson")) {
                            continue
                        }

                        //check comment
                        var loggerMsgJsonStr =
                            Global_LoggingFunc.strFileRead(measFile.absolutePath)
                        // Parsing uses org.json, so a missing Body, set, measure or comment
                        // throws, and the catch below then drops the whole folder.
                        var obj = JSONObject(loggerMsgJsonStr)
                        val bodyObj: JSONObject = obj.getJSONObject("Body")
                        val setObj: JSONObject = bodyObj.getJSONObject("set")
                        val measArray: JSONArray? = bodyObj.getJSONArray("measure")

                        if (measArray == null) {
                            return
                        }

                        comment = setObj.getString("comment")

                        //check file cnt
                        for (measIdx in 0 until measArray.length()) {
                            val singleMeasObj: JSONObject? = measArray.get(measIdx) as JSONObject
                            val serviceNameIdx: Int = singleMeasObj!!.getInt("ServiceName")
                            when (serviceNameIdx) {
                                0 -> fileCntNR++
                                1 -> fileCntLTE++
                                else -> {}
                            }
                        }
                    }
                } catch (e: Exception) {
                    continue
                }

                val resultDirPath = resultDir.getAbsolutePath()
                val resultDirName = resultDir.getName()
                // The folder's last modified time is the date that is shown and that the date sort
                // uses.
                val resultDirSaveDate = Date(resultDir.lastModified())
                fileInfoList.add(
                    FileInfo(
                        false,
                        resultDirPath,
                        resultDirName,
                        resultDirSaveDate,
                        fileCntNR,
                        fileCntLTE,
                        comment
                    )
                )
            }
        }
        fragmentActivity.runOnUiThread {
            // Replacing the adapter drops all check marks, so the select-all box is cleared to
            // match.
            binding.cbAll.isChecked = false
            binding.rvFileList.adapter =
                CustomAdapter(fileInfoList)
            // sortWith on a Kotlin list is stable, so these three sorts leave the rows ordered by
            // date ascending. Rows with equal dates are then ordered by measurement count, and
            // after that by name. Each call also gives its header an ascending arrow, so all three
            // headers end up showing one, and the date header is highlighted last.
            setTableSortType(SortStandard.FileNameAscendingOrder)
            setTableSortType(SortStandard.MeasCntAscendingOrder)
            setTableSortType(SortStandard.DateAscendingOrder)
            // Shows the cloud server address only while a server connection is reported.
            if (RetrofitClient.isServerConnected == true) {
                binding.tvServerAddress.setText(RetrofitClient.CLOUD_SERVER)
            } else {
                binding.tvServerAddress.setText("-")
            }

            // Must run after the new adapter is set, because it reads the checked count from that
            // adapter.
            updateButtonState()
        }
    }


    /**
     * Shows one set of buttons for each screen. On the list screen, the server button follows the
     * connection state, delete needs at least one checked row, and upload needs both a checked row
     * and a connection.
     */
    private fun updateButtonState() {
        if (isScreenMode == ScreenMode.LogFileList) {
            binding.btnBack.visibility = View.GONE
            binding.btnOK.visibility = View.GONE
            binding.btnSharing.visibility = View.VISIBLE
            binding.btnUpload.visibility = View.VISIBLE
            binding.btnServer.visibility = View.VISIBLE
            binding.btnDelete.visibility = View.VISIBLE

            binding.btnServer.isEnabled = RetrofitClient.isServerConnected
            val checkCnt: Int = (binding.rvFileList.adapter as CustomAdapter).checkCount
            if (checkCnt > 0) {
                binding.btnSharing.isEnabled = false
                binding.btnDelete.isEnabled = true
                binding.btnUpload.isEnabled = RetrofitClient.isServerConnected
            } else {
                binding.btnSharing.isEnabled = false
                binding.btnDelete.isEnabled = false
                binding.btnUpload.isEnabled = false
            }
        } else {
            binding.btnBack.visibility = View.VISIBLE
            binding.btnOK.visibility = View.VISIBLE
            binding.btnSharing.visibility = View.GONE
            binding.btnUpload.visibility = View.GONE
            binding.btnServer.visibility = View.GONE
            binding.btnDelete.visibility = View.GONE
        }


    }

    /**
     * Switches between the two screens. Entering TimeOffsetSetup needs a non-null csvFileInfo: the
     * method resets the offset keys, loads that folder's CSV rows and rebinds OK to start the
     * replay for that folder.
     */
    private fun updateScreen(screenMode: ScreenMode, csvFileInfo: FileInfo?) {
        this.isScreenMode = screenMode

        if (screenMode == ScreenMode.LogFileList) {
            binding.lyLogFileMeasInfo.visibility = View.GONE
            binding.lyLogFileMeasList.visibility = View.VISIBLE
        } else {
            binding.lyLogFileMeasInfo.visibility = View.VISIBLE
            binding.lyLogFileMeasList.visibility = View.GONE

            // Asserts that a row was passed in; a null here throws before any key is reset.
            csvFileInfo!!

            // Sets the nine select keys and the nine manual keys to 0, so a newly opened folder
            // never shows offsets left over from an earlier one.
            for (freqIdx in 0 until 9) {
                //reset time offset parameter
                AppController_CSA.ActInit(
                    ActionType_F.E_ProtocolActionType.SET_PARM,
                    String.format("PCI_SCAN:CSV_LOG_REPLAY:TIME_OFFSET_SELECT[%d]", freqIdx),
                    0,
                    true
                )
                AppController_CSA.ActInit(
                    ActionType_F.E_ProtocolActionType.SET_PARM,
                    String.format("PCI_SCAN:CSV_LOG_REPLAY:TIME_OFFSET_MANUAL[%d]", freqIdx),
                    0,
                    true
                )
            }

            // Building the adapter reads the folder's CSV files. If that fails, a toast is shown
            // and the method returns early, which skips updateButtonState.
            try {
                binding.rvCsvLogFileMeasInfo.adapter =
                    LogMeasInfoAdapter(csvFileInfo.fullPath)
            } catch (e: Exception) {
                AppController_CSA.Act(
                    ActionType_F.E_ProtocolActionType.UI_ACTION, "TOAST:BASIC:SHOW",
                    "Log Parse Err", true
                )
                return
            }

            binding.tvLogFileMeasDate.text = csvFileInfo.dateStr
            binding.tvLogFileComment.text = csvFileInfo.comment

            // The listener is set again each time this screen is entered, so it captures the
            // folder that was just opened.
            binding.btnOK.setOnClickListener {
                // Backs up the current PCI scan settings before the replay changes them; if setup
                // fails, the catch below asks for their recovery.
                AppController_CSA.Act(
                    ActionType_F.E_ProtocolActionType.SET_PARM,
                    "AUTO:PRE_DATA_BACKUP",
                    Lists.newArrayList(TechType.PCI_SCAN_SETUP, MeasurementType.PCI_SCAN),
                    true
                )

                (binding.rvCsvLogFileMeasInfo.adapter as LogMeasInfoAdapter).timeOffsetSettingApply()

                // Setup runs on a plain thread, so parsing and the 500 ms pause do not block the
                // main thread. The dialog is dismissed right away, without waiting for this
                // thread.
                Thread(Runnable {
                    try {
                        val csvMeasResultDirPath = csvFileInfo.fullPath
                        val csvSetParamVOList = (binding.rvCsvLogFileMeasInfo.adapter as LogMeasInfoAdapter).csvSetParamVOList
                        // csvSetParamVOList comes from the adapter, so the replay gets the CSV
                        // files in the same sorted order as the rows on screen.
                        val csvReplay = CSVReplayRunnable(csvMeasResultDirPath, csvSetParamVOList)
                        csvReplay.parameterSetUp()

                        AppController_CSA.Act(
                            ActionType_F.E_ProtocolActionType.SET_PARM, "PCI_SCAN:CSV_LOG_REPLAY:START",
                            0, true
                        )
                        // The runnable is stored in the data store under the RUNNABLE key after
                        // START has been sent, and its thread is started only after a half-second
                        // pause.
                        AppController_CSA.ActInit(
                            ActionType_F.E_ProtocolActionType.SET_PARM,
                            "PCI_SCAN:CSV_LOG_REPLAY:RUNNABLE", csvReplay, true
                        )
                        Thread.sleep(500L)

                        val csvReplayThread = Thread(csvReplay)
                        // Thread.MAX_PRIORITY is 10, so the replay thread runs at priority 9.
                        csvReplayThread.priority = Thread.MAX_PRIORITY - 1
                        csvReplayThread.start()
                    } catch (e: Exception) {
                        e.printStackTrace()
                        AppController_CSA.Act(
                            ActionType_F.E_ProtocolActionType.SET_PARM, "AUTO:PRE_DATA_RECOVERY",
                            null, true
                        )
                        AppController_CSA.Act(
                            ActionType_F.E_ProtocolActionType.UI_ACTION, "DIALOG:PROGRESS:DESIGNATE_ID:CLOSE",
                            "NR_PCI_CSV_LOG_PARAMETER_SETUP", true
                        )
                        AppController_CSA.Act(
                            ActionType_F.E_ProtocolActionType.UI_ACTION, "TOAST:BASIC:SHOW",
                            "Log Parse Err", true
                        )
                    }
                }).start()

                fragmentDialog.dismiss()
            }
        }

        updateButtonState()
    }

    /**
     * Handles each checked folder in turn: fills in a missing userID, zips the folder, renames the
     * zip so its name carries a timestamp and its size, uploads it to the FTP measure path and
     * deletes the local zip.
     */
    private fun uploadFunction() {
        val msg =
            fragmentActivity.resources.getString(R.string.progress_comment_state_upload);
        showProgress(msg)
        coroutineScope.launch {
            var uploadRet = false
            val checkFileInfos: MutableList<FileInfo> =
                (binding.rvFileList.adapter as CustomAdapter).checkFileInfos
            for (idx in checkFileInfos.indices) {
                val resultFolder = File(checkFileInfos[idx].fullPath)
                try {
                    // Errors from checkUserID are printed and ignored, so one bad header does not
                    // stop the upload.
                    checkUserID(resultFolder)
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                val fileList: ArrayList<File> = ArrayList<File>()
                fileList.add(resultFolder)

                val zipFileName = "${checkFileInfos[idx].name}.zip"
                // The zip is written inside the folder it compresses, named after the folder with
                // .zip added.
                val zipRet = CompressUtil.toZip(fileList.toTypedArray(), "${checkFileInfos[idx].fullPath}/${zipFileName}")
                if (zipRet) {
                    val zipFile = File("${checkFileInfos[idx].fullPath}/${zipFileName}")
                    val sdf = SimpleDateFormat("yyyyMMddHHmmss")
                    val time = sdf.format(Date(System.currentTimeMillis()))

                    // The name format is folder_timestamp_Fsize.zip. A folder named A whose zip is
                    // 2048 bytes becomes A_, then a 14-digit yyyyMMddHHmmss time, then _F2048.zip.
                    // The size is read from the zip before the rename.
                    val renamingZipFileName =
                        "${checkFileInfos[idx].name}_${time}_F${zipFile.length()}.zip"
                    val renamingZipFile =
                        File("${checkFileInfos[idx].fullPath}/${renamingZipFileName}")
                    val renamingRet = zipFile.renameTo(renamingZipFile)
                    if (renamingRet) {
                        val zipFileFullPath =
                            checkFileInfos[idx].fullPath + "/" + renamingZipFileName

                        // uploadFile is called inside this coroutine on the Default dispatcher,
                        // and its Boolean result is kept.
                        val result = RetrofitClient.uploadFile(
                            2,
                            zipFileFullPath,
                            renamingZipFileName,
                            RetrofitClient.getFtpMeasurePath()
                        )

                        // The renamed zip is deleted whether or not the upload succeeded.
                        renamingZipFile.delete()

                        // The progress count advances only for folders whose zip was both created
                        // and renamed.
                        changeProgress(
                            fragmentActivity.resources.getString(R.string.progress_comment_state_upload) + "(${idx + 1}/${checkFileInfos.size})"
                        )

                        // uploadRet is overwritten for each uploaded folder, so the completion
                        // toast follows the result of the last upload.
                        uploadRet = result
                    }
                }
                delay(100)
            }

            if (uploadRet) {
                AppController_CSA.Act(
                    ActionType_F.E_ProtocolActionType.UI_ACTION, "TOAST:BASIC:SHOW",
                    "Upload Complete", true
                )
            }

            dismissProgress()
            // Rescans so the list shows the folders as they are after the upload; updateView posts
            // its UI changes to the main thread itself.
            updateView()
        }
    }

    /**
     * Deletes each checked folder recursively in the background and updates the progress text
     * after each one. When all are done it shows a completion toast and rescans.
     */
    private fun deleteFunction() {
        val msg =
            fragmentActivity.resources.getString(R.string.progress_comment_state_delete);
        showProgress(msg)
        coroutineScope.launch {
            val checkFileInfos: MutableList<FileInfo> =
                (binding.rvFileList.adapter as CustomAdapter).checkFileInfos
            for (idx in checkFileInfos.indices) {
                val resultFolder = File(checkFileInfos[idx].fullPath)
                // A folder that no longer exists is skipped but still counted in the progress.
                if (resultFolder.exists()) {
                    AndroidUtils.deleteRecursive(resultFolder)
                }

                changeProgress(
                    fragmentActivity.resources.getString(R.string.progress_comment_state_delete) + "(${idx + 1}/${checkFileInfos.size})"
                )
                delay(100)
            }

            // The completion toast is sent after the loop in every case.
            AppController_CSA.Act(
                ActionType_F.E_ProtocolActionType.UI_ACTION, "TOAST:BASIC:SHOW",
                "Delete Complete", true
            )

            dismissProgress()
            updateView()
        }
    }


    /**
     * Looks only at the first .sjson file in the folder. If that file's Header.userID is empty, it
     * writes RetrofitClient.userID into it and saves the file. It returns true once such a file is
     * found, whether or not it was changed, and false when the folder cannot be listed or holds no
     * .sjson file.
     */
    private fun checkUserID(file: File): Boolean {
        val fileList: Array<File>? = file.listFiles()
        if (fileList == null) {
            return false
        }

        for (targetFile in fileList) {
            if (!targetFile.name.endsWith(".sjson")) {
                continue
            }

            // Json 역직렬화
            val fileReader = FileReader(targetFile)
            val gson = Gson()
            val jsonObject = fileReader.use {
                gson.fromJson(
                    it,
                    JsonObject::class.java
                )
            }

            // A missing Header or userID throws here; uploadFunction catches the error and prints
            // it.
            val sHeader: JsonObject = jsonObject.getAsJsonObject("Header")
            val dataUserID: String = sHeader.get("userID").asString
            if (dataUserID.isEmpty()) {
                sHeader.addProperty("userID", RetrofitClient.userID)
                // The whole JSON object is written back, so the file's content is replaced by
                // Gson's output.
                val fileWriter = FileWriter(targetFile)
                gson.toJson(jsonObject, fileWriter)
                fileWriter.close()
            }
            return true
        }

        return false
    }

    /**
     * Sorts the rows, then redraws the three headers. The chosen header gets its label plus a cyan
     * arrow, ▼ for descending and ▲ for ascending; the other two keep their text with the last two
     * characters turned grey.
     */
    private fun setTableSortType(sortStandard: SortStandard) {
        (binding.rvFileList.adapter as CustomAdapter).rearrangeData(sortStandard)

        val appendStrDescend = " ▼"
        val appendStrAscend = " ▲"
        var targetTv: TextView? = null
        var targetAppendStr = ""
        var targetStr = ""
        when (sortStandard) {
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

            SortStandard.MeasCntDescendingOrder -> {
                targetTv = binding.tvTitleMeas
                targetStr = "Measure"
                targetAppendStr = appendStrDescend
            }

            SortStandard.MeasCntAscendingOrder -> {
                targetTv = binding.tvTitleMeas
                targetStr = "Measure"
                targetAppendStr = appendStrAscend
            }
        }

        val tvArray = arrayOf(
            binding.tvTitleName,
            binding.tvTitleMeas,
            binding.tvTitleDate
        )

        // Only the chosen header's tag is updated, to true for ascending and false for descending.
        // The other headers keep the tag from their last sort, and that tag decides the direction
        // of their next click.
        for (tv in tvArray) {
            if (tv == targetTv) {
                val text =
                    SpannableStringBuilder(targetStr + targetAppendStr)
                text.setSpan(
                    ForegroundColorSpan(Color.CYAN), targetStr.length,
                    targetStr.length + targetAppendStr.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                tv.text = text
                tv.tag = targetAppendStr == appendStrAscend
            } else {
                // Rebuilding the text from a plain string removes the earlier cyan span before the
                // grey one is applied.
                tv!!.text = tv.text.toString()
                val preStr =
                    tv.text.toString()
                val text =
                    SpannableStringBuilder(preStr)
                // The last two characters are the space and arrow added when this header was last
                // chosen, for example " ▲" in "Measure ▲".
                text.setSpan(
                    ForegroundColorSpan(Color.GRAY),
                    preStr.length - 2,
                    preStr.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                tv.text = text
            }
        }
    }


    /**
     * uploadFunction and deleteFunction call these helpers in a fixed order: show once, change
     * after each item, then close.
     */
    private fun showProgress(msg: String) {
        AppController_CSA.Act(
            ActionType_F.E_ProtocolActionType.UI_ACTION, "DIALOG:PROGRESS:SHOW",
            Lists.newArrayList<Any>(
                com.alvivo.lib.dialog.R.layout.dlg_fw_file_upload,
                msg
            ), true
        )
    }

    private fun changeProgress(msg: String) {
        AppController_CSA.Act(
            ActionType_F.E_ProtocolActionType.UI_ACTION, "DIALOG:PROGRESS:CHANGE",
            Lists.newArrayList<Any>(
                com.alvivo.lib.dialog.R.layout.dlg_fw_file_upload,
                msg
            ), true
        )
    }

    private fun dismissProgress() {
        AppController_CSA.Act(
            ActionType_F.E_ProtocolActionType.UI_ACTION, "DIALOG:PROGRESS:CLOSE",
            null, true
        )
    }

    override fun onClick(v: View) {}

    /**
     * Describes one row of the file list, one per result folder. isCheck is the only mutable
     * field; the row checkbox and select-all change it.
     */
    private data class FileInfo(
        var isCheck: Boolean,
        val fullPath: String,
        val name: String,
        val saveDate: Date,
        val measCntNR: Int,
        val measCntLTE: Int,
        val comment: String
    ) {
        /**
         * dateStr is formatted once, at construction, from saveDate in the yyyy-MM-dd HH:mm:ss
         * pattern.
         */
        private val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        val dateStr: String = dateFormat.format(saveDate)
    }

    /**
     * Holds the FileInfo list and sorts it in place. checkCount and checkFileInfos are recomputed
     * on every access by scanning all rows.
     */
    private inner class CustomAdapter(var fileInfos: MutableList<FileInfo>) :
        RecyclerView.Adapter<CustomAdapterHolder>() {
        private lateinit var bindingItem: DlgPciScanCsvLogListItemBinding

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CustomAdapterHolder {
            bindingItem = DlgPciScanCsvLogListItemBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
            return CustomAdapterHolder(bindingItem)
        }

        override fun getItemCount(): Int {
            return fileInfos.size
        }

        override fun onBindViewHolder(holder: CustomAdapterHolder, position: Int) {
            holder.updateHolder(fileInfos[position])
        }

        /**
         * Sets every row's flag, then redraws all rows so the checkboxes match.
         */
        fun setAllCheck(isAllCheck: Boolean) {
            for (fileInfo in fileInfos) {
                fileInfo.isCheck = isAllCheck
            }
            notifyDataSetChanged()
        }

        // 체크된 아이템에 대한 정보 제공
        val checkCount: Int
            get() {
                var checkCount = 0
                for (fileInfo in fileInfos) {
                    if (fileInfo.isCheck) checkCount++
                }
                return checkCount
            }

        // 체크된 아이템에 대한 정보 제공
        val checkFileInfos: MutableList<FileInfo>
            get() {
                val checkInfos: MutableList<FileInfo> = ArrayList()
                for (fileInfo in fileInfos) {
                    if (fileInfo.isCheck) checkInfos.add(fileInfo)
                }
                return checkInfos
            }

        /**
         * The measure sorts compare the NR plus LTE total, so NR(2) LTE(1) and NR(0) LTE(3)
         * compare as equal at 3 and keep their current order.
         */
        fun rearrangeData(sortStandard: SortStandard) {
            fileInfos.sortWith { o1, o2 ->
                when (sortStandard) {
                    SortStandard.FileNameDescendingOrder -> o2.name.compareTo(o1.name)
                    SortStandard.FileNameAscendingOrder -> o1.name.compareTo(o2.name)

                    SortStandard.DateDescendingOrder -> o2.saveDate.compareTo(o1.saveDate)
                    SortStandard.DateAscendingOrder -> o1.saveDate.compareTo(o2.saveDate)

                    SortStandard.MeasCntDescendingOrder -> {
                        (o2.measCntNR + o2.measCntLTE).compareTo(o1.measCntNR + o1.measCntLTE)
                    }

                    SortStandard.MeasCntAscendingOrder -> {
                        (o1.measCntNR + o1.measCntLTE).compareTo(o2.measCntNR + o2.measCntLTE)
                    }
                }
            }
            notifyDataSetChanged()
        }
    }

    private inner class CustomAdapterHolder(private val bindingItem: DlgPciScanCsvLogListItemBinding) :
        RecyclerView.ViewHolder(bindingItem.root) {
        /**
         * Listeners are set again on each bind, so a recycled holder always acts on the FileInfo
         * it is currently showing.
         */
        fun updateHolder(fileInfo: FileInfo) {
            bindingItem.cbLog.isChecked = fileInfo.isCheck
            bindingItem.cbLog.setOnClickListener {
                fileInfo.isCheck = (it as CheckBox).isChecked
                updateButtonState()
            }

            bindingItem.tvName.text = fileInfo.name
            bindingItem.tvMeasCnt.text =
                "NR(" + fileInfo.measCntNR + ") LTE(" + fileInfo.measCntLTE + ")"
            bindingItem.tvDate.text = fileInfo.dateStr

            bindingItem.root.setBackgroundResource(com.alvivo.lib.contents.R.drawable.common_dlg_list_selector)
            // A row tap asks for confirmation. OK switches to the offset screen for this folder,
            // and cancel runs an empty action.
            bindingItem.root.setOnClickListener {
                AppController_CSA.Act(
                    ActionType_F.E_ProtocolActionType.UI_ACTION, "TOAST:ALERT:SHOW",
                    Lists.newArrayList<Any?>(
                        AppController_CSA.GetContext().resources.getString(com.alvivo.lib.contents.R.string.dlg_alert_title_default),
                        AppController_CSA.GetContext().resources.getString(R.string.msg_pci_replay_apply),
                        arrayOf(
                            AppController_CSA.GetContext().resources.getString(R.string.ok),
                            AppController_CSA.GetContext().resources.getString(R.string.cancel)
                        ),
                        Lists.newArrayList<Action1<Any?>?>(
                            Action1<Any?> { updateScreen(ScreenMode.TimeOffsetSetup, fileInfo) },
                            Action1<Any?> { })
                    )
                    , true)

            }
        }
    }

    /**
     * Builds one CSVSetParameterVO for each .csv file in the folder, sorted by
     * CSVReplayRunnable.csvLogFileComparator, and shows them as the time offset rows.
     */
    private inner class LogMeasInfoAdapter(logDirPath: String) :
        RecyclerView.Adapter<LogMeasInfoAdapterHolder>() {
        private lateinit var bindingItem: DlgPciScanCsvLogInfoItemBinding
        val csvSetParamVOList: MutableList<CSVReplayRunnable.CSVSetParameterVO> =
            ArrayList<CSVReplayRunnable.CSVSetParameterVO>()

        init {
            val csvLogFileList = File(logDirPath).listFiles { file ->
                file.isFile && file.name.endsWith(".csv")
            }
            // If the folder cannot be listed, listFiles gives null and this line throws;
            // updateScreen catches that.
            csvLogFileList.sortWith(CSVReplayRunnable.Companion.csvLogFileComparator)
            for (csvLogFile in csvLogFileList) {
                csvSetParamVOList.add(CSVReplayRunnable.CSVSetParameterVO(csvLogFile))
            }
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): LogMeasInfoAdapterHolder {
            this.bindingItem = DlgPciScanCsvLogInfoItemBinding.inflate(
                LayoutInflater.from(
                    parent.context
                ), parent, false
            )
            return LogMeasInfoAdapterHolder(this.bindingItem)
        }

        override fun getItemCount(): Int {
            return csvSetParamVOList.size
        }

        override fun onBindViewHolder(holder: LogMeasInfoAdapterHolder, position: Int) {
            holder.updateHolder(csvSetParamVOList[position])
        }

        /**
         * Applies only the NR rows: each NR frequency index copies its manual offset, or 0 when
         * none is stored, into PCI_SCAN:TIME_OFFSET_DELAY at the same index.
         */
        fun timeOffsetSettingApply() {
            for (freqIdx in csvSetParamVOList.filter { it.isNR }.map { it.freqIdx }) {
                val timeOffsetManual: Int? = NumbersUtil.convertType<Int?>(
                    Int::class.java,
                    AppController_CSA.GetDataStore().GetData(
                        String.format(
                            "PCI_SCAN:CSV_LOG_REPLAY:TIME_OFFSET_MANUAL[%d]",
                            freqIdx
                        ), 0
                    )
                )

                AppController_CSA.ActInit(
                    ActionType_F.E_ProtocolActionType.SET_PARM, String.format(
                        "PCI_SCAN:TIME_OFFSET_DELAY[%d]",
                        freqIdx
                    ), timeOffsetManual, true
                )
            }
        }

        /**
         * Finds the first row with that frequency index and redraws it. If no row matches,
         * changedIdx stays 0 and the first row is redrawn.
         */
        fun timeOffsetManualDataUpdate(freqIdx: Int) {
            var changedIdx = 0
            for (idx in csvSetParamVOList.indices) {
                if (csvSetParamVOList[idx].freqIdx == freqIdx) {
                    changedIdx = idx
                    break
                }
            }
            notifyItemChanged(changedIdx)
        }
    }


    private inner class LogMeasInfoAdapterHolder(private val bindingItem: DlgPciScanCsvLogInfoItemBinding) :
        RecyclerView.ViewHolder(bindingItem.root) {
        /**
         * NR rows are numbered as freqIdx + 1 and LTE rows as freqIdx - 9 + 1, so NR index 0 shows
         * as "5GNR #1" and LTE index 9 as "LTE #1".
         */
        fun updateHolder(csvSetParamVO: CSVReplayRunnable.CSVSetParameterVO) {
            if (csvSetParamVO.isNR) {
                bindingItem.tvFreqIdx.text = ("5GNR #" + (csvSetParamVO.freqIdx + 1))
                bindingItem.tvFreqIdx.setTextColor(fragmentActivity!!.getColor(com.alvivo.lib.contents.R.color.pci_scan_nr_freq_color))
            } else {
                bindingItem.tvFreqIdx.text = ("LTE #" + (csvSetParamVO.freqIdx - 9 + 1))
                bindingItem.tvFreqIdx.setTextColor(fragmentActivity!!.getColor(com.alvivo.lib.contents.R.color.pci_scan_lte_freq_color))
            }
            bindingItem.tvFreqName.text = csvSetParamVO.freqName
            // NR rows show ssbFreq and LTE rows show centerFreq, divided by 1,000,000 and printed
            // with two decimals; 1842500000 shows as 1842.50.
            bindingItem.tvFreq.text = if (csvSetParamVO.isNR) String.format(
                "%.2f",
                csvSetParamVO.ssbFreq.toFloat() / 1000000
            ) else String.format("%.2f", csvSetParamVO.centerFreq.toFloat() / 1000000)

            if (csvSetParamVO.isNR) {
                // Tapping the value opens the keypad bound to this row's manual key; when that key
                // changes, reloadToTarget redraws the row with the new value.
                bindingItem.tvTimeOffsetDelayManual.setOnClickListener {
                    val manualDataName: String = String.format(
                        "PCI_SCAN:CSV_LOG_REPLAY:TIME_OFFSET_MANUAL[%d]",
                        csvSetParamVO.freqIdx
                    )
                    AppController_CSA.Act(
                        ActionType_F.E_ProtocolActionType.UI_ACTION, "DIALOG:CUSTOM_KEYPAD",
                        CustomKeypadInfo(
                            "Time Offset Delay",
                            manualDataName,
                            CustomKeypadInfo.ValueUnitType.INT
                        ), true
                    )
                }
                // Reads the manual offset, defaulting to 0, and shows it as text.
                val timeOffsetManual: Int? = NumbersUtil.convertType<Int?>(
                    Int::class.java,
                    AppController_CSA.GetDataStore().GetData(
                        String.format(
                            "PCI_SCAN:CSV_LOG_REPLAY:TIME_OFFSET_MANUAL[%d]",
                            csvSetParamVO.freqIdx
                        ), 0
                    )
                )
                bindingItem.tvTimeOffsetDelayManual.text = timeOffsetManual.toString()

                bindingItem.lyTimeOffset.setVisibility(View.VISIBLE)
            } else {
                // LTE rows hide the offset area but keep its space, because only NR rows get a
                // keypad listener and are applied in timeOffsetSettingApply.
                bindingItem.lyTimeOffset.setVisibility(View.INVISIBLE)
            }
        }
    }

    /**
     * Sort key and direction for the file list; each value maps to one header in setTableSortType
     * and one comparison in rearrangeData.
     */
    private enum class SortStandard {
        DateDescendingOrder,
        DateAscendingOrder,
        FileNameDescendingOrder,
        FileNameAscendingOrder,
        MeasCntDescendingOrder,
        MeasCntAscendingOrder
    }

    /**
     * The two screens of this dialog: the folder list, and the time offset setup for each
     * frequency of one chosen folder.
     */
    private enum class ScreenMode {
        LogFileList,
        TimeOffsetSetup
    }

}

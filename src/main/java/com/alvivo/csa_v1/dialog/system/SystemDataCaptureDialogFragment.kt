/*
 * Shows the measurement capture folders kept under the capture root and lets the user sort,
 * select, share, upload, delete or load them. updateView scans each subfolder for a .sjson file
 * and builds one FileInfo per folder. It gives the list to a new CustomAdapter on the UI thread,
 * and setTableSortType then reorders that adapter and redraws the column header markers. Check
 * state lives in each FileInfo's isChecked, which the row checkboxes, the select-all box, the
 * button logic and the upload and delete jobs all share. Upload and delete run on a background
 * coroutine, report through progress-dialog actions and rebuild the list with updateView when they
 * finish.
 */
package com.alvivo.csa_v1.dialog.system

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
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.alvivo.R
import com.alvivo.csa_v1.AndroidUtils
import com.alvivo.csa_v1.AppController_CSA.INSTANCE as AppController_CSA
import com.alvivo.csa_v1.CompressUtil
import com.alvivo.csa_v1.FTPUtil
import com.alvivo.csa_v1.data_processor.reducer.sys.global.Global_LoggingFunc.INSTANCE as Global_LoggingFunc
import com.alvivo.databinding.DlgGlobalLogFileListItemBinding
import com.alvivo.databinding.DlgSystemDataCaptureLocalBinding
import com.alvivo.features.FeatureCSA
import com.alvivo.lib.app.MeasurementType
import com.alvivo.lib.app.TechType
import com.alvivo.lib.dialog.AbsDialogFragment
import com.alvivo.lib.event_processor.action_based.ActionType_F
import com.alvivo.lib.event_processor.action_based.Action_F
import com.alvivo.lib.event_processor.action_based.Store_F
import com.alvivo.lib.event_processor.action_based.reducer.IDataStore
import com.alvivo.libcloud.retrofit.RetrofitClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONObject
import rx.functions.Action1
import java.io.File
import java.io.FileReader
import java.io.FileWriter
import java.text.SimpleDateFormat
import java.util.Date

/**
 * Dialog that lists capture folders; it also implements the store view interface, so the data
 * store can trigger a list rebuild while the dialog is registered.
 */
class SystemDataCaptureDialogFragment : AbsDialogFragment(), Store_F.IView_F {
    private lateinit var binding: DlgSystemDataCaptureLocalBinding

    /**
     * Upload and delete run on this Default-dispatcher scope, keeping disk and network work off
     * the main thread.
     */
    private val coroutineScope = CoroutineScope(Dispatchers.Default)
    private val coroutineScopeMain = CoroutineScope(Dispatchers.Main)

    /**
     * Stays null until setDataStore is called; until then, registering and unregistering do
     * nothing.
     */
    private var dataStore: IDataStore? = null
    override fun setDataStore(store_f: Store_F) {
        // The store passed in must also implement IDataStore, or this cast throws
        // ClassCastException.
        this.dataStore = store_f as IDataStore
    }

    override fun init_registerToDataStore() {
        // Registers for a single action type, so reloadToTarget only has to handle that one.
        dataStore?.registerView(this, "DATA_CAPTURE:UPDATE")
    }

    override fun reloadToTarget(action_f: Action_F, newDispData: Any?) {
        when (action_f.type) {
            "DATA_CAPTURE:UPDATE" -> {
                // Rebuilds the whole list from disk, which also clears every check mark.
                updateView()
            }
        }
    }

    override fun onResume() {
        super.onResume()

        // Registering here and unregistering in onStop limits store-driven updates to the time the
        // dialog is in the foreground.
        init_registerToDataStore()

        // Copies the current FTP address, user, password and port from RetrofitClient into FTPUtil
        // on every resume, so settings changed while the dialog was in the background take effect.
        FTPUtil.changeFTPSetting(RetrofitClient.getFtpIP(),RetrofitClient.getFtpUser(),RetrofitClient.getFtpPassword(),RetrofitClient.getFtpPort())
    }

    override fun onStop() {
        super.onStop()

        dataStore?.unRegisterView(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {

        binding = DataBindingUtil.inflate(inflater, R.layout.dlg_system_data_capture_local, container, false)

        // The title feature is requested before the view is returned, which is before the dialog's
        // content is set.
        fragmentDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val window = fragmentDialog.window
        window!!.setBackgroundDrawableResource(R.color.transparent)
        // Touching outside does not close the dialog; only the exit button or a confirmed load
        // dismisses it.
        fragmentDialog.setCanceledOnTouchOutside(false)

        // updateView runs last because it creates the adapter that updateButtonState and
        // setTableSortType cast. Since onCreateView runs on the main thread, runOnUiThread runs
        // that block at once, so the adapter exists before the view is returned.
        initUI()
        setListener()
        updateView()

        return binding.root
    }

    private fun initUI(){
        val pathStr = FeatureCSA.N_DATA_DATA_CAPTURE_PATH
        binding.internalStoragePathView.setInternalStoragePathView(pathStr)

        AndroidUtils.setCommonRecycleView(binding.rvFileList, fragmentActivity)
    }

    private fun setListener(){
        binding.btnExit.setOnClickListener {
            fragmentDialog.dismiss()
        }

        // The path view hands the clicked path to the file manager action.
        binding.internalStoragePathView.setPathClickListener {
            AppController_CSA.Act(
                ActionType_F.E_ProtocolActionType.UI_ACTION,
                "DIALOG:FILE_MANAGER:SHOW",
                it,
                true
            )
        }

        // Applies the select-all box's new state to every row, then re-evaluates the action
        // buttons.
        binding.cbAll.setOnClickListener {
            binding.rvFileList.adapter!!.run {
                (this as CustomAdapter).setAllCheck((it as CheckBox).isChecked)
            }
            updateButtonState()
        }

        binding.tvTitleMode.setOnClickListener {
            // setTableSortType stores true in the tag when this column is sorted ascending. So a
            // tag of true switches to descending, while false or no tag yet switches to ascending,
            // and repeated clicks toggle the direction.
            when (it.getTag()) {
                is Boolean -> {
                    val isAscend = it.getTag() as Boolean
                    if (isAscend) {
                        setTableSortType(SortStandard.TechNameDescendingOrder)
                        return@setOnClickListener
                    }
                }
            }
            setTableSortType(SortStandard.TechNameAscendingOrder)
        }

        // Same toggle as the Mode header, applied to the measurement column.
        binding.tvTitleMeas.setOnClickListener {
            when (it.getTag()) {
                is Boolean -> {
                    val isAscend = it.getTag() as Boolean
                    if (isAscend) {
                        setTableSortType(SortStandard.MeasNameDescendingOrder)
                        return@setOnClickListener
                    }
                }
            }
            setTableSortType(SortStandard.MeasNameAscendingOrder)
        }

        // Same toggle, applied to the name column.
        binding.tvTitleName.setOnClickListener {
            when (it.getTag()) {
                is Boolean -> {
                    val isAscend = it.getTag() as Boolean
                    if (isAscend) {
                        setTableSortType(SortStandard.FileNameDescendingOrder)
                        return@setOnClickListener
                    }
                }
            }
            setTableSortType(SortStandard.FileNameAscendingOrder)
        }

        // Same toggle, applied to the date column.
        binding.tvTitleDate.setOnClickListener {
            when (it.getTag()) {
                is Boolean -> {
                    val isAscend = it.getTag() as Boolean
                    if (isAscend) {
                        setTableSortType(SortStandard.DateDescendingOrder)
                        return@setOnClickListener
                    }
                }
            }
            setTableSortType(SortStandard.DateAscendingOrder)
        }

        binding.btnSharing.setOnClickListener {
            // Each checked entry's fullPath is its capture folder, so the share intent receives
            // folder paths, not the files inside them.
            var checkList = (binding.rvFileList.adapter as CustomAdapter).getCheckFileInfos()
            var fileList = Lists.newArrayList<String>()

            checkList.forEach {
                fileList.add(it.fullPath)
            }

            AndroidUtils.FileSharingIntent(AppController_CSA.GetContext(), fileList)
        }

        binding.btnUpload.setOnClickListener {
            // The alert payload is positional: title, message, button labels, then one callback
            // per button. OK runs uploadFunction and Cancel has no callback.
            AppController_CSA.Act(
                ActionType_F.E_ProtocolActionType.UI_ACTION,
                "TOAST:ALERT:SHOW",
                Lists.newArrayList(
                    AppController_CSA.GetContext().resources.getString(R.string.alter_title_sys_upload),
                    AppController_CSA.GetContext().resources.getString(R.string.alter_comment_sys_upload),
                    arrayOf(
                        AppController_CSA.GetContext().resources.getString(R.string.ok),
                        AppController_CSA.GetContext().resources.getString(R.string.cancel)
                    ),
                    Lists.newArrayList(
                        Action1<Any> { uploadFunction() },
                        null
                    )
                ),
                true
            )
        }

        binding.btnServer.setOnClickListener {
            // Only reachable when connected, because updateButtonState enables this button from
            // the connection state alone.
            AppController_CSA.Act(
                ActionType_F.E_ProtocolActionType.UI_ACTION,
                "DIALOG:DATA:CAPTURE:SERVER",
                null,
                true
            )
        }

        binding.btnDelete.setOnClickListener {
            // Same alert layout as upload; OK runs deleteFunction, which removes whole folders.
            AppController_CSA.Act(
                ActionType_F.E_ProtocolActionType.UI_ACTION,
                "TOAST:ALERT:SHOW",
                Lists.newArrayList(
                    AppController_CSA.GetContext().resources.getString(R.string.alter_title_sys_delete),
                    AppController_CSA.GetContext().resources.getString(R.string.alter_comment_sys_delete),
                    arrayOf(
                        AppController_CSA.GetContext().resources.getString(R.string.ok),
                        AppController_CSA.GetContext().resources.getString(R.string.cancel)
                    ),
                    Lists.newArrayList(
                        Action1<Any> { deleteFunction() },
                        null
                    )
                ),
                true
            )
        }
    }

    /**
     * Builds the list in two phases: it scans the disk on the calling thread, then replaces the
     * adapter on the UI thread. It is called from onCreateView, from store updates and from the
     * background upload and delete jobs.
     */
    private fun updateView(){
        val fileInfoList = java.util.ArrayList<FileInfo>()

        try {
            val pathStr = FeatureCSA.N_DATA_DATA_CAPTURE_PATH

            val commonDir = File(pathStr)

            if (!commonDir.exists()) {
                // mkdir creates only the last path level. If the parents are missing it fails,
                // listFiles returns null and the list comes out empty.
                commonDir.mkdir()
            }

            // Each child of the root is treated as one capture folder. Plain files at the root
            // return null from listFiles and are skipped.
            commonDir.listFiles()?.forEach { measDir ->
                if (measDir.listFiles() != null){
                    // Only the first .sjson whose Body.measure is an array decides the folder. The
                    // break exits after it even when the required keys are missing, in which case
                    // the folder is left out.
                    for(file in measDir.listFiles()){
                        if(file.name.endsWith(".sjson")){
                            val jsonStr = Global_LoggingFunc.strFileRead(file.absolutePath)
                            // Malformed JSON, a missing Body or measure, or an empty measure array
                            // throws. The outer catch then ends the whole scan, but folders
                            // collected before the failure are still shown.
                            val jsonObj = JSONObject(jsonStr)
                            val bodyObj : JSONObject = jsonObj.getJSONObject("Body")

                            if(bodyObj.get("measure") is JSONArray){
                                val measArr = bodyObj.getJSONArray("measure")
                                if(measArr.getJSONObject(0).has("ServiceName") && measArr.getJSONObject(0).has("Measurement_Type")){
                                    // Only the first measure element is read. Unlisted codes fall
                                    // back to NR5G_SETUP; for example, 1 gives LTE_SETUP and 7
                                    // gives NR5G_SETUP.
                                    val techType =  when(measArr.getJSONObject(0).getInt("ServiceName")){
                                        0 -> TechType.NR5G_SETUP
                                        1 -> TechType.LTE_SETUP
                                        2 -> TechType.WCDMA_SETUP
                                        3 -> TechType.SA_SETUP
                                        else -> TechType.NR5G_SETUP
                                    }

                                    // Code 8 gives SP_SWEPT_ANALYZER, and codes 4 to 7 or any
                                    // other unlisted value fall back to SP_CHENNEL_POWER.
                                    val measType = when(measArr.getJSONObject(0).getInt("Measurement_Type")){
                                        0 -> MeasurementType.SP_CHENNEL_POWER
                                        1 -> MeasurementType.SP_OBW
                                        2 -> MeasurementType.SP_ACLR
                                        3 -> MeasurementType.SP_SEM
                                        8 -> MeasurementType.SP_SWEPT_ANALYZER
                                        else -> MeasurementType.SP_CHENNEL_POWER
                                    }

                                    // The entry describes the folder, not the .sjson file: path,
                                    // name and timestamp come from the directory, so share, upload
                                    // and delete act on the whole folder.
                                    val fullPath = measDir.path
                                    val name = measDir.name
                                    // File.lastModified returns 0 when the time cannot be read,
                                    // which shows as the epoch date.
                                    val saveDate = measDir.lastModified().run {
                                        Date(this)
                                    }

                                    fileInfoList.add(FileInfo(techType, measType, fullPath, name, saveDate))
                                }

                                break
                            }
                        }
                    }
                }
            }

        }catch(e: java.lang.Exception){
            e.printStackTrace()
        }

        // The UI work is posted here because updateView is also called from the background
        // coroutine.
        fragmentActivity.runOnUiThread {
            // The new adapter holds fresh FileInfo objects with isChecked false, so the select-all
            // box is reset to match.
            binding.cbAll.isChecked = false
            binding.rvFileList.adapter = CustomAdapter(fileInfoList)

            // Shows the cloud server address only while connected; otherwise it shows a dash.
            if(RetrofitClient.isServerConnected()){
                binding.tvServerAddress.text = RetrofitClient.CLOUD_SERVER
            }else{
                binding.tvServerAddress.text = "-"
            }

            // sortWith is stable, so the last sort is the primary key and the earlier ones break
            // ties: Mode, then Meas, then Date, then Name, all ascending. Each call also writes
            // its header text with a two-character marker and sets its tag to true. That gives
            // every header the suffix that setTableSortType later grays, and Mode, called last,
            // keeps the cyan marker.
            setTableSortType(SortStandard.FileNameAscendingOrder)
            setTableSortType(SortStandard.DateAscendingOrder)
            setTableSortType(SortStandard.MeasNameAscendingOrder)
            setTableSortType(SortStandard.TechNameAscendingOrder)
            updateButtonState()
        }
    }

    /**
     * Called after any change in the check marks and after every list rebuild.
     */
    private fun updateButtonState(){
        binding.btnServer.isEnabled = RetrofitClient.isServerConnected()
        (binding.rvFileList.adapter as CustomAdapter).let { customAdapter ->
            if(customAdapter.getCheckCount() > 0){
                binding.btnSharing.isEnabled = true
                // Upload needs a selection and a server connection; sharing and delete need only a
                // selection.
                binding.btnUpload.isEnabled = RetrofitClient.isServerConnected()
                binding.btnDelete.isEnabled = true
            }else{
                binding.btnSharing.isEnabled = false
                binding.btnUpload.isEnabled = false
                binding.btnDelete.isEnabled = false
            }
        }
    }

    /**
     * For each checked folder, this fills in the user ID, zips the folder, renames the zip,
     * uploads it and deletes it. Progress is reported through dispatched actions, and the list is
     * rebuilt at the end.
     */
    private fun uploadFunction() {
        var progressMessage = fragmentActivity.resources.getString(R.string.progress_comment_state_upload)
        // The progress dialog is requested on the caller's thread, before the coroutine starts.
        showProgress(progressMessage)

        coroutineScope.launch {
            var uploadFlag = false
            var uploadFailed = false
            // The selection is read once at the start, so later changes to the check marks do not
            // affect this run.
            val checkList = (binding.rvFileList.adapter as CustomAdapter).getCheckFileInfos()
            checkList.forEachIndexed { index, fileInfo ->
                val originFile = File(fileInfo.fullPath)

                // Fills in an empty userID in the folder's first .sjson header before zipping, so
                // the uploaded copy carries the current user ID.
                checkUserID(originFile)

                val originFileList = arrayListOf<File>(originFile)
                val originZipFileName = "${fileInfo.name}.zip"

                // The zip is written inside the folder it packs, named after the folder; for
                // example, folder meas1 gives fullPath/meas1.zip. When toZip returns false, that
                // folder is skipped with no progress update and no failure flag.
                if(CompressUtil.toZip(arrayOf(originFile), "${fileInfo.fullPath}/$originZipFileName")){
                    val originZipFile = File("${fileInfo.fullPath}/$originZipFileName")

                    // The zip length is read before the rename. For folder meas1 with a 2048-byte
                    // zip, the name becomes meas1_ followed by 14 yyyyMMddHHmmss digits, then
                    // _F2048.zip, using the device's default time zone.
                    val uploadTimeStr = SimpleDateFormat("yyyyMMddHHmmss").format(Date(System.currentTimeMillis()))
                    val changeZipFileName = "${fileInfo.name}_${uploadTimeStr}_F${originZipFile.length()}.zip"
                    val changeZipFile = File("${fileInfo.fullPath}/$changeZipFileName")

                    // If the rename fails, the upload and the progress update are both skipped for
                    // that folder.
                    if(originZipFile.renameTo(changeZipFile)){
                        // uploadFlag holds the latest result and uploadFailed records any failed
                        // upload, so the completion toast needs every upload to succeed. The
                        // renamed zip is deleted whatever the upload result.
                        uploadFlag = RetrofitClient.uploadFile(2, "${fileInfo.fullPath}/$changeZipFileName", "$changeZipFileName", RetrofitClient.ftpMeasurePath)
                        if(!uploadFlag) uploadFailed = true
                        changeZipFile.delete()
                        // The counter uses the folder's position in checkList, so skipped folders
                        // leave gaps. With three selected and the second failing to zip, the
                        // progress shows (1/3) and then (3/3).
                        progressMessage = "${fragmentActivity.resources.getString(R.string.progress_comment_state_upload)}(${index + 1}/${checkList.size})"
                        changeProgress(progressMessage)
                    }
                }

                // Pauses 100 ms between folders.
                delay(100)
            }

            // With no folder reaching the upload step, uploadFlag stays false and no toast
            // appears.
            if(uploadFlag && !uploadFailed){
                AppController_CSA.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "TOAST:BASIC:SHOW", "Upload Complete",true)
            }

            // updateView rescans the disk on this background thread, and its UI part is posted to
            // the main thread.
            dismissProgress()
            updateView()
        }
    }

    /**
     * Recursively deletes each checked folder on the background scope, updating the progress count
     * after each one, then rebuilds the list.
     */
    private fun deleteFunction() {
        var progressMessage = fragmentActivity.resources.getString(R.string.progress_comment_state_delete)
        showProgress(progressMessage)

        coroutineScope.launch {
            val checkList = (binding.rvFileList.adapter as CustomAdapter).getCheckFileInfos()
            checkList.forEachIndexed{ index, fileInfo ->
                val folderStr = fileInfo.fullPath
                val folder = File(folderStr)

                // Folders that no longer exist are skipped but still counted in the progress.
                if(folder.exists())
                    AndroidUtils.deleteRecursive(folder)

                progressMessage = "${fragmentActivity.resources.getString(R.string.progress_comment_state_delete)}(${index+1}/${checkList.size})"

                changeProgress(progressMessage)

                delay(100)
            }

            // The completion toast is sent whatever deleteRecursive did with each folder.
            AppController_CSA.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "TOAST:BASIC:SHOW", "Delete Complete",true)

            dismissProgress()
            updateView()
        }
    }

    /**
     * Makes sure the first .sjson in the folder has a userID in its Header. It returns true if a
     * .sjson was found and false otherwise, including when the path is not a directory.
     */
    private fun checkUserID(targetFolder: File): Boolean{
        targetFolder.listFiles()?.let { listFiles ->
            listFiles.forEach {
                if(it.getName().endsWith(".sjson")) {
                    val fileReader = FileReader(it)
                    // Expects a Header object containing a userID string; the file is parsed with
                    // Gson into a tree that is edited in place.
                    val gsonObject = Gson().fromJson(fileReader, JsonObject::class.java)
                    fileReader.close()

                    val headerObject = gsonObject.getAsJsonObject("Header")

                    val userID = headerObject.get("userID").asString

                    // Only an empty ID is replaced; an existing ID is kept.
                    if(userID.isEmpty()){
                        headerObject.addProperty("userID", RetrofitClient.getUserID())

                        val fileWriter = FileWriter(it)
                        // The whole tree is written back with Gson's default compact output, so
                        // the file's original formatting is not kept.
                        Gson().toJson(gsonObject, fileWriter)

                        fileWriter.close()
                    }

                    // forEach is inline, so this returns from checkUserID after the first .sjson,
                    // and any later .sjson files are not touched.
                    return true
                }
            }
        }

        return false
    }

    /*---------------------------------------------------------------------------------------------
     * 테이블 클릭 이벤트 처리
     *-------------------------------------------------------------------------------------------*/
    private fun setTableSortType(standard: SortStandard) {
        (binding.rvFileList.adapter as CustomAdapter).rearrangeData(standard)

        // Reorders the adapter, then redraws all four headers: the chosen one gets a cyan
        // direction marker, and the others have their trailing marker grayed. Each marker is two
        // characters, a space and a symbol, which is why the other headers gray exactly their last
        // two characters.
        val addStringDescend = " \u25BC"
        val addStringAscend = " \u25B2"

        var targetView: TextView? = null
        var targetString = ""
        var addString = ""

        // Each standard selects a header view, its label and a marker. The Mode and Meas labels
        // are fixed strings; the Date and Name labels come from resources.
        when(standard){
            SortStandard.DateDescendingOrder -> {
                targetView = binding.tvTitleDate
                targetString = fragmentActivity.resources.getString(com.alvivo.lib.contents.R.string.date_time)
                addString = addStringDescend
            }
            SortStandard.DateAscendingOrder ->{
                targetView = binding.tvTitleDate
                targetString = fragmentActivity.resources.getString(com.alvivo.lib.contents.R.string.date_time)
                addString = addStringAscend
            }
            SortStandard.FileNameDescendingOrder ->{
                targetView = binding.tvTitleName
                targetString = fragmentActivity.resources.getString(R.string.name)
                addString = addStringDescend
            }
            SortStandard.FileNameAscendingOrder ->{
                targetView = binding.tvTitleName
                targetString = fragmentActivity.resources.getString(R.string.name)
                addString = addStringAscend
            }
            SortStandard.TechNameDescendingOrder ->{
                targetView = binding.tvTitleMode
                targetString = "Mode"
                addString = addStringDescend
            }
            SortStandard.TechNameAscendingOrder ->{
                targetView = binding.tvTitleMode
                targetString = "Mode"
                addString = addStringAscend
            }
            SortStandard.MeasNameDescendingOrder ->{
                targetView = binding.tvTitleMeas
                targetString = "Meas"
                addString = addStringDescend
            }
            SortStandard.MeasNameAscendingOrder ->{
                targetView = binding.tvTitleMeas
                targetString = "Meas"
                addString = addStringAscend
            }
        }

        listOf(binding.tvTitleMode, binding.tvTitleMeas, binding.tvTitleName, binding.tvTitleDate).forEach {
            if(it == targetView){
                // The chosen header is rebuilt from its label and marker, with only the marker
                // colored cyan.
                val spannableString = SpannableStringBuilder(targetString + addString)
                spannableString.setSpan(ForegroundColorSpan(Color.CYAN), targetString.length, targetString.length + addString.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                it.text = spannableString
                // The header click listeners read this tag to decide the next direction.
                it.tag = addString == addStringAscend
            }else{
                // The other headers keep their current text and only its last two characters are
                // grayed. This relies on each header already ending in a marker, which the initial
                // sorts in updateView guarantee.
                val beforeString = it.text.toString()
                val spannableString = SpannableStringBuilder(beforeString)
                spannableString.setSpan(ForegroundColorSpan(Color.GRAY), beforeString.length - 2, beforeString.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                it.text = spannableString
            }
        }
    }

    /**
     * Holds its own copy of the list, so sorting never reorders the caller's list. The FileInfo
     * objects themselves are shared, which is how check marks set in rows reach getCheckFileInfos.
     */
    private inner class CustomAdapter(dataList: List<FileInfo>): RecyclerView.Adapter<CustomAdapterHolder>(){
        private val fileInfos: MutableList<FileInfo> = Lists.newArrayList()

        init{
            fileInfos.addAll(dataList)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CustomAdapterHolder {
            val binding: DlgGlobalLogFileListItemBinding = DlgGlobalLogFileListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return CustomAdapterHolder(binding)
        }

        override fun onBindViewHolder(holder: CustomAdapterHolder, position: Int) {
            // Binding rewires the row's listeners each time, because holders are reused for
            // different entries.
            holder.updateHolder(fileInfos[position])
        }

        override fun getItemCount(): Int {
            return fileInfos.size
        }

        /**
         * Changes every entry, so the whole list is rebound.
         */
        fun setAllCheck(isAllCheck: Boolean){
            fileInfos.forEach {
                it.isChecked = isAllCheck
            }

            notifyDataSetChanged()
        }

        fun getCheckCount() : Int{
            var checkCount = 0
            fileInfos.forEach {
                if(it.isChecked){
                    checkCount++
                }
            }

            return checkCount
        }

        /**
         * Returns a new list of the same checked FileInfo objects, in the current display order.
         */
        fun getCheckFileInfos() : List<FileInfo>{
            val checkList = Lists.newArrayList<FileInfo>()
            fileInfos.forEach {
                if(it.isChecked){
                    checkList.add(it)
                }
            }

            return checkList
        }

        /**
         * Sorts in place with a comparator chosen by the standard. Dates compare chronologically,
         * and names, tech titles and measurement strings compare as case-sensitive strings. The
         * descending variants swap the operands.
         */
        fun rearrangeData(sortStandard: SortStandard){
            fileInfos.sortWith(Comparator { o1: FileInfo, o2: FileInfo ->
                val result = when(sortStandard){
                    SortStandard.DateDescendingOrder -> o2.saveDate.compareTo(o1.saveDate)
                    SortStandard.DateAscendingOrder -> o1.saveDate.compareTo(o2.saveDate)
                    SortStandard.FileNameDescendingOrder -> o2.name.compareTo(o1.name)
                    SortStandard.FileNameAscendingOrder -> o1.name.compareTo(o2.name)
                    SortStandard.TechNameDescendingOrder -> o2.techType.toTitle().compareTo(o1.techType.toTitle())
                    SortStandard.TechNameAscendingOrder -> o1.techType.toTitle().compareTo(o2.techType.toTitle())
                    SortStandard.MeasNameDescendingOrder -> MeasurementType.GetMeasString(o2.measType).compareTo(MeasurementType.GetMeasString(o1.measType))
                    SortStandard.MeasNameAscendingOrder -> MeasurementType.GetMeasString(o1.measType).compareTo(MeasurementType.GetMeasString(o2.measType))
                }
                result
            })

            // Any row may have moved, so the whole list is rebound.
            notifyDataSetChanged()
        }
    }

    private inner class CustomAdapterHolder (private val bindingItem: DlgGlobalLogFileListItemBinding): RecyclerView.ViewHolder(bindingItem.root){
        fun updateHolder(fileInfo: FileInfo){
            // setOnClickListener fires only on user clicks, so setting the checked state here does
            // not write back into the FileInfo.
            bindingItem.cbFile.isChecked = fileInfo.isChecked
            bindingItem.cbFile.setOnClickListener {
                // Each click writes into the bound FileInfo and refreshes the buttons.
                fileInfo.isChecked = (it as CheckBox).isChecked
                updateButtonState()
            }

            bindingItem.root.setBackgroundResource(com.alvivo.lib.contents.R.drawable.common_dlg_list_selector)
            bindingItem.root.setOnClickListener{
                // Loading is refused when the current tech is AUTO_SETUP or PCI_SCAN_SETUP, and in
                // every case when SUPPORT_MEAS_MANUAL_TEST is off.
                when(AppController_CSA.currentTech as TechType){
                    TechType.AUTO_SETUP, TechType.PCI_SCAN_SETUP -> {
                        AppController_CSA.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "TOAST:BASIC:SHOW", "Not Supported", true)
                    }
                    else -> {
                        if(FeatureCSA.SUPPORT_MEAS_MANUAL_TEST) {
                            val fileName = fileInfo.name
                            var strName: String? = null
                            val strings =
                                fileName.split("_").dropLastWhile { it.isEmpty() }.toTypedArray()

                            // Worked examples: a_b_c_d_e_N has six parts and ends in _N, so the
                            // base name is a_b_c_d_e. A name like a_b_c, or a six-part name
                            // without _N, is used unchanged.
                            if (strings.size < 6) {
                                strName = fileName
                            } else if (fileName.endsWith("_N")) {
                                strName = fileName.substring(0, fileName.length - 2)
                            } else {
                                strName = fileName
                            }

                            // The paths are built as root, folder name, then base name plus
                            // extension. They use the capture root, not fileInfo.fullPath.
                            val jsonFullPath = String.format(
                                "%s/%s/%s.json",
                                FeatureCSA.N_DATA_DATA_CAPTURE_PATH,
                                fileName,
                                strName
                            )

                            val binFullPath = String.format(
                                "%s/%s/%s.bin",
                                FeatureCSA.N_DATA_DATA_CAPTURE_PATH,
                                fileName,
                                strName
                            )

                            val jsonStr: String = Global_LoggingFunc.strFileRead(jsonFullPath)
                            // An empty read is treated as a missing log file.
                            if (jsonStr.isNotEmpty() && jsonStr != "") {

                                // Asks for confirmation before loading. The first callback
                                // performs the load and the second does nothing.
                                AppController_CSA.Act(
                                    ActionType_F.E_ProtocolActionType.UI_ACTION,
                                    "TOAST:ALERT:SHOW",
                                    Lists.newArrayList(
                                        AppController_CSA.GetContext().resources.getString(com.alvivo.lib.contents.R.string.dlg_alert_title_default),
                                        AppController_CSA.GetContext().resources.getString(R.string.msg_data_capture_apply),
                                        arrayOf(
                                            AppController_CSA.GetContext().resources.getString(R.string.ok),
                                            AppController_CSA.GetContext().resources.getString(R.string.cancel)
                                        ),
                                        Lists.newArrayList<Action1<IDataStore>>(
                                            Action1<IDataStore> { iDataStore: IDataStore? ->
                                                val jsonObTemp =
                                                    JsonParser().parse(jsonStr).asJsonObject
                                                val tempBodyOb =
                                                    jsonObTemp.getAsJsonObject("Body")
                                                val measJsonOb =
                                                    tempBodyOb.getAsJsonArray("measure")
                                                        .get(0).asJsonObject

                                                // The binary file is read at confirmation time, from
                                                // the path built above.
                                                val rawData =
                                                    Global_LoggingFunc.binaryFileRead(binFullPath)

                                                // The SET_PARM payload is positional: tech type,
                                                // measurement type, the measurement JSON, then the
                                                // raw bytes.
                                                AppController_CSA.Act(
                                                    ActionType_F.E_ProtocolActionType.SET_PARM,
                                                    "SYS:GLOBAL_MEAS_LOAD",
                                                    Lists.newArrayList(
                                                        fileInfo.techType,
                                                        fileInfo.measType,
                                                        measJsonOb,
                                                        rawData
                                                    ),
                                                    true
                                                )
                                                // The dialog closes once the load has been
                                                // dispatched.
                                                fragmentDialog.dismiss()
                                            },
                                            Action1<IDataStore> { iDataStore: IDataStore? -> }),
                                    ),
                                    true
                                )

                            } else {
                                AppController_CSA.Act(
                                    ActionType_F.E_ProtocolActionType.UI_ACTION,
                                    "TOAST:BASIC:SHOW",
                                    "Log file not found.",
                                    true
                                )
                            }
                        }else {
                            AppController_CSA.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "TOAST:BASIC:SHOW", "Not Supported", true)
                        }
                    }
                }
            }

            bindingItem.tvTech.text = fileInfo.techType.toTitle()
            bindingItem.tvMeas.text = MeasurementType.GetMeasString(fileInfo.measType)
            bindingItem.tvName.text = fileInfo.name
            // Shows the folder's modification time in the device's default time zone.
            bindingItem.tvDate.text = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(fileInfo.saveDate)
        }
    }

    /**
     * One row per capture folder. As a data class, its equals, hashCode and toString use only the
     * constructor properties, so isChecked does not affect equality.
     */
    data class FileInfo(
        val techType: TechType,
        val measType: MeasurementType,
        val fullPath: String,
        val name: String,
        val saveDate: Date
    ){
        /**
         * Mutable selection flag shared by the adapter, the row checkbox and the upload and delete
         * jobs; it starts unchecked on every rebuild.
         */
        var isChecked = false
    }

    /**
     * Two directions for each of the four columns; setTableSortType maps each value to its header
     * view, and rearrangeData maps it to its comparator.
     */
    private enum class SortStandard{
        DateDescendingOrder,
        DateAscendingOrder,
        FileNameDescendingOrder,
        FileNameAscendingOrder,
        TechNameDescendingOrder,
        TechNameAscendingOrder,
        MeasNameDescendingOrder,
        MeasNameAscendingOrder,
    }

    /*---------------------------------------------------------------------------------------------
     * Progress
     *-------------------------------------------------------------------------------------------*/
    private fun showProgress(txt: String) {
        // Opens the shared progress dialog with the given message; the layout id is passed along
        // with the text.
        AppController_CSA.Act(
            ActionType_F.E_ProtocolActionType.UI_ACTION,
            "DIALOG:PROGRESS:SHOW",
            Lists.newArrayList(
                com.alvivo.lib.dialog.R.layout.dlg_fw_file_upload,
                txt
            ),
            true
        )
    }

    private fun changeProgress(txt: String) {
        // Replaces the message of the open progress dialog, using the same layout id as
        // showProgress.
        AppController_CSA.Act(
            ActionType_F.E_ProtocolActionType.UI_ACTION,
            "DIALOG:PROGRESS:CHANGE",
            Lists.newArrayList(
                com.alvivo.lib.dialog.R.layout.dlg_fw_file_upload,
                txt
            ),
            true
        )
    }

    private fun dismissProgress() {
        // Closes the progress dialog.
        AppController_CSA.Act(
            ActionType_F.E_ProtocolActionType.UI_ACTION,
            "DIALOG:PROGRESS:CLOSE",
            null,
            true
        )
    }

    override fun reload() {}

    override fun onClick(view: View) {

    }
}

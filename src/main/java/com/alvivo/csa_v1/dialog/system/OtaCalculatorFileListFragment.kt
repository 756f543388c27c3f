/*
 * Shows a dialog that lists the saved OTA calculator parameter JSON files for one calculator type
 * and lets the user save the current parameters, load a file by tapping its row, share checked
 * files or delete them. onCreateView reads the parameter object from the shared data store and
 * picks the folder and the last-saved file name from its calc type; initUI, setListener and
 * updateView must then run in that order. updateView rebuilds the file list and replaces the
 * adapter, which holds the per-row check state that drives the share and delete buttons. Header
 * taps re-sort the adapter and redraw the arrow markers on both column titles.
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
import com.alvivo.R
import com.alvivo.csa_v1.AndroidUtils
import com.alvivo.csa_v1.AppController_CSA.INSTANCE as AppController_CSA
import com.alvivo.csa_v1.util.FileManager
import com.alvivo.databinding.DlgConformanceTestResultFileListItemBinding
import com.alvivo.databinding.DlgOtaCalculatorFileListBinding
import com.alvivo.features.FeatureCSA
import com.alvivo.lib.dialog.AbsDialogFragment
import com.alvivo.lib.event_processor.action_based.ActionType_F
import com.alvivo.lib.event_processor.action_based.ActionType_F.E_ProtocolActionType
import com.alvivo.lib.event_processor.action_based.reducer.IDataStore
import java.io.File
import java.io.Serializable
import java.text.SimpleDateFormat
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import rx.functions.Action1

/**
 * OTA 계산기 파라미터 파일 목록 다이얼로그 (저장, 불러오기, 공유, 삭제)
 */
class OtaCalculatorFileListFragment : AbsDialogFragment() {
    private lateinit var binding: DlgOtaCalculatorFileListBinding
    private lateinit var dataStore: IDataStore
    /**
     * Folder and last-saved file name keep their initial values until onCreateView matches the
     * calc type; every later list, save and highlight step reads them.
     */
    private var dirPath = ""
    /**
     * The parameter object passed in through the data store; the save button writes it out as
     * JSON.
     */
    private lateinit var paramVO:OtaCalcParameterVO
    private var lastDataFileName = ""
    /**
     * Background scope used only for deletion, so file removal and the pauses between files run
     * off the main thread.
     */
    private var coroutineScope = CoroutineScope(Dispatchers.Default)
    private var coroutineScopeMain = CoroutineScope(Dispatchers.Main)

    override fun onResume() {
        super.onResume()
        // Clears the file name field each time the dialog resumes, so an earlier name is not
        // offered for the next save.
        binding.etName.setText("")
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        getFragmentDialog().requestWindowFeature(Window.FEATURE_NO_TITLE)// 다이얼로그 제목은 없앤다.
        getFragmentDialog().window?.setBackgroundDrawableResource( R.color.transparent)// 다이얼로그의 배경을 투명하게 처리한다.
        getFragmentDialog().setCanceledOnTouchOutside(false)// 배경을 터치해도 다이얼로그가 닫히지 않도록 한다.
        binding = DataBindingUtil.inflate(inflater, R.layout.dlg_ota_calculator_file_list, container, false)
        dataStore = AppController_CSA.GetDataStore()
        // Casts without checking, so the data store must already hold an OtaCalcParameterVO under
        // this key before the dialog is created.
        paramVO = dataStore.GetData( "DIALOG:OTA:CALCULATOR_FILE_LIST:PARAMETER" ) as OtaCalcParameterVO
        // Only these three calc types set a folder; any other idx leaves dirPath and
        // lastDataFileName unchanged.
        when(paramVO.calcType){
            OtaCalculatorRenewalDialogFragment.OTACalcType.FR1_3_5G.idx ->{
                dirPath = FeatureCSA.N_PARAMETER_OTACalc_FR1_3_5G_PATH
                lastDataFileName = "FR1(3.5G)_Last saved data.json"
            }
            OtaCalculatorRenewalDialogFragment.OTACalcType.FR1_Private.idx ->{
                dirPath = FeatureCSA.N_PARAMETER_OTACalc_FR1_Private_PATH
                lastDataFileName = "FR1(Private)_Last saved data.json"
            }
            OtaCalculatorRenewalDialogFragment.OTACalcType.FR2_28G.idx ->{
                dirPath = FeatureCSA.N_PARAMETER_OTACalc_FR2_28G_PATH
                lastDataFileName = "FR2(28G)_Last saved data.json"
            }
        }


        // initUI installs the layout manager before updateView sets the adapter, and setListener
        // runs before updateView, which needs dirPath.
        initUI()
        setListener()
        updateView()
        return binding.root
    }

    override fun onClick(v : View){

    }

    private fun initUI(){
        binding.internalStoragePathView.setInternalStoragePathView(dirPath)
        AndroidUtils.setCommonRecycleView(binding.rvFileList, fragmentActivity)
    }

    private fun setListener() {
        binding.btnExit.setOnClickListener{
            fragmentDialog.dismiss()
        }

        // Tapping the storage path view asks the app controller to open the file manager at that
        // path.
        binding.internalStoragePathView.setPathClickListener { fullPath ->
            AppController_CSA.Act(
                ActionType_F.E_ProtocolActionType.UI_ACTION, "DIALOG:FILE_MANAGER:SHOW",
                fullPath, true
            )
        }

        // Builds the target path from the typed name, so "test" becomes dirPath + "/test.json"; an
        // empty name only shows a toast.
        binding.btnSave.setOnClickListener{
            AndroidUtils.hideKeyboard_FocusOnEditTv(fragmentActivity, binding.etName)
            val filName = binding.etName.text.toString()
            if(filName.isEmpty()){
                AppController_CSA.Act(E_ProtocolActionType.UI_ACTION, "TOAST:BASIC:SHOW",
                    AppController_CSA.GetContext()
                            .getResources()
                            .getString(com.alvivo.lib.contents.R.string.toast_msg_input_file_name),
                    true)
                return@setOnClickListener
            }
            val fullPath = dirPath + "/" + filName + ".json"
            // Clears the last-saved flag before writing, so a file saved by name is not marked as
            // the last-saved data.
            paramVO.isLastSaveData = false
            FileManager.createJsonFile(fullPath, paramVO)
            AppController_CSA.Act(E_ProtocolActionType.UI_ACTION, "TOAST:BASIC:SHOW",
                AppController_CSA.GetContext()
                    .getResources()
                    .getString(com.alvivo.lib.contents.R.string.save_success),
                true)

            // Re-lists the folder so the new file appears, which also resets all checks and the
            // sort.
            updateView()
        }

        // Applies the header checkbox to every row; the adapter redraws the rows and updates the
        // buttons.
        binding.cbAll.setOnClickListener{
            (binding.rvFileList.adapter as CustomAdapter).setAllCheck((it as CheckBox).isChecked)
            updateButtonState()
        }

        binding.tvTitleName.setOnClickListener{
            // The tag is true after an ascending sort on this column, so each tap toggles between
            // ascending and descending.
            if(it.tag == true){
                setTableSortType(SortStandard.FileNameDescendingOrder)
            }else{
                setTableSortType(SortStandard.FileNameAscendingOrder)
            }
        }

        binding.tvTitleDate.setOnClickListener{
            if(it.tag == true){
                setTableSortType(SortStandard.DateDescendingOrder)
            }else{
                setTableSortType(SortStandard.DateAscendingOrder)
            }
        }

        binding.btnSharing.setOnClickListener{

            // Shares only the checked rows, passing their absolute paths to the sharing intent.
            val selPaths = (binding.rvFileList.adapter as CustomAdapter).getCheckFileInfos().map { it.fullPath }
            AndroidUtils.FileSharingIntent(AppController_CSA.GetContext(), selPaths)
        }

        binding.btnDelete.setOnClickListener{
            val title =  AppController_CSA.GetContext().getResources().getString(R.string.alter_title_sys_delete)
            val body = AppController_CSA.GetContext().getResources().getString(R.string.alter_comment_sys_delete)
            val radioTitles = arrayOf(AppController_CSA.GetContext().getResources().getString(R.string.ok),
                AppController_CSA.GetContext().getResources().getString(R.string.cancel))
            // The alert request carries title, body, the two button labels and a list of
            // callbacks; the first runs deleteFunction, and null is given for the second.
            val requestList = Lists.newArrayList<Serializable>(title, body, radioTitles,
                Lists.newArrayList(Action1<IDataStore>{
                    deleteFunction()
                },null));
            AppController_CSA.Act(E_ProtocolActionType.UI_ACTION, "TOAST:ALERT:SHOW",
                requestList, true);
        }
    }

    /**
     * Collects every .json file in the folder and marks it as last-saved data (name equals
     * lastDataFileName) or as one of the three fixed default files, whatever the calc type. It may
     * run on a background thread after a delete, so adapter and view updates are posted to the UI
     * thread.
     */
    private fun updateView(){
        val fileInfos = ArrayList<FileInfo>()
        File(dirPath).listFiles().forEach {
            if(it.name.endsWith(".json")){
                val isDefaultFile = it.name == "FR1(3.5G)_default.json" || it.name == "FR1(Private)_default.json" || it.name == "FR2(28G)_default.json"
                val isLastDataFile = it.name == lastDataFileName
                fileInfos.add(FileInfo(isLastDataFile,isDefaultFile,it.absolutePath, it.name, Date(it.lastModified())))
            }
        }

        getFragmentActivity().runOnUiThread{
            binding.cbAll.isChecked = false
            binding.rvFileList.adapter = CustomAdapter(fileInfos)
            // Sorting by name first gives the name header its arrow suffix, which the date sort
            // then grays; the list ends sorted by date ascending with the date header active.
            setTableSortType(SortStandard.FileNameAscendingOrder)
            setTableSortType(SortStandard.DateAscendingOrder)
            updateButtonState()
        }
    }

    /**
     * Sharing and deleting are enabled only while at least one row is checked.
     */
    private fun updateButtonState(){
        if ((binding.rvFileList.adapter as CustomAdapter).getCheckCount() > 0){
            binding.btnSharing.isEnabled = true
            binding.btnDelete.isEnabled = true
        }else{
            binding.btnSharing.isEnabled = false
            binding.btnDelete.isEnabled = false
        }
    }

    /**
     * Shows a progress dialog, then deletes the checked files one by one on the background scope.
     * After each file it updates the progress text as "(n/total)" and waits 100 ms. It finishes
     * with a toast, closes the progress dialog and rebuilds the list.
     */
    private fun deleteFunction() {
        val progressTitle = getFragmentActivity().getResources().getString(R.string.progress_comment_state_delete);
        showProgress(progressTitle);
        coroutineScope.launch {
            val checkFileInfos = (binding.rvFileList.adapter as CustomAdapter).getCheckFileInfos()
            checkFileInfos.forEachIndexed { idx, info ->
                AndroidUtils.deleteDirPath(info.fullPath)
                changeProgress(getFragmentActivity().getResources().getString(R.string.progress_comment_state_delete)+"("+(idx+1)+"/"+checkFileInfos.size+")");
                delay(100)
            }
            AppController_CSA.Act(E_ProtocolActionType.UI_ACTION, "TOAST:BASIC:SHOW", "Delete Complete", true);
            dismissProgress();
            updateView();
        }
    }

    /**
     * Re-sorts the adapter, then writes the active column title as its text plus a space and an
     * arrow, with the arrow part in cyan, and stores in the tag whether the order is ascending.
     */
    private fun setTableSortType(sortStandard: SortStandard){
        (binding.rvFileList.adapter as CustomAdapter).rearrangeData(sortStandard)
        val appendStrDescend = " \u25BC"//▼
        val appendStrAscend = " \u25B2"//▲
        var targetTv : TextView? = null
        var targetStr = ""
        var targetAppendStr = ""
        when(sortStandard){
            SortStandard.DateDescendingOrder -> {
                targetTv = binding.tvTitleDate
                targetStr = fragmentActivity.resources.getString(com.alvivo.lib.contents.R.string.date_time)
                targetAppendStr = appendStrDescend
            }
            SortStandard.DateAscendingOrder ->{
                targetTv = binding.tvTitleDate
                targetStr = fragmentActivity.resources.getString(com.alvivo.lib.contents.R.string.date_time)
                targetAppendStr = appendStrAscend
            }
            SortStandard.FileNameDescendingOrder ->{
                targetTv = binding.tvTitleName
                targetStr = fragmentActivity.resources.getString(R.string.name)
                targetAppendStr = appendStrDescend
            }
            SortStandard.FileNameAscendingOrder ->{
                targetTv = binding.tvTitleName
                targetStr = fragmentActivity.resources.getString(R.string.name)
                targetAppendStr = appendStrAscend
            }
        }

        val tvArray = arrayOf(binding.tvTitleName,binding.tvTitleDate)
        for (tv  in tvArray){
            if(tv == targetTv){
                // For a title of 4 characters with " ▲", the cyan span covers offsets 4 to 6, that
                // is the space and the arrow.
                var stringBuilder = SpannableStringBuilder(targetStr + targetAppendStr)
                stringBuilder.setSpan(ForegroundColorSpan(Color.CYAN), targetStr.length, targetStr.length + targetAppendStr.length , Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                tv.setText(stringBuilder)
                tv.tag = targetAppendStr == appendStrAscend
            }else{
                // The other header keeps its plain text, and its last two characters, the space
                // and arrow added by an earlier sort, are grayed. This assumes that header already
                // ends with that suffix.
                tv.setText(tv.text.toString())
                val preStr = tv.text.toString()
                var stringBuilder = SpannableStringBuilder(preStr)
                stringBuilder.setSpan(ForegroundColorSpan(Color.GRAY), preStr.length-2, preStr.length , Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                tv.setText(stringBuilder)
            }
        }
    }

    /**
     * Owns the list and the check state of each row; sorting, checking and counting all act on
     * this same list, so a new adapter from updateView starts with nothing checked.
     */
    private inner class CustomAdapter(var fileInfos : MutableList<FileInfo>) : RecyclerView.Adapter<CustomAdapterHolder>() {
        private lateinit var bindingItem : DlgConformanceTestResultFileListItemBinding

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CustomAdapterHolder {
            bindingItem = DlgConformanceTestResultFileListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return CustomAdapterHolder(bindingItem)
        }

        override fun getItemCount(): Int {
            return fileInfos.size
        }

        override fun onBindViewHolder(holder: CustomAdapterHolder, position: Int) {
            holder.updateHolder(fileInfos[position]);
        }

        /**
         * Counts the checked rows; updateButtonState uses it to enable the share and delete
         * buttons.
         */
        fun getCheckCount() : Int{
            var cnt = 0
            fileInfos.forEach{
                if(it.isChecked){
                    cnt++
                }
            }
            return cnt;
        }

        fun getCheckFileInfos() : List<FileInfo>{
            return fileInfos.filter { it.isChecked }
        }

        fun setAllCheck(isChecked:Boolean){
            fileInfos.forEach{it.isChecked = isChecked}
            notifyDataSetChanged()
            updateButtonState()
        }

        /**
         * Sorts the list in place, then redraws every row. The comparator keeps the last-saved
         * data file ahead of all others and orders the rest by the chosen standard.
         */
        fun rearrangeData(sortStandard: SortStandard){
            // 마지막 저장 데이터 파일은 항상 맨 위에 둔다.
            fileInfos.sortWith{info1,info2 ->
                if(info1.isLastDataFile){
                    -1
                }else if(info2.isLastDataFile){
                    1
                }else{
                    // The ascending standards put older dates and names earlier in String order
                    // first. The descending standards do the opposite. String order is
                    // case-sensitive, so uppercase letters sort before lowercase.
                    when(sortStandard){
                        SortStandard.DateDescendingOrder -> {
                            info2.saveDate.compareTo(info1.saveDate)
                        }
                        SortStandard.DateAscendingOrder -> {
                            info1.saveDate.compareTo(info2.saveDate)
                        }
                        SortStandard.FileNameDescendingOrder -> {
                            info2.name.compareTo(info1.name)
                        }
                        SortStandard.FileNameAscendingOrder -> {
                            info1.name.compareTo(info2.name)
                        }
                    }
                }
            }
            notifyDataSetChanged()
        }
    }

    /**
     * Rebinds a recycled row view to one FileInfo, replacing its click listeners each time so they
     * act on the current entry.
     */
    private inner class CustomAdapterHolder (private val bindingItem : DlgConformanceTestResultFileListItemBinding) : RecyclerView.ViewHolder(bindingItem.root) {
        fun updateHolder(info : FileInfo){
            bindingItem.root.setBackgroundResource(com.alvivo.lib.contents.R.drawable.common_dlg_list_selector)
            // Tapping a row asks the app to load the parameters from that file, shows a
            // confirmation toast and closes the dialog.
            bindingItem.root.setOnClickListener{
                AppController_CSA.Act(
                    ActionType_F.E_ProtocolActionType.UPDATE_VIEW,
                    "SYS:OTA_CALC_PARAMETER_LOAD",
                    info.fullPath, true
                )
                AppController_CSA.Act(
                    E_ProtocolActionType.UI_ACTION, "TOAST:BASIC:SHOW",
                    AppController_CSA.GetContext().getResources().getString(R.string.msg_set_complete),
                    true
                )
                fragmentDialog.dismiss()
            }

            // Last-saved and default files are drawn in yellow and all other files in white, so a
            // recycled row never keeps the previous color.
            if(info.isLastDataFile || info.isDefaultFile) {
                bindingItem.tvName.setTextColor(Color.YELLOW)
            }else{
                bindingItem.tvName.setTextColor(Color.WHITE)
            }


            bindingItem.cb.isChecked = info.isChecked
            // Writes the checkbox state back into the FileInfo so that it survives rebinding and
            // sorting, then refreshes the buttons.
            bindingItem.cb.setOnClickListener{
                info.isChecked = (it as CheckBox).isChecked
                updateButtonState()
            }
            // Shows the file's last-modified time as year-month-day hours:minutes:seconds in the
            // default locale and time zone.
            bindingItem.tvDate.text = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(info.saveDate)
            bindingItem.tvName.text = info.name
        }
    }

    /**
     * isChecked is declared in the body, so it is mutable and left out of the data class equals,
     * hashCode and copy.
     */
    data class FileInfo (val isLastDataFile: Boolean, val isDefaultFile: Boolean, val fullPath:String, val name:String, val saveDate:Date){
        var isChecked = false
    }

    /**
     * Two sort columns, date and file name, each in two directions; setTableSortType maps each
     * value to its header and arrow.
     */
    private enum class SortStandard{
        DateDescendingOrder,
        DateAscendingOrder,
        FileNameDescendingOrder,
        FileNameAscendingOrder,
    }

    /**
     * Progress dialog requests go through the app controller by action name, and each one passes
     * the same layout id along with the title text.
     */
    private fun showProgress(title:String){
        AppController_CSA.Act( E_ProtocolActionType.UI_ACTION, "DIALOG:PROGRESS:SHOW",
            Lists.newArrayList( com.alvivo.lib.dialog.R.layout.dlg_fw_file_upload,  title), true );
    }

    private fun changeProgress(title:String){
        AppController_CSA.Act( E_ProtocolActionType.UI_ACTION, "DIALOG:PROGRESS:CHANGE",
            Lists.newArrayList( com.alvivo.lib.dialog.R.layout.dlg_fw_file_upload, title), true );
    }

    private fun dismissProgress(){
        // Closes the progress dialog opened by showProgress; deleteFunction calls it after all
        // files are deleted.
        AppController_CSA.Act( E_ProtocolActionType.UI_ACTION, "DIALOG:PROGRESS:CLOSE", null, true );
    }
}

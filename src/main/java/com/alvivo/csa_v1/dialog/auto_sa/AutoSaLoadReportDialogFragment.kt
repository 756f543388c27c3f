/*
 * Shows the files in the auto SA data folder as a list that can be sorted by name or date, opened
 * as PDF, checked and deleted. onCreateView inflates the binding and then calls initUI,
 * setListener and updateView in that order. updateView scans the folder and installs a fresh
 * CustomAdapter. Check state lives on the FileInfo objects that the adapter holds: row checkboxes
 * and the select-all box write to it, and updateButtonState reads it. Deleting asks for
 * confirmation through an AppController_CSA alert action, removes the checked entries on a
 * background coroutine while reporting progress, and then rescans the folder.
 */
package com.alvivo.csa_v1.dialog.auto_sa

import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.google.common.collect.Lists
import com.alvivo.R
import com.alvivo.csa_v1.AndroidUtils
import com.alvivo.csa_v1.AppController_CSA.INSTANCE as AppController_CSA
import com.alvivo.databinding.DlgAutoSaLoadReportBinding
import com.alvivo.databinding.DlgConformanceTestResultFileListItemBinding
import com.alvivo.features.FeatureCSA
import com.alvivo.lib.dialog.AbsDialogFragment
import com.alvivo.lib.event_processor.action_based.ActionType_F
import com.alvivo.lib.event_processor.action_based.reducer.IDataStore
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import rx.functions.Action1

class AutoSaLoadReportDialogFragment : AbsDialogFragment() {

    /**
     * Assigned in onCreateView; every other method reads it, so none may run before the view is
     * created.
     */
    lateinit var binding : DlgAutoSaLoadReportBinding

    /**
     * Runs deleteFunction's loop on Dispatchers.Default so deletions and delays stay off the main
     * thread.
     */
    private val coroutineScope = CoroutineScope(Dispatchers.Default)
    private val coroutineScopeMain = CoroutineScope(Dispatchers.Main)
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        fragmentDialog.requestWindowFeature(STYLE_NO_TITLE)
        fragmentDialog.window?.setBackgroundDrawableResource(com.alvivo.lib.R.color.transparent)
        fragmentDialog.setCanceledOnTouchOutside(false)


        // The binding must exist before initUI, setListener and updateView run, since all three
        // read it.
        binding = DataBindingUtil.inflate(inflater, R.layout.dlg_auto_sa_load_report, container, false)

        initUI()
        setListener()
        updateView()
        return binding.root
    }

    private fun initUI(){
        // Shows the same folder path that updateView lists.
        binding.internalStoragePathView.setInternalStoragePathView(FeatureCSA.N_DATA_AUTO_SA_PATH)


        AndroidUtils.setCommonRecycleView(binding.rvFileList, fragmentActivity)
    }

    private fun setListener(){

        binding.btnExit.setOnClickListener { fragmentDialog.dismiss() }
        // Forwards the value the path view hands its listener to a file-manager dialog action.
        binding.internalStoragePathView.setPathClickListener {
            AppController_CSA.Act(
                ActionType_F.E_ProtocolActionType.UI_ACTION,
                "DIALOG:FILE_MANAGER:SHOW",
                it,
                true
            )
        }


        binding.cbAll.setOnClickListener {
            val customAdapter = binding.rvFileList.adapter as CustomAdapter
            customAdapter.setAllCheck((it as CheckBox).isChecked)

            updateButtonState()
        }
        binding.tvTitleName.setOnClickListener {
            // The tag is true when this header is currently sorted ascending (set in
            // setTableSortType), so a click flips it to descending; a missing or false tag sorts
            // ascending.
            if(it.tag is Boolean && it.tag as Boolean){
                setTableSortType(SortStandard.FileNameDescendingOrder)
            }else{
                setTableSortType(SortStandard.FileNameAscendingOrder)
            }
        }
        binding.tvTitleDate.setOnClickListener {
            if(it.tag is Boolean && it.tag as Boolean){
                setTableSortType(SortStandard.DateDescendingOrder)
            }else{
                setTableSortType(SortStandard.DateAscendingOrder)
            }
        }

        // The alert action's list holds the title, comment, OK/Cancel labels and a callback list
        // whose first entry runs deleteFunction and whose second is null.
        binding.btnDelete.setOnClickListener {
              AppController_CSA.Act(
                ActionType_F.E_ProtocolActionType.UI_ACTION,
                  "TOAST:ALERT:SHOW",
                  Lists.newArrayList(
                      AppController_CSA.GetContext().resources.getString(R.string.alter_title_sys_delete),
                      AppController_CSA.GetContext().resources.getString(R.string.alter_comment_sys_delete),
                      arrayOf(AppController_CSA.GetContext().resources.getString(com.alvivo.lib.R.string.ok),
                          AppController_CSA.GetContext().resources.getString(com.alvivo.lib.R.string.cancel)),
                      Lists.newArrayList(Action1<IDataStore> {
                          deleteFunction()
                      },null)
                  ),
                true
            )
        }

    }

    private fun updateView(){

        val fileInfos = mutableListOf<FileInfo>()
        // listFiles returns null when the path is not a readable directory, leaving the list
        // empty; subdirectories are listed alongside files.
        File(FeatureCSA.N_DATA_AUTO_SA_PATH).listFiles()?.let {files ->
            for(file in files){
                fileInfos.add(FileInfo(file.absolutePath, file.name, Date(file.lastModified())))
            }
        }

        // Posted to the UI thread because deleteFunction calls updateView from a
        // Default-dispatcher coroutine.
        fragmentActivity.runOnUiThread {
            // New FileInfo objects start unchecked, so the select-all box is reset to match.
            binding.cbAll.isChecked = false

            binding.rvFileList.adapter = CustomAdapter(fileInfos)
            // Sorting by name and then by date gives every header an arrow, leaving date
            // highlighted; sortWith is stable, so files with equal dates stay in name order.
            setTableSortType(SortStandard.FileNameAscendingOrder)
            setTableSortType(SortStandard.DateAscendingOrder)
            updateButtonState()
        }
    }

    /**
     * Delete is enabled exactly when at least one row is checked; every change to check state ends
     * here.
     */
    private fun updateButtonState(){
        val customAdapter = binding.rvFileList.adapter as CustomAdapter
        val checkItemCnt = customAdapter.getCheckCount()

        binding.btnDelete.isEnabled = checkItemCnt > 0
    }


    /**
     * Shows progress, deletes each checked entry in the background, reports completion, closes
     * progress and rescans the folder.
     */
    private fun deleteFunction(){

        showProgress(fragmentActivity.resources.getString(R.string.progress_comment_state_delete))

        coroutineScope.launch {
            val customAdapter = binding.rvFileList.adapter as CustomAdapter
            // filter returns a separate list, so the loop works on the selection as it stood at
            // start.
            val infos = customAdapter.getCheckFileInfos()

            for((i, each) in infos.withIndex()){

                AndroidUtils.deleteDirPath(each.fullPath)
                // With three checked entries the message ends in (1/3), (2/3), then (3/3).
                changeProgress(fragmentActivity.resources.getString(R.string.progress_comment_state_delete) + "(" + (i+1) + "/" + infos.size + ")")

                // Adds a 100 ms pause per entry, so ten entries take at least one second.
                delay(100)
            }

            AppController_CSA.Act(
                ActionType_F.E_ProtocolActionType.UI_ACTION,
                "TOAST:BASIC:SHOW",
                "Delete Complete",
                true
            )

            dismissProgress()
            // Rebuilds the adapter from disk, so deleted entries vanish and check state is
            // cleared.
            updateView()
        }
    }

    override fun onClick(v: View?) {

    }


    /**
     * Owns the row data; sorting and check changes mutate fileInfos in place, then notify the
     * RecyclerView.
     */
    private inner class CustomAdapter(var fileInfos : MutableList<FileInfo>) : RecyclerView.Adapter<CustomAdapterHolder>(){
        /**
         * Holds only the most recently inflated row; each holder keeps its own binding from its
         * constructor.
         */
        private lateinit var bindingItem : DlgConformanceTestResultFileListItemBinding

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CustomAdapterHolder {
            bindingItem = DlgConformanceTestResultFileListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)

            return CustomAdapterHolder(bindingItem)
        }

        override fun getItemCount(): Int {
            return fileInfos.size
        }

        override fun onBindViewHolder(holder: CustomAdapterHolder, position: Int) {
            holder.updateHolder(fileInfos[position])
        }

        fun getCheckCount() : Int{
            var cnt = 0
            for(each in fileInfos){
                if(each.isChecked)
                    cnt++
            }

            return cnt
        }

        fun getCheckFileInfos() : List<FileInfo>{
            return fileInfos.filter { it.isChecked }
        }

        /**
         * Redraws every row so visible checkboxes show the new state.
         */
        fun setAllCheck(isChecked : Boolean){
            for(each in fileInfos){
                each.isChecked = isChecked
            }

            notifyDataSetChanged()
            updateButtonState()
        }

        /**
         * String compareTo orders by UTF-16 code, so "B.pdf" sorts before "a.pdf"; the else branch
         * handles FileNameAscendingOrder.
         */
        fun rearrangeData(sortStandard : SortStandard){
            fileInfos.sortWith { info1, info2 ->
                return@sortWith when(sortStandard){
                    SortStandard.DateDescendingOrder -> info2.saveDate.compareTo(info1.saveDate)
                    SortStandard.DateAscendingOrder -> info1.saveDate.compareTo(info2.saveDate)
                    SortStandard.FileNameDescendingOrder -> info2.name.compareTo(info1.name)
                    else -> info1.name.compareTo(info2.name)
                }
            }

            notifyDataSetChanged()
        }
    }

    private inner class CustomAdapterHolder(private val bindingItem: DlgConformanceTestResultFileListItemBinding) : RecyclerView.ViewHolder(bindingItem.root){

        /**
         * Holders are reused for different rows, so both listeners and the checkbox state are
         * reset from info on every bind.
         */
        fun updateHolder(info : FileInfo){
            bindingItem.root.setBackgroundResource(com.alvivo.lib.contents.R.drawable.common_dlg_list_selector)
            bindingItem.root.setOnClickListener {
                AndroidUtils.OpenPdfFile(AppController_CSA.mActivity, info.fullPath)
            }

            bindingItem.cb.isChecked = info.isChecked
            bindingItem.cb.setOnClickListener {
                // Stored on the FileInfo rather than the view, so the state survives when the row
                // is recycled.
                info.isChecked = (it as CheckBox).isChecked

                updateButtonState()
            }


            // Pattern gives year-month-day with a 24-hour clock in the device's default locale and
            // time zone.
            val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
            bindingItem.tvDate.text = sdf.format(info.saveDate)

            bindingItem.tvName.text = info.name
        }
    }

    /**
     * isChecked is declared in the body, so it is left out of equals, hashCode, toString and copy.
     */
    data class FileInfo(
        val fullPath : String,
        val name : String,
        val saveDate : Date
    ) {
        var isChecked : Boolean = false
    }

    private enum class SortStandard{
        DateDescendingOrder,
        DateAscendingOrder,
        FileNameDescendingOrder,
        FileNameAscendingOrder
    }

    /**
     * Reorders the adapter, then marks the chosen header with a cyan arrow and grays the arrow on
     * the other header.
     */
    private fun setTableSortType(standard : SortStandard){
        val customAdapter = binding.rvFileList.adapter as CustomAdapter
        customAdapter.rearrangeData(standard)

        val appendStrDescend = " ▼"
        val appendStrAscend = " ▲"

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

        val targetTvList = arrayOf(binding.tvTitleName, binding.tvTitleDate)


        for(each in targetTvList){
            if(each == targetTv){
                val stringBuilder = SpannableStringBuilder(targetStr + targetAppendStr).apply {
                    // The span covers only the appended arrow: for "Name" plus " ▲" it runs from 4
                    // to 6.
                    setSpan(ForegroundColorSpan(Color.CYAN), targetStr.length, targetStr.length + targetAppendStr.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
                each.text = stringBuilder
                // the tag tells the click listener whether the column is currently shown ascending
                each.tag = targetAppendStr == appendStrAscend

            }else{
                // Converting to a plain string drops the cyan span left by an earlier call.
                each.text = each.text.toString()

                val preStr = each.text.toString()
                val stringBuilder = SpannableStringBuilder(preStr).apply {
                    // Colors the last two characters, which are the space and arrow when an
                    // earlier call added them; the text must be at least two characters long.
                    setSpan(ForegroundColorSpan(Color.GRAY), preStr.length - 2, preStr.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                }

                each.text = stringBuilder
            }
        }
    }


    /**
     * deleteFunction calls this once, changeProgress once per entry, then dismissProgress; show
     * and change send the same layout resource along with the message.
     */
    private fun showProgress(msg: String){
        AppController_CSA.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "DIALOG:PROGRESS:SHOW",
            Lists.newArrayList(
                com.alvivo.lib.dialog.R.layout.dlg_fw_file_upload,
                msg
            ), true)
    }


    private fun changeProgress(msg: String){
        AppController_CSA.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "DIALOG:PROGRESS:CHANGE",
            Lists.newArrayList(
                com.alvivo.lib.dialog.R.layout.dlg_fw_file_upload,
                msg
                ), true)
    }

    private fun dismissProgress(){
        AppController_CSA.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "DIALOG:PROGRESS:CLOSE",
            null, true)
    }


}

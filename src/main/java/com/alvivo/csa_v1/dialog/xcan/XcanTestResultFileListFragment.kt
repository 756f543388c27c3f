/*
 * Shows the files in the XCAN test result directory in a dialog, where the user can tick them,
 * sort them by name or date, share or delete them, or tap a row to load that result. onCreateView
 * runs initUI, setListener and updateView. updateView reads the directory, installs a fresh
 * CustomAdapter and applies the default sort. Selection lives in each FileInfo's isChecked inside
 * the adapter list, and the two header TextViews keep their sort direction in their tags. A
 * "XCAN:UPDATE_RESULT_FILE_LIST" action from the data store, or a finished delete, rebuilds the
 * list, which clears every tick.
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
import android.widget.CheckBox
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.alvivo.R
import com.alvivo.csa_v1.AndroidUtils
import com.alvivo.csa_v1.AppController_CSA.INSTANCE as AppController_CSA
import com.alvivo.csa_v1.service.conformance_test.ConformanceTestService
import com.alvivo.csa_v1.service.xcan_test.XcanTestService
import com.alvivo.databinding.DlgXcanTestResultFileListBinding
import com.alvivo.databinding.DlgXcanTestResultFileListItemBinding
import com.alvivo.features.FeatureCSA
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
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class XcanTestResultFileListFragment: AbsDialogFragment(), Store_F.IView_F{

    private val coroutineScope: CoroutineScope = CoroutineScope(Dispatchers.Default)
    private val coroutineScopeMain: CoroutineScope = CoroutineScope(Dispatchers.Main)

    private lateinit var binding: DlgXcanTestResultFileListBinding
    private lateinit var dataStore: IDataStore

    /**
     * isChecked is declared in the body, not the constructor, so it takes no part in the generated
     * equals, hashCode or copy; it holds the tick state that survives row recycling.
     */
    data class FileInfo(val fullPath: String, val name:String, val saveDate: Date){
        var isChecked: Boolean = false
    }

    override fun setDataStore(store_f: Store_F){
        // The cast throws unless the given store also implements IDataStore;
        // init_registerToDataStore uses this lateinit field, so this setter must run before it.
        this.dataStore = store_f as IDataStore
    }

    override fun init_registerToDataStore() {
        // Registration happens on every onResume, so the view is registered again each time the
        // dialog comes back to the foreground.
        dataStore.registerView(this, "XCAN:UPDATE_RESULT_FILE_LIST")
    }

    override fun reload() {
    }

    override fun reloadToTarget(action_f: Action_F, newDispData: Any?) {
        // Only the result list update action triggers a rebuild; any other action routed here is
        // ignored.
        if(action_f.getType().equals("XCAN:UPDATE_RESULT_FILE_LIST")){
            updateView()
        }
    }

    override fun onResume() {
        super.onResume()
        this.init_registerToDataStore()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The window feature is requested before the layout is inflated and returned, because
        // Android rejects requestWindowFeature once content has been added.
        fragmentDialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        fragmentDialog!!.window?.setBackgroundDrawableResource(R.color.transparent)
        fragmentDialog!!.setCanceledOnTouchOutside(false)

        binding = DataBindingUtil.inflate(inflater, R.layout.dlg_xcan_test_result_file_list, container, false)

        // initUI must come first: it attaches the RecyclerView setup that updateView's adapter
        // relies on, and every listener below casts the adapter that updateView installs.
        initUI()
        setListener()
        updateView()

        return binding.root
    }

    override fun onClick(v: View) {

    }


    private fun initUI(){
        binding.internalStoragePathView.setInternalStoragePathView(FeatureCSA.XCAN_DATA_TEST_RESULT_PATH)

        AndroidUtils.setCommonRecycleView(binding.rvFileList, fragmentActivity)
    }

    private fun setListener(){
        binding.btnExit.setOnClickListener { fragmentDialog!!.dismiss() }

        binding.internalStoragePathView.setPathClickListener { path ->
            AppController_CSA.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "DIALOG:FILE_MANAGER:SHOW", path, true)
        }

        binding.cbAll.setOnClickListener { v ->
            val adapter = binding.rvFileList.adapter as CustomAdapter

            adapter.setAllCheck((v as CheckBox).isChecked)

            updateButtonState()
        }

        // When the header's tag is true, the column is flagged ascending and the click flips it to
        // descending; a false or missing tag gives ascending. After updateView, the name tag keeps
        // true from the first sort call, so the first name click after a refresh sorts descending.
        binding.tvTitleName.setOnClickListener { view ->
            if(view.tag is Boolean){
                val isAscending: Boolean = view.tag as Boolean
                if(isAscending){
                    setTableSortType(SortStandard.FileNameDescendingOrder)
                    return@setOnClickListener
                }
            }
            setTableSortType(SortStandard.FileNameAscendingOrder)
        }

        binding.tvTitleDate.setOnClickListener { view ->
            if(view.tag is Boolean){
                val isAscending: Boolean = view.tag as Boolean
                if(isAscending){
                    setTableSortType(SortStandard.DateDescendingOrder)
                    return@setOnClickListener
                }
            }
            setTableSortType(SortStandard.DateAscendingOrder)
        }

        // Only the full paths of ticked files are handed to the sharing intent; the button is
        // enabled only when at least one is ticked.
        binding.btnSharing.setOnClickListener {
            val adapter = binding.rvFileList.adapter as CustomAdapter

            val selPaths: List<String> = adapter.getCheckFileInfos().map { it.fullPath }

            AndroidUtils.FileSharingIntent(AppController_CSA.GetContext(), selPaths)
        }

        binding.btnDelete.setOnClickListener {
            // The list carries the title, message, OK/Cancel labels and a callback list; the first
            // callback, beside the OK label, runs deleteFunction, and the second slot is null.
            AppController_CSA.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "TOAST:ALERT:SHOW", com.google.common.collect.Lists.newArrayList(
                AppController_CSA.GetContext().resources.getString(R.string.alter_title_sys_delete),
                AppController_CSA.GetContext().resources.getString(R.string.alter_comment_sys_delete),
                arrayOf(AppController_CSA.GetContext().resources.getString(R.string.ok), AppController_CSA.GetContext().resources.getString(R.string.cancel)),
                com.google.common.collect.Lists.newArrayList<Any?>(rx.functions.Action1<Any> { o -> this@XcanTestResultFileListFragment.deleteFunction() }, null)
            ), true)
        }
    }

    private fun updateView(){
        val fileInfoList = ArrayList<FileInfo>()
        // Every entry in the result directory is listed, folders included, except the conformance
        // log directory named by ConformanceTestService.defaultLogDirName.
        File(FeatureCSA.XCAN_DATA_TEST_RESULT_PATH).listFiles().forEach {
            if (it.name != ConformanceTestService.defaultLogDirName) {
                fileInfoList.add(FileInfo(it.absolutePath, it.name, Date(it.lastModified())))
            }
        }

        // The directory scan may run off the main thread (it is called from the delete coroutine),
        // so all view changes are posted to the UI thread.
        fragmentActivity.runOnUiThread {
            binding.cbAll.isChecked = false
            // A new adapter replaces the old one, so earlier ticks are lost and the select-all box
            // is cleared to match.
            binding.rvFileList.adapter = CustomAdapter(fileInfoList)
            // Two sorts in sequence: sortWith is stable, so after sorting by name and then by
            // date, files with the same modification time stay in name order. Each call also puts
            // an arrow on its header, so after both calls both headers show " ▲", with only the
            // date arrow in cyan.
            setTableSortType(SortStandard.FileNameAscendingOrder)
            setTableSortType(SortStandard.DateAscendingOrder)
            updateButtonState()
        }
    }

    private fun updateButtonState(){
        val adapter = binding.rvFileList.adapter as CustomAdapter
        // Share and delete are enabled together, only while at least one file is ticked.
        if(adapter.getCheckCount() > 0){
            binding.btnSharing.isEnabled = true
            binding.btnDelete.isEnabled = true
        }else{
            binding.btnSharing.isEnabled = false
            binding.btnDelete.isEnabled = false
        }
    }

    private fun deleteFunction(){
        showProgress(fragmentActivity.resources.getString(R.string.progress_comment_state_delete))
        // Deletion runs on the Default dispatcher so the loop and its delays stay off the UI
        // thread, while progress is reported through actions.
        coroutineScope.launch {
            val adapter = binding.rvFileList.adapter as CustomAdapter

            val infos = adapter.getCheckFileInfos()

            infos.forEachIndexed{ i, v ->
                AndroidUtils.deleteDirPath(v.fullPath)
                // The counter is one-based, so three files show (1/3), (2/3), (3/3); the 100 ms
                // pause after each file makes that run last at least 300 ms.
                changeProgress("${fragmentActivity.resources.getString(R.string.progress_comment_state_delete)}(${i+1}/${infos.size})")
                delay(100)
            }
            AppController_CSA.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "TOAST:BASIC:SHOW", "Delete Complete", true)
            dismissProgress()
            // Rebuilding the list afterwards drops the deleted entries and resets every tick and
            // the button state.
            updateView()
        }
    }

    private enum class SortStandard{
        DateDescendingOrder,
        DateAscendingOrder,
        FileNameDescendingOrder,
        FileNameAscendingOrder
    }

    private fun setTableSortType(s: SortStandard){
        val adapter = binding.rvFileList.adapter as CustomAdapter

        // The data is re-sorted before the headers are restyled, so the list and the arrows change
        // in the same call.
        adapter.rearrangeData(s)

        val appendStrDescend = " ▼"
        val appendStrAscend = " ▲"

        var targetTv: TextView? = null
        var targetStr = ""
        var targetAppendStr = ""

        when(s){
            SortStandard.DateDescendingOrder -> {
                targetTv = binding.tvTitleDate
                targetStr = fragmentActivity.resources.getString(com.alvivo.lib.contents.R.string.date_time)
                targetAppendStr = appendStrDescend
            }SortStandard.DateAscendingOrder -> {
                targetTv = binding.tvTitleDate
                targetStr = fragmentActivity.resources.getString(com.alvivo.lib.contents.R.string.date_time)
                targetAppendStr = appendStrAscend
            }
            SortStandard.FileNameDescendingOrder -> {
                targetTv = binding.tvTitleName
                targetStr = fragmentActivity.resources.getString(R.string.name)
                targetAppendStr = appendStrDescend
            }SortStandard.FileNameAscendingOrder -> {
                targetTv = binding.tvTitleName
                targetStr = fragmentActivity.resources.getString(R.string.name)
                targetAppendStr = appendStrAscend
            }
        }

        // The selected header is rebuilt with a cyan arrow; the other header keeps its current
        // text and only has its last two characters greyed.
        val views: Array<TextView> = arrayOf<TextView>(binding.tvTitleName, binding.tvTitleDate)

        for(tv in views){
            if(tv == targetTv){
                val colorStr = SpannableStringBuilder(targetStr + targetAppendStr)
                colorStr.setSpan(
                        ForegroundColorSpan(Color.CYAN),
                        targetStr.length, (targetStr + targetAppendStr).length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )

                tv.text = colorStr
                // The tag records whether this column is currently sorted ascending
                tv.tag = targetAppendStr.equals(appendStrAscend)
            }else{
                // Converting to a plain String drops the spans from earlier calls, so the old cyan
                // colour does not carry over before the grey span is applied.
                tv.text = tv.text.toString()
                val preStr = tv.text.toString()
                val colorStr = SpannableStringBuilder(preStr)
                // The grey span covers the last two characters, which are the space and arrow left
                // by an earlier sort, so this assumes the text is at least two characters long.
                colorStr.setSpan(
                        ForegroundColorSpan(Color.GRAY),
                        preStr.length - 2, preStr.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                tv.text = colorStr
            }
        }
    }

    private inner class CustomAdapter(var fileInfos: MutableList<FileInfo>): RecyclerView.Adapter<CustomAdapterHolder>(){

        private lateinit var bindingItem: DlgXcanTestResultFileListItemBinding

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CustomAdapterHolder {
            // This field is overwritten on every holder creation; each holder keeps its own
            // binding, so this field only ever points at the most recent one.
            bindingItem = DlgXcanTestResultFileListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return CustomAdapterHolder(bindingItem)
        }

        override fun getItemCount(): Int {
            return fileInfos.size
        }

        override fun onBindViewHolder(holder: CustomAdapterHolder, position: Int) {
            holder.updateHolder(fileInfos.get(position))
        }

        fun getCheckCount(): Int{
            var cnt = 0
            fileInfos.forEach {
                if(it.isChecked){
                    cnt++
                }
            }

            return cnt
        }

        fun getCheckFileInfos(): List<FileInfo>{
            // Returns a new filtered list in the current sort order, so later changes to the ticks
            // do not alter a list already taken for sharing or deleting.
            return this.fileInfos.filter { it.isChecked }
        }

        fun setAllCheck(isChecked: Boolean) {
            fileInfos.forEach {
                it.isChecked = isChecked
            }
            // All rows are redrawn so every checkbox shows the new state, and the buttons follow
            // the new count.
            notifyDataSetChanged()
            updateButtonState()
        }

        fun rearrangeData(sortStandard: SortStandard){
            // Each comparator case swaps o1 and o2 for descending order; names compare as
            // case-sensitive Strings and dates by their millisecond value.
            fileInfos.sortWith(Comparator { o1, o2 ->
                when(sortStandard){
                    SortStandard.DateDescendingOrder -> o2.saveDate.compareTo(o1.saveDate)
                    SortStandard.DateAscendingOrder -> o1.saveDate.compareTo(o2.saveDate)
                    SortStandard.FileNameDescendingOrder -> o2.name.compareTo(o1.name)
                    SortStandard.FileNameAscendingOrder -> o1.name.compareTo(o2.name)
                }
            })
            notifyDataSetChanged()
        }
    }

    private inner class CustomAdapterHolder(private val bindingItem: DlgXcanTestResultFileListItemBinding): RecyclerView.ViewHolder(bindingItem.root){
        fun updateHolder(info: FileInfo){
            bindingItem.root.setBackgroundResource(com.alvivo.lib.contents.R.drawable.common_dlg_list_selector)
            // Tapping the row, not its checkbox, asks for confirmation; OK loads the result
            // scenario files from this entry's full path and Cancel does nothing.
            bindingItem.root.setOnClickListener {
                AppController_CSA.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "TOAST:ALERT:SHOW", com.google.common.collect.Lists.newArrayList(
                    AppController_CSA.GetContext().resources.getString(com.alvivo.lib.contents.R.string.dlg_alert_title_default),
                    AppController_CSA.GetContext().resources.getString(R.string.msg_xcan_test_result_load),
                    arrayOf(AppController_CSA.GetContext().resources.getString(R.string.ok), AppController_CSA.GetContext().resources.getString(R.string.cancel)),
                    com.google.common.collect.Lists.newArrayList<Any?>(rx.functions.Action1<Any> { XcanTestService.loadResultScenarioFiles(info.fullPath) },
                            rx.functions.Action1<Any> {  })
                ), true)
            }

            // The checkbox is set from the model on every bind, and its listener writes back to
            // that same FileInfo, so a recycled row shows the right state for the item now bound
            // to it.
            bindingItem.cb.isChecked = info.isChecked
            bindingItem.cb.setOnClickListener {
                info.isChecked = (it as CheckBox).isChecked
                updateButtonState()
            }

            // The modification time is shown to the second on a 24-hour clock, using the device's
            // default locale and time zone.
            bindingItem.tvDate.text = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(info.saveDate).toString()
            bindingItem.tvName.text = info.name
        }
    }



    private fun showProgress(msg: String){
        // The progress dialog is opened with a layout id and the message; changeProgress sends the
        // same layout with new text, and dismissProgress closes it with no payload.
        AppController_CSA.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "DIALOG:PROGRESS:SHOW", com.google.common.collect.Lists.newArrayList(com.alvivo.lib.dialog.R.layout.dlg_fw_file_upload, msg ), true)
    }

    private fun changeProgress(msg: String){
        AppController_CSA.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "DIALOG:PROGRESS:CHANGE", com.google.common.collect.Lists.newArrayList(com.alvivo.lib.dialog.R.layout.dlg_fw_file_upload, msg), true)
    }

    private fun dismissProgress(){
        AppController_CSA.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "DIALOG:PROGRESS:CLOSE", null, true)
    }

}

/*
 * Shows a dialog that asks the cloud server for measurement logs saved within a chosen date range.
 * It lists them in a table where rows can be checked and sorted, then downloads the checked ones
 * and unzips them into the PCI scan data folder. The search button calls logList, whose callback
 * refills fileList and calls updateView to rebuild the adapter. The download button opens a
 * confirmation alert; its OK action runs downloadFunction, which calls logDownload for each item
 * in turn on a background coroutine. fileList is one list instance shared with every
 * CustomAdapter, which sorts it in place, and initUI must set the calendars before any listener or
 * search reads them.
 */
package com.alvivo.csa_v1.dialog.pci_scan

import android.app.DatePickerDialog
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
import com.alvivo.csa_v1.CompressUtil
import com.alvivo.csa_v1.FTPUtil
import com.alvivo.databinding.DlgPciScanCsvLogListItemBinding
import com.alvivo.databinding.DlgPciScanCsvLogListServerBinding
import com.alvivo.features.FeatureCSA
import com.alvivo.lib.dialog.AbsDialogFragment
import com.alvivo.lib.event_processor.action_based.ActionType_F.E_ProtocolActionType
import com.alvivo.lib.event_processor.action_based.reducer.IDataStore
import com.alvivo.libcloud.retrofit.RetrofitClient
import com.alvivo.libcloud.retrofit.response.LogDownload
import com.alvivo.libcloud.retrofit.response.LogList
import java.io.File
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import rx.functions.Action1

class PciScanCsvLogFileListServerDialogFragment : AbsDialogFragment() {
  private lateinit var binding: DlgPciScanCsvLogListServerBinding
  private var searchType = 0
  /**
   * Runs the download loop in downloadFunction and the per-item async block in logDownload, so
   * network waits stay off the main thread.
   */
  private var coroutineScope: CoroutineScope = CoroutineScope(Dispatchers.Default)
  private var coroutineScopeMain: CoroutineScope = CoroutineScope(Dispatchers.Main)

  /**
   * isChecked is declared in the body, not the constructor, so the data class equals, hashCode and
   * copy ignore the row's check state.
   */
  data class FileInfo(val measSeq: String, val measUserID: String, val measFileName: String, val measTechList: String?, val saveDate: Date) {
    var isChecked = false
  }

  /**
   * The same instance is passed to each new CustomAdapter, so sorting in the adapter reorders this
   * list, and logList replaces its contents instead of reassigning it.
   */
  private val fileList = ArrayList<FileInfo>()

  /**
   * Only formats the date button labels; the server query uses its own yyyyMMdd format.
   */
  private var dateFormat = SimpleDateFormat("yyyy-MM-dd")
  /**
   * Both are created in initUI and later changed only in their day, month and year by the date
   * pickers, so the time of day from getInstance stays but never reaches the query.
   */
  private lateinit var startCalendar: Calendar
  private lateinit var endCalendar: Calendar

  override fun onResume() {
    super.onResume()

    // Pushes the server's FTP settings into FTPUtil each time the dialog resumes, so any later
    // transfer uses the current values.
    FTPUtil.changeFTPSetting(RetrofitClient.ftpIP, RetrofitClient.ftpUser, RetrofitClient.ftpPassword, RetrofitClient.ftpPort)
  }

  override fun onDestroy() {
    super.onDestroy()
    // Posts a view-update action keyed PCI_FILE_LIST:UPDATE once the dialog is gone, so views that
    // listen for it can reload the file list after downloads.
    AppController_CSA.Act(E_ProtocolActionType.UPDATE_VIEW, "PCI_FILE_LIST:UPDATE", true, true)
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

    // Removes the title bar and makes the background transparent; touching outside does not close
    // the dialog, so only the exit button dismisses it.
    fragmentDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
    fragmentDialog.window?.setBackgroundDrawableResource(R.color.transparent)
    fragmentDialog.setCanceledOnTouchOutside(false)

    binding = DataBindingUtil.inflate(inflater, R.layout.dlg_pci_scan_csv_log_list_server, container, false)

    initUI()
    setListener()
    // The list starts empty, so select-all and the headers have an adapter before any search.
    updateView()
    return binding.root
  }

  private fun initUI() {
    startCalendar = Calendar.getInstance()
    endCalendar = Calendar.getInstance()

    // The default range is the past month up to today; Calendar clamps the day, so the 31st
    // becomes the last day of the previous month.
    startCalendar.add(Calendar.MONTH, -1)
    binding.btnStartDate.text = dateFormat.format(startCalendar.time)
    binding.btnEndDate.text = dateFormat.format(endCalendar.time)

    AndroidUtils.setCommonRecycleView(binding.rvFileList, fragmentActivity)
  }

  private fun setListener() {
    binding.apply {
      btnExit.setOnClickListener {
        fragmentDialog.dismiss()
      }

      btnStartDate.setOnClickListener {
        // Copies the picked day into startCalendar and refreshes the label; month values are
        // zero-based here, the same as Calendar.MONTH.
        val dateSetListener = DatePickerDialog.OnDateSetListener { _, year, monthOfYear, dayOfMonth ->
          startCalendar[Calendar.YEAR] = year
          startCalendar[Calendar.MONTH] = monthOfYear
          startCalendar[Calendar.DAY_OF_MONTH] = dayOfMonth
          binding.btnStartDate.text = dateFormat.format(startCalendar.time)
        }

        // Opens the picker on the currently selected start date, not on today.
        val year = startCalendar[Calendar.YEAR]
        val month = startCalendar[Calendar.MONTH]
        val dayOfMonth = startCalendar[Calendar.DAY_OF_MONTH]

        DatePickerDialog(fragmentActivity, dateSetListener, year, month, dayOfMonth).show()
      }

      btnEndDate.setOnClickListener {
        // Same as the start picker, but updates endCalendar and its label.
        val dateSetListener = DatePickerDialog.OnDateSetListener { _, year, monthOfYear, dayOfMonth ->
          endCalendar[Calendar.YEAR] = year
          endCalendar[Calendar.MONTH] = monthOfYear
          endCalendar[Calendar.DAY_OF_MONTH] = dayOfMonth
          binding.btnEndDate.text = dateFormat.format(endCalendar.time)
        }

        val year = endCalendar[Calendar.YEAR]
        val month = endCalendar[Calendar.MONTH]
        val dayOfMonth = endCalendar[Calendar.DAY_OF_MONTH]

        DatePickerDialog(fragmentActivity, dateSetListener, year, month, dayOfMonth).show()
      }

      btnSearch.setOnClickListener {
        logList()
      }

      // Applies the header box's new state to every row, then recomputes whether download is
      // allowed.
      cbAll.setOnClickListener {
        val checkboxListAdapter: CustomAdapter = binding.rvFileList.adapter as CustomAdapter
        checkboxListAdapter.setAllCheck((it as CheckBox).isChecked)

        updateButtonState()
      }


      tvTitleName.setOnClickListener {
        // The tag is true only while this column is sorted ascending, as set in setTableSortType.
        // A click then switches to descending; an untagged or descending column goes ascending.
        if (it.tag is Boolean && it.tag as Boolean) {
          setTableSortType(SortStandard.FileNameDescendingOrder)
        } else {
          setTableSortType(SortStandard.FileNameAscendingOrder)
        }
      }

      tvTitleMeas.setOnClickListener {
        if (it.tag is Boolean && it.tag as Boolean) {
          setTableSortType(SortStandard.MeasCntDescendingOrder)
        } else {
          setTableSortType(SortStandard.MeasCntAscendingOrder)
        }
      }


      tvTitleDate.setOnClickListener {
        if (it.tag is Boolean && it.tag as Boolean) {
          setTableSortType(SortStandard.DateDescendingOrder)
        } else {
          setTableSortType(SortStandard.DateAscendingOrder)
        }
      }

      btnDownload.setOnClickListener {
        // Alert payload in order: title, message, the two button labels, then one action per
        // button; OK runs downloadFunction and Cancel has no action.
        val alertSetDataBit = Lists.newArrayList<Any>(
          AppController_CSA.GetContext().resources.getString(R.string.alter_title_sys_download),
          AppController_CSA.GetContext().resources.getString(R.string.alter_comment_sys_download),
          arrayOf(AppController_CSA.GetContext().resources.getString(R.string.ok),
            AppController_CSA.GetContext().resources.getString(R.string.cancel)),
          Lists.newArrayList(Action1<IDataStore> { downloadFunction() }, null)
        )

        AppController_CSA.Act(E_ProtocolActionType.UI_ACTION, "TOAST:ALERT:SHOW", alertSetDataBit, true)
      }
    }
  }

  private fun updateView() {
    // Posted to the UI thread so it is safe to call from the server callback in logList as well as
    // from onCreateView.
    fragmentActivity.runOnUiThread {
      binding.apply {
        cbAll.isChecked = false

        // A fresh adapter over the shared list; new FileInfo rows start unchecked, which is why
        // the select-all box is reset too.
        rvFileList.adapter = CustomAdapter(fileList)
        // The first call gives the name header its label and arrow; the second sorts by date
        // ascending, turns the date arrow cyan and greys the name arrow. Java's list sort is
        // stable, so rows with equal dates stay in name order.
        setTableSortType(SortStandard.FileNameAscendingOrder)
        setTableSortType(SortStandard.DateAscendingOrder)

        updateButtonState()
      }
    }
  }

  private fun updateButtonState() {
    val checkboxListAdapter: CustomAdapter = binding.rvFileList.adapter as CustomAdapter
    val checkItemCnt = checkboxListAdapter.getCheckCount()

    // Download is enabled only while at least one row is checked.
    binding.btnDownload.isEnabled = 0 < checkItemCnt
  }

  private fun downloadFunction() {
    val checkboxListAdapter: CustomAdapter = binding.rvFileList.adapter as CustomAdapter
    // A snapshot taken before launching, so checking or unchecking rows during the download does
    // not change what gets fetched.
    val checkedList = checkboxListAdapter.getCheckFileInfos()

    val progressMsg = fragmentActivity.resources.getString(R.string.progress_comment_state_download)
    showProgress(progressMsg)
    coroutineScope.launch {
      // -3 means no response yet. After the loop it holds only the last item's code, so the
      // completion toast depends on that item alone.
      var respCode: Int = -3
      var count = 0
      for (item in checkedList) {
        count++
        respCode = logDownload(item.measSeq)
        // With 5 checked files, the third pass shows the download message followed by (3/5).
        changeProgress(fragmentActivity.resources.getString(R.string.progress_comment_state_download) + "(" +count +"/" + checkedList.size + ")")
        delay(100)
      }

      if (respCode == 0) {
        AppController_CSA.Act(E_ProtocolActionType.UI_ACTION, "TOAST:BASIC:SHOW", "Download Complete", true)
      }

      dismissProgress()
    }

  }

  private fun logList() {
    val AuthToken = AppController_CSA.GetDataStore()

    // The period is two 8-digit dates joined by an underscore, 17 characters in all.
    val startDate = SimpleDateFormat("yyyyMMdd").format(startCalendar.time)
    val endDate = SimpleDateFormat("yyyyMMdd").format(endCalendar.time)

    val datePeriod = String.format("%s_%s", startDate, endDate)
    RetrofitClient.postLogList(AuthToken,
      "",
      2,
      0,
      0,
      datePeriod,
      "",
      "",
      "") { errorCode, resp ->
      if (errorCode as Int == -2) {
        AppController_CSA.Act(E_ProtocolActionType.UI_ACTION, "TOAST:BASIC:SHOW", "The server is not responding.", true)
      } else if (errorCode == -1) {
        AppController_CSA.Act(E_ProtocolActionType.UI_ACTION, "TOAST:BASIC:SHOW", "Invalid request", true)
      } else if (errorCode > 0) {
        val description = (resp as LogList?)!!.description
        AppController_CSA.Act(E_ProtocolActionType.UI_ACTION, "TOAST:BASIC:SHOW", description, true)
      } else {
        val list = (resp as LogList?)!!.measList
        val receivedFileList = ArrayList<FileInfo>()

        // Destructures each entry by component order; the fifth component is the save time as
        // yyyyMMddHHmmss text. Entries whose time parses to null are dropped.
        for ((measSeq, measUserID, measFileName, measTechList, measTime) in list) {
          val dateFormat = SimpleDateFormat("yyyyMMddHHmmss")
          val date = dateFormat.parse(measTime)
          if (date != null) {
            receivedFileList.add(FileInfo(measSeq, measUserID, measFileName, measTechList, date))
          }
        }

        // Contents are swapped in place so fileList stays the instance each adapter shares.
        fileList.clear()
        fileList.addAll(receivedFileList)

        updateView()
      }

    }

  }

  suspend fun logDownload(measSeq: String): Int {
    // Runs on the Default scope and is awaited at once, so each call finishes before
    // downloadFunction moves to the next item.
    return coroutineScope.async {
      var logDhResult: LogDownload? = null
      var respCode: Int = -3

      val authToken = AppController_CSA.GetDataStore()
      RetrofitClient.postLogDownload(authToken, measSeq) { errorCode, resp ->
        if (errorCode as Int == -2) {
          AppController_CSA.Act(E_ProtocolActionType.UI_ACTION, "TOAST:BASIC:SHOW", "The server is not responding.", true)
        } else if (errorCode == -1) {
          AppController_CSA.Act(E_ProtocolActionType.UI_ACTION, "TOAST:BASIC:SHOW", "Invalid request", true)
        } else if (errorCode > 0) {
          val description = (resp as LogDownload?)?.description
          AppController_CSA.Act(E_ProtocolActionType.UI_ACTION, "TOAST:BASIC:SHOW", description, true)
        } else {
          logDhResult = resp as LogDownload
        }
        // respCode is written last, after logDhResult, so when the poll below sees a value other
        // than -3 the result is already stored.
        respCode = errorCode
      }

      // 서버로 부터 응답이 올때까지 기다림
      do {
        // Checks every 200 ms for the callback's answer.
        delay(200)
      } while (respCode == -3)

      // Only the success branch sets logDhResult, so failed items skip the file work and just
      // return their code.
      if (logDhResult != null) {
        println("[CLOUD] downloadPath : " + logDhResult?.path)

        var downloadPath: String = logDhResult?.path ?: ""
        // The local file name comes from the server response and is appended to the PCI scan data
        // folder.
        var localPath: String = FeatureCSA.N_DATA_PCI_SCAN_PATH + "/" + logDhResult?.fileName
        // A name such as ../x resolves outside the data folder, fails this check, and is neither
        // downloaded nor unzipped.
        if (isInsideFolder(File(FeatureCSA.N_DATA_PCI_SCAN_PATH + "/"), File(localPath))) {
          RetrofitClient.downloadFile(2, downloadPath, localPath)

          val fileName = FeatureCSA.N_DATA_PCI_SCAN_PATH + "/" + logDhResult?.fileName

          var zFile: File = File(fileName)
          // The zip is deleted only when unzip reports success, so a failed unzip leaves the
          // archive in place.
          if (CompressUtil.toUnzip(zFile, FeatureCSA.N_DATA_PCI_SCAN_PATH)) {
            zFile.delete()
          }
        }
      }

      respCode
    }.await()
  }

  private fun isInsideFolder(base: File, target: File): Boolean {
    // Canonical paths resolve .. segments and symbolic links before comparing.
    val basePath = base.canonicalPath
    val targetPath = target.canonicalPath
    // The trailing separator stops a sibling such as /data/pci2/f from matching base /data/pci,
    // and the base folder itself does not count as inside.
    val prefix = if (basePath.endsWith(File.separator)) basePath else basePath + File.separator
    return targetPath.startsWith(prefix)
  }

  override fun onClick(v: View) {}

  /**
   * An inner class so the holders' checkbox listeners can call the fragment's updateButtonState;
   * fileInfos is the fragment's list itself, not a copy.
   */
  private inner class CustomAdapter(var fileInfos: MutableList<FileInfo>) : RecyclerView.Adapter<CustomAdapterHolder>() {

    private lateinit var bindingItem: DlgPciScanCsvLogListItemBinding
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CustomAdapterHolder {
      bindingItem = DlgPciScanCsvLogListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
      return CustomAdapterHolder(bindingItem)
    }

    override fun getItemCount(): Int {
      return fileInfos.size
    }

    override fun onBindViewHolder(holder: CustomAdapterHolder, position: Int) {
      holder.updateHolder(fileInfos[position])
    }

    fun setAllCheck(isAllCheck: Boolean) {
      for (fileInfo in fileInfos) {
        fileInfo.isChecked = isAllCheck
      }
      // Every row is rebound so each visible checkbox shows the new state.
      notifyDataSetChanged()
    }

    fun getCheckCount(): Int {
      var checkCount = 0
      for (fileInfo in fileInfos) {
        if (fileInfo.isChecked) {
          checkCount++
        }
      }
      return checkCount
    }

    fun getCheckFileInfos(): List<FileInfo> {
      // Returns a new list, which downloadFunction uses as its snapshot.
      return fileInfos.filter {
        it.isChecked
      }
    }

    fun rearrangeData(sortStandard: SortStandard) {
      // Both MeasCnt values fall to the else branch, which sorts by file name.
      fileInfos.sortWith { o1, o2 ->
        when (sortStandard) {
          SortStandard.DateDescendingOrder -> {
            o2.saveDate.compareTo(o1.saveDate)
          }

          SortStandard.DateAscendingOrder -> {
            o1.saveDate.compareTo(o2.saveDate)
          }

          SortStandard.FileNameDescendingOrder -> {
            o2.measFileName.compareTo(o1.measFileName)
          }

          SortStandard.FileNameAscendingOrder -> {
            o1.measFileName.compareTo(o2.measFileName)
          }

          else -> {
            o2.measFileName.compareTo(o1.measFileName)
          }
        }
      }
      notifyDataSetChanged()
    }
  }

  private inner class CustomAdapterHolder(private val bindingItem: DlgPciScanCsvLogListItemBinding) :
    RecyclerView.ViewHolder(bindingItem.root) {

    fun updateHolder(fileInfo: FileInfo) {
      // Setting isChecked here does not fire the click listener, which reacts only to user clicks.
      bindingItem.cbLog.isChecked = fileInfo.isChecked

      // The listener is replaced on every bind because holders are recycled; it captures this
      // position's FileInfo, so a click updates the right row.
      bindingItem.cbLog.setOnClickListener {
        fileInfo.isChecked = (it as CheckBox).isChecked

        updateButtonState()
      }

      bindingItem.tvName.text = fileInfo.measFileName
      bindingItem.tvMeasCnt.text = fileInfo.measTechList

      // Shows the save time with seconds, unlike the date-only button labels.
      val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")

      bindingItem.tvDate.text = format.format(fileInfo.saveDate)
    }
  }

  private fun showProgress(msg: String) {
    // The change call below passes the same layout id, so the handler gets the same layout when
    // only the message is updated.
    AppController_CSA.Act(E_ProtocolActionType.UI_ACTION, "DIALOG:PROGRESS:SHOW", Lists.newArrayList(com.alvivo.lib.dialog.R.layout.dlg_fw_file_upload, msg), true)
  }

  fun changeProgress(msg: String) {
    AppController_CSA.Act(E_ProtocolActionType.UI_ACTION, "DIALOG:PROGRESS:CHANGE", Lists.newArrayList(com.alvivo.lib.dialog.R.layout.dlg_fw_file_upload, msg), true)
  }

  fun dismissProgress() {
    AppController_CSA.Act(E_ProtocolActionType.UI_ACTION, "DIALOG:PROGRESS:CLOSE", null, true)
  }

  private enum class SortStandard {
    DateDescendingOrder, DateAscendingOrder,
    FileNameDescendingOrder, FileNameAscendingOrder,

    MeasCntDescendingOrder, MeasCntAscendingOrder
  }

  /**
   * Sorts the rows, then redraws all three headers: the sorted one gets its label with a cyan
   * arrow and an ascending flag in its tag, while the others keep their current text with the last
   * two characters greyed.
   */
  private fun setTableSortType(sortStandard: SortStandard) {
    val checkboxListAdapter: CustomAdapter = binding.rvFileList.adapter as CustomAdapter
    checkboxListAdapter.rearrangeData(sortStandard)

    // Each arrow is a space plus a triangle, two characters, which the other headers rely on when
    // they grey their last two characters.
    val appendStrDescend = " \u25BC"
    val appendStrAscend = " \u25B2"
    var targetTv: TextView? = null
    var targetStr: String = ""
    var targetAppendStr: String = ""

    when (sortStandard) {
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

    for (tv in arrayOf(binding.tvTitleName, binding.tvTitleMeas, binding.tvTitleDate)) {
      if (tv === targetTv) {
        // 여기에서 문자열의 특정 부분의 글자 색 변경
        var preStr: String = targetStr + targetAppendStr
        val spannableStringBuilder = SpannableStringBuilder(preStr)

        val startIndex = targetStr.length // 시작 인덱스 : 색을 바꾸고자 하는 글자를 결정
        val endIndex = targetStr.length + targetAppendStr.length //끝 인덱스

        spannableStringBuilder.setSpan(ForegroundColorSpan(Color.CYAN), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        tv.text = spannableStringBuilder
        // Stores whether this column is now ascending, which the header click listeners read to
        // toggle direction.
        tv.tag = targetAppendStr == appendStrAscend
      } else {
        // Rebuilding from plain text drops the earlier cyan span. After an earlier sort the last
        // two characters are the space and arrow, so the arrow turns grey; the tag is left as it
        // was, so the next click still toggles from that column's last direction.
        tv.text = tv.text.toString()
        val preStr = tv.text.toString()
        val spannableStringBuilder = SpannableStringBuilder(preStr)

        val startIndex = preStr.length - 2
        val endIndex = preStr.length

        spannableStringBuilder.setSpan(ForegroundColorSpan(Color.GRAY), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        tv.text = spannableStringBuilder
      }
    }
  }
}

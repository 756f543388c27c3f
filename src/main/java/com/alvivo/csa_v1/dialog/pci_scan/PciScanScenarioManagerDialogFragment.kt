/*
 * Manages PCI Scan scenario files stored as INI files in one directory, inside a dialog that lists
 * them, saves the current settings under a typed name, applies a chosen file, and shares or
 * deletes the checked files. onCreateView wires the controls, then initViewState fills the name
 * field from the data store and updateTable scans the directory into a CustomAdapter.
 * createScenario reads the per-item settings from the data store and writes them to INI sections;
 * applyScenario reads the same sections back and dispatches them as parameters. Both use the
 * shared iniField key names. checkList holds the rows the user has checked and drives the share
 * and delete buttons through updateBtnEnabled.
 */
package com.alvivo.csa_v1.dialog.pci_scan

import android.annotation.SuppressLint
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
import androidx.recyclerview.widget.RecyclerView

import com.google.common.collect.Lists
import com.alvivo.R
import com.alvivo.csa_v1.AndroidUtils
import com.alvivo.csa_v1.AppController_CSA.INSTANCE as AppController_CSA
import com.alvivo.databinding.DlgPciScanScenarioManagerBinding
import com.alvivo.databinding.DlgPciScanScenarioManagerItemBinding
import com.alvivo.features.FeatureCSA
import com.alvivo.features.ParameterDefineSettingCSA
import com.alvivo.lib.dialog.AbsDialogFragment
import com.alvivo.lib.event_processor.action_based.ActionCreator_F.INSTANCE as ActionCreator_F
import com.alvivo.lib.event_processor.action_based.ActionType_F.E_ProtocolActionType
import com.alvivo.lib.event_processor.action_based.Store_F
import com.alvivo.lib.event_processor.action_based.reducer.IDataStore
import com.alvivo.lib.util.NumbersUtil

import java.io.File
import java.text.SimpleDateFormat
import java.util.Date

import org.ini4j.Ini
import org.ini4j.Profile

import rx.functions.Action1

@SuppressLint("SetTextI18n")
class PciScanScenarioManagerDialogFragment : AbsDialogFragment() {

    /**
     * One row of the list, built only by updateTable from a file that has a FILE_INFO section.
     * Data-class equality compares only the constructor values, so checkList.contains and remove
     * match a row by value. isOperator marks files that cannot be overwritten or deleted from this
     * dialog.
     */
    private data class ScenarioFileInfo (
        var isCheck: Boolean,
        val fullPath: String,
        val name: String,
        val saveDate: Date,
        val isOperator: Boolean
    ) {
        private val dateFormat: SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        /**
         * Computed once at construction from the file's last-modified time, not from the savedDate
         * key written into the file.
         */
        val dateStr: String = dateFormat.format(saveDate)
    }

    /**
     * Set in onCreateView; every handler and the adapter reach the views through it, so none of
     * them may run before the view is created.
     */
    private lateinit var binding: DlgPciScanScenarioManagerBinding
    private lateinit var dataStore: Store_F
    /**
     * The rows currently checked. cbAllSelect, the row checkboxes and deleteScenario change it,
     * and updateBtnEnabled and the share handler read it.
     */
    private val checkList: MutableList<ScenarioFileInfo> = Lists.newArrayList()
    /**
     * Ends with a slash and is set once in onCreateView; updateTable lists this directory and
     * createScenario writes into it.
     */
    private lateinit var storageDirPath: String

    /**
     * Picks both which header shows an arrow in setTableSortType and the comparator direction in
     * rearrangeData.
     */
    private enum class SortStandard{
        DateDescendingOrder, // 날짜 기준 내림차순
        DateAscendingOrder, // 날짜 기준 오름 차순
        FileNameDescendingOrder, // 이름 기준 내림차순
        FileNameAscendingOrder // 이름 기준 오름 차순
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        fragmentDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        fragmentDialog.setCanceledOnTouchOutside(false)
        fragmentDialog.window!!.setBackgroundDrawableResource(R.color.transparent)

        // Cast to Store_F because initViewState and createScenario read settings from it with
        // GetData.
        dataStore = AppController_CSA.GetDataStore() as Store_F
        // Emptied on each view creation so no checks carry over from an earlier showing of the
        // dialog.
        checkList.clear()

        binding = DataBindingUtil.inflate(inflater, R.layout.dlg_pci_scan_scenario_manager, container, false)

        storageDirPath = "${FeatureCSA.N_PARAMETER_PCI_SCAN_PATH}/"
        binding.internalStoragePathView.setInternalStoragePathView(storageDirPath)
        binding.internalStoragePathView.setPathClickListener {
            AppController_CSA.Act(E_ProtocolActionType.UI_ACTION, "DIALOG:FILE_MANAGER:SHOW", it, true)
        }

        //20, 파일저장 명칭 제한
        binding.etFileName.apply {
            // Filters run in array order: the first cuts input to 20 characters, and the second
            // rejects a whole inserted chunk if any character is neither a letter, a digit, nor
            // one of the nine characters in isUsedSpecialCharacters. For example, pasting "ab/c"
            // fails on '/', shows a toast and inserts nothing, while "ab_c" passes because null
            // keeps the source unchanged.
            filters = arrayOf(InputFilter.LengthFilter(20), InputFilter { source, start, end, dest, dstart, dend ->
                for (i in start until end) {
                    if (!Character.isLetterOrDigit(source[i]) && !isUsedSpecialCharacters(source[i])) {
                        AppController_CSA.Act(E_ProtocolActionType.UI_ACTION , "TOAST:BASIC:SHOW", fragmentActivity.getString(R.string.toast_filename_characters_invalid), true)
                        return@InputFilter ""
                    }
                }
                null
            })
            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
                // Also runs when initViewState calls setText, so the save button state follows the
                // prefilled scenario name from the start.
                override fun afterTextChanged(s: Editable) {
                    val fileName = s.toString()
                    //저장시 파일명 미입력되면 저장버튼 비활성화
                    if (fileName.isEmpty()) {
                        binding.btnSave.isEnabled = false
                        binding.btnSave.setTextColor(Color.GRAY)
                    } else {
                        binding.btnSave.isEnabled = true
                        binding.btnSave.setTextColor(Color.parseColor("#00B0F0"))
                    }
                }
            })
        }


        AndroidUtils.setCommonRecycleView(binding.rvFileList, fragmentActivity)

        binding.cbAllSelect.setOnClickListener {
            AndroidUtils.hideKeyboard_FocusOnEditTv(fragmentActivity, binding.etFileName)
            // Checking replaces checkList with every row the adapter holds, and unchecking empties
            // it. The adapter is then redrawn so each row's checkbox matches checkList.
            if (binding.cbAllSelect.isChecked) {
                checkList.clear()
                checkList.addAll((binding.rvFileList.adapter as CustomAdapter).fileInfoList)
                updateBtnEnabled()
            } else {
                checkList.clear()
                updateBtnEnabled()
            }
            (binding.rvFileList.adapter as CustomAdapter).notifyDataSetChanged()
        }
        binding.tvTitleName.setOnClickListener{
            // The tag is true while this header shows an ascending sort, so a click flips the
            // direction. After updateTable both headers hold true, because each was last set while
            // ascending, so the first click on either one sorts descending.
            if (it.tag is Boolean && it.tag as Boolean) {
                setTableSortType(SortStandard.FileNameDescendingOrder)
            }
            else {
                setTableSortType(SortStandard.FileNameAscendingOrder)
            }
        }
        binding.tvTitleDate.setOnClickListener{
            if (it.tag is Boolean && it.tag as Boolean) {
                setTableSortType(SortStandard.DateDescendingOrder)
            }
            else {
                setTableSortType(SortStandard.DateAscendingOrder)
            }
        }
        binding.btnExit.setOnClickListener {
            AndroidUtils.hideKeyboard_FocusOnEditTv(fragmentActivity, binding.etFileName)
            if (fragmentDialog != null) {
                fragmentDialog.dismiss()
            }
        }

        binding.btnSave.setOnClickListener {
            AndroidUtils.hideKeyboard_FocusOnEditTv(fragmentActivity, binding.etFileName)
            // Checks the typed name plus ".ini" against the listed file names. A match with an
            // operator file shows a toast and stops. A match with a user file ends the search and
            // asks for confirmation before overwriting. No match creates the file at once.
            var isAlreadyExist = false
            val createName = binding.etFileName.text.toString()
            for (fInfo in (binding.rvFileList.adapter as CustomAdapter).fileInfoList) {
                if ("$createName.ini" == fInfo.name) {
                    isAlreadyExist = true
                    if (fInfo.isOperator) {
                        AppController_CSA.Act(E_ProtocolActionType.UI_ACTION , "TOAST:BASIC:SHOW", fragmentActivity.resources.getString(com.alvivo.lib.contents.R.string.msg_cannot_overwrite_file), true)
                        return@setOnClickListener
                    } else {
                        break
                    }
                }
            }

            if (isAlreadyExist) {
                // Confirmation alert: the callbacks are listed in the same order as the button
                // labels, so OK runs createScenario and Cancel does nothing.
                ActionCreator_F.CreateActionWithDispatchNotDefined(
                    "UI:ACTION:TOAST:ALERT:SHOW",
                    Lists.newArrayList(
                        activity!!.resources.getString(com.alvivo.lib.contents.R.string.dlg_alert_title_default)
                        , fragmentActivity.resources.getString(com.alvivo.lib.contents.R.string.msg_overwrite_file)
                        , arrayOf(
                            activity!!.resources.getString(com.alvivo.lib.contents.R.string.ok)
                            , activity!!.resources.getString(com.alvivo.lib.contents.R.string.cancel)
                        )
                        , Lists.newArrayList(Action1<IDataStore> { _ -> createScenario(createName) }, null)
                    )
                )
            } else {
                createScenario(createName)
            }
        }

        // The common advanced button is reused as the share button. It stays disabled until
        // updateBtnEnabled sees at least one checked row.
        binding.lyCommonButton.btnAdvanced.visibility = View.VISIBLE
        binding.lyCommonButton.btnAdvanced.text = fragmentActivity.getString(com.alvivo.lib.contents.R.string.sharing)
        binding.lyCommonButton.btnAdvanced.setOnClickListener {
            // Collects the full paths of the checked rows, in the order they were checked, for the
            // share intent.
            val filePathList: MutableList<String> = Lists.newArrayList()
            for (info in checkList) {
                filePathList.add(info.fullPath)
            }

            AndroidUtils.FileSharingIntent(AppController_CSA.GetContext(), filePathList)
            AndroidUtils.hideKeyboard_FocusOnEditTv(fragmentActivity, binding.etFileName)
        }

        // The common cancel button is reused as delete. On confirmation, deleteScenario receives
        // checkList itself.
        binding.lyCommonButton.btnCancel.text = fragmentActivity.getString(R.string.delete)
        binding.lyCommonButton.btnCancel.setOnClickListener {
            AndroidUtils.hideKeyboard_FocusOnEditTv(fragmentActivity, binding.etFileName)
            AppController_CSA.Act(E_ProtocolActionType.UI_ACTION, "TOAST:ALERT:SHOW",
                Lists.newArrayList(
                    fragmentActivity.getString(R.string.alter_title_sys_delete),
                    fragmentActivity.getString(R.string.alter_comment_sys_delete),
                    arrayOf(
                        fragmentActivity.getString(R.string.ok),
                        fragmentActivity.getString(R.string.cancel)
                    ),
                    Lists.newArrayList(Action1<IDataStore> { _ -> deleteScenario(checkList) }, null)
                ), true)
        }

        // Hidden, although updateBtnEnabled still sets its enabled state.
        binding.lyCommonButton.btnOk.visibility = View.GONE

        // initViewState must run before updateTable so the name field and buttons are reset first.
        // updateTable then builds the adapter that the click handlers cast to CustomAdapter.
        initViewState()   //최초 프래그먼트가 시작될때 한번 호출
        updateTable()
        return binding.root
    }

    @Suppress("UNCHECKED_CAST")
    private fun initViewState() { //초기 UI 셋팅을 한다.
        // The map goes from scenario index to that scenario's fields. The selected index picks the
        // entry whose name prefills the save field.
        val scenarioMap = dataStore.GetData<Any>("PCI_SCAN:Q_SCENARIO:MAP") as Map<Int, Map<String, Any>>
        val selScenarioIdx = NumbersUtil.convertType<Int>(Int::class.java, dataStore.GetData("PCI_SCAN:Q_SCENARIO:IDX"))
        val scenarioData = scenarioMap[selScenarioIdx]
        val currentScenarioName = scenarioData?.get("PCI_SCAN:Q_SCENARIO:NAME").toString()
        binding.etFileName.setText(currentScenarioName)

        // Starts with nothing checked, so the share, OK and delete buttons begin disabled.
        binding.cbAllSelect.isChecked = false
        binding.lyCommonButton.btnAdvanced.isEnabled = false
        binding.lyCommonButton.btnOk.isEnabled = false
        binding.lyCommonButton.btnCancel.isEnabled = false
    }

    override fun onResume() {
        super.onResume()
    }
    override fun onStop() {
        super.onStop()
        // Resets the name field and buttons when the dialog stops. checkList is left as it is.
        initViewState()
    }

    override fun onClick(v: View?) {
        TODO("Not yet implemented")
    }

    /**
     * Lists the only punctuation the file-name filter accepts besides letters and digits: nine
     * characters, including the space.
     */
    private fun isUsedSpecialCharacters(specialChar: Char): Boolean {
        val usedCharacter = CharArray(9)
        usedCharacter[0] = '.'
        usedCharacter[1] = '!'
        usedCharacter[2] = ';'
        usedCharacter[3] = '-'
        usedCharacter[4] = '_'
        usedCharacter[5] = '('
        usedCharacter[6] = ')'
        usedCharacter[7] = '+'
        usedCharacter[8] = ' '
        for (uC in usedCharacter) {
            if (specialChar == uC) {
                return true
            }
        }
        return false
    }

    fun updateBtnEnabled() {
        // Sharing needs at least one checked row. Deleting also needs every checked row to be a
        // user file, so one operator file among them disables delete.
        binding.lyCommonButton.btnOk.isEnabled = checkList.size == 1
        if (checkList.size > 0) {
            var hasOperatorFile = false
            for (fInfo in checkList) {
                if (fInfo.isOperator) {
                    hasOperatorFile = true
                    break
                }
            }
            binding.lyCommonButton.btnAdvanced.isEnabled = true
            binding.lyCommonButton.btnCancel.isEnabled = !hasOperatorFile
        } else {
            binding.lyCommonButton.btnAdvanced.isEnabled = false
            binding.lyCommonButton.btnCancel.isEnabled = false
        }
    }

    private fun createScenario(fileName: String) {
        // Deleting first and then creating gives an empty file, so an overwrite never mixes old
        // sections with new ones. Ini(saveFile) then loads that empty file, and store() at the end
        // writes back to it.
        val saveFile = File("$storageDirPath/$fileName.ini")
        saveFile.delete()
        saveFile.createNewFile()

        val iniFile = Ini(saveFile)

        val infoSection = "FILE_INFO"
        // The FILE_INFO section with fileType "user" is what makes updateTable list the file as a
        // non-operator row.
        iniFile.add(infoSection).apply {
            add("fileMode", "PCI Scan")
            add("fileType", "user")
            add("savedDate", SimpleDateFormat("yyyyMMdd").format(System.currentTimeMillis()))
            add("appVer", FeatureCSA.getAppVersion())
        }.also {
            iniFile.put(infoSection, it)
        }

        // 값 받아오기
        for(i in 0..20) {
            val initBit = NumbersUtil.convertType<Int>(Int::class.java, dataStore.GetData("PCI_SCAN:SETTING_ITEM_INIT[$i]"))
            if(initBit != null && initBit == 0) {
                val isNR = (i <= 8)
                val sectionName = if (isNR) "5GNR_${i+1}" else "LTE_${i-8}"
                iniFile.add(sectionName).apply {
                    //Center Freq Name, State
                    var temp = dataStore.GetData<String>("PCI_SCAN:CENTER_FREQ_NAME[$i]") as String?
                    add(iniFieldName, temp)
                    // A stored state of 1 becomes "on", and anything else, null included, becomes
                    // "off". applyScenario maps "on" back to 1 and every other value to 0.
                    temp = NumbersUtil.convertType<Int>(Int::class.java, dataStore.GetData("PCI_SCAN:CENTER_FREQ_STATE[$i]")).let {
                        if(it == 1) "on" else "off"
                    }
                    add(iniFieldState, temp)
                    //Center Freq
                    temp = NumbersUtil.convertType<Long>(Long::class.java, dataStore.GetData("PCI_SCAN:CENTER_FREQ[$i]")).toString()
                    add(iniFieldCenterFreq, temp)
                    //Band Width
                    temp = NumbersUtil.convertType<Int>(Int::class.java, dataStore.GetData("PCI_SCAN:STD_PROFILE[$i]"))!!.let {
                        ParameterDefineSettingCSA.getHzUnitByProfile(it) }.toString()
                    add(iniFieldBW, temp)
                    //Num Of SSB
                    temp = NumbersUtil.convertType<Int>(Int::class.java, dataStore.GetData("PCI_SCAN:NUMBER_OF_SS_IDX[$i]"))!!.let {
                        ParameterDefineSettingCSA.getPCI_SCAN_SSBCountByIdx(it) }.toString()
                    add(iniFieldMeasMaxNum, temp)

                    //NR
                    if (isNR) {
                        temp = NumbersUtil.convertType<Long>(Long::class.java, dataStore.GetData("PCI_SCAN:SSB_FREQ[$i]")).toString()
                        add(iniFieldSSBFreq, temp)
                        // Index 0, 1 or 2 gives 15000, 30000 or 60000 Hz, and any other value
                        // falls back to 30000. applyScenario's reverse table maps 30000 and
                        // unknown values back to index 1.
                        temp = when(NumbersUtil.convertType<Int>(Int::class.java, dataStore.GetData("PCI_SCAN:SUB_CARRIER_SPACING_IDX[$i]"))) {
                            0 -> 15000L
                            1 -> 30000L
                            2 -> 60000L
                            else -> 30000L
                        }.toString()
                        add(iniFieldSCS, temp)
                        // Index 0, 1 or 2 gives a period of 5, 10 or 20, and any other index gives
                        // 20. applyScenario reads 20 or an unknown value back as index 2.
                        temp = when(NumbersUtil.convertType<Int>(Int::class.java, dataStore.GetData("PCI_SCAN:TIME_INTERVAL_IDX[$i]"))) {
                            0 -> 5
                            1 -> 10
                            2 -> 20
                            else -> 20
                        }.toString()
                        add(iniFieldSSBPeriod, temp)
                        temp = NumbersUtil.convertType<Int>(Int::class.java, dataStore.GetData("PCI_SCAN:TIME_OFFSET_DELAY[$i]")).toString()
                        add(iniFieldSSBDelay, temp)
                        temp = NumbersUtil.convertType<Int>(Int::class.java, dataStore.GetData("PCI_SCAN:SSB_PATTERN[$i]")).toString()
                        add(iniFieldSSBPattern, temp)
                    }
                }.also {
                    iniFile.put(sectionName, it)
                }

            }
        }
        iniFile.store()
        // Relists the directory so the new or overwritten file shows at once.
        updateTable()
        AppController_CSA.Act(E_ProtocolActionType.UI_ACTION , "TOAST:BASIC:SHOW", "Scenario create complete.", true)
    }


    private fun deleteScenario(fInfoList: List<ScenarioFileInfo>) {
        // Removes each listed file that exists. checkList is cleared only after the loop, because
        // the caller passes checkList itself and clearing it first would delete nothing.
        for (fInfo in fInfoList) {
            File(fInfo.fullPath).apply {
                if (exists())
                    delete()
            }
        }
        checkList.clear()
        binding.cbAllSelect.isChecked = false
        updateBtnEnabled()
        updateTable()
    }

    @SuppressLint("SetTextI18n")
    private fun applyScenario(fileInfo: ScenarioFileInfo) {
        try {
            val iniFile = Ini(File(fileInfo.fullPath))

            // Both clears are dispatched before any section is read. If the file later fails to
            // parse, the toast appears after the settings have already been cleared.
            AppController_CSA.Act(E_ProtocolActionType.SET_PARM, "PCI_SCAN:NR_SETTING_CLEAR", true, true)
            AppController_CSA.Act(E_ProtocolActionType.SET_PARM, "PCI_SCAN:LTE_SETTING_CLEAR", true, true)
            for(i in 0..20) {
                val isNR = (i <= 8)
                val sectionName = if (isNR) "5GNR_${i+1}" else "LTE_${i-8}"
                // Only sections present in the file are applied, using the same index-to-name rule
                // as createScenario. A missing section leaves that item as the clear above left
                // it.
                if(iniFile.containsKey(sectionName)) {
                    val section = iniFile[sectionName] as Profile.Section
                    val freqName: String? = section[iniFieldName]
                    val freqState: Int = if (section[iniFieldState] == "on") 1 else 0

                    val centerFreq: Long? = NumbersUtil.convertType(Long::class.java, section[iniFieldCenterFreq])
                    // The !! makes a section without a numeric bandWidth throw, which the catch
                    // below turns into a toast.
                    val bandWidth: Long = NumbersUtil.convertType<Long>(Long::class.java, section[iniFieldBW])!!
                    val profileIdx: Int = ParameterDefineSettingCSA.GetProfileByString(ParameterDefineSettingCSA.getHzStringEx(bandWidth, true))
                    val ssbNumOfIdx: Int = NumbersUtil.convertType(Int::class.java, section[iniFieldMeasMaxNum])!!
                        .let { ParameterDefineSettingCSA.getPCI_SCAN_SSBCountIdxByActual(it) }

                    AppController_CSA.ActInit(E_ProtocolActionType.SET_PARM, "PCI_SCAN:CENTER_FREQ_STATE[$i]", freqState, true)
                    AppController_CSA.ActInit(E_ProtocolActionType.SET_PARM, "PCI_SCAN:CENTER_FREQ_NAME[$i]", freqName, true)
                    AppController_CSA.ActInit(E_ProtocolActionType.SET_PARM, "PCI_SCAN:CENTER_FREQ[$i]", centerFreq, true)
                    AppController_CSA.ActInit(E_ProtocolActionType.SET_PARM, "PCI_SCAN:STD_PROFILE[$i]", profileIdx, true)
                    AppController_CSA.ActInit(E_ProtocolActionType.SET_PARM, "PCI_SCAN:NUMBER_OF_SS_IDX[$i]", ssbNumOfIdx, true)

                    if (isNR) {
                        val ssbFreq: Long? = NumbersUtil.convertType(Long::class.java, section[iniFieldSSBFreq])
                        val scsIdx: Int = when (NumbersUtil.convertType<Long>(Long::class.java, section[iniFieldSCS])) {
                            15000L -> 0
                            30000L -> 1
                            60000L -> 2
                            else -> 1
                        }
                        val ssbPeriodIdx: Int = when (NumbersUtil.convertType<Int>(Int::class.java, section[iniFieldSSBPeriod])) {
                            5 -> 0
                            10 -> 1
                            20 -> 2
                            else -> 2
                        }
                        val ssbDelay = NumbersUtil.convertType<Int>(Int::class.java, section[iniFieldSSBDelay])
                        // Files without the ssbPattern key fall back to pattern index 3.
                        val ssbPatternIdx = if (section.containsKey(iniFieldSSBPattern)) NumbersUtil.convertType<Int>(Int::class.java, section[iniFieldSSBPattern]) else 3

                        AppController_CSA.ActInit(E_ProtocolActionType.SET_PARM, "PCI_SCAN:SSB_PATTERN[$i]", ssbPatternIdx, true)
                        AppController_CSA.ActInit(E_ProtocolActionType.SET_PARM, "PCI_SCAN:SSB_FREQ[$i]", ssbFreq, true)
                        AppController_CSA.ActInit(E_ProtocolActionType.SET_PARM, "PCI_SCAN:SUB_CARRIER_SPACING_IDX[$i]", scsIdx, true)
                        AppController_CSA.ActInit(E_ProtocolActionType.SET_PARM, "PCI_SCAN:TIME_INTERVAL_IDX[$i]", ssbPeriodIdx, true)
                        AppController_CSA.ActInit(E_ProtocolActionType.SET_PARM, "PCI_SCAN:TIME_OFFSET_DELAY[$i]", ssbDelay, true)
                    }

                    // Marking the item's flag 0 is what lets createScenario write this item again
                    // on a later save.
                    AppController_CSA.ActInit(E_ProtocolActionType.SET_PARM, "PCI_SCAN:SETTING_ITEM_INIT[$i]", 0, true)
                }
            }

            // Dispatched once after all items are set, followed by a view refresh of the settings
            // screen.
            AppController_CSA.Act(E_ProtocolActionType.SET_PARM, "PCI_SCAN:Q_SCENARIO:UPDATE", null, true)
            AppController_CSA.Act(E_ProtocolActionType.UPDATE_VIEW, "PCI_SCAN:SETTING_UPDATE_VIEW", true, true)

        } catch (e: Exception) {
            AppController_CSA.Act(E_ProtocolActionType.UI_ACTION, "TOAST:BASIC:SHOW", "File data err", true)
            e.printStackTrace()
        }

    }

    @SuppressLint("NotifyDataSetChanged")
    private fun updateTable() {
        // Rebuilds the whole list from disk on each call and gives the RecyclerView a new adapter.
        // Row checkboxes are restored from checkList by value.
        val scenarioDir = File(storageDirPath)
        val scenarioFileInfoList = Lists.newArrayList<ScenarioFileInfo>()
        for (file in scenarioDir.listFiles()) {
            // Keeps only plain files ending in "ini" that have a FILE_INFO section. fileType is
            // tested for "operator" before "user", so a type containing both counts as operator,
            // and a type with neither is skipped. A file that fails to parse is logged and
            // skipped.
            if (!file.isDirectory && file.extension == "ini") {
                try {
                    val iniFile = Ini(file)
                    if (iniFile.containsKey("FILE_INFO")) {
                        val fileInfo = iniFile["FILE_INFO"]!!
                        val fileType: String = fileInfo["fileType"].toString()
                        val fInfo: ScenarioFileInfo
                        when {
                            fileType.contains("operator") -> {
                                fInfo = ScenarioFileInfo(false, file.absolutePath, file.name, Date(file.lastModified()),true)
                            }
                            fileType.contains("user") -> {
                                fInfo = ScenarioFileInfo(false, file.absolutePath, file.name, Date(file.lastModified()),false)
                            }
                            else -> continue
                        }
                        scenarioFileInfoList.add(fInfo)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

        binding.rvFileList.adapter = CustomAdapter(scenarioFileInfoList)
        // The two sorts run in this order so the stable sort leaves the rows ordered by date, with
        // equal dates ordered by name and operator files kept on top. The date header ends up
        // showing the ascending arrow.
        setTableSortType(SortStandard.FileNameAscendingOrder)
        setTableSortType(SortStandard.DateAscendingOrder)
    }

    private fun setTableSortType(standard: SortStandard) {
        (binding.rvFileList.adapter as CustomAdapter).rearrangeData(standard)
        val appendStrDescend = " ▼"
        val appendStrAscend = " ▲"
        var targetTv: TextView? = null
        var targetStr = ""
        var targetAppendStr = ""
        when(standard) {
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
        for (tv in arrayOf(binding.tvTitleName, binding.tvTitleDate)) {
            if (tv == targetTv) {
                val sb = SpannableStringBuilder("$targetStr$targetAppendStr")
                sb.setSpan(ForegroundColorSpan(Color.CYAN), targetStr.length, targetStr.length + targetAppendStr.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                tv.text = sb
                tv.tag = targetAppendStr == appendStrAscend
            } else {
                // The other header is reset to plain text, dropping its old span, and its last two
                // characters (a space and arrow, as in "Name ▲") are grayed.
                tv.text = tv.text.toString()
                val preStr: String = tv.text.toString()
                val sb = SpannableStringBuilder(preStr)
                sb.setSpan(ForegroundColorSpan(Color.GRAY), preStr.length - 2, preStr.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                tv.text = sb
            }
        }
    }

    /**
     * Reads and sorts the same list object it was created with, so cbAllSelect and the save check
     * see the displayed order and contents.
     */
    private inner class CustomAdapter internal constructor(var fileInfoList: MutableList<ScenarioFileInfo>) : RecyclerView.Adapter<CustomAdapterHolder>() {
        private lateinit var bindingItem: DlgPciScanScenarioManagerItemBinding
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CustomAdapterHolder {
            bindingItem = DlgPciScanScenarioManagerItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return CustomAdapterHolder(bindingItem)
        }

        override fun onBindViewHolder(holder: CustomAdapterHolder, position: Int) {
            holder.updateHolder(fileInfoList[position])
        }

        override fun getItemCount(): Int {
            return fileInfoList.size
        }

        @SuppressLint("NotifyDataSetChanged")
        fun rearrangeData(sortStandard: SortStandard) {
            var arrIndex : Int
            // Operator files always sort before user files, whichever standard is chosen. Within
            // each group the standard picks the key and direction. A comparator exception leaves
            // the pair compared as equal.
            fileInfoList.sortWith { fileInfo1, fileInfo2 ->
                arrIndex = 0

                try {
                    if (fileInfo1.isOperator != fileInfo2.isOperator) {
                        arrIndex = if (fileInfo1.isOperator) -1 else +1
                    } else {
                        when (sortStandard) {
                            SortStandard.DateDescendingOrder      -> arrIndex = fileInfo2.saveDate.compareTo(fileInfo1.saveDate)
                            // This comparator puts the earlier saveDate first. The name comparators
                            // likewise put the lexically smaller name first for
                            // FileNameAscendingOrder.
                            SortStandard.DateAscendingOrder       -> arrIndex = fileInfo1.saveDate.compareTo(fileInfo2.saveDate)
                            SortStandard.FileNameDescendingOrder  -> arrIndex = fileInfo2.name.compareTo(fileInfo1.name)
                            SortStandard.FileNameAscendingOrder   -> arrIndex = fileInfo1.name.compareTo(fileInfo2.name)
                        }
                    }
                }
                catch (e : Exception) {

                }

                arrIndex
            }

            notifyDataSetChanged()
        }
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    private inner class CustomAdapterHolder internal constructor(val bindingItem: DlgPciScanScenarioManagerItemBinding) : RecyclerView.ViewHolder(bindingItem.root) {
        fun updateHolder(fInfo : ScenarioFileInfo) {

            with(bindingItem) {
                root.setBackgroundResource(com.alvivo.lib.contents.R.drawable.common_dlg_list_selector)
                // Tapping a row, rather than its checkbox, applies that scenario and closes the
                // dialog.
                root.setOnClickListener {
                    applyScenario(fInfo)
                    AndroidUtils.hideKeyboard_FocusOnEditTv(fragmentActivity, binding.etFileName)

                    if (fragmentDialog != null) {
                        fragmentDialog.dismiss()
                    }
                }

                // Checking adds the row and sets the select-all box once every row is checked.
                // Unchecking removes the row and always clears the select-all box. Both paths then
                // refresh the buttons.
                cbState.setOnClickListener {
                    val cbState = cbState.isChecked
                    if (cbState) {
                        checkList.add(fInfo)
                        if (checkList.size == (binding.rvFileList.adapter as CustomAdapter).fileInfoList.size) {
                            binding.cbAllSelect.isChecked = true
                        }
                        updateBtnEnabled()
                    } else {
                        checkList.remove(fInfo)
                        binding.cbAllSelect.isChecked = false
                        updateBtnEnabled()
                    }
                }

                // Set after the click listener is attached. A programmatic setChecked does not
                // fire the click listener, so rebinding a row never changes checkList.
                cbState.isChecked = checkList.contains(fInfo)

                val name = tvName
                name.text = fInfo.name
                // Operator files are drawn yellow, user files white.
                if (fInfo.isOperator) name.setTextColor(Color.YELLOW) else name.setTextColor(Color.WHITE)
                val date = tvDate
                date.text = fInfo.dateStr
            }
        }
    }


    /**
     * INI key names shared by createScenario and applyScenario, so renaming one changes what both
     * write and read. As instance properties they are set at construction, before any method here
     * runs.
     */
    private val iniFieldName: String = "name"
    private val iniFieldState: String = "measState"
    private val iniFieldCenterFreq: String = "centerFrequency"
    private val iniFieldBW: String = "bandWidth"
    private val iniFieldMeasMaxNum: String = "measMaxNum"

    //Only NR
    private val iniFieldSSBFreq: String = "ssbFrequency"
    private val iniFieldSCS: String = "SCS"
    private val iniFieldSSBPeriod: String = "ssbPeriod"
    private val iniFieldSSBDelay: String = "ssbDelay"
    private val iniFieldSSBPattern: String = "ssbPattern"

}

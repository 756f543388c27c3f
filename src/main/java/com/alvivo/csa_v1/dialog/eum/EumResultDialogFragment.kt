/*
 * Shows the results of the EUM test scenarios held by EumService in a dialog, with one radio tab
 * per scenario, and lets the user delete, retest, add, edit the PCI of, or mark complete the
 * selected scenario. updateScenarioTab rebuilds the tab buttons from EumService.scenarioList.
 * updateScenarioResult then checks the tab at the current scenario index and fills one of four
 * result panels chosen by the scenario type. Most actions reach the rest of the app through
 * AppController_CSA.Act and ActInit with string keys, often behind a confirmation alert that
 * carries the callbacks to run. Completion status lives in the first sheet of the xlsx file at
 * EumService.assignedTasksFile: getStatusCell reads the scenario's row there to enable the
 * complete button, and changeStatusComplete writes "완료" into that row, replaces the file and
 * uploads it over FTP.
 */
package com.alvivo.csa_v1.dialog.eum

import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.LinearLayout
import android.widget.RadioButton
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.google.common.collect.Lists
import com.alvivo.R
import com.alvivo.csa_v1.AndroidUtils
import com.alvivo.csa_v1.AppController_CSA.INSTANCE as AppController_CSA
import com.alvivo.csa_v1.FTPUtil
import com.alvivo.csa_v1.data_processor.reducer.ui.menu.E_ProgressUtils.INSTANCE as E_ProgressUtils
import com.alvivo.csa_v1.service.CTMeasResultVO_CP
import com.alvivo.csa_v1.service.CTMeasResultVO_NR_MTV
import com.alvivo.csa_v1.service.CTMeasResultVO_NR_PCI_INDOOR
import com.alvivo.csa_v1.service.CTMeasResultVO_NR_PCI_OUTDOOR
import com.alvivo.csa_v1.service.CTMeasResultVO_OBW
import com.alvivo.csa_v1.service.eum_station_test.EumService
import com.alvivo.databinding.DlgEumInterferenceItemBinding
import com.alvivo.databinding.DlgEumResultBinding
import com.alvivo.features.FeatureCSA
import com.alvivo.lib.app.MeasurementType
import com.alvivo.lib.contents.eum.EUM_FIELD_CHECK
import com.alvivo.lib.dialog.AbsDialogFragment
import com.alvivo.lib.event_processor.action_based.ActionType_F
import com.alvivo.lib.event_processor.action_based.reducer.IDataStore
import com.alvivo.lib.util.Device
import com.alvivo.lib.util.InnoCrypto
import com.alvivo.lib.util.NumbersUtil
import io.reactivex.Completable
import io.reactivex.CompletableEmitter
import java.io.File
import java.io.FileOutputStream
import java.io.Serializable
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.apache.poi.ss.usermodel.Cell
import org.apache.poi.ss.usermodel.CellType
import org.apache.poi.ss.usermodel.Row
import org.apache.poi.ss.usermodel.Sheet
import org.apache.poi.xssf.usermodel.XSSFWorkbook
import rx.functions.Action1

/**
 * Holds no scenario data of its own; every refresh reads the scenario list, the current index and
 * the measurement results back from EumService.
 */
class EumResultDialogFragment : AbsDialogFragment() {

    /**
     * Inflated in onCreateView; onResume and every listener use it after that.
     */
    lateinit var binding : DlgEumResultBinding

    /**
     * Recomputed on each onResume from the data store key EUM:MODE_TYPE, and read by the
     * btnComplete listener to choose between the local alert path and the FTP path.
     */
    private var isCNS = false
    /**
     * Holds one RadioButton per scenario, in the same order as EumService.scenarioList, so a
     * scenario index is also an index into this list; updateScenarioTab clears and refills it.
     */
    private val tabButtons: MutableList<RadioButton> = Lists.newArrayList()

    // RSRP thresholds (dBm) for the adjustment and satisfactory area counts
    private val adjustmentAreaLimitValue = -105
    /**
     * An RSRP of -100 counts toward the adjustment area (>= -105), -120 counts toward the
     * satisfactory area (< -115), and -110 lies between the limits and counts toward neither.
     */
    private val satisfactoryAreaLimitValue = -115

    /**
     * Rebuilds the tabs and the result panel every time the dialog comes back to the foreground,
     * so changes made by other dialogs, such as a deleted scenario or an edited PCI, are shown.
     */
    override fun onResume() {
        super.onResume()

        // The tabs must be built first, because updateScenarioResult indexes tabButtons by the
        // current scenario index.
        updateScenarioTab()
        updateScenarioResult()

        // onResume runs after onCreateView, so this line decides the final visibility of
        // btnRetest, replacing whatever the DIALOG_DATA branch set.
        binding.btnRetest.visibility = if (FeatureCSA.DEBUG_DEV_MODE) View.VISIBLE else View.GONE
        // A missing key casts to null, and null does not equal "CNS", so isCNS becomes false.
        isCNS = AppController_CSA.GetDataStore().GetData("EUM:MODE_TYPE") as String? == "CNS"
    }

    override fun onStop() {
        super.onStop()

        // Each time the dialog stops, posts an UPDATE_VIEW for the EUM result file list.
        AppController_CSA.Act(ActionType_F.E_ProtocolActionType.UPDATE_VIEW, "EUM:UPDATE_RESULT_FILE_LIST", true, true);
    }

    override fun onDestroy() {
        super.onDestroy()

        // Clears EumService's done flag on destroy; btnExit, btnDone and the btnDone label all
        // branch on EumService.isDone.
        EumService.setDoneFlag(false)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The binding must exist before adjustDialogSize and before any listener below is
        // attached, since all of them reach views through it.
        binding = DataBindingUtil.inflate(inflater, R.layout.dlg_eum_result, container, false)

        // Removes the title bar and makes the window background transparent, and a touch outside
        // the dialog does not close it.
        fragmentDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        fragmentDialog.window?.setBackgroundDrawableResource(R.color.transparent)
        fragmentDialog.setCanceledOnTouchOutside(false)

        adjustDialogSize()

        // Only the value "RETEST:GONE" is handled; it hides the retest, delete and PCI edit
        // buttons, and any other value or a missing argument leaves them as they are.
        when (arguments?.getString("DIALOG_DATA")) {
            "RETEST:GONE"->{
                binding.btnRetest.visibility = View.GONE
                binding.btnDelete.visibility = View.GONE
                binding.btnPCIEdit.visibility = View.GONE
            }
        }

        binding.internalStoragePathView.setInternalStoragePathView(FeatureCSA.N_DATA_EUM_RESULT_PATH)

        // Exit closes the dialog only when EumService reports the test done; otherwise it opens
        // the completion dialog, and this dialog stays open.
        binding.btnExit.setOnClickListener {
            setInputFieldValue()

            if (EumService.isDone) {
                EumService.serviceExit()
                fragmentDialog.dismiss()
            } else {
                AppController_CSA.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "DIALOG:EUM:COMPLETE:SHOW", null, true)
            }
        }

        // 결과파일 만들기
        binding.btnReportCreate.setOnClickListener {
            // Opens the result input dialog, where the report file is created; this dialog stays
            // open.
            setInputFieldValue()

            AppController_CSA.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "DIALOG:EUM:RESULT:INPUT:SHOW", null, true);
        }

        // getStatusCell returns null when no account is stored, the tasks file is missing, or no
        // row matches the current scenario; in each case completion cannot be requested.
        if(getStatusCell() == null){
            binding.btnComplete.isEnabled = false
        }

        // Each getStatusCell call opens and parses the xlsx file again; the button is enabled only
        // when the status text is exactly "미완료", so "완료", an empty cell or any other text disables
        // it.
        getStatusCell()?.let {
            binding.btnComplete.isEnabled = getCellStringValue(it) == "미완료"
        }

        // In CNS mode completion is confirmed through an alert whose OK callback runs
        // changeStatusComplete. Otherwise, the device must be online; the FTP settings are
        // switched to the EUM account with the decrypted password, and then eumOnCreateViewAction
        // runs on a Default-dispatcher coroutine, off the main thread.
        binding.btnComplete.setOnClickListener {
            if(isCNS){
                AppController_CSA.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "TOAST:ALERT:SHOW",
                    Lists.newArrayList<Serializable>(
                        AppController_CSA.GetContext().resources.getString(R.string.eum_test_complete_title),
                        AppController_CSA.GetContext().resources.getString(R.string.eum_test_complete_comment),
                        arrayOf(AppController_CSA.GetContext().getResources().getString(R.string.ok),
                            AppController_CSA.GetContext().resources.getString(R.string.cancel)),
                        Lists.newArrayList<Any?>(
                            Action1<IDataStore> { changeStatusComplete() },
                            null
                        )),true);
                return@setOnClickListener
            }
            // Without a connection the FTP settings are left untouched and only a toast is shown.
            if(!AndroidUtils.isInternetAvailable(getFragmentActivity())){
                AppController_CSA.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "TOAST:BASIC:SHOW",
                    AppController_CSA.GetContext().resources.getString(R.string.toast_dev_server_connection_abnormal),
                    true)
                return@setOnClickListener
            }
            // The FTP settings are set before the coroutine starts, so the work it launches uses
            // the EUM account.
            FTPUtil.changeFTPSetting(FeatureCSA.EUM_ACCOUNT_HOST, FeatureCSA.EUM_ACCOUNT_USER,
                InnoCrypto.Decrypt(FeatureCSA.EUM_ACCOUNT_PASSWORD, InnoCrypto.MY_KEY), FeatureCSA.EUM_ACCOUNT_PORT)
            CoroutineScope(Dispatchers.Default).launch {
                eumOnCreateViewAction(this@EumResultDialogFragment)
            }
        }

        // The same button reads OK once the test is done and shows the test-done label before
        // that; its listener below branches on the same flag.
        if(EumService.isDone) {
            binding.btnDone.text = fragmentActivity.resources.getString(R.string.ok)
        }else{
            binding.btnDone.text = fragmentActivity.resources.getString(R.string.ct_test_done)
        }

        // Parsed as (scenarioSize <= 1) == false, this enables delete only with two or more
        // scenarios: a size of 1 disables it and a size of 3 enables it, so the last scenario
        // cannot be deleted from here.
        binding.btnDelete.isEnabled = EumService.scenarioSize <= 1 == false

        binding.btnDelete.setOnClickListener {
            // With no current scenario the click does nothing and no alert is shown.
            val scenario = EumService.getCurrentScenario() ?: return@setOnClickListener

            // The alert list holds, in this order, the title, the message formatted with the
            // scenario name, the button labels, and the callbacks in the same order as the labels;
            // the cancel position holds null.
            AppController_CSA.Act(
                ActionType_F.E_ProtocolActionType.UI_ACTION, "TOAST:ALERT:SHOW", Lists.newArrayList<Serializable>(
                    AppController_CSA.GetContext().resources.getString(R.string.dlg_alert_title),
                    String.format(
                        AppController_CSA.GetContext().getResources().getString(R.string.ct_msg_test_delete),
                        scenario.scenarioName
                    ),
                    arrayOf(AppController_CSA.GetContext().resources.getString(R.string.delete), AppController_CSA.GetContext().resources.getString(R.string.cancel)),
                    Lists.newArrayList(
                        Action1<IDataStore> {
                            // The views are refreshed only when deleteScenario reports success;
                            // the tabs are rebuilt before the result for the same indexing reason
                            // as in onResume.
                            if (EumService.deleteScenario()) {
                                updateScenarioTab()
                                updateScenarioResult()
                                // Re-evaluated after the delete, so removing the second-to-last
                                // scenario disables the button.
                                binding.btnDelete.isEnabled = EumService.scenarioSize!! > 1
                            }
                        },
                        null
                    )
                ),
                true
            )
        }

        // PCI edit is enabled only for type 0 scenarios (see updateScenarioResult), and the
        // choices offered come from the type 0 scenarios as well.
        binding.btnPCIEdit.setOnClickListener {
            val currentScenario = EumService.getCurrentScenario() ?: return@setOnClickListener

            setInputFieldValue()

            // Collects the PCI of every type 0 scenario, including the current one; duplicates are
            // kept in list order.
            val pciList = Lists.newArrayList<Any>()
            for (scen in EumService.scenarioList!!) {
                if (scen.getType() == 0) {
                    pciList.add(scen.pci)
                }
            }

            // After the PCI changes only the tabs are rebuilt; the result panel is left as it is.
            val action = Action1<String> { pci ->
                EumService.updatePCI(currentScenario, pci)
                updateScenarioTab()
            }

            // Passes the current PCI, the candidate list and the callback, which receives the
            // chosen PCI as a String.
            AppController_CSA.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "TOAST:ALERT:EUM_PCI_SELECT_SPINNER:SHOW",
                Lists.newArrayList(currentScenario.pci, pciList, action),true)
        }

        // Retest loads the current scenario's settings back into the data store, closes the result
        // dialogs and restarts measurement through locationSet.
        binding.btnRetest.setOnClickListener {
            setInputFieldValue()

            AppController_CSA.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "TOAST:ALERT:SHOW",
                Lists.newArrayList<Serializable>(
                    AppController_CSA.GetContext().resources.getString(R.string.ct_test_correction),
                    AppController_CSA.GetContext().resources.getString(R.string.ct_msg_test_result_retest),
                    arrayOf(AppController_CSA.GetContext().getResources().getString(R.string.ok), AppController_CSA.GetContext().getResources().getString(R.string.cancel)),
                    Lists.newArrayList<Any?>(
                        Action1<IDataStore> {
                            // Test type 2 is set here; btnDone sets 0 and btnScenarioAdd sets 1.
                            EumService.setTestType(2)

                            val scenario = EumService.getCurrentScenario()
                            // EUM:TYPE must be stored before locationSet runs, because locationSet
                            // reads this key to pick its branch. A null current scenario throws
                            // here, inside the callback.
                            AppController_CSA.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "EUM:TYPE", scenario!!.getType(), true)
                            AppController_CSA.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "EUM:STATION:ID", scenario.stationID.trim(), true)
                            AppController_CSA.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "EUM:CENTER_FREQ", scenario.centerFreq, true)
                            AppController_CSA.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "EUM:SSB_FREQ", scenario.ssbFreq, true)
                            AppController_CSA.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "EUM:BAND_WIDTH", scenario.channelBW, true)

                            // The slot and symbol values are written only when slotDL is positive;
                            // otherwise the values already in the store stay.
                            if (scenario.slotDL > 0) {
                                AppController_CSA.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "EUM:SLOT:DL", scenario.slotDL, true)
                                AppController_CSA.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "EUM:SLOT:UL", scenario.slotUL, true)
                                AppController_CSA.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "EUM:SYMBOL:DL", scenario.symbolDL, true)
                                AppController_CSA.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "EUM:SYMBOL:UL", scenario.symbolUL, true)
                            }

                            // Takes the stored task map, or an empty map as the default, copies
                            // the scenario's fields into it under the keys as they stand, and
                            // stores it back under the same key.
                            val assignedTaskData = AppController_CSA.GetDataStore().GetData("EUM:ASSIGNED:TASK", HashMap<Any, Any>()) as HashMap<Any, Any>?
                            if (assignedTaskData != null) {
                                assignedTaskData.put("호출명칭", scenario.callName)
                                assignedTaskData.put("할당대역", scenario.assignedBand)
                                assignedTaskData.put("할당일자", scenario.assignedDate)
                                assignedTaskData.put("허가번호", scenario.permitNumber)
                                assignedTaskData.put("설치장소", scenario.location)
                                assignedTaskData.put("전파형식", scenario.spreadType)
                                assignedTaskData.put("인증번호", scenario.authNumber)
                                assignedTaskData.put("제조사", scenario.vendor)
                                AppController_CSA.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "EUM:ASSIGNED:TASK", assignedTaskData, true)
                            }

                            // The file list and this result dialog are closed before the results
                            // are restored and measurement restarts.
                            AppController_CSA.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "DIALOG:EUM:RESULT:FILE:LIST:CLOSE", null, true)
                            AppController_CSA.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "DIALOG:EUM:RESULT:CLOSE", null, true)

                            EumService.restoreResult(false)

                            // Runs last, after EUM:TYPE and the frequencies are in the data store.
                            locationSet()
                        },
                        null
                    )
                ),
                true
            );
        }

        // Unlike btnExit, this also resets the test type to 0 before closing.
        binding.btnDone.setOnClickListener {
            setInputFieldValue()

            if (EumService.isDone) {
                EumService.serviceExit()
                EumService.setTestType(0)
                fragmentDialog.dismiss()
            } else {
                AppController_CSA.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "DIALOG:EUM:COMPLETE:SHOW", null, true)
            }
        }

        // With fewer than 9 scenarios the tab scroller wraps its content; with 9 or more it takes
        // the remaining width by weight 1, so the tabs scroll inside it instead of pushing other
        // views out.
        if (EumService.scenarioSize!! < 9) {
            binding.scrViewTab.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT)
        } else {
            binding.scrViewTab.layoutParams = LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1f)
        }

        binding.btnScenarioAdd.visibility = View.VISIBLE
        // Adding a scenario needs a nonzero FPGA mode: 0 shows an information alert, while null or
        // any other value starts the add flow.
        binding.btnScenarioAdd.setOnClickListener {
            setInputFieldValue()

            // A missing SYS:FPGA_MODE reads as 0 and so takes the information-alert branch.
            val curFPGAMode = NumbersUtil.convertType(Int::class.java, AppController_CSA.GetDataStore().GetData("SYS:FPGA_MODE", 0))
            if (curFPGAMode == null || curFPGAMode != 0) {
                // The test type is set before the confirmation, so it is already 1 even if the
                // user cancels.
                EumService.setTestType(1)

                AppController_CSA.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "TOAST:ALERT:SHOW", Lists.newArrayList<Serializable>(
                    AppController_CSA.GetContext().resources.getString(R.string.ct_test_continue),
                    AppController_CSA.GetContext().resources.getString(R.string.ct_msg_test_continue),
                    arrayOf(AppController_CSA.GetContext().getResources().getString(R.string.ok), AppController_CSA.GetContext().getResources().getString(R.string.cancel)),
                    Lists.newArrayList<Any?>(
                        Action1<IDataStore> {
                            // Copies the same settings as retest except EUM:TYPE, and with no
                            // current scenario only the dialog changes below happen; the flow ends
                            // in the test-mode selection dialog instead of locationSet.
                            val scenario = EumService.getCurrentScenario()
                            if (scenario != null) {
                                AppController_CSA.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "EUM:STATION:ID", scenario.stationID.trim(), true)
                                AppController_CSA.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "EUM:CENTER_FREQ", scenario.centerFreq, true)
                                AppController_CSA.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "EUM:SSB_FREQ", scenario.ssbFreq, true)
                                AppController_CSA.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "EUM:BAND_WIDTH", scenario.channelBW, true)

                                if(scenario.slotDL > 0) {
                                    AppController_CSA.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "EUM:SLOT:DL", scenario.slotDL, true)
                                    AppController_CSA.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "EUM:SLOT:UL", scenario.slotUL, true)
                                    AppController_CSA.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "EUM:SYMBOL:DL", scenario.symbolDL, true)
                                    AppController_CSA.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "EUM:SYMBOL:UL", scenario.symbolUL, true)
                                }

                                val assignedTaskData =
                                    AppController_CSA.GetDataStore().GetData("EUM:ASSIGNED:TASK", HashMap<Any, Any>()) as HashMap<Any, Any>?
                                if (assignedTaskData != null) {
                                    assignedTaskData.put("호출명칭", scenario.callName)
                                    assignedTaskData.put("할당대역", scenario.assignedBand)
                                    assignedTaskData.put("할당일자", scenario.assignedDate)
                                    assignedTaskData.put("허가번호", scenario.permitNumber)
                                    assignedTaskData.put("설치장소", scenario.location)
                                    assignedTaskData.put("전파형식", scenario.spreadType)
                                    assignedTaskData.put("인증번호", scenario.authNumber)
                                    assignedTaskData.put("제조사", scenario.vendor)
                                    AppController_CSA.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "EUM:ASSIGNED:TASK", assignedTaskData, true)
                                }
                            }

                            AppController_CSA.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "DIALOG:EUM:RESULT:FILE:LIST:CLOSE", null, true)
                            AppController_CSA.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "DIALOG:EUM:RESULT:CLOSE", null, true)
                            AppController_CSA.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "DIALOG:EUM:TEST_MODE:SELECT:SHOW", null, true)
                        },
                        null
                    )
                ), true)
            } else {
                // The only button is OK, and its callback does nothing, so the alert is
                // informational.
                AppController_CSA.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "TOAST:ALERT:SHOW", Lists.newArrayList<Serializable>(
                    AppController_CSA.GetContext().resources.getString(R.string.dlg_sys_about_title),
                    AppController_CSA.GetContext().resources.getString(R.string.image_booting_guide_msg_2),
                    arrayOf(AppController_CSA.GetContext().resources.getString(R.string.ok)),
                    Lists.newArrayList<Any>(
                        Action1<IDataStore> { }
                    )
                ), true)
            }
        }

        return binding.root
    }

    /**
     * Starts measurement for the stored EUM:TYPE: type 0 tunes the NR5G SSB from stored
     * frequencies and waits with a progress dialog, types 1 to 4 start the EUM mode setup and
     * scanning, and any other value, or a missing one, does nothing.
     */
    fun locationSet(){
        val currentScenario = EumService.getCurrentScenario()
        val dataStore = AppController_CSA.GetDataStore()
        // EUM:TYPE defaults to 0 when absent; retest stores the scenario type under this key
        // before calling here.
        val testType = NumbersUtil.convertType(
            Int::class.java,
            dataStore.GetData("EUM:TYPE", 0)
        )
        when (testType) {
            // The center, SSB and offset frequencies are read as Long from keys retest and the add
            // flow write; an absent key is passed on as whatever convertType returns for it.
            0 -> {
                // Center Frequency
                val nCF = NumbersUtil.convertType(
                    Long::class.java,
                    dataStore.GetData("EUM:CENTER_FREQ")
                )
                // SSB Frequency
                val nSsbFreq = NumbersUtil.convertType(
                    Long::class.java,
                    dataStore.GetData("EUM:SSB_FREQ")
                )
                // SSB Offset
                val nSsbOffset = NumbersUtil.convertType(
                    Long::class.java,
                    dataStore.GetData("EUM:SSB_OFFSET")
                )
                // The same center frequency is written as both the current and the previous value.
                AppController_CSA.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "NR5G:CF", nCF, true)
                AppController_CSA.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "NR5G:CF:PREV", nCF, true)
                // testType is 0 in this branch, so both the SSB location mode and the offset
                // config mode are set to 0.
                AppController_CSA.ActInit(
                    ActionType_F.E_ProtocolActionType.SET_PARM,
                    "NR5G:SSB:LOCATION_MODE",
                    testType,
                    true
                )
                AppController_CSA.ActInit(
                    ActionType_F.E_ProtocolActionType.SET_PARM,
                    "NR5G:OFFSET:CONFIG_MODE",
                    testType,
                    true
                )
                AppController_CSA.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "NR5G:SSB:OFFSET", nSsbOffset, true)
                AppController_CSA.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "NR5G:SSB:FREQUENCY", nSsbFreq, true)
                // The mode setup message is sent before the measurement start message.
                AppController_CSA.SendMessage("NR5G:MODE_SETUP", null, true)
                AppController_CSA.SendMessage("NR5G:MEAS:START:MTV", null, true)

                // The progress dialog is shown before the coroutine starts; eumLocationSetTimeout
                // receives the SSB frequency, the scenario captured at the start of this method
                // and the data store.
                E_ProgressUtils.CreateBasicProgressDialogAndShowNonDelay(
                    AppController_CSA.mActivity,
                    "PROGRESS_DIALOG:SSB_FREQ_SETTING",
                    AppController_CSA.mActivity.getText(R.string.eum_ssb_frequency_setting).toString(),
                    false
                )

                CoroutineScope(Dispatchers.Default).launch {
                    eumLocationSetTimeout(nSsbFreq, currentScenario, dataStore)
                }
            }

            // Types 1 to 4 all send EUM:MODE_SETUP, mark scanning in the store and reload the
            // menu.
            1 -> {
                AppController_CSA.Act(ActionType_F.E_ProtocolActionType.SEND_MSG, "EUM:MODE_SETUP", null, true)
                AppController_CSA.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "EUM:IS_SCANNING", true, true)
                AppController_CSA.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "MENU:RELOAD", null, true)
            }
            2 -> {
                AppController_CSA.Act(ActionType_F.E_ProtocolActionType.SEND_MSG, "EUM:MODE_SETUP", null, true)
                AppController_CSA.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "EUM:IS_SCANNING", true, true)
                AppController_CSA.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "MENU:RELOAD", null, true)
                // Types 2, 3 and 4 additionally start a PCI scan with argument 0; type 1 does not.
                AppController_CSA.Act(ActionType_F.E_ProtocolActionType.SEND_MSG, "PCI_SCAN:MEAS_START", 0, true)
            }
            3 -> {
                AppController_CSA.Act(ActionType_F.E_ProtocolActionType.SEND_MSG, "EUM:MODE_SETUP", null, true)
                AppController_CSA.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "EUM:IS_SCANNING", true, true)
                AppController_CSA.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "MENU:RELOAD", null, true)
                AppController_CSA.Act(ActionType_F.E_ProtocolActionType.SEND_MSG, "PCI_SCAN:MEAS_START", 0, true)
            }
            4 -> {
                AppController_CSA.Act(ActionType_F.E_ProtocolActionType.SEND_MSG, "EUM:MODE_SETUP", null, true)
                AppController_CSA.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "EUM:IS_SCANNING", true, true)
                AppController_CSA.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "MENU:RELOAD", null, true)
                AppController_CSA.Act(ActionType_F.E_ProtocolActionType.SEND_MSG, "PCI_SCAN:MEAS_START", 0, true)
            }
        }
    }

    /**
     * Rebuilds one RadioButton per scenario from EumService.scenarioList, replacing all old tabs,
     * so tabButtons stays in step with the list.
     */
    private fun updateScenarioTab() {
        // The width reads 0 before the add button has been laid out, and then the 125dp tablet
        // dimension is used instead.
        val rBtnWidth = binding.btnScenarioAdd.width

        // The view group and tabButtons are cleared together so that tab position and scenario
        // index keep matching.
        binding.rgTab.removeAllViews()
        tabButtons.clear()

        var idx = 0;
        for(scenario in EumService.scenarioList){
            // Each listener captures its own tabIndex, so the first tab selects scenario 0, the
            // second scenario 1, and so on.
            val tabIndex = idx++

            val rBtn = RadioButton(fragmentActivity)
            rBtn.setTextAppearance(com.alvivo.lib.contents.R.style.TestResultTabRadioButton)
            rBtn.width = if (rBtnWidth<=0) NumbersUtil.convertType(Int::class.java,
                fragmentActivity.resources.getDimension(com.alvivo.lib.R.dimen.by_tablet_size_125dp)) else rBtnWidth
            rBtn.height = NumbersUtil.convertType(Int::class.java,
                fragmentActivity.resources.getDimension(com.alvivo.lib.R.dimen.by_tablet_size_40dp))
            rBtn.gravity = Gravity.CENTER
            rBtn.isChecked = false
            // Removing the button drawable hides the radio circle; the tab look comes from the
            // background selector set next.
            rBtn.setButtonDrawable(null)
            rBtn.background = fragmentActivity.getDrawable(com.alvivo.lib.contents.R.drawable.common_tab_title_btn_selector)

            rBtn.text = scenario.scenarioName
            // Selecting a tab makes that scenario current in EumService and redraws the result
            // panel; the tabs themselves are not rebuilt.
            rBtn.setOnClickListener {
                System.err.println("[eUM-Test] selIdx "+tabIndex)
                EumService.setCurrentScenarioIdx(tabIndex)
                updateScenarioResult()
            }
            // Does the same as a click, and returns false so the long press is not consumed.
            rBtn.setOnLongClickListener {
                System.err.println("[eUM-Test] selIdx "+tabIndex)

                EumService.setCurrentScenarioIdx(tabIndex)
                updateScenarioResult()
                return@setOnLongClickListener false
            }

            tabButtons.add(rBtn)
            binding.rgTab.addView(rBtn)

            // Scroll to the last tab
            binding.scrViewTab.post { binding.scrViewTab.fullScroll(View.FOCUS_RIGHT) }
        }
    }

    /**
     * Shows the current scenario: checks its tab, fills the station info table, then shows exactly
     * one of four panels by scenario type.
     */
    private fun updateScenarioResult() {
        // A negative index means there is no current scenario, and nothing is drawn.
        if (EumService.getCurrentScenarioIdx() < 0) {
            return
        }
        // Needs updateScenarioTab to have run for the current list; an index past the end of
        // tabButtons throws IndexOutOfBoundsException.
        tabButtons[EumService.getCurrentScenarioIdx()].isChecked = true

        setBaseStationInfoTable()
        val scenario = EumService.getCurrentScenario() ?: return
        // Type 0 shows the station panel, 1 the indoor service-area panel, 2 the outdoor
        // service-area panel, and every other type the outdoor panel; PCI edit is enabled for type
        // 0 only.
        when (scenario.getType()) {
            0 -> {
                binding.lyStation.root.visibility = View.VISIBLE
                binding.lyServiceUsageAreaIndoor.root.visibility = View.GONE
                binding.lyServiceUsageAreaOutdoor.root.visibility = View.GONE
                binding.lyOutdoor.root.visibility = View.GONE
                binding.btnPCIEdit.isEnabled = true

                setStationMeasResultTable()
            }

            1 -> {
                binding.lyStation.root.visibility = View.GONE
                binding.lyServiceUsageAreaIndoor.root.visibility = View.VISIBLE
                binding.lyServiceUsageAreaOutdoor.root.visibility = View.GONE
                binding.lyOutdoor.root.visibility = View.GONE
                binding.btnPCIEdit.isEnabled = false

                setServiceAreaIndoorMeasResultTable()
            }

            2 -> {
                binding.lyStation.root.visibility = View.GONE
                binding.lyServiceUsageAreaIndoor.root.visibility = View.GONE
                binding.lyServiceUsageAreaOutdoor.root.visibility = View.VISIBLE
                binding.lyOutdoor.root.visibility = View.GONE
                binding.btnPCIEdit.isEnabled = false

                setServiceAreaOutdoorMeasResultTable()
            }

            else -> {
                binding.lyStation.root.visibility = View.GONE
                binding.lyServiceUsageAreaIndoor.root.visibility = View.GONE
                binding.lyServiceUsageAreaOutdoor.root.visibility = View.GONE
                binding.lyOutdoor.root.visibility = View.VISIBLE
                binding.btnPCIEdit.isEnabled = false

                setOutdoorMeasResultTable()
            }
        }
    }

    /**
     * Copies the current scenario's fields into the info table; with no current scenario the
     * previous values stay.
     */
    private fun setBaseStationInfoTable() {
        val scenario = EumService.getCurrentScenario() ?: return

        binding.tvAssignedBand.text = scenario.assignedBand
        // The center frequency is in Hz and is shown in MHz with two decimals, so 3500000000
        // becomes "3500.00 MHz".
        binding.tvCenterFreq.text = String.format("%.2f MHz", NumbersUtil.convertType(Double::class.java, scenario.centerFreq)/1000000.0f)
        binding.tvSpreadType.text = scenario.spreadType
        binding.tvCallName.text = scenario.callName
        binding.tvLocation.text = scenario.location
        binding.tvDate.text = scenario.date
        binding.tvTestDevice.text = scenario.testDevice

        try {
            // An assigned date stored as yyyyMMdd is shown as yyyy-MM-dd; if it does not parse,
            // the raw text is shown instead.
            val formatter: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyyMMdd")
            val date = LocalDate.parse(scenario.assignedDate, formatter)
            binding.tvAssignedDate.text = DateTimeFormatter.ofPattern("yyyy-MM-dd").format(date)
        }catch(e: Exception){
            binding.tvAssignedDate.text = scenario.assignedDate
        }

        binding.tvPermissionNumber.text = scenario.permitNumber
        binding.tvVendor.text = scenario.vendor
        binding.tvAuthNumber.text = scenario.authNumber
        binding.tvTestDevice.text = scenario.testDevice

        binding.tvStationID.text = scenario.stationID
    }

    /**
     * Fills the station panel from the completed results of a type 0 scenario: channel power,
     * occupied bandwidth, the downlink NR figures and up to four screen captures.
     */
    private fun setStationMeasResultTable() {
        try {
            // Every field and image is cleared first, so values from a previously shown scenario
            // do not remain when this one has fewer results.
            binding.lyStation.tvChannelPower.text = ""
            binding.lyStation.tvOccupiedBandWidth.text = ""

            binding.lyStation.tvPci.text = ""
            binding.lyStation.tvRsrp.text = ""
            binding.lyStation.tvRssi.text = ""
            binding.lyStation.tvRsrq.text = ""
            binding.lyStation.tvSinr.text = ""
            binding.lyStation.tvDlUl.text = ""

            binding.lyStation.ivChannelPower.setImageBitmap(null)
            binding.lyStation.ivOccupiedBW.setImageBitmap(null)

            binding.lyStation.ivDlTraffic.setImageBitmap(null)
            binding.lyStation.ivUlTraffic.setImageBitmap(null)

            // Returns after clearing, so with no current scenario the panel is left empty.
            val scenario = EumService.getCurrentScenario() ?: return

            // i is the result's index within the scenario and is the value passed to the image
            // viewer for that result.
            for (i in 0 until scenario.getMeasResultVOSize()) {
                val resultVO = scenario.getMeasResultVO(i)

                // Results not yet measured are skipped, and their fields stay blank.
                if (resultVO.isMeasComplete) {
                    when (resultVO.measType) {
                        MeasurementType.SP_CHENNEL_POWER -> {
                            if (resultVO is CTMeasResultVO_CP) {
                                binding.lyStation.tvChannelPower.text =
                                    String.format("%.2f", resultVO.cpPower)

                                binding.lyStation.ivChannelPower.setOnClickListener {
                                    showImageViewer(i)
                                }

                                // decodeFile returns null for a missing or unreadable file, which
                                // leaves the image view empty.
                                val bitmapChannelPower =
                                    BitmapFactory.decodeFile(EumService.commonDirPath + "/" + resultVO.screenCaptureFileName)
                                binding.lyStation.ivChannelPower.setImageBitmap(bitmapChannelPower)
                            }
                        }

                        MeasurementType.SP_OBW -> {
                            if (resultVO is CTMeasResultVO_OBW) {
                                // mOBW is in Hz and is shown in MHz, so 100000000 becomes
                                // "100.00".
                                binding.lyStation.tvOccupiedBandWidth.text = String.format(
                                    "%.2f",
                                    NumbersUtil.convertType(
                                        Double::class.java,
                                        resultVO.mOBW
                                    ) / 1000000.0f
                                )

                                binding.lyStation.ivOccupiedBW.setOnClickListener {
                                    showImageViewer(i)
                                }
                            }

                            // This bitmap is set for any SP_OBW result, even one that is not a
                            // CTMeasResultVO_OBW, in which case no click listener is attached.
                            val bitmapObw =
                                BitmapFactory.decodeFile(EumService.commonDirPath + "/" + resultVO.screenCaptureFileName)
                            binding.lyStation.ivOccupiedBW.setImageBitmap(bitmapObw)
                        }

                        MeasurementType.NR5G_DL_UL_MULTIVIEW -> {
                            if (resultVO is CTMeasResultVO_NR_MTV) {
                                // The direction is matched by exact text: "DownLink" fills the
                                // numbers and the DL image, "UpLink" sets only the UL image.
                                if (resultVO.dlul == "DownLink") {
                                    binding.lyStation.tvPci.text = String.format("%d", resultVO.pci)
                                    binding.lyStation.tvRsrp.text =
                                        String.format("%.2f", resultVO.rsrp)
                                    binding.lyStation.tvRssi.text =
                                        String.format("%.2f", resultVO.rssi)
                                    binding.lyStation.tvRsrq.text =
                                        String.format("%.2f", resultVO.rsrq)
                                    binding.lyStation.tvSinr.text =
                                        String.format("%.2f", resultVO.sinr)
                                    // The ratio shows slotDL plus one against slotUL, so slotDL 7
                                    // and slotUL 2 appear as "8:2".
                                    binding.lyStation.tvDlUl.text =
                                        String.format("%d:%d", scenario.slotDL + 1, scenario.slotUL)

                                    binding.lyStation.ivDlTraffic.setOnClickListener {
                                        showImageViewer(i)
                                    }

                                    val bitmapDl = BitmapFactory.decodeFile(EumService.commonDirPath + "/" + resultVO.screenCaptureFileName)
                                    binding.lyStation.ivDlTraffic.setImageBitmap(bitmapDl)
                                }

                                if (resultVO.dlul == "UpLink") {
                                    binding.lyStation.ivUlTraffic.setOnClickListener {
                                        showImageViewer(i)
                                    }

                                    val bitmapUl = BitmapFactory.decodeFile(
                                        EumService.commonDirPath + "/" + resultVO.screenCaptureFileName
                                    )
                                    binding.lyStation.ivUlTraffic.setImageBitmap(bitmapUl)
                                }
                            }
                        }

                        else -> {}
                    }
                }
            }
        } catch (e: Exception) {
            // Any exception while filling the panel shows "Parse Err", exits the EUM service and
            // closes the dialog; the other result methods do the same.
            AppController_CSA.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "TOAST:BASIC:SHOW", "Parse Err", true)
            EumService.serviceExit()
            fragmentDialog.dismiss()
        }
    }

    /**
     * Fills the indoor panel from the PCI scan result of a type 1 scenario: the floor-plan
     * capture, plus the PCIs and shares of scan entries that fall in the adjustment and
     * satisfactory ranges.
     */
    private fun setServiceAreaIndoorMeasResultTable() {
        try{
            val scenario = EumService.getCurrentScenario() ?: return
            for (i in 0 until scenario.getMeasResultVOSize()) {
                val resultVO = scenario.getMeasResultVO(i)

                if (resultVO.isMeasComplete) {
                    when (resultVO.measType) {
                        MeasurementType.PCI_SCAN -> {
                            if (resultVO is CTMeasResultVO_NR_PCI_INDOOR) {
                                val bitmap = BitmapFactory.decodeFile(EumService.commonDirPath + "/" + resultVO.screenCaptureFileName)
                                binding.lyServiceUsageAreaIndoor.ivFloorPlan.setImageBitmap(bitmap)
                                binding.lyServiceUsageAreaIndoor.ivFloorPlan.setOnClickListener {
                                    // The floor plan opens the viewer for index 0 whatever i is.
                                    showImageViewer(0)
                                }

                                // The denominator starts as the number of scan entries across all
                                // points, not the number of points: three points with four entries
                                // each give 12.
                                var totalPoints = 0.0f
                                for (point in resultVO.points) {
                                    totalPoints += point.pciScanData.size
                                }

                                // Keyed by PCI, so a PCI seen many times is listed once, holding
                                // the RSRP of its last qualifying entry, while the counts still
                                // add one per entry.
                                val adjustmentAreaStationIDMap = HashMap<Int, Float>()
                                val satisfactoryAreaStationIDMap = HashMap<Int, Float>()

                                var strAdjustmentAreaStationID = ""
                                var strSatisfactoryAreaStationID = ""

                                var countAdjustmentAreaResult = 0
                                var countSatisfactoryAreaResult = 0

                                for (point in resultVO.points) {
                                    val pciScanData = point.pciScanData

                                    for (pciData in pciScanData) {
                                        if(pciData.pci != null && pciData.rsrp != null) {
                                            // An RSRP of -105 or above counts as adjustment area,
                                            // below -115 as satisfactory area; a value in between
                                            // counts toward neither but stays in the denominator.
                                            if (pciData.rsrp!! >= adjustmentAreaLimitValue) {
                                                adjustmentAreaStationIDMap.put(
                                                    pciData.pci!!,
                                                    pciData.rsrp!!
                                                )
                                                countAdjustmentAreaResult++
                                            }
                                            if (pciData.rsrp!! < satisfactoryAreaLimitValue) {
                                                satisfactoryAreaStationIDMap.put(
                                                    pciData.pci!!,
                                                    pciData.rsrp!!
                                                )
                                                countSatisfactoryAreaResult++
                                            }
                                        }else{
                                            // Entries missing a PCI or an RSRP are removed from
                                            // the denominator, so 12 entries with one incomplete
                                            // give 11.
                                            totalPoints--
                                        }
                                    }
                                }

                                // The PCIs are joined one per line in HashMap iteration order, not
                                // scan order, and the trailing newline is cut off below.
                                for(stationID in adjustmentAreaStationIDMap.keys) {
                                    strAdjustmentAreaStationID += "$stationID\n"
                                }
                                for(stationID in satisfactoryAreaStationIDMap.keys) {
                                    strSatisfactoryAreaStationID += "$stationID\n"
                                }

                                binding.lyServiceUsageAreaIndoor.tvAdjustmentAreaStationID.text =
                                    if (strAdjustmentAreaStationID.isEmpty()) "" else strAdjustmentAreaStationID.substring(
                                        0,
                                        strAdjustmentAreaStationID.length - 1
                                    )
                                // Shown as the count, then a percentage on the next line: 5
                                // adjustment entries out of 11 give "5" and "(45.5%)".
                                binding.lyServiceUsageAreaIndoor.tvAdjustmentAreaResult.text =
                                    String.format(
                                        "$countAdjustmentAreaResult\n(%.1f%%)",
                                        (countAdjustmentAreaResult / totalPoints * 100.0f)
                                    )
                                binding.lyServiceUsageAreaIndoor.tvSatisfactoryAreaStationID.text =
                                    if (strSatisfactoryAreaStationID.isEmpty()) "" else strSatisfactoryAreaStationID.substring(
                                        0,
                                        strSatisfactoryAreaStationID.length - 1
                                    )
                                binding.lyServiceUsageAreaIndoor.tvSatisfactoryAreaResult.text =
                                    String.format(
                                        "$countSatisfactoryAreaResult\n(%.1f%%)",
                                        (countSatisfactoryAreaResult / totalPoints * 100.0f)
                                    )
                            }
                        }
                        else -> {}
                    }
                }
            }
        } catch (e: Exception) {
            AppController_CSA.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "TOAST:BASIC:SHOW", "Parse Err", true)
            EumService.serviceExit()
            fragmentDialog.dismiss()
        }
    }

    /**
     * Same computation as the indoor panel, for the outdoor service-area panel of a type 2
     * scenario, except each location holds one scan entry.
     */
    private fun setServiceAreaOutdoorMeasResultTable() {
        try{
            val scenario = EumService.getCurrentScenario() ?: return
            for (i in 0 until scenario.getMeasResultVOSize()) {
                val resultVO = scenario.getMeasResultVO(i)

                if (resultVO.isMeasComplete) {
                    when (resultVO.measType) {
                        MeasurementType.PCI_SCAN -> {
                            if (resultVO is CTMeasResultVO_NR_PCI_OUTDOOR) {
                                val bitmap = BitmapFactory.decodeFile(EumService.commonDirPath + "/" + resultVO.screenCaptureFileName)
                                binding.lyServiceUsageAreaOutdoor.ivFloorPlan.setImageBitmap(bitmap)
                                binding.lyServiceUsageAreaOutdoor.ivFloorPlan.setOnClickListener {
                                    showImageViewer(0)
                                }

                                // One scan entry per location, so the denominator starts at the
                                // number of locations, less those with a missing PCI or RSRP.
                                var totalPoints = resultVO.locations.size.toFloat()

                                val adjustmentAreaStationIDMap = HashMap<Int, Float>()
                                val satisfactoryAreaStationIDMap = HashMap<Int, Float>()

                                var strAdjustmentAreaStationID = ""
                                var strSatisfactoryAreaStationID = ""

                                var countAdjustmentAreaResult = 0
                                var countSatisfactoryAreaResult = 0

                                for (location in resultVO.locations) {
                                    val pciScanData = location.pciScanData

                                    if(pciScanData.pci != null && pciScanData.rsrp != null) {
                                        if (pciScanData.rsrp!! >= adjustmentAreaLimitValue) {
                                            adjustmentAreaStationIDMap.put(
                                                pciScanData.pci!!,
                                                pciScanData.rsrp!!
                                            )
                                            countAdjustmentAreaResult++
                                        }
                                        if (pciScanData.rsrp!! < satisfactoryAreaLimitValue) {
                                            satisfactoryAreaStationIDMap.put(
                                                pciScanData.pci!!,
                                                pciScanData.rsrp!!
                                            )
                                            countSatisfactoryAreaResult++
                                        }
                                    }else{
                                        totalPoints--
                                    }
                                }

                                for(stationID in adjustmentAreaStationIDMap.keys) {
                                    strAdjustmentAreaStationID += "$stationID\n"
                                }
                                for(stationID in satisfactoryAreaStationIDMap.keys) {
                                    strSatisfactoryAreaStationID += "$stationID\n"
                                }

                                // dropLast(1) removes the trailing newline, as substring does in
                                // the other two panels.
                                binding.lyServiceUsageAreaOutdoor.tvAdjustmentAreaStationID.text = if(strAdjustmentAreaStationID.isEmpty()) "" else strAdjustmentAreaStationID.dropLast(1)
                                binding.lyServiceUsageAreaOutdoor.tvAdjustmentAreaResult.text = String.format("$countAdjustmentAreaResult\n(%.1f%%)" , (countAdjustmentAreaResult / totalPoints * 100.0f))
                                binding.lyServiceUsageAreaOutdoor.tvSatisfactoryAreaStationID.text = if(strSatisfactoryAreaStationID.isEmpty()) "" else strSatisfactoryAreaStationID.dropLast(1)
                                binding.lyServiceUsageAreaOutdoor.tvSatisfactoryAreaResult.text = String.format("$countSatisfactoryAreaResult\n(%.1f%%)", (countSatisfactoryAreaResult / totalPoints * 100.0f))
                            }
                        }
                        else -> {}
                    }
                }
            }
        } catch (e: Exception) {
            AppController_CSA.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "TOAST:BASIC:SHOW", "Parse Err", true)
            EumService.serviceExit()
            fragmentDialog.dismiss()
        }
    }

    /**
     * Fills the lyOutdoor panel used for every type other than 0, 1 and 2, with the same
     * per-location counting, thresholds and formatting as the outdoor service-area panel.
     */
    private fun setOutdoorMeasResultTable() {
        try {
            val scenario = EumService.getCurrentScenario() ?: return

            for (i in 0 until scenario.getMeasResultVOSize()) {
                val resultVO = scenario.getMeasResultVO(i)

                if (resultVO.isMeasComplete) {
                    when (resultVO.measType) {
                        MeasurementType.PCI_SCAN -> {
                            if (resultVO is CTMeasResultVO_NR_PCI_OUTDOOR) {
                                val bitmap = BitmapFactory.decodeFile(EumService.commonDirPath + "/" + resultVO.screenCaptureFileName)
                                binding.lyOutdoor.ivFloorPlan.setImageBitmap(bitmap)
                                binding.lyOutdoor.ivFloorPlan.setOnClickListener {
                                    showImageViewer(0)
                                }

                                var totalPoints = resultVO.locations.size.toFloat()

                                val adjustmentAreaStationIDMap = HashMap<Int, Float>()
                                val satisfactoryAreaStationIDMap = HashMap<Int, Float>()

                                var strAdjustmentAreaStationID = ""
                                var strSatisfactoryAreaStationID = ""

                                var countAdjustmentAreaResult = 0
                                var countSatisfactoryAreaResult = 0

                                for (location in resultVO.locations) {
                                    val pciScanData = location.pciScanData

                                    if(pciScanData.pci != null && pciScanData.rsrp != null) {
                                        if (pciScanData.rsrp!! >= adjustmentAreaLimitValue) {
                                            adjustmentAreaStationIDMap.put(
                                                pciScanData.pci!!,
                                                pciScanData.rsrp!!
                                            )
                                            countAdjustmentAreaResult++
                                        }
                                        if (pciScanData.rsrp!! < satisfactoryAreaLimitValue) {
                                            satisfactoryAreaStationIDMap.put(
                                                pciScanData.pci!!,
                                                pciScanData.rsrp!!
                                            )
                                            countSatisfactoryAreaResult++
                                        }
                                    }else{
                                        totalPoints--
                                    }
                                }

                                for(stationID in adjustmentAreaStationIDMap.keys) {
                                    strAdjustmentAreaStationID += "$stationID\n"
                                }
                                for(stationID in satisfactoryAreaStationIDMap.keys) {
                                    strSatisfactoryAreaStationID += "$stationID\n"
                                }

                                binding.lyOutdoor.tvAdjustmentAreaStationID.text =
                                    if (strAdjustmentAreaStationID.isEmpty()) "" else strAdjustmentAreaStationID.substring(
                                        0,
                                        strAdjustmentAreaStationID.length - 1
                                    )
                                binding.lyOutdoor.tvAdjustmentAreaResult.text = String.format(
                                    "$countAdjustmentAreaResult\n(%.1f%%)",
                                    (countAdjustmentAreaResult / totalPoints * 100.0f)
                                )
                                binding.lyOutdoor.tvSatisfactoryAreaStationID.text =
                                    if (strSatisfactoryAreaStationID.isEmpty()) "" else strSatisfactoryAreaStationID.substring(
                                        0,
                                        strSatisfactoryAreaStationID.length - 1
                                    )
                                binding.lyOutdoor.tvSatisfactoryAreaResult.text = String.format(
                                    "$countSatisfactoryAreaResult\n(%.1f%%)",
                                    (countSatisfactoryAreaResult / totalPoints * 100.0f)
                                )
                            }
                        }
                        else -> {}
                    }
                }
            }
        } catch (e: Exception) {
            AppController_CSA.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "TOAST:BASIC:SHOW", "Parse Err", true)
            EumService.serviceExit()
            fragmentDialog.dismiss()
        }
    }

    private fun setInputFieldValue() {
    }

    /**
     * measIdx is the index of a result within the current scenario; the viewer dialog is opened
     * through the UI action with that index.
     */
    private fun showImageViewer(measIdx: Int) {
        AppController_CSA.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "DIALOG:EUM:IMAGE:VIEWER:SHOW",
            measIdx, true)
    }

    /**
     * Tablets get a dialog 95% of the real screen width. Phones get 85% of the width, and the
     * content area is shrunk to 80% of its layout height.
     */
    private fun adjustDialogSize(){
        if(Device.isTabletDevice(AppController_CSA.mActivity)){
            val res = AndroidUtils.getScreenRealWidth(AppController_CSA.GetContext())
            val params = LinearLayout.LayoutParams(
                (res*0.95).toInt(),
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            binding.lyContainer.layoutParams = params
        }else{
            val resWidth = AndroidUtils.getScreenRealWidth(AppController_CSA.GetContext())
            val resHeight = AndroidUtils.getScreenRealHeight(AppController_CSA.GetContext())

            val params = LinearLayout.LayoutParams(
                (resWidth*0.85).toInt(),
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            binding.lyContainer.layoutParams = params
            // Scales whatever height the layout sets, so a fixed 1000 px becomes 800 px.
            binding.lyContent.layoutParams.height = (binding.lyContent.layoutParams.height * 0.8).toInt()
        }
    }

    /**
     * Marks the current scenario's row as "완료" in the assigned tasks workbook, replaces the file
     * on disk, uploads it, and then re-reads the status to update btnComplete. Nothing happens
     * unless EUM:ACCOUNT is stored and the tasks file exists.
     */
    fun changeStatusComplete() {
        val dataStore = AppController_CSA.GetDataStore()
        val loginInfo = dataStore.IsStoredData("EUM:ACCOUNT")
        if (loginInfo) {
            val userInfo = dataStore.GetData("EUM:ACCOUNT") as HashMap<String, String>?
            val existingFile = File(EumService.assignedTasksFile)
            if (existingFile.exists()) {
                val activityScenario = EumService.getCurrentScenario()
                // The workbook is opened straight from the file and is reverted in the finally
                // block below.
                val workbook = XSSFWorkbook(existingFile)
                val sheet = workbook.getSheetAt(0)
                // Stays -1 when no row matches, and then no cell is written.
                var rowIndex_ = -1
                // The columns are found by their header text in row 0; a header that is absent
                // gives -1.
                val callColIdx = getColumnIndex(sheet, "호출명칭")
                val statusColIdx = getColumnIndex(sheet, "점검상태")   // 점검상태
                val weekColIdx = getColumnIndex(sheet, "계획주차") // 계획주차
                val pciColIdx = getColumnIndex(sheet, "PCI")

                // The scan starts at row 0, the header row, and rows without a call-name cell are
                // skipped.
                for (row in sheet) {
                    val callCell = row.getCell(callColIdx) ?: continue
                    val weekCell = row.getCell(weekColIdx)
                    val pciCell = row.getCell(pciColIdx)

                    // A row matches when its call name, planned week and PCI, read as strings,
                    // equal the scenario's callName, week and assignedPci; the first match wins.
                    // With no current scenario every comparison is against null and none matches.
                    if ((getCellStringValue(callCell) == activityScenario?.callName) and
                        (getCellStringValue(weekCell) == activityScenario?.week) and
                        (getCellStringValue(pciCell) == activityScenario?.assignedPci)
                    ) {
                        rowIndex_ = row.rowNum
                        break
                    }
                }

                if (rowIndex_ != -1 && statusColIdx != -1) {
                    // CREATE_NULL_AS_BLANK creates the status cell if the matched row has none, so
                    // the write happens even for an empty cell.
                    sheet.getRow(rowIndex_).getCell(statusColIdx, Row.MissingCellPolicy.CREATE_NULL_AS_BLANK).setCellValue("완료")
                }
                try {
                    // The workbook is written to temp.xlsx in the DB directory first; the original
                    // is then deleted and the temp file is renamed to the original path.
                    val fileOut = FileOutputStream(FeatureCSA.N_DATA_EUM_DB_PATH + "/temp.xlsx")
                    workbook.write(fileOut)
                    fileOut.close()
                    existingFile.delete()
                    val updateFile = File(EumService.assignedTasksFile)
                    File(FeatureCSA.N_DATA_EUM_DB_PATH + "/temp.xlsx").renameTo(updateFile)

                    // 업데이트된 파일 업로드
                    uploadResultFile(
                        FeatureCSA.EUM_ACCOUNT_HOST,
                        FeatureCSA.EUM_ACCOUNT_PORT,
                        FeatureCSA.EUM_ACCOUNT_USER,
                        InnoCrypto.Decrypt(FeatureCSA.EUM_ACCOUNT_PASSWORD, InnoCrypto.MY_KEY),
                        updateFile.absolutePath,
                        updateFile.name
                    ).subscribe()

                } catch (e: Exception) {
                    e.printStackTrace()
                } finally {
                    // Closes the opened package without saving it back to the file it was read
                    // from; the changes reach disk only through temp.xlsx.
                    workbook.getPackage().revert()
                }

                // getStatusCell re-reads the file just replaced, so a written "완료" disables the
                // button; the button is updated on the UI thread because this method may run from
                // a callback off that thread.
                getStatusCell()?.let {
                    getFragmentActivity().runOnUiThread {
                        binding.btnComplete.isEnabled = getCellStringValue(it) == "미완료"
                    }
                }
            }
        }
    }

    /**
     * Finds the status cell of the current scenario's row in the first sheet of the tasks file, by
     * the same call name, week and PCI match as changeStatusComplete. It returns null when no
     * account is stored, the file is missing, no row or status column matches, or reading fails.
     */
    private fun getStatusCell() : Cell? {
        val dataStore = AppController_CSA.GetDataStore()
        val loginInfo = dataStore.IsStoredData("EUM:ACCOUNT")

        if (loginInfo) {
            val activityScenario = EumService.getCurrentScenario()
            val userInfo = dataStore.GetData("EUM:ACCOUNT") as HashMap<String, String>?

            val existingFile = File(EumService.assignedTasksFile)
            if (existingFile.exists()) {
                try {
                    val workbook = XSSFWorkbook(existingFile)
                    val sheet = workbook.getSheetAt(0)
                    // The sheet has already been parsed into memory when the workbook was built,
                    // so it can still be read after the package is reverted and closed.
                    workbook.getPackage().revert()
                    var rowIndex_ = -1

                    val callColIdx = getColumnIndex(sheet, "호출명칭")   // 호출명칭
                    val statusColIdx = getColumnIndex(sheet, "점검상태")   // 점검상태
                    val weekColIdx = getColumnIndex(sheet, "계획주차") // 계획주차
                    val pciColIdx = getColumnIndex(sheet, "PCI")

                    for (row in sheet) {
                        val callCell = row.getCell(callColIdx) ?: continue
                        val weekCell = row.getCell(weekColIdx)
                        val pciCell = row.getCell(pciColIdx)

                        if ((getCellStringValue(callCell) == activityScenario?.callName) and
                            (getCellStringValue(weekCell) == activityScenario?.week) and
                            (getCellStringValue(pciCell) == activityScenario?.assignedPci)
                        ) {
                            rowIndex_ = row.rowNum
                            break
                        }
                    }

                    if (rowIndex_ != -1 && statusColIdx != -1) {
                        // The returned cell may itself be null when the matched row has no status
                        // cell; callers read it through getCellStringValue, which turns null into
                        // "".
                        return sheet.getRow(rowIndex_).getCell(statusColIdx)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        return null
    }

    /**
     * Searches only the first row for a cell whose string value equals the header text, and
     * returns its column index or -1.
     */
    private fun getColumnIndex(sheet: Sheet, target: String): Int {
        for (cell in sheet.getRow(0)) {
            if (getCellStringValue(cell) == target) return cell.columnIndex
        }
        return -1
    }

    private fun getCellStringValue(cell: Cell?): String {
        // A missing cell reads as an empty string.
        if (cell == null) return ""
        // A whole numeric value is printed without a decimal part so it can match text such as a
        // PCI: 12.0 gives "12", 12.5 gives "12.5". Formula, boolean and blank cells all give "".
        return when (cell.cellType) {
            CellType.STRING -> cell.stringCellValue
            CellType.NUMERIC -> if (cell.numericCellValue == Math.rint(cell.numericCellValue)) cell.numericCellValue.toInt().toString() else cell.numericCellValue.toString()
            else -> ""
        }
    }

    /**
     * The returned Completable does its work only when subscribed: each subscription switches the
     * FTP settings to the given account and launches one eumUploadResultFile coroutine on the
     * Default dispatcher.
     */
    fun uploadResultFile(server: String, port: Int, username: String, password: String, localFilePath: String, remoteFilePath: String): Completable {
        return Completable.create { emitter: CompletableEmitter ->
            FTPUtil.changeFTPSetting(server, username, password, port)

            CoroutineScope(Dispatchers.Default).launch {
                eumUploadResultFile(localFilePath, remoteFilePath)
            }
        }
    }

    override fun onClick(v: View?) {
    }

    /**
     * Adapter for rows of 0-based point index paired with a PCI scan entry, drawn with the
     * interference item layout.
     */
    private inner class InterferenceDataAdapter(val data: ArrayList<Pair<Int, EUM_FIELD_CHECK.PciScanData>>): RecyclerView.Adapter<InterferenceDataAdapterHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InterferenceDataAdapterHolder {
            return InterferenceDataAdapterHolder(DlgEumInterferenceItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        }

        override fun onBindViewHolder(holder: InterferenceDataAdapterHolder, position: Int) {
            // With an empty list the single row from getItemCount is left unbound and shows the
            // layout's defaults.
            if(data.isNotEmpty()) {
                holder.updateHolder(data[position])
            }
        }

        override fun getItemCount(): Int {
            val cnt = data.size

            // An empty list still reports one item, so a single placeholder row is shown.
            return if(cnt == 0) 1 else cnt
        }
    }

    /**
     * Writes one interference row: the point number, the PCI and the RSRP with two decimals.
     */
    private inner class InterferenceDataAdapterHolder(private val binding: DlgEumInterferenceItemBinding): RecyclerView.ViewHolder(binding.root) {
        fun updateHolder(pair: Pair<Int, EUM_FIELD_CHECK.PciScanData>) {
            // Points are stored 0-based and shown 1-based, so index 0 is shown as "1".
            binding.tvPoint.text = String.format("%d", pair.first + 1)
            binding.tvPci.text = String.format("%d", pair.second.pci)
            binding.tvRsrp.text = String.format("%.2f", pair.second.rsrp)
        }
    }
}

/*
 * Shows the results of the private 5G test scenarios held by Private5gService in one dialog: one
 * radio tab per scenario, eight editable report fields, and one of four result layouts picked by
 * the scenario's type. Every button hands its work to AppController_CSA.Act or ActInit with string
 * action keys, and the service's current scenario index is the state that tabs, tables and
 * handlers all share. updateScenarioTab must run before updateScenarioResult, because the result
 * step checks tabButtons by that index. Handlers call setInputFieldValue first, so the typed
 * fields are written back into the current scenario before any dialog closes, a retest starts or a
 * scenario is added. The tail of the class holds a RecyclerView adapter, two spreadsheet-cell
 * helpers and an FTP upload wrapped in an RxJava Completable.
 */
package com.alvivo.csa_v1.dialog.private5g

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.google.common.collect.Lists
import com.alvivo.R
import com.alvivo.csa_v1.AndroidUtils
import com.alvivo.csa_v1.AppController_CSA.INSTANCE as AppController_CSA
import com.alvivo.csa_v1.FTPUtil
import com.alvivo.csa_v1.data_processor.reducer.ui.menu.E_ProgressUtils.INSTANCE as E_ProgressUtils
import com.alvivo.csa_v1.service.CTMeasResultVO_ACLR
import com.alvivo.csa_v1.service.CTMeasResultVO_Abs
import com.alvivo.csa_v1.service.CTMeasResultVO_CP
import com.alvivo.csa_v1.service.CTMeasResultVO_LTE_CONST
import com.alvivo.csa_v1.service.CTMeasResultVO_NR_CONST
import com.alvivo.csa_v1.service.CTMeasResultVO_NR_MTV
import com.alvivo.csa_v1.service.CTMeasResultVO_NR_PCI_INDOOR
import com.alvivo.csa_v1.service.CTMeasResultVO_NR_PCI_OUTDOOR
import com.alvivo.csa_v1.service.CTMeasResultVO_OBW
import com.alvivo.csa_v1.service.CTMeasResultVO_SE
import com.alvivo.csa_v1.service.CTMeasResultVO_SEM
import com.alvivo.csa_v1.service.private5g_station_test.Private5gScenario
import com.alvivo.csa_v1.service.private5g_station_test.Private5gService
import com.alvivo.databinding.DlgPrivate5gInterferenceItemBinding
import com.alvivo.databinding.DlgPrivate5gResultBinding
import com.alvivo.features.FeatureCSA
import com.alvivo.features.ParameterDefineSettingCSA
import com.alvivo.lib.app.MeasurementType
import com.alvivo.lib.contents.eum.EUM_FIELD_CHECK
import com.alvivo.lib.dialog.AbsDialogFragment
import com.alvivo.lib.event_processor.action_based.ActionType_F.E_ProtocolActionType
import com.alvivo.lib.event_processor.action_based.reducer.IDataStore
import com.alvivo.lib.util.Device
import com.alvivo.lib.util.NumbersUtil
import io.reactivex.Completable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.apache.poi.ss.usermodel.Cell
import org.apache.poi.ss.usermodel.CellType
import org.apache.poi.ss.usermodel.Sheet
import rx.functions.Action1

/**
 * A dialog fragment whose lifecycle steps share the work. onCreateView builds the view and wires
 * every button. onResume rebuilds the tabs and the visible result each time the dialog comes back
 * to the front. onStop asks for the result file list to be refreshed. onDestroy clears the
 * service's done flag. getFragmentDialog is nullable, so each window call and dismiss below goes
 * through a safe call and does nothing when the fragment has no dialog.
 */
class Private5gResultDialogFragment : AbsDialogFragment() {
    /**
     * Assigned in onCreateView. Every handler, refresh helper and adjustDialogSize reads it, so
     * none of them may run before inflation, or Kotlin throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: DlgPrivate5gResultBinding

    /**
     * Set from the DIALOG_DATA argument in onCreateView. When true, onResume leaves the retest
     * button hidden and does not re-apply the debug-mode visibility rule to it.
     */
    private var retestGone = false

    /**
     * RSRP cut-off for the adjustment area. A reading counts when rsrp is at least this value, so
     * -105 and -100 count and -106 does not.
     */
    private val adjustmentAreaLimitValue = -105
    /**
     * RSRP cut-off for the satisfactory area. A reading counts only when rsrp is strictly below
     * this value. For example, -116 counts and -115 does not, and a reading of -110 falls in
     * neither area.
     */
    private val satisfactoryAreaLimitValue = -115
    /**
     * Sentinel for ACLR and SEM lower and upper values. An entry exactly equal to it, compared
     * with float equality, is shown as "N/A" instead of a number.
     */
    private val invalidValue1 = -10000000f

    /**
     * Holds the radio buttons in the same order as Private5gService.getScenarioList(), so the
     * service's current scenario index also picks the tab to check. updateScenarioTab rebuilds it,
     * and updateScenarioResult reads it by index.
     */
    private val tabButtons : MutableList<RadioButton> = Lists.newArrayList()

    /**
     * Runs after onCreateView on first show and again each time the dialog returns to the
     * foreground, so the tabs and tables reflect any change the service made while another dialog
     * was on top.
     */
    override fun onResume() {
        super.onResume()

        // Tabs first, results second. updateScenarioResult indexes tabButtons, and the list is
        // empty until this call fills it.
        updateScenarioTab()
        updateScenarioResult()

        // When the dialog was opened without "RETEST:GONE", the retest button is visible only in
        // debug-dev mode and stays GONE otherwise. The check runs here rather than only at
        // creation, so it is re-applied on each resume.
        if(retestGone == false) {
            binding.btnRetest.visibility = if (FeatureCSA.DEBUG_DEV_MODE) View.VISIBLE else View.GONE
        }

    }

    /**
     * On stop, an UPDATE_VIEW action with the key "PRIVATE5G:UPDATE_RESULT_FILE_LIST" asks the
     * file list screen to reload. Any result the dialog changed, such as a deleted scenario or
     * edited fields, then shows up there.
     */
    override fun onStop() {
        super.onStop()

        // File list reflash
        AppController_CSA.Act(
            E_ProtocolActionType.UPDATE_VIEW,
            "PRIVATE5G:UPDATE_RESULT_FILE_LIST",
            true,
            true
        )
    }

    /**
     * Clears the service's done flag when the fragment is destroyed. The next opening of this
     * dialog, and isDone checks elsewhere, then start from false until something sets the flag
     * again.
     */
    override fun onDestroy() {
        super.onDestroy()

        Private5gService.setDoneFlag(false)
    }

    /**
     * The base class's click hook is left empty. Each button gets its own listener in onCreateView
     * instead.
     */
    override fun onClick(v: View) {
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated with attachToRoot false. The dialog framework adds binding.root itself when
        // onCreateView returns it at the end.
        binding = DataBindingUtil.inflate(inflater, R.layout.dlg_private5g_result, container, false)

        // Removes the title bar, makes the window background transparent so only the layout's own
        // shape shows, and stops a touch outside the dialog from closing it. The user has to leave
        // through the dialog's buttons.
        getFragmentDialog()?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        getFragmentDialog()?.window?.setBackgroundDrawableResource(R.color.transparent)
        getFragmentDialog()?.setCanceledOnTouchOutside(false)

        // Runs after inflation because it rewrites the layout params of lyContainer and lyContent
        // inside the binding.
        adjustDialogSize()

        // The caller passes "RETEST:GONE" under DIALOG_DATA to open the dialog read-only. Any
        // other value, or no arguments at all, takes the else branch.
        var option : String? = arguments?.getString("DIALOG_DATA")
        // In read-only mode the retest, delete and PCI edit buttons are hidden. The add-scenario
        // button stays visible only in debug-dev mode. retestGone is stored so that onResume keeps
        // the retest button hidden.
        if(option == "RETEST:GONE") {
            retestGone = true
            binding.btnRetest.visibility = View.GONE
            binding.btnDelete.visibility = View.GONE
            binding.btnPCIEdit.visibility = View.GONE
            if(FeatureCSA.DEBUG_DEV_MODE) {
                binding.btnScenarioAdd.visibility = View.VISIBLE
            }
            else {
                binding.btnScenarioAdd.visibility = View.GONE
            }
        }
        else {
            // Normal mode shows the add-scenario button. The retest button is decided in onResume;
            // delete and PCI edit keep their layout visibility and get their enabled state later.
            retestGone = false
            binding.btnScenarioAdd.visibility = View.VISIBLE
        }

        // Storage 위치 설정
        binding.internalStoragePathView.setInternalStoragePathView(FeatureCSA.N_DATA_PRIVATE5G_RESULT_PATH)

        // exit
        binding.btnExit.setOnClickListener {
            // Exit first saves the typed report fields. If the service reports done, it ends the
            // service and closes the dialog. Otherwise it opens the completion dialog through
            // "DIALOG:PRIVATE5G:COMPLETE:SHOW", so the test is finished there before leaving.
            setInputFieldValue()

            if(Private5gService.isDone()) {
                // End
                Private5gService.serviceExit()

                getFragmentDialog()?.dismiss()
            }
            else {
                // 종료 확인 메시지
                AppController_CSA.Act(
                    E_ProtocolActionType.UI_ACTION,
                    "DIALOG:PRIVATE5G:COMPLETE:SHOW",
                    null,
                    true
                )
            }

        }

        // input creation
        binding.btnReportCreate.setOnClickListener {
            // Saves the fields first, so the report input dialog opened by
            // "DIALOG:PRIVATE5G:RESULT:INPUT:SHOW" sees the values just typed into this one.
            setInputFieldValue()

            AppController_CSA.Act(
                E_ProtocolActionType.UI_ACTION,
                "DIALOG:PRIVATE5G:RESULT:INPUT:SHOW",
                null,
                true
            )
        }

        // btnDone
        if(Private5gService.isDone()) {
            // The label is chosen once, from the done flag as it stands when the view is created.
            // A later change of the flag does not relabel the button until the view is rebuilt.
            binding.btnDone.text = getFragmentActivity().getResources().getString(R.string.ok)
        }
        else {
            binding.btnDone.text = getFragmentActivity().getResources().getString(R.string.ct_test_done)
        }

        // btnDelete
        binding.btnDelete.isEnabled = Private5gService.getScenarioSize() > 1
        // Deletion is enabled only while at least two scenarios exist. With one scenario,
        // getScenarioSize() is 1, 1 > 1 is false and the button is disabled, so the last tab
        // cannot be removed here. The same test runs again after each successful delete.
        binding.btnDelete.setOnClickListener {
            // Nothing happens when there is no current scenario. Otherwise a two-button alert is
            // raised with the title, a message formatted with the scenario's name, the button
            // labels and a list of actions matched to the buttons by position. Delete runs the
            // first action, and cancel maps to null and does nothing.
            val scenario : Private5gScenario? = Private5gService.getCurrentScenario()
            if(scenario != null) {
                AppController_CSA.Act(
                    E_ProtocolActionType.UI_ACTION,
                    "TOAST:ALERT:SHOW",
                    Lists.newArrayList(
                        AppController_CSA.GetContext().getResources()
                            .getString(R.string.dlg_alert_title),
                        String.format(
                            AppController_CSA.GetContext().getResources()
                                .getString(R.string.ct_msg_test_delete),
                            scenario.scenarioName
                        ),
                        arrayOf(
                            AppController_CSA.GetContext().getResources()
                                .getString(R.string.delete),
                            AppController_CSA.GetContext().getResources()
                                .getString(R.string.cancel)
                        ),
                        Lists.newArrayList(
                            *arrayOf<Action1<IDataStore>?>(
                                Action1<IDataStore> { d ->
                                    if(Private5gService.deleteScenario()){
                                        // After a successful delete the tabs are rebuilt first,
                                        // because updateScenarioResult indexes tabButtons by the
                                        // service's current index. Then the result view and the
                                        // delete button's enabled state are refreshed from the new
                                        // count.
                                        updateScenarioTab()
                                        updateScenarioResult()
                                        binding.btnDelete.isEnabled = Private5gService.getScenarioSize() > 1
                                    }
                                },
                                null
                            )
                        )
                    ),
                    true
                )
            }
        }

        // PCI edit works only with a current scenario and saves the typed fields first. The
        // spinner alert gets three items in a fixed order: the current scenario's pci, the pci of
        // every scenario (the current one included), and the action to run with the chosen value.
        binding.btnPCIEdit.setOnClickListener(View.OnClickListener {
            val scenario : Private5gScenario? = Private5gService.getCurrentScenario()
            if(scenario == null) return@OnClickListener
            setInputFieldValue()

            // Collected in scenario-list order, one entry per scenario. Duplicate pci values are
            // kept as they are.
            val stationIds = Lists.newArrayList<Any?>()
            for(scen in Private5gService.getScenarioList()) {
                stationIds.add(scen.pci)
            }

            // After the chosen PCI is stored, only the tabs are rebuilt. The result tables are not
            // redrawn here, so they show the new PCI the next time updateScenarioResult runs.
            val completeAction : Action1<String> = Action1<String> { pci ->
                Private5gService.updatePCI(scenario, pci)
                updateScenarioTab()
            }

            AppController_CSA.Act(
                E_ProtocolActionType.UI_ACTION,
                "TOAST:ALERT:PRIVATE5G_PCI_SELECT_SPINNER:SHOW",
                Lists.newArrayList(scenario.pci, stationIds, completeAction),
                true
            )

        })

        // btnRetest
        binding.btnRetest.setOnClickListener {
            // Retest saves the fields, then asks for confirmation with OK and cancel. Only OK runs
            // the action. It sets test type 2, pushes the current scenario's setup into the
            // parameter store, closes the file list and result dialogs, calls
            // restoreResult(false), and finally reconfigures the measurement through locationSet.
            setInputFieldValue()

            AppController_CSA.Act(
                E_ProtocolActionType.UI_ACTION,
                "TOAST:ALERT:SHOW",
                Lists.newArrayList(
                    AppController_CSA.GetContext().getResources()
                        .getString(R.string.ct_test_correction),
                    AppController_CSA.GetContext().getResources()
                        .getString(R.string.ct_msg_test_result_retest),
                    arrayOf(
                        AppController_CSA.GetContext().getResources()
                            .getString(R.string.ok),
                        AppController_CSA.GetContext().getResources()
                            .getString(R.string.cancel)
                    ),
                    Lists.newArrayList(
                        *arrayOf<Action1<IDataStore>?>(Action1<IDataStore> { t ->
                            Private5gService.setTestType(2)

                            // scenario restore
                            val scenario : Private5gScenario = Private5gService.getCurrentScenario()!!

                            // Each SET_PARM writes one PRIVATE5G parameter from the stored
                            // scenario. The type pushed here is the value locationSet reads back
                            // to choose its branch.
                            AppController_CSA.ActInit(
                                E_ProtocolActionType.SET_PARM,
                                "PRIVATE5G:TYPE",
                                scenario.type,
                                true
                            )
                            // The station ID is trimmed before it is stored, so stray spaces saved
                            // with the scenario do not reach the parameter.
                            AppController_CSA.ActInit(
                                E_ProtocolActionType.SET_PARM,
                                "PRIVATE5G:STATION:ID",
                                scenario.stationID.trim(),
                                true
                            )

                            AppController_CSA.ActInit(
                                E_ProtocolActionType.SET_PARM,
                                "PRIVATE5G:CENTER_FREQ",
                                scenario.centerFreq,
                                true
                            )
                            AppController_CSA.ActInit(
                                E_ProtocolActionType.SET_PARM,
                                "PRIVATE5G:SSB_FREQ",
                                scenario.ssbFreq,
                                true
                            )

                            AppController_CSA.ActInit(
                                E_ProtocolActionType.SET_PARM,
                                "PRIVATE5G:BAND_WIDTH",
                                scenario.channelBW,
                                true
                            )

                            // Slot and symbol counts are pushed only when positive. A zero or
                            // negative value leaves whatever the store already held for that key.
                            // For example, slotDL 7 and slotUL 0 update only "PRIVATE5G:SLOT:DL".
                            if(scenario.slotDL > 0) {
                                AppController_CSA.ActInit(
                                    E_ProtocolActionType.SET_PARM,
                                    "PRIVATE5G:SLOT:DL",
                                    scenario.slotDL,
                                    true
                                )
                            }
                            if(scenario.slotUL > 0) {
                                AppController_CSA.ActInit(
                                    E_ProtocolActionType.SET_PARM,
                                    "PRIVATE5G:SLOT:UL",
                                    scenario.slotUL,
                                    true
                                )
                            }
                            if(scenario.symbolDL > 0) {
                                AppController_CSA.ActInit(
                                    E_ProtocolActionType.SET_PARM,
                                    "PRIVATE5G:SYMBOL:DL",
                                    scenario.symbolDL,
                                    true
                                )
                            }
                            if(scenario.symbolUL > 0) {
                                AppController_CSA.ActInit(
                                    E_ProtocolActionType.SET_PARM,
                                    "PRIVATE5G:SYMBOL:UL",
                                    scenario.symbolUL,
                                    true
                                )
                            }


                            // The file list dialog and this dialog are closed before the result is
                            // restored and the measurement is set up. Both actions are dispatched
                            // through the controller rather than by dismissing this fragment
                            // directly.
                            AppController_CSA.Act(
                                E_ProtocolActionType.UI_ACTION,
                                "DIALOG:PRIVATE5G:RESULT:FILE:LIST:CLOSE",
                                null,
                                true
                            )
                            AppController_CSA.Act(
                                E_ProtocolActionType.UI_ACTION,
                                "DIALOG:PRIVATE5G:RESULT:CLOSE",
                                null,
                                true
                            )

                            // restoreResult runs before locationSet. locationSet then reads the
                            // PRIVATE5G values pushed above and starts the matching measurement
                            // path.
                            Private5gService.restoreResult(false)

                            // Setting
                            locationSet()
                        }, null)
                    )

                ),
                true
            )

        }

        // Unlike exit, done only closes the dialog when the service reports done and does not call
        // serviceExit. When not done, it shows the same completion dialog as exit.
        binding.btnDone.setOnClickListener {
            setInputFieldValue()

            if(Private5gService.isDone()) {
                // done 이면 close만 한다.
                getFragmentDialog()?.dismiss()
            }
            else {
                // 종료 확인 메시지
                AppController_CSA.Act(
                    E_ProtocolActionType.UI_ACTION,
                    "DIALOG:PRIVATE5G:COMPLETE:SHOW",
                    null,
                    true
                )
            }

        }

        // With up to eight scenarios the tab strip wraps its content. From nine on it gets width 0
        // and weight 1.0 inside the LinearLayout, so it takes only the remaining row width and its
        // contents scroll. The count is checked once, at view creation.
        if(Private5gService.getScenarioSize() < 9) {
            binding.scrViewTab.layoutParams = LinearLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.MATCH_PARENT
            )
        }
        else {
            binding.scrViewTab.layoutParams = LinearLayout.LayoutParams(
                0,
                RelativeLayout.LayoutParams.MATCH_PARENT,
                1.0f
            )
        }

        binding.btnScenarioAdd.setOnClickListener {
            setInputFieldValue()

            // Reads "SYS:FPGA_MODE" with 0 as the default and converts it to Int. A value that
            // cannot be converted gives null.
            val FPGAMode = NumbersUtil.convertType<Int>(
                Int::class.java,
                AppController_CSA.GetDataStore().GetData("SYS:FPGA_MODE", 0)
            )

            // A null or non-zero mode lets a new scenario be added. Mode 0 goes to the else
            // branch, which shows an information alert and adds nothing.
            if(FPGAMode == null || FPGAMode != 0) {
                // The test type is set to 1 before the confirmation appears, so it stays 1 even
                // when the user cancels.
                Private5gService.setTestType(1)

                AppController_CSA.Act(
                    E_ProtocolActionType.UI_ACTION,
                    "TOAST:ALERT:SHOW",
                    Lists.newArrayList(
                        AppController_CSA.GetContext().getResources()
                            .getString(R.string.ct_test_continue),
                        AppController_CSA.GetContext().getResources()
                            .getString(R.string.ct_msg_test_continue),
                        arrayOf(
                            AppController_CSA.GetContext().getResources()
                                .getString(R.string.ok),
                            AppController_CSA.GetContext().getResources()
                                .getString(R.string.cancel)
                        ),
                        Lists.newArrayList(
                            *arrayOf<Action1<IDataStore>?>(Action1<IDataStore> { t ->
                                val scenario : Private5gScenario? = Private5gService.getCurrentScenario()

                                if (scenario != null) {
                                    // 주파수들은 여기서 바로 반영한다.
                                    AppController_CSA.ActInit(
                                        E_ProtocolActionType.SET_PARM,
                                        "PRIVATE5G:STATION:ID",
                                        scenario!!.stationID.trim(),
                                        true
                                    )

                                    AppController_CSA.ActInit(
                                        E_ProtocolActionType.SET_PARM,
                                        "PRIVATE5G:CENTER_FREQ",
                                        scenario!!.centerFreq,
                                        true
                                    )
                                    AppController_CSA.ActInit(
                                        E_ProtocolActionType.SET_PARM,
                                        "PRIVATE5G:SSB_FREQ",
                                        scenario!!.ssbFreq,
                                        true
                                    )

                                    AppController_CSA.ActInit(
                                        E_ProtocolActionType.SET_PARM,
                                        "PRIVATE5G:BAND_WIDTH",
                                        scenario!!.channelBW,
                                        true
                                    )

                                    // As in the retest path, slot and symbol counts are written
                                    // only when positive, so zero leaves the previous store value
                                    // in place.
                                    if(scenario!!.slotDL > 0) {
                                        AppController_CSA.ActInit(
                                            E_ProtocolActionType.SET_PARM,
                                            "PRIVATE5G:SLOT:DL",
                                            scenario!!.slotDL,
                                            true
                                        )
                                    }
                                    if(scenario!!.slotUL > 0) {
                                        AppController_CSA.ActInit(
                                            E_ProtocolActionType.SET_PARM,
                                            "PRIVATE5G:SLOT:UL",
                                            scenario!!.slotUL,
                                            true
                                        )
                                    }
                                    if(scenario!!.symbolDL > 0) {
                                        AppController_CSA.ActInit(
                                            E_ProtocolActionType.SET_PARM,
                                            "PRIVATE5G:SYMBOL:DL",
                                            scenario!!.symbolDL,
                                            true
                                        )
                                    }
                                    if(scenario!!.symbolUL > 0) {
                                        AppController_CSA.ActInit(
                                            E_ProtocolActionType.SET_PARM,
                                            "PRIVATE5G:SYMBOL:UL",
                                            scenario!!.symbolUL,
                                            true
                                        )
                                    }

                                    // The report fields go into a map under eight fixed string
                                    // keys, stored as one "PRIVATE5G:ASSIGNED:TASK" value. The
                                    // values are callName, assignedBand, assignedDate,
                                    // permitNumber, location, spreadType, authNumber and vendor,
                                    // all from the scenario object rather than the text fields.
                                    // The typed text only counts because setInputFieldValue ran at
                                    // the start of the click.
                                    val assignedTask : HashMap<String, Any?> = HashMap()
                                    assignedTask.put("\ud638\ucd9c\uba85\uce6d", scenario!!.callName)
                                    assignedTask.put("\ud560\ub2f9\ub300\uc5ed", scenario!!.assignedBand)
                                    assignedTask.put("\ud560\ub2f9\uc77c\uc790", scenario!!.assignedDate)
                                    assignedTask.put("\ud5c8\uac00\ubc88\ud638", scenario!!.permitNumber)
                                    assignedTask.put("\uc124\uce58\uc7a5\uc18c", scenario!!.location)
                                    assignedTask.put("\uc804\ud30c\ud615\uc2dd", scenario!!.spreadType)
                                    assignedTask.put("\uc778\uc99d\ubc88\ud638", scenario!!.authNumber)
                                    assignedTask.put("\uc81c\uc870\uc0ac", scenario!!.vendor)
                                    AppController_CSA.ActInit(
                                        E_ProtocolActionType.SET_PARM,
                                        "PRIVATE5G:ASSIGNED:TASK",
                                        assignedTask,
                                        true
                                    )

                                }


                                // Both result dialogs are closed before
                                // "DIALOG:PRIVATE5G:MODE:SELECT:SHOW", so the mode selector opens
                                // on its own. Unlike retest, no PRIVATE5G:TYPE is written here.
                                AppController_CSA.Act(
                                    E_ProtocolActionType.UI_ACTION,
                                    "DIALOG:PRIVATE5G:RESULT:FILE:LIST:CLOSE",
                                    null,
                                    true
                                )
                                AppController_CSA.Act(
                                    E_ProtocolActionType.UI_ACTION,
                                    "DIALOG:PRIVATE5G:RESULT:CLOSE",
                                    null,
                                    true
                                )

                                // Mode select dialog
                                AppController_CSA.Act(
                                    E_ProtocolActionType.UI_ACTION,
                                    "DIALOG:PRIVATE5G:MODE:SELECT:SHOW",
                                    null,
                                    true
                                )
                            }, null)
                        )

                    ),
                    true
                )
            }
            else {
                // With FPGA mode 0 a single-button alert is shown. Its one action has an empty
                // body, so pressing OK only closes the alert.
                AppController_CSA.Act(
                    E_ProtocolActionType.UI_ACTION,
                    "TOAST:ALERT:SHOW",
                    Lists.newArrayList(
                        AppController_CSA.GetContext().getResources()
                            .getString(R.string.dlg_sys_about_title),
                        AppController_CSA.GetContext().getResources()
                            .getString(R.string.image_booting_guide_msg_2),
                        arrayOf(
                            AppController_CSA.GetContext().getResources()
                                .getString(R.string.ok)
                        ),
                        Lists.newArrayList(
                            *arrayOf<Action1<IDataStore>?>(Action1<IDataStore> { t ->
                            })
                        )
                    ),
                    true
                )
            }
        }

        return binding.root
    }

    /**
     * Reconfigures the instrument for the test type stored under "PRIVATE5G:TYPE", defaulting to
     * 0. The retest handler calls it after pushing the scenario's parameters. Types 0 to 4 have
     * branches, and any other value, or a null from a failed conversion, matches none of them and
     * does nothing.
     */
    fun locationSet() {
        val scenario : Private5gScenario? = Private5gService.getCurrentScenario()
        val store = AppController_CSA.GetDataStore()
        // GetData is called with 0 as the default, so a missing key gives type 0 and takes the
        // NR5G station branch.
        val pPrivate5gType : Int? = NumbersUtil.convertType<Int?>(
            Int::class.java,
            store.GetData(
                "PRIVATE5G:TYPE",
                *arrayOf<Any?>(
                    0
                )
            )
        )

        when(pPrivate5gType) {
            0 -> {
                // The three frequency values are read back from the store and may be null when a
                // key is missing or cannot be converted. They are passed on unchanged. CENTER_FREQ
                // and SSB_FREQ are among the keys the retest handler sets just before; SSB_OFFSET
                // is taken as it stands in the store.
                val pCenterFreq: Long? = NumbersUtil.convertType<Long?>(
                    Long::class.java,
                    store.GetData("PRIVATE5G:CENTER_FREQ")
                )
                val pSSBFreq: Long? = NumbersUtil.convertType<Long?>(
                    Long::class.java,
                    store.GetData("PRIVATE5G:SSB_FREQ")
                )
                val pSSBOffset: Long? = NumbersUtil.convertType<Long?>(
                    Long::class.java,
                    store.GetData("PRIVATE5G:SSB_OFFSET")
                )

                // 1. Scenario에 setting되어있는 곳으로 주파수mode를 변경한다.
                AppController_CSA.ActInit(
                    E_ProtocolActionType.SET_PARM,
                    "NR5G:CF",
                    pCenterFreq,
                    true
                )
                // The same center frequency is written as both the current and the previous NR5G
                // value, so the two keys agree after the change.
                AppController_CSA.ActInit(
                    E_ProtocolActionType.SET_PARM,
                    "NR5G:CF:PREV",
                    pCenterFreq,
                    true
                )

                // 2. SSB mode를 변경한다.
                AppController_CSA.ActInit(
                    E_ProtocolActionType.SET_PARM,
                    "NR5G:SSB:LOCATION_MODE",
                    0,
                    true
                )

                // 3. Offset Config mode를 변경한다.
                AppController_CSA.ActInit(
                    E_ProtocolActionType.SET_PARM,
                    "NR5G:OFFSET:CONFIG_MODE",
                    0,
                    true
                )

                // 4. Offset을 변경한다.
                AppController_CSA.ActInit(
                    E_ProtocolActionType.SET_PARM,
                    "NR5G:SSB:OFFSET",
                    pSSBOffset,
                    true
                )

                // 5. SSB Frequency를 변경한다.
                AppController_CSA.ActInit(
                    E_ProtocolActionType.SET_PARM,
                    "NR5G:SSB:FREQUENCY",
                    pSSBFreq,
                    true
                )

                // 6. Mode Setup한다.
                AppController_CSA.SendMessage("NR5G:MODE_SETUP", null, true)

                // 7. Multiview를 start 한다.
                AppController_CSA.SendMessage(
                    "NR5G:MEAS:START:MTV",
                    null,
                    true
                )

                // 8. SSB 주파수 설정 progress를 띄운다.
                E_ProgressUtils.CreateBasicProgressDialogAndShowNonDelay(
                    AppController_CSA.mActivity,
                    "PROGRESS_DIALOG:SSB_FREQ_SETTING",
                    AppController_CSA.mActivity.getText(R.string.eum_ssb_frequency_setting)
                        .toString(),
                    false
                )

                // Runs on the Default dispatcher, so the wait for the SSB frequency setting does
                // not block the main thread while the progress dialog shown just before is on
                // screen. The scope is created on the spot and is not tied to this fragment's
                // lifecycle.
                CoroutineScope(Dispatchers.Default).launch {
                    waitSsbFrequencySetting(pSSBFreq, scenario, store)
                }
            }
            // Type 1 runs the PRIVATE5G mode setup, marks scanning as active and reloads the menu.
            // It does not start a PCI scan.
            1 -> {
                AppController_CSA.Act(E_ProtocolActionType.SEND_MSG, "PRIVATE5G:MODE_SETUP", null, true)

                AppController_CSA.Act(
                    E_ProtocolActionType.SET_PARM,
                    "PRIVATE5G:IS_SCANNING",
                    true,
                    true
                )

                AppController_CSA.Act(E_ProtocolActionType.UI_ACTION, "MENU:RELOAD", null, true)
            }
            // Types 2, 3 and 4 share the type 1 steps and then send "PCI_SCAN:MEAS_START" with
            // argument 0.
            2,
            3,
            4 -> {
                AppController_CSA.Act(E_ProtocolActionType.SEND_MSG, "PRIVATE5G:MODE_SETUP", null, true)

                AppController_CSA.Act(
                    E_ProtocolActionType.SET_PARM,
                    "PRIVATE5G:IS_SCANNING",
                    true,
                    true
                )

                AppController_CSA.Act(E_ProtocolActionType.UI_ACTION, "MENU:RELOAD", null, true)

                AppController_CSA.Act(E_ProtocolActionType.SEND_MSG,
                    "PCI_SCAN:MEAS_START",
                    0,
                    true
                )
            }
        }

    }

    /**
     * Rebuilds the radio tabs from the scenario list. The group and tabButtons are cleared first
     * so that the two lists keep the same length and order, with index i belonging to scenario i.
     * Each button is styled in code and captures its own index for the click handlers.
     */
    private fun updateScenarioTab() {
        // Tabs take the add-scenario button's width. Before layout, or when that button is GONE,
        // the width reads 0, and the width below falls back to a 125dp tablet dimension.
        val rBtnWidth = binding.btnScenarioAdd.width
        var rBtnHeight = binding.btnScenarioAdd.textSize

        binding.rgTab.removeAllViews()
        tabButtons.clear()
        for(idx_scenario in Private5gService.getScenarioList().withIndex()) {
            val idx : Int = idx_scenario.index
            val scenario : Private5gScenario = idx_scenario.value
            val rBtn = RadioButton(getFragmentActivity())
            rBtn.setTextAppearance(com.alvivo.lib.contents.R.style.TestResultTabRadioButton)
            // The dimension is a float in pixels, converted to Int. A laid-out width of 180 px is
            // used as it is; a width of 0 takes the dimension instead.
            rBtn.width = if (rBtnWidth <= 0) NumbersUtil.convertType(
                Int::class.java,
                getFragmentActivity().getResources()
                    .getDimension(com.alvivo.lib.R.dimen.by_tablet_size_125dp)
            ) else rBtnWidth
            rBtn.height = NumbersUtil.convertType(
                Int::class.java,
                getFragmentActivity().getResources()
                    .getDimension(com.alvivo.lib.R.dimen.by_tablet_size_40dp)
            )
            rBtn.gravity = Gravity.CENTER
            rBtn.setChecked(false)
            // Removing the radio drawable and setting a selector background makes each button look
            // like a tab. The checked state drives the selector.
            rBtn.setButtonDrawable(null)
            rBtn.setBackground(
                getFragmentActivity().getDrawable(com.alvivo.lib.contents.R.drawable.common_tab_title_btn_selector)
            )
            rBtn.text = scenario.scenarioName
            // A tap makes this index current in the service and redraws the result for it. The
            // index is the position captured when the tabs were built, so the tabs must be rebuilt
            // after the list changes.
            rBtn.setOnClickListener(View.OnClickListener {
                System.err.println("[Private5G-Test] selIdx $idx")
                Private5gService.setCurrentScenarioIdx(idx)
                updateScenarioResult()
            })

            // A long press makes the same selection. Returning false leaves the event unconsumed.
            rBtn.setOnLongClickListener(View.OnLongClickListener {
                System.err.println("[Private5G-Test] selIdx $idx")
                Private5gService.setCurrentScenarioIdx(idx)
                updateScenarioResult()
                false
            })

            tabButtons.add(rBtn)
            binding.rgTab.addView(rBtn)
            // Posted once per added button. Each post runs after layout and scrolls the strip to
            // its right end, so the last tab ends up in view.
            binding.scrViewTab.post(Runnable { binding.scrViewTab.fullScroll(View.FOCUS_RIGHT) })

        }

    }

    /**
     * Draws the current scenario. It stops when the service index is negative, checks the matching
     * tab, fills the base station table and the eight report fields, then shows one of four result
     * layouts by scenario type and enables PCI edit only for type 0. The index must be valid for
     * tabButtons, so updateScenarioTab has to run first.
     */
    private fun updateScenarioResult() {
        if(Private5gService.getCurrentScenarioIdx() < 0) return

        // Checking one button inside the RadioGroup unchecks the others, so only the current tab
        // shows as selected.
        tabButtons.get(Private5gService.getCurrentScenarioIdx()).isChecked = true

        setBaseStationInfoTable()

        val scenario : Private5gScenario? = Private5gService.getCurrentScenario()
        if(scenario == null) return

        // Overwrites the text fields with the scenario's stored values. Text typed but not yet
        // saved through setInputFieldValue is replaced.
        binding.etCallName.setText(scenario.callName)
        binding.etAssignedBand.setText(scenario.assignedBand)
        binding.etAssignedDate.setText(scenario.assignedDate)
        binding.etPermissionNumber.setText(scenario.permitNumber)
        binding.etLocation.setText(scenario.location)
        binding.etSpreadType.setText(scenario.spreadType)
        binding.etSerialNumber.setText(scenario.serialNumber)
        binding.etVendor.setText(scenario.vendor)

        // Type 0 is the station layout, 1 the indoor service area, 2 the outdoor service area, and
        // every other value the plain outdoor layout. Each branch hides the other three layouts.
        when (scenario.type) {
            0 -> {
                binding.lyStation.root.visibility = View.VISIBLE
                binding.lyServiceUsageAreaIndoor.root.visibility = View.GONE
                binding.lyServiceUsageAreaOutdoor.root.visibility = View.GONE
                binding.lyOutdoor.root.visibility = View.GONE
                binding.btnPCIEdit.setEnabled(true)
                setStationMeasResultTable()
            }
            1 -> {
                binding.lyStation.root.visibility = View.GONE
                binding.lyServiceUsageAreaIndoor.root.visibility = View.VISIBLE
                binding.lyServiceUsageAreaOutdoor.root.visibility = View.GONE
                binding.lyOutdoor.root.visibility = View.GONE
                binding.btnPCIEdit.setEnabled(false)
                setServiceAreaIndoorMeasResultTable()
            }
            2 -> {
                binding.lyStation.root.visibility = View.GONE
                binding.lyServiceUsageAreaIndoor.root.visibility = View.GONE
                binding.lyServiceUsageAreaOutdoor.root.visibility = View.VISIBLE
                binding.lyOutdoor.root.visibility = View.GONE
                binding.btnPCIEdit.setEnabled(false)
                setServiceAreaOutdoorMeasResultTable()
            }
            else -> {
                binding.lyStation.root.visibility = View.GONE
                binding.lyServiceUsageAreaIndoor.root.visibility = View.GONE
                binding.lyServiceUsageAreaOutdoor.root.visibility = View.GONE
                binding.lyOutdoor.root.visibility = View.VISIBLE
                binding.btnPCIEdit.setEnabled(false)
                setOutdoorMeasResultTable()
            }
        }

    }


    /**
     * Fills the frequency, bandwidth, offset, date and device rows from the current scenario, and
     * leaves them unchanged when there is none.
     */
    private fun setBaseStationInfoTable() {
        val scenario: Private5gScenario? = Private5gService.getCurrentScenario()
        if(scenario == null) return

        // The frequency is converted to Double and divided by 1,000,000 with two decimals. For
        // example, 3750000000 becomes "3750.00 MHz".
        binding.tvCenterFreq.text = String.format(
            "%.2f MHz",
            NumbersUtil.convertType<Double>(
                Double::class.java,
                scenario.centerFreq
            ) / 1000000.0
        )
        binding.tvSSBFreq.text = String.format(
            "%.2f MHz",
            NumbersUtil.convertType<Double>(
                Double::class.java,
                scenario.ssbFreq
            ) / 1000000.0
        )

        // The profile text for the channel bandwidth code has " MHz" stripped, so a profile of
        // "100 MHz" shows as "100".
        var bandwidthProfile: String = ParameterDefineSettingCSA.GetProfile(scenario.channelBW)
        binding.tvBandWidth.text = bandwidthProfile.replace(" MHz", "")
        binding.tvOffset.text = "" + scenario.offset
        binding.tvDate.text = scenario.date
        binding.tvTestDevice.text = scenario.testDevice

    }

    /**
     * Maps a result code to a label and color: 0 is red "Fail", 1 is cyan "Pass" and 2 is gray
     * "None". Any other code leaves the view's text and color as they were.
     */
    private fun setResultView(view: TextView, result: Int) {
        when (result) {
            0 -> {
                view.text = "Fail"
                view.setTextColor(Color.RED)
            }
            1 -> {
                view.text = "Pass"
                view.setTextColor(Color.parseColor("#00FFFF"))
            }
            2 -> {
                view.text = "None"
                view.setTextColor(Color.GRAY)
            }
        }
    }

    /**
     * Fills the station layout from the current scenario's measurement list. Every section and SE
     * row is hidden first, so switching tabs leaves no rows from another scenario. Then each
     * completed result is shown in the section for its measurement type. Each section has its own
     * try/catch that hides only that section on an exception, and the outer catch prints the stack
     * trace.
     */
    private fun setStationMeasResultTable() {
        // CP
        binding.lyStation.lyResultCP.visibility = View.GONE

        // OBW
        binding.lyStation.lyResultOBW.visibility = View.GONE

        // ACLR
        binding.lyStation.lyResultACLR.visibility = View.GONE

        // SEM
        binding.lyStation.lyResultSEM.visibility = View.GONE

        // SE
        binding.lyStation.lyResultSE.visibility = View.GONE

        // Freq Offset
        binding.lyStation.lyResultFreqOffset.visibility = View.GONE

        // Time Offset
        binding.lyStation.lyResultTimeOffset.visibility = View.GONE

        // TAE
        binding.lyStation.lyResultTAE.visibility = View.GONE

        // NR EVM
        binding.lyStation.lyResultNREVM.visibility = View.GONE

        // LTE EVM
        binding.lyStation.lyResultLTEEVM.visibility = View.GONE

        // WCDMA EVM
        binding.lyStation.lyResultWCDMAEVM.visibility = View.GONE

        // WCDMA CPICH
        binding.lyStation.lyResultWCDMACPICH.visibility = View.GONE

        // WCDMA RHO
        binding.lyStation.lyResultWCDMARHO.visibility = View.GONE

        // WCDMA PKSCDE
        binding.lyStation.lyResultWCDMAPKCDE.visibility = View.GONE

        // NR DL UL Traffic
        binding.lyStation.lyResultDLULTraffic.visibility = View.GONE

        // SE ranges
        binding.lyStation.lyResultSERange1.visibility = View.GONE
        // All ten SE range rows and their measured values start hidden. Each SE result shows only
        // the row picked by its rangeIdx.
        binding.lyStation.lyResultSERange2.visibility = View.GONE
        binding.lyStation.lyResultSERange3.visibility = View.GONE
        binding.lyStation.lyResultSERange4.visibility = View.GONE
        binding.lyStation.lyResultSERange5.visibility = View.GONE
        binding.lyStation.lyResultSERange6.visibility = View.GONE
        binding.lyStation.lyResultSERange7.visibility = View.GONE
        binding.lyStation.lyResultSERange8.visibility = View.GONE
        binding.lyStation.lyResultSERange9.visibility = View.GONE
        binding.lyStation.lyResultSERange10.visibility = View.GONE
        binding.lyStation.tvResultSERange1MeasValue.visibility = View.GONE
        binding.lyStation.tvResultSERange2MeasValue.visibility = View.GONE
        binding.lyStation.tvResultSERange3MeasValue.visibility = View.GONE
        binding.lyStation.tvResultSERange4MeasValue.visibility = View.GONE
        binding.lyStation.tvResultSERange5MeasValue.visibility = View.GONE
        binding.lyStation.tvResultSERange6MeasValue.visibility = View.GONE
        binding.lyStation.tvResultSERange7MeasValue.visibility = View.GONE
        binding.lyStation.tvResultSERange8MeasValue.visibility = View.GONE
        binding.lyStation.tvResultSERange9MeasValue.visibility = View.GONE
        binding.lyStation.tvResultSERange10MeasValue.visibility = View.GONE

        var scenario : Private5gScenario?
        try {
            scenario = Private5gService.getCurrentScenario()
            if(scenario == null) return

            val measResultVOCount = scenario.getMeasResultVOSize()
            // Runs from 0 to count-1, so a count of 0 gives an empty range and leaves every
            // section hidden. The index i is kept for the image viewer so a tap opens that
            // measurement's capture.
            for(i in 0 .. measResultVOCount - 1) {
                val resultVO : CTMeasResultVO_Abs = scenario.getMeasResultVO(i)

                // Only completed results are drawn. A result not yet complete keeps its section
                // hidden.
                if(resultVO.isMeasComplete == false) continue
                when(resultVO.measType) {
                    MeasurementType.SP_CHENNEL_POWER -> { // CP
                        try {
                            if(resultVO !is CTMeasResultVO_CP) continue
                            // A channel power of exactly 0.0 is skipped as having no value, and
                            // the CP section stays hidden for this result.
                            if(resultVO.cpPower == 0.0f) {
                                continue
                            }
                            binding.lyStation.lyResultCP.visibility = View.VISIBLE
                            // Tapping the title opens the image viewer at this result's index i,
                            // captured when the loop ran.
                            binding.lyStation.tvResultCP.setOnClickListener(View.OnClickListener {
                                showImageViewer(i)
                            })
                            // power limit
                            if (resultVO.minPowerLimitState == 1) {
                                binding.lyStation.tvResultCPTitleMin.visibility = View.VISIBLE
                                binding.lyStation.tvResultCPMin.visibility = View.VISIBLE
                                binding.lyStation.tvResultCPMin.text = String.format(
                                    "\u2265 %.2f",
                                    resultVO.minPowerLimit
                                )
                            } else {
                                binding.lyStation.tvResultCPTitleMin.visibility = View.GONE
                                binding.lyStation.tvResultCPMin.visibility = View.GONE
                            }
                            if (resultVO.maxPowerLimitState == 1) {
                                binding.lyStation.tvResultCPTitleMax.visibility = View.VISIBLE
                                binding.lyStation.tvResultCPMax.visibility = View.VISIBLE
                                binding.lyStation.tvResultCPMax.text = String.format(
                                    "\u2264 %.2f",
                                    resultVO.maxPowerLimit
                                )
                            } else {
                                // With the maximum off, its title is GONE when the minimum is
                                // shown and INVISIBLE when neither is shown. INVISIBLE keeps the
                                // title's space, so the row does not shrink to nothing.
                                if (resultVO.minPowerLimitState == 1) {
                                    binding.lyStation.tvResultCPTitleMax.visibility =
                                        View.GONE
                                } else {
                                    binding.lyStation.tvResultCPTitleMax.visibility =
                                        View.INVISIBLE
                                }
                                binding.lyStation.tvResultCPMax.visibility = View.GONE
                            }

                            // meas value
                            binding.lyStation.tvResultCPMeasValue.text =
                                String.format("%.2f", resultVO.cpPower)
                            // Result 0 paints the value red and any other result paints it white.
                            // The same rule is used for each value below.
                            if (resultVO.measResult == 0) {
                                binding.lyStation.tvResultCPMeasValue.setTextColor(Color.RED)
                            } else {
                                binding.lyStation.tvResultCPMeasValue.setTextColor(Color.WHITE)
                            }

                            // result
                            setResultView(binding.lyStation.tvResultCPResult, resultVO.measResult)
                        }
                        catch (e : Exception) {
                            // A failure such as a bad format argument hides only the CP section.
                            // The other results in the loop still draw.
                            binding.lyStation.lyResultCP.visibility = View.GONE
                        }
                    }
                    MeasurementType.SP_OBW-> { // OBW
                        try {
                            if(resultVO !is CTMeasResultVO_OBW) continue
                            // An OBW of 0 is skipped. The limit and the value are converted from
                            // Hz to MHz, so 98300000 shows as "98.30".
                            if(resultVO.mOBW == 0L) {
                                continue
                            }
                            binding.lyStation.lyResultOBW.visibility = View.VISIBLE
                            binding.lyStation.tvResultOBW.setOnClickListener(View.OnClickListener {
                                showImageViewer(i)
                            })
                            binding.lyStation.tvResultOBWMax.text = String.format(
                                "\u2264 %.2f",
                                NumbersUtil.convertType(
                                    Double::class.java,
                                    resultVO.maxOBWLimit
                                ) / 1000000.0
                            )
                            binding.lyStation.tvResultOBWMeasValue.text = String.format(
                                "%.2f",
                                NumbersUtil.convertType(
                                    Double::class.java,
                                    resultVO.mOBW
                                ) / 1000000.0
                            )
                            if (resultVO.measResult == 0) {
                                binding.lyStation.tvResultOBWMeasValue.setTextColor(Color.RED)
                            } else {
                                binding.lyStation.tvResultOBWMeasValue.setTextColor(Color.WHITE)
                            }

                            // result
                            setResultView(binding.lyStation.tvResultOBWResult, resultVO.measResult)
                        }
                        catch (e : Exception) {
                            binding.lyStation.lyResultOBW.visibility = View.GONE
                        }
                    }
                    // ACLR has no zero-value skip: every completed ACLR result shows the section.
                    MeasurementType.SP_ACLR -> { // ACLR
                        try {
                            if(resultVO !is CTMeasResultVO_ACLR) continue
                            binding.lyStation.lyResultACLR.visibility = View.VISIBLE
                            binding.lyStation.tvResultACLR.setOnClickListener(View.OnClickListener {
                                showImageViewer(i)
                            })
                            // Up to five offset rows. Row index i is filled when i is below
                            // offsetCnt and hidden otherwise. For example, offsetCnt 2 fills rows
                            // 0 and 1 and hides rows 2 to 4. Row 0's layouts are never toggled
                            // here and keep their layout visibility.
                            for (resultIdx in 0..4) {
                                if (resultIdx < resultVO.offsetCnt) {
                                    var tvLowerOffset: TextView?
                                    var tvUpperOffset: TextView?
                                    var tvLimit: TextView?
                                    var tvLowerMeasValue: TextView?
                                    var tvUpperMeasValue: TextView?
                                    when (resultIdx) {
                                        0 -> {
                                            tvLowerOffset =
                                                binding.lyStation.tvResultLowerOffsetFreqLimitName1
                                            tvUpperOffset =
                                                binding.lyStation.tvResultUpperOffsetFreqLimitName1
                                            tvLimit = binding.lyStation.tvResultACLRLimit1
                                            tvLowerMeasValue =
                                                binding.lyStation.tvResultACLRLowerMeasValue1
                                            tvUpperMeasValue =
                                                binding.lyStation.tvResultACLRUpperMeasValue1
                                        }
                                        // Rows 1 to 4 are made visible here because an earlier
                                        // draw with a smaller offsetCnt may have hidden them.
                                        1 -> {
                                            binding.lyStation.lyResultACLROffset2.visibility =
                                                View.VISIBLE
                                            binding.lyStation.lyResultACLRMeas2.visibility =
                                                View.VISIBLE
                                            tvLowerOffset =
                                                binding.lyStation.tvResultLowerOffsetFreqLimitName2
                                            tvUpperOffset =
                                                binding.lyStation.tvResultUpperOffsetFreqLimitName2
                                            tvLimit = binding.lyStation.tvResultACLRLimit2
                                            tvLowerMeasValue =
                                                binding.lyStation.tvResultACLRLowerMeasValue2
                                            tvUpperMeasValue =
                                                binding.lyStation.tvResultACLRUpperMeasValue2
                                        }
                                        2 -> {
                                            binding.lyStation.lyResultACLROffset3.visibility =
                                                View.VISIBLE
                                            binding.lyStation.lyResultACLRMeas3.visibility =
                                                View.VISIBLE
                                            tvLowerOffset =
                                                binding.lyStation.tvResultLowerOffsetFreqLimitName3
                                            tvUpperOffset =
                                                binding.lyStation.tvResultUpperOffsetFreqLimitName3
                                            tvLimit = binding.lyStation.tvResultACLRLimit3
                                            tvLowerMeasValue =
                                                binding.lyStation.tvResultACLRLowerMeasValue3
                                            tvUpperMeasValue =
                                                binding.lyStation.tvResultACLRUpperMeasValue3
                                        }
                                        3 -> {
                                            binding.lyStation.lyResultACLROffset4.visibility =
                                                View.VISIBLE
                                            binding.lyStation.lyResultACLRMeas4.visibility =
                                                View.VISIBLE
                                            tvLowerOffset =
                                                binding.lyStation.tvResultLowerOffsetFreqLimitName4
                                            tvUpperOffset =
                                                binding.lyStation.tvResultUpperOffsetFreqLimitName4
                                            tvLimit = binding.lyStation.tvResultACLRLimit4
                                            tvLowerMeasValue =
                                                binding.lyStation.tvResultACLRLowerMeasValue4
                                            tvUpperMeasValue =
                                                binding.lyStation.tvResultACLRUpperMeasValue4
                                        }
                                        4 -> {
                                            binding.lyStation.lyResultACLROffset5.visibility =
                                                View.VISIBLE
                                            binding.lyStation.lyResultACLRMeas5.visibility =
                                                View.VISIBLE
                                            tvLowerOffset =
                                                binding.lyStation.tvResultLowerOffsetFreqLimitName5
                                            tvUpperOffset =
                                                binding.lyStation.tvResultUpperOffsetFreqLimitName5
                                            tvLimit = binding.lyStation.tvResultACLRLimit5
                                            tvLowerMeasValue =
                                                binding.lyStation.tvResultACLRLowerMeasValue5
                                            tvUpperMeasValue =
                                                binding.lyStation.tvResultACLRUpperMeasValue5
                                        }
                                        else -> {
                                            tvLowerOffset = null
                                            tvUpperOffset = null
                                            tvLimit = null
                                            tvLowerMeasValue = null
                                            tvUpperMeasValue = null
                                        }
                                    }

                                    // Offset
                                    if(tvLowerOffset != null) {
                                        // The lower and upper labels share one offset frequency,
                                        // formatted by getHzUnitEx. Only the suffix differs.
                                        tvLowerOffset.text = String.format(
                                            "Offset %s (Lower)",
                                            ParameterDefineSettingCSA.getHzUnitEx(
                                                resultVO.offsetFreq[resultIdx]
                                            )
                                        )
                                    }
                                    if(tvUpperOffset != null) {
                                        tvUpperOffset.text = String.format(
                                            "Offset %s (Upper)",
                                            ParameterDefineSettingCSA.getHzUnitEx(
                                                resultVO.offsetFreq[resultIdx]
                                            )
                                        )
                                    }


                                    // Limit
                                    if(tvLimit != null) {
                                        tvLimit.text = String.format(
                                            "\u2264 %.2f",
                                            resultVO.limits[resultIdx]
                                        )
                                    }

                                    // Lower Value
                                    if(tvLowerMeasValue != null) {
                                        // A value equal to invalidValue1 shows "N/A". Any other
                                        // value shows with two decimals, so -45.678 shows as
                                        // "-45.68".
                                        tvLowerMeasValue.text =
                                            if (invalidValue1 == resultVO.lowerValues[resultIdx]) {
                                                "N/A"
                                            } else {
                                                String.format(
                                                    "%.2f",
                                                    resultVO.lowerValues[resultIdx])
                                            }
                                    }

                                    // Upper Value
                                    if(tvUpperMeasValue != null) {
                                        tvUpperMeasValue.text =
                                            if (invalidValue1 == resultVO.upperValues[resultIdx]) {
                                                "N/A"
                                            } else {
                                                String.format(
                                                    "%.2f",
                                                    resultVO.upperValues[resultIdx])
                                            }
                                    }

                                    // color
                                    if (resultVO.lowerResults[resultIdx] == 0) {
                                        tvLowerMeasValue?.setTextColor(Color.RED)
                                    } else {
                                        tvLowerMeasValue?.setTextColor(Color.WHITE)
                                    }
                                    if (resultVO.upperResults[resultIdx] == 0) {
                                        tvUpperMeasValue?.setTextColor(Color.RED)
                                    } else {
                                        tvUpperMeasValue?.setTextColor(Color.WHITE)
                                    }
                                } else {
                                    // Rows beyond offsetCnt are hidden. Index 0 has no case, so
                                    // row 0 stays as laid out even when offsetCnt is 0.
                                    when (resultIdx) {
                                        1 -> {
                                            binding.lyStation.lyResultACLROffset2.visibility = View.GONE
                                            binding.lyStation.lyResultACLRMeas2.visibility = View.GONE
                                        }
                                        2 -> {
                                            binding.lyStation.lyResultACLROffset3.visibility = View.GONE
                                            binding.lyStation.lyResultACLRMeas3.visibility = View.GONE
                                        }
                                        3 -> {
                                            binding.lyStation.lyResultACLROffset4.visibility = View.GONE
                                            binding.lyStation.lyResultACLRMeas4.visibility = View.GONE
                                        }
                                        4 -> {
                                            binding.lyStation.lyResultACLROffset5.visibility = View.GONE
                                            binding.lyStation.lyResultACLRMeas5.visibility = View.GONE
                                        }
                                    }
                                }
                            }
                            // Only the first fail source picks the unit: 1 labels the column dBm
                            // and any other value dBc.
                            if (resultVO.failSources[0] == 1) {
                                binding.lyStation.tvResultACLRUnit.setText("dBm")
                            } else {
                                binding.lyStation.tvResultACLRUnit.setText("dBc")
                            }

                            // result
                            setResultView(binding.lyStation.tvResultACLRResult, resultVO.measResult)
                        }
                        catch (e : Exception) {
                            binding.lyStation.lyResultACLR.visibility = View.GONE
                        }
                    }
                    // SEM has six offset slots, and each is filled only when offsetStates for that
                    // index is 1, so enabled offsets need not be consecutive. Every slot, the
                    // first included, is made visible or hidden on each draw.
                    MeasurementType.SP_SEM -> { // SEM
                        try {
                            if(resultVO !is CTMeasResultVO_SEM) continue
                            binding.lyStation.lyResultSEM.visibility = View.VISIBLE
                            binding.lyStation.tvResultSEM.setOnClickListener(View.OnClickListener {
                                showImageViewer(i)
                            })
                            for (offsetIdx in 0..5) {
                                if (resultVO.offsetStates[offsetIdx] == 1) {
                                    var tvLowerFreqRangeName: TextView?
                                    var tvUpperFreqRangeName: TextView?
                                    var tvLimit: TextView?
                                    var tvLowerMeasValue: TextView?
                                    var tvUpperMeasValue: TextView?
                                    when (offsetIdx) {
                                        0 -> {
                                            binding.lyStation.lyResultSEMOffset1.visibility =
                                                View.VISIBLE
                                            binding.lyStation.lyResultSEMMeas1.visibility =
                                                View.VISIBLE
                                            tvLowerFreqRangeName =
                                                binding.lyStation.tvResultLowerFreqRangeLimitName1
                                            tvUpperFreqRangeName =
                                                binding.lyStation.tvResultUpperFreqRangeLimitName1
                                            tvLimit = binding.lyStation.tvResultSEMLimit1
                                            tvLowerMeasValue =
                                                binding.lyStation.tvResultSEMLowerMeasValue1
                                            tvUpperMeasValue =
                                                binding.lyStation.tvResultSEMUpperMeasValue1
                                        }
                                        1 -> {
                                            binding.lyStation.lyResultSEMOffset2.visibility =
                                                View.VISIBLE
                                            binding.lyStation.lyResultSEMMeas2.visibility =
                                                View.VISIBLE
                                            tvLowerFreqRangeName =
                                                binding.lyStation.tvResultLowerFreqRangeLimitName2
                                            tvUpperFreqRangeName =
                                                binding.lyStation.tvResultUpperFreqRangeLimitName2
                                            tvLimit = binding.lyStation.tvResultSEMLimit2
                                            tvLowerMeasValue =
                                                binding.lyStation.tvResultSEMLowerMeasValue2
                                            tvUpperMeasValue =
                                                binding.lyStation.tvResultSEMUpperMeasValue2
                                        }
                                        2 -> {
                                            binding.lyStation.lyResultSEMOffset3.visibility =
                                                View.VISIBLE
                                            binding.lyStation.lyResultSEMMeas3.visibility =
                                                View.VISIBLE
                                            tvLowerFreqRangeName =
                                                binding.lyStation.tvResultLowerFreqRangeLimitName3
                                            tvUpperFreqRangeName =
                                                binding.lyStation.tvResultUpperFreqRangeLimitName3
                                            tvLimit = binding.lyStation.tvResultSEMLimit3
                                            tvLowerMeasValue =
                                                binding.lyStation.tvResultSEMLowerMeasValue3
                                            tvUpperMeasValue =
                                                binding.lyStation.tvResultSEMUpperMeasValue3
                                        }
                                        3 -> {
                                            binding.lyStation.lyResultSEMOffset4.visibility =
                                                View.VISIBLE
                                            binding.lyStation.lyResultSEMMeas4.visibility =
                                                View.VISIBLE
                                            tvLowerFreqRangeName =
                                                binding.lyStation.tvResultLowerFreqRangeLimitName4
                                            tvUpperFreqRangeName =
                                                binding.lyStation.tvResultUpperFreqRangeLimitName4
                                            tvLimit = binding.lyStation.tvResultSEMLimit4
                                            tvLowerMeasValue =
                                                binding.lyStation.tvResultSEMLowerMeasValue4
                                            tvUpperMeasValue =
                                                binding.lyStation.tvResultSEMUpperMeasValue4
                                        }
                                        4 -> {
                                            binding.lyStation.lyResultSEMOffset5.visibility =
                                                View.VISIBLE
                                            binding.lyStation.lyResultSEMMeas5.visibility =
                                                View.VISIBLE
                                            tvLowerFreqRangeName =
                                                binding.lyStation.tvResultLowerFreqRangeLimitName5
                                            tvUpperFreqRangeName =
                                                binding.lyStation.tvResultUpperFreqRangeLimitName5
                                            tvLimit = binding.lyStation.tvResultSEMLimit5
                                            tvLowerMeasValue =
                                                binding.lyStation.tvResultSEMLowerMeasValue5
                                            tvUpperMeasValue =
                                                binding.lyStation.tvResultSEMUpperMeasValue5
                                        }
                                        5 -> {
                                            binding.lyStation.lyResultSEMOffset6.visibility =
                                                View.VISIBLE
                                            binding.lyStation.lyResultSEMMeas6.visibility =
                                                View.VISIBLE
                                            tvLowerFreqRangeName =
                                                binding.lyStation.tvResultLowerFreqRangeLimitName6
                                            tvUpperFreqRangeName =
                                                binding.lyStation.tvResultUpperFreqRangeLimitName6
                                            tvLimit = binding.lyStation.tvResultSEMLimit6
                                            tvLowerMeasValue =
                                                binding.lyStation.tvResultSEMLowerMeasValue6
                                            tvUpperMeasValue =
                                                binding.lyStation.tvResultSEMUpperMeasValue6
                                        }
                                        else -> {
                                            tvLowerFreqRangeName = null
                                            tvUpperFreqRangeName = null
                                            tvLimit = null
                                            tvLowerMeasValue = null
                                            tvUpperMeasValue = null
                                        }
                                    }

                                    // Lower Offset
                                    if(tvLowerFreqRangeName != null) {
                                        tvLowerFreqRangeName.text = String.format(
                                            "%s \u2264 \u25B3f < %s (Lower)",
                                            ParameterDefineSettingCSA.getHzUnitEx(
                                                resultVO.startFreq[offsetIdx]
                                            ),
                                            ParameterDefineSettingCSA.getHzUnitEx(
                                                resultVO.stopFreq[offsetIdx]
                                            )
                                        )
                                    }

                                    // Upper Offset
                                    if(tvUpperFreqRangeName != null) {
                                        tvUpperFreqRangeName.text = String.format(
                                            "%s \u2264 \u25B3f < %s (Upper)",
                                            ParameterDefineSettingCSA.getHzUnitEx(
                                                resultVO.startFreq[offsetIdx]
                                            ),
                                            ParameterDefineSettingCSA.getHzUnitEx(
                                                resultVO.stopFreq[offsetIdx]
                                            )
                                        )
                                    }

                                    // When the start and stop limits are equal, one "≤" value is
                                    // shown. Otherwise both appear on two lines, for example "≤
                                    // -13.00\n~ -20.00" for a sloped limit.
                                    if (resultVO.startLimit[offsetIdx] == resultVO.stopLimit[offsetIdx]) {
                                        if(tvLimit != null) {
                                            tvLimit.text = String.format(
                                                "\u2264 %.2f",
                                                resultVO.startLimit[offsetIdx]
                                            )
                                        }
                                    } else {
                                        if(tvLimit != null) {
                                            tvLimit.text = String.format(
                                                "\u2264 %.2f\n~ %.2f",
                                                resultVO.startLimit[offsetIdx],
                                                resultVO.stopLimit[offsetIdx]
                                            )
                                        }
                                    }
                                    if(tvLowerMeasValue != null) {
                                        tvLowerMeasValue.text =
                                            if (invalidValue1 == resultVO.lowerValues[offsetIdx]) {
                                                "N/A"
                                            } else {
                                                String.format(
                                                    "%.2f",
                                                    resultVO.lowerValues[offsetIdx]
                                                )
                                            }
                                    }
                                    if(tvUpperMeasValue != null) {
                                        tvUpperMeasValue.text =
                                            if (invalidValue1 == resultVO.upperValues[offsetIdx]) {
                                                "N/A"
                                            } else {
                                                String.format(
                                                    "%.2f",
                                                    resultVO.upperValues[offsetIdx]
                                                )
                                            }
                                    }

                                    // color
                                    if (resultVO.lowerResults[offsetIdx] == 0) {
                                        tvLowerMeasValue?.setTextColor(Color.RED)
                                    } else {
                                        tvLowerMeasValue?.setTextColor(Color.WHITE)
                                    }
                                    if (resultVO.upperResults[offsetIdx] == 0) {
                                        tvUpperMeasValue?.setTextColor(Color.RED)
                                    } else {
                                        tvUpperMeasValue?.setTextColor(Color.WHITE)
                                    }
                                } else {
                                    // A disabled offset hides both its label row and its value
                                    // row.
                                    when (offsetIdx) {
                                        0 -> {
                                            binding.lyStation.lyResultSEMOffset1.visibility = View.GONE
                                            binding.lyStation.lyResultSEMMeas1.visibility = View.GONE
                                        }
                                        1 -> {
                                            binding.lyStation.lyResultSEMOffset2.visibility = View.GONE
                                            binding.lyStation.lyResultSEMMeas2.visibility = View.GONE
                                        }
                                        2 -> {
                                            binding.lyStation.lyResultSEMOffset3.visibility = View.GONE
                                            binding.lyStation.lyResultSEMMeas3.visibility = View.GONE
                                        }
                                        3 -> {
                                            binding.lyStation.lyResultSEMOffset4.visibility = View.GONE
                                            binding.lyStation.lyResultSEMMeas4.visibility = View.GONE
                                        }
                                        4 -> {
                                            binding.lyStation.lyResultSEMOffset5.visibility = View.GONE
                                            binding.lyStation.lyResultSEMMeas5.visibility = View.GONE
                                        }
                                        5 -> {
                                            binding.lyStation.lyResultSEMOffset6.visibility = View.GONE
                                            binding.lyStation.lyResultSEMMeas6.visibility = View.GONE
                                        }
                                    }
                                }
                            }
                            // The first fail source picks the unit again, but here the other label
                            // is "dB" rather than the "dBc" used for ACLR.
                            if (resultVO.failSources[0] == 1) {
                                binding.lyStation.tvResultSEMUnit.setText("dBm")
                            } else {
                                binding.lyStation.tvResultSEMUnit.setText("dB")
                            }

                            // result
                            setResultView(binding.lyStation.tvResultSEMResult, resultVO.measResult)
                        }
                        catch (e : Exception) {
                            binding.lyStation.lyResultSEM.visibility = View.GONE
                        }
                    }
                    MeasurementType.SP_SE -> { // SE
                        try {
                            // Each SE result describes one frequency range. Several SE results in
                            // the list fill several rows of the same section, and a peak of
                            // exactly 0.0 skips the result.
                            val seResultVO = resultVO as? CTMeasResultVO_SE ?: continue
                            if(seResultVO.peak == 0.0f) {
                                continue
                            }
                            binding.lyStation.lyResultSE.visibility = View.VISIBLE
                            binding.lyStation.tvResultSE.setOnClickListener(View.OnClickListener {
                                showImageViewer(i)
                            })
                            var lyResultSEMeas: LinearLayout? = null
                            var tvFreqRangeLimitName: TextView? = null
                            var tvLimit: TextView? = null
                            var tvMeasValue: TextView? = null
                            // rangeIdx 0 to 9 selects rows 1 to 10. Any other index leaves all
                            // four references null, so the section header is shown with no row
                            // filled for this result.
                            when (seResultVO.rangeIdx) {
                                0 -> {
                                    lyResultSEMeas = binding.lyStation.lyResultSERange1
                                    tvFreqRangeLimitName =
                                        binding.lyStation.tvResultSEFreqRangeLimitName1
                                    tvLimit = binding.lyStation.tvResultSERange1Limit
                                    tvMeasValue = binding.lyStation.tvResultSERange1MeasValue
                                }
                                1 -> {
                                    lyResultSEMeas = binding.lyStation.lyResultSERange2
                                    tvFreqRangeLimitName =
                                        binding.lyStation.tvResultSEFreqRangeLimitName2
                                    tvLimit = binding.lyStation.tvResultSERange2Limit
                                    tvMeasValue = binding.lyStation.tvResultSERange2MeasValue
                                }
                                2 -> {
                                    lyResultSEMeas = binding.lyStation.lyResultSERange3
                                    tvFreqRangeLimitName =
                                        binding.lyStation.tvResultSEFreqRangeLimitName3
                                    tvLimit = binding.lyStation.tvResultSERange3Limit
                                    tvMeasValue = binding.lyStation.tvResultSERange3MeasValue
                                }
                                3 -> {
                                    lyResultSEMeas = binding.lyStation.lyResultSERange4
                                    tvFreqRangeLimitName =
                                        binding.lyStation.tvResultSEFreqRangeLimitName4
                                    tvLimit = binding.lyStation.tvResultSERange4Limit
                                    tvMeasValue = binding.lyStation.tvResultSERange4MeasValue
                                }
                                4 -> {
                                    lyResultSEMeas = binding.lyStation.lyResultSERange5
                                    tvFreqRangeLimitName =
                                        binding.lyStation.tvResultSEFreqRangeLimitName5
                                    tvLimit = binding.lyStation.tvResultSERange5Limit
                                    tvMeasValue = binding.lyStation.tvResultSERange5MeasValue
                                }
                                5 -> {
                                    lyResultSEMeas = binding.lyStation.lyResultSERange6
                                    tvFreqRangeLimitName =
                                        binding.lyStation.tvResultSEFreqRangeLimitName6
                                    tvLimit = binding.lyStation.tvResultSERange6Limit
                                    tvMeasValue = binding.lyStation.tvResultSERange6MeasValue
                                }
                                6 -> {
                                    lyResultSEMeas = binding.lyStation.lyResultSERange7
                                    tvFreqRangeLimitName =
                                        binding.lyStation.tvResultSEFreqRangeLimitName7
                                    tvLimit = binding.lyStation.tvResultSERange7Limit
                                    tvMeasValue = binding.lyStation.tvResultSERange7MeasValue
                                }
                                7 -> {
                                    lyResultSEMeas = binding.lyStation.lyResultSERange8
                                    tvFreqRangeLimitName =
                                        binding.lyStation.tvResultSEFreqRangeLimitName8
                                    tvLimit = binding.lyStation.tvResultSERange8Limit
                                    tvMeasValue = binding.lyStation.tvResultSERange8MeasValue
                                }
                                8 -> {
                                    lyResultSEMeas = binding.lyStation.lyResultSERange9
                                    tvFreqRangeLimitName =
                                        binding.lyStation.tvResultSEFreqRangeLimitName9
                                    tvLimit = binding.lyStation.tvResultSERange9Limit
                                    tvMeasValue = binding.lyStation.tvResultSERange9MeasValue
                                }
                                9 -> {
                                    lyResultSEMeas = binding.lyStation.lyResultSERange10
                                    tvFreqRangeLimitName =
                                        binding.lyStation.tvResultSEFreqRangeLimitName10
                                    tvLimit = binding.lyStation.tvResultSERange10Limit
                                    tvMeasValue = binding.lyStation.tvResultSERange10MeasValue
                                }
                                else -> {
                                }
                            }

                            // The row and its value are unhidden here because the setup at the top
                            // of the method hid both.
                            if (lyResultSEMeas != null) {
                                lyResultSEMeas.visibility = View.VISIBLE
                            }
                            if (tvMeasValue != null) {
                                tvMeasValue.visibility = View.VISIBLE
                            }
                            if (lyResultSEMeas != null) {
                                lyResultSEMeas.setOnClickListener(View.OnClickListener {
                                    showImageViewer(i)
                                })
                            }

                            // Freq range
                            if (tvFreqRangeLimitName != null) {
                                tvFreqRangeLimitName.setText(
                                    String.format(
                                        "%s ~ %s",
                                        ParameterDefineSettingCSA.getHzUnitEx(
                                            seResultVO.startFreq
                                        ),
                                        ParameterDefineSettingCSA.getHzUnitEx(
                                            seResultVO.stopFreq
                                        )
                                    )
                                )
                            }

                            // Limit
                            if (tvLimit != null) {
                                tvLimit.setText(
                                    String.format(
                                        "\u2264 %.2f",
                                        seResultVO.limit
                                    )
                                )
                            }

                            // Meas Value
                            if (tvMeasValue != null) {
                                tvMeasValue.setText(
                                    String.format(
                                        "%.2f",
                                        seResultVO.peak
                                    )
                                )
                            }

                            // color
                            if (seResultVO.measResult == 0) {
                                tvMeasValue?.setTextColor(Color.RED)
                            } else {
                                tvMeasValue?.setTextColor(Color.WHITE)
                            }

                            // result
                            var isSERangeAllPass = true
                            // The overall SE verdict covers every completed SE result in the
                            // scenario, not just the one being drawn: a single result with
                            // measResult 0 makes it Fail. It is worked out again for each SE row,
                            // and each pass gives the same answer.
                            for(tempIdx in 0..scenario.getMeasResultVOSize() - 1) {
                                val vo = scenario.getMeasResultVO(tempIdx)

                                if(vo.measType == MeasurementType.SP_SE
                                    && vo.isMeasComplete == true
                                    && vo.measResult == 0) {
                                    isSERangeAllPass = false
                                    break
                                }
                            }

                            if(isSERangeAllPass) {
                                setResultView(binding.lyStation.tvResultSEResult, 1)
                            }
                            else {
                                setResultView(binding.lyStation.tvResultSEResult, 0)
                            }
                        }
                        catch (e : Exception) {
                            binding.lyStation.lyResultSE.visibility = View.GONE
                        }
                    }
                    MeasurementType.NR5G_DL_UL_MULTIVIEW -> { // NR5G Traffic
                        try {
                            if(resultVO !is CTMeasResultVO_NR_MTV) continue
                            // A PCI of 0 is skipped. DownLink results fill the metric rows and the
                            // downlink image; UpLink results set only the uplink image. Any other
                            // dlul text shows the section with nothing new filled in.
                            if(resultVO.pci == 0) {
                                continue
                            }
                            binding.lyStation.lyResultDLULTraffic.visibility = View.VISIBLE
                            if (resultVO.dlul == "DownLink") {
                                binding.lyStation.tvDlulPciValue.setText(
                                    String.format(
                                        "%d",
                                        resultVO.pci
                                    )
                                )
                                binding.lyStation.tvDlulRsrpValue.setText(
                                    String.format(
                                        "%.2f",
                                        resultVO.rsrp
                                    )
                                )
                                binding.lyStation.tvDlulRssiValue.setText(
                                    String.format(
                                        "%.2f",
                                        resultVO.rssi
                                    )
                                )
                                binding.lyStation.tvDlulRsrqValue.setText(
                                    String.format(
                                        "%.2f",
                                        resultVO.rsrq
                                    )
                                )
                                binding.lyStation.tvDlulSinrValue.setText(
                                    String.format(
                                        "%.2f",
                                        resultVO.sinr
                                    )
                                )
                                // The ratio adds 1 to the downlink slot count. For example, slotDL
                                // 3 and slotUL 1 show as "4:1".
                                binding.lyStation.tvDlulDlulValue.setText(
                                    String.format(
                                        "%d:%d",
                                        (scenario.slotDL + 1),
                                        scenario.slotUL
                                    )
                                )

                                // load image
                                val bitmap = BitmapFactory.decodeFile(
                                    Private5gService.getCommonDirPath() + "/" + resultVO.screenCaptureFileName
                                )
                                // The capture path is the service's common directory plus the file
                                // name. When the file cannot be decoded, decodeFile returns null
                                // and the image view is cleared.
                                binding.lyStation.ivTrafficDl.setImageBitmap(bitmap)
                                binding.lyStation.ivTrafficDl.setOnClickListener(View.OnClickListener {
                                    showImageViewer(i)
                                })
                                binding.lyStation.ivTrafficDl.visibility = View.VISIBLE
                            } else if (resultVO.dlul == "UpLink") {
                                // load image
                                val bitmap = BitmapFactory.decodeFile(
                                    Private5gService.getCommonDirPath() + "/" + resultVO.screenCaptureFileName
                                )
                                binding.lyStation.ivTrafficUl.setImageBitmap(bitmap)
                                binding.lyStation.ivTrafficUl.setOnClickListener(View.OnClickListener {
                                    showImageViewer(i)
                                })
                                binding.lyStation.ivTrafficUl.visibility = View.VISIBLE
                            }
                        }
                        catch (e : Exception) {
                            binding.lyStation.lyResultDLULTraffic.visibility = View.GONE
                        }
                    }
                    MeasurementType.LTE_DL_CONSTELLATION -> { // LTE EVM
                        try {
                            if(resultVO !is CTMeasResultVO_LTE_CONST) continue
                            // LTE results are skipped when the frequency offset is exactly 0.0.
                            // Otherwise they fill three sections: frequency offset, TAE and LTE
                            // EVM.
                            if(resultVO.freqOffset == 0.0f) {
                                continue
                            }
                            binding.lyStation.lyResultFreqOffset.visibility = View.VISIBLE
                            binding.lyStation.lyResultTAE.visibility = View.VISIBLE
                            binding.lyStation.lyResultLTEEVM.visibility = View.VISIBLE
                            binding.lyStation.tvResultFreqOffset.setOnClickListener(View.OnClickListener {
                                showImageViewer(i)
                            })

                            binding.lyStation.tvResultTAE.setOnClickListener(View.OnClickListener {
                                showImageViewer(i)
                            })
                            binding.lyStation.tvResultLTEEVM.setOnClickListener(View.OnClickListener {
                                showImageViewer(i)
                            })

                            // Frequent Offset
                            if (resultVO.freqOffsetLimitTolerance != 0L) {
                                // A non-zero tolerance is appended to the ppm limit as a Hz unit
                                // string with its spaces removed. A zero tolerance shows the ppm
                                // value alone.
                                binding.lyStation.tvResultFreqOffsetLimitName.text = String.format(
                                    "%.2fppm + %s",
                                    resultVO.freqOffsetLimitPPM,
                                    ParameterDefineSettingCSA.getHzUnitEx(
                                        NumbersUtil.convertType(
                                            Double::class.java,
                                            resultVO.freqOffsetLimitTolerance
                                        ) as Double
                                    ).replace(" ", "")
                                )
                            } else {
                                binding.lyStation.tvResultFreqOffsetLimitName.text = String.format(
                                    "%.2fppm",
                                    resultVO.freqOffsetLimitPPM
                                )
                            }
                            binding.lyStation.tvResultFreqOffsetLimit.text = String.format(
                                "\u00B1 %s",
                                ParameterDefineSettingCSA.floatToString(resultVO.freqOffsetLimit)
                            )
                            binding.lyStation.tvResultFreqOffsetMeasValue.text =
                                String.format("%.2f", resultVO.freqOffset)
                            if (resultVO.freqOffsetResult == 0) {
                                binding.lyStation.tvResultFreqOffsetMeasValue.setTextColor(Color.RED)
                            } else {
                                binding.lyStation.tvResultFreqOffsetMeasValue.setTextColor(Color.WHITE)
                            }

                            // result
                            setResultView(
                                binding.lyStation.tvResultFreqOffsetResult,
                                resultVO.freqOffsetResult
                            )

                            // TAE
                            if (resultVO.taeAntPortIdx == 1) {
                                // The antenna port value picks which TAE rows show: 1 shows Ant1,
                                // 2 shows Ant2, 3 shows Ant1 and Ant2, 4 shows Ant3, 8 shows Ant4
                                // and 15 shows all four. Any other value leaves the rows as they
                                // were.
                                binding.lyStation.tvResultTAEAnt1.visibility = View.VISIBLE
                                binding.lyStation.tvResultTAEAnt2.visibility = View.GONE
                                binding.lyStation.tvResultTAEAnt3.visibility = View.GONE
                                binding.lyStation.tvResultTAEAnt4.visibility = View.GONE
                            } else if (resultVO.taeAntPortIdx == 2) {
                                binding.lyStation.tvResultTAEAnt1.visibility = View.GONE
                                binding.lyStation.tvResultTAEAnt2.visibility = View.VISIBLE
                                binding.lyStation.tvResultTAEAnt3.visibility = View.GONE
                                binding.lyStation.tvResultTAEAnt4.visibility = View.GONE
                            } else if (resultVO.taeAntPortIdx == 3) {
                                binding.lyStation.tvResultTAEAnt1.visibility = View.VISIBLE
                                binding.lyStation.tvResultTAEAnt2.visibility = View.VISIBLE
                                binding.lyStation.tvResultTAEAnt3.visibility = View.GONE
                                binding.lyStation.tvResultTAEAnt4.visibility = View.GONE
                            } else if (resultVO.taeAntPortIdx == 4) {
                                binding.lyStation.tvResultTAEAnt1.visibility = View.GONE
                                binding.lyStation.tvResultTAEAnt2.visibility = View.GONE
                                binding.lyStation.tvResultTAEAnt3.visibility = View.VISIBLE
                                binding.lyStation.tvResultTAEAnt4.visibility = View.GONE
                            } else if (resultVO.taeAntPortIdx == 8) {
                                binding.lyStation.tvResultTAEAnt1.visibility = View.GONE
                                binding.lyStation.tvResultTAEAnt2.visibility = View.GONE
                                binding.lyStation.tvResultTAEAnt3.visibility = View.GONE
                                binding.lyStation.tvResultTAEAnt4.visibility = View.VISIBLE
                            } else if (resultVO.taeAntPortIdx == 15) {
                                binding.lyStation.tvResultTAEAnt1.visibility = View.VISIBLE
                                binding.lyStation.tvResultTAEAnt2.visibility = View.VISIBLE
                                binding.lyStation.tvResultTAEAnt3.visibility = View.VISIBLE
                                binding.lyStation.tvResultTAEAnt4.visibility = View.VISIBLE
                            }
                            // The limit is symmetric and shown with a "±" prefix. The measured
                            // value is painted red when taeAntTimeAlignResult is 0.
                            binding.lyStation.tvResultTAELimit.text = String.format(
                                "\u00B1 %.2f",
                                resultVO.taeAntTimeAlignLimit
                            )
                            binding.lyStation.tvResultTAEMeasValue.text =
                                String.format("%.2f", resultVO.taeAntTimeAlign)
                            if (resultVO.taeAntTimeAlignResult == 0) {
                                binding.lyStation.tvResultTAEMeasValue.setTextColor(Color.RED)
                            } else {
                                binding.lyStation.tvResultTAEMeasValue.setTextColor(Color.WHITE)
                            }

                            // result
                            setResultView(
                                binding.lyStation.tvResultTAEResult,
                                resultVO.taeAntTimeAlignResult
                            )

                            // EVM
                            binding.lyStation.tvResultLTEEVMRSLimit.text = String.format(
                                "\u2264 %.2f",
                                resultVO.evmRSLimit
                            )
                            binding.lyStation.tvResultLTEEVMRSMeasValue.text =
                                String.format("%.2f", resultVO.evmRS)
                            if (resultVO.evmResult == 0) {
                                binding.lyStation.tvResultLTEEVMRSMeasValue.setTextColor(Color.RED)
                            } else {
                                binding.lyStation.tvResultLTEEVMRSMeasValue.setTextColor(Color.WHITE)
                            }

                            // result
                            setResultView(binding.lyStation.tvResultLTEEVMResult, resultVO.evmResult)
                        }
                        catch (e : Exception) {
                            binding.lyStation.lyResultFreqOffset.visibility = View.GONE
                            binding.lyStation.lyResultTAE.visibility = View.GONE
                            binding.lyStation.lyResultLTEEVM.visibility = View.GONE
                        }
                    }
                    MeasurementType.NR5G_DL_CONSTELLATION -> { // NR EVM
                        try {
                            if(resultVO !is CTMeasResultVO_NR_CONST) continue
                            // NR results are skipped when the time offset is exactly 0.0. They
                            // share the frequency offset rows with the LTE branch, so a scenario
                            // with both results shows whichever comes later in the list.
                            if(resultVO.timeOffset == 0.0f) {
                                continue
                            }
                            binding.lyStation.lyResultFreqOffset.visibility = View.VISIBLE
                            binding.lyStation.lyResultTimeOffset.visibility = View.VISIBLE
                            binding.lyStation.lyResultNREVM.visibility = View.VISIBLE
                            binding.lyStation.tvResultFreqOffset.setOnClickListener(View.OnClickListener {
                                showImageViewer(i)
                            })
                            binding.lyStation.tvResultTimeOffset.setOnClickListener(View.OnClickListener {
                                showImageViewer(i)
                            })
                            binding.lyStation.tvResultNREVM.setOnClickListener(View.OnClickListener {
                                showImageViewer(i)
                            })

                            // Frequent Offset
                            if (resultVO.freqOffsetLimitTolerance != 0L) {
                                binding.lyStation.tvResultFreqOffsetLimitName.text = String.format(
                                    "%.2fppm + %s",
                                    resultVO.freqOffsetLimitPPM,
                                    ParameterDefineSettingCSA.getHzUnitEx(
                                        NumbersUtil.convertType(
                                            Double::class.java,
                                            resultVO.freqOffsetLimitTolerance
                                        ) as Double
                                    ).replace(" ", "")
                                )
                            } else {
                                binding.lyStation.tvResultFreqOffsetLimitName.text = String.format(
                                    "%.2fppm",
                                    resultVO.freqOffsetLimitPPM
                                )
                            }

                            binding.lyStation.tvResultFreqOffsetLimit.text = String.format(
                                "\u00B1 %s",
                                ParameterDefineSettingCSA.floatToString(resultVO.freqOffsetLimit)
                            )
                            // The NR frequency offset value goes through floatToString, while the
                            // LTE branch formats it with "%.2f".
                            binding.lyStation.tvResultFreqOffsetMeasValue.text =
                                ParameterDefineSettingCSA.floatToString(
                                    resultVO.freqOffset
                                )
                            if (resultVO.freqOffsetResult == 0) {
                                binding.lyStation.tvResultFreqOffsetMeasValue.setTextColor(Color.RED)
                            } else {
                                binding.lyStation.tvResultFreqOffsetMeasValue.setTextColor(Color.WHITE)
                            }

                            // result
                            setResultView(
                                binding.lyStation.tvResultFreqOffsetResult,
                                resultVO.freqOffsetResult
                            )

                            // Time Offset
                            binding.lyStation.tvResultTimeOffsetLimit.text = String.format(
                                "\u00B1 %.2f",
                                resultVO.timeOffsetLimit
                            )
                            // The time offset is multiplied by 1,000,000 before formatting, so
                            // 0.0000012 shows as "1.20".
                            binding.lyStation.tvResultTimeOffsetMeasValue.text = String.format(
                                "%.2f",
                                resultVO.timeOffset * 1000 * 1000
                            ) // [us] 단위로 표시

                            if (resultVO.timeOffsetResult == 0) {
                                binding.lyStation.tvResultTimeOffsetMeasValue.setTextColor(Color.RED)
                            } else {
                                binding.lyStation.tvResultTimeOffsetMeasValue.setTextColor(Color.WHITE)
                            }

                            // result
                            setResultView(
                                binding.lyStation.tvResultTimeOffsetResult,
                                resultVO.timeOffsetResult
                            )

                            // EVM
                            binding.lyStation.tvResultNREVMQPSKLimit.text = String.format(
                                "\u2264 %.2f",
                                resultVO.evmQPSKLimit
                            )
                            binding.lyStation.tvResultNREVMQPSKMeasValue.text =
                                String.format("%.2f", resultVO.evmQPSK)
                            if (resultVO.evmResult == 0) {
                                binding.lyStation.tvResultNREVMQPSKMeasValue.setTextColor(Color.RED)
                            } else {
                                binding.lyStation.tvResultNREVMQPSKMeasValue.setTextColor(Color.WHITE)
                            }

                            // result
                            setResultView(binding.lyStation.tvResultNREVMResult, resultVO.evmResult)
                        }
                        catch (e : Exception) {
                            binding.lyStation.lyResultFreqOffset.visibility = View.GONE
                            binding.lyStation.lyResultTimeOffset.visibility = View.GONE
                            binding.lyStation.lyResultNREVM.visibility = View.GONE
                        }
                    }
                    else -> {}
                }

            }
        }
        catch(e : Exception) {
            // Exceptions from outside the per-type try blocks, such as the scenario lookup or a
            // list access, end up here. Sections already drawn keep their state.
            e.printStackTrace()
        }
    }

    /**
     * Fills the indoor service area layout. For each completed PCI scan result it shows the floor
     * plan capture and, over every reading at every point, counts those in the adjustment and
     * satisfactory RSRP areas, lists their distinct PCIs and shows each count as a share of all
     * readings. Any exception shows a "Parse Err" toast, ends the service and closes the dialog.
     */
    private fun setServiceAreaIndoorMeasResultTable() {
        try {
            val scenario: Private5gScenario? = Private5gService.getCurrentScenario()
            if (scenario == null) return

            val measResultVOCount = scenario.getMeasResultVOSize()
            for (i in 0 .. measResultVOCount - 1) {
                val resultVO: CTMeasResultVO_Abs = scenario.getMeasResultVO(i)
                if (resultVO.isMeasComplete == false) continue

                when (resultVO.measType) {
                    MeasurementType.PCI_SCAN -> {
                        // A PCI_SCAN result that is not the indoor type is skipped.
                        val pciIndoorResultVO = resultVO as? CTMeasResultVO_NR_PCI_INDOOR ?: continue

                        // update floor plan
                        val bitmap = BitmapFactory.decodeFile(
                            Private5gService.getCommonDirPath() + "/" + resultVO.screenCaptureFileName
                        )
                        binding.lyServiceUsageAreaIndoor.ivFloorPlan.setImageBitmap(bitmap)
                        binding.lyServiceUsageAreaIndoor.ivFloorPlan.setOnClickListener {
                            // The floor plan opens the image viewer at index 0 rather than this
                            // result's own index.
                            showImageViewer(0)
                        }
                        // The total counts every scan reading at every point, including readings
                        // with a null pci or rsrp that are skipped below. For example, three
                        // points with 4, 5 and 3 readings give 12.
                        var totalCount = 0f // points[].dataCount
                        for (indoorPoint in pciIndoorResultVO.points) {
                            totalCount += indoorPoint.pciScanData.size.toFloat()
                        }
                        val adjustmentAreaStationIdMap = HashMap<Int, Float>()
                        val satisfactoryAreaStationIdMap = HashMap<Int, Float>()
                        var adjustmentAreaStationId = ""
                        var satisfactoryAreaStationId = ""
                        var adjustmentAreaCount = 0
                        var satisfactoryAreaCount = 0
                        for (indoorPoint in pciIndoorResultVO.points) {
                            for (pciScanData in indoorPoint.pciScanData) {
                                // A reading missing either pci or rsrp takes part in neither
                                // count.
                                if (pciScanData.pci == null || pciScanData.rsrp == null) {
                                    continue
                                }
                                // A reading can count only in one area, since no value is both at
                                // least -105 and below -115. Each map keeps one entry per PCI,
                                // holding the last rsrp seen, while the counters count every
                                // reading. The same PCI seen three times counts 3 but is listed
                                // once.
                                if (pciScanData.rsrp!! >= adjustmentAreaLimitValue) {
                                    adjustmentAreaStationIdMap.put(pciScanData.pci!!, pciScanData.rsrp!!)
                                    adjustmentAreaCount++
                                }
                                if (pciScanData.rsrp!! < satisfactoryAreaLimitValue) {
                                    satisfactoryAreaStationIdMap.put(pciScanData.pci!!, pciScanData.rsrp!!)
                                    satisfactoryAreaCount++
                                }
                            }
                        }
                        // One line per distinct PCI, in the HashMap's iteration order rather than
                        // the order the readings came in.
                        for (stationID in adjustmentAreaStationIdMap.keys) {
                            adjustmentAreaStationId += "" + stationID + "\n"
                        }
                        for (stationID in satisfactoryAreaStationIdMap.keys) {
                            satisfactoryAreaStationId += "" + stationID + "\n"
                        }
                        // The trailing newline is cut off, so "101\n205\n" shows as "101\n205". An
                        // empty string stays empty.
                        binding.lyServiceUsageAreaIndoor.tvAdjustmentAreaStationID.text =
                            if (adjustmentAreaStationId.length == 0) ""
                            else adjustmentAreaStationId.substring(0, adjustmentAreaStationId.length - 1)
                        // The count and its share are shown on two lines. For example, 3 of 12
                        // readings shows as "3\n(25.0%)".
                        binding.lyServiceUsageAreaIndoor.tvAdjustmentAreaResult.text =
                            adjustmentAreaCount.toString() + "\n(" + String.format(
                                "%.1f%%",
                                (adjustmentAreaCount / totalCount * 100.0f)
                            ) + ")"
                        binding.lyServiceUsageAreaIndoor.tvSatisfactoryAreaStationID.text =
                            if (satisfactoryAreaStationId.length == 0) ""
                            else satisfactoryAreaStationId.substring(0, satisfactoryAreaStationId.length - 1)
                        binding.lyServiceUsageAreaIndoor.tvSatisfactoryAreaResult.text =
                            satisfactoryAreaCount.toString() + "\n(" + String.format(
                                "%.1f%%",
                                (satisfactoryAreaCount / totalCount * 100.0f)
                            ) + ")"
                    }
                    else -> {}
                }
            }
        } catch (e: Exception) {
            // On any failure while reading the result, a "Parse Err" toast is shown, the service
            // exits and this dialog closes.
            AppController_CSA.Act(
                E_ProtocolActionType.UI_ACTION,
                "TOAST:BASIC:SHOW",
                "Parse Err",
                true
            )
            Private5gService.serviceExit()
            getFragmentDialog()?.dismiss()
        }

    }

    /**
     * Fills the outdoor service area layout in the same way as the indoor one, except that each
     * outdoor location holds a single scan reading, so the total is the number of locations.
     */
    private fun setServiceAreaOutdoorMeasResultTable() {
        try {
            val scenario: Private5gScenario? = Private5gService.getCurrentScenario()
            if (scenario == null) return

            val measResultVOCount = scenario.getMeasResultVOSize()
            for (i in 0 .. measResultVOCount - 1) {
                val resultVO: CTMeasResultVO_Abs = scenario.getMeasResultVO(i)
                if (resultVO.isMeasComplete == false) continue

                when (resultVO.measType) {
                    MeasurementType.PCI_SCAN -> {
                        val pciOutdoorResultVO = resultVO as? CTMeasResultVO_NR_PCI_OUTDOOR ?: continue

                        // update floor plan
                        val bitmap = BitmapFactory.decodeFile(
                            Private5gService.getCommonDirPath() + "/" + resultVO.screenCaptureFileName,
                        )
                        binding.lyServiceUsageAreaOutdoor.ivFloorPlan.setImageBitmap(bitmap)
                        binding.lyServiceUsageAreaOutdoor.ivFloorPlan.setOnClickListener {
                            showImageViewer(0)
                        }
                        // Every location counts toward the total, including those skipped below
                        // for a null pci or rsrp. For example, 20 locations with 5 at or above
                        // -105 show "5\n(25.0%)".
                        val totalCount: Float = pciOutdoorResultVO.locations.size.toFloat()
                        val adjustmentAreaStationIdMap = HashMap<Int, Float>()
                        val satisfactoryAreaStationIdMap = HashMap<Int, Float>()
                        var adjustmentAreaStationId = ""
                        var satisfactoryAreaStationId = ""
                        var adjustmentAreaCount = 0
                        var satisfactoryAreaCount = 0
                        for (outdoorLocations in pciOutdoorResultVO.locations) {
                            // The same thresholds as the indoor case apply to each location's
                            // single reading. The maps keep the last rsrp per PCI, and the
                            // counters count locations.
                            if (outdoorLocations.pciScanData.pci == null || outdoorLocations.pciScanData.rsrp == null) {
                                continue
                            }
                            if (outdoorLocations.pciScanData.rsrp!! >= adjustmentAreaLimitValue) {
                                adjustmentAreaStationIdMap.put(
                                    outdoorLocations.pciScanData.pci!!,
                                    outdoorLocations.pciScanData.rsrp!!
                                )
                                adjustmentAreaCount++
                            }
                            if (outdoorLocations.pciScanData.rsrp!! < satisfactoryAreaLimitValue) {
                                satisfactoryAreaStationIdMap.put(
                                    outdoorLocations.pciScanData.pci!!,
                                    outdoorLocations.pciScanData.rsrp!!
                                )
                                satisfactoryAreaCount++
                            }
                        }
                        for (stationID in adjustmentAreaStationIdMap.keys) {
                            adjustmentAreaStationId += "" + stationID + "\n"
                        }
                        for (stationID in satisfactoryAreaStationIdMap.keys) {
                            satisfactoryAreaStationId += "" + stationID + "\n"
                        }
                        binding.lyServiceUsageAreaOutdoor.tvAdjustmentAreaStationID.text =
                            if (adjustmentAreaStationId.length == 0) ""
                            else adjustmentAreaStationId.substring(0, adjustmentAreaStationId.length - 1)
                        binding.lyServiceUsageAreaOutdoor.tvAdjustmentAreaResult.text =
                            adjustmentAreaCount.toString() + "\n(" + String.format(
                                "%.1f%%",
                                (adjustmentAreaCount / totalCount * 100.0f)
                            ) + ")"
                        binding.lyServiceUsageAreaOutdoor.tvSatisfactoryAreaStationID.text =
                            if (satisfactoryAreaStationId.length == 0) ""
                            else satisfactoryAreaStationId.substring(0, satisfactoryAreaStationId.length - 1)
                        binding.lyServiceUsageAreaOutdoor.tvSatisfactoryAreaResult.text =
                            satisfactoryAreaCount.toString() + "\n(" + String.format(
                                "%.1f%%",
                                (satisfactoryAreaCount / totalCount * 100.0f)
                            ) + ")"
                    }
                    else -> {}
                }
            }
        } catch (e: Exception) {
            // The same failure handling as the indoor table: a toast, then the service exits and
            // the dialog closes.
            AppController_CSA.Act(
                E_ProtocolActionType.UI_ACTION,
                "TOAST:BASIC:SHOW",
                "Parse Err",
                true
            )
            Private5gService.serviceExit()
            getFragmentDialog()?.dismiss()
        }

    }

    /**
     * Fills the plain outdoor layout for scenario types other than 0, 1 and 2. The counting and
     * formatting match the outdoor service area table, with lyOutdoor's views as the only
     * difference.
     */
    private fun setOutdoorMeasResultTable() {
        try {
            val scenario: Private5gScenario? = Private5gService.getCurrentScenario()
            if (scenario == null) return

            val measResultVOCount = scenario.getMeasResultVOSize()
            for (i in 0 .. measResultVOCount - 1) {
                val resultVO: CTMeasResultVO_Abs = scenario.getMeasResultVO(i)
                if (resultVO.isMeasComplete == false) continue

                when (resultVO.measType) {
                    MeasurementType.PCI_SCAN -> {
                        val pciOutdoorResultVO = resultVO as? CTMeasResultVO_NR_PCI_OUTDOOR ?: continue

                        // update floor plan
                        val bitmap = BitmapFactory.decodeFile(
                            Private5gService.getCommonDirPath() + "/" + resultVO.screenCaptureFileName,
                        )
                        binding.lyOutdoor.ivFloorPlan.setImageBitmap(bitmap)
                        binding.lyOutdoor.ivFloorPlan.setOnClickListener {
                            showImageViewer(0)
                        }
                        // The total is the number of locations. For example, 8 locations with 2
                        // below -115 show "2\n(25.0%)" in the satisfactory area.
                        val totalCount: Float = pciOutdoorResultVO.locations.size.toFloat()
                        val adjustmentAreaStationIdMap = HashMap<Int, Float>()
                        val satisfactoryAreaStationIdMap = HashMap<Int, Float>()
                        var adjustmentAreaStationId = ""
                        var satisfactoryAreaStationId = ""
                        var adjustmentAreaCount = 0
                        var satisfactoryAreaCount = 0
                        for (outdoorLocations in pciOutdoorResultVO.locations) {
                            if (outdoorLocations.pciScanData.pci == null || outdoorLocations.pciScanData.rsrp == null) {
                                continue
                            }
                            if (outdoorLocations.pciScanData.rsrp!! >= adjustmentAreaLimitValue) {
                                adjustmentAreaStationIdMap.put(
                                    outdoorLocations.pciScanData.pci!!,
                                    outdoorLocations.pciScanData.rsrp!!
                                )
                                adjustmentAreaCount++
                            }
                            if (outdoorLocations.pciScanData.rsrp!! < satisfactoryAreaLimitValue) {
                                satisfactoryAreaStationIdMap.put(
                                    outdoorLocations.pciScanData.pci!!,
                                    outdoorLocations.pciScanData.rsrp!!
                                )
                                satisfactoryAreaCount++
                            }
                        }
                        for (stationID in adjustmentAreaStationIdMap.keys) {
                            adjustmentAreaStationId += "" + stationID + "\n"
                        }
                        for (stationID in satisfactoryAreaStationIdMap.keys) {
                            satisfactoryAreaStationId += "" + stationID + "\n"
                        }
                        binding.lyOutdoor.tvAdjustmentAreaStationID.text =
                            if (adjustmentAreaStationId.length == 0) ""
                            else adjustmentAreaStationId.substring(0, adjustmentAreaStationId.length - 1)
                        binding.lyOutdoor.tvAdjustmentAreaResult.text =
                            adjustmentAreaCount.toString() + "\n(" + String.format(
                                "%.1f%%",
                                (adjustmentAreaCount / totalCount * 100.0f)
                            ) + ")"
                        binding.lyOutdoor.tvSatisfactoryAreaStationID.text =
                            if (satisfactoryAreaStationId.length == 0) ""
                            else satisfactoryAreaStationId.substring(0, satisfactoryAreaStationId.length - 1)
                        binding.lyOutdoor.tvSatisfactoryAreaResult.text =
                            satisfactoryAreaCount.toString() + "\n(" + String.format(
                                "%.1f%%",
                                (satisfactoryAreaCount / totalCount * 100.0f)
                            ) + ")"
                    }
                    else -> {}
                }
            }
        } catch (e: Exception) {
            // On failure this also shows the toast, ends the service and closes the dialog.
            AppController_CSA.Act(
                E_ProtocolActionType.UI_ACTION,
                "TOAST:BASIC:SHOW",
                "Parse Err",
                true
            )
            Private5gService.serviceExit()
            getFragmentDialog()?.dismiss()
        }

    }

    /**
     * Copies the eight report fields into the scenario of the selected tab.
     * Every button handler calls it before acting, so edits survive closing the dialog.
     */
    private fun setInputFieldValue() {

        // With no current scenario the method returns without writing anything, and the typed text
        // stays only in the views.
        val scenario: Private5gScenario = Private5gService.getCurrentScenario() ?: return
        scenario.callName = binding.etCallName.text.toString()
        scenario.assignedBand = binding.etAssignedBand.text.toString()
        scenario.assignedDate = binding.etAssignedDate.text.toString()
        scenario.permitNumber = binding.etPermissionNumber.text.toString()
        scenario.location = binding.etLocation.text.toString()
        scenario.spreadType = binding.etSpreadType.text.toString()
        scenario.serialNumber = binding.etSerialNumber.text.toString()
        scenario.vendor = binding.etVendor.text.toString()

    }

    /**
     * Opens the image viewer through the controller and passes the index of a measurement in the
     * current scenario's result list. The floor plan views pass 0.
     */
    private fun showImageViewer(measIdx: Int) {
        AppController_CSA.Act(
            E_ProtocolActionType.UI_ACTION,
            "DIALOG:PRIVATE5G:IMAGE:VIEWER:SHOW",
            measIdx,
            true
        )

    }

    /**
     * Sizes the dialog to the real screen width: 95% on tablets, and 85% on other devices, which
     * also shrink lyContent to 80% of its layout height. For example, a 1920 px screen gives 1824
     * px on a tablet and 1632 px otherwise.
     */
    private fun adjustDialogSize() {
        if (Device.isTabletDevice(AppController_CSA.mActivity as Context)) {
            val screenRealWidth = AndroidUtils.getScreenRealWidth(AppController_CSA.GetContext())
            val layoutParams =
                LinearLayout.LayoutParams(
                    (screenRealWidth * 0.95).toInt(),
                    RelativeLayout.LayoutParams.WRAP_CONTENT
                )
            binding.lyContainer.setLayoutParams(layoutParams)
        } else {
            val screenRealWidth = AndroidUtils.getScreenRealWidth(AppController_CSA.GetContext())
            val screenRealHeight = AndroidUtils.getScreenRealHeight(AppController_CSA.GetContext())
            val layoutParams =
                LinearLayout.LayoutParams(
                    (screenRealWidth * 0.85).toInt(),
                    RelativeLayout.LayoutParams.WRAP_CONTENT
                )
            binding.lyContainer.setLayoutParams(layoutParams)
            // The height is read from the existing params and scaled in place. A fixed 500 px
            // height becomes 400.
            binding.lyContent.getLayoutParams().height =
                (binding.lyContent.getLayoutParams().height * 0.8).toInt()
        }
    }

    /**
     * Lists (point index, PCI scan reading) pairs, one row each. An empty list still reports one
     * row, so a blank row appears instead of an empty list.
     */
    private inner class InterferenceDataAdapter(val data : ArrayList<Pair<Int, EUM_FIELD_CHECK.PciScanData>>) : RecyclerView.Adapter<InterferenceDataAdapterHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InterferenceDataAdapterHolder {
            val binding = DlgPrivate5gInterferenceItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return InterferenceDataAdapterHolder(binding)
        }

        /**
         * With empty data the single row from getItemCount is inflated but never bound, so it
         * keeps the layout's default text.
         */
        override fun onBindViewHolder(holder: InterferenceDataAdapterHolder, position: Int) {
            if(data.isNotEmpty()) {
                holder.updateHolder(data[position])
            }
        }

        /**
         * Returns 1 for an empty list and the real size otherwise. For example, 0 items give 1 row
         * and 4 items give 4 rows.
         */
        override fun getItemCount(): Int {
            val cnt = data.size
            return if(cnt == 0) 1 else cnt
        }

    }

    /**
     * Binds one pair to a row: the point number, the PCI and the RSRP to two decimals.
     */
    private inner class InterferenceDataAdapterHolder(private val binding : DlgPrivate5gInterferenceItemBinding) : RecyclerView.ViewHolder(binding.root) {
        fun updateHolder(pair : Pair<Int, EUM_FIELD_CHECK.PciScanData>) {
            binding.tvPoint.text = String.format("%d", pair.first + 1)  // 0부터 시작하는 인덱스를 1부터 표시
            binding.tvPci.text = String.format("%d", pair.second.pci)
            binding.tvRsrp.text = String.format("%.2f", pair.second.rsrp)
        }
    }

    /**
     * Has an empty body, so calling it changes nothing.
     */
    private fun changeStatusComplete() {

    }

    /**
     * Searches the sheet's first row for a cell whose text, read through getCellStringValue,
     * equals target, and returns that cell's column index, or -1 when no header cell matches. The
     * first match from the left wins when headers repeat.
     */
    private fun getColumnIndex(sheet: Sheet, target: String): Int {
        var columnIdx = -1

        val headerRow = sheet.getRow(0)

        // The row's iterator visits only cells that exist in the sheet, so blank header positions
        // are skipped rather than compared as empty strings.
        for(cell in headerRow) {
            val cellValue = getCellStringValue(cell)
            if (cellValue == target) {
                columnIdx = cell.columnIndex
                break
            }
        }

        return columnIdx
    }

    /**
     * Reads a cell as text. String cells are returned as they are. Numeric cells that hold a whole
     * number lose the ".0", so 42.0 becomes "42" and 3.5 stays "3.5". Every other cell type, such
     * as boolean, formula or blank, gives "".
     */
    private fun getCellStringValue(cell: Cell): String {
        return when (cell.cellType) {
            CellType.STRING -> {
                cell.stringCellValue
            }
            CellType.NUMERIC -> {
                val numericValue = cell.numericCellValue
                // rint equals the value only for whole numbers. toInt truncates toward zero and
                // clamps values outside the Int range.
                if (numericValue == Math.rint(numericValue)) {
                    numericValue.toInt().toString()
                } else {
                    numericValue.toString()
                }
            }
            else -> ""
        }
    }

    /**
     * Wraps one FTP upload in a Completable. Nothing runs until it is subscribed. Each
     * subscription applies the server settings and starts its own upload, and then completes or
     * fails with the error.
     */
    fun uploadResultFile(
        server: String,
        port: Int,
        username: String,
        password: String,
        localFilePath: String,
        remoteFilePath: String
    ): Completable {
        val completable = Completable.create {
            // The FTP settings are applied when the Completable is subscribed, before the
            // coroutine starts, so the upload below runs with these server, account and port
            // values.
            FTPUtil.changeFTPSetting(server, username, password, port)

            // The upload runs on the Default dispatcher, so subscribing does not block the calling
            // thread. The emitter is signalled from that background thread.
            CoroutineScope(Dispatchers.Default).launch {
                try {
                    // A false return becomes an IOException and a thrown exception is passed on as
                    // it is, so subscribers see a failed upload only through onError.
                    if (uploadResultFileToFtp(localFilePath, remoteFilePath)) it.onComplete()
                    else it.onError(java.io.IOException("FTP upload failed"))
                } catch (e: Exception) {
                    it.onError(e)
                }
            }
        }
        return completable
    }
}

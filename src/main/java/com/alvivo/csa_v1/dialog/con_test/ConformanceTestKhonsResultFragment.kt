/*
 * Shows the results of a conformance test run as a dialog: up to eight scenario tabs, a
 * base-station information panel and a result table for the selected scenario, plus buttons to
 * exit, create a report, retest, finish or upload to the Khons server. Scenario data and the
 * current scenario index live in ConformanceTestService; onResume builds the tabs and then the
 * panel and table, and tapping a tab changes the current index and rebuilds the panel and table.
 * User actions go out as string-keyed UI_ACTION requests through AppController_CSA.Act, mostly as
 * alerts whose OK action runs the follow-up step. Uploading first checks the Khons ID through
 * RetrofitClient, then hands the whole scenario list to a background coroutine; image-upload and
 * 5G-create callbacks record their outcome in imageCid and createResp.
 */
package com.alvivo.csa_v1.dialog.con_test

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import androidx.databinding.DataBindingUtil
import com.google.common.collect.Lists
import com.alvivo.csa_v1.AndroidUtils
import com.alvivo.csa_v1.AppController_CSA.INSTANCE as AppController_CSA
import com.alvivo.csa_v1.ini.BandPresetManager
import com.alvivo.csa_v1.service.conformance_test.ConformanceTestService
import com.alvivo.csa_v1.view.InternalStoragePathView
import com.alvivo.databinding.DlgConformanceTestKhonsResultBinding
import com.alvivo.databinding.DlgConformanceTestResultTestEnvironmentKhonsBinding
import com.alvivo.features.FeatureCSA
import com.alvivo.lib.R
import com.alvivo.lib.dialog.AbsDialogFragment
import com.alvivo.lib.event_processor.action_based.ActionType_F
import com.alvivo.lib.event_processor.action_based.reducer.IDataStore
import java.util.HashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import rx.functions.Action1
import com.alvivo.csa_v1.service.conformance_test.ConformanceTestScenario
import com.alvivo.features.DecimalCalculator
import com.alvivo.lib.app.TechType
import com.alvivo.lib.util.NumbersUtil
import android.annotation.SuppressLint
import android.graphics.Color
import android.widget.LinearLayout
import android.widget.TextView
import com.alvivo.csa_v1.service.CTMeasResultVO_ACLR
import com.alvivo.csa_v1.service.CTMeasResultVO_CP
import com.alvivo.csa_v1.service.CTMeasResultVO_LTE_CONST
import com.alvivo.csa_v1.service.CTMeasResultVO_NR_CONST
import com.alvivo.csa_v1.service.CTMeasResultVO_OBW
import com.alvivo.csa_v1.service.CTMeasResultVO_SE
import com.alvivo.csa_v1.service.CTMeasResultVO_SEM
import com.alvivo.csa_v1.service.CTMeasResultVO_WCDMA_CDP
import com.alvivo.csa_v1.service.CTMeasResultVO_WCDMA_MA
import com.alvivo.features.ParameterDefineSettingCSA
import com.alvivo.lib.app.MeasurementType
import kotlin.math.ceil
import kotlin.math.floor
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.alvivo.csa_v1.data_processor.reducer.ui.menu.E_ProgressUtils.INSTANCE as E_ProgressUtils
import com.alvivo.libkhons.KhonsSession
import com.alvivo.libkhons.retrofit.RetrofitClient
import com.alvivo.libkhons.retrofit.response.Exists
import com.alvivo.libkhons.retrofit.response.ImageUpload
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import kotlin.jvm.internal.Ref
import java.io.IOException
import java.math.BigDecimal

/**
 * Holds the inflated layout, the scenario tab limit and the upload bookkeeping fields. The view is
 * built in onCreateView and filled in onResume, so the binding exists before any tab, panel or
 * table is written. The scenario list and the current scenario index are not stored here; every
 * method reads them from ConformanceTestService, so they are always read fresh.
 */
class ConformanceTestKhonsResultFragment : AbsDialogFragment() {
    /**
     * Assigned once in onCreateView. Every other method that touches a view reads it, so none of
     * them may run before the view has been created, or the lateinit access throws.
     */
    lateinit var binding: DlgConformanceTestKhonsResultBinding

    /**
     * Coroutine scope bound to the main dispatcher. It is internal, so code elsewhere in the
     * module can launch UI work on it.
     */
    internal val coroutineScopeMain = CoroutineScope(Dispatchers.Main)

    /**
     * Eight matches the eight radio buttons that getScenarioRBtnByIdx maps (rb1 to rb8). It limits
     * how many tabs updateScenarioTab shows and decides whether the add-scenario button appears.
     */
    private var tabMaxCount = 8

    internal var onceRetryFlag = true


    /**
     * Sets up the dialog window, inflates the layout, sizes it, wires the storage path view and
     * attaches the handlers for every bottom button. Content is not filled in here; that happens
     * in onResume, which runs after this method.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        /** dialog 배경 설정.  */
        getFragmentDialog().window?.setBackgroundDrawableResource(R.color.transparent)
        // Taps outside the dialog do not close it, so the user can only leave through the Exit,
        // Done or Retest paths, each of which runs its own cleanup first.
        getFragmentDialog().setCanceledOnTouchOutside(false)

        // attachToParent is false because the dialog fragment attaches the returned root view
        // itself; attaching it here as well would give the view two parents.
        binding = DataBindingUtil.inflate(inflater, com.alvivo.R.layout.dlg_conformance_test_khons_result, container, false)
        // Must come after the inflate above, because adjustWidth writes the layout parameters of
        // binding.container.
        adjustWidth()

        // Internal Storage Path View 설정.
        val rootPath = FeatureCSA.N_DATA_CONFORMANCE_TEST_PATH
        // The path view shows the conformance-test data folder named by the FeatureCSA constant.
        binding.internalStoragePathView.setInternalStoragePathView(rootPath)
        // Tapping a segment of the path opens the file manager dialog at that path; the tapped
        // path is passed through unchanged as the action payload.
        binding.internalStoragePathView.setPathClickListener { path ->
                // Show File Manager Dialog.
                AppController_CSA.Act(
                    ActionType_F.E_ProtocolActionType.UI_ACTION,
                    "DIALOG:FILE_MANAGER:SHOW",
                    path, true
                )
        }

        // Exit asks for confirmation. The action list holds one entry per button label, OK first,
        // and the null second entry gives Cancel no follow-up, so cancelling only closes the
        // alert.
        binding.btnExit.setOnClickListener { // 먼저 UI에 입력된 정보를 setValue 하고, 다음 단계를 진행해야 합니다.
            setInputFieldValue()
            AppController_CSA.Act(
                ActionType_F.E_ProtocolActionType.UI_ACTION,
                "TOAST:ALERT:SHOW",
                Lists.newArrayList(
                    AppController_CSA.GetContext().resources.getString(com.alvivo.R.string.ct_test_done),
                    AppController_CSA.GetContext().resources.getString(com.alvivo.R.string.ct_msg_test_complete2),
                    arrayOf(
                        AppController_CSA.GetContext().resources.getString(R.string.ok),
                        AppController_CSA.GetContext().resources.getString(R.string.cancel)
                    ),
                    Lists.newArrayList(
                        Action1<IDataStore> {
                            // The service is shut down before the dialog is hidden, so no further
                            // conformance-test state remains once the result screen is gone.
                            ConformanceTestService.serviceExit()

                            /** 현재 화면 제거.  */
                            AppController_CSA.Act(
                                ActionType_F.E_ProtocolActionType.UI_ACTION,
                                "DIALOG:CONFORMANCE_TEST_KHONS_RESULT",
                                false,
                                true
                            )
                        },
                        null
                    )
                ),true
            )
        }
        // Report creation opens a separate dialog on top; this result dialog is not hidden, so
        // closing the report dialog returns here.
        binding.btnReportCreate.setOnClickListener { // 먼저 UI에 입력된 정보를 setValue 하고, 다음 단계를 진행해야 합니다.
            setInputFieldValue()
            AppController_CSA.Act(
                ActionType_F.E_ProtocolActionType.UI_ACTION,
                "DIALOG:CONFORMANCE_TEST_REPORT_CREATE",
                true,
                true
            )
        }


        // The upload button is made visible here whatever the layout sets as default.
        binding.btnUpload.visibility = View.VISIBLE
        binding.btnUpload.setOnClickListener {  // 먼저 UI에 입력된 정보를 setValue 하고, 다음 단계를 진행해야 합니다.
            setInputFieldValue()
            // For LTE Khons the upload goes through the LTE Khons server opened by AndroidUtils,
            // and none of the Retrofit upload path below is used.
            if (ConformanceTestService.isLTEKhons()) {
                AndroidUtils.OpenLTEKhonsServer(AppController_CSA.mActivity)
            }else{
                // checkUploadAvailable also clears imageCid, so each new upload starts with an
                // empty image-to-CID map.
                if (checkUploadAvailable()) {
                    // A null current scenario means no alert is shown at all, even though
                    // uploadable results exist.
                    val scenario = ConformanceTestService.getCurrentScenario()
                    scenario?.let {
                        // The confirmation text appends the current scenario's Khons ID on a new
                        // line, for example "(Khons ID : 123)", so the user can check the target
                        // before the server is contacted.
                        AppController_CSA.Act(
                            ActionType_F.E_ProtocolActionType.UI_ACTION,
                            "TOAST:ALERT:SHOW",
                            Lists.newArrayList(
                                AppController_CSA.GetContext().resources.getString(com.alvivo.R.string.ct_test_upload),
                                AppController_CSA.GetContext().resources.getString(com.alvivo.R.string.ct_msg_test_upload) + "\n(Khons ID : ${scenario.khonsID})",
                                arrayOf(
                                    AppController_CSA.GetContext().resources.getString(R.string.ok),
                                    AppController_CSA.GetContext().resources.getString(R.string.cancel)
                                ),
                                Lists.newArrayList(
                                    Action1<IDataStore> {
                                        // Only the current scenario's Khons ID is checked, but a
                                        // confirmed ID leads to uploadMeasResultToKhonsServer,
                                        // which sends the full scenario list from
                                        // ConformanceTestService.
                                        startUpload(scenario.khonsID)
                                    },
                                    null
                                )
                            ),true
                        )
                    }
                } else {
                    // Shown when no scenario holds a completed measurement of a type accepted by
                    // isSupportMeasurement.
                    AppController_CSA.Act(
                        ActionType_F.E_ProtocolActionType.UI_ACTION,
                        "TOAST:BASIC:SHOW",
                        "There are no results to upload to Khons server.",true
                    )
                }
            }
        }


        // Retest confirms, then closes the result and file list dialogs and applies the band
        // preset of the current scenario so that it can be measured again.
        binding.btnRetest.setOnClickListener {  // 먼저 UI에 입력된 정보를 setValue 하고, 다음 단계를 진행해야 합니다.
            setInputFieldValue()
            // The index is captured when the button is tapped and logged both then and when OK is
            // pressed.
            val retestTargetIdx = ConformanceTestService.getCurrentScenarioIdx()
            println("[Conf.Test] Retest, retestTargetIdx ${retestTargetIdx}")
            AppController_CSA.Act(
                ActionType_F.E_ProtocolActionType.UI_ACTION,
                "TOAST:ALERT:SHOW",
                Lists.newArrayList(
                    AppController_CSA.GetContext().resources.getString(com.alvivo.R.string.ct_retest),
                    AppController_CSA.GetContext().resources.getString(com.alvivo.R.string.ct_msg_test_result_retest),
                    arrayOf(
                        AppController_CSA.GetContext().resources.getString(R.string.ok),
                        AppController_CSA.GetContext().resources.getString(R.string.cancel)
                    ),
                    Lists.newArrayList(
                        Action1<IDataStore> {
                            // The lambda logs the index captured at tap time, not one read again
                            // at confirmation.
                            println("[Conf.Test] Retest, retestTargetIdx ${retestTargetIdx}")
                            // The result file list dialog is hidden first, then this dialog, so
                            // both are gone before the measurement settings are applied below.
                            AppController_CSA.Act(
                                ActionType_F.E_ProtocolActionType.UI_ACTION,
                                "DIALOG:CONFORMANCE_TEST_RESULT_FILE_LIST",
                                false,
                                true
                            )
                            /** 테스트 결과 화면 제거.  */
                            AppController_CSA.Act(
                                ActionType_F.E_ProtocolActionType.UI_ACTION,
                                "DIALOG:CONFORMANCE_TEST_KHONS_RESULT",
                                false,
                                true
                            )
                            // The current scenario is read again at confirmation time; if it is
                            // null nothing else happens after the dialogs close.
                            val scenario = ConformanceTestService.getCurrentScenario()
                            scenario?.let {
                                // Test type 2 is set before the preset is applied, so the service
                                // is already in that mode when the measurement settings take
                                // effect.
                                ConformanceTestService.setTestType(2)
                                if (ConformanceTestService.isLTEKhons())
                                    // LTE presets are chosen by sheet name, vendor, service, MIMO
                                    // mode and output; 5G presets only by tech type and category
                                    // ID.
                                    BandPresetManager.measureSettingLteKhons(scenario.sheetName,scenario.vendor,scenario.service,scenario.mimo,scenario.output)
                                else
                                    BandPresetManager.measureSetting5gKhons(scenario.techType,scenario.categoryCid)
                            }
                        },
                        null
                    )
                ),true
            )
        }
        // Done behaves the same as Exit: confirm, exit the service, then hide this dialog.
        binding.btnDone.setOnClickListener {  // 먼저 UI에 입력된 정보를 setValue 하고, 다음 단계를 진행해야 합니다.
            setInputFieldValue()
            AppController_CSA.Act(
                ActionType_F.E_ProtocolActionType.UI_ACTION,
                "TOAST:ALERT:SHOW",
                Lists.newArrayList(
                    AppController_CSA.GetContext().resources.getString(com.alvivo.R.string.ct_test_done),
                    AppController_CSA.GetContext().resources.getString(com.alvivo.R.string.ct_msg_test_complete2),
                    arrayOf(
                        AppController_CSA.GetContext().resources.getString(R.string.ok),
                        AppController_CSA.GetContext().resources.getString(R.string.cancel)
                    ),
                    Lists.newArrayList(
                        Action1<IDataStore> {
                            ConformanceTestService.serviceExit()
                            /** 현재 화면 제거.  */
                            AppController_CSA.Act(
                                ActionType_F.E_ProtocolActionType.UI_ACTION,
                                "DIALOG:CONFORMANCE_TEST_KHONS_RESULT",
                                false,
                                true
                            )
                        },
                        null
                    )
                ),true
            )
        }
        // The root of the binding is the view the dialog fragment shows.
        return binding.root
    }

    private fun setInputFieldValue() {}

    /**
     * Maps a tab index to its radio button: 0 gives rb1 and 7 gives rb8. Any index outside 0..7,
     * such as -1 or 8, falls through the when and returns rb1.
     */
    private fun getScenarioRBtnByIdx(idx: Int): RadioButton {
        when (idx) {
            0 -> return binding.rb1
            1 -> return binding.rb2
            2 -> return binding.rb3
            3 -> return binding.rb4
            4 -> return binding.rb5
            5 -> return binding.rb6
            6 -> return binding.rb7
            7 -> return binding.rb8
        }
        return binding.rb1
    }


    /**
     * Rebuilt on every setBaseStationInfoTable call; only the newest inflated panel is kept in the
     * scroll view.
     */
    private lateinit var bindingEnvironment: DlgConformanceTestResultTestEnvironmentKhonsBinding

    /**
     * Checks the tab of the current scenario, labels and shows one tab per existing scenario up to
     * tabMaxCount, hides the rest and decides whether the add-scenario button is offered. All tabs
     * share one click listener that reads the index from the tab's tag.
     */
    private fun updateScenarioTab() {
        val currentScenarioIdx = ConformanceTestService.getCurrentScenarioIdx()
        // Checking the button here only marks it; the result table for this index is built by the
        // updateScenarioResult call that onResume makes after this method.
        getScenarioRBtnByIdx(currentScenarioIdx).isChecked = true
        val scenarioSize = ConformanceTestService.getScenarioSize()
        // One listener serves all eight tabs; it tells them apart by the Int index stored in each
        // button's tag in the loop below.
        val scenarioRBtnClickListener = View.OnClickListener { v ->
            setInputFieldValue()
            // The tag holds the loop index i, so tapping the third tab gives selIdx 2, which
            // becomes the service's current scenario index.
            val selIdx: Int = NumbersUtil.convertType(Int::class.java, v.tag)
            ConformanceTestService.setCurrentScenarioIdx(selIdx)
            // Only the panel and table are rebuilt; tab labels and visibility are left as they
            // are.
            updateScenarioResult()
        }
        // Starting from an empty string means the first MIMO scenario never equals the previous
        // service, so it is labelled "/A".
        var prevService: String? = ""
        for (i in 0 until tabMaxCount) {
            val rBtn: RadioButton = getScenarioRBtnByIdx(i)
            rBtn.tag = i
            rBtn.setOnClickListener(scenarioRBtnClickListener)
            // Only indices below scenarioSize get a label and become visible; a null scenario at
            // such an index keeps whatever visibility and text the button already had.
            if (i < scenarioSize) {
                val scenario: ConformanceTestScenario? = ConformanceTestService.getScenario(i)
                if (scenario != null) {
                    // The service name is the tab label's prefix; for example a scenario with
                    // service "NOKIA" is shown under "5G".
                    var service = scenario.service

                    // 5G vendors are shown under a common "5G" label
                    when (service) {
                        "SAMSUNG" -> service = "5G"
                        "NOKIA" -> service = "5G"
                        "ERICSSON" -> service = "5G"
                    }
                    rBtn.setVisibility(View.VISIBLE)
                    val mimo = scenario.mimo
                    // Example: scenarios SAMSUNG/MIMO then ERICSSON/MIMO both map to "5G"; the
                    // first sees prevService "" and gets "5G/A", the second sees "5G" and gets
                    // "5G/B".
                    if (mimo == "MIMO") {
                        // a MIMO scenario following one of the same service is its second path
                        if (service != prevService) {
                            rBtn.setText(service + "/A")
                        } else {
                            rBtn.setText(service + "/B")
                        }
                    } else if (mimo == "SISO") {
                        // SISO scenarios are always labelled "/A", whatever came before.
                        rBtn.setText(service + "/A")
                    } else {
                        // Any other MIMO value uses the scenario's port, so service "X" with port
                        // 2 is labelled "X/2".
                        rBtn.setText(service + "/" + scenario.port)
                    }
                    // prevService is updated after every labelled scenario, SISO and port-labelled
                    // ones included, so a MIMO scenario that follows a SISO scenario of the same
                    // service is labelled "/B".
                    prevService = service
                }
            } else {
                // Tabs at or beyond the scenario count are removed from the layout, so with three
                // scenarios only rb1 to rb3 remain.
                rBtn.setVisibility(View.GONE)
            }
        }
        // A new scenario can be added only while the instrument is connected and fewer than eight
        // scenarios exist; at eight there is no free tab to show it in.
        if (AppController_CSA.IsConnected() && scenarioSize < tabMaxCount) {
            binding.btnScenarioAdd.setVisibility(View.VISIBLE)
            binding.btnScenarioAdd.setOnClickListener(View.OnClickListener { v ->
                setInputFieldValue()
                // The confirmation alert uses the same one-action-per-label layout as the bottom
                // buttons: OK continues, the null entry leaves Cancel without a follow-up.
                AppController_CSA.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "TOAST:ALERT:SHOW", Lists.newArrayList<Any?>(AppController_CSA.GetContext().getResources().getString(com.alvivo.R.string.ct_test_continue),
                        AppController_CSA.GetContext().getResources().getString(com.alvivo.R.string.ct_msg_test_continue),
                        arrayOf<String?>(AppController_CSA.GetContext().getResources().getString(com.alvivo.lib.R.string.ok),
                                AppController_CSA.GetContext().getResources().getString(com.alvivo.lib.R.string.cancel)
                        ),
                        Lists.newArrayList<Action1<Any?>?>(
                                Action1<Any?> {
                                    // The file list dialog and this dialog are both hidden before
                                    // the band selection dialog opens, so the new scenario is set
                                    // up from a clean screen.
                                    AppController_CSA.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "DIALOG:CONFORMANCE_TEST_RESULT_FILE_LIST", false, true)
                                    AppController_CSA.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "DIALOG:CONFORMANCE_TEST_KHONS_RESULT", false, true)
                                    if (ConformanceTestService.isLTEKhons()) {
                                        // LTE Khons and 5G Khons open different band dialogs; both
                                        // receive 1 as their payload.
                                        AppController_CSA.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "DIALOG:SYS:FREQBAND_KHONS_LTE:SHOW", 1, true)
                                    } else {
                                        AppController_CSA.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "DIALOG:SYS:FREQBAND_KHONS_5G:SHOW", 1, true)
                                    }
                                }, null
                        )
                ), true)
            })
        } else {
            // Hidden when disconnected or when all eight tabs are in use.
            binding.btnScenarioAdd.setVisibility(View.GONE)
        }
    }

    /**
     * Rebuilds everything below the tabs for the current scenario: the station panel first, then
     * the result table.
     */
    private fun updateScenarioResult() {
        setBaseStationInfoTable()

        setMeasResultTable()
    }

    /**
     * Replaces the scroll view's content with a freshly inflated environment panel for the current
     * scenario. If there is no current scenario the method returns before removing anything, so
     * the previous panel stays on screen.
     */
    private fun setBaseStationInfoTable() {
        val scenario: ConformanceTestScenario = ConformanceTestService.getCurrentScenario() ?: return
        // Old content is removed first; without it every tab change would add one more panel below
        // the previous one.
        binding.scrView.removeAllViews()
        bindingEnvironment = DlgConformanceTestResultTestEnvironmentKhonsBinding.inflate(LayoutInflater.from(fragmentActivity))
        bindingEnvironment.tvKhonsID.text = scenario.khonsID
        bindingEnvironment.tvStationType.text = scenario.setupClassName
        bindingEnvironment.tvVendor.text = scenario.vendor
        // The external offset is shown with its default string form, without rounding.
        bindingEnvironment.tvExternalOffset.text = scenario.offset.toString()
        // The centre frequency is divided by 1,000,000 and shown with two decimals, so
        // 3,500,000,000 is shown as 3500.00.
        bindingEnvironment.tvCenterFreq.setText(String.format("%.2f", NumbersUtil.convertType(Double::class.java, scenario.centerFreq) / 1000000f))
        // The SSB frequency row exists only for NR5G_SETUP scenarios; for other tech types both
        // the value and its title are removed from the layout.
        if (scenario.techType === TechType.NR5G_SETUP) {
            bindingEnvironment.tvSSBFreq.visibility = View.VISIBLE
            bindingEnvironment.tvSSBFreqTitle.visibility = View.VISIBLE
            // Scaled the same way as the centre frequency: 3,430,000,000 is shown as 3430.00.
            bindingEnvironment.tvSSBFreq.setText(String.format("%.2f", NumbersUtil.convertType(Double::class.java, scenario.ssbFreq) / 1000000f))
        } else {
            bindingEnvironment.tvSSBFreq.visibility = View.GONE
            bindingEnvironment.tvSSBFreqTitle.visibility = View.GONE
        }

        // Latitude and longitude are converted to text by DecimalCalculator with 6 passed as the
        // number of decimal digits.
        val strLat = DecimalCalculator.INSTANSE.doubleFloorCalcToString(scenario.latitude, 6)
        val strLon = DecimalCalculator.INSTANSE.doubleFloorCalcToString(scenario.longitude, 6)
        bindingEnvironment.tvDate.text = scenario.date
        bindingEnvironment.tvLatitude.text = strLat
        bindingEnvironment.tvLongitude.text = strLon
        // The panel is added only after every field is filled, so a partly filled panel is never
        // attached.
        binding.scrView.addView(bindingEnvironment.root)
    }


    /**
     * Rebuilds the result table for the current scenario. Every section starts hidden, then each
     * completed measurement of a known type shows and fills its own section. Any exception inside
     * the fill shows a "Parse Err" toast, exits the service and dismisses the dialog.
     */
    @SuppressLint("SetTextI18n")
    private fun setMeasResultTable() {
        // result table 초기화
        binding.lyResultCP.visibility = View.GONE
        // The reset covers the section-level rows and the ten SE range rows; the per-offset rows
        // inside ACLR and SEM are shown or hidden inside their own loops below.
        binding.lyResultOBW.visibility = View.GONE
        binding.lyResultACLR.visibility = View.GONE
        binding.lyResultSEM.visibility = View.GONE
        binding.lyResultSE.visibility = View.GONE
        binding.lyResultFreqOffset.visibility = View.GONE
        binding.lyResultTimeOffset.visibility = View.GONE
        binding.lyResultLTERS.visibility = View.GONE
        binding.lyResultLTERSRP.visibility = View.GONE
        binding.lyResultLTERSRQ.visibility = View.GONE
        binding.lyResultLTEPCI.visibility = View.GONE
        binding.lyResultLTESINR.visibility = View.GONE
        binding.lyResultLTEEVM.visibility = View.GONE
        binding.lyResultWCDMACode.visibility = View.GONE
        binding.lyResultWCDMACPICH.visibility = View.GONE
        binding.lyResultSERange1.visibility = View.GONE
        binding.lyResultSERange2.visibility = View.GONE
        binding.lyResultSERange3.visibility = View.GONE
        binding.lyResultSERange4.visibility = View.GONE
        binding.lyResultSERange5.visibility = View.GONE
        binding.lyResultSERange6.visibility = View.GONE
        binding.lyResultSERange7.visibility = View.GONE
        binding.lyResultSERange8.visibility = View.GONE
        binding.lyResultSERange9.visibility = View.GONE
        binding.lyResultSERange10.visibility = View.GONE
        // SE measured values are hidden apart from their rows, because the SE branch makes only
        // the one value of the range it fills visible.
        binding.tvResultSERange1MeasValue.visibility = View.GONE
        binding.tvResultSERange2MeasValue.visibility = View.GONE
        binding.tvResultSERange3MeasValue.visibility = View.GONE
        binding.tvResultSERange4MeasValue.visibility = View.GONE
        binding.tvResultSERange5MeasValue.visibility = View.GONE
        binding.tvResultSERange6MeasValue.visibility = View.GONE
        binding.tvResultSERange7MeasValue.visibility = View.GONE
        binding.tvResultSERange8MeasValue.visibility = View.GONE
        binding.tvResultSERange9MeasValue.visibility = View.GONE
        binding.tvResultSERange10MeasValue.visibility = View.GONE
        // Every measurement is read inside this try, so a wrong type or a short array in any
        // result aborts the whole table rather than showing a half-filled one.
        try {
            // A null scenario leaves the table with every section hidden.
            val currentScenario = ConformanceTestService.getCurrentScenario()
            // Inside apply, getMeasResultVOSize, getMeasResultVO, setupClassName and sheetName
            // resolve on the scenario.
            currentScenario?.apply {
                // getMeasResultVOSize and getMeasResultVO resolve on the scenario; VOs are visited
                // in index order, and each VO's index is what the image viewer receives.
                val measVOSize = getMeasResultVOSize()
                for (measVOIdx in 0 until measVOSize) {
                    val measResultVO = getMeasResultVO(measVOIdx)
                    // Measurements that have not completed are skipped, so their sections stay
                    // hidden from the reset above.
                    if (measResultVO.isMeasComplete) {
                        // Each branch also checks the concrete result class; a VO whose type and
                        // class do not match is skipped, just like an unknown type in the else
                        // branch.
                        when(measResultVO.measType) {
                            MeasurementType.SP_CHENNEL_POWER -> {
                                if (measResultVO is CTMeasResultVO_CP) {
                                    // result table에 display
                                    binding.lyResultCP.visibility = View.VISIBLE
                                    // Tapping a section title opens the image viewer for the VO
                                    // index of this measurement within the current scenario.
                                    binding.tvResultCP.setOnClickListener {
                                        showImageViewer(measVOIdx)
                                    }
                                    // Example: minPowerLimit 40.0 is shown as "≥ 40.00" and
                                    // maxPowerLimit 46.0 as "≤ 46.00".
                                    binding.tvResultCPMin.text = String.format(
                                        "≥ %.2f",
                                        measResultVO.minPowerLimit
                                    )
                                    binding.tvResultCPMax.text = String.format(
                                        "≤ %.2f",
                                        measResultVO.maxPowerLimit
                                    )
                                    binding.tvResultCPMeasValue.text = String.format(
                                        "%.2f",
                                        measResultVO.cpPower
                                    )
                                    // check result
                                    if (measResultVO.measResult == 0) {
                                        // A measResult of 0 paints the measured value red; any
                                        // other value paints it white, so a stale colour from a
                                        // previous scenario is always overwritten.
                                        binding.tvResultCPMeasValue.setTextColor(Color.RED)
                                    } else {
                                        binding.tvResultCPMeasValue.setTextColor(Color.WHITE)
                                    }
                                    // The pass, fail or none text of the section comes from the
                                    // same measResult code.
                                    setResultView(binding.tvResultCPResult, measResultVO.measResult)
                                }
                            }
                            MeasurementType.SP_OBW -> {
                                if (measResultVO is CTMeasResultVO_OBW) {
                                    // result table에 display
                                    binding.lyResultOBW.visibility = View.VISIBLE
                                    binding.tvResultOBW.setOnClickListener {
                                        showImageViewer(measVOIdx)
                                    }
                                    // The OBW limit and value are divided by 1,000,000, so a limit
                                    // of 20,000,000 is shown as "≤ 20.00" and a measured
                                    // 18,450,000 as 18.45.
                                    binding.tvResultOBWMax.text = String.format(
                                        "≤ %.2f",
                                        NumbersUtil.convertType(
                                            Double::class.java,
                                            measResultVO.maxOBWLimit
                                        ).toDouble() / 1000000f
                                    )
                                    binding.tvResultOBWMeasValue.text = String.format(
                                        "%.2f",
                                        NumbersUtil.convertType(
                                            Double::class.java,
                                            measResultVO.mOBW
                                        ).toDouble() / 1000000f
                                    )
                                    // check result
                                    if (measResultVO.measResult == 0) {
                                        binding.tvResultOBWMeasValue.setTextColor(Color.RED)
                                    } else {
                                        binding.tvResultOBWMeasValue.setTextColor(Color.WHITE)
                                    }
                                    // The OBW verdict follows the same 0/1/2 code as the channel
                                    // power section.
                                    setResultView(binding.tvResultOBWResult, measResultVO.measResult)
                                }
                            }
                            MeasurementType.SP_ACLR -> {
                                if (measResultVO is CTMeasResultVO_ACLR) {
                                    // result table에 display
                                    binding.lyResultACLR.visibility = View.VISIBLE
                                    // The whole ACLR section opens the image viewer for this VO.
                                    binding.tvResultACLR.setOnClickListener {
                                        showImageViewer(measVOIdx)
                                    }
                                    // Five offset slots exist in the layout; slots at or beyond
                                    // offsetCnt are hidden. Example: offsetCnt 2 fills slots 0 and
                                    // 1 and hides slots 2, 3 and 4.
                                    for (k in 0..4) {
                                        if (k < measResultVO.offsetCnt) {
                                            when (k) {
                                                0 -> {
                                                    // Slot 0 writes into row 1, whose visibility is
                                                    // never set here, so the first offset pair is always
                                                    // visible inside the ACLR section.
                                                    binding.tvResultLowerOffsetFreqLimitName1.text =
                                                        String.format(
                                                            "Offset %s (Lower)",
                                                            ParameterDefineSettingCSA.getHzUnitEx(
                                                                measResultVO.offsetFreq[k]
                                                            )
                                                        )
                                                    binding.tvResultUpperOffsetFreqLimitName1.text =
                                                        String.format(
                                                            "Offset %s (Upper)",
                                                            ParameterDefineSettingCSA.getHzUnitEx(
                                                                measResultVO.offsetFreq[k]
                                                            )
                                                        )
                                                    // The same limit applies to both the lower and the
                                                    // upper side of an offset, so one limit cell serves
                                                    // the pair.
                                                    binding.tvResultACLRLimit1.text = String.format(
                                                        "≤ %.2f",
                                                        measResultVO.limits[k]
                                                    )
                                                    binding.tvResultACLRLowerMeasValue1.text =
                                                        String.format(
                                                            "%.2f",
                                                            measResultVO.lowerValues[k]
                                                        )
                                                    binding.tvResultACLRUpperMeasValue1.text =
                                                        String.format(
                                                            "%.2f",
                                                            measResultVO.upperValues[k]
                                                        )
                                                }
                                                1 -> {
                                                    // result table에 display
                                                    binding.lyResultACLROffset2.visibility = View.VISIBLE
                                                    binding.lyResultACLRMeas2.visibility = View.VISIBLE
                                                    binding.tvResultLowerOffsetFreqLimitName2.text =
                                                        String.format(
                                                            "Offset %s (Lower)",
                                                            ParameterDefineSettingCSA.getHzUnitEx(
                                                                measResultVO.offsetFreq[k]
                                                            )
                                                        )
                                                    binding.tvResultUpperOffsetFreqLimitName2.text =
                                                        String.format(
                                                            "Offset %s (Upper)",
                                                            ParameterDefineSettingCSA.getHzUnitEx(
                                                                measResultVO.offsetFreq[k]
                                                            )
                                                        )
                                                    binding.tvResultACLRLimit2.text = String.format(
                                                        "≤ %.2f",
                                                        measResultVO.limits[k]
                                                    )
                                                    binding.tvResultACLRLowerMeasValue2.text =
                                                        String.format(
                                                            "%.2f",
                                                            measResultVO.lowerValues[k]
                                                        )
                                                    binding.tvResultACLRUpperMeasValue2.text =
                                                        String.format(
                                                            "%.2f",
                                                            measResultVO.upperValues[k]
                                                        )
                                                }
                                                2 -> {
                                                    // result table에 display
                                                    binding.lyResultACLROffset3.visibility = View.VISIBLE
                                                    binding.lyResultACLRMeas3.visibility = View.VISIBLE
                                                    binding.tvResultLowerOffsetFreqLimitName3.text =
                                                        String.format(
                                                            "Offset %s (Lower)",
                                                            ParameterDefineSettingCSA.getHzUnitEx(
                                                                measResultVO.offsetFreq[k]
                                                            )
                                                        )
                                                    binding.tvResultUpperOffsetFreqLimitName3.text =
                                                        String.format(
                                                            "Offset %s (Upper)",
                                                            ParameterDefineSettingCSA.getHzUnitEx(
                                                                measResultVO.offsetFreq[k]
                                                            )
                                                        )
                                                    binding.tvResultACLRLimit3.text = String.format(
                                                        "≤ %.2f",
                                                        measResultVO.limits[k]
                                                    )
                                                    binding.tvResultACLRLowerMeasValue3.text =
                                                        String.format(
                                                            "%.2f",
                                                            measResultVO.lowerValues[k]
                                                        )
                                                    binding.tvResultACLRUpperMeasValue3.text =
                                                        String.format(
                                                            "%.2f",
                                                            measResultVO.upperValues[k]
                                                        )
                                                }
                                                3 -> {
                                                    // result table에 display
                                                    binding.lyResultACLROffset4.visibility = View.VISIBLE
                                                    binding.lyResultACLRMeas4.visibility = View.VISIBLE
                                                    binding.tvResultLowerOffsetFreqLimitName4.text =
                                                        String.format(
                                                            "Offset %s (Lower)",
                                                            ParameterDefineSettingCSA.getHzUnitEx(
                                                                measResultVO.offsetFreq[k]
                                                            )
                                                        )
                                                    binding.tvResultUpperOffsetFreqLimitName4.text =
                                                        String.format(
                                                            "Offset %s (Upper)",
                                                            ParameterDefineSettingCSA.getHzUnitEx(
                                                                measResultVO.offsetFreq[k]
                                                            )
                                                        )
                                                    binding.tvResultACLRLimit4.text = String.format(
                                                        "≤ %.2f",
                                                        measResultVO.limits[k]
                                                    )
                                                    binding.tvResultACLRLowerMeasValue4.text =
                                                        String.format(
                                                            "%.2f",
                                                            measResultVO.lowerValues[k]
                                                        )
                                                    binding.tvResultACLRUpperMeasValue4.text =
                                                        String.format(
                                                            "%.2f",
                                                            measResultVO.upperValues[k]
                                                        )
                                                }
                                                4 -> {
                                                    // result table에 display
                                                    binding.lyResultACLROffset5.visibility = View.VISIBLE
                                                    binding.lyResultACLRMeas5.visibility = View.VISIBLE
                                                    binding.tvResultLowerOffsetFreqLimitName5.text =
                                                        String.format(
                                                            "Offset %s (Lower)",
                                                            ParameterDefineSettingCSA.getHzUnitEx(
                                                                measResultVO.offsetFreq[k]
                                                            )
                                                        )
                                                    binding.tvResultUpperOffsetFreqLimitName5.text =
                                                        String.format(
                                                            "Offset %s (Upper)",
                                                            ParameterDefineSettingCSA.getHzUnitEx(
                                                                measResultVO.offsetFreq[k]
                                                            )
                                                        )
                                                    binding.tvResultACLRLimit5.text = String.format(
                                                        "≤ %.2f",
                                                        measResultVO.limits[k]
                                                    )
                                                    binding.tvResultACLRLowerMeasValue5.text =
                                                        String.format(
                                                            "%.2f",
                                                            measResultVO.lowerValues[k]
                                                        )
                                                    binding.tvResultACLRUpperMeasValue5.text =
                                                        String.format(
                                                            "%.2f",
                                                            measResultVO.upperValues[k]
                                                        )
                                                }
                                            }
                                            // check result
                                            if (measResultVO.lowerResults[k] == 0) {
                                                // Each offset side is coloured separately: a lower
                                                // result of 0 paints only that slot's lower value
                                                // red.
                                                when(k) {
                                                    0 -> {
                                                        binding.tvResultACLRLowerMeasValue1.setTextColor(
                                                            Color.RED
                                                        )
                                                    }
                                                    1 -> {
                                                        binding.tvResultACLRLowerMeasValue2.setTextColor(
                                                            Color.RED
                                                        )
                                                    }
                                                    2 -> {
                                                        binding.tvResultACLRLowerMeasValue3.setTextColor(
                                                            Color.RED
                                                        )
                                                    }
                                                    3 -> {
                                                        binding.tvResultACLRLowerMeasValue4.setTextColor(
                                                            Color.RED
                                                        )
                                                    }
                                                    4 -> {
                                                        binding.tvResultACLRLowerMeasValue5.setTextColor(
                                                            Color.RED
                                                        )
                                                    }
                                                }
                                            } else {
                                                when(k) {
                                                    0 -> {
                                                        binding.tvResultACLRLowerMeasValue1.setTextColor(
                                                            Color.WHITE
                                                        )
                                                    }
                                                    1 -> {
                                                        binding.tvResultACLRLowerMeasValue2.setTextColor(
                                                            Color.WHITE
                                                        )
                                                    }
                                                    2 -> {
                                                        binding.tvResultACLRLowerMeasValue3.setTextColor(
                                                            Color.WHITE
                                                        )
                                                    }
                                                    3 -> {
                                                        binding.tvResultACLRLowerMeasValue4.setTextColor(
                                                            Color.WHITE
                                                        )
                                                    }
                                                    4 -> {
                                                        binding.tvResultACLRLowerMeasValue5.setTextColor(
                                                            Color.WHITE
                                                        )
                                                    }
                                                }
                                            }
                                            // The upper side is checked independently of the lower
                                            // one, so a slot can show a red upper value next to a
                                            // white lower one.
                                            if (measResultVO.upperResults[k] == 0) {
                                                when(k) {
                                                    0 -> {
                                                        binding.tvResultACLRUpperMeasValue1.setTextColor(
                                                            Color.RED
                                                        )
                                                    }
                                                    1 -> {
                                                        binding.tvResultACLRUpperMeasValue2.setTextColor(
                                                            Color.RED
                                                        )
                                                    }
                                                    2 -> {
                                                        binding.tvResultACLRUpperMeasValue3.setTextColor(
                                                            Color.RED
                                                        )
                                                    }
                                                    3 -> {
                                                        binding.tvResultACLRUpperMeasValue4.setTextColor(
                                                            Color.RED
                                                        )
                                                    }
                                                    4 -> {
                                                        binding.tvResultACLRUpperMeasValue5.setTextColor(
                                                            Color.RED
                                                        )
                                                    }
                                                }
                                            } else {
                                                when(k) {
                                                    0 -> {
                                                        binding.tvResultACLRUpperMeasValue1.setTextColor(
                                                            Color.WHITE
                                                        )
                                                    }
                                                    1 -> {
                                                        binding.tvResultACLRUpperMeasValue2.setTextColor(
                                                            Color.WHITE
                                                        )
                                                    }
                                                    2 -> {
                                                        binding.tvResultACLRUpperMeasValue3.setTextColor(
                                                            Color.WHITE
                                                        )
                                                    }
                                                    3 -> {
                                                        binding.tvResultACLRUpperMeasValue4.setTextColor(
                                                            Color.WHITE
                                                        )
                                                    }
                                                    4 -> {
                                                        binding.tvResultACLRUpperMeasValue5.setTextColor(
                                                            Color.WHITE
                                                        )
                                                    }
                                                }
                                            }
                                        } else {
                                            // Slots beyond offsetCnt hide their offset and value
                                            // rows. Slot 0 has no branch here, so row 1 is never
                                            // hidden.
                                            when(k) {
                                                1 -> {
                                                    binding.lyResultACLROffset2.visibility = View.GONE
                                                    binding.lyResultACLRMeas2.visibility = View.GONE
                                                }
                                                2 -> {
                                                    binding.lyResultACLROffset3.visibility = View.GONE
                                                    binding.lyResultACLRMeas3.visibility = View.GONE
                                                }
                                                3 -> {
                                                    binding.lyResultACLROffset4.visibility = View.GONE
                                                    binding.lyResultACLRMeas4.visibility = View.GONE
                                                }
                                                4 -> {
                                                    binding.lyResultACLROffset5.visibility = View.GONE
                                                    binding.lyResultACLRMeas5.visibility = View.GONE
                                                }
                                            }
                                        }
                                    }
                                    // failSources[0] set to 1 switches the unit label to dBm; any
                                    // other value shows dBc. The unit covers the whole ACLR
                                    // section, not a single offset.
                                    if (measResultVO.failSources[0] == 1) {    // Abs / dBm 결과 처리
                                        binding.tvResultACLRUnit.text = "dBm"
                                    } else {                                // Rel / dB 결과 처리
                                        binding.tvResultACLRUnit.text = "dBc"
                                    }
                                    // The section verdict uses measResult, separate from the
                                    // per-side results that colour the values.
                                    setResultView(
                                        binding.tvResultACLRResult,
                                        measResultVO.measResult
                                    )
                                }
                            }
                            MeasurementType.SP_SEM -> {
                                if (measResultVO is CTMeasResultVO_SEM) {
                                    // result table에 display
                                    binding.lyResultSEM.visibility = View.VISIBLE
                                    // The whole SEM section opens the image viewer for this VO.
                                    binding.tvResultSEM.setOnClickListener {
                                        showImageViewer(measVOIdx)
                                    }
                                    // Six SEM slots are checked independently through
                                    // offsetStates: with states [1,1,0,0,0,0] rows 1 and 2 are
                                    // filled and shown, rows 3 to 6 are hidden.
                                    for (k in 0..5) {
                                        if (measResultVO.offsetStates[k] == 1) {
                                            when (k) {
                                                0 -> {
                                                    // result table에 display
                                                    binding.lyResultSEMOffset1.visibility = View.VISIBLE
                                                    binding.lyResultSEMMeas1.visibility = View.VISIBLE
                                                    // The label shows the frequency range from startFreq
                                                    // to stopFreq, both turned into text by getHzUnitEx,
                                                    // marked as the lower side.
                                                    binding.tvResultLowerFreqRangeLimitName1.text =
                                                        String.format(
                                                            "%s ≤ △f < %s (Lower)",
                                                            ParameterDefineSettingCSA.getHzUnitEx(
                                                                measResultVO.startFreq[k]
                                                            ),
                                                            ParameterDefineSettingCSA.getHzUnitEx(
                                                                measResultVO.stopFreq[k]
                                                            ),
                                                        )
                                                    binding.tvResultUpperFreqRangeLimitName1.text =
                                                        String.format(
                                                            "%s ≤ △f < %s (Upper)",
                                                            ParameterDefineSettingCSA.getHzUnitEx(
                                                                measResultVO.startFreq[k]
                                                            ),
                                                            ParameterDefineSettingCSA.getHzUnitEx(
                                                                measResultVO.stopFreq[k]
                                                            ),
                                                        )
                                                    // fields between start ~ stop frequency have same limit values
                                                    if (measResultVO.startLimit[k] == measResultVO.stopLimit[k]) {
                                                        // A flat limit shows a single value: start and stop
                                                        // limits of -13.0 give "≤ -13.00". Different limits
                                                        // give two lines, for example -13.0 and -20.0 give
                                                        // "≤ -13.00" then "~ -20.00".
                                                        binding.tvResultSEMLimit1.text = String.format(
                                                            "≤ %.2f",
                                                            measResultVO.startLimit[k]
                                                        )
                                                    } else { // fields between start ~ stop frequency have different limit values
                                                        binding.tvResultSEMLimit1.text = String.format(
                                                            "≤ %.2f\n~ %.2f",
                                                            measResultVO.startLimit[k],
                                                            measResultVO.stopLimit[k]
                                                        )
                                                    }
                                                    // Lower and upper measured values share the slot's
                                                    // limit and are shown to two decimals.
                                                    binding.tvResultSEMLowerMeasValue1.text = String.format(
                                                        "%.2f",
                                                        measResultVO.lowerValues[k]
                                                    )
                                                    binding.tvResultSEMUpperMeasValue1.text = String.format(
                                                        "%.2f",
                                                        measResultVO.upperValues[k]
                                                    )
                                                }
                                                1 -> {
                                                    // result table에 display
                                                    binding.lyResultSEMOffset2.visibility = View.VISIBLE
                                                    binding.lyResultSEMMeas2.visibility = View.VISIBLE
                                                    binding.tvResultLowerFreqRangeLimitName2.text =
                                                        String.format(
                                                            "%s ≤ △f < %s (Lower)",
                                                            ParameterDefineSettingCSA.getHzUnitEx(
                                                                measResultVO.startFreq[k]
                                                            ),
                                                            ParameterDefineSettingCSA.getHzUnitEx(
                                                                measResultVO.stopFreq[k]
                                                            ),
                                                        )
                                                    binding.tvResultUpperFreqRangeLimitName2.text =
                                                        String.format(
                                                            "%s ≤ △f < %s (Upper)",
                                                            ParameterDefineSettingCSA.getHzUnitEx(
                                                                measResultVO.startFreq[k]
                                                            ),
                                                            ParameterDefineSettingCSA.getHzUnitEx(
                                                                measResultVO.stopFreq[k]
                                                            ),
                                                        )
                                                    // fields between start ~ stop frequency have same limit values
                                                    if (measResultVO.startLimit[k] == measResultVO.stopLimit[k]) {
                                                        binding.tvResultSEMLimit2.text = String.format(
                                                            "≤ %.2f",
                                                            measResultVO.startLimit[k]
                                                        )
                                                    } else { // fields between start ~ stop frequency have different limit values
                                                        binding.tvResultSEMLimit2.text = String.format(
                                                            "≤ %.2f\n~ %.2f",
                                                            measResultVO.startLimit[k],
                                                            measResultVO.stopLimit[k]
                                                        )
                                                    }
                                                    binding.tvResultSEMLowerMeasValue2.text = String.format(
                                                        "%.2f",
                                                        measResultVO.lowerValues[k]
                                                    )
                                                    binding.tvResultSEMUpperMeasValue2.text = String.format(
                                                        "%.2f",
                                                        measResultVO.upperValues[k]
                                                    )
                                                }
                                                2 -> {
                                                    // result table에 display
                                                    binding.lyResultSEMOffset3.visibility = View.VISIBLE
                                                    binding.lyResultSEMMeas3.visibility = View.VISIBLE
                                                    binding.tvResultLowerFreqRangeLimitName3.text =
                                                        String.format(
                                                            "%s ≤ △f < %s (Lower)",
                                                            ParameterDefineSettingCSA.getHzUnitEx(
                                                                measResultVO.startFreq[k]
                                                            ),
                                                            ParameterDefineSettingCSA.getHzUnitEx(
                                                                measResultVO.stopFreq[k]
                                                            ),
                                                        )
                                                    binding.tvResultUpperFreqRangeLimitName3.text =
                                                        String.format(
                                                            "%s ≤ △f < %s (Upper)",
                                                            ParameterDefineSettingCSA.getHzUnitEx(
                                                                measResultVO.startFreq[k]
                                                            ),
                                                            ParameterDefineSettingCSA.getHzUnitEx(
                                                                measResultVO.stopFreq[k]
                                                            ),
                                                        )
                                                    // fields between start ~ stop frequency have same limit values
                                                    if (measResultVO.startLimit[k] == measResultVO.stopLimit[k]) {
                                                        binding.tvResultSEMLimit3.text = String.format(
                                                            "≤ %.2f",
                                                            measResultVO.startLimit[k]
                                                        )
                                                    } else { // fields between start ~ stop frequency have different limit values
                                                        binding.tvResultSEMLimit3.text = String.format(
                                                            "≤ %.2f\n~ %.2f",
                                                            measResultVO.startLimit[k],
                                                            measResultVO.stopLimit[k]
                                                        )
                                                    }
                                                    binding.tvResultSEMLowerMeasValue3.text = String.format(
                                                        "%.2f",
                                                        measResultVO.lowerValues[k]
                                                    )
                                                    binding.tvResultSEMUpperMeasValue3.text = String.format(
                                                        "%.2f",
                                                        measResultVO.upperValues[k]
                                                    )
                                                }
                                                3 -> {
                                                    // result table에 display
                                                    binding.lyResultSEMOffset4.visibility = View.VISIBLE
                                                    binding.lyResultSEMMeas4.visibility = View.VISIBLE
                                                    binding.tvResultLowerFreqRangeLimitName4.text =
                                                        String.format(
                                                            "%s ≤ △f < %s (Lower)",
                                                            ParameterDefineSettingCSA.getHzUnitEx(
                                                                measResultVO.startFreq[k]
                                                            ),
                                                            ParameterDefineSettingCSA.getHzUnitEx(
                                                                measResultVO.stopFreq[k]
                                                            ),
                                                        )
                                                    binding.tvResultUpperFreqRangeLimitName4.text =
                                                        String.format(
                                                            "%s ≤ △f < %s (Upper)",
                                                            ParameterDefineSettingCSA.getHzUnitEx(
                                                                measResultVO.startFreq[k]
                                                            ),
                                                            ParameterDefineSettingCSA.getHzUnitEx(
                                                                measResultVO.stopFreq[k]
                                                            ),
                                                        )
                                                    // fields between start ~ stop frequency have same limit values
                                                    if (measResultVO.startLimit[k] == measResultVO.stopLimit[k]) {
                                                        binding.tvResultSEMLimit4.text = String.format(
                                                            "≤ %.2f",
                                                            measResultVO.startLimit[k]
                                                        )
                                                    } else { // fields between start ~ stop frequency have different limit values
                                                        binding.tvResultSEMLimit4.text = String.format(
                                                            "≤ %.2f\n~ %.2f",
                                                            measResultVO.startLimit[k],
                                                            measResultVO.stopLimit[k]
                                                        )
                                                    }
                                                    binding.tvResultSEMLowerMeasValue4.text = String.format(
                                                        "%.2f",
                                                        measResultVO.lowerValues[k]
                                                    )
                                                    binding.tvResultSEMUpperMeasValue4.text = String.format(
                                                        "%.2f",
                                                        measResultVO.upperValues[k]
                                                    )
                                                }
                                                4 -> {
                                                    // result table에 display
                                                    binding.lyResultSEMOffset5.visibility = View.VISIBLE
                                                    binding.lyResultSEMMeas5.visibility = View.VISIBLE
                                                    binding.tvResultLowerFreqRangeLimitName5.text =
                                                        String.format(
                                                            "%s ≤ △f < %s (Lower)",
                                                            ParameterDefineSettingCSA.getHzUnitEx(
                                                                measResultVO.startFreq[k]
                                                            ),
                                                            ParameterDefineSettingCSA.getHzUnitEx(
                                                                measResultVO.stopFreq[k]
                                                            ),
                                                        )
                                                    binding.tvResultUpperFreqRangeLimitName5.text =
                                                        String.format(
                                                            "%s ≤ △f < %s (Upper)",
                                                            ParameterDefineSettingCSA.getHzUnitEx(
                                                                measResultVO.startFreq[k]
                                                            ),
                                                            ParameterDefineSettingCSA.getHzUnitEx(
                                                                measResultVO.stopFreq[k]
                                                            ),
                                                        )
                                                    // fields between start ~ stop frequency have same limit values
                                                    if (measResultVO.startLimit[k] == measResultVO.stopLimit[k]) {
                                                        binding.tvResultSEMLimit5.text = String.format(
                                                            "≤ %.2f",
                                                            measResultVO.startLimit[k]
                                                        )
                                                    } else { // fields between start ~ stop frequency have different limit values
                                                        binding.tvResultSEMLimit5.text = String.format(
                                                            "≤ %.2f\n~ %.2f",
                                                            measResultVO.startLimit[k],
                                                            measResultVO.stopLimit[k]
                                                        )
                                                    }
                                                    binding.tvResultSEMLowerMeasValue5.text = String.format(
                                                        "%.2f",
                                                        measResultVO.lowerValues[k]
                                                    )
                                                    binding.tvResultSEMUpperMeasValue5.text = String.format(
                                                        "%.2f",
                                                        measResultVO.upperValues[k]
                                                    )
                                                }
                                                5 -> {
                                                    // result table에 display
                                                    binding.lyResultSEMOffset6.visibility = View.VISIBLE
                                                    binding.lyResultSEMMeas6.visibility = View.VISIBLE
                                                    binding.tvResultLowerFreqRangeLimitName6.text =
                                                        String.format(
                                                            "%s ≤ △f < %s (Lower)",
                                                            ParameterDefineSettingCSA.getHzUnitEx(
                                                                measResultVO.startFreq[k]
                                                            ),
                                                            ParameterDefineSettingCSA.getHzUnitEx(
                                                                measResultVO.stopFreq[k]
                                                            ),
                                                        )
                                                    binding.tvResultUpperFreqRangeLimitName6.text =
                                                        String.format(
                                                            "%s ≤ △f < %s (Upper)",
                                                            ParameterDefineSettingCSA.getHzUnitEx(
                                                                measResultVO.startFreq[k]
                                                            ),
                                                            ParameterDefineSettingCSA.getHzUnitEx(
                                                                measResultVO.stopFreq[k]
                                                            ),
                                                        )
                                                    // fields between start ~ stop frequency have same limit values
                                                    if (measResultVO.startLimit[k] == measResultVO.stopLimit[k]) {
                                                        binding.tvResultSEMLimit6.text = String.format(
                                                            "≤ %.2f",
                                                            measResultVO.startLimit[k]
                                                        )
                                                    } else { // fields between start ~ stop frequency have different limit values
                                                        binding.tvResultSEMLimit6.text = String.format(
                                                            "≤ %.2f\n~ %.2f",
                                                            measResultVO.startLimit[k],
                                                            measResultVO.stopLimit[k]
                                                        )
                                                    }
                                                    binding.tvResultSEMLowerMeasValue6.text = String.format(
                                                        "%.2f",
                                                        measResultVO.lowerValues[k]
                                                    )
                                                    binding.tvResultSEMUpperMeasValue6.text = String.format(
                                                        "%.2f",
                                                        measResultVO.upperValues[k]
                                                    )
                                                }
                                            }
                                            // check result
                                            if (measResultVO.lowerResults[k] == 0) {
                                                // Red marks a lower-side result of 0 in the matching
                                                // row; any other result paints white.
                                                when(k) {
                                                    0 -> binding.tvResultSEMLowerMeasValue1.setTextColor(Color.RED)
                                                    1 -> binding.tvResultSEMLowerMeasValue2.setTextColor(Color.RED)
                                                    2 -> binding.tvResultSEMLowerMeasValue3.setTextColor(Color.RED)
                                                    3 -> binding.tvResultSEMLowerMeasValue4.setTextColor(Color.RED)
                                                    4 -> binding.tvResultSEMLowerMeasValue5.setTextColor(Color.RED)
                                                    5 -> binding.tvResultSEMLowerMeasValue6.setTextColor(Color.RED)
                                                }
                                            } else {
                                                when(k) {
                                                    0 -> binding.tvResultSEMLowerMeasValue1.setTextColor(Color.WHITE)
                                                    1 -> binding.tvResultSEMLowerMeasValue2.setTextColor(Color.WHITE)
                                                    2 -> binding.tvResultSEMLowerMeasValue3.setTextColor(Color.WHITE)
                                                    3 -> binding.tvResultSEMLowerMeasValue4.setTextColor(Color.WHITE)
                                                    4 -> binding.tvResultSEMLowerMeasValue5.setTextColor(Color.WHITE)
                                                    5 -> binding.tvResultSEMLowerMeasValue6.setTextColor(Color.WHITE)
                                                }
                                            }
                                            // Upper-side colouring follows the same rule as the
                                            // lower side, using upperResults.
                                            if (measResultVO.upperResults[k] == 0) {
                                                when(k) {
                                                    0 -> binding.tvResultSEMUpperMeasValue1.setTextColor(Color.RED)
                                                    1 -> binding.tvResultSEMUpperMeasValue2.setTextColor(Color.RED)
                                                    2 -> binding.tvResultSEMUpperMeasValue3.setTextColor(Color.RED)
                                                    3 -> binding.tvResultSEMUpperMeasValue4.setTextColor(Color.RED)
                                                    4 -> binding.tvResultSEMUpperMeasValue5.setTextColor(Color.RED)
                                                    5 -> binding.tvResultSEMUpperMeasValue6.setTextColor(Color.RED)
                                                }
                                            } else {
                                                when(k) {
                                                    0 -> binding.tvResultSEMUpperMeasValue1.setTextColor(Color.WHITE)
                                                    1 -> binding.tvResultSEMUpperMeasValue2.setTextColor(Color.WHITE)
                                                    2 -> binding.tvResultSEMUpperMeasValue3.setTextColor(Color.WHITE)
                                                    3 -> binding.tvResultSEMUpperMeasValue4.setTextColor(Color.WHITE)
                                                    4 -> binding.tvResultSEMUpperMeasValue5.setTextColor(Color.WHITE)
                                                    5 -> binding.tvResultSEMUpperMeasValue6.setTextColor(Color.WHITE)
                                                }
                                            }
                                        } else {
                                            // A slot whose offsetStates entry is not 1 hides both
                                            // its offset row and its value row, so an earlier
                                            // scenario's SEM rows do not stay visible.
                                            when(k) {
                                                0 -> {
                                                    binding.lyResultSEMOffset1.visibility = View.GONE
                                                    binding.lyResultSEMMeas1.visibility = View.GONE
                                                }
                                                1 -> {
                                                    binding.lyResultSEMOffset2.visibility = View.GONE
                                                    binding.lyResultSEMMeas2.visibility = View.GONE
                                                }
                                                2 -> {
                                                    binding.lyResultSEMOffset3.visibility = View.GONE
                                                    binding.lyResultSEMMeas3.visibility = View.GONE
                                                }
                                                3 -> {
                                                    binding.lyResultSEMOffset4.visibility = View.GONE
                                                    binding.lyResultSEMMeas4.visibility = View.GONE
                                                }
                                                4 -> {
                                                    binding.lyResultSEMOffset5.visibility = View.GONE
                                                    binding.lyResultSEMMeas5.visibility = View.GONE
                                                }
                                                5 -> {
                                                    binding.lyResultSEMOffset6.visibility = View.GONE
                                                    binding.lyResultSEMMeas6.visibility = View.GONE
                                                }
                                            }
                                        }
                                    }
                                    // Unlike ACLR, the relative unit here is shown as "dB";
                                    // failSources[0] set to 1 still selects dBm.
                                    if (measResultVO.failSources[0] == 1) {    // Abs / dBm 결과 처리
                                        binding.tvResultSEMUnit.text = "dBm"
                                    } else {                                // Rel / dB 결과 처리
                                        binding.tvResultSEMUnit.text = "dB"
                                    }
                                    // The SEM verdict comes from the VO's measResult, not from the
                                    // per-slot results.
                                    setResultView(
                                        binding.tvResultSEMResult,
                                        measResultVO.measResult
                                    )
                                }
                            }
                            MeasurementType.SP_SE -> {
                                // Each SE VO holds one frequency range; rangeIdx picks which of
                                // the ten range rows it fills. Several SE VOs in one scenario fill
                                // several rows.
                                if (measResultVO is CTMeasResultVO_SE) {
                                    // result table에 display
                                    binding.lyResultSE.visibility = View.VISIBLE
                                    // The section title opens the image viewer for whichever SE VO
                                    // was handled last, because each SE VO replaces the listener.
                                    binding.tvResultSE.setOnClickListener {
                                        showImageViewer(measVOIdx)
                                    }
                                    // SE Range 1 ~ 10
                                    var lyRangeObjName: LinearLayout? = null
                                    // The four references stay null when rangeIdx is outside 0..9,
                                    // and the safe calls below then skip the display of that VO
                                    // while the section verdict is still computed.
                                    var rangeLabelObjName: TextView? = null
                                    var rangeLimitObjName: TextView? = null
                                    var rangeMeasResultObjName: TextView? = null
                                    when (measResultVO.rangeIdx) {
                                        0 -> {
                                            // result table에 display
                                            lyRangeObjName = binding.lyResultSERange1
                                            rangeLabelObjName = binding.tvResultSEFreqRangeLimitName1
                                            rangeLimitObjName = binding.tvResultSERange1Limit
                                            rangeMeasResultObjName = binding.tvResultSERange1MeasValue
                                        }
                                        1 -> {
                                            // result table에 display
                                            lyRangeObjName = binding.lyResultSERange2
                                            rangeLabelObjName = binding.tvResultSEFreqRangeLimitName2
                                            rangeLimitObjName = binding.tvResultSERange2Limit
                                            rangeMeasResultObjName = binding.tvResultSERange2MeasValue
                                        }
                                        2 -> {
                                            // result table에 display
                                            lyRangeObjName = binding.lyResultSERange3
                                            rangeLabelObjName = binding.tvResultSEFreqRangeLimitName3
                                            rangeLimitObjName = binding.tvResultSERange3Limit
                                            rangeMeasResultObjName = binding.tvResultSERange3MeasValue
                                        }
                                        3 -> {
                                            // result table에 display
                                            lyRangeObjName = binding.lyResultSERange4
                                            rangeLabelObjName = binding.tvResultSEFreqRangeLimitName4
                                            rangeLimitObjName = binding.tvResultSERange4Limit
                                            rangeMeasResultObjName = binding.tvResultSERange4MeasValue
                                        }
                                        4 -> {
                                            // result table에 display
                                            lyRangeObjName = binding.lyResultSERange5
                                            rangeLabelObjName = binding.tvResultSEFreqRangeLimitName5
                                            rangeLimitObjName = binding.tvResultSERange5Limit
                                            rangeMeasResultObjName = binding.tvResultSERange5MeasValue
                                        }
                                        5 -> {
                                            // result table에 display
                                            lyRangeObjName = binding.lyResultSERange6
                                            rangeLabelObjName = binding.tvResultSEFreqRangeLimitName6
                                            rangeLimitObjName = binding.tvResultSERange6Limit
                                            rangeMeasResultObjName = binding.tvResultSERange6MeasValue
                                        }
                                        6 -> {
                                            // result table에 display
                                            lyRangeObjName = binding.lyResultSERange7
                                            rangeLabelObjName = binding.tvResultSEFreqRangeLimitName7
                                            rangeLimitObjName = binding.tvResultSERange7Limit
                                            rangeMeasResultObjName = binding.tvResultSERange7MeasValue
                                        }
                                        7 -> {
                                            // result table에 display
                                            lyRangeObjName = binding.lyResultSERange8
                                            rangeLabelObjName = binding.tvResultSEFreqRangeLimitName8
                                            rangeLimitObjName = binding.tvResultSERange8Limit
                                            rangeMeasResultObjName = binding.tvResultSERange8MeasValue
                                        }
                                        8 -> {
                                            // result table에 display
                                            lyRangeObjName = binding.lyResultSERange9
                                            rangeLabelObjName = binding.tvResultSEFreqRangeLimitName9
                                            rangeLimitObjName = binding.tvResultSERange9Limit
                                            rangeMeasResultObjName = binding.tvResultSERange9MeasValue
                                        }
                                        9 -> {
                                            // result table에 display
                                            lyRangeObjName = binding.lyResultSERange10
                                            rangeLabelObjName = binding.tvResultSEFreqRangeLimitName10
                                            rangeLimitObjName = binding.tvResultSERange10Limit
                                            rangeMeasResultObjName = binding.tvResultSERange10MeasValue
                                        }
                                    }
                                    // Only this range's measured value is made visible, since the
                                    // reset hid every SE measured value.
                                    lyRangeObjName?.visibility = View.VISIBLE
                                    rangeMeasResultObjName?.visibility = View.VISIBLE
                                    // display range item
                                    lyRangeObjName?.setOnClickListener {
                                        showImageViewer(measVOIdx)
                                    }
                                    // The range label is the start and stop frequency joined by "
                                    // ~ ", both turned into text by getHzUnitEx.
                                    rangeLabelObjName?.text = String.format(
                                        "%s ~ %s",
                                        ParameterDefineSettingCSA.getHzUnitEx(measResultVO.startFreq),
                                        ParameterDefineSettingCSA.getHzUnitEx(measResultVO.stopFreq)
                                    )
                                    // The limit is shown as "≤" plus two decimals, and the
                                    // measured peak as two decimals.
                                    rangeLimitObjName?.text = String.format(
                                        "≤ %.2f",
                                        measResultVO.limit
                                    )
                                    rangeMeasResultObjName?.text = String.format(
                                        "%.2f",
                                        measResultVO.peak
                                    )
                                    // check result
                                    if (measResultVO.measResult == 0) {
                                        // A measResult of 0 paints only this range's value red.
                                        rangeMeasResultObjName?.setTextColor(Color.RED)
                                    } else {
                                        rangeMeasResultObjName?.setTextColor(Color.WHITE)
                                    }
                                    // check whole result
                                    var isSERangeAllPass = true
                                    // The SE verdict covers every range of the scenario, not just
                                    // this VO, so it is recomputed each time an SE VO is handled.
                                    val tempMeasVOSize = getMeasResultVOSize()
                                    // check whole range
                                    for (a in 0 until tempMeasVOSize) {
                                        val tempMeasResultVO = getMeasResultVO(a)
                                        // Only completed SE results count; an SE range that has
                                        // not finished does not turn the verdict to fail.
                                        if (tempMeasResultVO.measType == MeasurementType.SP_SE &&
                                            tempMeasResultVO.isMeasComplete &&
                                            tempMeasResultVO.measResult == 0) {
                                            isSERangeAllPass = false
                                            break
                                        }
                                    }
                                    // Example: three completed SE ranges with results 1, 0, 1 give
                                    // Fail; all 1 give Pass. A range result of 2 does not turn it
                                    // to fail, so the section then shows Pass.
                                    if (isSERangeAllPass) {
                                        setResultView(binding.tvResultSEResult, 1)
                                    } else {
                                        setResultView(binding.tvResultSEResult, 0)
                                    }
                                }
                            }
                            MeasurementType.NR5G_DL_CONSTELLATION -> {
                                if (measResultVO is CTMeasResultVO_NR_CONST) {
                                    // result table에 display
                                    binding.lyResultFreqOffset.visibility = View.VISIBLE
                                    // The time offset row is hidden when the setup class name
                                    // contains the literal "중계기" and shown otherwise.
                                    if (setupClassName.contains("중계기")) {
                                        binding.lyResultTimeOffset.visibility = View.GONE
                                    } else {
                                        binding.lyResultTimeOffset.visibility = View.VISIBLE
                                    }
                                    // Both the frequency offset and the time offset titles open
                                    // the image viewer for this VO.
                                    binding.tvResultFreqOffset.setOnClickListener {
                                        showImageViewer(measVOIdx)
                                    }
                                    binding.tvResultTimeOffset.setOnClickListener {
                                        showImageViewer(measVOIdx)
                                    }
                                    // For NR the limit name is the fixed text "Threshold"; the LTE
                                    // and WCDMA branches replace this text with a ppm formula.
                                    binding.tvResultFreqOffsetLimitName.text = "Threshold"
                                    // The limit is shown with a "±" prefix after
                                    // ParameterDefineSettingCSA.floatToString converts it.
                                    binding.tvResultFreqOffsetLimit.text = String.format(
                                        "± %s",
                                        ParameterDefineSettingCSA.floatToString(
                                            measResultVO.freqOffsetLimit
                                        )
                                    )
                                    binding.tvResultFreqOffsetMeasValue.text = String.format(
                                        "%.2f",
                                        measResultVO.freqOffset
                                    )
                                    // check result
                                    if (measResultVO.freqOffsetResult == 0) {
                                        binding.tvResultFreqOffsetMeasValue.setTextColor(Color.RED)
                                    } else {
                                        binding.tvResultFreqOffsetMeasValue.setTextColor(Color.WHITE)
                                    }
                                    setResultView(
                                        binding.tvResultFreqOffsetResult,
                                        measResultVO.freqOffsetResult
                                    )
                                    binding.tvResultTimeOffsetLimit.text = String.format(
                                        "± %.2f",
                                        measResultVO.timeOffsetLimit
                                    )
                                    // The time offset is multiplied by 1,000,000 before display,
                                    // so 0.0000012 is shown as 1.20.
                                    binding.tvResultTimeOffsetMeasValue.text = String.format(
                                        "%.2f",
                                        measResultVO.timeOffset * 1000f * 1000f
                                    )
                                    // check result
                                    if (measResultVO.timeOffsetResult == 0) {
                                        binding.tvResultTimeOffsetMeasValue.setTextColor(Color.RED)
                                    } else {
                                        binding.tvResultTimeOffsetMeasValue.setTextColor(Color.WHITE)
                                    }
                                    setResultView(
                                        binding.tvResultTimeOffsetResult,
                                        measResultVO.timeOffsetResult
                                    )
                                }
                            }
                            MeasurementType.LTE_DL_CONSTELLATION -> {
                                if (measResultVO is CTMeasResultVO_LTE_CONST) {
                                    // result table에 display
                                    when (sheetName) {
                                        "초소형중계기_측정결과입력" -> {
                                            // Each sheet name shows its own set of LTE rows: for
                                            // example "LTE_RU_측정결과입력" shows frequency offset, RS
                                            // and PCI, while an unknown sheet name shows only the
                                            // frequency offset row.
                                            binding.lyResultLTERSRP.visibility = View.VISIBLE
                                            binding.lyResultLTERSRQ.visibility = View.VISIBLE
                                            binding.lyResultLTESINR.visibility = View.VISIBLE
                                            binding.lyResultLTEPCI.visibility = View.VISIBLE
                                        }
                                        "RF중계기_측정결과입력" -> {
                                            binding.lyResultFreqOffset.visibility = View.VISIBLE
                                            binding.lyResultLTERSRP.visibility = View.VISIBLE
                                            binding.lyResultLTERSRQ.visibility = View.VISIBLE
                                            binding.lyResultLTESINR.visibility = View.VISIBLE
                                            binding.lyResultLTEPCI.visibility = View.VISIBLE
                                        }
                                        "LTE_RU_측정결과입력" -> {
                                            binding.lyResultFreqOffset.visibility = View.VISIBLE
                                            binding.lyResultLTERS.visibility = View.VISIBLE
                                            binding.lyResultLTEPCI.visibility = View.VISIBLE
                                        }
                                        "광중계기_측정결과입력" -> {
                                            binding.lyResultFreqOffset.visibility = View.VISIBLE
                                            binding.lyResultLTERS.visibility = View.VISIBLE
                                            binding.lyResultLTEPCI.visibility = View.VISIBLE
                                            binding.lyResultLTEEVM.visibility = View.VISIBLE
                                        }
                                        "FEMTO_측정결과입력" -> {
                                            binding.lyResultFreqOffset.visibility = View.VISIBLE
                                            binding.lyResultLTERS.visibility = View.VISIBLE
                                            binding.lyResultLTEPCI.visibility = View.VISIBLE
                                            binding.lyResultLTEEVM.visibility = View.VISIBLE
                                        }
                                        "LTE_RIU_측정결과입력" -> {
                                            binding.lyResultFreqOffset.visibility = View.VISIBLE
                                            binding.lyResultLTERS.visibility = View.VISIBLE
                                            binding.lyResultLTEPCI.visibility = View.VISIBLE
                                        }
                                        else -> {
                                            binding.lyResultFreqOffset.visibility = View.VISIBLE
                                        }
                                    }
                                    // Listeners are attached to all seven LTE titles even when
                                    // their rows are hidden, so they only respond once the sheet
                                    // makes a row visible.
                                    binding.tvResultFreqOffset.setOnClickListener {
                                        showImageViewer(measVOIdx)
                                    }
                                    binding.tvResultLTERS.setOnClickListener {
                                        showImageViewer(measVOIdx)
                                    }
                                    binding.tvResultLTERSRP.setOnClickListener {
                                        showImageViewer(measVOIdx)
                                    }
                                    binding.tvResultLTERSRQ.setOnClickListener {
                                        showImageViewer(measVOIdx)
                                    }
                                    binding.tvResultLTESINR.setOnClickListener {
                                        showImageViewer(measVOIdx)
                                    }
                                    binding.tvResultLTEPCI.setOnClickListener {
                                        showImageViewer(measVOIdx)
                                    }
                                    binding.tvResultLTEEVM.setOnClickListener {
                                        showImageViewer(measVOIdx)
                                    }
                                    // The limit name shows the ppm part with two decimals followed
                                    // by a fixed "+ 12Hz", so 0.05 reads "0.05ppm + 12Hz".
                                    binding.tvResultFreqOffsetLimitName.text = String.format(
                                        "%.2fppm + 12Hz",
                                        measResultVO.freqOffsetLimitPPM
                                    )
                                    binding.tvResultFreqOffsetLimit.text = String.format(
                                        "± %s",
                                        ParameterDefineSettingCSA.floatToString(
                                            measResultVO.freqOffsetLimit
                                        )
                                    )
                                    // truncate toward zero to two decimals
                                    if (measResultVO.freqOffset < 0) {
                                        // Rounding toward zero keeps the shown magnitude from
                                        // growing: -12.345 becomes ceil(-1234.5)/100 = -12.34, and
                                        // 12.349 becomes floor(1234.9)/100 = 12.34.
                                        binding.tvResultFreqOffsetMeasValue.text = String.format(
                                            "%.2f",
                                            ceil(measResultVO.freqOffset * 100f) / 100f
                                        )
                                    } else {
                                        binding.tvResultFreqOffsetMeasValue.text = String.format(
                                            "%.2f",
                                            floor(measResultVO.freqOffset * 100f) / 100f
                                        )
                                    }
                                    // check result
                                    if (measResultVO.freqOffsetResult == 0) {
                                        // Colour and verdict both follow freqOffsetResult,
                                        // independent of the rounding above.
                                        binding.tvResultFreqOffsetMeasValue.setTextColor(Color.RED)
                                    } else {
                                        binding.tvResultFreqOffsetMeasValue.setTextColor(Color.WHITE)
                                    }
                                    setResultView(
                                        binding.tvResultFreqOffsetResult,
                                        measResultVO.freqOffsetResult
                                    )
                                    // pci
                                    binding.tvResultLTEPCIPCIMeasValue.text = String.format(
                                        "%d",
                                        measResultVO.pci
                                    )
                                    // rs
                                    binding.tvResultLTERSRSMeasValue.text = String.format(
                                        "%.2f",
                                        measResultVO.evmRSPower
                                    )
                                    // The RS row shows the RS power and the RS EVM from the same
                                    // VO.
                                    binding.tvResultLTEEVMRSMeasValue.text = String.format(
                                        "%.2f",
                                        measResultVO.evmRS
                                    )
                                    // rsrp
                                    binding.tvResultRSRPMin.text = String.format(
                                        "≥ %.2f",
                                        measResultVO.rsrpMin
                                    )
                                    binding.tvResultRSRPMax.text = String.format(
                                        "≤ %.2f",
                                        measResultVO.rsrpMax
                                    )
                                    // RSRP shows its lower and upper bounds and the measured
                                    // value; for example bounds -110.0 and -60.0 read "≥ -110.00"
                                    // and "≤ -60.00".
                                    binding.tvResultLTERSRPRSRPMeasValue.text = String.format(
                                        "%.2f",
                                        measResultVO.rsrp
                                    )
                                    // check result
                                    if (measResultVO.rsrpResult == 0) {
                                        // A rsrpResult of 0 paints the RSRP value red, any other
                                        // value white.
                                        binding.tvResultLTERSRPRSRPMeasValue.setTextColor(Color.RED)
                                    } else {
                                        binding.tvResultLTERSRPRSRPMeasValue.setTextColor(Color.WHITE)
                                    }
                                    setResultView(
                                        binding.tvResultLTERSRPResult,
                                        measResultVO.rsrpResult
                                    )
                                    // rsrq
                                    binding.tvResultRSRQMin.text = String.format(
                                        "≥ %.2f",
                                        measResultVO.rsrqMin
                                    )
                                    binding.tvResultRSRQMax.text = String.format(
                                        "≤ %.2f",
                                        measResultVO.rsrqMax
                                    )
                                    // RSRQ follows the same pattern as RSRP: two bounds, the
                                    // measured value and a verdict from rsrqResult.
                                    binding.tvResultLTERSRQRSRQMeasValue.text = String.format(
                                        "%.2f",
                                        measResultVO.rsrq
                                    )
                                    // check result
                                    if (measResultVO.rsrqResult == 0) {
                                        // A rsrqResult of 0 paints the RSRQ value red, any other
                                        // value white.
                                        binding.tvResultLTERSRQRSRQMeasValue.setTextColor(Color.RED)
                                    } else {
                                        binding.tvResultLTERSRQRSRQMeasValue.setTextColor(Color.WHITE)
                                    }
                                    setResultView(
                                        binding.tvResultLTERSRQResult,
                                        measResultVO.rsrqResult
                                    )
                                    // sinr
                                    binding.tvResultSINRMin.text = String.format(
                                        "≥ %.2f",
                                        measResultVO.sinrMin
                                    )
                                    binding.tvResultSINRMax.text = String.format(
                                        "≤ %.2f",
                                        measResultVO.sinrMax
                                    )
                                    // SINR uses the same layout as RSRP and RSRQ, with its verdict
                                    // and colour taken from sinrResult.
                                    binding.tvResultLTESINRSINRMeasValue.text = String.format(
                                        "%.2f",
                                        measResultVO.sinr
                                    )
                                    // check result
                                    if (measResultVO.sinrResult == 0) {
                                        binding.tvResultLTESINRSINRMeasValue.setTextColor(Color.RED)
                                    } else {
                                        binding.tvResultLTESINRSINRMeasValue.setTextColor(Color.WHITE)
                                    }
                                    setResultView(
                                        binding.tvResultLTESINRResult,
                                        measResultVO.sinrResult
                                    )

                                }
                            }
                            MeasurementType.WCDMA_MA_POLAR_VECTOR -> {
                                if (measResultVO is CTMeasResultVO_WCDMA_MA) {
                                    // result table에 display
                                    binding.lyResultFreqOffset.visibility = View.VISIBLE
                                    // WCDMA modulation accuracy reuses the frequency offset row;
                                    // unlike the LTE branch the measured value is shown without
                                    // rounding toward zero, so "%.2f" rounds it to the nearest.
                                    binding.tvResultFreqOffset.setOnClickListener {
                                        showImageViewer(measVOIdx)
                                    }
                                    binding.tvResultFreqOffsetLimitName.text = String.format(
                                        "%.2fppm + 12Hz",
                                        measResultVO.freqOffsetLimitPPM
                                    )
                                    binding.tvResultFreqOffsetLimit.text = String.format(
                                        "± %s",
                                        ParameterDefineSettingCSA.floatToString(
                                            measResultVO.freqOffsetLimit
                                        )
                                    )
                                    binding.tvResultFreqOffsetMeasValue.text = String.format(
                                        "%.2f",
                                        measResultVO.freqOffset
                                    )
                                    // check result
                                    if (measResultVO.freqOffsetResult == 0) {
                                        binding.tvResultFreqOffsetMeasValue.setTextColor(Color.RED)
                                    } else {
                                        binding.tvResultFreqOffsetMeasValue.setTextColor(Color.WHITE)
                                    }
                                    setResultView(
                                        binding.tvResultFreqOffsetResult,
                                        measResultVO.freqOffsetResult
                                    )
                                }
                            }
                            MeasurementType.WCDMA_CODE_DOMAIN -> {
                                // Code domain results only show the scramble code as an integer
                                // and the CPICH value; there is no verdict or colouring for them.
                                if (measResultVO is CTMeasResultVO_WCDMA_CDP) {
                                    // result table에 display
                                    binding.lyResultWCDMACPICH.visibility = View.VISIBLE
                                    binding.lyResultWCDMACode.visibility = View.VISIBLE
                                    binding.tvResultWCDMACPICH.setOnClickListener {
                                        showImageViewer(measVOIdx)
                                    }
                                    binding.tvResultWCDMACode.setOnClickListener {
                                        showImageViewer(measVOIdx)
                                    }
                                    binding.tvResultWCDMACodeMeasValue.text = String.format(
                                        "%d",
                                        measResultVO.scrambleCode
                                    )
                                    binding.tvResultWCDMACPICHMeasValue.text = String.format(
                                        "%.2f",
                                        measResultVO.cpich
                                    )
                                }
                            }
                            else -> {}
                        }
                    }
                }
            }
        } catch (e: Exception) {
            // Any exception while filling the table leads here: a "Parse Err" toast, the service
            // shut down and this dialog dismissed, so no half-built table remains on screen.
            AppController_CSA.Act(ActionType_F.E_ProtocolActionType.UI_ACTION,
                "TOAST:BASIC:SHOW", "Parse Err", true)
            ConformanceTestService.serviceExit()
            this.fragmentDialog.dismiss()
        }
    }

    /**
     * Maps an uploaded image file name to the CID the server returned; failed uploads store an
     * empty string. A second upload of the same file name overwrites the first entry, and
     * checkUploadAvailable empties the map.
     */
    internal val imageCid: HashMap<String, String> = HashMap()
    /**
     * Starts at -1 and is replaced by the error code of the 5G create callback, so -1 means no
     * create response has arrived yet.
     */
    internal var createResp = -1
    /**
     * Background scope on the default dispatcher that runs the upload work, keeping it off the
     * main thread.
     */
    private val coroutineScope: CoroutineScope = CoroutineScope(Dispatchers.Default)

    /**
     * The measurement index is passed as the payload, so the image viewer shows the image of that
     * VO in the current scenario.
     */
    private fun showImageViewer(measIdx: Int) {
        AppController_CSA.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "DIALOG:CONFORMANCE_TEST_IMAGE_VIEWER", measIdx, true)
    }

    /**
     * Maps a verdict code to text and colour: 0 gives red "Fail", 1 gives cyan "Pass", 2 gives
     * gray "None". Any other code leaves the text and colour unchanged.
     */
    private fun setResultView(tv: TextView, result: Int) {
        when (result) {
            0 -> {
                tv.text = "Fail"
                tv.setTextColor(Color.RED)
            }
            1 -> {
                tv.text = "Pass"
                tv.setTextColor(Color.parseColor("#00FFFF"))
            }
            2 -> {
                tv.text = "None"
                tv.setTextColor(Color.GRAY)
            }
        }
    }

    /**
     * Returns true at the first completed measurement of a supported type in any scenario, and
     * false for an empty scenario list or when none qualifies. Clearing imageCid here resets
     * upload state before every upload attempt.
     */
    private fun checkUploadAvailable(): Boolean {
        val spList = ConformanceTestService.getScenarioList()
        imageCid.clear()

        for (sp in spList) {
            for (measResultVO in sp.getMeasResult()) {
                if (isSupportMeasurement(measResultVO.measType) && measResultVO.isMeasComplete) {
                    return true
                }
            }
        }

        return false
    }

    /**
     * Asks the server whether the Khons ID exists before sending anything. Code 0 with data true
     * starts the upload; code 0 with data false and code 1 both report the ID as missing; code 2
     * reports a network failure; code 3 logs out. Any other code does nothing.
     */
    private fun startUpload(khonsID: String) {
        RetrofitClient.getExists(khonsID) { errorCode, resp ->
            when (errorCode) {
                0 -> {
                    // The response is cast to Exists only for code 0; other codes do not read it.
                    val exists = resp as Exists
                    if (exists.data) {
                        uploadMeasResultToKhonsServer()
                    } else {
                        existsError(khonsID)
                    }
                }
                1 -> {
                    existsError(khonsID)
                }

                2 -> networkError()
                3 -> {
                    logout()
                }
            }
        }
    }

    /**
     * Shows a progress dialog keyed "KHONS:UPLOAD", then for non-LTE Khons starts the background
     * upload of every scenario. The same key is what the dismiss call in the create callback uses.
     */
    private fun uploadMeasResultToKhonsServer() {
        var progKey = "KHONS:UPLOAD"

        E_ProgressUtils.CreateBasicProgessDialogAndShow(AppController_CSA.mActivity, progKey, AppController_CSA.GetContext().resources.getString(com.alvivo.R.string.dlg_sys_khons_prog_message_meas_upload), true)

        val context = AppController_CSA.GetContext()
        // The scenario list and context are read on the calling thread, before the coroutine
        // starts.
        val scenarioList = ConformanceTestService.getScenarioList()

        if (!ConformanceTestService.isLTEKhons()) {
            // The common directory path from the service is passed on to the background upload.
            val path = ConformanceTestService.commonDirPath
            var appVersionStr = FeatureCSA.getAppVersion()
            // The model name is read from the data store with no default, so it may be null; it
            // falls back to "" when passed on.
            var modelStr = AppController_CSA.GetDataStore().GetData("SYS:CONNECT:MODEL_NAME") as String?

            var ssidStr = AppController_CSA.GetDataStore().GetData("WIFI:AP:SSID", "") as String?

            coroutineScope.launch {
                // A null app version becomes an empty string before it is wrapped in the
                // ObjectRef.
                if (appVersionStr == null) {
                    appVersionStr = ""
                }
                // Calls the overload that takes this fragment, so it can reach the internal
                // members here. It receives fresh IntRefs starting at 0, an ObjectRef holding the
                // app version, the model and SSID strings (empty when null) and a BooleanRef
                // starting at true.
                uploadMeasResultToKhonsServer(this@ConformanceTestKhonsResultFragment, scenarioList, context, path,
                    Ref.IntRef(), Ref.ObjectRef<String>().apply { element = appVersionStr }, modelStr ?: "", ssidStr ?: "",
                    Ref.IntRef(), Ref.BooleanRef().apply { element = true })
            }
        }



    }

    /**
     * Uploads one image with its Khons ID, coordinates, command ID and registration date, then
     * records the outcome under the file's name in imageCid: the returned CID on code 0, an empty
     * string on codes 1 and 2. Other codes add no entry.
     */
    internal fun postImageUpload(file: File,
                                 khonsId: String,
                                 latitude: String,
                                 longitude: String,
                                 adjustedLatitude: String,
                                 adjustedLongitude: String,
                                 commandId: Int,
                                 regDate: String) {
        RetrofitClient.postImageUpload(file, khonsId, latitude, longitude, adjustedLatitude, adjustedLongitude, commandId, regDate) { errorCode, resp ->
            when (errorCode) {
                0 -> {
                    val data: ImageUpload = resp as ImageUpload
                    // The CID goes through BigDecimal and toPlainString so that a number printed
                    // in exponent form is stored as plain digits: "1.2345E9" becomes "1234500000".
                    val cid = BigDecimal(data.data.IMAGE_CID.toString()).toPlainString()
                    System.err.println("[KHONS] IMAGE_CID " + cid + " / " + file.name);
                    // The key is only the file name, so two files with the same name in different
                    // folders share one entry.
                    imageCid.set(file.name, cid)
                }
                1 -> {
                    imageCid.set(file.name, "")
                }
                2 -> {
                    imageCid.set(file.name, "")
                }
            }
        }
    }

    /**
     * Sends the 5G create request as a JSON string. The error code is stored in createResp before
     * the when, so code 0 also reaches it with no toast of its own.
     */
    internal fun postCreate5G(jsonString: String) {
        RetrofitClient.postCreate5G(jsonString) { errorCode, resp ->
            createResp = errorCode

            // Code 1 is only recorded in createResp; code 2 also shows an "Upload fail" toast.
            when (errorCode) {
                1 -> {
                }
                2 -> {
                    AppController_CSA.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "TOAST:BASIC:SHOW", "Upload fail", true)
                }
            }
        }
    }

    private fun postCreateLTE(jsonData: String) {
        RetrofitClient.postCreateLTE(jsonData) { errorCode, resp ->
            var progKey = "KHONS:UPLOAD"
            E_ProgressUtils.DismissBasicProgessDialog(AppController_CSA.mActivity, progKey)
            when (errorCode) {
                0 -> {
                    binding.btnUpload.isEnabled = false
                    binding.btnUpload.text = AppController_CSA.GetContext().resources.getString(com.alvivo.R.string.ct_test_upload_complete)
                    AppController_CSA.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "TOAST:BASIC:SHOW", "Upload success", true)
                }
                1 -> {
                    AppController_CSA.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "TOAST:BASIC:SHOW", "Upload error", true)
                }
                2 -> {
                    AppController_CSA.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "TOAST:BASIC:SHOW", "Upload fail", true)
                }
            }
        }
    }

    /**
     * Shows a one-button alert saying the Khons ID was not found; the ID is inserted into the
     * message through String.format, and the OK action does nothing.
     */
    private fun existsError(khonsID: String) {
        AppController_CSA.Act(ActionType_F.E_ProtocolActionType.UI_ACTION,
            "TOAST:ALERT:SHOW",  // request ID.
            Lists.newArrayList(
                fragmentActivity.resources.getString(
                    com.alvivo.R.string.dlg_sys_khons_exists_error_title),
                String.format(fragmentActivity.resources.getString(
                    com.alvivo.R.string.dlg_sys_khons_exists_error_content), khonsID),
                arrayOf(
                    fragmentActivity.resources.getString(R.string.ok)
                ),
                Lists.newArrayList(
                    Action1 { data: Any? -> })
            ), true
        )
    }

    /**
     * Shows a one-button network failure alert whose OK action does nothing; the upload is not
     * retried.
     */
    private fun networkError() {
        AppController_CSA.Act(ActionType_F.E_ProtocolActionType.UI_ACTION,
            "TOAST:ALERT:SHOW",  // request ID.
            Lists.newArrayList(
                fragmentActivity.resources.getString(
                    com.alvivo.R.string.dlg_sys_khons_network_fail_title),
                fragmentActivity.resources.getString(
                    com.alvivo.R.string.dlg_sys_khons_network_fail_content),
                arrayOf(
                    fragmentActivity.resources.getString(R.string.ok)
                ),
                Lists.newArrayList<Action1<Any?>>(
                    Action1 { data: Any? -> })
            ), true
        )
    }

    /**
     * Clears the stored Khons login and the version-loaded flag, shows a logout toast and opens
     * the Khons login dialog.
     */
    private fun logout() {
        KhonsSession.clearLoginInfo()
        KhonsSession.isLoadVersion = false

        AppController_CSA.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "TOAST:BASIC:SHOW", AppController_CSA.mActivity.resources.getString(com.alvivo.R.string.dlg_sys_khons_logout), true)
        AppController_CSA.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "DIALOG:KHONS:LOGIN", null, true)
    }

    /**
     * Serialises any object to indented JSON with a new Gson built for each call; an IOException
     * is printed and turns into an empty string.
     */
    internal fun voToJsonPrettyString(vo: Any?) : String {
        return try {
            val gson: Gson = GsonBuilder().setPrettyPrinting().create()
            gson.toJson(vo)
        } catch (e: IOException) {
            e.printStackTrace()
            ""
        }
    }

    /**
     * Only channel power, OBW, ACLR, SEM, SE and the LTE and NR constellation types count as
     * uploadable; the two WCDMA types shown in the result table do not.
     */
    internal fun isSupportMeasurement(measurementType: MeasurementType): Boolean {
        return measurementType == MeasurementType.SP_CHENNEL_POWER ||
               measurementType == MeasurementType.SP_OBW ||
               measurementType == MeasurementType.SP_ACLR ||
               measurementType == MeasurementType.SP_SEM ||
               measurementType == MeasurementType.SP_SE ||
               measurementType == MeasurementType.LTE_DL_CONSTELLATION ||
               measurementType == MeasurementType.NR5G_DL_CONSTELLATION
    }

    /**
     * Sets the container width to 95 percent of the real screen width with wrap-content height, so
     * a 1080-pixel screen gives 1026 pixels; the Int conversion drops any fraction.
     */
    private fun adjustWidth() {
        val width = AndroidUtils.getScreenRealWidth(AppController_CSA.GetContext())
        val params = LinearLayout.LayoutParams((width * 0.95).toInt(), LinearLayout.LayoutParams.WRAP_CONTENT)
        binding.container.layoutParams = params
    }

    /**
     * Each time the fragment resumes, the tabs are rebuilt before the panel and table, so the
     * table always matches the scenario index the tabs have just checked.
     */
    override fun onResume() {
        super.onResume()

        updateScenarioTab()
        updateScenarioResult()
    }

    /**
     * When the fragment stops, an UPDATE_VIEW request asks for the conformance test result file
     * list to be refreshed, whether or not the service is still active.
     */
    override fun onStop() {
        super.onStop()
        if(ConformanceTestService.isActive())
            setInputFieldValue()
        AppController_CSA.Act(ActionType_F.E_ProtocolActionType.UPDATE_VIEW, "CONFORMANCE_TEST:UPDATE_RESULT_FILE_LIST", true, true)
    }

    override fun onClick(v: View) {
    }
}

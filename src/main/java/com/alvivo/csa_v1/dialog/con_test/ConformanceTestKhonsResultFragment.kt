package com.alvivo.csa_v1.dialog.con_test

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import androidx.databinding.DataBindingUtil
import com.google.common.collect.Lists
import com.alvivo.csa_v1.AndroidUtils
import com.alvivo.csa_v1.AppController_CSA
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

class ConformanceTestKhonsResultFragment : AbsDialogFragment() {
    lateinit var binding: DlgConformanceTestKhonsResultBinding
    private var bindingEnvironment: DlgConformanceTestResultTestEnvironmentKhonsBinding? = null

    private val coroutineScope = CoroutineScope(Dispatchers.Default)
    private val coroutineScopeMain = CoroutineScope(Dispatchers.Main)

    private var tabMaxCount = 8

    private var onceRetryFlag = true

    private var createResp = -1
    private val imageCid = HashMap<String, String>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        /** dialog 배경 설정.  */
        getFragmentDialog().window?.setBackgroundDrawableResource(R.color.transparent)
        // Tapping outside must not close the result dialog. It can only close through the button
        // flows, which confirm first and stop the service.
        getFragmentDialog().setCanceledOnTouchOutside(false)

        binding = DataBindingUtil.inflate(inflater, com.alvivo.R.layout.dlg_conformance_test_khons_result, container, false)
        adjustWidth()

        // Internal Storage Path View 설정.
        val rootPath = FeatureCSA.N_DATA_CONFORMANCE_TEST_PATH
        // The path view is rooted at the conformance test data folder. Tapping a path opens the
        // file manager at that location.
        binding.internalStoragePathView.setInternalStoragePathView(rootPath)
        binding.internalStoragePathView.setPathClickListener(object :
            InternalStoragePathView.PathClickListener {
            override fun onPathTextViewClick(path: String) {
                // Show File Manager Dialog.
                AppController_CSA.Act(
                    ActionType_F.E_ProtocolActionType.UI_ACTION,
                    "DIALOG:FILE_MANAGER:SHOW",
                    path, true
                )
            }
        })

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
                            // The service is stopped before this dialog is closed. The Exit and
                            // Done buttons run the same confirmation and teardown.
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
        binding.btnReportCreate.setOnClickListener { // 먼저 UI에 입력된 정보를 setValue 하고, 다음 단계를 진행해야 합니다.
            setInputFieldValue()
            AppController_CSA.Act(
                ActionType_F.E_ProtocolActionType.UI_ACTION,
                "DIALOG:CONFORMANCE_TEST_REPORT_CREATE",
                true,
                true
            )
        }


        // Upload is made visible here whatever the layout sets, and the handler chooses between
        // the LTE and 5G paths.
        binding.btnUpload.visibility = View.VISIBLE
        binding.btnUpload.setOnClickListener {  // 먼저 UI에 입력된 정보를 setValue 하고, 다음 단계를 진행해야 합니다.
            setInputFieldValue()
            // LTE KHONS results are not uploaded from the app. The KHONS server is opened from the
            // activity, with no check for available results.
            if (ConformanceTestService.isLTEKhons) {
                AndroidUtils.OpenLTEKhonsServer(AppController_CSA.mActivity)
            }else{
                if (checkUploadAvailable()) {
                    val scenario = ConformanceTestService.getCurrentScenario()
                    // With no current scenario, the button does nothing at all and no toast is
                    // shown.
                    scenario?.let {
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
                                        // The KHONS ID used for the upload is the same one shown
                                        // in the confirmation text, taken from the scenario at
                                        // click time.
                                        startUpload(scenario.khonsID)
                                    },
                                    null
                                )
                            ),true
                        )
                    }
                } else {
                    // Shown when checkUploadAvailable() reports nothing to upload.
                    AppController_CSA.Act(
                        ActionType_F.E_ProtocolActionType.UI_ACTION,
                        "TOAST:BASIC:SHOW",
                        "There are no results to upload to Khons server.",true
                    )
                }
            }
        }


        binding.btnRetest.setOnClickListener {  // 먼저 UI에 입력된 정보를 setValue 하고, 다음 단계를 진행해야 합니다.
            setInputFieldValue()
            // The index is captured at click time and is only logged, both here and again after
            // confirmation.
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
                            println("[Conf.Test] Retest, retestTargetIdx ${retestTargetIdx}")
                            // The file list dialog is closed first, then this result dialog. The
                            // new measurement setup starts only after both are gone.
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
                            // The scenario is read when OK is pressed, not when Retest is clicked.
                            // If it is null by then, both dialogs are already closed but no
                            // measurement is set up.
                            val scenario = ConformanceTestService.getCurrentScenario()
                            scenario?.let {
                                // The test type is set before the band preset call, so the
                                // measurement setup runs with retest type 2 already in place.
                                ConformanceTestService.setTestType(2)
                                if (ConformanceTestService.isLTEKhons)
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
                            // Same teardown as Exit: the service is stopped first, then this
                            // dialog is removed.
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
        return binding.root
    }

    /**
     * Every button handler calls this before doing anything else, so any on-screen input that has
     * to be stored before the next step belongs here.
     */
    private fun setInputFieldValue() {}

    /**
     * Maps 0..7 to rb1..rb8, matching tabMaxCount of 8. Any other index, negative or 8 and above,
     * falls back to rb1 instead of failing.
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

}

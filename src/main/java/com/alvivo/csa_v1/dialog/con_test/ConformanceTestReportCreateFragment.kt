/*
 * Shows a dialog where the user picks an operator, a report format and a file extension, then
 * builds a conformance-test Excel report from the scenario list and saves it under the report
 * path. onCreateView inflates the binding and then runs initUI and setListener. onResume fills in
 * the default file name and restores the spinner positions that onDestroy saved earlier. The
 * spinner callbacks keep the operator, format and extension fields current. The OK handler reads
 * those fields on a Default-dispatcher job while a Main-scope coroutine shows progress, waits for
 * the result, shows a toast and closes the dialog.
 */
package com.alvivo.csa_v1.dialog.con_test

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil

import com.alvivo.R
import com.alvivo.csa_v1.AppController_CSA.INSTANCE as AppController_CSA
import com.alvivo.csa_v1.data_processor.reducer.ui.menu.E_ProgressUtils.INSTANCE as E_ProgressUtils
import com.alvivo.csa_v1.service.conformance_test.ConformanceTestService
import com.alvivo.csa_v1.service.conformance_test.report.ExcelReportAccuver
import com.alvivo.csa_v1.service.conformance_test.report.ExcelReportKCA
import com.alvivo.csa_v1.service.conformance_test.report.ExcelReportSKT
import com.alvivo.csa_v1.service.conformance_test.report.ExcelReportSKT_AAUE
import com.alvivo.csa_v1.service.conformance_test.report.ExcelReportSKT_AAUS
import com.alvivo.csa_v1.service.conformance_test.report.ExcelReportSKT_MTRRU
import com.alvivo.databinding.DlgConformanceTestReportCreateBinding
import com.alvivo.features.FeatureCSA
import com.alvivo.lib.dialog.AbsDialogFragment
import com.alvivo.lib.event_processor.action_based.ActionType_F

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch

/**
 * The chosen operator, format and extension live in fields of this class: spinner callbacks write
 * them and the OK handler reads them.
 */
class ConformanceTestReportCreateFragment : AbsDialogFragment() {
    companion object {
        const val REPORT_OPERATOR_SKT = "SKT"
        const val REPORT_OPERATOR_KT = "KT"
        const val REPORT_OPERATOR_LGU = "LGU+"
        const val REPORT_OPERATOR_KORAIL = "Korail"
        const val REPORT_OPERATOR_EMEA = "EMEA"
        const val REPORT_OPERATOR_KCA = "KCA"
        const val REPORT_OPERATOR_ACCUVER = "Accuver"

        /**
         * These values are read from resources when the companion object is first used, so the
         * AppController_CSA context must be ready by then. REPORT_FORMAT_SKT_RU below reads the
         * same string resource, so it compares equal to REPORT_FORMAT_RU.
         */
        val REPORT_FORMAT_RU: String = AppController_CSA.GetContext().resources.getString(R.string.ct_dlg_result_create_ru)
        val REPORT_FORMAT_RF_REPEATER: String = AppController_CSA.GetContext().resources.getString(R.string.ct_dlg_result_create_rf_repeater)
        val REPORT_FORMAT_OPTICAL_REPEATER: String = AppController_CSA.GetContext().resources.getString(R.string.ct_dlg_result_create_optical_repeater)
        val REPORT_FORMAT_FEMTO: String = AppController_CSA.GetContext().resources.getString(R.string.ct_dlg_result_create_femto)
        val REPORT_FORMAT_MANUAL: String = AppController_CSA.GetContext().resources.getString(R.string.ct_dlg_result_create_manual_input)
        val REPORT_FORMAT_SKT_RU: String = AppController_CSA.GetContext().resources.getString(R.string.ct_dlg_result_create_ru)
        /**
         * These three formats are fixed strings, not resources, so they are not translated.
         */
        val REPORT_FORMAT_SKT_MTRRU: String = "MTRRU"
        val REPORT_FORMAT_SKT_AAUS: String = "AAUS"
        val REPORT_FORMAT_SKT_AAUE: String = "AAUE"

        const val REPORT_EXTENSION_XLSX = "xlsx"
        const val REPORT_EXTENSION_CSV = "csv"
        const val REPORT_EXTENSION_PDF = "pdf"
    }

    internal lateinit var binding: DlgConformanceTestReportCreateBinding

    /**
     * The disableOperators indices in initUI are positions in this array: 0 Accuver, 1 KCA, 2 SKT,
     * 3 KT, 4 LGU+, 5 Korail. Changing the order changes which operators each app type can pick.
     */
    private var operatorItems = arrayOf(REPORT_OPERATOR_ACCUVER, REPORT_OPERATOR_KCA, REPORT_OPERATOR_SKT, REPORT_OPERATOR_KT, REPORT_OPERATOR_LGU, REPORT_OPERATOR_KORAIL)
    private var formatSktItems = arrayOf(REPORT_FORMAT_SKT_RU, REPORT_FORMAT_SKT_AAUE, REPORT_FORMAT_SKT_AAUS, REPORT_FORMAT_SKT_MTRRU)
    /**
     * initUI disables indices 1 to 4 of this list, so for operators other than SKT only the RU
     * format can be picked.
     */
    private var formatItems = arrayOf(REPORT_FORMAT_RU, REPORT_FORMAT_RF_REPEATER, REPORT_FORMAT_OPTICAL_REPEATER, REPORT_FORMAT_FEMTO, REPORT_FORMAT_MANUAL)
    private var extensionItems = arrayOf(REPORT_EXTENSION_XLSX, REPORT_EXTENSION_CSV, REPORT_EXTENSION_PDF)

    /**
     * The format default is REPORT_FORMAT_RU, whose string equals REPORT_FORMAT_SKT_RU. With the
     * default SKT operator, the SKT RU branch therefore matches even before any format callback
     * runs.
     */
    var operator = REPORT_OPERATOR_SKT
    var format = REPORT_FORMAT_RU
    var extension = REPORT_EXTENSION_XLSX

    /**
     * The same key is passed when the progress dialog is created and when it is dismissed, so the
     * two calls must match.
     */
    val progressKey = "REPORT_CREATE"

    /**
     * Main is used for UI work and Default for building the workbook. onDestroy cancels only their
     * children, so the scopes themselves stay usable.
     */
    private val coroutineScopeMain = CoroutineScope(Dispatchers.Main)
    val coroutineScopeDefault = CoroutineScope(Dispatchers.Default)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        getFragmentDialog().window?.setBackgroundDrawableResource(R.color.transparent)
        getFragmentDialog().setCanceledOnTouchOutside(false)
        // binding must be assigned before initUI and setListener run, because both use the
        // lateinit binding.
        binding = DataBindingUtil.inflate(inflater, R.layout.dlg_conformance_test_report_create, container, false)

        initUI()
        setListener()

        return binding.root
    }

    override fun onResume() {
        super.onResume()

        // This runs on every resume, so any name the user typed is replaced by the service's
        // default name.
        ConformanceTestService.getDefaultName().let { name ->
            binding.etFileName.setText(name)
        }

        // Saved options are spinner positions in a fixed order: 0 operator, 1 format, 2 extension.
        // This matches the indices written in onDestroy. They are applied only when all three are
        // present (size greater than 2).
        ConformanceTestService.getPrevReportCreationOption().let { prevOptions ->
            if (prevOptions.size>2) {
                binding.spOperator.selection = prevOptions[0]
                binding.spFormat.selection = prevOptions[1]
                binding.spExtension.selection = prevOptions[2]
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        // This cancels any report job still running when the fragment is destroyed.
        coroutineScopeMain.coroutineContext.cancelChildren()
        coroutineScopeDefault.coroutineContext.cancelChildren()

        // The current positions are stored under the same indices that onResume reads, so the next
        // dialog reopens with them.
        ConformanceTestService.setPrevReportCreationOption(0, binding.spOperator.selection)
        ConformanceTestService.setPrevReportCreationOption(1, binding.spFormat.selection)
        ConformanceTestService.setPrevReportCreationOption(2, binding.spExtension.selection)
    }

    /**
     * This does nothing; the buttons get their own listeners in setListener.
     */
    override fun onClick(v: View) {

    }

    fun initUI() {
        binding.internalStoragePathView.setInternalStoragePathView(FeatureCSA.N_DATA_CONFORMANCE_REPORT_PATH)
        // Tapping the path sends a file-manager UI action with the value the path view gives to
        // the listener.
        binding.internalStoragePathView.setPathClickListener {
            AppController_CSA.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "DIALOG:FILE_MANAGER:SHOW", it, true)
        }

        // Each branch gives positions in operatorItems to disable for the app type. For example,
        // "KT" disables 2, 4 and 5 (SKT, LGU+, Korail), which leaves Accuver, KCA and KT. Any
        // unlisted app type disables 1 to 5, which leaves only Accuver.
        val disableOperators = if(FeatureCSA.getAppType() == "INNO") {
            arrayListOf(3, 4, 5)
        }
        else if(FeatureCSA.getAppType() == "ACV") {
            arrayListOf(1, 2, 3, 4, 5)
        }
        else if(FeatureCSA.getAppType() == "SKT" || FeatureCSA.getAppType() == "ONS") {
            arrayListOf(3, 4, 5)
        }
        else if(FeatureCSA.getAppType() == "KT") {
            arrayListOf(2, 4, 5)
        }
        else if(FeatureCSA.getAppType() == "LOT") {
            arrayListOf(5)
        }
        else if(FeatureCSA.getAppType() == "LGU") {
            arrayListOf(2, 3, 5)
        }
        else if(FeatureCSA.getAppType() == "KRR") {
            arrayListOf(1, 2, 3, 4, 5)
        }
        else if(FeatureCSA.getAppType() == "KCA") {
            arrayListOf(5)
        }
        else if(FeatureCSA.getAppType() == "LOT") {
            arrayListOf(5)
        }
        else {
            arrayListOf(1, 2, 3, 4, 5)
        }

        // Each operator selection rebuilds the format spinner. SKT gets the four SKT formats with
        // none disabled. Every other operator gets formatItems with only RU enabled. The format
        // field is changed only by the format callback.
        binding.spOperator.init(fragmentActivity, operatorItems, disableOperators
        ) { position ->
            operator = operatorItems[position]

            if(operator == ConformanceTestReportCreateFragment.REPORT_OPERATOR_SKT) {
                binding.spFormat.init(fragmentActivity, formatSktItems, arrayListOf()
                ) { position ->
                    format = formatSktItems[position]
                }
            }
            else {
                binding.spFormat.init(fragmentActivity, formatItems, arrayListOf(1, 2, 3, 4)
                ) { position ->
                    format = formatItems[position]
                }
            }
        }

        // Positions 1 and 2 (csv, pdf) are disabled, so xlsx is the only extension that can be
        // chosen.
        binding.spExtension.init(fragmentActivity, extensionItems, arrayListOf(1, 2)
        ) { position ->
            extension = extensionItems[position]
        }

        binding.lyCommonButton.btnOk.text = AppController_CSA.GetContext().resources.getString(R.string.ct_dlg_result_create)

        // For "ACV" all three spinners are locked, so the defaults or the restored positions are
        // used as they are.
        if(FeatureCSA.getAppType() == "ACV") {
            binding.spOperator.isEnabled = false
            binding.spFormat.isEnabled = false
            binding.spExtension.isEnabled = false
        }
    }

    fun setListener() {
        // Cancel closes the dialog without creating a report.
        binding.lyCommonButton.btnCancel.setOnClickListener {
            getFragmentDialog().dismiss()
        }

        binding.lyCommonButton.btnOk.setOnClickListener {
            // An empty file name shows a toast and starts no work.
            if(binding.etFileName.text.toString().isEmpty()) {
                AppController_CSA.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "TOAST:BASIC:SHOW",
                    AppController_CSA.GetContext().resources.getString(R.string.toast_title_capture_input_filename), true)
            }
            else {
                // The outer coroutine runs on Main so that the progress dialog and toasts are
                // shown on the UI thread. The workbook is built in the Default scope.
                coroutineScopeMain.launch {
                    E_ProgressUtils.CreateBasicProgressDialogAndShowNonDelay(AppController_CSA.mActivity, progressKey,
                        AppController_CSA.GetContext().resources.getString(R.string.ct_test_report_create_progress), true)

                    // 테스트 결과를 리포팅 후 파일 저장
                    val resultCreateFile = coroutineScopeDefault.async {


                        // If there are no scenarios, the job returns false and the failure toast
                        // is shown.
                        val resultList = ConformanceTestService.getScenarioList()
                        if(resultList.isEmpty()) {
                            return@async false
                        }
                        else {
                            // The operator decides which report class is used. KT and LGU+ share
                            // ExcelReportKCA with KCA. Korail, or any other value, falls to else
                            // and returns false.
                            return@async when(operator) {
                                REPORT_OPERATOR_SKT -> {
                                    // The extension is appended only if the name does not already
                                    // end with it. For example, "report" becomes "report.xlsx",
                                    // while "report.xlsx" stays the same. The extension changes
                                    // only the name; the same createWorkbook and saveExcelFile
                                    // calls run for every extension.
                                    var fileName = binding.etFileName.text.toString()
                                    if(!fileName.endsWith(".${extension}")) {
                                        fileName += ".${extension}"
                                    }

                                    // Formats are matched by string value. A format that matches
                                    // none of the four SKT values returns false.
                                    when(format) {
                                        REPORT_FORMAT_SKT_RU -> {
                                            val excelReport = ExcelReportSKT()
                                            val workBook = excelReport.createWorkbook(resultList)
                                            excelReport.saveExcelFile(workBook, "${FeatureCSA.N_DATA_CONFORMANCE_REPORT_PATH}/${fileName}")
                                            return@async true
                                        }
                                        REPORT_FORMAT_SKT_AAUE -> {
                                            val excelReport = ExcelReportSKT_AAUE()
                                            // The AAUE report is given a mutable copy of the
                                            // scenario list, not the list itself.
                                            val workBook = excelReport.createWorkbook(resultList.toMutableList())


                                            excelReport.saveExcelFile(workBook, "${FeatureCSA.N_DATA_CONFORMANCE_REPORT_PATH}/${fileName}")
                                            return@async true
                                        }
                                        REPORT_FORMAT_SKT_AAUS -> {
                                            val excelReport = ExcelReportSKT_AAUS()
                                            val workBook = excelReport.createWorkbook(resultList)
                                            excelReport.saveExcelFile(workBook, "${FeatureCSA.N_DATA_CONFORMANCE_REPORT_PATH}/${fileName}")
                                            return@async true
                                        }
                                        REPORT_FORMAT_SKT_MTRRU -> {


                                            val excelReport = ExcelReportSKT_MTRRU()
                                            val workBook = excelReport.createWorkbook(resultList)
                                            excelReport.saveExcelFile(workBook, "${FeatureCSA.N_DATA_CONFORMANCE_REPORT_PATH}/${fileName}")
                                            return@async true
                                        }
                                        else -> false
                                    }
                                }
                                // Accuver ignores the format field and always uses
                                // ExcelReportAccuver.
                                REPORT_OPERATOR_ACCUVER -> {
                                    var fileName = binding.etFileName.text.toString()
                                    if(!fileName.endsWith(".${extension}")) {
                                        fileName += ".${extension}"
                                    }

                                    val excelReport = ExcelReportAccuver()
                                    val workBook = excelReport.createWorkbook(resultList)
                                    excelReport.saveExcelFile(workBook, "${FeatureCSA.N_DATA_CONFORMANCE_REPORT_PATH}/${fileName}")
                                    return@async true
                                }
                                REPORT_OPERATOR_KCA, REPORT_OPERATOR_KT, REPORT_OPERATOR_LGU -> {
                                    var fileName = binding.etFileName.text.toString()
                                    if(!fileName.endsWith(".${extension}")) {
                                        fileName += ".${extension}"
                                    }

                                    val excelReport = ExcelReportKCA()
                                    val workBook = excelReport.createWorkbook(resultList)
                                    excelReport.saveExcelFile(workBook, "${FeatureCSA.N_DATA_CONFORMANCE_REPORT_PATH}/${fileName}")
                                    return@async true
                                }
                                else -> false
                            }
                        }
                    }

                    // await suspends this Main coroutine until the Default job finishes, then
                    // chooses the success or failure toast.
                    if(resultCreateFile.await() == true) {
                        println("[Conf.Test] Report Creation Success")
                        AppController_CSA.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "TOAST:BASIC:SHOW", "Report creation complete.", true)
                    }
                    else {
                        println("[Conf.Test] Report Creation Fail...")
                        AppController_CSA.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "TOAST:BASIC:SHOW", "Report creation failed.", true)
                    }

                    // The progress dialog is dismissed with the same key, and then the dialog
                    // closes whether the report succeeded or failed.
                    E_ProgressUtils.DismissBasicProgessDialog(AppController_CSA.mActivity, progressKey)

                    getFragmentDialog().dismiss()
                }
            }
        }
    }
}

/*
 * Shows a dialog that asks for a file name and writes the private 5G scenario list to an Excel
 * workbook in the report folder. Each time the dialog resumes, the name field is refilled with the
 * service's default name. OK first rejects an empty or invalid name with a toast. It then shows a
 * progress dialog on the main scope, builds and saves the workbook on the default scope, and hides
 * the progress dialog before closing. onDestroy cancels both scopes' children.
 */
package com.alvivo.csa_v1.dialog.private5g

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil

import com.alvivo.R
import com.alvivo.csa_v1.AppController_CSA.INSTANCE as AppController_CSA
import com.alvivo.csa_v1.data_processor.reducer.ui.menu.E_ProgressUtils.INSTANCE as E_ProgressUtils
import com.alvivo.csa_v1.service.private5g_station_test.Private5gService
import com.alvivo.csa_v1.service.private5g_station_test.report.ExcelReportPrivate5g
import com.alvivo.databinding.DlgPrivate5gReportCreateBinding
import com.alvivo.features.FeatureCSA
import com.alvivo.lib.dialog.AbsDialogFragment
import com.alvivo.lib.event_processor.action_based.ActionType_F.E_ProtocolActionType
import com.alvivo.lib.util.asset.FileUtil

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch

class Private5gReportCreateFragment : AbsDialogFragment() {
    lateinit var binding: DlgPrivate5gReportCreateBinding

    /**
     * The same key is passed when the progress dialog is shown and when it is dismissed, so the
     * two calls pair up.
     */
    val progressKey = "REPORT_CREATE"

    /**
     * Neither scope is tied to the fragment lifecycle, so onDestroy must cancel their children
     * itself.
     */
    private val coroutineScopeMain = CoroutineScope(Dispatchers.Main)
    val coroutineScopeDefault = CoroutineScope(Dispatchers.Default)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        fragmentDialog.window?.setBackgroundDrawableResource(R.color.transparent)
        // With touch-outside cancelling off, only the two buttons close the dialog.
        fragmentDialog.setCanceledOnTouchOutside(false)
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.dlg_private5g_report_create,
            container,
            false
        )
        initUI()
        setListener()
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, so any name the user typed is replaced whenever the dialog
        // comes back to the foreground.
        val fileName = Private5gService.getDefaultName()
        binding.etFileName.setText(fileName)
    }

    override fun onDestroy() {
        // Cancelling here makes a pending await throw, so the finally block still hides the
        // progress dialog but the dialog is not dismissed.
        coroutineScopeMain.coroutineContext.cancelChildren()
        coroutineScopeDefault.coroutineContext.cancelChildren()
        super.onDestroy()
    }

    fun initUI() {
        binding.internalStoragePathView.setInternalStoragePathView(FeatureCSA.N_DATA_PRIVATE5G_REPORT_PATH)
        binding.lyCommonButton.btnOk.text = AppController_CSA.GetContext().getResources().getString(R.string.ct_dlg_result_create)
    }

    fun setListener() {

        binding.lyCommonButton.btnCancel.setOnClickListener {
            fragmentDialog.dismiss()
        }

        binding.lyCommonButton.btnOk.setOnClickListener {
            // The empty check comes first, so an empty name shows the input-filename toast rather
            // than the invalid-name toast.
            if (binding.etFileName.text.toString().length == 0) {
                AppController_CSA.Act(E_ProtocolActionType.UI_ACTION, "TOAST:BASIC:SHOW", AppController_CSA.GetContext().getResources()
                    .getString(R.string.toast_title_capture_input_filename), true)
                return@setOnClickListener
            } else {
                val fileName = binding.etFileName.text.toString()
                if (!FileUtil.isValidFileName(fileName)) {
                    AppController_CSA.Act(E_ProtocolActionType.UI_ACTION, "TOAST:BASIC:SHOW", AppController_CSA.GetContext().getResources()
                        .getString(R.string.toast_invalid_file_name), true)
                    return@setOnClickListener
                }
            }

            coroutineScopeMain.launch {
                E_ProgressUtils.CreateBasicProgressDialogAndShowNonDelay(AppController_CSA.mActivity, progressKey, AppController_CSA.GetContext().getResources().getString(R.string.private5g_report_create_progress), true);

                // The scenario list is read on the main thread, before the work moves to the
                // default dispatcher.
                val scenarioList = Private5gService.getScenarioList()
                // the workbook is built and written off the main thread
                val result = coroutineScopeDefault.async {
                    var fileName = binding.etFileName.text.toString()
                    // The check looks for the suffix "xlsx", not ".xlsx": "report" becomes
                    // "report.xlsx", while "myxlsx" is left unchanged.
                    if(!fileName.endsWith("xlsx")) {
                        fileName += ".xlsx"
                    }

                    try {
                        val report = ExcelReportPrivate5g()
                        val workbook = report.createWorkbook(scenarioList)

                        report.saveExcelFile(workbook, FeatureCSA.N_DATA_PRIVATE5G_REPORT_PATH + "/" + fileName)
                    } catch (e: Exception) {
                        return@async false
                    }
                    return@async true
                }

                try {
                    // The result is only printed to the log; the user gets the same outcome either
                    // way, and the dialog closes after both success and failure.
                    if(result.await()) {
                        println("[eUM] Report Creation Success")
                    } else {
                        println("[eUM] Report Creation Fail...")
                    }
                } finally {
                    E_ProgressUtils.DismissBasicProgessDialog(AppController_CSA.mActivity, progressKey)
                }
                // This is reached only when await returns normally, so cancellation leaves the
                // dialog open.
                fragmentDialog.dismiss()
            }
        }
    }

    /**
     * Clicks are handled by the per-button listeners set in setListener, so this override does
     * nothing.
     */
    override fun onClick(v: View) {

    }
}

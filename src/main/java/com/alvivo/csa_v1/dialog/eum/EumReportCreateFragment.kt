/*
 * Asks the user for a report file name, checks it, then builds an Excel workbook from
 * EumService.scenarioList and saves it under FeatureCSA.N_DATA_EUM_REPORT_PATH. onCreateView
 * inflates the binding before initUI and setListener use it, and onResume refills the name field
 * with EumService.getDefaultName(). On OK, a coroutine on the main scope shows a progress dialog
 * keyed by progressKey. It then awaits the workbook work on the default scope, and afterwards
 * dismisses the progress dialog and this dialog whether the save succeeded or not. onDestroy
 * cancels pending children of both scopes.
 */
package com.alvivo.csa_v1.dialog.eum

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil

import com.alvivo.R
import com.alvivo.csa_v1.AppController_CSA.INSTANCE as AppController_CSA
import com.alvivo.csa_v1.data_processor.reducer.ui.menu.E_ProgressUtils.INSTANCE as E_ProgressUtils
import com.alvivo.csa_v1.service.eum_station_test.EumService
import com.alvivo.csa_v1.service.eum_station_test.report.ExcelReportKCA
import com.alvivo.databinding.DlgEumReportCreateBinding
import com.alvivo.features.FeatureCSA
import com.alvivo.lib.dialog.AbsDialogFragment
import com.alvivo.lib.event_processor.action_based.ActionType_F
import com.alvivo.lib.util.asset.FileUtil

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch

class EumReportCreateFragment : AbsDialogFragment() {
    lateinit var binding: DlgEumReportCreateBinding
    /**
     * The same key is passed when the progress dialog is created and when it is dismissed, so both
     * calls must use this exact string.
     */
    val progressKey = "REPORT_CREATE"
    /**
     * The main scope runs the UI steps of a report run, and coroutineScopeDefault runs the
     * workbook building; onDestroy cancels only their children, not the scopes themselves.
     */
    private val coroutineScopeMain = CoroutineScope(Dispatchers.Main)
    val coroutineScopeDefault = CoroutineScope(Dispatchers.Default)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        fragmentDialog.window?.setBackgroundDrawableResource(R.color.transparent)
        // A tap outside the dialog does not close it, so it closes only through its own buttons or
        // code paths such as the end of a report run.
        fragmentDialog.setCanceledOnTouchOutside(false)

        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.dlg_eum_report_create,
            container,
            false
        )

        // Both calls read the lateinit binding, so they must come after the inflate assigns it;
        // otherwise an UninitializedPropertyAccessException is thrown.
        initUI()
        setListener()
        return binding.root
    }

    override fun onResume() {
        super.onResume()

        // Runs on every resume, so any name typed before the dialog was paused is replaced by
        // EumService.getDefaultName().
        val fileName = EumService.getDefaultName()

        binding.etFileName.setText(fileName)
    }

    fun initUI() {
        binding.internalStoragePathView.setInternalStoragePathView(FeatureCSA.N_DATA_EUM_REPORT_PATH)
        binding.lyCommonButton.btnOk.text = AppController_CSA.GetContext().resources.getString(R.string.ct_dlg_result_create)
    }

    fun setListener(){
        binding.lyCommonButton.btnCancel.setOnClickListener {
            fragmentDialog.dismiss()
        }

        binding.lyCommonButton.btnOk.setOnClickListener {
            // The empty check runs before FileUtil.isValidFileName; each failure shows a toast and
            // returns before the coroutine starts, so no progress dialog appears.
            if (binding.etFileName.text.toString().isEmpty()) {
                AppController_CSA.Act(ActionType_F.E_ProtocolActionType.UI_ACTION,"TOAST:BASIC:SHOW", AppController_CSA.GetContext().resources.getString(R.string.toast_title_capture_input_filename), true)
                return@setOnClickListener
            } else {
                val fileName = binding.etFileName.text.toString()
                if(!FileUtil.isValidFileName(fileName)) {
                    AppController_CSA.Act(ActionType_F.E_ProtocolActionType.UI_ACTION,"TOAST:BASIC:SHOW", AppController_CSA.GetContext().resources.getString(R.string.toast_invalid_file_name), true)
                    return@setOnClickListener
                }
            }

            coroutineScopeMain.launch {
                E_ProgressUtils.CreateBasicProgressDialogAndShowNonDelay(AppController_CSA.mActivity, progressKey, AppController_CSA.GetContext().resources.getString(R.string.eum_report_create_progress), true)
                // The list reference is read on the main thread before the background work starts,
                // so the workbook is built from the list EumService holds at that moment.
                val scenarioList = EumService.scenarioList

                // Build and save the Excel report off the main thread
                val job = coroutineScopeDefault.async {
                    try {
                        val filenameTemp = binding.etFileName.text.toString()
                        // The suffix check is case-sensitive: "site1" becomes "site1.xlsx",
                        // "site1.xlsx" stays as it is, and "site1.XLSX" becomes "site1.XLSX.xlsx".
                        val filename =
                            if(filenameTemp.endsWith(".xlsx")) {
                                filenameTemp
                            }else{
                                "$filenameTemp.xlsx"
                            }

                        val excelReportKCA = ExcelReportKCA()
                        val wb = excelReportKCA.createWorkbook(scenarioList)
                        excelReportKCA.saveExcelFile(wb, FeatureCSA.N_DATA_EUM_REPORT_PATH+"/"+filename)

                        true
                    } catch (e: Exception) {
                        false
                    }
                }

                // await suspends the main-scope coroutine without blocking the UI thread until the
                // background block returns true or false.
                val result = job.await()

                // The result is only logged; both branches fall through to the same progress
                // dismissal and dialog close.
                if(result) {
                    println("[eUM] Report Creation Success")

                } else {
                    println("[eUM] Report Creation Fail...")
                }
                E_ProgressUtils.DismissBasicProgessDialog(AppController_CSA.mActivity, progressKey)
                fragmentDialog.dismiss()
            }
        }

    }

    override fun onDestroy() {
        // Cancelling the children stops a report run that is still pending when the fragment is
        // destroyed.
        coroutineScopeMain.coroutineContext.cancelChildren()
        coroutineScopeDefault.coroutineContext.cancelChildren()
        super.onDestroy()
    }

    /**
     * Button clicks go to the listeners set in setListener, so this override has no body.
     */
    override fun onClick(v: View) {
    }
}

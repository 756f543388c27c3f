/*
 * Asks for a file name and builds an xcan test report PDF from it off the main thread.
 * onCreateView styles the window, inflates the binding and wires the UI; onResume refills the name
 * from XcanTestService. On OK, a progress dialog is shown before createTestReportPDF runs on
 * Dispatchers.Default. The progress dialog is closed whether or not creation succeeds, and a
 * completion toast plus dismissal follow only on success. Tapping the storage path opens the file
 * manager there.
 */
package com.alvivo.csa_v1.dialog.xcan

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.databinding.DataBindingUtil
import com.alvivo.R
import com.alvivo.csa_v1.AppController_CSA.INSTANCE as AppController_CSA
import com.alvivo.csa_v1.service.xcan_test.XcanTestService
import com.alvivo.databinding.DlgXcanTestReportCreateBinding
import com.alvivo.features.FeatureCSA
import com.alvivo.lib.dialog.AbsDialogFragment
import com.alvivo.lib.event_processor.action_based.ActionType_F
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class XcanTestReportCreateFragment : AbsDialogFragment() {

    private lateinit var binding : DlgXcanTestReportCreateBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        fragmentDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        fragmentDialog.setCanceledOnTouchOutside(false)

        fragmentDialog.window?.setBackgroundDrawableResource(R.color.transparent)

        // Must precede initUI and setListener, which both use binding.
        binding = DataBindingUtil.inflate(inflater, R.layout.dlg_xcan_test_report_create, container, false)

        initUI()
        setListener()

        return binding.root
    }

    override fun onResume() {
        super.onResume()

        // Resets the field to the service's default name on every resume, dropping any edit.
        val fileName = XcanTestService.defaultCreateName
        binding.etFileName.setText(fileName)
    }

    fun initUI(){
        binding.internalStoragePathView.setInternalStoragePathView(FeatureCSA.XCAN_DATA_REPORT_PATH)
        // Hands the tapped path to the file manager dialog through AppController_CSA.Act.
        binding.internalStoragePathView.setPathClickListener { path ->
            AppController_CSA.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "DIALOG:FILE_MANAGER:SHOW", path, true)
        }

        binding.btnOk.text = AppController_CSA.GetContext().resources.getString(R.string.ct_dlg_result_create)
    }

    fun setListener(){
        // Cancel just closes the dialog; nothing is created.
        binding.btnCancel.setOnClickListener {
            fragmentDialog.dismiss()
        }

        binding.btnOk.setOnClickListener {
            // Only an empty name is refused; whitespace-only text goes through.
            if (binding.etFileName.text.toString().isEmpty()){
                AppController_CSA.Act(ActionType_F.E_ProtocolActionType.UI_ACTION,
                    "TOAST:BASIC:SHOW",
                    AppController_CSA.GetContext().resources.getString(R.string.toast_title_capture_input_filename), true)

                return@setOnClickListener
            }

            // Read once on the main thread, so later edits to the field do not change the name the
            // coroutine uses.
            val reportName = binding.etFileName.text.toString()

            // The progress dialog is raised before the coroutine starts, so it is showing while
            // the PDF is built.
            AppController_CSA.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "DIALOG:CUSTOM_PROGRESS:SHOW", AppController_CSA.GetContext().resources.getString(R.string.msg_report_create_processing), true)
            // A new scope is made per click and not stored; the work runs on a Default-dispatcher
            // thread.
            CoroutineScope(Dispatchers.Default).launch {
                // Maps success to true and any Exception to false; the exception itself is
                // dropped. On false the dialog stays open with the typed name.
                val created = try {
                    XcanTestService.createTestReportPDF(reportName)
                    true
                } catch (e: Exception) {
                    false
                }
                // If createTestReportPDF throws, only the progress is closed; the toast and the
                // dismiss are skipped.
                AppController_CSA.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "DIALOG:CUSTOM_PROGRESS:CLOSE", true, true)
                if (!created) return@launch

                AppController_CSA.Act(ActionType_F.E_ProtocolActionType.UI_ACTION,
                    "TOAST:BASIC:SHOW",
                    AppController_CSA.GetContext().resources.getString(com.alvivo.R.string.msg_report_create_complete), true)

                fragmentDialog.dismiss()
            }
        }
    }

    /**
     * Button clicks go through the lambdas in setListener instead.
     */
    override fun onClick(v: View?) {

    }
}

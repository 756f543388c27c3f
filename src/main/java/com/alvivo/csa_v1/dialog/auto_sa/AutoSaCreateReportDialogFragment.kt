/*
 * Shows a dialog that proposes a PDF report name, lets the user edit it, and then starts PDF
 * creation. The default name is the stored location code and the start time, joined by an
 * underscore. On OK the chosen name is saved as a parameter. If a PDF with that name already
 * exists in the auto-SA data folder, an alert asks about overwriting first. Saving marks the run
 * as not completed, then one second later shows a progress dialog and sets the parameters that ask
 * for the PDF and reset the sweep settings.
 */
package com.alvivo.csa_v1.dialog.auto_sa

import android.os.Bundle
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.databinding.DataBindingUtil
import com.google.common.collect.Lists
import com.alvivo.R
import com.alvivo.csa_v1.AppController_CSA.INSTANCE as AppController_CSA
import com.alvivo.databinding.DlgAutoSaCreateReportBinding
import com.alvivo.features.FeatureCSA
import com.alvivo.lib.contents.auto_sa.LocationInfo
import com.alvivo.lib.dialog.AbsDialogFragment
import com.alvivo.lib.event_processor.action_based.ActionType_F
import com.alvivo.lib.util.NumbersUtil
import java.io.File
import java.io.Serializable
import java.util.Timer
import java.util.TimerTask
import rx.functions.Action1

class AutoSaCreateReportDialogFragment : AbsDialogFragment() {
    lateinit var binding: DlgAutoSaCreateReportBinding
    /**
     * Default name built in initUI, used when the user clears the text box; the click handler's
     * local fullPath hides this field.
     */
    private var fullPath = ""
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate<DlgAutoSaCreateReportBinding>(
            inflater,
            R.layout.dlg_auto_sa_create_report,
            container,
            false
        )
        // The dialog has no title and a transparent background, and cannot be cancelled, so it
        // closes only through the OK path.
        fragmentDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        if (fragmentDialog.window != null) {
            fragmentDialog.window!!.setBackgroundDrawableResource(com.alvivo.lib.R.color.transparent)
        }
        fragmentDialog.setCanceledOnTouchOutside(false)
        isCancelable = false

        initUI()
        setListener()
        return binding.getRoot()
    }

    private fun initUI() {
        val data = AppController_CSA.GetDataStore()
        // A missing start time falls back to 0 and is converted to Long before being formatted as
        // a 14-digit local timestamp.
        val start_time = (NumbersUtil.convertType(
            Long::class.java,
            data.GetData<Any>("AUTO_SA:START_TIME", 0)
        ) as Number).toLong()
        val location = data.GetData<LocationInfo>("AUTO_SA:LOCATION:INFO")

        val tmstmp = DateFormat.format("yyyyMMddHHmmss", start_time).toString()
        // With code "A1" this gives "A1_" plus the 14 digits; a null location gives "null_" plus
        // the digits through Kotlin's nullable string plus.
        fullPath = location?.code + "_" + tmstmp
        // Deferred until the view is attached; the whole name is selected so that typing replaces
        // it.
        binding.etFileName.post {
            binding.etFileName.setText(fullPath)
            binding.etFileName.requestFocus()
            binding.etFileName.setSelection(0, binding.etFileName.text.length)
        }
    }

    private fun setListener() {
        binding.btnOk.setOnClickListener {
            // createPDF
            var fileName = binding.etFileName.text.toString()
            // An empty box falls back to the default name; otherwise the typed text is used
            // unchanged.
            if (fileName.length == 0) {
                fileName = fullPath
            } else {
                fileName = binding.etFileName.text.toString()
            }
            // The name is stored before the duplicate check, so it stays set even if the user
            // exits from the alert.
            AppController_CSA.ActInit(
                ActionType_F.E_ProtocolActionType.SET_PARM,
                "AUTO_SA:REPORT:NAME",
                fileName,
                true
            )
            // The target is the data folder plus the name plus ".pdf"; only its existence is
            // checked here.
            val fullPath =
                FeatureCSA.N_DATA_AUTO_SA_PATH + "/" + fileName + ".pdf"
            val file = File(fullPath)

            if (file.exists()) {
                // The labels are overwrite and exit, and the action list beside them holds
                // save-and-dismiss first and null second.
                AppController_CSA.Act(
                    ActionType_F.E_ProtocolActionType.UI_ACTION,
                    "TOAST:ALERT:SHOW",
                    Lists.newArrayList<Serializable?>(
                        *arrayOf<Serializable>(
                            AppController_CSA.GetContext()
                                .getResources().getString(R.string.alter_title_sys_duplicate_file_check),
                            AppController_CSA.GetContext()
                                .getResources().getString(R.string.duplicate_file_check),
                            arrayOf<String>(
                                AppController_CSA.GetContext()
                                    .getResources().getString(R.string.overwrite_file),
                                AppController_CSA.GetContext()
                                    .getResources().getString(com.alvivo.lib.R.string.exit)
                            ) as Serializable,
                            Lists.newArrayList<Action1<*>?>(
                                Action1 { it: Any? ->
                                    savePDF()
                                    fragmentDialog.dismiss()
                                },
                                null
                            )
                        )
                    ), true
                )
            } else {
                // No clash, so the PDF is saved and the dialog is closed at once.
                savePDF()
                fragmentDialog.dismiss()
            }

        }
    }

    private fun savePDF() {
        // The completed flag is cleared at once, before the delayed work runs.
        AppController_CSA.ActInit(
            ActionType_F.E_ProtocolActionType.SET_PARM,
            "AUTO_SA:IS_COMPLETED",
            false,
            true
        )
        // The Timer runs the task once after 1000 ms on its own background thread, so the calls
        // below are made off the main thread.
        val timer = Timer()
        timer.schedule(object : TimerTask() {
            override fun run() {
                AppController_CSA.Act(
                    ActionType_F.E_ProtocolActionType.UI_ACTION,
                    "DIALOG:PROGRESS:SHOW",
                    Lists.newArrayList<Any?>(
                        com.alvivo.lib.R.layout.dlg_progress_basic,
                        "Create PDF File Proceeding..."
                    ),
                    true
                )

                // After the progress dialog: request the PDF, set the state to -1, then set LNA
                // and sweep mode to 0.
                AppController_CSA.Act(
                    ActionType_F.E_ProtocolActionType.SET_PARM,
                    "AUTO_SA:CREATE:PDF",
                    true,
                    true
                )
                AppController_CSA.Act(
                    ActionType_F.E_ProtocolActionType.SET_PARM,
                    "AUTO_SA:STATE",
                    -1,
                    true
                )
                AppController_CSA.Act(
                    ActionType_F.E_ProtocolActionType.SET_PARM,
                    "SP:LNA", 0, true
                )
                AppController_CSA.Act(
                    ActionType_F.E_ProtocolActionType.SET_PARM,
                    "SYS:MEAS_SWEEP_MODE", 0, true
                )
                // Cancelling after the single run ends the timer's thread.
                timer.cancel()
            }
        }, 1000)
    }

    /**
     * Left empty because the OK button has its own listener, set in setListener.
     */
    override fun onClick(v: View) {}
}

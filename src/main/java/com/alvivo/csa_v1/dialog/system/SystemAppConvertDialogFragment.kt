/*
 * Shows a dialog for switching from this app to another installed app variant, then launches the
 * chosen package and ends the current process. initUI disables the radio option for the running
 * variant and maps each radio choice to a package name in packageName. It attaches that listener
 * before making a default selection, so the default also sets packageName. When OK is pressed,
 * setListener's handler opens that package. If the launch succeeds the activity and process are
 * shut down; otherwise a toast is shown and the dialog stays open.
 */
package com.alvivo.csa_v1.dialog.system

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.databinding.DataBindingUtil
import com.alvivo.R
import com.alvivo.csa_v1.AndroidUtils
import com.alvivo.csa_v1.AppController_CSA.INSTANCE as AppController_CSA
import com.alvivo.databinding.DlgSystemAppConvertBinding
import com.alvivo.features.FeatureCSA
import com.alvivo.lib.dialog.AbsDialogFragment
import com.alvivo.lib.event_processor.action_based.ActionType_F
import kotlin.system.exitProcess

class SystemAppConvertDialogFragment : AbsDialogFragment() {
    private lateinit var binding: DlgSystemAppConvertBinding
    /**
     * Starts as the package for the 1x choice, but initUI's default check always overwrites it
     * through the radio listener before the user can press OK.
     */
    private var packageName = "com.alvivo.psa_v2"

    override fun onClick(v: View) {
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = DataBindingUtil.inflate(inflater, R.layout.dlg_system_app_convert, container, false)
        fragmentDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        fragmentDialog.setCanceledOnTouchOutside(false)
        val window: Window? = fragmentDialog.window
        window?.setBackgroundDrawableResource(R.color.transparent)


        initUI()
        setListener()
        return binding.root
    }

    private fun initUI() {
        // The rbCSA option is always disabled, and none of the default checks below select it.
        binding.rbCSA.isEnabled = false
        // Each XCAT option is disabled when the running app is that variant, so the current app
        // cannot be picked as its own target.
        binding.rbXCAT1x.isEnabled = !FeatureCSA.is1xApp()
        binding.rbXCAT2x.isEnabled = !FeatureCSA.is2xApp()
        binding.rbXCAT4x.isEnabled = !FeatureCSA.is4xApp()

        // The listener is attached before the default check further down, so that check fires it
        // and packageName matches the selected radio button from the start.
        binding.rgConvert.setOnCheckedChangeListener { group, checkedId ->
            when (checkedId) {
                R.id.rbXCAT_1x -> {
                    packageName = "com.alvivo.psa_v2"
                }
                R.id.rbXCAT_2x -> {
                    packageName = "com.alvivo.psa_v3"
                }
                R.id.rbXCAT_4x -> {
                    packageName = "com.alvivo.psa_v4"
                }
                R.id.rbCSA -> {
                    packageName = "com.alvivo.csa_v2"
                }
            }
        }

        // Default target: a 4x app selects 2x, a 2x app selects 1x, and anything else selects 2x.
        // For example, a 2x app checks rbXCAT_1x, and the listener sets packageName to
        // com.alvivo.psa_v2.
        if (FeatureCSA.is4xApp())
            binding.rgConvert.check(R.id.rbXCAT_2x)
        else if (FeatureCSA.is2xApp())
            binding.rgConvert.check(R.id.rbXCAT_1x)
        else // is1xApp
            binding.rgConvert.check(R.id.rbXCAT_2x)
    }

    private fun setListener() {
        binding.lyCommonButton.btnCancel.setOnClickListener {
            fragmentDialog.dismiss()
        }

        binding.lyCommonButton.btnOk.setOnClickListener {
            // Only a successful launch tears down this app: the activity is finished, then the own
            // process is killed, and exitProcess(0) ends the VM if execution continues past the
            // kill.
            if (AndroidUtils.OpenApp(AppController_CSA.mActivity, packageName)) {
                AppController_CSA.mActivity.finish()
                android.os.Process.killProcess(android.os.Process.myPid())
                exitProcess(0)
            }
            else {
                // The dialog is left open on failure, so the user can pick a different target or
                // cancel.
                AppController_CSA.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "TOAST:BASIC:SHOW", "The selected app is not installed.", true);
            }
        }
    }

}

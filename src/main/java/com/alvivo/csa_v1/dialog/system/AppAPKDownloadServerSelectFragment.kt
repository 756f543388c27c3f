/*
 * Shows a dialog where the user picks one of two download servers for an APK file, then passes
 * that choice on to the app controller. When the view is created, it sets up the dialog window and
 * reads the file name from the shared data store, where the caller stored it under a dialog
 * parameter key. It then wires the buttons. OK sends a UI action carrying the server index and the
 * file name, then closes the dialog. Cancel only closes it. The parameter has to be in the store
 * before the view is created.
 */
package com.alvivo.csa_v1.dialog.system

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.databinding.DataBindingUtil
import com.google.common.collect.Lists.newArrayList
import com.alvivo.R
import com.alvivo.csa_v1.AppController_CSA.INSTANCE as AppController_CSA
import com.alvivo.databinding.DlgAppApkDownloadServerSelectBinding
import com.alvivo.lib.dialog.AbsDialogFragment
import com.alvivo.lib.event_processor.action_based.ActionType_F
import com.alvivo.lib.event_processor.action_based.Store_F

class AppAPKDownloadServerSelectFragment : AbsDialogFragment() {

    /**
     * Stays empty until onCreateView fills it from the data store, and is then sent unchanged with
     * the OK action.
     */
    private var apkFileName = ""

    private lateinit var binding: DlgAppApkDownloadServerSelectBinding
    private lateinit var dataStore: Store_F

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        fragmentDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        fragmentDialog.setCanceledOnTouchOutside(false)
        fragmentDialog.window!!.setBackgroundDrawableResource(R.color.transparent)
        dataStore = AppController_CSA.GetDataStore() as Store_F
        binding = DataBindingUtil.inflate<DlgAppApkDownloadServerSelectBinding>(
            inflater,
            R.layout.dlg_app_apk_download_server_select,
            container,
            false
        )
        // The caller must have stored a String under this key before the dialog opens, because the
        // `as String` cast throws if the value is null or of another type.
        apkFileName = dataStore.GetData<String>("DIALOG:APP_APK_DOWNLOAD_SERVER_SELECT:PARAMETER") as String
        initView()
        return binding.root
    }

    private fun initView() {

        // Both labels use the same localized resource with a suffix of 1 or 2, so a resource value
        // of X gives "X 1" and "X 2".
        binding.rbServer1.text = "${fragmentActivity.getString(R.string.server)} 1"
        binding.rbServer2.text = "${fragmentActivity.getString(R.string.server)} 2"

        binding.lyCommonButton.btnOk.setOnClickListener {
            // Any state where the first button is not checked, including neither button being
            // checked, becomes index 1, the second server.
            val selServerIdx = if(binding.rbServer1.isChecked) 0 else 1
            // The argument list keeps its order, server index first and file name second.
            AppController_CSA.Act(
                ActionType_F.E_ProtocolActionType.UI_ACTION,
                "DIALOG:APP_APK_DOWNLOAD",
                newArrayList<Any>(
                    selServerIdx,
                    apkFileName
                ),
                true
            )
            fragmentDialog.dismiss()
        }

        binding.lyCommonButton.btnCancel.setOnClickListener {
            fragmentDialog.dismiss()
        }

    }

    override fun onClick(view: View?) {
        TODO("Not yet implemented")
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onStop() {
        super.onStop()
    }


}

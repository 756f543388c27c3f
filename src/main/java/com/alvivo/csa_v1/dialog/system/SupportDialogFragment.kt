/*
 * Shows a support dialog with no title and a transparent background. It has three buttons: exit
 * dismisses the dialog, one opens a support web page through ACTION_VIEW, and one opens the phone
 * dialer with a support number filled in. It implements Store_F.IView_F and keeps the store passed
 * to setDataStore, while the remaining view callbacks are empty.
 */
package com.alvivo.csa_v1.dialog.system

import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import com.alvivo.R
import com.alvivo.csa_v1.AppController_CSA.INSTANCE as AppController_CSA
import com.alvivo.databinding.DlgSupportCustomerBinding
import com.alvivo.lib.dialog.AbsDialogFragment
import com.alvivo.lib.event_processor.action_based.Action_F
import com.alvivo.lib.event_processor.action_based.Store_F
import com.alvivo.lib.event_processor.action_based.reducer.IDataStore

/** 고객 지원 사이트 이동과 전화 연결 버튼을 제공하는 다이얼로그.
 */
class SupportDialogFragment : AbsDialogFragment(), Store_F.IView_F {
    private lateinit var dataStore: IDataStore
    private lateinit var binding: DlgSupportCustomerBinding;

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = DlgSupportCustomerBinding.inflate(inflater);
        val dialog: Dialog = fragmentDialog
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val window: Window? = dialog.window
        window!!.setBackgroundDrawableResource(R.color.transparent);
        // Touches outside the dialog do not dismiss it, which leaves the exit button as the
        // in-dialog way to close it.
        dialog.setCanceledOnTouchOutside(false);
        init()
        binding.btnExit.setOnClickListener {
            if (fragmentDialog != null) {
                fragmentDialog?.dismiss()
            } }

        binding.btnCustomerSupportSite.setOnClickListener {
            val webpage: Uri = Uri.parse("http://support.example")
            val intent = Intent(Intent.ACTION_VIEW,webpage)
            // The activity is started only when resolveActivity finds a handler. On a device with
            // no matching app the tap does nothing instead of throwing ActivityNotFoundException.
            if (intent.resolveActivity(fragmentActivity.packageManager) != null) {
                fragmentActivity.startActivity(intent)
            }
        }

        binding.btnCallUs.setOnClickListener {
            val intent:Intent = Intent(Intent.ACTION_DIAL)
            // ACTION_DIAL only places the number in the dialer and does not start the call, so it
            // needs no call permission.
            val uri:Uri = Uri.parse("tel:0000-0000")
            intent.setData(uri)
            if(intent.resolveActivity(fragmentActivity.packageManager) != null){
                fragmentActivity.startActivity(intent)
            }
        }
        return binding.getRoot()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onStop() {
        super.onStop()
        AppController_CSA.GetDataStore().DestroyData("DIALOG:OTA:CALCULATOR:PARAMETER")
    }

    private fun init() {
    }

    override fun onClick(v: View) {
    }
    override fun setDataStore(dataStore: Store_F) {
        // The cast requires that the store passed in also implements IDataStore; any other Store_F
        // throws ClassCastException here.
        this.dataStore = dataStore as IDataStore
    }

    override fun init_registerToDataStore() {
    }

    override fun reloadToTarget(action: Action_F, newDispData: Any) {
    }

    override fun reload() {

    }
}

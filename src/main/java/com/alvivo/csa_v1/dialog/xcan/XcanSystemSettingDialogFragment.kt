/*
 * Inflates the xcan system-setting dialog layout and styles its window with no title, a
 * transparent background and no closing on an outside tap. It also plugs into the Store_F view
 * contract, but only setDataStore keeps anything: the store, cast to IDataStore. The other store
 * callbacks, reload and onClick have empty bodies.
 */
package com.alvivo.csa_v1.dialog.xcan

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.databinding.DataBindingUtil
import com.alvivo.R
import com.alvivo.databinding.DlgXcanSystemSettingBinding
import com.alvivo.lib.dialog.AbsDialogFragment
import com.alvivo.lib.event_processor.action_based.Action_F
import com.alvivo.lib.event_processor.action_based.Store_F
import com.alvivo.lib.event_processor.action_based.reducer.IDataStore

class XcanSystemSettingDialogFragment : AbsDialogFragment() , Store_F.IView_F{

    private lateinit var dataStore : IDataStore
    override fun setDataStore(store_f: Store_F) {
        // The cast throws ClassCastException if the passed Store_F does not also implement
        // IDataStore.
        this.dataStore = store_f as IDataStore
    }

    override fun init_registerToDataStore() {
    }

    override fun reloadToTarget(action: Action_F?, newDispData: Any?) {
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        // Fills the lateinit binding declared below; reading binding before onCreateView runs
        // throws UninitializedPropertyAccessException.
        binding = DataBindingUtil.inflate(inflater, R.layout.dlg_xcan_system_setting, container, false)

        // Window features must be requested before the dialog's content is set, so this stays in
        // onCreateView.
        fragmentDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // Only outside taps are blocked here; setCancelable is left as it is.
        fragmentDialog.setCanceledOnTouchOutside(false)

        fragmentDialog.window?.setBackgroundDrawableResource(R.color.transparent)

        return binding.root
    }

    lateinit var binding: DlgXcanSystemSettingBinding

    override fun reload() {}

    override fun onClick(v: View) {

    }

}

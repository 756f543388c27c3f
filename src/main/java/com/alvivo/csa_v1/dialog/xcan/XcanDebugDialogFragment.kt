/*
 * Shows a modal debug dialog whose layout is data-bound and whose buttons dismiss it or send
 * actions into the app. The store passed to setDataStore is kept as an IDataStore. onCreateView
 * builds the view, sets up the dialog window, and wires each button listener before returning the
 * root view.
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
import com.alvivo.databinding.DlgXcanDebugBinding
import com.alvivo.lib.dialog.AbsDialogFragment
import com.alvivo.lib.event_processor.action_based.ActionType_F
import com.alvivo.lib.event_processor.action_based.Action_F
import com.alvivo.lib.event_processor.action_based.Store_F
import com.alvivo.lib.event_processor.action_based.reducer.IDataStore

class XcanDebugDialogFragment : AbsDialogFragment(), Store_F.IView_F{
    lateinit var binding: DlgXcanDebugBinding
    private var dataStore: IDataStore? = null

    override fun setDataStore(store_f: Store_F) {
        // The cast throws if the given Store_F does not also implement IDataStore; until this
        // runs, dataStore stays null.
        dataStore = store_f as IDataStore
    }

    override fun init_registerToDataStore() {
    }

    override fun reloadToTarget(action_f: Action_F, newDispData: Any?) {
    }

    override fun onClick(v: View) {
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View  {
        // The superclass result is ignored; the dialog's view is the binding root returned below.
        super.onCreateView(inflater, container, savedInstanceState)

        binding = DataBindingUtil.inflate(inflater, R.layout.dlg_xcan_debug, container, false)

        // Window features must be requested before the dialog content is attached, so this belongs
        // in view creation.
        getFragmentDialog().requestWindowFeature(Window.FEATURE_NO_TITLE)
        getFragmentDialog().setCanceledOnTouchOutside(false); //외부 터치시 종료 금지.
        getFragmentDialog().window?.setBackgroundDrawableResource(R.color.transparent)

        binding.btnExit.setOnClickListener {
            getFragmentDialog().dismiss()
        }
        binding.btnConnect.setOnClickListener {
            Thread {
            }.start()
        }

        // Sends a UI_ACTION with this key string and no payload through the app controller.
        binding.btnTest1.setOnClickListener { AppController_CSA.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "DIALOG:XCAN:FW_UPDATE_FILE_LIST", null, true) }
        binding.btnTest2.setOnClickListener {
        }
        binding.btnTest3.setOnClickListener {  }
        binding.btnTest4.setOnClickListener {  }
        binding.btnTest5.setOnClickListener {  }

        return binding.root
    }

    override fun reload() {
    }
}

/*
 * Shows the selected repeater's device and network values, and lets the user confirm or go back.
 * Both the view and the OK action read the selection from AutoSaModelManager. With nothing
 * selected, the fields keep their layout text and OK only dismisses the dialog. OK sends the
 * repeater's info as a SET_PARM action. Cancel clears the selection and sends the
 * DIALOG:AUTO_SA:REPEATER:SHOW action.
 */
package com.alvivo.csa_v1.dialog.auto_sa

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window

import androidx.databinding.DataBindingUtil

import com.alvivo.R
import com.alvivo.csa_v1.AppController_CSA.INSTANCE as AppController_CSA
import com.alvivo.csa_v1.ini.AutoSaModelManager
import com.alvivo.databinding.DlgAutoSaRepeaterDetailBinding
import com.alvivo.lib.dialog.AbsDialogFragment
import com.alvivo.lib.event_processor.action_based.ActionType_F

class AutoSaRepeaterDetailDialogFragment : AbsDialogFragment() {
    private lateinit var binding : DlgAutoSaRepeaterDetailBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.dlg_auto_sa_repeater_detail, container, false)

        getFragmentDialog().requestWindowFeature(Window.FEATURE_NO_TITLE)
        getFragmentDialog().setCanceledOnTouchOutside(false)

        getFragmentDialog().window?.setBackgroundDrawableResource(com.alvivo.lib.R.color.transparent)

        // initUI runs each time the view is created, so the fields show the selection at that
        // moment.
        initUI()
        setListener()

        return binding.root
    }

    override fun onClick(v: View?) {
    }

    private fun initUI() {
        val repeater = AutoSaModelManager.getSelectedRepeater()

        if (repeater != null) {
            binding.tvModel.setText(repeater.get("device"))
            binding.tvNetwork.setText(repeater.get("totalPowerNetworks"))
        }
    }

    private fun setListener() {
        binding.lyCommonButton.btnOk.setOnClickListener {
            // The selection is read again at click time, not taken from what initUI showed.
            val repeater = AutoSaModelManager.getSelectedRepeater()

            if (repeater != null) {
                var info = AutoSaModelManager.getRepeaterInfo(repeater)

                // Passes along whatever getRepeaterInfo builds from the selected repeater.
                AppController_CSA.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "AUTO_SA:REPEATER:INFO", info, true)
            }

            getFragmentDialog()?.dismiss()
        }

        binding.lyCommonButton.btnCancel.setOnClickListener {
            AutoSaModelManager.setSelectedRepeater(null)
            AppController_CSA.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "DIALOG:AUTO_SA:REPEATER:SHOW", null, true)
            getFragmentDialog()?.dismiss()
        }
    }
}

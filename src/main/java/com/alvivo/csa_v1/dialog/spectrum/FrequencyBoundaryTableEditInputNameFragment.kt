/*
 * Asks for a new name for one frequency boundary read from the store, in a dialog that a touch
 * outside cannot close. The field is filled with the current name on resume. OK writes a non-empty
 * name into that boundary object and Cancel leaves it unchanged. Both buttons post the table edit
 * update and dismiss the dialog.
 */
package com.alvivo.csa_v1.dialog.spectrum

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.databinding.DataBindingUtil
import com.example.libprotocolmsg.publicvo.FrequencyBoundaryInfo
import com.alvivo.R
import com.alvivo.csa_v1.AppController_CSA.INSTANCE as AppController_CSA
import com.alvivo.databinding.DlgFrequencyBoundaryTableEditInputNameBinding
import com.alvivo.lib.dialog.AbsDialogFragment
import com.alvivo.lib.event_processor.action_based.ActionType_F
import com.alvivo.lib.event_processor.action_based.Store_F

class FrequencyBoundaryTableEditInputNameFragment : AbsDialogFragment() {

    private lateinit var binding: DlgFrequencyBoundaryTableEditInputNameBinding
    private lateinit var dataStore: Store_F
    private lateinit var fbInfo :FrequencyBoundaryInfo

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        fragmentDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        fragmentDialog.setCanceledOnTouchOutside(false)
        fragmentDialog.window!!.setBackgroundDrawableResource(R.color.transparent)

        dataStore = AppController_CSA.GetDataStore() as Store_F
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.dlg_frequency_boundary_table_edit_input_name, container, false
        )

        fbInfo = dataStore.GetData("DIALOG:FREQUENCY_BOUNDARY_TABLE_EDIT_INPUT_NAME:PARAMETER") as FrequencyBoundaryInfo

        initView()
        return binding.root
    }

    private fun initView() {

        binding.lyCommonButton.btnCancel.setOnClickListener {

            // Cancel posts the same update as OK but leaves the name untouched.
            AppController_CSA.Act(
                ActionType_F.E_ProtocolActionType.UPDATE_VIEW,
                "FREQUENCY_BOUNDARY_TABLE_EDIT_UPDATE",true,true)


            fragmentDialog.dismiss()
        }

        binding.lyCommonButton.btnOk.setOnClickListener {
            val editName = binding.editTv.text.toString()
            // An empty name shows a toast and keeps the dialog open; a name made only of spaces is
            // not empty and is accepted.
            if (editName.isEmpty()) {
                AppController_CSA.Act(
                    ActionType_F.E_ProtocolActionType.UI_ACTION,
                    "TOAST:BASIC:SHOW",
                    fragmentActivity.getString(R.string.msg_null_name), true
                )
                return@setOnClickListener
            }

            // The name is set on the object read from the store in onCreateView, before the update
            // is posted.
            fbInfo.name = editName

            AppController_CSA.Act(
                ActionType_F.E_ProtocolActionType.UPDATE_VIEW,
                "FREQUENCY_BOUNDARY_TABLE_EDIT_UPDATE",true,true)
            fragmentDialog.dismiss()
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on each resume, so returning to the foreground resets the field to the stored name
        // and drops any unsaved typing.
        binding.editTv.setText(fbInfo.name)
    }

    override fun onStop() {
        super.onStop()
    }

    override fun onClick(v: View?) {
        TODO("Not yet implemented")
    }
}

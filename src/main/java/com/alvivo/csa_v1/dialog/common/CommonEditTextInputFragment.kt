/*
 * Shows a modal dialog that asks for one line of text. It takes its title, starting text and
 * completion callback from a three-item list that the caller places in the shared data store
 * before the dialog opens. onCreateView reads that list and wires the buttons, onResume fills the
 * input field, and OK hands a non-empty entry to the callback.
 */
package com.alvivo.csa_v1.dialog.common

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.databinding.DataBindingUtil
import com.alvivo.csa_v1.AppController_CSA.INSTANCE as AppController_CSA
import com.alvivo.databinding.DlgCommonEditTextInputBinding
import com.alvivo.lib.R
import com.alvivo.lib.dialog.AbsDialogFragment
import com.alvivo.lib.event_processor.action_based.ActionType_F
import com.alvivo.lib.event_processor.action_based.Store_F
import rx.functions.Action1

class CommonEditTextInputFragment : AbsDialogFragment() {

    private lateinit var dataStore : Store_F
    private lateinit var binding: DlgCommonEditTextInputBinding

    /**
     * These placeholder values are overwritten every time onCreateView runs, before any button can
     * be pressed.
     */
    private var titleStr = "None"
    private var editTextStr: String = ""
    private var completeAction : Action1<String>? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        var rootView: View? = null

        fragmentDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // A stray tap outside the dialog cannot close it.
        fragmentDialog.setCanceledOnTouchOutside(false)
        fragmentDialog.window!!.setBackgroundDrawableResource(R.color.transparent)

        dataStore = AppController_CSA.GetDataStore() as Store_F

        binding = DataBindingUtil.inflate(inflater, com.alvivo.R.layout.dlg_common_edit_text_input, container, false)
        rootView = binding.root

        // Get Parameter
        val paramList = dataStore.GetData("DIALOG:COMMON_EDIT_TEXT:PARAMETER") as List<*>

        // The list must hold the title at index 0, the starting text at index 1 and the callback,
        // or null, at index 2. A shorter list, or items of other types, makes these casts throw.
        titleStr = paramList[0] as String
        editTextStr = paramList[1] as String
        completeAction = paramList[2] as Action1<String>?

        initView()

        return rootView
    }

    private fun initView() {
        binding.tvTitle.setText(titleStr)

        // Cancel sends the same file-table refresh as OK, but it never calls the callback.
        binding.lyCommonButton.btnCancel.setOnClickListener {
            AppController_CSA.Act(ActionType_F.E_ProtocolActionType.UPDATE_VIEW, "FILE_TABLE_EDIT_UPDATE", true, true)
            fragmentDialog.dismiss()
        }
        binding.lyCommonButton.btnOk.setOnClickListener {
            val editName = binding.editTv.text.toString()

            // An empty entry only shows a toast and leaves the dialog open for another try.
            // Whitespace, such as a single space, is not empty and passes.
            if (editName.isEmpty()) {
                AppController_CSA.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "TOAST:BASIC:SHOW",
                                        fragmentActivity.getString(com.alvivo.R.string.msg_null_name), true)
                return@setOnClickListener
            }

            // The callback is invoked before the refresh is requested, and a null callback is
            // skipped without error.
            completeAction?.call(editName)
            AppController_CSA.Act(ActionType_F.E_ProtocolActionType.UPDATE_VIEW, "FILE_TABLE_EDIT_UPDATE", true, true)
            fragmentDialog.dismiss()
        }
    }

    override fun onResume() {
        super.onResume()

        // The field is filled here rather than in onCreateView, so it goes back to the starting
        // text each time the dialog resumes.
        binding.editTv.setText(editTextStr)
    }

    override fun onStop() {
        super.onStop()
    }

    override fun onClick(v: View) {
        TODO("Not yet implemented")
    }
}

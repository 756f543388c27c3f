/*
 * Lets the user view and set an offset stored per technology. onResume reads "<tech>:OFFSET" from
 * the app's data store into the edit field, and OK parses the field, writes the value back with a
 * SET_PARM action and closes the dialog. Destroying the dialog always asks for the GPS info
 * dialog.
 */
package com.alvivo.csa_v1.dialog.system

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.databinding.DataBindingUtil
import com.alvivo.R
import com.alvivo.csa_v1.AppController_CSA.INSTANCE as AppController_CSA
import com.alvivo.databinding.DlgSystemKhonsOffsetBinding
import com.alvivo.lib.app.TechType
import com.alvivo.lib.dialog.AbsDialogFragment
import com.alvivo.lib.event_processor.action_based.ActionType_F.E_ProtocolActionType
import com.alvivo.lib.util.NumbersUtil

class SystemKhonsOffsetDialogFragment: AbsDialogFragment() {
    lateinit var binding: DlgSystemKhonsOffsetBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        binding = DataBindingUtil.inflate(inflater, R.layout.dlg_system_khons_offset, container, false)

        fragmentDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        fragmentDialog.setCanceledOnTouchOutside(false)

        fragmentDialog.window?.setBackgroundDrawableResource(R.color.transparent)

        initialize()
        setListener()

        return binding.root
    }

    override fun onResume() {
        super.onResume()

        val currentTechType = AppController_CSA.getCurrentTech()
        // The key is the tech string followed by ":OFFSET", so each technology keeps its own
        // offset.
        val techStr = TechType.GetTechString(currentTechType)

        val offset = NumbersUtil.convertType<Float>(Float::class.java, AppController_CSA.GetDataStore().GetData("$techStr:OFFSET"))
        // This runs on every resume, so returning to the dialog replaces any unsaved text with the
        // stored value.
        binding.etOffset.setText(offset.toString())
    }

    override fun onClick(v: View) {

    }

    override fun onDestroy() {
        super.onDestroy()

        // This runs on every destruction, whichever button closed the dialog.
        AppController_CSA.Act(E_ProtocolActionType.UI_ACTION, "DIALOG:SYS:SYSTEM:GPS:INFO:SHOW", null, true)
    }

    fun initialize() {
        binding.lyCommonButton.btnOk.text = fragmentActivity!!.resources.getString(com.alvivo.lib.contents.R.string.next)
        binding.lyCommonButton.btnCancel.text = fragmentActivity!!.resources.getString(com.alvivo.lib.contents.R.string.prev)
        // GONE removes the relabelled previous button from the row entirely, leaving only the next
        // button.
        binding.lyCommonButton.btnCancel.visibility = View.GONE
    }

    fun setListener() {
        binding.lyCommonButton.btnOk.setOnClickListener {
            // Empty or unparsable text leaves 0f and saves it: "2.5" stores 2.5f, "abc" stores
            // 0.0f.
            var offset = 0f
            try {
                offset = binding.etOffset.text.toString().toFloat()
            } catch (e: Exception) {
            }

            val currentTechType = AppController_CSA.getCurrentTech()
            // The technology is read again at click time, so the key follows the current
            // technology, not the one shown at resume.
            val techStr = TechType.GetTechString(currentTechType)
            AppController_CSA.Act(E_ProtocolActionType.SET_PARM, "$techStr:OFFSET", offset, true)
            if (this@SystemKhonsOffsetDialogFragment!!.getFragmentDialog() != null)
                this@SystemKhonsOffsetDialogFragment.getFragmentDialog().dismiss()
        }

        // initialize hides this button, so the listener only runs if it is made visible again.
        binding.lyCommonButton.btnCancel.setOnClickListener {
            if (this@SystemKhonsOffsetDialogFragment!!.getFragmentDialog() != null)
                this@SystemKhonsOffsetDialogFragment.getFragmentDialog().dismiss()
        }
    }
}

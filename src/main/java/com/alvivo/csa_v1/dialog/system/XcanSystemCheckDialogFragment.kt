/*
 * Shows the result of a hardware self-check that arrives as a message through the data store. The
 * store comes from the app controller when the fragment is constructed, and setDataStore can
 * replace it. onResume registers for the HW_SYSTEM_CHECK action and onStop unregisters.
 * reloadToTarget casts the value to HwSystemCheckResponseMsg and then, on the UI thread, marks
 * each of five checks Pass or Fail. It reports the overall condition as good only when all five
 * checks pass.
 */
package com.alvivo.csa_v1.dialog.system

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import com.example.libprotocolmsg.xcan.HwSystemCheckResponseMsg
import com.alvivo.R
import com.alvivo.csa_v1.AndroidUtils
import com.alvivo.csa_v1.AppController_CSA.INSTANCE as AppController_CSA
import com.alvivo.databinding.DlgXcanSystemCheckBinding
import com.alvivo.lib.dialog.AbsDialogFragment
import com.alvivo.lib.event_processor.action_based.Action_F
import com.alvivo.lib.event_processor.action_based.Store_F
import com.alvivo.lib.event_processor.action_based.reducer.IDataStore

class XcanSystemCheckDialogFragment: AbsDialogFragment(), Store_F.IView_F {

    private lateinit var binding: DlgXcanSystemCheckBinding
    /**
     * Non-null from construction, so registration and unregistration need no null checks.
     */
    private var dataStore: IDataStore = AppController_CSA.GetDataStore()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = DataBindingUtil.inflate(inflater, R.layout.dlg_xcan_system_check, container, false)

        fragmentDialog.requestWindowFeature( Window.FEATURE_NO_TITLE )
        fragmentDialog.setCanceledOnTouchOutside(false)
        // The window's default background is replaced by the transparent color resource.
        fragmentDialog.window?.setBackgroundDrawableResource( R.color.transparent )

        binding.btnExit.setOnClickListener{
            fragmentDialog.dismiss()
        }
        binding.btnCustomerService.setOnClickListener{
            // Starts a phone call to a fixed number through AndroidUtils, using the fragment's
            // current context.
            AndroidUtils.CallDirectWithPhoneNumber(context, "1500-0000")
        }

        return binding.root
    }

    override fun onResume() {
        super.onResume()
        init_registerToDataStore()
    }

    override fun onStop() {
        super.onStop()
        dataStore.unRegisterView(this);
    }

    override fun reload() {
    }

    override fun onClick(v: View?) {
    }

    override fun setDataStore(store_f: Store_F) {
        // The cast throws ClassCastException if the given store is not an IDataStore.
        this.dataStore = store_f as IDataStore
    }

    override fun init_registerToDataStore() {
        dataStore.registerView( this, "XCAN:RECV_MSG_DATA:HW_SYSTEM_CHECK" )
    }

    /**
     * Only the hardware check action is handled, and other types are ignored.
     */
    override fun reloadToTarget(action_f: Action_F, newDispData: Any) {
        when( action_f.type ) {
            "XCAN:RECV_MSG_DATA:HW_SYSTEM_CHECK" -> {
                // The cast runs before posting to the UI thread, so a value of another type throws
                // on the calling thread before any view changes.
                val msg = newDispData as HwSystemCheckResponseMsg
                fragmentActivity.runOnUiThread {
                    setResultView( binding.tvCheckResultFPGA, msg.isFPGAState )
                    setResultView( binding.tvCheckResultMemory, msg.isMemoryState )
                    setResultView( binding.tvCheckResultRFBoard, msg.isRFBoardState )
                    setResultView( binding.tvCheckResultTemp, msg.isTemperatureSensorsState )
                    setResultView( binding.tvCheckResultCal, msg.isCalDataState )

                    // For example, if every flag is true except memory, the memory row shows red
                    // "Fail" and this message shows "System Condition Bad" in red.
                    if( msg.isFPGAState && msg.isMemoryState && msg.isRFBoardState && msg.isTemperatureSensorsState && msg.isCalDataState ) {
                        binding.tvMsg.setText( "System Condition Good" )
                        binding.tvMsg.setTextColor( Color.GREEN )
                    } else {
                        binding.tvMsg.setText( "System Condition Bad" )
                        binding.tvMsg.setTextColor( Color.RED )
                    }
                }
            }
        }
    }

    /**
     * Shared by all five result rows, so the text and color always agree: green "Pass" or red
     * "Fail".
     */
    private fun setResultView(view: TextView, result: Boolean) {
        view.setText( if( result ) "Pass" else "Fail" )
        view.setTextColor( if( result ) Color.GREEN else Color.RED )
    }
}

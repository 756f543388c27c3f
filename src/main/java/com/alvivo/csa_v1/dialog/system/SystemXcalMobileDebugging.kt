/*
 * Shows live debugging status values in a dialog, fed by a data store that is handed in through
 * setDataStore. Each time the dialog resumes it registers for eight SYS:XCAL_DM action types. The
 * store then calls reloadToTarget with an action and its new value, which is type-checked and
 * written to one TextView on the UI thread. The dialog unregisters in onStop. The binding is only
 * set in onCreateView, and a store must be set before onResume or no registration happens.
 */
package com.alvivo.csa_v1.dialog.system

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.databinding.DataBindingUtil
import com.alvivo.R
import com.alvivo.databinding.DlgSystemXcalMobileDebuggingBinding
import com.alvivo.lib.dialog.AbsDialogFragment
import com.alvivo.lib.event_processor.action_based.Action_F
import com.alvivo.lib.event_processor.action_based.Store_F
import com.alvivo.lib.event_processor.action_based.reducer.IDataStore
import com.alvivo.libXcalMobile.XcalMobileOpenApi
import com.alvivo.xcal.mobile5.service.ixa.RFItems

class SystemXcalMobileDebugging: AbsDialogFragment(), Store_F.IView_F {

    private lateinit var binding: DlgSystemXcalMobileDebuggingBinding

    /**
     * Stays null until setDataStore is called, and every method that uses it returns early while
     * it is null.
     */
    private var dataStore: IDataStore? = null
    override fun setDataStore(store_f: Store_F?) {
        // The cast gives access to registerView and unRegisterView. A null argument stays null,
        // while a Store_F that is not an IDataStore throws ClassCastException.
        dataStore = store_f as IDataStore?
    }

    /**
     * Runs on every onResume, registering this view once per action type. The store then routes
     * only these eight types to reloadToTarget.
     */
    override fun init_registerToDataStore() {
        if( dataStore == null ) return

        dataStore?.registerView( this, "SYS:XCAL_DM:KEEPALIVE" )
        dataStore?.registerView( this, "SYS:XCAL_DM:APP_STATUS" )
        dataStore?.registerView( this, "SYS:XCAL_DM:DM_STATUS" )
        dataStore?.registerView( this, "SYS:XCAL_DM:SCENARIO" )
        dataStore?.registerView( this, "SYS:XCAL_DM:CALL_TYPE" )
        dataStore?.registerView( this, "SYS:XCAL_DM:CALL_TIME" )
        dataStore?.registerView( this, "SYS:XCAL_DM:CALL_STATUS" )
        dataStore?.registerView( this, "SYS:XCAL_DM:RF_ITEM" )
    }

    /**
     * Every branch posts its update through runOnUiThread, so views are touched on the UI thread
     * whatever thread delivers the action. Values of an unexpected type and unlisted action types
     * change nothing.
     */
    override fun reloadToTarget(action_f: Action_F, newDispData: Any?) {
        if( dataStore == null ) return

        when( action_f.type ) {
            "SYS:XCAL_DM:KEEPALIVE" -> fragmentActivity.runOnUiThread{
                // true means the keepalive timed out
                if( newDispData is Boolean ) {
                    binding.tvKeepAlive.setText( if( newDispData ) "TimeOut" else "true" )
                }
            }

            "SYS:XCAL_DM:APP_STATUS" -> fragmentActivity.runOnUiThread{
                if( newDispData is String ) {
                    binding.tvAppStatus.setText(newDispData)
                }
            }

            "SYS:XCAL_DM:DM_STATUS" -> fragmentActivity.runOnUiThread{
                if( newDispData is Int ) {
                    val status_id = newDispData
                    // Only 0 and 2 have their own text. Any other code, such as 1 or -1, shows
                    // "Not OK".
                    when( status_id ) {
                        0 -> {
                            binding.tvStatusDM.setText("OK")
                        }
                        2 -> {
                            binding.tvStatusDM.setText("Fake DM")
                        }
                        else -> {
                            binding.tvStatusDM.setText("Not OK")
                        }
                    }
                }
            }

            "SYS:XCAL_DM:SCENARIO" -> fragmentActivity.runOnUiThread{
                if( newDispData is Array<*> ) {
                    var scenario_text = ""
                    // The cast is unchecked, and a null element is concatenated as "null". For
                    // example, ["A", null] builds "A,null," and the trim below leaves "A,null". An
                    // empty array gives "", so the trim is skipped.
                    for( i in newDispData as Array<String?> ) {
                        scenario_text += i + ","
                    }
                    // drop the trailing comma
                    if( scenario_text.isNotEmpty() ) {
                        scenario_text = scenario_text.substring( 0, scenario_text.length - 1 )
                    }
                    binding.tvScenarioList.setText( scenario_text )
                }
            }

            "SYS:XCAL_DM:CALL_TYPE" -> fragmentActivity.runOnUiThread{
                if( newDispData is Int ) {
                    val call_type_id = newDispData
                    // Positive ids index CALLTYPE_NAME directly, so 3 shows CALLTYPE_NAME[3]. Zero
                    // and negative ids show "-".
                    if( call_type_id > 0 ) {
                        binding.tvCallType.setText( XcalMobileOpenApi.CALLTYPE_NAME[call_type_id] )
                    } else {
                        binding.tvCallType.setText( "-" )
                    }
                }
            }

            "SYS:XCAL_DM:CALL_STATUS" -> fragmentActivity.runOnUiThread{
                if( newDispData is Int ) {
                    val call_status = newDispData
                    // Codes 0 to 5 map in order to IDLE through CALLEND. Any other code shows "-".
                    when( call_status ) {
                        0 -> {
                            binding.tvCallStatus.setText( "IDLE" )
                        }
                        1 -> {
                            binding.tvCallStatus.setText( "SETUP" )
                        }
                        2 -> {
                            binding.tvCallStatus.setText( "TSETUP" )
                        }
                        3 -> {
                            binding.tvCallStatus.setText( "TRAFFIC" )
                        }
                        4 -> {
                            binding.tvCallStatus.setText( "RELEASE" )
                        }
                        5 -> {
                            binding.tvCallStatus.setText( "CALLEND" )
                        }
                        else -> {
                            binding.tvCallStatus.setText( "-" )
                        }
                    }
                }
            }

            "SYS:XCAL_DM:CALL_TIME" -> fragmentActivity.runOnUiThread{
                if( newDispData is Int ) {
                    val call_time = newDispData
                    // The value is shown as a plain number, so 42 shows "42". Zero or a negative
                    // value shows "-".
                    if( call_time > 0 ) {
                        binding.tvCallTime.setText( call_time.toString() )
                    } else {
                        binding.tvCallTime.setText( "-" )
                    }
                }
            }

            "SYS:XCAL_DM:RF_ITEM" -> fragmentActivity.runOnUiThread{
                if( newDispData is RFItems ) {
                }
            }
        }
    }

    override fun reload() {
    }

    /**
     * Registration repeats on every resume and is paired with the unregister in onStop, so updates
     * arrive only while the dialog is between these two callbacks.
     */
    override fun onResume() {
        super.onResume()
        init_registerToDataStore()
    }

    override fun onStop() {
        super.onStop()
        if( dataStore == null ) return
        dataStore?.unRegisterView(this);
    }

    /**
     * The layout is inflated with attachToRoot false because the returned root is attached by the
     * dialog host. binding must be assigned here before any update reaches reloadToTarget.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = DataBindingUtil.inflate(inflater, R.layout.dlg_system_xcal_mobile_debugging, container, false)

        // The no-title feature has to be requested before the dialog's content is set, which
        // happens after this method returns.
        fragmentDialog.requestWindowFeature( Window.FEATURE_NO_TITLE )
        // Touches outside the dialog do not close it, so btnOK is the on-screen way out.
        fragmentDialog.setCanceledOnTouchOutside(false)

        initUI()
        setListener()

        return binding.root
    }

    private fun initUI() {

    }

    private fun setListener() {
        binding.btnOK.setOnClickListener {
            fragmentDialog.dismiss()
        }
    }

    override fun onClick(v: View?) {
    }
}

/*
 * A borderless dialog that shows the access-point SSID from the app's global data store and
 * subscribes itself to several store keys. onCreateView sets up the window and inflates the
 * binding. onResume then fills the SSID field and registers with whatever store setDataStore
 * supplied. Updates for the registered keys arrive in reloadToTarget, which only marks each action
 * as successful.
 */
package com.alvivo.csa_v1.dialog.system

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import com.alvivo.csa_v1.AppController_CSA.INSTANCE as AppController_CSA
import com.alvivo.databinding.DlgSystemNetworkDeviceNumberBinding
import com.alvivo.lib.devconnector.WiFiAP.WifiApManager
import com.alvivo.lib.dialog.AbsDialogFragment
import com.alvivo.lib.dialog.R
import com.alvivo.lib.event_processor.action_based.Action_F
import com.alvivo.lib.event_processor.action_based.Store_F

class SystemNetworkSettingDeviceNumberDialogFragment : AbsDialogFragment(), Store_F.IView_F {

    lateinit var bluetoothAdapter: BluetoothAdapter
    private var dataStore: Store_F? = null
    private val ssid = ""
    private val mWifiApManager: WifiApManager
    private var bluetoothDevice: BluetoothDevice? = null
    private var IXA_SSID_DEVICE_NAME = "IXA"
    lateinit var binding: DlgSystemNetworkDeviceNumberBinding

    /**
     * Must be called before onResume for the key registrations to happen; with a null store,
     * init_registerToDataStore returns early and the dialog stays unsubscribed.
     */
    override fun setDataStore(dataStore: Store_F?) {
        this.dataStore = dataStore
    }
    init {
        // Built once per fragment instance from the controller's current activity, with null
        // passed as the second argument.
        mWifiApManager = WifiApManager(AppController_CSA.mActivity, null)
    }

    override fun onResume() {
        super.onResume()

        val intentFilter = IntentFilter("android.net.wifi.WIFI_AP_STATE_CHANGED")
        intentFilter.addAction(BluetoothDevice.ACTION_ACL_CONNECTED)

        // Read from the controller's global store rather than from dataStore. A missing key yields
        // the empty default, which clears the field. The lateinit binding is already set here
        // because onCreateView runs before onResume.
        val ssid = AppController_CSA.GetDataStore().GetData("WIFI:AP:SSID", "") as String?
        binding.etSendSSID.setText(ssid)
        init_registerToDataStore()
    }

    override fun onStop() {
        super.onStop()
    }


    override fun init_registerToDataStore() {

        if (dataStore == null) return
        // Each key listed here routes its later changes to reloadToTarget.
        dataStore!!.registerView(this, "WIFI:AP:STATE")
        dataStore!!.registerView(this, "SOCKET:STATE")
        dataStore!!.registerView(this, "SSID_RCV_CHECK")
        dataStore!!.registerView(this, "IS_BLUETOOTH_ACTIVE")

    }

    /**
     * Consumes every update for the registered keys without touching the view. newDispData is
     * ignored and the result is set to SUCCESS unconditionally.
     */
    override fun reloadToTarget(action: Action_F, newDispData: Any?) {

        action.type
        action.result = Action_F.ActionResult.SUCCESS
    }

    override fun reload() {}

    override fun onCreateView(inflater: LayoutInflater,  container: ViewGroup?, savedInstanceState: Bundle?): View {

        // Window features have to be requested before the dialog's content is added, so this comes
        // ahead of the inflation below.
        fragmentDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        fragmentDialog.window!!.setBackgroundDrawableResource(R.color.transparent)
        fragmentDialog.setCanceledOnTouchOutside(false)

        binding = DlgSystemNetworkDeviceNumberBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onClick(v: View?) {
    }

}

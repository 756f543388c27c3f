/*
 * Shows and controls an SCPI remote-control socket server reached either through the device's own
 * hotspot or through a joined Wi-Fi network. onCreateView builds the views, creates the hotspot
 * and Wi-Fi managers, wires the listeners and registers mHandler with the shared
 * DevConnectorScpiForWIFI. Each message later delivered to that handler, and each onResume, goes
 * through connectionInfoUpdate. That method uses the checked radio button and a message type (0
 * socket connected, 1 port open/closed) to fill the status, SSID, password, socket and IP views
 * and to set the port switch. isInit keeps the port switch listener from starting or stopping the
 * server while onResume draws its first state.
 */
package com.alvivo.csa_v1.dialog.system

import android.content.Context
import android.graphics.Color
import android.net.wifi.WifiManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.databinding.DataBindingUtil
import com.google.common.collect.Lists
import com.alvivo.R
import com.alvivo.csa_v1.AppController_CSA.INSTANCE as AppController_CSA
import com.alvivo.csa_v1.MediaProjectionController
import com.alvivo.csa_v1.data_processor.reducer.sys.dev.SYSDevReducer_F
import com.alvivo.csa_v1.net.DevConnectorScpiForWIFI
import com.alvivo.databinding.DlgSystemScpiWifiBinding
import com.alvivo.lib.devconnector.WiFiAP.WifiApManager
import com.alvivo.lib.dialog.AbsDialogFragment
import com.alvivo.lib.event_processor.action_based.ActionType_F
import com.alvivo.lib.event_processor.action_based.reducer.IDataStore
import java.io.Serializable
import java.math.BigInteger
import java.net.InetAddress
import rx.functions.Action1

class SystemScpiWifiDialogFragment : AbsDialogFragment() {

    private lateinit var binding: DlgSystemScpiWifiBinding
    private var wifiApManager: WifiApManager? = null
    private var wifiManager: WifiManager? = null
    /**
     * Mode last chosen by a radio click: 0 hotspot, 1 Wi-Fi. Because it starts at 0, a first click
     * on the hotspot button does nothing.
     */
    private var currentType = 0

    /**
     * Fetched once when the fragment is built and shared with other code through SYSDevReducer_F.
     * The cast throws ClassCastException if the registered connector has another type.
     */
    private val devConnectorScpiForWIFI = SYSDevReducer_F.GetDevConnector(SYSDevReducer_F.DevConnectors.SCPI_WIFI) as DevConnectorScpiForWIFI
    /**
     * True until the first onResume has drawn the state, so its setPortSwitchView calls do not
     * reach the server. Later calls to connectionInfoUpdate, such as those from mHandler, run
     * after it is cleared and do reach the switch listener.
     */
    private var isInit = true

    /**
     * Handler() with no arguments binds to the looper of the thread that creates the fragment, so
     * connectionInfoUpdate runs on that thread.
     */
    private val mHandler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            // Messages arriving after the fragment has left its activity are dropped rather than
            // drawn.
            if (fragmentActivity == null) {
                return
            }
            val checkedId = binding.rgWifiSetting.checkedRadioButtonId

            // msg.what becomes messageType. Any value other than 0 or 1 still updates the title,
            // Wi-Fi status, SSID and password, but leaves the port, socket and IP views as they
            // were.
            connectionInfoUpdate(checkedId, msg.what)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        binding = DataBindingUtil.inflate(inflater, R.layout.dlg_system_scpi_wifi, container, false)

        // requestWindowFeature has to run before the dialog's content is set, which has not
        // happened yet inside onCreateView.
        fragmentDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        fragmentDialog.window?.setBackgroundDrawableResource(R.color.transparent)
        // Touches outside the dialog do not close it; btnExit dismisses it.
        fragmentDialog.setCanceledOnTouchOutside(false)

        wifiApManager = WifiApManager(fragmentDialog.context, null)
        // The application context is used so the WifiManager does not hold on to the dialog's
        // context.
        wifiManager = fragmentDialog.context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager

        initUI()
        setListener()

        // Registered after the listeners exist and cleared again in onDestroyView, so the
        // connector never holds a handler whose binding belongs to a destroyed view.
        devConnectorScpiForWIFI.setWifiApDialogHandler(mHandler)

        return binding.root
    }

    override fun onClick(v: View?) {
    }

    override fun onDestroyView() {
        devConnectorScpiForWIFI.setWifiApDialogHandler(null)
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()

        // Logs whether the accept and comm threads are alive. If an accept thread exists but the
        // comm thread has died, the port state (type 1) is redrawn.
        if(devConnectorScpiForWIFI.acceptThread != null) {
            if (devConnectorScpiForWIFI.acceptThread != null) {
                System.err.println("[SCPI-WIFI] AcceptThread isAlive " + devConnectorScpiForWIFI.acceptThread!!.isAlive)
            }
            if (devConnectorScpiForWIFI.commThread != null) {
                System.err.println("[SCPI-WIFI] CommThread isAlive " + devConnectorScpiForWIFI.commThread!!.isAlive)

                if(!devConnectorScpiForWIFI.commThread!!.isAlive){
                    val checkedId = binding.rgWifiSetting.checkedRadioButtonId
                    connectionInfoUpdate(checkedId, 1)
                }
            }
        }

        if(devConnectorScpiForWIFI.isConnected) {
            System.err.println("[SCPI-WIFI] isConnected true")
        }

        // Falls back to false when the key is absent; the cast throws if another type is stored.
        // The state counts as connected (type 0) only when the flag is true and the connector is
        // not in local mode; otherwise the open/closed state (type 1) is shown.
        val isConnected = AppController_CSA.GetDataStore().GetData("SYS:REMOTE:IS_CONNECTED", false) as Boolean
        val checkedId = binding.rgWifiSetting.checkedRadioButtonId

        if(isConnected && !devConnectorScpiForWIFI.isLocalMode){
            connectionInfoUpdate(checkedId, 0)
        }
        else{
            connectionInfoUpdate(checkedId, 1)
        }

        // Cleared only after the redraw above, so the switch changes it made did not start or stop
        // the server.
        isInit = false

    }

    private fun initUI() {

        // Every time the view is rebuilt, the flag is set again so the next onResume is protected
        // as well.
        isInit = true

    }

    private fun setListener() {

        binding.rgWifiSetting.setOnCheckedChangeListener { group, checkedId ->  }

        // Acts only when moving away from Wi-Fi. With the port on, an alert is shown with a title,
        // a message, two button labels and two actions in the same order as the labels. The first
        // action stops the server; the second puts the Wi-Fi selection back.
        binding.rbHotspot.setOnClickListener {


            if(currentType != 0) {
                // Set before the alert appears, so a second click on the same button does not open
                // it again. The revert action resets it.
                currentType = 0
                if(binding.swtPort.isChecked) {
                    AppController_CSA.Act(
                        ActionType_F.E_ProtocolActionType.UI_ACTION,
                        "TOAST:ALERT:SHOW",
                        Lists.newArrayList<Serializable>(
                            AppController_CSA.GetContext().resources.getString(R.string.dlg_sys_remote_notification),
                            AppController_CSA.GetContext().resources.getString(R.string.dlg_sys_connection_method_change),
                            arrayOf(
                                AppController_CSA.GetContext().resources.getString(R.string.ok),
                                AppController_CSA.GetContext().resources.getString(R.string.cancel)
                            ),
                            Lists.newArrayList(
                                Action1<IDataStore> {
                                    devConnectorScpiForWIFI.stopServer()
                                },
                                Action1<IDataStore> {
                                    // check() changes the group without firing the buttons' click
                                    // listeners, so currentType has to be restored by hand here.
                                    binding.rgWifiSetting.check(R.id.rbWifi)
                                    currentType = 1
                                }
                            )
                        ), true
                    )
                }
                else{
                    // With the port off there is nothing to stop, so the new mode is simply
                    // redrawn with its open/closed state.
                    connectionInfoUpdate(R.id.rbHotspot, 1)
                }
            }
        }

        // Mirrors the hotspot handler with the two modes swapped.
        binding.rbWifi.setOnClickListener {

            if(currentType != 1) {
                currentType = 1
                if(binding.swtPort.isChecked) {
                    AppController_CSA.Act(
                        ActionType_F.E_ProtocolActionType.UI_ACTION,
                        "TOAST:ALERT:SHOW",
                        Lists.newArrayList<Serializable>(
                            AppController_CSA.GetContext().resources.getString(R.string.dlg_sys_remote_notification),
                            AppController_CSA.GetContext().resources.getString(R.string.dlg_sys_connection_method_change),
                            arrayOf(
                                AppController_CSA.GetContext().resources.getString(R.string.ok),
                                AppController_CSA.GetContext().resources.getString(R.string.cancel)
                            ),
                            Lists.newArrayList(
                                Action1<IDataStore> {
                                    devConnectorScpiForWIFI.stopServer()
                                },
                                Action1<IDataStore> {
                                    binding.rgWifiSetting.check(R.id.rbHotspot)
                                    currentType = 0
                                }
                            )
                        ), true
                    )
                }
                else{
                    connectionInfoUpdate(R.id.rbWifi, 1)
                }
            }
        }

        binding.swtPort.setOnCheckedChangeListener { buttonView, isChecked ->
            if(!isInit) {

                // Starts a server only when no accept thread exists, so checking the switch again
                // does not start a second one. MediaProjectionController.projectionCheck runs
                // first whenever prevIntentData is unset.
                if(isChecked && devConnectorScpiForWIFI.acceptThread == null) {
                    if (MediaProjectionController.prevIntentData == null) {
                        MediaProjectionController.projectionCheck(AppController_CSA.mActivity)
                    }

                    devConnectorScpiForWIFI.startServer(false)
                }
                else if (!isChecked) {
                    devConnectorScpiForWIFI.stopServer()
                }
            }
        }

        binding.btnExit.setOnClickListener {
            fragmentDialog.dismiss()
        }
    }

    // messageType 0: socket connected, 1: show open/close state of the port
    private fun connectionInfoUpdate(checkedId: Int, messageType: Int) {

        // Picks the layout branch by radio id. Any other id, such as -1 when nothing is checked,
        // leaves every view untouched.
        if (checkedId == R.id.rbHotspot) {
            binding.subTitle.setText("Hotspot")

            if (wifiApManager != null) {
                // A null manager counts as hotspot off.
                if (wifiApManager?.isWifiApEnabled == true) {

                    // The SSID falls back to an empty string when the key is absent; the password
                    // has its own fixed fallback.
                    val ssid = AppController_CSA.GetDataStore().GetData("WIFI:AP:SSID", "") as String?
                    var ipAddress :String? = null
                    setWifiStatusTextView("Hotspot On", Color.WHITE)
                    setSsidTextView(ssid, Color.parseColor("#008D62"))
                    setPasswordTextView(AppController_CSA.GetDataStore().GetData("WIFI:AP:PASSWORD", "0110110110") as String?, Color.parseColor("#008D62"))

                    // At API level 30 and above, the address comes from a separate getter.
                    if (Build.VERSION.SDK_INT >= 30){
                        ipAddress = wifiApManager?.siteLocalIpAddressAndroid10Over
                    }
                    else{
                        ipAddress = wifiApManager?.siteLocalIpAddress
                    }

                    when (messageType) {
                        0 -> {
                            setPortSwitchView(true, true)
                            setSocketStatusView("Connected", Color.parseColor("#008D62"))
                            setIpAddressView(checkIpAddress(ipAddress), Color.parseColor("#008D62"))
                        }

                        1 -> {

                            // Unlike the Wi-Fi branch, an open hotspot port also requires the
                            // connector not to be in local mode.
                            if (devConnectorScpiForWIFI.acceptThread != null && !devConnectorScpiForWIFI.isLocalMode) {
                                setPortSwitchView(true, true)
                                setSocketStatusView("Open", Color.WHITE)
                                setIpAddressView(checkIpAddress(ipAddress), Color.parseColor("#008D62"))
                            } else {
                                setPortSwitchView(false, true)
                                setSocketStatusView("Close", Color.RED)
                                setIpAddressView("-", Color.WHITE)
                            }
                        }
                    }
                } else {
                    setWifiStatusTextView("Hotspot Off", Color.RED)
                    setSsidTextView("-", Color.WHITE)
                    setPasswordTextView("-", Color.WHITE)
                    setPortSwitchView(false, false)
                    setSocketStatusView("Close", Color.RED)
                    setIpAddressView("-", Color.WHITE)
                }
            }
        } else if (checkedId == R.id.rbWifi) {
            binding.subTitle.setText("Wi-Fi")

            if (wifiManager != null) {
                if (wifiManager?.isWifiEnabled == true) {
                    try {
                        val myIp = wifiManager?.connectionInfo
                        val ssid = myIp?.ssid

                        setWifiStatusTextView("Wi-Fi On", Color.WHITE)
                        // WifiInfo reports a UTF-8 SSID wrapped in double quotes, so the quotes
                        // are removed before display.
                        setSsidTextView(ssid?.replace("\"", ""), Color.parseColor("#008D62"))
                        setPasswordTextView("-", Color.GRAY)

                        val ip = myIp?.ipAddress?.let { Integer.reverseBytes(it) }
                        val byteAddress = ip?.let { BigInteger.valueOf(it.toLong()).toByteArray() }
                        val address = InetAddress.getByAddress(byteAddress)

                        when (messageType) {
                            0 -> {
                                setPortSwitchView(true, true)
                                setSocketStatusView("Connected", Color.parseColor("#008D62"))
                                setIpAddressView(address.hostAddress, Color.parseColor("#008D62"))
                            }
                            1 -> {
                                // Here any existing accept thread counts as an open port, whatever
                                // the local mode.
                                if (devConnectorScpiForWIFI.acceptThread == null) {
                                    setPortSwitchView(false, true)
                                    setSocketStatusView("Close", Color.RED)
                                    setIpAddressView("-", Color.WHITE)
                                } else {
                                    setPortSwitchView(true, true)
                                    setSocketStatusView("Open", Color.WHITE)
                                    setIpAddressView(address.hostAddress, Color.parseColor("#008D62"))
                                }
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        setWifiStatusTextView("Check Wi-Fi Connection Status", Color.RED)
                        setSsidTextView("-", Color.WHITE)
                        setPasswordTextView("-", Color.GRAY)
                        setPortSwitchView(false, false)
                        setSocketStatusView("Close", Color.RED)
                        setIpAddressView("-", Color.WHITE)
                    }
                } else {
                    setWifiStatusTextView("Wi-Fi Off", Color.RED)
                    setSsidTextView("-", Color.WHITE)
                    setPasswordTextView("-", Color.GRAY)
                    setPortSwitchView(false, false)
                    setSocketStatusView("Close", Color.RED)
                    setIpAddressView("-", Color.WHITE)
                }
            }
        }
    }

    private fun setWifiStatusTextView(status: String?, color: Int) {
        binding.tvWifiStatus.text = status
        binding.tvWifiStatus.setTextColor(color)
    }

    private fun setSsidTextView(ssid: String?, color: Int) {
        binding.tvSSID.text = ssid
        binding.tvSSID.setTextColor(color)
    }

    private fun setPasswordTextView(password: String?, color: Int) {
        binding.tvPassword.text = password
        binding.tvPassword.setTextColor(color)

        // A gray value also grays its title, so a password that does not apply (Wi-Fi mode) is
        // dimmed as a whole.
        if (color == Color.GRAY) {
            binding.tvPasswordTitle.setTextColor(Color.GRAY)
        } else {
            binding.tvPasswordTitle.setTextColor(Color.WHITE)
        }
    }

    /**
     * isEnable false locks the switch whenever the chosen radio is off, so the server cannot be
     * toggled without a network.
     */
    private fun setPortSwitchView(isCheck: Boolean, isEnable: Boolean) {
        binding.swtPort.isChecked = isCheck
        binding.swtPort.isEnabled = isEnable
    }

    private fun setSocketStatusView(status: String, color: Int) {
        binding.tvSocketStatus.text = status
        binding.tvSocketStatus.setTextColor(color)
    }

    private fun setIpAddressView(ip: String?, color: Int) {
        binding.tvIpAddress.text = ip
        binding.tvIpAddress.setTextColor(color)
    }

    private fun checkIpAddress(myIPAddress: String?): String {
        var tempIpAddress = ""
        var splitIPAddress: List<String>? = null
        if(myIPAddress != null) {
            splitIPAddress = myIPAddress.split(".")
        }

        if (splitIPAddress != null && splitIPAddress.isNotEmpty()) {
            if (splitIPAddress[splitIPAddress.size - 1] == "1") {
                return myIPAddress!!
            }
            for ((index, item) in splitIPAddress.withIndex()) {
                val ipAppendText = if (index == splitIPAddress.size - 1) {
                    "$item"
                } else {
                    "$item."
                }
                tempIpAddress += ipAppendText
            }
        }

        return tempIpAddress
    }

}

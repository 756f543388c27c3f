/*
 * Shows a dialog that switches a Wi-Fi SCPI server on or off and shows the address, port and link
 * status for hotspot or Wi-Fi mode. The radio buttons' click listeners start or stop the shared
 * connector's server, while the radio group's checked-change listener redraws the connection
 * panel. The connector reports link changes through mHandler, whose message code becomes the
 * Connected/Disconnected status. onResume resets the selection to rbNotUsed when the connector's
 * threads show the server is not running. The handler is registered in onCreateView and removed in
 * onDestroyView, so messages only reach a live binding.
 */
package com.alvivo.csa_v1.dialog.system

import android.content.Context
import android.graphics.Color
import android.net.wifi.WifiInfo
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
import com.alvivo.R
import com.alvivo.csa_v1.AppController_CSA.INSTANCE as AppController_CSA
import com.alvivo.csa_v1.data_processor.reducer.sys.dev.SYSDevReducer_F
import com.alvivo.csa_v1.net.DevConnectorScpiForWIFI
import com.alvivo.databinding.DlgSystemWifiBinding
import com.alvivo.lib.devconnector.WiFiAP.WifiApManager
import com.alvivo.lib.dialog.AbsDialogFragment
import java.math.BigInteger
import java.net.InetAddress

class SystemWifiScpiDialogFragment : AbsDialogFragment() {

    /**
     * 0 = rbNotUsed, 1 = rbWifiAp, 2 = rbWifi. It guards the click listeners so re-clicking the
     * current mode does not stop or restart the server. It starts at 0, so a first click on
     * rbNotUsed only stops a server that is still running.
     */
    private var currentType = 0
    private lateinit var binding: DlgSystemWifiBinding

    private var wifiApManager : WifiApManager? = null
    private var wifiManager : WifiManager? = null

    /**
     * Fetched once when the fragment is constructed; the cast throws ClassCastException if the
     * registry returns a different connector type, so the dialog cannot open without this
     * connector.
     */
    private val devConnectorScpiForWIFI = SYSDevReducer_F.GetDevConnector(SYSDevReducer_F.DevConnectors.SCPI_WIFI) as DevConnectorScpiForWIFI

    /**
     * Syncs the selection with the server: with no accept thread, or with a comm thread that has
     * died, rbNotUsed is checked. RadioGroup.check fires the checked-change listener, so the panel
     * is redrawn, but it does not fire the click listeners, so currentType is not changed here.
     */
    override fun onResume() {
        super.onResume()

        val acceptThread = devConnectorScpiForWIFI.acceptThread
        if(acceptThread == null){
            binding.rgWifiSetting.check(R.id.rbNotUsed)
        }else{
            devConnectorScpiForWIFI.acceptThread?.let {
                System.err.println("[SCPI-WIFI] AcceptThread isAlive " + it.isAlive)
            }
            val commThread = devConnectorScpiForWIFI.commThread
            if(commThread != null){
                System.err.println("[SCPI-WIFI] CommThread isAlive " + commThread.isAlive)
                if(!commThread.isAlive){
                    binding.rgWifiSetting.check(R.id.rbNotUsed)
                }
            }
        }

        if(devConnectorScpiForWIFI.isConnected){
            System.err.println("[SCPI-WIFI] isConnected true")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)

        // The binding must be inflated before setListener and before the handler is registered,
        // because both the listeners and handleMessage read it.
        binding = DataBindingUtil.inflate(inflater, R.layout.dlg_system_wifi, container, false)
        fragmentDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        fragmentDialog.setCanceledOnTouchOutside(false)
        wifiApManager = WifiApManager(fragmentDialog.context, null)
        wifiManager = fragmentDialog.context.getApplicationContext().getSystemService(Context.WIFI_SERVICE) as WifiManager

        initUI()
        setListener()
        // Registered last, so any message the connector sends finds listeners and views already
        // set up.
        devConnectorScpiForWIFI.setWifiApDialogHandler(mHandler)

        return binding.root
    }

    override fun onDestroyView() {
        // The handler is cleared from the connector first so no new messages arrive. Queued ones
        // are then dropped so none redraws a destroyed view.
        devConnectorScpiForWIFI.setWifiApDialogHandler(null)
        mHandler.removeCallbacksAndMessages(null)
        super.onDestroyView()
    }

    private fun initUI() {

    }

    private fun setListener() {
        binding.btnExit.setOnClickListener {
            fragmentDialog.dismiss()
        }

        binding.rbNotUsed.setOnClickListener {
            // The accept thread check lets this click stop a server that is still running even
            // when currentType is already 0.
            if (currentType != 0 || devConnectorScpiForWIFI.acceptThread != null) {
                currentType = 0

                devConnectorScpiForWIFI.stopServer()
            }
        }

        // Hotspot and Wi-Fi modes start the same server with the same argument. Switching between
        // them only changes currentType, because the server keeps running.
        binding.rbWifiAp.setOnClickListener {
            if (currentType != 1) {
                currentType = 1

                if(devConnectorScpiForWIFI.acceptThread == null){
                    devConnectorScpiForWIFI.startServer(false)
                }
            }
        }

        binding.rbWifi.setOnClickListener {
            if (currentType != 2) {
                currentType = 2

                if(devConnectorScpiForWIFI.acceptThread == null){
                    devConnectorScpiForWIFI.startServer(false)
                }
            }
        }

        // The panel is redrawn from the stored remote connection flag, which is read as false when
        // it is missing, so an unknown state shows as Disconnected.
        binding.rgWifiSetting.setOnCheckedChangeListener { _, checkedId ->

            val isConnected = AppController_CSA.GetDataStore().GetData("SYS:REMOTE:IS_CONNECTED", false) as Boolean

            // message type 0: connected, 1: disconnected
            if(isConnected){
                connectionInfoUpdate(checkedId, 0)
            }else{
                connectionInfoUpdate(checkedId, 1)
            }
        }
    }

    /**
     * messageType 0 shows Connected and 1 shows Disconnected. Any other value still refreshes the
     * address and port but leaves the previous status text. When the matching manager is null the
     * panel is left unchanged.
     */
    private fun connectionInfoUpdate(checkedId: Int, messageType: Int){
        if (checkedId == R.id.rbNotUsed) {
            //Network status is not used.
            binding.lyConnectInfo.visibility = View.GONE
            binding.lyNetwork.visibility = View.GONE
            binding.tvIpAddress.text = ""
            binding.tvPort.text = ""
            binding.tvStatus.text = ""

        } else if (checkedId == R.id.rbWifiAp) {
            // access point wifi information
            val isWifiApEnabled = wifiApManager?.isWifiApEnabled()
            if(isWifiApEnabled != null){
                binding.lyConnectInfo.visibility = View.VISIBLE
                binding.lyNetwork.visibility = View.GONE

                if(isWifiApEnabled){
                    var myIPAddress: String? = null
                    // Build.VERSION_CODES.R is API 30, so from that level on the hotspot address
                    // comes from siteLocalIpAddressAndroid10Over.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        //use siteLocalIpAddressAndroid10Over
                        myIPAddress = wifiApManager?.siteLocalIpAddressAndroid10Over
                    }else{
                        //use siteLocalIpAddress
                        myIPAddress = wifiApManager?.siteLocalIpAddress
                    }

                    val checkedIpAddress = checkIpAddress(myIPAddress)
                    binding.tvIpAddress.text = checkedIpAddress
                    // The port shown is a fixed text, not read from the connector.
                    binding.tvPort.text = "50007"

                    if (messageType == 0) {
                        binding.tvStatus.text = "Connected"
                        binding.tvStatus.setTextColor(Color.parseColor("#008D62"))
                    } else if (messageType == 1) {
                        binding.tvStatus.text = "Disconnected"
                        binding.tvStatus.setTextColor(Color.RED)
                    }
                }else{
                    binding.tvIpAddress.text = ""
                    binding.tvPort.text = ""
                    binding.tvStatus.text = "Hotspot Off"
                    binding.tvStatus.setTextColor(Color.RED)
                }
            }
        } else if (checkedId == R.id.rbWifi) {
            //wireless network status information
            val isWifiEnabled = wifiManager?.isWifiEnabled()
            if(isWifiEnabled != null){
                binding.lyConnectInfo.visibility = View.VISIBLE
                binding.lyNetwork.visibility = View.VISIBLE

                if(isWifiEnabled){
                    try{
                        val wifiInfo: WifiInfo? = wifiManager?.connectionInfo
                        val ip = wifiInfo?.ipAddress?.let { Integer.reverseBytes(it) }
                        val bytes = ip?.let { BigInteger.valueOf(it.toLong()).toByteArray() }

                        val inetAddress: InetAddress = InetAddress.getByAddress(bytes)

                        // The SSID is reported inside double quotes, so these are removed before
                        // it is shown.
                        val ssid = wifiInfo?.ssid?.replace("\"", "")

                        binding.tvNetWork.text = ssid
                        binding.tvIpAddress.text = inetAddress.hostAddress
                        binding.tvPort.text = "50007"

                        if (messageType == 0) {
                            binding.tvStatus.text = "Connected"
                            binding.tvStatus.setTextColor(Color.parseColor("#008D62"))
                        } else if (messageType == 1) {
                            binding.tvStatus.text = "Disconnected"
                            binding.tvStatus.setTextColor(Color.RED)
                        }
                    }catch (e: Exception){
                        e.printStackTrace()
                        binding.tvNetWork.text = ""
                        binding.tvIpAddress.text = ""
                        binding.tvPort.text = ""
                        binding.tvStatus.text = "Check Wi-Fi Connection Status"
                        binding.tvStatus.setTextColor(Color.RED)
                    }
                }else{
                    binding.tvNetWork.text = ""
                    binding.tvIpAddress.text = ""
                    binding.tvPort.text = ""
                    binding.tvStatus.text = "Wi-Fi Off"
                    binding.tvStatus.setTextColor(Color.RED)
                }
            }
        }
    }

    private fun checkIpAddress(myIPAddress: String?): String{
        var tempIpAddress = ""

        val splitIPAddress: List<String>? = myIPAddress?.split(".")

        if(splitIPAddress != null){
            if(splitIPAddress.isNotEmpty()){
                if(splitIPAddress[splitIPAddress.size-1] == "1"){
                    tempIpAddress = myIPAddress!!
                }else{
                    for((index, splitAddress) in splitIPAddress.withIndex()){
                        val name = if(index != splitIPAddress.size-1) splitAddress + "." else splitAddress
                        tempIpAddress += name
                    }
                }
            }
        }
        return tempIpAddress
    }
    /**
     * The no-argument Handler binds to the looper of the thread that constructs the fragment.
     * msg.what is passed straight through as the message type, and the panel follows whichever
     * radio button is currently checked.
     */
    private val mHandler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            val checkedId = binding.rgWifiSetting.checkedRadioButtonId
            connectionInfoUpdate(checkedId, msg.what)
        }
    }

    override fun onClick(v: View) {

    }
}

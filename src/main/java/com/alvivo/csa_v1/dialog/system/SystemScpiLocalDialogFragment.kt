/*
 * Shows and controls the local-mode Wi-Fi SCPI server: the switch starts or stops the connector's
 * server, and the switch, socket label and IP label reflect its state. mHandler is registered with
 * the connector in onCreateView, so the connector can post 0 (connected) or 1 (not connected) to
 * connectionInfoUpdate. onResume redraws from the shared data store. isInit, together with the
 * save-and-restore in setPortSwitchView, keeps programmatic switch changes from reaching the
 * connector.
 */
package com.alvivo.csa_v1.dialog.system

import android.content.Context
import android.graphics.Color
import android.net.wifi.WifiManager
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
import com.alvivo.csa_v1.MediaProjectionController
import com.alvivo.csa_v1.data_processor.reducer.sys.dev.SYSDevReducer_F
import com.alvivo.csa_v1.net.DevConnectorScpiForWIFI
import com.alvivo.databinding.DlgSystemScpiLocalBinding
import com.alvivo.lib.devconnector.WiFiAP.WifiApManager
import com.alvivo.lib.dialog.AbsDialogFragment

class SystemScpiLocalDialogFragment : AbsDialogFragment() {

    private lateinit var binding: DlgSystemScpiLocalBinding

    /**
     * Non-null cast: if the lookup returns null, constructing the fragment throws, so the later
     * safe calls never see null.
     */
    private val devConnectorScpiForWIFI: DevConnectorScpiForWIFI =
       SYSDevReducer_F.GetDevConnector(SYSDevReducer_F.DevConnectors.SCPI_WIFI) as DevConnectorScpiForWIFI

    private var isPrevChecked: Boolean? = null

    private var wifiApManager: WifiApManager? = null
    private var wifiManager: WifiManager? = null

    private var isInit = true

    override fun onResume() {
        super.onResume()

        // Only a comm thread that exists but has stopped triggers the not-connected redraw here,
        // and the data store check below overwrites its result.
        if (devConnectorScpiForWIFI?.acceptThread != null) {
            devConnectorScpiForWIFI?.acceptThread?.let {
                System.err.println("[SCPI-WIFI] AcceptThread isAlive ${it.isAlive}")
            }
            devConnectorScpiForWIFI?.commThread?.let {
                System.err.println("[SCPI-WIFI] CommThread isAlive ${it.isAlive}")
                if (it.isAlive == false) {
                    connectionInfoUpdate(1)
                }
            }
        }

        if (devConnectorScpiForWIFI?.isConnected == true) {
            System.err.println("[SCPI-WIFI] isConnected true")
        }

        // Connected is shown only when the shared remote flag is set and the connector is in local
        // mode. A connection flag without local mode shows the not-connected state.
        if (AppController_CSA.GetDataStore().GetData("SYS:REMOTE:IS_CONNECTED", false) as Boolean
        && devConnectorScpiForWIFI.isLocalMode) {
            connectionInfoUpdate(0)
        } else {
            connectionInfoUpdate(1)
        }

        isInit = false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        binding = DataBindingUtil.inflate(inflater, R.layout.dlg_system_scpi_local, container, false)

        fragmentDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)

        fragmentDialog.window?.setBackgroundDrawableResource(R.color.transparent)
        fragmentDialog.setCanceledOnTouchOutside(false)

        this.wifiApManager = WifiApManager(fragmentDialog.context, null)
        this.wifiManager = fragmentDialog.context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager

        initUI()
        setListener()

        devConnectorScpiForWIFI?.setWifiApDialogHandler(mHandler)

        return binding.root
    }

    override fun onDestroyView() {
        // Clears only the handler registration, so the connector stops posting to this dialog once
        // its view is gone.
        devConnectorScpiForWIFI.setWifiApDialogHandler(null)
        super.onDestroyView()
    }

    private fun initUI() {
        isInit = true
    }

    private fun setListener() {
        binding.swtPort.setOnCheckedChangeListener { _, isChecked ->
            if (!isInit) {
                // The server starts only when the switch is turned on with no accept thread.
                // Turning it on while a thread exists, or turning it off, stops the server. Screen
                // projection is requested first if no earlier projection result is stored.
                if (isChecked && devConnectorScpiForWIFI.acceptThread == null) {
                    if (MediaProjectionController.prevIntentData == null) {
                        MediaProjectionController.projectionCheck(AppController_CSA.mActivity)
                    }
                    devConnectorScpiForWIFI?.startServer(true)
                } else {
                    devConnectorScpiForWIFI?.stopServer()
                }
            }
        }
        binding.btnExit.setOnClickListener {
            fragmentDialog.dismiss()
        }
    }

    /**
     * Both states show the loopback address because this dialog covers the server in local mode
     * only. Type 1 shows Open only when an accept thread exists and local mode is on; otherwise it
     * shows Close and a dash.
     */
    private fun connectionInfoUpdate(messageType: Int) {
        when (messageType) {
            0 -> {
                setPortSwitchView(true, true)
                setSocketStatusView("Connected", Color.parseColor("#008D62"))
                setIpAddressView("127.0.0.1", Color.parseColor("#008D62"))
            }
            1 -> {
                if (devConnectorScpiForWIFI.acceptThread != null && devConnectorScpiForWIFI.isLocalMode) {
                    setPortSwitchView(true, true)
                    setSocketStatusView("Open", Color.WHITE)
                    setIpAddressView("127.0.0.1", Color.parseColor("#008D62"))
                } else {
                    setPortSwitchView(false, true)
                    setSocketStatusView("Close", Color.RED)
                    setIpAddressView("-", Color.WHITE)
                }
            }
            else -> {
            }
        }
    }

    private fun setPortSwitchView(isCheck: Boolean, isEnable: Boolean) {
        // Setting isChecked fires the switch listener, so isInit is forced true during the change
        // and then restored. For example, after onResume (isInit false), a handler message turning
        // the switch on is ignored by the listener, and isInit returns to false.
        val prevInit = isInit
        isInit = true
        binding.swtPort.apply {
            isChecked = isCheck
            isEnabled = isEnable
        }
        isInit = prevInit
    }

    private fun setSocketStatusView(status: String, color: Int) {
        binding.tvSocketStatus.apply {
            text = status
            setTextColor(color)
        }
    }

    private fun setIpAddressView(ip: String, color: Int) {
        binding.tvIpAddress.apply {
            text = ip
            setTextColor(color)
        }
    }

    /**
     * Runs on the thread that creates the fragment and passes msg.what straight to
     * connectionInfoUpdate. Messages are dropped while no activity is attached.
     */
    private val mHandler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (fragmentActivity == null) {
                return
            }

            connectionInfoUpdate(msg.what)
        }
    }

    override fun onClick(v: View) {
    }

}

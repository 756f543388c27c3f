/*
 * Shows and controls the Bluetooth SCPI server: the switch starts or stops the connector's server,
 * and the labels show whether Bluetooth is on, which device is connected and whether the socket is
 * open. onCreateView registers mHandler with the connector, which posts a what value of 0
 * (connected) or 1 (not connected) to connectionInfoUpdate, and onDestroyView unregisters it.
 * onResume redraws from the shared data store, and isInit keeps the switch listener quiet until
 * that first redraw ends.
 */
package com.alvivo.csa_v1.dialog.system

import android.graphics.Color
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
import com.alvivo.csa_v1.net.DevConnectorScpiForBT
import com.alvivo.databinding.DlgSystemScpiBluetoothBinding
import com.alvivo.lib.dialog.AbsDialogFragment

class SystemScpiBluetoothDialogFragment : AbsDialogFragment() {

    private lateinit var binding: DlgSystemScpiBluetoothBinding

    /**
     * Nullable cast: if there is no SCPI_BLUETOOTH connector this stays null, and
     * connectionInfoUpdate shows the Bluetooth-off state instead of failing.
     */
    private val devConnectorScpiForBT: DevConnectorScpiForBT? =
        SYSDevReducer_F.GetDevConnector(SYSDevReducer_F.DevConnectors.SCPI_BLUETOOTH) as DevConnectorScpiForBT?

    private var isInit = true

    override fun onResume() {
        super.onResume()

        // The two branches differ only in which accept thread they log. A comm thread that exists
        // but has stopped triggers the not-connected redraw.
        if (devConnectorScpiForBT?.getAcceptThread() != null || devConnectorScpiForBT?.getAcceptThreadSPP() != null) {
            if (devConnectorScpiForBT?.getAcceptThreadSPP() != null) {
                devConnectorScpiForBT?.getAcceptThreadSPP()?.let {
                    System.err.println("[SCPI-BT] AcceptThreadSPP isAlive ${it.isAlive}")
                }
                devConnectorScpiForBT?.getCommThread()?.let {
                    System.err.println("[SCPI-BT] CommThread isAlive ${it.isAlive}")
                    if (it.isAlive == false) {
                        connectionInfoUpdate(1)
                    }
                }
            } else {
                devConnectorScpiForBT?.getAcceptThread()?.let {
                    System.err.println("[SCPI-BT] AcceptThread isAlive ${it.isAlive}")
                }
                devConnectorScpiForBT?.getCommThread()?.let {
                    System.err.println("[SCPI-BT] CommThread isAlive ${it.isAlive}")
                    if (it.isAlive == false) {
                        connectionInfoUpdate(1)
                    }
                }
            }
        }

        // The data store flag decides the final state and overrides any redraw above: true shows
        // Connected, and false shows Open or Close.
        if (AppController_CSA.GetDataStore().GetData("SYS:REMOTE:IS_CONNECTED", false) as Boolean) {
            connectionInfoUpdate(0)
        } else {
            connectionInfoUpdate(1)
        }

        // From here on, switch changes reach the connector; the setPortSwitchView calls above ran
        // while the listener still ignored them.
        isInit = false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        binding = DataBindingUtil.inflate(inflater, R.layout.dlg_system_scpi_bluetooth, container, false)

        fragmentDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)

        fragmentDialog.window?.setBackgroundDrawableResource(R.color.transparent)
        fragmentDialog.setCanceledOnTouchOutside(false)

        initUI()
        setListener()

        devConnectorScpiForBT?.setBluetoothDialogHandler(mHandler)

        return binding.root
    }

    override fun onDestroyView() {
        // Unregister first, then drop queued messages, so nothing posted earlier runs
        // connectionInfoUpdate against the binding of a destroyed view.
        devConnectorScpiForBT?.setBluetoothDialogHandler(null)
        mHandler.removeCallbacksAndMessages(null)
        super.onDestroyView()
    }

    private fun initUI() {
        isInit = true
    }

    private fun setListener() {
        binding.swtPort.setOnCheckedChangeListener { _, isChecked ->
            if (!isInit) {
                // Switching on starts the server only when neither accept thread exists. Before
                // starting, it requests screen projection if no earlier projection result is
                // stored. If a thread already exists, the on event stops the server instead.
                if (isChecked) {
                    if (devConnectorScpiForBT?.getAcceptThread() == null && devConnectorScpiForBT?.getAcceptThreadSPP() == null) {
                        if (MediaProjectionController.prevIntentData == null) {
                            MediaProjectionController.projectionCheck(AppController_CSA.mActivity)
                        }
                        devConnectorScpiForBT?.startServer()
                    } else {
                        devConnectorScpiForBT?.stopServer()
                    }
                } else {
                    devConnectorScpiForBT?.stopServer()
                }
            }
        }

        binding.btnExit.setOnClickListener {
            fragmentDialog.dismiss()
        }
    }

    /**
     * 0 means connected and 1 means not connected; other values leave the views unchanged. With
     * Bluetooth off or no connector, the type is ignored and the switch is turned off and
     * disabled, so the server cannot be started from here.
     */
    private fun connectionInfoUpdate(messageType: Int) {
        if (devConnectorScpiForBT != null && devConnectorScpiForBT.isBluetoothEnable()) {
            setBluetoothStatusView("Bluetooth On", Color.WHITE)
            when (messageType) {
                0 -> {
                    val device = devConnectorScpiForBT?.connectedDevice

                    if (device == null) setDeviceView("-", Color.WHITE)
                    else setDeviceView(device.name, Color.WHITE)

                    setPortSwitchView(true, true)
                    setSocketStatusView("Connected", Color.parseColor("#008D62"))
                }
                1 -> {

                    setDeviceView("-", Color.WHITE)

                    // While not connected, an existing accept thread of either kind means the
                    // server is listening, so the switch stays on and shows Open.
                    if (devConnectorScpiForBT?.getAcceptThread() != null || devConnectorScpiForBT?.getAcceptThreadSPP() != null) {
                        setPortSwitchView(true, true)
                        setSocketStatusView("Open", Color.WHITE)
                    } else {
                        setPortSwitchView(false, true)
                        setSocketStatusView("Close", Color.RED)
                    }
                }
                else -> {
                }
            }
        } else {
            setBluetoothStatusView("Bluetooth Off", Color.RED)
            setDeviceView("-", Color.WHITE)
            setPortSwitchView(false, false)
            setSocketStatusView("Close", Color.RED)
        }
    }


    private fun setBluetoothStatusView(status: String, color: Int) {
        binding.tvBluetoothStatus.apply {
            text = status
            setTextColor(color)
        }
    }

    private fun setDeviceView(status: String, color: Int) {
        binding.tvDevice.apply {
            text = status
            setTextColor(color)
        }
    }

    private fun setPortSwitchView(isCheck: Boolean, isEnable: Boolean) {
        binding.swtPort.apply {
            isChecked = isCheck
            isEnabled = isEnable
        }
    }

    private fun setSocketStatusView(status: String, color: Int) {
        binding.tvSocketStatus.apply {
            text = status
            setTextColor(color)
        }
    }

    /**
     * Built with the no-argument constructor, so it runs on the thread that creates the fragment.
     * Messages that arrive while no activity is attached are dropped.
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

/*
 * Dialog fragment that lets the user pick one of three connection layouts (IXA only, XCAN only, or
 * both) and shows hotspot, socket, XCAN and Bluetooth state. onCreateView wires the three radio
 * buttons, and each one rebinds the same four buttons and refreshes the labels. onResume registers
 * a broadcast receiver and data-store keys and attaches the switch listeners; onStop removes both
 * registrations. Data-store updates arrive in reloadToTarget and hotspot broadcasts arrive in
 * mReceiver, and both lead to updateConnectionState, which rebuilds every label from the data
 * store, XcanProtocolManager and the Bluetooth adapter. Flag fields guard the switches so that
 * changes made in code do not loop back into hotspot or Bluetooth toggling.
 */
package com.alvivo.csa_v1.dialog.system

import android.Manifest
import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window

import androidx.databinding.DataBindingUtil

import com.alvivo.R
import com.alvivo.SocketState
import com.alvivo.csa_v1.AndroidUtils
import com.alvivo.csa_v1.AppController_CSA.INSTANCE as AppController_CSA
import com.alvivo.csa_v1.protocol.XcanProtocolManager
import com.alvivo.databinding.DlgSystemDeviceConnectionBinding
import com.alvivo.features.FeatureCSA
import com.alvivo.lib.devconnector.WiFiAP.WifiApManager
import com.alvivo.lib.dialog.AbsDialogFragment
import com.alvivo.lib.event_processor.action_based.ActionType_F
import com.alvivo.lib.event_processor.action_based.Action_F
import com.alvivo.lib.event_processor.action_based.Store_F
import com.alvivo.lib.util.NumbersUtil

import java.util.Timer
import java.util.TimerTask

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class SystemDeviceConnectionFragment : AbsDialogFragment(), Store_F.IView_F {
    private lateinit var binding: DlgSystemDeviceConnectionBinding
    /**
     * Starts as the controller's shared store, and setDataStore can replace it. Registration in
     * init_registerToDataStore and removal in onStop both go through this field.
     */
    private var dataStore = AppController_CSA.GetDataStore() as Store_F
    private lateinit var bluetoothAdapter: BluetoothAdapter
    private val mWifiApManager = WifiApManager(AppController_CSA.mActivity, null)
    /**
     * Holds the last SSID delivered under WIFI:AP:SSID, or "None" until one arrives. It is shown
     * in the dual IXA SSID label and the XCAN send row, and it is what sendSsidToBluetoothDevice
     * sends.
     */
    private var isIXA_SSID: String = "None"

    /**
     * mReceiver sets this just before it changes the hotspot-only switch. The switch's listener
     * then clears it and skips setWifiApEnabled, so the broadcast is not echoed back as a new
     * request.
     */
    private var isWifiStateUpdateFlag1 = false
    /**
     * Same guard as isWifiStateUpdateFlag1, but for the dual-layout hotspot switch.
     */
    private var isWifiStateUpdateFlag2 = false
    /**
     * True only while updateConnectionState sets the Bluetooth switch. The switch listener returns
     * early during that time, so syncing the display never enables or disables the adapter.
     */
    private var isBluetoothStateUpdateFlag = false
    private var isHotspotSetBlockVersion = false
    /**
     * Holds 0, 1 or 2 for the radio last clicked; onResume uses it to re-check that radio.
     */
    private var currentTabIndex = 0
    /**
     * Holds the device last received under XCAN_BLUETOOTH_DEVICE and stays null until then. Both
     * send-SSID handlers return early while it is null.
     */
    private var bluetoothDevice: BluetoothDevice? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Window setup runs before the layout is inflated: no title bar, a transparent background,
        // and touches outside do not dismiss, which leaves btnExit as the way to close.
        getFragmentDialog().requestWindowFeature(Window.FEATURE_NO_TITLE)
        val window: Window = getFragmentDialog().window!!
        window.setBackgroundDrawableResource(R.color.transparent)
        getFragmentDialog().setCanceledOnTouchOutside(false)

        binding = DataBindingUtil.inflate(inflater, R.layout.dlg_system_device_connection, container, false)
        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter()
        // On API level 36 and above, the hotspot switches open settings instead of toggling the
        // hotspot, the guide layouts are shown, and mReceiver leaves the switches unsynced.
        isHotspotSetBlockVersion = (Build.VERSION.SDK_INT >= 36)

        // Reads the tab index stored under this dialog's PARAMETER key. The result is nullable,
        // and the when below acts only on 0, 1 or 2.
        val isTabIdx: Int? = NumbersUtil.convertType(
            Int::class.javaPrimitiveType!!,
            dataStore.GetData("DIALOG:SYSTEM_DEVICE_CONNECTION:PARAMETER")
        )

        if (isHotspotSetBlockVersion) {
            binding.lyAndroid16HotspotGuide1.visibility = View.VISIBLE
            binding.lyAndroid16HotspotGuide2.visibility = View.VISIBLE
        }

        binding.btnExit.setOnClickListener {
            getFragmentDialog().dismiss()
        }

        // Each radio handler rewrites the text, visibility and click listeners of the same four
        // buttons, replacing what the previous tab set. So a button always runs the handler of the
        // last tab clicked. In the single-device tabs, btn1 and btn4 stay enabled but invisible.
        binding.rbIXAOnly.setOnClickListener {
            currentTabIndex = 0
            binding.btn1.visibility = View.INVISIBLE
            binding.btn2.visibility = View.VISIBLE
            binding.btn3.visibility = View.VISIBLE
            binding.btn4.visibility = View.INVISIBLE
            binding.btn1.isEnabled = true
            binding.btn2.isEnabled = true
            binding.btn3.isEnabled = true
            binding.btn4.isEnabled = true

            // btn2 posts a system action naming the IXA connection guide, and btn3 calls
            // AndroidUtils.MoveHotspotSetting.
            binding.btn2.text = fragmentActivity.getString(R.string.ixa_connect_guide)
            binding.btn2.setOnClickListener {
                AppController_CSA.Act(
                    ActionType_F.E_ProtocolActionType.SYS_ACTION,
                    "IXA_GUIDE_FILE_OPEN:CONNECTION_GUIDE",
                    true, true
                )
            }
            binding.btn3.text = fragmentActivity.getString(R.string.hotspot_set)
            binding.btn3.setOnClickListener {
                AndroidUtils.MoveHotspotSetting(fragmentActivity)
            }

            // Both single-device tabs share one layout, and only this name label tells IXA and
            // XCAN apart. The state text is chosen in updateConnectionState by which radio is
            // checked.
            binding.tvOnlyConnectDeviceName.text = "IXA"
            binding.lyOnlyHotspotConnect.visibility = android.view.View.VISIBLE
            binding.lyDualConnect.visibility = android.view.View.GONE
            updateConnectionState()
        }

        // Mirrors the IXA-only handler with index 1, the XCAN guide action and the XCAN name.
        binding.rbXcanOnly.setOnClickListener {
            currentTabIndex = 1
            binding.btn1.visibility = View.INVISIBLE
            binding.btn2.visibility = View.VISIBLE
            binding.btn3.visibility = View.VISIBLE
            binding.btn4.visibility = View.INVISIBLE
            binding.btn1.isEnabled = true
            binding.btn2.isEnabled = true
            binding.btn3.isEnabled = true
            binding.btn4.isEnabled = true

            binding.btn2.text = fragmentActivity.getString(R.string.xcan_connect_guide)
            binding.btn2.setOnClickListener {
                AppController_CSA.Act(
                    ActionType_F.E_ProtocolActionType.SYS_ACTION,
                    "XCAN_GUIDE_FILE_OPEN:CONNECTION_GUIDE",
                    true, true
                )
            }
            binding.btn3.text = fragmentActivity.getString(R.string.hotspot_set)
            binding.btn3.setOnClickListener {
                AndroidUtils.MoveHotspotSetting(fragmentActivity)
            }

            binding.tvOnlyConnectDeviceName.text = "XCAN"
            binding.lyOnlyHotspotConnect.visibility = android.view.View.VISIBLE
            binding.lyDualConnect.visibility = android.view.View.GONE
            updateConnectionState()
        }

        // The dual tab shows all four buttons in this order: IXA guide, hotspot settings, XCAN
        // guide, Bluetooth settings. It then swaps to the dual layout.
        binding.rbIXAnXcan.setOnClickListener {
            currentTabIndex = 2
            binding.btn1.visibility = View.VISIBLE
            binding.btn2.visibility = View.VISIBLE
            binding.btn3.visibility = View.VISIBLE
            binding.btn4.visibility = View.VISIBLE
            binding.btn1.isEnabled = true
            binding.btn2.isEnabled = true
            binding.btn3.isEnabled = true
            binding.btn4.isEnabled = true

            binding.btn1.text = fragmentActivity.getString(R.string.ixa_connect_guide)
            binding.btn1.setOnClickListener {
                AppController_CSA.Act(
                    ActionType_F.E_ProtocolActionType.SYS_ACTION,
                    "IXA_GUIDE_FILE_OPEN:CONNECTION_GUIDE",
                    true, true
                )
            }
            binding.btn2.text = fragmentActivity.getString(R.string.hotspot_set)
            binding.btn2.setOnClickListener {
                AndroidUtils.MoveHotspotSetting(fragmentActivity)
            }
            binding.btn3.text = fragmentActivity.getString(R.string.xcan_connect_guide)
            binding.btn3.setOnClickListener {
                AppController_CSA.Act(
                    ActionType_F.E_ProtocolActionType.SYS_ACTION,
                    "XCAN_GUIDE_FILE_OPEN:CONNECTION_GUIDE",
                    true, true
                )
            }
            binding.btn4.text = fragmentActivity.getString(R.string.bluetooth_set)
            binding.btn4.setOnClickListener {
                // Opens the system Bluetooth settings screen from the fragment's activity.
                val intent = Intent(Settings.ACTION_BLUETOOTH_SETTINGS)
                fragmentActivity.startActivity(intent)
            }
            binding.lyOnlyHotspotConnect.visibility = android.view.View.GONE
            binding.lyDualConnect.visibility = android.view.View.VISIBLE
            updateConnectionState()
        }

        // performClick runs the matching handler above, so the buttons and layout are set up
        // before the view is returned. Any other value, including null, clicks nothing:
        // currentTabIndex stays 0 and the buttons keep their layout defaults.
        when (isTabIdx) {
            0 -> { binding.rbIXAOnly.performClick() }
            1 -> { binding.rbXcanOnly.performClick() }
            2 -> { binding.rbIXAnXcan.performClick() }
        }

        // Starts blank; updateConnectionState fills it with isIXA_SSID once the hotspot is on.
        binding.tvDualIXAConnectSsid.text = ""

        return binding.root
    }
    override fun onResume() {
        super.onResume()
        // 리시버 등록 (Bluetooth ACL_CONNECTED 이벤트 추가)
        val mIntentFilter =
            IntentFilter("android.net.wifi.WIFI_AP_STATE_CHANGED").apply {
                addAction(android.bluetooth.BluetoothDevice.ACTION_ACL_CONNECTED)
            }
        // Registered on every resume and unregistered in onStop. The filter covers hotspot state
        // broadcasts and ACL_CONNECTED.
        AppController_CSA.mActivity.registerReceiver(mReceiver, mIntentFilter)

        // Restores only the checked radio from currentTabIndex; setting isChecked does not run the
        // click handlers.
        when (currentTabIndex) {
            0 -> { binding.rbIXAOnly.isChecked = true }
            1 -> { binding.rbXcanOnly.isChecked = true }
            2 -> { binding.rbIXAnXcan.isChecked = true }
        }

        // Registers this view for seven keys; changes to any of them are delivered to
        // reloadToTarget.
        init_registerToDataStore()

        // Both switches show the single hotspot state, read directly from WifiApManager rather
        // than from the data store.
        binding.swtOnlyHotspotState.isChecked = mWifiApManager.isWifiApEnabled()
        binding.swtDualHotspotState.isChecked = mWifiApManager.isWifiApEnabled()

        if (isHotspotSetBlockVersion) {
            binding.swtOnlyHotspotState.setOnClickListener {
                AndroidUtils.MoveHotspotSetting(fragmentActivity)
            }

            binding.swtDualHotspotState.setOnClickListener {
                AndroidUtils.MoveHotspotSetting(fragmentActivity)
            }
        } else {
            // Below API 36, a user toggle calls setWifiApEnabled with the new state, but if
            // mReceiver set the switch, the guard flag is used up instead. Example: the hotspot is
            // turned on elsewhere and the broadcast arrives, so flag1 becomes true and the switch
            // goes on. This listener then resets flag1 and does nothing else.
            binding.swtOnlyHotspotState.setOnCheckedChangeListener { _, isChecked ->
                if (isWifiStateUpdateFlag1) { isWifiStateUpdateFlag1 = false }
                else { mWifiApManager.setWifiApEnabled(null, isChecked) }
            }

            binding.swtDualHotspotState.setOnCheckedChangeListener { _, isChecked ->
                if (isWifiStateUpdateFlag2) { isWifiStateUpdateFlag2 = false }
                else { mWifiApManager.setWifiApEnabled(null, isChecked) }
            }
        }

        // Turning the switch on asks for enabling through the system REQUEST_ENABLE dialog with
        // request code 1; turning it off disables the adapter directly.
        binding.swtBluetoothState.setOnCheckedChangeListener { _, isChecked ->
            if (isBluetoothStateUpdateFlag) return@setOnCheckedChangeListener
            // 권한 확인
            val activity: Activity? = AppController_CSA.mActivity
            // On API 31+ without BLUETOOTH_CONNECT, the permission is requested and this toggle is
            // dropped. The switch keeps the user's position until updateConnectionState syncs it
            // again.
            if(ensureBtConnectPermission(activity!!)) {
                // A second check goes through AndroidUtils.CheckPermissionAPI; if it reports the
                // permission missing, the toggle is dropped as well.
                if (!AndroidUtils.CheckPermissionAPI(
                        AppController_CSA.mActivity,
                        Manifest.permission.BLUETOOTH_CONNECT
                    )
                ) {
                    return@setOnCheckedChangeListener
                }
                if (isChecked) {
                    // 블루투스 ON
                    val enableBtIntent = Intent("android.bluetooth.adapter.action.REQUEST_ENABLE")
                    this@SystemDeviceConnectionFragment.activity
                        .startActivityForResult(enableBtIntent, 1)
                } else {
                    // 블루투스 OFF
                    bluetoothAdapter.disable()
                }
            }
        }

        // updateConnectionState enables this button only while the adapter is on.
        binding.btnBluetoothScan.setOnClickListener {
            // Bluetooth Scan List 띄우기
            AppController_CSA.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "DIALOG:SYSTEM_DEVICE_BLUETOOTH_SCAN_LIST", null, true)
        }

        // setXcanDevice enables this button once a device and the connect permission are both
        // present. It sends isIXA_SSID as it stands at click time.
        binding.btnXcanSendSSID.setOnClickListener {
            // SSID 전송
            if(bluetoothDevice == null) return@setOnClickListener

            XcanProtocolManager.sendSsidToBluetoothDevice(bluetoothDevice!!, isIXA_SSID)
        }

        // Debug-only long press: it shows a progress dialog, starts a Bluetooth connection to the
        // chosen device, schedules the progress dialog to close, and dismisses this dialog at
        // once.
        if(FeatureCSA.DEBUG_DEV_MODE) {
            binding.btnXcanSendSSID.setOnLongClickListener {
                if(bluetoothDevice == null) return@setOnLongClickListener true

                AppController_CSA.Act(
                    ActionType_F.E_ProtocolActionType.UI_ACTION, "DIALOG:CUSTOM_PROGRESS:SHOW",
                    "Debug Bluetooth Connecting", true
                )
                XcanProtocolManager.connectToBluetoothDevice(bluetoothDevice!!)
                // Daemon timer with a single task: after 10000 ms it runs CloseProgressTask on the
                // timer thread, then cancels the timer so its thread ends.
                val closeTimer = Timer(true)
                closeTimer.schedule(object : TimerTask() {
                    override fun run() {
                        CloseProgressTask().run()
                        closeTimer.cancel()
                    }
                }, 10000)
                getFragmentDialog().dismiss()

                // Returning true consumes the long press, so the normal click that sends the SSID
                // is not also performed.
                true
            }
        }
    }

    /**
     * Undoes what onResume registered. The try block means an exception, such as unregistering a
     * receiver that is not registered, is printed instead of thrown.
     */
    override fun onStop() {
        super.onStop()
        try{
            if (dataStore != null) {
                dataStore!!.unRegisterView(this)
            }
            AppController_CSA.mActivity.unregisterReceiver(mReceiver)
        }catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Store_F.IView_F hook through which the store injects itself; the next
     * init_registerToDataStore call uses the new store.
     */
    override fun setDataStore(store_f: Store_F) {
        dataStore = store_f
    }

    override fun onClick(v: View?) {
    }

    /**
     * Called from onResume, so registration repeats on every resume after onStop has removed it.
     */
    override fun init_registerToDataStore() {
        if (dataStore == null) return
        dataStore.registerView(this, "WIFI:AP:STATE")
        dataStore.registerView(this, "SOCKET:STATE")
        dataStore.registerView(this, "XCAN_IS_CONNECTED")
        dataStore.registerView(this, "SSID_RCV_CHECK")

        dataStore.registerView(this, "IS_BLUETOOTH_ACTIVE")
        dataStore.registerView(this, "WIFI:AP:SSID")
        dataStore.registerView(this, "XCAN_BLUETOOTH_DEVICE")
    }

    override fun reload() {
    }

    override fun reloadToTarget(action_f: Action_F, newDispData: Any) {
        val key: String? = action_f.getType()
        // The result is set before the posted UI work runs, so it does not depend on that work.
        action_f.setResult(Action_F.ActionResult.SUCCESS)
        fragmentActivity.runOnUiThread {
            // Most keys just refresh the labels. WIFI:AP:SSID only stores the value and refreshes
            // nothing until the next update. XCAN_BLUETOOTH_DEVICE is ignored unless the payload
            // is a BluetoothDevice, and keys not listed do nothing.
            when(key) {
                "WIFI:AP:STATE" -> updateConnectionState()
                "WIFI:AP:SSID" -> isIXA_SSID = newDispData.toString()
                "XCAN_IS_CONNECTED" -> updateConnectionState()
                "SOCKET:STATE" -> updateConnectionState()
                "SSID_RCV_CHECK" -> updateConnectionState()
                "IS_BLUETOOTH_ACTIVE" -> updateConnectionState()
                "XCAN_BLUETOOTH_DEVICE" -> {
                    if(newDispData is BluetoothDevice) {
                        setXcanDevice(newDispData)
                    }
                }
            }
        }
    }

    /**
     * Wifi의 개방 상태 정보를 갱신해주는 부분
     */
    private fun updateConnectionState() {
        // When already on the UI thread, runOnUiThread executes at once, so calls from
        // reloadToTarget and mReceiver update the labels synchronously.
        fragmentActivity?.runOnUiThread {
            // With the hotspot on, labels come from the data store and XcanProtocolManager. With
            // it off, every label reads Hotspot Off, except the dual XCAN label when XCAN is
            // connected over Bluetooth.
            if (mWifiApManager.isWifiApEnabled) {
                // OnlyIXA Connection
                val socketState: SocketState = AppController_CSA.GetDataStore().
                GetData("SOCKET:STATE", SocketState.CONNECT_NONE) as SocketState
                // Missing keys default to CONNECT_NONE and false, so IXA shows as disconnected
                // before any update arrives.
                val isResponse = AppController_CSA.GetDataStore().
                GetData("SSID_RCV_CHECK", false) as Boolean
                val isXcanConnected = XcanProtocolManager.isConnected

                // Only the checked single-device radio's rule writes tvOnlyConnectState; with the
                // dual radio checked, that label is left as it was.
                if(binding.rbIXAOnly.isChecked) {
                    // IXA counts as connected only when the socket is CONNECTED and SSID_RCV_CHECK
                    // is true. A CONNECTED socket without that response still shows disconnected
                    // in gray.
                    if(socketState == SocketState.CONNECTED && isResponse) {
                        binding.tvOnlyConnectState.text =  AppController_CSA.mActivity.getString(R.string.text_connected)
                        binding.tvOnlyConnectState.setTextColor(Color.GREEN)
                    }
                    else {
                        binding.tvOnlyConnectState.text =  AppController_CSA.mActivity.getString(R.string.text_disconnected)
                        binding.tvOnlyConnectState.setTextColor(Color.GRAY)
                    }
                }
                else if(binding.rbXcanOnly.isChecked) {
                    // A connected XCAN gets "(BT)" appended when the link is Bluetooth. For
                    // example, isConnected true and isBluetoothConnect false gives the plain
                    // connected text.
                    if(isXcanConnected) {
                        if(XcanProtocolManager.isBluetoothConnect) {
                            binding.tvOnlyConnectState.text =  AppController_CSA.mActivity.getString(R.string.text_connected) + "(BT)"
                            binding.tvOnlyConnectState.setTextColor(Color.GREEN)
                        }
                        else {
                            binding.tvOnlyConnectState.text =  AppController_CSA.mActivity.getString(R.string.text_connected)
                            binding.tvOnlyConnectState.setTextColor(Color.GREEN)
                        }
                    }
                    else {
                        binding.tvOnlyConnectState.text =  AppController_CSA.mActivity.getString(R.string.text_disconnected)
                        binding.tvOnlyConnectState.setTextColor(Color.GRAY)

                    }
                }

                // The dual labels are refreshed whichever radio is checked, so they are already
                // current when the user switches to the dual tab.
                if(socketState == SocketState.CONNECTED && isResponse) {
                    binding.tvDualIXAConnectState.text =  AppController_CSA.mActivity.getString(R.string.text_connected)
                    binding.tvDualIXAConnectState.setTextColor(Color.GREEN)
                    binding.tvDualIXAConnectSsid.text = isIXA_SSID
                }
                else {
                    binding.tvDualIXAConnectState.text =  AppController_CSA.mActivity.getString(R.string.text_disconnected)
                    binding.tvDualIXAConnectState.setTextColor(Color.GRAY)
                    binding.tvDualIXAConnectSsid.text = isIXA_SSID
                }

                // DualConnection
                if(isXcanConnected) {
                    if(XcanProtocolManager.isBluetoothConnect) {
                        binding.tvDualXcanConnectState.text =  AppController_CSA.mActivity.getString(R.string.text_connected) + "(BT)"
                        binding.tvDualXcanConnectState.setTextColor(Color.GREEN)
                    }
                    else {
                        binding.tvDualXcanConnectState.text =  AppController_CSA.mActivity.getString(R.string.text_connected)
                        binding.tvDualXcanConnectState.setTextColor(Color.GREEN)
                    }
                }
                else {
                    binding.tvDualXcanConnectState.text =  AppController_CSA.mActivity.getString(R.string.text_disconnected)
                    binding.tvDualXcanConnectState.setTextColor(Color.GRAY)
                }
            } else {
                binding.tvOnlyConnectState.text = "Hotspot Off"
                binding.tvOnlyConnectState.setTextColor(Color.RED)

                binding.tvDualIXAConnectState.text = "Hotspot Off"
                binding.tvDualIXAConnectState.setTextColor(Color.RED)

                // With the hotspot off, XCAN over Bluetooth still counts as connected; any other
                // XCAN state is shown as Hotspot Off.
                if(XcanProtocolManager.isConnected && XcanProtocolManager.isBluetoothConnect) {
                    binding.tvDualXcanConnectState.text = AppController_CSA.mActivity.getString(R.string.text_connected) + "(BT)"
                    binding.tvDualXcanConnectState.setTextColor(Color.GREEN)
                }
                else {
                    binding.tvDualXcanConnectState.text = "Hotspot Off"
                    binding.tvDualXcanConnectState.setTextColor(Color.RED)
                }
            }

            // 블루투스 상태 업데이트
            if (bluetoothAdapter.isEnabled) {
                // The flag brackets the change made in code, so the switch listener returns early
                // instead of calling the adapter.
                isBluetoothStateUpdateFlag = true
                binding.swtBluetoothState.isChecked = true
                isBluetoothStateUpdateFlag = false
                binding.btnBluetoothScan.isEnabled = true
            } else {
                // With the adapter off, scanning and sending are also disabled. With it on, the
                // send button is left for setXcanDevice to enable.
                isBluetoothStateUpdateFlag = true
                binding.swtBluetoothState.isChecked = false
                isBluetoothStateUpdateFlag = false
                binding.btnBluetoothScan.isEnabled = false
                binding.btnXcanSendSSID.isEnabled = false
            }
        }
    }

    private fun setXcanDevice(device: BluetoothDevice) {
        // The device is stored even without BLUETOOTH_CONNECT. The name label and send button are
        // updated only when the permission is present, because reading device.name needs it on API
        // 31+.
        bluetoothDevice = device
        if (!AndroidUtils.CheckPermissionAPI(
                AppController_CSA.mActivity,
                Manifest.permission.BLUETOOTH_CONNECT
            )
        ) {
            return
        }

        // Posts the view update to the main thread, so it runs after the UI block in
        // reloadToTarget that called this method.
        GlobalScope.launch(Dispatchers.Main) {
            binding.tvDualXcanBTDeviceName.text = device.name
            binding.btnXcanSendSSID.isEnabled = true
            binding.tvDualXcanBTSendSsid.text = isIXA_SSID
        }
    }

    /*
     * Receiver for hotspot state changes
     */
    private val mReceiver: BroadcastReceiver = object: BroadcastReceiver() {
        // Registered in onResume without a handler, so it runs on the main thread, where the
        // bindings can be touched.
        override fun onReceive(context: Context, intent: Intent) {
            val action = intent.action

            when(action) {
                "android.net.wifi.WIFI_AP_STATE_CHANGED" -> {
                    // Hotspot states 11 (disabled) and 13 (enabled) reduce to 1 and 3
                    val wifiState = intent.getIntExtra(
                        "wifi_state",
                        0
                    ) % 10

                    // Only 1 and 3 are handled; any other value, including 0 from a missing extra,
                    // is ignored.
                    when (wifiState) {
                        1,
                        3 -> {
                            // Below API 36, each switch that disagrees with the real hotspot state
                            // is corrected, with its guard flag set first so its listener skips
                            // setWifiApEnabled. A switch that already agrees does not fire, so no
                            // flag is left set.
                            if(!isHotspotSetBlockVersion) {
                                if (binding.swtOnlyHotspotState.isChecked != mWifiApManager.isWifiApEnabled()) {
                                    isWifiStateUpdateFlag1 = true
                                    binding.swtOnlyHotspotState.isChecked =
                                        mWifiApManager.isWifiApEnabled
                                }
                                if (binding.swtDualHotspotState.isChecked != mWifiApManager.isWifiApEnabled()) {
                                    isWifiStateUpdateFlag2 = true
                                    binding.swtDualHotspotState.isChecked =
                                        mWifiApManager.isWifiApEnabled
                                }
                            }

                            // Labels are refreshed for both handled states and on every API level.
                            updateConnectionState()
                        }
                    }
                }
            }
        }
    }

    /**
     * Request code for the BLUETOOTH_CONNECT permission request, matched in
     * onRequestPermissionsResult.
     */
    private val REQ_BT_CONNECT = 1001

    /**
     * Returns true when the permission is already usable. Otherwise it starts the system request
     * and returns false, so the caller acts only on a later toggle.
     */
    private fun ensureBtConnectPermission(activity: Activity): Boolean {
        if (Build.VERSION.SDK_INT < 31) return true // Android 12 미만은 자동 허용(일반)
        val granted = activity.checkSelfPermission(Manifest.permission.BLUETOOTH_CONNECT) == PackageManager.PERMISSION_GRANTED
        if (granted) return true

        activity.requestPermissions(
            arrayOf(Manifest.permission.BLUETOOTH_CONNECT),
            REQ_BT_CONNECT
        )
        return false
    }

    // onRequestPermissionsResult, REQ_BT_CONNECT 는 Activity 혹은 Fragment 의 onRequestPermissionsResult 에서 잡아야 함.
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String?>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only the first result is read, matching the single permission that
        // ensureBtConnectPermission requests. An empty array, as on a cancelled request, is
        // skipped.
        if(requestCode == REQ_BT_CONNECT && grantResults.isNotEmpty()) {
            when(grantResults[0]) {
                PackageManager.PERMISSION_DENIED -> {
                }
                PackageManager.PERMISSION_GRANTED -> {
                }
            }
        }
    }
}

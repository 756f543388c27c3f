/*
 * Shows a debug dialog for the link between the phone's mobile hotspot and a device: a top status
 * line, progress rows for the AP, socket, device info and version steps, a keep-alive counter and
 * a scrolling log. State arrives two ways. A broadcast receiver reports hotspot on/off between
 * onResume and onStop. Data-store keys registered in onResume deliver changes to reloadToTarget,
 * which routes them to the private *UpdateUI methods. Log text comes from ConnectionLogger through
 * a main-looper Handler built in onCreateView and attached in onResume. Buttons drive a manual
 * sequence on the WIFI_AP connector on worker threads (check AP, fetch clients, create socket),
 * and each step enables the next.
 */
package com.alvivo.csa_v1.dialog.system

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.databinding.DataBindingUtil
import com.alvivo.R
import com.alvivo.SocketState
import com.alvivo.csa_v1.AppController_CSA.INSTANCE as AppController_CSA
import com.alvivo.csa_v1.data_processor.reducer.sys.dev.SYSDevReducer_F
import com.alvivo.csa_v1.data_processor.reducer.sys.global.Global_LoggingFunc.INSTANCE as Global_LoggingFunc
import com.alvivo.csa_v1.net.DevConnectorForWIFIAP
import com.alvivo.databinding.DlgSystemHotspotConnectionDetailBinding
import com.alvivo.features.FeatureCSA
import com.alvivo.lib.devconnector.ConnectionLogger
import com.alvivo.lib.devconnector.IDevConnector
import com.alvivo.lib.devconnector.WiFiAP.ClientScanResult
import com.alvivo.lib.devconnector.WiFiAP.WifiApManager
import com.alvivo.lib.dialog.AbsDialogFragment
import com.alvivo.lib.event_processor.action_based.ActionType_F
import com.alvivo.lib.event_processor.action_based.Action_F
import com.alvivo.lib.event_processor.action_based.Store_F
import com.alvivo.lib.util.NumbersUtil
import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.FileOutputStream
import java.io.FileReader
import java.io.OutputStreamWriter
import java.text.SimpleDateFormat
import java.util.Date

/**
 * 핫스팟 연결 UI 클래스
 */
class SystemHotspotConnectionDetailDialogFragment : AbsDialogFragment(), Store_F.IView_F {
    /**
     * Assigned in onCreateView; every view access, including those from the receiver and the log
     * handler, depends on that having run first.
     */
    private lateinit var binding: DlgSystemHotspotConnectionDetailBinding
    /**
     * Injected through setDataStore. It must be set before onCreateView, because initUI's update
     * methods cast values read from it to non-null types, and a missing store yields null for
     * every read.
     */
    private var dataStore: Store_F? = null

    /**
     * Built when the fragment object is constructed, so AppController_CSA.mActivity must already
     * be set by then. It is used both to query whether the hotspot is on and to switch it.
     */
    private val wifiApManager = WifiApManager(AppController_CSA.mActivity, null)

    /**
     * Replaced by the Search Client List worker thread and later read by the Create Socket thread.
     * Create Socket is enabled only when the last search returned at least one entry.
     */
    private var clientList = ArrayList<ClientScanResult>()

    /**
     * Null until onCreateView creates it; onResume hands it to ConnectionLogger and onStop
     * detaches it again.
     */
    private var logHandler: Handler? = null

    /** 핫스팟 ON / OFF 모니터링 **/
    private val mReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val action = intent.action
            if ("android.net.wifi.WIFI_AP_STATE_CHANGED" == action) {
                // The extra is reduced mod 10 before comparing, so 13 and 3 both take the ON
                // branch. Any value that is neither 1 nor 3 after reduction leaves the views
                // untouched.
                val state: Int = intent.getIntExtra(
                    "wifi_state",
                    0
                ) % 10
                if (state == 1) {    // 핫스팟 OFF
                    binding.tvDeviceStatus.visibility = View.VISIBLE
                    binding.prgTurnOnHotspot.visibility = View.GONE
                    // Unchecking here fires the switch listener, but its off branch disables the
                    // hotspot only while it is still enabled, so this does not loop back.
                    binding.swtMobileHotspot.isChecked = false

                    binding.tvDeviceStatus.text = "Hotspot Off"
                    binding.tvDeviceStatus.setTextColor(Color.WHITE)
                } else if (state == 3) {  // 핫스팟 ON
                    // Same rule as mobileHotspotSocketUpdateUI: green "Connected" needs both a
                    // connected socket and a received SSID.
                    val socketState = dataStore?.GetData("SOCKET:STATE", SocketState.CONNECT_NONE) as SocketState
                    val ssidRecvCheck = dataStore?.GetData("SSID_RCV_CHECK", false) as Boolean
                    if (socketState == SocketState.CONNECTED && ssidRecvCheck) {
                        binding.tvDeviceStatus.text = "Connected"
                        binding.tvDeviceStatus.setTextColor(Color.GREEN)
                    } else {
                        binding.tvDeviceStatus.text = "not Connected"
                        binding.tvDeviceStatus.setTextColor(Color.RED)
                    }

                    // Checking the switch runs its listener, which hides the status text and shows
                    // the progress bar. The two visibility lines after this one must stay below it
                    // to undo that.
                    binding.swtMobileHotspot.isChecked = true
                    binding.tvDeviceStatus.visibility = View.VISIBLE
                    binding.prgTurnOnHotspot.visibility = View.GONE
                }
            }
        }
    }

    override fun setDataStore(store_f: Store_F) {
        this.dataStore = store_f
    }

    override fun onResume() {
        super.onResume()

        // [STEP1] 핫스팟 상태 모니터링하는 Listener 를 등록
        val mIntentFilter: IntentFilter?
        mIntentFilter = IntentFilter("android.net.wifi.WIFI_AP_STATE_CHANGED")
        // Paired with unregisterReceiver in onStop, so hotspot broadcasts update the views only
        // while the dialog is started.
        AppController_CSA.mActivity.registerReceiver(mReceiver, mIntentFilter)

        // [STEP2] WIFI AP Debug 정보 출력 View
        // 자동으로 WIFI AP 를 Get 하지 않는 환경인지에 대한 상태를 가져와서 TOGGLE 버튼을 설정한다.
        binding.swtWifiApScanManualMode.isChecked =
            (SYSDevReducer_F.GetDevConnector(SYSDevReducer_F.DevConnectors.WIFI_AP) as DevConnectorForWIFIAP).manualScanModeForDebug

        // [STEP3] 데이터스토어 사용
        init_registerToDataStore()

        // Gives the logger the handler created in onCreateView, so log messages reach tvLogMessage
        // only between onResume and onStop.
        ConnectionLogger.Instance.setHandler(logHandler)
    }

    override fun onStop() {
        super.onStop()

        // [STEP1] 핫스팟 상태 정보를 가져오는 Listener 를 Unregister
        AppController_CSA.mActivity.unregisterReceiver(mReceiver)

        // [STEP2] 로그 메시지를 수신받는 핸들러를 Unregister
        ConnectionLogger.Instance.setHandler(null)
        // Protocol-message logging, toggled by btnFwProtocol, is switched off whenever the dialog
        // stops, so it does not stay on after closing.
        ConnectionLogger.Instance.setShowFwProtocolMsg(false)
    }

    override fun onClick(view: View?) {}

    // [ DataStore 등록하여 사용 ]------------------------------------------------------------ /
    //dataStore 내부 항목값이 바뀔때 reloadtoTarget 호출받기위해 항목 등록
    override fun init_registerToDataStore() {
        // With no store nothing is registered and reloadToTarget is never called. The five keys
        // here match the five branches in reloadToTarget.
        if (dataStore != null) {
            dataStore!!.registerView(this, "WIFI:AP:STATE")
            dataStore!!.registerView(this, "SOCKET:STATE")
            dataStore!!.registerView(this, "SYS:VERSION:CALIBRATION")
            dataStore!!.registerView(this, "SSID_RCV_CHECK")
            dataStore!!.registerView(this, "SYS:KEEP_ALIVE_COUNT")
        }
    }

    override fun reload() {
    }

    //변경된 dataStore 항목에 대해서 UI에 적용
    override fun reloadToTarget(action_f: Action_F, newDispData: Any?) {
        val key = action_f.type
        // Marks the action handled before dispatching, including for keys the when below ignores.
        action_f.setResult(Action_F.ActionResult.SUCCESS)
        when (key) {
            "SYS:KEEP_ALIVE_COUNT" -> {
                // The store must deliver an Int for this key; any other type throws
                // ClassCastException.
                val count = newDispData as Int
                binding.tvKeepAliveCount.text = count.toString()
            }
            "SYS:VERSION:CALIBRATION" -> {
                detailRecvDevInfoUpdateUI()
            }
            "SSID_RCV_CHECK" -> {
                // SSID receipt affects both the version row and the top status text, so both are
                // refreshed.
                detailRecvGetVersionUpdateUI()
                mobileHotspotSocketUpdateUI()
            }
            "SOCKET:STATE" -> {
                // A socket change refreshes the socket row and the top status text; the
                // device-info row only follows the calibration key and SSID resets.
                detailSocketUpdateUI()
                mobileHotspotSocketUpdateUI()
            }
            "WIFI:AP:STATE" -> {
                // An AP-state change refreshes the AP row, and the top status only while the
                // hotspot is off.
                detailWifiApUpdateUI()
                mobileHotspotApUpdateUI()
            }
        }
    }
    // [ DataStore 등록하여 사용 ]------------------------------------------------------------ /

    // [ Override ]--------------------------------------------------------------------------- /
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = DataBindingUtil.inflate(inflater, R.layout.dlg_system_hotspot_connection_detail, container, false)

        // Window setup: no title bar, touches outside do not dismiss, and a transparent background
        // so only the layout's own shape shows.
        fragmentDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        fragmentDialog.setCanceledOnTouchOutside(false)
        fragmentDialog.window?.setBackgroundDrawableResource(R.color.transparent)

        // initUI reads the data store through the update methods, so the store has to be injected
        // before the view is created.
        initUI()
        setListener()

        // [STEP] 로그를 수신받는 핸들러를 설정한다.
        // Create the Handler object (in the main thread by default)
        logHandler = object : Handler(Looper.getMainLooper()) {
            // Each message carries a String in obj; empty strings are dropped without touching the
            // view.
            override fun handleMessage(msg: Message) {
                super.handleMessage(msg)
                val logMessage = msg.obj as String
                if (logMessage.isNotEmpty()) {
                    // Once the text exceeds 20000 characters, the next message replaces
                    // everything. For example, 20001 existing characters plus "abc" leaves just
                    // "abc\n". At exactly 20000 characters the message is still appended.
                    val preLog = binding.tvLogMessage.text.toString()

                    // 20000 글자를 넘으면 CLEAR 시킨다.
                    binding.tvLogMessage.text = if (20000 < preLog.length) {
                        "${logMessage}\n"
                    } else {
                        "${preLog}${logMessage}\n"
                    }

                    // 해당 스크롤을 제일 아래쪽으로 이동시킨다.
                    binding.svLogMessage.fullScroll(View.FOCUS_DOWN)
                }
            }
        }

        // The root view is returned only after the handler exists, so onResume always passes a
        // non-null handler to the logger.
        return binding.root
    }
    // [ Override ]--------------------------------------------------------------------------- /

    private fun initUI() {
        // 모바일 핫스팟 버튼 Toggle 설정
        binding.swtMobileHotspot.isChecked = wifiApManager.isWifiApEnabled

        // 모바일 핫스팟 -> AP 상태
        mobileHotspotApUpdateUI()

        // 모바일 핫스팟 -> Socket 상태
        mobileHotspotSocketUpdateUI()

        // WIFI 상태
        detailWifiApUpdateUI()

        // WIFI 소켓 상태
        detailSocketUpdateUI()

        // Device 정보 Recv 상태
        detailRecvDevInfoUpdateUI()

        // Version Recv 상태
        detailRecvGetVersionUpdateUI()

        // Status and Direct Socket are enabled only in manual scan mode. Search and Create Socket
        // keep their layout state until an earlier step enables them.
        var isAPScanManualMode = (SYSDevReducer_F.GetDevConnector(SYSDevReducer_F.DevConnectors.WIFI_AP) as DevConnectorForWIFIAP).manualScanModeForDebug
        binding.swtWifiApScanManualMode.isChecked = isAPScanManualMode
        binding.btnWifiApStatus.isEnabled = isAPScanManualMode
        binding.btnDirectCreateSocket.isEnabled = isAPScanManualMode

        // Read Hotspot IP is hidden on Android 10 and later; setListener also attaches its click
        // handler only below that level.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // 하단 "Read Hotspot IP" button 숨김처리
            binding.btnHotspotIPRead.visibility = View.GONE
        } else {
            // 하단 "Read Hotspot IP" button 활성화
            binding.btnHotspotIPRead.visibility = View.VISIBLE
        }
    }

    private fun setListener() {
        binding.btnExit.setOnClickListener {
            fragmentDialog.dismiss()
        }

        binding.btnLogClear.setOnClickListener {
            binding.tvLogMessage.text = ""
        }

        binding.btnLogCreate.setOnClickListener {
            // The pattern gives a 15-character stamp to the second, so two saves within the same
            // second produce the same file name.
            val format = SimpleDateFormat("yyyyMMdd_HHmmss")
            val curMilli = System.currentTimeMillis()
            val curTime = Date(curMilli)
            val inputMillis = format.format(curTime)

            val fileName = "ConnectionInfo_${inputMillis}.txt"
            val fullPath = "${FeatureCSA.N_DEBUG_PATH}/$fileName"
            // The whole current log text is written under the debug path, and a basic toast is
            // requested afterward.
            Global_LoggingFunc.strFileWrite(fullPath, binding.tvLogMessage.text.toString(), false)

            AppController_CSA.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "TOAST:BASIC:SHOW", "Log Create Success", true)
        }

        /**
         * 모바일 핫스팟을 제어하는 버튼
         */
        binding.swtMobileHotspot.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                // These guards skip setWifiApEnabled when the hotspot is already in the requested
                // state. That matters because the broadcast receiver also sets this switch.
                if (!wifiApManager.isWifiApEnabled) {
                    wifiApManager.setWifiApEnabled(null, true)
                }

                // The progress bar stays visible until an AP broadcast with the ON state arrives
                // and the receiver swaps it back.
                binding.tvDeviceStatus.visibility = View.GONE
                binding.prgTurnOnHotspot.visibility = View.VISIBLE
            } else {
                if (wifiApManager.isWifiApEnabled) {
                    wifiApManager.setWifiApEnabled(null, false)
                }
            }
        }

        binding.svLogMessage.viewTreeObserver.addOnScrollChangedListener {}

        binding.swtWifiApScanManualMode.setOnClickListener {
            val devConnector = SYSDevReducer_F.GetDevConnector(SYSDevReducer_F.DevConnectors.WIFI_AP) as DevConnectorForWIFIAP
            // The flag flips on the connector rather than following the switch's own checked
            // state. Leaving manual mode disables all four step buttons. Entering it enables only
            // Status and Direct Socket; the others wait for their earlier step.
            val lastState = devConnector.manualScanModeForDebug
            devConnector.manualScanModeForDebug = !lastState

            if (lastState) {
                // 기존: True -> False
                binding.btnWifiApStatus.isEnabled = false
                binding.btnSearchClientList.isEnabled = false
                binding.btnCreateSocket.isEnabled = false
                binding.btnDirectCreateSocket.isEnabled = false
            } else {
                // 기존: False -> True
                binding.btnWifiApStatus.isEnabled = true
                binding.btnDirectCreateSocket.isEnabled = true
            }
        }

        binding.btnWifiApStatus.setOnClickListener {
            // checkWifiAPState runs on a new thread and the result is applied on the UI thread. If
            // the AP is down, both later steps are disabled.
            Thread {
                val devConnector = SYSDevReducer_F.GetDevConnector(SYSDevReducer_F.DevConnectors.WIFI_AP) as DevConnectorForWIFIAP
                val wifiApState = devConnector.checkWifiAPState()
                this@SystemHotspotConnectionDetailDialogFragment.fragmentActivity.runOnUiThread {
                    if (wifiApState) {
                        binding.btnSearchClientList.isEnabled = true
                    } else {
                        binding.btnSearchClientList.isEnabled = false
                        binding.btnCreateSocket.isEnabled = false
                    }
                }
            }.start()
        }

        binding.btnSearchClientList.setOnClickListener {
            Thread {
                val devConnector = SYSDevReducer_F.GetDevConnector(SYSDevReducer_F.DevConnectors.WIFI_AP) as DevConnectorForWIFIAP
                // Replaces the list reference as a whole; the UI-thread block then enables Create
                // Socket only when the list is non-empty.
                this@SystemHotspotConnectionDetailDialogFragment.clientList = devConnector.getClientList()
                this@SystemHotspotConnectionDetailDialogFragment.fragmentActivity.runOnUiThread {
                    binding.btnCreateSocket.isEnabled = this@SystemHotspotConnectionDetailDialogFragment.clientList.size > 0
                }
            }.start()
        }

        binding.btnCreateSocket.setOnClickListener {
            Thread {
                val devConnector = SYSDevReducer_F.GetDevConnector(SYSDevReducer_F.DevConnectors.WIFI_AP) as DevConnectorForWIFIAP
                // Uses whatever list the most recent Search Client List run stored.
                devConnector.createClientSocket(this@SystemHotspotConnectionDetailDialogFragment.clientList)
            }.start()
        }

        binding.btnDirectCreateSocket.setOnClickListener {
            Thread {
                val devConnector = SYSDevReducer_F.GetDevConnector(SYSDevReducer_F.DevConnectors.WIFI_AP) as DevConnectorForWIFIAP
                val wifiApState = devConnector.checkWifiAPState()

                if (wifiApState) {
                    val inputStr = binding.etDirectCreateSocket.text.toString()
                    if (Patterns.IP_ADDRESS.matcher(inputStr).matches()) {
                        // AP 가 구동되어 있는 상태이므로, 버튼을 Enable 한다.
                        this@SystemHotspotConnectionDetailDialogFragment.fragmentActivity.runOnUiThread {
                            this@SystemHotspotConnectionDetailDialogFragment.binding.btnSearchClientList.isEnabled = true
                        }

                        // Wifi AP 의 State 를 연결된 것(CONNECTED) 으로 설정한다.
                        AppController_CSA.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION, "DEV_CON:WIFI:AP:STATE", IDevConnector.ConnectionState.CONNECTED, true)

                        // 해당 IP 주소로 연결되었다는 이벤트를 보낸다.
                        devConnector.mConnStateListener.stateChanged(IDevConnector.ConnectionState.CONNECTED)
                        // Mimics a connection in order: the AP-state action first, then the
                        // connector listener's stateChanged, then ssidUpdate with the typed
                        // address as its first argument.
                        devConnector.mConnStateListener.ssidUpdate(inputStr, null)
                    }
                }
            }.start()
        }

        binding.btnReadParameter.setOnClickListener {
            // Values go through NumbersUtil.convertType into Int. The device type can end up null
            // and prints as "null". The license and firmware flags are true only when the
            // converted value equals 1, so the default of 0 gives false.
            val fw_device_type = NumbersUtil.convertType(Int::class.java, dataStore?.GetData("SYS:CONNECT:DEVICE_TYPE", -1)) as Int?
            val ssidRecvCheck = dataStore?.GetData("SSID_RCV_CHECK", false) as Boolean
            val licenseCheck = NumbersUtil.convertType(Int::class.java, dataStore?.GetData("SYS:LICENSE:CHECK:OK", 0)) as Int? == 1
            val fwVerCheck = NumbersUtil.convertType(Int::class.java, dataStore?.GetData("SYS:FW:VERSION:CHECK:OK", 0)) == 1
            val strBuilder = StringBuilder().apply {
                append("Device Type(Description) : ").append("-1(None), 0(CSA), 2(IXA), 3(IXA2x)").append("\n")
                append("Device Type : ").append(fw_device_type).append("\n")
                append("SSID Rcv : ").append(ssidRecvCheck).append("\n")
                append("License Check : ").append(licenseCheck).append("\n")
                append("Fw Version Check : ").append(fwVerCheck)
            }
            // The report goes through the logger, so it reaches the log view by way of logHandler
            // and only while that handler is attached.
            ConnectionLogger.Instance.sendMessage(strBuilder.toString())
        }

        binding.btnFwProtocol.setOnClickListener {
            // Flips the flag and then reads it back to choose which toast to show.
            ConnectionLogger.Instance.setShowFwProtocolMsg(!ConnectionLogger.Instance.isShowFwProtocolMsg())

            if (ConnectionLogger.Instance.isShowFwProtocolMsg()) {
                AppController_CSA.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "TOAST:BASIC:SHOW", "Enable logging of protocol messages", true)
            } else {
                AppController_CSA.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "TOAST:BASIC:SHOW", "Disable logging of protocol messages", true)
            }
        }

        // 해당 기능은 Android Q(10) 미만 버전에서만 활성화 되어져야 한다.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            // Attached only below Android Q, matching initUI hiding the button from Q onward.
            binding.btnHotspotIPRead.setOnClickListener {
                readHotspotIP()
            }
        }
    }

    private fun mobileHotspotApUpdateUI() {
        // runOnUiThread runs the block at once on the main thread and posts it otherwise, so this
        // method and the update methods below can be called from any thread.
        AppController_CSA.mActivity.runOnUiThread {
            // 핫스팟 기능이 Disable 되어있을 경우에만 화면을 Update 적용한다.
            // Disable 이외의 경우 핫스팟과 Client간 Socket 연결에 따라서
            // mobileHotspotSocketUpdateUI() 에서 화면을 Update 한다.
            if (!wifiApManager.isWifiApEnabled) {
                // 모바일 핫스팟의 AP 상태를 화면에 Update 한다.
                binding.tvDeviceStatus.text = "Hotspot Off"
                // Writes only while the hotspot is off; in every other case
                // mobileHotspotSocketUpdateUI owns the status text.
                binding.tvDeviceStatus.setTextColor(Color.WHITE)
            }
        }
    }

    private fun mobileHotspotSocketUpdateUI() {
        AppController_CSA.mActivity.runOnUiThread {
            // Three outcomes. A connected socket with the SSID received gives green "Connected". A
            // connected socket without the SSID, or hotspot on with no socket, gives red "not
            // Connected". Otherwise the text is white "Hotspot Off".
            val socketState = dataStore?.GetData("SOCKET:STATE", SocketState.CONNECT_NONE) as SocketState

            if (socketState == SocketState.CONNECTED) {
                // 소켓이 연결되어 있을 경우를 판단한다.
                val ssidRcvCheck = dataStore?.GetData("SSID_RCV_CHECK", false) as Boolean

                // SSID 수신 여부를 확인하고, UI 에 반영한다.
                if (ssidRcvCheck) {
                    // SSID 를 수신받은 상태임을 UI 에 적용한다.
                    binding.tvDeviceStatus.text = "Connected"
                    binding.tvDeviceStatus.setTextColor(Color.GREEN)
                } else {
                    binding.tvDeviceStatus.text = "not Connected"
                    binding.tvDeviceStatus.setTextColor(Color.RED)
                }
            } else if (wifiApManager.isWifiApEnabled) {
                // 핫스팟 기능이 ON 인 상태에서 현재 소켓이 연결되어 있지 않은 상태이므로,
                // 화면에 연결되어 있지 않은 상태임을 알린다.
                binding.tvDeviceStatus.text = "not Connected"
                binding.tvDeviceStatus.setTextColor(Color.RED)
            } else {
                // 핫스팟이 Disable 된 상태를 화면에 반영한다.
                binding.tvDeviceStatus.text = "Hotspot Off"
                binding.tvDeviceStatus.setTextColor(Color.WHITE)
            }
        }
    }

    private fun detailWifiApUpdateUI() {
        AppController_CSA.mActivity.runOnUiThread {
            // When the key is absent the default is DISCONNECTED, so the row shows progress until
            // the connector reports CONNECTED.
            val wifiApState = dataStore?.GetData("WIFI:AP:STATE", IDevConnector.ConnectionState.DISCONNECTED) as IDevConnector.ConnectionState

            // WIFI AP Block
            if (wifiApState == IDevConnector.ConnectionState.CONNECTED) {
                binding.tvWifiApStatus.visibility = View.VISIBLE
                binding.prgWifiApStatus.visibility = View.GONE
            } else {
                binding.tvWifiApStatus.visibility = View.GONE
                binding.prgWifiApStatus.visibility = View.VISIBLE
            }
        }
    }

    private fun detailSocketUpdateUI() {
        AppController_CSA.mActivity.runOnUiThread {
            // Defaults to CONNECT_NONE, so the socket row shows progress until the store holds
            // CONNECTED.
            val socketState = dataStore?.GetData("SOCKET:STATE", SocketState.CONNECT_NONE) as SocketState

            // Socket Block
            if (socketState == SocketState.CONNECTED) {
                binding.tvSocketStatus.visibility = View.VISIBLE
                binding.prgSocketStatus.visibility = View.GONE
            } else {
                binding.tvSocketStatus.visibility = View.GONE
                binding.prgSocketStatus.visibility = View.VISIBLE
            }
        }
    }

    private fun detailRecvDevInfoUpdateUI() {
        AppController_CSA.mActivity.runOnUiThread {
            // This method only ever reveals the device-info row. detailRecvGetVersionUpdateUI
            // hides it again whenever the SSID check is false, so the row resets together with the
            // version row.
            val socketState = dataStore?.GetData("SOCKET:STATE", SocketState.CONNECT_NONE) as SocketState

            // Device Detail Block
            if (socketState == SocketState.CONNECTED) {
                binding.tvRecvDevInfo.visibility = View.VISIBLE
                binding.prgRecvDevInfo.visibility = View.GONE
            }
        }
    }

    private fun detailRecvGetVersionUpdateUI() {
        AppController_CSA.mActivity.runOnUiThread {
            // A false or missing SSID flag resets both the version row and the device-info row to
            // progress.
            val ssidRcvCheck = dataStore?.GetData("SSID_RCV_CHECK", false) as Boolean

            // Version Data Recv Block
            if (ssidRcvCheck) {
                binding.tvRecvGetVersion.visibility = View.VISIBLE
                binding.prgRecvGetVersion.visibility = View.GONE
            } else {
                binding.tvRecvGetVersion.visibility = View.GONE
                binding.prgRecvGetVersion.visibility = View.VISIBLE

                // Device 정보 수신 상태도 함께 초기화한다.
                binding.tvRecvDevInfo.visibility = View.GONE
                binding.prgRecvDevInfo.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Failures while reading propagate to the caller; failures while writing the copy are only
     * printed.
     */
    @Throws(Exception::class)
    private fun readHotspotIP() {
        // /proc/net/arp 값을 읽기 시작한다.
        val reader = BufferedReader(FileReader("/proc/net/arp"))
        var line: String? = null
        val logStrBuff = StringBuffer()
        // Each line of the kernel ARP table is sent to the log view and also buffered with a
        // trailing newline for the file copy.
        while (reader.readLine().also { line = it } != null) {
            ConnectionLogger.Instance.sendMessage("Read Line : $line")
            logStrBuff.append(line + "\n")
        }
        reader.close()

        val filePath = "${FeatureCSA.N_DEBUG_PATH}/Android9_Hotspot_IP.txt"
        val strBuff = logStrBuff.toString()
        try {
            // Opened with append false, so each run overwrites the same fixed-name file under the
            // debug path.
            val fos = FileOutputStream(filePath, false)
            val bos = BufferedWriter(OutputStreamWriter(fos))
            bos.write(strBuff)
            bos.flush()
            bos.close()
            fos.close()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}

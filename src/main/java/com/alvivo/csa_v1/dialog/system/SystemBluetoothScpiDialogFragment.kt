/*
 * Shows the SCPI Bluetooth setting in a dialog and controls it. A radio group picks not used,
 * server or client mode, and each choice turns the shared connector's Bluetooth on or off, starts
 * or stops its server, or connects to a remembered paired device. The connector is fetched once
 * from SYSDevReducer_F and reports back through mHandler, which is registered in onCreateView and
 * onResume and cleared in onStop. initUI sets the views from the connector's current type and
 * state, and setListener wires the buttons. setStateTextColor, setConnectedIconColor and
 * selectedDeviceDefault are the shared helpers that paint the name, address, state and icon.
 */
package com.alvivo.csa_v1.dialog.system

import android.annotation.SuppressLint
import android.bluetooth.BluetoothDevice
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager

import com.alvivo.R
import com.alvivo.csa_v1.AppController_CSA.INSTANCE as AppController_CSA
import com.alvivo.csa_v1.data_processor.reducer.sys.dev.SYSDevReducer_F
import com.alvivo.csa_v1.net.DevConnectorScpiForBT
import com.alvivo.databinding.DlgSystemBluetoothBinding
import com.alvivo.lib.dialog.AbsDialogFragment

class SystemBluetoothScpiDialogFragment : AbsDialogFragment() {
        private lateinit var binding: DlgSystemBluetoothBinding
        // 페어링된 기기 목록을 보여주기 위한 리사이클러뷰 어댑터
        private var bluetoothDeviceAdapter: SystemBluetoothScpiDeviceAdapter? = null

        // 블루투스 핸들러
        private val mHandler =  @SuppressLint("HandlerLeak") object: Handler() {
            // Handler() with no argument binds to the looper of the thread that created the
            // fragment. The checked radio button decides whether a message updates the server view
            // or the client view. When not used is checked, codes 0 and 1 change nothing.
            override fun handleMessage(msg: Message) {
                super.handleMessage(msg)
                val rbId = binding.rgBluetoothSetting.checkedRadioButtonId

                when(msg.what)
                {
                    // 연결됨
                    0 ->
                    {
                        // Server mode shows the local device name from the connector, not a remote
                        // device.
                        if(rbId == R.id.rbServer)
                        {
                            binding.tvName.text = devConnectorForBT.getDeviceName()
                            binding.tvState.text = devConnectorForBT.connectedText
                            setStateTextColor(devConnectorForBT.connectedText)
                            setConnectedIconColor(true)
                        }
                        else if(rbId == R.id.rbClient)
                        {
                            // Client mode shows the remote device remembered by the connector.
                            // With none remembered, the panel falls back to the None defaults.
                            val device = devConnectorForBT.selectedDevice
                            if(device != null)
                            {
                                binding.tvName.text = device!!.name
                                binding.tvMacAddress.text = device!!.address
                                binding.tvState.text = devConnectorForBT.connectedText
                                setStateTextColor(devConnectorForBT.connectedText)
                                setConnectedIconColor(true)
                            }
                            else
                            {
                                selectedDeviceDefault()
                            }
                        }
                    }

                    // 연결 끊김
                    1 -> {
                        // Same split as code 0, but it shows disconnectedText and the idle icon
                        // tint.
                        if(rbId == R.id.rbServer)
                        {
                            binding.tvName.text = devConnectorForBT.getDeviceName()
                            binding.tvState.text = devConnectorForBT.disconnectedText
                            setStateTextColor(devConnectorForBT.disconnectedText)
                            setConnectedIconColor(false)
                        }
                        else if(rbId == R.id.rbClient)
                        {
                            val device = devConnectorForBT.selectedDevice
                            if(device != null)
                            {
                                binding.tvName.text = device?.name
                                binding.tvMacAddress.text = device?.address
                                binding.tvState.text = devConnectorForBT.disconnectedText
                                setStateTextColor(devConnectorForBT.disconnectedText)
                                setConnectedIconColor(false)
                            }
                            else
                            {

                                selectedDeviceDefault()
                            }
                        }

                    }

                    // 상태 텍스트
                    5 ->
                    {
                        // Code 5 carries the state text in msg.obj. Newlines are removed before
                        // the text is displayed and before the exact string match in
                        // setStateTextColor.
                        val stateText = msg.obj.toString().replace("\n", "")
                        binding.tvState.text = stateText
                        setStateTextColor(stateText)
                    }
                }
        }
    }

    /**
     * Resolved once when the fragment is constructed. The cast throws ClassCastException if the
     * SCPI_BLUETOOTH entry is not a DevConnectorScpiForBT.
     */
    internal val devConnectorForBT = SYSDevReducer_F.GetDevConnector(SYSDevReducer_F.DevConnectors.SCPI_BLUETOOTH) as DevConnectorScpiForBT
    override fun onResume() {
        super.onResume()
        // Registered again here because onStop clears the handler. The radio group is then matched
        // to the connector's threads.
        devConnectorForBT.setBluetoothDialogHandler(mHandler)

        // With neither accept thread present, not used is checked. Otherwise, not used is also
        // checked when a comm thread exists but is no longer alive; a null comm thread leaves the
        // selection as it is. The SPP accept thread is tested first, so when both exist the plain
        // accept branch is not taken.
        if (devConnectorForBT.getAcceptThread() == null && devConnectorForBT.getAcceptThreadSPP() == null) {
            // RadioGroup.check only changes the selection and does not run the button click
            // listeners from setListener, so the connector is not stopped or started here.
            binding.rgBluetoothSetting.check(R.id.rbNotUsed)
        }else if(devConnectorForBT.getAcceptThreadSPP() != null){

            if(devConnectorForBT.getAcceptThreadSPP() != null){
                System.err.println("[SCPI-BT] AcceptThreadSPP isAlive ${devConnectorForBT.getAcceptThreadSPP()?.isAlive()}")
            }
            if(devConnectorForBT.getCommThread() != null){
                System.err.println("[SCPI-BT] CommThread isAlive ${devConnectorForBT.getCommThread()?.isAlive()}")
                if(devConnectorForBT.getCommThread()?.isAlive() == false){
                    binding.rgBluetoothSetting.check(R.id.rbNotUsed)
                }
            }

        }else if(devConnectorForBT.getAcceptThread() != null){

            if(devConnectorForBT.getAcceptThread() != null){
                System.err.println("[SCPI-BT] AcceptThread isAlive ${devConnectorForBT.getAcceptThread()?.isAlive()}")
            }
            if(devConnectorForBT.getCommThread() != null){
                System.err.println("[SCPI-BT] CommThread isAlive ${devConnectorForBT.getCommThread()?.isAlive()}")
                if(devConnectorForBT.getCommThread()?.isAlive() == false){
                    binding.rgBluetoothSetting.check(R.id.rbNotUsed)
                }
            }

        }

        // Logging only; the views are not changed by this check.
        if (devConnectorForBT.isConnected == true)
        {
            System.err.println("[SCPI-BT] isConnected true")
        }

    }

    /**
     * 초기화
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View
    {
        super.onCreateView(inflater, container, savedInstanceState)

        // Inflated before initUI and setListener, because both read the lateinit binding and would
        // throw without it.
        binding = DataBindingUtil.inflate(inflater, R.layout.dlg_system_bluetooth, container, false)

        // The !! throws if AbsDialogFragment has not created fragmentDialog yet. Touches outside
        // do not dismiss the dialog, so btnExit is the way to close it.
        fragmentDialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        fragmentDialog!!.setCanceledOnTouchOutside(false)

        // 초기화: UI, 설정
        initUI()
        setListener()

        // Registered here as well as in onResume, so messages can update the views prepared just
        // above.
        devConnectorForBT.setBluetoothDialogHandler(mHandler)

        return binding.root
    }

    /**
     * UI 초기화
     */
    private fun initUI()
    {
        // 블루투스 장치 목록 리사이클뷰 설정: 데코레이션 적용
        val recyclerView = binding.rvDevices
        val mDividerItemDecoration = DividerItemDecoration(AppController_CSA.GetContext(), DividerItemDecoration.VERTICAL)
        recyclerView.addItemDecoration(mDividerItemDecoration)
        recyclerView.setLayoutManager(LinearLayoutManager(fragmentActivity as Context?))
        recyclerView.setHasFixedSize(true)

        // 어댑터 생성
        bluetoothDeviceAdapter = SystemBluetoothScpiDeviceAdapter(devConnectorForBT.getPairedDevices(),
                object : OnSelectedListener {
                    // Tapping a paired device in the list asks the connector to connect to it as a
                    // client.
                    override fun connectToServer(device: BluetoothDevice) {
                        devConnectorForBT.connectToServer(device)
                    }
                })
        recyclerView.adapter = bluetoothDeviceAdapter

        // 이름 초기화
        binding.tvName.text = devConnectorForBT.getDeviceName()
        // Recycler view 초기화
        binding.rvDevices.visibility = View.GONE

        // The layout follows the connector's type only while Bluetooth is enabled. Otherwise, or
        // for any type other than 1 or 2, setNotUsed hides both panels. For types 1 and 2 this
        // method does not touch the radio group.
        if(devConnectorForBT.isBluetoothEnable()) {
            when(devConnectorForBT.type)
            {
                // 서버
                1 -> {
                    // Type 1 shows the local name and state, with the address hidden and the
                    // paired list gone.
                    binding.lySelectedDevice.visibility = View.VISIBLE
                    binding.lyPairedDevices.visibility = View.GONE
                    binding.tvMacAddress.visibility = View.GONE
                    // Newlines are removed so the text can match the connector's texts exactly in
                    // setStateTextColor.
                    val stateText = devConnectorForBT.stateText.replace("\n", "")
                    binding.tvName.text = devConnectorForBT.getDeviceName()
                    binding.tvMacAddress.text = devConnectorForBT.getAddress()
                    binding.tvState.text = stateText
                    setStateTextColor(stateText)
                    setConnectedIconColor(devConnectorForBT.isConnected)
                }
                // 클라이언트
                2 -> {
                    // Type 2 shows both panels and the address. rvDevices stays GONE until
                    // btnPairedDevices loads it.
                    binding.lySelectedDevice.visibility = View.VISIBLE
                    binding.lyPairedDevices.visibility = View.VISIBLE
                    binding.tvMacAddress.visibility = View.VISIBLE
                    val device = devConnectorForBT.selectedDevice
                    if(device != null) {
                        val stateText = devConnectorForBT.stateText.replace("\n", "")
                        binding.tvName.text = device.name
                        binding.tvMacAddress.text = device.address
                        binding.tvState.text = stateText
                        setStateTextColor(stateText)
                        setConnectedIconColor(devConnectorForBT.isConnected)
                    } else {
                        selectedDeviceDefault()
                    }
                    // Refreshes the adapter built above with getPairedDevices.
                    bluetoothDeviceAdapter?.notifyDataSetChanged()
                }
                else -> {
                    setNotUsed()
                }
            }
        }
        else {
            setNotUsed()
        }
    }
    /**
     * ListenerSet
     */
    private fun setListener()
    {
        // 종료 버튼
        binding.btnExit.setOnClickListener {
            fragmentDialog!!.dismiss()
        }

        // 사용 안함 라디오 버튼
        binding.rbNotUsed.setOnClickListener {
            // 선택된 장치 레이아웃, 페어링된 장치 레이아웃 숨기기
            binding.lySelectedDevice.visibility = View.GONE
            // Hiding both panels and disabling the selected-device panel stops taps on that panel
            // in this mode.
            binding.lyPairedDevices.visibility = View.GONE
            binding.lySelectedDevice.isEnabled = false

            // Bluetooth is turned off first, then the server is stopped.
            devConnectorForBT.bluetoothOff()
            devConnectorForBT.stopServer()
        }

        // 서버 라디오 버튼
        binding.rbServer.setOnClickListener {
            // 선택된 장치 레이아웃 보이기, Mac Address 숨기기
            binding.lySelectedDevice.visibility = View.VISIBLE
            // Server mode hides the paired list and the address, because only the local device is
            // shown.
            binding.lyPairedDevices.visibility = View.GONE
            binding.tvMacAddress.visibility = View.GONE
            // 선택된 장치 레이아웃 비활성화
            binding.lySelectedDevice.isEnabled = false
            // 장치 이름 변경
            binding.tvName.text = devConnectorForBT.getDeviceName()

            // Any client link is dropped before the server starts listening.
            devConnectorForBT.bluetoothOn()
            devConnectorForBT.disconnectToServer()
            devConnectorForBT.startServer()
        }

        // 클라이언트 라디오 버튼
        binding.rbClient.setOnClickListener {
            // 선택된 장치 레이아웃 보이기, Mac Address 보이기
            binding.lySelectedDevice.visibility = View.VISIBLE
            // Client mode shows the paired panel, but the list stays hidden until btnPairedDevices
            // loads it.
            binding.lyPairedDevices.visibility = View.VISIBLE
            binding.rvDevices.visibility = View.GONE
            binding.tvMacAddress.visibility = View.VISIBLE
            binding.lySelectedDevice.isEnabled = true

            // Fills the panel with the remembered device, or the None placeholders, before any
            // connect is attempted.
            val device = devConnectorForBT.selectedDevice
            if(device != null) {
                binding.tvName.text = device.name
                binding.tvMacAddress.text = device.address
            }else{
                binding.tvName.text = "None"
                binding.tvMacAddress.text = "00:00:00:00:00:00"
            }

            // The server is stopped before a client connect. isBluetoothEnable is checked again
            // after bluetoothOn. Only when it reports true and a device is remembered does the
            // connect start at once; otherwise the user connects by tapping the panel or a list
            // entry.
            devConnectorForBT.bluetoothOn()
            devConnectorForBT.stopServer()
            if(devConnectorForBT.isBluetoothEnable()) {
                val device = devConnectorForBT.selectedDevice
                if(device != null){
                    devConnectorForBT.connectToServer(device)
                }
            }
        }
        // 선택된 장치 레이아웃 클릭
        binding.lySelectedDevice.setOnClickListener {
            // A tap retries the remembered device only in type 2, with Bluetooth on and no live
            // connection. An existing connection returns early.
            if(devConnectorForBT.type == 2)
            {
                if(devConnectorForBT.isBluetoothEnable())
                {
                    if(devConnectorForBT.isConnected)
                    {
                        return@setOnClickListener
                    }
                    val device = devConnectorForBT.selectedDevice
                    if(device != null) devConnectorForBT.connectToServer(device)
                }
            }
        }

        // 페어링된 장치 버튼 클릭
        binding.btnPairedDevices.setOnClickListener {
            // The list is hidden and the progress bar shown for 1000 ms. Then a new adapter is
            // built from getPairedDevices, so pairings made since initUI appear.
            binding.rvDevices.visibility = View.GONE
            binding.progressBar.visibility = View.VISIBLE
            // Posts to the looper of the click thread, so the delayed Runnable runs on the same
            // thread as the views.
            val handler = Handler()
            handler.postDelayed(Runnable {
                binding.progressBar.visibility = View.GONE
                binding.rvDevices.visibility = View.VISIBLE

                bluetoothDeviceAdapter = SystemBluetoothScpiDeviceAdapter(
                    devConnectorForBT.getPairedDevices(),
                        object : OnSelectedListener {
                            override fun connectToServer(device: BluetoothDevice) {
                                devConnectorForBT.connectToServer(device)
                            }
                        })
                binding.rvDevices.adapter = bluetoothDeviceAdapter
                binding.rvDevices.adapter?.notifyDataSetChanged()

            }, 1000)


        }
    }
    /**
     * 상태 텍스트 색 설정
     */
    private fun setStateTextColor(stateText : String)
    {
        // Exact string comparison against the connector's texts. connectedText gives green,
        // connectionFailText or disconnectedText gives red, and any other text, including an empty
        // one, gives white.
        if(stateText ==  devConnectorForBT.connectedText)
        {
            binding.tvState.setTextColor(Color.GREEN)
        }
        else if(stateText == devConnectorForBT.connectionFailText || stateText == devConnectorForBT.disconnectedText)
        {
            binding.tvState.setTextColor(Color.RED)
        }
        else
        {
            binding.tvState.setTextColor(Color.WHITE)
        }
    }

    /**
     * 블루투스 아이콘 색 설정
     */
    private fun setConnectedIconColor(connected: Boolean)
    {
        // Picks between two fixed tints by the connected flag. The false tint is the same one
        // selectedDeviceDefault applies.
        if(connected)
        {
            binding.ivIcon.imageTintList = ColorStateList.valueOf(Color.parseColor("#2C6FD7"))
        }
        else
        {
            binding.ivIcon.imageTintList = ColorStateList.valueOf(Color.parseColor("#9F9F9F"))
        }
    }

    /**
     * 사용 안함
     */
    private fun setNotUsed()
    {
        // check runs no click listener, so only the views change and the connector is left as it
        // is.
        binding.lySelectedDevice.visibility = View.GONE
        binding.lyPairedDevices.visibility = View.GONE
        binding.rgBluetoothSetting.check(R.id.rbNotUsed)
    }

    /**
     * 기본 선택된 장치 레이아웃 설정
     */
    private fun selectedDeviceDefault()
    {
        // Resets name, address, state and icon. tvState keeps whatever text color it had before.
        binding.tvName.text = "None"
        binding.tvMacAddress.text = "00:00:00:00:00:00"
        binding.tvState.text = ""
        binding.ivIcon.imageTintList = ColorStateList.valueOf(Color.parseColor("#9F9F9F"))
    }

    /**
     * Overrides AbsDialogFragment's onClick with no action. Each button here has its own listener
     * from setListener.
     */
    override fun onClick(view: View)
    {


    }

    override fun onStop() {
        // The handler is cleared after super.onStop, so connector messages no longer reach these
        // views until onResume sets it again.
        super.onStop()

        // handler
        devConnectorForBT.setBluetoothDialogHandler(null)
    }

    /**
     * Passed to SystemBluetoothScpiDeviceAdapter. Both implementations in this dialog forward the
     * chosen device to the connector's connectToServer.
     */
    interface OnSelectedListener {
        fun connectToServer(device: BluetoothDevice)
    }
}

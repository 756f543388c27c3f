/*
 * Shows a dialog for choosing an XCAN Bluetooth device, from two lists: devices already bonded and
 * devices found by a fresh discovery. The bonded list is built once in onCreateView.
 * bluetoothRescan clears the scan list, registers bluetoothReceiver and starts discovery, and the
 * receiver appends matching unbonded devices to ScanListAdapter. Tapping a bonded row selects it
 * at once. Tapping a scan row stores targetBTDevice and starts bonding, and a later BOND_BONDED
 * event for that address completes the choice. setXcanDevice passes the device to
 * AppController_CSA.ActInit as the "XCAN_BLUETOOTH_DEVICE" parameter and closes the dialog.
 */
package com.alvivo.csa_v1.dialog.system

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import com.example.libprotocolmsg.xcan.XcanAppDefine
import com.alvivo.R
import com.alvivo.csa_v1.AndroidUtils
import com.alvivo.csa_v1.AppController_CSA.INSTANCE as AppController_CSA
import com.alvivo.databinding.DlgSystemDeviceBluetoothScanListBinding
import com.alvivo.databinding.DlgSystemDeviceBluetoothScanListItemBinding
import com.alvivo.lib.dialog.AbsDialogFragment
import com.alvivo.lib.event_processor.action_based.ActionType_F
import com.alvivo.lib.event_processor.action_based.Store_F

import java.util.ArrayList

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class SystemDeviceBluetoothScanListFragment: AbsDialogFragment() {

    lateinit var binding: DlgSystemDeviceBluetoothScanListBinding
    private var dataStore: Store_F? = null
    private lateinit var bluetoothAdapter: BluetoothAdapter
    /**
     * Device whose bonding was started from a scan row. It is written from a Default-dispatcher
     * coroutine and read in the receiver, which matches BOND_BONDED events against its address.
     */
    var targetBTDevice: BluetoothDevice? = null

    /**
     * Order matters here: rvScanList must already hold a ScanListAdapter before bluetoothRescan
     * runs, because both bluetoothRescan and the receiver cast the adapter to that type.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Strips the dialog's title and background, and stops a touch outside the dialog from
        // cancelling it.
        fragmentDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        fragmentDialog.window!!.setBackgroundDrawableResource(R.color.transparent)
        fragmentDialog.setCanceledOnTouchOutside(false)

        binding = DataBindingUtil.inflate(inflater, R.layout.dlg_system_device_bluetooth_scan_list, container, false)
        dataStore = AppController_CSA.GetDataStore()
        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter()

        binding.btnExit.setOnClickListener {
            fragmentDialog.dismiss()
        }

        binding.btnRescan.setOnClickListener {
            bluetoothRescan()
        }

        AndroidUtils.setCommonRecycleView(binding.rvPairingList, fragmentActivity)
        // The bonded list is read only once, here, and a rescan does not refresh it.
        binding.rvPairingList.adapter = PairListAdapter(getBluetoothPairingDeviceList())

        AndroidUtils.setCommonRecycleView(binding.rvScanList, fragmentActivity)
        binding.rvScanList.adapter = ScanListAdapter()
        bluetoothRescan()

        return binding.root
    }

    /**
     * Three actions are handled. ACTION_ACL_CONNECTED is in the filter but has no branch, so it is
     * ignored.
     */
    private val bluetoothReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when(intent.action) {
                BluetoothDevice.ACTION_FOUND -> {
                    val device: BluetoothDevice? = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE)
                    if (device != null) {
                        // Reading the device name needs BLUETOOTH_CONNECT. Without it, every found
                        // device is dropped.
                        if(AndroidUtils.CheckPermissionAPI(AppController_CSA.mActivity as Context, Manifest.permission.BLUETOOTH_CONNECT)) {
                            val deviceName = device.name
                            if (deviceName != null) {

                                XcanAppDefine.msgLog("[BT] Found device: $deviceName, MAC: ${device.address}")
                                // The prefix test is case-sensitive: "XCAN-01" passes, while
                                // "xcan-01" or "XCAT-01" does not.
                                if (checkBluetoothDeviceNameIsXcan(deviceName)) {
                                    // Only devices that are not bonded yet go to the scan list
                                    val uiDevice = bluetoothAdapter.getRemoteDevice(device.address)
                                    if (uiDevice != null) {
                                        if (uiDevice.bondState != BluetoothDevice.BOND_BONDED) {
                                            // addScanDevice drops a device whose name and address
                                            // are already listed, so repeated ACTION_FOUND reports
                                            // of one device show a single row.
                                            val pairingAdapter = (binding.rvScanList.adapter as ScanListAdapter)
                                            pairingAdapter.addScanDevice(uiDevice)
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                BluetoothAdapter.ACTION_DISCOVERY_FINISHED -> {
                    // Once discovery ends, the scan spinner is hidden and the Rescan button shown
                    // again. Any exception thrown while doing so is swallowed.
                    GlobalScope.launch(Dispatchers.Main) {
                        try {
                            binding.prgScan.visibility = View.GONE
                            binding.btnRescan.visibility = View.VISIBLE
                        } catch (e: Exception) {}
                    }
                }
                BluetoothDevice.ACTION_BOND_STATE_CHANGED -> {
                    // If an extra is missing, it reads as ERROR, which matches neither branch
                    // below.
                    val bondState = intent.getIntExtra(BluetoothDevice.EXTRA_BOND_STATE, BluetoothDevice.ERROR)
                    val prevBondState = intent.getIntExtra(BluetoothDevice.EXTRA_PREVIOUS_BOND_STATE, BluetoothDevice.ERROR)

                    if (bondState == BluetoothDevice.BOND_NONE && prevBondState == BluetoothDevice.BOND_BONDING) {
                        // Pairing failed: refresh the scan list
                        GlobalScope.launch(Dispatchers.Main) {
                            ((binding.rvScanList.adapter as ScanListAdapter)).notifyDataSetChanged()
                        }
                    }
                    else if (bondState == BluetoothDevice.BOND_BONDED) {
                        // Once a scan row has been tapped, a BOND_BONDED for that same device
                        // selects it.
                        val bondedDevice: BluetoothDevice? = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE)
                        targetBTDevice?.let { if (it.address == bondedDevice?.address) setXcanDevice(it) }
                    }
                }
            }
        }
    }

    /**
     * Set only when onStop has actually unregistered the receiver. The first onResume after
     * onCreateView therefore does not register the receiver a second time, because onCreateView
     * has already done so.
     */
    private var receiverStopped = false

    override fun onResume() {
        super.onResume()
        if (receiverStopped) {
            receiverStopped = false
            bluetoothRescan()
        }
    }

    override fun onStop() {
        super.onStop()
        try {
            // unregisterReceiver throws IllegalArgumentException if the receiver is not
            // registered. The catch then leaves receiverStopped unchanged, so onResume will not
            // rescan.
            fragmentActivity.unregisterReceiver(bluetoothReceiver)
            receiverStopped = true
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onClick(view: View) {

    }

    /**
     * Only the log line depends on BLUETOOTH_CONNECT. The ActInit call and the dismiss always run.
     */
    private fun setXcanDevice(btDevice: BluetoothDevice) {
        if(AndroidUtils.CheckPermissionAPI(AppController_CSA.mActivity as Context, Manifest.permission.BLUETOOTH_CONNECT)) {
            XcanAppDefine.msgLog("[BT] setXcanDevice : ${btDevice.name}")
        }
        AppController_CSA.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "XCAN_BLUETOOTH_DEVICE", btDevice, true)
        fragmentDialog.dismiss()
    }

    /**
     * Row for an already-bonded device. A tap selects it directly, with no bonding step.
     */
    private inner class PairListAdapterHolder(val bindingItem: DlgSystemDeviceBluetoothScanListItemBinding) : RecyclerView.ViewHolder(bindingItem.root) {
        fun updateHolder(btDevice: BluetoothDevice) {
            // Without the permission, the row keeps the layout's default text but can still be
            // tapped.
            if(AndroidUtils.CheckPermissionAPI(AppController_CSA.mActivity as Context, Manifest.permission.BLUETOOTH_CONNECT)) {
                bindingItem.tvName.text = btDevice.name
            }

            bindingItem.root.setOnClickListener {
                setXcanDevice(btDevice)
            }
        }
    }

    private inner class PairListAdapter(var pairList: List<BluetoothDevice>) : RecyclerView.Adapter<PairListAdapterHolder>() {
        /**
         * Overwritten on every onCreateViewHolder, so it only refers to the latest inflated row.
         * Each holder keeps its own binding.
         */
        private var bindingItem: DlgSystemDeviceBluetoothScanListItemBinding?= null

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PairListAdapterHolder {
            bindingItem = DlgSystemDeviceBluetoothScanListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return PairListAdapterHolder(bindingItem!!)
        }

        override fun onBindViewHolder(holder: PairListAdapterHolder, position: Int) {
            holder.updateHolder(pairList[position])
        }

        override fun getItemCount(): Int {
            return pairList.size
        }
    }

    /**
     * Row for a discovered, unbonded device. A tap starts bonding instead of selecting the device
     * directly.
     */
    inner class ScanListAdapterHolder(val bindingItem: DlgSystemDeviceBluetoothScanListItemBinding) : RecyclerView.ViewHolder(bindingItem.root) {
        fun updateHolder(btDevice: BluetoothDevice) {
            // Without the permission, no click listener is set, so the row can't start pairing.
            if(AndroidUtils.CheckPermissionAPI(AppController_CSA.mActivity as Context, Manifest.permission.BLUETOOTH_CONNECT)) {
                bindingItem.tvName.text = btDevice.name
                // Reset on every bind because rows are recycled. A failed-bond rebind depends on
                // this to clear the spinner.
                bindingItem.prgPairing.visibility = View.GONE
                bindingItem.root.setOnClickListener {
                    bindingItem.prgPairing.visibility = View.VISIBLE

                    // targetBTDevice is assigned before createBond, so the BOND_BONDED broadcast
                    // can be matched when it arrives.
                    GlobalScope.launch(Dispatchers.Default) {
                        var started = false
                        try {
                            targetBTDevice = btDevice
                            started = btDevice.createBond()
                        } catch (e: Exception) {}
                        // createBond returns false, or throws, when bonding does not start, and
                        // the spinner is then hidden at once. Otherwise it stays visible until a
                        // bond event either dismisses the dialog or rebinds the list.
                        if (!started) {
                            GlobalScope.launch(Dispatchers.Main) {
                                bindingItem.prgPairing.visibility = View.GONE
                            }
                        }
                    }
                }
            }
        }
    }

    inner class ScanListAdapter : RecyclerView.Adapter<ScanListAdapterHolder>() {
        private var bindingItem: DlgSystemDeviceBluetoothScanListItemBinding?= null
        /**
         * Holds devices from the current discovery only. listClear empties it at each rescan.
         */
        private var scanList : ArrayList<BluetoothDevice> = arrayListOf()

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ScanListAdapterHolder {
            bindingItem = DlgSystemDeviceBluetoothScanListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return ScanListAdapterHolder(bindingItem!!)
        }

        override fun onBindViewHolder(holder: ScanListAdapterHolder, position: Int) {
            holder.updateHolder(scanList[position])
        }

        override fun getItemCount(): Int {
            return scanList.size
        }

        fun listClear() {
            scanList.clear()
            notifyDataSetChanged()
        }

        /**
         * Counts as a duplicate only when both name and address match an existing entry. The
         * comparison needs BLUETOOTH_CONNECT to read names; without it, hasDevice stays false.
         */
        fun addScanDevice(device: BluetoothDevice) {
            var hasDevice = false
            if(AndroidUtils.CheckPermissionAPI(AppController_CSA.mActivity as Context, Manifest.permission.BLUETOOTH_CONNECT)) {
                hasDevice = scanList.any {
                    it.name == device.name &&
                    it.address == device.address
                }
            }

            if(!hasDevice) {
                scanList.add(device)
                // Rebinds the whole list instead of inserting a single row, which also resets
                // every row's pairing spinner.
                notifyDataSetChanged()
            }
        }
    }

    /**
     * Returns an empty list when the permission is missing or no devices are bonded. Otherwise it
     * keeps only bonded devices whose non-null name passes the XCAN prefix test.
     */
    private fun getBluetoothPairingDeviceList() : List<BluetoothDevice> {
        val pairDevices: Set<BluetoothDevice>?
        val pairList: ArrayList<BluetoothDevice> = arrayListOf()

        if(AndroidUtils.CheckPermissionAPI(AppController_CSA.mActivity as Context, Manifest.permission.BLUETOOTH_CONNECT)) {
            pairDevices = bluetoothAdapter.bondedDevices

            if (!pairDevices.isNullOrEmpty()) {
                for (device in pairDevices) {
                    val deviceName: String? = device.name

                    if (deviceName != null && checkBluetoothDeviceNameIsXcan(deviceName))
                        pairList.add(device)
                }
            }
        }

        return pairList
    }

    /**
     * Shows the scan spinner and hides Rescan until ACTION_DISCOVERY_FINISHED restores them.
     */
    private fun bluetoothRescan() {
        binding.prgScan.visibility = View.VISIBLE
        binding.btnRescan.visibility = View.GONE

        (binding.rvScanList.adapter as ScanListAdapter).listClear()

        val filter = IntentFilter(BluetoothDevice.ACTION_FOUND)
        filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED)
        filter.addAction(BluetoothDevice.ACTION_ACL_CONNECTED)
        filter.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED)

        fragmentActivity.registerReceiver(bluetoothReceiver, filter)

        // Discovery starts only with BLUETOOTH_SCAN. The receiver is registered whether or not the
        // permission is held.
        if(AndroidUtils.CheckPermissionAPI(AppController_CSA.mActivity as Context, Manifest.permission.BLUETOOTH_SCAN))
            bluetoothAdapter.startDiscovery()
    }

    /**
     * Accepts a name only if it begins with one of two fixed prefixes. An empty name never
     * matches.
     */
    private fun checkBluetoothDeviceNameIsXcan(btDeviceName: String) : Boolean {
        return btDeviceName.startsWith("XCAN-") || btDeviceName.startsWith("XCAT-CAN")
    }
}

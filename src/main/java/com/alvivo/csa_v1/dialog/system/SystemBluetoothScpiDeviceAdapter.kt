/*
 * Lists paired Bluetooth devices in a RecyclerView, one row per device showing its name and MAC
 * address. When a row is tapped, the adapter records that row's position and passes its
 * BluetoothDevice to the listener's connectToServer. getSelectedIndex reports the last tapped
 * position, or -1 if no row has been tapped yet.
 */
package com.alvivo.csa_v1.dialog.system

import android.bluetooth.BluetoothDevice
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.alvivo.R
import com.alvivo.csa_v1.AppController_CSA.INSTANCE as AppController_CSA
import com.alvivo.databinding.DlgSystemBluetoothItemBinding

class SystemBluetoothScpiDeviceAdapter(
    private var pairedList: ArrayList<BluetoothDevice>,
    private var onSelectedListener: SystemBluetoothScpiDialogFragment.OnSelectedListener
) : RecyclerView.Adapter<SystemBluetoothScpiDeviceAdapter.DeviceItemViewHolder>()  {

    /**
     * Holds the binding of the most recently inflated row; onBindViewHolder only uses it as a
     * fallback.
     */
    private lateinit var binding: DlgSystemBluetoothItemBinding
    /**
     * Stays at -1 until a row is tapped; it is set in the click handler, not when a row is bound.
     */
    private var selectedPosition = -1

    class DeviceItemViewHolder(val view: View) : RecyclerView.ViewHolder(view)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DeviceItemViewHolder {
        binding = DataBindingUtil.inflate(LayoutInflater.from(AppController_CSA.mActivity), R.layout.dlg_system_bluetooth_item, parent, false)
        val view = binding.root
        return DeviceItemViewHolder(view)
    }

    override fun onBindViewHolder(holder: DeviceItemViewHolder, position: Int) {
        // A local copy of the position captured by the click lambda; it shadows the field that the
        // lambda assigns.
        val selectedPosition = position
        val device = pairedList[position]
        // Use the binding of this row; the field only holds the most recently inflated row
        val itemBinding = DataBindingUtil.getBinding<DlgSystemBluetoothItemBinding>(holder.view) ?: binding
        itemBinding.tvName.text = device.name
        itemBinding.tvMacAddress.text = device.address

        // The click listener is replaced on every bind, so a recycled row view always reports the
        // device it currently shows.
        holder.view.setOnClickListener{
            this.selectedPosition = selectedPosition
            onSelectedListener.connectToServer(device)
        }

    }

    override fun getItemCount(): Int {
        return pairedList.size
    }

    fun getSelectedIndex() = selectedPosition
}

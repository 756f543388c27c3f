/*
 * Shows a modal dialog with the pass/fail results of a device self-check, fed by a shared data
 * store. The fragment registers as a view for the "SYS:SYSTEM_CHECK_SET" action when resumed and
 * unregisters when stopped. In between, the store calls reloadToTarget with a map of Boolean
 * results. That callback colours each result row through setResultView, shows the QSPI flash row
 * only when checkFwVersion accepts the firmware version, and sets an overall Good/Bad message.
 */
package com.alvivo.csa_v1.dialog.system

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import com.alvivo.R
import com.alvivo.csa_v1.AndroidUtils
import com.alvivo.csa_v1.AppController_CSA.INSTANCE as AppController_CSA
import com.alvivo.databinding.DlgIxaSystemCheckBinding
import com.alvivo.lib.dialog.AbsDialogFragment
import com.alvivo.lib.event_processor.action_based.Action_F
import com.alvivo.lib.event_processor.action_based.Store_F
import com.alvivo.lib.event_processor.action_based.reducer.IDataStore
import com.alvivo.lib.util.NumbersUtil

class IXASystemCheckDialogFragment : AbsDialogFragment(), Store_F.IView_F {
    private lateinit var binding: DlgIxaSystemCheckBinding

    /**
     * Starts as the application's store, and setDataStore may replace it; registering and
     * unregistering both go through this field, so it must not change between the two.
     */
    private var dataStore: IDataStore = AppController_CSA.GetDataStore()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)

        binding =
            DataBindingUtil.inflate(inflater, R.layout.dlg_ixa_system_check, container, false)
        fragmentDialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // Touching outside the dialog does not close it, so the exit button is the visible way
        // out.
        fragmentDialog!!.setCanceledOnTouchOutside(false)
        fragmentDialog!!.window?.setBackgroundDrawableResource(R.color.transparent)

        binding.btnExit.setOnClickListener {
            this.fragmentDialog!!.dismiss()
        }

        binding.btnCustomerService.setOnClickListener {
            // Passes a fixed number to the helper; nothing from the check results is used here.
            AndroidUtils.CallDirectWithPhoneNumber(context, "555-0100")
        }

        return binding.root
    }

    override fun onResume() {
        super.onResume()

        // Registration repeats on every resume and is undone in onStop, so the dialog gets no
        // results while it is stopped.
        init_registerToDataStore()
    }

    override fun onStop() {
        super.onStop()

        dataStore.unRegisterView(this)
    }

    override fun onClick(v: View?) {
    }

    override fun setDataStore(store_f: Store_F) {
        // Throws a ClassCastException if the given store does not also implement IDataStore.
        dataStore = store_f as IDataStore
    }

    override fun init_registerToDataStore() {
        this.dataStore.registerView(this, "SYS:SYSTEM_CHECK_SET")
    }

    override fun reloadToTarget(action_f: Action_F, newDispData: Any) {
        // All view changes are posted to the UI thread, so the store may call this from any
        // thread.
        fragmentActivity!!.runOnUiThread {
            when (action_f.type) {
                "SYS:SYSTEM_CHECK_SET" -> {
                    // Every key below must hold a Boolean; a missing key or a non-Boolean value
                    // makes its cast throw inside this runnable, and no views are updated.
                    val resultSet = newDispData as Map<String, Any>
                    val fpgaResult = resultSet["SYS:SYSTEM_CHECK:FPGA"] as Boolean
                    val rfResult = resultSet["SYS:SYSTEM_CHECK:ADRV"] as Boolean
                    val gpsResult = resultSet["SYS:SYSTEM_CHECK:GPS"] as Boolean
                    val tempResult = resultSet["SYS:SYSTEM_CHECK:TEMP"] as Boolean
                    val calResult = resultSet["SYS:SYSTEM_CHECK:CRC"] as Boolean
                    val memoryResult = resultSet["SYS:SYSTEM_CHECK:DDR"] as Boolean
                    val qspiFlashResult = resultSet["SYS:SYSTEM_CHECK:QSPI_FLASH"] as Boolean


                    this.setResultView(binding.tvCheckResultFPGA, fpgaResult)
                    this.setResultView(binding.tvCheckResultMemory, memoryResult)
                    this.setResultView(binding.tvCheckResultRFBoard, rfResult)
                    this.setResultView(binding.tvCheckResultGPS, gpsResult)
                    this.setResultView(binding.tvCheckResultTemp, tempResult)
                    this.setResultView(binding.tvCheckResultCal, calResult)
                    // QSPI flash check is only reported by newer firmware
                    if (checkFwVersion()) {
                        this.setResultView(binding.tvCheckResultQspiFlash, qspiFlashResult)
                    } else {
                        // For older firmware the row shows a white "-" instead of Pass or Fail.
                        binding.tvCheckResultQspiFlash.text = "-"
                        binding.tvCheckResultQspiFlash.setTextColor(Color.WHITE)
                    }


                    // Good only when all seven flags are true, including the QSPI flag, whichever
                    // way its row was drawn above; any single false gives Bad.
                    if (fpgaResult && memoryResult &&
                        rfResult && gpsResult && tempResult && calResult && qspiFlashResult
                    ) {
                        binding.tvMsg.text = "System Condition Good"
                        binding.tvMsg.setTextColor(Color.GREEN)
                    } else {
                        binding.tvMsg.text = "System Condition Bad"
                        binding.tvMsg.setTextColor(Color.RED)
                    }

                }
                else -> {}
            }
        }
    }

    override fun reload() {
    }

    /**
     * Shows true as green "Pass" and false as red "Fail".
     */
    private fun setResultView(view: TextView, result: Boolean) {
        val txtResult: String
        val color: Int

        if(result) {
            txtResult = "Pass"
            color = Color.GREEN
        } else {
            txtResult = "Fail"
            color = Color.RED
        }

        view.text = txtResult
        view.setTextColor(color)
    }

    // Firmware version format is "year.month.number"; true for 25.11.14 or later
    private fun checkFwVersion(): Boolean {
        var isTargetVersion = false
        try {
            // Reads from the application store, not the dataStore field. An empty default splits
            // to one piece, so the result is false.
            val fwVersion = AppController_CSA.GetDataStore().GetData("SYS:VERSION:FW", "") as String
            // Empty trailing pieces are dropped, so "25.11.14." still yields three parts.
            val tempArray = fwVersion.split("\\.".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            // Compares year, then month, then number: "25.11.14" gives 25==25, 11==11, 14>=14, so
            // true; "25.10.30" gives false; "26.1.1" gives true at the year step. Any count other
            // than three gives false.
            if(tempArray.size == 3) {
                val versionYear = NumbersUtil.convertType(Int::class.java, tempArray[0])
                val versionMonth = NumbersUtil.convertType(Int::class.java, tempArray[1])
                val versionNum = NumbersUtil.convertType(Int::class.java, tempArray[2])
                if(25 < versionYear) {
                    isTargetVersion = true
                } else if(25 == versionYear) {
                    if(11 < versionMonth) {
                        isTargetVersion = true
                    } else if(11 == versionMonth) {
                        if(14 <= versionNum) {
                            isTargetVersion = true
                        }
                    }
                }
            }
        } catch (e: Exception) {
            // Any failure while reading or converting leaves the result false, which puts "-" in
            // the QSPI row.
            e.printStackTrace()
        }
        return isTargetVersion
    }

}

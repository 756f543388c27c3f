/*
 * Shows a dialog for picking the radio technology: 5G NR, LTE or WCDMA. Each button sends a
 * TECH_TYPE system action and closes the dialog half a second later. The flag read in onCreateView
 * from "DIALOG:SYS:FREQBAND:SHOW:PARAMETER" decides, in onResume, whether the buttons are adjusted
 * at all. When it is set and the conformance test is a re-test, only the button for the current
 * technology stays enabled and white, and the others are disabled and grayed.
 */
package com.alvivo.csa_v1.dialog.system

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.databinding.DataBindingUtil
import com.alvivo.R
import com.alvivo.csa_v1.AppController_CSA.INSTANCE as AppController_CSA
import com.alvivo.csa_v1.service.conformance_test.ConformanceTestService
import com.alvivo.databinding.DlgSystemFrequencyBandSettingGlobalBinding
import com.alvivo.lib.app.TechType
import com.alvivo.lib.dialog.AbsDialogFragment
import com.alvivo.lib.event_processor.action_based.ActionType_F.E_ProtocolActionType
import java.util.Timer
import java.util.TimerTask

class SystemFreqBandGlobalDialogFragment : AbsDialogFragment() {

    lateinit var binding: DlgSystemFrequencyBandSettingGlobalBinding

    /**
     * Read once when the view is created and used on every resume.
     */
    private var isConformanceScenarioSet = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        binding = DataBindingUtil.inflate(inflater, R.layout.dlg_system_frequency_band_setting_global, container, false)

        fragmentDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        fragmentDialog.window?.setBackgroundDrawableResource(R.color.transparent)
        fragmentDialog.setCanceledOnTouchOutside(false)

        // The cast throws if the stored value is missing or is not a Boolean.
        isConformanceScenarioSet = AppController_CSA.GetDataStore().GetData("DIALOG:SYS:FREQBAND:SHOW:PARAMETER") as Boolean

        setListener()
        return binding.root
    }


    private fun setListener(){

        binding.btnExit.setOnClickListener {
            fragmentDialog.dismiss()
        }

        binding.btn5G.setOnClickListener {
            AppController_CSA.Act(E_ProtocolActionType.SYS_ACTION, "TECH_TYPE", TechType.NR5G_SETUP, true)

            // Each tap creates its own Timer, which runs the task once on the Timer's own thread
            // after 500 ms. Cancelling inside run then ends that thread. A second tap within those
            // 500 ms sends the action again and starts a second timer.
            val timer = Timer()
            timer.schedule(object : TimerTask() {
                override fun run() {
                    fragmentDialog.dismiss()
                    timer.cancel()
                }
            }, 500)
        }

        binding.btnLTE.setOnClickListener {
            AppController_CSA.Act(E_ProtocolActionType.SYS_ACTION, "TECH_TYPE", TechType.LTE_SETUP, true)

            val timer = Timer()
            timer.schedule(object : TimerTask() {
                override fun run() {
                    fragmentDialog.dismiss()
                    timer.cancel()
                }
            }, 500)
        }

        binding.btnWCDMA.setOnClickListener {
            AppController_CSA.Act(E_ProtocolActionType.SYS_ACTION, "TECH_TYPE", TechType.WCDMA_SETUP, true)

            val timer = Timer()
            timer.schedule(object : TimerTask() {
                override fun run() {
                    fragmentDialog.dismiss()
                    timer.cancel()
                }
            }, 500)
        }
    }


    override fun onResume() {
        super.onResume()

        // When the flag is false, the buttons keep whatever enabled state and colours the layout
        // gives them.
        if (isConformanceScenarioSet) {
            if(ConformanceTestService.isReTest()){
                // Any technology other than the three handled here falls to the last branch, which
                // enables all buttons.
                val currentTechType = AppController_CSA.currentTech
                if(currentTechType == TechType.NR5G_SETUP){
                    // Enabled state and text colour are always set together, so gray text marks a
                    // disabled button.
                    binding.btn5G.isEnabled = true
                    binding.btnLTE.isEnabled = false
                    binding.btnWCDMA.isEnabled = false

                    binding.btn5G.setTextColor(Color.WHITE)
                    binding.btnLTE.setTextColor(Color.GRAY)
                    binding.btnWCDMA.setTextColor(Color.GRAY)
                } else if(currentTechType == TechType.LTE_SETUP){
                    binding.btn5G.isEnabled = false
                    binding.btnLTE.isEnabled = true
                    binding.btnWCDMA.isEnabled = false

                    binding.btn5G.setTextColor(Color.GRAY)
                    binding.btnLTE.setTextColor(Color.WHITE)
                    binding.btnWCDMA.setTextColor(Color.GRAY)
                } else if(currentTechType == TechType.WCDMA_SETUP){
                    binding.btn5G.isEnabled = false
                    binding.btnLTE.isEnabled = false
                    binding.btnWCDMA.isEnabled = true

                    binding.btn5G.setTextColor(Color.GRAY)
                    binding.btnLTE.setTextColor(Color.GRAY)
                    binding.btnWCDMA.setTextColor(Color.WHITE)
                } else {
                    binding.btn5G.isEnabled = true
                    binding.btnLTE.isEnabled = true
                    binding.btnWCDMA.isEnabled = true

                    binding.btn5G.setTextColor(Color.WHITE)
                    binding.btnLTE.setTextColor(Color.WHITE)
                    binding.btnWCDMA.setTextColor(Color.WHITE)
                }
            }else{
                // Outside a re-test, all three choices stay available.
                binding.btn5G.isEnabled = true
                binding.btnLTE.isEnabled = true
                binding.btnWCDMA.isEnabled = true

                binding.btn5G.setTextColor(Color.WHITE)
                binding.btnLTE.setTextColor(Color.WHITE)
                binding.btnWCDMA.setTextColor(Color.WHITE)
            }
        }
    }

    /**
     * Left empty because each button has its own listener set in setListener.
     */
    override fun onClick(v: View?) { }
}

/*
 * Shows the compass calibration guide with a "do not show" checkbox and a cancel button that
 * closes the dialog. onCreateView inflates the layout, sets up an untitled, transparent dialog
 * window that cannot be cancelled by touching outside it, fetches the data store and wires the
 * button. When the fragment is destroyed, a checked box results in SYS:COMPASS_CAL_GUIDE_SHOW_FLAG
 * being sent as "0" in two actions: a direct cache save and a parameter set. onDestroy reads the
 * binding, which is assigned in onCreateView.
 */
package com.alvivo.csa_v1.dialog.system

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.databinding.DataBindingUtil
import com.google.common.collect.Maps.newHashMap
import com.alvivo.R
import com.alvivo.csa_v1.AppController_CSA.INSTANCE as AppController_CSA
import com.alvivo.databinding.DlgSpIhCompassCalGuideBinding
import com.alvivo.lib.dialog.AbsDialogFragment
import com.alvivo.lib.event_processor.action_based.ActionType_F
import com.alvivo.lib.event_processor.action_based.reducer.IDataStore

class CompassCalibrationDialogFragment2: AbsDialogFragment() {
    lateinit var binding: DlgSpIhCompassCalGuideBinding
    lateinit var dataStore: IDataStore

    override fun onResume() {
        super.onResume()
    }

    override fun onDestroy() {
        super.onDestroy()

        // The checkbox is read when the fragment is destroyed, so its final state counts no matter
        // how the dialog was closed.
        if(binding.cbNotShow.isChecked) {
            // Payload for the direct cache save, with the key under NAME and the new value under
            // VALUE.
            val datas: MutableMap<String, String> = newHashMap()
            datas["NAME"] = "SYS:COMPASS_CAL_GUIDE_SHOW_FLAG"
            datas["VALUE"] = "0"
            AppController_CSA.Act(
                ActionType_F.E_ProtocolActionType.SYS_ACTION,
                "SAVE:CACHE:DIRECT",
                datas,
                true
            )
            // Sends the same key and value a second time, as a SET_PARM action with plain
            // arguments instead of the map used above.
            AppController_CSA.Act(
                ActionType_F.E_ProtocolActionType.SET_PARM,
                "SYS:COMPASS_CAL_GUIDE_SHOW_FLAG",
                "0",
                true
            )
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = DataBindingUtil.inflate<DlgSpIhCompassCalGuideBinding>(
            inflater,
            R.layout.dlg_sp_ih_compass_cal_guide,
            container,
            false
        )
        fragmentDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        fragmentDialog.setCanceledOnTouchOutside(false)
        val window = fragmentDialog.window
        window?.setBackgroundDrawableResource(R.color.transparent)

        dataStore = AppController_CSA.GetDataStore()

        initUI()

        return binding.root
    }

    private fun initUI() {

        // Cancel only closes the dialog. The checkbox is acted on later, in onDestroy.
        binding.btnCancel.setOnClickListener {
            fragmentDialog.dismiss()
        }
    }

    override fun onClick(view: View?) {
    }
}

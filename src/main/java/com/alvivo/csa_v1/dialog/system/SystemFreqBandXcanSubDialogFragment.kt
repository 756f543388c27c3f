/*
 * Shows a picker dialog with two band choices. The title, the two rows' labels and their callbacks
 * all come from one list that the caller puts in the app data store under a fixed key before the
 * dialog is created. During view creation the list is read and the title and both rows are filled
 * in. Tapping a band closes the dialog and then runs that row's callback.
 */
package com.alvivo.csa_v1.dialog.system

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.databinding.DataBindingUtil
import com.alvivo.R
import com.alvivo.csa_v1.AppController_CSA.INSTANCE as AppController_CSA
import com.alvivo.databinding.DlgSystemFrequencyBandSettingXcanSubBinding
import com.alvivo.lib.dialog.AbsDialogFragment
import rx.functions.Action1

/**
 * Frequency band 선택 하위 다이얼로그
 */
class SystemFreqBandXcanSubDialogFragment : AbsDialogFragment() {

    private lateinit var binding: DlgSystemFrequencyBandSettingXcanSubBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        binding = DataBindingUtil.inflate(inflater, R.layout.dlg_system_frequency_band_setting_xcan_sub, container, false)

        fragmentDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        fragmentDialog.window?.setBackgroundDrawableResource(R.color.transparent)
        fragmentDialog.setCanceledOnTouchOutside(false)

        // The list must hold at least seven entries in this order: title, then name, frequency
        // text and callback for band 1, then the same three for band 2. A missing key throws at
        // the !!, and an entry of the wrong type throws a ClassCastException at its cast.
        val params = AppController_CSA.GetDataStore().GetData<List<Any>>("DIALOG:SYS:BAND_PRESET_XCAN:SUB_BAND_SELECTOR:PARAMETER")!!
        val title = params[0] as String
        val item1BandNm = params[1] as String
        val item1BandFreq = params[2] as String
        val item1BandAct = params[3] as Action1<Void?>
        val item2BandNm = params[4] as String
        val item2BandFreq = params[5] as String
        val item2BandAct = params[6] as Action1<Void?>

        // Exit only closes the dialog, so neither callback runs.
        binding.btnExit.setOnClickListener { fragmentDialog?.dismiss() }

        binding.tvTitle.text = title

        binding.tvBandName1.text = item1BandNm
        binding.btnBand1.text = item1BandFreq
        binding.btnBand1.setOnClickListener {
            // The dialog is dismissed before the callback runs. The callback is called with null
            // and gets no band data, so each callback must already know which band it stands for.
            fragmentDialog.dismiss()
            item1BandAct.call(null)
        }

        binding.tvBandName2.text = item2BandNm
        binding.btnBand2.text = item2BandFreq
        binding.btnBand2.setOnClickListener {
            fragmentDialog.dismiss()
            item2BandAct.call(null)
        }

        return binding.root
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onClick(v: View) {
        when (v.id) {
            else -> {
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}

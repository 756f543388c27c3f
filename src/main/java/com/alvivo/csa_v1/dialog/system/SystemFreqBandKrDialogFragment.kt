package com.alvivo.csa_v1.dialog.system

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.HorizontalScrollView
import androidx.databinding.DataBindingUtil
import com.alvivo.R
import com.alvivo.csa_v1.ini.BandPresetManager
import com.alvivo.databinding.DlgSystemFrequencyBandSettingRenewalBinding
import com.alvivo.lib.app.TechType
import com.alvivo.lib.dialog.AbsDialogFragment
import com.alvivo.lib.event_processor.action_based.Store_F

class SystemFreqBandKrDialogFragment : AbsDialogFragment(), Store_F.IView_F {

    private lateinit var binding: DlgSystemFrequencyBandSettingRenewalBinding
    private lateinit var dataStore: Store_F
    private var isConformanceScenarioSet: Boolean = false
    private var currentBandTechType: TechType = TechType.NR5G_SETUP


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.dlg_system_frequency_band_setting_renewal, container, false)

        fragmentDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        fragmentDialog.window?.setBackgroundDrawableResource(R.color.transparent)

        fragmentDialog.setCanceledOnTouchOutside(false)

        // dataStore must be set before this runs, and the stored value must be a non-null Boolean,
        // or the cast throws.
        isConformanceScenarioSet = dataStore.GetData("DIALOG:SYS:FREQBAND:SHOW:PARAMETER") as Boolean

        val ini = BandPresetManager.loadIniFile()
        var version = ""

        ini?.also {
            // A "version" key of 3.2 in FILE_INFO gives "v3.2"; a missing file, section or key
            // leaves it empty.
            version = it["FILE_INFO"]?.takeIf { s -> s.containsKey("version") }?.let { s -> "v${s["version"]}" }.orEmpty()
        }

        binding.tvTitle.text = "${binding.tvTitle.text} ($version)"

        // Show each scroll hint only while more content lies in that direction.
        binding.scrlStandardSetup.setOnScrollChangeListener { v, scrollX, _, _, _ ->
            val scrlView = v as HorizontalScrollView
            val child = scrlView.getChildAt(0)
            val canScrollLeft = scrollX > 0
            // The furthest scroll is the child width minus the view width: 1200 and 800 end at
            // 400. A narrower child gives a negative limit, so the right hint stays hidden.
            val isScrolledToEnd = scrollX >= (child.width - scrlView.width)

            binding.imgScrollHintLeft.visibility = if (canScrollLeft) View.VISIBLE else View.GONE
            binding.imgScrollHintRight.visibility = if (isScrolledToEnd) View.GONE else View.VISIBLE
        }

        binding.imgScrollHintLeft.setOnClickListener { binding.scrlStandardSetup.scrollX = 0 }
        // HorizontalScrollView clamps scrollTo to its range, so any oversized value lands on the
        // right end.
        binding.imgScrollHintRight.setOnClickListener { binding.scrlStandardSetup.scrollX = 100000 }


        setManufacturerPresetView()
        setListener()

        return binding.root
    }

}

package com.alvivo.lib.contents.eum

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.databinding.DataBindingUtil
import com.alvivo.features.FeatureCSA
import com.alvivo.lib.contents.BaseFragment
import com.alvivo.lib.contents.databinding.ContentEumFieldCheckBinding
import com.alvivo.lib.contents.pci_scan.PCI_SCAN_ColorMap
import com.alvivo.lib.event_processor.action_based.ActionCreator_F
import com.alvivo.lib.event_processor.action_based.Store_F
import com.alvivo.lib.util.NumbersUtil

class EUM_FIELD_CHECK: BaseFragment(), Store_F.IView_F {
    internal lateinit var binding : ContentEumFieldCheckBinding
    private var bwSpinnerTouched : Boolean = false
    private val pciItems : ArrayList<Button> = ArrayList()

    override fun onResume() { super.onResume()
        // Without a data store, nothing is registered or dispatched.
        val dataStore = dataStore ?: return
        init_registerToDataStore()
        ActionCreator_F.CreateActionWithDispatchNotDefined("UPDATE:VIEW:EUM:TDD:CONFIG:UPDATE", true)
        ActionCreator_F.CreateActionWithDispatchNotDefined("SYS:ACTION:SENSOR:GPS:REQUEST", null)
        val freq: Long? = NumbersUtil.convertType(Long::class.java, dataStore.GetData("EUM:CENTER_FREQ"))
        ActionCreator_F.CreateActionWithDispatchNotDefined("SET:PARM:EUM:CENTER_FREQ", (freq))
        // Re-attach the PCI buttons when the button layout is empty
        if(binding.lyContentSetting.btnLayout.childCount == 0){
            // Each button is detached from its previous parent first, because Android's addView
            // throws when a view already has a parent.
            for(item in pciItems){
                (item.parent as? ViewGroup)?.removeView(item)
                binding.lyContentSetting.btnLayout.addView(item)
            }
        }
        if(FeatureCSA.getAppType() == "INNO") {
            // The mode dialog opens only for the INNO app type, when no mode is stored yet or the
            // stored mode is still "INNO".
            val localLocation : String? = dataStore.GetData("EUM:MODE_TYPE") as String?
            if(localLocation.isNullOrEmpty() || localLocation == "INNO")
                ActionCreator_F.CreateActionWithDispatchNotDefined("DIALOG:EUM:MODE_SELECT", null)
        }

        val selectBandWidth = binding.lyContentSetting.dSpnBW.selectionStr

        val selectBandWidthStdIdx =  getStandardProfileIdx(selectBandWidth)
        val stdPostIdx: Int? = NumbersUtil.convertType(Int::class.java, dataStore.GetData("NR5G:STD_PROFILE"))
        // The profile is dispatched only when nothing is stored or the stored profile differs from
        // the selected bandwidth's profile.
        if(stdPostIdx==null || stdPostIdx != selectBandWidthStdIdx) {
            ActionCreator_F.CreateActionWithDispatchNotDefined("SET:PARM:NR5G:STD_PROFILE", (selectBandWidthStdIdx))
        }
        val selFreIdx: Int? = NumbersUtil.convertType(Int::class.java, dataStore.GetData("DIALOG:PCI_SCAN:FREQ_SETTING:PARAMETER"))
        // The stored index is treated as one-based and shifted to a zero-based spinner position,
        // so a stored 3 selects position 2.
        val selTimeIntervalIdx = NumbersUtil.convertType(Int::class.java, dataStore.GetData("PCI_SCAN:TIME_INTERVAL_IDX[%d]".format(selFreIdx)))!! - 1
        binding.lyContentSetting.dSpnTimeInterval.setSelection(selTimeIntervalIdx)
    }

    override fun onPause() { super.onPause() }

    override fun onStop() {
        super.onStop()
        val dataStore = dataStore ?: return
        // The view is unregistered before saving so no updates arrive while stopped.
        dataStore.unRegisterView(this)
        saveSetting()
        bwSpinnerTouched = false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        isUseBinding = true
        binding = DataBindingUtil.inflate(inflater, getLayoutID(), container, false)
        mRootView = binding.root
        super.onCreateView(inflater, container, savedInstanceState)
        PCI_SCAN_ColorMap.loadColorMap(fragmentActivity)
        initUI()
        setListener()
        return mRootView
    }

}

/*
 * Displays and edits signal generator settings: frequency, amplitude, RF and modulation switches,
 * the waveform name and whether the extension label is visible. onCreateView inflates the data
 * binding. Each onResume registers this view for the store keys and wires the views from the
 * current store values. The store then pushes changes through reloadToTarget, which updates the
 * views on the UI thread, while clicks and switch toggles dispatch actions through
 * ActionCreator_F. setDataStore must run before onResume; otherwise resume skips both registration
 * and wiring, and onPause unregisters.
 */
package com.alvivo.lib.contents.xcan

import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.alvivo.features.ParameterDefineSettingCSA
import com.alvivo.lib.app.ItemType
import com.alvivo.lib.contents.BaseFragment
import com.alvivo.lib.contents.R
import com.alvivo.lib.contents.databinding.ContentSignalGeneratorBinding
import com.alvivo.lib.event_processor.action_based.ActionCreator_F.INSTANCE as ActionCreator_F
import com.alvivo.lib.event_processor.action_based.Action_F
import com.alvivo.lib.event_processor.action_based.Store_F
import com.alvivo.lib.menu.MenuType
import com.alvivo.lib.util.NumbersUtil

/**
 * XCAN Signal Generator 모드에서 설정값을 표출하는 디스플레이 컨텐츠
 */
class SIGNAL_GENERATOR : BaseFragment(), Store_F.IView_F {
    override fun getLayoutID(): Int {
        return R.layout.content_signal_generator
    }

    private lateinit var binding: ContentSignalGeneratorBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        isUseBinding = true
        // mRootView is assigned from the binding before the base onCreateView runs, with
        // isUseBinding already set.
        super.mRootView = DataBindingUtil.inflate<ViewDataBinding>(inflater, getLayoutID(), container, false).apply {
            // The cast throws if the layout does not generate ContentSignalGeneratorBinding, so
            // getLayoutID and the binding class must stay paired.
            binding = this as ContentSignalGeneratorBinding
        }.root
        super.onCreateView(inflater, container, savedInstanceState)
        return super.mRootView
    }

    private fun initView() {
        // The wiring is posted to the root view's queue, and it runs again on every resume. Each
        // run reassigns the listeners and rereads RF and Mod from the store.
        binding.root.post {
            binding.tvFrequency.setOnClickListener {                                                                // Frequency 설정 다이얼로그 표출
                ActionCreator_F.CreateActionWithDispatchNotDefined("SYS:ACTION:MENU_TYPE", MenuType.FREQUENCY)
                // The menu type is dispatched first, and the item click follows 300 ms later. The
                // button stays highlighted until CUSTOM_KEYPAD_DISMISS_EVENT restores its
                // selector.
                android.os.Handler().postDelayed({
                    ActionCreator_F.CreateActionWithDispatchNotDefined("UI:ACTION:MENU:ITEM:CLICK", ItemType.FREQUENCY_VALUE.toTitle())
                    binding.tvFrequency.setBackgroundResource(R.drawable.common_dlg_btn_selected)
                },300)
            }
            binding.tvAmplitude.setOnClickListener {                                                                // Amplitude 설정 다이얼로그 표출
                ActionCreator_F.CreateActionWithDispatchNotDefined("SYS:ACTION:MENU_TYPE", MenuType.AMP)
                android.os.Handler().postDelayed({
                    ActionCreator_F.CreateActionWithDispatchNotDefined("UI:ACTION:MENU:ITEM:CLICK", ItemType.XCAN_SG_AMPLITUDE.toTitle())
                    binding.tvAmplitude.setBackgroundResource(R.drawable.common_dlg_btn_selected)
                },300)
            }
            // A stored 1 means on, and any other value means off. On the first resume no listener
            // is attached yet, so this assignment dispatches nothing.
            binding.swRF.isChecked = (NumbersUtil.convertType(Int::class.java, dataStore.GetData("XCAN:SG:RF")) == 1)     // RF Switch 버튼 설정 및 핸들러
            if( binding.swRF.isChecked){
                binding.imgAnimate.setImageDrawable(fragmentActivity.getDrawable(R.drawable.animate_signal))
                // This cast requires animate_signal to inflate as an AnimationDrawable.
                val animate = binding.imgAnimate.drawable as AnimationDrawable
                if (!animate.isRunning) animate.start()
            }else{
                binding.imgAnimate.setImageDrawable(fragmentActivity.getDrawable(R.drawable.ic_signal_1))
            }
            // Android also calls this listener when reloadToTarget changes the checked state. A
            // store update to XCAN:SG:RF is therefore dispatched back as SET:PARM with the same
            // value.
            binding.swRF.setOnCheckedChangeListener { _, on ->
                setWaveFormName()
                if(on) {
                    binding.imgAnimate.setImageDrawable(fragmentActivity.getDrawable(R.drawable.animate_signal))
                    val animate = binding.imgAnimate.drawable as AnimationDrawable
                    if (!animate.isRunning) animate.start()
                }else{
                    binding.imgAnimate.setImageDrawable(fragmentActivity.getDrawable(R.drawable.ic_signal_1))
                }
                ActionCreator_F.CreateActionWithDispatchNotDefined("SET:PARM:XCAN:SG:RF", if(on){ 1 }else{ 0 })
                ActionCreator_F.CreateActionWithDispatchNotDefined("SYS:ACTION:MENU_TYPE", MenuType.XCAN_MEASURE_SETTING)
            }
            binding.swMod.isChecked = (NumbersUtil.convertType(Int::class.java, dataStore.GetData("XCAN:SG:MOD")) == 1)   // Mod Switch 버튼 설정 및 핸들러
            binding.swMod.setOnCheckedChangeListener { _, on ->
                setWaveFormName()
                ActionCreator_F.CreateActionWithDispatchNotDefined("SET:PARM:XCAN:SG:MOD", if(on){ 1 }else{ 0 })
                ActionCreator_F.CreateActionWithDispatchNotDefined("SYS:ACTION:MENU_TYPE", MenuType.XCAN_MEASURE_SETTING)
            }
        }
    }
    /**
     * The result depends on both switches. RF off gives an empty text. RF on with Mod on gives the
     * stored file name, and a null name is allowed by the nullable cast. RF on with Mod off gives
     * "Continuous Wave". This is posted to the UI thread because reloadToTarget also calls it.
     */
    private fun setWaveFormName(){
        fragmentActivity.runOnUiThread {
            if(binding.swRF.isChecked){
                if(binding.swMod.isChecked){    // 파형 파일명 표출
                    binding.tvWaveform.text = dataStore.GetData("XCAN:SG:WAVEFORM_FILE_NAME") as CharSequence?
                }else{                          // CW 로 표출
                    binding.tvWaveform.text = "Continuous Wave"
                }
            }else{ binding.tvWaveform.text = "" }
        }
    }
    ////////////////////////////////////////////////////////////////////////////////
    override fun setDataStore(store_f: Store_F) {
        dataStore = store_f
    }
    override fun onResume() {
        super.onResume()
        // Without a store, neither registration nor view wiring happens.
        if(dataStore == null) return
        init_registerToDataStore()
        initView()
    }
    override fun onPause() {
        super.onPause()
        if(dataStore == null) return
        // Unregistering stops store updates from reaching a paused view, and onResume registers
        // again.
        dataStore.unRegisterView(this)
    }
    override fun init_registerToDataStore() {
        if(dataStore == null) return
        // Every key registered here has a matching branch in reloadToTarget.
        dataStore.registerView(this, "XCAN:SG:CF")
        dataStore.registerView(this, "XCAN:SG:AMPLITUDE")
        dataStore.registerView(this, "XCAN:SG:RF")
        dataStore.registerView(this, "XCAN:SG:MOD")
        dataStore.registerView(this, "XCAN:SG:WAVEFORM_FILE_NAME")
        dataStore.registerView(this, "XCAN:SG:WAVEFORM_EXTENSION")
        dataStore.registerView(this, "CUSTOM_KEYPAD_DISMISS_EVENT")
    }

    override fun reload() { }
    override fun reloadToTarget(action_f: Action_F, newDispData: Any) {
        // Updates that arrive without an activity are dropped before any view is touched.
        if(fragmentActivity == null) return
        when(action_f.type){

            "XCAN:SG:CF" -> {
                fragmentActivity.runOnUiThread {
                    // The Hz string is split on a space into number and unit. For example, "1.5
                    // GHz" gives "1.5" and "GHz". A result with no space leaves both labels
                    // unchanged.
                    val minFreqUnitStr = ParameterDefineSettingCSA.getHzStringEx(NumbersUtil.convertType(Long::class.java, newDispData), false)
                    val strArray = minFreqUnitStr.split(" ")
                    if(1<strArray.size){
                        binding.tvFrequency.text = strArray[0]
                        binding.tvFrequencyUnit.text = strArray[1]
                    }
                }
            }
            "XCAN:SG:AMPLITUDE" -> {
                fragmentActivity.runOnUiThread {
                    // The value is shown with two decimals, so 3.14159 becomes "3.14". The default
                    // locale decides the decimal separator.
                    binding.tvAmplitude.text = String.format("%.2f", NumbersUtil.convertType(Float::class.java, newDispData))
                }
            }
            "XCAN:SG:RF" -> {
                fragmentActivity.runOnUiThread {
                    // This assignment triggers the RF listener when the state changes, which also
                    // updates the waveform text and the animation.
                    binding.swRF.isChecked = (NumbersUtil.convertType(Int::class.java, newDispData) == 1)
                }
            }
            "XCAN:SG:MOD" -> {
                fragmentActivity.runOnUiThread {
                    binding.swMod.isChecked = (NumbersUtil.convertType(Int::class.java, newDispData) == 1)
                }
            }
            "XCAN:SG:WAVEFORM_FILE_NAME" -> { setWaveFormName() }
            "XCAN:SG:WAVEFORM_EXTENSION" -> {
                fragmentActivity.runOnUiThread {
                    // Only 1 shows the extension. INVISIBLE still keeps its layout space.
                    binding.tvWaveformExtension.visibility = when(NumbersUtil.convertType(Int::class.java, newDispData)){
                        1 -> {  View.VISIBLE  }
                        else  -> { View.INVISIBLE }
                    }
                }
            }
            "CUSTOM_KEYPAD_DISMISS_EVENT" -> {
                fragmentActivity.runOnUiThread{
                    // Both buttons get their selector back, undoing the selected background set by
                    // the click handlers.
                    binding.tvFrequency.setBackgroundResource(R.drawable.common_dlg_btn_selector)
                    binding.tvAmplitude.setBackgroundResource(R.drawable.common_dlg_btn_selector)
                }
            }
        }
    }
}

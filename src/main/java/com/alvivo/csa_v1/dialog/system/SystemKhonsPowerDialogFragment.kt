/*
 * A dialog for choosing a power option for the configured setup class. `initialize` reads the
 * setup class name and the selected keys from the app data store. It then loads an INI file and
 * adds one radio button per usable key. The radio buttons and the OK button share `categoryCid`: a
 * checked radio writes it, and OK sends it as a parameter before closing both dialogs.
 */
package com.alvivo.csa_v1.dialog.system

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.RadioButton
import androidx.databinding.DataBindingUtil
import com.alvivo.R
import com.alvivo.csa_v1.AppController_CSA.INSTANCE as AppController_CSA
import com.alvivo.databinding.DlgSystemKhonsPowerBinding
import com.alvivo.lib.dialog.AbsDialogFragment
import com.alvivo.lib.event_processor.action_based.ActionType_F
import com.alvivo.libkhons.room.VersionManager

class SystemKhonsPowerDialogFragment : AbsDialogFragment() {
    lateinit var binding: DlgSystemKhonsPowerBinding
    /**
     * Stays 0 until a radio is checked, and falls back to 0 when the INI lookup fails.
     */
    private var categoryCid = 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // The binding must exist before `initialize` and `setListener` run, because both use it.
        binding = DataBindingUtil.inflate(inflater, R.layout.dlg_system_khons_power, container, false)
        fragmentDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        fragmentDialog.setCanceledOnTouchOutside(false)
        fragmentDialog.window?.setBackgroundDrawableResource(R.color.transparent)
        initialize()
        setListener()
        return binding.root
    }

    override fun onResume() {
        super.onResume()
    }

    fun initialize() {
        // With no stored class name the method returns early. No subtitle or radios are added, and
        // the buttons keep their layout text, but `setListener` still attaches the click handlers.
        val setupClassName = AppController_CSA.GetDataStore().GetData("SYS:KHONS:SETUP_CLASS_NAME", "") as String

        if (setupClassName.isEmpty()) {
            return
        }
        binding.tvSubTitle.text = String.format(fragmentActivity.resources.getString(R.string.dlg_sys_khons_power_content), setupClassName)
        var index = 0
        // Each stored key yields at most one radio button.
        val keyList = AppController_CSA.GetDataStore().GetData("SYS:KHONS:SELECTED_KEYS", ArrayList<String>()) as ArrayList<String>
        for (key in keyList) {
            index++
            var subKey = ""
            // The INI file is loaded again for every key, and a null result skips that key.
            VersionManager.load5gIniFile(AppController_CSA.GetContext())?.let { ini ->
                // The third "_"-separated part of the key names the power entry
                key.split("_").let { strs ->
                    if (strs.size > 2) {
                        // For example, key "A_B_C" gives subKey "C". A key with fewer than three
                        // parts leaves subKey empty, so no radio is added for it.
                        subKey = strs[2]
                    }
                }
                if (subKey.isNotEmpty()) {
                    // The label is the subKey's value in a fixed section. A missing section or
                    // entry gives an empty label.
                    val strTitle = ini["출력"]?.get(subKey) ?: ""
                    val radio = RadioButton(fragmentActivity).apply {
                        text = strTitle
                        setButtonDrawable(com.alvivo.lib.contents.R.drawable.common_radio_btn_selector)
                        setTextAppearance(com.alvivo.lib.contents.R.style.CommonRadioButton)
                        val padding = 15
                        // setPadding takes pixels, so this is 15 px on each side.
                        setPadding(padding, padding, padding, padding)
                        setOnCheckedChangeListener { _, isChecked ->
                            if (isChecked) {
                                try {
                                    // Look up the full key in the section named by setupClassName;
                                    // a missing entry or non-numeric value throws and is caught,
                                    // so categoryCid falls back to 0.
                                    categoryCid = ini[setupClassName]?.get(key)?.run {
                                        toInt()
                                    }!!
                                    System.err.println("[KHONS] categoryCid $categoryCid")
                                } catch (e: Exception) {
                                    categoryCid = 0
                                    e.printStackTrace()
                                }
                            }
                        }
                    }
                    // RadioGroup gives an id-less child a generated id when it is added, and the
                    // check call below relies on that id.
                    binding.rgPower.addView(radio)
                }
            }
        }
        if(binding.rgPower.childCount > 0) {
            // Checking the first radio fires its listener, so `categoryCid` already holds the
            // first entry's value before the user touches anything.
            binding.rgPower.check(binding.rgPower.getChildAt(0).id)
        }

        binding.lyCommonButton.btnOk.text = fragmentActivity.resources.getString(com.alvivo.lib.contents.R.string.next)
        binding.lyCommonButton.btnCancel.text = fragmentActivity.resources.getString(com.alvivo.lib.contents.R.string.prev)

    }

    fun setListener() {
        binding.lyCommonButton.btnOk.setOnClickListener {
            // The parameter is sent first, then the frequency-band dialog is closed, then this
            // dialog is dismissed.
            AppController_CSA.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "SYS:KHONS:CATEGORY_CID", categoryCid, true)
            AppController_CSA.Act(
                ActionType_F.E_ProtocolActionType.UI_ACTION,
                "DIALOG:SYS:FREQBAND_KHONS_5G:CLOSE",
                null,
                true
            )
            fragmentDialog?.dismiss()
        }
        binding.lyCommonButton.btnCancel.setOnClickListener {
            // Cancel, labelled as previous, only dismisses and never stores `categoryCid`.
            fragmentDialog?.dismiss()
        }
    }

    override fun onClick(v: View) {

    }
}

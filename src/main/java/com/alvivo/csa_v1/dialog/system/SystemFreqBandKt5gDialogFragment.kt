/*
 * A dialog that lets the user pick a 5G, LTE or WCDMA vendor for the current setup class. The
 * choices come from a section of the 5G ini file. onCreateView locks the dialog, then initialize
 * reads the setup class name from the data store, adds the RU type buttons when they apply, and
 * calls updateService to fill three vendor radio groups. Clicking a vendor records its tech type
 * and name and builds nextAction, which the Next button runs. When the category CID later reaches
 * reloadToTarget, the stored tech type, vendor and class name are handed to BandPresetManager.
 */
package com.alvivo.csa_v1.dialog.system

import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.RadioButton
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.view.children
import androidx.databinding.DataBindingUtil
import com.alvivo.R
import com.alvivo.csa_v1.AppController_CSA.INSTANCE as AppController_CSA
import com.alvivo.csa_v1.ini.BandPresetManager
import com.alvivo.csa_v1.service.conformance_test.ConformanceTestService
import com.alvivo.databinding.DlgSystemFrequencyBandSettingKhons5gBinding
import com.alvivo.lib.app.TechType
import com.alvivo.lib.dialog.AbsDialogFragment
import com.alvivo.lib.event_processor.action_based.ActionType_F.E_ProtocolActionType
import com.alvivo.lib.event_processor.action_based.Action_F
import com.alvivo.lib.event_processor.action_based.Store_F
import com.alvivo.lib.graph.utils.Utils
import com.alvivo.libkhons.room.VersionManager
import io.reactivex.functions.Action

class SystemFreqBandKt5gDialogFragment : AbsDialogFragment(), Store_F.IView_F {
    private lateinit var binding: DlgSystemFrequencyBandSettingKhons5gBinding

    private var dataStore: Store_F? = null

    /**
     * Works as a one-shot flag. reloadToTarget applies a preset only while this is non-null and
     * clears it after a successful call, so a later CID update with no new vendor click does
     * nothing.
     */
    private var selectedTechType: TechType? = null
    /**
     * Null until a vendor is clicked and reset when the RU type changes, so until then Next runs
     * nothing.
     */
    private var nextAction: Action? = null

    /**
     * Used both as the ini section name and as the class name passed to BandPresetManager; a
     * type-button click replaces it.
     */
    private var setupClassName = ""
    private var vendor = ""

    /**
     * Listens only for the category CID key. It is called from onResume, so it runs again on every
     * resume.
     */
    override fun init_registerToDataStore() {
        dataStore?.registerView(this, "SYS:KHONS:CATEGORY_CID")
    }

    /**
     * The result is set to SUCCESS before any check, so it is reported even for other keys or when
     * the preset call fails. A non-Int newDispData throws inside the try; the error is printed and
     * selectedTechType stays set.
     */
    override fun reloadToTarget(action_f: Action_F, newDispData: Any) {
        val dataKey = action_f.type
        action_f.setResult(Action_F.ActionResult.SUCCESS)

        if (dataKey.equals("SYS:KHONS:CATEGORY_CID")) {
            try {
                if(selectedTechType != null) {
                    BandPresetManager.measureSetting5gKhons(selectedTechType!!, newDispData as Int, vendor, setupClassName)
                    selectedTechType = null
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun reload() {
    }

    override fun setDataStore(store_f: Store_F) {
        dataStore = store_f
    }

    override fun onClick(v: View) {
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.dlg_system_frequency_band_setting_khons_5g, container, false)

        // Removes the title bar and makes the window background transparent so only the layout
        // shows.
        fragmentDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        fragmentDialog.window?.setBackgroundDrawableResource(R.color.transparent)

        fragmentDialog.setCanceledOnTouchOutside(false)
        // Returning true consumes every key event, Back included, so keys cannot dismiss the
        // dialog; it closes through the Prev button.
        fragmentDialog.setOnKeyListener { arg0, keyCode, event -> //Do nothing.
            true
        }

        // initialize runs before setListener, so a type button checked during initialize fires no
        // change listener. For that reason onResume computes the Next state itself.
        initialize()
        setListener()
        return binding.root
    }

    override fun onResume() {
        super.onResume()

        binding.btnNext.isEnabled = checkAllSelected()

        // Sends the category CID as 0 before this view registers for that key.
        AppController_CSA.ActInit(E_ProtocolActionType.SET_PARM, "SYS:KHONS:CATEGORY_CID", 0, true)

        init_registerToDataStore()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    private fun initialize() {
        // With an empty class name nothing is built. Next then stays disabled: checkType is true,
        // but no vendor group has a checked button.
        setupClassName = AppController_CSA.GetDataStore().GetData("SYS:KHONS:SETUP_CLASS_NAME", "") as String
        if (setupClassName.isEmpty()) {
            return
        }
        // Type buttons are offered only for class names containing "RU". Picking one stores the
        // new class name and rebuilds the vendor groups for it, so the vendor chosen before is
        // dropped and Next waits for a vendor of the new type.
        if (setupClassName.contains("RU")) {
            // Each type button replaces the class name and reloads the vendor groups from that
            // type's ini section.
            arrayOf("RU(32TRX)", "RU(64TRX)", "RU(8T8R)", "RU(4T4R)").forEach { type ->
                val btn = getRadioButtonView(type)
                btn.setOnClickListener {
                    setupClassName = type
                    AppController_CSA.ActInit(E_ProtocolActionType.SET_PARM, "SYS:KHONS:SETUP_CLASS_NAME", setupClassName, true)
                    updateService(setupClassName)
                    selectedTechType = null
                    nextAction = null
                    binding.btnNext.isEnabled = checkAllSelected()
                }
                binding.rgItemType.addView(btn)
                // Pre-checks the button whose label equals the stored class name.
                if (setupClassName == type) btn.isChecked = true
            }
            binding.lyType.visibility = View.VISIBLE
        } else {
            binding.lyType.visibility = View.GONE
        }

        binding.tvSubTitle.text = String.format(fragmentActivity.resources.getString(R.string.dlg_sys_khons_band_freq_content), setupClassName)
        System.err.println("[KHONS] setupClassName $setupClassName")

        updateService(setupClassName)
    }

    private fun setListener() {
        // Every group change re-evaluates whether Next may be enabled.
        binding.rgItemType.setOnCheckedChangeListener { group, checkedId -> binding.btnNext.isEnabled = checkAllSelected() }
        binding.rgItem5G.setOnCheckedChangeListener { group, checkedId -> binding.btnNext.isEnabled = checkAllSelected() }
        binding.rgItemLTE.setOnCheckedChangeListener { group, checkedId -> binding.btnNext.isEnabled = checkAllSelected() }
        binding.rgItemWCDMA.setOnCheckedChangeListener { group, checkedId -> binding.btnNext.isEnabled = checkAllSelected() }
        // Goes back to the conformance result dialog when ConformanceTestService.isAdd() is true,
        // otherwise to the search dialog, then closes this one.
        binding.btnPrev.setOnClickListener {
            if(ConformanceTestService.isAdd()) {
                AppController_CSA.Act(E_ProtocolActionType.UI_ACTION, "DIALOG:CONFORMANCE_TEST_KHONS_RESULT", true, true)
            } else {
                AppController_CSA.Act(E_ProtocolActionType.UI_ACTION, "DIALOG:KHONS:SEARCH",null, true)
            }
            fragmentDialog.dismiss()
        }
        binding.btnNext.setOnClickListener {
            nextAction?.run()
        }
    }

    private fun updateService(key : String) {
        // The ini file is loaded again on every call. If it is null, the vendor groups keep their
        // old buttons and only the visibility updates below run.
        var ini = VersionManager.load5gIniFile(AppController_CSA.GetContext())
        if(ini != null) {
            binding.rgItem5G.removeAllViews()
            binding.rgItemLTE.removeAllViews()
            binding.rgItemWCDMA.removeAllViews()
            // The set removes duplicate vendor names, so keys "5G_A" and "LTE_A" give a single
            // button "A". HashSet iteration order is unspecified, so button order is not fixed.
            val techClasses = HashSet<String>()
            ini.get(key).let { section ->
                // Keys are split on "_": first part is the tech, second the vendor name
                section?.keys?.forEach {
                    val techClass = it.split("_")
                    if (techClass.size > 1) {
                        techClasses.add(techClass[1])
                    }
                }
                techClasses.forEach { name ->
                    val keys : ArrayList<String> = arrayListOf()
                    section?.forEach {
                        // Matching is by substring anywhere in the whole key, so one vendor's list
                        // can hold keys of several techs. Only the prefix of the first collected
                        // key picks the group.
                        if (it.key.contains(name)) {
                            keys.add(it.key)
                        }
                    }
                    if (keys.isEmpty()) {
                        return@forEach
                    }
                    var techType : TechType? = null
                    // For example, the key "LTE_X" gives "LTE", which maps to LTE_SETUP. Any other
                    // prefix leaves techType null, and the vendor gets no button.
                    when(keys[0].split("_")[0]) {
                        "5G" -> techType = TechType.NR5G_SETUP
                        "LTE" -> techType = TechType.LTE_SETUP
                        "WCDMA" -> techType = TechType.WCDMA_SETUP
                    }
                    if(techType == null) {
                        return@forEach
                    }
                    val btn = getRadioButtonView(name)
                    val key = keys[0]
                    btn.setOnClickListener {
                        selectedTechType = techType
                        vendor = name
                        // With one key, that key's value is parsed as an Int and sent as the
                        // category CID, which reaches reloadToTarget. A missing or non-numeric
                        // value is printed and nothing is sent. With several keys, the list is
                        // stored under SELECTED_KEYS and the power dialog is shown instead.
                        nextAction = Action {
                            if (keys.size == 1) {
                                try {
                                    val categoryCid = Integer.parseInt(section!!.get(key)!!)
                                    AppController_CSA.Act(
                                            E_ProtocolActionType.SET_PARM,
                                            "SYS:KHONS:CATEGORY_CID",
                                            categoryCid,
                                            true
                                    )
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            } else {
                                AppController_CSA.ActInit(
                                        E_ProtocolActionType.SET_PARM,
                                        "SYS:KHONS:SELECTED_KEYS",
                                        keys,
                                        true
                                )
                                AppController_CSA.Act(
                                        E_ProtocolActionType.UI_ACTION,
                                        "DIALOG:KHONS:POWER:SHOW",
                                        null,
                                        true
                                )
                            }
                        }
                        // Each RadioGroup is exclusive only within itself. Clearing the other two
                        // groups keeps a single vendor checked across all techs.
                        if(selectedTechType == TechType.NR5G_SETUP) {
                            binding.rgItemLTE.clearCheck()
                            binding.rgItemWCDMA.clearCheck()
                        } else if(selectedTechType == TechType.LTE_SETUP) {
                            binding.rgItem5G.clearCheck()
                            binding.rgItemWCDMA.clearCheck()
                        } else if(selectedTechType == TechType.WCDMA_SETUP) {
                            binding.rgItem5G.clearCheck()
                            binding.rgItemLTE.clearCheck()
                        }
                    }
                    when(techType ) {
                        TechType.NR5G_SETUP -> binding.rgItem5G.addView(btn)
                        TechType.LTE_SETUP -> binding.rgItemLTE.addView(btn)
                        TechType.WCDMA_SETUP -> binding.rgItemWCDMA.addView(btn)
                        else -> {}
                    }
                }
            }
        }
        // A section is shown only if its group has buttons, so a tech with no ini keys disappears.
        if (binding.rgItemType.childCount == 0) {
            binding.lyType.visibility = View.GONE
        } else {
            binding.lyType.visibility = View.VISIBLE
        }
        if (binding.rgItem5G.childCount == 0) {
            binding.ly5G.visibility = View.GONE
        } else {
            binding.ly5G.visibility = View.VISIBLE
        }
        if (binding.rgItemLTE.childCount == 0) {
            binding.lyLTE.visibility = View.GONE
        } else {
            binding.lyLTE.visibility = View.VISIBLE
        }
        if (binding.rgItemWCDMA.childCount == 0) {
            binding.lyWCDMA.visibility = View.GONE
        } else {
            binding.lyWCDMA.visibility = View.VISIBLE
        }
    }

    /**
     * Builds a 115dp-wide radio button with no indicator, so the background selector alone shows
     * its checked state. The 5 margins are raw pixels, not dp.
     */
    private fun getRadioButtonView(text: String) : RadioButton {
        val lParams = LinearLayoutCompat.LayoutParams(Utils.dpToPx(115F), LinearLayoutCompat.LayoutParams.MATCH_PARENT)
        lParams.gravity = Gravity.CENTER
        lParams.marginEnd = 5
        lParams.marginStart = 5
        val btn = RadioButton(fragmentActivity)
        btn.text = text
        btn.setTextColor(Color.WHITE)
        btn.layoutParams = lParams
        btn.gravity = Gravity.CENTER
        btn.setBackgroundResource(com.alvivo.lib.contents.R.drawable.rbtn_selector3)
        btn.textSize = 15f
        btn.buttonDrawable = null
        return btn
    }

    /**
     * Returns true when a type is checked (or no type buttons exist) and at least one vendor in
     * any group is checked. For example, an RU class with a vendor checked but no type checked
     * gives false.
     */
    private fun checkAllSelected() : Boolean {
        var checkType = false
        var check5G = false
        var checkLTE = false
        var checkWCDMA = false
        if (binding.rgItemType.childCount > 0) {
            checkType = binding.rgItemType.children.any { (it as RadioButton).isChecked }
        } else {
            checkType = true
        }
        if (binding.rgItem5G.childCount > 0) {
            check5G = binding.rgItem5G.children.any { (it as RadioButton).isChecked }
        }
        if (binding.rgItemLTE.childCount > 0) {
            checkLTE = binding.rgItemLTE.children.any { (it as RadioButton).isChecked }
        }
        if (binding.rgItemWCDMA.childCount > 0) {
            checkWCDMA = binding.rgItemWCDMA.children.any { (it as RadioButton).isChecked }
        }
        return (checkType && (check5G || checkLTE || checkWCDMA))
    }
}

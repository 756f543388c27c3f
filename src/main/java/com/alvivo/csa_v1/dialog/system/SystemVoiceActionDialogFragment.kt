/*
 * Shows a dialog for trying out voice actions by hand: one spinner lists action keys, a second
 * lists sample values for the chosen key, and both choices are copied into editable text fields.
 * On OK the dialog closes and the action that VoiceAction finds for the key text runs with the
 * app's data store, the value text and the result-sentence text. onCreateView must run first,
 * because it assigns the binding that initUI and setListener both use. The key spinner is filled
 * from VoiceActionKey, and each key selection rebuilds the value spinner from that key's valueName
 * array.
 */
package com.alvivo.csa_v1.dialog.system

import android.graphics.PorterDuff
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.databinding.DataBindingUtil
import com.google.common.collect.Lists
import com.alvivo.R
import com.alvivo.csa_v1.AppController_CSA.INSTANCE as AppController_CSA
import com.alvivo.databinding.DlgSystemVoiceActionBinding
import com.alvivo.lib.dialog.AbsDialogFragment
import com.alvivo.lib.event_processor.action_based.Store_F
import com.priratec.VoiceAction
import org.json.JSONArray
import org.json.JSONObject

/**
 * The dialog window, the activity and the fragment's dismiss handling come from AbsDialogFragment
 * through fragmentDialog and fragmentActivity.
 */
class SystemVoiceActionDialogFragment : AbsDialogFragment() {
    /**
     * This is assigned in onCreateView, and any use before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: DlgSystemVoiceActionBinding

    /**
     * Builds the key list in enum declaration order without removing duplicates, so "scan",
     * "marker_on-pre-imp" and "marker_off-pre-imp" each appear twice in the spinner.
     */
    private fun getKeyArray(): Array<String> {
        val keyList: MutableList<String> = Lists.newArrayList()
        for (key in VoiceActionKey.values())
            keyList.add(key.keyName)
        // Copies the list into an array index by index, because ArrayAdapter's constructor takes
        // an array here.
        return Array(keyList.size, {i -> keyList[i]})
    }

    /**
     * keyName is the text shown in the key spinner and passed on as the action key. valueName
     * holds the choices for the value spinner, and arrayOf("") gives a single empty choice for
     * keys that take no value.
     */
    private enum class VoiceActionKey(val keyName: String, val valueName: Array<String>)
    {
        CAPTURE("capture", arrayOf("")),
        RECORD_START("video_record", arrayOf("")),
        RECORD_STOP("video_record_off-pre-imp", arrayOf("")),
        FULL_SCREEN("full_screen", arrayOf("")),
        NORMAL_SCREEN("default_screen", arrayOf("")),
        SCREEN_LOCK("screen_lock", arrayOf("")),
        SCREEN_UNLOCK("screen_unlock", arrayOf("")),
        GPS_ON("gps_on-pre-imp", arrayOf("")),
        GPS_OFF("gps_off-pre-imp", arrayOf("")),
        TEAM_VIEWER("team_viewer", arrayOf("")),
        REF_CLOCK_INTERNAL("reference_clock_internal", arrayOf("")),
        REF_CLOCK_EXTERNAL("reference_clock_external", arrayOf("")),
        REF_CLOCK_GPS("reference_clock_gps", arrayOf("")),
        SP("spectrum_analyzer", arrayOf("")),
        SP_SA("spectrum_analyzer_swept_analyzer", arrayOf("")),
        SP_CP("spectrum_analyzer_channel_power", arrayOf("")),
        SP_OBW("spectrum_analyzer_obw", arrayOf("")),
        SP_ACLR("spectrum_analyzer_aclr", arrayOf("")),
        SP_SEM("spectrum_analyzer_sem", arrayOf("")),
        SP_SE("spectrum_analyzer_spurious_emission", arrayOf("")),
        SP_HD("spectrum_analyzer_harmonic_distortion", arrayOf("")),
        NR5G("5g_nr", arrayOf("")),
        NR5G_CP("5g_nr_channel_power", arrayOf("")),
        NR5G_OBW("5g_nr_obw", arrayOf("")),
        NR5G_ACLR("5g_nr_aclr", arrayOf("")),
        NR5G_SEM("5g_nr_sem", arrayOf("")),
        NR5G_SE("5g_nr_spurious_emission", arrayOf("")),
        NR5G_CONST("5g_nr_constellation", arrayOf("")),
        NR5G_ERR_V("5g_nr_error_vector", arrayOf("")),
        NR5G_MTV("5g_nr_ul_dl_multi_view", arrayOf("")),
        NR5G_EIRP("5g_nr_eirp", arrayOf("")),
        LTE("lte_fdd", arrayOf("")),
        LTE_CP("lte_fdd_channel_power", arrayOf("")),
        LTE_OBW("lte_fdd_obw", arrayOf("")),
        LTE_ACLR("lte_fdd_aclr", arrayOf("")),
        LTE_SEM("lte_fdd_sem", arrayOf("")),
        LTE_SE("lte_fdd_spurious_emission", arrayOf("")),
        LTE_CONST("lte_fdd_constellation", arrayOf("")),
        LTE_ERR_V("lte_fdd_error_vector", arrayOf("")),
        LTE_MQS("lte_fdd_mqs", arrayOf("")),
        WCDMA("wcdma", arrayOf("")),
        WCDMA_CP("wcdma_channel_power", arrayOf("")),
        WCDMA_OBW("wcdma_obw", arrayOf("")),
        WCDMA_ACLR("wcdma_aclr", arrayOf("")),
        WCDMA_SEM("wcdma_sem", arrayOf("")),
        WCDMA_SE("wcdma_spurious_emission", arrayOf("")),
        WCDMA_CDP("wcdma_code_domain_power", arrayOf("")),
        WCDMA_MODACC("wcdma_modulation_accuracy", arrayOf("")),
        AUTO_TEST("auto_measurement", arrayOf("")),
        PCI_SCAN("5g_nr_coverage_scan", arrayOf("")),
        IH("spurious", arrayOf("")),
        /**
         * This shares the keyName "scan" with SCAN_START, and getValueArray stops at the first
         * match, so either "scan" entry yields ["WIFI"].
         */
        WIFI_SCAN("scan", arrayOf("WIFI")),
        SA("swept_analyzer", arrayOf("")),
        CP("channel_power", arrayOf("")),
        OBW("obw", arrayOf("")),
        ACLR("aclr", arrayOf("")),
        SEM("sem", arrayOf("")),
        SE("spurious_emission", arrayOf("")),
        CONST("constellation", arrayOf("")),
        ERR_V("error_vector", arrayOf("")),
        MTV("ul_dl_multi_view", arrayOf("")),
        EIRP("eirp", arrayOf("")),
        HD("harmonic_distortion", arrayOf("")),
        CDP("code_domain_power", arrayOf("")),
        MODACC("modulation_accuracy", arrayOf("")),
        MQS("mqs", arrayOf("")),
        /**
         * Because WIFI_SCAN comes earlier with the same keyName, this entry's own empty value list
         * is never returned by getValueArray.
         */
        SCAN_START("scan", arrayOf("")),
        SCAN_STOP("scan_off-pre-imp", arrayOf("")),
        IH_CAPTURE("spurious_capture", arrayOf("")),
        FREQUENCY("frequency", arrayOf("300kHz", "1GHz", "10GHz")),
        SPAN("span", arrayOf("full", "last", "zero", "30Hz", "100kHz", "20MHz", "3GHz")),
        AUTO_SCALE("auto_scale", arrayOf("")),
        REF_LV("reference", arrayOf("-100dBm", "0dBm", "100dBm")),
        REF_LV_UP("reference_up", arrayOf("")),
        REF_LV_DOWN("reference_down", arrayOf("")),
        REF_LV_TAP("reference_double_tap", arrayOf("")),
        ATTEN("attenuator", arrayOf("0dB", "1dB", "10dB")),
        ATTEN_UP("attenuator_up", arrayOf("")),
        ATTEN_DOWN("attenuator_down", arrayOf("")),
        ATTEN_MODE("attenuator_mode", arrayOf("auto", "manual")),
        OFFSET("offset", arrayOf("0dB", "10dB")),
        LNA_ON("pre_amp_on-pre-imp", arrayOf("")),
        LNA_OFF("pre_amp_off-pre-imp", arrayOf("")),
        RBW("rbw", arrayOf("1Hz", "3Hz", "10Hz", "30Hz", "100Hz", "300Hz", "1kHz", "3kHz", "10kHz", "30kHz", "100kHz", "300kHz", "1MHz", "3MHz", "10MHz")),
        RBW_UP("rbw_up", arrayOf("")),
        RBW_DOWN("rbw_down", arrayOf("")),
        VBW("vbw", arrayOf("300Hz", "1kHz", "3kHz", "10kHz", "30kHz", "100kHz", "300kHz", "1MHz", "3MHz", "10MHz")),
        VBW_UP("vbw_up", arrayOf("")),
        VBW_DOWN("vbw_down", arrayOf("")),
        SWEEP_TIME_SINGLE("sweep_time", arrayOf("single", "continue")),
        TRACE("trace", arrayOf("average", "clear", "max hold", "min hold", "update", "view", "blank", "peak & negative", "negative", "sample", "RMS")),
        TRACE_AVG_HOLD_NUM("average_set-pre-imp", arrayOf("0", "10")),
        MARKER_ON("marker_on-pre-imp", arrayOf("1", "2", "3", "4", "5", "6")),
        MARKER_OFF("marker_off-pre-imp", arrayOf("1", "2", "3", "4", "5", "6", "all")),
        /**
         * The keyName matches MARKER_ON, so selecting this entry offers marker numbers 1 to 6. The
         * same first-match rule gives MARKER_TABLE_OFF the values of MARKER_OFF.
         */
        MARKER_TABLE_ON("marker_on-pre-imp", arrayOf("")),
        MARKER_TABLE_OFF("marker_off-pre-imp", arrayOf("")),
        MARKER_PEAK("peak_on-pre-imp", arrayOf("")),
        PRESET("preset_on-pre-imp", arrayOf("", "mode")),
        SPECTROGRAM_ON("spectrogram_on-pre-imp", arrayOf("")),
        SPECTROGRAM_OFF("spectrogram_off-pre-imp", arrayOf("")),
        STACK_GRAPH_ON("spectrum_stack_on-pre-imp", arrayOf("")),
        STACK_GRAPH_OFF("spectrum_stack_off-pre-imp", arrayOf("")),
        GATE_STATE_ON("gate_state_on-pre-imp", arrayOf("")),
        GATE_STATE_OFF("gate_state_off-pre-imp", arrayOf("")),
        GATE_VIEW_STATE_ON("gate_view_on-pre-imp", arrayOf("")),
        GATE_VIEW_STATE_OFF("gate_view_off-pre-imp", arrayOf("")),
        GATE_SWEEP_TIME("gate_sweep_time_set-pre-imp", arrayOf("10ms", "15ms", "190ms", "195ms", "999ms")),
        GATE_SOURCE_INTERNAL("gate_source_set_pre-imp", arrayOf("internal", "nr_ssb", "external", "gps")),
        SSB_OFFSET_CONFIG("ssb_offset_config", arrayOf("auto", "manual")),
        RB_OFFSET("rb_offset", arrayOf("100", "253")),
        K_SSB("k_ssb", arrayOf("10")),
        SSB_OFFSET("ssb_offset", arrayOf("-10MHz")),
        SSB_FREQUENCY("ssb_frequency", arrayOf("1GHz")),
        DISTANCE("distance_set-pre-imp", arrayOf("20m")),
        ANTENNA_GAIN("antenna_gain", arrayOf("10dBi", "20dBi")),
        CABLE_LOSS("cable_loss", arrayOf("3dB")),
        MEASURE_DATA_SAVE("date_save-pre-imp", arrayOf("")),
        PROFILE("profile_set-pre-imp", arrayOf("1.4MHz","3MHz","5MHz","10MHz","15MHz","20MHz","25MHz","30MHz","40MHz","50MHz","60MHz","70MHz","80MHz","90MHz","100MHz")),
    }

    /**
     * Inflates through DataBindingUtil without attaching to the container, sets up the dialog
     * window, then fills the spinners and attaches the listeners, in that order.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.dlg_system_voice_action, container, false)
        // Android requires window features to be requested before the dialog's content is added,
        // so this comes before the view is returned.
        fragmentDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // Touches outside the dialog do not close it, so closing is left to the OK and Exit
        // buttons.
        fragmentDialog.setCanceledOnTouchOutside(false)
        initUI()
        // The spinners get their adapters in initUI before any listener exists. A Spinner reports
        // its initial selection once laid out, so the key listener then runs for the first key,
        // "capture".
        setListener()
        val test = JSONArray()
        val obj1: JSONObject = JSONObject()
        val obj2: JSONObject = JSONObject()
        obj2.put("span", "last")
        obj1.put("intent", "")
        obj1.put("entity_n", "0")
        obj1.put("entities", "")

        return binding.root
    }

    /**
     * Clicks do not come through here: OK and Exit use the lambdas set in setListener.
     */
    override fun onClick(v: View?) {
    }

    /**
     * The key spinner gets every keyName, while the value spinner starts with one empty entry
     * until a key is selected. Both spinner backgrounds are tinted white with SRC_ATOP, which
     * keeps the drawable's shape and replaces its colour.
     */
    private fun initUI() {
        var spnKeyAdapter = ArrayAdapter<String>(fragmentActivity, com.alvivo.lib.contents.R.layout.custom_spinner_item, getKeyArray())
        spnKeyAdapter.setDropDownViewResource(com.alvivo.lib.contents.R.layout.custom_spinner_dropdown_item)
        binding.spnKeyList.adapter = spnKeyAdapter
        binding.spnKeyList.background.setColorFilter(resources.getColor(com.alvivo.lib.R.color.white), PorterDuff.Mode.SRC_ATOP)

        var spnValueAdapter = ArrayAdapter<String>(fragmentActivity, com.alvivo.lib.contents.R.layout.custom_spinner_item, arrayOf(""))
        spnValueAdapter.setDropDownViewResource(com.alvivo.lib.contents.R.layout.custom_spinner_dropdown_item)
        binding.spnValueList.adapter = spnValueAdapter
        binding.spnValueList.background.setColorFilter(resources.getColor(com.alvivo.lib.R.color.white), PorterDuff.Mode.SRC_ATOP)
    }

    /**
     * Scans the enum in order and returns the first constant whose keyName equals the argument. An
     * unknown key falls back to [""]. For example, "span" returns its seven entries from "full" to
     * "3GHz", and "scan" returns ["WIFI"].
     */
    private fun getValueArray(keyName: String): Array<String> {
        var name: Array<String> = arrayOf("")
        for (key in VoiceActionKey.values())
            if (keyName.equals(key.keyName)) {
                name = key.valueName
                break
            }

        return name
    }

    private fun setListener() {
        // Choosing a key writes its name into etKey and swaps in a new value adapter built from
        // getValueArray, so the value choices always follow the latest key.
        binding.spnKeyList.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(adapterView: AdapterView<*>?, view: View?, i: Int, l: Long) {
                if (adapterView == null)
                    return

                // The item's text is used both as the key field and as the lookup name. For
                // duplicate names, both entries therefore lead to the same value list.
                val name = adapterView.getItemAtPosition(i).toString()
                binding.etKey.setText(name)
                var spnValueAdapter = ArrayAdapter<String>(fragmentActivity, com.alvivo.lib.contents.R.layout.custom_spinner_item, getValueArray(name))
                spnValueAdapter.setDropDownViewResource(com.alvivo.lib.contents.R.layout.custom_spinner_dropdown_item)
                binding.spnValueList.adapter = spnValueAdapter
            }

            override fun onNothingSelected(adapterView: AdapterView<*>?) {
            }
        }

        // The chosen value is copied into etValue. The OK handler reads the text fields, not the
        // spinners, so anything typed over these fields is what gets run.
        binding.spnValueList.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(adapterView: AdapterView<*>?, view: View?, i: Int, l: Long) {
                if (adapterView == null)
                    return

                val name = adapterView.getItemAtPosition(i).toString()
                binding.etValue.setText(name)
            }

            override fun onNothingSelected(adapterView: AdapterView<*>?) {
            }
        }

        // OK closes the dialog first and then runs the action built from the current field
        // contents.
        binding.btnOk.setOnClickListener {
            if (fragmentDialog != null) {
                fragmentDialog.dismiss()
            }
            // The cast throws ClassCastException if GetDataStore returns anything other than a
            // Store_F.
            val dataStore = AppController_CSA.GetDataStore() as Store_F
            val key = binding.etKey.text.toString()
            val value = binding.etValue.text.toString()
            // The result-sentence text is passed unchanged as the third argument, and it may be
            // empty.
            val arg = binding.etResultSentence.text.toString()
            // run calls its block at once on the current thread, the UI thread inside a click
            // listener. The action therefore executes synchronously before this listener returns.
            run {
                VoiceAction.findActionByKey(key).execute.call(dataStore, value, arg)
            }
        }

        // Exit only closes the dialog, without reading the fields or running any action.
        binding.btnExit.setOnClickListener {
            if (fragmentDialog != null) {
                fragmentDialog.dismiss()
            }
        }
    }
}

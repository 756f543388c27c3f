/*
 * Shows a dialog for entering private 5G station test settings: bandwidth, transmission
 * periodicity and time interval through spinners, plus center frequency, SSB frequency and offset
 * through a custom keypad. Initial values are read from the Store_F passed to setDataStore, and
 * every change is sent back as a dispatched action keyed by a string. onResume registers the
 * dialog for store keys, so keypad results return through reloadToTarget and refresh the text
 * fields. The loadComplete flag is true only between onViewCreated and onDismiss, and the
 * bandwidth callback dispatches only while it is set. OK starts the private 5G service in change
 * mode, and Cancel stops the service or leaves the UI.
 */
package com.alvivo.csa_v1.dialog.private5g

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.databinding.DataBindingUtil
import com.example.libprotocolmsg.publicvo.CustomKeypadInfo
import com.alvivo.R
import com.alvivo.csa_v1.AppController_CSA.INSTANCE as AppController_CSA
import com.alvivo.csa_v1.service.private5g_station_test.Private5gService
import com.alvivo.databinding.DlgPrivate5gInputParameterBinding
import com.alvivo.features.ParameterDefineSettingCSA
import com.alvivo.lib.dialog.AbsDialogFragment
import com.alvivo.lib.event_processor.action_based.ActionCreator_F.INSTANCE as ActionCreator_F
import com.alvivo.lib.event_processor.action_based.ActionType_F
import com.alvivo.lib.event_processor.action_based.Action_F
import com.alvivo.lib.event_processor.action_based.Store_F
import com.alvivo.lib.util.NumbersUtil
import rx.functions.Action1
import java.util.Locale

/**
 * Implements Store_F.IView_F so the store can inject itself through setDataStore and push key
 * updates through reloadToTarget.
 */
class Private5gInputParameterDialogFragment : AbsDialogFragment(), Store_F.IView_F {
    /**
     * initUI reads this from onCreateView, so setDataStore must run before the view is created, or
     * the lateinit access throws UninitializedPropertyAccessException.
     */
    private lateinit var dataStore: Store_F

    /**
     * False while initUI runs inside onCreateView, so the bandwidth callback dispatches nothing if
     * it fires during the initial setSelection.
     */
    private var loadComplete = false
    lateinit var binding : DlgPrivate5gInputParameterBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = DataBindingUtil.inflate(inflater, R.layout.dlg_private5g_input_parameter, container, false)
        fragmentDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // Outside touches cannot close the dialog, so it closes only through OK or Cancel.
        fragmentDialog.setCanceledOnTouchOutside(false)
        fragmentDialog.window?.setBackgroundDrawableResource(R.color.transparent)

        initUI()
        setListener()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        loadComplete = true
    }

    private fun initUI() {
        // Spinner index i shows the first word of profile i + 2, so the 13 entries cover profiles
        // 2 through 14.
        binding.dSpnBW.init(fragmentActivity, arrayOf(
            ParameterDefineSettingCSA.GetProfile(2).split(" ")[0],//5MHz
            ParameterDefineSettingCSA.GetProfile(3).split(" ")[0],//10MHz
            ParameterDefineSettingCSA.GetProfile(4).split(" ")[0],//15MHz
            ParameterDefineSettingCSA.GetProfile(5).split(" ")[0],//20MHz
            ParameterDefineSettingCSA.GetProfile(6).split(" ")[0],//25MHz
            ParameterDefineSettingCSA.GetProfile(7).split(" ")[0],//30MHz
            ParameterDefineSettingCSA.GetProfile(8).split(" ")[0],//40MHz
            ParameterDefineSettingCSA.GetProfile(9).split(" ")[0],//50MHz
            ParameterDefineSettingCSA.GetProfile(10).split(" ")[0],//60MHz
            ParameterDefineSettingCSA.GetProfile(11).split(" ")[0],//70MHz
            ParameterDefineSettingCSA.GetProfile(12).split(" ")[0],//80MHz
            ParameterDefineSettingCSA.GetProfile(13).split(" ")[0],//90MHz
            ParameterDefineSettingCSA.GetProfile(14).split(" ")[0]//100MHz
        ), null, Action1<Int> {
            if (loadComplete) {
                // Sends the profile number rather than the index, for example index 3 becomes 5.
                // It also sets the SSB frequency to the current center frequency and sends the
                // same number as the NR5G standard profile.
                ActionCreator_F.CreateActionWithDispatchNotDefined("SET:PARM:PRIVATE5G:BAND_WIDTH", it + 2)

                val centerFreq = NumbersUtil.convertType(Long::class.java, dataStore.GetData("PRIVATE5G:CENTER_FREQ"))
                ActionCreator_F.CreateActionWithDispatchNotDefined("SET:PARM:PRIVATE5G:SSB_FREQ", centerFreq)

                ActionCreator_F.CreateActionWithDispatchNotDefined("SET:PARM:NR5G:STD_PROFILE", it + 2)
            }
        })
        // This is the reverse of the +2 offset, so a stored bandwidth of 5 selects index 3. A
        // stored value below 2 gives a negative index.
        binding.dSpnBW.setSelection(NumbersUtil.convertType(Int::class.java, dataStore.GetData("PRIVATE5G:BAND_WIDTH"))-2)

        binding.dSpnTxPreiodicity.init(fragmentActivity, arrayOf(
            "0.5 ms",
            "0.625 ms",
            "1 ms",
            "2 ms",
            "2.5 ms",
            "5 ms",
            "10 ms"
        ), null, Action1<Int> {
            // Converts the chosen index to seconds, for example index 2 ("1 ms") becomes 0.001f.
            // An index outside 0..6 falls back to 2.5 ms.
            val trPeriodicity = when (it) {
                0 -> 0.0005f
                1 -> 0.000625f
                2 -> 0.001f
                3 -> 0.002f
                4 -> 0.0025f
                5 -> 0.005f
                6 -> 0.01f
                else -> 0.0025f
            }
            ActionCreator_F.CreateActionWithDispatchNotDefined("SET:PARM:NR5G:TRANSMISSION_PERIODICITY", trPeriodicity)
        })
        // 0.0025f is passed as the fallback value. The match below uses exact float equality
        // against the same literals the callback sends, and any other value selects index 4 (2.5
        // ms).
        val periodicity = NumbersUtil.convertType(Float::class.java, dataStore.GetData("NR5G:TRANSMISSION_PERIODICITY", 0.0025f))
        binding.dSpnTxPreiodicity.setSelection(
            when (periodicity) {
                0.0005f -> 0
                0.000625f -> 1
                0.001f -> 2
                0.002f -> 3
                0.0025f -> 4
                0.005f -> 5
                0.01f -> 6
                else -> 4
            }
        )

        // Index 0 ("10") is stored as 1 and index 1 ("20") as 2, under a key indexed by the
        // current PCI scan area. For example, area 2 with "20" picked sets TIME_INTERVAL_IDX[2] to
        // 2.
        binding.dSpnTimeInterval.init(fragmentActivity, arrayOf("10", "20"), null, Action1<Int> {
            val areaIdx = NumbersUtil.convertType(Int::class.java, dataStore.GetData("DIALOG:PCI_SCAN:FREQ_SETTING:PARAMETER"))
            ActionCreator_F.CreateActionWithDispatchNotDefined(String.format(Locale.getDefault(), "SET:PARM:PCI_SCAN:TIME_INTERVAL_IDX[%d]", areaIdx), it + 1)
            ActionCreator_F.CreateActionWithDispatchNotDefined(String.format(Locale.getDefault(), "SET:PARM:NR5G:SSB:TIME_INTERVAL", areaIdx), it + 1)
        })

        // A stored value of 1 selects index 0. onResume later replaces this selection with the
        // per-area value.
        val timeInterval = NumbersUtil.convertType(Int::class.java, dataStore.GetData("NR5G:SSB:TIME_INTERVAL"))
        binding.dSpnTimeInterval.setSelection(timeInterval -1)

    }

    override fun onResume() {
        super.onResume()

        // Re-sends the offset already held in the store as a SET_PARM action before the dialog
        // registers for updates.
        AppController_CSA.ActInit(
            ActionType_F.E_ProtocolActionType.SET_PARM, "PRIVATE5G:STATION:OFFSET",
            NumbersUtil.convertType(Double::class.java, dataStore.GetData("PRIVATE5G:STATION:OFFSET")),
            true
        )

        // Registration happens on every resume, and unregistering happens only in onDestroy.
        init_registerToDataStore()

        ActionCreator_F.CreateActionWithDispatchNotDefined("UPDATE:VIEW:PRIVATE5G:TDD:CONFIG:UPDATE", true)

        val centerFreq = NumbersUtil.convertType(Long::class.java, dataStore.GetData("PRIVATE5G:CENTER_FREQ"))
        // Converts Hz to MHz with two decimals, for example 3_700_000_000 becomes "3700.00". With
        // no locale given, the format uses the default locale.
        binding.tvCenterFreq.text = String.format("%.2f", centerFreq/1_000_000f)

        // The per-area index key takes precedence over the NR5G key read in initUI, so the spinner
        // shows the value for the current PCI scan area.
        val pciAreaIdx = NumbersUtil.convertType(Int::class.java, dataStore.GetData("DIALOG:PCI_SCAN:FREQ_SETTING:PARAMETER"))
        val timeInterval = NumbersUtil.convertType(Int::class.java, dataStore.GetData(
            String.format("PCI_SCAN:TIME_INTERVAL_IDX[%d]", pciAreaIdx)
        ))
        binding.dSpnTimeInterval.setSelection(timeInterval -1)

        binding.lyCommonButton.btnOk.text = fragmentActivity.resources.getString(R.string.ok)
        binding.lyCommonButton.btnCancel.text = fragmentActivity.resources.getString(R.string.cancel2)
    }

    // Subscribes this view to the data store keys it displays.
    override fun init_registerToDataStore() {
        // Of these keys, reloadToTarget handles only CENTER_FREQ, SSB_FREQ and STATION:OFFSET. The
        // others reach it and fall through with no effect.
        dataStore.registerView(this, "PRIVATE5G:LOCATION:SAVE")
        dataStore.registerView(this, "PRIVATE5G:CENTER_FREQ")
        dataStore.registerView(this, "PRIVATE5G:SSB_FREQ")
        dataStore.registerView(this, "PRIVATE5G:STATION:ID")
        dataStore.registerView(this, "PRIVATE5G:TDD:CONFIG:UPDATE")
        dataStore.registerView(this, "PRIVATE5G:IS_SCANNING")
        dataStore.registerView(this, "PRIVATE5G:STATION:OFFSET")
    }

    fun setListener() {
        // The keypad writes its result to the named store key, and the registered view then gets
        // it back in reloadToTarget.
        binding.tvCenterFreq.setOnClickListener {
            ActionCreator_F.CreateActionWithDispatchNotDefined(
                "UI:ACTION:DIALOG:CUSTOM_KEYPAD",
                CustomKeypadInfo("Center Frequency", "PRIVATE5G:CENTER_FREQ", CustomKeypadInfo.ValueUnitType.HZ)
            )
        }
        binding.tvSSBFreq.setOnClickListener {
            ActionCreator_F.CreateActionWithDispatchNotDefined(
                "UI:ACTION:DIALOG:CUSTOM_KEYPAD",
                CustomKeypadInfo("SSB Frequency", "PRIVATE5G:SSB_FREQ", CustomKeypadInfo.ValueUnitType.HZ)
            )
        }
        binding.tvOffset.setOnClickListener {
            // Unlike the two frequency fields, the offset keypad is opened through
            // AppController_CSA.Act with a dB unit.
            AppController_CSA.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "DIALOG:CUSTOM_KEYPAD", CustomKeypadInfo("Offset", "PRIVATE5G:STATION:OFFSET", CustomKeypadInfo.ValueUnitType.dB), true)
        }
        binding.btnConfig.setOnClickListener {
            ActionCreator_F.CreateActionWithDispatchNotDefined("UI:ACTION:DIALOG:PRIVATE5G:TDD:CONFIG:SHOW", true)
        }

        // Order: the mode-select dialog is requested, then the service starts with the
        // controller's data store, and only then does the dialog dismiss.
        binding.lyCommonButton.btnOk.setOnClickListener {
            AppController_CSA.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "DIALOG:PRIVATE5G:MODE:SELECT:SHOW", null, true)
            Private5gService.startWithChangeMode(
                AppController_CSA.GetDataStore()
            )
            fragmentDialog?.dismiss()
        }
        binding.lyCommonButton.btnCancel.setOnClickListener {
            // An active service is exited. Otherwise only the private 5G UI is left.
            if(Private5gService.isActive()) {
                Private5gService.serviceExit()
            } else {
                Private5gService.exitPrivate5GUI(AppController_CSA.GetDataStore())
            }

            fragmentDialog?.dismiss()
        }
    }

    override fun onClick(v: View?) {
    }

    override fun setDataStore(store_f: Store_F) {
        dataStore = store_f
    }

    /**
     * Frequencies arrive in Hz and display in MHz, for example 3_500_000_000 becomes "3500.00".
     * Both frequency branches post the text update to the UI thread, while the offset branch sets
     * its text on the calling thread.
     */
    override fun reloadToTarget(action_f: Action_F, newDispData: Any?) {
        when(action_f.type) {
            "PRIVATE5G:CENTER_FREQ" -> {
                fragmentActivity.runOnUiThread {
                    val freq = NumbersUtil.convertType(Long::class.java, newDispData) / 1000000f
                    binding.tvCenterFreq.text = String.format("%.2f", freq)
                }
            }
            "PRIVATE5G:SSB_FREQ" -> {
                fragmentActivity.runOnUiThread {
                    val freq = NumbersUtil.convertType(Long::class.java, newDispData) / 1000000f
                    binding.tvSSBFreq.text = String.format("%.2f", freq)
                }
            }
            "PRIVATE5G:STATION:OFFSET" -> {
                val offset = NumbersUtil.convertType(Double::class.java, newDispData)
                binding.tvOffset.text = String.format("%.2f", offset)
            }

        }
    }

    override fun reload() {

    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)

        // Stops the bandwidth callback from dispatching after the dialog is dismissed.
        loadComplete = false
    }

    override fun onDestroy() {
        super.onDestroy()
        // Balances the registrations made in onResume so the store no longer calls this fragment.
        dataStore.unRegisterView(this)
    }
}

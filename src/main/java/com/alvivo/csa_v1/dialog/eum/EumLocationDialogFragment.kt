/*
 * Shows a station-location dialog whose fields are filled from a shared data store and which then
 * starts the next step of the test chosen by EUM:TYPE. The store pushes updates for six keys into
 * reloadToTarget, which posts each view change to the UI thread. initUI and the station branch of
 * reloadToTarget both split the comma-separated EUM:STATION:ID into spinner entries and disable
 * entries that match a type-0 scenario's pci. The OK button either pushes NR5G frequency settings
 * and starts a measurement from a background coroutine, or starts a PCI scan. setDataStore must be
 * called before the view is created.
 */
package com.alvivo.csa_v1.dialog.eum

import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.databinding.DataBindingUtil
import com.google.common.collect.Lists
import com.alvivo.R
import com.alvivo.csa_v1.AppController_CSA.INSTANCE as AppController_CSA
import com.alvivo.csa_v1.data_processor.reducer.ui.menu.E_ProgressUtils.INSTANCE as E_ProgressUtils
import com.alvivo.csa_v1.service.eum_station_test.EumScenario
import com.alvivo.csa_v1.service.eum_station_test.EumService
import com.alvivo.databinding.DlgEumLocationBinding
import com.alvivo.lib.app.MeasurementType
import com.alvivo.lib.app.TechType
import com.alvivo.lib.dialog.AbsDialogFragment
import com.alvivo.lib.event_processor.action_based.ActionCreator_F.INSTANCE as ActionCreator_F
import com.alvivo.lib.event_processor.action_based.ActionType_F
import com.alvivo.lib.event_processor.action_based.ActionType_F.E_ProtocolActionType
import com.alvivo.lib.event_processor.action_based.Action_F
import com.alvivo.lib.event_processor.action_based.Store_F
import com.alvivo.lib.event_processor.action_based.reducer.IDataStore
import com.alvivo.lib.util.NumbersUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout

/**
 * Implements Store_F.IView_F, so once init_registerToDataStore has subscribed it, the store calls
 * reloadToTarget with the key that changed and its new value.
 */
class EumLocationDialogFragment : AbsDialogFragment(), Store_F.IView_F {
    /**
     * Must run before onCreateView, because initUI and setListener read the lateinit dataStore and
     * would throw UninitializedPropertyAccessException without it.
     */
    override fun setDataStore(store_f: Store_F) {
        dataStore = store_f as IDataStore
    }

    override fun reload() {

    }

    /**
     * Each branch wraps its view changes in runOnUiThread, because Android views may only be
     * touched on the UI thread and the store's calling thread is not fixed here.
     */
    override fun reloadToTarget(action_f: Action_F, newDispData: Any?) {
        when (action_f.type) {
            "EUM:LOCATION:BITMAP" -> {
                // A null value shows the no_image placeholder instead of clearing the image view.
                val bitmap = newDispData as Bitmap?
                fragmentActivity.runOnUiThread {
                    if (bitmap == null) {
                        binding.ivFloorPlan.setImageResource(R.drawable.no_image)
                    } else {
                        binding.ivFloorPlan.setImageBitmap(bitmap)
                    }
                }
            }
            "EUM:LATITUDE" -> {
                fragmentActivity.runOnUiThread {
                    // convertType turns whatever numeric form the store holds into a Double before
                    // it is shown as text; the altitude branch does the same with Float.
                    val latitude = NumbersUtil.convertType(Double::class.java, newDispData)
                    binding.etLatitude.setText(latitude.toString())
                }
            }
            "EUM:LONGITUDE" -> {
                fragmentActivity.runOnUiThread {
                    val longitude = NumbersUtil.convertType(Double::class.java, newDispData)
                    binding.etLongitude.setText(longitude.toString())
                }
            }
            "EUM:ADDRESS" -> {
                fragmentActivity.runOnUiThread {
                    val address = newDispData as String
                    binding.etAddress.setText(address)
                }
            }
            "EUM:DRONE:ALTITUDE" -> {
                fragmentActivity.runOnUiThread {
                    val altitude = NumbersUtil.convertType(Float::class.java, newDispData)
                    binding.etAltitude.setText(altitude.toString())
                }
            }
            "EUM:STATION:ID" -> {
                // Reads the ID list back from the store rather than using newDispData. Example:
                // "101,,205," splits into "101", "", "205", "", and only "101" and "205" become
                // spinner entries.
                val stationID = dataStore.GetData("EUM:STATION:ID", "") as String
                if(stationID.isNotEmpty()){
                    val idArray = stationID.split(",")

                    var disableIdxList = Lists.newArrayList<Int>()
                    var allIdxList = Lists.newArrayList<String>()

                    for(i in idArray.indices) {
                        if(idArray[i].isNotEmpty())
                            allIdxList.add(idArray[i])
                    }
                    val scenarios = EumService.scenarioList

                    if(scenarios.isNotEmpty()) {
                        for(i in allIdxList.indices) {
                            for (scenario in scenarios) {
                                // An entry is disabled by its position in allIdxList when a
                                // scenario of type 0 has a pci string equal to it; with a type-0
                                // scenario whose pci is "205", disableIdxList becomes [1].
                                if ((allIdxList[i].isNotEmpty()) && (scenario.getType() == 0) && (allIdxList[i].equals(scenario.pci))) {
                                    disableIdxList.add(i)
                                }
                            }
                        }
                    }


                    fragmentActivity.runOnUiThread {
                    binding.dSpnPCI.init2(
                        fragmentActivity,
                        allIdxList.toTypedArray(),
                        disableIdxList,
                        {
                            // The spinner callback receives the chosen position, which is mapped
                            // back to its ID string and stored as EUM:PCI.
                            AppController_CSA
                                .Act(ActionType_F.E_ProtocolActionType.SET_PARM, "EUM:PCI", allIdxList[it], true)
                        }
                    )
                    }
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration in onResume, so the store no longer calls reloadToTarget
        // after the fragment is destroyed.
        dataStore.unRegisterView(this)
    }

    override fun onResume() {
        super.onResume()
        // Subscribes on every resume, after super.onResume.
        init_registerToDataStore()

        // Relabels the shared Cancel/OK buttons as previous/next steps.
        binding.lyCommonButton.btnCancel.setText(fragmentActivity.getResources().getString(com.alvivo.lib.contents.R.string.prev))
        binding.lyCommonButton.btnOk.setText(fragmentActivity.getResources().getString(com.alvivo.lib.contents.R.string.next))
    }

    override fun onClick(v: View) {

    }

    /**
     * These six keys are exactly the action types handled in reloadToTarget; any other key would
     * reach it and be ignored.
     */
    override fun init_registerToDataStore() {
        dataStore.registerView(this, "EUM:LOCATION:BITMAP")
        dataStore.registerView(this, "EUM:LATITUDE")
        dataStore.registerView(this, "EUM:LONGITUDE")
        dataStore.registerView(this, "EUM:ADDRESS")
        dataStore.registerView(this, "EUM:DRONE:ALTITUDE")
        dataStore.registerView(this, "EUM:STATION:ID")
    }

    private lateinit var binding: DlgEumLocationBinding
    lateinit var dataStore: IDataStore

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)

        // The binding must exist before initUI and setListener run below, since both use it.
        binding = DataBindingUtil.inflate(inflater, R.layout.dlg_eum_location, container, false)

        // With no title and no dismissal on an outside touch, the dialog closes only through the
        // dismiss calls in the button listeners.
        fragmentDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        fragmentDialog.setCanceledOnTouchOutside(false)

        val window = fragmentDialog.window
        // getWindow can return null, so the transparent background is applied only when a window
        // exists.
        if (null != window) window.setBackgroundDrawableResource(R.color.transparent)

        AppController_CSA.Act(ActionType_F.E_ProtocolActionType.UPDATE_VIEW, "EUM:LOCATION:SAVE", "", true)

        initUI()
        setListener()

        return binding.root
    }

    fun initUI() {
        // EUM:TYPE defaults to 0. Types other than 0, 2, 3 and 4 leave both layouts at their
        // layout-file visibility.
        val type = NumbersUtil.convertType(Int::class.java, dataStore.GetData("EUM:TYPE", 0))
        when (type) {
            0 -> {
                binding.lyPCI.visibility = View.VISIBLE
                binding.lyDroneAltitude.visibility = View.GONE
            }
            2, 3 -> {
                binding.lyPCI.visibility = View.GONE
                binding.lyDroneAltitude.visibility = View.GONE
            }
            4 -> {
                binding.lyPCI.visibility = View.GONE
                binding.lyDroneAltitude.visibility = View.VISIBLE
            }
        }

        // Clears EUM:PCI before the spinner is rebuilt, so no earlier selection stays in the
        // store.
        AppController_CSA
            .ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "EUM:PCI", "", true)
        // With an empty ID list, the spinner is not initialised and no PCI dialog is shown.
        val stationID = dataStore.GetData("EUM:STATION:ID", "") as String
        if (stationID.isNotEmpty()) {
            val idArray = stationID.split(",")

            var disableIdxList = Lists.newArrayList<Int>()
            var allIdxList = Lists.newArrayList<String>()

            for (i in idArray.indices) {
                if (idArray[i].isNotEmpty())
                    allIdxList.add(idArray[i])
            }
            val scenarios = EumService.scenarioList

            if (scenarios.isNotEmpty()) {
                for (i in allIdxList.indices) {
                    for (scenario in scenarios) {
                        // The contains check keeps each index in disableIdxList at most once, so
                        // its size counts disabled entries and can be compared with
                        // allIdxList.size below.
                        if ((allIdxList[i].isNotEmpty()) && (scenario.getType() == 0) && (allIdxList[i].equals(scenario.pci)) && !disableIdxList.contains(i)) {
                            disableIdxList.add(i)
                        }
                    }
                }
            }

            val intType = NumbersUtil.convertType(Int::class.java, dataStore.GetData("EUM:TYPE", 0))
            // Only type 0 uses PCI selection, so only that type opens the PCI setting dialog when
            // no usable entry is left.
            if (intType != null && intType == 0) {
                // Opens the PCI setting dialog when the count of non-empty entries equals the
                // count of disabled indices.
                if (allIdxList.isEmpty() || (allIdxList.size == disableIdxList.size))
                    ActionCreator_F.CreateActionWithDispatchNotDefined("UI:ACTION:DIALOG:EUM:PCI:SETTING:SHOW", -1)
            }

            binding.dSpnPCI.init2(
                  fragmentActivity,
                  allIdxList.toTypedArray(),
                  disableIdxList,
                  {
                      AppController_CSA
                          .Act(ActionType_F.E_ProtocolActionType.SET_PARM, "EUM:PCI", allIdxList[it], true)
                  }
            )
            // Preselects the first entry, which may be one of the disabled ones.
            binding.dSpnPCI.setSelection(0)
        }

    }

    fun setListener() {
        // Every branch ends at the dismiss below, except the early return when no usable PCI is
        // left.
        binding.lyCommonButton.btnOk.setOnClickListener {
            when(NumbersUtil.convertType(Int::class.java, dataStore.GetData("EUM:TYPE", 0))) {
                0 -> {
                    // Returning before the dismiss keeps this dialog open underneath the PCI
                    // setting dialog.
                    if(!checkPCIList()) {
                        ActionCreator_F.CreateActionWithDispatchNotDefined("UI:ACTION:DIALOG:EUM:PCI:SETTING:SHOW", -1)
                        return@setOnClickListener
                    }
                    else {
                        // The add-test flag is read before serviceInit(null) and, when it was set,
                        // is reapplied afterwards as test type 1.
                        var isAddTest = EumService.isAddTest()
                        EumService.serviceInit(null)
                        if(isAddTest) {
                            EumService.setTestType(1)   //  1: ADD TEST
                        }

                        // These three values are read with no default, so their converted values
                        // depend on whatever the store holds.
                        val centerFreq = NumbersUtil.convertType(Long::class.java, dataStore.GetData("EUM:CENTER_FREQ"))
                        val ssbFreq =  NumbersUtil.convertType(Long::class.java, dataStore.GetData("EUM:SSB_FREQ"))
                        val ssbOffset =     NumbersUtil.convertType(Long::class.java, dataStore.GetData("EUM:SSB_OFFSET"))

                        // The centre frequency goes through Act, while its previous value, the
                        // location mode, the config mode, the offset and the SSB frequency go
                        // through ActInit; NR5G:MODE_SETUP is sent only after all of them are set.
                        AppController_CSA.Act(E_ProtocolActionType.SET_PARM, "NR5G:CF", centerFreq, true)
                        AppController_CSA.ActInit(E_ProtocolActionType.SET_PARM, "NR5G:CF:PREV", centerFreq, true)
                        AppController_CSA.ActInit(E_ProtocolActionType.SET_PARM, "NR5G:SSB:LOCATION_MODE", 0, true)
                        AppController_CSA.ActInit(E_ProtocolActionType.SET_PARM, "NR5G:OFFSET:CONFIG_MODE", 0, true)
                        AppController_CSA.ActInit(E_ProtocolActionType.SET_PARM, "NR5G:SSB:OFFSET", ssbOffset, true)
                        AppController_CSA.ActInit(E_ProtocolActionType.SET_PARM, "NR5G:SSB:FREQUENCY", ssbFreq, true)
                        AppController_CSA.SendMessage("NR5G:MODE_SETUP", null, true)

                        // The key used here is the same one the coroutine below polls and
                        // dismisses on timeout.
                        E_ProgressUtils.CreateBasicProgressDialogAndShowNonDelay(
                            AppController_CSA.mActivity,
                            "PROGRESS_DIALOG:SSB_FREQ_SETTING",
                            AppController_CSA.mActivity.getText(R.string.eum_ssb_frequency_setting).toString(),
                            false
                        )

                        // Waits for the SSB frequency setup to finish, then starts the measurement; on timeout the progress dialog is closed
                        CoroutineScope(Dispatchers.Default).launch {
                            try {
                                // The whole sequence has a 10 s limit: a 1 s delay, the setup
                                // messages, then a check every 500 ms. If the dialog is still
                                // showing at 10 s, the block is cancelled at its current delay,
                                // and the tech type, the scenario and the measurement start are
                                // never sent.
                                withTimeout(10000) {
                                    delay(1000)

                                    var bandWidthIdx = NumbersUtil.convertType(Int::class.java, dataStore.GetData("EUM:BAND_WIDTH"))
                                    AppController_CSA.SendMessage("NR5G:STD_PROFILE", bandWidthIdx, true)
                                    AppController_CSA.SendMessage("NR5G:REF_SUBCARRIER_SPACING", 30000, true)

                                    AppController_CSA.SendMessage("NR5G:SSB_PATTERN", 3, true)
                                    AppController_CSA.SendMessage("NR5G:OFFSET:CONFIG_MODE", 0, true)
                                    AppController_CSA.SendMessage("NR5G:SSB:FREQUENCY", ssbFreq, true)
                                    // Exits only once the progress dialog with this key is no
                                    // longer showing; this code never closes it inside the loop.
                                    while(true) {
                                        delay(500)
                                        if(!E_ProgressUtils.isProgressShowing("PROGRESS_DIALOG:SSB_FREQ_SETTING")) {
                                            break
                                        }
                                    }

                                    // Tech and measurement types are set only after the SSB setup
                                    // has settled.
                                    AppController_CSA.Act(E_ProtocolActionType.SYS_ACTION, "TECH_TYPE", TechType.NR5G_SETUP, true)
                                    AppController_CSA.Act(E_ProtocolActionType.SYS_ACTION, "MEAS_TYPE", MeasurementType.SP_CHENNEL_POWER, true)

                                    var scenario = EumScenario(TechType.NR5G_SETUP, 10)

                                    EumService.serviceReady(scenario, false)
                                    // The bitmap is taken from the store under the key that
                                    // reloadToTarget displays and may be null.
                                    var stationMap = dataStore.GetData("EUM:LOCATION:BITMAP") as Bitmap?
                                    EumService.saveStationMap(stationMap)

                                    AppController_CSA.SendMessage("NR5G:MEAS:START:MTV", null, true)
                                }
                            } catch (e: TimeoutCancellationException) {
                                // Dismisses the dialog only if it is still open, because it may
                                // have closed just as the timeout fired.
                                if (E_ProgressUtils.isProgressShowing("PROGRESS_DIALOG:SSB_FREQ_SETTING")) {
                                    E_ProgressUtils.DismissBasicProgessDialog(AppController_CSA.mActivity, "PROGRESS_DIALOG:SSB_FREQ_SETTING")
                                }
                            }
                        }
                    }
                }
                // Types 2 and 3 skip the PCI check and start a PCI scan at once; type 4 sends the
                // same sequence after storing the altitude.
                2, 3 -> {

                    AppController_CSA.SendMessage("NR5G:SSB_PATTERN", 3, true)
                    AppController_CSA.Act(E_ProtocolActionType.SEND_MSG, "EUM:MODE_SETUP", null, true)
                    AppController_CSA.Act(E_ProtocolActionType.SET_PARM, "EUM:IS_SCANNING", true, true)
                    AppController_CSA.Act(E_ProtocolActionType.UI_ACTION, "MENU:RELOAD", null, true)
                    AppController_CSA.Act(E_ProtocolActionType.SEND_MSG, "PCI_SCAN:MEAS_START", 0, true)
                }
                4 -> {
                    try {
                        // Example: "12.5" is stored as 12.5F, while "" or "abc" throws
                        // NumberFormatException and 5F is stored instead.
                        val altitude = binding.etAltitude.getText().toString().toFloat()
                        AppController_CSA.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "EUM:DRONE:ALTITUDE", altitude, true)
                    }
                    catch(e: Exception) {
                        e.printStackTrace()
                        AppController_CSA.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "EUM:DRONE:ALTITUDE", 5F, true)
                    }

                    AppController_CSA.SendMessage("NR5G:SSB_PATTERN", 3, true)
                    AppController_CSA.Act(E_ProtocolActionType.SEND_MSG, "EUM:MODE_SETUP", null, true)
                    AppController_CSA.Act(E_ProtocolActionType.SET_PARM, "EUM:IS_SCANNING", true, true)
                    AppController_CSA.Act(E_ProtocolActionType.UI_ACTION, "MENU:RELOAD", null, true)
                    AppController_CSA.Act(E_ProtocolActionType.SEND_MSG, "PCI_SCAN:MEAS_START", 0, true)
                }
            }
            // Runs right after the coroutine is launched, so the dialog closes while the setup is
            // still running on Dispatchers.Default.
            fragmentDialog.dismiss()
        }

        binding.lyCommonButton.btnCancel.setOnClickListener {
            // Exits the EUM service only when it is active, then returns to the test-mode
            // selection dialog.
            if(EumService.isActive)
                EumService.serviceExit()

            AppController_CSA.Act(E_ProtocolActionType.UI_ACTION, "DIALOG:EUM:TEST_MODE:SELECT:SHOW", null, true)
            fragmentDialog.dismiss()
        }
    }

    /**
     * Returns true only when at least one non-empty station ID is not disabled by a type-0
     * scenario with an equal pci.
     */
    private fun checkPCIList(): Boolean {
        val stationID = dataStore.GetData("EUM:STATION:ID", "") as String
        // Unlike initUI, there is no empty-string check first: "" splits into [""], which is
        // filtered out, leaving an empty list and a false result.
        val idArray = stationID.split(",")

        var disableIdxList = Lists.newArrayList<Int>()
        var allIdxList = Lists.newArrayList<String>()

        for(i in idArray.indices) {
            if(idArray[i].isNotEmpty())
                allIdxList.add(idArray[i])
        }
        val scenarios = EumService.scenarioList

        if(scenarios.isNotEmpty()) {
            for (i in allIdxList.indices) {
                for (scenario in scenarios) {
                    if ((allIdxList[i].isNotEmpty()) && (scenario.getType() == 0) && (allIdxList[i].equals(scenario.pci)) && !disableIdxList.contains(i)) {
                        disableIdxList.add(i)
                    }
                }
            }
        }

        // Example: with IDs "101,205" and only "205" matching a scenario, the sizes are 2 and 1,
        // so the result is true; if both match, 2 <= 2 and the result is false.
        return !((allIdxList.isEmpty()) || (allIdxList.size <= disableIdxList.size))
    }
}

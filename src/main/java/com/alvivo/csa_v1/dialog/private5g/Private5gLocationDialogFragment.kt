/*
 * Collects the site location for a private 5G test and then starts the test chosen by the stored
 * PRIVATE5G:TYPE. The class registers with a shared data store and receives updates through
 * reloadToTarget: GPS fixes move the map, and the stored bitmap, coordinates, address, altitude
 * and station IDs fill the form. The first ready fix after each resume schedules one map snapshot.
 * The snapshot is written back as location parameters and is the only thing that enables OK. The
 * PCI spinner is built from a comma-separated station ID list, with entries already used by type-0
 * scenarios disabled. The data store must be set before onCreateView, because initUI reads it
 * there.
 */
package com.alvivo.csa_v1.dialog.private5g

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.location.Address
import android.location.Geocoder
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Toast

import androidx.databinding.DataBindingUtil

import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.google.common.collect.Lists
import com.alvivo.R
import com.alvivo.csa_v1.AppController_CSA.INSTANCE as AppController_CSA
import com.alvivo.csa_v1.data_processor.reducer.ui.menu.E_ProgressUtils.INSTANCE as E_ProgressUtils
import com.alvivo.csa_v1.service.private5g_station_test.Private5gScenario
import com.alvivo.csa_v1.service.private5g_station_test.Private5gService
import com.alvivo.databinding.DlgPrivate5gLocationBinding
import com.alvivo.lib.app.MeasurementType
import com.alvivo.lib.app.TechType
import com.alvivo.lib.dialog.AbsDialogFragment
import com.alvivo.lib.event_processor.action_based.ActionCreator_F.INSTANCE as ActionCreator_F
import com.alvivo.lib.event_processor.action_based.ActionType_F.E_ProtocolActionType
import com.alvivo.lib.event_processor.action_based.Action_F
import com.alvivo.lib.event_processor.action_based.Store_F
import com.alvivo.lib.event_processor.action_based.reducer.IDataStore
import com.alvivo.lib.map.google.EumMapFragment
import com.alvivo.lib.map.google.MapFragmentFactory
import com.alvivo.lib.map.google.model.E_MapType
import com.alvivo.lib.menu.IMenu
import com.alvivo.lib.menu.MenuFactory
import com.alvivo.lib.menu.MenuType
import com.alvivo.lib.util.NumbersUtil

import java.io.IOException
import java.util.Locale

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout

import rx.functions.Action1

/**
 * Implements Store_F.IView_F, so the store calls reloadToTarget with the action for each key
 * registered in init_registerToDataStore.
 */
class Private5gLocationDialogFragment : AbsDialogFragment(), Store_F.IView_F {

    /**
     * Inflated in onCreateView. Every reloadToTarget branch, onResume and the listeners use it, so
     * none of them may run before the view exists.
     */
    private lateinit var binding: DlgPrivate5gLocationBinding
    /**
     * Assigned by setDataStore. It must be set before onCreateView, because initUI reads
     * PRIVATE5G:TYPE and PRIVATE5G:STATION:ID from it.
     */
    private lateinit var dataStore: IDataStore
    /**
     * Created in onCreateView and set to null in dismiss. GPS and tracking callbacks check for
     * null and isReady, so fixes that arrive before the map is ready or after dismiss are ignored.
     */
    private var mapFragment: EumMapFragment? = null
    /**
     * Makes sure the snapshot is scheduled only once per resume. It is set by the first ready GPS
     * fix and cleared in onResume, so reopening the dialog captures a new snapshot.
     */
    private var obtainLoation = false

    /**
     * Background scope for delayed work: the snapshot wait after the first fix, and the one second
     * pause before startStationTest.
     */
    private val coroutineScopeDefault = CoroutineScope(Dispatchers.Default)
    /**
     * The OK handler runs in this scope so that its delay calls suspend without blocking the UI
     * thread between the dispatched actions.
     */
    private val coroutineScopeMain = CoroutineScope(Dispatchers.Main)

    override fun onClick(v: View?) {

    }

    /**
     * The cast throws if the supplied store does not also implement IDataStore.
     */
    override fun setDataStore(store_f: Store_F) {
        dataStore = store_f as IDataStore
    }

    /**
     * Called from onResume, so registration is repeated on every resume. It is paired with
     * unRegisterView in onDestroy.
     */
    override fun init_registerToDataStore() {
        dataStore.registerView(this, "GPS:DATA")
        dataStore.registerView(this, "PRIVATE5G:LOCATION:BITMAP")
        dataStore.registerView(this, "PRIVATE5G:LATITUDE")
        dataStore.registerView(this, "PRIVATE5G:LONGITUDE")
        dataStore.registerView(this, "PRIVATE5G:ADDRESS")
        dataStore.registerView(this, "PRIVATE5G:DRONE:ALTITUDE")

        dataStore.registerView(this, "PRIVATE5G:STATION:ID")
    }

    override fun reload() {

    }

    /**
     * Branches on the action type. Most branches post their view changes through runOnUiThread, so
     * they work whatever thread the store calls from.
     */
    override fun reloadToTarget(action_f: Action_F, newDispData: Any?) {

        // Actions with a null type are ignored.
        val type = action_f.type ?: return
        when (type) {

            "PRIVATE5G:LOCATION:BITMAP" -> {

                // A null bitmap shows the placeholder image. Either way the map container is
                // hidden and the image view shown, so once a location bitmap arrives the dialog
                // shows the capture instead of the live map.
                val bmp = newDispData as Bitmap?
                fragmentActivity.runOnUiThread {

                    if (bmp == null) {
                        binding.ivFloorPlan.setImageResource(R.drawable.no_image)
                    } else {
                        binding.ivFloorPlan.setImageBitmap(bmp)
                    }

                    binding.mapFragmentCotainer.visibility = View.GONE
                    binding.ivFloorPlan.visibility = View.VISIBLE

                }
            }

            "PRIVATE5G:ADDRESS" -> {

                val address = newDispData as String?

                fragmentActivity.runOnUiThread {

                    binding.etAddress.setText(address)

                }
            }

            "PRIVATE5G:LATITUDE" -> {

                fragmentActivity.runOnUiThread {

                    // The stored value can be any type that NumbersUtil converts to Double; the
                    // text field gets its string form.
                    val latitude = NumbersUtil.convertType(Double::class.java, newDispData)
                    binding.etLatitude.setText(latitude.toString())

                }
            }

            "PRIVATE5G:LONGITUDE" -> {

                fragmentActivity.runOnUiThread {

                    val longitude = NumbersUtil.convertType(Double::class.java, newDispData)
                    binding.etLongitude.setText(longitude.toString())

                }
            }

            "PRIVATE5G:DRONE:ALTITUDE" -> {

                fragmentActivity.runOnUiThread {

                    // The altitude is shown as a Float. setListener later parses this same text
                    // field back into the PRIVATE5G:DRONE:ALTITUDE parameter.
                    val altitude = NumbersUtil.convertType(Float::class.java, newDispData)
                    binding.etAltitude.setText(altitude.toString())

                }
            }

            "PRIVATE5G:STATION:ID" -> {
                // Reads the list from the store instead of using newDispData. The list is split on
                // commas and blank parts are dropped, so "101,,205" gives ["101","205"].
                val pciListString =
                    dataStore.GetData("PRIVATE5G:STATION:ID", "") as String

                if (pciListString.isNotEmpty()) {
                    val rawPCIArray = pciListString.split(",")
                    val disablePCIList = Lists.newArrayList<Int>()
                    val pciArray = Lists.newArrayList<String>()

                    for (i in rawPCIArray.indices) {
                        if (rawPCIArray[i].isNotEmpty()) {
                            pciArray.add(rawPCIArray[i])
                        }
                    }

                    // An index is marked disabled once for every type-0 scenario whose pci equals
                    // that entry. With a type-0 scenario whose pci is "205", the list
                    // ["101","205"] gives disabled [1].
                    val scenarios = Private5gService.getScenarioList()
                    if (scenarios.isNotEmpty()) {
                        for (i in pciArray.indices) {
                            for (scenario in scenarios) {
                                if (pciArray[i].isNotEmpty() && scenario.type == 0) {
                                    if (pciArray[i] == scenario.pci) {
                                        disablePCIList.add(i)
                                    }
                                }
                            }
                        }
                    }

                    // Unlike initUI, this branch only rebuilds the spinner: it neither opens the
                    // PCI settings dialog nor selects an item. The callback index refers to the
                    // filtered pciArray, and the chosen string is sent as PRIVATE5G:PCI.
                    binding.dSpnPCI.init2(
                        fragmentActivity,
                        pciArray.toTypedArray(),
                        disablePCIList
                    ) { index ->

                        AppController_CSA.Act(
                            E_ProtocolActionType.SET_PARM,
                            "PRIVATE5G:PCI", pciArray[index], true
                        )
                    }
                }
            }

            "GPS:DATA" -> {

                // Uses action_f.data rather than newDispData. The list must hold latitude at index
                // 0 and longitude at index 1; a shorter list throws when it is indexed.
                if (action_f.data is List<*>) {
                    val data = action_f.data as List<*>
                    val latitude = NumbersUtil.convertType(Double::class.java, data[0])
                    val longitude = NumbersUtil.convertType(Double::class.java, data[1])

                    // Fixes that arrive before the map reports isReady are dropped and not queued.
                    if (mapFragment != null && mapFragment!!.isReady) {
                        fragmentActivity?.runOnUiThread {

                            // Every ready fix recenters the map and redraws the green position
                            // marker.
                            mapFragment?.setCurrentPosition(LatLng(latitude, longitude))
                            drawCurrentLocation(latitude, longitude)

                            // Only the first ready fix after a resume schedules the snapshot;
                            // later fixes only move the map.
                            if (!obtainLoation) {
                                obtainLoation = true

                                // 1초의 텀을 주는 이유는 화면에서 map fragment container view의
                                // width, height 값이 0보다 큰 값을 확보하기 위해서이다.
                                coroutineScopeDefault.launch {
                                    delay(1000)

                                    // Both checks are repeated after the delay because the dialog
                                    // may have been dismissed or the map torn down meanwhile. If
                                    // the container still has zero size, no snapshot is taken and
                                    // obtainLoation stays true. OK then stays disabled until the
                                    // next resume.
                                    if (mapFragment != null && mapFragment!!.isReady) {
                                        if(binding.mapFragmentCotainer.width > 0 && binding.mapFragmentCotainer.height > 0) {
                                            fragmentActivity?.runOnUiThread {
                                                // The stored latitude and longitude are those
                                                // captured by the fix that scheduled the snapshot,
                                                // not later fixes. The address is reverse-geocoded
                                                // inside the callback, and getCurrentAddress returns
                                                // an empty string on failure, so an empty address
                                                // can be stored.
                                                mapFragment?.SetSnapshotCallback { bmp ->
                                                    ActionCreator_F.CreateActionWithDispatchNotDefined(
                                                        "SET:PARM:PRIVATE5G:LOCATION:BITMAP", bmp)
                                                    ActionCreator_F.CreateActionWithDispatchNotDefined(
                                                        "SET:PARM:PRIVATE5G:LATITUDE", latitude)
                                                    ActionCreator_F.CreateActionWithDispatchNotDefined(
                                                        "SET:PARM:PRIVATE5G:LONGITUDE", longitude)
                                                    ActionCreator_F.CreateActionWithDispatchNotDefined(
                                                        "SET:PARM:PRIVATE5G:ADDRESS", getCurrentAddress(latitude, longitude)
                                                    )

                                                    // OK becomes usable only here, so a location
                                                    // snapshot must have been produced before any test
                                                    // can start.
                                                    binding.lyCommonButton.btnOk.setEnabled(true)
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

            }
        }
    }

    /**
     * Registers with the store and resets the form on every resume. The buttons are relabelled
     * prev and next, and the live map is shown again with the placeholder image hidden behind it.
     */
    override fun onResume() {
        super.onResume()
        init_registerToDataStore()

        // init ui
        binding.lyCommonButton.btnCancel.text =
            fragmentActivity.resources.getString(com.alvivo.lib.contents.R.string.prev)
        binding.lyCommonButton.btnOk.text =
            fragmentActivity.resources.getString(com.alvivo.lib.contents.R.string.next)
        // Clearing the flag lets the next ready GPS fix schedule a new snapshot.
        obtainLoation = false
        binding.mapFragmentCotainer.visibility = View.VISIBLE
        binding.ivFloorPlan.visibility = View.GONE
        binding.ivFloorPlan.setImageResource(R.drawable.no_image)
        // Keeps OK disabled until the snapshot callback enables it.
        binding.lyCommonButton.btnOk.setEnabled(false)
    }

    override fun onDestroy() {
        super.onDestroy()

        // Stops store callbacks, which would otherwise reach a destroyed view through binding.
        dataStore.unRegisterView(this)
    }

    /**
     * Detaches the map listener, removes the child map fragment and sets the field to null.
     * Pending GPS and tracking callbacks then see null and do nothing.
     */
    override fun dismiss() {
        super.dismiss()
        mapFragment?.let {
            it.setOnMapUIEventListener(null)
            childFragmentManager.beginTransaction().remove(it).commit()
            mapFragment = null
        }
    }


    /**
     * Order matters: binding must exist before initUI and setListener use it. The map fragment is
     * added and given its listener before iniAsync starts, so callbacks run only against a fully
     * wired map.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        binding = DataBindingUtil.inflate(
            inflater, R.layout.dlg_private5g_location,
            container, false
        )

        fragmentDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // Touches outside the dialog do not close it, so the buttons are the intended way out.
        fragmentDialog.setCanceledOnTouchOutside(false)

        val window = fragmentDialog.window
        if (window != null) {
            window.setBackgroundDrawableResource(R.color.transparent)
        }

        // Dispatches PRIVATE5G:LOCATION:SAVE as a view update before the form is built.
        AppController_CSA.Act(
            E_ProtocolActionType.UPDATE_VIEW,
            "PRIVATE5G:LOCATION:SAVE",
            "",
            true
        )

        initUI()

        setListener()

        // The factory result is cast to EumMapFragment and placed in the map container, replacing
        // any fragment already there.
        mapFragment = MapFragmentFactory.create(E_MapType.EUM) as EumMapFragment
        childFragmentManager.beginTransaction()
            .replace(R.id.map_fragment_cotainer, mapFragment!!).commit()

        // Only tracking changes are handled. When tracking turns on and the map is ready with a
        // known location, the map recenters on it; diameter and zoom changes are ignored.
        mapFragment?.setOnMapUIEventListener(object : EumMapFragment.OnMapUIEventListener {
            override fun ChangeCurrentDiameter(currentPosition: LatLng, currentDiameter: Int) = Unit
            override fun ChangeZoomlevel(zoomLevel: Float) = Unit
            override fun ChangeTrackingState(isTracking: Boolean) {
                fragmentActivity?.runOnUiThread {
                    if (isTracking) {
                        if (mapFragment != null && mapFragment!!.isReady) {
                            if (mapFragment?.currentLocation != null) {
                                mapFragment?.setCurrentPosition(mapFragment?.currentLocation)
                            }
                        }
                    }
                }
            }
        })
        mapFragment?.iniAsync()

        return binding.root
    }

    /**
     * Shows the PCI row only for type 0 and the drone altitude row only for type 4. Types 2 and 3
     * hide both, and any other value leaves the layout defaults.
     */
    fun initUI() {
        var type = NumbersUtil.convertType(
            Int::class.java, dataStore.GetData(
                "PRIVATE5G:TYPE", 0
            )
        )

        when(type) {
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

        // Clears PRIVATE5G:PCI first. If the station ID list is empty, no spinner is built and the
        // PCI stays empty.
        AppController_CSA.ActInit(E_ProtocolActionType.SET_PARM, "PRIVATE5G:PCI", "", true)
        val pciListString =
            dataStore.GetData("PRIVATE5G:STATION:ID", "") as String
        if (pciListString.isNotEmpty()) {
            val rawPCIArray = pciListString.split(",")
            val disablePCIList = Lists.newArrayList<Int>()
            val pciArray = Lists.newArrayList<String>()

            for (i in rawPCIArray.indices) {
                if (rawPCIArray[i].isNotEmpty()) {
                    pciArray.add(rawPCIArray[i])
                }
            }

            val scenarios = Private5gService.getScenarioList()
            if (scenarios.isNotEmpty()) {
                for (i in pciArray.indices) {
                    for (scenario in scenarios) {
                        if (pciArray[i].isNotEmpty() && scenario.type == 0) {
                            if (pciArray[i] == scenario.pci) {
                                disablePCIList.add(i)
                            }
                        }
                    }
                }
            }

            type = NumbersUtil.convertType(
                Int::class.java, dataStore.GetData(
                    "PRIVATE5G:TYPE", 0
                )
            )
            // For type 0 the PCI settings dialog opens at once when the filtered list is empty or
            // every entry in it is disabled.
            if (type == 0 && (pciArray.isEmpty() || pciArray.size <= disablePCIList.distinct().size)) {
                ActionCreator_F.CreateActionWithDispatchNotDefined(
                    "UI:ACTION:DIALOG:PRIVATE5G:PCI:SETTING:SHOW", -1
                )
            }

            // Built from the same filtered list and disabled indices as the checks above. The
            // first item is then selected.
            binding.dSpnPCI.init2(fragmentActivity, pciArray.toTypedArray(), disablePCIList) { index ->
                AppController_CSA.Act(
                    E_ProtocolActionType.SET_PARM,
                    "PRIVATE5G:PCI", pciArray[index], true
                )
            }
            binding.dSpnPCI.setSelection(0)
        }
    }

    /**
     * OK runs inside coroutineScopeMain so that the delay calls suspend between steps without
     * blocking the UI thread.
     */
    fun setListener() {
        binding.lyCommonButton.btnOk.setOnClickListener {
            coroutineScopeMain.launch {
                val type = NumbersUtil.convertType(
                    Int::class.java, dataStore.GetData(
                        "PRIVATE5G:TYPE", 0
                    )
                )

                // Type 0 starts a station test. Types 2, 3 and 4 run the same scan sequence and
                // differ only in measurement type, and type 4 also stores an altitude. Any other
                // value just dismisses the dialog.
                when (type) {
                    0 -> {
                        // If no PCI is usable, the PCI settings dialog opens and return@launch
                        // skips the dismiss, so this dialog stays open. Otherwise startStationTest
                        // runs one second later on the background scope, after this dialog has
                        // already been dismissed.
                        if(checkPCIList()) {
                            coroutineScopeDefault.launch {
                                delay(1000)
                                startStationTest()
                            }
                        } else {
                            ActionCreator_F.CreateActionWithDispatchNotDefined(
                                "UI:ACTION:DIALOG:PRIVATE5G:PCI:SETTING:SHOW", -1
                            )
                            return@launch
                        }
                    }

                    // Order of steps: discard the current measurement, switch tech, measurement
                    // and menu types, reload graph and menu, pause one second, then send the SSB
                    // pattern and mode setup, mark scanning, reload the menu and start the PCI
                    // scan.
                    2 -> {
                        AppController_CSA.Act(E_ProtocolActionType.SEND_MSG, "SYS:MEAS_DISCARD", null, true)
                        AppController_CSA.Act(E_ProtocolActionType.SYS_ACTION, "TECH_TYPE", TechType.PRIVATE5G_SETUP, true)
                        AppController_CSA.Act(E_ProtocolActionType.SYS_ACTION, "MEAS_TYPE", MeasurementType.PRIVATE5G_SERVICE_AREA_OUTDOOR_TEST, true)
                        AppController_CSA.Act(E_ProtocolActionType.SYS_ACTION, "MENU_TYPE", MenuType.PRIVATE5G_MEAS_MODE, true)

                        AppController_CSA.Act(E_ProtocolActionType.UI_ACTION, "GRAPH:RELOAD", true, *arrayOf<Any>(true))
                        AppController_CSA.Act(E_ProtocolActionType.UI_ACTION, "MENU:RELOAD", true, *arrayOf<Any>(true))

                        delay(1000)

                        AppController_CSA.SendMessage("NR5G:SSB_PATTERN", 3, true)

                        AppController_CSA.Act(E_ProtocolActionType.SEND_MSG, "PRIVATE5G:MODE_SETUP", null, true)
                        AppController_CSA.Act(E_ProtocolActionType.SET_PARM, "PRIVATE5G:IS_SCANNING", true, true)
                        AppController_CSA.Act(E_ProtocolActionType.UI_ACTION, "MENU:RELOAD", null, true)
                        AppController_CSA.Act(E_ProtocolActionType.SEND_MSG, "PCI_SCAN:MEAS_START", 0, true)
                    }

                    3 -> {
                        AppController_CSA.Act(E_ProtocolActionType.SEND_MSG, "SYS:MEAS_DISCARD", null, true)
                        AppController_CSA.Act(E_ProtocolActionType.SYS_ACTION, "TECH_TYPE", TechType.PRIVATE5G_SETUP, true)
                        AppController_CSA.Act(E_ProtocolActionType.SYS_ACTION, "MEAS_TYPE", MeasurementType.PRIVATE5G_OUTDOOR_FOOT_TEST, true)
                        AppController_CSA.Act(E_ProtocolActionType.SYS_ACTION, "MENU_TYPE", MenuType.PRIVATE5G_MEAS_MODE, true)

                        AppController_CSA.Act(E_ProtocolActionType.UI_ACTION, "GRAPH:RELOAD", true, *arrayOf<Any>(true))
                        AppController_CSA.Act(E_ProtocolActionType.UI_ACTION, "MENU:RELOAD", true, *arrayOf<Any>(true))

                        delay(1000)

                        AppController_CSA.SendMessage("NR5G:SSB_PATTERN", 3, true)

                        AppController_CSA.Act(E_ProtocolActionType.SEND_MSG, "PRIVATE5G:MODE_SETUP", null, true)
                        AppController_CSA.Act(E_ProtocolActionType.SET_PARM, "PRIVATE5G:IS_SCANNING", true, true)
                        AppController_CSA.Act(E_ProtocolActionType.UI_ACTION, "MENU:RELOAD", null, true)
                        AppController_CSA.Act(E_ProtocolActionType.SEND_MSG, "PCI_SCAN:MEAS_START", 0, true)
                    }

                    4 -> {
                        AppController_CSA.Act(E_ProtocolActionType.SEND_MSG, "SYS:MEAS_DISCARD", null, true)
                        AppController_CSA.Act(E_ProtocolActionType.SYS_ACTION, "TECH_TYPE", TechType.PRIVATE5G_SETUP, true)
                        AppController_CSA.Act(E_ProtocolActionType.SYS_ACTION, "MEAS_TYPE", MeasurementType.PRIVATE5G_OUTDOOR_DRONE_TEST, true)
                        AppController_CSA.Act(E_ProtocolActionType.SYS_ACTION, "MENU_TYPE", MenuType.PRIVATE5G_MEAS_MODE, true)

                        AppController_CSA.Act(E_ProtocolActionType.UI_ACTION, "GRAPH:RELOAD", true, *arrayOf<Any>(true))
                        AppController_CSA.Act(E_ProtocolActionType.UI_ACTION, "MENU:RELOAD", true, *arrayOf<Any>(true))

                        delay(1000)
                        try {
                            // The text field is parsed as a Float, so "12.5" gives 12.5. An empty
                            // or non-numeric value throws, and the catch stores the fixed default
                            // instead.
                            val altitude = binding.etAltitude.text.toString().toFloat()
                            AppController_CSA.ActInit(
                                E_ProtocolActionType.SET_PARM,
                                "PRIVATE5G:DRONE:ALTITUDE",
                                altitude,
                                true
                            )
                        } catch (e: Exception) {
                            e.printStackTrace()

                            AppController_CSA.ActInit(
                                E_ProtocolActionType.SET_PARM,
                                "PRIVATE5G:DRONE:ALTITUDE",
                                5f, // 기본 값으로 5m를 설정
                                true
                            )
                        }

                        AppController_CSA.SendMessage("NR5G:SSB_PATTERN", 3, true)

                        AppController_CSA.Act(E_ProtocolActionType.SEND_MSG, "PRIVATE5G:MODE_SETUP", null, true)
                        AppController_CSA.Act(E_ProtocolActionType.SET_PARM, "PRIVATE5G:IS_SCANNING", true, true)
                        AppController_CSA.Act(E_ProtocolActionType.UI_ACTION, "MENU:RELOAD", null, true)
                        AppController_CSA.Act(E_ProtocolActionType.SEND_MSG, "PCI_SCAN:MEAS_START", 0, true)
                    }
                }

                // Runs after every branch except the type-0 case with no usable PCI.
                fragmentDialog?.dismiss()
            }
        }

        binding.lyCommonButton.btnCancel.setOnClickListener {
            // Cancel ends the private 5G service if it is active and goes back to the mode
            // selection dialog.
            if (Private5gService.isActive()) {
                Private5gService.serviceExit()
            }

            AppController_CSA.Act(
                E_ProtocolActionType.UI_ACTION,
                "DIALOG:PRIVATE5G:MODE:SELECT:SHOW", null, true
            )

            fragmentDialog?.dismiss()
        }

    }

    /**
     * Reads isAddTest before serviceInit(null) and applies test type 1 afterwards when it was set.
     * It then copies the stored frequencies and offset into the NR5G parameters, starts the
     * measurement and shows the SSB frequency progress dialog before the timed setup.
     */
    private fun startStationTest() {
        val isAddTest = Private5gService.isAddTest()
        Private5gService.serviceInit(null)

        if (isAddTest) {
            Private5gService.setTestType(1)
        }

        // These GetData calls pass no default, so a missing key yields whatever
        // NumbersUtil.convertType returns for that input.
        val centerFreq = NumbersUtil.convertType(
            Long::class.java, dataStore.GetData(
            "PRIVATE5G:CENTER_FREQ")
        )
        val ssbFreq =
            NumbersUtil.convertType(Long::class.java, dataStore.GetData("PRIVATE5G:SSB_FREQ"))
        val ssbOffset =
            NumbersUtil.convertType(Long::class.java, dataStore.GetData("PRIVATE5G:SSB_OFFSET"))
        val offset =
            NumbersUtil.convertType(Long::class.java, dataStore.GetData("PRIVATE5G:STATION:OFFSET"))

        AppController_CSA.Act(E_ProtocolActionType.SET_PARM, "NR5G:CF", centerFreq, true) //  freq 값 설정
        AppController_CSA.ActInit(E_ProtocolActionType.SET_PARM, "NR5G:CF:PREV", centerFreq, true)
        AppController_CSA.ActInit(E_ProtocolActionType.SET_PARM, "NR5G:OFFSET", offset, true)
        AppController_CSA.ActInit(E_ProtocolActionType.SET_PARM, "NR5G:SSB:LOCATION_MODE", 0, true)
        AppController_CSA.ActInit(E_ProtocolActionType.SET_PARM, "NR5G:OFFSET:CONFIG_MODE", 0, true)
        AppController_CSA.ActInit(E_ProtocolActionType.SET_PARM, "NR5G:SSB:OFFSET", ssbOffset, true)
        AppController_CSA.ActInit(E_ProtocolActionType.SET_PARM, "NR5G:SSB:FREQUENCY", ssbFreq, true)

        AppController_CSA.SendMessage("NR5G:MODE_SETUP", null, true)
        AppController_CSA.SendMessage("NR5G:MEAS:START:MTV", null, true)

        // show progress dialog
        E_ProgressUtils.CreateBasicProgressDialogAndShowNonDelay(
            AppController_CSA.mActivity, "PROGRESS_DIALOG:SSB_FREQ_SETTING",
            AppController_CSA.mActivity.getText(R.string.eum_ssb_frequency_setting).toString(), false
        )

        // A new scope is created for each call, separate from the fragment's scopes, so this work
        // continues after the dialog is gone.
        CoroutineScope(Dispatchers.Default).launch {
            val timeOut = 10000L // 10s
            // The stored bandwidth index is sent as the NR5G standard profile before the SSB
            // frequency is set.
            val bandWidthIdx = NumbersUtil.convertType(Int::class.java, dataStore.GetData("PRIVATE5G:BAND_WIDTH"))

            AppController_CSA.SendMessage("NR5G:STD_PROFILE", bandWidthIdx, true)
            AppController_CSA.SendMessage("NR5G:REF_SUBCARRIER_SPACING", 30000, true)
            AppController_CSA.SendMessage("NR5G:SSB_PATTERN", 3, true)
            AppController_CSA.SendMessage("NR5G:OFFSET:CONFIG_MODE", 0, true)
            AppController_CSA.SendMessage("NR5G:SSB:FREQUENCY", ssbFreq, true)

            try {
                // Ten seconds covers the one second delay plus the polling. If the progress dialog
                // closes after four seconds, the remaining steps run. If it is still showing at
                // ten seconds, the timeout exception goes to the catch. Cancellation can only
                // happen at the delay calls, so once the loop exits the remaining steps finish.
                withTimeout(timeOut) {
                    delay(1000)
                    // The SSB frequency is sent a second time, one second after the first send
                    // above.
                    AppController_CSA.SendMessage("NR5G:SSB:FREQUENCY", ssbFreq, true)

                    // Polls every 500 ms with at least one wait. The loop ends only when the
                    // progress dialog with this key is no longer showing; nothing in this class
                    // closes it on this path.
                    do {
                        delay(500)
                    } while (E_ProgressUtils.isProgressShowing("PROGRESS_DIALOG:SSB_FREQ_SETTING"))

                    AppController_CSA.Act(E_ProtocolActionType.SYS_ACTION, "TECH_TYPE", TechType.NR5G_SETUP, true)
                    AppController_CSA.Act(E_ProtocolActionType.SYS_ACTION, "MEAS_TYPE", MeasurementType.SP_CHENNEL_POWER, true)

                    // Private5G Scenario 설정
                    val scenario = Private5gScenario(
                        TechType.NR5G_SETUP, // for Station Test
                        10
                    )
                    // The scenario is readied only after the tech and measurement types have been
                    // switched to the station-test values.
                    Private5gService.serviceReady(scenario, false)


                    // This is the map snapshot stored by the GPS handler; when no snapshot was
                    // stored, no station map is saved.
                    val bitmapObj = dataStore.GetData<Any?>("PRIVATE5G:LOCATION:BITMAP")
                    val bitmap = bitmapObj as Bitmap?

                    if(bitmap != null) {
                        Private5gService.saveStationMap(bitmap)
                    }

                    // Launched in a separate scope, so the FPGA wait below is not bound by the ten
                    // second timeout.
                    coroutineScopeMain.launch {
                        // wait while FPGA mode is 1, then show the GPS info dialog
                        delay(500)
                        // SYS:FPGA_MODE is read from the app-wide store with default 0. The loop
                        // polls every 500 ms while it equals 1, then waits one more second before
                        // asking for the GPS info dialog.
                        while(NumbersUtil.convertType(Int::class.java, AppController_CSA.GetDataStore().GetData(
                                "SYS:FPGA_MODE",0)) == 1) {

                            delay(500)
                        }

                        delay(1000)
                        AppController_CSA.Act(E_ProtocolActionType.UI_ACTION, "DIALOG:SYS:SYSTEM:GPS:INFO:SHOW", null, true)
                    }



                }
            } catch (e: TimeoutCancellationException) {
                // Wait time over --> Stop Progress
                if (E_ProgressUtils.isProgressShowing("PROGRESS_DIALOG:SSB_FREQ_SETTING")) {
                    // On timeout only the progress dialog is closed. The type switch, scenario
                    // setup and station map save do not happen.
                    E_ProgressUtils.DismissBasicProgessDialog(
                        AppController_CSA.mActivity,
                        "PROGRESS_DIALOG:SSB_FREQ_SETTING"
                    )
                }
            }
        }
    }

    /**
     * Uses the same parsing and disabling as initUI and returns true only when at least one PCI is
     * not disabled. An empty string splits to [""], which filters to an empty list, so the result
     * is false.
     */
    private fun checkPCIList(): Boolean {
        val pciListString =
            dataStore.GetData("PRIVATE5G:STATION:ID", "") as String

        Log.d("p5gdebug","station id $pciListString")

        val rawPCIArray = pciListString.split(",")
        val disablePCIList = Lists.newArrayList<Int>()
        val pciArray = Lists.newArrayList<String>()

        for (i in rawPCIArray.indices) {
            if (rawPCIArray[i].isNotEmpty()) {
                pciArray.add(rawPCIArray[i])
            }
        }

        val scenarios = Private5gService.getScenarioList()
        Log.d("p5gdebug","isNotEmpty ${scenarios.isNotEmpty()}")
        if (scenarios.isNotEmpty()) {
            for (i in pciArray.indices) {
                for (scenario in scenarios) {
                    if (pciArray[i].isNotEmpty() && scenario.type == 0) {
                        if (pciArray[i] == scenario.pci) {
                            disablePCIList.add(i)
                        }
                    }
                }
            }
        }

        Log.d("p5gdebug", "allIdxList.size ${pciArray.size} disableIdxList.size ${disablePCIList.size}")
        // The disabled list can hold more entries than there are PCIs, because one index is added
        // once per matching type-0 scenario. That is why only distinct indices are counted.
        if (pciArray.isEmpty() || pciArray.size <= disablePCIList.distinct().size) {
            return false
        }

        return true
    }

    /**
     * Draws a green circle of radius 15 centred in a 50 by 50 bitmap. The 0.5 anchor places the
     * circle's centre exactly on the coordinate. It is called on every ready GPS fix.
     */
    private fun drawCurrentLocation(latitude: Double, longitude: Double) {
        val markerOptions = MarkerOptions()

        val width = 50
        val height = 50

        val conf = Bitmap.Config.ARGB_8888
        val workingBitmap = Bitmap.createBitmap(width, height, conf)
        val canvas = Canvas(workingBitmap)

        val paint = Paint()
        paint.isAntiAlias = true
        // draw
        paint.color = Color.GREEN
        canvas.drawCircle(25f, 25f, 15f, paint)

        markerOptions.icon(BitmapDescriptorFactory.fromBitmap(workingBitmap))
            .position(
                LatLng(
                    latitude,
                    longitude
                )
            )
            .anchor(0.5f, 0.5f)

        mapFragment?.let {
            it.drawMarker(markerOptions)
        }
    }

    /**
     * Asks Geocoder for at most one address and returns its first address line. Each failure shows
     * a toast and returns an empty string: an IOException when the service is unavailable, an
     * IllegalArgumentException for coordinates outside the valid latitude or longitude range, and
     * a null or empty result.
     */
    private fun getCurrentAddress(latitude: Double, longitude: Double): String {
        if(fragmentActivity == null) return ""

        val geocoder = Geocoder(fragmentActivity, Locale.getDefault())
        var addresses: List<Address>? = null
        try {
            addresses = geocoder.getFromLocation(
                latitude,
                longitude, 1
            )
        } catch (ioException: IOException) {
            fragmentActivity.runOnUiThread {
                Toast.makeText(
                    fragmentActivity,
                    "Location service not available",
                    Toast.LENGTH_LONG
                ).show()
            }
            return ""
        } catch (illegalArgumentException: IllegalArgumentException) {
            fragmentActivity.runOnUiThread {
                Toast.makeText(
                    fragmentActivity,
                    "GPS coordinate values are incorrect.",
                    Toast.LENGTH_LONG
                ).show()
            }
            return ""
        }

        // Handle case where no address was found.
        if (addresses == null || addresses.isEmpty()) {
            Toast.makeText(
                fragmentActivity,
                "Address not found.", Toast.LENGTH_LONG
            ).show()

            return ""
        } else {
            val address = addresses.get(0)
            return address.getAddressLine(0)
        }
    }

    private fun SetMenuTypeSetting(
        NewMenuTypeSettingAction: Action1<Any>,
        NewMenuType: MenuType?,
        OldMenuType: MenuType
    ) {
        NewMenuTypeSettingAction.call(null)

        val NewT: MenuType?
        if (NewMenuType != null) {
            NewT = NewMenuType
            AppController_CSA.Act(E_ProtocolActionType.SYS_ACTION, "MENU_TYPE", NewT, true)
            AppController_CSA.Act(E_ProtocolActionType.UI_ACTION, "MENU:RELOAD", true, *arrayOf<Any>(true))
        } else NewT = AppController_CSA.getCurrentMenuType() as MenuType

        val NewObj: IMenu = MenuFactory.getInstance().GetMenu(NewT)
        NewObj.preMenuType = OldMenuType
    }
}

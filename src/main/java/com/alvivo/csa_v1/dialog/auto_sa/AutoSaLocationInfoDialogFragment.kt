/*
 * Shows a dialog where the user views and edits a location's coordinates, code and station name,
 * and chooses how the coordinates are written: degrees, DMS, radians or none. On resume it fills
 * the fields from the stored "AUTO_SA:LOCATION:INFO" entry and registers with the data store for
 * that key and "GPS:DATA". After that, reloadToTarget receives each update. Choosing a format
 * through the check boxes records it in gps_writ_type, clears the coordinates and sends a GPS
 * request. The next GPS:DATA reading is then shown once in that format, and OK validates the
 * fields and sends them as a SET_PARM action.
 */
package com.alvivo.csa_v1.dialog.auto_sa

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window

import androidx.databinding.DataBindingUtil

import com.alvivo.R
import com.alvivo.csa_v1.AppController_CSA.INSTANCE as AppController_CSA
import com.alvivo.databinding.DlgAutoSaLocationBinding
import com.alvivo.lib.contents.auto_sa.LocationInfo
import com.alvivo.lib.contents.auto_sa.LocationInfo.GPSWriteType
import com.alvivo.lib.dialog.AbsDialogFragment
import com.alvivo.lib.event_processor.action_based.ActionType_F
import com.alvivo.lib.event_processor.action_based.Action_F
import com.alvivo.lib.event_processor.action_based.Store_F
import com.alvivo.lib.event_processor.action_based.reducer.IDataStore

import java.text.DecimalFormat

class AutoSaLocationInfoDialogFragment : AbsDialogFragment(), Store_F.IView_F {
    lateinit var binding : DlgAutoSaLocationBinding
    private var dataStore: IDataStore? = null

    /**
     * Set when a GPS request is sent and cleared after one GPS:DATA reading is shown. Unrequested
     * readings therefore never overwrite the coordinate fields until another request is made.
     */
    private var isGpsInfoUpdate : Boolean = false

    private val notAvailable_text : String = "N/A"
    /**
     * Format applied to incoming GPS readings and saved with the location on OK. Only
     * setGPSWriteRadioButton changes it, which keeps it in step with the check boxes.
     */
    private var gps_writ_type : LocationInfo.GPSWriteType = LocationInfo.GPSWriteType.Degree

    override fun onResume() {
        super.onResume()

        // Cleared before init, which may set it again through setGPSWriteRadioButton when the
        // format is anything but None.
        isGpsInfoUpdate = false
        init()
        init_registerToDataStore()
    }

    override fun onStop() {
        super.onStop()
        // Does nothing when no store was ever set.
        val store = dataStore ?: return
        store.unRegisterView(this)

        // After unregistering, reapplies the stored format so that gps_writ_type and the check
        // boxes match the saved entry instead of any unsaved selection.
        if (dataStore?.IsStoredData("AUTO_SA:LOCATION:INFO") == true) {
            val temp = dataStore?.GetData("AUTO_SA:LOCATION:INFO") as LocationInfo
            setGPSWriteRadioButton(temp.gpsWriteType)
        }
    }

    override fun setDataStore(store_f: Store_F?) {
        // The cast assumes that the Store_F passed in also implements IDataStore.
        dataStore = store_f as IDataStore?
    }

    override fun onClick(v: View?) {
    }

    override fun init_registerToDataStore() {
        val store = dataStore ?: return
        // These two keys are the action types that reloadToTarget dispatches on.
        store.registerView(this, "GPS:DATA")
        dataStore?.registerView(this, "AUTO_SA:LOCATION:INFO")
    }

    override fun reload() {
    }

    /**
     * Called by the store for each registered action type. Each branch posts its view updates to
     * the UI thread.
     */
    override fun reloadToTarget(action_f: Action_F, newDispData: Any?) {
        when(dataStore == null) {
            true -> return
            false -> {}
        }

        when(action_f.type) {
            "GPS:DATA" -> {
                    // Readings that were not requested are ignored.
                    if (isGpsInfoUpdate) {
                        getFragmentActivity().runOnUiThread(Runnable {
                            // Expects latitude at index 0 and longitude at index 1, both in
                            // degrees.
                            val data = newDispData as List<Double>
                            when(gps_writ_type) {
                                LocationInfo.GPSWriteType.Degree -> {
                                    var sLa = data[0].toDouble()
                                    var sLo = data[1].toDouble() // 도(degree) 표시 값

                                    // Floors to 6 decimals, so values round toward negative
                                    // infinity: 37.1234567 becomes 37.123456, and -126.9876541
                                    // becomes -126.987655.
                                    sLa = Math.floor(sLa * 1000000) / 1000000 // 소수점 6자리
                                    sLo = Math.floor(sLo * 1000000) / 1000000 // 소수점 6자리

                                    // The pattern drops trailing zeros, so 37.5 is shown as 37.5.
                                    binding.etLatitude.setText(DecimalFormat("#.######").format(sLa))
                                    binding.etLongitude.setText(DecimalFormat("#.######").format(sLo))
                                }
                                LocationInfo.GPSWriteType.DegreeDMS -> {
                                    val sLa = data[0].toDouble()
                                    val sLo = data[1].toDouble() // 도(degree) 표시 값

                                    // Receives the unrounded degree values, and getDMSFormat does
                                    // all of the formatting.
                                    binding.etLatitude.setText(AppController_CSA.getDMSFormat(sLa))
                                    binding.etLongitude.setText(AppController_CSA.getDMSFormat(sLo))
                                }
                                LocationInfo.GPSWriteType.Radian -> {
                                    // Converts to radians before the same 6-decimal floor: 90
                                    // degrees gives 1.570796.
                                    var sLa = Math.toRadians(data[0].toDouble())
                                    var sLo = Math.toRadians(data[1].toDouble()) // 도(degree) 표시 값 -> lad 변환

                                    sLa = Math.floor(sLa * 1000000) / 1000000 // 소수점 6자리
                                    sLo = Math.floor(sLo * 1000000) / 1000000 // 소수점 6자리


                                    binding.etLatitude.setText(DecimalFormat("#.######").format(sLa))
                                    binding.etLongitude.setText(DecimalFormat("#.######").format(sLo))
                                }
                                else -> {}
                            }
                            // Cleared inside the runnable, so one request fills the fields only
                            // once.
                            isGpsInfoUpdate = false
                        })
                    }
            }

            "AUTO_SA:LOCATION:INFO" -> {
                getFragmentActivity().runOnUiThread {
                    val info = newDispData as LocationInfo
                    // Applying the format first clears the coordinates and sets isGpsInfoUpdate.
                    // The stored values then replace the cleared coordinates, but a later GPS:DATA
                    // reading can still overwrite them.
                    setGPSWriteRadioButton(info.gpsWriteType)
                    binding.etLatitude.setText(info.latitude)
                    binding.etLongitude.setText(info.longitude)
                    binding.etCode.setText(info.code)
                    binding.etStationName.setText(info.stationName)
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.dlg_auto_sa_location, container, false)

        // Has to run before the dialog's content is set, which is why it is done while the view is
        // created.
        getFragmentDialog().requestWindowFeature(Window.FEATURE_NO_TITLE)
        getFragmentDialog().window?.setBackgroundDrawableResource(com.alvivo.lib.R.color.transparent)
        getFragmentDialog().setCanceledOnTouchOutside(false)

        // The shared layout's advanced button is relabelled as refresh. Its click sends a new GPS
        // request.
        binding.lyCommonButton.btnAdvanced.setText(AppController_CSA.GetContext().getResources().getString(com.alvivo.lib.contents.R.string.refresh))

        setListener()
        return binding.root
    }

    private fun init() {
        // Loads the stored coordinates when an entry exists, and otherwise empties them and
        // defaults to Degree. Code and station name are always cleared. Applying the format
        // afterwards clears the coordinates again for any format but None, and it also requests a
        // reading.
        getFragmentActivity().runOnUiThread {
            var type = GPSWriteType.Degree

            if (dataStore?.IsStoredData("AUTO_SA:LOCATION:INFO") == true) {
                val data = dataStore?.GetData("AUTO_SA:LOCATION:INFO") as LocationInfo
                binding.etLatitude.setText(data.latitude)
                binding.etLongitude.setText(data.longitude)
                type = data.gpsWriteType
            } else {
                binding.etLatitude.setText("")
                binding.etLongitude.setText("")
            }

            setGPSWriteRadioButton(type)
            binding.etCode.setText("")
            binding.etStationName.setText("")
        }
    }

    /**
     * Stores the format, then makes the three check boxes behave as a radio group. It either
     * requests a fresh reading or, for None, shows N/A in grey and hides refresh.
     */
    private fun setGPSWriteRadioButton(type : LocationInfo.GPSWriteType) {
        gps_writ_type = type
        getFragmentActivity().runOnUiThread(Runnable {
            when(type) {
                GPSWriteType.Degree -> {
                    binding.cbDegree.isChecked = true
                    binding.cbDegreeDMS.isChecked = false
                    binding.cbRadian.isChecked = false
                }
                GPSWriteType.DegreeDMS -> {
                    binding.cbDegree.isChecked = false
                    binding.cbDegreeDMS.isChecked = true
                    binding.cbRadian.isChecked = false
                }
                GPSWriteType.Radian -> {
                    binding.cbDegree.isChecked = false
                    binding.cbDegreeDMS.isChecked = false
                    binding.cbRadian.isChecked = true
                }
                GPSWriteType.None -> {
                    binding.cbDegree.isChecked = false
                    binding.cbDegreeDMS.isChecked = false
                    binding.cbRadian.isChecked = false
                }
            }

            when(type) {
                GPSWriteType.Degree, GPSWriteType.DegreeDMS, GPSWriteType.Radian -> {
                    isGpsInfoUpdate = true
                    binding.etLatitude.setText("")
                    binding.etLongitude.setText("")
                    // Sends the request with no data. The reading comes back as GPS:DATA, and it
                    // is only shown because isGpsInfoUpdate was set just above.
                    AppController_CSA.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION, "SENSOR:GPS:REQUEST", null, true)

                    binding.etLatitude.setTextColor(Color.WHITE)
                    binding.etLongitude.setTextColor(Color.WHITE)
                    binding.lyCommonButton.btnAdvanced.visibility = View.VISIBLE
                }
                GPSWriteType.None -> {
                    binding.etLatitude.setText(notAvailable_text)
                    binding.etLongitude.setText(notAvailable_text)
                    binding.etLatitude.setTextColor(Color.GRAY)
                    binding.etLongitude.setTextColor(Color.GRAY)
                    binding.lyCommonButton.btnAdvanced.visibility = View.GONE
                }
            }
        })
    }

    private fun setListener() {
        binding.cbDegree.setOnCheckedChangeListener { compoundButton, b ->
            if (b) {
                setGPSWriteRadioButton(LocationInfo.GPSWriteType.Degree)
            }
            else {
                // Falls back to None only when no box is left checked. When the user checks DMS
                // while Degree is on, Degree is unchecked after DMS is already checked, so this
                // test fails and nothing changes.
                if (!binding.cbDegree.isChecked &&
                    !binding.cbDegreeDMS.isChecked &&
                    !binding.cbRadian.isChecked) {
                    setGPSWriteRadioButton(LocationInfo.GPSWriteType.None)
                }
            }
        }

        binding.cbDegreeDMS.setOnCheckedChangeListener { compoundButton, b ->
            if (b) {
                setGPSWriteRadioButton(LocationInfo.GPSWriteType.DegreeDMS)
            }
            else {
                if (!binding.cbDegree.isChecked &&
                    !binding.cbDegreeDMS.isChecked &&
                    !binding.cbRadian.isChecked) {
                    setGPSWriteRadioButton(LocationInfo.GPSWriteType.None)
                }
            }
        }

        binding.cbRadian.setOnCheckedChangeListener { compoundButton, b ->
            if (b) {
                setGPSWriteRadioButton(LocationInfo.GPSWriteType.Radian)
            }
            else {
                if (!binding.cbDegree.isChecked &&
                    !binding.cbDegreeDMS.isChecked &&
                    !binding.cbRadian.isChecked) {
                    setGPSWriteRadioButton(LocationInfo.GPSWriteType.None)
                }
            }
        }

        binding.lyCommonButton.btnAdvanced.setOnClickListener {
            // Re-arms the flag so that the next GPS:DATA reading replaces the coordinates.
            isGpsInfoUpdate = true
            AppController_CSA.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION, "SENSOR:GPS:REQUEST", null, true)
        }

        binding.lyCommonButton.btnOk.setOnClickListener {
            updateLocationInfo()
        }

        binding.lyCommonButton.btnCancel.setOnClickListener {
            // Closes the dialog without sending anything.
            getFragmentDialog()?.dismiss()
        }
    }

    /**
     * Checks coordinates, then code, then station name, and shows a toast and returns at the first
     * failure. With format None the fields hold N/A, so the empty check passes and N/A is saved.
     */
    private fun updateLocationInfo() {
        var inputLatitude = binding.etLatitude.text.toString()
        var inputLongitude = binding.etLongitude.text.toString()

        if (inputLatitude.isEmpty() || inputLongitude.isEmpty()) {
            AppController_CSA.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "TOAST:BASIC:SHOW", "Please enter your GPS information", true)
            return
        }

        // normalize a leading or trailing decimal point
        if (inputLatitude[0].toString() == ".")
            inputLatitude = inputLatitude.replace(".", "0.")
        if (inputLatitude[inputLatitude.length - 1].toString() == ".")
            inputLatitude = inputLatitude.replace(".", "")

        if (inputLongitude[0].toString() == ".")
            inputLongitude = inputLongitude.replace(".", "0.")
        if (inputLongitude[inputLongitude.length - 1].toString() == ".")
            inputLongitude = inputLongitude.replace(".", "")

        val inputCode = binding.etCode.text.toString()

        if (inputCode.isEmpty()) {
            AppController_CSA.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "TOAST:BASIC:SHOW", "Please enter the NIS Code.", true)
            return
        }
        // Only codes shorter than 9 characters are rejected here.
        if (inputCode.length < 9) {
            AppController_CSA.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "TOAST:BASIC:SHOW", "NIS Code length range is 9 ~ 11", true)
            return
        }

        val inputStatioName = binding.etStationName.text.toString()

        if (inputStatioName.isEmpty()) {
            AppController_CSA.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "TOAST:BASIC:SHOW", "Please enter the station name.", true)
            return
        }

        // Sends the data under the same key that this view registers for and that init reads from
        // the store.
        AppController_CSA.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "AUTO_SA:LOCATION:INFO",
            LocationInfo(inputLatitude, inputLongitude, inputCode, inputStatioName, gps_writ_type), true)

        getFragmentDialog()?.dismiss()
    }
}

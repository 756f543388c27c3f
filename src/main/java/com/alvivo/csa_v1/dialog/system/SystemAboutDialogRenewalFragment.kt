/*
 * Shows an about dialog with app, phone, connected instrument, XCAN and server details, filled in
 * from data-store updates. onResume registers this view for a fixed set of keys and turns phone
 * orientation sensing on. The store then calls reloadToTarget with an action whose type is the
 * key, and a when block on the UI thread writes the value into the bound views. onStop
 * unregisters, cancels any pending re-registration timer and may turn orientation sensing off.
 * Server details are read once in onCreateView from session state, not from store updates.
 */
package com.alvivo.csa_v1.dialog.system

import android.hardware.SensorManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.databinding.DataBindingUtil
import com.example.libprotocolmsg.xcan.GetDeviceInfoResponseMsg
import com.example.libprotocolmsg.xcan.GetVersionResponseMsg
import com.alvivo.R
import com.alvivo.csa_v1.AppController_CSA.INSTANCE as AppController_CSA
import com.alvivo.csa_v1.data_processor.reducer.ui.FunctionsForParameter
import com.alvivo.databinding.DlgSystemAboutRenewalBinding
import com.alvivo.features.DecimalCalculator
import com.alvivo.features.FeatureCSA
import com.alvivo.features.ParameterDefineSettingCSA
import com.alvivo.lib.app.TechType
import com.alvivo.lib.app.util.RfInfo
import com.alvivo.lib.dialog.AbsDialogFragment
import com.alvivo.lib.event_processor.action_based.ActionCreator_F.INSTANCE as ActionCreator_F
import com.alvivo.lib.event_processor.action_based.ActionType_F
import com.alvivo.lib.event_processor.action_based.Action_F
import com.alvivo.lib.event_processor.action_based.Store_F
import com.alvivo.lib.util.NumbersUtil
import com.alvivo.libkhons.KhonsSession
import com.alvivo.libkhons.retrofit.RetrofitClient
import java.util.Timer
import java.util.TimerTask

/**
 * Acts as a Store_F view: the store holds the data and pushes changes to this dialog through
 * reloadToTarget for each key registered in init_registerToDataStore.
 */
class SystemAboutDialogRenewalFragment : AbsDialogFragment(), Store_F.IView_F {
    /**
     * Set in onCreateView from AppController_CSA and also replaceable through setDataStore;
     * onResume and onStop read it, so it must be assigned before either runs.
     */
    private lateinit var dataStore: Store_F

    private lateinit var binding: DlgSystemAboutRenewalBinding

    /**
     * Placeholder text written into any field whose value is unavailable, disconnected or out of
     * range.
     */
    private val defaultStr = "-"

    /**
     * Pending one-shot re-registration timer, non-null only between a SYSTEM_DIALOG_UPDATE event
     * and its firing or onStop.
     */
    private var updateTimer: Timer? = null

    /**
     * Registration happens on every resume and is undone in onStop, so the dialog only receives
     * keys while it is visible.
     */
    override fun onResume() {
        super.onResume()

        init_registerToDataStore()

        // Turn the orientation sensor on if it is not active yet.
        val sensorActive = dataStore.GetData("ORIENTATION:ACTIVE", false) as Boolean?

        if (sensorActive == false) {
            // Dispatches only when the flag reads exactly false; a null flag does not equal false,
            // so nothing is sent in that case.
            ActionCreator_F.CreateActionWithDispatchNotDefined(
                ActionType_F.GetActionType(ActionType_F.E_ProtocolActionType.SYS_ACTION, "SENSOR:ORIENTATION:ACTIVE"), true
            )
        }
    }

    /**
     * Unregisters first so the store stops sending keys to this view, then cancels the timer so a
     * pending task cannot register the view again after it has stopped.
     */
    override fun onStop() {
        super.onStop()

        dataStore.unRegisterView(this)
        updateTimer?.cancel()
        updateTimer = null

        val techType = dataStore.GetData("TECH_TYPE") as TechType?

        //확실하게 안드로이드폰의 센서가 필요 없을때만 비활성 하도록 한다.
        val sensorActive = dataStore.GetData("ORIENTATION:ACTIVE", false) as Boolean?

        if (techType != TechType.IH_SETUP && sensorActive == true) {
            // A null tech type also passes the IH_SETUP check, so the sensor is switched off
            // unless the tech type is IH_SETUP or the flag is not true.
            ActionCreator_F.CreateActionWithDispatchNotDefined(
                ActionType_F.GetActionType(ActionType_F.E_ProtocolActionType.SYS_ACTION, "SENSOR:ORIENTATION:ACTIVE"), false
            )
        }
    }

    // Implement Interface...

    override fun setDataStore(store_f: Store_F) {
        // Replaces the store reference, but onCreateView overwrites it with
        // AppController_CSA.GetDataStore(), so a store set earlier does not survive view creation.
        dataStore = store_f
    }

    override fun reload() {

    }

    /**
     * Central update handler: the action type is the registered key and newDispData is that key's
     * new value; keys with no matching branch are ignored.
     */
    override fun reloadToTarget(action_f: Action_F, newDispData: Any) {

        // Without an attached activity there is no UI thread to post to, so the update is dropped.
        if (fragmentActivity == null) {
            return
        }

        val key = action_f.type

        // UI 업데이트 필요한 경우
        fragmentActivity.runOnUiThread(Runnable() {
            when (key) {
                "ORIENTATION:AZIMUTH" -> {
                    // The accuracy is read from MAGNETIC:ACC in the store, not from this event.
                    // For example, azimuth 123.456 with HIGH accuracy shows "123.46˚ (Accuracy is
                    // HIGH)". Any value other than HIGH or MEDIUM shows LOW, including the default
                    // 0.
                    val azi = NumbersUtil.convertType(Float::class.java, newDispData)

                    val acc = NumbersUtil.convertType(Int::class.java, dataStore.GetData("MAGNETIC:ACC", 0))

                    val accStr = when(acc) {
                        SensorManager.SENSOR_STATUS_ACCURACY_HIGH -> { "HIGH" }

                        SensorManager.SENSOR_STATUS_ACCURACY_MEDIUM -> { "MID" }

                        else -> { "LOW" }
                    }

                    binding.tvPhoneAzimuth.setText("%.2f%s (Accuracy is %s)".format(azi, "˚", accStr))
                }

                "SYS:VERSION:RF_BOARD" -> {
                    // RF board version is shown only while connected; otherwise the placeholder is
                    // written.
                    if (AppController_CSA.IsConnected()) {

                        val rfInfoVer = NumbersUtil.convertType(Int::class.java, newDispData)

                        // Connect mode 0 looks the version up in the CSA table and 2 in the PSA
                        // table, both by index. Any other mode, including -1 when the key is
                        // absent, shows the raw number, so mode 1 with version 5 shows "5".
                        val connectMode = NumbersUtil.convertType(Int::class.java, dataStore.GetData("SYS:CONNECT:DEVICE_TYPE",-1))

                        var verStr: String

                        when(connectMode) {
                            0 -> {//connectMode == csa
                                verStr = ParameterDefineSettingCSA.E_CSA_RF_BOARD_VERSION.FindObjectByIndex(rfInfoVer).displayStr
                            }
                            2 -> {
                                verStr = ParameterDefineSettingCSA.E_PSA_RF_BOARD_VERSION.FindObjectByIndex(rfInfoVer).displayStr
                            }
                            else -> {
                                verStr = rfInfoVer.toString()
                            }
                        }
                        binding.tvIXARFBoard.setText(verStr)
                    } else {
                        binding.tvIXARFBoard.setText(defaultStr)
                    }
                }

                "GPS:DATA" -> {
                    // Expects at least four entries in the order latitude, longitude, altitude,
                    // accuracy; a shorter list fails on indexing.
                    val gpsDataList = newDispData as List<Any>

                    val lat = NumbersUtil.convertType(Double::class.java, gpsDataList[0])
                    val lng = NumbersUtil.convertType(Double::class.java, gpsDataList[1])
                    val alt = NumbersUtil.convertType(Double::class.java, gpsDataList[2])
                    val acc = NumbersUtil.convertType(Double::class.java, gpsDataList[3])

                    // Coordinates are formatted with 6 digits and altitude and accuracy with 0.
                    val latStr = DecimalCalculator.INSTANSE.doubleFloorCalcToString(lat, 6)
                    val lngStr = DecimalCalculator.INSTANSE.doubleFloorCalcToString(lng, 6)
                    val altStr = DecimalCalculator.INSTANSE.doubleFloorCalcToString(alt, 0)
                    val accStr = DecimalCalculator.INSTANSE.doubleFloorCalcToString(acc, 0)

                    // The reading is split over two views, such as "37.123456/127.123456" and
                    // "/35m/10m".
                    binding.tvPhoneGPS.setText("%s/%s".format(latStr, lngStr))
                    binding.tvPhoneGPS2.setText("/%sm/%sm".format(altStr, accStr))
                }

                "SYS:TEMPERATURE_SET" -> {
                    // Temperatures are written only while connected, with no else branch, so the
                    // last shown values stay when disconnected.
                    if (AppController_CSA.IsConnected()) {

                        val map = newDispData as Map<String, Any>

                        // The store keys are numbered: 1 is the RF board, 2 ADRV, 3 HW board and 4
                        // ZYNQ. The views are written in a different order, so keep this mapping
                        // when editing.
                        val batteryTemp = NumbersUtil.convertType(Float::class.java, map["SYS:TEMPERATURE:BATTERY"])
                        val rfBoardTemp = NumbersUtil.convertType(Float::class.java, map["SYS:TEMPERATURE:1"])
                        val adRvTemp = NumbersUtil.convertType(Float::class.java, map["SYS:TEMPERATURE:2"])
                        val hwBoardTemp = NumbersUtil.convertType(Float::class.java, map["SYS:TEMPERATURE:3"])
                        val zynLTemp = NumbersUtil.convertType(Float::class.java, map["SYS:TEMPERATURE:4"])

                        binding.tvIXATempBattery.setText("%.2f℃".format(batteryTemp))
                        binding.tvIXATempADRV.setText("%.2f℃".format(adRvTemp))
                        binding.tvIXATempZYNQ.setText("%.2f℃".format(zynLTemp))
                        binding.tvIXATempRFBoard.setText("%.2f℃".format(rfBoardTemp))
                        binding.tvIXATempHWBoard.setText("%.2f℃".format(hwBoardTemp))
                    }
                }

                "SYS:VERSION:CALIBRATION" -> {
                    // Unlike the RF board, the calibration version is looked up by value rather
                    // than by index. The calibration date is always the placeholder.
                    if (AppController_CSA.IsConnected()) {
                        val calFileVer = NumbersUtil.convertType(Int::class.java, newDispData)
                        val calFileVerStr = ParameterDefineSettingCSA.E_FW_CALIBRATION_VERSION.FindObjectByVal(calFileVer).displayStr
                        binding.tvIXACalFile.setText(calFileVerStr)
                        binding.tvIXACalDate.setText(defaultStr)
                    } else {
                        binding.tvIXACalFile.setText(defaultStr)
                        binding.tvIXACalDate.setText(defaultStr)
                    }
                }

                "SYS:VERSION:BOOT_MGR" -> {
                    AppController_CSA.IsConnected()
                }

                "SYS:BATTERY_SET" -> {
                    // Values that are not maps are ignored and leave the previous text. Charge
                    // states 0 to 3 map to fixed labels; any other value, including a missing one,
                    // shows the placeholder.
                    if (newDispData is Map<*, *>) {
                        val info = newDispData as Map<String, Any>

                        val chargeState = NumbersUtil.convertType(Int::class.java, info["SYS:BATTERY:CHARGE_STATE"])

                        when(chargeState) {
                            0 -> {
                                binding.tvIXABatteryState.setText("No Battery")
                            }
                            1 -> {
                                binding.tvIXABatteryState.setText("Charging")
                            }
                            2 -> {
                                binding.tvIXABatteryState.setText("Charging Complete")
                            }
                            3 -> {
                                binding.tvIXABatteryState.setText("Discharging")
                            }
                            else -> {
                                binding.tvIXABatteryState.setText(defaultStr)
                            }
                        }
                    }
                }

                "SYS:DEVICE_MODEL" -> {
                    // The OS version comes from the store rather than the event and is prefixed
                    // with "v"; if it is absent, only "v" appears.
                    binding.tvPhoneDevModel.setText(newDispData.toString())
                    binding.tvPhoneAndroidOS.setText("v" + dataStore.GetData("SYS:DEVICE_OS_VERSION", ""))
                }

                "SYS:VERSION:SW" -> {
                    // The cast fails if the value is not a String.
                    val swVersion = newDispData as String
                    binding.tvAppVersion.setText("v" + swVersion)
                }

                "SYS:VERSION:FW" -> {
                    // FW version, SSID and serial number are all gated on SSID_RCV_CHECK. The FW
                    // field shows the stored FW_FULL value, with "--" as its default, rather than
                    // the event value.
                    if(dataStore.GetData("SSID_RCV_CHECK", false) as Boolean) {
                        val tempOb = dataStore.GetData<Any?>("SYS:VERSION:FW_FULL", "--")
                        binding.tvIXAFwVersion.setText(tempOb.toString())
                    } else {
                        binding.tvIXAFwVersion.setText(defaultStr)
                    }
                }

                "WIFI:AP:SSID" -> {
                    if(dataStore.GetData("SSID_RCV_CHECK", false) as Boolean) {
                        binding.tvIXASsid.setText(newDispData.toString())
                    } else {
                        binding.tvIXASsid.setText(defaultStr)
                    }
                }

                "SYS:PRODUCT:SERIAL_NUMBER" -> {
                    if(dataStore.GetData("SSID_RCV_CHECK", false) as Boolean) {
                        binding.tvIXAPsn.setText(newDispData.toString())
                    } else {
                        binding.tvIXAPsn.setText(defaultStr)
                    }
                }

                "SSID_RCV_CHECK" -> {

                    // True shows the instrument section and attaches its click listeners again,
                    // replacing any earlier ones each time true arrives; false only hides the
                    // section.
                    val ssidRcvCheck = newDispData as Boolean

                    if (ssidRcvCheck) {
                        binding.lyIXAInfo.setVisibility(View.VISIBLE)

                        binding.btnIXASystemCheck.setOnClickListener {
                            AppController_CSA.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION, "SYSTEM_CHECK", false, true)
                        }

                        binding.btnIXALicense.setOnClickListener {
                            AppController_CSA.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "DIALOG:SYS:SYSTEM:LICENSE:SHOW", null, true)
                        }

                        // The detail toggle exists only in debug dev mode.
                        if (FeatureCSA.DEBUG_DEV_MODE) {
                            binding.btnIXADetail.setVisibility(View.VISIBLE)

                            binding.btnIXADetail.setOnClickListener {
                                // Only GONE counts as collapsed, so a detail layout in any other
                                // state collapses to GONE on the next click, with the down arrow.
                                if (binding.lyIXAInfoDetail.getVisibility() == View.GONE) {
                                    binding.btnIXADetail.setBackgroundResource(com.alvivo.lib.contents.R.drawable.ic_arrow_up)
                                    binding.lyIXAInfoDetail.setVisibility(View.VISIBLE)
                                } else {
                                    binding.btnIXADetail.setBackgroundResource(com.alvivo.lib.contents.R.drawable.ic_arrow_down)
                                    binding.lyIXAInfoDetail.setVisibility(View.GONE)
                                }
                            }
                        } else {
                            binding.btnIXADetail.setVisibility(View.GONE)
                        }
                    } else {
                        binding.lyIXAInfo.setVisibility(View.GONE)
                    }
                }

                "SYSTEM_DIALOG_UPDATE" -> {
                    // Register again after a delay once the dialog has been updated.
                    updateTimer?.cancel()
                    // A new Timer is created each time because a cancelled java.util.Timer cannot
                    // schedule further tasks.
                    updateTimer = Timer()
                    updateTimer?.schedule(object : TimerTask() {
                        override fun run() {
                            // This runs on the Timer's own background thread one second (1000 ms)
                            // after the update, not on the UI thread. Each update event replaces
                            // the pending Timer, and onStop cancels it.
                            init_registerToDataStore()
                        }
                    }, 1000L)
                }

                "APP_VERSION:IS_LATEST" -> {
                    newDispData as Boolean
                }

                "SYS:XCAT_MM_WAVE:CONNECTED" -> {
                    newDispData as Boolean
                }

                "SYS:XCAT_MM_WAVE:IDN" -> {
                    newDispData.toString()
                }

                "XCAN_IS_CONNECTED" -> {
                    // Shows the XCAN section only while the flag is true.
                    val isConnected = newDispData as Boolean
                    if(isConnected) {
                        binding.lyXCANInfo.setVisibility(View.VISIBLE)
                    } else {
                        binding.lyXCANInfo.setVisibility(View.GONE)
                    }
                }

                "XCAN:RECV_MSG_DATA:DEVICE_INFO" -> {
                    // The value must be the device info message; its numeric version fields are
                    // converted with toString, while psn and ssid are set directly.
                    val data = newDispData as GetDeviceInfoResponseMsg

                    binding.tvXcanCalVersion.setText(data.calVersion.toString())
                    binding.tvXcanPSN.setText(data.psn)
                    binding.tvXcanSsid.setText(data.ssid)

                    binding.tvHwVersion.setText(data.hwVersion.toString())
                }
                "XCAN:RECV_MSG_DATA:GET_VERSION" -> {
                    // The value must be the version message; its OS, firmware and FPGA strings go
                    // straight into their views.
                    val data = newDispData as GetVersionResponseMsg

                    binding.tvXcanOsVersion.setText(data.osVersion)
                    binding.tvXcanFwVersion.setText(data.fwVersion)
                    binding.tvXcanFPGAVersion.setText(data.fpgaVersion)
                }
                "RFINFO" -> {
                    // The event value is ignored and RfInfo is read from the store. A null RfInfo
                    // shows "Not Supported" and an unlisted tech code shows "-".
                    val rfInfo = dataStore.GetData("RFINFO") as RfInfo?

                    var displayString = "Not Supported"

                    if (rfInfo != null) {
                        // Network type codes as reported for the phone's radio
                        when (rfInfo?.tech) {
                            10 -> {
                                displayString = "HSPA"
                            }

                            15 -> {
                                displayString = "HSPA+"
                            }

                            3 -> {
                                displayString = "WCDMA"
                            }

                            8 -> {
                                displayString = "HSDPA"
                            }

                            9 -> {
                                displayString = "HSUPA"
                            }

                            13, 19 -> {
                                // Codes 13 and 19 both show the LTE band, so band 3 gives "LTE /
                                // B3".
                                displayString = "LTE / B%d".format(rfInfo?.lteBand)
                            }

                            20 -> {
                                displayString = "5GNR"
                            }

                            else -> {
                                displayString = "-"
                            }
                        }
                    }

                    binding.tvPhoneEAR.setText(displayString)
                }
            }
        })
    }

    // Override

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // Dialog window setup runs here, before the view is returned. There is no title bar and a
        // transparent background, and outside touches do not dismiss the dialog, so btnExit is the
        // way out.
        fragmentDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        fragmentDialog.window?.setBackgroundDrawableResource(R.color.transparent)
        fragmentDialog.setCanceledOnTouchOutside(false)

        binding = DataBindingUtil.inflate(inflater, R.layout.dlg_system_about_renewal, container, false)
        // The store is fetched here, so it is available before onResume registers the view.
        dataStore = AppController_CSA.GetDataStore() as Store_F

        binding.btnExit.setOnClickListener { fragmentDialog?.dismiss() }

        if(FeatureCSA.isServerAPIActive()) {
            binding.lyServerInfo.setVisibility(View.VISIBLE)

            // Indices 0 and 1 read the Khons session and 2 reads the cloud client; any other index
            // leaves the server texts as the layout defines them.
            val serverSelectIdx = NumbersUtil.convertType(Int::class.java, dataStore.GetData("SYS:SERVER_SELECT_IDX"))

            when (serverSelectIdx) {
                0, 1 -> {
                    // Without a session, all three server fields show the placeholder.
                    if (KhonsSession.hasSession()) {
                        binding.tvServerURL.setText(RetrofitClient.address)
                        binding.tvServerID.setText(KhonsSession.id)
                        binding.tvServerExpiredDate.setText(KhonsSession.expiredDate)
                    } else {
                        //unregister fail state
                        binding.tvServerURL.setText(defaultStr)
                        binding.tvServerID.setText(defaultStr)
                        binding.tvServerExpiredDate.setText(defaultStr)
                    }
                }
                2 -> {
                    // The cloud client gives no expiry date, so that field is always the
                    // placeholder for index 2.
                    if (com.alvivo.libcloud.retrofit.RetrofitClient.isServerConnected()) {
                        binding.tvServerURL.setText(com.alvivo.libcloud.retrofit.RetrofitClient.serverUrl)
                        binding.tvServerID.setText(com.alvivo.libcloud.retrofit.RetrofitClient.ID)
                        binding.tvServerExpiredDate.setText(defaultStr)
                    } else {
                        //unregister fail state
                        binding.tvServerURL.setText(defaultStr)
                        binding.tvServerID.setText(defaultStr)
                        binding.tvServerExpiredDate.setText(defaultStr)
                    }
                }
                else -> {
                }
            }
        } else {
            binding.lyServerInfo.setVisibility(View.GONE)
        }

        binding.btnAppUpdate.setOnClickListener {
            // Starts the application update with a null argument.
            FunctionsForParameter.updateApplication.apply(null)
        }
        binding.btnXCANSystemCheck.setOnClickListener {
            // Opens the XCAN system check dialog through the controller.
            AppController_CSA.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "DIALOG:SYSTEM_CHECK_XCAN", true, true)
        }
        return binding.root
    }

    override fun onClick(v: View?) {
    }

    /**
     * Called from onResume and again by the timer after a SYSTEM_DIALOG_UPDATE event. Only keys
     * registered here reach reloadToTarget, and some of them depend on feature flags.
     */
    override fun init_registerToDataStore() {
        dataStore.registerView(this, "SYS:VERSION:SW")
        dataStore.registerView(this, "SYS:VERSION:FW")
        dataStore.registerView(this, "SYS:VERSION:FPGA")
        dataStore.registerView(this, "SYS:VERSION:BOOT_MGR")
        dataStore.registerView(this, "SYS:VERSION:RF_BOARD")
        dataStore.registerView(this, "SYS:VERSION:CALIBRATION")
        dataStore.registerView(this, "SYS:TEMPERATURE_SET")
        dataStore.registerView(this, "GPS:DATA")
        dataStore.registerView(this, "ORIENTATION:AZIMUTH")
        dataStore.registerView(this, "DEBUG:MENU:ENABLE")
        dataStore.registerView(this, "RFINFO")
        dataStore.registerView(this, "SYS:USER_ID")
        dataStore.registerView(this, "SYS:SERVER:ADDR")
        dataStore.registerView(this, "WIFI:AP:SSID")
        dataStore.registerView(this, "SYS:PRODUCT:SERIAL_NUMBER")
        dataStore.registerView(this, "SYS:DEVICE_MODEL")

        dataStore.registerView(this, "SYSTEM_DIALOG_UPDATE")

        dataStore.registerView(this, "SYS:GLOBAL_SERVER:ADDR")
        dataStore.registerView(this, "SYS:GLOBAL_SERVER:LATEST_APP_VERSION")

        dataStore.registerView(this, "APP_VERSION:IS_LATEST")

        // Department info is only tracked without the global server API.
        if (!FeatureCSA.SUPPORT_GLOBAL_SERVER_API) {
            dataStore.registerView(this, "SYS:USER_DEVICE_DEPT")
        }

        dataStore.registerView(this, "SYS:BATTERY_SET")

        // The mmWave keys are registered only when that feature is enabled.
        if (FeatureCSA.SUPPORT_XCAT_MM_WAVE_DC) {
            dataStore.registerView(this, "SYS:XCAT_MM_WAVE:CONNECTED")
            dataStore.registerView(this, "SYS:XCAT_MM_WAVE:IDN")
        }

        // The SSID and XCAN keys come last; their handlers control which sections are visible.
        dataStore.registerView(this, "SSID_RCV_CHECK")
        dataStore.registerView(this, "XCAN_IS_CONNECTED")
        dataStore.registerView(this, "XCAN:RECV_MSG_DATA:DEVICE_INFO")
        dataStore.registerView(this, "XCAN:RECV_MSG_DATA:GET_VERSION")
    }
}

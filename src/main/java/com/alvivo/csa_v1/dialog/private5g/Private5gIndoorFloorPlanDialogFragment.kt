/*
 * Collects a floor plan image, a floor name and a grid row and column count, then switches the app
 * into indoor private 5G measurement. The fragment registers with the data store for the original
 * picture key on each resume and shows the stored bitmap, or a placeholder, whenever that key
 * changes. The spinners push row and column counts as parameters, and tapping the image asks for a
 * picture load. The OK handler checks for an image and a new floor name, sends the setup messages,
 * and if the FPGA mode reads 0 waits for it to change before switching tech, measurement and menu
 * types.
 */
package com.alvivo.csa_v1.dialog.private5g

import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.databinding.DataBindingUtil
import com.alvivo.R
import com.alvivo.csa_v1.AppController_CSA.INSTANCE as AppController_CSA
import com.alvivo.csa_v1.data_processor.reducer.ui.menu.E_ProgressUtils.INSTANCE as E_ProgressUtils
import com.alvivo.csa_v1.service.private5g_station_test.Private5gService
import com.alvivo.databinding.DlgPrivate5gIndoorFloorPlanBinding
import com.alvivo.lib.app.MeasurementType
import com.alvivo.lib.app.TechType
import com.alvivo.lib.dialog.AbsDialogFragment
import com.alvivo.lib.event_processor.action_based.ActionType_F
import com.alvivo.lib.event_processor.action_based.Action_F
import com.alvivo.lib.event_processor.action_based.Store_F
import com.alvivo.lib.event_processor.action_based.reducer.IDataStore
import com.alvivo.lib.menu.MenuType
import com.alvivo.lib.util.NumbersUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class Private5gIndoorFloorPlanDialogFragment : AbsDialogFragment(), Store_F.IView_F {

    lateinit var binding: DlgPrivate5gIndoorFloorPlanBinding
    private lateinit var dataStore: IDataStore
    /**
     * Runs on the main dispatcher, so the delayed Act calls and the dismiss calls made from
     * launched coroutines stay on the UI thread.
     */
    val coroutineScopeMain = CoroutineScope(Dispatchers.Main)

    override fun setDataStore(store_f: Store_F) {
        // The cast expects the store to also implement IDataStore, otherwise it throws
        // ClassCastException; this must run before onResume, because dataStore is lateinit.
        this.dataStore = store_f as IDataStore
    }

    override fun init_registerToDataStore() {
        // The key matches the one reloadToTarget handles; onResume calls this, so the view is
        // registered again on every resume.
        dataStore.registerView(this, "PRIVATE5G:INDOOR:PICTURE:ORIGIN")
    }
    /**
     * Only the original picture key is handled; a null bitmap, such as the one initUI stores,
     * brings back the add_image placeholder.
     */
    override fun reloadToTarget(action_f: Action_F, newDispData: Any?) {
        when (action_f.type) {
            "PRIVATE5G:INDOOR:PICTURE:ORIGIN" -> {
                val bitmap = newDispData as Bitmap?
                if(bitmap == null) {
                    binding.ivFloorPlan.setImageResource(R.drawable.add_image)
                } else {
                    binding.ivFloorPlan.setImageBitmap(bitmap)
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        init_registerToDataStore()

        // The buttons read as previous and next, because cancel goes back to the mode selection
        // dialog and OK moves on to measurement.
        binding.lyCommonButton.btnCancel.text = fragmentActivity.resources.getString(com.alvivo.lib.contents.R.string.prev)
        binding.lyCommonButton.btnOk.text = fragmentActivity.resources.getString(com.alvivo.lib.contents.R.string.next)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // binding must be assigned before initUI and setListener, since both go through it.
        binding = DataBindingUtil.inflate(inflater, R.layout.dlg_private5g_indoor_floor_plan, container, false)
        fragmentDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // Outside touches do not close the dialog, so it can only be left through the two buttons.
        fragmentDialog.setCanceledOnTouchOutside(false)
        fragmentDialog.window?.setBackgroundDrawableResource(R.color.transparent)

        initUI()
        setListener()

        return binding.root
    }

    override fun onClick(v: View?) {
    }

    fun initUI() {
        val floorArray = getFloorItems()

        // Counts run from 4 to 10 and are kept as strings for the spinners, then parsed with toInt
        // in the callbacks.
        val pointCountArray = arrayOf("4", "5", "6", "7", "8", "9", "10")

        // The floor callback does nothing; the OK handler reads the selection directly, with index
        // 0 meaning B and any other index meaning F.
        binding.dSpnFloor.init(fragmentActivity, floorArray, null) { selIndex ->
        }

        binding.dSpnRowCount.init(fragmentActivity, pointCountArray, null) { selIndex ->
            try {
                // Selecting index 2, for example, stores a row count of 6; a bad index or parse is
                // caught and only printed.
                AppController_CSA.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "PRIVATE5G:INDOOR:ROW:COUNT", pointCountArray[selIndex].toInt(), true)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // Index 0 sets 4 rows as the starting choice, while the column spinner below starts at
        // index 1, which is 5.
        binding.dSpnRowCount.setSelection(0)

        binding.dSpnColumnCount.init(fragmentActivity, pointCountArray, null) { selIndex ->
            try {
                AppController_CSA.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "PRIVATE5G:INDOOR:COLUMN:COUNT", pointCountArray[selIndex].toInt(), true)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        binding.dSpnColumnCount.setSelection(1)

        // Clears any stored picture, so the placeholder shows and OK refuses to continue until a
        // new image is loaded.
        AppController_CSA.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "PRIVATE5G:INDOOR:PICTURE:ORIGIN", null, true)
    }

    /**
     * The order matters because the OK handler maps index 0 to B and any other index to F.
     */
    private fun getFloorItems() : Array<String> {
        val floor = arrayListOf<String>()
        floor.add("B")
        floor.add("F")

        return floor.toTypedArray()
    }

    override fun reload() {
    }

    fun setListener() {
        binding.ivFloorPlan.setOnClickListener {
            // The image view changes only when the original picture key is updated and delivered
            // to reloadToTarget.
            AppController_CSA.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "PRIVATE5G:INDOOR:PICTURE:LOAD", null, true)
        }

        binding.lyCommonButton.btnOk.setOnClickListener {
            // Reads the store rather than the ImageView, so the placeholder drawable never counts
            // as an image.
            val bitmap = dataStore.GetData("PRIVATE5G:INDOOR:PICTURE:ORIGIN") as Bitmap?
            if(bitmap == null) {
                AppController_CSA.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "TOAST:BASIC:SHOW", "Image is required.", true)
                return@setOnClickListener
            }

            // With F selected and "3" typed, floorName is "F3"; an empty text field gives just
            // "F".
            var floorName = if (binding.dSpnFloor.selection == 0) "B" else "F"
            floorName += binding.etFloor.text

            val scenarios = Private5gService.getScenarioList()
            // Each existing scenario's floor is compared with the new name; a match shows a toast
            // and returns before any setup message is sent.
            for(scenario in scenarios) {
                if(scenario.floor == floorName) {
                    AppController_CSA.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "TOAST:BASIC:SHOW", fragmentActivity.getString( com.alvivo.lib.contents.R.string.toast_has_already_been_measured), true)
                    return@setOnClickListener
                }
            }

            AppController_CSA.SendMessage("NR5G:SSB_PATTERN", 3, true)
            // Builds the same string as floorName from the spinner and the text field.
            AppController_CSA.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "PRIVATE5G:INDOOR:FLOOR", (if (binding.dSpnFloor.selection == 0) "B" else "F") + binding.etFloor.text, true)

            AppController_CSA.Act(ActionType_F.E_ProtocolActionType.SEND_MSG, "PRIVATE5G:MODE_SETUP", null, true)
            AppController_CSA.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "PRIVATE5G:IS_SCAN_STOP", true, true)

            // A missing key reads as 0; a null or non-zero result is taken as ready, and 0 leads
            // to the waiting path below.
            var fpgaMode = NumbersUtil.convertType(Int::class.java, dataStore.GetData("SYS:FPGA_MODE", 0))

            if(fpgaMode == null || fpgaMode != 0) {
                AppController_CSA.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION, "TECH_TYPE", TechType.PRIVATE5G_SETUP, true)
                AppController_CSA.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION, "MEAS_TYPE", MeasurementType.PRIVATE5G_SERVICE_AREA_INDOOR_TEST, true)
                AppController_CSA.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION, "MENU_TYPE", MenuType.PRIVATE5G_MEAS_MODE, true)

                // These run 300 ms later, after the tech, measurement and menu switches above have
                // been dispatched.
                coroutineScopeMain.launch {
                    delay(300)
                    AppController_CSA.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "PRIVATE5G:IS_SCANNING", true, true)
                    AppController_CSA.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "GRAPH:RELOAD", true, *arrayOf<Any>(true))
                    AppController_CSA.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "MENU:RELOAD", true, *arrayOf<Any>(true))
                }
                fragmentDialog.dismiss()
            } else {
                // Mode 0 path: discards the current measurement, shows the image booting progress
                // dialog, then waits in a coroutine.
                AppController_CSA.Act(ActionType_F.E_ProtocolActionType.SEND_MSG, "SYS:MEAS_DISCARD", null, true)
                E_ProgressUtils.CreateBasicProgressDialogAndShowNonDelay(AppController_CSA.mActivity, "PROGRESS_DIALOG:FPGA_IMAGE_BOOTING", AppController_CSA.mActivity.getText(R.string.image_booting_guide_msg_2).toString(), false)

                coroutineScopeMain.launch {
                    // Poll until the FPGA mode leaves 0
                    do {
                        delay(500)
                        // Rechecks every 500 ms; the loop ends only once the stored mode is no
                        // longer 0.
                        fpgaMode = NumbersUtil.convertType(Int::class.java, AppController_CSA.GetDataStore().GetData("SYS:FPGA_MODE", 0)) as Int
                    } while (fpgaMode == 0)

                    AppController_CSA.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION, "TECH_TYPE", TechType.PRIVATE5G_SETUP, true)
                    AppController_CSA.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION, "MEAS_TYPE", MeasurementType.PRIVATE5G_SERVICE_AREA_INDOOR_TEST, true)
                    AppController_CSA.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION, "MENU_TYPE", MenuType.PRIVATE5G_MEAS_MODE, true)

                    // Same delayed scanning start and reloads as the ready path, reached only
                    // after the poll loop ends.
                    coroutineScopeMain.launch {
                        delay(300)
                        AppController_CSA.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "PRIVATE5G:IS_SCANNING", true, true)
                        AppController_CSA.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "GRAPH:RELOAD", true, *arrayOf<Any>(true))
                        AppController_CSA.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "MENU:RELOAD", true, *arrayOf<Any>(true))
                    }
                    fragmentDialog.dismiss()
                }
            }
        }

        binding.lyCommonButton.btnCancel.setOnClickListener {
            // Returns to the mode selection dialog before this one closes.
            AppController_CSA.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "DIALOG:PRIVATE5G:MODE:SELECT:SHOW", null, true)
            fragmentDialog.dismiss()
        }
    }
}

/*
 * Shows a dialog that collects a floor-plan picture, a floor label and grid row and column counts
 * before starting an indoor measurement. onCreateView inflates the binding, fills the spinners and
 * clears the stored picture, then wires the buttons. onResume registers with the data store for
 * the picture key, so later updates reach reloadToTarget. setDataStore must run before onResume,
 * because dataStore is lateinit and reading it unset throws. OK validates the input, records the
 * floor, sends mode setup, and then either discards measurement (FPGA mode 0) or starts the scan,
 * before closing.
 */
package com.alvivo.csa_v1.dialog.eum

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
import com.alvivo.csa_v1.service.eum_station_test.EumService
import com.alvivo.databinding.DlgEumIndoorFloorPlanBinding
import com.alvivo.lib.dialog.AbsDialogFragment
import com.alvivo.lib.event_processor.action_based.ActionType_F.E_ProtocolActionType
import com.alvivo.lib.event_processor.action_based.Action_F
import com.alvivo.lib.event_processor.action_based.Store_F
import com.alvivo.lib.event_processor.action_based.reducer.IDataStore
import com.alvivo.lib.util.NumbersUtil

class EumIndoorFloorPlanDialogFragment : AbsDialogFragment(),
    Store_F.IView_F {
    lateinit var binding: DlgEumIndoorFloorPlanBinding

    private lateinit var dataStore: IDataStore

    override fun setDataStore(store_f: Store_F) {
        // The cast assumes the given store also implements IDataStore; any other store throws
        // ClassCastException here.
        dataStore = store_f as IDataStore
    }

    override fun init_registerToDataStore() {
        // Uses the same key that reloadToTarget checks, so picture changes are pushed to this
        // dialog.
        dataStore.registerView(this, "EUM:INDOOR:PICTURE:ORIGIN")
    }

    override fun reloadToTarget(action_f: Action_F, newDispData: Any?) {
        // Updates for any other action type are ignored.
        if (action_f.type == "EUM:INDOOR:PICTURE:ORIGIN") {
            val origin = newDispData as Bitmap?

            if (origin == null) {
                // A null picture shows the add-image placeholder, which invites a tap on the image
                // to load one.
                binding.ivFloorPlan.setImageResource(R.drawable.add_image)
            } else {
                binding.ivFloorPlan.setImageBitmap(origin)
            }
        }
    }

    override fun onClick(v: View) {}

    override fun reload() {}
    /////////////////////////////////////////////////////////////

    override fun onResume() {
        super.onResume()

        init_registerToDataStore()
        // Labels are set on every resume: cancel reads as previous and OK as next.
        binding.lyCommonButton.btnCancel.text =
            fragmentActivity.resources.getString(com.alvivo.lib.contents.R.string.prev)
        binding.lyCommonButton.btnOk.text =
            fragmentActivity.resources.getString(com.alvivo.lib.contents.R.string.next)

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.dlg_eum_indoor_floor_plan,
            container,
            false
        )
        // Removes the title bar and blocks closing on outside touches, so only the buttons close
        // the dialog.
        fragmentDialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        fragmentDialog!!.setCanceledOnTouchOutside(false)
        val window = fragmentDialog!!.window
        window?.setBackgroundDrawableResource(R.color.transparent)

        // Needs binding to be set first, since both calls reach views through it.
        initUI()
        setListener()
        return binding.root
    }

    fun initUI() {
        val floorItems = getFloorItems()
        // Spinner index maps to a grid count, e.g. index 0 gives 4 and index 6 gives 10.
        val pointItems = arrayOf("4", "5", "6", "7", "8", "9", "10")

        // The callback is empty; the floor selection is read only when OK is pressed.
        binding.dSpnFloor.init(fragmentActivity, floorItems, null) {

        }
        binding.dSpnRowCount.init(fragmentActivity, pointItems, null) {
            // Any exception is printed and swallowed, so a failed update leaves the spinner
            // usable.
            try {
                AppController_CSA.ActInit(
                    E_ProtocolActionType.SET_PARM,
                    "EUM:INDOOR:ROW:COUNT",
                    pointItems[it].toInt(),
                    true
                )
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }
        // Default row selection is index 0, which is 4 rows.
        binding.dSpnRowCount.selection = 0

        binding.dSpnColumnCount.init(fragmentActivity, pointItems, null) {
            try {
                AppController_CSA.ActInit(
                    E_ProtocolActionType.SET_PARM,
                    "EUM:INDOOR:COLUMN:COUNT",
                    pointItems[it].toInt(),
                    true
                )
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }
        // Default column selection is index 1, which is 5 columns.
        binding.dSpnColumnCount.selection = 1

        // Clears any picture left from an earlier opening, so OK is blocked until a new one is
        // loaded.
        AppController_CSA.ActInit(E_ProtocolActionType.SET_PARM, "EUM:INDOOR:PICTURE:ORIGIN", null, true)
    }

    fun setListener() {
        binding.ivFloorPlan.setOnClickListener {
            AppController_CSA.Act(E_ProtocolActionType.SET_PARM, "EUM:INDOOR:PICTURE:LOAD", null, true)
        }

        binding.lyCommonButton.btnOk.setOnClickListener {
            val ivOrigin = dataStore.GetData<Bitmap?>("EUM:INDOOR:PICTURE:ORIGIN")

            if (ivOrigin == null) {
                AppController_CSA.Act(
                    E_ProtocolActionType.UI_ACTION,
                    "TOAST:BASIC:SHOW",
                    "Image is required.",
                    true
                )

                return@setOnClickListener
            }

            // Selection 0 gives prefix "B", anything else "F"; e.g. "F" with text "3" gives "F3".
            // Empty text leaves just the prefix.
            val floor =
                (if (binding.dSpnFloor.selection == 0) "B" else "F") + binding.etFloor.text

            // A floor already in the scenario list is rejected, and the return leaves the whole
            // handler, so nothing is sent.
            EumService.scenarioList.forEach {
                if (it.floor == floor) {
                    AppController_CSA.Act(
                        E_ProtocolActionType.UI_ACTION,
                        "TOAST:BASIC:SHOW",
                        fragmentActivity.getString(com.alvivo.lib.contents.R.string.toast_has_already_been_measured),
                        true
                    )

                    return@setOnClickListener
                }
            }

            AppController_CSA.SendMessage("NR5G:SSB_PATTERN", 3, true)

            AppController_CSA.ActInit(E_ProtocolActionType.SET_PARM, "EUM:INDOOR:FLOOR", floor, true)
            AppController_CSA.Act(E_ProtocolActionType.SEND_MSG, "EUM:MODE_SETUP", null, true)
            AppController_CSA.ActInit(E_ProtocolActionType.SET_PARM, "EUM:IS_SCAN_STOP", true, true)

            // A missing FPGA mode defaults to 0 and takes the discard branch; a null conversion
            // falls to the scan branch.
            val fpgaCurrentMode =
                NumbersUtil.convertType(Int::class.java, dataStore.GetData("SYS:FPGA_MODE", 0))

            // With mode 0, measurement is discarded and a booting progress dialog is shown.
            // Otherwise the scan flag is set, the menu reloads and the PCI scan starts.
            if (fpgaCurrentMode != null && fpgaCurrentMode == 0) {
                AppController_CSA.Act(E_ProtocolActionType.SEND_MSG, "SYS:MEAS_DISCARD", null, true)

                E_ProgressUtils.CreateBasicProgressDialogAndShowNonDelay(
                    AppController_CSA.mActivity,
                    "PROGRESS_DIALOG:FPGA_IMAGE_BOOTING",
                    AppController_CSA.mActivity.getText(R.string.image_booting_guide_msg_2).toString(),
                    false
                )
            } else {
                AppController_CSA.Act(E_ProtocolActionType.SET_PARM, "EUM:IS_SCANNING", true, true)
                AppController_CSA.Act(E_ProtocolActionType.UI_ACTION, "MENU:RELOAD", null, true)
                AppController_CSA.Act(E_ProtocolActionType.SEND_MSG, "PCI_SCAN:MEAS_START", 0, true)
            }

            // Runs after either branch, so the dialog closes once setup has been sent.
            fragmentDialog!!.dismiss()
        }

        binding.lyCommonButton.btnCancel.setOnClickListener {
            // Reopens the test mode selection dialog before closing this one.
            AppController_CSA.Act(E_ProtocolActionType.UI_ACTION, "DIALOG:EUM:TEST_MODE:SELECT:SHOW", null, true)
            fragmentDialog!!.dismiss()
        }
    }

    /**
     * Index 0 is "B" and index 1 is "F", matching the prefix rule in the OK handler.
     */
    private fun getFloorItems(): Array<String> {
        val floorList = ArrayList<String>()

        floorList.add("B")
        floorList.add("F")

        return floorList.toTypedArray()
    }
}

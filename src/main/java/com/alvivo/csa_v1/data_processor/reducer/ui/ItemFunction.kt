/*
 * Handles presses on two debug menus and reads the device's hotspot IPv4 address. Each Function
 * switches on the pressed item's ItemType and does one of three things: it flips a 0/1 value in
 * the data store and then asks for MENU:RELOAD, it opens a custom keypad dialog bound to a store
 * key, or it triggers an XCAN action such as a toast, a view update, a FeatureCSA flag change or a
 * file transfer. Both functions return null for every item. The enum's single INSTANCE holds the
 * functions as fields, so they are built once and shared by every caller.
 */
package com.alvivo.csa_v1.data_processor.reducer.ui

import com.example.libprotocolmsg.publicvo.CustomKeypadInfo
import com.google.common.base.Function
import com.alvivo.csa_v1.AppController_CSA.INSTANCE as AppController_CSA
import com.alvivo.csa_v1.data_processor.reducer.msg.xcan.XcanBTFileProtocolManager
import com.alvivo.csa_v1.protocol.XcanProtocolManager
import com.alvivo.features.FeatureCSA
import com.alvivo.lib.app.ItemType
import com.alvivo.lib.app.MeasurementType
import com.alvivo.lib.app.TechType
import com.alvivo.lib.event_processor.action_based.ActionType_F
import com.alvivo.lib.event_processor.action_based.Store_F
import com.alvivo.lib.item.abs.IMenuItem
import com.alvivo.lib.util.NumbersUtil
import java.io.BufferedReader
import java.io.File
import java.io.InputStreamReader
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

enum class ItemFunction {
    INSTANCE;

    /**
     * Handles the RTSA debug items. The item must be non-null because item!! throws otherwise, and
     * the data store must be a Store_F or the cast throws. Item types not listed fall into the
     * empty else branch and change nothing.
     */
    val ixaRTSAItemFunction = Function<IMenuItem, IMenuItem?> { item ->
        val dataStore = AppController_CSA.GetDataStore() as Store_F
        val techMeas = TechType.GetTechString(AppController_CSA.currentTech) + ":" +
                MeasurementType.GetMeasString(AppController_CSA.measureType)
        when(item!!.getMenuItemType<ItemType>()){
            ItemType.SP_RTSA_STATE -> {
                val isEnable = dataStore.GetData<Any>("DEBUG:SP:SA:RTSA_STATE")
                // Only a stored 1 turns the state off. Any other converted value, such as 0 or 5,
                // writes 1.
                if (NumbersUtil.convertType(Int::class.java, isEnable) == 1) {
                    AppController_CSA.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "DEBUG:SP:SA:RTSA_STATE", 0, true)
                } else {
                    AppController_CSA.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "DEBUG:SP:SA:RTSA_STATE", 1, true)
                }
                // The reload is sent after the write on every path through this branch.
                AppController_CSA.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "MENU:RELOAD", null, true)
            }

            ItemType.SP_RTSA_DRAW_TYPE -> {
                val drawType = dataStore.GetData<Any>("DEBUG:SP:SA:RTSA_DRAW_TYPE")
                // This uses the opposite test from the state toggle. A stored 0 becomes 1, and any
                // other value becomes 0. For example, 1 gives 0 and 3 gives 0.
                if (NumbersUtil.convertType(Int::class.java, drawType) == 0) {
                    AppController_CSA.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "DEBUG:SP:SA:RTSA_DRAW_TYPE",1, true)
                } else {
                    AppController_CSA.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "DEBUG:SP:SA:RTSA_DRAW_TYPE",0, true)
                }
                AppController_CSA.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "MENU:RELOAD", null, true)
            }

            ItemType.SP_RTSA_DRAW_SIZE -> {
                // Nothing is written here. The dialog gets a title, the store key it edits and the
                // number type, which is DOUBLE here and INT for the stack counts.
                AppController_CSA.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "DIALOG:CUSTOM_KEYPAD", CustomKeypadInfo(
                    "RTSA Draw Size",
                    "DEBUG:SP:SA:RTSA_DRAW_SIZE",
                    CustomKeypadInfo.ValueUnitType.DOUBLE
                ), true)
            }

            ItemType.SP_RTSA_STACK_COUNT -> {
                AppController_CSA.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "DIALOG:CUSTOM_KEYPAD", CustomKeypadInfo(
                    "Meas Stack Count",
                    "DEBUG:SP:SA:RTSA_STACK_COUNT",
                    CustomKeypadInfo.ValueUnitType.INT
                ), true)
            }

            ItemType.SP_RTSA_TOLERANCE -> {
                AppController_CSA.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "DIALOG:CUSTOM_KEYPAD", CustomKeypadInfo(
                    "Data Range Size",
                    "DEBUG:SP:SA:RTSA_TOLERANCE",
                    CustomKeypadInfo.ValueUnitType.DOUBLE
                ), true)
            }

            ItemType.SP_RTSA_TOLERANCE_OFFSET -> {
                AppController_CSA.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "DIALOG:CUSTOM_KEYPAD", CustomKeypadInfo(
                    "Data Range Offset",
                    "DEBUG:SP:SA:RTSA_TOLERANCE_OFFSET",
                    CustomKeypadInfo.ValueUnitType.DOUBLE
                ), true)
            }

            ItemType.SP_RTSA_DENSITY_REFERENCE -> {
                val densityRef = dataStore.GetData<Any>("DEBUG:SP:SA:RTSA_DENSITY_REFERENCE")
                val intValue = NumbersUtil.convertType(Int::class.java, densityRef)
                // Only 0 and 1 are swapped. Any other value, for example 2, is left unchanged, but
                // the menu reload below still runs.
                when(intValue){
                    0 -> {
                        AppController_CSA.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "DEBUG:SP:SA:RTSA_DENSITY_REFERENCE", 1, true)
                    }

                    1 -> {
                        AppController_CSA.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "DEBUG:SP:SA:RTSA_DENSITY_REFERENCE", 0, true)
                    }
                }
                AppController_CSA.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "MENU:RELOAD", null, true)
            }

            ItemType.SP_RTSA_DENSITY_ABSOLUTE_COLOR_STACK_MAX -> {
                AppController_CSA.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "DIALOG:CUSTOM_KEYPAD", CustomKeypadInfo(
                    "Color Stack Max",
                    "DEBUG:SP:SA:RTSA_DENSITY_ABSOLUTE_STACK_MAX",
                    CustomKeypadInfo.ValueUnitType.INT
                ), true)
            }

            else -> {}
        }
        // The callback's result is always null, whichever branch ran.
        null
    }

    /**
     * Handles the XCAN debug items. Like the RTSA function, it needs a non-null item and ignores
     * any unlisted type.
     */
    val xcanDebugItemFunction = Function<IMenuItem, IMenuItem?> { item ->
        when(item!!.getMenuItemType<ItemType>()){
            ItemType.SYSTEM_XCAN_DEBUG_ACT_1 -> {
                AppController_CSA.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "DIALOG:CAPTURE_ERROR:SHOW", true, true)
            }

            ItemType.SYSTEM_XCAN_DEBUG_ACT_2 -> {
                AppController_CSA.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "XCAN_DEBUG_LOST_MSG_VIEW:SHOW", true, true)
            }

            ItemType.SYSTEM_XCAN_DEBUG_ACT_3 -> {
                // Empties the lost-message record and then sends UPDATE_VIEW, so the debug data
                // view can redraw from the cleared map.
                XcanProtocolManager.debugLostMsgMap.clear()
                AppController_CSA.Act(ActionType_F.E_ProtocolActionType.UPDATE_VIEW, "XCAN_DEBUG_DATA_UPDATE", true, true)
            }

            ItemType.SYSTEM_XCAN_DEBUG_ACT_4 -> {
                val storeKey = "XCAN:OPERATION_MODE_MSG_TIMEOUT_FUNC"
                val itemIsEnable = AppController_CSA.GetDataStore().GetData<Any>(storeKey)
                // Toggle the timeout function between 0 and 1
                if (NumbersUtil.convertType(Int::class.java, itemIsEnable) == 1) {
                    // Unlike the RTSA toggles, this write goes through Act, not ActInit.
                    AppController_CSA.Act(ActionType_F.E_ProtocolActionType.SET_PARM, storeKey, 0, true)
                } else {
                    AppController_CSA.Act(ActionType_F.E_ProtocolActionType.SET_PARM, storeKey, 1, true)
                }
                AppController_CSA.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "MENU:RELOAD", null, true)
            }

            ItemType.SYSTEM_XCAN_DEBUG_ACT_5 -> {
                // Each press creates a new scope on Dispatchers.Default, so the file check and
                // upload run off the calling thread. The scope is not kept, so nothing here can
                // cancel the job.
                CoroutineScope(Dispatchers.Default).launch {
                    val name = "BT_TEST_FILE"
                    val path: String = FeatureCSA.XCAN_DEBUG_PATH
                    // If XCAN_DEBUG_PATH were "/data/dbg", the source file would be
                    // "/data/dbg/BT_TEST_FILE.jpg".
                    val filePath = "$path/$name.jpg"
                    val file = File(filePath)
                    if(file.exists()) {
                        // The completion lambda only shows a toast. The same 2 and name are passed
                        // to download in ACT_6.
                        XcanBTFileProtocolManager.upload(filePath, 2, name) {
                            AppController_CSA.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "TOAST:BASIC:SHOW", "Upload Complete", true)
                        }
                    } else {
                        // A missing source file ends the job here with a toast, and no upload call
                        // is made.
                        AppController_CSA.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "TOAST:BASIC:SHOW", "File not found", true)
                    }
                }
            }

            ItemType.SYSTEM_XCAN_DEBUG_ACT_6 -> {
                CoroutineScope(Dispatchers.Default).launch {
                    val name = "BT_TEST_FILE"
                    val path: String = FeatureCSA.XCAN_DEBUG_PATH
                    // The download gets a "_Download" suffix, so it lands beside the upload source
                    // instead of on top of it. No existence check is made before downloading.
                    val filePath = "$path/${name}_Download.jpg"
                    XcanBTFileProtocolManager.download(2, name, filePath) {
                        AppController_CSA.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "TOAST:BASIC:SHOW", "Download Complete", true)
                    }
                }
            }

            ItemType.SYSTEM_XCAN_DEBUG_ACT_7 -> {
                // Calls both init methods together, so the upload and the download parameters are
                // re-initialised in one press.
                XcanBTFileProtocolManager.uploadParameterInit()
                XcanBTFileProtocolManager.downloadParameterInit()
            }

            ItemType.SYSTEM_XCAN_DEBUG_ACT_8 -> {
                // Flips a process-wide flag in memory. Nothing is written to the data store and no
                // menu reload is requested. The toast reports the new value.
                FeatureCSA.DEBUG_XCAN_BINARY_DATA_SAVE = !FeatureCSA.DEBUG_XCAN_BINARY_DATA_SAVE
                if (FeatureCSA.DEBUG_XCAN_BINARY_DATA_SAVE)
                    AppController_CSA.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "TOAST:BASIC:SHOW", "Meas save enabled.", true)
                else
                    AppController_CSA.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "TOAST:BASIC:SHOW", "Meas save disabled.", true)
            }

            ItemType.SYSTEM_XCAN_DEBUG_ACT_9 -> {
                // Same pattern as ACT_8: toggle in place, then a toast that reflects the new
                // state.
                FeatureCSA.SUPPORT_XCAN_LOW_CURRENT_ALERT = !FeatureCSA.SUPPORT_XCAN_LOW_CURRENT_ALERT
                if (FeatureCSA.SUPPORT_XCAN_LOW_CURRENT_ALERT)
                    AppController_CSA.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "TOAST:BASIC:SHOW", "Feature enabled.", true)
                else
                    AppController_CSA.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "TOAST:BASIC:SHOW", "Feature disabled.", true)
            }
            else -> {}
        }
        null
    }

    /**
     * Runs "ip addr show", reads all of its output and returns the first IPv4 address found under
     * an interface header that contains "wlan0" or "ap0". It returns null when no such line exists
     * or when any exception is thrown.
     */
    fun getHotspotIpAddress(): String? {
        try {
            val process = Runtime.getRuntime().exec("ip addr show")
            val reader = BufferedReader(InputStreamReader(process.inputStream))
            // The reader is closed and the process destroyed even when reading fails. Lines are
            // collected first, so the scan below works on a finished list.
            val lines = try { reader.readLines() } finally { reader.close(); process.destroy() }
            var header: String? = null
            for (line in lines) {
                if (!line.startsWith(" ")) header = line
                // Only take an inet address whose interface header line names wlan0 or ap0
                if (line.trim().startsWith("inet ")) {
                    // The header is the last unindented line above the address line.
                    if (header?.contains("wlan0") == true
                        || header?.contains("ap0") == true) {
                        return line.trim().split(" ")[1].split("/")[0]
                    }
                }
            }
        } catch (e: Exception) {
            // The error is printed and the method falls through to return null.
            e.printStackTrace()
        }
        return null
    }
}

/*
 * Shows a toast saying whether saving a system state succeeded. On success it also reloads the
 * preset dialog's adapter from the preset file list, sorts it by date ascending and redraws it.
 */
package com.alvivo.csa_v1.dialog.system

import com.alvivo.R
import com.alvivo.csa_v1.AppController_CSA.INSTANCE as AppController_CSA
import com.alvivo.lib.event_processor.action_based.ActionType_F.E_ProtocolActionType

class StateSaveToMemoryCallback(private val fragment: SystemUserPresetDialogFragment) : (Boolean) -> Unit{
    override fun invoke(result: Boolean) {
        if(result) {
            AppController_CSA.Act(
                E_ProtocolActionType.UI_ACTION,
                "TOAST:BASIC:SHOW",
                AppController_CSA.GetContext().getResources().getString(R.string.toast_sys_state_save_success),
                true
            )

            // Adapter contents and notifyDataSetChanged are changed only on the UI thread, as
            // Android list adapters require.
            fragment.fragmentActivity.runOnUiThread {
                // Clearing before addAll replaces the list instead of appending duplicates. If
                // mAdapter is null, every step here is skipped.
                fragment.mAdapter?.userPresetFileInfos?.clear()
                fragment.mAdapter?.userPresetFileInfos?.addAll(fragment.getUserPresetFileList())
                fragment.mAdapter?.rearrangeData(SystemUserPresetDialogFragment.SortStandard.DateAscendingOrder)
                fragment.mAdapter?.notifyDataSetChanged()
            }
        } else {
            AppController_CSA.Act(
                E_ProtocolActionType.UI_ACTION,
                "TOAST:BASIC:SHOW",
                AppController_CSA.GetContext().getResources().getString(R.string.toast_sys_state_save_fail),
                true
            )
        }
    }
}

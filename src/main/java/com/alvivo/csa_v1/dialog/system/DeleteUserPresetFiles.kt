/*
 * Deletes the listed preset files one by one, reporting "(n/total)" progress through the fragment
 * after each, then shows a completion toast, dismisses progress and refreshes the fragment's view.
 */
package com.alvivo.csa_v1.dialog.system

import com.alvivo.R
import com.alvivo.csa_v1.AppController_CSA.INSTANCE as AppController_CSA
import com.alvivo.lib.event_processor.action_based.ActionType_F
import kotlinx.coroutines.delay
import java.io.File

class DeleteUserPresetFiles
    (private val infos:ArrayList<SystemUserPresetDialogFragment.UserPresetFileInfo>,private val fragment: SystemUserPresetDialogFragment)
{
    suspend fun deleteFiles()
    {
        infos.mapIndexed{index,fileInfo ->
            val file = File(fileInfo.fullPath)
            // Missing paths are skipped yet still counted in the progress.
            if (file.exists()) {
                file.delete()
            }
            fragment.changeProgress(fragment.fragmentActivity.resources.getString(R.string.progress_comment_state_delete)+ "(" + (index + 1) + "/" + infos.size + ")")
            // Pauses 100 ms per file, so five files take at least 500 ms.
            delay(100)
        }

        AppController_CSA.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "TOAST:BASIC:SHOW", "Delete Complete", true)
        fragment.dismissProgress()

        fragment.updateView()

    }

}

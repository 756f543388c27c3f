/*
 * Runs on its Timer's thread, asking the fragment to save its state to memory.
 */
package com.alvivo.csa_v1.dialog.system

import java.util.TimerTask

class SystemUserPresetStateSaveTask(private val fragment: SystemUserPresetDialogFragment):TimerTask() {
    override fun run() {
        fragment.stateSaveToMemory()
    }
}

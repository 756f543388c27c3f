package com.alvivo.csa_v1.dialog.system

/**
 * State of a user preset apply on the XCAN side.
 */
object ApplySettingState {
    /** Set once a preset has been applied while XCAN is connected. */
    @JvmField
    var isStatee = false
}

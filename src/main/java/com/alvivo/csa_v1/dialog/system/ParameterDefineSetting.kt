package com.alvivo.csa_v1.dialog.system

/**
 * Settings shared while a user preset is applied.
 */
object ParameterDefineSetting {
    /** True while an XCAN user preset file is being parsed and applied. */
    @JvmField
    var XCAN_USER_PRESET_MODE = false
}

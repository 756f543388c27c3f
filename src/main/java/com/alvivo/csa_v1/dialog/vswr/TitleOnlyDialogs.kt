package com.alvivo.csa_v1.dialog.vswr

import com.alvivo.lib.dialog.DialogType
import com.alvivo.lib.dialog.TitleOnlyDialogFragment

// The VSWR DialogType entries that name no dialog of their own; nothing in the app opens them.
class CableTypeSelectDialogFragment : TitleOnlyDialogFragment(DialogType.DIALOG_VSWR_CABLE_SELECT)
class CalibrationDialogFragment : TitleOnlyDialogFragment(DialogType.DIALOG_VSWR_CALBIRATION)

package com.alvivo.csa_v1.dialog.system

import com.alvivo.lib.dialog.DialogType
import com.alvivo.lib.dialog.TitleOnlyDialogFragment

// The system DialogType entries that name no dialog of their own; nothing in the app opens them.
class SystemMenuDialogFragment : TitleOnlyDialogFragment(DialogType.DIALOG_SYSTEM_SETTING)
class MeasureResultDialogFragment : TitleOnlyDialogFragment(DialogType.DIALOG_SYSTEM_MEAS_RESULT)
class CreateScriptFileDialogFragment : TitleOnlyDialogFragment(DialogType.DIALOG_SYSTEM_CREATE_SCRIPT)
class MeasureItemSettingDialogFragment : TitleOnlyDialogFragment(DialogType.DIALOG_SYSTEM_MEAS_ITEM_SETTING)
class UserConfirmDialogFragment : TitleOnlyDialogFragment(DialogType.DIALOG_USER_CONFIRM)
class CaptureScreenDialogFragment : TitleOnlyDialogFragment(DialogType.DIALOG_CAPTURE)
class IPSettingDialogFragment : TitleOnlyDialogFragment(DialogType.DIALOG_IP_SETTING)
class PresetNameSettingDialogFragment : TitleOnlyDialogFragment(DialogType.DIALOG_PRESET_SETTING)
class ViewDebugTest_Fragment : TitleOnlyDialogFragment(DialogType.DIALOG_TEST_VIEW_DEBUG_TEST)

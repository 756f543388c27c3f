/*
 * Shows an action dialog for one installed app picked from a parent dialog. The parent Dialog and
 * the app's info are read from the shared data store under a parameter key, so they must be stored
 * there before the view is created. The delete button removes the app's package from a
 * comma-joined list in the data store and saves it both to cache and as a parameter. The other
 * buttons set a quick-button entry, open the app, or cancel. onStop destroys the parameter entry,
 * so each opening needs it stored again.
 */
package com.alvivo.csa_v1.dialog.system

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.databinding.DataBindingUtil
import com.google.common.collect.Maps
import com.alvivo.R
import com.alvivo.csa_v1.AndroidUtils
import com.alvivo.csa_v1.AppController_CSA.INSTANCE as AppController_CSA
import com.alvivo.databinding.DlgSystemRelatedAppSetupBinding
import com.alvivo.lib.dialog.AbsDialogFragment
import com.alvivo.lib.event_processor.action_based.ActionType_F

class SystemRelatedAppSetupFragment : AbsDialogFragment() {

    private lateinit var binding: DlgSystemRelatedAppSetupBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)

        binding = DataBindingUtil.inflate(inflater, R.layout.dlg_system_related_app_setup, container, false)
        fragmentDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        fragmentDialog.setCanceledOnTouchOutside(false)
        fragmentDialog.window?.setBackgroundDrawableResource(R.color.transparent)

        // Element 0 must be the parent Dialog and element 1 the app info; a missing entry or
        // another type makes these casts throw.
        val paramList: List<*> = AppController_CSA.GetDataStore().GetData("DIALOG:SYSTEM_RELATED_APP_SETUP:PARAMETER") as List<*>
        val parentDialog = paramList[0] as Dialog
        val appInfo = paramList[1] as SystemRelatedAppsFragment.InstalledAppInfo


        binding.vAppIcon.background = appInfo.icon
        binding.tvMsg.text = appInfo.appName.toString()
        binding.lyCommonButton.btnCmdType1.text = fragmentActivity.getString(R.string.delete)
        binding.lyCommonButton.btnCmdType1.setOnClickListener {
            val key = "SYS:RELATED_APP_PACKAGE_NAME"
            // Defaults to an empty string when the key is absent, so none of the branches below
            // match and the value stays empty.
            var value = (AppController_CSA.GetDataStore().GetData(key, "") as String).toString()

            // Comma-joined list: the ",pkg" form is tried first so a middle or last entry leaves
            // no stray comma, then "pkg," for the first entry, then the bare name for a lone
            // entry. Only a whole entry matches, so removing a from "a,a.b" leaves "a.b".
            // Example: removing b from "a,b,c" gives "a,c"; removing a from "a,b" gives "b".
            value = if ("$value,".contains("," + appInfo.packageName + ",")) {
                "$value,".replace("," + appInfo.packageName + ",", ",").dropLast(1)
            } else if (value.startsWith(appInfo.packageName + ",")) {
                value.removePrefix(appInfo.packageName + ",")
            } else if (value == appInfo.packageName) {
                ""
            } else
                value

            val dataMap = Maps.newHashMap<String, Any>()
            dataMap["NAME"] = key
            dataMap["VALUE"] = value
            // The same key and value are written twice: first saved to cache directly, then set as
            // a parameter.
            AppController_CSA.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION, "SAVE:CACHE:DIRECT", dataMap, true)
            AppController_CSA.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, key, value, true)

            fragmentDialog.dismiss()
        }

        binding.lyCommonButton.btnCmdType2.text = fragmentActivity.getString(com.alvivo.lib.contents.R.string.shortcut)
        binding.lyCommonButton.btnCmdType2.setOnClickListener {
            // The value is a two-element list whose second element is null.
            AppController_CSA.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "RELATED_APP_QUICK_BUTTON_INFO", listOf(appInfo, null), true)

            // Shortcut and execute dismiss the parent dialog too; delete and cancel close only
            // this one and leave the parent open.
            fragmentDialog.dismiss()
            parentDialog.dismiss()
        }

        binding.lyCommonButton.btnCmdType3.text = fragmentActivity.getString(R.string.cancel)
        binding.lyCommonButton.btnCmdType3.setOnClickListener {
            fragmentDialog.dismiss()
        }

        binding.lyCommonButton.btnCmdType4.text = fragmentActivity.getString(com.alvivo.lib.contents.R.string.execute)
        binding.lyCommonButton.btnCmdType4.setOnClickListener {

            AndroidUtils.OpenApp(AppController_CSA.mActivity, appInfo.packageName)

            fragmentDialog.dismiss()
            parentDialog.dismiss()

        }


        return binding.root
    }

    /**
     * Empty because each button has its own listener set in onCreateView.
     */
    override fun onClick(view: View) {

    }

    override fun onStop() {
        super.onStop()
        // Clears the parameters read in onCreateView, so a stale parent dialog or app info is not
        // reused.
        AppController_CSA.GetDataStore().DestroyData("DIALOG:SYSTEM_RELATED_APP_SETUP:PARAMETER")
    }
}

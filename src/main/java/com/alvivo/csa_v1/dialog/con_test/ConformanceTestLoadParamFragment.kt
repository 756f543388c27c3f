/*
 * Shows a dialog with three ways to start a conformance test: exit, a manual path and a Khons
 * path. The manual path initializes ConformanceTestService with no argument and then sets up its
 * scenario. The Khons path opens a search dialog if a Khons session exists and a login dialog if
 * not. Every button dismisses the dialog, and onDestroy then always asks the menu to reload.
 */
package com.alvivo.csa_v1.dialog.con_test

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil

import com.alvivo.R
import com.alvivo.csa_v1.AppController_CSA.INSTANCE as AppController_CSA
import com.alvivo.csa_v1.service.conformance_test.ConformanceTestService
import com.alvivo.databinding.DlgConformanceTestLoadParamBinding
import com.alvivo.lib.dialog.AbsDialogFragment
import com.alvivo.lib.event_processor.action_based.ActionType_F
import com.alvivo.lib.menu.MenuType
import com.alvivo.lib.util.NumbersUtil
import com.alvivo.libcloud.retrofit.RetrofitClient
import com.alvivo.libkhons.KhonsSession

class ConformanceTestLoadParamFragment: AbsDialogFragment() {

  private lateinit var binding: DlgConformanceTestLoadParamBinding


  override fun onDestroy() {
    super.onDestroy()

    // If the service is not active once the dialog is gone, the menu type is set back to MODE
    // before the reload below, which also covers the exit button.
    if( !ConformanceTestService.isActive() ) {
      AppController_CSA.ActInit(
        ActionType_F.E_ProtocolActionType.SYS_ACTION, "MENU_TYPE",
        MenuType.MODE, true
      )
    }
    AppController_CSA.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "MENU:RELOAD", null, true)
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    fragmentDialog.window?.setBackgroundDrawableResource(R.color.transparent)

    // Taps outside the dialog do not close it, so the user leaves through one of its buttons.
    fragmentDialog.setCanceledOnTouchOutside(false)

    binding = DataBindingUtil.inflate(inflater, R.layout.dlg_conformance_test_load_param, container, false)

    binding.btnExit.setOnClickListener {
      fragmentDialog.dismiss()
    }

    binding.btnManual.setOnClickListener {
      // Initialization has to come before scenario setup. The toast that follows tells the user
      // which test mode was entered.
      ConformanceTestService.serviceInit( null )
      ConformanceTestService.serviceScenarioSetup()

      AppController_CSA.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "TOAST:BASIC:SHOW", AppController_CSA.mActivity.resources.getString(R.string.ct_msg_auto_test_mode), true)

      fragmentDialog.dismiss()
    }

    binding.btnKhons.setOnClickListener {

      // Server index 2 is logged out and switched back to index 0
      NumbersUtil.convertType(Int::class.java, AppController_CSA.GetDataStore().GetData("SYS:SERVER_SELECT_IDX"))?.let {
        // If the stored value cannot be converted to Int, convertType's null result skips this
        // check entirely.
        if(it == 2) {
          RetrofitClient.logout()
          AppController_CSA.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "SYS:SERVER_SELECT_IDX", 0, true)
        }
      }

      if( KhonsSession.hasSession() ) {
        AppController_CSA.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "DIALOG:KHONS:SEARCH", null, true)
      } else {
        // The flag is raised only when no session exists, just before the login dialog is
        // requested.
        KhonsSession.isLoadVersion = true
        AppController_CSA.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "DIALOG:KHONS:LOGIN", null, true)
      }

      fragmentDialog.dismiss()
    }

    return binding.root
  }

  override fun onClick(v: View) {


  }
}

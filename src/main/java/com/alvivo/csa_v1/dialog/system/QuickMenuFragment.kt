/*
 * Builds a small system quick-menu dialog. Each row sends a string-keyed action through
 * AppController_CSA.Act and then dismisses the dialog. onCreateView inflates the layout, takes the
 * shared IDataStore, removes the title and background, and positions the window at the top-left,
 * offset from the activity's decor width. initView first wires the click listeners. It then reads
 * store keys, connection state, feature flags and running services to set each row's text,
 * visibility and enabled state, so the menu reflects conditions at the moment it is opened.
 */
package com.alvivo.csa_v1.dialog.system

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.databinding.DataBindingUtil
import com.google.common.collect.Lists
import com.alvivo.R
import com.alvivo.csa_v1.AndroidUtils
import com.alvivo.csa_v1.AppController_CSA.INSTANCE as AppController_CSA
import com.alvivo.csa_v1.service.conformance_test.ConformanceTestService
import com.alvivo.csa_v1.service.eum_station_test.EumService
import com.alvivo.databinding.DlgQuickMenuBinding
import com.alvivo.features.FeatureCSA
import com.alvivo.lib.app.MeasurementType
import com.alvivo.lib.app.TechType
import com.alvivo.lib.dialog.AbsDialogFragment
import com.alvivo.lib.event_processor.action_based.ActionType_F
import com.alvivo.lib.event_processor.action_based.reducer.IDataStore
import com.alvivo.lib.menu.MenuFactory
import com.alvivo.lib.menu.MenuType
import com.alvivo.lib.util.Device
import com.alvivo.lib.util.NumbersUtil
import com.alvivo.libcloud.retrofit.RetrofitClient
import com.alvivo.libkhons.KhonsSession

class QuickMenuFragment : AbsDialogFragment() {
    private lateinit var binding: DlgQuickMenuBinding
    /**
     * Shared application store that supplies the lock flag, the main-menu hide flag, the server
     * index and the auto-SA state.
     */
    private lateinit var dataStore: IDataStore

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.dlg_quick_menu, container, false)
        dataStore = AppController_CSA.GetDataStore()

        val dialog = fragmentDialog
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val window = dialog.window!!
        window.setBackgroundDrawableResource(R.color.transparent)

        // On tablets the x offset is the full decor width. On phones it is pulled left by 35
        // pixels plus the ctemp_220dp dimension in pixels. For example, a 1080 px decor with that
        // dimension at 660 px gives 1080 - 35 - 660 = 385.
        if (Device.isTabletDevice(fragmentActivity)) {
            setPosition(fragmentActivity.window.decorView.measuredWidth, 0, Gravity.TOP or Gravity.LEFT)
        } else {
            setPosition(fragmentActivity.window.decorView.measuredWidth - 35 - fragmentActivity.resources.getDimension(com.alvivo.lib.R.dimen.ctemp_220dp).toInt(), 0, Gravity.TOP or Gravity.LEFT)
        }

        MenuFactory.getInstance().GetMenu(MenuType.SYSTEM)

        // Must run after dataStore is assigned, because both the listeners and the state checks
        // read it.
        initView()

        return binding.root
    }

    override fun onStop() {
        super.onStop()
    }

    override fun onResume() {
        super.onResume()
    }

    private fun initView() {

        binding.imgBtnQuickMenu.setOnClickListener { view ->
            fragmentDialog.dismiss()
        }

        binding.tvFullScreen.setOnClickListener {
            AppController_CSA.Act(ActionType_F.E_ProtocolActionType.UI_ACTION,"TITLE:CTRL", true, true)
            fragmentDialog.dismiss()
        }

        binding.tvScreenLock.setOnClickListener {
            // Reads the lock flag, treating a missing key as false, and sends its negation, so
            // each tap flips the lock.
            val isScreenLock = dataStore.GetData("TITLE:UN_LOCK", false) as Boolean
            AppController_CSA.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "TITLE:UN_LOCK", !isScreenLock, true)
            fragmentDialog.dismiss()
        }

        binding.tvLogin.setOnClickListener {
            // The row's current label picks the branch. The login string starts a login flow, and
            // any other text, such as the logout label set below, sends SYS:SERVER_LOGOUT.
            if (binding.tvLogin.text.toString() == AppController_CSA.GetContext().resources.getString(R.string.dlg_sys_menu_tree_login)) {
                // With both server APIs supported, the user picks a server first. Otherwise the
                // stored index decides: 0 or 1 opens the Khons login, 2 opens registration, and
                // any other value sends nothing but still dismisses.
                if (FeatureCSA.SUPPORT_CLOUD_SERVER_API && FeatureCSA.SUPPORT_KT_KHONS_SERVER_API) {
                    AppController_CSA.Act(ActionType_F.E_ProtocolActionType.UI_ACTION,"DIALOG:SYS:SERVER_SELECT:SHOW", true, true)
                } else {
                    when (NumbersUtil.convertType(Int::class.java, dataStore.GetData("SYS:SERVER_SELECT_IDX"))) {
                        0, 1 -> AppController_CSA.Act(ActionType_F.E_ProtocolActionType.UI_ACTION,"DIALOG:KHONS:LOGIN", false, true)
                        2 -> AppController_CSA.Act(ActionType_F.E_ProtocolActionType.UI_ACTION,"DIALOG:SYS:REGISTER:SHOW", null, true)
                    }
                }
            } else {
                AppController_CSA.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "SYS:SERVER_LOGOUT", null, true)
            }
            fragmentDialog.dismiss()
        }

        binding.tvGallery.setOnClickListener {
            AndroidUtils.MoveGallerySetting(AppController_CSA.mActivity)
            fragmentDialog.dismiss()
        }

        binding.tvMyFiles.setOnClickListener {
            // Only XCAN_SETUP opens the file manager at the xcan root path; every other tech uses
            // the user root directory.
            if (AppController_CSA.getCurrentTech() === TechType.XCAN_SETUP) {
                AppController_CSA.Act(ActionType_F.E_ProtocolActionType.UI_ACTION,"DIALOG:FILE_MANAGER:SHOW", FeatureCSA.XCAN_ROOT_PATH, true)
            } else {
                AppController_CSA.Act(ActionType_F.E_ProtocolActionType.UI_ACTION,"DIALOG:FILE_MANAGER:SHOW", FeatureCSA.USER_ROOT_DIR, true)
            }
            fragmentDialog.dismiss()
        }

        binding.tvAppShortCut.setOnClickListener {
            AppController_CSA.Act(ActionType_F.E_ProtocolActionType.UI_ACTION,"DIALOG:SYSTEM_RELATED_APPS", null, true)
            fragmentDialog.dismiss()
        }

        binding.tvMeasFileList.setOnClickListener {
            AppController_CSA.Act(ActionType_F.E_ProtocolActionType.UI_ACTION,"DIALOG:DATA:CAPTURE", null, true)
            fragmentDialog.dismiss()
        }

        binding.tvOtaCalculate.setOnClickListener {
            // The calculator receives a one-element list holding the current tech string plus
            // ":OFFSET". For example, if GetTechString returns "X", the payload is ["X:OFFSET"].
            AppController_CSA.Act(ActionType_F.E_ProtocolActionType.UI_ACTION,"DIALOG:OTA:CALCULATOR", Lists.newArrayList(String.format("%s:OFFSET", TechType.GetTechString(AppController_CSA.getCurrentTech()))), true)
            fragmentDialog.dismiss()
        }

        binding.tvSupportCustomer.setOnClickListener {
            AppController_CSA.Act(ActionType_F.E_ProtocolActionType.UI_ACTION,"DIALOG:SUPPORT_CUSTOMER", null, true)
            fragmentDialog.dismiss()
        }

        binding.tvIxaGuide.setOnClickListener {
            // Both guide rows use the same DIALOG:DEVICE_GUIDE_MANAGER key and differ only in the
            // payload: true here, false for the xcan row.
            AppController_CSA.Act(ActionType_F.E_ProtocolActionType.UI_ACTION,"DIALOG:DEVICE_GUIDE_MANAGER", true, true)
            fragmentDialog.dismiss()
        }

        binding.tvXcanGuide.setOnClickListener {
            AppController_CSA.Act(ActionType_F.E_ProtocolActionType.UI_ACTION,"DIALOG:DEVICE_GUIDE_MANAGER", false, true)
            fragmentDialog.dismiss()
        }

        // Cast with no default, so the key must hold a Boolean when the menu opens. When it is
        // true, the full-screen row is relabelled as the normal-screen option.
        val isMainMenuHide = dataStore.GetData("MENU:HIDE:MAIN:MENU") as Boolean
        if (isMainMenuHide) {
            binding.tvFullScreen.text = AppController_CSA.GetContext().resources.getString(R.string.dlg_sys_menu_tree_normal_screen)
        }

        // When connected, the measurement-file row shows only for the listed measurement types.
        // When not connected, its visibility stays as the layout defines it.
        if (AppController_CSA.IsConnected() == true) {
            when (AppController_CSA.getMeasureType()) {
                MeasurementType.SP_SWEPT_ANALYZER, MeasurementType.SP_CHENNEL_POWER, MeasurementType.SP_OBW, MeasurementType.SP_ACLR, MeasurementType.SP_SEM,
                MeasurementType.SP_SE, MeasurementType.SP_HD, MeasurementType.WCDMA_CODE_DOMAIN, MeasurementType.WCDMA_MA_POLAR_VECTOR,
                MeasurementType.LTE_DL_MQS, MeasurementType.LTE_DL_CARRIER_AGGREGATION, MeasurementType.NR5G_DL_CONSTELLATION -> binding.tvMeasFileList.visibility = View.VISIBLE
                else -> binding.tvMeasFileList.visibility = View.GONE
            }
        }

        // The support row is hidden only for the "ACV" app type.
        val appType = FeatureCSA.getAppType()
        if (appType == "ACV") {
            binding.tvSupportCustomer.visibility = View.GONE
        } else {
            binding.tvSupportCustomer.visibility = View.VISIBLE
        }


        // With the server API active, the login row reads logout only if the selected server has a
        // session. Index 0 or 1 checks KhonsSession, 2 checks RetrofitClient, and any other index
        // leaves it reading login. Without the server API the row is hidden.
        if (FeatureCSA.isServerAPIActive()) {
            var isServerConnected = false
            when (NumbersUtil.convertType(Int::class.java, dataStore.GetData("SYS:SERVER_SELECT_IDX"))) {
                0, 1 -> isServerConnected = KhonsSession.hasSession()
                2 -> isServerConnected = RetrofitClient.isServerConnected()
            }
            binding.tvLogin.text = if (isServerConnected) AppController_CSA.GetContext().resources.getString(R.string.dlg_sys_menu_tree_logout) else AppController_CSA.GetContext().resources.getString(R.string.dlg_sys_menu_tree_login)
        } else {
            binding.tvLogin.visibility = View.GONE
        }

        // A locked screen disables every row except the quick-menu button, the lock row and the
        // two guide rows, so the lock row stays usable for unlocking.
        val isScreenLock = dataStore.GetData("TITLE:UN_LOCK", false) as Boolean
        binding.tvFullScreen.isEnabled = !isScreenLock
        binding.tvLogin.isEnabled = !isScreenLock
        binding.tvGallery.isEnabled = !isScreenLock
        binding.tvMyFiles.isEnabled = !isScreenLock
        binding.tvAppShortCut.isEnabled = !isScreenLock
        binding.tvMeasFileList.isEnabled = !isScreenLock
        binding.tvOtaCalculate.isEnabled = !isScreenLock
        binding.tvSupportCustomer.isEnabled = !isScreenLock

        // The default of -1 makes a missing key count as not running; only the value 1 means an
        // automatic run is in progress.
        val isAutoSaProcessing = NumbersUtil.convertType(Int::class.java, dataStore.GetData("AUTO_SA:STATE", -1)) == 1

        // A running auto-SA, conformance test or EUM service disables the measurement-file row
        // even when unlocked. This step only disables and never re-enables the row.
        if( isAutoSaProcessing || ConformanceTestService.isActive() || EumService.isActive){
            binding.tvMeasFileList.isEnabled = false
        }

        // Exactly one of the two guide rows is visible, chosen by xcan mode.
        if (AppController_CSA.isXcanMode()) {
            binding.tvIxaGuide.visibility = View.GONE
            binding.tvXcanGuide.visibility = View.VISIBLE
        } else {
            binding.tvIxaGuide.visibility = View.VISIBLE
            binding.tvXcanGuide.visibility = View.GONE
        }


    }

    override fun onClick(v: View?) {
    }

}

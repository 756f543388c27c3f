package com.alvivo.csa_v1.data_processor.reducer.ui.menu

import android.app.Activity
import android.app.Fragment
import android.graphics.Bitmap
import android.graphics.drawable.AnimationDrawable
import android.view.View

import com.google.common.collect.Lists
import com.alvivo.R
import com.alvivo.csa_v1.AppController_CSA
import com.alvivo.csa_v1.CaptureScreenUtil
import com.alvivo.csa_v1.dialog.pci_scan.CSVReplayRunnable
import com.alvivo.csa_v1.service.conformance_test.ConformanceTestService
import com.alvivo.csa_v1.service.eum_station_test.EumService
import com.alvivo.csa_v1.service.private5g_station_test.Private5gService
import com.alvivo.csa_v1.service.xcan_test.XcanTestService
import com.alvivo.databinding.MainMenuFragmentLayoutBinding
import com.alvivo.features.FeatureCSA
import com.alvivo.lib.app.MeasurementType
import com.alvivo.lib.app.TechType
import com.alvivo.lib.event_processor.action_based.ActionType_F.E_ProtocolActionType.SEND_MSG
import com.alvivo.lib.event_processor.action_based.ActionType_F.E_ProtocolActionType.SET_PARM
import com.alvivo.lib.event_processor.action_based.ActionType_F.E_ProtocolActionType.SYS_ACTION
import com.alvivo.lib.event_processor.action_based.ActionType_F.E_ProtocolActionType.UI_ACTION
import com.alvivo.lib.event_processor.action_based.Store_F
import com.alvivo.lib.event_processor.action_based.reducer.IDataStore
import com.alvivo.lib.menu.MenuType
import com.alvivo.lib.util.NumbersUtil

import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.functions.Action1

/**
 * Menu title bar fragment. It redraws the sub icon, the progress animation, the XCAN band
 * indicators and the back button from service state and data store values. Taps are mostly turned
 * into AppController_CSA actions followed by MENU:RELOAD.
 */
class MenuFragmentRenewal : Fragment() {

    /**
     * It must be assigned before setCustomMenuTitleFunc runs, or the lateinit access throws.
     */
    private lateinit var binding: MainMenuFragmentLayoutBinding

    private lateinit var mActivity: Activity

    // Refreshes the menu's sub icon, animation, XCAN indicators and back button
    // according to the active measurement state.
    private fun setCustomMenuTitleFunc(menuType: MenuType) {
        // Everything starts hidden, so any branch that sets no visibility leaves the sub icon and
        // animation hidden. One example is EUM_SETUP with a type outside 0..4.
        binding.lySubIcon.visibility = View.GONE
        binding.imgAnimate.visibility = View.GONE

        // NotUsed stays in effect unless a branch picks another state. A state the branch does not
        // recognise therefore hides the animation.
        var isAnimateState: AnimateState = AnimateState.NotUsed
        // The services are checked in this order, and only the first active one drives the sub
        // icon. The tech-type store states are used only when none is active.
        if (XcanTestService.isActive()) {
            binding.lySubIcon.visibility = View.VISIBLE
            binding.imgSubIcon.setBackgroundResource(com.alvivo.lib.contents.R.drawable.ic_download)
            binding.imgSubIcon.setOnClickListener {
                XcanTestService.measStart()
            }
            isAnimateState = AnimateState.NotUsed
        }else if (ConformanceTestService.isActive()) {
            binding.lySubIcon.visibility = View.VISIBLE

            // Only states 1 and 2 are handled. Any other state leaves the sub icon visible with
            // the background and click listener it already had.
            when (ConformanceTestService.getState()) {
                1 -> {
                    // The waiting and running animation is shown only on the CONFORMANCE_TEST_MEAS
                    // menu. Other menus get the icon without animation.
                    if(menuType == MenuType.CONFORMANCE_TEST_MEAS) {
                        isAnimateState = AnimateState.Waiting
                    }
                    binding.imgSubIcon.setBackgroundResource(com.alvivo.lib.contents.R.drawable.ic_play2)
                    binding.imgSubIcon.setOnClickListener {
                        ConformanceTestService.serviceContinue()
                    }
                }
                2-> {
                    if(menuType == MenuType.CONFORMANCE_TEST_MEAS) {
                        isAnimateState = AnimateState.Running
                    }
                    binding.imgSubIcon.setBackgroundResource(com.alvivo.lib.contents.R.drawable.ic_pause2)
                    binding.imgSubIcon.setOnClickListener {
                        ConformanceTestService.servicePause()
                    }
                }
            }
        }else if (EumService.isActive()) {
            binding.lySubIcon.visibility = View.VISIBLE

            when (EumService.getState()) {
                1 -> {
                    if(menuType == MenuType.CONFORMANCE_TEST_MEAS) {
                        isAnimateState = AnimateState.Waiting
                    }
                    binding.imgSubIcon.setBackgroundResource(com.alvivo.lib.contents.R.drawable.ic_play2)
                    binding.imgSubIcon.setOnClickListener {
                        EumService.serviceContinue()
                    }
                }
                2-> {
                    if(menuType == MenuType.CONFORMANCE_TEST_MEAS) {
                        isAnimateState = AnimateState.Running
                    }
                    binding.imgSubIcon.setBackgroundResource(com.alvivo.lib.contents.R.drawable.ic_pause2)
                    binding.imgSubIcon.setOnClickListener {
                        EumService.servicePause()
                    }
                }
            }
        }else if (Private5gService.isActive()) {
            binding.lySubIcon.visibility = View.VISIBLE

            when (Private5gService.getState()) {
                1 -> {
                    if(menuType == MenuType.CONFORMANCE_TEST_MEAS) {
                        isAnimateState = AnimateState.Waiting
                    }
                    binding.imgSubIcon.setBackgroundResource(com.alvivo.lib.contents.R.drawable.ic_play2)
                    binding.imgSubIcon.setOnClickListener {
                        Private5gService.serviceContinue()
                    }
                }
                2-> {
                    if(menuType == MenuType.CONFORMANCE_TEST_MEAS) {
                        isAnimateState = AnimateState.Running
                    }
                    binding.imgSubIcon.setBackgroundResource(com.alvivo.lib.contents.R.drawable.ic_pause2)
                    binding.imgSubIcon.setOnClickListener {
                        Private5gService.servicePause()
                    }
                }
            }
        }
        else {
            val store= AppController_CSA.GetDataStore()

            when (AppController_CSA.getCurrentTech()) {
                TechType.AUTO_SA -> {
                    binding.lySubIcon.visibility = View.VISIBLE

                    // -1: setup required, 0: ready, 1: running
                    val nState = NumbersUtil.convertType(Int::class.java, store.GetData("AUTO_SA:STATE", -1))
                    when (nState) {
                        -1 -> {
                            isAnimateState = AnimateState.Waiting
                            binding.imgSubIcon.setBackgroundResource(com.alvivo.lib.contents.R.drawable.ic_play2)
                            binding.imgSubIcon.setOnClickListener {
                                AppController_CSA.Act(
                                    UI_ACTION,
                                    "TOAST:BASIC:SHOW",
                                    AppController_CSA.GetContext().resources.getString(R.string.msg_auto_sa_setup_required),
                                    true
                                )
                                AppController_CSA.Act(
                                    UI_ACTION,
                                    "MENU:RELOAD",
                                    null,
                                    true
                                )
                            }
                        }
                        0 -> {
                            isAnimateState = AnimateState.Waiting
                            binding.imgSubIcon.setBackgroundResource(com.alvivo.lib.contents.R.drawable.ic_play2)
                            binding.imgSubIcon.setOnClickListener {
                                AppController_CSA.Act(
                                    SET_PARM,
                                    "AUTO_SA:STATE",
                                    1,
                                    true
                                )

                                // The start time is set through ActInit rather than Act, right
                                // after the state moves to 1.
                                AppController_CSA.ActInit(
                                    SET_PARM,
                                    "AUTO_SA:START_TIME",
                                    System.currentTimeMillis(),
                                    true
                                )

                                AppController_CSA.Act(
                                    UI_ACTION,
                                    "MENU:RELOAD",
                                    null,
                                    true
                                )
                            }
                        }
                        1 -> {
                            isAnimateState = AnimateState.Running
                            binding.imgSubIcon.setBackgroundResource(com.alvivo.lib.contents.R.drawable.ic_stop)
                            binding.imgSubIcon.setOnClickListener {
                                AppController_CSA.Act(
                                    UI_ACTION,
                                    "TOAST:ALERT:SHOW",
                                    Lists.newArrayList<Any?>(
                                        AppController_CSA.GetContext().resources.getString(R.string.alert_auto_sa_measure_stop_title),
                                        AppController_CSA.GetContext().resources.getString(R.string.alert_auto_sa_measure_stop_comment),
                                        arrayOf(AppController_CSA.GetContext().resources.getString(com.alvivo.lib.R.string.ok), AppController_CSA.GetContext().resources.getString(com.alvivo.lib.R.string.cancel)),
                                        Lists.newArrayList(
                                            Action1<IDataStore?> {
                                                AppController_CSA.Act(
                                                    SET_PARM,
                                                    "AUTO_SA:STATE",
                                                    0,
                                                    true
                                                )

                                                AppController_CSA.Act(
                                                    UI_ACTION,
                                                    "MENU:RELOAD",
                                                    null,
                                                    true
                                                )
                                            },
                                            null
                                        )
                                    ),
                                    true
                                )
                            }
                        }
                    }
                }

                TechType.PCI_SCAN_SETUP -> {
                    binding.lySubIcon.visibility = View.VISIBLE

                    // A missing PCI_SCAN:IS_SCANNING reads as 0, meaning not scanning.
                    val isScanning =
                        NumbersUtil.convertType(Int::class.java, store.GetData("PCI_SCAN:IS_SCANNING", 0))?.let {
                            (it == 1)
                        } ?: false

                    // CSV Replay Section
                    val csvReplayStatus =
                        NumbersUtil.convertType(Int::class.java, store.GetData("PCI_SCAN:CSV_LOG_REPLAY:STATUS"))
                    // A missing replay status counts as replay mode. Only an explicit 0 lets the
                    // scan controls through.
                    val isCSVReplayMode = csvReplayStatus == null || csvReplayStatus != 0

                    // Replay is checked before isScanning, so a running replay always shows the
                    // stop icon, even while a scan is also flagged.
                    if (isCSVReplayMode) {
                        isAnimateState = AnimateState.Running
                        binding.imgSubIcon.setBackgroundResource(com.alvivo.lib.contents.R.drawable.ic_stop)
                        binding.imgSubIcon.setOnClickListener {
                            AppController_CSA.Act(
                                UI_ACTION,
                                "TOAST:ALERT:SHOW",
                                Lists.newArrayList<Any?>(
                                    AppController_CSA.GetContext().resources.getString(R.string.dlg_alert_title),
                                    "Are you sure you want to exit the replay?",
                                    arrayOf(AppController_CSA.GetContext().resources.getString(com.alvivo.lib.R.string.ok), AppController_CSA.GetContext().resources.getString(com.alvivo.lib.R.string.cancel)),
                                    Lists.newArrayList(
                                        Action1<IDataStore?> {
                                            (store.GetData("PCI_SCAN:CSV_LOG_REPLAY:RUNNABLE") as CSVReplayRunnable).stop()

                                            // The menu type is switched before the reload so that
                                            // the reload draws the PCI scan setup menu.
                                            AppController_CSA.Act(
                                                SYS_ACTION,
                                                "MENU_TYPE",
                                                MenuType.PCI_SCAN_MODE_SETUP,
                                                true
                                            )

                                            AppController_CSA.Act(
                                                UI_ACTION,
                                                "MENU:RELOAD",
                                                null,
                                                true
                                            )
                                        },
                                        null
                                    )
                                ),
                                true
                            )
                        }
                    } else if (isScanning) {
                        // SCAN_STATUS 1 (running) is paused by setting 2, and 2 is resumed by
                        // setting 1. No reload is requested here. Any other value leaves the icon
                        // unchanged.
                        when (NumbersUtil.convertType(
                            Int::class.java,
                            AppController_CSA.GetDataStore().GetData("PCI_SCAN:SCAN_STATUS"))) {
                            1 -> {
                                isAnimateState = AnimateState.Running
                                binding.imgSubIcon.setBackgroundResource(com.alvivo.lib.contents.R.drawable.ic_pause2)
                                binding.imgSubIcon.setOnClickListener {
                                    AppController_CSA.Act(
                                        SET_PARM,
                                        "PCI_SCAN:SCAN_STATUS",
                                        2,
                                        true
                                    )
                                }
                            }
                            2 -> {
                                isAnimateState = AnimateState.Waiting
                                binding.imgSubIcon.setBackgroundResource(com.alvivo.lib.contents.R.drawable.ic_play2)
                                binding.imgSubIcon.setOnClickListener {
                                    AppController_CSA.Act(
                                        SET_PARM,
                                        "PCI_SCAN:SCAN_STATUS",
                                        1,
                                        true
                                    )
                                }
                            }
                        }
                    } else {
                        isAnimateState = AnimateState.Waiting
                        binding.imgSubIcon.setBackgroundResource(com.alvivo.lib.contents.R.drawable.ic_play2)
                        binding.imgSubIcon.setOnClickListener {
                            // The start request is stored before the reload, so the refreshed menu
                            // can pick up the new scan state.
                            AppController_CSA.Act(
                                SET_PARM,
                                "PCI_SCAN:SCAN_START",
                                true,
                                true
                            )

                            AppController_CSA.Act(
                                UI_ACTION,
                                "MENU:RELOAD",
                                null,
                                true
                            )
                        }
                    }
                }

                TechType.EUM_SETUP -> {
                    when (AppController_CSA.getMeasureType()) {
                        MeasurementType.EUM_FIELD_CHECK -> {
                            val nEumLevel = NumbersUtil.convertType(
                                Int::class.javaPrimitiveType,
                                store.GetData("EUM:TYPE")
                            )

                            // Only types 0 to 4 show the sub icon. A null or out-of-range type
                            // leaves it hidden and the animation unused.
                            if (nEumLevel != null && nEumLevel in 0..4) {
                                binding.lySubIcon.visibility = View.VISIBLE

                                // A missing flag counts as not scanning. A stored value that is
                                // not a Boolean throws here.
                                val isEumScanning =
                                    store.GetData("EUM:IS_SCANNING", false) as Boolean

                                if (isEumScanning) {
                                    isAnimateState = AnimateState.Running
                                    binding.imgSubIcon.setBackgroundResource(com.alvivo.lib.contents.R.drawable.ic_stop)
                                    binding.imgSubIcon.setOnClickListener {
                                        AppController_CSA.Act(
                                            UI_ACTION,
                                            "TOAST:ALERT:SHOW",
                                            Lists.newArrayList<Any?>(
                                                AppController_CSA.GetContext().resources.getString(R.string.eum_dlg_test_stop_title),
                                                AppController_CSA.GetContext().resources.getString(R.string.eum_dlg_test_stop_comment),
                                                arrayOf(AppController_CSA.GetContext().resources.getString(com.alvivo.lib.R.string.ok), AppController_CSA.GetContext().resources.getString(com.alvivo.lib.dialog.R.string.no)),
                                                Lists.newArrayList(
                                                    Action1<IDataStore?> {

                                                        // The type is read again when the user confirms, not
                                                        // taken from nEumLevel, so it reflects any change
                                                        // made while the dialog was open.
                                                        var eumType = NumbersUtil.convertType(
                                                            Int::class.javaPrimitiveType,
                                                            store.GetData("EUM:TYPE")
                                                        )

                                                        // Type 4 stores a cropped screenshot of the outdoor map as the result
                                                        if(eumType != null && eumType == 4) {
                                                            // The scanning flag is cleared and the menu reloaded
                                                            // inside the capture callback, so both happen after
                                                            // the capture. With a null bitmap, no result picture
                                                            // is stored, but the flag is still cleared.
                                                            CaptureScreenUtil.captureScreen { capturedBitmap ->

                                                                capturedBitmap?.let {
                                                                    val lyTitle: View = AppController_CSA.mActivity!!.findViewById(R.id.lyTitle)
                                                                    val lySnapshot: View = AppController_CSA.mActivity!!.findViewById(R.id.fragment_content_container)

                                                                    // Crop example: lyTitle 100 px, indicator item 48
                                                                    // px, content container 1080x1500. The crop starts
                                                                    // at y = 148 and is 1080x1452. createBitmap throws
                                                                    // IllegalArgumentException unless lyTitle.height
                                                                    // plus the container height fits within the captured
                                                                    // bitmap's height.
                                                                    val menuTitleHeight = AppController_CSA.mActivity!!.resources.getDimension(com.alvivo.lib.contents.R.dimen.common_indicator_item_height).toInt()
                                                                    val throughWidth = lySnapshot.width
                                                                    val throughHeight = lySnapshot.height - menuTitleHeight
                                                                    val index2ndRowheight = lyTitle.height + menuTitleHeight

                                                                    val truncatedBitmap =
                                                                        Bitmap.createBitmap(
                                                                            capturedBitmap,
                                                                            0,
                                                                            index2ndRowheight,
                                                                            throughWidth,
                                                                            throughHeight
                                                                        )
                                                                    AppController_CSA.Act(
                                                                        SET_PARM,
                                                                        "EUM:OUTDOOR:PICTURE:RESULT",
                                                                        truncatedBitmap,
                                                                        true
                                                                    )
                                                                }

                                                                AppController_CSA.Act(
                                                                    SET_PARM,
                                                                    "EUM:IS_SCANNING",
                                                                    false,
                                                                    true
                                                                )

                                                                AppController_CSA.Act(
                                                                    UI_ACTION,
                                                                    "MENU:RELOAD",
                                                                    null,
                                                                    true
                                                                )
                                                            }
                                                        } else {
                                                            AppController_CSA.Act(
                                                                SET_PARM,
                                                                "EUM:IS_SCANNING",
                                                                false,
                                                                true
                                                            )

                                                            AppController_CSA.Act(
                                                                UI_ACTION,
                                                                "MENU:RELOAD",
                                                                null,
                                                                true
                                                            )
                                                        }

                                                        // These steps run as soon as captureScreen returns,
                                                        // regardless of when its callback fires. Test type 0
                                                        // and EUM_MODE_SETUP are applied on every confirmed
                                                        // stop, whatever the type.
                                                        EumService.setTestType(0)
                                                        AppController_CSA.Act(
                                                            SYS_ACTION,
                                                            "MENU_TYPE",
                                                            MenuType.EUM_MODE_SETUP,
                                                            true
                                                        )

                                                        AppController_CSA.Act(
                                                            UI_ACTION,
                                                            "MENU:RELOAD",
                                                            null,
                                                            true
                                                        )
                                                    },
                                                    Action1<IDataStore?> {

                                                    },
                                                    null
                                                )
                                            ),
                                            true
                                        )
                                    }
                                } else {
                                    isAnimateState = AnimateState.Waiting
                                    // With an account stored, the play button goes straight to
                                    // test mode selection.
                                    if(store.IsStoredData("EUM:ACCOUNT")) {
                                        binding.imgSubIcon.setBackgroundResource(com.alvivo.lib.contents.R.drawable.ic_play2)
                                        binding.imgSubIcon.setOnClickListener {
                                            AppController_CSA.Act(
                                                UI_ACTION,
                                                "DIALOG:EUM:TEST_MODE:SELECT:SHOW",
                                                null,
                                                true
                                            )
                                        }
                                    } else {
                                        binding.imgSubIcon.setBackgroundResource(com.alvivo.lib.contents.R.drawable.ic_play2)
                                        binding.imgSubIcon.setOnClickListener {
                                            // The account is checked again at tap time. The login
                                            // dialog opens only if there is still no account and
                                            // the mode type is not "CNS".
                                            val isEumAccount = store.IsStoredData("EUM:ACCOUNT")
                                            var eumModeType = store.GetData("EUM:MODE_TYPE") as String?

                                            if (isEumAccount == false && (eumModeType != "CNS")) {
                                                AppController_CSA.Act(
                                                    UI_ACTION,
                                                    "DIALOG:EUM:LOGIN:SHOW",
                                                    null,
                                                    true
                                                )
                                            } else {
                                                AppController_CSA.Act(
                                                    UI_ACTION,
                                                    "DIALOG:EUM:TEST_MODE:SELECT:SHOW",
                                                    null,
                                                    true
                                                )
                                            }
                                        }
                                    }

                                    // This check runs on every refresh while the test is idle.
                                    // With an empty mode type, or one equal to "INNO", the mode
                                    // select dialog is requested again on each reload.
                                    if (FeatureCSA.getAppType().equals("INNO") == true) {
                                        var eumModeType = store.GetData("EUM:MODE_TYPE")

                                        if ((eumModeType as String?).isNullOrEmpty() || eumModeType == "INNO") {
                                            AppController_CSA.Act(
                                                UI_ACTION,
                                                "DIALOG:EUM:MODE_SELECT",
                                                null,
                                                true
                                            )
                                        }
                                    }

                                }
                            }

                            // The title update is sent for every EUM_FIELD_CHECK refresh, whatever
                            // the type or scan state. It throws if AppController_CSA.mActivity is
                            // null.
                            AppController_CSA.Act(
                                UI_ACTION,
                                "MENU:TITLE_UPDATE",
                                Lists.newArrayList<Any?>(AppController_CSA.mActivity!!.getString(R.string.msg_eum_5g_test_start), true),
                                true
                            )
                        }

                        else -> {}
                    }
                }

                TechType.PRIVATE5G_SETUP -> {
                    when (AppController_CSA.getMeasureType()) {
                        MeasurementType.PRIVATE5G_FIELD_CHECK,
                        MeasurementType.PRIVATE5G_SERVICE_AREA_INDOOR_TEST,
                        MeasurementType.PRIVATE5G_SERVICE_AREA_OUTDOOR_TEST,
                        MeasurementType.PRIVATE5G_OUTDOOR_FOOT_TEST,
                        MeasurementType.PRIVATE5G_OUTDOOR_DRONE_TEST-> {

                            val nLevel = NumbersUtil.convertType(
                                Int::class.javaPrimitiveType,
                                store.GetData("PRIVATE5G:TYPE")
                            )

                            // As with EUM, types outside 0..4 or a null type leave the private 5G
                            // sub icon hidden.
                            if (nLevel != null && nLevel in 0..4) {
                                binding.lySubIcon.visibility = View.VISIBLE

                                val isPrivate5gScanning =
                                    store.GetData("PRIVATE5G:IS_SCANNING", false) as Boolean

                                if (isPrivate5gScanning) {
                                    isAnimateState = AnimateState.Running
                                    binding.imgSubIcon.setBackgroundResource(com.alvivo.lib.contents.R.drawable.ic_stop)
                                    binding.imgSubIcon.setOnClickListener {
                                        AppController_CSA.Act(
                                            UI_ACTION,
                                            "TOAST:ALERT:SHOW",
                                            Lists.newArrayList<Any?>(
                                                AppController_CSA.GetContext().resources.getString(R.string.eum_dlg_test_stop_title),
                                                AppController_CSA.GetContext().resources.getString(R.string.eum_dlg_test_stop_comment),
                                                arrayOf(AppController_CSA.GetContext().resources.getString(R.string.ok), AppController_CSA.GetContext().resources.getString(com.alvivo.lib.contents.R.string.no)),
                                                Lists.newArrayList(
                                                    Action1<IDataStore?> {

                                                        val eumType = NumbersUtil.convertType(
                                                            Int::class.javaPrimitiveType,
                                                            store.GetData("PRIVATE5G:TYPE")
                                                        )

                                                        // Type 4 stores a cropped screenshot of the outdoor map as the result
                                                        if(eumType != null && eumType == 4) {
                                                            // As in the EUM path, the PRIVATE5G:IS_SCANNING
                                                            // reset and the reload run inside the capture
                                                            // callback. A null bitmap skips only the stored
                                                            // picture.
                                                            CaptureScreenUtil.captureScreen { capturedBitmap ->

                                                                capturedBitmap?.let {
                                                                    val lyTitle: View = AppController_CSA.mActivity!!.findViewById(R.id.lyTitle)
                                                                    val lySnapshot: View = AppController_CSA.mActivity!!.findViewById(R.id.fragment_content_container)

                                                                    val menuTitleHeight = AppController_CSA.mActivity!!.resources.getDimension(com.alvivo.lib.contents.R.dimen.common_indicator_item_height).toInt()
                                                                    val throughWidth = lySnapshot.width
                                                                    val throughHeight = lySnapshot.height - menuTitleHeight
                                                                    val index2ndRowheight = lyTitle.height + menuTitleHeight

                                                                    val truncatedBitmap =
                                                                        Bitmap.createBitmap(
                                                                            capturedBitmap,
                                                                            0,
                                                                            index2ndRowheight,
                                                                            throughWidth,
                                                                            throughHeight
                                                                        )

                                                                    AppController_CSA.Act(
                                                                        SET_PARM,
                                                                        "PRIVATE5G:OUTDOOR:PICTURE:RESULT",
                                                                        truncatedBitmap,
                                                                        true
                                                                    )
                                                                }

                                                                AppController_CSA.Act(
                                                                    SET_PARM,
                                                                    "PRIVATE5G:IS_SCANNING",
                                                                    false,
                                                                    true,
                                                                )

                                                                AppController_CSA.Act(
                                                                    UI_ACTION,
                                                                    "MENU:RELOAD",
                                                                    null,
                                                                    true
                                                                )
                                                            }
                                                        } else {
                                                            val isMeasComplete = Private5gService.isActive()
                                                            AppController_CSA.Act(
                                                                SET_PARM,
                                                                "PRIVATE5G:IS_SCANNING",
                                                                false,
                                                                true
                                                            )

                                                            AppController_CSA.Act(
                                                                UI_ACTION,
                                                                "MENU:RELOAD",
                                                                null,
                                                                true
                                                            )
                                                        }
                                                    },
                                                    Action1<IDataStore?> {

                                                    },
                                                    null
                                                )
                                            ),
                                            true
                                        )
                                    }
                                } else {
                                    // Idle private 5G always offers mode selection, with no
                                    // account check.
                                    isAnimateState = AnimateState.Waiting

                                    binding.imgSubIcon.setBackgroundResource(com.alvivo.lib.contents.R.drawable.ic_play2)
                                    binding.imgSubIcon.setOnClickListener {
                                        AppController_CSA.Act(
                                            UI_ACTION,
                                            "DIALOG:PRIVATE5G:MODE:SELECT:SHOW",
                                            null,
                                            true
                                        )
                                    }
                                }
                            }
                        }
                        else -> {}
                    }
                }

                TechType.WIFI_SCAN -> {
                    binding.lySubIcon.visibility = View.VISIBLE

                    val nLevel = NumbersUtil.convertType(
                        Int::class.java,
                        store.GetData("WIFI_SCAN:STATE")
                    )
                    // A missing WIFI_SCAN:STATE counts as not scanning.
                    val isScan = nLevel?.let {
                        (it == 1)
                    } ?: let{
                        false
                    }

                    if(isScan) {
                        isAnimateState = AnimateState.Running
                        binding.imgSubIcon.setBackgroundResource(com.alvivo.lib.contents.R.drawable.ic_stop)
                        binding.imgSubIcon.setOnClickListener {
                            AppController_CSA.Act(
                                SET_PARM,
                                "WIFI_SCAN:STATE",
                                0,
                                true
                            )

                            AppController_CSA.Act(
                                UI_ACTION,
                                "MENU:RELOAD",
                                null,
                                true
                            )
                        }
                    } else {
                        isAnimateState = AnimateState.Waiting
                        binding.imgSubIcon.setBackgroundResource(com.alvivo.lib.contents.R.drawable.ic_play2)
                        binding.imgSubIcon.setOnClickListener {

                            // The state is set to 1 before the discard is sent, so the reload
                            // shows the stop icon even if the discard response is slow.
                            AppController_CSA.Act(
                                SET_PARM,
                                "WIFI_SCAN:STATE",
                                1,
                                true
                            )

                            // The measurement start is sent only from the response to
                            // SYS:MEAS_DISCARD, so it always follows the discard. The reload below
                            // is dispatched right away, without waiting for that response.
                            val responseCallBack = Action1<Any> { response ->
                                AppController_CSA.Act(
                                    SEND_MSG,
                                    "WIFI_SCAN:MEAS_START",
                                    null,
                                    true
                                )
                            }

                            AppController_CSA.Act(
                                SEND_MSG,
                                "SYS:MEAS_DISCARD",
                                responseCallBack,
                                true
                            )

                            AppController_CSA.Act(
                                UI_ACTION,
                                "MENU:RELOAD",
                                null,
                                true
                            )
                        }
                    }
                }

                else -> {
                }
            }
        }


        // The drawable must be an AnimationDrawable, or the casts below throw. Waiting stops the
        // animation and rests on frame 0. Running starts it only when it is stopped, so repeated
        // reloads do not restart it.
        when(isAnimateState) {
            AnimateState.NotUsed-> {
                binding.imgAnimate.visibility = View.GONE
            }
            AnimateState.Waiting-> {
                binding.imgAnimate.visibility = View.VISIBLE
                val d = binding.imgAnimate.drawable as AnimationDrawable
                if(d.isRunning()) {
                    d.stop()
                }

                d.selectDrawable(0)
            }
            AnimateState.Running-> {
                binding.imgAnimate.visibility = View.VISIBLE
                val d = binding.imgAnimate.drawable as AnimationDrawable
                if(!d.isRunning()) {
                    d.start()
                }
            }
        }

        if (XcanTestService.isActive()) {
            binding.tvMenuTitle.visibility = View.GONE
            binding.scrollXcanTestIndicator.visibility = View.VISIBLE

            // Only eight indicator views exist. With more than eight matching results, all eight
            // show as on and the selected slot can fall outside them.
            val tvIndicator = Lists.newArrayList(binding.tvXcanManualTestIndicator1,
                binding.tvXcanManualTestIndicator2,
                binding.tvXcanManualTestIndicator3,
                binding.tvXcanManualTestIndicator4,
                binding.tvXcanManualTestIndicator5,
                binding.tvXcanManualTestIndicator6,
                binding.tvXcanManualTestIndicator7,
                binding.tvXcanManualTestIndicator8)

            // The measurement type is compared by equality against each result's measType. A null
            // type matches only results whose measType is null.
            val xcanTestMeasType = AppController_CSA.getMeasureType() as MeasurementType?

            var totalReqResultCount = 0
            var requestFreqBandRetestIdx = 0
            val isRetestMode: Boolean = XcanTestService.isRetestMode()
            // requestFreqBandRetestIdx is assigned before the current result is counted, so it
            // equals the number of matching results before the retest entry. Example: types [VSWR,
            // DTF, VSWR, VSWR], measure type VSWR, retest index 2: the retest slot is 1 and the
            // total is 3.
            XcanTestService.getMeasResultVOList().forEachIndexed { index, xcanTestResult ->
                if (isRetestMode && (index == XcanTestService.getRetestMeasResultIdx())) {
                    requestFreqBandRetestIdx = totalReqResultCount
                }

                if(xcanTestMeasType == xcanTestResult.measType) {
                    totalReqResultCount++
                }
            }

            tvIndicator.forEachIndexed { index, tv ->
                if (xcanTestMeasType == MeasurementType.VSWR) {
                    // Labels are V1..V8 for VSWR and D1..D8 for every other type.
                    tv.text = "V" + (index + 1)
                } else {
                    tv.text = "D" + (index + 1)
                }

                // The first totalReqResultCount indicators are lit and the rest are off. In retest
                // mode, the slot at requestFreqBandRetestIdx gets the selected background instead
                // of the plain one.
                if(index < totalReqResultCount) {
                    if (isRetestMode) {
                        if (index == requestFreqBandRetestIdx) {
                            tv.setBackgroundResource(R.drawable.xcan_indicator_on_selected)
                        }else {
                            tv.setBackgroundResource(R.drawable.xcan_indicator_on)
                        }

                    } else {
                        tv.setBackgroundResource(R.drawable.xcan_indicator_on)
                    }
                }else {
                    tv.setBackgroundResource(R.drawable.xcan_indicator_off)
                }
            }

            if (isRetestMode) {
                var needChangeFocus = false
                // The scroll view's tag caches the last index it scrolled for, so reloads with an
                // unchanged index leave the user's scroll position alone. The first refresh has no
                // Int tag yet, so it always scrolls.
                if (binding.scrollXcanTestIndicator.tag is Int) {
                    if (binding.scrollXcanTestIndicator.tag != requestFreqBandRetestIdx) {
                        needChangeFocus = true
                        binding.scrollXcanTestIndicator.tag  = requestFreqBandRetestIdx
                    }
                } else {
                    needChangeFocus = true
                    binding.scrollXcanTestIndicator.tag  = requestFreqBandRetestIdx
                }

                if(needChangeFocus) {
                    // Indexes 5 and up scroll to the right end and lower ones to the left end. The
                    // scroll is posted so it runs after the indicator views have been laid out.
                    if (5 <= requestFreqBandRetestIdx) {
                        binding.scrollXcanTestIndicator.post {
                            binding.scrollXcanTestIndicator.fullScroll(View.FOCUS_RIGHT)
                        }
                    }else {
                        binding.scrollXcanTestIndicator.post {
                            binding.scrollXcanTestIndicator.fullScroll(View.FOCUS_LEFT)
                        }
                    }
                }
            } else {
                var needChangeFocus = false
                if (binding.scrollXcanTestIndicator.tag is Int) {
                    if (binding.scrollXcanTestIndicator.tag != totalReqResultCount) {
                        needChangeFocus = true
                        binding.scrollXcanTestIndicator.tag  = totalReqResultCount
                    }
                } else {
                    needChangeFocus = true
                    binding.scrollXcanTestIndicator.tag  = totalReqResultCount
                }

                if(needChangeFocus) {
                    // Outside retest mode, only the right-hand jump is made. A count below 5
                    // updates the tag but never scrolls back left.
                    if (5 <= totalReqResultCount) {
                        binding.scrollXcanTestIndicator.post {
                            binding.scrollXcanTestIndicator.fullScroll(View.FOCUS_RIGHT)
                        }
                    }
                }
            }

        } else {
            binding.tvMenuTitle.visibility = View.VISIBLE
            binding.scrollXcanTestIndicator.visibility = View.GONE
        }

        // The back button becomes a stop button only for the matching service and menu type. An
        // active service on any other menu falls through to the generic back handling below.
        if (XcanTestService.isActive() && (menuType == MenuType.XCAN_MEAS_MODE)) {

            binding.imgMenuBack.setBackgroundResource(com.alvivo.lib.contents.R.drawable.ic_stop)
            binding.menuBack.visibility = View.VISIBLE
            binding.menuBack.setOnClickListener {
                XcanTestService.measExit()
            }
        } else if (ConformanceTestService.isActive() && ((menuType == MenuType.MODE) || (menuType == MenuType.CONFORMANCE_TEST_MEAS))) {

            binding.imgMenuBack.setBackgroundResource(com.alvivo.lib.contents.R.drawable.ic_stop)
            binding.menuBack.visibility = View.VISIBLE
            binding.menuBack.setOnClickListener {
                // A running test (state 2) is paused before the confirmation appears. It stays
                // paused if the user cancels or deleteScenario returns false, because neither path
                // resumes it.
                if(ConformanceTestService.getState() == 2) {
                    ConformanceTestService.servicePause()
                }

                AppController_CSA.Act(
                    UI_ACTION,
                    "TOAST:ALERT:SHOW",
                    Lists.newArrayList<Any?>(
                        AppController_CSA.GetContext().resources.getString(R.string.ct_test_stop),
                        AppController_CSA.GetContext().resources.getString(R.string.ct_msg_test_stop),
                        arrayOf(AppController_CSA.GetContext().resources.getString(com.alvivo.lib.R.string.ok), AppController_CSA.GetContext().resources.getString(com.alvivo.lib.dialog.R.string.no)),
                        Lists.newArrayList(
                            Action1<IDataStore?> {
                                // Nothing further happens unless the scenario is deleted. When
                                // only the temporary scenario remains, the service exits without a
                                // reload or a result dialog.
                                if (ConformanceTestService.deleteScenario()) {
                                    if (ConformanceTestService.hasOnlyTempScenario()) {
                                        ConformanceTestService.serviceExit()
                                    } else {
                                        AppController_CSA.Act(
                                            UI_ACTION,
                                            "MENU:RELOAD",
                                            null,
                                            true
                                        )

                                        // The result dialog variant depends on hasKhonsID. The
                                        // menu reload is requested before either dialog.
                                        if (ConformanceTestService.hasKhonsID()) {
                                            AppController_CSA.Act(
                                                UI_ACTION,
                                                "DIALOG:CONFORMANCE_TEST_KHONS_RESULT",
                                                true,
                                                true
                                            )
                                        } else {
                                            AppController_CSA.Act(
                                                UI_ACTION,
                                                "DIALOG:CONFORMANCE_TEST_RESULT",
                                                true,
                                                true
                                            )
                                        }
                                    }
                                }
                            },
                            null
                        )
                    ),
                    true
                )
            }
        } else if (EumService.isActive() && (menuType == MenuType.CONFORMANCE_TEST_MEAS)) {

            binding.imgMenuBack.setBackgroundResource(com.alvivo.lib.contents.R.drawable.ic_stop)
            binding.menuBack.visibility = View.VISIBLE
            binding.menuBack.setOnClickListener {
                if(EumService.getState() == 2) {
                    EumService.servicePause()
                }

                AppController_CSA.Act(
                    UI_ACTION,
                    "TOAST:ALERT:SHOW",
                    Lists.newArrayList<Any?>(
                        AppController_CSA.GetContext().resources.getString(R.string.eum_dlg_test_stop_title),
                        AppController_CSA.GetContext().resources.getString(R.string.eum_dlg_test_stop_comment),
                        arrayOf(AppController_CSA.GetContext().resources.getString(com.alvivo.lib.R.string.ok), AppController_CSA.GetContext().resources.getString(com.alvivo.lib.dialog.R.string.no)),
                        Lists.newArrayList(
                            Action1<IDataStore?> {
                                if(EumService.isReTest()) {
                                    EumService.restoreResult(true)
                                    AppController_CSA.Act(
                                        UI_ACTION,
                                        "DIALOG:EUM:RESULT:SHOW",
                                        null,
                                        true
                                    )

                                    // The tech, measurement and menu switch waits one second on
                                    // the main thread, after the result dialog request has gone
                                    // out. The no-argument subscribe leaves any error in this
                                    // chain unhandled.
                                    Observable.timer(1000, java.util.concurrent.TimeUnit.MILLISECONDS)
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe {
                                            AppController_CSA.Act(
                                                SYS_ACTION,
                                                "TECH_TYPE",
                                                TechType.EUM_SETUP,
                                                true
                                            )

                                            AppController_CSA.Act(
                                                SYS_ACTION,
                                                "MEAS_TYPE",
                                                MeasurementType.EUM_FIELD_CHECK,
                                                true
                                            )

                                            AppController_CSA.Act(
                                                SYS_ACTION,
                                                "MENU_TYPE",
                                                MenuType.EUM_MODE_SETUP,
                                                true
                                            )

                                            AppController_CSA.Act(
                                                UI_ACTION,
                                                "GRAPH:RELOAD",
                                                true,
                                                *arrayOf<Any>(true)
                                            )

                                            AppController_CSA.Act(
                                                UI_ACTION,
                                                "MENU:RELOAD",
                                                true,
                                                *arrayOf<Any>(true)
                                            )
                                        }
                                } else if (EumService.isAddTest()) {
                                    // A null scenario or result list leaves isMeasDone false, so
                                    // deleteScenario is still called.
                                    val eumScenario = EumService.getCurrentScenario()
                                    val measResultVOList = eumScenario?.measResult

                                    var isMeasDone = false
                                    // The loop stops at the first completed cell result through
                                    // return@let. The scenario is deleted only when no result is
                                    // complete or the list is empty.
                                    measResultVOList?.let {
                                        it.forEach { itEumCellResult ->
                                            if (itEumCellResult.isMeasComplete) {
                                                isMeasDone = true
                                                return@let
                                            }
                                        }
                                    }

                                    if(!isMeasDone) {
                                        EumService.deleteScenario()
                                    }

                                    AppController_CSA.Act(
                                        UI_ACTION,
                                        "DIALOG:EUM:RESULT:SHOW",
                                        null,
                                        true
                                    )

                                    Observable.timer(1000, java.util.concurrent.TimeUnit.MILLISECONDS)
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe {
                                            AppController_CSA.Act(
                                                SYS_ACTION,
                                                "TECH_TYPE",
                                                TechType.EUM_SETUP,
                                                true
                                            )

                                            AppController_CSA.Act(
                                                SYS_ACTION,
                                                "MEAS_TYPE",
                                                MeasurementType.EUM_FIELD_CHECK,
                                                true
                                            )

                                            AppController_CSA.Act(
                                                SYS_ACTION,
                                                "MENU_TYPE",
                                                MenuType.EUM_MODE_SETUP,
                                                true
                                            )

                                            AppController_CSA.Act(
                                                UI_ACTION,
                                                "GRAPH:RELOAD",
                                                true,
                                                *arrayOf<Any>(true)
                                            )

                                            AppController_CSA.Act(
                                                UI_ACTION,
                                                "MENU:RELOAD",
                                                true,
                                                *arrayOf<Any>(true)
                                            )
                                        }
                                } else {
                                    // When the test is neither a retest nor an added test, the
                                    // service exits and the switch to EUM setup happens
                                    // immediately, with no result dialog or delay.
                                    EumService.serviceExit()

                                    EumService.setTestType(0)

                                    AppController_CSA.Act(
                                        SYS_ACTION,
                                        "TECH_TYPE",
                                        TechType.EUM_SETUP,
                                        true
                                    )

                                    AppController_CSA.Act(
                                        SYS_ACTION,
                                        "MEAS_TYPE",
                                        MeasurementType.EUM_FIELD_CHECK,
                                        true
                                    )

                                    AppController_CSA.Act(
                                        SYS_ACTION,
                                        "MENU_TYPE",
                                        MenuType.EUM_MODE_SETUP,
                                        true
                                    )

                                    AppController_CSA.Act(
                                        UI_ACTION,
                                        "GRAPH:RELOAD",
                                        true,
                                        *arrayOf<Any>(true)
                                    )

                                    AppController_CSA.Act(
                                        UI_ACTION,
                                        "MENU:RELOAD",
                                        true,
                                        *arrayOf<Any>(true)
                                    )
                                }
                            },
                            Action1<IDataStore?> {

                            },
                            null
                        )
                    ),
                    true
                )
            }
        } else if (Private5gService.isActive() && (menuType == MenuType.CONFORMANCE_TEST_MEAS)) {

            binding.imgMenuBack.setBackgroundResource(com.alvivo.lib.contents.R.drawable.ic_stop)
            binding.menuBack.visibility = View.VISIBLE
            binding.menuBack.setOnClickListener {
                if(Private5gService.getState() == 2) {
                    Private5gService.servicePause()
                }

                AppController_CSA.Act(
                    UI_ACTION,
                    "TOAST:ALERT:SHOW",
                    Lists.newArrayList<Any?>(
                        AppController_CSA.GetContext().resources.getString(R.string.eum_dlg_test_stop_title),
                        AppController_CSA.GetContext().resources.getString(R.string.eum_dlg_test_stop_comment),
                        arrayOf(AppController_CSA.GetContext().resources.getString(R.string.ok), AppController_CSA.GetContext().resources.getString(com.alvivo.lib.contents.R.string.no)),
                        Lists.newArrayList(
                            Action1<IDataStore?> {
                                if(Private5gService.isReTest()) {
                                    Private5gService.restoreResult(true)
                                    AppController_CSA.Act(
                                        UI_ACTION,
                                        "DIALOG:PRIVATE5G:RESULT:SHOW",
                                        null,
                                        true
                                    )

                                    Observable.timer(1000, java.util.concurrent.TimeUnit.MILLISECONDS)
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe {
                                            // In the retest path, the private 5G UI is torn down
                                            // before the tech and menu types change. The cast
                                            // requires the data store to be a Store_F.
                                            Private5gService.exitPrivate5GUI(AppController_CSA.GetDataStore() as Store_F)

                                            AppController_CSA.Act(
                                                SYS_ACTION,
                                                "TECH_TYPE",
                                                TechType.PRIVATE5G_SETUP,
                                                true
                                            )

                                            AppController_CSA.Act(
                                                SYS_ACTION,
                                                "MENU_TYPE",
                                                MenuType.PRIVATE5G_MODE_SETUP,
                                                true
                                            )

                                            AppController_CSA.Act(
                                                UI_ACTION,
                                                "GRAPH:RELOAD",
                                                true,
                                                *arrayOf<Any>(true)
                                            )

                                            AppController_CSA.Act(
                                                UI_ACTION,
                                                "MENU:RELOAD",
                                                true,
                                                *arrayOf<Any>(true)
                                            )
                                        }
                                } else if (Private5gService.isAddTest()) {
                                    // A scenario with no completed cell result is deleted before
                                    // the result dialog is shown. A null scenario or list is
                                    // treated the same way.
                                    val private5gScenario = Private5gService.getCurrentScenario()
                                    val measResultVOList = private5gScenario?.measResult

                                    var isMeasDone = false
                                    measResultVOList?.let {
                                        it.forEach { itPrivate5gCellResult ->
                                            if (itPrivate5gCellResult.isMeasComplete) {
                                                isMeasDone = true
                                                return@let
                                            }
                                        }
                                    }

                                    if(!isMeasDone) {
                                        Private5gService.deleteScenario()
                                    }

                                    AppController_CSA.Act(
                                        UI_ACTION,
                                        "DIALOG:PRIVATE5G:RESULT:SHOW",
                                        null,
                                        true
                                    )

                                    Observable.timer(1000, java.util.concurrent.TimeUnit.MILLISECONDS)
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe {
                                            AppController_CSA.Act(
                                                SYS_ACTION,
                                                "TECH_TYPE",
                                                TechType.PRIVATE5G_SETUP,
                                                true
                                            )

                                            AppController_CSA.Act(
                                                SYS_ACTION,
                                                "MENU_TYPE",
                                                MenuType.PRIVATE5G_MODE_SETUP,
                                                true
                                            )

                                            AppController_CSA.Act(
                                                UI_ACTION,
                                                "GRAPH:RELOAD",
                                                true,
                                                *arrayOf<Any>(true)
                                            )

                                            AppController_CSA.Act(
                                                UI_ACTION,
                                                "MENU:RELOAD",
                                                true,
                                                *arrayOf<Any>(true)
                                            )
                                        }
                                } else {
                                    Private5gService.serviceExit()

                                    AppController_CSA.Act(
                                        SYS_ACTION,
                                        "TECH_TYPE",
                                        TechType.PRIVATE5G_SETUP,
                                        true
                                    )

                                    AppController_CSA.Act(
                                        SYS_ACTION,
                                        "MENU_TYPE",
                                        MenuType.PRIVATE5G_MODE_SETUP,
                                        true
                                    )
                                    // In this path, the UI teardown runs after TECH_TYPE and
                                    // MENU_TYPE are set and before the graph and menu reloads.
                                    Private5gService.exitPrivate5GUI(AppController_CSA.GetDataStore() as Store_F)

                                    AppController_CSA.Act(
                                        UI_ACTION,
                                        "GRAPH:RELOAD",
                                        true,
                                        *arrayOf<Any>(true)
                                    )

                                    AppController_CSA.Act(
                                        UI_ACTION,
                                        "MENU:RELOAD",
                                        true,
                                        *arrayOf<Any>(true)
                                    )
                                }
                            },
                            Action1<IDataStore?> {

                            },
                            null
                        )
                    ),
                    true
                )
            }
        } else {
            // This flag is also used by the PCI_SCAN_MODE_SETUP visibility rule below. A missing
            // value counts as not scanning.
            val isScan = NumbersUtil.convertType(
                Int::class.java,
                AppController_CSA.GetDataStore().GetData("PCI_SCAN:IS_SCANNING", 0)
            )
                ?.let { (it == 1) } ?: false

            // While a PCI scan runs on its setup menu, the back button sends SCAN_STOP and then
            // reloads, instead of navigating back.
            if (isScan && menuType == MenuType.PCI_SCAN_MODE_SETUP) {
                binding.imgMenuBack.setBackgroundResource(com.alvivo.lib.contents.R.drawable.ic_stop)
                binding.menuBack.visibility = View.VISIBLE
                binding.menuBack.setOnClickListener {
                    AppController_CSA.Act(
                        SET_PARM,
                        "PCI_SCAN:SCAN_STOP",
                        true,
                        true
                    )

                    AppController_CSA.Act(
                        UI_ACTION,
                        "MENU:RELOAD",
                        null,
                        true
                    )
                }
            }else {
                // This branch replaces any stop listener left by an earlier refresh with the plain
                // back action.
                binding.imgMenuBack.setBackgroundResource(R.drawable.ic_back_pressed_psa)
                binding.menuBack.setOnClickListener {
                    AppController_CSA.Act(
                        UI_ACTION,
                        "MENU:BACK:CLICK",
                        null,
                        true
                    )
                }

                // Each menu type decides whether back is shown. MODE always hides it, and unlisted
                // types always show it. isShow is never null here.
                val isShow: Boolean? = when (menuType) {
                    MenuType.MODE -> {
                        false
                    }
                    MenuType.AUTO_MODE_SETUP -> {
                        // Back is hidden while AUTO:RESULT_PARAM_SET_MODE is true. A missing value
                        // counts as false, so back is shown.
                        !(AppController_CSA.GetDataStore().GetData("AUTO:RESULT_PARAM_SET_MODE", false) as Boolean)
                    }
                    // Back is shown only when no scan is running and the replay status is exactly
                    // 0. A missing status hides it.
                    MenuType.PCI_SCAN_MODE_SETUP -> {
                        val isReplayStatusNone: Boolean = NumbersUtil.convertType(
                            Int::class.java,
                            AppController_CSA.GetDataStore().GetData("PCI_SCAN:CSV_LOG_REPLAY:STATUS")
                        )?.let { (it == 0) } ?: false

                        !isScan && isReplayStatusNone
                    }
                    MenuType.AUTO_SA_MODE_SETUP -> {
                        val isAutoSAState = NumbersUtil.convertType(
                            Int::class.java,
                            AppController_CSA.GetDataStore()
                                .GetData("AUTO_SA:STATE", -1)
                        )

                        // Back is hidden only while the AUTO_SA state is exactly 1 (running). A
                        // missing or unconvertible state shows it.
                        isAutoSAState == null || (isAutoSAState != 1)
                    }
                    MenuType.EUM_MODE_SETUP -> {
                        val store = AppController_CSA.GetDataStore() as Store_F
                        val eumType = NumbersUtil.convertType(
                            Int::class.javaPrimitiveType,
                            store.GetData("EUM:TYPE")
                        )
                        // Back is shown when the EUM type is 0 or no EUM test is scanning. The
                        // Store_F cast throws for any other store type.
                        val isScanning = store.GetData("EUM:IS_SCANNING", false) as Boolean
                        (eumType != null && eumType == 0) || !isScanning
                    }
                    MenuType.PRIVATE5G_MODE_SETUP -> {
                        val store = AppController_CSA.GetDataStore() as Store_F
                        val eumType = NumbersUtil.convertType(
                            Int::class.javaPrimitiveType,
                            store.GetData("PRIVATE5G:TYPE")
                        )
                        val isScanning = store.GetData("PRIVATE5G:IS_SCANNING", false) as Boolean
                        (eumType != null && eumType == 0) || !isScanning
                    }
                    MenuType.AMP -> {
                        var store = AppController_CSA.GetDataStore() as Store_F
                        // The EUM scan flag wins: when EUM is scanning, the private 5G flag is
                        // never read. In either case, back is hidden only for types 1 to 3, and a
                        // missing type shows it.
                        val isEumScanning = store.GetData("EUM:IS_SCANNING", false) as Boolean

                        if(isEumScanning) {
                            store = AppController_CSA.GetDataStore() as Store_F
                            val eumType = NumbersUtil.convertType(
                                Int::class.javaPrimitiveType,
                                store.GetData("EUM:TYPE")
                            )
                             ((eumType == null || (eumType != 1 &&
                                 eumType != 2 &&
                                 eumType != 3)))
                        } else {
                            val isPrivate5gScanning = store.GetData("PRIVATE5G:IS_SCANNING", false) as Boolean
                            if(isPrivate5gScanning) {
                                store = AppController_CSA.GetDataStore() as Store_F
                                val private5gType = NumbersUtil.convertType(
                                    Int::class.javaPrimitiveType,
                                    store.GetData("PRIVATE5G:TYPE")
                                )
                                ((private5gType == null || (private5gType != 1 &&
                                    private5gType != 2 &&
                                    private5gType != 3)))
                            } else {
                                true
                            }
                        }
                    }
                    else -> {
                        true
                    }
                }

                // Only an explicit true makes back visible.
                if (isShow == true) {
                    binding.menuBack.visibility = View.VISIBLE
                } else {
                    binding.menuBack.visibility = View.GONE
                }
            }
        }
    }

    /**
     * NotUsed hides imgAnimate, Waiting shows it stopped on the first frame, and Running plays it.
     */
    private enum class AnimateState {
        NotUsed,
        Waiting,
        Running
    }
}

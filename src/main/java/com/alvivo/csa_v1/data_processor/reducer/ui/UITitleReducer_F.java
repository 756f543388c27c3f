/*
 * Runs the title bar of the main screen as both a reducer and a data-store view. An INIT action
 * does its setup on the UI thread: it binds the bar's widgets, applies phone margins, sizes the
 * tech/measurement area and then registers for 42 store keys, so every view field is null until
 * INIT has run. update() handles title actions such as screen lock, recording, capture and menu
 * links, while reloadToTarget() redraws icons, labels and click listeners when a registered key
 * changes. Nearly every view change is posted with runOnUiThread, and state shared between these
 * paths includes two lock flags, the last GPS icon code and a static corner-press time. Static
 * helpers save capture bitmaps as JPEG files and read a network interface's MAC address.
 */
package com.alvivo.csa_v1.data_processor.reducer.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PointF;
import android.location.LocationManager;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import com.example.libprotocolmsg.xcan.GetSystemStateResponseMsg;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.alvivo.R;
import com.alvivo.SocketState;
import com.alvivo.csa_v1.AndroidUtils;
import com.alvivo.csa_v1.AppController_CSA;
import com.alvivo.csa_v1.CaptureScreenUtil;
import com.alvivo.csa_v1.MediaProjectionController;
import com.alvivo.csa_v1.data_processor.reducer.sys.global.Global_ManualTestService;
import com.alvivo.csa_v1.dialog.system.SystemRelatedAppsFragment;
import com.alvivo.csa_v1.dialog.system.SystemTitleMenuTreeDialogFragment;
import com.alvivo.csa_v1.dialog.system.SystemTitleMenuTreeListViewHolder;
import com.alvivo.csa_v1.protocol.XcanProtocolManager;
import com.alvivo.csa_v1.service.conformance_test.ConformanceTestService;
import com.alvivo.csa_v1.service.eum_station_test.EumService;
import com.alvivo.csa_v1.service.private5g_station_test.Private5gService;
import com.alvivo.csa_v1.view.CustomFabManager;
import com.alvivo.features.FeatureCSA;
import com.alvivo.features.ParameterDefineSettingCSA;
import com.alvivo.lib.app.IAppController;
import com.alvivo.lib.app.ItemType;
import com.alvivo.lib.app.MeasurementType;
import com.alvivo.lib.app.TechType;
import com.alvivo.lib.devconnector.IDevConnector;
import com.alvivo.lib.devconnector.WiFiAP.WifiApManager;
import com.alvivo.lib.event_processor.action_based.ActionCreator_F;
import com.alvivo.lib.event_processor.action_based.ActionType_F;
import com.alvivo.lib.event_processor.action_based.Action_F;
import com.alvivo.lib.event_processor.action_based.Store_F;
import com.alvivo.lib.event_processor.action_based.reducer.IDataStore;
import com.alvivo.lib.event_processor.action_based.reducer.IReducer_F;
import com.alvivo.lib.item.MenuItemFactory;
import com.alvivo.lib.item.abs.IMenuItem;
import com.alvivo.lib.menu.MenuFactory;
import com.alvivo.lib.menu.MenuType;
import com.alvivo.lib.util.Device;
import com.alvivo.lib.util.NumbersUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.NetworkInterface;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import rx.functions.Action1;

/**
 * update is the reducer side, fed with an already processed action string; reloadToTarget receives
 * changes for the keys registered in init_registerToDataStore, so one instance serves both roles.
 */
public class UITitleReducer_F implements IReducer_F, Store_F.IView_F {

    /**
     * Supplies findViewById and runOnUiThread for every view change; when it is null, INIT returns
     * null at once and no widget is ever bound.
     */
    Activity mainActivity = null;

    public UITitleReducer_F(Activity activity) {
        mainActivity = activity;
    }

    /**
     * The widget fields below are looked up in init_titleButton and init_titleBar during INIT.
     * Before that they are null, so the methods that reach them without a null check depend on
     * INIT having run first.
     */
    private Space mIXA2_MarkSpacing;
    private TextView mIXA2_Mark;
    private LinearLayout app_name_layout;

    private TextView mAppUpdateHint;
    private TextView mAppVersion;

    private TextView mTitleTechText;
    private TextView mTitleMeasText;

    private ImageButton mLockUnlockScreen;
    private ImageButton mTitleMenu;

    private TextView mTvSSID;
    private LinearLayout mlyRemote;
    private ImageButton mRemote;
    private LinearLayout mlyWiFi;
    private ImageButton mWiFi;
    private ImageButton mCapture;
    private ImageButton mExtGpsStatus;

    private ImageButton mBattery;
    private TextView mTvBatteryText;

    private TextView tvXcanSSID;
    private LinearLayout lyXcanInfo;
    private LinearLayout lyIXAInfo;
    private TextView tvDivLine;
    private TextView tvXcanBattery;
    private ImageButton imgXcanBattery;

    private TextView tv_dummy_tech;
    private TextView tv_dummy_meas;

    /**
     * True while the dim overlay covers the screen. ToggleScreenLock and SetScreenLock write it on
     * the UI thread, setDebugModeStep reads it as a precondition, and the UN_LOCK branch copies it
     * into the action after a toggle.
     */
    private boolean isTouchScreenLock = false;

    /**
     * Last rotation-lock choice from the SETTING action; it picks the toast text and is forwarded
     * as SENSOR:SCREEN:UN_LOCK.
     */
    private boolean isScreenRotationLock = false;

    /**
     * Pixel margin used on phones only: it becomes the left margin of lyAppName and the right
     * margin of lyIcons in the INIT branch.
     */
    public static final int TitleMarginOffset = 35;

    /**
     * Wall-clock times of the two debug-gesture steps; -1 means the step has not happened yet or
     * the gesture was reset.
     */
    private long isDebugModeStep1 = -1L;
    private long isDebugModeStep2 = -1L;

    /**
     * Last GPS icon code drawn. Starting at -1 means the first real status (0 to 5) always differs
     * and gets drawn. SYS:EXT_GPS:STATUS and GPS:DATA share this field, so a repeated code is
     * skipped whichever key sent it.
     */
    private int preExtGPSStatus = -1;

    /**
     * Implements a two-step debug unlock. Each step stores its time and requests a 100 ms
     * vibration. When both times lie less than 3000 ms apart, the debug menu is enabled, a toast
     * is shown and a 1000 ms vibration is requested. Example: step 1 at 10000 ms and step 2 at
     * 11200 ms differ by 1200, so debug mode turns on. The battery long-press below feeds step 2.
     */
    private void setDebugModeStep(int step) {

        if (FeatureCSA.DEBUG_MODE_ENABLE_FUNC_TITLE_BAR) {
            // Steps count only while the SYSTEM menu is current and the touch lock is on;
            // otherwise the call returns before storing a time or vibrating.
            if (!(AppController_CSA.INSTANCE.getCurrentMenuType() == MenuType.SYSTEM && isTouchScreenLock)) {
                return;
            }

            if (step == 1) {
                isDebugModeStep1 = System.currentTimeMillis();
            }

            if (step == 2) {
                isDebugModeStep2 = System.currentTimeMillis();
            }

            ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SYS:ACTION:REQUEST:VIBE", 100);

            // Only one step is recorded so far, so a 3 s timeout is armed on a fresh Timer and a
            // lone step does not wait forever for its partner.
            if (isDebugModeStep1 == -1L || isDebugModeStep2 == -1L) {
                TimerTask obj = new TimerTask() {
                    public void run() {

                        // Runs on the Timer thread. If the gesture already completed, both times
                        // are -1 and nothing happens. Otherwise both are cleared, and a 500 ms
                        // vibration marks the timeout if the SYSTEM menu is still shown.
                        if (isDebugModeStep1 != -1L || isDebugModeStep2 != -1L) {

                            if (AppController_CSA.INSTANCE.getCurrentMenuType() == MenuType.SYSTEM) {
                                ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SYS:ACTION:REQUEST:VIBE", 500);
                            }

                            isDebugModeStep1 = -1L;
                            isDebugModeStep2 = -1L;
                        }
                    }
                };
                new Timer().schedule(obj, 3000L);
            } else {

                // Taking max minus min makes the check independent of which step came first.
                long max_time = Math.max(isDebugModeStep1, isDebugModeStep2);
                long min_time = Math.min(isDebugModeStep1, isDebugModeStep2);

                if (max_time - min_time < 3000L) {
                    // ActInit sets DEBUG:MENU:ENABLE to 1 as a system action. The times are
                    // cleared afterwards, so the still-pending 3 s timer finds nothing to reset.
                    AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SYS_ACTION, "DEBUG:MENU:ENABLE", 1, true);

                    ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("UI:ACTION:TOAST:BASIC:SHOW", "DEBUG MODE ENABLE!");
                    ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SYS:ACTION:REQUEST:VIBE", 1000);

                    isDebugModeStep1 = -1L;
                    isDebugModeStep2 = -1L;
                }
            }
        }
    }

    /**
     * Button that opens the tech/measurement menu tree; setTitleFunctionsEnable and
     * setTitleFunctionsAllEnable swap its click listener between UIMainOnClickListener and a
     * toast-only listener.
     */
    private ImageButton mTitleFunction;
    private LinearLayout ly_title_func;

    /**
     * Looks up the title buttons and info blocks and gives most of them the shared
     * UIMainOnClickListener. INIT calls it on the UI thread before init_titleBar; a null activity
     * leaves every field null. The remote and Wi-Fi rows start hidden and appear only through
     * setDevIconRemote and setDevConIcon.
     */
    private void init_titleButton(Activity rootView) {

        if (rootView == null) {
            return;
        }

        mTitleFunction = (ImageButton) rootView.findViewById(R.id.title_function_button);
        mTitleFunction.setOnClickListener(UIMainOnClickListener);

        mTitleMenu = (ImageButton) rootView.findViewById(R.id.title_menu_icon);
        mTitleMenu.setOnClickListener(UIMainOnClickListener);

        mAppUpdateHint = (TextView) rootView.findViewById(R.id.tvAppUpdateHint);

        mlyRemote = (LinearLayout) rootView.findViewById(R.id.ly_title_icon_space_0);
        mlyRemote.setVisibility(View.GONE);
        // The remote row handles clicks itself, since mRemote is disabled below. It first switches
        // the menu type to SYSTEM_SCPI_SETTING and then requests MENU:RELOAD, in that order.
        mlyRemote.setOnClickListener( v -> {

            AppController_CSA.INSTANCE.Act(
                    ActionType_F.E_ProtocolActionType.SYS_ACTION, "MENU_TYPE", MenuType.SYSTEM_SCPI_SETTING, true);

            AppController_CSA.INSTANCE.Act(
                    ActionType_F.E_ProtocolActionType.UI_ACTION, "MENU:RELOAD", null, true);
        });
        mRemote = (ImageButton) rootView.findViewById(R.id.title_remote_connect);
        mRemote.setEnabled(false);

        mlyWiFi = (LinearLayout) rootView.findViewById(R.id.ly_title_icon_space_1);
        mlyWiFi.setVisibility(View.GONE);
        mWiFi = (ImageButton) rootView.findViewById(R.id.title_wifi_connect);
        mWiFi.setOnClickListener(UIMainOnClickListener);

        mCapture = (ImageButton) rootView.findViewById(R.id.title_capture);
        mCapture.setOnClickListener(UIMainOnClickListener);

        mExtGpsStatus = rootView.findViewById(R.id.title_external_gps_status);
        mExtGpsStatus.setOnClickListener(UIMainOnClickListener);
        mExtGpsStatus.setVisibility(View.VISIBLE);

        mBattery = (ImageButton) rootView.findViewById(R.id.title_menu_battery);
        mBattery.setOnClickListener(UIMainOnClickListener);
        // A long press on the battery icon is step 2 of the debug gesture; returning true consumes
        // it, so no ordinary click follows.
        mBattery.setOnLongClickListener(v -> {
            setDebugModeStep(2);
            return true;
        });

        mTvBatteryText = (TextView) rootView.findViewById(R.id.title_menu_battery_value);
        mTvBatteryText.setVisibility(View.VISIBLE);

        lyXcanInfo = rootView.findViewById(R.id.lyXcanInfo);
        lyIXAInfo = rootView.findViewById(R.id.lyIXAInfo);
        tvDivLine = rootView.findViewById(R.id.tvDivLine);

        imgXcanBattery = rootView.findViewById(R.id.imgXcanBattery);
        tvXcanBattery = rootView.findViewById(R.id.tvXcanBattery);
        tvXcanSSID = rootView.findViewById(R.id.tvXcanSSID);
        lyXcanInfo.setOnClickListener(UIMainOnClickListener);
        lyIXAInfo.setOnClickListener(UIMainOnClickListener);

        // While visible, the dim overlay swallows every touch, which is how the screen lock blocks
        // the views below; SCREEN_TOUCH_ENABLED replaces this listener with a corner-hold unlock.
        rootView.findViewById(R.id.dim_layout).setOnTouchListener( (v, event) -> true );

        // The Xcan SSID text uses dip sizes: 28 on tablets, 21 on phones.
        if (Device.isTabletDevice(mainActivity)) {
            tvXcanSSID.setTextSize(TypedValue.COMPLEX_UNIT_DIP, ssidTextSizeTablet);
        } else {
            tvXcanSSID.setTextSize(TypedValue.COMPLEX_UNIT_DIP, ssidTextSizePhone);
        }
    }

    /**
     * Chooses the connection icon in the Wi-Fi slot. A stored SYS:IS_ETHERNET_USED of true always
     * shows the Ethernet icon. Otherwise USB shows the USB icon, and any other connection hides
     * the slot. Does nothing until INIT has bound the views.
     */
    private void setDevConIcon(boolean isUSB) {
        if (mainActivity != null && mWiFi != null && mlyWiFi != null)
            mainActivity.runOnUiThread(() -> {

                boolean isEthernetUsed = (boolean) AppController_CSA.INSTANCE.GetDataStore().GetData("SYS:IS_ETHERNET_USED", false);
                if (isEthernetUsed) {
                    mlyWiFi.setVisibility(View.VISIBLE);
                    mWiFi.setBackgroundResource(R.drawable.title_ethernet_connected_selector);
                    return;
                }

                if (isUSB) {
                    mlyWiFi.setVisibility(View.VISIBLE);
                    mWiFi.setBackgroundResource(R.drawable.title_usb_connected_selector);
                } else {
                    mlyWiFi.setVisibility(View.GONE);
                }
            });
    }

    /**
     * Shows the remote row only while a remote connection is reported; skipped before INIT.
     */
    private void setDevIconRemote(boolean isConnected) {
        if (mainActivity != null && mRemote != null && mlyRemote != null)
            mainActivity.runOnUiThread(() -> {
                if (isConnected) {
                    mlyRemote.setVisibility(View.VISIBLE);
                } else {
                    mlyRemote.setVisibility(View.GONE);
                }
            });
    }

    /**
     * A single blink animation instance, started on both the device SSID label and the Xcan SSID
     * label.
     */
    Animation animBlink;

    /**
     * Binds the app name, version, tech/measurement texts and SSID label, and loads the blink
     * animation. It finally schedules the size calculation once the views exist. The version text
     * reads "-" until SYS:VERSION:SW arrives.
     */
    private void init_titleBar(Activity rootView) {
        app_name_layout = (LinearLayout) rootView.findViewById(R.id.app_name_layout);
        app_name_layout.setOnClickListener(UIMainOnClickListener);

        mIXA2_MarkSpacing = (Space) rootView.findViewById(R.id.sp_ixa2_mark);
        mIXA2_Mark = (TextView) rootView.findViewById(R.id.tv_ixa2_mark);

        mAppVersion = (TextView)rootView.findViewById(R.id.app_version);
        mAppVersion.setText("-");

        mTitleMeasText = (TextView) rootView.findViewById(R.id.title_meas_text);
        mTitleTechText = (TextView) rootView.findViewById(R.id.title_tech_text);
        mTvSSID = (TextView) rootView.findViewById(R.id.wifi_ssid);
        mTvSSID.setVisibility(View.VISIBLE);

        animBlink = AnimationUtils.loadAnimation(mainActivity, R.anim.text_blink);
        animBlink.setAnimationListener(textBlinkAniListener);

        ly_title_func = (LinearLayout) rootView.findViewById(R.id.ly_title_function_button);

        tv_dummy_tech = (TextView) rootView.findViewById(R.id.dummy_tech_text);
        tv_dummy_meas = (TextView) rootView.findViewById(R.id.dummy_meas_text);

        titleButtonSize_Setting();
    }

    /**
     * Sizes the tech/measurement button area. The work is posted to lyTitleBase, so it runs after
     * layout, when getWidth returns measured widths instead of 0. Width is 90% of the display
     * width left after the app-name block and icon row, capped at 40% of the display. Text size is
     * title height / 7, or / 6 when the cap applies, and is scaled on phones by
     * SUPPORT_VIEW_SIZE_RATIO. Text size, width and window X position are published as
     * TITLE_BUTTON parameters.
     */
    public void titleButtonSize_Setting() {
        LinearLayout lyTitleBase = (LinearLayout)mainActivity.findViewById(R.id.lyTitleBase);
        lyTitleBase.post( () -> {
            LinearLayout lyAppInfo = (LinearLayout)mainActivity.findViewById(R.id.app_name_layout);
            LinearLayout lyIcons = (LinearLayout)mainActivity.findViewById(R.id.lyIcons);
            LinearLayout lyTitleTechMeas = (LinearLayout)mainActivity.findViewById(R.id.ly_title_function_button);

            int titleHeight = (int) mainActivity.getResources().getDimension(com.alvivo.lib.R.dimen.title_height);

            float displayWidth = AndroidUtils.GetDisplayScreenSizeInfo(mainActivity)[0];
            float tempWidth1 = lyAppInfo.getWidth();
            float tempWidth2 = lyIcons.getWidth();

            // Example: a 1080 display with app info 300 and icons 400 gives (1080 - 300 - 400) *
            // 0.9 = 342, below the 432 cap, so text is height / 7. A 2000 wide display with the
            // same blocks gives 1170, which is capped to 800, so height / 6 is used.
            int calcWidth = (int)((displayWidth - tempWidth1 - tempWidth2) * 9.0f/10.0f);
            float calcTextSize = titleHeight/7.0f;

            if ( 2.0f * displayWidth / 5.0f < calcWidth ) {
                calcWidth = (int) (2.0f * displayWidth / 5.0f);
                calcTextSize = titleHeight/6.0f;
            }

            if (!Device.isTabletDevice(mainActivity)) {
                calcTextSize *= FeatureCSA.SUPPORT_VIEW_SIZE_RATIO;
            }

            LinearLayout.LayoutParams set_title_func_ly = new LinearLayout.LayoutParams(calcWidth, titleHeight);
            lyTitleTechMeas.setLayoutParams(set_title_func_ly);

            // setTextSize(float) reads the value in sp units.
            mTitleMeasText.setTextSize(calcTextSize);
            mTitleTechText.setTextSize(calcTextSize);

            AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "TITLE_BUTTON:TEXT_SIZE", calcTextSize, true);
            AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "TITLE_BUTTON:WIDTH", calcWidth, true);

            int[] view_point = new int[2];
            lyTitleTechMeas.getLocationInWindow(view_point);
            AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "TITLE_BUTTON:POINT_X", view_point[0], true);
        });
    }

    /**
     * All three callbacks are empty, so attaching this listener adds no work at the start, end or
     * repeat of the blink.
     */
    final Animation.AnimationListener textBlinkAniListener = new Animation.AnimationListener() {
        @Override
        public void onAnimationStart(Animation animation) {
        }

        @Override
        public void onAnimationEnd(Animation animation) {
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }
    };



    /**
     * Skips a null label; the colour change is posted to the UI thread.
     */
    private void ChangeTextViewColor(TextView txtView, int ColorInt) {
        if (txtView != null)
            mainActivity.runOnUiThread(() -> txtView.setTextColor(ColorInt));
    }

    /**
     * White when the device socket is connected, gray otherwise. ChangeTextViewColor posts once
     * more, so the colour is applied in a later UI message.
     */
    private void ActiveDevName(boolean isConnected) {

        mainActivity.runOnUiThread(() -> {

            if (isConnected) {
                ChangeTextViewColor(mTvSSID, Color.WHITE);
            } else {
                ChangeTextViewColor(mTvSSID, Color.GRAY);
            }
        });
    }

    /**
     * Starts the blink only when the label has no animation, so repeated calls do not restart it;
     * stopping clears whatever animation is attached.
     */
    private void BlinkDevName(boolean isBlink) {

        mainActivity.runOnUiThread(() -> {

            if (isBlink) {

                if (mTvSSID.getAnimation() == null) {
                    System.err.println("[TITLE] SSID ANIMATION START");
                    mTvSSID.startAnimation(animBlink);
                }
            } else {
                System.err.println("[TITLE] SSID ANIMATION END");
                mTvSSID.clearAnimation();
            }
        });
    }

    /**
     * Picks the device label text on the UI thread; a null name changes nothing. Ethernet takes
     * priority and shows "Ethernet". With a connected socket, a name containing IXA-, IXA2-, IXA4-
     * or CSA- shows only its part after the last '-' plus a space, so "IXA2-AB12" becomes "AB12 ";
     * other names keep the old text. Without a socket, an enabled hotspot shows that suffix or
     * "____", and a disabled one shows "Hotspot \nOFF " at smaller sizes.
     */
    private void UpdateDevName(final String deviceName) {
        mainActivity.runOnUiThread(() -> {

            Store_F dataStore = AppController_CSA.INSTANCE.GetDataStore();

            if ( deviceName != null ) {

                boolean isEthernetUsed = (boolean)dataStore.GetData("SYS:IS_ETHERNET_USED", false);
                SocketState socket_state = (SocketState)dataStore.GetData("SOCKET:STATE", SocketState.CONNECT_NONE);
                String spaceStr = " ";

                if (isEthernetUsed) {

                    if (Device.isTabletDevice(mainActivity)) {
                        mTvSSID.setTextSize(TypedValue.COMPLEX_UNIT_DIP, ssidTextSizeTablet);
                    }else{
                        mTvSSID.setTextSize(TypedValue.COMPLEX_UNIT_DIP, ssidTextSizePhone);
                    }
                    mTvSSID.setText("Ethernet");

                } else if (socket_state == SocketState.CONNECTED) {

                    if (Device.isTabletDevice(mainActivity)) {
                        mTvSSID.setTextSize(TypedValue.COMPLEX_UNIT_DIP, ssidTextSizeTablet);
                    }else{
                        mTvSSID.setTextSize(TypedValue.COMPLEX_UNIT_DIP, ssidTextSizePhone);
                    }

                    if (deviceName.contains("IXA-") || deviceName.contains("IXA2-") || deviceName.contains("IXA4-") || deviceName.contains("CSA-")) {
                        // The divider between the device and Xcan blocks appears only once the
                        // Xcan connect-init has finished.
                        if (XcanProtocolManager.INSTANCE.isConnectInitProcessComplete()) {
                            tvDivLine.setVisibility(View.VISIBLE);
                        }
                        lyIXAInfo.setVisibility(View.VISIBLE);

                        mTvSSID.setText(deviceName.substring(deviceName.lastIndexOf("-") + 1) + spaceStr);

                        // After 60 s, on the Timer thread, the Xcan block and divider are hidden
                        // if its connect-init still has not completed while the device SSID has
                        // been received. Each connected name update schedules its own timer.
                        TimerTask obj = new TimerTask() {
                            public void run() {
                                boolean isIXAConnected = (boolean)AppController_CSA.INSTANCE.GetDataStore().GetData("SSID_RCV_CHECK", false);
                                if (!XcanProtocolManager.INSTANCE.isConnectInitProcessComplete() && isIXAConnected) {

                                    mainActivity.runOnUiThread( () -> {
                                        tvDivLine.setVisibility(View.GONE);
                                        lyXcanInfo.setVisibility(View.GONE);
                                    });
                                }
                            }
                        };
                        new Timer().schedule(obj, 60000L);
                    }
                } else {
                    // A new WifiApManager is created on each call, only to ask whether the hotspot
                    // is on.
                    WifiApManager mWifiApManager = new WifiApManager( AppController_CSA.INSTANCE.mActivity, null);
                    if (mWifiApManager.isWifiApEnabled()) {

                        if (Device.isTabletDevice(mainActivity)) {
                            mTvSSID.setTextSize(TypedValue.COMPLEX_UNIT_DIP, ssidTextSizeTablet);
                        }else{
                            mTvSSID.setTextSize(TypedValue.COMPLEX_UNIT_DIP, ssidTextSizePhone);
                        }

                        if (deviceName.contains("IXA-") || deviceName.contains("IXA2-") || deviceName.contains("IXA4-") || deviceName.contains("CSA-")) {
                            mTvSSID.setText(deviceName.substring(deviceName.lastIndexOf("-") + 1) + spaceStr);
                        } else {
                            mTvSSID.setText("____" + spaceStr);
                        }
                    } else {

                        // The two-line hotspot text uses smaller dip sizes: 17 on tablets, 12 on
                        // phones.
                        if (Device.isTabletDevice(mainActivity)) {
                            mTvSSID.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
                        }else{
                            mTvSSID.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
                        }

                        mTvSSID.setText("Hotspot" + spaceStr + "\nOFF" + spaceStr);
                    }
                }
            }
        });
    }

    /**
     * Flips the dim overlay between GONE and VISIBLE and mirrors the result in isTouchScreenLock.
     * Unlike SetScreenLock, it leaves the enabled states of the title widgets as they are.
     */
    private void ToggleScreenLock(View lockBtn) {
        mainActivity.runOnUiThread(() -> {

            View dimView = mainActivity.findViewById(R.id.dim_layout);
            if (dimView.getVisibility() == View.GONE) {
                dimView.setVisibility(View.VISIBLE);
                isTouchScreenLock = true;
            } else {
                dimView.setVisibility(View.GONE);
                isTouchScreenLock = false;
            }
        });
    }

    /**
     * Shows or hides the dim overlay, enables or disables the title widgets to match, and records
     * the state in isTouchScreenLock. mTitleMenu is not in this list; SCREEN_TOUCH_ENABLED sets it
     * separately.
     */
    private void SetScreenLock(View lockBtn, boolean isLock) {
        mainActivity.runOnUiThread(() -> {

            View dimView = mainActivity.findViewById(R.id.dim_layout);
            if (isLock) {
                dimView.setVisibility(View.VISIBLE);
            } else {
                dimView.setVisibility(View.GONE);
            }

            mTitleFunction.setEnabled(!isLock);
            app_name_layout.setEnabled(!isLock);
            mTvSSID.setEnabled(!isLock);
            mWiFi.setEnabled(!isLock);
            mExtGpsStatus.setEnabled(!isLock);
            mCapture.setEnabled(!isLock);
            mBattery.setEnabled(!isLock);
            isTouchScreenLock = isLock;
        });
    }

    /**
     * SSID sizes in dip for tablets and phones, used by init_titleButton and UpdateDevName.
     */
    private final float ssidTextSizeTablet = 28.0f;
    private final float ssidTextSizePhone = 21.0f;

    /**
     * A single click handler for the title widgets, dispatching on view id. The IXA block opens
     * the device-connection dialog on tab 2 when Xcan is connected, else on tab 0. The Xcan block
     * opens tab 2 once the device SSID has been received, else tab 1. Other ids open the about
     * dialog, the menu tree, the title menu or GPS info, or run capture.
     */
    private final View.OnClickListener UIMainOnClickListener = v -> {

        int id = v.getId();
        if (id == R.id.lyIXAInfo) {

            if (XcanProtocolManager.INSTANCE.isConnected()) {
                dialog_Hotspot_Setup(2);
            } else {
                dialog_Hotspot_Setup(0);
            }
        } else if (id == R.id.lyXcanInfo) {

            boolean isIXAConnected = (boolean)AppController_CSA.INSTANCE.GetDataStore().GetData("SSID_RCV_CHECK", false);
            if (isIXAConnected) {
                dialog_Hotspot_Setup(2);
            } else {
                dialog_Hotspot_Setup(1);
            }
        } else if (id == R.id.title_capture) {

            // Capture is ignored while the record-screen dialog is open. While recording, it sends
            // TITLE:RECORD with false. Otherwise it requests a capture and, if the app is
            // connected and the manual-test service supports the current measurement, starts that
            // service with the current tech and store.
            Boolean isRecordDialogShow = (Boolean)AppController_CSA.INSTANCE.GetDataStore().GetData("DIALOG:SYS:RECORD_SCREEN:SHOW", false);
            if (!isRecordDialogShow) {
                Boolean isRecord = (Boolean)AppController_CSA.INSTANCE.GetDataStore().GetData("SYS:IS_RECORD");
                if (isRecord) {
                    AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "TITLE:RECORD", false, true);
                } else {

                    AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "TITLE:CAPTURE", true, true);

                    if (AppController_CSA.INSTANCE.IsConnected() && Global_ManualTestService.INSTANCE.isSupportMeas(AppController_CSA.INSTANCE.getMeasureType())){
                        Global_ManualTestService.INSTANCE.measServiceStart(AppController_CSA.INSTANCE.getCurrentTech(),
                                AppController_CSA.INSTANCE.getMeasureType(), AppController_CSA.INSTANCE.GetDataStore());
                    }
                }
            }
        } else if (id == R.id.app_name_layout) {

            AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "DIALOG:SYS:ABOUT:SHOW", true, true);
        } else if (id == R.id.title_function_button) {

            // Recomputes the title-area size (posted, so it runs after the current layout) and
            // then requests the menu-tree dialog.
            titleButtonSize_Setting();
            AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "DIALOG:SYS:TITLE:MENU_TREE:SHOW", null, true);
        } else if (id == R.id.title_menu_icon) {

            AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "DIALOG:SYS:TITLE:MENU:SHOW", null, true);
        } else if(id == R.id.title_external_gps_status) {

            AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "DIALOG:SYS:SYSTEM:GPS:INFO:SHOW", null, true);
        }
    };

    /**
     * Reducer entry point: processedStr selects the branch, and each branch sets the action's
     * result; most also choose setStoreData true or false. The return value is the action's
     * payload for branches that read it, and null for the others, such as INIT, CONN:CLEAR or
     * STATE. An unknown string marks the action FAILED with a message.
     */
    @Override
    public Object update(String processedStr, Action_F action_f, Store_F store_f) {

        Object changedData = null;

        if (processedStr.equals("INIT")) {

            if (mainActivity == null) {
                return null;
            }

            // Everything that touches views runs on the UI thread; the action's result below may
            // be set before this block has run.
            mainActivity.runOnUiThread(() -> {

                init_titleButton(mainActivity);
                init_titleBar(mainActivity);

                // Phones get tighter margins: 35 px left and 110 px right around the app name, and
                // 35 px right of the icon row.
                if (!Device.isTabletDevice(mainActivity)) {

                    {//AppName Padding
                        LinearLayout released = (LinearLayout) mainActivity.findViewById(R.id.lyAppName);
                        LinearLayout.LayoutParams releasedParam = (LinearLayout.LayoutParams) released.getLayoutParams();
                        releasedParam.setMargins(UITitleReducer_F.TitleMarginOffset, 0, 110, 0);
                        released.setLayoutParams(releasedParam);
                    }

                    {//Title Icon Space Padding
                        LinearLayout released = (LinearLayout) mainActivity.findViewById(R.id.lyIcons);
                        LinearLayout.LayoutParams releasedParam = (LinearLayout.LayoutParams) released.getLayoutParams();
                        releasedParam.setMargins(0, 0, UITitleReducer_F.TitleMarginOffset, 0);
                        released.setLayoutParams(releasedParam);
                    }
                }

                // Registering last means any key change delivered to reloadToTarget finds the
                // widgets already bound.
                init_registerToDataStore();
            });

            action_f.setResult(Action_F.ActionResult.SUCCESS).setStoreData(false);
        } else if (processedStr.equals("RECORD")) {

            // A Boolean goes to setScreenRecordingMode, where true starts projection and false
            // opens the record-screen dialog. The strings BATTERY_LOW and INTERNAL_MEMORY_LACK
            // stop recording at once. Null or any other payload does nothing, but the action still
            // succeeds.
            changedData = action_f.getData();

            if (changedData != null) {
                if (changedData instanceof Boolean) {
                    setScreenRecordingMode((Boolean) changedData);
                } else {
                    if (changedData.toString().equals("BATTERY_LOW") || changedData.toString().equals("INTERNAL_MEMORY_LACK")) {
                        MediaProjectionController.INSTANCE.stopRecording();
                    }
                }
            }
            action_f.setResult(Action_F.ActionResult.SUCCESS).setStoreData(true);

        } else if (processedStr.equals("RECORD_SAVE")) {

            changedData = action_f.getData();
            // Stops recording through stopRecordingDirect whatever the payload is.
            MediaProjectionController.INSTANCE.stopRecordingDirect();

            action_f.setResult(Action_F.ActionResult.SUCCESS).setStoreData(true);
        } else if (processedStr.equals("UN_LOCK")) {

            // A null payload toggles the lock and writes isTouchScreenLock back as the action's
            // data; a Boolean sets the lock to that value.
            changedData = action_f.getData();
            if (changedData == null) {
                ToggleScreenLock(mLockUnlockScreen);
                action_f.setData(isTouchScreenLock);
            } else {
                SetScreenLock(mLockUnlockScreen, (boolean) changedData);
            }
            action_f.setResult(Action_F.ActionResult.SUCCESS).setStoreData(true);
        } else if (processedStr.equals("SCREEN_TOUCH_ENABLED")) {

            // The payload must be a Boolean. Null or another type throws inside the try and is
            // printed, and the action still reports SUCCESS without any change. false locks the
            // screen and arms a hidden unlock on the overlay; true unlocks and leaves the overlay
            // disabled.
            changedData = action_f.getData();
            try {
                final boolean isEnable = (Boolean) changedData;

                SetScreenLock(mLockUnlockScreen, !isEnable);
                mainActivity.runOnUiThread(() -> {
                    View dimView = mainActivity.findViewById(R.id.dim_layout);
                    if (isEnable) {
                        dimView.setEnabled(false);
                    } else {

                        dimView.setEnabled(true);
                        dimView.setOnTouchListener((v, event) -> {

                            // Unlock gesture: press in the bottom-right eighth of the overlay and
                            // keep moving there for more than 2000 ms. With a 1080 x 1920 overlay,
                            // integer 7/8 gives x > 945 and y > 1680. A DOWN in the zone stores
                            // the time. Each MOVE after 2 s sends TITLE:SCREEN_TOUCH_ENABLED true
                            // and a "Screen Unlock" toast. Any event outside the zone, or an UP,
                            // resets the time to 0. Every touch is consumed.
                            int deviceWidth = v.getWidth();
                            int deviceHeight = v.getHeight();

                            float motionEventX = event.getX();
                            float motionEventY = event.getY();

                            if (deviceWidth * 7 / 8 < motionEventX && deviceHeight * 7 / 8 < motionEventY) {

                                if (event.getAction() == MotionEvent.ACTION_MOVE) {

                                    if (isScreenLockCPressed != 0L) {

                                        long runTime = System.currentTimeMillis() - isScreenLockCPressed;

                                        if ( (2000L) < runTime ) {
                                            AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "TITLE:SCREEN_TOUCH_ENABLED", true, true);
                                            AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "TOAST:BASIC:SHOW", "Screen Unlock", true);
                                        }
                                    }
                                    return true;
                                } else if (event.getAction() == MotionEvent.ACTION_DOWN) {

                                    isScreenLockCPressed = System.currentTimeMillis();
                                    return true;
                                }
                            }

                            isScreenLockCPressed = 0L;
                            return true;
                        });
                    }
                    // The title menu button follows the touch state here, since SetScreenLock does
                    // not cover it.
                    mTitleMenu.setEnabled(isEnable);
                });
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            action_f.setResult(Action_F.ActionResult.SUCCESS);
        } else if (processedStr.equals("SETTING")) {

            // The payload is the rotation-lock flag. The user gets a lock or unlock toast, a 200
            // ms vibration is requested, and the flag is forwarded as SENSOR:SCREEN:UN_LOCK.
            System.err.println("SETTING : " + processedStr);

            isScreenRotationLock = (boolean) action_f.getData();
            if (isScreenRotationLock) {
                AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "TOAST:BASIC:SHOW",
                        AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.toast_title_screen_rotation_lock), true);
            } else {
                AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "TOAST:BASIC:SHOW",
                        AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.toast_title_screen_rotation_unlock), true);
            }

            AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION, "REQUEST:VIBE", 200, true);

            AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION, "SENSOR:SCREEN:UN_LOCK", isScreenRotationLock, true);

            action_f.setResult(Action_F.ActionResult.SUCCESS).setStoreData(false);
        } else if (processedStr.equals("CAPTURE")) {

            // true captures with no callback; false does nothing; both report success.
            changedData = action_f.getData();
            if ((boolean) changedData) {
                CaptureScreenUtil.INSTANCE.captureScreen(null);
                action_f.setResult(Action_F.ActionResult.SUCCESS);
            } else {
                action_f.setResult(Action_F.ActionResult.SUCCESS);
            }
        } else if (processedStr.equals("DIRECT_CAPTURE")) {

            changedData = action_f.getData();
            if ((boolean) changedData) {
                // The callback passes the bitmap to the two-argument saveScreen with a
                // 15-character time-stamped name, so an existing file triggers the overwrite
                // alert.
                CaptureScreenUtil.INSTANCE.captureScreen(originalBitmap -> saveScreen(originalBitmap, getScreenCaptureFileName()));

                action_f.setResult(Action_F.ActionResult.SUCCESS);
            } else {
                action_f.setResult(Action_F.ActionResult.SUCCESS);
            }
        } else if (processedStr.equals("CTRL")) {

            // Toggles the main menu: reads MENU:HIDE:MAIN:MENU, builds an action with the negated
            // flag via Act(..., false), and attaches that action as this action's link.
            changedData = action_f.getData();
            Boolean isState = (Boolean)store_f.GetData("MENU:HIDE:MAIN:MENU");

            action_f.setResult(Action_F.ActionResult.SUCCESS).setStoreData(false)
                    .setLink(AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION,
                            "MENU:HIDE:MAIN:MENU", !isState, false));
        } else if (processedStr.equals("SEARCH")) {

            // Links a DEV_CON:SEARCH system action with argument 0.
            changedData = action_f.getData();
            action_f.setResult(Action_F.ActionResult.SUCCESS).setStoreData(false)
                    .setLink(AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION,
                            "DEV_CON:SEARCH", 0, false));
        } else if (processedStr.equals("CONN:CLEAR")) {

            // Links a DEV_CON:CLEAR system action with no data.
            action_f.setResult(Action_F.ActionResult.SUCCESS).setStoreData(false)
                    .setLink(AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION,
                            "DEV_CON:CLEAR", null, false));
        } else if (processedStr.equals("STATE")) {
            // Accepted with no side effects; null is returned.
            action_f.setResult(Action_F.ActionResult.SUCCESS);
        } else if (processedStr.equals("DEVICE_NAME:COLOR")) {
            action_f.setResult(Action_F.ActionResult.SUCCESS).setStoreData(false);
        } else if (processedStr.equals("DEVICE_ICON")) {

            // Only the payload is returned and marked for storing; the icon itself is drawn in the
            // TITLE:DEVICE_ICON case of reloadToTarget.
            changedData = action_f.getData();
            action_f.setResult(Action_F.ActionResult.SUCCESS).setStoreData(true);
        } else if (processedStr.equals("DEVICE_ICON:REMOTE")) {

            changedData = action_f.getData();
            action_f.setResult(Action_F.ActionResult.SUCCESS).setStoreData(true);
        } else if (processedStr.equals("HIDE:MENU_CTRL")) {

            changedData = action_f.getData();
            action_f.setResult(Action_F.ActionResult.SUCCESS).setStoreData(true);
        } else {
            action_f.setResult(Action_F.ActionResult.FAILED);
            action_f.setResultMessage("NOT DETECTED UI:TITLE REDUCER.");
        }

        return changedData;
    }

    /**
     * Time of the last ACTION_DOWN inside the unlock corner, or 0 when no hold is in progress; it
     * is static, so every instance shares one value.
     */
    private static long isScreenLockCPressed = 0L;

    /**
     * Turns a battery payload into the title icon and label. The result is "NC" with the
     * no-connection icon when the app is not connected or the device SSID has not been received.
     * It is "OUT" when the payload is not a Map, which also publishes SYS:BATTERY_SET with -1
     * remain and state. For a Map, charge state 1 or 2 picks charging icons and 3 picks plain
     * icons, with slots for 0-25, 26-50, 51-75 and 76-100. Any other state, or a level outside
     * 0..100, gives "OUT".
     */
    private void refreshBatteryState(Object status) {

        int icon_src;
        String value_text;
        if (AppController_CSA.INSTANCE.IsConnected()) {

            IDataStore store = AppController_CSA.INSTANCE.GetDataStore();
            if (!(boolean) store.GetData("SSID_RCV_CHECK", false)) {
                icon_src = R.drawable.ic_battery_nc;
                value_text = "NC";
            } else {

                if (!(status instanceof Map)) {

                    icon_src = R.drawable.ic_battery_none;
                    value_text = "OUT";

                    Map<String, Object> disconBattery = Maps.newHashMap();
                    disconBattery.put("SYS:BATTERY:REMAIN", -1);
                    disconBattery.put("SYS:BATTERY:CHARGE_STATE", -1);
                    AppController_CSA.INSTANCE.DoActionAtInitailize("SYS:BATTERY_SET", disconBattery);
                } else if (status instanceof Map<?, ?>) {

                    int value, state;

                    final Map<String, Object> dataMap = (Map<String, Object>) status;

                    // Example: state 3 with remain 60 falls in the 51-75 band, giving the
                    // three-slot icon and "60%". State 1 with 20 gives the one-slot charging icon
                    // and "20%".
                    value = NumbersUtil.convertType(int.class, dataMap.get("SYS:BATTERY:REMAIN"));
                    state = NumbersUtil.convertType(int.class, dataMap.get("SYS:BATTERY:CHARGE_STATE"));

                    switch (state) {
                        case 0:
                        {
                            icon_src = R.drawable.ic_battery_none;
                            value_text = "OUT";
                        }
                        break;
                        case 1: // Charging.
                        case 2: {
                            if (0 <= value && value <= 100) {

                                if (0 <= value && value <= 25) {
                                    icon_src = R.drawable.ic_battery_charging_1_slot;
                                } else if (25 < value && value <= 50) {
                                    icon_src = R.drawable.ic_battery_charging_2_slot;
                                } else if (50 < value && value <= 75) {
                                    icon_src = R.drawable.ic_battery_charging_3_slot;
                                } else if (75 < value && value <= 100) {
                                    icon_src = R.drawable.ic_battery_charging_4_slot;
                                } else {
                                    icon_src = R.drawable.ic_battery_none;
                                }

                                value_text = String.valueOf(value) + "%";
                            } else {
                                icon_src = R.drawable.ic_battery_none;
                                value_text = "OUT";
                            }
                        }
                        break;
                        case 3: {
                            if (0 <= value && value <= 100) {

                                if (0 <= value && value <= 25) {
                                    icon_src = R.drawable.ic_battery_1_slot;
                                } else if (25 < value && value <= 50) {
                                    icon_src = R.drawable.ic_battery_2_slot;
                                } else if (50 < value && value <= 75) {
                                    icon_src = R.drawable.ic_battery_3_slot;
                                } else if (75 < value && value <= 100) {
                                    icon_src = R.drawable.ic_battery_4_slot;
                                } else {
                                    icon_src = R.drawable.ic_battery_none;
                                }

                                value_text = String.valueOf(value) + "%";
                            } else {
                                icon_src = R.drawable.ic_battery_none;
                                value_text = "OUT";
                            }
                        }
                        break;
                        default: {
                            icon_src = R.drawable.ic_battery_none;
                            value_text = "OUT";
                        }
                        break;
                    }
                } else {
                    icon_src = R.drawable.ic_battery_none;
                    value_text = "OUT";
                }
            }
        } else {
            icon_src = R.drawable.ic_battery_nc;
            value_text = "NC";
        }

        // Copied into final locals so the UI-thread lambda can capture them.
        final int RESOURCES_ID = icon_src;
        final String PROPERTY_STRING = value_text;

        mainActivity.runOnUiThread(() -> {

            mTvBatteryText.setText(PROPERTY_STRING);
            mBattery.setBackgroundResource(RESOURCES_ID);
        });
    }

    /**
     * Maps GPS status codes 0 to 5 to the off, unlock, lock, lock hold-over, unlock hold-over and
     * fix icons; any other code returns without touching the icon.
     */
    private void setExtGpsStatusIcon(int status) {
        int resId;
        switch (status) {
            case 0: {
                resId = R.drawable.title_gps_off_selector;
                break;
            }
            case 1: {
                resId = R.drawable.title_gps_unlock_selector;
                break;
            }
            case 2: {
                resId = R.drawable.title_gps_lock_selector;
                break;
            }
            case 3: {
                resId = R.drawable.title_gps_lock_hold_over_selector;
                break;
            }
            case 4: {
                resId = R.drawable.title_gps_unlock_hold_over_selector;
                break;
            }
            case 5: {
                resId = R.drawable.ic_title_gps_fix;
                break;
            }
            default: {
                return;
            }
        }
        setGpsIcon(mExtGpsStatus, resId);
    }

    /**
     * Posts the background change for the given view to the UI thread.
     */
    private void setGpsIcon(View view, int resId) {

        mainActivity.runOnUiThread(() -> view.setBackgroundResource(resId));
    }

    /**
     * Opens the device-connection dialog on the given tab and requests a 200 ms vibration, unless
     * USB:SOCKET:CONN:OK is true, in which case the click does nothing.
     */
    private void dialog_Hotspot_Setup(int settingTabIdx) {

        boolean isUSBSockConn = (boolean)AppController_CSA.INSTANCE.GetDataStore().GetData("USB:SOCKET:CONN:OK", false);
        if (!isUSBSockConn) {
            AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "DIALOG:SYSTEM_DEVICE_CONNECTION", settingTabIdx, true);
            AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION, "REQUEST:VIBE", 200, true);
        }
    }

    /**
     * A time-stamp name of 15 characters: eight date digits, an underscore, then six time digits.
     */
    public static String getScreenCaptureFileName() {
        return getCurrentCalendar("yyyyMMdd_HHmmss");
    }

    /**
     * Formats the current moment using the default time zone and the default locale.
     */
    public static String getCurrentCalendar(String format) {

        long time = System.currentTimeMillis();
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(time);
        SimpleDateFormat dataFormat = new SimpleDateFormat(format);
        return dataFormat.format(c.getTime());
    }

    /**
     * Saves "<fileName>.jpg" to the XCAN capture folder in XCAN_SETUP, otherwise to the screen
     * capture folder. Nothing is written if the folder is missing. If the file exists, an alert
     * asks before overwriting. The bitmap is recycled only after a write, so it stays unrecycled
     * when the exit option is chosen. Exceptions are printed and reported with a failure toast.
     */
    public static void saveScreen(final Bitmap bmScreen, String fileName) {

        String capturePath;
        if (AppController_CSA.INSTANCE.getCurrentTech() == TechType.XCAN_SETUP) {
            capturePath = FeatureCSA.XCAN_CAPTURE_PATH;
        } else {
            capturePath = FeatureCSA.N_SCREEN_CAPTURE_PATH;
        }
        final File mFile = new File(capturePath + "/" + fileName + ".jpg");
        FileOutputStream mFileOutputStream;
        String strSDPATH;

        try {
            strSDPATH = capturePath;
            File dir = new File(strSDPATH);
            if (dir.exists()) {
                // For an existing file, the write happens only in the alert's overwrite callback,
                // after this method has already returned.
                if (mFile.exists()) {
                    // The alert list holds the title, the message, the two button labels, and a
                    // callback list. Its first slot overwrites and its second is null, so choosing
                    // exit runs nothing.
                    AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "TOAST:ALERT:SHOW",
                            com.google.common.collect.Lists.<Object>newArrayList(
                                    AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.alter_title_sys_duplicate_file_check),
                                    AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.duplicate_file_check),
                                    new String[]{
                                            AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.overwrite_file),
                                            AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.exit)},

                                    com.google.common.collect.Lists.<Object>newArrayList(
                                            (Action1<IDataStore>) iDataStore -> {
                                                Log.d("dcheck", "screenCapture overwriteClick");
                                                try {
                                                    // createNewFile returns false for an existing file;
                                                    // the FileOutputStream below truncates it, which is
                                                    // what replaces the old content.
                                                    mFile.createNewFile();

                                                    FileOutputStream mFileOutputStream1 = new FileOutputStream(mFile);
                                                    try {
                                                        bmScreen.compress(Bitmap.CompressFormat.JPEG, 100, mFileOutputStream1);
                                                        mFileOutputStream1.flush();
                                                        // sync forces the JPEG bytes to storage before the
                                                        // path is announced and the bitmap is recycled.
                                                        mFileOutputStream1.getFD().sync();
                                                    } finally {
                                                        mFileOutputStream1.close();
                                                    }
                                                    // The media update call gets the absolute path only
                                                    // after the stream has been closed.
                                                    AndroidUtils.SendMeadiaUpdatedToBroadcastOS(
                                                            AppController_CSA.INSTANCE.GetContext(), mFile.getAbsolutePath());
                                                    if (!bmScreen.isRecycled()) {
                                                        bmScreen.recycle();
                                                    }
                                                    AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION,
                                                            "TOAST:BASIC:SHOW", "Save File Success!", true);
                                                } catch (IOException e) {
                                                    // No outer catch applies inside the alert callback,
                                                    // so an I/O failure is handled here.
                                                    e.printStackTrace();
                                                    AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION,
                                                            "TOAST:BASIC:SHOW", "Save File Failed!", true);
                                                }
                                            }, null)
                                    ), true);
                } else {

                    // For a new file the same write steps run directly inside the outer try, so an
                    // I/O failure reaches its catch.
                    mFile.createNewFile();

                    mFileOutputStream = new FileOutputStream(mFile);
                    try {
                        // Quality 100 is the highest value Bitmap.compress accepts for JPEG.
                        bmScreen.compress(Bitmap.CompressFormat.JPEG, 100, mFileOutputStream);
                        mFileOutputStream.flush();
                        mFileOutputStream.getFD().sync();
                    } finally {
                        mFileOutputStream.close();
                    }
                    AndroidUtils.SendMeadiaUpdatedToBroadcastOS(
                            AppController_CSA.INSTANCE.GetContext(), mFile.getAbsolutePath());

                    // Recycling comes only after the write and the path announcement succeed; a
                    // thrown exception leaves the bitmap intact.
                    if (!bmScreen.isRecycled()) {
                        bmScreen.recycle();
                    }
                    AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION,
                            "TOAST:BASIC:SHOW", "Save File Success!", true);
                }
            } else {
                // A missing folder is only logged: no toast is shown and the bitmap is not
                // recycled.
                Log.d("Capture", "saveScreen dir not exists");
            }

        } catch (Exception ex) {
            ex.printStackTrace();
            AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION,
                    "TOAST:BASIC:SHOW", "Save File Failed!", true);
        }
    }

    /**
     * Writes the bitmap to path/fileName.jpg, creating missing folders and replacing any existing
     * file without asking. Unlike the two-argument version, it shows no toast and failures are
     * only printed. The bitmap is recycled only after a successful write.
     */
    public static void saveScreen(Bitmap bmScreen, String path, String fileName) {
        File mFile = new File(path + "/" + fileName + ".jpg");
        FileOutputStream mFileOutputStream;

        try {
            File dir = new File(path);
            // mkdirs creates every missing parent; if that fails, the exception from the following
            // file steps is caught below.
            if (!dir.exists()) {
                dir.mkdirs();
            }

            mFile.createNewFile();

            mFileOutputStream = new FileOutputStream(mFile);
            try {
                bmScreen.compress(Bitmap.CompressFormat.JPEG, 100, mFileOutputStream);
                mFileOutputStream.flush();
                mFileOutputStream.getFD().sync();
            } finally {
                mFileOutputStream.close();
            }
            AndroidUtils.SendMeadiaUpdatedToBroadcastOS(AppController_CSA.INSTANCE.GetContext(), mFile.getAbsolutePath());

            if (!bmScreen.isRecycled()) {
                bmScreen.recycle();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Returns the named interface's hardware address as uppercase hex pairs joined by ':'. For
     * example, bytes 0x0A and 0xFF give "0A:FF", because %02X prints a negative byte as its
     * unsigned value. Names compare ignoring case. A null name takes the first interface listed,
     * and no matching interface gives "".
     */
    public static String getMACAddress(String interfaceName) {
        try {
            List<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface intf : interfaces) {
                if (interfaceName != null) {
                    if (!intf.getName().equalsIgnoreCase(interfaceName)) {
                        continue;
                    }
                }

                byte[] mac = intf.getHardwareAddress();
                // The first interface considered decides: without a hardware address the result is
                // "" and later interfaces are not tried.
                if (mac == null) {
                    return "";
                }
                StringBuilder buf = new StringBuilder();
                for (int idx = 0; idx < mac.length; idx++) {
                    buf.append(String.format("%02X:", mac[idx]));
                }
                // Drops the trailing ':' left by the loop; an empty address stays "".
                if (buf.length() > 0) {
                    buf.deleteCharAt(buf.length() - 1);
                }
                return buf.toString();
            }
        } catch (Exception ex) { // errors fall back to an empty result
        }
        return "";
    }

    /**
     * Nothing is kept here; the store is always reached through AppController_CSA.
     */
    @Override
    public void setDataStore(Store_F store_f) {
    }

    /**
     * Subscribes this view to 42 store keys so that reloadToTarget receives their changes; it is
     * called at the end of INIT, after the widgets exist. Keys such as GPS:STATUS,
     * SYS:SERVER:CON:OK, RFINFO, SYS:GLOBAL_SERVER:CONNECTED or IS_CONNECTED have no case in
     * reloadToTarget, so nothing happens for them there.
     */
    @Override
    public void init_registerToDataStore() {

        AppController_CSA.INSTANCE.GetDataStore().registerView(this, "SYS:BATTERY_SET");
        AppController_CSA.INSTANCE.GetDataStore().registerView(this, "SYS:VERSION:SW");
        AppController_CSA.INSTANCE.GetDataStore().registerView(this, "WIFI:AP:SSID");
        AppController_CSA.INSTANCE.GetDataStore().registerView(this, "WIFI:AP:STATE");
        AppController_CSA.INSTANCE.GetDataStore().registerView(this, "SOCKET:STATE");
        AppController_CSA.INSTANCE.GetDataStore().registerView(this, "SSID_RCV_CHECK");
        AppController_CSA.INSTANCE.GetDataStore().registerView(this, "TECH_TYPE");
        AppController_CSA.INSTANCE.GetDataStore().registerView(this, "MEAS_TYPE");
        AppController_CSA.INSTANCE.GetDataStore().registerView(this, "SYS:IS_RECORD");
        AppController_CSA.INSTANCE.GetDataStore().registerView(this, "GPS:STATUS");
        AppController_CSA.INSTANCE.GetDataStore().registerView(this, "SYS:EXT_GPS:STATUS");
        AppController_CSA.INSTANCE.GetDataStore().registerView(this, "GPS:DATA");
        AppController_CSA.INSTANCE.GetDataStore().registerView(this, "SYS:SERVER:CON:OK");
        AppController_CSA.INSTANCE.GetDataStore().registerView(this, "TITLE:UN_LOCK");
        AppController_CSA.INSTANCE.GetDataStore().registerView(this, "TITLE:DEVICE_ICON");
        AppController_CSA.INSTANCE.GetDataStore().registerView(this, "TITLE:DEVICE_ICON:REMOTE");
        AppController_CSA.INSTANCE.GetDataStore().registerView(this, "TITLE:HIDE:MENU_CTRL");
        AppController_CSA.INSTANCE.GetDataStore().registerView(this, "RFINFO");
        AppController_CSA.INSTANCE.GetDataStore().registerView(this, "AUTO:TEST:TYPE");
        AppController_CSA.INSTANCE.GetDataStore().registerView(this, "SYS:GLOBAL_SERVER:CONNECTED");
        AppController_CSA.INSTANCE.GetDataStore().registerView(this, "SYS:GLOBAL_SERVER:LATEST_APP_VERSION");
        AppController_CSA.INSTANCE.GetDataStore().registerView(this, "IS_CONNECTED");
        AppController_CSA.INSTANCE.GetDataStore().registerView(this, "RELATED_APP_QUICK_BUTTON_INFO");
        AppController_CSA.INSTANCE.GetDataStore().registerView(this, "APP_VERSION:IS_LATEST");
        AppController_CSA.INSTANCE.GetDataStore().registerView(this, "LICENSE_STATUS_HINT");
        AppController_CSA.INSTANCE.GetDataStore().registerView(this, "PCI_SCAN:CSV_LOG_REPLAY:STATUS");
        AppController_CSA.INSTANCE.GetDataStore().registerView(this, "PCI_SCAN:IS_SCANNING");
        AppController_CSA.INSTANCE.GetDataStore().registerView(this, "APP:MODE:FLAG");
        AppController_CSA.INSTANCE.GetDataStore().registerView(this, "AUTO:RESULT_PARAM_SET_MODE");
        AppController_CSA.INSTANCE.GetDataStore().registerView(this, "AUTO:SCENARIO:PROGRESS:STATUS");
        AppController_CSA.INSTANCE.GetDataStore().registerView(this, "GLOBAL_AUTO:TEST_STATE");
        AppController_CSA.INSTANCE.GetDataStore().registerView(this, "TITLE_FUNCTION_UPDATE");
        AppController_CSA.INSTANCE.GetDataStore().registerView(this, "TITLE_FUNCTION_ALL_ENABLE");
        AppController_CSA.INSTANCE.GetDataStore().registerView(this, "SYS:XCAT_MM_WAVE:CONNECTED");
        AppController_CSA.INSTANCE.GetDataStore().registerView(this, "SYS:IS_ETHERNET_USED");
        AppController_CSA.INSTANCE.GetDataStore().registerView(this, "SYS:ACTIVITY_FOREGROUND");
        AppController_CSA.INSTANCE.GetDataStore().registerView(this, "SYS:SERVER_SELECT_IDX");
        AppController_CSA.INSTANCE.GetDataStore().registerView(this, "AUTO_SA:STATE");
        AppController_CSA.INSTANCE.GetDataStore().registerView(this, "TITLE_UPDATE_XCAN_SSID");
        AppController_CSA.INSTANCE.GetDataStore().registerView(this, "XCAN_IS_CONNECTED");
        AppController_CSA.INSTANCE.GetDataStore().registerView(this, "XCAN:CONNECT_SSID");
        AppController_CSA.INSTANCE.GetDataStore().registerView(this, "XCAN:RECV_MSG_DATA:SYSTEN_STATE");
    }

    /**
     * Redraws part of the title for a changed key, switching on the action type. Some cases read
     * the action's own data and others read newDispData, so keep the same source when changing a
     * case. Types without a case pass through the switch with no effect.
     */
    @Override
    public void reloadToTarget(Action_F action_f, Object newDispData) {

        switch (action_f.getType()) {
            case "SYS:BATTERY_SET": {

                // The raw payload goes to refreshBatteryState, which handles both a Map and
                // anything else.
                refreshBatteryState(action_f.getData());
            }
            break;
            case "WIFI:AP:SSID": {

                // A null SSID reaches UpdateDevName, which then changes nothing.
                String device_name = (String) action_f.getData();
                UpdateDevName(device_name);
            }
            break;
            case "SYS:VERSION:SW": {

                final String app_version = String.valueOf(newDispData);

                mainActivity.runOnUiThread(() -> {

                    // The 4x check comes first; for other builds the mark keeps its layout
                    // visibility.
                    if (FeatureCSA.is4xApp()) {
                        mIXA2_MarkSpacing.setVisibility(View.VISIBLE);
                        mIXA2_Mark.setVisibility(View.VISIBLE);
                        mIXA2_Mark.setText("IXA 4x ");
                    } else if (FeatureCSA.is2xApp()) {
                        mIXA2_MarkSpacing.setVisibility(View.VISIBLE);
                        mIXA2_Mark.setVisibility(View.VISIBLE);
                        mIXA2_Mark.setText("IXA 2x ");
                    }
                    mAppVersion.setText("v" + app_version);
                });
            }
            break;
            case "WIFI:AP:STATE": {

                String device_name = (String) AppController_CSA.INSTANCE.GetDataStore().GetData("WIFI:AP:SSID", "");
                IDevConnector.ConnectionState ap_state = (IDevConnector.ConnectionState) action_f.getData();

                // A connected hotspot leaves the label alone; other states refresh it from the
                // stored SSID, or "" if there is none.
                if (ap_state == IDevConnector.ConnectionState.CONNECTED) {
                    break;
                } else {
                    UpdateDevName(device_name);
                }
            }
            break;
            case "SOCKET:STATE": {

                String device_name = (String) AppController_CSA.INSTANCE.GetDataStore().GetData("WIFI:AP:SSID", "");
                SocketState sock_state = (SocketState) action_f.getData();

                // On connect only the colour turns white; the blink stops separately when
                // SSID_RCV_CHECK becomes true. On disconnect the label blinks, turns gray and is
                // rewritten.
                if (sock_state == SocketState.CONNECTED) {
                    ActiveDevName(true);
                } else {
                    BlinkDevName(true);
                    ActiveDevName(false);
                    UpdateDevName(device_name);
                }
            }
            break;
            case "SSID_RCV_CHECK": {

                boolean bBlickState = (Boolean) newDispData;

                // The label blinks while the device SSID has not been received.
                BlinkDevName(!bBlickState);
            }
            break;
            case "TECH_TYPE": {

                TechType type = (TechType) newDispData;

                // Title priority: a Private5G station test first, then a running auto scenario
                // (progress status 1), then the menu-tree name of the tech.
                boolean autoMeasProcessing = (1 == NumbersUtil.convertType(int.class,
                        AppController_CSA.INSTANCE.GetDataStore().GetData("AUTO:SCENARIO:PROGRESS:STATUS", 0)));

                if (Private5gService.INSTANCE.isStationTest()) {
                    setTitleTechText(TechType.PRIVATE5G_SETUP.toTitle());
                } else if (autoMeasProcessing){
                    setTitleTechText(TechType.AUTO_SETUP.toTitle());
                } else {
                    setTitleTechText(SystemTitleMenuTreeDialogFragment.getTechMenuName(type));
                }
            }
            break;
            case "MEAS_TYPE": {

                MeasurementType type = (MeasurementType) newDispData;
                // The tech comes from the store, not the payload, so measurement visibility
                // follows the stored tech.
                TechType cTech = (TechType) AppController_CSA.INSTANCE.GetDataStore().GetData("TECH_TYPE");

                boolean autoMeasProcessing = (1 == NumbersUtil.convertType(int.class,
                        AppController_CSA.INSTANCE.GetDataStore().GetData("AUTO:SCENARIO:PROGRESS:STATUS", 0)));

                // Same priority as TECH_TYPE. During an auto scenario the text is the auto
                // test-type name for AUTO:TEST:TYPE. Otherwise the text is shown only when the
                // stored tech has a measurement level, and AUTO_SETUP shows either the result
                // title or the test-type name.
                if (Private5gService.INSTANCE.isStationTest()) {
                    setTitleMeasText(ItemType.PRIVATE5G_STATION_TEST.toTitle());
                } else if (autoMeasProcessing) {
                    mainActivity.runOnUiThread(() -> {
                        mTitleMeasText.setVisibility(View.VISIBLE);

                        int currentTestType = NumbersUtil.convertType(int.class, AppController_CSA.INSTANCE.GetDataStore().GetData("AUTO:TEST:TYPE"));

                        String testTypeStr = ParameterDefineSettingCSA.TEST_TYPE.GetAutoTestType(currentTestType);

                        setTitleMeasText(testTypeStr);
                    });
                } else {
                    if (SystemTitleMenuTreeListViewHolder.isHave_Meas_Check(cTech)) {//Level Check..
                        mainActivity.runOnUiThread(() -> mTitleMeasText.setVisibility(View.VISIBLE));
                    } else {
                        mainActivity.runOnUiThread(() -> mTitleMeasText.setVisibility(View.INVISIBLE));
                    }

                    if (cTech == TechType.AUTO_SETUP) {
                        mainActivity.runOnUiThread(() -> {

                            if (type == MeasurementType.AUTO_MEAS_RESULT) {
                                setTitleMeasText(ItemType.AUTO_TEST_RESULT_SHOW.toTitle());
                            } else {
                                mTitleMeasText.setVisibility(View.VISIBLE);

                                int currentTestType = NumbersUtil.convertType(int.class, AppController_CSA.INSTANCE.GetDataStore().GetData("AUTO:TEST:TYPE"));

                                String testTypeStr = ParameterDefineSettingCSA.TEST_TYPE.GetAutoTestType(currentTestType);

                                setTitleMeasText(testTypeStr);
                            }
                        });
                    } else {
                        setTitleMeasText(SystemTitleMenuTreeDialogFragment.getMeasMenuName(type));
                    }
                }
            }
            break;
            case "SYS:IS_RECORD": {

                Boolean isRecord = (Boolean) newDispData;
                SetRecordingIndicator(isRecord);
            }
            break;
            case "SYS:EXT_GPS:STATUS": {

                // In XCAN_SETUP the icon follows the phone GPS through the GPS:DATA case, so
                // external status is ignored there.
                if (AppController_CSA.INSTANCE.getCurrentTech() != TechType.XCAN_SETUP) {

                    int status = NumbersUtil.convertType(int.class, newDispData);

                    if (preExtGPSStatus != status) {
                        preExtGPSStatus = status;
                        setExtGpsStatusIcon(status);
                    }
                }
            }
            break;
            case "GPS:DATA": {

                if (AppController_CSA.INSTANCE.getCurrentTech() == TechType.XCAN_SETUP) {

                    int status;
                    LocationManager locationManager = (LocationManager)mainActivity.getSystemService(Context.LOCATION_SERVICE);
                    // Only whether the phone's GPS provider is enabled counts: 2 (lock icon) when
                    // enabled, 0 (off icon) otherwise. A repeated code is skipped via
                    // preExtGPSStatus.
                    if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                        status = 2;
                    } else {
                        status = 0;
                    }

                    if (preExtGPSStatus != status) {
                        preExtGPSStatus = status;
                        setExtGpsStatusIcon(status);
                    }
                }
            }
            break;
            case "TITLE:UN_LOCK": {

                try {

                    // A wrong payload type throws and is printed, and the lock stays as it was.
                    Boolean status = (Boolean)newDispData;
                    if (mLockUnlockScreen != null){
                        SetScreenLock(mLockUnlockScreen, status);
                    }
                }catch(Exception ex){
                    ex.printStackTrace();
                }
            }
            break;
            case "TITLE:DEVICE_ICON": {

                // A null icon type returns at once; only USB versus any other type matters to
                // setDevConIcon.
                if (newDispData == null) {
                    return;
                }

                IDevConnector.ConnectionType con_type = (IDevConnector.ConnectionType) newDispData;
                setDevConIcon((IDevConnector.ConnectionType.USB == con_type));
            }
            break;
            case "TITLE:DEVICE_ICON:REMOTE": {

                if (newDispData == null) {
                    return;
                }
                setDevIconRemote((boolean) newDispData);
            }
            break;
            case "AUTO:TEST:TYPE" : {

                TechType cTech = (TechType) AppController_CSA.INSTANCE.GetDataStore().GetData("TECH_TYPE");
                MeasurementType measType = (MeasurementType)AppController_CSA.INSTANCE.GetDataStore().GetData("MEAS_TYPE");

                boolean autoMeasProcessing = (1 == NumbersUtil.convertType(int.class,
                        AppController_CSA.INSTANCE.GetDataStore().GetData("AUTO:SCENARIO:PROGRESS:STATUS", 0)));

                // Applies only outside a running auto scenario and only while the tech is
                // AUTO_SETUP. The result view hides the measurement text; other views show the
                // test-type name for the new code.
                if (!autoMeasProcessing) {

                    if (cTech == TechType.AUTO_SETUP) {
                        mainActivity.runOnUiThread(() -> {

                            if (measType != MeasurementType.AUTO_MEAS_RESULT) {
                                mTitleMeasText.setVisibility(View.VISIBLE);

                                int currentTestType = NumbersUtil.convertType(int.class, newDispData);

                                String testTypeStr = ParameterDefineSettingCSA.TEST_TYPE.GetAutoTestType(currentTestType);

                                setTitleMeasText(testTypeStr);
                            } else {
                                mTitleMeasText.setVisibility(View.INVISIBLE);
                            }
                        });
                    }
                }
            }
            break;
            case "RELATED_APP_QUICK_BUTTON_INFO" : {

                if ( mainActivity != null ) {
                    mainActivity.runOnUiThread(() -> {

                        CustomFabManager customFab = mainActivity.findViewById(R.id.fabQuickMain);
                        // The payload list carries the app info at index 0 and the quick-button
                        // anchor point at index 1.
                        List<Object> param = (List<Object>)action_f.getData();
                        customFab.showInit(
                                (SystemRelatedAppsFragment.InstalledAppInfo) param.get(0),
                                (PointF) param.get(1));
                    });
                }
            }
            break;
            case "APP_VERSION:IS_LATEST" : {

                if ( mainActivity != null ) {
                    mainActivity.runOnUiThread(() -> {

                        // The update hint is visible only while the installed version is not the
                        // latest.
                        if ( (boolean)newDispData ) {
                            mAppUpdateHint.setVisibility(View.GONE);
                        } else {
                            mAppUpdateHint.setVisibility(View.VISIBLE);
                        }
                    });
                }
            }
            break;
            case "LICENSE_STATUS_HINT" : {

                if ( mainActivity != null ) {
                    mainActivity.runOnUiThread(() -> {

                        final TextView tv = mainActivity.findViewById(R.id.tvLicenseHint);
                        final Button btn = mainActivity.findViewById(R.id.btnLicenseCheck);

                        // The check button re-requests a license key; its listener is set again on
                        // every status change.
                        btn.setOnClickListener(v -> AppController_CSA.INSTANCE.getLicenseKeyFromLicenseServer(false));

                        // 0 hides the hint and the button, 1 shows "No License", and 2 shows
                        // "License Expired". Any other code leaves both as they were.
                        switch(NumbersUtil.convertType(int.class, newDispData)) {
                            case 0 : {
                                tv.setVisibility(View.GONE);
                                tv.setText(newDispData.toString());
                                btn.setVisibility(View.GONE);
                            } break;
                            case 1 : {
                                tv.setVisibility(View.VISIBLE);
                                tv.setText("No License");
                                btn.setVisibility(View.VISIBLE);
                            } break;
                            case 2 : {
                                tv.setVisibility(View.VISIBLE);
                                tv.setText("License Expired");
                                btn.setVisibility(View.VISIBLE);
                            } break;
                        }
                    });
                }
            }
            break;
            case "PCI_SCAN:CSV_LOG_REPLAY:STATUS" : {

                final int status = NumbersUtil.convertType(int.class, newDispData);
                boolean isCSVReplayMode;

                // Any nonzero replay status locks the title functions with a not-supported toast
                // and shows the replay label.
                if (status != 0) {
                    isCSVReplayMode = true;
                } else {
                    isCSVReplayMode = false;
                }

                String msg = AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.toast_feature_not_support_in_replay);
                setTitleFunctionsEnable(!isCSVReplayMode, msg);

                if ( mainActivity != null ) {
                    mainActivity.runOnUiThread(() -> {

                        final String strReplay = mainActivity.getString(R.string.menu_item_pci_scan_replay);

                        if ( isCSVReplayMode ) {

                            mTitleMeasText.setVisibility(View.VISIBLE);
                            mTitleMeasText.setText(strReplay);
                        } else {
                            // The label is cleared only if it still holds the replay text, so a
                            // measurement name written since then is kept.
                            if ( strReplay.equals( mTitleMeasText.getText().toString() ) ) {

                                mTitleMeasText.setVisibility(View.INVISIBLE);
                                mTitleMeasText.setText("");
                            }
                        }
                    });
                }
            }
            break;
            case "PCI_SCAN:IS_SCANNING" : {
                // There is no break here, so after this call control falls into the next case. A
                // second update then follows from viewer mode and result-parameter mode. PCI
                // scanning itself is read inside setTitleFunctionsEnable, where it grays the
                // tech/measurement text.
                setTitleFunctionsEnable(true, "Lock");
            }
            case "APP:MODE:FLAG" :
            case "AUTO:RESULT_PARAM_SET_MODE" : {

                boolean isViewerMode = AppController_CSA.INSTANCE.IsAutoDataViewerMode();
                boolean autoMeas_ResultParamSet = (boolean)AppController_CSA.INSTANCE.GetDataStore().GetData("AUTO:RESULT_PARAM_SET_MODE", false);

                String msg = AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.toast_title_frequency_band_not_supported_data_viewer);
                setTitleFunctionsEnable(!(isViewerMode || autoMeas_ResultParamSet), msg);
            }
            break;
            case "AUTO:SCENARIO:PROGRESS:STATUS":
            case "GLOBAL_AUTO:TEST_STATE" : {

                // Either key recomputes from both stored values, so title functions stay locked
                // while an auto scenario (status 1) or a global auto test runs.
                boolean isAutoTestProcessing = (NumbersUtil.convertType(int.class,
                        AppController_CSA.INSTANCE.GetDataStore().GetData("AUTO:SCENARIO:PROGRESS:STATUS", 0)) == 1);

                boolean isGlobalAutoTestProcessing = (boolean)AppController_CSA.INSTANCE.GetDataStore().GetData("GLOBAL_AUTO:TEST_STATE", false);

                String msg = "Features not supported when auto test";
                setTitleFunctionsEnable(!(isAutoTestProcessing || isGlobalAutoTestProcessing), msg);
            }
            break;
            case "TITLE_FUNCTION_UPDATE" : {

                // The payload alone picks enable or lock, with "Lock" as the toast text.
                setTitleFunctionsEnable((boolean)newDispData, "Lock");
            }
            break;
            case "TITLE_FUNCTION_ALL_ENABLE" : {
                // Bypasses every blocker check that setTitleFunctionsEnable applies.
                setTitleFunctionsAllEnable((boolean)newDispData);
            }
            break;
            case "SYS:XCAT_MM_WAVE:CONNECTED" : {

                mainActivity.runOnUiThread(() -> {

                    String nameStr;
                    if (FeatureCSA.is4xApp()) {
                        nameStr = "IXA 4x ";
                    } else if (FeatureCSA.is2xApp()) {
                        nameStr = "IXA 2x ";
                    } else {
                        nameStr = "IXA 1x ";
                    }

                    // Appends "(D/C)" coloured #99FF33 to the model mark. Example: "IXA 4x " is 7
                    // characters, so the span covers 7 to 12, colouring only the suffix.
                    if ((boolean)newDispData) {

                        String optionStr = "(D/C)";
                        SpannableStringBuilder stringBuilder = new SpannableStringBuilder(nameStr + optionStr);
                        stringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#99FF33")),
                                nameStr.length(),
                                (nameStr + optionStr).length(),
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        mIXA2_Mark.setText(stringBuilder);
                    } else {
                        mIXA2_Mark.setText(nameStr);
                    }
                });
            }
            break;
            case "SYS:IS_ETHERNET_USED" : {

                mainActivity.runOnUiThread(() -> {

                    if ((boolean)action_f.getData()) {

                        // With Ethernet, the name is rewritten with "". That value is non-null, so
                        // UpdateDevName's Ethernet branch can run, and the label turns white
                        // without blinking.
                        mlyWiFi.setVisibility(View.VISIBLE);
                        mWiFi.setBackgroundResource(R.drawable.title_ethernet_connected_selector);

                        UpdateDevName("");
                        ActiveDevName(true);
                        BlinkDevName(false);
                    } else {

                        Store_F dataStore = AppController_CSA.INSTANCE.GetDataStore();

                        // Without Ethernet, the icon and label are rebuilt from stored state; a
                        // missing icon type counts as Wi-Fi, and a missing socket state as not
                        // connected.
                        IDevConnector.ConnectionType connectionType = (IDevConnector.ConnectionType) dataStore.GetData("TITLE:DEVICE_ICON", IDevConnector.ConnectionType.WIFI);
                        SocketState socket_state = (SocketState) dataStore.GetData("SOCKET:STATE", SocketState.CONNECT_NONE);
                        String device_name = (String) dataStore.GetData("WIFI:AP:SSID", "");

                        setDevConIcon((IDevConnector.ConnectionType.USB == connectionType));

                        if (socket_state == SocketState.CONNECTED) {
                            ActiveDevName(true);
                        } else {
                            BlinkDevName(true);
                            ActiveDevName(false);
                            UpdateDevName(device_name);
                        }
                    }
                });
            }
            break;
            case "SYS:ACTIVITY_FOREGROUND" : {
                // Back in the foreground, the title sizes are recomputed so the TITLE_BUTTON
                // values match the current layout.
                if ((boolean)newDispData) {
                    mainActivity.runOnUiThread(() -> titleButtonSize_Setting());
                }
            }
            break;
            case "AUTO_SA:STATE" : {

                mainActivity.runOnUiThread(() -> {
                    // AUTO_SA state 1 locks the title functions; the lock toast is given a null
                    // message.
                    int state = NumbersUtil.convertType(int.class, AppController_CSA.INSTANCE.GetDataStore().GetData("AUTO_SA:STATE", -1));
                    setTitleFunctionsEnable(state != 1, null);
                });
            }
            break;
            case "TITLE_UPDATE_XCAN_SSID" :
            case "XCAN_IS_CONNECTED" : {

                mainActivity.runOnUiThread( () -> {

                    boolean isXcanConnectCompleted = XcanProtocolManager.INSTANCE.isConnectInitProcessComplete();

                    // Once the Xcan connect-init finishes, the Xcan block is shown, plus the
                    // divider when the device is connected. Its blink stops and it turns white.
                    // After 60 s, the IXA block and divider are hidden if Xcan is connected but
                    // the device is not. Before that point, the SSID blinks gray and the Xcan
                    // battery reads "NC".
                    if (isXcanConnectCompleted) {

                        boolean isIXAConnected = (boolean)AppController_CSA.INSTANCE.GetDataStore().GetData("IS_CONNECTED", false);
                        if (isIXAConnected) {
                            tvDivLine.setVisibility(View.VISIBLE);
                        }
                        lyXcanInfo.setVisibility(View.VISIBLE);

                        tvXcanSSID.setTextColor(Color.WHITE);
                        tvXcanSSID.clearAnimation();

                        TimerTask obj = new TimerTask() {
                            public void run() {

                                boolean isIXAConnected = (boolean)AppController_CSA.INSTANCE.GetDataStore().GetData("IS_CONNECTED", false);

                                if (!isIXAConnected && XcanProtocolManager.INSTANCE.isConnected()) {

                                    mainActivity.runOnUiThread( () -> {
                                        tvDivLine.setVisibility(View.GONE);
                                        lyIXAInfo.setVisibility(View.GONE);
                                    });
                                }
                            }
                        };

                        new Timer().schedule(obj, 60000L);
                    } else {

                        tvXcanSSID.setTextColor(Color.GRAY);

                        if(tvXcanSSID.getAnimation() == null){
                            tvXcanSSID.startAnimation(animBlink);
                        }

                        tvXcanBattery.setText("NC");
                        imgXcanBattery.setBackgroundResource(R.drawable.ic_battery_nc);
                    }
                });
            }
            break;
            case "XCAN:CONNECT_SSID" : {

                mainActivity.runOnUiThread( () -> {

                    String ssid = newDispData.toString();
                    // Only the last four characters are shown, so "ABCDEFG" shows "DEFG"; four
                    // characters or fewer show "N/A".
                    if (4 < ssid.length()) {
                        tvXcanSSID.setText(ssid.substring(ssid.length() - 4));
                    } else {
                        tvXcanSSID.setText("N/A");
                    }
                });
            }
            break;
            case "XCAN:RECV_MSG_DATA:SYSTEN_STATE" : {

                // Xcan battery, ignored while Xcan is not connected. getChargeInfo 0 shows "OUT".
                // Otherwise a non-negative getChargeState is the percentage, with charging icons
                // for info 1 or 2 and plain icons otherwise, using the same quarter bands. There
                // is no upper bound, so anything above 75 takes four slots. Example: info 2 with
                // 40 gives "40%" and the two-slot charging icon.
                if (XcanProtocolManager.INSTANCE.isConnected()) {

                    mainActivity.runOnUiThread( () -> {

                        GetSystemStateResponseMsg msg = (GetSystemStateResponseMsg) newDispData;

                        int batteryPerValue = msg.getChargeState();

                        int batteryIcon;
                        switch (msg.getChargeInfo()) {
                            case 0 : {
                                tvXcanBattery.setText("OUT");
                                batteryIcon = R.drawable.ic_battery_none;
                            } break;
                            default : {
                                if (0 <= batteryPerValue) {

                                    tvXcanBattery.setText(String.valueOf(batteryPerValue) + "%");

                                    boolean isCharging = false;
                                    switch (msg.getChargeInfo()) {
                                        case 1 :
                                        case 2 : {
                                            isCharging = true;
                                        } break;
                                        case 3 : {
                                            isCharging = false;
                                        } break;
                                    }

                                    if (batteryPerValue <= 25) {
                                        batteryIcon = (isCharging ? R.drawable.ic_battery_charging_1_slot : R.drawable.ic_battery_1_slot);
                                    } else if (batteryPerValue <= 50) {
                                        batteryIcon = (isCharging ? R.drawable.ic_battery_charging_2_slot : R.drawable.ic_battery_2_slot);
                                    } else if (batteryPerValue <= 75) {
                                        batteryIcon = (isCharging ? R.drawable.ic_battery_charging_3_slot : R.drawable.ic_battery_3_slot);
                                    } else {
                                        batteryIcon = (isCharging ? R.drawable.ic_battery_charging_4_slot : R.drawable.ic_battery_4_slot);
                                    }

                                } else {
                                    tvXcanBattery.setText("OUT");
                                    batteryIcon = R.drawable.ic_battery_none;
                                }
                            } break;
                        }

                        imgXcanBattery.setBackgroundResource(batteryIcon);
                    });
                }
            }
            break;
        }
    }

    /**
     * Locks or unlocks the title functions by swapping click listeners instead of disabling views.
     * A true isEnabled restores the real listeners only if no replay, viewer, result-parameter,
     * auto, global-auto, conformance, EUM or Private5G processing is found. mTitleFunction also
     * needs EUM and Private5G inactive, with no AUTO_SA or PCI scan. A false isEnabled installs a
     * listener that toasts msg. A final check can still gray the tech/measurement text and lock
     * mTitleFunction with "Lock".
     */
    private void setTitleFunctionsEnable(boolean isEnabled, final String msg) {
        if (mainActivity != null) {

            Store_F dataStore = AppController_CSA.INSTANCE.GetDataStore();

            mainActivity.runOnUiThread(() -> {

                // Store values are read inside the UI-thread block, so they reflect the state when
                // it runs, not when the call was made.
                boolean isEumScanning = (boolean)dataStore.GetData("EUM:IS_SCANNING", false);
                boolean isPrivate5gScanning = (boolean)dataStore.GetData("PRIVATE5G:IS_SCANNING", false);
                boolean isPCIScanning = (NumbersUtil.convertType(int.class,
                        dataStore.GetData("PCI_SCAN:IS_SCANNING", 0)) == 1);

                if (isEnabled) {

                    int status = NumbersUtil.convertType(int.class, dataStore.GetData("PCI_SCAN:CSV_LOG_REPLAY:STATUS"));
                    boolean isCSVReplayMode = (status != 0);

                    boolean isViewerMode = AppController_CSA.INSTANCE.IsAutoDataViewerMode();

                    boolean autoMeas_ResultParamSet = (boolean)dataStore.GetData("AUTO:RESULT_PARAM_SET_MODE", false);

                    boolean isAutoTestProcessing = (NumbersUtil.convertType(int.class,
                            dataStore.GetData("AUTO:SCENARIO:PROGRESS:STATUS", 0)) == 1);

                    boolean isGlobalAutoTestProcessing = (boolean)dataStore.GetData("GLOBAL_AUTO:TEST_STATE", false);

                    boolean isConformanceTestProcessing = ConformanceTestService.INSTANCE.isProcessing();
                    boolean isEumProcessing = EumService.INSTANCE.isProcessing();
                    boolean isPrivate5gProcessing = Private5gService.INSTANCE.isProcessing();

                    if (!isCSVReplayMode && !isViewerMode && !autoMeas_ResultParamSet &&
                            !isAutoTestProcessing && !isGlobalAutoTestProcessing &&
                            !isConformanceTestProcessing && !isEumProcessing && !isPrivate5gProcessing) {

                        boolean isAutoSAProcessing = (NumbersUtil.convertType(int.class,
                                dataStore.GetData("AUTO_SA:STATE", -1)) == 1);

                        if ((!EumService.INSTANCE.isActive())
                                && (!Private5gService.INSTANCE.isActive())
                                && !isAutoSAProcessing &&
                                !isPCIScanning) {

                            mTitleFunction.setOnClickListener(UIMainOnClickListener);
                        }

                        lyXcanInfo.setOnClickListener(UIMainOnClickListener);
                        lyIXAInfo.setOnClickListener(UIMainOnClickListener);
                        mExtGpsStatus.setOnClickListener(UIMainOnClickListener);
                        // The Xcan block, IXA block, GPS icon and title menu get their real
                        // listeners back whenever no processing blocker is found, independent of
                        // the function-button conditions.
                        mTitleMenu.setOnClickListener(UIMainOnClickListener);
                    }
                } else {

                    View.OnClickListener onClickListener = v -> AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "TOAST:BASIC:SHOW", msg, true);

                    mTitleFunction.setOnClickListener(onClickListener);

                    lyXcanInfo.setOnClickListener(onClickListener);
                    lyIXAInfo.setOnClickListener(onClickListener);

                    // During an EUM or Private5G scan, the GPS icon keeps its current listener.
                    if (!isEumScanning && !isPrivate5gScanning) {
                        mExtGpsStatus.setOnClickListener(onClickListener);
                    }
                    mTitleMenu.setOnClickListener(onClickListener);
                }

                boolean isAutoSAProcessing = (NumbersUtil.convertType(int.class,
                        dataStore.GetData("AUTO_SA:STATE", -1)) == 1);

                boolean isTitleFunctionEnabled = true;

                // Runs on both paths. The texts are grayed, and mTitleFunction gets the "Lock"
                // toast, when an active conformance test is retesting, processing or has a
                // measured scenario. The same happens with an active EUM or Private5G service or
                // scan, AUTO_SA processing, or a PCI scan.
                if(ConformanceTestService.INSTANCE.isActive() &&
                        (ConformanceTestService.INSTANCE.isReTest() ||
                                ConformanceTestService.INSTANCE.isProcessing() ||
                                ConformanceTestService.INSTANCE.isMeasuredScenario())) {

                    isTitleFunctionEnabled = false;
                } else if (EumService.INSTANCE.isActive() || Private5gService.INSTANCE.isActive() ||
                        isEumScanning || isPrivate5gScanning || isAutoSAProcessing || isPCIScanning) {
                    isTitleFunctionEnabled = false;
                }

                if (isTitleFunctionEnabled) {
                    mTitleTechText.setTextColor(Color.WHITE);
                    mTitleMeasText.setTextColor(Color.WHITE);
                }else{

                    View.OnClickListener onClickListener = v -> AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "TOAST:BASIC:SHOW", "Lock", true);

                    mTitleFunction.setOnClickListener(onClickListener);

                    mTitleTechText.setTextColor(Color.GRAY);
                    mTitleMeasText.setTextColor(Color.GRAY);
                }
            });
        }
    }

    /**
     * Sets or replaces the listeners of the function button, app name, GPS icon, capture and title
     * menu with no condition checks; the Xcan and IXA blocks are left untouched.
     */
    private void setTitleFunctionsAllEnable(boolean isEnabled) {

        if (mainActivity != null) {
            mainActivity.runOnUiThread(() -> {
                if(isEnabled) {

                    mTitleFunction.setOnClickListener(UIMainOnClickListener);
                    app_name_layout.setOnClickListener(UIMainOnClickListener);
                    mExtGpsStatus.setOnClickListener(UIMainOnClickListener);
                    mCapture.setOnClickListener(UIMainOnClickListener);
                    mTitleMenu.setOnClickListener(UIMainOnClickListener);

                    mTitleTechText.setTextColor(Color.WHITE);
                    mTitleMeasText.setTextColor(Color.WHITE);
                }else{

                    View.OnClickListener onClickListener = v -> AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "TOAST:BASIC:SHOW", "Lock", true);

                    app_name_layout.setOnClickListener(onClickListener);
                    mTitleFunction.setOnClickListener(onClickListener);
                    mExtGpsStatus.setOnClickListener(onClickListener);
                    mCapture.setOnClickListener(onClickListener);
                    mTitleMenu.setOnClickListener(onClickListener);

                    mTitleTechText.setTextColor(Color.GRAY);
                    mTitleMeasText.setTextColor(Color.GRAY);
                }
            });
        }
    }

    /**
     * The capture icon uses the record style while recording; skipped before INIT.
     */
    private void SetRecordingIndicator(boolean isRecording) {

        if (mCapture == null)
            return;

        mainActivity.runOnUiThread(() -> {
            if (isRecording) {
                mCapture.setBackgroundResource(R.drawable.title_record_selector);
            } else {
                mCapture.setBackgroundResource(R.drawable.title_capture_selector);
            }
        });
    }

    /**
     * true starts screen-recording projection from the controller's activity; false opens the
     * record-screen dialog instead of stopping directly.
     */
    private void setScreenRecordingMode(boolean isStart) {
        if (isStart) {
            MediaProjectionController.INSTANCE.startRecordingProjection(AppController_CSA.INSTANCE.mActivity);
        } else {
            AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "DIALOG:SYS:RECORD_SCREEN:SHOW", true, true);
        }
    }

    /**
     * Posted to the UI thread; a null view, as before INIT, is skipped.
     */
    private void setTitleTechText(String text) {

        mainActivity.runOnUiThread(() -> {
            if (mTitleTechText != null) {
                mTitleTechText.setText(text);
            }
        });
    }

    private void setTitleMeasText(String text) {

        mainActivity.runOnUiThread(() -> {
            if (mTitleMeasText != null) {
                mTitleMeasText.setText(text);
            }
        });
    }

    /**
     * Nothing to refresh here; the title is redrawn per key in reloadToTarget.
     */
    @Override
    public void reload() {
    }

    /**
     * Offers a tech choice. The spectrum item always comes first, then the LTE, WCDMA, NR5G,
     * auto-test and IF_MODE items, each when its feature flag is set. Titles lose their line
     * breaks. The chosen index calls onClick on the item at the same position, since both lists
     * keep insertion order.
     */
    private void ChangeTechTypeForOptionAlert() {
        List<IAppController.IItem> itemList = Lists.newLinkedList();

        itemList.add(MenuItemFactory.getInstance().GetMenuItem(ItemType.SPECTRUM_MENU_MODE, AppController_CSA.INSTANCE.getActiveParameter()));

        if (FeatureCSA.SUPPORT_LTE) {
            itemList.add(MenuItemFactory.getInstance().GetMenuItem(ItemType.LTE_MENU_MODE, AppController_CSA.INSTANCE.getActiveParameter()));
        }

        if (FeatureCSA.SUPPORT_WCDMA) {
            itemList.add(MenuItemFactory.getInstance().GetMenuItem(ItemType.WCDMA_MENU_MODE, AppController_CSA.INSTANCE.getActiveParameter()));
        }

        if (FeatureCSA.SUPPORT_NR5G) {
            itemList.add(MenuItemFactory.getInstance().GetMenuItem(ItemType.NR5G_MENU_MODE, AppController_CSA.INSTANCE.getActiveParameter()));
        }

        if (FeatureCSA.SUPPORT_AUTO_TEST) {
            itemList.add(MenuItemFactory.getInstance().GetMenuItem(ItemType.AUTO_TEST_MENU, AppController_CSA.INSTANCE.getActiveParameter()));
        }

        if (FeatureCSA.SUPPORT_IH) {
            itemList.add(MenuItemFactory.getInstance().GetMenuItem(ItemType.IF_MODE, AppController_CSA.INSTANCE.getActiveParameter()));
        }

        List<String> techStringList = Lists.newArrayList();
        for (IAppController.IItem item : itemList) {

            IMenuItem tmp = (IMenuItem) item;
            techStringList.add(tmp.getMenuItmeTitle().replaceAll("\n", ""));
        }
        String[] tempArray = new String[techStringList.size()];
        techStringList.toArray(tempArray);

        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "TOAST:ALERT:OPTION:SHOW",
                Lists.newArrayList("Change Tech", tempArray,
                        (Action1<Integer>) integer -> {
                            itemList.get(integer).onClick();
                        }), true);
    }

    /**
     * Lists measurement items only for SA, LTE, WCDMA or NR5G setups; other techs leave the list
     * empty. The alert appears only when there are at least two choices, and the picked index maps
     * to the item at the same position.
     */
    private void ChangeMeasTypeForOptionAlert() {
        List<IAppController.IItem> itemList = Lists.newLinkedList();

        switch (AppController_CSA.INSTANCE.getCurrentTech()) {
            case SA_SETUP: {
                itemList.addAll(MenuFactory.getInstance().GetMenu(MenuType.SP_MEAS_MODE).getMenuItemList());
            }
            break;
            case LTE_SETUP: {
                itemList.addAll(MenuFactory.getInstance().GetMenu(MenuType.LTE_MEAS_MODE).getMenuItemList());
            }
            break;
            case WCDMA_SETUP: {
                itemList.addAll(MenuFactory.getInstance().GetMenu(MenuType.WCDMA_MEAS_MODE).getMenuItemList());
            }
            break;
            case NR5G_SETUP: {
                itemList.addAll(MenuFactory.getInstance().GetMenu(MenuType.NR5G_MEAS_MODE).getMenuItemList());
            }
            break;
        }

        if (itemList.size() > 1) {

            List<String> techStringList = Lists.newArrayList();
            for (IAppController.IItem item : itemList) {

                IMenuItem tmp = (IMenuItem) item;
                techStringList.add(tmp.getMenuItmeTitle().replaceAll("\n", ""));
            }

            String[] tempArray = new String[techStringList.size()];
            techStringList.toArray(tempArray);

            AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "TOAST:ALERT:OPTION:SHOW",
                    Lists.newArrayList("Change Measurement", tempArray,
                            (Action1<Integer>) integer -> {
                                itemList.get(integer).onClick();
                            }), true);
        }
    }

    /**
     * True only when the stored tech is IH_SETUP or AUTO_SETUP; any other tech, or a missing one,
     * gives false.
     */
    private boolean isNotSupportedPresetBand() {

        boolean isPresetPopup;

        TechType currentTechType = (TechType)AppController_CSA.INSTANCE.GetDataStore().GetData("TECH_TYPE");
        MeasurementType type = (MeasurementType)AppController_CSA.INSTANCE.StoreCSA.GetData("MEAS_TYPE");

        if (currentTechType == TechType.IH_SETUP || currentTechType == TechType.AUTO_SETUP) {
            isPresetPopup = true;
        } else {
            isPresetPopup = false;
        }

        return isPresetPopup;
    }

    /**
     * Shrinks the longer side to maxResolution, keeping the aspect ratio, and never enlarges.
     * Example: 1920 x 1080 with 1280 gives a rate of 0.667, so the result is 1280 x 720. A square
     * image uses the height branch. Sizes already within the limit are passed to
     * createScaledBitmap unchanged.
     */
    private static Bitmap resizeBitmapImageFn(Bitmap bmpSource, int maxResolution) {

        int iWidth = bmpSource.getWidth();

        int iHeight = bmpSource.getHeight();

        int newWidth = iWidth;

        int newHeight = iHeight;

        float rate = 0.0f;

        if (iWidth > iHeight) {

            if (maxResolution < iWidth) {

                rate = maxResolution / (float) iWidth;
                newHeight = (int) (iHeight * rate);
                newWidth = maxResolution;
            }

        } else {

            if (maxResolution < iHeight) {

                rate = maxResolution / (float) iHeight;
                newWidth = (int) (iWidth * rate);
                newHeight = maxResolution;
            }
        }

        return Bitmap.createScaledBitmap(bmpSource, newWidth, newHeight, true);
    }
}

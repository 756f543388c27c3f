/*
 * Builds fully configured menu items. GetItemWithSetting takes a value parameter that names an
 * item type and gets the matching item from the app controller. It copies the parameter onto the
 * item, lets the family helpers add default selection, direction, input or display behaviour, and
 * then runs a large switch on the item type that sets click handlers, the menu to return to and
 * value visibility. settingItemValuetoString renders the row text last. Handlers mostly dispatch
 * string-keyed actions through AppController_CSA.Act or ActInit against the shared Store_F data
 * store. mAppCtrl must be set before any item is built, and isLongClick and isSsidSearched carry
 * click state from one menu rebuild to the next.
 */
package com.alvivo.csa_v1.data_processor.reducer.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import com.google.common.base.Function;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.alvivo.R;
import com.alvivo.csa_v1.AndroidUtils;
import com.alvivo.csa_v1.AppController_CSA;
import com.alvivo.csa_v1.CaptureScreenUtil;
import com.alvivo.csa_v1.MainActivity;
import com.alvivo.csa_v1.ScenarioJsonController;
import com.alvivo.csa_v1.data_processor.reducer.param.ParameterReducer_AUTO_F;
import com.alvivo.csa_v1.data_processor.reducer.sys.SYSMainReducer_F;
import com.alvivo.csa_v1.data_processor.reducer.sys.dev.remote.SYSRemoteReducer_F;
import com.alvivo.csa_v1.dialog.pci_scan.CSVReplayRunnable;
import com.alvivo.csa_v1.service.conformance_test.ConformanceTestScenario;
import com.alvivo.csa_v1.service.conformance_test.ConformanceTestService;
import com.alvivo.csa_v1.service.eum_station_test.EumService;
import com.alvivo.csa_v1.service.private5g_station_test.Private5gService;
import com.alvivo.csa_v1.service.xcan_test.XcanTestService;
import com.alvivo.features.FeatureCSA;
import com.alvivo.features.ParameterDefineSettingCSA;
import com.alvivo.lib.app.IAppController;
import com.alvivo.lib.app.ItemType;
import com.alvivo.lib.app.MeasurementType;
import com.alvivo.lib.app.TechType;
import com.alvivo.lib.contents.auto.AUTO_MEAS_SCENARIO_SETTING;
import com.alvivo.lib.contents.auto.AUTO_MEAS_STATION_SEARCH;
import com.alvivo.lib.event_processor.action_based.ActionCreator_F;
import com.alvivo.lib.event_processor.action_based.ActionType_F;
import com.alvivo.lib.event_processor.action_based.Store_F;
import com.alvivo.lib.event_processor.action_based.reducer.IDataStore;
import com.alvivo.lib.item.MenuItemFactory;
import com.alvivo.lib.item.abs.IMenuItem;
import com.alvivo.lib.menu.MenuType;
import com.alvivo.lib.util.NumbersUtil;
import com.alvivo.libXcalMobile.XcalMobileController;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import rx.functions.Action1;
import com.alvivo.lib.item.DirectableMenuItem;
import com.alvivo.lib.item.DisplayMenuItem;
import com.alvivo.lib.item.InputableMenuItem;
import com.alvivo.lib.item.abs.IDirectableForMenuItem;
import com.alvivo.lib.item.abs.ISelectableForMenuItem;
import java.util.ArrayList;
import com.example.libprotocolmsg.xcan.XcanAppDefine;
import com.example.libprotocolmsg.xcan.XcanMsgDefine;
import com.alvivo.csa_v1.ParameterDefineLimit;
import com.alvivo.csa_v1.protocol.XcanProtocolManager;
import com.alvivo.lib.contents.sa.BaseSpectrumAnalyzerFragment;
import com.alvivo.lib.item.SelectableMenuItem;
import java.text.DecimalFormat;
import com.example.libprotocolmsg.publicvo.CustomKeypadInfo;
import com.alvivo.lib.item.abs.IInputableForMenuItem;
import java.math.BigDecimal;

// Builds the menu item settings for each item type: click and long-click handlers,
// pre-menu types, visibility, and sub-item lists.
public enum ItemSetting {

    /**
     * The only enum constant. Every member below is static, so callers reach them through the
     * class and the constant holds no state of its own.
     */
    INSTANCE;


    /**
     * Shared flag for long presses. The long-click handlers of SYSTEM_INFO_ABOUT and
     * SYSTEM_XCAN_INFO set it after opening the debug-mode dialog. The SYSTEM_INFO_ABOUT click
     * handler checks it and clears it, so the one click that follows a long press is swallowed and
     * the about dialog does not open as well. It is a plain static field with no synchronization,
     * so it is meant to be touched only from the thread that delivers clicks.
     */
    public static boolean isLongClick = false;
    /**
     * Remembers across menu rebuilds that the SSID row has already been pressed once. Only the
     * SYSTEM_INFO_SSID_SETUP handler reads and sets it, and nothing in this class clears it. After
     * the first press, that row therefore opens the network settings dialog for as long as the
     * class stays loaded.
     */
    private static boolean isSsidSearched = false;
    /**
     * App controller that creates items and reports the current tech and measurement type. It must
     * be assigned before GetItemWithSetting, ClearSelectionItem or the STANDARD_PROFILE branches
     * run, because each of them dereferences it without a null check.
     */
    public static IAppController mAppCtrl;

    /**
     * Guava Function that turns one IValueParam into a ready IMenuItem. The steps run in a fixed
     * order: create the item, copy its state, run the family helpers, run the per-type switch,
     * then render the text. Later steps depend on earlier ones: the helpers read the value set on
     * the item, and the renderer skips display items whose value the switch left invisible. The
     * locals computed before the switch are captured by the click lambdas, so they hold the tech
     * and measurement type of build time, not of click time.
     */
    public static Function<IAppController.IValueParam, IMenuItem> GetItemWithSetting = new Function<IAppController.IValueParam, IMenuItem>() {
        @Override
        public IMenuItem apply(IAppController.IValueParam param) {

            // The active setup parameter is passed on to the controller's factory so the item is
            // created in the context of the current setup.
            IAppController.ISetupParameter parm = param.getActiveParam();
            // The parameter's actor is the item type to build. It must be an ItemType, otherwise
            // this cast throws ClassCastException before any item exists.
            ItemType iType = (ItemType) param.getActor();

            // 파라미터를 이용하여 생성하고자 하는 아이템의 객체 생성
            IMenuItem item = mAppCtrl.DoGetItemByItemType(iType, parm);

            // Enabled state and visibility come straight from the parameter. Hidden is the inverse
            // of getVisible, so a parameter with visible=false yields a hidden row.
            item.setEnabled(param.getEnableValue());
            item.setHidden(!param.getVisible());

            // The tech string and the "tech:meas" string become prefixes of data-store keys in the
            // handlers below. For example, a tech string T and a measurement string M give
            // TechMeasTypeStr "T:M", and MARKER_CENTER then reads "T:M:MARKER:SELECT". Both are
            // fixed when the item is built.
            TechType techType = (TechType) mAppCtrl.getCurrentTech();
            String techTypeStr = TechType.GetTechString(techType);
            MeasurementType mType = AppController_CSA.INSTANCE.getMeasureType();
            String TechMeasTypeStr = techTypeStr + ":" +MeasurementType.GetMeasString(mType);

            Store_F store_f = AppController_CSA.INSTANCE.GetDataStore();


            // The value parameter must be on the item before the helpers run:
            // doAddSelectableItemsSetting reads it.getMenuItmeValue().getValue() to decide whether
            // to set a selected index.
            item.setMenuItemValue(param);
            // The parameter's value doubles as the sub-item source for selectable items. A Map
            // becomes the list of choices, and a single String becomes one choice at key 0.
            doAddSelectableItemsSetting(item, param.getValue(), param);
            // The four family helpers each act only when the item type's function type matches
            // their family, so at most one of them changes a given item. The per-type switch runs
            // after them, so any click handler it sets is the last one installed.
            doCheckDirectableItemSetting(item, param);
            doCheckInputableItemSetting(item, param);
            doCheckDisplayItemSetting(item, param);

            // Per-type overrides. Types not listed fall through to the default branch and keep
            // only what the family helpers configured. A frequent pattern is a parent row that
            // only shows its current value (setValueVisible) plus child option rows that write a
            // value and name the menu to return to via setPreMenuType.
            switch (iType) {

                //동적으로 리스트가 바뀌는 항목
                case SEM_REF_CH_RBW:
                // These reference-channel and mask bandwidth rows only show their current value.
                // Their choice lists change with the measurement and are configured outside this
                // switch.
                case SEM_REF_CH_VBW:
                case MEAS_MENU_SEM_MASK_RBW:
                case MEAS_MENU_SEM_MASK_VBW:
                    item.setValueVisible(true);
                    break;

                //파일입출력 관련.
                case REF_TRACE_RELOAD: {
                    // Opens the reference-trace load dialog only when the reference trace list is
                    // already in the store. Without that key the click does nothing, so no empty
                    // dialog appears.
                    item.setOnClickFunction((input) -> {
                        String dataKey = "SYS:TRACE:REF:LIST";
                        if (store_f.IsStoredData(dataKey)) {
                            ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("UI:ACTION:DIALOG:SYS:REF:TRACE:LOAD:SHOW", null);
                        }
                        return null;
                    },item);
                    break;
                }
                // Opens the station search dialog with argument 2, where AUTO_TEST_STATION_SEARCH
                // passes 0 to the same action. Unlike most handlers here, it returns whatever Act
                // returns instead of null.
                case REF_TRACE_BASE_STATION_SEARCH: {
                    item.setOnClickFunction(input -> {
                        return AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION,
                                "DIALOG:AUTO:STATION:SEARCH:SHOW", 2, true
                        );
                    }, item);
                    break;
                }
                // Auto scale uses the shared handler in FunctionsForParameter. The XCAN variants
                // below dispatch a view update instead of a parameter change.
                case AUTO_SCALE:
                    item.setOnClickFunction(FunctionsForParameter.AutoScaleFunction,item);
                    break;
                // XCAN auto reference level is a one-shot view action: it dispatches an
                // UPDATE_VIEW with value true and stores no parameter.
                case XCAN_AUTO_REF_LV: {
                    item.setOnClickFunction(input -> {
                        AppController_CSA.INSTANCE.Act(
                                ActionType_F.E_ProtocolActionType.UPDATE_VIEW, "XCAN:AUTO_REF_LV", true, true
                        );
                        return null;
                    },item);
                    break;
                }
                // Same one-shot pattern as XCAN_AUTO_REF_LV, but for the XCAN auto scale view
                // action.
                case XCAN_AUTO_SCALE: {
                    item.setOnClickFunction(input -> {
                        AppController_CSA.INSTANCE.Act(
                                ActionType_F.E_ProtocolActionType.UPDATE_VIEW, "XCAN:AUTO_SCALE", true, true
                        );
                        return null;
                    },item);
                    break;
                }

                // Cache clearing is handled entirely by the shared
                // FunctionsForParameter.ClearCache handler.
                case SYSTEM_ADVANCED_CACHE_CLEAR: {
                    item.setOnClickFunction(FunctionsForParameter.ClearCache,item);
                    break;
                }
                // Parent row of the GPS source choice. It only displays the current selection, and
                // its children below do the writing.
                case SYSTEM_ADVANCED_GPS:{
                    item.setValueVisible(true);
                    break;
                }
                // GPS source options: each writes its value through the shared select handler and
                // names SYSTEM_ADVANCED_SETTING as the menu to return to. The pre-menu type is
                // what handlers consult for the menu to show after a choice; the custom handlers
                // further down pass it to a MENU_TYPE action explicitly.
                case SYSTEM_ADVANCED_GPS_INTERNAL_NETWORK:
                case SYSTEM_ADVANCED_GPS_INTERNAL:
                case SYSTEM_ADVANCED_GPS_NETWORK:{
                    item.setPreMenuType(MenuType.SYSTEM_ADVANCED_SETTING);
                    item.setOnClickFunction(FunctionsForParameter.ChangeValueFuncWithItemSelect, item);
                    break;
                }
                // Parent row of the sweep-time choices. The value shown is formatted by the
                // time-gate branch of settingItemValuetoString.
                case TIME_GATE_VIEW_SWEEP_TIME_DIRECT:
                    item.setValueVisible(true);
                    break;
                // Gate-source parent rows for the time-gate menu and for PCI scan. Both only show
                // their value; settingItemValuetoString maps PCI_SCAN_TIME_GATE_SOURCE 0, 1 and 2
                // to GPS, Internal and External.
                case TIME_GATE_SOURCE_MENU:
                case PCI_SCAN_TIME_GATE_SOURCE:
                    item.setValueVisible(true);
                    break;
                // Time-gate source options return to TIME_GATE_MENU after the shared select
                // handler writes their value.
                case TIME_GATE_SOURCE_INTERNAL:
                case TIME_GATE_SOURCE_NR_SSB:
                case TIME_GATE_SOURCE_GPS:
                case TIME_GATE_SOURCE_EXTERNAL:
                case TIME_GATE_SOURCE_RF_BURST:{
                    item.setPreMenuType(MenuType.TIME_GATE_MENU);
                    item.setOnClickFunction(FunctionsForParameter.ChangeValueFuncWithItemSelect, item);
                    break;
                }
                // The PCI scan gate-source options share the select handler but return to
                // PCI_SCAN_MODE_SETUP instead of the time-gate menu.
                case PCI_SCAN_TIME_GATE_SOURCE_INTERNAL:
                case PCI_SCAN_TIME_GATE_SOURCE_EXTERNAL:
                case PCI_SCAN_TIME_GATE_SOURCE_GPS:{
                    item.setPreMenuType(MenuType.PCI_SCAN_MODE_SETUP);
                    item.setOnClickFunction(FunctionsForParameter.ChangeValueFuncWithItemSelect, item);
                    break;
                }
                // Fixed sweep-time choices in 5 ms steps from 5 to 195 ms. All of them behave the
                // same way: write the item's value and return to TIME_GATE_MENU.
                case TIME_GATE_VIEW_SWEEP_TIME_DIRECT_5MS:
                case TIME_GATE_VIEW_SWEEP_TIME_DIRECT_10MS:
                case TIME_GATE_VIEW_SWEEP_TIME_DIRECT_15MS:
                case TIME_GATE_VIEW_SWEEP_TIME_DIRECT_20MS:
                case TIME_GATE_VIEW_SWEEP_TIME_DIRECT_25MS:
                case TIME_GATE_VIEW_SWEEP_TIME_DIRECT_30MS:
                case TIME_GATE_VIEW_SWEEP_TIME_DIRECT_35MS:
                case TIME_GATE_VIEW_SWEEP_TIME_DIRECT_40MS:
                case TIME_GATE_VIEW_SWEEP_TIME_DIRECT_45MS:
                case TIME_GATE_VIEW_SWEEP_TIME_DIRECT_50MS:
                case TIME_GATE_VIEW_SWEEP_TIME_DIRECT_55MS:
                case TIME_GATE_VIEW_SWEEP_TIME_DIRECT_60MS:
                case TIME_GATE_VIEW_SWEEP_TIME_DIRECT_65MS:
                case TIME_GATE_VIEW_SWEEP_TIME_DIRECT_70MS:
                case TIME_GATE_VIEW_SWEEP_TIME_DIRECT_75MS:
                case TIME_GATE_VIEW_SWEEP_TIME_DIRECT_80MS:
                case TIME_GATE_VIEW_SWEEP_TIME_DIRECT_85MS:
                case TIME_GATE_VIEW_SWEEP_TIME_DIRECT_90MS:
                case TIME_GATE_VIEW_SWEEP_TIME_DIRECT_95MS:
                case TIME_GATE_VIEW_SWEEP_TIME_DIRECT_100MS:
                case TIME_GATE_VIEW_SWEEP_TIME_DIRECT_105MS:
                case TIME_GATE_VIEW_SWEEP_TIME_DIRECT_110MS:
                case TIME_GATE_VIEW_SWEEP_TIME_DIRECT_115MS:
                case TIME_GATE_VIEW_SWEEP_TIME_DIRECT_120MS:
                case TIME_GATE_VIEW_SWEEP_TIME_DIRECT_125MS:
                case TIME_GATE_VIEW_SWEEP_TIME_DIRECT_130MS:
                case TIME_GATE_VIEW_SWEEP_TIME_DIRECT_135MS:
                case TIME_GATE_VIEW_SWEEP_TIME_DIRECT_140MS:
                case TIME_GATE_VIEW_SWEEP_TIME_DIRECT_145MS:
                case TIME_GATE_VIEW_SWEEP_TIME_DIRECT_150MS:
                case TIME_GATE_VIEW_SWEEP_TIME_DIRECT_155MS:
                case TIME_GATE_VIEW_SWEEP_TIME_DIRECT_160MS:
                case TIME_GATE_VIEW_SWEEP_TIME_DIRECT_165MS:
                case TIME_GATE_VIEW_SWEEP_TIME_DIRECT_170MS:
                case TIME_GATE_VIEW_SWEEP_TIME_DIRECT_175MS:
                case TIME_GATE_VIEW_SWEEP_TIME_DIRECT_180MS:
                case TIME_GATE_VIEW_SWEEP_TIME_DIRECT_185MS:
                case TIME_GATE_VIEW_SWEEP_TIME_DIRECT_190MS:
                case TIME_GATE_VIEW_SWEEP_TIME_DIRECT_195MS:{
                    item.setPreMenuType(MenuType.TIME_GATE_MENU);
                    item.setOnClickFunction(FunctionsForParameter.ChangeValueFuncWithItemSelect, item);
                    break;
                }
                // Parent row of the reference clock choice. Its text comes from getRefClockString
                // in the renderer.
                case SYSTEM_ADVANCED_REF_CLOCK:
                    item.setValueVisible(true);
                    break;
                // Reference clock options return to the top SYSTEM menu rather than a submenu
                // after selection.
                case SYSTEM_ADVANCED_REF_CLOCK_GPS:
                case SYSTEM_ADVANCED_REF_CLOCK_OCXO:
                case SYSTEM_ADVANCED_REF_CLOCK_EXTERNAL:{
                    item.setPreMenuType(MenuType.SYSTEM);
                    item.setOnClickFunction(FunctionsForParameter.ChangeValueFuncWithItemSelect, item);
                    break;
                }
                // Delegates to CheckAutoTestNoSendedData in FunctionsForParameter. No other setup
                // is needed for this row.
                case AUTO_TEST_CHECK_DATA:
                    item.setOnClickFunction(FunctionsForParameter.CheckAutoTestNoSendedData,item);
                    break;
                // The preset parent row gets no click override, only MODE as its return menu.
                case SYSTEM_PARAMETER_PRESET:{
                    item.setPreMenuType(MenuType.MODE);
                    break;
                }
                // Full preset only raises the confirmation alert action. The preset itself is left
                // to whatever handles "TOAST:ALERT:SHOW:PRESET".
                case SYSTEM_PARAMETER_PRESET_ALL:{
                    item.setOnClickFunction((input) -> {
                        AppController_CSA.INSTANCE.Act(
                                ActionType_F.E_ProtocolActionType.UI_ACTION, "TOAST:ALERT:SHOW:PRESET", true, true
                        );
                        return null;
                    },item);
                    break;
                }
                // Mode preset follows the same alert-only pattern as SYSTEM_PARAMETER_PRESET_ALL,
                // with its own alert key.
                case SYSTEM_PARAMETER_PRESET_MODE:{
                    item.setOnClickFunction((input) -> {
                        AppController_CSA.INSTANCE.Act(
                                ActionType_F.E_ProtocolActionType.UI_ACTION, "TOAST:ALERT:SHOW:MODE_PRESET", true, true
                        );
                        return null;
                    },item);
                    break;
                }
                // Band preset runs FunctionsForParameter.SetPresetParameter directly; the XCAN
                // band preset below opens a dialog instead.
                case SYSTEM_PARAMETER_PRESET_BAND:{
                    item.setOnClickFunction(FunctionsForParameter.SetPresetParameter,item);
                    break;
                }
                // Opens the XCAN band preset dialog. XCAN_TEST_N_REPORT_START dispatches the same
                // action after initializing its test service.
                case SYSTEM_PARAMETER_PRESET_BAND_XCAN:{
                    item.setOnClickFunction((input) -> {
                        AppController_CSA.INSTANCE.Act(
                                ActionType_F.E_ProtocolActionType.UI_ACTION, "DIALOG:SYS:BAND_PRESET_XCAN", true, true
                        );
                        return null;
                    },item);
                    break;
                }
                // Local mode switching is done by the shared SendMessageLocalMode handler.
                case SYSTEM_DEVICE_LOCAL_MODE: {
                    item.setOnClickFunction(FunctionsForParameter.SendMessageLocalMode, item);
                    break;
                }
                // Opens the voice action dialog through the shared handler.
                case SYSTEM_VOICE_ACTION: {
                    item.setOnClickFunction(FunctionsForParameter.ShowVoiceActionDialog, item);
                    break;
                }
                case SYSTEM_VOICE_LASTED_OUTPUT: {
                    item.setOnClickFunction((input -> {
                        return null;
                    }), item);
                    break;
                }
                // Before listing PCM files, it deletes every zero-length file in the debug folder,
                // so the chooser offers only files with content.
                case SYSTEM_VOICE_FILES: {
                    item.setOnClickFunction((input -> {
                        // listFiles returns null when the folder is missing or unreadable. The
                        // null check skips cleanup in that case, but the dialog is still
                        // requested.
                        File pcmFolder = new File(FeatureCSA.N_DEBUG_PATH);
                        File[] pcmFiles = pcmFolder.listFiles();
                        if (pcmFiles != null) {
                            for (File file : pcmFiles){
                                if(file.length() == 0){
                                    file.delete();
                                }
                            }
                        }
                        // The file dialog action takes a list in this order: title, folder,
                        // extension filter and the callback to run with the chosen path. Here the
                        // callback is AppController_CSA.playPcmFile.
                        AppController_CSA.INSTANCE.Act(
                                ActionType_F.E_ProtocolActionType.UI_ACTION, "DIALOG:FILE_EX:SHOW",
                                Lists.newArrayList("PCM files (path : /5G IXA/VOICE/)", FeatureCSA.N_DEBUG_PATH, "pcm",
                                                (Action1<String>) AppController_CSA.INSTANCE::playPcmFile),
                                true);

                        return null;
                    }), item);
                    break;
                }
                // The three SCPI connection rows each open their own settings dialog through
                // shared handlers.
                case SYSTEM_SCPI_LOCAL_SETTING: {
                    item.setOnClickFunction(FunctionsForParameter.ShowLocalSettingDialog, item);
                    break;
                }
                case SYSTEM_SCPI_BLUETOOTH_SETTING: {
                    item.setOnClickFunction(FunctionsForParameter.ShowBluetoothSettingDialog, item);
                    break;
                }
                case SYSTEM_SCPI_WIFI_SETTING: {
                    item.setOnClickFunction(FunctionsForParameter.ShowWifiSettingDialog, item);
                    break;
                }
                // Parent row for the response terminator. Its display text comes from
                // getRespTerminationDisplay.
                case SYSTEM_SCPI_RESP_TERMINATION_CHAR:{
                    item.setValueVisible(true);
                    break;
                }
                // The terminator options (none, CR, LF, CR+LF) write their value and return to
                // SYSTEM_SCPI_SETTING.
                case SYSTEM_SCPI_RESP_TERMINATION_CHAR_NONE:
                case SYSTEM_SCPI_RESP_TERMINATION_CHAR_CR:
                case SYSTEM_SCPI_RESP_TERMINATION_CHAR_LF:
                case SYSTEM_SCPI_RESP_TERMINATION_CHAR_CR_LF:{
                    item.setPreMenuType(MenuType.SYSTEM_SCPI_SETTING);
                    item.setOnClickFunction(FunctionsForParameter.ChangeValueFuncWithItemSelect, item);
                    break;
                }
                // Parent row for harmonic-distortion measurement bandwidth. It is rendered as a
                // frequency with getHzUnitEx.
                case HD_MEAS_BW: {
                    item.setValueVisible(true);
                    break;
                }
                // The bandwidth options for LTE, WCDMA and NR return to SP_MEASURE_SETTING after
                // the shared select handler writes the chosen value.
                case HD_MEAS_BW_1P4MHz:
                case HD_MEAS_BW_3MHz:
                case HD_MEAS_BW_5MHz:
                case HD_MEAS_BW_10MHz:
                case HD_MEAS_BW_15MHz:
                case HD_MEAS_BW_20MHz:
                case HD_MEAS_BW_WCDMA:
                case HD_MEAS_BW_WCDMA_FULL:
                case HD_MEAS_BW_NR5G_5MHz:
                case HD_MEAS_BW_NR5G_10MHz:
                case HD_MEAS_BW_NR5G_15MHz:
                case HD_MEAS_BW_NR5G_20MHz:
                case HD_MEAS_BW_NR5G_25MHz:
                case HD_MEAS_BW_NR5G_30MHz:
                case HD_MEAS_BW_NR5G_40MHz:
                case HD_MEAS_BW_NR5G_50MHz:
                case HD_MEAS_BW_NR5G_60MHz:
                case HD_MEAS_BW_NR5G_70MHz:
                case HD_MEAS_BW_NR5G_80MHz:
                case HD_MEAS_BW_NR5G_90MHz:
                case HD_MEAS_BW_NR5G_100MHz: {
                    item.setPreMenuType(MenuType.SP_MEASURE_SETTING);
                    item.setOnClickFunction(FunctionsForParameter.ChangeValueFuncWithItemSelect, item);
                    break;
                }
                // Launches the remote-support app through a SYS_ACTION, but only when
                // SYSRemoteReducer_F reports the app as installed. Otherwise the click has no
                // effect.
                case SYSTEM_NETWORK_REMOTE_SETTING:{
                    item.setOnClickFunction((input) -> {
                        // The install check runs on every click rather than at build time, so
                        // installing the app while the menu is open takes effect on the next
                        // press.
                        boolean isInstanceTVQS = SYSRemoteReducer_F.CheckTeamViewerQSApp();

                        if(isInstanceTVQS){ // Team Viewer QS설치 체크
                            AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION,
                                    "DEV_CON:REMOTE:TV_QS:RUN", null, true);
                        }
                        return null;
                    },item);
                    break;
                }
                // Console, server settings and hotspot status rows each open their dialog through
                // a shared FunctionsForParameter handler.
                case SYSTEM_ADVANCED_CONSOLE: {
                    item.setOnClickFunction(FunctionsForParameter.ShowConsolePopup, item);
                    break;
                }
                case SYSTEM_SERVER_SETTING_SELECTOR: {
                    item.setOnClickFunction(FunctionsForParameter.ShowServerSettingDialog, item);
                    break;
                }
                case SYSTEM_HOTSPOT_CONNECTION_STATUS: {
                    item.setOnClickFunction(FunctionsForParameter.ShowSystemHotspotConnectionStatusDialog, item);
                    break;
                }
                // Opens the user preset dialog, passing false as the action value.
                case SYSTEM_USER_PRESET: {
                    item.setOnClickFunction((input) -> {
                        AppController_CSA.INSTANCE.Act(
                                ActionType_F.E_ProtocolActionType.UI_ACTION, "DIALOG:SYS:USER_PRESET:SHOW", false, true
                        );
                        return null;
                    },item);
                    break;
                }
                // Recording quality options return to SYSTEM_DISPLAY_SETTING. The parent row below
                // renders their stored value as a quality label.
                case SYSTEM_SCREEN_RECORDING_QUALITY_MID:
                case SYSTEM_SCREEN_RECORDING_QUALITY_HIGH:{
                    item.setPreMenuType(MenuType.SYSTEM_DISPLAY_SETTING);
                    item.setOnClickFunction(FunctionsForParameter.ChangeValueFuncWithItemSelect, item);
                    break;
                }
                // Shows the selected recording quality. The renderer maps one exact stored value
                // to "medium" and everything else to "high".
                case SYSTEM_SCREEN_RECORDING_QUALITY_MENU: {
                    item.setValueVisible(true);
                    break;
                }

                // Location, repeater and report rows of the auto SA flow each open their own
                // dialog.
                case AUTO_SA_LOCATION: {
                    item.setOnClickFunction(FunctionsForParameter.ShowAutoSaLocationDialog, item);
                    break;
                }
                case AUTO_SA_REPEATER: {
                    item.setOnClickFunction(FunctionsForParameter.ShowAutoSaRepeaterDialog, item);
                    break;
                }
                case AUTO_SA_PDF_FILE: {
                    item.setOnClickFunction(FunctionsForParameter.ShowAutoSaReportDialog, item);
                    break;
                }
                // Skip, previous and next share one sequence: disable the auto-SA menu, set the
                // step flag, then reload the menu. The reload comes last so the rebuilt rows pick
                // up the disabled state and the new step.
                case AUTO_SA_SKIP: {
                    item.setOnClickFunction(input -> {
                        // ActInit sets AUTO_SA:IS_MENU_ENABLE to false before the step flag is
                        // dispatched with Act.
                        AppController_CSA.INSTANCE.ActInit(
                                ActionType_F.E_ProtocolActionType.SET_PARM, "AUTO_SA:IS_MENU_ENABLE", false, true
                        );
                        AppController_CSA.INSTANCE.Act(
                                ActionType_F.E_ProtocolActionType.SET_PARM, "AUTO_SA:SKIP", true, true
                        );
                        AppController_CSA.INSTANCE.Act(
                                ActionType_F.E_ProtocolActionType.UI_ACTION, "MENU:RELOAD", null, true
                        );
                        return null;
                    }, item);
                    break;
                }
                // Same three-step sequence as AUTO_SA_SKIP, but it sets AUTO_SA:PREV.
                case AUTO_SA_PREV: {
                    item.setOnClickFunction(input -> {
                        AppController_CSA.INSTANCE.ActInit(
                                ActionType_F.E_ProtocolActionType.SET_PARM, "AUTO_SA:IS_MENU_ENABLE", false, true
                        );
                        AppController_CSA.INSTANCE.Act(
                                ActionType_F.E_ProtocolActionType.SET_PARM, "AUTO_SA:PREV", true, true
                        );
                        AppController_CSA.INSTANCE.Act(
                                ActionType_F.E_ProtocolActionType.UI_ACTION, "MENU:RELOAD", null, true
                        );
                        return null;
                    }, item);
                    break;
                }
                // Same three-step sequence as AUTO_SA_SKIP, but it sets AUTO_SA:NEXT.
                case AUTO_SA_NEXT: {
                    item.setOnClickFunction(input -> {
                        AppController_CSA.INSTANCE.ActInit(
                                ActionType_F.E_ProtocolActionType.SET_PARM, "AUTO_SA:IS_MENU_ENABLE", false, true
                        );
                        AppController_CSA.INSTANCE.Act(
                                ActionType_F.E_ProtocolActionType.SET_PARM, "AUTO_SA:NEXT", true, true
                        );
                        AppController_CSA.INSTANCE.Act(
                                ActionType_F.E_ProtocolActionType.UI_ACTION, "MENU:RELOAD", null, true
                        );
                        return null;
                    }, item);
                    break;
                }
                // Toggles auto SA pause and switches the sweep mode with it: pausing writes
                // SYS:MEAS_SWEEP_MODE 1, resuming writes 0. The menu is reloaded either way so the
                // row reflects the new state.
                case AUTO_SA_PAUSE_RESUME: {
                    item.setOnClickFunction(input -> {
                        // A missing AUTO_SA:IS_PAUSE counts as false, so the first press on a
                        // fresh store pauses.
                        if(!(Boolean) store_f.GetData("AUTO_SA:IS_PAUSE", false)) {
                            AppController_CSA.INSTANCE.Act(
                                    ActionType_F.E_ProtocolActionType.SET_PARM, "AUTO_SA:IS_PAUSE", true, true
                            );
                            // Pause pairs IS_PAUSE true with sweep mode 1, the same value
                            // MEAS_SWEEP_MODE and MEAS_SWEEP_ONCE write for a non-continuous
                            // sweep.
                            AppController_CSA.INSTANCE.Act(
                                    ActionType_F.E_ProtocolActionType.SET_PARM, "SYS:MEAS_SWEEP_MODE", 1, true
                            );

                        } else {
                            // Resume reverses both writes: IS_PAUSE false and sweep mode 0.
                            AppController_CSA.INSTANCE.Act(
                                    ActionType_F.E_ProtocolActionType.SET_PARM, "AUTO_SA:IS_PAUSE", false, true
                            );
                            AppController_CSA.INSTANCE.Act(
                                    ActionType_F.E_ProtocolActionType.SET_PARM, "SYS:MEAS_SWEEP_MODE", 0, true
                            );
                        }

                        // The reload runs after both writes, in either branch.
                        AppController_CSA.INSTANCE.Act(
                                ActionType_F.E_ProtocolActionType.UI_ACTION, "MENU:RELOAD", null, true
                        );
                        return null;
                    }, item);
                    break;
                }
                case HD_FUNDAMENTAL:
                case HD_HARMONICS: {
                    item.setValueVisible(true);
                    break;
                }
                // Start/stop for auto SA driven by AUTO_SA:STATE. A value of 1 means running, and
                // the press asks for confirmation before writing 0. Any other value starts the
                // run: it writes 1 and records the start time.
                case AUTO_SA_START_STOP: {
                    item.setOnClickFunction(input -> {
                        // A missing state reads as -1, which is not 1, so on an empty store the
                        // press starts a run.
                        int state = NumbersUtil.convertType(
                                int.class, store_f.GetData("AUTO_SA:STATE", -1)
                        );
                        // Stopping goes through a confirm alert. The action list pairs the OK
                        // button with a callback that writes state 0, and Cancel with null.
                        if (state == 1) {
                            AppController_CSA.INSTANCE.Act(
                                    ActionType_F.E_ProtocolActionType.UI_ACTION, "TOAST:ALERT:SHOW",
                                    Lists.newArrayList(
                                            AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.alert_auto_sa_measure_stop_title),
                                            AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.alert_auto_sa_measure_stop_comment),
                                            new String[] {
                                                    AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.ok),
                                                    AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.cancel)
                                            },
                                            Lists.<Action1>newArrayList(
                                                    iData -> {
                                                        AppController_CSA.INSTANCE.Act(
                                                                ActionType_F.E_ProtocolActionType.SET_PARM, "AUTO_SA:STATE", 0, true
                                                        );
                                                    },
                                                    null
                                            )
                                    ),
                                    true
                            );
                        } else {
                            // State is written before START_TIME. The start timestamp is
                            // System.currentTimeMillis at the moment of the click.
                            AppController_CSA.INSTANCE.Act(
                                    ActionType_F.E_ProtocolActionType.SET_PARM, "AUTO_SA:STATE", 1, true
                            );
                            // ActInit is used for the timestamp, while the state change itself
                            // goes through Act.
                            AppController_CSA.INSTANCE.ActInit(
                                    ActionType_F.E_ProtocolActionType.SET_PARM, "AUTO_SA:START_TIME", System.currentTimeMillis(), true
                            );
                        }

                        return null;
                    }, item);
                    break;
                }
                case POWER_BOOST_PDSCH: {
                    item.setValueVisible(true);
                    break;
                }
                // Start/stop for the PCI scan. While a CSV log replay is active, the press asks to
                // leave the replay. Otherwise it toggles live scanning according to
                // PCI_SCAN:IS_SCANNING.
                case PCI_SCAN_START_STOP: {
                    item.setOnClickFunction(input -> {

                        // IS_SCANNING defaults to 0, so with no stored state the press starts a
                        // scan.
                        int isPciScanning = NumbersUtil.convertType(int.class, AppController_CSA.INSTANCE.GetDataStore().GetData("PCI_SCAN:IS_SCANNING", 0));
                        int csvStatus = NumbersUtil.convertType(int.class, store_f.GetData("PCI_SCAN:CSV_LOG_REPLAY:STATUS"));

                        // Any non-zero replay status counts as "replaying". On OK, the replay
                        // runnable kept under PCI_SCAN:CSV_LOG_REPLAY:RUNNABLE is stopped; Cancel
                        // does nothing.
                        if(csvStatus != 0) { // PCI Scan CSV Replay Started...

                            AppController_CSA.INSTANCE.Act(
                                    ActionType_F.E_ProtocolActionType.UI_ACTION, "TOAST:ALERT:SHOW",
                                    Lists.newArrayList(
                                            AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.dlg_alert_title),
                                            "Are you sure you want to exit the replay?",
                                            new String[] {
                                                    AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.ok),
                                                    AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.cancel)
                                            },
                                            Lists.<Action1>newArrayList(
                                                    iData -> {
                                                        ((CSVReplayRunnable)store_f.GetData("PCI_SCAN:CSV_LOG_REPLAY:RUNNABLE")).stop();
                                                    },
                                                    null
                                            )
                                    ),
                                    true
                            );
                        } else {
                            // Value 1 means a live scan is running, so the press sends SCAN_STOP.
                            // Any other value sends SCAN_START.
                            if(isPciScanning == 1){
                                AppController_CSA.INSTANCE.Act(
                                        ActionType_F.E_ProtocolActionType.SET_PARM, "PCI_SCAN:SCAN_STOP", true, true
                                );
                            }else {
                                AppController_CSA.INSTANCE.Act(
                                        ActionType_F.E_ProtocolActionType.SET_PARM, "PCI_SCAN:SCAN_START", true, true
                                );
                            }
                        }
                        return null;
                    }, item);
                    break;
                }
                // Parent row for the PCI scan view. The renderer maps -1 to "Setting" and 0 to 2
                // to localized names.
                case PCI_SCAN_VIEW_TYPE: {
                    item.setValueVisible(true);
                    break;
                }
                // View type options return to PCI_SCAN_MODE_SETUP after the shared select handler
                // writes their value.
                case PCI_SCAN_VIEW_TYPE_SETTING:
                case PCI_SCAN_VIEW_TYPE_SUMMARY:
                case PCI_SCAN_VIEW_TYPE_DETAIL:
                case PCI_SCAN_VIEW_TYPE_MAP:{
                    item.setPreMenuType(MenuType.PCI_SCAN_MODE_SETUP);
                    item.setOnClickFunction(FunctionsForParameter.ChangeValueFuncWithItemSelect, item);
                    break;
                }
                // Parent row for the PCI scan frequency slot. The renderer shows indexes 0 to 8 as
                // "5GNR #n" and higher ones as "LTE #n".
                case PCI_SCAN_SELECT_FREQ_IDX_SELECT:{
                    item.setValueVisible(true);
                    break;
                }
                // The 21 frequency slots and the absolute-difference choice only write their
                // value. They set no return menu, so whatever pre-menu the factory gave them stays
                // in place.
                case PCI_SCAN_TIME_OFFSET_DIFF_ABS_VALUE:
                case PCI_SCAN_SELECT_FREQ_IDX_SELECT_1:
                case PCI_SCAN_SELECT_FREQ_IDX_SELECT_2:
                case PCI_SCAN_SELECT_FREQ_IDX_SELECT_3:
                case PCI_SCAN_SELECT_FREQ_IDX_SELECT_4:
                case PCI_SCAN_SELECT_FREQ_IDX_SELECT_5:
                case PCI_SCAN_SELECT_FREQ_IDX_SELECT_6:
                case PCI_SCAN_SELECT_FREQ_IDX_SELECT_7:
                case PCI_SCAN_SELECT_FREQ_IDX_SELECT_8:
                case PCI_SCAN_SELECT_FREQ_IDX_SELECT_9:
                case PCI_SCAN_SELECT_FREQ_IDX_SELECT_10:
                case PCI_SCAN_SELECT_FREQ_IDX_SELECT_11:
                case PCI_SCAN_SELECT_FREQ_IDX_SELECT_12:
                case PCI_SCAN_SELECT_FREQ_IDX_SELECT_13:
                case PCI_SCAN_SELECT_FREQ_IDX_SELECT_14:
                case PCI_SCAN_SELECT_FREQ_IDX_SELECT_15:
                case PCI_SCAN_SELECT_FREQ_IDX_SELECT_16:
                case PCI_SCAN_SELECT_FREQ_IDX_SELECT_17:
                case PCI_SCAN_SELECT_FREQ_IDX_SELECT_18:
                case PCI_SCAN_SELECT_FREQ_IDX_SELECT_19:
                case PCI_SCAN_SELECT_FREQ_IDX_SELECT_20:
                case PCI_SCAN_SELECT_FREQ_IDX_SELECT_21:{
                    item.setOnClickFunction(FunctionsForParameter.ChangeValueFuncWithItemSelect, item);
                    break;
                }
                // Run-time and time-offset rows only display values. They are formatted in ms or
                // us by the renderer.
                case PCI_SCAN_ONE_CYCLE_RUN_TIME:
                case PCI_SCAN_MEAS_RUN_TIME:
                case PCI_SCAN_TIME_OFFSET_REFERENCE:
                case PCI_SCAN_TIME_OFFSET_DIFF_LIMIT: {
                    item.setValueVisible(true);
                    break;
                }
                // Opens the station search dialog with argument 0; REF_TRACE_BASE_STATION_SEARCH
                // opens the same dialog with 2.
                case AUTO_TEST_STATION_SEARCH: {
                    item.setOnClickFunction(input -> {
                        AppController_CSA.INSTANCE.Act(
                                ActionType_F.E_ProtocolActionType.UI_ACTION, "DIALOG:AUTO:STATION:SEARCH:SHOW", 0, true
                        );
                        return null;
                    }, item);
                    break;
                }
                // Starts the station test. It optionally writes a debug log header, then switches
                // to the station-search measurement and fragment, hides the main menu, records the
                // test type, and finally asks the server for scenario info for that type.
                case AUTO_TEST_STATION_TEST: {
                    item.setOnClickFunction(input -> {
                        
                        // The debug branch stores a yyyyMMddHHmmss stamp in AndroidUtils before
                        // writing. Later log writes that use GetStaticTimeStamp then append to the
                        // same "<stamp>AutoTestProcess.txt" file.
                        if(FeatureCSA.DEBUG_AUTO_TEST_PROCESS_LOGGING){
                            Date currentTime = new Date(System.currentTimeMillis());
                            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
                            String currentTimeStamp = sdf.format(currentTime);

                            String desc = ">> 무선국 시험\n" +
                                    ">> Make Scenario Json From Server\n\n";

                            // The last argument, false, is passed through to LogFileWrite.
                            AndroidUtils.SetStaticTimeStamp(currentTimeStamp);
                            AndroidUtils.LogFileWrite(FeatureCSA.N_DEBUG_PATH + "/" + AndroidUtils.GetStaticTimeStamp() + "AutoTestProcess.txt", desc, null, false);

                        }

                        // The measurement type is switched before the fragment is replaced, so the
                        // new fragment is created under AUTO_MEAS_STATION_SEARCH.
                        AppController_CSA.INSTANCE.Act(
                                ActionType_F.E_ProtocolActionType.SYS_ACTION, "MEAS_TYPE", MeasurementType.AUTO_MEAS_STATION_SEARCH, true
                        );

                        AppController_CSA.INSTANCE.Act(
                                ActionType_F.E_ProtocolActionType.UI_ACTION, "GRAPH:REPLACE:FRAGMENT", AUTO_MEAS_STATION_SEARCH.class, true
                        );

                        AppController_CSA.INSTANCE.Act(
                                ActionType_F.E_ProtocolActionType.UI_ACTION, "MENU:HIDE:MAIN:MENU", true, true
                        );
                        // The test type index is stored before the server request, so it is
                        // already in the store when the request is dispatched.
                        AppController_CSA.INSTANCE.Act(
                                ActionType_F.E_ProtocolActionType.SET_PARM, "AUTO:TEST:TYPE", ParameterDefineSettingCSA.TEST_TYPE.STATION.toIndex(), true
                        );
                        // The HTTP request value is a two-element list: the test type index and an
                        // empty string.
                        AppController_CSA.INSTANCE.Act(
                                ActionType_F.E_ProtocolActionType.SYS_ACTION, "DEV_CON:HTTP:AUTO_SCENARIO_INFO",
                                Lists.newArrayList(ParameterDefineSettingCSA.TEST_TYPE.STATION.toIndex(), ""), true
                        );
                        return null;
                    }, item);
                    break;
                }
                // Same sequence as AUTO_TEST_STATION_TEST, but with TEST_TYPE.ACCEPTANCE for both
                // the stored type and the server request.
                case AUTO_TEST_ACCEPTANCE_TEST: {
                    item.setOnClickFunction(input -> {

                        if(FeatureCSA.DEBUG_AUTO_TEST_PROCESS_LOGGING){
                            Date currentTime = new Date(System.currentTimeMillis());
                            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
                            String currentTimeStamp = sdf.format(currentTime);

                            String desc = ">> 인수 시험\n" +
                                    ">> Make Scenario Json From Server\n\n";

                            AndroidUtils.SetStaticTimeStamp(currentTimeStamp);
                            AndroidUtils.LogFileWrite(FeatureCSA.N_DEBUG_PATH + "/" + AndroidUtils.GetStaticTimeStamp() + "AutoTestProcess.txt", desc, null, false);

                        }

                        // Measurement type first, then the fragment swap, exactly as in the
                        // station test branch.
                        AppController_CSA.INSTANCE.Act(
                                ActionType_F.E_ProtocolActionType.SYS_ACTION, "MEAS_TYPE", MeasurementType.AUTO_MEAS_STATION_SEARCH, true
                        );

                        AppController_CSA.INSTANCE.Act(
                                ActionType_F.E_ProtocolActionType.UI_ACTION, "GRAPH:REPLACE:FRAGMENT", AUTO_MEAS_STATION_SEARCH.class, true
                        );

                        AppController_CSA.INSTANCE.Act(
                                ActionType_F.E_ProtocolActionType.UI_ACTION, "MENU:HIDE:MAIN:MENU", true, true
                        );
                        AppController_CSA.INSTANCE.Act(
                                ActionType_F.E_ProtocolActionType.SET_PARM, "AUTO:TEST:TYPE", ParameterDefineSettingCSA.TEST_TYPE.ACCEPTANCE.toIndex(), true
                        );
                        // Requests the scenario info for the acceptance type, with the same
                        // two-element payload.
                        AppController_CSA.INSTANCE.Act(
                                ActionType_F.E_ProtocolActionType.SYS_ACTION, "DEV_CON:HTTP:AUTO_SCENARIO_INFO",
                                Lists.newArrayList(ParameterDefineSettingCSA.TEST_TYPE.ACCEPTANCE.toIndex(), ""), true
                        );
                        return null;
                    }, item);
                    break;
                }
                // The individual test builds its scenario JSON locally from a fixed set of
                // band-preset sections and does not contact the server. The JSON and the derived
                // checked-key map are stored before switching the measurement type, fragment and
                // test type.
                case AUTO_TEST_INDIVIDUAL_TEST: {
                    item.setOnClickFunction(input -> {

                        if(FeatureCSA.DEBUG_AUTO_TEST_PROCESS_LOGGING){
                            Date currentTime = new Date(System.currentTimeMillis());
                            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
                            String currentTimeStamp = sdf.format(currentTime);

                            String desc = ">> 개별 시험\n" +
                                    ">> Make Scenario Json With Band Preset...\n\n";

                            AndroidUtils.SetStaticTimeStamp(currentTimeStamp);
                            AndroidUtils.LogFileWrite(FeatureCSA.N_DEBUG_PATH + "/" + AndroidUtils.GetStaticTimeStamp() + "AutoTestProcess.txt", desc, null, false);

                        }

                        // The defaults survive a JSONException: usedKeyMap stays an empty HashMap
                        // and scenarioInfo stays null, and both are still written to the store
                        // below.
                        Map<String, List> usedKeyMap = new HashMap<>();
                        JSONObject scenarioInfo = null;
                        try {

                            // Band-preset section names passed, in this order, to
                            // MakeJsonFormatByBandPreset. Adding or removing an entry changes
                            // which sections the individual test covers.
                            String[] SECTION_NAME = {
                                    "LTE800_SKT_10",
                                    "LTE1800_SKT_20",
                                    "LTE2100_SKT_15",
                                    "LTE2600_SKT_20",
                                    "LTE2600_SKT_10",
                                    "WCDMA_SKT",
                                    "5GNR_SKT_100",
                                    "Ref10MHz_10",
                            };


                            // If this call throws JSONException, the next line is skipped and the
                            // empty map from above is kept.
                            scenarioInfo = ParameterReducer_AUTO_F.MakeJsonFormatByBandPreset(
                                    SECTION_NAME
                            );

                            // Derives the per-key checked lists from the scenario JSON. This is
                            // the map stored under AUTO:SCENARIO:INFO:CHECKED.
                            usedKeyMap = ScenarioJsonController.ScenarioInfoCheckedList(scenarioInfo);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        // Both scenario values are stored with ActInit before any measurement or
                        // fragment change is dispatched.
                        AppController_CSA.INSTANCE.ActInit(
                                ActionType_F.E_ProtocolActionType.SET_PARM, "AUTO:SCENARIO:INFO:JSON", scenarioInfo, true
                        );
                        AppController_CSA.INSTANCE.ActInit(
                                ActionType_F.E_ProtocolActionType.SET_PARM, "AUTO:SCENARIO:INFO:CHECKED", usedKeyMap, true
                        );

                        // After that, the same measurement, fragment and menu steps as the other
                        // auto tests run, without a server request.
                        AppController_CSA.INSTANCE.Act(
                                ActionType_F.E_ProtocolActionType.SYS_ACTION, "MEAS_TYPE", MeasurementType.AUTO_MEAS_STATION_SEARCH, true
                        );

                        AppController_CSA.INSTANCE.Act(
                                ActionType_F.E_ProtocolActionType.UI_ACTION, "GRAPH:REPLACE:FRAGMENT", AUTO_MEAS_STATION_SEARCH.class, true
                        );

                        AppController_CSA.INSTANCE.Act(
                                ActionType_F.E_ProtocolActionType.UI_ACTION, "MENU:HIDE:MAIN:MENU", true, true
                        );
                        AppController_CSA.INSTANCE.Act(
                                ActionType_F.E_ProtocolActionType.SET_PARM, "AUTO:TEST:TYPE", ParameterDefineSettingCSA.TEST_TYPE.INDIVIDUAL.toIndex(), true
                        );
                        return null;
                    }, item);
                    break;
                }
                // Shows the auto-test results on a new thread, so the click returns at once. It
                // acts only while the tech is AUTO_SETUP and results are not already shown;
                // otherwise the thread ends without dispatching anything.
                case AUTO_TEST_RESULT_SHOW: {
                    item.setOnClickFunction(input -> {

                        // Each press starts its own thread. Two quick presses can both pass the
                        // check before either switches the measurement type.
                        new Thread(() -> {
                            TechType cTech = AppController_CSA.INSTANCE.getCurrentTech();
                            MeasurementType cMeas = AppController_CSA.INSTANCE.getMeasureType();
                            // The guard compares tech and measurement read on the background
                            // thread at run time, not at build time.
                            if (cTech == TechType.AUTO_SETUP && cMeas != MeasurementType.AUTO_MEAS_RESULT) {

                                AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION,
                                        "MEAS_TYPE", MeasurementType.AUTO_MEAS_RESULT, true);
                                AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION,
                                        "GRAPH:RELOAD", null, true);
                                AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION,
                                        "MENU:RELOAD", null, true);
                            }
                        }).start();


                        return null;
                    }, item);
                    break;
                }
                // Replaces the graph fragment with the scenario settings screen; no measurement
                // type is changed.
                case AUTO_TEST_MEASURE_TYPE:{
                    item.setOnClickFunction(input -> {
                        AppController_CSA.INSTANCE.Act(
                                ActionType_F.E_ProtocolActionType.UI_ACTION, "GRAPH:REPLACE:FRAGMENT", AUTO_MEAS_SCENARIO_SETTING.class, true
                        );
                        return null;
                    }, item);
                    break;
                }

                // Leaves result viewing and restarts the auto measurement. The global branch
                // switches to GLOBAL_AUTO_SETUP and GLOBAL_AUTO_MEAS_START and ends by requesting
                // pre-data recovery. The other branch switches to AUTO_SETUP and AUTO_MEAS_START
                // and shows a progress dialog instead.
                case AUTO_TEST_MEAS_RESULT: {
                    item.setOnClickFunction(input -> {

                        // The tech/meas string is read at click time, before TECH_TYPE and
                        // MEAS_TYPE change below. Both trace-show writes in this handler therefore
                        // use the prefix of the mode being left.
                        String techMeasStr = AppController_CSA.INSTANCE.GetTechMeasTypeString();

                        // The feature flag decides, at click time, which of the two restart paths
                        // runs.
                        if (FeatureCSA.SUPPORT_GLOBAL_AUTO_TEST) {

                            // Only the global path hides the main menu and sets
                            // GLOBAL_AUTO_MODE_SETUP as the menu type.
                            AppController_CSA.INSTANCE.Act(
                                    ActionType_F.E_ProtocolActionType.UI_ACTION, "MENU:HIDE:MAIN:MENU", true, true
                            );

                            AppController_CSA.INSTANCE.ActInit(
                                    ActionType_F.E_ProtocolActionType.SET_PARM, "MENU_TYPE", MenuType.GLOBAL_AUTO_MODE_SETUP, true
                            );
                            // 글로벌 오토테스트 뷰어모드 플래그 변경
                            AppController_CSA.INSTANCE.ActInit(
                                    ActionType_F.E_ProtocolActionType.SET_PARM, "AUTO:RESULT_VIEWER_MODE", false, true
                            );
                            AppController_CSA.INSTANCE.ActInit(
                                    ActionType_F.E_ProtocolActionType.SET_PARM, "AUTO:RESULT_PARAM_SET_MODE", false, true
                            );
                            AppController_CSA.INSTANCE.Act(
                                    ActionType_F.E_ProtocolActionType.SET_PARM, "AUTO:RESULT_INDICATOR_PARAM_COPY", false, true
                            );
                            // Active Trace Show
                            AppController_CSA.INSTANCE.Act(
                                    ActionType_F.E_ProtocolActionType.SET_PARM, techMeasStr + ":TRACE:AUTO:SHOW", 0, true
                            );
                            // Flags: auto data viewer off, measurement running and continuous. The
                            // same three values are set in both branches and in
                            // MEAS_RESULT_MODE_RETURN.
                            AppController_CSA.INSTANCE.SetAppStateFlag(IAppController.E_AppStateFlagIdx.AUTO_DATA_VIEWER_MODE, 0);
                            AppController_CSA.INSTANCE.SetAppStateFlag(IAppController.E_AppStateFlagIdx.MEAS_RUN, 1);
                            AppController_CSA.INSTANCE.SetAppStateFlag(IAppController.E_AppStateFlagIdx.MEAS_CONTINUS, 1);


                            // Active TC Setting 현 상태 UI로 표시 UI Notice
                            AppController_CSA.INSTANCE.SendCurrentModeSetupEvent(null);

                            // Tech and measurement are switched with ActInit after the mode-setup
                            // event has been sent.
                            AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SYS_ACTION,
                                    "TECH_TYPE", TechType.GLOBAL_AUTO_SETUP, true);

                            AppController_CSA.INSTANCE.ActInit(
                                    ActionType_F.E_ProtocolActionType.SYS_ACTION, "MEAS_TYPE", MeasurementType.GLOBAL_AUTO_MEAS_START, true
                            );

                            // This second trace-show write builds its key without a colon between
                            // the prefix and "TRACE", unlike the write a few lines above.
                            AppController_CSA.INSTANCE.ActInit(
                                    ActionType_F.E_ProtocolActionType.SET_PARM, techMeasStr + "TRACE:AUTO:SHOW", 0, true
                            );


                            AppController_CSA.INSTANCE.Act(
                                    ActionType_F.E_ProtocolActionType.UI_ACTION, "GRAPH:RELOAD", null, true
                            );
                            AppController_CSA.INSTANCE.Act(
                                    ActionType_F.E_ProtocolActionType.UI_ACTION, "MENU:RELOAD", null, true
                            );

                            // Pre-data recovery is requested last, after the graph and menu
                            // reloads.
                            AppController_CSA.INSTANCE.Act(
                                    ActionType_F.E_ProtocolActionType.SET_PARM, "AUTO:PRE_DATA_RECOVERY", true, true
                            );


                        } else {
                            // The non-global path sets AUTO_MODE_SETUP as the menu type and clears
                            // the same viewer flags as the global path.
                            AppController_CSA.INSTANCE.ActInit(
                                    ActionType_F.E_ProtocolActionType.SET_PARM, "MENU_TYPE", MenuType.AUTO_MODE_SETUP, true
                            );
                            AppController_CSA.INSTANCE.ActInit(
                                    ActionType_F.E_ProtocolActionType.SET_PARM, "AUTO:RESULT_VIEWER_MODE", false, true
                            );
                            AppController_CSA.INSTANCE.ActInit(
                                    ActionType_F.E_ProtocolActionType.SET_PARM, "AUTO:RESULT_PARAM_SET_MODE", false, true
                            );
                            AppController_CSA.INSTANCE.Act(
                                    ActionType_F.E_ProtocolActionType.SET_PARM, "AUTO:RESULT_INDICATOR_PARAM_COPY", false, true
                            );
                            // Dialog Show
                            AppController_CSA.INSTANCE.Act(
                                    ActionType_F.E_ProtocolActionType.UI_ACTION, "DIALOG:PROGRESS:DESIGNATE_ID:SHOW",
                                    Lists.newArrayList("AUTO_MEAS_PRE_DATA_RECOVERY", "Pre Data Setting..."), true
                            );
                            // Active Trace Show
                            AppController_CSA.INSTANCE.Act(
                                    ActionType_F.E_ProtocolActionType.SET_PARM, techMeasStr + ":TRACE:AUTO:SHOW", 0, true
                            );
                            // Same three app-state flags as the global path.
                            AppController_CSA.INSTANCE.SetAppStateFlag(IAppController.E_AppStateFlagIdx.AUTO_DATA_VIEWER_MODE, 0);
                            AppController_CSA.INSTANCE.SetAppStateFlag(IAppController.E_AppStateFlagIdx.MEAS_RUN, 1);
                            AppController_CSA.INSTANCE.SetAppStateFlag(IAppController.E_AppStateFlagIdx.MEAS_CONTINUS, 1);

                            // Active TC Setting 현 상태 UI로 표시 UI Notice
                            AppController_CSA.INSTANCE.SendCurrentModeSetupEvent(null);

                            // Switches to the plain auto setup and AUTO_MEAS_START, then reloads
                            // the graph and the menu.
                            AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SYS_ACTION,
                                    "TECH_TYPE", TechType.AUTO_SETUP, true);

                            AppController_CSA.INSTANCE.ActInit(
                                    ActionType_F.E_ProtocolActionType.SYS_ACTION, "MEAS_TYPE", MeasurementType.AUTO_MEAS_START, true
                            );

                            AppController_CSA.INSTANCE.ActInit(
                                    ActionType_F.E_ProtocolActionType.SET_PARM, techMeasStr + "TRACE:AUTO:SHOW", 0, true
                            );

                            AppController_CSA.INSTANCE.Act(
                                    ActionType_F.E_ProtocolActionType.UI_ACTION, "GRAPH:RELOAD", null, true
                            );
                            AppController_CSA.INSTANCE.Act(
                                    ActionType_F.E_ProtocolActionType.UI_ACTION, "MENU:RELOAD", null, true
                            );
                        }
                        return null;
                    }, item);
                    break;
                }

                // On a background thread it first moves a global auto setup to the result view if
                // it is not there yet. It then always dispatches the operator setting dialog,
                // whatever the tech.
                case GLOBAL_AUTO_TEST_INDIVIDUAL_TEST: {
                    item.setOnClickFunction(input -> {

                        // The dialog action runs on this worker thread, after the optional result
                        // switch.
                        new Thread(() -> {
                            TechType cTech = AppController_CSA.INSTANCE.getCurrentTech();
                            MeasurementType cMeas = AppController_CSA.INSTANCE.getMeasureType();
                            if (cTech == TechType.GLOBAL_AUTO_SETUP && cMeas != MeasurementType.GLOBAL_AUTO_MEAS_RESULT) {

                                AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION,
                                        "MEAS_TYPE", MeasurementType.GLOBAL_AUTO_MEAS_RESULT, true);
                                AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION,
                                        "GRAPH:RELOAD", null, true);
                                AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION,
                                        "MENU:RELOAD", null, true);
                            }

                            // Unlike GLOBAL_AUTO_TEST_RESULT_SHOW, this dispatch sits outside the
                            // guard, so it happens even when the tech is not GLOBAL_AUTO_SETUP.
                            AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION,
                                    "DIALOG:GLOBAL:AUTO_TEST_OPERATOR_SETTING", null, true);

                        }).start();


                        return null;
                    }, item);
                    break;
                }

                // Global counterpart of AUTO_TEST_RESULT_SHOW. On a new thread it switches to
                // GLOBAL_AUTO_MEAS_RESULT and reloads graph and menu, but only under
                // GLOBAL_AUTO_SETUP.
                case GLOBAL_AUTO_TEST_RESULT_SHOW: {
                    item.setOnClickFunction(input -> {

                        new Thread(() -> {
                            TechType cTech = AppController_CSA.INSTANCE.getCurrentTech();
                            MeasurementType cMeas = AppController_CSA.INSTANCE.getMeasureType();
                            if (cTech == TechType.GLOBAL_AUTO_SETUP && cMeas != MeasurementType.GLOBAL_AUTO_MEAS_RESULT) {

                                AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION,
                                        "MEAS_TYPE", MeasurementType.GLOBAL_AUTO_MEAS_RESULT, true);
                                AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION,
                                        "GRAPH:RELOAD", null, true);
                                AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION,
                                        "MENU:RELOAD", null, true);
                            }
                        }).start();
                        return null;
                    }, item);
                    break;
                }

                // The login row's behaviour is chosen when the item is built, from three server
                // feature flags checked in order: cloud server, global server, then the older
                // server state in the store.
                case SYSTEM_INFO_SERVER_LOGIN: {
                    // With the cloud API, a press only opens the register dialog.
                    if (FeatureCSA.SUPPORT_CLOUD_SERVER_API) {
                        item.setOnClickFunction(input -> {
                            AppController_CSA.INSTANCE.Act(
                                    ActionType_F.E_ProtocolActionType.UI_ACTION, "DIALOG:SYS:REGISTER:SHOW", null, true
                            );
                            return null;
                        }, item);
                    } else if (FeatureCSA.SUPPORT_GLOBAL_SERVER_API) {

                        // With the global server API, a press first marks the global server as
                        // disconnected, then opens the register dialog and reloads the menu.
                        item.setOnClickFunction(input -> {
                            AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "SYS:GLOBAL_SERVER:CONNECTED", false, true);

                            AppController_CSA.INSTANCE.Act(
                                    ActionType_F.E_ProtocolActionType.UI_ACTION, "DIALOG:SYS:REGISTER:SHOW", null, true
                            );

                            AppController_CSA.INSTANCE.Act(
                                    ActionType_F.E_ProtocolActionType.UI_ACTION, "MENU:RELOAD", null, true
                            );

                            return null;
                        }, item);
                    } else {
                        // Fallback branch: the server state is read once, when the item is built,
                        // not on click. A connection change shows only after the menu is rebuilt.
                        // The key must hold a Boolean here, because the value is unboxed.
                        boolean isServerOk = (Boolean) store_f.GetData("SYS:SERVER:CON:OK");
                        if (isServerOk) {
                            item.setOnClickFunction(input -> {

                                // While the IH setup has a spur session stored, logging out is
                                // refused: an alert is shown and nothing else happens.
                                if(AppController_CSA.INSTANCE.getCurrentTech() == TechType.IH_SETUP
                                        && AppController_CSA.INSTANCE.GetDataStore().IsStoredData("SYS:SPUR:SESSION:INFO")){

                                    SYSMainReducer_F.ShowNotChangeModeAlertIFSession(
                                            AppController_CSA.INSTANCE.GetDataStore(),
                                            AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.alter_comment_ih_running_spur_meas_exit)
                                    );

                                } else {
                                    // The logout is dispatched first. For IH or auto setup, the
                                    // mode is then left by pressing the spectrum mode item.
                                    AppController_CSA.INSTANCE.Act(
                                            ActionType_F.E_ProtocolActionType.SYS_ACTION, "USER:LOGOUT", null, true
                                    );

                                    // The tech is read again here, after the logout action, rather
                                    // than reusing the value checked above.
                                    if (AppController_CSA.INSTANCE.getCurrentTech() == TechType.IH_SETUP
                                         || AppController_CSA.INSTANCE.getCurrentTech() == TechType.AUTO_SETUP) {

                                        // Gets the SPECTRUM_MENU_MODE item from the factory with
                                        // the active parameter and calls its onClick, reusing that
                                        // item's mode-change handling.
                                        MenuItemFactory.getInstance().GetMenuItem(
                                                ItemType.SPECTRUM_MENU_MODE,
                                                AppController_CSA.INSTANCE.getActiveParameter()
                                        ).onClick();
                                    }
                                }

                                return null;
                            }, item);
                        } else {
                            item.setOnClickFunction(FunctionsForParameter.ShowSystemRegisterDialog, item);
                        }
                    }
                    break;
                }
                // Device management opens its dialog through the shared handler.
                case SYSTEM_DEVICE_MANAGEMENT:
                    item.setOnClickFunction(FunctionsForParameter.ShowSystemDeviceManageDialog, item);
                    break;

                case WIFI_SCAN_START_STOP: {
                    item.setOnClickFunction(input -> {
                        return null;
                    }, item);
                    break;
                }

                // Clears Wi-Fi scan markers through a one-shot UPDATE_VIEW action dispatched with
                // ActInit.
                case WIFI_SCAN_MARKER_CLEAR:{
                    item.setOnClickFunction(input -> {
                        AppController_CSA.INSTANCE.ActInit(
                                ActionType_F.E_ProtocolActionType.UPDATE_VIEW, "WIFI_SCAN:MARKER_CLEAR", true, true
                        );
                        return null;
                    }, item);
                    break;
                }
                    
                //DEBUG 버튼들
                case DEBUG_TEST_01:
                // The 21 debug rows all show their value and run the shared RunDebugTest handler.
                // A few of them have their own formatting in settingItemValuetoString.
                case DEBUG_TEST_02:
                case DEBUG_TEST_03:
                case DEBUG_TEST_04:
                case DEBUG_TEST_05:
                case DEBUG_TEST_06:
                case DEBUG_TEST_07:
                case DEBUG_TEST_08:
                case DEBUG_TEST_09:
                case DEBUG_TEST_10:
                case DEBUG_TEST_11:
                case DEBUG_TEST_12:
                case DEBUG_TEST_13:
                case DEBUG_TEST_14:
                case DEBUG_TEST_15:
                case DEBUG_TEST_16:
                case DEBUG_TEST_17:
                case DEBUG_TEST_18:
                case DEBUG_TEST_19:
                case DEBUG_TEST_20: {
                    item.setValueVisible(true);
                    item.setOnClickFunction(FunctionsForParameter.RunDebugTest, item);
                    break;
                }
                // DEBUG_TEST_21 is set up exactly like DEBUG_TEST_01 to DEBUG_TEST_20, in a
                // separate case.
                case DEBUG_TEST_21: {
                    item.setValueVisible(true);
                    item.setOnClickFunction(FunctionsForParameter.RunDebugTest, item);
                    break;
                }
                // Debug 버튼들 끝.


                case SYSTEM_INFO_ABOUT:
                    // A short press opens the about dialog unless a long press just set
                    // isLongClick. In that case the flag is cleared and this press does nothing
                    // else.
                    item.setOnClickFunction(input -> {
                        // This reset is what makes the suppression last for exactly one click
                        // after a long press.
                        if (isLongClick) {
                            isLongClick = false;
                        } else {
                            AppController_CSA.INSTANCE.Act(
                                    ActionType_F.E_ProtocolActionType.UI_ACTION, "DIALOG:SYS:ABOUT:SHOW",
                                    null, true
                            );
                        }
                        return null;
                    }, item);
                    // A long press opens the debug-mode dialog and sets isLongClick for the click
                    // handler above.
                    item.setOnLongClickFunction(input -> {
                        AppController_CSA.INSTANCE.Act(
                                ActionType_F.E_ProtocolActionType.UI_ACTION, "DIALOG:SYS:DEBUG_MODE:SHOW",
                                null, true
                        );
                        isLongClick = true;
                        return null;
                    }, item);
                    break;
                // The firmware row shows the full firmware version once an SSID has been received
                // ("-" before that) and opens the update dialog.
                case SYSTEM_INFO_FW_UPDATE:
                    item.setValueVisible(true);
                    item.setOnClickFunction(FunctionsForParameter.ShowFWUpdateDialog, item);
                    break;
                // The update check shows "v" plus the software version and calls the shared
                // updateApplication function with a null input.
                case SYSTEM_INFO_CHECK_UPDATE:
                    item.setValueVisible(true);
                    item.setOnClickFunction((input -> {
                        FunctionsForParameter.updateApplication.apply(null);
                        return null;
                    }),item);
                    break;
                // The row shows the connected AP's SSID when SSID_RCV_CHECK is set and "-"
                // otherwise.
                case SYSTEM_INFO_SSID_SETUP:
                    item.setValueVisible(true);
                    item.setOnClickFunction(input -> {
                        // The first press searches; every later one opens the dialog. The menu
                        // reload after each click builds the row anew, so the flag keeps that.
                        if (isSsidSearched) return FunctionsForParameter.ShowSystemNetSettingDialog.apply(item);
                        isSsidSearched = true;

                        // A missing USB socket state counts as not connected, so the search is
                        // dispatched.
                        boolean isUSBSockConn = (Boolean)AppController_CSA.INSTANCE.GetDataStore().GetData("USB:SOCKET:CONN:OK", false);

                        // When a USB socket connection is already up, the first press only sets
                        // the flag and starts no search.
                        if(!isUSBSockConn){
                            AppController_CSA.INSTANCE.Act(
                                    ActionType_F.E_ProtocolActionType.SYS_ACTION, "DEV_CON:SEARCH",
                                    0, true
                            );
                        }



                        return null;
                    }, item);
                    break;
                // The RB offset / k_SSB row shows both stored numbers and opens the NR5G setup
                // dialog on click.
                case MEAS_MENU_RB_OFFSET_K_SSB_SETTING: {
                    item.setValueVisible(true);
                    item.setOnClickFunction((input) -> {
                        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION,
                                "DIALOG:NR5G_RB_OFFSET_K_SSB_SETUP", true, true);
                        return null;
                    }, item);
                    break;
                }

                // Parent row for the interference-finder band. The renderer gets its text from
                // E_IH_BAND by index.
                case IF_BAND: {
                    item.setValueVisible(true);
                    break;
                }
                // Band options return to IH_MODE_SETUP after the shared select handler writes the
                // chosen band.
                case IF_BAND_718_728:
                case IF_BAND_824_839:
                case IF_BAND_1715_1735:
                case IF_BAND_1920_1960:
                case IF_BAND_2500_2550:
                case IF_BAND_1735_1765:
                case IF_BAND_904p3_914p3:
                case IF_BAND_1960_1980:
                case IF_BAND_3600p01_3700p01: {
                    item.setPreMenuType(MenuType.IH_MODE_SETUP);
                    item.setOnClickFunction(FunctionsForParameter.ChangeValueFuncWithItemSelect, item);
                    break;
                }
                // View mode options also return to IH_MODE_SETUP. The parent IF_VIEW_MODE is
                // labelled through getIHMapTypeStringKor.
                case IF_VIEW_MODE_MAP:
                case IF_VIEW_MODE_SP:
                case IF_VIEW_MODE_SP_MAP:
                case IF_VIEW_MODE_SETTING_MAP:
                case IF_VIEW_MODE_SP_FULL:
                    item.setPreMenuType(MenuType.IH_MODE_SETUP);
                    item.setOnClickFunction(FunctionsForParameter.ChangeValueFuncWithItemSelect, item);
                    break;
                case IF_VIEW_MODE:
                    item.setValueVisible(true);
                    break;


                // Session create and join rows each open their own alert or dialog through shared
                // handlers.
                case IF_SESSION_CREATE: {
                    item.setOnClickFunction(FunctionsForParameter.ShowIFSessionCreateAlter, item);
                    break;
                }
                case IF_SESSION_JOIN: {
                    item.setOnClickFunction(FunctionsForParameter.ShowIFSessionJoinDialog, item);
                    break;
                }
                // Spur detection start/stop. If detection is running inside an active session, the
                // press requests the top-3 spur list. Otherwise it starts detection, with a dialog
                // for the local tab or a view update for the network tab.
                case IF_DETECT_START_STOP: {
                    item.setOnClickFunction((input) -> {

                        // A missing SPUR:SESSION:CHECK counts as false.
                        boolean isDetecting = (Boolean) AppController_CSA.INSTANCE.GetDataStore().GetData("SPUR:SESSION:CHECK", false);


                        // 세션에 참여했지만 세션작업을 하고있지 않을때
                        int currentSessionFlag = NumbersUtil.convertType(int.class, store_f.GetData("SYS:SPUR:SESSION:FLAG", -1));

                        // Detection counts as running only when the check flag is true and the
                        // session flag is neither 1 nor -1, the default for a missing flag. For
                        // example: check true with flag 2 sends the top-3 request, while check
                        // true with flag 1 goes to the start path.
                        if(isDetecting  && (currentSessionFlag != 1 && currentSessionFlag != -1)){
                            isDetecting = true;
                        }else{
                            isDetecting = false;
                        }


                        // Running detection is answered with a SEND_MSG for the top-3 spur table,
                        // with value 0.
                        if(isDetecting){
                            AppController_CSA.INSTANCE.Act(
                                    ActionType_F.E_ProtocolActionType.SEND_MSG, "IH:SD:SPUR_TABLE_LIST:TOP3", 0, true
                            );

                        }else{
                            // A missing tab state reads as 0, which selects the local-setting
                            // dialog.
                            int tabViewState = NumbersUtil.convertType(int.class, store_f.GetData("IH:SD:TAB:VIEW", 0));

                            if(tabViewState == 0){ // SPUR DETECT 로컬설정 국소측정 활성화시
                                AppController_CSA.INSTANCE.Act(
                                        ActionType_F.E_ProtocolActionType.UI_ACTION, "DIALOG:SPUR:DETECT:START:SHOW", true, true
                                );

                            }else{ //SPUR DETECT 네트워크 설정 국소측정 활성화시
                                AppController_CSA.INSTANCE.Act(
                                        ActionType_F.E_ProtocolActionType.UPDATE_VIEW, "IH:SD:SPUR_DETECT_START", true, true
                                );
                            }
                        }

                        return null;
                    },item);
                    break;
                }
                case IF_SESSION_INFO: {
                    item.setOnClickFunction(FunctionsForParameter.ShowIFSessionInfoDialog, item);
                    break;
                }
                case IF_SESSION_USER_INFO: {
                    item.setOnClickFunction(FunctionsForParameter.ShowIFSessionUserInfoDialog, item);
                    break;
                }

                // Parent rows for DTF cable type and XCAN data point. The renderer looks up their
                // text in the XCAN definition tables.
                case DTF_CABLE_TYPE:
                case XCAN_DATA_POINT:{
                    item.setValueVisible(true);
                    break;
                }
                // Cable type and data point options return to XCAN_MEASURE_SETTING after the
                // select handler writes their index.
                case DTF_CABLE_TYPE_ITEM_1:
                case DTF_CABLE_TYPE_ITEM_2:
                case DTF_CABLE_TYPE_ITEM_3:
                case DTF_CABLE_TYPE_ITEM_4:
                case DTF_CABLE_TYPE_ITEM_5:
                case DTF_CABLE_TYPE_ITEM_6:
                case DTF_CABLE_TYPE_ITEM_7:
                case DTF_CABLE_TYPE_ITEM_8:
                case DTF_CABLE_TYPE_ITEM_9:
                case DTF_CABLE_TYPE_ITEM_10:
                case DTF_CABLE_TYPE_ITEM_11:
                case DTF_CABLE_TYPE_ITEM_12:
                case DTF_CABLE_TYPE_ITEM_13:
                case DTF_CABLE_TYPE_ITEM_14:
                case DTF_CABLE_TYPE_ITEM_15:
                case DTF_CABLE_TYPE_ITEM_16:
                case DTF_CABLE_TYPE_ITEM_17:
                case DTF_CABLE_TYPE_ITEM_18:
                case DTF_CABLE_TYPE_ITEM_19:
                case DTF_CABLE_TYPE_ITEM_20:
                case XCAN_DATA_POINT_1:
                case XCAN_DATA_POINT_2:
                case XCAN_DATA_POINT_3:
                case XCAN_DATA_POINT_4:
                case XCAN_DATA_POINT_5:
                case XCAN_DATA_POINT_6:
                case XCAN_DATA_POINT_7:{
                    item.setPreMenuType(MenuType.XCAN_MEASURE_SETTING);
                    item.setOnClickFunction(FunctionsForParameter.ChangeValueFuncWithItemSelect, item);
                    break;
                }
                // Full span and last span show their frequency and apply through SimpleChangeValue
                // instead of the selection handler.
                case FULL_SPAN:
                    item.setValueVisible(true);
                    item.setOnClickFunction(FunctionsForParameter.SimpleChangeValue, item);
                    break;
                case LAST_SPAN:
                    item.setValueVisible(true);
                    item.setOnClickFunction(FunctionsForParameter.SimpleChangeValue, item);
                    break;
                // For these LTE setup rows the choices are added here explicitly as label/index
                // pairs from ParameterDefineSettingCSA. They are not taken from the parameter's
                // value map.
                case LTE_MODE_SETUP_DETECTION_METHOD:{
                    MenuItemFactory.ItemSelectionSubItemSetting(item,
                            ParameterDefineSettingCSA.DL_DETECTION_METHOD.POWER_BASED.toStrValue(),
                            ParameterDefineSettingCSA.DL_DETECTION_METHOD.POWER_BASED.toIndex());

                    MenuItemFactory.ItemSelectionSubItemSetting(item,
                            ParameterDefineSettingCSA.DL_DETECTION_METHOD.DECODED_PDCCH.toStrValue(),
                            ParameterDefineSettingCSA.DL_DETECTION_METHOD.DECODED_PDCCH.toIndex());
                    break;
                }
                // Measurement path choices PATH_0 and PATH_1, added in that order.
                case LTE_MODE_SETUP_DL_MEAS_PATH:{
                    MenuItemFactory.ItemSelectionSubItemSetting(item,
                            ParameterDefineSettingCSA.DL_MEAS_PATH.PATH_0.toStrValue(),
                            ParameterDefineSettingCSA.DL_MEAS_PATH.PATH_0.toIndex());

                    MenuItemFactory.ItemSelectionSubItemSetting(item,
                            ParameterDefineSettingCSA.DL_MEAS_PATH.PATH_1.toStrValue(),
                            ParameterDefineSettingCSA.DL_MEAS_PATH.PATH_1.toIndex());
                    break;
                }
                // Three transmit mode choices, added in order: SISO, TX diversity, spatial
                // multiplexing.
                case LTE_MODE_SETUP_DL_TRANSMIT_MODE:{
                    MenuItemFactory.ItemSelectionSubItemSetting(item,
                            ParameterDefineSettingCSA.DL_TRANSMIT_MODE.SISO.toStrValue(),
                            ParameterDefineSettingCSA.DL_TRANSMIT_MODE.SISO.toIndex());

                    MenuItemFactory.ItemSelectionSubItemSetting(item,
                            ParameterDefineSettingCSA.DL_TRANSMIT_MODE.TX_DIV.toStrValue(),
                            ParameterDefineSettingCSA.DL_TRANSMIT_MODE.TX_DIV.toIndex());


                    MenuItemFactory.ItemSelectionSubItemSetting(item,
                            ParameterDefineSettingCSA.DL_TRANSMIT_MODE.SM.toStrValue(),
                            ParameterDefineSettingCSA.DL_TRANSMIT_MODE.SM.toIndex());
                    break;
                }
                // Time alignment offers indexes 0 and 1, labelled with the shared on/off strings.
                case LTE_MODE_SETUP_TIME_ALIGNMENT:{
                    MenuItemFactory.ItemSelectionSubItemSetting(item,
                            ParameterDefineSettingCSA.getOnOffString(0), 0);
                    MenuItemFactory.ItemSelectionSubItemSetting(item,
                            ParameterDefineSettingCSA.getOnOffString(1), 1);
                    break;
                }
                // Version choices REL_9 and REL_10 with their enum indexes.
                case LTE_MODE_SETUP_VERSION:{
                    MenuItemFactory.ItemSelectionSubItemSetting(item,
                            ParameterDefineSettingCSA.DL_VERSION.REL_9.toStrValue(), ParameterDefineSettingCSA.DL_VERSION.REL_9.toIndex());
                    MenuItemFactory.ItemSelectionSubItemSetting(item,
                            ParameterDefineSettingCSA.DL_VERSION.REL_10.toStrValue(), ParameterDefineSettingCSA.DL_VERSION.REL_10.toIndex());
                    break;
                }
                // Parent row for the multi-view graph choice. Its label comes from
                // GetSelectedSpectrum.
                case MULTI_VIEW_SEL_GRAPH:{
                    item.setValueVisible(true);
                    break;
                }
                // DL and UL graph options return to NR5G_DL_MEASURE_SETTING.
                case MULTI_VIEW_SEL_GRAPH_DL:
                case MULTI_VIEW_SEL_GRAPH_UL:{
                    item.setPreMenuType(MenuType.NR5G_DL_MEASURE_SETTING);
                    item.setOnClickFunction(FunctionsForParameter.ChangeValueFuncWithItemSelect, item);
                    break;
                }
                // Parent rows for the standard profile. Both are labelled through GetProfile.
                case STANDARD_PROFILE:
                case NR5G_STANDARD_PROFILE:
                    item.setValueVisible(true);
                    break;
                // The return menu depends on the current tech, and for LTE and NR5G also on
                // whether the measurement is a DL type. For any other tech the pre-menu type is
                // left as the factory set it.
                case STANDARD_PROFILE_1P4MHz:
                case STANDARD_PROFILE_3MHz:
                case STANDARD_PROFILE_5MHz:
                case STANDARD_PROFILE_10MHz:
                case STANDARD_PROFILE_15MHz:
                case STANDARD_PROFILE_20MHz:
                case STANDARD_PROFILE_25MHz:
                case STANDARD_PROFILE_30MHz:
                case STANDARD_PROFILE_40MHz:
                case STANDARD_PROFILE_50MHz:
                case STANDARD_PROFILE_60MHz:
                case STANDARD_PROFILE_70MHz:
                case STANDARD_PROFILE_80MHz:
                case STANDARD_PROFILE_90MHz:
                case STANDARD_PROFILE_100MHz:
                case STANDARD_PROFILE_35MHz:
                case STANDARD_PROFILE_45MHz: {
                    // The tech is read through mAppCtrl when the item is built. A tech change
                    // needs a menu rebuild before the return target follows it.
                    if (mAppCtrl.getCurrentTech() == TechType.SA_SETUP) {
                        item.setPreMenuType(MenuType.SP_MEASURE_SETTING);
                    } else if (mAppCtrl.getCurrentTech() == TechType.WCDMA_SETUP) {
                        item.setPreMenuType(MenuType.WCDMA_MEASURE_SETTING);
                    } else if (mAppCtrl.getCurrentTech() == TechType.LTE_SETUP) {
                            if (MeasurementType.IsLteDLMeasureType((MeasurementType) mAppCtrl.getMeasureType())) {
                                item.setPreMenuType(MenuType.LTE_DL_MEASURE_SETTING);
                            } else {
                                item.setPreMenuType(MenuType.LTE_MEASURE_SETTING);
                            }
                        } else if (mAppCtrl.getCurrentTech() == TechType.NR5G_SETUP) {
                        if (MeasurementType.IsNR5GDLMeasureType((MeasurementType) mAppCtrl.getMeasureType())) {
                            item.setPreMenuType(MenuType.NR5G_DL_MEASURE_SETTING);
                        } else {
                            item.setPreMenuType(MenuType.NR5G_MEASURE_SETTING);
                        }
                    }

                    // The click writes three things in order: NR5G:STD_PROFILE_BAND 0 (the non-FR2
                    // list), the profile value under the item's own key, then MENU_TYPE with the
                    // return menu chosen above.
                    item.setOnClickFunction((input) -> {
                        IAppController.IValueParam valueParam = item.getMenuItmeValue();
                        Object val = valueParam.getValue();
                        // The band flag is written before the profile value, so readers of the
                        // profile see the matching band list.
                        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "NR5G:STD_PROFILE_BAND", 0, true);
                        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, valueParam.getValueName(), val, true);
                        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION, "MENU_TYPE", item.getPreMenuType(), true);
                        return null;
                    }, item);
                    break;
                }
                // FR2 profiles pick their return menu with the same tech logic as the list above.
                case STANDARD_PROFILE_FR2_50MHz:
                case STANDARD_PROFILE_FR2_100MHz:
                case STANDARD_PROFILE_FR2_200MHz:
                case STANDARD_PROFILE_FR2_400MHz: {
                    if (mAppCtrl.getCurrentTech() == TechType.SA_SETUP) {
                        item.setPreMenuType(MenuType.SP_MEASURE_SETTING);
                    } else if (mAppCtrl.getCurrentTech() == TechType.WCDMA_SETUP) {
                        item.setPreMenuType(MenuType.WCDMA_MEASURE_SETTING);
                    } else if (mAppCtrl.getCurrentTech() == TechType.LTE_SETUP) {
                            if (MeasurementType.IsLteDLMeasureType((MeasurementType) mAppCtrl.getMeasureType())) {
                                item.setPreMenuType(MenuType.LTE_DL_MEASURE_SETTING);
                            } else {
                                item.setPreMenuType(MenuType.LTE_MEASURE_SETTING);
                            }
                        } else if (mAppCtrl.getCurrentTech() == TechType.NR5G_SETUP) {
                        if (MeasurementType.IsNR5GDLMeasureType((MeasurementType) mAppCtrl.getMeasureType())) {
                            item.setPreMenuType(MenuType.NR5G_DL_MEASURE_SETTING);
                        } else {
                            item.setPreMenuType(MenuType.NR5G_MEASURE_SETTING);
                        }
                    }

                    item.setOnClickFunction((input) -> {
                        IAppController.IValueParam valueParam = item.getMenuItmeValue();
                        Object val = valueParam.getValue();
                        // This is the only difference from the non-FR2 handler: STD_PROFILE_BAND
                        // is set to 1.
                        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "NR5G:STD_PROFILE_BAND", 1, true);
                        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, valueParam.getValueName(), val, true);
                        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION, "MENU_TYPE", item.getPreMenuType(), true);
                        return null;
                    }, item);
                    break;
                }


                // Parent row for the DL analysis type. The renderer labels it through GetAnalType.
                case MEAS_MENU_DL_ANAL_TYPE: {
                    item.setValueVisible(true);
                    break;
                }
                // SSB-only takes effect immediately through the select handler and returns to
                // NR5G_DL_MEASURE_SETTING.
                case MEAS_MENU_DL_ANAL_TYPE_SSB_ONLY: {
                    item.setPreMenuType(MenuType.NR5G_DL_MEASURE_SETTING);
                    item.setOnClickFunction(FunctionsForParameter.ChangeValueFuncWithItemSelect, item);
                    break;
                }

                // The value is visible only while this choice is selected. The renderer then shows
                // the chosen test model through GetTestModel.
                case MEAS_MENU_DL_ANAL_TYPE_SSB_NTM: {
                    item.setValueVisible(item.getMenuItmeValue().getSelectedValue());
                    // It does not set the analysis type yet. It stores 1 as the pre-selected type
                    // and opens the test model menu; the type is applied only once a model is
                    // picked.
                    item.setOnClickFunction((input -> {
                        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM,
                                techTypeStr + ":TEST_MODEL:PRE_SELECT_ANAL_TYPE", 1, true);
                        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION,
                                "MENU_TYPE", MenuType.NR5G_ANALYZER_NTM_TYPE, true);
                        return null;
                    }), item);
                    break;
                }

                // Same deferred pattern as MEAS_MENU_DL_ANAL_TYPE_SSB_NTM, with the pre-selected
                // analysis type 2.
                case MEAS_MENU_DL_ANAL_TYPE_NTM_ONLY: {
                    item.setValueVisible(item.getMenuItmeValue().getSelectedValue());
                    item.setOnClickFunction((input -> {
                        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM,
                                techTypeStr + ":TEST_MODEL:PRE_SELECT_ANAL_TYPE", 2, true);
                        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION,
                                "MENU_TYPE", MenuType.NR5G_ANALYZER_NTM_TYPE, true);
                        return null;
                    }), item);
                    break;
                }
                // Test model choices commit two values. First the analysis type remembered by the
                // SSB_NTM or NTM_ONLY row goes into "<tech>:ANAL_TYPE", then the model value.
                // After that the menu returns to NR5G_ANALYZER_TYPE.
                case MEAS_MENU_DL_TEST_MODEL_FR1_1_1:
                case MEAS_MENU_DL_TEST_MODEL_FR1_1_2:
                case MEAS_MENU_DL_TEST_MODEL_FR1_2:
                case MEAS_MENU_DL_TEST_MODEL_FR1_2A:
                case MEAS_MENU_DL_TEST_MODEL_FR1_2B:
                case MEAS_MENU_DL_TEST_MODEL_FR1_3_1:
                case MEAS_MENU_DL_TEST_MODEL_FR1_3_1A:
                case MEAS_MENU_DL_TEST_MODEL_FR1_3_1B:
                case MEAS_MENU_DL_TEST_MODEL_FR1_3_2:
                case MEAS_MENU_DL_TEST_MODEL_FR1_3_3:
                case MEAS_MENU_DL_TEST_MODEL_FR2_1_1:
                case MEAS_MENU_DL_TEST_MODEL_FR2_2:
                case MEAS_MENU_DL_TEST_MODEL_FR2_2A:
                case MEAS_MENU_DL_TEST_MODEL_FR2_3_1:
                case MEAS_MENU_DL_TEST_MODEL_FR2_3_1A: {
                    item.setPreMenuType(MenuType.NR5G_ANALYZER_NTM_TYPE);
                    item.setOnClickFunction((input) -> {
                        IAppController.IValueParam valueParam = item.getMenuItmeValue();
                        Object val = valueParam.getValue();
                        // The pre-selected type is read at click time under the tech prefix
                        // captured at build time. It is forwarded as stored, with no default.
                        Object preSelectAnalType = store_f.GetData(techTypeStr + ":TEST_MODEL:PRE_SELECT_ANAL_TYPE");

                        // ANAL_TYPE is written before the model value.
                        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM,
                                techTypeStr + ":ANAL_TYPE", preSelectAnalType, true);
                        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM,
                                valueParam.getValueName(), val, true);
                        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION,
                                "MENU_TYPE", MenuType.NR5G_ANALYZER_TYPE, true);
                        return null;
                    }, item);
                    break;
                }
                // Parent row for the DL subcarrier spacing. It is shown in Hz through
                // getHzStringEx.
                case MEAS_MENU_DL_SUBCARRIER_SPACING:
                    item.setValueVisible(true);
                    break;
                // The return menu depends on the measurement type read when the item is built.
                case MEAS_MENU_DL_SUBCARRIER_SPACING_15k:
                case MEAS_MENU_DL_SUBCARRIER_SPACING_30k:
                case MEAS_MENU_DL_SUBCARRIER_SPACING_60k:
                case MEAS_MENU_DL_SUBCARRIER_SPACING_EXTENDED_60k:
                case MEAS_MENU_DL_SUBCARRIER_SPACING_120k:
                case MEAS_MENU_DL_SUBCARRIER_SPACING_240k:
                case MEAS_MENU_DL_SUBCARRIER_SPACING_480k:
                case MEAS_MENU_DL_SUBCARRIER_SPACING_960k: {
                    // The spectrum measurements (channel power, OBW, ACLR, SEM, SE) return to
                    // NR5G_MEASURE_SETTING. Every other measurement returns to the DL settings.
                    switch (AppController_CSA.INSTANCE.getMeasureType()) {
                        case SP_CHENNEL_POWER:
                        case SP_OBW:
                        case SP_ACLR:
                        case SP_SEM:
                        case SP_SE: {
                            item.setPreMenuType(MenuType.NR5G_MEASURE_SETTING);
                            break;
                        }
                        default:
                            item.setPreMenuType(MenuType.NR5G_DL_MEASURE_SETTING);
                            break;
                    }


                    item.setOnClickFunction(FunctionsForParameter.ChangeValueFuncWithItemSelect, item);
                    break;
                }
                // These fixed OBUE carrier options only write their value. They set no return
                // menu.
                case SE_CARRIER_OBUE_10MHZ:
                case SE_CARRIER_OBUE_12_5MHZ:
                case SE_CARRIER_OBUE_40MHZ:
                case SE_CARRIER_OBUE_1_5GHZ:
                    item.setOnClickFunction(FunctionsForParameter.ChangeValueFuncWithItemSelect, item);
                    break;

                // The manual OBUE option writes its value, reloads the menu, and then opens the
                // keypad so a custom frequency can be entered for the same item.
                case SE_CARRIER_OBUE_MANUAL: {
                    item.setOnClickFunction((input) -> {
                        IAppController.IValueParam valueParam = item.getMenuItmeValue();
                        String key = valueParam.getValueName();
                        Object val = valueParam.getValue();
                        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, key, val, true);
                        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "MENU:RELOAD", null, true);
                        // The keypad is opened after the reload, using this item's title, key and
                        // unit settings.
                        ItemSetting.inputManagerSettingForValue(item);
                        return null;
                    },item);
                    break;

                }

                // Sub-marker and marker rows share the MarkerAction handler.
                case SUB_MARKER: {
                    item.setOnClickFunction(FunctionsForParameter.MarkerAction, item);
                    break;
                }
                case MARKER:
                    item.setOnClickFunction(FunctionsForParameter.MarkerAction,item);
                    break;
                // Moves the centre frequency to the selected marker. It reads the selected marker
                // index (default 0), then that marker's frequency, and writes it as "<tech>:CF".
                case MARKER_CENTER:{
                    item.setOnClickFunction((input -> {
                        // The key prefix is TechMeasTypeStr captured when the item was built, so
                        // the lookup follows the build-time tech and measurement.
                        int sel_idx = NumbersUtil.convertType(int.class, store_f.GetData(
                                String.format("%s:MARKER:SELECT", TechMeasTypeStr), Integer.valueOf(0)));
                        // For example, with selection 2 the key read is
                        // "<tech>:<meas>:MARKER:FREQUENCY[2]". A missing frequency defaults to 0,
                        // and the value is converted to long.
                        long markerFreq = NumbersUtil.convertType(long.class,
                                store_f.GetData(String.format("%s:MARKER:FREQUENCY[%d]",
                                        TechMeasTypeStr, sel_idx), Integer.valueOf(0)));
                        // The centre-frequency key uses only the tech prefix, not the measurement
                        // part.
                        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM,
                                String.format("%s:CF", techTypeStr), markerFreq, true);
                        return null;
                    }), item);
                    break;
                }
                // "All off" goes through SimpleChangeValue, not through a selection.
                case MARKER_ALL_OFF:
                    item.setOnClickFunction(FunctionsForParameter.SimpleChangeValue,item);
                    break;
                case MARKER_SELECT:{
                    item.setValueVisible(true);
                    break;
                }
                // Marker slot options show their label and return to the MARKER menu after
                // selection. The renderer shows "<type> <n>" or blank.
                case MARKER_SELECT_1:
                case MARKER_SELECT_2:
                case MARKER_SELECT_3:
                case MARKER_SELECT_4:
                case MARKER_SELECT_5:
                case MARKER_SELECT_6:
                case MARKER_SELECT_7:
                case MARKER_SELECT_8:
                case MARKER_SELECT_9:
                case MARKER_SELECT_10:
                case MARKER_SELECT_11:
                case MARKER_SELECT_12:
                case MARKER_SELECT_13:
                case MARKER_SELECT_14:
                case MARKER_SELECT_15:{
                    item.setValueVisible(true);
                    item.setPreMenuType(MenuType.MARKER);
                    item.setOnClickFunction(FunctionsForParameter.ChangeValueFuncWithItemSelect, item);
                    break;
                }
                case MARKER_TYPE:{
                    item.setValueVisible(true);
                    break;
                }
                // Marker type options (delta, fixed, normal, off) return to the MARKER menu.
                case MARKER_DELTA:
                case MARKER_FIXED:
                case MARKER_NORMAL:
                case MARKER_OFF:
                    item.setPreMenuType(MenuType.MARKER);
                    item.setOnClickFunction(FunctionsForParameter.ChangeValueFuncWithItemSelect, item);
                    break;
                // Power and relative rows show a value only while they are enabled. For MARKER_REL
                // the renderer also blanks the text when it is hidden.
                case MARKER_POWER:
                case MARKER_REL:
                    item.setValueVisible(item.isEnabled());
                    break;
                // Relative-marker targets show their label and return to the MARKER menu.
                case MARKER_REL_1:
                case MARKER_REL_2:
                case MARKER_REL_3:
                case MARKER_REL_4:
                case MARKER_REL_5:
                case MARKER_REL_6: {
                    item.setValueVisible(true);
                    item.setPreMenuType(MenuType.MARKER);
                    item.setOnClickFunction(FunctionsForParameter.ChangeValueFuncWithItemSelect,item);
                    break;
                }
                // Trace assignment parent row, rendered as "T<n>" with n counting from 1.
                case MARKER_TRACE:{
                    item.setValueVisible(true);
                    break;
                }
                case MARKER_TRACE_1:
                case MARKER_TRACE_2:
                case MARKER_TRACE_3:
                case MARKER_TRACE_4:
                case MARKER_TRACE_5:{
                    item.setPreMenuType(MenuType.MARKER);
                    item.setOnClickFunction(FunctionsForParameter.ChangeValueFuncWithItemSelect,item);
                    break;
                }
                // Peak slot parent row, rendered as "M<n>" with n counting from 1.
                case PEAK_SELECT:{
                    item.setValueVisible(true);
                    break;
                }
                // Peak slot options write the slot and return to PEAK_SEARCH. If the chosen
                // marker's type is 3, they also request a one-step peak.
                case PEAK_SELECT_1:
                case PEAK_SELECT_2:
                case PEAK_SELECT_3:
                case PEAK_SELECT_4:
                case PEAK_SELECT_5:
                case PEAK_SELECT_6:
                case PEAK_SELECT_7:
                case PEAK_SELECT_8:
                case PEAK_SELECT_9:
                case PEAK_SELECT_10:
                case PEAK_SELECT_11:
                case PEAK_SELECT_12:
                case PEAK_SELECT_13:
                case PEAK_SELECT_14:
                case PEAK_SELECT_15:{
                    item.setValueVisible(true);
                    item.setPreMenuType(MenuType.PEAK_SEARCH);
                    // Selection value and menu change come before the marker-type lookup.
                    item.setOnClickFunction((input) -> {
                        IAppController.IValueParam valueParam = item.getMenuItmeValue();
                        Object val = valueParam.getValue();
                        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, valueParam.getValueName(), val, true);
                        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION, "MENU_TYPE", item.getPreMenuType(), true);

                        // The marker-type key is indexed by the chosen slot value, for example
                        // "<tech>:<meas>:MARKER:TYPE[4]". It uses the tech/meas string current at
                        // click time.
                        String dataKey = String.format("%s[%d]", AppController_CSA.INSTANCE.GetTechMeasTypeString() + ":MARKER:TYPE",val);
                        int index = NumbersUtil.convertType(int.class, store_f.GetData(dataKey, Integer.valueOf(3)));

                        // Type 3 is also the default when the key is missing, and it is the value
                        // for which settingItemValuetoString leaves the marker label blank.
                        if (index == 3) {
                            AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM,
                                    AppController_CSA.INSTANCE.GetTechMeasTypeString() + ":PEAK:ONE_STEP", 1, true);
                        }
                        return null;
                    }, item);
                    break;
                }
                // The SSB state row shows ON or OFF for the SSB index currently selected.
                case MEAS_MENU_DL_SSB_STATE: {
                    item.setValueVisible(true);
                    break;
                }
                // The carrier setup row becomes a directional item that leads to
                // SP_ACLR_CARRIER_SETTING.
                case MEAS_MENU_ACP_CARRIER_SETUP: {
                    MenuItemFactory.ItemDirectionSetting(item, MenuType.SP_ACLR_CARRIER_SETTING);
                    break;
                }
                // Absolute limit row, displayed with two decimals.
                case MEAS_MENU_ACP_OFFSET_ABS_LIMIT: {
                    item.setValueVisible(true);
                    break;
                }
                // Fail-criterion options (absolute, all, none, abs+rel, relative) return to
                // COMMON_LIMIT.
                case MEAS_MENU_ACP_OFFSET_FAIL_ABS:
                case MEAS_MENU_ACP_OFFSET_FAIL_ALL:
                case MEAS_MENU_ACP_OFFSET_FAIL_NONE:
                case MEAS_MENU_ACP_OFFSET_FAIL_ABS_REL:
                case MEAS_MENU_ACP_OFFSET_FAIL_REL: {
                    item.setPreMenuType(MenuType.COMMON_LIMIT);
                    item.setOnClickFunction(FunctionsForParameter.ChangeValueFuncWithItemSelect,item);
                    break;
                }
                // ACLR offset side options return to SP_ACLR_OFFSET_SETTING; the parent row is
                // labelled by getACLROffsetSideString.
                case ACLR_OFFSET_SIDE_NONE:
                case ACLR_OFFSET_SIDE_BOTH:
                case ACLR_OFFSET_SIDE_NEG:
                case ACLR_OFFSET_SIDE_POS: {
                    item.setPreMenuType(MenuType.SP_ACLR_OFFSET_SETTING);
                    item.setOnClickFunction(FunctionsForParameter.ChangeValueFuncWithItemSelect,item);
                    break;
                }

                // SEM domain side options use the same pattern but return to SP_SEM_MASK_SETTING.
                case SEM_DOMAIN_SIDE_NONE:
                case SEM_DOMAIN_SIDE_BOTH:
                case SEM_DOMAIN_SIDE_NEG:
                case SEM_DOMAIN_SIDE_POS: {
                    item.setPreMenuType(MenuType.SP_SEM_MASK_SETTING);
                    item.setOnClickFunction(FunctionsForParameter.ChangeValueFuncWithItemSelect,item);
                    break;
                }


                // The mask side, fail source and relative limit rows only display their current
                // values.
                case MEAS_MENU_ACP_MASK_SIDE: {
                    item.setValueVisible(true);
                    break;
                }
                case MEAS_MENU_ACP_OFFSET_FAIL_SRC: {
                    item.setValueVisible(true);
                    break;
                }
                case MEAS_MENU_ACP_OFFSET_REL_LIMIT: {
                    item.setValueVisible(true);
                    break;
                }
                // Subcarrier stepping is handled by MarkerActionSubCarrier, like a marker.
                case MEAS_MENU_DL_SUBCARRIER: {
                    item.setOnClickFunction(FunctionsForParameter.MarkerActionSubCarrier, item);
                    break;
                }
                // Parent row for DL/UL periodicity. It is shown in ms with three decimals after
                // multiplying the stored value by 1000.
                case MEAS_MENU_DL_UL_TRANSMISSION_PERIODICITY: {
                    item.setValueVisible(true);
                    break;
                }
                // Periodicity options return to NR5G_TDD_CONFIG_COMMON_PATTERN_1.
                case MEAS_MENU_TRANSMISSION_PERIODICITY_0_5:
                case MEAS_MENU_TRANSMISSION_PERIODICITY_0_625:
                case MEAS_MENU_TRANSMISSION_PERIODICITY_1:
                case MEAS_MENU_TRANSMISSION_PERIODICITY_1_25:
                case MEAS_MENU_TRANSMISSION_PERIODICITY_2:
                case MEAS_MENU_TRANSMISSION_PERIODICITY_2_5:
                case MEAS_MENU_TRANSMISSION_PERIODICITY_3:
                case MEAS_MENU_TRANSMISSION_PERIODICITY_4:
                case MEAS_MENU_TRANSMISSION_PERIODICITY_5:
                case MEAS_MENU_TRANSMISSION_PERIODICITY_10: {
                    item.setPreMenuType(MenuType.NR5G_TDD_CONFIG_COMMON_PATTERN_1);
                    item.setOnClickFunction(FunctionsForParameter.ChangeValueFuncWithItemSelect, item);
                    break;
                }
                case MEAS_MENU_SEM_MASK_SIDE: {
                    item.setValueVisible(true);
                    break;
                }
                // The optical limit rows display two-decimal values. Their options below return to
                // OPM_MODE_SETUP.
                case OPTIC_LOWER_LIMIT:
                case OPTIC_UPPER_LIMIT: {
                    item.setValueVisible(true);
                    break;
                }
                // Lower limit choices from -20 to -40 in steps of 5.
                case OPTIC_LOWER_LIMIT_M_20:
                case OPTIC_LOWER_LIMIT_M_25:
                case OPTIC_LOWER_LIMIT_M_30:
                case OPTIC_LOWER_LIMIT_M_35:
                case OPTIC_LOWER_LIMIT_M_40: {
                    item.setPreMenuType(MenuType.OPM_MODE_SETUP);
                    item.setOnClickFunction(FunctionsForParameter.ChangeValueFuncWithItemSelect, item);
                    break;
                }
                // Wavelength choices share the optical return menu. The renderer turns the stored
                // index into a wavelength through getWaveLengthValue.
                case OPTIC_WAVE_LENGTH_1310:
                case OPTIC_WAVE_LENGTH_1330:
                case OPTIC_WAVE_LENGTH_1430:
                case OPTIC_WAVE_LENGTH_1450:
                case OPTIC_WAVE_LENGTH_1470:
                case OPTIC_WAVE_LENGTH_1490:
                case OPTIC_WAVE_LENGTH_1510:
                case OPTIC_WAVE_LENGTH_1530:
                case OPTIC_WAVE_LENGTH_1550:
                case OPTIC_WAVE_LENGTH_1570: {
                    item.setPreMenuType(MenuType.OPM_MODE_SETUP);
                    item.setOnClickFunction(FunctionsForParameter.ChangeValueFuncWithItemSelect, item);
                    break;
                }
                // The peak navigation rows each map to one FunctionsForParameter marker-peak
                // handler: search, next, previous, centre, ref level.
                case PEAK_SEARCH:
                    item.setOnClickFunction(FunctionsForParameter.MoveMarkerPeakPoint,item);
                    break;
                case PEAK_NEXT:
                    item.setOnClickFunction(FunctionsForParameter.MoveMarkerPeakPointNext,item);
                    break;
                case PEAK_PREV:
                    item.setOnClickFunction(FunctionsForParameter.MoveMarkerPeakPointPrev,item);
                    break;
                case PEAK_CENTER:
                    item.setOnClickFunction(FunctionsForParameter.MoveMarkerPeakPointWithCenterFreqChange,item);
                    break;
                case PEAK_REF_LEVEL:
                    item.setOnClickFunction(FunctionsForParameter.MoveMarkerPeakPointWithRefLvChange,item);
                    break;

                // RBW parent row. It is shown as a frequency with getHzUnitEx.
                case RBW:
                    item.setValueVisible(true);
                    break;
                // The fixed RBW choices pick their return menu from the measurement type. Their
                // click also turns RBW auto off.
                case RBW_1Hz:
                case RBW_3Hz:
                case RBW_1kHz:
                case RBW_3kHz:
                case RBW_10Hz:
                case RBW_30Hz:
                case RBW_100Hz:
                case RBW_300Hz:
                case RBW_10kHz:
                case RBW_30kHz:
                case RBW_100kHz:
                case RBW_300kHz:
                case RBW_1MHz:
                case RBW_3MHz:
                case RBW_10MHz: {

                    // mType is the measurement type captured when the item was built.
                    switch (mType) {
                        case SP_SEM:{

                            // In SEM the same RBW list is opened from either the reference-channel
                            // rows or the mask rows. The parameter's target names the row that
                            // opened it and selects the matching return menu. Any other target
                            // leaves the pre-menu type unchanged.
                            ItemType targetType = (ItemType) param.getTarget();

                            switch (targetType) {
                                case SEM_REF_CH_RBW:
                                case SEM_REF_CH_VBW:{
                                    item.setPreMenuType(MenuType.SP_SEM_REF_CH_SETTING);
                                    break;
                                }
                                case MEAS_MENU_SEM_MASK_RBW:
                                case MEAS_MENU_SEM_MASK_VBW:{
                                    item.setPreMenuType(MenuType.SP_SEM_MASK_SETTING);
                                    break;
                                }
                            }
                            break;
                        }

                        case SP_SE:{
                            item.setPreMenuType(MenuType.SP_SE_RANGE_SETUP);
                            break;
                        }

                        default:{
                            item.setPreMenuType(MenuType.BANDWIDTH);
                            break;
                        }
                    }

                    // Auto RBW is switched off with ActInit before the chosen width is written,
                    // then the return menu is applied.
                    item.setOnClickFunction((input -> {
                        // The auto key uses the build-time "tech:meas" prefix, for example
                        // "T:M:RBW:AUTO".
                        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, TechMeasTypeStr + ":RBW:AUTO", 0, true);
                        IAppController.IValueParam valueParam = item.getMenuItmeValue();
                        Object val = valueParam.getValue();
                        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, valueParam.getValueName(), val, true);
                        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION, "MENU_TYPE", item.getPreMenuType(), true);
                        return null;
                    }), item);
                    break;
                }
                // VBW choices mirror the RBW branch: same return-menu logic, but they clear
                // "<tech:meas>:VBW:AUTO" instead.
                case VBW_1Hz:
                case VBW_3Hz:
                case VBW_1kHz:
                case VBW_3kHz:
                case VBW_10Hz:
                case VBW_30Hz:
                case VBW_100Hz:
                case VBW_300Hz:
                case VBW_10kHz:
                case VBW_30kHz:
                case VBW_100kHz:
                case VBW_300kHz:
                case VBW_10MHz:
                case VBW_1MHz:
                case VBW_3MHz: {
                    switch (mType) {
                        case SP_SEM:{

                            ItemType targetType = (ItemType) param.getTarget();

                            switch (targetType) {
                                case SEM_REF_CH_RBW:
                                case SEM_REF_CH_VBW:{
                                    item.setPreMenuType(MenuType.SP_SEM_REF_CH_SETTING);
                                    break;
                                }
                                case MEAS_MENU_SEM_MASK_RBW:
                                case MEAS_MENU_SEM_MASK_VBW:{
                                    item.setPreMenuType(MenuType.SP_SEM_MASK_SETTING);
                                    break;
                                }
                            }
                            break;
                        }

                        case SP_SE:{
                            item.setPreMenuType(MenuType.SP_SE_RANGE_SETUP);
                            break;
                        }

                        default:{
                            item.setPreMenuType(MenuType.BANDWIDTH);
                            break;
                        }
                    }
                    // Same three-step click as RBW: auto off, value, return menu.
                    item.setOnClickFunction((input -> {
                        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, TechMeasTypeStr + ":VBW:AUTO", 0, true);
                        IAppController.IValueParam valueParam = item.getMenuItmeValue();
                        Object val = valueParam.getValue();
                        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, valueParam.getValueName(), val, true);
                        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION, "MENU_TYPE", item.getPreMenuType(), true);
                        return null;
                    }), item);
                    break;
                }
                // Spectrum span presets only write their value; no return menu is set.
                case SPAN_SA_500kHz:
                case SPAN_SA_1MHz:
                case SPAN_SA_3MHz:
                case SPAN_SA_5MHz:
                case SPAN_SA_10MHz:
                case SPAN_SA_20MHz:
                case SPAN_SA_30MHz:
                case SPAN_SA_50MHz:
                case SPAN_SA_60MHz:
                case SPAN_SA_100MHz:
                    item.setOnClickFunction(FunctionsForParameter.ChangeValueFuncWithItemSelect, item);
                    break;



                // LTE span presets return to the DL settings for DL constellation and DL error
                // vector, and to LTE_MEASURE_SETTING for anything else.
                case SPAN_SP_2MHz:
                case SPAN_SP_4p5MHz:
                case SPAN_SP_7p5MHz:
                case SPAN_SP_15MHz:
                case SPAN_SP_22p5MHz:
                case SPAN_SP_30MHz:
                case SPAN_SP_50MHz:
                case SPAN_SP_100MHz: {
                    // The measurement type is the one captured at build time.
                    if (mType == MeasurementType.LTE_DL_CONSTELLATION || mType == MeasurementType.LTE_DL_ERROR_VECTOR) {
                        item.setPreMenuType(MenuType.LTE_DL_MEASURE_SETTING);
                    } else {
                        item.setPreMenuType(MenuType.LTE_MEASURE_SETTING);
                    }
                    item.setOnClickFunction(FunctionsForParameter.ChangeValueFuncWithItemSelect, item);
                    break;
                }
                // Records the current tech as SELECT_TECH_TYPE. This is all the click does.
                case SUB_MEAS_MODE:{
                    item.setOnClickFunction((input -> {
                        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM,
                                "SELECT_TECH_TYPE", mAppCtrl.getCurrentTech(), true);
                        return null;
                    }), item);
                    break;
                }


                case SYSTEM_GRAPH_SPECTROGRAM_COLOR:{
                    item.setOnClickFunction(input -> {
                        return null;
                    },item);
                    break;
                }

                // Detector parent rows, including both SEM detector rows, labelled through
                // getTraceDetectorString.
                case SEM_TRACE_CH_DETECTOR:
                case SEM_TRACE_OFFSET_DETECTOR:
                case TRACE_DETECTOR: {
                    item.setValueVisible(true);
                    break;
                }

                // Detector options return to the SEM trace menu in SEM and to the plain TRACE menu
                // otherwise.
                case TRACE_DETECTOR_NEGATIVE:
                case TRACE_DETECTOR_RMS:
                case TRACE_DETECTOR_PEAK:
                case TRACE_DETECTOR_PEAK_N_NEG:
                case TRACE_DETECTOR_SAMPLE:{
                    // The comparison uses the build-time measurement type, like the trace mode and
                    // trace type options below.
                    if (MeasurementType.SP_SEM != mType) {
                        item.setPreMenuType(MenuType.TRACE);
                    } else {
                        item.setPreMenuType(MenuType.SP_SEM_TRACE);
                    }
                    item.setOnClickFunction(FunctionsForParameter.ChangeValueFuncWithItemSelect,item);
                    break;
                }

                // Trace mode parent row, labelled through getTraceModeString.
                case TRACE_MODE:
                    item.setValueVisible(true);
                    break;
                // Trace mode options (average, clear write, max and min hold) use the same
                // SEM-or-TRACE return rule as the detectors.
                case TRACE_MODE_AVERAGE:
                case TRACE_MODE_CLEAR_WRITE:
                case TRACE_MODE_MAX_HOLD:
                case TRACE_MODE_MIN_HOLD:
                    if (mType != MeasurementType.SP_SEM) {
                        item.setPreMenuType(MenuType.TRACE);
                    } else {
                        item.setPreMenuType(MenuType.SP_SEM_TRACE);
                    }
                    item.setOnClickFunction(FunctionsForParameter.ChangeValueFuncWithItemSelect,item);
                    break;
                // Trace type parent row, labelled through getTraceTypeString.
                case TRACE_TYPE:
                    item.setValueVisible(true);
                    break;
                // Trace type options follow the same SEM-or-TRACE return rule.
                case TRACE_TYPE_BRANK:
                case TRACE_TYPE_UPDATE:
                case TRACE_TYPE_VIEW:
                    if (mType != MeasurementType.SP_SEM) {
                        item.setPreMenuType(MenuType.TRACE);
                    } else {
                        item.setPreMenuType(MenuType.SP_SEM_TRACE);
                    }
                    item.setOnClickFunction(FunctionsForParameter.ChangeValueFuncWithItemSelect,item);
                    break;

                // VBW and the SE range and exclude-band rows only show their values.
                // SE_EXCLUDE_BAND_BW and SE_EXCLUDE_BAND_CENTER_FREQ are blank while the selected
                // band is undecided.
                case VBW:
                case SE_RANGE_RBW:
                case SE_RANGE_VBW:
                case SE_RANGE_START_FREQ:
                case SE_RANGE_STOP_FREQ:
                case SE_RANGE_LIMIT:
                case SE_RANGE_SELECT:
                case SE_EXCLUDE_BAND_SELECT:
                case SE_EXCLUDE_BAND_CENTER_FREQ:
                case SE_EXCLUDE_BAND_BW: {
                    item.setValueVisible(true);
                    break;
                }
                // Zero span is set up by the shared ZeroSpanSetting handler.
                case ZERO_SPAN:{
                    item.setOnClickFunction(FunctionsForParameter.ZeroSpanSetting,item);
                    break;
                }

                // Start and stop both use SimpleCheckClicked; the item's own value tells the
                // handler which one was pressed.
                case MEAS_START:
                    item.setOnClickFunction(FunctionsForParameter.SimpleCheckClicked,item);
                    break;
                case MEAS_STOP:
                    item.setOnClickFunction(FunctionsForParameter.SimpleCheckClicked,item);
                    break;

                // WCDMA symbol boundary parent row, labelled through E_WCDMA_SYMBOL_BOUNDARY_TM.
                case WCDMA_SYMBOL_BOUNDARY: {
                    item.setValueVisible(true);
                    break;
                }

                // Boundary options (auto, TM1 to TM6) write their value through the select
                // handler.
                case WCDMA_SYMBOL_BOUNDARY_AUTO:
                case WCDMA_SYMBOL_BOUNDARY_TM_1:
                case WCDMA_SYMBOL_BOUNDARY_TM_2:
                case WCDMA_SYMBOL_BOUNDARY_TM_3:
                case WCDMA_SYMBOL_BOUNDARY_TM_4:
                case WCDMA_SYMBOL_BOUNDARY_TM_5:
                case WCDMA_SYMBOL_BOUNDARY_TM_6:{
                    // The return menu is set only under WCDMA setup; for any other tech the
                    // factory's pre-menu type stays.
                    if(mAppCtrl.getCurrentTech() == TechType.WCDMA_SETUP){
                        item.setPreMenuType(MenuType.WCDMA_MEASURE_SETTING);
                    }
                    item.setOnClickFunction(FunctionsForParameter.ChangeValueFuncWithItemSelect, item);
                    break;
                }

                // CCDF bandwidth parent row. The value is truncated to int before it is formatted
                // as a frequency.
                case CCDF_MEAS_INFO_BW: {
                    item.setValueVisible(true);
                    break;
                }
                // CCDF bandwidth options return to SP_MEASURE_SETTING.
                case CCDF_MEAS_INFO_BW_30K:
                case CCDF_MEAS_INFO_BW_100K:
                case CCDF_MEAS_INFO_BW_300K:
                case CCDF_MEAS_INFO_BW_1M:
                case CCDF_MEAS_INFO_BW_3M:
                case CCDF_MEAS_INFO_BW_20M:{
                    item.setPreMenuType(MenuType.SP_MEASURE_SETTING);
                    item.setOnClickFunction(FunctionsForParameter.ChangeValueFuncWithItemSelect, item);
                    break;
                }


                // SEM measurement type parent row, labelled through E_SEMMeasType.
                case SEM_MEAS_TYPE:
                    item.setValueVisible(true);
                    break;
                // Peak, PSD and total-power options return to SP_SEM_REF_CH_SETTING.
                case SEM_MEAS_TYPE_PEAK:
                case SEM_MEAS_TYPE_PSD:
                case SEM_MEAS_TYPE_TOTAL_POWER:{
                    item.setPreMenuType(MenuType.SP_SEM_REF_CH_SETTING);
                    item.setOnClickFunction(FunctionsForParameter.ChangeValueFuncWithItemSelect,item);
                    break;
                }

                // SEM mask fail-source parent row, labelled through getFailSourceStringForSEM.
                case MEAS_MENU_SEM_MASK_FAIL_SRC:{
                    item.setValueVisible(true);
                    break;
                }

                // The SEM fail options offered here, none and absolute, return to COMMON_LIMIT.
                case MEAS_MENU_SEM_MASK_FAIL_NONE:
                case MEAS_MENU_SEM_MASK_FAIL_ABS:{
                    item.setPreMenuType(MenuType.COMMON_LIMIT);
                    item.setOnClickFunction(FunctionsForParameter.ChangeValueFuncWithItemSelect,item);
                    break;
                }



                // Network, guide and system check rows each open their dialog through shared
                // handlers.
                case SYSTEM_NETWORK_WIFI_SETTING:{
                    item.setOnClickFunction(FunctionsForParameter.ShowSystemNetSettingDialog, item);
                    break;
                }

                // The setup guide and the system check each get their own shared dialog handler.
                case SYSTEM_NETWORK_GUIDE_SETTING:
                    item.setOnClickFunction(FunctionsForParameter.ShowSystemSettingGuideDialog, item);
                    break;
                case SYSTEM_CHECK:
                    item.setOnClickFunction(FunctionsForParameter.ShowSystemCheckDialog, item);
                    break;
                // The license row dispatches the license dialog action directly.
                case SYSTEM_LICENSE:
                    item.setOnClickFunction((input -> {
                        AppController_CSA.INSTANCE.Act(
                                ActionType_F.E_ProtocolActionType.UI_ACTION, "DIALOG:SYS:SYSTEM:LICENSE:SHOW", null, true
                        );
                        return null;
                    }), item);
                    break;
                // Loading a reference trace from the server is done by LoadRefTraceServer.
                case REF_TRACE_LOAD: {
                    item.setOnClickFunction(FunctionsForParameter.LoadRefTraceServer, item);
                    break;
                }
                // Parent rows for limit category, power type, LTE analyzer type, the CP alarm and
                // the UL scheduling model. The renderer maps each stored index to its name.
                case CATEGORY_SETUP:
                case LIMIT_POWER_TYPE_SETUP:
                case LTE_ANALYZER_TYPE:
                case SP_CP_LIMIT_ALARM:
                case LTE_UL_SCHEDULING_MODEL:
                    item.setValueVisible(true);
                    break;
                // Category and power-type options return to COMMON_LIMIT after the select handler
                // writes their value.
                case CATEGORY_MANUAL:
                case CATEGORY_KCA:
                case CATEGORY_3GPP_A:
                case CATEGORY_3GPP_B:
                case CATEGORY_INTERNATIONAL_A:
                case CATEGORY_INTERNATIONAL_B:
                case LIMIT_POWER_TYPE_CONDUCTED_TAB:
                case LIMIT_POWER_TYPE_CONDUCTED_TOTAL_POWER:
                case LIMIT_POWER_TYPE_OTA_TRP:
                    item.setPreMenuType(MenuType.COMMON_LIMIT);
                    item.setOnClickFunction(FunctionsForParameter.ChangeValueFuncWithItemSelect, item);
                    break;

                // LTE analyzer types (network plus the E-TM and CM test models) return to
                // LTE_DL_MEASURE_SETTING.
                case LTE_ANALYZER_TYPE_NETWORK:
                case LTE_ANALYZER_TYPE_ETM_1_1:
                case LTE_ANALYZER_TYPE_ETM_1_2:
                case LTE_ANALYZER_TYPE_ETM_2:
                case LTE_ANALYZER_TYPE_ETM_2_a:
                case LTE_ANALYZER_TYPE_ETM_2_b:
                case LTE_ANALYZER_TYPE_ETM_3_1:
                case LTE_ANALYZER_TYPE_ETM_3_1a:
                case LTE_ANALYZER_TYPE_ETM_3_1b:
                case LTE_ANALYZER_TYPE_ETM_3_2:
                case LTE_ANALYZER_TYPE_ETM_3_3:
                case LTE_ANALYZER_TYPE_CM_1_1:
                case LTE_ANALYZER_TYPE_CM_1_2:
                case LTE_ANALYZER_TYPE_CM_2:
                case LTE_ANALYZER_TYPE_CM_2_a:
                case LTE_ANALYZER_TYPE_CM_2_b:
                case LTE_ANALYZER_TYPE_CM_3_1:
                case LTE_ANALYZER_TYPE_CM_3_1a:
                case LTE_ANALYZER_TYPE_CM_3_1b:
                case LTE_ANALYZER_TYPE_CM_3_2:
                case LTE_ANALYZER_TYPE_CM_3_3:{
                    item.setPreMenuType(MenuType.LTE_DL_MEASURE_SETTING);
                    item.setOnClickFunction(FunctionsForParameter.ChangeValueFuncWithItemSelect, item);
                    break;
                }
                // UL scheduling models 0 to 37 also return to LTE_DL_MEASURE_SETTING. The parent
                // row maps the same indexes to their model names.
                case LTE_UL_SCHEDULING_MODEL_TYPE_0:
                case LTE_UL_SCHEDULING_MODEL_TYPE_1:
                case LTE_UL_SCHEDULING_MODEL_TYPE_2:
                case LTE_UL_SCHEDULING_MODEL_TYPE_3:
                case LTE_UL_SCHEDULING_MODEL_TYPE_4:
                case LTE_UL_SCHEDULING_MODEL_TYPE_5:
                case LTE_UL_SCHEDULING_MODEL_TYPE_6:
                case LTE_UL_SCHEDULING_MODEL_TYPE_7:
                case LTE_UL_SCHEDULING_MODEL_TYPE_8:
                case LTE_UL_SCHEDULING_MODEL_TYPE_9:
                case LTE_UL_SCHEDULING_MODEL_TYPE_10:
                case LTE_UL_SCHEDULING_MODEL_TYPE_11:
                case LTE_UL_SCHEDULING_MODEL_TYPE_12:
                case LTE_UL_SCHEDULING_MODEL_TYPE_13:
                case LTE_UL_SCHEDULING_MODEL_TYPE_14:
                case LTE_UL_SCHEDULING_MODEL_TYPE_15:
                case LTE_UL_SCHEDULING_MODEL_TYPE_16:
                case LTE_UL_SCHEDULING_MODEL_TYPE_17:
                case LTE_UL_SCHEDULING_MODEL_TYPE_18:
                case LTE_UL_SCHEDULING_MODEL_TYPE_19:
                case LTE_UL_SCHEDULING_MODEL_TYPE_20:
                case LTE_UL_SCHEDULING_MODEL_TYPE_21:
                case LTE_UL_SCHEDULING_MODEL_TYPE_22:
                case LTE_UL_SCHEDULING_MODEL_TYPE_23:
                case LTE_UL_SCHEDULING_MODEL_TYPE_24:
                case LTE_UL_SCHEDULING_MODEL_TYPE_25:
                case LTE_UL_SCHEDULING_MODEL_TYPE_26:
                case LTE_UL_SCHEDULING_MODEL_TYPE_27:
                case LTE_UL_SCHEDULING_MODEL_TYPE_28:
                case LTE_UL_SCHEDULING_MODEL_TYPE_29:
                case LTE_UL_SCHEDULING_MODEL_TYPE_30:
                case LTE_UL_SCHEDULING_MODEL_TYPE_31:
                case LTE_UL_SCHEDULING_MODEL_TYPE_32:
                case LTE_UL_SCHEDULING_MODEL_TYPE_33:
                case LTE_UL_SCHEDULING_MODEL_TYPE_34:
                case LTE_UL_SCHEDULING_MODEL_TYPE_35:
                case LTE_UL_SCHEDULING_MODEL_TYPE_36:
                case LTE_UL_SCHEDULING_MODEL_TYPE_37:{
                    item.setPreMenuType(MenuType.LTE_DL_MEASURE_SETTING);
                    item.setOnClickFunction(FunctionsForParameter.ChangeValueFuncWithItemSelect, item);
                    break;
                }

                // Saving the EIRP result asks for confirmation first. Only OK writes
                // NR5G:EIRP:RESULT:SAVE; the null entry makes Cancel a no-op.
                case EIRP_SAVE:{
                    item.setOnClickFunction((input -> {
                        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "TOAST:ALERT:SHOW",
                                Lists.newArrayList(AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.alter_title_eirp_result_data_save),
                                        AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.alter_comment_eirp_result_data_save),
                                        new String[]{
                                                AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.ok),
                                                AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.cancel)
                                        },
                                        Lists.<Action1>newArrayList((iData) -> {
                                            // The save flag is written inside the OK callback, so
                                            // nothing is saved before the user confirms.
                                            AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "NR5G:EIRP:RESULT:SAVE", true, true);
                                        }, null)), true
                        );
                        return null;
                    }), item);
                    break;
                }

                // Leaves the measurement-result viewer and returns to live measurement. It clears
                // both viewer flags, shows the active trace, requests pre-data recovery, sets the
                // app state flags, announces the mode and reloads the graph and menu.
                case MEAS_RESULT_MODE_RETURN:{
                    item.setOnClickFunction((input) -> {


                        // The tech/meas string is read at click time; no tech change happens in
                        // this handler.
                        String techMeasStr = AppController_CSA.INSTANCE.GetTechMeasTypeString();

                        // Both viewer-mode flags are cleared with ActInit before the trace and
                        // recovery actions are dispatched.
                        AppController_CSA.INSTANCE.ActInit(
                                ActionType_F.E_ProtocolActionType.SET_PARM, "SYS:MEAS_RESULT_VIEWER_MODE",false, true
                        );
                        // 글로벌 오토테스트 뷰어모드 플래그 변경
                        AppController_CSA.INSTANCE.ActInit(
                                ActionType_F.E_ProtocolActionType.SET_PARM, "AUTO:RESULT_VIEWER_MODE", false, true
                        );

                        AppController_CSA.INSTANCE.Act(
                                ActionType_F.E_ProtocolActionType.SET_PARM, "AUTO:RESULT_INDICATOR_PARAM_COPY", false, true
                        );
                        // Active Trace Show
                        AppController_CSA.INSTANCE.Act(
                                ActionType_F.E_ProtocolActionType.SET_PARM, techMeasStr + ":TRACE:AUTO:SHOW", 0, true
                        );


                        // Here pre-data recovery is requested before the state flags and reloads,
                        // unlike the global path in AUTO_TEST_MEAS_RESULT, which requests it last.
                        AppController_CSA.INSTANCE.Act(
                                ActionType_F.E_ProtocolActionType.SET_PARM, "AUTO:PRE_DATA_RECOVERY", true, true
                        );

                        // Viewer off, measurement running and continuous.
                        AppController_CSA.INSTANCE.SetAppStateFlag(IAppController.E_AppStateFlagIdx.AUTO_DATA_VIEWER_MODE, 0);
                        AppController_CSA.INSTANCE.SetAppStateFlag(IAppController.E_AppStateFlagIdx.MEAS_RUN, 1);
                        AppController_CSA.INSTANCE.SetAppStateFlag(IAppController.E_AppStateFlagIdx.MEAS_CONTINUS, 1);


                        // Active TC Setting 현 상태 UI로 표시 UI Notice
                        AppController_CSA.INSTANCE.SendCurrentModeSetupEvent(null);

                        // Active Trace Show
                        AppController_CSA.INSTANCE.ActInit(
                                ActionType_F.E_ProtocolActionType.SET_PARM, techMeasStr + "TRACE:AUTO:SHOW", 0, true
                        );

                        AppController_CSA.INSTANCE.Act(
                                ActionType_F.E_ProtocolActionType.UI_ACTION, "GRAPH:RELOAD", null, true
                        );
                        AppController_CSA.INSTANCE.Act(
                                ActionType_F.E_ProtocolActionType.UI_ACTION, "MENU:RELOAD", null, true
                        );

                        return null;
                    },item);
                    break;
                }
                // Leaves the result viewer and turns the replayed result into the live reference
                // trace. It copies selected index-0 entries of the replay data map to index 5,
                // stores them as the reference trace, sets trace types and restarts continuous
                // measurement.
                case MEAS_RESULT_DATA_COPY:{
                    item.setOnClickFunction(input -> {

                        // The prefix is read at click time and used for both the copied keys and
                        // the reference keys.
                        String techMeasStr = AppController_CSA.INSTANCE.GetTechMeasTypeString();

                        // 글로벌 오토테스트 뷰어모드 플래그 변경

                        AppController_CSA.INSTANCE.ActInit(
                                ActionType_F.E_ProtocolActionType.SET_PARM, "SYS:MEAS_RESULT_VIEWER_MODE", false, true
                        );


                        AppController_CSA.INSTANCE.ActInit(
                                ActionType_F.E_ProtocolActionType.SET_PARM, "AUTO:RESULT_VIEWER_MODE", false, true
                        );

                        AppController_CSA.INSTANCE.Act(
                                ActionType_F.E_ProtocolActionType.SET_PARM, "AUTO:RESULT_INDICATOR_PARAM_COPY", false, true
                        );
                        // Active Trace Show
                        AppController_CSA.INSTANCE.Act(
                                ActionType_F.E_ProtocolActionType.SET_PARM, techMeasStr + ":TRACE:AUTO:SHOW", 0, true
                        );

                        // Create Ref Trace.
                        Map dataMap = (Map) store_f.GetData("GLOBAL_AUTO:MEAS_RESULT_REPLAY:DATA_MAP");

                        // A fresh concurrent map collects the copied entries. The replay data map
                        // read just above must be present, since containsKey is called on it
                        // directly.
                        Map refDataMap = Maps.newConcurrentMap();

                        // Three source keys: the trace data, the gate trace count and the gate
                        // trace data, each at index [0].
                        List<String> gateKeyList = Lists.newArrayList(
                                String.format("%s:TRACE_DATA[0]", techMeasStr),
                                String.format("%s:GATE:TRACE_DATA_COUNT[0]", techMeasStr),
                                String.format("%s:GATE:TRACE_DATA[0]", techMeasStr)
                        );

                        // Missing keys are skipped, so the reference map can hold fewer than three
                        // entries.
                        for(String key : gateKeyList){
                            if(dataMap.containsKey(key)){
                                Object value = dataMap.get(key);
                                // Renames index 0 to index 5. For example,
                                // "<tm>:GATE:TRACE_DATA[0]" is stored as
                                // "<tm>:GATE:TRACE_DATA[5]".
                                refDataMap.put(key.replace("[0]", "[5]"), value);
                            }
                        }

                        // The copied map becomes the reference message data, the reference path is
                        // set to -1, and the reference trace is shown.
                        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM,
                                String.format("%s:TRACE:REF:MSG_DATA", techMeasStr), refDataMap, true);
                        // The path -1 is written right after the message data, before the
                        // reference is shown.
                        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM,
                                String.format("%s:TRACE:REF:PATH", techMeasStr), -1, true);
                        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM,
                                String.format("%s:TRACE:REF:SHOW", techMeasStr), 1, true);


                        // Trace 0 gets type 0 and traces 1 to 4 get type 2, in that order.
                        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM,
                                techMeasStr + ":TRACE_TYPE[0]", 0, true);
                        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM,
                                techMeasStr + ":TRACE_TYPE[1]", 2, true);
                        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM,
                                techMeasStr + ":TRACE_TYPE[2]", 2, true);
                        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM,
                                techMeasStr + ":TRACE_TYPE[3]", 2, true);
                        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM,
                                techMeasStr + ":TRACE_TYPE[4]", 2, true);


                        // Then the same state flags, mode event and reloads as
                        // MEAS_RESULT_MODE_RETURN.
                        AppController_CSA.INSTANCE.SetAppStateFlag(IAppController.E_AppStateFlagIdx.AUTO_DATA_VIEWER_MODE, 0);
                        AppController_CSA.INSTANCE.SetAppStateFlag(IAppController.E_AppStateFlagIdx.MEAS_RUN, 1);
                        AppController_CSA.INSTANCE.SetAppStateFlag(IAppController.E_AppStateFlagIdx.MEAS_CONTINUS, 1);


                        // Active TC Setting 현 상태 UI로 표시 UI Notice
                        AppController_CSA.INSTANCE.SendCurrentModeSetupEvent(null);

                        AppController_CSA.INSTANCE.Act(
                                ActionType_F.E_ProtocolActionType.UI_ACTION, "GRAPH:RELOAD", null, true
                        );
                        AppController_CSA.INSTANCE.Act(
                                ActionType_F.E_ProtocolActionType.UI_ACTION, "MENU:RELOAD", null, true
                        );

                        return null;
                    },item);
                    break;
                }
                // Toggles the sweep mode on a new thread: 0 becomes 1, and any other value becomes
                // 0.
                case MEAS_SWEEP_MODE:{
                    item.setOnClickFunction((input) -> {
                        // The current mode is read on the worker thread at run time. A missing key
                        // goes through convertType without a default.
                        new Thread(() -> {
                            int sweepMode = NumbersUtil.convertType(int.class,
                                    store_f.GetData("SYS:MEAS_SWEEP_MODE"));
                            // For example, a stored 2 is not 0, so this press writes 0.
                            if (sweepMode == 0) {
                                AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM,
                                        "SYS:MEAS_SWEEP_MODE", 1, true);
                            } else {
                                AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM,
                                        "SYS:MEAS_SWEEP_MODE", 0, true);
                            }
                        }).start();
                        return null;
                    }, item);
                    break;
                }
                // Single sweep. Carrier aggregation sets mode 1 and restarts its measurement
                // sequence. Every other measurement sets mode 1, marks the sweep-once id for
                // saving, clears the running flags and sends a measurement start event.
                case MEAS_SWEEP_ONCE: {
                    item.setOnClickFunction(input -> {

                        // The measurement type is read at click time, not captured at build time.
                        if (AppController_CSA.INSTANCE.getMeasureType() == MeasurementType.LTE_DL_CARRIER_AGGREGATION) {
                            AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM,
                                    "SYS:MEAS_SWEEP_MODE", 1, true);
                            AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM,
                                    "LTE:CA:MEAS_SEQUENCE_RESTART", true, true);
                        } else {

                            // Mode 1 is written before the save flag and the state flags, and the
                            // start event comes last.
                            AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM,
                                    "SYS:MEAS_SWEEP_MODE", 1, true);
                            AppController_CSA.INSTANCE.ActInit(
                                    ActionType_F.E_ProtocolActionType.SET_PARM,
                                    "SYS:MEAS_SWEEP_ONCE_ID_SAVE", true, true
                            );
                            // MEAS_RUN and MEAS_CONTINUS are cleared before
                            // SendCurrentMeasStartEvent is called with true.
                            AppController_CSA.INSTANCE.SetAppStateFlag(IAppController.E_AppStateFlagIdx.MEAS_RUN, 0);
                            AppController_CSA.INSTANCE.SetAppStateFlag(IAppController.E_AppStateFlagIdx.MEAS_CONTINUS, 0);

                            AppController_CSA.INSTANCE.SendCurrentMeasStartEvent(null, true);

                        }


                        return null;
                    }, item);
                    break;
                }
                // XCAN single sweep: it forces XCAN sweep mode 1 when the mode is 0, then flags
                // XCAN_MEAS_SWEEP_ONCE_ENABLED.
                case XCAN_MEAS_SWEEP_ONCE: {
                    item.setOnClickFunction((input) -> {
                        IDataStore store = AppController_CSA.INSTANCE.GetDataStore();

                        // Only 0 is switched. Any other stored mode is left as it is before the
                        // once flag is set.
                        int sweepMode = NumbersUtil.convertType(int.class, store.GetData("XCAN:MEAS_SWEEP_MODE"));
                        if (sweepMode == 0) {
                            AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM,
                                    "XCAN:MEAS_SWEEP_MODE", 1, true
                            );
                        }
                        // The once flag is written on every press, whatever the mode was.
                        AppController_CSA.INSTANCE.ActInit(
                                ActionType_F.E_ProtocolActionType.SET_PARM,
                                "XCAN_MEAS_SWEEP_ONCE_ENABLED", true, true
                        );

                        return null;
                    }, item);
                    break;
                }

                // IQ capture opens its data-capture dialog.
                case SYSTEM_IQ_DATA_CAPTURE:{
                    item.setOnClickFunction(input ->{

                        AppController_CSA.INSTANCE.Act(
                                ActionType_F.E_ProtocolActionType.UI_ACTION, "DIALOG:SYS:SYSTEM:CAPTURE:DATA:SHOW", null, true
                        );
                        return null;
                    }, item);
                    break;
                }

                // Opens the DM submenu when XcalMobileController reports its API as connected and
                // the DM status is 0. Otherwise it offers to start the link first; OK runs init,
                // startXCAL and then opens the submenu.
                case SYSTEM_XCAL_MOBILE_DM:{
                    item.setPreMenuType(MenuType.SYSTEM);
                    item.setOnClickFunction(input -> {
                        // A missing DM status defaults to 3, which fails the status-0 test and
                        // leads to the alert.
                        int dmStatus = NumbersUtil.convertType(
                                int.class, store_f.GetData("SYS:XCAL_DM:DM_STATUS", 3)
                        );
                        // Both conditions are checked at click time.
                        if(XcalMobileController.Instance.isOpenApiConnected()
                                && dmStatus == 0) {
                            AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM,
                                    "MENU_TYPE", MenuType.SYSTEM_XCAL_MOBILE_DM, true);

                            AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION,
                                    "MENU:RELOAD", true, true);
                        } else {
                            // The alert lists OK, with the link start, and Cancel, with an empty
                            // callback.
                            AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION,
                                    "TOAST:ALERT:SHOW",
                                    Lists.newArrayList(
                                            AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.alert_title_dm_link),
                                            AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.alert_msg_dm_link),
                                            new String[]{
                                                    AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.ok),
                                                    AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.cancel)
                                            },
                                            Lists.<Action1>newArrayList(
                                                    iDataStore -> {
                                                        // The controller is initialized and started before
                                                        // the menu type changes, then the menu is reloaded.
                                                        XcalMobileController.Instance.init(AppController_CSA.INSTANCE.GetContext());
                                                        XcalMobileController.Instance.startXCAL();

                                                        AppController_CSA.INSTANCE.ActInit(
                                                                ActionType_F.E_ProtocolActionType.SET_PARM,
                                                                "MENU_TYPE", MenuType.SYSTEM_XCAL_MOBILE_DM, true
                                                        );

                                                        AppController_CSA.INSTANCE.Act(
                                                                ActionType_F.E_ProtocolActionType.UI_ACTION,
                                                                "MENU:RELOAD", true, true
                                                        );
                                                    },
                                                    iDataStore -> {}
                                            )
                                    ), true
                            );
                        }

                        return null;
                    }, item);
                    break;
                }
                case SYSTEM_XCAL_MOBILE_DM_PARAMETER_SET: {
                    item.setOnClickFunction(FunctionsForParameter.ShowXcalParameterSetDialog, item);
                    break;
                }
                // Traffic call row. With call type 0, a press offers to start the auto call. With
                // any other type it offers to stop it. The menu is reloaded right after the alert
                // is dispatched, before the user answers.
                case SYSTEM_XCAL_MOBILE_DM_TRAFFIC_CALL_START: {
                    item.setValueVisible(true);
                    item.setOnClickFunction(input -> {

                        // Call type is read at click time with a default of 0.
                        int callType = NumbersUtil.convertType(int.class, AppController_CSA.INSTANCE.GetDataStore().GetData("SYS:XCAL_DM:CALL_TYPE", 0));
                        // Type 0 is the same condition under which the renderer leaves this row's
                        // text blank.
                        if (callType == 0) {
                            AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION,
                                    "TOAST:ALERT:SHOW",
                                    Lists.newArrayList(
                                            AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.alert_title_dm_link),
                                            AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.alert_msg_dm_link_traffic_call_start),
                                            new String[]{
                                                    AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.ok),
                                                    AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.cancel)
                                            },
                                            Lists.<Action1>newArrayList(
                                                    iDataStore -> {
                                                        // On OK, the stored scenario name array decides
                                                        // whether the call can start. A missing array, an
                                                        // empty array and an array without "IXA_Traffic" all
                                                        // end in the same toast.
                                                        String[] scenarioArray = (String[]) store_f.GetData("SYS:XCAL_DM:SCENARIO");
                                                        if (scenarioArray == null) {
                                                            String appStatus = (String) store_f.GetData("SYS:XCAL_DM:APP_STATUS");
                                                            int dmStatus = NumbersUtil.convertType(int.class, store_f.GetData("SYS:XCAL_DM:DM_STATUS", 3));
                                                            System.err.println("[DM] appStatus " + appStatus + ", dmStatus " + dmStatus);

                                                            AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION,
                                                                    "TOAST:BASIC:SHOW", "Scenario \"IXA_Traffic\" does not exist.", true);
                                                        } else if (scenarioArray.length == 0) {
                                                            AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION,
                                                                    "TOAST:BASIC:SHOW", "Scenario \"IXA_Traffic\" does not exist.", true);
                                                        } else {
                                                            // Linear search for the exact scenario name, which
                                                            // is case-sensitive through equals.
                                                            boolean isExist = false;
                                                            for (String scenarioName : scenarioArray) {
                                                                if (scenarioName.equals("IXA_Traffic")) {
                                                                    isExist = true;
                                                                    break;
                                                                }
                                                            }
                                                            if (isExist) {
                                                                // The call is started with argument 0 and the found
                                                                // scenario name.
                                                                XcalMobileController.Instance.startAutoCall(0, "IXA_Traffic");
                                                            } else {
                                                                AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION,
                                                                        "TOAST:BASIC:SHOW", "Scenario \"IXA_Traffic\" does not exist.", true);
                                                            }
                                                        }
                                                    },
                                                    iDataStore -> {}
                                            )
                                    ), true
                            );
                        } else {
                            // Any non-zero call type leads to the stop confirmation. OK calls
                            // stopAutoCall.
                            AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION,
                                    "TOAST:ALERT:SHOW",
                                    Lists.newArrayList(
                                            AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.alert_title_dm_link),
                                            AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.alert_msg_dm_link_traffic_call_stop),
                                            new String[]{
                                                    AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.ok),
                                                    AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.cancel)
                                            },
                                            Lists.<Action1>newArrayList(
                                                    iDataStore -> {
                                                        XcalMobileController.Instance.stopAutoCall();
                                                    },
                                                    iDataStore -> {}
                                            )
                                    ), true
                            );
                        }
                        // This reload happens on every press, in both branches.
                        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION,
                                "MENU:RELOAD", true, true);
                        return null;
                    }, item);
                    break;
                }
                // Exit asks for confirmation. OK stops and then closes XcalMobileController, in
                // that order.
                case SYSTEM_XCAL_MOBILE_DM_EXIT: {
                    item.setOnClickFunction(input -> {
                        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION,
                                "TOAST:ALERT:SHOW",
                                Lists.newArrayList(
                                        AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.alert_title_dm_link),
                                        AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.alert_msg_dm_link_exit),
                                        new String[]{
                                                AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.ok),
                                                AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.cancel)
                                        },
                                        Lists.<Action1>newArrayList(
                                                iDataStore -> {
                                                    // stopXCAL runs before close.
                                                    XcalMobileController.Instance.stopXCAL();
                                                    XcalMobileController.Instance.close();
                                                },
                                                iDataStore -> {}
                                        )
                                ), true
                        );
                        return null;
                    }, item);
                    break;
                }
                // The debugging dialog opens through a shared handler.
                case SYSTEM_XCAL_MOBILE_DM_DEBUGGING: {
                    item.setOnClickFunction(FunctionsForParameter.ShowXcalDebuggingDialog, item);
                    break;
                }
                // Language parent row. The renderer shows English for the ENGLISH index and for
                // any index other than KOREAN.
                case SYSTEM_DISPLAY_LANGUAGE: {
                    item.setValueVisible(true);
                    break;
                }
                // Both language options ask for confirmation, because the change restarts the app.
                case SYSTEM_DISPLAY_LANGUAGE_KOREAN:
                case SYSTEM_DISPLAY_LANGUAGE_ENGLISH: {
                    item.setOnClickFunction(input -> {
                        AppController_CSA.INSTANCE.Act(
                                ActionType_F.E_ProtocolActionType.UI_ACTION, "TOAST:ALERT:SHOW",
                                Lists.newArrayList(
                                        AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.dlg_alert_title),
                                        AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.msg_language_change_app_restart),
                                        new String[]{
                                                AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.ok),
                                                AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.cancel)
                                        },
                                        Lists.<Action1>newArrayList(
                                                iDataStore -> {
                                                    // The item's value, the language index, is read when
                                                    // OK is pressed and stored as SYS:LANGUAGE_IDX.
                                                    IAppController.IValueParam valueParam = item.getMenuItmeValue();
                                                    Object val = valueParam.getValue();
                                                    AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM,
                                                            "SYS:LANGUAGE_IDX", val, true);

                                                    // Restarts through triggerRebirth with an intent for
                                                    // MainActivity. The index is written before the
                                                    // restart.
                                                    AndroidUtils.triggerRebirth(AppController_CSA.INSTANCE.mActivity,
                                                            new Intent(AppController_CSA.INSTANCE.mActivity, MainActivity.class));
                                                },
                                                null
                                        )
                                ), true
                        );

                        return null;
                    }, item);
                    break;
                }
                // SSB periodicity parent row. The stored value is multiplied by 10 for display, so
                // 2 shows as "20 ms".
                case MEAS_MENU_DL_SSB_PERIODICITY: {
                    item.setValueVisible(true);
                    break;
                }
                // Periodicity options from 10 to 160 ms write their value through the select
                // handler without setting a return menu.
                case MEAS_MENU_DL_SSB_PERIODICITY_10MS:
                case MEAS_MENU_DL_SSB_PERIODICITY_20MS:
                case MEAS_MENU_DL_SSB_PERIODICITY_30MS:
                case MEAS_MENU_DL_SSB_PERIODICITY_40MS:
                case MEAS_MENU_DL_SSB_PERIODICITY_50MS:
                case MEAS_MENU_DL_SSB_PERIODICITY_60MS:
                case MEAS_MENU_DL_SSB_PERIODICITY_70MS:
                case MEAS_MENU_DL_SSB_PERIODICITY_80MS:
                case MEAS_MENU_DL_SSB_PERIODICITY_90MS:
                case MEAS_MENU_DL_SSB_PERIODICITY_100MS:
                case MEAS_MENU_DL_SSB_PERIODICITY_110MS:
                case MEAS_MENU_DL_SSB_PERIODICITY_120MS:
                case MEAS_MENU_DL_SSB_PERIODICITY_130MS:
                case MEAS_MENU_DL_SSB_PERIODICITY_140MS:
                case MEAS_MENU_DL_SSB_PERIODICITY_150MS:
                case MEAS_MENU_DL_SSB_PERIODICITY_160MS: {
                    item.setOnClickFunction(FunctionsForParameter.ChangeValueFuncWithItemSelect, item);
                    break;
                }

                // The CSV log list and the time-offset delay rows each open their PCI scan dialog.
                case PCI_SCAN_CSV_LOG_LIST: {
                    item.setOnClickFunction(input -> {

                        AppController_CSA.INSTANCE.Act(
                        ActionType_F.E_ProtocolActionType.UI_ACTION, "DIALOG:PCI_SCAN:CSV_LOG_FILE_LIST", null, true
                        );

                        return null;
                    }, item);
                    break;
                }

                // Opens the time-offset delay dialog, with a null value.
                case PCI_SCAN_TIME_OFFSET_DELAY_SETTING: {
                    item.setOnClickFunction(in -> {

                        AppController_CSA.INSTANCE.Act(
                                ActionType_F.E_ProtocolActionType.UI_ACTION, "DIALOG:PCI_SCAN:TIME_OFFSET_DELAY_SETTING", null, true
                        );

                        return null;
                    }, item);
                    break;
                }






                // Release note row. On a background thread it builds the note's file name from the
                // app variant, version and language. It checks that the URL exists, then either
                // toasts that no note exists or asks before opening it.
                case SYSTEM_APP_RELEASE_NOTE: {
                    item.setOnClickFunction((input) -> {

                        // The URL check runs off the thread that delivered the click.
                        new Thread(() -> {
                            String ftpCommonURL = FeatureCSA.getFTPAppInfoURL();
                            String releaseNoteFileName = "";

                            // The suffix is "(KR)" only for the KOREAN index. Every other value,
                            // including a missing one converted by convertType, gets "(EN)".
                            String languageStr = "";
                            int languageIdx = NumbersUtil.convertType(int.class,
                                    AppController_CSA.INSTANCE.GetDataStore().GetData("SYS:LANGUAGE_IDX")
                            );
                            // The language index is compared at run time.
                            if (languageIdx == ParameterDefineSettingCSA.Language.KOREAN.getIdx()) {
                                languageStr = "(KR)";
                            } else {
                                languageStr = "(EN)";
                            }

                            // The variant prefix is chosen in order 4x, 2x, and 1x for anything
                            // else. For example, a 4x app with version V in English gets the 4x
                            // pattern ending in "vV(EN).pdf".
                            if (FeatureCSA.is4xApp()) {
                                releaseNoteFileName = String.format("XCAT-IXA 4x_Release Note_v%s%s.pdf",
                                        FeatureCSA.getAppVersion(), languageStr);
                            } else if (FeatureCSA.is2xApp()) {
                                releaseNoteFileName = String.format("XCAT-IXA 2x_Release Note_v%s%s.pdf",
                                        FeatureCSA.getAppVersion(), languageStr);
                            } else {
                                releaseNoteFileName = String.format("XCAT-IXA 1x_Release Note_v%s%s.pdf", FeatureCSA.getAppVersion(), languageStr);
                            }

                            String releaseNoteFileURL = String.format("%s/%s/%s", ftpCommonURL, "release", releaseNoteFileName);


                            // A failed check only toasts the "no release note" message.
                            if (!AndroidUtils.urlCheck(releaseNoteFileURL)) {
                                AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION,
                                        "TOAST:BASIC:SHOW", AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.toast_msg_release_note_none), true);
                            } else {
                                // The confirm text shows the guide message and, below it, the file
                                // name.
                                AppController_CSA.INSTANCE.Act(
                                        ActionType_F.E_ProtocolActionType.UI_ACTION, "TOAST:ALERT:SHOW",
                                        Lists.newArrayList(
                                                AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.dlg_release_note_guide_title),
                                                String.format("%s\n\n%s",
                                                        AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.dlg_release_note_guide_msg),
                                                        releaseNoteFileName),
                                                new String[]{
                                                        AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.ok),
                                                        AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.cancel)
                                                },
                                                Lists.<Action1>newArrayList(
                                                        iData -> new Thread(() -> {
                                                            // OK opens the file on yet another thread through an
                                                            // ACTION_VIEW intent that wraps the file URL in a
                                                            // viewer URL. Any exception falls back to the same
                                                            // "no release note" toast.
                                                            try {
                                                                Intent pdfIntent= new Intent(Intent.ACTION_VIEW);
                                                                // The intent's type is "text/html" because the
                                                                // viewer URL, not the PDF itself, is what gets
                                                                // opened.
                                                                pdfIntent.setDataAndType(Uri.parse("http://docs.google.com/viewer?url=" + releaseNoteFileURL),"text/html");
                                                                AppController_CSA.INSTANCE.mActivity.startActivity(pdfIntent);
                                                            } catch (Exception e) {
                                                                e.printStackTrace();
                                                                AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION,
                                                                        "TOAST:BASIC:SHOW", AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.toast_msg_release_note_none), true);
                                                            }
                                                        }).start(),
                                                        null
                                                )
                                        ),
                                        true
                                );
                            }
                        }).start();

                        return null;
                    }, item);
                    break;
                }

                // The limit level row shows "%.2f dBm".
                case SP_SA_LIMIT_LV: {
                    item.setValueVisible(true);
                    break;
                }
                // SE range slot options only write their value.
                case SE_RANGE_SELECT_1:
                case SE_RANGE_SELECT_2:
                case SE_RANGE_SELECT_3:
                case SE_RANGE_SELECT_4:
                case SE_RANGE_SELECT_5:
                case SE_RANGE_SELECT_6:
                case SE_RANGE_SELECT_7:
                case SE_RANGE_SELECT_8:
                case SE_RANGE_SELECT_9:
                case SE_RANGE_SELECT_10:
                    item.setOnClickFunction(FunctionsForParameter.ChangeValueFuncWithItemSelect, item);
                    break;

                // Related apps opens its dialog with a null value.
                case SYSTEM_RELATED_APPS: {
                    item.setOnClickFunction((in) -> {

                        AppController_CSA.INSTANCE.Act(
                                ActionType_F.E_ProtocolActionType.UI_ACTION,
                                "DIALOG:SYSTEM_RELATED_APPS",
                                null,
                                true
                        );

                        return null;
                    }, item);
                    break;
                }

                // Exclude-band slot options show "centre / bandwidth" and return to
                // SP_SE_EXCLUDE_BAND_SETUP after selection.
                case SE_EXCLUDE_BAND_SELECT_1:
                case SE_EXCLUDE_BAND_SELECT_2:
                case SE_EXCLUDE_BAND_SELECT_3:
                case SE_EXCLUDE_BAND_SELECT_4:
                case SE_EXCLUDE_BAND_SELECT_5:
                case SE_EXCLUDE_BAND_SELECT_6:
                case SE_EXCLUDE_BAND_SELECT_7:
                case SE_EXCLUDE_BAND_SELECT_8:
                case SE_EXCLUDE_BAND_SELECT_9:
                case SE_EXCLUDE_BAND_SELECT_10:
                case SE_EXCLUDE_BAND_SELECT_11:
                case SE_EXCLUDE_BAND_SELECT_12:
                case SE_EXCLUDE_BAND_SELECT_13:
                case SE_EXCLUDE_BAND_SELECT_14:
                case SE_EXCLUDE_BAND_SELECT_15:
                case SE_EXCLUDE_BAND_SELECT_16:
                case SE_EXCLUDE_BAND_SELECT_17:
                case SE_EXCLUDE_BAND_SELECT_18:
                case SE_EXCLUDE_BAND_SELECT_19:
                case SE_EXCLUDE_BAND_SELECT_20:
                {
                    item.setPreMenuType(MenuType.SP_SE_EXCLUDE_BAND_SETUP);
                    item.setValueVisible(true);
                    item.setOnClickFunction(FunctionsForParameter.ChangeValueFuncWithItemSelect, item);
                    break;
                }
                // Resets one exclude band after confirmation: the band currently selected within
                // the active SE range.
                case SE_EXCLUDE_BAND_PRESET:{

                    item.setOnClickFunction(input -> {
                        AppController_CSA.INSTANCE.Act(
                                ActionType_F.E_ProtocolActionType.UI_ACTION, "TOAST:ALERT:SHOW",
                                Lists.newArrayList(
                                        AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.alert_title_exclude_band),
                                        AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.alter_comment_sys_exclude_band_preset),
                                        new String[]{
                                                AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.ok),
                                                AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.cancel)
                                        },
                                        Lists.<Action1>newArrayList(
                                                iData -> {
                                                    // Both indexes are read when OK is pressed, not at
                                                    // build time. The band selection is looked up under
                                                    // the active range, as
                                                    // "<tech>:SE:RANGE[r]:EXCLUDE_BAND_SELECT".
                                                    int rangeActiveIdx = NumbersUtil.convertType(int.class, AppController_CSA.INSTANCE.GetDataStore().GetData(String.format("%s:SE:RANGE_SELECT", techTypeStr)));
                                                    int currentExcludeBandIdx = NumbersUtil.convertType(int.class,AppController_CSA.INSTANCE.GetDataStore().GetData(String.format("%s:SE:RANGE[%d]:EXCLUDE_BAND_SELECT", techTypeStr, rangeActiveIdx)));
                                                    // State 0 and then UNDECIDED 1 for that band.
                                                    // UNDECIDED 1 is what makes the renderer blank the
                                                    // band's label.
                                                    AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM,
                                                            String.format("%s:SE:RANGE[%d]:EXCLUDE_BAND:STATE[%d]",techTypeStr, rangeActiveIdx, currentExcludeBandIdx), 0, true);
                                                    // The menu reload after the two writes refreshes the
                                                    // blanked label.
                                                    AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM,
                                                            String.format("%s:SE:RANGE[%d]:EXCLUDE_BAND:UNDECIDED[%d]", techTypeStr,  rangeActiveIdx, currentExcludeBandIdx), 1, true);
                                                    AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "MENU:RELOAD", null, true);
                                                },
                                                null
                                        )
                                ), true
                        );
                        return null;
                    }, item);
                    break;
                }
                // Resets every exclude band after the same confirmation, through
                // initSEExcludeBandParameter.
                case SE_EXCLUDE_BAND_ALL_PRESET:{
                    item.setOnClickFunction(input -> {
                        AppController_CSA.INSTANCE.Act(
                                ActionType_F.E_ProtocolActionType.UI_ACTION, "TOAST:ALERT:SHOW",
                                Lists.newArrayList(
                                        AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.alert_title_exclude_band),
                                        AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.alter_comment_sys_exclude_band_preset),
                                        new String[]{
                                                AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.ok),
                                                AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.cancel)
                                        },
                                        Lists.<Action1>newArrayList(
                                                iData -> {
                                                    // The tech passed in is the one captured when the
                                                    // item was built.
                                                    AppController_CSA.INSTANCE.initSEExcludeBandParameter(techType);
                                                },
                                                null
                                        )
                                ), true
                        );
                        return null;
                    },item);
                    break;
                }

                // Gate length and delay open the custom keypad for their own item instead of a
                // choice list.
                case TIME_GATE_LENGTH:
                case TIME_GATE_DELAY:
                    item.setOnClickFunction((input) -> {
                        inputManagerSettingForValue(item);
                        return null;
                    }, item);
                    break;

                // EUM start/stop. While a test is scanning, it confirms the stop. Otherwise it
                // opens the test-mode selection dialog.
                case EUM_START_STOP: {
                    item.setOnClickFunction(input -> {
                        // A missing EUM:IS_SCANNING counts as not scanning.
                        if ((boolean) store_f.GetData("EUM:IS_SCANNING", false)) {
                            AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "TOAST:ALERT:SHOW",
                                    Lists.newArrayList(AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.eum_dlg_test_stop_title),
                                            AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.eum_dlg_test_stop_comment),
                                            new String[]{
                                                    AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.ok),
                                                    AppController_CSA.INSTANCE.GetContext().getResources().getString(com.alvivo.lib.contents.R.string.no)
                                            },
                                            Lists.<Action1>newArrayList(
                                                    iData -> {
                                                        // For EUM type 4, the stop first captures the screen
                                                        // and stores a cropped picture. The scanning flag
                                                        // and the reload then follow inside the capture
                                                        // callback. Other types clear the flag right away.
                                                        if (NumbersUtil.convertType(int.class, store_f.GetData("EUM:TYPE")) == 4) {
                                                            // If the bitmap is null, the crop is skipped but the
                                                            // flag is still cleared and the menu reloaded.
                                                            CaptureScreenUtil.INSTANCE.captureScreen(bitmap -> {
                                                                if (bitmap != null) {
                                                                    View title = AppController_CSA.INSTANCE.mActivity.findViewById(R.id.lyTitle);
                                                                    View content = AppController_CSA.INSTANCE.mActivity.findViewById(R.id.fragment_content_container);

                                                                    // The indicator height is subtracted from the
                                                                    // content height and added to the title offset. The
                                                                    // crop therefore starts below the title and the
                                                                    // indicator strip.
                                                                    int indicatorHeight = (int) AppController_CSA.INSTANCE.mActivity.getResources().getDimension(com.alvivo.lib.contents.R.dimen.common_indicator_item_height);

                                                                    int contentWidth = content.getWidth();
                                                                    int contentHeight = content.getHeight() - indicatorHeight;
                                                                    int titleHeight = title.getHeight() + indicatorHeight;

                                                                    // Worked example: title 100 px, indicator 40 px,
                                                                    // content 1000 x 800 px gives a crop at y = 140,
                                                                    // width 1000, height 760. The crop must fit inside
                                                                    // the captured bitmap, or createBitmap throws.
                                                                    Bitmap croppedBitmap = Bitmap.createBitmap(bitmap, 0, titleHeight, contentWidth, contentHeight);

                                                                    AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM,
                                                                            "EUM:OUTDOOR:PICTURE:RESULT", croppedBitmap, true);
                                                                }

                                                                // In the type-4 path, the flag is cleared only after
                                                                // the crop attempt.
                                                                AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM,
                                                                        "EUM:IS_SCANNING", false, true);

                                                                AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "MENU:RELOAD", null, true);
                                                            });

                                                        } else {
                                                            // For other types, the flag and reload happen
                                                            // immediately.
                                                            AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM,
                                                                    "EUM:IS_SCANNING", false, true);

                                                            AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "MENU:RELOAD", null, true);
                                                        }

                                                        // These reset steps run after either path has been
                                                        // started. They do not wait for the capture
                                                        // callback.
                                                        EumService.INSTANCE.setTestType(0);
                                                        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION, "MENU_TYPE", MenuType.EUM_MODE_SETUP, true);
                                                        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "MENU:RELOAD", null, true);
                                                    },
                                                    iData -> {

                                                    },
                                                    null
                                            )
                                    ), true
                            );
                        } else {
                            // When not scanning, a press only opens the test-mode selection
                            // dialog.
                            AppController_CSA.INSTANCE.Act(
                                    ActionType_F.E_ProtocolActionType.UI_ACTION, "DIALOG:EUM:TEST_MODE:SELECT:SHOW", null, true
                            );
                        }
                        return null;
                    }, item);
                    break;
                }

                // Opens the EUM result file list dialog with value true.
                case EUM_RESULT_LIST: {
                    item.setOnClickFunction((input -> {
                        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "DIALOG:EUM:RESULT:FILE:LIST:SHOW",
                                true, true);
                        return null;
                    }), item);
                    break;
                }

                // Does something only while no EUM account is stored. For the "INNO" app type it
                // opens mode selection or login depending on the stored mode. The "CNS" type gets
                // nothing, and all other types get the login dialog.
                case EUM_IMPL_MANAGER: {
                    item.setOnClickFunction((input -> {
                        // Once an account key exists, the press does nothing.
                        if (!AppController_CSA.INSTANCE.GetDataStore().IsStoredData("EUM:ACCOUNT")) {
                            // The app type is compared as a string on every click.
                            if (FeatureCSA.getAppType().equals("INNO")) {

                                String modeType = (String) AppController_CSA.INSTANCE.GetDataStore().GetData("EUM:MODE_TYPE");
                                // A missing, empty or "INNO" mode type asks for a mode first. Any
                                // other stored mode goes straight to login.
                                if (modeType == null || modeType.isEmpty() || modeType.equals("INNO")) {

                                    AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "DIALOG:EUM:MODE_SELECT",
                                            null, true);
                                } else {

                                    AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "DIALOG:EUM:LOGIN:SHOW",
                                            null, true);
                                }
                            } else if (!FeatureCSA.getAppType().equals("CNS")) {
                                // This covers every app type except "INNO" and "CNS".
                                AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "DIALOG:EUM:LOGIN:SHOW",
                                        null, true);
                            }
                        }
                        return null;
                    }), item);
                    break;
                }

                // Same account and mode logic as EUM_IMPL_MANAGER, repeated for the field check
                // row.
                case EUM_FIELD_CHECK: {
                    item.setOnClickFunction((input -> {
                        if (!AppController_CSA.INSTANCE.GetDataStore().IsStoredData("EUM:ACCOUNT")) {
                            if (FeatureCSA.getAppType().equals("INNO")) {

                                String modeType = (String) AppController_CSA.INSTANCE.GetDataStore().GetData("EUM:MODE_TYPE");
                                if (modeType == null || modeType.isEmpty() || modeType.equals("INNO")) {

                                    AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "DIALOG:EUM:MODE_SELECT",
                                            null, true);
                                } else {

                                    AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "DIALOG:EUM:LOGIN:SHOW",
                                            null, true);
                                }
                            } else if (!FeatureCSA.getAppType().equals("CNS")) {
                                AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "DIALOG:EUM:LOGIN:SHOW",
                                        null, true);
                            }
                        }
                        return null;
                    }), item);
                    break;
                }

                // Private 5G start/stop. It mirrors the EUM stop path, with its own keys. When
                // idle, it stores the build-time tech and measurement before opening the parameter
                // input dialog.
                case PRIVATE5G_START_STOP: {
                    item.setOnClickFunction(input -> {
                        if ((boolean) store_f.GetData("PRIVATE5G:IS_SCANNING", false)) {
                            AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "TOAST:ALERT:SHOW",
                                    Lists.newArrayList(AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.eum_dlg_test_stop_title),
                                            AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.eum_dlg_test_stop_comment),
                                            new String[]{
                                                    AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.ok),
                                                    AppController_CSA.INSTANCE.GetContext().getResources().getString(com.alvivo.lib.contents.R.string.no)
                                            },
                                            Lists.<Action1>newArrayList(
                                                    iData -> {
                                                        // Type 4 captures and crops the screen exactly as
                                                        // the EUM branch does, storing the crop under
                                                        // PRIVATE5G:OUTDOOR:PICTURE:RESULT.
                                                        if (NumbersUtil.convertType(int.class, store_f.GetData("PRIVATE5G:TYPE")) == 4) {
                                                            CaptureScreenUtil.INSTANCE.captureScreen(bitmap -> {
                                                                if (bitmap != null) {
                                                                    View title = AppController_CSA.INSTANCE.mActivity.findViewById(R.id.lyTitle);
                                                                    View content = AppController_CSA.INSTANCE.mActivity.findViewById(R.id.fragment_content_container);

                                                                    int indicatorHeight = (int) AppController_CSA.INSTANCE.mActivity.getResources().getDimension(com.alvivo.lib.contents.R.dimen.common_indicator_item_height);

                                                                    int contentWidth = content.getWidth();
                                                                    int contentHeight = content.getHeight() - indicatorHeight;
                                                                    int titleHeight = title.getHeight() + indicatorHeight;

                                                                    Bitmap croppedBitmap = Bitmap.createBitmap(bitmap, 0, titleHeight, contentWidth, contentHeight);

                                                                    AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM,
                                                                            "PRIVATE5G:OUTDOOR:PICTURE:RESULT", croppedBitmap, true);
                                                                }

                                                                AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM,
                                                                        "PRIVATE5G:IS_SCANNING", false, true);

                                                                AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "MENU:RELOAD", null, true);
                                                            });

                                                        } else {
                                                            AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM,
                                                                    "PRIVATE5G:IS_SCANNING", false, true);

                                                            AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "MENU:RELOAD", null, true);
                                                        }
                                                    },
                                                    iData -> {

                                                    },
                                                    null
                                            )
                                    ), true
                            );
                        } else {
                            // The tech and measurement stored here are the values captured when
                            // the item was built.
                            AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "PRIVATE5G:LAST:TECH_TYPE", techType, true);
                            AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "PRIVATE5G:LAST:MEAS_TYPE", mType, true);
                            AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION,
                                    "DIALOG:PRIVATE5G:INPUT:PARAMETER:SHOW", null, true
                            );
                        }
                        return null;
                    }, item);
                    break;
                }
                case PRIVATE5G_RESULT_LIST: {
                    item.setOnClickFunction((input -> {
                        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "DIALOG:PRIVATE5G:RESULT:FILE:LIST:SHOW",
                                true, true);
                        return null;
                    }), null);
                    break;
                }

                // Conformance test start. With the KHONS server feature, it clears the stored ids,
                // switches to NR5G channel power, reloads the graph and opens the parameter-load
                // dialog. Without it, it initializes the local test service, sets up its scenario
                // and shows a toast.
                case CONFORMANCE_TEST_START: {
                    item.setOnClickFunction(input -> {
                        // The feature flag is read on each click.
                        if (FeatureCSA.SUPPORT_KT_KHONS_SERVER_API) {
                            AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "SYS:KHONS:K_ID", "", true);
                            AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "SYS:KHONS:SETUP_CLASS_NAME", "", true);

                            AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SYS_ACTION, "TECH_TYPE", TechType.NR5G_SETUP, true);
                            AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION, "MEAS_TYPE", MeasurementType.SP_CHENNEL_POWER, true);

                            AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "GRAPH:RELOAD", null, true);
                            AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "DIALOG:CONFORMANCE_TEST_LOAD_PARAM", null, true);
                        } else {
                            // Initialization, then test type 0, then scenario setup. Setup comes
                            // after the type, so the scenario is built for type 0.
                            ConformanceTestService.INSTANCE.serviceInit(null);
                            ConformanceTestService.INSTANCE.setTestType(0);

                            ConformanceTestService.INSTANCE.serviceScenarioSetup();

                            AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "TOAST:BASIC:SHOW",
                                    AppController_CSA.INSTANCE.mActivity.getResources().getString(R.string.ct_msg_auto_test_mode),
                                    true);
                        }
                        return null;
                    }, item);
                    break;
                }

                case CONFORMANCE_TEST_RESULT_LIST: {
                    item.setOnClickFunction(input -> {
                        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION,
                                "DIALOG:CONFORMANCE_TEST_RESULT_FILE_LIST", true, true);
                        return null;
                    }, item);
                    break;
                }

                // Measurement rows inside a running test. The item value is an index into the
                // current scenario's results, and that entry's measurement type is applied.
                // Services are checked in order: conformance, EUM, private 5G. The first one with
                // state 1 is used.
                case CONFORMANCE_TEST_MEAS_CP:
                case CONFORMANCE_TEST_MEAS_OBW:
                case CONFORMANCE_TEST_MEAS_ACLR:
                case CONFORMANCE_TEST_MEAS_SEM:
                case CONFORMANCE_TEST_MEAS_SE:
                case CONFORMANCE_TEST_MEAS_NR_CONST:
                case CONFORMANCE_TEST_MEAS_NR_MTV:
                case CONFORMANCE_TEST_MEAS_NR_MTV_DL_TRAFFIC:
                case CONFORMANCE_TEST_MEAS_NR_MTV_UL_TRAFFIC:
                case CONFORMANCE_TEST_MEAS_LTE_CONST:
                case CONFORMANCE_TEST_MEAS_WCDMA_CDP:
                case CONFORMANCE_TEST_MEAS_WCDMA_MA: {
                    item.setOnClickFunction(input -> {
                        // State 1 marks the running service. When none is running, no measurement
                        // type changes, but graph and menu are still reloaded.
                        if (ConformanceTestService.INSTANCE.getState() == 1) {
                            ConformanceTestScenario scenario = ConformanceTestService.INSTANCE.getCurrentScenario();

                            if (scenario != null) {
                                // The item's value is converted to int and used as the result
                                // index.
                                MeasurementType testMeasType = scenario.getMeasResultVO(NumbersUtil.convertType(
                                        int.class, item.getMenuItmeValue().getValue())
                                ).getMeasType();

                                AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION, "MEAS_TYPE",
                                        testMeasType, true);
                            }
                        } else if (EumService.INSTANCE.getState() == 1) {
                            // The EUM path uses the same index lookup on EumService's current
                            // scenario.
                            MeasurementType testMeasType = EumService.INSTANCE.getCurrentScenario().getMeasResultVO(
                                    NumbersUtil.convertType(int.class, item.getMenuItmeValue().getValue())
                            ).getMeasType();

                            AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION, "MEAS_TYPE",
                                    testMeasType, true);
                        } else if (Private5gService.INSTANCE.getState() == 1) {
                            MeasurementType testMeasType = Private5gService.INSTANCE.getCurrentScenario().getMeasResultVO(
                                    NumbersUtil.convertType(int.class, item.getMenuItmeValue().getValue())
                            ).getMeasType();

                            AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION, "MEAS_TYPE",
                                    testMeasType, true);
                        }

                        // Both reloads run on every press, whichever branch was taken.
                        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "GRAPH:RELOAD", null, true);
                        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "MENU:RELOAD", null, true);
                        return null;
                    }, item);
                    break;
                }

                // The waveform row shows the stored file name and opens the waveform file list.
                case XCAN_SG_WAVEFORM: {
                    item.setValueVisible(true);
                    item.setOnClickFunction(input -> {
                        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION,
                                "DIALOG:XCAN:WAVEFORM_FILE_LIST", true, true);
                        return null;
                    }, item);
                    break;
                }

                // XCAN test-and-report start first calls the service's serviceInit with null, then
                // opens the XCAN band preset dialog.
                case XCAN_TEST_N_REPORT_START: {
                    item.setOnClickFunction(input -> {
                        // The service is initialized before the dialog is dispatched.
                        XcanTestService.INSTANCE.serviceInit(null);
                        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "DIALOG:SYS:BAND_PRESET_XCAN", true, true);
                        return null;
                    }, item);
                    break;
                }

                // Opens the manual test result file list dialog with value true.
                case XCAN_TEST_N_REPORT_RESULT_FILE_LIST: {
                    item.setOnClickFunction(input -> {
                        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION,
                                "DIALOG:XCAN:MANUAL_TEST_RESULT_FILE_LIST", true, true);
                        return null;
                    }, item);
                    break;
                }

                // Opens the XCAN calibration dialog with a null value.
                case SYSTEM_XCAN_CALIBRATION_USER_CAL_START: {
                    item.setOnClickFunction(input -> {
                        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "DIALOG:XCAN:CALIBRATION", null, true);
                        return null;
                    }, item);
                    break;
                }

                // The calibration file row shows the user file name for value 1 and "FACTORY" for
                // 2, and opens the file list.
                case SYSTEM_XCAN_CALIBRATION_CAL_FILE_SELECT: {
                    item.setValueVisible(true);
                    item.setOnClickFunction(input -> {
                        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "DIALOG:XCAN:CALIBRATION_FILE_LIST", null, true);
                        return null;
                    }, item);
                    break;
                }

                // XCAN info: a press opens the about dialog and a long press opens the debug-mode
                // dialog, setting isLongClick. Unlike SYSTEM_INFO_ABOUT, this click handler does
                // not consult the flag.
                case SYSTEM_XCAN_INFO: {
                    item.setOnClickFunction(input -> {
                        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "DIALOG:SYS:ABOUT:SHOW", null, true);
                        return null;
                    }, item);
                    // The long-click handler is set after the click handler, with the same item.
                    item.setOnLongClickFunction(input -> {
                        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "DIALOG:SYS:DEBUG_MODE:SHOW", null, true);
                        isLongClick = true;
                        return null;
                    }, item);
                    break;
                }

                // XCAN firmware row shows the connected firmware version, or "-" when the protocol
                // is not connected, and opens the update file list.
                case SYSTEM_XCAN_FW: {
                    item.setValueVisible(true);
                    item.setOnClickFunction(input -> {
                        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION,
                                "DIALOG:XCAN:FW_UPDATE_FILE_LIST",null, true);
                        return null;
                    }, item);
                    break;
                }

                // The condition check opens the XCAN system check dialog.
                case SYSTEM_XCAN_CONDITION_CHECK: {
                    item.setOnClickFunction(input -> {
                        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "DIALOG:SYSTEM_CHECK_XCAN", null, true);
                        return null;
                    }, item);
                    break;
                }

                //XCAN Debug Item func
                case SYSTEM_XCAN_DEBUG_ACT_1:
                // The ten XCAN debug rows share one handler obtained from ItemFunction.
                case SYSTEM_XCAN_DEBUG_ACT_2:
                case SYSTEM_XCAN_DEBUG_ACT_3:
                case SYSTEM_XCAN_DEBUG_ACT_4:
                case SYSTEM_XCAN_DEBUG_ACT_5:
                case SYSTEM_XCAN_DEBUG_ACT_6:
                case SYSTEM_XCAN_DEBUG_ACT_7:
                case SYSTEM_XCAN_DEBUG_ACT_8:
                case SYSTEM_XCAN_DEBUG_ACT_9:
                case SYSTEM_XCAN_DEBUG_ACT_10: {
                    item.setValueVisible(true);
                    // ItemFunction.INSTANCE supplies the handler; this class adds no logic of its
                    // own to it.
                    item.setOnClickFunction(ItemFunction.INSTANCE.getXcanDebugItemFunction(), item);
                    break;
                }
                // Debug 버튼들 끝.

                case SYSTEM_IXA_GUIDE: {
                    // The two guide rows open the same dialog. Its value selects the device
                    // family: true for this row, false for SYSTEM_XCAN_GUIDE.
                    item.setOnClickFunction(input -> {
                        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION,
                                "DIALOG:DEVICE_GUIDE_MANAGER", true, true);
                        return null;
                    }, item);
                    break;
                }
                // XCAN guide, same dialog with value false.
                case SYSTEM_XCAN_GUIDE: {
                    item.setOnClickFunction(input -> {
                        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION,
                                "DIALOG:DEVICE_GUIDE_MANAGER", false, true);
                        return null;
                    }, item);
                    break;
                }

                case SYSTEM_IXA_GUIDE_USER_MANUAL: {
                    item.setOnClickFunction(input -> {
                        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION,
                                "IXA_GUIDE_FILE_OPEN:USER_MANUAL", true, true);
                        return null;
                    }, item);
                    break;
                }

                case SYSTEM_IXA_GUIDE_CONFORMANCE_TEST: {
                    item.setOnClickFunction(input -> {
                        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION,
                                "IXA_GUIDE_FILE_OPEN:CONFORMANCE_TEST", true, true);
                        return null;
                    }, item);
                    break;
                }

                // The XCAN guide documents follow the same key pattern as the IXA ones above.
                case SYSTEM_XCAN_GUIDE_USER_MANUAL: {
                    item.setOnClickFunction(input -> {
                        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION,
                                "XCAN_GUIDE_FILE_OPEN:USER_MANUAL", true, true);
                        return null;
                    }, item);
                    break;
                }

                case SYSTEM_XCAN_GUIDE_TEST_N_REPORT: {
                    item.setOnClickFunction(input -> {
                        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION,
                                "XCAN_GUIDE_FILE_OPEN:TEST_N_REPORT", true, true);
                        return null;
                    }, item);
                    break;
                }

                case SYSTEM_XCAN_GUIDE_CALIBRATION: {
                    item.setOnClickFunction(input -> {
                        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION,
                                "XCAN_GUIDE_FILE_OPEN:CALIBRATION", true, true);
                        return null;
                    }, item);
                    break;
                }

                // The frequency boundary row shows the table file name stored for the current
                // measurement and opens the table dialog.
                case SA_FREQUENCY_BOUNDARY_TABLE: {
                    item.setValueVisible(true);
                    item.setOnClickFunction(input -> {
                        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION,
                                "DIALOG:FREQUENCY_BOUNDARY_TABLE", true, true);
                        return null;
                    }, item);
                    break;
                }

                // SSB pattern parent row. The renderer maps values 1 to 7 to "Case A" to "Case G".
                case NR5G_DL_SSB_PATTERN: {
                    item.setValueVisible(true);
                    break;
                }
                // The SSB pattern options return to NR5G_SSB_LOCATION.
                case NR5G_DL_SSB_PATTERN_ITEM_1:
                case NR5G_DL_SSB_PATTERN_ITEM_2:
                case NR5G_DL_SSB_PATTERN_ITEM_3:
                case NR5G_DL_SSB_PATTERN_ITEM_4:
                case NR5G_DL_SSB_PATTERN_ITEM_5:
                case NR5G_DL_SSB_PATTERN_ITEM_6:
                case NR5G_DL_SSB_PATTERN_ITEM_7:{
                    item.setPreMenuType(MenuType.NR5G_SSB_LOCATION);
                    item.setOnClickFunction(FunctionsForParameter.ChangeValueFuncWithItemSelect, item);
                    break;
                }
                // Opens the IH scenario list dialog.
                case SP_IH_DETECTION_BAND_SETTING: {

                    item.setOnClickFunction(input -> {

                        AppController_CSA.INSTANCE.Act(
                                ActionType_F.E_ProtocolActionType.UI_ACTION, "DIALOG:SP_IH_SCENARIO_LIST", true, true
                        );

                        return null;
                    }, item);
                    break;
                }
                // Unlisted types keep the family-helper setup.
                default: {
                    break;
                }
            }

            // Text rendering runs after the switch. Display items use the visibility the switch
            // just set, and the rendered string reflects the final item state.
            settingItemValuetoString(item);
            return item;
        }
    };

    /**
     * Clears every choice of a selectable item, looked up through the factory with the active
     * parameter. Types whose function type is not SELECTABLE, or items that are not
     * ISelectableForMenuItem, are left untouched.
     */
    public static void ClearSelectionItem(ItemType iType) {
        IMenuItem item = MenuItemFactory.getInstance().GetMenuItem(iType, mAppCtrl.getActiveParameter());

        // Both checks must pass: the type's declared family and the runtime interface.
        if (iType.toFuncType() == ItemType.MenuItemFuncType.SELECTABLE) {
            if (item instanceof ISelectableForMenuItem) {
                ISelectableForMenuItem it = (ISelectableForMenuItem) item;
                it.AllClearSelectionItems();
            }
        }

    }

    /**
     * Moves a selectable item to its next enabled choice, wrapping to the first key after the last
     * one. With an empty list, the current index is written back unchanged.
     */
    public static void ChangeSelectionItem(ISelectableForMenuItem item, IAppController.IValueParam parm) {

        int selection_list_size = item.getSelectionList().size();
        int selected_idx;
        List<Integer> sel_disable_list;


        // Read here but not used in the rest of the method.
        ItemType menuItemType = (ItemType) item.getMenuItemType();
        selected_idx = item.getSelectedIdx();

        // Worked example: keys {0,1,2,3} with 2 disabled. From 1 the loop lands on 3. From 3 it
        // reaches 4, which is past the maximum 3, so it wraps to 0. The maximum is taken as the
        // last key in iteration order, which assumes ascending keys, as a TreeMap gives.
        if (item.getSelectionList().size() > 0) {
            sel_disable_list = item.getDisableIdx();

            // Advance to the next index that is not disabled
            do {
                selected_idx++;
            } while (sel_disable_list.contains(selected_idx));

            // Wrap around to the first key past the last one
            int maxIdx = NumbersUtil.convertType(int.class, item.getSelectionList().keySet().toArray()[item.getSelectionList().size() - 1]).intValue();
            // The wrap target is the first key, and it is not itself checked against the disable
            // list.
            if (selected_idx > maxIdx) {
                selected_idx = NumbersUtil.convertType(int.class, item.getSelectionList().keySet().toArray()[0]).intValue();
            }

        }
        // The index is set in every case, including the empty-list case where it was not changed.
        item.setSelectedIdx(selected_idx);
    }



    /**
     * Refreshes a selectable system item from a value parameter, then advances its selection by
     * one. The factory must return an ISelectableForMenuItem for this type, or the cast throws.
     */
    public static void DoSystemItemSelectiveSetting(IAppController.IItemType iType, IAppController.IValueParam vParam) {
        ISelectableForMenuItem item = (ISelectableForMenuItem) MenuItemFactory.getInstance().GetMenuItem(iType, (IAppController.ISetupParameter) vParam.getActiveParam());
        // The choices, disabled indexes and current index are refreshed first, so the advance
        // starts from the stored value.
        doAddSelectableItemsSetting(item, vParam.getValue(), vParam);
        // Advancing happens once per call.
        ChangeSelectionItem(item, vParam);
    }

    /**
     * Builds the decimal strings from start to end inclusive in steps of step. For example, (0,
     * 10, 5) gives ["0", "5", "10"], and start > end gives an empty list. step must be positive,
     * or with start <= end the loop never ends.
     */
    public static <LIST extends List<String>> LIST MakeSequenceIntegerStringArray(int start, int end, int step) {
        ArrayList<String> list = new ArrayList<>();

        // The condition i <= end makes end inclusive whenever (end - start) is a multiple of step.
        for (int i = start; i <= end; i += step)
            list.add(String.valueOf(i));

        // Unchecked cast: the result is an ArrayList whatever LIST the caller names.
        return (LIST) list;
    }

    /**
     * Builds a sorted map whose keys run from start_index up to count (inclusive) in steps of
     * step. The values are consecutive numbers counting up from start_val. For example, (100, 0,
     * 4, 2) gives {0:"100", 2:"101", 4:"102"}. count is the largest key allowed, not the number of
     * entries.
     */
    public static <MAP extends Map> MAP MakeSequenceIntegerStringArray(int start_val, int start_index, int count, int step) {
        // A TreeMap keeps keys ascending, which ChangeSelectionItem relies on when it reads the
        // last key as the maximum.
        Map<Integer, Object> tmpMap = Maps.newTreeMap();
        int i = start_val;
        int idx = start_index;

        // Keys step from start_index; values count up by one from start_val
        while (idx <= count) {
            // The value advances by one per entry, regardless of step.
            tmpMap.put(idx, String.valueOf(i++));
            idx += step;
        }

        // Unchecked cast to the caller's map type; the object is always a TreeMap.
        return (MAP) tmpMap;
    }


    /**
     * For input-type items: it marks selection from the parameter and installs the keypad handler
     * bound to a copy of the item.
     */
    private static <ITEM extends IMenuItem> void doCheckInputableItemSetting(ITEM item, IAppController.IValueParam valParam) {

        ItemType iType = (ItemType) item.getMenuItemType();

        // Only when the type's family is INPUTABLE and the runtime class is InputableMenuItem.
        if (iType.toFuncType() == ItemType.MenuItemFuncType.INPUTABLE) {
            if (item instanceof InputableMenuItem) {
                try {
                    ((InputableMenuItem) item).setSelected(valParam.getSelectedValue());
                    // The handler gets a copy from GetCopyItem rather than the item itself. If
                    // copying throws, setSelected has already run but no handler is attached.
                    item.setOnClickFunction(FunctionsForParameter.ShowInputManagerSettingFuncForValue, item.GetCopyItem());
                } catch (CloneNotSupportedException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * For display-type items it only copies the selected flag from the parameter; handlers and
     * text are set elsewhere.
     */
    private static <ITEM extends IMenuItem> void doCheckDisplayItemSetting(ITEM item, IAppController.IValueParam valParam) {
        ItemType iType = (ItemType) item.getMenuItemType();

        // Both the family check and the instanceof check must pass.
        if (iType.toFuncType() == ItemType.MenuItemFuncType.DISPLAY) {
            if (item instanceof DisplayMenuItem) {
                ((DisplayMenuItem) (item)).setSelected(valParam.getSelectedValue());
            }
        }

    }

    /**
     * Prepares a selectable item: adds choices from the sublist, copies the reverse and disabled
     * indexes, sets the current index from the data store, and installs the selective change
     * handler. When the stored value is missing, it falls back to the parameter's value getter.
     */
    public static <LIST> void doAddSelectableItemsSetting(IMenuItem item, LIST sublist, IAppController.IValueParam valParam) {

        ItemType iType = (ItemType) item.getMenuItemType();

        // Non-selectable types and non-ISelectableForMenuItem items are left unchanged.
        if (iType.toFuncType() == ItemType.MenuItemFuncType.SELECTABLE) {
            if (item instanceof ISelectableForMenuItem) {
                ISelectableForMenuItem it = (ISelectableForMenuItem) item;

                if (sublist instanceof Map)
                    it.AddSubItemsByMap((Map<Integer, Object>) sublist);
                else if (sublist instanceof String) {
                    // A single String becomes one choice under key 0. Any other sublist type,
                    // including null, adds nothing.
                    Map<Integer, Object> tmp = Maps.newTreeMap();
                    tmp.put(0, sublist);
                    it.AddSubItemsByMap(tmp);
                }


                // The reverse index and disable list are copied from the parameter. The disable
                // list is applied only once a current index is set.
                it.setReverseIdx(valParam.getReverseIdx());
                List<Integer> disableIndex = valParam.getDisableIndex();

                // The current value is looked up by the parameter's value name.
                Object value = AppController_CSA.INSTANCE.GetDataStore().GetData(valParam.getValueName());

                // A missing value has three outcomes. With no value name, nothing more happens.
                // With a name but no getter, only the log line is printed. With a getter, its
                // result is used if non-null, and the change handler is installed either way.
                if (value == null) {
                    // An empty or null name means there is no key to report or fetch.
                    if (valParam.getValueName() == null || valParam.getValueName().equals("")) {
                        // Without a value name there is nothing to report or fetch.
                    } else {
                        // Logs the missing key to stderr before trying the getter.
                        System.err.println(String.format("[ITEM] VALUE IS NOT FOUNDED (%s)", valParam.getValueName()));

                        if (valParam.getGetValueFunc() != null) {
                            // The getter is called with null as its argument.
                            value = valParam.getGetValueFunc().call(null);

                            if (value != null) {
                                /*
                                값이 존재하면 값을 갱신한다.
                                 */
                                System.err.println(String.format("[ITEM] VALUE IS NOT FOUNDED (%s)->GET_VAL_FUNC=%s", valParam.getValueName(), value.toString()));
                                // If the item has its own value, any getter result is converted to
                                // an int index. If the item's value is null, only a Number result
                                // sets the index.
                                if (it.getMenuItmeValue().getValue() != null)
                                    it.setSelectedIdx(NumbersUtil.convertType(int.class, value).intValue());
                                else {
                                    if (value instanceof Number) {
                                        it.setSelectedIdx(NumbersUtil.convertType(int.class, value).intValue());
                                    }
                                }
                                // The disable list is applied whenever the getter returned
                                // something, even when no index was set.
                                it.setDisableIdx(disableIndex);
                            }

                            // Installed whenever a getter exists, even if it returned null.
                            item.setOnClickFunction(FunctionsForParameter.ChangeValueFuncWithItemSelective, item);
                        }
                    }
                } else {

                    // With a stored value, the index and disable list are set only when the item
                    // also has its own value. The change handler is installed in both cases.
                    if (it.getMenuItmeValue().getValue() != null) {
                        it.setSelectedIdx(NumbersUtil.convertType(int.class, value).intValue());
                        it.setDisableIdx(disableIndex);
                    }
                    // Every selectable item with a stored value ends up with the selective change
                    // handler.
                    item.setOnClickFunction(FunctionsForParameter.ChangeValueFuncWithItemSelective, item);
                }

            }
        }

    }

    /**
     * For directional items: copies the selected flag and sets the next menu from the parameter's
     * target, so a click opens that menu.
     */
    private static void doCheckDirectableItemSetting(IMenuItem item, IAppController.IValueParam valParam) {
        ItemType iType = (ItemType) item.getMenuItemType();

        // Only DIRECTIONABLE types whose item implements IDirectableForMenuItem are changed.
        if (iType.toFuncType() == ItemType.MenuItemFuncType.DIRECTIONABLE) {
            if (item instanceof IDirectableForMenuItem) {
                ((DirectableMenuItem) item).setSelected(valParam.getSelectedValue());

                IDirectableForMenuItem it = (IDirectableForMenuItem) item;
                // The parameter's target is used as the next menu type.
                it.setNextMenuType(valParam.getTarget());
            }
        }
    }

    /**
     * Marks a display item as selected when its value equals the current value of the MARKER_MODE
     * item. Items of other kinds are left unchanged, although MARKER_MODE is still looked up.
     */
    public static void doCheckItemSelected(IMenuItem it, IAppController.ISetupParameter parm) {
        // MARKER_MODE comes from the factory with the given setup parameter, and its value must
        // convert to int.
        IMenuItem i = MenuItemFactory.getInstance().GetMenuItem(ItemType.MARKER_MODE, parm);
        // For example, MARKER_MODE value 2 selects the display item whose own value is 2 and
        // deselects the others.
        int selectedMode = NumbersUtil.convertType(int.class, i.getMenuItmeValue().getValue()).intValue();
        if (it instanceof DisplayMenuItem) {
            DisplayMenuItem target = (DisplayMenuItem) it;
            int targetMode = NumbersUtil.convertType(int.class, it.getMenuItmeValue().getValue()).intValue();
            // setSelected is called with false as well, so a stale selection is cleared.
            target.setSelected(targetMode == selectedMode);
        }
    }

    /**
     * Converts a menu item's stored value into its display string and sets it on the item.
     */
    public static void settingItemValuetoString(IMenuItem it) {

        // Display and numeric items get type-specific text. Items with no value parameter or a
        // null value, selectable items, and display items whose value is hidden return without
        // setting any text.
        ItemType iType = (ItemType) it.getMenuItemType();

        // Every type not matched below ends with this empty string as its text, so an unmatched
        // type always gets its text cleared.
        String value = "";

        // A null value parameter and a null value both leave the existing text untouched.
        if (it.getMenuItmeValue() == null) {
            return;
        } else if (it.getMenuItmeValue().getValue() == null) {
            return;

        }

        // Selectable items are skipped here and never get text from this method.
        if (it instanceof SelectableMenuItem) {
            return;
        }
        // Display items read most of their text from the data store instead of their own value.
        if (it instanceof DisplayMenuItem) {
            // A hidden value keeps whatever text the item already had.
            if (!it.isValueVisible()) {
                return;
            }
            int relativeIndex;
            String status;

            switch (iType) {
                // Shows ON or OFF for the SSB at the currently selected index. Both the index and
                // the state are read under the current tech/meas prefix.
                case MEAS_MENU_DL_SSB_STATE:
                    // The state key is indexed by this value, for example "<tm>:SSB_STATE[3]" when
                    // the index is 3.
                    int ssbIndex = NumbersUtil.convertType(int.class, AppController_CSA.INSTANCE.GetDataStore().GetData(AppController_CSA.INSTANCE.GetTechMeasTypeString() + ":SSB_INDEX"));
                    // A state of 0 shows "OFF", and anything else shows "ON".
                    int ssbState = NumbersUtil.convertType(int.class, AppController_CSA.INSTANCE.GetDataStore().GetData(String.format("%s[%d]", AppController_CSA.INSTANCE.GetTechMeasTypeString() + ":SSB_STATE", ssbIndex)));
                    value = String.format("%s",
                            ssbState == 0 ? "OFF" : "ON");
                    break;

                // Relative-marker rows show "<type name> <n>" for the marker their value points
                // to, with n counting from 1. Type 3, also the default when missing, leaves the
                // text blank.
                case MARKER_REL_1:
                case MARKER_REL_2:
                case MARKER_REL_3:
                case MARKER_REL_4:
                case MARKER_REL_5:
                case MARKER_REL_6:
                    // For example, value 0 with a marker type other than 3 gives "<type name> 1".
                    relativeIndex = NumbersUtil.convertType(int.class, it.getMenuItmeValue().getValue());
                    int relativeMarkerType = NumbersUtil.convertType(int.class, AppController_CSA.INSTANCE.GetDataStore().GetData(String.format("%s[%d]", AppController_CSA.INSTANCE.GetTechMeasTypeString() + ":MARKER:TYPE", relativeIndex), 3));

                    String markerTypeString = ParameterDefineSettingCSA.getMarkerTypeString(relativeMarkerType);
                    // Type 3 skips the format, so value stays "".
                    if (relativeMarkerType != 3) {
                        value = String.format("%s %d", markerTypeString, relativeIndex + 1);
                    }
                    break;

                // Marker and peak slot rows use the same "<type name> <n>" rule as the relative
                // rows.
                case MARKER_SELECT_1:
                case MARKER_SELECT_2:
                case MARKER_SELECT_3:
                case MARKER_SELECT_4:
                case MARKER_SELECT_5:
                case MARKER_SELECT_6:
                case MARKER_SELECT_7:
                case MARKER_SELECT_8:
                case MARKER_SELECT_9:
                case MARKER_SELECT_10:
                case MARKER_SELECT_11:
                case MARKER_SELECT_12:
                case MARKER_SELECT_13:
                case MARKER_SELECT_14:
                case MARKER_SELECT_15:
                case PEAK_SELECT_1:
                case PEAK_SELECT_2:
                case PEAK_SELECT_3:
                case PEAK_SELECT_4:
                case PEAK_SELECT_5:
                case PEAK_SELECT_6:
                case PEAK_SELECT_7:
                case PEAK_SELECT_8:
                case PEAK_SELECT_9:
                case PEAK_SELECT_10:
                case PEAK_SELECT_11:
                case PEAK_SELECT_12:
                case PEAK_SELECT_13:
                case PEAK_SELECT_14:
                case PEAK_SELECT_15:

                    relativeIndex = NumbersUtil.convertType(int.class, it.getMenuItmeValue().getValue());
                    int markerType = NumbersUtil.convertType(int.class, AppController_CSA.INSTANCE.GetDataStore().GetData(String.format("%s[%d]", AppController_CSA.INSTANCE.GetTechMeasTypeString() + ":MARKER:TYPE", relativeIndex), 3));
                    markerTypeString = ParameterDefineSettingCSA.getMarkerTypeString(markerType);
                    // Type 3 again means no label.
                    if (markerType != 3) {
                        value = String.format("%s %d", markerTypeString, relativeIndex + 1);
                    }
                    break;

                // The DM traffic row is blank when the call type is 0. Otherwise it shows
                // "<status> / <time>". Status codes 0 to 5 have names, any other code shows "-",
                // and a missing time shows -1.
                case SYSTEM_XCAL_MOBILE_DM_TRAFFIC_CALL_START:
                    int _iForDM_CallType = NumbersUtil.convertType(int.class, AppController_CSA.INSTANCE.GetDataStore().GetData("SYS:XCAL_DM:CALL_TYPE", 0));
                    int _iForDM_CallStatus = NumbersUtil.convertType(int.class, AppController_CSA.INSTANCE.GetDataStore().GetData("SYS:XCAL_DM:CALL_STATUS", 0));
                    int _iForDM_CallTick = NumbersUtil.convertType(int.class, AppController_CSA.INSTANCE.GetDataStore().GetData("SYS:XCAL_DM:CALL_TIME", -1));
                    // Type 0 matches the click handler's "start" branch, so the row is blank until
                    // a call exists.
                    if (_iForDM_CallType == 0) {
                        value = "";
                    } else {
                        if (_iForDM_CallStatus == 0) {
                            status = "IDLE";
                        } else if (_iForDM_CallStatus == 1) {
                            status = "SETUP";
                        } else if (_iForDM_CallStatus == 2) {
                            status = "TSETUP";
                        } else if (_iForDM_CallStatus == 3) {
                            status = "TRAFFIC";
                        } else if (_iForDM_CallStatus == 4) {
                            status = "RELEASE";
                        } else if (_iForDM_CallStatus == 5) {
                            status = "CALLEND";
                        } else {
                            status = "-";
                        }
                        // For example, status 3 with time 12 gives "TRAFFIC / 12".
                        value = String.format("%s / %d", status, _iForDM_CallTick);

                    }
                    break;

                // Exclude-band slots show "centre / bandwidth" for the band their value names
                // within the active range, with trailing ".00" dropped. The label is blank while
                // that band is marked undecided.
                case SE_EXCLUDE_BAND_SELECT_1:
                case SE_EXCLUDE_BAND_SELECT_2:
                case SE_EXCLUDE_BAND_SELECT_3:
                case SE_EXCLUDE_BAND_SELECT_4:
                case SE_EXCLUDE_BAND_SELECT_5:
                case SE_EXCLUDE_BAND_SELECT_6:
                case SE_EXCLUDE_BAND_SELECT_7:
                case SE_EXCLUDE_BAND_SELECT_8:
                case SE_EXCLUDE_BAND_SELECT_9:
                case SE_EXCLUDE_BAND_SELECT_10:
                case SE_EXCLUDE_BAND_SELECT_11:
                case SE_EXCLUDE_BAND_SELECT_12:
                case SE_EXCLUDE_BAND_SELECT_13:
                case SE_EXCLUDE_BAND_SELECT_14:
                case SE_EXCLUDE_BAND_SELECT_15:
                case SE_EXCLUDE_BAND_SELECT_16:
                case SE_EXCLUDE_BAND_SELECT_17:
                case SE_EXCLUDE_BAND_SELECT_18:
                case SE_EXCLUDE_BAND_SELECT_19:
                case SE_EXCLUDE_BAND_SELECT_20:
                    int exclude_select = NumbersUtil.convertType(int.class, it.getMenuItmeValue().getValue());
                    Store_F store_f = AppController_CSA.INSTANCE.GetDataStore();
                    String techStatString = TechType.GetTechString(AppController_CSA.INSTANCE.getCurrentTech());
                    int rangeSelect = NumbersUtil.convertType(int.class, store_f.GetData(String.format("%s:SE:RANGE_SELECT", techStatString)));
                    boolean bExcludeUndecided = false;
                    // The undecided key is indexed by the range first, then the band, for example
                    // "<tech>:SE:RANGE[1]:EXCLUDE_BAND:UNDECIDED[4]".
                    int iExcludeBandUndecided = NumbersUtil.convertType(int.class, store_f.GetData(String.format("%s:SE:RANGE[%d]:EXCLUDE_BAND:UNDECIDED[%d]", techStatString, rangeSelect, exclude_select)));
                    if (iExcludeBandUndecided == 1) {
                        bExcludeUndecided = true;
                    }

                    // Only a stored 1 counts as undecided. Any other value shows the frequencies.
                    if (!bExcludeUndecided) {
                        long CenterFreq = NumbersUtil.convertType(long.class, store_f.GetData(String.format("%s:SE:RANGE[%d]:EXCLUDE_BAND:CENTER_FREQ[%d]", techStatString, rangeSelect, exclude_select)));
                        long BW = NumbersUtil.convertType(long.class, store_f.GetData(String.format("%s:SE:RANGE[%d]:EXCLUDE_BAND:BW[%d]", techStatString, rangeSelect, exclude_select)));
                        // Both numbers go through removeDecimalPoints, so for example 10 MHz
                        // prints as "10 MHz", not "10.00 MHz".
                        value = String.format("%s / %s", removeDecimalPoints(CenterFreq), removeDecimalPoints(BW));
                    }
                    break;

                // The waveform file name is shown as stored; a missing name leaves value null.
                case XCAN_SG_WAVEFORM:
                    value = (String) AppController_CSA.INSTANCE.GetDataStore().GetData("XCAN:SG:WAVEFORM_FILE_NAME");
                    break;

                // Value 1 shows the stored user calibration file name, 2 shows "FACTORY", and any
                // other value shows blank. For 1 the name must be present, because toString is
                // called on it.
                case SYSTEM_XCAN_CALIBRATION_CAL_FILE_SELECT:
                    int iSelectCal = NumbersUtil.convertType(int.class, it.getMenuItmeValue().getValue());
                    switch (iSelectCal) {
                        case 1:
                            value = AppController_CSA.INSTANCE.GetDataStore().GetData("XCAN:USER_CALIBRATION_FILE_NAME").toString();
                            break;
                        case 2:
                            value = "FACTORY";
                            break;
                        default:
                            break;
                    }
                    break;

                // The version is prefixed with "v"; when missing, the default "-" gives "v-".
                case SYSTEM_INFO_CHECK_UPDATE:
                    String appVersion = (String) AppController_CSA.INSTANCE.GetDataStore().GetData("SYS:VERSION:SW", "-");
                    value = "v" + appVersion;
                    break;

                // The firmware version shows only after SSID_RCV_CHECK is true, with "--" as the
                // default when that key exists but the version does not.
                case SYSTEM_INFO_FW_UPDATE:
                    if ((boolean) AppController_CSA.INSTANCE.GetDataStore().GetData("SSID_RCV_CHECK", false)) {
                        Object obj = AppController_CSA.INSTANCE.GetDataStore().GetData("SYS:VERSION:FW_FULL", "--");
                        value = String.valueOf(obj);
                    } else {
                        value = "-";
                    }

                    break;

                // The XCAN firmware version is shown while the XCAN protocol is connected, and "-"
                // otherwise.
                case SYSTEM_XCAN_FW:
                    if(XcanProtocolManager.INSTANCE.isConnected())
                    {
                        Object obj = AppController_CSA.INSTANCE.GetDataStore().GetData("XCAN:CONNECT_FW_VERSION", "-");
                        value = String.valueOf(obj);
                    }
                    else {
                        value = "-";
                    }
                    break;

                // The SSID row shows the AP name once SSID_RCV_CHECK is true, otherwise "-".
                case SYSTEM_INFO_SSID_SETUP:
                    boolean _bIsMappedForThisAPSSID_CHECK = (boolean) AppController_CSA.INSTANCE.GetDataStore().GetData("SSID_RCV_CHECK", false);
                    if (_bIsMappedForThisAPSSID_CHECK) {
                        Object objForThisAPName = AppController_CSA.INSTANCE.GetDataStore().GetData("WIFI:AP:SSID", "-");
                        value = String.valueOf(objForThisAPName);
                    } else {
                        value = "-";
                    }
                    break;

                // Shows RB offset and k_SSB as two integers separated by a fixed run of spaces.
                // Both keys are read without defaults.
                case MEAS_MENU_RB_OFFSET_K_SSB_SETTING:
                    int MainRBOffset = NumbersUtil.convertType(int.class, AppController_CSA.INSTANCE.GetDataStore().GetData("NR5G:RB:OFFSET"));
                    int MainKOffset = NumbersUtil.convertType(int.class, AppController_CSA.INSTANCE.GetDataStore().GetData("NR5G:K_SSB"));
                    value = String.format("%d            %d", MainRBOffset, MainKOffset);
                    break;

                // The boundary-table file name is stored per measurement, as
                // "SP:<meas>:FREQ_BOUNDARY:FILE_NAME".
                case SA_FREQUENCY_BOUNDARY_TABLE:
                    String measType = MeasurementType.GetMeasString(AppController_CSA.INSTANCE.getMeasureType());
                    value = (String) AppController_CSA.INSTANCE.GetDataStore().GetData(String.format("SP:%s:FREQ_BOUNDARY:FILE_NAME", measType));

                    break;
            }
            it.setMenuItemValueString(value);

        } else {
            // for number data.
            double dValue = NumbersUtil.convertType(double.class, it.getMenuItmeValue().getValue());

            // Numeric items: the value is converted once to double and each type formats it. Many
            // cases cast back to int, which truncates any fraction.
            switch (iType) {
                case RBW_MODE:
                case VBW_MODE:
                case RBW_AUTO:
                case VBW_AUTO:
                case ATTEN_MODE:
                case LNA_MODE:
                    // The auto/manual rows take the int value and use the shared auto/manual
                    // string.
                    value = ParameterDefineSettingCSA.getAutoManualString((int) dValue);
                    break;

                case NR_EIRP_REF_LEVEL:
                case NR_CONST_REF_LEVEL_1:
                    value = String.format("%d dBm", (int) dValue);
                    break;

                case NR_CONST_REF_LEVEL_2:
                    value = String.format("%d dB", (int) dValue);
                    break;

                case MEAS_MENU_SSB_OFFSET:
                    value = ParameterDefineSettingCSA.getHzUnitEx(dValue, true);
                    break;

                case MEAS_MENU_SSB_FREQUENCY:
                    value = ParameterDefineSettingCSA.getHzUnitEx(dValue, true);
                    break;

                // The stored value is multiplied by 10 for display. For example, 4 gives "40 ms".
                case MEAS_MENU_DL_SSB_PERIODICITY:
                    value = String.format("%d ms", NumbersUtil.convertType(int.class, dValue) * 10);
                    break;

                case NR5G_STANDARD_PROFILE:
                    value = ParameterDefineSettingCSA.GetProfile((int) dValue);
                    break;

                // Values 1 to 7 map to "Case A" to "Case G"; anything else leaves the text blank.
                case NR5G_DL_SSB_PATTERN:
                    int pattern = NumbersUtil.convertType(int.class, dValue);
                    switch (pattern) {
                        case 1:
                            value = "Case A";
                            break;
                        case 2:
                            value = "Case B";
                            break;
                        case 3:
                            value = "Case C";
                            break;
                        case 4:
                            value = "Case D";
                            break;
                        case 5:
                            value = "Case E";
                            break;
                        case 6:
                            value = "Case F";
                            break;
                        case 7:
                            value = "Case G";
                            break;
                        default:
                            break;
                    }
                    break;

                // Frequency error is shown in ppm with two decimals.
                case LIMIT_FREQUENCY_ERR:
                    value = String.format("%.2f %s", dValue, "ppm");
                    break;

                case LIMIT_FREQUENCY_ERR_TOLERANCE:
                    value = ParameterDefineSettingCSA.getHzUnitEx(dValue, true);
                    break;

                case LIMIT_EVM_QPSK:
                case LIMIT_EVM_16QAM:
                case LIMIT_EVM_64QAM:
                case LIMIT_EVM_256QAM:
                case LIMIT_EVM_1024QAM:
                case LIMIT_MIN_RS_EVM:
                    value = String.format("%.2f %s", dValue, "%");
                    break;

                case LIMIT_TIME_ALIGNMENT_ERR:
                    value = String.format("%.2f ns", dValue);
                    break;

                case LIMIT_TIME_OFFSET:
                    value = String.format("%.2f us", dValue);
                    break;

                // Gate and gate-view states share the on/off string helper.
                case TIME_GATE_STATE:
                    value = ParameterDefineSettingCSA.getOnOffString(NumbersUtil.convertType(int.class, dValue));
                    break;

                case TIME_GATE_VIEW_STATE:
                    value = ParameterDefineSettingCSA.getOnOffString(NumbersUtil.convertType(int.class, dValue));
                    break;

                // DecimalFormat drops trailing zeros and keeps at most six decimals. For example,
                // 0.5 gives "0.5 ms" and 1.2345678 gives "1.234568 ms".
                case TIME_GATE_VIEW_START:
                case TIME_GATE_VIEW_STOP:
                    // In this pattern the letters m and s are not pattern symbols, so " ms"
                    // becomes a literal suffix.
                    DecimalFormat format = new DecimalFormat("#.###### ms");
                    value = format.format(dValue);
                    break;

                // The gate source parent shows the name from getGateSourceString.
                case TIME_GATE_SOURCE_MENU:
                    value = ParameterDefineSettingCSA.getGateSourceString(NumbersUtil.convertType(int.class, dValue));
                    break;

                case MEAS_MENU_DL_CELL_ID:
                    value = String.format("%d", (int) dValue);
                    break;

                case MULTI_VIEW_DL_SYMBOL_INDEX:
                case MULTI_VIEW_UL_SYMBOL_INDEX:
                    value = String.format("%d", NumbersUtil.convertType(int.class, dValue));
                    break;

                case EIRP_DISTANCE:
                    value = String.format("%.2f %s", NumbersUtil.convertType(float.class, dValue), "m");
                    break;

                case EIRP_CABLE_LOSS:
                    value = String.format("%.2f %s", dValue, "dB");
                    break;

                case EIRP_ANTENNA_GAIN:
                    value = String.format("%.2f %s", dValue, "dBi");
                    break;

                case EIRP_MEAS_COUNT:
                    value = String.format("%d", NumbersUtil.convertType(int.class, dValue));
                    break;

                case AUTO_SA_CABLE_LOSS:
                    value = String.format("%.2f %s", dValue, "dB");
                    break;

                case UNF_SPUR_THRESHOLD:
                    value = String.format("%.2f %s", dValue, "dB");
                    break;

                case UNF_PEAK_THRESHOLD:
                    value = String.format("%.2f %s", dValue, "dBm");
                    break;

                case MULTI_VIEW_SEL_GRAPH:
                    value = ParameterDefineSettingCSA.GetSelectedSpectrum(NumbersUtil.convertType(int.class, dValue));
                    break;

                case WCDMA_MA_LIMIT_PEAK_CDE_MAX:
                    value = String.format("%.2f dB", dValue);
                    break;

                // Finds the first StandardType whose index equals the value. No match leaves the
                // text blank.
                case CATEGORY_SETUP:
                    // The value is truncated to int before the comparison.
                    int idx = (int) dValue;
                    for (ParameterDefineLimit.StandardType type : ParameterDefineLimit.StandardType.values()) {
                        if (idx == type.getIdx()) {
                            value = type.getNameStr();
                            break;
                        }
                    }
                    break;

                // Three power types have labels, two of them built from localized strings. Any
                // other index leaves the text blank.
                case LIMIT_POWER_TYPE_SETUP:
                    int iPowerType = (int) dValue;
                    if (iPowerType == ParameterDefineLimit.PowerType.ConductedTab.getIdx()) {
                        value = AppController_CSA.INSTANCE.GetContext().getString(R.string.text_conducted) + " (TAB)";
                    } else if (iPowerType == ParameterDefineLimit.PowerType.ConductedTotalPower.getIdx()) {
                        value = AppController_CSA.INSTANCE.GetContext().getString(R.string.text_conducted) + " " +AppController_CSA.INSTANCE.GetContext().getString(R.string.text_total_power);
                    } else if (iPowerType == ParameterDefineLimit.PowerType.OTA_TRP.getIdx()) {
                        value = "OTA (TRP)";
                    }

                    break;

                // The value indexes the cable list directly. It must be within the list, or get
                // throws.
                case DTF_CABLE_TYPE:
                    // The cable name comes from the list entry at that index.
                    value = XcanAppDefine.INSTANCE.getCableTypeList().get((int) dValue).getCableName();
                    break;

                // The data point shown is the one XcanMsgDefine returns for the index, turned into
                // a string.
                case XCAN_DATA_POINT:
                    value = String.valueOf(XcanMsgDefine.INSTANCE.getDataPointByIdx((int) dValue));
                    break;

                case IF_TARGET_THRESHOLD:
                    value = String.format("%.2f", dValue);
                    break;

                case IF_ANTENNA_GAIN:
                    value = String.format("%.2f", dValue);
                    break;

                case IF_DETECTING_ALARM_THRESHOLD:
                    value = String.format("%.2f", dValue);
                    break;

                case LTE_ANALYZER_TYPE:
                    int etmIdx = (int) dValue;
                    for (ParameterDefineSettingCSA.LTE_AnalyzerType etm : ParameterDefineSettingCSA.LTE_AnalyzerType.values()) {
                        if (etmIdx == etm.idx) {
                            value = etm.nameStr;
                            break;
                        }
                    }
                    break;

                case SP_CP_LIMIT_ALARM:
                    value = ParameterDefineSettingCSA.getOnOffString(NumbersUtil.convertType(int.class, dValue));
                    break;
                case SP_CP_LIMIT_ALARM_LINE_LV:
                    value = String.format("%.2f dBm", dValue);
                    break;

                case SP_CHP_LIMIT_POWER_MAX:
                case SP_CHP_LIMIT_POWER_MIN:
                    value = String.format("%.2f", dValue);
                    break;

                case SP_OBW_LIMIT_OBW_MAX:
                    value = ParameterDefineSettingCSA.getHzUnitEx(dValue, true);
                    break;

                // The band index is mapped through E_IH_BAND to its display string.
                case IF_BAND:
                    int val = NumbersUtil.convertType(int.class, dValue);
                    value = ParameterDefineSettingCSA.E_IH_BAND.FindObjectWithIndex(val).getDisplayString();
                    break;

                case ATTENUATOR:
                    value = String.format("%d", (int) dValue);
                    break;

                // -1 shows the title of the absolute-difference item, 0 to 8 show "5GNR #<n+1>",
                // and larger values leave the text blank.
                case PCI_SCAN_TIME_OFFSET_REFERENCE:
                    int iIdx = (int) dValue;
                    // -1 is checked first, so it never reaches the 5GNR branch.
                    if( iIdx == -1 ){
                        value = ItemType.PCI_SCAN_TIME_OFFSET_DIFF_ABS_VALUE.toTitle();
                    }
                    else if( iIdx <= 8 ) {
                        value = String.format("5GNR #%d", iIdx + 1);
                    }
                    break;

                case PCI_SCAN_ONE_CYCLE_RUN_TIME:
                case PCI_SCAN_MEAS_RUN_TIME:
                    value = String.format("%d ms", NumbersUtil.convertType(long.class, dValue));
                    break;

                // For example, 8 gives "5GNR #9" and 9 gives "LTE #1".
                case PCI_SCAN_SELECT_FREQ_IDX_SELECT:
                    int iSelectIdx = (int) dValue;
                    // indexes 0..8 are 5GNR frequencies, the rest are LTE
                    if( iSelectIdx <= 8 ){
                        // The displayed number counts from 1.
                        value = String.format("5GNR #%d", iSelectIdx + 1);
                    }
                    else {
                        value = String.format("LTE #%d", iSelectIdx - 8);
                    }
                    break;
                // The interference-finder view mode is labelled through getIHMapTypeStringKor.
                case IF_VIEW_MODE:
                    value = getIHMapTypeStringKor(NumbersUtil.convertType(int.class, dValue));
                    break;
                case IF_TARGET_FREQUENCY:
                    value = ParameterDefineSettingCSA.getHzUnitEx(dValue, true);
                    break;
                case IF_IBW:
                    value = ParameterDefineSettingCSA.getHzUnitEx(dValue, true);
                    break;
                case IF_BEAM_WIDTH:
                    value = String.format("%.2f %s", dValue, "\u02da");
                    break;
                case FRAME_SPEC_SUBFRAME:
                case FRAME_UDL_CONFIG_IDX:
                case FRAME_DL_SLOT:
                case FRAME_DL_SYMBOL:
                case FRAME_UL_SLOT:
                case FRAME_UL_SYMBOL:
                    value = String.format("%d", (int) dValue);
                    break;

                case SCALE_DIV:
                case SCALE_DIV_MENU_FREQ_DOMAIN:
                case SCALE_DIV_MENU_TIME_DOMAIN:
                case GATE_REF_LEVEL:
                case REF_LEVEL:
                case REF_LEVEL_MENU_TIME_DOMAIN:
                case REF_LEVEL_MENU_FREQ_DOMAIN:
                case WCDMA_MA_LIMIT_RHO_MIN:
                case WCDMA_MA_LIMIT_EVM_MAX:
                    value = String.format("%.2f", dValue);
                    break;

                case TRACE_MODE:
                    value = ParameterDefineSettingCSA.getTraceModeString((int) dValue);
                    break;

                case TRACE_TYPE:
                    value = ParameterDefineSettingCSA.getTraceTypeString((int) dValue);
                    break;

                case TRACE_DETECTOR:
                case SEM_TRACE_CH_DETECTOR:
                case SEM_TRACE_OFFSET_DETECTOR:
                    value = ParameterDefineSettingCSA.getTraceDetectorString((int) dValue);
                    break;

                // Marker numbers are stored from 0 and shown from 1, so a stored 0 gives "M1".
                case MARKER_SELECT:
                    value = String.format("M%d", NumbersUtil.convertType(int.class, dValue) + 1);
                    break;

                case MARKER_TYPE:
                    value = ParameterDefineSettingCSA.getMarkerTypeString(NumbersUtil.convertType(int.class, dValue));
                    break;

                // The relative marker text is blanked when the value is hidden. MARKER_REL's
                // visibility follows its enabled state, set in GetItemWithSetting.
                case MARKER_REL:
                    if (it.isValueVisible()) {
                        value = String.format("M%d", NumbersUtil.convertType(int.class, dValue) + 1);
                    } else {
                        value = "";
                    }
                    break;

                case MARKER_TRACE:
                    value = String.format("T%d", NumbersUtil.convertType(int.class, dValue) + 1);
                    break;

                // The frequency is cast to long, dropping any fraction, before getHzStringEx
                // formats it.
                case MARKER_RELATIVE_FREQUENCY:
                case MARKER_FREQUENCY:
                    value = ParameterDefineSettingCSA.getHzStringEx((long) dValue, true);
                    break;

                // Under DTF the wheel step is a distance in metres with two decimals. Otherwise it
                // is a frequency.
                case MARKER_FREQUENCY_WHEEL_STEP:
                    if (AppController_CSA.INSTANCE.getMeasureType() == MeasurementType.DTF) {
                        value = String.format("%.2f m", (float) dValue);
                    } else {
                        value = ParameterDefineSettingCSA.getHzStringEx((long) dValue, true);
                    }
                    break;

                case MARKER_VALUE_FOR_XCAN_DTF:
                    value = String.format("%.2f m", (float) dValue);
                    break;

                // Power unit depends on tech and measurement. XCAN VSWR or DTF shows dB, or no
                // unit for view type 1. Other XCAN measurements leave the text blank. Everything
                // else shows dBm.
                case MARKER_POWER:
                    Store_F store = AppController_CSA.INSTANCE.GetDataStore();
                    TechType techType = AppController_CSA.INSTANCE.getCurrentTech();
                    MeasurementType measType = AppController_CSA.INSTANCE.getMeasureType();

                    // Tech and measurement are read from the controller here, not from the item.
                    if (techType == TechType.XCAN_SETUP) {
                        if (measType == MeasurementType.VSWR || measType == MeasurementType.DTF) {
                            // view type 1 shows the value without a unit
                            int viewType = NumbersUtil.convertType(int.class, store.GetData(String.format("XCAN:%s:VIEW_TYPE", MeasurementType.GetMeasString(measType))));
                            if (viewType == 1) {
                                value = String.format("%.2f", (float) dValue);
                            } else {
                                value = String.format("%.2f dB", (float) dValue);
                            }
                        }
                    } else {
                        value = String.format("%.2f dBm", (float) dValue);
                    }
                    break;

                case OPTIC_WAVE_LENGTH:
                    float waveLength = ParameterDefineSettingCSA.getWaveLengthValue((int) dValue);
                    value = String.format("%.2f", waveLength);
                    break;

                case START_FREQ:
                case STEP_FREQ:
                case STOP_FREQ:
                case FREQ_WHEEL_STEP:
                    value = ParameterDefineSettingCSA.getHzUnitEx(dValue);
                    break;

                case SPAN_DIRECTIVE:
                case SPAN:
                case FULL_SPAN:
                case LAST_SPAN:
                    value = ParameterDefineSettingCSA.getHzUnitEx(dValue);
                    break;
                case SA_IBW:
                case IBW:
                case IBW_FREQUENCY:
                    value = ParameterDefineSettingCSA.getHzUnitEx(dValue, true);
                    break;
                case SA_OBW_x_dB:
                    value = String.format("%.2f dB", dValue);
                    break;

                case SA_OBW_Power:
                    value = String.format("%.2f", dValue) + " %";
                    break;

                // Sweep time values are multiplied by 1000 before formatting. The time-gate rows
                // below pass the value unscaled.
                case SWEEP_TIME_VALUE:
                case SUB_SWEEP_TIME:
                    value = ParameterDefineSettingCSA.getSweepTimeString(dValue * 1000);
                    break;

                // The time-gate rows use the same sweep-time formatter, without scaling.
                case TIME_GATE_LENGTH:
                case TIME_GATE_DELAY:
                case TIME_GATE_VIEW_SWEEP_TIME_DIRECT:
                case TIME_GATE_VIEW_SWEEP_TIME:
                    value = ParameterDefineSettingCSA.getSweepTimeString(NumbersUtil.convertType(double.class, dValue));
                    break;
                // Values 0, 1 and 2 map to "GPS", "Internal" and "External"; any other value gives
                // blank.
                case PCI_SCAN_TIME_GATE_SOURCE:
                    int gate_Source = NumbersUtil.convertType(int.class, dValue);
                    switch (gate_Source) {
                        case 0:
                            value = "GPS";
                            break;
                        case 1:
                            value = "Internal";
                            break;
                        case 2:
                            value = "External";
                            break;
                        default:
                            value = "";
                            break;
                    }
                    break;

                case CENTER_FREQ:
                    value = ParameterDefineSettingCSA.getHzUnitEx(dValue, true);
                    break;

                case RBW:
                case SE_RANGE_RBW:
                    value = ParameterDefineSettingCSA.getHzUnitEx(dValue, true);
                    break;

                // Outside developer mode the VBW display has a floor: any value at or below 300
                // shows "300 Hz". For example, 100 shows "300 Hz" and 1000 is formatted normally.
                case VBW:
                case SE_RANGE_VBW:
                    if (FeatureCSA.DEBUG_DEV_MODE) {
                        value = ParameterDefineSettingCSA.getHzUnitEx(dValue, true);
                    } else {
                        // In developer mode the exact value is always formatted.
                        if (dValue <= 300) {
                            value = "300 Hz";
                        } else {
                            value = ParameterDefineSettingCSA.getHzUnitEx(dValue, true);
                        }
                    }
                    break;

                case AVG_HOLD_NUM:
                    value = String.valueOf((int) dValue);
                    break;

                case DDR_MODE:
                case AVG_HOLD_MODE:
                case LNA:
                case LOG_SCALE_UNIT:
                case _10dB_ATTEN:
                case LTE_MODE_SETUP_TIME_ALIGNMENT:
                    value = ParameterDefineSettingCSA.getLogScaleUnitString((int) dValue);
                    break;

                case SEM_REF_CH_RBW:
                case SEM_REF_CH_VBW:
                case MEAS_MENU_SEM_MASK_RBW:
                case MEAS_MENU_SEM_MASK_VBW:
                    value = ParameterDefineSettingCSA.getHzUnitEx((dValue), true);
                    break;

                case MEAS_MENU_SEM_MASK_FAIL_SRC:
                    value = ParameterDefineSettingCSA.getFailSourceStringForSEM((int) dValue);
                    break;

                case SEM_MEAS_TYPE:
                    value = ParameterDefineSettingCSA.E_SEMMeasType.getDispValueByValue((int) dValue);
                    break;

                case SE_RANGE_LIMIT:
                case SP_SA_LIMIT_LV:
                    value = String.format("%.2f dBm", dValue);
                    break;

                // Exclude-band centre and bandwidth rows are blank while the selected band of the
                // active range is undecided.
                case SE_EXCLUDE_BAND_BW:
                case SE_EXCLUDE_BAND_CENTER_FREQ: {
                    String techStat = TechType.GetTechString(AppController_CSA.INSTANCE.getCurrentTech());
                    int rangeSelect = NumbersUtil.convertType(int.class, AppController_CSA.INSTANCE.GetDataStore().GetData(String.format("%s:SE:RANGE_SELECT", techStat)));
                    BaseSpectrumAnalyzerFragment.getIndexInFullCommand(it.getMenuItmeValue().getValueName());
                    int exclude_select = NumbersUtil.convertType(int.class, AppController_CSA.INSTANCE.GetDataStore().GetData(String.format("%s:SE:RANGE[%d]:EXCLUDE_BAND_SELECT", techStat, rangeSelect)));
                    int iExcludeBandUndecided = NumbersUtil.convertType(int.class, AppController_CSA.INSTANCE.GetDataStore().GetData(String.format("%s:SE:RANGE[%d]:EXCLUDE_BAND:UNDECIDED[%d]", techStat, rangeSelect, exclude_select)));
                    // Only a stored 1 counts as undecided.
                    boolean bExcludeUndecided = iExcludeBandUndecided == 1 ? true : false;
                    if (!bExcludeUndecided)
                        value = ParameterDefineSettingCSA.getHzUnitEx(dValue);
                }
                break;

                case SE_RANGE_START_FREQ:
                case SE_RANGE_STOP_FREQ:
                    value = ParameterDefineSettingCSA.getHzUnitEx(dValue);
                    break;

                // Range and band selections are stored from 0 and shown from 1.
                case SE_RANGE_SELECT:
                case SE_EXCLUDE_BAND_SELECT:
                    // For example, a stored 0 shows "1".
                    int _select = ((int) dValue) + 1;
                    value = String.format("%d", _select);
                    break;

                case SE_CARRIER_FREQ:
                case SE_CARRIER_OBUE_MANUAL:
                    value = ParameterDefineSettingCSA.getHzUnitEx(dValue, true);
                    break;

                case OFFSET:
                    value = String.format("%.2f dB", dValue);
                    break;

                case DTF_DISTANCE:
                    value = String.format("%.2f m", dValue);
                    break;

                case DTF_CABLE_LOSS:
                    value = String.format("%.3f dB/m", dValue);
                    break;

                case DTF_VELOCITY:
                    value = String.format("%.2f", dValue);
                    break;

                case PEAK_INDEX:
                    value = "" + NumbersUtil.convertType(int.class, dValue);
                    break;

                case PEAK_SELECT:
                    value = String.format("M%d", NumbersUtil.convertType(int.class, dValue) + 1);
                    break;

                case OPTIC_UPPER_LIMIT:
                case OPTIC_LOWER_LIMIT:
                    value = String.format("%.2f", dValue);
                    break;

                case WCDMA_SEL_ACT_CH:
                    value = String.format("%d", (int) dValue);
                    break;

                case WCDMA_SLOT_IDX:
                    value = String.format("%d", (int) dValue);
                    break;

                case WCDMA_SYMBOL_BOUNDARY:
                    value = ParameterDefineSettingCSA.E_WCDMA_SYMBOL_BOUNDARY_TM.toTitleByIdx((int) dValue);
                    break;

                case MEAS_MENU_DL_SCALE:
                    if (AppController_CSA.INSTANCE.getMeasureType() == MeasurementType.LTE_DL_ERROR_VECTOR || AppController_CSA.INSTANCE.getMeasureType() == MeasurementType.NR5G_DL_ERROR_VECTOR) {
                        value = String.format("%d", (int) dValue);
                    } else {
                        value = String.format("%.2f", dValue);
                    }
                    break;

                case MEAS_MENU_DL_SUBCARRIER:
                    value = String.format("%.0f", dValue);
                    break;

                case MEAS_MENU_DL_SYMBOL:
                    value = String.format("%.0f", dValue);
                    break;

                // Slot and subframe show "-" for the exact value -999999.0; everything else is
                // printed without decimals.
                case MEAS_MENU_DL_SLOT:
                case MEAS_MENU_DL_SUBFRAME:
                    // The comparison is exact on the double, so only that value shows as "-".
                    if (dValue == -999999.0) {
                        value = "-";
                    } else {
                        value = String.format("%.0f", dValue);
                    }
                    break;

                case MEAS_MENU_SEM_MASK_REL_START_LIMIT:
                case MEAS_MENU_SEM_MASK_REL_STOP_LIMIT:
                case MEAS_MENU_SEM_MASK_ABS_START_LIMIT:
                case MEAS_MENU_SEM_MASK_ABS_STOP_LIMIT:
                    value = String.format("%.2f", dValue);
                    break;

                case MEAS_MENU_SEM_REF_CH_IBW:
                case MEAS_MENU_SEM_REF_CH_SPAN:
                    value = ParameterDefineSettingCSA.getHzUnitEx((dValue), true);
                    break;

                case MEAS_MENU_SEM_MASK_SIDE:
                    int eSEMDomainSide = (int) dValue;
                    value = ParameterDefineSettingCSA.getSEMDomainSideString(eSEMDomainSide);
                    break;

                case MEAS_MENU_SEM_MASK_START_FREQ:
                case MEAS_MENU_SEM_MASK_STOP_FREQ:
                    value = ParameterDefineSettingCSA.getHzUnitEx((dValue), true);
                    break;


                case POWER_BOOST_PDSCH_PB:
                    value = String.format("%d", (int) dValue);
                    break;

                case POWER_BOOST_PBCH:
                case POWER_BOOST_PCFICH:
                case POWER_BOOST_PDCCH:
                case POWER_BOOST_PHICH:
                case POWER_BOOST_PSS:
                case POWER_BOOST_SSS:
                case POWER_BOOST_PDSCH_QPSK:
                case POWER_BOOST_PDSCH_16QAM:
                case POWER_BOOST_PDSCH_64QAM:
                case POWER_BOOST_PDSCH_256QAM:
                case POWER_BOOST_PDSCH_PA1_QPSK:
                case POWER_BOOST_PDSCH_PA2_QPSK:
                case POWER_BOOST_PDSCH_PA1_16QAM:
                case POWER_BOOST_PDSCH_PA2_16QAM:
                case POWER_BOOST_PDSCH_PA1_64QAM:
                case POWER_BOOST_PDSCH_PA2_64QAM:
                case POWER_BOOST_PDSCH_PA1_256QAM:
                case POWER_BOOST_PDSCH_PA2_256QAM:
                    // Plain concatenation uses Double's own text, so 3 prints as "3.0 dB" rather
                    // than the two-decimal form used elsewhere.
                    value = dValue + " dB";
                    break;

                case MEAS_MENU_DL_ANAL_TYPE:
                    value = ParameterDefineSettingCSA.GetAnalType((int) dValue);
                    break;

                case MEAS_MENU_DL_ANAL_TYPE_SSB_NTM:
                case MEAS_MENU_DL_ANAL_TYPE_NTM_ONLY:
                case MEAS_MENU_DL_TEST_MODEL:
                    value = ParameterDefineSettingCSA.GetTestModel((int) dValue);
                    break;

                case MEAS_MENU_DL_SUBCARRIER_SPACING:
                    value = ParameterDefineSettingCSA.getHzStringEx((long) dValue, true);
                    break;

                case MEAS_MENU_DL_SSB_STATE:
                    value = NumbersUtil.convertType(int.class, dValue) == 0 ? "OFF" : "ON";
                    break;

                // Converted to float and multiplied by 1000. For example, 0.000625 prints as
                // "0.625 ms".
                case MEAS_MENU_DL_UL_TRANSMISSION_PERIODICITY:
                    value = String.format("%.3f ms", NumbersUtil.convertType(float.class, dValue) * 1000);
                    break;

                case MEAS_MENU_DL_GSCN:
                case MEAS_MENU_K_SSB:
                    value = String.format("%d", NumbersUtil.convertType(int.class, dValue));
                    break;

                case MEAS_MENU_RB_OFFSET:
                    value = String.format("%d", NumbersUtil.convertType(int.class, dValue));
                    break;

                case MEAS_MENU_ACP_CARRIER_IBW:
                    value = ParameterDefineSettingCSA.getHzUnitEx(dValue, true);
                    break;

                case MEAS_MENU_ACP_CARRIER_SPACE:
                    value = ParameterDefineSettingCSA.getHzUnitEx(dValue, true);
                    break;

                case MEAS_MENU_ACP_OFFSET_ABS_LIMIT:
                    value = String.format("%.2f", dValue);
                    break;

                case MEAS_MENU_ACP_MASK_SIDE:
                    int eACLROffSide = (int) dValue;
                    value = ParameterDefineSettingCSA.getACLROffsetSideString(eACLROffSide);
                    break;

                case MEAS_MENU_ACP_OFFSET_FAIL_SRC:
                    int _failSrcType = (int) dValue;
                    value = ParameterDefineSettingCSA.getFailSourceString(_failSrcType);
                    break;

                case MEAS_MENU_ACP_OFFSET_IBW:
                    value = ParameterDefineSettingCSA.getHzUnitEx(dValue, true);
                    break;

                case MEAS_MENU_ACP_OFFSET_REL_LIMIT:
                    value = String.format("%.2f", dValue);
                    break;

                case MEAS_MENU_ACP_OFFSET_SPACE:
                    value = ParameterDefineSettingCSA.getHzUnitEx(dValue, true);
                    break;

                case FREQUENCY_VALUE:
                case SUB_FREQ:
                case FREQUENCY_VALUE_SUB:
                    value = ParameterDefineSettingCSA.getHzUnitEx(dValue, true);
                    break;
                case FREQUENCY_MHZ_VALUE:
                    value = ParameterDefineSettingCSA.getMHzUnitEx(dValue, true);
                    break;

                case LTE_UL_PCI_PCI:
                case LTE_UL_PCI_GROUP_ID:
                case LTE_UL_PCI_SECTOR_ID:
                    value = String.format("%d", (int) dValue);
                    break;

                // Indexes 0 to 37 map to the model names; any other index leaves the text blank.
                case LTE_UL_SCHEDULING_MODEL:
                    int iModel = (int) dValue;
                    switch (iModel) {
                        case 0:
                            value = "LTE_UL_Network";
                            break;
                        case 1:
                            value = "LTE_UL_NW_VoLTE";
                            break;
                        case 2:
                            value = "LTE_UL_FRC_A1_1";
                            break;
                        case 3:
                            value = "LTE_UL_FRC_A1_2";
                            break;
                        case 4:
                            value = "LTE_UL_FRC_A1_3";
                            break;
                        case 5:
                            value = "LTE_UL_FRC_A1_4";
                            break;
                        case 6:
                            value = "LTE_UL_FRC_A1_5";
                            break;
                        case 7:
                            value = "LTE_UL_FRC_A1_6";
                            break;
                        case 8:
                            value = "LTE_UL_FRC_A1_7";
                            break;
                        case 9:
                            value = "LTE_UL_FRC_A1_8";
                            break;
                        case 10:
                            value = "LTE_UL_FRC_A1_9";
                            break;
                        case 11:
                            value = "LTE_UL_FRC_A2_1";
                            break;
                        case 12:
                            value = "LTE_UL_FRC_A2_2";
                            break;
                        case 13:
                            value = "LTE_UL_FRC_A2_3";
                            break;
                        case 14:
                            value = "LTE_UL_FRC_A2_4";
                            break;
                        case 15:
                            value = "LTE_UL_FRC_A2_5";
                            break;
                        case 16:
                            value = "LTE_UL_FRC_A3_1";
                            break;
                        case 17:
                            value = "LTE_UL_FRC_A3_2";
                            break;
                        case 18:
                            value = "LTE_UL_FRC_A3_3";
                            break;
                        case 19:
                            value = "LTE_UL_FRC_A3_4";
                            break;
                        case 20:
                            value = "LTE_UL_FRC_A3_5";
                            break;
                        case 21:
                            value = "LTE_UL_FRC_A3_6";
                            break;
                        case 22:
                            value = "LTE_UL_FRC_A3_7";
                            break;
                        case 23:
                            value = "LTE_UL_FRC_A4_1";
                            break;
                        case 24:
                            value = "LTE_UL_FRC_A4_2";
                            break;
                        case 25:
                            value = "LTE_UL_FRC_A4_3";
                            break;
                        case 26:
                            value = "LTE_UL_FRC_A4_4";
                            break;
                        case 27:
                            value = "LTE_UL_FRC_A4_5";
                            break;
                        case 28:
                            value = "LTE_UL_FRC_A4_6";
                            break;
                        case 29:
                            value = "LTE_UL_FRC_A4_7";
                            break;
                        case 30:
                            value = "LTE_UL_FRC_A4_8";
                            break;
                        case 31:
                            value = "LTE_UL_FRC_A5_1";
                            break;
                        case 32:
                            value = "LTE_UL_FRC_A5_2";
                            break;
                        case 33:
                            value = "LTE_UL_FRC_A5_3";
                            break;
                        case 34:
                            value = "LTE_UL_FRC_A5_4";
                            break;
                        case 35:
                            value = "LTE_UL_FRC_A5_5";
                            break;
                        case 36:
                            value = "LTE_UL_FRC_A5_6";
                            break;
                        case 37:
                            value = "LTE_UL_FRC_A5_7";
                            break;
                        default:
                            break;
                    }
                    break;

                // Anything other than the KOREAN index, including unknown values, shows English.
                case SYSTEM_DISPLAY_LANGUAGE:
                    int language = NumbersUtil.convertType(int.class, dValue);
                    if (language == ParameterDefineSettingCSA.Language.ENGLISH.getIdx()) {
                        value = AppController_CSA.INSTANCE.GetContext().getString(R.string.english);
                    } else if (language == ParameterDefineSettingCSA.Language.KOREAN.getIdx()) {
                        value = AppController_CSA.INSTANCE.GetContext().getString(R.string.korean);
                    } else {
                        value = AppController_CSA.INSTANCE.GetContext().getString(R.string.english);
                    }
                    break;

                // The profile name comes from GetProfile, like NR5G_STANDARD_PROFILE.
                case STANDARD_PROFILE:
                    value = ParameterDefineSettingCSA.GetProfile((int) dValue);
                    break;

                case LTE_TDD_CONFIGURATION_UL_DL:
                case LTE_TDD_CONFIGURATION_SPECIAL_SUB_FRAME:
                    value = String.format("%d", NumbersUtil.convertType(int.class, dValue));
                    break;

                case LTE_MODE_SETUP_VERSION:
                    value = ParameterDefineSettingCSA.DL_VERSION.toValueByIndex((int) dValue);
                    break;

                case LTE_MODE_SETUP_DL_MEAS_PATH:
                    value = ParameterDefineSettingCSA.DL_MEAS_PATH.toValueByIndex((int) dValue);
                    break;

                case LTE_MODE_SETUP_DL_TRANSMIT_MODE:
                    value = ParameterDefineSettingCSA.DL_TRANSMIT_MODE.toValueByIndex((int) dValue);
                    break;

                case LTE_MODE_SETUP_DETECTION_METHOD:
                    value = ParameterDefineSettingCSA.DL_DETECTION_METHOD.toValueByIndex((int) dValue);
                    break;

                case LTE_CABLE_LOSS:
                    value = String.valueOf(dValue);
                    break;

                case LIMIT_OUTPUT_POWER_DBM: {
                    value = String.format("%.2f dBm", dValue);
                }
                break;
                case LIMIT_OUTPUT_POWER_WATT: {
                    value = String.format("%.2f watt", dValue);
                }
                break;

                case WCDMA_POLAR_LIMIT_RHO:
                case WCDMA_POLAR_LIMIT_RMS_EVM:
                case WCDMA_POLAR_LIMIT_PEAK_EVM:
                case WCDMA_POLAR_LIMIT_PEAK_CDE:
                case WCDMA_POLAR_LIMIT_PEAK_ACT_CDE:
                case WCDMA_POLAR_LIMIT_MAG_ERROR:
                case WCDMA_POLAR_LIMIT_PAHSE_ERROR:
                case WCDMA_POLAR_LIMIT_FREQ_ERROR:
                    value = String.format("%.2f", (float) dValue);
                    break;
                case WCDMA_COMP_EVM_AVG_HOLD_NUMBER:
                    value = String.format("%d", NumbersUtil.convertType(int.class, dValue));
                    break;
                case WCDMA_CDP_LIMIT_CPICH_MIN:
                case WCDMA_CDP_LIMIT_CPICH_MAX: {
                    value = String.format("%.2f dBc", dValue);
                }
                break;
                case WCDMA_POLAR_GRAPH_SCALE:
                    value = String.format("%.2f", (float) dValue);
                    break;

                case CCDF_MEAS_INFO_BW:
                    // The value is truncated to int before getHzUnitEx is called.
                    value = ParameterDefineSettingCSA.getHzUnitEx(NumbersUtil.convertType(int.class, dValue), true);
                    break;

                case CCDF_MEAS_COUNTS:
                    value = ParameterDefineSettingCSA.getStringCCDFMeasCount(NumbersUtil.convertType(int.class, dValue));
                    break;

                case CCDF_MEAS_CYCLES:
                    value = String.format("%d", NumbersUtil.convertType(int.class, dValue));
                    break;

                case CCDF_MEAS_INTERVAL:
                    value = ParameterDefineSettingCSA.getStringCCDFMeasInterval(NumbersUtil.convertType(int.class, dValue));
                    break;

                case SYSTEM_ADVANCED_REF_CLOCK:
                    value = ParameterDefineSettingCSA.getRefClockString(NumbersUtil.convertType(int.class, dValue));
                    break;

                case SYSTEM_SCPI_RESP_TERMINATION_CHAR:
                    value = ParameterDefineSettingCSA.getRespTerminationDisplay(NumbersUtil.convertType(int.class, dValue));
                    break;

                case HD_MEAS_BW:
                    value = ParameterDefineSettingCSA.getHzUnitEx(dValue, true);
                    break;

                case HD_THRESHOLD_3RD:
                case HD_THRESHOLD_2ND:
                    value = String.format("%.2f dBc", dValue);
                    break;

                case HD_FUNDAMENTAL:
                    value = ParameterDefineSettingCSA.getHzUnitEx(dValue, true);
                    break;

                case HD_HARMONICS:
                    value = NumbersUtil.convertType(int.class, dValue).toString();
                    break;
                // -1 shows "Setting". Values 0 to 2 use localized names only when the activity is
                // set, and stay blank otherwise. Other values give blank.
                case PCI_SCAN_VIEW_TYPE:
                    int viewTypeId = (int) dValue;
                    switch (viewTypeId) {
                        case -1:
                            value = "Setting";
                            break;
                        case 0:
                            if (AppController_CSA.INSTANCE.mActivity != null) {
                                value = AppController_CSA.INSTANCE.mActivity.getResources().getString(R.string.pci_scan_view_type_summary);
                            }
                            break;
                        case 1:
                            if (AppController_CSA.INSTANCE.mActivity != null) {
                                value = AppController_CSA.INSTANCE.mActivity.getResources().getString(R.string.pci_scan_view_type_detail);
                            }
                            break;
                        case 2:
                            if (AppController_CSA.INSTANCE.mActivity != null) {
                                value = AppController_CSA.INSTANCE.mActivity.getResources().getString(R.string.pci_scan_view_type_map);
                            }
                            break;
                    }
                    break;
                case PCI_SCAN_TIME_OFFSET_DIFF_LIMIT:
                    value = String.format("%.3f us", dValue);
                    break;

                // Only the exact value 8192000 shows the medium label; every other value, 12288000
                // included, shows the high label.
                case SYSTEM_SCREEN_RECORDING_QUALITY_MENU:
                    int quality = NumbersUtil.convertType(int.class, dValue);
                    // The quality is converted to int before the switch.
                    switch (quality) {
                        case 8192000:
                            value = AppController_CSA.INSTANCE.GetContext().getString(R.string.quality_medium);
                            break;
                        case 12288000:
                            value = AppController_CSA.INSTANCE.GetContext().getString(R.string.quality_high);
                            break;
                        default:
                            value = AppController_CSA.INSTANCE.GetContext().getString(R.string.quality_high);
                            break;
                    }
                    break;

                case DEBUG_TEST_05:
                case DEBUG_TEST_09:
                    value = String.format("%d", NumbersUtil.convertType(int.class, dValue));
                    break;

                case DEBUG_TEST_12:
                case DEBUG_TEST_13:
                case DEBUG_TEST_14:
                case DEBUG_TEST_15:
                case DEBUG_TEST_16:
                case DEBUG_TEST_17:
                case DEBUG_TEST_18:
                    value = String.format("%.2f us", NumbersUtil.convertType(float.class, dValue));
                    break;

                // DEBUG_TEST_19's text depends on the rollback feature flag, not on the item's
                // value.
                case DEBUG_TEST_19:
                    if (FeatureCSA.SUPPORT_ALG_ROLLBACK) {
                        value = "OLD";
                    } else {
                        value = "NEW";
                    }
                    break;

                case SYSTEM_GRAPH_SPECTROGRAM_COLOR:
                case SYSTEM_GRAPH_SPECTROGRAM_LEGEND_COLOR_LEVEL:
                case SYSTEM_GRAPH_STACK_COUNT:
                case SYSTEM_GRAPH_STACK_COLOR:
                    value = String.format("%d", NumbersUtil.convertType(int.class, dValue));
                    break;

                case XCAN_SG_WAVEFORM_EXTENSION_INTERVAL:
                    value = String.format("%d ms", NumbersUtil.convertType(long.class, dValue));
                    break;

                case VSWR_LIMIT_VALUE:
                    value = String.format("%.2f", dValue);
                    break;

                case VSWR_LIMIT_RETURN_LOSS:
                    value = String.format("%.2f", dValue);
                    break;

                case SYSTEM_GRAPH_SP_LINE_WIDTH:
                    value = String.format("%.1f", dValue);
                    break;

                case SYSTEM_GRAPH_SP_ENACTIVE_LINE_ALPHA:
                    value = String.format("%.1f", dValue);
                    break;

                case SYSTEM_GRAPH_STACK_ALPHA:
                    value = String.format("%.2f", NumbersUtil.convertType(float.class, dValue));
                    break;

                case SYSTEM_VOICE_RECOGNITION_SENSITIVITY:
                case SYSTEM_VOICE_RECOGNITION_ANIMATION_COLOR:
                    value = String.format("%d", NumbersUtil.convertType(int.class, dValue));
                    break;

                case ACLR_CHANNEL_SCREENING_THRESHOLD:
                case SEM_CHANNEL_SCREENING_THRESHOLD:
                    value = String.format("%.2f dB", NumbersUtil.convertType(float.class, dValue));
                    break;

                case ACLR_CHANNEL_SCREENING_COUNTER:
                case SEM_CHANNEL_SCREENING_COUNTER:
                    value = String.format("%d", NumbersUtil.convertType(int.class, dValue));
                    break;

                case SP_RTSA_DRAW_SIZE:
                case SP_RTSA_STACK_COUNT:
                case SP_RTSA_DENSITY_ABSOLUTE_COLOR_STACK_MAX:
                    value = String.format("%d", NumbersUtil.convertType(int.class, dValue));
                    break;

                case SP_RTSA_TOLERANCE:
                    value = String.format("%.2f", dValue);
                    break;

                case XCAN_SG_AMPLITUDE:
                case XCAN_SG_AMPLITUDE_WHEEL_STEP:
                    value = String.format("%.2f dBm", dValue);
                    break;

                case SA_FREQUENCY_BOUNDARY_TRANSPARENCY:
                    value = String.format("%.2f", dValue);
                    break;

                case SP_IH_LIMIT_ABSOLUTE:
                    value = String.format("%.2f dBm", dValue);
                    break;

                case SP_IH_LIMIT_RELATIVE:
                    value = String.format("%.2f dB", dValue);
                    break;

                case SP_IH_DETECTION_ERR_STACK_COUNT_LIMIT:
                    value = String.format("%d", NumbersUtil.convertType(int.class, dValue));
                    break;
            }

            // The text is set on every path that reaches here, blank for unmatched types.
            it.setMenuItemValueString(value);
        }
    }


    /**
     * Formats a Hz value through getHzUnitEx, rewrites the number with two decimals and removes
     * ".00". For example, "10 MHz" becomes "10 MHz" again, while "1.5 MHz" becomes "1.50 MHz".
     */
    private static String removeDecimalPoints(long valueHz){
        // This expects getHzUnitEx to return a number and a unit separated by one space. Without a
        // space, temp[1] throws.
        String [] temp = ParameterDefineSettingCSA.getHzUnitEx(valueHz).split(" ");
        // replace removes every ".00" in the string, but only the number part can contain one.
        return String.format("%.2f %s", NumbersUtil.convertType(float.class, temp[0]), temp[1]).replace(".00", "");
    }

    /**
     * Adds every measurement type in the tech's package to the item's not-supported list for that
     * tech. This covers LTE, SA and WCDMA; other techs are ignored.
     */
    public static void setNotSupportedTech(IMenuItem item, TechType techType) {
        // The package name passed to toObjectArrayByPackageName is "lte", "sa" or "wcdma",
        // matching the case.
        switch (techType) {
            case LTE_SETUP:
                MeasurementType [] measurementTypes = MeasurementType.toObjectArrayByPackageName("lte");
                for (MeasurementType mType:measurementTypes) {
                    item.addNotSupportList(techType, mType);
                }
                break;
            case SA_SETUP:
                measurementTypes = MeasurementType.toObjectArrayByPackageName("sa");
                for (MeasurementType mType:measurementTypes) {
                    item.addNotSupportList(techType, mType);
                }
                break;
            case WCDMA_SETUP:
                measurementTypes = MeasurementType.toObjectArrayByPackageName("wcdma");
                for (MeasurementType mType:measurementTypes) {
                    item.addNotSupportList(techType, mType);
                }
                break;
            default:break;
        }
    }

    /**
     * Parses the string exactly with BigDecimal. Exponent forms such as "1.5E3" are accepted, and
     * a non-numeric string throws NumberFormatException. toPlainString on the result prints the
     * value without an exponent.
     */
    public static BigDecimal removeScientificNotation(String value){
        return new BigDecimal(value);
    }


    /**
     * Opens the custom keypad for an input-type item. It takes the first argument as the item,
     * reads the key, title, unit and wheel settings from its value parameter, and dispatches
     * DIALOG:CUSTOM_KEYPAD. With no arguments, or a non-inputable item, it returns without a
     * dialog.
     */
    public static void inputManagerSettingForValue(Object... args) {
        // 1. 인자 유효성 검사
        if (args.length < 1) {
            return;
        }

        // The first argument must be an IMenuItem, or this cast throws ClassCastException.
        IMenuItem item = (IMenuItem) args[0];

        // IInputableForMenuItem is the gate; other items are ignored.
        if (!(item instanceof IInputableForMenuItem)) {
            return;
        }

        // 2. 공통 데이터 추출
        IAppController.IValueParam valueParam = item.getMenuItmeValue();
        // The value name is the store key the keypad edits, and the title labels the dialog.
        String targetKey = valueParam.getValueName();
        String title = item.getMenuItmeTitle();


        // The unit type must be a CustomKeypadValueUnitType, or the cast throws.
        ParameterDefineSettingCSA.CustomKeypadValueUnitType customUnitType = (ParameterDefineSettingCSA.CustomKeypadValueUnitType) valueParam.getValueUnitType();
        // A missing unit falls back to Hz.
        if(customUnitType == null){ customUnitType = ParameterDefineSettingCSA.CustomKeypadValueUnitType.HZ; }
        boolean isWheelUsed = valueParam.getWheelUsed();
        double wheelStep = valueParam.getWheelStep();
        boolean isWheelRealTime = valueParam.getWheelRealTime();
        Action1<Double> dismissAction = valueParam.getDismissAction();


        // 3. 단위 변환
        CustomKeypadInfo.ValueUnitType finalUnitType;
        // Maps each local unit to the keypad's unit of the same name. The default branch also
        // yields Hz.
        switch (customUnitType) {
            case HZ: finalUnitType = CustomKeypadInfo.ValueUnitType.HZ; break;
            case INT: finalUnitType = CustomKeypadInfo.ValueUnitType.INT; break;
            case EVEN_INT: finalUnitType = CustomKeypadInfo.ValueUnitType.EVEN_INT; break;
            case TIME_US: finalUnitType = CustomKeypadInfo.ValueUnitType.TIME_US; break;
            case TIME_MS: finalUnitType = CustomKeypadInfo.ValueUnitType.TIME_MS; break;
            case DOUBLE: finalUnitType = CustomKeypadInfo.ValueUnitType.DOUBLE; break;
            case dB: finalUnitType = CustomKeypadInfo.ValueUnitType.dB; break;
            case dBM: finalUnitType = CustomKeypadInfo.ValueUnitType.dBM; break;
            case DISTANCE_M: finalUnitType = CustomKeypadInfo.ValueUnitType.DISTANCE_M; break;
            case TIME_NS: finalUnitType = CustomKeypadInfo.ValueUnitType.TIME_NS; break;
            case TIME_Sec: finalUnitType = CustomKeypadInfo.ValueUnitType.TIME_Sec; break;
            default: finalUnitType = CustomKeypadInfo.ValueUnitType.HZ; break;
        }



// 람다(Lambda)를 사용하여 입력값을 받아서 Double로 변환 후 전달합니다.
        final Action1<Double> dismissAction1 = dismissAction;

        // The wheel step is passed as String.valueOf(double), so 10 becomes "10.0" and 0.5 becomes
        // "0.5".
        CustomKeypadInfo keypadInfo = new CustomKeypadInfo(title, targetKey, finalUnitType, isWheelUsed, isWheelRealTime, String.valueOf(wheelStep));


        // 4. 다이얼로그 표시 및 콜백 설정
        keypadInfo.setDismissAction(value -> {
            // 닫히면, 저장된 액션이 있다면 실행
            if (dismissAction1 != null) {
                // Double 변환
                Double dValue = NumbersUtil.convertType(double.class, value);
                // 사용자가 설정한 콜백 실행
                dismissAction1.call(dValue);
            }
            return null;
        });



        // The keypad info is sent as the value of a UI_ACTION, like the other dialog actions in
        // this class.
        AppController_CSA.INSTANCE.Act(
                ActionType_F.E_ProtocolActionType.UI_ACTION,
                "DIALOG:CUSTOM_KEYPAD",
                keypadInfo,
                true
        );

    }


    public static double adjustMinMaxValue(Object param, int paramType, double value){
        return 0;
    }

    /**
     * Maps the interference-finder view mode to a localized label: 0 map+spectrum+session, 1 map,
     * 2 spectrum+session, 3 spectrum, 4 setting+spectrum+session. Any other type gives "".
     */
    public static String getIHMapTypeStringKor(int type){
        String res = "";

        // The checks run in the order 0, 2, 1, 3, 4; each type matches at most one branch.
        if ( type == 0) {
            res = AppController_CSA.INSTANCE.GetContext().getResources().getString(com.alvivo.R.string.menu_item_name_interference_finder_veiw_type_map_sp_session);
        } else if (type  == 2) {
            res = AppController_CSA.INSTANCE.GetContext().getResources().getString(com.alvivo.R.string.menu_item_name_interference_finder_veiw_type_sp_session);
        } else if (type  == 1) {
            res = AppController_CSA.INSTANCE.GetContext().getResources().getString(com.alvivo.R.string.menu_item_name_interference_finder_veiw_type_map);
        } else if (type  == 3) {
            res = AppController_CSA.INSTANCE.GetContext().getResources().getString(com.alvivo.R.string.menu_item_name_interference_finder_veiw_type_sp);
        } else if (type  == 4) {
            res = AppController_CSA.INSTANCE.GetContext().getResources().getString(com.alvivo.R.string.menu_item_name_interference_finder_veiw_type_setting_sp_session);
        }
        return res;
    }


    /**
     * Single-method callback whose onCompleted receives a result as an Object.
     */
    public interface InputValueListener {
        void onCompleted(Object obj);
    }
}

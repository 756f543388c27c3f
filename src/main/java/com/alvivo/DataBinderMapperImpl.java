/*
 * Turns layout resource ids and root-view tags into binding objects, with one concrete BindingImpl
 * class per layout of this module. getDataBinder maps an R.layout id to a small internal number
 * through INTERNAL_LAYOUT_ID_LOOKUP, switches on that number, checks the root view's tag against
 * one exact string and then constructs the binding. getLayoutId goes the other way, from a tag
 * string to an R.layout id, through the InnerLayoutIdLookup map, which is built on first use.
 * convertBrIdToString names the two variable ids kept in InnerBrLookup, and collectDependencies
 * returns the other modules' mappers. A layout is handled in both directions only when its
 * constant, its id entry, its switch case and its tag entry all agree; if any of them is absent,
 * the lookups return null or 0 for it.
 */
package com.alvivo;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alvivo.databinding.ConformanceTestMenuItemBindingImpl;
import com.alvivo.databinding.DlgAlertRbOffsetKSsbSettingBindingImpl;
import com.alvivo.databinding.DlgAppApkDownloadBindingImpl;
import com.alvivo.databinding.DlgAppApkDownloadServerSelectBindingImpl;
import com.alvivo.databinding.DlgAutoSaCreateReportBindingImpl;
import com.alvivo.databinding.DlgAutoSaLoadReportBindingImpl;
import com.alvivo.databinding.DlgAutoSaLoadReportItemBindingImpl;
import com.alvivo.databinding.DlgAutoSaLocationBindingImpl;
import com.alvivo.databinding.DlgAutoSaRepeaterDetailBindingImpl;
import com.alvivo.databinding.DlgAutoSaRepeaterSelectBindingImpl;
import com.alvivo.databinding.DlgAutoSaRepeaterSelectItemBindingImpl;
import com.alvivo.databinding.DlgCaptureErrorBindingImpl;
import com.alvivo.databinding.DlgCaptureErrorOs15BindingImpl;
import com.alvivo.databinding.DlgCommonEditTextInputBindingImpl;
import com.alvivo.databinding.DlgCommonMarkerControllerBindingImpl;
import com.alvivo.databinding.DlgCommonMarkerControllerListViewBindingImpl;
import com.alvivo.databinding.DlgConformanceTestCompleteBindingImpl;
import com.alvivo.databinding.DlgConformanceTestGpsCheckBindingImpl;
import com.alvivo.databinding.DlgConformanceTestGuideBindingImpl;
import com.alvivo.databinding.DlgConformanceTestImageViewerBindingImpl;
import com.alvivo.databinding.DlgConformanceTestKhonsResultBindingImpl;
import com.alvivo.databinding.DlgConformanceTestLoadParamBindingImpl;
import com.alvivo.databinding.DlgConformanceTestLocationSelectBindingImpl;
import com.alvivo.databinding.DlgConformanceTestMaxHoldGuideBindingImpl;
import com.alvivo.databinding.DlgConformanceTestMountFilterBindingImpl;
import com.alvivo.databinding.DlgConformanceTestReportCreateBindingImpl;
import com.alvivo.databinding.DlgConformanceTestResultBindingImpl;
import com.alvivo.databinding.DlgConformanceTestResultFileListBindingImpl;
import com.alvivo.databinding.DlgConformanceTestResultFileListItemBindingImpl;
import com.alvivo.databinding.DlgConformanceTestResultFileListServerBindingImpl;
import com.alvivo.databinding.DlgConformanceTestResultTestEnvironmentAccuverBindingImpl;
import com.alvivo.databinding.DlgConformanceTestResultTestEnvironmentDefaultBindingImpl;
import com.alvivo.databinding.DlgConformanceTestResultTestEnvironmentKhonsBindingImpl;
import com.alvivo.databinding.DlgCustomKeypadBindingImpl;
import com.alvivo.databinding.DlgCustomKeypadOtaBindingImpl;
import com.alvivo.databinding.DlgCustomKeypadWheelBindingImpl;
import com.alvivo.databinding.DlgDeviceGuideManagerBindingImpl;
import com.alvivo.databinding.DlgDeviceGuideManagerItemBindingImpl;
import com.alvivo.databinding.DlgEumAssignedTaskBindingImpl;
import com.alvivo.databinding.DlgEumAssignedTaskItemBindingImpl;
import com.alvivo.databinding.DlgEumAssignedTaskManagerBindingImpl;
import com.alvivo.databinding.DlgEumAssignedTaskManagerItemBindingImpl;
import com.alvivo.databinding.DlgEumCompleteBindingImpl;
import com.alvivo.databinding.DlgEumIndoorFloorPlanBindingImpl;
import com.alvivo.databinding.DlgEumIndoorResultBindingImpl;
import com.alvivo.databinding.DlgEumInterferenceItemBindingImpl;
import com.alvivo.databinding.DlgEumLocationBindingImpl;
import com.alvivo.databinding.DlgEumLoginBindingImpl;
import com.alvivo.databinding.DlgEumLoginFailBindingImpl;
import com.alvivo.databinding.DlgEumMessageBindingImpl;
import com.alvivo.databinding.DlgEumModeSelectBindingImpl;
import com.alvivo.databinding.DlgEumOutdoorResultBindingImpl;
import com.alvivo.databinding.DlgEumPciSettingBindingImpl;
import com.alvivo.databinding.DlgEumReportCreateBindingImpl;
import com.alvivo.databinding.DlgEumResultBindingImpl;
import com.alvivo.databinding.DlgEumResultFileListBindingImpl;
import com.alvivo.databinding.DlgEumResultFileListItemBindingImpl;
import com.alvivo.databinding.DlgEumResultInputBindingImpl;
import com.alvivo.databinding.DlgEumServiceUsageAreaIndoorResultBindingImpl;
import com.alvivo.databinding.DlgEumServiceUsageAreaOutdoorResultBindingImpl;
import com.alvivo.databinding.DlgEumStationResultBindingImpl;
import com.alvivo.databinding.DlgEumTddConfigBindingImpl;
import com.alvivo.databinding.DlgEumTestModeSelectBindingImpl;
import com.alvivo.databinding.DlgFileManagerBindingImpl;
import com.alvivo.databinding.DlgFileManagerEditorBindingImpl;
import com.alvivo.databinding.DlgFileManagerItemBindingImpl;
import com.alvivo.databinding.DlgFrequencyBoundaryControllerBindingImpl;
import com.alvivo.databinding.DlgFrequencyBoundaryShortcutBindingImpl;
import com.alvivo.databinding.DlgFrequencyBoundaryTableEditBindingImpl;
import com.alvivo.databinding.DlgFrequencyBoundaryTableEditInputNameBindingImpl;
import com.alvivo.databinding.DlgFrequencyBoundaryTableEditItemBindingImpl;
import com.alvivo.databinding.DlgFrequencyBoundaryTableListBindingImpl;
import com.alvivo.databinding.DlgFrequencyBoundaryTableListItemBindingImpl;
import com.alvivo.databinding.DlgGlobalLogFileListBindingImpl;
import com.alvivo.databinding.DlgGlobalLogFileListItemBindingImpl;
import com.alvivo.databinding.DlgHotspotIpManualInputBindingImpl;
import com.alvivo.databinding.DlgIxaSystemCheckBindingImpl;
import com.alvivo.databinding.DlgOtaCalculatorBindingImpl;
import com.alvivo.databinding.DlgOtaCalculatorFileListBindingImpl;
import com.alvivo.databinding.DlgOtaCalculatorRenewalBindingImpl;
import com.alvivo.databinding.DlgPciScanCsvLogInfoItemBindingImpl;
import com.alvivo.databinding.DlgPciScanCsvLogListBindingImpl;
import com.alvivo.databinding.DlgPciScanCsvLogListItemBindingImpl;
import com.alvivo.databinding.DlgPciScanCsvLogListServerBindingImpl;
import com.alvivo.databinding.DlgPciScanScenarioCreateBindingImpl;
import com.alvivo.databinding.DlgPciScanScenarioEditBindingImpl;
import com.alvivo.databinding.DlgPciScanScenarioManagerBindingImpl;
import com.alvivo.databinding.DlgPciScanScenarioManagerItemBindingImpl;
import com.alvivo.databinding.DlgPciScanTimeOffsetDelaySettingItemBindingImpl;
import com.alvivo.databinding.DlgPrivate5gAssignedTaskBindingImpl;
import com.alvivo.databinding.DlgPrivate5gAssignedTaskItemBindingImpl;
import com.alvivo.databinding.DlgPrivate5gAssignedTaskManagerBindingImpl;
import com.alvivo.databinding.DlgPrivate5gAssignedTaskManagerItemBindingImpl;
import com.alvivo.databinding.DlgPrivate5gCompleteBindingImpl;
import com.alvivo.databinding.DlgPrivate5gIndoorFloorPlanBindingImpl;
import com.alvivo.databinding.DlgPrivate5gIndoorResultBindingImpl;
import com.alvivo.databinding.DlgPrivate5gInputParameterBindingImpl;
import com.alvivo.databinding.DlgPrivate5gInterferenceItemBindingImpl;
import com.alvivo.databinding.DlgPrivate5gLocationBindingImpl;
import com.alvivo.databinding.DlgPrivate5gMessageBindingImpl;
import com.alvivo.databinding.DlgPrivate5gModeSelectBindingImpl;
import com.alvivo.databinding.DlgPrivate5gOutdoorResultBindingImpl;
import com.alvivo.databinding.DlgPrivate5gPciSettingBindingImpl;
import com.alvivo.databinding.DlgPrivate5gReportCreateBindingImpl;
import com.alvivo.databinding.DlgPrivate5gResultBindingImpl;
import com.alvivo.databinding.DlgPrivate5gResultFileListBindingImpl;
import com.alvivo.databinding.DlgPrivate5gResultFileListItemBindingImpl;
import com.alvivo.databinding.DlgPrivate5gResultInputBindingImpl;
import com.alvivo.databinding.DlgPrivate5gServiceUsageAreaIndoorResultBindingImpl;
import com.alvivo.databinding.DlgPrivate5gServiceUsageAreaOutdoorResultBindingImpl;
import com.alvivo.databinding.DlgPrivate5gStationResultBindingImpl;
import com.alvivo.databinding.DlgPrivate5gTddConfigBindingImpl;
import com.alvivo.databinding.DlgQuickMenuBindingImpl;
import com.alvivo.databinding.DlgSpIhCompassCalGuideBindingImpl;
import com.alvivo.databinding.DlgSpIhMarkerInfoBindingImpl;
import com.alvivo.databinding.DlgSpIhScenarioListBindingImpl;
import com.alvivo.databinding.DlgSpIhScenarioSectionEditBindingImpl;
import com.alvivo.databinding.DlgSupportCustomerBindingImpl;
import com.alvivo.databinding.DlgSystemAboutRenewalBindingImpl;
import com.alvivo.databinding.DlgSystemAppConvertBindingImpl;
import com.alvivo.databinding.DlgSystemBluetoothBindingImpl;
import com.alvivo.databinding.DlgSystemBluetoothItemBindingImpl;
import com.alvivo.databinding.DlgSystemCaptureDataBindingImpl;
import com.alvivo.databinding.DlgSystemCloudServerSettingBindingImpl;
import com.alvivo.databinding.DlgSystemConnectBindingImpl;
import com.alvivo.databinding.DlgSystemDataCaptureLocalBindingImpl;
import com.alvivo.databinding.DlgSystemDataCaptureServerBindingImpl;
import com.alvivo.databinding.DlgSystemDeviceBluetoothScanListBindingImpl;
import com.alvivo.databinding.DlgSystemDeviceBluetoothScanListItemBindingImpl;
import com.alvivo.databinding.DlgSystemDeviceConnectionBindingImpl;
import com.alvivo.databinding.DlgSystemFrequencyBandSettingGlobalBindingImpl;
import com.alvivo.databinding.DlgSystemFrequencyBandSettingKhons5gBindingImpl;
import com.alvivo.databinding.DlgSystemFrequencyBandSettingKhonsBindingImpl;
import com.alvivo.databinding.DlgSystemFrequencyBandSettingKhonsLteBindingImpl;
import com.alvivo.databinding.DlgSystemFrequencyBandSettingRenewalBindingImpl;
import com.alvivo.databinding.DlgSystemFrequencyBandSettingXcanBindingImpl;
import com.alvivo.databinding.DlgSystemFrequencyBandSettingXcanSubBindingImpl;
import com.alvivo.databinding.DlgSystemGpsInfoBindingImpl;
import com.alvivo.databinding.DlgSystemHotspotConnectionDetailBindingImpl;
import com.alvivo.databinding.DlgSystemIncorrectConnectionBindingImpl;
import com.alvivo.databinding.DlgSystemKhonsLoginInfoBindingImpl;
import com.alvivo.databinding.DlgSystemKhonsOffsetBindingImpl;
import com.alvivo.databinding.DlgSystemKhonsPasswordChangeBindingImpl;
import com.alvivo.databinding.DlgSystemKhonsPowerBindingImpl;
import com.alvivo.databinding.DlgSystemKhonsSearchBindingImpl;
import com.alvivo.databinding.DlgSystemKhonsSearchItemBindingImpl;
import com.alvivo.databinding.DlgSystemKhonsSmsBindingImpl;
import com.alvivo.databinding.DlgSystemLicenseBindingImpl;
import com.alvivo.databinding.DlgSystemLicenseItemBindingImpl;
import com.alvivo.databinding.DlgSystemMeasDeviceConnectBindingImpl;
import com.alvivo.databinding.DlgSystemNetworkDeviceNumberBindingImpl;
import com.alvivo.databinding.DlgSystemRelatedAppItemBindingImpl;
import com.alvivo.databinding.DlgSystemRelatedAppRegisterBindingImpl;
import com.alvivo.databinding.DlgSystemRelatedAppSetupBindingImpl;
import com.alvivo.databinding.DlgSystemRelatedAppsBindingImpl;
import com.alvivo.databinding.DlgSystemScpiBluetoothBindingImpl;
import com.alvivo.databinding.DlgSystemScpiLocalBindingImpl;
import com.alvivo.databinding.DlgSystemScpiWifiBindingImpl;
import com.alvivo.databinding.DlgSystemScreenSaveBindingImpl;
import com.alvivo.databinding.DlgSystemServerLoginBindingImpl;
import com.alvivo.databinding.DlgSystemUserPresetBindingImpl;
import com.alvivo.databinding.DlgSystemUserPresetItemBindingImpl;
import com.alvivo.databinding.DlgSystemUserPresetServerBindingImpl;
import com.alvivo.databinding.DlgSystemVoiceActionBindingImpl;
import com.alvivo.databinding.DlgSystemWifiBindingImpl;
import com.alvivo.databinding.DlgSystemXcalMobileDebuggingBindingImpl;
import com.alvivo.databinding.DlgSystemXcalMobileParameterSetBindingImpl;
import com.alvivo.databinding.DlgXcanAutoTestResultBindingImpl;
import com.alvivo.databinding.DlgXcanAutoTestResultMarkerCellItemBindingImpl;
import com.alvivo.databinding.DlgXcanAutoTestResultNameEditBindingImpl;
import com.alvivo.databinding.DlgXcanCalibrationBindingImpl;
import com.alvivo.databinding.DlgXcanCalibrationFileListBindingImpl;
import com.alvivo.databinding.DlgXcanCalibrationFileListItemBindingImpl;
import com.alvivo.databinding.DlgXcanDebugBindingImpl;
import com.alvivo.databinding.DlgXcanFwUpdateFileListBindingImpl;
import com.alvivo.databinding.DlgXcanSystemCheckBindingImpl;
import com.alvivo.databinding.DlgXcanSystemSettingBindingImpl;
import com.alvivo.databinding.DlgXcanTestCompleteBindingImpl;
import com.alvivo.databinding.DlgXcanTestReportCreateBindingImpl;
import com.alvivo.databinding.DlgXcanTestResultBindingImpl;
import com.alvivo.databinding.DlgXcanTestResultFileListBindingImpl;
import com.alvivo.databinding.DlgXcanTestResultFileListItemBindingImpl;
import com.alvivo.databinding.DlgXcanTestResultMarkerCellItemBindingImpl;
import com.alvivo.databinding.DlgXcanTestResultNameEditBindingImpl;
import com.alvivo.databinding.DlgXcanWaveformFileListBindingImpl;
import com.alvivo.databinding.DlgXcanWaveformFileListItemBindingImpl;
import com.alvivo.databinding.MainMenuFragmentLayoutBindingImpl;
import com.alvivo.databinding.MenuItemBindingImpl;
import com.alvivo.databinding.MenuItemRenewalBindingImpl;
import com.alvivo.databinding.ViewInternalStoragePathBindingImpl;
import com.alvivo.databinding.ViewInternalStoragePathChildBindingImpl;
import com.alvivo.databinding.ViewInternalStoragePathParentBindingImpl;
import com.alvivo.databinding.ViewMeasureDetailBindingImpl;
import com.alvivo.databinding.ViewXcanDebugBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Keeps no per-instance state. Every table is static and is filled by a static initializer, which
 * the JVM runs to completion before the class can be used (other threads wait meanwhile), so
 * afterwards the tables are only read. INTERNAL_LAYOUT_ID_LOOKUP is filled when this class loads.
 * The two nested lookup classes fill their maps only when first touched, which happens on the
 * first getLayoutId or convertBrIdToString call that reaches them.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Internal numbers run from 1 to 194, one per layout, and none is 0. SparseIntArray.get returns
   * 0 for a key it does not hold, so getDataBinder treats 0 as "not a layout of this module". A
   * layout numbered 0 could therefore never reach its switch case.
   */
  private static final int LAYOUT_CONFORMANCETESTMENUITEM = 1;

  /**
   * Values ascend with the layout names as written with underscores, compared character by
   * character, not with these constant names. dlg_alert_rb_offset_k_ssb_setting gets 2, after
   * conformance_test_menu_item at 1, because 'd' sorts after 'c'. The one place where the two
   * orders disagree is the related-app pair in the system group.
   */
  private static final int LAYOUT_DLGALERTRBOFFSETKSSBSETTING = 2;

  /**
   * The apk-download pair takes 3 and 4. dlg_app_apk_download is a prefix of
   * dlg_app_apk_download_server_select, and a name that is a prefix of a longer one sorts first,
   * so the plain dialog has the smaller number.
   */
  private static final int LAYOUT_DLGAPPAPKDOWNLOAD = 3;

  private static final int LAYOUT_DLGAPPAPKDOWNLOADSERVERSELECT = 4;

  /**
   * The seven dlg_auto_sa layouts fill 5 through 11. load_report (6) comes ahead of location (8)
   * because after the shared "lo" the letter 'a' precedes 'c'. The whole run follows the
   * apk-download pair because "au" sorts after "ap".
   */
  private static final int LAYOUT_DLGAUTOSACREATEREPORT = 5;

  private static final int LAYOUT_DLGAUTOSALOADREPORT = 6;

  private static final int LAYOUT_DLGAUTOSALOADREPORTITEM = 7;

  private static final int LAYOUT_DLGAUTOSALOCATION = 8;

  private static final int LAYOUT_DLGAUTOSAREPEATERDETAIL = 9;

  private static final int LAYOUT_DLGAUTOSAREPEATERSELECT = 10;

  private static final int LAYOUT_DLGAUTOSAREPEATERSELECTITEM = 11;

  private static final int LAYOUT_DLGCAPTUREERROR = 12;

  /**
   * dlg_capture_error_os15 takes 13, one above dlg_capture_error at 12, because the shorter name
   * is its prefix. The two remain separate keys in every table, so a view of one layout is never
   * accepted under the other's id.
   */
  private static final int LAYOUT_DLGCAPTUREERROROS15 = 13;

  /**
   * COMMONEDITTEXTINPUT at 14 opens the dlg_common group. "com" sorts before "con", so all three
   * dlg_common layouts (14 to 16) come ahead of the conformance-test run.
   */
  private static final int LAYOUT_DLGCOMMONEDITTEXTINPUT = 14;

  private static final int LAYOUT_DLGCOMMONMARKERCONTROLLER = 15;

  private static final int LAYOUT_DLGCOMMONMARKERCONTROLLERLISTVIEW = 16;

  /**
   * The dlg_conformance_test group spans 17 to 33, seventeen numbers. It sits between the
   * dlg_common group, which ends at 16, and dlg_custom_keypad at 34, because "con" sorts before
   * "cu".
   */
  private static final int LAYOUT_DLGCONFORMANCETESTCOMPLETE = 17;

  private static final int LAYOUT_DLGCONFORMANCETESTGPSCHECK = 18;

  private static final int LAYOUT_DLGCONFORMANCETESTGUIDE = 19;

  private static final int LAYOUT_DLGCONFORMANCETESTIMAGEVIEWER = 20;

  private static final int LAYOUT_DLGCONFORMANCETESTKHONSRESULT = 21;

  private static final int LAYOUT_DLGCONFORMANCETESTLOADPARAM = 22;

  private static final int LAYOUT_DLGCONFORMANCETESTLOCATIONSELECT = 23;

  private static final int LAYOUT_DLGCONFORMANCETESTMAXHOLDGUIDE = 24;

  private static final int LAYOUT_DLGCONFORMANCETESTMOUNTFILTER = 25;

  private static final int LAYOUT_DLGCONFORMANCETESTREPORTCREATE = 26;

  private static final int LAYOUT_DLGCONFORMANCETESTRESULT = 27;

  /**
   * RESULTFILELIST (28), its ITEM (29) and its SERVER (30) all extend dlg_conformance_test_result
   * (27). The shorter name comes first, and "_item" precedes "_server" because 'i' comes before
   * 's'.
   */
  private static final int LAYOUT_DLGCONFORMANCETESTRESULTFILELIST = 28;

  private static final int LAYOUT_DLGCONFORMANCETESTRESULTFILELISTITEM = 29;

  private static final int LAYOUT_DLGCONFORMANCETESTRESULTFILELISTSERVER = 30;

  private static final int LAYOUT_DLGCONFORMANCETESTRESULTTESTENVIRONMENTACCUVER = 31;

  private static final int LAYOUT_DLGCONFORMANCETESTRESULTTESTENVIRONMENTDEFAULT = 32;

  /**
   * Numbers 31 to 33 belong to three layouts that share the
   * dlg_conformance_test_result_test_environment prefix. The mapper never chooses among them: the
   * R.layout id the caller passes already names one, and each leads to its own binding class.
   */
  private static final int LAYOUT_DLGCONFORMANCETESTRESULTTESTENVIRONMENTKHONS = 33;

  /**
   * The three custom keypad layouts take 34 to 36. dlg_custom_keypad comes before its _ota and
   * _wheel variants because it is their prefix, and 'o' before 'w' orders the two variants.
   */
  private static final int LAYOUT_DLGCUSTOMKEYPAD = 34;

  private static final int LAYOUT_DLGCUSTOMKEYPADOTA = 35;

  private static final int LAYOUT_DLGCUSTOMKEYPADWHEEL = 36;

  /**
   * The device-guide-manager layout and its _item variant take 37 and 38, the last numbers before
   * the dlg_eum block starts at 39.
   */
  private static final int LAYOUT_DLGDEVICEGUIDEMANAGER = 37;

  private static final int LAYOUT_DLGDEVICEGUIDEMANAGERITEM = 38;

  /**
   * The dlg_eum layouts occupy the contiguous run 39 through 63, 25 numbers in all. Every one of
   * those names sorts between dlg_device_guide_manager_item (38) and dlg_file_manager (64).
   */
  private static final int LAYOUT_DLGEUMASSIGNEDTASK = 39;

  private static final int LAYOUT_DLGEUMASSIGNEDTASKITEM = 40;

  private static final int LAYOUT_DLGEUMASSIGNEDTASKMANAGER = 41;

  private static final int LAYOUT_DLGEUMASSIGNEDTASKMANAGERITEM = 42;

  private static final int LAYOUT_DLGEUMCOMPLETE = 43;

  private static final int LAYOUT_DLGEUMINDOORFLOORPLAN = 44;

  private static final int LAYOUT_DLGEUMINDOORRESULT = 45;

  private static final int LAYOUT_DLGEUMINTERFERENCEITEM = 46;

  private static final int LAYOUT_DLGEUMLOCATION = 47;

  private static final int LAYOUT_DLGEUMLOGIN = 48;

  /**
   * LOGINFAIL is 49, directly after LOGIN at 48, because dlg_eum_login is a prefix of
   * dlg_eum_login_fail. Passing R.layout.dlg_eum_login_fail to getDataBinder yields 49, and only
   * the tag ending in login_fail_0 builds its binding.
   */
  private static final int LAYOUT_DLGEUMLOGINFAIL = 49;

  private static final int LAYOUT_DLGEUMMESSAGE = 50;

  private static final int LAYOUT_DLGEUMMODESELECT = 51;

  private static final int LAYOUT_DLGEUMOUTDOORRESULT = 52;

  private static final int LAYOUT_DLGEUMPCISETTING = 53;

  private static final int LAYOUT_DLGEUMREPORTCREATE = 54;

  private static final int LAYOUT_DLGEUMRESULT = 55;

  private static final int LAYOUT_DLGEUMRESULTFILELIST = 56;

  private static final int LAYOUT_DLGEUMRESULTFILELISTITEM = 57;

  private static final int LAYOUT_DLGEUMRESULTINPUT = 58;

  private static final int LAYOUT_DLGEUMSERVICEUSAGEAREAINDOORRESULT = 59;

  private static final int LAYOUT_DLGEUMSERVICEUSAGEAREAOUTDOORRESULT = 60;

  private static final int LAYOUT_DLGEUMSTATIONRESULT = 61;

  /**
   * TDDCONFIG (62) comes before TESTMODESELECT (63) because "td" sorts before "te". 63 is the last
   * of the dlg_eum numbers.
   */
  private static final int LAYOUT_DLGEUMTDDCONFIG = 62;

  private static final int LAYOUT_DLGEUMTESTMODESELECT = 63;

  /**
   * The three dlg_file_manager layouts take 64 to 66. _editor (65) comes before _item (66) because
   * 'e' precedes 'i'.
   */
  private static final int LAYOUT_DLGFILEMANAGER = 64;

  private static final int LAYOUT_DLGFILEMANAGEREDITOR = 65;

  private static final int LAYOUT_DLGFILEMANAGERITEM = 66;

  /**
   * The seven dlg_frequency_boundary layouts run 67 to 73. table_edit (69) comes before
   * table_edit_input_name (70) and table_edit_item (71), and the last two are ordered by "in"
   * before "it".
   */
  private static final int LAYOUT_DLGFREQUENCYBOUNDARYCONTROLLER = 67;

  private static final int LAYOUT_DLGFREQUENCYBOUNDARYSHORTCUT = 68;

  private static final int LAYOUT_DLGFREQUENCYBOUNDARYTABLEEDIT = 69;

  private static final int LAYOUT_DLGFREQUENCYBOUNDARYTABLEEDITINPUTNAME = 70;

  private static final int LAYOUT_DLGFREQUENCYBOUNDARYTABLEEDITITEM = 71;

  private static final int LAYOUT_DLGFREQUENCYBOUNDARYTABLELIST = 72;

  private static final int LAYOUT_DLGFREQUENCYBOUNDARYTABLELISTITEM = 73;

  /**
   * GLOBALLOGFILELIST (74) and its ITEM (75) come next, then HOTSPOTIPMANUALINPUT (76) and
   * IXASYSTEMCHECK (77). They follow the leading letters g, h and i after the frequency-boundary
   * run.
   */
  private static final int LAYOUT_DLGGLOBALLOGFILELIST = 74;

  private static final int LAYOUT_DLGGLOBALLOGFILELISTITEM = 75;

  private static final int LAYOUT_DLGHOTSPOTIPMANUALINPUT = 76;

  private static final int LAYOUT_DLGIXASYSTEMCHECK = 77;

  /**
   * OTACALCULATOR (78), its file list (79) and RENEWAL (80) follow name order, with "_file_list"
   * before "_renewal" because 'f' precedes 'r'.
   */
  private static final int LAYOUT_DLGOTACALCULATOR = 78;

  private static final int LAYOUT_DLGOTACALCULATORFILELIST = 79;

  private static final int LAYOUT_DLGOTACALCULATORRENEWAL = 80;

  /**
   * The dlg_pci_scan layouts run from 81 to 89 in three sub-groups: csv_log at 81 to 84, scenario
   * at 85 to 88 and time_offset at 89. Within csv_log, info_item (81) precedes list (82) because
   * 'i' comes before 'l'.
   */
  private static final int LAYOUT_DLGPCISCANCSVLOGINFOITEM = 81;

  private static final int LAYOUT_DLGPCISCANCSVLOGLIST = 82;

  private static final int LAYOUT_DLGPCISCANCSVLOGLISTITEM = 83;

  private static final int LAYOUT_DLGPCISCANCSVLOGLISTSERVER = 84;

  private static final int LAYOUT_DLGPCISCANSCENARIOCREATE = 85;

  private static final int LAYOUT_DLGPCISCANSCENARIOEDIT = 86;

  private static final int LAYOUT_DLGPCISCANSCENARIOMANAGER = 87;

  private static final int LAYOUT_DLGPCISCANSCENARIOMANAGERITEM = 88;

  private static final int LAYOUT_DLGPCISCANTIMEOFFSETDELAYSETTINGITEM = 89;

  /**
   * The private5g block runs from 90 to 112, 23 numbers. Its names mostly mirror the dlg_eum block
   * at 39 to 63: it adds input_parameter and has no login, login_fail or test_mode_select entry.
   * Each constant still maps to its own binding class, and nothing is shared with the eum numbers.
   */
  private static final int LAYOUT_DLGPRIVATE5GASSIGNEDTASK = 90;

  private static final int LAYOUT_DLGPRIVATE5GASSIGNEDTASKITEM = 91;

  private static final int LAYOUT_DLGPRIVATE5GASSIGNEDTASKMANAGER = 92;

  private static final int LAYOUT_DLGPRIVATE5GASSIGNEDTASKMANAGERITEM = 93;

  private static final int LAYOUT_DLGPRIVATE5GCOMPLETE = 94;

  private static final int LAYOUT_DLGPRIVATE5GINDOORFLOORPLAN = 95;

  private static final int LAYOUT_DLGPRIVATE5GINDOORRESULT = 96;

  /**
   * INPUTPARAMETER at 97 lands between INDOORRESULT (96) and INTERFERENCEITEM (98), since "ind" <
   * "inp" < "int" by the letters d, p and t.
   */
  private static final int LAYOUT_DLGPRIVATE5GINPUTPARAMETER = 97;

  private static final int LAYOUT_DLGPRIVATE5GINTERFERENCEITEM = 98;

  private static final int LAYOUT_DLGPRIVATE5GLOCATION = 99;

  private static final int LAYOUT_DLGPRIVATE5GMESSAGE = 100;

  private static final int LAYOUT_DLGPRIVATE5GMODESELECT = 101;

  private static final int LAYOUT_DLGPRIVATE5GOUTDOORRESULT = 102;

  private static final int LAYOUT_DLGPRIVATE5GPCISETTING = 103;

  private static final int LAYOUT_DLGPRIVATE5GREPORTCREATE = 104;

  private static final int LAYOUT_DLGPRIVATE5GRESULT = 105;

  private static final int LAYOUT_DLGPRIVATE5GRESULTFILELIST = 106;

  private static final int LAYOUT_DLGPRIVATE5GRESULTFILELISTITEM = 107;

  private static final int LAYOUT_DLGPRIVATE5GRESULTINPUT = 108;

  private static final int LAYOUT_DLGPRIVATE5GSERVICEUSAGEAREAINDOORRESULT = 109;

  private static final int LAYOUT_DLGPRIVATE5GSERVICEUSAGEAREAOUTDOORRESULT = 110;

  private static final int LAYOUT_DLGPRIVATE5GSTATIONRESULT = 111;

  private static final int LAYOUT_DLGPRIVATE5GTDDCONFIG = 112;

  /**
   * QUICKMENU at 113 stands alone between the private5g block and the sp_ih group, because 'q'
   * follows 'p' and precedes 's'.
   */
  private static final int LAYOUT_DLGQUICKMENU = 113;

  /**
   * The dlg_sp_ih layouts at 114 to 117 come before dlg_support_customer at 118. After the shared
   * 's', the next letters are 'p' and 'u', and 'p' sorts first.
   */
  private static final int LAYOUT_DLGSPIHCOMPASSCALGUIDE = 114;

  private static final int LAYOUT_DLGSPIHMARKERINFO = 115;

  private static final int LAYOUT_DLGSPIHSCENARIOLIST = 116;

  private static final int LAYOUT_DLGSPIHSCENARIOSECTIONEDIT = 117;

  private static final int LAYOUT_DLGSUPPORTCUSTOMER = 118;

  /**
   * The dlg_system group is the largest, spanning 119 to 167, 49 numbers. It begins with
   * about_renewal because "ab" is the lowest continuation after dlg_system_.
   */
  private static final int LAYOUT_DLGSYSTEMABOUTRENEWAL = 119;

  private static final int LAYOUT_DLGSYSTEMAPPCONVERT = 120;

  private static final int LAYOUT_DLGSYSTEMBLUETOOTH = 121;

  private static final int LAYOUT_DLGSYSTEMBLUETOOTHITEM = 122;

  private static final int LAYOUT_DLGSYSTEMCAPTUREDATA = 123;

  private static final int LAYOUT_DLGSYSTEMCLOUDSERVERSETTING = 124;

  private static final int LAYOUT_DLGSYSTEMCONNECT = 125;

  private static final int LAYOUT_DLGSYSTEMDATACAPTURELOCAL = 126;

  private static final int LAYOUT_DLGSYSTEMDATACAPTURESERVER = 127;

  private static final int LAYOUT_DLGSYSTEMDEVICEBLUETOOTHSCANLIST = 128;

  private static final int LAYOUT_DLGSYSTEMDEVICEBLUETOOTHSCANLISTITEM = 129;

  private static final int LAYOUT_DLGSYSTEMDEVICECONNECTION = 130;

  private static final int LAYOUT_DLGSYSTEMFREQUENCYBANDSETTINGGLOBAL = 131;

  private static final int LAYOUT_DLGSYSTEMFREQUENCYBANDSETTINGKHONS = 132;

  /**
   * KHONS5G is 133, between KHONS at 132 and KHONSLTE at 134.
   * dlg_system_frequency_band_setting_khons is the prefix of both others, and the digit '5' sorts
   * before the letter 'l'.
   */
  private static final int LAYOUT_DLGSYSTEMFREQUENCYBANDSETTINGKHONS5G = 133;

  private static final int LAYOUT_DLGSYSTEMFREQUENCYBANDSETTINGKHONSLTE = 134;

  private static final int LAYOUT_DLGSYSTEMFREQUENCYBANDSETTINGRENEWAL = 135;

  private static final int LAYOUT_DLGSYSTEMFREQUENCYBANDSETTINGXCAN = 136;

  private static final int LAYOUT_DLGSYSTEMFREQUENCYBANDSETTINGXCANSUB = 137;

  /**
   * GPSINFO at 138 follows the seven frequency-band layouts (131 to 137) because 'g' comes after
   * 'f'. The khons login, offset, password, power, search and sms layouts then sit at 141 to 147,
   * separate from the frequency-band khons entries, because the word right after dlg_system_
   * differs.
   */
  private static final int LAYOUT_DLGSYSTEMGPSINFO = 138;

  private static final int LAYOUT_DLGSYSTEMHOTSPOTCONNECTIONDETAIL = 139;

  private static final int LAYOUT_DLGSYSTEMINCORRECTCONNECTION = 140;

  private static final int LAYOUT_DLGSYSTEMKHONSLOGININFO = 141;

  private static final int LAYOUT_DLGSYSTEMKHONSOFFSET = 142;

  private static final int LAYOUT_DLGSYSTEMKHONSPASSWORDCHANGE = 143;

  private static final int LAYOUT_DLGSYSTEMKHONSPOWER = 144;

  private static final int LAYOUT_DLGSYSTEMKHONSSEARCH = 145;

  private static final int LAYOUT_DLGSYSTEMKHONSSEARCHITEM = 146;

  private static final int LAYOUT_DLGSYSTEMKHONSSMS = 147;

  private static final int LAYOUT_DLGSYSTEMLICENSE = 148;

  private static final int LAYOUT_DLGSYSTEMLICENSEITEM = 149;

  private static final int LAYOUT_DLGSYSTEMMEASDEVICECONNECT = 150;

  private static final int LAYOUT_DLGSYSTEMNETWORKDEVICENUMBER = 151;

  private static final int LAYOUT_DLGSYSTEMRELATEDAPPITEM = 152;

  private static final int LAYOUT_DLGSYSTEMRELATEDAPPREGISTER = 153;

  /**
   * This is the one place where declaration order and value order disagree. The constant names
   * drop underscores, so RELATEDAPPS is a prefix of RELATEDAPPSETUP and is declared first. The
   * layout names keep underscores, and "related_app_setup" sorts before "related_apps" because '_'
   * (95) is below 's' (115). All uses refer to the constants by name, so lookups are unaffected.
   */
  private static final int LAYOUT_DLGSYSTEMRELATEDAPPS = 155;

  /**
   * The put calls and the switch list setup before apps. Read in that order the values run 152,
   * 153, 154, 155, even though the declarations here show 155 first.
   */
  private static final int LAYOUT_DLGSYSTEMRELATEDAPPSETUP = 154;

  /**
   * The SCPI layouts take 156 to 158 (bluetooth, local, wifi, in letter order) and come before
   * SCREENSAVE at 159 because "scp" sorts before "scr".
   */
  private static final int LAYOUT_DLGSYSTEMSCPIBLUETOOTH = 156;

  private static final int LAYOUT_DLGSYSTEMSCPILOCAL = 157;

  private static final int LAYOUT_DLGSYSTEMSCPIWIFI = 158;

  private static final int LAYOUT_DLGSYSTEMSCREENSAVE = 159;

  private static final int LAYOUT_DLGSYSTEMSERVERLOGIN = 160;

  private static final int LAYOUT_DLGSYSTEMUSERPRESET = 161;

  private static final int LAYOUT_DLGSYSTEMUSERPRESETITEM = 162;

  private static final int LAYOUT_DLGSYSTEMUSERPRESETSERVER = 163;

  private static final int LAYOUT_DLGSYSTEMVOICEACTION = 164;

  private static final int LAYOUT_DLGSYSTEMWIFI = 165;

  private static final int LAYOUT_DLGSYSTEMXCALMOBILEDEBUGGING = 166;

  private static final int LAYOUT_DLGSYSTEMXCALMOBILEPARAMETERSET = 167;

  /**
   * The dlg_xcan layouts fill 168 to 186, nineteen numbers. The auto_test_result trio (168 to 170)
   * comes first because 'a' is the lowest continuation.
   */
  private static final int LAYOUT_DLGXCANAUTOTESTRESULT = 168;

  private static final int LAYOUT_DLGXCANAUTOTESTRESULTMARKERCELLITEM = 169;

  private static final int LAYOUT_DLGXCANAUTOTESTRESULTNAMEEDIT = 170;

  private static final int LAYOUT_DLGXCANCALIBRATION = 171;

  private static final int LAYOUT_DLGXCANCALIBRATIONFILELIST = 172;

  private static final int LAYOUT_DLGXCANCALIBRATIONFILELISTITEM = 173;

  private static final int LAYOUT_DLGXCANDEBUG = 174;

  /**
   * FWUPDATEFILELIST (175) stands between DEBUG (174) and SYSTEMCHECK (176), ordered by 'd', 'f'
   * and 's'. The test layouts then fill 178 to 184, starting with test_complete.
   */
  private static final int LAYOUT_DLGXCANFWUPDATEFILELIST = 175;

  private static final int LAYOUT_DLGXCANSYSTEMCHECK = 176;

  private static final int LAYOUT_DLGXCANSYSTEMSETTING = 177;

  private static final int LAYOUT_DLGXCANTESTCOMPLETE = 178;

  private static final int LAYOUT_DLGXCANTESTREPORTCREATE = 179;

  private static final int LAYOUT_DLGXCANTESTRESULT = 180;

  private static final int LAYOUT_DLGXCANTESTRESULTFILELIST = 181;

  private static final int LAYOUT_DLGXCANTESTRESULTFILELISTITEM = 182;

  private static final int LAYOUT_DLGXCANTESTRESULTMARKERCELLITEM = 183;

  private static final int LAYOUT_DLGXCANTESTRESULTNAMEEDIT = 184;

  private static final int LAYOUT_DLGXCANWAVEFORMFILELIST = 185;

  private static final int LAYOUT_DLGXCANWAVEFORMFILELISTITEM = 186;

  /**
   * MAINMENUFRAGMENTLAYOUT at 187 is the first layout whose name does not begin with dlg_. 'm'
   * follows 'd', so it comes after every dialog layout.
   */
  private static final int LAYOUT_MAINMENUFRAGMENTLAYOUT = 187;

  private static final int LAYOUT_MENUITEM = 188;

  private static final int LAYOUT_MENUITEMRENEWAL = 189;

  /**
   * The view_internal_storage_path family takes 190 to 192. The base name comes first as the
   * prefix, then _child and _parent, because 'c' precedes 'p'.
   */
  private static final int LAYOUT_VIEWINTERNALSTORAGEPATH = 190;

  private static final int LAYOUT_VIEWINTERNALSTORAGEPATHCHILD = 191;

  private static final int LAYOUT_VIEWINTERNALSTORAGEPATHPARENT = 192;

  private static final int LAYOUT_VIEWMEASUREDETAIL = 193;

  /**
   * The highest value, 194, equals the number of layouts. It also matches the capacity given to
   * INTERNAL_LAYOUT_ID_LOOKUP and to the reverse tag map.
   */
  private static final int LAYOUT_VIEWXCANDEBUG = 194;

  /**
   * The keys are R.layout resource ids and the values are the internal numbers above. A capacity
   * of 194 gives room for every pair without the backing arrays growing. SparseIntArray keeps its
   * keys sorted and binary-searches them, so a lookup among 194 keys takes about eight
   * comparisons.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(194);

  static {
    // Runs once, when the class is initialised. Because the array sorts keys on insert, the order
    // of these puts does not change any lookup result. A second put with the same key would
    // silently replace the first value.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.conformance_test_menu_item, LAYOUT_CONFORMANCETESTMENUITEM);
    // Each put pairs one R.layout field with the constant named after it (underscores removed,
    // upper case). That pairing is what sends a given id to the switch case that expects that
    // layout's tag.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dlg_alert_rb_offset_k_ssb_setting, LAYOUT_DLGALERTRBOFFSETKSSBSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dlg_app_apk_download, LAYOUT_DLGAPPAPKDOWNLOAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dlg_app_apk_download_server_select, LAYOUT_DLGAPPAPKDOWNLOADSERVERSELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dlg_auto_sa_create_report, LAYOUT_DLGAUTOSACREATEREPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dlg_auto_sa_load_report, LAYOUT_DLGAUTOSALOADREPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dlg_auto_sa_load_report_item, LAYOUT_DLGAUTOSALOADREPORTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dlg_auto_sa_location, LAYOUT_DLGAUTOSALOCATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dlg_auto_sa_repeater_detail, LAYOUT_DLGAUTOSAREPEATERDETAIL);
    // For example, get(R.layout.dlg_auto_sa_repeater_select) returns 10. The switch matches 10 to
    // the case that accepts only the tag layout/dlg_auto_sa_repeater_select_0.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dlg_auto_sa_repeater_select, LAYOUT_DLGAUTOSAREPEATERSELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dlg_auto_sa_repeater_select_item, LAYOUT_DLGAUTOSAREPEATERSELECTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dlg_capture_error, LAYOUT_DLGCAPTUREERROR);
    // Without this entry, getDataBinder for dlg_capture_error_os15 would read 0, skip the tag
    // check and return null. getLayoutId for that layout's tag would still return its id, because
    // the two directions use separate tables.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dlg_capture_error_os15, LAYOUT_DLGCAPTUREERROROS15);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dlg_common_edit_text_input, LAYOUT_DLGCOMMONEDITTEXTINPUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dlg_common_marker_controller, LAYOUT_DLGCOMMONMARKERCONTROLLER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dlg_common_marker_controller_list_view, LAYOUT_DLGCOMMONMARKERCONTROLLERLISTVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dlg_conformance_test_complete, LAYOUT_DLGCONFORMANCETESTCOMPLETE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dlg_conformance_test_gps_check, LAYOUT_DLGCONFORMANCETESTGPSCHECK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dlg_conformance_test_guide, LAYOUT_DLGCONFORMANCETESTGUIDE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dlg_conformance_test_image_viewer, LAYOUT_DLGCONFORMANCETESTIMAGEVIEWER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dlg_conformance_test_khons_result, LAYOUT_DLGCONFORMANCETESTKHONSRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dlg_conformance_test_load_param, LAYOUT_DLGCONFORMANCETESTLOADPARAM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dlg_conformance_test_location_select, LAYOUT_DLGCONFORMANCETESTLOCATIONSELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dlg_conformance_test_max_hold_guide, LAYOUT_DLGCONFORMANCETESTMAXHOLDGUIDE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dlg_conformance_test_mount_filter, LAYOUT_DLGCONFORMANCETESTMOUNTFILTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dlg_conformance_test_report_create, LAYOUT_DLGCONFORMANCETESTREPORTCREATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dlg_conformance_test_result, LAYOUT_DLGCONFORMANCETESTRESULT);
    // The keys are whole resource ids, not name prefixes.
    // R.layout.dlg_conformance_test_result_file_list yields 28 and the _item layout yields 29, and
    // nothing requires the two ids to be related.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dlg_conformance_test_result_file_list, LAYOUT_DLGCONFORMANCETESTRESULTFILELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dlg_conformance_test_result_file_list_item, LAYOUT_DLGCONFORMANCETESTRESULTFILELISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dlg_conformance_test_result_file_list_server, LAYOUT_DLGCONFORMANCETESTRESULTFILELISTSERVER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dlg_conformance_test_result_test_environment_accuver, LAYOUT_DLGCONFORMANCETESTRESULTTESTENVIRONMENTACCUVER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dlg_conformance_test_result_test_environment_default, LAYOUT_DLGCONFORMANCETESTRESULTTESTENVIRONMENTDEFAULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dlg_conformance_test_result_test_environment_khons, LAYOUT_DLGCONFORMANCETESTRESULTTESTENVIRONMENTKHONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dlg_custom_keypad, LAYOUT_DLGCUSTOMKEYPAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dlg_custom_keypad_ota, LAYOUT_DLGCUSTOMKEYPADOTA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dlg_custom_keypad_wheel, LAYOUT_DLGCUSTOMKEYPADWHEEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dlg_device_guide_manager, LAYOUT_DLGDEVICEGUIDEMANAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dlg_device_guide_manager_item, LAYOUT_DLGDEVICEGUIDEMANAGERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dlg_eum_assigned_task, LAYOUT_DLGEUMASSIGNEDTASK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dlg_eum_assigned_task_item, LAYOUT_DLGEUMASSIGNEDTASKITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dlg_eum_assigned_task_manager, LAYOUT_DLGEUMASSIGNEDTASKMANAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dlg_eum_assigned_task_manager_item, LAYOUT_DLGEUMASSIGNEDTASKMANAGERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dlg_eum_complete, LAYOUT_DLGEUMCOMPLETE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dlg_eum_indoor_floor_plan, LAYOUT_DLGEUMINDOORFLOORPLAN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dlg_eum_indoor_result, LAYOUT_DLGEUMINDOORRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dlg_eum_interference_item, LAYOUT_DLGEUMINTERFERENCEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dlg_eum_location, LAYOUT_DLGEUMLOCATION);
    // get(R.layout.dlg_eum_login) yields 48. An id that belongs to another module yields the
    // default 0, which getDataBinder treats as not handled here.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dlg_eum_login, LAYOUT_DLGEUMLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dlg_eum_login_fail, LAYOUT_DLGEUMLOGINFAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dlg_eum_message, LAYOUT_DLGEUMMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dlg_eum_mode_select, LAYOUT_DLGEUMMODESELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dlg_eum_outdoor_result, LAYOUT_DLGEUMOUTDOORRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dlg_eum_pci_setting, LAYOUT_DLGEUMPCISETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dlg_eum_report_create, LAYOUT_DLGEUMREPORTCREATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dlg_eum_result, LAYOUT_DLGEUMRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dlg_eum_result_file_list, LAYOUT_DLGEUMRESULTFILELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dlg_eum_result_file_list_item, LAYOUT_DLGEUMRESULTFILELISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dlg_eum_result_input, LAYOUT_DLGEUMRESULTINPUT);
    // The service-usage-area pair maps to 59 (indoor) and 60 (outdoor); 'i' before 'o' orders
    // them. Each id reaches a different case and binding class.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dlg_eum_service_usage_area_indoor_result, LAYOUT_DLGEUMSERVICEUSAGEAREAINDOORRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dlg_eum_service_usage_area_outdoor_result, LAYOUT_DLGEUMSERVICEUSAGEAREAOUTDOORRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dlg_eum_station_result, LAYOUT_DLGEUMSTATIONRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dlg_eum_tdd_config, LAYOUT_DLGEUMTDDCONFIG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dlg_eum_test_mode_select, LAYOUT_DLGEUMTESTMODESELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dlg_file_manager, LAYOUT_DLGFILEMANAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dlg_file_manager_editor, LAYOUT_DLGFILEMANAGEREDITOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dlg_file_manager_item, LAYOUT_DLGFILEMANAGERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dlg_frequency_boundary_controller, LAYOUT_DLGFREQUENCYBOUNDARYCONTROLLER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dlg_frequency_boundary_shortcut, LAYOUT_DLGFREQUENCYBOUNDARYSHORTCUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dlg_frequency_boundary_table_edit, LAYOUT_DLGFREQUENCYBOUNDARYTABLEEDIT);
    // If a put paired a layout with the wrong constant, that layout's id would reach another
    // layout's case, where the tag check would throw for every view of it. Here
    // dlg_frequency_boundary_table_edit_input_name must pair with 70.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dlg_frequency_boundary_table_edit_input_name, LAYOUT_DLGFREQUENCYBOUNDARYTABLEEDITINPUTNAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dlg_frequency_boundary_table_edit_item, LAYOUT_DLGFREQUENCYBOUNDARYTABLEEDITITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dlg_frequency_boundary_table_list, LAYOUT_DLGFREQUENCYBOUNDARYTABLELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dlg_frequency_boundary_table_list_item, LAYOUT_DLGFREQUENCYBOUNDARYTABLELISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dlg_global_log_file_list, LAYOUT_DLGGLOBALLOGFILELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dlg_global_log_file_list_item, LAYOUT_DLGGLOBALLOGFILELISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dlg_hotspot_ip_manual_input, LAYOUT_DLGHOTSPOTIPMANUALINPUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dlg_ixa_system_check, LAYOUT_DLGIXASYSTEMCHECK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dlg_ota_calculator, LAYOUT_DLGOTACALCULATOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dlg_ota_calculator_file_list, LAYOUT_DLGOTACALCULATORFILELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dlg_ota_calculator_renewal, LAYOUT_DLGOTACALCULATORRENEWAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dlg_pci_scan_csv_log_info_item, LAYOUT_DLGPCISCANCSVLOGINFOITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dlg_pci_scan_csv_log_list, LAYOUT_DLGPCISCANCSVLOGLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dlg_pci_scan_csv_log_list_item, LAYOUT_DLGPCISCANCSVLOGLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dlg_pci_scan_csv_log_list_server, LAYOUT_DLGPCISCANCSVLOGLISTSERVER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dlg_pci_scan_scenario_create, LAYOUT_DLGPCISCANSCENARIOCREATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dlg_pci_scan_scenario_edit, LAYOUT_DLGPCISCANSCENARIOEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dlg_pci_scan_scenario_manager, LAYOUT_DLGPCISCANSCENARIOMANAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dlg_pci_scan_scenario_manager_item, LAYOUT_DLGPCISCANSCENARIOMANAGERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dlg_pci_scan_time_offset_delay_setting_item, LAYOUT_DLGPCISCANTIMEOFFSETDELAYSETTINGITEM);
    // The first private5g entry maps its id to 90. Its name parallels dlg_eum_assigned_task at 39,
    // but the two keys are different resource ids and never share an entry.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dlg_private5g_assigned_task, LAYOUT_DLGPRIVATE5GASSIGNEDTASK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dlg_private5g_assigned_task_item, LAYOUT_DLGPRIVATE5GASSIGNEDTASKITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dlg_private5g_assigned_task_manager, LAYOUT_DLGPRIVATE5GASSIGNEDTASKMANAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dlg_private5g_assigned_task_manager_item, LAYOUT_DLGPRIVATE5GASSIGNEDTASKMANAGERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dlg_private5g_complete, LAYOUT_DLGPRIVATE5GCOMPLETE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dlg_private5g_indoor_floor_plan, LAYOUT_DLGPRIVATE5GINDOORFLOORPLAN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dlg_private5g_indoor_result, LAYOUT_DLGPRIVATE5GINDOORRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dlg_private5g_input_parameter, LAYOUT_DLGPRIVATE5GINPUTPARAMETER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dlg_private5g_interference_item, LAYOUT_DLGPRIVATE5GINTERFERENCEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dlg_private5g_location, LAYOUT_DLGPRIVATE5GLOCATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dlg_private5g_message, LAYOUT_DLGPRIVATE5GMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dlg_private5g_mode_select, LAYOUT_DLGPRIVATE5GMODESELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dlg_private5g_outdoor_result, LAYOUT_DLGPRIVATE5GOUTDOORRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dlg_private5g_pci_setting, LAYOUT_DLGPRIVATE5GPCISETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dlg_private5g_report_create, LAYOUT_DLGPRIVATE5GREPORTCREATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dlg_private5g_result, LAYOUT_DLGPRIVATE5GRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dlg_private5g_result_file_list, LAYOUT_DLGPRIVATE5GRESULTFILELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dlg_private5g_result_file_list_item, LAYOUT_DLGPRIVATE5GRESULTFILELISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dlg_private5g_result_input, LAYOUT_DLGPRIVATE5GRESULTINPUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dlg_private5g_service_usage_area_indoor_result, LAYOUT_DLGPRIVATE5GSERVICEUSAGEAREAINDOORRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dlg_private5g_service_usage_area_outdoor_result, LAYOUT_DLGPRIVATE5GSERVICEUSAGEAREAOUTDOORRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dlg_private5g_station_result, LAYOUT_DLGPRIVATE5GSTATIONRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dlg_private5g_tdd_config, LAYOUT_DLGPRIVATE5GTDDCONFIG);
    // dlg_quick_menu maps to 113. Like every value in this table it is positive, which is what
    // lets getDataBinder's "> 0" test separate known layouts from the 0 default.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dlg_quick_menu, LAYOUT_DLGQUICKMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dlg_sp_ih_compass_cal_guide, LAYOUT_DLGSPIHCOMPASSCALGUIDE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dlg_sp_ih_marker_info, LAYOUT_DLGSPIHMARKERINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dlg_sp_ih_scenario_list, LAYOUT_DLGSPIHSCENARIOLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dlg_sp_ih_scenario_section_edit, LAYOUT_DLGSPIHSCENARIOSECTIONEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dlg_support_customer, LAYOUT_DLGSUPPORTCUSTOMER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dlg_system_about_renewal, LAYOUT_DLGSYSTEMABOUTRENEWAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dlg_system_app_convert, LAYOUT_DLGSYSTEMAPPCONVERT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dlg_system_bluetooth, LAYOUT_DLGSYSTEMBLUETOOTH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dlg_system_bluetooth_item, LAYOUT_DLGSYSTEMBLUETOOTHITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dlg_system_capture_data, LAYOUT_DLGSYSTEMCAPTUREDATA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dlg_system_cloud_server_setting, LAYOUT_DLGSYSTEMCLOUDSERVERSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dlg_system_connect, LAYOUT_DLGSYSTEMCONNECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dlg_system_data_capture_local, LAYOUT_DLGSYSTEMDATACAPTURELOCAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dlg_system_data_capture_server, LAYOUT_DLGSYSTEMDATACAPTURESERVER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dlg_system_device_bluetooth_scan_list, LAYOUT_DLGSYSTEMDEVICEBLUETOOTHSCANLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dlg_system_device_bluetooth_scan_list_item, LAYOUT_DLGSYSTEMDEVICEBLUETOOTHSCANLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dlg_system_device_connection, LAYOUT_DLGSYSTEMDEVICECONNECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dlg_system_frequency_band_setting_global, LAYOUT_DLGSYSTEMFREQUENCYBANDSETTINGGLOBAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dlg_system_frequency_band_setting_khons, LAYOUT_DLGSYSTEMFREQUENCYBANDSETTINGKHONS);
    // R.layout.dlg_system_frequency_band_setting_khons_5g yields 133. The switch then requires the
    // tag layout/dlg_system_frequency_band_setting_khons_5g_0 and rejects the tags of the plain
    // khons and khons_lte variants.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dlg_system_frequency_band_setting_khons_5g, LAYOUT_DLGSYSTEMFREQUENCYBANDSETTINGKHONS5G);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dlg_system_frequency_band_setting_khons_lte, LAYOUT_DLGSYSTEMFREQUENCYBANDSETTINGKHONSLTE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dlg_system_frequency_band_setting_renewal, LAYOUT_DLGSYSTEMFREQUENCYBANDSETTINGRENEWAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dlg_system_frequency_band_setting_xcan, LAYOUT_DLGSYSTEMFREQUENCYBANDSETTINGXCAN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dlg_system_frequency_band_setting_xcan_sub, LAYOUT_DLGSYSTEMFREQUENCYBANDSETTINGXCANSUB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dlg_system_gps_info, LAYOUT_DLGSYSTEMGPSINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dlg_system_hotspot_connection_detail, LAYOUT_DLGSYSTEMHOTSPOTCONNECTIONDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dlg_system_incorrect_connection, LAYOUT_DLGSYSTEMINCORRECTCONNECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dlg_system_khons_login_info, LAYOUT_DLGSYSTEMKHONSLOGININFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dlg_system_khons_offset, LAYOUT_DLGSYSTEMKHONSOFFSET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dlg_system_khons_password_change, LAYOUT_DLGSYSTEMKHONSPASSWORDCHANGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dlg_system_khons_power, LAYOUT_DLGSYSTEMKHONSPOWER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dlg_system_khons_search, LAYOUT_DLGSYSTEMKHONSSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dlg_system_khons_search_item, LAYOUT_DLGSYSTEMKHONSSEARCHITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dlg_system_khons_sms, LAYOUT_DLGSYSTEMKHONSSMS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dlg_system_license, LAYOUT_DLGSYSTEMLICENSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dlg_system_license_item, LAYOUT_DLGSYSTEMLICENSEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dlg_system_meas_device_connect, LAYOUT_DLGSYSTEMMEASDEVICECONNECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dlg_system_network_device_number, LAYOUT_DLGSYSTEMNETWORKDEVICENUMBER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dlg_system_related_app_item, LAYOUT_DLGSYSTEMRELATEDAPPITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dlg_system_related_app_register, LAYOUT_DLGSYSTEMRELATEDAPPREGISTER);
    // The setup layout maps to 154. It is registered before the related_apps layout, so the values
    // grow in the order these puts appear.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dlg_system_related_app_setup, LAYOUT_DLGSYSTEMRELATEDAPPSETUP);
    // The related_apps layout maps to 155, one above the setup layout, matching the name order in
    // which "_" sorts before "s".
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dlg_system_related_apps, LAYOUT_DLGSYSTEMRELATEDAPPS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dlg_system_scpi_bluetooth, LAYOUT_DLGSYSTEMSCPIBLUETOOTH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dlg_system_scpi_local, LAYOUT_DLGSYSTEMSCPILOCAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dlg_system_scpi_wifi, LAYOUT_DLGSYSTEMSCPIWIFI);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dlg_system_screen_save, LAYOUT_DLGSYSTEMSCREENSAVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dlg_system_server_login, LAYOUT_DLGSYSTEMSERVERLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dlg_system_user_preset, LAYOUT_DLGSYSTEMUSERPRESET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dlg_system_user_preset_item, LAYOUT_DLGSYSTEMUSERPRESETITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dlg_system_user_preset_server, LAYOUT_DLGSYSTEMUSERPRESETSERVER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dlg_system_voice_action, LAYOUT_DLGSYSTEMVOICEACTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dlg_system_wifi, LAYOUT_DLGSYSTEMWIFI);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dlg_system_xcal_mobile_debugging, LAYOUT_DLGSYSTEMXCALMOBILEDEBUGGING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dlg_system_xcal_mobile_parameter_set, LAYOUT_DLGSYSTEMXCALMOBILEPARAMETERSET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dlg_xcan_auto_test_result, LAYOUT_DLGXCANAUTOTESTRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dlg_xcan_auto_test_result_marker_cell_item, LAYOUT_DLGXCANAUTOTESTRESULTMARKERCELLITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dlg_xcan_auto_test_result_name_edit, LAYOUT_DLGXCANAUTOTESTRESULTNAMEEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dlg_xcan_calibration, LAYOUT_DLGXCANCALIBRATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dlg_xcan_calibration_file_list, LAYOUT_DLGXCANCALIBRATIONFILELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dlg_xcan_calibration_file_list_item, LAYOUT_DLGXCANCALIBRATIONFILELISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dlg_xcan_debug, LAYOUT_DLGXCANDEBUG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dlg_xcan_fw_update_file_list, LAYOUT_DLGXCANFWUPDATEFILELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dlg_xcan_system_check, LAYOUT_DLGXCANSYSTEMCHECK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dlg_xcan_system_setting, LAYOUT_DLGXCANSYSTEMSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dlg_xcan_test_complete, LAYOUT_DLGXCANTESTCOMPLETE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dlg_xcan_test_report_create, LAYOUT_DLGXCANTESTREPORTCREATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dlg_xcan_test_result, LAYOUT_DLGXCANTESTRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dlg_xcan_test_result_file_list, LAYOUT_DLGXCANTESTRESULTFILELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dlg_xcan_test_result_file_list_item, LAYOUT_DLGXCANTESTRESULTFILELISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dlg_xcan_test_result_marker_cell_item, LAYOUT_DLGXCANTESTRESULTMARKERCELLITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dlg_xcan_test_result_name_edit, LAYOUT_DLGXCANTESTRESULTNAMEEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dlg_xcan_waveform_file_list, LAYOUT_DLGXCANWAVEFORMFILELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dlg_xcan_waveform_file_list_item, LAYOUT_DLGXCANWAVEFORMFILELISTITEM);
    // main_menu_fragment_layout maps to 187. The dlg_ prefix carries no meaning in dispatch, which
    // sees only the number and the tag string.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_menu_fragment_layout, LAYOUT_MAINMENUFRAGMENTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.menu_item, LAYOUT_MENUITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.menu_item_renewal, LAYOUT_MENUITEMRENEWAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_internal_storage_path, LAYOUT_VIEWINTERNALSTORAGEPATH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_internal_storage_path_child, LAYOUT_VIEWINTERNALSTORAGEPATHCHILD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_internal_storage_path_parent, LAYOUT_VIEWINTERNALSTORAGEPATHPARENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_measure_detail, LAYOUT_VIEWMEASUREDETAIL);
    // The last entry. The array then holds 194 pairs, one for each constant, provided that no two
    // puts reuse the same R.layout key.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_xcan_debug, LAYOUT_VIEWXCANDEBUG);
  }

  /**
   * Builds the binding for a single root view in three steps. First the layout id is turned into
   * an internal number, and an unknown id gives null. For a known id the view's tag must be
   * non-null. Then the matching case constructs the binding only if the tag equals its one
   * accepted string, and otherwise throws IllegalArgumentException. A new binding object is made
   * on every successful call; nothing here caches one.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for an absent key. Ids of layouts from other modules, or any
    // value that is not a listed resource id, come out as 0 rather than throwing.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only a positive internal number leads to the tag check. For an unknown id, view is never
    // touched, so even a null view returns null without a NullPointerException. For a known id, a
    // null view would fail on getTag.
    if(localizedLayoutId > 0) {
      // The root view's tag is read once and used both for the equality test and for the text of
      // any exception.
      final Object tag = view.getTag();
      // A missing tag is reported with a plain RuntimeException before the switch runs. An
      // untagged view fails this way for every known layout, while a tag that is present but wrong
      // gets the layout-specific IllegalArgumentException instead.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every constant declared above has its own case here. Each case block ends in a return or a
      // throw, so no break is needed and control never falls into the next case. The order of the
      // cases has no effect, since a switch on int constants jumps straight to the match.
      switch(localizedLayoutId) {
        // Every case body has the same shape: compare the tag with one accepted string, build the
        // binding on a match, otherwise throw with the layout name. The accepted string wraps the
        // layout name as layout/<name>_0, here layout/conformance_test_menu_item_0.
        case  LAYOUT_CONFORMANCETESTMENUITEM: {
          // The literal is on the left of equals, so a tag that is not a String (an Integer, for
          // instance) simply compares false and ends in the exception below rather than a
          // ClassCastException.
          if ("layout/conformance_test_menu_item_0".equals(tag)) {
            // The binding is constructed only after the tag matches. component and view are passed
            // on unchanged, so whatever the binding does with them happens inside its own
            // constructor.
            return new ConformanceTestMenuItemBindingImpl(component, view);
          }
          // The message joins the bare layout name with whatever tag arrived. A view tagged
          // layout/menu_item_0 passed with this id gives "The tag for conformance_test_menu_item
          // is invalid. Received: layout/menu_item_0". A non-String tag appears through its
          // toString().
          throw new IllegalArgumentException("The tag for conformance_test_menu_item is invalid. Received: " + tag);
        }
        case  LAYOUT_DLGALERTRBOFFSETKSSBSETTING: {
          if ("layout/dlg_alert_rb_offset_k_ssb_setting_0".equals(tag)) {
            return new DlgAlertRbOffsetKSsbSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dlg_alert_rb_offset_k_ssb_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_DLGAPPAPKDOWNLOAD: {
          if ("layout/dlg_app_apk_download_0".equals(tag)) {
            return new DlgAppApkDownloadBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dlg_app_apk_download is invalid. Received: " + tag);
        }
        case  LAYOUT_DLGAPPAPKDOWNLOADSERVERSELECT: {
          if ("layout/dlg_app_apk_download_server_select_0".equals(tag)) {
            return new DlgAppApkDownloadServerSelectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dlg_app_apk_download_server_select is invalid. Received: " + tag);
        }
        case  LAYOUT_DLGAUTOSACREATEREPORT: {
          if ("layout/dlg_auto_sa_create_report_0".equals(tag)) {
            return new DlgAutoSaCreateReportBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dlg_auto_sa_create_report is invalid. Received: " + tag);
        }
        // Reached with 6 from R.layout.dlg_auto_sa_load_report. Its _item layout at 7 has a
        // different tag, and exact equality means neither case accepts the other's view.
        case  LAYOUT_DLGAUTOSALOADREPORT: {
          if ("layout/dlg_auto_sa_load_report_0".equals(tag)) {
            return new DlgAutoSaLoadReportBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dlg_auto_sa_load_report is invalid. Received: " + tag);
        }
        case  LAYOUT_DLGAUTOSALOADREPORTITEM: {
          if ("layout/dlg_auto_sa_load_report_item_0".equals(tag)) {
            return new DlgAutoSaLoadReportItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dlg_auto_sa_load_report_item is invalid. Received: " + tag);
        }
        case  LAYOUT_DLGAUTOSALOCATION: {
          if ("layout/dlg_auto_sa_location_0".equals(tag)) {
            return new DlgAutoSaLocationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dlg_auto_sa_location is invalid. Received: " + tag);
        }
        case  LAYOUT_DLGAUTOSAREPEATERDETAIL: {
          if ("layout/dlg_auto_sa_repeater_detail_0".equals(tag)) {
            return new DlgAutoSaRepeaterDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dlg_auto_sa_repeater_detail is invalid. Received: " + tag);
        }
        // Reached with 10. A view inflated from dlg_auto_sa_repeater_select_item but passed with
        // this id throws, because dispatch picks the case by id first and the tag only confirms
        // it.
        case  LAYOUT_DLGAUTOSAREPEATERSELECT: {
          if ("layout/dlg_auto_sa_repeater_select_0".equals(tag)) {
            return new DlgAutoSaRepeaterSelectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dlg_auto_sa_repeater_select is invalid. Received: " + tag);
        }
        case  LAYOUT_DLGAUTOSAREPEATERSELECTITEM: {
          if ("layout/dlg_auto_sa_repeater_select_item_0".equals(tag)) {
            return new DlgAutoSaRepeaterSelectItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dlg_auto_sa_repeater_select_item is invalid. Received: " + tag);
        }
        case  LAYOUT_DLGCAPTUREERROR: {
          if ("layout/dlg_capture_error_0".equals(tag)) {
            return new DlgCaptureErrorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dlg_capture_error is invalid. Received: " + tag);
        }
        // Exact equality keeps near-identical names apart. A view tagged
        // layout/dlg_capture_error_0 that reaches this case (13) throws, even though the two tags
        // share everything up to the suffix.
        case  LAYOUT_DLGCAPTUREERROROS15: {
          if ("layout/dlg_capture_error_os15_0".equals(tag)) {
            return new DlgCaptureErrorOs15BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dlg_capture_error_os15 is invalid. Received: " + tag);
        }
        case  LAYOUT_DLGCOMMONEDITTEXTINPUT: {
          if ("layout/dlg_common_edit_text_input_0".equals(tag)) {
            return new DlgCommonEditTextInputBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dlg_common_edit_text_input is invalid. Received: " + tag);
        }
        case  LAYOUT_DLGCOMMONMARKERCONTROLLER: {
          if ("layout/dlg_common_marker_controller_0".equals(tag)) {
            return new DlgCommonMarkerControllerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dlg_common_marker_controller is invalid. Received: " + tag);
        }
        // Reached with 16. The accepted tag is the longest in the dlg_common group, and a view
        // tagged with the shorter dlg_common_marker_controller form is refused here and accepted
        // only at 15.
        case  LAYOUT_DLGCOMMONMARKERCONTROLLERLISTVIEW: {
          if ("layout/dlg_common_marker_controller_list_view_0".equals(tag)) {
            return new DlgCommonMarkerControllerListViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dlg_common_marker_controller_list_view is invalid. Received: " + tag);
        }
        case  LAYOUT_DLGCONFORMANCETESTCOMPLETE: {
          if ("layout/dlg_conformance_test_complete_0".equals(tag)) {
            return new DlgConformanceTestCompleteBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dlg_conformance_test_complete is invalid. Received: " + tag);
        }
        case  LAYOUT_DLGCONFORMANCETESTGPSCHECK: {
          if ("layout/dlg_conformance_test_gps_check_0".equals(tag)) {
            return new DlgConformanceTestGpsCheckBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dlg_conformance_test_gps_check is invalid. Received: " + tag);
        }
        case  LAYOUT_DLGCONFORMANCETESTGUIDE: {
          if ("layout/dlg_conformance_test_guide_0".equals(tag)) {
            return new DlgConformanceTestGuideBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dlg_conformance_test_guide is invalid. Received: " + tag);
        }
        case  LAYOUT_DLGCONFORMANCETESTIMAGEVIEWER: {
          if ("layout/dlg_conformance_test_image_viewer_0".equals(tag)) {
            return new DlgConformanceTestImageViewerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dlg_conformance_test_image_viewer is invalid. Received: " + tag);
        }
        case  LAYOUT_DLGCONFORMANCETESTKHONSRESULT: {
          if ("layout/dlg_conformance_test_khons_result_0".equals(tag)) {
            return new DlgConformanceTestKhonsResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dlg_conformance_test_khons_result is invalid. Received: " + tag);
        }
        case  LAYOUT_DLGCONFORMANCETESTLOADPARAM: {
          if ("layout/dlg_conformance_test_load_param_0".equals(tag)) {
            return new DlgConformanceTestLoadParamBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dlg_conformance_test_load_param is invalid. Received: " + tag);
        }
        case  LAYOUT_DLGCONFORMANCETESTLOCATIONSELECT: {
          if ("layout/dlg_conformance_test_location_select_0".equals(tag)) {
            return new DlgConformanceTestLocationSelectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dlg_conformance_test_location_select is invalid. Received: " + tag);
        }
        case  LAYOUT_DLGCONFORMANCETESTMAXHOLDGUIDE: {
          if ("layout/dlg_conformance_test_max_hold_guide_0".equals(tag)) {
            return new DlgConformanceTestMaxHoldGuideBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dlg_conformance_test_max_hold_guide is invalid. Received: " + tag);
        }
        case  LAYOUT_DLGCONFORMANCETESTMOUNTFILTER: {
          if ("layout/dlg_conformance_test_mount_filter_0".equals(tag)) {
            return new DlgConformanceTestMountFilterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dlg_conformance_test_mount_filter is invalid. Received: " + tag);
        }
        case  LAYOUT_DLGCONFORMANCETESTREPORTCREATE: {
          if ("layout/dlg_conformance_test_report_create_0".equals(tag)) {
            return new DlgConformanceTestReportCreateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dlg_conformance_test_report_create is invalid. Received: " + tag);
        }
        case  LAYOUT_DLGCONFORMANCETESTRESULT: {
          if ("layout/dlg_conformance_test_result_0".equals(tag)) {
            return new DlgConformanceTestResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dlg_conformance_test_result is invalid. Received: " + tag);
        }
        case  LAYOUT_DLGCONFORMANCETESTRESULTFILELIST: {
          if ("layout/dlg_conformance_test_result_file_list_0".equals(tag)) {
            return new DlgConformanceTestResultFileListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dlg_conformance_test_result_file_list is invalid. Received: " + tag);
        }
        case  LAYOUT_DLGCONFORMANCETESTRESULTFILELISTITEM: {
          if ("layout/dlg_conformance_test_result_file_list_item_0".equals(tag)) {
            return new DlgConformanceTestResultFileListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dlg_conformance_test_result_file_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_DLGCONFORMANCETESTRESULTFILELISTSERVER: {
          if ("layout/dlg_conformance_test_result_file_list_server_0".equals(tag)) {
            return new DlgConformanceTestResultFileListServerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dlg_conformance_test_result_file_list_server is invalid. Received: " + tag);
        }
        case  LAYOUT_DLGCONFORMANCETESTRESULTTESTENVIRONMENTACCUVER: {
          if ("layout/dlg_conformance_test_result_test_environment_accuver_0".equals(tag)) {
            return new DlgConformanceTestResultTestEnvironmentAccuverBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dlg_conformance_test_result_test_environment_accuver is invalid. Received: " + tag);
        }
        case  LAYOUT_DLGCONFORMANCETESTRESULTTESTENVIRONMENTDEFAULT: {
          if ("layout/dlg_conformance_test_result_test_environment_default_0".equals(tag)) {
            return new DlgConformanceTestResultTestEnvironmentDefaultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dlg_conformance_test_result_test_environment_default is invalid. Received: " + tag);
        }
        // Each of the three test-environment cases (31 to 33) accepts only its own suffixed tag. A
        // caller that switches to another variant's layout must pass that variant's layout id too,
        // or the case reached will reject the tag.
        case  LAYOUT_DLGCONFORMANCETESTRESULTTESTENVIRONMENTKHONS: {
          if ("layout/dlg_conformance_test_result_test_environment_khons_0".equals(tag)) {
            return new DlgConformanceTestResultTestEnvironmentKhonsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dlg_conformance_test_result_test_environment_khons is invalid. Received: " + tag);
        }
        case  LAYOUT_DLGCUSTOMKEYPAD: {
          if ("layout/dlg_custom_keypad_0".equals(tag)) {
            return new DlgCustomKeypadBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dlg_custom_keypad is invalid. Received: " + tag);
        }
        // The keypad variants are not interchangeable here. A view tagged
        // layout/dlg_custom_keypad_0 that arrives with the _ota id (35) throws.
        case  LAYOUT_DLGCUSTOMKEYPADOTA: {
          if ("layout/dlg_custom_keypad_ota_0".equals(tag)) {
            return new DlgCustomKeypadOtaBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dlg_custom_keypad_ota is invalid. Received: " + tag);
        }
        case  LAYOUT_DLGCUSTOMKEYPADWHEEL: {
          if ("layout/dlg_custom_keypad_wheel_0".equals(tag)) {
            return new DlgCustomKeypadWheelBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dlg_custom_keypad_wheel is invalid. Received: " + tag);
        }
        case  LAYOUT_DLGDEVICEGUIDEMANAGER: {
          if ("layout/dlg_device_guide_manager_0".equals(tag)) {
            return new DlgDeviceGuideManagerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dlg_device_guide_manager is invalid. Received: " + tag);
        }
        case  LAYOUT_DLGDEVICEGUIDEMANAGERITEM: {
          if ("layout/dlg_device_guide_manager_item_0".equals(tag)) {
            return new DlgDeviceGuideManagerItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dlg_device_guide_manager_item is invalid. Received: " + tag);
        }
        // The first of the 25 dlg_eum cases. A call with R.layout.dlg_eum_assigned_task arrives
        // here after the table returns 39, and leaves with either a DlgEumAssignedTaskBindingImpl
        // or an IllegalArgumentException.
        case  LAYOUT_DLGEUMASSIGNEDTASK: {
          if ("layout/dlg_eum_assigned_task_0".equals(tag)) {
            return new DlgEumAssignedTaskBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dlg_eum_assigned_task is invalid. Received: " + tag);
        }
        case  LAYOUT_DLGEUMASSIGNEDTASKITEM: {
          if ("layout/dlg_eum_assigned_task_item_0".equals(tag)) {
            return new DlgEumAssignedTaskItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dlg_eum_assigned_task_item is invalid. Received: " + tag);
        }
        case  LAYOUT_DLGEUMASSIGNEDTASKMANAGER: {
          if ("layout/dlg_eum_assigned_task_manager_0".equals(tag)) {
            return new DlgEumAssignedTaskManagerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dlg_eum_assigned_task_manager is invalid. Received: " + tag);
        }
        case  LAYOUT_DLGEUMASSIGNEDTASKMANAGERITEM: {
          if ("layout/dlg_eum_assigned_task_manager_item_0".equals(tag)) {
            return new DlgEumAssignedTaskManagerItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dlg_eum_assigned_task_manager_item is invalid. Received: " + tag);
        }
        case  LAYOUT_DLGEUMCOMPLETE: {
          if ("layout/dlg_eum_complete_0".equals(tag)) {
            return new DlgEumCompleteBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dlg_eum_complete is invalid. Received: " + tag);
        }
        case  LAYOUT_DLGEUMINDOORFLOORPLAN: {
          if ("layout/dlg_eum_indoor_floor_plan_0".equals(tag)) {
            return new DlgEumIndoorFloorPlanBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dlg_eum_indoor_floor_plan is invalid. Received: " + tag);
        }
        case  LAYOUT_DLGEUMINDOORRESULT: {
          if ("layout/dlg_eum_indoor_result_0".equals(tag)) {
            return new DlgEumIndoorResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dlg_eum_indoor_result is invalid. Received: " + tag);
        }
        case  LAYOUT_DLGEUMINTERFERENCEITEM: {
          if ("layout/dlg_eum_interference_item_0".equals(tag)) {
            return new DlgEumInterferenceItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dlg_eum_interference_item is invalid. Received: " + tag);
        }
        case  LAYOUT_DLGEUMLOCATION: {
          if ("layout/dlg_eum_location_0".equals(tag)) {
            return new DlgEumLocationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dlg_eum_location is invalid. Received: " + tag);
        }
        // Full trace: getDataBinder(component, view, R.layout.dlg_eum_login) with the view tagged
        // layout/dlg_eum_login_0 reads 48 from the table, passes the null check, lands here and
        // returns a new DlgEumLoginBindingImpl.
        case  LAYOUT_DLGEUMLOGIN: {
          if ("layout/dlg_eum_login_0".equals(tag)) {
            return new DlgEumLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dlg_eum_login is invalid. Received: " + tag);
        }
        // Mismatch trace: the id R.layout.dlg_eum_login_fail with a view tagged
        // layout/dlg_eum_login_0 reaches 49. The equality fails and the call throws "The tag for
        // dlg_eum_login_fail is invalid. Received: layout/dlg_eum_login_0".
        case  LAYOUT_DLGEUMLOGINFAIL: {
          if ("layout/dlg_eum_login_fail_0".equals(tag)) {
            return new DlgEumLoginFailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dlg_eum_login_fail is invalid. Received: " + tag);
        }
        case  LAYOUT_DLGEUMMESSAGE: {
          if ("layout/dlg_eum_message_0".equals(tag)) {
            return new DlgEumMessageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dlg_eum_message is invalid. Received: " + tag);
        }
        case  LAYOUT_DLGEUMMODESELECT: {
          if ("layout/dlg_eum_mode_select_0".equals(tag)) {
            return new DlgEumModeSelectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dlg_eum_mode_select is invalid. Received: " + tag);
        }
        case  LAYOUT_DLGEUMOUTDOORRESULT: {
          if ("layout/dlg_eum_outdoor_result_0".equals(tag)) {
            return new DlgEumOutdoorResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dlg_eum_outdoor_result is invalid. Received: " + tag);
        }
        case  LAYOUT_DLGEUMPCISETTING: {
          if ("layout/dlg_eum_pci_setting_0".equals(tag)) {
            return new DlgEumPciSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dlg_eum_pci_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_DLGEUMREPORTCREATE: {
          if ("layout/dlg_eum_report_create_0".equals(tag)) {
            return new DlgEumReportCreateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dlg_eum_report_create is invalid. Received: " + tag);
        }
        // dlg_eum_result (55) is followed by three layouts whose names begin with it. Each case
        // needs the full string ending in _0, so layout/dlg_eum_result_input_0 is refused here and
        // accepted only at 58.
        case  LAYOUT_DLGEUMRESULT: {
          if ("layout/dlg_eum_result_0".equals(tag)) {
            return new DlgEumResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dlg_eum_result is invalid. Received: " + tag);
        }
        case  LAYOUT_DLGEUMRESULTFILELIST: {
          if ("layout/dlg_eum_result_file_list_0".equals(tag)) {
            return new DlgEumResultFileListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dlg_eum_result_file_list is invalid. Received: " + tag);
        }
        case  LAYOUT_DLGEUMRESULTFILELISTITEM: {
          if ("layout/dlg_eum_result_file_list_item_0".equals(tag)) {
            return new DlgEumResultFileListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dlg_eum_result_file_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_DLGEUMRESULTINPUT: {
          if ("layout/dlg_eum_result_input_0".equals(tag)) {
            return new DlgEumResultInputBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dlg_eum_result_input is invalid. Received: " + tag);
        }
        case  LAYOUT_DLGEUMSERVICEUSAGEAREAINDOORRESULT: {
          if ("layout/dlg_eum_service_usage_area_indoor_result_0".equals(tag)) {
            return new DlgEumServiceUsageAreaIndoorResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dlg_eum_service_usage_area_indoor_result is invalid. Received: " + tag);
        }
        case  LAYOUT_DLGEUMSERVICEUSAGEAREAOUTDOORRESULT: {
          if ("layout/dlg_eum_service_usage_area_outdoor_result_0".equals(tag)) {
            return new DlgEumServiceUsageAreaOutdoorResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dlg_eum_service_usage_area_outdoor_result is invalid. Received: " + tag);
        }
        case  LAYOUT_DLGEUMSTATIONRESULT: {
          if ("layout/dlg_eum_station_result_0".equals(tag)) {
            return new DlgEumStationResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dlg_eum_station_result is invalid. Received: " + tag);
        }
        case  LAYOUT_DLGEUMTDDCONFIG: {
          if ("layout/dlg_eum_tdd_config_0".equals(tag)) {
            return new DlgEumTddConfigBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dlg_eum_tdd_config is invalid. Received: " + tag);
        }
        case  LAYOUT_DLGEUMTESTMODESELECT: {
          if ("layout/dlg_eum_test_mode_select_0".equals(tag)) {
            return new DlgEumTestModeSelectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dlg_eum_test_mode_select is invalid. Received: " + tag);
        }
        // The message names dlg_file_manager without the layout/ prefix and the _0 suffix. A
        // failure report therefore shows the bare layout name next to the full tag that was
        // received.
        case  LAYOUT_DLGFILEMANAGER: {
          if ("layout/dlg_file_manager_0".equals(tag)) {
            return new DlgFileManagerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dlg_file_manager is invalid. Received: " + tag);
        }
        case  LAYOUT_DLGFILEMANAGEREDITOR: {
          if ("layout/dlg_file_manager_editor_0".equals(tag)) {
            return new DlgFileManagerEditorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dlg_file_manager_editor is invalid. Received: " + tag);
        }
        case  LAYOUT_DLGFILEMANAGERITEM: {
          if ("layout/dlg_file_manager_item_0".equals(tag)) {
            return new DlgFileManagerItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dlg_file_manager_item is invalid. Received: " + tag);
        }
        case  LAYOUT_DLGFREQUENCYBOUNDARYCONTROLLER: {
          if ("layout/dlg_frequency_boundary_controller_0".equals(tag)) {
            return new DlgFrequencyBoundaryControllerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dlg_frequency_boundary_controller is invalid. Received: " + tag);
        }
        case  LAYOUT_DLGFREQUENCYBOUNDARYSHORTCUT: {
          if ("layout/dlg_frequency_boundary_shortcut_0".equals(tag)) {
            return new DlgFrequencyBoundaryShortcutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dlg_frequency_boundary_shortcut is invalid. Received: " + tag);
        }
        case  LAYOUT_DLGFREQUENCYBOUNDARYTABLEEDIT: {
          if ("layout/dlg_frequency_boundary_table_edit_0".equals(tag)) {
            return new DlgFrequencyBoundaryTableEditBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dlg_frequency_boundary_table_edit is invalid. Received: " + tag);
        }
        case  LAYOUT_DLGFREQUENCYBOUNDARYTABLEEDITINPUTNAME: {
          if ("layout/dlg_frequency_boundary_table_edit_input_name_0".equals(tag)) {
            return new DlgFrequencyBoundaryTableEditInputNameBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dlg_frequency_boundary_table_edit_input_name is invalid. Received: " + tag);
        }
        case  LAYOUT_DLGFREQUENCYBOUNDARYTABLEEDITITEM: {
          if ("layout/dlg_frequency_boundary_table_edit_item_0".equals(tag)) {
            return new DlgFrequencyBoundaryTableEditItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dlg_frequency_boundary_table_edit_item is invalid. Received: " + tag);
        }
        case  LAYOUT_DLGFREQUENCYBOUNDARYTABLELIST: {
          if ("layout/dlg_frequency_boundary_table_list_0".equals(tag)) {
            return new DlgFrequencyBoundaryTableListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dlg_frequency_boundary_table_list is invalid. Received: " + tag);
        }
        // Reached with 73, the last frequency-boundary number. The case is independent of the list
        // case at 72, so an error in one of these two layouts' tags affects only the layout whose
        // tag is wrong.
        case  LAYOUT_DLGFREQUENCYBOUNDARYTABLELISTITEM: {
          if ("layout/dlg_frequency_boundary_table_list_item_0".equals(tag)) {
            return new DlgFrequencyBoundaryTableListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dlg_frequency_boundary_table_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_DLGGLOBALLOGFILELIST: {
          if ("layout/dlg_global_log_file_list_0".equals(tag)) {
            return new DlgGlobalLogFileListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dlg_global_log_file_list is invalid. Received: " + tag);
        }
        case  LAYOUT_DLGGLOBALLOGFILELISTITEM: {
          if ("layout/dlg_global_log_file_list_item_0".equals(tag)) {
            return new DlgGlobalLogFileListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dlg_global_log_file_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_DLGHOTSPOTIPMANUALINPUT: {
          if ("layout/dlg_hotspot_ip_manual_input_0".equals(tag)) {
            return new DlgHotspotIpManualInputBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dlg_hotspot_ip_manual_input is invalid. Received: " + tag);
        }
        // String.equals is case-sensitive, so a tag such as LAYOUT/DLG_IXA_SYSTEM_CHECK_0 is
        // rejected and throws, even though it names the same layout.
        case  LAYOUT_DLGIXASYSTEMCHECK: {
          if ("layout/dlg_ixa_system_check_0".equals(tag)) {
            return new DlgIxaSystemCheckBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dlg_ixa_system_check is invalid. Received: " + tag);
        }
        case  LAYOUT_DLGOTACALCULATOR: {
          if ("layout/dlg_ota_calculator_0".equals(tag)) {
            return new DlgOtaCalculatorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dlg_ota_calculator is invalid. Received: " + tag);
        }
        case  LAYOUT_DLGOTACALCULATORFILELIST: {
          if ("layout/dlg_ota_calculator_file_list_0".equals(tag)) {
            return new DlgOtaCalculatorFileListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dlg_ota_calculator_file_list is invalid. Received: " + tag);
        }
        // Whitespace counts too. A tag with a trailing space after
        // layout/dlg_ota_calculator_renewal_0 is not equal and throws, because nothing trims or
        // normalises the tag before the comparison.
        case  LAYOUT_DLGOTACALCULATORRENEWAL: {
          if ("layout/dlg_ota_calculator_renewal_0".equals(tag)) {
            return new DlgOtaCalculatorRenewalBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dlg_ota_calculator_renewal is invalid. Received: " + tag);
        }
        case  LAYOUT_DLGPCISCANCSVLOGINFOITEM: {
          if ("layout/dlg_pci_scan_csv_log_info_item_0".equals(tag)) {
            return new DlgPciScanCsvLogInfoItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dlg_pci_scan_csv_log_info_item is invalid. Received: " + tag);
        }
        case  LAYOUT_DLGPCISCANCSVLOGLIST: {
          if ("layout/dlg_pci_scan_csv_log_list_0".equals(tag)) {
            return new DlgPciScanCsvLogListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dlg_pci_scan_csv_log_list is invalid. Received: " + tag);
        }
        case  LAYOUT_DLGPCISCANCSVLOGLISTITEM: {
          if ("layout/dlg_pci_scan_csv_log_list_item_0".equals(tag)) {
            return new DlgPciScanCsvLogListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dlg_pci_scan_csv_log_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_DLGPCISCANCSVLOGLISTSERVER: {
          if ("layout/dlg_pci_scan_csv_log_list_server_0".equals(tag)) {
            return new DlgPciScanCsvLogListServerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dlg_pci_scan_csv_log_list_server is invalid. Received: " + tag);
        }
        // Reached with 85, the first scenario layout. The create, edit, manager and manager-item
        // cases (85 to 88) each construct a different binding class.
        case  LAYOUT_DLGPCISCANSCENARIOCREATE: {
          if ("layout/dlg_pci_scan_scenario_create_0".equals(tag)) {
            return new DlgPciScanScenarioCreateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dlg_pci_scan_scenario_create is invalid. Received: " + tag);
        }
        case  LAYOUT_DLGPCISCANSCENARIOEDIT: {
          if ("layout/dlg_pci_scan_scenario_edit_0".equals(tag)) {
            return new DlgPciScanScenarioEditBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dlg_pci_scan_scenario_edit is invalid. Received: " + tag);
        }
        case  LAYOUT_DLGPCISCANSCENARIOMANAGER: {
          if ("layout/dlg_pci_scan_scenario_manager_0".equals(tag)) {
            return new DlgPciScanScenarioManagerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dlg_pci_scan_scenario_manager is invalid. Received: " + tag);
        }
        case  LAYOUT_DLGPCISCANSCENARIOMANAGERITEM: {
          if ("layout/dlg_pci_scan_scenario_manager_item_0".equals(tag)) {
            return new DlgPciScanScenarioManagerItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dlg_pci_scan_scenario_manager_item is invalid. Received: " + tag);
        }
        case  LAYOUT_DLGPCISCANTIMEOFFSETDELAYSETTINGITEM: {
          if ("layout/dlg_pci_scan_time_offset_delay_setting_item_0".equals(tag)) {
            return new DlgPciScanTimeOffsetDelaySettingItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dlg_pci_scan_time_offset_delay_setting_item is invalid. Received: " + tag);
        }
        // The first private5g case, at 90. Although the name parallels the dlg_eum assigned-task
        // case at 39, a view tagged with the eum form is refused here, because each case knows
        // only its own string.
        case  LAYOUT_DLGPRIVATE5GASSIGNEDTASK: {
          if ("layout/dlg_private5g_assigned_task_0".equals(tag)) {
            return new DlgPrivate5gAssignedTaskBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dlg_private5g_assigned_task is invalid. Received: " + tag);
        }
        case  LAYOUT_DLGPRIVATE5GASSIGNEDTASKITEM: {
          if ("layout/dlg_private5g_assigned_task_item_0".equals(tag)) {
            return new DlgPrivate5gAssignedTaskItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dlg_private5g_assigned_task_item is invalid. Received: " + tag);
        }
        case  LAYOUT_DLGPRIVATE5GASSIGNEDTASKMANAGER: {
          if ("layout/dlg_private5g_assigned_task_manager_0".equals(tag)) {
            return new DlgPrivate5gAssignedTaskManagerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dlg_private5g_assigned_task_manager is invalid. Received: " + tag);
        }
        case  LAYOUT_DLGPRIVATE5GASSIGNEDTASKMANAGERITEM: {
          if ("layout/dlg_private5g_assigned_task_manager_item_0".equals(tag)) {
            return new DlgPrivate5gAssignedTaskManagerItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dlg_private5g_assigned_task_manager_item is invalid. Received: " + tag);
        }
        case  LAYOUT_DLGPRIVATE5GCOMPLETE: {
          if ("layout/dlg_private5g_complete_0".equals(tag)) {
            return new DlgPrivate5gCompleteBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dlg_private5g_complete is invalid. Received: " + tag);
        }
        case  LAYOUT_DLGPRIVATE5GINDOORFLOORPLAN: {
          if ("layout/dlg_private5g_indoor_floor_plan_0".equals(tag)) {
            return new DlgPrivate5gIndoorFloorPlanBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dlg_private5g_indoor_floor_plan is invalid. Received: " + tag);
        }
        case  LAYOUT_DLGPRIVATE5GINDOORRESULT: {
          if ("layout/dlg_private5g_indoor_result_0".equals(tag)) {
            return new DlgPrivate5gIndoorResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dlg_private5g_indoor_result is invalid. Received: " + tag);
        }
        // Reached with 97. input_parameter exists only in the private5g block, so there is no eum
        // counterpart that could be reached by mistake.
        case  LAYOUT_DLGPRIVATE5GINPUTPARAMETER: {
          if ("layout/dlg_private5g_input_parameter_0".equals(tag)) {
            return new DlgPrivate5gInputParameterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dlg_private5g_input_parameter is invalid. Received: " + tag);
        }
        case  LAYOUT_DLGPRIVATE5GINTERFERENCEITEM: {
          if ("layout/dlg_private5g_interference_item_0".equals(tag)) {
            return new DlgPrivate5gInterferenceItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dlg_private5g_interference_item is invalid. Received: " + tag);
        }
        case  LAYOUT_DLGPRIVATE5GLOCATION: {
          if ("layout/dlg_private5g_location_0".equals(tag)) {
            return new DlgPrivate5gLocationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dlg_private5g_location is invalid. Received: " + tag);
        }
        case  LAYOUT_DLGPRIVATE5GMESSAGE: {
          if ("layout/dlg_private5g_message_0".equals(tag)) {
            return new DlgPrivate5gMessageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dlg_private5g_message is invalid. Received: " + tag);
        }
        case  LAYOUT_DLGPRIVATE5GMODESELECT: {
          if ("layout/dlg_private5g_mode_select_0".equals(tag)) {
            return new DlgPrivate5gModeSelectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dlg_private5g_mode_select is invalid. Received: " + tag);
        }
        case  LAYOUT_DLGPRIVATE5GOUTDOORRESULT: {
          if ("layout/dlg_private5g_outdoor_result_0".equals(tag)) {
            return new DlgPrivate5gOutdoorResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dlg_private5g_outdoor_result is invalid. Received: " + tag);
        }
        case  LAYOUT_DLGPRIVATE5GPCISETTING: {
          if ("layout/dlg_private5g_pci_setting_0".equals(tag)) {
            return new DlgPrivate5gPciSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dlg_private5g_pci_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_DLGPRIVATE5GREPORTCREATE: {
          if ("layout/dlg_private5g_report_create_0".equals(tag)) {
            return new DlgPrivate5gReportCreateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dlg_private5g_report_create is invalid. Received: " + tag);
        }
        case  LAYOUT_DLGPRIVATE5GRESULT: {
          if ("layout/dlg_private5g_result_0".equals(tag)) {
            return new DlgPrivate5gResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dlg_private5g_result is invalid. Received: " + tag);
        }
        case  LAYOUT_DLGPRIVATE5GRESULTFILELIST: {
          if ("layout/dlg_private5g_result_file_list_0".equals(tag)) {
            return new DlgPrivate5gResultFileListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dlg_private5g_result_file_list is invalid. Received: " + tag);
        }
        case  LAYOUT_DLGPRIVATE5GRESULTFILELISTITEM: {
          if ("layout/dlg_private5g_result_file_list_item_0".equals(tag)) {
            return new DlgPrivate5gResultFileListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dlg_private5g_result_file_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_DLGPRIVATE5GRESULTINPUT: {
          if ("layout/dlg_private5g_result_input_0".equals(tag)) {
            return new DlgPrivate5gResultInputBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dlg_private5g_result_input is invalid. Received: " + tag);
        }
        case  LAYOUT_DLGPRIVATE5GSERVICEUSAGEAREAINDOORRESULT: {
          if ("layout/dlg_private5g_service_usage_area_indoor_result_0".equals(tag)) {
            return new DlgPrivate5gServiceUsageAreaIndoorResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dlg_private5g_service_usage_area_indoor_result is invalid. Received: " + tag);
        }
        case  LAYOUT_DLGPRIVATE5GSERVICEUSAGEAREAOUTDOORRESULT: {
          if ("layout/dlg_private5g_service_usage_area_outdoor_result_0".equals(tag)) {
            return new DlgPrivate5gServiceUsageAreaOutdoorResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dlg_private5g_service_usage_area_outdoor_result is invalid. Received: " + tag);
        }
        case  LAYOUT_DLGPRIVATE5GSTATIONRESULT: {
          if ("layout/dlg_private5g_station_result_0".equals(tag)) {
            return new DlgPrivate5gStationResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dlg_private5g_station_result is invalid. Received: " + tag);
        }
        case  LAYOUT_DLGPRIVATE5GTDDCONFIG: {
          if ("layout/dlg_private5g_tdd_config_0".equals(tag)) {
            return new DlgPrivate5gTddConfigBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dlg_private5g_tdd_config is invalid. Received: " + tag);
        }
        // The binding is built from whatever view is passed, as long as its tag matches. The
        // mapper does not look at the view's class or children, only at the tag object.
        case  LAYOUT_DLGQUICKMENU: {
          if ("layout/dlg_quick_menu_0".equals(tag)) {
            return new DlgQuickMenuBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dlg_quick_menu is invalid. Received: " + tag);
        }
        case  LAYOUT_DLGSPIHCOMPASSCALGUIDE: {
          if ("layout/dlg_sp_ih_compass_cal_guide_0".equals(tag)) {
            return new DlgSpIhCompassCalGuideBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dlg_sp_ih_compass_cal_guide is invalid. Received: " + tag);
        }
        case  LAYOUT_DLGSPIHMARKERINFO: {
          if ("layout/dlg_sp_ih_marker_info_0".equals(tag)) {
            return new DlgSpIhMarkerInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dlg_sp_ih_marker_info is invalid. Received: " + tag);
        }
        case  LAYOUT_DLGSPIHSCENARIOLIST: {
          if ("layout/dlg_sp_ih_scenario_list_0".equals(tag)) {
            return new DlgSpIhScenarioListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dlg_sp_ih_scenario_list is invalid. Received: " + tag);
        }
        case  LAYOUT_DLGSPIHSCENARIOSECTIONEDIT: {
          if ("layout/dlg_sp_ih_scenario_section_edit_0".equals(tag)) {
            return new DlgSpIhScenarioSectionEditBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dlg_sp_ih_scenario_section_edit is invalid. Received: " + tag);
        }
        case  LAYOUT_DLGSUPPORTCUSTOMER: {
          if ("layout/dlg_support_customer_0".equals(tag)) {
            return new DlgSupportCustomerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dlg_support_customer is invalid. Received: " + tag);
        }
        // Opens the 49 dlg_system cases (119 to 167), which behave exactly like the others. A new
        // layout needs a constant, an id entry, a case of this shape and a tag entry before both
        // lookup directions recognise it.
        case  LAYOUT_DLGSYSTEMABOUTRENEWAL: {
          if ("layout/dlg_system_about_renewal_0".equals(tag)) {
            return new DlgSystemAboutRenewalBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dlg_system_about_renewal is invalid. Received: " + tag);
        }
        case  LAYOUT_DLGSYSTEMAPPCONVERT: {
          if ("layout/dlg_system_app_convert_0".equals(tag)) {
            return new DlgSystemAppConvertBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dlg_system_app_convert is invalid. Received: " + tag);
        }
        case  LAYOUT_DLGSYSTEMBLUETOOTH: {
          if ("layout/dlg_system_bluetooth_0".equals(tag)) {
            return new DlgSystemBluetoothBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dlg_system_bluetooth is invalid. Received: " + tag);
        }
        case  LAYOUT_DLGSYSTEMBLUETOOTHITEM: {
          if ("layout/dlg_system_bluetooth_item_0".equals(tag)) {
            return new DlgSystemBluetoothItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dlg_system_bluetooth_item is invalid. Received: " + tag);
        }
        case  LAYOUT_DLGSYSTEMCAPTUREDATA: {
          if ("layout/dlg_system_capture_data_0".equals(tag)) {
            return new DlgSystemCaptureDataBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dlg_system_capture_data is invalid. Received: " + tag);
        }
        case  LAYOUT_DLGSYSTEMCLOUDSERVERSETTING: {
          if ("layout/dlg_system_cloud_server_setting_0".equals(tag)) {
            return new DlgSystemCloudServerSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dlg_system_cloud_server_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_DLGSYSTEMCONNECT: {
          if ("layout/dlg_system_connect_0".equals(tag)) {
            return new DlgSystemConnectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dlg_system_connect is invalid. Received: " + tag);
        }
        case  LAYOUT_DLGSYSTEMDATACAPTURELOCAL: {
          if ("layout/dlg_system_data_capture_local_0".equals(tag)) {
            return new DlgSystemDataCaptureLocalBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dlg_system_data_capture_local is invalid. Received: " + tag);
        }
        case  LAYOUT_DLGSYSTEMDATACAPTURESERVER: {
          if ("layout/dlg_system_data_capture_server_0".equals(tag)) {
            return new DlgSystemDataCaptureServerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dlg_system_data_capture_server is invalid. Received: " + tag);
        }
        case  LAYOUT_DLGSYSTEMDEVICEBLUETOOTHSCANLIST: {
          if ("layout/dlg_system_device_bluetooth_scan_list_0".equals(tag)) {
            return new DlgSystemDeviceBluetoothScanListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dlg_system_device_bluetooth_scan_list is invalid. Received: " + tag);
        }
        case  LAYOUT_DLGSYSTEMDEVICEBLUETOOTHSCANLISTITEM: {
          if ("layout/dlg_system_device_bluetooth_scan_list_item_0".equals(tag)) {
            return new DlgSystemDeviceBluetoothScanListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dlg_system_device_bluetooth_scan_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_DLGSYSTEMDEVICECONNECTION: {
          if ("layout/dlg_system_device_connection_0".equals(tag)) {
            return new DlgSystemDeviceConnectionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dlg_system_device_connection is invalid. Received: " + tag);
        }
        // Reached with 131, the first of seven frequency-band cases. Each variant has its own
        // binding class, and the tag alone decides whether construction proceeds.
        case  LAYOUT_DLGSYSTEMFREQUENCYBANDSETTINGGLOBAL: {
          if ("layout/dlg_system_frequency_band_setting_global_0".equals(tag)) {
            return new DlgSystemFrequencyBandSettingGlobalBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dlg_system_frequency_band_setting_global is invalid. Received: " + tag);
        }
        case  LAYOUT_DLGSYSTEMFREQUENCYBANDSETTINGKHONS: {
          if ("layout/dlg_system_frequency_band_setting_khons_0".equals(tag)) {
            return new DlgSystemFrequencyBandSettingKhonsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dlg_system_frequency_band_setting_khons is invalid. Received: " + tag);
        }
        // Reached with 133 from the khons_5g layout id. The khons case at 132 and the khons_lte
        // case at 134 reject this tag, and this case rejects theirs.
        case  LAYOUT_DLGSYSTEMFREQUENCYBANDSETTINGKHONS5G: {
          if ("layout/dlg_system_frequency_band_setting_khons_5g_0".equals(tag)) {
            return new DlgSystemFrequencyBandSettingKhons5gBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dlg_system_frequency_band_setting_khons_5g is invalid. Received: " + tag);
        }
        case  LAYOUT_DLGSYSTEMFREQUENCYBANDSETTINGKHONSLTE: {
          if ("layout/dlg_system_frequency_band_setting_khons_lte_0".equals(tag)) {
            return new DlgSystemFrequencyBandSettingKhonsLteBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dlg_system_frequency_band_setting_khons_lte is invalid. Received: " + tag);
        }
        case  LAYOUT_DLGSYSTEMFREQUENCYBANDSETTINGRENEWAL: {
          if ("layout/dlg_system_frequency_band_setting_renewal_0".equals(tag)) {
            return new DlgSystemFrequencyBandSettingRenewalBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dlg_system_frequency_band_setting_renewal is invalid. Received: " + tag);
        }
        case  LAYOUT_DLGSYSTEMFREQUENCYBANDSETTINGXCAN: {
          if ("layout/dlg_system_frequency_band_setting_xcan_0".equals(tag)) {
            return new DlgSystemFrequencyBandSettingXcanBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dlg_system_frequency_band_setting_xcan is invalid. Received: " + tag);
        }
        case  LAYOUT_DLGSYSTEMFREQUENCYBANDSETTINGXCANSUB: {
          if ("layout/dlg_system_frequency_band_setting_xcan_sub_0".equals(tag)) {
            return new DlgSystemFrequencyBandSettingXcanSubBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dlg_system_frequency_band_setting_xcan_sub is invalid. Received: " + tag);
        }
        case  LAYOUT_DLGSYSTEMGPSINFO: {
          if ("layout/dlg_system_gps_info_0".equals(tag)) {
            return new DlgSystemGpsInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dlg_system_gps_info is invalid. Received: " + tag);
        }
        case  LAYOUT_DLGSYSTEMHOTSPOTCONNECTIONDETAIL: {
          if ("layout/dlg_system_hotspot_connection_detail_0".equals(tag)) {
            return new DlgSystemHotspotConnectionDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dlg_system_hotspot_connection_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_DLGSYSTEMINCORRECTCONNECTION: {
          if ("layout/dlg_system_incorrect_connection_0".equals(tag)) {
            return new DlgSystemIncorrectConnectionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dlg_system_incorrect_connection is invalid. Received: " + tag);
        }
        case  LAYOUT_DLGSYSTEMKHONSLOGININFO: {
          if ("layout/dlg_system_khons_login_info_0".equals(tag)) {
            return new DlgSystemKhonsLoginInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dlg_system_khons_login_info is invalid. Received: " + tag);
        }
        case  LAYOUT_DLGSYSTEMKHONSOFFSET: {
          if ("layout/dlg_system_khons_offset_0".equals(tag)) {
            return new DlgSystemKhonsOffsetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dlg_system_khons_offset is invalid. Received: " + tag);
        }
        case  LAYOUT_DLGSYSTEMKHONSPASSWORDCHANGE: {
          if ("layout/dlg_system_khons_password_change_0".equals(tag)) {
            return new DlgSystemKhonsPasswordChangeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dlg_system_khons_password_change is invalid. Received: " + tag);
        }
        case  LAYOUT_DLGSYSTEMKHONSPOWER: {
          if ("layout/dlg_system_khons_power_0".equals(tag)) {
            return new DlgSystemKhonsPowerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dlg_system_khons_power is invalid. Received: " + tag);
        }
        case  LAYOUT_DLGSYSTEMKHONSSEARCH: {
          if ("layout/dlg_system_khons_search_0".equals(tag)) {
            return new DlgSystemKhonsSearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dlg_system_khons_search is invalid. Received: " + tag);
        }
        case  LAYOUT_DLGSYSTEMKHONSSEARCHITEM: {
          if ("layout/dlg_system_khons_search_item_0".equals(tag)) {
            return new DlgSystemKhonsSearchItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dlg_system_khons_search_item is invalid. Received: " + tag);
        }
        case  LAYOUT_DLGSYSTEMKHONSSMS: {
          if ("layout/dlg_system_khons_sms_0".equals(tag)) {
            return new DlgSystemKhonsSmsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dlg_system_khons_sms is invalid. Received: " + tag);
        }
        case  LAYOUT_DLGSYSTEMLICENSE: {
          if ("layout/dlg_system_license_0".equals(tag)) {
            return new DlgSystemLicenseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dlg_system_license is invalid. Received: " + tag);
        }
        case  LAYOUT_DLGSYSTEMLICENSEITEM: {
          if ("layout/dlg_system_license_item_0".equals(tag)) {
            return new DlgSystemLicenseItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dlg_system_license_item is invalid. Received: " + tag);
        }
        case  LAYOUT_DLGSYSTEMMEASDEVICECONNECT: {
          if ("layout/dlg_system_meas_device_connect_0".equals(tag)) {
            return new DlgSystemMeasDeviceConnectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dlg_system_meas_device_connect is invalid. Received: " + tag);
        }
        case  LAYOUT_DLGSYSTEMNETWORKDEVICENUMBER: {
          if ("layout/dlg_system_network_device_number_0".equals(tag)) {
            return new DlgSystemNetworkDeviceNumberBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dlg_system_network_device_number is invalid. Received: " + tag);
        }
        case  LAYOUT_DLGSYSTEMRELATEDAPPITEM: {
          if ("layout/dlg_system_related_app_item_0".equals(tag)) {
            return new DlgSystemRelatedAppItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dlg_system_related_app_item is invalid. Received: " + tag);
        }
        case  LAYOUT_DLGSYSTEMRELATEDAPPREGISTER: {
          if ("layout/dlg_system_related_app_register_0".equals(tag)) {
            return new DlgSystemRelatedAppRegisterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dlg_system_related_app_register is invalid. Received: " + tag);
        }
        // The setup case (154) is written before the related_apps case (155), following value
        // order rather than the declaration order of the two constants. That placement has no
        // effect on dispatch.
        case  LAYOUT_DLGSYSTEMRELATEDAPPSETUP: {
          if ("layout/dlg_system_related_app_setup_0".equals(tag)) {
            return new DlgSystemRelatedAppSetupBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dlg_system_related_app_setup is invalid. Received: " + tag);
        }
        case  LAYOUT_DLGSYSTEMRELATEDAPPS: {
          if ("layout/dlg_system_related_apps_0".equals(tag)) {
            return new DlgSystemRelatedAppsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dlg_system_related_apps is invalid. Received: " + tag);
        }
        case  LAYOUT_DLGSYSTEMSCPIBLUETOOTH: {
          if ("layout/dlg_system_scpi_bluetooth_0".equals(tag)) {
            return new DlgSystemScpiBluetoothBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dlg_system_scpi_bluetooth is invalid. Received: " + tag);
        }
        case  LAYOUT_DLGSYSTEMSCPILOCAL: {
          if ("layout/dlg_system_scpi_local_0".equals(tag)) {
            return new DlgSystemScpiLocalBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dlg_system_scpi_local is invalid. Received: " + tag);
        }
        case  LAYOUT_DLGSYSTEMSCPIWIFI: {
          if ("layout/dlg_system_scpi_wifi_0".equals(tag)) {
            return new DlgSystemScpiWifiBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dlg_system_scpi_wifi is invalid. Received: " + tag);
        }
        case  LAYOUT_DLGSYSTEMSCREENSAVE: {
          if ("layout/dlg_system_screen_save_0".equals(tag)) {
            return new DlgSystemScreenSaveBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dlg_system_screen_save is invalid. Received: " + tag);
        }
        // Reached with 160. Any tag other than layout/dlg_system_server_login_0, including
        // null-free but empty strings, leads to the IllegalArgumentException.
        case  LAYOUT_DLGSYSTEMSERVERLOGIN: {
          if ("layout/dlg_system_server_login_0".equals(tag)) {
            return new DlgSystemServerLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dlg_system_server_login is invalid. Received: " + tag);
        }
        case  LAYOUT_DLGSYSTEMUSERPRESET: {
          if ("layout/dlg_system_user_preset_0".equals(tag)) {
            return new DlgSystemUserPresetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dlg_system_user_preset is invalid. Received: " + tag);
        }
        case  LAYOUT_DLGSYSTEMUSERPRESETITEM: {
          if ("layout/dlg_system_user_preset_item_0".equals(tag)) {
            return new DlgSystemUserPresetItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dlg_system_user_preset_item is invalid. Received: " + tag);
        }
        case  LAYOUT_DLGSYSTEMUSERPRESETSERVER: {
          if ("layout/dlg_system_user_preset_server_0".equals(tag)) {
            return new DlgSystemUserPresetServerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dlg_system_user_preset_server is invalid. Received: " + tag);
        }
        case  LAYOUT_DLGSYSTEMVOICEACTION: {
          if ("layout/dlg_system_voice_action_0".equals(tag)) {
            return new DlgSystemVoiceActionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dlg_system_voice_action is invalid. Received: " + tag);
        }
        case  LAYOUT_DLGSYSTEMWIFI: {
          if ("layout/dlg_system_wifi_0".equals(tag)) {
            return new DlgSystemWifiBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dlg_system_wifi is invalid. Received: " + tag);
        }
        case  LAYOUT_DLGSYSTEMXCALMOBILEDEBUGGING: {
          if ("layout/dlg_system_xcal_mobile_debugging_0".equals(tag)) {
            return new DlgSystemXcalMobileDebuggingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dlg_system_xcal_mobile_debugging is invalid. Received: " + tag);
        }
        case  LAYOUT_DLGSYSTEMXCALMOBILEPARAMETERSET: {
          if ("layout/dlg_system_xcal_mobile_parameter_set_0".equals(tag)) {
            return new DlgSystemXcalMobileParameterSetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dlg_system_xcal_mobile_parameter_set is invalid. Received: " + tag);
        }
        // The first of the nineteen dlg_xcan cases (168 to 186). The auto_test_result layout and
        // its marker_cell_item and name_edit variants each get a separate case.
        case  LAYOUT_DLGXCANAUTOTESTRESULT: {
          if ("layout/dlg_xcan_auto_test_result_0".equals(tag)) {
            return new DlgXcanAutoTestResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dlg_xcan_auto_test_result is invalid. Received: " + tag);
        }
        case  LAYOUT_DLGXCANAUTOTESTRESULTMARKERCELLITEM: {
          if ("layout/dlg_xcan_auto_test_result_marker_cell_item_0".equals(tag)) {
            return new DlgXcanAutoTestResultMarkerCellItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dlg_xcan_auto_test_result_marker_cell_item is invalid. Received: " + tag);
        }
        case  LAYOUT_DLGXCANAUTOTESTRESULTNAMEEDIT: {
          if ("layout/dlg_xcan_auto_test_result_name_edit_0".equals(tag)) {
            return new DlgXcanAutoTestResultNameEditBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dlg_xcan_auto_test_result_name_edit is invalid. Received: " + tag);
        }
        case  LAYOUT_DLGXCANCALIBRATION: {
          if ("layout/dlg_xcan_calibration_0".equals(tag)) {
            return new DlgXcanCalibrationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dlg_xcan_calibration is invalid. Received: " + tag);
        }
        case  LAYOUT_DLGXCANCALIBRATIONFILELIST: {
          if ("layout/dlg_xcan_calibration_file_list_0".equals(tag)) {
            return new DlgXcanCalibrationFileListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dlg_xcan_calibration_file_list is invalid. Received: " + tag);
        }
        case  LAYOUT_DLGXCANCALIBRATIONFILELISTITEM: {
          if ("layout/dlg_xcan_calibration_file_list_item_0".equals(tag)) {
            return new DlgXcanCalibrationFileListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dlg_xcan_calibration_file_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_DLGXCANDEBUG: {
          if ("layout/dlg_xcan_debug_0".equals(tag)) {
            return new DlgXcanDebugBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dlg_xcan_debug is invalid. Received: " + tag);
        }
        case  LAYOUT_DLGXCANFWUPDATEFILELIST: {
          if ("layout/dlg_xcan_fw_update_file_list_0".equals(tag)) {
            return new DlgXcanFwUpdateFileListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dlg_xcan_fw_update_file_list is invalid. Received: " + tag);
        }
        case  LAYOUT_DLGXCANSYSTEMCHECK: {
          if ("layout/dlg_xcan_system_check_0".equals(tag)) {
            return new DlgXcanSystemCheckBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dlg_xcan_system_check is invalid. Received: " + tag);
        }
        case  LAYOUT_DLGXCANSYSTEMSETTING: {
          if ("layout/dlg_xcan_system_setting_0".equals(tag)) {
            return new DlgXcanSystemSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dlg_xcan_system_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_DLGXCANTESTCOMPLETE: {
          if ("layout/dlg_xcan_test_complete_0".equals(tag)) {
            return new DlgXcanTestCompleteBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dlg_xcan_test_complete is invalid. Received: " + tag);
        }
        case  LAYOUT_DLGXCANTESTREPORTCREATE: {
          if ("layout/dlg_xcan_test_report_create_0".equals(tag)) {
            return new DlgXcanTestReportCreateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dlg_xcan_test_report_create is invalid. Received: " + tag);
        }
        case  LAYOUT_DLGXCANTESTRESULT: {
          if ("layout/dlg_xcan_test_result_0".equals(tag)) {
            return new DlgXcanTestResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dlg_xcan_test_result is invalid. Received: " + tag);
        }
        // Reached with 181. The plain test-result case at 180 and the _item case at 182 sit next
        // to it, but only the exact tag layout/dlg_xcan_test_result_file_list_0 builds this
        // binding.
        case  LAYOUT_DLGXCANTESTRESULTFILELIST: {
          if ("layout/dlg_xcan_test_result_file_list_0".equals(tag)) {
            return new DlgXcanTestResultFileListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dlg_xcan_test_result_file_list is invalid. Received: " + tag);
        }
        case  LAYOUT_DLGXCANTESTRESULTFILELISTITEM: {
          if ("layout/dlg_xcan_test_result_file_list_item_0".equals(tag)) {
            return new DlgXcanTestResultFileListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dlg_xcan_test_result_file_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_DLGXCANTESTRESULTMARKERCELLITEM: {
          if ("layout/dlg_xcan_test_result_marker_cell_item_0".equals(tag)) {
            return new DlgXcanTestResultMarkerCellItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dlg_xcan_test_result_marker_cell_item is invalid. Received: " + tag);
        }
        case  LAYOUT_DLGXCANTESTRESULTNAMEEDIT: {
          if ("layout/dlg_xcan_test_result_name_edit_0".equals(tag)) {
            return new DlgXcanTestResultNameEditBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dlg_xcan_test_result_name_edit is invalid. Received: " + tag);
        }
        case  LAYOUT_DLGXCANWAVEFORMFILELIST: {
          if ("layout/dlg_xcan_waveform_file_list_0".equals(tag)) {
            return new DlgXcanWaveformFileListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dlg_xcan_waveform_file_list is invalid. Received: " + tag);
        }
        case  LAYOUT_DLGXCANWAVEFORMFILELISTITEM: {
          if ("layout/dlg_xcan_waveform_file_list_item_0".equals(tag)) {
            return new DlgXcanWaveformFileListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dlg_xcan_waveform_file_list_item is invalid. Received: " + tag);
        }
        // Reached with 187. The view tagged layout/main_menu_fragment_layout_0 becomes a
        // MainMenuFragmentLayoutBindingImpl; any other tag throws.
        case  LAYOUT_MAINMENUFRAGMENTLAYOUT: {
          if ("layout/main_menu_fragment_layout_0".equals(tag)) {
            return new MainMenuFragmentLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for main_menu_fragment_layout is invalid. Received: " + tag);
        }
        // menu_item (188) and menu_item_renewal (189) are distinct layouts. A view tagged for the
        // renewal layout but passed with the menu_item id throws here.
        case  LAYOUT_MENUITEM: {
          if ("layout/menu_item_0".equals(tag)) {
            return new MenuItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for menu_item is invalid. Received: " + tag);
        }
        case  LAYOUT_MENUITEMRENEWAL: {
          if ("layout/menu_item_renewal_0".equals(tag)) {
            return new MenuItemRenewalBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for menu_item_renewal is invalid. Received: " + tag);
        }
        // Reached with 190. The child and parent variants at 191 and 192 have their own cases, so
        // each of the three tags is accepted only under its own id.
        case  LAYOUT_VIEWINTERNALSTORAGEPATH: {
          if ("layout/view_internal_storage_path_0".equals(tag)) {
            return new ViewInternalStoragePathBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_internal_storage_path is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWINTERNALSTORAGEPATHCHILD: {
          if ("layout/view_internal_storage_path_child_0".equals(tag)) {
            return new ViewInternalStoragePathChildBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_internal_storage_path_child is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWINTERNALSTORAGEPATHPARENT: {
          if ("layout/view_internal_storage_path_parent_0".equals(tag)) {
            return new ViewInternalStoragePathParentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_internal_storage_path_parent is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWMEASUREDETAIL: {
          if ("layout/view_measure_detail_0".equals(tag)) {
            return new ViewMeasureDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_measure_detail is invalid. Received: " + tag);
        }
        // The last case, 194, the highest number in the table.
        case  LAYOUT_VIEWXCANDEBUG: {
          if ("layout/view_xcan_debug_0".equals(tag)) {
            return new ViewXcanDebugBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_xcan_debug is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the table returned 0, because every positive value it holds has a case
    // that returns or throws. A null result therefore means "this layout id is not one of this
    // module's".
    return null;
  }

  /**
   * Array form of the lookup. It checks the input and the first view's tag but constructs no
   * binding for any id, so every path ends in returning null or throwing.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before views[0] is read; reading it would otherwise throw
    // NullPointerException or ArrayIndexOutOfBoundsException.
    if(views == null || views.length == 0) {
      return null;
    }
    // Uses the same table as the single-view method, so an id from another module gives 0 here
    // too.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only for a known id is the first view's tag examined. An unknown id with untagged views goes
    // straight to the null return.
    if(localizedLayoutId > 0) {
      // Only the first element is consulted; tags on views[1] and later are never read.
      final Object tag = views[0].getTag();
      // A listed layout whose first view has no tag fails with the same message the single-view
      // method uses.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Every path that passes the tag check ends here, so even a listed id with a tagged first view
    // yields null from this method.
    return null;
  }

  /**
   * Reverse lookup from a tag string to an R.layout id. The first call that reaches the map loads
   * InnerLayoutIdLookup and fills its 194 entries; later calls are a single HashMap get.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 before the map is touched, so a null tag never forces the nested class
    // to load.
    if (tag == null) {
      return 0;
    }
    // Keys must match exactly, suffix included. layout/menu_item_0 gives R.layout.menu_item, while
    // menu_item, layout/menu_item or layout/menu_item_1 give null.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null test comes before unboxing, because returning a null Integer as int would throw
    // NullPointerException. 0 then means "no layout of this module"; since resource ids are never
    // 0, passing the result on to getDataBinder returns null.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Names a binding-variable id using the two-entry InnerBrLookup. The first call loads that
   * nested class.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an id it does not hold. convertBrIdToString(1) returns
    // "dlg_title", while 2, -1 or any other unlisted id returns null, and that null goes straight
    // to the caller with no sentinel.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns a new list each time, holding one new mapper instance per dependency, eight in all:
   * the data binding library's base-adapters mapper first, then seven module mappers named by
   * fully qualified class.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The initial capacity of 8 equals the number of add calls, so the list never grows while it
    // is filled.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(8);
    // The fully qualified name is required here because the simple name DataBinderMapperImpl in
    // this class's own package refers to this class.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    // Each add builds a fresh instance, so two calls return two lists holding distinct objects.
    // The list order is the order of these add calls.
    result.add(new com.alvivo.lib.DataBinderMapperImpl());
    result.add(new com.alvivo.lib.app.DataBinderMapperImpl());
    result.add(new com.alvivo.lib.contents.DataBinderMapperImpl());
    result.add(new com.alvivo.lib.devconnector.DataBinderMapperImpl());
    result.add(new com.alvivo.libCloud.DataBinderMapperImpl());
    result.add(new com.alvivo.libXcalMobile.DataBinderMapperImpl());
    result.add(new com.alvivo.liblicense.DataBinderMapperImpl());
    // The caller gets a plain mutable ArrayList. Changing it cannot affect later calls, because
    // each call builds its own list.
    return result;
  }

  /**
   * Holds the id-to-name table for binding variables. As a nested static class it is initialised
   * only on first access, which convertBrIdToString triggers.
   */
  private static class InnerBrLookup {
    /**
     * The capacity of 2 matches the two puts that follow, so the backing arrays do not grow.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      // Ids 0 and 1 are the only names this module reports; 0 carries the name _all.
      sKeys.put(0, "_all");
      // dlg_title at id 1 is the single other variable name, and convertBrIdToString turns id 1
      // back into this string.
      sKeys.put(1, "dlg_title");
    }
  }

  /**
   * Reverse of the switch: it maps each accepted tag string to its R.layout id. Its keys are the
   * same literals the cases compare against, so for any listed layout getLayoutId(tag) returns
   * exactly the id that reaches the case accepting that tag. The qualified R used here and the
   * bare R used above resolve to the same class in this package.
   */
  private static class InnerLayoutIdLookup {
    /**
     * The initial capacity 194 rounds up to a 256-bucket table with a 0.75 load threshold of 192.
     * The 193rd put pushes the size past that threshold and doubles the table to 512 buckets.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(194);

    static {
      // Round trip: getLayoutId("layout/conformance_test_menu_item_0") returns
      // R.layout.conformance_test_menu_item. Passing that id to getDataBinder reads 1 and reaches
      // the case that accepts this very string.
      sKeys.put("layout/conformance_test_menu_item_0", com.alvivo.R.layout.conformance_test_menu_item);
      sKeys.put("layout/dlg_alert_rb_offset_k_ssb_setting_0", com.alvivo.R.layout.dlg_alert_rb_offset_k_ssb_setting);
      sKeys.put("layout/dlg_app_apk_download_0", com.alvivo.R.layout.dlg_app_apk_download);
      sKeys.put("layout/dlg_app_apk_download_server_select_0", com.alvivo.R.layout.dlg_app_apk_download_server_select);
      sKeys.put("layout/dlg_auto_sa_create_report_0", com.alvivo.R.layout.dlg_auto_sa_create_report);
      sKeys.put("layout/dlg_auto_sa_load_report_0", com.alvivo.R.layout.dlg_auto_sa_load_report);
      sKeys.put("layout/dlg_auto_sa_load_report_item_0", com.alvivo.R.layout.dlg_auto_sa_load_report_item);
      sKeys.put("layout/dlg_auto_sa_location_0", com.alvivo.R.layout.dlg_auto_sa_location);
      sKeys.put("layout/dlg_auto_sa_repeater_detail_0", com.alvivo.R.layout.dlg_auto_sa_repeater_detail);
      sKeys.put("layout/dlg_auto_sa_repeater_select_0", com.alvivo.R.layout.dlg_auto_sa_repeater_select);
      sKeys.put("layout/dlg_auto_sa_repeater_select_item_0", com.alvivo.R.layout.dlg_auto_sa_repeater_select_item);
      sKeys.put("layout/dlg_capture_error_0", com.alvivo.R.layout.dlg_capture_error);
      // HashMap matches whole strings by hash and equals, with no prefix matching.
      // layout/dlg_capture_error_0 and this _os15 key are two unrelated entries.
      sKeys.put("layout/dlg_capture_error_os15_0", com.alvivo.R.layout.dlg_capture_error_os15);
      sKeys.put("layout/dlg_common_edit_text_input_0", com.alvivo.R.layout.dlg_common_edit_text_input);
      sKeys.put("layout/dlg_common_marker_controller_0", com.alvivo.R.layout.dlg_common_marker_controller);
      sKeys.put("layout/dlg_common_marker_controller_list_view_0", com.alvivo.R.layout.dlg_common_marker_controller_list_view);
      sKeys.put("layout/dlg_conformance_test_complete_0", com.alvivo.R.layout.dlg_conformance_test_complete);
      sKeys.put("layout/dlg_conformance_test_gps_check_0", com.alvivo.R.layout.dlg_conformance_test_gps_check);
      sKeys.put("layout/dlg_conformance_test_guide_0", com.alvivo.R.layout.dlg_conformance_test_guide);
      sKeys.put("layout/dlg_conformance_test_image_viewer_0", com.alvivo.R.layout.dlg_conformance_test_image_viewer);
      sKeys.put("layout/dlg_conformance_test_khons_result_0", com.alvivo.R.layout.dlg_conformance_test_khons_result);
      sKeys.put("layout/dlg_conformance_test_load_param_0", com.alvivo.R.layout.dlg_conformance_test_load_param);
      sKeys.put("layout/dlg_conformance_test_location_select_0", com.alvivo.R.layout.dlg_conformance_test_location_select);
      sKeys.put("layout/dlg_conformance_test_max_hold_guide_0", com.alvivo.R.layout.dlg_conformance_test_max_hold_guide);
      sKeys.put("layout/dlg_conformance_test_mount_filter_0", com.alvivo.R.layout.dlg_conformance_test_mount_filter);
      sKeys.put("layout/dlg_conformance_test_report_create_0", com.alvivo.R.layout.dlg_conformance_test_report_create);
      // The conformance-test result key and the result_file_list keys after it share a long prefix
      // but hash as separate strings. Each returns its own layout id.
      sKeys.put("layout/dlg_conformance_test_result_0", com.alvivo.R.layout.dlg_conformance_test_result);
      sKeys.put("layout/dlg_conformance_test_result_file_list_0", com.alvivo.R.layout.dlg_conformance_test_result_file_list);
      sKeys.put("layout/dlg_conformance_test_result_file_list_item_0", com.alvivo.R.layout.dlg_conformance_test_result_file_list_item);
      sKeys.put("layout/dlg_conformance_test_result_file_list_server_0", com.alvivo.R.layout.dlg_conformance_test_result_file_list_server);
      sKeys.put("layout/dlg_conformance_test_result_test_environment_accuver_0", com.alvivo.R.layout.dlg_conformance_test_result_test_environment_accuver);
      sKeys.put("layout/dlg_conformance_test_result_test_environment_default_0", com.alvivo.R.layout.dlg_conformance_test_result_test_environment_default);
      sKeys.put("layout/dlg_conformance_test_result_test_environment_khons_0", com.alvivo.R.layout.dlg_conformance_test_result_test_environment_khons);
      sKeys.put("layout/dlg_custom_keypad_0", com.alvivo.R.layout.dlg_custom_keypad);
      sKeys.put("layout/dlg_custom_keypad_ota_0", com.alvivo.R.layout.dlg_custom_keypad_ota);
      sKeys.put("layout/dlg_custom_keypad_wheel_0", com.alvivo.R.layout.dlg_custom_keypad_wheel);
      sKeys.put("layout/dlg_device_guide_manager_0", com.alvivo.R.layout.dlg_device_guide_manager);
      sKeys.put("layout/dlg_device_guide_manager_item_0", com.alvivo.R.layout.dlg_device_guide_manager_item);
      sKeys.put("layout/dlg_eum_assigned_task_0", com.alvivo.R.layout.dlg_eum_assigned_task);
      sKeys.put("layout/dlg_eum_assigned_task_item_0", com.alvivo.R.layout.dlg_eum_assigned_task_item);
      sKeys.put("layout/dlg_eum_assigned_task_manager_0", com.alvivo.R.layout.dlg_eum_assigned_task_manager);
      sKeys.put("layout/dlg_eum_assigned_task_manager_item_0", com.alvivo.R.layout.dlg_eum_assigned_task_manager_item);
      sKeys.put("layout/dlg_eum_complete_0", com.alvivo.R.layout.dlg_eum_complete);
      sKeys.put("layout/dlg_eum_indoor_floor_plan_0", com.alvivo.R.layout.dlg_eum_indoor_floor_plan);
      sKeys.put("layout/dlg_eum_indoor_result_0", com.alvivo.R.layout.dlg_eum_indoor_result);
      sKeys.put("layout/dlg_eum_interference_item_0", com.alvivo.R.layout.dlg_eum_interference_item);
      sKeys.put("layout/dlg_eum_location_0", com.alvivo.R.layout.dlg_eum_location);
      // getLayoutId("layout/dlg_eum_login_0") returns R.layout.dlg_eum_login. Handing that to
      // getDataBinder with the same tagged view reads 48 and builds DlgEumLoginBindingImpl.
      sKeys.put("layout/dlg_eum_login_0", com.alvivo.R.layout.dlg_eum_login);
      sKeys.put("layout/dlg_eum_login_fail_0", com.alvivo.R.layout.dlg_eum_login_fail);
      sKeys.put("layout/dlg_eum_message_0", com.alvivo.R.layout.dlg_eum_message);
      sKeys.put("layout/dlg_eum_mode_select_0", com.alvivo.R.layout.dlg_eum_mode_select);
      sKeys.put("layout/dlg_eum_outdoor_result_0", com.alvivo.R.layout.dlg_eum_outdoor_result);
      sKeys.put("layout/dlg_eum_pci_setting_0", com.alvivo.R.layout.dlg_eum_pci_setting);
      sKeys.put("layout/dlg_eum_report_create_0", com.alvivo.R.layout.dlg_eum_report_create);
      sKeys.put("layout/dlg_eum_result_0", com.alvivo.R.layout.dlg_eum_result);
      sKeys.put("layout/dlg_eum_result_file_list_0", com.alvivo.R.layout.dlg_eum_result_file_list);
      sKeys.put("layout/dlg_eum_result_file_list_item_0", com.alvivo.R.layout.dlg_eum_result_file_list_item);
      sKeys.put("layout/dlg_eum_result_input_0", com.alvivo.R.layout.dlg_eum_result_input);
      sKeys.put("layout/dlg_eum_service_usage_area_indoor_result_0", com.alvivo.R.layout.dlg_eum_service_usage_area_indoor_result);
      sKeys.put("layout/dlg_eum_service_usage_area_outdoor_result_0", com.alvivo.R.layout.dlg_eum_service_usage_area_outdoor_result);
      sKeys.put("layout/dlg_eum_station_result_0", com.alvivo.R.layout.dlg_eum_station_result);
      // The tdd_config key returns the eum layout id. The similarly named private5g tdd_config key
      // further down returns a different id, because both the keys and the resource ids differ.
      sKeys.put("layout/dlg_eum_tdd_config_0", com.alvivo.R.layout.dlg_eum_tdd_config);
      sKeys.put("layout/dlg_eum_test_mode_select_0", com.alvivo.R.layout.dlg_eum_test_mode_select);
      sKeys.put("layout/dlg_file_manager_0", com.alvivo.R.layout.dlg_file_manager);
      sKeys.put("layout/dlg_file_manager_editor_0", com.alvivo.R.layout.dlg_file_manager_editor);
      sKeys.put("layout/dlg_file_manager_item_0", com.alvivo.R.layout.dlg_file_manager_item);
      sKeys.put("layout/dlg_frequency_boundary_controller_0", com.alvivo.R.layout.dlg_frequency_boundary_controller);
      sKeys.put("layout/dlg_frequency_boundary_shortcut_0", com.alvivo.R.layout.dlg_frequency_boundary_shortcut);
      sKeys.put("layout/dlg_frequency_boundary_table_edit_0", com.alvivo.R.layout.dlg_frequency_boundary_table_edit);
      sKeys.put("layout/dlg_frequency_boundary_table_edit_input_name_0", com.alvivo.R.layout.dlg_frequency_boundary_table_edit_input_name);
      sKeys.put("layout/dlg_frequency_boundary_table_edit_item_0", com.alvivo.R.layout.dlg_frequency_boundary_table_edit_item);
      sKeys.put("layout/dlg_frequency_boundary_table_list_0", com.alvivo.R.layout.dlg_frequency_boundary_table_list);
      sKeys.put("layout/dlg_frequency_boundary_table_list_item_0", com.alvivo.R.layout.dlg_frequency_boundary_table_list_item);
      sKeys.put("layout/dlg_global_log_file_list_0", com.alvivo.R.layout.dlg_global_log_file_list);
      sKeys.put("layout/dlg_global_log_file_list_item_0", com.alvivo.R.layout.dlg_global_log_file_list_item);
      sKeys.put("layout/dlg_hotspot_ip_manual_input_0", com.alvivo.R.layout.dlg_hotspot_ip_manual_input);
      sKeys.put("layout/dlg_ixa_system_check_0", com.alvivo.R.layout.dlg_ixa_system_check);
      sKeys.put("layout/dlg_ota_calculator_0", com.alvivo.R.layout.dlg_ota_calculator);
      sKeys.put("layout/dlg_ota_calculator_file_list_0", com.alvivo.R.layout.dlg_ota_calculator_file_list);
      // The renewal key returns R.layout.dlg_ota_calculator_renewal. Removing it would make
      // getLayoutId return 0 for that tag, while getDataBinder would still bind the layout from
      // its id.
      sKeys.put("layout/dlg_ota_calculator_renewal_0", com.alvivo.R.layout.dlg_ota_calculator_renewal);
      sKeys.put("layout/dlg_pci_scan_csv_log_info_item_0", com.alvivo.R.layout.dlg_pci_scan_csv_log_info_item);
      sKeys.put("layout/dlg_pci_scan_csv_log_list_0", com.alvivo.R.layout.dlg_pci_scan_csv_log_list);
      sKeys.put("layout/dlg_pci_scan_csv_log_list_item_0", com.alvivo.R.layout.dlg_pci_scan_csv_log_list_item);
      sKeys.put("layout/dlg_pci_scan_csv_log_list_server_0", com.alvivo.R.layout.dlg_pci_scan_csv_log_list_server);
      sKeys.put("layout/dlg_pci_scan_scenario_create_0", com.alvivo.R.layout.dlg_pci_scan_scenario_create);
      sKeys.put("layout/dlg_pci_scan_scenario_edit_0", com.alvivo.R.layout.dlg_pci_scan_scenario_edit);
      sKeys.put("layout/dlg_pci_scan_scenario_manager_0", com.alvivo.R.layout.dlg_pci_scan_scenario_manager);
      sKeys.put("layout/dlg_pci_scan_scenario_manager_item_0", com.alvivo.R.layout.dlg_pci_scan_scenario_manager_item);
      sKeys.put("layout/dlg_pci_scan_time_offset_delay_setting_item_0", com.alvivo.R.layout.dlg_pci_scan_time_offset_delay_setting_item);
      // The first private5g tag key. Because keys are unique strings, no eum tag can return a
      // private5g layout id.
      sKeys.put("layout/dlg_private5g_assigned_task_0", com.alvivo.R.layout.dlg_private5g_assigned_task);
      sKeys.put("layout/dlg_private5g_assigned_task_item_0", com.alvivo.R.layout.dlg_private5g_assigned_task_item);
      sKeys.put("layout/dlg_private5g_assigned_task_manager_0", com.alvivo.R.layout.dlg_private5g_assigned_task_manager);
      sKeys.put("layout/dlg_private5g_assigned_task_manager_item_0", com.alvivo.R.layout.dlg_private5g_assigned_task_manager_item);
      sKeys.put("layout/dlg_private5g_complete_0", com.alvivo.R.layout.dlg_private5g_complete);
      sKeys.put("layout/dlg_private5g_indoor_floor_plan_0", com.alvivo.R.layout.dlg_private5g_indoor_floor_plan);
      sKeys.put("layout/dlg_private5g_indoor_result_0", com.alvivo.R.layout.dlg_private5g_indoor_result);
      sKeys.put("layout/dlg_private5g_input_parameter_0", com.alvivo.R.layout.dlg_private5g_input_parameter);
      sKeys.put("layout/dlg_private5g_interference_item_0", com.alvivo.R.layout.dlg_private5g_interference_item);
      sKeys.put("layout/dlg_private5g_location_0", com.alvivo.R.layout.dlg_private5g_location);
      sKeys.put("layout/dlg_private5g_message_0", com.alvivo.R.layout.dlg_private5g_message);
      sKeys.put("layout/dlg_private5g_mode_select_0", com.alvivo.R.layout.dlg_private5g_mode_select);
      sKeys.put("layout/dlg_private5g_outdoor_result_0", com.alvivo.R.layout.dlg_private5g_outdoor_result);
      sKeys.put("layout/dlg_private5g_pci_setting_0", com.alvivo.R.layout.dlg_private5g_pci_setting);
      sKeys.put("layout/dlg_private5g_report_create_0", com.alvivo.R.layout.dlg_private5g_report_create);
      sKeys.put("layout/dlg_private5g_result_0", com.alvivo.R.layout.dlg_private5g_result);
      sKeys.put("layout/dlg_private5g_result_file_list_0", com.alvivo.R.layout.dlg_private5g_result_file_list);
      sKeys.put("layout/dlg_private5g_result_file_list_item_0", com.alvivo.R.layout.dlg_private5g_result_file_list_item);
      sKeys.put("layout/dlg_private5g_result_input_0", com.alvivo.R.layout.dlg_private5g_result_input);
      sKeys.put("layout/dlg_private5g_service_usage_area_indoor_result_0", com.alvivo.R.layout.dlg_private5g_service_usage_area_indoor_result);
      sKeys.put("layout/dlg_private5g_service_usage_area_outdoor_result_0", com.alvivo.R.layout.dlg_private5g_service_usage_area_outdoor_result);
      sKeys.put("layout/dlg_private5g_station_result_0", com.alvivo.R.layout.dlg_private5g_station_result);
      sKeys.put("layout/dlg_private5g_tdd_config_0", com.alvivo.R.layout.dlg_private5g_tdd_config);
      // A lone key mapping the quick-menu tag to its layout. Lookup cost does not depend on where
      // the key sits in this list.
      sKeys.put("layout/dlg_quick_menu_0", com.alvivo.R.layout.dlg_quick_menu);
      sKeys.put("layout/dlg_sp_ih_compass_cal_guide_0", com.alvivo.R.layout.dlg_sp_ih_compass_cal_guide);
      sKeys.put("layout/dlg_sp_ih_marker_info_0", com.alvivo.R.layout.dlg_sp_ih_marker_info);
      sKeys.put("layout/dlg_sp_ih_scenario_list_0", com.alvivo.R.layout.dlg_sp_ih_scenario_list);
      sKeys.put("layout/dlg_sp_ih_scenario_section_edit_0", com.alvivo.R.layout.dlg_sp_ih_scenario_section_edit);
      sKeys.put("layout/dlg_support_customer_0", com.alvivo.R.layout.dlg_support_customer);
      sKeys.put("layout/dlg_system_about_renewal_0", com.alvivo.R.layout.dlg_system_about_renewal);
      sKeys.put("layout/dlg_system_app_convert_0", com.alvivo.R.layout.dlg_system_app_convert);
      sKeys.put("layout/dlg_system_bluetooth_0", com.alvivo.R.layout.dlg_system_bluetooth);
      sKeys.put("layout/dlg_system_bluetooth_item_0", com.alvivo.R.layout.dlg_system_bluetooth_item);
      sKeys.put("layout/dlg_system_capture_data_0", com.alvivo.R.layout.dlg_system_capture_data);
      sKeys.put("layout/dlg_system_cloud_server_setting_0", com.alvivo.R.layout.dlg_system_cloud_server_setting);
      sKeys.put("layout/dlg_system_connect_0", com.alvivo.R.layout.dlg_system_connect);
      sKeys.put("layout/dlg_system_data_capture_local_0", com.alvivo.R.layout.dlg_system_data_capture_local);
      sKeys.put("layout/dlg_system_data_capture_server_0", com.alvivo.R.layout.dlg_system_data_capture_server);
      sKeys.put("layout/dlg_system_device_bluetooth_scan_list_0", com.alvivo.R.layout.dlg_system_device_bluetooth_scan_list);
      sKeys.put("layout/dlg_system_device_bluetooth_scan_list_item_0", com.alvivo.R.layout.dlg_system_device_bluetooth_scan_list_item);
      sKeys.put("layout/dlg_system_device_connection_0", com.alvivo.R.layout.dlg_system_device_connection);
      sKeys.put("layout/dlg_system_frequency_band_setting_global_0", com.alvivo.R.layout.dlg_system_frequency_band_setting_global);
      sKeys.put("layout/dlg_system_frequency_band_setting_khons_0", com.alvivo.R.layout.dlg_system_frequency_band_setting_khons);
      // The khons_5g tag key. Its mirror entry in INTERNAL_LAYOUT_ID_LOOKUP sends the id back to
      // case 133, which accepts exactly this string.
      sKeys.put("layout/dlg_system_frequency_band_setting_khons_5g_0", com.alvivo.R.layout.dlg_system_frequency_band_setting_khons_5g);
      sKeys.put("layout/dlg_system_frequency_band_setting_khons_lte_0", com.alvivo.R.layout.dlg_system_frequency_band_setting_khons_lte);
      sKeys.put("layout/dlg_system_frequency_band_setting_renewal_0", com.alvivo.R.layout.dlg_system_frequency_band_setting_renewal);
      sKeys.put("layout/dlg_system_frequency_band_setting_xcan_0", com.alvivo.R.layout.dlg_system_frequency_band_setting_xcan);
      sKeys.put("layout/dlg_system_frequency_band_setting_xcan_sub_0", com.alvivo.R.layout.dlg_system_frequency_band_setting_xcan_sub);
      sKeys.put("layout/dlg_system_gps_info_0", com.alvivo.R.layout.dlg_system_gps_info);
      sKeys.put("layout/dlg_system_hotspot_connection_detail_0", com.alvivo.R.layout.dlg_system_hotspot_connection_detail);
      sKeys.put("layout/dlg_system_incorrect_connection_0", com.alvivo.R.layout.dlg_system_incorrect_connection);
      sKeys.put("layout/dlg_system_khons_login_info_0", com.alvivo.R.layout.dlg_system_khons_login_info);
      sKeys.put("layout/dlg_system_khons_offset_0", com.alvivo.R.layout.dlg_system_khons_offset);
      sKeys.put("layout/dlg_system_khons_password_change_0", com.alvivo.R.layout.dlg_system_khons_password_change);
      sKeys.put("layout/dlg_system_khons_power_0", com.alvivo.R.layout.dlg_system_khons_power);
      sKeys.put("layout/dlg_system_khons_search_0", com.alvivo.R.layout.dlg_system_khons_search);
      sKeys.put("layout/dlg_system_khons_search_item_0", com.alvivo.R.layout.dlg_system_khons_search_item);
      sKeys.put("layout/dlg_system_khons_sms_0", com.alvivo.R.layout.dlg_system_khons_sms);
      sKeys.put("layout/dlg_system_license_0", com.alvivo.R.layout.dlg_system_license);
      sKeys.put("layout/dlg_system_license_item_0", com.alvivo.R.layout.dlg_system_license_item);
      sKeys.put("layout/dlg_system_meas_device_connect_0", com.alvivo.R.layout.dlg_system_meas_device_connect);
      sKeys.put("layout/dlg_system_network_device_number_0", com.alvivo.R.layout.dlg_system_network_device_number);
      sKeys.put("layout/dlg_system_related_app_item_0", com.alvivo.R.layout.dlg_system_related_app_item);
      sKeys.put("layout/dlg_system_related_app_register_0", com.alvivo.R.layout.dlg_system_related_app_register);
      // The setup key ends "related_app_setup_0" and the next key ends "related_apps_0". The two
      // strings differ at the underscore, so each returns its own layout id.
      sKeys.put("layout/dlg_system_related_app_setup_0", com.alvivo.R.layout.dlg_system_related_app_setup);
      sKeys.put("layout/dlg_system_related_apps_0", com.alvivo.R.layout.dlg_system_related_apps);
      sKeys.put("layout/dlg_system_scpi_bluetooth_0", com.alvivo.R.layout.dlg_system_scpi_bluetooth);
      sKeys.put("layout/dlg_system_scpi_local_0", com.alvivo.R.layout.dlg_system_scpi_local);
      sKeys.put("layout/dlg_system_scpi_wifi_0", com.alvivo.R.layout.dlg_system_scpi_wifi);
      sKeys.put("layout/dlg_system_screen_save_0", com.alvivo.R.layout.dlg_system_screen_save);
      sKeys.put("layout/dlg_system_server_login_0", com.alvivo.R.layout.dlg_system_server_login);
      sKeys.put("layout/dlg_system_user_preset_0", com.alvivo.R.layout.dlg_system_user_preset);
      sKeys.put("layout/dlg_system_user_preset_item_0", com.alvivo.R.layout.dlg_system_user_preset_item);
      sKeys.put("layout/dlg_system_user_preset_server_0", com.alvivo.R.layout.dlg_system_user_preset_server);
      sKeys.put("layout/dlg_system_voice_action_0", com.alvivo.R.layout.dlg_system_voice_action);
      sKeys.put("layout/dlg_system_wifi_0", com.alvivo.R.layout.dlg_system_wifi);
      sKeys.put("layout/dlg_system_xcal_mobile_debugging_0", com.alvivo.R.layout.dlg_system_xcal_mobile_debugging);
      sKeys.put("layout/dlg_system_xcal_mobile_parameter_set_0", com.alvivo.R.layout.dlg_system_xcal_mobile_parameter_set);
      // The first xcan tag key. The auto_test_result and test_result families have separate keys,
      // and none is a substitute for another.
      sKeys.put("layout/dlg_xcan_auto_test_result_0", com.alvivo.R.layout.dlg_xcan_auto_test_result);
      sKeys.put("layout/dlg_xcan_auto_test_result_marker_cell_item_0", com.alvivo.R.layout.dlg_xcan_auto_test_result_marker_cell_item);
      sKeys.put("layout/dlg_xcan_auto_test_result_name_edit_0", com.alvivo.R.layout.dlg_xcan_auto_test_result_name_edit);
      sKeys.put("layout/dlg_xcan_calibration_0", com.alvivo.R.layout.dlg_xcan_calibration);
      sKeys.put("layout/dlg_xcan_calibration_file_list_0", com.alvivo.R.layout.dlg_xcan_calibration_file_list);
      sKeys.put("layout/dlg_xcan_calibration_file_list_item_0", com.alvivo.R.layout.dlg_xcan_calibration_file_list_item);
      sKeys.put("layout/dlg_xcan_debug_0", com.alvivo.R.layout.dlg_xcan_debug);
      sKeys.put("layout/dlg_xcan_fw_update_file_list_0", com.alvivo.R.layout.dlg_xcan_fw_update_file_list);
      sKeys.put("layout/dlg_xcan_system_check_0", com.alvivo.R.layout.dlg_xcan_system_check);
      sKeys.put("layout/dlg_xcan_system_setting_0", com.alvivo.R.layout.dlg_xcan_system_setting);
      sKeys.put("layout/dlg_xcan_test_complete_0", com.alvivo.R.layout.dlg_xcan_test_complete);
      sKeys.put("layout/dlg_xcan_test_report_create_0", com.alvivo.R.layout.dlg_xcan_test_report_create);
      sKeys.put("layout/dlg_xcan_test_result_0", com.alvivo.R.layout.dlg_xcan_test_result);
      sKeys.put("layout/dlg_xcan_test_result_file_list_0", com.alvivo.R.layout.dlg_xcan_test_result_file_list);
      sKeys.put("layout/dlg_xcan_test_result_file_list_item_0", com.alvivo.R.layout.dlg_xcan_test_result_file_list_item);
      sKeys.put("layout/dlg_xcan_test_result_marker_cell_item_0", com.alvivo.R.layout.dlg_xcan_test_result_marker_cell_item);
      sKeys.put("layout/dlg_xcan_test_result_name_edit_0", com.alvivo.R.layout.dlg_xcan_test_result_name_edit);
      sKeys.put("layout/dlg_xcan_waveform_file_list_0", com.alvivo.R.layout.dlg_xcan_waveform_file_list);
      sKeys.put("layout/dlg_xcan_waveform_file_list_item_0", com.alvivo.R.layout.dlg_xcan_waveform_file_list_item);
      // The only tag key for a layout whose name starts with main_. Like all the others, it has
      // the layout/ prefix and the _0 suffix that getLayoutId requires verbatim.
      sKeys.put("layout/main_menu_fragment_layout_0", com.alvivo.R.layout.main_menu_fragment_layout);
      sKeys.put("layout/menu_item_0", com.alvivo.R.layout.menu_item);
      sKeys.put("layout/menu_item_renewal_0", com.alvivo.R.layout.menu_item_renewal);
      sKeys.put("layout/view_internal_storage_path_0", com.alvivo.R.layout.view_internal_storage_path);
      sKeys.put("layout/view_internal_storage_path_child_0", com.alvivo.R.layout.view_internal_storage_path_child);
      sKeys.put("layout/view_internal_storage_path_parent_0", com.alvivo.R.layout.view_internal_storage_path_parent);
      sKeys.put("layout/view_measure_detail_0", com.alvivo.R.layout.view_measure_detail);
      // The last entry; after it the map holds 194 keys, one per layout, provided no key string
      // repeats. A repeated key would silently keep only the later id.
      sKeys.put("layout/view_xcan_debug_0", com.alvivo.R.layout.view_xcan_debug);
    }
  }
}

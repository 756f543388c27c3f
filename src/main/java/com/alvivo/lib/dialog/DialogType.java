/*
 * Lists every dialog the app can open as one enum constant. Each constant carries a display title,
 * a simple class name string and a short group string taken from the nested PackageName constants.
 * Callers pick a constant and read its data through toID, toTitle, toClassName and toPackageName,
 * and the only setter is setTitle. The numeric id is not written in the declarations but derived
 * from declaration order as ordinal minus one, so each constant's position in the list is part of
 * its identity. Titles repeat across constants, so they cannot serve as lookup keys.
 */
package com.alvivo.lib.dialog;

/**
 * Constants are grouped by comment headings, but the group used at run time is the third
 * constructor argument. The order across all headings is one sequence that feeds the id.
 */
public enum DialogType {

	/* Android Java 파일명 */
	//System
	DIALOG_SYSTEM_LOADING("System Loading", "SystemLoadingDialogFragment", PackageName.SYSTEM),

	/**
	 * DIALOG_SYSTEM_LOADING above is ordinal 0 and so has id -1. This constant is ordinal 1 and
	 * gets id 0, and each later id goes up by one.
	 */
	DIALOG_SYSTEM_DEBUG_MODE("Debug Mode", "SystemDebugModeDialogFragment", PackageName.SYSTEM),
	DIALOG_SYSTEM_SETTING_GUIDE("System Setting Guide", "SystemSettingGuideDialogFragment", PackageName.SYSTEM),
	DIALOG_SYSTEM_LICENSE("System License", "SystemLicenseDialogFragment", PackageName.SYSTEM),
	/**
	 * Titles are free text passed in, not built from the constant name: this one reads System
	 * Check while the name speaks of capture data.
	 */
	DIALOG_SYSTEM_CAPTURE_DATA("System Check", "SystemCaptureDataDialogFragment", PackageName.SYSTEM),
	DIALOG_SYSTEM_GPS_INFO("System GPS Information", "SystemGPSInfoDialogFragment", PackageName.SYSTEM),
	DIALOG_SYSTEM_CHECK_IXA("System Check IXA", "IXASystemCheckDialogFragment", PackageName.SYSTEM),
	DIALOG_SYSTEM_CHECK_XCAN("System Check Xcan", "XcanSystemCheckDialogFragment", PackageName.SYSTEM),
	DIALOG_SYSTEM_ABOUT("System Infomation", "SystemAboutDialogRenewalFragment", PackageName.SYSTEM),
	DIALOG_SYSTEM_NETWORK_SETTING("Network Setting", "SystemNetworkSettingDialogFragment", PackageName.SYSTEM),
	DIALOG_SYSTEM_DEVICE_CONNECTION("System Connection", "SystemDeviceConnectionFragment", PackageName.SYSTEM),
	DIALOG_SYSTEM_DEVICE_BLUETOOTH_SCAN_LIST("System Bluetooth Scan List", "SystemDeviceBluetoothScanListFragment", PackageName.SYSTEM),
	DIALOG_SYSTEM_RECORD_SCREEN("Record the screen", "SystemRecordScreenDialogFragment", PackageName.SYSTEM),
	DIALOG_SYSTEM_INCORRECT_CONNECT("Incorrect Connection", "SystemIncorrectConnectDialogFragment", PackageName.SYSTEM),
	DIALOG_SYSTEM_APPLICATION_CONVERT("Application Convert", "SystemAppConvertDialogFragment", PackageName.SYSTEM),
	DIALOG_SYSTEM_VOICE_ACTION("Voice Action", "SystemVoiceActionDialogFragment", PackageName.SYSTEM),
	DIALOG_SYSTEM_SCPI_LOCAL_SETTING("Local Setting", "SystemScpiLocalDialogFragment", PackageName.SYSTEM),
	DIALOG_SYSTEM_SCPI_WIFI_SETTING("Wifi Setting", "SystemScpiWifiDialogFragment", PackageName.SYSTEM),
	DIALOG_SYSTEM_SCPI_BLUETOOTH_SETTING("Bluetooth Setting", "SystemScpiBluetoothDialogFragment", PackageName.SYSTEM),
	DIALOG_SYSTEM_HOTSPOT_CONNECTION_DETAIL("Hotspot Connection Status", "SystemHotspotConnectionDetailDialogFragment", PackageName.SYSTEM),

	/**
	 * This constant and the next share the title XcalDM, so only their class names tell them
	 * apart.
	 */
	DIALOG_SYSTEM_XCAL_MOBILE_PARAMETER_SET("XcalDM", "SystemXcalMobileParameterSet", PackageName.SYSTEM),
	DIALOG_SYSTEM_XCAL_MOBILE_DEBUGGING("XcalDM", "SystemXcalMobileDebugging", PackageName.SYSTEM),
	DIALOG_SYSTEM_REGISTER("Register", "SystemRegisterDialogFragment", PackageName.SYSTEM),
	DIALOG_DEVICE_GUIDE_MANGER("Device Guide Manager", "DeviceGuideManagerFragment", PackageName.SYSTEM),
	/**
	 * Same title as DIALOG_SYSTEM_REGISTER and DIALOG_SYSTEM_CLOUD_REGISTER, so a title match
	 * alone cannot pick one of the three.
	 */
	DIALOG_SYSTEM_GLOBAL_REGISTER("Register", "SystemGlobalRegisterDialogFragment", PackageName.SYSTEM),
	DIALOG_CAMERA_VIEW("CameraView", "CameraViewDialogFragment", PackageName.SYSTEM),

	//IH
	DIALOG_IH_SPUR_SESSION_LIST("Spur Session List", "IHSpurSessionListDialogFragment", PackageName.IH),
	DIALOG_IH_SPUR_SESSION_INFO("Spur Session Info.", "IHSpurSessionInfoDialogFragment", PackageName.IH),
	DIALOG_IH_SPUR_SESSION_USER_INFO("Spur Session User Info.", "IHSpurSessionUserInfoDialogFragment", PackageName.IH),
	/**
	 * Despite the IF prefix in this name and the next, both belong to the ih group because they
	 * pass PackageName.IH.
	 */
	DIALOG_IF_SPUR_DETECT_START("Spur Detect Start", "IHSpurDetectStartDialogFragment", PackageName.IH),
	DIALOG_IF_SPUR_SESSION_CLOSING("Spur Session Close", "IFSpurSessionClosingListDialogFragment", PackageName.IH),

	/**
	 * System entries are interleaved with other groups. Moving this line to join the other system
	 * entries would change its id and the id of every constant between its old and new positions.
	 */
	DIALOG_SYSTEM_REMOTE_SETTING("Remote Setting", "SystemRemoteSettingDialogFragment", PackageName.SYSTEM),

	DIALOG_SYSTEM_SAVE_SCREEN("Save Screen", "SystemSaveScreenDialogFragment", PackageName.SYSTEM),

	//Auto
	DIALOG_AUTO_DEVICE_SETTING("Device Setting", "AutoDeviceSettingDialogFragment", PackageName.AUTO),
	DIALOG_AUTO_SENARIO_SETTING("Senario Setting", "AutoSenarioSettingDialogFragment", PackageName.AUTO),
	DIALOG_AUTO_AUTH_PICTURE("Auth. Picture", "AutoAuthPictureDialogFragment", PackageName.AUTO),
	DIALOG_AUTO_STATION_SEARCH("Station Search", "AutoStationSearchDialogFragment", PackageName.AUTO),
	DIALOG_AUTO_SERVICE_TYPE("Service Type", "AutoServiceTypeDialogFragment", PackageName.AUTO),
	DIALOG_AUTO_REF_CLOCK_SETTING("10MHz Ref.Clock Setting", "AutoRefClockSettingDialogFragment", PackageName.AUTO),
    DIALOG_AUTO_CONST_HELPER("Constellation Helper", "AutoConstHelperDialogFragment", PackageName.AUTO),
    DIALOG_AUTO_TIME_OUT("Time Out", "AutoTimeOutDialogFragment", PackageName.AUTO),

	//System
	DIALOG_SYSTEM_SETTING("System Setting", "SystemMenuDialogFragment", PackageName.SYSTEM),
	DIALOG_SYSTEM_MEAS_RESULT("Meaurement Result", "MeasureResultDialogFragment", PackageName.SYSTEM),
	DIALOG_SYSTEM_CREATE_SCRIPT("Create Script File", "CreateScriptFileDialogFragment", PackageName.SYSTEM),
	DIALOG_SYSTEM_MEAS_ITEM_SETTING("Measure Item Setting", "MeasureItemSettingDialogFragment", PackageName.SYSTEM),
	DIALOG_SYSTEM_COMPASS_CALIBRATION("Compass Calibration", "CompassCalibrationDialogFragment", PackageName.SYSTEM),
	/**
	 * The class name is the previous entry's name with a trailing 2, so the two calibration
	 * entries differ only in that suffix.
	 */
	DIALOG_SYSTEM_COMPASS_CALIBRATION2("Compass Calibration2", "CompassCalibrationDialogFragment2", PackageName.SYSTEM),
    DIALOG_WIFI_SELECT("WifiSelect", "WifiSelectDialogFragment", PackageName.SYSTEM),
	DIALOG_WIFI_DIRECT_SELECT("WifiDirectSelect", "WifiDirectSelectDialogFragment", PackageName.SYSTEM),
	DIALOG_USER_CONFIRM("UserConfirm", "UserConfirmDialogFragment", PackageName.SYSTEM),

	//AutoSa
	DIALOG_AUTO_SA_LOCATION("Location Info.", "AutoSaLocationInfoDialogFragment", PackageName.AUTO_SA),
	DIALOG_AUTO_SA_REPEATER_SELECT("Repeater Select", "AutoSaRepeaterSelectDialogFragment", PackageName.AUTO_SA),
	DIALOG_AUTO_SA_REPEATER_DETAIL("Repeater Detail", "AutoSaRepeaterDetailDialogFragment", PackageName.AUTO_SA),
	DIALOG_AUTO_SA_LOAD_REPORT("Load Report", "AutoSaLoadReportDialogFragment", PackageName.AUTO_SA),
	DIALOG_AUTO_SA_CREATE_REPORT("Create Report", "AutoSaCreateReportDialogFragment", PackageName.AUTO_SA),

	//eUM
	DIALOG_EUM_MODE_SELECT("eUM Mode Select", "EumModeSelectDialogFragment", PackageName.EUM),
	DIALOG_EUM_LOGIN("eUM Login", "EumLoginDialogFragment", PackageName.EUM),
    DIALOG_EUM_LOGIN_FAIL("eUM Login Fail", "EumLoginFailDialogFragment", PackageName.EUM),
	DIALOG_EUM_ASSIGNED_TASK("eUM Assigned Task", "EumAssignedTaskDialogFragment", PackageName.EUM),
	DIALOG_EUM_ASSIGNED_TASK_MANAGER("eUM Assigned Task Manager", "EumAssignedTaskManagerDialogFragment", PackageName.EUM),
	/**
	 * Shares its title with the entry above; the two differ only in class name.
	 */
	DIALOG_EUM_LOCAL_ASSIGNED_TASK_MANAGER("eUM Assigned Task Manager", "EumLocalAssignedTaskManagerDialogFragment", PackageName.EUM),
	DIALOG_EUM_INDOOR_FLOOR_PLAN("eUM Indoor Floor Plan", "EumIndoorFloorPlanDialogFragment", PackageName.EUM),
	DIALOG_EUM_LOCATION("eUM Location", "EumLocationDialogFragment", PackageName.EUM),
	DIALOG_EUM_TEST_MODE_SELECT("eUM Test Mode Select", "EumTestModeSelectDialogFragment", PackageName.EUM),
	DIALOG_EUM_PCI_SETTING("eUM PCI Setting", "EumPciSettingDialogFragment", PackageName.EUM),
	DIALOG_EUM_TDD_CONFIG("eUM TDD Config", "EumTddConfigDialogFragment", PackageName.EUM),
	DIALOG_EUM_RESULT("eUM Result", "EumResultDialogFragment", PackageName.EUM),
	DIALOG_EUM_RESULT_COMPLETE("eUM Result Complete", "EumResultCompleteDialogFragment", PackageName.EUM),
	DIALOG_EUM_RESULT_FILE_LIST("eUM Result File List", "EumResultFileListFragment", PackageName.EUM),
	DIALOG_EUM_RESULT_INPUT("eUM Result Input", "EumResultInputDialogFragment", PackageName.EUM),
	DIALOG_EUM_IMAGE_VIEWER("eUM Image Viewer", "EumImageViewerFragment", PackageName.EUM),
    DIALOG_EUM_REPORT_CREATE("eUM Report Create", "EumReportCreateFragment", PackageName.EUM),

	//Private 5G
	DIALOG_PRIVATE5G_INDOOR_FLOOR_PLAN("Private 5G Indoor Floor Plan", "Private5gIndoorFloorPlanDialogFragment", PackageName.PRIVATE5G),
	DIALOG_PRIVATE5G_LOCATION("Private 5G Location", "Private5gLocationDialogFragment", PackageName.PRIVATE5G),
	DIALOG_PRIVATE5G_INPUT_PARAMETER("Private 5G Input parameter", "Private5gInputParameterDialogFragment",PackageName.PRIVATE5G),
	DIALOG_PRIVATE5G_MODE_SELECT("Private 5G Mode Select", "Private5gModeSelectDialogFragment", PackageName.PRIVATE5G),
	DIALOG_PRIVATE5G_PCI_SETTING("Private 5G PCI Setting", "Private5gPciSettingDialogFragment", PackageName.PRIVATE5G),
	DIALOG_PRIVATE5G_TDD_CONFIG("Private 5G TDD Config", "Private5gTddConfigDialogFragment", PackageName.PRIVATE5G),
	DIALOG_PRIVATE5G_RESULT("Private 5G Result", "Private5gResultDialogFragment", PackageName.PRIVATE5G),
	DIALOG_PRIVATE5G_RESULT_COMPLETE("Private 5G Result Complete", "Private5gResultCompleteDialogFragment", PackageName.PRIVATE5G),
	DIALOG_PRIVATE5G_RESULT_FILE_LIST("Private 5G Result File List", "Private5gResultFileListFragment", PackageName.PRIVATE5G),
	DIALOG_PRIVATE5G_RESULT_INPUT("Private 5G Result Input", "Private5gResultInputDialogFragment", PackageName.PRIVATE5G),
	DIALOG_PRIVATE5G_IMAGE_VIEWER("Private 5G Image Viewer", "Private5gImageViewerFragment", PackageName.PRIVATE5G),
	DIALOG_PRIVATE5G_REPORT_CREATE("Private 5G Report Create", "Private5gReportCreateFragment", PackageName.PRIVATE5G),


	/* Title Menu */
	DIALOG_EXIT("Exit", "ExitDialogFragment", PackageName.SYSTEM),
	DIALOG_CAPTURE("Capture", "CaptureScreenDialogFragment", PackageName.SYSTEM),
	DIALOG_IP_SETTING("IPSetting", "IPSettingDialogFragment", PackageName.SYSTEM),
	DIALOG_PRESET_SETTING("Preset Setting", "PresetNameSettingDialogFragment", PackageName.SYSTEM),

	/* Frequency Band Fragment */
	DIALOG_FREQUENCY_BAND_SETTING_GLOBAL_RENEWAL("Frequency Band Setting", "SystemFreqBandGlobalDialogFragment", PackageName.SYSTEM),
	/**
	 * These entries share the title Frequency Band Setting with the one above, while the XCAN
	 * variants below add a suffix to tell them apart.
	 */
	DIALOG_FREQUENCY_BAND_SETTING_KR("Frequency Band Setting", "SystemFreqBandKrDialogFragment", PackageName.SYSTEM),
	DIALOG_FREQUENCY_BAND_SETTING_KT_5G("Frequency Band Setting", "SystemFreqBandKt5gDialogFragment", PackageName.SYSTEM),
	DIALOG_FREQUENCY_BAND_SETTING_KT_LTE("Frequency Band Setting", "SystemFreqBandKtLteDialogFragment", PackageName.SYSTEM),
	DIALOG_FREQUENCY_BAND_SETTING_XCAN("Frequency Band Setting(XCAN)", "SystemFreqBandXcanDialogFragment", PackageName.SYSTEM),
	DIALOG_FREQUENCY_BAND_SETTING_XCAN_SUB("Frequency Band Setting(XCAN) Sub", "SystemFreqBandXcanSubDialogFragment", PackageName.SYSTEM),

	/* User Preset Fragment */
	DIALOG_USER_PRESET("User Preset Local", "SystemUserPresetDialogFragment", PackageName.SYSTEM),
	DIALOG_USER_PRESET_SERVER("User Preset Server", "SystemUserPresetServerDialogFragment", PackageName.SYSTEM),

	/* Device Manage */
	DIALOG_DEVICE_MANAGE("Device Management", "SystemDeviceManageDialogFragment", PackageName.SYSTEM),
	DIALOG_DEVICE_PICTURE("Device Photo", "SystemDevicePhotoDialogFragment", PackageName.SYSTEM),

	/* VSWR Fragment */
	DIALOG_VSWR_CABLE_SELECT("VSWRCableSelect", "CableTypeSelectDialogFragment", PackageName.VSWR_DTF),
	DIALOG_VSWR_CALBIRATION("Calibration", "CalibrationDialogFragment", PackageName.VSWR_DTF),

	/* Load Reference Trace*/
	DIALOG_REF_TRACE_LOAD("Ref. Trace Load", "ReferenceTraceLoadDialogFragment", PackageName.SYSTEM),

	DIALOG_TITLE_MENU_TREE("Title Menu Tree", "SystemTitleMenuTreeDialogFragment", PackageName.SYSTEM), //타이틀 메뉴 트리
	DIALOG_TITLE_MENU("Quick Menu", "QuickMenuFragment", PackageName.SYSTEM),

	DIALOG_GLOBAL_TEST_COMMENT_INPUT("Global test comment input", "GlobalTestCommentInput_Fragment", PackageName.GLOBAL),
	DIALOG_GLOBAL_LOG_FILE_LIST_RENEWAL("Global log file list", "GlobalLogFileList_Fragment_Renewal", PackageName.GLOBAL),
	DIALOG_GLOBAL_AUTO_TEST_OPERATOR_SETTING("Global Auto Test Operator Setting", "GlobalAutoTestOperatorSetting_Fragment", PackageName.GLOBAL),

	DIALOG_SYSTEM_DATA_CAPTURE("Data Capture Local", "SystemDataCaptureDialogFragment", PackageName.SYSTEM),
	DIALOG_SYSTEM_DATA_CAPTURE_SERVER("Data Capture Server", "SystemDataCaptureServerDialogFragment", PackageName.SYSTEM),

	//4-1G
	DIALOG_TEST_VIEW_DEBUG_TEST("VIEW DEBUG TEST", "ViewDebugTest_Fragment", PackageName.SYSTEM),

	/**
	 * The group is given as a literal rather than through PackageName.GLOBAL. The two strings are
	 * equal, so toPackageName returns global here either way, but a change to the interface
	 * constant would not reach this line.
	 */
	DIALOG_GLOBAL_AUTO_TIME_OUT("Time Out", "GlobalAutoTimeOutDialogFragment", "global"),

	/* PCI Scan */
	DIALOG_PCI_SCAN_FREQ_SETTING("PCI Scan Freq Setting", "PciScanFreqSettingDialogFragment", PackageName.PCI_SCAN),
	DIALOG_PCI_SCAN_SUMMARY_GRAPH_SETTING("PCI Scan Summary Graph Setting", "PciScanSummaryGraphSettingDialogFragment", PackageName.PCI_SCAN),
	DIALOG_PCI_SCAN_SCENARIO_CREATE("PCI Scan Scenario Create", "PciScanScenarioCreateDialogFragment", PackageName.PCI_SCAN),
	DIALOG_PCI_SCAN_SCENARIO_EDIT("PCI Scan Scenario Edit", "PciScanScenarioEditDialogFragment", PackageName.PCI_SCAN),
	DIALOG_PCI_SCAN_CSV_FILE_LIST("PCI Scan CSV Log File List", "PciScanCsvLogFileListDialogFragment", PackageName.PCI_SCAN),
	DIALOG_PCI_SCAN_CSV_FILE_LIST_SERVER("PCI Scan CSV Log File List Server", "PciScanCsvLogFileListServerDialogFragment", PackageName.PCI_SCAN),
	DIALOG_PCI_SCAN_TIME_OFFSET_DELAY_SETTING("PCI Scan TimeOffset Delay Setting", "PciScanTimeOffsetDelaySettingDialogFragment", PackageName.PCI_SCAN),
	DIALOG_PCI_SCAN_SCENARIO_MANAGER("PCI Scan Scenario Manager", "PciScanScenarioManagerDialogFragment", PackageName.PCI_SCAN),
	DIALOG_PCI_SCAN_SCAN_STOP("PCI Scan Scan Stop", "PciScanStopDialogFragment", PackageName.PCI_SCAN),

	/* 5GNR EIRP */
    DIALOG_NR5G_EIRP_PATTERN_GRAPH_SETTING("5GNR EIRP PATTERN GRAPH SETTING", "NR5G_EIRP_PatternGraphSetting", PackageName.EIRP),
    DIALOG_NR5G_EIRP_PATTERN_GRAPH_SETTING_MANAGER("5GNR EIRP PATTERN GRAPH SETTING MANAGER", "NR5G_EIRP_PatternGraphSettingManager", PackageName.EIRP),

    /* Custom Keypad */
	DIALOG_CUSTOM_KEYPAD("Custom Keypad", "CustomKeypadFragment", PackageName.KEYPAD),
	DIALOG_CUSTOM_KEYPAD_WHEEL("Custom Keypad Wheel", "CustomKeypadWheelFragment", PackageName.KEYPAD),
	DIALOG_CUSTOM_KEYPAD_MTV_SYMBOL("Custom Keypad MTV Symbol", "CustomKeypadMTVSymbolFragment", PackageName.KEYPAD),
	DIALOG_CUSTOM_KEYPAD_OTA("Custom Keypad OTA", "CustomKeypadOTAFragment", PackageName.KEYPAD),

	// Related App
	DIALOG_SYSTEM_RELATED_APPS("Related Apps", "SystemRelatedAppsFragment", PackageName.SYSTEM),
	DIALOG_SYSTEM_RELATED_APP_REGISTER("Related App Register", "SystemRelatedAppRegisterFragment", PackageName.SYSTEM),
	DIALOG_SYSTEM_RELATED_APP_SETUP("Related App Setup", "SystemRelatedAppSetupFragment", PackageName.SYSTEM),

	/* Conformance Test */
	DIALOG_CONFORMANCE_TEST_LOAD_PARAM("Conformance Test Load Parameter", "ConformanceTestLoadParamFragment", PackageName.CONFORMANCE_TEST),
	DIALOG_CONFORMANCE_TEST_RESULT("Conformance Test Result", "ConformanceTestResultFragment", PackageName.CONFORMANCE_TEST),
	DIALOG_CONFORMANCE_TEST_KHONS_RESULT("Conformance Test Khons Result", "ConformanceTestKhonsResultFragment", PackageName.CONFORMANCE_TEST),
	DIALOG_CONFORMANCE_TEST_COMPLETE("Conformance Test Complete", "ConformanceTestCompleteFragment", PackageName.CONFORMANCE_TEST),
	DIALOG_CONFORMANCE_TEST_RESULT_FILE_LIST("Conformance Test Result File List", "ConformanceTestResultFileListFragment", PackageName.CONFORMANCE_TEST),
	DIALOG_CONFORMANCE_TEST_RESULT_FILE_LIST_SERVER("Conformance Test Result File List Server", "ConformanceTestResultFileListServerFragment", PackageName.CONFORMANCE_TEST),
	DIALOG_CONFORMANCE_TEST_REPORT_CREATE("Conformance Test Report Create", "ConformanceTestReportCreateFragment", PackageName.CONFORMANCE_TEST),
	DIALOG_CONFORMANCE_TEST_IMAGE_VIEWER("Conformance Test Image Viewer", "ConformanceTestImageViewerFragment", PackageName.CONFORMANCE_TEST),
	DIALOG_CONFORMANCE_TEST_MOUNT_FILTER("Conformance Test Mount Filter", "ConformanceTestMountFilterFragment", PackageName.CONFORMANCE_TEST),
	DIALOG_CONFORMANCE_TEST_GUIDE("Conformance Test Guide", "ConformanceTestGuideFragment", PackageName.CONFORMANCE_TEST),
	DIALOG_CONFORMANCE_TEST_MAX_HOLD_GUIDE("Conformance Test Max Hold Guide", "ConformanceTestMaxHoldGuideFragment", PackageName.CONFORMANCE_TEST),
	DIALOG_CONFORMANCE_TEST_GPS_CHECK("Conformance Test GPS Check", "ConformanceTestGPSCheckFragment", PackageName.CONFORMANCE_TEST),
	DIALOG_CONFORMANCE_TEST_LOCATION_SELECT("Conformance Test Location Select", "ConformanceTestLocationSelectFragment", PackageName.CONFORMANCE_TEST),

	/* Khons */
	DIALOG_SYSTEM_KHONS_LOGIN("Khons Login", "SystemKhonsLoginDialogFragment", PackageName.SYSTEM),
	DIALOG_SYSTEM_KHONS_LOGIN_INFO("Khons Login Info", "SystemKhonsLoginInfoDialogFragment", PackageName.SYSTEM),
	DIALOG_SYSTEM_KHONS_SMS("Khons SMS", "SystemKhonsSmsDialogFragment", PackageName.SYSTEM),
	DIALOG_SYSTEM_KHONS_PASSWORD_CHANGE("Khons Password Change", "SystemKhonsPasswordChangeDialogFragment", PackageName.SYSTEM),
	DIALOG_SYSTEM_KHONS_SEARCH("Khons Search", "SystemKhonsSearchDialogFragment", PackageName.SYSTEM),
	DIALOG_SYSTEM_KHONS_POWER("Khons Power", "SystemKhonsPowerDialogFragment", PackageName.SYSTEM),
	DIALOG_SYSTEM_KHONS_OFFSET("Khons Offset", "SystemKhonsOffsetDialogFragment", PackageName.SYSTEM),

	DIALOG_FILE_MANAGER("File Manager", "FileManagerFragment", PackageName.SYSTEM),
	DIALOG_FILE_MANAGER_EDITOR("File Manager Editor", "FileManagerEditFragment", PackageName.SYSTEM),

	DIALOG_CAPTURE_ERROR("Capture Error", "CaptureErrorFragment", PackageName.SYSTEM),
	DIALOG_CAPTURE_ERROR_OS15("Capture Error OS 15", "CaptureErrorOS15Fragment", PackageName.SYSTEM),

	DIALOG_HOTSPOT_IP_MANUAL("Hotspot IP Manual", "HotspotIPManualInputFragment", PackageName.SYSTEM),

	DIALOG_SYSTEM_CLOUD_REGISTER("Register", "SystemCloudRegisterDialogFragment", PackageName.SYSTEM),

	DIALOG_SYSTEM_CLOUD_SERVER_SETTING("Server Setting", "SystemCloudServerSettingDialogFragment", PackageName.SYSTEM),

	// LTE/NR 5G Setting Menu
	DIALOG_NR5G_RB_OFFSET_K_SSB_SETTING("NR5G RB Offset K_SSB Setup", "NR5gRBOffsetKSSBSetupFragment", PackageName.ETC),

	/* Xcan */
	DIALOG_XCAN_DEBUG("Xcan Debug", "XcanDebugDialogFragment", PackageName.XCAN),
	DIALOG_XCAN_FW_UPDATE_FILE_LIST("Xcan Fw Update File List", "XcanFwUpdateFileListDialogFragment", PackageName.XCAN),
	DIALOG_XCAN_SYSTEM_SETTING("Xcan System Setting", "XcanSystemSettingDialogFragment", PackageName.XCAN),
	DIALOG_XCAN_WAVEFORM_FILE_LIST("Xcan WaveForm File List", "XcanWaveformFileListFragment", PackageName.XCAN),
	DIALOG_XCAN_MANUAL_TEST_RESULT_FILE_LIST("Xcan Manual Test Result File List", "XcanTestResultFileListFragment", PackageName.XCAN),
	DIALOG_XCAN_MANUAL_TEST_RESULT("Xcan Manual Test Result", "XcanTestResultFragment", PackageName.XCAN),
	DIALOG_XCAN_MANUAL_TEST_RESULT_NAME_EDIT("Xcan Auto Manual Result Name Edit", "XcanTestResultNameEditFragment", PackageName.XCAN),
	DIALOG_XCAN_MANUAL_TEST_COMPLETE("Xcan Manual Test Complete", "XcanTestCompleteFragment", PackageName.XCAN),
	DIALOG_XCAN_MANUAL_TEST_REPORT_CREATE("Xcan Manual Test Report Create", "XcanTestReportCreateFragment", PackageName.XCAN),
	DIALOG_XCAN_CALIBRATION("Xcan Calibration", "XcanCalibrationFragment", PackageName.XCAN),
	DIALOG_XCAN_CALIBRATION_FILE_LIST("Xcan Calibration File List", "XcanCalibrationFileListDialogFragment", PackageName.XCAN),

	/* Common Marker Controller */
	DIALOG_COMMON_MARKER_CONTROLLER("Common Marker Controller", "CommonMarkerControllerFragment", PackageName.Common),

	// OTA Calculator
	DIALOG_OTA_CALCULATOR("OTA Calculator", "OtaCalculatorRenewalDialogFragment", PackageName.SYSTEM),
	DIALOG_OTA_CALCULATOR_FILE_LIST("OTA Calculator File List", "OtaCalculatorFileListFragment", PackageName.SYSTEM),
	DIALOG_SUPPORT_CUSTOMER("Support", "SupportDialogFragment", PackageName.SYSTEM),

	// Spectrum
	DIALOG_FREQUENCY_BOUNDARY_CONTROLLER("Frequency Boundary Controller", "FrequencyBoundaryControllerFragment", PackageName.Spectrum),
	DIALOG_FREQUENCY_BOUNDARY_TABLE("Frequency Boundary Table", "FrequencyBoundaryTableFragment", PackageName.Spectrum),
	DIALOG_FREQUENCY_BOUNDARY_TABLE_EDIT("Frequency Boundary Table Edit", "FrequencyBoundaryTableEditFragment", PackageName.Spectrum),
	DIALOG_FREQUENCY_BOUNDARY_TABLE_EDIT_INPUT_NAME("Frequency Boundary Table Edit Input Name", "FrequencyBoundaryTableEditInputNameFragment", PackageName.Spectrum),

	// Common Dialog Edit Text Input
	DIALOG_COMMON_EDIT_TEXT_INPUT("Common Dialog Edit Text Input", "CommonEditTextInputFragment", PackageName.Common),

	//APP APK Download
	DIALOG_APP_APK_DOWNLOAD("App APK Download", "AppAPKDownloadFragment", PackageName.SYSTEM),
	DIALOG_APP_APK_DOWNLOAD_SERVER_SELECT("App APK Download ServerSelect", "AppAPKDownloadServerSelectFragment", PackageName.SYSTEM),

	//IH
	DIALOG_SP_INTERFERENCE_HUNTING_SCENARIO_LIST("SP IH Scenario List", "SP_IHScenarioListFragment", PackageName.Spectrum),
	DIALOG_SP_INTERFERENCE_HUNTING_SCENARIO_SECTION_EDIT("SP IH Scenario Section Edit", "SP_IHScenarioSectionEditFragment", PackageName.Spectrum),

	/**
	 * Last constant, so it has the highest id. Appending new constants after it leaves every
	 * existing id unchanged, while inserting one earlier shifts every later id up by one.
	 */
	DIALOG_SP_INTERFERENCE_HUNTING_MARKER_INFO("SP IH Marker Information", "SP_IHMarkerInfoDialogFragment", PackageName.Spectrum),
	;

	/**
	 * Set per constant by this field initializer, which runs after the Enum superclass constructor
	 * has stored the ordinal, so ordinal() already returns the right value here. Subtracting one
	 * gives the first constant -1 and the second 0. Nothing in this enum writes the field again,
	 * so it follows declaration order only.
	 */
	private int mId =  ordinal() - 1;
	/**
	 * Display text, and the one field that setTitle can replace.
	 */
	private String mTitle;
	/**
	 * Class name without any package part, stored exactly as written in each declaration.
	 */
	private String mClassName;
	/**
	 * Group string; every constant passes a PackageName field except DIALOG_GLOBAL_AUTO_TIME_OUT,
	 * which passes an equal literal.
	 */
	private String packageName;

	/**
	 * Implicitly private, as for any enum. It runs once per constant when the class loads and
	 * stores the three arguments without checks, so whatever is passed here comes back unchanged
	 * from the matching getter.
	 */
	DialogType(String title, String cName, String packageName) {
		mTitle = title;
		mClassName = cName;
		this.packageName = packageName;
	}

	/**
	 * Returns the order-derived id, which is -1 for the first constant. An id saved elsewhere
	 * keeps pointing at the same constant only while the declaration order stays the same.
	 */
	public int toID() {
		return mId;
	}

	/**
	 * Returns the current title, which reflects any earlier setTitle call on this constant rather
	 * than always the declared text.
	 */
	public String toTitle() {
		return mTitle;
	}

	/**
	 * Returns the class name exactly as declared, e.g. SystemLoadingDialogFragment for
	 * DIALOG_SYSTEM_LOADING.
	 */
	public String toClassName() {
		return mClassName;
	}

	/**
	 * Returns the group string, e.g. system for DIALOG_SYSTEM_LOADING or con_test for the
	 * conformance test entries.
	 */
	public String toPackageName(){
		return packageName;
	}

	/**
	 * Each enum constant is one shared instance, so the new title is seen by every later toTitle
	 * call for that constant anywhere in the process until it is set again. The declared title is
	 * not kept, so this enum offers no way back to it.
	 */
	public void setTitle(String title) {
		mTitle = title;
	}
	
	/**
	 * Holds only string constants. Its fields are implicitly public, static and final, and as
	 * compile-time constants they can be used in the constant declarations above even though the
	 * interface comes after them.
	 */
	interface PackageName {
		/**
		 * Group for most entries, including the title menu, frequency band, user preset and device
		 * management dialogs.
		 */
		String SYSTEM = "system";
		String ETC = "etc";
		String VSWR_DTF = "vswr";
		String XCAN = "xcan";

		//IM.On
		String AUTO = "auto";
		String IH = "ih";
		String EUM = "eum";
		/**
		 * Kept apart from AUTO: entries here report auto_sa, not auto.
		 */
		String AUTO_SA = "auto_sa";

		//4.1G
		String PCI_SCAN = "pci_scan";
		String EIRP = "eirp";

		//COMMON
		String Common = "common";
		String PRIVATE5G = "private5g";

		//6G
		String GLOBAL = "global";
		/**
		 * The Java name and the value differ here: CONFORMANCE_TEST yields con_test.
		 */
		String CONFORMANCE_TEST = "con_test";
		/**
		 * Used by the four custom keypad entries.
		 */
		String KEYPAD = "keypad";
		String Spectrum = "spectrum";
	}
}

package com.alvivo.features;

import com.alvivo.BuildConfig;

import java.nio.ByteOrder;

/**
 * Build-wide switches, storage paths, app identity and server settings of the app. Flags are
 * mutable: the licence (License.techApply/functionApply), setFeatures and the reducers set them
 * at run time. The licence check stays on (SUPPORT_LICENSE) and debug switches start off.
 */
public class FeatureCSA {
    // Features the instrument has without a licence bit, and the links the app uses.
    public static boolean SUPPORT_ACLR = true, SUPPORT_ALG_ROLLBACK = true, SUPPORT_CCDF = true,
            SUPPORT_CHANNEL_POWER = true, SUPPORT_FREQUENCY_BOUNDARY = true, SUPPORT_HARMONICS = true,
            SUPPORT_KEEP_ALIVE_COUNT = true, SUPPORT_LICENSE = true, SUPPORT_NOTIFICATION_CLOCK_LOCK = true,
            SUPPORT_NOTIFICATION_DETECT_ALARM = true, SUPPORT_NOTIFICATION_EXT_REF = true,
            SUPPORT_NOTIFICATION_GPS_LOCK = true, SUPPORT_NOTIFICATION_MEAS_BUSY = true,
            SUPPORT_NOTIFICATION_OC = true, SUPPORT_NOTIFICATION_OVER_INPUT_ALARM = true,
            SUPPORT_NOTIFICATION_OVF = true, SUPPORT_NOTIFICATION_PREAMP_ALARM = true,
            SUPPORT_NOTIFICATION_QUEUE_EMPTY = true, SUPPORT_NOTIFICATION_REF_CLOCK = true,
            SUPPORT_NOTIFICATION_SSB_SEARCH = true, SUPPORT_OBW = true, SUPPORT_SE = true, SUPPORT_SEM = true,
            SUPPORT_SPECTRUM = true, SUPPORT_SPECTRUM_RBW_100Hz = true, SUPPORT_SPECTRUM_RBW_10Hz = true,
            SUPPORT_SPECTRUM_RBW_1Hz = true, SUPPORT_SPECTRUM_RBW_30Hz = true, SUPPORT_SPECTRUM_RBW_3Hz = true,
            SUPPORT_SPECTRUM_TIME_GATE = true, SUPPORT_SPECTRUM_ZERO_SPAN = true, SUPPORT_SWEPT_ANALYZER = true,
            SUPPORT_UPLINK_NOISE_FLOOR = true, SUPPORT_XCAN = true, USE_SCPI_FOR_BT = true,
            USE_SCPI_FOR_WIFI_AP = true, USE_USB = true, USE_WIFI_AP = true;
    // Licence bits (License.techApply/functionApply) and flags the reducers set start off. Build options are on
    // where they open a job's path, off where they pick the other of two whole versions (GPS module, keep-alive and
    // header variants, scenario source, XCAN data layouts and send queue, connectors, upgrade route) or guard code
    // that nothing completes (OPM has no screen, IH partial update has no reader, the REST upgrade no handler).
    public static boolean SUPPORT_5G_EUM = false, SUPPORT_AUTO_LNA_MODE = true, SUPPORT_AUTO_SA = false,
            SUPPORT_AUTO_TEST = false, SUPPORT_AUTO_TEST_MEAS_RESULT_ALL_DISPLAY = false,
            SUPPORT_AUTO_TEST_MQS_REPACKAGING = false, SUPPORT_AUTO_TEST_ONE_MEAS_TAE = true,
            SUPPORT_AUTO_TEST_OVF_DISPLAY = true, SUPPORT_AUTO_TEST_RE_CONNECT_USER_ALERT = false,
            SUPPORT_AUTO_TEST_TX_RX_FILTERING = true, SUPPORT_AUTO_TEST_USING_TEST_SCENARIO = false,
            SUPPORT_BAND_PRESET_KR = false, SUPPORT_CLOUD_SERVER_API = false, SUPPORT_CONFORMANCE_TEST = false,
            SUPPORT_DDR_MODE = true, SUPPORT_EXTEND_FREQUENCY_7_5GHZ = true,
            SUPPORT_FORCE_IGNORE_BATTERY_OPTIMIZATIONS = true, SUPPORT_FREQUENCY_BOUNDARY_KOR_OPERATOR = false,
            SUPPORT_GLOBAL_AUTO_TEST = false, SUPPORT_GLOBAL_SERVER_API = false,
            SUPPORT_GPS_MODULE_ALWAYS_ON = false, SUPPORT_IH = false, SUPPORT_IH_ATTEN_DISABLE = false,
            SUPPORT_IH_MANUAL_PAUSE_RESUME = true, SUPPORT_IH_SPECTRUM_INVALID_BAND_SHOW = true,
            SUPPORT_IH_SP_PARTIAL_UPDATE = false, SUPPORT_KCA_PROTOCOL_SERVICE = true,
            SUPPORT_KT_KHONS_SERVER_API = false, SUPPORT_LTE = false, SUPPORT_LTE_CARRIER_AGGREGATION = false,
            SUPPORT_LTE_CONSTELLATION = false, SUPPORT_LTE_DEMOD_FDD_MODE = false,
            SUPPORT_LTE_DEMOD_TDD_MODE = false, SUPPORT_LTE_DL_4x4_ANNTENA = true, SUPPORT_LTE_ERROR_VECTOR = true,
            SUPPORT_LTE_LINK_DIRECTION = false, SUPPORT_LTE_MQS = false, SUPPORT_LTE_PWR_SPECTRUM = true,
            SUPPORT_MEAS_MANUAL_TEST = true,
            // Nothing starts the NeOS sign-in (CheckNeosAuthApp clears this flag first), so the splash hides by its timer.
            SUPPORT_NEOS_AUTH_SKIP = true,
            SUPPORT_NEW_ANALYZER_CHECK_RVBW = false, SUPPORT_NEW_ANALYZER_CHECK_SPAN = false, SUPPORT_NR5G = false,
            SUPPORT_NR5G_CONSTELLATION = false, SUPPORT_NR5G_DEMOD_FDD_MODE = false,
            SUPPORT_NR5G_DEMOD_TDD_MODE = false, SUPPORT_NR5G_EIRP = false, SUPPORT_NR5G_ERROR_VECTOR = true,
            SUPPORT_NR5G_MULTI_VIEW = false, SUPPORT_NR5G_SSB_LOCATION_SEARCH = true,
            SUPPORT_ONS_SERVER_API = false, SUPPORT_OPM = false, SUPPORT_PCI_SCAN = false,
            SUPPORT_PRIVATE_5G = false, SUPPORT_SCPI_BLUETOOTH = false, SUPPORT_SCPI_WIFI_AP = false,
            SUPPORT_SERVER_CHECK_UPDATE = true, SUPPORT_SERVER_REST_API_UPGRADE = false,
            SUPPORT_SERVER_SENDING_HEADER_IN_APP_RUNNING_STATUS = true,
            SUPPORT_SERVER_SENDING_HEADER_IN_CELL_ID = true,
            // With the NeOS skip nothing signs in first, so the keep-alive goes once init completes: its answer says
            // whether the user is registered (and offers the register dialog), and its completing marks the server reached.
            SUPPORT_SERVER_SENDING_KEEPALIVE_ALWAYS = true,
            SUPPORT_SERVER_SENDING_NOT_CONNECTED_DEVICE_ID = false, SUPPORT_SPECTRUM_ACLR_SWEEP_TIME_AUTO = false,
            SUPPORT_SPECTRUM_ENABLE_RBW_10M_EXCEPTION = true, SUPPORT_SPECTRUM_HD_ADJUST_SPAN = true,
            SUPPORT_SPECTRUM_SEM_MASK_EDIT = true, SUPPORT_SP_IH = true, SUPPORT_VOICE_RECOGNITION = true,
            SUPPORT_VSWR_CALIBRATION_LOW_GAIN = false, SUPPORT_WCDMA = false, SUPPORT_WCDMA_CODE_DOMAIN = false,
            SUPPORT_WCDMA_POLAR_VECTOR = false, SUPPORT_WCDMA_SETTING_SYMBOL_BOUNDARY = true,
            SUPPORT_WEB_PAGE_APP_UPGRADE = false, SUPPORT_WIFI_SCAN = false, SUPPORT_WIFI_SCAN_RENEWAL = true,
            SUPPORT_XCAL_MOBILE_DM_LINK = false, SUPPORT_XCAN_LOW_CURRENT_ALERT = false,
            SUPPORT_XCAN_OPERATION_MODE_TIMEOUT = false, SUPPORT_XCAN_RETURN_LOSS_DATA_REVERSE = false,
            SUPPORT_XCAN_SEND_QUEUE = false, SUPPORT_XCAT_MM_WAVE_DC = false, USE_ETHERNET = false, USE_WIFI = false,
            USE_WIFI_DIRECT = false;
    // Release build: every debug switch starts off.
    public static boolean DEBUG_APK_INSTALL_FORCE = false, DEBUG_AUTO_LNA_BLOCK = false,
            DEBUG_AUTO_TEST_DISPLAY_TEST_TIME_ITEM = false, DEBUG_AUTO_TEST_IMAGE_NOT_USE = false,
            DEBUG_AUTO_TEST_ONE_SECOND_STOP = false, DEBUG_AUTO_TEST_ONE_TIMES_MEASURE = false,
            DEBUG_AUTO_TEST_PROCESS_LOGGING = false, DEBUG_AUTO_TEST_RESULT_DIRECT_UPLOAD = false,
            DEBUG_AUTO_TEST_SEND_DATA_TO_SERVER = false, DEBUG_AUTO_TEST_SPLIT_SCRIPT = false,
            DEBUG_AUTO_TEST_UPLOAD_STATE_DISPLAY = false, DEBUG_BOOT_MANAGER_UPDATE = false,
            DEBUG_CHECK_CONNECT_DEVICE_TYPE = false, DEBUG_CONNECT_INFO_REALTIME_LOGGING = false,
            DEBUG_DETECTOR_ALARM_ON_SEND_RESET_BEFORE_ATTEN_20_INC = false, DEBUG_DEV_MODE = false,
            DEBUG_DEV_NO_LICENSE_APPLIED = false, DEBUG_DEV_NO_LICENSE_MODE = false, DEBUG_EIRP_BEAM_PATTERN = false,
            DEBUG_FTP_DOWNLOAD_TEST_FLAG = false, DEBUG_FW_MSG_QUEUE = false,
            DEBUG_GOOGLE_API_GEOCODING_USED = false, DEBUG_IH_PROTOCOL_CHANGE = false,
            DEBUG_IH_RBW_LOW_DISABLE = false, DEBUG_LTE_DL_PROTOCOL_CHANGE = false,
            DEBUG_LTE_FREQ_OFFSET_CSV_LOGGING = false, DEBUG_MANUAL_TEST_TIME_GATE = false,
            DEBUG_MEASURE_TIME_DETAIL = false, DEBUG_MEAS_DATA_DUMP = false,
            DEBUG_MODE_ENABLE_FUNC_TITLE_BAR = false, DEBUG_NR_CONST_BINARY_DATA_SAVE = false,
            DEBUG_NR_CONST_DEBUG_DATA_SAVE = false, DEBUG_NR_CONST_GUIDE_LINE_BPSK = false,
            DEBUG_PCI_SCAN_MEAS_TIME_CHECK = false, DEBUG_SCPI_BROADCAST_RECEIVER = false,
            DEBUG_SP_IH_MEAS_TEST = false, DEBUG_SYSTEM_ABOUT_DETAIL_FUNC = false,
            DEBUG_TIME_GATE_NR_SSB_DISABLE = false, DEBUG_TRACE_AVG_HOLD_NUM_PROTOCOL_RENEWAL = false,
            DEBUG_TRACE_VIEW_BACKUP_USED = false, DEBUG_XCAN_BINARY_DATA_SAVE = false,
            DEBUG_XCAN_INIT_PROTOCOL_TIMEOUT = false, DEBUG_XCAN_KEEP_ALIVE_BLOCK_MSG_BLOCK = false,
            DEBUG_XCAN_MSG_LOSS_CHECK = false;

    public static String DEBUG_XCAN_BINARY_DATA_COMMON_PATH = "";

    // View scale, computed by AppController_CSA.calcViewRatio from the screen size.
    public static float SUPPORT_VIEW_SIZE_RATIO = 1.0f;
    public static float SUPPORT_VIEW_SIZE_ANOTHER_RATIO = 1.0f;

    // Byte order of the instrument protocol; the device info reply may switch it.
    public static ByteOrder SET_BYTE_ORDER = ByteOrder.BIG_ENDIAN;

    public static ByteOrder GetByteOrder() {
        return SET_BYTE_ORDER;
    }

    // Retrofit log level handed to RestfulAdapter.SetLogingLevel (0 = none).
    public static int SERVER_LOGGING_LEVEL = 0;

    // Company FTP server (app info, ini files, EUM/Private 5G task files). Hosts are settings:
    // a run or test points them at this machine.
    public static String INNO_FTP_HOST = "ftp.example";
    public static int INNO_FTP_PORT = 21;
    public static String INNO_FTP_USER = "xcat";
    public static String INNO_FTP_PASSWORD = "xcat";
    public static String INNO_FTP_EUM_ADMIN_DB_PATH = "/tnm_XCAT/EUM/admin";
    public static String INNO_FTP_EUM_USER_DB_PATH_FORMAT = "/tnm_XCAT/EUM/user/%s/db";
    public static String INNO_FTP_EUM_USER_REPORT_PATH_FORMAT = "/tnm_XCAT/EUM/user/%s/report";
    public static String INNO_FTP_PRIVATE5G_ADMIN_DB_PATH = "/tnm_XCAT/PRIVATE5G/admin";
    public static String INNO_FTP_PRIVATE5G_USER_DB_PATH_FORMAT = "/tnm_XCAT/PRIVATE5G/user/%s/db";
    // Account files of the EUM and Private 5G servers; passwords may be InnoCrypto-encoded.
    public static String EUM_ACCOUNT_HOST = "ftp.example";
    public static int EUM_ACCOUNT_PORT = 21;
    public static String EUM_ACCOUNT_USER = "eum";
    public static String EUM_ACCOUNT_PASSWORD = "eum";
    public static String PRIVATE5G_ACCOUNT_HOST = "ftp.example";
    public static int PRIVATE5G_ACCOUNT_PORT = 21;
    public static String PRIVATE5G_ACCOUNT_USER = "private5g";
    public static String PRIVATE5G_ACCOUNT_PASSWORD = "private5g";
    // Reverse geocoding server (GeocodingService asks <base>geocode/json).
    public static String GEOCODING_BASE_URL = "https://maps.googleapis.com/maps/api/";
    // Speech recognition server of voice control (ITLDController streams the spoken audio to it).
    public static String VOICE_RECOGNITION_HOST = "203.0.113.10";
    public static int VOICE_RECOGNITION_PORT = 5116;

    /** HTTP address of the company file server that holds app info, ini and licence files. */
    public static String getFTPAppInfoURL() {
        String path = DEBUG_FTP_DOWNLOAD_TEST_FLAG ? "/tnm_XCAT/down/TEST"
                : is4xApp() ? "/tnm_XCAT/down/IXA 4x" : is2xApp() ? "/tnm_XCAT/down/IXA 2x" : "/tnm_XCAT/down/IXA 1x";
        // The folder names hold a space, which a URL carries as %20.
        return "http://" + INNO_FTP_HOST + path.replace(" ", "%20");
    }

    public static String getFTPIniURL() {
        return "http://" + INNO_FTP_HOST + "/tnm_XCAT/ini";
    }

    public static String getFTPLicenseDescriptionIniURL() {
        return "http://" + INNO_FTP_HOST + "/tnm_XCAT/license";
    }

    // ---- app identity ----
    public static String APP_NAME = "IXA";
    public static String APP_VERSION = BuildConfig.VERSION_NAME;
    private static String APP_TYPE = "INNO";

    public static void setAppName(String name) { APP_NAME = name; }
    public static String getAppName() { return APP_NAME; }
    public static void setAppVersion(String version) { APP_VERSION = version; }
    public static String getAppVersion() { return APP_VERSION; }
    public static String getAppFullVersion() { return APP_VERSION + "." + BuildConfig.VERSION_CODE + " (" + APP_TYPE + ")"; }
    /** Customer code: INNO, ACV, ONS, SKT, KT, LGU, KCA, LOT, KRR, CNS. */
    public static void setAppType(String type) { APP_TYPE = type; }
    public static String getAppType() { return APP_TYPE; }
    /** A stored or received type code when it is a known one, else INNO. */
    public static String getAppType(String type) {
        return java.util.Arrays.asList("INNO", "ACV", "ONS", "SKT", "KT", "LGU", "KCA", "LOT", "KRR", "CNS", "RFM").contains(type) ? type : "INNO";
    }

    // The variant follows the package: psa_v2 = IXA 1x, psa_v3 = IXA 2x, psa_v4 = IXA 4x.
    public static boolean is4xApp() { return BuildConfig.APPLICATION_ID.endsWith("psa_v4"); }
    public static boolean is2xApp() { return BuildConfig.APPLICATION_ID.endsWith("psa_v3"); }
    public static boolean is1xApp() { return !is2xApp() && !is4xApp(); }

    /** Prefix of the device's WiFi AP name (IXA-, IXA2-, IXA4-). */
    public static String getProductName() { return is4xApp() ? "IXA4" : is2xApp() ? "IXA2" : "IXA"; }

    /** SYS:CONNECT:DEVICE_TYPE: 2 = IXA 1x, 3 = IXA 2x, 4 = IXA 4x (0 = CSA, -1 = unknown). */
    public static boolean checkConnectedDeviceType(int deviceType) {
        return deviceType == (is4xApp() ? 4 : is2xApp() ? 3 : 2);
    }

    public static boolean isServerAPIActive() {
        return SUPPORT_KT_KHONS_SERVER_API || SUPPORT_CLOUD_SERVER_API;
    }

    /** -1, 0 or 1 as a is older, equal or newer than b; parts are compared as numbers ("v2.4.34"). */
    public static int GetVersionCompare(String a, String b) {
        String[] pa = a.replaceAll("[^0-9.]", "").split("\\.");
        String[] pb = b.replaceAll("[^0-9.]", "").split("\\.");
        for (int i = 0; i < Math.max(pa.length, pb.length); i++) {
            long va = i < pa.length && !pa[i].isEmpty() ? Long.parseLong(pa[i]) : 0;
            long vb = i < pb.length && !pb[i].isEmpty() ? Long.parseLong(pb[i]) : 0;
            if (va != vb) return va < vb ? -1 : 1;
        }
        return 0;
    }

    // ---- packaged device firmware (raw ixa1/2/4_fw_z2g_base_version) ----
    public static final String IXA_FW_VERSION_NAME = "ixa_fw_v2.E012.F00B.26.1.01";
    public static final String IXA2_FW_VERSION_NAME = "ixa2_v3.G3445.GD47C.26.1.01";
    public static final String IXA4_FW_VERSION_NAME = "ixa4_v4.3002.3002.0.03";
    private static String FW_FILE_FILTER = "tar.gz";
    private static String FW_UPDATE_FILE_PATH;

    private static String fwVersionName() {
        return is4xApp() ? IXA4_FW_VERSION_NAME : is2xApp() ? IXA2_FW_VERSION_NAME : IXA_FW_VERSION_NAME;
    }

    /** FPGA version of the packaged 1x image. */
    public static String GetFPGAVersionString() { return "E012"; }

    /** FW part of the packaged image, as SYS:VERSION:FW holds it. */
    public static String GetFWVersionString() { return is4xApp() ? "0.03" : "26.1.01"; }

    /** Packaged image in the SYS:VERSION:FW_FULL form. */
    public static String GetFWVersionFullName() {
        return is4xApp() ? "v4.3002." + GetFWVersionString()
                : is2xApp() ? "v3.G3445." + GetFWVersionString() : GetFPGAVersionString() + "." + GetFWVersionString();
    }

    /** Extension of firmware files (without the dot): tar.gz for 1x images, z2g for 2x/4x. */
    public static void SetFWFileFilter(boolean isTarGz) {
        FW_FILE_FILTER = isTarGz ? "tar.gz" : "z2g";
        ResetBaseFWFilePath(true);
    }

    public static String GetFWFilter() { return FW_FILE_FILTER; }

    public static String GetFWFileName() { return fwVersionName() + "." + FW_FILE_FILTER; }

    /** Points the update path at the packaged image; without keepFilter the filter follows the app variant. */
    public static void ResetBaseFWFilePath(boolean keepFilter) {
        if (!keepFilter) FW_FILE_FILTER = is1xApp() ? "tar.gz" : "z2g";
        FW_UPDATE_FILE_PATH = N_UPDATE_FILE_PATH + "/" + GetFWFileName();
    }

    public static String GetFWUpdatePath() {
        if (FW_UPDATE_FILE_PATH == null) ResetBaseFWFilePath(false);
        return FW_UPDATE_FILE_PATH;
    }

    // ---- storage ----
    public static String USER_ROOT_DIR;
    // Folders of earlier versions, moved into the N_* folders once by AppController_CSA.init_file_dir.
    public static String PROTOCOL_FILE_PATH, DATA_FILE_PATH, LOG_FILE_PATH, SCREEN_CAPTURE_PATH, SCREEN_RECORD_PATH,
            EXCEPTION_FILE_PATH, FW_UPDATE_PATH, SETTING_FILE_PATH, AUTO_SA_FILE_PATH, EIRP_FILE_PATH,
            PCI_SCAN_USER_SCENARIO_PATH, GLOBAL_LOG_FILE_PATH_AUTO, GLOBAL_LOG_FILE_PATH_MANUAL,
            GLOBAL_LOG_FILE_PATH_NR_CS, GLOBAL_LOG_FILE_PATH_PCI_SCAN_CSV;
    public static String N_SCREEN_CAPTURE_PATH, N_SCREEN_RECORD_PATH, N_EXCEPTION_PATH, N_DEBUG_PATH, N_UPDATE_FILE_PATH,
            N_DOCUMENT_PATH, N_DATA_PATH, N_DATA_IQ_DATA_PATH, N_DATA_AUTO_TEST_PATH, N_DATA_AUTO_TEST_SCRIPT_PATH,
            N_DATA_CONFORMANCE_REPORT_PATH, N_DATA_CONFORMANCE_TEST_PATH, N_DATA_CONFORMANCE_TEST_KCA_DB_PATH,
            N_DATA_EUM_PATH, N_DATA_EUM_RESULT_PATH, N_DATA_EUM_REPORT_PATH, N_DATA_EUM_DB_PATH,
            N_DATA_PRIVATE5G_PATH, N_DATA_PRIVATE5G_RESULT_PATH, N_DATA_PRIVATE5G_REPORT_PATH, N_DATA_PRIVATE5G_DB_PATH,
            N_DATA_EIRP_PATH, N_DATA_DATA_CAPTURE_PATH, N_DATA_PCI_SCAN_PATH, N_DATA_AUTO_SA_PATH,
            N_PARAMETER_PATH, N_PARAMETER_USER_PRESET_PATH, N_PARAMETER_PCI_SCAN_PATH, N_PARAMETER_KOR_PATH,
            N_PARAMETER_USA_PATH, N_PARAMETER_5G_EUM_PATH, N_PARAMETER_AUTO_SA_PATH, N_PARAMETER_OTACalc_PATH,
            N_PARAMETER_OTACalc_FR1_3_5G_PATH, N_PARAMETER_OTACalc_FR1_Private_PATH, N_PARAMETER_OTACalc_FR2_28G_PATH,
            N_PARAMETER_FREQ_BOUNDARY_PATH, N_PARAMETER_INTERFERENCE_HUNTING_PATH;
    public static String XCAN_ROOT_PATH, XCAN_CAPTURE_PATH, XCAN_RECORD_PATH, XCAN_DEBUG_PATH, XCAN_DOCUMENT_PATH,
            XCAN_EXCEPTION_PATH, XCAN_UPDATE_FILE_PATH, XCAN_WAVEFORM_PATH, XCAN_DATA_PATH, XCAN_DATA_TEST_RESULT_PATH,
            XCAN_DATA_REPORT_PATH, XCAN_DATA_DATA_CAPTURE_PATH, XCAN_PARAMETER_PATH, XCAN_PARAMETER_KOR_PATH,
            XCAN_PARAMETER_USA_PATH, XCAN_PARAMETER_USER_PRESET_PATH, XCAN_PARAMETER_CABLE_SETTING_PATH,
            XCAN_PARAMETER_CALIBRATION_PATH;

    static {
        setRootDirPath("/sdcard", APP_NAME);
    }

    /** All paths live under rootDir/appDir (no trailing slash). */
    public static void setRootDirPath(String rootDir, String appDir) {
        String root = USER_ROOT_DIR = rootDir + "/" + appDir;
        PROTOCOL_FILE_PATH = root + "/PROTOCOL";
        DATA_FILE_PATH = root + "/DATA";
        LOG_FILE_PATH = root + "/LOG";
        SCREEN_CAPTURE_PATH = root + "/CAPTURE";
        SCREEN_RECORD_PATH = root + "/RECORD";
        EXCEPTION_FILE_PATH = root + "/EXCEPTION";
        FW_UPDATE_PATH = root + "/UPDATE";
        SETTING_FILE_PATH = root + "/SETTING";
        AUTO_SA_FILE_PATH = root + "/AUTO_SA";
        EIRP_FILE_PATH = root + "/EIRP";
        PCI_SCAN_USER_SCENARIO_PATH = root + "/PCI_SCAN_SCENARIO";
        GLOBAL_LOG_FILE_PATH_AUTO = LOG_FILE_PATH + "/AUTO";
        GLOBAL_LOG_FILE_PATH_MANUAL = LOG_FILE_PATH + "/MANUAL";
        GLOBAL_LOG_FILE_PATH_NR_CS = LOG_FILE_PATH + "/NR_CS";
        GLOBAL_LOG_FILE_PATH_PCI_SCAN_CSV = LOG_FILE_PATH + "/PCI_SCAN_CSV";

        N_SCREEN_CAPTURE_PATH = root + "/Capture";
        N_SCREEN_RECORD_PATH = root + "/Record";
        N_EXCEPTION_PATH = root + "/Exception";
        N_DEBUG_PATH = root + "/Debug";
        N_UPDATE_FILE_PATH = root + "/Update";
        N_DOCUMENT_PATH = root + "/Document";
        N_DATA_PATH = root + "/Data";
        N_DATA_IQ_DATA_PATH = N_DATA_PATH + "/IQ Data";
        N_DATA_AUTO_TEST_PATH = N_DATA_PATH + "/Auto Test";
        N_DATA_AUTO_TEST_SCRIPT_PATH = N_DATA_AUTO_TEST_PATH + "/Script";
        N_DATA_CONFORMANCE_REPORT_PATH = N_DATA_PATH + "/Conformance Report";
        N_DATA_CONFORMANCE_TEST_PATH = N_DATA_PATH + "/Conformance Test";
        N_DATA_CONFORMANCE_TEST_KCA_DB_PATH = N_DATA_CONFORMANCE_TEST_PATH + "/KCA DB";
        N_DATA_EUM_PATH = N_DATA_PATH + "/5G EUM";
        N_DATA_EUM_RESULT_PATH = N_DATA_EUM_PATH + "/Result";
        N_DATA_EUM_REPORT_PATH = N_DATA_EUM_PATH + "/Report";
        N_DATA_EUM_DB_PATH = N_DATA_EUM_PATH + "/DB";
        N_DATA_PRIVATE5G_PATH = N_DATA_PATH + "/Private 5G";
        N_DATA_PRIVATE5G_RESULT_PATH = N_DATA_PRIVATE5G_PATH + "/Result";
        N_DATA_PRIVATE5G_REPORT_PATH = N_DATA_PRIVATE5G_PATH + "/Report";
        N_DATA_PRIVATE5G_DB_PATH = N_DATA_PRIVATE5G_PATH + "/DB";
        N_DATA_EIRP_PATH = N_DATA_PATH + "/EIRP";
        N_DATA_DATA_CAPTURE_PATH = N_DATA_PATH + "/Data Capture";
        N_DATA_PCI_SCAN_PATH = N_DATA_PATH + "/PCI Scan";
        N_DATA_AUTO_SA_PATH = N_DATA_PATH + "/Auto SA";
        N_PARAMETER_PATH = root + "/Parameter";
        N_PARAMETER_USER_PRESET_PATH = N_PARAMETER_PATH + "/User Preset";
        N_PARAMETER_PCI_SCAN_PATH = N_PARAMETER_PATH + "/PCI Scan";
        N_PARAMETER_KOR_PATH = N_PARAMETER_PATH + "/KOR";
        N_PARAMETER_USA_PATH = N_PARAMETER_PATH + "/USA";
        N_PARAMETER_5G_EUM_PATH = N_PARAMETER_PATH + "/5G EUM";
        N_PARAMETER_AUTO_SA_PATH = N_PARAMETER_PATH + "/Auto SA";
        N_PARAMETER_OTACalc_PATH = N_PARAMETER_PATH + "/OTA Calculator";
        N_PARAMETER_OTACalc_FR1_3_5G_PATH = N_PARAMETER_OTACalc_PATH + "/FR1(3.5G)";
        N_PARAMETER_OTACalc_FR1_Private_PATH = N_PARAMETER_OTACalc_PATH + "/FR1(Private)";
        N_PARAMETER_OTACalc_FR2_28G_PATH = N_PARAMETER_OTACalc_PATH + "/FR2(28G)";
        N_PARAMETER_FREQ_BOUNDARY_PATH = N_PARAMETER_PATH + "/Frequency Boundary";
        N_PARAMETER_INTERFERENCE_HUNTING_PATH = N_PARAMETER_PATH + "/Interference Hunting";

        XCAN_ROOT_PATH = root + "/XCAN";
        XCAN_CAPTURE_PATH = XCAN_ROOT_PATH + "/Capture";
        XCAN_RECORD_PATH = XCAN_ROOT_PATH + "/Record";
        XCAN_DEBUG_PATH = XCAN_ROOT_PATH + "/Debug";
        XCAN_DOCUMENT_PATH = XCAN_ROOT_PATH + "/Document";
        XCAN_EXCEPTION_PATH = XCAN_ROOT_PATH + "/Exception";
        XCAN_UPDATE_FILE_PATH = XCAN_ROOT_PATH + "/Update";
        XCAN_WAVEFORM_PATH = XCAN_ROOT_PATH + "/Waveform";
        XCAN_DATA_PATH = XCAN_ROOT_PATH + "/Data";
        XCAN_DATA_TEST_RESULT_PATH = XCAN_DATA_PATH + "/Test Result";
        XCAN_DATA_REPORT_PATH = XCAN_DATA_PATH + "/Report";
        XCAN_DATA_DATA_CAPTURE_PATH = XCAN_DATA_PATH + "/Data Capture";
        XCAN_PARAMETER_PATH = XCAN_ROOT_PATH + "/Parameter";
        XCAN_PARAMETER_KOR_PATH = XCAN_PARAMETER_PATH + "/KOR";
        XCAN_PARAMETER_USA_PATH = XCAN_PARAMETER_PATH + "/USA";
        XCAN_PARAMETER_USER_PRESET_PATH = XCAN_PARAMETER_PATH + "/User Preset";
        XCAN_PARAMETER_CABLE_SETTING_PATH = XCAN_PARAMETER_PATH + "/Cable Setting";
        XCAN_PARAMETER_CALIBRATION_PATH = XCAN_PARAMETER_PATH + "/Calibration";
        FW_UPDATE_FILE_PATH = null;
    }
}

/*
 * Defines every menu screen the app can open as a constant with a display title, a package-group
 * string and the top-level item it belongs under. Each constant's constructor turns its
 * declaration position into a string type id and resolves its top item through the private TopMenu
 * enum, which maps coarse categories such as FREQ or SETUP to ItemType values. A map built once at
 * class load links each constant to its constant name, and toClassNameByType reads from it. Titles
 * and top items can be replaced at runtime through the setters, and because enum constants are
 * singletons, a replaced value is seen by every user of that constant for the rest of the process.
 */
package com.alvivo.lib.menu;

import com.alvivo.lib.app.IAppController;
import com.alvivo.lib.app.ItemType;

import java.util.HashMap;

/**
 * Declaration order is significant: toTypeId is the ordinal as a string, so inserting or
 * reordering a constant shifts the id of every constant declared after it.
 */
public enum MenuType implements IAppController.IMenuType {
    /**
     * 0. MODE
     */
    SYSTEM("System", PackageName.SYS, TopMenu.MODE),
    /**
     * Titles are only display text and repeat across constants (for example "SPAN" for both SPAN
     * and SPAN_FOR_FUNC), so the constant itself, its name or its typeId must be used to tell
     * menus apart.
     */
    SYSTEM_APPLICATION("Application", PackageName.SYS, TopMenu.MODE),
    SYSTEM_NETWORK("Network", PackageName.SYS, TopMenu.MODE),

    SYSTEM_IXA("IXA System", PackageName.SYS, TopMenu.MODE),

    SYSTEM_XCAN("XCAN System", PackageName.SYS, TopMenu.MODE),
    SYSTEM_IXA_GUIDE("IXA Guide", PackageName.SYS, TopMenu.MODE),
    SYSTEM_XCAN_GUIDE("XCAN Guide", PackageName.SYS, TopMenu.MODE),
    SYSTEM_XCAN_CALIBRATION("Xcan Calibration", PackageName.SYS, TopMenu.MODE),
    SYSTEM_XCAN_DEBUG("Xcan Debug", PackageName.SYS, TopMenu.MODE),

    SYSTEM_INFO("System Info.", PackageName.SYS, TopMenu.MODE),
    SYSTEM_ADVANCED_SETTING("Adv. Setting", PackageName.SYS, TopMenu.MODE),
    SYSTEM_GPS("GPS Setting", PackageName.SYS, TopMenu.MODE),
    SYSTEM_REF_CLOCK("10MHz Ref. Clock", PackageName.SYS, TopMenu.MODE),
    SYSTEM_DISPLAY_SETTING("Display Setting", PackageName.SYS, TopMenu.MODE),
    SYSTEM_GRAPH_SETTING("Graph Setting", PackageName.SYS, TopMenu.MODE),
    SYSTEM_DEBUG_TEST("Debug Test", PackageName.SYS, TopMenu.MODE),
    SYSTEM_RECORDING_QUALITY("Recording Quality", PackageName.SYS, TopMenu.MODE),
    SYSTEM_VOICE_RECOGNITION("Voice Recognition", PackageName.SYS, TopMenu.MODE),
    SYSTEM_SCPI_SETTING("Remote Control", PackageName.SYS, TopMenu.MODE),
    SYSTEM_SCPI_RESP_TERMINATION_CHAR("Resp. Termination Char", PackageName.SYS, TopMenu.MODE),
    SYSTEM_SERVER_SETTING("Server Setting", PackageName.SYS, TopMenu.MODE),
    SYSTEM_ACCUVER_SYSTEM_LINK("Accuver System Link", PackageName.SYS, TopMenu.MODE),
    SYSTEM_XCAL_MOBILE_DM("XCAL", PackageName.SYS, TopMenu.MODE),
    /**
     * MODE is declared after the twenty-three SYSTEM entries, so its ordinal and typeId is 23, and
     * AMP on the next line gets "24".
     */
    MODE("MODE", PackageName.COMMON, TopMenu.MODE),

    AMP("AMPT", PackageName.COMMON, TopMenu.AMP),
    SPAN("SPAN", PackageName.COMMON, TopMenu.SPAN),
    /**
     * Shares both title and TopMenu.SPAN with SPAN; the two differ only in constant name and
     * typeId.
     */
    SPAN_FOR_FUNC("SPAN", PackageName.COMMON, TopMenu.SPAN),
    FREQUENCY("FREQ", PackageName.COMMON, TopMenu.FREQ),
    BANDWIDTH("BW", PackageName.COMMON, TopMenu.BW),
    RBW_VALUE("RBW", PackageName.COMMON, TopMenu.BW),
    VBW_VALUE("VBW", PackageName.COMMON, TopMenu.BW),
    SWEEP_TIME("SWEEP", PackageName.COMMON, TopMenu.SWEEPTIME),
    MARKER_AND_PEAK("Marker N' Peak", PackageName.COMMON, TopMenu.MARKER),
    MARKER("MARKER", PackageName.COMMON, TopMenu.MARKER),
    MARKER_SELECT("Marker Select", PackageName.COMMON, TopMenu.MARKER),
    MARKER_TYPE("Marker Type", PackageName.COMMON, TopMenu.MARKER),
    MARKER_TRACE("Marker Trace", PackageName.COMMON, TopMenu.MARKER),
    MARKER_REL("Delta Reference", PackageName.COMMON, TopMenu.MARKER),
    PEAK_SEARCH("PEAK", PackageName.COMMON, TopMenu.PEAK),
    PEAK_SELECT("Peak Select", PackageName.COMMON, TopMenu.PEAK),
    TRACE("TRACE", PackageName.COMMON, TopMenu.TRACE),
    TRACE_MODE("Trace Mode", PackageName.COMMON, TopMenu.TRACE),
    TRACE_TYPE("Trace Type", PackageName.COMMON, TopMenu.TRACE),
    TRACE_DETECTOR("Trace Detector", PackageName.COMMON, TopMenu.TRACE),
    REF_LEVEL_MENU("Ref. Level", PackageName.COMMON, TopMenu.AMP),
    SCALE_DIV_MENU("Scale/Div", PackageName.COMMON, TopMenu.AMP),
    TIME_GATE_MENU("Time Gate", PackageName.COMMON, TopMenu.SWEEPTIME),
    TIME_GATE_SOURCE("Gate Source", PackageName.COMMON, TopMenu.SWEEPTIME),
    TIME_GATE_VIEW_SWEEP_TIME_DIRECT("Gate Sweep Time", PackageName.COMMON, TopMenu.SWEEPTIME),
    TRACE_REF_LOAD("Ref.Trace Load", PackageName.COMMON, TopMenu.TRACE),
    SUB_FUNC_MENU("SUB_FUNC_MENU", PackageName.COMMON, TopMenu.SETUP),
    PRESET("PRESET", PackageName.COMMON, TopMenu.PRESET),


    /**
     * Every measurement-mode constant has the same "Measurement" title and sits under
     * TopMenu.MEAS, so only the name prefix shows which technology it serves.
     */
    SP_MEAS_MODE("Measurement", PackageName.MEASURE_MODE, TopMenu.MEAS),
    WCDMA_MEAS_MODE("Measurement", PackageName.MEASURE_MODE, TopMenu.MEAS),
    NR5G_MEAS_MODE("Measurement", PackageName.MEASURE_MODE, TopMenu.MEAS),
    LTE_MEAS_MODE("Measurement", PackageName.MEASURE_MODE, TopMenu.MEAS),
    IH_MEAS_MODE("Measurement", PackageName.MEASURE_MODE, TopMenu.MEAS),
    EUM_MEAS_MODE("Measurement", PackageName.MEASURE_MODE, TopMenu.MEAS),
    PRIVATE5G_MEAS_MODE("Measurement", PackageName.MEASURE_MODE, TopMenu.MEAS),
    XCAN_MEAS_MODE("Measurement", PackageName.MEASURE_MODE, TopMenu.MEAS),

    /**
     * As with the measurement entries, all mode-setup constants carry the title "Setup" and differ
     * only by name and typeId.
     */
    SP_MODE_SETUP("Setup", PackageName.MODE_SETUP, TopMenu.SETUP),
    WCDMA_MODE_SETUP("Setup", PackageName.MODE_SETUP, TopMenu.SETUP),
    NR5G_MODE_SETUP("Setup", PackageName.MODE_SETUP, TopMenu.SETUP),
    LTE_MODE_SETUP("Setup", PackageName.MODE_SETUP, TopMenu.SETUP),
    PCI_SCAN_MODE_SETUP("Setup", PackageName.MODE_SETUP, TopMenu.SETUP),
    IH_MODE_SETUP("Setup", PackageName.MODE_SETUP, TopMenu.SETUP),
    AUTO_MODE_SETUP("Setup", PackageName.MODE_SETUP, TopMenu.SETUP),
    GLOBAL_AUTO_MODE_SETUP("Setup", PackageName.MODE_SETUP, TopMenu.SETUP),
    VSWR_MODE_SETUP("Setup", PackageName.MODE_SETUP, TopMenu.SETUP),
    DTF_MODE_SETUP("Setup", PackageName.MODE_SETUP, TopMenu.SETUP),
    OPM_MODE_SETUP("Setup", PackageName.MODE_SETUP, TopMenu.SETUP),
    WIFI_SCAN_MODE_SETUP("Setup", PackageName.MODE_SETUP, TopMenu.SETUP),
    AUTO_SA_MODE_SETUP("Setup", PackageName.MODE_SETUP, TopMenu.SETUP),
    EUM_MODE_SETUP("Setup", PackageName.MODE_SETUP, TopMenu.SETUP),
    PRIVATE5G_MODE_SETUP("Setup", PackageName.MODE_SETUP, TopMenu.SETUP),

    /**
     * SP
     */
    COMMON_LIMIT("Limit", PackageName.SP, TopMenu.SETUP),
    /**
     * COMMON_LIMIT and this entry both show "Limit" while being separate menus.
     */
    SP_IH_DETECTION_LIMIT("Limit", PackageName.SP, TopMenu.SETUP),
    LIMIT_POWER_TYPE_SETUP("Power Type", PackageName.SP, TopMenu.SETUP),
    CATEGORY_SETUP("Standard", PackageName.SP, TopMenu.SETUP),
    SP_MEASURE_SETTING("Setup", PackageName.SP, TopMenu.SETUP),
    SP_IH_MEASURE_SETTING("Setup", PackageName.SP, TopMenu.SETUP),
    SP_SPECTRUM_SETTING("Spectrum Setting", PackageName.SP, TopMenu.SETUP),
    SA_FREQUENCY_BOUNDARY("Frequency Boundary", PackageName.SP, TopMenu.SETUP),
    SYSTEM_GRAPH_SPECTROGRAM_SETUP("Spectrogram setting", PackageName.SP, TopMenu.SETUP),
    SP_RTSA_SETUP("RTSA Setup", PackageName.SP, TopMenu.SETUP),
    SP_CP_LIMIT_ALARM("Alarm", PackageName.SP, TopMenu.SETUP),

    SP_ACLR_CARRIER_SETTING("Carrier Setup", PackageName.SP, TopMenu.SETUP),
    SP_ACLR_OFFSET_SETTING("Offset Setup", PackageName.SP, TopMenu.SETUP),
    SP_ACLR_OFFSET_VALUE("Number of Offset", PackageName.SP, TopMenu.SETUP),
    SP_ACLR_OFFSET_FAIL_SETTING("Fail Source", PackageName.SP, TopMenu.SETUP),
    SP_ACLR_OFFSET_SIDE("Offset Side", PackageName.SP, TopMenu.SETUP),

    SP_SEM_REF_CH_SETTING("Carrier Setup", PackageName.SP, TopMenu.SETUP),
    SP_SEM_MASK_SETTING("Offset Setup", PackageName.SP, TopMenu.SETUP),
    SP_SEM_MEAS_TYPE("Measurement", PackageName.SP, TopMenu.SETUP),
    SP_SEM_REF_CH_RBW_VALUE("RBW", PackageName.SP, TopMenu.SETUP),
    SP_SEM_REF_CH_VBW_VALUE("VBW", PackageName.SP, TopMenu.SETUP),
    SP_SEM_DOMAIN_RBW_VALUE("RBW", PackageName.SP, TopMenu.SETUP),
    SP_SEM_DOMAIN_VBW_VALUE("VBW", PackageName.SP, TopMenu.SETUP),
    SP_SEM_DOMAIN_OFFSET_SIDE("Offset Side", PackageName.SP, TopMenu.SETUP),
    /**
     * Unlike most SP entries, which sit under SETUP, the SEM trace and detector menus are placed
     * under TopMenu.TRACE and so resolve to ItemType.SUB_TRACE.
     */
    SP_SEM_TRACE("Trace", PackageName.SP, TopMenu.TRACE),
    SP_SEM_TRACE_CH_DETECTOR("Channel Detector", PackageName.SP, TopMenu.TRACE),
    SP_SEM_TRACE_OFFSET_DETECTOR("Offset Detector", PackageName.SP, TopMenu.TRACE),
    SP_SEM_MASK_FAIL_SOURCE("Fail Source", PackageName.SP, TopMenu.SETUP),

    /**
     * The title contains the non-ASCII Δ character, so the source must be compiled with an
     * encoding such as UTF-8 for the title to display correctly.
     */
    SP_SE_CARRIER_OBUE("OBUE (Δf)", PackageName.SP, TopMenu.SETUP),
    SP_SE_RANGE_SETUP("Range Setup", PackageName.SP, TopMenu.SETUP),
    SP_SE_RANGE_SELECT("Range", PackageName.SP, TopMenu.SETUP),
    SP_SE_RANGE_RBW("RBW", PackageName.SP, TopMenu.SETUP),
    SP_SE_RANGE_VBW("VBW", PackageName.SP, TopMenu.SETUP),
    SP_SE_EXCLUDE_BAND_SETUP("Exclude Band Setup", PackageName.SP, TopMenu.SETUP),
    SP_SE_EXCLUDE_BAND_SELECT("Exclude Band", PackageName.SP, TopMenu.SETUP),

    SP_HD_MEAS_BW_TECH("Meas. BW", PackageName.SP, TopMenu.SETUP),
    SP_HD_MEAS_BW_LTE("LTE BW", PackageName.SP, TopMenu.SETUP),
    SP_HD_MEAS_BW_WCDMA("WCDMA BW", PackageName.SP, TopMenu.SETUP),
    SP_HD_MEAS_BW_NR5G("5GNR BW", PackageName.SP, TopMenu.SETUP),

    SP_CCDF_INFO_BW_VALUE("Info. BW", PackageName.SP, TopMenu.SETUP),

    SP_SA_LIMIT("Limit", PackageName.SP, TopMenu.SETUP),

    LTE_MODE("LTE", PackageName.LTE, TopMenu.MODE),
    LTE_MEASURE_SETTING("Setup", PackageName.LTE, TopMenu.SETUP),
    LTE_DL_MEASURE_SETTING("Setup", PackageName.LTE, TopMenu.SETUP),
    LTE_CA_MEASURE_SETTING("Setup", PackageName.LTE, TopMenu.SETUP),
    LTE_GRAPH_SETTING("Graph Setting", PackageName.LTE, TopMenu.SETUP),
    LTE_STANDARD_PROFILE("Standard Profile", PackageName.LTE, TopMenu.SETUP),
    LTE_FRAME_STRUCTURE("Frame Structure", PackageName.LTE, TopMenu.SETUP),
    LTE_POWER_BOOST("Power Boost", PackageName.LTE, TopMenu.SETUP),
    LTE_DL_CONST_CHANNEL_VIEW("Channel View", PackageName.LTE, TopMenu.SETUP),

    LTE_POWER_BOOST_PDSCH("PDSCH", PackageName.LTE, TopMenu.SETUP),
    LTE_POWER_BOOST_PDSCH_PA("PA", PackageName.LTE, TopMenu.SETUP),
    LTE_POWER_BOOST_PDSCH_PB("PB", PackageName.LTE, TopMenu.SETUP),
    LTE_ANALYZER_TYPE("Analyzer Type", PackageName.LTE, TopMenu.SETUP),
    LTE_TDD_CONFIGURATION("TDD Configuration", PackageName.LTE, TopMenu.SETUP),
    LTE_UL_PCI("PCI", PackageName.LTE, TopMenu.SETUP),
    LTE_UL_SCHEDULING_MODEL("UL Scheduling Model", PackageName.LTE, TopMenu.SETUP),

    WCDMA_MEASURE_SETTING("Setup", PackageName.WCDMA, TopMenu.SETUP),
    WCDMA_SYMBOL_BOUNDARY("Symbol Boundary", PackageName.WCDMA, TopMenu.SETUP),
    WCDMA_MA_LIMIT_RHO_MIN_SETUP("Rho", PackageName.WCDMA, TopMenu.SETUP),
    WCDMA_MA_LIMIT_EVM_MAX_SETUP("EVM", PackageName.WCDMA, TopMenu.SETUP),
    WCDMA_MA_LIMIT_PEAK_CDE_MAX_SETUP("Peak CDE", PackageName.WCDMA, TopMenu.SETUP),

    NR5G_MEASURE_SETTING("Setup", PackageName.NR5G, TopMenu.SETUP),
    NR5G_DL_MEASURE_SETTING("Setup", PackageName.NR5G, TopMenu.SETUP),
    NR5G_STANDARD_PROFILE("Standard Profile", PackageName.NR5G, TopMenu.SETUP),
    NR5G_GRAPH_SETTING("Graph Setting", PackageName.NR5G, TopMenu.SETUP),
    NR5G_FRAME_STRUCTURE("TDD ConfigCommon", PackageName.NR5G, TopMenu.SETUP),
    NR5G_TDD_CONFIG_COMMON_PATTERN_1("Pattern 1", PackageName.NR5G, TopMenu.SETUP),
    NR5G_TDD_CONFIG_COMMON_PATTERN_2("Pattern 2", PackageName.NR5G, TopMenu.SETUP),
    NR5G_POWER_BOOST("Power Boost", PackageName.NR5G, TopMenu.SETUP),
    NR5G_DL_CONST_CHANNEL_VIEW("Channel View", PackageName.NR5G, TopMenu.SETUP),

    NR5G_TRANSMISSION_PERIODICITY("Transmission Periodicity", PackageName.NR5G, TopMenu.SETUP),
    NR5G_SSB_LOCATION("SSB Location", PackageName.NR5G, TopMenu.SETUP),
    NR5G_ANALYZER_TYPE("Analyzer Type", PackageName.NR5G, TopMenu.SETUP),
    NR5G_ANALYZER_NTM_TYPE("N-TM Type", PackageName.NR5G, TopMenu.SETUP),
    NR5G_SUBCARRIER_SPACING("SCS", PackageName.NR5G, TopMenu.SETUP),

    NR5G_MULTI_VIEW_SEL_GRAPH("Select Graph", PackageName.NR5G, TopMenu.SETUP),

    NR5G_EIRP_COMMON_SETUP("EIRP Setup", PackageName.NR5G, TopMenu.SETUP),
    NR5G_EIRP_BEAM_PATTERN_SETUP("Beam Pattern Setting", PackageName.NR5G, TopMenu.SETUP),
    NR5G_EIRP_MEAS_OPTION("Measure Option", PackageName.NR5G, TopMenu.SETUP),

    NR5G_DL_SSB_PERIODICITY("SSB Periodicity", PackageName.NR5G, TopMenu.SETUP),
    NR5G_DL_SSB_PATTERN("SSB Pattern", PackageName.NR5G, TopMenu.SETUP),

    PCI_SCAN_MODE_MENU("PCI Scan", PackageName.PCI_SCAN, TopMenu.MODE),
    PCI_SCAN_VIEW_TYPE("View Type", PackageName.PCI_SCAN, TopMenu.SETUP),
    PCI_SCAN_SELECT_FREQ_IDX_SELECT("Freq. Select", PackageName.PCI_SCAN, TopMenu.SETUP),
    PCI_SCAN_TIME_OFFSET("Time Offset", PackageName.PCI_SCAN, TopMenu.SETUP),
    PCI_SCAN_TIME_OFFSET_REFERENCE_SELECT("Time Offset Reference", PackageName.PCI_SCAN, TopMenu.SETUP),
    PCI_SCAN_TIME_GATE_SOURCE("Ref.Clock & Gate Source", PackageName.PCI_SCAN, TopMenu.SETUP),

    /**
     * Private5G
     */
    PRIVATE5G_MODE_MENU("Private5G", PackageName.PRIVATE5G, TopMenu.MODE),
    /**
     * IH
     */
    IH_BAND_TYPE("IH. Band", PackageName.IH, TopMenu.SETUP),
    IF_VIEW_MODE("View Type", PackageName.IH, TopMenu.SETUP),
    IF_ANTENNA("Antenna", PackageName.IH, TopMenu.SETUP),
    IF_SESSION("Session", PackageName.IH, TopMenu.SETUP),

    /**
     * AUTO
     */
    AUTO_MODE("Auto Mode", PackageName.AUTO, TopMenu.SETUP),

    /**
     * XCAN
     */
    XCAN_MEASURE_SETTING("Setup", PackageName.XCAN, TopMenu.SETUP),
    VSWR_LIMIT("Limit", PackageName.XCAN, TopMenu.SETUP),
    DTF_CABLE_TYPE("Cable Type", PackageName.XCAN, TopMenu.SETUP),
    DTF_DISTANCE("Distance", PackageName.XCAN, TopMenu.SETUP),

    /**
     * This XCAN entry and the data-point entry below sit under TopMenu.MEAS rather than SETUP like
     * the other XCAN menus.
     */
    XCAN_TEST_N_REPORT("Test & Report", PackageName.XCAN, TopMenu.MEAS),

    XCAN_DATA_POINT("Data Point", PackageName.XCAN, TopMenu.MEAS),

    /**
     * OPM
     */
    OPTIC_LOWER_LIMIT_VALUE("Lower Limit", PackageName.OPM, TopMenu.SETUP),
    OPTIC_WAVE_LENGTH("Wave Length", PackageName.OPM, TopMenu.SETUP),

    /**
     * Belongs to the SYS package but is declared after the OPM group, so its typeId follows
     * OPTIC_WAVE_LENGTH rather than the other SYSTEM entries.
     */
    SYSTEM_LANGUAGE_SETTING("Language", PackageName.SYS, TopMenu.MODE),

    /**
     * CONFORMANCE
     */
    CONFORMANCE_TEST("Auto Test", PackageName.CONFORMANCE, TopMenu.MEAS),
    CONFORMANCE_TEST_MEAS("Auto Test", PackageName.CONFORMANCE, TopMenu.MEAS),

    /**
     * These SP-package limit menus come after the conformance entries, so their ordinals sit at
     * the end of the list; LIMIT_ERR_VECTOR_MAGNITUDE_SETUP holds the highest ordinal.
     */
    LIMIT_FREQUENCY_ERR_SETUP("Frequency Error", PackageName.SP, TopMenu.SETUP),
    LIMIT_MODULATION_QUALITY_SETUP("Modulation Quality", PackageName.SP, TopMenu.SETUP),
    LIMIT_TIME_OFFSET_SETUP("Time Offset", PackageName.SP, TopMenu.SETUP),
    LIMIT_TIME_ALIGNMENT_ERR_SETUP("Time Alignment Error", PackageName.SP, TopMenu.SETUP),
    LIMIT_ERR_VECTOR_MAGNITUDE_SETUP("Error Vector Magnitude", PackageName.SP, TopMenu.SETUP);

    /**
     * Keyed by constant; values come from toString, which MenuType does not override, so each
     * value equals the constant's declared name.
     */
    private static final HashMap<MenuType, String> mClassNameHash = new HashMap<MenuType, String>();

    static {
        // Enum static initializers run after all constants are constructed, so values() here
        // already returns the full list; SYSTEM maps to "SYSTEM" and MARKER_SELECT to
        // "MARKER_SELECT".
        for (MenuType menuType : values())
            mClassNameHash.put(menuType, menuType.toString());
    }

    /**
     * Looks the name up in the prebuilt map; a null argument finds no entry and yields null rather
     * than throwing.
     */
    public static String toClassNameByType(MenuType menuType) {
        return mClassNameHash.get(menuType);
    }


    /**
     * Starts as the constructor's title argument and may later be overwritten by setTitle.
     */
    private String title = null;
    private String package_name;
    private ItemType topItem = null;

    /**
     * Fixed at construction and never reassigned, unlike title and topItem.
     */
    private String typeId;

    /**
     * Calling ordinal() here is valid because the Enum base constructor has already stored the
     * position; SYSTEM gets "0" and SYSTEM_APPLICATION gets "1".
     */
    MenuType(String title, String package_name, TopMenu topMenu) {
        this.title = title;
        this.package_name = package_name;
        this.typeId = "" + ordinal();
        // Resolved once from the category, for example FREQUENCY with TopMenu.FREQ gets
        // ItemType.SUB_FREQ, so later changes go through setTopItem instead.
        this.topItem = topMenu.getTopItem();
    }

    /**
     * Changes the title on the shared singleton for all callers; the name stored in the class-name
     * map is unaffected.
     */
    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Returns the current title, which reflects any earlier setTitle call.
     */
    public String toTitle() {
        return title;
    }

    /**
     * The value is the ordinal captured at construction, for instance "23" for MODE.
     */
    public String toTypeId() {
        return typeId;
    }

    /**
     * Returns one of the PackageName strings passed in the constructor; it has no setter, so the
     * group never changes.
     */
    public String toPackageName() {
        return package_name;
    }

    /**
     * Overrides the value derived from TopMenu for this constant everywhere it is used.
     */
    public void setTopItem(ItemType topItem) {
        this.topItem = topItem;
    }

    /**
     * Returns the ItemType chosen through TopMenu unless setTopItem has replaced it.
     */
    public ItemType getTopItem() {
        return topItem;
    }

    /**
     * Fields of an interface are implicitly public, static and final, so these act as plain string
     * constants grouping the menus; several menus share each value.
     */
    interface PackageName {
        String SYS = "sys";
        String MEASURE_MODE = "measmode";
        String MODE_SETUP = "modesetup";
        String COMMON = "common";
        String SP = "sp";
        String LTE = "lte";
        String WCDMA = "wcdma";
        String IH = "ih";
        String NR5G = "nr5g";
        String PCI_SCAN = "pci_scan";
        String PRIVATE5G = "private5g";
        String EUM = "eum";
        String XCAN = "xcan";
        String CONFORMANCE = "conformance";
        String ETC = "etc";
        String AUTO = "auto";
        String OPM = "opm";


    }

    /**
     * Private, so the mapping from category to ItemType can only be chosen inside this file; many
     * MenuType constants share one TopMenu.
     */
    private enum TopMenu {
        MODE(ItemType.SUB_MODE),
        MEAS(ItemType.SUB_MEAS_MODE),
        SETUP(ItemType.SUB_MODE_SETUP),

        FREQ(ItemType.SUB_FREQ),
        SPAN(ItemType.SUB_SPAN),
        AMP(ItemType.SUB_AMPT),
        BW(ItemType.SUB_BW),
        SWEEPTIME(ItemType.SUB_SWEEP_TIME),
        TRACE(ItemType.SUB_TRACE),
        MARKER(ItemType.SUB_MARKER),
        PEAK(ItemType.SUB_PEAK_SEARCH),
        /**
         * PRESET is the only category pointing at a SYSTEM_PARAMETER item rather than a SUB_ item.
         */
        PRESET(ItemType.SYSTEM_PARAMETER_PRESET);

        /**
         * Set once by the constructor; TopMenu has no setter, so each category keeps its ItemType
         * for the life of the process.
         */
        private ItemType topItem = null;

        /**
         * The parameter is stored as the category's top item, which MenuType's constructor copies
         * into each menu constant.
         */
        TopMenu(ItemType subItem) {
            this.topItem = subItem;
        }

        /**
         * Read only by the MenuType constructor in this file, during class initialization.
         */
        public ItemType getTopItem() {
            return topItem;
        }
    }
}

/*
 * Each constant fixes three strings when it is built: its contents package, the measurement code
 * used in store keys, and a content class name. The class name is the constant's own name unless
 * the three-argument constructor gives another. The static helpers classify a type by package or
 * name, list one package's constants in declaration order, and map two-letter manual-log codes
 * back to constants. Measurement codes repeat ("SA" for SA and SP_SWEPT_ANALYZER, "CONST" for LTE
 * and NR5G), so only the tech prefix of a key tells them apart.
 */
package com.alvivo.lib.app;

import java.util.ArrayList;
import java.util.List;

/**
 * Measurement kinds. Each constant carries the contents package its screen lives in
 * (ContentsFactory loads com.alvivo.lib.contents.&lt;package&gt;.&lt;class&gt;) and the short name that
 * store keys use after the tech ("SP:SA:...", "NR5G:CONST:...").
 */
public enum MeasurementType implements IAppController.IMeasurementType {
    /**
     * NONE sits in package "sa", so toObjectArrayByPackageName("sa") returns it first, ahead of
     * the SP_ constants and the SCPI names.
     */
    NONE("sa", "NONE"),
    // Spectrum analyzer
    SP_SWEPT_ANALYZER("sa", "SA"),
    SP_CHENNEL_POWER("sa", "CP"),
    SP_OBW("sa", "OBW"),
    SP_ACLR("sa", "ACLR"),
    SP_SEM("sa", "SEM"),
    SP_SE("sa", "SE"),
    SP_HD("sa", "HD"),
    SP_IH("sa", "IH"),
    SP_UNF("sa", "UNF"),
    SP_PWR_CCDF("sa", "CCDF"),
    SP_ALLOC_SA("sa", "ALLOC_SA"),
    SP_ALLOC_DL_PRB("sa", "ALLOC_DL_PRB"),
    SP_ALLOC_UL_PRB("sa", "ALLOC_UL_PRB"),
    SP_ALLOC_DL_TP("sa", "ALLOC_DL_TP"),
    SP_ALLOC_UL_TP("sa", "ALLOC_UL_TP"),
    // Measurement names the SCPI interface reports
    SA("sa", "SA"),
    ACLR("sa", "ACLR"),
    OBW("sa", "OBW"),
    SEM("sa", "SEM"),
    SE("sa", "SE"),
    TOI("sa", "TOI"),
    AMPERROR("sa", "AMPERROR"),
    /**
     * RXQUALITY, CP_CDMA, EVM_CDMA and RHO are in package "wcdma" yet lack the WCDMA_ prefix, so
     * IsWcdmaMeasureType returns false for them.
     */
    RXQUALITY("wcdma", "RXQUALITY"),
    CP_CDMA("wcdma", "CP_CDMA"),
    EVM_CDMA("wcdma", "EVM_CDMA"),
    RHO("wcdma", "RHO"),
    // LTE
    LTE_DL_CONSTELLATION("lte", "CONST"),
    LTE_DL_ERROR_VECTOR("lte", "ERR_V"),
    LTE_DL_MQS("lte", "MQS"),
    LTE_DL_CARRIER_AGGREGATION("lte", "CA"),
    LTE_DL_PWR_SPECTRUM("lte", "PWR_SP"),
    LTE_DL_PVT("lte", "PVT"),
    // 5G NR
    NR5G_DL_CONSTELLATION("nr5g", "CONST"),
    NR5G_DL_ERROR_VECTOR("nr5g", "ERR_V"),
    NR5G_DL_UL_MULTIVIEW("nr5g", "MTV"),
    NR5G_DL_EIRP("nr5g", "EIRP"),
    // WCDMA
    WCDMA_CODE_DOMAIN("wcdma", "CDP"),
    WCDMA_MA_POLAR_VECTOR("wcdma", "POLAR_V"),
    WCDMA_MA_ERROR_VECTOR("wcdma", "MA"),
    WCDMA_QPSK_EVM("wcdma", "QPSK_EVM"),
    // Interference hunting
    IH_SPECTRUM("ih", "SD"),
    PCI_SCAN("pci_scan", "PCI_SCAN"),
    WIFI_SCAN("wifi_scan", "WIFI_SCAN"),
    AUTO_SA("auto_sa", "AUTO_SA"),
    // Station auto test
    AUTO_MEAS_START("auto", "START"),
    AUTO_MEAS_STATION_SEARCH("auto", "STATION_SEARCH"),
    AUTO_MEAS_SCENARIO_SETTING("auto", "SCENARIO_SETTING"),
    AUTO_MEAS_INDIVIDUAL("auto", "INDIVIDUAL"),
    AUTO_MEAS_RESULT("auto", "RESULT"),
    GLOBAL_AUTO_MEAS_START("global_auto", "START"),
    GLOBAL_AUTO_MEAS_SCENARIO_SETTING("global_auto", "SCENARIO_SETTING"),
    GLOBAL_AUTO_MEAS_INDIVIDUAL("global_auto", "INDIVIDUAL"),
    GLOBAL_AUTO_MEAS_RESULT("global_auto", "RESULT"),
    // 5G eUM and Private 5G (field check and the empty screen before a mode is chosen share the
    // station test screen)
    EUM_IMPL_MANAGER("eum", "IMPL_MANAGER"),
    EUM_FIELD_CHECK("eum", "FIELD_CHECK"),
    /**
     * These two pass a third argument, so toClassNameByType gives "PRIVATE5G_STATION_TEST" for
     * both, while EUM_FIELD_CHECK keeps its own name.
     */
    PRIVATE5G_FIELD_CHECK("private5g", "FIELD_CHECK", "PRIVATE5G_STATION_TEST"),
    PRIVATE5G_MEASURE_BLANK("private5g", "BLANK", "PRIVATE5G_STATION_TEST"),
    PRIVATE5G_SERVICE_AREA_INDOOR_TEST("private5g", "INDOOR"),
    PRIVATE5G_SERVICE_AREA_OUTDOOR_TEST("private5g", "OUTDOOR"),
    PRIVATE5G_OUTDOOR_FOOT_TEST("private5g", "FOOT"),
    PRIVATE5G_OUTDOOR_DRONE_TEST("private5g", "DRONE"),
    // XCAN cable and antenna analyzer
    VSWR("xcan", "VSWR"),
    DTF("xcan", "DTF"),
    SIGNAL_GENERATOR("xcan", "SG");

    /**
     * All three fields are final and set once per constant, so a type's package, code and class
     * never change at run time.
     */
    private final String packageName;
    private final String measString;
    private final String className;

    MeasurementType(String packageName, String measString) {
        this(packageName, measString, null);
    }

    /**
     * A null className falls back to name(), so SP_OBW gets the class name "SP_OBW".
     */
    MeasurementType(String packageName, String measString, String className) {
        this.packageName = packageName;
        this.measString = measString;
        this.className = className == null ? name() : className;
    }

    public String toPackageName() {
        return packageName;
    }

    /**
     * The raw constant name, such as "LTE_DL_PVT", not a display string.
     */
    public String toTitle() {
        return name();
    }

    /** Simple name of the content class under lib/contents/&lt;toPackageName()&gt;. */
    public static String toClassNameByType(MeasurementType type) {
        // Null gives null here, unlike GetMeasString, which turns null into an empty string.
        return type == null ? null : type.className;
    }

    /** The measurement part of store keys; null gives "". */
    public static String GetMeasString(MeasurementType type) {
        return type == null ? "" : type.measString;
    }

    public static MeasurementType[] toObjectArrayByPackageName(String packageName) {
        // Each constant's package is compared with equals, so the result keeps declaration order;
        // "xcan" gives VSWR, DTF, SIGNAL_GENERATOR, and an unknown or null name gives an empty
        // array, not null.
        List<MeasurementType> list = new ArrayList<>();
        for (MeasurementType type : values()) {
            if (type.packageName.equals(packageName)) list.add(type);
        }
        return list.toArray(new MeasurementType[0]);
    }

    /** Spectrum measurements every analyzer tech (SA, LTE, WCDMA, NR5G) runs on a swept span. */
    public static boolean IsCommonSpectrumMeasureType(MeasurementType type) {
        // Identity checks only, so null and the SCPI duplicates such as SA or ACLR give false.
        return type == SP_SWEPT_ANALYZER || type == SP_CHENNEL_POWER || type == SP_OBW || type == SP_ACLR
                || type == SP_SEM || type == SP_SE;
    }

    public static boolean IsLteDLMeasureType(MeasurementType type) {
        // Matched by package, so every "lte" constant counts, LTE_DL_PVT and carrier aggregation
        // included; null gives false.
        return type != null && type.packageName.equals("lte");
    }

    public static boolean IsNR5GDLMeasureType(MeasurementType type) {
        // Same package test for "nr5g", which covers constellation, error vector, multiview and
        // EIRP.
        return type != null && type.packageName.equals("nr5g");
    }

    public static boolean IsWcdmaMeasureType(MeasurementType type) {
        return type != null && type.name().startsWith("WCDMA_");
    }

    /** Measurement strings whose results also come as a time-gated result (…:GATE:MEAS_DATA_SET). */
    public static boolean IsSupportedTimeGate(String measString) {
        // A String switch throws NullPointerException on null, so pass GetMeasString(type), which
        // gives "" instead; SP_OBW gives "OBW" and true, SP_SWEPT_ANALYZER gives "SA" and false.
        switch (measString) {
            case "CP": case "OBW": case "ACLR": case "SEM": case "SE":
                return true;
            default:
                return false;
        }
    }

    /**
     * Two-letter measurement code of manual test log folders, per tech code (TechType
     * getTechTypeByManualCode). Unknown codes give null.
     */
    public static MeasurementType getMeasTypeByManualCode(TechType techType, String measCode) {
        // Returning early on either null also keeps the string switches below from throwing.
        if (techType == null || measCode == null) return null;
        // Codes are scoped by tech: "CS" gives LTE_DL_CONSTELLATION under LTE_SETUP but
        // NR5G_DL_CONSTELLATION under NR5G_SETUP.
        switch (techType) {
            case SA_SETUP:
                switch (measCode) {
                    // Codes are shortened rather than the measurement strings, e.g. "OB" for
                    // SP_OBW, "AC" for SP_ACLR, "SM" for SP_SEM.
                    case "SA": return SP_SWEPT_ANALYZER;
                    case "CP": return SP_CHENNEL_POWER;
                    case "OB": return SP_OBW;
                    case "AC": return SP_ACLR;
                    case "SM": return SP_SEM;
                    case "SE": return SP_SE;
                    case "HD": return SP_HD;
                }
                // A code with no case here, such as "CS" under SA_SETUP, breaks out to the final
                // null.
                break;
            case LTE_SETUP:
                switch (measCode) {
                    case "CS": return LTE_DL_CONSTELLATION;
                    case "EV": return LTE_DL_ERROR_VECTOR;
                    case "MQ": return LTE_DL_MQS;
                    case "CA": return LTE_DL_CARRIER_AGGREGATION;
                }
                break;
            case NR5G_SETUP:
                switch (measCode) {
                    case "CS": return NR5G_DL_CONSTELLATION;
                    case "EV": return NR5G_DL_ERROR_VECTOR;
                    case "MV": return NR5G_DL_UL_MULTIVIEW;
                }
                break;
            case WCDMA_SETUP:
                switch (measCode) {
                    case "CD": return WCDMA_CODE_DOMAIN;
                    case "PV": return WCDMA_MA_POLAR_VECTOR;
                }
                break;
            // Any other tech returns null whatever the code.
            default:
                break;
        }
        return null;
    }
}

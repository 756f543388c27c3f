package com.alvivo.features;

import java.math.BigDecimal;

public class ParameterDefineSettingCSA {

    public interface IHzUnitValue {
        long Hz  = 1;
        long kHz = 1000;
        long MHz = 1000 * 1000;
        /**
         * The product is computed in int and widened to long afterwards. 1e9 still fits in int,
         * but one more factor of 1000 would overflow before widening.
         */
        long GHz = 1000 * 1000 * 1000;

        float HzF  = 1f;
        float kHzF = 1000f;
        float MHzF = 1000f * 1000f;
        float GHzF = 1000f * 1000f * 1000f;
    }

    public interface IExtGPSStatus{
        int OFF = 0;
        int UNLOCK = 1;
        int LOCK_UNSTABLE = 2;
        int LOCK_STABLE = 3;
        int HOLDOVER = 4;
        int FIX = 5;
    }

    public interface I_DLAnalyzerType {
        int NETWORK = 0;
        int SSB_NTM = 1;
        int NTM = 2;
    }

    public interface PCI_SCAN_DEFINE {

        long LTE_FREQ_PUBLIC = 778000000L;
        int LTE_BW_PUBLIC = 3;
        /**
         * Indices come in groups of three per signal (SSB, PSS, SSS, PBCHRS), each ordered RP, RQ,
         * CINR. So idx / 3 picks the signal and idx % 3 the metric; for example, 7 is SSS RQ.
         */
        int PCI_SSB_RP = 0;
        int PCI_SSB_RQ = 1;
        int PCI_SSB_CINR = 2;
        int PCI_PSS_RP = 3;
        int PCI_PSS_RQ = 4;
        int PCI_PSS_CINR = 5;
        int PCI_SSS_RP = 6;
        int PCI_SSS_RQ = 7;
        int PCI_SSS_CINR = 8;
        int PCI_PBCHRS_RP = 9;
        int PCI_PBCHRS_RQ = 10;
        int PCI_PBCHRS_CINR = 11;

        int MEAS_MODE_NR = 0;
        int MEAS_MODE_LTE = 1;

        /**
         * Setting indices 0..8 are NR (NR_SETTING_COUNT = 9) and 9..20 are LTE (LTE_SETTING_COUNT
         * = 12), making 21 in all. These bounds and counts must change together.
         */
        int NR_FREQ_IDX_MAX = 8;
        int LTE_FREQ_IDX_MIN = 9;
        int LTE_FREQ_IDX_MAX = 20;

        int NR_SETTING_COUNT = 9;
        int LTE_SETTING_COUNT = 12;
        int SETTING_MAX_COUNT = NR_SETTING_COUNT + LTE_SETTING_COUNT;

        int MAP_MARKER_COUNT_LIMIT = 60;
        int INVALID_DATA_VALUE = -999999;

        int ReplayStatusNone = 0;
        int ReplayStatusPlay = 1;
        int ReplayStatusPause = 2;

        int scanStatusNone = 0;
        int scanStatusProcessing = 1;
        int scanStatusPause = 2;

        int VIEW_TYPE_SUMMARY = 0;
        int VIEW_TYPE_DETAIL = 1;
        int VIEW_TYPE_MAP = 2;
        /**
         * -1 lies outside the 0..2 range of the other view types.
         */
        int VIEW_TYPE_SETTING = -1;

        // LTE frequency. ( n Frequency )
        String[] LTE_FREQ_NAME_SKT = {"800", "1.8", "2.1", "2.6A", "2.6B"};
        /**
         * The name, frequency (Hz) and BW arrays of each operator table are read by the same
         * index, so they must keep equal lengths: 5 entries here, then 4 and 3 below.
         */
        long[] LTE_FREQ_SKT = {879000000L, 1820000000L, 2137500000L, 2630000000L, 2665000000L};
        int[] LTE_BW_SKT = {3, 5, 4, 5, 3};

        String[] LTE_FREQ_NAME_KT = {"900", "1.8A", "1.8B", "2.1"};
        long[] LTE_FREQ_KT = {954300000L, 1840000000L, 1854400000L, 2157500000L};
        int[] LTE_BW_KT = {3, 5, 3, 4};

        String[] LTE_FREQ_NAME_LGU = {"800", "2.1", "2.6"};
        long[] LTE_FREQ_LGU = {889000000L, 2120000000L, 2650000000L};
        int[] LTE_BW_LGU = {3, 5, 5};

        // User Scenario DB
        int UserScenarioCnt = 10;
        String UserScenarioDBName = "PCI_SCAN_USER_SCENARIO";

        // 시간차이 비교
        int TIME_OFFSET_DIFF_RESULT_PASS = 0;
        int TIME_OFFSET_DIFF_RESULT_FAIL = 1;
        int TIME_OFFSET_DIFF_RESULT_GPS_OFF = 2;
        int TIME_OFFSET_DIFF_RESULT_NOTSUPPORTED = 3;
        int TIME_OFFSET_DIFF_RESULT_REFERENCE = 4; // reference
        int TIME_OFFSET_DIFF_RESULT_INVALID = 5;

        public static final int TIMEOFFSET_SEL_IDX_0_US = 0;
        public static final int TIMEOFFSET_SEL_IDX_5000_US = 1;
        public static final int TIMEOFFSET_SEL_IDX_MANUAL = 2; // Index 2 manual input

        int TIME_INTERVAL_5MS = 0;
        int TIME_INTERVAL_10MS = 1;
        int TIME_INTERVAL_20MS = 2;

        // 상단 요약 그래프
        int SUMMARY_GRAPH_HISTORY_SIZE = 60;
        String SUMMARY_GRAPH_RSSI = "RSSI";
        String SUMMARY_GRAPH_PCI = "PCI";
        String SUMMARY_GRAPH_SSB = "SSB";

        int MAP_DISPLAY_TYPE_PCI = 0;
        int MAP_DISPLAY_TYPE_SSB_IDX = 1;
        int MAP_DISPLAY_TYPE_RSRP = 2;
        int MAP_DISPLAY_TYPE_CINR = 3;
        int MAP_DISPLAY_TYPE_TIME_OFFSET = 4;

        int SUB_CARRIER_SPACING_15KHZ = 0;
        int SUB_CARRIER_SPACING_30KHZ = 1;
        int SUB_CARRIER_SPACING_60KHZ = 2;

        int NUMBER_OF_SSB_MAX_1 = 0;
        int NUMBER_OF_SSB_MAX_2 = 1;
        int NUMBER_OF_SSB_MAX_4 = 2;
        int NUMBER_OF_SSB_MAX_8 = 3;
        int NUMBER_OF_SSB_MAX_16 = 4;
    }

    /**
     * Any other string yields 0, the same as NETWORK. A null string throws NullPointerException
     * from the switch.
     */
    public static int GetAnalType(String analType) {
        int AnalType = 0;
        switch (analType) {
            case "Network":
                AnalType = I_DLAnalyzerType.NETWORK;
                break;
            case "SSB + NTM":
                AnalType = I_DLAnalyzerType.SSB_NTM;
                break;
            case "NTM":
                AnalType = I_DLAnalyzerType.NTM;
                break;
        }
        return AnalType;
    }

    public interface RespTerminationChar {
        public static final int NONE = 0;
        public static final int LF = 1;
        public static final int CR = 2;
        public static final int CR_LF = 3;
    }

    public static String getRespTerminationDisplay(int respTerminationChar) {

        String res = "";

        if (respTerminationChar == RespTerminationChar.NONE) {
            res = "None";
        } else if (respTerminationChar == RespTerminationChar.LF) {
            res = "LF (0xA)";
        } else if (respTerminationChar == RespTerminationChar.CR) {
            res = "CR (0xD)";
        } else if (respTerminationChar == RespTerminationChar.CR_LF) {
            res = "CR (0xD) + LF (0xA)";
        }

        return res;
    }

    /**
     * NONE and any unknown value both give an empty terminator. getRespTerminationDisplay, by
     * contrast, shows "None" for NONE but "" for an unknown value.
     */
    public static String getRespTerminationChar(int respTerminationChar) {

        String res = "";

        if (respTerminationChar == RespTerminationChar.NONE) {
            res = "";
        } else if (respTerminationChar == RespTerminationChar.LF) {
            res = "\n";
        } else if (respTerminationChar == RespTerminationChar.CR) {
            res = "\r";
        } else if (respTerminationChar == RespTerminationChar.CR_LF) {
            res = "\r\n";
        }

        return res;
    }


    // 2x, 4x 제품에서 가져가는 SE range Count
    public static int getSERangeCountInProtocol() {
        return FeatureCSA.is4xApp() || FeatureCSA.is2xApp() ? 4 : 3;
    }

    public static String doubleToString(double dValue) {
        return doubleToString(dValue, true);
    }

    /**
     * This path uses new BigDecimal(double), which keeps the exact binary value. A double stored
     * just below a hundredth can therefore floor one hundredth lower. For example, 0.29 is held as
     * 0.28999… and prints as "0.28".
     */
    private final static String doubleToString(double dValue, boolean isInvalidDataCheck) {
        // Both -999999 and -9999 mean no data and are shown as "--". The public overloads always
        // ask for this check.
        if (isInvalidDataCheck && (dValue == PCI_SCAN_DEFINE.INVALID_DATA_VALUE || dValue == -9999)) return "--";
        else
            return floatNDoubleToString(new BigDecimal(dValue));

    }

    public static String floatToString(float fValue) {
        return floatToString(fValue, true);
    }

    /**
     * This path builds the BigDecimal from the float's decimal string. So 2.675f is taken as
     * exactly 2.675, not as its binary expansion.
     */
    private final static String floatToString(float fValue, boolean isInvalidDataCheck) {
        // These are the same sentinels as in doubleToString. -999999 is exact in float, so the
        // comparison matches.
        if (isInvalidDataCheck && (fValue == PCI_SCAN_DEFINE.INVALID_DATA_VALUE || fValue == -9999)) return "--";
        else
            return floatNDoubleToString(new BigDecimal(String.valueOf(fValue)));
    }

    // Truncates (floor) to two decimal places before formatting.
    private final static String floatNDoubleToString(BigDecimal valueBD) {
        int decimalPlace = 2;
        BigDecimal tempValueBD = new BigDecimal(Math.pow(10, decimalPlace));
        // Worked example: 2.675 becomes 267.5, floors to 267 and gives 2.67. For -2.675 the result
        // is -267.5, which floors to -268 and gives -2.68, because floor moves toward negative
        // infinity. Dividing by 100 always ends in a finite decimal, so divide without a
        // MathContext cannot throw here.
        BigDecimal calValueBD = new BigDecimal(Math.floor(valueBD.multiply(tempValueBD).doubleValue())).divide(tempValueBD);
        String formatStr = "%." + decimalPlace + "f";
        // The value is already cut to hundredths, so %.2f only restores the two digits after the
        // float conversion. String.format uses the default locale, so the decimal separator may be
        // a comma.
        return String.format(formatStr, calValueBD.floatValue());
    }

    public interface IHDFailIndex {
        int FAIL = 0;
        int PASS = 1;
        /**
         * This shares the sentinel that doubleToString and floatToString print as "--".
         */
        int INVALID = PCI_SCAN_DEFINE.INVALID_DATA_VALUE;
    }

    public interface I_DLTestModelDL {
        public static final int NFR1TM_1_1 = 1;
        public static final int NFR1TM_1_2 = 2;
        public static final int NFR1TM_2 = 3;
        public static final int NFR1TM_2a = 4;
        public static final int NFR1TM_2b = 5;
        public static final int NFR1TM_3_1 = 6;
        public static final int NFR1TM_3_1a = 7;
        public static final int NFR1TM_3_1b = 8;
        public static final int NFR1TM_3_2 = 9;
        public static final int NFR1TM_3_3 = 10;
        public static final int NFR2TM_1_1 = 11;
        public static final int NFR2TM_2 = 12;
        public static final int NFR2TM_2a = 13;
        public static final int NFR2TM_3_1 = 14;
        public static final int NFR2TM_3_1a = 15;
    }

    /**
     * The numbers follow I_DLTestModelDL. Anything outside 1..15 gives an empty string.
     */
    public static String GetTestModel(int TestModel) {
        String tpTestModel = "";
        switch (TestModel) {
            case 1:
                tpTestModel = "N-FR1-TM 1.1";
                break;
            case 2:
                tpTestModel = "N-FR1-TM 1.2";
                break;
            case 3:
                tpTestModel = "N-FR1-TM 2";
                break;
            case 4:
                tpTestModel = "N-FR1-TM 2a";
                break;
            case 5:
                tpTestModel = "N-FR1-TM 2b";
                break;
            case 6:
                tpTestModel = "N-FR1-TM 3.1";
                break;
            case 7:
                tpTestModel = "N-FR1-TM 3.1a";
                break;
            case 8:
                tpTestModel = "N-FR1-TM 3.1b";
                break;
            case 9:
                tpTestModel = "N-FR1-TM 3.2";
                break;
            case 10:
                tpTestModel = "N-FR1-TM 3.3";
                break;
            case 11:
                tpTestModel = "N-FR2-TM 1.1";
                break;
            case 12:
                tpTestModel = "N-FR2-TM 2";
                break;
            case 13:
                tpTestModel = "N-FR2-TM 2a";
                break;
            case 14:
                tpTestModel = "N-FR2-TM 3.1";
                break;
            case 15:
                tpTestModel = "N-FR2-TM 3.1a";
                break;
        }
        return tpTestModel;
    }

    /**
     * This is the inverse of GetTestModel(int) for 1..15. An unknown name yields 1 (N-FR1-TM 1.1),
     * while the int version yields "" for an unknown number. Null throws NullPointerException.
     */
    public static int GetTestModel(String TestModel) {
        int tpTestModel = 1;
        switch (TestModel) {
            case "N-FR1-TM 1.1":
                tpTestModel = 1;
                break;
            case "N-FR1-TM 1.2":
                tpTestModel = 2;
                break;
            case "N-FR1-TM 2":
                tpTestModel = 3;
                break;
            case "N-FR1-TM 2a":
                tpTestModel = 4;
                break;
            case "N-FR1-TM 2b":
                tpTestModel = 5;
                break;
            case "N-FR1-TM 3.1":
                tpTestModel = 6;
                break;
            case "N-FR1-TM 3.1a":
                tpTestModel = 7;
                break;
            case "N-FR1-TM 3.1b":
                tpTestModel = 8;
                break;
            case "N-FR1-TM 3.2":
                tpTestModel = 9;
                break;
            case "N-FR1-TM 3.3":
                tpTestModel = 10;
                break;
            case "N-FR2-TM 1.1":
                tpTestModel = 11;
                break;
            case "N-FR2-TM 2":
                tpTestModel = 12;
                break;
            case "N-FR2-TM 2a":
                tpTestModel = 13;
                break;
            case "N-FR2-TM 3.1":
                tpTestModel = 14;
                break;
            case "N-FR2-TM 3.1a":
                tpTestModel = 15;
                break;
        }
        return tpTestModel;
    }

    /**
     * This returns true for 0..3 and for any negative index.
     */
    public static boolean isNRSyncDataByChannelType(int channelIdx) {
        return channelIdx < 4;
    }

    /**
     * Unrecognised text falls back to index 0 (5 ms). Null throws NullPointerException.
     */
    public final static int getPCI_SCAN_SSBTimeIntervalIdxByString(String ssbTimeInterval) {
        switch (ssbTimeInterval) {
            case "5 ms":
                return PCI_SCAN_DEFINE.TIME_INTERVAL_5MS; // 0
            case "10 ms":
                return PCI_SCAN_DEFINE.TIME_INTERVAL_10MS; // 1
            case "20 ms":
                return PCI_SCAN_DEFINE.TIME_INTERVAL_20MS; // 2
        }

        return PCI_SCAN_DEFINE.TIME_INTERVAL_5MS;
    }

    /**
     * Unrecognised text falls back to index 0 (15 kHz). Null throws NullPointerException.
     */
    public final static int getPCI_SCAN_SubCarrierSpacingIdxByString(String subCarrierSpacing) {

        switch (subCarrierSpacing) {
            case "15 kHz":
                return PCI_SCAN_DEFINE.SUB_CARRIER_SPACING_15KHZ; // 0
            case "30 kHz":
                return PCI_SCAN_DEFINE.SUB_CARRIER_SPACING_30KHZ; // 1
            case "60 kHz":
                return PCI_SCAN_DEFINE.SUB_CARRIER_SPACING_60KHZ; // 2
        }

        return PCI_SCAN_DEFINE.SUB_CARRIER_SPACING_15KHZ;
    }

    /**
     * Index n in 0..4 gives 2^n SSBs, so 3 gives 8. Any other index gives 1.
     */
    public static int getPCI_SCAN_SSBCountByIdx(int SSBCountIdx) {
        int SSBCount;
        switch (SSBCountIdx) {
            case PCI_SCAN_DEFINE.NUMBER_OF_SSB_MAX_1:
                SSBCount = 1;
                break;
            case PCI_SCAN_DEFINE.NUMBER_OF_SSB_MAX_2:
                SSBCount = 2;
                break;
            case PCI_SCAN_DEFINE.NUMBER_OF_SSB_MAX_4:
                SSBCount = 4;
                break;
            case PCI_SCAN_DEFINE.NUMBER_OF_SSB_MAX_8:
                SSBCount = 8;
                break;
            case PCI_SCAN_DEFINE.NUMBER_OF_SSB_MAX_16:
                SSBCount = 16;
                break;
            default:
                SSBCount = 1;
                break;
        }

        return SSBCount;
    }

    /**
     * This is the inverse of getPCI_SCAN_SSBCountByIdx. A count other than 1, 2, 4, 8 or 16 maps
     * to index 0, so 3 reads back as 1 SSB.
     */
    public final static int getPCI_SCAN_SSBCountIdxByActual(int ssbIndex) {
        switch (ssbIndex) {
            case 1:
                return PCI_SCAN_DEFINE.NUMBER_OF_SSB_MAX_1;
            case 2:
                return PCI_SCAN_DEFINE.NUMBER_OF_SSB_MAX_2;
            case 4:
                return PCI_SCAN_DEFINE.NUMBER_OF_SSB_MAX_4;
            case 8:
                return PCI_SCAN_DEFINE.NUMBER_OF_SSB_MAX_8;
            case 16:
                return PCI_SCAN_DEFINE.NUMBER_OF_SSB_MAX_16;
        }

        return PCI_SCAN_DEFINE.NUMBER_OF_SSB_MAX_1; // default
    }

    /**
     * Only the 1, 2 and 4 SSB indices have a pattern letter. The 8 and 16 indices and unknown
     * values give "--".
     */
    public static String getPCI_SCAN_RepetitionPatternByIdx(int SSBCountIdx) {
        String RepetitionPatternName = "--";
        switch (SSBCountIdx) {
            case PCI_SCAN_DEFINE.NUMBER_OF_SSB_MAX_1:
                RepetitionPatternName = "A";
                break;
            case PCI_SCAN_DEFINE.NUMBER_OF_SSB_MAX_2:
                RepetitionPatternName = "B";
                break;
            case PCI_SCAN_DEFINE.NUMBER_OF_SSB_MAX_4:
                RepetitionPatternName = "C";
                break;
        }
        return RepetitionPatternName;
    }

    public static String getPCI_SCAN_DetailGraphConditionName(int detailIdx) {
        String result = "--";
        switch (detailIdx) {
            case PCI_SCAN_DEFINE.PCI_SSB_RP:
                result = "SSB RSRP";
                break;
            case PCI_SCAN_DEFINE.PCI_SSB_RQ:
                result = "SSB RSRQ";
                break;
            case PCI_SCAN_DEFINE.PCI_SSB_CINR:
                result = "SSB CINR";
                break;
            case PCI_SCAN_DEFINE.PCI_PSS_RP:
                result = "PSS RSRP";
                break;
            case PCI_SCAN_DEFINE.PCI_PSS_RQ:
                result = "PSS RSRQ";
                break;
            case PCI_SCAN_DEFINE.PCI_PSS_CINR:
                result = "PSS CINR";
                break;
            case PCI_SCAN_DEFINE.PCI_SSS_RP:
                result = "SSS RSRP";
                break;
            case PCI_SCAN_DEFINE.PCI_SSS_RQ:
                result = "SSS RSRQ";
                break;
            case PCI_SCAN_DEFINE.PCI_SSS_CINR:
                result = "SSS CINR";
                break;
            case PCI_SCAN_DEFINE.PCI_PBCHRS_RP:
                result = "PBCHRS RSRP";
                break;
            case PCI_SCAN_DEFINE.PCI_PBCHRS_RQ:
                result = "PBCHRS RSRQ";
                break;
            case PCI_SCAN_DEFINE.PCI_PBCHRS_CINR:
                result = "PBCHRS CINR";
                break;
        }
        return result;

    }

    /**
     * The result is in Hz. PROFILE_1_4MHz yields 1 MHz because the result is a long, while
     * getLteStdProfileValue gives 1.4. Profiles not listed, including PROFILE_WCDMA_FULL, return
     * 0.
     */
    public static long getHzUnitByProfile(int Profile) {

        // Profile에 따라서 주파수의 단위가 달라진다. 미리 정의 된 값이 들어오기 때문에 이렇게 switch절을 사용한다.
        long HzUnit = 0;
        switch (Profile) {
            case IStandardProfile.PROFILE_WCDMA:
                HzUnit = (long) IHzUnitValue.MHz * 5;
                break;
            case IStandardProfile.PROFILE_SWEPT_SA:
                HzUnit = (long) IHzUnitValue.MHz * 10;
                break;
            case IStandardProfile.PROFILE_1_4MHz:
                HzUnit = (long) IHzUnitValue.MHz;
                break;
            case IStandardProfile.PROFILE_3MHz:
                HzUnit = (long) IHzUnitValue.MHz * 3;
                break;
            case IStandardProfile.PROFILE_5MHz:
                HzUnit = (long) IHzUnitValue.MHz * 5;
                break;
            case IStandardProfile.PROFILE_10MHz:
                HzUnit = (long) IHzUnitValue.MHz * 10;
                break;
            case IStandardProfile.PROFILE_15MHz:
                HzUnit = (long) IHzUnitValue.MHz * 15;
                break;
            case IStandardProfile.PROFILE_20MHz:
                HzUnit = (long) IHzUnitValue.MHz * 20;
                break;
            case IStandardProfile.PROFILE_25MHz:
                HzUnit = (long) IHzUnitValue.MHz * 25;
                break;
            case IStandardProfile.PROFILE_30MHz:
                HzUnit = (long) IHzUnitValue.MHz * 30;
                break;
            case IStandardProfile.PROFILE_40MHz:
                HzUnit = (long) IHzUnitValue.MHz * 40;
                break;
            case IStandardProfile.PROFILE_50MHz:
                HzUnit = (long) IHzUnitValue.MHz * 50;
                break;
            case IStandardProfile.PROFILE_60MHz:
                HzUnit = (long) IHzUnitValue.MHz * 60;
                break;
            case IStandardProfile.PROFILE_70MHz:
                HzUnit = (long) IHzUnitValue.MHz * 70;
                break;
            case IStandardProfile.PROFILE_80MHz:
                HzUnit = (long) IHzUnitValue.MHz * 80;
                break;
            case IStandardProfile.PROFILE_90MHz:
                HzUnit = (long) IHzUnitValue.MHz * 90;
                break;
            case IStandardProfile.PROFILE_100MHz:
                HzUnit = (long) IHzUnitValue.MHz * 100;
                break;
            case IStandardProfile.PROFILE_200MHz:
                HzUnit = (long) IHzUnitValue.MHz * 200;
                break;
            case IStandardProfile.PROFILE_35MHz:
                HzUnit = (long) IHzUnitValue.MHz * 35;
                break;
            case IStandardProfile.PROFILE_45MHz:
                HzUnit = (long) IHzUnitValue.MHz * 45;
                break;
            case IStandardProfile.PROFILE_400MHz:
                HzUnit = (long) IHzUnitValue.MHz * 400;
                break;
        }

        return HzUnit;
    }

    /**
     * This returns bandwidth in MHz for the six LTE profiles only. Every other profile returns 0,
     * including those that getHzUnitByProfile handles.
     */
    public static double getLteStdProfileValue(int Profile) {
        double d = 0;
        switch (Profile) {
            case IStandardProfile.PROFILE_1_4MHz:
                d = 1.4;
                break;
            case IStandardProfile.PROFILE_3MHz:
                d = 3;
                break;
            case IStandardProfile.PROFILE_5MHz:
                d = 5;
                break;
            case IStandardProfile.PROFILE_10MHz:
                d = 10;
                break;
            case IStandardProfile.PROFILE_15MHz:
                d = 15;
                break;
            case IStandardProfile.PROFILE_20MHz:
                d = 20;
                break;
            default:
                d = 0;
                break;
        }

        return d;
    }

    /**
     * SDL, SUL, SDO and unknown values give an empty string.
     */
    public static String getDuplexStr(int duplex) {
        if (duplex == IDuplex.FDD) return "FDD";
        else if (duplex == IDuplex.TDD) return "TDD";
        else return "";
    }

    /**
     * Types 0 and 3 both give "M", and an unknown type gives only the number. For example, type 1
     * with index 0 gives "D1".
     */
    public static String getMarkerNameByMarkerType(int markerType, int markerIndex) {
        String Name = "";
        switch (markerType) {
            case 0:
            case 3:
                Name = "M";
                break;
            case 1:
                Name = "D";
                break;
            case 2:
                Name = "F";
                break;
        }
        // 0부터 시작하므로 1을 증가시킨다.
        int number = markerIndex + 1;
        Name = String.format("%s%d", Name, number);

        return Name;
    }

    public interface ILocationMode {
        int OffsetConfig = 0;
        int BandConfig = 1;
    }

    /**
     * The numbering differs from ISEMDomainSide. Here None is 0 and Both is 1; there None is 3 and
     * Both is 2. A value from one interface must not be read with the other.
     */
    public interface IACLROffsetSide {
        int None = 0;                // 0x00 : None
        int Both = 1;
        int Negative = 2;
        int Positive = 3;
    }
    public interface ISEMDomainSide {
        int Negative = 0;
        int Positive = 1;
        int Both = 2;
        int None = 3;
    }
    public interface IHViewType {
        int MAP_AND_SP = 0;
        int ONLY_MAP = 1;
        int ONLY_SP = 2;
        int ONLY_SP_FULL_SIZE = 3;
        int SETTING_AND_SP = 4;
    }
    public interface IPCIViewType {
        int ONLY_MAP = 0;
        int ONLY_SP = 1;
        int ONLY_SETTING = 2;
    }
    public interface IPathIdx {
        /**
         * NONE is -1, outside the 0..3 path range.
         */
        int NONE = -1;
        int PATH_A = 0;
        int PATH_B = 1;
        int PATH_C = 2;
        int PATH_D = 3;
    }

    public interface IConfigMode {
        int MANUAL = 0;
        int AUTO = 1;
    }


    public interface IDuplex { //duplex type
        int FDD = 1;
        int TDD = 2;
        int SDL = 3;
        int SUL = 4;
        int SDO = 5;
    }

    public static int getFirstIndexInFullCommand(String Format) {

        int FrmIndex = 0;

        // Format must contain a "[" before a "]". If either is missing, substring gets a negative
        // or reversed range and throws StringIndexOutOfBoundsException. Example: "X[2]:Y[5]" gives
        // 2.
        int f_idx = Format.indexOf("[");
        int e_idx = Format.indexOf("]");

        String res = Format.substring(f_idx + 1, e_idx);
        try {
            // Parsing as Double accepts "3.0". intValue truncates, so "2.7" gives 2. Content that
            // is not a number is logged and returns 0.
            Double FrmValue = Double.valueOf(res);
            FrmIndex = FrmValue.intValue();

        } catch (NumberFormatException ex) {
            ex.printStackTrace();
        }
        return FrmIndex;
    }

    public static int getLastIndexInFullCommand(String Format) {

        int FrmIndex = 0;

        // This reads the last bracket pair, so "X[2]:Y[5]" gives 5. Preconditions and parsing
        // match getFirstIndexInFullCommand.
        int f_idx = Format.lastIndexOf("[");
        int e_idx = Format.lastIndexOf("]");

        String res = Format.substring(f_idx + 1, e_idx);
        try {
            Double FrmValue = Double.valueOf(res);
            FrmIndex = FrmValue.intValue();

        } catch (NumberFormatException ex) {
            ex.printStackTrace();
        }
        return FrmIndex;
    }

    public interface IGateSource {
        int GPS = 0;
        int RF_Burst = 1;
        int External_1PPS = 2;
        int NR_SSB = 3;
        public static final int Internal = 4;

    }

    public interface IRefClock {
        int GPS = 0;
        int OCXO = 1;
        int External = 2;

    }

    public interface IRVBWValue {
        public static final int _1Hz = 0;
        public static final int _3Hz = 1;
        public static final int _10Hz = 2;
        public static final int _30Hz = 3;
        public static final int _100Hz = 4;
        public static final int _300Hz = 5;
        public static final int _1kHz = 6;
        public static final int _3kHz = 7;
        public static final int _10kHz = 8;
        public static final int _30kHz = 9;
        public static final int _100kHz = 10;
        public static final int _300kHz = 11;
        public static final int _1MHz = 12;
        public static final int _3MHz = 13;
        public static final int _10MHz = 14;
        /**
         * This is the count of the entries above (0..14), not a bandwidth.
         */
        public static final int IRVBWValueMAX = 15;


    }

    public interface ITrace {
        public static final int MODE_CLEAR_WRITE = 0;        // Trace Clear Write
        public static final int MODE_AVERAGE = 1;            // Trace Average
        public static final int MODE_MAXHOLD = 2;            // Trace Maxhold
        public static final int MODE_MINHOLD = 3;            // Trace Minhold
        /**
         * MAX_MODE, MAX_DETECTOR and MAX_TYPE are each the count of the values before them.
         */
        public static final int MAX_MODE = 4;

        public static final int DETECTOR_PEAK_NEG = 0;        // Peak Negative Detector
        public static final int DETECTOR_PEAK = 1;            // Peak Detector
        public static final int DETECTOR_NEGATIVE = 2;        // Negative Detector
        public static final int DETECTOR_SAMPLE = 3;        // Sample Detector
        public static final int DETECTOR_RMS = 4;            // RMS Detector
        public static final int MAX_DETECTOR = 5;

        public static final int TYPE_UPDATE = 0;            // Trace update
        public static final int TYPE_VIEW = 1;            // Trace view
        public static final int TYPE_BLANK = 2;            // Trace blank
        public static final int MAX_TYPE = 3;
    }

    /**
     * Values are not in bandwidth order: 200 MHz is 16, 35 MHz is 17, 45 MHz is 18 and 400 MHz is
     * 19, while 15 is WCDMA_FULL. So a bandwidth cannot be worked out from the index. MAX_PROFILE
     * is the count of the non-negative indices 0..19.
     */
    public interface IStandardProfile {
        public static final int PROFILE_SWEPT_SA = -2;
        public static final int PROFILE_WCDMA = -1;
        public static final int PROFILE_1_4MHz = 0;
        public static final int PROFILE_3MHz = 1;
        public static final int PROFILE_5MHz = 2;
        public static final int PROFILE_10MHz = 3;
        public static final int PROFILE_15MHz = 4;
        public static final int PROFILE_20MHz = 5;
        public static final int PROFILE_25MHz = 6;
        public static final int PROFILE_30MHz = 7;
        public static final int PROFILE_40MHz = 8;
        public static final int PROFILE_50MHz = 9;

        public static final int PROFILE_60MHz = 10;
        public static final int PROFILE_70MHz = 11;
        public static final int PROFILE_80MHz = 12;
        public static final int PROFILE_90MHz = 13;

        public static final int PROFILE_100MHz = 14;
        public static final int PROFILE_200MHz = 16;

        public static final int PROFILE_WCDMA_FULL = 15;
        public static final int PROFILE_45MHz = 18;

        public static final int PROFILE_35MHz = 17;
        public static final int PROFILE_400MHz = 19;

        public static final int MAX_PROFILE = 20;
    }


    /**
     * OFF and AUTO share 0, and ON and MANUAL share 1. A stored value alone does not say which
     * pair was meant.
     */
    public interface ISelection {
        int OFF = 0;
        int ON = 1;
        int AUTO = 0;
        int MANUAL = 1;
    }

    // Bit flags: one bit per LTE DL antenna port.
    public interface ILteDlAntennaPortIndex {
        public static final int ANTENNA_1 = 1;
        public static final int ANTENNA_2 = 2;
        public static final int ANTENNA_3 = 4;
        public static final int ANTENNA_4 = 8;
        /**
         * The combinations are OR-ed masks, so ANTENNA_1_AND_3 is 1 | 4 = 5. Test a port with
         * (mask & ANTENNA_n) != 0.
         */
        public static final int ANTENNA_1_AND_2 = ANTENNA_1 | ANTENNA_2;
        public static final int ANTENNA_1_AND_3 = ANTENNA_1 | ANTENNA_3;
        public static final int ANTENNA_1_AND_4 = ANTENNA_1 | ANTENNA_4;
        public static final int ANTENNA_2_AND_3 = ANTENNA_2 | ANTENNA_3;
        public static final int ANTENNA_2_AND_4 = ANTENNA_2 | ANTENNA_4;
        public static final int ANTENNA_3_AND_4 = ANTENNA_3 | ANTENNA_4;
        public static final int ANTENNA_1_AND_2_AND_3 = ANTENNA_1 | ANTENNA_2 | ANTENNA_3;
        public static final int ANTENNA_1_AND_2_AND_4 = ANTENNA_1 | ANTENNA_2 | ANTENNA_4;
        public static final int ANTENNA_1_AND_3_AND_4 = ANTENNA_1 | ANTENNA_3 | ANTENNA_4;
        public static final int ANTENNA_2_AND_3_AND_4 = ANTENNA_2 | ANTENNA_3 | ANTENNA_4;
        public static final int ANTENNA_1_AND_2_AND_3_AND_4 = ANTENNA_1 | ANTENNA_2 | ANTENNA_3 | ANTENNA_4;
    }
}

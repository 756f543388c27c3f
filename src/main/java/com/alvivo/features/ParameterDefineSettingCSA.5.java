package com.alvivo.features;

public class ParameterDefineSettingCSA {

    public enum BandNumberNR {
        /**
         * Frequencies are in Hz and must be long, because values such as 2110000000 already exceed
         * Integer.MAX_VALUE (2147483647). idx runs from 0 to 73 in declaration order, so it equals
         * ordinal(); keep that in step when inserting a band.
         */
        None(0, "NONE", 0, 100000000000L, 0, 100000000000L, 0),
        _n1(1, "n1", 1920000000L, 1980000000L, 2110000000L, 2170000000L, 1),
        _n2(2, "n2", 1850000000L, 1910000000L, 1930000000L, 1990000000L, 1),
        _n3(3, "n3", 1710000000L, 1785000000L, 1805000000L, 1880000000L, 1),
        _n5(4, "n5", 824000000L, 849000000L, 869000000L, 894000000L, 1),
        _n7(5, "n7", 2500000000L, 2570000000L, 2620000000L, 2690000000L, 1),
        _n8(6, "n8", 880000000L, 915000000L, 925000000L, 960000000L, 1),
        _n12(7, "n12", 699000000L, 716000000L, 729000000L, 746000000L, 1),
        /**
         * The uplink range can lie above the downlink range, as it does here and for n14, n20,
         * n24, n71 and n105. Code must not assume that UL frequencies are lower than DL
         * frequencies.
         */
        _n13(8, "n13", 777000000L, 787000000L, 746000000L, 756000000L, 1),
        _n14(9, "n14", 788000000L, 798000000L, 758000000L, 768000000L, 1),
        _n18(10, "n18", 815000000L, 830000000L, 860000000L, 875000000L, 1),
        _n20(11, "n20", 832000000L, 862000000L, 791000000L, 821000000L, 1),
        _n24(12, "n24", 1626500000L, 1660500000L, 1525000000L, 1559000000L, 1),
        _n25(13, "n25", 1850000000L, 1915000000L, 1930000000L, 1995000000L, 1),
        _n26(14, "n26", 814000000L, 849000000L, 859000000L, 894000000L, 1),
        _n28(15, "n28", 703000000L, 748000000L, 758000000L, 803000000L, 1),
        /**
         * For duplex mode 3 the uplink range is 0 to 100000000000 Hz (100 GHz), which is wider
         * than every band's limits, so any frequency falls inside it. None uses this range on both
         * sides.
         */
        _n29(16, "n29", 0, 100000000000L, 717000000L, 728000000L, 3),
        _n30(17, "n30", 2305000000L, 2315000000L, 2350000000L, 2360000000L, 1),
        _n31(18, "n31", 452500000L, 457500000L, 462500000L, 467500000L, 1),
        /**
         * For duplex mode 2 the uplink and downlink ranges are identical. For n78, for example,
         * both run from 3.3 to 3.8 GHz, a width of 500 MHz.
         */
        _n34(19, "n34", 2010000000L, 2025000000L, 2010000000L, 2025000000L, 2),
        _n38(20, "n38", 2570000000L, 2620000000L, 2570000000L, 2620000000L, 2),
        _n39(21, "n39", 1880000000L, 1920000000L, 1880000000L, 1920000000L, 2),
        _n40(22, "n40", 2300000000L, 2400000000L, 2300000000L, 2400000000L, 2),
        _n41(23, "n41", 2496000000L, 2690000000L, 2496000000L, 2690000000L, 2),
        _n46(24, "n46", 5150000000L, 5925000000L, 5150000000L, 5925000000L, 2),
        _n48(25, "n48", 3550000000L, 3700000000L, 3550000000L, 3700000000L, 2),
        _n50(26, "n50", 1432000000L, 1517000000L, 1432000000L, 1517000000L, 2),
        _n51(27, "n51", 1427000000L, 1432000000L, 1427000000L, 1432000000L, 2),
        _n53(28, "n53", 2483500000L, 2495000000L, 2483500000L, 2495000000L, 2),
        _n54(29, "n54", 1670000000L, 1675000000L, 1670000000L, 1675000000L, 2),
        _n65(30, "n65", 1920000000L, 2010000000L, 2110000000L, 2200000000L, 1),
        _n66(31, "n33", 1710000000L, 1780000000L, 2110000000L, 2200000000L, 1),
        _n67(32, "n67", 0, 100000000000L, 738000000L, 758000000L, 3),
        _n70(33, "n70", 1695000000L, 1710000000L, 1995000000L, 2020000000L, 1),
        _n71(34, "n71", 663000000L, 698000000L, 617000000L, 652000000L, 1),
        _n72(35, "n72", 451000000L, 456000000L, 461000000L, 466000000L, 1),
        _n74(36, "n74", 1427000000L, 1470000000L, 1475000000L, 1518000000L, 1),
        _n75(37, "n75", 0, 100000000000L, 1432000000L, 1517000000L, 3),
        _n76(38, "n76", 0, 100000000000L, 1427000000L, 1432000000L, 3),
        _n77(39, "n77", 3300000000L, 4200000000L, 3300000000L, 4200000000L, 2),
        _n78(40, "n78", 3300000000L, 3800000000L, 3300000000L, 3800000000L, 2),
        _n79(41, "n79", 4400000000L, 5000000000L, 4400000000L, 5000000000L, 2),
        /**
         * For duplex mode 4 the same 0 to 100 GHz range sits on the downlink side instead of the
         * uplink side.
         */
        _n80(42, "n80", 1710000000L, 1785000000L, 0L, 100000000000L, 4),
        _n81(43, "n81", 880000000L, 915000000L, 0L, 100000000000L, 4),
        _n82(44, "n82", 832000000L, 862000000L, 0L, 100000000000L, 4),
        _n83(45, "n83", 703000000L, 748000000L, 0L, 100000000000L, 4),
        _n84(46, "n84", 1920000000L, 1980000000L, 0L, 100000000000L, 4),
        _n85(47, "n85", 698000000L, 716000000L, 728000000L, 746000000L, 1),
        _n86(48, "n86", 1710000000L, 1780000000L, 0L, 100000000000L, 4),
        _n89(49, "n89", 824000000L, 849000000L, 0L, 100000000000L, 4),
        /**
         * The uplink and downlink stop values differ here even though the mode is 2, so a TDD
         * check cannot compare only one side.
         */
        _n90(50, "n90", 2496000000L, 2620000000L, 2496000000L, 2690000000L, 2),
        _n91(51, "n91", 832000000L, 862000000L, 1427000000L, 1432000000L, 1),
        _n92(52, "n92", 832000000L, 862000000L, 1432000000L, 1517000000L, 1),
        _n93(53, "n93", 880000000L, 915000000L, 1427000000L, 1432000000L, 1),
        _n94(54, "n94", 880000000L, 915000000L, 1432000000L, 1517000000L, 1),
        _n95(55, "n95", 2010000000L, 2025000000L, 0L, 100000000000L, 4),
        _n96(56, "n96", 5925000000L, 7125000000L, 5925000000L, 7125000000L, 2),
        _n97(57, "n97", 2300000000L, 2400000000L, 0L, 100000000000L, 4),
        _n98(58, "n98", 1880000000L, 1920000000L, 0L, 100000000000L, 4),
        _n99(59, "n99", 1626500000L, 1660500000L, 0L, 100000000000L, 4),
        _n100(60, "n100", 874400000L, 880000000L, 919400000L, 925000000L, 1),
        _n101(61, "n101", 1900000000L, 1910000000L, 1900000000L, 1910000000L, 2),
        _n102(62, "n102", 5925000000L, 6425000000L, 5925000000L, 6425000000L, 2),
        _n104(63, "n104", 6425000000L, 7125000000L, 6425000000L, 7125000000L, 2),
        _n105(64, "n105", 663000000L, 703000000L, 612000000L, 652000000L, 1),
        _n106(65, "n106", 896000000L, 901000000L, 935000000L, 940000000L, 1),
        _n109(66, "n109", 703000000L, 733000000L, 1432000000L, 1517000000L, 1),
        _n257(67, "n0", 26500000000L, 29500000000L, 26500000000L, 29500000000L, 2),
        _n258(68, "n0", 24250000000L, 27500000000L, 24250000000L, 27500000000L, 2),
        _n259(69, "n0", 39500000000L, 43500000000L, 39500000000L, 43500000000L, 2),
        _n260(70, "n0", 37000000000L, 40000000000L, 37000000000L, 40000000000L, 2),
        _n261(71, "n0", 27500000000L, 28350000000L, 27500000000L, 28350000000L, 2),
        _n262(72, "n0", 47200000000L, 48200000000L, 47200000000L, 48200000000L, 2),
        _n263(73, "n0", 57000000000L, 71000000000L, 57000000000L, 71000000000L, 2);

        private int idx;
        private String bandName;
        private long ulStartFreq;
        private long ulStopFreq;
        private long dlStartFreq;
        private long dlStopFreq;
        /**
         * Stop values are inclusive or exclusive only as the callers treat them; these fields just
         * hold the numbers.
         */
        private int duplexMode; // 1 : FDD, 2 : TDD, 3 : SDL, 4 : SUL

        public int getIdx() {
            return idx;
        }

        public String getBandName() {
            return bandName;
        }

        public long getUlStartFreq() {
            return ulStartFreq;
        }

        public long getUlStopFreq() {
            return ulStopFreq;
        }

        public long getDlStartFreq() {
            return dlStartFreq;
        }

        public long getDlStopFreq() {
            return dlStopFreq;
        }

        public int getDuplexMode() {
            return duplexMode;
        }

        /**
         * No setters exist, so each band's values stay exactly as declared in the table above.
         */
        BandNumberNR(int idx, String bandName, long ulStartFreq, long ulStopFreq, long dlStartFreq, long dlStopFreq, int duplexMode) {
            this.idx = idx;
            this.bandName = bandName;
            this.ulStartFreq = ulStartFreq;
            this.ulStopFreq = ulStopFreq;
            this.dlStartFreq = dlStartFreq;
            this.dlStopFreq = dlStopFreq;
            this.duplexMode = duplexMode;
        }
    }

    public enum BandNumber {
        /**
         * idx follows declaration order. N78 comes first with 0 and None comes last with 10, so
         * None is not the zero value in this enum.
         */
        N78(0, "n78"),
        B1(1, "B1"),
        B2(2, "B2"),
        B3(3, "B3"),
        B4(4, "B4"),
        B5(5, "B5"),
        B6(6, "B6"),
        B7(7, "B7"),
        B8(8, "B8"),
        B9(9, "B9"),
        None(10, "NONE"),
        ;

        private int idx;
        private String bandName;

        BandNumber(int idx, String bandName) {
            this.idx = idx;
            this.bandName = bandName;
        }

        public int getIdx() {
            return idx;
        }

        public String getBandName() {
            return bandName;
        }
    }

    /**
     * idx equals ordinal, running from 0 to 3 for CC1 to CC4.
     */
    public enum CarrierIndex {
        CC1(0),
        CC2(1),
        CC3(2),
        CC4(3),
        ;

        public final int idx;

        CarrierIndex(int idx) {
            this.idx = idx;
        }
    }

    public interface NR_SSB_Periodicity {
        /**
         * These values are not milliseconds. Apart from 5 ms, which maps to 0, each value is the
         * period divided by 10; for example, 40 ms gives 4 and 160 ms gives 16.
         */
        public static final int _5ms = 0;
        public static final int _10ms = 1;
        public static final int _20ms = 2;
        public static final int _40ms = 4;
        public static final int _80ms = 8;
        public static final int _160ms = 16;
    }

    public enum LTE_AnalyzerType {
        Network(0, "Network"),
        ETM_1_1(1, "E-TM 1.1"),
        ETM_1_2(2, "E-TM 1.2"),
        ETM_2(3, "E-TM 2"),
        ETM_2_a(4, "E-TM 2a"),
        ETM_2_b(5, "E-TM 2b"),
        ETM_3_1(6, "E-TM 3.1"),
        ETM_3_1a(7, "E-TM 3.1a"),
        ETM_3_1b(8, "E-TM 3.1b"),
        ETM_3_2(9, "E-TM 3.2"),
        ETM_3_3(10, "E-TM 3.3"),
        /**
         * CM entries use the idx of the matching E-TM entry plus 20, so E-TM 1.1 (1) pairs with CM
         * 1.1 (21). The values 11 to 20 are unused. Because of that gap, idx is not the ordinal
         * and must not be used to index values().
         */
        CM_1_1(21, "CM 1.1"),
        CM_1_2(22, "CM 1.2"),
        CM_2(23, "CM 2"),
        CM_2_a(24, "CM 2a"),
        CM_2_b(25, "CM 2b"),
        CM_3_1(26, "CM 3.1"),
        CM_3_1a(27, "CM 3.1a"),
        CM_3_1b(28, "CM 3.1b"),
        CM_3_2(29, "CM 3.2"),
        CM_3_3(30, "CM 3.3"),
        ;

        public final int idx;
        public final String nameStr;

        LTE_AnalyzerType(int idx, String name) {
            this.idx = idx;
            this.nameStr = name;
        }
    }

    public interface TaskConst {
        public static final String FILE_NAME_1 = "국소전체.xlsx";
        /**
         * This String.format pattern takes exactly one argument. Passing none throws
         * MissingFormatArgumentException.
         */
        public static final String FILE_NAME_2_FORMAT = "5G특화망현장점검_배정업무_%s.xlsx";
        /**
         * This pattern takes two arguments, filled in order.
         */
        public static final String FILE_NAME_3_FORMAT = "5G특화망현장점검_배정업무_%s_%s.xlsx";

        public static final String LOCATION_SEOUL = "서울특별시";
        public static final String LOCATION_BUSAN = "부산광역시";
        public static final String LOCATION_DAEGU = "대구광역시";
        public static final String LOCATION_INCHEON = "인천광역시";
        public static final String LOCATION_GWANGJU = "광주광역시";
        public static final String LOCATION_DAEJEON = "대전광역시";
        public static final String LOCATION_ULSAN = "울산광역시";

        public static final String LOCATION_SEJONG = "세종특별자치시";
        public static final String LOCATION_GYEONGGIDO = "경기도";
        public static final String LOCATION_GANGWONDO = "강원도";
        public static final String LOCATION_CHUNGCHEONG_BUKDO = "충청북도";
        public static final String LOCATION_CHUNGCHEONG_NAMDO = "충청남도";
        public static final String LOCATION_JEOLLABUK_BUKDO = "전라북도";
        public static final String LOCATION_JEOLLABUK_NAMDO = "전라남도";
        public static final String LOCATION_GYEONGSANG_BUKDO = "경상북도";
        public static final String LOCATION_GYEONGSANG_NAMDO = "경상남도";
        public static final String LOCATION_JEJU = "제주도특별자치도";

        /**
         * These titles are exact strings, so any text compared against them must match the
         * spelling and spacing exactly.
         */
        public static final String TITLE_ASSIGNED_DATE = "할당일자";
        public static final String TITLE_ASSIGNED_BAND = "할당대역";
        public static final String TITLE_GOAL_CODE = "목적사항코드";
        public static final String TITLE_FACILITY_NAME = "시설자명";
        public static final String TITLE_DIVISION = "부서";
        public static final String TITLE_PERMISSION_NUMBER = "허가번호";
        public static final String TITLE_PERMISSION_DATE = "허가일자";
        public static final String TITLE_STATION_ID = "PCI";
        public static final String TITLE_AUTH_NUMBER = "인증번호";
        public static final String TITLE_VENDOR = "제조사";
        public static final String TITLE_CALL_NAME = "호출명칭";
        public static final String TITLE_VERIFICATION_NUMBER = "형식검정번호";
        public static final String TITLE_SHARED_NETWORK = "공동망여부";
        public static final String TITLE_SHARED_NETWORK_BAND = "공동망대역";
        public static final String TITLE_DEVICE_COUNT = "장치수";
        public static final String TITLE_MEAS_BAND = "측정대역";
        public static final String TITLE_CONFIG_SPECIAL = "Config : Special";
        public static final String TITLE_CONFIG_UL = "Config : UL";
        public static final String TITLE_CONFIG_DL = "Config : DL";
        public static final String TITLE_AERIAL_TYPE = "공중선주설치형태";
        public static final String TITLE_ANTENNA_COUNT = "안테나";
        public static final String TITLE_OUTPUT = "출력";
        public static final String TITLE_CENTER_FREQ = "대표주파수";
        public static final String TITLE_WEEK = "계획주차";
        public static final String TITLE_ADDRESS = "변환주소";
        public static final String TITLE_LATITUDE = "설치경도";
        public static final String TITLE_LONGITUDE = "설치위도";
        public static final String TITLE_LOCATION_SI_DO = "설치장소_시도";
        public static final String TITLE_LOCATION_SI_GU_GUN = "설치장소_시구군";
        public static final String TITLE_POSTAL_CODE = "우편번호";
        public static final String TITLE_COMPLETED_DATE = "준공검사일자";
        public static final String TITLE_STATUS = "점검상태";
        public static final String TITLE_LOCATION = "설치장소";
        public static final String TITLE_NOTE = "비고";
        public static final String TITLE_TEST_TYPE = "검사유형";
        public static final String TITLE_FILE_NAME = "파일명";
        public static final String TITLE_BAND_WIDTH = "대역폭";
        public static final String TITLE_SSB_FREQ = "SSB주파수";
        public static final String TITLE_SPREAD_TYPE = "전파형식";

        public static final String STATUS_COMPLETE = "완료";
        public static final String STATUS_INCOMPLETE = "미완료";
    }

    public interface testType {
        public static final int init = 0;
        public static final int Add = 1;
        public static final int Retest = 2;
    }

    public interface ServiceState {
        public static final int None = 0;
        public static final int Wait = 1;
        public static final int Processing = 2;
        public static final int Prepaire = 3;
    }

    public interface MeasResult {
        public static final int Fail = 0;
        public static final int Pass = 1;
        public static final int None = 2;

        /**
         * Timeout is kept apart from the 0 to 2 range, so a range check on results treats it
         * separately.
         */
        public static final int Timeout = 9;
    }

    public interface ActivityRequestCode {
        /**
         * Android accepts only request codes that fit in the lower 16 bits. Every value here is
         * within that limit.
         */
        int RECORD_REQUEST_CODE = 22;
        int CAPTURE_REQUEST_CODE = 100;
        int IGNORE_BATTERY_OPTIMIZATIONS = 101;
        int BT_REQUEST_ENABLE = 1;
        int BT_MESSAGE_READ = 2;
        int BT_CONNECTING_STATUS = 3;

    }

    public enum CustomKeypadValueUnitType {
        HZ,
        INT,
        EVEN_INT,
        TIME_US,
        TIME_MS,
        DOUBLE,
        dB,
        dBM,
        DISTANCE_M,
        TIME_NS,
        TIME_Sec;
    }

    public interface GLOBAL_AUTO_TEST {
        /**
         * The operator and manufacturer groups reuse the same small numbers, so a value only has
         * meaning together with the field it was stored in. NONE (-1) lies outside both groups.
         */
        int NONE = -1;
        int OPERATOR_SKT = 0;
        int OPERATOR_KT = 1;
        int OPERATOR_LGU = 2;

        int MANUFACTURE_SAMSUNG = 0;
        int MANUFACTURE_NOKIA = 1;
        int MANUFACTURE_HUAWEI = 2;
        int MANUFACTURE_ERICSSON = 2;
    }

    public interface FW_FPGA_Mode {
        int NORMAL = 0;
        int ANALYSIS = 1;
    }

    public interface IniFileUpdateStatus {
        /**
         * WAIT is negative so that it can never be confused with a finished result, which is 0 or
         * higher.
         */
        int WAIT = -1;
        int LATEST_VERSION = 0;
        int UPDATE_COMPLETE = 1;
        int FAIL = 2;
    }

    public interface BatteryState {
        /**
         * NOT_DEFINE (-1) means no reading yet, which is different from BATTERY_NONE (0).
         */
        int NOT_DEFINE = -1;
        int BATTERY_NONE = 0;
        int BATTERY_CHARGING = 1;
        int BATTERY_CHARGING_COMPLETE = 2;
        int BATTERY_DISCHARGING = 3;
    }

    public enum Language {
        ENGLISH (0, "en"),
        KOREAN (1, "ko");

        private final int idx;
        private final String locale;

        Language(int idx, String locale) {
            this.idx = idx;
            this.locale = locale;
        }

        public int getIdx() {
            return idx;
        }

        public String getLocale() {
            return locale;
        }

        /**
         * An unknown idx falls back to English "en" instead of throwing, so callers never receive
         * null.
         */
        public static String getLocaleByIdx(int idx) {
            for (Language lang : Language.values()) {
                if (lang.idx == idx) {
                    return lang.locale;
                }
            }
            return ENGLISH.locale;
        }

        /**
         * The match is exact and case-sensitive, so "KO" or "ko-KR" returns the English idx (0). A
         * null locale also returns 0, because equals(null) is false and no exception is thrown.
         */
        public static int getIdxByLocale(String locale) {
            for (Language lang : Language.values()) {
                if (lang.locale.equals(locale)) {
                    return lang.idx;
                }
            }
            return ENGLISH.idx;
        }
    }

    public interface NR5G_EIRP_Param_Define {
        int MEAS_MODE_QUICK = 0;
        int MEAS_MODE_PATTERN = 1;

        int RX_POWER_RSSI = 0;
    }

    public interface MeasSweepMode {
        int MEAS_CONTINUE = 0;
        int MEAS_SINGLE = 1;
    }

    public interface PCI_SCAN_ReplayProcess {
        int NONE = 0;
        int PLAY = 1;
        int PAUSE = 2;
    }

    public interface GlobalLoggingCMD {
        int INIT = 0;
        int PROCESSING = 1;
        int END = 2;
        int UPLOAD = 3;
        int END_N_UPLOAD = 4;
        int CANCEL = 5;
        int DOWNLOAD = 6;
    }

    public enum GlobalLoggingType {
        /**
         * modeIdx follows declaration order from 0 to 3.
         */
        AUTO("Auto", 0),
        LTE_CS("LTE CS", 1),
        NR_CS("5G CS", 2),
        MANUAL("MANUAL", 3);

        private String typeName;
        private int modeIdx;

        GlobalLoggingType(String typeName, int modeIdx) {
            this.typeName = typeName;
            this.modeIdx = modeIdx;
        }

        public String getName() {
            return typeName;
        }

        /**
         * The match is exact and case-sensitive against typeName, not against the constant name.
         * NR_CS is matched by "5G CS", not "NR_CS". Null or unknown names return AUTO, so a caller
         * cannot tell a failed lookup from a real "Auto".
         */
        public static GlobalLoggingType getTypeByName(String typeName) {
            for (GlobalLoggingType type : GlobalLoggingType.values()) {
                if (type.getName().equals(typeName))
                    return type;
            }
            return AUTO;
        }

        public int getModeIdx() {
            return this.modeIdx;
        }
    }

    public enum CloudModeType {
        AUTO("Auto", 0),
        MANUAL("MANUAL", 1),
        PCI("PCI", 2);

        private String typeName;
        private int modeIdx;

        CloudModeType(String typeName, int modeIdx) {
            this.typeName = typeName;
            this.modeIdx = modeIdx;
        }

        public String getName() {
            return typeName;
        }

        /**
         * This lookup behaves the same way. Matching is exact and case-sensitive, and null or
         * unmatched names return AUTO.
         */
        public static CloudModeType getTypeByName(String typeName) {
            for (CloudModeType type : CloudModeType.values()) {
                if (type.getName().equals(typeName))
                    return type;
            }
            return AUTO;
        }

        public int getModeIdx() {
            return this.modeIdx;
        }
    }

}

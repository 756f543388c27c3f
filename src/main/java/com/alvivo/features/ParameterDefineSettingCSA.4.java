package com.alvivo.features;

/**
 * Nested types of ParameterDefineSettingCSA covering noise-level lookup by resolution bandwidth,
 * LTE uplink and channel constants, band presets, server and license identifiers, and the WCDMA
 * and LTE band tables.
 */
public class ParameterDefineSettingCSA {
    public interface SP_IH {
        int DetectionType_Absolute = 0;
        int DetectionType_Relative = 1;

        /**
         * Limit for relative detection: the noise level for this rbw and pre-amp state, raised by
         * the relative offset and the attenuation. With rbw 1000, pre-amp off, atten 10 and offset
         * 6: -120 + 6 + 10 = -104.
         */
        static float getCalcRelativeLimitLv(long rbw, boolean isPreAmpOn, int atten, float relativeLimitValue) {
            float refNoiseLv = getNoiseLevelByRBW(rbw, isPreAmpOn);
            return refNoiseLv + relativeLimitValue + atten;
        }

        /**
         * Maps an rbw value to a reference noise level by exact match only. The table covers the
         * 1-3-10 sequence from 1 to 10000000. Each decade lowers the level by 10, and each 1-to-3
         * step raises it by 5. Any other value falls through to -100, the same level as 100000.
         * Without the pre-amp that includes zero and negatives.
         */
        static float getNoiseLevelByRBW(long rbw, boolean isPreAmpOn) {
            // With the pre-amp on, the lookup uses one tenth of rbw, so every listed value reads
            // 10 lower: 30000 gives -115 instead of -105. The division is integer, so 15 becomes 1
            // and 35 becomes 3, and both hit table entries.
            if(isPreAmpOn) {
                rbw = rbw/10;
                // Values below 10, zero and negatives would leave 0 or less after dividing.
                // Clamping to 1 maps them all to the lowest entry, -150.
                if(rbw < 1) {
                    rbw = 1;
                }
            }

            // Default for any rbw not matched below.
            float noiseLv = -100;
            if(rbw == 1) { noiseLv = -150; } else
            if(rbw == 3) { noiseLv = -145; } else
            if(rbw == 10) { noiseLv = -140; } else
            if(rbw == 30) { noiseLv = -135; } else
            if(rbw == 100) { noiseLv = -130; } else
            if(rbw == 300) { noiseLv = -125; } else
            if(rbw == 1000) { noiseLv = -120; } else
            if(rbw == 3000) { noiseLv = -115; } else
            if(rbw == 10000) { noiseLv = -110; } else
            if(rbw == 30000) { noiseLv = -105; } else
            if(rbw == 100000) { noiseLv = -100; } else
            if(rbw == 300000) { noiseLv = -95; } else
            if(rbw == 1000000) { noiseLv = -90; } else
            if(rbw == 3000000) { noiseLv = -85; } else
            if(rbw == 10000000) { noiseLv = -80; }

            return noiseLv;
        }
    }

    public interface LTE_UL_CPType {
        int NormalCP = 1;
        int ExtendedCP = 2;
    }


    public interface LTE_UL_SchedulingModel {
        //FRC Lists
        public int LTE_UL_Network = 0;
        public int LTE_UL_NW_VoLTE = 1;
        public int LTE_UL_FRC_A1_1 =2;
        public int LTE_UL_FRC_A1_2 =3;
        public int LTE_UL_FRC_A1_3 =4;
        public int LTE_UL_FRC_A1_4 =5;
        public int LTE_UL_FRC_A1_5 =6;
        public int LTE_UL_FRC_A1_6 =7;
        public int LTE_UL_FRC_A1_7 =8;
        public int LTE_UL_FRC_A1_8 =9;
        public int LTE_UL_FRC_A1_9 =10;
        public int LTE_UL_FRC_A2_1 =11;
        public int LTE_UL_FRC_A2_2 =12;
        public int LTE_UL_FRC_A2_3 =13;
        public int LTE_UL_FRC_A2_4 =14;
        public int LTE_UL_FRC_A2_5 =15;
        public int LTE_UL_FRC_A3_1 =16;
        public int LTE_UL_FRC_A3_2 =17;
        public int LTE_UL_FRC_A3_3 =18;
        public int LTE_UL_FRC_A3_4 =19;
        public int LTE_UL_FRC_A3_5 =20;
        public int LTE_UL_FRC_A3_6 =21;
        public int LTE_UL_FRC_A3_7 =22;
        public int LTE_UL_FRC_A4_1 =23;
        public int LTE_UL_FRC_A4_2 =24;
        public int LTE_UL_FRC_A4_3 =25;
        public int LTE_UL_FRC_A4_4 =26;
        public int LTE_UL_FRC_A4_5 =27;
        public int LTE_UL_FRC_A4_6 =28;
        public int LTE_UL_FRC_A4_7 =29;
        public int LTE_UL_FRC_A4_8 =30;
        public int LTE_UL_FRC_A5_1 =31;
        public int LTE_UL_FRC_A5_2 =32;
        public int LTE_UL_FRC_A5_3 =33;
        public int LTE_UL_FRC_A5_4 =34;
        public int LTE_UL_FRC_A5_5 =35;
        public int LTE_UL_FRC_A5_6 =36;
        public int LTE_UL_FRC_A5_7 =37;
    }



    public interface LTE_UL_Channel {
        int PRACH = 0;
        int PUCCH = 1;
        int PUCCH_DMRS = 2;
        int PUSCH = 3;
        int PUSCH_DMRS = 4;
        /**
         * Equals the number of channel constants above, which run 0 to 4. It must grow when a
         * channel is added.
         */
        int TOTAL_COUNT = 5;
    }

    public interface LTE_LinkDirection {
        int DL = 0;
        int UL = 1;
    }

    public enum BandPresetExcludeOption {
        Profile("Profile", "SYS:BAND_PRESET:EXCLUDE_OPTION:PROFILE"),
        Atten("Atten", "SYS:BAND_PRESET:EXCLUDE_OPTION:ATTEN"),
        Preamp("Preamp", "SYS:BAND_PRESET:EXCLUDE_OPTION:PREAMP"),
        Trace("Trace", "SYS:BAND_PRESET:EXCLUDE_OPTION:TRACE"),
        RBW("RBW", "SYS:BAND_PRESET:EXCLUDE_OPTION:RBW"),
        VBW("VBW", "SYS:BAND_PRESET:EXCLUDE_OPTION:VBW"),
        Marker("Marker", "SYS:BAND_PRESET:EXCLUDE_OPTION:MARKER");

        public String optionName;
        public String storeKey;
        BandPresetExcludeOption(String optionName, String storeKey) {
            this.optionName = optionName;
            this.storeKey = storeKey;
        }
    }

    public interface NR_SSB_Pattern {
        int caseA = 1;
        int caseB = 2;
        int caseC = 3;
        int caseD = 4;
        int caseE = 5;
        int caseF = 6;
        int caseG = 7;
    }

    public interface LicenseState {
        int Valid = 0;
        int InvalidNoLicense = 1;
        int InvalidExpired = 2;
    }

    public interface LTE_CA {
        int ccIdxMin = 0;
        int ccIdxMax = 3;
    }

    public interface CPAlarmStandard {
        int ChannelPower = 0;
        String ChannelPowerStr = "CHP";
        int Line = 1;
        String LineStr = "Line";
    }

    public interface Server {
        int _5gKhons = 0;
        int LteKhons = 1;
        int IxaCloud = 2;
    }
    public interface LicenseServer {
        int Release = 0;
        int Test = 1;
    }

    public interface AppDownLoadType {
        int FTP = 0;
        int Server = 1;
    }

    public enum OBWMeasureType {
        Single(0, "Single", 1),
        CA(1, "CA", 0);

        public final int idx;
        public final String name;
        public final int protocolDescriptionIdx;

        OBWMeasureType(int idx, String name, int protocolDescriptionIdx) {
            this.idx = idx;
            this.name = name;
            this.protocolDescriptionIdx = protocolDescriptionIdx;
        }

        /**
         * Maps an app-side index to the protocol-side one by linear search over the constants. The
         * two numberings are swapped: Single is 0 in the app and 1 in the protocol, and CA the
         * other way round. An unknown appIdx returns 0, which is also CA's protocol index, so a
         * miss cannot be told apart from CA.
         */
        public static int getProtocolIdxByAppIdx(int appIdx) {
            int pIdx = 0;
            for(OBWMeasureType obwMType : OBWMeasureType.values()) {
                if(obwMType.idx == appIdx) {
                    pIdx = obwMType.protocolDescriptionIdx;
                    break;
                }
            }
            return pIdx;
        }
    }

    /**
     * Frequency limits are long because several exceed the int range, e.g. 3590000000 for band 22.
     * idx follows declaration order, not the band number: band 19 has idx 15 and band 32 has idx
     * 21.
     */
    public enum BandNumberWCDMA {
        /**
         * None spans 0 to 100000000000 in both directions, so its range covers every frequency in
         * the table.
         */
        None(0, "NONE",                 0, 100000000000L, 0, 100000000000L),
        _1(1, "I",                      1920000000L, 1980000000L, 2110000000L, 2170000000L),           //Band 1
        _2(2, "II",                     1850000000L, 1910000000L, 1930000000L, 1990000000L),           //Band 2
        _3(3, "III",                    1710000000L, 1785000000L, 1805000000L, 1880000000L),           //Band 3
        _4(4, "IV",                     1710000000L, 1755000000L, 2110000000L, 2155000000L),           //Band 4
        _5(5, "V",                      823000000L,  849000000L,  869000000L,  894000000L),            //Band 5
        _6(6, "VI",                     830000000L,  840000000L,  875000000L,  885000000L),            //Band 6
        _7(7, "VII",                    2500000000L, 2570000000L, 2620000000L, 2690000000L),           //Band 7
        _8(8, "VIII",                   880000000L,  915000000L,  925000000L,  960000000L),            //Band 8
        _9(9, "IX",                     1749900000L, 1784900000L, 1844900000L, 1879900000L),           //Band 9
        _10(10, "X",                    1710000000L, 1770000000L, 2110000000L, 2170000000L),           //Band 10
        _11(11, "XI",                   1427900000L, 1447900000L, 1475900000L, 1495900000L),           //Band 11
        _12(12, "XII",                  699000000L,  716000000L,  729000000L,  746000000L),            //Band 12
        /**
         * Here the downlink range lies below the uplink range, as it also does for band 14 and
         * band 20. Code comparing these limits must not assume downlink starts above uplink.
         */
        _13(13, "XIII",                 777000000L,  787000000L,  746000000L,  756000000L),            //Band 13
        _14(14, "XIV",                  788000000L,  798000000L,  758000000L,  768000000L),            //Band 14
        _19(15, "XIX",                  830000000L,  845000000L,  875000000L,  890000000L),            //Band 19
        _20(16, "XX",                   832000000L,  862000000L,  791000000L,  821000000L),            //Band 20
        _21(17, "XXI",                  1447900000L, 1462900000L, 1495900000L, 1510900000L),           //Band 21
        _22(18, "XXII",                 3410000000L, 3490000000L, 3510000000L, 3590000000L),           //Band 22
        _25(19, "XXV",                  1850000000L, 1915000000L, 1930000000L, 1995000000L),           //Band 25
        _26(20, "XXVI",                 814000000L,  849000000L,  859000000L,  894000000L),            //Band 26
        /**
         * This band lists no real uplink range, so its uplink limits reuse the 0 to 100000000000
         * span of None.
         */
        _32(21, "XXXII",                0L,          100000000000L, 1452000000L, 1496000000L);         //Band 32

        private int idx;
        private String bandName;
        private long ulStartFreq;
        private long ulStopFreq;
        private long dlStartFreq;
        private long dlStopFreq;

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

        BandNumberWCDMA(int idx, String bandName, long ulStartFreq, long ulStopFreq, long dlStartFreq, long dlStopFreq) {
            this.idx = idx;
            this.bandName = bandName;
            this.ulStartFreq = ulStartFreq;
            this.ulStopFreq = ulStopFreq;
            this.dlStartFreq = dlStartFreq;
            this.dlStopFreq = dlStopFreq;
        }
    }

    /**
     * Same layout as BandNumberWCDMA with an added duplexMode. idx is the position in declaration
     * order and falls out of step with the band name from band 17 (idx 15) onward. The rows are
     * not sorted by band: 231 and 249 sit between 22 and 25.
     */
    public enum BandNumberLTE {
        None(0, "NONE",                 0L,          100000000000L, 0L,          100000000000L, 0),
        _1(1, "1",                      1920000000L, 1980000000L, 2110000000L, 2170000000L, 1),        //Band 1
        _2(2, "2",                      1850000000L, 1910000000L, 1930000000L, 1990000000L, 1),        //Band 2
        _3(3, "3",                      1710000000L, 1785000000L, 1805000000L, 1880000000L, 1),        //Band 3
        _4(4, "4",                      1710000000L, 1755000000L, 2110000000L, 2155000000L, 1),        //Band 4
        _5(5, "5",                      824000000L,  849000000L,  869000000L,  894000000L,  1),        //Band 5
        _6(6, "6",                      830000000L,  840000000L,  875000000L,  885000000L,  1),        //Band 6
        _7(7, "7",                      2500000000L, 2570000000L, 2620000000L, 2690000000L, 1),        //Band 7
        _8(8, "8",                      880000000L,  915000000L,  925000000L,  960000000L,  1),        //Band 8
        _9(9, "9",                      1749900000L, 1784900000L, 1844900000L, 1879900000L, 1),        //Band 9
        _10(10, "10",                   1710000000L, 1770000000L, 2110000000L, 2170000000L, 1),        //Band 10
        _11(11, "11",                   1427900000L, 1447900000L, 1475900000L, 1495900000L, 1),        //Band 11
        _12(12, "12",                   699000000L,  716000000L,  729000000L,  746000000L,  1),        //Band 12
        _13(13, "13",                   777000000L,  787000000L,  746000000L,  756000000L,  1),        //Band 13
        _14(14, "14",                   788000000L,  798000000L,  758000000L,  768000000L,  1),        //Band 14
        _17(15, "17",                   704000000L,  716000000L,  734000000L,  746000000L,  1),        //Band 17
        _18(16, "18",                   815000000L,  830000000L,  860000000L,  875000000L,  1),        //Band 18
        _19(17, "19",                   830000000L,  845000000L,  875000000L,  890000000L,  1),        //Band 19
        _20(18, "20",                   832000000L,  862000000L,  791000000L,  821000000L,  1),        //Band 20
        _21(19, "21",                   1447900000L, 1462900000L, 1495900000L, 1510900000L, 1),        //Band 21
        _22(20, "22",                   3410000000L, 3490000000L, 3510000000L, 3590000000L, 1),        //Band 22
        _231(21, "231",                 2000000000L, 2020000000L, 2180000000L, 2200000000L, 1),        //Band 231
        _249(22, "249",                 1626500000L, 1660500000L, 1525000000L, 1559000000L, 1),        //Band 249
        _25(23, "25",                   1850000000L, 1915000000L, 1930000000L, 1995000000L, 1),        //Band 25
        _26(24, "26",                   814000000L,  849000000L,  859000000L,  894000000L,  1),        //Band 26
        _27(25, "27",                   807000000L,  824000000L,  852000000L,  969000000L,  1),        //Band 27
        _28(26, "28",                   703000000L,  748000000L,  758000000L,  803000000L,  1),        //Band 28
        /**
         * Rows with no real uplink range (29, 32, 67, 69, 75, 76, 107, 108) use the 0 to
         * 100000000000 span of None for uplink.
         */
        _29(27, "29",                   0L,          100000000000L, 717000000L, 728000000L,  1),        //Band 29
        _30(28, "30",                   2305000000L, 2315000000L, 2350000000L, 2360000000L, 1),        //Band 30
        _31(29, "31",                   452500000L,  457500000L,  462500000L,  467500000L,  1),        //Band 31
        _32(30, "32",                   0L,          100000000000L, 1452000000L, 1496000000L, 1),       //Band 32
        /**
         * Every row with duplexMode 2 carries the same range for uplink and downlink.
         */
        _33(31, "33",                   1900000000L, 1920000000L, 1900000000L, 1920000000L, 2),        //Band 33
        _34(32, "34",                   2010000000L, 2025000000L, 2010000000L, 2025000000L, 2),        //Band 34
        _35(33, "35",                   1850000000L, 1910000000L, 1850000000L, 1910000000L, 2),        //Band 35
        _36(34, "36",                   1930000000L, 1990000000L, 1930000000L, 1990000000L, 2),        //Band 36
        _37(35, "37",                   1910000000L, 1930000000L, 1910000000L, 1930000000L, 2),        //Band 37
        _38(36, "38",                   2570000000L, 2620000000L, 2570000000L, 2620000000L, 2),        //Band 38
        _39(37, "39",                   1880000000L, 1920000000L, 1880000000L, 1920000000L, 2),        //Band 39
        _40(38, "40",                   2300000000L, 2400000000L, 2300000000L, 2400000000L, 2),        //Band 40
        _41(39, "41",                   2496000000L, 2690000000L, 2496000000L, 2690000000L, 2),        //Band 41
        _42(40, "42",                   3400000000L, 3600000000L, 3400000000L, 3600000000L, 2),        //Band 42
        _43(41, "43",                   3600000000L, 3800000000L, 3600000000L, 3800000000L, 2),        //Band 43
        _44(42, "44",                   703000000L,  803000000L,  703000000L,  803000000L,  2),        //Band 44
        _45(43, "45",                   1447000000L, 1467000000L, 1447000000L, 1467000000L, 2),        //Band 45
        _46(44, "46",                   5150000000L, 5925000000L, 5150000000L, 5925000000L, 2),        //Band 46
        _47(45, "47",                   5855000000L, 5925000000L, 5855000000L, 5925000000L, 2),        //Band 47
        _48(46, "48",                   3550000000L, 3700000000L, 3550000000L, 3700000000L, 2),        //Band 48
        _49(47, "49",                   3550000000L, 3700000000L, 3550000000L, 3700000000L, 2),        //Band 49
        _50(48, "50",                   1432000000L, 1517000000L, 1432000000L, 1517000000L, 2),        //Band 50
        _51(49, "51",                   1427000000L, 1432000000L, 1427000000L, 1432000000L, 2),        //Band 51
        _52(50, "52",                   3300000000L, 3400000000L, 3300000000L, 3400000000L, 2),        //Band 52
        _53(51, "53",                   2483500000L, 2495000000L, 2483500000L, 2495000000L, 2),        //Band 53
        _54(52, "54",                   1670000000L, 1675000000L, 1670000000L, 1675000000L, 1),        //Band 54
        _65(53, "65",                   1920000000L, 2010000000L, 2110000000L, 2200000000L, 1),        //Band 65
        _66(54, "66",                   1710000000L, 1780000000L, 2110000000L, 2200000000L, 1),        //Band 66
        _67(55, "67",                   0L,          100000000000L, 738000000L, 758000000L,  1),        //Band 67
        _68(56, "68",                   698000000L,  728000000L,  753000000L,  783000000L,  1),        //Band 68
        _69(57, "69",                   0L,          100000000000L, 2570000000L, 2620000000L, 1),       //Band 69
        _70(58, "70",                   1695000000L, 1710000000L, 1995000000L, 2020000000L, 1),        //Band 70
        /**
         * Downlink lies below uplink here, as it also does for bands 13, 14, 20 and 103.
         */
        _71(59, "71",                   663000000L,  698000000L,  617000000L,  652000000L,  1),        //Band 71
        _72(60, "72",                   451000000L,  456000000L,  461000000L,  466000000L,  1),        //Band 72
        _73(61, "73",                   450000000L,  455000000L,  460000000L,  465000000L,  1),        //Band 73
        _74(62, "74",                   1427000000L, 1470000000L, 1475000000L, 1518000000L, 1),        //Band 74
        _75(63, "75",                   0L,          100000000000L, 1432000000L, 1517000000L, 1),       //Band 75
        _76(64, "76",                   0L,          100000000000L, 1427000000L, 1432000000L, 1),       //Band 76
        _85(65, "85",                   698000000L,  716000000L,  728000000L,  746000000L,  1),        //Band 85
        _87(66, "87",                   410000000L,  415000000L,  420000000L,  425000000L,  1),        //Band 87
        _88(67, "88",                   412000000L,  417000000L,  422000000L,  427000000L,  1),        //Band 88
        _103(68, "103",                 787000000L,  788000000L,  757000000L,  758000000L,  1),        //Band 103
        _106(69, "106",                 896000000L,  901000000L,  935000000L,  940000000L,  1),        //Band 106
        /**
         * duplexMode 5 appears only on these last two rows, both without a real uplink range.
         */
        _107(70, "107",                 0L,          100000000000L, 612000000L, 652000000L,  5),        //Band 107
        _108(71, "108",                 0L,          100000000000L, 470000000L, 698000000L,  5);        //Band 108

        private int idx;
        private String bandName;
        private long ulStartFreq;
        private long ulStopFreq;
        private long dlStartFreq;
        private long dlStopFreq;
        private int duplexMode;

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

        BandNumberLTE(int idx, String bandName, long ulStartFreq, long ulStopFreq, long dlStartFreq, long dlStopFreq,
                int duplexMode) {
            this.idx = idx;
            this.bandName = bandName;
            this.ulStartFreq = ulStartFreq;
            this.ulStopFreq = ulStopFreq;
            this.dlStartFreq = dlStartFreq;
            this.dlStopFreq = dlStopFreq;
            this.duplexMode = duplexMode;
        }
    }
}

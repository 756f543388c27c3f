package com.alvivo.features;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

// Nested enums and interfaces that define band, measurement, quick-setting and app-state constants.
public class ParameterDefineSettingCSA
{
    public interface IActivity{
        int CREATE = 0;
        int START = 1;
        int RESUME = 2;
        int PAUSE = 3;
        int STOP = 4;
        int DESTROY = 5;
    }

    public interface IAppMode {
        int NORMAL = 0;
        int AUTO = 1;
        int REPLAY = 2;

        int REMOTE_MASTER = 20;
        int REMOTE_SLAVE = 21;
        int STANE_ALONE = 30;
    }

    public enum E_GPS_STATUS
    {
        NONE,
        OFF,
        UN_LOCK,
        LOCK
    }

    public interface IRecordingBitRate {
        /**
         * HIGH is 12 × 1024000 and MID is 8 × 1024000.
         */
        int SCREEN_RECORDING_BIT_RATE_HIGH  = 12288000;
        int SCREEN_RECORDING_BIT_RATE_MID   = 8192000;
    }

    public interface IAnalyzerMode
    {
        int OldSA = 0x02;
        int NewSA = 0x03;
    }

    public interface IStationSearchState
    {
        int OLD_STATION_SEARCH      = 0;
        int NEW_STATION_SEARCH      = 1;
        int REF_TRACE_STATION_SEARCH= 2;
    }

    public enum PCI_STATE
    {
        NONE(0),
        SKT(1),
        KT(2),
        LGU(3),
        RELOAD(-1);

        private int index = 0;

        PCI_STATE(int index)
        {
            this.index = index;
        }

        public int toIndex()
        {
            return index;
        }

        /**
         * This returns null when no constant has the index. RELOAD uses -1, so negative input can
         * still match.
         */
        public static PCI_STATE FindObjectWithIndex(int Index)	{
            PCI_STATE findObject = null;
            for (PCI_STATE value : PCI_STATE.values()) {
                if (value.index == Index) {
                    findObject = value;
                    break;
                }
            }

            return findObject;
        }

    }

    public interface IMeasBW
    {
        int HD_MEAS_BW_1P4MHz = 0;
        int HD_MEAS_BW_3MHz = 1;
        int HD_MEAS_BW_5MHz = 2;
        int HD_MEAS_BW_10MHz = 3;
        int HD_MEAS_BW_15MHz = 4;
        int HD_MEAS_BW_20MHz = 5;
        int HD_MEAS_BW_WCDMA = 6;
        int HD_MEAS_BW_WCDMA_FULL = 7;
        int HD_MEAS_BW_NR5G_5MHz    = 8;
        int HD_MEAS_BW_NR5G_10MHz    = 9;
        int HD_MEAS_BW_NR5G_15MHz    = 10;
        int HD_MEAS_BW_NR5G_20MHz    = 11;
        int HD_MEAS_BW_NR5G_25MHz    = 12;
        int HD_MEAS_BW_NR5G_30MHz    = 13;
        int HD_MEAS_BW_NR5G_40MHz    = 14;
        int HD_MEAS_BW_NR5G_50MHz    = 15;
        int HD_MEAS_BW_NR5G_60MHz    = 16;
        /**
         * These codes are not contiguous: 16 is followed by 27. Do not derive a code from its
         * position in this list.
         */
        int HD_MEAS_BW_NR5G_70MHz    = 27;
        int HD_MEAS_BW_NR5G_80MHz    = 28;
        int HD_MEAS_BW_NR5G_90MHz    = 29;
        int HD_MEAS_BW_NR5G_100MHz    = 30;
    }

    public interface IPowerBoostPDSCH
    {
        int PA1_QPSK	= 0;
        int PA2_QPSK	= 1;
        int PA1_16QAM	= 2;
        int PA2_16QAM	= 3;
        int PA1_64QAM	= 4;
        int PA2_64QAM	= 5;
        int PA1_256QAM	= 6;
        int PA2_256QAM	= 7;
        int PB1_QPSK	= 8;
        int PB2_QPSK	= 9;
        int PB1_16QAM	= 10;
        int PB2_16QAM	= 11;
        int PB1_64QAM	= 12;
        int PB2_64QAM	= 13;
        int PB1_256QAM	= 14;
        int PB2_256QAM	= 15;
    }

    public interface IConstResultSelected
    {
        int RSSI = 0;
        int RSRP = 1;
        int RSRQ = 2;
        int SINR = 3;
    }

    public interface ISpectrumSelected
    {
        int DL_SPECTRUM = 0;
        int UL_SPECTRUM = 1;
    }

    public interface ILteDuplex
    {
        int FDD = 0;
        int TDD = 1;
    }

    public interface I_IHStateFlag
    {
        /**
         * This equals the count of the three flags 0..2.
         */
        int FLAG_MAX = 3;
        int SPUR_ADD = 0;
        int SPUR_MODIFY = 1;
        int SPUR_HOLD = 2;
    }

    /**
     * Each constant is a single shared instance whose start, stop, min, max and use flag are
     * mutable, so a setter call changes the band for every caller. Every constant must override
     * setFADefaultSetting because it is abstract.
     */
    public enum E_IH_BAND
    {
        // Arguments: display string, start, stop, filter low, filter high, span max, span, IBW, band number
        NR5G("3600.01~3700.01 MHz\n5G NR", 3600.01e6, 3700.01e6, 3400.00e6, 3800.00e6, 400e6, 150e6, 100e6, "Band n78") {
            @Override
            public void setFADefaultSetting() {
                setMin(3420.00e6);
                setMax(3700.00e6);
                NR5G.setUse(true);
            }
        },
        LTE_800("824~839 MHz\nLTE 800", 829e6, 839e6, 824e6, 849e6, 25e6, 15e6, 10e6, "Band 5") {
            @Override
            public void setFADefaultSetting() {
                setMin(819e6);
                setMax(849e6);
                LTE_800.setUse(true);
            }
        },
        LTE_1800("1715~1735 MHz\nLTE 1.8", 1715e6, 1735e6, 1710e6, 1785e6, 75e6, 30e6, 20e6, "Band 3") {
            @Override
            public void setFADefaultSetting() {
                setMin(1715e6);
                setMax(1780e6);
                LTE_1800.setUse(true);
            }
        },
        LTE_2100("1940~1955 MHz\nLTE 2.1", 1940e6, 1955e6, 1920e6, 1980e6, 60e6, 22.5e6, 15e6, "Band 1") {
            @Override
            public void setFADefaultSetting() {
                setMin(1920e6);
                setMax(1980e6);
                LTE_2100.setUse(true);
            }
        },
        WCDMA("1955~1960 MHz\nWCDMA", 1953.65e6, 1961.15e6, 1920e6, 1980e6, 60e6, 7.5e6, 5e6, "Band 1") {
            @Override
            public void setFADefaultSetting() {
                setMin(1920e6);
                setMax(1980e6);
                WCDMA.setUse(true);
            }
        },
        LTE_2600D("2500~2520 MHz\nLTE 2.6D", 2495e6, 2525e6, 2495e6, 2570e6, 70e6, 30e6, 20e6, "Band 7") {
            @Override
            public void setFADefaultSetting() {
                setMin(2500e6);
                setMax(2550e6);
                LTE_2600D.setUse(true);
            }
        },
        LTE_2600E("2540~2550 MHz\nLTE 2.6E", 2537.5e6, 2552.5e6, 2495e6, 2570e6, 70e6, 15e6, 10e6, "Band 7") {
            @Override
            public void setFADefaultSetting() {
                setMin(2500e6);
                setMax(2550e6);
                LTE_2600E.setUse(true);
            }
        },;

        /**
         * The list holds range strings, the part before the newline, in declaration order. It is
         * empty when no band is in use.
         */
        public static List<String> FindListUsedBand() {
            List<String> listBands = new LinkedList<>();

            for (E_IH_BAND ihband : E_IH_BAND.values()) {
                if (ihband.isUse() == true)
                {
                    listBands.add(ihband.getBandRangeString());
                }
            }

            return listBands;
        }

        public static E_IH_BAND FindObjectWithIndex(int Index)	{
            E_IH_BAND findObject = null;
            for (E_IH_BAND value : E_IH_BAND.values()) {
                if (value.index == Index) {
                    findObject = value;
                    break;
                }
            }

            return findObject;
        }
        /**
         * This compares against the constant's name, not its display string, and returns null when
         * nothing matches.
         */
        public static E_IH_BAND FindObjectWithString(String value)	{
            E_IH_BAND result = null;
            for (E_IH_BAND ihband : E_IH_BAND.values()) {
                if (ihband.toString().equals(value) == true)
                {
                    result = ihband;
                    break;
                }
            }

            return result;
        }
        /**
         * This matches the part before the newline, so the first band wins if two bands share a
         * range string.
         */
        public static E_IH_BAND FindObjectWithRangeString(String value)	{
            E_IH_BAND result = null;
            for (E_IH_BAND ihband : E_IH_BAND.values()) {
                if (ihband.getBandRangeString().equals(value) == true)
                {
                    result = ihband;
                    break;
                }
            }

            return result;
        }

        // Prefers the band at defaultIndex when its filter range covers the frequency
        public static E_IH_BAND FindIHBandWithFreq(double freqValue, int defaultIndex)	{
            // An unknown defaultIndex gives a null current_band, and the search over all bands
            // still runs.
            E_IH_BAND result = null;
            E_IH_BAND current_band = FindObjectWithIndex(defaultIndex);

            if (current_band != null)
            {
                if (current_band.getFilterLow() <= freqValue && freqValue <= current_band.getFilterHigh())
                {
                    result = current_band;
                }
            }

            // If the default band does not cover the frequency, the first band in declaration
            // order whose inclusive filter range does wins. LTE_2100 and WCDMA share
            // 1920e6..1980e6, and LTE_2600D and LTE_2600E share 2495e6..2570e6, so WCDMA and
            // LTE_2600E are only returned when passed as defaultIndex. The result is null when no
            // filter range covers the frequency.
            if (result == null)
            {
                for (E_IH_BAND band : E_IH_BAND.values()) {
                    if (band.getFilterLow() <= freqValue && freqValue <= band.getFilterHigh())
                    {
                        result = band;
                        break;
                    }
                }
            }

            return result;
        }

        private String displayString = "";

        double startValue = 0.0;
        double stopValue = 0.0;

        double bandSpanValue = 0.0;
        double bandSpanMax = 0.0;

        double bandIBW = 0.0;

        double filterHigh = 0.0;
        double filterLow = 0.0;

        String bandNumber = "";

        E_IH_BAND(String disString, double start, double stop, double filterLow, double filterHigh, double spanMax, double span, double IBW, String bandNumber) {
            displayString = disString;
            startValue = start;
            stopValue = stop;
            this.filterLow = filterLow;
            this.filterHigh = filterHigh;
            bandSpanMax = spanMax;
            bandSpanValue = span;
            bandIBW = IBW;
            this.bandNumber = bandNumber;
        }

        /**
         * Every band starts in use, and min and max stay 0.0 until setFADefaultSetting or the
         * setters assign them.
         */
        private boolean isUse = true;
        private double min = 0.0;
        private double max = 0.0;

        public void setUse(boolean isUse) { this.isUse = isUse;};
        public boolean isUse() { return this.isUse;};
        public double getMax() { return max; }
        public double getMin() { return min; }
        public void setMin(double min) { this.min = min; }
        public void setMax(double max) { this.max = max; }
        public abstract void setFADefaultSetting();

        public String getDisplayString()    { return displayString; }
        public String getBandNumberString() { return bandNumber; }
        /**
         * This returns the text after the first newline, and an empty string when the display
         * string has no newline.
         */
        public String getBandString()
        {
            String bandName = "";
            if(displayString.contains("\n")){
                bandName =  displayString.split("\n")[1];
            }
            return bandName;
        }

        public String getBandRangeString()
        {
            String bandName = "";
            if(displayString.contains("\n")){
                bandName =  displayString.split("\n")[0];
            }
            return bandName;
        }
        /**
         * This is derived from start and stop, not from the bandSpanValue passed to the
         * constructor. For NR5G, 3700.01e6 - 3600.01e6 = 100e6 and the center is 3650.01e6, while
         * getBandSpan() returns 150e6.
         */
        public double getSpanValue()    { return stopValue - startValue; }
        public double getCenterValue()  { return startValue + (getSpanValue() / 2.0); }

        public void setStopValue(double value) {this.stopValue = value;}
        public void setStartValue(double value) {this.startValue = value;}
        public double getStopValue()    { return stopValue; }
        public double getStartValue()   { return startValue; }

        public double getFilterLow()    { return filterLow; }
        public double getFilterHigh()   { return filterHigh; }

        public double getBandSpanMax()  { return bandSpanMax; }

        public double getBandSpan() { return bandSpanValue; }
        public double getBandIBW() { return  bandIBW; }

        /**
         * The index is the declaration ordinal, so reordering or inserting bands changes toIndex()
         * and what FindObjectWithIndex() returns for any index that has been stored.
         */
        int index = this.ordinal();

        public int toIndex()
        {
            return index;
        }

        public String ToStrValue()
        {
            return getDisplayString();
        }

    }

    public enum E_SEMMeasType
    {
        TYPE_TOTAL_POWER(0, "Channel Power"),
        TYPE_PSD(1, "PSD"),
        TYPE_PEAK(2,"Peak"),
        ;
        private int value;
        private String dispValue;
        /**
         * Each constant has its own map, which only ever holds its own single value-to-text entry.
         */
        private Map<Integer,String> dispMap = new HashMap<Integer, String>();

         E_SEMMeasType(int value, String dispValue)
        {
            this.value = value;
            this.dispValue = dispValue;
            this.dispMap.put(value,dispValue);
        }

        public int getValue()
        {
            return this.value;
        }
        public String getDispValue()
        {
            return this.dispValue;
        }

        /**
         * This returns an empty string for an unknown value.
         */
        public static String getDispValueByValue(int _value){
            String _DispValue ="";
            for (E_SEMMeasType value : values()) {
                if (value.getValue() == _value) {
                    _DispValue=value.getDispValue();
                    break;
                }
            }
            return  _DispValue;
        }

        /**
         * The name may be either the display text or the upper-case keyword. Any other string
         * falls back to TYPE_TOTAL_POWER's value, and a null name throws NullPointerException
         * because equals is called on it.
         */
        public static int getValueByName(String _str){
            int _DispValue = TYPE_TOTAL_POWER.getValue();

            if(_str.equals(TYPE_TOTAL_POWER.getDispValue()) || _str.equals("TOTALPOWER") ){
                _DispValue = TYPE_TOTAL_POWER.getValue();
            }
            else if(_str.equals(TYPE_PSD.getDispValue()) || _str.equals("PSD")){
                _DispValue = TYPE_PSD.getValue();
            }else if(_str.equals(TYPE_PEAK.getDispValue()) || _str.equals("PEAK")){
                _DispValue = TYPE_PEAK.getValue();
            }
            return _DispValue;
        }
    }

    public enum E_QuickSetting {
        /**
         * Arguments: index, name, center frequency, SSB frequency, profile index, config mode.
         * Only EUM_5G uses config mode 1.
         */
        SKT_SAMSUNG(0, "SKT_SAMSUNG",3650010000L,3649440000L, 14 , 0),
        SKT_NOKIA(1, "SKT_NOKIA", 3650010000L,3649440000L, 14 , 0),
        SKT_ERICSSON(2, "SKT_ERICSSON", 3650010000L,3650880000L, 14 , 0),

        KT_SAMSUNG(3, "KT_SAMSUNG", 3549990000L,3550080000L, 14 , 0),
        KT_NOKIA(4, "KT_NOKIA",3549990000L,3550080000L, 14 , 0),
        KT_ERICSSON(5, "KT_ERICSSON",3549990000L,3550080000L, 14 , 0),


        /**
         * Indices 6 to 8 are not assigned, so getSettingByIndex maps them to SKT_SAMSUNG.
         */
        LGU_SAMSUNG(9, "LGU_SAMSUNG", 3450000000L,3450720000L, 14 , 0),
        LGU_NOKIA(10, "LGU_NOKIA",  3449990000L,3449360000L, 14 , 0),
        LGU_HUAWEI(11, "LGU_HUAWEI", 3449990000L, 3459360000L, 14 , 0),

        LGU_ERICSSON(12, "LGU_ERICSSON", 3450000000L, 3459360000L, 14 , 0),
        EUM_5G(13, "EUM_5G", 4770000000L, 4770000000L, 14, 1),
        ;

        /**
         * Only index and name are final. Every other field can be changed through a setter on the
         * shared constant, and the change is seen by all callers.
         */
        private final int index;
        private final String name;
        private long centerFreq;
        private long ssbFreq;
        private int profileIdx;
        private int rbOffset = 0;
        private int kssb = 0;
        private long ssbOffset = 0;
        private int slot = 0;
        private int gscn;
        private int configMode = 0;
        /**
         * These defaults apply to every setting until a setter replaces them, since the
         * constructor does not take them.
         */
        private long scs = 30000L;
        private int ssbPatternIdx = 3;
        private int ssbPeriodicityIdx = 2;

        E_QuickSetting(int index, String name, long centerFreq, long ssbFreq, int profileIdx, int configMode) {
            this.index = index;
            this.name = name;
            this.centerFreq = centerFreq;
            this.ssbFreq = ssbFreq;
            this.profileIdx = profileIdx;
            this.configMode = configMode;
        }

        public int toIndex() {
            return index;
        }
        public String toName() {
            return name;
        }
        public void setCenterFreq(long centerFreq) {
            this.centerFreq = centerFreq;
        }
        public void setProfileIdx(int profileIdx) {
            this.profileIdx = profileIdx;
        }
        public void setRbOffset(int rbOffset) {
            this.rbOffset = rbOffset;
        }
        public void setKssb(int kssb) {
            this.kssb = kssb;
        }
        public void setSsbOffset(long ssbOffset) {
            this.ssbOffset = ssbOffset;
        }
        public void setSsbFreq(long ssbFreq) {
            this.ssbFreq = ssbFreq;
        }
        public void setGscn(int gscn) { this.gscn = gscn; }
        public void setSlot(int slot) { this.slot = slot; }
        public void setSCS(long scs) { this.scs = scs; }
        public void setSSBPatternIdx(int ssbPatternIdx) { this.ssbPatternIdx = ssbPatternIdx; }
        public void setSSBPeriodicityIdx(int ssbPeriodicityIdx) { this.ssbPeriodicityIdx = ssbPeriodicityIdx; }

        public long getCenterFreq() {
            return centerFreq;
        }
        public int getProfileIdx() {
            return profileIdx;
        }
        public int getRbOffset() {
            return rbOffset;
        }
        public int getKssb() {
            return kssb;
        }
        public long getSsbOffset() {
            return ssbOffset;
        }
        public long getSsbFreq() {
            return ssbFreq;
        }
        public int getSlot() { return slot; }
        public int getGscn() { return gscn; }
        public int getConfigMode() { return configMode; }
        public long getSCS() { return scs; }
        public int getSSBPatternIdx() { return ssbPatternIdx; }
        public int getSSBPeriodicityIdx() { return ssbPeriodicityIdx; }

        // Falls back to SKT_SAMSUNG when no setting has the given index
        public static E_QuickSetting getSettingByIndex(int index) {
            // With no match, the default constant is returned, so this method never returns null.
            E_QuickSetting _settings = SKT_SAMSUNG;

            for (E_QuickSetting settings : E_QuickSetting.values()) {
                if (settings.toIndex() == index) {
                    _settings = settings;
                    break;
                }
            }
            return  _settings;
        }
    }

}
